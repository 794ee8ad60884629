/*
 * Prints a monthly accounts-receivable balance list as an A4 landscape PDF and writes it to an SMB
 * share. dataPrint reads the tokuzn_m rows for the given closing date, sorted by billing code, and
 * works out each row's amounts into the sv_ fields. It then calls setTitl, setBody, setStotl and
 * setGtotl, which draw on the shared content stream cs. Amounts roll up from row to billing-group
 * subtotal (st_) to grand total (gt_). line_cnt and page_cnt are shared by all drawing methods,
 * and each one starts a new page with headings when line_cnt reaches 24. After saving, the file is
 * recorded in a print log inside the same transaction.
 */
package valmevia;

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

//=============================================================
//　得意先月次売掛残高一覧（PDFBox版）
//=============================================================
public class Gyom1242PDFBox {

//	-----------------------------------------------------------
//	外部参照インスタンス
//	-----------------------------------------------------------
	private EdtItem edtRtn = new EdtItem();
	/**
	 * getItem supplies today's date, setPDFBox adds pages and computes text x positions, createRtn
	 * returns the output path, and updateRtn receives the finished file's folder and name.
	 */
	private GetItem getItem = new GetItem();
	private SetPDFBox setPDFBox = new SetPDFBox();
	private CreateRtn createRtn = new CreateRtn();
	private UpdateRtn updateRtn = new UpdateRtn();
	private LogWrite logWrite = new LogWrite();

//	-----------------------------------------------------------
//	インスタンス変数
//	-----------------------------------------------------------
	private String prgname = "Gyom1242PDFBox";
	/**
	 * Holds the last SQL text so both error handlers can pass it to the log.
	 */
	private String sqlQuery = "";
	/**
	 * Stays 0 until the first record opens the PDF; after the loop it tells whether there is a
	 * document to finish, save and log.
	 */
	private int fst_sw = 0;
	/**
	 * Page number shown in the heading; only setTitl increases it.
	 */
	private int page_cnt = 0;
	/**
	 * Body rows used on the current page; setTitl resets it to 0. Row n is drawn at y = 530 - 20n,
	 * and reaching 24 forces a new page, so a page carries rows 1 to 23.
	 */
	private int line_cnt = 0;
	/**
	 * Billing code of the current record, compared with ol_seicod to detect the end of a group.
	 */
	private int sv_seicod = 0;
	private int sv_tkcode = 0;
	private String sv_tkname = null;
	/**
	 * Amounts of the current record, computed in dataPrint, added to the st_ fields by setBody and
	 * then zeroed.
	 */
	private int sv_zenzan = 0;
	private int sv_gennyu = 0;
	private int sv_kognyu = 0;
	private int sv_sonnyu = 0;
	private int sv_kuriks = 0;
	private int sv_nyukei = 0;
	private int sv_uriage = 0;
	private int sv_henpin = 0;
	private int sv_zeikin = 0;
	private int sv_urizan = 0;
	/**
	 * Billing-group subtotals; setStotl adds them to gt_ and clears them.
	 */
	private int st_zenzan = 0;
	private int st_gennyu = 0;
	private int st_kognyu = 0;
	private int st_sonnyu = 0;
	private int st_kuriks = 0;
	private int st_nyukei = 0;
	private int st_uriage = 0;
	private int st_henpin = 0;
	private int st_zeikin = 0;
	private int st_urizan = 0;
	/**
	 * Grand totals over all groups, printed once by setGtotl.
	 */
	private int gt_zenzan = 0;
	private int gt_gennyu = 0;
	private int gt_kognyu = 0;
	private int gt_sonnyu = 0;
	private int gt_kuriks = 0;
	private int gt_nyukei = 0;
	private int gt_uriage = 0;
	private int gt_henpin = 0;
	private int gt_zeikin = 0;
	private int gt_urizan = 0;
	/**
	 * Rows printed in the current billing group; setStotl prints a full subtotal row only when
	 * this is not 1.
	 */
	private int dt_count = 0;
	/**
	 * Billing code of the previous record, set after each row is drawn.
	 */
	private int ol_seicod = 0;
	/**
	 * Closing date passed to dataPrint as a two-digit year, month and day; sv_ymd is the
	 * eight-digit form used in the query.
	 */
	private int sv_yy;
	private int sv_mm;
	private int sv_dd;
	private int sv_ymd;

//	-----------------------------------------------------------
//	DBインスタンス変数
//	-----------------------------------------------------------
	private DaoSelect daoSelect;
	/**
	 * Used only for the print-log insert; closed in finally together with daoSelect.
	 */
	private DaoInsert daoInsert;

