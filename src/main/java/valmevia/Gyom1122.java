/*
 * Shows a modal dialog that advances the billing closing date kept in the control record keyed
 * SIMEU. On opening, the current closing date and code are read from that record into read-only
 * fields. A proposed next date and code are then worked out from the six cycle codes and put into
 * editable fields. Each editable field is checked when it loses focus, and Enter or the start
 * button runs every check in order. When all pass, a worker thread flags matching ruisk_b rows and
 * rewrites the record's closing dates in one transaction, then closes the dialog; the wk_ fields
 * carry values from the load through to the checks.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoUpdate;
import database.DbCntrol;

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

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * 請求〆日更新プログラム
 *
 */
public class Gyom1122 extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Passed as the caller name to every database, logging and commit call in this class.
	 */
	private String prgname = "Gyom1122";								// プログラム名

	private Container c = null;
	/**
	 * Holds the name of the field that last gained focus, or a marker set by checkItem or the
	 * start button. A focusLost handler runs its own field check only while this still names its
	 * field.
	 */
	private String itemName = null;										// フォーカス制御用
	/**
	 * Built up in turn by the update thread's two methods; each one resets it to empty before
	 * appending.
	 */
	private String sqlQuery = null;										// ＳＱＬストリング

	private JButton prc_btn = null;
	private JButton rtn_btn = null;

	private JTextField zyy= null;										// 前年
	private JTextField zmm= null;										// 前月
	private JTextField zdd= null;										// 前日
	private JTextField zsime= null;										// 前〆日

	private JTextField nyy= null;										// 次年
	private JTextField nmm= null;										// 次月
	private JTextField ndd= null;										// 次日
	private JTextField nsime= null;										// 次〆日

	private JLabel lbl1= null;											// '請求締日更新を行います'
	private JLabel lbl2= null;											// '今回締日'
	private JLabel lbl3= null;											// '年'
	private JLabel lbl4= null;											// '月'
	private JLabel lbl5= null;											// '日'
	private JLabel lbl6= null;											// '締日ｺｰﾄﾞ'

	private JLabel lbla= null;											// '次回締日'
	private JLabel lblb= null;											// '年'
	private JLabel lblc= null;											// '月'
	private JLabel lbld= null;											// '日'
	private JLabel lble= null;											// '締日ｺｰﾄﾞ'
	private JLabel msg = null;


	/**
	 * Year, month and day of the current closing date as loaded by readCntrol, with the year as
	 * two digits; chkymd later overwrites them with the entered next date.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	/**
	 * Eight-digit form of the entered next date, built in chkymd by adding 2000 to the two-digit
	 * year.
	 */
	private int wk_ymd;
	/**
	 * Current closing-day code from ct_tsimecd; chknsime replaces it with the entered next code
	 * once that code passes its day check.
	 */
	private int wk_sime;
	/**
	 * The six closing-day codes from ct_suji1 to ct_suji6, in cycle order; setNextymd treats a
	 * zero slot as the end of the cycle for a month.
	 */
	private int wk_sime1;
	private int wk_sime2;
	private int wk_sime3;
	private int wk_sime4;
	private int wk_sime5;
	private int wk_sime6;
	/**
	 * Current closing date as stored, e.g. 20240131, which chkymd compares against the entered
	 * next date.
	 */
	private int wk_tsimeymd;

	/**
	 * readCntrol and the update thread each create a fresh instance here and close it in their
	 * finally blocks.
	 */
	private DbCntrol dbCntrol;											// 接続制御
	private DaoUpdate daoUpdate;										// 更新用接続

	/**
	 * Row read for the SIMEU record; readCntrol takes every column it needs before the connection
	 * is closed.
	 */
	private ResultSet dtCntrol;
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * Builds the dialog in a fixed order: look and feel, size and centring, content pane, then
	 * setItem, which also loads the data, and only then shows it.
	 */
	public Gyom1122(JDialog f, String title, boolean modal) {
		super(f, title, modal);

		SetLook setlook = new SetLook();
		// ＬＯＯＫ＆ＦＥＥＬ、ＩＭＳ設定
		setlook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// ウィンドウのサイズを指定、及び配置設定
		size = new GetWindowSize();
		// calcSize returns the width and height for the current OS from a base of 300 by 275; they
		// are used as elements 0 and 1.
		int[] dimension = size.calcSize(GyomCommon.os_name,300,275);
		this.setSize(dimension[0],dimension[1]);

	    this.setLocationRelativeTo(null);

		c = this.getContentPane();
		c.setBackground(new Color(240,255,255));
		// With no layout manager, only the setBounds values in the getters and setItem place the
		// components.
		c.setLayout(null);

		// Set before any listener can fire, so the itemName.equals calls in the focusLost handlers
		// never run on null.
		itemName = "";
		setItem();
		// When modal is true the dialog is modal, so this call blocks until the dialog is
		// disposed.
		this.setVisible(true);
	}


	/**-------------------------------------------------------------------------

	 *
	 * @return 前年　JTextField
	 */
	private JTextField getZyy() {

		// Created once and reused; the four current-value getters build grey display fields that
		// cannot take focus, so they never fire focus handlers or checks.
		if (zyy == null) {
			zyy = new JTextField();
			zyy.setBounds(100, 55, 29, 24);
			zyy.setHorizontalAlignment(SwingConstants.CENTER);
			zyy.setBackground(new Color(240,240,240));
			zyy.setFocusable(false);
		}
		return zyy;
	}

	/**-------------------------------------------------------------------------

	 *
	 * @return 前月　JTextField
	 */
	private JTextField getZmm() {

		if (zmm == null) {
			zmm = new JTextField();
			zmm.setBounds(150, 55, 29, 24);
			zmm.setHorizontalAlignment(SwingConstants.CENTER);
			zmm.setBackground(new Color(240,240,240));
			zmm.setFocusable(false);
		}
		return zmm;
	}

	/**-------------------------------------------------------------------------

	 *
	 * @return 前日　JTextField
	 */
	private JTextField getZdd() {

		if (zdd == null) {
			zdd = new JTextField();
			zdd.setBounds(200, 55, 29, 24);
			zdd.setHorizontalAlignment(SwingConstants.CENTER);
			zdd.setBackground(new Color(240,240,240));
			zdd.setFocusable(false);
		}
		return zdd;
	}

	/**-------------------------------------------------------------------------

	 *
	 * @return 前〆日　JTextField
	 */
	private JTextField getZsime() {

		if (zsime == null) {
			zsime = new JTextField();
			zsime.setBounds(100, 80, 29, 24);
			zsime.setHorizontalAlignment(SwingConstants.CENTER);
			zsime.setBackground(new Color(240,240,240));
			zsime.setFocusable(false);
		}
		return zsime;
	}

	/**-------------------------------------------------------------------------

	 *
	 * @return 次年　JTextField
	 */
	private JTextField getNyy() {

		if (nyy == null) {
			nyy = new JTextField();
			nyy.setBounds(100, 125, 29, 24);
			// Input methods are switched off so keys go straight into the field as plain
			// characters.
			nyy.enableInputMethods(false);
			nyy.setHorizontalAlignment(SwingConstants.CENTER);

			// Enter runs the full checkItem, not only this field's check.
			nyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});

			// Focus turns the field yellow and selects its text. On leaving, the field's own check
			// runs only if itemName still names this field. When checkItem moves focus after
			// setting its own marker, the check is skipped, so the failing check's message stays
			// shown. The other next-date fields follow the same pattern.
			nyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nyy";
					nyy.setBackground(new Color(255,255,0));
					nyy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					nyy.setBackground(new Color(255,255,255));
					if (itemName.equals("nyy")) {
						chknyy();
					}
				}
			});
		}
		return nyy;
	}

	/**-------------------------------------------------------------------------

	 *
	 * @return 次月　JTextField
	 */
	private JTextField getNmm() {

		if (nmm == null) {
			nmm = new JTextField();
			nmm.setBounds(150, 125, 29, 24);
			nmm.enableInputMethods(false);
			nmm.setHorizontalAlignment(SwingConstants.CENTER);

			nmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});

			nmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nmm";
					nmm.setBackground(new Color(255,255,0));
					nmm.selectAll();
				}
				public void focusLost(FocusEvent e) {
					nmm.setBackground(new Color(255,255,255));
					if (itemName.equals("nmm")) {
						chknmm();
					}
				}
			});
		}
		return nmm;
	}

	/**-------------------------------------------------------------------------

	 *
	 * @return 次日　JTextField
	 */
	private JTextField getNdd() {

		if (ndd == null) {
			ndd = new JTextField();
			ndd.setBounds(200, 125, 29, 24);
			ndd.enableInputMethods(false);
			ndd.setHorizontalAlignment(SwingConstants.CENTER);

			ndd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});

			ndd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "ndd";
					ndd.setBackground(new Color(255,255,0));
					ndd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					ndd.setBackground(new Color(255,255,255));
					if (itemName.equals("ndd")) {
						chkndd();
					}
				}
			});
		}
		return ndd;
	}

	/**-------------------------------------------------------------------------

	 *
	 * @return 次〆日　JTextField
	 */
	private JTextField getNsime() {

		if (nsime == null) {
			nsime = new JTextField();
			nsime.setBounds(100, 150, 29, 24);
			nsime.enableInputMethods(false);
			nsime.setHorizontalAlignment(SwingConstants.CENTER);

			nsime.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});

			nsime.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nsime";
					nsime.setBackground(new Color(255,255,0));
					nsime.selectAll();
				}
				public void focusLost(FocusEvent e) {
					nsime.setBackground(new Color(255,255,255));
					if (itemName.equals("nsime")) {
						chknsime();
					}
				}
			});
		}
		return nsime;
	}


	/**-------------------------------------------------------------------------

	 *
	 * @return 実行ボタン
	 */
	private JButton getPrcbtn() {

		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 195, 100, 30);
			prc_btn.setText("開　始");
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					itemName = "btnprc";
					// Every check runs first. On success the next-date fields become read-only and
					// both buttons are disabled, so nothing can be edited, and the return button
					// cannot close the dialog while the thread runs. The thread closes the dialog
					// itself.
					if (checkItem()==0) {

						// 処理実行中の画面ロック
						lockAll();
						// 実行ボタンの制御
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);

						//-----------------------------------------------
						// 取引累積データ及び条件マスタ更新
						//-----------------------------------------------
						new updateData().start();
					}
				}
			});
		}
		return prc_btn;
	}


	/**-------------------------------------------------------------------------

	 *
	 * @return 終了ボタン
	 */
	private JButton getRtnbtn() {

		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 195, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hiding and disposing ends the modal wait in the constructor's setVisible
					// call.
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}



	/**-------------------------------------------------------------------------

	 * パーツのセット
	 */
	private void setItem() {

		lbl1= new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setText("請求締日更新を行います");

		lbl2= new JLabel();
		lbl2.setBounds(10, 55, 85, 24);
		lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl2.setText("今回締日");

		lbl3= new JLabel();
		lbl3.setBounds(130, 55, 20, 24);
		lbl3.setHorizontalAlignment(SwingConstants.CENTER);
		lbl3.setText("年");

		lbl4= new JLabel();
		lbl4.setBounds(180, 55, 20, 24);
		lbl4.setHorizontalAlignment(SwingConstants.CENTER);
		lbl4.setText("月");

		lbl5= new JLabel();
		lbl5.setBounds(235, 55, 50, 24);
		lbl5.setHorizontalAlignment(SwingConstants.LEFT);
		lbl5.setText("日");

		lbl6= new JLabel();
		lbl6.setBounds(10, 80, 85, 24);
		lbl6.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl6.setText("締日ｺｰﾄﾞ");

		lbla= new JLabel();
		lbla.setBounds(10, 125, 85, 24);
		lbla.setHorizontalAlignment(SwingConstants.RIGHT);
		lbla.setText("次回締日");

		lblb= new JLabel();
		lblb.setBounds(130, 125, 20, 24);
		lblb.setHorizontalAlignment(SwingConstants.CENTER);
		lblb.setText("年");

		lblc= new JLabel();
		lblc.setBounds(180, 125, 20, 24);
		lblc.setHorizontalAlignment(SwingConstants.CENTER);
		lblc.setText("月");

		lbld= new JLabel();
		lbld.setBounds(235, 125, 20, 24);
		lbld.setHorizontalAlignment(SwingConstants.LEFT);
		lbld.setText("日");

		lble= new JLabel();
		lble.setBounds(10, 150, 85, 24);
		lble.setHorizontalAlignment(SwingConstants.RIGHT);
		lble.setText("締日ｺｰﾄﾞ");

		msg = new JLabel();
		msg.setBounds(20, 175, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(SwingConstants.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");

		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(lbl6);
		c.add(msg);
		c.add(lbla);
		c.add(lblb);
		c.add(lblc);
		c.add(lbld);
		c.add(lble);

		// The fields are created and added before readCntrol, which writes into the current-date
		// fields and would otherwise find them null.
		c.add(getZyy(), null);
		c.add(getZmm(), null);
		c.add(getZdd(), null);
		c.add(getZsime(), null);
		c.add(getNyy(), null);
		c.add(getNmm(), null);
		c.add(getNdd(), null);
		c.add(getNsime(), null);
		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);


		// If the SIMEU record is missing or unreadable, a notice is shown, the next-date fields
		// stay empty and the dialog still opens.
		if (!readCntrol()) {
			String msg = "条件マスタに売上締日関連の情報がありません";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// Runs only after a successful load, since it reads the current fields and the cycle
		// codes.
		setNextymd();
	}


	/**-------------------------------------------------------------------------

	 * 条件マスタから〆日情報を読み込む
	 * @return 読み込めた場合は true
	 */
	private boolean readCntrol() {

		// Returns false when readRandom_kbn gives null or a SQLException is caught and logged. The
		// finally closes the connection on every path, including the early null return.
		boolean blnReturn = false;

		try {
			dbCntrol = new DbCntrol();

			dtCntrol = null;
			dtCntrol = dbCntrol.readRandom_kbn("SIMEU", prgname);

			if (dtCntrol == null) {
				return blnReturn;
			}

			// The stored date is split by arithmetic. For 20240131, % 1000000 gives 240131 and /
			// 10000 gives year 24; % 10000 gives 131 and / 100 gives month 1; % 100 gives day 31.
			wk_yy = (dtCntrol.getInt("ct_tsimeymd") % 1000000) / 10000;
			wk_mm = (dtCntrol.getInt("ct_tsimeymd") % 10000) / 100;
			wk_dd = (dtCntrol.getInt("ct_tsimeymd") % 100);
			wk_sime = dtCntrol.getInt("ct_tsimecd");

			zyy.setText(Integer.toString(wk_yy));
			zmm.setText(Integer.toString(wk_mm));
			zdd.setText(Integer.toString(wk_dd));
			zsime.setText(Integer.toString(wk_sime));

			wk_tsimeymd = dtCntrol.getInt("ct_tsimeymd");

			wk_sime1 = dtCntrol.getInt("ct_suji1");
			wk_sime2 = dtCntrol.getInt("ct_suji2");
			wk_sime3 = dtCntrol.getInt("ct_suji3");
			wk_sime4 = dtCntrol.getInt("ct_suji4");
			wk_sime5 = dtCntrol.getInt("ct_suji5");
			wk_sime6 = dtCntrol.getInt("ct_suji6");

			blnReturn = true;
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		} finally {
			dbCntrol.closeDB(prgname);
		}
		return blnReturn;
	}

	/**-------------------------------------------------------------------------

	 * 処理中：画面ロック
	 */
	private void lockAll() {

		nyy.setEditable(false);
		nmm.setEditable(false);
		ndd.setEditable(false);
		nsime.setEditable(false);
	}

	/**-------------------------------------------------------------------------

	 * 次回〆日セット
	 */
	private void setNextymd() {

		// wk_tuki is the month step: 0 when the next code falls in the same month, 1 when the
		// cycle wraps to slot 1. These locals shadow the fields of the same name, which stay
		// unchanged.
		int wk_tuki = 0;

		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;

		// The first slot equal to the current code decides. The next slot becomes the next code if
		// it is nonzero; a zero slot, or slot 6, wraps to slot 1 with a month step. E.g. slots 10,
		// 20, 31, 0: code 20 gives 31 in the same month, and code 31 gives 10 in the following
		// month.
		if (wk_sime == wk_sime1) {
			if (wk_sime2 != 0) {
				nsime.setText(Integer.toString(wk_sime2));
				wk_tuki = 0;
			} else {
				nsime.setText(Integer.toString(wk_sime1));
				wk_tuki = 1;
			}
		} else if (wk_sime == wk_sime2) {
			if (wk_sime3 != 0) {
				nsime.setText(Integer.toString(wk_sime3));
				wk_tuki = 0;
			} else {
				nsime.setText(Integer.toString(wk_sime1));
				wk_tuki = 1;
			}
		} else if (wk_sime == wk_sime3) {
			if (wk_sime4 != 0) {
				nsime.setText(Integer.toString(wk_sime4));
				wk_tuki = 0;
			} else {
				nsime.setText(Integer.toString(wk_sime1));
				wk_tuki = 1;
			}
		} else if (wk_sime == wk_sime4) {
			if (wk_sime5 != 0) {
				nsime.setText(Integer.toString(wk_sime5));
				wk_tuki = 0;
			} else {
				nsime.setText(Integer.toString(wk_sime1));
				wk_tuki = 1;
			}
		} else if (wk_sime == wk_sime5) {
			if (wk_sime6 != 0) {
				nsime.setText(Integer.toString(wk_sime6));
				wk_tuki = 0;
			} else {
				nsime.setText(Integer.toString(wk_sime1));
				wk_tuki = 1;
			}
		} else if (wk_sime == wk_sime6) {
			nsime.setText(Integer.toString(wk_sime1));
			wk_tuki = 1;
		}

		wk_yy = Integer.parseInt(zyy.getText());
		wk_mm = Integer.parseInt(zmm.getText());
		wk_dd = Integer.parseInt(zdd.getText());

		// A step past December rolls to January of the next year, e.g. 24/12 with a step of 1
		// becomes 25/1.
		wk_mm += wk_tuki;
		if (wk_mm > 12) {
			wk_mm = 1;
			wk_yy++;
		}

		// Code 31 means the month's last day: 31, 30, or 28 or 29 for February. Any other code is
		// used as the day itself.
		if (Integer.parseInt(nsime.getText()) == 31) {

			if (wk_mm == 1 || wk_mm == 3 || wk_mm == 5 || wk_mm == 7 ||
				wk_mm == 8 || wk_mm == 10 || wk_mm ==12) {			// [1,3,5,7,8,10,12]
				wk_dd = 31;
			}
			if (wk_mm == 4 || wk_mm == 6 || wk_mm == 9 || wk_mm == 11) {	// [ 4,6,9,11]
				wk_dd = 30;
			}
			if (wk_mm == 2){
				// The leap-year rule is applied to the two-digit year held here, e.g. 24 gives 29
				// days and 25 gives 28.
				if (wk_yy % 4 == 0 && !(wk_yy % 100 == 0) || wk_yy % 400 == 0) {	// ２月
					wk_dd = 29;
				} else {
					wk_dd = 28;
				}
			}

		} else {
			wk_dd = Integer.parseInt(nsime.getText());
		}

		nyy.setText(Integer.toString(wk_yy));
		nmm.setText(Integer.toString(wk_mm));
		ndd.setText(Integer.toString(wk_dd));
	}


	/**-------------------------------------------------------------------------

	 * チェック結果をメッセージに表示する
	 * @param lnkobj
	 * @return エラーの場合は 1
	 */
	private int setRtnCode(ItemCheck lnkobj) {

		// Any nonzero code from the check object maps to 1 and shows that object's message; a zero
		// code clears the message label.
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {
			msg.setText("");
			rtncode = 0;
		} else {
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}

		return rtncode;
	}

	/**-------------------------------------------------------------------------

	 * 次年チェック
	 * @return エラーの場合は 1
	 */
	private int chknyy() {

		// An empty field fails with a required-entry message; otherwise checkYear decides. On
		// success itemCheck is replaced by a zero-code instance and the message is cleared. The
		// month and day checks follow the same pattern.
		if (nyy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(nyy.getText(),"年"))!=0) {
				return 1;
			}
			itemCheck = new ItemCheck(0,"");				// ReturnCodeをクリアする
			setRtnCode(itemCheck);
			return 0;
		}  else {
			itemCheck = new ItemCheck(1,"年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**-------------------------------------------------------------------------

	 * 次月チェック
	 * @return エラーの場合は 1
	 */
	private int chknmm() {

		if (nmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(nmm.getText(),"月"))!=0) {
				return 1;
			}
			itemCheck = new ItemCheck(0,"");				// ReturnCodeをクリアする
			setRtnCode(itemCheck);
			return 0;
		}  else {
			itemCheck = new ItemCheck(1,"月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}


	/**-------------------------------------------------------------------------

	 * 次日チェック
	 * @return エラーの場合は 1
	 */
	private int chkndd() {

		if (ndd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(ndd.getText(),"日"))!=0) {
				return 1;
			}
			itemCheck = new ItemCheck(0,"");				// ReturnCodeをクリアする
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1,"日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**-------------------------------------------------------------------------

	 * @return エラーの場合は 1 を返す
	 */
	private int chkymd() {

		/** 数値に変換できない項目は 0 として扱い、checkYmd() でエラーとする
		 */
		wk_yy = 0;
		try {
			wk_yy = Integer.parseInt(nyy.getText());
		} catch (NumberFormatException e) {}

		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(nmm.getText());
		} catch (NumberFormatException e) {}

		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(ndd.getText());
		} catch (NumberFormatException e) {}

		// E.g. 25, 1, 10 gives (25 + 2000) * 10000 + 100 + 10 = 20250110, the same form as
		// wk_tsimeymd, so the two compare as plain integers.
		wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;

		String strymd = Integer.toString(wk_ymd);

		if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日"))!=0) {

			return 1;
		}


		/**
		 * 日付関係のエラーがない場合は、
		 * 次回〆日まで何ヶ月開いているか比較する（現在は１ヶ月のみ可）
		 */
		// 今回〆日が次回〆日以後の日付なら次回更新は行わせない
		if (wk_ymd <= wk_tsimeymd) {
			itemCheck = new ItemCheck(1,"今回締日以前を指定しています。");
			setRtnCode(itemCheck);
			return 1;
		}

		// Year and month pairs are compared as yymm, e.g. 24 and 12 give 2412.
		int wk_tyy = Integer.parseInt(zyy.getText());		// 今回年
		int wk_tmm = Integer.parseInt(zmm.getText());		// 今回月
		int wk_nyy = Integer.parseInt(nyy.getText());		// 次回年
		int wk_nmm = Integer.parseInt(nmm.getText());		// 次回月
		int wk_tym = 0;										// 今回請求月
		int wk_nym = 0;										// 次回請求月

		// 次回〆日コードと前回〆日コードを比較
		if (Integer.parseInt(zsime.getText()) < Integer.parseInt(nsime.getText())) {

			// Reached when the next code is greater than the current one: both dates must fall in
			// the same year and month.
			wk_tym = wk_tyy * 100 + wk_tmm;
			wk_nym = wk_nyy * 100 + wk_nmm;
			if (wk_tym != wk_nym) {
				itemCheck = new ItemCheck(1,"次回の請求締日までの期間が異常です。");
				setRtnCode(itemCheck);
				return 1;
			}

		} else {			// 〆日コードが最大値を超えた場合

			// The cycle has wrapped, so the next date must fall in the following month. E.g.
			// current 24/12 code 31 with next code 10: the month becomes 13, rolls to 25/1, and
			// the next date must be in 2501.
			if (++wk_tmm == 13) {

				wk_tyy++;
				wk_tmm = 1;
			}
			wk_tym = wk_tyy * 100 + wk_tmm;
			wk_nym = wk_nyy * 100 + wk_nmm;
			if (wk_tym != wk_nym) {
				itemCheck = new ItemCheck(1,"次回の請求締日までの期間が異常です。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		itemCheck = new ItemCheck(0,"");				// ReturnCodeをクリアする
		setRtnCode(itemCheck);

		return 0;
	}

	/**-------------------------------------------------------------------------

	 *
	 * @return エラーの場合は 1 を返す
	 */
	private int chknsime() {

		// checkDay validates the code as a day number; the code must then equal one of the six
		// cycle slots.
		if (nsime.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(nsime.getText(),"締日"))!=0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1,"締日は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}

		// Overwrites the current code loaded by readCntrol; setNextymd has already used the loaded
		// value at startup. The mismatch message below goes straight to the label rather than
		// through setRtnCode.
		wk_sime = Integer.parseInt(nsime.getText());
		if (wk_sime != wk_sime1 &&
			wk_sime != wk_sime2 &&
			wk_sime != wk_sime3 &&
			wk_sime != wk_sime4 &&
			wk_sime != wk_sime5 &&
			wk_sime != wk_sime6  ) {

			String str = "締日の入力にエラーがあります。";
			msg.setText(str);
			return 1;
		}

		itemCheck = new ItemCheck(0,"");				// ReturnCodeをクリアする
		setRtnCode(itemCheck);
		return 0;
	}

	/**-------------------------------------------------------------------------

	 * 入力項目の一括チェック
	 * @return エラーの場合は 1
	 */
	private int checkItem() {

		// Fields are checked in screen order, the code last, then the date as a whole, which uses
		// the code. The first failure keeps its message and takes focus. A bad combined date sends
		// focus back to the year.
		itemName = "enter";
		// The "enter" marker set above keeps the focusLost handlers from re-running a single check
		// while the focus requests below move focus.
		if (chknyy()!=0) {
			nyy.requestFocusInWindow();
			return 1;
		}
		if (chknmm()!=0) {
			nmm.requestFocusInWindow();
			return 1;
		}
		if (chkndd()!=0) {
			ndd.requestFocusInWindow();
			return 1;
		}

		if (chknsime()!=0) {
			nsime.requestFocusInWindow();
			return 1;
		}
		if (chkymd()!=0) {
			nyy.requestFocusInWindow();
			return 1;
		}

		return 0;
	}


	/**
	 * 取引累積データ及び条件マスタ更新スレッド
	 */
	class updateData extends Thread{

		/**
		 * Runs both updates off the event thread with auto-commit off, so they are committed
		 * together. A SQLException rolls back, is logged and shown as an error. Either way both
		 * connections are closed in the finally.
		 */
		public void run() {

			try {

				dbCntrol = new DbCntrol();
				daoUpdate = new DaoUpdate();

				// コミット処理を停止
				CnPostgres.dataAutoCommit(false);

				// 取引累積を更新
				updateRuiskb();

				// 条件マスタのﾊﾟﾗﾒｰﾀ変更
				updateCntrol();

				// 処理結果をコミット
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);

			} catch (SQLException e) {

				CnPostgres.dataRollback(prgname);
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg, e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
			} finally {
				dbCntrol.closeDB(prgname);
				daoUpdate.closeDB(prgname);
			}

			// The dialog closes whether or not the update succeeded.
			setVisible(false);
			dispose();
		}

		/**
		 * Sets rb_saflg to 1 on ruisk_b rows whose rb_trisyu is U or N, whose rb_symd equals the
		 * current closing date and whose rb_sbflg is 1. The date is rebuilt from the current
		 * fields, e.g. 24, 1, 31 gives 20240131.
		 */
		private void updateRuiskb() throws SQLException {

			int wk_yy = 0;
			int wk_mm = 0;
			int wk_dd = 0;
			int wk_ymd = 0;

			wk_yy = Integer.parseInt(zyy.getText());
			wk_mm = Integer.parseInt(zmm.getText());
			wk_dd = Integer.parseInt(zdd.getText());
			wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

			msg.setText("取引累積データ　更新中　！！");
			sqlQuery = "";
			sqlQuery += "UPDATE ruisk_b ";
			sqlQuery += "SET ";
			sqlQuery += "rb_saflg = 1 ";
			sqlQuery += "WHERE ";
			sqlQuery += "(rb_trisyu = 'U' OR rb_trisyu = 'N') AND ";
			sqlQuery += "rb_symd = " + wk_ymd + " AND ";
			sqlQuery += "rb_sbflg = 1 ";

			daoUpdate.dataUpdate(sqlQuery,prgname);

		}

		/**
		 * On the SIMEU record, moves the current closing date into ct_zsimeymd and makes the
		 * entered next date and code the new current ones. It also zeroes ct_nsimecd, ct_nsimeymd
		 * and ct_suji20.
		 */
		private void updateCntrol() throws SQLException {


			int wk_yy = 0;
			int wk_mm = 0;
			int wk_dd = 0;
			int wk_tymd = 0;
			int wk_nymd = 0;
			int wk_sime = 0;

			wk_yy = Integer.parseInt(zyy.getText());
			wk_mm = Integer.parseInt(zmm.getText());
			wk_dd = Integer.parseInt(zdd.getText());
			wk_tymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

			wk_yy = Integer.parseInt(nyy.getText());
			wk_mm = Integer.parseInt(nmm.getText());
			wk_dd = Integer.parseInt(ndd.getText());
			wk_nymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
			wk_sime = Integer.parseInt(nsime.getText());

			msg.setText("条件マスタ　更新中　！！");

			sqlQuery = "";
			sqlQuery += "UPDATE cntrol_m ";
			sqlQuery += "SET ";
			sqlQuery += "ct_zsimeymd = " + wk_tymd + ",";
			sqlQuery += "ct_tsimecd  = " + wk_sime + ",";
			sqlQuery += "ct_tsimeymd = " + wk_nymd + ",";
			sqlQuery += "ct_nsimecd  = 0,";
			sqlQuery += "ct_nsimeymd = 0,";
			sqlQuery += "ct_suji20 = 0 ";
			sqlQuery += "WHERE ";
			sqlQuery += "ct_kbn = 'SIMEU'";

			daoUpdate.dataUpdate(sqlQuery,prgname);
		}
	}

}
