/*
 * Reads and writes rows of the ruisk_h table through one JDBC Statement, opened on the shared
 * CnPostgres connection when the object is built. The public rh_ fields act as a record buffer:
 * callers fill them, then call dataInsert, dataUpdate or dataDelete, which build SQL text from the
 * current values. The read methods do not copy columns into those fields; they return the
 * Statement's ResultSet already on its first row, and readNext moves it forward. Every query
 * reuses the same Statement, so a new query or write closes any cursor still being walked, and
 * closeDB belongs last.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

/**
 * 累積仕訳ヘッダーのアクセスクラス
 *
 */
public class DbRuiskh {
    /**
     * Created once in the constructor and shared by every method; JDBC keeps only one open
     * ResultSet per Statement, so each execute call closes whatever rsRuiskh held before.
     */
    private Statement stRuiskh = null;
    /**
     * Cursor of the latest query, kept so readNext can continue it; it stays null until a read
     * method has run.
     */
    private ResultSet rsRuiskh = null;
	private LogWrite  logWrite = new LogWrite();

    /**
     * dataInsert leaves this column out of its column list, and no method here fills it from the
     * database.
     */
    public int		rh_id;			// シリアルID
    public String	rh_trisyu;		// 入力売上証券売上区分
    public int		rh_trikbn;		// 取引区分
    /**
     * Together with rh_trisyu this forms the key that dataUpdate and dataDelete match on.
     */
    public String	rh_denno;		// 売上証券番号
    public String	rh_taino;		// 対入売上証券番号
    public String	rh_jhno;		// 受発注番号
    public String	rh_sirden;		// 仕入伝票番号
    public int		rh_syuymd;		// 出荷日（終了コード）
    public int		rh_nohymd;		// 納品日（終了コード）
    public int		rh_syrymd;		// 請求日（終了コード）
    public int		rh_denymd;		// 伝票日（開始コード）
    public int		rh_torcod;		// 取引先コード
    public int		rh_tancod;		// 担当者コード
    public int		rh_noncod;		// 納品先コード
    public String	rh_nonname;		// 納品先名
    public String	rh_keisyo;		// 敬称区分
    public String	rh_nonpost;		// 納品先郵便番号
    public String	rh_nonaddr1;	// 納品先住所1
    public String	rh_nonaddr2;	// 納品先住所2
    public String	rh_tel;			// 電話番号
    public String	rh_fax;			// ファクス番号
    public int		rh_hsokbn;		// 荷姿コード
    public int		rh_unskbn;		// 運送代理店区分(指示区分)
    public String	rh_tekiyo;		// 摘要
    public int		rh_syzeitmg;	// 消費税転嫁
    public int		rh_tkzeikbn;	// 転嫁消費税区分
    /**
     * Written with Java's double formatting, so 0.1 goes in as 0.1 while very small values such as
     * 0.0001 go in as 1.0E-4, a form PostgreSQL also reads as a number.
     */
    public double	rh_zeirit;		// 消費税率
    public int		rh_gokei;		// 合計
    public int		rh_taxout;		// 消費税
    public int		rh_wsno;		// 稼働IDNo
    public int		rh_lstflg;		// 累積状態
    public int		rh_rptflg;		// 売上証券区分
    public String	rh_userid;		// ユーザーID
    /**
     * Only dataInsert writes this; dataUpdate leaves it out of its SET list, so the creation date
     * survives later updates.
     */
    public int		rh_addymd;		// 作成日付
    public int		rh_mdyymd;		// 最終更新日付
    public int		rh_mdytime;		// 最終更新時刻

	/**
	 *
	 * @throws SQLException
	 */
	public DbRuiskh() throws SQLException{
		// CnPostgres.connect must already be open; if createStatement fails, the SQLException
		// leaves no usable object.
		stRuiskh = CnPostgres.connect.createStatement();
	}

    /**
     * SQL文字列リテラル用にシングルクォートをエスケープ
     */
    private static String escape(String value) {
        // Doubles each single quote so the value stays inside one quoted literal, for example
        // O'Neil becomes O''Neil; null comes back as null, and the concatenation that follows then
        // writes the text null between the quotes rather than SQL NULL.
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
        // The caller's SQL runs unchanged, and the cursor is moved to row one before it is
        // returned, so the caller reads that row first and calls readNext only for the rows after
        // it; an empty result gives null.
        rsRuiskh = stRuiskh.executeQuery(sqlQuery);
        if(rsRuiskh.next()) data = rsRuiskh;
    	return data;
    }

