/*
 * Builds a supplier payment statement as a PDF for one supplier code and one payment date, saves
 * it to a shared folder over SMB, and adds a row to a print history. dataPrint stores the code and
 * date, reads the tax rates, then runs processPrint inside a single database transaction that is
 * committed at the end or rolled back on an SQL or I/O error. processPrint walks the matching
 * sirnam_m rows and only makes a document when the sirszn_m summary or ruisk_v detail data holds
 * something for that date. setData then draws the pages through setHead, drawSec1, setBody and
 * setTail. These methods share the open content stream cs, the font, the running balance wk_sihzan
 * and the previous-row keys old_*, so they must run in the order setData calls them.
 */
package valrora;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbRuiskh;
import database.DbSirnam;
import database.DbSirszn;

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

/*
 * ☆　仕入支払明細書PDF
 **/
public class Gyom2431PDFBox {
          
  /**
   * Program identifier passed to every database, commit, rollback and log call.
   */
  private String prgname = "Gyom2431PDFP";
  private String sqlQuery = null;
  
  /**
   * Set to 1 by processPrint when the sirszn_m row exists and at least one of its five totals is
   * nonzero.
   */
  private int szn_sw = 0;
  /**
   * Set to 1 by processPrint when ruisk_v has any S or H row for the supplier and date.
   */
  private int rui_sw = 0;
                 
  private String file_name;
  /**
   * Two tax rates chosen by readTax for the statement date and printed in the tax-line brackets by
   * setBody.
   */
  private int ct_zeirit1, ct_zeirit2; 
          
  private int sv_srcode = 0;
  private int sv_yy = 0;
  private int sv_mm = 0;
  private int sv_dd = 0;
  private int sv_ymd = 0;
  private int sv_sime = 0;
	/**
	 * Running balance printed by setTail. It starts from sv_kuriks, and setBody adds to it for
	 * each detail row.
	 */
	private int wk_sihzan = 0;
          
  private String sv_name = null;
  private String sv_denno = "";

	/**
	 * Summary figures from sirszn_m, filled by setData and printed only in the first page's
	 * summary row.
	 */
	private int sv_zenzan = 0;
	private int sv_sihkin = 0;
	private int sv_kuriks = 0;
	private int sv_siire =0;
	private int sv_henpin =0;
	private int sv_zeikin =0;
	private int sv_seikyu =0;
        
  private String sv_sihrai = null;
          
  /**
   * Keys of the previous detail row. setData compares them with the new_* keys to find where a
   * slip group ends, and setBody compares old_nohymd to decide whether to print the date and slip
   * columns.
   */
  private int old_syuymd = 0;
  private int old_nohymd = 0;
  private int old_trikbn = 0;
  private String old_denno = "";

  private int new_syuymd = 0;
  private int new_nohymd = 0;
  private int new_trikbn = 0;
  private String new_denno = "";
          
  private DbCntrol dbCntrol;
  private DbSirnam dbSirnam;
  private DbSirszn dbSirszn;
  private DbRuiskh dbRuiskh;
  private DaoSelect daoSelect;  
  private DaoInsert daoInsert;  
  private DaoUpdate daoUpdate;  
  
  private ResultSet dtCntrol;
  private ResultSet rsSirnam;
  private ResultSet dtSirnam;
  private ResultSet dtSirszn;
  private ResultSet dtRuisk;
          
  /**
   * Drawing state for the supplier currently being printed. cs always belongs to the latest page
   * added to doc.
   */
  private PDDocument doc;
  private PDPage page; 
  private PDFont font;
  private PDPageContentStream cs;
	private float page_width;
  private float page_height;
          
  /**
   * Values passed unchanged to the print-history insert. processPrint resets both before each
   * save.
   */
  private int sendcode; 
  private String createPass;
          
// ★ 外部クラスのインスタンス化
  private EdtItem edtRtn = new EdtItem();
  private GetItem getItem = new GetItem();
  private GetKubun getKubun = new GetKubun();
  private SetPDFBox setPDFBox = new SetPDFBox();
  private CreateRtn createRtn = new CreateRtn();
  private UpdateRtn updateRtn = new UpdateRtn();
  private LogWrite logWrite = new LogWrite();

//------------------------------------
// ★　データプリント　★
//------------------------------------
  public void dataPrint( int pintCode, int pintYy, int pintMm, int pintDd ){

		// These fields are read by processPrint, setData, setHead and crtPdfFile, so they must be
		// set before any of them runs.
		sv_srcode = pintCode;
		sv_yy = pintYy;
		sv_mm = pintMm;
		sv_dd = pintDd;
		// Dates are held as yyyymmdd integers, with 2000 added to the two-digit year; sv_ymd must
		// keep that layout because the SQL filters ss_sihymd and rb_symd, readTax and setHead all
		// compare or split it by digit position.
		sv_ymd = ( 2000 + sv_yy ) * 10000 + sv_mm * 100 + sv_dd;

		// A4サイズ
		page_width = 595.27563F;
		// A4 size in PDF points at 72 per inch. Every coordinate in the drawing methods is
		// measured from the bottom-left corner of this page.
		page_height = 841.8898F;

		try {
			// All seven database helpers are created here so that the finally block can close each
			// one, whichever path the method takes.
			dbCntrol = new DbCntrol();
			dbSirnam = new DbSirnam();
			dbSirszn = new DbSirszn();
			dbRuiskh = new DbRuiskh();
			daoSelect = new DaoSelect();
			daoInsert = new DaoInsert();
			daoUpdate = new DaoUpdate();
            
			dtSirnam = null;
			dtSirszn = null;
			dtRuisk = null;

			// Autocommit is turned off so that the history inserts for every supplier are
			// committed together here, or rolled back together in either catch block.
			CnPostgres.dataAutoCommit(false);
		    
			// readTax must run first, because setBody prints the tax rates it selects.
			readTax();

			processPrint();

			// Autocommit is turned back on only after a successful commit.
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);
		} 
		catch (SQLException e) {
			// A failed SMB save arrives here as an IOException and undoes the history rows of
			// earlier suppliers in the same run.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace(); 
		} 
		catch (IOException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "ファイル出力エラー";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		}            
		finally {
			dbCntrol.closeDB(prgname);
			dbSirnam.closeDB(prgname);
			dbSirszn.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			daoSelect.closeDB(prgname);
			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}                 
	}
      
