/*
 * Builds a landscape PDF titled 商品別発注残リスト from one query over an optional product-code range,
 * saves it to an SMB share and inserts a print log row naming the file. dataPrint walks the rows
 * in query order and drives the private printers: setTitl for page headings, setHead when the
 * product code changes, setBody for each row, then setStotl and setGtotl after the last row. The
 * printers share the document, content stream, font and the line, page and total counters held in
 * fields, so they may run only after dataPrint has created the document. setHead, setBody,
 * setStotl and setGtotl each start a new page once 24 rows are used. Database work runs with
 * auto-commit off, is committed at the end and is rolled back on a database or file error.
 */
package valrora;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DbSirnam;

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

public class Gyom2343PDFBox {

	private String prgname = "Gyom2341PDF3";
	private String sqlQuery;

	//*****ＰＤＦ用フィールド*****
	private int fst_sw = 0;
	/**
	 * page_cnt is incremented by every setTitl call and printed as the page number.
	 */
	private int page_cnt = 0;
	/**
	 * line_cnt counts rows used on the current page; setTitl resets it to 0, and each row printer
	 * increments it and derives its y position from it.
	 */
	private int line_cnt = 0;
	/**
	 * Product code of the previous row; a different code on the next row triggers the subtotal and
	 * a new product heading.
	 */
	private String ol_shocod = null;
	/**
	 * st_kingak sums the integer amounts of the current product; setStotl adds it into gt_kingak
	 * and then clears it, so gt_kingak is complete only after the last setStotl.
	 */
	private int st_kingak = 0;
	private int gt_kingak = 0;
	/**
	 * Sum of remaining quantities for the current product, cleared together with st_kingak.
	 */
	private double st_suryo = 0;

	/**
	 * Range bounds from the caller; an empty string leaves that side of the range open.
	 */
	private String sv_ssho = null;
	private String sv_esho = null;

	//*****ＤＢ・汎用クラス*****
	private DbSirnam dbSirnam;
	private DaoSelect daoSelect;
	private DaoInsert daoInsert;
	private ResultSet rsJhzan;
	private ResultSet dtSirnam;

	private PDDocument doc;
	private PDPage page;
	private PDFont font;
	/**
	 * Replaced on every page break, so the printers always draw through this field.
	 */
	private PDPageContentStream cs;
	private float page_width;
	private float page_height;

	//***** サブクラス宣言
	private EdtItem edtRtn = new EdtItem();
	private GetItem getItem = new GetItem();
	private SetPDFBox setPDFBox = new SetPDFBox();
	private CreateRtn createRtn = new CreateRtn();
	private UpdateRtn updateRtn = new UpdateRtn();
	private LogWrite logWrite = new LogWrite();

	/**
	 * 商品別発注残リスト（ＰＤＦ出力）
	 *
	 * <開始商品コード> <終了商品コード>
	 */
	public void dataPrint(final String pstrScode, final String pstrEcode) {

		// SMB認証情報を設定
		final NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user,
				GyomCommon.samba_pass);
		final CIFSContext baseContext = SingletonContext.getInstance();
		final CIFSContext context = baseContext.withCredentials(auth);

		sv_ssho = pstrScode;
		sv_esho = pstrEcode;

		String file_name = "";
		// A4 landscape in points; y values such as 550 count up from the bottom edge, so larger y
		// is higher on the page.
		page_width = 841.8898f;
		page_height = 595.27563f;

		// **********カウンタ・集計初期化**********
		int cnt = 0;
		// fst_sw 0 means no PDF has been created yet; the first row flips it to 1.
		fst_sw = 0;
		st_kingak = 0;
		gt_kingak = 0;

