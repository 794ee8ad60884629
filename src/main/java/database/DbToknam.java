/*
 * Maps one row of table toknam_m onto public fields and runs SQL against that table through one
 * Statement created from the shared CnPostgres connection. To write, callers fill the fields and
 * call dataInsert, dataUpdate or dataDelete, which build SQL text from them; the two-argument
 * overloads run SQL the caller supplies instead. To read, readSequential or readRandom_code runs a
 * query and keeps the ResultSet in rsToknam, and readNext then advances that same cursor. Under
 * JDBC, running another statement on a Statement closes its open ResultSet, so a read loop must
 * finish before any write on the same instance. closeDB releases the Statement and should come
 * last.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

public class DbToknam {

	/**
	 * Created once in the constructor and reused by every read and write until closeDB closes it.
	 */
	private Statement stToknam = null;
	/**
	 * Cursor of the latest query, shared by readSequential, readRandom_code and readNext; it stays
	 * null until one of the first two has run, so calling readNext first throws
	 * NullPointerException.
	 */
	private ResultSet rsToknam = null;
	private LogWrite logWrite = new LogWrite();

	/**
	 * The fields are only inputs to the built statements: the read methods hand back the ResultSet
	 * and never copy columns into these fields.
	 */
	public int tk_id;
	/**
	 * Key of the built statements: dataUpdate and dataDelete select their rows with tk_code, and
	 * readRandom_code searches the same column.
	 */
	public int tk_code;
	public String tk_name;
	public String tk_keisyo;
	public String tk_ryk;
	public String tk_kana;
	public String tk_tel;
	public String tk_fax;
	public String tk_post;
	public String tk_addr1;
	public String tk_addr2;
	public String tk_invoice;
	public String tk_email;
	public String tk_url;
	public String tk_mailbmn;
	public String tk_mailto;
	public int tk_zeikbn;
	public int tk_seicod;
	public int tk_sime1;
	public int tk_sime2;
	public int tk_syukin;
	public int tk_tancod;
	public int tk_tikucd;
	/**
	 * The only double field; string concatenation writes it with Double.toString, so 0.75 goes
	 * into the SQL as 0.75.
	 */
	public double tk_kakrit;
	public int tk_haiso;
	public int tk_unso;
	public int tk_nisuu;
	public int tk_rptkbn;
	public int tk_seikbn;
	public String tk_userid;
	public int tk_addymd;
	public int tk_mdyymd;
	public int tk_mdytime;

	/**
	 * コンストラクタ
	 * @throws SQLException 
	 */
	public DbToknam() throws SQLException {
		// If the shared connection cannot create a statement, the SQLException leaves the caller
		// with no instance at all.
		stToknam =  CnPostgres.connect.createStatement();
	}

	/**
	 * 文字列リテラル用にシングルクォートをエスケープする（nullはそのまま）
	 */
	private static String sqlText(String value) {
		// Doubling each quote keeps the value inside the quotes the callers put around it, e.g.
		// A'B becomes A''B.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * データ順次読み込み
	 * @param sqlQuery : SQL文
	 * @param p_Program : プログラム名
	 * @return ResultSet rsToknam : ResultSet
	 * @throws SQLException 
	 */
	public ResultSet readSequential(String sqlQuery,String p_Program) throws SQLException{
		ResultSet data = null;

		// Runs the caller's SQL as given and replaces rsToknam with the new cursor.
		rsToknam = stToknam.executeQuery(sqlQuery);

		//next()で1行ずつ読み取る。データが存在しない場合、next()はfalseを返す。
		if (rsToknam.next()) data = rsToknam;

		// Null means the query returned no rows; otherwise the cursor already sits on the first
		// row, which the caller reads before calling readNext.
		return data;

	}

	/**
	 * データ順次次読み込み
	 * @return ResultSet rsToknam : ResultSet
	 * @throws SQLException 
	 */
	public ResultSet readNext() throws SQLException{
		ResultSet data = null;

		//next()で1行ずつ読み取る。データが存在しない場合、next()はfalseを返す。
		if (rsToknam.next()) data = rsToknam;

		// Returns the same rsToknam object each time it moves, and null once no row is left, which
		// ends the caller's loop.
		return data;

	}

	/**
	 * データランダム読込（得意先コードから）
	 * @param pintTokcd : 得意先コード
	 * @param p_Program : プログラム名
	 * @return ResultSet rsToknam : ResultSet
	 * @throws SQLException 
	 */
	public ResultSet readRandom_code(int pintTokcd,String p_Program) throws SQLException {
		ResultSet data = null;

		String  sqlQuery="" ;
		sqlQuery = sqlQuery + " SELECT" ;
		sqlQuery = sqlQuery + "  *" ;
		sqlQuery = sqlQuery + " FROM" ;
		sqlQuery = sqlQuery + "  toknam_m" ;
		sqlQuery = sqlQuery + " WHERE " ;
		// The key is appended as an int, so readRandom_code(120) runs " SELECT  * FROM  toknam_m
		// WHERE   tk_code = 120"; an unknown code returns null.
		sqlQuery = sqlQuery + "  tk_code = "+pintTokcd ;

		rsToknam = stToknam.executeQuery(sqlQuery);

		//next()で1行ずつ読み取る。データが存在しない場合、next()はfalseを返す。
		if (rsToknam.next()) data = rsToknam;

		return data;

	}

	/**
	 *
	 * 直接文字列入力でTOKNAM_Mテーブルに新規データを挿入する(insert文)
	 * @param p_Program : プログラム名
	 * @return result  : boolean
	 * @throws SQLException
	 */
	public boolean dataInsert(String p_Program) throws SQLException {
		// Nothing sets result to false, so the method returns true on success and reports failure
		// only through the SQLException thrown by executeUpdate.
		boolean result=true;

	  String sqlQuery = "" ;

	  sqlQuery = sqlQuery + "INSERT INTO toknam_m (" ;

	  // Values below are appended in this same column order, so a new column must be added at the
	  // same position in both lists.
	  sqlQuery = sqlQuery + "tk_code,tk_name,tk_keisyo,tk_ryk,tk_kana,tk_tel,tk_fax," ;
	  sqlQuery = sqlQuery + "tk_post,tk_addr1,tk_addr2,tk_invoice,tk_email,tk_url," ;
	  sqlQuery = sqlQuery + "tk_mailbmn,tk_mailto,tk_zeikbn," ;
	  sqlQuery = sqlQuery + "tk_seicod,tk_sime1,tk_sime2,tk_syukin,tk_tancod,tk_tikucd,tk_kakrit," ;
	  sqlQuery = sqlQuery + "tk_haiso,tk_unso,tk_nisuu,tk_rptkbn,tk_seikbn," ;
	  sqlQuery = sqlQuery + "tk_userid,tk_addymd,tk_mdyymd,tk_mdytime" ;

	  sqlQuery = sqlQuery + ") VALUES (" ;

	  // Numeric fields go in bare, while text fields are wrapped in quotes after passing through
	  // sqlText.
	  sqlQuery = sqlQuery + tk_code + "," ;
	  sqlQuery = sqlQuery + "'"+sqlText(tk_name) + "'," ;
	  sqlQuery = sqlQuery + "'"+sqlText(tk_keisyo) + "'," ;
	  sqlQuery = sqlQuery + "'"+sqlText(tk_ryk) + "'," ;
	  sqlQuery = sqlQuery + "'"+sqlText(tk_kana) + "'," ;
	  sqlQuery = sqlQuery + "'"+sqlText(tk_tel) + "'," ;
	  sqlQuery = sqlQuery + "'"+sqlText(tk_fax) + "'," ;

	  sqlQuery = sqlQuery + "'"+sqlText(tk_post) + "'," ;
	  sqlQuery = sqlQuery + "'"+sqlText(tk_addr1) + "'," ;
	  sqlQuery = sqlQuery + "'"+sqlText(tk_addr2) + "'," ;
	  sqlQuery = sqlQuery + "'"+sqlText(tk_invoice) + "'," ;
	  sqlQuery = sqlQuery + "'"+sqlText(tk_email) + "'," ;
	  sqlQuery = sqlQuery + "'"+sqlText(tk_url) + "'," ;

	  sqlQuery = sqlQuery + "'"+sqlText(tk_mailbmn) + "'," ;
	  sqlQuery = sqlQuery + "'"+sqlText(tk_mailto) + "'," ;
	  sqlQuery = sqlQuery + tk_zeikbn + "," ;

	  sqlQuery = sqlQuery + tk_seicod + "," ;
	  sqlQuery = sqlQuery + tk_sime1 + "," ;
	  sqlQuery = sqlQuery + tk_sime2 + "," ;
	  sqlQuery = sqlQuery + tk_syukin + "," ;
	  sqlQuery = sqlQuery + tk_tancod + "," ;
	  sqlQuery = sqlQuery + tk_tikucd + "," ;
	  sqlQuery = sqlQuery + tk_kakrit + "," ;

	  sqlQuery = sqlQuery + tk_haiso + "," ;
	  sqlQuery = sqlQuery + tk_unso + "," ;
	  sqlQuery = sqlQuery + tk_nisuu + "," ;
	  sqlQuery = sqlQuery + tk_rptkbn + "," ;
	  sqlQuery = sqlQuery + tk_seikbn + "," ;

	  sqlQuery = sqlQuery + "'"+sqlText(tk_userid) + "'," ;
	  sqlQuery = sqlQuery + tk_addymd + "," ;
	  sqlQuery = sqlQuery + tk_mdyymd + "," ;
	  // The last value has no trailing comma because the closing parenthesis follows.
	  sqlQuery = sqlQuery + tk_mdytime + " " ;

	  sqlQuery = sqlQuery + ")" ;
	  stToknam.executeUpdate(sqlQuery) ;

	  return result;
	}

	/**
	 *
	 * 文字列を入力してTOKNAM_Mテーブルに新規データを挿入する(insert文)
	 * @param sqlQuery : 挿入する文字列
	 * @param p_Program : プログラム名
	 * @return result  : boolean
	 * @throws SQLException
	 */
	public boolean dataInsert(String sqlQuery,String p_Program) throws SQLException {
		boolean result=true;

		// Runs the caller's SQL unchanged; the two-argument dataUpdate and dataDelete do exactly
		// the same, so the method name only labels the intended use.
		stToknam.executeUpdate(sqlQuery) ;

		return result;

	}


	/**
	 *
	 * 直接文字列入力でTOKNAM_Mテーブルの１行を修正する(update文)
	 * @param p_Program : プログラム名
	 * @return result  : boolean
	 * @throws SQLException
	 */
	public boolean dataUpdate(String p_Program) throws SQLException {
		boolean result=true;

	  String sqlQuery = "" ;

	  // Sets every mapped column except tk_code, which is used as the WHERE key.
	  sqlQuery = sqlQuery + "UPDATE toknam_m SET ";

	  sqlQuery = sqlQuery + "tk_name = '" + sqlText(tk_name) + "'," ;
	  sqlQuery = sqlQuery + "tk_keisyo = '" + sqlText(tk_keisyo) + "'," ;
	  sqlQuery = sqlQuery + "tk_ryk = '" + sqlText(tk_ryk) + "'," ;
	  sqlQuery = sqlQuery + "tk_kana = '" + sqlText(tk_kana) + "'," ;
	  sqlQuery = sqlQuery + "tk_tel = '" + sqlText(tk_tel) + "'," ;
	  sqlQuery = sqlQuery + "tk_fax = '" + sqlText(tk_fax) + "'," ;

	  sqlQuery = sqlQuery + "tk_post = '" + sqlText(tk_post) + "'," ;
	  sqlQuery = sqlQuery + "tk_addr1 = '" + sqlText(tk_addr1) + "'," ;
	  sqlQuery = sqlQuery + "tk_addr2 = '" + sqlText(tk_addr2) + "'," ;
	  sqlQuery = sqlQuery + "tk_invoice = '" + sqlText(tk_invoice) + "'," ;
	  sqlQuery = sqlQuery + "tk_email = '" + sqlText(tk_email) + "'," ;
	  sqlQuery = sqlQuery + "tk_url = '" + sqlText(tk_url) + "'," ;

	  sqlQuery = sqlQuery + "tk_mailbmn = '" + sqlText(tk_mailbmn) + "'," ;
	  sqlQuery = sqlQuery + "tk_mailto = '" + sqlText(tk_mailto) + "'," ;
	  sqlQuery = sqlQuery + "tk_zeikbn = " + tk_zeikbn + "," ;

	  sqlQuery = sqlQuery + "tk_seicod = " + tk_seicod + "," ;
	  sqlQuery = sqlQuery + "tk_sime1 = " + tk_sime1 + "," ;
	  sqlQuery = sqlQuery + "tk_sime2 = " + tk_sime2 + "," ;
	  sqlQuery = sqlQuery + "tk_syukin = " + tk_syukin + "," ;
	  sqlQuery = sqlQuery + "tk_tancod = " + tk_tancod + "," ;
	  sqlQuery = sqlQuery + "tk_tikucd = " + tk_tikucd + "," ;
	  sqlQuery = sqlQuery + "tk_kakrit = " + tk_kakrit + "," ;

	  sqlQuery = sqlQuery + "tk_haiso = " + tk_haiso + "," ;
	  sqlQuery = sqlQuery + "tk_unso = " + tk_unso + "," ;
	  sqlQuery = sqlQuery + "tk_nisuu = " + tk_nisuu + "," ;
	  sqlQuery = sqlQuery + "tk_rptkbn = " + tk_rptkbn + "," ;
	  sqlQuery = sqlQuery + "tk_seikbn = " + tk_seikbn + "," ;

	  sqlQuery = sqlQuery + "tk_userid = '" + sqlText(tk_userid) + "'," ;
	  sqlQuery = sqlQuery + "tk_addymd = " + tk_addymd + "," ;
	  sqlQuery = sqlQuery + "tk_mdyymd = " + tk_mdyymd + "," ;
	  sqlQuery = sqlQuery + "tk_mdytime = " + tk_mdytime + " " ;

	  // The row count from executeUpdate is ignored, so a tk_code with no matching row still
	  // returns true.
	  sqlQuery = sqlQuery + "WHERE tk_code = " + tk_code ;
	  stToknam.executeUpdate(sqlQuery) ;

	  return result;
	}

	/**
	 *
	 * 文字列を入力してTOKNAM_Mテーブルの１行を修正する(update文)
	 * @param sqlQuery : 修正する文字列
	 * @param p_Program : プログラム名
	 * @return result  : boolean
	 * @throws SQLException
	 */
	public boolean dataUpdate(String sqlQuery,String p_Program) throws SQLException {
		boolean result=true;

		stToknam.executeUpdate(sqlQuery);

		return result;

	}


	/**
	 *
	 * 直接文字列入力でTOKNAM_Mテーブル１行を削除する(delete文)
	 * @param p_Program : プログラム名
	 * @return result  : boolean
	 * @throws SQLException
	 */
	public boolean dataDelete(String p_Program) throws SQLException {
		boolean result=true;

	  String sqlQuery = "" ;

	  sqlQuery = sqlQuery + "DELETE FROM toknam_m " ;

	  // Removes the rows whose tk_code matches; as with dataUpdate, zero matches still returns
	  // true.
	  sqlQuery = sqlQuery + "WHERE tk_code = " + tk_code ;

	  stToknam.executeUpdate(sqlQuery) ;


	  return result;
	}
	/**
	 *
	 * 文字列を入力してTOKNAM_Mテーブル１行を削除する(delete文)
	 * @param sqlQuery : 削除する文字列
	 * @param p_Program : プログラム名
	 * @return result  : boolean
	 * @throws SQLException
	 */
	public boolean dataDelete(String sqlQuery,String p_Program) throws SQLException {
		boolean result=true;

		stToknam.executeUpdate(sqlQuery);

		return result;

	}

	/**
	 *
	 * ステートメントを閉じる
	 * @param p_Program : プログラム名
	 */
	public void closeDB(String p_Program){
		try {
			// Under JDBC, closing the Statement also closes rsToknam, so no method of this
			// instance can be used afterwards.
			stToknam.close();

		} catch (SQLException e) {

			String msg ="データベース異常";
			// The failure is logged under p_Program and printed but not rethrown, so the caller
			// carries on as if the close succeeded.
			logWrite.logWrite(p_Program, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		}

	}
}
