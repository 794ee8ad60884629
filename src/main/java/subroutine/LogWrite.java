/*
 * Appends timestamped text to gyoumu.log in the working folder. The detailed overload builds one
 * block from the program name, message, exception class and text, optional SQL and stack frames.
 * It then hands that block to the plain overload, which opens the file for appending on every
 * call.
 */
package subroutine;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * エラーログ出力クラス
 * 機能説明：作業フォルダの gyoumu.log へ日時付きで追記する。
 */
public class LogWrite {

	/**
	 * 例外の記録
	 */
	public void logWrite(String p_Program, String p_Msg, StackTraceElement[] p_Trace,
			String p_Class, String p_ExMsg, String p_Sql) {
		StringBuilder sb = new StringBuilder();
		sb.append(p_Program).append(" : ").append(p_Msg).append(GyomCommon.crlf);
		sb.append("  ").append(p_Class).append(" : ").append(p_ExMsg).append(GyomCommon.crlf);
		// A null or empty SQL string leaves out the SQL line.
		if (p_Sql != null && !p_Sql.equals("")) {
			sb.append("  SQL : ").append(p_Sql).append(GyomCommon.crlf);
		}
		if (p_Trace != null) {
			for (StackTraceElement st : p_Trace) {
				sb.append("    at ").append(st).append(GyomCommon.crlf);
			}
		}
		logWrite(sb.toString());
	}

	/**
	 * 文字列の記録
	 */
	public void logWrite(String p_Text) {
		// GyomCommon.user_path is used when set; otherwise the JVM working directory.
		String path = (GyomCommon.user_path == null ? System.getProperty("user.dir") : GyomCommon.user_path);
		String now = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
		// Backslashes become slashes. The true flag appends, and try-with-resources closes the
		// writer after each entry.
		try (PrintWriter pw = new PrintWriter(new OutputStreamWriter(
				new FileOutputStream(path.replace('\\', '/') + "/gyoumu.log", true), "UTF-8"))) {
			pw.write(now + " " + p_Text + GyomCommon.crlf);
		} catch (IOException e) {
			// A write failure is only printed, so callers never see it.
			e.printStackTrace();
		}
	}
}
