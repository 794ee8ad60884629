/*
 * Builds a sales invoice summary PDF for a date range and saves it to a network share over SMB.
 * dataPrint reads the matching sales ledger rows from ruisk_v in date order, negates amounts when
 * the transaction class calls for it, and sums taxable amount and tax for two tax slots per day.
 * Each time the date changes, setBody prints the finished day as one line and adds it to per-rate
 * grand totals, which setGtotl prints after the last row. setTitl draws each page header, and
 * setBody and setGtotl start a new page once 32 lines are used. After saving, a print-info row is
 * inserted; the database work is committed at the end or rolled back on SQL or I/O errors.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DbRuiskh;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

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
 * Run state lives in instance fields, so calls on the same object must not overlap; dataPrint
 * resets counters and totals at its start so an object can be reused for a later run.
 */
public class Gyom1544PDFBox{
    private String prgname = "Gyom1544PDFBox";
    /**
     * Kept as a field so the SQL error handler can log the statement that was built last.
     */
    private String sqlQuery = "";

    /**
     * Year values are two-digit offsets: dataPrint adds 2000 for the yyyymmdd bounds, while the
     * header prints them as entered.
     */
    private int sv_syy; //期間(開始)西暦 
    private int sv_smm; //期間(開始)月
    private int sv_sdd; //期間(開始)日
    private int sv_symd; //期間(開始)年月日

    private int sv_eyy; //期間(終了)西暦
    private int sv_emm; //期間(終了)月
    private int sv_edd; //期間(終了)日
    private int sv_eymd; //期間(終了)年月日

    /**
     * Stays 0 until the first row arrives; that row opens the PDF and header, and a nonzero value
     * after the loop shows that data existed and a file must be saved.
     */
    private int fst_sw = 0; //1回目の処理スイッチ  0:1回目
    private int page_cnt = 0; //ページカウンター
    /**
     * Number of detail lines used on the current page; setTitl resets it. It sets each line's Y
     * position and triggers a page break at 32.
     */
    private int line_cnt = 0; //ライン(行)カウンター
    /**
     * Date of the previous row. It detects the day change that flushes a line and supplies that
     * line's date; 0 before the first row.
     */
    private int old_ymd = 0; //編集用年月日（前回）

    /**
     * Daily accumulators for the two tax slots. Each row overwrites the rate, so a line shows the
     * rate of the day's last row, while subject and amount are summed over the day.
     */
    private int sv_tax1 = 0; //税率1
    private int sv_taxsubject1 = 0; //課税対象金額1
    private int sv_taxamount1 = 0; //消費税額1
    private int sv_tax2 = 0; //税率2
    private int sv_taxsubject2 = 0; //課税対象金額2
    private int sv_taxamount2 = 0; //消費税額2

    /**
     * Grand totals per distinct rate, kept as parallel lists of decimal strings: index i of the
     * rate, subject and amount lists belong together, and each rate appears at most once per slot.
     */
    ArrayList<String> ary_tax1 = new ArrayList<String>();
    ArrayList<String> ary_subject1 = new ArrayList<String>();
    ArrayList<String> ary_amount1 = new ArrayList<String>();

    /**
     * Same structure for the second tax slot; the two slots are totalled separately, so one rate
     * can appear in both.
     */
    ArrayList<String> ary_tax2 = new ArrayList<String>();
    ArrayList<String> ary_subject2 = new ArrayList<String>();
    ArrayList<String> ary_amount2 = new ArrayList<String>();

//  ******** クラス定義 ******************/ 
    private DbRuiskh dbRuiskh; //売上累積DB操作
    private DaoInsert daoInsert;
    private ResultSet dtRuiskh;

    /**
     * PDF state opened on the first row and shared by the print methods; cs writes to the last
     * page added, and dataPrint's finally block closes whatever is still open.
     */
    private PDDocument doc;
    private PDPage page;
    private PDFont font;
    private PDPageContentStream cs;
    /**
     * A4 size in points, set in dataPrint and reused for every new page.
     */
    private float page_width;
    private float page_height;
    
    private EdtItem edtRtn = new EdtItem();
    private GetItem getItem = new GetItem();
    private GetKubun getKubun = new GetKubun();
    private SetPDFBox setPDFBox = new SetPDFBox(); 
    private CreateRtn createRtn = new CreateRtn();
    private UpdateRtn updateRtn = new UpdateRtn();
    private LogWrite logWrite = new LogWrite();