//----------------------------------
// ★　プロセスプリント　★
//----------------------------------
	private void processPrint() throws SQLException, IOException {

	// ★ 共有フォルダへ接続
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("",
				GyomCommon.samba_user, GyomCommon.samba_pass);
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);

		file_name = "";
        
		// Counts the supplier rows processed so far, only for the progress label.
		int cnt = 0;
       
    // ★　仕入先マスタ
		sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += " *";
		sqlQuery += " FROM";
		sqlQuery += " sirnam_m"; 
		sqlQuery += " WHERE";
		sqlQuery += " sr_code = " + sv_srcode;
		sqlQuery += " ORDER BY sr_code";
        
		// readSequential returns the first row or null. The loop below ends when readNext returns
		// null.
		rsSirnam =  daoSelect.readSequential(sqlQuery,prgname);
		while ( rsSirnam != null ) {                    
            cnt += 1;
			Gyom2431.msg.setText( "印刷用支払明細書作成中     " +  Integer.toString(cnt) );
            // Later queries and setData use the code from the row, not the caller's value.
            sv_srcode = rsSirnam.getInt("sr_code");
            
// ★ 仕入データ読込
			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " sirszn_m ";
			sqlQuery += " WHERE ";
			sqlQuery += "     ss_code = " + sv_srcode; 
			sqlQuery += " AND ss_sihymd = " + sv_ymd; 
      
			dtSirszn = dbSirszn.readSequential(sqlQuery,prgname);
			if ( dtSirszn != null ) {
				// Previous balance is the sum of two sirszn_m columns, and the payment total is
				// the sum of eight payment columns. setData computes these the same way for
				// printing.
				sv_zenzan = dtSirszn.getInt("ss_sihzan") + dtSirszn.getInt("ss_zeizan");
				
				sv_sihkin = 
					dtSirszn.getInt("ss_gensih" ) +
					dtSirszn.getInt("ss_frisih") +
					dtSirszn.getInt("ss_kgtsih") +
					dtSirszn.getInt("ss_tegsih") +
					dtSirszn.getInt("ss_nebsih") +
					dtSirszn.getInt("ss_sossih") +
					dtSirszn.getInt("ss_sonsih") +
					dtSirszn.getInt("ss_zeisih");
               
			sv_siire =
				dtSirszn.getInt("ss_sirkin") + 
				dtSirszn.getInt("ss_sonkin");
                    
			sv_henpin =
				dtSirszn.getInt("ss_henkin") +
				dtSirszn.getInt("ss_nebkin");
                    
			sv_zeikin =
				dtSirszn.getInt("ss_zeikin");
                    
				// A summary row whose five totals are all zero counts as no data, so for example a
				// row with only ss_sonsih at 0 and every other column 0 produces no PDF unless
				// ruisk_v has rows.
				if ( sv_zenzan == 0 && sv_sihkin == 0 && sv_siire == 0 && sv_henpin ==0 && sv_zeikin ==0 )
					szn_sw = 0;
				else
					szn_sw = 1;
                    
			}
			else {
				szn_sw = 0;
			}
        
// ★　累積データ有無確認
			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " ruisk_v";
			sqlQuery += " WHERE ";
			sqlQuery += "      ruisk_v.rh_torcod = " + sv_srcode;
			sqlQuery += " AND (ruisk_v.rh_trisyu = 'S' or ruisk_v.rh_trisyu = 'H')";
			sqlQuery += " AND ruisk_v.rb_symd = " + sv_ymd;
			sqlQuery += " ORDER BY";
			sqlQuery += " ruisk_v.rh_syuymd , ruisk_v.rh_denno, ruisk_v.rb_dengno";
              
			// Only whether a row exists matters here. The rows are read again in a different order
			// inside setData.
			dtRuisk = dbRuiskh.readSequential(sqlQuery,prgname);
			if  ( dtRuisk != null ) {
				rui_sw = 1;
			} 
			else {
				rui_sw = 0;
			}


			// Suppliers with neither summary totals nor detail rows are skipped without creating a
			// file or a history row.
			if ( szn_sw != 0 || rui_sw  != 0 ) {

				String fileName = "再発行支払明細書-" + rsSirnam.getString("sr_ryk");
				// The returned name is used both as the SMB URL and, further down, split into
				// folder and file name at its last "/".
				file_name = crtPdfFile( 0, fileName );

	// ★　PDDocumentインスタンスの作成
				doc = new PDDocument();
				// The inner finally closes doc even if font loading, drawing or the SMB save
				// throws. The exception still reaches dataPrint and causes a rollback.
				try {

				// The font is embedded as a Type 0 font, which allows the Japanese captions and
				// names to be drawn. Backslashes in user_path are turned into "/" to form the file
				// path.
				String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
				font = PDType0Font.load(doc, new File(fontname));

				setData(sv_srcode, file_name);

				/// PDFに保存（共有フォルダ） ///
				sendcode = 0;
				createPass = "";

				SmbFile targetSmbFile = new SmbFile(file_name, context);
				// try-with-resources closes the SMB stream before doc.close runs in the outer
				// finally.
				try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
					doc.save(smbOut);
				}

				} finally {
					doc.close();
				}

				/// 作成PDFファイル履歴にデータ追加 ///
				int wk_ymd = (getItem.getNowymd())%1000000;
				int    ix1 = 0; 
				// The text before the last "/" becomes the folder and the text after it the file
				// name. For example "a/b/c.pdf" gives "a/b" and "c.pdf".
				int	    ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring(ix1, ix2);
				int    ix3 = file_name.lastIndexOf("/") + 1;
				int    ix4 = file_name.length();
				String wk_pdfname = file_name.substring(ix3, ix4);
				// ★ 履歴書き込み
				updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4", Integer.parseInt(GyomCommon.soko_name)	, "支払明細書", wk_path,
					wk_pdfname,  sendcode, createPass, 0 );

				/// 処理中ラベルクリア ///
				Gyom2431.msg.setText("");
			}
			// Advances the supplier cursor. This runs whether or not a PDF was made for the
			// current row.
			rsSirnam = daoSelect.readNext();
		}

	}

