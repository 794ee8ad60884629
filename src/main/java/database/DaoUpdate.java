/*
 * Combines a forward-reading cursor and update execution on one Statement created from the shared
 * connection. readSequential and readNext return the shared rsUpdate positioned on the current
 * row, or null when rows run out. dataUpdate runs caller-built SQL and returns true unless it
 * throws. Under JDBC, running a statement again closes its open result set, so calling dataUpdate
 * ends any read in progress on the same instance.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

//データベース処理用クラス(UPDATE)
public class DaoUpdate {

    private Statement   stUpdate    = null;
    private ResultSet   rsUpdate    = null;
    private LogWrite    logWrite    = new LogWrite();

    public DaoUpdate () throws SQLException{
        // Needs CnPostgres.openCN to have run first.
        stUpdate    = CnPostgres.connect.createStatement();
    }
    /*
    ####################################################################
     		順次読み込み
    ####################################################################
     */
    public ResultSet readSequential(String sqlQuery, String p_Program) throws SQLException {
        ResultSet data = null;

        rsUpdate = stUpdate.executeQuery(sqlQuery);
        // Example: if the query finds no rows, null comes back at once and readNext must not be
        // relied on afterwards.
        if(rsUpdate.next()){
            data = rsUpdate;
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
        // rsUpdate is null until readSequential has run, so this cannot be the first call.
        if(rsUpdate.next()){
            data = rsUpdate;
        }
        return data;
    }

    /*
    ####################################################################
     		更新
    ####################################################################
     */
    public boolean dataUpdate(String sqlQuery, String p_Program) throws SQLException {

        // The row count is dropped, so an update matching zero rows still returns true. It also
        // closes rsUpdate, so rows not yet read through readNext are lost.
        stUpdate.executeUpdate(sqlQuery);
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
            stUpdate.close();
        } catch (SQLException e) {
            String strSyor = "データベース異常";
            logWrite.logWrite(p_Program, strSyor, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
        }
    }

}
