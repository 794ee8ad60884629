/*
 * Builds a landscape A4 billing list PDF for one closing date and closing day, writes it to an SMB
 * share, and records it in the print list inside one database transaction. dataPrint drives the
 * whole run. It reads joined customer and month-end balance rows ordered by billing code and then
 * customer code, and derives each row's amounts into the sv_ fields. setBody then draws the row
 * and adds it into the st_ subtotals. When the billing code changes, setStotl closes off the group
 * and rolls the st_ fields into the gt_ grand totals, which setGtotl prints after the last row.
 * The drawing methods share the doc, cs and font fields and the page_cnt and line_cnt counters, so
 * they work only after dataPrint has opened the document and its first page.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DbTokszn;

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
 * State is kept in fields between calls; dataPrint resets the counters and totals at its start,
 * and ol_seicod is compared only from the second row on, after the first row has set it.
 */
public class Gyom1142PDFBox {
  private String prgname = "Gyom1142PDFBox";

  //クラス内変数
  private String sqlQuery = "";                     //ＳＱＬ格納
  /**
   * Stays 0 until the first row opens the PDF; after the loop it also tells whether any row was
   * found, and so whether anything is saved and registered.
   */
  private int fst_sw = 0;                           //１回目処理フラグ
  private int page_cnt = 0;                         //頁カウント
  private int line_cnt = 0;                         //行カウント

  /**
   * The sv_ fields hold the row being printed; setBody adds the amount fields into the st_ fields
   * and then zeroes them, while sv_tkcode, sv_tkname and sv_seicod stay as set.
   */
  private int    sv_tkcode = 0;                     //顧客コード
  private String sv_tkname = null;                  //顧客名
  private int    sv_seicod = 0;                     //請求先コード:分類毎集計用
  private int    sv_zenzan = 0;                     //前回繰越残高
  private int    sv_gennyu = 0;                     //現金入金
  private int    sv_kognyu = 0;                     //小切手入金
  private int    sv_sonnyu = 0;                     //その他入金
  private int    sv_kuriks = 0;                     //今回繰越残高
  private int    sv_uriage = 0;                     //商品売上
  private int    sv_henpin = 0;                     //商品値引返品
  private int    sv_zeikin = 0;                     //消費税額
  private int    sv_seikyu = 0;                     //今回請求金額
  private int    sv_yotei = 0;                      //集金予定額

  /**
   * The st_ fields sum the rows of one billing code; setStotl adds them into the gt_ fields and
   * clears them.
   */
  private int    st_zenzan = 0;                     //前回繰越残高    集計
  private int    st_gennyu = 0;                     //現金入金        集計
  private int    st_kognyu = 0;                     //小切手入金      集計
  private int    st_sonnyu = 0;                     //その他入金      集計
  private int    st_kuriks = 0;                     //今回繰越残高    集計
  private int    st_uriage = 0;                     //商品売上        集計
  private int    st_henpin = 0;                     //商品値引返品    集計
  private int    st_zeikin = 0;                     //消費税額        集計
  private int    st_seikyu = 0;                     //今回請求金額    集計
  private int    st_yotei = 0;                      //集金予定額      集計

  /**
   * The gt_ fields are filled only through setStotl, so the last group must pass through setStotl
   * before setGtotl prints these totals.
   */
  private int    gt_zenzan = 0;                     //前回繰越残高    集計
  private int    gt_gennyu = 0;                     //現金入金        集計
  private int    gt_kognyu = 0;                     //小切手入金      集計
  private int    gt_sonnyu = 0;                     //その他入金      集計
  private int    gt_kuriks = 0;                     //今回繰越残高    集計
  private int    gt_uriage = 0;                     //商品売上        集計
  private int    gt_henpin = 0;                     //商品値引返品    集計
  private int    gt_zeikin = 0;                     //消費税額        集計
  private int    gt_seikyu = 0;                     //今回請求金額    集計
  private int    gt_yotei = 0;                      //集金予定額      集計

  /**
   * Count of detail rows drawn since the last billing-code break; setStotl treats a value of 1 as
   * a one-row group.
   */
  private int    dt_count = 0;                      //小計終了判断用

  /**
   * Billing code of the previous row, compared with sv_seicod to detect where a group ends.
   */
  private int    ol_seicod = 0;                     //ループ途中の請求先格納用

  private int sv_yy;                                      //締日：年
  private int sv_mm;                                      //締日：月
  private int sv_dd;                                      //締日：日
  /**
   * Built in dataPrint as an eight-digit yyyymmdd number and used in both SQL filters.
   */
  private int sv_ymd;                                     //請求年月日
  private int sv_sime;                                    //〆日

  private DbTokszn dbTokszn;
  private DaoSelect daoSelect;
  private DaoInsert daoInsert;
  private ResultSet rsTokszn;
  /**
   * rsTokszn drives the main loop; dtTokszn holds the per-customer lookup for the expected
   * collection amount.
   */
  private ResultSet dtTokszn;

