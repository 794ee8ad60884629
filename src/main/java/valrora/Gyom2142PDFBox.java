/*
 * Builds a landscape PDF list of supplier payment balances for one closing day and payment date,
 * saves it to an SMB share, and records the file in a print log. dataPrint reads joined balance
 * and supplier rows sorted by sr_sihcod then sr_code, derives each row's amounts into the sv_
 * fields, and passes them to setBody, which prints one line and adds it into the st_ subtotals.
 * When sr_sihcod changes, setStotl closes the previous group and rolls its subtotals into the gt_
 * totals, which setGtotl prints after the last row. The content stream, page and line counters and
 * all totals are instance fields shared by these methods, so they must run in this order on one
 * instance.
 */
package valrora;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;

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
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

/*******************************************************/
/*                     支払一覧表出力                  */
/*******************************************************/

public class Gyom2142PDFBox{

	private String prgname = "Gyom2142PDFBox";
	private String sqlQuery = "";

	/**
	 * Set to 1 by the first row, which is when the document is created; after the loop it decides
	 * whether anything is saved and logged.
	 */
	private int fst_sw = 0;
	/**
	 * Page number shown in each header; setTitl increments it before printing.
	 */
	private int page_cnt = 0;
	/**
	 * Row slot on the current page. Rows are drawn at y = 530 - line_cnt * 20, so slot 1 sits at
	 * 510 and slot 23 at 70; reaching 24 starts a new page.
	 */
	private int line_cnt = 0;

	/**
	 * Current row's values. setBody zeroes the amount fields after printing them, and sv_srname is
	 * read by setBody.
	 */
	private int sv_srcode = 0;
	private String sv_srname = null;
	private int sv_sihcod = 0;
	private int sv_zenzan = 0;
	private int sv_gensih = 0;
	private int sv_kogsih = 0;
	private int sv_sonsih = 0;
	private int sv_kuriks = 0;
	private int sv_siire = 0;
	private int sv_henpin = 0;
	private int sv_zeikin = 0;
	private int sv_sihrai = 0;

	/**
	 * Subtotals for the current sr_sihcod group; setStotl moves them into the gt_ fields and
	 * zeroes them.
	 */
	private int st_zenzan = 0;
	private int st_gensih = 0;
	private int st_kogsih = 0;
	private int st_sonsih = 0;
	private int st_kuriks = 0;
	private int st_siire = 0;
	private int st_henpin = 0;
	private int st_zeikin = 0;
	private int st_sihrai = 0;

	/**
	 * Grand totals, built only from the subtotals passed on by setStotl.
	 */
	private int gt_zenzan = 0;
	private int gt_gensih = 0;
	private int gt_kogsih = 0;
	private int gt_sonsih = 0;
	private int gt_kuriks = 0;
	private int gt_siire = 0;
	private int gt_henpin = 0;
	private int gt_zeikin = 0;
	private int gt_sihrai = 0;

	/**
	 * Rows printed in the current group; setStotl checks it to decide between a full subtotal line
	 * and a plain rule.
	 */
	private int dt_count = 0;

	/**
	 * sr_sihcod of the previous row, compared with the current row to detect a group change.
	 */
	private int ol_sihcod = 0;

	private int sv_yy;
	private int sv_mm;
	private int sv_dd;
	private int sv_ymd;
	private int sv_sime;

	private DaoSelect daoSelect;
	private DaoInsert daoInsert;
	/**
	 * Current row of the sequential read; the loop treats null as the end of the data.
	 */
	private ResultSet rsSirszn;

	private PDDocument doc;
	private PDPage page;
	private PDFont font;
	private PDPageContentStream cs;
	private float page_width;
	private float page_height;

	private EdtItem edtRtn = new EdtItem();
	private GetItem getItem = new GetItem();
	private SetPDFBox setPDFBox =new SetPDFBox();
	private CreateRtn createRtn = new CreateRtn();
	private UpdateRtn updateRtn = new UpdateRtn();
	private LogWrite logWrite = new LogWrite();

	public void dataPrint(int pintYy,int pintMm,int pintDd,int pintSime) {

//Samba権限設定
		NtlmPasswordAuthenticator auth =
				new NtlmPasswordAuthenticator("",GyomCommon.samba_user,GyomCommon.samba_pass);
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);

		sv_yy = pintYy;
		sv_mm = pintMm;
		sv_dd = pintDd;
		sv_sime = pintSime;

		// Gives an eight-digit yyyymmdd integer, taking the year as 2000 plus the two-digit year,
		// to match ss_sihymd in the query.
		sv_ymd = (2000 + sv_yy) * 10000 + sv_mm * 100 + sv_dd;

