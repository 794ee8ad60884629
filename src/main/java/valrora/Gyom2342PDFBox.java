/*
 * Builds a PDF report of outstanding order lines from jhzan_v within a date range and uploads it
 * to an SMB share. dataPrint runs one query and walks the rows in order. It opens the document on
 * the first row, prints a subtotal each time jb_rieki changes, and prints each row through
 * setBody. It ends with the last subtotal and a grand total, saves over SMB, records a printl row,
 * and commits. The helper methods share the content stream, the line and page counters, the
 * previous-row values and the running totals held in fields, so they must run in that order on one
 * instance.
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

public class Gyom2342PDFBox {
    /*   作業用変数                                         */
    private String prgname                = "Gyom2342PDF";                    // このプログラムのプログラムＩＤ
    private String sqlQuery               = "";                              // SQL文
    /**
     * Stays 0 until the first row creates the file, document and first page; after the loop it
     * shows whether anything was printed.
     */
    private int    fst_sw                 = 0;
    private int    page_cnt               = 0;
    /**
     * Count of rows used on the current page; setBody, setStotl and setGtotl start a new page once
     * it reaches 24, and setTitl resets it.
     */
    private int    line_cnt               = 0;
    /**
     * Previous row's values. setBody compares them to decide which group columns to print; setTitl
     * zeroes them so each new page repeats those columns.
     */
    private int    ol_torcod              = 0;
    private int    ol_nouki               = 0;
    private String ol_jhno                = "";
    private int    st_kingak              = 0;                                          // 小計用金額
    private int    gt_kingak              = 0;                                          // 合計用金額
 
    private int    sv_syy                 = 0;                                              // 起動時パラメータ　開始年
    private int    sv_smm                 = 0;                                              // 起動時パラメータ　開始月
    private int    sv_sdd                 = 0;                                              // 起動時パラメータ　開始日
    /**
     * Built as yyyymmdd with 2000 added to the two-digit year, e.g. 24, 3, 5 gives 2024*10000 +
     * 300 + 5 = 20240305.
     */
    private int    sv_symd                = 0;                                              // 起動時パラメータ　開始年月日
    private int    sv_eyy                 = 0;                                              // 起動時パラメータ　終了年
    private int    sv_emm                 = 0;                                              // 起動時パラメータ　終了月
    private int    sv_edd                 = 0;                                              // 起動時パラメータ　終了日
    private int    sv_eymd                = 0;                                              // 起動時パラメータ　終了年月日

    //  クラスの呼び出し
    private DbSirnam               dbSirnam;
    private DaoSelect              daoSelect;
    private DaoInsert              daoInsert;
    /**
     * Holds the current row; readNext replaces it and null ends the print loop.
     */
    private ResultSet              rsJhzan;                                                 // ＳＱＬ対象データリスト（発注残）
    private ResultSet              dtSirnam;                                                // ＳＱＬ対象データ（仕入先）

