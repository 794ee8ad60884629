/*
 * Maps one row of the ruisk_b table onto public rb_ fields and runs SELECT, INSERT, UPDATE and
 * DELETE through a single Statement made from the shared PostgreSQL connection. Callers fill the
 * rb_ fields before calling dataInsert, dataUpdate or dataDelete, which build SQL text from those
 * fields and pass string values through escape. The overloads that take sqlQuery run
 * caller-written SQL unchanged. Reads start with readSequential and continue with readNext, which
 * walk one cursor kept in rsRuiskb. Every method shares stRuiskb, and any statement executed on it
 * closes the open cursor, so a scan must finish before a write is issued. closeDB releases the
 * Statement at the end.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

/**
 * 累積仕訳Bテーブル
 */
public class DbRuiskb {

	/** ステートメント */
	private Statement stRuiskb = null;

	/** リザルトセット */
	private ResultSet rsRuiskb = null;

	/** ログ書き込み */
	private LogWrite logWrite = new LogWrite();

	// 累積仕訳データ
	/** レコード識別子 */
	public int		rb_id;
	/** 累積仕訳システム */
	public String	rb_trisyu;
	/** 取引区分 */
	public int		rb_trikbn;
	/** 伝票発行ＩＤ */
	public String	rb_denno;
	/** 伝票番号 */
	public int		rb_dengno;
	/** 倉庫 */
	public int		rb_soko;
	/** 商品コード */
	public String	rb_shocod;
	/** 商品名 */
	public String	rb_shonam;
	/** 規格番号 */
	public String	rb_ktban;
	/** 数量 */
	public double	rb_suryo;
	/** 単位 */
	public String	rb_tani;
	/** 単価 */
	public double	rb_tanka;
	/** 外販単価 */
	public double	rb_outtan;
	/** 原価 */
	public double	rb_genka;
	/** 金額 */
	public int		rb_kingak;
	/** 外販金額 */
	public int		rb_taxout;
	/** 消費税額 */
	public int		rb_tax;
	/** 粗利 */
	public int		rb_rieki;
	/** 勘定科目(税率軽減Ａ) */
	public int		rb_taxsubject1;
	/** 消費税率(税率軽減Ａ) */
	public int		rb_taxrit1;
	/** 消費税(税率軽減Ａ) */
	public int		rb_taxamount1;
	/** 勘定科目(標準) */
	public int		rb_taxsubject2;
	/** 消費税率(標準) */
	public int		rb_taxrit2;
	/** 消費税(標準) */
	public int		rb_taxamount2;
	/** 消費税区分 */
	public int		rb_shzeikbn;
	/** 消費税率区分 */
	public int		rb_shzeiritkbn;
	/** 適用税率 */
	public int		rb_zeirit;
	/** 備考 */
	public String	rb_bikou;
	/** 受注番号 */
	public String	rb_jhno;
	/** 受注番号枝番号 */
	public int		rb_jhgno;
	/** 作成日 */
	public int		rb_symd;
	/** 作成ブランチ */
	public int		rb_sbflg;
	/** 作成劇団 */
	public int		rb_slflg;
	/** 作成エリア */
	public int		rb_saflg;
	/** 使用日 */
	public int		rb_uymd;
	/** 使用ブランチ */
	public int		rb_ubflg;
	/** 使用劇団 */
	public int		rb_ulflg;
	/** 使用エリア */
	public int		rb_uaflg;
	/** 全体日付 */
	public int		rb_zymd;
	/** 全体ブランチ */
	public int		rb_zbflg;
	/** 全体劇団 */
	public int		rb_zlflg;
	/** 全体エリア */
	public int		rb_zaflg;
	/** ユーザーＩＤ */
	public String	rb_userid;
	/** 処理日 */
	public int		rb_addymd;
	/** 修正日 */
	public int		rb_mdyymd;
	/** 修正時間 */
	public int		rb_mdytime;

	/**
	 * コンストラクタ
	 * @throws SQLException
	 */
	public DbRuiskb() throws SQLException {
		// CnPostgres.connect must already be open when this object is built. Each instance owns
		// one Statement, which all later reads and writes reuse until closeDB.
		stRuiskb = CnPostgres.connect.createStatement();
	}

