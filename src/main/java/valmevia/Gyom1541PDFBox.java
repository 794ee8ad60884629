/*
 * Builds a landscape A4 PDF report of per-customer sums grouped by representative code, then
 * writes it to an SMB share. dataPrint reads every toknam_m row in code order and sums each
 * customer's tokuzn_m rows inside the requested date range. It passes the sums to setBody. A
 * change of tk_tancod calls setStotl and starts a new page. After the last customer, setGtotl
 * prints the grand total on a page of its own. The amount arrays form a three-level roll-up:
 * setBody moves detail sums into subtotals, setStotl moves subtotals into grand totals, and each
 * clears the level below. The drawing methods share doc, font, cs, line_cnt and page_cnt, so
 * setTitl must run on every new page before any block is drawn.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DbTantou;
import database.DbToknam;
import database.DbTokuzn;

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

/*** クラス名：  Gyom1541PDFBox。
 ** 抽出条件：　得意先マスタを全件呼び出しします。
 *** 機能：　得意先別売上月報をPDF出力する。
 ***/
public class Gyom1541PDFBox {
	/**プログラム名　*/
	private String prgname = "Gyom1541PDFBox";
	/**
	 * Holds the most recent SQL text. The SQLException handler logs it, so each query must be
	 * built here before it runs.
	 */
	private String sqlQuery = "";

	/**
	 * Start and end date parts as passed to dataPrint. Years are two-digit offsets from 2000, and
	 * sv_symd and sv_eymd are the packed yyyymmdd integers used in the range query.
	 */
	private int sv_syy;
	private int sv_smm;
	private int sv_sdd;
	private int sv_symd;
	private int sv_eyy;
	private int sv_emm;
	private int sv_edd;
	private int sv_eymd;
	/**
	 * Stays 0 until the first customer row has opened the document. The code after the loop also
	 * reads it to decide whether there is anything to save.
	 */
	private int fst_sw = 0;
	/**
	 * Page number printed in each title. setTitl increments it, and dataPrint does not reset it.
	 */
	private int page_cnt = 0;
	/**
	 * Counts the three-row blocks already drawn on the current page. setTitl resets it to 0, and
	 * the block methods start a new page once it reaches 16.
	 */
	private int line_cnt = 0;
	/**
	 * Representative code of the previous customer row. The loop compares it with the current row
	 * to detect a group break, and the final subtotal uses it after the loop.
	 */
	private int old_tancod = 0;

	/**
	 * All six arrays share one index layout: 0 tu_urikin, 1 tu_henkin, 2 tu_nebkin, 3 tu_sonkin, 4
	 * tu_zeikin, 5 tu_rieki, and 6 to 13 the remaining tu_ columns in the order they are added;
	 * printing reads only 0 to 5. dm/dy hold one customer's end-date and whole-range sums, sm/sy
	 * the current representative's subtotal, and gm/gy the grand total.
	 */
	private int[] dm_kin = new int[14];
	private int[] dy_kin = new int[14];
	private int[] sm_kin = new int[14];
	private int[] sy_kin = new int[14];
	private int[] gm_kin = new int[14];
	private int[] gy_kin = new int[14];


	/**
	 * dataPrint creates these helpers on every call and closes them in its finally block. The
	 * ResultSet fields below are the cursors they return, and null means no row is left.
	 */
	private DbToknam dbToknam;
	private DbTokuzn dbTokuzn;
	private DbTantou dbTantou;
	private DaoInsert daoInsert;

	private ResultSet dtTokuzn;
	private ResultSet dtToknam;
	private ResultSet dtTantou;

	/**
	 * doc and font live for the whole report, while page and cs are replaced at every page break.
	 * cs must be closed before the next page's stream is opened.
	 */
	private PDDocument doc;
	private PDPage page;
	private PDFont font;
	private PDPageContentStream cs;
	private float page_width;
	private float page_height;

	private EdtItem edtRtn = new EdtItem();
	private GetItem getItem = new GetItem();
	private SetPDFBox setPDFBox = new SetPDFBox();
	private CreateRtn createRtn = new CreateRtn();
	private UpdateRtn updateRtn = new UpdateRtn();
	private LogWrite logWrite = new LogWrite();

