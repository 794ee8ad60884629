/*
 * Maps one row of the tantou_m table onto public fields and moves it to and from PostgreSQL
 * through one Statement created from the shared connection in CnPostgres. To write, callers fill
 * the fields and call dataInsert, dataUpdate or dataDelete, which build SQL text from them. To
 * read, they call readSequential or readRandom_code and walk further rows with readNext, all
 * sharing the rsTantou cursor. The overloads that take a sqlQuery string run caller-built SQL
 * unchanged on the same Statement. closeDB should be the last call, since every other method uses
 * stTantou.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

/**
 * Each instance owns a single Statement, and under JDBC any further query or update on it closes
 * the result set a read opened. Use a separate instance to keep a cursor open while writing.
 */
public class DbTantou {
	
	//--------------- メンバ変数定義 ---------------
	//ステートメントオブジェクトの生成
	private Statement stTantou = null;
	//レコードセットオブジェクト宣言
	private ResultSet rsTantou = null;
	//LogWriteの生成
	private LogWrite logWrite = new LogWrite();
	/**
	 * tn_id is neither read nor written by any SQL in this class.
	 */
	public int tn_id;
	/**
	 * tn_code is the row key: dataInsert writes it, and dataUpdate and dataDelete match on it,
	 * while readRandom_code takes its code as a parameter instead.
	 */
	public int tn_code;
	public String tn_name;
	public int tn_bmncd;
	/**
	 * The fifteen uriysn/araysn pairs and the fifteen urikin/arakin pairs below are written in
	 * number order, alternating within each pair, in both dataInsert and dataUpdate.
	 */
	public int tn_uriysn1;
	public int tn_araysn1;
	public int tn_uriysn2;
	public int tn_araysn2;
	public int tn_uriysn3;
	public int tn_araysn3;
	public int tn_uriysn4;
	public int tn_araysn4;
	public int tn_uriysn5;
	public int tn_araysn5;
	public int tn_uriysn6;
	public int tn_araysn6;
	public int tn_uriysn7;
	public int tn_araysn7;
	public int tn_uriysn8;
	public int tn_araysn8;
	public int tn_uriysn9;
	public int tn_araysn9;
	public int tn_uriysn10;
	public int tn_araysn10;
	public int tn_uriysn11;
	public int tn_araysn11;
	public int tn_uriysn12;
	public int tn_araysn12;
	public int tn_uriysn13;
	public int tn_araysn13;
	public int tn_uriysn14;
	public int tn_araysn14;
	public int tn_uriysn15;
	public int tn_araysn15;
	public int tn_urikin1;
	public int tn_arakin1;
	public int tn_urikin2;
	public int tn_arakin2;
	public int tn_urikin3;
	public int tn_arakin3;
	public int tn_urikin4;
	public int tn_arakin4;
	public int tn_urikin5;
	public int tn_arakin5;
	public int tn_urikin6;
	public int tn_arakin6;
	public int tn_urikin7;
	public int tn_arakin7;
	public int tn_urikin8;
	public int tn_arakin8;
	public int tn_urikin9;
	public int tn_arakin9;
	public int tn_urikin10;
	public int tn_arakin10;
	public int tn_urikin11;
	public int tn_arakin11;
	public int tn_urikin12;
	public int tn_arakin12;
	public int tn_urikin13;
	public int tn_arakin13;
	public int tn_urikin14;
	public int tn_arakin14;
	public int tn_urikin15;
	public int tn_arakin15;
	/**
	 * Text fields pass through escapeSql, so a null value is stored as the text 'null' rather than
	 * SQL NULL.
	 */
	public String tn_userid;
	/**
	 * tn_addymd is written only by dataInsert; dataUpdate leaves the stored value as it is.
	 */
	public int tn_addymd;
	public int tn_mdyymd;
	public int tn_mdytime;
	//--------------- メンバ変数ここまで ---------------

	/**
	 * コンストラクタ
	 * 
	 * @throws SQLException
	 */
	public DbTantou() throws SQLException {
		//ステートメントの生成
		stTantou = CnPostgres.connect.createStatement();
	}

