/*
 * Lets the user pick a backup file, restores it into the database named "gyom" by running the
 * configured restore command as a child process, shows the outcome, then ends the whole program.
 * The constructor calls selFile first, which stores the chosen path and sets sel_sw to 1 only when
 * the user approves. restoreDataBase then builds the command from the GyomCommon settings, writes
 * progress entries through LogWrite, and returns true for exit code 0 or 1. If the chooser is
 * cancelled, nothing else happens and the program keeps running.
 */
package jalvatia;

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
* 業務メニュー_9_2_0：データ復元
*/
public class Gyom0920 extends JDialog {
	private static final long serialVersionUID = 1L;

	private File file = null;
	private String filename = null;
	/**
	 * Stays 0 unless a file is approved in selFile, then becomes 1; the constructor restores only
	 * when it is 1.
	 */
	private int sel_sw;
    private JFileChooser chooser = null;

	private LogWrite logWrite = new LogWrite();

	public Gyom0920(JDialog f, String title, boolean modal) {
		super(f, title, modal);
		String msg = "";

		selFile();		// 復元対象ファイル選択

		if (sel_sw == 1) {
			// 復元実行
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			if (restoreDataBase()) {
				msg = "データベースの復元が終了しました。";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
		    } else {
				msg = "データベースの復元に失敗しました。";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
			}
			// After either message the program exits with status 0, so a failed restore also
			// closes the application.
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			// プログラムの終了
			System.exit(0);
		}
	}


    private void selFile() {
        chooser = new JFileChooser();
        String path = GyomCommon.save_name;
        File dir = new File(path);
        chooser.setCurrentDirectory(dir);
        chooser.setDialogTitle("データベース復元");

        // Only files ending in .back or .backup are listed, and disabling the accept-all filter
        // keeps the user from switching to other files.
        FileNameExtensionFilter filter = new FileNameExtensionFilter("バックアップファイル (.back)", "back", "backup");
        chooser.setFileFilter(filter);
        chooser.setAcceptAllFileFilterUsed(false);

        sel_sw = 0;
        // showDialog blocks until the chooser closes; cancelling or an error leaves sel_sw at 0
        // and filename unchanged.
        int returnVal = chooser.showDialog(this, "選択");
	    try {
	        if (returnVal == JFileChooser.APPROVE_OPTION) {  // OKが選択されたら
	        		file = chooser.getSelectedFile();
	            	filename = file.toString();
	            	sel_sw = 1;
	        }
	    } catch (Exception e) {
	    }
    }


	private boolean restoreDataBase() {
		boolean rtncode = false;

		logWrite.logWrite("DB設定");

	    String pgname = GyomCommon.restore_name;	// 実行コマンド pg_restore
		// host_name is taken whole here and split by the check below.
		String dbHost = GyomCommon.host_name;		// ホスト
		String dbUser = GyomCommon.user_name;		// ユーザ名
		String dbPassword = GyomCommon.pass_name;	// パスワード
		String dbName = "gyom";						// データベース名
        String backupFilePath = filename;			// バックアップファイル
        int dbPort = 5432;			// ポート番号 5432
        // ホスト名に ":ポート番号" が付いている場合は分離する
        int portSep = (dbHost != null) ? dbHost.lastIndexOf(':') : -1;
        // For "dbhost:5433" portSep is 6, so the port becomes 5433 and the host "dbhost"; "dbhost"
        // gives -1 and keeps 5432; ":5433" gives 0, which fails the greater-than-0 test, so the
        // host stays as written.
        if (portSep > 0 && dbHost.substring(portSep + 1).matches("\\d+")) {
            dbPort = Integer.parseInt(dbHost.substring(portSep + 1));
            dbHost = dbHost.substring(0, portSep);
        }

        try {
    		logWrite.logWrite("pg_restore コマンドを実行");
        		// pg_restoreコマンドの構築
            ProcessBuilder pb = new ProcessBuilder(
                pgname,
                "--verbose",                           // 詳細出力
                "--host=" + dbHost,
                "--port=" + dbPort,
                "--username=" + dbUser,
                "--clean",                             // 既存のオブジェクトを削除
                "--format=c",                          // バックアップ形式（カスタム形式）
                "--dbname=" + dbName,
                backupFilePath                         // .backup ファイルのパス
            );

        	// 環境変数 PGPASSWORD を設定
            pb.environment().put("PGPASSWORD", dbPassword);
    		logWrite.logWrite("プロセス実行_1");

            // 標準エラーを標準出力とマージして読み取れるようにする
            pb.redirectErrorStream(true);
    		logWrite.logWrite("プロセス実行_2");

            // プロセス実行
            Process process = pb.start();
    		logWrite.logWrite("プロセス実行_3");

            // 出力の読み取り（エラー確認用）
			try (BufferedReader reader = new BufferedReader(
			new InputStreamReader(process.getInputStream(), "UTF-8"))) {
			    String line;
			    // The merged output is drained to end of stream before waitFor so the child does
			    // not stall on a full pipe; each line is echoed with a [pg_restore] prefix.
			    while ((line = reader.readLine()) != null) {
			        System.out.println("[pg_restore] " + line);
			    }
			}

    		logWrite.logWrite("プロセス実行_4");

            // プロセス終了待ち
            int exitCode = process.waitFor();

    		logWrite.logWrite("プロセス実行_4");

            // Exit code 1 also counts as success, so a run ending with status 1 shows the
            // completion message; only other codes or a caught exception give the failure message.
            if (exitCode == 0 || exitCode == 1) {
        		logWrite.logWrite("正常");
                rtncode = true;
            } else {
        		logWrite.logWrite("異常");
                rtncode = false;
            }

        } catch (IOException | InterruptedException e) {
    		// On an exception the message is logged and rtncode stays false.
    		logWrite.logWrite(e.getMessage());
            e.printStackTrace();
        }


		return rtncode;
	}

}