		try {

			// *****ＤＢ生成・初期化*****
			daoSelect = new DaoSelect();
			dbSirnam = new DbSirnam();
			daoInsert = new DaoInsert();
			rsJhzan = null;
			dtSirnam = null;

			// Auto-commit is switched off so the print log insert becomes part of one transaction,
			// committed only after the PDF has been saved.
			CnPostgres.dataAutoCommit(false);

			//***** ＳＱＬを作成　*****
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " jhzan_v";
			sqlQuery = sqlQuery + " LEFT JOIN shonam_m ON shonam_m.sh_code = jhzan_v.jb_shocod";
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + "     jhzan_v.jh_trisyu = 'H'";
			// Single quotes in the bound are doubled before it is placed in the SQL text.
			if (sv_ssho.length() != 0) {
				sqlQuery = sqlQuery + " AND jhzan_v.jb_shocod >= '" + sv_ssho.replace("'", "''") + "'";
			}
			if (sv_esho.length() != 0) {
				sqlQuery = sqlQuery + " AND jhzan_v.jb_shocod <= '" + sv_esho.replace("'", "''") + "'";
			}
			sqlQuery = sqlQuery + " AND jhzan_v.jh_denno = ''";
			sqlQuery = sqlQuery + " AND jhzan_v.jb_shocod <> 'ZEI' ";
			// Only rows whose jb_suryo exceeds jb_genka are kept, so the remaining quantity that
			// setBody prints is above zero.
			sqlQuery = sqlQuery + " AND Jhzan_v.jb_suryo > Jhzan_v.jb_genka";
			// Ordering by product classification, then by code, places a product's rows next to
			// each other, which the code-change break in the loop depends on; within a product,
			// rows follow jb_rieki and then the order numbers.
			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery
					+ " shonam_m.sh_gclass, shonam_m.sh_mclass, shonam_m.sh_sclass, shonam_m.sh_seq, shonam_m.sh_code,";
			sqlQuery = sqlQuery + " jhzan_v.jb_rieki, jhzan_v.jb_jhno, jhzan_v.jb_jhgno";

			//*****　順ＤＢを開く　*****
			rsJhzan = daoSelect.readSequential(sqlQuery, prgname);

			// readSequential and readNext return the current row set, and a null return ends the
			// loop, including when no row matches.
			while (rsJhzan != null) {
				cnt++;
				Gyom2343.msg.setText("商品別発注残リスト作成中     " + Integer.toString(cnt));

				final String wk_shocod = rsJhzan.getString("jb_shocod");
				final String wk_shonam = rsJhzan.getString("jb_shonam");
				final String wk_ktban = rsJhzan.getString("jb_ktban");

				// The PDF, font, first page and headings are created on the first row only, so an
				// empty result produces neither a file nor a log row.
				if (fst_sw == 0) {
					fst_sw = 1;
					file_name = crtPdfFile();
					doc = new PDDocument();

					//**** ＰＤＦ印刷初期化
					final String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/" + "NotoSansMonoCJKjp-VF.ttf";
					font = PDType0Font.load(doc, new File(fontname));
					page = setPDFBox.addNewPage(doc, page_width, page_height);
					cs = new PDPageContentStream(doc, page);
					cs.setNonStrokingColor(Color.BLACK);

					setTitl();

					setHead(wk_shocod, wk_shonam, wk_ktban);

				} else if (!rsJhzan.getString("jb_shocod").equals(ol_shocod)) {

					// The previous product's subtotal is printed before the heading of the new
					// product.
					setStotl();
					setHead(wk_shocod, wk_shonam, wk_ktban);
				}

				//***** 仕入先マスター検索
				dtSirnam = dbSirnam.readRandom_code(rsJhzan.getInt("jh_torcod"), prgname);

				//***** PDF明細の印字
				setBody(rsJhzan, dtSirnam);

				// Saved after printing so that the next row is compared with this one.
				ol_shocod = wk_shocod;

				rsJhzan = daoSelect.readNext();
			}

			// A nonzero fst_sw means the document is open; the last product's subtotal must be
			// printed before the grand total, because setStotl is what adds into gt_kingak.
			if (fst_sw != 0) {

				//***** 商品別小計
				setStotl();

				//***** 商品別総合計
				setGtotl();

				// The stream is closed before saving so that its drawing is written into the page;
				// nulling the field keeps the finally block from closing it a second time.
				cs.close();
				cs = null;

				// The path returned by crtPdfFile is opened on the share with the credentials
				// bound into context at the start.
				final SmbFile targetSmbFile = new SmbFile(file_name, context);
				try (final SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
					doc.save(smbOut);
				}
				doc.close();
				doc = null;

				//***** ファイル情報をＤＢへ格納
				final int wk_ymd = getItem.getNowymd() % 1000000;
				final int ix1 = 0;
				// The name is split at its last slash: a/b/c.pdf gives the path a/b and the file
				// name c.pdf.
				final int ix2 = file_name.lastIndexOf("/");
				final String wk_path = file_name.substring(ix1, ix2);

				final int ix3 = file_name.lastIndexOf("/") + 1;
				final int ix4 = file_name.length();

				final String wk_pdfname = file_name.substring(ix3, ix4);

				updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4", Integer.parseInt(GyomCommon.soko_name), "発注残リスト", wk_path, wk_pdfname, 0, "", 0);
			}

			// The commit also runs when no row matched; auto-commit is then restored.
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);

		} catch (final SQLException e) {
			// A database error rolls back and is logged together with the SQL text built above; a
			// file error is logged with an empty query.
			CnPostgres.dataRollback(prgname);
			final String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();

		} catch (final IOException e) {
			CnPostgres.dataRollback(prgname);
			final String msg = "ファイル出力エラー";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();

		} finally {
			// On success cs and doc are already null; they are closed here only when an exception
			// left them open. All three DAOs are closed in every case.
			if (cs != null) {
				try {
					cs.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
				cs = null;
			}
			if (doc != null) {
				try {
					doc.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
				doc = null;
			}
			daoSelect.closeDB(prgname);
			dbSirnam.closeDB(prgname);
			daoInsert.closeDB(prgname);
		}
	}

	//******************************** 印字処理 ********************************
	//***** タイトル印字
	private void setTitl() throws IOException {
		float startPosX = 0;
		float rPosX = 0; // X位置（相対位置）
		String wk_str = "";

		// The value is split as yyyymmdd: % 1000000 / 10000 keeps two year digits, % 10000 / 100
		// the month and % 100 the day.
		final int wk_tymd = getItem.getNowymd();
		final int wk_tyy = wk_tymd % 1000000 / 10000;
		final int wk_tmm = wk_tymd % 10000 / 100;
		final int wk_tdd = wk_tymd % 100;

		// Every call begins a page, so the row counter restarts and the first row prints at the
		// top.
		page_cnt++;
		line_cnt = 0;

		// *****１行目*****
		cs.beginText();

		// フォント種別、フォントサイズを指定
		cs.setFont(font, 9);
		// フォントの描画位置を指定（X,Y）
		rPosX = 0;
		// 出力文字列を指定
		wk_str = "日付：";
		wk_str = wk_str + edtRtn.intFixString(wk_tyy, 2) + "年" + edtRtn.intFixString(wk_tmm, 2) + "月" + edtRtn.intFixString(wk_tdd, 2) + "日";
		// newLineAtOffset moves relative to the start of the previous line in the same text block,
		// so rPosX tracks the absolute x and each offset is the target minus rPosX; the date at 30
		// means the title's offset is its absolute x minus 30.
		startPosX = 30 - rPosX;
		rPosX = rPosX + startPosX;
		// Heading rows sit at y 550, 540 and 530, the dashed rule at 520, and the first row at
		// 510.
		cs.newLineAtOffset(startPosX, 550);
		// 文字列を出力
		cs.showText(wk_str);

		cs.setFont(font, 12);
		// 出力文字列を指定
		wk_str = "＊＊　商品別発注残一覧表　＊＊";
		// getCenterPos and getRightPos return an absolute x for the string against a reference
		// column (420 here), which is turned into a relative offset like the fixed positions.
		startPosX = setPDFBox.getCenterPos(wk_str, font, 12, 420) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		cs.setFont(font, 9);
		// 出力文字列を指定
		wk_str = "Page:" + edtRtn.intToString(page_cnt, 3);
		// The page number is formatted three wide.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		// 描画の終了
		cs.endText();

		// *****２行目*****
		cs.beginText();

		// フォント種別、フォントサイズを指定
		cs.setFont(font, 9);

		// フォントの描画位置を指定（X,Y）
		rPosX = 0;
		// 出力文字列を指定
		wk_str = "商品コード";
		startPosX = 80 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 540);
		// 文字列を出力
		cs.showText(wk_str);

		// 出力文字列を指定
		wk_str = "商　　品　　名";
		startPosX = 190 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		// 出力文字列を指定
		wk_str = "型　番　・　規　格";
		startPosX = 470 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		// 描画の終了
		cs.endText();

		// *****３行目*****
		cs.beginText();

		// フォント種別、フォントサイズを指定
		cs.setFont(font, 9);

		// フォントの描画位置を指定（X,Y）
		rPosX = 0;
		// 出力文字列を指定
		wk_str = "納期";
		// These reference columns (190, 220, 270, 530, 550, 630, 690) are the same ones setBody
		// and the totals use, so the values line up under their headings.
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 190) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 530);
		// 文字列を出力
		cs.showText(wk_str);

		// 出力文字列を指定
		wk_str = "発注番号 ";
		startPosX = 220 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		// 出力文字列を指定
		wk_str = "仕　　入　　先";
		startPosX = 270 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		// 出力文字列を指定
		wk_str = "数　量";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 530) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		// 出力文字列を指定
		wk_str = "単位";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 550) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		// 出力文字列を指定
		wk_str = "単　価";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 630) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		// 出力文字列を指定
		wk_str = "金　額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 690) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		// 描画の終了
		cs.endText();

		// *****４行目*****
		cs.beginText();

		// フォント種別、フォントサイズを指定
		cs.setFont(font, 9);

		// フォントの描画位置を指定（X,Y）
		rPosX = 0;
		// 出力文字列を指定
		wk_str = "";
		wk_str = wk_str + "--------------------------------------------------------------------------------------";
		wk_str = wk_str + "-------------------------------------------------------------------------------------";
		startPosX = 30 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 520);
		// 文字列を出力
		cs.showText(wk_str);

		// 描画の終了
		cs.endText();

	}

	//***** 商品別の開始情報印字
	private void setHead(final String shocod, final String shonam, final String ktban) throws IOException {
		float startPosX = 0;
		float rPosX = 0; // X位置（相対位置）
		String wk_str = "";

		// After 24 rows the old stream is closed before a new page and stream are opened, and the
		// headings are repeated; the same block appears in each row printer.
		if (line_cnt >= 24) {
			// ★★★★★★★★★★改ページ処理★★★★★★★★★★
			cs.close();
			page = setPDFBox.addNewPage(doc, page_width, page_height);
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);
			setTitl();
			// ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
		}
		line_cnt++;

		// Rows are 20 points apart: line_cnt 1 prints at 510 and line_cnt 24 at 50, the last row
		// before a break.
		final int posY1 = 510 - ((line_cnt - 1)) * 20;

		// 描画の開始
		cs.beginText();

		// フォント種別、フォントサイズを指定
		cs.setFont(font, 9);

		// フォントの描画位置を指定（X,Y）
		rPosX = 0;

		// The code and name are cut to 20 characters and the model/spec to 30 so that they stay
		// inside their columns.
		if (shocod.length() > 20) {
			wk_str = shocod.substring(0, 20);
		} else {
			wk_str = shocod;
		}
		startPosX = 80 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		// 文字列を出力
		cs.showText(wk_str);

		if (shonam.length() > 20) {
			wk_str = shonam.substring(0, 20);
		} else {
			wk_str = shonam;
		}
		startPosX = 190 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		if (ktban.length() > 30) {
			wk_str = ktban.substring(0, 30);
		} else {
			wk_str = ktban;
		}
		startPosX = 470 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		// 描画の終了
		cs.endText();
	}

	//***** 明細行印字
	private void setBody(final ResultSet rsJhzan, final ResultSet dtSirnam) throws SQLException, IOException {
		float startPosX = 0;
		float rPosX = 0; // X位置（相対位置）
		String wk_str = "";

		if (line_cnt >= 24) {
			// ★★★★★★★★★★改ページ処理★★★★★★★★★★
			cs.close();
			page = setPDFBox.addNewPage(doc, page_width, page_height);
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);
			setTitl();
			// ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
		}
		line_cnt++;

		final int posY1 = 510 - ((line_cnt - 1)) * 20;
		// Remaining quantity is jb_suryo minus jb_genka; the amount is truncated to an int, e.g.
		// 2.5 × 101 = 252.5 gives 252.
		final double wk_suryo = rsJhzan.getDouble("jb_suryo") - rsJhzan.getDouble("jb_genka");
		final int wk_kingak = (int) (wk_suryo * rsJhzan.getDouble("jb_tanka"));
		// A supplier missing from the master prints with a blank name.
		final String wk_srname = (dtSirnam != null) ? dtSirnam.getString("sr_name") : "";

		// 描画の開始
		cs.beginText();

		// フォント種別、フォントサイズを指定
		cs.setFont(font, 9);

		// フォントの描画位置を指定（X,Y）
		rPosX = 0;

		// The last four digits of jb_rieki are printed as two two-digit parts, e.g. 1234 gives
		// 12.34, centred under the 納期 heading.
		int wk_mm = rsJhzan.getInt("jb_rieki") % 10000 / 100;
		int wk_dd = rsJhzan.getInt("jb_rieki") % 100;

		wk_str = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 190) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		// 文字列を出力
		cs.showText(wk_str);

		wk_str = rsJhzan.getString("jh_jhno");
		startPosX = 220 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		// The supplier is shown as a six-wide code, a space, and at most 20 characters of the
		// name.
		wk_str = edtRtn.codeToString(rsJhzan.getInt("jh_torcod"), 6);
		if (wk_srname.length() > 20) {
			wk_str = wk_str + " " + wk_srname.substring(0, 20);
		} else {
			wk_str = wk_str + " " + wk_srname;
		}
		startPosX = 270 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		// Quantity is formatted eight wide with GyomCommon.pnt_su decimal places.
		wk_str = edtRtn.doubleToString(wk_suryo, 8, GyomCommon.pnt_su);

		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 530) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		// The unit is cut to two characters so that it fits the narrow centred column.
		if (rsJhzan.getString("jb_tani").length() > 2) {
			wk_str = rsJhzan.getString("jb_tani").substring(0, 2);
		} else {
			wk_str = rsJhzan.getString("jb_tani");
		}
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 550) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(rsJhzan.getDouble("jb_tanka"), 9, GyomCommon.pnt_tan);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 630) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		// The truncated int is printed and accumulated, so the subtotal equals the sum of the
		// printed amounts.
		wk_str = edtRtn.intToString(wk_kingak, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 690) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		// 描画の終了
		cs.endText();

		// The subtotal accumulators take the remaining wk_suryo and wk_kingak computed above.
		st_suryo = st_suryo + wk_suryo;
		st_kingak = st_kingak + wk_kingak;
	}

	//***** ＯＬＤ商品別小計印字
	private void setStotl() throws IOException {
		float startPosX = 0;
		float rPosX = 0; // X位置（相対位置）
		String wk_str = "";

		if (line_cnt >= 24) {
			// ★★★★★★★★★★改ページ処理★★★★★★★★★★
			cs.close();
			page = setPDFBox.addNewPage(doc, page_width, page_height);
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);
			setTitl();
			// ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
		}
		line_cnt++;

		// The subtotal goes on its own row, and the separator sits 10 points lower, halfway toward
		// the next row.
		final int posY1 = 510 - ((line_cnt - 1)) * 20;
		final int posY2 = 510 - ((line_cnt - 1)) * 20 - 10;

		// 描画の開始
		cs.beginText();

		// フォント種別、フォントサイズを指定
		cs.setFont(font, 9);
		// フォントの描画位置を指定（X,Y）
		rPosX = 0;

		wk_str = "＊　商　　品　　計　＊";
		startPosX = 270 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		// 文字列を出力
		cs.showText(wk_str);

		// The subtotal quantity is formatted seven wide, one narrower than the detail quantity.
		wk_str = edtRtn.doubleToString(st_suryo, 7, GyomCommon.pnt_su);

		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 530) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(st_kingak, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 690) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		// 描画の終了
		cs.endText();

		// *****区切り線*****
		cs.beginText();

		// フォント種別、フォントサイズを指定
		cs.setFont(font, 9);

		// フォントの描画位置を指定（X,Y）
		rPosX = 0;
		// 出力文字列を指定
		wk_str = "";
		wk_str = wk_str + "--------------------------------------------------------------------------------------";
		wk_str = wk_str + "--------------------------------------------------------------------------------------";
		startPosX = 30 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY2);
		// 文字列を出力
		cs.showText(wk_str);

		// 描画の終了
		cs.endText();

		// Added to the grand total before clearing, so a call with no rows since the last call
		// adds zero.
		gt_kingak = gt_kingak + st_kingak;

		st_suryo = 0;
		st_kingak = 0;
	}

	//***** 商品別総合計印字
	private void setGtotl() throws IOException {
		float startPosX = 0;
		float rPosX = 0; // X位置（相対位置）
		String wk_str = "";

		if (line_cnt >= 24) {
			// ★★★★★★★★★★改ページ処理★★★★★★★★★★
			cs.close();
			page = setPDFBox.addNewPage(doc, page_width, page_height);
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);
			setTitl();
			// ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
		}
		line_cnt++;

		// Placed 10 points below its row slot; only the amount is totalled, not the quantity.
		final int posY1 = 510 - ((line_cnt - 1)) * 20 - 10;

		// 描画の開始
		cs.beginText();

		// フォント種別、フォントサイズを指定
		cs.setFont(font, 9);
		// フォントの描画位置を指定（X,Y）
		rPosX = 0;

		wk_str = "＊＊　総　　合　　計　＊＊";
		startPosX = 270 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		// 文字列を出力
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(gt_kingak, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 690) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		// 文字列を出力
		cs.showText(wk_str);

		// 描画の終了
		cs.endText();
	}

	// ***** ＰＤＦファイル作成 *****
	private String crtPdfFile() {

		String file_name;
		// The same yyyymmdd split as in setTitl gives two-digit year, month and day for the file
		// name.
		final int wk_yy = getItem.getNowymd() % 1000000 / 10000;
		final int wk_mm = getItem.getNowymd() % 10000 / 100;
		final int wk_dd = getItem.getNowymd() % 100;

		final String wk_name = "商品別発注残リスト";
		// dataPrint uses the result as the full SMB path and splits it at its last slash for the
		// log row.
		file_name = createRtn.createPdf(GyomCommon.pdf4_name, "仕入年次随時帳票", wk_name, wk_yy, wk_mm, wk_dd);

		return file_name;
	}
}
