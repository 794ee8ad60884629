/*
 * Builds a reissued supplier ledger as a landscape A4 PDF for one supplier code and closing date,
 * writes it to an SMB share and records it in a print list. dataPrint reads the supplier master
 * and checks the closing-balance row in sirkzn_m and the ledger rows in ruisk_v. For each supplier
 * that has either, it calls setData, which opens a page, prints the grid and totals through
 * setHead and drawSec, and then prints ledger rows with setBody and the running payable balance
 * with setTail at each slip break. The fields doc, cs, font and wk_kaikake are shared by these
 * methods, so setData must run only after dataPrint has created doc and loaded font. Database work
 * runs in one transaction that is committed after the print list insert and rolled back on SQL or
 * I/O errors.
 */
package valrora;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbRuiskh;
import database.DbSirkzn;
import database.DbSirnam;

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

/**
 *
 * 仕入先元帳　PDF出力
 * 
 */

public class Gyom2432PDFBox {
	
	/**
	 * Passed to every DAO call and log entry so that errors and connections are tagged with this
	 * program.
	 */
	private String prgname = "Gyom2432PDFBox";
	
	private String sqlQuery = null;
	/**
	 * Set to 1 when the sirkzn_m row for the closing date has any non-zero amount. Either this or
	 * rui_sw must be 1 for the supplier to get pages.
	 */
	private int kzn_sw = 0;
	/**
	 * Set to 1 when ruisk_v returned at least one ledger row for the supplier and date.
	 */
	private int rui_sw = 0;
	/**
	 * 0 until the first supplier that qualifies for output; that supplier creates the file name,
	 * document and font. Later suppliers add pages to the same document.
	 */
	private int sw_fst = 0;
	private	int	sv_srcode = 0;
	private	int	sv_yy = 0;
	private	int	sv_mm = 0;
	private	int	sv_dd = 0;
	/**
	 * Closing date as a yyyymmdd integer built from the two-digit year, month and day. It is
	 * matched against sk_endymd and rb_uymd.
	 */
	private int sv_ymd = 0;
	/**
	 * Running payable balance. It starts at the previous balance and changes with each printed row
	 * in setBody, and setTail prints it.
	 */
	private int wk_kaikake = 0;
	private	String	sv_name = null;
	/**
	 * Header totals from sirkzn_m: previous balance, payments, carry-over, purchases,
	 * returns/discounts, tax and current balance. setData fills them and setHead prints them on
	 * page 1.
	 */
	private int	sv_zenzan = 0;
	private int	sv_sihrai = 0;
	private int	sv_kuriks = 0;
	private int	sv_siire = 0;
	private int	sv_henpin = 0;
	private int	sv_zeikin = 0;
	private int sv_touzan = 0;
	/**
	 * Break keys of the previously printed ledger row. setData compares them with the new_ values
	 * to find slip boundaries, and setBody uses them to skip date, slip and kubun columns that
	 * repeat.
	 */
	private int	old_syuymd = 0;
	private int	old_nohymd = 0;
	private int	old_trikbn = 0;
	private	String	old_denno = "";
	private int new_syuymd = 0;
	private int new_nohymd = 0;
	private int new_trikbn = 0;
	private String new_denno = "";
	
	private DbCntrol dbCntrol;
    private DbSirnam dbSirnam;
    private DbSirkzn dbSirkzn;
    private DbRuiskh dbRuiskh;
    private DaoSelect daoSelect;
    private DaoInsert daoInsert;
    private DaoUpdate daoUpdate;
	private ResultSet rsSirnam = null;
	private ResultSet dtSirnam = null;
	private ResultSet dtSirkzn = null;
	private ResultSet dtRuisk = null;
	
	private PDDocument doc;
	private PDPage page;
	private PDFont font;
	private PDPageContentStream cs;
	/**
	 * A4 landscape in points (about 841.89 x 595.28). Every page that setPDFBox.addNewPage creates
	 * uses this size.
	 */
	private float page_width;
	private float page_height;

    private EdtItem edtRtn = new EdtItem();
    private GetItem getItem = new GetItem();
    private GetKubun getKubun = new GetKubun();
    private SetPDFBox setPDFBox = new SetPDFBox();
    private CreateRtn createRtn = new CreateRtn();
    private UpdateRtn updateRtn = new UpdateRtn();
    private LogWrite logWrite = new LogWrite();
	
	public void dataPrint(int pintCode, int pintYy, int pintMm, int pintDd) {
		
		// NTLM credentials with an empty domain. The derived context is used later only to open
		// the SMB output file.
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator
				("", GyomCommon.samba_user, GyomCommon.samba_pass); 
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);
		
		sv_srcode = pintCode;	
		sv_yy = pintYy;
		sv_mm = pintMm;
		sv_dd = pintDd;
		
		// (2000 + yy) * 10000 + mm * 100 + dd turns the two-digit year into a full yyyymmdd key.
		// setHead reverses this with % 1000000 to get back the two-digit year.
		sv_ymd = (2000 + sv_yy) * 10000 + sv_mm * 100 + sv_dd;
		
