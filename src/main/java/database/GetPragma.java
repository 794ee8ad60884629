package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class GetPragma {
	
	private Statement stPragma = null;
	private ResultSet rsPragma = null;
	
	/*
	 * コンストラクタ
	 */
	public GetPragma() {
		
		String msg = "";
		
		try {
			stPragma = CnPostgres.connect.createStatement();
		} catch (SQLException e) {
			msg = "データベース異常(DbAccess)";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);

			e.printStackTrace();
		}
	}
	
	/*
	 * データ抽出（順次）
	 */
	public ResultSet readSequential() {
		ResultSet data = null;
		
		try {
			// Each query replaces rsPragma, and under JDBC it closes the previous ResultSet. What
			// is returned is the last query that produced a row, or null if none did.
			rsPragma = stPragma.executeQuery("PRAGMA journal_mode");
			if (rsPragma.next()) {
				data = rsPragma;
			    String value = data.getString(1);
			    System.out.println("journal_mode=" + value);
			}
			rsPragma = stPragma.executeQuery("PRAGMA synchronous");
			if (rsPragma.next()) {
				data = rsPragma;
			    String value = data.getString(1);
			    System.out.println("synchronous=" + value);
			}
			rsPragma = stPragma.executeQuery("PRAGMA locking_mode");
			if (rsPragma.next()) {
				data = rsPragma;
			    String value = data.getString(1);
			    System.out.println("locking_mode=" + value);
			}
			rsPragma = stPragma.executeQuery("PRAGMA busy_timeout");
			if (rsPragma.next()) {
				data = rsPragma;
			    String value = data.getString(1);
			    System.out.println("busy_timeout=" + value);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	/*
	 * データ抽出（次レコード）
	 */
	public ResultSet readNext() {
		ResultSet data = null;
		
		try {
			if (rsPragma.next()) {
				data = rsPragma;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return data;
	}
	
	/*
	 * テーブルクローズ
	 */
	public void closeDB() {
		try {
			stPragma.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
