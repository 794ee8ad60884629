/*
 * Maintains the meisyo_m table of names, where each row is keyed by category me_kbn and number
 * me_code, through one Statement from the shared CnPostgres connection. Three lookups fix the
 * category to TIKU, UNSO or BUMON and take a numeric code. readSequential runs any SELECT, and
 * readNext walks on through the rows it returned. Insert, update and delete build SQL from the
 * public me_ fields. Because all methods share the Statement, any query closes the cursor an
 * earlier read returned.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

public class DbMeisyo {

	// Select文をセット
	private Statement	stMeisyo = null;
	/**
	 * Shared cursor. It is replaced by each new query and advanced by readNext.
	 */
	private ResultSet	rsMeisyo = null;

	private LogWrite logWrite = new LogWrite();

	/**
	 * Never written by the built-in insert or update.
	 */
	public int		me_id;

	//名称区分 TIKU:地区 BUMON:部門 UNSO:運送
	public String	me_kbn;

	//名称コード
	public int		me_code;

	//名称
	public String	me_name;

	//数値項目
	public int		me_su1;
	public int		me_su2;
	public int		me_su3;
	public int		me_su4;
	public int		me_su5;
	public int		me_su6;
	public int		me_su7;
	public int		me_su8;
	public int		me_su9;
	public int		me_su10;

	//更新ユーザーid
	public String	me_userid;
	//登録日・更新日・更新時間
	public int		me_addymd;
	public int		me_mdyymd;
	public int		me_mdytime;

	public DbMeisyo() throws SQLException{
		// CnPostgres.connect must already be open. This one Statement serves every method until
		// closeDB.
		stMeisyo = CnPostgres.connect.createStatement();
	}

	//文字列リテラル用にシングルクォートをエスケープ(nullは"null"のまま)
	private static String escapeSql(String value) {
		return String.valueOf(value).replace("'", "''");
	}


	//順読み
	public ResultSet readSequential(String sqlQuery, String p_Program) throws SQLException {

		ResultSet data = null;

		// A null return means no rows. Otherwise the caller reads the first row straight from the
		// result.
		rsMeisyo = stMeisyo.executeQuery(sqlQuery);

		if (rsMeisyo.next()){
			data = rsMeisyo;	//Success
		}

		return data;

	}

	//順読み（次レコード）
	public ResultSet readNext() throws SQLException {

		ResultSet data = null;

		// Needs a previous read on this instance whose cursor is still open.
		if (rsMeisyo.next()){
			data = rsMeisyo;	//Success
		}

		return data;

	}

	//ランダム読み(地区)
	public ResultSet readRandom_tiku(int pintCode,String p_Program) throws SQLException {

		ResultSet data = null;

		String sqlQuery="";

		sqlQuery+=" SELECT";
		sqlQuery+="  *";
		sqlQuery+=" FROM";
		sqlQuery+="  meisyo_m";
		sqlQuery+=" WHERE";
		sqlQuery+="  me_kbn = 'TIKU' AND";
		// pintCode is an int and goes in unquoted; code 12 gives me_code = 12. Only the first
		// matching row is positioned.
		sqlQuery+="  me_code = " + pintCode;

		rsMeisyo = stMeisyo.executeQuery(sqlQuery);

		if (rsMeisyo.next()){
			data = rsMeisyo;
		}

		return data;

	}

	//ランダム読み(運送)
	public ResultSet readRandom_unso(int pintCode,String p_Program) throws SQLException {

		ResultSet data = null;

		String sqlQuery="";

		sqlQuery+=" SELECT";
		sqlQuery+="  *";
		sqlQuery+=" FROM";
		sqlQuery+="  meisyo_m";
		sqlQuery+=" WHERE";
		sqlQuery+="  me_kbn = 'UNSO' AND";
		// Same lookup as readRandom_tiku with the category fixed to UNSO.
		sqlQuery+="  me_code = " + pintCode;

		rsMeisyo = stMeisyo.executeQuery(sqlQuery);

		if (rsMeisyo.next()){
			data = rsMeisyo;
		}

		return data;

	}

	//ランダム読み(部門)
	public ResultSet readRandom_bumn(int pintCode,String p_Program) throws SQLException {

		ResultSet data = null;

		String sqlQuery="";

		sqlQuery+=" SELECT";
		sqlQuery+="  *";
		sqlQuery+=" FROM";
		sqlQuery+="  meisyo_m";
		sqlQuery+=" WHERE";
		sqlQuery+="  me_kbn = 'BUMON' AND";
		// Same lookup with the category fixed to BUMON.
		sqlQuery+="  me_code = " + pintCode;

		rsMeisyo = stMeisyo.executeQuery(sqlQuery);

		if (rsMeisyo.next()){
			data = rsMeisyo;
		}

		return data;

	}

	//追加
	public boolean dataInsert(String p_Program) throws SQLException {

		String	sqlQuery="";

		// me_id is left out, so the table supplies it. Unset su fields are written as 0, and an
		// unset name is written as the text 'null'.
		sqlQuery+="INSERT INTO meisyo_m (";
		sqlQuery+="me_kbn,me_code,me_name,";
		sqlQuery+="me_su1,me_su2,me_su3,me_su4,me_su5,me_su6,me_su7,me_su8,me_su9,me_su10,";
		sqlQuery+="me_userid,me_addymd,me_mdyymd,me_mdytime";
		sqlQuery+=") VALUES (";
		sqlQuery+="'" + escapeSql(me_kbn) + "',";
		sqlQuery+= me_code + ",";
		sqlQuery+="'" + escapeSql(me_name) + "',";
		sqlQuery+= me_su1 + ",";
		sqlQuery+= me_su2 + ",";
		sqlQuery+= me_su3 + ",";
		sqlQuery+= me_su4 + ",";
		sqlQuery+= me_su5 + ",";
		sqlQuery+= me_su6 + ",";
		sqlQuery+= me_su7 + ",";
		sqlQuery+= me_su8 + ",";
		sqlQuery+= me_su9 + ",";
		sqlQuery+= me_su10 + ",";
		sqlQuery+="'" + escapeSql(me_userid) + "',";
		sqlQuery+= me_addymd + ",";
		sqlQuery+= me_mdyymd + ",";
		sqlQuery+= me_mdytime;
		sqlQuery+=")";

		stMeisyo.executeUpdate(sqlQuery);

		return true;
	}

	//追加(All)
	public boolean dataInsert(String sqlQuery,String p_Program) throws SQLException {

		stMeisyo.executeUpdate(sqlQuery);

		return true;
	}

	//修正
	public boolean dataUpdate(String p_Program) throws SQLException {

		String		sqlQuery="";

		sqlQuery+="UPDATE meisyo_m SET ";
		// me_kbn and me_code only pick the row and me_addymd is not set, so these keep their
		// stored values. Every listed field overwrites the row, so set all of them first.
		sqlQuery+="me_name = '" + escapeSql(me_name) + "',";
		sqlQuery+="me_su1 = " + me_su1 + ",";
		sqlQuery+="me_su2 = " + me_su2 + ",";
		sqlQuery+="me_su3 = " + me_su3 + ",";
		sqlQuery+="me_su4 = " + me_su4 + ",";
		sqlQuery+="me_su5 = " + me_su5 + ",";
		sqlQuery+="me_su6 = " + me_su6 + ",";
		sqlQuery+="me_su7 = " + me_su7 + ",";
		sqlQuery+="me_su8 = " + me_su8 + ",";
		sqlQuery+="me_su9 = " + me_su9 + ",";
		sqlQuery+="me_su10 = " + me_su10 + ",";
		sqlQuery+="me_userid = '" + escapeSql(me_userid) + "',";
		sqlQuery+="me_mdyymd = " + me_mdyymd + ",";
		sqlQuery+="me_mdytime = " + me_mdytime + " ";
		sqlQuery+="WHERE me_kbn = '" + escapeSql(me_kbn) + "' and me_code = " + me_code ;

		stMeisyo.executeUpdate(sqlQuery);

		return true;

	}

	//修正(All)
	public boolean dataUpdate(String sqlQuery,String p_Program) throws SQLException {

		stMeisyo.executeUpdate(sqlQuery);

		return true;

	}

	//削除
	public  boolean dataDelete(String p_Program) throws SQLException {

		String		sqlQuery="";

		sqlQuery+="DELETE FROM meisyo_m ";
		// Both key fields must be set. The method returns true even if no row matched.
		sqlQuery+="WHERE me_kbn = '" + escapeSql(me_kbn) + "'";
		sqlQuery+=" and me_code = " + me_code;

		stMeisyo.executeUpdate(sqlQuery);

		return true;

	}

	//削除(All)
	public  boolean dataDelete(String sqlQuery,String p_Program) throws SQLException {

		stMeisyo.executeUpdate(sqlQuery);

		return true;
	}

	public void closeDB(String p_Program) {

		try {
			// Also closes the current ResultSet. A failure is logged under p_Program and printed,
			// not rethrown.
			stMeisyo.close();
		} catch (SQLException e) {
			String wMessage = "データベース異常";
			logWrite.logWrite(p_Program, wMessage, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		}

	}

}