    /**
     * 読込時のNxt処理
     */
    public ResultSet readNext()throws SQLException{
    	ResultSet data = null;
    	// Works only after a read call on this object has set rsRuiskh; it returns null once the
    	// last row is passed, which callers can use as the loop end.
    	if(rsRuiskh.next()) data = rsRuiskh;
    	return data;
    }

    /**
     * 伝票番号で対象データを取得
     * @param pstrNo
     * @return
     * @throws SQLException
     */
    public ResultSet readRandom_uri(String pstrNo,String p_Program)throws SQLException{
		ResultSet data = null;
		String sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += "  *";
		sqlQuery += " FROM";
		sqlQuery += "  ruisk_h";
		sqlQuery += " WHERE";
		// The four readRandom methods differ only in this rh_trisyu letter (U, N, S or H), each
		// paired with the given slip number; the first matching row is returned, or null when none
		// matches.
		sqlQuery += " rh_trisyu = 'U' AND";
		sqlQuery += " rh_denno = '" + escape(pstrNo) + "'";

        // The result replaces rsRuiskh, so a sequential scan in progress on this object is closed
        // by this lookup.
        rsRuiskh = stRuiskh.executeQuery(sqlQuery);

		if(rsRuiskh.next()) data = rsRuiskh;

		return data;
    }
    public ResultSet readRandom_nyu(String pstrNo,String p_Program)throws SQLException{
		ResultSet data = null;
		String sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += "  *";
		sqlQuery += " FROM";
		sqlQuery += "  ruisk_h";
		sqlQuery += " WHERE";
		// Same lookup as readRandom_uri, restricted to rh_trisyu 'N'.
		sqlQuery += " rh_trisyu = 'N' AND";
		sqlQuery += " rh_denno = '" + escape(pstrNo) + "'";

        rsRuiskh = stRuiskh.executeQuery(sqlQuery);

		if(rsRuiskh.next()) data = rsRuiskh;

		return data;
    }
    public ResultSet readRandom_sir(String pstrNo,String p_Program)throws SQLException{
		ResultSet data = null;
		String sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += "  *";
		sqlQuery += " FROM";
		sqlQuery += "  ruisk_h";
		sqlQuery += " WHERE";
		// Same lookup, restricted to rh_trisyu 'S'.
		sqlQuery += " rh_trisyu = 'S' AND";
		sqlQuery += " rh_denno = '" + escape(pstrNo) + "'";

        rsRuiskh = stRuiskh.executeQuery(sqlQuery);

		if(rsRuiskh.next()) data = rsRuiskh;

		return data;
    }
    public ResultSet readRandom_sih(String pstrNo,String p_Program)throws SQLException{
		ResultSet data = null;
		String sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += "  *";
		sqlQuery += " FROM";
		sqlQuery += "  ruisk_h";
		sqlQuery += " WHERE";
		// Same lookup, restricted to rh_trisyu 'H'.
		sqlQuery += " rh_trisyu = 'H' AND";
		sqlQuery += " rh_denno = '" + escape(pstrNo) + "'";

        rsRuiskh = stRuiskh.executeQuery(sqlQuery);

		if(rsRuiskh.next()) data = rsRuiskh;

		return data;
    }


