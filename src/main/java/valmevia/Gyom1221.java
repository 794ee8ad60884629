/*
 * Lets the user enter an accounts-receivable closing date and then, for each customer, totals the
 * customer's cumulative journal lines up to that date into a customer balance row and stamps each
 * line with the date. On construction, readCntrol loads the last closing date, sixteen period
 * closing dates and the fiscal month-day from the control master and prefills the year, month and
 * day fields. checkItem runs chkyy, chkmm and chkdd, then chkymd, which also works out the period
 * flag and the period start and end. The updateData thread reuses those values and does every
 * update with auto-commit off. It commits once after updating the control master, rolls back on a
 * SQL error and then closes the dialog, and it shares the wk_ fields and sqlQuery with the checks
 * and listeners.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbToknam;
import database.DbTokuzn;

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

import subroutine.CalcRtn;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom1221 extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Passed to every DB open, read, update, close and log call so that each entry can be traced
	 * to this screen.
	 */
	private String prgname = "Gyom1221";									//プログラム名

	private Container c = null;

	//*** 画面初期値宣言 ***
	private String itemName = null;
	/**
	 * Holds the SQL most recently built by the worker; the catch block in run passes it to
	 * logWrite, so the logged text is the statement being built or run when the error came.
	 */
	private String sqlQuery = null;

	//*** 画面部品宣言 ***
	private JButton prc_btn = null; //開始
	private JButton rtn_btn = null; //戻る
	private JTextField yy = null; //売掛月次（年）
	private JTextField mm = null; //売掛月次（月）
	private JTextField dd = null; //売掛月次（日）
	private JLabel lbl1 = null; //ラベル
	private JLabel lbl2 = null; //ラベル
	private JLabel lbl3 = null; //ラベル
	private JLabel lbl4 = null; //ラベル
	private JLabel lbl5 = null; //ラベル
	private JLabel msg = null; //メッセージ

	//*** ワーク項目宣言 ***
	private int wk_yy; //作業－年
	private int wk_mm; //作業－月
	private int wk_dd; //作業－日
	private int wk_ymd; //作業－年月日
	private int wk_mmdd; //作業－月日
	/**
	 * Closing date chosen by the user as a yyyymmdd number; chkymd compares it with the sixteen
	 * period dates, and run recomputes it the same way before the update.
	 */
	private int wk_getuji; //処理年月日
	/**
	 * wk_getuji1 to wk_getuji16 are the period closing dates read from ct_suji1 to ct_suji16, in
	 * yyyymmdd form; chkymd matches the input against them in order, and period n starts the day
	 * after period n-1.
	 */
	private int wk_getuji1; //月次１
	private int wk_getuji2; //月次２
	private int wk_getuji3; //月次３
	private int wk_getuji4; //月次４
	private int wk_getuji5; //月次５
	private int wk_getuji6; //月次６
	private int wk_getuji7; //月次７
	private int wk_getuji8; //月次８
	private int wk_getuji9; //月次９
	private int wk_getuji10; //月次１０
	private int wk_getuji11; //月次１１
	private int wk_getuji12; //月次１２
	private int wk_getuji13; //月次１３
	private int wk_getuji14; //月次１４
	private int wk_getuji15; //月次１５
	private int wk_getuji16; //月次１６
	/**
	 * Read from ct_zsimeymd; chkymd rejects any input date equal to or earlier than this.
	 */
	private int wk_zengetu; //前回月次
	/**
	 * Read from ct_kesn and added to year*10000 in chkymd, so it is used as a month-day number.
	 */
	private int wk_kessan; //決算
	/**
	 * Set by chkymd to 0 when the input matches the first period date and to 1 for any later one;
	 * updateTokuzn writes it to tu_ksykbn.
	 */
	private int wk_ksflg = 0; //月次区分（第１月次=0、以降=1）
	private int wk_strgetu = 0; //ﾛｯﾄ開始年月日
	private int wk_endgetu = 0; //ﾛｯﾄ終了年月日
	/**
	 * Running totals for one customer, filled from journal lines and reset by clearTbl before each
	 * customer; slots 0 to 13 are passed to updateTokuzn in order as the sales, return, discount,
	 * loss, tax, profit and eight payment amounts.
	 */
	private int[] wk_kin = new int[25]; //各回合計金額

	//*** DB定義 *****************************************************************
	private DbCntrol dbCntrol; //条件マスタ
	private DbToknam dbToknam; //得意先名マスタ
	private DbTokuzn dbTokuzn; //得意先残高月次マスタ

	private DaoSelect daoSelect; //DB問い合わせ
	private DaoUpdate daoUpdate; //DB更新

	//*** ResultSet宣言 ***
	private ResultSet dtCntrol; //条件マスタ
	private ResultSet dtToknam; //得意先名マスタ
	private ResultSet dtTokuzn; //得意先残高月次マスタ
	/**
	 * Rows of the ruisk_v view for the current customer; the inner loop reads them one at a time
	 * through daoSelect.
	 */
	private ResultSet dtRuisk; //累積差分仕訳

	//*** クラス・インスタンス ***
	private GetItem getItem = new GetItem();
	private CalcRtn calcRtn = new CalcRtn();
	private GetKubun getKubun = new GetKubun();
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	//*** コンストラクタ ****************************************
	public Gyom1221(JDialog f, String title, boolean modal) {
		super(f, title, modal);

		// Look and window size follow GyomCommon.os_name; calcSize turns the 300 by 180 design
		// size into the size used for the dialog.
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);
		size = new GetWindowSize();
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 180);
		setSize(dimension[0], dimension[1]);


		//----- 位置 -----
		setLocationRelativeTo(null);

		//----- 画面初期化 -----
		c = getContentPane();
		c.setBackground( new Color(240,255,255));
		// With a null layout, every component is placed by the setBounds calls in the getters and
		// setItem.
		c.setLayout(null);

		//----- メンバー変数初期化 -----
		itemName = "";

		//----- 画面項目設定 -----
		setItem();

		//----- 画面表示 -----
		setVisible(true);
	}

	//*** 年 ****************************************************
	private JTextField getYy() {

		// Created on first call and then reused, so setItem can call the getter once and the
		// listeners keep pointing at the same field.
		if (yy == null) {
			yy = new JTextField();
			yy.setBounds(100, 55, 29, 24);
			// Input methods are turned off so the field takes plain typed digits.
			yy.enableInputMethods(false);
			yy.setHorizontalAlignment(JTextField.CENTER);
			yy.addKeyListener(new KeyAdapter(){

				@Override
				public void keyPressed(KeyEvent e) {
					// Enter runs the full check of all three fields and the period date, not only
					// the year.
					if(e.getKeyCode()==KeyEvent.VK_ENTER) {
						checkItem(); //項目チェック
					}
				}

			});
			yy.addFocusListener(new FocusAdapter(){

				@Override
				public void focusGained(FocusEvent e) {
					// Records which field has focus; focusLost checks only while this name is
					// still set, so checkItem, which sets itemName to "enter", can move focus
					// without firing the per-field check.
					itemName = "yy";
					yy.setBackground(new Color(255,255,0));
					yy.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					yy.setBackground(new Color(255,255,255));
					// The year is checked on leaving only if the user left this field directly,
					// not when checkItem moved focus.
					if(itemName.equals("yy")) {
					    chkyy(); //項目チェック
					}
				}

			});
		}
		return yy;
	}

	//*** 月 ****************************************************
	private JTextField getMm() {

		// Built like the year field; only its position, its itemName value and its check, chkmm,
		// differ.
		if (mm == null) {
			mm = new JTextField();
			mm.setBounds(150, 55, 29, 24);
			mm.enableInputMethods(false);
			mm.setHorizontalAlignment(JTextField.CENTER);
			mm.addKeyListener(new KeyAdapter(){

				@Override
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode()==KeyEvent.VK_ENTER) {
						checkItem(); //項目チェック
					}
				}

			});
			mm.addFocusListener(new FocusAdapter(){
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "mm";
					mm.setBackground(new Color(255,255,0));
					mm.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					mm.setBackground(new Color(255,255,255));
					// Runs chkmm only when focus left the field by the user's action, as with the
					// year field.
					if(itemName.equals("mm")) {
					    chkmm(); //項目チェック
					}
				}

			});
		}
		return mm;
	}

	//*** 日 ****************************************************
	private JTextField getDd() {

		// Built like the year field; its check on leaving is chkdd.
		if (dd == null) {
			dd = new JTextField();
			dd.setBounds(200, 55, 29, 24);
			dd.enableInputMethods(false);
			dd.setHorizontalAlignment(JTextField.CENTER);
			dd.addKeyListener(new KeyAdapter(){
				@Override
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode()==KeyEvent.VK_ENTER) {
						checkItem(); //項目チェック
					}
				}

			});
			dd.addFocusListener(new FocusAdapter(){

				@Override
				public void focusGained(FocusEvent e) {
					itemName = "dd";
					dd.setBackground(new Color(255,255,0));
					dd.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					dd.setBackground(new Color(255,255,255));
					// Runs chkdd only when focus left the field by the user's action, as with the
					// year field.
					if(itemName.equals("dd")) {
					    chkdd(); //項目チェック
					}
				}

			});
		}
		return dd;
	}

	//*** 開始ボタン ********************************************
	private JButton getPrcbtn() {

		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 100, 100, 30);
			prc_btn.setText("開始");
			// Not focusable, so clicking it does not take focus from a text field and does not
			// trigger that field's focusLost check.
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					// checkItem also sets wk_ksflg, wk_strgetu and wk_endgetu through chkymd; the
					// worker uses them, so the update starts only after a check that passed.
					if(checkItem() == 0) { //項目チェックOKの時
						// Locks the date fields and disables both buttons so that the values the
						// worker reads cannot change and the update cannot be started twice or the
						// dialog closed part way.
						lockAll();
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);
						new updateData().start(); //更新処理を開始
					}
				}

			});
		}
		return prc_btn;
	}

	//*** 戻るボタン *******************************************
	private JButton getRtnbtn() {

		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 100, 100, 30);
			rtn_btn.setText("戻る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					// Closes the dialog without writing anything.
					setVisible(false);
					dispose();
				}

			});
		}
		return rtn_btn;
	}

	//*** 画面項目セット ***
	private void setItem() {

		//----- ラベル1 「売掛準備更新を行います」 -----
		lbl1 = new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setText("売掛準備更新を行います");

		//----- ラベル2 「売掛月次」 -----
		lbl2 = new JLabel();
		lbl2.setBounds(10, 55, 85, 24);
		lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl2.setText("売掛月次");

		//----- ラベル3 「年」 -----
		lbl3 = new JLabel();
		lbl3.setBounds(130, 55, 20, 24);
		lbl3.setHorizontalAlignment(SwingConstants.CENTER);
		lbl3.setText("年");

		//----- ラベル4 「月」 -----
		lbl4 = new JLabel();
		lbl4.setBounds(180, 55, 20, 24);
		lbl4.setHorizontalAlignment(SwingConstants.CENTER);
		lbl4.setText("月");

		//----- ラベル5 「日」 -----
		lbl5 = new JLabel();
		lbl5.setBounds(235, 55, 20, 24);
		lbl5.setHorizontalAlignment(SwingConstants.LEFT);
		lbl5.setText("日");

		//----- エラーメッセージ -----
		msg = new JLabel();
		msg.setBounds(20, 80, 260, 19);
		msg.setFont(new Font( "ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(SwingConstants.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");

		//----- 画面部品追加 -----
		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(msg);
		c.add(getYy(), null);
		c.add(getMm(), null);
		c.add(getDd(), null);
		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);

		//----- 条件マスタ取込(更新月) -----
		if(!readCntrol()) {
			String msg = "条件マスタに売上月次関連の情報がありません";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
	}

	//*** 条件マスタ読込 ***
	private boolean readCntrol() {
		boolean blnReturn = false;


		try {

			//----- DB入り口 -----
			dbCntrol = new DbCntrol();

			//----- 条件マスタ読込(GETUU) -----
			dtCntrol = null;
			// The GETUU row supplies the last closing date, the previous closing date and the
			// sixteen period dates; a null result means that row was not found and the method
			// returns false.
			dtCntrol = dbCntrol.readRandom_kbn("GETUU", prgname);
			if(dtCntrol==null) return blnReturn;

			//----- 直前処理年月日セット -----
			wk_yy = (dtCntrol.getInt("ct_tsimeymd") % 1000000) / 10000;
			wk_mm = (dtCntrol.getInt("ct_tsimeymd") % 10000) / 100;
			wk_dd = dtCntrol.getInt("ct_tsimeymd") % 100;
			yy.setText(Integer.toString(wk_yy));
			mm.setText(Integer.toString(wk_mm));
			dd.setText(Integer.toString(wk_dd));

			//----- 前回月次セット -----
			wk_zengetu = dtCntrol.getInt("ct_zsimeymd"); //前回月次

			//----- 月次の取得 -----
			wk_getuji1 = dtCntrol.getInt("ct_suji1");
			wk_getuji2 = dtCntrol.getInt("ct_suji2");
			wk_getuji3 = dtCntrol.getInt("ct_suji3");
			wk_getuji4 = dtCntrol.getInt("ct_suji4");
			wk_getuji5 = dtCntrol.getInt("ct_suji5");
			wk_getuji6 = dtCntrol.getInt("ct_suji6");
			wk_getuji7 = dtCntrol.getInt("ct_suji7");
			wk_getuji8 = dtCntrol.getInt("ct_suji8");
			wk_getuji9 = dtCntrol.getInt("ct_suji9");
			wk_getuji10 = dtCntrol.getInt("ct_suji10");
			wk_getuji11 = dtCntrol.getInt("ct_suji11");
			wk_getuji12 = dtCntrol.getInt("ct_suji12");
			wk_getuji13 = dtCntrol.getInt("ct_suji13");
			wk_getuji14 = dtCntrol.getInt("ct_suji14");
			wk_getuji15 = dtCntrol.getInt("ct_suji15");
			wk_getuji16 = dtCntrol.getInt("ct_suji16");

			//----- 条件マスタ読込(COP) -----
			dtCntrol = dbCntrol.readRandom_kbn("COP", prgname);
			if(dtCntrol==null) return blnReturn;

			//----- 決算／月を取得 -----
			wk_kessan = dtCntrol.getInt("ct_kesn");

			//----- 正常終了 -----
			blnReturn = true;

		} catch (SQLException e) {
			//----- DB関連エラー -----
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {

			//----- DBクローズ -----
			dbCntrol.closeDB(prgname);
		}
		return blnReturn;
	}

	//*** コントロールの使用可、使用不可を設定 ***
	private void lockAll() {

		//----- 日付 -----
		yy.setFocusable(false);
		mm.setFocusable(false);
		dd.setFocusable(false);
	}

	//*** インスタンスからリターンコードを取得する ***
	private int setRtnCode(ItemCheck lnkobj){
		int rtncode;

		// Any nonzero code from the check object is turned into 1 and its message is shown; 0
		// clears the message label.
		if(lnkobj.getRtncode() == 0){
			//----- エラーメッセージ -----
			msg.setText("");
			rtncode = 0;
		} else {
			//----- エラーメッセージ -----
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	//*** 年の画面項目チェック ***
	private int chkyy() {

		//***************************************
		//       年のチェック
		//***************************************
		if(yy.getText().length() != 0) {
			//----- データ項目チェック -----
			if(setRtnCode(itemCheck.checkYear(yy.getText(), "年")) != 0) return 1;

			//----- エラーメッセージをクリア -----
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);

		} else {
			//----- 未入力の場合 -----
			itemCheck = new ItemCheck(1, "年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	//*** 月の画面項目チェック ***
	private int chkmm() {

		//***************************************
		//       月のチェック
		//***************************************
		if(mm.getText().length() != 0) {
			//----- データ項目チェック -----
			if(setRtnCode(itemCheck.checkMonth(mm.getText(), "月")) != 0) return 1;

			//----- エラーメッセージをクリア -----
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);

		} else {
			//----- 未入力の場合 -----
			itemCheck = new ItemCheck(1, "月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	//*** 日の画面項目チェック ***
	private int chkdd() {

		//***************************************
		//       日のチェック
		//***************************************
		if(dd.getText().length() != 0) {
			//----- データ項目チェック -----
			if(setRtnCode(itemCheck.checkDay(dd.getText(), "日")) != 0) return 1;

			//----- エラーメッセージをクリア -----
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);

		} else {
			//----- 未入力の場合 -----
			itemCheck = new ItemCheck(1, "日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	//*** 月次の画面項目チェック ***
	private int chkymd() {

		//***************************************
		//  年月日を数値に変換
		//***************************************
		//----- テキストを数値に変換-----
		wk_yy = 0;
		try {
			wk_yy = Integer.parseInt(yy.getText());
		} catch (NumberFormatException e) {
		}

		//----- テキストを数値に変換 -----
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(mm.getText());
		} catch (NumberFormatException e) {
		}

		//----- テキストを数値に変換 -----
		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(dd.getText());
		} catch (NumberFormatException e) {
		}

		//----- 年月日に編集 ※チェック後に数値が必要なので先に計算しておく※ -----
		wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;

		//***************************************
		//  売掛月次の日付チェック
		//***************************************
		String strymd = Integer.toString(wk_ymd);
		if(setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) return 1;

		//***************************************
		//  前回月次以前の日付チェック
		//***************************************
		if(wk_ymd <= wk_zengetu) {
			itemCheck = new ItemCheck(1, "今回月次以前を指定しています。");
			setRtnCode(itemCheck);
			return 1;

		} else {
			//----- エラーメッセージをクリア -----
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
		}

		//***************************************
		//  月次締日チェック
		//***************************************
		wk_getuji = wk_ymd;

		// The input must equal one of the sixteen period dates; they are tried in order, so if two
		// are equal the earlier one wins.
		if(wk_getuji1 == wk_getuji) {
			// The input's month-day decides the fiscal year: with wk_kessan 331, an input
			// month-day of 215 is at or before it, so the base is the previous year's 331, while
			// 430 uses this year's 331; the period then starts the day after that base.
			wk_mmdd = wk_getuji % 10000;
			int wk_date = 0;
			if(wk_mmdd <= wk_kessan) {
				wk_date = (2000 + wk_yy - 1) * 10000 + wk_kessan;
			} else {
				wk_date = (2000 + wk_yy) * 10000 + wk_kessan;
			}
			//----- 第１月次：区分＝0、開始日は決算日の翌日 -----
			wk_ksflg = 0;
			wk_strgetu = calcRtn.calcDate("after",wk_date,1);
			wk_endgetu = wk_getuji;
			return 0;

		} else if(wk_getuji2 == wk_getuji) {
			//----- 第２月次以降：区分＝1、開始日は前月次の翌日 -----
			wk_ksflg = 1;
			// From the second period on, the start is the day after the previous period's closing
			// date, and wk_ksflg is 1.
			wk_strgetu = calcRtn.calcDate("after",wk_getuji1,1);
			wk_endgetu = wk_getuji;
			return 0;

		} else if(wk_getuji3 == wk_getuji) {
			//----- 第２月次以降：区分＝1、開始日は前月次の翌日 -----
			wk_ksflg = 1;
			wk_strgetu = calcRtn.calcDate("after",wk_getuji2,1);
			wk_endgetu = wk_getuji;
			return 0;

		} else if(wk_getuji4 == wk_getuji) {
			//----- 第２月次以降：区分＝1、開始日は前月次の翌日 -----
			wk_ksflg = 1;
			wk_strgetu = calcRtn.calcDate("after",wk_getuji3,1);
			wk_endgetu = wk_getuji;
			return 0;

		} else if(wk_getuji5 == wk_getuji) {
			//----- 第２月次以降：区分＝1、開始日は前月次の翌日 -----
			wk_ksflg = 1;
			wk_strgetu = calcRtn.calcDate("after",wk_getuji4,1);
			wk_endgetu = wk_getuji;
			return 0;

		} else if(wk_getuji6 == wk_getuji) {
			//----- 第２月次以降：区分＝1、開始日は前月次の翌日 -----
			wk_ksflg = 1;
			wk_strgetu = calcRtn.calcDate("after",wk_getuji5,1);
			wk_endgetu = wk_getuji;
			return 0;

		} else if(wk_getuji7 == wk_getuji) {
			//----- 第２月次以降：区分＝1、開始日は前月次の翌日 -----
			wk_ksflg = 1;
			wk_strgetu = calcRtn.calcDate("after",wk_getuji6,1);
			wk_endgetu = wk_getuji;
			return 0;

		} else if(wk_getuji8 == wk_getuji) {
			//----- 第２月次以降：区分＝1、開始日は前月次の翌日 -----
			wk_ksflg = 1;
			wk_strgetu = calcRtn.calcDate("after",wk_getuji7,1);
			wk_endgetu = wk_getuji;
			return 0;

		} else if(wk_getuji9 == wk_getuji) {
			//----- 第２月次以降：区分＝1、開始日は前月次の翌日 -----
			wk_ksflg = 1;
			wk_strgetu = calcRtn.calcDate("after",wk_getuji8,1);
			wk_endgetu = wk_getuji;
			return 0;

		} else if(wk_getuji10 == wk_getuji) {
			//----- 第２月次以降：区分＝1、開始日は前月次の翌日 -----
			wk_ksflg = 1;
			wk_strgetu = calcRtn.calcDate("after",wk_getuji9,1);
			wk_endgetu = wk_getuji;
			return 0;

		} else if(wk_getuji11 == wk_getuji) {
			//----- 第２月次以降：区分＝1、開始日は前月次の翌日 -----
			wk_ksflg = 1;
			wk_strgetu = calcRtn.calcDate("after",wk_getuji10,1);
			wk_endgetu = wk_getuji;
			return 0;

		} else if(wk_getuji12 == wk_getuji) {
			//----- 第２月次以降：区分＝1、開始日は前月次の翌日 -----
			wk_ksflg = 1;
			wk_strgetu = calcRtn.calcDate("after",wk_getuji11,1);
			wk_endgetu = wk_getuji;
			return 0;

		} else if(wk_getuji13 == wk_getuji) {
			//----- 第２月次以降：区分＝1、開始日は前月次の翌日 -----
			wk_ksflg = 1;
			wk_strgetu = calcRtn.calcDate("after",wk_getuji12,1);
			wk_endgetu = wk_getuji;
			return 0;

		} else if(wk_getuji14 == wk_getuji) {
			//----- 第２月次以降：区分＝1、開始日は前月次の翌日 -----
			wk_ksflg = 1;
			wk_strgetu = calcRtn.calcDate("after",wk_getuji13,1);
			wk_endgetu = wk_getuji;
			return 0;

		} else if(wk_getuji15 == wk_getuji) {
			//----- 第２月次以降：区分＝1、開始日は前月次の翌日 -----
			wk_ksflg = 1;
			wk_strgetu = calcRtn.calcDate("after",wk_getuji14,1);
			wk_endgetu = wk_getuji;
			return 0;

		} else if(wk_getuji16 == wk_getuji) {
			//----- 第２月次以降：区分＝1、開始日は前月次の翌日 -----
			wk_ksflg = 1;
			wk_strgetu = calcRtn.calcDate("after",wk_getuji15,1);
			wk_endgetu = wk_getuji;
			return 0;

		} else {
			// A date that matches no period date is rejected, and the worker never starts.
			itemCheck = new ItemCheck(1, "月次締日の入力にエラーがあります。");
			setRtnCode(itemCheck);
			return 1;
		}

	}

	//*** 画面項目チェック ***
	private int checkItem() {

		// Set first so that focus moves made below do not trigger the focusLost checks of the
		// field being left.
		itemName = "enter";

		//***************************************
		//        年のチェック
		//***************************************
		if(chkyy() != 0) {
			yy.requestFocusInWindow();
			return 1;
		}

		//***************************************
		//        月のチェック
		//***************************************
		if(chkmm() != 0) {
			mm.requestFocusInWindow();
			return 1;
		}

		//***************************************
		//        日のチェック
		//***************************************
		if(chkdd() != 0) {
			dd.requestFocusInWindow();
			return 1;
		}

		//***************************************
		//      月次のチェック
		//***************************************
		if(chkymd() != 0) {
			yy.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	//***************************************
	//    月次更新処理
	//***************************************
	private class updateData extends Thread {
		@Override
		public void run() {

			int cnt = 0; //カウンタ

			//----- 年月日を数値に変換 -----
			wk_yy = Integer.parseInt(yy.getText());
			wk_mm = Integer.parseInt(mm.getText());
			wk_dd = Integer.parseInt(dd.getText());

			//----- 年月をIntegerに編集 -----
			wk_getuji = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

			try {

				//----- DB入り口 -----
				dbCntrol = new DbCntrol();
				dbToknam = new DbToknam();
				dbTokuzn = new DbTokuzn();

				daoSelect = new DaoSelect();
				daoUpdate = new DaoUpdate();

				dtCntrol = null;
				dtToknam = null;
				dtTokuzn = null;
				dtRuisk = null;

				//----- オートコミットオフ -----
				CnPostgres.dataAutoCommit(false);

				//------------------------
				//    得意先名取込
				//------------------------
				//----- SQL問い合わせ -----
				sqlQuery = "";
				sqlQuery += "SELECT";
				sqlQuery += " *";
				sqlQuery += " FROM";
				sqlQuery += " toknam_m";
				sqlQuery += " ORDER BY";
				sqlQuery += " tk_code";
				dtToknam = dbToknam.readSequential(sqlQuery, prgname);
				// readSequential and readNext give null when there are no more rows, so each loop
				// ends on null; with no customers only the control master is updated.
				while(dtToknam != null) {
					cnt++;
					// Shows the running count of customers processed.
					msg.setText("売掛残高マスタ更新中     "+Integer.toString(cnt));
					//----- 金額項目クリア -----
					clearTbl();

					//---------------------------
					//     累積差分仕訳取込
					//---------------------------
					//----- SQL問い合わせ -----
					sqlQuery = "";
					sqlQuery += " SELECT";
					sqlQuery += " *";
					sqlQuery += " FROM";
					sqlQuery += " ruisk_v";
					sqlQuery += " WHERE ";
					// Takes only lines of types U and N for this customer dated up to the closing
					// date whose rb_uymd is 0 or already equals this closing date, so running the
					// same date again takes the same lines again, while lines stamped with another
					// date are left out.
					sqlQuery += "     ruisk_v.rh_trisyu IN ('U', 'N')";
					sqlQuery += " AND ruisk_v.rh_torcod = "+dtToknam.getInt("tk_code");
					sqlQuery += " AND ruisk_v.rh_syuymd <= "+wk_getuji;
					sqlQuery += " AND (ruisk_v.rb_uymd = 0 OR ruisk_v.rb_uymd = "+wk_getuji+")";
					sqlQuery += " ORDER BY";
					sqlQuery += " ruisk_v.rh_torcod, ruisk_v.rh_trisyu";
					dtRuisk = daoSelect.readSequential(sqlQuery, prgname);
					while(dtRuisk != null) {
						// The returned array gives, per slot from 2 to 15, "+" to add or "-" to
						// subtract the amount into the matching total; any other value leaves that
						// total unchanged.
						String[] updt_array = getKubun.getUpdateTokuzn(dtRuisk.getInt("rb_trikbn"));
						//********************************
						//   当月内訳を集計
						//********************************
						//----- 「売上」関連の月次転記 -----
						if(dtRuisk.getString("rh_trisyu").equals("U")) {
							//----- 消費税タイミング0/1かつ税区分9の場合 -----
							if((dtRuisk.getInt("rh_syzeitmg") == 0 || dtRuisk.getInt("rh_syzeitmg") == 1) && dtRuisk.getInt("rb_shzeikbn") == 9) {
								if(updt_array[2].equals("+")) wk_kin[0] = wk_kin[0] + dtRuisk.getInt("rb_taxout");
								if(updt_array[2].equals("-")) wk_kin[0] = wk_kin[0] - dtRuisk.getInt("rb_taxout");
								if(updt_array[3].equals("+")) wk_kin[1] = wk_kin[1] + dtRuisk.getInt("rb_taxout");
								if(updt_array[3].equals("-")) wk_kin[1] = wk_kin[1] - dtRuisk.getInt("rb_taxout");
								if(updt_array[4].equals("+")) wk_kin[2] = wk_kin[2] + dtRuisk.getInt("rb_taxout");
								if(updt_array[4].equals("-")) wk_kin[2] = wk_kin[2] - dtRuisk.getInt("rb_taxout");
								if(updt_array[5].equals("+")) wk_kin[3] = wk_kin[3] + dtRuisk.getInt("rb_taxout");
								if(updt_array[5].equals("-")) wk_kin[3] = wk_kin[3] - dtRuisk.getInt("rb_taxout");
								if(updt_array[6].equals("+")) wk_kin[4] = wk_kin[4] + dtRuisk.getInt("rb_tax");
								if(updt_array[6].equals("-")) wk_kin[4] = wk_kin[4] - dtRuisk.getInt("rb_tax");
								//----- 取引による利益分の転記 -----
								if(updt_array[7].equals("+")) wk_kin[5] = wk_kin[5] + dtRuisk.getInt("rb_rieki");
								if(updt_array[7].equals("-")) wk_kin[5] = wk_kin[5] - dtRuisk.getInt("rb_rieki");
							}
							//----- 消費税タイミング2の場合 -----
							if(dtRuisk.getInt("rh_syzeitmg") == 2) {
								if(dtRuisk.getInt("rb_shzeikbn") != 9) {
									if(updt_array[2].equals("+")) wk_kin[0] = wk_kin[0] + dtRuisk.getInt("rb_taxout");
									if(updt_array[2].equals("-")) wk_kin[0] = wk_kin[0] - dtRuisk.getInt("rb_taxout");
									if(updt_array[3].equals("+")) wk_kin[1] = wk_kin[1] + dtRuisk.getInt("rb_taxout");
									if(updt_array[3].equals("-")) wk_kin[1] = wk_kin[1] - dtRuisk.getInt("rb_taxout");
									if(updt_array[4].equals("+")) wk_kin[2] = wk_kin[2] + dtRuisk.getInt("rb_taxout");
									if(updt_array[4].equals("-")) wk_kin[2] = wk_kin[2] - dtRuisk.getInt("rb_taxout");
									if(updt_array[5].equals("+")) wk_kin[3] = wk_kin[3] + dtRuisk.getInt("rb_taxout");
									if(updt_array[5].equals("-")) wk_kin[3] = wk_kin[3] - dtRuisk.getInt("rb_taxout");
									//----- 取引による利益分の転記 -----
									if(updt_array[7].equals("+")) wk_kin[5] = wk_kin[5] + dtRuisk.getInt("rb_rieki");
									if(updt_array[7].equals("-")) wk_kin[5] = wk_kin[5] - dtRuisk.getInt("rb_rieki");
								} else {
									if(updt_array[6].equals("+")) wk_kin[4] = wk_kin[4] + dtRuisk.getInt("rb_tax");
									if(updt_array[6].equals("-")) wk_kin[4] = wk_kin[4] - dtRuisk.getInt("rb_tax");
								}
							}

						//----- 入金関連の月次転記 -----
						} else {
							// N lines post rb_kingak into the eight payment totals 6 to 13, driven
							// by slots 8 to 15.
							if(updt_array[8].equals("+")) wk_kin[6] = wk_kin[6] + dtRuisk.getInt("rb_kingak");
							if(updt_array[8].equals("-")) wk_kin[6] = wk_kin[6] - dtRuisk.getInt("rb_kingak");
							if(updt_array[9].equals("+")) wk_kin[7] = wk_kin[7] + dtRuisk.getInt("rb_kingak");
							if(updt_array[9].equals("-")) wk_kin[7] = wk_kin[7] - dtRuisk.getInt("rb_kingak");
							if(updt_array[10].equals("+")) wk_kin[8] = wk_kin[8] + dtRuisk.getInt("rb_kingak");
							if(updt_array[10].equals("-")) wk_kin[8] = wk_kin[8] - dtRuisk.getInt("rb_kingak");
							if(updt_array[11].equals("+")) wk_kin[9] = wk_kin[9] + dtRuisk.getInt("rb_kingak");
							if(updt_array[11].equals("-")) wk_kin[9] = wk_kin[9] - dtRuisk.getInt("rb_kingak");
							if(updt_array[12].equals("+")) wk_kin[10] = wk_kin[10] + dtRuisk.getInt("rb_kingak");
							if(updt_array[12].equals("-")) wk_kin[10] = wk_kin[10] - dtRuisk.getInt("rb_kingak");
							if(updt_array[13].equals("+")) wk_kin[11] = wk_kin[11] + dtRuisk.getInt("rb_kingak");
							if(updt_array[13].equals("-")) wk_kin[11] = wk_kin[11] - dtRuisk.getInt("rb_kingak");
							if(updt_array[14].equals("+")) wk_kin[12] = wk_kin[12] + dtRuisk.getInt("rb_kingak");
							if(updt_array[14].equals("-")) wk_kin[12] = wk_kin[12] - dtRuisk.getInt("rb_kingak");
							if(updt_array[15].equals("+")) wk_kin[13] = wk_kin[13] + dtRuisk.getInt("rb_kingak");
							if(updt_array[15].equals("-")) wk_kin[13] = wk_kin[13] - dtRuisk.getInt("rb_kingak");
						}

						//********************************
						//   月次を更新
						//********************************
						//----- 累積差分仕訳に月次年月日をセット -----
						String wk_trisyu = dtRuisk.getString("rb_trisyu");
						String wk_denno = dtRuisk.getString("rb_denno");
						int wk_dengyo = dtRuisk.getInt("rb_dengno");
						// Every line read is stamped with the closing date, even when its kind or
						// timing posted nothing to the totals.
						updateRuiskb(wk_getuji, wk_trisyu, wk_denno, wk_dengyo);

						//----- 次の累積差分仕訳を取込 -----
						dtRuisk = daoSelect.readNext();

					} //----- ｗｈｉｌｅ（ruisk_v) -----

					//********************************
					//   当月金額を月次に更新
					//********************************
					//----- 各回合計金額を更新する -----
					updateTokuzn(dtToknam.getInt("tk_code"),wk_ksflg,wk_getuji,wk_strgetu,wk_endgetu,wk_kin[0],wk_kin[1],wk_kin[2],wk_kin[3],wk_kin[4],wk_kin[5],wk_kin[6],wk_kin[7],wk_kin[8],wk_kin[9],wk_kin[10],wk_kin[11],wk_kin[12],wk_kin[13]);

					//----- 次の得意先名マスタを取込 -----
					dtToknam = dbToknam.readNext();

				} //----- while(toknam) -----

				//----- 条件マスタを更新 -----
				updateCntrol(wk_getuji);

				//----- コミット -----
				CnPostgres.dataCommit(prgname);

				//----- オートコミットオン -----
				CnPostgres.dataAutoCommit(true);

			} catch (SQLException e) {
				// Errors are logged and shown to the user; the dialog then closes below.
				CnPostgres.dataRollback(prgname);
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
			} finally {

				//----- DBクローズ -----
				dbCntrol.closeDB(prgname);
				dbToknam.closeDB(prgname);
				dbTokuzn.closeDB(prgname);
				daoSelect.closeDB(prgname);
				daoUpdate.closeDB(prgname);
			}

			//----- 画面を閉じる -----
			setVisible(false);
			dispose();

		}
		//***************************************
		//     金額項目クリア
		//***************************************
		private void clearTbl() {
			int i;
			// Clears all 25 slots of the shared totals array.
			for (i = 0 ; i < 25 ; i++) {
				wk_kin[i] = 0;
			}
		}
		//***************************************
		//     SQL文字列リテラル用のエスケープ
		//***************************************
		private String escapeSql(String value) {
			// Doubles each single quote so the value can sit inside a quoted SQL literal, for
			// example O'K becomes O''K; null is returned as null.
			return value == null ? null : value.replace("'", "''");
		}
		//***************************************
		//     累積差分仕訳月次更新
		//***************************************
		private void updateRuiskb(int lnk_ymd, String lnk_trisyu, String lnk_denno, int lnk_dengno) throws SQLException {

			//----- SQL作成 -----
			sqlQuery = "";
			// Sets the closing date and a flag of 1 on the one ruisk_b line named by its kind,
			// slip number and line number, which is how the next run's rb_uymd filter excludes it
			// when another date is closed.
			sqlQuery += "UPDATE ruisk_b";
			sqlQuery += " SET";
			sqlQuery += " rb_uymd = "+lnk_ymd+",";
			sqlQuery += " rb_ubflg = 1";
			sqlQuery += " WHERE";
			sqlQuery += " rb_trisyu = '"+escapeSql(lnk_trisyu)+"' AND";
			sqlQuery += " rb_denno = '"+escapeSql(lnk_denno)+"' AND";
			sqlQuery += " rb_dengno = "+lnk_dengno;

			//----- 累積差分仕訳の更新 -----
			daoUpdate.dataUpdate(sqlQuery, prgname);
		}
		//***************************************
		//     得意先残高月次更新
		//***************************************
		private void updateTokuzn(int lnk_tkcode, int lnk_ksflg, int lnk_getuji, int lnk_strgetu, int lnk_endgetu, int lnk_urikin, int lnk_henkin, int lnk_nebkin, int lnk_sonkin, int lnk_zeikin, int lnk_rieki, int lnk_gennyu, int lnk_frinyu, int lnk_kgtnyu, int lnk_tegnyu, int lnk_nebnyu, int lnk_sosnyu, int lnk_sonnyu, int lnk_zeinyu) throws SQLException {
			int wk_zenzan = 0;

			//----- 前回月次前日残高の準備 -----
			sqlQuery = "";
			// Finds this customer's balance rows ending before the closing date, newest first;
			// only the first row is used to get the carried balance.
			sqlQuery += "SELECT * FROM tokuzn_m ";
			sqlQuery += "WHERE ";
			sqlQuery += "tu_code = "+lnk_tkcode+" AND ";
			sqlQuery += "tu_endymd < "+lnk_getuji+" ";
			sqlQuery += "ORDER BY tu_endymd DESC";
			dtTokuzn = dbTokuzn.readSequential(sqlQuery, prgname);
			//----- レコードがあるかどうか -----
			if(dtTokuzn != null) {
				// The prior balance plus that period's movements gives the new opening balance.
				// For example, urizan 1000 + zeizan 0 + (urikin 500 - henkin 50 - nebkin 0 +
				// sonkin 0 + zeikin 50) - gennyu 300 = 1200. tu_rieki is not part of it.
				wk_zenzan = dtTokuzn.getInt("tu_urizan")+dtTokuzn.getInt("tu_zeizan")+
							(dtTokuzn.getInt("tu_urikin")-dtTokuzn.getInt("tu_henkin")-dtTokuzn.getInt("tu_nebkin")+dtTokuzn.getInt("tu_sonkin")+dtTokuzn.getInt("tu_zeikin"))-
							(dtTokuzn.getInt("tu_gennyu")+dtTokuzn.getInt("tu_frinyu")+dtTokuzn.getInt("tu_kgtnyu")+dtTokuzn.getInt("tu_tegnyu")+dtTokuzn.getInt("tu_nebnyu")+dtTokuzn.getInt("tu_sosnyu")+dtTokuzn.getInt("tu_sonnyu")+dtTokuzn.getInt("tu_zeinyu"));
			} else {
				//----- 前回残高をゼロにする -----
				wk_zenzan = 0;
			}

			//------ INSERT用に編集 -----
			int wk_code = lnk_tkcode;
			int wk_ksykbn = lnk_ksflg;
			int wk_strymd = lnk_strgetu;
			int wk_endymd = lnk_endgetu;
			// A new row always has tu_motno and tu_zeizan 0, and tu_urizan holds the carried
			// balance.
			int wk_motno = 0;
			int wk_urizan = wk_zenzan;
			int wk_zeizan = 0;
			int wk_urikin = lnk_urikin;
			int wk_henkin = lnk_henkin;
			int wk_nebkin = lnk_nebkin;
			int wk_sonkin = lnk_sonkin;
			int wk_zeikin = lnk_zeikin;
			int wk_rieki = lnk_rieki;
			int wk_gennyu = lnk_gennyu;
			int wk_frinyu = lnk_frinyu;
			int wk_kgtnyu = lnk_kgtnyu;
			int wk_tegnyu = lnk_tegnyu;
			int wk_nebnyu = lnk_nebnyu;
			int wk_sosnyu = lnk_sosnyu;
			int wk_sonnyu = lnk_sonnyu;
			int wk_zeinyu = lnk_zeinyu;
			String wk_userid = GyomCommon.login_user;
			int wk_addymd = getItem.getNowymd();
			int wk_mdyymd = getItem.getNowymd();
			int wk_mdytime = getItem.getNowtime();

			//----- 数値内容がいずれもゼロであれば書込しない -----
			if(wk_urizan==0&&wk_urikin==0&&wk_henkin==0&&wk_nebkin==0&&
			   wk_sonkin==0&&wk_zeikin==0&&wk_rieki==0&&
			   wk_gennyu==0&&wk_frinyu==0&&wk_kgtnyu==0&&wk_tegnyu==0&&
			   wk_nebnyu==0&&wk_sosnyu==0&&wk_sonnyu==0&&wk_zeinyu==0) {
				return;
			}

			//----- SQLカラムと対になる変数に値をセット -----
			dbTokuzn.tu_code = wk_code;
			dbTokuzn.tu_ksykbn = wk_ksykbn;
			dbTokuzn.tu_strymd = wk_strymd;
			dbTokuzn.tu_endymd = wk_endymd;
			dbTokuzn.tu_motno = wk_motno;
			dbTokuzn.tu_urizan = wk_urizan;
			dbTokuzn.tu_zeizan = wk_zeizan;
			dbTokuzn.tu_urikin = wk_urikin;
			dbTokuzn.tu_henkin = wk_henkin;
			dbTokuzn.tu_nebkin = wk_nebkin;
			dbTokuzn.tu_sonkin = wk_sonkin;
			dbTokuzn.tu_zeikin = wk_zeikin;
			dbTokuzn.tu_rieki = wk_rieki;
			dbTokuzn.tu_gennyu = wk_gennyu;
			dbTokuzn.tu_frinyu = wk_frinyu;
			dbTokuzn.tu_kgtnyu = wk_kgtnyu;
			dbTokuzn.tu_tegnyu = wk_tegnyu;
			dbTokuzn.tu_nebnyu = wk_nebnyu;
			dbTokuzn.tu_sosnyu = wk_sosnyu;
			dbTokuzn.tu_sonnyu = wk_sonnyu;
			dbTokuzn.tu_zeinyu = wk_zeinyu;
			dbTokuzn.tu_userid = wk_userid;
			dbTokuzn.tu_addymd = wk_addymd;
			dbTokuzn.tu_mdyymd = wk_mdyymd;
			dbTokuzn.tu_mdytime = wk_mdytime;

			//----- 得意先残高月次読込 -----
			sqlQuery = "";
			sqlQuery += "SELECT * FROM tokuzn_m";

			//----- その得意先の残高マスタがない場合は新規にする -----
			sqlQuery += " WHERE ";
			// Looks for a row of this customer with tu_endymd equal to the closing date; when the
			// same date is closed again, the row from the earlier run is updated rather than a
			// second one added.
			sqlQuery += "tu_code = "+lnk_tkcode+" AND ";
			sqlQuery += "tu_endymd = "+lnk_getuji+" ";

			//----- 得意先残高月次の読込 -----
			dtTokuzn = dbTokuzn.readSequential(sqlQuery, prgname);

			//----- レコードがない場合は、INSERT -----
			if(dtTokuzn == null) {
				dbTokuzn.dataInsert(prgname);

			//----- レコードがあるばあいは、UPDATE -----
			} else {
				dbTokuzn.dataUpdate(prgname);
			}

		}
		//***************************************
		//      条件マスタ更新
		//***************************************
		private void updateCntrol(int lnk_getuji) throws SQLException {

			//----- 年月を條件マスタの上書き -----
			sqlQuery = "";
			sqlQuery += "UPDATE cntrol_m ";
			sqlQuery += "SET ";
			// ct_tsimeymd is what readCntrol puts into the date fields next time; ct_zsimeymd, the
			// previous closing date, is not changed here.
			sqlQuery += "ct_tsimeymd = "+lnk_getuji+",";
			// ct_nsimeymd gets the same closing date, and ct_suji20 is reset to 0 in the same
			// statement on the GETUU row.
			sqlQuery += "ct_nsimeymd = "+lnk_getuji+",";
			sqlQuery += "ct_suji20 = 0 ";
			sqlQuery += "WHERE ";
			sqlQuery += "ct_kbn = 'GETUU'";

			//----- 条件マスタを更新 -----
			daoUpdate.dataUpdate(sqlQuery, prgname);
		}

	}
}
