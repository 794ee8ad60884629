/*
 * Maps rows of the tokuzn_m table to public fields, and reads and writes them through one
 * Statement created from the shared CnPostgres connection. Callers can fill the fields and call
 * the no-SQL overloads of dataInsert, dataUpdate or dataDelete, which build the statement from
 * those fields. The overloads that take an SQL string run it unchanged. Reading works through a
 * cursor: readSequential runs a query and stops on its first row, then readNext moves the same
 * ResultSet forward, so readSequential must be called first. closeDB releases the Statement and
 * sends any failure to LogWrite.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

public class DbTokuzn {

	/**
	 * Every method uses this one Statement, and under JDBC each new execution on it closes the
	 * ResultSet in rsTokuzn. Because of that, a readNext loop cannot be mixed with inserts,
	 * updates or deletes on the same instance.
	 */
	private Statement stTokuzn = null;
	/**
	 * Opened by readSequential and moved forward by readNext; it stays null until readSequential
	 * runs, so calling readNext first throws NullPointerException.
	 */
	private ResultSet rsTokuzn = null;
	private LogWrite 	logWrite = new LogWrite();

	/*
	 * フィールド
	*/
    public int    tu_id;
    /**
     * tu_code and tu_endymd together are the key that dataUpdate and dataDelete match on; tu_id
     * does not appear in any statement built here.
     */
    public int    tu_code;
    public int    tu_ksykbn;
    public int    tu_strymd;
    public int    tu_endymd;
    public int    tu_motno;
    public int    tu_urizan;
    public int    tu_zeizan;
    public int    tu_urikin;
    public int    tu_henkin;
    public int    tu_nebkin;
    public int    tu_sonkin;
    public int    tu_zeikin;
    public int    tu_rieki;
    public int    tu_gennyu;
    public int    tu_frinyu;
    public int    tu_kgtnyu;
    public int    tu_tegnyu;
    public int    tu_nebnyu;
    public int    tu_sosnyu;
    public int    tu_sonnyu;
    public int    tu_zeinyu;
    public String tu_userid;
    public int    tu_addymd;
    public int    tu_mdyymd;
    public int    tu_mdytime;

	/*
	 * コンストラクタ
	 */
	public DbTokuzn() throws SQLException {
		// CnPostgres.connect must already be open; if the Statement cannot be created, the
		// SQLException propagates and no instance is returned.
		stTokuzn = CnPostgres.connect.createStatement();
	}

	/*
	 * 文字列リテラル用エスケープ（' を '' に置換）
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a quoted literal, e.g. O'Neil
		// becomes O''Neil. A null stays null, and once concatenated after a quote it becomes the
		// text 'null', not SQL NULL.
		return value == null ? null : value.replace("'", "''");
	}

	/*
	 * データ抽出（順次）
	 */
	public ResultSet readSequential(final String sqlQuery, String p_Program) throws SQLException {
		ResultSet data = null;

		// Returns the live shared ResultSet on its first row, or null when the query gives no
		// rows; readNext reuses this same object, so read the columns before moving on.
		rsTokuzn = stTokuzn.executeQuery(sqlQuery);
		if (rsTokuzn.next()) {
			data = rsTokuzn;
		}

		return data;
	}

	/*
	 * データ抽出（次レコード）
	 */
	public ResultSet readNext() throws SQLException {
		ResultSet data = null;

		// Moves the cursor from the latest readSequential; it returns null after the last row,
		// which serves as the end of a read loop.
		if (rsTokuzn.next()) {
			data = rsTokuzn;
		}

		return data;
	}

	/*
	 * データ挿入（テーブル名指定あり）
	 */
	public boolean dataInsert(String p_Program) throws SQLException {

		// Every numeric field is concatenated bare, and only tu_userid is quoted, so the value
		// list must keep exactly the order of the column list above.
		String sqlQuery = "";

		/* SQL組立　*/
		sqlQuery = sqlQuery + "INSERT INTO tokuzn_m (";
		sqlQuery = sqlQuery + "tu_code,tu_ksykbn,tu_strymd,tu_endymd,tu_motno,tu_urizan,tu_zeizan,";
		sqlQuery = sqlQuery + "tu_urikin,tu_henkin,tu_nebkin,tu_sonkin,tu_zeikin,tu_rieki,";
		sqlQuery = sqlQuery + "tu_gennyu,tu_frinyu,tu_kgtnyu,tu_tegnyu,tu_nebnyu,tu_sosnyu,tu_sonnyu,tu_zeinyu,";
		sqlQuery = sqlQuery + "tu_userid,tu_addymd,tu_mdyymd,tu_mdytime";
		sqlQuery = sqlQuery + ") VALUES (";
		sqlQuery = sqlQuery + tu_code + ",";
		sqlQuery = sqlQuery + tu_ksykbn + ",";
		sqlQuery = sqlQuery + tu_strymd + ",";
		sqlQuery = sqlQuery + tu_endymd + ",";
		sqlQuery = sqlQuery + tu_motno + ",";
		sqlQuery = sqlQuery + tu_urizan + ",";
		sqlQuery = sqlQuery + tu_zeizan + ",";
		sqlQuery = sqlQuery + tu_urikin + ",";
		sqlQuery = sqlQuery + tu_henkin + ",";
		sqlQuery = sqlQuery + tu_nebkin + ",";
		sqlQuery = sqlQuery + tu_sonkin + ",";
		sqlQuery = sqlQuery + tu_zeikin + ",";
		sqlQuery = sqlQuery + tu_rieki + ",";
		sqlQuery = sqlQuery + tu_gennyu + ",";
		sqlQuery = sqlQuery + tu_frinyu + ",";
		sqlQuery = sqlQuery + tu_kgtnyu + ",";
		sqlQuery = sqlQuery + tu_tegnyu + ",";
		sqlQuery = sqlQuery + tu_nebnyu + ",";
		sqlQuery = sqlQuery + tu_sosnyu + ",";
		sqlQuery = sqlQuery + tu_sonnyu + ",";
		sqlQuery = sqlQuery + tu_zeinyu + ",";
		sqlQuery = sqlQuery + "'" + escapeSql(tu_userid) + "',";
		sqlQuery = sqlQuery + tu_addymd + ",";
		sqlQuery = sqlQuery + tu_mdyymd + ",";
		sqlQuery = sqlQuery + tu_mdytime + " ";
		sqlQuery = sqlQuery + ")";

		/* INSERT実行 */
		stTokuzn.executeUpdate(sqlQuery);

		// Always returns true; a failure shows up only as an SQLException.
		return true;
	}
	/*
	 * データ挿入（SQL指定型）
	 */
	public boolean dataInsert(final String sqlQuery, String p_Program) throws SQLException {

		// Runs the caller's SQL exactly as given, with no escaping.
		stTokuzn.executeUpdate(sqlQuery);

		return true;
	}

	/*
	 * データ更新（テーブル名指定あり）
	 */
	public boolean dataUpdate(String p_Program) throws SQLException {

		// Rewrites every column except the key pair. tu_addymd is overwritten too, so the field
		// must still hold the original add date before this is called.
		String sqlQuery = "";

		/* SQL組立 */
		sqlQuery = sqlQuery	+ "UPDATE tokuzn_m SET ";
		sqlQuery = sqlQuery	+ "tu_ksykbn = " + tu_ksykbn + ",";
		sqlQuery = sqlQuery	+ "tu_strymd = " + tu_strymd + ",";
		sqlQuery = sqlQuery	+ "tu_motno = " + tu_motno + ",";
		sqlQuery = sqlQuery	+ "tu_urizan = " + tu_urizan + ",";
		sqlQuery = sqlQuery	+ "tu_zeizan = " + tu_zeizan + ",";
		sqlQuery = sqlQuery	+ "tu_urikin = " + tu_urikin + ",";
		sqlQuery = sqlQuery	+ "tu_henkin = " + tu_henkin + ",";
		sqlQuery = sqlQuery	+ "tu_nebkin = " + tu_nebkin + ",";
		sqlQuery = sqlQuery	+ "tu_sonkin = " + tu_sonkin + ",";
		sqlQuery = sqlQuery	+ "tu_zeikin = " + tu_zeikin + ",";
		sqlQuery = sqlQuery	+ "tu_rieki = " + tu_rieki + ",";
		sqlQuery = sqlQuery	+ "tu_gennyu = " + tu_gennyu + ",";
		sqlQuery = sqlQuery	+ "tu_frinyu = " + tu_frinyu + ",";
		sqlQuery = sqlQuery	+ "tu_kgtnyu = " + tu_kgtnyu + ",";
		sqlQuery = sqlQuery	+ "tu_tegnyu = " + tu_tegnyu + ",";
		sqlQuery = sqlQuery	+ "tu_nebnyu = " + tu_nebnyu + ",";
		sqlQuery = sqlQuery	+ "tu_sosnyu = " + tu_sosnyu + ",";
		sqlQuery = sqlQuery	+ "tu_sonnyu = " + tu_sonnyu + ",";
		sqlQuery = sqlQuery	+ "tu_zeinyu = " + tu_zeinyu + ",";
		sqlQuery = sqlQuery	+ "tu_userid = '" + escapeSql(tu_userid) + "',";
		sqlQuery = sqlQuery	+ "tu_addymd = " + tu_addymd + ",";
		sqlQuery = sqlQuery	+ "tu_mdyymd = " + tu_mdyymd + ",";
		sqlQuery = sqlQuery	+ "tu_mdytime = " + tu_mdytime + " ";
		sqlQuery = sqlQuery + "WHERE ";
		// When no row matches code and end date, nothing changes and true is still returned,
		// because the affected-row count is discarded.
		sqlQuery = sqlQuery + "tu_code = " + tu_code + " and ";
		sqlQuery = sqlQuery + "tu_endymd = " + tu_endymd;

		/* UPDATE実行 */
		stTokuzn.executeUpdate(sqlQuery);

		return true;
	}
	/*
	 * データ更新（SQL指定型）
	 */
	public boolean dataUpdate(final String sqlQuery, String p_Program) throws SQLException {

		/* UPDATE実行 */
		stTokuzn.executeUpdate(sqlQuery);

		return true;
	}

	/*
	 * データ1件削除（テーブル名指定あり）
	 */
	public boolean dataDelete(String p_Program) throws SQLException {

		String sqlQuery = "";

		/* SQL組立　*/
		sqlQuery = sqlQuery + "DELETE FROM tokuzn_m ";
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "tu_code = " + tu_code + " and ";
		// Removes every row with this code and end date, and returns true even when none matched.
		sqlQuery = sqlQuery + "tu_endymd = " + tu_endymd;

		/* DELETE実行 */
		stTokuzn.executeUpdate(sqlQuery);

		return true;
	}
	/**
	 * Runs the caller's SQL unchanged, whether it is a DELETE or any other update.
	 */
	public boolean dataDelete(final String sqlQuery, String p_Program) throws SQLException {

		/* UPDATE実行 */
		stTokuzn.executeUpdate(sqlQuery);

		return true;
	}

	/*
	 * テーブルクローズ
	 */
	public void closeDB(String p_Program) {
		try {
			// Closing the Statement also closes rsTokuzn under JDBC, so the instance cannot read
			// or write after this.
			stTokuzn.close();
		} catch (SQLException e) {
			String msg = "データベース異常";
			// The exception is logged with the caller's program name and stack trace and then
			// swallowed, so closeDB never throws SQLException.
			logWrite.logWrite(p_Program,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		}
	}

}
