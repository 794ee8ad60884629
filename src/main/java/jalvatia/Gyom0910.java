/*
 * Asks the user to confirm, then runs the configured dump command as a child process to write a
 * custom-format backup of the database named "gyom" into the save directory, and reports success
 * or failure in a message box. All the work happens inside the constructor; dumpDataBase builds
 * the command from the connection settings in GyomCommon and returns true only when the process
 * exits with code 0.
 */
package jalvatia;

import java.awt.Cursor;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import subroutine.GyomCommon;

/**
* 業務メニュー_9_1_0：データ退避
*/
public class Gyom0910 extends JDialog {
	private static final long serialVersionUID = 1L;


	public Gyom0910(JDialog f, String title, boolean modal) {
		super(f, title, modal);
		String msg = "";

		msg = "データベースを退避しますか？";
		// Any answer other than Yes, including closing the box, returns before the cursor changes
		// or the dump runs.
		int rtn = JOptionPane.showConfirmDialog(null, msg, "確認", JOptionPane.YES_NO_OPTION);	// 確認ダイアログ
		if (rtn != JOptionPane.YES_OPTION) {
			return;
		}

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// バックアップ実行
		if (dumpDataBase()) {
			msg = "データベースの退避が終了しました。";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
	    } else {
			msg = "データベースの退避に失敗しました。";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
		}

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		return;
	}

	private boolean dumpDataBase() {
		boolean rtncode = false;


		//// 現在日付・時刻の取得
		Date date = new Date();
		// The two formats are joined as yyMMdd-HHmm, giving paths of the form
		// save_name/dtbs_name_yyMMdd-HHmm.backup; two runs started in the same minute produce the
		// same path.
		SimpleDateFormat fmt = new SimpleDateFormat("yyMMdd");
		String nowDate = fmt.format(date);
		date = new Date();
		fmt = new SimpleDateFormat("HHmm");
		String nowTime = fmt.format(date);

	    String pgname = GyomCommon.dump_name;		// 実行コマンド
		// Only the part before the first colon is kept, so "dbhost:5433" gives "dbhost".
		String dbHost = GyomCommon.host_name.split(":")[0];		// ホスト
		String dbUser = GyomCommon.user_name;		// ユーザ名
		String dbPassword = GyomCommon.pass_name;	// パスワード
		// The dumped database is always "gyom", while the backup file name is built from
		// dtbs_name.
		String dbName = "gyom";						// データベース名
        String backupFilePath = GyomCommon.save_name + "/" + GyomCommon.dtbs_name + "_" + nowDate + "-" + nowTime + ".backup";		// バックアップファイル
        // host_name may end in ":port", as in the JDBC URLs; without one the port is 5432.
        String dbPort = (GyomCommon.host_name + ":5432").split(":")[1];			// ポート番号 5432

        try {
		// pg_dumpコマンドの構築
            ProcessBuilder pb = new ProcessBuilder(
                pgname, "--verbose",
                "--host=" + dbHost,
                "--port=" + dbPort,
                "--username=" + dbUser,
                "--format=c",
                "--encoding=UTF-8",
                "--file", backupFilePath,
                dbName
            );
            // 環境変数PGPASSWORDを設定
            pb.environment().put("PGPASSWORD", dbPassword);

            // 進行状況（標準エラー）も標準出力とまとめて読み取る
            pb.redirectErrorStream(true);

            // プロセスの実行
            Process process = pb.start();

            // 標準出力を読み取るためのBufferedReaderを作成
			try (BufferedReader reader = new BufferedReader(
			new InputStreamReader(process.getInputStream(), "UTF-8"))) {
			    String line;
			    // Reading the merged output to end of stream before waitFor keeps the child from
			    // stalling on a full output pipe; each line is echoed to standard output with a
			    // [pg_dump] prefix.
			    while ((line = reader.readLine()) != null) {
			        System.out.println("[pg_dump] " + line); // 進行状況表示
			    }
			}

            // プロセスの終了を待つ
            int exitCode = process.waitFor();
            // A non-zero exit code leaves the result false, as does an IOException or an
            // interruption caught below.
            if (exitCode == 0) {
            	rtncode = true;
            } else {
            	rtncode = false;
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }

		return rtncode;
	}

}