	/**
	 * SELECT処理
	 * <br>
	 * SQL発行後、先頭レコードを返却する
	 *
	 * @param 	sqlQuery	SQL文
	 * @param 	p_Program	プログラムＩＤ
	 * @return	rsRuiskbの先頭行情報（レコード無しの場合null）
	 * @throws	SQLException
	 */
	public ResultSet readSequential(String sqlQuery, String p_Program) throws SQLException {

		// 初期化
		ResultSet data = null;

		// SQL発行
		rsRuiskb = stRuiskb.executeQuery(sqlQuery);

		// 先頭レコードの読み込み
		if (rsRuiskb.next()) {
			// The ResultSet itself is returned, positioned on its first row, and callers read its
			// columns directly. An empty result gives null, so callers test for null and then call
			// readNext for the remaining rows.
			data = rsRuiskb;
		}

		// 返却
		return data;
	}

	/**
	 * 次レコードセット
	 *
	 * <br>
	 * 現在のレコードポインタを次に移動し、
	 * 次レコードを返却する
	 *
	 * @param	無し
	 * @return	次レコードの情報（レコード無しの場合null）
	 * @throws	SQLException
	 */
	public ResultSet readNext() throws SQLException {

		// 初期化
		ResultSet data = null;

		// 次レコードの読み込み
		if (rsRuiskb.next()) {
			// Advances the same cursor that readSequential opened and returns it again, or null
			// after the last row. It must come after readSequential, because rsRuiskb starts as
			// null.
			data = rsRuiskb;
		}

		// 返却
		return data;
	}

