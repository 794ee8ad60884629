/*
 * Shows a small modal dialog that deletes accumulated transaction records dated on or before a
 * cutoff day. On construction it lays out the components and reads a control record to preset the
 * cutoff four years back. Only the year can be edited. The start button validates that year,
 * disables both buttons and hands off to a worker thread. That thread asks for confirmation, runs
 * two DELETE statements in one transaction, commits or rolls back, and then closes the dialog. The
 * yy/mm/dd fields, sv_yy and itemName are the state shared between the event handlers, the
 * validation and the thread.
 */
package daldario;

import connect.CnPostgres;

import database.DaoDelete;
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

/*************************************************************
 *
 *       Ｇｙｏｍ−Ｘ  累積データクリア処理
 *
 *       pgmName     : Gyom3322.java
 *
 *************************************************************/

public class Gyom3322 extends JDialog {

	private static final long serialVersionUID = 1L;
	// プログラム名(プログラムＩＤ)の設定
	private String prgname = "Gyom3322"; // プログラム名
	private Container c = null; // オブジェクト作成
	/**
	 * Set to "yy" when the year field gains focus and to "btnprc" by the start button; the year
	 * field's focus-lost handler validates only while it still holds "yy".
	 */
	private String itemName = null; // 項目名
	/**
	 * Rebuilt from scratch for each of the two DELETE statements in deleteRuisk.
	 */
	private String sqlQuery = null; // SQLクエリー

	// プログラムコンポーネント
	private JButton prc_btn = null; // 開始ボタン
	private JButton rtn_btn = null; // 戻るボタン
	private JTextField yy = null; // 年
	private JTextField mm = null; // 月
	private JTextField dd = null; // 日

	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	private JLabel msg = null;

	// プログラス内部変数
	private int sv_yy;
	/**
	 * wk_yy holds a two-digit year after readCntrol but a four-digit year after chkyy; sv_yy is
	 * the four-digit upper limit the entered year is checked against.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_nenji;

	// クラス設定
	private DbCntrol dbCntrol;
	private DaoDelete daoDelete;
	/**
	 * Filled by readCntrol and set to null again when the deletion thread starts.
	 */
	private ResultSet dtCntrol; // 条件マスタ

	/**
	 * chkyy replaces this with a new ItemCheck carrying its own result code and message.
	 */
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize(); // 画面サイズ取得
	private LogWrite logWrite = new LogWrite();

	public Gyom3322(JDialog owner, String title, boolean modal) {

		super(owner, title, modal);

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

		// 画面サイズ計算(ＢＯＸ表示)
		this.size = new GetWindowSize();
		// calcSize adjusts the 300x180 box for the OS and returns width in [0] and height in [1].
		int[] dimension = this.size.calcSize(GyomCommon.os_name, 300, 180);
		this.setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);

		this.c = getContentPane();
		this.c.setBackground(new Color(255, 255, 240));
		// With a null layout, every component is placed only by its setBounds coordinates.
		this.c.setLayout(null);

		// 初期値の設定
		this.itemName = "";  // 項目名