    public void dataPrint(
        int pintSyy,
        int pintSmm,
        int pintSdd,
        int pintEyy,
        int pintEmm,
        int pintEdd
    ) {
//      ******** Samba認証設定 ****** 
        NtlmPasswordAuthenticator auth;
        // Credentials for the share come from GyomCommon; the context built here is used only when
        // the finished PDF is written.
        auth = new NtlmPasswordAuthenticator("",GyomCommon.samba_user,GyomCommon.samba_pass);
        CIFSContext baseContext = SingletonContext.getInstance();
        CIFSContext context = baseContext.withCredentials(auth);

        this.sv_syy = pintSyy;
        this.sv_smm = pintSmm;
        this.sv_sdd = pintSdd;
        // Builds a yyyymmdd integer to compare with rh_syuymd; e.g. year 24, month 4, day 1 gives
        // (2000+24)*10000 + 4*100 + 1 = 20240401.
        this.sv_symd = (2000+this.sv_syy)*10000 + this.sv_smm*100 + this.sv_sdd;

        this.sv_eyy = pintEyy;
        this.sv_emm = pintEmm;
        this.sv_edd = pintEdd;
        // Same formula for the end date; the BETWEEN in the query makes both bounds inclusive.
        this.sv_eymd = (2000+this.sv_eyy)*10000 + this.sv_emm*100 + pintEdd;

        String file_name = "";

        this.page_width = 595.27563f;
        this.page_height = 841.8898f;

        int cnt = 0;

        // Resets run state so a second call on the same object starts at page 1 with empty totals.
        fst_sw=0; //1回目の処理ｽｲｯﾁ ｸﾘｱｰ
        page_cnt = 0; //ページカウンター クリアー
        old_ymd = 0;
        clearDetail(); //明細データクリアー
        clearGokei();
        try{
//          前処理（テーブルオープン） 
            this.dbRuiskh = new DbRuiskh();
            this.daoInsert = new DaoInsert();
            dtRuiskh = null;
            // Manual commit mode puts the print-info insert in one transaction, committed after
            // the PDF is saved or rolled back on error.
            CnPostgres.dataAutoCommit(false);

//          インボイス集計表作成 
            sqlQuery = "";
            sqlQuery = sqlQuery + " SELECT";
            sqlQuery = sqlQuery + "  *";
            sqlQuery = sqlQuery + " FROM";
            sqlQuery = sqlQuery + "  ruisk_v";
            sqlQuery = sqlQuery + " WHERE";
            sqlQuery = sqlQuery + "  rh_trisyu = 'U'";
            sqlQuery = sqlQuery + "  AND rb_dengno = 99";
            sqlQuery = sqlQuery + "  AND rh_syuymd BETWEEN " + this.sv_symd + " AND " + this.sv_eymd;
            sqlQuery = sqlQuery + " ORDER BY";
            // Ordering by rh_syuymd lets the loop group rows by day with a single comparison
            // against old_ymd.
            sqlQuery = sqlQuery + "  rh_syuymd ,rh_denno";
            
            // The loop treats a null result from readSequential or readNext as end of data, so an
            // empty range skips the loop entirely.
            dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);
            while( dtRuiskh != null ){ //売上累積EOFまで
//              メッセージ表示　処理件数カウント
                cnt++;
                Gyom1544.msg.setText("インボイス集計表作成中     "+ Integer.toString(cnt));

                // The first row opens the document instead of flushing, because no previous day
                // exists yet; it then goes on to add its own amounts below.
                if( this.fst_sw == 0 ){ //1回目のﾍｯﾀﾞ出力
                    this.fst_sw = 1;
                    // The target name is built before the document exists and is used only after
                    // the loop, when saving.
                    file_name = crtPdfFile();

                    //PDFBoxドキュメントを作成
                    this.doc = new PDDocument();
                    //新規ページの生成
                    //A4とする
                    String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";    
                    // The font file is read from under GyomCommon.user_path with backslashes
                    // turned into slashes; a missing file raises IOException, which rolls back and
                    // logs.
                    this.font = PDType0Font.load(this.doc, new File(fontname));
                    this.page = setPDFBox.addNewPage(this.doc, page_width, page_height);
                    this.cs = new PDPageContentStream(this.doc, this.page);

                    //黒色で描く
                    cs.setNonStrokingColor(Color.BLACK);
                    
                    setTitl();                    
                } else if(dtRuiskh.getInt("rh_syuymd") != this.old_ymd){ //変わった時
                    setBody();
                    clearDetail();
                }

//--- 符号反転処理 --------------------//
                int wk_subject1;
                int wk_amount1;

                // Index 5 of the sign array for the row's transaction class decides whether the
                // row counts negatively; when it is "-", subject and tax of both slots are
                // negated, e.g. a subject of 1000 is added as -1000.
                String[] sign_array = getKubun.getShowSign(dtRuiskh.getInt("rb_trikbn"));
                wk_subject1 = dtRuiskh.getInt("rb_taxsubject1");
                wk_amount1 = dtRuiskh.getInt("rb_taxamount1");

                int wk_subject2;
                int wk_amount2;

                wk_subject2 = dtRuiskh.getInt("rb_taxsubject2");
                wk_amount2 = dtRuiskh.getInt("rb_taxamount2");

//              符号反転
                if(sign_array[5].equals("-")){
                    wk_subject1 = wk_subject1 * -1;
                    wk_amount1 = wk_amount1 * -1;

                    wk_subject2 = wk_subject2 * -1;
                    wk_amount2 = wk_amount2 * -1;
                }

                // Rates are taken from the current row while amounts accumulate; old_ymd is set
                // last so the next row compares against this one.
                this.sv_tax1 = dtRuiskh.getInt("rb_taxrit1");
                this.sv_taxsubject1 = this.sv_taxsubject1 + wk_subject1;
                this.sv_taxamount1 = this.sv_taxamount1 + wk_amount1;
                this.sv_tax2 = dtRuiskh.getInt("rb_taxrit2");
                this.sv_taxsubject2 = this.sv_taxsubject2 + wk_subject2;
                this.sv_taxamount2 = this.sv_taxamount2 + wk_amount2;
                this.old_ymd = dtRuiskh.getInt("rh_syuymd");
                // The cursor advances only after every column of this row has been read.
                dtRuiskh = dbRuiskh.readNext();
            }


//          フッター 
            if(this.fst_sw != 0){ //デ－タが有った時のみ
                setBody();
                clearDetail();

                setGtotl();

                // The content stream must be closed before saving or the last page's drawing is
                // not written; setting it to null keeps the finally block from closing it twice.
                cs.close();
                this.cs = null;
                
                //出力先ファイルを開く
                SmbFile targetSmbFile = new SmbFile(file_name, context);
                SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
                
                //smbOut Stream へ保存
                try{
                    // The inner finally closes the SMB stream even if saving fails; the
                    // IOException still reaches the outer catch.
                    doc.save(smbOut);
                }finally{
                    smbOut.close();
                }
                doc.close();
                this.doc = null;

    //          印刷情報DBへ追加
                int wk_ymd;
                // Keeps the last six digits of the returned value, e.g. 20240401 becomes 240401.
                wk_ymd = getItem.getNowymd() % 1000000;

                int ix1 = 0;
                // Splits the target at its last slash into folder and file name, e.g. a/b/c.pdf
                // gives a/b and c.pdf; the name must contain a slash, since lastIndexOf returns -1
                // otherwise and substring(0,-1) throws.
                int ix2 = file_name.lastIndexOf("/") ;
                String wk_path = file_name.substring(ix1,ix2);
                int ix3 = file_name.lastIndexOf("/") + 1;
                int ix4 = file_name.length();
                String wk_pdfname = file_name.substring(ix3,ix4);

                // Records the saved PDF under the pdf4 kind, with GyomCommon.soko_name parsed as
                // an integer; a non-numeric value throws NumberFormatException, which neither
                // catch below handles.
                updateRtn.insertPrintl(this.daoInsert, wk_ymd, "pdf4", Integer.parseInt(GyomCommon.soko_name), 
                    "売上インボイス集計表", wk_path, wk_pdfname, 0, "", 0);
            }
            // Commit runs even when no rows were found; auto-commit is restored only on this
            // success path.
            CnPostgres.dataCommit(this.prgname);
            CnPostgres.dataAutoCommit(true);
        }catch(SQLException e){
            // Rollback undoes the print-info insert, but a PDF already written to the share stays
            // there.
            CnPostgres.dataRollback(this.prgname);
            String msg = "データベース異常";
            logWrite.logWrite(this.prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),this.sqlQuery);
            e.printStackTrace();
        }catch(IOException e){
            CnPostgres.dataRollback(this.prgname);
            String msg = "ファイル出力エラー";
            logWrite.logWrite(this.prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
            e.printStackTrace();
        }finally{
            // Closes whatever an early error left open; on success both are already null, so
            // nothing is closed twice.
            if(this.cs != null){
                try{ this.cs.close(); }catch(IOException e){ e.printStackTrace(); }
                this.cs = null;
            }
            if(this.doc != null){
                try{ this.doc.close(); }catch(IOException e){ e.printStackTrace(); }
                this.doc = null;
            }
//          終了処理（テーブルクローズ） 
            dbRuiskh.closeDB(this.prgname);
            daoInsert.closeDB(this.prgname);
        }
    }

    /**
     * Resets the six daily accumulators; called after each printed day so the next day starts from
     * zero.
     */
    private void clearDetail(){
        this.sv_tax1 = 0; //税率1
        this.sv_taxsubject1 = 0; //課税対象金額1
        this.sv_taxamount1 = 0; //消費税額1

        this.sv_tax2 = 0; //税率2
        this.sv_taxsubject2 = 0; //課税対象金額2
        this.sv_taxamount2 = 0; //消費税額2
    }
    
    /**
     * Empties the grand-total lists; only dataPrint calls it, once per run, because the lists must
     * survive across days and page breaks.
     */
    private void clearGokei(){
        this.ary_tax1.clear();
        this.ary_subject1.clear();
        this.ary_amount1.clear();

        this.ary_tax2.clear();
        this.ary_subject2.clear();
        this.ary_amount2.clear();
    }

