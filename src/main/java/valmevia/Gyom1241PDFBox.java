/*
 * Builds a landscape A4 PDF customer ledger for one closing date and writes it to an SMB share.
 * dataPrint walks every toknam_m row in tk_code order. It prints a customer only if its tokuzn_m
 * figures for the date are nonzero or ruisk_v has sales ('U') or receipt ('N') lines for it. For
 * each printed customer, setData opens new pages and calls setHead (which first calls drawSec for
 * the grid and labels), setBody once per line, and setTail whenever the slip key changes. Shared
 * fields carry the document, font, page stream, header totals, previous-line key and running
 * balance between these methods. After the loop the PDF is saved, cntrol_m is updated and a
 * print-file row is inserted, all in one transaction that is rolled back on SQLException or
 * IOException.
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
 * The drawing methods write only to the fields cs and font, so they work only after dataPrint has
 * loaded font and while setData holds an open page stream in cs.
 */
public class Gyom1241PDFBox {
	/**
	 * Passed to every database helper call, commit, rollback and log write so that each one can
	 * identify this program.
	 */
	private String prgname = "Gyom1241PDFBox";

	private String sqlQuery = null;
	/**
	 * Set to 1 when the customer's tokuzn_m row for the closing date has any nonzero summary
	 * figure, and 0 otherwise or when the row is missing.
	 */
	private int uzn_sw = 0;
	/**
	 * Set to 1 when ruisk_v returns at least one 'U' or 'N' line for the customer and date;
	 * together with uzn_sw it decides whether the customer is printed.
	 */
	private int rui_sw = 0;

	/**
	 * Stays 0 until the first customer qualifies for printing, and gates the one-time creation of
	 * the file name, document and font. setData declares a local of the same name, so that method
	 * never changes this field.
	 */
	private int sw_fst = 0;

	private int sv_tkcode = 0;
	private int sv_yy = 0;
	private int sv_mm = 0;
	private int sv_dd = 0;
	/**
	 * Closing date as an eight-digit number, (2000 + yy) * 10000 + mm * 100 + dd. It is compared
	 * for equality with tu_endymd and rb_uymd in the queries.
	 */
	private int sv_ymd = 0;

	/**
	 * Running receivable balance for the current customer: setData seeds it with sv_zenzan,
	 * setBody adds or subtracts each line, and setTail prints it.
	 */
	private int wk_urikake = 0;

	private String sv_name = null;
	private int sv_zenzan = 0;
	private int sv_nyukin = 0;
	private int sv_kuriks = 0;
	private int sv_uriage = 0;
	private int sv_henpin = 0;
	private int sv_zeikin = 0;
	/**
	 * Header figures for the current customer. For example, zenzan 1000 and nyukin 400 give kuriks
	 * 600; with uriage 500, henpin 50 and zeikin 45, seikyu is 600 + 500 - 50 + 45 = 1095.
	 */
	private int sv_seikyu = 0;

	/**
	 * Key of the previously processed line. setBody reads it before setData overwrites it, so
	 * inside setBody it still describes the line before the current one.
	 */
	private int old_syuymd = 0;
	private int old_trikbn = 0;
	private String old_denno = "";

	/**
	 * Key of the line just read; setData compares it with the old key to detect the end of a slip.
	 */
	private int new_syuymd = 0;
	private int new_trikbn = 0;
	private String new_denno = "";

	// Class
	private DbCntrol dbCntrol = null;
	private DbToknam dbToknam = null;
	private DbTokuzn dbTokuzn = null;
	private DbRuiskh dbRuiskh = null;
	private DaoSelect daoSelect = null;
	private DaoInsert daoInsert = null;
	private DaoUpdate daoUpdate = null;
	/**
	 * rsToknam is advanced by daoSelect.readNext; the dt result sets come from the Db helpers, and
	 * a null value from any read means no (more) rows.
	 */
	private ResultSet rsToknam = null;
	private ResultSet dtToknam = null;
	private ResultSet dtTokuzn = null;
	private ResultSet dtRuisk = null;

	/**
	 * doc and font live for the whole run, while page and cs are replaced for every new page; all
	 * drawing goes through cs.
	 */
	private PDDocument doc;
	private PDPage page;
	private PDFont font;
	private PDPageContentStream cs;
	private float page_width;
	private float page_height;

	// 自作クラス
	private EdtItem edtRtn = new EdtItem();
	private GetItem getItem = new GetItem();
	private GetKubun getKubun = new GetKubun();
	private SetPDFBox setPDFBox = new SetPDFBox();

	private CreateRtn createRtn = new CreateRtn();
	private UpdateRtn updateRtn = new UpdateRtn();
	private LogWrite logWrite = new LogWrite();



	// データ印刷
	public void dataPrint(int pintYy, int pintMm, int pintDd) {
		// SMB用ユーザ認証データ
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
		// The authenticated SMB context is only needed at the end, when the finished PDF is
		// written to file_name.
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);

