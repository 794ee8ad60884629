/*
 * Builds a landscape A4 PDF that totals purchases and returns per supplier and per product over a
 * date range. It also saves the PDF to an SMB share and records the print in the database.
 * dataPrint walks the supplier master in sr_code order and reads each supplier's ruisk_v rows
 * sorted by product code. It breaks on product code changes and sums signed quantities and amounts
 * into the dt_ fields. setBody prints a product line and rolls dt_ into st_, setStotal prints the
 * supplier total and rolls st_ into gt_, and setGtotal prints the grand total on a last page. All
 * drawing shares the doc, cs, font, page_cnt and line_cnt fields, so a page must be opened and
 * headed by setTitl before any body line is drawn.
 */
package valrora;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DbShonam;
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
import org.apache.pdfbox.pdmodel.common.PDRectangle;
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

public class Gyom2542PDFBox {
	private String prgname = "Gyom2542PDFBox";

	private String sqlQuery = "";

	/**
	 * Date parts as passed in, with a two-digit year; sv_symd and sv_eymd hold the derived
	 * yyyymmdd bounds used in the query.
	 */
	private int sv_syy; //開始年
	private int sv_smm; //開始月
	private int sv_sdd; //開始日
	private int sv_symd; //開始
	private int sv_eyy; //終了年
	private int sv_emm; //終了月
	private int sv_edd; //終了日
	private int sv_eymd; //終了

	/**
	 * 0 until the first ruisk_v row of the current supplier has opened that supplier's first page;
	 * reset to 0 for every supplier.
	 */
	private int fst_sw = 0;

	/**
	 * page_cnt runs across the whole document for the header's page number; line_cnt counts
	 * printed slots on the current page and is reset to 0 by setTitl.
	 */
	private int page_cnt = 0;
	private int line_cnt = 0;

	//商品別明細
	private double dt_item1 = 0.0; // 仕入数量
	/**
	 * Amounts are whole ints while quantities are doubles; the same split holds for the st_ and
	 * gt_ totals below.
	 */
	private int dt_item2 = 0; // 仕入金額
	private double dt_item3 = 0.0; // 返品数量
	private int dt_item4 = 0; // 返品金額

	//仕入先小計
	private double st_item1 = 0.0; // 仕入数量
	private int st_item2 = 0; // 仕入金額
	private double st_item3 = 0.0; // 返品数量
	private int st_item4 =0; // 返品金額

	//総合計
	private double gt_item1 = 0.0; // 仕入数量
	private int gt_item2 = 0; // 仕入金額
	private double gt_item3 = 0.0; // 返品数量
	private int gt_item4 = 0; // 返品金額

	private DbSirnam dbSirnam;
	private DbShonam dbShonam;
	private DaoSelect daoSelect;
	private DaoInsert daoInsert;

	/**
	 * Cursors over the accumulated detail view, the supplier master and the product master.
	 */
	private ResultSet rsRuisk, dtSirnam, dtShonam;

	//PDFBox
	private PDDocument doc;
	private PDPage page;
	private PDFont font;
	private PDPageContentStream cs;

	/**
	 * Page size in points, set to landscape in dataPrint.
	 */
	private float page_width;
	private float page_height;

	//サブルーチン
	private EdtItem edtRtn = new EdtItem();
	private GetItem getItem = new GetItem();
	private SetPDFBox setPDFBox = new SetPDFBox();
	private CreateRtn createRtn = new CreateRtn();
	private GetKubun getKubun = new GetKubun();
	private UpdateRtn updateRtn = new UpdateRtn();
	private LogWrite logWrite = new LogWrite();