//  3-1.ﾀｲﾄﾙ編集処理
    private void setTitl() throws IOException{
        // Draws the page header: period, centred title and page number at y=790, column captions
        // at 770 and a dashed rule at 760. It increments page_cnt and resets line_cnt so body
        // lines start just under the rule.
        float startPosX = 0;
        float rPosX = 0;
        String wk_str = "";

        this.page_cnt++; //ページカウンター + 1
        this.line_cnt = 0; //ラインカウンター 初期化

        int wk_startyy = this.sv_syy;
        int wk_startmm = this.sv_smm;
        int wk_startdd = this.sv_sdd;

        int wk_endyy = this.sv_eyy;
        int wk_endmm = this.sv_emm;
        int wk_enddd = this.sv_edd;

    //  期間 
        cs.beginText();
        cs.setFont(this.font, 9);
        rPosX = 0;
        wk_str = "";
        // The period is printed from the two-digit values as entered, not from the yyyymmdd form.
        wk_str = wk_str + "期間：" + edtRtn.intFixString(wk_startyy,2) + "年" + edtRtn.intFixString(wk_startmm,2) + "月" + edtRtn.intFixString(wk_startdd,2) + "日";
        wk_str = wk_str + "〜" + edtRtn.intFixString(wk_endyy,2) + "年" + edtRtn.intFixString(wk_endmm,2) + "月" + edtRtn.intFixString(wk_enddd,2) + "日";
        startPosX = 30 - rPosX;
        rPosX = rPosX + startPosX;
        // Inside one text block, newLineAtOffset moves relative to the start of the previous line.
        // Each startPosX therefore subtracts rPosX, the running absolute X, to turn an absolute
        // target into a relative step; e.g. after moving to 30, a target of 120 needs an offset of
        // 90.
        cs.newLineAtOffset(startPosX,790);
        cs.showText(wk_str);

    //  タイトル 
        cs.setFont(this.font, 12);
        wk_str = "＊＊　売上インボイス集計表　＊＊";
        // The title is centred on x=298, about the middle of the page; a Y offset of 0 keeps it on
        // the same baseline.
        startPosX = setPDFBox.getCenterPos(wk_str, this.font, 12, 298) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);                               

    //  ページ 
        cs.setFont(this.font, 9);
        wk_str = "Page:" + edtRtn.intFixString(this.page_cnt,3);
        // The page number is right-aligned on 565, the same right edge as the last column.
        startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 565) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        cs.endText();