    /**
     * データ登録
     * @return 成功：true
     * @throws SQLException
     */
    public boolean dataInsert(String p_Program) throws SQLException{
        // Builds a single INSERT from the current fields: string fields go in quoted and escaped,
        // numbers as plain Java text, so an rh_gokei of 1500 appears as 1500 followed by a comma.
        String sqlQuery = "";
        sqlQuery += "INSERT INTO ruisk_h (";
        sqlQuery += "rh_trisyu,rh_trikbn,rh_denno,rh_taino,rh_jhno,rh_sirden,";
        sqlQuery += "rh_syuymd,rh_nohymd,rh_syrymd,rh_denymd,";
        sqlQuery += "rh_torcod,rh_tancod,rh_noncod,rh_nonname,rh_keisyo,";
        sqlQuery += "rh_nonpost,rh_nonaddr1,rh_nonaddr2,rh_tel,rh_fax,";
        sqlQuery += "rh_hsokbn,rh_unskbn,rh_tekiyo,rh_syzeitmg,rh_tkzeikbn,";
        sqlQuery += "rh_zeirit,rh_gokei,rh_taxout,rh_wsno,rh_lstflg,rh_rptflg,";
        sqlQuery += "rh_userid,rh_addymd,rh_mdyymd,rh_mdytime";
        sqlQuery += ") VALUES (";
        sqlQuery += "'" + escape(rh_trisyu) + "',";
        sqlQuery += rh_trikbn +",";
        sqlQuery += "'" + escape(rh_denno) + "',";
        sqlQuery += "'" + escape(rh_taino) + "',";
        sqlQuery += "'" + escape(rh_jhno) + "',";
        sqlQuery += "'" + escape(rh_sirden) + "',";
        sqlQuery += rh_syuymd +",";
        sqlQuery += rh_nohymd +",";
        sqlQuery += rh_syrymd +",";
        sqlQuery += rh_denymd +",";
        sqlQuery += rh_torcod +",";
        sqlQuery += rh_tancod +",";
        sqlQuery += rh_noncod +",";
        sqlQuery += "'" + escape(rh_nonname) + "',";
        sqlQuery += "'" + escape(rh_keisyo) + "',";
        sqlQuery += "'" + escape(rh_nonpost) + "',";
        sqlQuery += "'" + escape(rh_nonaddr1) + "',";
        sqlQuery += "'" + escape(rh_nonaddr2) + "',";
        sqlQuery += "'" + escape(rh_tel) + "',";
        sqlQuery += "'" + escape(rh_fax) + "',";
        sqlQuery += rh_hsokbn + ",";
        sqlQuery += rh_unskbn + ",";
        sqlQuery += "'" + escape(rh_tekiyo) + "',";
        sqlQuery += rh_syzeitmg + ",";
        sqlQuery += rh_tkzeikbn + ",";
        sqlQuery += rh_zeirit + ",";
        sqlQuery += rh_gokei + ",";
        sqlQuery += rh_taxout + ",";
        sqlQuery += rh_wsno + ",";
        sqlQuery += rh_lstflg + ",";
        sqlQuery += rh_rptflg + ",";
        sqlQuery += "'" + escape(rh_userid) + "',";
        sqlQuery += rh_addymd + ",";
        sqlQuery += rh_mdyymd + ",";
        sqlQuery += rh_mdytime + " ";
        sqlQuery += ")";

        // The update count is not looked at; true is returned whenever no SQLException is thrown.
        stRuiskh.executeUpdate(sqlQuery);

        return true;
    }

    /**
     * データ登録
     * @param sqlQuery 登録用DML
     * @return 成功：true
     * @throws SQLException
     */
    public boolean dataInsert(String sqlQuery,String p_Program) throws SQLException{
        // Runs the caller's statement exactly as given, with no escaping, on the shared Statement.
        stRuiskh.executeUpdate(sqlQuery);
        return true;
    }