	/**
	 * Current row of the query; readSequential and readNext hand back the next row, and the print
	 * loop stops when they give null.
	 */
	private ResultSet rsTokuzn;

//	-----------------------------------------------------------
//	PDFBOXインスタンス変数
//	-----------------------------------------------------------
	private PDDocument doc;
	private PDPage page;
	private PDFont font;
	/**
	 * Content stream of the current page. It is replaced whenever a page is added, so every
	 * drawing method must use this field rather than a saved copy.
	 */
	private PDPageContentStream cs;

	/**
	 * Page size in PDF points, set in dataPrint.
	 */
	private float page_width;
	private float page_height;

//==============================================================
// メイン処理
//==============================================================
	public void dataPrint(int pintYy, int pintMm, int pintDd) {
//		-----------------------------------------------------------
//		ローカル変数
//		-----------------------------------------------------------
//		PDF出力用
		NtlmPasswordAuthenticator auth;
		CIFSContext baseContext;
		CIFSContext context;
		String file_name;

//		-----------------------------------------------------------
//		PDF出力用
//		-----------------------------------------------------------
		auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
		// jcifs context carrying the share credentials from GyomCommon; it is used only when the
		// finished PDF is written to the SMB path.
		baseContext = SingletonContext.getInstance();
		context = baseContext.withCredentials(auth);

//		-----------------------------------------------------------
//		引数から日付の編集
//		-----------------------------------------------------------
		sv_yy = pintYy;
		sv_mm = pintMm;
		sv_dd = pintDd;
		// Builds yyyymmdd from the two-digit year: 24, 3 and 31 give (2000+24)*10000 + 300 + 31 =
		// 20240331, the form compared with tu_endymd.
		sv_ymd = ((2000+sv_yy)*10000)+(sv_mm*100)+sv_dd;

		// Stays empty unless a record is read; it is only used when fst_sw was set.
		file_name = "";
		// A4横
		page_width = 841.8898f;
		page_height = 595.27563f;

//		-----------------------------------------------------------
//		初期化
//		-----------------------------------------------------------
		int cnt = 0;
		// The group switch, subtotals, grand totals and dt_count start fresh for each call. doc
		// and cs start null so closePdf can tell whether anything was opened if an error comes
		// before the PDF exists.
		fst_sw = 0;
		clearStotl();
		clearGtotl();
		dt_count = 0;
		doc = null;
		cs = null;

		try {
			daoSelect = new DaoSelect();
			daoInsert = new DaoInsert();

			rsTokuzn = null;

//			-----------------------------------------------------------
//			オートコミットを解除
//			-----------------------------------------------------------
			CnPostgres.dataAutoCommit(false);

//			-----------------------------------------------------------
//			SQL文字列の編集
//			-----------------------------------------------------------
			sqlQuery = "";
			// The date is an int computed above, so it is concatenated directly. LEFT JOIN keeps
			// balance rows that have no customer-name row, and their toknam_m columns then read as
			// NULL. Sorting by tk_seicod and then tk_code keeps each billing group's rows
			// together, which the break test in the loop relies on.
			sqlQuery += " SELECT";
			sqlQuery += " toknam_m.*";
			sqlQuery += ",tokuzn_m.*";
			sqlQuery += " FROM";
			sqlQuery += " tokuzn_m";
			sqlQuery += " LEFT JOIN toknam_m ON toknam_m.tk_code = tokuzn_m.tu_code";
			sqlQuery += " WHERE";
			sqlQuery += "     tu_endymd = " + sv_ymd;
			sqlQuery += " ORDER BY";
			sqlQuery += " tk_seicod, tk_code";

//			-----------------------------------------------------------
//			tokuzn_m の抽出
//			-----------------------------------------------------------
			rsTokuzn = daoSelect.readSequential(sqlQuery,prgname);

//			-----------------------------------------------------------
//			印刷処理
//			-----------------------------------------------------------
			while (rsTokuzn != null) {
				// Progress count shown in the caller's message field for every record read.
				cnt++;
				Gyom1242.msg.setText("売掛残高一覧表作成中     " + Integer.toString(cnt));

//				-----------------------------------------------------------
//				編集と計算
//				-----------------------------------------------------------
				sv_tkcode = rsTokuzn.getInt("tk_code");
				// A row without a name match gives null from getString; replacing it with an empty
				// string lets setBody measure and cut it. getInt returns 0 for NULL, so such rows
				// get code and billing code 0.
				sv_tkname = rsTokuzn.getString("tk_name");
				if (sv_tkname == null) {
					sv_tkname = "";
				}
				sv_seicod = rsTokuzn.getInt("tk_seicod");
				// Previous balance is the sales balance plus the tax balance carried in the row.
				sv_zenzan = rsTokuzn.getInt("tu_urizan") + rsTokuzn.getInt("tu_zeizan");
				sv_gennyu = rsTokuzn.getInt("tu_gennyu") + rsTokuzn.getInt("tu_frinyu");	//現金・振込
				sv_kognyu = rsTokuzn.getInt("tu_kgtnyu");									//小切手
				sv_sonnyu = rsTokuzn.getInt("tu_nebnyu") + rsTokuzn.getInt("tu_sosnyu") + rsTokuzn.getInt("tu_sonnyu");	//値引き・相殺・その他
				sv_nyukei = sv_gennyu + sv_kognyu + sv_sonnyu;
				// Carry-over is the previous balance minus all receipts. Example: previous 100000,
				// with receipts of 60000 cash/transfer, 10000 cheque and 5000
				// discount/offset/other, gives nyukei 75000 and kuriks 25000.
				sv_kuriks = sv_zenzan - (sv_gennyu + sv_kognyu + sv_sonnyu);
				sv_uriage = rsTokuzn.getInt("tu_urikin");
				sv_henpin = rsTokuzn.getInt("tu_henkin") + rsTokuzn.getInt("tu_nebkin");		//返品・値引き
				sv_zeikin = rsTokuzn.getInt("tu_zeikin");
				// Continuing the example, sales 50000, returns/discounts 2000 and tax 4800 give
				// 25000 + (50000 - 2000 + 4800) = 77800 as the current balance.
				sv_urizan = sv_kuriks + (sv_uriage - sv_henpin + sv_zeikin);

				// The PDF is opened on the first record, so an empty result creates no file and no
				// print-log row.
				if (fst_sw == 0 ) {
					fst_sw = 1;
//					-----------------------------------------------------------
//					オープン処理
//					-----------------------------------------------------------
					file_name = crtPdfFile();
					// The document stays in doc until it is saved and closed after the loop;
					// closePdf closes it if an error interrupts.
					doc = new PDDocument();

					// The font file is read from the fonts folder under user_path, with
					// backslashes turned into slashes. It is loaded as a Type0 font so Japanese
					// text can be shown, and a missing file raises IOException, which is handled
					// below.
					String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
					font = PDType0Font.load(doc, new File(fontname));	// for Japanese character

					// setTitl draws on cs, so the page and stream must exist before it is called.
					page = setPDFBox.addNewPage(doc,page_width,page_height);	// page setting
					cs = new PDPageContentStream(doc,page);
					// Text fill colour is set on each new stream; every page-break block repeats
					// this after opening its stream.
					cs.setNonStrokingColor(Color.BLACK);
					setTitl();

				} else {
//					-----------------------------------------------------------
//					請求先が変わったら小計を設定
//					-----------------------------------------------------------
					if (ol_seicod != sv_seicod) {
						// A new billing code ends the previous group, so its subtotal is drawn
						// before this record's row. dt_count restarts so the new group counts from
						// zero.
						setStotl();
						dt_count = 0;
					}
				}

//				-----------------------------------------------------------
//				明細行設定処理
//				-----------------------------------------------------------
				setBody();
				// dt_count and ol_seicod are updated only after setBody, so the next record's
				// break test compares against this one.
				dt_count++;
				ol_seicod = sv_seicod;

//				-----------------------------------------------------------
//				次レコードの読込
//				-----------------------------------------------------------
				rsTokuzn = daoSelect.readNext();
			}

//			-----------------------------------------------------------
//			クローズ処理
//			-----------------------------------------------------------
			if (fst_sw != 0) {
				// The last group never sees a billing-code change, so its subtotal is closed here,
				// before the grand total.
				setStotl();
				setGtotl();

				// The stream is closed before saving so the last page's content is complete;
				// setting it to null keeps closePdf from closing it again.
				cs.close();
				cs = null;

				// file_name from crtPdfFile is opened as an SMB file with the credentialed
				// context; try-with-resources closes the output stream even if save fails.
				SmbFile targetSmbFile = new SmbFile(file_name, context);
				try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
					doc.save(smbOut);
				}

				doc.close();
				doc = null;

				int wk_ymd;
				// Keeps the last six digits of today's date, e.g. 20240415 becomes 240415.
				wk_ymd = getItem.getNowymd() % 1000000;
				int ix1 = 0;
				// Splits file_name at the last '/': for ".../dir/name.pdf" the folder is ".../dir"
				// and the name is "name.pdf".
				int ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring(ix1, ix2);
				int ix3 = file_name.lastIndexOf("/") + 1;
				int ix4 = file_name.length();
				String wk_pdfname = file_name.substring(ix3, ix4);

				// Records the saved PDF with today's date, the "pdf4" kind, soko_name as a number,
				// the report title, and the folder and file name. It runs before the commit, so it
				// is committed with the rest of the work.
				updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4", Integer.parseInt(GyomCommon.soko_name), "売掛残高一覧表", wk_path, wk_pdfname, 0, "", 0);
			}

//			-----------------------------------------------------------
//			コミット処理
//			-----------------------------------------------------------
			CnPostgres.dataCommit(prgname);

//			-----------------------------------------------------------
//			オートコミットを設定
//			-----------------------------------------------------------
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {
//			-----------------------------------------------------------
//			ロールバック処理
//			-----------------------------------------------------------
			CnPostgres.dataRollback(prgname);
			// Rollback discards any uncommitted insert, closePdf releases whatever stream and
			// document are open, and the SQL text is logged with the error.
			closePdf();
			String msg = "データベース異常";
			this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), this.sqlQuery);
			e.printStackTrace();

		} catch (IOException e) {
//			-----------------------------------------------------------
//			ロールバック処理
//			-----------------------------------------------------------
			CnPostgres.dataRollback(prgname);
			// IOException covers font loading, drawing and writing to the share; the transaction
			// is rolled back and the PDF released the same way as for a database error.
			closePdf();
			String msg = "ファイル出力エラー";
			this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), this.sqlQuery);
			e.printStackTrace();
		} finally {
			// Both DAOs are closed on every path, including success.
			daoSelect.closeDB(prgname);
			daoInsert.closeDB(prgname);
		}
	}