	/**
	 * Produces the whole report for the given two-digit-year start and end dates. SQLException and
	 * IOException are caught here: the transaction is rolled back, the error is logged, and
	 * neither exception reaches the caller.
	 */
	public void dataPrint(int pintSyy, int pintSmm, int pintSdd, int pintEyy, int pintEmm, int pintEdd){

		// Builds SMB credentials from GyomCommon with an empty domain. The resulting context is
		// used only when the finished PDF is written.
		NtlmPasswordAuthenticator auth =
		new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);

		sv_syy= pintSyy;
		sv_smm= pintSmm;
		sv_sdd= pintSdd;
		// Packs the date into one integer, (2000+yy)*10000 + mm*100 + dd. Integers in this form
		// sort in date order, so they can be compared with tu_endymd directly in SQL.
		sv_symd= (2000 + sv_syy) * 10000 + sv_smm * 100 + sv_sdd;
		sv_eyy= pintEyy;
		sv_emm= pintEmm;
		sv_edd= pintEdd;
		// The end date is packed the same way, which makes the tokuzn_m range inclusive of both
		// ends.
		sv_eymd= (2000 + sv_eyy) * 10000 + sv_emm * 100 + pintEdd;

		String file_name = "";

		// Width and height are swapped so every page is A4 landscape (about 842 by 595 points).
		// The x positions up to 800 used by the drawing methods need this wider page.
		page_width = PDRectangle.A4.getHeight();
		page_height = PDRectangle.A4.getWidth();