  //帳票用
  private PDDocument doc;
  private PDPage page;
  private PDFont font;
  /**
   * The stream of the current page; setBody, setStotl and setGtotl replace page and cs when a page
   * fills up.
   */
  private PDPageContentStream cs;
  private float page_width;
  private float page_height;

  private GetItem getItem = new GetItem();
  private EdtItem edtRtn = new EdtItem();
  private SetPDFBox setPDFBox = new SetPDFBox();
  private CreateRtn createRtn = new CreateRtn();
  private UpdateRtn updateRtn = new UpdateRtn();
  private LogWrite logWrite = new LogWrite();


  /*********************************************************************
   *・処理概略　　：請求一覧表印刷処理
   *・戻り値　　　：なし
   *・備考　　　　：
   *********************************************************************/
  public void dataPrint(int pintYy, int pintMm, int pintDd, int pintSime) {
    //Samba認証情報定義
    NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
    // withCredentials gives a derived context carrying the Samba user; it is used only when the
    // finished PDF is opened on the share.
    CIFSContext baseContext = SingletonContext.getInstance();
    CIFSContext context = baseContext.withCredentials(auth);

    sv_yy = pintYy;
    sv_mm = pintMm;
    sv_dd = pintDd;
    sv_sime = pintSime;
    // Example: pintYy 24, pintMm 3, pintDd 31 gives (2000+24)*10000 + 300 + 31 = 20240331, so the
    // year argument is two-digit and the result matches the yyyymmdd form of ts_seiymd and
    // ts_syuymd.
    sv_ymd = (2000 + sv_yy) * 10000 + sv_mm*100 + sv_dd;

    String file_name = "";
    // Sizes are PDF points at 72 per inch with y rising from the bottom, which is why the title
    // sits near the top at y 550 and the rows count downward.
    page_width = 841.8898F;      //A4横
    page_height = 595.27563F;

    int cnt = 0;                                    //UI出力カウント
    //クラス内変数初期化
    fst_sw = 0;
    page_cnt = 0;
    clearStotal();
    clearGtotal();
    dt_count = 0;

    try {
      dbTokszn = new DbTokszn();
      daoSelect = new DaoSelect();
      daoInsert = new DaoInsert();

      rsTokszn = null;
      dtTokszn = null;

      // トランザクション開始
      CnPostgres.dataAutoCommit(false);

      sqlQuery = "";
      sqlQuery += " SELECT";
      sqlQuery += " toknam_m.*";
      sqlQuery += ",tokszn_m.*";
      sqlQuery += " FROM";
      sqlQuery += " tokszn_m";
      sqlQuery += " LEFT JOIN toknam_m ON toknam_m.tk_code = tokszn_m.ts_code";
      sqlQuery += " WHERE";
      sqlQuery += "     ts_seiymd = " + sv_ymd;
      // A customer is listed when either of its two closing days equals the requested one.
      sqlQuery += " AND (tk_sime1 = " + sv_sime + " OR tk_sime2 = " + sv_sime + ")";
      sqlQuery += " ORDER BY";
      // Ordering by tk_seicod keeps customers of one billing code together, which the group break
      // on ol_seicod depends on; tk_code orders rows within a group.
      sqlQuery += " tk_seicod, tk_code";

      rsTokszn = daoSelect.readSequential(sqlQuery,prgname);
      // readSequential and readNext yield null once no row remains, so an empty result skips the
      // loop, and then nothing is drawn, saved or registered.
      while (rsTokszn != null) {
        cnt++;
        Gyom1142.msg.setText("請求一覧表作成中     "+ Integer.toString(cnt));
        //変数セット【得意先名マスター】顧客コード、顧客名、請求先コード
        sv_tkcode = rsTokszn.getInt("tk_code");                   //顧客コード
        sv_tkname = rsTokszn.getString("tk_name");                //顧客名
        // A null name becomes "" so the length check and substring in setBody can run.
        if (sv_tkname == null) {
          sv_tkname = "";
        }
        sv_seicod = rsTokszn.getInt("tk_seicod");                 //請求先コード
        //変数セット【得意先月末残マスター】前回繰越残高、現金入金、小切手入金、その他入金、売上金額、返品値引額、消費税額
        sv_zenzan = rsTokszn.getInt("ts_seizan") + rsTokszn.getInt("ts_zeizan");
        sv_gennyu = rsTokszn.getInt("ts_gennyu") + rsTokszn.getInt("ts_frinyu");
        sv_kognyu = rsTokszn.getInt("ts_kgtnyu");
        sv_sonnyu = rsTokszn.getInt("ts_nebnyu") + rsTokszn.getInt("ts_sosnyu") + rsTokszn.getInt("ts_sonnyu");
        // Example: previous balance 100000, cash 60000, cheque 10000, other 5000 leave a carried
        // balance of 100000 - 75000 = 25000.
        sv_kuriks = sv_zenzan - (sv_gennyu + sv_kognyu +sv_sonnyu);
        sv_uriage = rsTokszn.getInt("ts_urikin");
        sv_henpin = rsTokszn.getInt("ts_henkin") + rsTokszn.getInt("ts_nebkin");
        sv_zeikin = rsTokszn.getInt("ts_zeikin");
        // Continuing the example with sales 50000, returns 2000 and tax 4800: 25000 + (50000 -
        // 2000 + 4800) = 77800.
        sv_seikyu = sv_kuriks + (sv_uriage - sv_henpin + sv_zeikin);
        //集金予定額：集計年月日＜＝請求年月日 の最新の得意先月末残から算出
        sv_yotei = 0;

        // The first row opens the document, loads the font, adds the first page and draws its
        // title before any detail is written; every later row takes the else branch instead.
        if (fst_sw == 0) {
          fst_sw = 1;     //１回目処理フラグ

          file_name = crtPdfFile();       //PDFファイル名初期化

          // ドキュメントを作成
          doc = new PDDocument();
          //フォントの設定
          String fontname = GyomCommon.user_path.replace('\\','/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
          // The font file is looked up under a fonts folder below GyomCommon.user_path with
          // backslashes turned into slashes; a missing file throws IOException, which the
          // IOException handler below catches.
          font = PDType0Font.load(doc,new File(fontname));

          //ページを作成
          page = setPDFBox.addNewPage(doc,page_width,page_height);
          //コンテンツ・ストリームを作成
          cs =	new PDPageContentStream(doc, page);
          //テキストの色設定
          cs.setNonStrokingColor(Color.BLACK);
          //ページ内容の作成：タイトル
          setTitl();
        } else {
          //【得意先名マスター】請求先＜＞請求先格納用　の時、請求先小計を出力
          if (ol_seicod != sv_seicod) {
            setStotl();
            dt_count = 0;
          }
        }
        //【得意先月末残マスター】集金予定額算出用SELECT実行
        sqlQuery = "";
        sqlQuery += "SELECT * FROM tokszn_m ";
        sqlQuery += "WHERE ";
        sqlQuery += "ts_code = " + rsTokszn.getInt("tk_code") + " AND ";
        // Only month-end records dated on or before the billing date qualify; the descending order
        // puts the newest of them first, and that first row is the one read below.
        sqlQuery += "ts_syuymd <= " + sv_ymd + " ";
        sqlQuery += "ORDER BY ts_syuymd DESC";
        dtTokszn = dbTokszn.readSequential(sqlQuery,prgname);

        if (dtTokszn != null) {
          // Previous balance minus every payment kind, including ts_tegnyu, plus the net sales and
          // tax of that record.
          sv_yotei = dtTokszn.getInt("ts_seizan") + dtTokszn.getInt("ts_zeizan")
                   - (dtTokszn.getInt("ts_gennyu") + dtTokszn.getInt("ts_frinyu")
                   + dtTokszn.getInt("ts_kgtnyu") + dtTokszn.getInt("ts_tegnyu") + dtTokszn.getInt("ts_nebnyu")
                   + dtTokszn.getInt("ts_sosnyu") + dtTokszn.getInt("ts_sonnyu"))
                   + (dtTokszn.getInt("ts_urikin") - dtTokszn.getInt("ts_henkin")
                   - dtTokszn.getInt("ts_nebkin")+dtTokszn.getInt("ts_zeikin"));
        } else {
          // With no qualifying record the expected amount is 0, which setBody shows as a rate of
          // 0.
          sv_yotei = 0;
        }
        //ページ内容の作成：明細
        setBody();
        // These run after setBody, so the next row's break test compares against this row's
        // billing code and dt_count already includes this row.
        dt_count ++;                      //小計終了判断用
        ol_seicod = sv_seicod;            //ループ途中の請求先格納
        //次索引でのREAD
        rsTokszn = daoSelect.readNext();
      }

      // The last group never meets a billing-code change inside the loop, so its subtotal is
      // written here, before the grand totals that depend on it.
      if (fst_sw != 0) {
        //ページ内容の作成：請求先小計
        setStotl();
        //ページ内容の作成：総合計
        setGtotl();

        //コンテンツ・ストリームを閉じる
        cs.close();

        // The name made by crtPdfFile is opened as an SMB location using the credentialed context;
        // the output stream is closed before the document itself.
        SmbFile targetSmbFile = new SmbFile(file_name, context);
        SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
        //ファイルへ書き出し
        doc.save(smbOut);
        smbOut.close();
        //閉じる
        doc.close();

        // 印刷一覧に追加
        int wk_ymd = getItem.getNowymd() % 1000000;
        int ix1 = 0;
        // The name is split at its last '/', so ".../dir/a.pdf" gives the path ".../dir" and the
        // name "a.pdf"; a name without '/' makes lastIndexOf return -1 and substring throw.
        int ix2 = file_name.lastIndexOf("/");
        String wk_path = file_name.substring(ix1,ix2);
        int ix3 = file_name.lastIndexOf("/") + 1;
        int ix4 = file_name.length();
        String wk_pdfname = file_name.substring(ix3,ix4);
        // Integer.parseInt throws NumberFormatException when GyomCommon.soko_name is not numeric;
        // neither catch block handles it, though the finally block still runs.
        updateRtn.insertPrintl(daoInsert,
                               wk_ymd,
                               "pdf4",
                               Integer.parseInt(GyomCommon.soko_name),
                               "請求一覧表",
                               wk_path,
                               wk_pdfname,
                               0,
                               "",
                               0
                              );
      }

      // コミット
      CnPostgres.dataCommit(prgname);
      // Auto-commit is turned back on right after the commit; the finally block repeats this for
      // the failure paths.
      CnPostgres.dataAutoCommit(true);

    } catch (SQLException e) {
      // ロールバック
      CnPostgres.dataRollback(prgname);
      String msg = "データベース異常";
      logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
      e.printStackTrace();

    } catch (IOException e) {
      // ロールバック
      CnPostgres.dataRollback(prgname);
      // Covers font loading, drawing to the content stream and writing the file to the share.
      String msg = "ファイル出力エラー";
      logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
      e.printStackTrace();

    } finally{
      // All three DAOs and the document are closed whether the run succeeded or failed.
      closeDoc();
      // Runs after a rollback too, so the shared connection always leaves here in auto-commit
      // mode; a failure here is only printed.
      try {
        CnPostgres.dataAutoCommit(true);
      } catch (SQLException e) {
        e.printStackTrace();
      }
      dbTokszn.closeDB(prgname);
      daoSelect.closeDB(prgname);
      daoInsert.closeDB(prgname);
    }
  }

  /**
   * Closes the document if one is still held, e.g. after an exception in the middle of drawing,
   * and clears the field so a later run opens a new one.
   */
  private void closeDoc() {
    if (doc != null) {
      try {
        doc.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      doc = null;
    }
  }

  /**
   * Called at the start of a run and by setStotl once a group has been added into the grand
   * totals.
   */
  private void clearStotal() {
    st_zenzan = 0;                                  //前回繰越残高    集計
    st_gennyu = 0;                                  //現金入金        集計
    st_kognyu = 0;                                  //小切手入金      集計
    st_sonnyu = 0;                                  //その他入金      集計
    st_kuriks = 0;                                  //今回繰越残高    集計
    st_uriage = 0;                                  //商品売上        集計
    st_henpin = 0;                                  //商品値引返品    集計
    st_zeikin = 0;                                  //消費税額        集計
    st_seikyu = 0;                                  //今回請求金額    集計
    st_yotei = 0;                                   //集金予定額      集計
  }

  /**
   * Called only at the start of dataPrint, since the grand totals span the whole run.
   */
  private void clearGtotal() {
    gt_zenzan = 0;                                  //前回繰越残高    集計
    gt_gennyu = 0;                                  //現金入金        集計
    gt_kognyu = 0;                                  //小切手入金      集計
    gt_sonnyu = 0;                                  //その他入金      集計
    gt_kuriks = 0;                                  //今回繰越残高    集計
    gt_uriage = 0;                                  //商品売上        集計
    gt_henpin = 0;                                  //商品値引返品    集計
    gt_zeikin = 0;                                  //消費税額        集計
    gt_seikyu = 0;                                  //今回請求金額    集計
    gt_yotei = 0;                                   //集金予定額      集計
  }

  //タイトル出力
  private void setTitl() throws IOException {
    // Draws the page header. Each text object starts at the origin, and newLineAtOffset moves
    // relative to the start of the previous line, so rPosX keeps the absolute x reached and
    // startPosX = target - rPosX gives the step. Example: the date sits at 30, so the step to the
    // closing-date label at 600 is 600 minus wherever the centred title began.
    float startPosX = 0f;
    float rPosX = 0f;
    String wk_str = "";

    //本日の日付
    int wk_tymd = getItem.getNowymd();
    // getNowymd is split as yyyymmdd, e.g. 20240415 gives 24, 4 and 15.
    int wk_tyy = (wk_tymd % 1000000) / 10000;
    int wk_tmm = (wk_tymd % 10000) / 100;
    int wk_tdd = (wk_tymd % 100);

    // A new page raises the page number and restarts the line count; the caller then sets line_cnt
    // to 1 for the row it is about to draw.
    page_cnt ++;                     //頁カウント
    line_cnt = 0;                    //行カウント
    //コンテンツ・ストリームにテキストを書き込む
    cs.beginText();
    //フォントの設定
    cs.setFont(font,9);
    //日付の設定
    rPosX = 0;
    wk_str = "日付：" + edtRtn.intFixString(wk_tyy,2) + "年" + edtRtn.intFixString(wk_tmm,2) + "月" + edtRtn.intFixString(wk_tdd,2) + "日";
    startPosX = 30 - rPosX;                             //罫線左端からの開始位置
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,550);
    cs.showText(wk_str);

    //表題の設定
    cs.setFont(font,12);
    wk_str = "＊＊　請　求　一　覧　表　＊＊";
    // The title is centred on x 420, about the middle of the 841.9-point page.
    startPosX = setPDFBox.getCenterPos(wk_str,font,12,420) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //〆日の設定
    cs.setFont(font,9);
    wk_str = "締日：" + edtRtn.intFixString(sv_yy,2) + "年" + edtRtn.intFixString(sv_mm,2) + "月" + edtRtn.intFixString(sv_dd,2) + "日  " + edtRtn.intFixString(sv_sime,2) + "日締";
    startPosX = 600 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //頁番の設定
    wk_str = "Page:" + edtRtn.intFixString(page_cnt,3);
    // Right-aligned to x 805, the same right edge as the rate column below.
    startPosX = setPDFBox.getRightPos(wk_str,font,9,805) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);                        //改行はしない
    cs.showText(wk_str);

    //コンテンツ・ストリームのテキストを閉じる
    cs.endText();

    //●項目行1
    cs.beginText();
    //フォントの設定
    cs.setFont(font,9);
    rPosX = 0;
    wk_str = "<<<　　　入　　　　　　金　　　>>>";
    startPosX = 295 - rPosX;                            //罫線左端からの開始位置
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,540);                 //テーブル作成の開始x,yを指定
    cs.showText(wk_str);

