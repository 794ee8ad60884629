/*
 * Maps rows of the shotok_m table to public fields and runs SQL against it through one Statement
 * created from the shared CnPostgres connection. Callers fill the fields, then call dataInsert,
 * dataUpdate or dataDelete without a query argument; these build SQL text by concatenating the
 * field values, with string values passed through escape. The overloads that take a query string
 * run it unchanged. readSequential runs a SELECT and keeps its ResultSet so readNext can walk the
 * remaining rows; rows come back as that cursor and are not copied into the fields. closeDB ends
 * use of the instance by closing the Statement.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

/**
 * shotok_m テーブルアクセス
 *
 */
public class DbShotok {

	/**
	 * Single Statement reused by every method; under JDBC, running a new query on it closes the
	 * ResultSet from the previous one.
	 */
	private Statement stShotok = null;
	/**
	 * Cursor shared by readSequential and readNext; null until readSequential has run.
	 */
	private ResultSet rsShotok = null;
	private LogWrite logWrite = new LogWrite();
	
	/**
	 * Not part of any SQL built here, neither as a column nor as a key.
	 */
	public int st_id;
	public int st_soko;
	/**
	 * Placed inside single quotes after escape; a null value concatenates as the four letters null
	 * inside the quotes.
	 */
	public String st_code;
	public int st_ksykbn;
	public int st_strymd;
	/**
	 * Part of the key that the field-based dataUpdate matches on, together with st_soko and
	 * st_code.
	 */
	public int st_endymd;
	/**
	 * Double fields are concatenated through Double.toString, so 2.5 is written as 2.5 and 3 as
	 * 3.0.
	 */
	public double st_zensu;
	public int st_zenkin;
	public double st_zentan;
	public int st_sirymd;
	public double st_sirtan;
	public int st_sircnt;
	public double st_sirsu;
	public int st_sirkin;
	public int st_henncnt;
	public double st_hennsu;
	public int st_hennkin;
	public int st_idoncnt;
	public double st_idonsu;
	public int st_idonkin;
	public int st_uricnt;
	public double st_urisu;
	public int st_urikin;
	public int st_henscnt;
	public double st_henssu;
	public int st_henskin;
	public int st_idoscnt;
	public double st_idossu;
	public int st_idoskin;
	public int st_haicnt;
	public double st_haisu;
	public int st_haikin;
	public int st_cyocnt;
	public double st_cyosu;
	public int st_cyokin;
	public String st_userid;
	/**
	 * Written only by the field-based dataInsert; dataUpdate leaves the stored value as it is.
	 */
	public int st_addymd;
	public int st_mdyymd;
	public int st_mdytime;
	
	/**
	 * CnPostgres.connect must already be set and open; the Statement made here is used until
	 * closeDB.
	 */
	public DbShotok() throws SQLException{
		stShotok = CnPostgres.connect.createStatement();
	}
	
