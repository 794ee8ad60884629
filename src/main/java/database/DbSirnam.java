/*
 * Wraps the supplier master table sirnam_m, keyed by sr_code, in a single JDBC Statement taken
 * from the shared CnPostgres connection. The public sr_ fields hold one row: dataInsert,
 * dataUpdate and dataDelete build literal SQL from them. readSequential and readRandom_code both
 * run a query and place the shared cursor on its first row, and readNext then advances that
 * cursor. The overloads that take SQL text run it unchanged, and closeDB closes the statement at
 * the end.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

/**
 * 仕入先名称DBクラス
 */
public class DbSirnam {

	//**************
	//* 変数
	//**************
	private Statement stSirnam = null;
	/**
	 * One cursor is shared by readSequential, readRandom_code and readNext, and each new query
	 * replaces it.
	 */
	private ResultSet rsSirnam = null;

	// LOGファイル出力クラス
	private LogWrite logWrite = new LogWrite();

	//**************
	//* ﾌｨｰﾙﾄﾞ
	//**************
	public int sr_id;			// 自動採番
	/**
	 * This is the only key used in the WHERE clause of dataUpdate and dataDelete; the same column
	 * is also matched by readRandom_code.
	 */
	public int sr_code;			// コード
	public String sr_name;		// 名称
	public String sr_keisyo;	// 敬称
	public String sr_ryk;		// 略称
	public String sr_kana;		// カナ
	public String sr_tel;		// 電話番号
	public String sr_fax;		// FAX番号
	public String sr_post;		// 郵便番号
	public String sr_addr1;		// 住所１
	public String sr_addr2;		// 住所２
	public String sr_invoice;	// 登録番号
	public String sr_email;		// Email
	public String sr_url;		// HPアドレス
	public String sr_mailbmn;	// MAIL対象課
	public String sr_mailto;	// MAIL対象者
	public int sr_zeikbn;		// 税区分
	public int sr_sihcod;		// 支払コード
	public int sr_sime1;
	public int sr_sihrai;
	public int sr_hcukbn;
	public int sr_sihkbn;		// 支払区分
	public int sr_haskbn;		// 発注書区分
	public String sr_userid;	// ユーザID
	public int sr_addymd;		// 登録日
	public int sr_mdyymd;		// 更新日付
	/**
	 * The date and time fields are plain ints and go into the SQL without quotes.
	 */
	public int sr_mdytime;		// 更新時間


