/*
 * Builds reprinted invoice-detail PDFs for one customer code and billing date and writes each one
 * to an SMB share. dataPrint opens the database helpers, turns off auto-commit, loads bank and
 * tax-rate settings through readCop, then runs processPrint and commits, rolling back on
 * SQLException or IOException. processPrint walks the matching toknam_m rows and skips a customer
 * that has neither billing amounts nor detail rows. Otherwise it hands a fresh PDDocument and font
 * to setData, saves the result and records it in print_l. setData draws the first-page header with
 * setHead1, pages the detail rows through setBody with setHead2 frames, and ends with setTail. All
 * of these draw through the shared cs stream and the sv_, ct_, gt_ and old_ fields.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbRuiskh;
import database.DbTantou;
import database.DbToknam;
import database.DbTokszn;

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
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import subroutine.CreateRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

public class Gyom1431PDFBox {
	
	/**
	 * Passed as the caller name to every DB helper, commit, rollback, close and log call.
	 */
	private String prgname = "Gyom1431PDFBox";
	private String sqlQuery = null;

	/**
	 * Set by processPrint: 1 when the tokszn_m row for the billing date has any nonzero sum, 0
	 * when the row is missing or every sum is zero.
	 */
	private int szn_sw = 0;
	/**
	 * Set by processPrint: 1 when ruisk_v returns at least one U or N detail row for the customer
	 * and billing date, else 0.
	 */
	private int rui_sw = 0;


	/**
	 * Path of the PDF being written. crtPdfFile sets it, it is opened as an SmbFile, and it is
	 * later split at its last '/' for the print_l row.
	 */
	private String file_name ;
	/**
	 * Bank lines printed in the footer of every page. readCop fills them from the BANK1 and BANK2
	 * control rows and uses empty strings when a row is missing.
	 */
	private String ct_bank1 = null;
	private String ct_syu1 = null;
	private String ct_koza1 = null;
	private String ct_bank2 = null;
	private String ct_syu2 = null;
	private String ct_koza2 = null;
	/**
	 * Tax rates shown in setBody labels and the setTail box. readCop chooses them from the TAX
	 * control row.
	 */
	private int ct_zeirit1;
	private int ct_zeirit2;
	private int sv_tkcode = 0;
	private int sv_yy = 0;
	private int sv_mm = 0;
	private int sv_dd = 0;
	/**
	 * Billing date as YYYYMMDD, built in dataPrint. It is used in every SQL filter and for the
	 * tax-rate switch in readCop.
	 */
	private int sv_ymd = 0;
	private int sv_sime = 0;
	/**
	 * Running taxable base and tax for each rate. setBody sums them over rb_shzeikbn 9 rows,
	 * setTail prints them, and setData resets them for each customer.
	 */
	private int gt_zeitai1 = 0;
	private int gt_zeikin1 = 0;
	private int gt_zeitai2 = 0;
	private int gt_zeikin2 = 0;
	/**
	 * Customer header values that setData loads from toknam_m and the salesperson master. setHead1
	 * and setHead2 reuse them on every page.
	 */
	private String sv_name = null;
	private String sv_keisyo = null;
	private String sv_post = null;
	private String sv_addr1 = null;
	private String sv_addr2 = null;
	private String sv_syukin = null;
	private String sv_tantou = null;
	/**
	 * Billing amounts from tokszn_m. setData derives sv_kuriks and sv_seikyu from them for the
	 * first-page amount row.
	 */
	private int sv_zenzan = 0;
	private int sv_nyukin = 0;
	private int sv_kuriks = 0;
	private int sv_uriage = 0;
	private int sv_henpin = 0;
	private int sv_zeikin = 0;
	private int sv_seikyu = 0;
	/**
	 * Invoice number (ts_seino). Page headers print it as 'number-page'.
	 */
	private String sv_denno = "";
	/**
	 * Keys of the previous detail row. setBody compares them with the current row to decide
	 * whether to print the date, slip number and transaction name, so setData updates them only
	 * after setBody returns.
	 */
	private int old_syuymd = 0;
	private int old_trikbn = 0;
	private String old_denno = "";  
	
	private DbCntrol dbCntrol;
	private DbToknam dbToknam;
	private DbTokszn dbTokszn;
	private DbTantou dbTantou;
	private DbRuiskh dbRuiskh;
	
	private DaoSelect daoSelect;
	private DaoInsert daoInsert;
	private DaoUpdate daoUpdate;
	private ResultSet dtCntrol;
	private ResultSet rsToknam;
	private ResultSet dtToknam;
	private ResultSet dtTantou;
	private ResultSet dtTokszn;
	private ResultSet dtRuisk;
	private String logoimage = null;
 
	/**
	 * PDF objects for the document being built. cs is the content stream of the current page. It
	 * is replaced at each page break, and every drawing method writes into whichever stream it
	 * holds at that moment.
	 */
	private PDDocument doc;
	private PDPage page;
	private PDFont font;
	private PDPageContentStream cs;
	private PDImageXObject pdImage;			// ロゴイメージ
	/**
	 * A4 in PDF points (1/72 inch): 210 mm by 297 mm.
	 */
	private float page_width;
	private float page_height;
	
	/**
	 * processPrint sets this to 0, and createPass to an empty string, right before each print_l
	 * insert.
	 */
	private	int sendcode;				// アンマッチコード 0:通常処理
	private	String createPass;			// 再発行用ファイル名
	
	private EdtItem edtRtn = new EdtItem();
	private GetItem getItem = new GetItem();
	private GetKubun getKubun = new GetKubun();
	private SetPDFBox setPDFBox = new SetPDFBox();
	private CreateRtn createRtn = new CreateRtn();
	private UpdateRtn updateRtn = new UpdateRtn();
	private LogWrite logWrite = new LogWrite();
	

	/**
	 * Stores the parameters, builds sv_ymd, then runs readCop and processPrint inside one database
	 * transaction. readCop has to run after sv_ymd is set, because it compares the tax switch date
	 * against sv_ymd. It also has to run before processPrint, because the page frames print the
	 * bank fields and setBody uses the rates.
	 */
	public void dataPrint(int pintCode, int pintYy, int pintMm, int pintDd) {
		sv_tkcode	=	pintCode;
		sv_yy		=	pintYy;
		sv_mm		=	pintMm;
		sv_dd		=	pintDd;
		// The two-digit year is widened with a fixed 2000 century. For example, 24, 3, 31 gives
		// 2024*10000 + 300 + 31 = 20240331.
		sv_ymd		=	(2000 + sv_yy) * 10000 + sv_mm * 100 + sv_dd;
		page_width = 595.27563F;		// A4
		page_height= 841.8898F;
 
		try {
			dbCntrol = new DbCntrol();
			dbToknam = new DbToknam();
			dbTokszn = new DbTokszn();
			dbTantou = new DbTantou();
			dbRuiskh = new DbRuiskh();
			daoSelect = new DaoSelect();
			daoInsert = new DaoInsert();
			daoUpdate = new DaoUpdate();
			
			rsToknam = null;
			dtToknam = null;
			dtTokszn = null;
			dtRuisk = null;
			dtTantou = null;
			
			// With auto-commit off, the print_l inserts for all customers are committed together
			// at the end, or rolled back together when a caught exception occurs.
			CnPostgres.dataAutoCommit(false);

			// マスター情報の読み込み
			readCop();

			// 印刷処理
			processPrint();

			// Reached only when readCop and processPrint both finish. Auto-commit is switched back
			// on only on this path.
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);
			
		} catch (SQLException e) {
			// Rolls back, logs the stack trace and returns without rethrowing. The caller sees no
			// exception, and files already saved to the share stay there.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return;
		} catch (IOException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "ファイル出力エラー";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return;
		} finally {
			
			// Runs on every exit, including after a caught exception, and closes each helper under
			// prgname.
			dbCntrol.closeDB(prgname);
			dbToknam.closeDB(prgname);
			dbTokszn.closeDB(prgname);
			dbTantou.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			daoSelect.closeDB(prgname);
			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}
	}

	/**
	 * For each toknam_m row matching sv_tkcode, checks whether there is anything to bill for
	 * sv_ymd. If there is, it writes one PDF to the SMB share and inserts a print_l row for it.
	 * readCop must already have run.
	 */
	private void processPrint() throws SQLException, IOException {
		
		/** Samba(CIFS)接続準備 開始 **/
		NtlmPasswordAuthenticator auth	= new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
		// The jcifs singleton context is given the samba user and password from GyomCommon. The
		// derived context opens every SmbFile in the loop.
		CIFSContext baseContext			= SingletonContext.getInstance();					// base CIFS context
		CIFSContext context				= baseContext.withCredentials(auth);				// CIFS context for use

		file_name = "";		

		// マスタ読み込み
		sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += " *";
		sqlQuery += " FROM";
		sqlQuery += " toknam_m ";
		sqlQuery += " WHERE ";
		sqlQuery += "     tk_code = " + sv_tkcode; 		// 得意先コードの指定
		sqlQuery += " ORDER BY";
		sqlQuery += " tk_seicod, tk_code";
		
		// readSequential returns the first row or null, and readNext advances. The loop ends when
		// either returns null. The WHERE clause pins tk_code, so only rows with this customer code
		// are visited.
		rsToknam = daoSelect.readSequential(sqlQuery, prgname);
		
		int cnt = 0;
		while (rsToknam != null) {
			cnt++;
			// Progress counter shown on the Gyom1431.msg label. It is cleared after each PDF is
			// registered.
			Gyom1431.msg.setText("印刷用請求明細書作成中     " + Integer.toString(cnt));
			sv_tkcode	= rsToknam.getInt("tk_code");
			
			// 請求情報読み込み
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " tokszn_m";
			sqlQuery += " WHERE";
			sqlQuery += "     ts_code = " + sv_tkcode; 		// 得意先コードの指定
			sqlQuery += " AND ts_seiymd = " + sv_ymd; 		// 請求日の指定
			
			dtTokszn = dbTokszn.readSequential(sqlQuery, prgname);
			if (dtTokszn != null) {
				// These sums only decide szn_sw. setData reads the same row again to compute and
				// print the amounts.
				sv_zenzan = dtTokszn.getInt("ts_seizan") + dtTokszn.getInt("ts_zeizan");
				sv_nyukin = dtTokszn.getInt("ts_gennyu") + dtTokszn.getInt("ts_frinyu")
						+ dtTokszn.getInt("ts_kgtnyu") + dtTokszn.getInt("ts_tegnyu")
						+ dtTokszn.getInt("ts_nebnyu") + dtTokszn.getInt("ts_sosnyu")
						+ dtTokszn.getInt("ts_sonnyu") + dtTokszn.getInt("ts_zeinyu");
				sv_uriage = dtTokszn.getInt("ts_urikin") + dtTokszn.getInt("ts_sonkin");
				sv_henpin = dtTokszn.getInt("ts_henkin") + dtTokszn.getInt("ts_nebkin");
				sv_zeikin = dtTokszn.getInt("ts_zeikin");
				// A row whose five sums are all zero counts as no billing data, exactly like a
				// missing row.
				if (sv_zenzan == 0 && sv_nyukin == 0 && sv_uriage == 0 && sv_henpin == 0 && sv_zeikin == 0) {
					szn_sw = 0;		// 請求情報なし
				} else {
					szn_sw = 1;		// 請求情報あり
				}
			} else {
				szn_sw = 0;			// 請求情報なし
			}

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " ruisk_v";
			sqlQuery += " WHERE ";
			// Existence check only: rui_sw becomes 1 when at least one detail row matches. This
			// ORDER BY differs from the one in setData, but ordering does not affect the check.
			sqlQuery += "     ruisk_v.rh_torcod = " + sv_tkcode; 		// 得意先コードの指定

			// 売掛金の末端データに請求NO（伝票）がある時のみ、対象データ
			sqlQuery += " AND (ruisk_v.rh_trisyu = 'U' or ruisk_v.rh_trisyu = 'N')";
			
			// 今回分データ（請求年月日）のみ
			sqlQuery += " AND ruisk_v.rb_symd = " + sv_ymd;

			sqlQuery += " ORDER BY";
			sqlQuery += " ruisk_v.rh_syuymd, ruisk_v.rh_denno, ruisk_v.rb_dengno";
			dtRuisk = dbRuiskh.readSequential(sqlQuery, prgname);
			if (dtRuisk != null) rui_sw = 1;		// 累積情報あり
			else rui_sw = 0;
			
			// A customer is printed when either check found data. With neither, no file and no
			// print_l row are created.
			if (szn_sw != 0 || rui_sw != 0) {		// 売掛金の基本または、末端情報がある時、対象とする


				/** pdf作成 開始 **/
				String fileName = "再発行請求明細書-" + rsToknam.getString("tk_ryk");	
				// crtPdfFile returns the full target path. It is used as the SMB URL and split at
				// its last '/' below, so it has to contain one.
				file_name = crtPdfFile(0, fileName);
				doc = new PDDocument();
				// Backslashes in the user path are turned into '/' before the font file name is
				// built. PDType0Font.load binds the font to this document, so it is loaded again
				// for every PDF.
				String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
				font = PDType0Font.load(doc, new File(fontname));

				// 後続処理	pdfデータ作成
				setData(sv_tkcode, file_name); 

				sendcode = 0;		// 正常
				createPass = "";

				// Writes the document through an SMB output stream. The stream is closed once the
				// save returns, then the document is closed to release its resources.
				SmbFile targetSmbFile = new SmbFile(file_name, context);
				SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);

				doc.save(smbOut); //ファイルに保存
				smbOut.close();
				doc.close();
				
				// print_l登録   
				int ix1,ix2,ix3,ix4;
				int wk_ymd;
				String wk_pdfname;
				String wk_path;
				// Keeps the last six digits of the current date. An eight-digit 20240405 gives
				// 240405.
				wk_ymd		= getItem.getNowymd() % 1000000; // 処理日（YYMMDD）
				ix1			= 0;
				// Splits at the last '/': for '.../a/b.pdf', wk_path is '.../a' and wk_pdfname is
				// 'b.pdf'. With no '/', lastIndexOf returns -1 and substring(0, -1) throws
				// StringIndexOutOfBoundsException.
				ix2			= file_name.lastIndexOf("/");
				wk_path		= file_name.substring(ix1,ix2);
				ix3			= file_name.lastIndexOf("/") + 1;
				ix4			= file_name.length();
				wk_pdfname	= file_name.substring(ix3,ix4);
				// soko_name goes through Integer.parseInt, so a non-numeric value throws
				// NumberFormatException here. By this point the PDF has already been saved.
				updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4", Integer.parseInt(GyomCommon.soko_name), "請求明細書", wk_path, wk_pdfname, sendcode, createPass, 0);

				Gyom1431.msg.setText("");
			}
			// Advances to the next toknam_m row, or null to end the loop.
			rsToknam = daoSelect.readNext();
		}
	}

	/**
	 * Draws one customer's complete invoice into doc. processPrint must already have created doc
	 * and loaded font. The order is: customer and billing data, first-page header, paginated
	 * detail rows, then the tax box on the last page. Every page's stream is closed on return,
	 * ready for saving.
	 */
	public void setData(int lnk_code, String file_name) throws SQLException, IOException {
		
		// 前段からのパラメータの設定
		sv_tkcode	= lnk_code;
		
		// Totals and previous-row keys are reset for each customer. A second customer in the same
		// run therefore starts from zero totals, and its first row always prints its date and slip
		// number.
		gt_zeitai1	= 0;
		gt_zeikin1	= 0;
		gt_zeitai2	= 0;
		gt_zeikin2	= 0;
		old_syuymd = 0;
		old_trikbn = 0;
		old_denno = "";
		
		int page_cnt = 0;
		int line_cnt = 0;

		// The first page and its stream are opened before any reads, so setHead1 can draw straight
		// into cs.
		page = setPDFBox.addNewPage(doc, page_width, page_height);
		cs = new PDPageContentStream(doc, page);		
		cs.setNonStrokingColor(Color.BLACK);
			
		// 得意先マスター
		dtToknam = dbToknam.readRandom_code(sv_tkcode, prgname);
		if (dtToknam != null) {
			
			sv_tkcode	= dtToknam.getInt("tk_code");
			sv_name		= dtToknam.getString("tk_name");
			sv_keisyo	= dtToknam.getString("tk_keisyo");
			sv_post		= dtToknam.getString("tk_post");
			sv_addr1	= dtToknam.getString("tk_addr1");
			sv_addr2	= dtToknam.getString("tk_addr2");

			// tk_syukin packs a month offset and a day. 125 gives wk_syu1 1 and wk_syu2 25, so the
			// text is '翌月25日'. Offsets above 4 match no case, and sv_syukin then keeps the value
			// it already held.
			int wk_syu1 = dtToknam.getInt("tk_syukin") / 100;
			int wk_syu2 = dtToknam.getInt("tk_syukin") % 100;
			switch (wk_syu1) {
				case 0: 
					sv_syukin = "当月" + wk_syu2 + "日";
					break;
				case 1: 
					sv_syukin = "翌月" + wk_syu2 + "日";
					break;
				case 2: 
					sv_syukin = "翌々月" + wk_syu2 + "日";
					break;
				case 3: 
					sv_syukin = "３月後" + wk_syu2 + "日";
					break;
				case 4: 
					sv_syukin = "４月後" + wk_syu2 + "日";
					break;
			}
			// The salesperson name comes from the code on the customer row. When no salesperson
			// row is found, the name prints as empty.
			dtTantou = dbTantou.readRandom_code(dtToknam.getInt("tk_tancod"), prgname);
			if (dtTantou != null) {
				sv_tantou	= dtTantou.getString("tn_name");
			} else {
				sv_tantou = "";
			}
		} else {
			// Without a customer row the code becomes 0, so the billing and detail queries below
			// run for customer 0.
			sv_tkcode = 0;
			sv_name = "";
			sv_keisyo = "";
			sv_post = "";
			sv_addr1 = "";
			sv_addr2 = "";
			sv_syukin = "";
			sv_tantou = "";
		}
		
		// 請求情報
		sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += " *";
		sqlQuery += " FROM";
		sqlQuery += " tokszn_m";
		sqlQuery += " WHERE";
		sqlQuery += "     ts_code = " + sv_tkcode; 		// 得意先コードの指定
		sqlQuery += " AND ts_seiymd = " + sv_ymd; 		// 請求日の指定

		dtTokszn = dbTokszn.readSequential(sqlQuery, prgname);
		if (dtTokszn != null) {
			sv_zenzan = dtTokszn.getInt("ts_seizan") + dtTokszn.getInt("ts_zeizan");
			sv_nyukin = dtTokszn.getInt("ts_gennyu") + dtTokszn.getInt("ts_frinyu") + dtTokszn.getInt("ts_kgtnyu")
					  + dtTokszn.getInt("ts_tegnyu") + dtTokszn.getInt("ts_nebnyu") + dtTokszn.getInt("ts_sosnyu")
					  + dtTokszn.getInt("ts_sonnyu") + dtTokszn.getInt("ts_zeinyu");
			// Carry-over is the previous balance minus payments. The invoice total is carry-over
			// plus sales minus returns plus tax. Example: 100000 previous, 80000 paid, 50000
			// sales, 5000 returns and 4500 tax give a carry-over of 20000 and a total of 69500.
			sv_kuriks = sv_zenzan - sv_nyukin;
			sv_uriage = dtTokszn.getInt("ts_urikin") + dtTokszn.getInt("ts_sonkin");
			sv_henpin = dtTokszn.getInt("ts_henkin") + dtTokszn.getInt("ts_nebkin");
			sv_zeikin = dtTokszn.getInt("ts_zeikin");
			sv_seikyu = sv_kuriks + sv_uriage - sv_henpin + sv_zeikin;
			sv_denno = dtTokszn.getString("ts_seino"); 
		} else {
			sv_zenzan = 0;
			sv_nyukin = 0;
			sv_kuriks = 0;
			sv_uriage = 0;
			sv_henpin = 0;
			sv_zeikin = 0;
			sv_seikyu = 0;
			sv_denno = "";
		}
		
		// ヘッダー出力＜第１ページ＞（ページ番号 = 1）
		page_cnt = 1;
		// Page 1 always gets the full header: the frame, logo, address, dates and the seven
		// summary amounts.
		setHead1(page_cnt);
		
		// 累積情報取得
		sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += " *";
		sqlQuery += " FROM";
		sqlQuery += " ruisk_v";
		sqlQuery += " WHERE";
		
		sqlQuery += "     ruisk_v.rh_torcod =  " + sv_tkcode; 		// 得意先コードの指定

		// 売掛金の末端データに請求NO（伝票）がある時のみ、対象データ
		sqlQuery += " AND (ruisk_v.rh_trisyu = 'U' or ruisk_v.rh_trisyu = 'N')";
				
		// 今回分データ（請求年月日）のみ
		sqlQuery += " AND ruisk_v.rb_symd = " + sv_ymd;

		sqlQuery += " ORDER BY";
		// This ORDER BY puts rh_trisyu between date and slip number, so rows are grouped by date,
		// then type, then slip, then line. The change detection in setBody relies on this
		// grouping.
		sqlQuery += " ruisk_v.rh_syuymd, ruisk_v.rh_trisyu, ruisk_v.rh_denno, ruisk_v.rb_dengno";

		dtRuisk = dbRuiskh.readSequential(sqlQuery, prgname);
		
		while (dtRuisk != null) {
			
			// 行数カウントアップ
			line_cnt++;
			
			if (page_cnt == 1)  {	// 第１ページ目の時
				
				// 改ページチェック
				if (line_cnt > 28)  {
						
					// The full page's stream is closed before the next page's stream is opened.
					// The next page gets the continuation frame from setHead2.
					cs.close();
					page = setPDFBox.addNewPage(doc, page_width, page_height);
					cs = new PDPageContentStream(doc, page);		
					cs.setNonStrokingColor(Color.BLACK);
									
					page_cnt++;
					setHead2(page_cnt);
					line_cnt = 1;
				}
				
			} else {			// 第２、以降ページ目の時
					
					// 改ページチェック
					if (line_cnt > 35)  {
													
						cs.close();
						page = setPDFBox.addNewPage(doc, page_width, page_height);
						cs = new PDPageContentStream(doc, page);		
						cs.setNonStrokingColor(Color.BLACK);
						

						page_cnt++;
						setHead2(page_cnt);
						line_cnt = 1;
					}					
				}
			
			// 累積ボディーデータの出力
			setBody(page_cnt, line_cnt, dtRuisk);

			// Saved after setBody, so the next row is compared against this one.
			old_syuymd = dtRuisk.getInt("rh_syuymd");
			old_trikbn = dtRuisk.getInt("rh_trikbn");
			old_denno = dtRuisk.getString("rh_denno");
			
			dtRuisk = dbRuiskh.readNext();
		}
		
		// ページのテイル出力
		setTail();

		// setTail has drawn on the last page only. Closing here ends the last stream before
		// processPrint saves the document.
		cs.close();

	}

	// 第１ページヘッダー情報の描画
	// (1) セクション１の描画
	// (2) イメージ（会社ロゴ）の設定
	// (3) 各種ヘッダー文字列の描画
	private void setHead1(int page_cnt) throws IOException {
		
		// Each text block tracks rPosX, the x already moved, because newLineAtOffset moves
		// relative to the start of the current line. startPosX = target x - rPosX turns an
		// absolute column into a relative move, and a y of 0 stays on the same baseline.
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";
		
		// (1) セクション１の描画
		drawSec1();
		
		// (2) イメージ（会社ロゴ）の設定
		pdImage = PDImageXObject.createFromFile(logoimage, doc);			// ロゴイメージ
		int width = pdImage.getWidth();
		int height = pdImage.getHeight();
		// The logo is drawn at 60% of its pixel size, with its lower-left corner at (370, 725). A
		// 500x200 image becomes 300x120 points.
		width = width * 60 / 100;
	    height = height * 60 / 100;
	    
	    cs.drawImage(pdImage, 370, 725, width, height);
	    
	    // (3) 各種ヘッダー文字列の描画
	    cs.setNonStrokingColor(0f, 0f, 0f);

	    // 郵便番号
	    cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		wk_str = sv_post; 								// 〒郵便番号
		startPosX = 75f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 800);
		cs.showText(wk_str);
		cs.endText();

		// 伝票番号 + ページ番号
		cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		// On this page page_cnt is always 1, so invoice 1234 shows '1234-1'.
		wk_str = sv_denno + "-" + page_cnt;				// 伝票番号 + ページ番号
		startPosX = 495f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 791);
		cs.showText(wk_str);
		cs.endText();

		// 住所欄１
		cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		wk_str = sv_addr1;	 							// 住所欄１
		startPosX = 60f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 775);
		cs.showText(wk_str);
		cs.endText();

		// 住所欄２
		cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		wk_str = sv_addr2;	 							// 住所欄２
		startPosX = 60f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 750);
		cs.showText(wk_str);
		cs.endText();

		// 得意先名＋敬称
		cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		wk_str = sv_name; 								// 得意先名
		startPosX = 60f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 725);
		cs.showText(wk_str);

		// An empty honorific falls back to 殿. It is right-aligned to x 310 after the name, on the
		// same baseline.
		if (sv_keisyo.length() == 0) wk_str = "殿";
		else wk_str = sv_keisyo;						// 敬称
		
		// The getRightPos result is treated as an absolute x and turned into a relative move by
		// subtracting rPosX, which is 60 after the name.
		startPosX = setPDFBox.getRightPos(wk_str, font, 10, 310) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();
		
		// 担当者名
		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0f;
		wk_str = sv_tantou;								// 担当者名
		// The salesperson name is right-aligned at x 330 on baseline 692. The date, closing day,
		// collection day and customer code that follow stay on this baseline (y 0) and are
		// centered under the column labels drawn by drawSec1.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 330) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 692);
		cs.showText(wk_str);

		// 請求書日付
		cs.setFont(font,10);
		// For sv_ymd 20240331: % 1000000 gives 240331, and / 10000 gives a year of 24. % 10000 /
		// 100 gives a month of 3, and % 100 gives a day of 31.
		int wk_yy = sv_ymd % 1000000 / 10000; 
		int wk_mm = sv_ymd % 10000 / 100;
		int wk_dd = sv_ymd % 100;
		wk_str = edtRtn.intToString(wk_yy, 2) + "年" + edtRtn.intToString(wk_mm, 2) + "月" + edtRtn.intToString(wk_dd, 2) + "日";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 10, 380) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		
		// 締日
		wk_str = edtRtn.intToString(sv_sime, 2);			// セクション２の表示データ(締日)の修正
		startPosX = setPDFBox.getCenterPos(wk_str, font, 10, 433) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		// 入金期日
		wk_str = sv_syukin;									// セクション２の表示データ(集金日)の修正
		startPosX = setPDFBox.getCenterPos(wk_str, font, 10, 473) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		
		// 得意先コード
		wk_str = edtRtn.codeToString(sv_tkcode, 5);
		startPosX = setPDFBox.getCenterPos(wk_str, font, 10, 530) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		
		cs.endText();

		// 金額表示
		cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;

		// Seven amounts on baseline 652, each right-aligned to a column end: 110, 185, 260, 335,
		// 410, 480 and 555. drawSec1 centers their headings at 78 through 523.
		wk_str = edtRtn.intToString(sv_zenzan, 9);			// セクション２の表示データ(請求金額)の修正
		startPosX = setPDFBox.getRightPos(wk_str, font, 10, 110) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 652);
		cs.showText(wk_str);
		
		wk_str = edtRtn.intToString(sv_nyukin, 9);			// セクション２の表示データ(入金額)の修正
		startPosX = setPDFBox.getRightPos(wk_str, font, 10, 185) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		
		wk_str = edtRtn.intToString(sv_kuriks, 9);			// セクション２の表示データ(繰越高)の修正
		startPosX = setPDFBox.getRightPos(wk_str, font, 10, 260) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(sv_uriage, 9);			// セクション２の表示データ(売上高)の修正
		startPosX = setPDFBox.getRightPos(wk_str, font, 10, 335) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
				
		wk_str = edtRtn.intToString(sv_henpin, 9);			// セクション２の表示データ(返品高)の修正
		startPosX = setPDFBox.getRightPos(wk_str, font, 10, 410) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(sv_zeikin, 9);			// セクション２の表示データ(消費税)の修正
		startPosX = setPDFBox.getRightPos(wk_str, font, 10, 480) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(sv_seikyu, 9);			// セクション２の表示データ(今回請求額)の修正
		startPosX = setPDFBox.getRightPos(wk_str, font, 10, 555) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();		
	}

	// 第２ページヘッダー情報の描画
	// (1) セクション２の描画
	// (2) 各種ヘッダー文字列の描画
	private void setHead2(int page_cnt) throws IOException {
		
		// Continuation-page header. drawSec2 draws the frame, then one text block writes the
		// customer name and honorific on baseline 792 and the 'number-page' label at x 495.
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";
		
		// (1) セクション２の描画
		drawSec2();
		
	    // (2) 各種ヘッダー文字列の描画
	    cs.setNonStrokingColor(0f, 0f, 0f);

		// 得意先名＋敬称
	    cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		wk_str = sv_name;
		startPosX = 60f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 792);
		cs.showText(wk_str);

		if (sv_keisyo.length() == 0) wk_str = "殿";
		else wk_str = sv_keisyo;
		startPosX = setPDFBox.getRightPos(wk_str, font, 10, 310) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		// 伝票番号 + ページ番号
		wk_str = sv_denno + "-" + page_cnt;				// 伝票番号 + ページ番号
		startPosX = 495f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();
		
	}

	// 累積明細情報の出力
	private void setBody(int pcnt, int lcnt, ResultSet dtRuisk) throws SQLException, IOException {
		
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";
		int position = 0;
		// Baseline of row 1. It is 620 on page 1, below the amount and column headers, and 760 on
		// later pages.
		if (pcnt == 1) position = 620;		//　１枚目のベースＹ座標
		else position = 760;				//　２枚目以降のベースＹ座標
		
		int posY1 = position - (lcnt - 1) * 20;
		int posY2 = position - (lcnt - 1) * 20 - 9;
		
		// getShowSign returns a String array. Index 1 is read as the printed transaction name, and
		// indexes 3, 4 and 5 as '-' flags for quantity, price and amounts.
		String[] sign_array = getKubun.getShowSign(dtRuisk.getInt("rb_trikbn"));
		String sv_trinam = sign_array[1];

		cs.setNonStrokingColor(0f, 0f, 0f);
		
		// 日付、伝票番号、商品名
	    cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		
		// 日付・伝票
		if (dtRuisk.getInt("rh_syuymd") != old_syuymd) {
			int wk_mm = dtRuisk.getInt("rh_syuymd") % 10000 / 100;
			int wk_dd = dtRuisk.getInt("rh_syuymd") % 100;
			wk_str = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);	// 集計年月日
			
			startPosX = setPDFBox.getCenterPos(wk_str, font, 10, 55) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			// After the first move, the block's line start sits at posY1, so later moves in this
			// block must use y 0. Zeroing posY1 makes them do that.
			posY1 = 0;
			wk_str = dtRuisk.getString("rh_denno");			// 伝票番号
			startPosX = setPDFBox.getCenterPos(wk_str, font, 10, 100) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1 = 0;
			
		} else {
			
			// When the date is unchanged, the slip number alone prints if the transaction kind or
			// the slip number has changed.
			if (dtRuisk.getInt("rh_trikbn") != old_trikbn || ! dtRuisk.getString("rh_denno").equals(old_denno)) {	// ソートキーがかわった時だけ
				wk_str = dtRuisk.getString("rh_denno");			// 伝票番号
				startPosX = setPDFBox.getCenterPos(wk_str, font, 10, 100) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1 = 0;
			}
		}
		
		wk_str = dtRuisk.getString("rb_shonam");		// 商品名
		// Product name at x 132 on the first line. If nothing was printed before it, posY1 still
		// holds the absolute baseline.
		startPosX = 132 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		cs.endText();

		double wk_suryo = dtRuisk.getDouble("rb_suryo");
		double wk_tanka = dtRuisk.getDouble("rb_tanka");
		int wk_kingak = dtRuisk.getInt("rb_kingak");
		int wk_taxout = dtRuisk.getInt("rb_taxout");
		int wk_tax = dtRuisk.getInt("rb_tax");

		// Values are flipped according to the sign flags before formatting. A row with '-' at
		// index 5 shows an amount of 3000 as -3000.
		if (sign_array[3].equals("-")) wk_suryo *= -1.0; // 数量＊−（補正する）
		if (sign_array[4].equals("-")) wk_tanka *= -1.0; // 単価＊−（補正する）
		if (sign_array[5].equals("-")) {
			wk_kingak *= -1; 	// 金額＊−（補正する）
			wk_taxout *= -1; 	// 税抜き金額＊−（補正する）
			wk_tax *= -1; 		// 税額＊−（補正する）
		}

		// 型番・規格、数量、単位、単価、金額
	    cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;

		// 日付またはソートキーがかわった時、２行目に取引区分名を出力
		if (dtRuisk.getInt("rh_syuymd") != old_syuymd) {
			wk_str = sv_trinam;
			startPosX = setPDFBox.getCenterPos(wk_str, font, 10, 100) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY2);
			cs.showText(wk_str);
			posY2 = 0;
			
		} else {
			
			if (dtRuisk.getInt("rh_trikbn") != old_trikbn || ! dtRuisk.getString("rh_denno").equals(old_denno)) {	// ソートキーがかわった時だけ
				wk_str = sv_trinam;
				startPosX = setPDFBox.getCenterPos(wk_str, font, 10, 100) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY2);
				cs.showText(wk_str);
				posY2 = 0;
			}
		}
		
		// Type U rows show item columns or a tax summary. Other rows, which the query limits to N,
		// show only the amount.
		if (dtRuisk.getString("rh_trisyu").equals("U")) {

			// Ordinary line: model at 132, and an '*' right-aligned at 348 when rb_shzeiritkbn is
			// 1. Quantity and price use the decimals from GyomCommon.pnt_su and pnt_tan. The unit
			// is centered at 425 and the amount right-aligned at 555.
			if (dtRuisk.getInt("rb_shzeikbn") != 9) {		// 非課税でない時

				wk_str = dtRuisk.getString("rb_ktban");		// 型番・規格
				startPosX = 132 - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY2);
				cs.showText(wk_str);
				posY2 = 0;

				if (dtRuisk.getInt("rb_shzeiritkbn") == 1) {
					wk_str = "*"; 						// 軽減税率の明細に付ける印
					startPosX = setPDFBox.getRightPos(wk_str, font, 10, 348) - rPosX;
					rPosX += startPosX;
					cs.newLineAtOffset(startPosX, posY2);
					cs.showText(wk_str);
					posY2 = 0;
				}
				
				wk_str = edtRtn.doubleToString(wk_suryo, 8, GyomCommon.pnt_su);		// 数量
				startPosX = setPDFBox.getRightPos(wk_str, font, 10, 405) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY2);
				cs.showText(wk_str);
				posY2 = 0;
				wk_str = dtRuisk.getString("rb_tani");				// 単位
				startPosX = setPDFBox.getCenterPos(wk_str, font, 10, 425) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY2);
				cs.showText(wk_str);
				posY2 = 0;
				wk_str = edtRtn.doubleToString(wk_tanka, 8, GyomCommon.pnt_tan);	// 単価
				startPosX = setPDFBox.getRightPos(wk_str, font, 10, 495) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY2);
				cs.showText(wk_str);
				posY2 = 0;
				wk_str = edtRtn.intToString(wk_kingak, 9);							// 金額
				startPosX = setPDFBox.getRightPos(wk_str, font, 10, 555) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY2);
				cs.showText(wk_str);
				posY2 = 0;

			} else {												// 非課税の時

				// Rows with rb_shzeikbn 9 carry a taxable base for each rate and a tax amount in
				// place of item data. Their signs follow index 5.
				int wk_zeitai1	=  dtRuisk.getInt("rb_taxsubject1");
				int wk_zeitai2	=  dtRuisk.getInt("rb_taxsubject2");
				int wk_amount	=  dtRuisk.getInt("rb_tax");

				if (sign_array[5].equals("-")) {	// 金額＊−（補正する）
					wk_zeitai1 *= -1; // 税抜き金額＊−（補正する）
					wk_zeitai2 *= -1; // 税抜き金額＊−（補正する）
					wk_amount *= -1; // 税額＊−（補正する）
				}
				
				// The label depends on which base is nonzero. With ct_zeirit1 10 and bases 5000
				// and 0, only the first-rate part appears. In the second-only case the leading
				// full-width spaces push the text right, toward where the second part of the
				// combined label starts.
				if (wk_zeitai1 == 0 && wk_zeitai2 == 0) {
					wk_str = ""; // 両方0のときは出力なし
				} else {
					if (wk_zeitai1 != 0 && wk_zeitai2 == 0) {	// 現行だけ出力
						wk_str = "(" + Integer.toString(ct_zeirit1) + "％対象: " + edtRtn.intToString(wk_zeitai1, 7) + ")";
					} else {
						if (wk_zeitai1 == 0 && wk_zeitai2 != 0) {	// 新税率だけ出力
							wk_str = "　　　　　(" + Integer.toString(ct_zeirit2) + "％対象: " + edtRtn.intToString(wk_zeitai2, 7) + ")";
						} else {										//両方出力
							wk_str = "(" + Integer.toString(ct_zeirit1) + "％対象: " + edtRtn.intToString(wk_zeitai1, 7) + ")" + "  ("
								+ Integer.toString(ct_zeirit2) + "％対象: " + edtRtn.intToString(wk_zeitai2, 7) + ")";
						}
					}
				}

				// The label starts at x 142. The amount column shows rb_tax, sign-adjusted,
				// right-aligned at 555.
				startPosX = 142 - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY2);
				cs.showText(wk_str);
				posY2 = 0;
				wk_str = edtRtn.intToString(wk_amount, 9);	// 金額（非課税の場合消費税が入っている）

				startPosX = setPDFBox.getRightPos(wk_str, font, 10, 555) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY2);
				cs.showText(wk_str);

				// Only these rows feed the tail totals. Values are read raw and added when index 5
				// is '+', otherwise subtracted. Bases come from rb_taxsubject1/2 and taxes from
				// rb_taxamount1/2, not from rb_tax.
				if (sign_array[5].equals("+")) {
					gt_zeitai1 += dtRuisk.getInt("rb_taxsubject1");
					gt_zeikin1 += dtRuisk.getInt("rb_taxamount1");
					gt_zeitai2 += dtRuisk.getInt("rb_taxsubject2");
					gt_zeikin2 += dtRuisk.getInt("rb_taxamount2");
				} else {
					gt_zeitai1 -= dtRuisk.getInt("rb_taxsubject1");
					gt_zeikin1 -= dtRuisk.getInt("rb_taxamount1");
					gt_zeitai2 -= dtRuisk.getInt("rb_taxsubject2");
					gt_zeikin2 -= dtRuisk.getInt("rb_taxamount2");
				}
			}

		} else {
			// N rows show the amount only, right-aligned at 558 instead of 555.
			wk_str = edtRtn.intToString(wk_kingak, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 10, 558) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY2);
			cs.showText(wk_str);
			posY2 = 0;
		}

		cs.endText();

	}

	// 最終ページ消費税情報の描画
	// (1) セクション４の消費税情報描画
	private void setTail() throws IOException {
		
		// Draws a box spanning x 410 to 560 and y 25 to 65 on the last page, with columns split at
		// 440 and 500. It fills the box with the two rates and the gt_ totals that setBody
		// accumulated over the whole customer.
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";
		
		// (1) セクション４の消費税情報描画
		// (1-a) セクション４描画
		cs.setStrokingColor(0f, 0.28f, 0.55f);
		cs.setLineWidth(0.5f);
		cs.moveTo(410, 65); cs.lineTo(560, 65);
		cs.moveTo(410, 25); cs.lineTo(560, 25);
		cs.moveTo(410, 65); cs.lineTo(410, 25);
		cs.moveTo(440, 65); cs.lineTo(440, 25);
		cs.moveTo(500, 65); cs.lineTo(500, 25);
		cs.moveTo(560, 65); cs.lineTo(560, 25);
		cs.stroke();
		cs.setNonStrokingColor(0f, 0.28f, 0.55f);

		// (1-b) 文字列表示
		// 項目名
		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0f;
		wk_str = "税率";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 425) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 50);
		cs.showText(wk_str);
		wk_str = "対象金額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 470) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "税額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 530) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

		// 消費税データ
		cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		// Rate 1 goes on baseline 40 and rate 2 on baseline 30. Within each row the rate is
		// centered at 425, the base right-aligned at 495 and the tax at 555.
		wk_str = edtRtn.intFixString(ct_zeirit1, 2) + "%";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 10, 425) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 40);
		cs.showText(wk_str);
		wk_str = edtRtn.intToString(gt_zeitai1, 8);
		startPosX = setPDFBox.getRightPos(wk_str, font, 10, 495) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = edtRtn.intToString(gt_zeikin1, 8);
		startPosX = setPDFBox.getRightPos(wk_str, font, 10, 555) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

		// 新消費税データ
		cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		wk_str = edtRtn.intFixString(ct_zeirit2, 2) + "%";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 10, 425) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 30);
		cs.showText(wk_str);
		wk_str = edtRtn.intToString(gt_zeitai2, 8);
		startPosX = setPDFBox.getRightPos(wk_str, font, 10, 495) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = edtRtn.intToString(gt_zeikin2, 8);
		startPosX = setPDFBox.getRightPos(wk_str, font, 10, 555) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();
		
	}

	// セクション１（第１ページメイン領域）の描画
	// (1) 塗りつぶし領域の描画
	// (2) ベクター系描画
	// (3) 文字列の描画
	private void drawSec1() throws IOException {
		
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";
		
		// (1) 塗りつぶし領域の描画：ヘッダータイトルのところ
		cs.setNonStrokingColor(0.88f, 1f, 1f);
		cs.addRect(340, 710, 220, 10);		// 塗り範囲の指定( 請求書の「日付ヘッダ」)

		// (1) 塗りつぶし領域の描画：尾部金額のところ
		cs.addRect(40, 670, 520, 10);		// 塗り範囲の指定( 尾部金額の「項目ヘッダー」)

		// (1) 塗りつぶし領域の描画：商品のところ
		cs.addRect(40, 630, 520, 10);		// 塗り範囲の指定( 商品のところの「項目ヘッダー」)

		int posY1 = 0;
		int posY2 = 610;
		// Shades every other 20-point row band. An odd i gives y = 610 - 20i, so i=1 fills 590 to
		// 610 (row 2, baseline 600) and i=27 fills 70 to 90. That makes 14 bands, each aligned
		// with the rows placed by setBody.
		for (int i = 0 ; i < 28 ; i++) {
			posY1 = posY2 - i * 20;
			if (i % 2 != 0) {
				cs.addRect(40, posY1, 520, 20);		// 商品明細の塗り範囲の指定
			}
		}

		// A single fill paints every queued rectangle. Shading comes before the ruling and text so
		// they are drawn on top of it.
		cs.fill();
		
		// (2) ベクター系描画
		cs.setStrokingColor(0f, 0.28f, 0.55f);
		// All ruling is queued with moveTo/lineTo and stroked once at the end, in dark blue at
		// half a point.
		cs.setLineWidth(0.5f);
		cs.moveTo(480, 790); cs.lineTo(560, 790);									// ページ表示罫線
		cs.moveTo(60, 722); cs.lineTo(310, 722);									// 得意先名＋敬称罫線

		cs.moveTo(340, 720); cs.lineTo(560, 720);									// 日付ヘッダ罫線
		cs.moveTo(340, 710); cs.lineTo(560, 710);									// 日付ヘッダ罫線
		cs.moveTo(340, 690); cs.lineTo(560, 690);									// 日付ヘッダ罫線
		cs.moveTo(40, 680); cs.lineTo(560, 680);									// 記事ヘッダ罫線
		cs.moveTo(40, 670); cs.lineTo(560, 670);									// 請求金額罫線
		cs.moveTo(40, 650); cs.lineTo(560, 650);									// 本文ヘッダ罫線

		cs.moveTo(340, 720); cs.lineTo(340, 690);									// 日付ヘッダ区切り線
		cs.moveTo(420, 720); cs.lineTo(420, 690);									// 日付ヘッダ区切り線
		cs.moveTo(445, 720); cs.lineTo(445, 690);									// 日付ヘッダ区切り線
		cs.moveTo(500, 720); cs.lineTo(500, 690);									// 日付ヘッダ区切り線
		cs.moveTo(560, 720); cs.lineTo(560, 690);									// 日付ヘッダ区切り線

		cs.moveTo(40, 680); cs.lineTo(40, 650);										// 記事区切り線①
		cs.moveTo(115, 680); cs.lineTo(115, 650);									// 記事区切り線②
		cs.moveTo(190, 680); cs.lineTo(190, 650);									// 記事区切り線③
		cs.moveTo(265, 680); cs.lineTo(265, 650);									// 記事区切り線④
		cs.moveTo(340, 680); cs.lineTo(340, 650);									// 記事区切り線⑤
		cs.moveTo(415, 680); cs.lineTo(415, 650);									// 記事区切り線⑥
		cs.moveTo(485, 680); cs.lineTo(485, 650);									// 記事区切り線⑦
		cs.moveTo(560, 680); cs.lineTo(560, 650);									// 記事区切り線⑧

		cs.moveTo(40, 640); cs.lineTo(560, 640);									// 本文ヘッダーの項目ヘッダ罫線
		cs.moveTo(40, 630); cs.lineTo(560, 630);									// 本文ヘッダーの項目ヘッダ罫線

		// Column lines at 70, 130, 350, 410, 440 and 500 separate date, slip, product, quantity,
		// unit, price and amount, matching the x positions used by setBody.
		cs.moveTo(40, 70); cs.lineTo(560, 70);										// 注意事項罫線（長）
		cs.moveTo(40, 640); cs.lineTo(40, 70);										// 縦の区切り線①
		cs.moveTo(70, 640); cs.lineTo(70, 70);										// 縦の区切り線②
		cs.moveTo(130, 640); cs.lineTo(130, 70);									// 縦の区切り線③
		cs.moveTo(350, 640); cs.lineTo(350, 70);									// 縦の区切り線④
		cs.moveTo(410, 640); cs.lineTo(410, 70);									// 縦の区切り線⑤
		cs.moveTo(440, 640); cs.lineTo(440, 70);									// 縦の区切り線⑥
		cs.moveTo(500, 640); cs.lineTo(500, 70);									// 縦の区切り線⑦
		cs.moveTo(560, 640); cs.lineTo(560, 70);									// 縦の区切り線⑧
		
		cs.moveTo(35, 530); cs.lineTo(40, 530);										// 本文明細との区切り横線（左）
		cs.moveTo(560, 530); cs.lineTo(565, 530);									// 本文明細との区切り横線（右）
		
		cs.stroke();
		// The labels that follow are drawn in the same blue. setHead1 switches back to black
		// before drawing the data.
		cs.setNonStrokingColor(0f, 0.28f, 0.55f);		

		
		// (3) 文字列の描画
		// 〒
		cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		wk_str = "〒";
		startPosX = 60f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 800);
		cs.showText(wk_str);
		cs.endText();

		//「請求書」
		cs.beginText();
		cs.setFont(font,18);
		rPosX = 0f;
		wk_str = "請　　求　　書";
		startPosX = 340f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 792);
		cs.showText(wk_str);

		cs.setFont(font,10);
		wk_str = "№";		// № No Number
		startPosX = 480f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		// 請求書日付ヘッダ
		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0f;
		wk_str = "御請求日";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 380) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 712);
		cs.showText(wk_str);

		wk_str = "締日";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 433) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "集金日";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 473) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		
		wk_str = "御得意先ｺｰﾄﾞ";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 530) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		// 尾部金額ヘッダ
		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0f;
		wk_str = "前回御請求額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 78) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 672);
		cs.showText(wk_str);
		wk_str = "御入金額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 153) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "繰　越　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 228) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "今回御買上額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 303) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		
		wk_str = "今回返品値引額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 378) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "消費税額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 450) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "今回御請求額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 523) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();
		
		// 本文ヘッダ
		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0f;
		wk_str = "日付";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 55) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 632);
		cs.showText(wk_str);
		wk_str = "伝票番号";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 100) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "商　品　名／型　番・規　格";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 240) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "数　　量";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 380) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		
		wk_str = "単位";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 425) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "単　　価";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 470) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "金　　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 530) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		// ＜注意事項＞
		cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		wk_str = "上記の通り御請求申し上げます";
		startPosX = 40f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 60);
		cs.showText(wk_str);
		cs.endText();
		
		cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		wk_str = "取引銀行";
		startPosX = 50f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 50);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		// Bank line from readCop, with its three parts joined by full-width spaces. Empty parts
		// leave just the spaces.
		wk_str = ct_bank1 + "　" + ct_syu1 + "　" + ct_koza1;
		startPosX = 60f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 40);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		wk_str = ct_bank2 + "　" + ct_syu2 + "　" + ct_koza2;
		startPosX = 60f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 30);
		cs.showText(wk_str);
		cs.endText();
		
	}

	// セクション２（第２ページ以降のメイン領域）の描画
	// (1) 図形系、罫線の描画
	// (2) 文字列の描画
	private void drawSec2() throws IOException {

		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";

		// (1) 図形系、罫線の描画
		// (1-a) 商品部の描画
		cs.setNonStrokingColor(0.88f, 1f, 1f);
		// Header band 770 to 780 for the continuation layout, which has no address or amount
		// block.
		cs.addRect(40, 770, 520, 10);		// 塗り範囲の指定(「項目ヘッダ」)

		int posY1 = 0;
		// Same striping as page 1, but for 35 rows. Odd i from 1 to 33 gives 17 bands, from
		// 730–750 down to 90–110.
		int posY2 = 750;
		for (int i = 0 ; i < 35 ; i++) {
			posY1 = posY2 - i * 20;
			if (i % 2 != 0) {
				cs.addRect(40, posY1, 520, 20);		// 商品明細の塗り範囲の指定
			}
		}
		cs.fill();

		// (1-b) ベクター系描画
		cs.setStrokingColor(0f, 0.28f, 0.55f);
		cs.setLineWidth(0.5f);
		cs.moveTo(480, 790); cs.lineTo(560, 790);									// ページ表示罫線
		cs.moveTo(60, 790); cs.lineTo(310, 790);									// 得意先名＋敬称罫線

		cs.moveTo(40, 780); cs.lineTo(560, 780);									// 本文ヘッダ罫線
		cs.moveTo(40, 770); cs.lineTo(560, 770);									// 記事ヘッダ罫線

		cs.moveTo(40, 70); cs.lineTo(560, 70);										// 注意事項罫線（長）
		cs.moveTo(40, 780); cs.lineTo(40, 70);										// 縦の区切り線①
		cs.moveTo(70, 780); cs.lineTo(70, 70);										// 縦の区切り線②
		cs.moveTo(130, 780); cs.lineTo(130, 70);									// 縦の区切り線③
		cs.moveTo(350, 780); cs.lineTo(350, 70);									// 縦の区切り線④
		cs.moveTo(410, 780); cs.lineTo(410, 70);									// 縦の区切り線⑤
		cs.moveTo(440, 780); cs.lineTo(440, 70);									// 縦の区切り線⑥
		cs.moveTo(500, 780); cs.lineTo(500, 70);									// 縦の区切り線⑦
		cs.moveTo(560, 780); cs.lineTo(560, 70);									// 縦の区切り線⑧
		
		cs.moveTo(35, 530); cs.lineTo(40, 530);										// 本文明細との区切り横線（左）
		cs.moveTo(560, 530); cs.lineTo(565, 530);									// 本文明細との区切り横線（右）

		cs.stroke();
		cs.setNonStrokingColor(0f, 0.28f, 0.55f);		

		// (2) 文字列の描画
		cs.beginText();
		cs.setFont(font,18);
		rPosX = 0f;
		wk_str = "請　　求　　書";
		startPosX = 340f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 792);
		cs.showText(wk_str);

		cs.setFont(font,10);
		wk_str = "№";		// № No Number
		startPosX = 480f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		// 本文ヘッダ
		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0f;
		wk_str = "日付";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 55) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 772);
		cs.showText(wk_str);

		wk_str = "伝票番号";
		// The slip and product headings are centered at 95 and 235 here, against 100 and 240 on
		// page 1.
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 95) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "商　品　名／型　番・規　格";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 235) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "数　　量";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 380) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "単位";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 425) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "単　　価";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 470) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "金　　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 530) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		// 本文ここまで

		// ＜注意事項＞
		cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		wk_str = "上記の通り御請求申し上げます";
		startPosX = 40f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 60);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		wk_str = "取引銀行";
		startPosX = 50f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 50);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		wk_str = ct_bank1 + "　" + ct_syu1 + "　" + ct_koza1;
		startPosX = 60f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 40);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		cs.setFont(font,10);
		rPosX = 0f;
		wk_str = ct_bank2 + "　" + ct_syu2 + "　" + ct_koza2;
		startPosX = 60f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 30);
		cs.showText(wk_str);
		cs.endText();

	}

	// コントロールマスタを読み込む
	// (1) 会社ロゴイメージ、画像
	// (2) １行目取引口座/銀行名
	// (3) ２行目取引口座/銀行名
	// (4) 消費税率１．現行税率を取得、２．新税率を取得
	private void readCop() throws SQLException {
		dtCntrol = null;

		// Logo path used by setHead1, which loads the image from it for each document.
		logoimage	= GyomCommon.image_logu2;

		// １行目取引口座/銀行名
		dtCntrol = dbCntrol.readRandom_kbn("BANK1", prgname);
		if (dtCntrol != null) {
			ct_bank1 = dtCntrol.getString("ct_addr1");
			ct_syu1 = dtCntrol.getString("ct_addr2");
			ct_koza1 = dtCntrol.getString("ct_tel");
		} else {
			ct_bank1 = "";
			ct_syu1 = "";
			ct_koza1 = "";
		}

		// ２行目取引口座/銀行名
		dtCntrol = dbCntrol.readRandom_kbn("BANK2", prgname);
		if (dtCntrol != null) {
			ct_bank2 = dtCntrol.getString("ct_addr1");
			ct_syu2 = dtCntrol.getString("ct_addr2");
			ct_koza2 = dtCntrol.getString("ct_tel");
		} else {
			ct_bank2 = "";
			ct_syu2 = "";
			ct_koza2 = "";
		}

		// 現行税率か新税率かチェック
		dtCntrol = dbCntrol.readRandom_kbn("TAX", prgname);

		if (dtCntrol != null) {
			// 現行税率に従うべきかはマスターにて取得
			if (dtCntrol.getInt("ct_nzeiymd") != 0 && dtCntrol.getInt("ct_nzeiymd") < sv_ymd) {
				ct_zeirit1 = dtCntrol.getInt("ct_nzeirit");
				ct_zeirit2 = dtCntrol.getInt("ct_nzeirit1");
			} else {
				ct_zeirit1 = dtCntrol.getInt("ct_tzeirit");
				ct_zeirit2 = dtCntrol.getInt("ct_tzeirit1");
			}
		}
	}

	// 帳票印刷用PDFファイル名の生成
	private String crtPdfFile(int lnk_seikbn, String lnk_user) {

		String file_name = null;
		String nowDate = null;
		String nowTime = null;
		// Unlike sv_ymd this keeps a two-digit year: 24, 3, 31 gives '240331'. A year below 10
		// gives a five-digit string, such as '50331'.
		int wk_date = (sv_yy * 10000) + (sv_mm * 100 ) + sv_dd;
		nowDate = Integer.toString(wk_date);
		
		Date date = new Date();

		// Current time as HHmm, so 14:05 gives '1405'.
		SimpleDateFormat fmt = new SimpleDateFormat("HHmm");
		nowTime = fmt.format(date);

		String wk_fold = "売上締日帳票";
		String wk_name = "請求明細書再発行";
		// createPdf receives the base from GyomCommon.pdf5_name, the folder and report names, the
		// label passed in lnk_user, and the date and time. Its return value is the path that
		// processPrint writes to and later splits.
		file_name = createRtn.createPdf(GyomCommon.pdf5_name, wk_fold, wk_name, lnk_user, nowDate, nowTime);

		return (file_name);
	}	
}