		// setItem must run first, because it creates the fields that readCntrol fills. The dialog
		// is modal, so setVisible(true) blocks and the constructor returns only after the dialog
		// is closed.
		this.setItem();
		this.setVisible(true);

	}
	/**
	 * <pre>
	 * 年（ｙｙ）テキストボックスの設定
	 * JTextFieldクラスを戻します。
	 * </pre>
	 * @return JTextField 	入力項目テキストボックス
	 */
	private JTextField getYy() {
		// 年テキストボックスの設定
		if (this.yy == null) {
			this.yy = new JTextField();
			this.yy.setBounds(80, 55, 29, 24);
			// With input methods off, keystrokes go straight into the field without an IME
			// composition step.
			this.yy.enableInputMethods(false);
			this.yy.setHorizontalAlignment(SwingConstants.CENTER);
			// Enter runs the same full check as the start button but does not start the deletion.
			this.yy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			// The yellow background marks the active field; selectAll lets a new year overwrite
			// the old one.
			this.yy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "yy";
					yy.setBackground(new Color(255,255,0));
					yy.selectAll();
				}

				public void focusLost(FocusEvent e) {
					yy.setBackground(new Color(255,255,255));
					if (itemName.equals("yy")) {
						chkyy();
					}
				}
			});
		}
		return this.yy;
	}
	/**
	 * <pre>
	 * 月（ｍｍ）テキストボックスの設定
	 * JTextFieldクラスを戻します。
	 * </pre>
	 * @return JTextField 	入力項目テキストボックス
	 */
	private JTextField getMm() {
		if (this.mm == null) {
			// The month and day fields are grey and not focusable; they only show the control
			// values, which deleteRuisk later parses.
			this.mm = new JTextField();
			this.mm.setBounds(130, 55, 29, 24);
			this.mm.setHorizontalAlignment(SwingConstants.CENTER);
			this.mm.setBackground(new Color(240, 240, 240));
			this.mm.setFocusable(false);
		}
		return this.mm;
	}

	/**
	 * <pre>
	 * 日（ｄｄ）テキストボックスの設定
	 * JTextFieldクラスを戻します。
	 * </pre>
	 * @return JTextField 	入力項目テキストボックス
	 */
	private JTextField getDd() {
		if (this.dd == null) {
			this.dd = new JTextField();
			this.dd.setBounds(180, 55, 29, 24);
			this.dd.setHorizontalAlignment(SwingConstants.CENTER);
			this.dd.setBackground(new Color(240, 240, 240));
			this.dd.setFocusable(false);
		}
		return this.dd;
	}

	/**
	 * <pre>
	 * 開始ボタンの設定
	 * JButtonクラスを戻します。
	 * </pre>
	 * @return JButton
	 */
	private JButton getPrcbtn() {
		// 開始ボタンインスタンスの生成
		if (this.prc_btn == null) {
			this.prc_btn = new JButton();
			this.prc_btn.setBounds(20, 100, 100, 30);
			this.prc_btn.setText("開　始");
			// Not focusable, so clicking it does not take focus away from the year field.
			this.prc_btn.setFocusable(false);
			this.prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnprc";
					// Both buttons are disabled before the thread starts, so a second run cannot
					// begin and the dialog cannot be closed mid-deletion. They are re-enabled only
					// if the user answers No.
					if (checkItem() == 0) {
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);
						(new updateData()).start();
					}
				}
			});
		}
		return this.prc_btn;
	}

	/**
	 * <pre>
	 * 戻るボタンの設定
	 * JButtonクラスを戻します。
	 * </pre>
	 * @return JButton
	 */
	private JButton getRtnbtn() {
		// 戻るボタンインスタンスの生成
		if (this.rtn_btn == null) {
			this.rtn_btn = new JButton();
			this.rtn_btn.setBounds(180, 100, 100, 30);
			this.rtn_btn.setText("戻　る");
			this.rtn_btn.setFocusable(false);
			this.rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return this.rtn_btn;
	}

	/**
	 * <pre>
	 * 項目の設定
	 * 項目表示の設定を行ないます。
	 * </pre>
	 * @return void
	 */
	private void setItem() {
		// パーツインスタンスの生成
		this.lbl1 = new JLabel();
		this.lbl1.setBounds(10, 20, 280, 19);
		this.lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		this.lbl1.setText("累積データ削除を行います");
		// パーツインスタンスの生成
		this.lbl2 = new JLabel();
		this.lbl2.setBounds(10, 55, 65, 24);
		this.lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
		this.lbl2.setText("削除日");
		// パーツインスタンスの生成
		this.lbl3 = new JLabel();
		this.lbl3.setBounds(110, 55, 20, 24);
		this.lbl3.setHorizontalAlignment(SwingConstants.CENTER);
		this.lbl3.setText("年");
		// パーツインスタンスの生成
		this.lbl4 = new JLabel();
		this.lbl4.setBounds(160, 55, 20, 24);
		this.lbl4.setHorizontalAlignment(SwingConstants.CENTER);
		this.lbl4.setText("月");
		// パーツインスタンスの生成
		this.lbl5 = new JLabel();
		this.lbl5.setBounds(215, 55, 50, 24);
		this.lbl5.setHorizontalAlignment(SwingConstants.CENTER);
		this.lbl5.setText("日以前");
		// ｍｓｇインスタンスの生成
		this.msg = new JLabel();
		this.msg.setBounds(20, 80, 260, 19);
		this.msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		this.msg.setForeground(Color.red);
		this.msg.setText("");

		this.c.add(this.lbl1);
		this.c.add(this.lbl2);
		this.c.add(this.lbl3);
		this.c.add(this.lbl4);
		this.c.add(this.lbl5);
		this.c.add(this.msg);
		this.c.add(this.getYy(), null);
		this.c.add(this.getMm(), null);
		this.c.add(this.getDd(), null);
		this.c.add(this.getPrcbtn(), null);
		this.c.add(this.getRtnbtn(), null);


		// 条件マスタより初期値処理を行う
		if (this.readCntrol() == false) {
			String msg = "条件マスタに在庫年次関連の情報がありません" ;
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

	}
	/**************************************************************************
	 *  条件マスタより初期値処理を行う
	 *
	 *
	 *    引数１：なし
	 *    引数２：なし
	 *    
	 *    戻り値：true=正常    false=異常
	 *
	 ***************************************************************************/

	private boolean readCntrol() {
		boolean blnReturn = false;
		try {
			dbCntrol = new DbCntrol();

			// Reads the control row for the "GETUZ" key; a null result counts as no data.
			dtCntrol = dbCntrol.readRandom_kbn("GETUZ", prgname);
			if (dtCntrol == null) {
				return (blnReturn);
			}
			// For example, 20240315 gives 240315 / 10000 = 24, minus 4 = 20. The month is 0315 /
			// 100 = 3 and the day is 15.
			this.wk_nenji = dtCntrol.getInt("ct_znenji"); // 在庫年次
			// 西暦過ぎなので取得後変換
			wk_yy = (wk_nenji % 1000000)/ 10000; // 年
			wk_yy = wk_yy - 4 ; // ４年前を設定
			wk_mm = (wk_nenji % 10000) / 100 ; // 月
			wk_dd = (wk_nenji % 100); // 日
			yy.setText(Integer.toString(this.wk_yy));
			mm.setText(Integer.toString(this.wk_mm));
			dd.setText(Integer.toString(this.wk_dd));
			// With the example this is 2020, so any entered year above 20 is rejected.
			sv_yy = 2000 + wk_yy ;
			blnReturn = true;

		} catch (SQLException e) {
			String msg = "データベース異常" ;
			this.logWrite.logWrite(prgname, msg,e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			// The DB handle opened above is closed whether the read succeeded, returned early or
			// threw.
			dbCntrol.closeDB(prgname);
		}

		return (blnReturn);
	}

	/**
	 * <pre>
	 * 処理コードのステータスメッセージをセット
	 * 呼び出しメソッドにステータス値を返却します。
	 * </pre>
	 * @param lnkobj  チェック結果ｸﾗｽ
	 * @return int       ステータスコードを戻す
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		int rtncode = 0; // ステータスコード

		// Copies the check result into the red message label: empty on success, the error text
		// otherwise.
		if (lnkobj.getRtncode() == 0) {

			// ステータスコード＝正常
			this.msg.setText("");
			rtncode = 0; // 0:正常　1:エラー
		} else {
			// ステータスコード＝エラー
			this.msg.setText(lnkobj.getErrmsg());
			rtncode = 1; // 0:正常　1:エラー
		}
		return (rtncode);
	}

	/**
	 * <pre>
	 * ｙｙ（年）項目のチェック処理
	 * ステータス値を返却します。
	 * </pre>
	 * @return int       ステータスコードを戻す
	 */
	private int chkyy() {

		// An empty field skips the format check and falls through to the required-input error
		// below.
		if (this.yy.getText().length() != 0) {
			// 年入力チェック
			if (setRtnCode(itemCheck.checkYear(this.yy.getText(), "年")) != 0) {
				return (1); // 0:正常　1:エラー
			}
			// Parsing is safe here only because checkYear has already accepted the text.
			this.wk_yy = 2000 + Integer.parseInt(this.yy.getText()) ;

			// With sv_yy 2020, entering "21" gives 2021 > 2020 and is refused.
			if (this.wk_yy > this.sv_yy) {
				this.itemCheck = new ItemCheck(1,"入力年は３年前より大きい。");
				this.setRtnCode(itemCheck);
				return (1); // 0:正常　1:エラー
			}
			this.itemCheck = new ItemCheck(0,"");
			this.setRtnCode(itemCheck);
			return (0); // 0:正常　1:エラー
		}
		this.itemCheck = new ItemCheck(1,"年は必須入力です。");
		this.setRtnCode(itemCheck);
		return(1); // 0:正常　1:エラー

	}

	/**
	 * <pre>
	 * 入力データのチェック処理
	 * ステータス値を返却します。
	 * </pre>
	 * @return int       ステータスコードを戻す
	 */

	private int checkItem() {

		// ステータスメッセージのクリア
		this.msg.setText("");
		// 年のチェック
		if (this.chkyy() != 0) {
			// Focus is returned to the year field so the user can correct it straight away.
			this.yy.requestFocusInWindow();
			return (1); // 0:正常　1:エラー
		}
		return (0);

	}
	/**
	 * <pre>
	 *   累積データ の削除　取引累積データ　と　取引累積ヘッダデータ
	 * </pre>
	 */
	class updateData extends Thread {

		/**
		 * <pre>
		 * スレッド処理の構築
		 * run メソッドをオーバライドします。
		 * </pre>
		 *
		 * @param なし
		 * @return なし
		 *
		 */
		public void run() {

			// 項目確認（実行して良いか確認する)
			int rtn = JOptionPane.showConfirmDialog(null, "累積データを削除します！",
					"確認", JOptionPane.YES_NO_OPTION);

			// Anything but Yes, including closing the confirm box, cancels the run and restores
			// the buttons.
			if (rtn != JOptionPane.YES_OPTION) {
				prc_btn.setEnabled(true);
				rtn_btn.setEnabled(true);
				return;
			}
			try {
				daoDelete = new DaoDelete();
				dtCntrol = null;
				// Autocommit is turned off so both deletes commit or roll back together.
				CnPostgres.dataAutoCommit(false); // AutoCommitモードをOFF
				// 累積データ削除 取引累積データ　と　取引累積ヘッダデータ
				deleteRuisk();
				// コミットを行う
				CnPostgres.dataCommit(prgname);
				// AutoCommitモードをON
				CnPostgres.dataAutoCommit(true);

			} catch (SQLException e) {
				// 異常時はロールバックを行う
				CnPostgres.dataRollback(prgname);
				String msg = "データベース異常" ;
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
				logWrite.logWrite(prgname, msg,e.getStackTrace(),
						e.getClass().getName(), e.getMessage(), "");
				e.printStackTrace();

			} finally {
				// AutoCommitモードをON（異常時）
				try {
					// Autocommit is restored again here so the shared connection is left in
					// autocommit mode after a rollback as well as after a commit.
					CnPostgres.dataAutoCommit(true);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// Closes the delete DAO's connection on every path, after the transaction has
				// ended.
				daoDelete.closeDB(prgname);
			}

			// The dialog closes after the deletion whether it succeeded or failed; on failure the
			// user is told and the details are written to the log.
			setVisible(false);
			dispose();

		}
		/**
		 * <pre>
		 *   累積データ削除
		 *   取引累積データ　と　取引累積ヘッダデータ
		 * </pre>
		 */
		private void deleteRuisk() throws SQLException {

			// Progress text shown in the message label while the statements run.
			msg.setText("取引累積データ　削除中　！！");

			// 画面の入力条件より
			// 削除日を作成(yyyymmdd)
			int wk_yy = Integer.parseInt(yy.getText());
			int wk_mm = Integer.parseInt(mm.getText());
			int wk_dd = Integer.parseInt(dd.getText());
			// Builds a yyyymmdd number, for example (2000+20)*10000 + 3*100 + 15 = 20200315, which
			// is compared directly with rh_syuymd.
			int wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

			// 取引累積データＳＱＬ文の作成

			// （条件項目：取引累積データ）
			// 　取引累積データ削除用（取引コード＝'Z)
			// （条件項目：取引累積ヘッダーデータ）
			// 削除日以下の伝票番号

			sqlQuery = "" ;
			// Deletes detail rows of type Z whose slip number belongs to a header dated on or
			// before the cutoff, where the header's type is Z, SK or NK.
			sqlQuery += "DELETE FROM ruisk_b ";
			sqlQuery += "WHERE ";
			sqlQuery += "rb_trisyu = 'Z' AND ";
			sqlQuery += "rb_denno IN ";
			sqlQuery += "(";
			sqlQuery += "SELECT rh_denno FROM ruisk_h WHERE ";
			sqlQuery += "rh_syuymd <= " + wk_ymd + " AND ";
			sqlQuery += "(rh_trisyu = 'Z' OR rh_trisyu = 'SK' OR rh_trisyu = 'NK')";
			sqlQuery += ")";

			// The details are deleted first because the subquery above selects from the headers;
			// removing the Z headers first would drop their slip numbers from that subquery.
			daoDelete.dataDelete(sqlQuery, prgname);

			// 取引累積ヘッダデータＳＱＬ文の作成
			// （条件項目：取引累積ヘッダデータ）
			// 　取引累積ヘッダデータ削除用（取引コード＝'Z)
			// 　削除日以下
			sqlQuery = "" ;
			// Only type-Z headers are removed, so SK and NK headers stay even though their Z
			// detail rows were deleted above.
			sqlQuery += "DELETE FROM ruisk_h ";
			sqlQuery += "WHERE ";
			sqlQuery += "rh_trisyu = 'Z' AND ";
			sqlQuery += "rh_syuymd <= " + wk_ymd ;

			daoDelete.dataDelete(sqlQuery, prgname);

			return;
		}
	}
}
