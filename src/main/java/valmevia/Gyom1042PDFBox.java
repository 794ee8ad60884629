/*
 * Builds a landscape A4 PDF of the pending order slips (jhzan_h rows of type 'J' for this
 * terminal, not yet listed) with their detail lines, writes it to an SMB share, and records the
 * file in a print log. dataPrint drives the run: it reads headers in jh_jhno order and, for each
 * one, calls setHead, calls setBody for each non-tax detail row, then calls setStotl and marks the
 * header as listed. The drawing methods share cs, font, doc, line_cnt and page_cnt. Each one
 * checks line_cnt and, when the page is full, starts a new page with setTitl before drawing, so
 * rows flow across pages. All database changes run in one transaction, committed only after the
 * PDF is saved.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoUpdate;
import database.DbJhzanb;
import database.DbJhzanh;
import database.DbMeisyo;
import database.DbTantou;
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
 * 受注伝票リスト印刷
 */
public class Gyom1042PDFBox {
	private String prgname = "Gyom1042PDFBox";
	private String sqlQuery = "";
	
	/**
	 * Run parameters set by dataPrint: the terminal number parsed from GyomCommon.wsno_name, and
	 * the year, month and day, which crtPdfFile uses for the output name.
	 */
	private int         sv_wsno      = 0;
	private int         sv_yy        = 0;
	private int         sv_mm        = 0;
	private int         sv_dd        = 0;
	
	// printer data
	private int         fst_sw       = 0;
	/**
	 * Page number shown in each title block; setTitl increments it once per page.
	 */
	private int         page_cnt     = 0;
	/**
	 * Rows drawn on the current page below the title block. setTitl resets it to 0, and each
	 * header, detail, subtotal and total row adds one, placing that row at y = 530 - 20 *
	 * line_cnt.
	 */
	private int         line_cnt     = 0;
	/**
	 * Per-slip sums of jb_kingak and jb_rieki, reset before each slip and again after setStotl
	 * prints them.
	 */
	private int         st_kingak    = 0;
	private int         st_arari     = 0;
	/**
	 * Sums over every printed detail row of the run, printed once by setGtotl.
	 */
	private int         gt_kingak    = 0;
	private int         gt_arari     = 0;
	
	// DB用クラス
	private DbToknam	    dbToknam;
	/**
	 * DB helpers created in dataPrint and closed in its finally block; setHead does its name
	 * lookups through dbToknam, dbTantou and dbMeisyo.
	 */
	private DbTantou	    dbTantou;
	private DbMeisyo	    dbMeisyo;
	private DbJhzanh        dbJhzanh;
	private DbJhzanb        dbJhzanb;
	private DaoInsert       daoInsert;
	private DaoUpdate       daoUpdate;
	
	// DB用ResultSet
	private ResultSet       dtJhzanh;
	/**
	 * Current rows of the sequential and lookup reads; a null from a helper means there are no
	 * more rows.
	 */
	private ResultSet       dtJhzanb;
	private ResultSet       dtToknam;
	private ResultSet       dtTantou;
	private ResultSet       dtMeisyo;
	
	// PDF
	private PDDocument      doc;
	/**
	 * page and cs are replaced on every page break; cs must be closed before the next page's
	 * stream is opened and before doc is saved.
	 */
	private PDPage          page;
	private PDFont          font;
	private PDPageContentStream cs;
	/**
	 * Landscape A4 in points: width 841.89 and height 595.28, so y = 550 is near the top edge.
	 */
	private float           page_width;
	private float           page_height;
	
	// 共通クラス
	private EdtItem         edtRtn = new EdtItem();
	private GetItem         getItem = new GetItem();
	private SetPDFBox       setPDFBox = new SetPDFBox();
	private CreateRtn       createRtn = new CreateRtn();
	private UpdateRtn       updateRtn = new UpdateRtn();
	private LogWrite        logWrite = new LogWrite();

	
	/**
	 * pintYy, pintMm and pintDd are used only to name the output file through crtPdfFile.
	 */
	public void dataPrint(int pintYy, int pintMm, int pintDd) {
		// Samba接続用の認証情報
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
		// The credentials from GyomCommon are attached to the shared jcifs context; the resulting
		// context is used only when the file is written at the end.
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);
		
