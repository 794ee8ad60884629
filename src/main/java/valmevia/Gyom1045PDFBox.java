/*
 * Builds a PDF of delivery-note copies (納品書（控）) for type U sales slips that are unprinted and
 * shipped on or before a given date, one page per slip, and saves it to a network share over SMB.
 * dataPrint drives the whole run. readCop loads the tax rounding setting, then the header query is
 * walked slip by slip. Each slip's detail rows are copied into the sv_ fields, and setHead,
 * setBody and setTail draw the page through the shared content stream cs. Each printed slip gets
 * its flag set, and once the file is saved a print-instruction row is inserted; these database
 * changes commit together or roll back together on a caught error.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbMeisyo;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbTantou;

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
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import subroutine.CalcRtn;
import subroutine.CreateRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

/**********************************************************************************************
    #NAME           Gyom1045PDFBox(帳票PDF作成)
    #       PDFBOXによるPDF出力が目的
 **********************************************************************************************/
public class Gyom1045PDFBox{
	
    /**
     * Passed as the caller tag to every DB, log, commit and rollback call in this class.
     */
    private String prgname = "Gyom1045PDFBox";
    /**
     * Shared by dataPrint and updateRuiskh, so each query builder resets it to "" before
     * appending.
     */
    private String sqlQuery = "";       // sql
 
    /**
     * Hold the dataPrint arguments and are read later by crtPdfFile; setHead declares locals with
     * the same names, so drawing a page leaves these fields unchanged.
     */
    private int sv_yy = 0;
    private int sv_mm = 0;
    private int sv_dd = 0;
    /**
     * Cutoff shipping date packed as an eight-digit yyyymmdd integer and compared with rh_syuymd
     * in the header query.
     */
    private int sv_ymd = 0;
    /**
     * Set to 0 at the start of dataPrint and to 1 when the first slip creates the file name,
     * document and font. Later slips only add pages, and the save after the loop runs only if at
     * least one page exists.
     */
    private int fst_sw = 0;
    /**
     * 1 when the current slip has a delivery-destination name, which setTail then puts in front of
     * the remark text.
     */
    private int sw_mode = 0;
    
    /**
     * Per-slip header values, overwritten for each slip in dataPrint and read by setHead and
     * setTail.
     */
    private String sv_denno = "";       //伝票番号
    private int sv_trikbn = 0;          //取引区分
    private String sv_kbnnam = null;    //取引区分名
    private int sv_syuymd = 0;          //出荷日
    private int sv_code = 0;            //得意先コード
    private String sv_name = null;      //得意先名
    private String sv_keisyo = null;    //敬称
    private String sv_post = null;      //得意先・郵便番号
    private String sv_addr1 = null;     //得意先・住所１
    private String sv_addr2 = null;     //得意先・住所２
    private String sv_tanto = null;     //担当者名
    private String sv_nonnam = null;    //納品先名
    
    /**
     * Five slots per column, one per detail band drawn by drawSec. dataPrint fills slots from 0
     * upward with ix, and setBody reads only slots 0 to ix-1, so values left over from an earlier
     * slip are not printed.
     */
    private int sv_soko[] = new int[5];             //出荷倉庫            
    private String sv_shcode[] = new String[5];     //商品コード
    private String sv_shname[] = new String[5];     //商品名
    private String sv_ktban[]  = new String[5];     //型番
    private String sv_zeiritkbn[] = new String[5];  //商品税率区分
    private double sv_suryo[] = new double[5];      //数量
    private String sv_tani[] = new String[5];       //単位
    private double sv_tanka[] = new double[5];      //単価
    private int sv_kingak[] = new int[5];           //金額
    private String sv_bikou[] = new String[5];      //備考
    private String sv_tekiyo = null;    //摘要欄
    private String sv_haiso = null;     //配送区分名

    /**
     * Taken only from the detail row whose rb_dengno is 99; they are not summed from the lines.
     */
    private int sv_zeigak = 0;          //消費税額
    private int sv_gokei = 0;           //合計金額
    private int sv_sokei = 0;           //総合計
    
    /**
     * Read by readCop from the TAX control row. Values 0, 1 and 2 select the rounding helper in
     * dataPrint; any other value leaves the per-slip reset values in sv_taxkin.
     */
    private int ct_zeirnd = 0;          //四捨五入区分
    /**
     * 1 recomputes tax per rate group with rounding; any other value uses the integer-division
     * path in dataPrint.
     */
    private int sv_zeitmg = 0;          //消費税計算タイミング
    /**
     * Slot 0 collects lines with rb_shzeiritkbn 0 and slot 1 those with 1 (the ※-marked lines).
     * All four arrays are zeroed for each slip. A nonzero rate in both slots switches drawSec and
     * setTail to the two-rate layout.
     */
    private int sv_taxkbn[] = new int[2];     //消費税区分
    private int sv_taxrit[] = new int[2];     //消費税率
    private int sv_taxsub[] = new int[2];     //消費税対象
    private double sv_taxkin[] = new double[2];    //消費税金額

    /**
     * Created fresh in dataPrint (dbCntrol in readCop) and closed in the matching finally block.
     */
    private DbCntrol dbCntrol;
    private DbTantou dbTantou;
    private DbMeisyo dbMeisyo;
    private DbRuiskh dbRuiskh;
    private DbRuiskb dbRuiskb;
    private DaoInsert daoInsert;
    private DaoUpdate daoUpdate;

