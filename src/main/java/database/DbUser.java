/*
 * Maps rows of user_m to public fields, and reads and writes them through one Statement taken from
 * the shared CnPostgres connection. Rows are keyed by the text column us_usid. readRandom_code
 * fetches a row by a given id, and the field-driven dataUpdate and dataDelete match on the us_usid
 * field. readSequential, readRandom_code and readNext all share the rsUser cursor, so any other
 * query or update on the same instance ends a walk already in progress. Overloads that take an SQL
 * string run it unchanged, and closeDB releases the Statement and logs any failure through
 * LogWrite.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

public class DbUser {

	/**
	 * The one Statement for every method; under JDBC each execution on it closes the ResultSet
	 * already held in rsUser.
	 */
	private Statement stUser = null;
	/**
	 * Cursor set by readSequential or readRandom_code and moved forward by readNext; it is null
	 * until one of those two runs.
	 */
	private ResultSet rsUser = null;
	private LogWrite 	logWrite = new LogWrite();

	/*
	 * フィールド
	 */
	public int		us_id;
	/**
	 * The row key: it is escaped and quoted in every WHERE clause, and dataUpdate never changes it
	 * because it selects the row.
	 */
	public String	us_usid;
	public String	us_name;
	public String	us_password;
	////ｱﾌﾟﾘｹｰｼｮﾝ固有　↓↓
	public int		us_authority;
    public int    	us_msgkbn;
	/**
	 * Every menu field is a string written as its own quoted, escaped literal; a null field is
	 * stored as the text null.
	 */
	public String   us_menu1000;
	public String   us_menu1100;
	public String   us_menu1200;
	public String   us_menu1300;
	public String   us_menu1400;
	public String   us_menu1500;
	public String   us_menu2000;
	public String   us_menu2100;
	public String   us_menu2200;
	public String   us_menu2300;
	public String   us_menu2400;
	public String   us_menu2500;
	public String   us_menu3000;
	public String   us_menu3200;
	public String   us_menu3300;
	public String   us_menu3400;
	public String   us_menu3500;
	public String   us_menu5000;
	public String   us_menupdf;
	public String   us_menudtbs;
	////ｱﾌﾟﾘｹｰｼｮﾝ固有　↑↑
	public String	us_userid;
	public int		us_addymd;
	public int		us_mdyymd;
	public int		us_mdytime;

	/*
	 * コンストラクタ
	 */
	public DbUser() throws SQLException {
		// CnPostgres.connect must already be open; if creating the Statement fails, the
		// SQLException propagates.
		stUser = CnPostgres.connect.createStatement();
	}

	/*
	 * 文字列リテラル用エスケープ（' を '' に置換）
	 */
	private static String escapeSql(String value) {
		// Doubles single quotes for use inside a quoted literal, e.g. a'b becomes a''b; null
		// passes through and is later concatenated as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/*
	 * データ抽出（順次）
	 */
	public ResultSet readSequential (final String	sqlQuery, String p_Program) throws SQLException {
		ResultSet data = null;

		// Returns the shared ResultSet on its first row, or null when there are none; readNext
		// continues from the same object.
		rsUser = stUser.executeQuery(sqlQuery);
		if (rsUser.next()) {
			data = rsUser;
		}

		return data;
	}

	/*
	 * データ抽出（次レコード）
	 */
	public ResultSet readNext () throws SQLException {
		ResultSet data = null;

		// Moves forward whichever cursor was opened last, whether by readSequential or
		// readRandom_code, and returns null after the last row.
		if (rsUser.next()) {
			data = rsUser;
		}

		return data;
	}

	/*
	 * データ抽出（KEY１でランダムにレコードを読む）
	 */
	public ResultSet readRandom_code (String pstrCode, String p_Program) throws SQLException {
		ResultSet data = null;
		String sqlQuery = "";

		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + "  *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  user_m";
		sqlQuery = sqlQuery + " WHERE ";
		// With escaping, an id such as a'b is sent as 'a''b'. The first match or null is returned,
		// and if several rows share the id, readNext can reach the others.
		sqlQuery = sqlQuery + "  us_usid = '" + escapeSql(pstrCode) + "'";
		rsUser = stUser.executeQuery(sqlQuery);
		if (rsUser.next()) {
			data = rsUser;
		}
		return data;
	}

	/*
	 * データ挿入（テーブル名指定あり）
	 */
	public boolean dataInsert(String p_Program) throws SQLException {

		// us_id is not in the column list. The value lines below must follow the column names in
		// the same order: text fields quoted and escaped, numbers bare.
		String sqlQuery = "";

		/* SQL組立　*/
		sqlQuery = sqlQuery + "INSERT INTO user_m (";
		sqlQuery = sqlQuery + "us_usid,us_name,us_password,us_authority,us_msgkbn,";
		sqlQuery = sqlQuery + "us_menu1000,us_menu1100,us_menu1200,us_menu1300,us_menu1400,us_menu1500,";
		sqlQuery = sqlQuery + "us_menu2000,us_menu2100,us_menu2200,us_menu2300,us_menu2400,us_menu2500,";
		sqlQuery = sqlQuery + "us_menu3000,us_menu3200,us_menu3300,us_menu3400,us_menu3500,";
		sqlQuery = sqlQuery + "us_menu5000,us_menupdf,us_menudtbs,";
		sqlQuery = sqlQuery + "us_userid,us_addymd,us_mdyymd,us_mdytime";
		sqlQuery = sqlQuery + ") VALUES (";
		sqlQuery = sqlQuery + "'" + escapeSql(us_usid) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_name) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_password) + "',";
		// us_authority and us_msgkbn are ints, so they are written without quotes.
		sqlQuery = sqlQuery + us_authority + ",";
		sqlQuery = sqlQuery + us_msgkbn + ",";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu1000) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu1100) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu1200) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu1300) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu1400) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu1500) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu2000) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu2100) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu2200) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu2300) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu2400) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu2500) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu3000) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu3200) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu3300) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu3400) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu3500) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menu5000) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menupdf) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_menudtbs) + "',";
		sqlQuery = sqlQuery + "'" + escapeSql(us_userid) + "',";
		sqlQuery = sqlQuery + us_addymd + ",";
		sqlQuery = sqlQuery + us_mdyymd + ",";
		sqlQuery = sqlQuery + us_mdytime + " ";
		sqlQuery = sqlQuery + ")";

		/* INSERT実行 */
		stUser.executeUpdate(sqlQuery);

		return true;
	}
	/*
	 * データ挿入（SQL指定型）
	 */
	public boolean dataInsert(final String sqlQuery, String p_Program) throws SQLException {

		stUser.executeUpdate(sqlQuery);

		return true;
	}

	/*
	 * データ更新（テーブル名指定あり）
	 */
	public boolean dataUpdate(String p_Program) throws SQLException {

		// Unlike the insert, this leaves out us_addymd, so a row keeps its original add date;
		// us_usid is only the WHERE key.
		String sqlQuery = "";

		/* SQL組立　*/
		sqlQuery = sqlQuery	+ "UPDATE user_m SET ";
		sqlQuery = sqlQuery	+ "us_name = '" + escapeSql(us_name) + "',";
		sqlQuery = sqlQuery	+ "us_password = '" + escapeSql(us_password) + "',";
		sqlQuery = sqlQuery	+ "us_authority=  " + us_authority + ",";
		sqlQuery = sqlQuery	+ "us_msgkbn =  " + us_msgkbn + ",";
		sqlQuery = sqlQuery	+ "us_menu1000 = '" + escapeSql(us_menu1000) + "',";
		sqlQuery = sqlQuery	+ "us_menu1100 = '" + escapeSql(us_menu1100) + "',";
		sqlQuery = sqlQuery	+ "us_menu1200 = '" + escapeSql(us_menu1200) + "',";
		sqlQuery = sqlQuery	+ "us_menu1300 = '" + escapeSql(us_menu1300) + "',";
		sqlQuery = sqlQuery	+ "us_menu1400 = '" + escapeSql(us_menu1400) + "',";
		sqlQuery = sqlQuery	+ "us_menu1500 = '" + escapeSql(us_menu1500) + "',";
		sqlQuery = sqlQuery	+ "us_menu2000 = '" + escapeSql(us_menu2000) + "',";
		sqlQuery = sqlQuery	+ "us_menu2100 = '" + escapeSql(us_menu2100) + "',";
		sqlQuery = sqlQuery	+ "us_menu2200 = '" + escapeSql(us_menu2200) + "',";
		sqlQuery = sqlQuery	+ "us_menu2300 = '" + escapeSql(us_menu2300) + "',";
		sqlQuery = sqlQuery	+ "us_menu2400 = '" + escapeSql(us_menu2400) + "',";
		sqlQuery = sqlQuery	+ "us_menu2500 = '" + escapeSql(us_menu2500) + "',";
		sqlQuery = sqlQuery	+ "us_menu3000 = '" + escapeSql(us_menu3000) + "',";
		sqlQuery = sqlQuery	+ "us_menu3200 = '" + escapeSql(us_menu3200) + "',";
		sqlQuery = sqlQuery	+ "us_menu3300 = '" + escapeSql(us_menu3300) + "',";
		sqlQuery = sqlQuery	+ "us_menu3400 = '" + escapeSql(us_menu3400) + "',";
		sqlQuery = sqlQuery	+ "us_menu3500 = '" + escapeSql(us_menu3500) + "',";
		sqlQuery = sqlQuery	+ "us_menu5000 = '" + escapeSql(us_menu5000) + "',";
		sqlQuery = sqlQuery	+ "us_menupdf = '" + escapeSql(us_menupdf) + "',";
		sqlQuery = sqlQuery	+ "us_menudtbs = '" + escapeSql(us_menudtbs) + "',";
		sqlQuery = sqlQuery	+ "us_userid = '" + escapeSql(us_userid) + "',";
		sqlQuery = sqlQuery	+ "us_mdyymd =  " + us_mdyymd + ",";
		sqlQuery = sqlQuery	+ "us_mdytime =  " + us_mdytime + " ";
		sqlQuery = sqlQuery + "WHERE ";
		// If no row has this us_usid, nothing changes and true is still returned, because the
		// affected-row count is discarded.
		sqlQuery = sqlQuery + "us_usid = '" + escapeSql(us_usid) + "'";

		/* UPDATE実行 */
		stUser.executeUpdate(sqlQuery);

		return true;
	}
	/*
	 * データ更新（SQL指定型）
	 */
	public boolean dataUpdate(final String sqlQuery,String p_Program) throws SQLException {

		/* UPDATE実行 */
		stUser.executeUpdate(sqlQuery);

		return true;
	}

	/*
	 * データ１件削除（テーブル名指定あり）
	 */
	public boolean dataDelete(String p_Program) throws SQLException {

		String sqlQuery = "";

		/* SQL組立　*/
		sqlQuery = sqlQuery + "DELETE FROM user_m ";
		sqlQuery = sqlQuery + "WHERE ";
		// Deletes every row with this us_usid and returns true even when none matched.
		sqlQuery = sqlQuery + "us_usid = '" + escapeSql(us_usid) + "'";

		/* DELETE実行 */
		stUser.executeUpdate(sqlQuery);

		return true;
	}
	/*
	 * データ１件削除（SQL指定型）
	 */
	public boolean dataDelete(final String sqlQuery, String p_Program) throws SQLException {

		/* UPDATE実行 */
		stUser.executeUpdate(sqlQuery);

		return true;
	}

	/*
	 * テーブルクローズ
	 */
	public void closeDB(String p_Program) {
		try {
			// Under JDBC, closing the Statement also closes rsUser, so the instance cannot be used
			// afterwards.
			stUser.close();
		} catch (SQLException e) {
			String msg = "データベース異常";
			// Logged with the caller's program name and stack trace, then swallowed, so closeDB
			// never throws.
			logWrite.logWrite(p_Program,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		}
	}

}