	/**
	 * SQL文字列リテラル用にシングルクォートをエスケープする
	 * 
	 * @param value
	 * @return エスケープ後の文字列
	 */
	private static String escapeSql(String value) {
		// Doubling each single quote keeps the value inside one SQL literal, so O'Neil becomes
		// O''Neil; String.valueOf first turns null into "null", so this never throws.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 担当従属読み
	 * 
	 * @param sqlQuery
	 * @param p_Program
	 * @return data
	 * @throws SQLException
	 */
	public ResultSet readSequential(String sqlQuery, String p_Program) throws SQLException {
		// data stays null when the query returns no rows, which callers take as the end of data.
		ResultSet data = null;

		//クエリの実行
		rsTantou = stTantou.executeQuery(sqlQuery);

		// next() moves to the first row, and the returned object is the same ResultSet held in
		// rsTantou, already positioned, so callers read columns without calling next() again.
		if (rsTantou.next()) {
			data = rsTantou;
		}
		return data;
	}

	/**
	 * 担当続み
	 * 
	 * @return data
	 * @throws SQLException
	 */
	public ResultSet readNext() throws SQLException {
		// readSequential or readRandom_code must run first; otherwise rsTantou is null and next()
		// throws NullPointerException.
		ResultSet data = null;

		// Advances the shared cursor and returns null after the last row. If a write has run on
		// stTantou since the read, the result set is closed and next() throws SQLException.
		if (rsTantou.next()) {
			data = rsTantou;
		}
		return data;
	}

	/**
	 * 担当直接読み
	 * 
	 * @param pintTancd
	 * @param p_Program
	 * @return data
	 * @throws SQLException
	 */
	public ResultSet readRandom_code(final int pintTancd, String p_Program) throws SQLException {
		ResultSet data = null;

		//SQL文から取り出すデータ
		String sqlQuery = "";

		// For pintTancd 15 the text becomes " SELECT  * FROM  tantou_m WHERE   tn_code = 15"; the
		// int is appended directly, so no quoting is needed.
		sqlQuery += " SELECT";
		sqlQuery += "  *";
		sqlQuery += " FROM";
		sqlQuery += "  tantou_m";
		sqlQuery += " WHERE ";
		sqlQuery += "  tn_code = " + pintTancd;

		//クエリの実行
		rsTantou = stTantou.executeQuery(sqlQuery);

		// Only the first matching row is exposed; readNext can continue if more rows share the
		// same code.
		if (rsTantou.next()) {
			data = rsTantou;
		}
		return data;
	}

	/**
	 * 担当追加
	 * 
	 * @param p_Program
	 * @return true
	 * @throws SQLException
	 */
	public boolean dataInsert(String p_Program) throws SQLException {
		String sqlQuery = "";

		// The column list must match the VALUES order below exactly, so adding a column means
		// editing both places.
		sqlQuery += "INSERT INTO tantou_m (";
		sqlQuery += "tn_code,tn_name,tn_bmncd,";
		sqlQuery += "tn_uriysn1,tn_araysn1,tn_uriysn2,tn_araysn2,tn_uriysn3,tn_araysn3,tn_uriysn4,tn_araysn4,tn_uriysn5,tn_araysn5,";
		sqlQuery += "tn_uriysn6,tn_araysn6,tn_uriysn7,tn_araysn7,tn_uriysn8,tn_araysn8,tn_uriysn9,tn_araysn9,tn_uriysn10,tn_araysn10,";
		sqlQuery += "tn_uriysn11,tn_araysn11,tn_uriysn12,tn_araysn12,tn_uriysn13,tn_araysn13,tn_uriysn14,tn_araysn14,tn_uriysn15,tn_araysn15,";
		sqlQuery += "tn_urikin1,tn_arakin1,tn_urikin2,tn_arakin2,tn_urikin3,tn_arakin3,tn_urikin4,tn_arakin4,tn_urikin5,tn_arakin5,";
		sqlQuery += "tn_urikin6,tn_arakin6,tn_urikin7,tn_arakin7,tn_urikin8,tn_arakin8,tn_urikin9,tn_arakin9,tn_urikin10,tn_arakin10,";
		sqlQuery += "tn_urikin11,tn_arakin11,tn_urikin12,tn_arakin12,tn_urikin13,tn_arakin13,tn_urikin14,tn_arakin14,tn_urikin15,tn_arakin15,";
		sqlQuery += "tn_userid,tn_addymd,tn_mdyymd,tn_mdytime";
		sqlQuery += ") VALUES (";
		sqlQuery += tn_code + ",";
		// Text columns are wrapped in quotes after escaping, while numeric columns are appended
		// bare.
		sqlQuery += "'" + escapeSql(tn_name) + "',";
		sqlQuery += tn_bmncd + ",";
		sqlQuery += tn_uriysn1 + ",";
		sqlQuery += tn_araysn1 + ",";
		sqlQuery += tn_uriysn2 + ",";
		sqlQuery += tn_araysn2 + ",";
		sqlQuery += tn_uriysn3 + ",";
		sqlQuery += tn_araysn3 + ",";
		sqlQuery += tn_uriysn4 + ",";
		sqlQuery += tn_araysn4 + ",";
		sqlQuery += tn_uriysn5 + ",";
		sqlQuery += tn_araysn5 + ",";
		sqlQuery += tn_uriysn6 + ",";
		sqlQuery += tn_araysn6 + ",";
		sqlQuery += tn_uriysn7 + ",";
		sqlQuery += tn_araysn7 + ",";
		sqlQuery += tn_uriysn8 + ",";
		sqlQuery += tn_araysn8 + ",";
		sqlQuery += tn_uriysn9 + ",";
		sqlQuery += tn_araysn9 + ",";
		sqlQuery += tn_uriysn10 + ",";
		sqlQuery += tn_araysn10 + ",";
		sqlQuery += tn_uriysn11 + ",";
		sqlQuery += tn_araysn11 + ",";
		sqlQuery += tn_uriysn12 + ",";
		sqlQuery += tn_araysn12 + ",";
		sqlQuery += tn_uriysn13 + ",";
		sqlQuery += tn_araysn13 + ",";
		sqlQuery += tn_uriysn14 + ",";
		sqlQuery += tn_araysn14 + ",";
		sqlQuery += tn_uriysn15 + ",";
		sqlQuery += tn_araysn15 + ",";
		sqlQuery += tn_urikin1 + ",";
		sqlQuery += tn_arakin1 + ",";
		sqlQuery += tn_urikin2 + ",";
		sqlQuery += tn_arakin2 + ",";
		sqlQuery += tn_urikin3 + ",";
		sqlQuery += tn_arakin3 + ",";
		sqlQuery += tn_urikin4 + ",";
		sqlQuery += tn_arakin4 + ",";
		sqlQuery += tn_urikin5 + ",";
		sqlQuery += tn_arakin5 + ",";
		sqlQuery += tn_urikin6 + ",";
		sqlQuery += tn_arakin6 + ",";
		sqlQuery += tn_urikin7 + ",";
		sqlQuery += tn_arakin7 + ",";
		sqlQuery += tn_urikin8 + ",";
		sqlQuery += tn_arakin8 + ",";
		sqlQuery += tn_urikin9 + ",";
		sqlQuery += tn_arakin9 + ",";
		sqlQuery += tn_urikin10 + ",";
		sqlQuery += tn_arakin10 + ",";
		sqlQuery += tn_urikin11 + ",";
		sqlQuery += tn_arakin11 + ",";
		sqlQuery += tn_urikin12 + ",";
		sqlQuery += tn_arakin12 + ",";
		sqlQuery += tn_urikin13 + ",";
		sqlQuery += tn_arakin13 + ",";
		sqlQuery += tn_urikin14 + ",";
		sqlQuery += tn_arakin14 + ",";
		sqlQuery += tn_urikin15 + ",";
		sqlQuery += tn_arakin15 + ",";
		sqlQuery += "'" + escapeSql(tn_userid) + "',";
		sqlQuery += tn_addymd + ",";
		sqlQuery += tn_mdyymd + ",";
		// The last value ends with a space instead of a comma, so the list closes cleanly before
		// the parenthesis.
		sqlQuery += tn_mdytime + " ";
		sqlQuery += ")";

		//クエリの実行
		stTantou.executeUpdate(sqlQuery);
		// Returns true whenever executeUpdate does not throw; a failure shows up only as a
		// SQLException.
		return true;

	}

	/**
	 * SQl文から担当追加
	 * 
	 * @param sqlQuery
	 * @param p_Program
	 * @return true
	 * @throws SQLException
	 */
	public boolean dataInsert(final String sqlQuery, final String p_Program) throws SQLException {
		//クエリの実行
		stTantou.executeUpdate(sqlQuery);
		// The caller's SQL runs as it is, and true is returned unless an exception is thrown.
		return true;
	}

	/**
	 * 担当更新
	 * 
	 * @param p_Program
	 * @return true
	 * @throws SQLException
	 */
	public boolean dataUpdate(String p_Program) throws SQLException {
		String sqlQuery = "";

		// Every column except tn_code, tn_id and tn_addymd is overwritten from the fields. Load
		// all fields before calling; otherwise stored values are replaced by the defaults, 0 for
		// numbers and 'null' for text.
		sqlQuery += "UPDATE tantou_m SET ";
		sqlQuery += "tn_name = '" + escapeSql(tn_name) + "',";
		sqlQuery += "tn_bmncd = " + tn_bmncd + ",";
		sqlQuery += "tn_uriysn1 = " + tn_uriysn1 + ",";
		sqlQuery += "tn_araysn1 = " + tn_araysn1 + ",";
		sqlQuery += "tn_uriysn2 = " + tn_uriysn2 + ",";
		sqlQuery += "tn_araysn2 = " + tn_araysn2 + ",";
		sqlQuery += "tn_uriysn3 = " + tn_uriysn3 + ",";
		sqlQuery += "tn_araysn3 = " + tn_araysn3 + ",";
		sqlQuery += "tn_uriysn4 = " + tn_uriysn4 + ",";
		sqlQuery += "tn_araysn4 = " + tn_araysn4 + ",";
		sqlQuery += "tn_uriysn5 = " + tn_uriysn5 + ",";
		sqlQuery += "tn_araysn5 = " + tn_araysn5 + ",";
		sqlQuery += "tn_uriysn6 = " + tn_uriysn6 + ",";
		sqlQuery += "tn_araysn6 = " + tn_araysn6 + ",";
		sqlQuery += "tn_uriysn7 = " + tn_uriysn7 + ",";
		sqlQuery += "tn_araysn7 = " + tn_araysn7 + ",";
		sqlQuery += "tn_uriysn8 = " + tn_uriysn8 + ",";
		sqlQuery += "tn_araysn8 = " + tn_araysn8 + ",";
		sqlQuery += "tn_uriysn9 = " + tn_uriysn9 + ",";
		sqlQuery += "tn_araysn9 = " + tn_araysn9 + ",";
		sqlQuery += "tn_uriysn10 = " + tn_uriysn10 + ",";
		sqlQuery += "tn_araysn10 = " + tn_araysn10 + ",";
		sqlQuery += "tn_uriysn11 = " + tn_uriysn11 + ",";
		sqlQuery += "tn_araysn11 = " + tn_araysn11 + ",";
		sqlQuery += "tn_uriysn12 = " + tn_uriysn12 + ",";
		sqlQuery += "tn_araysn12 = " + tn_araysn12 + ",";
		sqlQuery += "tn_uriysn13 = " + tn_uriysn13 + ",";
		sqlQuery += "tn_araysn13 = " + tn_araysn13 + ",";
		sqlQuery += "tn_uriysn14 = " + tn_uriysn14 + ",";
		sqlQuery += "tn_araysn14 = " + tn_araysn14 + ",";
		sqlQuery += "tn_uriysn15 = " + tn_uriysn15 + ",";
		sqlQuery += "tn_araysn15 = " + tn_araysn15 + ",";
		sqlQuery += "tn_urikin1 = " + tn_urikin1 + ",";
		sqlQuery += "tn_arakin1 = " + tn_arakin1 + ",";
		sqlQuery += "tn_urikin2 = " + tn_urikin2 + ",";
		sqlQuery += "tn_arakin2 = " + tn_arakin2 + ",";
		sqlQuery += "tn_urikin3 = " + tn_urikin3 + ",";
		sqlQuery += "tn_arakin3 = " + tn_arakin3 + ",";
		sqlQuery += "tn_urikin4 = " + tn_urikin4 + ",";
		sqlQuery += "tn_arakin4 = " + tn_arakin4 + ",";
		sqlQuery += "tn_urikin5 = " + tn_urikin5 + ",";
		sqlQuery += "tn_arakin5 = " + tn_arakin5 + ",";
		sqlQuery += "tn_urikin6 = " + tn_urikin6 + ",";
		sqlQuery += "tn_arakin6 = " + tn_arakin6 + ",";
		sqlQuery += "tn_urikin7 = " + tn_urikin7 + ",";
		sqlQuery += "tn_arakin7 = " + tn_arakin7 + ",";
		sqlQuery += "tn_urikin8 = " + tn_urikin8 + ",";
		sqlQuery += "tn_arakin8 = " + tn_arakin8 + ",";
		sqlQuery += "tn_urikin9 = " + tn_urikin9 + ",";
		sqlQuery += "tn_arakin9 = " + tn_arakin9 + ",";
		sqlQuery += "tn_urikin10 = " + tn_urikin10 + ",";
		sqlQuery += "tn_arakin10 = " + tn_arakin10 + ",";
		sqlQuery += "tn_urikin11 = " + tn_urikin11 + ",";
		sqlQuery += "tn_arakin11 = " + tn_arakin11 + ",";
		sqlQuery += "tn_urikin12 = " + tn_urikin12 + ",";
		sqlQuery += "tn_arakin12 = " + tn_arakin12 + ",";
		sqlQuery += "tn_urikin13 = " + tn_urikin13 + ",";
		sqlQuery += "tn_arakin13 = " + tn_arakin13 + ",";
		sqlQuery += "tn_urikin14 = " + tn_urikin14 + ",";
		sqlQuery += "tn_arakin14 = " + tn_arakin14 + ",";
		sqlQuery += "tn_urikin15 = " + tn_urikin15 + ",";
		sqlQuery += "tn_arakin15 = " + tn_arakin15 + ",";
		sqlQuery += "tn_userid = '" + escapeSql(tn_userid) + "',";
		sqlQuery += "tn_mdyymd = " + tn_mdyymd + ",";
		// The trailing space separates the last assignment from the WHERE keyword.
		sqlQuery += "tn_mdytime = " + tn_mdytime + " ";
		// Targets rows whose tn_code equals the field; when none match, nothing changes and the
		// method still returns true.
		sqlQuery += "WHERE tn_code = " + tn_code;

		//クエリの実行
		stTantou.executeUpdate(sqlQuery);
		return true;
	}

	/**
	 * データ変更(担当)
	 * 
	 * @param sqlQuery
	 * @param p_Program
	 * @return true
	 * @throws SQLException
	 */
	public boolean dataUpdate(final String sqlQuery, final String p_Program) throws SQLException {

		//クエリの実行
		stTantou.executeUpdate(sqlQuery);
		return true;
	}

	/**
	 * データ削除(担当)
	 * 
	 * @param p_Program
	 * @return true
	 * @throws SQLException
	 */
	public boolean dataDelete(final String p_Program) throws SQLException {
		String sqlQuery = "";

		sqlQuery += "DELETE FROM tantou_m ";
		// Deletes by tn_code alone, and every other field is ignored.
		sqlQuery += "WHERE tn_code = " + tn_code;

		//クエリの実行
		stTantou.executeUpdate(sqlQuery);
		return true;
	}

	/**
	 * SQL文からデータ削除(担当)
	 * 
	 * @param sqlQuery
	 * @param p_Program
	 * @return true
	 * @throws SQLException
	 */
	public boolean dataDelete(final String sqlQuery, final String p_Program) throws SQLException {

		//クエリの実行
		stTantou.executeUpdate(sqlQuery);
		return true;
	}

	/**
	 * 担当Close
	 * 
	 * @param p_Program
	 */
	public void closeDB(final String p_Program) {
		try {
			// Closing the Statement also closes rsTantou under JDBC, so after this every other
			// method on this instance fails.
			stTantou.close();
		} catch (SQLException e) {
			//例外情報を書き込む
			String msg = "データベース異常";
			// A failure to close is logged and printed but not rethrown, so callers cannot detect
			// it.
			logWrite.logWrite(p_Program,
					msg,
					e.getStackTrace(),
					e.getClass().getName(),
					e.getMessage(),
					"");
			e.printStackTrace();
		}
	}
}
