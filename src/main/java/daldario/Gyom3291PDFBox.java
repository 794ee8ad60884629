/*
 * Builds a stocktaking list PDF for one warehouse and closing date, records each printed item in
 * wk_tnadat, saves the PDF to an SMB share and marks the warehouse in soknam_m. dataPrint reads
 * the warehouse's stocked products ordered by shelf code; setTitl draws a page header whenever the
 * shelf changes or a page fills, and setBody works out each item's stock and draws its two-line
 * entry. insertTnadat then stores the row using the page, line and sequence values those two
 * methods left in the sv_* fields, so the three must run in that order for each row. The content
 * stream cs, the line and page counters and the sv_* fields are shared state across all these
 * calls. Database work runs with autocommit off: it is committed after the save, or rolled back on
 * an SQL or IO error.
 */
package daldario;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbShonam;
import database.DbShotok;
import database.DbSoknam;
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
import subroutine.GetKubun;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

public class Gyom3291PDFBox {
    //****************************************************************************
    //　クラス名　　　　　：Gyom3291PDFBox(利用インスタンス:Gyom3291)
    //　クラス概要　　　　：本クラスでは画面に入力された倉庫・日付をパラメータとして、
    //　　　　　　　　　　　PDFによる棚卸リストを作成する
    //****************************************************************************
    //　プログラムＩＤ　　：Gyom3291
    //****************************************************************************
    private String prgname = "Gyom3291PDFBox";
    //****************************************************************************
    private String sqlQuery;
    /**
     * Warehouse code from the caller; setTitl overwrites it from each row's to_soko, and
     * insertTnadat and updateSoknam read it.
     */
    private int sv_soko = 0;
    private String sv_sokoname = "";
    private int sv_yy = 0;
    private int sv_mm = 0;
    private int sv_dd = 0;
    /**
     * Closing date as yyyymmdd, built in dataPrint; setBody uses it as the upper date bound in
     * both stock queries.
     */
    private int sv_ymd = 0;
    /**
     * Page number within the current shelf: reset to 0 before a shelf's first header and raised to
     * 1 or more by setTitl.
     */
    private int page_cnt = 0;
    /**
     * Detail lines drawn on the current page, 0 to 24; setTitl resets it and setBody raises it.
     */
    private int line_cnt = 0;
    /**
     * Stays 0 until the first row opens the document; it also decides whether anything is saved at
     * the end.
     */
    private int fst_sw = 0;
    /**
     * Shelf code printed in the current page header and stored with every row of that page.
     */
    private String sv_tnaban = null;
    private int sv_page = 0;
    /**
     * Raised once per page header and never reset during a run, so it numbers pages across all
     * shelves; rows on one page share the same value.
     */
    private int sv_seqno = 0;
    /**
     * Line number of the current item on its page, copied from line_cnt.
     */
    private int sv_gyo = 0;
    private String sv_shocod = null;
    private String sv_shonam = null;
    private String sv_ktban = null;
    private String sv_tani = null;
    /**
     * Stock quantity computed by setBody for the current item, printed and then inserted as
     * to_gensu.
     */
    private double sv_zaiko = 0;
    /**
     * Shelf code of the previous row; it starts as "" and is compared with each later row to
     * detect a shelf change.
     */
    private String ol_tana = null;
    private DbSoknam dbSoknam;
    private DbShonam dbShonam;
    private DbShotok dbShotok;
    private DbTnadat dbTnadat;
    private DaoSelect daoSelect;
    private DaoInsert daoInsert;
    private DaoUpdate daoUpdate;
    /**
     * Read cursors; the helper classes return null when no row is left, which is what ends every
     * read loop here.
     */
    private ResultSet dtShonam;
    private ResultSet dtShotok;
    private ResultSet rsRuisk;
    private ResultSet dtSoknam;
    private ResultSet dtTnadat;
    // PDF出力用
    private PDDocument doc;
    private PDPage page;
    private PDFont font;
    /**
     * Content stream of the current page; it must be closed before another page is added and
     * before the document is saved.
     */
    private PDPageContentStream cs;
    /**
     * Page size in PDF points, passed to addNewPage for every page.
     */
    private float page_width;
    private float page_height;
    // 呼び出しクラスのインスタンス生成
    private EdtItem edtRtn = new EdtItem();
    private GetItem getItem = new GetItem();
    private SetPDFBox setPDFBox = new SetPDFBox();
    private GetKubun getKubun = new GetKubun();
    private CreateRtn createRtn = new CreateRtn();
    private UpdateRtn updateRtn = new UpdateRtn();
    private LogWrite logWrite = new LogWrite();
    //****************************************************************************

