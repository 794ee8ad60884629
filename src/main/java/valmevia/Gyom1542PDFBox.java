/*
 * Builds a landscape A4 PDF of per-customer, per-product sales totals for a date range, saves it
 * to an SMB share, and records a print-history row. dataPrint walks the customer master in code
 * order and reads each customer's sales rows sorted by product code. It adds signed quantities and
 * amounts into three levels of running totals held in fields: product (dt_*), customer (st_*) and
 * grand total (gt_*). setBody prints a product row and moves its totals into the customer level,
 * and setStotal moves the customer level into the grand total. setTitl starts every page and
 * resets the row counter that setBody, setStotal and setGtotal use to break pages after 16 rows.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DbShonam;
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
import subroutine.GetKubun;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

/**
 * 　出力帳票：得意先別・商品別集計表（PDFBox）
 */
public class Gyom1542PDFBox {
  /**
   * Passed to every DB, commit and log call as the caller name.
   */
  private String prgname  ="Gyom1542PDFBox";
  /**
   * Kept as a field so the SQLException handler can log the last statement that was built.
   */
  private String sqlQuery="";
  //パラメータ項目
  private int   sv_syy,sv_smm,sv_sdd,sv_symd;
  /**
   * sv_symd and sv_eymd are eight-digit year-month-day integers, compared directly against
   * rh_syuymd in the BETWEEN clause.
   */
  private int   sv_eyy,sv_emm,sv_edd,sv_eymd;
  //  作業変数
  private int  fst_sw,page_cnt;
  /**
   * Rows printed on the current page; setTitl sets it to 0, and each print routine starts a new
   * page once it reaches 16 before adding a row.
   */
  private int  line_cnt;
  //明細合計エリア(商品)
  private double dt_item1;  //売上数量
  /**
   * Totals only move upward: setBody adds dt_* into st_*, and setStotal adds st_* into gt_*.
   * Quantities are double and amounts are int.
   */
  private int    dt_item2;  //売上金額
  private double dt_item3;  //返品数量
  private int    dt_item4;  //返品金額
  private int    dt_item5;  //粗利
  //得意先合計エリア
  private double st_item1;  //売上数量
  private int    st_item2;  //売上金額
  private double st_item3;  //返品数量
  private int    st_item4;  //返品金額
  private int    st_item5;  //粗利
  //総合計エリア
  private double gt_item1;  //売上数量
  private int    gt_item2;  //売上金額
  private double gt_item3;  //返品数量
  private int    gt_item4;  //返品金額
  private int    gt_item5;  //粗利
  //    DBアクセス用
  private DbToknam dbToknam;
  private DbShonam dbShonam;
  private DaoSelect daoSelect;
  private DaoInsert daoInsert;
  /**
   * dtToknam and rsRuisk are advanced through readNext on the DAO that opened them; the loops
   * treat a null return as the end of data.
   */
  private ResultSet dtToknam;
  private ResultSet rsRuisk;
  private ResultSet dtShonam;
  //pdfbox関連
  private PDDocument doc;
  private PDPage page;
  private PDFont font;
  private PDPageContentStream cs;
  private float page_width,page_height;
  //  Subroutine のメソッドを使用するため
  private EdtItem edtRtn = new EdtItem();                //共通メソッド集
  private GetItem getItem = new GetItem();
  private SetPDFBox setPDFBox = new SetPDFBox();
  private CreateRtn createRtn = new CreateRtn();
  private GetKubun getKubun = new GetKubun();
  private UpdateRtn updateRtn= new UpdateRtn();
  private LogWrite logWrite = new LogWrite();

