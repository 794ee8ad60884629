/*
 * Rolls the inventory year kept in the condition master forward by one year and purges old product
 * statistics, driven from a small dialog. On construction the dialog reads the GETUZ row of
 * cntrol_m into fields, shows its year, month and day in read-only boxes, and disables the start
 * button if the row cannot be read. Pressing start disables both buttons and runs the updateData
 * thread. After a Yes confirmation it turns auto-commit off, rewrites the sixteen ct_suji values
 * and the current and previous year columns, deletes shotok_m rows ending five years before the
 * displayed date, and commits. An exception triggers a rollback and a log entry; either way
 * auto-commit is restored, the helpers are closed and the dialog is disposed.
 */
package daldario;

import connect.CnPostgres;

import database.DaoDelete;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbShotok;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import subroutine.LogWrite;
import subroutine.SetLook;

/** 
 *	在庫年次更新
 *		条件マスタより取得年次を取得し１００００を加算し更新
 *		更新後に条件マスタに旧年次を更新し前年度とする
 *		商品統計マスタから５年前以前のデータを削除
 */
public class Gyom3321 extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Passed to every helper call, the commit, the rollback and the log writer, so their entries
	 * carry this program's name.
	 */
	private String prgname = "Gyom3321";
	private Container c = null;
	private String sqlQuery = null;
	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	private JTextField yy = null;					// 西暦
	private JTextField mm = null;					// 月
	private JTextField dd = null;					// 日
	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	private JLabel msg = null;						// メッセージ
	/**
	 * Scratch date parts shared by readCntrol, calcUru and deleteShotok; each of them overwrites
	 * these, so a value only holds until the next of those calls.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_getuji;							// うるう年計算用月次

	// cntrol_mより同数値取得
	private int wk_getuji1;
	private int wk_getuji2;
	private int wk_getuji3;
	private int wk_getuji4;
	private int wk_getuji5;
	private int wk_getuji6;
	private int wk_getuji7;
	private int wk_getuji8;
	private int wk_getuji9;
	private int wk_getuji10;
	private int wk_getuji11;
	private int wk_getuji12;
	private int wk_getuji13;
	private int wk_getuji14;
	private int wk_getuji15;
	private int wk_getuji16;

	private int wk_nenji;							// 在庫年次
	private int sv_nenji;							// 旧在庫年次

	private DbCntrol dbCntrol;
	private DbShotok dbShotok;
	private DaoDelete daoDelete;
	private DaoUpdate daoUpdate;
	private ResultSet dtCntrol = null;				// 条件マスタ

	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	public Gyom3321(JDialog f, String title, boolean modal) {

		super(f, title, modal);

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		size = new GetWindowSize();
		// The 300 by 180 request is the area the absolute bounds in setItem are laid out for;
		// calcSize returns the width and height actually applied.
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 180);
		setSize(dimension[0], dimension[1]);

		setLocationRelativeTo(null);						// 画面中央配置

		c = getContentPane();
		c.setBackground(new Color(255, 255, 240));			// クリームっぽい
		// With a null layout every component is placed only by its setBounds call, so moving one
		// means editing its coordinates.
		c.setLayout(null);

		// setItem must run before setVisible: it adds the components and loads cntrol_m, and for a
		// modal dialog setVisible(true) does not return until the dialog is hidden or disposed.
		setItem();
		setVisible(true);
	}

	/** 西暦 ****/
	private JTextField getYy() {
		if (this.yy == null) {
			this.yy = new JTextField();
			this.yy.setBounds(100, 55, 29, 24);
			this.yy.setHorizontalAlignment(JTextField.CENTER);
			this.yy.setBackground(new Color(240, 240, 240));// 灰色の色指定
			this.yy.setFocusable(false);
		}
		return this.yy;
	}

	/** 月 ****/
	private JTextField getMm() {
		if (this.mm == null) {
			this.mm = new JTextField();
			this.mm.setBounds(150, 55, 29, 24);
			this.mm.setHorizontalAlignment(JTextField.CENTER);
			this.mm.setBackground(new Color(240, 240, 240));// 灰色の色指定
			this.mm.setFocusable(false);
		}
		return this.mm;
	}

	/** 日 ****/
	private JTextField getDd() {
		if (this.dd == null) {
			this.dd = new JTextField();
			this.dd.setBounds(200, 55, 29, 24);
			this.dd.setHorizontalAlignment(JTextField.CENTER);
			this.dd.setBackground(new Color(240, 240, 240));// 灰色の色指定
			this.dd.setFocusable(false);
		}
		return this.dd;
	}

	/** 開始ボタン ****/
	private JButton getPrcbtn() {
		if (this.prc_btn == null) {
			this.prc_btn = new JButton();
			this.prc_btn.setBounds(20, 100, 100, 30);
			this.prc_btn.setText("開　始");
			this.prc_btn.setFocusable(false);				// 他カーソルでスペース押下時対策

			this.prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// ボタンが選択されたときの処理
					Gyom3321.this.prc_btn.setEnabled(false);				// ボタン使用不可
					Gyom3321.this.rtn_btn.setEnabled(false);
					// Disabling both buttons first keeps a second run from starting and the dialog
					// from being closed while the thread works; they are enabled again only when
					// the confirmation is declined.
					new updateData().start();
				}
			});
		}
		return this.prc_btn;
	}

	/** スレッド Start ****/
	class updateData extends Thread {

		public void run() {
			// The confirmation is asked on the worker thread. Only an explicit Yes runs the
			// update. Otherwise the buttons are enabled again.
			int rtn = JOptionPane.showConfirmDialog(null,
					"在庫年次更新を実行します！", "確認", JOptionPane.YES_NO_OPTION);
			if (rtn != JOptionPane.YES_OPTION) {
				Gyom3321.this.prc_btn.setEnabled(true);
				Gyom3321.this.rtn_btn.setEnabled(true);
				return;
			}

			// Both cntrol_m updates and the delete run between dataAutoCommit(false) and the
			// single dataCommit call, so an exception from any of them skips the commit and
			// reaches the rollback in the catch.
			try {
				Gyom3321.this.dbCntrol = new DbCntrol();
				Gyom3321.this.dbShotok = new DbShotok();
				Gyom3321.this.daoDelete = new DaoDelete();
				Gyom3321.this.daoUpdate = new DaoUpdate();
				Gyom3321.this.dtCntrol = null;

				// 自動コミットオフ
				CnPostgres.dataAutoCommit(false);

				// 条件マスタ更新
				updateCntrol();

				// 商品統計マスタ削除
				deleteShotok();

				// コミット
				CnPostgres.dataCommit(Gyom3321.this.prgname);

				// 自動コミットオン
				CnPostgres.dataAutoCommit(true);

			} catch (Exception e) {
				// ロールバック
				CnPostgres.dataRollback(Gyom3321.this.prgname);
				// Catching Exception also covers a NumberFormatException from parsing the date
				// boxes in deleteShotok; the failure is only logged and printed, no message is
				// shown, and the dialog still closes below.
				String msg = "データベース異常";
				Gyom3321.this.logWrite.logWrite(Gyom3321.this.prgname, msg, e.getStackTrace(),
						e.getClass().getName(), e.getMessage(), "");
				e.printStackTrace();
			} finally {
				try {
					// Repeated in finally because an exception can skip the dataAutoCommit(true)
					// at the end of the try block.
					CnPostgres.dataAutoCommit(true);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// Each helper is closed with the program name whether the run succeeded or not.
				Gyom3321.this.dbCntrol.closeDB(Gyom3321.this.prgname);
				Gyom3321.this.dbShotok.closeDB(Gyom3321.this.prgname);
				Gyom3321.this.daoDelete.closeDB(Gyom3321.this.prgname);
				Gyom3321.this.daoUpdate.closeDB(Gyom3321.this.prgname);
			}

			//終了処理
			Gyom3321.this.setVisible(false);
			// Reached after success and after a handled failure alike, so the dialog always closes
			// once a confirmed run ends, and the in-memory values advanced by updateCntrol cannot
			// be applied a second time.
			Gyom3321.this.dispose();
		}

		/** 条件マスタ更新 ****/
		private void updateCntrol() throws SQLException {

			// 在庫年次更新
			Gyom3321.this.wk_getuji1 += 10000;
			// Each value is packed as year*10000 + month*100 + day, the layout calcUru unpacks, so
			// adding 10000 moves the year on by one and leaves month and day alone: 20230331
			// becomes 20240331.
			Gyom3321.this.wk_getuji2 += 10000;
			Gyom3321.this.wk_getuji3 += 10000;
			Gyom3321.this.wk_getuji4 += 10000;
			Gyom3321.this.wk_getuji5 += 10000;
			Gyom3321.this.wk_getuji6 += 10000;
			Gyom3321.this.wk_getuji7 += 10000;
			Gyom3321.this.wk_getuji8 += 10000;
			Gyom3321.this.wk_getuji9 += 10000;
			Gyom3321.this.wk_getuji10 += 10000;
			Gyom3321.this.wk_getuji11 += 10000;
			Gyom3321.this.wk_getuji12 += 10000;
			Gyom3321.this.wk_getuji13 += 10000;
			Gyom3321.this.wk_getuji14 += 10000;
			Gyom3321.this.wk_getuji15 += 10000;
			Gyom3321.this.wk_getuji16 += 10000;
			Gyom3321.this.wk_nenji += 10000;

			//	うるう年調整
			if ((Gyom3321.this.wk_getuji1 % 10000) / 100 == 2) {
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_getuji1;
				calcUru();
				Gyom3321.this.wk_getuji1 = Gyom3321.this.wk_getuji;
			}

			if ((Gyom3321.this.wk_getuji2 % 10000) / 100 == 2) {
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_getuji2;
				calcUru();
				Gyom3321.this.wk_getuji2 = Gyom3321.this.wk_getuji;
			}

			if ((Gyom3321.this.wk_getuji3 % 10000) / 100 == 2) {
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_getuji3;
				calcUru();
				Gyom3321.this.wk_getuji3 = Gyom3321.this.wk_getuji;
			}

			if ((Gyom3321.this.wk_getuji4 % 10000) / 100 == 2) {
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_getuji4;
				calcUru();
				Gyom3321.this.wk_getuji4 = Gyom3321.this.wk_getuji;
			}

			if ((Gyom3321.this.wk_getuji5 % 10000) / 100 == 2) {
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_getuji5;
				calcUru();
				Gyom3321.this.wk_getuji5 = Gyom3321.this.wk_getuji;
			}

			if ((Gyom3321.this.wk_getuji6 % 10000) / 100 == 2) {
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_getuji6;
				calcUru();
				Gyom3321.this.wk_getuji6 = Gyom3321.this.wk_getuji;
			}

			if ((Gyom3321.this.wk_getuji7 % 10000) / 100 == 2) {
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_getuji7;
				calcUru();
				Gyom3321.this.wk_getuji7 = Gyom3321.this.wk_getuji;
			}

			if ((Gyom3321.this.wk_getuji8 % 10000) / 100 == 2) {
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_getuji8;
				calcUru();
				Gyom3321.this.wk_getuji8 = Gyom3321.this.wk_getuji;
			}

			if ((Gyom3321.this.wk_getuji9 % 10000) / 100 == 2) {
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_getuji9;
				calcUru();
				Gyom3321.this.wk_getuji9 = Gyom3321.this.wk_getuji;
			}

			if ((Gyom3321.this.wk_getuji10 % 10000) / 100 == 2) {
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_getuji10;
				calcUru();
				Gyom3321.this.wk_getuji10 = Gyom3321.this.wk_getuji;
			}

			if ((Gyom3321.this.wk_getuji11 % 10000) / 100 == 2) {
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_getuji11;
				calcUru();
				Gyom3321.this.wk_getuji11 = Gyom3321.this.wk_getuji;
			}

			if ((Gyom3321.this.wk_getuji12 % 10000) / 100 == 2) {
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_getuji12;
				calcUru();
				Gyom3321.this.wk_getuji12 = Gyom3321.this.wk_getuji;
			}

			if ((Gyom3321.this.wk_getuji13 % 10000) / 100 == 2) {
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_getuji13;
				calcUru();
				Gyom3321.this.wk_getuji13 = Gyom3321.this.wk_getuji;
			}

			if ((Gyom3321.this.wk_getuji14 % 10000) / 100 == 2) {
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_getuji14;
				calcUru();
				Gyom3321.this.wk_getuji14 = Gyom3321.this.wk_getuji;
			}

			if ((Gyom3321.this.wk_getuji15 % 10000) / 100 == 2) {
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_getuji15;
				calcUru();
				Gyom3321.this.wk_getuji15 = Gyom3321.this.wk_getuji;
			}

			if ((Gyom3321.this.wk_getuji16 % 10000) / 100 == 2) {
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_getuji16;
				calcUru();
				Gyom3321.this.wk_getuji16 = Gyom3321.this.wk_getuji;
			}

			// wk_nenji gets the same February adjustment as the sixteen values, because it is
			// written to ct_tnenji below.
			if ((Gyom3321.this.wk_nenji % 10000) / 100 == 2) {
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_nenji;
				calcUru();
				Gyom3321.this.wk_nenji = Gyom3321.this.wk_getuji;
			}

			// 条件マスタ更新
			Gyom3321.this.sqlQuery = "";
			// Only the GETUZ row, the same row readCntrol loaded, is changed; the sixteen columns
			// receive the advanced values in order.
			Gyom3321.this.sqlQuery += "UPDATE cntrol_m ";
			Gyom3321.this.sqlQuery += "SET ";
			Gyom3321.this.sqlQuery += "ct_suji1  = " + Gyom3321.this.wk_getuji1 + ",";
			Gyom3321.this.sqlQuery += "ct_suji2  = " + Gyom3321.this.wk_getuji2 + ",";
			Gyom3321.this.sqlQuery += "ct_suji3  = " + Gyom3321.this.wk_getuji3 + ",";
			Gyom3321.this.sqlQuery += "ct_suji4  = " + Gyom3321.this.wk_getuji4 + ",";
			Gyom3321.this.sqlQuery += "ct_suji5  = " + Gyom3321.this.wk_getuji5 + ",";
			Gyom3321.this.sqlQuery += "ct_suji6  = " + Gyom3321.this.wk_getuji6 + ",";
			Gyom3321.this.sqlQuery += "ct_suji7  = " + Gyom3321.this.wk_getuji7 + ",";
			Gyom3321.this.sqlQuery += "ct_suji8  = " + Gyom3321.this.wk_getuji8 + ",";
			Gyom3321.this.sqlQuery += "ct_suji9  = " + Gyom3321.this.wk_getuji9 + ",";
			Gyom3321.this.sqlQuery += "ct_suji10 = " + Gyom3321.this.wk_getuji10 + ",";
			Gyom3321.this.sqlQuery += "ct_suji11 = " + Gyom3321.this.wk_getuji11 + ",";
			Gyom3321.this.sqlQuery += "ct_suji12 = " + Gyom3321.this.wk_getuji12 + ",";
			Gyom3321.this.sqlQuery += "ct_suji13 = " + Gyom3321.this.wk_getuji13 + ",";
			Gyom3321.this.sqlQuery += "ct_suji14 = " + Gyom3321.this.wk_getuji14 + ",";
			Gyom3321.this.sqlQuery += "ct_suji15 = " + Gyom3321.this.wk_getuji15 + ",";
			Gyom3321.this.sqlQuery += "ct_suji16 = " + Gyom3321.this.wk_getuji16 + " ";
			Gyom3321.this.sqlQuery += "WHERE ";
			Gyom3321.this.sqlQuery += "ct_kbn = 'GETUZ'";
			Gyom3321.this.daoUpdate.dataUpdate(Gyom3321.this.sqlQuery, Gyom3321.this.prgname);		// SQL実行


			// 旧在庫年次更新
			Gyom3321.this.sqlQuery = "";
			// ct_tnenji receives the advanced year and ct_znenji the value read from ct_tnenji at
			// start-up, so the old current year becomes the previous year.
			Gyom3321.this.sqlQuery += "UPDATE cntrol_m ";
			Gyom3321.this.sqlQuery += "SET ";
			Gyom3321.this.sqlQuery += "ct_tnenji = " + Gyom3321.this.wk_nenji + ",";
			Gyom3321.this.sqlQuery += "ct_znenji = " + Gyom3321.this.sv_nenji + " ";
			Gyom3321.this.sqlQuery += "WHERE ";
			Gyom3321.this.sqlQuery += "ct_kbn = 'GETUZ'";
			Gyom3321.this.daoUpdate.dataUpdate(Gyom3321.this.sqlQuery, Gyom3321.this.prgname);		// SQL実行
		}

		/** うるう年計算 ****/
		private void calcUru() {
			// Unpacks wk_getuji into year, month and day. Only a day of 28 or 29 is rewritten: to
			// 29 in a leap year and 28 otherwise. Any other day leaves wk_getuji as it was.
			// Example: 20230228 + 10000 = 20240228, and 2024 is a leap year, giving 20240229.
			// 20240229 + 10000 = 20250229, which becomes 20250228.
			Gyom3321.this.wk_yy = Gyom3321.this.wk_getuji / 10000;
			Gyom3321.this.wk_mm = (Gyom3321.this.wk_getuji % 10000) / 100;
			Gyom3321.this.wk_dd = Gyom3321.this.wk_getuji % 100;

			// うるう年処理
			if (Gyom3321.this.wk_dd == 28 || Gyom3321.this.wk_dd == 29) {
				// Gregorian rule: divisible by 4 and not by 100, unless also by 400, so 2000
				// counts as a leap year and 2100 does not.
				if (!((Gyom3321.this.wk_yy % 4) == 0 && ((Gyom3321.this.wk_yy % 100) != 0 || (Gyom3321.this.wk_yy % 400) == 0))) {
					Gyom3321.this.wk_dd = 28;
				} else {
					Gyom3321.this.wk_dd = 29;
				}
				Gyom3321.this.wk_getuji = Gyom3321.this.wk_yy * 10000 + Gyom3321.this.wk_mm * 100 + Gyom3321.this.wk_dd;
			}
		}

		/** 商品統計マスタ削除 ****/
		private void deleteShotok() throws SQLException {
			Gyom3321.this.msg.setText("商品統計マスタ　削除中　！！");

			// The date comes from the display boxes, which still hold the date read at start-up,
			// not the year advanced by updateCntrol. The year box has only two digits, because
			// readCntrol keeps nenji % 1000000 / 10000, so 2000 is added back below.
			Gyom3321.this.wk_yy = Integer.parseInt(Gyom3321.this.yy.getText());	// 取得年次（画面西暦）
			Gyom3321.this.wk_mm = Integer.parseInt(Gyom3321.this.mm.getText());
			Gyom3321.this.wk_dd = Integer.parseInt(Gyom3321.this.dd.getText());
			Gyom3321.this.wk_yy -= 5;											// ５年引く

			// Example: boxes 24, 3 and 31 give (2000 + 19) * 10000 + 300 + 31 = 20190331, and
			// every shotok_m row with st_endymd on or before that date is deleted. A two-digit
			// year under 5 reaches back before 2000.
			int wk_ymd = (2000 + Gyom3321.this.wk_yy) * 10000 + Gyom3321.this.wk_mm * 100 + Gyom3321.this.wk_dd;

			//	商品統計マスタ削除
			Gyom3321.this.sqlQuery = "";
			Gyom3321.this.sqlQuery += "DELETE FROM shotok_m WHERE st_endymd <= " + wk_ymd;
			Gyom3321.this.daoDelete.dataDelete(Gyom3321.this.sqlQuery, Gyom3321.this.prgname);			// SQL実行
		}
	}

	/** 戻るボタン ****/
	private JButton getRtnbtn() {
		if (this.rtn_btn == null) {
			this.rtn_btn = new JButton();
			this.rtn_btn.setBounds(180, 100, 100, 30);
			this.rtn_btn.setText("戻　る");
			this.rtn_btn.setFocusable(false);				// 他カーソルでスペース押下対策

			this.rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// ボタンが選択されたときの処理
					Gyom3321.this.setVisible(false);
					// Closes without touching the database; while a confirmed run is in progress
					// this button stays disabled.
					Gyom3321.this.dispose();
				}
			});
		}
		return this.rtn_btn;
	}

	/** ラベルなど配置 ****/
	private void setItem() {
		this.lbl1 = new JLabel();
		this.lbl1.setBounds(10, 20, 280, 19);
		this.lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		this.lbl1.setText("在庫年次更新を行います");

		this.lbl2 = new JLabel();
		this.lbl2.setBounds(10, 55, 85, 24);
		this.lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
		this.lbl2.setText("年　次");

		this.lbl3 = new JLabel();
		this.lbl3.setBounds(130, 55, 20, 24);
		this.lbl3.setHorizontalAlignment(SwingConstants.CENTER);
		this.lbl3.setText("年");

		this.lbl4 = new JLabel();
		this.lbl4.setBounds(180, 55, 20, 24);
		this.lbl4.setHorizontalAlignment(SwingConstants.CENTER);
		this.lbl4.setText("月");

		this.lbl5 = new JLabel();
		this.lbl5.setBounds(235, 55, 50, 24);
		this.lbl5.setHorizontalAlignment(SwingConstants.LEFT);
		this.lbl5.setText("日");

		this.msg = new JLabel();
		this.msg.setBounds(10, 80, 280, 19);
		this.msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		this.msg.setForeground(Color.red);
		this.msg.setText("");

		c.add(this.lbl1);
		c.add(this.lbl2);
		c.add(this.lbl3);
		c.add(this.lbl4);
		c.add(this.lbl5);
		c.add(this.msg);

		// The boxes must be created here, before readCntrol below, which writes into this.yy,
		// this.mm and this.dd directly.
		c.add(getYy(), null);
		c.add(getMm(), null);
		c.add(getDd(), null);

		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);

		//条件マスタ読み込み
		if (!readCntrol()) {
			// When the GETUZ row is missing or unreadable, only the start button is disabled, so
			// the user can still leave with the return button; the date boxes stay empty.
			String msg = "条件マスタに在庫年次関連の情報がありません";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
			this.prc_btn.setEnabled(false);
			return;
		}
	}

	/** 条件マスタ読み込み ****/
	private boolean readCntrol() {

		boolean blnReturn = false;

		try {
			this.dbCntrol = new DbCntrol();
			this.dtCntrol = null;

			// A null result is treated as a missing row and ends with false; otherwise the getInt
			// calls read the columns of the returned row.
			this.dtCntrol = this.dbCntrol.readRandom_kbn("GETUZ", this.prgname);
			if (this.dtCntrol == null)
				return blnReturn;

			this.wk_getuji1 = this.dtCntrol.getInt("ct_suji1");
			this.wk_getuji2 = this.dtCntrol.getInt("ct_suji2");
			this.wk_getuji3 = this.dtCntrol.getInt("ct_suji3");
			this.wk_getuji4 = this.dtCntrol.getInt("ct_suji4");
			this.wk_getuji5 = this.dtCntrol.getInt("ct_suji5");
			this.wk_getuji6 = this.dtCntrol.getInt("ct_suji6");
			this.wk_getuji7 = this.dtCntrol.getInt("ct_suji7");
			this.wk_getuji8 = this.dtCntrol.getInt("ct_suji8");
			this.wk_getuji9 = this.dtCntrol.getInt("ct_suji9");
			this.wk_getuji10 = this.dtCntrol.getInt("ct_suji10");
			this.wk_getuji11 = this.dtCntrol.getInt("ct_suji11");
			this.wk_getuji12 = this.dtCntrol.getInt("ct_suji12");
			this.wk_getuji13 = this.dtCntrol.getInt("ct_suji13");
			this.wk_getuji14 = this.dtCntrol.getInt("ct_suji14");
			this.wk_getuji15 = this.dtCntrol.getInt("ct_suji15");
			this.wk_getuji16 = this.dtCntrol.getInt("ct_suji16");

			this.wk_nenji = this.dtCntrol.getInt("ct_tnenji");
			// Both start from ct_tnenji: wk_nenji is advanced by updateCntrol, while sv_nenji
			// keeps the original, which is later written to ct_znenji.
			this.sv_nenji = this.dtCntrol.getInt("ct_tnenji");

			// Example: ct_tnenji 20240331 shows 24, 3 and 31; the modulo by 1000000 drops the
			// century, so only two year digits reach the box.
			this.wk_yy = (this.wk_nenji % 1000000) / 10000;
			this.wk_mm = (this.wk_nenji % 10000) / 100;
			this.wk_dd = this.wk_nenji % 100;

			this.yy.setText(Integer.toString(this.wk_yy));
			this.mm.setText(Integer.toString(this.wk_mm));
			this.dd.setText(Integer.toString(this.wk_dd));

			blnReturn = true;

		} catch (SQLException e) {
			String msg = "データベース異常";
			this.logWrite.logWrite(this.prgname, msg, e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();

		} finally {
			// Closed in finally, so the connection is released on success, on a null result and
			// after an SQLException; by then the needed values have already been copied into
			// fields.
			this.dbCntrol.closeDB(this.prgname);
		}

		return blnReturn;
	}
}
