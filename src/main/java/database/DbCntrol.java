/*
 * Serves one row of the cntrol_m table through public fields that act as a record buffer, plus raw
 * SQL passthroughs, all on one Statement from the shared connection. The caller fills the fields
 * and calls dataInsert, dataUpdate or dataDelete without SQL, and those methods build the
 * statement text from the fields. The rows are keyed by ct_kbn. Reads return the shared rsCntrol
 * positioned on a row and never copy columns into the fields. Because every method executes on the
 * same Statement, any write closes a result set still being walked with readNext.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

//データベース処理用クラス(cntrol_m)
public class DbCntrol {

    /**
     * Created once per instance. Every read and write below runs on it, so executing anything
     * closes the ResultSet from the previous query.
     */
    private Statement   stCntrol    = null;
    /**
     * Set by readSequential and readRandom_kbn, advanced by readNext.
     */
    private ResultSet   rsCntrol    = null;
    private LogWrite    logWrite    = new LogWrite();
//必須1
    public  int         ct_id;
    /**
     * The row key: dataUpdate and dataDelete target the row by it and readRandom_kbn looks it up.
     * Example: "01" becomes WHERE ct_kbn = '01'.
     */
    public  String      ct_kbn;
    /**
     * String fields start as null. Written while still null, they pass through escapeSql unchanged
     * and concatenation puts the text null between the quotes.
     */
    public  String      ct_name;
    public  String      ct_post;
    public  String      ct_addr1;
    public  String      ct_addr2;
    public  String      ct_tel;
    public  String      ct_fax;
    public  String      ct_email;
    public  String      ct_smtp;
    public  String      ct_user;
    public  String      ct_pass;
//必須2
    public  int         ct_kesn;         //端数処理
    /**
     * Numeric fields are written unquoted as decimal digits. One never assigned goes in as 0, the
     * Java default.
     */
    public  int         ct_tzeirit;      //税率変更前
    public  int         ct_tzeirit1;     //軽減税率変更前
    public  int         ct_nzeiymd;      //変更日付
    public  int         ct_nzeirit;      //税率変更後
    public  int         ct_nzeirit1;     //軽減税率変更後
    public  int         ct_zsimecd;      //前 〆日
    public  int         ct_zsimeymd;     //前 〆日-年月
    public  int         ct_tsimecd;      //今 〆日
    public  int         ct_tsimeymd;     //今 〆日-年月
    public  int         ct_nsimecd;      //来 〆日
    public  int         ct_nsimeymd;     //来 〆日-年月
    public  int         ct_znenji;       //前 年次
    public  int         ct_tnenji;       //今 年次
    public  String      ct_gendo;
//予備
    public  int         ct_suji1;
    /**
     * The twenty suji fields are written in order 1 to 20 by both dataInsert and dataUpdate.
     */
    public  int         ct_suji2;
    public  int         ct_suji3;
    public  int         ct_suji4;
    public  int         ct_suji5;
    public  int         ct_suji6;
    public  int         ct_suji7;
    public  int         ct_suji8;
    public  int         ct_suji9;
    public  int         ct_suji10;
    public  int         ct_suji11;
    public  int         ct_suji12;
    public  int         ct_suji13;
    public  int         ct_suji14;
    public  int         ct_suji15;
    public  int         ct_suji16;
    public  int         ct_suji17;
    public  int         ct_suji18;
    public  int         ct_suji19;
    public  int         ct_suji20;
//画像ファイル名
    public  String      ct_imgname1;
    public  String      ct_imgname2;

