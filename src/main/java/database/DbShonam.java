/*
 * Maps rows of the shonam_m table onto public fields and moves them between those fields and
 * PostgreSQL through one Statement opened at construction. Callers fill the fields, then call
 * dataInsert, dataUpdate or dataDelete, which build SQL text from them. To read, callers use
 * readSequential or readRandom_code and then step on with readNext. Every method shares the one
 * Statement and the last ResultSet, so running any other query or update closes the cursor that
 * readNext walks. closeDB ends use of the object.
 */
package database;

import connect.CnPostgres;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import subroutine.LogWrite;

public class DbShonam{
	/**
	 * Single Statement created in the constructor and reused by every query and update. JDBC
	 * allows one open ResultSet per Statement, so each new execute closes the previous rsShonam.
	 */
	private Statement stShonam=null;
	/**
	 * Cursor of the last read. readNext depends on it having been set by a read first and not
	 * closed by a later execute.
	 */
	private ResultSet rsShonam=null;
	/**
	 * Used only by closeDB to record a failed close.
	 */
	private LogWrite logWrite=new LogWrite();
	//--------------------------//
	//  商品名称                //
	//  テーブル 	shonam_m    //
	//--------------------------//
	public int  sh_id           ;  	// id  	    
	public String sh_code       ;  	// 商品コード 12 
	public String sh_name       ; 	// 商品名称 	 68 
	public String sh_kana       ; 	// 商品カナ 	 28 
	public String sh_ktban      ; 	// 型式番号 	 28 
	public String sh_ryk        ; 	// 略称名称 	 8  
	public String sh_tani       ; 	// 単位        8  
	public String sh_gclass     ;	// 商品大分類 	 4  
	public String sh_mclass     ; 	// 商品中分類 	 4  
	public String sh_sclass     ; 	// 商品小分類 	 4  
	public int  sh_seq        ; 	// 仕入先SEQ  2  
	public int  sh_zeikbn     ; 	// 課税区分 	 1  
	public int  sh_zeiritkbn  ; 	// 税率区分 	 1  
	public int  sh_item       ;     // 品目コード 	 
	public double sh_hnbtan     ; 	// 標準売単価 	 5  
	public int    sh_hnbymd     ;   // 標準売適用年月日 5  
	public double sh_hnbntn     ; 	// 標準入単価 	 5  
	public int    sh_urikbn     ; 	// 仕切原価区分 	 1  
	public double sh_uritan     ; 	// 仕切売単価 	 5  
	public int    sh_uriymd     ; 	// 仕切売適用年月日 5  
	public int    sh_urinkb     ; 	// 仕切入区分  
	public double sh_urintn     ; 	// 仕切入単価 	 5  
	public int    sh_genkbn     ; 	// 原価区分 	 1  
	public double sh_gentan     ; 	// 原価売単価 	 5  
	public int    sh_genymd     ; 	// 原価売適用年月日 5  
	public int    sh_gennkb     ; 	// 原価入区分  
	public double sh_genntn     ; 	// 原価入単価 	 5  
	public int    sh_hykymd     ; 	// 売価適用年月日 5 
	public double sh_hyktan     ; 	// 売価売単価 	 5  
	public int    sh_sircod1    ;  	// 仕入先コード１5  
	public int    sh_sircod2    ; 	// 仕入先コード２5  
	public int    sh_sircod3    ; 	// 仕入先コード３5  
	public int    sh_soko1      ; 	// 参照倉庫１ 	 1  
	public String sh_tana1      ; 	// 参照棚　　	 8  
	public double sh_htpnt1     ; 	// 発注点    	 6  
	public double sh_htlot1     ; 	// 発注ロット	 6  
	public int    sh_soko2      ; 	// 参照倉庫２ 	 1  
	public String sh_tana2      ; 	// 参照棚　　 	 8  
	public double sh_htpnt2     ; 	// 発注点    	 6  
	public double sh_htlot2     ; 	// 発注ロット 	 6  
	public int    sh_soko3      ; 	// 参照倉庫３ 	 1  
	public String sh_tana3      ; 	// 参照棚　　  8  
	public double sh_htpnt3     ; 	// 発注点    	 6  
	public double sh_htlot3     ; 	// 発注ロット	 6  
	public int    sh_soko4      ; 	// 参照倉庫４ 	 1  
	public String sh_tana4      ; 	// 参照棚　　	 8  
	public double sh_htpnt4     ; 	// 発注点    	 6  
	public double sh_htlot4     ; 	// 発注ロット	 6  
	public int    sh_soko5      ; 	// 参照倉庫５ 	 1  
	public String sh_tana5      ; 	// 参照棚　　 	 8  
	public double sh_htpnt5     ; 	// 発注点    	 6  
	public double sh_htlot5     ; 	// 発注ロット	 6  
	public int  sh_zaikbn     ; 	// 在庫管理区分  1  
	public String sh_userid     ; 	// ユーザーＩＤ  3  
	public int  sh_addymd     ; 	// 登録年月日  8  
	public int  sh_mdyymd     ; 	// 処理年月日  8  
	public int  sh_mdytime    ; 	// 処理時間 	 6  