		String file_name = "";
		sw_fst = 0;
		page_width = 841.8898f;
		page_height = 595.27563f;
		
		try {
			
			dbCntrol = new DbCntrol();
			dbSirnam = new DbSirnam();
	        dbSirkzn = new DbSirkzn();
	        dbRuiskh = new DbRuiskh();
			daoSelect = new DaoSelect();
			daoInsert = new DaoInsert();
			daoUpdate = new DaoUpdate();
			rsSirnam = null;
			dtSirnam = null;
			dtSirkzn = null;
			dtRuisk = null;
			
			// Auto-commit is turned off so that the print list insert is committed or rolled back
			// as one unit with the reads.
			CnPostgres.dataAutoCommit(false);
			
			sqlQuery = "" ;
			sqlQuery += " SELECT" ;
			sqlQuery += " *" ;
			sqlQuery += " FROM";
			sqlQuery += " sirnam_m";
			sqlQuery += " WHERE";
			sqlQuery += " sr_code = " + sv_srcode;
			
			// The query can match only rows with the given sr_code, so the loop below normally
			// handles a single supplier. readNext ends the loop by returning null.
			rsSirnam = daoSelect.readSequential(sqlQuery, prgname);
			
			int cnt = 0;
			while ( rsSirnam != null) {
				cnt++;
				Gyom2432.msg.setText("仕入先元帳作成中     " + Integer.toString(cnt));
				sv_srcode = rsSirnam.getInt("sr_code");
				
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += " *" ;
				sqlQuery += " FROM";
				sqlQuery += " sirkzn_m";  
				sqlQuery += " WHERE";
				sqlQuery += "     sk_code = " + sv_srcode;
				// This lookup duplicates the one setData performs. Here it only decides whether
				// the supplier has any non-zero balance data, through kzn_sw.
				sqlQuery += " AND sk_endymd = " + sv_ymd;
				
				dtSirkzn = dbSirkzn.readSequential(sqlQuery, prgname);
				
				if ( dtSirkzn != null) {
					sv_zenzan = dtSirkzn.getInt("sk_kaizan") + dtSirkzn.getInt("sk_zeizan");
					sv_sihrai = dtSirkzn.getInt("sk_gensih") + dtSirkzn.getInt("sk_frisih") +
							    dtSirkzn.getInt("sk_kgtsih") + dtSirkzn.getInt("sk_tegsih") +
 							    dtSirkzn.getInt("sk_nebsih") + dtSirkzn.getInt("sk_sossih") +
 							    dtSirkzn.getInt("sk_sonsih") + dtSirkzn.getInt("sk_zeisih");
					sv_siire = dtSirkzn.getInt("sk_sirkin") + dtSirkzn.getInt("sk_sonkin");
					sv_henpin = dtSirkzn.getInt("sk_henkin") + dtSirkzn.getInt("sk_nebkin");
					sv_zeikin = dtSirkzn.getInt("sk_zeikin");
					// A row in which all five sums are zero counts the same as no row, so a
					// supplier with only an empty balance record and no ledger rows gets no page.
					if (sv_zenzan == 0 && sv_sihrai == 0 && sv_siire == 0
							&& sv_henpin == 0 && sv_zeikin == 0) {
						kzn_sw = 0;
					} else {
						kzn_sw = 1;
					}
				} else {
					kzn_sw = 0;
				}
				
				sqlQuery = "";
				sqlQuery += " SELECT" ;
				sqlQuery += " *" ;
				sqlQuery += " FROM";
				sqlQuery += " ruisk_v"; 
				sqlQuery += " WHERE ";
				sqlQuery += "     ruisk_v.rh_torcod =  " + sv_srcode;
				sqlQuery += " AND (ruisk_v.rh_trisyu = 'S' or ruisk_v.rh_trisyu = 'H')";
				sqlQuery += " AND ruisk_v.rb_uymd = " + sv_ymd;
				sqlQuery += " ORDER BY";
				// The ordering here does not include rh_trisyu, unlike setData. This query is only
				// tested for being non-null.
				sqlQuery += " ruisk_v.rh_syuymd, ruisk_v.rh_denno, ruisk_v.rb_dengno";
				
				dtRuisk = dbRuiskh.readSequential(sqlQuery, prgname);
				
				if ( dtRuisk != null) {
					rui_sw = 1;
				} else {
					rui_sw = 0;
				}
				
				// A supplier is printed when it has non-zero balance data or at least one ledger
				// row.
				if (kzn_sw != 0 || rui_sw != 0) {
					if (sw_fst == 0) {
						sw_fst = 1;
						// The file name is taken from the sr_ryk of the first qualifying supplier
						// only.
						String fileName = "再発行仕入先元帳-" + rsSirnam.getString("sr_ryk");
						file_name = crtPdfFile(fileName);
						doc = new PDDocument();
						// A CJK-capable TrueType font is loaded from the user path, with
						// backslashes turned into slashes, and embedded in doc. It must be loaded
						// after doc exists and before the first showText.
						String fontname = GyomCommon.user_path.replace('\\','/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
						font = PDType0Font.load(doc, new File(fontname));
					}
					setData(sv_srcode);
				}
				rsSirnam = daoSelect.readNext();
			}
			
			// A file is written and listed only if at least one supplier produced pages. Otherwise
			// only the commit below runs.
			if (sw_fst == 1) {
				cs.close();
				
				//PDFファイル書き出し
				SmbFile targetSmbFile = new SmbFile( file_name , context);
				try (SmbFileOutputStream smbOut = new SmbFileOutputStream( targetSmbFile )) {
					doc.save(smbOut);
				}
				// doc is set to null after closing so that the finally block does not close it a
				// second time.
				doc.close();
				doc = null;
				
				//印刷リストファイル名作成
				int wk_ymd = getItem.getNowymd() % 1000000;
				int ix1 = 0;
				// Splits file_name at the last '/' into a directory part and a bare file name.
				// file_name must contain '/', otherwise substring(0, -1) throws.
				int ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring(ix1, ix2);
				int ix3 = file_name.lastIndexOf("/") + 1;
				int ix4 = file_name.length();
				String wk_pdfname = file_name.substring(ix3, ix4);
				
				//印刷リスト挿入
				updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4", Integer.parseInt(GyomCommon.soko_name), "仕入先元帳", wk_path, wk_pdfname, 0, "", 0);
			}
			
			Gyom2432.msg.setText("");
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);
			
		} catch (SQLException e){
			CnPostgres.dataRollback(prgname);
			
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, 
					e.getStackTrace() , e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			
		} catch (IOException e){
			CnPostgres.dataRollback(prgname);
			
			String msg = "ファイル出力エラー";
			logWrite.logWrite(prgname, msg, 
					e.getStackTrace() , e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			
		} finally {
			if (doc != null) {
				try {
					doc.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				doc = null;
			}
			dbCntrol.closeDB(prgname);
			dbSirnam.closeDB(prgname);
			dbSirkzn.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			daoSelect.closeDB(prgname);
			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}
	}
	
	/**
	 * Prints one supplier's ledger, starting on a new page. First it reloads the supplier name and
	 * the sirkzn_m totals. Then it walks the ledger rows in date, type, slip and line order,
	 * prints a body line per row, and prints the balance after the last row of each slip group.
	 * Pages hold 47 body lines. The method closes cs before returning.
	 */
	public void setData(int lnk_srcode) throws SQLException, IOException {
		
		sv_srcode = lnk_srcode;
		// The break keys and balance are reset so that a previous supplier's last row cannot
		// suppress columns or carry its balance into this one.
		old_syuymd = 0;
		old_nohymd = 0;
		old_trikbn = 0;
		old_denno = "";
		wk_kaikake = 0;
		
		int page_cnt = 0;
		int line_cnt = 0;
		
		page = setPDFBox.addNewPage(doc, page_width, page_height);
		cs = new PDPageContentStream(doc, page);
		cs.setNonStrokingColor(Color.BLACK);
		
        dtSirnam = dbSirnam.readRandom_code(sv_srcode, prgname);
        
        if (dtSirnam != null) {
        	sv_name = dtSirnam.getString( "sr_name");
		} else {
			sv_srcode = 0;
			sv_name = "";
		}
        
		sqlQuery = "";
		sqlQuery += " SELECT" ;
		sqlQuery += "  *" ;
		sqlQuery += " FROM" ;
		sqlQuery += "  sirkzn_m ";
		sqlQuery += "WHERE ";
        sqlQuery += "sk_code = " + sv_srcode  + " AND ";
        sqlQuery += "sk_endymd = " + sv_ymd;
        
        dtSirkzn = dbSirkzn.readSequential( sqlQuery, prgname  );
        
        if ( dtSirkzn != null ) {
        	sv_zenzan = dtSirkzn.getInt("sk_kaizan") + dtSirkzn.getInt("sk_zeizan");
        	sv_sihrai = dtSirkzn.getInt("sk_gensih") + dtSirkzn.getInt("sk_frisih") + dtSirkzn.getInt("sk_kgtsih") + dtSirkzn.getInt("sk_tegsih") +
        			    dtSirkzn.getInt("sk_nebsih") + dtSirkzn.getInt("sk_sossih") + dtSirkzn.getInt("sk_sonsih") + dtSirkzn.getInt("sk_zeisih");
        	// Carry-over = previous balance - payments. Current balance = carry-over + purchases -
        	// returns + tax. For example, 100000 - 60000 = 40000, and 40000 + 30000 - 5000 + 2500
        	// = 67500.
        	sv_kuriks = sv_zenzan - sv_sihrai;
        	sv_siire = dtSirkzn.getInt("sk_sirkin") + dtSirkzn.getInt("sk_sonkin");
        	sv_henpin = dtSirkzn.getInt("sk_henkin") + dtSirkzn.getInt("sk_nebkin");
        	sv_zeikin = dtSirkzn.getInt("sk_zeikin");
        	sv_touzan = sv_kuriks + sv_siire - sv_henpin + sv_zeikin;
        } else {
        	sv_zenzan = 0;
        	sv_sihrai = 0;
        	sv_kuriks = 0;
        	sv_siire = 0;
        	sv_henpin = 0;
        	sv_zeikin = 0;
        	sv_touzan = 0;
        }
        
        // The running balance starts from the previous month's balance and does not subtract
        // sv_sihrai. Only rows printed by setBody change it.
        wk_kaikake = sv_zenzan;
        
        page_cnt = 1;
        setHead(page_cnt);
        
        // This local sw_fst hides the field of the same name. Here it only marks the first ledger
        // row, so that no tail is printed before any body line.
        int sw_fst = 0;
        new_denno = "";
        int in_cnt = 0;
        
       	sqlQuery = "";
		sqlQuery += " SELECT" ; 
		sqlQuery += " *" ; 
		sqlQuery += " FROM" ; 
		sqlQuery += " ruisk_v"; 
		sqlQuery += " WHERE ";
		sqlQuery += "     ruisk_v.rh_torcod =  " + sv_srcode;
		sqlQuery += " AND (ruisk_v.rh_trisyu = 'S' or ruisk_v.rh_trisyu = 'H')";
		sqlQuery += " AND ruisk_v.rb_uymd = " + sv_ymd;
		sqlQuery += " ORDER BY";
		// The ordering must match the break keys used below. Rows of the same slip have to be
		// adjacent so that each group gets exactly one tail.
		sqlQuery += " ruisk_v.rh_syuymd, ruisk_v.rh_trisyu, ruisk_v.rh_denno, ruisk_v.rb_dengno";
		
		dtRuisk = dbRuiskh.readSequential(sqlQuery, prgname);
		
		while ( dtRuisk != null ) {
    		
			new_syuymd = dtRuisk.getInt("rh_syuymd");
			new_nohymd = dtRuisk.getInt("rh_nohymd");
			new_trikbn = dtRuisk.getInt("rh_trikbn");
			new_denno = dtRuisk.getString("rh_denno");
			
			if (sw_fst == 0) {
				sw_fst = 1;
    		} else {
    			// A change in collection date, slip date, transaction kind or slip number closes
    			// the previous group. setTail prints the balance on the row of the group's last
    			// body line, because line_cnt has not been incremented yet.
    			if (new_syuymd != old_syuymd || new_nohymd != old_nohymd ||
    					new_trikbn != old_trikbn || new_denno.equals(old_denno) == false) {	
    				setTail(line_cnt); //集計行出力
    			} 					
    		}
			
			line_cnt++;
			if (line_cnt > 47	) {
				//改頁
				cs.close();
				page = setPDFBox.addNewPage(doc, page_width, page_height);
				cs = new PDPageContentStream(doc, page);
				cs.setNonStrokingColor(Color.BLACK);
				page_cnt++;
				setHead(page_cnt); //頁見出し出力
				line_cnt = 1;
			}
			
			setBody(page_cnt, line_cnt, dtRuisk); //明細行出力
			
			// The old_ keys are updated after setBody, because setBody compares the current row
			// with them to decide which header columns to print. They are not reset at a page
			// break.
			old_syuymd = dtRuisk.getInt("rh_syuymd");
			old_nohymd = dtRuisk.getInt("rh_nohymd");
			old_trikbn = dtRuisk.getInt("rh_trikbn");
			old_denno = dtRuisk.getString("rh_denno");
			
			in_cnt++;
			dtRuisk = dbRuiskh.readNext();
		}
		// The final group has no following row to trigger its tail, so it is closed here. When
		// there are no rows, only the heading is printed.
		if ( in_cnt != 0) {
			setTail(line_cnt); //集計行出力
		}
		cs.close();
	}
	
	/**
	 * Draws the page frame through drawSec, then prints the closing date, page number, supplier
	 * code and name. Page 1 also shows the seven header totals, each right-aligned at the right
	 * edge of its 60-point column.
	 */
	private void setHead(int page_cnt) throws IOException {
		
		drawSec();
		
		float startPosX = 0.0f;
		float rPosX = 0.0f;
		String wk_str = "";
		
		cs.beginText();
		cs.setFont(font, 9);
		
		//左上締日出力
		rPosX = 0.0f;
		
		// The two-digit year is recovered from sv_ymd: with the yyyymmdd layout, % 1000000 drops
		// the century and / 10000 keeps the year.
		int wk_yy = (sv_ymd % 1000000) / 10000;
		int wk_mm = (sv_ymd % 10000) / 100;
		int wk_dd = sv_ymd % 100;
		
		wk_str = edtRtn.intFixString(wk_yy, 2) + "年"
			   + edtRtn.intFixString(wk_mm, 2) + "月"
			   + edtRtn.intFixString(wk_dd, 2) + "日";
		// newLineAtOffset moves relative to the start of the current text line. rPosX holds that
		// start, so target - rPosX gives an absolute x, and adding startPosX back moves rPosX to
		// the new start.
		startPosX = 30.0f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 555.0f);
		cs.showText(wk_str);
		
		//頁数出力
		wk_str = "page: " + edtRtn.codeToString(page_cnt, 4);
		// getRightPos returns the x at which the string ends exactly at 810. The y offset is 0 so
		// the page number stays on the date's line.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 810.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		cs.endText();
		
		cs.beginText();
		cs.setFont(font, 9);
		
		//仕入先コード・名前・月末金額欄出力
		rPosX = 0.0f;
		
		wk_str = edtRtn.codeToString(sv_srcode, 6);
		// A new text block resets the text position to the origin, so rPosX starts again from 0
		// and the first offset sets y 523.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 65.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 523.0f);
		cs.showText(wk_str);
		
		wk_str = sv_name;
		startPosX = 72.0f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		// The totals appear only on the first page of each supplier. Later pages repeat only the
		// code and name.
		if (page_cnt == 1) {
			wk_str = edtRtn.intToString(sv_zenzan, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 445.0f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0.0f);
			cs.showText(wk_str);
			
			wk_str = edtRtn.intToString(sv_sihrai, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 505.0f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0.0f);
			cs.showText(wk_str);
			
			wk_str = edtRtn.intToString(sv_kuriks, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 565.0f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0.0f);
			cs.showText(wk_str);
			
			wk_str = edtRtn.intToString(sv_siire, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 625.0f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0.0f);
			cs.showText(wk_str);
			
			wk_str = edtRtn.intToString(sv_henpin, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 685.0f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0.0f);
			cs.showText(wk_str);
			
			wk_str = edtRtn.intToString(sv_zeikin, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 745.0f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0.0f);
			cs.showText(wk_str);
			
			wk_str = edtRtn.intToString(sv_touzan, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805.0f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0.0f);
			cs.showText(wk_str);
		}
		
		cs.endText();
	}
	
