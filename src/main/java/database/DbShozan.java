/*
 * Maps rows of the shozan_m table to public fields and runs SQL against it through one Statement
 * made from the shared CnPostgres connection. Rows are addressed by sz_soko and sz_code:
 * readRandom_code selects by that pair, and the field-based dataUpdate and dataDelete build their
 * WHERE clause from it. The field-based dataInsert and dataUpdate concatenate field values into
 * SQL text, passing strings through escape, while the overloads given a query run it as is. Every
 * read shares one ResultSet, so starting a new query ends iteration of the previous one; closeDB
 * closes the Statement.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

/**
 * shozan_m テーブルアクセス
 *
 */
public class DbShozan {

	/**
	 * Shared by every method; executing on it closes whatever ResultSet the previous query left
	 * open.
	 */
	private Statement stShozan = null;
	/**
	 * Set by readSequential and readRandom_code, then advanced by readNext.
	 */
	private ResultSet rsShozan = null;
	private LogWrite logWrite = new LogWrite();
	
	/**
	 * Not part of any SQL built here.
	 */
	public int sz_id;
	public int sz_soko;
	public String sz_code;
	/**
	 * Each quantity is a double written through Double.toString, e.g. 10 becomes 10.0 in the SQL
	 * text.
	 */
	public double sz_gensu;
	public double sz_jcusu;
	public double sz_henssu;
	public double sz_syusu;
	public double sz_hcusu;
	public double sz_hennsu;
	public double sz_nyusu;
	public double sz_haisu;
	public double sz_cyosu;
	public String sz_userid;
	public int sz_addymd;
	public int sz_mdyymd;
	public int sz_mdytime;
	
	/**
	 * Requires CnPostgres.connect to be set and open before construction.
	 */
	public DbShozan() throws SQLException{
		stShozan = CnPostgres.connect.createStatement();
	}
	
