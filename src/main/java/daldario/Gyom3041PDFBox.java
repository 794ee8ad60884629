/*
 * Builds a PDF list of stock items whose available quantity (on hand minus allocated plus on
 * order) has fallen to or below their reorder point. It writes the PDF to an SMB share and records
 * it in a print-log table. dataPrint runs one ordered query and reads its rows one at a time. It
 * opens the document and content stream at the first qualifying row, then calls setTitl for each
 * page heading and setBody for each item. setBody looks up supplier names through getSirnam. All
 * of these share the fields doc, cs, font, page_cnt and line_cnt, so setTitl and setBody may only
 * run while cs is open.
 */
package daldario;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DbSirnam;
import database.DbSoknam;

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
 * Holds one report run's state in fields, so an instance should not run two dataPrint calls at the
 * same time.
 */
public class Gyom3041PDFBox {
    private String prgname = "Gyom3041PDFBox";
    private String sqlQuery = "";
    /**
     * The fields from sv_soko to sv_dd keep the dataPrint arguments; the SQL filter and the file
     * name read them.
     */
    private int sv_soko = 0;
    private String sv_sokoname = "";
    private int sv_yy = 0;
    private int sv_mm = 0;
    private int sv_dd = 0;

    /**
     * Number of item blocks on the current page; setTitl resets it to 0 and setBody increments it
     * before drawing.
     */
    private int line_cnt = 0;
    /**
     * Set to 1 at the first qualifying row. It marks that the document exists and that the file
     * must be saved and logged.
     */
    private int fst_sw = 0;
    private String sv_shocod = null;
    private String sv_shonam = null;
    private String sv_ktban = null;
    private String sv_tani = null;
    private double sv_gensu = 0;
    private double sv_jcusu = 0;
    private double sv_hcusu = 0;
    private double sv_htpnt = 0;
    private double sv_htlot = 0;
    private int sv_sircod1 = 0;
    private int sv_sircod2 = 0;
    private int sv_sircod3 = 0;
    private String sv_sirnam1 = null;
    private String sv_sirnam2 = null;
    private String sv_sirnam3 = null;
    /**
     * Page number printed in each heading, incremented by setTitl.
     */
    private int page_cnt = 0;
    /**
     * Warehouse of the previously printed row, compared with the current row to force a page
     * break.
     */
    private int ol_soko = 0;

    //データベース関係
    private DbSoknam dbSoknam;
    private DbSirnam dbSirnam;
    private DaoSelect daoSelect;
    private DaoInsert daoInsert;

    // SELECT結果を格納
    private ResultSet dtSirnam = null;
    /**
     * Cursor of the main query, advanced by daoSelect.readNext; null marks the end of the rows.
     */
    private ResultSet rsSet = null;
    private ResultSet dtSoknam = null;

    private PDDocument doc;
    private PDPage page;
    private PDFont font;
    /**
     * The one open content stream; it is closed and replaced at every new page.
     */
    private PDPageContentStream cs;
    /**
     * A4 portrait size in PDF points, 595.28 by 841.89; the y positions used later (800 down to
     * 40) assume this height.
     */
    private float page_width = 595.27563F;
    private float page_height = 841.8898F;

    private EdtItem edtRtn = new EdtItem();
    private GetItem getItem = new GetItem();
    private SetPDFBox setPDFBox = new SetPDFBox();
    private CreateRtn createRtn = new CreateRtn();
    private UpdateRtn updateRtn = new UpdateRtn();
    private LogWrite logWrite = new LogWrite();