	/**
	 * データ登録
	 * @return	true
	 * @throws	SQLException
	 */
	public boolean dataInsert(String p_Program) throws SQLException {
		// Builds the statement by repeated string concatenation. Values are matched to columns by
		// position only, so the column list and the VALUES list must stay in the same order.
		String sqlQuery = "";

		// ＳＱＬ文発行
		sqlQuery = sqlQuery + "INSERT INTO ruisk_b (";
		// rb_id is absent from the column list, so whatever that field holds has no effect on the
		// insert.
		sqlQuery = sqlQuery + "rb_trisyu,rb_trikbn,rb_denno,rb_dengno,";
		sqlQuery = sqlQuery + "rb_soko,rb_shocod,rb_shonam,rb_ktban,rb_suryo,rb_tani,";
		sqlQuery = sqlQuery + "rb_tanka,rb_outtan,rb_genka,rb_kingak,rb_taxout,rb_tax,rb_rieki,";
		sqlQuery = sqlQuery + "rb_taxsubject1,rb_taxrit1,rb_taxamount1,rb_taxsubject2,rb_taxrit2,rb_taxamount2,";
		sqlQuery = sqlQuery + "rb_shzeikbn,rb_shzeiritkbn,rb_zeirit,";
		sqlQuery = sqlQuery + "rb_bikou,rb_jhno,rb_jhgno,";
		sqlQuery = sqlQuery + "rb_symd,rb_sbflg,rb_slflg,rb_saflg,";			// 作成部門設定
		sqlQuery = sqlQuery + "rb_uymd,rb_ubflg,rb_ulflg,rb_uaflg,";			// 使用部門設定
		sqlQuery = sqlQuery + "rb_zymd,rb_zbflg,rb_zlflg,rb_zaflg,";			// 全体部門設定
		sqlQuery = sqlQuery + "rb_userid,rb_addymd,rb_mdyymd,rb_mdytime";		// システム項目（ユーザＩＤ、処理日、修正日、修正時間）
		sqlQuery = sqlQuery + ") VALUES (";
		// Text values are wrapped in single quotes after escape doubles any embedded quote. When a
		// field is null, escape returns null and Java concatenation writes the four letters null.
		// The column therefore receives the text 'null', not SQL NULL.
		sqlQuery = sqlQuery + "'" + escape(rb_trisyu)  + "',";  /* 累積仕訳システム */
		sqlQuery = sqlQuery +       rb_trikbn + ",";            /* 取引区分 */
		sqlQuery = sqlQuery + "'" + escape(rb_denno)   + "',";  /* 伝票発行ＩＤ */
		sqlQuery = sqlQuery +       rb_dengno + ",";            /* 伝票番号 */
		sqlQuery = sqlQuery +       rb_soko + ",";              /* 倉庫 */
		sqlQuery = sqlQuery + "'" + escape(rb_shocod) + "',";   /* 商品コード */
		sqlQuery = sqlQuery + "'" + escape(rb_shonam) + "',";   /* 商品名 */
		sqlQuery = sqlQuery + "'" + escape(rb_ktban)  + "',";   /* 規格番号 */
		// Doubles are appended with Java's default formatting. For example, 12.5 becomes 12.5 and
		// 10000000.0 becomes 1.0E7, and PostgreSQL reads both as numbers.
		sqlQuery = sqlQuery +       rb_suryo + ",";             /* 数量 */
		sqlQuery = sqlQuery + "'" + escape(rb_tani)   + "',";   /* 単位 */
		sqlQuery = sqlQuery +       rb_tanka + ",";             /* 単価 */
		sqlQuery = sqlQuery +       rb_outtan + ",";            /* 外販単価 */
		sqlQuery = sqlQuery +       rb_genka + ",";             /* 原価 */
		sqlQuery = sqlQuery +       rb_kingak + ",";            /* 金額 */
		sqlQuery = sqlQuery +       rb_taxout + ",";            /* 外販金額 */
		sqlQuery = sqlQuery +       rb_tax + ",";               /* 消費税額 */
		sqlQuery = sqlQuery +       rb_rieki + ",";             /* 粗利 */
		sqlQuery = sqlQuery +       rb_taxsubject1 + ",";       /* 勘定科目(税率軽減Ａ) */
		sqlQuery = sqlQuery +       rb_taxrit1 + ",";           /* 消費税率(税率軽減Ａ) */
		sqlQuery = sqlQuery +       rb_taxamount1 + ",";        /* 消費税(税率軽減Ａ) */
		sqlQuery = sqlQuery +       rb_taxsubject2 + ",";       /* 勘定科目(標準) */
		sqlQuery = sqlQuery +       rb_taxrit2 + ",";           /* 消費税率(標準) */
		sqlQuery = sqlQuery +       rb_taxamount2 + ",";        /* 消費税(標準) */
		sqlQuery = sqlQuery +       rb_shzeikbn + ",";          /* 消費税区分 */
		sqlQuery = sqlQuery +       rb_shzeiritkbn + ",";       /* 消費税率区分 */
		sqlQuery = sqlQuery +       rb_zeirit + ",";            /* 適用税率 */
		sqlQuery = sqlQuery + "'" + escape(rb_bikou)  + "',";   /* 備考 */
		sqlQuery = sqlQuery + "'" + escape(rb_jhno)   + "',";   /* 受注番号 */
		sqlQuery = sqlQuery +       rb_jhgno + ",";             /* 受注番号枝番号 */
		// The date, time and flag values are ints used exactly as set by the caller. Nothing here
		// fills in the current date or time, including rb_addymd and the modification stamps.
		sqlQuery = sqlQuery +       rb_symd + ",";              /* 作成日 */
		sqlQuery = sqlQuery +       rb_sbflg + ",";             /* 作成ブランチ */
		sqlQuery = sqlQuery +       rb_slflg + ",";             /* 作成劇団 */
		sqlQuery = sqlQuery +       rb_saflg + ",";             /* 作成エリア */
		sqlQuery = sqlQuery +       rb_uymd + ",";              /* 使用日 */
		sqlQuery = sqlQuery +       rb_ubflg + ",";             /* 使用ブランチ */
		sqlQuery = sqlQuery +       rb_ulflg + ",";             /* 使用劇団 */
		sqlQuery = sqlQuery +       rb_uaflg + ",";             /* 使用エリア */
		sqlQuery = sqlQuery +       rb_zymd + ",";              /* 全体日付 */
		sqlQuery = sqlQuery +       rb_zbflg + ",";             /* 全体ブランチ */
		sqlQuery = sqlQuery +       rb_zlflg + ",";             /* 全体劇団 */
		sqlQuery = sqlQuery +       rb_zaflg + ",";             /* 全体エリア */
		sqlQuery = sqlQuery + "'" + escape(rb_userid)  + "',";  /* ユーザーＩＤ */
		sqlQuery = sqlQuery +       rb_addymd + ",";            /* 処理日 */
		sqlQuery = sqlQuery +       rb_mdyymd + ",";            /* 修正日 */
		// The last value is followed by a space instead of a comma, because a comma before the
		// closing parenthesis would break the SQL syntax.
		sqlQuery = sqlQuery +       rb_mdytime + " ";           /* 修正時間 */
		sqlQuery = sqlQuery + ")";

		//SQL発行
		stRuiskb.executeUpdate(sqlQuery);
		// 返却
		return true;
	}

	/*
	 * SQL文を記述して登録
	 */
	public boolean dataInsert(String sqlQuery,String p_Program) throws SQLException {
		//SQL発行
		stRuiskb.executeUpdate(sqlQuery);
		// 返却
		return true;
	}

	/**
	 * データ更新
	 * @return	true
	 * @throws 	SQLException
	 */