		// Resets the run state, so a second call on the same object starts with empty totals and
		// no open group. cnt only feeds the progress text.
		int cnt = 0;
		fst_sw = 0;
		old_tancod = 0;
		clearDetail();
		clearSTotal();
		clearGTotal();
		//トランザクション開始
		try {
			dbToknam = new DbToknam();
			dbTokuzn = new DbTokuzn();
			dbTantou = new DbTantou();
			daoInsert = new DaoInsert();

			dtToknam = null;
			dtTokuzn = null;
			dtTantou = null;

			// Autocommit is turned off so that the print-list insert after saving is either
			// committed by dataCommit or undone by dataRollback.
			CnPostgres.dataAutoCommit(false);

			// Sorting by tk_tancod first keeps each representative's customers contiguous, which
			// the group-break check below depends on.
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  toknam_m";
			sqlQuery += " ORDER BY";
			sqlQuery += "  tk_tancod";
			sqlQuery += " ,tk_code";

			dtToknam = dbToknam.readSequential(sqlQuery, prgname);
			// readSequential and readNext return null when no row is left. An empty toknam_m
			// therefore skips the loop and leaves fst_sw at 0.
			while(dtToknam != null) {
				cnt += 1;
				Gyom1541.msg.setText("得意先別売上月報作成中     " + Integer.toString(cnt));

				// The first row creates the file name, the document, the font and the first page.
				// The first title uses this row's representative code.
				if (fst_sw == 0) {
					fst_sw = 1;
					file_name = crtPdfFile();
					doc = new PDDocument();
					// Backslashes in user_path become slashes. The font is loaded into this doc,
					// so it belongs to this document only.
					String fontname = GyomCommon.user_path.replace('\\', '/')+"/fonts/NotoSansMonoCJKjp-VF.ttf";
                    font = PDType0Font.load(doc, new File(fontname));
                    page = setPDFBox.addNewPage(doc, page_width, page_height);
                    cs = new PDPageContentStream(doc, page);
                    cs.setNonStrokingColor(Color.BLACK);
					setTitl(dtToknam.getInt("tk_tancod"),0);
				} else {
					// Group break: the previous representative's subtotal is drawn before the
					// stream is closed, then a fresh page starts with the new representative's
					// title. setStotl may itself break the page first if the current page is full.
					if (dtToknam.getInt("tk_tancod") != old_tancod) {
						setStotl(old_tancod, sm_kin, sy_kin);
						cs.close();
						page = setPDFBox.addNewPage(doc, page_width, page_height);
	                    cs = new PDPageContentStream(doc, page);
	                    cs.setNonStrokingColor(Color.BLACK);
						setTitl(dtToknam.getInt("tk_tancod"),0);
					}
				}
				// setBody already clears these after printing, so this only matters when nothing
				// was printed since the last clear.
				clearDetail();
				// Selects this customer's rows with tu_endymd inside the packed range, inclusive.
				// Row order does not change the sums.
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  tokuzn_m";
				sqlQuery += " WHERE";
				sqlQuery += "     tu_code = " + dtToknam.getInt("tk_code");
				sqlQuery += " AND tu_endymd BETWEEN " + sv_symd + " AND " + sv_eymd;
				sqlQuery += " ORDER BY";
				sqlQuery += "  tu_code, tu_endymd";

				dtTokuzn = dbTokuzn.readSequential(sqlQuery, prgname);
				while(dtTokuzn != null) {
					// Only rows whose tu_endymd equals the end date feed dm_kin, while every row
					// in the range feeds dy_kin, which is printed under the 年間 headings. Example:
					// with one row ending on the start date and one on the end date, dm_kin gets
					// the second row and dy_kin gets both.
					if (dtTokuzn.getInt("tu_endymd") == sv_eymd) {
						dm_kin[0] += dtTokuzn.getInt("tu_urikin");
						dm_kin[1] += dtTokuzn.getInt("tu_henkin");
						dm_kin[2] += dtTokuzn.getInt("tu_nebkin");
						dm_kin[3] += dtTokuzn.getInt("tu_sonkin");
						dm_kin[4] += dtTokuzn.getInt("tu_zeikin");
						dm_kin[5] += dtTokuzn.getInt("tu_rieki");
						dm_kin[6] += dtTokuzn.getInt("tu_gennyu");
						dm_kin[7] += dtTokuzn.getInt("tu_frinyu");
						dm_kin[8] += dtTokuzn.getInt("tu_kgtnyu");
						dm_kin[9] += dtTokuzn.getInt("tu_tegnyu");
						dm_kin[10] += dtTokuzn.getInt("tu_nebnyu");
						dm_kin[11] += dtTokuzn.getInt("tu_sosnyu");
						dm_kin[12] += dtTokuzn.getInt("tu_sonnyu");
						dm_kin[13] += dtTokuzn.getInt("tu_zeinyu");
					}
					dy_kin[0] += dtTokuzn.getInt("tu_urikin");
					dy_kin[1] += dtTokuzn.getInt("tu_henkin");
					dy_kin[2] += dtTokuzn.getInt("tu_nebkin");
					dy_kin[3] += dtTokuzn.getInt("tu_sonkin");
					dy_kin[4] += dtTokuzn.getInt("tu_zeikin");
					dy_kin[5] += dtTokuzn.getInt("tu_rieki");
					dy_kin[6] += dtTokuzn.getInt("tu_gennyu");
					dy_kin[7] += dtTokuzn.getInt("tu_frinyu");
					dy_kin[8] += dtTokuzn.getInt("tu_kgtnyu");
					dy_kin[9] += dtTokuzn.getInt("tu_tegnyu");
					dy_kin[10] += dtTokuzn.getInt("tu_nebnyu");
					dy_kin[11] += dtTokuzn.getInt("tu_sosnyu");
					dy_kin[12] += dtTokuzn.getInt("tu_sonnyu");
					dy_kin[13] += dtTokuzn.getInt("tu_zeinyu");

					dtTokuzn = dbTokuzn.readNext();
				}
				// The block is printed even when no tokuzn_m row matched, so such a customer shows
				// a line of zeros.
				setBody(dtToknam, dm_kin, dy_kin);
				// Saved before advancing, so the next row, or the code after the loop, knows which
				// group just ended.
				old_tancod = dtToknam.getInt("tk_tancod");
				dtToknam = dbToknam.readNext();
			}

			// Runs only when at least one customer was read. Otherwise no document exists, and
			// only the commit happens.
			if (fst_sw != 0) {
				// Prints the last group's subtotal. A separate page follows, titled with kind 1 so
				// no representative lookup happens, and it holds the grand total as its only
				// block.
				setStotl(old_tancod, sm_kin, sy_kin);
				cs.close();
				page = setPDFBox.addNewPage(doc, page_width, page_height);
                cs = new PDPageContentStream(doc, page);
                cs.setNonStrokingColor(Color.BLACK);
                setTitl(old_tancod,1);
				setGtotl(old_tancod, gm_kin, gy_kin);

				// The content stream must be closed before doc.save, or its drawing operations are
				// not written into the page.
				cs.close();

                // The name from crtPdfFile is opened as an SMB URL, using the context
                // authenticated at the start.
                SmbFile targetSmbFile = new SmbFile(file_name, context);
                SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
                try {
                    doc.save(smbOut);
                } finally {
                    // The stream is closed after save and before doc.close(), whether or not save
                    // succeeds.
                    smbOut.close();
                }
                doc.close();
                // Cleared so that the finally block sees no open document and does not close it
                // again.
                doc = null;

				// Keeps the last six digits of getNowymd for the print-list row.
				int wk_ymd = getItem.getNowymd() % 1000000;
				int ix1 = 0;
				// Splits the name at its last slash: a/b/c.pdf gives wk_path a/b and wk_pdfname
				// c.pdf. A name with no slash makes lastIndexOf return -1, and substring(0, -1)
				// then throws StringIndexOutOfBoundsException.
				int ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring(ix1, ix2);
				int ix3 = file_name.lastIndexOf("/") + 1;
				int ix4 = file_name.length();
				String wk_pdfname = file_name.substring(ix3, ix4);
				// soko_name must hold an integer string. NumberFormatException is not one of the
				// types caught below.
				updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4", Integer.parseInt(GyomCommon.soko_name),
						"得意先別売上月報", wk_path, wk_pdfname, 0, "", 0);
			}
			// コミット
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);
		}catch(SQLException e) {
			// Rolls back whatever this run wrote. The log entry includes sqlQuery, the last
			// statement built.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),e.getMessage(), sqlQuery);
			e.printStackTrace();
		}catch(IOException e) {
			// An I/O failure while drawing or saving also rolls back. The query argument is empty
			// because no SQL is involved.
			CnPostgres.dataRollback(prgname);
			String msg = "ファイル出力エラー";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),
													e.getMessage(), "");
			e.printStackTrace();
		}finally {
			// The database helpers are closed on every path, whether the run succeeded or failed.
			dbToknam.closeDB(prgname);
			dbTokuzn.closeDB(prgname);
			dbTantou.closeDB(prgname);
			daoInsert.closeDB(prgname);
			// doc is non-null here only when an exception stopped the run before the save
			// finished. The stream and the document are closed in separate try blocks, so a
			// failure closing one does not skip the other.
			if (doc != null) {
				try {
					if (cs != null) {
						cs.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					doc.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				doc = null;
				cs = null;
			}


		}
	}

	/**
	 * Clears one customer's end-date and whole-range sums.
	 */
	private void clearDetail() {
		for (int i = 0; i < 14; i++) {
			dm_kin[i] = 0;
			dy_kin[i] = 0;
		}
	}

	/**
	 * Clears the current representative's subtotal arrays.
	 */
	private void clearSTotal() {
		for (int i = 0; i < 14; i++) {
			sm_kin[i] = 0;
			sy_kin[i] = 0;
		}
	}

	/**
	 * Clears the grand-total arrays.
	 */
	private void clearGTotal() {
		for (int i = 0; i < 14; i++) {
			gm_kin[i] = 0;
			gy_kin[i] = 0;
		}
	}


	/**
	 * タイトルを表示する。
	 *
	 * @param	lnk_tancod
	 * @param	lnk_kbn
	 * @throws	IOException
	 */
	private void setTitl(int lnk_tancod, int lnk_kbn) throws SQLException,IOException {
		// Starts a page: increments page_cnt, resets line_cnt, and draws four header rows at y
		// 550, 540, 530 and 520. lnk_kbn 0 looks up the representative's name, and any other value
		// prints the fixed total label.
		float startPosX = 0.0f;
		float rPosX = 0.0f;
		String wk_str = "";

	    // Splits getNowymd into a two-digit year, month and day by modulo and division. The year
	    // keeps only two digits of the six-digit remainder.
	    int wk_tymd = getItem.getNowymd();
	    int wk_tyy = (wk_tymd % 1000000) / 10000;
	    int wk_tmm = (wk_tymd % 10000) / 100;
	    int wk_tdd = wk_tymd % 100;

	    page_cnt += 1;
        line_cnt = 0;

	    int wk_endyy = sv_eyy;
        int wk_endmm = sv_emm;
        int wk_enddd = sv_edd;

        // Inside one text block, newLineAtOffset moves relative to where the previous line
        // started. rPosX therefore tracks the absolute x reached so far, and each offset is the
        // target minus rPosX. Example: the date at x 30 and then the name at 150 give offsets 30
        // and 120. rPosX is reset after every beginText.
        cs.beginText();
        cs.setFont(font,9);

        rPosX = 0.0f;
		wk_str = "日付：" + edtRtn.intFixString(wk_tyy, 2) + "年"
						+ edtRtn.intFixString(wk_tmm, 2) + "月"
						+ edtRtn.intFixString(wk_tdd, 2) + "日";

		startPosX = 30.0f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 550.0f);
		cs.showText(wk_str);


		if (lnk_kbn == 0) {
			// readRandom_code returns null when no row matches, and the label is then printed with
			// no name.
			dtTantou = dbTantou.readRandom_code(lnk_tancod, prgname);
			if (dtTantou == null) {
				wk_str = "担当者：";
			} else {
				wk_str = "担当者：" + dtTantou.getString("tn_name");
			}
		} else {
			wk_str = "担当者：担当者合計";
		}

		startPosX = 150.0f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);


		cs.setFont(font,12);
		wk_str = "＊＊　得　意　先　別　売　上　月　報　＊＊";
		// getCenterPos supplies the x that centres the 12-point title around 420, about the middle
		// of the landscape width. The font size returns to 9 right after.
		startPosX = setPDFBox.getCenterPos(wk_str, font, 12,420.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.setFont(font,9);

		// The closing date shows the end-date parts given to dataPrint, not the current date.
		wk_str = "月次締日：" + edtRtn.intToString(wk_endyy, 2) + "年"
				+ edtRtn.intToString(wk_endmm, 2) + "月" + edtRtn.intToString(wk_enddd, 2) + "日";
		startPosX = 650.0f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);


		wk_str = "Page:" + edtRtn.intFixString(page_cnt, 3);
		// The page number is right aligned to x 800, the same right edge as the last amount
		// column.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,800.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();
		//2行目
		cs.beginText();
        cs.setFont(font,9);

        rPosX = 0.0f;

		wk_str = "　得　意　先";
		startPosX = 30.0f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 540);
		cs.showText(wk_str);

		// Column headings are right aligned to x 320 through 800 in steps of 60. setBody, setStotl
		// and setGtotl print their values to the same right edges, so a column change must be made
		// in all four methods.
		wk_str = "売上金額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,320.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "返品金額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,380.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "値引金額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,440.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "その他";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,500.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "純売上額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,560.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "粗利益額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,620.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "消費税";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,680.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "年間純売上額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,740.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "年間粗利額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,800.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();
		//3行目
		cs.beginText();
        cs.setFont(font,9);

        rPosX = 0.0f;

		// Percentage headings appear only above the two rate columns and the two profit columns,
		// matching the second row of each block.
		wk_str = "返品％";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,380.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 530);
		cs.showText(wk_str);

		wk_str = "値引％";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,440.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "粗利％";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,620.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "粗利％";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,800.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();
		//4行目
		cs.beginText();
		cs.setFont(font,9);

        rPosX = 0.0f;

        wk_str = "";
        wk_str += "--------------------------------------------------------------------------------------";
        wk_str += "-------------------------------------------------------------------------------------";
        // The dashed rule at y 520 separates the header from the first block, which starts at 510.
        startPosX = 30.0f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 520);
		cs.showText(wk_str);
		cs.endText();
	}

	/**
	 * 明細行を表示する。
	 *
	 * @param	dtToknam
	 * @throws	IOException
	 */
	private void setBody(ResultSet dtToknam, int[] dm_kin, int[] dy_kin) throws SQLException,IOException {
		// Draws one customer block of three rows, 30 points tall. The dm_kin and dy_kin parameters
		// are the fields of the same name, so the clearing loop at the end empties the shared
		// arrays.
		float startPosX = 0.0f;
		float rPosX = 0.0f;
		String wk_str = "";

		// At line_cnt 16 another block would start at 510 - 16*30 = 30, too near the bottom edge.
		// The new page's title uses this customer's tk_tancod, which is the current group.
		if (line_cnt >= 16) {
			cs.close();
			page = setPDFBox.addNewPage(doc, page_width, page_height);
            cs = new PDPageContentStream(doc, page);
            cs.setNonStrokingColor(Color.BLACK);
			setTitl(dtToknam.getInt("tk_tancod"),0);
		}
		line_cnt += 1;

		// Rows within a block are 10 points apart, and blocks are 30 apart. line_cnt 1 gives y
		// 510, 500 and 490; line_cnt 16 gives 60, 50 and 40.
		int posY1 = 510 - (line_cnt - 1) * 30;
		int posY2 = 510 - (line_cnt - 1) * 30 - 10;
		int posY3 = 510 - (line_cnt - 1) * 30 - 20;


		int wk_urikin = dm_kin[0];
		int wk_henkin = dm_kin[1];
		double wk_henrit = 0.0;
		// Each rate stays 0 when its divisor is zero. Example: dm_kin[0] 1000 and dm_kin[1] 50
		// give 50*100/1000 = 5.0.
		if (wk_urikin != 0) {
			wk_henrit = (double) wk_henkin * 100 / wk_urikin;
		}

		int wk_nebkin = dm_kin[2];
		double wk_nebrit = 0.0;
		if (wk_urikin != 0) {
			wk_nebrit = (double) wk_nebkin * 100 / wk_urikin;
		}
		int wk_sonkin = dm_kin[3];
		// The net figure is index 0 - 1 - 2 + 3, and its rate divides index 5 by it. Example: 1000
		// - 50 - 20 + 10 = 940, and a profit of 94 gives 10.0.
		int wk_junuri = wk_urikin - wk_henkin - wk_nebkin + wk_sonkin;
		int wk_arakin = dm_kin[5];
		double wk_ararit = 0.0;
		if (wk_junuri != 0) {
			wk_ararit = (double) wk_arakin * 100 / wk_junuri;
		}
		int wk_zeikin = dm_kin[4];
		// The same formula applied to the whole-range dy_kin sums produces the 年間 columns.
		int wk_nenuri = dy_kin[0] - dy_kin[1] - dy_kin[2] + dy_kin[3];
		int wk_nenara = dy_kin[5];
		double wk_nenrit = 0.0;
		if (wk_nenuri != 0) {
			wk_nenrit = (double) wk_nenara * 100 / wk_nenuri;
		}

		//1行目
		cs.beginText();
		cs.setFont(font,9);

 		rPosX = 0.0f;

		// codeToString pads the code to six digits, and the name is cut to its first 20 characters
		// so the text stays left of the first amount column.
		String wk_code = edtRtn.codeToString(dtToknam.getInt("tk_code"), 6);
		String wk_name = "";
		if (dtToknam.getString("tk_name").length() > 20) {
			wk_name = dtToknam.getString("tk_name").substring(0,20);
		} else {
			wk_name = dtToknam.getString("tk_name");
		}
		wk_str = wk_code + " " + wk_name;
		startPosX = 30.0f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_urikin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,320.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_henkin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,380.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_nebkin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,440.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_sonkin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,500.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_junuri, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,560.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_arakin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,620.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_zeikin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,680.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_nenuri, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,740.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_nenara, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,800.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

		//2行目
		cs.beginText();
		cs.setFont(font,9);

        rPosX = 0.0f;

		wk_str = edtRtn.doubleToString(wk_henrit, 3, 2);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,380.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY2);
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(wk_nebrit, 3, 2);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,440.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(wk_ararit, 3, 2);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,620.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(wk_nenrit, 3, 2);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,800.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

		//3行目
		cs.beginText();
		cs.setFont(font,9);

        rPosX = 0.0f;

        wk_str = "";
        wk_str += "--------------------------------------------------------------------------------------";
        wk_str += "--------------------------------------------------------------------------------------";
        startPosX = 30.0f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY3);
		cs.showText(wk_str);
		cs.endText();

		// Adds this customer's sums to the representative subtotal and clears them for the next
		// customer.
		for (int i = 0; i < 14; i++) {
			sm_kin[i] += dm_kin[i];
			sy_kin[i] += dy_kin[i];
			dm_kin[i] = 0;
			dy_kin[i] = 0;
		}
	}

	/**
	 * 担当者小計行を表示する。
	 *
	 *
	 * @throws	IOException
	 */
	private void setStotl(int lnk_tancod, int[] sm_kin, int[] sy_kin) throws SQLException,IOException {
		// Draws the same three-row block as setBody from the subtotal arrays, under a fixed label.
		// A page break here titles the new page with lnk_tancod, the group that is ending.
		float startPosX = 0.0f;
		float rPosX = 0.0f;
		String wk_str = "";

		if (line_cnt >= 16) {
			cs.close();
			page = setPDFBox.addNewPage(doc, page_width, page_height);
            cs = new PDPageContentStream(doc, page);
            cs.setNonStrokingColor(Color.BLACK);
			setTitl(lnk_tancod,0);
		}
		line_cnt += 1;
		int posY1 = 510 - (line_cnt - 1) * 30;
		int posY2 = 510 - (line_cnt - 1) * 30 - 10;
		int posY3 = 510 - (line_cnt - 1) * 30 - 20;

		int wk_urikin = sm_kin[0];
		int wk_henkin = sm_kin[1];
		double wk_henrit = 0.0;
		if (wk_urikin != 0) {
			wk_henrit = (double) wk_henkin * 100 / wk_urikin;
		}

		int wk_nebkin = sm_kin[2];
		double wk_nebrit = 0.0;
		if (wk_urikin != 0) {
			wk_nebrit = (double) wk_nebkin * 100 / wk_urikin;
		}
		int wk_sonkin = sm_kin[3];
		int wk_junuri = wk_urikin - wk_henkin - wk_nebkin + wk_sonkin;
		int wk_arakin = sm_kin[5];
		double wk_ararit = 0.0;
		if (wk_junuri != 0) {
			wk_ararit = (double) wk_arakin * 100 / wk_junuri;
		}
		int wk_zeikin = sm_kin[4];
		int wk_nenuri = sy_kin[0] - sy_kin[1] - sy_kin[2] + sy_kin[3];
		int wk_nenara = sy_kin[5];
		double wk_nenrit = 0.0;
		if (wk_nenuri != 0) {
			wk_nenrit = (double) wk_nenara * 100 / wk_nenuri;
		}

		//1行目
		cs.beginText();
		cs.setFont(font,9);

        rPosX = 0.0f;

		wk_str = "＊＊　小　　　計　＊＊";
		startPosX = 60.0f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_urikin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,320.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_henkin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,380.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_nebkin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,440.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_sonkin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,500.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_junuri, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,560.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_arakin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,620.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_zeikin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,680.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_nenuri, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,740.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_nenara, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,800.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

		//2行目
		cs.beginText();
		cs.setFont(font,9);

        rPosX = 0.0f;
		wk_str = edtRtn.doubleToString(wk_henrit, 3, 2);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,380.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY2);
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(wk_nebrit, 3, 2);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,440.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(wk_ararit, 3, 2);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,620.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(wk_nenrit, 3, 2);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,800.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

		//3行目
		cs.beginText();
		cs.setFont(font,9);

		rPosX = 0.0f;

		wk_str = "";
		wk_str += "--------------------------------------------------------------------------------------";
        wk_str += "--------------------------------------------------------------------------------------";
        startPosX = 30.0f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY3);
		cs.showText(wk_str);
		cs.endText();

		// Moves the subtotal into the grand total and clears it, so the next representative starts
		// from zero.
		for (int i = 0; i < 14; i++) {
			gm_kin[i] += sm_kin[i];
			gy_kin[i] += sy_kin[i];
			sm_kin[i] = 0;
			sy_kin[i] = 0;
		}
	}

	/**
	 * 合計行を表示する。
	 *
	 *
	 * @throws	IOException
	 */
	private void setGtotl(int lnk_tancod, int[] gm_kin, int[] gy_kin) throws SQLException,IOException {
		// Increments line_cnt before the page check, unlike setBody and setStotl. dataPrint calls
		// this right after setTitl, so line_cnt goes from 0 to 1 and the rows land at 510 and 500.
		// The rule sits 15 below the first row, at 495.
		float startPosX = 0.0f;
		float rPosX = 0.0f;
		String wk_str = "";

		line_cnt += 1;
		if (line_cnt >= 16) {
			cs.close();
			page = setPDFBox.addNewPage(doc, page_width, page_height);
            cs = new PDPageContentStream(doc, page);
            cs.setNonStrokingColor(Color.BLACK);
			setTitl(lnk_tancod,0);
		}
		int posY1 = 510 - (line_cnt - 1) * 30;
		int posY2 = 510 - (line_cnt - 1) * 30 - 10;
		int posY3 = 510 - (line_cnt - 1) * 30 - 15;

		int wk_urikin = gm_kin[0];
		int wk_henkin = gm_kin[1];
		double wk_henrit = 0.0;
		if (wk_urikin != 0) {
			wk_henrit = (double) wk_henkin * 100 / wk_urikin;
		}

		int wk_nebkin = gm_kin[2];
		double wk_nebrit = 0.0;
		if (wk_urikin != 0) {
			wk_nebrit = (double) wk_nebkin * 100 / wk_urikin;
		}
		int wk_sonkin = gm_kin[3];
		int wk_junuri = wk_urikin - wk_henkin - wk_nebkin + wk_sonkin;
		int wk_arakin = gm_kin[5];
		double wk_ararit = 0.0;
		if (wk_junuri != 0) {
			wk_ararit = (double) wk_arakin * 100 / wk_junuri;
		}
		int wk_zeikin = gm_kin[4];
		int wk_nenuri = gy_kin[0] - gy_kin[1] - gy_kin[2] + gy_kin[3];
		int wk_nenara = gy_kin[5];
		double wk_nenrit = 0.0;
		if (wk_nenuri != 0) {
			wk_nenrit = (double) wk_nenara * 100 / wk_nenuri;
		}

		//1行目
		cs.beginText();
		cs.setFont(font,9);

		rPosX = 0.0f;

		wk_str = "＊＊　総　合　計　＊＊";
		startPosX = 60.0f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_urikin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,320.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_henkin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,380.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_nebkin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,440.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_sonkin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,500.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_junuri, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,560.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_arakin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,620.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_zeikin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,680.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_nenuri, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,740.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(wk_nenara, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,800.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

		//2行目
		cs.beginText();
		cs.setFont(font,9);

        rPosX = 0.0f;

		wk_str = edtRtn.doubleToString(wk_henrit, 3, 2);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,380.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY2);
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(wk_nebrit, 3, 2);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,440.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(wk_ararit, 3, 2);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,620.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(wk_nenrit, 3, 2);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9,800.0f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

		//3行目
		cs.beginText();
		cs.setFont(font,9);

		rPosX = 0.0f;

		wk_str = "";
		wk_str += "--------------------------------------------------------------------------------------";
        wk_str += "--------------------------------------------------------------------------------------";

        startPosX = 30.0f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY3);
		cs.showText(wk_str);
		cs.endText();

		// Clears the grand totals after printing. dataPrint also clears every level at the start
		// of each run.
		for (int i = 0; i < 14; i++) {
			gm_kin[i] = 0;
			gy_kin[i] = 0;
		}
	}

	/**
	 * PDFファイル名を取得する。
	 *
	 */
	private String crtPdfFile() {
		// Delegates naming to createRtn.createPdf using the end date. The result is used as the
		// SMB URL, and it is also split at its last slash into the folder and file name stored in
		// the print list.
		String wk_name = "得意先別売上月報";
		String file_name = createRtn.createPdf(GyomCommon.pdf4_name, "売上統計帳票", wk_name, sv_eyy, sv_emm, sv_edd);
		return file_name;
	}
}