		sv_yy = pintYy;
		sv_mm = pintMm;
		sv_dd = pintDd;

		// Adds the century to the two-digit year, so the value matches the eight-digit dates
		// stored in tokuzn_m and ruisk_v.
		sv_ymd = (2000 + sv_yy) * 10000 + sv_mm * 100 + sv_dd;

		String file_name = "";

		// Sizes are in PDF points; width is greater than height because the page is landscape, and
		// every x and y coordinate below assumes this size.
		page_width = 841.8898F; // 横向きのA4
		page_height = 595.27563F;

		try {
			// The helpers are created fresh on each call and are all closed in finally, whatever
			// the outcome.
			dbCntrol = new DbCntrol();
			dbToknam = new DbToknam();
			dbTokuzn = new DbTokuzn();
			dbRuiskh = new DbRuiskh();
			daoSelect = new DaoSelect();
			daoInsert = new DaoInsert();
			daoUpdate = new DaoUpdate();
			dtToknam = null;
			dtTokuzn = null;
			dtRuisk = null;

			// Turns auto-commit off so that the cntrol_m update and the print-file insert are
			// committed together at the end, or rolled back together in a catch.
			CnPostgres.dataAutoCommit(false);

			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " toknam_m";
			sqlQuery = sqlQuery + " ORDER BY tk_code";
			// Every customer master row in code order; if the table is empty, readSequential
			// yields null, the loop body never runs, and nothing is written.
			rsToknam = daoSelect.readSequential(sqlQuery, prgname);

			int cnt = 0;
			while (rsToknam != null) {
				cnt++;
				// Progress counter shown on the screen, one step per customer row, whether or not
				// that customer is printed.
				Gyom1241.msg.setText("得意先元帳作成中     " + Integer.toString(cnt));

				sv_tkcode = rsToknam.getInt("tk_code");

				sqlQuery = "";
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + " *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + " tokuzn_m";
				sqlQuery = sqlQuery + " WHERE";
				sqlQuery = sqlQuery + "     tu_code = " + sv_tkcode;
				sqlQuery = sqlQuery + " AND tu_endymd = " + sv_ymd;
				// This read only decides whether to print the customer; setData reads the same row
				// again to fill the header.
				dtTokuzn = dbTokuzn.readSequential(sqlQuery, prgname);
				if (dtTokuzn != null) {
					sv_zenzan = dtTokuzn.getInt("tu_urizan") + dtTokuzn.getInt("tu_zeizan");
					sv_nyukin = dtTokuzn.getInt("tu_gennyu")
							+ dtTokuzn.getInt("tu_frinyu")
							+ dtTokuzn.getInt("tu_kgtnyu")
							+ dtTokuzn.getInt("tu_tegnyu")
							+ dtTokuzn.getInt("tu_nebnyu")
							+ dtTokuzn.getInt("tu_sosnyu")
							+ dtTokuzn.getInt("tu_sonnyu")
							+ dtTokuzn.getInt("tu_zeinyu");
					sv_uriage = dtTokuzn.getInt("tu_urikin") + dtTokuzn.getInt("tu_sonkin");
					sv_henpin = dtTokuzn.getInt("tu_henkin") + dtTokuzn.getInt("tu_nebkin");
					sv_zeikin = dtTokuzn.getInt("tu_zeikin");

					// A customer counts as having balance data if any of the five sums is nonzero.
					// A missing row, or one that sums to all zeros, counts as none.
					if (sv_zenzan == 0 && sv_nyukin == 0 && sv_uriage == 0 && sv_henpin == 0 && sv_zeikin == 0) {
						uzn_sw = 0;
					} else {
						uzn_sw = 1;
					}
				} else {
					uzn_sw = 0;
				}

//		 		月次の売上・入金データがあるか確認
				sqlQuery = "";
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + " *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + " ruisk_v";
				sqlQuery = sqlQuery + " WHERE ";
				sqlQuery = sqlQuery + "     ruisk_v.rh_torcod =  " + sv_tkcode;
				sqlQuery = sqlQuery + " AND (ruisk_v.rh_trisyu = 'U' or ruisk_v.rh_trisyu = 'N')";
				sqlQuery = sqlQuery + " AND ruisk_v.rb_uymd = " + sv_ymd;
				sqlQuery = sqlQuery + " ORDER BY";
				sqlQuery = sqlQuery + " ruisk_v.rh_syuymd, ruisk_v.rh_denno, ruisk_v.rb_dengno";
				// Only the presence of a row matters here, so the different ORDER BY from
				// setData's query has no effect.
				dtRuisk = dbRuiskh.readSequential(sqlQuery, prgname);
				if (dtRuisk != null) {
					rui_sw = 1;
				} else {
					rui_sw = 0;
				}

				// Customers with neither balance data nor lines are skipped entirely and get no
				// page.
				if (uzn_sw != 0 || rui_sw != 0) {
					// If no customer qualifies, no PDF is created or saved, cntrol_m is not
					// updated, and no print record is inserted; the transaction is still
					// committed.
					if (sw_fst == 0) {
						sw_fst = 1;

						file_name = crtPdfFile(); // PDFファイル作成
						doc = new PDDocument();

						// The font path is built under user_path with backslashes turned into
						// slashes; PDType0Font.load embeds the font into doc, so this must happen
						// after the document exists.
						String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
						font = PDType0Font.load(doc, new File(fontname));
					}
					// 印刷データをPDFに設定
					setData();
				}

				// A null result ends the customer loop.
				rsToknam = daoSelect.readNext();
			} // while루프 종료

			if (sw_fst == 1) {
				cs.close();

				// smb출력
				SmbFile targetSmbFile = new SmbFile(file_name, context);
				try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
					doc.save(smbOut);
				}
				doc.close();
				// Cleared so that finally does not close the document a second time after a
				// successful save.
				doc = null;

				// 条件マスタ更新
				updateCntrol();

				// 印刷ファイルデータ追加
				int wk_ymd = getItem.getNowymd() % 1000000;  // 現在日付
				int ix1 = 0;
				// Splits file_name at its last '/': "a/b/c.pdf" gives the path "a/b" and the name
				// "c.pdf". The name must contain a '/', because substring(0, -1) throws.
				int ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring(ix1, ix2);  // ファイルパス
				int ix3 = file_name.lastIndexOf("/") + 1;
				int ix4 = file_name.length();
				String wk_pdfname = file_name.substring(ix3, ix4);  // PDFファイル名
				updateRtn.insertPrintl(
						daoInsert,
						wk_ymd,         //現在日付
						"pdf4",      //プログラムＩＤ
						Integer.parseInt(GyomCommon.soko_name),     //出力先
						"得意先元帳", //PDFタイトル
						wk_path,         //出力ファイルパス
						wk_pdfname,      //PDFファイル名
						0,
						"",
						0);
			}

