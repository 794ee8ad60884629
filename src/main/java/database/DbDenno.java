/*
 * Reads and writes rows of the denno_m table through one JDBC Statement taken from the shared
 * CnPostgres connection. The public dn_ fields hold one row. dataInsert writes them as a new row,
 * while dataUpdate and dataDelete find rows by dn_kbn and dn_yymm. The read methods return the
 * shared ResultSet positioned on its first row, and readNext advances that same cursor, so it must
 * follow readSequential or readRandom. After closeDB the Statement is closed and no further call
 * can run.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

public class DbDenno {

	/**
	 * Reused for every query and update; under JDBC a new execution on it closes the ResultSet
	 * returned by an earlier read.
	 */
	private Statement stDenno = null;
	/**
	 * Cursor of the last query, shared by readSequential, readRandom and readNext; null until one
	 * of the first two has run.
	 */
	private ResultSet rsDenno = null;

	private LogWrite logWrite = new LogWrite();

	public int dn_id; // プライマリキー
	public String dn_kbn; // 機種区分
	public String dn_kind; // 伝票種類
	public int dn_yymm; // 基準年月
	public int dn_denno; // 基準年度内の個別最終伝票番号
	public int dn_maxno; // 全伝票を通しての個別最終伝票番号
	public int dn_addymd; // 登録日付
	public int dn_mdyymd; // 修正日付
	public int dn_mdytime; // 修正時刻

	/**
	 * コンストラクタ
	 *
	 * @throws SQLException
	 */
	public DbDenno() throws SQLException {
		// CnPostgres.connect must already be open; the Statement created here lives until closeDB.
		stDenno = CnPostgres.connect.createStatement();
	}

	/**
	 * 文字列リテラル用にシングルクォートをエスケープする
	 */
	private static String escape(String value) {
		// Doubles each quote so the value stays inside one SQL literal, e.g. a'b becomes a''b;
		// null stays null and is then written as the text null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 基準レコード検索
	 *
	 * @param sqlQuery
	 *            SQL文
	 * @return 成功時にレコードを返す
	 * @throws SQLException
	 */
	public ResultSet readSequential(String sqlQuery, String p_Program) throws SQLException {

		ResultSet data = null;

		// Gives null when the query yields no row, otherwise the ResultSet already on its first
		// row, so callers read that row before calling readNext.
		rsDenno = stDenno.executeQuery(sqlQuery);
		if (rsDenno.next()) {
			data = rsDenno;
		}

		return data;
	}

	/**
	 * 次のレコードを読み込む
	 *
	 * @return 成功時にレコードを返す
	 * @throws SQLException
	 */
	public ResultSet readNext() throws SQLException {

		ResultSet data = null;

		// Moves the shared cursor one row on; null marks the end of the rows.
		if (rsDenno.next()) {
			data = rsDenno;
		}

		return data;
	}

	/**
	 * 該当レコード読み込む
	 *
	 * @param pstrKBN
	 *            機種区分
	 * @param pintYYMM
	 *            基準年月
	 * @return 成功時にレコードを返す
	 * @throws SQLException
	 */
	public ResultSet readRandom(
			String pstrKBN,
			int pintYYMM,
			String p_Program) throws SQLException {

		ResultSet data = null;
		String sqlQuery = "";

		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + "  *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  denno_m";
		sqlQuery = sqlQuery + " WHERE ";
		// With kbn A and yymm 5 this reads dn_kbn = 'A' AND dn_yymm = 5; only the first matching
		// row is positioned.
		sqlQuery = sqlQuery + "  dn_kbn = '" + escape(pstrKBN) + "' AND";
		sqlQuery = sqlQuery + "  dn_yymm = " + pintYYMM;

		rsDenno = stDenno.executeQuery(sqlQuery);
		if (rsDenno.next()) {
			data = rsDenno;
		}

		return data;
	}

	/**
	 * データ挿入
	 *
	 * @return 成否
	 * @throws SQLException
	 */
	public boolean dataInsert(String p_Program) throws SQLException {

		String sqlQuery = "";

		// Writes every dn_ field except dn_id; column names and values pair by position, so both
		// lists must change together.
		sqlQuery = sqlQuery + "INSERT INTO denno_m (";
		sqlQuery = sqlQuery + "dn_kbn,dn_kind,dn_yymm,";
		sqlQuery = sqlQuery + "dn_denno,dn_maxno,";
		sqlQuery = sqlQuery + "dn_addymd,dn_mdyymd,dn_mdytime";
		sqlQuery = sqlQuery + ") VALUES (";
		sqlQuery = sqlQuery + "'" + escape(dn_kbn) + "'," ;
		sqlQuery = sqlQuery + "'" + escape(dn_kind) + "'," ;
		sqlQuery = sqlQuery + dn_yymm + ",";
		sqlQuery = sqlQuery + dn_denno + "," ;
		sqlQuery = sqlQuery + dn_maxno + ",";
		sqlQuery = sqlQuery + dn_addymd + ",";
		sqlQuery = sqlQuery + dn_mdyymd + ",";
		sqlQuery = sqlQuery + dn_mdytime + " ";
		sqlQuery = sqlQuery + ")";

		// The row count is discarded, so true only means no SQLException was thrown.
		stDenno.executeUpdate(sqlQuery);

		return true;
	}

	/**
	 * 指定データ挿入
	 *
	 * @param sqlQuery
	 *            SQL文
	 * @return 成否
	 * @throws SQLException
	 */
	public boolean dataInsert(String sqlQuery,String p_Program) throws SQLException {

		stDenno.executeUpdate(sqlQuery);

		return true;
	}

	/**
	 * データ更新
	 *
	 * @return 成否
	 * @throws SQLException
	 */
	public boolean dataUpdate(String p_Program) throws SQLException {

		String sqlQuery = "";

		// Changes only dn_denno and the modification stamps, on every row matching dn_kbn and
		// dn_yymm; if none matches, nothing changes and true is still returned.
		sqlQuery = sqlQuery + "UPDATE denno_m SET ";
		sqlQuery = sqlQuery + "dn_denno = " + dn_denno + ",";
		sqlQuery = sqlQuery + "dn_mdyymd = " + dn_mdyymd + ",";
		sqlQuery = sqlQuery + "dn_mdytime = " +  dn_mdytime + " ";
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "dn_kbn = '" + escape(dn_kbn) + "' AND ";
		sqlQuery = sqlQuery + "dn_yymm = " + dn_yymm + " ";

		stDenno.executeUpdate(sqlQuery);

		return true;
	}

	/**
	 * 指定データ更新
	 *
	 * @param sqlQuery
	 *            SQL文
	 * @return 成否
	 * @throws SQLException
	 */
	public boolean dataUpdate(String sqlQuery,String p_Program) throws SQLException {

		stDenno.executeUpdate(sqlQuery);

		return true;
	}

	/**
	 * データ削除
	 *
	 * @return 成否
	 * @throws SQLException
	 */
	public boolean dataDelete(String p_Program) throws SQLException {

		String sqlQuery = "";

		// Removes every row with the current dn_kbn and dn_yymm.
		sqlQuery = sqlQuery + "DELETE FROM denno_m ";
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "dn_kbn = '" + escape(dn_kbn) + "' AND ";
		sqlQuery = sqlQuery + "dn_yymm = " + dn_yymm + " ";

		stDenno.executeUpdate(sqlQuery);

		return true;
	}

	/**
	 * 指定データ削除
	 *
	 * @param sqlQuery
	 *            SQL文
	 * @return 成否
	 * @throws SQLException
	 */
	public boolean dataDelete(String sqlQuery,String p_Program) throws SQLException {

		stDenno.executeUpdate(sqlQuery);

		return true;
	}

	/**
	 * DBクローズ
	 */
	public void closeDB(String p_Program) {

		try {
			// Closing the Statement also closes its open ResultSet, so readNext cannot run
			// afterwards.
			stDenno.close();
		} catch (SQLException e) {
			String msg = "データベース異常";
			// The failure is logged under the caller's program name and printed, not rethrown.
			logWrite.logWrite(p_Program, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		}
	}

}
