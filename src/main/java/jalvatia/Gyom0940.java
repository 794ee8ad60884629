/*
 * Runs VACUUM ANALYZE on the configured database over JDBC and reports the result in a message
 * box. compDataBase opens its own connection from the GyomCommon settings and sets compFailed when
 * an SQLException occurs; the constructor reads that flag afterwards to choose between the error
 * and completion messages.
 */
package jalvatia;

import java.awt.Cursor;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import subroutine.GyomCommon;

/**
* 業務メニュー_9_4_0：データ圧縮
*/
public class Gyom0940 extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * False by default and set only in the catch of compDataBase, so each new dialog starts with
	 * no failure recorded.
	 */
	private boolean compFailed;

	public Gyom0940(JDialog f, String title, boolean modal) {
		super(f, title, modal);

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		compDataBase();

		if (compFailed) {
			JOptionPane.showMessageDialog(null, "データベースの圧縮に失敗しました。", "エラー", JOptionPane.ERROR_MESSAGE);
		} else {
			String msg = "データベースの圧縮が終了しました。";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	private void compDataBase() {
		// host_name is inserted as written, so a value such as "dbhost:5433" carries its port into
		// the URL.
		String url = "jdbc:postgresql://" + GyomCommon.host_name + "/" + GyomCommon.dtbs_name;

		String user = GyomCommon.user_name;			// ユーザー名
		String pass = GyomCommon.pass_name;			// パスワード

		String vacuumSQL = "VACUUM ANALYZE";

		// try-with-resources closes the statement and the connection even when execute throws.
		try (Connection conn = DriverManager.getConnection(url, user, pass)) {
			// VACUUMはトランザクション外実行が必須
			conn.setAutoCommit(true);

			try (Statement stmt = conn.createStatement()) {
				// 全テーブル対象のVACUUM ANALYZE実行
				stmt.execute(vacuumSQL);
			}
		} catch (SQLException e) {
			// A failure is printed and recorded, so the constructor shows an error message
			// instead of the completion message.
			compFailed = true;
			e.printStackTrace();
		}
	}
}
