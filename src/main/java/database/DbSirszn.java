/*
 * Maps one row of the sirszn_m table onto public fields and reads or writes it through a single
 * Statement, which the constructor opens on the shared CnPostgres connection. Callers fill the
 * fields and call dataInsert, dataUpdate or dataDelete, which build SQL text from them, or they
 * pass their own SQL to the two-argument overloads. Reads start with readSequential, followed by
 * repeated readNext calls on the same cursor. closeDB ends the instance's use of the Statement.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

/*========================================================================*
 *
 *				「sirszn_m」アクセスクラス
 *
 *========================================================================*/
public class DbSirszn{

	/**
	 * Every method shares this Statement, which is created once in the constructor, so
	 * CnPostgres.connect must already be open before this class is instantiated.
	 */
	private Statement stSirszn = null;
	/**
	 * Holds the cursor left by the last readSequential, which readNext advances; because it starts
	 * as null, calling readNext before any readSequential throws NullPointerException.
	 */
	private ResultSet rsSirszn = null;
	
	private LogWrite logWrite = new LogWrite();

	//レコード項目 sirszn_m
	public int ss_id;
	public int ss_code;
	public int ss_sihymd;
	public int ss_simecd;
	public int ss_sihrai;
	public String ss_sihno;
	public int ss_sihzan;
	public int ss_zeizan;
	public int ss_sirkin;
	public int ss_henkin;
	public int ss_nebkin;
	public int ss_sonkin;
	public int ss_zeikin;
	public int ss_gensih;
	public int ss_frisih;
	public int ss_kgtsih;
	public int ss_tegsih;
	public int ss_nebsih;
	public int ss_sossih;
	public int ss_sonsih;
	public int ss_zeisih;
	public String ss_userid;
	public int ss_addymd;
	public int ss_mdyymd;
	public int ss_mdytime;
	//コンストラクタ
	public DbSirszn() throws SQLException{
		stSirszn = CnPostgres.connect.createStatement();
	}

	//順次レコード検索
	public ResultSet readSequential(String sqlQuery, String p_Program) throws SQLException {

		ResultSet data = null;

		// Under JDBC rules, running a new query on the same Statement closes the cursor returned
		// by any earlier call, so a caller still iterating an older result loses it.
		rsSirszn = stSirszn.executeQuery(sqlQuery);

		// Returns the live cursor already on its first row, not a copy, or null when the query
		// yields no rows; callers read columns directly without calling next first.
		if (rsSirszn.next() == true){
			data = rsSirszn;
		}

		return(data);
	}

	//順次レコード検索（次レコード）
	public ResultSet  readNext() throws SQLException {

		ResultSet data = null;

		// Moves the same cursor that readSequential opened and returns null once the rows run out,
		// which callers use as the end of their loop.
		if (rsSirszn.next() == true){
			data = rsSirszn;
		}

		return(data);
	}


	//レコードの追加(INSERT)
	public boolean dataInsert(String p_Program) throws SQLException {

		String sqlQuery = "";

		// ss_id is not in the column list, so this insert never writes it; every other field is
		// included.
		sqlQuery += "INSERT INTO sirszn_m (";
		sqlQuery += "ss_code,ss_sihymd,ss_simecd,ss_sihrai,ss_sihno,ss_sihzan,ss_zeizan,";
		sqlQuery += "ss_sirkin,ss_henkin,ss_nebkin,ss_sonkin,ss_zeikin,";
		sqlQuery += "ss_gensih,ss_frisih,ss_kgtsih,ss_tegsih,ss_nebsih,ss_sossih,ss_sonsih,ss_zeisih,";
		sqlQuery += "ss_userid,ss_addymd,ss_mdyymd,ss_mdytime";
		sqlQuery += ") VALUES (";
		sqlQuery += ss_code + ",";
		sqlQuery += ss_sihymd + ",";
		sqlQuery += ss_simecd + ",";
		sqlQuery += ss_sihrai + ",";
		// Numbers are concatenated bare, while strings are quoted and passed through escapeQuote
		// so that any embedded quote is doubled.
		sqlQuery += "'" + escapeQuote(ss_sihno) + "',";
		sqlQuery += ss_sihzan + ",";
		sqlQuery += ss_zeizan + ",";
		sqlQuery += ss_sirkin + ",";
		sqlQuery += ss_henkin + ",";
		sqlQuery += ss_nebkin + ",";
		sqlQuery += ss_sonkin + ",";
		sqlQuery += ss_zeikin + ",";
		sqlQuery += ss_gensih + ",";
		sqlQuery += ss_frisih + ",";
		sqlQuery += ss_kgtsih + ",";
		sqlQuery += ss_tegsih + ",";
		sqlQuery += ss_nebsih + ",";
		sqlQuery += ss_sossih + ",";
		sqlQuery += ss_sonsih + ",";
		sqlQuery += ss_zeisih + ",";
		sqlQuery += "'" + escapeQuote(ss_userid) + "',";
		sqlQuery += ss_addymd + ",";
		sqlQuery += ss_mdyymd + ",";
		sqlQuery += ss_mdytime + " ";
		sqlQuery += ")";

		stSirszn.executeUpdate(sqlQuery);
		// Returns true whenever executeUpdate does not throw; a failure shows up only as an
		// SQLException.
		return(true);
	}

