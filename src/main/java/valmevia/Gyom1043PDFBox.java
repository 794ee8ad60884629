/*
 * Produces a landscape A4 PDF listing of unlisted `ruisk_h` headers of kind 'N' for this
 * workstation, with their `ruisk_b` detail rows, and saves it to an SMB share. `dataPrint` drives
 * everything inside one database transaction. It reads headers in date and slip order, and for
 * each one reads its detail rows and hands them to `setBody`, which writes a line and adds the
 * amount into per-type totals. It then flags the header as listed through `updateRuiskh`. The
 * fields `doc`, `cs`, `font`, `page_cnt`, `line_cnt` and the `gt_*` totals are shared by these
 * methods. `setTitl` must run on each new page before any `setBody` row, and `setTail` runs once
 * on an extra final page.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoUpdate;
import database.DbRuiskb;
import database.DbRuiskh;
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

//**************************************
//      入金リスト作成
//**************************************
public class Gyom1043PDFBox{
  //----------
  //Fields
  //----------
  private String prgname = "Gyom1043PDFBox";

  /**
   * Shared SQL buffer; `dataPrint` and `updateRuiskh` each rebuild it from an empty string before
   * use.
   */
  private String sqlQuery = "";

  /**
   * Workstation number parsed from `GyomCommon.wsno_name`; it filters the headers and is printed
   * in the page header and in the list name.
   */
  private int sv_wsno;
  private int sv_yy      = 0;
  private int sv_mm      = 0;
  private int sv_dd      = 0;
  /**
   * Stays 0 until the first header row is read; it gates both creating the document and writing
   * the final totals page.
   */
  private int fst_sw     = 0;
  /**
   * Incremented only by `setTitl`; `clearGtotl` does not reset it.
   */
  private int page_cnt   = 0;
  /**
   * Rows written on the current page; `setTitl` sets it to 0, and `setBody` increments it and
   * starts a new page when it reaches 24.
   */
  private int line_cnt   = 0;
  private int wk_kingak  = 0;
  /**
   * Per-type totals keyed by `rb_trikbn` codes 50, 51, 52, 54, 57 and 58; `gt_gokei` below takes
   * every row, including codes outside that set.
   */
  private int gt_gennyu  = 0;
  private int gt_furnyu  = 0;
  private int gt_kgtnyu  = 0;
  private int gt_nebnyu  = 0;
  private int gt_sosnyu  = 0;
  private int gt_sonnyu  = 0;
  private int gt_gokei   = 0;

  private DbToknam  dbToknam;
  private DbRuiskh  dbRuiskh;
  private DbRuiskb  dbRuiskb;
  private DaoInsert daoInsert;
  private DaoUpdate daoUpdate;

  /**
   * Current cursors; `readSequential` and `readNext` returning null is what ends each read loop.
   */
  private ResultSet    dtRuiskh;
  private ResultSet    dtRuiskb;

  /**
   * PDF state shared by all methods; `cs` always belongs to the most recently added page.
   */
  private PDDocument        doc;
  private PDPage           page;
  private PDFont           font;
  private PDPageContentStream cs;
  /**
   * Page size in points; 841.89 by 595.28 is A4 turned to landscape.
   */
  private float page_width,page_height;

  private EdtItem  edtRtn    = new EdtItem();  //アイテム編集
  private GetItem  getItem   = new GetItem();  //アイテム取出し
  private SetPDFBox  setPDFBox    = new SetPDFBox();     //PDFBox共通処理

  private CreateRtn createRtn = new CreateRtn(); //各種作成処理
  private UpdateRtn updateRtn = new UpdateRtn(); //各種更新処理
  private LogWrite logWrite = new LogWrite();  //ログファイル出力

  //****************************************************************
  //  メイン処理
  //****************************************************************
  public void dataPrint(int pintYy, int pintMm, int pintDd){
    //Smb認証クレデンシアル作成
    NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
    // The credentialed context is used only when the finished PDF is written to the share.
    CIFSContext baseContext = SingletonContext.getInstance();
    CIFSContext context = baseContext.withCredentials(auth);

    //引数セット
    sv_wsno = Integer.parseInt(GyomCommon.wsno_name);
    sv_yy      = pintYy;
    sv_mm      = pintMm;
    sv_dd      = pintDd;

    //初期処理
    String file_name  = "";

    page_width   = 841.8898F;   //横向き
    page_height  = 595.27563F;  //横向き
    int cnt = 0;
    // Reset so each call starts a new document rather than appending to a previous one.
    fst_sw = 0;

    //ゼロ設定
    clearGtotl();

    try{
      //インスタンス作成
      dbRuiskh  = new DbRuiskh();
      dbRuiskb  = new DbRuiskb();
      dbToknam  = new DbToknam();
      daoInsert = new DaoInsert();
      daoUpdate = new DaoUpdate();
      dtRuiskh  = null;
      dtRuiskb  = null;

      //SQL分作成
      CnPostgres.dataAutoCommit(false);

      sqlQuery  = "";
      sqlQuery += "SELECT";
      sqlQuery += " ruisk_h.*";
      sqlQuery += ",toknam_m.*";

      sqlQuery += " FROM";
      sqlQuery += " ruisk_h";
      // The LEFT JOIN keeps headers whose `rh_torcod` has no `toknam_m` row; `tk_name` then comes
      // back null and `setBody` prints only the code.
      sqlQuery += " LEFT JOIN toknam_m ON toknam_m.tk_code = ruisk_h.rh_torcod";

      sqlQuery += " WHERE";
      // Only rows not yet listed are read; `updateRuiskh` sets the flag to 1, so a later run skips
      // them.
      sqlQuery += " rh_lstflg = 0";
      sqlQuery += " AND rh_wsno = " + sv_wsno;
      sqlQuery += " AND rh_trisyu = 'N'";

      sqlQuery += " ORDER BY rh_syuymd, rh_denno";
      dtRuiskh = dbRuiskh.readSequential(sqlQuery,prgname);

      while(dtRuiskh != null){
        //処理件数の表示
        cnt++;
        Gyom1043.msg.setText("入金リスト作成中     " + Integer.toString(cnt));  //処理件数表示

        //最初の伝票であれば
        if(fst_sw == 0){
          fst_sw = 1;

          //リスト名称等の設定
          file_name = crtPdfFile();

          //PDF初期設定
          doc = new PDDocument();

          //フォント呼び出し作成
          String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
          font = PDType0Font.load(doc, new File(fontname));

          page = setPDFBox.addNewPage(doc, page_width, page_height);

          //コンテントストリーム作成
          cs = new PDPageContentStream(doc ,page);
          cs.setNonStrokingColor(Color.BLACK);

          //リストの見出し書き込み
          setTitl();
        }

        //伝票明細単位で
        int gyo = 0;

        sqlQuery  = "";
        sqlQuery += "SELECT * FROM ruisk_b ";
        sqlQuery += "WHERE ";
        sqlQuery += "rb_trisyu = 'N' AND ";
        // The slip number is passed through `quoteLiteral` so an apostrophe in it cannot end the
        // SQL literal.
        sqlQuery += "rb_denno = '" + quoteLiteral(dtRuiskh.getString("rh_denno")) + "' ";

        sqlQuery += "ORDER BY rb_dengno";
        dtRuiskb = dbRuiskb.readSequential(sqlQuery,prgname);

        // A header with no matching detail rows prints nothing but is still flagged as listed
        // below.
        while(dtRuiskb != null){
          //一行目か二行目以降かで処理分け
          if(gyo == 0){
            //リスト行の書き込み
            setBody(dtRuiskh,dtRuiskb,1);
          } else{
            //リスト行の書き込み
            setBody(dtRuiskh,dtRuiskb,0);
          }
          gyo++;

          dtRuiskb = dbRuiskb.readNext();
        }

        //ヘッダー更新
        updateRuiskh("N",dtRuiskh.getString("rh_denno"));

        //次の伝票へ
        dtRuiskh = dbRuiskh.readNext();
      }

      //最後の伝票であれば
      if(fst_sw != 0){
        cs.close();

        page = setPDFBox.addNewPage(doc, page_width, page_height);
        line_cnt = 0;

        //コンテントストリーム作成
        cs = new PDPageContentStream(doc ,page);
        cs.setNonStrokingColor(Color.BLACK);

        //リストの末尾部分書き込み
        setTitl();
        setTail();
        cs.close();
        cs = null;

        //PDF出力（保存）
        SmbFile targetSmbFile = new SmbFile(file_name, context);
        try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
          doc.save(smbOut);
        }
        doc.close();

        //印刷ファイル履歴の書き込み
        int     wk_ymd   ;
        int     ix1, ix2, ix3, ix4;
        String  wk_path, wk_pdfname;

        // Keeps only the last six digits of the current date value; for example 12345678 gives
        // 345678.
        wk_ymd = (getItem.getNowymd() % 1000000);

        //ファイル名位処理
        ix1 = 0;
        // Splits the path at its last "/"; for "a/b/c.pdf" the path is "a/b" and the name is
        // "c.pdf". A path with no "/" makes `substring(0, -1)` throw
        // `StringIndexOutOfBoundsException`, which neither catch handles.
        ix2 = file_name.lastIndexOf("/");
        wk_path    = file_name.substring(ix1, ix2);

        ix3 = file_name.lastIndexOf("/") + 1;
        ix4 = file_name.length();
        wk_pdfname = file_name.substring(ix3, ix4);

        // Records the saved file in the print history before the commit below.
        updateRtn.insertPrintl(
          daoInsert, wk_ymd, "pdf3", Integer.parseInt(GyomCommon.soko_name), "入金リスト", wk_path, wk_pdfname, 0, "", 0
        );

      }
      CnPostgres.dataCommit(prgname);
      CnPostgres.dataAutoCommit(true);
    } catch (SQLException e) {
      // The rollback undoes the listed flags, but a PDF already saved to the share stays there.
      CnPostgres.dataRollback(prgname);
      String msg = "データベース異常";
      logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
      e.printStackTrace();
    } catch (IOException e) {
      CnPostgres.dataRollback(prgname);
      String msg = "ファイル出力エラー";
      logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
      e.printStackTrace();
    } finally{
      //後始末
      dbRuiskh.closeDB(prgname);
      dbRuiskb.closeDB(prgname);
      dbToknam.closeDB(prgname);
      daoInsert.closeDB(prgname);
      daoUpdate.closeDB(prgname);
      try{
        if(cs != null){ cs.close(); }
      } catch(IOException ex){
      }
      try{
        if(doc != null){ doc.close(); }
      } catch(IOException ex){
      }
      try{
        // Restores autocommit even when the rollback path was taken.
        CnPostgres.dataAutoCommit(true);
      } catch(SQLException ex){
      }
    }
  } //public void dataPrint(int pintYy, int pintMm, int pintDd)

  //**************************************
  // ゼロ設定
  //**************************************
  private void clearGtotl(){
    wk_kingak  = 0;
    gt_gennyu  = 0;
    gt_furnyu  = 0;
    gt_kgtnyu  = 0;
    gt_nebnyu  = 0;
    gt_sosnyu  = 0;
    gt_sonnyu  = 0;

    gt_gokei   = 0;
  }

  //**************************************
  // リストヘッダー部編集
  //**************************************
  private void setTitl() throws IOException{
    float startPosX = 0;
    float rPosX     = 0;
    String wk_str = "";
    int wk_tymd, wk_tyy, wk_tmm, wk_tdd;

    //システム日付
    wk_tymd = getItem.getNowymd();
    // Splits the date value into two-digit parts; 12345678 gives yy 34, mm 56 and dd 78.
    wk_tyy = (wk_tymd % 1000000) / 10000;
    wk_tmm = (wk_tymd % 10000) / 100;
    wk_tdd = (wk_tymd % 100);

    page_cnt++;
    line_cnt = 0;

    cs.beginText();
    cs.setFont(font, 9);

    //日付セット
    wk_str = "日付：" + edtRtn.numToString(wk_tyy, 2) + "年" + edtRtn.numToString(wk_tmm, 2) + "月" + edtRtn.numToString(wk_tdd, 2) + "日";
    startPosX = 30;
    rPosX     = 30;
    cs.newLineAtOffset(startPosX, 550);
    cs.showText(wk_str);

    //見出し部分
    cs.setFont(font, 12);
    wk_str = "＊＊　入　金　リ　ス　ト　＊＊";
    // The helper returns an absolute x, which is turned into a relative move by subtracting
    // `rPosX`.
    startPosX = setPDFBox.getCenterPos(wk_str, font, 12, 420) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    //入力端末
    cs.setFont(font, 9);
    wk_str = "入力端末:" + edtRtn.intFixString(sv_wsno,3);
    startPosX = 670 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    //Pageセット
    wk_str = "Page:" + edtRtn.intFixString(page_cnt, 3);
    // Right-aligns the page number so that it ends at 805.
    startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    cs.endText();

    cs.beginText();

    //行見出し
    wk_str = "伝票番号 ";
    // Column positions 110, 160, 380, 480 (right edge), 490, 590 (right edge) and 600 are the same
    // ones `setBody` and `setTail` use.
    startPosX = 110;
    rPosX     = 110;
    cs.newLineAtOffset(startPosX, 530);
    cs.showText(wk_str);

    wk_str = "　得　意　先　名";
    startPosX = 160 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    wk_str = " 入金日 ";
    startPosX = 380 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    wk_str = " 　入金合計";
    startPosX = setPDFBox.getRightPos(wk_str, font, 9, 480) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    wk_str = "入金種別";
    startPosX = 490 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    wk_str = " 　　入金額";
    startPosX = setPDFBox.getRightPos(wk_str, font, 9, 590) - rPosX;
    rPosX     += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    wk_str = "　　摘　　　要";
    startPosX = 600 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    cs.endText();

    //ボディー部
    cs.beginText();
    // The dashed rule sits at y 524, just below the column headings at 530.
    wk_str = "";
    wk_str += "--------------------------------------------------------------------------------------";
    wk_str += "--------------------------------------------------------------------------------------";
    startPosX = 30;
    rPosX     = 30;
    cs.newLineAtOffset(startPosX, 524);
    cs.showText(wk_str);

    cs.endText();
  } //private void setTitl()

  //**************************************
  // リスト明細行編集
  //**************************************
  private void setBody(ResultSet dtRuiskh, ResultSet dtRuiskb, int mode) throws SQLException, IOException{
    float startPosX = 0;
    float rPosX     = 0;
    float posY1     = 0;
    String wk_str = "";

    int wk_yy = 0;
    int wk_mm = 0;
    int wk_dd = 0;

    //行数加算
    line_cnt++;

    //行数チェック
    if(line_cnt >= 24){
      //一旦出力
      cs.close();

      //新ページにセット
      page  = setPDFBox.addNewPage(doc, page_width, page_height);
      cs = new PDPageContentStream(doc ,page);
      cs.setNonStrokingColor(Color.BLACK);

      setTitl();
      line_cnt = 1;
    }
    posY1 = 530 - (line_cnt * 20);

    //改行セット
    cs.beginText();
    cs.setFont(font, 9);

    // With `rPosX` at 0 the first move is absolute, and `posY1` gives the row's y. Each move then
    // sets `posY1` to 0 so later columns stay on the same baseline.
    rPosX     = 0;

    if(mode == 1){
      wk_str = dtRuiskh.getString("rh_denno");
      startPosX = 110 - rPosX;
      rPosX     += startPosX;
      cs.newLineAtOffset(startPosX, posY1);
      cs.showText(wk_str);
      posY1 = 0;

      // Six-digit customer code, followed by at most the first 20 characters of the name when one
      // exists.
      wk_str = edtRtn.codeToString(dtRuiskh.getInt("rh_torcod"), 6);

      //得意先マスタ未登録(LEFT JOINでnull)の場合は名称なし
      if(dtRuiskh.getString("tk_name") != null && dtRuiskh.getString("tk_name").length() != 0){
        if(dtRuiskh.getString("tk_name").length() > 20){
          wk_str += " " + dtRuiskh.getString("tk_name").substring(0, 20);
        } else{
          wk_str += " " + dtRuiskh.getString("tk_name");
        }
      }

      startPosX = 160 - rPosX;
      rPosX     += startPosX;
      cs.newLineAtOffset(startPosX, posY1);
      cs.showText(wk_str);
      posY1 = 0;

      wk_yy = (dtRuiskh.getInt("rh_syuymd") % 1000000) / 10000;
      wk_mm = (dtRuiskh.getInt("rh_syuymd") % 10000) / 100;
      wk_dd = (dtRuiskh.getInt("rh_syuymd") % 100);

      wk_str = edtRtn.numToString(wk_yy, 2) + "." + edtRtn.numToString(wk_mm, 2) + "." + edtRtn.numToString(wk_dd, 2);
      startPosX = 380 - rPosX;
      rPosX     += startPosX;
      cs.newLineAtOffset(startPosX, posY1);
      cs.showText(wk_str);
      posY1 = 0;

      // The header total is right-aligned so that it ends at 480, under the "入金合計" heading.
      wk_str = edtRtn.intToString(dtRuiskh.getInt("rh_gokei"), 9);
      startPosX = setPDFBox.getRightPos(wk_str, font, 9, 480) - rPosX;
      rPosX     += startPosX;
      cs.newLineAtOffset(startPosX, posY1);
      cs.showText(wk_str);
      posY1 = 0;
    }

    // An empty name is replaced by a single space; longer names are cut to 20 characters.
    if(dtRuiskb.getString("rb_shonam").length() == 0){
      wk_str = " ";
    } else if(dtRuiskb.getString("rb_shonam").length() > 20){
      wk_str = dtRuiskb.getString("rb_shonam").substring(0, 20);
    } else{
      wk_str = dtRuiskb.getString("rb_shonam");
    }

    // In mode 0 this is the first move of the text object, so it carries both x 490 and the row's
    // y.
    startPosX = 490 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, posY1);
    cs.showText(wk_str);
    posY1 = 0;

    wk_str = edtRtn.intToString(dtRuiskb.getInt("rb_kingak"), 9);
    startPosX = setPDFBox.getRightPos(wk_str, font, 9, 590) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, posY1);
    cs.showText(wk_str);
    posY1 = 0;

    // The remark is shown as stored, with no truncation.
    wk_str = dtRuiskb.getString("rb_bikou");
    startPosX = 600 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, posY1);
    cs.showText(wk_str);
    posY1 = 0;

    cs.endText();

    // Each amount goes into at most one type total by its `rb_trikbn` code, and always into the
    // grand total.
    wk_kingak  = dtRuiskb.getInt("rb_kingak");
    if(dtRuiskb.getInt("rb_trikbn") == 50){ gt_gennyu += wk_kingak; }  //現金
    if(dtRuiskb.getInt("rb_trikbn") == 51){ gt_furnyu += wk_kingak; }  //振込
    if(dtRuiskb.getInt("rb_trikbn") == 52){ gt_kgtnyu += wk_kingak; }  //小切手
    if(dtRuiskb.getInt("rb_trikbn") == 54){ gt_nebnyu += wk_kingak; }  //値引
    if(dtRuiskb.getInt("rb_trikbn") == 57){ gt_sosnyu += wk_kingak; }  //相殺
    if(dtRuiskb.getInt("rb_trikbn") == 58){ gt_sonnyu += wk_kingak; }  //その他
    gt_gokei   += wk_kingak;
  } //private void setBody(ResultSet dtRuiskh, ResultSet dtRuiskb, int mode) throws SQLException, IOException{

  //**************************************
  // リスト末尾部編集
  //**************************************
  private void setTail() throws IOException{
    float startPosX = 0;
    float rPosX     = 0;
    float posY1     = 0;
    String wk_str = "";

    cs.beginText();
    cs.setFont(font, 9);

    //入金合計
    wk_str = "＊＊　入　金　合　計　＊＊";
    startPosX = 190;
    rPosX     = 190;
    posY1     = 510;
    cs.newLineAtOffset(startPosX, posY1);
    cs.showText(wk_str);

    wk_str = edtRtn.intToString(gt_gokei, 9);
    startPosX = setPDFBox.getRightPos(wk_str, font, 9, 480) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    //入金種別１
    wk_str = "現金入金";
    startPosX = 490 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    wk_str = edtRtn.intToString(gt_gennyu, 9);
    startPosX = setPDFBox.getRightPos(wk_str, font, 9, 590) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    cs.endText();

    //入金種別２
    cs.beginText();
    cs.setFont(font, 9);

    wk_str = "振込入金";
    // A new text object starts from the origin, so x 490 and the y are given absolutely again and
    // `rPosX` restarts at 490.
    startPosX = 490;
    rPosX     = 490;
    posY1     = 490;
    cs.newLineAtOffset(startPosX, posY1);
    cs.showText(wk_str);

    wk_str = edtRtn.intToString(gt_furnyu, 9);
    startPosX = setPDFBox.getRightPos(wk_str, font, 9, 590) - rPosX;
    rPosX     += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    cs.endText();

    //入金種別３
    cs.beginText();
    cs.setFont(font, 9);

    wk_str = "小切手入金";
    startPosX = 490;
    rPosX     = 490;
    posY1     = 470;
    cs.newLineAtOffset(startPosX, posY1);
    cs.showText(wk_str);

    wk_str = edtRtn.intToString(gt_kgtnyu, 9);
    startPosX = setPDFBox.getRightPos(wk_str, font, 9, 590) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    cs.endText();

    //入金種別４
    cs.beginText();
    cs.setFont(font, 9);

    wk_str = "値引入金";
    startPosX = 490;
    rPosX     = 490;
    posY1     = 450;
    cs.newLineAtOffset(startPosX, posY1);
    cs.showText(wk_str);

    wk_str = edtRtn.intToString(gt_nebnyu, 9);
    startPosX = setPDFBox.getRightPos(wk_str, font, 9, 590) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    cs.endText();

    //入金種別５
    cs.beginText();
    cs.setFont(font, 9);

    wk_str = "相殺入金";
    startPosX = 490;
    rPosX     = 490;
    posY1     = 430;
    cs.newLineAtOffset(startPosX, posY1);
    cs.showText(wk_str);

    wk_str = edtRtn.intToString(gt_sosnyu, 9);
    startPosX = setPDFBox.getRightPos(wk_str, font, 9, 590) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    cs.endText();

    //入金種別６
    cs.beginText();
    cs.setFont(font, 9);

    wk_str = "その他入金";
    startPosX = 490;
    rPosX     = 490;
    posY1     = 410;
    cs.newLineAtOffset(startPosX, posY1);
    cs.showText(wk_str);

    wk_str = edtRtn.intToString(gt_sonnyu, 9);
    startPosX = setPDFBox.getRightPos(wk_str, font, 9, 590) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    cs.endText();
  } //private void setTail() throws IOException{

  //**************************************
  // リスト名称等の設定
  //**************************************
  private String crtPdfFile(){

    //リスト名称等の設定
    String list_name = "入金リスト(" + sv_wsno + ")";
    String file_name = createRtn.createPdf(GyomCommon.pdf3_name, "売上日次帳票", list_name, sv_yy, sv_mm, sv_dd);

    return file_name;
  } //private String crtPdfFile(){

  //****************************************************************
  //  ヘッダー更新
  //****************************************************************
  private void updateRuiskh(String lnk_kbn, String lnk_denno) throws SQLException{
    sqlQuery  = "";
    sqlQuery += " UPDATE ruisk_h ";
    sqlQuery += " SET ";
    sqlQuery += " rh_lstflg = 1 ";

    sqlQuery += " WHERE ";
    sqlQuery += "     rh_trisyu = '" + quoteLiteral(lnk_kbn) + "'";
    sqlQuery += " AND rh_denno = '" + quoteLiteral(lnk_denno) + "'";

    daoUpdate.dataUpdate(sqlQuery, prgname);
  } //private void updateRuiskh(String lnk_kbn, String lnk_denno) throws SQLException{

  //**************************************
  // 文字列リテラル用の引用符変換
  //**************************************
  private String quoteLiteral(String value){
    if(value == null){
      return null;
    }
    return value.replace("'", "''");
  } //private String quoteLiteral(String value){

} //public class Gyom1043PDFBox{
