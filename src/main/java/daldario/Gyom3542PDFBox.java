/*
 * Builds a product sales statistics PDF from shipment rows spread over five monthly periods, saves
 * it to a network share over SMB, and records the output in a print history table. dataPrint
 * copies its arguments into fields and runs one sorted query. It then walks the rows as a control
 * break on product code: each row's quantity is added to one of five period buckets, and when the
 * code changes, setBody prints the finished product and clearTbl resets the buckets. The document,
 * page and content stream are fields shared by dataPrint, setTitl and setBody, and setBody opens a
 * new page with a fresh header from setTitl after 24 detail rows. The document is only created
 * when the first row arrives, so an empty result writes no file and no history record but still
 * commits.
 */
package daldario;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DbSoknam;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import jcifs.CIFSContext;
import jcifs.context.SingletonContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileOutputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

import subroutine.CreateRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

// 商品販売統計表ＰＤＦを作成し、ｐｒｉｎｔｌに出力履歴を登録する
public class Gyom3542PDFBox {
	private String   prgname = "Gyom3542PDFBox";        // プログラム名
	private String   sqlQuery;                          // SQLクエリ−文字列
	private int      sv_soko;                           // 倉庫コード
	private String   sv_sokoname;                       // 倉庫名
	private int      sv_eyy;                            // 出荷日（yyyy）
	private int      sv_emm;                            // 出荷日（mm）
	private int      sv_edd;                            // 出荷日（dd）
	/**
	 * Six ascending boundary values; period i covers shipment dates greater than element i and up
	 * to element i+1, which gives five periods in all.
	 */
	private int[]    sv_getuji      = new int[6];       // 月次日付項目
	private int      page_cnt       = 0;                // ページカウンタ
	private int      line_cnt       = 0;                // 行カンウタ
	private String   sv_skname      = null;             // 倉庫名称
	private double   sv_htpnt       = 0;                // 補填ポイント
	/**
	 * Running quantity per period for the product being accumulated; index 0 is printed under the
	 * oldest column and index 4 under the current month.
	 */
	private double[] sv_urisu       = {0, 0, 0, 0, 0};  // 売上数量（月次）
	private double   sv_touzan      = 0;                // 在庫残数
	// テーブル or ビューオブジェクト
	private DbSoknam     dbSoknam;    // 倉庫マスタ
	private DaoSelect    daoSelect;   // 出荷(SELECT)
	/**
	 * setBody's stock query runs while the main loop is still reading daoSelect's rows; a
	 * DaoSelect keeps one Statement, so the stock query needs an instance of its own.
	 */
	private DaoSelect    daoZaiko;    // 商品在庫(SELECT)
	private DaoInsert    daoInsert;   // 出力履歴ファイル登録
	/**
	 * Current row of the main query; the read loop treats null as end of data.
	 */
	private ResultSet    rsRuisk;     // 出荷ファイル
	private ResultSet    dtSoknam;    // 倉庫マスタデータテーブル
	private ResultSet    rsSet;       // 商品在庫データテーブル
	//pdf関連
	private PDDocument           doc;
	private PDPage               page;
	private PDFont				font;
	/**
	 * Content stream of the current page; setBody closes it and replaces it on a page break, so
	 * every drawing call must go through this field.
	 */
	private PDPageContentStream cs;
	private float               page_width;
	private float               page_height;
	
	// 汎用クラス
	private EdtItem			edtRtn         = new EdtItem();            // 編集処理
	private GetItem			getItem        = new GetItem();            // 編集処理
	private SetPDFBox		setPDFBox      = new SetPDFBox();          // PDF Box作成
	private GetKubun		getKubun       = new GetKubun();           // 区分項目作成
	private CreateRtn		createRtn      = new CreateRtn();          // 作成項目作成
	private UpdateRtn		updateRtn      = new UpdateRtn();          // 更新項目作成
	private LogWrite		logWrite       = new LogWrite();           // ログ出力クラス
	
