/*
 * Resets each sequence listed in PostgreSQL's pg_sequences to the highest value already used in
 * its table, as soon as the dialog is built. The constructor shows a wait cursor, runs
 * sequenceDataBase, then reports success or failure from the sqlError flag that the method's catch
 * block sets. sequenceDataBase collects the sequence names into lstSequence first. It then works
 * out a table and column from each name, reads that column's maximum and sets the sequence to it,
 * all over one connection and one statement.
 */
package jalvatia;

import java.awt.Cursor;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import subroutine.GyomCommon;

public class Gyom0950 extends JDialog {
		private static final long serialVersionUID = 1L;
		private		String		sqlQuery = "";
		private	ArrayList<String>	lstSequence = new ArrayList<String>();
		private	boolean		sqlError = false;
		/** 
		 * コンストラクター
		 * @param f	親フレーム名
		 * @param title	ウィンドタイトル
		 * @param modal	true;モーダルダイアログ	false;モードレスダイアログ
		 */
		public Gyom0950(JDialog f, String title, boolean modal) {
			super(f, title, modal);
			
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// Runs synchronously. The message below appears only after every sequence is
			// processed, or after the first SQLException ends the loop.
			sequenceDataBase();	//シーケンス更新処理

			String	msg = sqlError ? "シーケンスの更新でエラーが発生しました。" : "シーケンスの更新が終了しました。";
			JOptionPane.showMessageDialog(null, msg, "確認", sqlError ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		/**
		 * シーケンスデータベース処理
		 */
		private	void sequenceDataBase() {
			String			url = "jdbc:postgresql://" + GyomCommon.host_name + "/" + GyomCommon.dtbs_name;
			String			user = GyomCommon.user_name;
			String			pass = GyomCommon.pass_name;
			Connection		conn = null;
			Statement		stSequence = null;
			try {
				conn = DriverManager.getConnection(url, user, pass);
				stSequence = conn.createStatement();
				ResultSet	rsSet = null;
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += " sequencename";
				sqlQuery += " FROM";
				sqlQuery += " pg_sequences";
				sqlQuery += " ORDER BY";
				sqlQuery += " sequencename";
				rsSet = stSequence.executeQuery(sqlQuery);
				while(rsSet.next()) {
					String	seqName = rsSet.getString("sequencename");
					lstSequence.add(seqName);
				}
				for(int i = 0; i < lstSequence.size(); i++) {
					String	seqName = lstSequence.get(i);
					// Finds the second underscore; the table name is everything before it, so each
					// sequence name needs at least two underscores. For example, ab_cd_id_seq
					// gives 5 and table ab_cd, and the next line strips ab_cd_ and _seq to leave
					// column id.
					int		ix = seqName.indexOf("_", seqName.indexOf("_") + 1);
					String	tblname = seqName.substring(0, ix);
					String	idName = seqName.replace(tblname + "_", "").replace("_seq", "");
					sqlQuery = "";
					sqlQuery += " SELECT";
					// COALESCE turns the NULL maximum of an empty table into 1.
					sqlQuery += " COALESCE(MAX(" + idName + "), 1) AS max";
					sqlQuery += " FROM";
					sqlQuery += " " + tblname;
					rsSet = stSequence.executeQuery(sqlQuery);
					if(rsSet.next()) {
						sqlQuery = "";
						sqlQuery += " SELECT";
						// Calling setval with the current maximum makes the next nextval return
						// that maximum plus one, so new ids continue after the existing ones.
						sqlQuery += " setval('" + lstSequence.get(i) + "'," + rsSet.getInt("max") + ")";
						stSequence.executeQuery(sqlQuery);
					} else {
						sqlQuery = "";
						sqlQuery += " SELECT";
						sqlQuery += " setval('" + lstSequence.get(i) + "',1)";
						stSequence.executeQuery(sqlQuery);
					}
				}
			} catch(SQLException e) {
				sqlError = true;
				e.printStackTrace();
			} finally {
				try {
					if(stSequence != null) stSequence.close();
					if(conn != null) conn.close();
				} catch(SQLException e) {
					e.printStackTrace();
				}
			}
		}
}