//-----------------------------------
// ★　データセット  ★
//-----------------------------------
	public void setData(int lnk_srcode, String file_name) throws SQLException, IOException {

		sv_srcode = lnk_srcode;
		// All per-supplier state is reset here, so a balance or slip key left from the previous
		// supplier in the same run cannot carry over.
		wk_sihzan = 0;
          
		old_syuymd = 0;
		old_nohymd = 0;
		old_trikbn = 0;
		old_denno = "";

		new_syuymd = 0;
		new_nohymd = 0;
		new_trikbn = 0;
		new_denno = "";

		int page_cnt = 0;
		int line_cnt = 0;

		// 新規ページ追加
		page = setPDFBox.addNewPage(doc, page_width, page_height);
    
		// 描画準備
		cs = new  PDPageContentStream(doc, page);
		cs.setNonStrokingColor(Color.BLACK); // 文字カラー黒
         
		// ★　仕入先マスタ
		dtSirnam = dbSirnam.readRandom_code( sv_srcode, prgname);
		if (dtSirnam != null) {
			sv_name = dtSirnam.getString("sr_name");
              
			// sr_sihrai packs a month offset in the hundreds and a day in the remainder. For
			// example 125 gives wk_syu1 1 and wk_syu2 25, which prints as 翌月25日.
			int wk_syu1 = dtSirnam.getInt("sr_sihrai") / 100;
			int wk_syu2 = dtSirnam.getInt("sr_sihrai") % 100;
			switch(wk_syu1) {
				case 0:
					sv_sihrai = "当月" + wk_syu2 + "日";
					break;
				case 1:
					sv_sihrai = "翌月" + wk_syu2 + "日";
					break;
				case 2:
					sv_sihrai = "翌々月" + wk_syu2 + "日";
					break;
				case 3:
					sv_sihrai = "３月後" + wk_syu2 + "日";
					break;
				case 4:
					sv_sihrai = "４月後" + wk_syu2 + "日";
					break;
			}
		}
		else{
			// With no supplier row, the code is forced to 0, so the summary and detail queries
			// below use code 0 and the header shows an empty name and payment day.
			sv_srcode = 0;
			sv_name = "";
			sv_sihrai = "";
		}
        
		// ★　仕入サマリーファイル
		sqlQuery = "";
		sqlQuery += "SELECT";
		sqlQuery += "  *";
		sqlQuery += " FROM";
		sqlQuery += "  sirszn_m ";
		sqlQuery += "WHERE ";
		sqlQuery += "ss_code = " + sv_srcode + " AND ";
		sqlQuery += "ss_sihymd = " + sv_ymd;
            
		dtSirszn = dbSirszn.readSequential(sqlQuery, prgname);
		if ( dtSirszn != null ) {
			sv_zenzan = dtSirszn.getInt("ss_sihzan") + dtSirszn.getInt("ss_zeizan");

			sv_sihkin = 
				dtSirszn.getInt("ss_gensih" ) +
				dtSirszn.getInt("ss_frisih") +
				dtSirszn.getInt("ss_kgtsih") +
				dtSirszn.getInt("ss_tegsih") +
				dtSirszn.getInt("ss_nebsih") +
				dtSirszn.getInt("ss_sossih") +
				dtSirszn.getInt("ss_sonsih") +
				dtSirszn.getInt("ss_zeisih");
                    
			// The carried-over balance is the previous balance minus what was paid.
			sv_kuriks = sv_zenzan - sv_sihkin;
                    
			sv_siire =
				dtSirszn.getInt("ss_sirkin") + 
				dtSirszn.getInt("ss_sonkin");
                    
			sv_henpin =
				dtSirszn.getInt("ss_henkin") +
				dtSirszn.getInt("ss_nebkin");
                    
			sv_zeikin =
				dtSirszn.getInt("ss_zeikin");                   
                    
			// The amount due is the carried balance plus purchases, minus returns and discounts,
			// plus tax. For example a previous balance of 1000 with 800 paid carries 200, and
			// purchases of 500, returns of 50 and tax of 45 give 200+500-50+45 = 695.
			sv_seikyu = sv_kuriks + sv_siire - sv_henpin + sv_zeikin;
			sv_denno = dtSirszn.getString("ss_sihno");
		}
		else {
			sv_zenzan = 0;
			sv_sihkin = 0;
			sv_kuriks = 0;
			sv_siire = 0;
			sv_henpin = 0;
			sv_zeikin = 0;
			sv_seikyu = 0;
			// An empty slip number is still centred and drawn by setHead on every page.
			sv_denno = "";
		}

		/// 繰越額監視用処理 ///
		wk_sihzan = sv_kuriks;
        
		// ★　明細ヘッダ印刷
		page_cnt = 1;
		// The running balance in wk_sihzan starts from sv_kuriks, so the first page's header must
		// be drawn after the summary values are set.
		setHead( page_cnt );

		// ★　ルイスクファイル
		int sw_fst = 0;
		sqlQuery = "";
		sqlQuery += "SELECT";
		sqlQuery += " *";
		sqlQuery += " FROM";
		sqlQuery += " ruisk_v";
		sqlQuery += " WHERE ";
		sqlQuery += "     ruisk_v.rh_torcod =  " + sv_srcode;
		sqlQuery += " AND (ruisk_v.rh_trisyu = 'S' or ruisk_v.rh_trisyu = 'H')";
		sqlQuery += " AND ruisk_v.rb_symd = "+ sv_ymd  + " ";
		sqlQuery += " ORDER BY";
		// The added rh_trisyu and rh_sirden sort keys keep the rows of one slip together. The
		// group-break test below depends on this order.
		sqlQuery += " ruisk_v.rh_syuymd, ruisk_v.rh_trisyu ,ruisk_v.rh_sirden," +
			" ruisk_v.rh_denno,ruisk_v.rb_dengno";
              
		dtRuisk= dbRuiskh.readSequential(sqlQuery, prgname);
		while (dtRuisk != null ) {
                  
			new_syuymd = dtRuisk.getInt("rh_syuymd");
			new_nohymd = dtRuisk.getInt("rh_nohymd");
			new_trikbn = dtRuisk.getInt("rh_trikbn");
			new_denno  = dtRuisk.getString("rh_denno");
                  
			// The first row only sets the flag, so there is no previous group whose balance needs
			// printing.
			if ( sw_fst == 0 ) {
				sw_fst = 1;
			} 
			else {
				// A change in any of the four keys ends the previous slip group. Its balance is
				// printed on the last line already drawn, because line_cnt has not been
				// incremented yet.
				if (new_syuymd != old_syuymd ||
					new_nohymd != old_nohymd ||
					new_trikbn != old_trikbn ||
					!new_denno.equals(old_denno) ) { 

					setTail(line_cnt);

				}
			}
                  
			line_cnt++;
                   
			if ( line_cnt > 32 ) {                       
				// Each page needs its own content stream, so the old stream is closed before the
				// page is added. The new stream needs the fill colour set again.
				cs.close();
				page = setPDFBox.addNewPage(doc, page_width, page_height);
				cs = new  PDPageContentStream(doc, page);
				cs.setNonStrokingColor(Color.BLACK); // 文字カラー黒
                     
				page_cnt += 1;
				// Later pages get the title, captions and supplier header again, but not the
				// summary row, which setHead draws only when page_cnt is 1.
				setHead(page_cnt);
				line_cnt = 1;
				
			}

			/// 明細行印刷
			setBody(page_cnt, line_cnt, dtRuisk);
               
			// The old keys are updated only after setBody, because setBody compares the row's
			// rh_nohymd with the previous row's value to decide whether to repeat the date and
			// slip columns. old_nohymd is not reset at a page break, so a group that continues
			// onto a new page does not repeat them.
			old_syuymd = dtRuisk.getInt("rh_syuymd");
			old_nohymd = dtRuisk.getInt("rh_nohymd");
			old_trikbn = dtRuisk.getInt("rh_trikbn");
			old_denno = dtRuisk.getString("rh_denno");
               
			dtRuisk = dbRuiskh.readNext();

		}

		// ★　最後の残高印刷
		setTail(line_cnt);
        
		// 描画終了
		cs.close();

	}

