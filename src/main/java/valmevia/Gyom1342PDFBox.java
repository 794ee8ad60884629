/*
 * Builds a landscape A4 PDF of jhzan_v rows (jh_trisyu 'J', empty jh_denno, jb_shocod not 'ZEI'),
 * optionally bounded by a jh_syuymd range, and saves it to an SMB share. dataPrint reads the rows
 * in one pass, ordered by shipping date, customer, order number and line. On the first row it
 * creates the document, font, page and header. After that, each change of shipping date prints a
 * subtotal before setBody draws the row. setBody, setStotl and setGtotl share the page state (doc,
 * cs, line_cnt, page_cnt) and call setTitl on a fresh page once 25 lines are used. After the last
 * row the totals are printed, the file is saved, and a print-log record is inserted and committed.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DbToknam;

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
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

import subroutine.CreateRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

/**
 * Report state lives in instance fields that dataPrint resets at its start, so the private
 * printing methods only work between its first-row setup and the final save.
 */
public class Gyom1342PDFBox {

	private String prgname = "Gyom1342PDF";
    private String sqlQuery = "";
    /**
     * Stays 0 until the first row has created the document, page and header; after the loop it
     * tells dataPrint whether anything was printed and must be saved.
     */
    private int    fst_sw = 0;
    private int    page_cnt = 0;
    /**
     * Detail and total lines used on the current page; setTitl sets it to 0, and each printing
     * method starts a new page when it is already 25.
     */
    private int    line_cnt = 0;
    /**
     * These hold the previous row's customer, shipping date and order number, which setBody
     * compares to decide which group columns to repeat; setTitl clears them.
     */
    private int    ol_torcod = 0;
    private int    ol_syuymd = 0;
    private String ol_jhno = "";
    /**
     * st_kingak sums jb_kingak for the current shipping date and is cleared by setStotl; gt_kingak
     * sums every printed row for the final total.
     */
    private int    st_kingak = 0;
    private int    gt_kingak = 0;
    private int    sv_syy = 0;
    private int    sv_smm = 0;
    private int    sv_sdd = 0;
    /**
     * Start and end dates packed as yyyymmdd, with the year taken as 2000 plus the two-digit
     * input.
     */
    private int    sv_symd = 0;
    private int    sv_eyy = 0;
    private int    sv_emm = 0;
    private int    sv_edd = 0;
    private int    sv_eymd = 0;
    private DbToknam  dbToknam;
    private DaoSelect daoSelect;
    private DaoInsert daoInsert;
    private ResultSet rsJhzan;
    private ResultSet dtToknam;
    //PDFBox関連
    private PDDocument doc;
    private PDPage page;
    private PDFont font;
    private PDPageContentStream cs;
    /**
     * Set from A4 with width and height swapped, so every page is landscape.
     */
    private float page_width;
    private float page_height;
    //サブルーチン
    private EdtItem       edtRtn     = new EdtItem();
    private GetItem       getItem    = new GetItem();
    private SetPDFBox     setPDFBox  = new SetPDFBox();
    private CreateRtn     createRtn  = new CreateRtn();
    private UpdateRtn     updateRtn  = new UpdateRtn();
    private LogWrite      logWrite   = new LogWrite();