	/* 文字列リテラル用にシングルクォートをエスケープ */
	private static String escape(String value) {
		// Doubles each single quote for use inside a SQL literal, e.g. ab'c becomes ab''c; null
		// stays null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/* SQL発行(SELECT) */
	public ResultSet readSequential(String sqlQuery, String p_Program) throws SQLException {
		ResultSet data = null;
		rsShozan = stShozan.executeQuery(sqlQuery);
		if (rsShozan.next()) {
			data = rsShozan;
		}
		return data;
	}
	
	/* SQL発行(SELECT) 検索結果　Next */
	public ResultSet readNext() throws SQLException {
		ResultSet data = null;
		// Continues the cursor from readSequential or readRandom_code; it throws
		// NullPointerException if neither has run and returns null after the last row.
		if (rsShozan.next()) {
			data = rsShozan;
		}
		return data;
	}

	/* キーを使って読み込み(倉庫・コード) */
	public ResultSet readRandom_code(int pintSoko, String pstrCode, String p_Program) throws SQLException {
		ResultSet data = null;
		String sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + "  * ";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  shozan_m";
		sqlQuery = sqlQuery + " WHERE";
		sqlQuery = sqlQuery + "  sz_soko = " + pintSoko + " AND";
		// A null code concatenates as the literal text null in quotes, so it matches only a row
		// whose code is those four letters.
		sqlQuery = sqlQuery + "  sz_code = '" + escape(pstrCode) + "'";
		rsShozan = stShozan.executeQuery(sqlQuery);
		// Leaves the cursor on the first match, or returns null when there is none; readNext can
		// then reach further rows with the same key.
		if (rsShozan.next()) {
			data = rsShozan;
		}
		return data;
	}

	//INSERT
	public boolean dataInsert(String p_Program) throws SQLException {
		String sqlQuery = "";
		sqlQuery = sqlQuery + "INSERT INTO shozan_m (";
		// Column order here must match the value order below.
		sqlQuery = sqlQuery + "sz_soko,sz_code,";
		sqlQuery = sqlQuery + "sz_gensu,";
		sqlQuery = sqlQuery + "sz_jcusu,sz_henssu,sz_syusu,";
		sqlQuery = sqlQuery + "sz_hcusu,sz_hennsu,sz_nyusu,";
		sqlQuery = sqlQuery + "sz_haisu,sz_cyosu,";
		sqlQuery = sqlQuery + "sz_userid,sz_addymd,sz_mdyymd,sz_mdytime";
		sqlQuery = sqlQuery + ") VALUES (";
		sqlQuery = sqlQuery + sz_soko + ",";
		sqlQuery = sqlQuery + "'" + escape(sz_code) + "',";
		sqlQuery = sqlQuery + sz_gensu + ",";
		sqlQuery = sqlQuery + sz_jcusu + ",";
		sqlQuery = sqlQuery + sz_henssu + ",";
		sqlQuery = sqlQuery + sz_syusu + ",";
		sqlQuery = sqlQuery + sz_hcusu + ",";
		sqlQuery = sqlQuery + sz_hennsu + ",";
		sqlQuery = sqlQuery + sz_nyusu + ",";
		sqlQuery = sqlQuery + sz_haisu + ",";
		sqlQuery = sqlQuery + sz_cyosu + ",";
		sqlQuery = sqlQuery + "'" + escape(sz_userid) + "',";
		sqlQuery = sqlQuery + sz_addymd + ",";
		sqlQuery = sqlQuery + sz_mdyymd + ",";
		sqlQuery = sqlQuery + sz_mdytime + " ";
		sqlQuery = sqlQuery + ")";
		// Returns true unless executeUpdate throws.
		stShozan.executeUpdate(sqlQuery);
		return true;
	}

	/* INSERT処理 */
	public boolean dataInsert(String sqlQuery, String p_Program) throws SQLException {
		stShozan.executeUpdate(sqlQuery);
		return true;
	}

	/* UPDATE処理 - byKey */
	public boolean dataUpdate(String p_Program) throws SQLException {
		String sqlQuery = "";
		sqlQuery = sqlQuery + "UPDATE shozan_m SET ";
		// sz_soko, sz_code and sz_addymd are not in SET, so they keep their stored values.
		sqlQuery = sqlQuery + "sz_gensu = " + sz_gensu + ",";
		sqlQuery = sqlQuery + "sz_jcusu = " + sz_jcusu + ",";
		sqlQuery = sqlQuery + "sz_henssu = " + sz_henssu + ",";
		sqlQuery = sqlQuery + "sz_syusu = " + sz_syusu + ",";
		sqlQuery = sqlQuery + "sz_hcusu = " + sz_hcusu + ",";
		sqlQuery = sqlQuery + "sz_hennsu = " + sz_hennsu + ",";
		sqlQuery = sqlQuery + "sz_nyusu = " + sz_nyusu + ",";
		sqlQuery = sqlQuery + "sz_haisu = " + sz_haisu + ",";
		sqlQuery = sqlQuery + "sz_cyosu = " + sz_cyosu + ",";
		sqlQuery = sqlQuery + "sz_userid = '" + escape(sz_userid) + "',";
		sqlQuery = sqlQuery + "sz_mdyymd = " + sz_mdyymd + ",";
		sqlQuery = sqlQuery + "sz_mdytime = " + sz_mdytime + " ";
		sqlQuery = sqlQuery + "WHERE ";
		// Only the row or rows with this sz_soko and sz_code pair change; no match still returns
		// true.
		sqlQuery = sqlQuery + "sz_soko = " + sz_soko + " and ";
		sqlQuery = sqlQuery + "sz_code = '" + escape(sz_code) + "'";
		stShozan.executeUpdate(sqlQuery);
		return true;
	}

	/* UPDATE処理 */
	public boolean dataUpdate(String sqlQuery, String p_Program) throws SQLException {
		stShozan.executeUpdate(sqlQuery);
		return true;
	}
	
	/* DELETE処理 */
	public boolean dataDelete(String p_Program) throws SQLException {
		String sqlQuery = "";
		sqlQuery = sqlQuery + "DELETE FROM shozan_m ";
		// Uses the same sz_soko and sz_code pair as dataUpdate and readRandom_code.
		sqlQuery = sqlQuery + "WHERE sz_soko = " + sz_soko + " and ";
		sqlQuery = sqlQuery + "sz_code = '" + escape(sz_code) + "'";
		stShozan.executeUpdate(sqlQuery);
		return true;
	}
	
	/* DELETE処理 */
	public boolean dataDelete(String sqlQuery, String p_Program) throws SQLException {
		stShozan.executeUpdate(sqlQuery);
		return true;
	}
	
	/* 接続を閉じる */
	public void closeDB(String p_Program) {
		try{
			// Also closes the shared ResultSet; the connection itself stays open.
			stShozan.close();
		} catch(SQLException e) {
    		// The error is logged with the caller's program name and printed rather than rethrown.
    		String msg = "データベース異常";
    		logWrite.logWrite(p_Program,msg,e.getStackTrace(),e.getClass().getName(), e.getMessage(),"");
    		e.printStackTrace();
    	}
	}

}
