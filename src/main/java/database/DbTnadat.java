package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

public class DbTnadat {
	
	//--------------- メンバ変数定義 ---------------
	//ステートメントオブジェクトの生成
	private Statement stTnadat = null;
	//レコードセットオブジェクト宣言
	private ResultSet rsTnadat = null;
	//LogWriteの生成
	private LogWrite logWrite = new LogWrite();
	
	public int to_seqno;			//SEQNO.
	public String to_tnaban;		//TNA番号
	public int to_pageno;			//ページNO.
	public int to_gyono;			//ＴＮＡ行No.
	public int to_soko;				//倉庫
	public String to_shcode;		//商品コード
	public double to_gensu;			//現数
	public double to_tnasu;			//TNA数
	public int to_upflg;			//処理フラグ
	public String to_userid;		//ログインユーザID
	public int to_addymd;			//登録年月日
	public int to_mdyymd;			//更新年月日
	public int to_mdytime;			//更新時刻
	
	//--------------- メンバ変数ここまで ---------------

	/**
	 * コンストラクタ
	 * 
	 * @throws SQLException
	 */
	public DbTnadat() throws SQLException {
		//ステートメントの生成
		stTnadat = CnPostgres.connect.createStatement();
	}

	/**
	 * SQL文字列リテラル用にシングルクォートをエスケープする
	 * 
	 * @param value
	 * @return エスケープ後の文字列
	 */
	private static String escapeSql(String value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * ＴＮＡ従属読み
	 * 
	 * @param sqlQuery
	 * @param p_Program
	 * @return data
	 * @throws SQLException
	 */
	public ResultSet readSequential(String sqlQuery, String p_Program) throws SQLException {
		ResultSet data = null;

		//クエリの実行
		rsTnadat = stTnadat.executeQuery(sqlQuery);

		if (rsTnadat.next()) {
			data = rsTnadat;
		}
		
		return data;
	}

	/**
	 * ＴＮＡ続み
	 * 
	 * @return data
	 * @throws SQLException
	 */
	public ResultSet readNext() throws SQLException {
		ResultSet data = null;

		if (rsTnadat.next()) {
			data = rsTnadat;
		}
		
		return data;
	}
	
	/**
	 * TNA追加
	 * 
	 * @param p_Program
	 * @return true
	 * @throws SQLException
	 */
	public boolean dataInsert(String p_Program) throws SQLException {
		String sqlQuery = "";

		sqlQuery += "INSERT INTO wk_tnadat (";
		sqlQuery += "to_seqno,to_tnaban,to_pageno,to_gyono,";
		sqlQuery += "to_soko,to_shcode,to_gensu,to_tnasu,to_upflg,";
		sqlQuery += "to_userid,to_addymd,to_mdyymd,to_mdytime";
		sqlQuery += ") VALUES (";
		sqlQuery += to_seqno + ",";
		sqlQuery += "'" + escapeSql(to_tnaban) + "',";
		sqlQuery += to_pageno + ",";
		sqlQuery += to_gyono + ",";
		sqlQuery += to_soko + ",";
		sqlQuery += "'" + escapeSql(to_shcode) + "',";
		sqlQuery += to_gensu + ",";
		sqlQuery += to_tnasu + ",";
		sqlQuery += to_upflg + ",";
		sqlQuery += "'" + escapeSql(to_userid) + "',";
		sqlQuery += to_addymd + ",";
		sqlQuery += to_mdyymd + ",";
		sqlQuery += to_mdytime + " ";
		sqlQuery += ")";

		//クエリの実行
		stTnadat.executeUpdate(sqlQuery);
		return true;

	}

	/**
	 * SQl文からTNA追加
	 * 
	 * @param sqlQuery
	 * @param p_Program
	 * @return true
	 * @throws SQLException
	 */
	public boolean dataInsert(final String sqlQuery, final String p_Program) throws SQLException {
		//クエリの実行
		stTnadat.executeUpdate(sqlQuery);
		return true;
	}

	/**
	 * TNA更新
	 * 
	 * @param p_Program
	 * @return true
	 * @throws SQLException
	 */
	public boolean dataUpdate(String p_Program) throws SQLException {
		String sqlQuery = "";

		sqlQuery += " UPDATE wk_tnadat SET ";
		sqlQuery += "  to_seqno = " + to_seqno;
		sqlQuery += " ,to_tnaban = '" + escapeSql(to_tnaban) + "'";
		sqlQuery += " ,to_pageno = " + to_pageno;
		sqlQuery += " ,to_gyono = " + to_gyono;
		sqlQuery += " ,to_soko = " + to_soko;
		sqlQuery += " ,to_shcode = '" + escapeSql(to_shcode) + "'";
		sqlQuery += " ,to_gensu = " + to_gensu;
		sqlQuery += " ,to_tnasu = " + to_tnasu;
		sqlQuery += " ,to_upflg = " + to_upflg;
		sqlQuery += " ,to_userid = '" + escapeSql(to_userid) + "'";
		sqlQuery += " ,to_mdyymd = " + to_mdyymd;
		sqlQuery += " ,to_mdytime = " + to_mdytime;
		
		sqlQuery += " WHERE";
		sqlQuery += "     to_soko = " + to_soko;
		sqlQuery += " AND to_shcode = '" + escapeSql(to_shcode) + "'";

		//クエリの実行
		stTnadat.executeUpdate(sqlQuery);
		return true;
	}

	/**
	 * データ変更(TNA)
	 * 
	 * @param sqlQuery
	 * @param p_Program
	 * @return true
	 * @throws SQLException
	 */
	public boolean dataUpdate(final String sqlQuery, final String p_Program) throws SQLException {

		//クエリの実行
		stTnadat.executeUpdate(sqlQuery);
		return true;
	}

	/**
	 * データ削除(TNA)
	 * 
	 * @param p_Program
	 * @return true
	 * @throws SQLException
	 */
	public boolean dataDelete(final String p_Program) throws SQLException {
		String sqlQuery = "";

		sqlQuery += " DELETE FROM wk_tnadat ";
		sqlQuery += " WHERE";
		sqlQuery += "     to_soko = " + to_soko;
		sqlQuery += " AND to_shcode = '" + escapeSql(to_shcode) + "'";

		//クエリの実行
		stTnadat.executeUpdate(sqlQuery);
		return true;
	}

	/**
	 * SQL文からデータ削除(TNA)
	 * 
	 * @param sqlQuery
	 * @param p_Program
	 * @return true
	 * @throws SQLException
	 */
	public boolean dataDelete(final String sqlQuery, final String p_Program) throws SQLException {

		//クエリの実行
		stTnadat.executeUpdate(sqlQuery);
		return true;
	}

	/**
	 * ＴＮＡＣＬｏｓｅ
	 * 
	 * @param p_Program
	 */
	public void closeDB(final String p_Program) {
		try {
			stTnadat.close();
		} catch (SQLException e) {
			//例外情報を書き込む
			String msg = "データベース異常";
			logWrite.logWrite(p_Program,
					msg,
					e.getStackTrace(),
					e.getClass().getName(),
					e.getMessage(),
					"");
			e.printStackTrace();
		}
	}
}
