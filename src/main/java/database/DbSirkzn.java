/*
 * Wraps one supplier table keyed by code and end date (sirkzn_m) in a single JDBC Statement opened
 * on the shared CnPostgres connection. The caller loads a row into the public sk_ fields and then
 * calls dataInsert, dataUpdate or dataDelete, which turn those fields into literal SQL text.
 * Reading runs a caller-supplied query through readSequential and then steps through it with
 * readNext, both sharing one cursor. The overloads that take SQL text run it unchanged, and
 * closeDB releases the statement once the caller is finished.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

/**
 * 仕入先月累計DBクラス
 */
public class DbSirkzn {

	//**************
	//* 変数
	//**************
	private Statement stSirkzn = null;
	/**
	 * Cursor from the latest readSequential call, which readNext then advances; each new query
	 * replaces it, and readNext must not run before readSequential has set it.
	 */
	private ResultSet rsSirkzn = null;

	// LOGファイル出力クラス
	private LogWrite logWrite = new LogWrite();

	//**************
	//* ﾌｨｰﾙﾄﾞ
	//**************

	public int sk_id;				// 自動採番
	/**
	 * Together with sk_endymd, this is the key in the WHERE clause of dataUpdate and dataDelete,
	 * so both must be set before those calls.
	 */
	public int sk_code;				// コード
	public int sk_ksykbn;			// 累計年月区分
	public int sk_strymd;			// 期間開始年月日
	public int sk_endymd;			// 期間終了年月日
	public int sk_motno;
	public int sk_kaizan;
	public int sk_zeizan;
	public int sk_sirkin;			// 仕入金額
	public int sk_henkin;			// 返品金額
	public int sk_nebkin;			// 値引金額
	public int sk_sonkin;
	public int sk_zeikin;			// 消費税額
	public int sk_gensih;
	public int sk_frisih;
	public int sk_kgtsih;
	public int sk_tegsih;
	public int sk_nebsih;
	public int sk_sossih;
	public int sk_sonsih;
	public int sk_zeisih;
	public String sk_userid;		// ユーザID
	public int sk_addymd;			// 登録日
	public int sk_mdyymd;			// 更新日付
	public int sk_mdytime;			// 更新時間


	/**
	 * コンストラクタ
	 * @throws SQLException 
	 */
	public DbSirkzn() throws SQLException {

		// The shared connection must already be open when the object is built; every later query
		// and update reuses this single statement.
		stSirkzn = CnPostgres.connect.createStatement();
	}

	// SQL文の実行
	/**
	 * @param sqlQuery	SQL文
	 * @param p_Program	プログラム名
	 * @return 先頭行に位置付けた結果セット／データなしはnull
	 * @throws SQLException
	 */
	public ResultSet readSequential(String sqlQuery, String p_Program) throws SQLException {

		ResultSet data = null;

		// Under JDBC, running a new query or update on a statement closes the ResultSet it
		// returned earlier, so any cursor a caller still holds becomes unusable after this or any
		// dataInsert, dataUpdate or dataDelete call.
		rsSirkzn = stSirkzn.executeQuery(sqlQuery);

		// データの存在有無を確認
		if (rsSirkzn.next()) {
			// The caller gets the member cursor itself, already on the first row, so it reads that
			// row before calling readNext.
			data = rsSirkzn;
		}
		return data;
	}

	// 次レコードの読込
	/**
	 * @return 次行に位置付けた結果セット／データなしはnull
	 * @throws SQLException
	 */
	public ResultSet readNext() throws SQLException {

		ResultSet data = null;

		// データの存在有無を確認
		if (rsSirkzn.next()) {
			// Moves the cursor that readSequential opened one row forward; null marks the end of
			// the rows.
			data = rsSirkzn;
		}
		return data;
	}

	//** Insert **//	
	/**
	 * @param p_Program	プログラム名
	 * @return true		処理結果
	 * @throws SQLException
	 */
	public boolean dataInsert(String p_Program) throws SQLException {

        // The column list leaves out sk_id, and every numeric field goes in as bare text, so a
        // field left unset is written as 0.
        String sqlQuery = "";
		sqlQuery += "INSERT INTO sirkzn_m (";
		sqlQuery += "sk_code,sk_ksykbn,sk_strymd,sk_endymd,sk_motno,sk_kaizan,sk_zeizan,";
		sqlQuery += "sk_sirkin,sk_henkin,sk_nebkin,sk_sonkin,sk_zeikin,";
		sqlQuery += "sk_gensih,sk_frisih,sk_kgtsih,sk_tegsih,sk_nebsih,sk_sossih,sk_sonsih,sk_zeisih,";
		sqlQuery += "sk_userid,sk_addymd,sk_mdyymd,sk_mdytime";
		sqlQuery += ") VALUES (";
		sqlQuery +=sk_code + ",";		
		sqlQuery +=sk_ksykbn + ",";	
		sqlQuery +=sk_strymd + ",";	
		sqlQuery +=sk_endymd + ",";	
		sqlQuery +=sk_motno + ",";
		sqlQuery +=sk_kaizan + ",";
		sqlQuery +=sk_zeizan + ",";
		sqlQuery +=sk_sirkin + ",";    
		sqlQuery +=sk_henkin + ",";
		sqlQuery +=sk_nebkin + ",";    
		sqlQuery +=sk_sonkin + ",";    
		sqlQuery +=sk_zeikin + ",";
		sqlQuery +=sk_gensih + ",";    
		sqlQuery +=sk_frisih + ",";    
		sqlQuery +=sk_kgtsih + ",";    
		sqlQuery +=sk_tegsih + ",";    
		sqlQuery +=sk_nebsih + ",";    
		sqlQuery +=sk_sossih + ",";    
		sqlQuery +=sk_sonsih + ",";    
		sqlQuery +=sk_zeisih + ",";    
		// sk_userid is the only text column, so only it is quoted. Doubled quotes turn O'Neil into
		// 'O''Neil', and a null becomes the quoted word null.
		sqlQuery +="'" + escapeSql(sk_userid) + "',";  
		sqlQuery +=sk_addymd + ",";    
		sqlQuery +=sk_mdyymd + ",";    
		sqlQuery +=sk_mdytime + " ";
		sqlQuery +=")";

		// The update count is ignored, so the method returns true or throws SQLException.
		stSirkzn.executeUpdate(sqlQuery);

		return true;
	}