	public boolean dataUpdate(String p_Program) throws SQLException {

		// The key fields rb_trisyu, rb_denno and rb_dengno are left out of SET and appear only in
		// WHERE, so this method cannot change a row's key. rb_addymd is also left out, so the
		// processing date stored at insert is kept.
		String sqlQuery = "";

		// ＳＱＬ文発行(テーブル更新)
		sqlQuery = sqlQuery + "UPDATE ruisk_b SET ";
		sqlQuery = sqlQuery + "rb_trikbn = "     + rb_trikbn     + ",";                       // 取引区分
		sqlQuery = sqlQuery + "rb_soko = "       + rb_soko       + ",";                       // 倉庫
		sqlQuery = sqlQuery + "rb_shocod = '"    + escape(rb_shocod) + "',";                 // 商品コード
		sqlQuery = sqlQuery + "rb_shonam = '"    + escape(rb_shonam) + "',";                 // 商品名
		sqlQuery = sqlQuery + "rb_ktban = '"     + escape(rb_ktban)  + "',";                 // 規格番号
		sqlQuery = sqlQuery + "rb_suryo = "      + rb_suryo      + ",";                       // 数量
		sqlQuery = sqlQuery + "rb_tani = '"      + escape(rb_tani)   + "',";                 // 単位
		sqlQuery = sqlQuery + "rb_tanka = "      + rb_tanka      + ",";                       // 単価
		sqlQuery = sqlQuery + "rb_outtan = "     + rb_outtan     + ",";                       // 外販単価
		sqlQuery = sqlQuery + "rb_genka = "      + rb_genka      + ",";                       // 原価
		sqlQuery = sqlQuery + "rb_kingak = "     + rb_kingak     + ",";                       // 金額
		sqlQuery = sqlQuery + "rb_taxout = "     + rb_taxout     + ",";                       // 外販金額
		sqlQuery = sqlQuery + "rb_tax = "        + rb_tax        + ",";                       // 消費税額
		sqlQuery = sqlQuery + "rb_rieki = "      + rb_rieki      + ",";                       // 粗利

		sqlQuery = sqlQuery + "rb_taxsubject1 = "+ rb_taxsubject1+ ",";                       // 勘定科目(税率軽減Ａ)
		sqlQuery = sqlQuery + "rb_taxrit1 = "    + rb_taxrit1    + ",";                       // 消費税率(税率軽減Ａ)
		sqlQuery = sqlQuery + "rb_taxamount1 = " + rb_taxamount1 + ",";                       // 消費税(税率軽減Ａ)
		sqlQuery = sqlQuery + "rb_taxsubject2 = "+ rb_taxsubject2+ ",";                       // 勘定科目(標準)
		sqlQuery = sqlQuery + "rb_taxrit2 = "    + rb_taxrit2    + ",";                       // 消費税率(標準)
		sqlQuery = sqlQuery + "rb_taxamount2 = " + rb_taxamount2 + ",";                       // 消費税(標準)
		sqlQuery = sqlQuery + "rb_shzeikbn = "   + rb_shzeikbn   + ",";                       // 消費税区分
		sqlQuery = sqlQuery + "rb_shzeiritkbn = "+ rb_shzeiritkbn+ ",";                       // 消費税率区分
		sqlQuery = sqlQuery + "rb_zeirit = "     + rb_zeirit     + ",";                       // 適用税率
		sqlQuery = sqlQuery + "rb_bikou = '"     + escape(rb_bikou)  + "',";                 // 備考
		sqlQuery = sqlQuery + "rb_jhno = '"      + escape(rb_jhno)   + "',";                 // 受注番号
		sqlQuery = sqlQuery + "rb_jhgno = '"     + rb_jhgno      + "',";                     // 受注番号枝番号

		sqlQuery = sqlQuery + "rb_symd = "       + rb_symd       + ",";                       // 作成日
		sqlQuery = sqlQuery + "rb_sbflg = "      + rb_sbflg      + ",";                       // 作成ブランチ
		sqlQuery = sqlQuery + "rb_slflg = "      + rb_slflg      + ",";                       // 作成劇団
		sqlQuery = sqlQuery + "rb_saflg = "      + rb_saflg      + ",";                       // 作成エリア
		sqlQuery = sqlQuery + "rb_uymd = "       + rb_uymd       + ",";                       // 使用日
		sqlQuery = sqlQuery + "rb_ubflg = "      + rb_ubflg      + ",";                       // 使用ブランチ
		sqlQuery = sqlQuery + "rb_ulflg = "      + rb_ulflg      + ",";                       // 使用劇団
		sqlQuery = sqlQuery + "rb_uaflg = "      + rb_uaflg      + ",";                       // 使用エリア
		sqlQuery = sqlQuery + "rb_zymd = "       + rb_zymd       + ",";                       // 全体日付
		sqlQuery = sqlQuery + "rb_zbflg = "      + rb_zbflg      + ",";                       // 全体ブランチ
		sqlQuery = sqlQuery + "rb_zlflg = "      + rb_zlflg      + ",";                       // 全体劇団
		sqlQuery = sqlQuery + "rb_zaflg = "      + rb_zaflg      + ",";                       // 全体エリア
		// The stored user ID is replaced by whatever rb_userid holds when the update runs.
		sqlQuery = sqlQuery + "rb_userid = '"    + escape(rb_userid) + "',";                 // ユーザＩＤ
		// rb_mdyymd and rb_mdytime are written from the fields as given, so the caller must set
		// them before calling.
		sqlQuery = sqlQuery + "rb_mdyymd = "     + rb_mdyymd     + ",";                       // 修正日
		sqlQuery = sqlQuery + "rb_mdytime = "    + rb_mdytime    + " ";                       // 修正時間

		// Every row that matches all three keys is changed. If no row matches, nothing changes and
		// the method still returns true, because the row count from executeUpdate is discarded.
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "rb_trisyu = '"+ escape(rb_trisyu) +"' AND "+" ";		// 累積仕訳システム
		sqlQuery = sqlQuery + "rb_denno = '" + escape(rb_denno)  +"' AND ";			// 伝票発行ＩＤ
		// rb_dengno is an int and is appended unquoted. For example, keys AB, X1 and 5 produce
		// WHERE rb_trisyu = 'AB' AND  rb_denno = 'X1' AND rb_dengno = 5.
		sqlQuery = sqlQuery + "rb_dengno = " + rb_dengno;							// 伝票番号

		// SQL発行
		stRuiskb.executeUpdate(sqlQuery);

		// 返却
		return true;
	}