	/* 文字列リテラル用にシングルクォートをエスケープ */
	private static String escape(String value) {
		// Doubles each single quote so the value can sit inside a SQL string literal, e.g. ab'c
		// becomes ab''c; null passes through as null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/* SQL発行(SELECT) */
	public ResultSet readSequential(String sqlQuery, String p_Program) throws SQLException {
		ResultSet data = null;
		rsShotok = stShotok.executeQuery(sqlQuery);
		// Moves to the first row; an empty result returns null, otherwise the shared cursor
		// already on row one, which the caller reads before calling readNext.
		if (rsShotok.next()) {
			data = rsShotok;
		}
		return data;
	}
	
	/* SQL発行(SELECT) 検索結果　Next */
	public ResultSet readNext() throws SQLException {
		ResultSet data = null;
		// Advances the cursor left by readSequential; without a prior readSequential the field is
		// null and this throws NullPointerException, and null is returned once the rows run out.
		if (rsShotok.next()) {
			data = rsShotok;
		}
		return data;
	}
	
	/* INSERT処理 */
	public boolean dataInsert(String p_Program) throws SQLException {
		String sqlQuery = "";
		// The column list and the value list below follow the same order, so a column added to one
		// must go at the same position in the other.
		sqlQuery = sqlQuery + "INSERT INTO shotok_m (";
		sqlQuery = sqlQuery + "st_soko,st_code,st_ksykbn,st_strymd,st_endymd,";
		sqlQuery = sqlQuery + "st_zensu,st_zenkin,st_zentan,st_sirymd,st_sirtan,";
		sqlQuery = sqlQuery + "st_sircnt,st_sirsu,st_sirkin,st_henncnt,st_hennsu,st_hennkin,st_idoncnt,st_idonsu,st_idonkin,";
		sqlQuery = sqlQuery + "st_uricnt,st_urisu,st_urikin,st_henscnt,st_henssu,st_henskin,st_idoscnt,st_idossu,st_idoskin,";
		sqlQuery = sqlQuery + "st_haicnt,st_haisu,st_haikin,st_cyocnt,st_cyosu,st_cyokin,";
		sqlQuery = sqlQuery + "st_userid,st_addymd,st_mdyymd,st_mdytime";
		sqlQuery = sqlQuery + ") VALUES (";
		sqlQuery = sqlQuery + st_soko + ",";
		sqlQuery = sqlQuery + "'" + escape(st_code) + "',";
		sqlQuery = sqlQuery + st_ksykbn + ",";
		sqlQuery = sqlQuery + st_strymd + ",";
		sqlQuery = sqlQuery + st_endymd + ",";
		sqlQuery = sqlQuery + st_zensu + ",";
		sqlQuery = sqlQuery + st_zenkin + ",";
		sqlQuery = sqlQuery + st_zentan + ",";
		sqlQuery = sqlQuery + st_sirymd + ",";
		sqlQuery = sqlQuery + st_sirtan + ",";
		sqlQuery = sqlQuery + st_sircnt + ",";
		sqlQuery = sqlQuery + st_sirsu + ",";
		sqlQuery = sqlQuery + st_sirkin + ",";
		sqlQuery = sqlQuery + st_henncnt + ",";
		sqlQuery = sqlQuery + st_hennsu + ",";
		sqlQuery = sqlQuery + st_hennkin + ",";
		sqlQuery = sqlQuery + st_idoncnt + ",";
		sqlQuery = sqlQuery + st_idonsu + ",";
		sqlQuery = sqlQuery + st_idonkin + ",";
		sqlQuery = sqlQuery + st_uricnt + ",";
		sqlQuery = sqlQuery + st_urisu + ",";
		sqlQuery = sqlQuery + st_urikin + ",";
		sqlQuery = sqlQuery + st_henscnt + ",";
		sqlQuery = sqlQuery + st_henssu + ",";
		sqlQuery = sqlQuery + st_henskin + ",";
		sqlQuery = sqlQuery + st_idoscnt + ",";
		sqlQuery = sqlQuery + st_idossu + ",";
		sqlQuery = sqlQuery + st_idoskin + ",";
		sqlQuery = sqlQuery + st_haicnt + ",";
		sqlQuery = sqlQuery + st_haisu + ",";
		sqlQuery = sqlQuery + st_haikin + ",";
		sqlQuery = sqlQuery + st_cyocnt + ",";
		sqlQuery = sqlQuery + st_cyosu + ",";
		sqlQuery = sqlQuery + st_cyokin + ",";
		sqlQuery = sqlQuery + "'" + escape(st_userid) + "',";
		sqlQuery = sqlQuery + st_addymd + ",";
		sqlQuery = sqlQuery + st_mdyymd + ",";
		sqlQuery = sqlQuery + st_mdytime + " ";
		sqlQuery = sqlQuery + ")";
		// Returns true whenever executeUpdate does not throw, whatever the row count; failures
		// reach the caller as SQLException.
		stShotok.executeUpdate(sqlQuery);
		return true;
	}

	/* INSERT処理 */
	public boolean dataInsert(String sqlQuery, String p_Program) throws SQLException {
		// Runs the caller's statement as given, on the same Statement, so any open ResultSet from
		// a read is closed.
		stShotok.executeUpdate(sqlQuery);
		return true;
	}

	/* UPDATE処理 - byKey */
	public boolean dataUpdate(String p_Program) throws SQLException {
		String sqlQuery = "";
		sqlQuery = sqlQuery + "UPDATE shotok_m SET ";
		// The key columns st_soko, st_code and st_endymd, and also st_addymd, are left out of SET,
		// so they keep their stored values.
		sqlQuery = sqlQuery + "st_ksykbn = " + st_ksykbn + ",";
		sqlQuery = sqlQuery + "st_strymd = " + st_strymd + ",";
		sqlQuery = sqlQuery + "st_zensu = " + st_zensu + ",";
		sqlQuery = sqlQuery + "st_zenkin = " + st_zenkin + ",";
		sqlQuery = sqlQuery + "st_zentan = " + st_zentan + ",";
		sqlQuery = sqlQuery + "st_sirymd = " + st_sirymd + ",";
		sqlQuery = sqlQuery + "st_sirtan = " + st_sirtan + ",";
		sqlQuery = sqlQuery + "st_sircnt = " + st_sircnt + ",";
		sqlQuery = sqlQuery + "st_sirsu = " + st_sirsu + ",";
		sqlQuery = sqlQuery + "st_sirkin = " + st_sirkin + ",";
		sqlQuery = sqlQuery + "st_henncnt = " + st_henncnt + ",";
		sqlQuery = sqlQuery + "st_hennsu = " + st_hennsu + ",";
		sqlQuery = sqlQuery + "st_hennkin = " + st_hennkin + ",";
		sqlQuery = sqlQuery + "st_idoncnt = " + st_idoncnt + ",";
		sqlQuery = sqlQuery + "st_idonsu = " + st_idonsu + ",";
		sqlQuery = sqlQuery + "st_idonkin = " + st_idonkin + ",";
		sqlQuery = sqlQuery + "st_uricnt = " + st_uricnt + ",";
		sqlQuery = sqlQuery + "st_urisu = " + st_urisu + ",";
		sqlQuery = sqlQuery + "st_urikin = " + st_urikin + ",";
		sqlQuery = sqlQuery + "st_henscnt = " + st_henscnt + ",";
		sqlQuery = sqlQuery + "st_henssu = " + st_henssu + ",";
		sqlQuery = sqlQuery + "st_henskin = " + st_henskin + ",";
		sqlQuery = sqlQuery + "st_idoscnt = " + st_idoscnt + ",";
		sqlQuery = sqlQuery + "st_idossu = " + st_idossu + ",";
		sqlQuery = sqlQuery + "st_idoskin = " + st_idoskin + ",";
		sqlQuery = sqlQuery + "st_haicnt = " + st_haicnt + ",";
		sqlQuery = sqlQuery + "st_haisu = " + st_haisu + ",";
		sqlQuery = sqlQuery + "st_haikin = " + st_haikin + ",";
		sqlQuery = sqlQuery + "st_cyocnt = " + st_cyocnt + ",";
		sqlQuery = sqlQuery + "st_cyosu = " + st_cyosu + ",";
		sqlQuery = sqlQuery + "st_cyokin = " + st_cyokin + ",";
		sqlQuery = sqlQuery + "st_userid = '" + escape(st_userid) + "',";
		sqlQuery = sqlQuery + "st_mdyymd = " + st_mdyymd + ",";
		sqlQuery = sqlQuery + "st_mdytime = " + st_mdytime + " ";
		sqlQuery = sqlQuery + "WHERE ";
		// Matches on st_soko, st_code and st_endymd together; if no row matches, nothing changes
		// and true is still returned.
		sqlQuery = sqlQuery + "st_soko = " + st_soko + " and ";
		sqlQuery = sqlQuery + "st_code = '" + escape(st_code) + "' and ";
		sqlQuery = sqlQuery + "st_endymd = " + st_endymd;
		stShotok.executeUpdate(sqlQuery);
		return true;
	}

	/* UPDATE処理 */
	public boolean dataUpdate(String sqlQuery, String p_Program) throws SQLException {
		stShotok.executeUpdate(sqlQuery);
		return true;
	}
	
	/* DELETE処理 */
	public boolean dataDelete(String p_Program) throws SQLException {
		String sqlQuery = "";
		sqlQuery = sqlQuery + "DELETE FROM shotok_m ";
		// Matches on st_code alone, so every row with that code is removed regardless of its
		// st_soko or st_endymd.
		sqlQuery = sqlQuery + "WHERE st_code = '" + escape(st_code) + "'";
		stShotok.executeUpdate(sqlQuery);
		return true;
	}
	
	/* DELETE処理 */
	public boolean dataDelete(String sqlQuery, String p_Program) throws SQLException {
		stShotok.executeUpdate(sqlQuery);
		return true;
	}
	
	/* 接続を閉じる */
	public void closeDB(String p_Program) {
		try{
			// Closing the Statement also closes its open ResultSet; the shared connection stays
			// open.
			stShotok.close();
		} catch(SQLException e) {
    		// A failure is logged under the caller's program name and printed, not rethrown, so
    		// closeDB never throws.
    		String msg = "データベース異常";
    		logWrite.logWrite(p_Program,msg,e.getStackTrace(),e.getClass().getName(), e.getMessage(),"");
    		e.printStackTrace();
    	}
	}

}
