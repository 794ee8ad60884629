/*
 * Builds a modal dialog that shows the stored expiry date and lets a password typed into a text
 * field change it. The constructor sizes and centers the window, lays out labels, a text field and
 * two buttons, then fills the expiry label from readCntrol before showing itself. The register
 * button runs the typed text through three GetKubun checks in order, and the first that returns 0
 * selects updtCntrol1 (no limit), updtCntrol2 (limit about one month ahead) or deltCntrol1 (delete
 * rows, then end the program). Each database method opens the CnPostgres connection itself, reuses
 * the dbCntrol and dbUser fields, and closes both in finally.
 */
package zallevia;

import connect.CnPostgres;

import database.DbCntrol;
import database.DbUser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import subroutine.DoCrypto;
import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;

/**
 * CTL_パスワード設定
 *
 */
public class Gyom9901 extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Passed to the DbCntrol, DbUser and CnPostgres calls that take a program name.
	 */
	private String prgname = "Gyom9901";

	public static JFrame frame = null;

	private JPanel jPanel = null;

	private JButton btnend = null;
	private JButton btnpass = null;

	private JTextField txtpass = null;

	private JLabel lbllimit = null;
	private JLabel lblmax = null;
	private JLabel lblpass = null;
	private JLabel lblmail = null;
	private JLabel lblmsg = null;

	private DbCntrol dbCntrol;
	private DbUser dbUser;
	private ResultSet dtCntrol;

	/**
	 * Supplies the three password checks; the register button treats a return of 0 as a match.
	 */
	private GetKubun getKubun = new GetKubun(); // パスワード判定

	private GetWindowSize size = new GetWindowSize();

	/**
	 * コンストラクター
	 * 
	 * @param f
	 * @param title
	 * @param model
	 */
	public Gyom9901(JDialog f, String title, boolean model) {
		super(f, title, model);

		// OSを調べて画面サイズを計算する
		size = new GetWindowSize();
		// The base size is 290 by 260; element 0 of the result is used as width and element 1 as
		// height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 290, 260);
		this.setSize(dimension[0], dimension[1]);

		// 画面中央に表示
		this.setLocationRelativeTo(null);

		// The panel must be created and added here, before setItem, because setItem adds its
		// components straight to the jPanel field and would fail on null otherwise.
		this.add(getJPanel(), null);

		// パネル内部のコンポーネントをクリアして新規生成する
		initClear();

		// パネル内部に各種ボタン／テキスト等の値を設定する
		setItem();

		// When model is true this call blocks until the dialog is disposed, so the constructor
		// returns only after the user leaves the screen.
		setVisible(true);

	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setBackground(new Color(240, 240, 240)); // 背景色（薄いグレー）
			jPanel.setPreferredSize(new Dimension(350, 300));
			// With no layout manager, every component is placed only by its own setBounds
			// rectangle.
			jPanel.setLayout(null);
		}
		return jPanel;
	}

	private JButton getBtnend() {
		if (btnend == null) {
			btnend = new JButton();
			btnend.setBounds(170, 10, 100, 30);
			btnend.setText("戻　る");
			btnend.setFocusable(false);
			btnend.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// Disposing the dialog also releases a modal constructor blocked in
					// setVisible.
					setVisible(false);
					dispose();

				}
			});
		}
		return btnend;
	}

	private JButton getBtnpass() {
		if (btnpass == null) {
			btnpass = new JButton();
			btnpass.setBounds(20, 165, 249, 19);
			btnpass.setText("登　　　録");
			btnpass.setFocusable(false);
			btnpass.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// The checks are tried in order and only the first match acts; text that
					// matches none of them changes nothing and shows no message.
					String wk_pass = txtpass.getText();

					if (getKubun.chkPass1(wk_pass) == 0) { // 制限なし
						updtCntrol1();

						// The label is re-read from the database rather than computed, so it shows
						// what is actually stored even if the update was rolled back.
						lblmax.setText(readCntrol());

					} else if (getKubun.chkPass2(wk_pass) == 0) { // 制限あり
						updtCntrol2();

						lblmax.setText(readCntrol());

					} else if (getKubun.chkPass3(wk_pass) == 0) { // テーブル削除
						deltCntrol1();

						// プログラム終了
						System.exit(0);

					}

				}
			});
		}
		return btnpass;
	}

	private JTextField getTxtpass() {
		if (txtpass == null) {
			txtpass = new JTextField();
			txtpass.setBounds(20, 140, 249, 24);
			// Input methods are off so typed characters go straight into the field without IME
			// composition.
			txtpass.enableInputMethods(false);
			txtpass.setBackground(Color.white);
			txtpass.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Key code 10 is KeyEvent.VK_ENTER.
					if (e.getKeyCode() == 10) {
						;
					}
				}
			});
		}
		return txtpass;
	}

	/**
	 * パネル内部のコンポーネントをクリアして新規生成する
	 */
	private void initClear() {

		// Resetting these to null makes the lazy getters build fresh components when setItem calls
		// them, so this must run before setItem.
		btnend = null;
		btnpass = null;

		txtpass = null;

	}

	/**
	 * パネル内部に各種ボタン／テキスト等の値を設定する
	 */
	private void setItem() {

		// 有効期限
		{
			lbllimit = new JLabel();
			lbllimit.setBounds(20, 60, 249, 19);
			lbllimit.setHorizontalAlignment(SwingConstants.CENTER);
			lbllimit.setBackground(new Color(230, 230, 230));
			lbllimit.setOpaque(true);
			lbllimit.setBorder(new LineBorder(Color.BLACK));
			lbllimit.setText("有効期限");

			lblmax = new JLabel();
			lblmax.setBounds(20, 80, 249, 24);
			lblmax.setHorizontalAlignment(SwingConstants.CENTER);
			lblmax.setBackground(new Color(230, 230, 230));
			lblmax.setOpaque(true);
			lblmax.setBorder(new LineBorder(Color.BLACK));
			lblmax.setText("");
		}

		// パスワード
		{
			lblpass = new JLabel();
			lblpass.setBounds(20, 120, 249, 19);
			lblpass.setHorizontalAlignment(SwingConstants.CENTER);
			lblpass.setBackground(new Color(230, 230, 230));
			lblpass.setOpaque(true);
			lblpass.setBorder(new LineBorder(Color.BLACK));
			lblpass.setText("バスワード");
		}

		lblmail = new JLabel();
		lblmail.setBounds(20, 200, 249, 19);
		lblmail.setHorizontalAlignment(SwingConstants.CENTER);
		lblmail.setBackground(new Color(240, 240, 240));
		lblmail.setOpaque(true);
		lblmail.setText("E_mail：contact@mail.example");

		lblmsg = new JLabel();
		lblmsg.setBounds(20, 220, 299, 19);
		lblmsg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		lblmsg.setForeground(Color.red);
		lblmsg.setText("");

		// パネルにラベルを追加
		jPanel.add(lbllimit);
		jPanel.add(lblmax);
		jPanel.add(lblpass);
		jPanel.add(lblmail);
		jPanel.add(lblmsg);

		// パネルにボタンを追加
		jPanel.add(getBtnend(), null);
		jPanel.add(getBtnpass(), null);

		// パネルにテキストを追加
		jPanel.add(getTxtpass(), null);

		// 期限を読み込み
		lblmax.setText(readCntrol());

	}

	/**
	 * CTL（期限読み込み）
	 */
	private String readCntrol() {

		// 初期化
		String maxymd = null;

		// maxymd stays null unless a row is read, so a SQLException from the query makes this
		// method return null.
		try {
			// ＤＢ接続
			CnPostgres.openCN();
			// インスタンス作成
			dbCntrol = new DbCntrol();
			dtCntrol = null;

			// ＳＱＬ文作成
			String sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + "  *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  cntrol_m ";
			sqlQuery = sqlQuery + " WHERE ";
			sqlQuery = sqlQuery + "  ct_kbn = 'NETWORK'";

			// ＳＱＬの実行
			dtCntrol = dbCntrol.readSequential(sqlQuery, prgname);

			// ct_gendo is read without calling next(), so this relies on readSequential returning
			// a set already positioned on a row, or null when there is none.
			if (dtCntrol != null) { // データあり

				// 有効期限（暗号化された年月日を復号）
				String wk_pass = "";
				try {
					wk_pass = DoCrypto.doDecrypt(dtCntrol.getString("ct_gendo"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The decrypted text is expected to be a yyyymmdd number, the layout both update
				// methods write.
				int wk_ymd = Integer.parseInt(wk_pass);

				// This value is the one updtCntrol1 encrypts into ct_gendo, so matching it means
				// the no-limit setting is stored.
				int wk_max = Integer.parseInt("31011231"); // 制限なし

				if (wk_ymd == wk_max) {
					maxymd = "期限設定なし";

				} else {
					// The yyyymmdd number is split by division: /10000 gives the year,
					// (%10000)/100 the month and %100 the day; month and day lose leading zeros,
					// so the fifth shows as 5, not 05.
					int wk_yy = wk_ymd / 10000;
					int wk_mm = (wk_ymd % 10000) / 100;
					int wk_dd = (wk_ymd % 100);

					maxymd = wk_yy + "年" + wk_mm + "月" + wk_dd + "日";
				}

			} else {
				// Shown when the NETWORK row could not be read.
				maxymd = "期限エラー";
			}

		} catch (SQLException e) { // 例外処理

			// ロールバック
			CnPostgres.dataRollback(prgname);

			// The message box is shown before the connection is closed in finally; maxymd is still
			// null at this point.
			JOptionPane.showMessageDialog(null, "データベース異常", "確認", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace(); // エラー原因を表示
			return maxymd;

		} finally { // 接続が開いていれば接続を閉じる

			// finally also runs after the return in the catch block, so the connection is closed
			// on every path.
			dbCntrol.closeDB(prgname);

			CnPostgres.closeCN();

		}

		return maxymd;

	}

	/**
	 * パスワードに従って期限設定を変更（CTL／制限なし） ＣＴＬ
	 */
	private void updtCntrol1() {

		// ＳＱＬ文
		String sqlQuery = "";

		try {

			// ＤＢに接続
			CnPostgres.openCN();

			// インスタンス作成
			dbCntrol = new DbCntrol();
			dbUser = new DbUser();

			// オートコミットを無効にする
			CnPostgres.dataAutoCommit(false);

			// ＳＱＬ文作成
			sqlQuery = "";
			sqlQuery = sqlQuery + "UPDATE";
			sqlQuery = sqlQuery + " cntrol_m";
			sqlQuery = sqlQuery + " SET";
			// Both NETWORK columns get the encrypted no-limit value; readCntrol later reads
			// ct_gendo to decide what to display.
			sqlQuery = sqlQuery + "  ct_smtp = '" + DoCrypto.doEncrypt("31011231") + "'";
			sqlQuery = sqlQuery + " ,ct_gendo = '" + DoCrypto.doEncrypt("31011231") + "'";
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + " ct_kbn = 'NETWORK'";

			// ＳＱＬの実行（ＤＢ更新）
			dbCntrol.dataUpdate(sqlQuery, prgname);

			// ＳＱＬ文作成
			sqlQuery = "";
			sqlQuery = sqlQuery + "UPDATE";
			sqlQuery = sqlQuery + " cntrol_m";
			sqlQuery = sqlQuery + " SET";
			// The COP row's two columns receive the same encrypted value.
			sqlQuery = sqlQuery + "  ct_imgname1 = '" + DoCrypto.doEncrypt("31011231") + "'";
			sqlQuery = sqlQuery + " ,ct_imgname2 = '" + DoCrypto.doEncrypt("31011231") + "'";
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + " ct_kbn = 'COP'";

			// ＳＱＬの実行（ＤＢ更新）
			dbCntrol.dataUpdate(sqlQuery, prgname);

			// ＳＱＬ文作成
			sqlQuery = "";
			sqlQuery = sqlQuery + "UPDATE";
			sqlQuery = sqlQuery + " user_m";
			sqlQuery = sqlQuery + " SET";
			// user_m stores the binary digit string of the same number, unencrypted.
			sqlQuery = sqlQuery + "  us_menupdf = '" + Integer.toBinaryString(Integer.parseInt("31011231")) + "'";
			sqlQuery = sqlQuery + " ,us_menudtbs = '" + Integer.toBinaryString(Integer.parseInt("31011231")) + "'";
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + " us_usid = 'systemctl'";

			// ＳＱＬの実行（ＤＢ更新）
			dbUser.dataUpdate(sqlQuery, prgname);

			// The commit runs only after all three updates succeed; any SQLException skips it and
			// goes to the rollback.
			CnPostgres.dataCommit(prgname);

			// オートコミットを有効にする
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {

			// ロールバック
			CnPostgres.dataRollback(prgname);

			JOptionPane.showMessageDialog(null, "データベース異常", "確認", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace(); // エラー原因を表示
			return;

		} finally {

			// Both helper objects and the shared connection are closed whether the updates
			// committed or failed.
			dbCntrol.closeDB(prgname);
			dbUser.closeDB(prgname);

			CnPostgres.closeCN();

		}

	}

	/**
	 * パスワードに従って期限設定を変更（CTL／制限あり） ＣＴＬ
	 */
	private void updtCntrol2() {

		// ＳＱＬ文
		String sqlQuery = "";

		// 日付
		int yy = 0;
		int mm = 0;
		int dd = 0;

		// 年月日と曜日を取得する
		Calendar nowDate = Calendar.getInstance();

		// 有効期限（情報）を１カ月後にセット
		nowDate.add(Calendar.MONTH, +1);

		// 有効期限（情報）を１日前にセット
		nowDate.add(Calendar.DATE, -1);

		yy = nowDate.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1 before packing.
		mm = nowDate.get(Calendar.MONTH) + 1;
		dd = nowDate.get(Calendar.DATE);

		// Packs the date as a yyyymmdd integer, the layout readCntrol splits back apart.
		int wk_max = yy * 10000 + mm * 100 + dd;

		// セキュリティー（情報）を有効期限の１週間前にセット
		nowDate.add(Calendar.DATE, -7);

		yy = nowDate.get(Calendar.YEAR);
		mm = nowDate.get(Calendar.MONTH) + 1;
		dd = nowDate.get(Calendar.DATE);

		int wk_mid = yy * 10000 + mm * 100 + dd;

		try {

			// ＤＢに接続
			CnPostgres.openCN();

			// インスタンス作成
			dbCntrol = new DbCntrol();
			dbUser = new DbUser();

			// オートコミットを無効にする
			CnPostgres.dataAutoCommit(false);

			// ＳＱＬ文作成
			sqlQuery = "";
			sqlQuery = sqlQuery + " UPDATE";
			sqlQuery = sqlQuery + " cntrol_m";
			sqlQuery = sqlQuery + " SET";
			// ct_smtp gets the earlier date and ct_gendo the expiry date, both encrypted; user_m
			// below gets the same two numbers as binary digit strings.
			sqlQuery = sqlQuery + " ct_smtp  = '" + DoCrypto.doEncrypt(Integer.toString(wk_mid)) + "'";
			sqlQuery = sqlQuery + ",ct_gendo = '" + DoCrypto.doEncrypt(Integer.toString(wk_max)) + "'";
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + " ct_kbn = 'NETWORK'";

			// ＳＱＬの実行（ＤＢ更新）
			dbCntrol.dataUpdate(sqlQuery, prgname);

			// ＳＱＬ文作成
			sqlQuery = "";
			sqlQuery = sqlQuery + " UPDATE";
			sqlQuery = sqlQuery + " user_m";
			sqlQuery = sqlQuery + " SET";
			sqlQuery = sqlQuery + "  us_menupdf = '" + Integer.toBinaryString(wk_mid) + "'";
			sqlQuery = sqlQuery + " ,us_menudtbs = '" + Integer.toBinaryString(wk_max) + "'";
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + " us_usid = 'systemctl'";

			// ＳＱＬの実行（ＤＢ更新）
			dbUser.dataUpdate(sqlQuery, prgname);

			CnPostgres.dataCommit(prgname);

			// オートコミットを有効にする
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {

			// ロールバック
			CnPostgres.dataRollback(prgname);

			JOptionPane.showMessageDialog(null, "データベース異常", "確認", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace(); // エラー原因を表示
			return;

		} finally {

			dbCntrol.closeDB(prgname);
			dbUser.closeDB(prgname);

			CnPostgres.closeCN();

		}

	}

	/**
	 * パスワードに従ってテーブルを削除する
	 *
	 */
	private void deltCntrol1() {

		// ＳＱＬ文
		String sqlQuery = "";

		try {

			// ＤＢに接続
			CnPostgres.openCN();

			// インスタンス作成
			dbCntrol = new DbCntrol();
			dbUser = new DbUser();

			// オートコミットを無効にする
			CnPostgres.dataAutoCommit(false);

			// ＳＱＬ文作成
			sqlQuery = "";
			// Both deletes share the transaction begun above, so neither row is removed unless the
			// commit is reached.
			sqlQuery = sqlQuery + "DELETE";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " cntrol_m";
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + " ct_kbn = 'NETWORK'";

			// ＳＱＬの実行（ＤＢ更新）
			dbCntrol.dataDelete(sqlQuery);

			// ＳＱＬ文作成
			sqlQuery = "";
			sqlQuery = "DELETE";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " user_m";
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + " us_usid = 'systemctl'";

			// ＳＱＬの実行（ＤＢ更新）
			dbUser.dataUpdate(sqlQuery);

			CnPostgres.dataCommit(prgname);

			// オートコミットを有効にする
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {

			// ロールバック
			CnPostgres.dataRollback(prgname);

			JOptionPane.showMessageDialog(null, "データベース異常", "確認", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace(); // エラー原因を表示
			return;

		} finally {

			dbCntrol.closeDB(prgname);
			dbUser.closeDB(prgname);

			CnPostgres.closeCN();

		}

	}

}