    /**
     * Used as cursors: a non-null value is positioned on the current row, readNext moves on, and
     * null ends the loop.
     */
    private ResultSet dtCntrol;
    private ResultSet dtRuiskh;
    private ResultSet dtRuiskb;
    private ResultSet dtMeisyo = null;

    /**
     * Image path set in readCop and drawn on every page by setHead.
     */
    private String logoimage = null;

    /**
     * doc and font live for the whole run; page and cs are replaced for each slip. closePdf
     * releases whatever is left open.
     */
    private PDDocument doc;
    private PDPage page;
    private PDFont font;
    private PDPageContentStream cs;

    private PDImageXObject pdImage;
    
    /**
     * Page size in points. The PDF origin is the bottom-left corner, so the y values in the
     * drawing methods count upward from the bottom edge.
     */
    private float page_width;
    private float page_height;

    private EdtItem edtRtn = new EdtItem();
    private GetItem getItem = new GetItem();
    private CalcRtn calcRtn = new CalcRtn();
    private GetKubun getKubun = new GetKubun();
    private SetPDFBox setPDFBox = new SetPDFBox();
    private CreateRtn createRtn = new CreateRtn();
    private UpdateRtn updateRtn = new UpdateRtn();
    private LogWrite logWrite = new LogWrite();

    
    //帳票印刷    
    public void dataPrint (int pintYy,int pintMm,int pintDd){
        //接続用ユーザー認証
        NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
        // dataPrint takes the cutoff as two-digit year, month and day. The SMB context built here
        // carries the credentials from GyomCommon with an empty domain, and is used only when the
        // finished PDF is written to file_name.
        CIFSContext baseContext = SingletonContext.getInstance();
	    CIFSContext context = baseContext.withCredentials(auth);    //SmbFile or SmbFileOutputStream生成に使う
        
        
        this.sv_yy = pintYy;
        this.sv_mm = pintMm;
        this.sv_dd = pintDd;
        // Example: the year argument is offset by 2000, month is multiplied by 100 and day added,
        // so the result matches the eight-digit rh_syuymd format.
        this.sv_ymd = (2000 + this.sv_yy) * 10000 + this.sv_mm * 100 + this.sv_dd;

        String file_name="";
        page_width = 595.27563f;
        page_height = 420.9449f;

        
        // pdfファイルを生成しない事があるので、比較用にflg初期化
        fst_sw = 0;

        //帳票の印字開始
        //(1)コントロールデータ読込
        readCop();
        
        // From autocommit off until the commit, every flag update and the print-instruction insert
        // belong to one transaction. The catches roll it back, so the affected slips stay
        // unprinted and are picked up again by the next run.
        try{
            //抽出・処理対象の伝票を取り出す
            //インスタンス生成        
            dbRuiskh = new DbRuiskh();
            dbRuiskb = new DbRuiskb();
            dbTantou = new DbTantou();
            dbMeisyo = new DbMeisyo();
            daoInsert = new DaoInsert();
            daoUpdate = new DaoUpdate();

            //ResultSet生成
            dtRuiskh = null;
            dtRuiskb = null;
            dtMeisyo = null;

            CnPostgres.dataAutoCommit(false);

            
            int cnt = 0;

            //in:rh_trisyu(取引種別) = U
            //   rh_syuymd(出荷日)　<= sv_ymd(出荷日)
            //   rh_lstflg(印刷済フラグ) = 0
            //out:rh_syuymd,rh_torcod,rh_torname,rh_keisyo,rh_tancod,rh_tekiyo,rh_hsokbn,rh_unskbn
            sqlQuery = "";
            // LEFT JOINs keep a slip even when no customer or staff row matches; its tk_ and tn_
            // columns then come back null. Ordering by rh_denno puts the pages in slip-number
            // order.
            sqlQuery += "SELECT";
            sqlQuery += " ruisk_h.*";
            sqlQuery += ",toknam_m.tk_code,toknam_m.tk_name,toknam_m.tk_keisyo,toknam_m.tk_post,toknam_m.tk_addr1,toknam_m.tk_addr2";
            sqlQuery += ",tantou_m.tn_name";
            sqlQuery += " FROM";
            sqlQuery += " ruisk_h";
            sqlQuery += " LEFT JOIN toknam_m ON toknam_m.tk_code = ruisk_h.rh_torcod";
            sqlQuery += " LEFT JOIN tantou_m ON tantou_m.tn_code = ruisk_h.rh_tancod";
            sqlQuery += " WHERE";
            sqlQuery += " rh_trisyu = 'U'";
            // sv_ymd is an int, so its digits are inlined directly without quotes.
            sqlQuery += " AND rh_syuymd <= " + this.sv_ymd;
            sqlQuery += " AND rh_lstflg = 0 ";
            sqlQuery += " ORDER BY rh_denno";
            dtRuiskh= dbRuiskh.readSequential(sqlQuery,prgname);
            
            // One iteration per slip; each adds one page and sets that slip's printed flag.
            while ( dtRuiskh != null) {
                cnt++;
                // Updates the progress text with the running slip count.
                Gyom1045.msg.setText("納品書（控）作成中     " + Integer.toString(cnt));

                //消費税集計値の初期化
                for (int i = 0; i < 2; i++) {
                    sv_taxkbn[i] = 0;
                    sv_taxrit[i] = 0;
                    sv_taxsub[i] = 0;
                    sv_taxkin[i] = 0;
                }
                
                sv_denno = dtRuiskh.getString("rh_denno");
                sv_trikbn = dtRuiskh.getInt("rh_trikbn");
                // Reset for every slip so a delivery name from an earlier slip is not reused.
                // sv_nonnam is assigned only when the name is non-empty, and setTail reads it only
                // when sw_mode is 1.
                sw_mode = 0;
                if(dtRuiskh.getString("rh_nonname").equals("") == false) {
                    sw_mode = 1;
                    sv_nonnam = dtRuiskh.getString("rh_nonname");
                }
                //マイナス表示・マイナス印字制御
                String [] sign_array = getKubun.getShowSign(sv_trikbn);
                sv_kbnnam = sign_array[1];
                sv_syuymd = dtRuiskh.getInt("rh_syuymd");
                sv_code = dtRuiskh.getInt("rh_torcod");
                sv_name = dtRuiskh.getString("tk_name");
                sv_keisyo = dtRuiskh.getString("tk_keisyo");
                sv_post = dtRuiskh.getString("tk_post");
                sv_addr1 = dtRuiskh.getString("tk_addr1");
                sv_addr2 = dtRuiskh.getString("tk_addr2");
                sv_tanto = dtRuiskh.getString("tn_name");
                sv_tekiyo = dtRuiskh.getString("rh_tekiyo");
                
                // 1 and 2 give fixed labels; 3 looks up the carrier name by rh_unskbn and falls
                // back to blank when no row is found; any other code prints blank.
                switch(dtRuiskh.getInt("rh_hsokbn")){
                    case 1:
                        sv_haiso = "配達";
                        break;
                    case 2:
                        sv_haiso = "引取";
                        break;
                    case 3:
                        dtMeisyo = dbMeisyo.readRandom_unso(dtRuiskh.getInt("rh_unskbn"),prgname);
                        if (dtMeisyo != null ){
                            sv_haiso = dtMeisyo.getString("Me_name");
                        }else{
                            sv_haiso = "";
                        }
                        break;
                    default:
                        sv_haiso = "";
                        break;
                }

                //in:rb_denno(伝票番号)
                int ix = 0;
                sqlQuery = "";
                sqlQuery += "SELECT * FROM ruisk_b ";
                sqlQuery += " WHERE";
                sqlQuery += " rb_trisyu = 'U'";
                // The slip number is passed through escapeLiteral, so a quote inside it cannot end
                // the SQL string literal.
                sqlQuery += " AND rb_denno = '" + escapeLiteral(dtRuiskh.getString("rh_denno")) + "'";
                // Line order in the query is the row order on the page, and row 99 sorts after
                // lower line numbers.
                sqlQuery += " ORDER BY rb_dengno";
                //out:rb_code,rb_shonam,rb_ktban,rb_suryo,rb_tanka,rb_kingak,rb_bikou
                dtRuiskb = dbRuiskb.readSequential(sqlQuery,prgname);
                
                while ( dtRuiskb != null  ) {
                    // Row 99 carries the slip totals rather than an item, so it takes no slot and
                    // ix is not advanced.
                    if(dtRuiskb.getInt("rb_dengno")==99) {
                        sv_gokei = dtRuiskb.getInt("rb_taxout");
                        sv_zeigak = dtRuiskb.getInt("rb_tax");
                        sv_sokei = dtRuiskb.getInt("rb_kingak");
                    }else {
                        sv_soko[ix] = dtRuiskb.getInt("rb_soko");
                        sv_shcode[ix]=dtRuiskb.getString("rb_shocod");
                        sv_shname[ix]=dtRuiskb.getString("rb_shonam");
                        sv_ktban[ix] = dtRuiskb.getString("rb_ktban");

                        // Reset to "" first, because the slot may still hold "※" from an earlier
                        // slip.
                        sv_zeiritkbn[ix] = "";
                        if(dtRuiskb.getInt("rb_shzeiritkbn") == 1) sv_zeiritkbn[ix] = "※";
                        
                        //数量にマイナス表示・マイナス印字を適用
                        if (sign_array[3].equals("+")) {
                            sv_suryo[ix] = dtRuiskb.getDouble("rb_suryo");
                        } else {
                            sv_suryo[ix] = dtRuiskb.getDouble("rb_suryo") * -1;
                        }
                        sv_tani[ix] = dtRuiskb.getString("rb_tani");

                        //単価にマイナス表示・マイナス印字を適用
                        if (sign_array[4].equals("+")) {
                            sv_tanka[ix] = dtRuiskb.getDouble("rb_tanka");
                        } else {
                            sv_tanka[ix] = dtRuiskb.getDouble("rb_tanka") * -1;
                        }

                        //金額にマイナス表示・マイナス印字を適用
                        if (sign_array[5].equals("+")) {
                            sv_kingak[ix] = dtRuiskb.getInt("rb_kingak");
                        } else {
                            sv_kingak[ix] = dtRuiskb.getInt("rb_kingak") * -1;
                        }
                        
                        sv_bikou[ix] = dtRuiskb.getString("rb_bikou");

                        // Lines are grouped by rb_shzeiritkbn, and the sum of rb_taxout per group
                        // becomes the taxable base. Example: two class-0 lines of 1000 and 234
                        // give sv_taxsub[0] = 1234, and the rate is taken from the last line of
                        // the group. Lines with any other class are printed but not counted in
                        // either group.
                        if(dtRuiskb.getInt("rb_shzeiritkbn") == 0){
                            sv_taxkbn[0] = dtRuiskb.getInt("rb_shzeiritkbn");
                            sv_taxrit[0] = dtRuiskb.getInt("rb_zeirit");
                            sv_taxsub[0] = sv_taxsub[0] + dtRuiskb.getInt("rb_taxout");
                            if(sv_zeitmg == 0) sv_taxkin[0] = sv_taxkin[0] + dtRuiskb.getInt("rb_taxout");
                        }else if(dtRuiskb.getInt("rb_shzeiritkbn") == 1){
                            sv_taxkbn[1] = dtRuiskb.getInt("rb_shzeiritkbn");
                            sv_taxrit[1] = dtRuiskb.getInt("rb_zeirit");
                            sv_taxsub[1] = sv_taxsub[1] + dtRuiskb.getInt("rb_taxout");
                            if(sv_zeitmg == 0) sv_taxkin[1] = sv_taxkin[1] + dtRuiskb.getInt("rb_taxout");
                        }

                        ix++;
                    }
                    dtRuiskb = dbRuiskb.readNext();
                }
                
                //１枚目の時はpdfファイル作成
                if (fst_sw == 0) {
                    fst_sw = 1;
                    //ネットワーク上のサーバーに帳票出力
                    file_name = crtPdfFile();
                    doc = new PDDocument();
                    //日本語フォント使用
                    String fontname = GyomCommon.user_path.replace('\\','/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
                    font = PDType0Font.load(doc,new File(fontname));
                }
                
                //ページ毎に新規作成
                page = setPDFBox.addNewPage(doc,page_width,page_height);
                cs = new PDPageContentStream(doc, page);
                cs.setNonStrokingColor(Color.BLACK);
                
                //消費税計算方法による消費税再計算
                if(sv_zeitmg==1) {
                    switch(ct_zeirnd) {
                        case 0:
                            //切捨
                            sv_taxkin[0] = calcRtn.roundDown(sv_taxsub[0] * sv_taxrit[0] / 100.0,GyomCommon.pnt_tan);
                            sv_taxkin[1] = calcRtn.roundDown(sv_taxsub[1] * sv_taxrit[1] / 100.0,GyomCommon.pnt_tan);
                            break;
                        case 1:
                            //四捨五入
                            sv_taxkin[0] = calcRtn.round45(sv_taxsub[0] * sv_taxrit[0] / 100.0,GyomCommon.pnt_tan);
                            sv_taxkin[1] = calcRtn.round45(sv_taxsub[1] * sv_taxrit[1] / 100.0,GyomCommon.pnt_tan);
                            break;
                        case 2:
                            //切上
                            sv_taxkin[0] = calcRtn.roundUp(sv_taxsub[0] * sv_taxrit[0] / 100.0,GyomCommon.pnt_tan);
                            sv_taxkin[1] = calcRtn.roundUp(sv_taxsub[1] * sv_taxrit[1] / 100.0,GyomCommon.pnt_tan);
                            break;
                    }
                }else {
                    sv_taxkin[0] = sv_taxsub[0] * sv_taxrit[0] / 100;
                    sv_taxkin[1] = sv_taxsub[1] * sv_taxrit[1] / 100;
                }
                //ヘッダー
                setHead();
                
                //明細
                for(int i=0; i<ix; i++) setBody(i);
                    
                //フッター
                setTail();

                //納品書（控）印刷済フラグをセット
                updateRuiskh("U",dtRuiskh.getString("rh_denno"));
                
                // Closing the stream finishes this page's content; setting cs to null keeps
                // closePdf from closing it a second time.
                cs.close();
                cs = null;

                dtRuiskh = dbRuiskh.readNext();
                
            }
            
            // The PDF is written over SMB before the commit, so the flags and the
            // print-instruction row are committed only after the file write has succeeded.
            if(fst_sw != 0) {
                SmbFile targetSmbFile = new SmbFile(file_name, context);
                SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
                doc.save(smbOut);
                smbOut.close();
                doc.close();
                doc = null;
                // 印刷指示テーブルへ挿入
                int wk_ymd = getItem.getNowymd() % 1000000;
                int ix1 = 0;
                // Splits file_name at its last "/" into folder and file name, e.g. "a/b/c.pdf"
                // becomes "a/b" and "c.pdf".
                int ix2 = file_name.lastIndexOf("/");
                String wk_path = file_name.substring(ix1, ix2);
                int ix3 = file_name.lastIndexOf("/") + 1;
                int ix4 = file_name.length();
                String wk_pdfname = file_name.substring(ix3, ix4);
                // GyomCommon.soko_name must be numeric text, since Integer.parseInt throws on
                // anything else.
                updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf2", Integer.parseInt(GyomCommon.soko_name), "納品書（控）", wk_path, 
                        wk_pdfname, 0, "", 0);
            }
            
            //今までの更新処理をコミットする
            CnPostgres.dataCommit(prgname);
            CnPostgres.dataAutoCommit(true);
            
        }catch(SQLException e) {
            CnPostgres.dataRollback(prgname);
            String msg = "データベース異常";
            this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
        }catch(IOException e) {
            CnPostgres.dataRollback(prgname);
            String msg = "ファイル出力エラー";
            this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();

        }finally{
            //インスタンス削除
            closePdf();
            try {
                CnPostgres.dataAutoCommit(true);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            dbRuiskh.closeDB(prgname);
            dbRuiskb.closeDB(prgname);
            dbTantou.closeDB(prgname);
            dbMeisyo.closeDB(prgname);
            daoInsert.closeDB(prgname);
            daoUpdate.closeDB(prgname);
        }
    }
    
    
    /******************************************************************************
    #NAME               setHead
    #IN                 無し
    #RET                無し
    #DESC               ヘッダー部の印字
    *******************************************************************************/
    private void setHead()throws SQLException, IOException{
        // Draws the frame and fixed labels through drawSec, then the logo and the header fields.
        // newLineAtOffset moves relative to the start of the current text line, so rPosX holds the
        // absolute x already reached and each target x minus rPosX gives the relative step. Each
        // beginText restarts at the origin, so rPosX is reset to 0.
        float startPosX = 0;
        float rPosX = 0;
        String wk_str = "";
        
        //線
        drawSec();
        
        //社印設定
        pdImage = PDImageXObject.createFromFile(logoimage,doc);

        // 画像を60%の縮小で出力
        int width = pdImage.getWidth();
        int height = pdImage.getHeight();
        width = width * 60 / 100;
        height = height * 60 / 100;

        cs.drawImage(pdImage,380,270,width,height);//横、縦、幅、高さ
        
        // drawSec leaves the fill colour green for its labels, so black is set again before the
        // data text.
        cs.setNonStrokingColor(0f,0f,0f);
        cs.beginText();
        cs.setFont(font,10);
        rPosX = 0;

        //送り先郵便番号
        wk_str = sv_post;
        // With rPosX 0, the step equals the absolute x of 80; rPosX then records 80.
        startPosX = 80 - rPosX ;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,370);
        cs.showText(wk_str);
       
        cs.endText();
        
        cs.beginText();
        cs.setFont(font,10);
        rPosX = 0;

        //取引名称
        wk_str = sv_kbnnam;
        // Centred on x 470. The slip number that follows needs 505 minus that start, and its y
        // offset of 0 keeps it on the same baseline.
        startPosX = setPDFBox.getCenterPos(wk_str,font,10,470) - rPosX;;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,368);
        cs.showText(wk_str);
        //伝票番号
        wk_str = sv_denno;
        startPosX = 505 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        cs.endText();