		String file_name = "";

		// 841.89 by 595.28 points is A4 in landscape orientation; every y position below assumes
		// this height.
		page_width = 841.8898f;
		page_height = 595.27563f;

		int cnt = 0;
		fst_sw = 0;

		clearStotal();
		clearGtotal();
		dt_count = 0;

		try {
//init process
			daoSelect = new DaoSelect();
			daoInsert = new DaoInsert();
			rsSirszn = null;

			// Autocommit is off so the print-log insert is committed at the end, or undone by the
			// rollback in either catch.
			CnPostgres.dataAutoCommit(false);

//*** Loop Select File ***
/*支払残高テーブル*/
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " sirnam_m.*";
			sqlQuery += ",sirszn_m.*";
			sqlQuery += " FROM";
			sqlQuery += " sirszn_m ";
			sqlQuery += " LEFT JOIN sirnam_m ON sirnam_m.sr_code = sirszn_m.ss_code";
			sqlQuery += " WHERE ";
			// The two values are joined into the SQL text as plain ints; only rows for this
			// closing day and payment date are read.
			sqlQuery += "     sr_sime1 = " + sv_sime;
			sqlQuery += " AND ss_sihymd = " + sv_ymd;
			sqlQuery += " ORDER BY";
			// Sorting by sr_sihcod first keeps each payment group together, which the break test
			// against ol_sihcod relies on.
			sqlQuery += " sr_sihcod, sr_code";
			rsSirszn = daoSelect.readSequential(sqlQuery,prgname);
			
			while (rsSirszn != null) {
				cnt++;

				Gyom2142.msg.setText("支払一覧表作成中     " + Integer.toString(cnt));

				// getInt returns 0 for SQL NULL, so a row without a sirnam_m match gets code and
				// group 0, while getString yields null for the name.
				sv_srcode = rsSirszn.getInt("sr_code");
				sv_srname = rsSirszn.getString("sr_name");
				sv_sihcod = rsSirszn.getInt("sr_sihcod");


				sv_zenzan = rsSirszn.getInt("ss_sihzan") + rsSirszn.getInt("ss_zeizan");
				sv_gensih = rsSirszn.getInt("ss_gensih") + rsSirszn.getInt("ss_frisih");
				sv_kogsih = rsSirszn.getInt("ss_kgtsih");
				sv_sonsih = rsSirszn.getInt("ss_nebsih") + rsSirszn.getInt("ss_sossih") + rsSirszn.getInt("ss_sonsih");
				// Carry-over is the previous balance minus all payments. Example: ss_sihzan 90000
				// + ss_zeizan 10000 gives 100000; cash 60000, cheque 20000 and other 5000 leave
				// 15000.
				sv_kuriks = sv_zenzan - (sv_gensih + sv_kogsih + sv_sonsih);

				sv_siire = rsSirszn.getInt("ss_sirkin") + rsSirszn.getInt("ss_sonkin");
				sv_henpin = rsSirszn.getInt("ss_henkin") + rsSirszn.getInt("ss_nebkin");
				sv_zeikin = rsSirszn.getInt("ss_zeikin");

				// Continuing the example, purchases 50000, returns 3000 and tax 4700 give 15000 +
				// (50000 - 3000 + 4700) = 66700 to pay this time.
				sv_sihrai = sv_kuriks + (sv_siire - sv_henpin + sv_zeikin);

				// Everything PDF-related is opened lazily on the first row, so an empty result
				// creates no file.
				if (fst_sw == 0) {
//*** page initialize ***
					fst_sw = 1;

					file_name = crtPdfFile();

					doc = new PDDocument();

					// Backslashes in user_path are turned into slashes before the font file path
					// is built.
					String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
					// Type0 loading embeds the font into this document, so it needs doc and must
					// come after it is created.
					font = PDType0Font.load(doc, new File(fontname));

					page = setPDFBox.addNewPage(doc, page_width, page_height);
					cs = new PDPageContentStream(doc, page);
					cs.setNonStrokingColor(Color.BLACK);

					// Draws the header on the first page and sets line_cnt to 0.
					setTitl();
				} else 	if (ol_sihcod != sv_sihcod) {
					setStotl();
					dt_count = 0;
				}

				setBody();

				// Counted after setBody, so the first row of a group makes dt_count 1.
				dt_count++;
				ol_sihcod = sv_sihcod;
				rsSirszn = daoSelect.readNext();
			}

			// Reached with fst_sw still 0 only when no row was read; then nothing is saved or
			// logged, but the commit below still runs.
			if (fst_sw != 0) {
				// Closes the last group before the grand total, so its subtotals reach the gt_
				// fields.
				setStotl();
				setGtotl();

				// The content stream is closed before saving so its drawing is written into the
				// page.
				cs.close();
				cs = null;
				// file_name is used as the SMB path and opened with the credentials built at the
				// start; try-with-resources closes the output stream even if save fails.
				SmbFile targetSmbFile = new SmbFile(file_name, context);
				try (SmbFileOutputStream  smbOut = new SmbFileOutputStream(targetSmbFile)) {
					doc.save(smbOut);
				}
				doc.close();
				doc = null;

				// Keeps the last six digits of getNowymd's value as the log date.
				int wk_ymd = (getItem.getNowymd() % 1000000);
				int ix1 = 0;
				// file_name must contain a '/', otherwise substring(0, -1) throws; the slash
				// itself goes into neither part.
				int ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring(ix1,ix2);
				int ix3 = file_name.lastIndexOf("/") + 1;
				int ix4 = file_name.length();
				String wk_pdfname = file_name.substring(ix3,ix4);

				// Logs the directory and bare file name; soko_name must parse as an int or
				// NumberFormatException escapes both catches.
				updateRtn.insertPrintl(
						daoInsert,
						wk_ymd,
						"pdf4",
						Integer.parseInt(GyomCommon.soko_name),
						"支払一覧表",
						wk_path,
						wk_pdfname,0,
						"",0);
			}

			// Commits the log insert, then restores autocommit for later callers.
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
			e.printStackTrace();
		} catch (IOException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "ファイル出力エラー";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		} finally {
			try {
				if (cs != null) {
					cs.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			cs = null;
			try {
				if (doc != null) {
					doc.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			doc = null;
			daoSelect.closeDB(prgname);
			daoInsert.closeDB(prgname);
		}
	}

	private void clearStotal() {

		st_zenzan = 0;
		st_gensih = 0;
		st_kogsih = 0;
		st_sonsih = 0;
		st_kuriks = 0;

		st_siire = 0;
		st_henpin = 0;
		st_zeikin = 0;
		st_sihrai = 0;
	}

	private void clearGtotal() {

		gt_zenzan = 0;
		gt_gensih = 0;
		gt_kogsih = 0;
		gt_sonsih = 0;
		gt_kuriks = 0;

		gt_siire = 0;
		gt_henpin = 0;
		gt_zeikin = 0;
		gt_sihrai = 0;
	}

	/**
	 * Draws the page header: date, title, closing day, page number, the two group captions, column
	 * headings and a rule. newLineAtOffset moves relative to the start of the current line, so
	 * rPosX keeps the x already moved and each offset is target minus rPosX; for example the title
	 * offset is its centre position minus 30.
	 */
	private void setTitl()  throws IOException {

		float startPosX = 0f;
		float rPosX = 0;

		String wk_str = "";

		int wk_tymd = getItem.getNowymd();
		// These splits assume getNowymd returns yyyymmdd; the year keeps only its last two digits.
		int wk_tyy = (wk_tymd % 1000000) / 10000;
		int wk_tmm = (wk_tymd % 10000) / 100;
		int wk_tdd = (wk_tymd % 100);

		page_cnt++;
		// setBody, setStotl and setGtotl increment right after a page break, so the first line of
		// a new page uses slot 1.
		line_cnt = 0;

		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0;
		wk_str = "日付："	+ edtRtn.intFixString(wk_tyy,2)	+ "年"
							+ edtRtn.intFixString(wk_tmm,2)	+ "月"
							+ edtRtn.intFixString(wk_tdd,2)	+ "日";
		startPosX = 30f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 550);
		cs.showText(wk_str);
		cs.setFont(font,12);
		wk_str = "＊＊　支　払　一　覧　表　＊＊";
		// Centres the title about x = 420, about half the page width.
		startPosX = setPDFBox.getCenterPos(wk_str,font,12,420) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.setFont(font,9);
		wk_str = "締日：" + edtRtn.intFixString(sv_yy,2) + "年"
							+ edtRtn.intFixString(sv_mm,2)	+ "月"
							+ edtRtn.intFixString(sv_dd,2)	+ "日"
							+ "  " + edtRtn.intFixString(sv_sime,2) + "日締";
		startPosX = 600f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "Page:" + edtRtn.intFixString(page_cnt,3);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,805) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0;
		wk_str = "<<<　　  　出　　　　　　金　　  　>>>";
		// The two captions are drawn over the payment columns (from x 295) and the purchase
		// columns (from x 535).
		startPosX = 295f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 540);
		cs.showText(wk_str);
		wk_str = "<<<　　  　仕　　　　　　入　　  　>>>";
		startPosX = 535f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0;
		wk_str = "　仕　入　先　名";
		startPosX = 30f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 530);
		cs.showText(wk_str);
		wk_str = " 前回支払額";
		// Right edges 290, 350, 410, 470, 530, 590, 650, 710 and 770 are shared with the detail,
		// subtotal and grand-total lines; change them everywhere together.
		startPosX = setPDFBox.getRightPos(wk_str,font,9,290) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = " 現金・振込";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,350) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = " 　小切手";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,410) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "値引その他";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,470) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = " 　　繰越額";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,530) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = " 　　仕入額";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,590) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "返品値引額";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,650) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "　　消費税";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,710) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = " 今回支払額";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,770) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0;
		wk_str = "";
		wk_str += "--------------------------------------------------------------------------------------";
		wk_str += "--------------------------------------------------------------------------------------";
		startPosX = 30f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 520);
		cs.showText(wk_str);
		cs.endText();
	}

	/**
	 * Prints one supplier line, starting a new page first when needed, then moves the row's
	 * amounts into the subtotals.
	 */
	private void setBody() throws IOException {
		float startPosX = 0f;
		float rPosX = 0;

		String wk_str = "";
		line_cnt++;
		// At the 24th line this page's stream is closed and a new page with its header is started;
		// setTitl resets line_cnt to 0 and increments page_cnt, and the increment that follows
		// puts the first row of the new page on line 1.
		if (line_cnt >= 24) {

			cs.close();
			page = setPDFBox.addNewPage(doc, page_width, page_height);
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);

			setTitl();
			line_cnt++;
		}

		int posY1 = 530 - (line_cnt * 20);

		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0;
		// Names longer than 20 characters are cut to their first 20 so they stay left of the first
		// amount column.
		if (sv_srname.length() > 20) {
			wk_str = sv_srname.substring(0,20);
		} else {
			wk_str = sv_srname;
		}
		wk_str = edtRtn.codeToString(sv_srcode,6) + " " + wk_str;
		startPosX = 30f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		// Each amount is formatted to a fixed width (8 or 9) and right-aligned on its column edge.
		wk_str = edtRtn.intToString(sv_zenzan,9);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,290) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		wk_str = edtRtn.intToString(sv_gensih,9);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,350) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		wk_str = edtRtn.intToString(sv_kogsih,9);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,410) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		wk_str = edtRtn.intToString(sv_sonsih,8);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,470) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		wk_str = edtRtn.intToString(sv_kuriks,9);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,530) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		wk_str = edtRtn.intToString(sv_siire,9);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,590) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		wk_str = edtRtn.intToString(sv_henpin,8);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,650) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		wk_str = edtRtn.intToString(sv_zeikin,8);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,710) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		wk_str = edtRtn.intToString(sv_sihrai,9);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,770) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		cs.endText();

		// Amounts are added to the subtotals only after drawing, so a failed draw leaves the
		// subtotals unchanged.
		st_zenzan += sv_zenzan;
		st_gensih += sv_gensih;
		st_kogsih += sv_kogsih;
		st_sonsih += sv_sonsih;
		st_kuriks += sv_kuriks;
		st_siire += sv_siire;
		st_henpin += sv_henpin;
		st_zeikin += sv_zeikin;
		st_sihrai += sv_sihrai;

		// The amounts are zeroed so no row's values can be added to a subtotal twice.
		sv_zenzan = 0;
		sv_gensih = 0;
		sv_kogsih = 0;
		sv_sonsih = 0;
		sv_kuriks = 0;
		sv_siire = 0;
		sv_henpin = 0;
		sv_zeikin = 0;
		sv_sihrai = 0;
	}

	/**
	 * Closes the current group and rolls its subtotals into the grand totals; the rollup runs in
	 * both branches.
	 */
	private void setStotl() throws IOException {
		float startPosX = 0f;
		float rPosX = 0;

		String wk_str = "";

		// A one-row group gets only a rule 10 points below that row, with no extra line used,
		// since its subtotal would repeat the row.
		if (dt_count == 1) {
			cs.beginText();
			cs.setFont(font,9);
			int posY1 = 530 - (line_cnt * 20) - 10;
			rPosX = 0;

			wk_str = "";
			wk_str += "--------------------------------------------------------------------------------------";
			wk_str += "--------------------------------------------------------------------------------------";
			startPosX = 30f - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			cs.endText();

		} else {
			// Groups of two or more rows take a new line for the subtotal, with the same
			// page-break rule as setBody.
			line_cnt++;
			if (line_cnt >= 24) {

				cs.close();
				page = setPDFBox.addNewPage(doc, page_width, page_height);
				cs = new PDPageContentStream(doc, page);
				cs.setNonStrokingColor(Color.BLACK);

				setTitl();
				line_cnt++;
			}

			int posY1 = 530 - (line_cnt * 20);
			// The closing rule sits 10 points under the subtotal text, halfway to the next line.
			int posY2 = 530 - (line_cnt * 20) - 10;

			cs.beginText();
			cs.setFont(font,9);
			rPosX = 0;
			wk_str = "       ＊　支払先計　＊";
			startPosX = 30f - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);

			wk_str = edtRtn.intToString(st_zenzan,9);
				startPosX = setPDFBox.getRightPos(wk_str,font,9,290) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);
			wk_str = edtRtn.intToString(st_gensih,9);
				startPosX = setPDFBox.getRightPos(wk_str,font,9,350) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);
			wk_str = edtRtn.intToString(st_kogsih,9);
				startPosX = setPDFBox.getRightPos(wk_str,font,9,410) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);
			wk_str = edtRtn.intToString(st_sonsih,8);
				startPosX = setPDFBox.getRightPos(wk_str,font,9,470) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);
			wk_str = edtRtn.intToString(st_kuriks,9);
				startPosX = setPDFBox.getRightPos(wk_str,font,9,530) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);
			wk_str = edtRtn.intToString(st_siire,9);
				startPosX = setPDFBox.getRightPos(wk_str,font,9,590) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);
			wk_str = edtRtn.intToString(st_henpin,8);
				startPosX = setPDFBox.getRightPos(wk_str,font,9,650) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);
			wk_str = edtRtn.intToString(st_zeikin,8);
				startPosX = setPDFBox.getRightPos(wk_str,font,9,710) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);
			wk_str = edtRtn.intToString(st_sihrai,9);
				startPosX = setPDFBox.getRightPos(wk_str,font,9,770) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);
			cs.endText();

			cs.beginText();
			cs.setFont(font,9);
			rPosX = 0;
			wk_str = "";
			wk_str += "--------------------------------------------------------------------------------------";
			wk_str += "--------------------------------------------------------------------------------------";
			startPosX = 30f - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY2);
			cs.showText(wk_str);
			cs.endText();
		}

		gt_zenzan += st_zenzan;
		gt_gensih += st_gensih;
		gt_kogsih += st_kogsih;
		gt_sonsih += st_sonsih;
		gt_kuriks += st_kuriks;
		gt_siire += st_siire;
		gt_henpin += st_henpin;
		gt_zeikin += st_zeikin;
		gt_sihrai += st_sihrai;

		st_zenzan = 0;
		st_gensih = 0;
		st_kogsih = 0;
		st_sonsih = 0;
		st_kuriks = 0;
		st_siire = 0;
		st_henpin = 0;
		st_zeikin = 0;
		st_sihrai = 0;
	}

	/**
	 * Prints the grand-total line on a new line, breaking the page the same way; no rule follows
	 * it.
	 */
	private void setGtotl() throws IOException {
		float startPosX = 0f;
		float rPosX = 0;

		String wk_str = "";

		line_cnt++;
		if (line_cnt >= 24) {

			cs.close();
			page = setPDFBox.addNewPage(doc, page_width, page_height);
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);

			setTitl();
			line_cnt++;
		}

		int posY1 = 530 - (line_cnt * 20);

		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0;
		wk_str = "       ＊＊　総　合　計　＊＊";
		startPosX = 30f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(gt_zenzan,9);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,290) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		wk_str = edtRtn.intToString(gt_gensih,9);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,350) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		wk_str = edtRtn.intToString(gt_kogsih,9);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,410) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		wk_str = edtRtn.intToString(gt_sonsih,8);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,470) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		wk_str = edtRtn.intToString(gt_kuriks,9);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,530) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		wk_str = edtRtn.intToString(gt_siire,9);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,590) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		wk_str = edtRtn.intToString(gt_henpin,8);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,650) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		wk_str = edtRtn.intToString(gt_zeikin,8);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,710) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		wk_str = edtRtn.intToString(gt_sihrai,9);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,770) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		cs.endText();
	}

	/**
	 * Asks createRtn for the target file path from the closing date parts; the returned string is
	 * both the SMB path and the source of the logged directory and name.
	 */
	private String crtPdfFile() {
		String wk_name = "支払一覧表";
		String file_name = createRtn.createPdf(
				GyomCommon.pdf4_name,
				"仕入締日帳票",
				wk_name,
				sv_yy,
				sv_mm,
				sv_dd);
		return file_name;
	}
}
