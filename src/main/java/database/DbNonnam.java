/*
 * Reads and writes the nonnam_m table through the shared connection held by CnPostgres. One
 * Statement, created in the constructor, runs the reads, the caller-supplied SQL and the delete by
 * code. The read methods return its live ResultSet, so readNext continues whatever cursor the last
 * read opened. The public fields act as a record buffer: callers fill them before calling
 * dataInsert, dataUpdate or dataDelete with only a program argument, and those methods build SQL
 * from the fields. Reads return rows only through the ResultSet and never fill the fields, and
 * closeDB releases the Statement at the end.
 */
package database;

import connect.CnPostgres;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

/**
 * キー、カラムの入力値をセットしてnonnam_mにアクセスするクラス
 */
public class DbNonnam
{
/**
 * Under JDBC, a new execute on this Statement closes the ResultSet it produced before. Any read or
 * statement-based write run while walking rows with readNext therefore ends that walk.
 */
private Statement stNonnam = null;
	/**
	 * Holds the cursor left by the most recent read; it stays null until a read runs.
	 */
	private ResultSet rsNonnam = null;
	private LogWrite logWrite = new LogWrite();
	public int nn_id;
	/**
	 * The generated INSERT writes this key and the generated UPDATE and DELETE match on it. It is
	 * concatenated into the SQL as a number, not bound as a parameter.
	 */
	public int nn_code;
	public String nn_name;
	public String nn_keisyo;
	public String nn_ryk;
	public String nn_kana;
	public String nn_tel;
	public String nn_fax;
	public String nn_post;
	public String nn_addr1;
	public String nn_addr2;
	public String nn_email;
	public int nn_haiso;
	public int nn_unso;
	public int nn_nisuu;
	public int nn_tkcode;
	public String nn_userid;
	public int nn_addymd;
	public int nn_mdyymd;
	public int nn_mdytime;

	/**
	 * CnPostgres.connect must already be open, otherwise creating the Statement fails and no
	 * object is built.
	 */
	public DbNonnam() throws SQLException
	{
		this.stNonnam = CnPostgres.connect.createStatement();
	}

	// ////////////////////////////////////////////////////////////////////////
	// SQLを引数にしてSELECTを行う
	// ////////////////////////////////////////////////////////////////////////
	public ResultSet readSequential(String sqlQuery , String p_Program) throws SQLException
	{
		ResultSet data = null;
		this.rsNonnam = this.stNonnam.executeQuery(sqlQuery);
		// When this advances, the returned ResultSet is already on its first row. An empty result
		// returns null, while rsNonnam still holds the exhausted cursor.
		if (this.rsNonnam.next())
		{
			data = this.rsNonnam;
		}
		return (data);
	}

	// ////////////////////////////////////////////////////////////////////////
	// 次行読込
	// ////////////////////////////////////////////////////////////////////////
	public ResultSet readNext() throws SQLException
	{
		ResultSet data = null;
		// Needs an earlier readSequential or readRandom_code, because before any read rsNonnam is
		// null and this throws NullPointerException. It returns null once the rows run out, which
		// ends a read loop.
		if (this.rsNonnam.next())
		{
			data = this.rsNonnam;
		}
		return (data);
	}

	// ////////////////////////////////////////////////////////////////////////
	// nn_codeで読込
	// ////////////////////////////////////////////////////////////////////////
	public ResultSet readRandom_code(int pintNoncd , String p_Program) throws SQLException
	{
		ResultSet data = null;
		String sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += "  *";
		sqlQuery += " FROM";
		sqlQuery += "  nonnam_m ";
		sqlQuery += " WHERE ";
		// The int is written as text, so 42 gives "nn_code = 42". Only the first matching row is
		// positioned; any later matches are reached through readNext.
		sqlQuery += "  nn_code = "+pintNoncd;

		this.rsNonnam = this.stNonnam.executeQuery(sqlQuery);
		if (this.rsNonnam.next())
		{
			data = this.rsNonnam;
		}
		return (data);

	}

	/**
	 * INSERT2
	 * 
	 * @return boolean
	 */
	public boolean dataInsert(String p_Program) throws SQLException
	{
		String sqlQuery = "";
		sqlQuery += "INSERT INTO nonnam_m (";
		sqlQuery += "nn_code,nn_name,nn_keisyo,nn_ryk,nn_kana,nn_tel,nn_fax,";
		sqlQuery += "nn_post,nn_addr1,nn_addr2,nn_email,";
		sqlQuery += "nn_haiso,nn_unso,nn_nisuu,nn_tkcode,";
		sqlQuery += "nn_userid,nn_addymd,nn_mdyymd,nn_mdytime";
		// Numeric fields go in as literals and the eleven strings as placeholders. nn_addymd is
		// written here but never by dataUpdate.
		sqlQuery += ") VALUES (";
		sqlQuery += this.nn_code + ",";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += this.nn_haiso + ",";
		sqlQuery += this.nn_unso + ",";
		sqlQuery += this.nn_nisuu + ",";
		sqlQuery += this.nn_tkcode + ",";
		sqlQuery += "?,";
		sqlQuery += this.nn_addymd + ",";
		sqlQuery += this.nn_mdyymd + ",";
		sqlQuery += this.nn_mdytime + " ";
		sqlQuery += ")";
		// 文字列項目はバインド変数で渡す(nullは文字列"null"として登録)
		PreparedStatement psNonnam = CnPostgres.connect.prepareStatement(sqlQuery);
		try
		{
			// Indexes must follow the placeholder order in the SQL. Name through email take 1 to
			// 10, and userid takes 11 because its placeholder comes after the four numeric
			// literals.
			psNonnam.setString(1, String.valueOf(this.nn_name));
			psNonnam.setString(2, String.valueOf(this.nn_keisyo));
			psNonnam.setString(3, String.valueOf(this.nn_ryk));
			psNonnam.setString(4, String.valueOf(this.nn_kana));
			psNonnam.setString(5, String.valueOf(this.nn_tel));
			psNonnam.setString(6, String.valueOf(this.nn_fax));
			psNonnam.setString(7, String.valueOf(this.nn_post));
			psNonnam.setString(8, String.valueOf(this.nn_addr1));
			psNonnam.setString(9, String.valueOf(this.nn_addr2));
			psNonnam.setString(10, String.valueOf(this.nn_email));
			psNonnam.setString(11, String.valueOf(this.nn_userid));
			psNonnam.executeUpdate();
		}
		finally
		{
			// This runs even when executeUpdate throws, so the per-call PreparedStatement is
			// always closed while the exception still propagates.
			psNonnam.close();
		}
		// Returns true whenever no SQLException occurs; a failure shows only as the exception.
		return (true);
	}