	/**
	 * 仕入先別商品別集計表の印刷
	 * @param pintSyy 開始年
	 * @param pintSmm 開始月
	 * @param pintSdd 開始日
	 * @param pintEyy 終了年
	 * @param pintEmm 終了月
	 * @param pintEdd 終了日
	 */
	public void dataPrint(int pintSyy, int pintSmm, int pintSdd, int pintEyy, int pintEmm, int pintEdd) {

		//Samba設定
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator(
				"", GyomCommon.samba_user, GyomCommon.samba_pass);
		// The SMB context carries the NTLM credentials and is needed later to open the output
		// SmbFile.
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);

		int cnt = 0;
		String file_name = "";

		this.sv_syy = pintSyy;
		this.sv_smm = pintSmm;
		this.sv_sdd = pintSdd;
		// Worked example: pintSyy=24, pintSmm=4, pintSdd=1 gives (2000+24)*10000 + 400 + 1 =
		// 20240401, the format compared with rh_syuymd.
		this.sv_symd = (2000 + sv_syy) * 10000 + sv_smm * 100 + sv_sdd;
		this.sv_eyy = pintEyy;
		this.sv_emm = pintEmm;
		this.sv_edd = pintEdd;
		this.sv_eymd = (2000 + sv_eyy) * 10000 + sv_emm * 100 + sv_edd;

		// Width and height are swapped from A4 portrait, giving a landscape page of about 842 x
		// 595 points.
		this.page_width = PDRectangle.A4.getHeight(); // 横
		this.page_height = PDRectangle.A4.getWidth(); // 縦


		// All three accumulator levels start at zero for each run.
		clearDetail();
		clearStotal();
		clearGtotal();

