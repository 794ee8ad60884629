/*
 * Builds a Swing panel where a start and an end date are entered as separate year, month and day
 * fields, checks them, and on the output button starts a worker thread that queries the jhzan_v
 * view for the range and then either hands the six entered numbers to Gyom2342PDFBox.dataPrint or
 * shows a no-data message. Each field checks itself when Enter is pressed or when it loses focus.
 * The output button runs chkItem, which checks every field in a fixed order and puts focus back on
 * the first bad one. Every check reports through setRtnCode into the shared msg label, and
 * itemName records which field is current so that focus-loss checks fire only for that field.
 * Years are typed as short numbers and become full years by adding 2000.
 */
package valrora;

import database.DbJhzanh;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import subroutine.ItemCheck;
import subroutine.LogWrite;

/**
 * 発注残リスト出力画面
 * 
 */
public class Gyom2342 extends JDialog {

	private static final long serialVersionUID = 1L;

	/** クラス識別子 */
	private String prgname  = "Gyom2342";
	
	/** 呼び出し元 */
	protected JDialog dialog = null;
	
	/** 変数エリア */
	private String sqlQuery         = "";			// SQL文の編集バッファ    
	/**
	 * Holds the name of the field that last gained focus, or "enter" or "btnprc" while the whole
	 * form is being checked; each focus-lost handler re-checks its field only when this still
	 * holds that field's name.
	 */
	private String itemName         = null;
	
	/** 画面部品の作成 */
	private JButton prc_btn  = null;
	private JButton rtn_btn  = null;
	private JTextField stryy = null;
	private JTextField strmm = null;
	private JTextField strdd = null;
	private JTextField endyy = null;
	private JTextField endmm = null;
	private JTextField enddd = null;
	private JLabel  lbl1 = null;
	private JLabel  lbls = null;
	private JLabel  lble = null;
	/**
	 * Error line shared by every check through setRtnCode; because it is static, it refers to the
	 * label made by the most recent setItem call on any instance.
	 */
	public static JLabel msg = null;
	
	/**
	 * Scratch parts and the combined yyyymmdd value, overwritten by each call of chkStrymd or
	 * chkEndymd.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_ymd;

	
	/**
	 * A new DbJhzanh is created on every fileExists call and closed in its finally block.
	 */
	private database.DbJhzanh    dbJhzanh    = null;    //Db  発注残
	private java.sql.ResultSet   dtJhzanh    = null;    //     発注残