//ﾏｽﾀ共通
    public  String      ct_userid;
    /**
     * ct_addymd is written only by dataInsert. dataUpdate leaves the stored value as it is, while
     * ct_mdyymd and ct_mdytime are written by both.
     */
    public  int         ct_addymd;
    public  int         ct_mdyymd;
    public  int         ct_mdytime;

    /**
     * CnPostgres.openCN must have run first, otherwise connect is null and this throws.
     */
    public DbCntrol () throws SQLException{
        stCntrol    = CnPostgres.connect.createStatement();
    }

    //SQL文字列リテラル用に単一引用符を二重化する(nullはそのまま)
    private static String escapeSql(String value) {
        // Doubling each single quote keeps a value inside its literal. Example: A'B is written as
        // 'A''B', which the database reads back as A'B. Numeric fields do not go through here.
        return value == null ? null : value.replace("'", "''");
    }

    /*
    ####################################################################
     		順次読み込み
    ####################################################################
     */
    public ResultSet readSequential(String sqlQuery, String p_Program) throws SQLException {
        ResultSet data = null;

        // Replaces rsCntrol, and under JDBC running the statement closes any result set it had
        // open before.
        rsCntrol = stCntrol.executeQuery(sqlQuery);
        // Returns rsCntrol on the first row, or null if the query found nothing. Later rows come
        // from readNext.
        if(rsCntrol.next()){
            data = rsCntrol;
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
        // Continues whichever query last set rsCntrol, so after readRandom_kbn it walks the rows
        // with that key. Before any read, rsCntrol is null and this throws.
        if(rsCntrol.next()){
            data = rsCntrol;
        }
        return data;
    }

    /*
    ####################################################################
     		 ランダム読み込み(区分)
    ####################################################################
     */
    public ResultSet readRandom_kbn(String pstrKbn, String p_Program) throws SQLException {

        ResultSet data = null;
        String sqlQuery = "";
        
        sqlQuery = sqlQuery + " SELECT";
        sqlQuery = sqlQuery + "  *";
        sqlQuery = sqlQuery + " FROM";
        sqlQuery = sqlQuery + "  cntrol_m ";
        sqlQuery = sqlQuery + " WHERE ";
        // The key is quoted and escaped. A null key produces ct_kbn = 'null' and matches only a
        // row stored with that text.
        sqlQuery = sqlQuery + "  ct_kbn = '" + escapeSql(pstrKbn) + "'";

        rsCntrol = stCntrol.executeQuery(sqlQuery);
        // Only the cursor is positioned. The public fields keep their old values until the caller
        // copies columns into them.
        if(rsCntrol.next()){
            data = rsCntrol;
        }
        return data; 
    }
    /*
    ####################################################################
            登録(データのみ)
    ####################################################################
     */
    public boolean dataInsert(String p_Program) throws SQLException {

        String sqlQuery = "";
        
        // Writes 52 columns. ct_id is not among them, so its field has no effect here.
        sqlQuery = sqlQuery + "INSERT INTO cntrol_m (";
        sqlQuery = sqlQuery + "ct_kbn,ct_name,ct_post,ct_addr1,ct_addr2,ct_tel,ct_fax,ct_email,ct_smtp,ct_user,ct_pass,";
        sqlQuery = sqlQuery + "ct_kesn,ct_tzeirit,ct_tzeirit1,ct_nzeiymd,ct_nzeirit,ct_nzeirit1,";
        sqlQuery = sqlQuery + "ct_zsimecd,ct_zsimeymd,ct_tsimecd,ct_tsimeymd,ct_nsimecd,ct_nsimeymd,";
        sqlQuery = sqlQuery + "ct_znenji,ct_tnenji,ct_gendo,";
        sqlQuery = sqlQuery + "ct_suji1,ct_suji2,ct_suji3,ct_suji4,ct_suji5,";
        sqlQuery = sqlQuery + "ct_suji6,ct_suji7,ct_suji8,ct_suji9,ct_suji10,";
        sqlQuery = sqlQuery + "ct_suji11,ct_suji12,ct_suji13,ct_suji14,ct_suji15,";
        sqlQuery = sqlQuery + "ct_suji16,ct_suji17,ct_suji18,ct_suji19,ct_suji20,";
        sqlQuery = sqlQuery + "ct_imgname1,ct_imgname2,";
        sqlQuery = sqlQuery + "ct_userid,ct_addymd,ct_mdyymd,ct_mdytime";
        sqlQuery = sqlQuery + ") VALUES (";
        // Values follow the column list position by position: 11 text fields, 14 numbers,
        // ct_gendo, 20 suji, the two image names, ct_userid and 3 numbers. A change to one list
        // must be made at the same place in the other.
        sqlQuery = sqlQuery + "'" + escapeSql(ct_kbn)       + "',";
        sqlQuery = sqlQuery + "'" + escapeSql(ct_name)      + "',";
        sqlQuery = sqlQuery + "'" + escapeSql(ct_post)      + "',";
        sqlQuery = sqlQuery + "'" + escapeSql(ct_addr1)     + "',";
        sqlQuery = sqlQuery + "'" + escapeSql(ct_addr2)     + "',";
        sqlQuery = sqlQuery + "'" + escapeSql(ct_tel)       + "',";
        sqlQuery = sqlQuery + "'" + escapeSql(ct_fax)       + "',";
        sqlQuery = sqlQuery + "'" + escapeSql(ct_email)     + "',";
        sqlQuery = sqlQuery + "'" + escapeSql(ct_smtp)      + "',";
        sqlQuery = sqlQuery + "'" + escapeSql(ct_user)      + "',";
        sqlQuery = sqlQuery + "'" + escapeSql(ct_pass)      + "',";
        // The integer is concatenated as its decimal digits with no quotes. Example: 8 gives the
        // fragment 8 followed by a comma.
        sqlQuery = sqlQuery + ct_kesn            + ",";
        sqlQuery = sqlQuery + ct_tzeirit         + ",";
        sqlQuery = sqlQuery + ct_tzeirit1        + ",";
        sqlQuery = sqlQuery + ct_nzeiymd         + ",";
        sqlQuery = sqlQuery + ct_nzeirit         + ",";
        sqlQuery = sqlQuery + ct_nzeirit1        + ",";
        sqlQuery = sqlQuery + ct_zsimecd         + ",";
        sqlQuery = sqlQuery + ct_zsimeymd        + ",";
        sqlQuery = sqlQuery + ct_tsimecd         + ",";
        sqlQuery = sqlQuery + ct_tsimeymd        + ",";
        sqlQuery = sqlQuery + ct_nsimecd         + ",";
        sqlQuery = sqlQuery + ct_nsimeymd        + ",";
        sqlQuery = sqlQuery + ct_znenji          + ",";
        sqlQuery = sqlQuery + ct_tnenji          + ",";
        sqlQuery = sqlQuery + "'" + escapeSql(ct_gendo)     + "',";
        sqlQuery = sqlQuery + ct_suji1           + ",";
        sqlQuery = sqlQuery + ct_suji2           + ",";
        sqlQuery = sqlQuery + ct_suji3           + ",";
        sqlQuery = sqlQuery + ct_suji4           + ",";
        sqlQuery = sqlQuery + ct_suji5           + ",";
        sqlQuery = sqlQuery + ct_suji6           + ",";
        sqlQuery = sqlQuery + ct_suji7           + ",";
        sqlQuery = sqlQuery + ct_suji8           + ",";
        sqlQuery = sqlQuery + ct_suji9           + ",";
        sqlQuery = sqlQuery + ct_suji10          + ",";
        sqlQuery = sqlQuery + ct_suji11          + ",";
        sqlQuery = sqlQuery + ct_suji12          + ",";
        sqlQuery = sqlQuery + ct_suji13          + ",";
        sqlQuery = sqlQuery + ct_suji14          + ",";
        sqlQuery = sqlQuery + ct_suji15          + ",";
        sqlQuery = sqlQuery + ct_suji16          + ",";
        sqlQuery = sqlQuery + ct_suji17          + ",";
        sqlQuery = sqlQuery + ct_suji18          + ",";
        sqlQuery = sqlQuery + ct_suji19          + ",";
        sqlQuery = sqlQuery + ct_suji20          + ",";
        sqlQuery = sqlQuery + "'" + escapeSql(ct_imgname1)  + "',";
        sqlQuery = sqlQuery + "'" + escapeSql(ct_imgname2)  + "',";
        sqlQuery = sqlQuery + "'" + escapeSql(ct_userid)    + "',";
        sqlQuery = sqlQuery + ct_addymd          + ",";
        sqlQuery = sqlQuery + ct_mdyymd          + ",";
        // The last value ends with a space instead of a comma, so the closing parenthesis follows
        // cleanly.
        sqlQuery = sqlQuery + ct_mdytime         + " ";
        sqlQuery = sqlQuery + ")";

        // The row count is discarded. A database error arrives as SQLException before true is
        // returned, and whether the row is kept depends on the shared auto-commit mode.
        stCntrol.executeUpdate(sqlQuery);

        return true;
    }

    /*
    ####################################################################
     		登録(SQLの組立)
    ####################################################################
     */
    public boolean dataInsert(String sqlQuery, String p_Program) throws SQLException {

        // The text runs as given, with no escaping. Quoting any values is up to the caller.
        stCntrol.executeUpdate(sqlQuery);

        return true;
    }

    /*
    ####################################################################
     		更新
    ####################################################################
     */
    public boolean dataUpdate(String p_Program) throws SQLException {
        String sqlQuery = "";
        // Sets 50 columns from the fields. ct_kbn is used only in WHERE, and ct_id and ct_addymd
        // are left unchanged.
        sqlQuery = sqlQuery + "UPDATE cntrol_m SET ";
        sqlQuery = sqlQuery + "ct_name = '" + escapeSql(ct_name)      + "',";
        sqlQuery = sqlQuery + "ct_post = '" + escapeSql(ct_post)      + "',";
        sqlQuery = sqlQuery + "ct_addr1 = '" + escapeSql(ct_addr1)    + "',";
        sqlQuery = sqlQuery + "ct_addr2 = '" + escapeSql(ct_addr2)    + "',";
        sqlQuery = sqlQuery + "ct_tel = '" + escapeSql(ct_tel)        + "',";
        sqlQuery = sqlQuery + "ct_fax = '" + escapeSql(ct_fax)        + "',";
        sqlQuery = sqlQuery + "ct_email = '" + escapeSql(ct_email)    + "',";
        sqlQuery = sqlQuery + "ct_smtp = '" + escapeSql(ct_smtp)      + "',";
        sqlQuery = sqlQuery + "ct_user = '" + escapeSql(ct_user)      + "',";
        sqlQuery = sqlQuery + "ct_pass = '" + escapeSql(ct_pass)      + "',";
        sqlQuery = sqlQuery + "ct_kesn = " + ct_kesn         + ",";
        sqlQuery = sqlQuery + "ct_tzeirit = " + ct_tzeirit      + ",";
        sqlQuery = sqlQuery + "ct_tzeirit1 = " + ct_tzeirit1     + ",";
        sqlQuery = sqlQuery + "ct_nzeiymd = " + ct_nzeiymd      + ",";
        sqlQuery = sqlQuery + "ct_nzeirit = " + ct_nzeirit      + ",";
        sqlQuery = sqlQuery + "ct_nzeirit1 = " + ct_nzeirit1     + ",";
        sqlQuery = sqlQuery + "ct_zsimecd = " + ct_zsimecd      + ",";
        sqlQuery = sqlQuery + "ct_zsimeymd = " + ct_zsimeymd     + ",";
        sqlQuery = sqlQuery + "ct_tsimecd = " + ct_tsimecd      + ",";
        sqlQuery = sqlQuery + "ct_tsimeymd = " + ct_tsimeymd     + ",";
        sqlQuery = sqlQuery + "ct_nsimecd = " + ct_nsimecd      + ",";
        sqlQuery = sqlQuery + "ct_nsimeymd = " + ct_nsimeymd     + ",";
        sqlQuery = sqlQuery + "ct_znenji = " + ct_znenji       + ",";
        sqlQuery = sqlQuery + "ct_tnenji = " + ct_tnenji       + ",";
        sqlQuery = sqlQuery + "ct_gendo = '" + escapeSql(ct_gendo)    + "',";
        sqlQuery = sqlQuery + "ct_suji1 = " + ct_suji1      + ",";
        sqlQuery = sqlQuery + "ct_suji2 = " + ct_suji2      + ",";
        sqlQuery = sqlQuery + "ct_suji3 = " + ct_suji3      + ",";
        sqlQuery = sqlQuery + "ct_suji4 = " + ct_suji4      + ",";
        sqlQuery = sqlQuery + "ct_suji5 = " + ct_suji5      + ",";
        sqlQuery = sqlQuery + "ct_suji6 = " + ct_suji6      + ",";
        sqlQuery = sqlQuery + "ct_suji7 = " + ct_suji7      + ",";
        sqlQuery = sqlQuery + "ct_suji8 = " + ct_suji8      + ",";
        sqlQuery = sqlQuery + "ct_suji9 = " + ct_suji9      + ",";
        sqlQuery = sqlQuery + "ct_suji10 = " + ct_suji10     + ",";
        sqlQuery = sqlQuery + "ct_suji11 = " + ct_suji11     + ",";
        sqlQuery = sqlQuery + "ct_suji12 = " + ct_suji12     + ",";
        sqlQuery = sqlQuery + "ct_suji13 = " + ct_suji13     + ",";
        sqlQuery = sqlQuery + "ct_suji14 = " + ct_suji14     + ",";
        sqlQuery = sqlQuery + "ct_suji15 = " + ct_suji15     + ",";
        sqlQuery = sqlQuery + "ct_suji16 = " + ct_suji16     + ",";
        sqlQuery = sqlQuery + "ct_suji17 = " + ct_suji17     + ",";
        sqlQuery = sqlQuery + "ct_suji18 = " + ct_suji18     + ",";
        sqlQuery = sqlQuery + "ct_suji19 = " + ct_suji19     + ",";
        sqlQuery = sqlQuery + "ct_suji20 = " + ct_suji20     + ",";
        // Image names go through escapeSql like the other text fields, so an unset name becomes
        // the text null.
        sqlQuery = sqlQuery + "ct_imgname1 = '" + escapeSql(ct_imgname1)  + "',";  //画像ファイル名
        sqlQuery = sqlQuery + "ct_imgname2 = '" + escapeSql(ct_imgname2)  + "',";  //画像ファイル名
        sqlQuery = sqlQuery + "ct_userid = '" + escapeSql(ct_userid)    + "',";
        sqlQuery = sqlQuery + "ct_mdyymd = " + ct_mdyymd     + ",";
        sqlQuery = sqlQuery + "ct_mdytime = " + ct_mdytime    + " ";
        // Every row whose ct_kbn equals the field is rewritten. If none matches, nothing changes
        // and true is still returned.
        sqlQuery = sqlQuery + "WHERE ct_kbn = '" + escapeSql(ct_kbn)  + "'";

        // The statement closes rsCntrol, so an ongoing readNext loop on this instance cannot
        // continue after this.
        stCntrol.executeUpdate(sqlQuery);

        return true;
    }

    /*
    ####################################################################
     		更新(SQLの組立)
    ####################################################################
     */
    public boolean dataUpdate(String sqlQuery, String p_Program) throws SQLException {

        // The caller's text runs unchanged on the shared statement, and its row count is not
        // reported.
        stCntrol.executeUpdate(sqlQuery);
        return true;
    }

    /*
    ####################################################################
            削除
    ####################################################################
     */
    public boolean dataDelete(String p_Program) throws SQLException {

        String sqlQuery = "";
        sqlQuery = sqlQuery + "DELETE FROM cntrol_m ";
        // Removes every row with this ct_kbn. Only ct_kbn is read from the fields. Example: "01"
        // gives DELETE FROM cntrol_m WHERE ct_kbn = '01'.
        sqlQuery = sqlQuery + "WHERE ct_kbn = '" + escapeSql(ct_kbn) + "'";

        // Zero matching rows is not an error here, and true is still returned.
        stCntrol.executeUpdate(sqlQuery);

        return true;
    }
    /*
    ####################################################################
     		削除(SQLの組立)
    ####################################################################
     */
    public boolean dataDelete(String sqlQuery, String p_Program) throws SQLException {

        // The text runs without escaping, and the affected-row count is dropped.
        stCntrol.executeUpdate(sqlQuery);
        return true;
    }

    /*------------------------------------------------------
        D B 切 断
    --------------------------------------------------------*/
    //関数
    public void closeDB(String p_Program) {

        //例外の発生する可能性のある処理
        try {
            // Closing the statement also closes rsCntrol under JDBC. A failure is logged under the
            // caller's program name and not rethrown.
            stCntrol.close();
        } catch (SQLException e) {
            String strSyor = "データベース異常";
            logWrite.logWrite(p_Program, strSyor, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
        }
    }

}
