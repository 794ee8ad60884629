/*
 * Maps one row of soknam_m, keyed by sk_code, onto public fields and reads or writes it on the
 * shared CnPostgres connection. Reads use one Statement created at construction: readSequential or
 * readRandom_code opens a cursor, and readNext steps through it. The field-based dataInsert and
 * dataUpdate instead prepare a separate statement on each call. They bind the ten text columns as
 * parameters and concatenate the integer ones. The string overloads run caller-supplied SQL on the
 * shared Statement.
 */
package database;

import connect.CnPostgres;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

/*========================================================================*
 *
 *				「soknam_m」アクセスクラス
 *
 *========================================================================*/
public class DbSoknam{

	private Statement stSoknam = null;
	/**
	 * readSequential, readRandom_code and readNext all share this cursor, so whichever read ran
	 * last decides which rows readNext walks.
	 */
	private ResultSet rsSoknam = null;
	
	private LogWrite logWrite = new LogWrite();

	//レコード項目 soknam_m
	public int sk_id;
	public int sk_code;
	public String sk_name;
	public String sk_keisyo;
	public String sk_ryk;
	public String sk_post;
	public String sk_addr1;
	public String sk_addr2;
	public String sk_tel;
	public String sk_fax;
	public int sk_tnaflg;
	public String sk_imgname;
	public String sk_userid;
	public int sk_addymd;
	public int sk_mdyymd;
	public int sk_mdytime;

	//コンストラクタ
	public DbSoknam() throws SQLException{
		stSoknam = CnPostgres.connect.createStatement();
	}

	//順次レコード検索
	public ResultSet readSequential(String sqlQuery, String p_Program) throws SQLException {

		ResultSet data = null;

		// A new query on stSoknam closes any earlier cursor, per JDBC.
		rsSoknam = stSoknam.executeQuery(sqlQuery);

		// Returns the live cursor positioned on its first row, or null when there are no rows.
		if (rsSoknam.next() == true){
			data = rsSoknam;
		}

		return(data);
	}

	//順次レコード検索（次レコード）
	public ResultSet  readNext() throws SQLException {

		ResultSet data = null;

		// Before any read call, rsSoknam is still null, so this line throws NullPointerException;
		// after a read, a null return means the rows are exhausted.
		if (rsSoknam.next() == true){
			data = rsSoknam;
		}

		return(data);
	}

	//ランダムレコード検索（KEY READ)
	public ResultSet readRandom_code(int pintSokcd,String p_Program) throws SQLException {

		ResultSet data = null;

		String sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += "  *";
		sqlQuery += " FROM";
		sqlQuery += "  soknam_m ";
		sqlQuery += " WHERE ";
		// sk_code is an int, so it is concatenated without quotes; the first matching row is
		// returned, and any further matches stay reachable through readNext.
		sqlQuery += "  sk_code = " + pintSokcd;

		rsSoknam = stSoknam.executeQuery(sqlQuery);

		if (rsSoknam.next() == true){
			data = rsSoknam;
		}

		return(data);
	}

	//レコードの追加(INSERT)
	public boolean dataInsert(String p_Program) throws SQLException {

		String sqlQuery = "";

		// sk_id is not listed, so this insert never writes it.
		sqlQuery += "INSERT INTO soknam_m (";
		sqlQuery += "sk_code,sk_name,sk_keisyo,sk_ryk,sk_post,sk_addr1,sk_addr2,";
		sqlQuery += "sk_tel,sk_fax,sk_tnaflg,sk_imgname,";
		sqlQuery += "sk_userid,sk_addymd,sk_mdyymd,sk_mdytime";
		sqlQuery += ") VALUES (";
		sqlQuery += sk_code + ",";
		// The setString calls below fill each ? here by position: 1 sk_name through 8 sk_fax, then
		// 9 sk_imgname and 10 sk_userid after the literal sk_tnaflg. Adding a text column means
		// shifting these indexes.
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += sk_tnaflg + ",";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += sk_addymd + ",";
		sqlQuery += sk_mdyymd + ",";
		sqlQuery += sk_mdytime + " ";
		sqlQuery += ")";

		// 文字列項目はバインド変数で渡す(nullは文字列"null"として登録)
		PreparedStatement psSoknam = CnPostgres.connect.prepareStatement(sqlQuery);
		// The finally block closes the prepared statement even when a bind or executeUpdate
		// throws, so no statement is left open, and the exception still reaches the caller.
		try
		{
			psSoknam.setString(1, String.valueOf(sk_name));
			psSoknam.setString(2, String.valueOf(sk_keisyo));
			psSoknam.setString(3, String.valueOf(sk_ryk));
			psSoknam.setString(4, String.valueOf(sk_post));
			psSoknam.setString(5, String.valueOf(sk_addr1));
			psSoknam.setString(6, String.valueOf(sk_addr2));
			psSoknam.setString(7, String.valueOf(sk_tel));
			psSoknam.setString(8, String.valueOf(sk_fax));
			psSoknam.setString(9, String.valueOf(sk_imgname));
			psSoknam.setString(10, String.valueOf(sk_userid));
			psSoknam.executeUpdate();
		}
		finally
		{
			psSoknam.close();
		}
		return(true);
	}

