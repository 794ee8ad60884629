/*
 * Builds a landscape PDF list of payable balances for one month-end closing date and saves it to
 * an SMB share. dataPrint reads sirkzn_m rows joined to sirnam_m in payee-then-supplier order,
 * derives the amounts for each row into the sv_ fields, and prints one line per row. A subtotal is
 * printed whenever sr_sihcod changes and a grand total at the end. setBody rolls sv_ into st_ and
 * zeroes sv_, setStotl rolls st_ into gt_ and clears st_, and setGtotl prints gt_, so that order
 * must hold for every amount to be counted exactly once. The page, content stream, font and line
 * counter are shared fields that every print method uses. After the PDF is saved, a
 * print-management record is inserted in the same transaction.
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

/**
 * Holds its whole working state in instance fields, so one dataPrint call is expected to run at a
 * time on an instance.
 */
public class Gyom2242PDFBox {

    /**
     * Passed to the DAO, commit/rollback and log calls to tag them with this report.
     */
    private String prgname = "Gyom2242PDFBox";

    /**
     * Kept as a field so the SQLException handler can log the statement that was running.
     */
    private String sqlQuery = "";
    /**
     * Stays 0 until the first row arrives, so an empty selection creates no document, writes no
     * totals and inserts no print record.
     */
    private int fst_sw = 0;
    /**
     * Increased by setTitl for every page heading and printed as the page number.
     */
    private int page_cnt = 0;
    /**
     * Counts body lines on the current page. setTitl resets it to 0, and each line's y is 530
     * minus 20 per line.
     */
    private int line_cnt = 0;
    private int sv_yy;
    private int sv_mm;
    private int sv_dd;
    /**
     * Closing date as a yyyymmdd number with a four-digit year, matched against sk_endymd.
     */
    private int sv_ymd;
    /**
     * The sv_ fields hold the current row's code, name, payee code and derived amounts until
     * setBody prints them.
     */
    private int sv_srcode = 0;
    private String sv_srname = null;
    private int sv_sihcod = 0;
    private int sv_zenzan = 0;  // 前月買掛残
    private int sv_gensih = 0;  // 現金・振込
    private int sv_kogsih = 0;  // 小切手
    private int sv_sonsih = 0;  // 値引その他
    private int sv_kuriks = 0;  // 繰越額
    private int sv_sihkei = 0;  // 出金合計
    private int sv_siire = 0;   // 仕入額
    private int sv_henpin = 0;  // 返品値引額
    private int sv_zeikin = 0;  // 消費税
    private int sv_kaizan = 0;  // 当月買掛残

    /**
     * Running subtotals for the current sr_sihcod group, fed by setBody and emptied by setStotl.
     */
    private int st_zenzan = 0;  // 前月買掛残
    private int st_gensih = 0;  // 現金・振込
    private int st_kogsih = 0;  // 小切手
    private int st_sonsih = 0;  // 値引その他
    private int st_kuriks = 0;  // 繰越額
    private int st_sihkei = 0;  // 出金合計
    private int st_siire = 0;   // 仕入額
    private int st_henpin = 0;  // 返品値引額
    private int st_zeikin = 0;  // 消費税
    private int st_kaizan = 0;  // 当月買掛残

    /**
     * Grand totals, fed only from subtotals in setStotl and printed by setGtotl.
     */
    private int gt_zenzan = 0;  // 前月買掛残
    private int gt_gensih = 0;  // 現金・振込
    private int gt_kogsih = 0;  // 小切手
    private int gt_sonsih = 0;  // 値引その他
    private int gt_kuriks = 0;  // 繰越額
    private int gt_sihkei = 0;  // 出金合計
    private int gt_siire = 0;   // 仕入額
    private int gt_henpin = 0;  // 返品値引額
    private int gt_zeikin = 0;  // 消費税
    private int gt_kaizan = 0;  // 当月買掛残