    /**
     * データ更新
     * @return 成功：true
     * @throws SQLException
     */
    public boolean dataUpdate(String p_Program) throws SQLException{
        // Rewrites every column except rh_id, rh_addymd and the two key columns, so rh_trisyu and
        // rh_denno must still hold the values of the row being changed.
        String sqlQuery = "";
        sqlQuery += "UPDATE ruisk_h SET ";
        sqlQuery += "rh_trikbn = " + rh_trikbn + ",";
       	sqlQuery += "rh_taino = '" + escape(rh_taino) + "',";
       	sqlQuery += "rh_jhno = '" + escape(rh_jhno) + "',";
       	sqlQuery += "rh_sirden = '" + escape(rh_sirden) + "',";
       	sqlQuery += "rh_syuymd = " + rh_syuymd + ",";
       	sqlQuery += "rh_nohymd = " + rh_nohymd + ",";
       	sqlQuery += "rh_syrymd = " + rh_syrymd + ",";
       	sqlQuery += "rh_denymd = " + rh_denymd + ",";
       	sqlQuery += "rh_torcod = " + rh_torcod + ",";
       	sqlQuery += "rh_tancod = " + rh_tancod + ",";
       	sqlQuery += "rh_noncod = " + rh_noncod + ",";
       	sqlQuery += "rh_nonname = '" + escape(rh_nonname) + "',";
       	sqlQuery += "rh_keisyo = '" + escape(rh_keisyo) + "',";
       	sqlQuery += "rh_nonpost = '" + escape(rh_nonpost) + "',";
       	sqlQuery += "rh_nonaddr1 = '" + escape(rh_nonaddr1) + "',";
       	sqlQuery += "rh_nonaddr2 = '" + escape(rh_nonaddr2) + "',";
       	sqlQuery += "rh_tel = '" + escape(rh_tel) + "',";
       	sqlQuery += "rh_fax = '" + escape(rh_fax) + "',";
       	sqlQuery += "rh_hsokbn = " + rh_hsokbn + ",";
       	sqlQuery += "rh_unskbn = " + rh_unskbn + ",";
       	sqlQuery += "rh_tekiyo = '" + escape(rh_tekiyo) + "',";
       	sqlQuery += "rh_syzeitmg = " + rh_syzeitmg + ",";
       	sqlQuery += "rh_tkzeikbn = " + rh_tkzeikbn + ",";
       	sqlQuery += "rh_zeirit = " + rh_zeirit + ",";
       	sqlQuery += "rh_gokei = " + rh_gokei + ",";
       	sqlQuery += "rh_taxout = " + rh_taxout + ",";
       	sqlQuery += "rh_wsno = " + rh_wsno + ",";
       	sqlQuery += "rh_lstflg = " + rh_lstflg + ",";
       	sqlQuery += "rh_rptflg = " + rh_rptflg + ",";
       	sqlQuery += "rh_userid = '" + escape(rh_userid) + "',";
       	sqlQuery += "rh_mdyymd = " + rh_mdyymd + ",";
       	sqlQuery += "rh_mdytime = " + rh_mdytime + " ";

        sqlQuery += "WHERE ";
        // Every row with this rh_trisyu and rh_denno pair is updated; if none matches, nothing
        // changes and no error is raised.
        sqlQuery += "rh_trisyu = '" + escape(rh_trisyu) + "' AND ";
        sqlQuery += "rh_denno = '" + escape(rh_denno) + "'";

        // The affected-row count is ignored here too, so zero matches still returns true.
        stRuiskh.executeUpdate(sqlQuery);

        return true;
    }

    /**
     * データ更新
     * @param sqlQuery 更新用DML
     * @return 成功：true
     * @throws SQLException
     */
    public boolean dataUpdate(String sqlQuery,String p_Program) throws SQLException{
        // The caller's statement runs as given, on the shared Statement.
        stRuiskh.executeUpdate(sqlQuery);
        return true;
    }

    /**
     * データ削除
     * @return 成功：true
     * @throws SQLException
     */
    public boolean dataDelete(String p_Program) throws SQLException{
        String sqlQuery = "";
        sqlQuery += "DELETE FROM ruisk_h ";
        sqlQuery += "WHERE ";
        // Deletes every row with this rh_trisyu and rh_denno pair; no match is not an error and
        // true is still returned.
        sqlQuery += "rh_trisyu = '" + escape(rh_trisyu) + "' AND ";
        sqlQuery += "rh_denno = '" + escape(rh_denno) + "'";

        stRuiskh.executeUpdate(sqlQuery);

        return true;
    }

    /**
     * データ削除
     * @param sqlQuery 削除用DML
     * @return 成功：true
     * @throws SQLException
     */
    public boolean dataDelete(String sqlQuery,String p_Program) throws SQLException{
        // The caller's statement runs as given, with no escaping.
        stRuiskh.executeUpdate(sqlQuery);
        return true;
    }

    /**
     * DB切断
     *
     */
    public void closeDB(String p_Program){
       try{
    	   // Closing the Statement also closes its current ResultSet; the shared CnPostgres
    	   // connection itself stays open for other classes.
    	   stRuiskh.close();
       }catch(SQLException e){
   		// The failure is logged under the caller's program name and printed, then swallowed, so
   		// closeDB never throws.
   		String msg = "データベース異常";
   		this.logWrite.logWrite(p_Program, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
    	   e.printStackTrace();
       }
    }
}