	/*--------------------*/
	/* 商品販売統計表作成 */
	/*--------------------*/
	public void dataPrint(
		int				pintSoko,			// 倉庫コード
		String			pstrSokoname,		// 倉庫名
		int				pintEyy,			// 出荷日（yyyy）
		int				pintEmm,			// 出荷日（mm）
		int				pintEdd,			// 出荷日（dd）
		int[]			pintGetuji			// 月次日付項目
	)
	{
	
		// ドメインを含むNTLM認証情報を生成
			NtlmPasswordAuthenticator auth = 
			    new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
	
			// ベースとなるCIFSコンテキストを取得
			CIFSContext baseContext = SingletonContext.getInstance();
			
			// 認証情報を含むような新しいCIFSコンテキストを生成
			CIFSContext context = baseContext.withCredentials(auth);		
			
		// 引き継ぎ項目の取り込み
		sv_soko		= pintSoko;					// 倉庫コード
		sv_sokoname = pstrSokoname;				// 倉庫名
		sv_eyy		= pintEyy;					// 出荷日（yyyy）
		sv_emm		= pintEmm;					// 出荷日（mm）
		sv_edd		= pintEdd;					// 出荷日（dd）
		for(int i = 0; i < 6; i++)				// 月次日付項目
			sv_getuji[i] = pintGetuji[i];		 

	
		// ローカル変数定義
		String file_name = "";											// 保存ファイルフルパス名
		// Width is greater than height, so pages are laid out in landscape.
		page_width = 841.8898f;											// ページ横幅（ポイント）
	    page_height = 595.27563f;										// ページ縦幅（ポイント）
		int     cnt       = 0;										// 処理件数カウント
		// Stays 0 until the first row arrives; it decides whether the PDF is created and whether a
		// final detail line is flushed after the loop.
		int		fst_sw    = 0;										// 一件目処理済フラグ
		line_cnt    	  = 0;                              		    // 行カンウタ
		// Hold the previous row's values because a product is printed only after the next row
		// shows a different code, or after the loop ends.
		String  ol_shcode = null;									// shocod保持エリア
		String  ol_shname = null;									// shonam保持エリア
		String  ol_ktban  = null; 									// ktban保持エリア
		String  ol_class  = null;									// クラス保持エリア
		// Resets the buckets, since the same instance and its fields may be reused across calls.
		clearTbl();													// 数量テーブルクリア


		// Everything from here on runs with auto-commit off, so the history insert is committed
		// only after the PDF has been saved.
		try {
			// インスタンス生成
			dbSoknam      = new DbSoknam();
			daoSelect	  = new DaoSelect();
			daoZaiko	  = new DaoSelect();
			daoInsert	  = new DaoInsert();
			
			//テーブル 、ｓｅｔ初期化
			rsRuisk       = null;
			rsSet         = null;         //商品在庫データテーブル

			// オートコミット解除
			CnPostgres.dataAutoCommit(false);
			
			sqlQuery = "";
			sqlQuery = sqlQuery + "SELECT";						
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";		
			sqlQuery = sqlQuery + " ruisk_v";		
			sqlQuery = sqlQuery + " LEFT JOIN shonam_m ON shonam_m.sh_code = ruisk_v.rb_shocod";
			sqlQuery = sqlQuery + " WHERE";	
			// The strict lower bound and inclusive upper bound match the bucket rule below, so
			// every row returned falls into one of the five periods.
			sqlQuery = sqlQuery + "     ruisk_v.rh_syuymd >" + sv_getuji[0];
			sqlQuery = sqlQuery + " AND ruisk_v.rh_syuymd <=" + sv_getuji[5];		
			sqlQuery = sqlQuery + " AND (ruisk_v.rh_trisyu = 'U'";		
			sqlQuery = sqlQuery + "  OR  ruisk_v.rh_trisyu = 'S'";
			sqlQuery = sqlQuery + "  OR  ruisk_v.rh_trisyu = 'Z'";				
			sqlQuery = sqlQuery + "  OR  ruisk_v.rh_trisyu = 'SK'"; 
			sqlQuery = sqlQuery + "  OR  ruisk_v.rh_trisyu = 'NK')";
			sqlQuery = sqlQuery + " AND ruisk_v.rb_shzeikbn <> 9"; 
			// With 99999, no warehouse filter is added and every warehouse's shipments are read
			// together.
			if (sv_soko != 99999) {
				sqlQuery = sqlQuery + " AND ruisk_v.rb_soko = " + sv_soko;       // 指定した倉庫コードで抽出			
			}			
			sqlQuery = sqlQuery + " ORDER BY";	
			
			// Sorting by class keys and then by product code keeps each product's rows adjacent,
			// which the control break on rb_shocod depends on.
			sqlQuery = sqlQuery + "  shonam_m.sh_gclass, shonam_m.sh_mclass, shonam_m.sh_sclass, shonam_m.sh_seq, ruisk_v.rb_shocod";
			rsRuisk = daoSelect.readSequential(sqlQuery, prgname);
			
			// 読み込む
			while (rsRuisk != null) {
				cnt++;	//カウントアップ
		        // Progress counter shown on the caller's screen for each row read.
		        Gyom3542.msg.setText("商品販売統計表作成中     "  + Integer.toString(cnt));
						
				// 作成項目作成
				if (fst_sw == 0) {
					fst_sw = 1;
					// Output path is fixed before the document exists; it is later used both for
					// the SMB target and to split into folder and file name for the history
					// record.
					file_name = crtPdfFile();
			        // ＰＤＦ出力ストリーム初期化
					doc = new PDDocument();
					// 日本語フォント読込み
					String  fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";				
					// The font is loaded into this document, so it must be loaded again whenever a
					// new PDDocument is created.
					font = PDType0Font.load(doc,new File(fontname));
					
					// ＰＤＦページ作成
					page = setPDFBox.addNewPage(doc,page_width,page_height);       //新規ページ追加
					
					// コンテントストリーム宣言
					cs=new PDPageContentStream(doc, page);
					// setTitl draws on this stream, so the stream must be open before the header
					// is written.
					cs.setNonStrokingColor(Color.BLACK);
					// タイトル部出力
					setTitl(sv_soko);
				}
				else {
					// レコード切り替わり判定
					if (!rsRuisk.getString("rb_shocod").equals(ol_shcode)) {
						// 明細部出力
						setBody(ol_shcode ,ol_shname ,ol_ktban ,ol_class ,sv_urisu);
						// 数量テーブルクリア
						clearTbl();
					}			
				}
				
				// 月次日付項目チェック
				int ix = 0;
				// Finds the period holding the row's date; because the query limits dates to the
				// first and last boundary, a match always occurs at an i from 0 to 4, so the i+1
				// read never reaches element 6.
				for(int i = 0; i < 6; i++) {
					if (rsRuisk.getInt("rh_syuymd") > sv_getuji[i]
					&&  rsRuisk.getInt("rh_syuymd") <= sv_getuji[i + 1])
					{
						// If no period matched, ix stays 0 and the quantity is counted in the
						// oldest period.
						ix = i;
						break;
					}
				}				
				
				// 種類数量チェック
				String[] updt_array = getKubun.getUpdateShotok(rsRuisk.getInt("rb_trikbn"));
				// Element 5 of the kind flags adds a '+' row's quantity and subtracts a '-' row's
				// quantity.
				if (updt_array[5].equals("+"))		// 縦積区分:＋
					sv_urisu[ix] = sv_urisu[ix] + rsRuisk.getDouble("rb_suryo");
				if (updt_array[5].equals("-"))		// 縦積区分:－
					sv_urisu[ix] = sv_urisu[ix] - rsRuisk.getDouble("rb_suryo");
				// Element 6 works the other way round: '+' subtracts and '-' adds.
				if (updt_array[6].equals("+"))		// 横積区分:＋			
					sv_urisu[ix] = sv_urisu[ix] - rsRuisk.getDouble("rb_suryo");
				if (updt_array[6].equals("-"))		// 横積区分:－
					sv_urisu[ix] = sv_urisu[ix] + rsRuisk.getDouble("rb_suryo");
				
				// ブレークキー項目退避
				ol_shcode  = rsRuisk.getString("rb_shocod");
				ol_shname  = rsRuisk.getString("rb_shonam");
				ol_ktban   = rsRuisk.getString("rb_ktban");
				// Class label joined with hyphens, with the sequence padded to three digits by
				// intToString, for example classes A, B, C and sequence 7 give A-B-C-007 if the
				// padding uses zeros.
				ol_class   = rsRuisk.getString("sh_gclass") + "-" + rsRuisk.getString("sh_mclass") + "-" + rsRuisk.getString("sh_sclass") + "-" + edtRtn.intToString(rsRuisk.getInt("sh_seq"),3);
				// The next row is read only after the break keys are saved, because the next
				// iteration compares against them.
				rsRuisk    = daoSelect.readNext();	
							
			}
			// 明細部出力（一件も無かった場合は出力なし）
			if (fst_sw != 0) {
				// Flushes the last product, which no code change ever triggered.
				setBody(ol_shcode ,ol_shname ,ol_ktban ,ol_class ,sv_urisu);
				
				// ＰＤＦ書き込み
				cs.close();
				// Cleared so the finally block does not close the stream a second time.
				cs = null;
			
				// サーバーに保存
				SmbFile targetSmbFile = new SmbFile(file_name, context);
				SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);				
				
				// The share stream is closed even if saving fails; the IOException then goes to
				// the file error handler, which rolls back.
				try {
					doc.save(smbOut);
				} finally {
					smbOut.close();
				}
				doc.close();
				// Cleared for the same reason as cs, so finally skips it.
				doc = null;

				
				// 出力履歴作成
				int     wk_ymd=getItem.getNowymd() % 1000000;
				int 	ix1=0;
				// Splits at the last slash: for a/b/c.pdf the path is a/b and the file name is
				// c.pdf.
				int 	ix2=file_name.lastIndexOf("/");	
				String  wk_path=file_name.substring(ix1, ix2);
				int 	ix3=file_name.lastIndexOf("/") + 1;
				int 	ix4=file_name.length();
        		String  wk_pdfname=file_name.substring(ix3, ix4);        	
				// Registers the history row inside the open transaction; the commit just below
				// makes it permanent.
				updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4", Integer.parseInt(GyomCommon.soko_name), "商品販売統計表", wk_path, wk_pdfname, 0, "", 0);        
						
				
			}
	        // コミット
	        CnPostgres.dataCommit(prgname);
	        
			// オートコミット復帰
			CnPostgres.dataAutoCommit(true);
			
		} catch(SQLException e) {
			// ロールバック
			CnPostgres.dataRollback(prgname);
			
			// ログ出力項目作成
			String  msg     = "データベース異常";
	
			// ログ出力
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),  e.getMessage(), sqlQuery);

			// スタックトレース
			e.printStackTrace();
		} catch(IOException e) {
			// ロールバック
			CnPostgres.dataRollback(prgname);
			
			// ログ出力項目作成
			String  msg     = "ファイル出力エラー";

			// ログ出力
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),  e.getMessage(), "");
			
			// スタックトレース
			e.printStackTrace();
		} finally {
			// ＰＤＦクローズ
			try {
				// Only non-null resources remain open here, which happens when an exception left
				// the document or stream mid-build.
				if (cs != null)
					cs.close();
				if (doc != null)
					doc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			cs = null;
			doc = null;
			// オートコミット復帰（異常時）
			try {
				// Restores auto-commit on the error paths as well, since the success path's
				// restore is skipped when an exception is thrown.
				CnPostgres.dataAutoCommit(true);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// データベース切断
			dbSoknam.closeDB(prgname);
			// All four database objects are created before the first statement that can throw, so
			// each one exists here.
			daoSelect.closeDB(prgname);	
			daoZaiko.closeDB(prgname);
			daoInsert.closeDB(prgname);	
			
		}
	}
	
	/* -------------- */
	/* タイトル部出力 */
	/* -------------- */
	private void setTitl(
			int		sv_soko				// 倉庫コード
	)
		throws SQLException, IOException
    {
		float 		startPosX=0;			// 文字の出力のPosX
		float 		rPosX=0;				// 文字の出力のPosX
		String		wk_str = "";			// 編集ワーク 
        int 		wk_tymd;           		// システム年月日
        int 		wk_tyy;             	// システム年
        int 		wk_tmm;					// システム月
        int 		wk_tdd;					// システム日		
		
        //  ヘッダー情報取得
        wk_tymd = getItem.getNowymd();		// システム年月日取得
        // Splits the date value by modulo and division: for 12345678, the year is 34, the month 56
        // and the day 78.
        wk_tyy  = (wk_tymd % 1000000) / 10000;
        wk_tmm  = (wk_tymd % 10000)   / 100;
        wk_tdd  = (wk_tymd % 100);
        // Each header call means a new page, so the page number rises and the row counter
        // restarts.
        page_cnt++;							// ページインクリメント
        line_cnt = 0;						// 行カウンタクリア

        // 倉庫名称取得
		if(sv_soko != 99999) {
			// Starts blank so a missing master record prints an empty warehouse name rather than
			// the previous one.
			sv_skname = "";
			dtSoknam = dbSoknam.readRandom_code(sv_soko, prgname);
			if (dtSoknam != null) 
				sv_skname = dtSoknam.getString("sk_name");
		}
		else {
			sv_skname = "倉庫計";
		}
		
		// ヘッダー情報出力
		cs.beginText();
		// Text positions are relative: newLineAtOffset moves from the start of the previous line,
		// so rPosX tracks the absolute x and each offset is target minus rPosX, e.g. 30, then
		// 150-30=120 to reach 150, then 250-150=100 to reach 250.
		cs.setFont(font, 9);

		wk_str = "日付：" + edtRtn.intToString(wk_tyy, 2) + "年" + edtRtn.intToString(wk_tmm, 2) + "月" + edtRtn.intToString(wk_tdd, 2) + "日";
		startPosX = 30;
		rPosX = 30;
		cs.newLineAtOffset(startPosX, 550);
		cs.showText(wk_str);

		wk_str = "倉庫：" + sv_skname;
		startPosX = 150 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);		

		cs.setFont(font, 12);
		wk_str = "＊＊　商　品　販　売　統　計　表　＊＊";
		startPosX = 250 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);		

		cs.setFont(font, 9);		
		wk_str = "締日：" + edtRtn.intToString(sv_eyy, 2) + "年" + edtRtn.intToString(sv_emm, 2) + "月" + edtRtn.intToString(sv_edd, 2) + "日";
		startPosX = 560 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		
		wk_str = "Page:" + edtRtn.intFixString(page_cnt, 3);
		// getRightPos gives a start x that makes the text end at the given right edge, so the page
		// number is right-aligned at 805.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();
		
		// タイトル
		cs.beginText();
		cs.setFont(font, 9);
		
		wk_str = "商品コード";
		startPosX = 30;
		rPosX = 30;
		cs.newLineAtOffset(startPosX, 530);
		cs.showText(wk_str);
		
		wk_str = "商　品　名／型番・規格";
		startPosX = 130 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		
		wk_str = "５ヶ月前";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 360) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		
		wk_str = "４ヶ月前";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 420) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "３ヶ月前";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 480) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		
		wk_str = "２ヶ月前";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 540) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "当月";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 600) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		
		wk_str = "平均数量";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 660) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "現在庫数";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 720) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		
		wk_str = "受注残";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 780) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);		
		
		cs.endText();

		// タイトル
		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "引当可能数";
		// A new text block starts again from the origin, so this first offset is absolute and
		// rPosX is reset to it.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 720);
		rPosX = startPosX;
		cs.newLineAtOffset(startPosX, 520);
		cs.showText(wk_str);
		
		wk_str = "発注残";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 780) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);	
		
		cs.endText();		

		//明細の区切り	
		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "";
		// Rule line under the column headings at y 515, just above the first detail row.
		wk_str += "--------------------------------------------------------------------------------------";
		wk_str += "--------------------------------------------------------------------------------------";
		startPosX = 30;
		rPosX = 30;
		cs.newLineAtOffset(startPosX, 515);
		cs.showText(wk_str);
		cs.endText();
		
	}
	
	/* -------------- */
	/* 明細部出力     */
	/* -------------- */
	private void setBody(
			String		lnk_shcode			// 共通結合キー（shocod）
		,	String		ol_shname			// 商品名
		,	String		ol_ktban			// 型番
		,	String		ol_class			// ｸﾗｽ
		,   double[]	lnk_suryo			// 月別数量
	)
		throws SQLException, IOException
    {	
		float 			startPosX=0;		// 文字の出力のPosX
		float 			rPosX=0;			// 文字の出力のPosX
		String			wk_str = "";		// 編集ワーク
		double 			wk_jcusu;			// 受注残数
		double 			wk_gensu;			// 現在庫数
		double 			wk_hcusu;			// 発注残数
		double 			wk_hiksu;			// 引当残数			
		
		// Checked before the increment, so a page holds at most 24 products; the 25th opens a new
		// page whose header resets line_cnt.
		if (line_cnt >= 24) {
			// ＰＤＦ書き込みをクローズ
			cs.close();		
			
			// ＰＤＦページ作成
			page = setPDFBox.addNewPage(doc,page_width,page_height);       //新規ページ追加
			line_cnt = 0;				// 行カウンタクリア
			
			// コンテントストリーム宣言
			cs=new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);
			
			// タイトル部出力
			setTitl(sv_soko);				
			
		}

		// 行カウントアップ
		line_cnt++;
		// Each product uses 20 points: row 1 has its lines at 510, 500 and 495, and row 24 has
		// them at 50, 40 and 35.
		int posY1 = 530 - line_cnt * 20; 
		int posY2 = 530 - line_cnt * 20 - 10; 		
		int posY3 = 530 - line_cnt * 20 - 15; 
		
		// SQLリテラル用に引用符をエスケープ
		String wk_code = (lnk_shcode == null) ? null : lnk_shcode.replace("'", "''");
		
		// 商品在庫データ取得
		if(sv_soko != 99999) {
			// The product code, with any apostrophe doubled by the line above, goes into a quoted
			// literal; one warehouse's stock row is read, or with 99999 the sums over every
			// warehouse.
			sqlQuery ="";
			sqlQuery += " SELECT";
			sqlQuery += "  sz_gensu AS gensu";
			sqlQuery += " ,sz_jcusu AS jcusu";
			sqlQuery += " ,sz_hcusu AS hcusu";
			sqlQuery += " FROM";
			sqlQuery += "  shozan_m";
			sqlQuery += " WHERE";
			sqlQuery += "     sz_soko = " + sv_soko;
			sqlQuery += " AND sz_code = '" + wk_code + "'";			
		}
		else {
			sqlQuery ="";
			sqlQuery += " SELECT";
			sqlQuery += "  SUM(sz_gensu) AS gensu";
			sqlQuery += " ,SUM(sz_jcusu) AS jcusu";
			sqlQuery += " ,SUM(sz_hcusu) AS hcusu";
			sqlQuery += " FROM";
			sqlQuery += "  shozan_m";
			sqlQuery += " WHERE";
			sqlQuery += "     sz_code = '" + wk_code + "'";					
		}
		// Runs on daoZaiko while daoSelect is still reading the main rows; a null result makes all
		// three stock figures 0.
		rsSet = daoZaiko.readSequential(sqlQuery ,prgname);
		wk_gensu = (rsSet == null) ? 0 : rsSet.getDouble("gensu");
		wk_jcusu = (rsSet == null) ? 0 : rsSet.getDouble("jcusu");
		// Available quantity is current stock minus open order quantity, e.g. 50 in stock and 12
		// on order give 38.
		wk_hiksu = wk_gensu - wk_jcusu;
		wk_hcusu = (rsSet == null) ? 0 : rsSet.getDouble("hcusu");

		//**************
		//明細 １行目
		//**************
		cs.beginText();
		cs.setFont(font, 9);
		wk_str = lnk_shcode;
		startPosX = 30;
		rPosX = 30;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);	
		
		// Names over 20 characters are cut to 20, and an empty name becomes a single space before
		// it is drawn.
		if (ol_shname.length() == 0)			
			wk_str = " ";
		else if (ol_shname.length() > 20)
			wk_str = ol_shname.substring(0, 20);
		else
			wk_str = ol_shname;				
		startPosX = 130 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);				
		
		// A zero period is left blank, and rPosX is not moved, so the next offset is still
		// measured from the last text actually drawn.
		if (sv_urisu[0] != 0) {
			wk_str =  edtRtn.doubleToString(sv_urisu[0],9 ,GyomCommon.pnt_su);			
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 360) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);		
		}
		
		if (sv_urisu[1] != 0) {
			wk_str =  edtRtn.doubleToString(sv_urisu[1],9 ,GyomCommon.pnt_su);			
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 420) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);		
		}
		
		if (sv_urisu[2] != 0) {
			wk_str =  edtRtn.doubleToString(sv_urisu[2],9 ,GyomCommon.pnt_su);			
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 480) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);					
		}
		
		if (sv_urisu[3] != 0) {
			wk_str =  edtRtn.doubleToString(sv_urisu[3],9 ,GyomCommon.pnt_su);			
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 540) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);					
		}
		
		if (sv_urisu[4] != 0) {
			wk_str =  edtRtn.doubleToString(sv_urisu[4],9 ,GyomCommon.pnt_su);			
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 600) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);					
		}
		
		double wk_kei = 0;						// 合計数量
		for(int i = 0; i < 5; i++)				// 過去５ヶ月の合計 / ５ = 平均数量 
			wk_kei = wk_kei + sv_urisu[i];
		// The average always divides by five periods, empty ones included: 10, 0, 5, 0 and 5 give
		// 20 / 5 = 4.0.
		double wk_avr = wk_kei / 5;
		
		// Unlike the quantities, the average is always printed and always with one decimal place.
		wk_str =  edtRtn.doubleToString(wk_avr,7 ,1);			
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 660) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);	
		
		wk_str =  edtRtn.doubleToString(wk_gensu,9 ,GyomCommon.pnt_su);			
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 720) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);				

		wk_str =  edtRtn.doubleToString(wk_jcusu,7 ,GyomCommon.pnt_su);			
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 780) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);	
		cs.endText();		
		
		//**************
		//明細 ２行目
		//**************
		cs.beginText();
		cs.setFont(font, 9);
		wk_str = ol_class;
		startPosX = 30;
		rPosX = 30;
		cs.newLineAtOffset(startPosX, posY2);
		cs.showText(wk_str);

		if (ol_ktban.length() == 0)			
			wk_str = " ";
		else if (ol_ktban.length() > 20)
			wk_str = ol_ktban.substring(0, 20);
		else
			wk_str = ol_ktban;		
		startPosX = 130 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);				

		wk_str =  edtRtn.doubleToString(wk_hiksu,7 ,GyomCommon.pnt_su);			
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 720) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);		
		
		wk_str =  edtRtn.doubleToString(wk_hcusu,9 ,GyomCommon.pnt_su);			
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 780) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);		
		
		if (sv_touzan < sv_htpnt) {			
			wk_str = "＊";
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);					
		}
		cs.endText();			
			
		
		//明細の区切り	
		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "";
		wk_str += "--------------------------------------------------------------------------------------";
		wk_str += "--------------------------------------------------------------------------------------";
		startPosX = 30;
		rPosX = 30;
		cs.newLineAtOffset(startPosX, posY3);
		cs.showText(wk_str);
		cs.endText();		
	}	
    
	/* ---------------- */
	/* 数量テーブルクリア */
	/* --------------  */
	private void clearTbl()
    {
		// Only the five period buckets are reset; the break keys are overwritten from the next
		// row.
		for(int i = 0; i < 5; i++) {		
			sv_urisu[i] = 0;				// 過去月別数量
		}
    }	
	
	/* ---------------- */
	/* ＰＤＦファイル作成 */
	/* --------------  */
	private String crtPdfFile()
    {	
		String	wk_name;			// レポート名（帳票別）
		String	file_name;			// 保存ファイル名
		
		// レポート名作成（帳票別）
		wk_name = "商品販売統計表" + 	"-" + sv_sokoname;

		// 作成ファイル名作成
		file_name = createRtn.createPdf(GyomCommon.pdf4_name, "在庫統計帳票", wk_name, sv_eyy, sv_emm, sv_edd);
		
		// The report name combines a fixed title with the warehouse name passed in, and createPdf
		// builds the full path from it and the closing date.
		return file_name;
    }
}