    wk_str = "<<<　　　売　　   　　上　　　>>>";
    startPosX = 510 - rPosX;                            //罫線左端からの開始位置
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    cs.endText();
    //コンテンツ・ストリームのテキストを閉じる

    //●項目行2
    cs.beginText();
    //フォントの設定
    cs.setFont(font,9);
    rPosX = 0;
    wk_str = "　得　意　先　名";
    startPosX = 30 - rPosX;                              //罫線左端からの開始位置
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,530);                  //テーブル作成の開始x,yを指定
    cs.showText(wk_str);

    wk_str = " 前回請求額";
    // Each caption is right-aligned to the same x edge that setBody, setStotl and setGtotl use for
    // its amounts, so moving a column means changing the edge in all four methods.
    startPosX = setPDFBox.getRightPos(wk_str,font,9,290) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    wk_str = " 現金・振込";
    startPosX = setPDFBox.getRightPos(wk_str,font,9,345) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    wk_str = " 　小切手";
    startPosX = setPDFBox.getRightPos(wk_str,font,9,400) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    wk_str = "値引その他";
    startPosX = setPDFBox.getRightPos(wk_str,font,9,455) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    wk_str = " 　　繰越額";
    startPosX = setPDFBox.getRightPos(wk_str,font,9,505) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    wk_str = " 　　売上額";
    startPosX = setPDFBox.getRightPos(wk_str,font,9,560) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    wk_str = "返品値引額";
    startPosX = setPDFBox.getRightPos(wk_str,font,9,615) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    wk_str = "　　消費税";
    startPosX = setPDFBox.getRightPos(wk_str,font,9,665) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    wk_str = " 今回請求額";
    startPosX = setPDFBox.getRightPos(wk_str,font,9,715) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    wk_str = " 回収予定額";
    startPosX = setPDFBox.getRightPos(wk_str,font,9,770) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    wk_str = "  ％";
    startPosX = setPDFBox.getRightPos(wk_str,font,9,805) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    cs.endText();
    //コンテンツ・ストリームのテキストを閉じる

    //●罫線
    cs.beginText();
    //フォントの設定
    cs.setFont(font,9);
    rPosX = 0;
    wk_str = "";
    wk_str += "--------------------------------------------------------------------------------------";
    wk_str += "--------------------------------------------------------------------------------------";
    startPosX = 30 - rPosX;                              //罫線左端からの開始位置
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,520);               //テーブル作成の開始x,yを指定
    cs.showText(wk_str);

    cs.endText();
    //コンテンツ・ストリームのテキストを閉じる
  }

  //明細出力
  private void setBody() throws IOException {
    float startPosX = 0f;
    float rPosX = 0f;
    String wk_str = "";

    line_cnt ++;                     //行カウント
    if (line_cnt >= 24) {
      //コンテンツ・ストリームを閉じる
      cs.close();
      //ページを追加
      page = setPDFBox.addNewPage(doc,page_width,page_height);
      //コンテンツ・ストリームを作成
      cs =	new PDPageContentStream(doc, page);
      //テキストの色設定
      cs.setNonStrokingColor(Color.BLACK);
      //ページ内容の作成：タイトル
      setTitl();
      //改頁後の１行目
      line_cnt = 1;
    }

    //開始Ｙ座標
    int posY1 = 530 - (line_cnt * 20);

    //得意先回収率＝集金額／集金予定額
    double wk_nyukin = sv_gennyu + sv_kognyu + sv_sonnyu;
    // Example: payments 75000 against an expected 100000 give 75000*100/100000 = 75.0; a zero
    // expected amount is kept at 0 here, since double division would give Infinity or NaN.
    double wk_rit = 0;
    if (sv_yotei == 0) {
      wk_rit = 0;
    } else {
      wk_rit = ((wk_nyukin * 100) / sv_yotei);
    }
    //コンテンツ・ストリームにテキストを書き込む
    cs.beginText();
    //フォントの設定
    cs.setFont(font,9);
    //顧客
    rPosX = 0;                                        //位置情報初期化
    // Names are cut to their first 20 characters so they end before the first amount column, which
    // finishes at x 290.
    if (sv_tkname.length() > 20) {                    //顧客名表示調整
      wk_str = sv_tkname.substring(0,20);
    } else {
      wk_str = sv_tkname;
    }
    // The customer code, padded to six places by codeToString, comes before the name.
    wk_str = edtRtn.codeToString(sv_tkcode,6) + " " + wk_str;
    startPosX = 30 - rPosX;                               //罫線左端からの開始位置
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,posY1);
    cs.showText(wk_str);

    //前回繰越残高
    wk_str = edtRtn.intToString(sv_zenzan,9);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,290) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //現金入金
    wk_str = edtRtn.intToString(sv_gennyu,9);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,345) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //小切手
    wk_str = edtRtn.intToString(sv_kognyu,9);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,400) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //その他入金
    wk_str = edtRtn.intToString(sv_sonnyu,8);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,455) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //今回繰越残高
    wk_str = edtRtn.intToString(sv_kuriks,9);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,505) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //商品売上
    wk_str = edtRtn.intToString(sv_uriage,9);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,560) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //商品値引返品
    wk_str = edtRtn.intToString(sv_henpin,8);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,615) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //消費税額
    wk_str = edtRtn.intToString(sv_zeikin,8);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,665) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //今回請求金額＝繰越残高＋（商品売上－商品値引返品＋消費税額）
    wk_str = edtRtn.intToString(sv_seikyu,9);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,715) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //集金予定額
    wk_str = edtRtn.intToString(sv_yotei,9);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,770) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //得意先回収率＝集金額／集金予定額
    wk_str = edtRtn.doubleToString(wk_rit,3,2);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,805) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);
    //コンテンツ・ストリームのテキストを閉じる
    cs.endText();

    //■請求先小計■
    st_zenzan += sv_zenzan;       //前回繰越残高
    st_gennyu += sv_gennyu;       //現金入金
    st_kognyu += sv_kognyu;       //小切手入金
    st_sonnyu += sv_sonnyu;       //その他入金
    st_kuriks += sv_kuriks;       //今回繰越残高
    st_uriage += sv_uriage;       //商品売上
    st_henpin += sv_henpin;       //商品値引返品
    st_zeikin += sv_zeikin;       //消費税額
    st_seikyu += sv_seikyu;       //今回請求金額
    st_yotei += sv_yotei;         //集金予定額

    sv_zenzan = 0;
    sv_gennyu = 0;
    sv_kognyu = 0;
    sv_sonnyu = 0;
    sv_kuriks = 0;
    sv_uriage = 0;
    sv_henpin = 0;
    sv_zeikin = 0;
    sv_seikyu = 0;
    sv_yotei = 0;
  }

  /**
   * Closes the current billing group. With dt_count 1 no subtotal row is drawn, only a rule 10
   * points below the single row, and line_cnt does not move. Otherwise a subtotal row and a rule
   * are drawn on the next line, with the same page-break rule as setBody. Both ways the group's
   * totals go into the grand totals and are cleared.
   */
  private void setStotl() throws IOException {
    float startPosX = 0f;
    float rPosX = 0f;
    String wk_str = "";

    if (dt_count == 1) {
      //コンテンツ・ストリームにテキストを書き込む
      cs.beginText();
      //フォントの設定
      cs.setFont(font,9);
      //開始Ｙ座標(前回、明細出力の罫線分アップ）
      int posY1 = 530 - (line_cnt * 20) - 10;
      //罫線左端からの開始位置
      rPosX = 0;
      wk_str = "";
      wk_str += "--------------------------------------------------------------------------------------";
      wk_str += "--------------------------------------------------------------------------------------";
      startPosX = 30 - rPosX;
      rPosX += startPosX;
      cs.newLineAtOffset(startPosX,posY1);
      cs.showText(wk_str);
      //コンテンツ・ストリームのテキストを閉じる
      cs.endText();

    } else {
      line_cnt ++;                     //行カウント
      if (line_cnt >= 24) {
        //コンテンツ・ストリームを閉じる
        cs.close();
        //ページを追加
        page = setPDFBox.addNewPage(doc,page_width,page_height);
        //コンテンツ・ストリームを作成
        cs =	new PDPageContentStream(doc, page);
        //テキストの色設定
        cs.setNonStrokingColor(Color.BLACK);
        //ページ内容の作成：タイトル
        setTitl();
        //改頁後の１行目
        line_cnt = 1;
      }
      //開始Ｙ座標
      int posY1 = 530 - (line_cnt * 20);
      // The rule under the subtotal row sits 10 points lower, between this line and the next.
      int posY2 = 530 - (line_cnt * 20) - 10;                          //２段目の罫線分

      //得意先回収率＝集金額／集金予定額
      double wk_nyukin = st_gennyu + st_kognyu + st_sonnyu;
      double wk_rit = 0;
      if (st_yotei == 0) {
        wk_rit = 0;
      } else {
        wk_rit = ((wk_nyukin * 100) / st_yotei);
      }
      //コンテンツ・ストリームにテキストを書き込む
      cs.beginText();
      //フォントの設定
      cs.setFont(font,9);
      //       *　請求先計　*
      rPosX = 0;                                        //位置情報初期化
      wk_str = "       ＊　請求先計　＊";
      startPosX = 30 - rPosX;                              //罫線左端からの開始位置
      rPosX += startPosX;
      cs.newLineAtOffset(startPosX,posY1);
      cs.showText(wk_str);
      //前回繰越残高
      wk_str = edtRtn.intToString(st_zenzan,9);
      startPosX = setPDFBox.getRightPos(wk_str,font,9,290) - rPosX;
      rPosX += startPosX;
      cs.newLineAtOffset(startPosX,0);
      cs.showText(wk_str);
      //現金入金
      wk_str = edtRtn.intToString(st_gennyu,9);
      startPosX = setPDFBox.getRightPos(wk_str,font,9,345) - rPosX;
      rPosX += startPosX;
      cs.newLineAtOffset(startPosX,0);
      cs.showText(wk_str);
      //小切手
      wk_str = edtRtn.intToString(st_kognyu,9);
      startPosX = setPDFBox.getRightPos(wk_str,font,9,400) - rPosX;
      rPosX += startPosX;
      cs.newLineAtOffset(startPosX,0);
      cs.showText(wk_str);
      //その他入金
      wk_str = edtRtn.intToString(st_sonnyu,8);
      startPosX = setPDFBox.getRightPos(wk_str,font,9,455) - rPosX;
      rPosX += startPosX;
      cs.newLineAtOffset(startPosX,0);
      cs.showText(wk_str);
      //今回繰越残高
      wk_str = edtRtn.intToString(st_kuriks,9);
      startPosX = setPDFBox.getRightPos(wk_str,font,9,505) - rPosX;
      rPosX += startPosX;
      cs.newLineAtOffset(startPosX,0);
      cs.showText(wk_str);
      //売上金額
      wk_str = edtRtn.intToString(st_uriage,9);
      startPosX = setPDFBox.getRightPos(wk_str,font,9,560) - rPosX;
      rPosX += startPosX;
      cs.newLineAtOffset(startPosX,0);
      cs.showText(wk_str);
      //返品値引額
      wk_str = edtRtn.intToString(st_henpin,8);
      startPosX = setPDFBox.getRightPos(wk_str,font,9,615) - rPosX;
      rPosX += startPosX;
      cs.newLineAtOffset(startPosX,0);
      cs.showText(wk_str);
      //消費税額
      wk_str = edtRtn.intToString(st_zeikin,8);
      startPosX = setPDFBox.getRightPos(wk_str,font,9,665) - rPosX;
      rPosX += startPosX;
      cs.newLineAtOffset(startPosX,0);
      cs.showText(wk_str);
      //請求金額
      wk_str = edtRtn.intToString(st_seikyu,9);
      startPosX = setPDFBox.getRightPos(wk_str,font,9,715) - rPosX;
      rPosX += startPosX;
      cs.newLineAtOffset(startPosX,0);
      cs.showText(wk_str);
      //回収予定額
      wk_str = edtRtn.intToString(st_yotei,9);
      startPosX = setPDFBox.getRightPos(wk_str,font,9,770) - rPosX;
      rPosX += startPosX;
      cs.newLineAtOffset(startPosX,0);
      cs.showText(wk_str);
      //得意先回収率＝集金額／集金予定額
      wk_str = edtRtn.doubleToString(wk_rit,3,2);
      startPosX = setPDFBox.getRightPos(wk_str,font,9,805) - rPosX;
      rPosX += startPosX;
      cs.newLineAtOffset(startPosX,0);
      cs.showText(wk_str);
      //コンテンツ・ストリームのテキストを閉じる
      cs.endText();

      //●罫線
      cs.beginText();
      //フォントの設定
      cs.setFont(font,9);
      rPosX = 0;
      wk_str = "";
      wk_str += "--------------------------------------------------------------------------------------";
      wk_str += "--------------------------------------------------------------------------------------";
      startPosX = 30 - rPosX;                              //罫線左端からの開始位置
      rPosX += startPosX;
      cs.newLineAtOffset(startPosX,posY2);
      cs.showText(wk_str);
      //コンテンツ・ストリームのテキストを閉じる
      cs.endText();
    }
    //総合計へ加算
    gt_zenzan += st_zenzan;         //前回繰越残高
    gt_gennyu += st_gennyu;         //現金入金
    gt_kognyu += st_kognyu;         //小切手入金
    gt_sonnyu += st_sonnyu;         //その他入金
    gt_kuriks += st_kuriks;         //今回繰越残高
    gt_uriage += st_uriage;         //商品売上
    gt_henpin += st_henpin;         //商品値引返品
    gt_zeikin += st_zeikin;         //消費税額
    gt_seikyu += st_seikyu;         //今回請求金額
    gt_yotei += st_yotei;         //集金予定額
    clearStotal();
  }

  /**
   * Draws the grand-total row on one more line, with the same page-break rule as the other rows;
   * the rate comes from the grand payments and the grand expected amount, and no rule follows.
   */
  private void setGtotl() throws IOException {
    float startPosX = 0f;
    float rPosX = 0f;
    String wk_str = "";

    // Reached after the final setStotl, so the gt_ fields already include the last group.
    line_cnt ++;                     //行カウント
    if (line_cnt >= 24) {
      //コンテンツ・ストリームを閉じる
      cs.close();
      //ページを追加
      page = setPDFBox.addNewPage(doc,page_width,page_height);
      //コンテンツ・ストリームを作成
      cs =	new PDPageContentStream(doc, page);
      //テキストの色設定
      cs.setNonStrokingColor(Color.BLACK);
      //ページ内容の作成：タイトル
      setTitl();
      //改頁後の１行目
      line_cnt = 1;
    }
    //開始Ｙ座標
    int posY1 = 530-(line_cnt*20);

    //得意先回収率＝集金額／集金予定額
    double wk_nyukin = gt_gennyu + gt_kognyu + gt_sonnyu;
    double wk_rit = 0;
    if (gt_yotei == 0) {
      wk_rit = 0;
    } else {
      wk_rit = ((wk_nyukin * 100)/gt_yotei);
    }

    //コンテンツ・ストリームにテキストを書き込む
    cs.beginText();
    //フォントの設定
    cs.setFont(font,9);

    //       **　総合計　**
    rPosX = 0;                                            //位置情報初期化
    wk_str = "       ＊＊　総　合　計　＊＊";
    startPosX = 30 - rPosX;                              //罫線左端からの開始位置
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, posY1);
    cs.showText(wk_str);

    //前回繰越残高
    wk_str = edtRtn.intToString(gt_zenzan,9);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,290) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //現金入金
    wk_str = edtRtn.intToString(gt_gennyu,9);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,345) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //小切手
    wk_str = edtRtn.intToString(gt_kognyu,9);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,400) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //その他入金
    wk_str = edtRtn.intToString(gt_sonnyu,8);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,455) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //今回繰越残高
    wk_str = edtRtn.intToString(gt_kuriks,9);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,505) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //売上金額
    wk_str = edtRtn.intToString(gt_uriage,9);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,560) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //返品値引額
    wk_str = edtRtn.intToString(gt_henpin,8);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,615) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //消費税額
    wk_str = edtRtn.intToString(gt_zeikin,8);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,665) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //請求金額
    wk_str = edtRtn.intToString(gt_seikyu,9);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,715) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //回収予定額
    wk_str = edtRtn.intToString(gt_yotei,9);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,770) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);

    //得意先回収率＝集金額／集金予定額
    wk_str = edtRtn.doubleToString(wk_rit,3,2);
    startPosX = setPDFBox.getRightPos(wk_str,font,9,805) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX,0);
    cs.showText(wk_str);
    //コンテンツ・ストリームのテキストを閉じる
    cs.endText();
  }

  /**
   * The file location comes from createRtn.createPdf using GyomCommon.pdf4_name, a report-group
   * label, the report name and the closing date; dataPrint opens it as an SMB location and splits
   * it at its last '/'.
   */
  private String crtPdfFile() {
    String wk_name = "請求一覧表";
    String file_name = createRtn.createPdf(GyomCommon.pdf4_name,"売上締日帳票",wk_name,sv_yy,sv_mm,sv_dd);

    return file_name;
  }
}
