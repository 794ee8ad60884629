/*
 * Runs caller-built DELETE text on a Statement created from the shared connection. closeDB closes
 * that statement and only logs a failure.
 */
package database;

import connect.CnPostgres;

import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

//データベース処理用クラス(DELETE)
public class DaoDelete {

    private Statement   stDelete    = null;
    private LogWrite    logWrite    = new LogWrite();

    public DaoDelete () throws SQLException{
        // Needs CnPostgres.openCN to have run first, otherwise connect is null.
        stDelete    = CnPostgres.connect.createStatement();
    }


    /*
    ####################################################################
     		削除
    ####################################################################
     */
    public boolean dataDelete(String sqlQuery, String p_Program) throws SQLException {

        // The affected-row count is discarded, so a statement matching zero rows still returns
        // true and only an SQLException signals failure. Whether the delete is kept depends on the
        // shared connection's auto-commit mode.
        stDelete.executeUpdate(sqlQuery);
        return true;
    }

    /*
    ####################################################################
     		 D B 切 断
    ####################################################################
     */
    public void closeDB(String p_Program) {
        //例外の発生する可能性のある処理
        try {
            stDelete.close();
        } catch (SQLException e) {
            String strSyor = "データベース異常";
            logWrite.logWrite(p_Program, strSyor, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
        }
    }

}
