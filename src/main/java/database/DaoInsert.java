/*
 * Runs caller-built INSERT text on a Statement created from the shared connection. closeDB closes
 * that statement and only logs a failure.
 */
package database;

import connect.CnPostgres;

import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

//データベース処理用クラス(INSERT)
public class DaoInsert {

    private Statement   stInsert    = null;
    private LogWrite    logWrite    = new LogWrite();

    public DaoInsert () throws SQLException{
        // Needs CnPostgres.openCN to have run first, otherwise connect is null.
        stInsert    = CnPostgres.connect.createStatement();
    }

    /*
    ####################################################################
         	 登録
    ####################################################################
     */
    public boolean dataInsert(String sqlQuery, String p_Program) throws SQLException {
        // The row count is discarded, so true means only that no SQLException was thrown. Whether
        // the row is kept depends on the shared connection's auto-commit mode.
        stInsert.executeUpdate(sqlQuery);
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
            stInsert.close();
        } catch (SQLException e) {
            String strSyor = "データベース異常";
            logWrite.logWrite(p_Program, strSyor, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
        }
    }
}