		try {

			//PDFファイル作成
			file_name = crtPdfFile();

			this.doc = new PDDocument();
			// Backslashes are turned into slashes so the font path works as a file path; the font
			// is embedded through PDType0Font for the Japanese text.
			String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
			this.font = PDType0Font.load(doc, new File(fontname)); // フォントの読み込み

			dbSirnam = new DbSirnam();
			daoSelect = new DaoSelect();
			dbShonam = new DbShonam();
			daoInsert = new DaoInsert();

			dtSirnam = null;
			rsRuisk = null;
			dtShonam = null;

			// Auto-commit is off so the print record insert is committed only after the PDF has
			// been saved; the catch blocks roll back.
			CnPostgres.dataAutoCommit(false);

/** 処理開始 **/
			//仕入先マスターＲＳ作成
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  sirnam_m";
			sqlQuery += " ORDER BY";
			sqlQuery += "  sr_code";

			//仕入先マスター読込み
			dtSirnam = dbSirnam.readSequential(sqlQuery, prgname);

			// The loop ends when readSequential or readNext yields null, so dtSirnam is null after
			// the loop.
			while (dtSirnam != null) {
				cnt++;

				Gyom2542.msg.setText("仕入先別商品別集計表作成中     " + Integer.toString(cnt));
				// setTitl resets this to 0 when the supplier's first page is opened, so every
				// supplier with rows starts on a fresh page.
				this.line_cnt = 99;

				//累積明細ＲＳ作成
				int row_cnt = 0;
				String ol_shcode="";
				// fst_sw and ol_shcode are reset per supplier, so a product code never carries
				// over from the previous supplier.
				this.fst_sw=0;

				sqlQuery="";
				sqlQuery += " SELECT";
				sqlQuery += " *";
				sqlQuery += " FROM";
				sqlQuery += " ruisk_v";
				sqlQuery += " WHERE";
				sqlQuery += "     ruisk_v.rh_trisyu = 'S'";
				// Values are concatenated into the SQL; sqlQuery is a field so the catch block can
				// log the last statement built.
				sqlQuery += " AND ruisk_v.rh_torcod = " + dtSirnam.getInt("sr_code");
				sqlQuery += " AND ruisk_v.rh_syuymd BETWEEN " + sv_symd + " AND " + sv_eymd;
				sqlQuery += " AND ruisk_v.rb_shzeikbn <> 9";
				sqlQuery += " ORDER BY";
				sqlQuery += " ruisk_v.rb_shocod";

				rsRuisk = daoSelect.readSequential(sqlQuery,prgname);

				// Control break on rb_shocod: rows arrive sorted by product code, so a change of
				// code means the previous product's totals are complete.
				while(rsRuisk != null) {

					//初回 商品コードセット＆
					if (fst_sw ==0) {
						// The first row only opens and heads the page; there is no previous
						// product to print yet.
						fst_sw = 1;

						//新規ページ作成
						this.page = setPDFBox.addNewPage(doc, page_width, page_height);
						//コンテント作成
						this.cs = new PDPageContentStream(doc, page);
						//カラー黒設定
						cs.setNonStrokingColor(Color.BLACK);

						//タイトル編集、ページヘッダー書込み
						setTitl(dtSirnam, 0);

					//処理中 商品コード＜＞＆
					} else if (!rsRuisk.getString("rb_shocod").equals(ol_shcode)) {

						//明細編集、明細書込み
						setBody(dtSirnam, ol_shcode, dt_item1, dt_item2, dt_item3, dt_item4);

						// Must follow setBody, because setBody adds the dt_ fields into the
						// supplier subtotal before they are cleared.
						clearDetail();

					}
					// The current row is added after any break is printed, so it counts toward its
					// own product, not the one just written.
					row_cnt++;
					// Elements 2 to 5 of the returned array say whether rb_suryo or rb_taxout is
					// added ("+") or subtracted ("-") for the four columns; any other value leaves
					// that column unchanged. For example, an array with "+" at index 2 only adds
					// rb_suryo to the purchase quantity and nothing else.
					String[] prog_array = getKubun.getPrintGyom2542(rsRuisk.getInt("rb_trikbn"));
					if (prog_array[2].equals("+")) dt_item1 += rsRuisk.getDouble("rb_suryo"); // 仕入数量
					if (prog_array[2].equals("-")) dt_item1 -= rsRuisk.getDouble("rb_suryo");
					if (prog_array[3].equals("+")) dt_item2 += rsRuisk.getInt("rb_taxout");   // 仕入金額
					if (prog_array[3].equals("-")) dt_item2 -= rsRuisk.getInt("rb_taxout");
					if (prog_array[4].equals("+")) dt_item3 += rsRuisk.getDouble("rb_suryo"); //返品数量
					if (prog_array[4].equals("-")) dt_item3 -= rsRuisk.getDouble("rb_suryo");
					if (prog_array[5].equals("+")) dt_item4 += rsRuisk.getInt("rb_taxout");   //返品金額
					if (prog_array[5].equals("-")) dt_item4 -= rsRuisk.getInt("rb_taxout");

					// Remembers this row's product code so the next row can detect a change.
					ol_shcode = rsRuisk.getString("rb_shocod");

					//累積明細RS（次頭）
					rsRuisk = daoSelect.readNext();
				}

				// Flushes the last product of the supplier, which no later code change would
				// trigger, then writes the supplier total and closes this supplier's content
				// stream.
				if (row_cnt!=0) {
					//最終明細書き込み
					setBody(dtSirnam, ol_shcode, dt_item1, dt_item2, dt_item3, dt_item4);

					clearDetail();

					//最終仕入先小計書き込み
					setStotal(dtSirnam);
					//コンテントクローズ
					cs.close();
					cs = null;
				}

				// Runs for every supplier, including those with no rows, so subtotals never leak
				// into the next supplier.
				clearStotal();

				//仕入先マスター読込み（次頭）
				dtSirnam = dbSirnam.readNext();
			}

			// Pages exist only if at least one supplier had rows; otherwise no grand total page,
			// no file and no print record are produced, though the transaction is still committed.
			if (doc.getNumberOfPages()!=0) {
				//新規ページ作成
				this.page = setPDFBox.addNewPage(doc, page_width, page_height);
				//コンテント作成
				this.cs = new PDPageContentStream(doc, page);
				//カラー黒設定
				cs.setNonStrokingColor(Color.BLACK);

				//タイトル編集、ページヘッダー書込み
				setTitl(dtSirnam, 1);
				//総合計書き込み
				setGtotal(dtSirnam);
				//コンテントクローズ
				cs.close();
				// The grand total page is headed with lnk_kbn 1, so setTitl does not read the null
				// dtSirnam. line_cnt is then 0, so setGtotal's page-break branch, which would read
				// it, is not taken.
				cs = null;

				//PDFドキュメントセーブ
				SmbFile targetSmbFile = new SmbFile(file_name, context);

				// try-with-resources closes the SMB stream even if save fails; file_name is used
				// as the SMB URL.
				try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
					doc.save(smbOut);
				}
				// doc is nulled after closing so the finally block does not close it again.
				doc.close();
				doc = null;

				/* プリント情報更新 */
				int wk_ymd = getItem.getNowymd() % 1000000;
				// wk_ymd keeps the last six digits of today's yyyymmdd date, e.g. 20240315 becomes
				// 240315. The path below is split at the last '/', which file_name must contain.
				String wk_path = "";
				String wk_pdfname = "";
				int ix1 = 0;
				int ix2 = file_name.lastIndexOf("/");
				wk_path = file_name.substring(ix1, ix2);

				int ix3 = file_name.lastIndexOf("/") + 1;
				int ix4 = file_name.length();
				wk_pdfname = file_name.substring(ix3, ix4);
				// Example: ".../dir/name.pdf" is stored as path ".../dir" and name "name.pdf";
				// soko_name must parse as an int.
				updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4", Integer.parseInt(GyomCommon.soko_name),
						"仕入先別商品別集計表", wk_path, wk_pdfname, 0, "", 0);
			}

			// Commit is reached only after the PDF is saved, then auto-commit is restored.
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {
			// Both failure paths roll back and log; for SQL errors the last built query is
			// included.
			CnPostgres.dataRollback(prgname);

			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();

		} catch (IOException e) {
			CnPostgres.dataRollback(prgname);

			String msg = "ファイル出力エラー";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();

		} finally {
			// Releases the content stream, document and every DAO whether or not an exception
			// occurred; each reference is null-checked because a failure can happen before it is
			// created.
			if (cs != null) {
				try {
					cs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				cs = null;
			}
			if (doc != null) {
				try {
					doc.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				doc = null;
			}
			if (dbSirnam != null) dbSirnam.closeDB(prgname);
			if (daoSelect != null) daoSelect.closeDB(prgname);
			if (dbShonam != null) dbShonam.closeDB(prgname);
			if (daoInsert != null) daoInsert.closeDB(prgname);

		}
	}

	/**
	 * 商品別明細の初期化
	 */
	private void clearDetail() {
		// Called after each product line is printed.
		dt_item1 = 0.00; // 仕入数量
		dt_item2 = 0; // 仕入金額
		dt_item3 = 0.00; // 返品数量
		dt_item4 = 0; // 返品金額
	}

	/**
	 * 仕入先小計の初期化
	 */
	private void clearStotal() {
		st_item1 = 0.0; // 仕入数量
		st_item2 = 0; // 仕入金額
		st_item3 = 0.0; // 返品数量
		st_item4 =0; // 返品金額
	}

	/**
	 * 総合計の初期化
	 */
	private void clearGtotal() {
		gt_item1 = 0.0; // 仕入数量
		gt_item2 = 0; // 仕入金額
		gt_item3 = 0.0; // 返品数量
		gt_item4 = 0; // 返品金額
	}

	/**
	 * タイトル編集、ページヘッダー書込み
	 * @param dtSirnam
	 * @param lnk_kbn
	 */
	private void setTitl(ResultSet dtSirnam, int lnk_kbn) throws SQLException, IOException{
		// newLineAtOffset moves relative to the previous text position within one beginText block.
		// rPosX therefore tracks the current absolute x, and startPosX = target - rPosX converts
		// each absolute target into a relative step.
		float startPosX = 0;	//ＰＣｖｓの左ブランク
		float rPosX = 0;		//右文字位置のＰＣｖｓの左ブランク
		String wk_str = "";

		int wk_tymd = getItem.getNowymd();
		// From a yyyymmdd value such as 20240315: 240315 / 10000 = 24, 20240315 % 10000 / 100 = 3,
		// 20240315 % 100 = 15.
		int wk_tyy = (wk_tymd % 1000000) / 10000;
		int wk_tmm = (wk_tymd % 10000) / 100;
		int wk_tdd = (wk_tymd % 100);

		this.page_cnt ++;
		// Body rows count from the top of each new page.
		this.line_cnt = 0;

		this.cs.beginText();

		cs.setFont(font, 9);
		rPosX = 0;
		wk_str = "日付：" + edtRtn.intFixString(wk_tyy, 2) + "年" + edtRtn.intFixString(wk_tmm, 2) + "月" + edtRtn.intFixString(wk_tdd, 2) + "日";
		// Trace: first offset 30 takes x to 30; the supplier name then uses 130 - 30 = 100, ending
		// at absolute x 130, all on baseline y 550.
		startPosX = 30 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 550);
		cs.showText(wk_str);

		// lnk_kbn 0 shows the supplier name from the current row; any other value shows the fixed
		// total caption without touching the result set.
		if(lnk_kbn == 0)
			wk_str = dtSirnam.getString("sr_name");
		else
			wk_str = "仕入先合計";
		startPosX = 130 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.setFont(font, 12);
		wk_str = "＊＊　仕入先別・商品別集計表　＊＊";
		// The title is centered and the page number right-aligned using widths measured from the
		// font, at 12 and 9 points.
		startPosX =  setPDFBox.getCenterPos(wk_str, font, 12, 420) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.setFont(font, 9);
		wk_str = "期間：";
		wk_str = wk_str + edtRtn.intToString(sv_syy, 2) + "年" + edtRtn.intToString(sv_smm, 2) + "月" + edtRtn.intToString(sv_sdd, 2) + "日";
		wk_str = wk_str + "～";
		wk_str = wk_str + edtRtn.intToString(sv_eyy, 2) + "年" + edtRtn.intToString(sv_emm, 2) + "月" + edtRtn.intToString(sv_edd, 2) + "日";
		startPosX = 550 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "Page:" + edtRtn.intToString(this.page_cnt, 3);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		//第１行
		this.cs.beginText();

		cs.setFont(font, 9);
		rPosX = 0;
		wk_str = "商品コード";
		// Column headings on y 540, with numeric headings right-aligned to the same right edges
		// (450, 550, 650, 750) that the body numbers use.
		startPosX = 80 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 540);
		cs.showText(wk_str);
		wk_str = "商品名";
		startPosX = 180 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "仕入数量";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 450) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "仕入金額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 550) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "返品数量";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 650) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "返品金額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 750) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		//第２行
		this.cs.beginText();

		cs.setFont(font, 9);
		rPosX = 0;
		wk_str = "型番・規格";
		startPosX = 180 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 530);
		cs.showText(wk_str);

		cs.endText();

		//第３行
		this.cs.beginText();

		cs.setFont(font, 9);
		rPosX = 0;
		wk_str = "";
		// The dashed rule at y 520 separates the header from the first body slot at y 510.
		wk_str += "--------------------------------------------------------------------------------------";
		wk_str += "-------------------------------------------------------------------------------------";
		startPosX = 30 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 520);
		cs.showText(wk_str);

		cs.endText();

	}

	/**
	 * 明細編集、明細書込み
	 * @param dtSirnam
	 * @param lnk_shcode
	 * @param lnk_item1
	 * @param lnk_item2
	 * @param lnk_item3
	 * @param lnk_item4
	 */
	private void setBody(ResultSet dtSirnam, String lnk_shcode, double lnk_item1, int lnk_item2, double lnk_item3, int lnk_item4) throws SQLException, IOException {
		float startPosX = 0;	//ＰＣｖｓの左ブランク
		float rPosX = 0;		//右文字位置のＰＣｖｓの左ブランク
		String wk_str = "";

		// A page holds 16 slots: at 16 the current stream is closed and a new headed page begins,
		// which resets line_cnt to 0 before this line is counted.
		if (this.line_cnt >= 16) {
			//コンテントクローズ
			this.cs.close();

			//新規ページ作成
			this.page = setPDFBox.addNewPage(doc, page_width, page_height);
			//コンテント作成
			this.cs = new PDPageContentStream(doc, page);
			//カラー黒設定
			cs.setNonStrokingColor(Color.BLACK);

			//タイトル編集、ページヘッダー書込み
			setTitl(dtSirnam, 0);
		}

		this.line_cnt = this.line_cnt + 1;
		// Each slot is 30 points tall with three 10-point lines; slot 1 uses y 510, 500 and 490,
		// and slot 16 uses 60, 50 and 40.
		int posY1 = 510 - ((this.line_cnt - 1) * 30);
		int posY2 = 510 - ((this.line_cnt - 1) * 30) - 10;
		int posY3 = 510 - ((this.line_cnt - 1) * 30) - 20;

		double wk_sirsu = lnk_item1;
		int wk_sirkn  = lnk_item2;
		double wk_hensu = lnk_item3;
		int wk_henkn = lnk_item4;

		//商品マスターから商品名、型番取得
		String wk_shcode = lnk_shcode;
		String wk_shname = "";
		String wk_ktban = "";
		// Name and model stay empty when the product code is not found in the product master, and
		// the line is still printed.
		dtShonam = dbShonam.readRandom_code(wk_shcode, prgname);
		if(dtShonam != null) {
			wk_shname = dtShonam.getString("sh_name");
			wk_ktban = dtShonam.getString("sh_ktban");
		}


		this.cs.beginText();

		cs.setFont(font, 9);
		rPosX = 0;
		startPosX = 80 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_shcode);
		startPosX = 180 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_shname);
		// Quantities are formatted with GyomCommon.pnt_su decimal places and amounts as integers,
		// each right-aligned to its heading's edge.
		wk_str = edtRtn.doubleToString(wk_sirsu, 7, GyomCommon.pnt_su);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 450) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = edtRtn.intToString(wk_sirkn, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 550) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = edtRtn.doubleToString(wk_hensu, 7, GyomCommon.pnt_su);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 650) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = edtRtn.intToString(wk_henkn, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 750) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();


		//第２行
		this.cs.beginText();

		cs.setFont(font, 9);
		rPosX = 0;
		startPosX = 180 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY2);
		cs.showText(wk_ktban);

		cs.endText();


		//第３行
		this.cs.beginText();

		cs.setFont(font, 9);
		rPosX = 0;
		wk_str = "";
		wk_str += "--------------------------------------------------------------------------------------";
		wk_str += "--------------------------------------------------------------------------------------";
		startPosX = 30 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY3);
		cs.showText(wk_str);

		cs.endText();

		// Rolls the dt_ fields, not the parameters, into the supplier subtotal; at both call sites
		// they hold the same values.
		this.st_item1 = this.st_item1 + this.dt_item1; // 仕入数量
		this.st_item2 = this.st_item2 + this.dt_item2; // 仕入金額
		this.st_item3 = this.st_item3 + this.dt_item3; // 返品数量
		this.st_item4 = this.st_item4 + this.dt_item4; // 返品金額
	}

	/**
	 * 仕入先小計書込み
	 * @param dtSirnam
	 * @throws SQLException
	 * @throws IOException
	 */
	private void setStotal(ResultSet dtSirnam) throws SQLException, IOException{
		// Prints only the two amount totals; the quantity subtotals are still rolled into the
		// grand total.
		float startPosX = 0;	//ＰＣｖｓの左ブランク
		float rPosX = 0;		//右文字位置のＰＣｖｓの左ブランク
		String wk_str = "";

		if (this.line_cnt >= 16) {
			//コンテントクローズ
			this.cs.close();

			//新規ページ作成
			this.page = setPDFBox.addNewPage(doc, page_width, page_height);
			//コンテント作成
			this.cs = new PDPageContentStream(doc, page);
			//カラー黒設定
			cs.setNonStrokingColor(Color.BLACK);

			//タイトル編集、ページヘッダー書込み
			setTitl(dtSirnam, 0);
		}

		this.line_cnt = this.line_cnt + 1;
		// The extra -10 places the total on the middle line of its 30-point slot.
		int posY1 = 510 - ((this.line_cnt - 1) * 30) - 10;

		int wk_sirkn  = this.st_item2;
		int wk_henkn = this.st_item4;

		this.cs.beginText();

		cs.setFont(font, 9);
		rPosX = 0;
		wk_str = "       ＊＊　仕　入　先　計　＊＊";
		startPosX = 180 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		wk_str = edtRtn.intToString(wk_sirkn, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 550) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = edtRtn.intToString(wk_henkn, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 750) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		// Runs once per supplier with rows, so the grand total sums every printed supplier
		// subtotal.
		this.gt_item1 = this.gt_item1 + this.st_item1; // 仕入数量
		this.gt_item2 = this.gt_item2 + this.st_item2; // 仕入金額
		this.gt_item3 = this.gt_item3 + this.st_item3; // 返品数量
		this.gt_item4 = this.gt_item4 + this.st_item4; // 返品金額


	}

	/**
	 * 総合計書込み
	 * @param dtSirnam
	 * @throws SQLException
	 * @throws IOException
	 */
	private void setGtotal(ResultSet dtSirnam) throws SQLException, IOException{
		// Same slot layout and page-break rule as the supplier total, but the caption starts at x
		// 80 and only amounts are printed.
		float startPosX = 0;	//ＰＣｖｓの左ブランク
		float rPosX = 0;		//右文字位置のＰＣｖｓの左ブランク
		String wk_str = "";


		if (this.line_cnt >= 16) {
			//コンテントクローズ
			this.cs.close();

			//新規ページ作成
			this.page = setPDFBox.addNewPage(doc, page_width, page_height);
			//コンテント作成
			this.cs = new PDPageContentStream(doc, page);
			//カラー黒設定
			cs.setNonStrokingColor(Color.BLACK);

			//タイトル編集、ページヘッダー書込み
			setTitl(dtSirnam, 0);
		}

		this.line_cnt = this.line_cnt + 1;
		int posY1 = 510 - ((this.line_cnt - 1) * 30) - 10;

		int wk_sirkn  = this.gt_item2;
		int wk_henkn = this.gt_item4;

		this.cs.beginText();

		cs.setFont(font, 9);
		rPosX = 0;
		wk_str = "       ＊＊　総　合　計　＊＊";
		startPosX = 80 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		wk_str = edtRtn.intToString(wk_sirkn, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 550) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = edtRtn.intToString(wk_henkn, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 750) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

	}

	/**
	 * PDFファイル作成
	 *
	 */
	private String crtPdfFile() {
		// The returned name is built from the end date and is used as the SMB URL for saving and
		// split into path and file name for the print record.
		String wk_name = "仕入先別商品別集計表";
		String file_name = this.createRtn.createPdf(GyomCommon.pdf4_name, "仕入統計帳票", wk_name, sv_eyy, sv_emm, sv_edd);

		return file_name;
	}

}