//------------------------------------
// 　ヘッダ部
//------------------------------------	
	private void setHead(int page_cnt) throws IOException {
          
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";
                
		// Rules and captions are drawn before the values, on every page.
		drawSec1();
          
    cs.beginText(); //テキスト入力の開始
    cs.setFont(font, 9); //使用フォントとサイズ
    
    rPosX = 0;
    wk_str = "page: " + edtRtn.codeToString(page_cnt, 4);
    // Inside one text block, newLineAtOffset moves relative to the start of the previous line.
    // rPosX therefore tracks the absolute x already reached, and each offset is the target x minus
    // rPosX. The y offset of 0 on later items keeps them on the same baseline.
    startPosX = setPDFBox.getRightPos(wk_str, font, 9, 565) - rPosX;
    rPosX = rPosX + startPosX;
    
    cs.newLineAtOffset(startPosX ,785); //テキストの表示位置
    cs.showText(wk_str); //テキストを表示
    cs.endText();
          
    cs.beginText(); //テキスト入力の開始
    cs.setFont(font , 9); //使用フォントとサイズ
  
    rPosX = 0;
    wk_str = edtRtn.codeToString(sv_srcode, 6);
    startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 50) - rPosX;
    rPosX = rPosX + startPosX;
    cs.newLineAtOffset(startPosX ,752); //テキストの表示位置
    cs.showText(wk_str); //テキストを表示
                    
    // Names longer than 20 characters are cut to their first 20. An empty name is drawn as one
    // space.
    if (sv_name.length() == 0)  
        wk_str = " ";
    else if (sv_name.length() > 20)              
        wk_str = sv_name.substring(0, 20);           
    else             
        wk_str =sv_name;
             
    startPosX = 77 - rPosX;
    rPosX = rPosX + startPosX;

    cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
    cs.showText(wk_str); //テキストを表示
                  
	// sv_ymd modulo 1000000 leaves yymmdd, so dividing by 10000 gives the two-digit year, modulo
	// 10000 divided by 100 the month, and modulo 100 the day.
	int wk_yy = (sv_ymd % 1000000)/10000; 
	int wk_mm = (sv_ymd % 10000)/100;                  
	int wk_dd = (sv_ymd % 100);                  
	wk_str = edtRtn.intToString(wk_yy, 2) + "年" + edtRtn.intToString(wk_mm, 2) + "月" + edtRtn.intToString(wk_dd, 2) + "日";
	startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 405) - rPosX;
	rPosX = rPosX + startPosX;
	cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
	cs.showText(wk_str); //テキストを表示
                  
    wk_str = edtRtn.codeToString(sv_sime, 2); //★ 締日
    startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 445) - rPosX;
    rPosX = rPosX + startPosX;
    cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
    cs.showText(wk_str); //テキストを表示
                    
    wk_str = sv_sihrai; //★ 支払日
    startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 480) - rPosX;
    rPosX = rPosX + startPosX;
    cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
    cs.showText(wk_str); //テキストを表示
        
    wk_str = sv_denno; //★ 伝票番号
    startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 535) - rPosX;
    rPosX = rPosX + startPosX;
    cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
    cs.showText(wk_str); //テキストを表示

    cs.endText();
          
          // ★　固定データー行
          if (page_cnt == 1) {
                  
            cs.beginText(); //テキスト入力の開始
            cs.setFont(font, 9); //使用フォントとサイズ
                  
            //★　前回支払繰越              
            rPosX = 0;
            // The seven summary values are right-aligned 5 points inside the right edge of each
            // 55-point box drawn by drawSec1. For example the first box spans 180 to 235, and its
            // value ends at 230.
            wk_str = edtRtn.intToString(sv_zenzan, 9);
            startPosX = setPDFBox.getRightPos(wk_str, font, 9, 230) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX ,712); //テキストの表示位置
            cs.showText(wk_str); //テキストを表示
                            
             // ★　支払額               
            wk_str = edtRtn.intToString(sv_sihkin, 9);
            startPosX = setPDFBox.getRightPos(wk_str, font, 9, 285) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
            cs.showText(wk_str); //テキストを表示
                     
            //★　繰越額               
            wk_str = edtRtn.intToString(sv_kuriks, 9);
            startPosX = setPDFBox.getRightPos(wk_str, font, 9, 340) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
            cs.showText(wk_str); //テキストを表示
              
            //★　仕入金額
            wk_str = edtRtn.intToString(sv_siire, 9);
            startPosX = setPDFBox.getRightPos(wk_str, font, 9, 395) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
            cs.showText(wk_str); //テキストを表示
                          
            //★　返品値引金額
            wk_str = edtRtn.intToString(sv_henpin, 9);
            startPosX = setPDFBox.getRightPos(wk_str, font, 9, 450) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
            cs.showText(wk_str); //テキストを表示
                          
            //★　消費税            
            wk_str = edtRtn.intToString(sv_zeikin, 9);
            startPosX = setPDFBox.getRightPos(wk_str, font, 9, 505) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
            cs.showText(wk_str); //テキストを表示
                      
            //★　請求残高
            wk_str = edtRtn.intToString(sv_seikyu, 9);
            startPosX = setPDFBox.getRightPos(wk_str, font, 9, 560) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
            cs.showText(wk_str); //テキストを表示
                                  
            cs.endText();
         
          }
                      
	}