	public DbShonam() throws SQLException{
		// CnPostgres.connect must already be open when this runs; if it is not usable, the
		// constructor fails with SQLException.
		stShonam=CnPostgres.connect.createStatement();	
	} 

	// SQL文の引用符をエスケープする
	private static String escapeSql(String value){
		// Doubles each single quote so the text stays inside one SQL literal: O'Neil becomes
		// O''Neil. A null stays null, and the callers' string concatenation then writes the four
		// letters null between the quotes rather than SQL NULL.
		return value==null ? null : value.replace("'","''");
	}

	// 任意のSQLで商品名称を順次読み込む
	public ResultSet readSequential(String sqlQuery,String p_Program)
	throws SQLException{
		ResultSet data=null;
		// Runs any caller-built SELECT as given, with no escaping, and keeps the cursor for
		// readNext.
		rsShonam=stShonam.executeQuery(sqlQuery);
		// Returns the ResultSet already moved onto the first row, so the caller reads that row
		// before calling readNext. An empty result gives null.
		if(rsShonam.next()){
			data=rsShonam;
		}
		return data;
	}
	public ResultSet readNext()throws SQLException{
		ResultSet data=null;
		// Needs readSequential or readRandom_code to have run first, or rsShonam is null and this
		// throws NullPointerException. Returns null after the last row, so loops run until null.
		if(rsShonam.next()){
			data=rsShonam;
		}
		return data;
	}
	// 商品コードで商品名称を読み込む
	public ResultSet readRandom_code(String pstrShocd,String p_Program)
	 throws SQLException{
		ResultSet data=null;
		String sqlQuery="";
		sqlQuery+=" SELECT";
		sqlQuery+="  *";
		sqlQuery+=" FROM";
		sqlQuery+="  shonam_m";
		sqlQuery+=" WHERE ";
		// The code is quoted as a text literal after escaping. A null code becomes the literal
		// 'null'.
		sqlQuery+="  sh_code = '" + escapeSql(pstrShocd) + "'";
		rsShonam=stShonam.executeQuery(sqlQuery);
		// Only the first match is positioned here. readNext can reach further rows carrying the
		// same code.
		if (rsShonam.next()){	
			data=rsShonam;
		}
		return data;
	}
	// 商品名称の全項目を挿入する
	public boolean dataInsert(String p_Program)throws SQLException{
		String sqlQuery="";
		// The column list and the VALUES list below must stay in the same order, one value per
		// column. Adding a column means adding it in both places.
		sqlQuery+="INSERT INTO shonam_m (";
		sqlQuery+="sh_code,sh_name,sh_kana,sh_ktban,sh_ryk,sh_tani,";
		sqlQuery+="sh_gclass,sh_mclass,sh_sclass,sh_seq,sh_zeikbn,sh_zeiritkbn,";
		sqlQuery+="sh_item,sh_hnbtan,sh_hnbymd,sh_hnbntn,";
		sqlQuery+="sh_urikbn,sh_uritan,sh_uriymd,sh_urinkb,sh_urintn,";
		sqlQuery+="sh_genkbn,sh_gentan,sh_genymd,sh_gennkb,sh_genntn,";
		sqlQuery+="sh_hykymd,sh_hyktan,";
		sqlQuery+="sh_sircod1,sh_sircod2,sh_sircod3,";
		sqlQuery+="sh_soko1,sh_tana1,sh_htpnt1,sh_htlot1,sh_soko2,sh_tana2,sh_htpnt2,sh_htlot2,";
		sqlQuery+="sh_soko3,sh_tana3,sh_htpnt3,sh_htlot3,sh_soko4,sh_tana4,sh_htpnt4,sh_htlot4,";
		sqlQuery+="sh_soko5,sh_tana5,sh_htpnt5,sh_htlot5,";
		sqlQuery+="sh_zaikbn,sh_userid,sh_addymd,sh_mdyymd,sh_mdytime";
		sqlQuery+=") VALUES (";
		sqlQuery+="'"+escapeSql(sh_code)+"',"; 
		sqlQuery+="'"+escapeSql(sh_name)+"',"; 
		sqlQuery+="'"+escapeSql(sh_kana)+"',"; 
		sqlQuery+="'"+escapeSql(sh_ktban)+"',"; 
		sqlQuery+="'"+escapeSql(sh_ryk)+"',"; 
		sqlQuery+="'"+escapeSql(sh_tani)+"',"; 
		sqlQuery+="'"+escapeSql(sh_gclass)+"',"; 
		sqlQuery+="'"+escapeSql(sh_mclass)+"',"; 
		sqlQuery+="'"+escapeSql(sh_sclass)+"',"; 
		// Numbers go in unquoted using Java's default conversion. A double of 1500 is written as
		// 1500.0, and 12345678.0 is written as 1.2345678E7, which PostgreSQL reads as a numeric.
		sqlQuery+=""+sh_seq+","; 
		sqlQuery+=""+sh_zeikbn+","; 
		sqlQuery+=""+sh_zeiritkbn+","; 
		sqlQuery+=""+sh_item+","; 
		sqlQuery+=""+sh_hnbtan+","; 
		sqlQuery+=""+sh_hnbymd+","; 
		sqlQuery+=""+sh_hnbntn+","; 
		sqlQuery+=""+sh_urikbn+","; 
		sqlQuery+=""+sh_uritan+","; 
		sqlQuery+=""+sh_uriymd+","; 
		sqlQuery+=""+sh_urinkb+","; 
		sqlQuery+=""+sh_urintn+","; 
		sqlQuery+=""+sh_genkbn+","; 
		sqlQuery+=""+sh_gentan+","; 
		sqlQuery+=""+sh_genymd+","; 
		sqlQuery+=""+sh_gennkb+","; 
		sqlQuery+=""+sh_genntn+","; 
		sqlQuery+=""+sh_hykymd+","; 
		sqlQuery+=""+sh_hyktan+","; 
		sqlQuery+=""+sh_sircod1+","; 
		sqlQuery+=""+sh_sircod2+","; 
		sqlQuery+=""+sh_sircod3+","; 
		sqlQuery+=""+sh_soko1+","; 
		sqlQuery+="'"+escapeSql(sh_tana1)+"',";
		sqlQuery+=""+sh_htpnt1+","; 
		sqlQuery+=""+sh_htlot1+","; 
		sqlQuery+=""+sh_soko2+","; 
		sqlQuery+="'"+escapeSql(sh_tana2)+"',";
		sqlQuery+=""+sh_htpnt2+","; 
		sqlQuery+=""+sh_htlot2+","; 
		sqlQuery+=""+sh_soko3+","; 
		sqlQuery+="'"+escapeSql(sh_tana3)+"',";
		sqlQuery+=""+sh_htpnt3+","; 
		sqlQuery+=""+sh_htlot3+","; 
		sqlQuery+=""+sh_soko4+","; 
		sqlQuery+="'"+escapeSql(sh_tana4)+"',";
		sqlQuery+=""+sh_htpnt4+","; 
		sqlQuery+=""+sh_htlot4+","; 
		sqlQuery+=""+sh_soko5+","; 
		sqlQuery+="'"+escapeSql(sh_tana5)+"',";
		sqlQuery+=""+sh_htpnt5+","; 
		sqlQuery+=""+sh_htlot5+","; 
		sqlQuery+=""+sh_zaikbn+","; 
		sqlQuery+="'"+escapeSql(sh_userid)+"',";
		sqlQuery+=""+sh_addymd+","; 
		sqlQuery+=""+sh_mdyymd+","; 
		sqlQuery+=""+sh_mdytime+" ";
		sqlQuery+=")";
		// Returns true whenever no exception is thrown. The affected-row count from executeUpdate
		// is discarded.
		stShonam.executeUpdate(sqlQuery);
		return true;
	}
	public boolean dataInsert(String sqlQuery,String p_Program)throws SQLException{
		// Executes caller-supplied SQL exactly as given; nothing is escaped.
		stShonam.executeUpdate(sqlQuery);
		return true;
	}
	// 商品名称の全項目を更新する
	public boolean dataUpdate(String p_Program)throws SQLException{
		String sqlQuery="";
		// Sets every column in the insert list except sh_code, which selects the row, and
		// sh_addymd, so the registration date stays as stored.
		sqlQuery+="UPDATE shonam_m SET ";
		sqlQuery+="sh_name = '"+escapeSql(sh_name)+"',"; 
		sqlQuery+="sh_kana = '"+escapeSql(sh_kana)+"',"; 
		sqlQuery+="sh_ktban = '"+escapeSql(sh_ktban)+"',"; 
		sqlQuery+="sh_ryk = '"+escapeSql(sh_ryk)+"',"; 
		sqlQuery+="sh_tani = '"+escapeSql(sh_tani)+"',"; 
		sqlQuery+="sh_gclass = '"+escapeSql(sh_gclass)+"',"; 
		sqlQuery+="sh_mclass = '"+escapeSql(sh_mclass)+"',"; 
		sqlQuery+="sh_sclass = '"+escapeSql(sh_sclass)+"',"; 
		sqlQuery+="sh_seq = "+sh_seq+","; 
		sqlQuery+="sh_zeikbn = "+sh_zeikbn+","; 
		sqlQuery+="sh_zeiritkbn = "+sh_zeiritkbn+","; 
		sqlQuery+="sh_item = "+sh_item+","; 
		sqlQuery+="sh_hnbtan = "+sh_hnbtan+","; 
		sqlQuery+="sh_hnbymd = "+sh_hnbymd+","; 
		sqlQuery+="sh_hnbntn = "+sh_hnbntn+","; 
		sqlQuery+="sh_urikbn = "+sh_urikbn+","; 
		sqlQuery+="sh_uritan = "+sh_uritan+","; 
		sqlQuery+="sh_uriymd = "+sh_uriymd+","; 
		sqlQuery+="sh_urinkb = "+sh_urinkb+","; 
		sqlQuery+="sh_urintn = "+sh_urintn+","; 
		sqlQuery+="sh_genkbn = "+sh_genkbn+","; 
		sqlQuery+="sh_gentan = "+sh_gentan+","; 
		sqlQuery+="sh_genymd = "+sh_genymd+","; 
		sqlQuery+="sh_gennkb = "+sh_gennkb+","; 
		sqlQuery+="sh_genntn = "+sh_genntn+","; 
		sqlQuery+="sh_hykymd = "+sh_hykymd+","; 
		sqlQuery+="sh_hyktan = "+sh_hyktan+","; 
		sqlQuery+="sh_sircod1 = "+sh_sircod1+","; 
		sqlQuery+="sh_sircod2 = "+sh_sircod2+","; 
		sqlQuery+="sh_sircod3 = "+sh_sircod3+","; 
		sqlQuery+="sh_soko1 = "+sh_soko1+","; 
		sqlQuery+="sh_tana1 = '"+escapeSql(sh_tana1)+"',";
		sqlQuery+="sh_htpnt1 = "+sh_htpnt1+","; 
		sqlQuery+="sh_htlot1 = "+sh_htlot1+","; 
		sqlQuery+="sh_soko2 = "+sh_soko2+","; 
		sqlQuery+="sh_tana2 = '"+escapeSql(sh_tana2)+"',";
		sqlQuery+="sh_htpnt2 = "+sh_htpnt2+","; 
		sqlQuery+="sh_htlot2 = "+sh_htlot2+","; 
		sqlQuery+="sh_soko3 = "+sh_soko3+","; 
		sqlQuery+="sh_tana3 = '"+escapeSql(sh_tana3)+"',";
		sqlQuery+="sh_htpnt3 = "+sh_htpnt3+","; 
		sqlQuery+="sh_htlot3 = "+sh_htlot3+","; 
		sqlQuery+="sh_soko4 = "+sh_soko4+","; 
		sqlQuery+="sh_tana4 = '"+escapeSql(sh_tana4)+"',";
		sqlQuery+="sh_htpnt4 = "+sh_htpnt4+","; 
		sqlQuery+="sh_htlot4 = "+sh_htlot4+","; 
		sqlQuery+="sh_soko5 = "+sh_soko5+","; 
		sqlQuery+="sh_tana5 = '"+escapeSql(sh_tana5)+"',";
		sqlQuery+="sh_htpnt5 = "+sh_htpnt5+","; 
		sqlQuery+="sh_htlot5 = "+sh_htlot5+","; 
		sqlQuery+="sh_zaikbn = "+sh_zaikbn+","; 
		sqlQuery+="sh_userid = '"+escapeSql(sh_userid)+"',";
		sqlQuery+="sh_mdyymd = "+sh_mdyymd+","; 
		sqlQuery+="sh_mdytime = "+sh_mdytime+" ";
		// Matches on the sh_code field. If no row has that code, nothing changes and true is still
		// returned, because the update count is ignored.
		sqlQuery+="WHERE sh_code = '" + escapeSql(sh_code) + "'";
		stShonam.executeUpdate(sqlQuery);
		return true;
	}
	public boolean dataUpdate(String sqlQuery,String p_Program)throws SQLException{
		stShonam.executeUpdate(sqlQuery);
		return true;
	}
	// 商品コードで商品名称を削除
	public boolean dataDelete(String p_Program)throws SQLException{
		String sqlQuery="";
		sqlQuery+="DELETE FROM shonam_m ";
		// Removes every row whose code matches the sh_code field, or none, and returns true either
		// way.
		sqlQuery+="WHERE sh_code = '" + escapeSql(sh_code) + "'";
		stShonam.executeUpdate(sqlQuery);
		return true;
	}
	public boolean dataDelete(String sqlQuery,String p_Program)throws SQLException{
		stShonam.executeUpdate(sqlQuery);
		return true;
	}
	// ステートメントを閉じる
	public void closeDB(String p_Program){
		// Closing the Statement also closes rsShonam under JDBC rules. Afterwards every other
		// method throws SQLException. A failure here is logged and printed but not rethrown.
		try{stShonam.close();}catch(SQLException e){
			String msg="データベース異常";
			logWrite.logWrite(p_Program,msg,e.getStackTrace(),
			e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		}
	}	
}
