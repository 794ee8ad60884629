/*
 * Shows a dialog that adds, changes or deletes one code-and-name record read and written through
 * DbMeisyo. The mode passed to the constructor is "add", "mdy" or "del", and the record is the one
 * for the given code. The constructor builds fixed-position widgets, loads that record into the
 * code and name fields, and enters a panel group (G01, G02 or G98). setGroup turns the group into
 * a set of enabled buttons and focusable fields. Pressing Enter in a field runs chkCode,
 * checkMeinam and chkName, which write any error to the message label; if they pass, the dialog
 * moves to group G99. There the update button runs insertData, updateData or deleteData inside a
 * manual transaction. The listeners share grp, itemName and mblnDbErr to decide which check, group
 * change or close happens next.
 */
package mideren;

import connect.CnPostgres;

import database.DbJhzanh;
import database.DbMeisyo;
import database.DbRuiskh;
import database.DbToknam;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.CnvItem;
import subroutine.GetItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 *******************************************************************************
 * <P>Title		:  運送マスタ更新</P>
 * <P>Description	:  運送マスタ更新(Gyom5C11.java)
 *******************************************************************************
 */

public class Gyom5C11 extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Passed with every database read, write, commit and close in this class, and as the first
	 * argument of every log entry.
	 */
	private String				prgname = "Gyom5C11";
	/**
	 * The content pane, which setItem fills with every widget.
	 */
	private Container 			c = null;
	
	private String	sqlQuery	= null; 						//ＳＱＬ文字列
	/**
	 * The group last passed to setGroup. The cancel handlers hand it to cancelRtn, which picks
	 * where to return from it.
	 */
	private String	grp 		= null;							//パネルグループ識別子
	/**
	 * Holds the field that last gained focus, or "enter", "btncan" or "btnupt" set by the
	 * handlers. A field's focusLost runs that field's check only while itemName still names it. So
	 * setting another value before focus moves keeps a check that has just run from running again.
	 */
	private String	itemName	= null;							//設定関連項目名
	/**
	 * One of "add", "mdy" or "del". It is compared with equals throughout, so it must not be null.
	 */
	private String	mstrMode 	= null;							//モード
	/**
	 * Used once, by setItem, to load the starting record into the fields.
	 */
	private int		mintCode	= 0;							//運送コード
	/**
	 * Reset to false at the start of updateRtn and set true by the catch of each write method. The
	 * update button closes the dialog only while it is still false.
	 */
	private boolean	mblnDbErr	= false;						//更新エラー
	
	//インスタンス化
	private JButton 		end_btn 	= null;					//終了・戻るボタン
	private JButton 		can_btn 	= null;					//取消しボタン
	private JButton 		upt_btn 	= null;					//登録・更新ボタン

	/**
	 * Its text goes to Integer.parseInt in several places. Each of those runs only after chkCode
	 * has accepted the text, or after readMeinam has filled it.
	 */
	private JTextField		mecode 		= null;					//運送コード
	private JTextField		mename 		= null;					//運送名
	private JLabel			lbl_code	= null;					//運送コード
	private JLabel			lbl_name 	= null;					//運送名
	private JLabel			lbl_msg 	= null;					//メッセージ
	
	// Prototype インスタンス
	private DbToknam		dbToknam 	;
	/**
	 * Each method that needs one of these creates a fresh instance at the start of its try block
	 * and closes it in finally.
	 */
	private DbMeisyo		dbMeisyo 	;
	private DbRuiskh		dbRuiskh 	;
	private DbJhzanh		dbJhzanh 	;
	
	/**
	 * The reads return null when no row matches, and every caller treats a non-null result as "row
	 * found".
	 */
	private ResultSet		dtMeisyo 	= null;
	private ResultSet		dtToknam 	= null;
	private ResultSet		dtRuiskh 	= null;
	private ResultSet		dtJhzanh 	= null;
	
	private GetItem			getItem 	= new GetItem();		//項目値取得
	/**
	 * Replaced by new ItemCheck(code, message) objects whenever a result must be shown. setRtnCode
	 * reads the code and message from it.
	 */
	private ItemCheck		itemCheck	= new ItemCheck();		//入力項目チェック
	private GetWindowSize	size 		= new GetWindowSize();	//ウィンドウのサイズ取得
	private LogWrite		logWrite 	= new LogWrite();   	//ログファイルの出力

	/**
	 *******************************************************************************
	 * <P>Description	:  コンストラクタ</P>	
	 * 
     * @param f			:  親フォーム
     * @param title		:  タイトル名
     * @param modal		:  モーダル指定
     * @param lnkMode	:  モード 
     * @param lnkCode	:  運送コード 
	 *******************************************************************************
	 */

	public Gyom5C11(JDialog f, String title, boolean modal, String lnkMode, int lnkCode) {
		super(f, title, modal);
		
		// Both are stored before setItem and setGroup run, because setItem reads mintCode and
		// every group branch reads mstrMode.
		mstrMode = lnkMode;
		mintCode = lnkCode;
		
		//ＬａｆＦ設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);
		//Windows画面初期化
		size = new GetWindowSize();
		
		// The two array entries are used as the dialog's width and height.
		int[] dimension = size.calcSize(GyomCommon.os_name,320,200);
		setSize(dimension[0],dimension[1]);//(ｘ，ｙ)サイズ	320,200
		setLocationRelativeTo(null);		//画面中央

		//インスタンス化
		c = getContentPane();
		
		c.setBackground(new Color(245, 245, 245));
		// With a null layout, every widget places itself through its own setBounds call.
		c.setLayout(null);
		
		// Clears the two field references so that the lazy getters called from setItem build new
		// fields.
		initClear();						//コンポネント初期化
		
		// itemName starts as "" so the focus handlers' equals calls have a value to compare.
		// setItem then adds the widgets and loads the record for mintCode.
		itemName = "";						//項目名
		setItem(); 							//項目設定	

		//パネルグループ
		if (mstrMode.equals("add")) grp = "G01";
		if (mstrMode.equals("mdy")) grp = "G02";
		if (mstrMode.equals("del")) grp = "G98";
		
		//パネルグループ設定
		setGroup(grp);

		// When modal is true, this call blocks the caller until the dialog is hidden and disposed.
		setVisible(true);
	}

	/**
	 *******************************************************************************
	 * <P>Description	:  終了・戻る設定</P>	
	 * 
	 * <p>1. 処理1：戻る</p>
	 * 
	 * @return 	戻るボタン
	 *******************************************************************************
	 */

	private JButton getEnd_btn() {
		// Built once and made unfocusable, so keyboard traversal never lands on it. It is reached
		// only by mouse and is disabled in G99.
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(200, 5, 100, 30);
			end_btn.setText("戻　る");
			end_btn.setFocusable(false);
			
			// Closes without writing anything, so any edits in the fields are dropped.
			end_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					//画面を消す
					Gyom5C11.this.setVisible(false);
					Gyom5C11.this.dispose();
				}
			});
		}
		return end_btn;
	}
	
	/**
	 *******************************************************************************
	 * <P>Description	:  コード設定</P>	
	 * 
	 * <p>1. 処理1：コード</p>
	 * 
	 * @return 	コードラベル
	 *******************************************************************************
	 */

	private JLabel getLblcode() {
		if (lbl_code == null) {
			lbl_code = new JLabel();
			lbl_code.setBounds(55, 40, 79, 24);
			lbl_code.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_code.setBackground(new Color(230, 230, 230));
			lbl_code.setOpaque(true);
			lbl_code.setBorder(new LineBorder(Color.black));
			lbl_code.setText("コード");
		}
		return lbl_code;
	}

	/**
	 *******************************************************************************
	 * <P>Description	:  コード設定</P>	
	 * 
	 * <p>1. 処理1：コード</p>
	 * 
	 * @return 	コード入力欄
	 *******************************************************************************
	 */

	private JTextField getMecode() {
		if (mecode == null) {
			mecode = new JTextField();
			// Input methods are switched off for the code field, so typed characters go straight
			// into the text, which is right-aligned.
			mecode.setBounds(135, 40, 49, 24);
			mecode.enableInputMethods(false);
			mecode.setHorizontalAlignment(SwingConstants.RIGHT);
			
			mecode.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Enter with a valid code and name moves to the confirm group G99. On failure the
					// message is shown and the group does not change.
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						// The && stops at a failing chkCode. In add mode checkItem calls chkCode
						// again, so the code and its database lookup are checked twice on each
						// successful Enter.
						if (chkCode() == 0 && checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			
			mecode.addFocusListener(new java.awt.event.FocusAdapter() {
				// Records this field in itemName for its focusLost and highlights it. Selecting
				// all makes new typing replace the old code.
				public void focusGained(java.awt.event.FocusEvent evt) {
					itemName  = "mecode";
					mecode.setBackground(new java.awt.Color(255, 255, 0));
					mecode.selectAll();
				}
				
				public void focusLost(java.awt.event.FocusEvent evt) {
					mecode.setBackground(new java.awt.Color(255, 255, 255));
					
					// If the Enter handler has already changed itemName to "enter", the code was
					// just checked and is not checked again.
					if(itemName.equals("mecode")) {
						chkCode();
					}
				}
			});
		}
		return mecode;
	}
	

	/**
	 *******************************************************************************
	 * <P>Description	:  運送名設定</P>	
	 * 
	 * <p>1. 処理1：運送名</p>
	 * 
	 * @return 	運送名ラベル
	 *******************************************************************************
	 */

	private JLabel getLblname() {
		if (lbl_name == null) {
			lbl_name = new JLabel();
			lbl_name.setBounds(55, 75, 79, 24);
			lbl_name.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_name.setBackground(new Color(230, 230, 230));
			lbl_name.setOpaque(true);
			lbl_name.setBorder(new LineBorder(Color.black));
			lbl_name.setText("運送");
		}
		return lbl_name;
	}

	/**
	 *******************************************************************************
	 * <P>Description	:  運送名設定</P>	
	 * 
	 * <p>1. 処理1：運送名</p>
	 * 
	 * @return 	運送名入力欄
	 *******************************************************************************
	 */

	private JTextField getMename() {
		if (mename == null) {
			mename = new JTextField();
			// Unlike the code field, input methods stay on here, so the name can be typed through
			// an IME.
			mename.setBounds(135, 75, 129, 24);
			
			mename.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						// checkItem checks the code only in add mode, so in mdy mode only the name
						// decides whether G99 is reached.
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			
			mename.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent evt) {
					itemName  = "mename";
					mename.setBackground(new java.awt.Color(255, 255, 0));
					mename.selectAll();
				}
				
				public void focusLost(java.awt.event.FocusEvent evt) {
					mename.setBackground(new java.awt.Color(255, 255, 255));
					
					// Leaving the name field shows its check result in the message line at once,
					// without waiting for Enter.
					if(itemName.equals("mename")) {
						chkName();
					}
				}
			});
		}
		return mename;
	}

	/**
	 *******************************************************************************
	 * <P>Description	:  メッセージ設定</P>	
	 * 
	 * <p>1. 処理1：メッセージ</p>
	 * 
	 * @return 	メッセージラベル
	 *******************************************************************************
	 */

	private JLabel getLblmsg() {
		// The single message line for the whole dialog. setRtnCode and the catch blocks of the
		// write methods write to it, and cancelRtn clears it.
		if (lbl_msg == null) {
			lbl_msg = new JLabel();        
			lbl_msg.setBounds(20, 100, 399, 19);
			lbl_msg.setFont(new java.awt.Font("ＭＳ ゴシック",java.awt.Font.BOLD,12));// ＭＳゴシック
			lbl_msg.setForeground(java.awt.Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}

	/**
	 *******************************************************************************
	 * <P>Description		: 取消設定</P>	
	 * 
	 * <p>1. 処理1：取消し			</p>
	 * @return 	取消ボタン
	 *******************************************************************************
	 */

	private JButton getCan_btn() {
		if (can_btn == null) {
			can_btn = new JButton();
			can_btn.setBounds(200, 120, 100, 30);
			can_btn.setText("取　消");
			
		    // Enter is handled here as well as the click in the action listener, so the keyboard
		    // can cancel once the button has focus.
		    can_btn.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btncan";
						// Passes the current group, so what cancel does depends on where the
						// dialog is: see cancelRtn.
						cancelRtn(grp);
					}
				}
			});
			
		    can_btn.addActionListener(new java.awt.event.ActionListener() {
		        public void actionPerformed(java.awt.event.ActionEvent e) {
		    		itemName  = "btncan";
		        	cancelRtn(grp);
		        }
		    });		    
		    
		    // The red text marks which button holds focus. On focus loss the colour goes back to
		    // the look-and-feel default.
		    can_btn.addFocusListener(new java.awt.event.FocusAdapter() {
		    	public void focusGained(java.awt.event.FocusEvent evt) {
		    		can_btn.setForeground(new java.awt.Color(255, 0, 0));
		    	}
		    	
		    	public void focusLost(java.awt.event.FocusEvent evt) {
		    		can_btn.setForeground(UIManager.getColor("Button.foreground"));
		    	}
		    });		    
		}
		return can_btn;
	}
	
	/**
	 *******************************************************************************
	 * <P>Description		: 更新設定</P>	
	 * 
	 * <p>1. 処理1：更新			</p>
	 * @return 	更新ボタン
	 *******************************************************************************
	 */

	private JButton getUpt_btn() {
		if (upt_btn == null) {
			upt_btn = new JButton();
			upt_btn.setBounds(20, 120, 100, 30);
			upt_btn.setText("更　新");
			
		    // Enter on the button runs the same steps as the click handler below.
		    upt_btn.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						// The dialog closes right after updateRtn, unless the write failed.
						itemName = "btnupt";
						updateRtn();

						//画面を消す
						if (!mblnDbErr) {
							Gyom5C11.this.setVisible(false);
							Gyom5C11.this.dispose();
						}
					}
				}
			});
			
		    upt_btn.addActionListener(new java.awt.event.ActionListener() {
		        public void actionPerformed(java.awt.event.ActionEvent e) {
		    		itemName  = "btnupt";
		        	updateRtn();

		        	//画面を消す
					if (!mblnDbErr) {
						Gyom5C11.this.setVisible(false);
						Gyom5C11.this.dispose();
					}
		        }
		    });
		    
		    upt_btn.addFocusListener(new java.awt.event.FocusAdapter() {
		    	public void focusGained(java.awt.event.FocusEvent evt) {
		    		upt_btn.setForeground(new java.awt.Color(255, 0, 0));
		    	}
		    	
		    	public void focusLost(java.awt.event.FocusEvent evt) {
		    		upt_btn.setForeground(UIManager.getColor("Button.foreground"));
		    	}
		    });		    
		}
		return upt_btn;
	}
			
	/*************************************************************************************
	 * <p>	Description	: コンポネント初期化
	 *************************************************************************************
	 */

	private void initClear() {
		// Clears only the references. Widgets already added to the content pane stay there, so
		// this is meant to run before setItem.
		mecode 		= null;					//コード
		mename 		= null;					//名称
	}

	/*************************************************************************************
	 * <p>	Description	: 項目設定
	 *************************************************************************************
	 */

	private void setItem() {
		
		// All widgets are added first, because readMeinam below writes into mecode and mename,
		// which the getters have just created.
		c.add(getLblcode());
		c.add(getLblname());
		c.add(getLblmsg());
		
		c.add(getEnd_btn(), null);
		c.add(getCan_btn(), null);
		c.add(getUpt_btn(), null);
		c.add(getMecode(), null);
		c.add(getMename(), null);
		
		readMeinam(mintCode);
	}

	/*************************************************************************************
	 * <p>	Description	: 項目クリア
	 *************************************************************************************
	 */

	private void clearItem() {	
		// Setting null text empties the fields. This needs setItem to have run, since the fields
		// are only dereferenced here.
		mecode.setText(null);
		mename.setText(null);
	}

	/*************************************************************************************
	 * <p>	Description	: ボタン使用不可設定
	 *************************************************************************************
	 */

	private void lockAll() {
		// Disables all three buttons and makes end, cancel and both fields unfocusable, so the
		// fields stay enabled but cannot take typing. Each branch of setGroup then turns back on
		// only what its group needs. upt_btn's focusability is not changed here.
		end_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);
		
		end_btn.setFocusable(false);
		can_btn.setFocusable(false);
		mecode.setFocusable(false);
		mename.setFocusable(false);
	
	}
	
	/*************************************************************************************
	 * <p>	Description	: グループ設定
	 * <p>	Parameter	: 1) lnk_grp	=	グループ名
	 *************************************************************************************
	 */

	private void setGroup(String lnk_grp) {
		
		// Locking first means every group starts from the same state. The string tests are
		// independent ifs, and at most one of them can match.
		lockAll();
		
		//登録データ入力
		if (lnk_grp.equals("G01")) {
			// The update button stays disabled in G01; it is reached only through Enter in a
			// field, which moves to G99.
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			mecode.setFocusable(true);
			mename.setFocusable(true);
			mecode.requestFocusInWindow();
		}
		
		//修正データ入力
		if (lnk_grp.equals("G02")) {
			// The code field is left unfocusable, so the code cannot be changed in G02 and only
			// the name is typed.
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			mename.setFocusable(true);
			mename.requestFocusInWindow();
		}

		//メイン
		if (lnk_grp.equals("G98")) {
			// Checks the loaded code with chkCode, which in del mode also runs the related-data
			// check. Pass enables cancel and update; failure leaves only end enabled, with the
			// reason in the message line.
			if (chkCode() == 0) {	
				end_btn.setEnabled(true);
				can_btn.setEnabled(true);
				upt_btn.setEnabled(true);

				can_btn.setFocusable(true);
				upt_btn.setFocusable(true);
				upt_btn.requestFocusInWindow();
			} else {
				end_btn.setEnabled(true);
			}
		}
		
		//更新
		if (lnk_grp.equals("G99")) {
			// Only cancel and update work in G99: end stays disabled and both fields unfocusable.
			// The user must either write the record or go back.
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);

			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);
			upt_btn.requestFocusInWindow();
		}
		
	}
	
	/*************************************************************************************
	 * <p>	Description		: キャンセル処理
	 * <p>	Parameter		: 1) lnk_grp	=	グループ名
	 *************************************************************************************
	 */

	private void cancelRtn(String lnk_grp) {
		
		// Clears any earlier check message before switching group.
		lbl_msg.setText("");
		
		//登録データ入力
		if (lnk_grp.equals("G01")) {
			// From G01, cancel empties both fields and stays in G01.
			clearItem();
			grp = "G01";
			setGroup(grp);
			return;
		}
		
		//修正データ入力
		if (lnk_grp.equals("G02")) {
			// Reloads the record for the code in the field, discarding any typed name. The field
			// is unfocusable in G02, so its text is still the one readMeinam loaded.
			readMeinam(Integer.parseInt(mecode.getText()));
			grp = "G02";
			setGroup(grp);
			return;
		}

		//メイン
		if (lnk_grp.equals("G98")) {
			// Re-entering G98 makes setGroup run chkCode and its database lookups again.
			grp = "G98";
			setGroup(grp);
			return;
		}
		
		//更新
		if (lnk_grp.equals("G99")) {
			// From G99, del mode clears the fields and drops to G01. add mode returns to G01
			// keeping the typed values, and mdy returns to G02 keeping the typed name.
			if (mstrMode.equals("del")) {
				clearItem();
				grp = "G01";
				setGroup(grp);
			} else {
				if (mstrMode.equals("add")) {
					grp = "G01";
					setGroup(grp);
				} else {
					grp = "G02";
					setGroup(grp);
				}
			}
		}		
	}
	
	/*************************************************************************************
	 * <p>	Description	: データ更新
	 *************************************************************************************
	 */

	private void updateRtn() {
		
		// Exactly one block runs, chosen by the mode, and on success each one resets the fields to
		// G01. On a database error it returns at once and the callers keep the dialog open.
		mblnDbErr = false;
		if (mstrMode.equals("add")) {
			// insertData reads the code again and inserts only when no row exists. If a row is
			// there it writes nothing and mblnDbErr stays false.
			insertData();
			if (mblnDbErr) return;
			clearItem();
			grp = "G01";
			setGroup(grp);
		}
		
		if (mstrMode.equals("mdy")) {
			updateData();
			if (mblnDbErr) return;
			clearItem();
			grp = "G01";
			setGroup(grp);
		}

		if (mstrMode.equals("del")) {
			deleteData();
			if (mblnDbErr) return;
			clearItem();
			grp = "G01";
			setGroup(grp);
		}
	}

	/*************************************************************************************
	 * <p>	Description		: 対応番号取得
	 * <p>	Parameter		: 1) pintMeicd				=	対応番号
	 *
	 * <p>	Return Code		: ture		=	正常
	 * 						: false		=	異常
	 *************************************************************************************
	 */

	private boolean readMeinam(int pintMeicd) {
		// Looks the code up with readRandom_unso. When a row is found, me_code and me_name fill
		// the two fields; when none is found, both fields become empty. The result set is read
		// directly, without next(), before finally closes the DbMeisyo. setItem and cancelRtn
		// ignore the boolean result.
		String msg = "データベース異常";

		try {
			dbMeisyo = new DbMeisyo();
			
			dtMeisyo = null; 
			dtMeisyo = dbMeisyo.readRandom_unso(pintMeicd,prgname);
			
			if (dtMeisyo !=null) {
				mecode.setText(Integer.toString(dtMeisyo.getInt("me_code")));
				mename.setText(dtMeisyo.getString("me_name"));
			} else {
				mecode.setText("");
				mename.setText("");
			}
		} catch (SQLException e) {
			//ログファイル出力
	    	logWrite.logWrite(prgname,
					msg,
					e.getStackTrace(),
					e.getClass().getName(),
					e.getMessage(),
					"");

	 		e.printStackTrace();
	 		return true;
		} finally { 
			dbMeisyo.closeDB(prgname);	
		}
		return true;
	}
	
	/************************************************************************
	 * <p>Description	:	エラーメッセージ表示＆フォーカス処理
	 * <p>Parameter		:	1) lnkobj		= ItemCheckクラスのオブジェクト
	 * <p>Return Code	:	リターンコード => 0=正常／1=異常
	 ************************************************************************
	 */

	private int setRtnCode(ItemCheck lnkobj) {
		// Shows the ItemCheck result and reduces its code to 0 or 1. For example, a code of 0
		// clears the label and returns 0, while a code of 2 shows getErrmsg() and returns 1.
		int rtncode = 0;
		
		if(lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		
		return rtncode;
	}

	/*************************************************************************************
	 * <p>	Description		: 運送コードのチェック
	 * <p>	Parameter		: なし
	 * <p>	Return Code		: 0=正常、1=異常
	 *           
	 *************************************************************************************
	 */

	private int chkCode() {
		
		// Returns 1 if the field is empty, if checkIntPls5 rejects the text, or if checkMeinam
		// fails; each failure leaves its message in the label. Only when all three pass is the
		// label cleared and 0 returned.
		if(mecode.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkIntPls5(mecode.getText(),"運送コード")) != 0){
				return 1;
			}
			
			// Integer.parseInt is reached only after checkIntPls5 has returned 0 for the same
			// text.
			if(!(checkMeinam(Integer.parseInt(mecode.getText())))) {
				return 1;
			}
			
			// Replacing the field also means later checkIntPls5 and checkStrFul10 calls run on
			// this fresh ItemCheck(0,"").
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck); 
		} else {
			itemCheck = new ItemCheck(1, "運送コードは必須入力です。");
			setRtnCode(itemCheck); 
			return 1;
		}    
		return 0;	
	}
	
	/*************************************************************************************
	 * <p>	Description		: 名称存在チェック
	 * <p>	Parameter		: 1) pintMeicd	=	運送コード
	 * <p>	Return Code		: ture		=	正常
	 * 						: false		=	異常
	 *************************************************************************************
	 */

	private boolean checkMeinam(int pintMeicd) {
		// The result depends on the mode and on whether a row exists. add with a row fails as
		// already registered, and add without a row passes. mdy with a row passes and del with a
		// row passes only if chkDataNoExist returns 0; both load the stored name. mdy or del
		// without a row fails as not registered.
		String msg = "データベース異常";
		
		try {
			dbMeisyo = new DbMeisyo();
			
			dtMeisyo = null; 
			dtMeisyo = dbMeisyo.readRandom_unso(pintMeicd, prgname);
			
			if (dtMeisyo != null) {
				if(mstrMode.equals("add")) { 
					itemCheck = new ItemCheck(1,"運送コード　登録済。"); 
					setRtnCode(itemCheck); 
					return false;
				} 
				
				// In mdy and del mode the stored name replaces whatever the name field held.
				mename.setText(dtMeisyo.getString("me_name"));
				
				if(mstrMode.equals("del")) {
					// chkDataNoExist reads the code from mecode, not from pintMeicd. From chkCode
					// the two are the same number.
					if(chkDataNoExist() != 0) {
						itemCheck = new ItemCheck(1,"運送コードに関連するデータが存在します。"); 
						setRtnCode(itemCheck);
						return false;
					}
				}
			} else {
				if((mstrMode.equals("mdy")) || (mstrMode.equals("del"))) {
					itemCheck = new ItemCheck(1,"運送コード　未登録。"); 
					setRtnCode(itemCheck);
					return false;
				}
			}
		} catch (SQLException e) {
			//ログファイル出力
	    	logWrite.logWrite(prgname,
					msg,
					e.getStackTrace(),
					e.getClass().getName(),
					e.getMessage(),
					"");

	 		e.printStackTrace();
	 		// A database error goes through setRtnCode like a failed check, so callers see a 1 or
	 		// false and the user sees the message.
	 		itemCheck = new ItemCheck(1, msg);
	 		setRtnCode(itemCheck);
	 		return false;
		} finally { 
			// finally also runs after each early return false above, so the DbMeisyo is closed on
			// every path.
			dbMeisyo.closeDB(prgname);	
		}
		return true;	
	}
	
	/*************************************************************************************
	 * <p>	Description		: 運送名のチェック
	 * <p>	Parameter		: なし
	 * <p>	Return Code		: 0=正常、1=異常
	 *           
	 *************************************************************************************
	 */

	private	int	chkName() {
		//入力項目チェック
		if (mename.getText().length() != 0) {
			// Returns 1 if the field is empty or checkStrFul10 rejects the text; otherwise it
			// clears the label and returns 0.
			if (setRtnCode(itemCheck.checkStrFul10(mename.getText(),"運送名")) != 0){
				return 1;
			}
			
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1, "運送名は必須入力です");
			setRtnCode(itemCheck); 
			return 1;
		}

		return 0;		
	}
	
	/*************************************************************************************
	 * <p>	Description		: データ存在チェック
	 * <p>	Parameter		: なし
	 * <p>	Return Code		: 0=データなし、1=データあり
	 *************************************************************************************
	 */

	private int chkDataNoExist() {
		// Returns 1 as soon as any of toknam_m, ruisk_h or jhzan_h holds a row with kind 3 and
		// this code, checking the tables in that order. Returns 0 when none does, and 1 when a
		// query throws SQLException. It is called only in delete mode, from checkMeinam.
		String msg = "データベース異常";
		try {
			dbToknam = new DbToknam();
			dbRuiskh = new DbRuiskh();
			dbJhzanh = new DbJhzanh();
			
			dtToknam = null;
			dtRuiskh = null;
			dtJhzanh = null;
			sqlQuery = "";
			
			// Only presence matters, hence LIMIT 1. The code is spliced in through
			// Integer.parseInt, so only an integer's text reaches the SQL. For example, a field
			// holding "12" builds "... tk_haiso = 3 AND toknam_m.tk_unso = 12 LIMIT 1".
			sqlQuery = sqlQuery + "SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " toknam_m";
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + "     toknam_m.tk_haiso = 3";
			sqlQuery = sqlQuery + " AND toknam_m.tk_unso = " + Integer.parseInt(mecode.getText());
			sqlQuery = sqlQuery + " LIMIT 1";
			
			//toknam_mチェック
			dtToknam = dbToknam.readSequential(sqlQuery, prgname);
			
			// Returning early skips the later tables, but finally still closes all three database
			// objects.
			if (dtToknam != null) {
				return 1;
			}
			
			// sqlQuery is a field, so the catch below logs whichever query was built last.
			sqlQuery = "";
			
			sqlQuery = sqlQuery + "SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " ruisk_h";
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + "     ruisk_h.rh_hsokbn = 3";
			sqlQuery = sqlQuery + " AND ruisk_h.rh_unskbn = " + Integer.parseInt(mecode.getText());
			sqlQuery = sqlQuery + " LIMIT 1";
			
			//ruisk_hチェック
			dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);
			
			if (dtRuiskh != null) {
				return 1;
			}
			
			sqlQuery = "";
			
			sqlQuery = sqlQuery + "SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " jhzan_h";
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + "     jhzan_h.jh_hsokbn = 3";
			sqlQuery = sqlQuery + " AND jhzan_h.jh_unskbn = " + Integer.parseInt(mecode.getText());
			sqlQuery = sqlQuery + " LIMIT 1";
			
			//jhzan_hチェック
			dtJhzanh = dbJhzanh.readSequential(sqlQuery, prgname);
			
			if (dtJhzanh != null) {
				return 1;
			}
			
		} catch (SQLException e) {
			//ログファイル出力
	    	logWrite.logWrite(prgname,
					msg,
					e.getStackTrace(),
					e.getClass().getName(),
					e.getMessage(),
					sqlQuery);

			e.printStackTrace();
			return 1;
		} finally { 
			// All three objects are created at the start of try, so each one exists here whichever
			// return was taken.
			dbToknam.closeDB(prgname);	
			dbRuiskh.closeDB(prgname);	
			dbJhzanh.closeDB(prgname);	
		}
			return 0;	
	}
	
	/*************************************************************************************
	 * <p>	Description		: 戻り項目チェック
	 * <p>	Parameter		: なし
	 * <p>	Return Code		: 0=正常、1=異常
	 *************************************************************************************
	 */
	
	private int checkItem() {
		// Sets itemName to "enter" first, so the focus moves requested below and by setGroup do
		// not make focusLost re-run a check. The code is checked only in add mode, because other
		// modes keep the code field locked; the name is always checked.
		itemName = "enter";
		
		if(mstrMode.equals("add")) {
			if(chkCode() != 0) {
				// Focus goes to the field that failed, so the user can correct it at once.
				mecode.requestFocusInWindow();
				return 1;
			}
		}
		
		if(chkName() != 0) {
			mename.requestFocusInWindow();
			return 1;
		}
		
		return 0;
	}
	
	/*************************************************************************************
	 * <p>	Description		: 新規データの登録
	 * <p>	Parameter		: なし
	 *************************************************************************************
	 */

	private void insertData() {
		// Turns auto-commit off, reads the code again and inserts only when no row exists, then
		// commits. On SQLException it rolls back, sets mblnDbErr, shows the message and logs.
		// finally restores auto-commit and closes on every path, including the one where nothing
		// was written.
		String msg = "データベース異常";
		int sv_code;
		CnvItem cnvItem = new CnvItem();
		
		try {
			dbMeisyo = new DbMeisyo();
			dtMeisyo = null;
			
			//自動コミットを解除 
			CnPostgres.dataAutoCommit(false);

			//データの置き換え
			sv_code = cnvItem.cnvInteger(mecode.getText()).getRtnint();
			
			// The row is looked up again at write time, so a row that now exists turns this call
			// into a no-op instead of an insert.
			dtMeisyo = dbMeisyo.readRandom_unso(sv_code, prgname);
			
			if (dtMeisyo == null) {
				//データの置き換え
				dbMeisyo.me_kbn   		= "UNSO";										//区分
				dbMeisyo.me_code  		= cnvItem.cnvInteger(mecode.getText()).getRtnint();	//コード
				dbMeisyo.me_name  		= cnvItem.cnvString(mename.getText()).getRtnstring();//名称
				dbMeisyo.me_su1   		= 0;											//数値
				dbMeisyo.me_su2   		= 0;											//数値
				dbMeisyo.me_su3   		= 0;											//数値
				dbMeisyo.me_su4   		= 0;											//数値
				dbMeisyo.me_su5   		= 0;											//数値
				dbMeisyo.me_su6   		= 0;											//数値
				dbMeisyo.me_su7   		= 0;											//数値
				dbMeisyo.me_su8   		= 0;											//数値
				dbMeisyo.me_su9   		= 0;											//数値
				dbMeisyo.me_su10		= 0;											//数値
				dbMeisyo.me_userid		= GyomCommon.login_user;						//ユーザID
				dbMeisyo.me_addymd		= getItem.getNowymd();							//登録日付
				dbMeisyo.me_mdyymd		= getItem.getNowymd();							//更新日付
				dbMeisyo.me_mdytime  	= getItem.getNowtime();							//更新時間
	
				//データ挿入
				dbMeisyo.dataInsert(prgname);
				// Auto-commit is switched on right after the commit and again in finally, so later
				// statements on the connection are not left in an open transaction.
				CnPostgres.dataCommit(prgname);					
				CnPostgres.dataAutoCommit(true);
			}

		} catch (SQLException e){
			// Rolls back before setting mblnDbErr, which keeps the dialog open with the error
			// message showing.
			CnPostgres.dataRollback(prgname);
			mblnDbErr = true;
			lbl_msg.setText(msg);
			//ログファイル出力
	    	logWrite.logWrite(prgname,
	    			msg,
	    			e.getStackTrace(),
	    			e.getClass().getName(),
	    			e.getMessage(),
	    			sqlQuery);

	 		e.printStackTrace();
	 		return;
		} finally { 
			restoreAutoCommit();
			dbMeisyo.closeDB(prgname);	
		}							   	
	}

	/*************************************************************************************
	 * <p>	Description		: 既存データの更新
	 * <p>	Parameter		: なし
	 *************************************************************************************
	 */

	private void updateData() {
		// Same transaction steps as insertData, but it writes only when the row still exists. The
		// name is replaced and me_su1 to me_su10 are set to zero.
		String msg = "データベース異常";
		int sv_code;
		CnvItem cnvItem = new CnvItem();
		
		try {
			dbMeisyo = new DbMeisyo();
			dtMeisyo = null;
			
			//自動コミットを解除 
			CnPostgres.dataAutoCommit(false);

			//データの置き換え
			sv_code = cnvItem.cnvInteger(mecode.getText()).getRtnint();
			
			dtMeisyo = dbMeisyo.readRandom_unso(sv_code,prgname);
			
			if (dtMeisyo != null) {
				//データの置き換え
				dbMeisyo.me_kbn   		= "UNSO";										//区分
				dbMeisyo.me_code  		= cnvItem.cnvInteger(mecode.getText()).getRtnint();	//コード
				dbMeisyo.me_name  		= cnvItem.cnvString(mename.getText()).getRtnstring();//名称
				dbMeisyo.me_su1   		= 0;											//数値
				dbMeisyo.me_su2   		= 0;											//数値
				dbMeisyo.me_su3   		= 0;											//数値
				dbMeisyo.me_su4   		= 0;											//数値
				dbMeisyo.me_su5   		= 0;											//数値   
				dbMeisyo.me_su6   		= 0;											//数値   
				dbMeisyo.me_su7   		= 0;											//数値   
				dbMeisyo.me_su8   		= 0;											//数値          
				dbMeisyo.me_su9   		= 0;											//数値        
				dbMeisyo.me_su10		= 0;											//数値    
				dbMeisyo.me_userid		= GyomCommon.login_user;						//ユーザID
				// The registration date is copied from the row just read, so only the modified
				// date, time and user change.
				dbMeisyo.me_addymd		= dtMeisyo.getInt("me_addymd");					//登録日付
				dbMeisyo.me_mdyymd		= getItem.getNowymd();							//更新日付
				dbMeisyo.me_mdytime  	= getItem.getNowtime();							//更新時間
				
				//データ更新												
				dbMeisyo.dataUpdate(prgname);
				CnPostgres.dataCommit(prgname);					
				CnPostgres.dataAutoCommit(true);
			}

		} catch (SQLException e) {
			CnPostgres.dataRollback(prgname);
			mblnDbErr = true;
			lbl_msg.setText(msg);
			//ログファイル出力
	    	logWrite.logWrite(prgname,
	    			msg,
	    			e.getStackTrace(),
					e.getClass().getName(),
					e.getMessage(),
					"");

			e.printStackTrace();
			return;
		} finally { 
			restoreAutoCommit();
			dbMeisyo.closeDB(prgname);	
		}							   	
	}

	/*************************************************************************************
	 * <p>	Description		: 既存データの削除
	 * <p>	Parameter		: なし
	 *************************************************************************************
	 */

	private void deleteData() {
		// Same transaction steps as insertData, but it deletes only when the row still exists.
		// Only me_kbn and me_code carry values; every other field is reset to empty or zero before
		// dataDelete.
		String msg = "データベース異常";
		int sv_code;
		CnvItem cnvItem = new CnvItem();
		
		try {
			dbMeisyo = new DbMeisyo();
			dtMeisyo = null;
			
			//自動コミットを解除 
			CnPostgres.dataAutoCommit(false);

			//データの置き換え
			sv_code = cnvItem.cnvInteger(mecode.getText()).getRtnint();
			
			dtMeisyo = dbMeisyo.readRandom_unso(sv_code,prgname);
			
			if (dtMeisyo != null) {
				//データの置き換え
				dbMeisyo.me_kbn   		= "UNSO";										//区分
				dbMeisyo.me_code  		= cnvItem.cnvInteger(mecode.getText()).getRtnint();	//コード
				dbMeisyo.me_name  		= "";											//名称
				dbMeisyo.me_su1   		= 0;											//数値
				dbMeisyo.me_su2   		= 0;											//数値
				dbMeisyo.me_su3   		= 0;											//数値
				dbMeisyo.me_su4   		= 0;											//数値
				dbMeisyo.me_su5   		= 0;											//数値   
				dbMeisyo.me_su6   		= 0;											//数値   
				dbMeisyo.me_su7   		= 0;											//数値   
				dbMeisyo.me_su8   		= 0;											//数値          
				dbMeisyo.me_su9   		= 0;											//数値        
				dbMeisyo.me_su10		= 0;											//数値    
				dbMeisyo.me_userid		= "";											//ユーザID
				dbMeisyo.me_addymd		= 0;											//登録日付
				dbMeisyo.me_mdyymd		= 0;											//更新日付
				dbMeisyo.me_mdytime  	= 0;											//更新時間
				
				//データ削除												
				dbMeisyo.dataDelete(prgname);
				CnPostgres.dataCommit(prgname);					
				CnPostgres.dataAutoCommit(true);
			}

		} catch (SQLException e) {
			CnPostgres.dataRollback(prgname);
			mblnDbErr = true;
			lbl_msg.setText(msg);
			//ログファイル出力
	    	logWrite.logWrite(prgname,
					msg,
					e.getStackTrace(),
					e.getClass().getName(),
					e.getMessage(),
					sqlQuery);

	 		e.printStackTrace();
	 		return;
		} finally { 
			restoreAutoCommit();
			dbMeisyo.closeDB(prgname);	
		}							   	
	}

	/*************************************************************************************
	 * <p>	Description	: 自動コミットに戻す
	 *************************************************************************************
	 */

	private void restoreAutoCommit() {
		// Catching here stops a failure in finally from replacing the method's outcome, and lets
		// the closeDB call after it still run.
		try {
			CnPostgres.dataAutoCommit(true);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