    public void dataPrint(int pintSyy, int pintSmm, int pintSdd, int pintEyy, int pintEmm, int pintEdd) {
    	
        // NTLM credentials with an empty domain, used only to open the SMB output file at the end.
        NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
        CIFSContext baseContext = SingletonContext.getInstance();
        CIFSContext context = baseContext.withCredentials(auth);
        
        sv_syy = pintSyy;
    	sv_smm = pintSmm;
    	sv_sdd = pintSdd;
    	// Example: inputs 0, 0, 0 give 2000 * 10000 = 20000000, which the query treats as no bound
    	// and skips.
    	sv_symd = (2000 + sv_syy) * 10000 + sv_smm * 100 + sv_sdd;
    	sv_eyy = pintEyy;
    	sv_emm = pintEmm;
    	sv_edd = pintEdd;
    	sv_eymd = (2000 + sv_eyy) * 10000 + sv_emm * 100 + sv_edd;
    	
    	String file_name = "";
		// PDRectangle.A4 is portrait, so taking its height as the width gives a page about 842 by
		// 595 points; all y positions used (550 down to 20) fit that height.
		page_width = PDRectangle.A4.getHeight();
		page_height = PDRectangle.A4.getWidth();
		
    	int cnt = 0;
    	
    	// Counters and break values are reset so a second call on the same instance starts from a
    	// clean report.
    	fst_sw = 0;
        page_cnt = 0;
        ol_syuymd = 0;
        ol_jhno = "";
        ol_torcod = 0;
        st_kingak = 0;
        gt_kingak = 0;

        try {
            dbToknam = new  DbToknam();
            daoSelect = new DaoSelect();
            daoInsert = new DaoInsert();
        	
            rsJhzan = null;
            dtToknam = null;
            // Auto-commit is off so the print-log insert at the end is committed explicitly, or
            // rolled back when a SQL or file error is caught.
            CnPostgres.dataAutoCommit(false);
            
            sqlQuery = "";
            sqlQuery = sqlQuery + " SELECT";
        	sqlQuery = sqlQuery + " *";
        	sqlQuery = sqlQuery + " FROM";
        	sqlQuery = sqlQuery + " jhzan_v";
        	sqlQuery = sqlQuery + " WHERE";
        	sqlQuery = sqlQuery + "     jhzan_v.jh_trisyu = 'J'";
        	// A bound is added only when its date is not 20000000, that is, when its year, month
        	// and day inputs are not all 0.
        	if (sv_symd != 20000000) {
        		sqlQuery = sqlQuery + " AND jhzan_v.jh_syuymd >= " + sv_symd;
        	}
        	if (sv_eymd != 20000000) {
        		sqlQuery = sqlQuery + " AND jhzan_v.jh_syuymd <= " + sv_eymd;
        	}
        	sqlQuery = sqlQuery + " AND jhzan_v.jh_denno = ''";
        	sqlQuery = sqlQuery + " AND jhzan_v.jb_shocod <> 'ZEI'";
        	sqlQuery = sqlQuery + " ORDER BY";
        	// The break logic depends on this order: rows of one shipping date arrive together, so
        	// a change of jh_syuymd marks the end of a subtotal group.
        	sqlQuery = sqlQuery + " jhzan_v.jh_syuymd, jhzan_v.jh_torcod, jhzan_v.jb_jhno, jhzan_v.jb_jhgno";
        	// readSequential returns the first row or null and readNext the following row or null,
        	// so the loop ends on null rather than on ResultSet.next().
        	rsJhzan = daoSelect.readSequential(sqlQuery, prgname);
	        while(rsJhzan != null) {
	        	cnt++;
	            //処理状況画面表示
	        	Gyom1342.msg.setText("納期別受注残リスト作成中     " + Integer.toString(cnt));
	        	//取引先マスター取得
	        	dtToknam = dbToknam.readRandom_code(rsJhzan.getInt("jh_torcod"), prgname);
	            // Output is created lazily on the first row, so an empty result produces no file
	            // and no print-log entry, yet still commits.
	            if (fst_sw == 0) {
	                fst_sw = 1;
	                //PDFファイル名の生成
	                file_name = crtPdfFile();
	                //PDF文書作成
	            	doc = new PDDocument();
	            	// The font path is built from user_path with backslashes turned into slashes;
	            	// PDType0Font.load embeds the font in doc so the Japanese text can be shown.
	            	String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
	            	font = PDType0Font.load(doc, new File(fontname));
	    			page = setPDFBox.addNewPage(doc, page_width, page_height);
	            	cs = new PDPageContentStream(doc, page);
	            	cs.setNonStrokingColor(Color.BLACK);
	            	setTitl();

	            }
	            else {
	            	// The subtotal comes before the new date's first row; ol_syuymd still holds
	            	// the old date here because setBody and setTitl run after this check.
	            	if (rsJhzan.getInt("jh_syuymd") != ol_syuymd) {
		            	setStotl();
	            	}
	            }
    			//明細部印刷
	            setBody(rsJhzan, dtToknam);
	            
    			// This row's keys are kept for the next row's break checks.
    			ol_syuymd = rsJhzan.getInt("jh_syuymd");
				ol_jhno = rsJhzan.getString("jh_jhno");
				ol_torcod = rsJhzan.getInt("jh_torcod");
		        rsJhzan = daoSelect.readNext();
	        }
	    	// The last date group has no following row to trigger its subtotal, so it is printed
	    	// here before the grand total.
	    	if (fst_sw != 0) {
				// 小計印刷
					setStotl();
	            	// 総合計印刷
	            	setGtotl();
	            	// pdfstreamを閉じる
	            	cs.close();
	            	cs = null;
	            	// 出力先ファイルを設定
	    	        SmbFile        targetSmbFile = new SmbFile(file_name, context);
	    	        SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
	            	// PDF文書を保存して閉じる
	            	doc.save(smbOut);
	            	smbOut.close();
	            	doc.close();
	            	doc = null;
	            	// 配信ファイル生成記録の登録
	                int wk_ymd = getItem.getNowymd() % 1000000;
	                int ix1 = 0;
	                // The saved name is split at its last '/' into a directory and a file name for
	                // the print log, so it must contain a '/'.
	                int ix2 = file_name.lastIndexOf("/");
	                String wk_path = file_name.substring(ix1, ix2);
		        	int ix3 = file_name.lastIndexOf("/") + 1;
		        	int ix4 = file_name.length();
		        	String wk_pdfname = file_name.substring(ix3, ix4);
		        	// soko_name must hold digits, since it goes through Integer.parseInt.
		        	updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4", Integer.parseInt(GyomCommon.soko_name), "受注残リスト", wk_path, wk_pdfname, 0, "", 0);
	        }   
        	// The commit covers the print-log insert; the PDF on the share has already been
        	// written by this point.
        	CnPostgres.dataCommit(prgname);
        	CnPostgres.dataAutoCommit(true);
        	return;
        }
        catch(SQLException e) {
        	// On either failure, any open stream and document are closed, the transaction is
        	// rolled back, and the error is logged, with the SQL text for database errors.
        	closePdf();
        	CnPostgres.dataRollback(prgname);
        	String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
        	e.printStackTrace();
        	return;
        }
        catch(IOException e) {
        	closePdf();
        	CnPostgres.dataRollback(prgname);
        	String msg = "ファイル出力エラー";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
        	e.printStackTrace();
        	return;
        } finally {
            // The DAOs are closed on every exit path, including the returns in the catch blocks.
            dbToknam.closeDB(prgname);
            daoSelect.closeDB(prgname);
            daoInsert.closeDB(prgname);
        }

    }