//-----------------------------------
        cs.beginText();
        cs.setFont(this.font, 9);
        // rPosX restarts at 0 for each new text block because beginText resets the text position.
        rPosX = 0;

        wk_str = "日付";
        // Column anchors (65 centred, then 130, 220, 310, 385, 485 and 565 right-aligned) must
        // match those in setBody and setGtotl so figures line up under their captions.
        startPosX = setPDFBox.getCenterPos(wk_str, this.font, 9, 65) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,770);
        cs.showText(wk_str);

        wk_str = "税率";
        startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 130) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        wk_str = "対象金額";
        startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 220) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        wk_str = "消費税";
        startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 310) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        wk_str = "税率";
        startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 385) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        wk_str = "対象金額";
        startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 485) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        wk_str = "消費税";
        startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 565) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

    	cs.endText();

//-----------------------------------
    	cs.beginText();
    	cs.setFont(this.font, 9);
        rPosX = 0;
        wk_str = "";
        wk_str = wk_str + "--------------------------------------------------------------------------------------";
        wk_str = wk_str + "-------------------------------------------------------------------------------------";
        startPosX = 30 - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,760);
        cs.showText(wk_str);

        cs.endText();
    }

//  3-2.明細編集処理
    private void setBody() throws SQLException,IOException{
        // Prints the day held in the accumulators on the next line and adds it to the per-rate
        // grand totals; it must run before clearDetail, since it reads those values.
        float startPosX = 0;
        float rPosX = 0;
        String wk_str = "";

        if ( this.line_cnt >= 32 ) { //最終ラインに達した時は改ページ
            cs.close();
            
            //新規ページの生成
            this.page = setPDFBox.addNewPage(this.doc, this.page_width, this.page_height);
            this.cs = new PDPageContentStream(this.doc, this.page);

            //黒色で描く
            cs.setNonStrokingColor(Color.BLACK);
            setTitl();                    
        } 

        this.line_cnt++;

        int posY1 = 760 - (this.line_cnt * 20);
        // Splits old_ymd back into parts, e.g. 20240401 gives 2024, 4 and 1; it holds the last
        // row's date, which is the day being flushed.
        int wk_yy = this.old_ymd / 10000;
        int wk_mm = (this.old_ymd % 10000) / 100;
        int wk_dd = (this.old_ymd % 100);

    	cs.beginText();
        cs.setFont(this.font, 9);
        rPosX = 0;

        wk_str = edtRtn.intFixString(wk_yy,2) + "年" + edtRtn.intFixString(wk_mm,2) + "月" + edtRtn.intFixString(wk_dd,2) + "日";
        startPosX = setPDFBox.getCenterPos(wk_str, this.font, 9, 65) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,posY1);
        cs.showText(wk_str);

        wk_str = this.sv_tax1 + "%";
        startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 130) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        wk_str = edtRtn.currencyToString(this.sv_taxsubject1,9);
        startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 220) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        wk_str = edtRtn.currencyToString(this.sv_taxamount1,9);
        startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 310) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        wk_str = this.sv_tax2 + "%";
        startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 385) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        wk_str = edtRtn.currencyToString(this.sv_taxsubject2,9);
        startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 485) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        wk_str = edtRtn.currencyToString(this.sv_taxamount2,9);
        startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 565) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        cs.endText();

        //合計集計
        boolean sw_tax1 = false;
        for(int i=0; i<this.ary_tax1.size(); i++){
            int wk_tax1 = Integer.parseInt(this.ary_tax1.get(i));
            if(wk_tax1 == this.sv_tax1){ //データが有った時
                int wk_subject = Integer.parseInt(this.ary_subject1.get(i));
                wk_subject = wk_subject + this.sv_taxsubject1;
                this.ary_subject1.set(i,Integer.toString(wk_subject));

                int wk_amount = Integer.parseInt(this.ary_amount1.get(i));
                wk_amount = wk_amount + this.sv_taxamount1;
                this.ary_amount1.set(i,Integer.toString(wk_amount));

                sw_tax1 = true;
            }
        }    
        
        if(sw_tax1 == false){ //データが無かった時
            this.ary_tax1.add(Integer.toString(this.sv_tax1));
            this.ary_subject1.add(Integer.toString(this.sv_taxsubject1));
            this.ary_amount1.add(Integer.toString(this.sv_taxamount1));
        }

        // The second slot is grouped the same way, separately from the first.
        boolean sw_tax2 = false;
        for(int i=0; i<this.ary_tax2.size(); i++){
            int wk_tax2 = Integer.parseInt(this.ary_tax2.get(i));
            if(wk_tax2 == this.sv_tax2){ //データが有った時
                int wk_subject = Integer.parseInt(this.ary_subject2.get(i));
                wk_subject = wk_subject + this.sv_taxsubject2;
                this.ary_subject2.set(i,Integer.toString(wk_subject));

                int wk_amount = Integer.parseInt(this.ary_amount2.get(i));
                wk_amount = wk_amount + this.sv_taxamount2;
                this.ary_amount2.set(i,Integer.toString(wk_amount));

                sw_tax2 = true;
            }   
        }    

        if(sw_tax2 == false){ //データが無かった時
            this.ary_tax2.add(Integer.toString(this.sv_tax2));
            this.ary_subject2.add(Integer.toString(this.sv_taxsubject2));
            this.ary_amount2.add(Integer.toString(this.sv_taxamount2));
        }

        return;
    }