    // PDFファイルを作成（登録）
    public void dataPrint(int pintSoko, String pstrSokoname, int pintYy, int pintMm, int pintDd) {
        //sambaアクセス用パラメータ
        NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
        CIFSContext baseContext = SingletonContext.getInstance();
        CIFSContext context = baseContext.withCredentials(auth);

        sv_soko = pintSoko;
        sv_sokoname = pstrSokoname;
        sv_yy = pintYy;
        sv_mm = pintMm;
        sv_dd = pintDd;
        String file_name = "";
        // Page size and the counters below are reset so a second call on the same instance starts
        // from page 1 with no carried-over state.
        page_width = 595.27563F;
        page_height = 841.8898F;

        // Counts every row read, printed or not, only for the progress message.
        int cnt = 0;
        page_cnt = 0;
        line_cnt = 0;
        fst_sw = 0;
        ol_soko = 0;

        try {
            dbSirnam = new DbSirnam();
            dbSoknam = new DbSoknam();
            daoSelect = new DaoSelect();
            daoInsert = new DaoInsert();
            dtSirnam = null;
            rsSet = null;
            dtSoknam = null;

            // Turns off auto-commit so the print-log insert commits or rolls back as one unit with
            // the run.
            CnPostgres.dataAutoCommit(false);

            // 発注点割れリストテーブルのチェック＆取得
            sqlQuery = "";
            sqlQuery = sqlQuery + "SELECT";
            sqlQuery = sqlQuery + "  shonam_v.sh_soko AS sv_soko";
            sqlQuery = sqlQuery + " ,shonam_v.sh_code AS sv_code";
            sqlQuery = sqlQuery + " ,shonam_v.sh_name AS sv_name";
            sqlQuery = sqlQuery + " ,shonam_v.sh_ktban AS sv_ktban";
            sqlQuery = sqlQuery + " ,shonam_v.sh_tani AS sv_tani";
            sqlQuery = sqlQuery + " ,shonam_v.sh_htpnt AS sv_htpnt";
            sqlQuery = sqlQuery + " ,shonam_v.sh_htlot AS sv_htlot";
            sqlQuery = sqlQuery + " ,shonam_v.sh_sircod1 AS sv_sircod1";
            sqlQuery = sqlQuery + " ,shonam_v.sh_sircod2 AS sv_sircod2";
            sqlQuery = sqlQuery + " ,shonam_v.sh_sircod3 AS sv_sircod3";
            sqlQuery = sqlQuery + " ,shozan_m.sz_gensu AS sv_gensu";
            sqlQuery = sqlQuery + " ,shozan_m.sz_jcusu AS sv_jcusu";
            sqlQuery = sqlQuery + " ,shozan_m.sz_hcusu AS sv_hcusu";
            sqlQuery = sqlQuery + " FROM";
            sqlQuery = sqlQuery + " shonam_v";
            sqlQuery = sqlQuery + " LEFT JOIN";
            sqlQuery = sqlQuery + " shozan_m ON shozan_m.sz_soko = shonam_v.sh_soko AND shozan_m.sz_code = shonam_v.sh_code";
            sqlQuery = sqlQuery + " WHERE";
            // Only items with a nonzero reorder point are read; a null sh_htpnt also fails this
            // test in SQL, so the later getDouble on sv_htpnt never sees null.
            sqlQuery = sqlQuery + "     shonam_v.sh_code <> 'ZEI'";
            sqlQuery = sqlQuery + " AND shonam_v.sh_zaikbn = 0";
            sqlQuery = sqlQuery + " AND shonam_v.sh_htpnt <> 0";
            // 99999 selects every warehouse. Items without a stock row stay, and their quantities
            // read as 0.
            if (sv_soko != 99999) {
                sqlQuery = sqlQuery + "  AND shonam_v.sh_soko = " + sv_soko;
            }
            sqlQuery = sqlQuery + " ORDER BY";
            // Sorting by warehouse first keeps each warehouse's rows together, which the page
            // break on warehouse change relies on.
            sqlQuery = sqlQuery + "  shonam_v.sh_soko, shonam_v.sh_gclass, shonam_v.sh_mclass, shonam_v.sh_sclass, shonam_v.sh_seq, shonam_v.sh_code";
            // readSequential gives the first row or null, so an empty result skips the loop and no
            // file is made.
            rsSet = daoSelect.readSequential(sqlQuery, prgname);
            while (rsSet != null) {
                cnt++;
                Gyom3041.msg.setText("発注点割リスト作成中     " + Integer.toString(cnt));
                int wk_soko = rsSet.getInt("sv_soko");
                if (rsSet.wasNull())
                    wk_soko = 0;
                double wk_gensu = rsSet.getDouble("sv_gensu");
                if (rsSet.wasNull())
                    wk_gensu = 0;
                double wk_jcusu = rsSet.getDouble("sv_jcusu");
                if (rsSet.wasNull())
                    wk_jcusu = 0;
                double wk_hcusu = rsSet.getDouble("sv_hcusu");
                if (rsSet.wasNull())
                    wk_hcusu = 0;
                // Available quantity, for example on hand 10, allocated 4, on order 3 gives 9.
                // With a reorder point of 10, 9 <= 10, so the row is printed; with a reorder point
                // of 8 it is skipped.
                double wk_suryo = wk_gensu - wk_jcusu + wk_hcusu;

                if (wk_suryo <= rsSet.getDouble("sv_htpnt")) {
                    // The file name, document, font and first page are created only once a row
                    // qualifies, so a run with no shortfalls writes nothing.
                    if (fst_sw == 0) {
                        fst_sw = 1;
                        //PDFファイル作成＆表題印刷
                        file_name = crtPdfFile();

                        //PDFBOX 初期化
                        doc = new PDDocument();
                        // The font path is built from GyomCommon.user_path with backslashes turned
                        // into forward slashes.
                        String fontname = (GyomCommon.user_path).replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
                        // A Type0 font loaded into this document is needed to show the Japanese
                        // heading text.
                        font = PDType0Font.load(doc, new File(fontname));
                        page = setPDFBox.addNewPage(doc, page_width, page_height);
                        cs = new PDPageContentStream(doc, page);
                        cs.setNonStrokingColor(Color.BLACK);
                        //PDF表題設定
                        setTitl(wk_soko);
                    } else if (wk_soko != ol_soko) { //倉庫区分が変った場合、改頁
                        // The old page's stream must be closed before a stream on the new page is
                        // opened.
                        cs.close();
                        page = setPDFBox.addNewPage(doc, page_width, page_height);
                        cs = new PDPageContentStream(doc, page);
                        cs.setNonStrokingColor(Color.BLACK);
                        //PDF表題設定
                        setTitl(wk_soko);
                    }

                    //発注点割れリスト作成
                    setBody(rsSet);
                    // ol_soko tracks the last printed row, so the warehouse page break compares
                    // against the previous printed row of the selection.
                    ol_soko = wk_soko;
                }

                // 発注点割れリストテーブル読込み
                rsSet = daoSelect.readNext();

            }

            // Saving and logging happen only if at least one page was drawn.
            if (fst_sw != 0) {
                // PDFファイル
                cs.close();
                // file_name from crtPdfFile is used directly as the SMB URL of the target file.
                SmbFile targetSmbFile = new SmbFile(file_name , context);
                // try-with-resources closes the SMB stream even if saving fails; the IOException
                // still reaches the outer catch and causes a rollback.
                try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
                    doc.save(smbOut);
                }
                doc.close();

                // Keeps the low six digits of getNowymd, for example 12345678 % 1000000 = 345678.
                int wk_ymd = (getItem.getNowymd() % 1000000);
                int ix1 = 0;
                // The name is split at its last slash, for example "x/y/z.pdf" gives path "x/y"
                // and file name "z.pdf".
                int ix2 = file_name.lastIndexOf("/");
                String wk_path = file_name.substring(ix1, ix2);
                int ix3 = file_name.lastIndexOf("/") + 1;
                int ix4 = file_name.length();
                String wk_pdfname = file_name.substring(ix3, ix4);
                //printlテーブル更新
                updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4", sv_soko, "発注点割れリスト", wk_path, wk_pdfname, 0, "", 0);

            }
            // Commit happens only on success. The catch blocks roll back instead.
            CnPostgres.dataCommit(prgname);

        } catch (SQLException e) {
            // On any database error the whole run, including the log insert, is rolled back.
            CnPostgres.dataRollback(prgname);
            String msg = "データベース異常";
            // sqlQuery holds whichever query was built last, which may be a supplier lookup from
            // getSirnam rather than the main query.
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
            e.printStackTrace();
        } catch (IOException e) {
            CnPostgres.dataRollback(prgname);
            String msg = "ファイル出力エラー";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
        } finally {
            // Auto-commit is restored whatever happened, so later callers of the shared connection
            // are not left in a transaction.
            try {
                CnPostgres.dataAutoCommit(true);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Closes the document if an exception stopped the run before the save path closed it.
            if (doc != null) {
                try {
                    doc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // All four database helpers were created at the top of the try block; they are closed
            // here.
            dbSirnam.closeDB(prgname);
            dbSoknam.closeDB(prgname);
            daoSelect.closeDB(prgname);
            daoInsert.closeDB(prgname);
        }
    }

    // PDF表題設定
    private void setTitl(int lnk_soko) throws SQLException, IOException {
        // rPosX tracks the absolute x where the current text line starts. newLineAtOffset is
        // relative, so each startPosX is the target x minus rPosX.
        float startPosX = 0;
        float rPosX = 0;
        String wk_str1 = "";

        // Splits the number into digit pairs, for example 12345678 gives yy = 345678 / 10000 = 34,
        // mm = 5678 / 100 = 56 and dd = 78.
        int wk_tymd = getItem.getNowymd();
        int wk_tyy = (wk_tymd % 1000000) / 10000;
        int wk_tmm = (wk_tymd % 10000) / 100;
        int wk_tdd = (wk_tymd % 100);
        // Each heading starts a new page, so the page count rises and the item count starts again
        // from zero.
        page_cnt++;
        line_cnt = 0;

        // Reads the warehouse record that supplies the name shown beside the date.
        dtSoknam = dbSoknam.readRandom_code(lnk_soko, prgname);

        // 表題１
        cs.beginText();
        cs.setFont(font, 9);
        wk_str1 = "日付：" + edtRtn.intFixString(wk_tyy, 2) + "年" + edtRtn.intFixString(wk_tmm, 2) + "月" + edtRtn.intFixString(wk_tdd, 2) + "日";
        startPosX = 30;
        rPosX = 30;
        cs.newLineAtOffset(startPosX, 800);
        cs.showText(wk_str1);

        wk_str1 = dtSoknam.getString("sk_name");
        // The name starts at x = 130: the line start is at 30, so the offset is 130 - 30 = 100 and
        // rPosX becomes 130.
        startPosX = 130 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);

        cs.setFont(font, 12);
        wk_str1 = "** 発　注　点　割　リ　ス　ト **";
        // getCenterPos centres the title at x = 298, near half the page width.
        startPosX = setPDFBox.getCenterPos(wk_str1, font, 12, 298) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);

        cs.setFont(font, 9);
        wk_str1 = "Page:" + edtRtn.intFixString(page_cnt, 3);
        // getRightPos right-aligns the page number so it ends at x = 565.
        startPosX = setPDFBox.getRightPos(wk_str1, font, 9, 565) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);
        cs.endText();