    // Closes the content stream and the document after an error, ignoring close failures.
    private void closePdf() {
        // Separate try blocks let the document close even if closing the stream throws.
        try {
            if (cs != null) {
                cs.close();
            }
        } catch (IOException e) {
            // 無視
        }
        try {
            if (doc != null) {
                doc.close();
            }
        } catch (IOException e) {
            // 無視
        }
    }

    //*****  表題部印刷  *****
    private void setTitl() throws IOException {
    	float startPosX = 0;
    	float rPosX = 0;
    	String wk_str = "";
        // Today's date is split into two-digit year, month and day for the date label.
        int wk_tymd = getItem.getNowymd();
        int wk_tyy = (wk_tymd % 1000000) / 10000;
        int wk_tmm = (wk_tymd % 10000) / 100;
        int wk_tdd = (wk_tymd % 100);
        
        // Each call begins a page, so page_cnt serves as the printed page number and line_cnt
        // restarts.
        page_cnt++;
        line_cnt = 0;

        cs.beginText();
        cs.setFont(font, 9);
        rPosX = 0;
    	//日付（左）
        wk_str = "日付：" + edtRtn.intFixString(wk_tyy, 2) + "年" + edtRtn.intFixString(wk_tmm, 2) + "月" + edtRtn.intFixString(wk_tdd, 2) + "日";
		// newLineAtOffset moves relative to the current line start inside a text object, so rPosX
		// tracks the absolute x reached and each offset is the target minus rPosX. Example: after
		// the date at x 30, a column at x 120 needs 120 - 30 = 90.
		startPosX = 30 - rPosX;
		rPosX = rPosX + startPosX;
		// Only the first offset carries an absolute y (550); later ones pass 0 to stay on the same
		// baseline.
		cs.newLineAtOffset(startPosX, 550);
		cs.showText(wk_str);
    	//タイトル（中央）
		cs.setFont(font, 12);
        wk_str = "＊＊　納期別受注残一覧表　＊＊";
        // The title is centred around x 420, near the middle of the 842-point page.
        startPosX = setPDFBox.getCenterPos(wk_str, font, 12, 420) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
    	//ヘッダー部（右）
		cs.setFont(font, 9);
		wk_str = "Page:" + edtRtn.intFixString(page_cnt, 3);
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();
		
    	//ヘッダー印字（1行目）
		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;
		// Column anchors here are repeated in setBody and the totals: centred at 45, left at 70,
		// 120, 330 and 420, right at 650, centred at 670, and right at 740 and 800. Moving a
		// column means changing every copy.
		wk_str = "出荷日";
        startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 45) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 540);
		cs.showText(wk_str);
		wk_str = "受注番号";
		startPosX = 70 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "得　意　先　名";
		startPosX = 120 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "商品コード";
		startPosX = 330 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "商　　品　　名";
		startPosX = 420 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "数　量";
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 650) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "単位";
        startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 670) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "単　価";
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 740) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "金　額";
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
    	cs.endText();
    	
    	//ヘッダー印字（2行目）
		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;
		wk_str = "型　番　・　規　格";
        startPosX = 420 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 530);
		cs.showText(wk_str);
    	cs.endText();
    	
    	//アンダーライン（1）　ヘッダー最下線
		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;
		wk_str = "";
		// The dashed rule is two runs of hyphens at y 520, just above the first detail baseline at
		// 510.
		wk_str = wk_str + "--------------------------------------------------------------------------------------";
		wk_str = wk_str + "--------------------------------------------------------------------------------------";
        startPosX = 30 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 520);
		cs.showText(wk_str);
    	cs.endText();
    	
    	// Clearing the break values forces the first detail line of each new page to show date,
    	// order number and customer again.
    	ol_syuymd = 0;
    	ol_jhno = "";
    	ol_torcod = 0;
    }
    
    //*****  明細部印刷  *****
    private void setBody(ResultSet rsJhzan, ResultSet dtToknam) throws SQLException, IOException {
    	float startPosX = 0;
    	float rPosX = 0;
    	String wk_str = "";
    	
    	// A page holds 25 lines; the check comes before line_cnt++, so the 26th line goes to a new
    	// page whose header resets line_cnt to 0.
    	if (line_cnt >= 25) {
    		//pdfstreamを閉じる
    		cs.close();
    		//新しいページを追加
	        page = setPDFBox.addNewPage(doc, page_width, page_height);
        	// A new stream is opened for the new page and the fill colour set again, since the
        	// closed stream's state does not carry over.
        	cs = new PDPageContentStream(doc, page);
        	cs.setNonStrokingColor(Color.BLACK);
	        setTitl();
    	}
    	
		//明細部印字(1)
    	line_cnt++;
    	int posY1 = 510 - ((line_cnt - 1) * 20);
    	int posY2 = (510 - ((line_cnt - 1) * 20)) - 10;

		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;
    	// The first key that changed decides the group columns. A new date prints date, order
    	// number and customer. A new order number prints order number and customer. A new customer
    	// alone prints only the customer.
    	if (rsJhzan.getInt("jh_syuymd") != ol_syuymd) {
			// For jh_syuymd as yyyymmdd, (v % 10000) / 100 gives the month and v % 100 the day,
			// shown as mm.dd.
			int wk_mm = (rsJhzan.getInt("jh_syuymd") % 10000) / 100;
			int wk_dd =  rsJhzan.getInt("jh_syuymd") % 100;
			wk_str = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2); 
		    startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 45) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			// After the first text the y offset becomes 0, so later columns stay on this baseline
			// whichever branch printed first.
			posY1 = 0;
			wk_str = rsJhzan.getString("jh_jhno");
			startPosX = 70 - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1 = 0;
			// The customer code is padded to six places and followed by the customer name cut to
			// at most 20 characters.
			wk_str = edtRtn.codeToString(rsJhzan.getInt("jh_torcod"), 6);
            if (dtToknam.getString("tk_name").length() > 20) {
	            wk_str = wk_str + " " + dtToknam.getString("tk_name").substring(0, 20);
            }
            else {
                wk_str = wk_str + " " + dtToknam.getString("tk_name");
            }
			startPosX = 120 - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1 = 0;
    	}
    	else if (!rsJhzan.getString("jh_jhno").equals(ol_jhno)) {
			wk_str = rsJhzan.getString("jh_jhno");
			startPosX = 70 - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1 = 0;
			wk_str = edtRtn.codeToString(rsJhzan.getInt("jh_torcod"), 6);
            if (dtToknam.getString("tk_name").length() > 20) {
	            wk_str = wk_str + " " + dtToknam.getString("tk_name").substring(0, 20);
            }
            else {
                wk_str = wk_str + " " + dtToknam.getString("tk_name");
            }
			startPosX = 120 - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1 = 0;
    	}
    	else if (rsJhzan.getInt("jh_torcod") != ol_torcod) {
			wk_str = edtRtn.codeToString(rsJhzan.getInt("jh_torcod"), 6);
            if (dtToknam.getString("tk_name").length() > 20) {
	            wk_str = wk_str + " " + dtToknam.getString("tk_name").substring(0, 20);
            }
            else {
                wk_str = wk_str + " " + dtToknam.getString("tk_name");
            }
			startPosX = 120 - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1 = 0;
    	}
    	// Item code and name are cut to 20 characters, the unit to 2 and the model/spec to 30 so
    	// the columns do not overlap.
    	if (rsJhzan.getString("jb_shocod").length() > 20) {
       	    wk_str = rsJhzan.getString("jb_shocod").substring(0, 20);
    	}
    	else {
           	wk_str = rsJhzan.getString("jb_shocod");
    	}
    	startPosX = 330 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		posY1 = 0;
    	if (rsJhzan.getString("jb_shonam").length() > 20) {
       	    wk_str = rsJhzan.getString("jb_shonam").substring(0, 20);
    	}
    	else {
           	wk_str = rsJhzan.getString("jb_shonam");
    	}
    	startPosX = 420 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		posY1 = 0;
		// Quantity and unit price use the decimal places set in pnt_su and pnt_tan.
		wk_str = edtRtn.doubleToString(rsJhzan.getDouble("jb_suryo"), 8, GyomCommon.pnt_su);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 650) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		posY1 = 0;
		if (rsJhzan.getString("jb_tani").length() > 2) {
       	    wk_str = rsJhzan.getString("jb_tani").substring(0, 2);
    	}
    	else {
           	wk_str = rsJhzan.getString("jb_tani");
    	}
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 670) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		posY1 = 0;
		wk_str = edtRtn.doubleToString(rsJhzan.getDouble("jb_tanka"), 8, GyomCommon.pnt_tan);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 740) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		posY1 = 0;
		wk_str = edtRtn.intToString(rsJhzan.getInt("jb_kingak"), 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		posY1 = 0;
		cs.endText();
		
		//明細部印字（2行目）
		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;
		if (rsJhzan.getString("jb_ktban").length() > 30) {
			wk_str = rsJhzan.getString("jb_ktban").substring(0, 30);
		}
		else {
			wk_str = rsJhzan.getString("jb_ktban");
		}
		// The second line starts at x 410, while its header label sits at 420.
		startPosX = 410 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY2);
		cs.showText(wk_str);
		posY2 = 0;
    	cs.endText();
    	
		// The amount is added to both the date subtotal and the grand total only after the row has
		// been drawn.
		st_kingak = st_kingak + rsJhzan.getInt("jb_kingak");
		gt_kingak = gt_kingak + rsJhzan.getInt("jb_kingak");
	}

    private void setStotl() throws IOException {
    	// Prints the shipping-date subtotal on one line slot with a dashed rule 10 points below
    	// it, then clears st_kingak for the next date.
    	float startPosX = 0;
    	float rPosX = 0;
    	String wk_str = "";
    	// The same 25-line page break as setBody keeps a subtotal from falling below the last line
    	// position.
    	if (line_cnt >= 25) {
    		//pdfstreamを閉じる
    		cs.close();
    		//新しいページを追加
	        page = setPDFBox.addNewPage(doc, page_width, page_height);
        	cs = new PDPageContentStream(doc, page);
        	cs.setNonStrokingColor(Color.BLACK);
	        setTitl();
    	}
    	line_cnt++;
    	int posY1 = 510 - ((line_cnt - 1) * 20);
    	int posY2 = (510 - ((line_cnt - 1) * 20)) - 10;
        //*****  小計部印刷  *****
    	cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;
        wk_str = "＊　出荷日計　＊";
    	startPosX = 320 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		// Totals use currencyToString, whereas detail amounts use intToString.
		wk_str = edtRtn.currencyToString(st_kingak, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();
    	//アンダーライン（3）　小計部最下線
		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;
		wk_str = "";
		wk_str = wk_str + "--------------------------------------------------------------------------------------";
		wk_str = wk_str + "--------------------------------------------------------------------------------------";
        startPosX = 30 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY2);
		cs.showText(wk_str);
		cs.endText();

        st_kingak = 0;
    }
    
    private void setGtotl() throws IOException {
    	// Prints gt_kingak on one more line slot; unlike the subtotal it draws no rule and leaves
    	// its sum for dataPrint to reset.
    	float startPosX = 0;
    	float rPosX = 0;
    	String wk_str = "";

        if (line_cnt >= 25) {
    		//pdfstreamを閉じる
    		cs.close();
    		//新しいページを追加
	        page = setPDFBox.addNewPage(doc, page_width, page_height);
        	cs = new PDPageContentStream(doc, page);
        	cs.setNonStrokingColor(Color.BLACK);
	        setTitl();
    	}
        line_cnt++;
    	int posY1 = 510 - ((line_cnt - 1) * 20);
    	//総合計部印刷
        cs.beginText();
        cs.setFont(font, 9);
        rPosX = 0;
        wk_str = "＊＊　総　合　計　＊＊";
    	startPosX = 320 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		wk_str = edtRtn.currencyToString(gt_kingak, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();
    }
    
    private String crtPdfFile() {
        // システム年月日を取得
        int wk_yy = (getItem.getNowymd() % 1000000) / 10000;
        int wk_mm = (getItem.getNowymd() % 10000) / 100;
        int wk_dd = getItem.getNowymd() % 100;
        String wk_name = "納期別受注残リスト";
        //PDFファイル名編集
        String file_name = createRtn.createPdf(GyomCommon.pdf4_name, "売上年次随時帳票", wk_name, wk_yy, wk_mm, wk_dd);
        return file_name;
    }

}