  /**
   * 　得意先別・商品別集計表：出力処理
   */
  public void dataPrint(
                        int pintSyy                             //開始年
                       ,int pintSmm                             //開始月
                       ,int pintSdd                             //開始日
                       ,int pintEyy                             //終了年
                       ,int pintEmm                             //終了月
                       ,int pintEdd                             //終了日
                      )
  {
    //smb関連
    //ログイン情報
    NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
    //Jcifsコンテキストの取得
    CIFSContext baseContext = SingletonContext.getInstance();
    // Carries the SMB user and password; it is used only when the finished PDF is written to the
    // share.
    CIFSContext context = baseContext.withCredentials(auth);
    //処理エリア
    //抽出期間退避
    sv_syy  = pintSyy;
    sv_smm  = pintSmm;
    sv_sdd  = pintSdd;
    // A two-digit year y with month m and day d becomes (2000+y)*10000 + m*100 + d, an eight-digit
    // year-month-day number.
    sv_symd = (2000 + sv_syy) * 10000 + sv_smm * 100 + sv_sdd;
    sv_eyy  = pintEyy;
    sv_emm  = pintEmm;
    sv_edd  = pintEdd;
    // Same formula for the end of the period; the day comes straight from the parameter, which
    // holds the same value as sv_edd.
    sv_eymd = (2000 + sv_eyy) * 10000 + sv_emm * 100 + pintEdd;
    //pdf関連変数
    String file_name = "";
    // Points at 72 per inch, width taken from the long side, so pages are landscape; all x and y
    // positions below assume this size.
    page_width = 841.8898F;      //A4横向き
    page_height = 595.27563F;
    int cnt       = 0;
    // Set to 1 once any customer has rows; the grand-total page, the save and the history insert
    // happen only then.
    int prt_sw    = 0;           //出力データ有無
    //データ初期化
        clearDetail();   //各項目エリア初期化(明細)
        // The customer and grand totals must start at zero because they only ever grow through
        // addition.
        clearStotal();   //各項目エリア初期化(得意先計)
        clearGtotal();   //各項目エリア初期化(総合計)
    try {
         //pdf作成
         file_name = crtPdfFile();
         //document生成
         doc = new PDDocument();
         // Backslashes in user_path become forward slashes so the font path works as a file path.
         String fontname = GyomCommon.user_path.replace('\\','/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
         // Type 0 font embedding is needed because the report text is CJK; every showText call
         // uses this font.
         font = PDType0Font.load(doc, new File(fontname));

         //DBアクセス用
         dbToknam = new DbToknam();
         // daoSelect reads sales rows, dbToknam customers and dbShonam products, and daoInsert is
         // used only for the print-history row.
         daoSelect = new DaoSelect();
         daoInsert = new DaoInsert();
         dbShonam = new DbShonam();
         // Cleared so nothing from an earlier call on this instance is mistaken for a new result.
         dtToknam = null;
         rsRuisk = null;
         dtShonam = null;

        //トランザクション 開始
        CnPostgres.dataAutoCommit(false);

        //=== 【SQL】得意先マスタ 登録データ読込 ===
        //引数：なし
        sqlQuery = "";
        // The customer master is read in full in tk_code order, and that order sets the order of
        // customers in the report.
        sqlQuery = sqlQuery + " SELECT";
        sqlQuery = sqlQuery + "  *";
        sqlQuery = sqlQuery + " FROM";
        sqlQuery = sqlQuery + "  toknam_m";
        sqlQuery = sqlQuery + " ORDER BY";
        sqlQuery = sqlQuery + "  tk_code";

        //検索結果をresultSetに格納
        dtToknam = dbToknam.readSequential(sqlQuery,prgname);

        //得意先マスタの行数分ループ
        while(dtToknam != null) {
            // Counts every customer read, including those with no sales in the period.
            cnt++;
            // Updates the screen message label with a fixed text followed by the running customer
            // count.
            Gyom1542.msg.setText("\u5f97\u610f\u5148\u5225\u5546\u54c1\u5225\u96c6\u8a08\u8868\u4f5c\u6210\u4e2d     " + Integer.toString(cnt));
            // 得意先ごとの改ページ・先頭行判定の初期化
            line_cnt = 99;
            // line_cnt is set high just above, but the first sales row always opens a page and
            // setTitl resets it, so each customer with sales starts on its own page.
            int row_cnt = 0;
            String ol_shcode = "";
            // 0 means no page has been opened for this customer yet; the first sales row flips it
            // to 1.
            fst_sw = 0;
            //=== 【SQL】販売履歴 得意先・期間指定読込 ===
            sqlQuery="";
            // Sales rows for one customer: type 'U', within the period, with rb_shzeikbn 9 left
            // out.
            sqlQuery = sqlQuery + " SELECT";
            sqlQuery = sqlQuery + " *";
            sqlQuery = sqlQuery + " FROM";
            sqlQuery = sqlQuery + " ruisk_v";
            sqlQuery = sqlQuery + " WHERE";
            sqlQuery = sqlQuery + "     ruisk_v.rh_trisyu = 'U'";
            // The customer code is concatenated as an int, so a NULL tk_code would appear as 0.
            sqlQuery = sqlQuery + " AND ruisk_v.rh_torcod = " + dtToknam.getInt("tk_code");
            sqlQuery = sqlQuery + " AND ruisk_v.rh_syuymd BETWEEN " + sv_symd + " AND " + sv_eymd;
            sqlQuery = sqlQuery + " AND ruisk_v.rb_shzeikbn <> 9";  //ダミーは除く
            sqlQuery = sqlQuery + " ORDER BY";
            // Sorting by product code keeps rows with the same code together, so the control break
            // below prints each code once per customer.
            sqlQuery = sqlQuery + " ruisk_v.rb_shocod";   //商品コード順
            //検索結果をresultSetに格納
            rsRuisk = daoSelect.readSequential(sqlQuery,prgname);

            //レコードがなくなるまでループ
            while (rsRuisk != null) {

                // The first row only opens a page and prints headings; the comparison with the
                // previous code starts from the second row.
                if(fst_sw == 0)  {  //先頭行：ページ作成・タイトル出力

                    fst_sw = 1 ;
                    //pdfページ追加
                    page = setPDFBox.addNewPage(doc,page_width,page_height);
                    //コンテント設定
                    cs = new PDPageContentStream(doc,page);
                    cs.setNonStrokingColor(Color.BLACK);    //色設定
                    // Passing 0 makes the title show this customer's tk_name.
                    setTitl(dtToknam,0);

                }else {  //商品コードが変わったら、明細を出力する。
                    // A new code means the previous product is complete: print it, then zero its
                    // totals before this row is added.
                    if (!rsRuisk.getString("rb_shocod").equals(ol_shcode)) {
                        setBody(dtToknam,ol_shcode,                  //商品コードブレイク
                                dt_item1,dt_item2,dt_item3,dt_item4,dt_item5);
                        clearDetail();                       //明細合計クリア
                    }
                }
                // Counts rows for this customer. getPrintGyom1542 returns, per transaction kind,
                // the signs for positions 2 to 6; "+" adds, "-" subtracts, and any other value
                // leaves that total unchanged.
                row_cnt++;
                //取引区分から、集計演算子を取得する
                String[] prog_array = getKubun.getPrintGyom1542(rsRuisk.getInt("rb_trikbn"));
                // 売上数量・売上金額
                if (prog_array[2].equals("+")) dt_item1 = dt_item1 + rsRuisk.getDouble("rb_suryo");
                if (prog_array[2].equals("-")) dt_item1 = dt_item1 - rsRuisk.getDouble("rb_suryo");
                if (prog_array[3].equals("+")) dt_item2 = dt_item2 + rsRuisk.getInt("rb_taxout");
                if (prog_array[3].equals("-")) dt_item2 = dt_item2 - rsRuisk.getInt("rb_taxout");
                // 返品数量・返品金額
                if (prog_array[4].equals("+")) dt_item3 = dt_item3 + rsRuisk.getDouble("rb_suryo");
                if (prog_array[4].equals("-")) dt_item3 = dt_item3 - rsRuisk.getDouble("rb_suryo");
                if (prog_array[5].equals("+")) dt_item4 = dt_item4 + rsRuisk.getInt("rb_taxout");
                if (prog_array[5].equals("-")) dt_item4 = dt_item4 - rsRuisk.getInt("rb_taxout");
                // 粗利
                if (prog_array[6].equals("+")) dt_item5 = dt_item5 + rsRuisk.getInt("rb_rieki");
                if (prog_array[6].equals("-")) dt_item5 = dt_item5 - rsRuisk.getInt("rb_rieki");

                // Remembered for the next row's break test and for printing the last product after
                // the loop.
                ol_shcode = rsRuisk.getString("rb_shocod");
                //次の販売履歴
                rsRuisk = daoSelect.readNext();
            }
            // A customer with no rows never opened a page, so no stream is closed and no total
            // line is printed.
            if(row_cnt != 0) {
                prt_sw = 1;

                // The loop ends without a final break, so the last product has to be printed here.
                setBody(dtToknam,ol_shcode,      //商品コードブレイク
                   dt_item1,dt_item2,dt_item3,dt_item4,dt_item5);
                clearDetail();                        //明細合計クリア
                // This must come after the last setBody, because setBody is what adds the product
                // totals into st_*.
                setStotal(dtToknam);
                // Closed per customer; the next customer or the grand total opens a fresh page and
                // stream.
                cs.close();
                cs = null;
            }
            // Cleared after setStotal has added this customer into gt_*, and for customers with no
            // rows as well.
            clearStotal();                            //各項目エリア初期化(得意先計)
            //得意先マスタの次データ
            dtToknam = dbToknam.readNext();
        }
        // A separate final page holds only the headings and the grand-total line.
        if(prt_sw != 0)  {
            //pdfページ追加
            page = setPDFBox.addNewPage(doc,page_width,page_height);
            //コンテント設定
            cs = new PDPageContentStream(doc,page);
            cs.setNonStrokingColor(Color.BLACK);    //色設定
            // With 1 the title shows a fixed label and never reads dtToknam, which is null here
            // because the customer loop has ended.
            setTitl(dtToknam,1);
            // line_cnt is 0 after setTitl, so no page break happens and the line is placed at
            // y=500.
            setGtotal(dtToknam);
            cs.close();
            cs = null;

            //samba
            SmbFile targetSmbFile = new SmbFile(file_name,context);
            // file_name from crtPdfFile is used as the SMB URL, opened with the credentialed
            // context.
            SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
            // The whole document is serialized to the share only after every page is complete.
            doc.save(smbOut);
            smbOut.close();
            doc.close();
            //    印刷履歴登録
            int wk_ymd = getItem.getNowymd() % 1000000;
            // Keeps the low six digits of the current date for the history row.
            int  ix1,ix2,ix3,ix4;
            String wk_path,wk_pdfname;
            ix1 = 0;
            // Splits at the last '/': "a/b/c.pdf" gives path "a/b" and name "c.pdf". file_name
            // must contain a '/', or substring throws.
            ix2 = file_name.lastIndexOf("/");
            wk_path = file_name.substring(ix1,ix2);
            ix3 = file_name.lastIndexOf("/") + 1;
            ix4 = file_name.length();
            wk_pdfname = file_name.substring(ix3,ix4);
            // Inserted inside the same transaction, so it is committed only with the commit below.
            // soko_name must be numeric text for parseInt.
            updateRtn.insertPrintl(daoInsert,wk_ymd,"pdf4",Integer.parseInt(GyomCommon.soko_name),
                "\u5f97\u610f\u5148\u5225\u5546\u54c1\u5225\u96c6\u8a08\u8868",wk_path,wk_pdfname,0,"",0);
        }
        // データＤＢ確定
        CnPostgres.dataCommit(prgname);
        // データＤＢ　AUTOCOMMIT ON
        CnPostgres.dataAutoCommit(true);
    } catch (SQLException e) {
        // Rolls back everything since auto-commit was turned off, including any print-history
        // insert.
        CnPostgres.dataRollback(prgname);
        String msg = "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u7570\u5e38";
        // Logs the stack trace together with sqlQuery, the last statement built before the
        // failure.
        logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
        e.printStackTrace();
    } catch (IOException e){
        CnPostgres.dataRollback(prgname);
        String msg = "\u30d5\u30a1\u30a4\u30eb\u51fa\u529b\u30a8\u30e9\u30fc";
        // File, font and SMB failures are logged with no SQL text.
        logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
        e.printStackTrace();
    } finally {
            // Runs on success and failure; a stream left open by an exception in mid-page is
            // closed here.
            if (cs != null) {
                try { cs.close(); } catch (IOException e) { e.printStackTrace(); }
                cs = null;
            }
            if (doc != null) {
                try { doc.close(); } catch (IOException e) { e.printStackTrace(); }
                doc = null;
            }
            // Each reader is closed only if it was created, because an exception can occur before
            // the DAOs exist.
            if (dbToknam != null) dbToknam.closeDB(prgname);
            if (daoSelect != null) daoSelect.closeDB(prgname);
            if (dbShonam != null) dbShonam.closeDB(prgname);
        }
  }

  /**
   * 明細合計エリア初期化(明細)
   */
  private void clearDetail() {
      // Called after each product is printed, so the next product's rows start from zero.
      dt_item1 = 0;
      dt_item2 = 0;
      dt_item3 = 0;
      dt_item4 = 0;
      dt_item5 = 0;
  }

  /**
   * 明細合計エリア初期化(得意先計)
   */
  private void clearStotal() {
      st_item1 = 0;
      st_item2 = 0;
      st_item3 = 0;
      st_item4 = 0;
      st_item5 = 0;
  }

  /**
   * 明細合計エリア初期化(総合計)
   */
  private void clearGtotal() {
      gt_item1 = 0;
      gt_item2 = 0;
      gt_item3 = 0;
      gt_item4 = 0;
      gt_item5 = 0;
  }

  /**
   * タイトルエリア出力処理
   * @param dtToknam  得意先マスタ
   * @param lnk_kbn   0:得意先名を出力 それ以外:得意先合計
   */
  private void setTitl(ResultSet dtToknam,int lnk_kbn)
          throws SQLException,IOException
  {
    // rPosX holds the absolute x already reached on the current text line. newLineAtOffset moves
    // relative to the start of that line, so each step passes target minus rPosX.
    float startPosX = 0.0f;
    float rPosX     = 0.0f;
    String wk_str   = "";
    //本日日付取得
    int wk_tymd = getItem.getNowymd();
    //取得した日付を年月日に分解
    int wk_tyy = wk_tymd % 1000000 / 10000;
    // The date is split as an eight-digit year-month-day value: the two digits above the last four
    // are the year, the next two the month, and the last two the day.
    int wk_tmm = wk_tymd % 10000 / 100;
    int wk_tdd = wk_tymd % 100;
    //  ページカウント更新・行カウント初期化
    page_cnt++;
    // page_cnt is only ever incremented, so page numbers run on across customers and the
    // grand-total page. Resetting line_cnt is what ends any page break in progress.
    line_cnt  = 0;

    //日付表示
    cs.beginText();
    cs.setFont(font,9);
    rPosX = 0;
    wk_str = "\u65e5\u4ed8\uff1a" + edtRtn.intFixString(wk_tyy,2) + "\u5e74"
                   + edtRtn.intFixString(wk_tmm,2) + "\u6708"
                   + edtRtn.intFixString(wk_tdd,2) + "\u65e5";
    //日付開始位置
    startPosX = 30 - rPosX;
    // Example: the date starts at x=30, so the customer name at 130 is reached with an offset of
    // 130-30=100.
    rPosX += startPosX;
    // Within one text block the y offset is given once; the later items use 0 to stay on the same
    // line.
    cs.newLineAtOffset(startPosX, 550);
    cs.showText(wk_str);

    //得意先名（合計ページは得意先合計）
    if (lnk_kbn == 0)
        wk_str = dtToknam.getString("tk_name");
    else
        wk_str = "\u5f97\u610f\u5148\u5408\u8a08";
    //得意先名出力
    startPosX = 130 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    //帳票タイトル印刷
    cs.setFont(font,12);
    wk_str = "\uff0a\uff0a\u3000\u5f97\u610f\u5148\u5225\u30fb\u5546\u54c1\u5225\u96c6\u8a08\u8868\u3000\uff0a\uff0a";
    // The x comes from getCenterPos with 420, about half of the 842-point width.
    startPosX = setPDFBox.getCenterPos(wk_str,font,12,420) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    //期間表示
    cs.setFont(font,9);
    wk_str = "\u671f\u9593\uff1a";
    // The period is printed from the raw parameters saved in dataPrint, not from the eight-digit
    // values.
    wk_str = wk_str + edtRtn.intToString(sv_syy,2) + "\u5e74"
                   + edtRtn.intToString(sv_smm,2) + "\u6708"
                   + edtRtn.intToString(sv_sdd,2) + "\u65e5";
    wk_str = wk_str + "\uff5e";
    wk_str = wk_str + edtRtn.intToString(sv_eyy,2) + "\u5e74"
                   + edtRtn.intToString(sv_emm,2) + "\u6708"
                   + edtRtn.intToString(sv_edd,2) + "\u65e5";

    //期間　位置
    startPosX = 550 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    wk_str = "Page:" + edtRtn.intToString(page_cnt,3);
    //ページ開始位置
    startPosX = setPDFBox.getRightPos(wk_str, font,9,800) - rPosX;
    // Numeric columns are right-aligned at fixed x values (400, 480, 560, 640, 720, 800); setBody,
    // setStotal and setGtotal use the same x values.
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    cs.endText();
    //見出し行１
    cs.beginText();
    cs.setFont(font,9);
    // Each beginText starts again from the origin, so rPosX has to be reset with it.
    rPosX = 0;
    wk_str = "\u5546\u54c1\u30b3\u30fc\u30c9";
    startPosX = 30 - rPosX;
    rPosX += startPosX;
    // The heading rows sit at y 550, 540, 530 and 520; body rows start below at 510.
    cs.newLineAtOffset(startPosX, 540);
    cs.showText(wk_str);

    //商品名　ヘッダ
    wk_str = "\u5546\u54c1\u540d";
    startPosX = 130 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    //売上数量ヘッダ
    wk_str = "\u58f2\u4e0a\u6570\u91cf";
    startPosX = setPDFBox.getRightPos(wk_str, font,9,400) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    //売上金額ヘッダ
    wk_str = "\u58f2\u4e0a\u91d1\u984d";
    startPosX = setPDFBox.getRightPos(wk_str, font,9,480) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    //返品数量ヘッダ
    wk_str = "\u8fd4\u54c1\u6570\u91cf";
    startPosX = setPDFBox.getRightPos(wk_str, font,9,560) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    //返品金額ヘッダ
    wk_str = "\u8fd4\u54c1\u91d1\u984d";
    startPosX = setPDFBox.getRightPos(wk_str, font,9,640) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    //粗利益ヘッダー
    wk_str = "\u7c97\u5229\u76ca\u984d";
    startPosX = setPDFBox.getRightPos(wk_str, font,9,720) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    //利益率
    wk_str = "\u5229\u76ca\uff05";
    startPosX = setPDFBox.getRightPos(wk_str, font,9,800) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);
    cs.endText();
    //見出し行２
    cs.beginText();
    cs.setFont(font,9);
    rPosX = 0;
    wk_str = "\u578b\u756a\u30fb\u898f\u683c";

    startPosX = 130 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 530);
    cs.showText(wk_str);
    cs.endText();
    //罫線
    cs.beginText();
    cs.setFont(font,9);
    rPosX = 0;
    wk_str = "";
    // The rule is a line of dashes drawn as text in the same font, not a vector line.
    wk_str = wk_str + "--------------------------------------------------------------------------------------";
    wk_str = wk_str + "-------------------------------------------------------------------------------------";
    startPosX = 30 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 520);
    cs.showText(wk_str);
    cs.endText();
  }

  /**
   * 明細エリア出力処理
   * @param dtToknam  得意先マスタ
   * @param lnk_shcode  商品コード
   * @param lnk_item1   売上数量
   * @param lnk_item2   売上金額
   * @param lnk_item3   返品数量
   * @param lnk_item4   返品金額
   * @param lnk_item5   粗利額
   */
  private void setBody(ResultSet dtToknam,String lnk_shcode,
           double lnk_item1,int lnk_item2,
           double lnk_item3,int lnk_item4,int lnk_item5)
          throws SQLException,IOException
  {
    float startPosX = 0.0f;
    float rPosX     = 0.0f;
    String wk_str   = "";

    // Checked before incrementing, so a page holds at most 16 rows; the new page repeats the
    // current customer's title.
    if (line_cnt >= 16 )
    {
        cs.close();
        //pdfページ追加
        page = setPDFBox.addNewPage(doc,page_width,page_height);
        //コンテント設定
        cs = new PDPageContentStream(doc,page);
        cs.setNonStrokingColor(Color.BLACK);    //色設定
        setTitl(dtToknam,0);
    }

    line_cnt++;
    // Each row takes 30 points: row 1 uses y 510, 500 and 490, and row 16 uses y 60, 50 and 40.
    int posY1 = 510 - ( line_cnt - 1 ) * 30;       //第１行
    int posY2 = 510 - ( line_cnt - 1 ) * 30 -10;   //第２行
    int posY3 =  510 - ( line_cnt - 1 ) * 30 -20;  //罫線

    String  wk_shcode = lnk_shcode;    //商品コード
    String  wk_shname = "";
    String  wk_ktban  = "";
    //=== 【SQL】商品マスタ 登録データ読込 ===
    dtShonam = dbShonam.readRandom_code(lnk_shcode,prgname);
    // If no product record is found, the name and model stay empty and the row still prints with
    // its code.
    if (dtShonam != null)
    {
        wk_shname = dtShonam.getString("sh_name");
        wk_ktban  = dtShonam.getString("sh_ktban");
    }

    double wk_urisu = lnk_item1;
    int wk_urikn    = lnk_item2;//売上金額
    double wk_hensu = lnk_item3;
    int wk_henkn    = lnk_item4;
    int wk_rieki    = lnk_item5;
    // Margin percent is profit over net sales (sales minus returns). Example:
    // 1600*100/(10000-2000) = 20.0. Zero net sales gives 0 instead of dividing by zero.
    double wk_rit   = (wk_urikn - wk_henkn) == 0 ? 0 : wk_rieki * 100.0 / (wk_urikn - wk_henkn);

    //------------------------------
    //商品行１行出力処理
    //------------------------------
    // 商品コード
    cs.beginText();
    cs.setFont(font,9);
    rPosX = 0;
    wk_str = wk_shcode;
    startPosX = 30 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, posY1);
    cs.showText(wk_str);

    //商品名称
    wk_str = wk_shname;
    startPosX = 130 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    //売上数量
    wk_str = edtRtn.doubleToString(wk_urisu,7,GyomCommon.pnt_su);
    // Quantity decimals come from GyomCommon.pnt_su; amounts are printed as integers.
    startPosX = setPDFBox.getRightPos(wk_str, font,9,400) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    //売上金額
    wk_str = edtRtn.intToString(wk_urikn,9);
    startPosX = setPDFBox.getRightPos(wk_str, font,9,480) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    //返品数量
    wk_str = edtRtn.doubleToString(wk_hensu,7,GyomCommon.pnt_su);
    startPosX = setPDFBox.getRightPos(wk_str, font,9,560) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    //返品金額
    wk_str = edtRtn.intToString(wk_henkn,9);
    startPosX = setPDFBox.getRightPos(wk_str, font,9,640) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    //粗利益額
    wk_str = edtRtn.intToString(wk_rieki,9);
    startPosX = setPDFBox.getRightPos(wk_str, font,9,720) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);

    //利益率
    wk_str = edtRtn.doubleToString(wk_rit,3,2);
    // The ratio is formatted with two decimal places.
    startPosX = setPDFBox.getRightPos(wk_str, font,9,800) - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, 0);
    cs.showText(wk_str);
    cs.endText();

    //型番・規格
    cs.beginText();
    cs.setFont(font,9);
    rPosX = 0;
    wk_str = wk_ktban;
    startPosX = 130 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, posY2);
    cs.showText(wk_str);
    cs.endText();

    //罫線
    cs.beginText();
    cs.setFont(font,9);
    rPosX = 0;
    wk_str = "";
    wk_str = wk_str + "--------------------------------------------------------------------------------------";
    wk_str = wk_str + "--------------------------------------------------------------------------------------";
    startPosX = 30 - rPosX;
    rPosX += startPosX;
    cs.newLineAtOffset(startPosX, posY3);
    cs.showText(wk_str);
    cs.endText();

    //  得意先計へ加算
    st_item1 = st_item1 + dt_item1;
    // These additions read the dt_* fields, not the parameters, so clearDetail must run only after
    // setBody returns.
    st_item2 = st_item2 + dt_item2;
    st_item3 = st_item3 + dt_item3;
    st_item4 = st_item4 + dt_item4;
    st_item5 = st_item5 + dt_item5;
  }

  /**
   * 得意先計出力処理
   * @param dtToknam  得意先マスタ
   */
  private void setStotal(ResultSet dtToknam) throws SQLException, IOException {
        float startPosX = 0.0f;
        float rPosX = 0.0f;
        String wk_str = "";

        // Same 16-row break as setBody, so a customer total never falls below the last row
        // position.
        if (line_cnt >= 16) {
            cs.close();
            //pdfページ追加
            page = setPDFBox.addNewPage(doc, page_width, page_height);
            //コンテント設定
            cs = new PDPageContentStream(doc, page);
            cs.setNonStrokingColor(java.awt.Color.BLACK);    //色設定
            setTitl(dtToknam, 0);  //タイトル出力
        }

        line_cnt++;
        // The extra -10 puts the total on the same y that a product row's second line would use.
        int posY1 = 510 - ( line_cnt - 1 ) * 30 - 10;

        int wk_urikn = st_item2;
        int wk_henkn = st_item4;
        int wk_rieki = st_item5;
        // Same margin formula as setBody, computed from the customer's summed amounts.
        double wk_rit = (wk_urikn - wk_henkn) == 0 ? 0 : wk_rieki * 100.0 / (wk_urikn - wk_henkn);

        //====================
        //  得意先計 行出力
        //====================
        cs.beginText();
        cs.setFont(font, 9);
        rPosX = 0;
        // Only the amount columns and the ratio are printed; the quantity columns at x 400 and 560
        // stay blank.
        wk_str = "       \uff0a\uff0a\u3000\u5f97\u3000\u610f\u3000\u5148\u3000\u8a08\u3000\uff0a\uff0a";
        startPosX = 139 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, posY1);
        cs.showText(wk_str);

        wk_str = edtRtn.intToString(wk_urikn, 9);
        //売上金額
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 480) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);

        //返品金額
        wk_str = edtRtn.intToString(wk_henkn, 9);
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 640) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);

        //粗利益額
        wk_str = edtRtn.intToString(wk_rieki, 9);
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 720) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);

        //利益率
        wk_str = edtRtn.doubleToString(wk_rit, 3, 2);
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        cs.endText();


        //====================
        //  総合計エリアへ加算
        //====================
        gt_item1 = gt_item1 + st_item1;
        // Must run once per customer, after all of its products have been added into st_*.
        gt_item2   = gt_item2   + st_item2;
        gt_item3   = gt_item3   + st_item3;
        gt_item4   = gt_item4   + st_item4;
        gt_item5   = gt_item5   + st_item5;
    }

  /**
   * 得意先総合計処理
   * @param dtToknam  得意先マスタ
   */
  private void setGtotal(ResultSet dtToknam) throws SQLException, IOException {
        float startPosX = 0.0f;
        float rPosX = 0.0f;
        String wk_str = "";
        // A page break here would call setTitl with 0, which reads tk_name from dtToknam.
        if (line_cnt >= 16) {
            cs.close();
            //pdfページ追加
            page = setPDFBox.addNewPage(doc, page_width, page_height);
            //コンテント設定
            cs = new PDPageContentStream(doc, page);
            cs.setNonStrokingColor(java.awt.Color.BLACK);    //色設定
            setTitl(dtToknam, 0);  //タイトル出力
        }

        line_cnt++;
        // Uses the same offset as setStotal, so the grand total sits on a second-line position.
        int posY1 = 510 - ( line_cnt - 1 ) * 30 - 10;

        int wk_urikn = gt_item2;
        int wk_henkn = gt_item4;
        int wk_rieki = gt_item5;
        // Margin over the whole report, from the grand-total amounts.
        double wk_rit = (wk_urikn - wk_henkn) == 0 ? 0 : wk_rieki * 100.0 / (wk_urikn - wk_henkn);

        //----------------------------
        //    総合計 行出力
        //----------------------------
        cs.beginText();
        cs.setFont(font, 9);
        rPosX = 0;
        // A fixed label in place of a customer name, at the same x as the customer-total label.
        wk_str = "       \uff0a\uff0a\u3000\u7dcf\u3000\u5408\u3000\u8a08\u3000\uff0a\uff0a";
        startPosX = 139 - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, posY1);
        cs.showText(wk_str);

        wk_str = edtRtn.intToString(wk_urikn, 9);
        //売上金額
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 480) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);

        //返品金額
        wk_str = edtRtn.intToString(wk_henkn, 9);
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 640) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);

        //粗利益額
        wk_str = edtRtn.intToString(wk_rieki, 9);
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 720) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);

        //利益率
        wk_str = edtRtn.doubleToString(wk_rit, 3, 2);
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0);
        cs.showText(wk_str);
        cs.endText();



    }

  //pdfファイル作成
  private String crtPdfFile(){

      // The report name is passed to createPdf together with a category label.
      String wk_name = "\u5f97\u610f\u5148\u5225\u5546\u54c1\u5225\u96c6\u8a08\u8868";
      // createPdf builds the output path from pdf4_name and the end date, so sv_eyy, sv_emm and
      // sv_edd must be set before this is called.
      String file_name = createRtn.createPdf(GyomCommon.pdf4_name,"\u58f2\u4e0a\u7d71\u8a08\u5e33\u7968",wk_name,sv_eyy,sv_emm,sv_edd);

      return file_name;
  }
}