    /**
     * Number of detail rows in the current payee group. setStotl prints only a separator line when
     * it is 1.
     */
    private int dt_count = 0;
    /**
     * Payee code of the previous row, compared with sv_sihcod to detect a group break.
     */
    private int ol_sihcod = 0;

    private DaoSelect daoSelect;
    private DaoInsert daoInsert;
    /**
     * Current row of the sequential read. The loop treats null as the end of the data.
     */
    private ResultSet rsSirkzn;

    private PDDocument doc;
    private PDPage page;
    private PDFont font;
    private PDPageContentStream cs;

    /**
     * Page width and height in points, A4 in landscape orientation.
     */
    private float page_width;
    private float page_height;

    private EdtItem edtRtn = new EdtItem();
    private GetItem getItem = new GetItem();
    private SetPDFBox setPDFBox = new SetPDFBox();
    private CreateRtn createRtn = new CreateRtn();
    private UpdateRtn updateRtn = new UpdateRtn();

    private LogWrite logWrite = new LogWrite();

    /**
     * Parameters are the two-digit year, month and day of the closing date. The whole run is one
     * transaction, and errors are logged and not rethrown.
     */
    public void dataPrint(int pintYy,int pintMm,int pintDd) {

        // ファイル出力（Smb接続）
        NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("",GyomCommon.samba_user,GyomCommon.samba_pass);
        CIFSContext baseContext = SingletonContext.getInstance();
        CIFSContext context = baseContext.withCredentials(auth);

        sv_yy = pintYy;
        sv_mm = pintMm;
        sv_dd = pintDd;

        // Adds 2000 to the two-digit year and packs year, month and day into eight digits as
        // year*10000 + month*100 + day.
        sv_ymd = (2000 + sv_yy) * 10000 + sv_mm * 100 + sv_dd;

        String file_name = "";

        page_width = 841.8898f;
        page_height = 595.27563f;

        int cnt = 0;
        fst_sw = 0;

        // Totals and the group counter are reset so that each call starts from zero.
        clearStotl();
        clearGtotl();
        dt_count = 0;

        try {

            daoSelect = new DaoSelect();
            daoInsert = new DaoInsert();

            rsSirkzn = null;

            // データ選択
            CnPostgres.dataAutoCommit(false);

            sqlQuery = "";
            sqlQuery += " SELECT";
            sqlQuery += " sirnam_m.*";
            sqlQuery += ",sirkzn_m.*";
            sqlQuery += " FROM";
            sqlQuery += " sirkzn_m";
            // With a LEFT JOIN, sirnam_m columns can be NULL. setBody prints a blank name for a
            // null sr_name, and JDBC getInt yields 0 for a NULL code.
            sqlQuery += " LEFT JOIN sirnam_m ON sirnam_m.sr_code = sirkzn_m.sk_code";
            sqlQuery += " WHERE";
            sqlQuery += " sk_endymd = " + sv_ymd;
            sqlQuery += " ORDER BY";
            // Sorting by sr_sihcod first keeps each payee's rows adjacent, which the group-break
            // subtotal logic depends on.
            sqlQuery += " sr_sihcod,sr_code";

            rsSirkzn = daoSelect.readSequential(sqlQuery,prgname);
            while(  rsSirkzn != null )
            {
                cnt += 1;
                // Shows a running row count in the screen's status message while the report is
                // built.
                Gyom2242.msg.setText("買掛残高一覧表作成中     " + Integer.toString(cnt));

                sv_srcode = rsSirkzn.getInt("sr_code");
                sv_srname = rsSirkzn.getString("sr_name");
                sv_sihcod = rsSirkzn.getInt("sr_sihcod");
                // Previous balance is balance plus tax balance. For example, with zenzan 100000,
                // gensih 30000, kogsih 20000 and sonsih 5000, payments total 55000 and carry-over
                // is 45000.
                sv_zenzan = rsSirkzn.getInt("sk_kaizan") + rsSirkzn.getInt("sk_zeizan");
                sv_gensih = rsSirkzn.getInt("sk_gensih") + rsSirkzn.getInt("sk_frisih");
                sv_kogsih = rsSirkzn.getInt("sk_kgtsih");
                sv_sonsih = rsSirkzn.getInt("sk_nebsih") + rsSirkzn.getInt("sk_sossih") + rsSirkzn.getInt("sk_sonsih");
                sv_sihkei = sv_gensih + sv_kogsih + sv_sonsih;
                // The carry-over is the previous balance minus the same three payment parts that
                // make up sv_sihkei.
                sv_kuriks = sv_zenzan - (sv_gensih + sv_kogsih + sv_sonsih);
                sv_siire = rsSirkzn.getInt("sk_sirkin") + rsSirkzn.getInt("sk_sonkin");
                sv_henpin = rsSirkzn.getInt("sk_henkin") + rsSirkzn.getInt("sk_nebkin");
                sv_zeikin = rsSirkzn.getInt("sk_zeikin");
                // Continuing the example with siire 80000, henpin 3000 and zeikin 7700 gives 45000
                // + (80000 - 3000 + 7700) = 129700 as the current balance.
                sv_kaizan = sv_kuriks + (sv_siire - sv_henpin + sv_zeikin);

                // The document, font, first page and heading are created lazily on the first row,
                // so they exist only when there is data.
                if(fst_sw == 0) {
                    fst_sw = 1;

                    // 帳票ＰＤＦファイルタイトル取得
                    file_name = crtPdfFile();

                    doc = new PDDocument(); // ドキュメント
                    String fontname = GyomCommon.user_path.replace('\\','/');
                    // Backslashes in the user path are turned into slashes before the font path is
                    // built. A missing font file raises IOException, which the handler below
                    // catches.
                    font = PDType0Font.load(doc,new File(fontname + "/fonts/NotoSansMonoCJKjp-VF.ttf")); // フォント

                    page = setPDFBox.addNewPage(doc,page_width,page_height);    // ページ
                    cs = new PDPageContentStream(doc,page); // 出力ストリーム
                    // Sets the fill colour that text is drawn with on this page's stream.
                    cs.setNonStrokingColor(Color.BLACK);

                    setTitl();
                } else {
                    // On a payee change, the previous group's subtotal is printed before this
                    // row's line. setStotl reads dt_count before it is reset here.
                    if(ol_sihcod != sv_sihcod) {
                        setStotl();
                        dt_count = 0;
                    }
                }

                // setBody prints the row, adds it to the subtotal and zeroes the sv_ amounts, so
                // the count must be increased after it.
                setBody();
                dt_count += 1;

                ol_sihcod = sv_sihcod;

                rsSirkzn = daoSelect.readNext();
            }

            // After the last row, the final group still needs its subtotal, and that subtotal must
            // reach gt_ before the grand total is printed.
            if(fst_sw != 0) {
                setStotl();
                setGtotl();

                // The content stream is closed before saving so the last page's drawing is
                // complete. It is set to null so the finally block does not close it again.
                cs.close(); // コンテントストリーム終了
                cs = null;

                // ＰＤＦ発行
                SmbFile targetSmbFile = new SmbFile(file_name,context);
                // Try-with-resources closes the SMB stream even when save throws, and the
                // IOException then reaches the handler below.
                try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
                    doc.save(smbOut);
                }

                doc.close(); // 帳票ＰＤＦファイルクローズ
                doc = null;

                //--------------------------------------------------
                // 印刷管理ファイル更新
                //--------------------------------------------------
                int wk_ymd = getItem.getNowymd() % 1000000;
                int ix1 = 0;
                // The name is split at its last slash: everything before it is stored as the path
                // and everything after it as the PDF file name.
                int ix2 = file_name.lastIndexOf("/");
                String wk_path = file_name.substring(ix1,ix2);
                int ix3 = file_name.lastIndexOf("/") + 1;
                int ix4 = file_name.length();
                String wk_pdfname = file_name.substring(ix3,ix4);
                updateRtn.insertPrintl(daoInsert,wk_ymd,"pdf4",Integer.parseInt(GyomCommon.soko_name),"買掛残高一覧表",wk_path,wk_pdfname,0,"",0);
            }
            // Reached also when no rows were found, in which case nothing was written and the
            // commit has no effect.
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
            daoSelect.closeDB(prgname);
            daoInsert.closeDB(prgname);
            try {
                if(cs != null) {
                    cs.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            cs = null;
            try {
                if(doc != null) {
                    doc.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            doc = null;
        }
    }

    //----------------------------------------------------------------------
    // 小計エリアクリア
    //----------------------------------------------------------------------
    private void clearStotl() {
        // Called at the start of dataPrint and again after each subtotal has been added to the
        // grand totals.
        st_zenzan = 0;  // 前月買掛残
        st_gensih = 0;  // 現金・振込
        st_kogsih = 0;  // 小切手
        st_sonsih = 0;  // 値引その他
        st_kuriks = 0;  // 繰越額
        st_sihkei = 0;  // 出金合計
        st_siire = 0;   // 仕入額
        st_henpin = 0;  // 返品値引額
        st_zeikin = 0;  // 消費税
        st_kaizan = 0;  // 当月買掛残
    }
    //----------------------------------------------------------------------
    // 総計エリアクリア
    //----------------------------------------------------------------------
    private void clearGtotl() {
        // Cleared only at the start of dataPrint, so the grand totals span every group of one run.
        gt_zenzan = 0;  // 前月買掛残
        gt_gensih = 0;  // 現金・振込
        gt_kogsih = 0;  // 小切手
        gt_sonsih = 0;  // 値引その他
        gt_kuriks = 0;  // 繰越額
        gt_sihkei = 0;  // 出金合計
        gt_siire = 0;   // 仕入額
        gt_henpin = 0;  // 返品値引額
        gt_zeikin = 0;  // 消費税
        gt_kaizan = 0;  // 当月買掛残
    }
    //----------------------------------------------------------------------
    // タイトル出力
    //----------------------------------------------------------------------
    private void setTitl() throws IOException {
        // PDF text offsets are relative to the start of the current line inside a text object.
        // rPosX tracks the x already moved, so startPosX = target - rPosX turns an absolute x into
        // a relative step.
        float startPosX = 0.0f;
        float rPosX = 0.0f;
        String wk_str = "";
        // Splits the current eight-digit date into two-digit year, month and day for the
        // print-date label.
        int wk_tymd = getItem.getNowymd();
        int wk_tyy = (wk_tymd % 1000000) / 10000;
        int wk_tmm = (wk_tymd % 10000) / 100;
        int wk_tdd = wk_tymd % 100;

        // Every heading starts a new page, so the page number goes up and the body line counter
        // restarts at 0.
        page_cnt += 1;
        line_cnt = 0;

        //----------------------------------------------------------------------
        // 日付
        //----------------------------------------------------------------------
        cs.beginText();
        cs.setFont(font,9);
        rPosX = 0;
        wk_str = "日付：" + edtRtn.intToString(wk_tyy,2) + "年" + edtRtn.intToString(wk_tmm,2) + "月" + edtRtn.intToString(wk_tdd,2) + "日";
        startPosX = 30.0f - rPosX;
        rPosX = rPosX + startPosX;
        // Top line at y 550. The title, closing date and page number after it move only in x, so
        // they share this baseline.
        cs.newLineAtOffset(startPosX,550);
        cs.showText(wk_str);
        //----------------------------------------------------------------------
        // タイトル
        //----------------------------------------------------------------------
        cs.setFont(font,12);
        wk_str = "＊＊　買　掛　残　高　一　覧　表　＊＊";
        // Centres the title on x 420, about the middle of the page width.
        startPosX = setPDFBox.getCenterPos(wk_str,font,12,420.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        //----------------------------------------------------------------------
        // 月次締日
        //----------------------------------------------------------------------
        cs.setFont(font,9);
        wk_str = "月次締日：" + edtRtn.intToString(sv_yy,2) + "年" + edtRtn.intToString(sv_mm,2) + "月" + edtRtn.intToString(sv_dd,2) + "日";
        startPosX = 600.0f - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        //----------------------------------------------------------------------
        // ページ
        //----------------------------------------------------------------------
        wk_str = "Page:" + edtRtn.intFixString(page_cnt,3);
        // Right-aligns the page label so it ends at x 800, the same right edge as the last amount
        // column.
        startPosX = setPDFBox.getRightPos(wk_str,font,9,800.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        cs.endText();

        cs.beginText();
        cs.setFont(font,9);
        rPosX = 0;
        // Group captions over the payment and purchase columns sit on their own line at y 540.
        wk_str = "<<<　　　　　出　　　 　　　　　金　　　　　>>>";
        startPosX = 310.0f - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,540);
        cs.showText(wk_str);
        wk_str = "<<<　　　仕　　 　  　　入　　　>>>";
        startPosX = 585.0f - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        cs.endText();

        cs.beginText();
        cs.setFont(font,9);
        rPosX = 0;
        wk_str = "　仕　入　先";
        startPosX = 30.0f - rPosX;
        rPosX = rPosX + startPosX;
        // Column captions at y 530. The right edges 305 to 800, 55 points apart, are the same
        // edges that body, subtotal and total amounts align to.
        cs.newLineAtOffset(startPosX,530);
        cs.showText(wk_str);
        wk_str = " 前月買掛残";
        startPosX = setPDFBox.getRightPos(wk_str,font,9,305.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = " 現金・振込";
        startPosX = setPDFBox.getRightPos(wk_str,font,9,360.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = " 　小切手";
        startPosX = setPDFBox.getRightPos(wk_str,font,9,415.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = " 値引その他";
        startPosX = setPDFBox.getRightPos(wk_str,font,9,470.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = " 　出金合計";
        startPosX = setPDFBox.getRightPos(wk_str,font,9,525.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = " 　　繰越額";
        startPosX = setPDFBox.getRightPos(wk_str,font,9,580.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = " 　　仕入額";
        startPosX = setPDFBox.getRightPos(wk_str,font,9,635.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = " 返品値引額";
        startPosX = setPDFBox.getRightPos(wk_str,font,9,690.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = " 　　消費税";
        startPosX = setPDFBox.getRightPos(wk_str,font,9,745.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = " 当月買掛残";
        startPosX = setPDFBox.getRightPos(wk_str,font,9,800.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        cs.endText();

        cs.beginText();
        cs.setFont(font,9);
        rPosX = 0;
        wk_str = "";
        wk_str = wk_str + "--------------------------------------------------------------------------------------";
        wk_str = wk_str + "--------------------------------------------------------------------------------------";
        startPosX = 30.0f - rPosX;
        rPosX = rPosX + startPosX;
        // A dashed rule at y 520 closes the heading. The first body line is at 510.
        cs.newLineAtOffset(startPosX,520);
        cs.showText(wk_str);
        cs.endText();
    }
    //----------------------------------------------------------------------
    // ボディー出力
    //----------------------------------------------------------------------
    private void setBody() throws IOException {
        float startPosX = 0.0f;
        float rPosX = 0.0f;
        String wk_str = "";
        int posY1 = 0;

        line_cnt += 1;
        if(line_cnt >= 24) {

            // The old page's stream must be closed before a stream for the new page replaces it in
            // cs.
            cs.close();

            page = setPDFBox.addNewPage(doc,page_width,page_height);
            cs = new PDPageContentStream(doc,page);
            cs.setNonStrokingColor(Color.BLACK);

            setTitl();
            line_cnt += 1;
        }

        posY1 = 530 - (line_cnt * 20);

        cs.beginText();
        cs.setFont(font,9);
        rPosX = 0;
        // A null name, possible through the LEFT JOIN, prints as blank, and names over 20
        // characters are cut to their first 20.
        if(sv_srname == null) {
            wk_str = "";
        } else if(sv_srname.length() > 20) {
            wk_str = sv_srname.substring(0,20);
        } else {
            wk_str = sv_srname;
        }
        // The supplier code is formatted to six characters and placed before the name.
        wk_str = edtRtn.codeToString(sv_srcode,6) + " " + wk_str;
        startPosX = 30.0f - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,posY1);
        cs.showText(wk_str);

        // Each amount is formatted nine wide and right-aligned to its column edge given in the
        // heading.
        wk_str = edtRtn.intToString(sv_zenzan,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,305.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(sv_gensih,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,360.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(sv_kogsih,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,415.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(sv_sonsih,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,470.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(sv_sihkei,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,525.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(sv_kuriks,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,580.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(sv_siire,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,635.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(sv_henpin,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,690.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(sv_zeikin,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,745.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(sv_kaizan,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,800.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        cs.endText();

        // 小計に加算
        st_zenzan += sv_zenzan;
        st_gensih += sv_gensih;
        st_kogsih += sv_kogsih;
        st_sonsih += sv_sonsih;
        st_kuriks += sv_kuriks;
        st_sihkei += sv_sihkei;
        st_siire += sv_siire;
        st_henpin += sv_henpin;
        st_zeikin += sv_zeikin;
        st_kaizan += sv_kaizan;

        sv_zenzan = 0;
        sv_gensih = 0;
        sv_kogsih = 0;
        sv_sonsih = 0;
        sv_kuriks = 0;
        sv_sihkei = 0;
        sv_siire = 0;
        sv_henpin = 0;
        sv_zeikin = 0;
        sv_kaizan = 0;
    }
    //----------------------------------------------------------------------
    // 小計出力
    //----------------------------------------------------------------------
    private void setStotl() throws IOException {
        float startPosX = 0.0f;
        float rPosX = 0.0f;
        String wk_str = "";
        int posY1;
        int posY2;

        // A one-row group gets no subtotal line, only a separator 10 points under its row, and
        // uses no line count. Its amounts still reach the grand totals below.
        if(dt_count == 1) {
            // 明細１件のときは区切り線のみ
            posY1 = 530 - (line_cnt * 20) - 10;
            cs.beginText();
            cs.setFont(font,9);
            rPosX = 0;
            wk_str = "";
            wk_str = wk_str + "--------------------------------------------------------------------------------------";
            wk_str = wk_str + "--------------------------------------------------------------------------------------";
            startPosX = 30.0f - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,posY1);
            cs.showText(wk_str);
            cs.endText();
        } else {
            // A subtotal uses a full body line and follows the same 24-line page-break rule as
            // setBody.
            line_cnt += 1;
            if(line_cnt >= 24) {
                cs.close();

                page = setPDFBox.addNewPage(doc,page_width,page_height);
                cs = new PDPageContentStream(doc,page);
                cs.setNonStrokingColor(Color.BLACK);

                setTitl();
                line_cnt += 1;
            }

            posY1 = 530 - (line_cnt * 20);
            // The separator is drawn 10 points below the subtotal line, between it and the next
            // line.
            posY2 = 530 - (line_cnt * 20) - 10;

            cs.beginText();
            cs.setFont(font,9);
            rPosX = 0;
            wk_str = "       ＊＊　支　払　先　計　＊＊";
            startPosX = 30.0f - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,posY1);
            cs.showText(wk_str);
            wk_str = edtRtn.intToString(st_zenzan,9);
            startPosX = setPDFBox.getRightPos(wk_str,font,9,305.0f) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
            wk_str = edtRtn.intToString(st_gensih,9);
            startPosX = setPDFBox.getRightPos(wk_str,font,9,360.0f) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
            wk_str = edtRtn.intToString(st_kogsih,9);
            startPosX = setPDFBox.getRightPos(wk_str,font,9,415.0f) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
            wk_str = edtRtn.intToString(st_sonsih,9);
            startPosX = setPDFBox.getRightPos(wk_str,font,9,470.0f) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
            wk_str = edtRtn.intToString(st_sihkei,9);
            startPosX = setPDFBox.getRightPos(wk_str,font,9,525.0f) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
            wk_str = edtRtn.intToString(st_kuriks,9);
            startPosX = setPDFBox.getRightPos(wk_str,font,9,580.0f) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
            wk_str = edtRtn.intToString(st_siire,9);
            startPosX = setPDFBox.getRightPos(wk_str,font,9,635.0f) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
            wk_str = edtRtn.intToString(st_henpin,9);
            startPosX = setPDFBox.getRightPos(wk_str,font,9,690.0f) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
            wk_str = edtRtn.intToString(st_zeikin,9);
            startPosX = setPDFBox.getRightPos(wk_str,font,9,745.0f) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
            wk_str = edtRtn.intToString(st_kaizan,9);
            startPosX = setPDFBox.getRightPos(wk_str,font,9,800.0f) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
            cs.endText();

            cs.beginText();
            cs.setFont(font,9);
            rPosX = 0;
            wk_str = "";
            wk_str = wk_str + "--------------------------------------------------------------------------------------";
            wk_str = wk_str + "--------------------------------------------------------------------------------------";
            startPosX = 30.0f - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,posY2);
            cs.showText(wk_str);
            cs.endText();
        }

        // Each group's subtotal enters the grand totals exactly once, because it is cleared
        // straight afterwards.
        gt_zenzan += st_zenzan;
        gt_gensih += st_gensih;
        gt_kogsih += st_kogsih;
        gt_sonsih += st_sonsih;
        gt_kuriks += st_kuriks;
        gt_sihkei += st_sihkei;
        gt_siire += st_siire;
        gt_henpin += st_henpin;
        gt_zeikin += st_zeikin;
        gt_kaizan += st_kaizan;

        clearStotl();
    }
    //----------------------------------------------------------------------
    // 総計出力
    //----------------------------------------------------------------------
    private void setGtotl() throws IOException {
        float startPosX = 0.0f;
        float rPosX = 0.0f;
        String wk_str = "";
        int posY1;

        // The grand-total line uses the same line counting and page-break rule. No separator
        // follows it.
        line_cnt += 1;
        if(line_cnt >= 24) {

            cs.close();

            page = setPDFBox.addNewPage(doc,page_width,page_height);
            cs = new PDPageContentStream(doc,page);
            cs.setNonStrokingColor(Color.BLACK);

            setTitl();
            line_cnt += 1;
        }

        posY1 = 530 - (line_cnt * 20);

        cs.beginText();
        cs.setFont(font,9);
        wk_str = "       ＊＊　総　　合　　計　＊＊";
        // rPosX is still 0 from its declaration, so this first step is the absolute x of 30.
        startPosX = 30.0f - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,posY1);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(gt_zenzan,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,305.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(gt_gensih,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,360.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(gt_kogsih,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,415.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(gt_sonsih,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,470.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(gt_sihkei,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,525.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(gt_kuriks,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,580.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(gt_siire,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,635.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(gt_henpin,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,690.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(gt_zeikin,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,745.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(gt_kaizan,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,800.0f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        cs.endText();
    }
    //----------------------------------------------------------------------
    // ＰＤＦファイルタイトル
    //----------------------------------------------------------------------
    private String crtPdfFile() {
        String wk_name = "買掛残高一覧表";
        // The name is built from the PDF output setting, the folder label, the report name and the
        // closing date. dataPrint opens the result as an SMB URL and splits it at its last slash.
        String file_name = createRtn.createPdf(GyomCommon.pdf4_name,"仕入月次帳票",wk_name,sv_yy,sv_mm,sv_dd);

        return(file_name);
    }
}
