/*
 * Runs a dialog for adding, changing or deleting one district record, a code and a name, in the
 * master table read through DbMeisyo. The constructor takes a mode and a starting code, builds
 * absolutely positioned fields and buttons, and loads that code's record. It then calls setGroup,
 * which works as a small state machine over the groups G01, G02, G98 and G99 and decides which
 * controls are enabled and where focus goes. Field checks run on Enter and on focus loss, and they
 * write any error into the red message label; for deletion they also query toknam_m for rows that
 * refer to the code. The update button finishes through insertData, updateData or deleteData, each
 * of which re-reads the row and writes it in one transaction, and then the dialog closes.
 */
package mideren;

import connect.CnPostgres;

import database.DbMeisyo;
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
import javax.swing.JOptionPane;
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

public class Gyom5B11 extends JDialog {

	private static final long serialVersionUID = 1L;
	/*****************************/
	// 変数を定義
	/*****************************/
	private String prgname = "Gyom5B11";
	private Container contentPane = null;
	/**
	 * Holds the last statement built by chkDataNoExist; the error logs in insertData and
	 * deleteData pass it too.
	 */
	private String sqlQuery = null;
	/**
	 * Current control group: G01 enters a new code and name, G02 edits the name only, G98 confirms
	 * a deletion, and G99 means input was accepted and the dialog waits for update or cancel.
	 * cancelRtn receives it to decide where to return.
	 */
	private String grp = null;
	/**
	 * Tag of the field that last gained focus, or of the last action ("enter", "btncan",
	 * "btnupt"). A focusLost handler runs its check only while the tag still names its own field.
	 */
	private String itemName = null;
	/**
	 * Expected to be "add", "mdy" or "del", because every mode branch below compares against only
	 * these three values.
	 */
	private String mstrMode = null;
	/**
	 * Code whose record is loaded into the fields when the dialog opens; a code with no record
	 * leaves both fields blank.
	 */
	private int mintCode = 0;
	/*****************************/
	// ボタンを定義
	/*****************************/
	private JButton end_btn = null;
	private JButton can_btn = null;
	private JButton upt_btn = null;
	/*****************************/
	// テキストを定義
	/*****************************/
	private JTextField mecode = null;
	private JTextField mename = null;
	/*****************************/
	// ラベルを定義
	/*****************************/
	private JLabel lbl_code = null;;
	private JLabel lbl_name = null;;
	private JLabel lbl_msg = null;;
	/*****************************/
	// サブルーチンを定義
	/*****************************/
	private DbToknam dbToknam;
	private DbMeisyo dbMeisyo;
	/**
	 * Shared by the read, check and write methods, and reset to null before each read; a null
	 * result means no record was found.
	 */
	private ResultSet dtMeisyo;
	private ResultSet dtToknam;
	private GetItem getItem = new GetItem();
	/**
	 * Serves both as the validator whose checkIntPls5 and checkStrFul10 are called and as the
	 * holder of the latest result. The check methods replace it with new ItemCheck(code, message)
	 * objects, which setRtnCode then reads.
	 */
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 *
	 * @param parent
	 * @param title
	 * @param modal
	 * @param lnkMode
	 * @param lnkCode
	 */
	public Gyom5B11(JDialog parent, String title, boolean modal, String lnkMode, int lnkCode) {
		super(parent, title, modal);
		mstrMode = lnkMode;
		mintCode = lnkCode;
		//============================
		// ルック＆フィールセット
		//============================
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		//============================
		// ウィンドウサイズ取得
		//============================
		size = new GetWindowSize();
		// Asks for 320 by 200 and lets calcSize adjust for the OS; the first two array elements
		// are used as width and height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 320, 200);
		setSize(dimension[0], dimension[1]);
		//============================
		// ウィンドウを画面センター
		//============================
		setLocationRelativeTo(null);
		//============================
		// 編集画面表示
		//============================
		this.contentPane = this.getContentPane();
		contentPane.setBackground(new Color(245,245,245));
		// With no layout manager, each component is placed only by the setBounds call in its
		// getter.
		this.contentPane.setLayout(null);
		//============================
		// コントロール値クリア
		//============================
		initClear();
		//============================
		// アイテム名初期化
		//============================
		this.itemName = "";
		//============================
		// アイテムセット
		//============================
		setItem();
		//============================
		// モード別初期化処理
		//============================
		if (mstrMode.equals("add")) {
			this.grp = "G01";
		}
		if (mstrMode.equals("mdy")) {
			this.grp = "G02";
		}
		if (mstrMode.equals("del")) {
			this.grp = "G98";
		}
		setGroup(grp);
		// On a modal dialog, setVisible(true) blocks, so the constructor does not return until the
		// dialog is hidden.
		setVisible(true);
	}
	/**
	 * This method initializes end_btn
	 * @return JButton
	 */
	//============================
	// 終了ボタン
	//============================
	private JButton getEnd_btn() {
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(200, 5, 100, 30);
			end_btn.setText("戻　る");
			// It is never made focusable again, because lockAll clears its focusability and no
			// group restores it, so it is reached only by mouse.
			end_btn.setFocusable(false);
			end_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closes without writing anything.
					setVisible(false);dispose();
				}
			});
		}
		return end_btn;
	}
    /**
     * This method initializes lbl_code
     * @return JLabel
     */
	//============================
	// コードラベル
	//============================
	private JLabel getLblcode() {
		if (lbl_code == null) {
			lbl_code = new JLabel();
			lbl_code.setBounds(55, 40, 79, 24);
			lbl_code.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_code.setBackground(new Color(230,230,230));
			lbl_code.setOpaque(true);
			lbl_code.setBorder(new LineBorder(Color.black));
			lbl_code.setText("コード");
		}
		return lbl_code;
	}
    /**
     * This method initializes mecode
     * @return JTextField
     */
	//============================
	// 地区コード
	//============================
	private JTextField getMecode() {
		if (mecode == null) {
			mecode = new JTextField();
			mecode.setBounds(135, 40, 49, 24);
			mecode.enableInputMethods(false);
			// Input methods are disabled because only digits are expected.
			mecode.setHorizontalAlignment(SwingConstants.RIGHT);
			mecode.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// After a valid code, focus moves on to the name field.
						if (chkCode() == 0) {
							mename.requestFocusInWindow();
						}
					}
				}
			});
			mecode.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Tagging the field on entry tells focusLost that no other path has claimed
					// the tag since.
					itemName = "mecode";
					mecode.setBackground(Color.yellow);
					mecode.selectAll();
				}
				public void focusLost(FocusEvent e) {
					mecode.setBackground(Color.white);
					// The check is skipped when Enter, a button or another field has changed the
					// tag in the meantime.
					if (itemName.equals("mecode")) {
						chkCode();
					}
				}
			});
		}
		return mecode;
	}
    /**
     * This method initializes lbl_name
     * @return JLabel
     */
	//============================
	// 地区ラベル
	//============================
	private JLabel getLblname() {
		if (lbl_name == null) {
			lbl_name = new JLabel();
			lbl_name.setBounds(55, 75, 79, 24);
			lbl_name.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_name.setBackground(new Color(230,230,230));
			lbl_name.setOpaque(true);
			lbl_name.setBorder(new LineBorder(Color.black));
			lbl_name.setText("地区");
		}
		return lbl_name;
	}
    /**
     * This method initializes mename
     * @return JTextField
     */
	//============================
	// 地区名
	//============================
	private JTextField getMename() {
		if (mename == null) {
			mename = new JTextField();
			mename.setBounds(135, 75, 129, 24);
			mename.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// In add mode checkItem also rechecks the code. On success, group G99
						// locks both fields and moves focus to the update button.
						if (checkItem() == 0) {
							grp ="G99";
							setGroup(grp);
						}
					}
				}
			});
			mename.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName ="mename";
					mename.setBackground(Color.yellow);
					mename.selectAll();
				}
				public void focusLost(FocusEvent e) {
					mename.setBackground(Color.white);
					// checkItem sets the tag to "enter" before focus moves away, so this check
					// does not run a second time after a successful Enter.
					if (itemName.equals("mename")) {
						chkName();
					}
				}
			});
		}
		return mename;
	}
    /**
     * This method initializes lbl_msg
     * @return JLabel
     */
	//============================
	// エラーメッセージ
	//============================
	private JLabel getLblmsg() {
		if (lbl_msg == null) {
			lbl_msg = new JLabel();
			// setRtnCode writes here, and an empty text means the last check passed.
			lbl_msg.setBounds(20, 100, 399, 19);
			lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}
    /**
     * This method initializes can_btn
     * @return JButton
     */
	//============================
	// 取消ボタン
	//============================
	private JButton getCan_btn() {
		if (can_btn == null) {
			can_btn = new JButton();
			can_btn.setBounds(200, 120, 100, 30);
			can_btn.setText("取　消");
			// Enter on the focused button and a click both cancel through the same call, and the
			// current group decides what cancelling does.
			can_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName ="btncan";
						cancelRtn(grp);
					}
				}
			});
			can_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName ="btncan";
					cancelRtn(grp);
				}
			});
			can_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Red text marks the focused button, and focusLost restores the look-and-feel
					// default colour.
					can_btn.setForeground(new Color(255,0,0));
				}
				public void focusLost(FocusEvent e) {
					can_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return can_btn;
	}
    /**
     * This method initializes upt_btn
     * @return JButton
     */
	//============================
	// 更新ボタン
	//============================
	private JButton getUpt_btn() {
		if (upt_btn == null) {
			upt_btn = new JButton();
			upt_btn.setBounds(20, 120, 100, 30);
			upt_btn.setText("更　新");
			upt_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter and a click both write the record for the current mode and then close
					// the dialog, whether or not the write succeeded, because the write methods
					// report failures only inside themselves.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName ="btnupt";
						updateRtn();
						setVisible(false);dispose();
					}
				}
			});
			upt_btn.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) { 
					itemName = "btnupt";
					updateRtn();
					setVisible(false);dispose();
				}
			});
			upt_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					upt_btn.setForeground(new Color(255,0,0));
				}
				public void focusLost(FocusEvent e) {
					upt_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return upt_btn;
	}
	/**
	 * initClear()
 	* @param なし
	 * @exception なし
	 */
	//============================
	// コントロール値クリア
	//============================
	private void initClear() {
		mecode = null;
		mename = null;
	}
	/**
	 * setItem()
 	* @param なし
	 * @exception なし
	 */
	//============================
	// アイテムセット
	//============================
	private void setItem() {
		contentPane.add(getLblcode());
		contentPane.add(getLblname());
		contentPane.add(getLblmsg());
		contentPane.add(getEnd_btn(), null);
		contentPane.add(getCan_btn(), null);
		contentPane.add(getUpt_btn(), null);
		contentPane.add(getMecode(), null);
		contentPane.add(getMename(), null);
		//============================
		// コントロール値初期化
		//============================
		// コード
		readMeinam(mintCode);
	}
	/**
	 * clearItem()
	 * @param なし
	 * @exception なし
	 */
	//============================
	// コントロール値クリア
	//============================
	private void clearItem() {
		// setText(null) leaves both fields empty.
		mecode.setText(null);
		mename.setText(null);
	}
	/**
	 * lockAll()
	 * @param なし
	 * @exception なし
	 */
	//============================
	// コントロールロック（無効化）
	//============================
	private void lockAll() {
		end_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);
		end_btn.setFocusable(false);
		can_btn.setFocusable(false);
		mecode.setFocusable(false);
		mename.setFocusable(false);
	}
	/**
	 * setGroup()
 	* @param String lnk_grp
	 * @exception なし
	 */
	//============================
	// モード毎グループ処理
	//============================
	private void setGroup(String lnk_grp) {
		// Every group starts from this locked state, so each branch below enables only what that
		// group needs.
		lockAll();
		if (lnk_grp.equals("G01")) {
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			mecode.setFocusable(true);
			mename.setFocusable(true);
			mecode.requestFocusInWindow();
		}
		// The code field stays unfocusable, so in edit mode the code loaded at open cannot be
		// changed.
		if (lnk_grp.equals("G02")) {
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			mename.setFocusable(true);
			mename.requestFocusInWindow();
		}
		if (lnk_grp.equals("G98")) {
			// In del mode chkCode runs checkMeinam, which also rejects a code that toknam_m refers
			// to. On any failure only the back button is enabled and the error message stays on
			// screen.
			if (chkCode() != 0) {
				end_btn.setEnabled(true);
				return;
			}
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);
			upt_btn.requestFocusInWindow();
		}
		// The back button stays disabled, so the user must choose between update and cancel.
		if (lnk_grp.equals("G99")) {
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);
			upt_btn.requestFocusInWindow();
		}
	}
	/**
	 * cancelRtn
	 * @param String lnk_grp
	 * @exception なし
	 */
	//============================
	// 取消ルーチン
	//============================
	private void cancelRtn(String lnk_grp) {
		lbl_msg.setText("");
		if (lnk_grp.equals("G01")) {
			clearItem();
			this.grp ="G01";
			setGroup(grp);
			return;
		}
		if (lnk_grp.equals("G02")) {
			// Reloading from the database discards the edited name. The field holds the code
			// loaded at open, because G02 never lets it take focus.
			readMeinam(Integer.parseInt(mecode.getText()));
			this.grp ="G02";
			setGroup(grp);
			return;
		}
		if (lnk_grp.equals("G98")) {
			this.grp ="G98";
			setGroup(grp);
			return;
		}
		// Del clears both fields and returns to G01. Add returns to G01 keeping the typed values.
		// Any other mode returns to G02 keeping the edited name without reloading it.
		if (lnk_grp.equals("G99")) {
			if (mstrMode.equals("del")) {
				clearItem();
				this.grp ="G01";
				setGroup(grp);
			}
			else if (mstrMode.equals("add")) {
				this.grp ="G01";
				setGroup(grp);
			}
			else {
				this.grp ="G02";
				setGroup(grp);
			}
			return;
		}
	}
	/**
	 * updateRtn
	 * @param なし
	 * @exception なし
	 */
	//============================
	// 更新ルーチン
	//============================
	private void updateRtn() {
		// Each mode writes, clears the fields and returns to G01, and the button handlers dispose
		// the dialog right after this returns.
		if (mstrMode.equals("add")) {
			insertData();
			clearItem();
			this.grp ="G01";
			setGroup(grp);
		}
		if (mstrMode.equals("mdy")) {
			updateData();
			clearItem();
			this.grp ="G01";
			setGroup(grp);
		}
		if (mstrMode.equals("del")) {
			deleteData();
			clearItem();
			this.grp ="G01";
			setGroup(grp);
		}
	}
	/**
	 * readMeinam(int pintMeicd)
	 * @param int pintMeicd
	 * @exception なし
	 */
	//============================
	// マスター読込
	//============================
	private boolean readMeinam(int pintMeicd) {
		// A null result set counts as no record and blanks both fields; a non-null one is read by
		// column name with no next() call here.
		try {
			dbMeisyo = new DbMeisyo();
			dtMeisyo = null;
			dtMeisyo = dbMeisyo.readRandom_tiku(pintMeicd, this.prgname);
			if (dtMeisyo != null) {
				this.mecode.setText(Integer.toString(dtMeisyo.getInt("me_code")));
				this.mename.setText(dtMeisyo.getString("me_name"));
			}
			else {
				this.mecode.setText("");
				this.mename.setText("");
			}
		}
		catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(this.prgname , msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			// The result is true on every path, database error included, so a caller cannot detect
			// a failure from it.
			return true;
		}
		finally {
			dbMeisyo.closeDB(this.prgname);
		}
		return true;
	}
	/**
	 * setRtnCode(ItemCheck lnkobj)
	 * @param ItemCheck lnkobj
	 * @exception なし
	 */
	//============================
	// エラーメッセージセット
	//============================
	private int setRtnCode(ItemCheck lnkobj) {
		// Any nonzero code becomes 1 and its message is shown. For example, an ItemCheck of (1,
		// "地区名は必須入力です") puts that text in the label and returns 1, while (0, "") clears the label
		// and returns 0.
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		}
		else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}
	/**
	 * chkCode
	 * @param なし
	 * @exception なし
	 */
	//============================
	// 地区コードCHECK
	//============================
	private int chkCode() {
		// Checks run in order: emptiness, then format through checkIntPls5, then the master
		// lookup. parseInt is reached only after checkIntPls5 returned 0.
		if (mecode.getText().length() != 0) {
			if (setRtnCode(this.itemCheck.checkIntPls5(mecode.getText(),"地区コード")) != 0) {
				return 1;
			}
			if (checkMeinam(Integer.parseInt(mecode.getText())) == false) {
				return 1;
			}
		}
		else {
			this.itemCheck = new ItemCheck(1,"地区コードは必須入力です。");
			this.setRtnCode(itemCheck);
			return 1;
		}
		// Passing clears any message left by an earlier failure.
		this.itemCheck = new ItemCheck(0,"");
		this.setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * checkMeinam(int pintMeicd)
	 * @param int pintMeicd
	 * @exception なし
	 */
	//============================
	// マスター入力ＣＨＥＣＫ
	//============================
	private boolean checkMeinam(int pintMeicd) {
		// Outcomes by mode: a found code in add mode is rejected as already registered, and in mdy
		// mode it fills the name and passes. In del mode it fills the name and is then rejected if
		// other rows refer to it. A missing code fails in mdy and del and passes in add.
		try {
			dbMeisyo = new DbMeisyo();
			dtMeisyo = null;
			dtMeisyo = dbMeisyo.readRandom_tiku(pintMeicd, this.prgname);
			if (dtMeisyo != null) {
				if (this.mstrMode.equals("add")) {
					this.itemCheck = new ItemCheck(1,"地区コード　登録済。");
					this.setRtnCode(itemCheck);
					return false;
				}
				else {
					// Copying the stored name into the field shows which record the code refers
					// to.
					this.mename.setText(dtMeisyo.getString("me_name"));
					if (this.mstrMode.equals("del")) {
						if (chkDataNoExist() != 0) {
							this.itemCheck = new ItemCheck(1,"地区コードに関連するデータが存在します。");
							this.setRtnCode(itemCheck);
							return false;
						}
					}
					return true;
				}
			}
			else {
				if (this.mstrMode.equals("mdy") || this.mstrMode.equals("del")) {
					this.itemCheck = new ItemCheck(1,"地区コード　未登録。");
					this.setRtnCode(itemCheck);
					return false;
				}
				else {
					return true;
				}
			}
		}
		catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(this.prgname , msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			// A database error also shows a message and returns false, so the flow cannot go on
			// past a failed lookup.
			this.itemCheck = new ItemCheck(1,msg);
			this.setRtnCode(itemCheck);
			return false;
		}
		finally {
			dbMeisyo.closeDB(this.prgname);
		}
	}
	/**
	 * chkName
	 * @param なし
	 * @exception なし
	 */
	//============================
	// 地区名CHECK
	//============================
	private int chkName() {
		// An empty name is rejected before checkStrFul10 runs; success clears the label.
		if (mename.getText().length() != 0) {
			if (setRtnCode(this.itemCheck.checkStrFul10(mename.getText(),"地区名")) != 0) {
				return 1;
			}
			this.itemCheck = new ItemCheck(0,"");
			this.setRtnCode(itemCheck);
			return 0;
		}
		else {
			this.itemCheck = new ItemCheck(1,"地区名は必須入力です");
			this.setRtnCode(itemCheck);
			return 1;
		}
	}


	/**
	 * chkDataNoExist
	 * @param なし
	 * @exception なし
	 */
	//============================
	// データ存在チェック
	//============================
	private int chkDataNoExist() {
		// Returns 0 only when no toknam_m row has this district code. It returns 1 when one exists
		// or when the query throws, so a database error also blocks deletion.
		try {
			dbToknam = new DbToknam();
			dtToknam = null;
			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " toknam_m";
			sqlQuery += " WHERE";
			// The text is parsed to an int before it is appended; for example "12" gives "...
			// WHERE toknam_m.tk_tikucd = 12 LIMIT 1".
			sqlQuery += "     toknam_m.tk_tikucd = " + Integer.parseInt(mecode.getText());
			sqlQuery += " LIMIT 1";
			dtToknam = dbToknam.readSequential(sqlQuery,this.prgname);
			// A null result set is taken to mean the query found no rows.
			if (dtToknam == null) {
				return 0;
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(this.prgname , msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			return 1;
		}
		finally {
			dbToknam.closeDB(this.prgname);
		}
		return 1;
	}
	/**
	 * checkItem
	 * @param なし
	 * @exception なし
	 */
	//============================
	// アイテムCHECK
	//============================
	private int checkItem() {
		// The tag is set first, so focusLost handlers fired by the focus moves below and in
		// setGroup skip their own checks. The code is rechecked only in add mode, because mdy
		// never lets the code change.
		itemName ="enter";
		if (mstrMode.equals("add")) {
			if (chkCode() != 0) {
				mecode.requestFocusInWindow();
				return 1;
			}
		}
		if (chkName() != 0) {
			mename.requestFocusInWindow();
			return 1;
		}
		return 0;
	}
	/**
	 *  insertData
	 */
	//============================
	// 登録処理
	//============================
	private void insertData() {
		CnvItem cnvItem = new CnvItem();
		try {
			dbMeisyo = new DbMeisyo();
			dtMeisyo = null;
			// Autocommit is turned off before the existence re-read, so the read and the insert
			// share one transaction. The insert runs only when the code is still absent, and
			// commit happens only inside that branch, and autocommit is always restored in finally.
			CnPostgres.dataAutoCommit(false);
			int sv_code = cnvItem.cnvInteger(mecode.getText()).getRtnint();
			dtMeisyo = dbMeisyo.readRandom_tiku(sv_code,this.prgname);
			if (dtMeisyo == null) {
				// All ten numeric fields are set to zero, and the user id comes from the logged-in
				// user.
				dbMeisyo.me_kbn = "TIKU";
				dbMeisyo.me_code = cnvItem.cnvInteger(mecode.getText()).getRtnint();
				dbMeisyo.me_name = cnvItem.cnvString(mename.getText()).getRtnstring();
				dbMeisyo.me_su1 = 0;
				dbMeisyo.me_su2 = 0;
				dbMeisyo.me_su3 = 0;
				dbMeisyo.me_su4 = 0;
				dbMeisyo.me_su5 = 0;
				dbMeisyo.me_su6 = 0;
				dbMeisyo.me_su7 = 0;
				dbMeisyo.me_su8 = 0;
				dbMeisyo.me_su9 = 0;
				dbMeisyo.me_su10 = 0;
				dbMeisyo.me_userid = GyomCommon.login_user;
				// The add date and the modify date both take today's date, and the modify time
				// takes the current time.
				dbMeisyo.me_addymd = getItem.getNowymd();
				dbMeisyo.me_mdyymd = getItem.getNowymd();
				dbMeisyo.me_mdytime = getItem.getNowtime();
				dbMeisyo.dataInsert(this.prgname);
				CnPostgres.dataCommit(this.prgname);
				CnPostgres.dataAutoCommit(true);
			}
		} catch (SQLException e) {
			// On failure the transaction is rolled back and a dialog reports it; the early return
			// still runs the finally block.
			CnPostgres.dataRollback(this.prgname);
			String msg = "データベース異常";
			logWrite.logWrite(this.prgname , msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, msg);
			return;
		}
		finally {
			// Autocommit is restored through the helper so that a failure there cannot stop
			// closeDB from running.
			restoreAutoCommit();
			dbMeisyo.closeDB(this.prgname);
		}
	}
	/**
	 * updateData
 	* @param なし
	 * @exception なし
	 */
	//============================
	// 更新処理
	//============================
	private void updateData() {
		// Same transaction shape as insertData, but it writes only when the row still exists; a
		// missing row writes nothing and commits nothing.
		CnvItem cnvItem = new CnvItem();
		try {
			dbMeisyo = new DbMeisyo();
			dtMeisyo = null;
			CnPostgres.dataAutoCommit(false);
			int sv_code = cnvItem.cnvInteger(mecode.getText()).getRtnint();
			dtMeisyo = dbMeisyo.readRandom_tiku(sv_code,this.prgname);
			if (dtMeisyo != null) {
				dbMeisyo.me_kbn = "TIKU";
				dbMeisyo.me_code = cnvItem.cnvInteger(mecode.getText()).getRtnint();
				dbMeisyo.me_name = cnvItem.cnvString(mename.getText()).getRtnstring();
				dbMeisyo.me_su1 = 0;
				dbMeisyo.me_su2 = 0;
				dbMeisyo.me_su3 = 0;
				dbMeisyo.me_su4 = 0;
				dbMeisyo.me_su5 = 0;
				dbMeisyo.me_su6 = 0;
				dbMeisyo.me_su7 = 0;
				dbMeisyo.me_su8 = 0;
				dbMeisyo.me_su9 = 0;
				dbMeisyo.me_su10 = 0;
				dbMeisyo.me_userid = GyomCommon.login_user;
				// The original add date is kept from the stored row, and only the modify date,
				// modify time and user are refreshed.
				dbMeisyo.me_addymd = dtMeisyo.getInt("me_addymd");
				dbMeisyo.me_mdyymd = getItem.getNowymd();
				dbMeisyo.me_mdytime = getItem.getNowtime();
				dbMeisyo.dataUpdate(this.prgname);
				CnPostgres.dataCommit(this.prgname);
				CnPostgres.dataAutoCommit(true);
			}
		} catch (SQLException e) {
			CnPostgres.dataRollback(this.prgname);
			String msg = "データベース異常";
			logWrite.logWrite(this.prgname , msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, msg);
			return;
		}
		finally {
			restoreAutoCommit();
			dbMeisyo.closeDB(this.prgname);
		}
	}
	/**
	 * deleteData
	 * @param なし
	 * @exception なし
	 */
	//============================
	// 削除処理
	//============================
	private void deleteData() {
		CnvItem cnvItem = new CnvItem();
		try {
			dbMeisyo = new DbMeisyo();
			dtMeisyo = null;
			CnPostgres.dataAutoCommit(false);
			int sv_code = cnvItem.cnvInteger(mecode.getText()).getRtnint();
			dtMeisyo = dbMeisyo.readRandom_tiku(sv_code,this.prgname);
			if (dtMeisyo != null) {
				// Only the kind and the code carry real values, and every other field is set to
				// blank or zero before dataDelete.
				dbMeisyo.me_kbn = "TIKU";
				dbMeisyo.me_code = cnvItem.cnvInteger(mecode.getText()).getRtnint();
				dbMeisyo.me_name ="";
				dbMeisyo.me_su1 = 0;
				dbMeisyo.me_su2 = 0;
				dbMeisyo.me_su3 = 0;
				dbMeisyo.me_su4 = 0;
				dbMeisyo.me_su5 = 0;
				dbMeisyo.me_su6 = 0;
				dbMeisyo.me_su7 = 0;
				dbMeisyo.me_su8 = 0;
				dbMeisyo.me_su9 = 0;
				dbMeisyo.me_su10 = 0;
				dbMeisyo.me_userid = "";
				dbMeisyo.me_addymd = 0;
				dbMeisyo.me_mdyymd = 0;
				dbMeisyo.me_mdytime = 0;
				dbMeisyo.dataDelete(this.prgname);
				CnPostgres.dataCommit(this.prgname);
				CnPostgres.dataAutoCommit(true);
			}
		} catch (SQLException e) {
			// Unlike insert and update, a failure here is rolled back and logged but shows no
			// dialog.
			CnPostgres.dataRollback(this.prgname);
			String msg = "データベース異常";
			logWrite.logWrite(this.prgname , msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			return;
		}
		finally {
			restoreAutoCommit();
			dbMeisyo.closeDB(this.prgname);
		}
	}
	//============================
	// 自動コミット復帰
	//============================
	private void restoreAutoCommit() {
		// Any exception is printed and swallowed, so this call can sit in a finally block ahead of
		// closeDB without preventing the close.
		try {
			CnPostgres.dataAutoCommit(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