			// Commits the cntrol_m update and the print-file insert, then restores auto-commit for
			// later callers.
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);
		} catch (SQLException e) {
			// Undoes any database work that already ran; a PDF that was already written to the
			// share is not removed.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} catch (IOException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "ファイル出力エラー";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			// Runs on success and on both handled errors. doc is non-null here only if the save
			// did not complete.
			dbCntrol.closeDB(prgname);
			dbToknam.closeDB(prgname);
			dbTokuzn.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			daoSelect.closeDB(prgname);
			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
			if (doc != null) {
				try {
					doc.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 印刷データをPDFに設定
	public void setData() throws SQLException, IOException {
		// Resets per-customer state so that slip-change detection and the running balance start
		// fresh for each customer.
		old_syuymd = 0;
		old_trikbn = 0;
		old_denno = "";
		new_syuymd = 0;
		new_trikbn = 0;
		new_denno = "";

		wk_urikake = 0;

		int page_cnt = 0;
		int line_cnt = 0;
		// Each customer starts on its own new page, and its page numbering restarts at 1.
		page = setPDFBox.addNewPage(doc, page_width, page_height); // A4横向きの場合は引数の順番にご注意！
		cs = new PDPageContentStream(doc, page);
		cs.setNonStrokingColor(Color.BLACK);

//		 得意先名
		dtToknam = dbToknam.readRandom_code(sv_tkcode, prgname);
		if (dtToknam != null) {
			sv_name = dtToknam.getString("tk_name");
		} else {
			sv_name = "";
		}

//		 前月売掛残高，入金額，繰越高を計算
		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + "  *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  tokuzn_m";
		sqlQuery = sqlQuery + " WHERE";
		sqlQuery = sqlQuery + "  tu_code = " + sv_tkcode + " AND ";
		sqlQuery = sqlQuery + "  tu_endymd = " + sv_ymd;
		// Same row and date as the check in dataPrint; here the figures are kept for the
		// first-page header.
		dtTokuzn = dbTokuzn.readSequential(sqlQuery, prgname);
		if (dtTokuzn != null) {
			sv_zenzan = dtTokuzn.getInt("tu_urizan") + dtTokuzn.getInt("tu_zeizan");
			sv_nyukin = dtTokuzn.getInt("tu_gennyu")
					+ dtTokuzn.getInt("tu_frinyu")
					+ dtTokuzn.getInt("tu_kgtnyu")
					+ dtTokuzn.getInt("tu_tegnyu")
					+ dtTokuzn.getInt("tu_nebnyu")
					+ dtTokuzn.getInt("tu_sosnyu")
					+ dtTokuzn.getInt("tu_sonnyu")
					+ dtTokuzn.getInt("tu_zeinyu");
			// Carry-over is last month's balance minus receipts; the billing total then adds sales
			// and tax and takes off returns and discounts.
			sv_kuriks = sv_zenzan - sv_nyukin;
			sv_uriage = dtTokuzn.getInt("tu_urikin") + dtTokuzn.getInt("tu_sonkin");
			sv_henpin = dtTokuzn.getInt("tu_henkin") + dtTokuzn.getInt("tu_nebkin");
			sv_zeikin = dtTokuzn.getInt("tu_zeikin");
			sv_seikyu = sv_kuriks + sv_uriage - sv_henpin + sv_zeikin;
		} else {
			// Without a balance row, the header prints zeros and the running balance starts at 0.
			sv_zenzan = 0;
			sv_nyukin = 0;
			sv_kuriks = 0;
			sv_uriage = 0;
			sv_henpin = 0;
			sv_zeikin = 0;
			sv_seikyu = 0;

		}

		// Seeded with zenzan rather than kuriks because receipt lines are subtracted one by one in
		// setBody. For example, zenzan 5000 and one 2000 receipt leave 3000 before sales are
		// added.
		wk_urikake = sv_zenzan; // 繰越初期値

		page_cnt = 1;

		// Only page 1 gets the summary figures; later pages get the grid, the date, the page
		// number and the customer line.
		setHead(page_cnt);

//		 データを処理
		int sw_fst = 0;
		// Counts the lines printed for this customer; if it stays 0, no balance row is printed.
		int in_cnt = 0;

//		 得意先別売上データを処理（売上，返品，値引）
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
		sqlQuery = sqlQuery + " ruisk_v.rh_syuymd, ruisk_v.rh_trisyu, ruisk_v.rh_denno, ruisk_v.rb_dengno";
		// Sorting by rh_trisyu within each date groups receipt ('N') and sales ('U') slips
		// separately before slip and line number. This order decides where slip breaks and balance
		// rows fall.
		dtRuisk = dbRuiskh.readSequential(sqlQuery, prgname);

		while (dtRuisk != null) {
			new_syuymd = dtRuisk.getInt("rh_syuymd");
			new_trikbn = dtRuisk.getInt("rh_trikbn");
			new_denno = dtRuisk.getString("rh_denno");

			// The first line has no previous slip to close, so no balance row is printed before
			// it.
			if (sw_fst == 0) {
				sw_fst = 1;
			} else {
				// 伝票が変わったら残高を出力
				if (new_syuymd != old_syuymd || new_trikbn != old_trikbn || !new_denno.equals(old_denno)) {
					// line_cnt has not been incremented yet, so the balance is printed on the last
					// row of the slip that just ended, before any page break.
					setTail(line_cnt);
				}
			}

			// Rows 1 to 47 fit on a page: row 47 sits at y 510 - 460 - 9 = 41, just above the
			// bottom rule at 40.
			line_cnt = line_cnt + 1;
			// On the 48th row, the current page's stream is closed, a new page gets its header,
			// and the line becomes row 1 of that page.
			if (line_cnt > 47) {
				// ・ＰＤＦ印刷　プリントデータセット
				cs.close(); // ストリームを閉じる

				page = setPDFBox.addNewPage(doc, page_width, page_height); // A4横向きの場合は引数の順番にご注意！
				cs = new PDPageContentStream(doc, page);
				cs.setNonStrokingColor(Color.BLACK);

				page_cnt++;
				setHead(page_cnt);
				line_cnt = 1;
			}

			// Body設定
			setBody(page_cnt, line_cnt, dtRuisk);

			// Updated only after setBody, because setBody compares the current line against the
			// previous key.
			old_syuymd = dtRuisk.getInt("rh_syuymd");
			old_trikbn = dtRuisk.getInt("rh_trikbn");
			old_denno = dtRuisk.getString("rh_denno");
			in_cnt = in_cnt + 1;

			// 次の売上データを読み込み
			dtRuisk = dbRuiskh.readNext();
		} // while루프 종료

		// A customer printed only for balance data has no lines and so gets no balance row, only
		// the header.
		if (in_cnt != 0) {
			setTail(line_cnt);
		}

		// ・ＰＤＦ印刷　プリントデータセット
		cs.close(); // ストリームを閉じる

	}

	// ・印刷Header
	private void setHead(int page_cnt) throws IOException {
		// The grid and labels are drawn first on every page, before any values.
		drawSec();

		float startPosX = 0; // 文字列計測する際、座標を計測して開始位置を代入する。
		float rPosX = 0; // 現在のX座標
		String wk_str = "";

		// 印刷日
		cs.beginText(); // 現位置を原点(0,0)とする
		cs.setFont(font, 9);   // フォント設定
		// newLineAtOffset moves relative to the start of the current line, and a new text block
		// starts at the origin. rPosX therefore tracks the absolute x, and each offset is the
		// target minus rPosX. For example, after the date at 30, a right-aligned x of 770 needs an
		// offset of 740.
		rPosX=0;

		// Recovers two digits each for year, month and day; the value 20123456 would give 12, 34
		// and 56.
		int wk_yy = sv_ymd % 1000000 / 10000;
		int wk_mm = sv_ymd % 10000 / 100;
		int wk_dd = sv_ymd % 100;
		wk_str = edtRtn.intFixString(wk_yy, 2) + "年" + edtRtn.intFixString(wk_mm, 2) + "月" + edtRtn.intFixString(wk_dd, 2) + "日";
		startPosX = 30 - rPosX; //左寄せ
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 555); // 現位置を移動する
		cs.showText(wk_str);

		// Page
		wk_str = "page: " + edtRtn.codeToString(page_cnt, 4);
		// The page number is aligned by getRightPos against x 810 on the same baseline as the
		// date, so the offset is horizontal only.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 810) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		// 得意先
		cs.beginText(); // 現位置を原点(0,0)とする
		cs.setFont(font, 9);   // フォント設定
		rPosX=0;

		// Customer code in six positions, aligned to x 65 inside the code cell (30–70); the name
		// starts at 72 in the name cell (70–250).
		wk_str = edtRtn.codeToString(sv_tkcode, 6);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 65) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 523); // 現位置を移動する
		cs.showText(wk_str);

		// 得意先名
		wk_str = sv_name;
		startPosX = 72 - rPosX; // 左寄せ
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText(); // 現位置を原点(0,0)とする
		cs.setFont(font, 9);   // フォント設定
		rPosX=0;

		// The seven figures sit on baseline 523 with right edges 60 apart, from 445 to 805. Each
		// falls inside one of the value cells that drawSec draws between x 390 and 810.
		if (page_cnt == 1) {
			// 前月売掛残高
			wk_str = edtRtn.intToString(sv_zenzan, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 445) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 523); // 現位置を移動する
			cs.showText(wk_str);

			//入金
			wk_str = edtRtn.intToString(sv_nyukin, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 505) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			//繰越金
			wk_str = edtRtn.intToString(sv_kuriks, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 565) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			// 売上合計
			wk_str = edtRtn.intToString(sv_uriage, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 625) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			// 返品合計
			wk_str = edtRtn.intToString(sv_henpin, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 685) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			// 消費税合計
			wk_str = edtRtn.intToString(sv_zeikin, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 745) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			// 請求合計
			wk_str = edtRtn.intToString(sv_seikyu, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		}

		cs.endText();
	}

	// ・印刷Body
	private void setBody(int pcnt, int lcnt, ResultSet rsRuisk) throws SQLException, IOException {
		float startPosX = 0; // 文字列計測する際、座標を計測して開始位置を代入する。
		float rPosX = 0; // 現在のX座標
		String wk_str = "";

		int wk_mm = 0;
		int wk_dd = 0;

		// Baseline for row lcnt: row 1 is at 501, row 2 at 491, and row 47 at 41. Only the first
		// offset in the text block may carry it, so posY1 is set to 0 once used.
		int posY1 = 510 - ((lcnt - 1) * 10) - 9;


//		 売上区分の符号情報を取得（2:取引略称，3：数量の符号，4：単価の符号，5：金額の符号）
		String[] sign_array = getKubun.getShowSign(rsRuisk.getInt("rb_trikbn"));
		String sv_trinam = sign_array[2];

		double wk_suryo = rsRuisk.getDouble("rb_suryo");
		double wk_tanka = rsRuisk.getDouble("rb_tanka");
		int wk_kingak = rsRuisk.getInt("rb_kingak");
		int wk_taxout = rsRuisk.getInt("rb_taxout");
		int wk_tax = rsRuisk.getInt("rb_tax");

		// 取引区分の符号を数量，単価，金額に掛ける（売上，返品，値引）
		if (sign_array[3].equals("-")) { wk_suryo *= -1; }
		if (sign_array[4].equals("-")) { wk_tanka *= -1; }
		if (sign_array[5].equals("-")) { wk_kingak *= -1; wk_taxout *= -1; wk_tax *= -1; }

		// ・得意先明細情報セット
		cs.beginText(); // 現位置を原点(0,0)とする
		cs.setFont(font, 9);   // フォント設定
		rPosX=0;


		// The date prints only when it differs from the previous line. old_syuymd is 0 before a
		// customer's first line, so that line always shows its date; on a new page a continuing
		// date is not repeated.
		if (rsRuisk.getInt("rh_syuymd") != old_syuymd) {   // 日付が変わった
			// 日付
			wk_mm = rsRuisk.getInt("rh_syuymd") % 10000 / 100;
			wk_dd = rsRuisk.getInt("rh_syuymd") % 100;
			wk_str = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
			startPosX = 35 - rPosX; // 左寄せ
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, posY1); // 現位置を移動する
			cs.showText(wk_str);
			posY1 = 0;

			// 伝票番号
			wk_str = rsRuisk.getString("rh_denno");
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 85) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			// 取引区分
			wk_str = edtRtn.codeToString(rsRuisk.getInt("rb_trikbn"), 2);
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 117) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			// 取引名称
			wk_str = sv_trinam;
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 137) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

		} else {   // 日付が同じ場合
			// A row of the same slip whose own kind equals the slip's kind (old_trikbn) leaves the
			// slip columns blank; a line of another kind than its slip, e.g. a receipt line, still
			// shows its kind code. The offset with posY1 must still be issued to place the row.
			if (rsRuisk.getString("rh_denno").equals(old_denno) && (rsRuisk.getInt("rb_trikbn") == old_trikbn)) {
				// 伝票番号
				wk_str = "";
				startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 85) - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, posY1); // 現位置を移動する
				cs.showText(wk_str);
				posY1 = 0;

				// 取引区分
				wk_str = "";
				startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 117) - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);

				// 取引名称
				wk_str = "";
				startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 137) - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);

			} else {
				// 伝票番号
				wk_str = rsRuisk.getString("rh_denno");
				startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 85) - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1 = 0;

				// 取引区分
				wk_str = edtRtn.codeToString(rsRuisk.getInt("rb_trikbn"), 2);
				startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 117) - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);

				// 取引名称
				wk_str = sv_trinam;
				startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 137) - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);
			}
		}

		// Only 'U' lines show a product code; other lines still issue the offset so that rPosX
		// stays at 152 for the next column.
		if (rsRuisk.getString("rb_trisyu").equals("U")) {   // 通常売上のみ商品コードを設定
			// 商品コード
			wk_str = rsRuisk.getString("rb_shocod");
			startPosX = 152 - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		} else {  // 通常売上以外はスペースを設定
			// 商品コード
			wk_str = "";
			startPosX = 152 - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		}


		// 商品名
		if (rsRuisk.getString("rb_shonam").length() <= 18) {
			wk_str = rsRuisk.getString("rb_shonam");
		} else {
			// Names longer than 18 characters are cut to their first 18; for example, a
			// 25-character name loses its last 7.
			wk_str = rsRuisk.getString("rb_shonam").substring(0, 18);
		}
		// The name is printed at x 252 for every line kind, including receipts.
		startPosX = 252 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		if (rsRuisk.getString("rb_trisyu").equals("U")) { // 通常売上

			// Tax kind 9 lines show a tax breakdown instead of model, quantity, unit and price.
			if (rsRuisk.getInt("rb_shzeikbn") != 9) { // 税区分9以外

				// 型番
				wk_str = rsRuisk.getString("rb_ktban");
				startPosX = 422 - rPosX; // 左寄せ
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);

				// Lines with rb_shzeiritkbn 1 get a '*' aligned to x 558, just left of the divider
				// at 560.
				if (rsRuisk.getInt("rb_shzeiritkbn") == 1) { // 軽減税率対象商品
					wk_str = "*";
					startPosX = setPDFBox.getRightPos(wk_str, font, 9, 558) - rPosX;
					rPosX = rPosX + startPosX;
					cs.newLineAtOffset(startPosX, 0);
					cs.showText(wk_str);
				}

				// 数量
				wk_str = edtRtn.doubleToString(wk_suryo, 8, GyomCommon.pnt_su);
				// Decimal places come from GyomCommon.pnt_su; the quantity is right-aligned to x
				// 605 in the quantity column (560–610).
				startPosX = setPDFBox.getRightPos(wk_str, font, 9, 605) - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);

				// 単位
				wk_str = rsRuisk.getString("rb_tani");
				startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 620) - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);

				// 単価
				wk_str = edtRtn.doubleToString(wk_tanka, 8, GyomCommon.pnt_tan);
				startPosX = setPDFBox.getRightPos(wk_str, font, 9, 685) - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);

				// 金額
				wk_str = edtRtn.intToString(wk_kingak, 9);
				startPosX = setPDFBox.getRightPos(wk_str, font, 9, 745) - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, 0);
				cs.showText(wk_str);

				// 累計　加算
				if (sign_array[5].equals("+")) {
					// The balance uses the raw rb_taxout: a '+' kind adds it and a '-' kind
					// subtracts it. For example, rb_taxout 1000 on a '-' kind lowers the balance
					// by 1000 while the amount column shows -kingak.
					wk_urikake = wk_urikake + rsRuisk.getInt("rb_taxout");
				}
				// 累計　減算
				if (sign_array[5].equals("-")) {
					wk_urikake = wk_urikake - rsRuisk.getInt("rb_taxout");
				}
			} else { // 税区分9
					// 対象金額（0以外は印刷）
					int wk_taxsubject1 = rsRuisk.getInt("rb_taxsubject1");
					int wk_taxrit1 = rsRuisk.getInt("rb_taxrit1");
					int wk_taxsubject2 = rsRuisk.getInt("rb_taxsubject2");
					int wk_taxrit2 = rsRuisk.getInt("rb_taxrit2");
					if (sign_array[5].equals("-")) {
						wk_taxsubject1 = wk_taxsubject1 * (-1);
						wk_taxsubject2 = wk_taxsubject2 * (-1);
					}

					if (wk_taxsubject1 != 0) {
						wk_str = "(" + Integer.toString(wk_taxrit1) + "％対象金額：" + edtRtn.intToString(wk_taxsubject1, 7) + ")";
						startPosX = 310 - rPosX;
						rPosX = rPosX + startPosX;
						cs.newLineAtOffset(startPosX, posY1); // 現位置を移動する
						cs.showText(wk_str);
						posY1 = 0;
					}
					if (wk_taxsubject2 != 0) {
						wk_str = "(" + Integer.toString(wk_taxrit2) + "％対象金額：" + edtRtn.intToString(wk_taxsubject2, 7) + ")";
						startPosX = 450 - rPosX;
						rPosX = rPosX + startPosX;
						cs.newLineAtOffset(startPosX, posY1); // 現位置を移動する
						cs.showText(wk_str);
						posY1 = 0;
					}

					// 金額
					wk_str = edtRtn.intToString(wk_tax, 9);
					// On tax kind 9 lines, the amount column shows the sign-adjusted tax instead
					// of the line amount.
					startPosX = setPDFBox.getRightPos(wk_str, font, 9, 745) - rPosX;
					rPosX = rPosX + startPosX;
					cs.newLineAtOffset(startPosX, 0);
					cs.showText(wk_str);

					// 累計　加算
					if (sign_array[5].equals("+")) {
						// Tax lines move the balance by the raw rb_tax, following the same '+' or
						// '-' rule as ordinary sales lines.
						wk_urikake = wk_urikake + rsRuisk.getInt("rb_tax");
					}
					// 累計　減算
					if (sign_array[5].equals("-")) {
						wk_urikake = wk_urikake - rsRuisk.getInt("rb_tax");
					}
			}
		} else {             // 通常売上以外

			// 金額
			wk_str = edtRtn.intToString(wk_kingak, 9);
			// For non-'U' lines the amount is printed with its kind's sign, but the balance always
			// subtracts the raw rb_kingak whatever the sign: a balance of 5000 and a receipt of
			// 2000 give 3000.
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 745) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			// 累計　印刷分だけ減算
			wk_urikake = wk_urikake - rsRuisk.getInt("rb_kingak");
		}

		cs.endText();
	}

	// ・印刷Tail
	private void setTail(int lcnt) throws IOException {
		float startPosX = 0; // 文字列計測する際、座標を計測して開始位置を代入する。
		float rPosX = 0; // 現在のX座標
		String wk_str = "";

		// Uses the same baseline formula as setBody, so the balance lands on row lcnt,
		// right-aligned to x 805 in the balance column (750–810).
		int posY1 = 510 - ((lcnt - 1) * 10) - 9;

		// ・得意先明細情報残高　合計
		cs.beginText(); // 現位置を原点(0,0)とする
		cs.setFont(font, 9);   // フォント設定
		rPosX=0;

		// 残高

		wk_str = edtRtn.intToString(wk_urikake, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		cs.endText();
	}

	// Paint_Section
	private void drawSec() throws IOException {
		float startPosX = 0; // 文字列計測する際、座標を計測して開始位置を代入する。
		float rPosX = 0; // 現在のX座標
		String wk_str = "";

		// ・ボーダー印刷
		cs.setStrokingColor(0f, 0.28f, 0.55f); //線色
		cs.setLineWidth(0.5f);

		// Header box: a 30–250 band and a 390–810 band between y 550 and 520, each split at 540
		// into a label row and a value row. The dividers every 60 from 390 to 810 bound the
		// summary cells.
		cs.moveTo(30, 550);
		cs.lineTo(250, 550);
		cs.moveTo(390, 550);
		cs.lineTo(810, 550);
		cs.moveTo(30, 540);
		cs.lineTo(250, 540);
		cs.moveTo(390, 540);
		cs.lineTo(810, 540);

		cs.moveTo(30, 550);
		cs.lineTo(30, 520);
		cs.moveTo(70, 550);
		cs.lineTo(70, 520);
		cs.moveTo(250, 550);
		cs.lineTo(250, 520);

		cs.moveTo(390, 550);
		cs.lineTo(390, 520);
		cs.moveTo(450, 550);
		cs.lineTo(450, 520);
		cs.moveTo(510, 550);
		cs.lineTo(510, 520);
		cs.moveTo(570, 550);
		cs.lineTo(570, 520);
		cs.moveTo(630, 550);
		cs.lineTo(630, 520);
		cs.moveTo(690, 550);
		cs.lineTo(690, 520);
		cs.moveTo(750, 550);
		cs.lineTo(750, 520);
		cs.moveTo(810, 550);
		cs.lineTo(810, 520);

		cs.moveTo(30, 520);
		cs.lineTo(810, 520);

		// Detail area: a heading row from 520 to 510 and a body from 510 down to 40. The divider
		// at 125 starts at 510, so the kind heading spans 110–150 while rows below split into kind
		// code and kind name.
		cs.moveTo(30, 510);
		cs.lineTo(810, 510);

		cs.moveTo(30, 40);
		cs.lineTo(810, 40);

		cs.moveTo(30, 520);
		cs.lineTo(30, 40);

		cs.moveTo(60, 520);
		cs.lineTo(60, 40);
		cs.moveTo(110, 520);
		cs.lineTo(110, 40);
		cs.moveTo(125, 510);
		cs.lineTo(125, 40);
		cs.moveTo(150, 520);
		cs.lineTo(150, 40);
		cs.moveTo(250, 520);
		cs.lineTo(250, 40);
		cs.moveTo(420, 520);
		cs.lineTo(420, 40);
		cs.moveTo(560, 520);
		cs.lineTo(560, 40);
		cs.moveTo(610, 520);
		cs.lineTo(610, 40);
		cs.moveTo(630, 520);
		cs.lineTo(630, 40);
		cs.moveTo(690, 520);
		cs.lineTo(690, 40);
		cs.moveTo(750, 520);
		cs.lineTo(750, 40);
		cs.moveTo(810, 520);
		cs.lineTo(810, 40);

		cs.stroke();   // 線の出力

		// タイトル
		cs.setNonStrokingColor(0f, 0.28f, 0.55f);

		cs.beginText(); // 現位置を原点(0,0)とする
		cs.setFont(font, 14);   // フォント設定
		wk_str = "得　意　先　元　帳";
		// The title is centered at x 320, size 14, on the same baseline 555 as the print date and
		// the page number.
		startPosX = setPDFBox.getCenterPos(wk_str, font, 14, 320) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 555); // 現位置を移動する
		cs.showText(wk_str);
		cs.endText();

		cs.beginText(); // 現位置を原点(0,0)とする
		cs.setFont(font, 9);   // フォント設定
		rPosX=0;

		// 項目名
		wk_str = "ｺｰﾄﾞ";
		// The labels sit on baseline 541 in the upper band, each centered on its cell's midpoint:
		// 50 for 30–70, 160 for 70–250, and 420 to 780 for the value cells.
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 50) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 541); // 現位置を移動する
		cs.showText(wk_str);

		wk_str = "得意先名";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 160) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "前月売掛残高";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 420) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "入　金　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 480) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "繰　越　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 540) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "売　上　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 600) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "返品・値引額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 660) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "消　費　税";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 720) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "当月売掛残高";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 780) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		cs.beginText(); // 現位置を原点(0,0)とする
		cs.setFont(font, 9);   // フォント設定
		rPosX=0;

		// 日付などの見出し
		wk_str = "日付";
		// The headings sit on baseline 511 inside the 510–520 row, centered on their column
		// midpoints: for example, 45 for 30–60 and 85 for 60–110.
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 45) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 511); // 現位置を移動する
		cs.showText(wk_str);

		wk_str = "伝票番号";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 85) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "取引区分";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 130) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "商　品　コ　ー　ド";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 200) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "商　　　品　　　名";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 335) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "型　番　・　規　格";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 490) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "数　量";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 585) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "単位";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 620) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "単　価";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 660) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "金　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 720) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "売掛残高";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 780) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		// 色を戻す
		cs.setNonStrokingColor(Color.BLACK);
	}

	// PDF作成
	private String crtPdfFile() {
		String wk_fold = "売上月次帳票";
		String wk_name = "得意先元帳";
		// createRtn.createPdf builds the target from the configured base name, folder, title and
		// date parts. dataPrint uses the result both as the SMB target and, split at the last '/',
		// for the print record.
		String file_name = createRtn.createPdf(
				GyomCommon.pdf4_name,
				wk_fold, wk_name, sv_yy, sv_mm, sv_dd);

		return file_name;
	}

	// 条件マスタ更新
	private void updateCntrol() throws SQLException {

		Gyom1241.msg.setText("条件マスタ　更新中　！！");

		sqlQuery = "";
		// Sets ct_suji20 to 1 on cntrol_m rows whose ct_kbn is 'GETUU'. It runs inside dataPrint's
		// open transaction, so it takes effect only at the commit and is rolled back with the
		// rest.
		sqlQuery = sqlQuery + "UPDATE cntrol_m ";
		sqlQuery = sqlQuery + "SET ";
		sqlQuery = sqlQuery + "ct_suji20 = 1 ";
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "ct_kbn = 'GETUU'";
		daoUpdate.dataUpdate(sqlQuery, prgname);
	}

}