        //送り先住所
        cs.beginText();
        cs.setFont(font,10);
        rPosX = 0;
        wk_str = sv_addr1;
        startPosX = 70 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,345);
        cs.showText(wk_str);
        cs.endText();
        
        //出荷日
        cs.beginText();
        cs.setFont(font,10);
        rPosX = 0;
        // These locals split the yyyymmdd value without touching the fields, e.g. 12345678 gives
        // year 34, month 56, day 78.
        int sv_yy = (sv_syuymd % 1000000) / 10000; 
        int sv_mm =  (sv_syuymd % 10000) / 100;
        int sv_dd =  sv_syuymd % 100;

        wk_str =  edtRtn.intFixString(sv_yy,2);
        startPosX =465 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,343);
        cs.showText(wk_str);

        wk_str = edtRtn.intFixString(sv_mm,2);
        startPosX = 500 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = edtRtn.intToString(sv_dd,2);
        startPosX = 535 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        cs.endText();
        
        //送り先住所　マンション名など
        cs.beginText();
        cs.setFont(font,10);
        rPosX = 0;
        wk_str = sv_addr2;
        startPosX = 70 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,325);
        cs.showText(wk_str);
        cs.endText();

        //宛先
        cs.beginText();
        cs.setFont(font,11);
        rPosX = 0;
        wk_str = sv_name;
        startPosX = 70 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,297);
        cs.showText(wk_str);
        // Uses 殿 when the customer has no honorific set.
        if(sv_keisyo.length() != 0) {
            wk_str = sv_keisyo;
        }else {
            wk_str = "殿";
        }
        // Right-aligned to end at x 310, just inside the name underline that runs to 320.
        startPosX = setPDFBox.getRightPos(wk_str,font,11,310) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        cs.endText();

        //得意先コード
        cs.beginText();
        cs.setFont(font,9);
        rPosX = 0;
        // The customer code is formatted to six places by codeToString before printing.
        wk_str = edtRtn.codeToString(sv_code,6);;
        startPosX = 280 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,265);
        cs.showText(wk_str);
  
        //担当者名
        wk_str = sv_tanto;
        startPosX = 330 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        cs.endText();
        
    }

    /******************************************************************************
    #NAME               setBody
    #IN                 ix  明細行番号
    #RET                無し
    #DESC               明細部の印字
    *******************************************************************************/
    private void setBody(int ix)throws SQLException, IOException{
        float startPosX = 0;
        float rPosX = 0;
        String wk_str = "";
        int posY1 = 217 - ix * 30;
        int posY2 = 204 - ix * 30;

        //商品名
        cs.setNonStrokingColor(0f,0f,0f);
        cs.beginText();
        cs.setFont(font,10);
        rPosX = 0;
        wk_str = sv_shname[ix];
        startPosX = 42 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,posY1);
        cs.showText(wk_str);
        // The remark is measured in bytes of the platform default charset. Example: a 25-character
        // ASCII remark is 25 bytes, so its first 20 characters go on this upper line at x 462 and
        // the last 5 on the lower line.
        if(sv_bikou[ix].getBytes().length > 20) {
            wk_str = sv_bikou[ix].substring(0,Math.min(20,sv_bikou[ix].length()));
            startPosX = 462 - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
        }
        cs.endText();

        //型番
        cs.beginText();
        cs.setFont(font,10);
        rPosX = 0;
        //型番
        wk_str = sv_ktban[ix];
        startPosX = 42 - rPosX;

        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,posY2);
        cs.showText(wk_str);

        //軽減税率品目を意味する記号"※"を印字
        wk_str = sv_zeiritkbn[ix];
        // The ※ mark is right-aligned to end at x 248, just left of the column line at 250; for
        // other lines the string is empty.
        startPosX = setPDFBox.getRightPos(wk_str,font,9,248) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        
        //数量
        wk_str = edtRtn.doubleToString(sv_suryo[ix],8,GyomCommon.pnt_su);
        startPosX = setPDFBox.getRightPos(wk_str,font,9,307) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        //単位
        wk_str = sv_tani[ix];
        startPosX = setPDFBox.getCenterPos(wk_str,font,10,325) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        //単価
        wk_str = edtRtn.doubleToString(sv_tanka[ix],8,GyomCommon.pnt_tan);
        startPosX = setPDFBox.getRightPos(wk_str,font,10,397) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        //金額
        wk_str = edtRtn.intToString(sv_kingak[ix],9);
        startPosX = setPDFBox.getRightPos(wk_str,font,10,457) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        // Short remarks go entirely on the lower line; longer ones print their remainder after the
        // first 20 characters here.
        if(sv_bikou[ix].getBytes().length <= 20) {
            wk_str = sv_bikou[ix];
            startPosX = 462 - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
        }else {
            wk_str = sv_bikou[ix].substring(Math.min(20,sv_bikou[ix].length()));
            startPosX = 462 - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
        }
        
        cs.endText();
    }

    /******************************************************************************
    #NAME               setTail
    #IN                 無し
    #RET                無し
    #DESC               フッター部の印字
    *******************************************************************************/
    private void setTail()throws SQLException, IOException{
        // Draws the remark and totals row at y 54, the warehouse and delivery line at y 25, and,
        // when both tax slots have a rate, one row per rate at y 25 and 14.
        float startPosX = 0;
        float rPosX = 0;
        String wk_str = "";

        cs.setNonStrokingColor(0f,0f,0f);
        cs.beginText();
        cs.setFont(font,10);
        rPosX = 0;
        //摘要
        if(sw_mode==0) {
            wk_str = sv_tekiyo;
        }else {
            wk_str = sv_nonnam + "様　納品分　" + sv_tekiyo;
        }
        startPosX = 42 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,54);
        cs.showText(wk_str);
        
        //消費税
        
        if(sv_taxrit[0] != 0 && sv_taxrit[1] != 0 ) {
            wk_str = "";
            startPosX = setPDFBox.getRightPos(wk_str,font,10,397) - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
        }else if(sv_taxrit[0] != 0) {
            wk_str = edtRtn.intToString(sv_taxrit[0],9) + " %";
            startPosX = setPDFBox.getRightPos(wk_str,font,10,397) - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
        }else if(sv_taxrit[1] != 0) {
            wk_str = edtRtn.intToString(sv_taxrit[1],9) + " %";
            startPosX = setPDFBox.getRightPos(wk_str,font,10,397) - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
        }
        //合計金額
        wk_str = edtRtn.intToString(sv_gokei,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,10,457) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        //消費税金額
        wk_str = edtRtn.intToString(sv_zeigak,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,10,507) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        //総合計
        wk_str = edtRtn.intToString(sv_sokei,9);
        startPosX = setPDFBox.getRightPos(wk_str,font,10,567) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        cs.endText();
        
        //配送
        cs.beginText();
        cs.setFont(font,10);
        rPosX = 0;
        // Shows the warehouse of detail slot 0 followed by the delivery label, e.g. warehouse 3
        // and 配達 give "3 配達".
        wk_str = Integer.toString(sv_soko[0]) + " " + sv_haiso;
        startPosX = 42 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,25);
        cs.showText(wk_str);
        cs.endText();
        
        // Each rate row shows the rate, the group sum from sv_taxsub and the tax from sv_taxkin,
        // printed with zero decimals.
        if(sv_taxrit[0] != 0 && sv_taxrit[1] != 0 ) {
            //消費税1
            cs.beginText();
            cs.setFont(font,10);
            rPosX = 0;
            
            wk_str = edtRtn.intToString(sv_taxrit[0],2) + " %";
            startPosX = setPDFBox.getRightPos(wk_str,font,10,397) - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX,25);
            cs.showText(wk_str);
            
            wk_str = edtRtn.intToString(sv_taxsub[0],9);
            startPosX = setPDFBox.getRightPos(wk_str,font,10,457) - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
            
            wk_str = edtRtn.doubleToString(sv_taxkin[0],9,0);
            startPosX = setPDFBox.getRightPos(wk_str,font,10,507) - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
            
            cs.endText();
            
            
            //消費税2
            cs.beginText();
            cs.setFont(font,10);
            rPosX = 0;

            wk_str = edtRtn.intToString(sv_taxrit[1],2) + " %";
            startPosX = setPDFBox.getRightPos(wk_str,font,10,397) - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX,14);
            cs.showText(wk_str);
            
            wk_str = edtRtn.intToString(sv_taxsub[1],9);
            startPosX = setPDFBox.getRightPos(wk_str,font,10,457) - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
            
            wk_str = edtRtn.doubleToString(sv_taxkin[1],9,0);
            startPosX = setPDFBox.getRightPos(wk_str,font,10,507) - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
            cs.endText();
        }
    }

    /******************************************************************************
    #NAME               drawSec
    #IN                 無し
    #RET                無し
    #DESC               直線・図形と固定文字の印刷
    *******************************************************************************/
    private void drawSec()throws IOException{
        // Draws the green ruled frame and the fixed captions for each page. The layout depends on
        // sv_taxrit, so dataPrint must have filled the tax slots before setHead calls this.
        String wk_str = "";
        float startPosX = 0;
        float rPosX = 0;
    
        //罫線の色と線幅 0.5
        cs.setStrokingColor(0.18f,0.54f,0.34f);
        cs.setLineWidth(0.5f);
        
        //取引名
        cs.moveTo(450,365);
        cs.lineTo(490,365);
        //伝票番号
        cs.moveTo(500,365);
        cs.lineTo(560,365);
        //取引名・伝票番号下線
        cs.moveTo(450,340);
        cs.lineTo(560,340);
        //宛先下線
        cs.moveTo(60,292);
        cs.lineTo(320,292);
        //枠上線
        cs.moveTo(40,260);
        cs.lineTo(570,260);
        //枠罫線1行目
        cs.moveTo(40,230);
        cs.lineTo(570,230);
        //枠罫線2行目
        cs.moveTo(40,200);
        cs.lineTo(570,200);
        //枠罫線3行目
        cs.moveTo(40,170);
        cs.lineTo(570,170);
        //枠罫線4行目
        cs.moveTo(40,140);
        cs.lineTo(570,140);
        //枠罫線5行目
        cs.moveTo(35,110);
        cs.lineTo(575,110);
        //枠罫線6行目 (摘要下)
        cs.moveTo(40,80);
        cs.lineTo(570,80);
        //枠罫線7行目(配送) 
        cs.moveTo(40,50);
        cs.lineTo(570,50);
        //左罫線      
        cs.moveTo(40,260);
        cs.lineTo(40,50);
        //縦罫線(商品名・型番)
        cs.moveTo(250,260);
        cs.lineTo(250,80);
        //縦罫線(数量・単位)
        cs.moveTo(310,260);
        cs.lineTo(310,80);
        //縦罫線(単位・単価)
        cs.moveTo(340,260);
        cs.lineTo(340,80);
        //縦罫線(単価・金額)
        cs.moveTo(400,260);
        cs.lineTo(400,80);
        //縦罫線(金額・備考)
        cs.moveTo(460,260);
        cs.lineTo(460,80);
        //縦罫線(最右部）
        cs.moveTo(570,260);
        cs.lineTo(570,50);
        //合計欄の縦罫線
        cs.moveTo(400,80);
        cs.lineTo(400,50);
        cs.moveTo(460,80);
        cs.lineTo(460,50);
        cs.moveTo(510,80);
        cs.lineTo(510,50);
        
        //税率が２種類ある時は税率別の消費税欄を追加する
        if(sv_taxrit[0] != 0 && sv_taxrit[1] != 0) {
            cs.moveTo(340,10);
            cs.lineTo(510,10);
            //消費税数字罫線
            cs.moveTo(340,50);
            cs.lineTo(340,10);
            cs.moveTo(400,50);
            cs.lineTo(400,10);
            cs.moveTo(460,50);
            cs.lineTo(460,10);
            cs.moveTo(510,50);
            cs.lineTo(510,10);
        }else {
            cs.moveTo(340,80);
            cs.lineTo(340,50);
        }

        cs.stroke();
        
        //取引区分
        cs.setNonStrokingColor(0.18f,0.54f,0.34f);
        cs.beginText();
        cs.setFont(font,9);
        rPosX = 0;
        //取引区分
        wk_str = "取引区分";
        startPosX = 450 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,380);
        cs.showText(wk_str);
        //伝票番号
        wk_str ="伝票番号";
        startPosX = 500 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        cs.endText();

        //郵便番号記号
        cs.beginText();
        cs.setFont(font,9);
        rPosX = 0;
        wk_str = "〒";
        startPosX = 70 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,370);
        cs.showText(wk_str);

        //帳票タイトル
        cs.setFont(font,16);
        wk_str = "納 品 書(控)";
        startPosX = 330 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

      
        cs.endText();

        //出荷日
        cs.beginText();
        cs.setFont(font,9);
        rPosX = 0;
        //出荷日
        wk_str = "出荷日";
        startPosX = 450 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,355);
        cs.showText(wk_str);
        cs.endText();
        
        //出荷日(年、月、日)
        cs.beginText();
        cs.setFont(font,9);
        rPosX = 0;
        wk_str = "年";
        startPosX = 480 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,343);
        cs.showText(wk_str);
        wk_str = "月";
        startPosX = 515 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        wk_str = "日";
        startPosX = 550 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        cs.endText();

        //見出し
        cs.beginText();
        cs.setFont(font,9);
        rPosX = 0;

        wk_str = "商　　　品　　　名";
        // Headings are centred on column midpoints, e.g. 145 between 40 and 250, and 280 between
        // 250 and 310.
        startPosX = setPDFBox.getCenterPos(wk_str,font,9,145) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,250);
        cs.showText(wk_str);
        cs.endText();

        cs.beginText();
        cs.setFont(font,9);
        rPosX = 0;

        wk_str = "型　番　･　規　格";
        startPosX = setPDFBox.getCenterPos(wk_str,font,9,145) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,233);
        cs.showText(wk_str);

        wk_str = "数　　量";
        startPosX = setPDFBox.getCenterPos(wk_str,font,9,280) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        wk_str = "単位";
        startPosX = setPDFBox.getCenterPos(wk_str,font,9,325) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        wk_str = "単　　価";
        startPosX = setPDFBox.getCenterPos(wk_str,font,9,370) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        wk_str = "金　　額";
        startPosX = setPDFBox.getCenterPos(wk_str,font,9,430) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        wk_str = "備　　考";
        startPosX = setPDFBox.getCenterPos(wk_str,font,9,515) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
        cs.endText();

        //見出し
        cs.beginText();
        cs.setFont(font,9);
        rPosX = 0;

        //摘要
        wk_str = "摘要";
        startPosX = 42 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,70);
        cs.showText(wk_str);

        // With two rates the 消費税率 caption moves down to the per-rate rows below, so this slot is
        // left empty.
        if(sv_taxrit[0] != 0 && sv_taxrit[1] != 0 ) {
            wk_str = "";
            startPosX = 345 - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
        }else {
            wk_str = "消費税率";
            startPosX = 345 - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
        }

        wk_str = "税抜金額";
        startPosX = 405 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        wk_str = "消費税額";
        startPosX = 465 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);

        wk_str = "税込金額";
        startPosX = 515 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,0);
        cs.showText(wk_str);
      
        cs.endText();

        //見出し(配送)
        cs.beginText();
        cs.setFont(font,9);
        rPosX = 0;

        //配送
        wk_str = "配送";
        startPosX = 42 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX,40);
        cs.showText(wk_str);
        // Captions for the per-rate rows, at y 40 above the values at y 25 and 14.
        if(sv_taxrit[0] != 0 && sv_taxrit[1] != 0 ) {
            cs.setFont(font,9);
            wk_str = "消費税率";
            startPosX = 345 - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);

            wk_str = "対象金額";
            startPosX = 405 - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);

            wk_str = "消費税額";
            startPosX = 465 - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX,0);
            cs.showText(wk_str);
        }
        
        cs.endText();

    }


    /******************************************************************************
    #NAME      readCop
    #IN        無し
    #RET       無し
    #DESC      コントロールデータの読込
    *******************************************************************************/  
    private void readCop() {
        // Sets the logo path before the database read, so it is set even if the read fails.
        // ct_zeirnd falls back to 0 when the TAX row is missing; on an SQLException the error is
        // only logged and ct_zeirnd keeps its earlier value.
        try {
            //インスタンス新規作成
            dbCntrol = new DbCntrol();
            
            //ResultSet生成
            dtCntrol = null;
            
            //ロゴ画像の設定
            logoimage = GyomCommon.image_logu1;
            
            // 四捨五入区分
            dtCntrol = dbCntrol.readRandom_kbn("TAX",prgname);
            if (dtCntrol != null) {
                ct_zeirnd = dtCntrol.getInt("ct_suji2");
            } else {
                ct_zeirnd = 0;
            }
            
        } catch (SQLException e) {
            String msg = "データベース異常";
            this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
        }finally {
            //インスタンス削除
            dbCntrol.closeDB(prgname);
            
        }
    }

    //PDFファイルの作成
    private String crtPdfFile() {
        // Builds the target name from the dataPrint date fields. The returned path is opened with
        // the SMB context and split at its last "/" for the print-instruction row.
        String file_name="";
        String list_name="納品書（控）";
        
        file_name = createRtn.createPdf(GyomCommon.pdf2_name, "納品書（控）", list_name, sv_yy, sv_mm, sv_dd);
        
        return file_name;
    }
    
    
    /******************************************************************************
    #NAME       updateRuiskh印刷済更新
    #IN         lnk_kbn
                lnk_denno
    #RET        無し
    #DESC       印刷済更新
    *******************************************************************************/
    private void updateRuiskh(String lnk_kbn,String lnk_denno) throws SQLException{

        //ruisk_h
        // 納品書（控）印刷済フラグをセット
        sqlQuery = "";
        // Setting rh_lstflg to 1 drops the slip from later runs, because the header query selects
        // rh_lstflg = 0 only.
        sqlQuery += " UPDATE ruisk_h ";
        sqlQuery += " SET ";
        sqlQuery += " rh_lstflg = 1 ";
        sqlQuery += " WHERE ";
        sqlQuery += "     rh_trisyu = '" + escapeLiteral(lnk_kbn) + "'";
        sqlQuery += " AND rh_denno = '" + escapeLiteral(lnk_denno) + "'";
        daoUpdate.dataUpdate(sqlQuery,prgname);

        
    }

    //PDF資源の解放
    private void closePdf() {
        // Each close has its own try, so a failure closing the stream still lets the document be
        // closed; both fields end up null either way.
        try {
            if (cs != null) cs.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cs = null;
        try {
            if (doc != null) doc.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        doc = null;
    }

    //SQL文字列リテラル内の引用符をエスケープ
    private String escapeLiteral(String value) {
        // Doubles single quotes for use inside an SQL literal, e.g. O'Neil becomes O''Neil; null
        // is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

}
