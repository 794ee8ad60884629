/*
 * Runs caller-built SELECT text on a Statement from the shared connection and hands back the
 * result one row per call. readSequential executes the query and moves to the first row, and
 * readNext moves on. Both return the single rsAccess object, or null when the rows run out.
 * closeDB closes the statement, which under JDBC also closes its result set.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

//データベース処理用クラス(SELECT)
public class DaoSelect {

    private Statement   stAccess    = null;
    private ResultSet   rsAccess    = null;
    private LogWrite    logWrite    = new LogWrite();

    public DaoSelect () throws SQLException{
        // Requires CnPostgres.openCN first, otherwise connect is null.
        stAccess    = CnPostgres.connect.createStatement();
    }
    /*
    ####################################################################
     		順次読み込み
    ####################################################################
     */
    public ResultSet readSequential(String sqlQuery, String p_Program) throws SQLException {
        ResultSet data = null;
        rsAccess = stAccess.executeQuery(sqlQuery);
        // The returned object is rsAccess itself, so the caller reads columns from it directly. A
        // query with no rows returns null.
        if(rsAccess.next()){
            data = rsAccess;
        }
        return data;
    }
    /*
    ####################################################################
     		順次読み込み次レコード
    ####################################################################
     */
    public ResultSet readNext() throws SQLException {
        ResultSet data = null;
        // Before readSequential has run, rsAccess is null, so this call would throw.
        if(rsAccess.next()){
            data = rsAccess;
        }
        return data;
    }

    /*------------------------------------------------------
        D B 切 断
    --------------------------------------------------------*/
    //関数
    public void closeDB(String p_Program) {
        //例外の発生する可能性のある処理
        try {
            stAccess.close();
        } catch (SQLException e) {
            String strSyor = "データベース異常";
            logWrite.logWrite(p_Program, strSyor, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
        }
    }

}