	//レコードの追加(INSERT)
	public boolean dataInsert(String sqlQuery, String p_Program) throws SQLException {
		stSoknam.executeUpdate(sqlQuery);
		return(true);
	}

	//レコード更新（UPDATE）
	public boolean dataUpdate(String p_Program) throws SQLException {
		String sqlQuery = "";
		sqlQuery += "UPDATE soknam_m SET ";
		// Text columns are placeholders and integers are literals. sk_code appears only in WHERE
		// and sk_addymd is not set, so the key and the creation value stay unchanged.
		sqlQuery += "sk_name = ?,";
		sqlQuery += "sk_keisyo = ?,";
		sqlQuery += "sk_ryk = ?,";
		sqlQuery += "sk_post = ?,";
		sqlQuery += "sk_addr1 = ?,";
		sqlQuery += "sk_addr2 = ?,";
		sqlQuery += "sk_tel = ?,";
		sqlQuery += "sk_fax = ?,";
		sqlQuery += "sk_tnaflg = " + sk_tnaflg + ",";
		sqlQuery += "sk_imgname = ?,";
		sqlQuery += "sk_userid = ?,";
		sqlQuery += "sk_mdyymd = " + sk_mdyymd + ",";
		sqlQuery += "sk_mdytime = " + sk_mdytime + " ";
		sqlQuery += "WHERE sk_code = " + sk_code;
		// 文字列項目はバインド変数で渡す(nullは文字列"null"として登録)
		PreparedStatement psSoknam = CnPostgres.connect.prepareStatement(sqlQuery);
		try
		{
			// These indexes must follow the ? order in the SET list above, where sk_imgname is 9
			// and sk_userid is 10.
			psSoknam.setString(1, String.valueOf(sk_name));
			psSoknam.setString(2, String.valueOf(sk_keisyo));
			psSoknam.setString(3, String.valueOf(sk_ryk));
			psSoknam.setString(4, String.valueOf(sk_post));
			psSoknam.setString(5, String.valueOf(sk_addr1));
			psSoknam.setString(6, String.valueOf(sk_addr2));
			psSoknam.setString(7, String.valueOf(sk_tel));
			psSoknam.setString(8, String.valueOf(sk_fax));
			psSoknam.setString(9, String.valueOf(sk_imgname));
			psSoknam.setString(10, String.valueOf(sk_userid));
			psSoknam.executeUpdate();
		}
		finally
		{
			psSoknam.close();
		}
		// Returns true even when no row has that sk_code.
		return(true);
	}

	//レコードの更新(UPDATE)
	public boolean dataUpdate(String sqlQuery, String p_Program) throws SQLException {
		stSoknam.executeUpdate(sqlQuery);
		return(true);
	}

	//レコードの削除(DELETE)
	public boolean dataDelete(String p_Program) throws SQLException {

		String sqlQuery = "";
		sqlQuery += "DELETE FROM soknam_m ";
		// Removes every row whose sk_code equals the field, so sk_code must be set before calling.
		sqlQuery += "WHERE sk_code = " + sk_code;

		stSoknam.executeUpdate(sqlQuery);
		return(true);
	}

	//レコードの削除(DELETE)
	public boolean dataDelete(String sqlQuery, String p_Program) throws SQLException {
		stSoknam.executeUpdate(sqlQuery);
		return(true);
	}

	//Statementオブジェクトのクローズ
	public void closeDB(String p_Program){
		try	{
			 // Closing the Statement also closes any cursor handed out by the read methods; the
			 // prepared statements are closed inside their own methods.
			 stSoknam.close();
		} catch (SQLException e) {
			String msg = "データベース異常";
			this.logWrite.logWrite(p_Program,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		}
	}

}
