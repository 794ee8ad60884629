/*
 * Builds a landscape A4 PDF ledger for one customer code and closing date, writes it to an SMB
 * share and records it in a print work list. dataPrint reads the customer from toknam_m and looks
 * at that customer's tokuzn_m balances and ruisk_v detail rows for the date. Only when either has
 * content does it create the document and font and call setData. setData re-reads the balances and
 * rows, starts each page with setHead (which draws the grid through drawSec), writes every row
 * with setBody and writes the running receivable balance with setTail at each slip break. Instance
 * fields carry the content stream, font, totals and previous-row keys between these methods, so
 * setData must run only after dataPrint has created doc and font. All reads and the print-list
 * insert share one transaction, which is committed at the end or rolled back on SQL or I/O errors.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbRuiskh;
import database.DbToknam;
import database.DbTokuzn;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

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

// 得意先元帳印刷

public class Gyom1432PDFBox {
	//----- フィールド宣言
	
	private String prgname  = "Gyom1432PDFBox";
	/**
	 * Shared query text, rebuilt from an empty string before every read; the customer code and
	 * date are concatenated straight into it as integers.
	 */
	private String sqlQuery = null;

	private int    uzn_sw = 0;			//得意先残高printSwitch（１以上の場合、１件以上出力する）
	private int    rui_sw = 0;			//売掛帳printSwitch（１以上の場合、１件以上出力する）
	/**
	 * Set to 1 when the document is created and left at 1, so later customers add pages to the
	 * same document; it also gates saving the file and writing the print-list row.
	 */
	private int    sw_fst = 0;			//初出力Switch（０の時、PDFファイルを作成する）
	
	/**
	 * Starts as the requested code and is overwritten with each customer row's tk_code; every
	 * query in setData and the header's code column use this value.
	 */
	private int    sv_tkcode = 0;
	private int    sv_yy     = 0;
	private int    sv_mm     = 0;
	private int    sv_dd     = 0;
	/**
	 * Eight-digit yyyymmdd integer used to filter tu_endymd and rb_uymd; setHead splits it back
	 * into year, month and day digits.
	 */
	private int    sv_ymd    = 0;
	
	/**
	 * Running receivable balance. setData resets it to the opening balance, setBody adds or
	 * subtracts each row's amount, and setTail prints the current value at each slip break.
	 */
	private int    wk_urikake = 0;
	
	/**
	 * Name and totals used by setHead on page 1. setData fills them; dataPrint fills only some of
	 * them, and only to decide whether the customer has content.
	 */
	private String sv_name   = null;
	private int    sv_zenzan = 0;
	private int    sv_nyukin = 0;
	private int    sv_kuriks = 0;
	private int    sv_uriage = 0;
	private int    sv_henpin = 0;
	private int    sv_zeikin = 0;
	private int    sv_seikyu = 0;
	
	
	/**
	 * Keys of the previously written detail row. setData compares them with the current row to
	 * find slip breaks, and setBody uses them to leave out a repeated date or slip number.
	 */
	private int old_syuymd = 0;
	private int old_trikbn = 0;
	private String old_denno = "";

	
	/**
	 * Keys of the current row, used only for the slip-break comparison in setData.
	 */
	private int new_syuymd = 0;
	private int new_trikbn = 0;
	private String new_denno = "";
	
	
	
	// データベース接続
	private DbCntrol  dbCntrol  ;
	/**
	 * Used as returning a row that is already positioned, or null when nothing matches; readNext
	 * moves to the next row or gives null at the end.
	 */
	private DbToknam  dbToknam  ;
	private DbTokuzn  dbTokuzn  ;
	private DbRuiskh  dbRuiskh  ;

	
	/**
	 * Drives the outer customer loop, while the inner reads go through dbTokuzn and dbRuiskh, so
	 * daoSelect.readNext continues the customer query after each customer's inner reads.
	 */
	private DaoSelect daoSelect ;
	/**
	 * Used only for the print-list row written after the PDF is saved.
	 */
	private DaoInsert daoInsert ;
	private DaoUpdate daoUpdate ;
	
	// 結果セット
	private ResultSet rsToknam  ;

	private ResultSet dtToknam ;		//得意先マスターデータテーブル
	private ResultSet dtTokuzn ;		//得意先残高データテーブル
	private ResultSet dtRuisk  ;		//累積ヘッダデータテーブル＆累積明細データテーブル

	/**
	 * Created once, for the first customer that has content, and saved once after the customer
	 * loop; every customer's pages are added to it.
	 */
	private PDDocument doc;				//ドキュメント
	private PDPage page;				//ページ
	private PDFont font;				//フォントファイル
	/**
	 * Always the stream of the newest page; it is closed before a new page's stream is opened.
	 */
	private PDPageContentStream cs;		//コンテントストリーム

	/**
	 * A4 landscape in PDF points (297 x 210 mm at 72 points per inch), set before any page is
	 * added; all y positions count up from the bottom edge.
	 */
	private float page_width;			//ページ行幅
	private float page_height;			//ページ行高
	
	// サブルーチンの生成
	private EdtItem      edtRtn      = new EdtItem(); 
	private GetItem      getItem     = new GetItem();
	private GetKubun     getKubun    = new GetKubun();
	/**
	 * addNewPage appends a page of the given size; getRightPos and getCenterPos return the x at
	 * which a string in the given font and size must start to end at, or be centred on, the given
	 * x.
	 */
	private SetPDFBox    setPDFBox   = new SetPDFBox();
	private CreateRtn    createRtn   = new CreateRtn();
	private UpdateRtn    updateRtn   = new UpdateRtn();
	private LogWrite     logWrite    = new LogWrite();   //ログ書込


	/*********************
	 * 元帳印刷メインメソット
	 **********************/
	public void dataPrint(int pintCode, int pintYy, int pintMm, int pintDd) {

		/*----------------------------SMBファイル書き込み用認証設定--------------------------------*/
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("",GyomCommon.samba_user,GyomCommon.samba_pass);
		// The SMB context carries the user name and password from GyomCommon with an empty domain;
		// it is used only when the finished PDF is opened for writing on the share.
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);
		/*----------------------------------------------------------------------------------------*/

		// 得意先コードの退避
		sv_tkcode = pintCode;

		// Kept separately for crtPdfFile, which builds the file-name date from these values
		// without the century.
		sv_yy = pintYy;
		sv_mm = pintMm;
		sv_dd = pintDd;
		
		// The two-digit year plus 2000 fills the top four digits, the month the next two and the
		// day the last two, giving the yyyymmdd form used in the WHERE clauses.
		sv_ymd = (2000 + sv_yy)*10000 + sv_mm * 100 + sv_dd;
		
		
		
		// Stays empty unless some customer produces output; it is read only inside the save
		// branch.
		String file_name = "";
		
		// A4横
		page_width = 841.8898f;
		page_height = 595.27563f;
		
		
		// Every database and file step below is inside one try, so any SQL or I/O error rolls back
		// the whole run, including the print-list insert.
		try {
			// インスタンス生成
			dbCntrol  = new DbCntrol();
			dbToknam  = new DbToknam();
			dbTokuzn  = new DbTokuzn();
			dbRuiskh  = new DbRuiskh();
			
			daoSelect = new DaoSelect();
			daoInsert = new DaoInsert();
			daoUpdate = new DaoUpdate();
			
			//データ初期化
			dtToknam = null;
			// Cleared before any reads so that the null checks below reflect only this call's
			// queries.
			dtTokuzn = null;
			dtRuisk  = null;


			// トランザクションの開始
			CnPostgres.dataAutoCommit(false);

			//
			//----- toknam_m を読む
			//
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " toknam_m";
			sqlQuery = sqlQuery + " WHERE";
			// Selects the customer rows for the requested code.
			sqlQuery = sqlQuery + " tk_code = " + sv_tkcode;

			// Null when no customer matches; the while loop then never runs, sw_fst stays 0 and
			// nothing is saved.
			rsToknam = daoSelect.readSequential(sqlQuery, prgname);

			//メッセージ表示用
			int cnt = 0;

			while (rsToknam != null) {
				// The counter is appended to the progress message so the screen shows how many
				// customer rows have been processed.
				cnt ++;
				// メッセージ表示
				Gyom1432.msg.setText("\u5f97\u610f\u5148\u5143\u5e33\u4f5c\u6210\u4e2d     " + Integer.toString(cnt));
				
				// Takes the code from the row so that the following queries and setData use the
				// customer actually read.
				sv_tkcode = rsToknam.getInt("tk_code");

				//
				//----- tokuzn_m を読む
				//
				sqlQuery = "";
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + " *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + " tokuzn_m";
				sqlQuery = sqlQuery + " WHERE";
				sqlQuery = sqlQuery + "     tu_code = " + sv_tkcode;
				// Balance row for this customer whose end date equals sv_ymd; at most the first
				// returned row is used.
				sqlQuery = sqlQuery + " AND tu_endymd = " + sv_ymd;
				
				dtTokuzn = dbTokuzn.readSequential(sqlQuery, prgname);

				
				if(dtTokuzn != null) {
					// These sums only feed the emptiness test below; setData recomputes them and
					// also derives the carry-over and billed amounts.
					sv_zenzan = dtTokuzn.getInt("tu_urizan")  +  dtTokuzn.getInt("tu_zeizan");
					
					sv_nyukin
						= dtTokuzn.getInt("tu_gennyu")
						+ dtTokuzn.getInt("tu_frinyu")
						+ dtTokuzn.getInt("tu_kgtnyu")
						+ dtTokuzn.getInt("tu_tegnyu")
						+ dtTokuzn.getInt("tu_nebnyu")
						+ dtTokuzn.getInt("tu_sosnyu")
						+ dtTokuzn.getInt("tu_sonnyu")
						+ dtTokuzn.getInt("tu_zeinyu");
					sv_uriage =  dtTokuzn.getInt("tu_urikin") + dtTokuzn.getInt("tu_sonkin");
					sv_henpin =  dtTokuzn.getInt("tu_henkin") + dtTokuzn.getInt("tu_nebkin");
					sv_zeikin =  dtTokuzn.getInt("tu_zeikin");
					
					// A balance row counts as content when any one of the five totals is non-zero;
					// for example, a row whose only non-zero total is zeikin=100 sets uzn_sw to 1.
					// A missing row or all zeros sets it to 0.
					if(sv_zenzan == 0 && sv_nyukin == 0 && sv_uriage == 0 && sv_henpin == 0 && sv_zeikin == 0) {
						uzn_sw  = 0;
					}
					else {
						uzn_sw  = 1;
					}
					
				}
				else {
					uzn_sw  = 0;
				}

				//
				//----- ruisk_v を読む
				//
				sqlQuery = "";
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + " *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + " ruisk_v";
				sqlQuery = sqlQuery + " WHERE ";
				sqlQuery = sqlQuery + "     ruisk_v.rh_torcod =  " + sv_tkcode;
				// Only detail rows of trade kinds U and N dated sv_ymd count. Here the query only
				// tests whether such rows exist, so its ordering does not matter.
				sqlQuery = sqlQuery + " AND (ruisk_v.rh_trisyu = 'U' or ruisk_v.rh_trisyu = 'N')";
				sqlQuery = sqlQuery + " AND ruisk_v.rb_uymd = " + sv_ymd;
				
				sqlQuery = sqlQuery + " ORDER BY";
				sqlQuery = sqlQuery + " ruisk_v.rh_syuymd, ruisk_v.rh_denno, ruisk_v.rb_dengno";

				dtRuisk = dbRuiskh.readSequential(sqlQuery, prgname);
				
				// rui_sw becomes 1 when at least one qualifying detail row exists.
				if(dtRuisk != null) {
					rui_sw  = 1;
				}
				else {
					rui_sw  = 0;
				}

				// A customer with neither a non-zero balance nor any detail row is skipped without
				// adding a page.
				if(uzn_sw != 0 || rui_sw != 0) {

					// 初出力の場合の処理
					if(sw_fst == 0) {
						// The flag is set before the document is built, so the file name, document
						// and font are created only for the first customer that prints.
						sw_fst = 1;
						//ＰＤＦファイルの作成
						String fileName = "\u518d\u767a\u884c\u5f97\u610f\u5148\u5143\u5e33-" + rsToknam.getString("tk_ryk");
						// The file name includes the first printed customer's tk_ryk; crtPdfFile
						// turns it into the full target path that is later opened through SMB.
						file_name = crtPdfFile(fileName);
						//ドキュメントの取得
						doc = new PDDocument();
						//フォントファイルパス
						String fontname = GyomCommon.user_path.replace('\\', '/') +"/fonts/NotoSansMonoCJKjp-VF.ttf";
						// The font path is user_path with backslashes turned into forward slashes;
						// PDType0Font.load embeds the font in this document, and it must exist
						// before setData because every text block sets it.
						font = PDType0Font.load(doc, new File(fontname));
						
					}
					
					//データ出力
					setData();
					
					
					
				} // END of IF  uzn_sw + rui_sw

				// 次のレコードの読み込み
				rsToknam = daoSelect.readNext();
			} // END of WHILE

			// Reached only when at least one customer was written; otherwise no file is saved and
			// no print-list row is inserted.
			if(sw_fst == 1) {
				//コントロールつぶす
				cs.close();
				//出力ファイル設定
				SmbFile targetSmbFile = new SmbFile(file_name, context);
				//ストリーム生成
				SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
				//保存
				doc.save(smbOut);
				// The document is saved into the SMB output stream, and the stream is closed
				// before the document itself is closed.
				smbOut.close();
				//閉じる
				doc.close();
				
				//
				//プリント作業ファイル(print_l)作成
				//
				int wk_ymd = getItem.getNowymd() % 1000000;
				// Keeps the low six digits of the value getNowymd returns.
				int ix1 = 0;
				// The text before the last slash becomes the folder and the text after it becomes
				// the file name; for example, x/y/z.pdf gives x/y and z.pdf.
				int ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring(ix1, ix2);
				int ix3 = file_name.lastIndexOf("/") + 1;
				int ix4 = file_name.length();
				String wk_pdfname = file_name.substring(ix3, ix4);
				
				// The insert runs inside the open transaction, so the commit below keeps it and a
				// rollback discards it; soko_name must parse as an integer.
				updateRtn.insertPrintl(daoInsert,wk_ymd, "pdf4",
						Integer.parseInt(GyomCommon.soko_name),
						"\u5f97\u610f\u5148\u5143\u5e33",wk_path,wk_pdfname , 0, "", 0 );
			}
			
			// メッセージエリアをクリア
			Gyom1432.msg.setText(""); 

			// コミット
			CnPostgres.dataCommit(prgname);

			// オート・コミットに戻す
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {
			// ロールバック
			CnPostgres.dataRollback(prgname);

			String msg = "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u7570\u5e38";
			// Rolls back, then logs the stack trace, exception class and message under this
			// program name, and returns without committing.
			logWrite.logWrite(prgname, msg, e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return;

		} catch (IOException e) {
			
			// ロールバック
			CnPostgres.dataRollback(prgname);

			String msg = "\u30d5\u30a1\u30a4\u30eb\u51fa\u529b\u30a8\u30e9\u30fc";
			// Covers font loading, content-stream writes and the SMB write, with the same rollback
			// and logging as the SQL case.
			logWrite.logWrite(prgname, msg, e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return;

		} finally {
			//close関数
			dbCntrol.closeDB(prgname);
			// Runs on success and on both handled failures, closing all seven database helpers
			// created at the start of the try.
			dbToknam.closeDB(prgname);
			dbTokuzn.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			

			daoSelect.closeDB(prgname);
			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
			

		} 
	}
	/*****************
	 * データセットメソット
	 *****************/
	public void setData() throws SQLException , IOException{

		// Resets the slip-break keys for each customer; old_syuymd=0 makes the first row's date
		// always differ, so setBody prints it.
		old_syuymd = 0;
		old_trikbn = 0;
		old_denno  = "";
		
		new_syuymd = 0;
		new_trikbn = 0;
		new_denno  = "";
		
		wk_urikake = 0;
		
		// page_cnt numbers the pages for the header; line_cnt is the row position on the current
		// page, from 1 to 47.
		int page_cnt = 0;	//ページcount
		int line_cnt = 0;	//明細部読み込みcount

		
		// ページを追加する
		page = setPDFBox.addNewPage(doc,page_width,page_height);
		// 新しいコンテントストリームを作成
		cs = new PDPageContentStream(doc, page);
		//文字色を黒に設定する。
		cs.setNonStrokingColor(Color.BLACK);
		
		//ヘッダへのデータをセット

		// 得意先名取得
		dtToknam = dbToknam.readRandom_code(sv_tkcode, prgname);

		if(dtToknam != null) {
			// The name comes from toknam_m by code; when no row is found the header shows an empty
			// name.
			sv_name = dtToknam.getString("tk_name");
		}
		else {
			sv_name = "";
		}


		//
		//----- tokuzn_m を読む
		//
		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + "  *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  tokuzn_m";
		sqlQuery = sqlQuery + " WHERE";
		sqlQuery = sqlQuery + "  tu_code = " + sv_tkcode + " AND ";
		// The same balance row that dataPrint tested; its values now fill every header total.
		sqlQuery = sqlQuery + "  tu_endymd = " + sv_ymd;
		
		
		

		dtTokuzn =  dbTokuzn.readSequential(sqlQuery, prgname);		
		

		if (dtTokuzn != null) {
			sv_zenzan =  dtTokuzn.getInt("tu_urizan") + dtTokuzn.getInt("tu_zeizan");
			
			sv_nyukin =  dtTokuzn.getInt("tu_gennyu")
			 + dtTokuzn.getInt("tu_frinyu")
			 + dtTokuzn.getInt("tu_kgtnyu")
			 + dtTokuzn.getInt("tu_tegnyu")
			 + dtTokuzn.getInt("tu_nebnyu")
			 + dtTokuzn.getInt("tu_sosnyu")
			 + dtTokuzn.getInt("tu_sonnyu")
			 + dtTokuzn.getInt("tu_zeinyu");
			
			// Carry-over equals the opening balance minus all payment kinds.
			sv_kuriks = sv_zenzan - sv_nyukin;
			
			sv_uriage =  dtTokuzn.getInt("tu_urikin") + dtTokuzn.getInt("tu_sonkin");
			sv_henpin =  dtTokuzn.getInt("tu_henkin") + dtTokuzn.getInt("tu_nebkin");
			sv_zeikin =  dtTokuzn.getInt("tu_zeikin");
			
			// Billed amount = carry-over + sales - returns + tax. For example, zenzan=10000 and
			// nyukin=4000 give kuriks=6000, and with uriage=5000, henpin=500 and zeikin=450 the
			// result is 6000+5000-500+450=10950.
			sv_seikyu = sv_kuriks + sv_uriage - sv_henpin + sv_zeikin;
			
		}
		else {
			// Without a balance row every total prints as zero, and the running balance starts at
			// 0.
			sv_zenzan = 0;
			sv_nyukin = 0;
			sv_kuriks = 0;
			sv_uriage = 0;
			sv_henpin = 0;
			sv_zeikin = 0;
			sv_seikyu = 0;
		}
		
		//売掛金の初期値
		wk_urikake = sv_zenzan;


		//明細部の読み込み
		// １枚目のヘッダ部出力
		page_cnt = 1;
		// The first page's header also prints the totals, because setHead writes them only when
		// page_cnt is 1.
		setHead(page_cnt);

		// A local flag, separate from the field of the same name, that keeps a tail from being
		// written before the first detail row.
		int sw_fst = 0;
		// Counts the rows written; zero means the closing tail after the loop is skipped.
		int in_cnt = 0;

		
		//
		//----- ruisk_v を読む
		//
		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + " *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + " ruisk_v";
		sqlQuery = sqlQuery + " WHERE";
		sqlQuery = sqlQuery + "     ruisk_v.rh_torcod =  " + sv_tkcode;
		sqlQuery = sqlQuery + " AND (ruisk_v.rh_trisyu = 'U' or ruisk_v.rh_trisyu = 'N')";
		sqlQuery = sqlQuery + " AND ruisk_v.rb_uymd = " + sv_ymd;
		sqlQuery = sqlQuery + " ORDER BY";
		// Ordering by date, trade kind, slip number and line number keeps each slip's rows
		// adjacent, which the break test below relies on.
		sqlQuery = sqlQuery + " ruisk_v.rh_syuymd, ruisk_v.rh_trisyu, ruisk_v.rh_denno, ruisk_v.rb_dengno";
		
			
		dtRuisk = dbRuiskh.readSequential(sqlQuery, prgname);		

		// Each pass writes one detail row and advances the cursor; the loop ends when readNext
		// returns null.
		while (dtRuisk != null) {
			new_syuymd = dtRuisk.getInt("rh_syuymd");
			new_trikbn = dtRuisk.getInt("rh_trikbn");
			new_denno  = dtRuisk.getString("rh_denno");

			if(sw_fst == 0) {
				sw_fst = 1;
			}
			else {
				if(new_syuymd != old_syuymd
						|| new_trikbn != old_trikbn
						|| !new_denno.equals(old_denno)) {

					//フッタ部出力
					setTail(line_cnt);
					
					
				}
			}
			
			//明細部読み込みカウントアップ
			line_cnt++;
			
			//明細の件数＞47件の時ページ変換
			if (line_cnt > 47) {
				//コンテントストリームを終了します
				cs.close();
				
				// ページを追加する
				page = setPDFBox.addNewPage(doc,page_width,page_height);
				// 新しいコンテントストリームを作成
				cs = new PDPageContentStream(doc, page);
				cs.setNonStrokingColor(Color.BLACK);
				
				//ページ部出力処理
				
				page_cnt++;
				setHead(page_cnt);
				
				line_cnt = 1;

			}

			// setBody compares the row with the old_ values, so those must still hold the previous
			// row here and are updated only after this call.
			setBody(page_cnt, line_cnt, dtRuisk);

			//レコード退避
			old_syuymd = dtRuisk.getInt("rh_syuymd");
			// The slip's kind is saved. setBody compares each line's rb_trikbn with it, so a line of
			// another kind than its slip, e.g. a receipt line, still shows its kind code.
			old_trikbn = dtRuisk.getInt("rh_trikbn");
			old_denno  = dtRuisk.getString("rh_denno");
			//データレコードカウント
			in_cnt++;


			// 次のレコードの読み込み
			dtRuisk = dbRuiskh.readNext();
			

		} // END of WHILE

		// Writes the last slip's balance. When there were no rows, only the header is on the page,
		// because the customer was printed for its balance alone.
		if(in_cnt != 0) {
			//フッタ部出力
			setTail(line_cnt);	
		}
		
		//コントロールつぶす
		cs.close();



	}
	/*****************
	 * ヘッダー部メソット
	 *****************/
	private void setHead(int page_cnt) throws IOException {
		
		//罫線メソット
		drawSec();

		//開始行
		float startPosX = 0.0f;
		//現終点行
		float rPosX = 0.0f;
		//データ文字列
		String wk_str = "";

		//テキストブロックの作成
		cs.beginText();
		//書体、ポイントの設定
		cs.setFont(font, 9.0f);
		//現在の文字終了位置の初期化
		rPosX = 0.0f;

		// setHead draws the grid and labels through drawSec first, then writes three text blocks.
		// In each block newLineAtOffset moves relative to the last line start, so rPosX tracks
		// that start and each call passes the target x minus rPosX.
		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;

		// % 1000000 drops the century and / 10000 leaves the two-digit year; % 10000 / 100 gives
		// the month and % 100 the day.
		wk_yy = sv_ymd % 1000000 / 10000;
		wk_mm = sv_ymd % 10000   / 100;
		wk_dd = sv_ymd % 100;

		// Each part is fixed to two digits before the unit characters are appended.
		wk_str = edtRtn.intFixString(wk_yy, 2) + "\u5e74" + edtRtn.intFixString(wk_mm, 2) + "\u6708" + edtRtn.intFixString(wk_dd, 2) + "\u65e5";

		//開始位置の計算（左寄せ）
		startPosX = 30.0f - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 555.0f);
		//テキストの印字
		cs.showText(wk_str); 
		
		//page数
		wk_str = "page: " + edtRtn.codeToString(page_cnt, 4);

		//開始位置の計算（右寄せ）
		startPosX = setPDFBox.getRightPos(wk_str,font,9,810.0f) - rPosX;;
		// After the date block started at x=30, the page label's offset is its right-aligned start
		// minus 30; for example, a start of 770 gives an offset of 740.
		rPosX = rPosX + startPosX;
		// A y offset of 0 keeps the page label on the date's baseline at 555.
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str); 
		
		
		

		cs.endText();
		
		
		//テキストブロックの作成
		cs.beginText();
		//書体、ポイントの設定
		cs.setFont(font, 9.0f);
		//現在の文字終了位置の初期化
		rPosX = 0.0f;
		
		//得意先コード
		wk_str = edtRtn.codeToString(sv_tkcode, 6);
		//開始位置の計算（右寄せ）
		startPosX = setPDFBox.getRightPos(wk_str,font,9, 65.0f) - rPosX;;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 523.0f);
		//テキストの印字
		cs.showText(wk_str); 
		
		//得意先名
		wk_str = sv_name;

		//開始位置の計算（左寄せ）
		startPosX = 72.0f - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str); 
		
		cs.endText();
		
		//テキストブロックの作成
		cs.beginText();
		//書体、ポイントの設定
		cs.setFont(font, 9.0f);
		//現在の文字終了位置の初期化
		rPosX = 0.0f;
		
		// Totals appear only on page 1. Each is right-aligned 5 points inside its cell's right
		// rule: 445 against 450, 505 against 510, and so on up to 805 against 810.
		if(page_cnt == 1) {
			
			//前残高
			wk_str = edtRtn.intToString(sv_zenzan, 9);
			//開始位置の計算（右寄せ）
			startPosX = setPDFBox.getRightPos(wk_str,font,9,445.0f) - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, 523.0f);
			//テキストの印字
			cs.showText(wk_str);
			
			//入金額
			wk_str = edtRtn.intToString(sv_nyukin, 9);
			//開始位置の計算（右寄せ）
			startPosX = setPDFBox.getRightPos(wk_str,font,9,505.0f) - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, 0.0f);
			//テキストの印字
			cs.showText(wk_str);
			
			//繰越額
			wk_str = edtRtn.intToString(sv_kuriks, 9);
			//開始位置の計算（右寄せ）
			startPosX = setPDFBox.getRightPos(wk_str,font,9,565.0f) - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, 0.0f);
			//テキストの印字
			cs.showText(wk_str);
			
			//売上集計
			wk_str = edtRtn.intToString(sv_uriage, 9);
			//開始位置の計算（右寄せ）
			startPosX = setPDFBox.getRightPos(wk_str,font,9,625.0f) - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, 0.0f);
			//テキストの印字
			cs.showText(wk_str);
			
			//返品集計
			wk_str = edtRtn.intToString(sv_henpin, 9);
			//開始位置の計算（右寄せ）
			startPosX = setPDFBox.getRightPos(wk_str,font,9,685.0f) - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, 0.0f);
			//テキストの印字
			cs.showText(wk_str);
			
			//消費税
			wk_str = edtRtn.intToString(sv_zeikin, 9);
			//開始位置の計算（右寄せ）
			startPosX = setPDFBox.getRightPos(wk_str,font,9,745.0f) - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, 0.0f);
			//テキストの印字
			cs.showText(wk_str);
			
			//請求額
			wk_str = edtRtn.intToString(sv_seikyu, 9);
			//開始位置の計算（右寄せ）
			startPosX = setPDFBox.getRightPos(wk_str,font,9,805.0f) - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, 0.0f);
			//テキストの印字
			cs.showText(wk_str);

		}
		
		// The block is closed on every page, including later pages where it stays empty.
		cs.endText();

		
	}
	/*****************
	 * データ部メソット
	 *****************/
	private void setBody(int pcnt, int lcnt, ResultSet rsRuisk) throws SQLException , IOException  {
		//開始行
		float startPosX = 0.0f;
		//現終点行
		float rPosX = 0.0f;
		//データ文字列
		String wk_str = "";

		// setBody writes one detail row at the height given by lcnt, blanks the columns repeated
		// from the previous row, flips the signs of displayed values by trade kind, and adjusts
		// wk_urikake by the row's amount.
		int wk_mm = 0;
		int wk_dd = 0;
		
		// Rows are 10 points tall starting under the rule at 510, with the baseline 1 point above
		// each row's lower edge: lcnt=1 gives 501 and lcnt=47 gives 41.
		int posY1 = 510 - (lcnt - 1) * 10  - 9;

		// Looked up by the line's own trade kind. As used here, index 2 is the displayed name and
		// indexes 3, 4 and 5 give the signs for quantity, unit price and the money amounts.
		String[] sign_array = getKubun.getShowSign(rsRuisk.getInt("rb_trikbn"));

		String sv_trinam =  sign_array[2];

		// Raw values are copied so that only the displayed copies are negated; the balance update
		// below reads the raw columns again.
		double wk_suryo = rsRuisk.getDouble("rb_suryo");
		double wk_tanka = rsRuisk.getDouble("rb_tanka");
		int    wk_kingak = rsRuisk.getInt("rb_kingak");
		int    wk_taxout = rsRuisk.getInt("rb_taxout");
		int    wk_tax    = rsRuisk.getInt("rb_tax");
		
		// A "-" sign negates the displayed quantity, for example 3 becomes -3.
		if(sign_array[3].equals("-")) {
			wk_suryo = wk_suryo * -1;
		}
		if(sign_array[4].equals("-")) {
			wk_tanka = wk_tanka * -1;
		}
		// Index 5 negates the amount, the tax-exclusive amount and the tax together.
		if(sign_array[5].equals("-")) {
			wk_kingak = wk_kingak * -1;
			wk_taxout = wk_taxout * -1;
			wk_tax    = wk_tax * -1;
		}

		
		//テキストブロックの作成
		cs.beginText();
		//書体、ポイントの設定
		cs.setFont(font, 9.0f);
		//現在の文字終了位置の初期化
		rPosX = 0.0f;
		
		//売上日付
		if(rsRuisk.getInt("rh_syuymd") != old_syuymd) {
			// The date is printed only when it differs from the previous row's, as MM.DD: % 10000
			// / 100 takes the month digits and % 100 the day digits.
			wk_mm = rsRuisk.getInt("rh_syuymd") % 10000 / 100;
			wk_dd = rsRuisk.getInt("rh_syuymd") % 100;
			wk_str = edtRtn.intFixString(wk_mm, 2)  +"." +  edtRtn.intFixString(wk_dd, 2) ;
			//開始位置の計算（左寄せ）
			startPosX = 35.0f - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, posY1);
			//テキストの印字
			cs.showText(wk_str);
			
			// Only the first move in the block carries the row's y; posY1 becomes 0 so every later
			// move in this row, including the tax-subject moves further down, stays on the same
			// baseline.
			posY1 = 0;
			
			//伝票番号
			wk_str = rsRuisk.getString("rh_denno");
			//開始位置の計算（センター寄せ）
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 85.0f) - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, 0.0f);
			//テキストの印字
			cs.showText(wk_str);
			
			//取引区分
			wk_str = edtRtn.codeToString(rsRuisk.getInt("rb_trikbn"), 2);
			//開始位置の計算（センター寄せ）
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 117.0f) - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, 0.0f);
			//テキストの印字
			cs.showText(wk_str);
			
			//取引名称
			wk_str = sv_trinam;
			//開始位置の計算（センター寄せ）
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 137.0f) - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, 0.0f);
			//テキストの印字
			cs.showText(wk_str);
			
		} else if (rsRuisk.getString("rh_denno").equals(old_denno) 
				&& rsRuisk.getInt("rb_trikbn") == old_trikbn ) {
			//伝票番号
			wk_str = "";
			//開始位置の計算（センター寄せ）
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 85.0f) - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, posY1);
			//テキストの印字
			cs.showText(wk_str);
			
			// Same slip, and the line's kind equals the slip's kind: slip number, kind code and
			// name are drawn as empty strings, but the moves still happen so the row's y is
			// applied and rPosX stays in step.
			posY1 = 0;
			
			//取引区分
			wk_str = "";
			//開始位置の計算（センター寄せ）
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 117.0f) - rPosX;
			//　現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//　開始位置の設定
			cs.newLineAtOffset(startPosX, 0.0f);
			//テキストの印字
			cs.showText(wk_str);
			
			//取引名称
			wk_str = "";
			//開始位置の計算（センター寄せ）
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 137.0f) - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, 0.0f);
			//テキストの印字
			cs.showText(wk_str);
			
		} else {
			//伝票番号
			wk_str = rsRuisk.getString("rh_denno");
			//開始位置の計算（センター寄せ）
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 85.0f) - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, posY1);
			//テキストの印字
			cs.showText(wk_str);
			
			// Same date but another slip, or a line whose kind differs from its slip's: slip
			// number, kind code and name are printed, and only the date is left out.
			posY1 = 0;
			
			//取引区分
			wk_str = edtRtn.codeToString(rsRuisk.getInt("rb_trikbn"), 2);
			//開始位置の計算（センター寄せ）
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 117.0f) - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, 0.0f);
			//テキストの印字
			cs.showText(wk_str);
			
			//取引名称
			wk_str = sv_trinam;
			//開始位置の計算（センター寄せ）
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 137.0f) - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, 0.0f);
			//テキストの印字
			cs.showText(wk_str);
			
		}
		
		// N rows draw an empty product code, but the cursor still moves to 152 so the following
		// offsets, which are relative to it, land correctly.
		if(rsRuisk.getString("rb_trisyu").equals("U")) {
			//商品コード
			wk_str = rsRuisk.getString("rb_shocod");
			
			//開始位置の計算（左寄せ）
			startPosX = 152.0f - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, 0.0f);
			//テキストの印字
			cs.showText(wk_str);
		}
		else {
			//商品コード
			wk_str = "";
			
			//開始位置の計算（左寄せ）
			startPosX = 152.0f - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, 0.0f);
			//テキストの印字
			cs.showText(wk_str);
		}
		
		
		
		
		//商品名
		if(rsRuisk.getString("rb_shonam").length() <= 18){
			wk_str = rsRuisk.getString("rb_shonam");
		}
		else {
			// Product names longer than 18 characters are cut to their first 18.
			wk_str = rsRuisk.getString("rb_shonam").substring(0, 18);
		}
		
		//開始位置の計算（左寄せ）
		startPosX = 252.0f - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);
		
		
		//
		//　数量、単位、単価の明細部の出力
		//　　区分「U」は全項目、区分「N」は金額項目のみ
		//　　消費税区分「９」の時は支給品行を出力する。
		//
		if(rsRuisk.getString("rb_trisyu").equals("U")) {
			// U rows whose tax class is not 9 print model, quantity, unit, price and amount; class
			// 9 rows print only the tax-subject amounts and the tax.
			if (rsRuisk.getInt("rb_shzeikbn") != 9) {
				//型番・規格
				wk_str = rsRuisk.getString("rb_ktban");
				//開始位置の計算（左寄せ）
				startPosX = 422.0f - rPosX;
				//現在の文字終了位置情報の更新
				rPosX = rPosX + startPosX;
				//開始位置の設定
				cs.newLineAtOffset(startPosX, 0.0f);
				//テキストの印字
				cs.showText(wk_str);
				
				//消費税区分「Ｒ」軽減税率印字
				if (rsRuisk.getInt("rb_shzeiritkbn") == 1) {
					//軽減税率
					wk_str = "*";
					//開始位置の計算（右寄せ）
					startPosX = setPDFBox.getRightPos(wk_str, font, 9, 558.0f) - rPosX;
					//現在の文字終了位置情報の更新
					rPosX = rPosX + startPosX;
					//開始位置の設定
					cs.newLineAtOffset(startPosX, 0.0f);
					//テキストの印字
					cs.showText(wk_str);
					
				}
				
				//数量
				wk_str = edtRtn.doubleToString(wk_suryo, 8,GyomCommon.pnt_su);
				//開始位置の計算（右寄せ）
				startPosX = setPDFBox.getRightPos(wk_str,font,9,605.0f) - rPosX;
				//現在の文字終了位置情報の更新
				rPosX = rPosX + startPosX;
				//開始位置の設定
				cs.newLineAtOffset(startPosX, 0.0f);
				//テキストの印字
				cs.showText(wk_str);

				//単位
				wk_str = rsRuisk.getString("rb_tani");
				//開始位置の計算（センター寄せ）
				startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 620.0f) - rPosX;
				//現在の文字終了位置情報の更新
				rPosX = rPosX + startPosX;
				//開始位置の設定
				cs.newLineAtOffset(startPosX, 0.0f);
				//テキストの印字
				cs.showText(wk_str);

				//単価
				wk_str = edtRtn.doubleToString(wk_tanka, 8,GyomCommon.pnt_tan);
				//開始位置の計算（右寄せ）
				startPosX = setPDFBox.getRightPos(wk_str,font,9,685.0f) - rPosX;
				//　現在の文字終了位置情報の更新
				rPosX = rPosX + startPosX;
				//　開始位置の設定
				cs.newLineAtOffset(startPosX, 0.0f);
				//テキストの印字
				cs.showText(wk_str);

				//金額
				wk_str = edtRtn.intToString(wk_kingak, 9);
				//開始位置の計算（右寄せ）
				startPosX = setPDFBox.getRightPos(wk_str,font,9,745.0f) - rPosX;
				//現在の文字終了位置情報の更新
				rPosX = rPosX + startPosX;
				//開始位置の設定
				cs.newLineAtOffset(startPosX, 0.0f);
				//テキストの印字
				cs.showText(wk_str);

				//
				// 売掛金の再計算
				//
				if(sign_array[5].equals("+")) {
					// The balance moves by the raw rb_taxout, added or subtracted according to
					// index 5; for example, 10000 with "+" and 2200 becomes 12200. Any other sign
					// value leaves the balance unchanged.
					wk_urikake = wk_urikake + rsRuisk.getInt("rb_taxout");
				}
				if(sign_array[5].equals("-")) {
					wk_urikake = wk_urikake - rsRuisk.getInt("rb_taxout");
				}


			} // END of 消費税区分 ≠ 9
			else {
				// 支給品の場合の印字
				int wk_taxsubject1 = rsRuisk.getInt("rb_taxsubject1");
				// Class 9 rows carry two rate and subject-amount pairs.
				int wk_taxrit1     = rsRuisk.getInt("rb_taxrit1");
				
				int wk_taxsubject2 = rsRuisk.getInt("rb_taxsubject2");
				int wk_taxrit2     = rsRuisk.getInt("rb_taxrit2");

				// 伝票区分、取引区分からマイナス伝票の場合は * -1

				if(sign_array[5].equals("-")) {
					// Minus kinds negate both subject amounts for display.
					wk_taxsubject1 = wk_taxsubject1 * -1;
					wk_taxsubject2 = wk_taxsubject2 * -1;
				}

				// Each pair is printed only when its subject amount is non-zero, the first at
				// x=310 and the second at x=450.
				if(wk_taxsubject1 != 0) {
					wk_str = "(" + Integer.toString(wk_taxrit1) + "\uff05\u5bfe\u8c61\u91d1\u984d\uff1a" + edtRtn.intToString(wk_taxsubject1, 7) + ")";

					//開始位置の計算（左寄せ）
					startPosX = 310.0f - rPosX;
					//現在の文字終了位置情報の更新
					rPosX = rPosX + startPosX;
					//開始位置の設定
					cs.newLineAtOffset(startPosX, posY1);
					//テキストの印字
					cs.showText(wk_str);
					
					posY1 = 0;
					
				} // END of １品目の消費税対象金額の印字

				if(wk_taxsubject2 != 0) {
					wk_str = "(" + Integer.toString(wk_taxrit2) + "\uff05\u5bfe\u8c61\u91d1\u984d\uff1a" + edtRtn.intToString(wk_taxsubject2, 7) + ")";
					//開始位置の計算（左寄せ）
					startPosX = 450.0f - rPosX;
					//再設定位置情報の更新
					rPosX = rPosX + startPosX;
					//開始位置の設定
					cs.newLineAtOffset(startPosX, posY1);
					//テキストの印字
					cs.showText(wk_str);
					
					posY1 = 0;
					
				} // END of ２品目の消費税対象金額の印字

				// 消費税の印字
				wk_str = edtRtn.intToString(wk_tax, 9);
				//開始位置の計算（右寄せ）
				startPosX = setPDFBox.getRightPos(wk_str,font,9,745.0f) - rPosX;
				//現在の文字終了位置情報の更新
				rPosX = rPosX + startPosX;
				//開始位置の設定
				cs.newLineAtOffset(startPosX, 0.0f);
				//テキストの印字
				cs.showText(wk_str);

				//
				// 売掛金の再計算
				//
				if(sign_array[5].equals("+")) {
					// For class 9 rows the balance moves by the raw rb_tax instead of rb_taxout.
					wk_urikake = wk_urikake + rsRuisk.getInt("rb_tax");
				}
				// N rows, handled in the else below, always subtract the raw rb_kingak, whatever
				// sign_array holds.
				if(sign_array[5].equals("-")) {
					wk_urikake = wk_urikake - rsRuisk.getInt("rb_tax");
				}

				
			} // END of 消費税区分 ＝ 9 支給品行出力
		}
		else {
			//金額
			wk_str = edtRtn.intToString(wk_kingak, 9);
			//開始位置の計算（右寄せ）
			startPosX = setPDFBox.getRightPos(wk_str,font,9,745.0f) - rPosX;
			//現在の文字終了位置情報の更新
			rPosX = rPosX + startPosX;
			//開始位置の設定
			cs.newLineAtOffset(startPosX, 0.0f);
			//テキストの印字
			cs.showText(wk_str);
			
			
			//--マイナス伝票はなしだけど・・・
			wk_urikake = wk_urikake - rsRuisk.getInt("rb_kingak");
			
		}

		//テキストの終了
		cs.endText();

	}
	
	/*****************
	 * フッター部メソット  <br>
	 *****************/
	private void setTail(int lcnt) throws IOException {

		//開始行
		float startPosX = 0.0f;
		//現終点行
		float rPosX = 0.0f;
		//データ文字列
		String wk_str = "";
		
		// The same formula as setBody, so the balance lands on the baseline of the slip's last
		// row, right-aligned at 805 in the last column.
		int posY1 = 510 - (lcnt - 1) * 10 - 9;

		
		//テキストブロックの作成
		cs.beginText();
		//書体、ポイントの設定
		cs.setFont(font, 9.0f);
		//現在の文字終了位置の初期化
		rPosX = 0.0f;
		
		//売掛金
		wk_str = edtRtn.intToString(wk_urikake, 9);
		//開始位置の計算（右寄せ）
		startPosX = setPDFBox.getRightPos(wk_str,font,9,805.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, posY1);
		//テキストの印字
		cs.showText(wk_str);

		cs.endText();
		
		
	}
	/*****************
	 * 罫線部メソット  <br>
	 *****************/	
	// 罫線処理
	private void drawSec() throws IOException {
		//開始行
		float startPosX = 0.0f;
		//現終点行
		float rPosX = 0.0f;
		//データ文字列
		String wk_str = "";

		cs.setStrokingColor(0.00f, 0.28f, 0.55f);
		cs.setLineWidth(0.5f);

		// 伝票独自の罫線
		cs.moveTo(30,550);			// -- 枠線開始
		cs.lineTo(250,550);
		cs.moveTo(390,550);
		cs.lineTo(810,550);
		cs.moveTo(30,540);
		cs.lineTo(250,540);
		cs.moveTo(390,540);
		cs.lineTo(810,540);
		// Header cells run from y=550 down to 520; the vertical rules from 390 to 810 split the
		// totals into 60-point cells.
		cs.moveTo(30,550);
		cs.lineTo(30,520);
		cs.moveTo(70,550);
		cs.lineTo(70,520);
		cs.moveTo(250,550);
		cs.lineTo(250,520);
		cs.moveTo(390,550);
		cs.lineTo(390,520);
		cs.moveTo(450,550);
		cs.lineTo(450,520);
		cs.moveTo(510,550);
		cs.lineTo(510,520);
		cs.moveTo(570,550);
		cs.lineTo(570,520);
		cs.moveTo(630,550);
		cs.lineTo(630,520);
		cs.moveTo(690,550);
		cs.lineTo(690,520);
		cs.moveTo(750,550);
		cs.lineTo(750,520);
		cs.moveTo(810,550);
		cs.lineTo(810,520);
		cs.moveTo(30,520);
		cs.lineTo(810,520);
		// The band between 520 and 510 holds the detail column labels, and 40 is the bottom rule
		// of the detail area.
		cs.moveTo(30,510);
		cs.lineTo(810,510);//			-- 枠線終了
		cs.moveTo(30,40);
		cs.lineTo(810,40);
		cs.moveTo(30,520);
		cs.lineTo(30,40);
		cs.moveTo(60,520);
		cs.lineTo(60,40);
		cs.moveTo(110,520);
		cs.lineTo(110,40);
		// This rule starts at 510 instead of 520, so the kind code and kind name columns share one
		// label cell above it, centred at 130.
		cs.moveTo(125,510);
		cs.lineTo(125,40);
		cs.moveTo(150,520);
		cs.lineTo(150,40);
		cs.moveTo(250,520);
		cs.lineTo(250,40);
		cs.moveTo(420,520);
		cs.lineTo(420,40);
		cs.moveTo(560,520);
		cs.lineTo(560,40);
		cs.moveTo(610,520);
		cs.lineTo(610,40);
		cs.moveTo(630,520);
		cs.lineTo(630,40);
		cs.moveTo(690,520);
		cs.lineTo(690,40);
		cs.moveTo(750,520);
		cs.lineTo(750,40);
		cs.moveTo(810,520);
		cs.lineTo(810,40);
		//線を描写する。
		cs.stroke();

		//文字色を設定する。
		cs.setNonStrokingColor(0.00f, 0.28f, 0.55f);
		
		//テキストブロックの作成
		cs.beginText();
		//書体、ポイントの設定
		cs.setFont(font, 14.0f);

		// The title is 14-point, centred on x=320 at y=555, the same baseline as the date and page
		// labels.
		wk_str = "\u5f97\u3000\u610f\u3000\u5148\u3000\u5143\u3000\u5e33";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,14,320.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 555.0f);
		//テキストの印字
		cs.showText(wk_str); 

		//テキストの終了
		cs.endText();

		
		//テキストブロックの作成
		cs.beginText();
		//書体、ポイントの設定
		cs.setFont(font, 9.0f);
		//現在の文字終了位置の初期化
		rPosX = 0.0f;

		//得意先コード
		wk_str = "\uff7a\uff70\uff84\uff9e";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,50.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 541.0f);
		//テキストの印字
		cs.showText(wk_str);
		
		//得意先名
		wk_str = "\u5f97\u610f\u5148\u540d";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,160.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		//前月売掛残高
		wk_str = "\u524d\u6708\u58f2\u639b\u6b8b\u9ad8";
		
		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,420.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		
		//入金額
		wk_str = "\u5165\u3000\u91d1\u3000\u984d";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,480.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		//繰越額
		wk_str = "\u7e70\u3000\u8d8a\u3000\u984d";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,540.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		//売上額
		wk_str = "\u58f2\u3000\u4e0a\u3000\u984d";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,600.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		//返品・値引額
		wk_str = "\u8fd4\u54c1\u30fb\u5024\u5f15\u984d";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,660.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		//消費税
		wk_str = "\u6d88\u3000\u8cbb\u3000\u7a0e";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,720.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		//当月売掛残高
		wk_str = "\u5f53\u6708\u58f2\u639b\u6b8b\u9ad8";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,780.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		//テキストの終了
		cs.endText();


		//テキストブロックの作成
		cs.beginText();
		//書体、ポイントの設定
		cs.setFont(font, 9.0f);
		//現在の文字終了位置の初期化
		rPosX = 0.0f;

		//日付
		wk_str = "\u65e5\u4ed8";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,45.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 511.0f);
		//テキストの印字
		cs.showText(wk_str);

		//伝票番号
		wk_str = "\u4f1d\u7968\u756a\u53f7";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,85.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		//取引区分
		wk_str = "\u53d6\u5f15\u533a\u5206";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9, 130.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		//商品コード
		wk_str = "\u5546\u3000\u54c1\u3000\u30b3\u3000\u30fc\u3000\u30c9";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9, 200.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		//商品名
		wk_str = "\u5546\u3000\u3000\u3000\u54c1\u3000\u3000\u3000\u540d";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9, 335.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		//型番・規格
		wk_str = "\u578b\u3000\u756a\u3000\u30fb\u3000\u898f\u3000\u683c";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,490.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		//数量
		wk_str = "\u6570\u3000\u91cf";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,585.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		//単位
		wk_str = "\u5358\u4f4d";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,620.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		//単価
		wk_str = "\u5358\u3000\u4fa1";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,660.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		//金額
		wk_str = "\u91d1\u3000\u984d";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9, 720.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		//売掛残高
		wk_str = "\u58f2\u639b\u6b8b\u9ad8";

		//開始位置の計算（センター寄せ）
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,780.0f) - rPosX;
		//現在の文字終了位置情報の更新
		rPosX = rPosX + startPosX;
		//開始位置の設定
		cs.newLineAtOffset(startPosX, 0.0f);
		//テキストの印字
		cs.showText(wk_str);

		//テキストの終了
		cs.endText();

		//文字色を設定する。
		cs.setNonStrokingColor(Color.BLACK);


	}
	/*****************
	 * PDF出力ファイル作成メソット
	 ****************/
	private String crtPdfFile(String lnk_user) {

		// The year has no century, and Integer.toString adds no padding, so the digit count
		// depends on the year value.
		int    wk_date    = sv_yy *10000 + sv_mm * 100 + sv_dd;
		
		String nowDate = Integer.toString(wk_date);
		Date date = new Date();
		// Hours and minutes come from the current system clock in the default time zone.
		SimpleDateFormat fmt = new SimpleDateFormat("HHmm");
		String nowTime = fmt.format(date);
				
		String wk_fold    = "\u58f2\u4e0a\u6708\u6b21\u5e33\u7968";
		String wk_name    = "\u5f97\u610f\u5148\u5143\u5e33\u518d\u767a\u884c";
		
		// createPdf builds the path from the pdf5_name setting, the folder, the report name, the
		// customer part, the date and the time; dataPrint opens the result through SMB and splits
		// it at the last slash.
		String file_name = createRtn.createPdf(GyomCommon.pdf5_name,wk_fold,wk_name,lnk_user,nowDate,nowTime);

		return file_name;
	}


} //END of Gyom1432PDFBox
