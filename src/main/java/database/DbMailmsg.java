/*
 * Keeps the mailmsg_m table of message texts, one per category code ml_kbn, through one Statement
 * from the shared CnPostgres connection. Reads hand back the live ResultSet on its first row, or
 * null when nothing matched, and readNext continues from there. Insert, update and delete build
 * SQL from the public ml_ fields and use ml_kbn as the key. Any new query closes the previous
 * cursor, and closeDB ends the instance.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

public class DbMailmsg {

	// Select文をセット
	private Statement	stMailmsg = null;
	/**
	 * Shared cursor. It is replaced by each new query and advanced by readNext.
	 */
	private ResultSet	rsMailmsg = null;

	private LogWrite logWrite = new LogWrite();

	public int		ml_id;

	//メール区分
	public String	ml_kbn;

	public String	ml_msg;

	//登録日・更新日・更新時間
	public int		ml_addymd;
	public int		ml_mdyymd;
	public int		ml_mdytime;

	public DbMailmsg() throws SQLException{
		stMailmsg = CnPostgres.connect.createStatement();
	}

	//文字列リテラル用にシングルクォートをエスケープ(nullは"null"のまま)
	private static String escapeSql(String value) {
		return String.valueOf(value).replace("'", "''");
	}

	//順読み
	public ResultSet readSequential(String sqlQuery, String p_Program) throws SQLException {

		ResultSet data = null;

		rsMailmsg = stMailmsg.executeQuery(sqlQuery);

		// A null return means the query found no rows. Otherwise the first row is already current.
		if (rsMailmsg.next()){
			data = rsMailmsg;	//Success
		}

		return data;

	}

	//順読み（次レコード）
	public ResultSet readNext() throws SQLException {

		ResultSet data = null;

		if (rsMailmsg.next()){
			data = rsMailmsg;	//Success
		}

		return data;

	}

	//ランダム読み(区分)
	public ResultSet readRandom(String pstrKbn,String p_Program) throws SQLException {

		ResultSet data = null;

		String sqlQuery="";

		sqlQuery+=" SELECT";
		sqlQuery+="  *";
		sqlQuery+=" FROM";
		sqlQuery+="  mailmsg_m";
		sqlQuery+=" WHERE";
		// Matches on the category alone. Only the first match is positioned, so any further row
		// with the same ml_kbn is reached only with readNext.
		sqlQuery+="  ml_kbn = '" + escapeSql(pstrKbn) + "'";

		rsMailmsg = stMailmsg.executeQuery(sqlQuery);

		if (rsMailmsg.next()){
			data = rsMailmsg;
		}

		return data;

	}

	//追加
	public boolean dataInsert(String p_Program) throws SQLException {

		String	sqlQuery="";

		sqlQuery+="INSERT INTO mailmsg_m (";
		// ml_id is left out, so the table supplies it.
		sqlQuery+="ml_kbn,ml_msg,ml_addymd,ml_mdyymd,ml_mdytime";
		sqlQuery+=") VALUES (";
		sqlQuery+="'" + escapeSql(ml_kbn) + "',";
		sqlQuery+="'" + escapeSql(ml_msg) + "',";
		sqlQuery+= ml_addymd + ",";
		sqlQuery+= ml_mdyymd + ",";
		sqlQuery+= ml_mdytime;
		sqlQuery+=")";

		stMailmsg.executeUpdate(sqlQuery);

		return true;
	}

	//追加(All)
	public boolean dataInsert(String sqlQuery,String p_Program) throws SQLException {

		stMailmsg.executeUpdate(sqlQuery);

		return true;
	}

	//修正
	public boolean dataUpdate(String p_Program) throws SQLException {

		String		sqlQuery="";

		sqlQuery+="UPDATE mailmsg_m SET ";
		// Only the text and the modify date and time change. ml_kbn is the key, and ml_addymd
		// keeps its stored value.
		sqlQuery+="ml_msg = '" + escapeSql(ml_msg) + "',";
		sqlQuery+="ml_mdyymd = " + ml_mdyymd + ",";
		sqlQuery+="ml_mdytime = " + ml_mdytime + " ";
		sqlQuery+="WHERE ml_kbn = '" + escapeSql(ml_kbn) + "'";

		stMailmsg.executeUpdate(sqlQuery);

		return true;

	}

	//修正(All)
	public boolean dataUpdate(String sqlQuery,String p_Program) throws SQLException {

		stMailmsg.executeUpdate(sqlQuery);

		return true;

	}

	//削除
	public  boolean dataDelete(String p_Program) throws SQLException {

		String		sqlQuery="";

		sqlQuery+="DELETE FROM mailmsg_m ";
		sqlQuery+="WHERE ml_kbn = '" + escapeSql(ml_kbn) + "'";

		stMailmsg.executeUpdate(sqlQuery);

		return true;

	}

	//削除(All)
	public  boolean dataDelete(String sqlQuery,String p_Program) throws SQLException {

		stMailmsg.executeUpdate(sqlQuery);

		return true;
	}

	public void closeDB(String p_Program) {

		try {
			// Also closes the open ResultSet. A failure is logged and printed, not rethrown.
			stMailmsg.close();
		} catch (SQLException e) {
			String wMessage = "データベース異常";
			logWrite.logWrite(p_Program, wMessage, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		}

	}

}