	/*
	 * SQL文を記述して更新
	 */
	public boolean dataUpdate(String sqlQuery,String p_Program) throws SQLException {
		//SQL発行
		stRuiskb.executeUpdate(sqlQuery);
		// 返却
		return true;
	}

	/**
	 * データ削除
	 * @return	true
	 * @throws	SQLException
	 */
	public boolean dataDelete(String p_Program) throws SQLException {
		// Uses the same three-key WHERE clause as dataUpdate, so only rb_trisyu, rb_denno and
		// rb_dengno need to be set and the other fields are ignored. It returns true whether or
		// not any row matched.
		String sqlQuery = "";

		// ＳＱＬ文発行
		sqlQuery = sqlQuery + "DELETE FROM ruisk_b ";
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "rb_trisyu = '"+ escape(rb_trisyu) +"' AND "+" ";		// 累積仕訳システム
		sqlQuery = sqlQuery + "rb_denno = '" + escape(rb_denno)  +"' AND ";			// 伝票発行ＩＤ
		sqlQuery = sqlQuery + "rb_dengno = " + rb_dengno;							// 伝票番号


		// SQL発行

		stRuiskb.executeUpdate(sqlQuery);

		// 返却
		return true;
	}

	/*
	 * SQL文を記述して削除
	 */
	public boolean dataDelete(String sqlQuery,String p_Program) throws SQLException {
		//SQL発行
		stRuiskb.executeUpdate(sqlQuery);
		// 返却
		return true;
	}

	/**
	 * DB接続解除
	 */
	public void closeDB(String p_Program) {
		// Closing the Statement also closes any ResultSet still open from readSequential, so a
		// ResultSet handed out earlier can no longer be read after this call.
		try {
			stRuiskb.close();
		} catch (SQLException e) {
			String msg = "データベース異常";
			// The failure is logged under p_Program with a fixed message, the stack trace, the
			// exception class and its message, then printed and not rethrown. Callers get no
			// signal that closing failed.
			logWrite.logWrite(p_Program,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		}
	}

	/*
	 * 文字列リテラル用にシングルクォートをエスケープ（nullはそのまま返却）
	 */
	private static String escape(String value) {
		// Doubling each single quote is the SQL string-literal escape; for example, O'Neil becomes
		// O''Neil. Only quotes are changed, and null is passed through unchanged.
		return value == null ? null : value.replace("'", "''");
	}
}