//  3-3.合計編集処理
    private void setGtotl() throws SQLException,IOException{
        // Prints 合計 on the next line, then the first-slot groups downward from that line in the
        // left columns and the second-slot groups from the same line in the right columns.
        float startPosX = 0;
        float rPosX = 0;
        int posY1 = 0;
        String wk_str = "";

        // The page check runs once, before the totals; line_cnt is advanced only for the 合計 line,
        // and further group lines only step posY1 down by 20.
        if ( this.line_cnt >= 32 ) { //最終ラインに達した時は改ページ
            cs.close();
            
            //新規ページの生成
            this.page = setPDFBox.addNewPage(this.doc, this.page_width, this.page_height);
            this.cs = new PDPageContentStream(this.doc, this.page);

            //黒色で描く
            cs.setNonStrokingColor(Color.BLACK);
            setTitl();                    
        } 

        this.line_cnt++;
        posY1 = 760 - (this.line_cnt * 20);

        cs.beginText();
        cs.setFont(this.font, 9);
        rPosX = 0;
        wk_str = "合計";
        startPosX = setPDFBox.getCenterPos(wk_str, this.font, 9, 65) - rPosX;
        rPosX = rPosX + startPosX;
        cs.newLineAtOffset(startPosX,posY1);
        cs.showText(wk_str);
        cs.endText();

        posY1 = 760 - (this.line_cnt * 20);
        for(int i=0; i<this.ary_tax1.size(); i++){
            cs.beginText();
            cs.setFont(this.font, 9);
            rPosX = 0;
            wk_str = this.ary_tax1.get(i) + "%";
            startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 130) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,posY1);
            cs.showText(wk_str);

            // Totals are stored as strings and are parsed back to int here for formatting.
            wk_str = edtRtn.currencyToString(Integer.parseInt(this.ary_subject1.get(i)),9);
            startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 220) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);

            wk_str = edtRtn.currencyToString(Integer.parseInt(this.ary_amount1.get(i)),9);
            startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 310) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);

            cs.endText();

            posY1 = posY1 - 20;
        }

        posY1 = 760 - (this.line_cnt * 20);
        for(int i=0; i<this.ary_tax2.size(); i++){
            cs.beginText();
            cs.setFont(this.font, 9);
            rPosX = 0;
            wk_str = this.ary_tax2.get(i) + "%";
            startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 385) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,posY1);
            cs.showText(wk_str);

            wk_str = edtRtn.currencyToString(Integer.parseInt(this.ary_subject2.get(i)),9);
            startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 485) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);

            wk_str = edtRtn.currencyToString(Integer.parseInt(this.ary_amount2.get(i)),9);
            startPosX = setPDFBox.getRightPos(wk_str, this.font, 9, 565) - rPosX;
            rPosX = rPosX + startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);

            cs.endText();

            posY1 = posY1 - 20;
        }

        return;
    }

    /**
     * Builds the target path from GyomCommon.pdf4_name, a category, the report name and the end
     * date of the period. dataPrint uses the result as the SMB target when saving and splits it at
     * its last slash for the print-info record.
     */
    private String crtPdfFile(){
        String wk_name = "売上インボイス集計表";
        String file_name = this.createRtn.createPdf(GyomCommon.pdf4_name,"売上統計帳票",wk_name,this.sv_eyy,this.sv_emm,this.sv_edd);
        return file_name;
    }
}