//  PDFBox用変数
    private PDDocument            doc;                                                   //  文書
    private PDPage                page;                                                  //  ページ
    private PDFont                font;                                                  //  フォント
    private PDPageContentStream   cs;                                                    //  ページ出力内容
    private float                 page_width;                                            //  ページ横サイズ
    private float                 page_height;                                           //  ページ縦サイズ

    private EdtItem                edtRtn    = new EdtItem();       //  項目編集処理インスタンス作成
    private GetItem                getItem   = new GetItem();
    private SetPDFBox              setPDFBox = new SetPDFBox();
    private CreateRtn              createRtn = new CreateRtn();
    private UpdateRtn              updateRtn = new UpdateRtn();
    private LogWrite               logWrite  = new LogWrite();        //  ログ出力処理のためにロクライトインスタンス作成

    /* ************************************************** */
    /*   データー抽出処理．．．．                         */
    /* ************************************************** */
    public void dataPrint(int pintSyy, int pintSmm, int pintSdd, int pintEyy, int pintEmm, int pintEdd) {

     //SAMBA共有フォルダ認証情報作成
        NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("",
                GyomCommon.samba_user, GyomCommon.samba_pass );
         // CIFSコンテキスト準備
        CIFSContext baseContext = SingletonContext.getInstance();
        // Credentials use an empty domain; this context is later given to SmbFile so the PDF
        // upload authenticates with the shared samba user and password.
        CIFSContext context = baseContext.withCredentials(auth);
    	 
       int    cnt  = 0;
       String file_name = "";

       sv_syy  = pintSyy;			     // 起動時パラメータ　開始年
       sv_smm  = pintSmm;			     // 起動時パラメータ　開始月
       sv_sdd  = pintSdd;			     // 起動時パラメータ　開始日
       sv_symd = (2000 + sv_syy)*10000 + sv_smm * 100 + sv_sdd;  // 起動時パラメータ　開始年月日
       sv_eyy  = pintEyy;			     // 起動時パラメータ　終了年
       sv_emm  = pintEmm; 			     // 起動時パラメータ　終了月
       sv_edd  = pintEdd; 			     // 起動時パラメータ　終了日
       sv_eymd = (2000 + sv_eyy)*10000 + sv_emm * 100 + sv_edd; // 起動時パラメータ　終了年月日

       // Width is larger than height, so pages are landscape; the right-aligned columns at 800 and
       // 805 fit inside this width.
       page_width    = 841.8898f;
       page_height   = 595.27563f;

       // State is cleared on each call, but page_cnt and line_cnt are not reset here.
       fst_sw = 0;
       doc = null;
       cs = null;

       ol_nouki  = 0;
       ol_jhno   = "";
       ol_torcod = 0;
       st_kingak = 0;
       gt_kingak = 0;

//     クラスのインスタンス作成
       try {
            daoSelect  = new DaoSelect();
            dbSirnam   = new DbSirnam();
            daoInsert  = new DaoInsert();

            rsJhzan    = null;
            dtSirnam   = null;

            // Auto-commit is turned off so the printl insert is committed only after the PDF is
            // saved, and is rolled back if a SQLException or IOException is caught.
            CnPostgres.dataAutoCommit(false); 

       // ＳＱＬ文の編集
            sqlQuery = "";
            sqlQuery += " SELECT";
            sqlQuery += " *";
            sqlQuery += " FROM";
            sqlQuery += " jhzan_v";
            sqlQuery += " WHERE ";
            sqlQuery += "     jhzan_v.jh_trisyu = 'H'";
          // 20000000 results only when year, month and day are all 0, so passing zeros leaves that
          // end of the range open.
          if (sv_symd != 20000000){     
            sqlQuery += " AND jhzan_v.jh_syuymd >= " + sv_symd;
          }
          if (sv_eymd != 20000000){
            sqlQuery += " AND jhzan_v.jh_syuymd <= " + sv_eymd;
          }
            sqlQuery += " AND jhzan_v.jh_denno = ''";
            sqlQuery += " AND jhzan_v.jb_shocod <> 'ZEI'";
            // Keeps only lines where jb_suryo exceeds jb_genka, so the remaining quantity computed
            // in setBody is always positive.
            sqlQuery += " AND Jhzan_v.jb_suryo > Jhzan_v.jb_genka";
            sqlQuery += " ORDER BY";
            // Sorting by jb_rieki first keeps each jb_rieki value contiguous, which the subtotal
            // break in the loop depends on.
            sqlQuery += " jhzan_v.jb_rieki, jhzan_v.jh_torcod, jhzan_v.jb_jhno, jhzan_v.jb_jhgno";
                 
            // The loop treats a null return as no more rows, so an empty result prints nothing.
            rsJhzan = daoSelect.readSequential(sqlQuery, prgname);


            while (rsJhzan != null) {
                 cnt++;
               
                  // Shows the running row count on Gyom2342.msg while the report is built.
                  Gyom2342.msg.setText("納期別発注残リスト作成中     " + Integer.toString(cnt));

                 // The document is created lazily on the first row. With no matching rows, no PDF,
                 // upload or printl row is produced.
                 if (fst_sw == 0) {
                 fst_sw = 1;

                 file_name = crtPdfFile();

                 doc = new PDDocument();

                 String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
                 // The font is loaded into this document, so it must come after doc is created; a
                 // Type0 font lets the Japanese text render.
                 font = PDType0Font.load(doc, new File(fontname) );
                 
                 page = setPDFBox.addNewPage(doc, page_width, page_height);
                 cs = new PDPageContentStream(doc, page);
                 cs.setNonStrokingColor(Color.BLACK);

                 setTitl();

                  } else {
                 // The subtotal for the previous jb_rieki is printed before the first row of the
                 // next value, using ol_nouki from the prior pass.
                 if ( rsJhzan.getInt("jb_rieki") != ol_nouki ) {
                 setStotl();
                 }
                  }

                 // The supplier is looked up for every row; a null result is handled inside
                 // setBody.
                 dtSirnam = dbSirnam.readRandom_code(rsJhzan.getInt("jh_torcod"), prgname);

                 setBody(rsJhzan, dtSirnam);

                 // These are saved only after setBody, so during setBody they still describe the
                 // previous row.
                 ol_nouki  = rsJhzan.getInt("jb_rieki");
                 ol_jhno   = rsJhzan.getString("jh_jhno");
                 ol_torcod = rsJhzan.getInt("jh_torcod");

                 rsJhzan = daoSelect.readNext();          // Next read of SELECT

                 }

            // A final subtotal closes the last jb_rieki group, then the grand total follows.
            if (fst_sw != 0) {
                setStotl();
                setGtotl();

                // The content stream must be closed before doc.save, or the page content would be
                // incomplete.
                cs.close();
                cs = null;
             
            //CIFSコンテキスト使用して PDFファイルの書き込みストリーム作成
                 SmbFile targetSmbFile = new SmbFile(file_name, context);
                 // try-with-resources closes the SMB stream even if save throws; the IOException
                 // then reaches the catch below.
                 try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
                     doc.save(smbOut);
                 }
                 doc.close();
                 doc = null;

                //  printlテーブル追加

                        int  wk_ymd   =  getItem.getNowymd() % 1000000;
                        int  ix1      =  0;
                        // file_name must contain "/": the part before the last slash is stored as
                        // the path and the rest as the file name.
                        int  ix2      =  file_name.lastIndexOf("/");
                        String wk_path =  file_name.substring(ix1, ix2);
                        int  ix3 =  file_name.lastIndexOf("/") + 1;
                        int  ix4 =  file_name.length();
                        String wk_pdfname = file_name.substring(ix3, ix4);

                        // soko_name must parse as an int, otherwise a NumberFormatException
                        // escapes, since only SQLException and IOException are caught.
                        updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4",  Integer.parseInt(GyomCommon.soko_name),
                              "発注残リスト" ,  wk_path, wk_pdfname, 0, "", 0);
                 }

            CnPostgres.dataCommit(prgname);        //  コミット
            CnPostgres.dataAutoCommit(true);       //  自動コミット

            }catch(SQLException e) {
            // A rollback here discards the uncommitted printl insert.
            CnPostgres.dataRollback(prgname);      //  ロールバック
            
            String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(),
                    e.getClass().getName(), e.getMessage(), sqlQuery);
            e.printStackTrace();

            }catch(IOException e) {
            CnPostgres.dataRollback(prgname);      //  ロールバック
            String  msg = "ファイル出力エラー";
            logWrite.logWrite(prgname, msg, e.getStackTrace(),
                    e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
           }finally{
             // cs and doc are nulled after a successful close, so this block closes them only when
             // an exception interrupted the normal path.
             if (cs != null) {
                 try { cs.close(); } catch (IOException e) { e.printStackTrace(); }
                 cs = null;
             }
             if (doc != null) {
                 try { doc.close(); } catch (IOException e) { e.printStackTrace(); }
                 doc = null;
             }
             daoSelect.closeDB(prgname);
             dbSirnam.closeDB(prgname);
             daoInsert.closeDB(prgname);
      }
}

  /* ************************************************** */
 /*    ピービーエフボックス　タイトル設定                       */
  /* ************************************************** */
  private void  setTitl() throws IOException {

      float  startPosX  = 0;
      float  rPosX      = 0;
      String wk_str     = "";

      // The date is split as year, month and day from the digits of getNowymd; e.g. 20240315 gives
      // 24, 3 and 15.
      int wk_tymd   =  getItem.getNowymd();
      int wk_tyy    =  wk_tymd % 1000000 / 10000;
      int wk_tmm    =  wk_tymd % 10000 / 100;
      int wk_tdd    =  wk_tymd % 100;

      // Each title call starts a new page, so page_cnt increases once per page and line_cnt
      // restarts.
      page_cnt++;
      line_cnt = 0;

  //   第一印刷行
      cs.beginText();

      cs.setFont( font, 9 );

      rPosX = 0;      
      wk_str = "日付：" + edtRtn.intToString(wk_tyy, 2) + "年" + edtRtn.intToString(wk_tmm, 2) + "月" + edtRtn.intToString(wk_tdd, 2) + "日";
      // newLineAtOffset moves relative to the previous line start inside a text block. rPosX
      // tracks the absolute x, so each startPosX is the target x minus rPosX; here 30 - 0 = 30.
      startPosX = 30.0f - rPosX;
      rPosX += startPosX;

      cs.newLineAtOffset(startPosX, 550);
      cs.showText(wk_str);
   
      cs.setFont( font, 12 );

      wk_str = "＊＊　納期別発注残一覧表　＊＊";
      // getCenterPos and getRightPos give an absolute x for centring on 420 or right-aligning at
      // 805; subtracting rPosX turns it into a relative move.
      startPosX = setPDFBox.getCenterPos(wk_str, font, 12, 420) - rPosX;
      rPosX += startPosX;

      cs.newLineAtOffset(startPosX, 0);
      cs.showText(wk_str);

      cs.setFont( font, 9 );

      wk_str = "Page:" + edtRtn.intFixString(page_cnt, 3);
      startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805) - rPosX;
      rPosX += startPosX;

      cs.newLineAtOffset(startPosX, 0);
      cs.showText(wk_str);

      cs.endText();

      // カラム書式名印刷

      cs.beginText();

      // Column header row at y 540; each x here matches the column positions used in setBody.
      cs.setFont( font, 9 );
      rPosX = 0;

      wk_str = "納期";
      startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 45) - rPosX;
      rPosX += startPosX;

      cs.newLineAtOffset(startPosX, 540);
      cs.showText(wk_str);

      wk_str = "発注番号";
      startPosX = 70.0f - rPosX;
      rPosX += startPosX;

      cs.newLineAtOffset(startPosX, 0);
      cs.showText(wk_str);

      wk_str = "仕　入　先　名";
      startPosX = 120.0f - rPosX;
      rPosX += startPosX;

      cs.newLineAtOffset(startPosX, 0);
      cs.showText(wk_str);

      wk_str = "商品コード";
      startPosX = 330.0f - rPosX;
      rPosX += startPosX;

      cs.newLineAtOffset(startPosX, 0);
      cs.showText(wk_str);

      wk_str = "商　　品　　名";
      startPosX = 420.0f - rPosX;
      rPosX += startPosX;

      cs.newLineAtOffset(startPosX, 0);
      cs.showText(wk_str);

      wk_str = "数　量";
      startPosX = setPDFBox.getRightPos(wk_str, font, 9, 650) - rPosX;
      rPosX += startPosX;

      cs.newLineAtOffset(startPosX, 0);
      cs.showText(wk_str);

      wk_str = "単位";
      startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 670) - rPosX;
      rPosX += startPosX;

      cs.newLineAtOffset(startPosX, 0);
      cs.showText(wk_str);

      wk_str = "単　価";
      startPosX = setPDFBox.getRightPos(wk_str, font, 9, 740) - rPosX;
      rPosX += startPosX;

      cs.newLineAtOffset(startPosX, 0);
      cs.showText(wk_str);

      wk_str = "金　額";
      startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) - rPosX;
      rPosX += startPosX;

      cs.newLineAtOffset(startPosX, 0);
      cs.showText(wk_str);

      cs.endText();

      // Second header line at y 530, placed under the product name column, where setBody prints
      // jb_ktban.
      cs.beginText();

 	cs.setFont( font, 9 );
     rPosX = 0;

      wk_str = "型　番　・　規　格";
      startPosX = 420.0f - rPosX;
      rPosX += startPosX;

      cs.newLineAtOffset(startPosX, 530);
      cs.showText(wk_str);

      cs.endText();

      cs.beginText();

  	cs.setFont( font, 9 );

      rPosX = 0;

      wk_str = "";
      wk_str += "--------------------------------------------------------------------------------------";
      wk_str += "--------------------------------------------------------------------------------------";

      startPosX = 30.0f - rPosX;
      rPosX += startPosX;

      // Separator rule at y 520, just above the first data line at 510.
      cs.newLineAtOffset(startPosX, 520);
      cs.showText(wk_str);

      cs.endText();

      // Zeroing these forces the first row on a new page to print its date, order number and
      // supplier again.
      ol_nouki  = 0;
      ol_jhno   = "";
      ol_torcod = 0;
  }

  /* ************************************************** */
  /*    ピービーエフボックス　データ印刷                */
  /* ************************************************** */
  
  private void  setBody(ResultSet rsJhzan, ResultSet stSirnam) throws SQLException, IOException {

      float  startPosX  = 0;
      float  rPosX      = 0;
      String wk_str     = "";

      // A new page is started before the 25th line. Closing the old stream first is needed, since
      // only one stream writes to a page.
      if(line_cnt >= 24) {
         cs.close();

         page = setPDFBox.addNewPage(doc, page_width, page_height);
         cs = new PDPageContentStream(doc, page);
         cs.setNonStrokingColor(Color.BLACK);

         setTitl();
     }

      line_cnt++;
      int posY1 = 510 - ((line_cnt - 1) * 20);
      int posY2 = 510 - ((line_cnt - 1) * 20) - 10;
      
      // Remaining quantity is the ordered jb_suryo less jb_genka.
      double wk_suryo = rsJhzan.getDouble("jb_suryo") - rsJhzan.getDouble("jb_genka");
      // The cast truncates toward zero, e.g. 3 × 120.5 = 361.5 prints and totals as 361.
      int	wk_kingak = (int)(wk_suryo * rsJhzan.getDouble("jb_tanka"));
      // A supplier missing from the master prints with a blank name.
      String wk_srname = (dtSirnam != null) ? dtSirnam.getString("sr_name") : "";
      
   //   第一印刷行
      cs.beginText();

      cs.setFont( font, 9 );
      rPosX = 0;

      // Grouping blanks repeats: a new jb_rieki prints date, order number and supplier; otherwise
      // a new order number prints order and supplier; otherwise only a changed supplier code is
      // printed.
      if ( rsJhzan.getInt("jb_rieki") != ol_nouki ) {
 
        // Month and day come from the last four digits, e.g. 20240315 gives 3 and 15.
        int wk_mm  = rsJhzan.getInt("jb_rieki") % 10000 / 100;
        int wk_dd  = rsJhzan.getInt("jb_rieki") % 100;

        wk_str = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
        startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 45) - rPosX;
        rPosX += startPosX;

        cs.newLineAtOffset(startPosX, posY1);
        cs.showText(wk_str);
        // Later moves in this text block stay on the same baseline, so the y offset becomes 0
        // after the first move.
        posY1 = 0;

        wk_str = rsJhzan.getString("jh_jhno");
        startPosX = 70.0f - rPosX;
        rPosX += startPosX;

        cs.newLineAtOffset(startPosX, posY1);
        cs.showText(wk_str);
        posY1 = 0;

	  wk_str = edtRtn.codeToString(rsJhzan.getInt("jh_torcod"), 6);

      // Supplier names are cut to 20 characters after the six-digit code so they stay clear of the
      // product code column at 330.
      if (wk_srname.length() > 20) {
      wk_str = wk_str + " " + wk_srname.substring(0,20);

      }else{
      wk_str = wk_str + " " + wk_srname;
      }

        startPosX = 120.0f - rPosX;
        rPosX += startPosX;

        cs.newLineAtOffset(startPosX, posY1);
        cs.showText(wk_str);
        posY1 = 0; 
       } else {

        if ( ! rsJhzan.getString("jh_jhno").equals(ol_jhno) ) {

           wk_str = rsJhzan.getString("jh_jhno");
           startPosX = 70.0f - rPosX;
           rPosX += startPosX;
   
           cs.newLineAtOffset(startPosX, posY1);
           cs.showText(wk_str);
           posY1 = 0;

	     wk_str = edtRtn.codeToString(rsJhzan.getInt("jh_torcod"), 6);
   
         if (wk_srname.length() > 20) {
         wk_str = wk_str + " " + wk_srname.substring(0,20);
   
         }else{
         wk_str = wk_str + " " + wk_srname;
         }
   
           startPosX = 120.0f - rPosX;
           rPosX += startPosX;
   
           cs.newLineAtOffset(startPosX, posY1);
           cs.showText(wk_str);
           posY1 = 0; 
         } else {

          if (rsJhzan.getInt("jh_torcod") != ol_torcod) {

             wk_str = edtRtn.codeToString(rsJhzan.getInt("jh_torcod"), 6);
   
         if(wk_srname.length() > 20) {

            wk_str = wk_str + " " + wk_srname.substring(0,20);
   
         }else{

           wk_str = wk_str + " " +wk_srname;
         }
   
           startPosX = 120.0f - rPosX;
           rPosX += startPosX;
   
           cs.newLineAtOffset(startPosX, posY1);
           cs.showText(wk_str);
           posY1 = 0; 
         }
         }
       }

       // Product code and name are cut to 20 characters, and jb_tani below to 2, to fit their
       // columns.
       if (rsJhzan.getString("jb_shocod").length() > 20){

         wk_str = rsJhzan.getString("jb_shocod").substring(0,20);

       }else{

         wk_str = rsJhzan.getString("jb_shocod");
       }

        startPosX = 330.0f - rPosX;
        rPosX += startPosX;

        cs.newLineAtOffset(startPosX, posY1);
        cs.showText(wk_str);
        posY1 = 0;

       if (rsJhzan.getString("jb_shonam").length() > 20){

           wk_str = rsJhzan.getString("jb_shonam").substring(0,20);

       }else{

           wk_str = rsJhzan.getString("jb_shonam");

       }

        startPosX = 420.0f - rPosX;
        rPosX += startPosX;

        cs.newLineAtOffset(startPosX, posY1);
        cs.showText(wk_str);
       posY1 = 0;

       // Quantity and unit price are formatted to the decimal places set in GyomCommon.pnt_su and
       // pnt_tan.
       wk_str = edtRtn.doubleToString(wk_suryo, 8, GyomCommon.pnt_su);

        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 650) - rPosX;

        rPosX += startPosX;

        cs.newLineAtOffset(startPosX, posY1);
        cs.showText(wk_str);
        posY1 = 0;

        if (rsJhzan.getString("jb_tani").length() > 2) {

           wk_str = rsJhzan.getString("jb_tani").substring(0,2);

        }else{

           wk_str = rsJhzan.getString("jb_tani");
        }

       startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 670) - rPosX;
       rPosX += startPosX;
       cs.newLineAtOffset(startPosX, posY1);
       cs.showText(wk_str);
       posY1 = 0;

       wk_str = edtRtn.doubleToString(rsJhzan.getDouble("jb_tanka"), 8, GyomCommon.pnt_tan);


       startPosX = setPDFBox.getRightPos(wk_str, font, 9, 740) - rPosX;

       rPosX += startPosX;

       cs.newLineAtOffset(startPosX, posY1);
       cs.showText(wk_str);
       posY1 = 0;


       wk_str = edtRtn.intToString(wk_kingak, 9);


       startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) - rPosX;

       rPosX += startPosX;

       cs.newLineAtOffset(startPosX, posY1);
       cs.showText(wk_str);
       posY1 = 0;

       cs.endText();

    //   第二印刷行

       cs.beginText();

       cs.setFont( font, 9 );
   	
       rPosX = 0;    

       // Model and specification go on the second line at posY2, cut to 30 characters.
       if (rsJhzan.getString("jb_ktban").length() > 30){

              wk_str = rsJhzan.getString("jb_ktban").substring(0,30);

       }else{

              wk_str = rsJhzan.getString("jb_ktban");
       }

       startPosX = 420.0f - rPosX;
       rPosX += startPosX;

       cs.newLineAtOffset(startPosX, posY2);
       cs.showText(wk_str);
       posY2 = 0;

       cs.endText();

       // Totals add the wk_kingak printed on this row.
       st_kingak += wk_kingak;
       gt_kingak += wk_kingak;

  }

  /* ************************************************** */
 /*    ピービーエフボックス　小計印刷                  */
  /* ************************************************** */
  private void setStotl() throws IOException {

      float  startPosX  = 0;
      float  rPosX      = 0;
      String wk_str     = "";

      // Same 24-line page break as setBody; a subtotal line uses one line slot.
      if(line_cnt >= 24) {
          cs.close();

          page = setPDFBox.addNewPage(doc, page_width, page_height);
          cs = new PDPageContentStream(doc, page);
          cs.setNonStrokingColor(Color.BLACK);

          setTitl();
    }

      line_cnt++;
      // The label and amount go on the main line, and the rule is printed 10 points lower.
      int posY1 = 510 - ((line_cnt - 1) * 20);
      int posY2 = 510 - ((line_cnt - 1) * 20) - 10;

 
  	cs.beginText();

      cs.setFont( font, 9 );

      rPosX = 0;

      wk_str = "＊　納　期　計　＊";
      startPosX = 330.0f - rPosX;
      rPosX += startPosX;
   
      cs.newLineAtOffset(startPosX, posY1);
      cs.showText(wk_str);

      // Prints the amount gathered since the last subtotal, then clears it below so the next
      // jb_rieki group starts from 0.
      wk_str = edtRtn.currencyToString(st_kingak, 9);
      startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) - rPosX;

      rPosX += startPosX;

      cs.newLineAtOffset(startPosX, 0);
      cs.showText(wk_str);


      cs.endText();

      cs.beginText();

      cs.setFont( font, 9 );

      rPosX = 0;

      wk_str = "";
      wk_str += "--------------------------------------------------------------------------------------";
      wk_str += "--------------------------------------------------------------------------------------";

      startPosX = 30.0f - rPosX;
      rPosX += startPosX;

      cs.newLineAtOffset(startPosX, posY2);
      cs.showText(wk_str);

      cs.endText();

      st_kingak = 0;

  }

  /* ************************************************** */
 /*    ピービーエフボックス　合計印刷                       */
  /* ************************************************** */
  private void setGtotl() throws IOException {

      float  startPosX  = 0;
      float  rPosX      = 0;
      String wk_str     = "";

      if(line_cnt >= 24) {
          cs.close();

          page = setPDFBox.addNewPage(doc, page_width, page_height);
          cs = new PDPageContentStream(doc, page);
          cs.setNonStrokingColor(Color.BLACK);

          setTitl();
    }

      line_cnt++;
      // The grand total sits 10 points below its slot, where setStotl draws its rule.
      int posY1 = 510 - ((line_cnt - 1) * 20) - 10;

 	cs.beginText();

      cs.setFont( font, 9 );

      wk_str = "＊＊　総　合　計　＊＊";
      // rPosX is still 0 here, so the label starts at x 330 in line with the subtotal label.
      startPosX = 330.0f - rPosX;
      rPosX += startPosX;
   
      cs.newLineAtOffset(startPosX, posY1);
      cs.showText(wk_str);

      wk_str = edtRtn.currencyToString(gt_kingak, 9);
      startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) - rPosX;
      rPosX += startPosX;

      cs.newLineAtOffset(startPosX, 0);
      cs.showText(wk_str);

      cs.endText();


  }

  /* ************************************************** */
  /* 　ＰＤＦファイル名作成                                       */
  /* ************************************************** */

  private String crtPdfFile(){
          // getNowymd is read three times to take year, month and day for the file name.
          int wk_yy   =  getItem.getNowymd() % 1000000 / 10000;
          int wk_mm   =  getItem.getNowymd() % 10000 / 100;
          int wk_dd   =  getItem.getNowymd() % 100;
          String wk_name  =  "納期別発注残リスト";
          // The returned name is later given to SmbFile and split on "/", so it must be a
          // slash-separated path.
          String file_name =  createRtn.createPdf(GyomCommon.pdf4_name, "仕入年次随時帳票",
                       wk_name, wk_yy, wk_mm, wk_dd);
        return file_name;
  }

}