//------------------------------------
// ★　明細行
//------------------------------------	
	private void setBody(int pcnt, int lcnt, ResultSet dtRuisk) throws SQLException, IOException {
                                        
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";

		int wk_mm = 0;
		int wk_dd = 0;
          
          
		int posY1 = 680 - (lcnt-1)*20 -9;
		int posY2 = 680 - (lcnt-1)*20 -19;     
         
		//★　取引区分名
		String[] sign_array = getKubun.getShowSign(dtRuisk.getInt("rb_trikbn"));
		String sv_trinam = sign_array[2];

		double wk_suryo = dtRuisk.getDouble("rb_suryo");
		double wk_tanka = dtRuisk.getDouble("rb_tanka");
		int wk_kingak = dtRuisk.getInt("rb_kingak");
		int wk_tax = dtRuisk.getInt("rb_tax");

		//★　印刷区分チェック
   	if (sign_array[3].equals("-")) //★　数量
    	wk_suryo = wk_suryo * (-1);
        
		if (sign_array[4].equals("-")) //★　単価
			wk_tanka = wk_tanka * (-1);
                
		if (sign_array[5].equals("-")) { //★　金額・消費税
			wk_kingak = wk_kingak * (-1);
			wk_tax = wk_tax * (-1);
		}
          
		cs.beginText(); //テキスト入力の開始
		cs.setFont(font, 9); //使用フォントとサイズ
                  
		rPosX = 0;               
		//★　納品日・伝票日付 　　　     
		if (dtRuisk.getInt("rh_nohymd") != old_nohymd) {
			wk_mm = (dtRuisk.getInt("rh_nohymd") % 10000)/100; 
			wk_dd = (dtRuisk.getInt("rh_nohymd") % 100);            
			wk_str = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 50) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX ,posY1); //テキストの表示位置
			cs.showText(wk_str); //テキストを表示
			// After the first positioning, posY1 is set to 0 so that later relative offsets stay
			// on the same baseline. The same pattern is used for posY2 below.
			posY1 = 0;
                  
			//★　伝票番号             
			wk_str = dtRuisk.getString("rh_sirden");
			startPosX = 67 - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX ,posY1); //テキストの表示位置
			cs.showText(wk_str); //テキストを表示
			posY1 = 0;                
             
			//★　区分              
			wk_str = sv_trinam;
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 150) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX ,posY1); //テキストの表示位置
			cs.showText(wk_str); //テキストを表示
			posY1 = 0;
		}                  
          
		//★　商品　　　　        
		wk_str = dtRuisk.getString("rb_shonam");
		startPosX = 162 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,posY1); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示
		posY1 = 0;
                  
		cs.endText();


		// A new text block starts again from the page origin, which is why rPosX is reset and the
		// first item uses posY2 absolutely.
		cs.beginText(); //テキスト入力の開始
		cs.setFont(font, 9); //使用フォントとサイズ
                  
		rPosX = 0;
		//★　仕入日          
		if (dtRuisk.getInt("rh_nohymd") != old_nohymd) {
			wk_mm = (dtRuisk.getInt("rh_syuymd") % 10000)/100; 
			wk_dd = (dtRuisk.getInt("rh_syuymd") % 100);    
        
			wk_str = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
			startPosX = 67 - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX ,posY2); //テキストの表示位置
			cs.showText(wk_str); //テキストを表示
			posY2 = 0;
                  
			//★　伝票番号
        
			wk_str = dtRuisk.getString("rh_denno");
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 138) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX ,posY2); //テキストの表示位置
			cs.showText(wk_str); //テキストを表示
			posY2 = 0;
		}

		// Rows of type H show only the signed amount in the amount column.
		if (dtRuisk.getString("rh_trisyu").equals("H") ) {
			// ★　金額
			wk_str = edtRtn.intToString(wk_kingak, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 505) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX ,posY2); //テキストの表示位置
			cs.showText(wk_str); //テキストを表示 
			posY2 = 0;
		} 

    else if (dtRuisk.getInt("rb_shzeikbn") != 9) { //★　税区分                   
			//★　管理番号(型番)               
			wk_str = dtRuisk.getString("rb_ktban");
			startPosX = 162 - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX ,posY2); //テキストの表示位置
			cs.showText(wk_str); //テキストを表示
			posY2 = 0;
                
			// ★　軽減税率有り(*)
			if (dtRuisk.getInt("rb_shzeiritkbn") == 1) {
				wk_str = "*";
				startPosX = setPDFBox.getRightPos(wk_str, font, 9, 333) - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX ,posY2); //テキストの表示位置
				cs.showText(wk_str); //テキストを表示
				posY2 = 0;
			}

			//★　数量                  
			wk_str = edtRtn.doubleToString(wk_suryo, 8, GyomCommon.pnt_su);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 380) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX ,posY2); //テキストの表示位置
			cs.showText(wk_str); //テキストを表示
			posY2 = 0;
                
			//★　単位              
			wk_str = dtRuisk.getString("rb_tani");
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 395) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX ,posY2); //テキストの表示位置
			cs.showText(wk_str); //テキストを表示
			posY2 = 0;
                  
			//★　単価                 
			wk_str = edtRtn.doubleToString(wk_tanka, 8, GyomCommon.pnt_tan);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 450) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX ,posY2); //テキストの表示位置
			cs.showText(wk_str); //テキストを表示
			posY2 = 0;
       
   
			//★　金額
			wk_str = edtRtn.intToString(wk_kingak, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 505) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX ,posY2); //テキストの表示位置
			cs.showText(wk_str); //テキストを表示
			posY2 = 0;

		}

		else {                              
         
			//★　税率別の対象額と消費税額
			int wk_zeitai1 = dtRuisk.getInt("rb_taxsubject1");
			int wk_zeitai2 = dtRuisk.getInt("rb_taxsubject2");
			// The tax is read again from rb_tax here, so the sign flip below is applied to a fresh
			// value and not to wk_tax, which was already flipped.
			int wk_amount = dtRuisk.getInt("rb_tax");
          
    	          
			if (sign_array[5].equals("-")) {  //★　符号反転
				wk_zeitai1 = wk_zeitai1 * (-1);
				wk_zeitai2 = wk_zeitai2 * (-1);
				wk_amount = wk_amount * (-1);
			}

			// Only the nonzero rates get a bracket. When only the second rate is used, five
			// ideographic spaces push its bracket to the right. Both rates print as "n％" from
			// ct_zeirit1 and ct_zeirit2, which stay 0 if readTax found no TAX row.
			if (wk_zeitai1 == 0 && wk_zeitai2 == 0 )
				wk_str = "";
			else if (wk_zeitai1 != 0 && wk_zeitai2 == 0 )
				wk_str = "(" + Integer.toString(ct_zeirit1) + "％対象: " + edtRtn.intToString(wk_zeitai1, 7) + ")";
			else if (wk_zeitai1 == 0 && wk_zeitai2 != 0 )
				wk_str = "\u3000\u3000\u3000\u3000\u3000(" + Integer.toString(ct_zeirit2) + "％対象: " + edtRtn.intToString(wk_zeitai2, 7) + ")";
			else
				wk_str = "(" + Integer.toString(ct_zeirit1) + "％対象: " + edtRtn.intToString(wk_zeitai1, 7) + ")" + "  " +
					"(" + Integer.toString(ct_zeirit2) + "％対象: " + edtRtn.intToString(wk_zeitai2, 7) + ")";
                                          
			startPosX = 162 - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX ,posY2); //テキストの表示位置
			cs.showText(wk_str); //テキストを表示
			posY2 = 0;
                
			// ★　消費税
			wk_str = edtRtn.intToString(wk_amount, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 505) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX ,posY2); //テキストの表示位置
			cs.showText(wk_str); //テキストを表示 
			posY2 = 0;
		}
                  
		cs.endText();
        
		// With rh_syzeitmg other than 2, only tax-class 9 rows add their signed amount to the
		// balance. With 2, item rows add their amount and tax-class 9 rows add their tax. For
		// example, under timing 2, an item row of 1000 followed by a tax row with rb_tax 80 raises
		// the balance by 1080.
		if (dtRuisk.getInt("rh_syzeitmg") != 2 ) {
			if (dtRuisk.getInt("rb_shzeikbn") == 9)
				wk_sihzan += wk_kingak;
    	}
		else { 
			if (dtRuisk.getInt("rb_shzeikbn") != 9)
				wk_sihzan += wk_kingak;
			else 
				wk_sihzan += wk_tax;
       
		}

	}
	
		