	/**
	 * Prints one ledger row on line lcnt. It applies the display signs of the row's transaction
	 * kind, prints the date, slip and kind columns only where they differ from the previous row,
	 * and prints either an item line or a tax line for 'S' rows, or a bare amount for other rows.
	 * It updates wk_kaikake as it goes.
	 */
	private void setBody(int pcnt, int lcnt, ResultSet dtRuisk) throws SQLException, IOException {
		
		float rPosX = 0.0f;
		float startPosX = 0.0f;
		String wk_str = "";
		int wk_mm = 0;
		int wk_dd = 0;
		int posY1;
		double wk_suryo,wk_tanka;
		int wk_kingak,wk_taxout,wk_tax;
		
		posY1 = 510 - (lcnt - 1) * 10 - 9;
		
		// Index 2 holds the kind name printed in the kubun column. Indexes 3, 4 and 5 hold "-"
		// when quantity, unit price or amount and tax must be shown negated.
		String[] sign_array = getKubun.getShowSign(dtRuisk.getInt("rb_trikbn"));
		String sv_trinam = sign_array[2];
		wk_suryo = dtRuisk.getDouble("rb_suryo");
		wk_tanka = dtRuisk.getDouble("rb_tanka");
		wk_kingak = dtRuisk.getInt("rb_kingak");
		wk_taxout = dtRuisk.getInt("rb_taxout");
		wk_tax = dtRuisk.getInt("rb_tax");
		
		if (sign_array[3].equals("-")) {
			wk_suryo *= -1;
		}
		if (sign_array[4].equals("-")) {
			wk_tanka *= -1;			
		}
		if (sign_array[5].equals("-")) {
			wk_kingak *= -1;
			wk_taxout *= -1;
			wk_tax *= -1;
		}
		
		cs.beginText();
		cs.setFont(font, 9);
		
		rPosX = 0.0f;
		
		// When the collection date changes, every header column is printed. When it stays the
		// same, only the slip date and the following columns, or just the slip number and kind,
		// are printed, depending on which key changed.
		if (dtRuisk.getInt("rh_syuymd") != old_syuymd) {
			
			//日付
			wk_mm = (dtRuisk.getInt("rh_syuymd") % 10000) / 100;
			wk_dd = dtRuisk.getInt("rh_syuymd") % 100;
			wk_str = edtRtn.intFixString(wk_mm, 2) + "." 
					   + edtRtn.intFixString(wk_dd, 2);
			startPosX = 35.0f - rPosX;
			rPosX += startPosX;
			// Only the first move on this line carries posY1. After that, posY1 is set to 0 so
			// that later relative moves stay on the same baseline.
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1 = 0;
			
			//伝票日
			wk_mm = (dtRuisk.getInt("rh_nohymd") % 10000) / 100;
			wk_dd = dtRuisk.getInt("rh_nohymd") % 100;
			wk_str = edtRtn.intFixString(wk_mm, 2) + "." 
					   + edtRtn.intFixString(wk_dd, 2);
			startPosX = 65.0f - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1 = 0;
			
			//伝票番号
			if (dtRuisk.getString("rh_trisyu").equals("S")) {
				wk_str = dtRuisk.getString("rh_sirden");
				startPosX = 92.0f - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1 = 0;
			} else {
				wk_str = dtRuisk.getString("rh_denno");
				startPosX = 92.0f - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1 = 0;
			}
			
			//区分
			wk_str = sv_trinam;
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 163.0f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1 = 0;
			
		} else { 
			if (dtRuisk.getInt("rh_nohymd") != old_nohymd) {
				
				//伝票日
				wk_mm = (dtRuisk.getInt("rh_nohymd") % 10000) / 100;
				wk_dd = dtRuisk.getInt("rh_nohymd") % 100;
				wk_str = edtRtn.intFixString(wk_mm, 2) + "." 
						   + edtRtn.intFixString(wk_dd, 2);
				startPosX = 65.0f - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1 = 0;
				if (dtRuisk.getString("rh_trisyu").equals("S")) {
					wk_str = dtRuisk.getString("rh_sirden");
					startPosX = 92.0f - rPosX;
					rPosX += startPosX;
					cs.newLineAtOffset(startPosX, posY1);
					cs.showText(wk_str);
					posY1 = 0;
				} else {
					wk_str = dtRuisk.getString("rh_denno");
					startPosX = 92.0f - rPosX;
					rPosX += startPosX;
					cs.newLineAtOffset(startPosX, posY1);
					cs.showText(wk_str);
					posY1 = 0;
				}
				
				//区分
				wk_str = sv_trinam;
				startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 163.0f) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1 = 0;
				
			} else {
				if (dtRuisk.getString("rh_denno").equals(old_denno) == false || 
						(dtRuisk.getInt("rh_trikbn") != old_trikbn)) {
					
					//伝票番号
					if (dtRuisk.getString("rh_trisyu").equals("S")) {
						wk_str = dtRuisk.getString("rh_sirden");
						startPosX = 92.0f - rPosX;
						rPosX += startPosX;
						cs.newLineAtOffset(startPosX, posY1);
						cs.showText(wk_str);
						posY1 = 0;
					} else {
						wk_str = dtRuisk.getString("rh_denno");
						startPosX = 92.0f - rPosX;
						rPosX += startPosX;
						cs.newLineAtOffset(startPosX, posY1);
						cs.showText(wk_str);
						posY1 = 0;
					}
					//区分
					wk_str = sv_trinam;
					startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 163.0f) - rPosX;
					rPosX += startPosX;
					cs.newLineAtOffset(startPosX, posY1);
					cs.showText(wk_str);
					posY1 = 0;
				}
			}
		}
		
		//商品コード
		wk_str = dtRuisk.getString("rb_shocod");
		startPosX = 177.0f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		posY1 = 0;
		
		//商品名称
		if (dtRuisk.getString("rb_shonam").length() <= 18) {
			wk_str = dtRuisk.getString("rb_shonam");
		} else {
			wk_str = dtRuisk.getString("rb_shonam").substring(0, 18);
		}
		startPosX = 277.0f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		posY1 = 0;
		
		// The row type is tested on rb_trisyu here, while the header columns above test rh_trisyu.
		if (dtRuisk.getString("rb_trisyu").equals("S")) {
			// A tax category of 9 marks a consumption-tax line. Any other value is an item line
			// with model, quantity, unit and price.
			if (dtRuisk.getInt("rb_shzeikbn") != 9) {
				
				//型番
				if (dtRuisk.getString("rb_ktban").length() <= 25) {
					wk_str = dtRuisk.getString("rb_ktban");
				} else {
					wk_str = dtRuisk.getString("rb_ktban").substring(0, 25);
				}
				startPosX = 442.0f - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1 = 0;
				
				//軽減マーク
				if (dtRuisk.getInt("rb_shzeiritkbn") == 1) {
					wk_str = "*";
					startPosX = setPDFBox.getRightPos(wk_str, font, 9, 558.0f) - rPosX;
					rPosX += startPosX;
					cs.newLineAtOffset(startPosX, posY1);
					cs.showText(wk_str);
					posY1 = 0;
					
				}
				
				//数量
				wk_str = edtRtn.doubleToString(wk_suryo, 8, GyomCommon.pnt_su);
				startPosX = setPDFBox.getRightPos(wk_str, font, 9, 605.0f) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1 = 0;
				
				//単位
				wk_str = dtRuisk.getString("rb_tani");
				startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 620.0f) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1 = 0;
				
				//単価
				wk_str = edtRtn.doubleToString(wk_tanka, 8, GyomCommon.pnt_tan);
				startPosX = setPDFBox.getRightPos(wk_str, font, 9, 685.0f) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1 = 0;
				
				//金額
				wk_str = edtRtn.intToString(wk_kingak, 9);
				startPosX = setPDFBox.getRightPos(wk_str, font, 9, 745.0f) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1 = 0;
				
				// The raw amount is added or subtracted according to sign_array[5], which gives
				// the same result as adding the already negated wk_kingak. Any other sign value
				// leaves the balance unchanged.
				if (sign_array[5].equals("+")) 
					wk_kaikake += dtRuisk.getInt("rb_kingak");
				if (sign_array[5].equals("-")) 
					wk_kaikake -= dtRuisk.getInt("rb_kingak");
				
			} else {
				
				//対象金額
				int wk_taxsubject1 = dtRuisk.getInt("rb_taxsubject1");
				int wk_taxrit1 = dtRuisk.getInt("rb_taxrit1");
				int wk_taxsubject2 = dtRuisk.getInt("rb_taxsubject2");
				int wk_taxrit2 = dtRuisk.getInt("rb_taxrit2");
				
				if (sign_array[5].equals("-")) {
					wk_taxsubject1 *= -1;
					wk_taxsubject2 *= -1;
				}
				
				if (wk_taxsubject1 != 0) {
					wk_str = "(" + Integer.toString(wk_taxrit1) + "％対象金額："
							+ edtRtn.intToString(wk_taxsubject1, 7) + ")";
					startPosX = 310.0f - rPosX;
					rPosX += startPosX;
					cs.newLineAtOffset(startPosX, posY1);
					cs.showText(wk_str);
					posY1 = 0;
				}
				
				if (wk_taxsubject2 != 0) {
					wk_str = "(" + Integer.toString(wk_taxrit2) + "％対象金額："
							+ edtRtn.intToString(wk_taxsubject2, 7) + ")";
					startPosX = 450.0f - rPosX;
					rPosX += startPosX;
					cs.newLineAtOffset(startPosX, posY1);
					cs.showText(wk_str);
					posY1 = 0;
					
				}
				//消費税額
				wk_str = edtRtn.intToString(wk_tax, 9);
				startPosX = setPDFBox.getRightPos(wk_str, font, 9, 745.0f) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1 = 0;
				
				// Tax lines change the balance by rb_tax, using the same sign rule as item
				// amounts.
				if (sign_array[5].equals("+")) 
					wk_kaikake += dtRuisk.getInt("rb_tax");
				if (sign_array[5].equals("-")) 
					wk_kaikake -= dtRuisk.getInt("rb_tax");				
			}
			
		} else {
				//金額
				wk_str = edtRtn.intToString(wk_kingak, 9);
				startPosX = setPDFBox.getRightPos(wk_str, font, 9, 745.0f) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1 = 0;
				
				wk_kaikake -= dtRuisk.getInt("rb_kingak");
		}
		cs.endText();
	}
	
	/**
	 * Prints the running balance wk_kaikake right-aligned at 805 in the balance column, on the
	 * same baseline as body line lcnt.
	 */
	private void setTail(int lcnt) throws IOException {
		
		float startPosX = 0.0f;
		float rPosX = 0.0f;
		String wk_str = "";
		
		int posY1 = 510 - (lcnt-1) * 10 - 9;
		
		cs.beginText();
		cs.setFont(font, 9);
		
		//買掛残高出力
		rPosX = 0.0f;
		
		wk_str = edtRtn.intToString(wk_kaikake, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		
		cs.endText();
	}
	
	/**
	 * Draws the page grid in one colour: a heading box from y 550 to 520 with a gap between x 250
	 * and 390 for the title, a detail area from 520 to 40, and the fixed column captions. All
	 * paths are stroked once at the end. The fill colour is reset to black at the end so that data
	 * text drawn later is black.
	 */
	private void drawSec() throws IOException {
		
		float startPosX = 0.0f;
		float rPosX = 0.0f;
		String wk_str = "";
		
		// 罫線出力
		
		cs.setStrokingColor(0.82f, 0.41f, 0.12f);
		cs.setLineWidth(0.5f);
		cs.moveTo(30.0f, 550.0f);  	// 罫線見出し部 横線
		cs.lineTo(250.0f, 550.0f);
		cs.moveTo(390.0f, 550.0f);
		cs.lineTo(810.0f, 550.0f);
		cs.moveTo(30.0f, 540.0f);  
		cs.lineTo(250.0f, 540.0f);
		cs.moveTo(390.0f, 540.0f);
		cs.lineTo(810.0f, 540.0f);
		cs.moveTo(30.0f, 550.0f);  	// 罫線見出し部 縦線
		cs.lineTo(30.0f, 520.0f);
		cs.moveTo(70.0f, 550.0f);
		cs.lineTo(70.0f, 520.0f);
		cs.moveTo(250.0f, 550.0f);
		cs.lineTo(250.0f, 520.0f);
		cs.moveTo(390.0f, 550.0f);
		cs.lineTo(390.0f, 520.0f);
		cs.moveTo(450.0f, 550.0f);
		cs.lineTo(450.0f, 520.0f);
		cs.moveTo(510.0f, 550.0f);
		cs.lineTo(510.0f, 520.0f);
		cs.moveTo(570.0f, 550.0f);
		cs.lineTo(570.0f, 520.0f);
		cs.moveTo(630.0f, 550.0f);
		cs.lineTo(630.0f, 520.0f);
		cs.moveTo(690.0f, 550.0f);
		cs.lineTo(690.0f, 520.0f);
		cs.moveTo(750.0f, 550.0f);
		cs.lineTo(750.0f, 520.0f);
		cs.moveTo(810.0f, 550.0f);
		cs.lineTo(810.0f, 520.0f);
		
		cs.moveTo(30.0f, 520.0f);  // 罫線明細部 横線
		cs.lineTo(810.0f, 520.0f);
		cs.moveTo(30.0f, 510.0f);
		cs.lineTo(810.0f, 510.0f);
		cs.moveTo(30.0f, 40.0f);
		cs.lineTo(810.0f, 40.0f);
		cs.moveTo(30.0f, 520.0f);  // 罫線明細部 縦線
		cs.lineTo(30.0f, 40.0f);
		cs.moveTo(60.0f, 520.0f);
		cs.lineTo(60.0f, 40.0f);
		cs.moveTo(90.0f, 520.0f);
		cs.lineTo(90.0f, 40.0f);
		cs.moveTo(150.00f, 520.0f);
		cs.lineTo(150.00f, 40.0f);
		cs.moveTo(175.00f, 520.0f);
		cs.lineTo(175.00f, 40.0f);
		cs.moveTo(275.00f, 520.0f);
		cs.lineTo(275.00f, 40.0f);
		cs.moveTo(440.00f, 520.0f);
		cs.lineTo(440.00f, 40.0f);
		cs.moveTo(560.00f, 520.0f);
		cs.lineTo(560.00f, 40.0f);
		cs.moveTo(610.00f, 520.0f);
		cs.lineTo(610.00f, 40.0f);
		cs.moveTo(630.00f, 520.0f);
		cs.lineTo(630.00f, 40.0f);
		cs.moveTo(690.00f, 520.0f);
		cs.lineTo(690.00f, 40.0f);
		cs.moveTo(750.00f, 520.0f);
		cs.lineTo(750.00f, 40.0f);
		cs.moveTo(810.00f, 520.0f);
		cs.lineTo(810.00f, 40.0f);
		
		cs.stroke();  
		// 固定文字部出力
		
		cs.setNonStrokingColor(0.82f, 0.41f, 0.12f);
		
		cs.beginText();
		cs.setFont(font, 14);
		
		rPosX = 0.0f;
		
		wk_str = "仕　入　先　元　帳";
		// The 14-point title is centred at x 320 at the top, inside the gap left in the heading
		// rules.
		startPosX = setPDFBox.getCenterPos(wk_str, font, 14, 320.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 555.0f);
		cs.showText(wk_str);
		
		cs.endText();
		
		cs.beginText();
		cs.setFont(font, 9);
		
		//仕入先コード・名前・月末金額欄見出し
		rPosX = 0.0f;
		
		// Caption centres sit midway between the vertical rules, for example 420 between 390 and
		// 450. The totals in setHead are right-aligned 5 points inside the right rule of the same
		// column.
		wk_str = "ｺｰﾄﾞ";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 50.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 541.0f);
		cs.showText(wk_str);
		
		wk_str = "仕　入　先　名";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 160.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		wk_str = "前月買掛残高";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 420.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);

		wk_str = "出　金　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 480.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		wk_str = "繰　越　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 540.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		wk_str = "仕　入　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 600.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
	
		wk_str = "返品・値引額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 660.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);

		wk_str = "消　費　税";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 720.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		wk_str = "当月買掛残高";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 780.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		cs.endText();
		
		cs.beginText();
		cs.setFont(font, 9);
		//明細行見出し
		rPosX = 0.0f;
		
		wk_str = "日付";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9,  45.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 511.0f);
		cs.showText(wk_str);
		
		wk_str = "伝票日";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9,  75.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		wk_str = "伝票番号";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 120.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		wk_str = "区分";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 162.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		wk_str = "商　品　コ　ー　ド";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 225.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		wk_str = "商　　　品　　　名";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 357.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		wk_str = "型　番　・　規　格";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 500.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		wk_str = "数　量";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 585.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		wk_str = "単位";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 620.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		wk_str = "単　価";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 660.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		wk_str = "金　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 720.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		wk_str = "買掛残高";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 780.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0.0f);
		cs.showText(wk_str);
		
		cs.endText();
		
		cs.setNonStrokingColor(Color.BLACK);
	}
	
	/**
	 * Builds the output path through createRtn.createPdf from the PDF root, a fixed folder, a
	 * fixed title, the given name, the closing date as yymmdd without century (yy*10000 + mm*100 +
	 * dd) and the current time as HHmm. Runs within the same minute therefore get the same time
	 * part.
	 */
	private String crtPdfFile( String lnk_user ) {
		
		int wk_date = sv_yy * 10000 + sv_mm * 100 + sv_dd;
		String nowDate = Integer.toString(wk_date);
		
		Date date = new Date();
	    SimpleDateFormat fmt = new SimpleDateFormat( "HHmm" );
	    String nowTime = fmt.format(date);
	    
		//仕入月次帳票フォルダへパスを作成
		String wk_fold = "仕入月次帳票";
		String wk_name = "仕入先元帳再発行";
		String file_name = createRtn.createPdf(GyomCommon.pdf5_name, wk_fold,
				wk_name, lnk_user, nowDate, nowTime);
		
		return file_name;
	}
}