//==============================================================
//　小計・総合計のクリア
//==============================================================
	private void clearStotl() {
		// Called once before the loop; setStotl clears the subtotals itself after each group.
		st_zenzan = 0;
		st_gennyu = 0;
		st_kognyu = 0;
		st_sonnyu = 0;
		st_kuriks = 0;
		st_nyukei = 0;
		st_uriage = 0;
		st_henpin = 0;
		st_zeikin = 0;
		st_urizan = 0;
	}

	/**
	 * Called once at the start of dataPrint; nothing else resets the grand totals.
	 */
	private void clearGtotl() {
		gt_zenzan = 0;
		gt_gennyu = 0;
		gt_kognyu = 0;
		gt_sonnyu = 0;
		gt_kuriks = 0;
		gt_nyukei = 0;
		gt_uriage = 0;
		gt_henpin = 0;
		gt_zeikin = 0;
		gt_urizan = 0;
	}

	/**
	 * Closes the stream and the document in separate try blocks so a failure on one still lets the
	 * other close. Errors are only printed, since this runs inside the handlers.
	 */
	private void closePdf() {
		try {
			if (cs != null) {
				cs.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (doc != null) {
				doc.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

//==============================================================
//　タイトルの設定処理
//==============================================================
	private void setTitl() throws IOException {
//		-----------------------------------------------------------
//		ローカル変数
//		-----------------------------------------------------------
		float startPosX = 0f;
		// Draws the heading of a new page. Positions inside a text object are relative:
		// newLineAtOffset moves from the start of the previous line, so rPosX holds the x already
		// reached, and each target x minus rPosX gives the move. Example: the first item goes at
		// 30; a target of 650 then gives an offset of 620, and rPosX becomes 650.
		float rPosX = 0f;
		String wk_str = "";

		int wk_tymd;
		int wk_tyy;
		int wk_tmm;
		int wk_tdd;

		// Today's date split into parts: 20240415 gives 240415 / 10000 = 24, 415 / 100 = 4, and
		// 15.
		wk_tymd = getItem.getNowymd();
		wk_tyy = (wk_tymd % 1000000) / 10000;
		wk_tmm = (wk_tymd % 10000) / 100;
		wk_tdd = (wk_tymd % 100);

//		-----------------------------------------------------------
//		ページ数・行数の設定
//		-----------------------------------------------------------
		page_cnt++;
		line_cnt = 0;

//		-----------------------------------------------------------
//		本日日付 行設定
//		-----------------------------------------------------------
		cs.beginText();
		cs.setFont(font,9f);

		rPosX = 0f;
		wk_str = "日付：" + edtRtn.intFixString(wk_tyy, 2) + "年" + edtRtn.intFixString(wk_tmm, 2) + "月"
				+ edtRtn.intFixString(wk_tdd, 2) + "日";
		// The date starts at x 30, y 550; the later items on this line move with a y offset of 0.
		startPosX = 30f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 550f);
		cs.showText(wk_str);

//		-----------------------------------------------------------
//		帳表名 行設定
//		-----------------------------------------------------------
		cs.setFont(font, 12f);

		wk_str = "＊＊　売　掛　残　高　一　覧　表　＊＊";
		// The title is centred by getCenterPos for 12-point text around x 420, near the middle of
		// the 841.89-point width; its offset is again taken relative to rPosX.
		startPosX = setPDFBox.getCenterPos(wk_str, font, 12, 420) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

//		-----------------------------------------------------------
//		月次締日 行設定
//		-----------------------------------------------------------
		cs.setFont(font, 9f);

		wk_str = "月次締日：" + edtRtn.intFixString(sv_yy, 2) + "年" + edtRtn.intFixString(sv_mm, 2) + "月"
				+ edtRtn.intFixString(sv_dd, 2) + "日";
		startPosX = 650f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

//		-----------------------------------------------------------
//		Page 行設定
//		-----------------------------------------------------------
		wk_str = "Page:" + edtRtn.intFixString(page_cnt, 3);
		// getRightPos puts the right edge of the page number at 805, the same right edge as the
		// last column.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		cs.endText();

//		-----------------------------------------------------------
//		見出し Line-1 行設定
//		-----------------------------------------------------------
		cs.beginText();
		cs.setFont(font,9f);

		rPosX = 0f;
		wk_str = "<<<\u3000\u3000\u3000\u3000\u3000入\u3000\u3000\u3000 \u3000\u3000\u3000\u3000\u3000金\u3000\u3000\u3000\u3000\u3000>>>";
		startPosX = 315f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 540f);
		cs.showText(wk_str);

		wk_str = "<<<\u3000\u3000\u3000売\u3000\u3000 \u3000  \u3000\u3000上\u3000\u3000\u3000>>>";
		startPosX = 590f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		cs.endText();

//		-----------------------------------------------------------
//		見出し Line-2 行設定
//		-----------------------------------------------------------
		cs.beginText();
		cs.setFont(font, 9f);

		// Column headings at y 530. Each is right-aligned by getRightPos at the same edge x used
		// for the amounts in setBody, setStotl and setGtotl (310 to 805 in steps of 55), so
		// headings and numbers line up.
		rPosX = 0f;
		wk_str = "　得　意　先";
		startPosX = 30f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 530f);
		cs.showText(wk_str);

		wk_str = " 前月売掛残";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 310f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = " 現金・振込";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 365f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = " 　小切手";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 420f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = " 値引その他";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 475f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = " 　入金合計";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 530f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = " 　　繰越額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 585f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = " 　　売上額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 640f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = " 返品値引額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 695f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = " 　　消費税";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 750f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = " 当月売掛残";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		cs.endText();

//		-----------------------------------------------------------
//		見出しの後の区切り行設定
//		-----------------------------------------------------------
		cs.beginText();
		cs.setFont(font, 9f);

		// A dashed rule at y 520 under the headings; body row 1 is placed below it at y 510.
		rPosX = 0f;
		wk_str = "";
		wk_str += "--------------------------------------------------------------------------------------";
		wk_str += "--------------------------------------------------------------------------------------";
		startPosX = 30f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 520f);
		cs.showText(wk_str);

		cs.endText();
	}

