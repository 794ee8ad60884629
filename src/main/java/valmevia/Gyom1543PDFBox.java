/*
 * Builds a landscape A4 PDF that ranks customers by sales or by gross profit, writes it to a
 * network share over SMB, and records the output in a print-list table. dataPrint drives the run:
 * it reads the grand totals row from wk_nlist3, then walks wk_nlist2 in rank order. The PDF, font
 * and first page are created lazily on the first row, so no file is made when wk_nlist2 has no
 * rows. setTitl, setBody and setGtotl all draw through the shared content stream cs and rely on
 * line_cnt and page_cnt to place rows and break pages. The gt_ totals are accumulated by setBody
 * and printed and cleared by setGtotl; all database work runs in one transaction that is committed
 * at the end or rolled back on SQL or I/O failure.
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
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

import subroutine.CreateRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

/******************************************************************/
/**
 * 得意先別売上順位表印刷処理（１５４３）
 */
/******************************************************************/

public class Gyom1543PDFBox {
    // ログ用パラメタ
    /**  プログラム名 */
    private String prgname = "Gyom1543PDFBox";
    /** 受け取りパラメタ・出力順(uriseq/rekseq) */
    private String mode = null;
    /** SQL文 */
    private String sqlQuery = "";
    /** 期間開始年 */
    private int sv_syy;
    /** 期間開始月 */
    private int sv_smm;
    /** 期間開始日 */
    private int sv_sdd;
    /** 期間終了年 */
    private int sv_eyy;
    /** 期間終了月 */
    private int sv_emm;
    /** 期間終了日 */
    private int sv_edd;
    /** 帳票名 */
    private String sv_name;
    /**  初回スイッチ */
    private int fst_sw = 0;
    /** ﾍﾟｰｼﾞｶｳﾝﾀ */
    private int page_cnt = 0;
    /** 行カウンタ */
    private int line_cnt = 0;
    /** 読出し得意先コード */
    private int dt_torcod = 0;
    /** 読出し利益 */
    private int dt_rieki = 0;
    /** 読出し売上額 */
    private int dt_urigak = 0;
    /** 読出し返品額 */
    private int dt_hengak = 0;
    /** 読出し消費税 */
    private int dt_zeikin = 0;
    /** 読出し売上 */
    private int dt_uriage = 0;
    /** ﾜｰｸ得意先売上順位 */
    private int wk_uriseq = 0;
    /** ﾜｰｸ得意先利益順位 */
    private int wk_rekseq = 0;
    /** 売上合計 */
    private int wk_urikei = 0;
    /** 利益合計 */
    private int wk_rekkei = 0;
    /** 合計行損益データ */
    private int gt_urigak = 0;
    /** 合計行損益データ */
    private int gt_hengak = 0;
    /** 合計行損益データ */
    private int gt_zeikin = 0;
    /** 合計行損益データ */
    private int gt_uriage = 0;
    /** 合計行損益データ */
    private int gt_rieki = 0;
    /** 得意先マスター */
    private DbToknam dbToknam;
    /** SQL接続ルーチン */
    private DaoSelect daoSelect;
    /** SQL接続ルーチン */
    private DaoInsert daoInsert;
    /** SQL読出分 */
    private ResultSet dtToknam;
    /** SQL読出分 */
    private ResultSet rsSet;
    /** SQL読出分 */
    private ResultSet dtNlist3;
    /** PDF Document */
    private PDDocument doc;
    /** PDFページ */
    private PDPage page;
    /** フォント */
    private PDFont font;
    /** コンテンツ */
    private PDPageContentStream cs;
    /** ページ幅 */
    private float page_width;
    /** ページ高さ */
    private float page_height;
    // 初期設定
    /** 編集ルーチン */
    private EdtItem edtRtn = new EdtItem();
    /** 項目取得ルーチン */
    private GetItem getItem = new GetItem();
    /** PDFBoxセットルーチン */
    private SetPDFBox setPDFBox = new SetPDFBox();
    /** 帳票作成ルーチン */
    private CreateRtn createRtn = new CreateRtn();
    /** 更新ルーチン */
    private UpdateRtn updateRtn = new UpdateRtn();
    /** ログライトルーチン */
    private LogWrite logWrite = new LogWrite();

