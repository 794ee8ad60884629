/*
 * Maps one row of table tokszn_m onto public fields and runs SQL against it through one Statement
 * made from the shared CnPostgres connection, in the same way as the toknam_m class. Rows are
 * identified by ts_code together with ts_seiymd, and both are used in the WHERE clause of the
 * built update and delete. readSequential stores its cursor in rsTokszn for readNext to advance,
 * and there is no key lookup method. Under JDBC, any other statement run on this Statement closes
 * that cursor. closeDB should be called last.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

public class DbTokszn {

	/**
	 * Created in the constructor, shared by every method and closed by closeDB.
	 */
	private Statement stTokszn = null;
	/**
	 * Set only by readSequential; readNext before it throws NullPointerException because the field
	 * is still null.
	 */
	private ResultSet rsTokszn = null;
	private LogWrite logWrite = new LogWrite();

	/**
	 * Like the other fields, only an input to the built statements; no column is copied back into
	 * these fields from a ResultSet.
	 */
	public int ts_id;
	/**
	 * First half of the composite key; ts_seiymd is the second half.
	 */
	public int ts_code;
	public int ts_seiymd;
	public int ts_simecd;
	public int ts_syuymd;
	/**
	 * ts_seino and ts_userid are the only text fields, and they are the only values that go
	 * through sqlText and into quotes.
	 */
	public String ts_seino;
	public int ts_seizan;
	public int ts_zeizan;
	public int ts_urikin;
	public int ts_henkin;
	public int ts_nebkin;
	public int ts_sonkin;
	public int ts_zeikin;
	public int ts_gennyu;
	public int ts_frinyu;
	public int ts_kgtnyu;
	public int ts_tegnyu;
	public int ts_nebnyu;
	public int ts_sosnyu;
	public int ts_sonnyu;
	public int ts_zeinyu;
	public String ts_userid;
	public int ts_addymd;
	public int ts_mdyymd;
	public int ts_mdytime;

	/**
	 * コンストラクタ
	 * @throws SQLException 
	 */
	public DbTokszn() throws SQLException {
		// Throws SQLException when the shared connection cannot create a statement.
		stTokszn =  CnPostgres.connect.createStatement();
	}

	/**
	 * 文字列リテラル用にシングルクォートをエスケープする（nullはそのまま）
	 */
	private static String sqlText(String value) {
		// Doubles each single quote so the value stays inside its quotes, e.g. A'B becomes A''B.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * データ順次読み込み
	 * @param sqlQuery : SQL文
	 * @param p_Program : プログラム名
	 * @return ResultSet rsTokszn : ResultSet
	 * @throws SQLException 
	 */
	public ResultSet readSequential(String sqlQuery, String p_Program)
			throws SQLException {
		ResultSet data = null;

		// Runs the caller's SQL and replaces rsTokszn, so any earlier cursor cannot be continued.
		rsTokszn = stTokszn.executeQuery(sqlQuery);

		// next()で1行ずつ読み取る。データが存在しない場合、next()はfalseを返す。
		if (rsTokszn.next())
			data = rsTokszn;

		// Null means no rows; otherwise the first row is already current and must be read before
		// calling readNext.
		return data;

	}

	/**
	 * データ順次次読み込み
	 * 
	 * @return ResultSet rsTokszn : ResultSet
	 * @throws SQLException
	 */
	public ResultSet readNext() throws SQLException {
		ResultSet data = null;

		// next()で1行ずつ読み取る。データが存在しない場合、next()はfalseを返す。
		if (rsTokszn.next())
			data = rsTokszn;

		// Advances the shared cursor and returns the same object, or null once the rows are
		// exhausted.
		return data;

	}

	/**
	 * 
	 * 直接文字列入力でTOKSZN_Mテーブルに新規データを挿入する(insert文)
	 * 
	 * @param p_Program
	 *            : プログラム名
	 * @return result : boolean
	 * @throws SQLException
	 */
	public boolean dataInsert(String p_Program) throws SQLException {
		// Nothing sets result to false, so failures surface only as SQLException.
		boolean result = true;

		String sqlQuery = "";

		sqlQuery = sqlQuery + "INSERT INTO tokszn_m (";

		// The value lines below follow this column order exactly, and the two lists must stay
		// aligned.
		sqlQuery = sqlQuery + "ts_code,ts_seiymd,ts_simecd,ts_syuymd,ts_seino,ts_seizan,ts_zeizan,";
		sqlQuery = sqlQuery + "ts_urikin,ts_henkin,ts_nebkin,ts_sonkin,ts_zeikin,";
		sqlQuery = sqlQuery + "ts_gennyu,ts_frinyu,ts_kgtnyu,ts_tegnyu,ts_nebnyu,ts_sosnyu,ts_sonnyu,ts_zeinyu,";
		sqlQuery = sqlQuery + "ts_userid,ts_addymd,ts_mdyymd,ts_mdytime";

		sqlQuery = sqlQuery + ") VALUES (";

		sqlQuery = sqlQuery + ts_code + ",";
		sqlQuery = sqlQuery + ts_seiymd + ",";
		sqlQuery = sqlQuery + ts_simecd + ",";
		sqlQuery = sqlQuery + ts_syuymd + ",";
		sqlQuery = sqlQuery + "'" + sqlText(ts_seino) + "'," ;
		sqlQuery = sqlQuery + ts_seizan + ",";
		sqlQuery = sqlQuery + ts_zeizan + ",";
		sqlQuery = sqlQuery + ts_urikin + ",";
		sqlQuery = sqlQuery + ts_henkin + ",";
		sqlQuery = sqlQuery + ts_nebkin + ",";
		sqlQuery = sqlQuery + ts_sonkin + ",";
		sqlQuery = sqlQuery + ts_zeikin + ",";

		sqlQuery = sqlQuery + ts_gennyu + ",";
		sqlQuery = sqlQuery + ts_frinyu + ",";
		sqlQuery = sqlQuery + ts_kgtnyu + ",";
		sqlQuery = sqlQuery + ts_tegnyu + ",";
		sqlQuery = sqlQuery + ts_nebnyu + ",";
		sqlQuery = sqlQuery + ts_sosnyu + ",";
		sqlQuery = sqlQuery + ts_sonnyu + ",";
		sqlQuery = sqlQuery + ts_zeinyu + ",";

		sqlQuery = sqlQuery + "'" + sqlText(ts_userid) + "',";
		sqlQuery = sqlQuery + ts_addymd + ",";
		sqlQuery = sqlQuery + ts_mdyymd + ",";
		// The closing parenthesis follows the last value, so it has no comma.
		sqlQuery = sqlQuery + ts_mdytime + " ";

		sqlQuery = sqlQuery + ")";
		stTokszn.executeUpdate(sqlQuery);

		return result;
	}

	/**
	 * 
	 * 文字列を入力してTOKSZN_Mテーブルに新規データを挿入する(insert文)
	 * 
	 * @param sqlQuery
	 *            : 挿入する文字列
	 * @param p_Program
	 *            : プログラム名
	 * @return result : boolean
	 * @throws SQLException
	 */
	public boolean dataInsert(String sqlQuery, String p_Program)
			throws SQLException {
		boolean result = true;

		// Runs the caller's SQL unchanged, as the two-argument dataUpdate and dataDelete also do.
		stTokszn.executeUpdate(sqlQuery);

		return result;

	}


	/**
	 * 
	 * 直接文字列入力でTOKSZN_Mテーブルの１行を修正する(update文)
	 * 
	 * @param p_Program
	 *            : プログラム名
	 * @return result : boolean
	 * @throws SQLException
	 */
	public boolean dataUpdate(String p_Program) throws SQLException {
		boolean result = true;

		String sqlQuery = "";

		sqlQuery = sqlQuery + "UPDATE tokszn_m SET ";

		// The SET list leaves out ts_code and ts_seiymd, the key, and also ts_addymd, so an update
		// keeps the stored creation value.
		sqlQuery = sqlQuery + "ts_simecd = " + ts_simecd + ",";
		sqlQuery = sqlQuery + "ts_syuymd = " + ts_syuymd + ",";
		sqlQuery = sqlQuery + "ts_seino = '" + sqlText(ts_seino) + "'," ;
		sqlQuery = sqlQuery + "ts_seizan = " + ts_seizan + ",";
		sqlQuery = sqlQuery + "ts_zeizan = " + ts_zeizan + ",";
		sqlQuery = sqlQuery + "ts_urikin = " + ts_urikin + ",";
		sqlQuery = sqlQuery + "ts_henkin = " + ts_henkin + ",";
		sqlQuery = sqlQuery + "ts_nebkin = " + ts_nebkin + ",";
		sqlQuery = sqlQuery + "ts_sonkin = " + ts_sonkin + ",";
		sqlQuery = sqlQuery + "ts_zeikin = " + ts_zeikin + ",";

		sqlQuery = sqlQuery + "ts_gennyu = " + ts_gennyu + ",";
		sqlQuery = sqlQuery + "ts_frinyu = " + ts_frinyu + ",";
		sqlQuery = sqlQuery + "ts_kgtnyu = " + ts_kgtnyu + ",";
		sqlQuery = sqlQuery + "ts_tegnyu = " + ts_tegnyu + ",";
		sqlQuery = sqlQuery + "ts_nebnyu = " + ts_nebnyu + ",";
		sqlQuery = sqlQuery + "ts_sosnyu = " + ts_sosnyu + ",";
		sqlQuery = sqlQuery + "ts_sonnyu = " + ts_sonnyu + ",";
		sqlQuery = sqlQuery + "ts_zeinyu = " + ts_zeinyu + ",";

		sqlQuery = sqlQuery + "ts_userid = '" + sqlText(ts_userid) + "',";
		sqlQuery = sqlQuery + "ts_mdyymd = " + ts_mdyymd + ",";
		sqlQuery = sqlQuery + "ts_mdytime = " + ts_mdytime + " ";

		sqlQuery = sqlQuery + "WHERE ";
		// Both key parts are joined with and, e.g. ts_code 120 and ts_seiymd 5 give "WHERE ts_code
		// = 120 and ts_seiymd = 5".
		sqlQuery = sqlQuery + "ts_code = " + ts_code + " and ";
		sqlQuery = sqlQuery + "ts_seiymd = " + ts_seiymd;
		// The updated row count is not checked, so a key with no matching row still returns true.
		stTokszn.executeUpdate(sqlQuery);

		return result;
	}

	/**
	 * 
	 * 文字列を入力してTOKSZN_Mテーブルの１行を修正する(update文)
	 * 
	 * @param sqlQuery
	 *            : 修正する文字列
	 * @param p_Program
	 *            : プログラム名
	 * @return result : boolean
	 * @throws SQLException
	 */
	public boolean dataUpdate(String sqlQuery, String p_Program)
			throws SQLException {
		boolean result = true;

		stTokszn.executeUpdate(sqlQuery);

		return result;

	}

	/**
	 * 
	 * 直接文字列入力でTOKSZN_Mテーブル１行を削除する(delete文)
	 * 
	 * @param p_Program
	 *            : プログラム名
	 * @return result : boolean
	 * @throws SQLException
	 */
	public boolean dataDelete(String p_Program) throws SQLException {
		boolean result = true;

		String sqlQuery = "";

		sqlQuery = sqlQuery + "DELETE FROM tokszn_m ";

		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "ts_code = " + ts_code + " and ";
		// Deletes only rows matching both key parts; no match still returns true.
		sqlQuery = sqlQuery + "ts_seiymd = " + ts_seiymd;

		stTokszn.executeUpdate(sqlQuery);

		return result;
	}

	/**
	 * 
	 * 文字列を入力してTOKSZN_Mテーブル１行を削除する(delete文)
	 * 
	 * @param sqlQuery
	 *            : 削除する文字列
	 * @param p_Program
	 *            : プログラム名
	 * @return result : boolean
	 * @throws SQLException
	 */
	public boolean dataDelete(String sqlQuery, String p_Program)
			throws SQLException {
		boolean result = true;

		stTokszn.executeUpdate(sqlQuery);

		return result;

	}

	/**
	 * 
	 * ステートメントを閉じる
	 * 
	 * @param p_Program
	 *            : プログラム名
	 */
	public void closeDB(String p_Program) {
		try {
			// Under JDBC, closing the Statement also closes rsTokszn.
			stTokszn.close();

		} catch (SQLException e) {

			String msg = "データベース異常";
			// The error is logged under p_Program and printed, then swallowed, so closeDB never
			// throws.
			logWrite.logWrite(p_Program, msg, e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		}

	}
}
