/*
 * Keeps one PostgreSQL connection in a static field that every statement class in the program
 * reads, and wraps opening, transaction control and closing around it. openCN must run before any
 * of those classes is constructed, because each one calls createStatement on the shared
 * connection. A transaction starts with dataAutoCommit(false) and ends with dataCommit or
 * dataRollback. Only the rollback switches auto-commit back on. Failures during rollback or close
 * are logged and swallowed, while opening and committing pass SQLException up to the caller.
 */
package connect;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import subroutine.GyomCommon;
import subroutine.LogWrite;

//データベース接続
public class CnPostgres {

    /**
     * Stays null until openCN succeeds. Every statement built from it shares one auto-commit and
     * transaction state.
     */
    public static Connection connect    = null;
    /**
     * Fixed once when this class is initialized from the GyomCommon values, so those must already
     * hold the target host and database when the class is first used.
     */
    public static final String url      = "jdbc:postgresql://" + GyomCommon.host_name  + "/" + GyomCommon.dtbs_name;
    public static final String user     = GyomCommon.user_name;
    public static final String pass     = GyomCommon.pass_name;
    private static LogWrite logWrite    = new LogWrite();

    public CnPostgres() throws SQLException{

    }

    /*
    ####################################################################
            接続
    ####################################################################
     */
    public static void openCN() throws SQLException {
        try {
            // locate driver
            Class.forName("org.postgresql.Driver");
        }
        catch (ClassNotFoundException e) {
            // A missing driver is logged and printed but not rethrown, so getConnection below is
            // still attempted.
            String strSyor = "データベースドライバが存在しません。";
            logWrite.logWrite("CnPostgres", strSyor, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
        }
        // connect to database
        connect = DriverManager.getConnection(url, user, pass);
    }

    /*
    ####################################################################
            コミット・オートコミット
    ####################################################################
     */
    public static void dataAutoCommit(boolean sw_comt) throws SQLException {
        // Passing false makes later statements on the shared connection wait for dataCommit or
        // dataRollback. Passing true commits each statement on its own.
        connect.setAutoCommit(sw_comt);
    }
    public static void dataCommit(String p_Program) throws SQLException {
        // Leaves the auto-commit mode as it was, unlike dataRollback.
        connect.commit();
    }

    /*
    ####################################################################
            ロールバック
    ####################################################################
    */
    public static void dataRollback(String p_Program) {
        //例外の発生する可能性のある処理
        try {
            // A failed rollback is logged under the caller's program name and not rethrown, so the
            // caller carries on. The transaction ends here, so auto-commit is switched back on.
            connect.rollback();
            connect.setAutoCommit(true);
        } catch (SQLException e) {
            String strSyor = "データベース異常";
            logWrite.logWrite(p_Program, strSyor, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
        }
    }
    /*
    ####################################################################
            切断
    ####################################################################
     */
    public static void closeCN() {
        //例外の発生する可能性のある処理
        try {
            // connect still refers to the closed connection afterwards, until a later openCN
            // replaces it. No program name is passed in, so failures are logged with an empty one.
            connect.close();
        } catch (SQLException e) {
            String strSyor = "データベース異常";
            logWrite.logWrite("", strSyor, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
        }
    }
}
