/*
 * Runs the receivables yearly update (売掛年次更新) from a small dialog. When the dialog opens,
 * readCntrol loads the cntrol_m row whose ct_kbn is 'GETUU': its sixteen ct_suji dates and its
 * ct_tnenji value go into fields, and the year, month and day of ct_tnenji appear in three
 * read-only boxes. The start button launches the updateData thread. After a yes/no confirmation,
 * that thread runs one transaction that moves each date ahead one year with February 28/29
 * corrected for leap years, writes the dates back, and deletes tokuzn_m and tokszn_m rows dated on
 * or before the displayed date minus five years.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoDelete;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbTokszn;
import database.DbTokuzn;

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

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom1321 extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Passed with every database, commit, rollback and log call so each of them is tagged with
	 * this screen's name.
	 */
	private String prgname = "Gyom1321";
	private Container c = null;
	private String sqlQuery = null;

	private JButton prc_btn = null;           // 開始ボタン
	private JButton rtn_btn = null;           // 戻るボタン

	private JTextField yy = null;      // 年
	private JTextField mm = null;      // 月
	private JTextField dd = null;      // 日

	private JLabel lbl1 = null;        // 「売掛年次更新を行います」
	private JLabel lbl2 = null;        // 「年次」
	private JLabel lbl3 = null;        // 年
	private JLabel lbl4 = null;        // 月
	private JLabel lbl5 = null;        // 日
	public static JLabel msg = null;   // "更新中"

	/**
	 * Scratch year, month and day; readCntrol, calcUru and both delete methods overwrite them, so
	 * the deletes re-read the text boxes rather than relying on these.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	/**
	 * In/out slot for calcUru: the caller puts a yyyymmdd value here and reads the corrected value
	 * back.
	 */
	private int wk_getuji;
	/**
	 * Date values from ct_suji1..16 as loaded, then advanced in place by updateCntrol before being
	 * written back.
	 */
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
	private int wk_nenji;
	/**
	 * Copy of ct_tnenji as read, kept unchanged so it can be stored in ct_znenji after wk_nenji
	 * has moved ahead.
	 */
	private int sv_nenji;

	private DbCntrol dbCntrol;
	private DbTokszn dbTokszn;
	private DbTokuzn dbTokuzn;
	private DaoDelete daoDelete;
	private DaoUpdate daoUpdate;
	private ResultSet dtCntrol;

	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * コンストラクタ
	 */
	public Gyom1321(JDialog f,String title,boolean modal) {

		super(f,title,modal);

		// Look&Feel設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

		// 画面サイズ設定
		size = new GetWindowSize();
		// Asks for a 300×180 window for the current OS and uses the returned width and height at
		// indexes 0 and 1.
		int[] dimension = size.calcSize(GyomCommon.os_name,300,180);
		setSize(dimension[0],dimension[1]);
		setLocationRelativeTo(null);     // ウインドウ中央配置

		c = getContentPane();
		c.setBackground(new Color(240,255,255));
		// With a null layout, each component is placed by its own setBounds call.
		c.setLayout(null);
		setItem();

		// Last step, so the components and control values are ready before the dialog shows; when
		// the dialog is modal, this call blocks until dispose.
		setVisible(true);
	}

	//*************************************************************************
	// 入力コンポーネントの初期化
	//*************************************************************************
	/**
	 * テキスト（年）
	 */
	private JTextField getYy() {
		// Built once on first call; setItem adds the component to the pane, and later code uses
		// the same instance through the field.
		if (yy == null) {
			yy = new JTextField();
			yy.setBounds(100,55,29,24);
			yy.setHorizontalAlignment(JTextField.CENTER);
			yy.setBackground(new Color(240,240,240));
			// Not focusable, so the box only displays the date loaded from the control master.
			yy.setFocusable(false);
		}
		return yy;
	}

	/**
	 * テキスト（月）
	 */
	private JTextField getMm() {
		if (mm == null) {
			mm = new JTextField();
			mm.setBounds(150,55,29,24);
			mm.setHorizontalAlignment(JTextField.CENTER);
			mm.setBackground(new Color(240,240,240));
			mm.setFocusable(false);
		}
		return mm;
	}

	/**
	 * テキスト（日）
	 */
	private JTextField getDd() {
		if (dd == null) {
			dd = new JTextField();
			dd.setBounds(200,55,29,24);
			dd.setHorizontalAlignment(JTextField.CENTER);
			dd.setBackground(new Color(240,240,240));
			dd.setFocusable(false);
		}
		return dd;
	}

	/**
	 * ボタン（開始）
	 */
	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20,100,100,30);
			prc_btn.setText("開　始");
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Both buttons are disabled first, so the update can't be started twice or the
					// dialog closed while the thread runs; the thread turns them back on only when
					// the user declines.
					prc_btn.setEnabled(false);
					rtn_btn.setEnabled(false);
					new updateData().start();
				}
			});
		}
		return prc_btn;
	}

	/**
	 * ボタン（戻る）
	 */
	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180,100,100,30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	//**************************************************************************
	// アイテムセット
	//**************************************************************************
	private void setItem() {

		lbl1 = new JLabel();
		lbl1.setBounds(10,20,280,19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("売掛年次更新を行います");

		lbl2 = new JLabel();
		lbl2.setBounds(10,55,85,24);
		lbl2.setHorizontalAlignment(JLabel.RIGHT);
		lbl2.setText("年　次");

		lbl3 = new JLabel();
		lbl3.setBounds(130,55,20,24);
		lbl3.setHorizontalAlignment(JLabel.CENTER);
		lbl3.setText("年");

		lbl4 = new JLabel();
		lbl4.setBounds(180,55,20,24);
		lbl4.setHorizontalAlignment(JLabel.CENTER);
		lbl4.setText("月");

		lbl5 = new JLabel();
		lbl5.setBounds(235,55,50,24);
		lbl5.setHorizontalAlignment(JLabel.LEFT);
		lbl5.setText("日");

		msg = new JLabel();
		msg.setBounds(20,80,260,19);
		msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
		msg.setHorizontalAlignment(JLabel.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");

		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(msg);
		c.add(getPrcbtn(),null);
		c.add(getRtnbtn(),null);
		c.add(getYy(),null);
		c.add(getMm(),null);
		c.add(getDd(),null);

		// Runs after the year, month and day boxes are created, because readCntrol writes into
		// them; if the read fails, only the start button is disabled and the return button still
		// works.
		if (readCntrol() == false) {
			String msg = "条件マスタに売上年次関連の情報がありません";
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.INFORMATION_MESSAGE);
			prc_btn.setEnabled(false);
			return;
		}
	}

	//*****************************************************************
	// 条件マスタ読込処理
	//*****************************************************************
	private boolean readCntrol() {

		boolean blnReturn = false;

		try {
			// 条件マスタ（cntrol_m）の区分'GETUU'を読込
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			// A null result means no 'GETUU' row, so false is returned; the finally block still
			// closes the connection.
			dtCntrol = dbCntrol.readRandom_kbn("GETUU",prgname);
			if (dtCntrol == null) {
				return blnReturn;
			}

			wk_getuji1 = dtCntrol.getInt("ct_suji1");     // 条件マスタ年月日1
			wk_getuji2 = dtCntrol.getInt("ct_suji2");     // 条件マスタ年月日2
			wk_getuji3 = dtCntrol.getInt("ct_suji3");     // 条件マスタ年月日3
			wk_getuji4 = dtCntrol.getInt("ct_suji4");     // 条件マスタ年月日4
			wk_getuji5 = dtCntrol.getInt("ct_suji5");     // 条件マスタ年月日5
			wk_getuji6 = dtCntrol.getInt("ct_suji6");     // 条件マスタ年月日6
			wk_getuji7 = dtCntrol.getInt("ct_suji7");     // 条件マスタ年月日7
			wk_getuji8 = dtCntrol.getInt("ct_suji8");     // 条件マスタ年月日8
			wk_getuji9 = dtCntrol.getInt("ct_suji9");     // 条件マスタ年月日9
			wk_getuji10 = dtCntrol.getInt("ct_suji10");   // 条件マスタ年月日10
			wk_getuji11 = dtCntrol.getInt("ct_suji11");   // 条件マスタ年月日11
			wk_getuji12 = dtCntrol.getInt("ct_suji12");   // 条件マスタ年月日12
			wk_getuji13 = dtCntrol.getInt("ct_suji13");   // 条件マスタ年月日13
			wk_getuji14 = dtCntrol.getInt("ct_suji14");   // 条件マスタ年月日14
			wk_getuji15 = dtCntrol.getInt("ct_suji15");   // 条件マスタ年月日15
			wk_getuji16 = dtCntrol.getInt("ct_suji16");   // 条件マスタ年月日16
			wk_nenji = dtCntrol.getInt("ct_tnenji");      // 条件マスタ年次
			sv_nenji = dtCntrol.getInt("ct_tnenji");      // 更新前の年次（退避）

			// ct_tnenji is yyyymmdd, and the year keeps only its last two digits: 20240315 gives
			// 24, 3 and 15.
			wk_yy = wk_nenji % 1000000 / 10000;
			wk_mm = wk_nenji % 10000 / 100;
			wk_dd = wk_nenji % 100;

			yy.setText(Integer.toString(wk_yy));
			mm.setText(Integer.toString(wk_mm));
			dd.setText(Integer.toString(wk_dd));

			blnReturn = true;

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		} finally {
			// Runs on every path, including the early null return and the SQLException case.
			dbCntrol.closeDB(prgname);
		}
		return blnReturn;
	}

	//**************************************************************************
	//  売掛年次更新処理（内部クラス）スレッド処理
	//**************************************************************************
	class updateData extends Thread {
		public void run() {

			// Runs on the worker thread; answering anything but yes re-enables both buttons and
			// leaves the data untouched.
			int rtn = JOptionPane.showConfirmDialog(null,"売掛年次更新を実行します！","確認",JOptionPane.YES_NO_OPTION);
			if (rtn != JOptionPane.YES_OPTION) {
				prc_btn.setEnabled(true);
				rtn_btn.setEnabled(true);
				return;
			}

			try {
				dbTokuzn = new DbTokuzn();
				dbTokszn = new DbTokszn();
				daoDelete = new DaoDelete();
				daoUpdate = new DaoUpdate();

				// Auto-commit is turned off, so the control update and both deletes commit
				// together or not at all.
				CnPostgres.dataAutoCommit(false);

				updateCntrol();    // 条件マスタ更新
				deleteTokuzn();    // 得意先売掛残マスタ削除
				deleteTokszn();    // 得意先請求残マスタ削除

				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);

			} catch (SQLException e) {
				// Any SQLException from the three steps rolls back the whole transaction before it
				// is logged and reported.
				CnPostgres.dataRollback(prgname);
				String msg = "データベース異常";
				logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
				e.printStackTrace();
				JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
			} finally {
				// All four access objects were created before the try's first database call, so
				// each is closed here on success or failure.
				dbTokuzn.closeDB(prgname);
				dbTokszn.closeDB(prgname);
				daoDelete.closeDB(prgname);
				daoUpdate.closeDB(prgname);
			}

			// The dialog closes after both success and failure. A failure is written to the
			// log and shown to the user.
			setVisible(false);
			dispose();
		}

		//*****************************************************************
		//  条件マスタ更新処理
		//*****************************************************************
		private void updateCntrol() throws SQLException {

			// Progress text shown in the red message label while this step runs.
			msg.setText("条件マスタ　更新中　！！");

			// 各年月日を1年進める
			wk_getuji1 = wk_getuji1 + 10000;
			wk_getuji2 = wk_getuji2 + 10000;
			wk_getuji3 = wk_getuji3 + 10000;
			wk_getuji4 = wk_getuji4 + 10000;
			wk_getuji5 = wk_getuji5 + 10000;
			wk_getuji6 = wk_getuji6 + 10000;
			wk_getuji7 = wk_getuji7 + 10000;
			wk_getuji8 = wk_getuji8 + 10000;
			wk_getuji9 = wk_getuji9 + 10000;
			wk_getuji10 = wk_getuji10 + 10000;
			wk_getuji11 = wk_getuji11 + 10000;
			wk_getuji12 = wk_getuji12 + 10000;
			wk_getuji13 = wk_getuji13 + 10000;
			wk_getuji14 = wk_getuji14 + 10000;
			wk_getuji15 = wk_getuji15 + 10000;
			wk_getuji16 = wk_getuji16 + 10000;
			// Adding 10000 to a yyyymmdd value moves it ahead one year: 20230315 becomes 20240315.
			wk_nenji = wk_nenji + 10000;

			// Only February dates need correcting, because the same day in the next year can fall
			// on a different leap-day status; month is taken as value % 10000 / 100.
			if (wk_getuji1 % 10000 / 100 == 2) {
				wk_getuji = wk_getuji1;
				calcUru();
				wk_getuji1 = wk_getuji;
			}
			if (wk_getuji2 % 10000 / 100 == 2) {
				wk_getuji = wk_getuji2;
				calcUru();
				wk_getuji2 = wk_getuji;
			}
			if (wk_getuji3 % 10000 / 100 == 2) {
				wk_getuji = wk_getuji3;
				calcUru();
				wk_getuji3 = wk_getuji;
			}
			if (wk_getuji4 % 10000 / 100 == 2) {
				wk_getuji = wk_getuji4;
				calcUru();
				wk_getuji4 = wk_getuji;
			}
			if (wk_getuji5 % 10000 / 100 == 2) {
				wk_getuji = wk_getuji5;
				calcUru();
				wk_getuji5 = wk_getuji;
			}
			if (wk_getuji6 % 10000 / 100 == 2) {
				wk_getuji = wk_getuji6;
				calcUru();
				wk_getuji6 = wk_getuji;
			}
			if (wk_getuji7 % 10000 / 100 == 2) {
				wk_getuji = wk_getuji7;
				calcUru();
				wk_getuji7 = wk_getuji;
			}
			if (wk_getuji8 % 10000 / 100 == 2) {
				wk_getuji = wk_getuji8;
				calcUru();
				wk_getuji8 = wk_getuji;
			}
			if (wk_getuji9 % 10000 / 100 == 2) {
				wk_getuji = wk_getuji9;
				calcUru();
				wk_getuji9 = wk_getuji;
			}
			if (wk_getuji10 % 10000 / 100 == 2) {
				wk_getuji = wk_getuji10;
				calcUru();
				wk_getuji10 = wk_getuji;
			}
			if (wk_getuji11 % 10000 / 100 == 2) {
				wk_getuji = wk_getuji11;
				calcUru();
				wk_getuji11 = wk_getuji;
			}
			if (wk_getuji12 % 10000 / 100 == 2) {
				wk_getuji = wk_getuji12;
				calcUru();
				wk_getuji12 = wk_getuji;
			}
			if (wk_getuji13 % 10000 / 100 == 2) {
				wk_getuji = wk_getuji13;
				calcUru();
				wk_getuji13 = wk_getuji;
			}
			if (wk_getuji14 % 10000 / 100 == 2) {
				wk_getuji = wk_getuji14;
				calcUru();
				wk_getuji14 = wk_getuji;
			}
			if (wk_getuji15 % 10000 / 100 == 2) {
				wk_getuji = wk_getuji15;
				calcUru();
				wk_getuji15 = wk_getuji;
			}
			if (wk_getuji16 % 10000 / 100 == 2) {
				wk_getuji = wk_getuji16;
				calcUru();
				wk_getuji16 = wk_getuji;
			}
			if (wk_nenji % 10000 / 100 == 2) {
				wk_getuji = wk_nenji;
				calcUru();
				wk_nenji = wk_getuji;
			}

			// 条件マスタ年月日1～16
			sqlQuery = "";
			// Writes all sixteen advanced dates to the 'GETUU' row in one statement, built by
			// string concatenation of the int fields.
			sqlQuery = sqlQuery + "UPDATE cntrol_m ";
			sqlQuery = sqlQuery + "SET ";

			sqlQuery = sqlQuery + "ct_suji1  = " + wk_getuji1 + ",";
			sqlQuery = sqlQuery + "ct_suji2  = " + wk_getuji2 + ",";
			sqlQuery = sqlQuery + "ct_suji3  = " + wk_getuji3 + ",";
			sqlQuery = sqlQuery + "ct_suji4  = " + wk_getuji4 + ",";
			sqlQuery = sqlQuery + "ct_suji5  = " + wk_getuji5 + ",";
			sqlQuery = sqlQuery + "ct_suji6  = " + wk_getuji6 + ",";
			sqlQuery = sqlQuery + "ct_suji7  = " + wk_getuji7 + ",";
			sqlQuery = sqlQuery + "ct_suji8  = " + wk_getuji8 + ",";
			sqlQuery = sqlQuery + "ct_suji9  = " + wk_getuji9 + ",";
			sqlQuery = sqlQuery + "ct_suji10 = " + wk_getuji10 + ",";
			sqlQuery = sqlQuery + "ct_suji11 = " + wk_getuji11 + ",";
			sqlQuery = sqlQuery + "ct_suji12 = " + wk_getuji12 + ",";
			sqlQuery = sqlQuery + "ct_suji13 = " + wk_getuji13 + ",";
			sqlQuery = sqlQuery + "ct_suji14 = " + wk_getuji14 + ",";
			sqlQuery = sqlQuery + "ct_suji15 = " + wk_getuji15 + ",";
			sqlQuery = sqlQuery + "ct_suji16 = " + wk_getuji16 + " ";
			sqlQuery = sqlQuery + "WHERE ";
			sqlQuery = sqlQuery + "ct_kbn = 'GETUU'";

			daoUpdate.dataUpdate(sqlQuery,prgname);

			// 条件マスタ年次
			sqlQuery = "";
			sqlQuery = sqlQuery + "UPDATE cntrol_m ";
			sqlQuery = sqlQuery + "SET ";
			// ct_tnenji gets the advanced value and ct_znenji the value from before this run, so
			// the previous year value is kept.
			sqlQuery = sqlQuery + "ct_tnenji = " + wk_nenji + ",";    // 新しい年次
			sqlQuery = sqlQuery + "ct_znenji = " + sv_nenji + " ";    // 更新前の年次
			sqlQuery = sqlQuery + "WHERE ";
			sqlQuery = sqlQuery + "ct_kbn = 'GETUU'";

			daoUpdate.dataUpdate(sqlQuery,prgname);
		}

		// 2月28日／29日をうるう年に合わせて補正
		private void calcUru() {

			// Splits wk_getuji, an 8-digit yyyymmdd, into a four-digit year, the month and the
			// day.
			wk_yy = wk_getuji / 10000;
			wk_mm = wk_getuji % 10000 / 100;
			wk_dd = wk_getuji % 100;

			// Only days 28 and 29 are touched; any other February day is left as it is.
			if (wk_dd == 28 || wk_dd == 29) {

				// Gregorian leap-year rule: 2024 is a leap year, 2100 is not, 2000 is. So 20240228
				// becomes 20240229, and 20250229 becomes 20250228.
				if (wk_yy % 4 == 0 && (wk_yy % 100 != 0 || wk_yy % 400 == 0)) {
					wk_dd = 29;
				} else {
					wk_dd = 28;
				}

				// Rebuilt only when the day was 28 or 29; otherwise wk_getuji keeps the caller's
				// value.
				wk_getuji = wk_yy * 10000 + wk_mm * 100 + wk_dd;
			}
		}

		//****************************************************************************
		// 得意先売掛残マスタ削除処理
		//****************************************************************************
		private void deleteTokuzn() throws SQLException {

			msg.setText("得意先売掛残マスタ　削除中　！！");

			// Reads the two-digit year, month and day shown on screen, which still hold the
			// pre-update ct_tnenji because the boxes are never refreshed.
			wk_yy = Integer.parseInt(yy.getText());
			wk_mm = Integer.parseInt(mm.getText());
			wk_dd = Integer.parseInt(dd.getText());

			wk_yy = wk_yy - 5;

			// The cutoff is rebuilt as a four-digit year: 24, 3, 15 gives 19 after minus 5, then
			// 20190315.
			int wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;

			sqlQuery = "";
			// Removes every tokuzn_m row whose tu_endymd is on or before the cutoff, including
			// rows exactly on it.
			sqlQuery = sqlQuery + "DELETE FROM tokuzn_m WHERE tu_endymd <= " + wk_ymd;

			daoDelete.dataDelete(sqlQuery,prgname);
		}

		//***********************************************************************
		// 得意先請求残マスタ削除処理
		//***********************************************************************
		private void deleteTokszn() throws SQLException {

			// Uses the same cutoff rule as deleteTokuzn, applied to tokszn_m.ts_seiymd, and runs
			// in the same transaction after it.
			msg.setText("得意先請求残マスタ　削除中　！！");

			wk_yy = Integer.parseInt(yy.getText());
			wk_mm = Integer.parseInt(mm.getText());
			wk_dd = Integer.parseInt(dd.getText());

			wk_yy = wk_yy - 5;

			int wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;

			sqlQuery = "";
			sqlQuery = sqlQuery + "DELETE FROM tokszn_m WHERE ts_seiymd <= " + wk_ymd;

			daoDelete.dataDelete(sqlQuery,prgname);
		}
	}
}