	/**
	 * Insert
	 * @param	sqlQuery	insert文
	 * @param	p_Program	プログラム名
	 * @return true	処理結果
	 * @throws SQLException
	 */
	public boolean dataInsert(String sqlQuery, String p_Program) throws SQLException {

		// The statement text is run as given, with no quoting or checks added.
		stSirkzn.executeUpdate(sqlQuery);

		return true;
	}

	//** Update **//
	/**
	 * @param p_Program	プログラム名
	 * @return true	処理結果
	 * @throws SQLException
	 */
	public boolean dataUpdate(String p_Program) throws SQLException {

        // The SET list leaves out the key columns sk_code and sk_endymd, and also sk_id and
        // sk_addymd, so an update keeps the stored registration date.
        String sqlQuery = "";
		sqlQuery += "UPDATE sirkzn_m SET ";
		sqlQuery += "sk_ksykbn = " + sk_ksykbn + ",";	
		sqlQuery += "sk_strymd = " + sk_strymd + ",";	
		sqlQuery += "sk_motno = " + sk_motno + ",";
		sqlQuery += "sk_kaizan = " + sk_kaizan + ",";
		sqlQuery += "sk_zeizan = " + sk_zeizan + ",";
		sqlQuery += "sk_sirkin = " + sk_sirkin + ",";    
		sqlQuery += "sk_henkin = " + sk_henkin + ",";
		sqlQuery += "sk_nebkin = " + sk_nebkin + ",";    
		sqlQuery += "sk_sonkin = " + sk_sonkin + ",";    
		sqlQuery += "sk_zeikin = " + sk_zeikin + ",";
		sqlQuery += "sk_gensih = " + sk_gensih + ",";    
		sqlQuery += "sk_frisih = " + sk_frisih + ",";    
		sqlQuery += "sk_kgtsih = " + sk_kgtsih + ",";    
		sqlQuery += "sk_tegsih = " + sk_tegsih + ",";    
		sqlQuery += "sk_nebsih = " + sk_nebsih + ",";    
		sqlQuery += "sk_sossih = " + sk_sossih + ",";    
		sqlQuery += "sk_sonsih = " + sk_sonsih + ",";    
		sqlQuery += "sk_zeisih = " + sk_zeisih + ",";   
		sqlQuery += "sk_userid = '" + escapeSql(sk_userid) + "',";  
		sqlQuery += "sk_mdyymd = " + sk_mdyymd + ",";    
		sqlQuery += "sk_mdytime = " + sk_mdytime + " ";
		sqlQuery += "WHERE ";
		sqlQuery += "sk_code = " + sk_code + " and ";
		// Every row with this code and end date is changed; if none match, nothing happens and no
		// error is raised.
		sqlQuery += "sk_endymd = " + sk_endymd;

		stSirkzn.executeUpdate(sqlQuery);

		return true;
	}

	/**
	 * Update
	 * @param	sqlQuery	Update文
	 * @param	p_Program	プログラム名
	 * @return true	処理結果
	 * @throws SQLException
	 */
	public boolean dataUpdate(String sqlQuery, String p_Program) throws SQLException {

		stSirkzn.executeUpdate(sqlQuery);

		return true;
	}

	//** Delete **//
	/**
	 * @param	p_Program	プログラム名
	 * @return true	処理結果
	 * @throws SQLException
	 */
	public boolean dataDelete(String p_Program) throws SQLException {

        String sqlQuery = "";
		sqlQuery += "DELETE FROM sirkzn_m ";
		sqlQuery += "WHERE ";
		sqlQuery += "sk_code = " + sk_code + " and ";
		// Uses the same two-column key as dataUpdate, so the deleted rows are exactly those an
		// update with the same fields would change.
		sqlQuery += "sk_endymd = " + sk_endymd;

		stSirkzn.executeUpdate(sqlQuery);

		return true;
	}

	/**
	 * Delete
	 * @param	sqlQuery	Delete文
	 * @param	p_Program	プログラム名
	 * @return true	処理結果 
	 * @throws SQLException
	 */
	public boolean dataDelete(String sqlQuery, String p_Program) throws SQLException {

		stSirkzn.executeUpdate(sqlQuery);

		return true;
	}

	/**
	 * @param p_Program	プログラム名
	 */
	public void closeDB(String p_Program) {
		try {
			// Under JDBC, closing the statement also closes its open cursor. A failure is logged
			// with the program name and printed, and it is not rethrown.
			stSirkzn.close();
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(p_Program, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), ""); 
			e.printStackTrace();
		}
	}

	// 文字列リテラル用にシングルクォートをエスケープ（nullは"null"のまま）
	private static String escapeSql(String value) {
		// Example: ab'c becomes ab''c. The caller adds the surrounding quotes itself.
		return value == null ? "null" : value.replace("'", "''");
	}
}