	/**
	 * コンストラクタ
	 * @throws SQLException 
	 */
	public DbSirnam() throws SQLException {

		// The shared connection must be open before construction; every method here runs through
		// this one statement.
		stSirnam = CnPostgres.connect.createStatement();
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

		// Under JDBC, a new query or update on this statement closes the cursor it gave out
		// earlier, so callers must finish reading before running anything else on this object.
		rsSirnam = stSirnam.executeQuery(sqlQuery);

		// データの存在有無を確認
		if (rsSirnam.next()) {
			// The member cursor itself is returned, already on its first row.
			data = rsSirnam;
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
		if (rsSirnam.next()) {
			// Advances whichever cursor readSequential or readRandom_code opened last; it must not
			// be called before one of them has run.
			data = rsSirnam;
		}
		return data;
	}

	// 仕入先コードによる読込
	/**
	 * @param pintSircd	仕入先コード
	 * @param p_Program	プログラム名
	 * @return 該当行に位置付けた結果セット／データなしはnull
	 * @throws SQLException
	 */
	public ResultSet readRandom_code(int pintSircd, String p_Program) throws SQLException {

		// If several rows share the code, the cursor stops on the first one, and readNext can then
		// step through the rest.
		ResultSet data = null;

		String sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += "  *";
		sqlQuery += " FROM";
		sqlQuery += "  sirnam_m";
		sqlQuery += " WHERE ";
		// The int is added as bare text, so a code of 120 gives WHERE sr_code = 120.
		sqlQuery += "  sr_code = " + pintSircd;
		rsSirnam = stSirnam.executeQuery(sqlQuery);

		if (rsSirnam.next()) {
			data = rsSirnam;
		}
		return  data;
	}

	//** Insert **//	
	/**
	 * @param p_Program	プログラム名
	 * @return true		処理結果
	 * @throws SQLException
	 */
	public boolean dataInsert(String p_Program) throws SQLException {

        // The column list leaves out sr_id; unset int fields are written as 0.
        String sqlQuery = "";
		sqlQuery += "INSERT INTO sirnam_m (";
		sqlQuery += "sr_code,sr_name,sr_keisyo,sr_ryk,sr_kana,sr_tel,sr_fax,";  
		sqlQuery += "sr_post,sr_addr1,sr_addr2,sr_invoice,sr_email,sr_url,";  
		sqlQuery += "sr_mailbmn,sr_mailto,sr_zeikbn,";
		sqlQuery += "sr_sihcod,sr_sime1,sr_sihrai,sr_hcukbn,sr_sihkbn,sr_haskbn,";
		sqlQuery += "sr_userid,sr_addymd,sr_mdyymd,sr_mdytime";
		sqlQuery += ") VALUES (";
		sqlQuery +=sr_code + ",";		
		// Each text field is quoted after its quotes are doubled, and a null field becomes the
		// quoted word null rather than SQL NULL.
		sqlQuery +="'" + escapeSql(sr_name) + "',";
		sqlQuery +="'" + escapeSql(sr_keisyo) + "',"; 
		sqlQuery +="'" + escapeSql(sr_ryk) + "',";    
		sqlQuery +="'" + escapeSql(sr_kana) + "',";    
		sqlQuery +="'" + escapeSql(sr_tel) + "',";    
		sqlQuery +="'" + escapeSql(sr_fax) + "',";    
		sqlQuery +="'" + escapeSql(sr_post) + "',";  
		sqlQuery +="'" + escapeSql(sr_addr1) + "',";
		sqlQuery +="'" + escapeSql(sr_addr2) + "',";
		sqlQuery +="'" + escapeSql(sr_invoice) + "',";
		sqlQuery +="'" + escapeSql(sr_email) + "',";    
		sqlQuery +="'" + escapeSql(sr_url) + "',";    
		sqlQuery +="'" + escapeSql(sr_mailbmn) + "',";    
		sqlQuery +="'" + escapeSql(sr_mailto) + "',";    
		// From here to sr_haskbn the values are ints added without quotes, in the same order as
		// the column list above, so the two must stay in step.
		sqlQuery +=sr_zeikbn + ",";    
		sqlQuery +=sr_sihcod + ",";  
		sqlQuery +=sr_sime1 + ",";
		sqlQuery +=sr_sihrai + ",";    
		sqlQuery +=sr_hcukbn + ",";    
		sqlQuery +=sr_sihkbn + ",";    
		sqlQuery +=sr_haskbn + ",";    
		sqlQuery +="'" + escapeSql(sr_userid) + "',";  
		sqlQuery +=sr_addymd + ",";
		sqlQuery +=sr_mdyymd + ",";    
		sqlQuery +=sr_mdytime + " ";	
		sqlQuery +=")";

		// The update count is ignored, so the method returns true or throws SQLException.
		stSirnam.executeUpdate(sqlQuery);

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

		// The caller's statement text is run unchanged.
		stSirnam.executeUpdate(sqlQuery);

		return true;
	}

	//** Update **//
	/**
	 * @param p_Program	プログラム名
	 * @return true	処理結果
	 * @throws SQLException
	 */
	public boolean dataUpdate(String p_Program) throws SQLException {

        // The SET list covers every column except sr_code, sr_id and sr_addymd, so an update keeps
        // the key and the registration date.
        String sqlQuery = "";
		sqlQuery += "UPDATE sirnam_m SET ";
		sqlQuery += "sr_name = '" + escapeSql(sr_name) + "',";
		sqlQuery += "sr_keisyo = '" + escapeSql(sr_keisyo) + "',"; 
		sqlQuery += "sr_ryk = '" + escapeSql(sr_ryk) + "',";    
		sqlQuery += "sr_kana = '" + escapeSql(sr_kana) + "',";    
		sqlQuery += "sr_tel = '" + escapeSql(sr_tel) + "',";    
		sqlQuery += "sr_fax = '" + escapeSql(sr_fax) + "',";    
		sqlQuery += "sr_post = '" + escapeSql(sr_post) + "',";  
		sqlQuery += "sr_addr1 = '" + escapeSql(sr_addr1) + "',";
		sqlQuery += "sr_addr2 = '" + escapeSql(sr_addr2) + "',";
		sqlQuery += "sr_invoice = '" + escapeSql(sr_invoice) + "',";
		sqlQuery += "sr_email = '" + escapeSql(sr_email) + "',";    
		sqlQuery += "sr_url = '" + escapeSql(sr_url) + "',";    
		sqlQuery += "sr_mailbmn = '" + escapeSql(sr_mailbmn) + "',";    
		sqlQuery += "sr_mailto = '" + escapeSql(sr_mailto) + "',";    
		sqlQuery += "sr_zeikbn = " + sr_zeikbn + ",";    
		sqlQuery += "sr_sihcod = " + sr_sihcod + ",";  
		sqlQuery += "sr_sime1 = " + sr_sime1 + ",";
		sqlQuery += "sr_sihrai = " + sr_sihrai + ",";    
		sqlQuery += "sr_hcukbn = " + sr_hcukbn + ",";    
		sqlQuery += "sr_sihkbn = " + sr_sihkbn + ",";    
		sqlQuery += "sr_haskbn = " + sr_haskbn + ",";    
		sqlQuery += "sr_userid = '" + escapeSql(sr_userid) + "',";  
		sqlQuery += "sr_mdyymd = " + sr_mdyymd + ",";
		sqlQuery += "sr_mdytime = " + sr_mdytime + " ";
		// Every row with this code is changed; if none match, nothing is updated and no error is
		// raised.
		sqlQuery += "WHERE sr_code = " + sr_code;

		stSirnam.executeUpdate(sqlQuery);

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

		stSirnam.executeUpdate(sqlQuery);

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
		sqlQuery += "DELETE FROM sirnam_m ";
		// Removes every row with the current sr_code, which must be set first because it defaults
		// to 0.
		sqlQuery += "WHERE sr_code = " + sr_code;

		stSirnam.executeUpdate(sqlQuery);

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

		// The caller's statement text is run unchanged.
		stSirnam.executeUpdate(sqlQuery);

		return true;
	}

	/**
	 * @param p_Program	プログラム名
	 */
	public void closeDB(String p_Program) {
		try {
			// Under JDBC, closing the statement also closes any open cursor from it. A failure is
			// logged under the program name and printed, and it is not rethrown.
			stSirnam.close();
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(p_Program, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), ""); 
			e.printStackTrace();
			e.printStackTrace();
		}
	}

	// 文字列リテラル用にシングルクォートをエスケープ（nullは"null"のまま）
	private static String escapeSql(String value) {
		// Example: O'Neil becomes O''Neil. The caller supplies the outer quotes.
		return value == null ? "null" : value.replace("'", "''");
	}

}
