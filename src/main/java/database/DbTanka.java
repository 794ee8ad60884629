/*
 * Maps one row of tanka_m onto public fields, identified by the pair ta_tkcode and ta_shcode, and
 * reads or writes it through one Statement opened on the shared CnPostgres connection.
 * readSequential or readRandom_code opens a cursor, and readNext advances it. The field-based
 * insert, update and delete concatenate values into SQL and pass strings through quoteText, while
 * the two-argument overloads run the caller's SQL unchanged.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

/*========================================================================*
 *
 *				「単価マスタ」アクセスクラス
 *
 *========================================================================*/
public class DbTanka{

	private Statement stTanka = null;
	/**
	 * Holds the cursor from the last read method; readNext fails with NullPointerException if no
	 * read has run yet.
	 */
	private ResultSet rsTanka = null;

	private LogWrite logWrite = new LogWrite();

	//レコード項目 tanka_m 単価マスタ
	public int ta_id;
	public int ta_tkcode;
	public String ta_shcode;
	public int ta_kbn;
	public double ta_rit;
	public double ta_tanka;
	public String ta_userid;
	public int ta_addymd;
	public int ta_mdyymd;
	public int ta_mdytime;

	//コンストラクタ
	public DbTanka() throws SQLException{
		stTanka = CnPostgres.connect.createStatement();
	}

	//順次レコード検索
	public ResultSet readSequential(String sqlQuery, String p_Program) throws SQLException {

		ResultSet data = null;

		rsTanka = stTanka.executeQuery(sqlQuery);

		if (rsTanka.next() == true){
			data = rsTanka;
		}

		return(data);
	}

	//順次レコード検索（次レコード）
	public ResultSet  readNext() throws SQLException {

		ResultSet data = null;

		if (rsTanka.next() == true){
			data = rsTanka;
		}

		return(data);
	}

	//ランダムレコード検索（KEY READ)
	public ResultSet readRandom_code(int pintTokcd,String pstrShocd,String p_Program) throws SQLException {

		ResultSet data = null;

		String sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += "  *";
		sqlQuery += " FROM";
		sqlQuery += "  tanka_m";
		sqlQuery += " WHERE ";
		sqlQuery += "  ta_tkcode = " + pintTokcd + " AND";
		// ta_shcode is text, so unlike the integer ta_tkcode it is quoted and its quotes are
		// doubled. For codes 3 and A1, the condition is ta_tkcode = 3 AND ta_shcode = 'A1'.
		sqlQuery += "  ta_shcode = " + "'" + quoteText(pstrShocd) + "'";

		rsTanka = stTanka.executeQuery(sqlQuery);

		// Returns the cursor on its first matching row, or null if nothing matches.
		if (rsTanka.next() == true){
			data = rsTanka;
		}

		return(data);
	}

	//レコードの追加(INSERT)
	public boolean dataInsert(String p_Program) throws SQLException {

		String sqlQuery = "";

		sqlQuery += "INSERT INTO tanka_m (";
		sqlQuery += "ta_tkcode,ta_shcode,ta_kbn,ta_rit,ta_tanka,";
		sqlQuery += "ta_userid,ta_addymd,ta_mdyymd,ta_mdytime";
		sqlQuery += ") VALUES (";
		sqlQuery += ta_tkcode + ",";
		sqlQuery += "'" + quoteText(ta_shcode) + "',";
		sqlQuery += ta_kbn + ",";
		// Doubles are written with Double.toString, so 1.5 appears as 1.5, while values of ten
		// million or more switch to exponent form such as 1.0E7, which PostgreSQL reads as a
		// number.
		sqlQuery += ta_rit + ",";
		sqlQuery += ta_tanka + ",";
		sqlQuery += "'" + quoteText(ta_userid) + "',";
		sqlQuery += ta_addymd + ",";
		sqlQuery += ta_mdyymd + ",";
		sqlQuery += ta_mdytime + " ";
		sqlQuery += ")";

		stTanka.executeUpdate(sqlQuery);
		return(true);
	}

	//レコードの追加(INSERT)
	public boolean dataInsert(String sqlQuery, String p_Program) throws SQLException {
		stTanka.executeUpdate(sqlQuery);
		return(true);
	}

	//レコード更新（UPDATE）
	public boolean dataUpdate(String p_Program) throws SQLException {
		String sqlQuery = "";
		sqlQuery += "UPDATE tanka_m SET ";
		// The key pair appears only in the WHERE clause and ta_addymd is not set, so an update
		// cannot change the key or the creation value.
		sqlQuery += "ta_kbn = " + ta_kbn + ",";
		sqlQuery += "ta_rit = " + ta_rit + ",";
		sqlQuery += "ta_tanka = " + ta_tanka + ",";
		sqlQuery += "ta_userid = '" + quoteText(ta_userid) + "',";
		sqlQuery += "ta_mdyymd = " + ta_mdyymd + ",";
		sqlQuery += "ta_mdytime = " + ta_mdytime + " ";
		sqlQuery += "WHERE ";
		sqlQuery += "ta_tkcode = " + ta_tkcode + " AND ";
		sqlQuery += "ta_shcode = '" + quoteText(ta_shcode) + "'";
		stTanka.executeUpdate(sqlQuery);
		return(true);
	}

	//レコードの更新(UPDATE)
	public boolean dataUpdate(String sqlQuery, String p_Program) throws SQLException {
		stTanka.executeUpdate(sqlQuery);
		return(true);
	}

	//レコードの削除(DELETE)
	public boolean dataDelete(String p_Program) throws SQLException {

		String sqlQuery = "";
		// Deletes by the same key pair, so ta_tkcode and ta_shcode must be set first.
		sqlQuery += "DELETE FROM tanka_m ";
		sqlQuery += "WHERE ";
		sqlQuery += "ta_tkcode = " + ta_tkcode + " AND ";
		sqlQuery += "ta_shcode = '" + quoteText(ta_shcode) + "'";

		stTanka.executeUpdate(sqlQuery);
		return(true);
	}

	//レコードの削除(DELETE)
	public boolean dataDelete(String sqlQuery, String p_Program) throws SQLException {
		stTanka.executeUpdate(sqlQuery);
		return(true);
	}

	//Statementオブジェクトのクローズ
	public void closeDB(String p_Program) {
		try	{
			// Closing the Statement also closes the cursor returned by the read methods; a failure
			// is logged and printed, not thrown.
			stTanka.close();
		} catch (SQLException e) {
			String msg = "データベース異常";
			this.logWrite.logWrite(p_Program,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		}
	}

	//文字列リテラル用の引用符処理
	private static String quoteText(String value) {
		// A null value is returned unchanged; otherwise each single quote is doubled, so a'b
		// becomes a''b.
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

}