        // 表題２
        cs.beginText();
        wk_str1 = "商　品　コ　ー　ド";
        startPosX = 30;
        rPosX = 30;
        cs.newLineAtOffset(startPosX, 790);
        cs.showText(wk_str1);

        wk_str1 = "　現在庫数";
        startPosX = setPDFBox.getRightPos(wk_str1, font, 9, 280) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);

        wk_str1 = "　仕入先１";
        startPosX = 390 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);
        cs.endText();

        // 表題３
        cs.beginText();
        wk_str1 = "商　　　品　　　名";
        startPosX = 30;
        rPosX = 30;
        cs.newLineAtOffset(startPosX, 780);
        cs.showText(wk_str1);

        wk_str1 = "　　引当数";
        startPosX = setPDFBox.getRightPos(wk_str1, font, 9, 280) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);

        wk_str1 = "　仕入先２";
        startPosX = 390 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);
        cs.endText();

        // 表題４
        cs.beginText();
        wk_str1 = "型　番　・　規　格";
        startPosX = 30;
        rPosX = 30;
        cs.newLineAtOffset(startPosX, 770);
        cs.showText(wk_str1);

        wk_str1 = "単位";
        startPosX = 215 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);

        wk_str1 = "　　発注数";
        startPosX = setPDFBox.getRightPos(wk_str1, font, 9, 280) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);

        wk_str1 = "　　発注点";
        startPosX = setPDFBox.getRightPos(wk_str1, font, 9, 330) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);

        wk_str1 = "　ロット数";
        startPosX = setPDFBox.getRightPos(wk_str1, font, 9, 380) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);

        wk_str1 = "　仕入先３";
        startPosX = 390 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);
        cs.endText();

        // 区切り線
        cs.beginText();
        wk_str1 = "";
        wk_str1 = wk_str1 + "--------------------------------------------------------------------------------------";
        wk_str1 = wk_str1 + "---------------------------------";
        startPosX = 30;
        rPosX = 30;
        cs.newLineAtOffset(startPosX, 760);
        cs.showText(wk_str1);
        cs.endText();

    }

    // 発注点割リスト作成
    private void setBody(ResultSet rsSet) throws SQLException, IOException {
        // Draws one item as a 40-point block of three text rows plus a separator. It breaks to a
        // new page when 18 blocks are already on the page.
        float startPosX = 0;
        float rPosX = 0;
        String wk_str1 = "";

        // Every column falls back to 0 or an empty string when the database value is null. The
        // text values are trimmed only after that fallback, so trim never sees null.
        sv_soko = rsSet.getInt("sv_soko");
        if (rsSet.wasNull()) {
            sv_soko = 0;
        }
        sv_shocod = rsSet.getString("sv_code");
        if (rsSet.wasNull()) {
            sv_shocod = "";
        }
        sv_shocod = sv_shocod.trim();
        sv_shonam = rsSet.getString("sv_name");
        if (rsSet.wasNull()) {
            sv_shonam = "";
        }
        sv_shonam = sv_shonam.trim();
        sv_ktban = rsSet.getString("sv_ktban");
        if (rsSet.wasNull()) {
            sv_ktban = "";
        }
        sv_ktban = sv_ktban.trim();
        sv_tani = rsSet.getString("sv_tani");
        if (rsSet.wasNull()) {
            sv_tani = "";
        }
        sv_tani = sv_tani.trim();

        sv_gensu = rsSet.getDouble("sv_gensu");
        if (rsSet.wasNull()) {
            sv_gensu = 0;
        }
        sv_jcusu = rsSet.getDouble("sv_jcusu");
        if (rsSet.wasNull()) {
            sv_jcusu = 0;
        }
        sv_hcusu = rsSet.getDouble("sv_hcusu");
        if (rsSet.wasNull()) {
            sv_hcusu = 0;
        }
        sv_htpnt = rsSet.getDouble("sv_htpnt");
        if (rsSet.wasNull()) {
            sv_htpnt = 0;
        }
        sv_htlot = rsSet.getDouble("sv_htlot");
        if (rsSet.wasNull()) {
            sv_htlot = 0;
        }
        sv_sircod1 = rsSet.getInt("sv_sircod1");
        if (rsSet.wasNull()) {
            sv_sircod1 = 0;
        }
        sv_sircod2 = rsSet.getInt("sv_sircod2");
        if (rsSet.wasNull()) {
            sv_sircod2 = 0;
        }
        sv_sircod3 = rsSet.getInt("sv_sircod3");
        if (rsSet.wasNull()) {
            sv_sircod3 = 0;
        }
        // Each printed row runs three supplier queries through getSirnam.
        sv_sirnam1 = getSirnam(sv_sircod1);
        sv_sirnam2 = getSirnam(sv_sircod2);
        sv_sirnam3 = getSirnam(sv_sircod3);

        // 改頁処理
        if (line_cnt >= 18) {
            cs.close();
            page = setPDFBox.addNewPage(doc, page_width, page_height);
            cs = new PDPageContentStream(doc, page);
            cs.setNonStrokingColor(Color.BLACK);
            // 表題
            setTitl(sv_soko);
        }
        line_cnt++;

        //描画位置は、初期値から計算
        int posY1 = (770 - line_cnt * 40) + 20;
        int posY2 = (770 - line_cnt * 40) + 10;
        int posY3 = (770 - line_cnt * 40);
        int posY4 = (770 - line_cnt * 40) - 10;

        // 明細1
        cs.beginText();
        // The code and the other text columns are cut to 20 characters, and unit to 2. An empty
        // value is printed as a single space.
        if (sv_shocod.length() == 0) {
            wk_str1 = " ";
        } else if (sv_shocod.length() > 20) {
            wk_str1 = sv_shocod.substring(0, 20);
        } else {
            wk_str1 = sv_shocod;
        }
        startPosX = 30;
        rPosX = 30;
        cs.newLineAtOffset(startPosX, posY1);
        cs.showText(wk_str1);

        if (sv_tani.length() == 0) {
            wk_str1 = " ";
        } else if (sv_tani.length() > 2) {
            wk_str1 = sv_tani.substring(0, 2);
        } else {
            wk_str1 = sv_tani;
        }
        startPosX = 215 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);

        // Quantities are formatted by doubleToString with a width of 8 and GyomCommon.pnt_su, then
        // right-aligned at x = 280, 330 or 380.
        wk_str1 = edtRtn.doubleToString(sv_gensu, 8, GyomCommon.pnt_su);
        startPosX = setPDFBox.getRightPos(wk_str1, font, 9, 280) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);

        wk_str1 = edtRtn.doubleToString(sv_htpnt, 8, GyomCommon.pnt_su);
        startPosX = setPDFBox.getRightPos(wk_str1, font, 9, 330) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);

        wk_str1 = edtRtn.doubleToString(sv_htlot, 8, GyomCommon.pnt_su);
        startPosX = setPDFBox.getRightPos(wk_str1, font, 9, 380) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);

        // The supplier code goes at x = 400 and its name at x = 430, on the same row as the
        // matching heading from setTitl.
        wk_str1 = edtRtn.codeToString(sv_sircod1, 5);
        startPosX = 400 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);

        wk_str1 = sv_sirnam1;
        startPosX = 430 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);
        cs.endText();

        // 明細2
        cs.beginText();
        if (sv_shonam.length() == 0) {
            wk_str1 = " ";
        } else if (sv_shonam.length() > 20) {
            wk_str1 = sv_shonam.substring(0, 20);
        } else {
            wk_str1 = sv_shonam;
        }
        startPosX = 30;
        rPosX = 30;
        cs.newLineAtOffset(startPosX, posY2);
        cs.showText(wk_str1);

        wk_str1 = edtRtn.doubleToString(sv_jcusu, 8, GyomCommon.pnt_su);
        startPosX = setPDFBox.getRightPos(wk_str1, font, 9, 280) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);

        wk_str1 = edtRtn.codeToString(sv_sircod2, 5);
        startPosX = 400 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);

        wk_str1 = sv_sirnam2;
        startPosX = 430 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);
        cs.endText();

        // 明細3
        cs.beginText();
        if (sv_ktban.length() == 0) {
            wk_str1 = " ";
        } else if (sv_ktban.length() > 20) {
            wk_str1 = sv_ktban.substring(0, 20);
        } else {
            wk_str1 = sv_ktban;
        }
        startPosX = 30;
        rPosX = 30;
        cs.newLineAtOffset(startPosX, posY3);
        cs.showText(wk_str1);

        wk_str1 = edtRtn.doubleToString(sv_hcusu, 8, GyomCommon.pnt_su);
        startPosX = setPDFBox.getRightPos(wk_str1, font, 9, 280) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);

        wk_str1 = edtRtn.codeToString(sv_sircod3, 5);
        startPosX = 400 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);

        wk_str1 = sv_sirnam3;
        startPosX = 430 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str1);
        cs.endText();

        // 区切り線
        cs.beginText();
        wk_str1 = "";
        wk_str1 = wk_str1 + "--------------------------------------------------------------------------------------";
        wk_str1 = wk_str1 + "---------------------------------";
        startPosX = 30;
        rPosX = 30;
        cs.newLineAtOffset(startPosX, posY4);
        cs.showText(wk_str1);
        cs.endText();
    }

    // 仕入先名称取得
    private String getSirnam(int lnk_sircod) throws SQLException {
        // Returns the sr_name of the first sirnam_m row for the code, or an empty string when
        // readSequential finds none, for example for code 0.
        String name = null;
        // This overwrites the shared sqlQuery field, so a later error log in dataPrint shows this
        // lookup rather than the main query.
        sqlQuery = "";
        sqlQuery = sqlQuery + " SELECT";
        sqlQuery = sqlQuery + "  *";
        sqlQuery = sqlQuery + " FROM";
        sqlQuery = sqlQuery + "  sirnam_m";
        sqlQuery = sqlQuery + " WHERE ";
        sqlQuery = sqlQuery + "  sr_code = " + lnk_sircod;
        dtSirnam = dbSirnam.readSequential(sqlQuery, prgname);
        if (dtSirnam != null) {
            name = dtSirnam.getString("sr_name");
        } else {
            name = "";
        }
        return name;
    }

    private String crtPdfFile() {
        String file_name = "";
        // The warehouse name from the caller becomes part of the list title passed to createPdf.
        String list_name = "発注点割れリスト-" + sv_sokoname;

        //pdfファイル名作成
        file_name = createRtn.createPdf(GyomCommon.pdf4_name, "在庫日次帳票", list_name, sv_yy, sv_mm, sv_dd);
        return file_name;
    }

}