	//レコードの追加(INSERT)
	public boolean dataInsert(String sqlQuery, String p_Program) throws SQLException {
		stSirszn.executeUpdate(sqlQuery);
		return(true);
	}

	//レコード更新（UPDATE）
	public boolean dataUpdate(String p_Program) throws SQLException {
		String sqlQuery = "";
		// The key pair ss_code and ss_sihymd appears only in the WHERE clause, and ss_addymd is
		// not set, so an update keeps both the key and the creation value. For ss_code 12 and
		// ss_sihymd 5, the clause ends "WHERE ss_code = 12 and ss_sihymd = 5".
		sqlQuery += "UPDATE sirszn_m SET ";
		sqlQuery += "ss_simecd = " + ss_simecd + ",";
		sqlQuery += "ss_sihrai = " + ss_sihrai + ",";
		sqlQuery += "ss_sihno = '" + escapeQuote(ss_sihno) + "',";
		sqlQuery += "ss_sihzan = " + ss_sihzan + ",";
		sqlQuery += "ss_zeizan = " + ss_zeizan + ",";
		sqlQuery += "ss_sirkin = " + ss_sirkin + ",";
		sqlQuery += "ss_henkin = " + ss_henkin + ",";
		sqlQuery += "ss_nebkin = " + ss_nebkin + ",";
		sqlQuery += "ss_sonkin = " + ss_sonkin + ",";
		sqlQuery += "ss_zeikin = " + ss_zeikin + ",";
		sqlQuery += "ss_gensih = " + ss_gensih + ",";
		sqlQuery += "ss_frisih = " + ss_frisih + ",";
		sqlQuery += "ss_kgtsih = " + ss_kgtsih + ",";
		sqlQuery += "ss_tegsih = " + ss_tegsih + ",";
		sqlQuery += "ss_nebsih = " + ss_nebsih + ",";
		sqlQuery += "ss_sossih = " + ss_sossih + ",";
		sqlQuery += "ss_sonsih = " + ss_sonsih + ",";
		sqlQuery += "ss_zeisih = " + ss_zeisih + ",";
		sqlQuery += "ss_userid = '" + escapeQuote(ss_userid) + "',";
		sqlQuery += "ss_mdyymd = " + ss_mdyymd + ",";
		sqlQuery += "ss_mdytime = " + ss_mdytime + " ";
		sqlQuery += "WHERE ";
		sqlQuery += "ss_code = " + ss_code + " and ";
		sqlQuery += "ss_sihymd = " + ss_sihymd;

		// Matching zero rows is not an error, and the method still returns true.
		stSirszn.executeUpdate(sqlQuery);
		return(true);
	}

	//レコードの更新(UPDATE)
	public boolean dataUpdate(String sqlQuery, String p_Program) throws SQLException {
		stSirszn.executeUpdate(sqlQuery);
		return(true);
	}

	//レコードの削除(DELETE)
	public boolean dataDelete(String p_Program) throws SQLException {

		String sqlQuery = "";
		// Uses the same two-field key as dataUpdate, so ss_code and ss_sihymd must be set before
		// the call.
		sqlQuery += "DELETE FROM sirszn_m ";
		sqlQuery += "WHERE ";
		sqlQuery += "ss_code = " + ss_code + " and ";
		sqlQuery += "ss_sihymd = " + ss_sihymd;

		stSirszn.executeUpdate(sqlQuery);
		return(true);
	}

	//レコードの削除(DELETE)
	public boolean dataDelete(String sqlQuery, String p_Program) throws SQLException {
		stSirszn.executeUpdate(sqlQuery);
		return(true);
	}

	//文字列リテラル用のシングルクォート変換
	private static String escapeQuote(String value) {
		// Doubles each single quote so the value fits inside a SQL string literal; for example,
		// a'b becomes a''b. A null value is returned unchanged.
		return (value == null) ? null : value.replace("'", "''");
	}

	//Statementオブジェクトのクローズ
	public void closeDB(String p_Program) {
		try	{
			// Under JDBC, closing the Statement also closes its open cursor, so any result from
			// readSequential becomes unusable.
			stSirszn.close();
		} catch (SQLException e) {
			String msg = "データベース異常";
			this.logWrite.logWrite(p_Program,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		}
	}

}
