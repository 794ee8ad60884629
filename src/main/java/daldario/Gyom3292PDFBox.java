/*
 * Builds an A4 PDF that lists stock-count discrepancies for one warehouse. It reads the wk_tnadat
 * rows for that warehouse whose current stock differs from the counted quantity, looks up each
 * item in shonam_m, and draws a page header plus a three-line detail block for each row. The PDF
 * is then written to an SMB share and passed to the print-management insert, all inside one
 * database transaction. dataPrint drives the work, while setTitl and setBody draw into the shared
 * doc, page, font and content stream cs and keep page_cnt and line_cnt up to date. fst_sw records
 * whether a PDF was opened, and closePdf depends on it.
 */
package daldario;

import connect.CnPostgres;

import database.DaoInsert;
import database.DbShonam;
import database.DbTnadat;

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
 * dataPrint must run first, because it sets the sv_* fields and opens the document that setTitl,
 * setBody and closePdf use.
 */
public class Gyom3292PDFBox {
    //****************************
    //**   変数宣言
    //****************************
    //*--------------------------*
    //*   プログラム変数
    //*--------------------------*
    private String prgname = "Gyom3292PDFBox";
    /**
     * Holds the last SQL text that was built. It is used only as context for the log in the catch
     * blocks, and setBody overwrites it for every detail row.
     */
    private String sqlQuery;
    //*--------------------------*
    //*   ワーク変数
    //*--------------------------*
    private int sv_soko;
    /**
     * Warehouse name, used only in the PDF list name built by crtPdfFile.
     */
    private String sv_sokoname;
    /**
     * Closing date parts, printed after 締 in every header and passed to createPdf.
     */
    private int sv_yy;
    private int sv_mm;
    private int sv_dd;
    /**
     * Item name, spec and unit for the current detail row. setBody sets them to empty strings when
     * the item has no master record, so values never carry over from the previous row.
     */
    private String sv_shname;
    private String sv_ktban;
    private String sv_tani;
    /**
     * Incremented at the start of setTitl; dataPrint resets it to 0 just before the first header,
     * so the first page prints as page 1.
     */
    private int page_cnt = 0;
    /**
     * Detail rows on the current page. setTitl resets it to 0, and setBody starts a new page once
     * it reaches 24.
     */
    private int line_cnt = 0;
	  /**
	   * Stays 0 until the first row creates the PDF. When the query returns no rows it stays 0, so
	   * nothing is saved, no print record is inserted and closePdf does nothing.
	   */
	  private int fst_sw = 0;
    //*--------------------------*
    //*   データベース変数
    //*--------------------------*
    private DbShonam dbShonam;
	  private DbTnadat dbTnadat;
    private DaoInsert daoInsert;
    /**
     * Master record for the current detail row, fetched again in setBody for each row.
     */
    private ResultSet dtShonam;
	  /**
	   * Cursor over the discrepancy rows; it becomes null when readSequential or readNext returns
	   * no more data, which ends the loop.
	   */
	  private ResultSet dtTnadat;
    //*--------------------------*
    //*   PDFBox変数
    //*--------------------------*
	  private PDDocument doc;
	  private PDPage page;
	  private PDFont font;
	  private PDPageContentStream cs;
	  /**
	   * Page size in PDF points for A4 portrait: 210 mm × 72 / 25.4 ≈ 595.28, and 297 mm gives ≈
	   * 841.89.
	   */
	  private float page_width;
	  private float page_height;
    //*--------------------------*
    //*   共通変数
    //*--------------------------*
	  private EdtItem edtRtn = new EdtItem();
	  private GetItem getItem = new GetItem();
	  private SetPDFBox setPDFBox = new SetPDFBox();
    private CreateRtn createRtn = new CreateRtn();
    private UpdateRtn updateRtn = new UpdateRtn();
	  private LogWrite logWrite = new LogWrite();
    //****************************
    //**     印刷処理
    //****************************
    public void dataPrint(int pintSoko, String pstrSokoname,
                          int pintYy, int pintMm, int pintDd) {
        // NTLM credentials with an empty domain. The resulting context is used only when the
        // finished PDF is opened as an SmbFile.
        NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("",
                GyomCommon.samba_user, // samba の ユーザ
                GyomCommon.samba_pass); // samba の 接続先 password
        CIFSContext baseContext = SingletonContext.getInstance();
        CIFSContext context = baseContext.withCredentials(auth);
        //**-----------------
        //**   入力パラメータ
        //**-----------------
        sv_soko = pintSoko;
        sv_sokoname = pstrSokoname;
        sv_yy = pintYy;
        sv_mm = pintMm;
        sv_dd = pintDd;
        //**-----------------
        //**   変数の初期化
        //**-----------------
        String file_name = "";
        page_width = 595.27563F; // A4縦で印刷する
        page_height = 841.8898F;
        // Number of rows read so far, shown on the screen as progress.
        int cnt = 0;
        fst_sw = 0; // 初回フラグ
        line_cnt = 0; // 行カウンタ
        //**-----------------
        //**   メイン処理
        //**-----------------
        try {
            //データベースオブジェクト生成
            dbShonam = new DbShonam();
            dbTnadat = new DbTnadat();
            daoInsert = new DaoInsert();
            //データオブジェクトクリア
            dtShonam = null;
            dtTnadat = null;
            //##########################
            //##      データ処理      ##
            //##########################
            // トランザクションスタート
            CnPostgres.dataAutoCommit(false);
            //**==================================**
            //**   WK-TNADAT                      **
            //**     TO-SOKO   = 倉庫             **
            //**     and to-gensu <> to-tnasu     **
            //**     order by to-tnaban,to-pageno,**
            //**              to-gyono            **
            //**==================================**
            sqlQuery = "";
            // Selects only rows where to_gensu <> to_tnasu, so only items with a difference are
            // printed. The ordering by to_tnaban, to_pageno, to_gyono sets the print order.
            // sv_soko is an int, so it is joined into the SQL as plain digits.
            sqlQuery = sqlQuery + "SELECT";
            sqlQuery = sqlQuery + " *";
            sqlQuery = sqlQuery + " FROM";
            sqlQuery = sqlQuery + " wk_tnadat";
            sqlQuery = sqlQuery + " WHERE";
            sqlQuery = sqlQuery + "     to_soko = " + sv_soko;
            sqlQuery = sqlQuery + " AND to_gensu <> to_tnasu";
            sqlQuery = sqlQuery + " ORDER BY";
            sqlQuery = sqlQuery + " to_tnaban, to_pageno, to_gyono";
            //**読み込み実行
            dtTnadat = dbTnadat.readSequential(sqlQuery, prgname);
            //**==================================**
            //**   繰り返し処理                   **
            //**==================================**
            while (dtTnadat != null) {
                //**カウントアップ
                cnt++;
                //**画面に表示
                Gyom3292.msg.setText("棚卸差異表作成中     " + Integer.toString(cnt));
				        // The PDF is created only when the first row arrives, so an empty result
				        // produces no file.
				        if (fst_sw == 0) { // 初回のみ実行
					            fst_sw = 1; // 初回フラグを落とす
					            // PDF出力先決定
					            file_name = this.crtPdfFile();
                      // PDFBox処理宣言
                      // 新規PDf文章生成
					            doc = new PDDocument();
					            // Turns backslashes in user_path into slashes, then loads the Noto
					            // Sans Mono CJK JP font as a Type0 font into doc so Japanese text
					            // can be drawn.
					            String fontname =
						              GyomCommon.user_path.replace('\\','/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
					            font = PDType0Font.load(doc,new File(fontname));
					            page = setPDFBox.addNewPage(doc,page_width,page_height);
					            cs = new PDPageContentStream(doc,page);
					            cs.setNonStrokingColor(Color.BLACK);
					            // ページ頭書き出し
					            page_cnt = 0; // ページカウンタ
					            // page_cnt was just reset to 0, so this first header prints page
					            // 0001.
					            this.setTitl(dtTnadat);
				        }
				        // ページ明細書き出し
			          this.setBody(dtTnadat);
                //**次のレコードを読み込む
                dtTnadat = dbTnadat.readNext();
            }
			      // Saving and the print record happen only when at least one row opened a PDF.
			      if (fst_sw != 0) {
		        // クローズ処理
				        cs.close();
				        cs = null;
                  // file_name from crtPdfFile is used as the SMB location of the output.
                  SmbFile targetSmbFile = new SmbFile(file_name, context);
                  SmbFileOutputStream smbOut =
                       new SmbFileOutputStream(targetSmbFile);
                  // The finally block closes the SMB stream even when save throws. The IOException
                  // still reaches the outer catch, which rolls back and closes the PDF.
                  try {
                      doc.save(smbOut);
                  } finally {
                      smbOut.close();
                  }
                  doc.close();
                  // 印刷管理書き出し
                  int wk_ymd = getItem.getNowymd() % 1000000;
                  int ix1 = 0;
                  // Splits file_name at its last slash into a directory and a file name, for
                  // example "a/b/c.pdf" gives "a/b" and "c.pdf".
                  int ix2 = file_name.lastIndexOf("/");
                  String wk_path = file_name.substring(ix1,ix2);
                  int ix3 = file_name.lastIndexOf("/") + 1;
                  int ix4 = file_name.length();
                  String wk_pdfname = file_name.substring(ix3,ix4);
                  //#########################
                  //##      印刷管理更新   ##
                  //#########################
                  updateRtn.insertPrintl(daoInsert,wk_ymd,"pdf4",
                                         Integer.parseInt(GyomCommon.soko_name),
                                         "棚卸差異表",wk_path,wk_pdfname,0,"",0);
			      }
			      // コミット
            CnPostgres.dataCommit(prgname);
            // トランザクション終了
            CnPostgres.dataAutoCommit(true);
        } catch (SQLException e) {
            // ロールバック
            CnPostgres.dataRollback(prgname);
            // Releases the stream and document if a PDF was started; no file is saved on this
            // path.
            this.closePdf();
            // The log entry records the stack trace, the exception class, its message and the last
            // SQL text, which helps find the failing statement.
            String msg = "データベース異常";
            logWrite.logWrite(prgname, msg,
                              e.getStackTrace(),
                              e.getClass().getName(),
                              e.getMessage(),
                              sqlQuery);
            e.printStackTrace();
        } catch (IOException e) {
            // ロールバック
            CnPostgres.dataRollback(prgname);
            this.closePdf();
            // This IOException can come from loading the font, drawing text, saving the PDF or
            // writing to SMB.
            String msg = "ファイル出力エラー";
            logWrite.logWrite(prgname, msg,
                              e.getStackTrace(),
                              e.getClass().getName(),
                              e.getMessage(),
                              sqlQuery);
            e.printStackTrace();
        } finally {
            // トランザクション終了（異常時）
            try {
                // Runs on every exit path, including runtime exceptions the catches above do not
                // handle, so the connection always returns to auto-commit.
                CnPostgres.dataAutoCommit(true);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // データベースクローズ
            dbShonam.closeDB(prgname);
            // The three database objects are closed in the finally block, so they are closed
            // whether the run succeeds or fails.
            dbTnadat.closeDB(prgname);
            daoInsert.closeDB(prgname);
        }
    }
	  // ####################################################
	  // ###                　　　ページ頭                 ###
	  // ####################################################
	  private void setTitl(ResultSet dtTnadat)
		          throws SQLException, IOException {
        // newLineAtOffset moves relative to the start of the current text line, so rPosX tracks
        // the absolute x already reached and each column uses target minus rPosX. For example, the
        // date at 30 and the warehouse at 140 give an offset of 110.
        float startPosX = 0;
        float rPosX = 0;
        String wk_str = "";
        // ページカウントアップ
        page_cnt++; 
        // Resetting the row counter lets 24 detail rows fit under each new header.
        line_cnt = 0;
        // 日付
        int wk_tymd = getItem.getNowymd();
        // Splits the date value into two-digit parts; for example 123456 gives 12, 34 and 56.
        int wk_tyy  = (wk_tymd % 1000000) / 10000;
        int wk_tmm  = (wk_tymd % 10000) / 100;
        int wk_tdd  = wk_tymd % 100;
        // テキスト開始
        cs.beginText();
        // ページヘッダ文字列セット
        cs.setFont(font, 9);
        wk_str = "日付：" +
		    edtRtn.intToString(wk_tyy,2) + "年" +
		    edtRtn.intToString(wk_tmm,2) + "月" +
		    edtRtn.intToString(wk_tdd,2) + "日";
        startPosX = 30;
        rPosX = startPosX;
        // PDF coordinates start at the bottom left, so y 790 puts this line near the top of the
        // 841.89-point page.
        cs.newLineAtOffset(startPosX, 790);
        cs.showText(wk_str);
        // 倉庫
        wk_str = "倉庫：" +
		    dtTnadat.getInt("to_soko");
        startPosX = 140 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // 表題
        cs.setFont(font, 12);
        wk_str = "** 棚　卸　差　異　表 **";
        // Centers the title around x 297, close to half the page width, then converts that
        // absolute position into a relative offset.
        startPosX = setPDFBox.getCenterPos(wk_str, font, 12, 297) - rPosX;
        rPosX = rPosX + startPosX;
        // センター寄せ
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        //// ページヘッダ文字列セット
        cs.setFont(font, 9);
        wk_str = "締 " +
		    edtRtn.intToString(sv_yy,2) + "年" +
		    edtRtn.intToString(sv_mm,2) + "月" +
		    edtRtn.intToString(sv_dd,2) + "日";
        // Right-aligns the closing date so it ends at x 565.
        startPosX =
		    setPDFBox.getRightPos(wk_str,font,9,565) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // テキスト終了
        cs.endText();
        // テキスト開始
        cs.beginText();
        // ページヘッダ文字列セット
        cs.setFont(font, 9);
        // Each beginText starts the cursor at the origin again, so rPosX goes back to 0 and the
        // next offset is absolute.
        rPosX = 0;
        // 右寄せ
        wk_str = "page:" + edtRtn.intFixString(page_cnt,4);
        // page文字列セット
        startPosX =
	          setPDFBox.getRightPos(wk_str,font,9,565) - rPosX;
        rPosX = rPosX + startPosX;
        // Page number sits at y 780, ten points below the date line, and is right-aligned at 565.
        cs.newLineAtOffset(startPosX, 780);
        cs.showText(wk_str);
        // テキスト終了
        cs.endText();
        // ====================
        // 表題下部
        // ====================
        // テキスト開始
        cs.beginText();
        // ページヘッダ文字列セット
        cs.setFont(font, 9);
        // Column headings at y 770 use the same x positions as the detail rows: left edges 30, 60,
        // 160 and 350, and right edges 440, 500 and 560 for the quantities.
        wk_str = "棚番";
        startPosX = 30;
        rPosX = startPosX;
        cs.newLineAtOffset(startPosX, 770);
        cs.showText(wk_str);
        // 商品コード
        wk_str = "商品コード";
        startPosX = 60 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // 商品名
        wk_str = "商品名／型番・規格";
        startPosX = 160 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // 単位
        wk_str = "単位";
        startPosX = 350 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // 数量（現在庫数）
        wk_str = " 　現在庫数";
        startPosX =
	          setPDFBox.getRightPos(wk_str,font,9,440) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // 　　棚卸数
        wk_str = " 　　棚卸数";
        startPosX =
	          setPDFBox.getRightPos(wk_str,font,9,500) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // 　　差異数
        wk_str = " 　　差異数";
        startPosX =
	          setPDFBox.getRightPos(wk_str,font,9,560) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // テキスト終了
        cs.endText();
        // テキスト開始
        cs.beginText();
        // ページヘッダ文字列セット
        cs.setFont(font, 9);
        // 区切り線
        wk_str = "";
        // Separator rule at y 760. setBody places every detail row relative to this 760 baseline.
        wk_str = wk_str +
		    "--------------------------------------------------------------------------------------";
        wk_str = wk_str +
		    "---------------------------------";
        startPosX = 30;
        rPosX = startPosX;
        cs.newLineAtOffset(startPosX, 760);
        cs.showText(wk_str);
        // テキスト終了
        cs.endText();
	}
	  // ####################################################
	  // ###                　　　　明細                    ###
	  // ####################################################
	  private void setBody(ResultSet dtTnadat)
		          throws SQLException, IOException {
        float startPosX = 0;
        float rPosX = 0;
        String wk_str = "";
        // 最大行数を超えたら
        if (line_cnt >= 24) {
	          // 一旦クローズ
	          cs.close();
	          page = setPDFBox.addNewPage(doc,page_width,page_height);
	          cs = new PDPageContentStream(doc,page);
	          cs.setNonStrokingColor(Color.BLACK);
	          // ページ頭書き出し
	          this.setTitl(dtTnadat);
		  }
		  // The counter goes up before the y positions are computed. Row 1 therefore uses 750, 740
		  // and 730, and row 24 uses 60, 50 and 40, so each row takes 30 points.
		  line_cnt++;
		  // Y座標指定
		  int posY1 = 760 - (line_cnt * 30) + 20;
		  int posY2 = 760 - (line_cnt * 30) + 10;
		  int posY3 = 760 - (line_cnt * 30);
		  // 変数初期化
		  String sh_gclass = "";// 商品コードＧ
		  String sh_mclass = "";// 商品コードＭ
		  String sh_sclass = "";// 商品コードＳ
		  int sh_seq   = 0;// 商品コード連番
		  // ####################################
		  // ##   商品マスタを読み込む         ##
		  // ####################################
		  //    ＳＱＬ文作成（ログ出力用）
		  sqlQuery = "";
		  // This text is built only for the error log; readRandom_code receives the item code
		  // directly.
		  sqlQuery = sqlQuery + " SELECT";
		  sqlQuery = sqlQuery + "  *";
		  sqlQuery = sqlQuery + " FROM";
		  sqlQuery = sqlQuery + "  shonam_m";
		  sqlQuery = sqlQuery + " WHERE ";
		  sqlQuery = sqlQuery + "  sh_code = '" + dtTnadat.getString("to_shcode") + "'";
		  // A null result means no master record, and the row then prints with blank name, spec,
		  // unit and classification.
		  dtShonam = dbShonam.readRandom_code(dtTnadat.getString("to_shcode"),prgname);
		  // 商品マスタ存在チェック
		  if (dtShonam != null) {
		      // 変数セット
            sv_shname = dtShonam.getString("sh_name");
            sv_ktban = dtShonam.getString("sh_ktban");
            sv_tani = dtShonam.getString("sh_tani");
			      sh_gclass = dtShonam.getString("sh_gclass");
	          sh_mclass = dtShonam.getString("sh_mclass");
	          sh_sclass = dtShonam.getString("sh_sclass");
			      sh_seq    = dtShonam.getInt("sh_seq");
		  } else {
            // 商品マスタなしは空欄
            sv_shname = "";
            sv_ktban = "";
            sv_tani = "";
			      sh_gclass = ""; // 商品コードＧ
	          sh_mclass = ""; // 商品コードＭ
	          sh_sclass = ""; // 商品コードＳ
			      sh_seq    = 0; // 商品コード連番
		  } 
		  // ************************
		  // ***   本体  部       ***
		  // ************************
		  // 本体表示① 棚番
		  cs.beginText();
		  cs.setFont(font, 9);
		  wk_str = dtTnadat.getString("to_tnaban");
		  startPosX = 30;
		  rPosX = startPosX;
		  cs.newLineAtOffset(startPosX, posY1);
		  cs.showText(wk_str);
        // 本体② 商品コード
        wk_str = dtTnadat.getString("to_shcode");
        startPosX = 60 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // 本体③　商品名
        wk_str = sv_shname;
        startPosX = 160 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // 本体⑤　単位
        wk_str = sv_tani;
        startPosX = 350 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // 本体⑥　現在庫数
        wk_str = edtRtn.doubleToString(
                      dtTnadat.getDouble("to_gensu"), 8,
                      GyomCommon.pnt_su);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,440) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // 本体⑦　棚卸数
        wk_str = edtRtn.doubleToString(
                      dtTnadat.getDouble("to_tnasu"), 8,
                      GyomCommon.pnt_su);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,500) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // 本体⑧　差異数
        double wk_saisu = dtTnadat.getDouble("to_tnasu") - dtTnadat.getDouble("to_gensu");
        wk_str = edtRtn.doubleToString(
                      wk_saisu, 8,
                      GyomCommon.pnt_su);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,560) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // テキスト終了
        cs.endText();
        // ************************
        // ***   補足部         ***
        // ************************
        // 補足表示① 商品マスタ分類
        cs.beginText();
        rPosX = 0;
		    // The classification line is blank when all three class codes are empty and the
		    // sequence is 0, which covers the no-master case.
		    if (sh_gclass.equals("") && sh_mclass.equals("") &&
			      sh_sclass.equals("") && sh_seq == 0) {
			      wk_str = "";
		    } else {
			      // sh_seq is read from dtShonam again here. This branch is reached only when some
			      // part came from a master record, so dtShonam is not null.
			      wk_str =
			          sh_gclass + "-" + sh_mclass +
			          "-" + sh_sclass + "-" +
			          edtRtn.intToString(dtShonam.getInt("sh_seq"),3);
		    }
        // The second line puts the classification at x 70 and the spec at 160, directly under the
        // item name.
        startPosX = 70;
        rPosX = startPosX;
        cs.newLineAtOffset(startPosX, posY2);
        cs.showText(wk_str);
        // 補足② 規格
        wk_str = sv_ktban;
        startPosX = 160 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // テキスト終了
        cs.endText();
        // ====================
        // 明細下部
        // ====================
        // テキスト開始
        cs.beginText();
        rPosX = 0;
        wk_str = ""; // 初期化
        // 区切り線
        wk_str = wk_str +
            "--------------------------------------------------------------------------------------";
        wk_str = wk_str +
           "---------------------------------";
        // rPosX is 0 in this new text block, so the rule starts at absolute x 30 on the row's
        // lowest line.
        startPosX = 30 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, posY3);
        cs.showText(wk_str);
        // テキスト終了
        cs.endText();
	}
	  // ****************************
	  // ****  ＰＤＦファイル生成   ****
	  // ****************************
	  private String crtPdfFile() {
	      // The list name joins the report title with the warehouse name. dataPrint later opens
	      // the returned path over SMB and splits it into directory and file name for the print
	      // record.
	      String list_name = "棚卸差異表-" + sv_sokoname;
	      String file_name = createRtn.createPdf(GyomCommon.pdf4_name,"在庫月次帳票",
                                             list_name,
	                    		                 sv_yy,sv_mm,sv_dd);
		    return file_name;
	}
	  // ****************************
	  // ****  ＰＤＦクローズ（異常時） ****
	  // ****************************
	  private void closePdf() {
	      // Returns early when no PDF was started, because cs and doc would then be unset or left
	      // over from an earlier call.
	      if (fst_sw == 0) {
	          return;
	      }
	      // Each close has its own try, so a failure closing the stream still lets the document
	      // close.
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
}
