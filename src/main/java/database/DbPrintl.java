/*
 * Wraps access to the print_l table through the shared CnPostgres connection. Public fields hold
 * one row's values, which the no-argument insert, update and delete methods turn into SQL, while
 * the overloads taking a SQL string run caller-built statements as given. One Statement is created
 * in the constructor and reused by the reads, the raw-SQL overloads and the field-based delete;
 * readSequential keeps its result set so readNext can continue from it. closeDB closes that
 * Statement and logs a failure instead of throwing it.
 */
package database;

import connect.CnPostgres;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

/**
 * print_lにアクセスするプリントDB管理クラス
 */
public class DbPrintl
{
/**
 * Per JDBC, running any new statement on this shared Statement closes the result set held in
 * rsPrintl, so a write between readSequential and readNext ends that read.
 */
private Statement stPrintl = null;
	private ResultSet rsPrintl = null;
	private LogWrite logWrite = new LogWrite();
	/**
	 * pt_id is used only in the WHERE clauses of update and delete; the field-based insert does
	 * not write it.
	 */
	public int pt_id;
	public int pt_ymd;
	public int pt_wsno;
	public int pt_soko;
	public String pt_kind;
	public String pt_list;
	public String pt_path;
	public String pt_name;
	public int pt_flg;
	public String pt_userid;
	/**
	 * Written only by the field-based insert; the field-based update leaves the stored value
	 * unchanged.
	 */
	public int pt_addymd;
	public int pt_mdyymd;
	public int pt_mdytime;

	public DbPrintl() throws SQLException
	{
		this.stPrintl = CnPostgres.connect.createStatement();
	}

	// ////////////////////////////////////////////////////////////////////////
	// SQLを引数にしてSELECTを行う
	// ////////////////////////////////////////////////////////////////////////
	public ResultSet readSequential(String sqlQuery , String p_Program) throws SQLException
	{
		ResultSet data = null;
		// Returns the result set already positioned on its first row, or null when the query
		// yields no rows; the returned object is the same one readNext advances.
		this.rsPrintl = this.stPrintl.executeQuery(sqlQuery);
		if (this.rsPrintl.next())
		{
			data = this.rsPrintl;
		}
		return (data);
	}

	// ////////////////////////////////////////////////////////////////////////
	// 次行読込
	// ////////////////////////////////////////////////////////////////////////
	public ResultSet readNext() throws SQLException
	{
		ResultSet data = null;
		// rsPrintl starts null, so calling this before readSequential throws a
		// NullPointerException; it returns null once the rows run out.
		if (this.rsPrintl.next())
		{
			data = this.rsPrintl;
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
		sqlQuery += "INSERT INTO print_l (";
		sqlQuery += "pt_ymd,pt_wsno,pt_kind,pt_list,pt_path,pt_name,pt_flg,";
		sqlQuery += "pt_userid,pt_addymd,pt_mdyymd,pt_mdytime";
		sqlQuery += ") VALUES (";
		// Numeric fields are concatenated into the SQL text while string fields use placeholders,
		// in the order kind, list, path, name, userid, which the setString indexes below must
		// match.
		sqlQuery += this.pt_ymd + ",";
		sqlQuery += this.pt_wsno + ",";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += "?,";
		sqlQuery += this.pt_flg + ",";
		sqlQuery += "?,";
		sqlQuery += this.pt_addymd + ",";
		sqlQuery += this.pt_mdyymd + ",";
		sqlQuery += this.pt_mdytime + " ";
		sqlQuery += ")";
		// 文字列項目はバインド変数で渡す(nullは文字列"null"として登録)
		PreparedStatement psPrintl = CnPostgres.connect.prepareStatement(sqlQuery);
		try
		{
			psPrintl.setString(1, String.valueOf(this.pt_kind));
			psPrintl.setString(2, String.valueOf(this.pt_list));
			psPrintl.setString(3, String.valueOf(this.pt_path));
			psPrintl.setString(4, String.valueOf(this.pt_name));
			psPrintl.setString(5, String.valueOf(this.pt_userid));
			psPrintl.executeUpdate();
		}
		finally
		{
			psPrintl.close();
		}
		// The result is always true; failures surface only as an SQLException.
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
		// Runs the caller's SQL unchanged on the shared Statement.
		this.stPrintl.executeUpdate(sqlQuery);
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
		sqlQuery += "UPDATE print_l SET ";
		sqlQuery += "pt_ymd = " + this.pt_ymd + ",";
		sqlQuery += "pt_wsno = " + this.pt_wsno + ",";
		// The placeholder order here differs from the insert: kind, path, name, userid, list.
		sqlQuery += "pt_kind = ?,";
		sqlQuery += "pt_path = ?,";
		sqlQuery += "pt_name = ?,";
		sqlQuery += "pt_flg = " + this.pt_flg + ",";
		sqlQuery += "pt_userid = ?,";
		sqlQuery += "pt_list = ?,";
		sqlQuery += "pt_mdyymd = " + this.pt_mdyymd + ",";
		sqlQuery += "pt_mdytime = " + this.pt_mdytime + " ";
		sqlQuery += "WHERE ";
		// If no row has this pt_id, zero rows change and the method still returns true.
		sqlQuery += "pt_id = " + this.pt_id;
		// 文字列項目はバインド変数で渡す(nullは文字列"null"として登録)
		PreparedStatement psPrintl = CnPostgres.connect.prepareStatement(sqlQuery);
		try
		{
			psPrintl.setString(1, String.valueOf(this.pt_kind));
			psPrintl.setString(2, String.valueOf(this.pt_path));
			psPrintl.setString(3, String.valueOf(this.pt_name));
			psPrintl.setString(4, String.valueOf(this.pt_userid));
			psPrintl.setString(5, String.valueOf(this.pt_list));
			psPrintl.executeUpdate();
		}
		finally
		{
			psPrintl.close();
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
		this.stPrintl.executeUpdate(sqlQuery);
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
		sqlQuery += "DELETE FROM print_l ";
		sqlQuery += "WHERE ";
		sqlQuery += "pt_id = " + this.pt_id;
		// Deletes by pt_id alone, so only the one matching row is removed.
		this.stPrintl.executeUpdate(sqlQuery);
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
		this.stPrintl.executeUpdate(sqlQuery);
		return (true);
	}

	// ////////////////////////////////////////////////////////////////////////
	// DBクローズ
	// ////////////////////////////////////////////////////////////////////////
	public void closeDB(String p_Program)
	{
		try
		{
			// A close failure is logged and printed rather than rethrown, so callers cannot detect
			// it.
			this.stPrintl.close();
		}
		catch (SQLException e)
		{
			String msg = "データベース異常";
			this.logWrite.logWrite(p_Program, msg, e.getStackTrace(), e
					.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		}
	}
}