//------------------------------------
// ★　ＴＡＩＬ
//------------------------------------	
	private void setTail(int lcnt) throws IOException {
                                        
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";
          
		// The balance goes on the lower baseline of line lcnt, right-aligned at 560 in the last
		// column, which spans 510 to 565. For example lcnt 3 gives 680-40-19 = 621.
		int posY1 = 680 - (lcnt-1)*20 -19;
          
          
		cs.beginText(); //テキスト入力の開始
		cs.setFont(font, 9); //使用フォントとサイズ
                  
		rPosX = 0;
		//★　残高額         
		wk_str = edtRtn.intToString(wk_sihzan, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 560) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,posY1); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示 
                  
		cs.endText();

	}
 	
//------------------------------------
// ★　罫線と見出し
//------------------------------------
	private void drawSec1() throws IOException {
        
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";

		// The moveTo and lineTo calls below only build one path. Nothing is drawn until the single
		// stroke call at the end.
		cs.setStrokingColor(0f, 0f, 0f); // 線カラー黒
		cs.setLineWidth(0.5f);  // 線幅

		// 罫線表示
		//ヘッダー
		cs.moveTo(35, 780);
		cs.lineTo(265, 780);
    
		cs.moveTo(375, 780);
		cs.lineTo(565, 780);  
    
		cs.moveTo(35, 770);
		cs.lineTo(265, 770);
    
		cs.moveTo(375, 770);
		cs.lineTo(565, 770);
    
		cs.moveTo(35, 750);
		cs.lineTo(265, 750);
      
		cs.moveTo(375, 750);
		cs.lineTo(565, 750);

		//固定
		cs.moveTo(180, 740);
		cs.lineTo(565, 740);
       
		cs.moveTo(180, 730);
		cs.lineTo(565, 730);
            
		cs.moveTo(180, 710);
		cs.lineTo(565, 710);

   
		//ヘッダー          
		cs.moveTo(35, 780);
		cs.lineTo(35, 750);
    
		cs.moveTo(75, 780);
		cs.lineTo(75, 750);
        
		cs.moveTo(265, 780);
		cs.lineTo(265, 750);
        
		cs.moveTo(375, 780);
		cs.lineTo(375, 750);
    

		cs.moveTo(435, 780);
		cs.lineTo(435, 750);
        
		cs.moveTo(455, 780);
		cs.lineTo(455, 750);
        
		cs.moveTo(505, 780);
		cs.lineTo(505, 750);
        
		cs.moveTo(565, 780);
		cs.lineTo(565, 750);
        
    
		//固定
		cs.moveTo(180, 740);
		cs.lineTo(180, 710);
        
		cs.moveTo(235, 740);
		cs.lineTo(235, 710);
    
		cs.moveTo(290, 740);
		cs.lineTo(290, 710);
    
		cs.moveTo(345, 740);
		cs.lineTo(345, 710);
           
		cs.moveTo(400, 740);
		cs.lineTo(400, 710);
        
    
		cs.moveTo(455, 740);
		cs.lineTo(455, 710);
        
		cs.moveTo(510, 740);
		cs.lineTo(510, 710);
        
		cs.moveTo(565, 740);
		cs.lineTo(565, 710);

		//明細
		cs.moveTo(35, 700);
		cs.lineTo(565, 700);
    
		cs.moveTo(35, 680);
		cs.lineTo(565, 680);
          
          
		cs.moveTo(35, 40);
		cs.lineTo(565, 40);    
          
		// 縦線
		//明細
		cs.moveTo(35, 700);
		cs.lineTo(35, 40);
    
		cs.moveTo(65, 700);
		cs.lineTo(65, 40);
        
		cs.moveTo(140, 700);
		cs.lineTo(140, 40);
            
		cs.moveTo(160, 700);
		cs.lineTo(160, 40);
                
		cs.moveTo(345, 700);
		cs.lineTo(345, 40);
        
		
		cs.moveTo(385, 700);
		cs.lineTo(385, 40);
        
		
		cs.moveTo(405, 700);
		cs.lineTo(405, 40);
        
		
		cs.moveTo(455, 700);
		cs.lineTo(455, 40);
        
		
		cs.moveTo(510, 700);
		cs.lineTo(510, 40);

    
		cs.moveTo(565, 700);
		cs.lineTo(565, 40);
  
		cs.stroke();

		//ヘッド
		cs.beginText(); //テキスト入力の開始
		// The title is drawn at size 16 and centred around x 300 at the same baseline, 785, as the
		// page number in setHead.
		cs.setFont(font, 16); //使用フォントとサイズ
    
		wk_str = "支　払　明　細　書";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 12, 300) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,785); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示
    
		cs.endText();

		//見出し
		cs.beginText(); //テキスト入力の開始
		cs.setFont(font, 9); //使用フォントとサイズ
          
		rPosX = 0;
		wk_str = "コード";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 55) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,772); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示
                 
		wk_str = "仕　入　先　名";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 170) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示

		wk_str = "支払締日";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 405) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示     

		wk_str = "締日";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 445) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示
            
		wk_str = "支払日";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 480) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示

		wk_str = "伝票番号";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 535) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示
         
          
		cs.endText();

		//明細
		cs.beginText(); //テキスト入力の開始
		cs.setFont(font, 9); //使用フォントとサイズ
          
		rPosX = 0;                 
		//★　前回支払繰越              
		wk_str = "前回支払残高";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 208) - rPosX;
		rPosX = rPosX + startPosX;
		// Summary captions are centred at the middle of each 55-point box, for example 208 in the
		// box from 180 to 235. The values printed by setHead at y 712 sit under them.
		cs.newLineAtOffset(startPosX ,732); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示
                            
		// ★　支払額          
		wk_str = "支　払　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 263) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示

                     
		//★　繰越額               
		wk_str = "繰　越　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 318) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示
              
		//★　仕入金額
		wk_str = "仕　入　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 373) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示 
                          
		//★　返品値引金額
		wk_str = "返品値引額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 428) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示            
                          
		//★　消費税            
		wk_str = "消費税額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 483) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示
                      
		//★　請求残高
		wk_str = "今回支払高";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 538) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示                   
                                    
		cs.endText();
          
		cs.beginText(); //テキスト入力の開始
		cs.setFont(font, 9); //使用フォントとサイズ
          
		rPosX = 0;
		wk_str = "納品書";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 50) - rPosX;
		rPosX = rPosX + startPosX;
		// Detail headings take two baselines, 692 and 682, matching the two text lines of each
		// detail row.
		cs.newLineAtOffset(startPosX ,692); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示
             
		wk_str = "納品書番号";
		startPosX = 67 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示
       
		wk_str = "区分";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 150) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示
                              
		wk_str = "商　　　品　　　名";
		startPosX = 162 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示
                        
		cs.endText();
          
		cs.beginText(); //テキスト入力の開始
		cs.setFont(font, 9); //使用フォントとサイズ
          
		rPosX = 0;
		wk_str = "日付";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 50) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,682); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示
             
		wk_str = "仕入日";
		startPosX = 67 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示 
                                 
		wk_str = "管理番号";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 136) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示
                
		wk_str = "型　番　・　規　格";
		startPosX = 162 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示
             
		wk_str = "数　量";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 365) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示 
                         
		wk_str = "単位";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 395) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示 
                       
		wk_str = "単　　価";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 430) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示                       
                                                       
		wk_str = "金　　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 483) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示 
                      
		wk_str = "支払残高";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 538) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX ,0); //テキストの表示位置
		cs.showText(wk_str); //テキストを表示 
                             
		cs.endText();
        
	}

