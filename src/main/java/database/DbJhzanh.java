/*
 * Reads, inserts, updates and deletes rows of the jhzan_h table through one JDBC Statement taken
 * from the shared CnPostgres connection. Reads return the live ResultSet already moved to its
 * first row, or null when nothing matched, and readNext steps on from there. Insert, update and
 * delete build SQL text from the public jh_ fields, so a caller sets those fields before calling
 * them. Because every method runs on the same Statement, any new query closes the cursor an
 * earlier read returned, so finish reading before writing. closeDB ends the instance.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

public class DbJhzanh {

	// Select文をセット
	private Statement	stJhzanh = null;
	/**
	 * Cursor of the latest query on stJhzanh. readNext advances it, and JDBC closes it as soon as
	 * stJhzanh executes anything else.
	 */
	private ResultSet	rsJhzanh = null;

	private LogWrite logWrite = new LogWrite();

	/**
	 * None of the built-in statements writes this field. Reads also do not fill the public fields:
	 * callers take column values from the returned ResultSet.
	 */
	public int		jh_id;

	//取引種別 J:受注　H:発注
	public String	jh_trisyu;

	//取引区分
	public int		jh_trikbn;

	//受注/発注番号
	public String	jh_jhno;

	public String	jh_taino;
	public String	jh_denno;
	public int		jh_syuymd;
	public int		jh_nohymd;
	public int		jh_syrymd;
	public int		jh_denymd;

	//取引先・担当者・送り先・敬称
	public int		jh_torcod;
	public int		jh_tancod;
	public int		jh_noncod;
	public String	jh_nonname;
	public String	jh_keisyo;

	//住所
	public String	jh_nonpost;
	public String	jh_nonaddr1;
	public String	jh_nonaddr2;
	public String	jh_tel;
	public String	jh_fax;

	//配送区分・運送区分
	public int		jh_hsokbn;
	public int		jh_unskbn;

	//摘要
	public String	jh_tekiyo;

	public int		jh_syzeitmg;

	//税転嫁区分
	public int		jh_tkzeikbn;

	//消費税率
	public double	jh_zeirit;

	//金額
	public int		jh_gokei;
	public int		jh_taxout;

	//登録端末番号
	public int		jh_wsno;
	public int		jh_lstflg;

	public int		jh_uptflg;

	//更新ユーザーid
	public String	jh_userid;
	//登録日・更新日・更新時間
	public int		jh_addymd;
	public int		jh_mdyymd;
	public int		jh_mdytime;

	/**
	 * CnPostgres.connect must already be open. The Statement created here is used by every method
	 * until closeDB.
	 */
	public DbJhzanh() throws SQLException{
		stJhzanh = CnPostgres.connect.createStatement();
	}

	//文字列リテラル用にシングルクォートをエスケープ(nullは"null"のまま)
	private static String escapeSql(String value) {
		// Example: it's becomes it''s, so the quote stays inside the literal. A null field ends up
		// as the quoted text 'null', a string and not SQL NULL.
		return String.valueOf(value).replace("'", "''");
	}

	//順読み
	public ResultSet readSequential(String sqlQuery, String p_Program) throws SQLException {

		ResultSet data = null;

		// Runs any SELECT the caller built and moves to row one, so the caller reads the first row
		// directly. A null return means the query found no rows.
		rsJhzanh = stJhzanh.executeQuery(sqlQuery);

		if (rsJhzanh.next()){
			data = rsJhzanh;	//Success
		}

		return data;

	}

	//順読み（次レコード）
	public ResultSet readNext() throws SQLException {

		ResultSet data = null;

		// Works only after a read on this instance. Before any read rsJhzanh is null, and after
		// closeDB or another query the cursor is closed.
		if (rsJhzanh.next()){
			data = rsJhzanh;	//Success
		}

		return data;

	}

	//ランダム読み(受注)
	public ResultSet readRandom_jzn(String pstrNo,String p_Program) throws SQLException {

		ResultSet data = null;

		String sqlQuery="";

		sqlQuery+=" SELECT";
		sqlQuery+="  *";
		sqlQuery+=" FROM";
		sqlQuery+="  jhzan_h ";
		sqlQuery += " WHERE ";
		// The key is transaction type plus number, so a number used by both a J row and an H row
		// still finds only the J row. Only the first match is positioned.
		sqlQuery += "  jh_trisyu = 'J' AND ";
		sqlQuery += "  jh_jhno = '" + escapeSql(pstrNo) + "'";

		rsJhzanh = stJhzanh.executeQuery(sqlQuery);

		if (rsJhzanh.next()){
			data = rsJhzanh;
		}

		return data;

	}

	//ランダム読み(発注)
	public ResultSet readRandom_hzn(String pstrNo,String p_Program) throws SQLException {

		ResultSet data = null;

		String sqlQuery="";

		sqlQuery+=" SELECT";
		sqlQuery+="  *";
		sqlQuery+=" FROM";
		sqlQuery+="  jhzan_h ";
		sqlQuery += " WHERE ";
		// Same lookup as readRandom_jzn, with the type fixed to H.
		sqlQuery += "  jh_trisyu = 'H' AND ";
		sqlQuery += "  jh_jhno = '" + escapeSql(pstrNo) + "'";

		rsJhzanh = stJhzanh.executeQuery(sqlQuery);

		if (rsJhzanh.next()){
			data = rsJhzanh;
		}

		return data;

	}

	//追加
	public boolean dataInsert(String p_Program) throws SQLException {

		String	sqlQuery="";

		// jh_id is not in the column list, so the table supplies it. Strings go through escapeSql
		// and numbers are written as their Java text; for example, jh_zeirit 0.08 is written as
		// 0.08.
		sqlQuery+="INSERT INTO jhzan_h (";
		sqlQuery+="jh_trisyu,jh_trikbn,jh_jhno,jh_taino,jh_denno,";
		sqlQuery+="jh_syuymd,jh_nohymd,jh_syrymd,jh_denymd,";
		sqlQuery+="jh_torcod,jh_tancod,jh_noncod,jh_nonname,jh_keisyo,";
		sqlQuery+="jh_nonpost,jh_nonaddr1,jh_nonaddr2,jh_tel,jh_fax,";
		sqlQuery+="jh_hsokbn,jh_unskbn,jh_tekiyo,jh_syzeitmg,jh_tkzeikbn,";
		sqlQuery+="jh_zeirit,jh_gokei,jh_taxout,jh_wsno,jh_lstflg,jh_uptflg,";
		sqlQuery+="jh_userid,jh_addymd,jh_mdyymd,jh_mdytime";
		sqlQuery+=") VALUES (";
		sqlQuery+="'" + escapeSql(jh_trisyu) + "',";
		sqlQuery+= jh_trikbn + ",";
		sqlQuery+="'" + escapeSql(jh_jhno) + "',";
		sqlQuery+="'" + escapeSql(jh_taino) + "',";
		sqlQuery+="'" + escapeSql(jh_denno) + "',";
		sqlQuery+= jh_syuymd + ",";
		sqlQuery+= jh_nohymd + ",";
		sqlQuery+= jh_syrymd + ",";
		sqlQuery+= jh_denymd + ",";
		sqlQuery+= jh_torcod + ",";
		sqlQuery+= jh_tancod + ",";
		sqlQuery+= jh_noncod + ",";
		sqlQuery+="'" + escapeSql(jh_nonname) + "',";
		sqlQuery+="'" + escapeSql(jh_keisyo) + "',";
		sqlQuery+="'" + escapeSql(jh_nonpost) + "',";
		sqlQuery+="'" + escapeSql(jh_nonaddr1) + "',";
		sqlQuery+="'" + escapeSql(jh_nonaddr2) + "',";
		sqlQuery+="'" + escapeSql(jh_tel) + "',";
		sqlQuery+="'" + escapeSql(jh_fax) + "',";
		sqlQuery+= jh_hsokbn + ",";
		sqlQuery+= jh_unskbn + ",";
		sqlQuery+="'" + escapeSql(jh_tekiyo) + "',";
		sqlQuery+= jh_syzeitmg + ",";
		sqlQuery+= jh_tkzeikbn + ",";
		sqlQuery+= jh_zeirit + ",";
		sqlQuery+= jh_gokei + ",";
		sqlQuery+= jh_taxout + ",";
		sqlQuery+= jh_wsno + ",";
		sqlQuery+= jh_lstflg + ",";
		sqlQuery+= jh_uptflg + ",";
		sqlQuery+="'" + escapeSql(jh_userid) + "',";
		sqlQuery+= jh_addymd + ",";
		sqlQuery+= jh_mdyymd + ",";
		sqlQuery+= jh_mdytime + " ";
		sqlQuery+=")";

		// The row count is discarded. A true result only means no SQLException was thrown.
		stJhzanh.executeUpdate(sqlQuery);

		return true;
	}

	//追加(All)
	public boolean dataInsert(String sqlQuery,String p_Program) throws SQLException {

		// The caller's SQL runs exactly as given, with no escaping added.
		stJhzanh.executeUpdate(sqlQuery);

		return true;
	}

	//修正
	public boolean dataUpdate(String p_Program) throws SQLException {

		String		sqlQuery="";

		// jh_trisyu and jh_jhno only select the row, and jh_addymd is not set, so all three keep
		// their stored values. Every other field overwrites the row, so a field left unset writes
		// 0 or 'null'.
		sqlQuery+="UPDATE jhzan_h SET ";
		sqlQuery+="jh_trikbn = " + jh_trikbn + ",";
		sqlQuery+="jh_taino = '" + escapeSql(jh_taino) + "',";
		sqlQuery+="jh_denno = '" + escapeSql(jh_denno) + "',";
		sqlQuery+="jh_syuymd = " + jh_syuymd + ",";
		sqlQuery+="jh_nohymd = " + jh_nohymd + ",";
		sqlQuery+="jh_syrymd = " + jh_syrymd + ",";
		sqlQuery+="jh_denymd = " + jh_denymd + ",";
		sqlQuery+="jh_torcod = " + jh_torcod + ",";
		sqlQuery+="jh_tancod = " + jh_tancod + ",";
		sqlQuery+="jh_noncod = " + jh_noncod + ",";
		sqlQuery+="jh_nonname = '" + escapeSql(jh_nonname) + "',";
		sqlQuery+="jh_keisyo = '" + escapeSql(jh_keisyo) + "',";
		sqlQuery+="jh_nonpost = '" + escapeSql(jh_nonpost) + "',";
		sqlQuery+="jh_nonaddr1 = '" + escapeSql(jh_nonaddr1) + "',";
		sqlQuery+="jh_nonaddr2 = '" + escapeSql(jh_nonaddr2) + "',";
		sqlQuery+="jh_tel = '" + escapeSql(jh_tel) + "',";
		sqlQuery+="jh_fax = '" + escapeSql(jh_fax) + "',";
		sqlQuery+="jh_hsokbn = " + jh_hsokbn + ",";
		sqlQuery+="jh_unskbn = " + jh_unskbn + ",";
		sqlQuery+="jh_tekiyo = '" + escapeSql(jh_tekiyo) + "',";
		sqlQuery+="jh_syzeitmg = " + jh_syzeitmg + ",";
		sqlQuery+="jh_tkzeikbn = " + jh_tkzeikbn + ",";
		sqlQuery+="jh_zeirit = " + jh_zeirit + ",";
		sqlQuery+="jh_gokei = " + jh_gokei + ",";
		sqlQuery+="jh_taxout = " + jh_taxout + ",";
		sqlQuery+="jh_wsno = " + jh_wsno + ",";
		sqlQuery+="jh_lstflg = " + jh_lstflg + ",";
		sqlQuery+="jh_uptflg = " + jh_uptflg + ",";
		sqlQuery+="jh_userid = '" + escapeSql(jh_userid) + "',";
		sqlQuery+="jh_mdyymd = " + jh_mdyymd + ",";
		sqlQuery+="jh_mdytime = " + jh_mdytime + " ";
		sqlQuery+="WHERE ";
		sqlQuery+="jh_trisyu = '" + escapeSql(jh_trisyu) + "'" + " AND ";
		sqlQuery+="jh_jhno = '" + escapeSql(jh_jhno) + "' ";

		// Returns true even when no row has the key. If several rows share the key, all of them
		// are changed.
		stJhzanh.executeUpdate(sqlQuery);

		return true;

	}

	//修正(All)
	public boolean dataUpdate(String sqlQuery,String p_Program) throws SQLException {

		stJhzanh.executeUpdate(sqlQuery);

		return true;

	}

	//削除
	public  boolean dataDelete(String p_Program) throws SQLException {

		String		sqlQuery="";

		sqlQuery+="DELETE FROM jhzan_h ";
		sqlQuery+="WHERE ";
		// Uses the same two-field key as dataUpdate, so both fields must be set. All other fields
		// are ignored here.
		sqlQuery+="jh_trisyu = '" + escapeSql(jh_trisyu) + "'" + " AND ";
		sqlQuery+="jh_jhno = '" + escapeSql(jh_jhno) + "' ";

		stJhzanh.executeUpdate(sqlQuery);

		return true;

	}

	//削除(All)
	public  boolean dataDelete(String sqlQuery,String p_Program) throws SQLException {

		stJhzanh.executeUpdate(sqlQuery);

		return true;
	}

	public void closeDB(String p_Program) {

		try {
			// Closing the Statement also closes its current ResultSet, so reads fail after this. A
			// failure is logged under p_Program and printed, not rethrown.
			stJhzanh.close();
		} catch (SQLException e) {
			String wMessage = "データベース異常";
			logWrite.logWrite(p_Program, wMessage, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		}

	}

}