    public void dataPrint(int pintSoko, String pstrSokoname, int pintYy, int pintMm, int pintDd) {
        // PDF出力先のJcifs認証設定 ここから ==============================
        // NtlmPasswordAuthenticator を生成
        // ここでユーザ名・パスワードを指定します
        // NtlmPasswordAuthenticator(domain, username, password)
        NtlmPasswordAuthenticator auth =
            new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
        // JCIFS の認証コンテキストを生成し、
        // デフォルトの認証情報を差し替えます
        CIFSContext baseContext = SingletonContext.getInstance();
        // This credentialed context is used only when the SmbFile is opened at save time.
        CIFSContext context = baseContext.withCredentials(auth);
        // ここまで ========================================================
        sv_soko = pintSoko;
        sv_sokoname = pstrSokoname;
        sv_yy = pintYy;
        sv_mm = pintMm;
        sv_dd = pintDd;
        // Two-digit year is placed in the 2000s; for example yy=24, mm=3, dd=31 gives
        // 20240000+300+31 = 20240331.
        sv_ymd = ((2000 + sv_yy) * 10000) + (sv_mm * 100) + sv_dd;
        String file_name = "";
        page_width = 595.27563f;
        page_height = 841.8898f;
        int cnt = 0;
        // Counters are reset so that a second call on the same instance starts a new list.
        fst_sw = 0;
        page_cnt = 0;
        sv_seqno = 0;
        line_cnt = 0;
        ol_tana = "";
        try {
            // データベース関連のインスタンス生成
            dbShonam = new DbShonam();
            dbShotok = new DbShotok();
            dbTnadat = new DbTnadat();
            dbSoknam = new DbSoknam();
            daoSelect = new DaoSelect();
            daoInsert = new DaoInsert();
            daoUpdate = new DaoUpdate();
            dtShonam = null;
            dtShotok = null;
            rsRuisk = null;
            dtTnadat = null;
            // Autocommit is off so that all wk_tnadat inserts and the soknam_m flag update commit
            // together at the end.
            CnPostgres.dataAutoCommit(false);
            // 対象データを読み込む
            sqlQuery = "";
            // to_seqnoなどをダミー追加
            sqlQuery = sqlQuery + "SELECT";
            // Columns are aliased to the wk_tnadat layout; the constant zeros fill fields that
            // this class sets itself or leaves at zero.
            sqlQuery = sqlQuery + "  0 AS to_seqno";
            sqlQuery = sqlQuery + " ,shonam_v.sh_tana AS to_tnaban";
            sqlQuery = sqlQuery + " ,0 AS to_pageno";
            sqlQuery = sqlQuery + " ,0 AS to_gyono";
            sqlQuery = sqlQuery + " ,shonam_v.sh_soko AS to_soko";
            sqlQuery = sqlQuery + " ,shonam_v.sh_code AS to_shcode";
            sqlQuery = sqlQuery + " ,shozan_m.sz_gensu AS to_gensu";
            sqlQuery = sqlQuery + " ,0 AS to_tnasu";
            sqlQuery = sqlQuery + " ,0 AS to_upflg";
            sqlQuery = sqlQuery + " ,'' AS to_userid";
            sqlQuery = sqlQuery + " ,0 AS to_addymd";
            sqlQuery = sqlQuery + " ,0 AS to_mdyymd";
            sqlQuery = sqlQuery + " ,0 AS to_mdytime";
            sqlQuery = sqlQuery + " FROM";
            sqlQuery = sqlQuery + " shonam_v";
            // LEFT JOIN keeps products that have no shozan_m row.
            sqlQuery = sqlQuery + " LEFT JOIN shozan_m ON shozan_m.sz_soko = shonam_v.sh_soko AND shozan_m.sz_code = shonam_v.sh_code";
            sqlQuery = sqlQuery + " WHERE ";
            sqlQuery = sqlQuery + "     shonam_v.sh_zaikbn = 0";
            sqlQuery = sqlQuery + " AND shonam_v.sh_soko = " + sv_soko;
            sqlQuery = sqlQuery + " AND shonam_v.sh_code <> 'ZEI' ";
            sqlQuery = sqlQuery + " ORDER BY";
            // Sorting by shelf first keeps each shelf's rows together, which the shelf-change test
            // in the loop relies on.
            sqlQuery = sqlQuery + " shonam_v.sh_tana, shonam_v.sh_gclass, shonam_v.sh_mclass, shonam_v.sh_sclass, shonam_v.sh_seq, shonam_v.sh_code";
            // Returns the first row or null; an empty result skips the loop and produces no file.
            dtTnadat = dbTnadat.readSequential(sqlQuery, prgname); // 処理開始
            while (dtTnadat != null) {
                cnt++;
                // Progress count shown on the calling screen.
                Gyom3291.msg.setText("棚卸表作成中     " + Integer.toString(cnt));
                if (fst_sw == 0) {
                    fst_sw = 1;
                    file_name = crtPdfFile();
                    // PDF使用フォント指定
                    doc = new PDDocument();
                    // Font path is built under the user path with backslashes turned into slashes;
                    // PDType0Font is used so the Japanese text can be drawn.
                    String fontname = (GyomCommon.user_path).replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
                    font = PDType0Font.load(doc, new File(fontname));
                    // ページを作成
                    page = setPDFBox.addNewPage(doc, page_width, page_height);
                    cs = new PDPageContentStream(doc, page);
                    cs.setNonStrokingColor(Color.BLACK);
                    // タイトル作成
                    page_cnt = 0;
                    // setTitl takes the shelf and warehouse from this row.
                    setTitl(dtTnadat);
                } else {
                    // On a shelf change the current page is closed and a new one is started, and
                    // page_cnt is reset so numbering restarts at 1 for the new shelf.
                    if (!dtTnadat.getString("to_tnaban").equals(ol_tana)) {
                        // 棚番が変わったら新しいページを追加しcsインスタンスを更新
                        cs.close(); // 既存PageにはcloseをかけてからnewPageをする
                        page = setPDFBox.addNewPage(doc, page_width, page_height);
                        cs = new PDPageContentStream(doc, page);
                        cs.setNonStrokingColor(Color.BLACK);
                        // タイトル設定処理(ページ番号は棚番ごとに振り直す)
                        page_cnt = 0;
                        setTitl(dtTnadat);
                    }
                }
                // 明細行セット
                setBody(dtTnadat);
                // 対象データを棚卸データに登録する 
                insertTnadat(sv_seqno, sv_tnaban, sv_page, sv_gyo, sv_soko, sv_shocod, sv_zaiko);
                // Stored after the insert so that the next row is compared with this one.
                ol_tana = dtTnadat.getString("to_tnaban");
                // 次のデータを読み込む
                dtTnadat = dbTnadat.readNext();
            }
            // With no rows, no file is written, no flag is set and nothing is logged, but the
            // commit below still runs.
            if (fst_sw != 0) {
                // The last page's stream is closed so that its content is complete before saving.
                cs.close();
                // 出力先
                SmbFile targetSmbFile = new SmbFile(file_name, context);
                // 出力するためのファイルストリーム
                SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
                try {
                    // The inner finally closes the SMB stream even when save throws; the
                    // IOException still reaches the outer catch and rolls back.
                    doc.save(smbOut);
                } finally {
                    smbOut.close();
                }
                doc.close();
                // db 棚卸確定フラグを更新
                updateSoknam();
                // 終了処理
                doc.close();
                // 出力ファイル情報を登録
                int wk_ymd = getItem.getNowymd() % 1000000;
                int ix1 = 0;
                // Splits file_name at its last '/' into directory and file name; for example
                // "a/b/c.pdf" gives "a/b" and "c.pdf". file_name must contain a '/', otherwise
                // substring(0, -1) throws.
                int ix2 = (file_name).lastIndexOf("/");
                String wk_path = file_name.substring(ix1, ix2);
                int ix3 = (file_name).lastIndexOf("/") + 1;
                int ix4 = (file_name).length();
                String wk_pdfname = file_name.substring(ix3, ix4);
                // Records the produced file in the print log through updateRtn, using daoInsert.
                updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4", Integer.parseInt(GyomCommon.soko_name), "棚卸リスト", wk_path, wk_pdfname, 0, "", 0);
            }
            // Commits and restores autocommit only after all output and updates have succeeded.
            CnPostgres.dataCommit(prgname);
            CnPostgres.dataAutoCommit(true);
        } catch (SQLException e) {
            // Rolls back every insert and the flag update; the log gets the sqlQuery field, which
            // holds the last query built by dataPrint or setBody, not those built in insertTnadat
            // or updateSoknam.
            CnPostgres.dataRollback(prgname);
            String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
            e.printStackTrace();
        } catch (IOException e) {
            // IO failures (font load, PDF drawing, SMB write) also roll back the whole run.
            CnPostgres.dataRollback(prgname);
            String msg = "ファイル出力エラー";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
            e.printStackTrace();
        } finally {
            try {
                // The document is closed on every path, including after an error.
                if (doc != null) {
                    doc.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Autocommit is restored even when an error left it off.
                CnPostgres.dataAutoCommit(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every database helper created above is closed here.
            dbShonam.closeDB(prgname);
            dbShotok.closeDB(prgname);
            dbTnadat.closeDB(prgname);
            dbSoknam.closeDB(prgname);
            daoSelect.closeDB(prgname);
            daoInsert.closeDB(prgname);
            daoUpdate.closeDB(prgname);
        }
    }

    // タイトル
    private void setTitl(ResultSet dtTnadat) throws SQLException, IOException {
        // newLineAtOffset moves relative to the start of the current text line, so rPosX tracks
        // the absolute X reached and each offset is the target X minus rPosX; for example date at
        // 30 and then warehouse at 150 gives an offset of 120, and rPosX becomes 150.
        float startPosX = 0;
        float rPosX = 0;
        String wk_str = "";
        // Today's date yyyymmdd is split into two-digit parts; for example 20240405 gives 24, 4
        // and 5.
        int wk_tymd = getItem.getNowymd();
        int wk_tyy = ((wk_tymd % 1000000) / 10000);
        int wk_tmm = ((wk_tymd % 10000) / 100);
        int wk_tdd = (wk_tymd % 100);
        // PDFの設定 ここから ===================
        page_cnt++;
        line_cnt = 0;
        sv_tnaban = dtTnadat.getString("to_tnaban");
        // Warehouse code is taken from the row and looked up for its name on every page.
        sv_soko = dtTnadat.getInt("to_soko");
        dtSoknam = dbSoknam.readRandom_code(sv_soko, prgname);
        String sv_sokonm = dtSoknam.getString("sk_name");
        // ヘッダ印刷
        cs.beginText();
        cs.setFont(font, 9);
        // 日付印刷
        wk_str = "日付：" + edtRtn.intToString(wk_tyy, 2) + "年" + edtRtn.intToString(wk_tmm, 2) + "月" + edtRtn.intToString(wk_tdd, 2) + "日";
        startPosX = 30f;
        rPosX = 30f;
        cs.newLineAtOffset(startPosX, 790);
        cs.showText(wk_str);
        // 倉庫
        wk_str = "倉庫：" + sv_sokonm;
        startPosX = 150f - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // タイトル
        cs.setFont(font, 12);
        wk_str = "** 棚 卸 リ ス ト **";
        // Title is centred on x=297 by getCenterPos, with the same relative-offset handling.
        startPosX = setPDFBox.getCenterPos(wk_str, font, 12, 297f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // 締め日
        cs.setFont(font, 9);
        wk_str = "締 " + edtRtn.intToString(sv_yy, 2) + "年" + edtRtn.intToString(sv_mm, 2) + "月" + edtRtn.intToString(sv_dd, 2) + "日";
        // Closing date is right-aligned to x=565.
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 565f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        cs.endText();
        // 棚番・ページ
        cs.beginText();
        cs.setFont(font, 9);
        // 棚番印刷
        wk_str = "棚番：" + sv_tnaban;
        startPosX = 30f;
        rPosX = 30f;
        cs.newLineAtOffset(startPosX, 780);
        cs.showText(wk_str);
        // ページ印刷
        wk_str = ("page:" + edtRtn.intFixString(page_cnt, 4));
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 565f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        cs.endText();
        // 部門・明細ヘッダＰＴＴＥＲＮ１
        cs.beginText();
        cs.setFont(font, 9);
        wk_str = "行";
        startPosX = 30f;
        rPosX = 30f;
        cs.newLineAtOffset(startPosX, 770);
        cs.showText(wk_str);
        wk_str = "商品コード／分類";
        startPosX = 55f - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        wk_str = "商品名／型番・規格";
        startPosX = 170f - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        wk_str = "単位";
        startPosX = 390f - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        wk_str = "　現在庫数";
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 450f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        wk_str = "　　　棚卸数";
        startPosX = 470f - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        cs.endText();
        // 明細線ＰＴＴＥＲＮ１
        cs.beginText();
        cs.setFont(font, 9);
        wk_str = "";
        wk_str = wk_str + "--------------------------------------------------------------------------------------";
        wk_str = wk_str + "---------------------------------";
        startPosX = 30f;
        rPosX = 30f;
        // Rule at y=760; detail lines are placed below it, counting down from this height.
        cs.newLineAtOffset(startPosX, 760);
        cs.showText(wk_str);
        cs.endText();
        // ページを設定
        sv_page = page_cnt;
        // 通番をインクリメント(累積)
        sv_seqno++;
    }

    // 明細
    private void setBody(ResultSet dtTnadat) throws SQLException, IOException {
        float startPosX = 0;
        float rPosX = 0;
        String wk_str = "";
        // After 24 items the page is full: a new page and header follow, and page_cnt is not reset
        // here, so numbering continues within the shelf.
        if (line_cnt >= 24) {
            // ページをクローズ
            cs.close();
            // 新しいページを追加しcsインスタンスを更新
            page = setPDFBox.addNewPage(doc, page_width, page_height);
            cs = new PDPageContentStream(doc, page);
            cs.setNonStrokingColor(Color.BLACK);
            // タイトル設定処理(ページ番号は継続)
            setTitl(dtTnadat);
        }
        line_cnt++;
        int posY1 = (760 - (line_cnt * 30)) + 20;
        int posY2 = (760 - (line_cnt * 30)) + 10;
        int posY3 = (760 - (line_cnt * 30));
        // 行・商品コード・名・数量
        sv_gyo = line_cnt;
        sv_shocod = dtTnadat.getString("to_shcode");
        // Product master row supplies the name, model, unit and classification fields used below.
        dtShonam = dbShonam.readRandom_code(sv_shocod, prgname);
        sv_shonam = dtShonam.getString("sh_name");
        sv_ktban = dtShonam.getString("sh_ktban");
        sv_tani = dtShonam.getString("sh_tani");
        sv_zaiko = 0;
        sqlQuery = "";
        // Stock rows for this warehouse and product dated on or before the closing date, newest
        // first, so only the first row read is used.
        sqlQuery = sqlQuery + " SELECT * FROM shotok_m ";
        sqlQuery = sqlQuery + " WHERE ";
        sqlQuery = sqlQuery + "     st_soko = " + dtTnadat.getInt("to_soko");
        sqlQuery = sqlQuery + " AND st_code = '" + escapeSql(dtTnadat.getString("to_shcode")) + "'";
        sqlQuery = sqlQuery + " AND st_endymd <= " + sv_ymd + " ";
        sqlQuery = sqlQuery + " ORDER BY st_endymd DESC";
        dtShotok = dbShotok.readSequential(sqlQuery, prgname); // 処理開始
        if (dtShotok != null) {
            // st_zensu plus (st_sirsu − st_hennsu + st_idonsu), minus (st_urisu − st_henssu +
            // st_idossu), minus (st_haisu + st_cyosu); for example 100 + (30−5+0) − (40−2+0) −
            // (1+0) = 86.
            sv_zaiko = dtShotok.getDouble("st_zensu") + (dtShotok.getDouble("st_sirsu") - dtShotok.getDouble("st_hennsu") + dtShotok.getDouble("st_idonsu")) - (dtShotok.getDouble("st_urisu") - dtShotok.getDouble("st_henssu") + dtShotok.getDouble("st_idossu")) - (dtShotok.getDouble("st_haisu") + dtShotok.getDouble("st_cyosu"));
        } else {
            // With no stock row up to the closing date, the base stock is 0.
            sv_zaiko = 0;
        }
        sqlQuery = "";
        sqlQuery = sqlQuery + " SELECT";
        sqlQuery = sqlQuery + " *";
        sqlQuery = sqlQuery + " FROM";
        // ruisk_v lines for this product up to the closing date with rb_zbflg 0 and one of the
        // listed rh_trisyu codes are applied on top of the base stock.
        sqlQuery = sqlQuery + " ruisk_v";
        sqlQuery = sqlQuery + " WHERE ";
        sqlQuery = sqlQuery + "     ruisk_v.rb_soko = " + dtTnadat.getInt("to_soko");
        sqlQuery = sqlQuery + " AND ruisk_v.rb_shocod = '" + escapeSql(dtTnadat.getString("To_shcode")) + "'";
        sqlQuery = sqlQuery + " AND (ruisk_v.rh_trisyu = 'U'";
        sqlQuery = sqlQuery + "  OR ruisk_v.rh_trisyu = 'S'";
        sqlQuery = sqlQuery + "  OR ruisk_v.rh_trisyu = 'Z'";
        sqlQuery = sqlQuery + "  OR ruisk_v.rh_trisyu = 'SK'";
        sqlQuery = sqlQuery + "  OR ruisk_v.rh_trisyu = 'NK')";
        sqlQuery = sqlQuery + " AND ruisk_v.rh_syuymd <= " + sv_ymd;
        sqlQuery = sqlQuery + " AND ruisk_v.rb_zbflg = 0";
        sqlQuery = sqlQuery + " ORDER BY";
        sqlQuery = sqlQuery + " ruisk_v.rh_trisyu, ruisk_v.rh_denno";
        rsRuisk = daoSelect.readSequential(sqlQuery, prgname);
        // 未確定データ分を計算
        while (rsRuisk != null) {
            // Element 2 of the array from getUpdateShozan decides the sign: "+" adds rb_suryo, "-"
            // subtracts it, and any other value leaves the stock unchanged; for example 86 with
            // "+" and 10 gives 96.
            String[] updt_array = getKubun.getUpdateShozan(rsRuisk.getInt("rb_trikbn"));
            if (updt_array[2].equals("+")) {
                sv_zaiko = sv_zaiko + rsRuisk.getDouble("rb_suryo");
            }
            if (updt_array[2].equals("-")) {
                sv_zaiko = sv_zaiko - rsRuisk.getDouble("rb_suryo");
            }
            rsRuisk = daoSelect.readNext();
        }
        cs.beginText();
        cs.setFont(font, 9);
        // 行印刷
        wk_str = edtRtn.codeToString(sv_gyo, 2);
        startPosX = 30f;
        rPosX = 30f;
        cs.newLineAtOffset(startPosX, posY1);
        cs.showText(wk_str);
        // 商品コード印刷
        if (sv_shocod.length() == 0) {
            wk_str = " ";
        } else {
            if (sv_shocod.length() > 20) {
                wk_str = sv_shocod.substring(0, 20);
            } else {
                wk_str = sv_shocod;
            }
        }
        startPosX = 55f - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // 商品名印刷
        if (sv_shonam.length() == 0) {
            wk_str = " ";
        } else {
            if (sv_shonam.length() > 20) {
                wk_str = sv_shonam.substring(0, 20);
            } else {
                wk_str = sv_shonam;
            }
        }
        startPosX = 170f - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // 単位印刷
        if (sv_tani.length() == 0) {
            wk_str = " ";
        } else {
            // Unit is limited to 2 characters.
            if (sv_tani.length() > 2) {
                wk_str = sv_tani.substring(0, 2);
            } else {
                wk_str = sv_tani;
            }
        }
        startPosX = 390f - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // 現在庫数を印刷
        wk_str = edtRtn.doubleToString(sv_zaiko, 9, GyomCommon.pnt_su);
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 450f) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        // 棚卸数
        wk_str = "(             )";
        startPosX = 480f - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        cs.endText();
        // 分類・型番他
        cs.beginText();
        cs.setFont(font, 9);
        // rPosX is reset because a new text block starts measuring from the page origin.
        rPosX = 0;
        // Classification is left blank only when all three class codes are empty and sh_seq is 0;
        // otherwise the parts are joined with hyphens, with sh_seq formatted to 3 digits.
        if (dtShonam.getString("sh_gclass").equals("") && dtShonam.getString("sh_mclass").equals("") && dtShonam.getString("sh_sclass").equals("") && dtShonam.getInt("sh_seq") == 0) {
            wk_str = "";
        } else {
            wk_str = dtShonam.getString("sh_gclass") + "-" + dtShonam.getString("sh_mclass") + "-" + dtShonam.getString("sh_sclass") + "-" + edtRtn.intToString(dtShonam.getInt("sh_seq"), 3);
        }
        // Second text line at posY2 starts under the code column at x=55.
        startPosX = 55f;
        rPosX = 55f;
        cs.newLineAtOffset(startPosX, posY2);
        cs.showText(wk_str);
        // 型番印刷
        if (sv_ktban.length() == 0) {
            wk_str = " ";
        } else {
            if (sv_ktban.length() > 20) {
                wk_str = sv_ktban.substring(0, 20);
            } else {
                wk_str = sv_ktban;
            }
        }
        startPosX = 170f - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        cs.endText();
        // 明細線ＰＴＴＥＲＮ２
        cs.beginText();
        cs.setFont(font, 9);
        wk_str = "";
        wk_str = wk_str + "--------------------------------------------------------------------------------------";
        wk_str = wk_str + "---------------------------------";
        startPosX = 30f;
        rPosX = 30f;
        // Rule under each item at posY3 separates it from the next one.
        cs.newLineAtOffset(startPosX, posY3);
        cs.showText(wk_str);
        cs.endText();
    }

    // 棚卸ワークデータを登録
    public void insertTnadat(int lnk_seqno, String lnk_tnaban, int lnk_page, int lnk_gyo, int lnk_soko, String lnk_shocod, double lnk_gensu) throws SQLException {
        String sqlQuery = "";
        // An empty shelf code is stored as a single space.
        if (lnk_tnaban.equals("")) {
            lnk_tnaban = " ";
        }
        sqlQuery = sqlQuery + "INSERT INTO wk_tnadat (";
        sqlQuery = sqlQuery + "to_seqno,to_tnaban,to_pageno,to_gyono,to_soko,to_shcode,to_gensu,to_tnasu,to_upflg,";
        sqlQuery = sqlQuery + "to_userid,to_addymd,to_mdyymd,to_mdytime";
        sqlQuery = sqlQuery + ") values (";
        // Numbers are concatenated directly, and text values go through escapeSql; to_tnasu and
        // to_upflg are inserted as 0.
        sqlQuery = sqlQuery + lnk_seqno + ",";
        sqlQuery = sqlQuery + "'" + escapeSql(lnk_tnaban) + "',";
        sqlQuery = sqlQuery + lnk_page + ",";
        sqlQuery = sqlQuery + lnk_gyo + ",";
        sqlQuery = sqlQuery + lnk_soko + ",";
        sqlQuery = sqlQuery + "'" + escapeSql(lnk_shocod) + "',";
        sqlQuery = sqlQuery + lnk_gensu + ",";
        sqlQuery = sqlQuery + "0,";
        sqlQuery = sqlQuery + "0,";
        sqlQuery = sqlQuery + "'" + escapeSql(GyomCommon.login_user) + "',";
        // Add date and modify date both get today's date, and the time comes from getNowtime.
        sqlQuery = sqlQuery + getItem.getNowymd() + ",";
        sqlQuery = sqlQuery + getItem.getNowymd() + ",";
        sqlQuery = sqlQuery + getItem.getNowtime();
        sqlQuery = sqlQuery + ")";
        daoInsert.dataInsert(sqlQuery, prgname);
    }

    // SQL文字列リテラル用に単一引用符をエスケープ
    private static String escapeSql(String value) {
        // null is returned unchanged; otherwise each quote is doubled, for example O'Neil becomes
        // O''Neil.
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

    // pdfファイルを作成
    private String crtPdfFile() {
        String file_name = "";
        // タイトルを引数にセット
        String list_name = "棚卸リスト-" + sv_sokoname;
        // CreateRtnクラスよりファイル名取得
        file_name = createRtn.createPdf(GyomCommon.pdf4_name, "在庫月次帳票", list_name, sv_yy, sv_mm, sv_dd);
        return file_name;
    }

    // 倉庫の棚卸確定フラグを更新
    private void updateSoknam() throws SQLException {
        String sqlQuery = "";
        sqlQuery = "";
        sqlQuery = sqlQuery + " UPDATE soknam_m SET ";
        // Sets sk_tnaflg to 1 for sv_soko, which by now holds the to_soko of the last header
        // drawn.
        sqlQuery = sqlQuery + "  sk_tnaflg = 1 ";
        sqlQuery = sqlQuery + " WHERE ";
        sqlQuery = sqlQuery + "  sk_code = " + sv_soko;
        daoUpdate.dataUpdate(sqlQuery, prgname);
    }

}
