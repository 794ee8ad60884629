/*
 * Reads and writes rows of setsho_m, where each row pairs an ss_code with an ss_child and a
 * quantity, using one JDBC Statement taken from the shared CnPostgres connection. Callers fill the
 * public ss_ fields before dataInsert, dataUpdate or dataDelete, which build SQL text from them.
 * readSequential runs the caller's SQL and returns the ResultSet already on its first row, and
 * readNext walks on from there. Every new execution on the Statement closes the previous cursor,
 * so writes made during a scan end that scan.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

/**
 * setsho_m テーブルのアクセスクラス
 *
 */
public class DbSetsho {
    /**
     * Shared by all methods; executing anything on it closes the cursor held in rsSetsho.
     */
    private Statement stSetsho = null;
    private ResultSet rsSetsho = null;
	private LogWrite  logWrite = new LogWrite();

    public int      ss_id;          // シリアルID
    public String   ss_code;        // 商品コード
    /**
     * With ss_code this forms the key that dataUpdate and dataDelete match on.
     */
    public String   ss_child;       // 子コード
    /**
     * Written through Java's double formatting, so 2.5 goes in as 2.5 and a whole 3 as 3.0.
     */
    public double   ss_suryo;       // 数量
    public String   ss_userid;      // ユーザーID
    public int      ss_addymd;      // 作成日付
    public int      ss_mdyymd;      // 最終更新日付
    public int      ss_mdytime;     // 最終更新時刻

	/**
	 *
	 * @throws SQLException
	 */
	public DbSetsho() throws SQLException{
		stSetsho = CnPostgres.connect.createStatement();
	}

    /**
     * SQL文字列リテラル用にシングルクォートをエスケープ
     */
    private static String escape(String value) {
        // Doubles single quotes, for example A'B becomes A''B; a null field ends up as the quoted
        // text null, not SQL NULL.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     *
     * @param sqlQuery 取得用sqlQuery
     * @return
     * @throws SQLException
     */
    public ResultSet readSequential(String sqlQuery,String p_Program) throws SQLException{
    	ResultSet data = null;
        rsSetsho = stSetsho.executeQuery(sqlQuery);
        // Returns the cursor already on row one, or null when the query finds nothing.
        if(rsSetsho.next()) data = rsSetsho;
    	return data;
    }

    /**
     * 読込時のNxt処理
     */
    public ResultSet readNext()throws SQLException{
    	ResultSet data = null;
    	// rsSetsho is null until readSequential has run, so that call must come first.
    	if(rsSetsho.next()) data = rsSetsho;
    	return data;
    }

    /**
     * データ登録
     * @return 成功：true
     * @throws SQLException
     */
    public boolean dataInsert(String p_Program) throws SQLException{
        // ss_id is left out of the column list; ss_mdyymd and ss_mdytime come from the fields as
        // set by the caller, not generated here.
        String sqlQuery = "";
        sqlQuery += "INSERT INTO setsho_m (";
        sqlQuery += "ss_code,ss_child,ss_suryo,";
        sqlQuery += "ss_userid,ss_addymd,ss_mdyymd,ss_mdytime";
        sqlQuery += ") VALUES (";
        sqlQuery += "'" + escape(ss_code) + "',";
        sqlQuery += "'" + escape(ss_child) + "',";
        sqlQuery += ss_suryo + ",";
        sqlQuery += "'" + escape(ss_userid) + "',";
        sqlQuery += ss_addymd + ",";
        sqlQuery += ss_mdyymd + ",";
        sqlQuery += ss_mdytime + " ";
        sqlQuery += ")";

        stSetsho.executeUpdate(sqlQuery);

        return true;
    }

    /**
     * データ登録
     * @param sqlQuery 登録用DML
     * @return 成功：true
     * @throws SQLException
     */
    public boolean dataInsert(String sqlQuery,String p_Program) throws SQLException{
        stSetsho.executeUpdate(sqlQuery);
        return true;
    }

    /**
     * データ更新
     * @return 成功：true
     * @throws SQLException
     */
    public boolean dataUpdate(String p_Program) throws SQLException{
        String sqlQuery = "";
        sqlQuery += "UPDATE setsho_m SET ";
	   	// Only the quantity, user and modification stamp change; ss_addymd is kept, and the key
	   	// pair must name the existing row.
	   	sqlQuery += "ss_suryo = " + ss_suryo + ",";
	   	sqlQuery += "ss_userid = '" + escape(ss_userid) + "',";
	   	sqlQuery += "ss_mdyymd = " + ss_mdyymd + ",";
	   	sqlQuery += "ss_mdytime = " + ss_mdytime + " ";

        sqlQuery += "WHERE ";
        sqlQuery += "ss_code = '" + escape(ss_code) + "' AND ";
        sqlQuery += "ss_child = '" + escape(ss_child) + "'";

        stSetsho.executeUpdate(sqlQuery);

        return true;
    }

    /**
     * データ更新
     * @param sqlQuery 更新用DML
     * @return 成功：true
     * @throws SQLException
     */
    public boolean dataUpdate(String sqlQuery,String p_Program) throws SQLException{
        stSetsho.executeUpdate(sqlQuery);
        return true;
    }

    /**
     * データ削除
     * @return 成功：true
     * @throws SQLException
     */
    public boolean dataDelete(String p_Program) throws SQLException{
        String sqlQuery = "";
        sqlQuery += "DELETE FROM setsho_m ";
        sqlQuery += "WHERE ";
        sqlQuery += "ss_code = '" + escape(ss_code) + "' AND ";
        sqlQuery += "ss_child = '" + escape(ss_child) + "'";

        // Removes all rows with this code and child pair; if none matches, true is still returned
        // because the count is ignored.
        stSetsho.executeUpdate(sqlQuery);

        return true;
    }

    /**
     * データ削除
     * @param sqlQuery 削除用DML
     * @return 成功：true
     * @throws SQLException
     */
    public boolean dataDelete(String sqlQuery,String p_Program) throws SQLException{
        stSetsho.executeUpdate(sqlQuery);
        return true;
    }

    /**
     * DB切断
     *
     */
    public void closeDB(String p_Program){
       try{
    	   // Failures are logged and printed, not rethrown, so callers never see an exception from
    	   // here.
    	   stSetsho.close();
       }catch(SQLException e){
   		String msg = "データベース異常";
   		this.logWrite.logWrite(p_Program, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
    	   e.printStackTrace();
       }
    }
}
