/*
 * Maps rows of the jhzan_b table to the public jb_ fields and runs all SQL through one Statement
 * from the shared CnPostgres connection. Reading uses only caller-written SQL: readSequential runs
 * it and positions on the first row, and readNext walks the same cursor onward. dataInsert writes
 * the fields as a new row, while dataUpdate and dataDelete address rows by jb_trisyu, jb_jhno and
 * jb_jhgno, so those three must be set before either call. Overloads taking a SQL string run it
 * unchanged, and closeDB ends use of the instance.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

public class DbJhzanb {

	/**
	 * Reused for every statement; under JDBC each new execution closes the ResultSet from an
	 * earlier readSequential.
	 */
	private Statement stJhzanb = null;
	/**
	 * Cursor shared by readSequential and readNext; null until readSequential has run.
	 */
	private ResultSet rsJhzanb = null;

	private LogWrite logWrite = new LogWrite();

	public int jb_id; // プライマリキー
	public String jb_trisyu; // 取引種別
	public String jb_jhno; // 伝票番号
	public int jb_jhgno; // 伝票行番号
	public int jb_soko; // 倉庫コード
	public String jb_shocod; // 商品コード
	public String jb_shonam; // 商品名
	public String jb_ktban; // 形式
	public double jb_suryo; // 数量
	public String jb_tani; // 単位
	public double jb_tanka; // 単価
	public double jb_outtan; // 標準売単価
	public double jb_genka; // 仕入原価
	public int jb_kingak; // 金額
	public int jb_taxout; // 外税額
	public int jb_tax; // 内消費税等
	public int jb_rieki; // 利益
	public int jb_taxsubject1; // 税科目１
	public int jb_taxrit1; // 税率１
	public int jb_taxamount1; // 税額１
	public int jb_taxsubject2; // 税科目２
	public int jb_taxrit2; // 税率２
	public int jb_taxamount2; // 税額２
	public int jb_shzeikbn; // 消費税対象区分
	public int jb_shzeiritkbn; // 消費税率区分
	public int jb_zeirit; // 消費税率
	public int jb_zaikbn; // 在庫区分
	public String jb_bikou; // 備考
	public String jb_ukno; // 受注番号
	public int jb_symd; // 出荷予定日
	public int jb_sbflg; // 出荷負フラグ
	public int jb_slflg; // 出荷論理削除
	public int jb_saflg; // 出荷量引当解除処理フラグ
	public int jb_uymd; // 売上現品消込処理済み
	public int jb_ubflg; // 売上負フラグ
	public int jb_ulflg; // 売上論理削除
	public int jb_uaflg; // 売上移行フラグ
	public int jb_zymd; // 受払登録処理済み
	public int jb_zbflg; // 受払負フラグ
	public int jb_zlflg; // 受払論理削除
	public int jb_zaflg; // 受払区分変換処理済みフラグ
	public String jb_userid; // 作成者ID
	public int jb_addymd;
	public int jb_mdyymd;
	public int jb_mdytime;

	/**
	 * コンストラクタ
	 *
	 * @throws SQLException
	 */
	public DbJhzanb() throws SQLException {
		// CnPostgres.connect must already be open; the Statement lives until closeDB.
		stJhzanb = CnPostgres.connect.createStatement();
	}

	/**
	 * 文字列リテラル用にシングルクォートをエスケープする
	 */
	private static String escape(String value) {
		// Doubles each quote so a text field stays one SQL literal, e.g. a'b becomes a''b; a null
		// field stays null and is written as the text null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 基準レコード検索
	 *
	 * @param sqlQuery
	 *            SQL文
	 * @return 成功時にレコードを返す
	 * @throws SQLException
	 */
	public ResultSet readSequential(String sqlQuery, String p_Program) throws SQLException {

		ResultSet data = null;

		// Gives null when the query yields no row, otherwise the ResultSet already on its first
		// row, so callers read that row before calling readNext.
		rsJhzanb = stJhzanb.executeQuery(sqlQuery);
		if (rsJhzanb.next()) {
			data = rsJhzanb;
		}

		return data;
	}

	/**
	 * 次のレコードを読み込む
	 *
	 * @return 成功時にレコードを返す
	 * @throws SQLException
	 */
	public ResultSet readNext() throws SQLException {

		ResultSet data = null;

		// Needs a prior readSequential, since rsJhzanb is null before it; a null result marks the
		// end of the rows.
		if (rsJhzanb.next()) {
			data = rsJhzanb;
		}

		return data;
	}

	/**
	 * データ挿入
	 *
	 * @return 成否
	 * @throws SQLException
	 */
	public boolean dataInsert(String p_Program) throws SQLException {

		String sqlQuery = "";

		// Writes 43 columns, every field except jb_id and jb_zaikbn. Names here and values below
		// pair by position, so a column added to one list must go into the other at the same
		// place.
		sqlQuery = sqlQuery + "INSERT INTO jhzan_b (";
		sqlQuery = sqlQuery + "jb_trisyu,jb_jhno,jb_jhgno,";
		sqlQuery = sqlQuery + "jb_soko,jb_shocod,jb_shonam,jb_ktban,jb_suryo,jb_tani,";
		sqlQuery = sqlQuery + "jb_tanka,jb_outtan,jb_genka,jb_kingak,jb_taxout,jb_tax,jb_rieki,";
		sqlQuery = sqlQuery + "jb_taxsubject1,jb_taxrit1,jb_taxamount1,jb_taxsubject2,jb_taxrit2,jb_taxamount2,";
		sqlQuery = sqlQuery + "jb_shzeikbn,jb_shzeiritkbn,jb_zeirit,jb_bikou,jb_ukno,";
		sqlQuery = sqlQuery + "jb_symd,jb_sbflg,jb_slflg,jb_saflg,";
		sqlQuery = sqlQuery + "jb_uymd,jb_ubflg,jb_ulflg,jb_uaflg,";
		sqlQuery = sqlQuery + "jb_zymd,jb_zbflg,jb_zlflg,jb_zaflg,";
		sqlQuery = sqlQuery + "jb_userid,jb_addymd,jb_mdyymd,jb_mdytime";
		sqlQuery = sqlQuery + ") VALUES (";
		sqlQuery = sqlQuery + "'" + escape(jb_trisyu) + "',";
		sqlQuery = sqlQuery + "'" + escape(jb_jhno) + "',";
		sqlQuery = sqlQuery + jb_jhgno + ",";
		sqlQuery = sqlQuery + jb_soko + ",";
		sqlQuery = sqlQuery + "'" + escape(jb_shocod) + "',";
		sqlQuery = sqlQuery + "'" + escape(jb_shonam) + "',";
		sqlQuery = sqlQuery + "'" + escape(jb_ktban) + "',";
		// The double fields go in through Java's own conversion, so 12 is written as 12.0 and
		// 12345678 as 1.2345678E7, both read by PostgreSQL as numbers.
		sqlQuery = sqlQuery + jb_suryo + ",";
		sqlQuery = sqlQuery + "'" + escape(jb_tani) + "',";
		sqlQuery = sqlQuery + jb_tanka + ",";
		sqlQuery = sqlQuery + jb_outtan + ",";
		sqlQuery = sqlQuery + jb_genka + ",";
		sqlQuery = sqlQuery + jb_kingak + ",";
		sqlQuery = sqlQuery + jb_taxout + ",";
		sqlQuery = sqlQuery + jb_tax + ",";
		sqlQuery = sqlQuery + jb_rieki + ",";
		sqlQuery = sqlQuery + jb_taxsubject1 + ",";
		sqlQuery = sqlQuery + jb_taxrit1 + ",";
		sqlQuery = sqlQuery + jb_taxamount1 + ",";
		sqlQuery = sqlQuery + jb_taxsubject2 + ",";
		sqlQuery = sqlQuery + jb_taxrit2 + ",";
		sqlQuery = sqlQuery + jb_taxamount2 + ",";
		sqlQuery = sqlQuery + jb_shzeikbn + ",";
		sqlQuery = sqlQuery + jb_shzeiritkbn + ",";
		sqlQuery = sqlQuery + jb_zeirit + ",";
		sqlQuery = sqlQuery + "'" + escape(jb_bikou) + "',";
		sqlQuery = sqlQuery + "'" + escape(jb_ukno) + "',";
		sqlQuery = sqlQuery + jb_symd + ",";
		sqlQuery = sqlQuery + jb_sbflg + ",";
		sqlQuery = sqlQuery + jb_slflg + ",";
		sqlQuery = sqlQuery + jb_saflg + ",";
		sqlQuery = sqlQuery + jb_uymd + ",";
		sqlQuery = sqlQuery + jb_ubflg + ",";
		sqlQuery = sqlQuery + jb_ulflg + ",";
		sqlQuery = sqlQuery + jb_uaflg + ",";
		sqlQuery = sqlQuery + jb_zymd + ",";
		sqlQuery = sqlQuery + jb_zbflg + ",";
		sqlQuery = sqlQuery + jb_zlflg + ",";
		sqlQuery = sqlQuery + jb_zaflg + ",";
		sqlQuery = sqlQuery + "'" + escape(jb_userid) + "',";
		sqlQuery = sqlQuery + jb_addymd + ",";
		sqlQuery = sqlQuery + jb_mdyymd + ",";
		sqlQuery = sqlQuery + jb_mdytime + " ";
		sqlQuery = sqlQuery + ")" ;


		// The row count is discarded; true only means no SQLException was thrown.
		stJhzanb.executeUpdate(sqlQuery);

		return true;
	}

	/**
	 * 指定データ挿入
	 *
	 * @param sqlQuery
	 *            SQL文
	 * @return 成否
	 * @throws SQLException
	 */
	public boolean dataInsert(String sqlQuery,String p_Program) throws SQLException {

		// Runs the caller's statement as given; no field of this object is used.
		stJhzanb.executeUpdate(sqlQuery);

		return true;
	}

	/**
	 * データ更新
	 *
	 * @return 成否
	 * @throws SQLException
	 */
	public boolean dataUpdate(String p_Program) throws SQLException {

		String sqlQuery = "";

		// Rewrites every column except jb_id, jb_zaikbn, jb_addymd and the three key columns, so
		// the registration date keeps its inserted value while jb_mdyymd and jb_mdytime take the
		// current field values.
		sqlQuery = sqlQuery + "UPDATE jhzan_b SET ";
		sqlQuery = sqlQuery + "jb_soko = " + jb_soko  +",";
		sqlQuery = sqlQuery + "jb_shocod = '" + escape(jb_shocod) +  "',";
		sqlQuery = sqlQuery + "jb_shonam = '" + escape(jb_shonam) +  "',";
		sqlQuery = sqlQuery + "jb_ktban = '" + escape(jb_ktban) +  "',";
		sqlQuery = sqlQuery + "jb_suryo = " + jb_suryo + ",";
		sqlQuery = sqlQuery + "jb_tani = '" + escape(jb_tani) +  "',";
		sqlQuery = sqlQuery + "jb_tanka = " + jb_tanka + ",";
		sqlQuery = sqlQuery + "jb_outtan = " + jb_outtan + ",";
		sqlQuery = sqlQuery + "jb_genka = " + jb_genka + ",";
		sqlQuery = sqlQuery + "jb_kingak = " + jb_kingak + ",";
		sqlQuery = sqlQuery + "jb_taxout = " + jb_taxout + ",";
		sqlQuery = sqlQuery + "jb_tax = " + jb_tax + ",";
		sqlQuery = sqlQuery + "jb_rieki = " + jb_rieki + ",";
		sqlQuery = sqlQuery + "jb_taxsubject1 = " + jb_taxsubject1 + ",";
		sqlQuery = sqlQuery + "jb_taxrit1 = " + jb_taxrit1 + ",";
		sqlQuery = sqlQuery + "jb_taxamount1 = " + jb_taxamount1 + ",";
		sqlQuery = sqlQuery + "jb_taxsubject2 = " + jb_taxsubject2 + ",";
		sqlQuery = sqlQuery + "jb_taxrit2 = " + jb_taxrit2 + ",";
		sqlQuery = sqlQuery + "jb_taxamount2 = " + jb_taxamount2 + ",";
		sqlQuery = sqlQuery + "jb_shzeikbn = " + jb_shzeikbn + ",";
		sqlQuery = sqlQuery + "jb_shzeiritkbn = " + jb_shzeiritkbn + ",";
		sqlQuery = sqlQuery + "jb_zeirit = " + jb_zeirit + ",";
		sqlQuery = sqlQuery + "jb_bikou = '" + escape(jb_bikou) +  "',";
		sqlQuery = sqlQuery + "jb_ukno = '" + escape(jb_ukno) +  "',";
		sqlQuery = sqlQuery + "jb_symd = " + jb_symd +  ",";
		sqlQuery = sqlQuery + "jb_sbflg = " + jb_sbflg + ",";
		sqlQuery = sqlQuery + "jb_slflg = " + jb_slflg + ",";
		sqlQuery = sqlQuery + "jb_saflg = " + jb_saflg + ",";
		sqlQuery = sqlQuery + "jb_uymd = " + jb_uymd +  ",";
		sqlQuery = sqlQuery + "jb_ubflg = " + jb_ubflg + ",";
		sqlQuery = sqlQuery + "jb_ulflg = " + jb_ulflg + ",";
		sqlQuery = sqlQuery + "jb_uaflg = " + jb_uaflg + ",";
		sqlQuery = sqlQuery + "jb_zymd = " + jb_zymd +  ",";
		sqlQuery = sqlQuery + "jb_zbflg = " + jb_zbflg + ",";
		sqlQuery = sqlQuery + "jb_zlflg = " + jb_zlflg + ",";
		sqlQuery = sqlQuery + "jb_zaflg = " + jb_zaflg + ",";
		sqlQuery = sqlQuery + "jb_userid = '" + escape(jb_userid) +  "',";
		sqlQuery = sqlQuery + "jb_mdyymd = " + jb_mdyymd +  ",";
		sqlQuery = sqlQuery + "jb_mdytime = " +  jb_mdytime + " ";
		sqlQuery = sqlQuery + "WHERE ";
		// The three key fields select the rows; every row matching them changes, and if none
		// matches nothing changes and true is still returned.
		sqlQuery = sqlQuery + "jb_trisyu = '" + escape(jb_trisyu) + "' AND ";
		sqlQuery = sqlQuery + "jb_jhno = '" + escape(jb_jhno) + "' AND ";
		sqlQuery = sqlQuery + "jb_jhgno = " + jb_jhgno;

		stJhzanb.executeUpdate(sqlQuery);

		return true;
	}

	/**
	 * 指定データ更新
	 *
	 * @param sqlQuery
	 *            SQL文
	 * @return 成否
	 * @throws SQLException
	 */
	public boolean dataUpdate(String sqlQuery,String p_Program) throws SQLException {

		// Runs the caller's statement as given and returns true unless it throws.
		stJhzanb.executeUpdate(sqlQuery);

		return true;
	}

	/**
	 * データ削除
	 *
	 * @return 成否
	 * @throws SQLException
	 */
	public boolean dataDelete(String p_Program) throws SQLException {

		String sqlQuery = "";

		// Removes every row matching jb_trisyu, jb_jhno and jb_jhgno; matching no row is not an
		// error.
		sqlQuery = sqlQuery + "DELETE FROM jhzan_b ";
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "jb_trisyu = '" + escape(jb_trisyu) + "' AND ";
		sqlQuery = sqlQuery + "jb_jhno = '" + escape(jb_jhno) + "' AND ";
		sqlQuery = sqlQuery + "jb_jhgno = " + jb_jhgno;

		stJhzanb.executeUpdate(sqlQuery);

		return true;
	}

	/**
	 * 指定データ削除
	 *
	 * @param sqlQuery
	 *            SQL文
	 * @return 成否
	 * @throws SQLException
	 */
	public boolean dataDelete(String sqlQuery,String p_Program) throws SQLException {

		// Runs the caller's statement as given and returns true unless it throws.
		stJhzanb.executeUpdate(sqlQuery);

		return true;
	}

	/**
	 * DBクローズ
	 */
	public void closeDB(String p_Program) {

		try {
			// Closing the Statement also closes its open ResultSet, so readNext cannot run
			// afterwards.
			stJhzanb.close();
		} catch (SQLException e) {
			String msg = "データベース異常";
			// The failure is logged under the caller's program name and printed, not rethrown, so
			// callers cannot tell it happened.
			logWrite.logWrite(p_Program, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		}
	}

}