	/**
	 * INSERT1
	 * 
	 * @param String
	 *            sqlQuery
	 * @return boolean
	 */
	public boolean dataInsert(String sqlQuery , String p_Program) throws SQLException
	{
		// Runs the caller's SQL unchanged on the shared Statement, which closes any ResultSet
		// still open from a read.
		this.stNonnam.executeUpdate(sqlQuery);
		return (true);
	}

	/**
	 * DB更新2
	 * 
	 * @return boolean
	 */
	public boolean dataUpdate(String p_Program) throws SQLException
	{
		String sqlQuery = "";
		sqlQuery += "UPDATE nonnam_m SET ";
		sqlQuery += "nn_name = ?,";
		sqlQuery += "nn_keisyo = ?,";
		sqlQuery += "nn_ryk = ?,";
		sqlQuery += "nn_kana = ?,";
		sqlQuery += "nn_tel = ?,";
		sqlQuery += "nn_fax = ?,";
		sqlQuery += "nn_post = ?,";
		sqlQuery += "nn_addr1 = ?,";
		sqlQuery += "nn_addr2 = ?,";
		sqlQuery += "nn_email = ?,";
		sqlQuery += "nn_haiso = " + this.nn_haiso + ",";
		sqlQuery += "nn_unso = " + this.nn_unso + ",";
		sqlQuery += "nn_nisuu = " + this.nn_nisuu + ",";
		sqlQuery += "nn_tkcode = " + this.nn_tkcode + ",";
		sqlQuery += "nn_userid = ?,";
		sqlQuery += "nn_mdyymd = " + this.nn_mdyymd + ",";
		sqlQuery += "nn_mdytime = " + this.nn_mdytime + " ";
		// The row is chosen by the current nn_code. If nothing matches, zero rows change and the
		// method still returns true.
		sqlQuery += "WHERE nn_code = " + this.nn_code;
		// 文字列項目はバインド変数で渡す(nullは文字列"null"として登録)
		PreparedStatement psNonnam = CnPostgres.connect.prepareStatement(sqlQuery);
		try
		{
			// The same index order as the insert applies: 1 to 10 for name through email and 11
			// for userid.
			psNonnam.setString(1, String.valueOf(this.nn_name));
			psNonnam.setString(2, String.valueOf(this.nn_keisyo));
			psNonnam.setString(3, String.valueOf(this.nn_ryk));
			psNonnam.setString(4, String.valueOf(this.nn_kana));
			psNonnam.setString(5, String.valueOf(this.nn_tel));
			psNonnam.setString(6, String.valueOf(this.nn_fax));
			psNonnam.setString(7, String.valueOf(this.nn_post));
			psNonnam.setString(8, String.valueOf(this.nn_addr1));
			psNonnam.setString(9, String.valueOf(this.nn_addr2));
			psNonnam.setString(10, String.valueOf(this.nn_email));
			psNonnam.setString(11, String.valueOf(this.nn_userid));
			psNonnam.executeUpdate();
		}
		finally
		{
			psNonnam.close();
		}
		return (true);
	}

	/**
	 * DB更新1
	 * 
	 * @param String
	 *            sqlQuery
	 * @return boolean
	 */
	public boolean dataUpdate(String sqlQuery , String p_Program) throws SQLException
	{
		this.stNonnam.executeUpdate(sqlQuery);
		return (true);
	}

	/**
	 * DB削除1
	 * 
	 * @return boolean
	 */
	public boolean dataDelete(String p_Program) throws SQLException
	{
		String sqlQuery = "";
		sqlQuery += "DELETE FROM nonnam_m ";
		// Removes every row whose nn_code equals the buffer's value; zero matches raise no error.
		sqlQuery += "WHERE nn_code = " + this.nn_code;
		this.stNonnam.executeUpdate(sqlQuery);
		return (true);
	}

	/**
	 * DB削除2
	 * 
	 * @param String
	 *            sqlQuery
	 * @return boolean
	 */
	public boolean dataDelete(String sqlQuery , String p_Program) throws SQLException
	{
		this.stNonnam.executeUpdate(sqlQuery);
		return (true);
	}

	// ////////////////////////////////////////////////////////////////////////
	// DBクローズ
	// ////////////////////////////////////////////////////////////////////////
	public void closeDB(String p_Program)
	{
		try
		{
			// Under JDBC, closing the Statement also closes rsNonnam, so no ResultSet returned
			// earlier can be read after this.
			this.stNonnam.close();
		}
		catch (SQLException e)
		{
			String msg = "データベース異常";
			// The failure is logged with the program name and exception details, then printed. It
			// is not rethrown, and closeDB returns normally.
			this.logWrite.logWrite(p_Program, msg, e.getStackTrace(), e
					.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();

		}
	}
	
}