//==============================================================
//　明細行の設定処理
//==============================================================
	private void setBody() throws IOException {
//		-----------------------------------------------------------
//		ローカル変数
//		-----------------------------------------------------------
		float startPosX = 0f;
		// Draws one customer row and adds its amounts into the subtotals. line_cnt is raised
		// first. At 24 the page is full: the stream is closed, a page with headings is added, and
		// line_cnt goes from 0 to 1, which places the row at 530 - 20 = 510.
		float rPosX = 0f;
		String wk_str = "";

//		-----------------------------------------------------------
//		ページ設定処理
//		-----------------------------------------------------------
		line_cnt++;
		if (line_cnt >= 24) {
			cs.close();
			page = setPDFBox.addNewPage(doc,page_width,page_height);	// page setting
			cs = new PDPageContentStream(doc,page);
			cs.setNonStrokingColor(Color.BLACK);
			setTitl();
			line_cnt++;
		}

//		-----------------------------------------------------------
//		明細行 設定
//		-----------------------------------------------------------
		int posY1 = 530 - (line_cnt * 20);

		// The row y comes from line_cnt: row 1 is at 510 and row 23 is at 70.
		cs.beginText();
		cs.setFont(font, 9f);

		// Names longer than 20 characters are cut to the first 20 so they stay left of the first
		// amount column.
		if (sv_tkname.length() > 20) {
			wk_str = sv_tkname.substring(0, 20);
		} else {
			wk_str = sv_tkname;
		}

		rPosX = 0f;
		// The customer code is formatted by codeToString with width 6 and placed at x 30, ahead of
		// the name.
		wk_str = edtRtn.codeToString(sv_tkcode, 6) + " " + wk_str;
		startPosX = 30f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1) ;
		cs.showText(wk_str);

		// Each amount is formatted by intToString with width 9 and right-aligned at its column
		// edge; rPosX makes each offset relative, as in setTitl.
		wk_str = edtRtn.intToString(sv_zenzan, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 310f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(sv_gennyu, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 365f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(sv_kognyu, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 420f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(sv_sonnyu, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 475f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(sv_nyukei, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 530f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(sv_kuriks, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 585f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(sv_uriage, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 640f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(sv_henpin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 695f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(sv_zeikin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 750f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(sv_urizan, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		cs.endText();

		// The row amounts go into the st_ subtotals only after drawing. The sv_ amounts are then
		// zeroed, and dataPrint fills them again from the next record.
		st_zenzan += sv_zenzan;
		st_gennyu += sv_gennyu;
		st_kognyu += sv_kognyu;
		st_sonnyu += sv_sonnyu;
		st_kuriks += sv_kuriks;
		st_nyukei += sv_nyukei;
		st_uriage += sv_uriage;
		st_henpin += sv_henpin;
		st_zeikin += sv_zeikin;
		st_urizan += sv_urizan;

		sv_zenzan = 0;
		sv_gennyu = 0;
		sv_kognyu = 0;
		sv_sonnyu = 0;
		sv_kuriks = 0;
		sv_nyukei = 0;
		sv_uriage = 0;
		sv_henpin = 0;
		sv_zeikin = 0;
		sv_urizan = 0;
	}

//==============================================================
//　請求先小計の設定処理
//==============================================================
	private void setStotl() throws IOException {
//		-----------------------------------------------------------
//		ローカル変数
//		-----------------------------------------------------------
		float startPosX = 0f;
		// Ends a billing group. With one row in the group, only a dashed rule is drawn 10 points
		// below that row and no row is used. Otherwise one row is used for the subtotal, with the
		// same page break as setBody, and a rule follows 10 points below. Both paths add the
		// subtotals to the grand totals and clear them.
		float rPosX = 0f;
		String wk_str = "";

//		-----------------------------------------------------------
//		明細が1件のときは区切り線のみ印刷
//		-----------------------------------------------------------
		if (dt_count == 1) {
			// Uses the row just drawn: with line_cnt at 5 the rule is at 530 - 100 - 10 = 420.
			int posY1 = 530 - (line_cnt * 20) - 10;
			cs.beginText();
			cs.setFont(font, 9f);

			rPosX = 0f;
			wk_str = "";
			wk_str += "--------------------------------------------------------------------------------------";
			wk_str += "--------------------------------------------------------------------------------------";
			startPosX = 30f - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);

			cs.endText();
		} else {
			// The subtotal takes a row of its own and may start a new page, in which case it
			// prints as row 1 of that page.
			line_cnt++;
			if (line_cnt >= 24) {
				cs.close();
				page = setPDFBox.addNewPage(doc,page_width,page_height);	// page setting
				cs = new PDPageContentStream(doc,page);
				cs.setNonStrokingColor(Color.BLACK);
				setTitl();
				line_cnt++;
			}

//			-----------------------------------------------------------
//			小計金額の設定
//			-----------------------------------------------------------
			int posY1 = 530 - (line_cnt * 20);
			// posY2 puts the rule halfway to the next row, 10 points under the subtotal.
			int posY2 = 530 - (line_cnt * 20) - 10;

			cs.beginText();
			cs.setFont(font, 9f);
			rPosX = 0f;
			wk_str = "       ＊＊　請　求　先　計　＊＊";
			startPosX = 30f - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);

			wk_str = edtRtn.intToString(st_zenzan, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 310f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0f);
			cs.showText(wk_str);

			wk_str = edtRtn.intToString(st_gennyu, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 365f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0f);
			cs.showText(wk_str);

			wk_str = edtRtn.intToString(st_kognyu, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 420f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0f);
			cs.showText(wk_str);

			wk_str = edtRtn.intToString(st_sonnyu, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 475f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0f);
			cs.showText(wk_str);

			wk_str = edtRtn.intToString(st_nyukei, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 530f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0f);
			cs.showText(wk_str);

			wk_str = edtRtn.intToString(st_kuriks, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 585f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0f);
			cs.showText(wk_str);

			wk_str = edtRtn.intToString(st_uriage, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 640f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0f);
			cs.showText(wk_str);

			wk_str = edtRtn.intToString(st_henpin, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 695f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0f);
			cs.showText(wk_str);

			wk_str = edtRtn.intToString(st_zeikin, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 750f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0f);
			cs.showText(wk_str);

			wk_str = edtRtn.intToString(st_urizan, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805f) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0f);
			cs.showText(wk_str);

			cs.endText();

			cs.beginText();
			cs.setFont(font, 9f);

			rPosX = 0f;
			wk_str = "";
			wk_str += "--------------------------------------------------------------------------------------";
			wk_str += "--------------------------------------------------------------------------------------";
			startPosX = 30f - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY2);
			cs.showText(wk_str);

			cs.endText();
		}

		// This also runs for single-row groups, so the grand total includes every group even when
		// its subtotal row is not printed.
		gt_zenzan += st_zenzan;
		gt_gennyu += st_gennyu;
		gt_kognyu += st_kognyu;
		gt_sonnyu += st_sonnyu;
		gt_kuriks += st_kuriks;
		gt_nyukei += st_nyukei;
		gt_uriage += st_uriage;
		gt_henpin += st_henpin;
		gt_zeikin += st_zeikin;
		gt_urizan += st_urizan;

		st_zenzan = 0;
		st_gennyu = 0;
		st_kognyu = 0;
		st_sonnyu = 0;
		st_kuriks = 0;
		st_nyukei = 0;
		st_uriage = 0;
		st_henpin = 0;
		st_zeikin = 0;
		st_urizan = 0;

	}

//==============================================================
//　総合計 印刷処理
//==============================================================
	private void setGtotl() throws IOException {
//		-----------------------------------------------------------
//		ローカル変数
//		-----------------------------------------------------------
		float startPosX = 0f;
		// Prints the grand-total row after the last subtotal, taking one more row with the same
		// page-break rule. It draws no rule below and does not clear gt_.
		float rPosX = 0f;
		String wk_str = "";

//		-----------------------------------------------------------
//		改ページ処理
//		-----------------------------------------------------------
		line_cnt++;
		if (line_cnt >= 24) {
			cs.close();
			page = setPDFBox.addNewPage(doc,page_width,page_height);	// page setting
			cs = new PDPageContentStream(doc,page);
			cs.setNonStrokingColor(Color.BLACK);
			setTitl();
			line_cnt++;
		}

		int posY1 = 530 - (line_cnt * 20);

//		-----------------------------------------------------------
//		合計金額の設定
//		-----------------------------------------------------------
		cs.beginText();
		cs.setFont(font, 9f);
		rPosX = 0f;
		wk_str = "       ＊＊　総　　合　　計　＊＊";
		startPosX = 30f - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		// Uses the same column edges as the body rows, so the totals line up under their headings.
		wk_str = edtRtn.intToString(gt_zenzan, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 310f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(gt_gennyu, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 365f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(gt_kognyu, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 420f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(gt_sonnyu, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 475f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(gt_nyukei, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 530f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(gt_kuriks, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 585f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(gt_uriage, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 640f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(gt_henpin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 695f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(gt_zeikin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 750f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(gt_urizan, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805f) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);

		cs.endText();

	}

//==============================================================
//　pdfファイル名の生成処理
//==============================================================
	private String crtPdfFile() {
		// Gets the output path from createRtn.createPdf, using the pdf4_name base, a folder label,
		// the report name and the closing date. dataPrint uses the result both as the SMB target
		// and to split the folder and file name for the print log.
		String wk_name = "売掛残高一覧表";

		String file_name = createRtn.createPdf(GyomCommon.pdf4_name, "売上月次帳票", wk_name, sv_yy, sv_mm, sv_dd);

		return file_name;
	}

}