	/**
	 * Reassigned to new ItemCheck(0,"") after each successful check, and to an error object by
	 * chkymd; the check calls on it return the ItemCheck objects that setRtnCode reads.
	 */
	private subroutine.ItemCheck    itemCheck         = new ItemCheck();
	private subroutine.LogWrite     logWrite          = new LogWrite();
	/**
	 * Receives the raw entered numbers, without the 2000 added, when data is found.
	 */
	private valrora.Gyom2342PDFBox gyom2342PDFBox    = new Gyom2342PDFBox();

	
	/**
	 * このメソットはこのクラスの初期化を行います。
	 * 
	 * @param jp(JPanel)
	 * @return JPanel
	 */
	public JPanel getJp(JPanel jp,JDialog jd) {
		// The caller's dialog is kept here because the return button and the print thread hide it;
		// a non-null jp is returned untouched and setItem is not run, so the fields stay null.
		dialog = jd;
		if(jp == null) {
			jp = new JPanel();
			jp.setLayout(null);
			setItem(jp);
		}
		return jp;
	}	
	public void getJp() {
	}
	/**
	 * 開始年 JTextField を作成します。
	 * 
	 */
	private JTextField getStryy() {
		if(stryy == null) {
			stryy = new JTextField();
			// The panel has a null layout, so every part is placed by absolute bounds: the start
			// row is at y=60, the end row at y=85, with year, month and day at x=120, 150 and 180.
			stryy.setBounds(120,60,29,24);
			stryy.enableInputMethods(false);
			stryy.setHorizontalAlignment(JTextField.CENTER);
			// Enter checks only this field and does not move focus.
			stryy.addKeyListener(			// Enter KeyListener
					new KeyAdapter() {
						public void keyPressed(KeyEvent e) {
							if(e.getKeyCode() == KeyEvent.VK_ENTER) {
								chkStryy();
							}
						}
					}
				);
			// Gaining focus highlights the field in yellow, selects its text and claims itemName;
			// losing focus restores white and re-checks only if itemName still names this field,
			// so a form-wide check in chkItem is not repeated.
			stryy.addFocusListener(            // FocusListener
					new FocusAdapter() {
						public void focusGained(FocusEvent e) {
							itemName = "stryy";
							stryy.setBackground(new Color(255,255,0));
							stryy.selectAll();
						}
						public void focusLost(FocusEvent e) {
							stryy.setBackground(new Color(255,255,255));
							if(itemName.equals("stryy")) {
								chkStryy();
							}
						}
					}
				);
		}
		return stryy;
	}
	/**
	 * 開始月 JTextField を作成します。
	 * 
	 */
	private JTextField getStrmm() {
		// Same pattern as the start-year field, with chkStrmm as the check; the day and end fields
		// below follow it too.
		if(strmm == null) {
			strmm = new JTextField();
			strmm.setBounds(150,60,29,24);
			strmm.enableInputMethods(false);
			strmm.setHorizontalAlignment(JTextField.CENTER);
			strmm.addKeyListener(			// Enter KeyListener
					new KeyAdapter() {
						public void keyPressed(KeyEvent e) {
							if(e.getKeyCode() == KeyEvent.VK_ENTER) {
								chkStrmm();
							}
						}
					}
				);
			strmm.addFocusListener(            // FocusListener
					new FocusAdapter() {
						public void focusGained(FocusEvent e) {
							itemName = "strmm";
							strmm.setBackground(new Color(255,255,0));
							strmm.selectAll();
						}
						public void focusLost(FocusEvent e) {
							strmm.setBackground(new Color(255,255,255));
							if(itemName.equals("strmm")) {
								chkStrmm();
							}
						}
					}
				);
		}
		return strmm;
	}
	/**
	 * 開始日 JTextField を作成します。
	 * 
	 */
	private JTextField getStrdd() {
		if(strdd == null) {
			strdd = new JTextField();
			strdd.setBounds(180,60,29,24);
			strdd.enableInputMethods(false);
			strdd.setHorizontalAlignment(JTextField.CENTER);
			strdd.addKeyListener(			// Enter KeyListener
					new KeyAdapter() {
						public void keyPressed(KeyEvent e) {
							if(e.getKeyCode() == KeyEvent.VK_ENTER) {
								chkStrdd();
							}
						}
					}
				);
			strdd.addFocusListener(            // FocusListener
					new FocusAdapter() {
						public void focusGained(FocusEvent e) {
							itemName = "strdd";
							strdd.setBackground(new Color(255,255,0));
							strdd.selectAll();
						}
						public void focusLost(FocusEvent e) {
							strdd.setBackground(new Color(255,255,255));
							if(itemName.equals("strdd")) {
								chkStrdd();
							}
						}
					}
				);
		}
		return strdd;
	}
	/**
	 * 終了年 JTextField を作成します。
	 * 
	 */
	private JTextField getEndyy() {
		if(endyy == null) {
			endyy = new JTextField();
			endyy.setBounds(120,85,29,24);
			endyy.enableInputMethods(false);
			endyy.setHorizontalAlignment(JTextField.CENTER);
			endyy.addKeyListener(			// Enter KeyListener
					new KeyAdapter() {
						public void keyPressed(KeyEvent e) {
							if(e.getKeyCode() == KeyEvent.VK_ENTER) {
								chkEndyy();
							}
						}
					}
				);
			endyy.addFocusListener(            // FocusListener
					new FocusAdapter() {
						public void focusGained(FocusEvent e) {
							itemName = "endyy";
							endyy.setBackground(new Color(255,255,0));
							endyy.selectAll();
						}
						public void focusLost(FocusEvent e) {
							endyy.setBackground(new Color(255,255,255));
							if(itemName.equals("endyy")) {
								chkEndyy();
							}
						}
					}
				);
		}
		return endyy;
	}
	/**
	 * 終了月 JTextField を作成します。
	 * 
	 */
	private JTextField getEndmm() {
		if(endmm == null) {
			endmm = new JTextField();
			endmm.setBounds(150,85,29,24);
			endmm.enableInputMethods(false);
			endmm.setHorizontalAlignment(JTextField.CENTER);
			endmm.addKeyListener(			// Enter KeyListener
					new KeyAdapter() {
						public void keyPressed(KeyEvent e) {
							if(e.getKeyCode() == KeyEvent.VK_ENTER) {
								chkEndmm();
							}
						}
					}
				);
			endmm.addFocusListener(            // FocusListener
					new FocusAdapter() {
						public void focusGained(FocusEvent e) {
							itemName = "endmm";
							endmm.setBackground(new Color(255,255,0));
							endmm.selectAll();
						}
						public void focusLost(FocusEvent e) {
							endmm.setBackground(new Color(255,255,255));
							if(itemName.equals("endmm")) {
								chkEndmm();
							}
						}
					}
				);
		}
		return endmm;
	}
	/**
	 * 終了日 JTextField を作成します。
	 * 
	 */
	private JTextField getEnddd() {
		if(enddd == null) {
			enddd = new JTextField();
			enddd.setBounds(180,85,29,24);
			enddd.enableInputMethods(false);
			enddd.setHorizontalAlignment(JTextField.CENTER);
			enddd.addKeyListener(			// Enter KeyListener
					new KeyAdapter() {
						public void keyPressed(KeyEvent e) {
							if(e.getKeyCode() == KeyEvent.VK_ENTER) {
								chkEnddd();
							}
						}
					}
				);
			enddd.addFocusListener(            // FocusListener
					new FocusAdapter() {
						public void focusGained(FocusEvent e) {
							itemName = "enddd";
							enddd.setBackground(new Color(255,255,0));
							enddd.selectAll();
						}
						public void focusLost(FocusEvent e) {
							enddd.setBackground(new Color(255,255,255));
							if(itemName.equals("enddd")) {
								chkEnddd();
							}
						}
					}
				);
		}
		return enddd;
	}
	/**
	 * 出力ボタン を作成します。
	 * 
	 */
	private JButton getPrcbtn() {
		if(prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 140, 100, 30);
			prc_btn.setText("出　力");
			// The button cannot take focus, so clicking it fires no focus-lost check on the
			// current field; chkItem does the checking instead.
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(		     // ActionListener
					new java.awt.event.ActionListener() {
						@Override
						public void actionPerformed(java.awt.event.ActionEvent e)
						{
							itemName = "btnprc";
							if(chkItem() == 0) {
								// Both buttons are disabled before the thread starts, so a second
								// click cannot start a second run; the thread closes the dialog
								// when it finishes instead of enabling them again.
								prc_btn.setEnabled(false);
								rtn_btn.setEnabled(false);
								// The query and printing run off the event dispatch thread so the
								// window stays responsive.
								new startPrint().start();
							}
						}
					}
				);
		}
		return prc_btn;
	}
	/**
	 * 戻るボタン を作成します。
	 * 
	 */
	private JButton getRtnbtn() {
		if(rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(170, 140, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(		    // ActionListener
					new java.awt.event.ActionListener() {
						@Override
						public void actionPerformed(java.awt.event.ActionEvent e)
						{
							// Hides the caller's dialog as well as disposing this one.
							dialog.setVisible(false);
							dispose();
						}
					}
			);
		}
		return rtn_btn;
	}
	/**
	 * 各項目の属性の設定を行います。
	 * 
	 * @param jp(JPanel)
	 */
	private void setItem(JPanel jp) {
		
		lbl1 = new JLabel();				// 機能説明
		lbl1.setBounds(20,20,250,19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("発注残リストの出力を行います");
		
		lbls = new JLabel();
		lbls.setBounds(70,60,49,24);
		lbls.setHorizontalAlignment(JLabel.CENTER);
		lbls.setText("開始");

		lble = new JLabel();
		lble.setBounds(70,85,49,24);
		lble.setHorizontalAlignment(JLabel.CENTER);
		lble.setText("終了");
		
		// A new error label is created on each setItem call and replaces the static reference.
		msg = new JLabel();					// ｴﾗｰメッセージ
		msg.setBounds(20,120,249,19);
		msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
		msg.setHorizontalAlignment(JLabel.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");
		
		jp.add(lbl1);
		jp.add(lbls);
		jp.add(lble);
		jp.add(msg);
		jp.add(getStryy(),null);
		jp.add(getStrmm(),null);
		jp.add(getStrdd(),null);
		jp.add(getEndyy(),null);
		jp.add(getEndmm(),null);
		jp.add(getEnddd(),null);
		jp.add(getPrcbtn(),null);
		jp.add(getRtnbtn(),null);
		stryy.setFocusable(true);
		strmm.setFocusable(true);
		strdd.setFocusable(true);
		endyy.setFocusable(true);
		endmm.setFocusable(true);
		enddd.setFocusable(true);		
	}
	
	/**
	 * サブ・ルーチンのエラーチェックの戻り値を処理します。<br>
	 * リターン値を求め０以外ならエラーメッセージを表示します。
	 * 
	 * @param  lnkobj(ItemCheck)
	 * @return 0:正常/1:異常
	 * @see    subroutine.ItemCheck
	 */
	private int setRtnCode(subroutine.ItemCheck lnkobj)
	{
		// Any non-zero code from the check object becomes 1 and its message is shown; code 0
		// clears the label, which is why successful checks pass a fresh ItemCheck(0,"") to wipe an
		// earlier error.
		int rtncode = 0;						// 処理状態
		
		if (lnkobj.getRtncode() == 0) {			// エラーコードが０の時
			msg.setText("");
			rtncode = 0;					
		} else {								// エラーコードが０以外の時
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;				
		}
		return rtncode;
	}
	/*******************************************/
	/* 開始年 エラーチェック                   */
	/*******************************************/
	/**
	 * 開始年の入力をチェックします。
	 * 
	 * @return 0:正常/1:異常
	 * @see    subroutine.ItemCheck#checkYear
	 */
	private int chkStryy() {
		// An empty field skips checkYear and counts as valid, leaving that part of the range open.
		if(stryy.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkYear(stryy.getText(),"年"))!=0) {
				return 1;
			}
		}
		// Clears any message left by an earlier failed check of this or another field.
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/*******************************************/
	/* 開始月 エラーチェック                   */
	/*******************************************/
	/**
	 * 開始月の入力をチェックします。
	 * 
	 * @return 0:正常/1:異常
	 * @see    subroutine.ItemCheck#checkMonth
	 */
	private int chkStrmm() {
		if(strmm.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkMonth(strmm.getText(),"月"))!=0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/*******************************************/
	/* 開始日 エラーチェック                   */
	/*******************************************/
	/**
	 * 開始日の入力をチェックします。
	 * 
	 * @return 0:正常/1:異常
	 * @see    subroutine.ItemCheck#checkDay
	 */
	private int chkStrdd() {
		if(strdd.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkDay(strdd.getText(),"日"))!=0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/*******************************************/
	/* 開始日付 エラーチェック                 */
	/*******************************************/
	/**
	 * 入力された年月日が有効かをチェックします。<br>
	 * 
	 * @return 0:正常/1:異常
	 * @see    subroutine.ItemCheck#checkYmd
	 */
	private int chkStrymd() {
		
		// Text that does not parse as an integer, empty text included, leaves the part at 0.
		wk_yy = 0;
		try {
			wk_yy = Integer.parseInt(stryy.getText());
		} catch(NumberFormatException e) {
		}
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(strmm.getText());
		} catch(NumberFormatException e) {
		}
		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(strdd.getText());
		} catch(NumberFormatException e) {
		}
		
		// All three parts at 0 means no start date was given, so the combined check is skipped;
		// e.g. 25, 3 and 7 give (25+2000)*10000+3*100+7 = 20250307, which is passed to checkYmd as
		// "20250307".
		if(wk_yy != 0 || wk_mm != 0 || wk_dd != 0) {
			wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;
			String strymd = Integer.toString(wk_ymd);
			
			if(setRtnCode(itemCheck.checkYmd(strymd,"開始年月日"))!=0) {
				return 1;		
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		}
		
		return 0;
	}	
	/*******************************************/
	/* 終了年 エラーチェック                   */
	/*******************************************/
	/**
	 * 終了年の入力をチェックします。
	 * 
	 * @return 0:正常/1:異常
	 * @see    subroutine.ItemCheck#checkYear
	 */
	private int chkEndyy() {
		if(endyy.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkYear(endyy.getText(),"年"))!=0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/*******************************************/
	/* 終了月 エラーチェック                   */
	/*******************************************/
	/**
	 * 終了月の入力をチェックします。
	 * 
	 * @return 0:正常/1:異常
	 * @see    subroutine.ItemCheck#checkMonth
	 */
	private int chkEndmm() {
		if(endmm.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkMonth(endmm.getText(),"月"))!=0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/*******************************************/
	/* 終了日 エラーチェック                   */
	/*******************************************/
	/**
	 * 終了日の入力をチェックします。
	 * 
	 * @return 0:正常/1:異常
	 * @see    subroutine.ItemCheck#checkDay
	 */
	private int chkEnddd() {
		if(enddd.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkDay(enddd.getText(),"日"))!=0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/*******************************************/
	/* 終了日付 エラーチェック                 */
	/*******************************************/
	/**
	 * 入力された年月日が有効かをチェックします。<br>
	 * 
	 * @return 0:正常/1:異常
	 * @see    subroutine.ItemCheck#checkYmd
	 */
	private int chkEndymd() {
		
		// Mirrors chkStrymd for the end fields, with its own label in the message.
		wk_yy = 0;
		try {
			wk_yy = Integer.parseInt(endyy.getText());
		} catch(NumberFormatException e) {
		}
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(endmm.getText());
		} catch(NumberFormatException e) {
		}
		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(enddd.getText());
		} catch(NumberFormatException e) {
		}
		
		if(wk_yy != 0 || wk_mm != 0 || wk_dd != 0) {
			// For example, end parts 25, 12 and 31 give 20251231.
			wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;
			String strymd = Integer.toString(wk_ymd);
			
			if(setRtnCode(itemCheck.checkYmd(strymd,"終了年月日"))!=0) {
				return 1;		
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		}
		
		return 0;
	}
	/*******************************************/
	/* 年月日チェック                          */
	/*******************************************/
	private int chkymd() {
		
		int wk_syy;
		int wk_smm;
		int wk_sdd;
		
		int wk_eyy;
		int wk_emm;
		int wk_edd;
		
		int wk_symd;
		int wk_eymd;
		
		// 開始期間の編集
		wk_syy = 0;
		
		// Unlike the single-date checks, this parse has no catch; chkItem runs it only after every
		// field check has passed.
		if(stryy.getText().length() != 0) {
			wk_syy = Integer.parseInt(stryy.getText());
		}
		
		wk_smm = 0;
		if(strmm.getText().length() != 0) {
			wk_smm = Integer.parseInt(strmm.getText());
		}
		wk_sdd = 0;
		if(strdd.getText().length() != 0) {
			wk_sdd = Integer.parseInt(strdd.getText());
		}
		// 終了期間の編集
		wk_eyy = 99;
		
		// Blank end parts default to 99, 12 and 31, and blank start parts to 0, so a missing part
		// never makes the range look reversed.
		if(endyy.getText().length() != 0) {
			wk_eyy = Integer. parseInt(endyy.getText());
		}
		
		wk_emm = 12;
		if(endmm.getText().length() != 0) {
			wk_emm = Integer. parseInt(endmm.getText());
		}
		wk_edd = 31;
		if(enddd.getText().length() != 0) {
			wk_edd = Integer. parseInt(enddd.getText());
		}
		// 年月日に変換
		wk_symd = wk_syy * 10000 + wk_smm * 100 + wk_sdd;
		// Both sides are compared as yymmdd without the 2000, which keeps the same order; e.g.
		// start 25/4/1 gives 250401 and end 25/3/31 gives 250331, so 250401 > 250331 and the error
		// is shown.
		wk_eymd = wk_eyy * 10000 + wk_emm * 100 + wk_edd;
		
		if(wk_symd > wk_eymd) {
			// Shows the range error through setRtnCode; chkItem then puts focus on the start year.
			itemCheck = new ItemCheck(1,"開始日付は終了日付より大きい。");
			setRtnCode(itemCheck);
			return 1;       			
		}
		return 0;
	}
	/*******************************************/
	/* すべてのアイテムの入力エラーチェック    */
	/*******************************************/
	/**
	 * すべてのアイテムの入力エラーチェックを行います
	 * 
	 * @return 0:正常/1:異常
	 */
	private int chkItem() {
		// Setting "enter" stops focus-lost handlers fired by the focus moves below from re-running
		// a field check and replacing the message. Checks go in this order: start parts, the start
		// date, end parts, the end date, then the range. The first failure moves focus and returns
		// 1.
		itemName = "enter";
		
		// 開始年
		if(chkStryy() != 0) {
			stryy.requestFocusInWindow();
			return 1;
		}
		// 開始月
		if(chkStrmm() != 0) {
			strmm.requestFocusInWindow();
			return 1;
		}
		// 開始日
		if(chkStrdd() != 0) {
			strdd.requestFocusInWindow();
			return 1;
		}
		
		// 開始日付
		if(chkStrymd() != 0) {
			// An invalid combined start date puts focus on the year field, since no single part is
			// known to be wrong.
			stryy.requestFocusInWindow();
			return 1;
		}
		
		// 終了年
		if(chkEndyy() != 0) {
			endyy.requestFocusInWindow();
			return 1;
		}
		// 終了月
		if(chkEndmm() != 0) {
			endmm.requestFocusInWindow();
			return 1;
		}
		// 終了日
		if(chkEnddd() != 0) {
			enddd.requestFocusInWindow();
			return 1;
		}
		
		// 終了日付
		if(chkEndymd() != 0) {
			endyy.requestFocusInWindow();
			return 1;
		}
		
		// 年月日チェック
		if(chkymd() != 0) {
			stryy.requestFocusInWindow();
			return 1;
		}
		
		return 0;
	}
	/*******************************************/
	/*******************************************/
	/* メイン処理
	/*******************************************/
	/*******************************************/
	class startPrint extends Thread {
		/******************************/
	    /* 発注残リストの出力         */
	    /******************************/
		public void run() {
			
			// The fields are parsed again here; empty or non-numeric text becomes 0. The end parts
			// default to 0 here, unlike chkymd's 99/12/31 defaults, so a blank end date means no
			// upper bound in the query.
			int wk_syy = 0;                         // 開始年月日
			try {
				wk_syy = Integer.parseInt(stryy.getText());
			} catch(NumberFormatException e) {
			}
			int wk_smm = 0;
			try {
				wk_smm = Integer.parseInt(strmm.getText());
			} catch(NumberFormatException e) {
			}
			
			int wk_sdd = 0;
			try {
				wk_sdd = Integer.parseInt(strdd.getText());
			} catch(NumberFormatException e) {
			}
			
			int wk_eyy = 0;                         // 終了年月日
			try {
				wk_eyy = Integer.parseInt(endyy.getText());
			} catch(NumberFormatException e) {
			}
			int wk_emm = 0;
			try {
				wk_emm = Integer.parseInt(endmm.getText());
			} catch(NumberFormatException e) {
			}
			
			int wk_edd = 0;
			try {
				wk_edd = Integer.parseInt(enddd.getText());
			} catch(NumberFormatException e) {
			}
			
		    // メイン処理
			if(fileExists(wk_syy,wk_smm,wk_sdd,wk_eyy,wk_emm,wk_edd)) {
				// The query only decides whether printing happens; dataPrint receives the six raw
				// numbers and not the query result.
				gyom2342PDFBox.dataPrint(wk_syy,wk_smm,wk_sdd,wk_eyy,wk_emm,wk_edd);
			} else {
				// Also shown when fileExists returns false after a database error.
				JOptionPane.showMessageDialog(null, "対照データは存在しません。", "確認", JOptionPane.ERROR_MESSAGE);
			}
			// The dialog is closed from this worker thread after either outcome.
			dialog.setVisible(false);
			dispose();
		}

		/*************************************************/
		/*      データの存在チェック                     */
		/*************************************************/
		private	boolean fileExists(int pintsyy,int pintsmm,int pintsdd,
                                   int pinteyy,int pintemm,int pintedd)
		{
		    // 指定日付から西暦年月日を編集
       	  	int sv_symd = (2000+pintsyy)*10000+pintsmm*100+pintsdd;
       	  	// Adding 2000 turns the entered year into a full year, e.g. 25/3/7 becomes 20250307;
       	  	// all-zero parts give 20000000, which the checks below treat as no bound.
       	  	int sv_eymd = (2000+pinteyy)*10000+pintemm*100+pintedd;
       	  	
		    // SQL文の編集
			try{
			    // Jhzanhオブジェクト生成
         	 	dbJhzanh = new DbJhzanh();
         	 	// The shared result and query buffer are reset so that a failed run never keeps
         	 	// the values from a previous one.
         	 	dtJhzanh = null;
         	 	sqlQuery = "";
         	 	// The query is built by string concatenation with fixed conditions; only the two
         	 	// int bounds vary, appended as digits.
         	 	sqlQuery += " SELECT";
         	 	sqlQuery += " *";
         	 	sqlQuery += " FROM" ;
         	 	sqlQuery += " jhzan_v ";
         	 	sqlQuery += " WHERE ";
         	 	sqlQuery += "     jh_trisyu = 'H'";
         	 	sqlQuery += " AND jb_suryo > jb_genka";
				
				//開始期間
					
				if(sv_symd != 20000000) {
					// Both bounds are inclusive limits on jh_syuymd and are added only when the
					// entered date is not all zero.
					sqlQuery += " AND jh_syuymd >= " +sv_symd;
				}
					
	            //終了日付
					
				if(sv_eymd != 20000000) {
					sqlQuery += " AND jh_syuymd <= " +sv_eymd;
				}
		             	 	
         	 	sqlQuery += " AND jh_denno = ''";
		 	
         	 	// True is returned whenever readSequential gives a non-null result; no row is read
         	 	// here to count matches.
         	 	dtJhzanh = dbJhzanh.readSequential(sqlQuery,prgname);
         	        
		        if(dtJhzanh != null) {
		        	return true;
		        }	
			} catch(SQLException e) {
				String msg = "データベース異常";
				logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
				e.printStackTrace();
				return false;
			} finally {
	        	// Runs on every path, including after return true and after the catch.
	        	dbJhzanh.closeDB(prgname);
			}
			return false;
		}
	}
}