//------------------------------------
// ★ 消費税率 読込
//------------------------------------
	private void readTax() throws SQLException {

		dtCntrol = null;
		dtCntrol = dbCntrol.readRandom_kbn( "TAX", prgname);
		if (dtCntrol != null) { 
        
			// The newer pair of rates applies only when its start date is set and strictly earlier
			// than the statement date. On the start date itself, the current pair is used.
			if (dtCntrol.getInt("ct_nzeiymd") != 0 && dtCntrol.getInt("ct_nzeiymd") < sv_ymd) {
				ct_zeirit1 = dtCntrol.getInt("ct_nzeirit");
				ct_zeirit2 =  dtCntrol.getInt("ct_nzeirit1");
			}
			else {
           
				ct_zeirit1 = dtCntrol.getInt("ct_tzeirit");
				ct_zeirit2 =  dtCntrol.getInt("ct_tzeirit1");
           
			}
		}

	}
      
//-----------------------------------
// ★ PDF 作成
//-----------------------------------		
	private String crtPdfFile( int lnk_sihkbn, String lnk_user) {

		// Unlike sv_ymd, this has no century and no zero padding for the year. For example yy 5,
		// mm 3, dd 9 gives 50309, a five-digit string.
		int wk_date = sv_yy*10000 + sv_mm*100 + sv_dd;
		String nowDate = Integer.toString(wk_date);

		Date date = new Date();
		// The hour and minute of creation are passed to createPdf together with the statement
		// date.
		SimpleDateFormat fmt = new SimpleDateFormat("HHmm");
		String nowTime = fmt.format(date);

		String wk_fold = "仕入締日帳票";
		String wk_name = "支払明細書再発行";

		// The returned string must contain a "/", because processPrint splits it at the last "/"
		// for the history row.
		String file_name = createRtn.createPdf(
			GyomCommon.pdf5_name,    // ドライブ
			wk_fold,                 // フォルダ名
			wk_name,                 // ヘッダ名
			lnk_user,                // ユーザー名
			nowDate,                 // 年月日
			nowTime                 // 時分
			);

		return file_name;

	}  
  
}