    /********************************************************************/
    /**
     * データ印刷
     *
     */
    /********************************************************************/
    public void dataPrint(int pintSyy, int pintSmm, int pintSdd,
		                  int pintEyy, int pintEmm, int pintEdd, String pstrMode) {
    	// sambaアクセス用
        NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
        // The credentials are bound to a derived CIFS context; the shared singleton context itself
        // is not changed, and the derived context is used later to open the target file.
        CIFSContext baseContext = SingletonContext.getInstance();
        CIFSContext context = baseContext.withCredentials(auth);
        sv_syy = pintSyy;
        sv_smm = pintSmm;
        sv_sdd = pintSdd;
        sv_eyy = pintEyy;
        sv_emm = pintEmm;
        sv_edd = pintEdd;
        mode = pstrMode;
        String file_name = "";
        // A4横
        page_width = 841.8898F;
        page_height = 595.27563F;
        int cnt = 0;
        // fst_sw 0 means no PDF has been opened yet; the read loop sets it to 1 when it creates
        // the document on the first row.
        fst_sw = 0;						// 初回スイッチ
    	gt_urigak = 0;					// 合計行損益データ クリア
    	gt_hengak = 0;					// 合計行損益データ クリア
    	gt_zeikin = 0;					// 合計行損益データ クリア
    	gt_uriage = 0;					// 合計行損益データ クリア
    	gt_rieki = 0;					// 合計行損益データ クリア
    	try {
            dbToknam =  new DbToknam();				// Tokで新規に接続
            daoSelect =  new DaoSelect();			// Daoで新規に接続
            daoInsert =  new DaoInsert();			// Daoで新規に接続
    		dtToknam = null;
    		rsSet = null;
    		dtNlist3 = null;
			// 自動コミットを止める
			CnPostgres.dataAutoCommit(false);

    		// wk_nlist3のオープン
    		sqlQuery = "";
    		// The row with tokcod 999999 in wk_nlist3 carries the overall net sales and gross
    		// profit that setBody uses as denominators for the two share-of-total columns.
    		sqlQuery = sqlQuery + "SELECT * FROM wk_nlist3 ";
    		sqlQuery = sqlQuery + "WHERE ";
    		sqlQuery = sqlQuery + "tokcod = 999999";
    		dtNlist3 = daoSelect.readSequential(sqlQuery, prgname);
    		// A null result is how this code sees a missing totals row; the totals then stay 0,
    		// and setBody prints every share as 0 rather than dividing by zero.
    		if (dtNlist3 != null) {
        		wk_urikei = dtNlist3.getInt("uriage");		// 売上合計
        		wk_rekkei = dtNlist3.getInt("rieki");		// 利益合計
    		} else {
    			wk_urikei = 0;
    			wk_rekkei = 0;
    		}
    		// wk_nlist2のオープン
			sqlQuery = "";
			sqlQuery = sqlQuery + "SELECT * FROM wk_nlist2 ";
			// Any mode other than "uriseq" takes the profit-rank ordering; tokcod is the second
			// key, so customers with equal rank always print in code order.
			if (mode.equals("uriseq")) {			// 順位表作成処理
				sqlQuery = sqlQuery + "ORDER BY uriseq,tokcod";
			} else {								// 利益順位表作成処理
				sqlQuery = sqlQuery + "ORDER BY rekseq,tokcod";
			}
			// A null result set means no rows, so the loop below does not run and fst_sw stays 0.
			rsSet = daoSelect.readSequential(sqlQuery, prgname);
    		while(rsSet != null) {
    			cnt ++;
        		// Shows a running row count in the caller's status label while the report is
        		// built.
        		Gyom1543.msg.setText("得意先別順位表作成中     " + Integer.toString(cnt));

        		// 読出しデータの保存
        		dt_torcod = rsSet.getInt("tokcod");					// 得意先コード
        		dt_urigak = rsSet.getInt("urigak");					// 売上額
        		dt_hengak = rsSet.getInt("hengak");					// 返品額
        		dt_zeikin = rsSet.getInt("zeikin");					// 消費税金額
        		dt_uriage = rsSet.getInt("uriage");					// 純売上額
        		wk_uriseq = rsSet.getInt("uriseq");					// 得意先売上順位
        		dt_rieki = rsSet.getInt("rieki");					// 粗利益額
        		wk_rekseq = rsSet.getInt("rekseq");					// 得意先粗利順位

    			// The document is opened only here, on the first row, so crtPdfFile and the font
    			// load happen once per run and only when there is data.
    			if (fst_sw == 0) {
        			fst_sw = 1;
    				// crtPdfFile also sets sv_name, which is later stored in the print-list
    				// record.
    				file_name = crtPdfFile();			// 帳票作成

                    doc = new PDDocument();
                    // The font path is built under the user path with backslashes turned into
                    // forward slashes; PDType0Font.load ties the font to doc, so it must be loaded
                    // after doc exists.
                    String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
                    font = PDType0Font.load(doc, new File(fontname));
                    // ページへ要素を追加
                    page = setPDFBox.addNewPage(doc, page_width, page_height);
                    cs = new PDPageContentStream(doc, page);
                    cs.setNonStrokingColor(Color.BLACK);	// 色を黒へ
    				// The heading must be drawn before the first body row; setTitl also resets
    				// line_cnt to 0 so the first row lands at the top row position.
    				setTitl();						// タイトル部・欄見出し
    			}
    			// The row values were copied into the dt_ and wk_ fields above; setBody reads them
    			// from there and gets only the customer code as a parameter.
    			setBody(dt_torcod);						// データ行
    			// readNext returning null ends the loop, the same end-of-data signal as the first
    			// read.
    			rsSet = daoSelect.readNext();
    		}
    		// The grand total line, the save and the print-list insert happen only when at least
    		// one row was printed.
    		if (fst_sw != 0) {
    			setGtotl();								// 合計部
                // The content stream must be closed before doc.save, or the last page's drawing
                // may not be written into the file.
                cs.close();
            	// リモート出力
    			SmbFile targetSmbFile = new SmbFile(file_name, context);
    			SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
                try {
                    // The PDF is streamed straight to the SMB file; the inner finally closes the
                    // SMB stream even if save throws, and the IOException then reaches the outer
                    // catch.
                    doc.save(smbOut);
                } finally {
                    smbOut.close();
                }
                // doc is set to null after closing so that the outer finally does not close it a
                // second time.
                doc.close();
                doc = null;
    			// 作成情報の保存
    			int wk_ymd = getItem.getNowymd() % 1000000;			// 出力指示年月日
    			int ix1 = 0;
    			// The full name is split at the last "/": for "a/b/c.pdf" the path is "a/b" and
    			// the name "c.pdf". The name must contain "/", since lastIndexOf returns -1
    			// otherwise and substring(0, -1) throws.
    			int ix2 = file_name.lastIndexOf("/");				// ファイル名分離
    			String wk_path = file_name.substring(ix1, ix2);		// パス名部分
    			int ix3 = file_name.lastIndexOf("/") + 1;			// ファイル名分離
    			int ix4 = file_name.length();
    			String wk_pdfname = file_name.substring(ix3, ix4);	// ファイル名部分分離
    			// The print-list insert uses daoInsert inside the same transaction, so it is
    			// committed together with everything else below.
    			updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4",
    					Integer.parseInt(GyomCommon.soko_name), sv_name,
    					wk_path, wk_pdfname,
    					0, "", 0);									// 作成情報

    		}
			// The commit is reached even when no rows were printed; in that case it only ends the
			// transaction without an insert.
			CnPostgres.dataCommit(prgname);		// COMMIT
			CnPostgres.dataAutoCommit(true);	// 自動コミットに戻す
    	} catch (SQLException e) {
            // A database failure rolls back the whole transaction, including any print-list insert
            // already made in this run.
            CnPostgres.dataRollback(prgname);
    		String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
    		e.printStackTrace();
		} catch (IOException e) {
            // A file failure (font load, drawing or SMB write) also rolls back, so no print-list
            // record remains for a file that was not written.
            CnPostgres.dataRollback(prgname);
			String msg = "ファイル出力エラー";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			// doc is non-null here only when an exception was thrown after the document was
			// created; it is closed to release its resources.
			if (doc != null) {
				try {
					doc.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// すべてのSQL処理がおわってから閉じること
			dbToknam.closeDB(prgname);			// Tokオブジェクトの閉じる
			daoSelect.closeDB(prgname);			// Daoオブジェクトの閉じる
			daoInsert.closeDB(prgname);			// Daoオブジェクトの閉じる
		}
    	return;
	}
    /********************************************************************/
    /**
     * タイトル部印刷編集処理
     *
     */
    /********************************************************************/
    private void setTitl() throws IOException {
		float startPosX = 0;			// 配置位置
		float rPosX = 0;				// 配置位置
		String wk_str = "";				// ワーク
		// 日付
		int wk_tymd = getItem.getNowymd();
		int wk_tyy = wk_tymd % 1000000 / 10000;	// 年
		int wk_tmm = wk_tymd % 10000 / 100;		// 月
		int wk_tdd = wk_tymd % 100;				// 日
		// タイトル部印刷
		page_cnt ++;
		line_cnt = 0;
    	int wk_stryy = sv_syy;
    	int wk_strmm = sv_smm;
    	int wk_strdd = sv_sdd;
    	int wk_endyy = sv_eyy;
    	int wk_endmm = sv_emm;
    	int wk_enddd = sv_edd;

        // Inside one text object newLineAtOffset moves relative to the start of the previous line,
        // so rPosX holds the current absolute x and each offset is target minus rPosX.
        cs.beginText();
        // 日付
        cs.setFont(font, 9);
		rPosX = 0;
		wk_str = "日付：" + edtRtn.intFixString(wk_tyy, 2) + "年"
				           + edtRtn.intFixString(wk_tmm, 2) + "月"
				           + edtRtn.intFixString(wk_tdd, 2) + "日";
		// First item: absolute x 30 and y 550; rPosX becomes 30.
		startPosX = 30 - rPosX;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 550);
		cs.showText(wk_str);

		// タイトル
        cs.setFont(font, 12);
		wk_str = "＊＊　得　意　先　別　売　上　順　位　表　＊＊";
		// getCenterPos gives the absolute x at which the title is centred around 420; subtracting
		// rPosX turns it into a relative move, and the y offset of 0 keeps it on the date's line.
		startPosX = setPDFBox.getCenterPos(wk_str, font, 12, 420) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        // パラメタ
        cs.setFont(font, 9);
		wk_str = "期間：";
		wk_str = wk_str + edtRtn.intFixString(wk_stryy, 2) + "年"
				           + edtRtn.intFixString(wk_strmm, 2) + "月"
				           + edtRtn.intFixString(wk_strdd, 2) + "日";
		wk_str = wk_str + "～";
		wk_str = wk_str + edtRtn.intFixString(wk_endyy, 2) + "年"
				           + edtRtn.intFixString(wk_endmm, 2) + "月"
				           + edtRtn.intFixString(wk_enddd, 2) + "日";

		// The period text starts at absolute x 600; the start and end dates are each printed as
		// two-digit parts.
		startPosX = 600 - rPosX;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		// ページ表示
		wk_str = "Page:" + edtRtn.intFixString(page_cnt, 3);
		// getRightPos gives the x at which the text ends at 800, so the page number is
		// right-aligned on the same line.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        cs.endText();

        // 欄見出し
        cs.beginText();
        cs.setFont(font, 9);
   		// A new text object starts at the origin again, so rPosX is reset before the column
   		// headings.
   		rPosX = 0;

		wk_str = "　得　意　先";
		startPosX = 30 - rPosX;
		rPosX +=startPosX;
		// The column headings sit at y 530, 20 points below the title line; each later heading is
		// right-aligned to the same right edge that setBody and setGtotl use for that column's
		// values.
		cs.newLineAtOffset(startPosX, 530);
		cs.showText(wk_str);

        wk_str = "売上金額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 340) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        
        wk_str = "返品・値引";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 400) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        
        wk_str = "純売上額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 460) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        
        wk_str = "粗利益額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 520) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        
        wk_str = "利益率";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 580) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        
        wk_str = "消費税";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 640) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        
        wk_str = "順位";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 670) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        
        wk_str = "売上構成率";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 720) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        
        wk_str = "順位";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 750) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        
        wk_str = "粗利構成率";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		
        cs.endText();
        // The separator line is drawn in its own text object at y 520, between the headings and
        // the first row at 510.
        cs.beginText();
        cs.setFont(font, 9);
		rPosX = 0;
        wk_str = "";
		wk_str = wk_str + "--------------------------------------------------------------------------------------";
		wk_str = wk_str + "-------------------------------------------------------------------------------------";

		startPosX = 30 - rPosX;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 520);
		cs.showText(wk_str);
        cs.endText();
		return;
    }
    /********************************************************************/
    /**
	 * データ行編集処理
     */
    /********************************************************************/
    private void setBody(int lnk_torcod) throws SQLException, IOException {
    	int posY1;						// Y位置
    	double wk_rit = 0;				// 割合
		float startPosX = 0;			// 配置位置
		float rPosX = 0;				// 配置位置
		String wk_str = "";				// ワーク
    	// 行出力
    	if (line_cnt >= 25) {
            cs.close();
            page = setPDFBox.addNewPage(doc, page_width, page_height);
            // ページへ要素を追加
            cs = new PDPageContentStream(doc, page);
            cs.setNonStrokingColor(Color.BLACK);	// 色を黒へ
			setTitl();				// タイトル部印刷編集処理
    	}
    	line_cnt ++;
    	// Row y positions step 20 points down from 510: row 1 is at 510, row 2 at 490, row 25 at
    	// 30.
    	posY1 = 510 - (line_cnt - 1) * 20;

    	// 得意先マスター
    	String wk_name = "";
    	// The customer name is looked up by code for each row; a missing master record leaves the
    	// name blank, but the code still prints.
    	dtToknam = dbToknam.readRandom_code(lnk_torcod, prgname);
		if (dtToknam != null) {
			wk_name = dtToknam.getString("tk_name");
		} else {
			wk_name = "";
		}
        cs.beginText();
        // 得意先
        cs.setFont(font, 9);
 		rPosX = 0;
		// The name is cut to its first 20 characters so it does not run into the sales column,
		// which ends at x 340.
		if (wk_name.length() > 20) {
			wk_str = wk_name.substring(0, 20);
		} else {
			wk_str = wk_name;
		}
		// The customer code is formatted to six digits and placed before the name; the line starts
		// at x 40, indented from the heading at 30.
		wk_str = edtRtn.codeToString(lnk_torcod, 6) + " " + wk_str;
		startPosX = 40 - rPosX;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

	    // 売上金額
	    wk_str = edtRtn.currencyToString(dt_urigak, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 340) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        // 返品・値引
	    wk_str = edtRtn.currencyToString(dt_hengak, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 400) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        // 純売上額
	    wk_str = edtRtn.currencyToString(dt_uriage, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 460) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        // 粗利益額
	    wk_str = edtRtn.currencyToString(dt_rieki, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 520) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        // 利益率
		if (dt_uriage == 0) {
			wk_rit = 0;
		} else {
			// Multiplying by 100L makes the product a long, so large profits cannot overflow int
			// before the division; profit 1500 on sales 6000 gives 25.0.
			wk_rit = (dt_rieki * 100L) / (double)dt_uriage;
		}
	    // Leading spaces are added to the margin text; the value is right-aligned at 580, so the
	    // spaces do not change its position.
	    wk_str = "     " + edtRtn.doubleToString(wk_rit, 3, 2);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 580) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        // 消費税
	    wk_str = edtRtn.currencyToString(dt_zeikin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 640) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        // 順位
	    wk_str = edtRtn.intToString(wk_uriseq, 5);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 670) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        // 売上構成率
		if (wk_urikei == 0) {
			wk_rit = 0;
		} else {
			wk_rit = (dt_uriage * 100L) / (double)wk_urikei;
		}
	    // The share uses three decimal places, while the margin above uses two.
	    wk_str = edtRtn.doubleToString(wk_rit, 6, 3);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 720) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        // 順位
	    wk_str = edtRtn.intToString(wk_rekseq, 5);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 750) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        // 粗利構成率
		if (wk_rekkei == 0) {
			wk_rit = 0;
		} else {
			// Share of total gross profit uses the same long product against the profit total from
			// wk_nlist3.
			wk_rit = (dt_rieki * 100L) / (double)wk_rekkei;
		}
	    wk_str = edtRtn.doubleToString(wk_rit, 6, 3);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

    	// Totals are added only after the row is drawn; they feed setGtotl, which prints them at
    	// the end.
    	gt_urigak +=dt_urigak;			// 合計行損益データ加算
    	gt_hengak +=dt_hengak;			// 合計行損益データ加算
    	gt_zeikin +=dt_zeikin;			// 合計行損益データ加算
    	gt_uriage +=dt_uriage;			// 合計行損益データ加算
    	gt_rieki +=dt_rieki;			// 合計行損益データ加算
		return;
    }
    /********************************************************************/
    /**
	 * 合計部編集処理
     */
    /********************************************************************/
    private void setGtotl() throws IOException {
		float startPosX = 0;			// 配置位置
		float rPosX = 0;				// 配置位置
		String wk_str = "";				// ワーク
    	// 合計行出力
    	int posY1;						// Y位置
    	// Same page-break rule as setBody: if 25 rows are already on the page, the total line
    	// moves to a new page with a fresh heading.
    	if (line_cnt >= 25) {
            cs.close();
            page = setPDFBox.addNewPage(doc, page_width, page_height);
            // ページへ要素を追加
            cs = new PDPageContentStream(doc, page);
            cs.setNonStrokingColor(Color.BLACK);	// 色を黒へ
			setTitl();				// タイトル部印刷編集処理
    	}
        double wk_rit = 0;				// 割合
    	line_cnt ++;
    	// The total line takes the next row slot, so with 10 rows printed it lands at y 310.
    	posY1 = 510 - (line_cnt - 1) * 20;
        cs.beginText();
        // 総合計見出し
        cs.setFont(font, 9);
 		rPosX = 0;
		// The total label starts at the same x 40 as the customer column; the rank and share
		// columns are left blank on this line.
		wk_str = "       ＊＊　総　合　計　＊＊";
		startPosX = 40 - rPosX;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

        // 売上金額
	    wk_str = edtRtn.currencyToString(gt_urigak, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 340) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

        // 返品・値引
	    wk_str = edtRtn.currencyToString(gt_hengak, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 400) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

        // 純売上額
	    wk_str = edtRtn.currencyToString(gt_uriage, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 460) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

        // 粗利益額
	    wk_str = edtRtn.currencyToString(gt_rieki, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 520) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

        // 利益率
		if (gt_uriage == 0) {
			wk_rit = 0;
		} else {
			// The overall margin is calculated from the summed totals rather than by averaging the
			// per-row margins.
			wk_rit = (gt_rieki * 100L) / (double)gt_uriage;
		}
	    wk_str = "     " + edtRtn.doubleToString(wk_rit, 3, 2);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 580) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

        // 消費税
	    wk_str = edtRtn.currencyToString(gt_zeikin, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 640) -rPosX ;
		rPosX +=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

    	// 合計行損益データ クリア
    	gt_urigak = 0;			// 合計行損益データ
    	gt_hengak = 0;			// 合計行損益データ
    	gt_zeikin = 0;			// 合計行損益データ
    	gt_uriage = 0;			// 合計行損益データ
    	gt_rieki = 0;			// 合計行損益データ
		return;
	}
    /********************************************************************/
	/**
	 * PDFファイル作成
	 *
	 */
    /********************************************************************/
    private String crtPdfFile() {
    	String file_name = "";
		// The mode picks the report name kept in sv_name; only "uriseq" gives the sales name, and
		// any other mode gives the profit name.
		if (mode.equals("uriseq")) {			// 順位表作成処理
			sv_name = "得意先別売上順位表";
		} else {								// 利益順位表作成処理
			sv_name = "得意先別粗利順位表";
		}
    	// createRtn builds the target file name from the configured name, a category label, the
    	// report name and the period end date; the result must contain "/" for the split in
    	// dataPrint.
    	file_name = createRtn.createPdf(GyomCommon.pdf4_name, "売上統計帳票",
    			sv_name, sv_eyy, sv_emm, sv_edd);
    	return file_name;
    }
}
