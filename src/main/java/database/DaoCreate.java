/*
 * Executes caller-built statements, such as table definitions, on a Statement created from the
 * shared connection, and closes that statement in closeDB, where a failure is only logged.
 */
package database;

import connect.CnPostgres;

import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

//データベース処理用クラス(CREATE)
public class DaoCreate {

    private Statement   stCreate    = null;
    private LogWrite    logWrite    = new LogWrite();

    /**
     * CnPostgres.openCN must already have run, since the statement comes from CnPostgres.connect.
     */
    public DaoCreate () throws SQLException{
        stCreate    = CnPostgres.connect.createStatement();
    }

    /*
    ####################################################################
     		 D B 切 断
    ####################################################################
     */
    public void closeDB(String p_Program) {
        //例外の発生する可能性のある処理
        try {
            stCreate.close();
        } catch (SQLException e) {
            String strSyor = "データベース異常";
            logWrite.logWrite(p_Program, strSyor, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
        }
    }
    /*
    ####################################################################
     		テーブル作成
    ####################################################################
     */
    public void createTB(String sqlQuery) throws SQLException {
        // execute accepts any kind of SQL. Whether it produced rows or a count is ignored, and
        // errors reach the caller as SQLException.
        stCreate.execute(sqlQuery);
    }


}