		// wsno_name must hold an integer. It is parsed before the try block, so a failure here
		// leaves nothing open.
		sv_wsno = Integer.parseInt(GyomCommon.wsno_name);
		sv_yy   = pintYy;
		sv_mm   = pintMm;
		sv_dd   = pintDd;
		String file_name = "";
		
		page_width  = 841.8898f;	// A4
		page_height = 595.27563f;	// A4

		int cnt = 0;
		
		// Per-run reset: fst_sw = 0 means the PDF has not been opened yet, and the grand totals
		// start from zero.
		fst_sw       = 0;
		gt_kingak    = 0;
		gt_arari     = 0;
		// Everything from here runs in one transaction with autocommit off. The jh_lstflg updates
		// are committed only once the PDF is saved and logged, and either caught exception rolls
		// them back.
		try {
			// インスタンス
			dbJhzanh = new DbJhzanh();
			dbJhzanb = new DbJhzanb();
			dbToknam = new DbToknam();
			dbTantou = new DbTantou();
			dbMeisyo = new DbMeisyo();
			daoInsert = new DaoInsert();
			daoUpdate = new DaoUpdate();
			
			// RecordSet
			dtJhzanh = null;
			dtJhzanb = null;
			dtToknam = null;
			dtTantou = null;
			dtMeisyo = null;
				
			// オートコミットモード無効
			CnPostgres.dataAutoCommit(false);

			
			// 受注伝票抽出
			sqlQuery = "";
			// Selects this terminal's order headers (jh_trisyu 'J') whose jh_lstflg is still 0,
			// which updateJhzanh sets to 1 once a header is printed, ordered by order number.
			sqlQuery = sqlQuery + "SELECT * FROM jhzan_h ";
			sqlQuery = sqlQuery + "WHERE ";
			sqlQuery = sqlQuery + "jh_trisyu = 'J' AND ";
			sqlQuery = sqlQuery + "jh_wsno = " + sv_wsno + " AND ";
			sqlQuery = sqlQuery + "jh_lstflg = 0 ";
			sqlQuery = sqlQuery + "ORDER BY jh_jhno";
			
			
			// 受注残データチェックループ
			dtJhzanh = dbJhzanh.readSequential(sqlQuery, prgname);
			// readSequential and readNext yield null when rows run out, so an empty result skips
			// the loop and creates no PDF.
			while (dtJhzanh != null) {
				// 処理件数表示
				cnt ++;
				// Progress counter shown on the Gyom1042 screen, one step per header.
				Gyom1042.msg.setText("受注残リスト作成中     " + Integer.toString(cnt));
				
				// 帳票の作成
				if (fst_sw == 0) {
					// The PDF is opened lazily on the first header, so a run with no pending slips
					// writes no file and no print-log row.
					fst_sw = 1;
					// PDFオープン
					file_name = crtPdfFile();
				    // crtPdfFile supplies the target name before the document exists; the file
				    // itself is written only after the loop ends.
				    doc = new PDDocument();
					
					// フォント取得
					String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
					// The font is embedded from the fonts folder under the user path, with
					// backslashes in that path turned into slashes.
					font = PDType0Font.load(doc, new File(fontname));
					
				    // Creates the first page and its content stream; setTitl then draws the title
				    // block and sets line_cnt to 0.
				    page = setPDFBox.addNewPage(doc, page_width, page_height);
					cs = new PDPageContentStream(doc, page);
				    
					cs.setNonStrokingColor(Color.BLACK);
					// Body部分のタイトル・項目名設定
					setTitl();
				}
				// 見出し部分印刷
				setHead(dtJhzanh);
				
				// Subtotals start at zero for each slip.
				st_kingak = 0;
				st_arari     = 0;

				// 受注残[明細]データ読込み
				sqlQuery = "";
				// Reads the detail rows of the current slip in jb_jhgno order; the order number
				// passes through quoteLiteral before it goes inside the quoted literal.
				sqlQuery = sqlQuery + "SELECT * FROM jhzan_b ";
				sqlQuery = sqlQuery + "WHERE ";
				sqlQuery = sqlQuery + "jb_trisyu = 'J' AND ";
				sqlQuery = sqlQuery + "jb_jhno = '" + quoteLiteral(dtJhzanh.getString("jh_jhno")) + "' ";
				sqlQuery = sqlQuery + "ORDER BY jb_jhgno";
				
				dtJhzanb = dbJhzanb.readSequential(sqlQuery, prgname);
				// Rows whose jb_shocod equals "ZEI" are skipped, so they add nothing to the
				// subtotal or the grand total.
				while( dtJhzanb != null) {
					// 消費税を印刷対象にしない
					if( !dtJhzanb.getString("jb_shocod").equals("ZEI")) {
						// Body部分印刷
						setBody(dtJhzanb);

					}
					// Next Record
					dtJhzanb = dbJhzanb.readNext();
				}
			
				// 受注残 Body部分 Stotal
				setStotl();
				
				// 受注残ヘッダデータ更新
				updateJhzanh("J", dtJhzanh.getString("jh_jhno"));
				
				// Next Record
				dtJhzanh = dbJhzanh.readNext();
			}
			
			// Runs only when at least one header was printed: grand total, close the stream, save
			// the file, write the log row.
			if (fst_sw != 0) {
				// 受注残 Body部分 Gtotal
				setGtotl();
				
				// The content stream must be closed before doc.save, or the last page's drawing is
				// not written.
				cs.close();
				
				SmbFile          targetSmbFile;
				SmbFileOutputStream smbOut;
				// PDF出力 for Samba
				targetSmbFile        = new SmbFile(file_name, context);
				// The document is streamed straight to the SMB path through jcifs. The inner
				// finally closes that stream even if save fails; the IOException then reaches the
				// outer handler, which rolls back.
				smbOut = new SmbFileOutputStream(targetSmbFile);
				try {
					doc.save(smbOut);
				} finally {
					smbOut.close();
				}
				doc.close();

				// Keeps the last six digits of the current date value for the print-log row.
				int wk_ymd = getItem.getNowymd() % 1000000;
				// ファイル名・ファイルパスをDB更新
				int ix1 = 0;
				// Splits file_name at its last '/': for "a/b/c.pdf", wk_path is "a/b" and
				// wk_pdfname is "c.pdf". file_name must contain a '/' for substring(0, ix2) to
				// succeed.
				int ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring (ix1, ix2);
				int ix3 = file_name.lastIndexOf("/") + 1;
				int ix4 = file_name.length();
				String wk_pdfname = file_name.substring (ix3, ix4);
				// Records the saved PDF in the print log within the same transaction, so the log
				// row and the listed flags commit together.
				updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf3", Integer.parseInt(GyomCommon.soko_name), "受注リスト", wk_path, wk_pdfname, 0, "", 0);
			
			}			
			// データコミット
			CnPostgres.dataCommit(prgname);

		} catch (SQLException e ) {
            // データロールバック
            CnPostgres.dataRollback(prgname);
            // ログ出力
   	    	String msg = "データベース異常";
   	    	// Both handlers log and roll back but do not rethrow, so the caller returns normally
   	    	// in every case.
   	    	logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
		} catch (IOException e ) {
            // データロールバック
            CnPostgres.dataRollback(prgname);
            // ログ出力
   	    	String msg = "ファイル出力エラー";
   	    	logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
		} finally {
			// Closes the document on any path out of the try, including failures before the save,
			// then clears the field.
			if (doc != null) {
				try {
					doc.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				doc = null;
			}
			// オートコミットモード有効
			try {
				// Autocommit is restored even after a rollback; a failure here is only printed.
				CnPostgres.dataAutoCommit(true);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Each DB helper is closed however the try block ended.
			dbJhzanh.closeDB(prgname);
			dbJhzanb.closeDB(prgname);
			dbToknam.closeDB(prgname);
			dbTantou.closeDB(prgname);
			dbMeisyo.closeDB(prgname);
			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}
	}
	
	/**
	 *  PDF Title設定
	 */
	private void setTitl() throws IOException {
		// Draws the four-line title block at the top of a new page; every page addition calls it.
		float startPosX = 0f;
		float rPosX = 0f;
		String  wk_str = "";
		// The date value is split into two-digit parts: from its last six digits, the first pair
		// is the year, then the month, then the day.
		int wk_tymd = getItem.getNowymd();
		int wk_tyy = (wk_tymd % 1000000) / 10000;
		int wk_tmm = (wk_tymd % 10000) / 100;
		int wk_tdd = wk_tymd % 100;
		
		// On each new page, page_cnt feeds the "Page:" label and line_cnt returns to 0, so rows
		// restart just under the heading lines.
		page_cnt ++;
		line_cnt = 0;
		// Each line is its own text object. newLineAtOffset moves relative to the start of the
		// previous line in that object, so rPosX tracks the current absolute x and each step moves
		// by the target x minus rPosX.
		cs.beginText();
		// 座標値はlow払い(下方向に加算)で設定
        cs.setFont(font, 9);
        // １行目
        rPosX = 0f;
		// 現在日時
		wk_str = "日付：" + edtRtn.intFixString(wk_tyy, 2) + "年" + edtRtn.intFixString(wk_tmm, 2) + "月" + edtRtn.intFixString(wk_tdd, 2) + "日";
		// Example: the date starts at 30, so rPosX becomes 30; the title then moves 300 - 30 = 270
		// to land at x = 300.
		startPosX = 30f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 550f);
        cs.showText(wk_str);
		// タイトル
        cs.setFont(font, 12);
		wk_str = "＊＊　受　注　リ　ス　ト　＊＊";
		startPosX = 300f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
 		cs.setFont(font, 9);
        // 端末No.
		wk_str = "入力端末:" + edtRtn.intFixString(sv_wsno, 3);
		// The terminal label is placed at the x that getRightPos gives for the 700 anchor;
		// subtracting rPosX turns that absolute x into the relative move.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 700f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
        // Page
		wk_str = "Page:" + edtRtn.intFixString(page_cnt, 3);
		// The page label is anchored at 805, near the right edge of the 841.89-point page.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		cs.endText();
		
		
		// ２行目
		cs.beginText();
		// 座標値はlow払い(下方向に加算)で設定
        cs.setFont(font, 9);
        // beginText resets the text position to the origin, so rPosX restarts at 0 for every line.
        rPosX = 0f;
		// 受注番号
		wk_str = "受注番号";
		startPosX = 30f - rPosX;
		rPosX = rPosX + startPosX;
        // Column headings for header rows. setHead uses the same x positions (30, 80, 290, 340,
        // 400, 490, 530), so a change to one must be matched in the other.
        cs.newLineAtOffset(startPosX, 540f);
        cs.showText(wk_str);
		// 得意先
		wk_str = "得　意　先";
		startPosX = 80f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 納入日
		wk_str = " 納入日 ";
		startPosX = 290f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 出荷日
		wk_str = " 出荷日 ";
		startPosX = 340f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 担当者
		wk_str = "担当者";
		startPosX = 400f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
     // 配送
		wk_str = "配送";
		startPosX = 490f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
     // 運送方法
		wk_str = "運送方法";
		startPosX = 530f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		cs.endText();

		// ３行目
		cs.beginText();
		// 座標値はlow払い(下方向に加算)で設定
        cs.setFont(font, 9);
        rPosX = 0f;
		// コード
		wk_str = "コード";
		startPosX = 40f - rPosX;
		rPosX = rPosX + startPosX;
        // Column headings for detail rows. The right-aligned numeric headings share the 550 to 800
        // anchors with setBody, setStotl and setGtotl.
        cs.newLineAtOffset(startPosX, 530f);
        cs.showText(wk_str);
		// 商品名
		wk_str = "商　　品　　名";
		startPosX = 130f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 型番
		wk_str = "型　番　・　規　格";
		startPosX = 320f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 税区分
		wk_str = "税区分";
		// The tax-type heading is centred on 480, like the tax label in setBody.
		startPosX = setPDFBox.getCenterPos(wk_str,font,  9, 480f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 数量
		wk_str = "数　量";
		startPosX = setPDFBox.getRightPos(wk_str,font,  9, 550f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 単位
		wk_str = "単位";
		startPosX = setPDFBox.getRightPos(wk_str,font,  9, 600f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 単価
		wk_str = "単　価";
		startPosX = setPDFBox.getRightPos(wk_str,font,  9, 650f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 金額
		wk_str = "金　額";
		startPosX = setPDFBox.getRightPos(wk_str,font,  9, 700f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 原価
		wk_str = "原　価";
		startPosX = setPDFBox.getRightPos(wk_str,font,  9, 750f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 粗利
		wk_str = "粗　利";
		startPosX = setPDFBox.getRightPos(wk_str,font,  9, 800f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
      cs.endText();
		
		// ４行目
		cs.beginText();
		// 座標値はlow払い(下方向に加算)で設定
        cs.setFont(font, 9);
        rPosX = 0f;
		// 区切り線
		wk_str = "";
		// Separator under the headings at y = 520, 10 points above the first row at 510.
		wk_str +="--------------------------------------------------------------------------------------";
		wk_str +="--------------------------------------------------------------------------------------";
		startPosX = 30f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 520f);
        cs.showText(wk_str);
		cs.endText();

	}

	
	/**
	 *  PDF 伝票見出し設定
	 * @param dtJhzanh
	 */
	private void setHead(ResultSet dtJhzanh) throws SQLException, IOException {
		// Draws one slip header row. The name lookups run before drawing, and names are cut to
		// fixed character counts to fit their columns.
		float startPosX = 0f;
		float rPosX = 0f;
		float posY1 = 0f;
		String  wk_str = "";
		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;
		String wk_ymd1 = "";
		String wk_ymd2 = "";
		String wk_toknam = "";
		String wk_tannam = "";
		String wk_haiso = "";
		String wk_unso = "";
		
		// Page-break check shared by all four row drawers: with rows at 530 - 20n, the 24th row
		// sits at y = 50, so a 25th row goes to a new page instead of y = 30.
		if (line_cnt >= 24) {
			cs.close();
			// 改ページ
		    page = setPDFBox.addNewPage(doc, page_width, page_height);
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);
			// Body部分のタイトル・項目名設定
			setTitl();
		}
		line_cnt ++;
		// For line_cnt 1 the row sits at y = 510, 10 points below the separator.
		posY1 = 530 - (line_cnt * 20);
		
		// jh_nohymd and jh_syuymd are split into two-digit pairs from their last six digits and
		// printed as "yy.mm.dd".
		wk_yy = (dtJhzanh.getInt("jh_nohymd") % 1000000) / 10000;
		wk_mm = (dtJhzanh.getInt("jh_nohymd") % 10000) / 100;
		wk_dd = dtJhzanh.getInt("jh_nohymd") % 100;
		wk_ymd1 = edtRtn.intFixString(wk_yy, 2) + "." + edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
		wk_yy = (dtJhzanh.getInt("jh_syuymd") % 1000000) / 10000;
		wk_mm = (dtJhzanh.getInt("jh_syuymd") % 10000) / 100;
		wk_dd = dtJhzanh.getInt("jh_syuymd") % 100;
		wk_ymd2 = edtRtn.intFixString(wk_yy, 2) + "." + edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
		// 得意先名称検索
		dtToknam = dbToknam.readRandom_code(dtJhzanh.getInt("jh_torcod"), prgname);
		if (dtToknam != null) {
			wk_toknam = dtToknam.getString("tk_name");
		} else {
			wk_toknam = " ";
		}
		// 担当者名称検索
		dtTantou = dbTantou.readRandom_code(dtJhzanh.getInt("jh_tancod"), prgname);
		if (dtTantou != null) {
			wk_tannam = dtTantou.getString("tn_name");
		} else {
			wk_tannam = " ";
		}
		// 配送区分
		switch (dtJhzanh.getInt("jh_hsokbn")) {
		// jh_hsokbn values 0, 1 and 2 map to fixed labels padded to the same width.
		case 0  : wk_haiso = "配達　　"; break;
		case 1  : wk_haiso = "引取　　"; break;
		case 2  : wk_haiso = "運送会社"; break;
		}		
		// 運送区分名検索
		dtMeisyo = dbMeisyo.readRandom_unso(dtJhzanh.getInt("jh_unskbn"), prgname);
		if (dtMeisyo != null) {
			wk_unso = dtMeisyo.getString("me_name");
		} else {
			wk_unso = " ";
		}
		
		cs.beginText();
		// 座標値はlow払い(下方向に加算)で設定
        cs.setFont(font, 9);
        rPosX = 0f;
		// 受注番号
		wk_str = dtJhzanh.getString("jh_jhno");
		startPosX = 30f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, posY1);
        cs.showText(wk_str);
		// 得意先コード
		wk_str = edtRtn.codeToString(dtJhzanh.getInt("jh_torcod"), 6);
		startPosX = 80f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 得意先名称
		if (wk_toknam.length() > 20) {
			// Limits count characters, not points: customer name 20, staff name 10, transport name
			// 10.
			wk_str = wk_toknam.substring(0, 20);
		} else {
			wk_str = wk_toknam;
		}
		startPosX = 110f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 納入日
		wk_str = wk_ymd1;
		startPosX = 290f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 出荷日
		wk_str = wk_ymd2;
		startPosX = 340f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 担当者名
		if (wk_tannam.length() > 10) {
			wk_str = wk_tannam.substring(0, 10);
		} else {
			wk_str = wk_tannam;
		}
		startPosX = 400f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 配送区分
		wk_str = wk_haiso;
		startPosX = 490f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 運送名
		if (wk_unso.length() > 10) {
			wk_str = wk_unso.substring(0, 10);
		} else {
			wk_str = wk_unso;
		}
		startPosX = 530f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		cs.endText();
	}
	

	/**
	 *  PDF 受注残Bodyデータ印刷（商品明細）
	 * @param dtJhzanb
	 */
	private void setBody(ResultSet dtJhzanb) throws SQLException, IOException {
		float startPosX = 0f;
		float rPosX = 0f;
		float posY1 = 0f;
		String  wk_str = "";
		
		// Same page-break rule as setHead, so a slip's details can continue on the next page
		// without repeating its header row.
		if (line_cnt >= 24) {
			cs.close();
			// 改ページ
		    page = setPDFBox.addNewPage(doc, page_width, page_height);
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);
			// Body部分のタイトル・項目名設定
			setTitl();
		}
		line_cnt ++;
		posY1 = 530 - (line_cnt * 20);
		
		String wk_shocod = dtJhzanb.getString("jb_shocod");
		String wk_shonam = dtJhzanb.getString("jb_shonam");
		String wk_ktban = dtJhzanb.getString("jb_ktban");
		String wk_tani = dtJhzanb.getString("jb_tani");
		
		cs.beginText();
		// 座標値はlow払い(下方向に加算)で設定
        cs.setFont(font, 9);
        rPosX = 0f;
		// 商品コード
		if (wk_shocod.length() > 20) {
			// The code and name are cut to 20 characters, the model/spec to 30 and the unit to 2.
			wk_str = wk_shocod.substring(0, 20);
		} else {
			wk_str = wk_shocod;
		}
		startPosX = 40f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, posY1);
        cs.showText(wk_str);
		// 商品名称
		if (wk_shonam.length() > 20) {
			wk_str = wk_shonam.substring(0, 20);
		} else {
			wk_str = wk_shonam;
		}
		startPosX = 130f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 品番
		if (wk_ktban.length() > 30) {
			wk_str = wk_ktban.substring(0, 30);
		} else {
			wk_str = wk_ktban;
		}
		startPosX = 320f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 税区分
		switch (dtJhzanb.getInt("jb_shzeikbn")) {
		// jb_shzeikbn values 0, 1 and 2 map to the tax-excluded, tax-included and non-taxable
		// labels.
		case 0  : wk_str = "税抜"; break;		// 0:税抜
		case 1  : wk_str = "税込"; break;		// 1:税込
		case 2  : wk_str = "非課税"; break;	// 2:非課税
		}
		startPosX = setPDFBox.getCenterPos(wk_str,font,  9, 480f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 受注数量
		wk_str = edtRtn.doubleToString(dtJhzanb.getDouble("jb_suryo"), 7, GyomCommon.pnt_su);
		startPosX = setPDFBox.getRightPos(wk_str,font,  9, 550f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 単位
		if (wk_tani.length() > 2) {
			wk_str = wk_tani.substring(0, 2);
		} else {
			wk_str = wk_tani;
		}
		startPosX = setPDFBox.getRightPos(wk_str,font,  9, 600f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 対象単価
		wk_str = edtRtn.doubleToString(dtJhzanb.getDouble("jb_tanka"), 9, GyomCommon.pnt_tan);
		startPosX = setPDFBox.getRightPos(wk_str,font,  9, 650f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 対象金額
		wk_str = edtRtn.intToString(dtJhzanb.getInt("jb_kingak"), 9);
		startPosX = setPDFBox.getRightPos(wk_str,font,  9, 700f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 原価単価
		wk_str = edtRtn.doubleToString(dtJhzanb.getDouble("jb_genka"), 9, GyomCommon.pnt_tan);
		startPosX = setPDFBox.getRightPos(wk_str,font,  9, 750f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 利益額
		wk_str = edtRtn.intToString(dtJhzanb.getInt("jb_rieki"), 9);
		startPosX = setPDFBox.getRightPos(wk_str,font,  9, 800f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		cs.endText();
		
		// Only jb_kingak and jb_rieki are added, as ints, to both the slip subtotal and the grand
		// total; jb_genka is printed but not summed.
		st_kingak += dtJhzanb.getInt("jb_kingak");
		st_arari += dtJhzanb.getInt("jb_rieki");
		
		gt_kingak += dtJhzanb.getInt("jb_kingak");
		gt_arari += dtJhzanb.getInt("jb_rieki");
		
	}
	
	/**
	 *  PDF 受注 Stotalデータ印刷
	 */
	private void setStotl() throws IOException {
		float startPosX = 0f;
		float rPosX = 0f;
		float posY1 = 0f;
		float posY2 = 0f;
		String  wk_str = "";
		
		// Draws the slip total row and a separator below it. Because of the page check, the total
		// can land on a new page, apart from its details.
		if (line_cnt >= 24) {
			cs.close();
			// 改ページ
		    page = setPDFBox.addNewPage(doc, page_width, page_height);
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);
			// Body部分のタイトル・項目名設定
			setTitl();
		}
		line_cnt ++;
		posY1 = 530 - (line_cnt * 20);
		// posY2 is 10 points below the total row, halfway to the next row, where the separator
		// goes.
		posY2 = 530 - (line_cnt * 20) - 10;
		
		cs.beginText();
		// 座標値はlow払い(下方向に加算)で設定
		cs.setFont(font, 9);
		rPosX = 0f;
		// 伝票計見出し
		wk_str = "＊　伝　票　計　＊";
		// The label sits at 160; amount and profit are right-aligned at 700 and 800, under the
		// detail columns.
		startPosX = 160f - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		// 対象金額
		wk_str = edtRtn.intToString(st_kingak, 9);
		startPosX = setPDFBox.getRightPos(wk_str,font,  9, 700f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 利益額
		wk_str = edtRtn.intToString(st_arari, 9);
		startPosX = setPDFBox.getRightPos(wk_str,font,  9, 800f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		// 座標値はlow払い(下方向に加算)で設定
		cs.setFont(font, 9);
		rPosX = 0f;
		// 区切り線
		wk_str = "";
		wk_str +="--------------------------------------------------------------------------------------";
		wk_str +="--------------------------------------------------------------------------------------";
		startPosX = 30f - rPosX;
		rPosX = rPosX + startPosX;
		// The separator does not add to line_cnt, because it uses the spare half row.
		cs.newLineAtOffset(startPosX, posY2);
		cs.showText(wk_str);
		cs.endText();

		// Also reset in dataPrint before the next slip, so each slip starts at zero either way.
		st_kingak = 0;
		st_arari = 0;

	}

	/**
	 *  受注 Gtotalデータ印刷
	 */
	private void setGtotl() throws IOException {
		float startPosX = 0f;
		float rPosX = 0f;
		float posY1 = 0f;
		String  wk_str = "";
		
		// The run total row is drawn once, after the last slip; it may start a new page with its
		// own title block.
		if (line_cnt >= 24) {
			cs.close();
			// 改ページ
		    page = setPDFBox.addNewPage(doc, page_width, page_height);
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);
			// Body部分のタイトル・項目名設定
			setTitl();
		}
		line_cnt ++;
		// Takes one more row, directly after the last slip's separator.
		posY1 = 530 - (line_cnt * 20);
		
		cs.beginText();
		// 座標値はlow払い(下方向に加算)で設定
        cs.setFont(font, 9);
        rPosX = 0f;
		// 総合計見出し
		wk_str = "＊＊　総　合　計　＊＊";
		startPosX = 160f - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, posY1);
        cs.showText(wk_str);
		// 対象金額
		wk_str = edtRtn.intToString(gt_kingak, 9);
		startPosX = setPDFBox.getRightPos(wk_str,font,  9, 700f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		// 利益額
		wk_str = edtRtn.intToString(gt_arari, 9);
		startPosX = setPDFBox.getRightPos(wk_str,font,  9, 800f) - rPosX;
		rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0f);
        cs.showText(wk_str);
		cs.endText();
		
	}
	
	/**
	 *  PDFファイル作成
	 */
	private String crtPdfFile() {
		// createRtn.createPdf builds the name from pdf3_name, a fixed label, a list name holding
		// the terminal number, and the date passed into dataPrint. The result is used as an SMB
		// path and must contain a '/'.
		String list_name = "受注リスト(" + sv_wsno + ")";
		String file_name = createRtn.createPdf(GyomCommon.pdf3_name, "売上日次帳票", list_name, sv_yy, sv_mm, sv_dd);
		return file_name;
	}

	/**
	 *  受注残ヘッダデータ更新（リストフラグ）
	 */
	private void updateJhzanh(String lnk_kbn, String lnk_jhno) throws SQLException {
		// Sets jh_lstflg to 1 for one header, so later runs, which select jh_lstflg = 0, skip it.
		// The change stays uncommitted until dataPrint commits.
		int wk_wsno = Integer.parseInt(GyomCommon.wsno_name);
		
		sqlQuery = "";
		sqlQuery = sqlQuery + " UPDATE jhzan_h";
		sqlQuery = sqlQuery + " SET";
		sqlQuery = sqlQuery +   " jh_lstflg = 1";
		sqlQuery = sqlQuery + " WHERE ";
		sqlQuery = sqlQuery + "     jh_trisyu = '" + quoteLiteral(lnk_kbn) + "'";
		sqlQuery = sqlQuery + " AND jh_jhno = '" + quoteLiteral(lnk_jhno) + "'";
		// The terminal and jh_lstflg = 0 conditions limit the update to rows the main query could
		// have picked.
		sqlQuery = sqlQuery + " AND jh_wsno = " + wk_wsno;
		sqlQuery = sqlQuery + " AND jh_lstflg = 0";
		daoUpdate.dataUpdate(sqlQuery, prgname);
	}

	/**
	 *  SQL文字列リテラル用エスケープ
	 */
	private String quoteLiteral(String value) {
		// Doubles each single quote so the text can sit inside a '...' SQL literal; String.valueOf
		// turns a null into the text "null".
		return String.valueOf(value).replace("'", "''");
	}

}
