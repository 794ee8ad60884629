/*
 * Lets the user pick a backup file and restores it into the PostgreSQL database "gyom" by running
 * pg_restore as a child process. The constructor calls selFile, which sets sel_sw to 1 and stores
 * the chosen path in filename only when the chooser is approved, and only then runs
 * restoreDataBase, shows the outcome and ends the program. Host, user, password and the pg_restore
 * path come from static GyomCommon fields. On cancel the constructor returns without showing the
 * dialog or exiting.
 */
package zallevia;

import java.awt.Cursor;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import subroutine.GyomCommon;
import subroutine.LogWrite;

/**
 * データベース復元
 *
 */
public class Gyom9991 extends JDialog {

	private static final long serialVersionUID = 1L;

	// File・JFileChooser
	private File file = null;
	private String filename = null;
	/**
	 * 1 after an approved file choice, 0 otherwise; the constructor restores only on 1.
	 */
	private int sel_sw;

	private JFileChooser chooser = null;

	private LogWrite logWrite = new LogWrite();

	/**
	 * コンストラクター
	 * 
	 * @param f
	 * @param title
	 * @param modal
	 */
	public Gyom9991(JDialog f, String title, boolean modal) {
		super(f, title, modal);

		String msg = null;

		// ファイル選択
		selFile();

		if (sel_sw == 1) {

			// マウスカーソルを砂時計にする
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// データベースの復元を実行する
			if (restoreDataBase()) {
				msg = "データベースの復元が終了しました。";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);

			} else {
				msg = "データベースの復元に失敗しました。";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
			}

			// マウスカーソルを元に戻す
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			// The program ends after the message whether the restore succeeded or failed.
			System.exit(0);

		}

	}

	/**
	 * ファイル選択
	 */
	private void selFile() {

		// ファイルの選択
		chooser = new JFileChooser();

		// The chooser starts in the directory named by GyomCommon.save_name.
		String path = GyomCommon.save_name;
		File dir = new File(path);
		chooser.setCurrentDirectory(dir);

		// タイトルの設定
		chooser.setDialogTitle("データベース復元");

		// ファイルフィルターを定義する（複数定義可）
		FileNameExtensionFilter filter = new FileNameExtensionFilter("バックアップファイル (.back)", "back", "backup");
		chooser.setFileFilter(filter);

		// すべてのファイルフィルタを選択肢として提供しない
		chooser.setAcceptAllFileFilterUsed(false);

		// ファイル選択
		sel_sw = 0;

		int returnVal = chooser.showDialog(this, "選択");

		try {

			if (returnVal == JFileChooser.APPROVE_OPTION) {

				// ファイル指定
				this.file = chooser.getSelectedFile();
				this.filename = this.file.toString();

				sel_sw = 1;

			}

		} catch (Exception e) {
		}

	}

	/**
	 * データベース復元を実行する
	 * 
	 */
	private boolean restoreDataBase() {

		// 初期化
		boolean rtncode = false;

		logWrite.logWrite("DB設定");

		// ====================================
		// データベース接続情報
		// ====================================
		String pgname = GyomCommon.restore_name; // pg_restoreのフルパス
		// Only the part before the first colon is used, so a value carrying a port still yields a
		// bare host name.
		String dbHost = GyomCommon.host_name.split(":")[0]; // ホスト名
		String dbUser = GyomCommon.user_name; // Postgresユーザー名
		String dbPassword = GyomCommon.pass_name; // Postgresパスワード
		String dbName = "gyom"; // 復元先データベース名
		String backupFilePath = this.filename; // 復元元バックアップファイルのフルパス

		// ポート番号: host_name may end in ":port", as in the JDBC URLs; without one it is 5432
		String dbPort = (GyomCommon.host_name + ":5432").split(":")[1];

		try {
			logWrite.logWrite("pg_restore コマンドを実行");

			// ====================================
			// pg_restore コマンドを構築
			// ====================================
			ProcessBuilder pb = new ProcessBuilder(pgname, "--verbose", "--host=" + dbHost, "--port=" + dbPort, "--username=" + dbUser, "--clean", // 既存オブジェクトを削除してから復元
					"--format=c", // 圧縮形式(custom format)
					"--dbname=" + dbName, backupFilePath);

			// Postgresパスワードを環境変数にセット
			pb.environment().put("PGPASSWORD", dbPassword);

			logWrite.logWrite("プロセス実行_1");

			// ====================================
			// pg_restore コマンドを実行
			// ====================================
			// 標準エラーを標準出力にリダイレクト（1つのProcessでまとめて読み取り）
			pb.redirectErrorStream(true);

			logWrite.logWrite("プロセス実行_2");

			Process process = pb.start();

			logWrite.logWrite("プロセス実行_3");

			// 出力を読み取ってコンソールに表示
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"))) {

				String line;
				while ((line = reader.readLine()) != null) {
					// 進行状況やエラーメッセージが出力される
					System.out.println("[pg_restore] " + line);
				}
			}

			logWrite.logWrite("プロセス実行_4");

			int exitCode = process.waitFor();

			logWrite.logWrite("プロセス実行_4");

			// Exit codes 0 and 1 both count as success, so a run ending in 1 still reports
			// completion.
			if (exitCode == 0 || exitCode == 1) {
				logWrite.logWrite("正常");
				rtncode = true;

			} else {
				logWrite.logWrite("異常");
				rtncode = false;

			}

		} catch (IOException | InterruptedException e) {
			// An IOException or interruption leaves rtncode false, so the caller reports failure.
			logWrite.logWrite(e.getMessage());
			e.printStackTrace();

		}

		return rtncode;

	}

}
