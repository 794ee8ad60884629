/*
 * Prints shipment report pages to PDF for each 'U' slip header in ruisk_h that has a non-empty
 * non-name addressee, a ship date up to the processing date and rh_rptflg 0. dataPrint reads these
 * headers ordered by customer and slip, and draws one page per slip with setHead (which first
 * calls drawSec), setBody and setTail. Pages go into one PDDocument until the customer code
 * changes. Each finished document is optionally secured, saved to an SMB share and registered
 * through updateRtn.insertPrintl, and each printed slip is flagged. The drawing methods read the
 * sv_ fields and cs that dataPrint fills, and all updates share one transaction.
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
import java.text.SimpleDateFormat;
import java.util.Date;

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

/**
 * 出荷報告書印刷　PDFBoxで印刷
 * 
 * 
 */
public class Gyom1046PDFBox {
    /**
     * Passed as the caller name to every database and logging call in this class.
     */
    private String prgname = "Gyom1046PDFBox"; //プログラム名

    //local変数
    private String sqlQuery = ""; //SQL文字列
    private int sv_yy = 0; //年
    private int sv_mm = 0; //月
    private int sv_dd = 0; //日
    /**
     * Processing date as an eight-digit yyyymmdd int built from a two-digit year, e.g. yy 24, mm
     * 3, dd 5 gives 20240305; the header query compares rh_syuymd against it.
     */
    private int sv_ymd; //処理年月日
    /**
     * Stays 0 until the first header row is read; dataPrint uses it to open the first PDF and,
     * after the loop, to decide whether a last PDF still has to be saved.
     */
    private int fst_sw = 0; //１件目フラグ
    /**
     * Customer code of the previous slip; a different rh_torcod on the next row closes the current
     * PDF and starts a new one.
     */
    private int ol_torcod = 0; //取引先コード
    /**
     * tk_rptkbn of the previous slip, read when its PDF is closed: 1 secures the file and sets
     * sendcode to the customer, and any other value leaves it unsecured with sendcode 0.
     */
    private int ol_rptkbn = 0; //報告書区分
    /**
     * Set to 1 when the slip has a non-name addressee; setTail then puts that name in front of the
     * remark.
     */
    private int sw_mode = 0; //ノンネーム宛名有無
    private String sv_denno = ""; //伝票番号
    private int sv_trikbn = 0; //取引区分
    private String sv_kbnnam = null; //取引区分名
    private int sv_syuymd = 0; //出荷日
    private int sv_code = 0; //得意先コード
    private String sv_name = null; //得意先名
    private String sv_keisyo = null; //敬称
    private String sv_post = null; //郵便番号
    private String sv_addr1 = null; //住所１
    private String sv_addr2 = null; //住所２
    private String sv_tanto = null; //担当者名
    private String sv_nonnam = null; //ノンネーム宛名
    /**
     * Five slots per detail column, one for each ruled detail band drawn by drawSec, filled
     * through ix for the non-99 rows of the current slip, so a slip may have at most five such
     * rows. The arrays are not cleared between slips; setBody only reads the first ix entries.
     */
    private int[] sv_soko = new int[5]; //倉庫番号
    private String[] sv_shcode = new String[5]; //商品コード
    private String[] sv_shname = new String[5]; //商品名称
    private String[] sv_ktban = new String[5]; //型番
    private String[] sv_zeiritkbn = new String[5]; //消費税率区分
    private double[] sv_suryo = new double[5]; //数量
    private String[] sv_tani = new String[5]; //単位
    private double[] sv_tanka = new double[5]; //単価
    private int[] sv_kingak = new int[5]; //金額
    private String[] sv_bikou = new String[5]; //備考
    private String sv_tekiyo = null; //摘要
    private String sv_haiso = null; //配送
    /**
     * Set from the detail row numbered 99; these three are not reset per slip, so a slip without a
     * row 99 keeps the values from the last slip that had one.
     */
    private int sv_zeigak = 0; //税額
    private int sv_gokei = 0; //合計
    private int sv_sokei = 0; //総計
    private String ct_user = ""; //お客様コード
    /**
     * Rounding mode read from the TAX control row by readCop: 0 rounds down, 1 rounds half up, 2
     * rounds up.
     */
    private int ct_zeirnd = 0; //税端数処理
    /**
     * At 0 the detail loop also sums rb_taxout into sv_taxkin; at 1 dataPrint rounds the per-rate
     * tax by ct_zeirnd after the loop.
     */
    private int sv_zeitmg = 0; //税金計算タイミング
    /**
     * Index 0 holds tax class 0 and index 1 holds class 1, which is printed with ※; drawSec and
     * setTail switch to a two-row tax layout when both rates are non-zero.
     */
    private int[] sv_taxkbn = new int[2]; //税率区分別　消費税率区分
    private int[] sv_taxrit = new int[2]; //税率区分別　消費税率
    private int[] sv_taxsub = new int[2]; //税率区分別　対象金額
    private double[] sv_taxkin = new double[2]; //税率区分別　消費税額

    //クラスインスタンス生成
    private DbCntrol dbCntrol;
    private DbTantou dbTantou;
    private DbMeisyo dbMeisyo;
    private DbRuiskh dbRuiskh;
    private DbRuiskb dbRuiskb;
    private DaoInsert daoInsert;
    private DaoUpdate daoUpdate;

    //RecordSetクラスインスタンス生成
    private ResultSet dtCntrol;
    private ResultSet dtRuiskh;
    private ResultSet dtRuiskb;
    private ResultSet dtMeisyo;

    //固有変数
    private String logoimage = null; //会社ロゴ

    //PDFBox関係変数
    private PDDocument doc; //ドキュメント
    private PDPage page; //頁クラス
    private PDFont font; //フォント
    private PDPageContentStream cs; //ページオブジェクト
    /**
     * Recreated from logoimage on each page in setHead.
     */
    private PDImageXObject pdImage; //ロゴオブジェクト

    /**
     * Page size in PDF points; x grows to the right and y grows up from the bottom-left corner,
     * and every drawing coordinate below assumes this.
     */
    private float page_width; //ページ幅
    private float page_height; //ページ高

    //配信関係
    private int sendcode; //配信先取引先コード
    /**
     * Password returned by setPDFBox.setSecure, or "" when the PDF is not secured.
     */
    private String createPass; //PDF暗証コード

    //クラスインスタンス生成
    private EdtItem edtRtn = new EdtItem(); //項目編集
    private GetItem getItem = new GetItem(); //項目取得
    private CalcRtn calcRtn = new CalcRtn(); //計算
    private GetKubun getKubun = new GetKubun(); //名称取得
    private SetPDFBox setPDFBox = new SetPDFBox(); //PDFBox編集
    private CreateRtn createRtn = new CreateRtn(); //PDF作成
    private UpdateRtn updateRtn = new UpdateRtn(); //データ更新
    private LogWrite logWrite = new LogWrite();

    /**
     * 出荷報告書印刷　PDFBoxで印刷
     * 
     * @param pintYy
     * @param pintMm
     * @param pintDd
     */
    public void dataPrint(int pintYy, int pintMm, int pintDd) {
        //samba設定
        NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
        CIFSContext baseContext = SingletonContext.getInstance();
        @SuppressWarnings("deprecation")
        CIFSContext context = baseContext.withCredentials(auth);

        //引数から変数に設定
        sv_yy = pintYy;
        sv_mm = pintMm;
        sv_dd = pintDd;
        // e.g. pintYy 24, pintMm 3, pintDd 5 gives (2000+24)*10000 + 300 + 5 = 20240305, so the
        // year argument is an offset from 2000.
        sv_ymd = (2000 + sv_yy) * 10000 + sv_mm * 100 + sv_dd; //処理年月日

        //ファイル名
        String file_name = "";
        //ページ寸法
        page_width = 595.27563f;
        page_height = 420.94490f;
        //Cop読込
        readCop();
        //１件目フラグ
        fst_sw = 0;

        try {
            //DBオープン
            dbRuiskh = new DbRuiskh();
            dbRuiskb = new DbRuiskb();
            dbTantou = new DbTantou();
            dbMeisyo = new DbMeisyo();
            daoInsert = new DaoInsert();
            daoUpdate = new DaoUpdate();

            //RecordSet初期化
            dtRuiskh = null;
            dtRuiskb = null;
            dtMeisyo = null;

            //自動コミットをオフにする。
            CnPostgres.dataAutoCommit(false);

            int cnt = 0;
            //SQL文字列をデータベースに対し発行し、以降このオブジェクトにより、結果の取り込み、取り出しが行える。
            sqlQuery = "";
            // The LEFT JOIN keeps slips whose customer master row is missing, and COALESCE turns
            // missing names, honorifics and addresses into empty strings, so setHead can call
            // length() on sv_keisyo. Ordering by rh_torcod is required: a new PDF starts only when
            // the customer code differs from the previous row, so unsorted rows would split one
            // customer over several files.
            sqlQuery += "SELECT";
            sqlQuery += " ruisk_h.*"; //伝票ヘッダ
            sqlQuery += ", toknam_m.tk_code, COALESCE(toknam_m.tk_name, '') AS tk_name, COALESCE(toknam_m.tk_keisyo, '') AS tk_keisyo, toknam_m.tk_ryk"; //得意先
            sqlQuery += ", COALESCE(toknam_m.tk_post, '') AS tk_post, COALESCE(toknam_m.tk_addr1, '') AS tk_addr1, COALESCE(toknam_m.tk_addr2, '') AS tk_addr2, toknam_m.tk_rptkbn"; //得意先
            sqlQuery += ", tantou_m.tn_name"; //担当者
            sqlQuery += " FROM";
            sqlQuery += " ruisk_h";
            sqlQuery += " LEFT JOIN toknam_m ON toknam_m.tk_code = ruisk_h.rh_torcod AND ruisk_h.rh_trisyu = 'U'";
            sqlQuery += " LEFT JOIN tantou_m ON tantou_m.tn_code = ruisk_h.rh_tancod";
            sqlQuery += " WHERE ";
            sqlQuery += "     rh_trisyu = 'U'";
            sqlQuery += " AND rh_nonname != ''";
            // sv_ymd is an int, so it is concatenated into the SQL text as a plain number.
            sqlQuery += " AND rh_syuymd <= " + sv_ymd;
            // Only slips not yet reported are selected; updateRuiskh sets the flag to 1, so the
            // same slip is skipped on the next run.
            sqlQuery += " AND rh_rptflg = 0";
            sqlQuery += " ORDER BY rh_torcod, rh_denno";

            //RecordSetに取り込み
            dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);
            // The loop treats a null ResultSet as meaning no more rows, both for the first read
            // and for each readNext.
            while (dtRuiskh != null) {
                //件数カウント
                cnt++;
                // Shows the running slip count on the Gyom1046 status label.
                Gyom1046.msg.setText("出荷報告印刷中     " + Integer.toString(cnt));
                // The first row only opens a file, because there is no earlier document to save.
                if (fst_sw == 0) {
                    //１件目フラグ
                    fst_sw = 1;

                    // tk_rptkbn 0 selects the print folder in crtPdfFile and any other value the
                    // mail folder; a NULL from the LEFT JOIN reads as 0 through getInt. The file
                    // is named after this first slip of the customer.
                    if (dtRuiskh.getInt("tk_rptkbn") == 0) {
                        file_name = crtPdfFile(0, dtRuiskh.getString("rh_denno"), dtRuiskh.getInt("tk_code"),
                                dtRuiskh.getString("tk_ryk"));
                    } else {
                        file_name = crtPdfFile(1, dtRuiskh.getString("rh_denno"), dtRuiskh.getInt("tk_code"),
                                dtRuiskh.getString("tk_ryk"));
                    }

                    //フォントの読込
                    doc = new PDDocument();
                    String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
                    font = PDType0Font.load(doc, new File(fontname));
                } else {
                    //取引先が異なるか確認
                    if (dtRuiskh.getInt("rh_torcod") != ol_torcod) {
                        sendcode = 0;
                        createPass = "";
                        if (ol_rptkbn == 1) {
                            //暗証コード設定
                            sendcode = ol_torcod;
                            // setSecure is given doc and ct_user before the save and returns the
                            // password stored with the print record.
                            createPass = setPDFBox.setSecure(doc, ct_user);
                        }

                        cs.close();

                        //PDF保存
                        SmbFile targetSmbFile = new SmbFile(file_name, context);
                        // The PDF is written straight to the share through jcifs; no local copy is
                        // made.
                        SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
                        doc.save(smbOut);
                        smbOut.close();
                        doc.close();

                        // Keeps the last six decimal digits of getNowymd, e.g. 20240305 would
                        // become 240305.
                        int wk_ymd = getItem.getNowymd() % 1000000;
                        //ディレクトリ情報
                        int ix1 = 0;
                        // Splits file_name at its last slash into folder and file name, e.g.
                        // "a/b/c.pdf" gives "a/b" and "c.pdf"; a name without any slash would make
                        // substring(0, -1) throw.
                        int ix2 = file_name.lastIndexOf("/");
                        String wk_path = file_name.substring(ix1, ix2);
                        //ファイル情報
                        int ix3 = file_name.lastIndexOf("/") + 1;
                        int ix4 = file_name.length();
                        String wk_pdfname = file_name.substring(ix3, ix4);
                        //受信印刷テーブルに登録
                        updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf2", Integer.parseInt(GyomCommon.soko_name), "出荷報告書",
                                wk_path, wk_pdfname, sendcode, createPass, 0);

                        // Opens the file for the new customer, named after the current row's slip,
                        // before its first page is added below.
                        if (dtRuiskh.getInt("tk_rptkbn") == 0) {
                            file_name = crtPdfFile(0, dtRuiskh.getString("rh_denno"), dtRuiskh.getInt("tk_code"),
                                    dtRuiskh.getString("tk_ryk"));
                        } else {
                            file_name = crtPdfFile(1, dtRuiskh.getString("rh_denno"), dtRuiskh.getInt("tk_code"),
                                    dtRuiskh.getString("tk_ryk"));
                        }
                        //フォントの読込
                        doc = new PDDocument();
                        String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
                        font = PDType0Font.load(doc, new File(fontname));
                    }
                }

                //ページ追加
                page = setPDFBox.addNewPage(doc, page_width, page_height);
                cs = new PDPageContentStream(doc, page);

                //色設定
                cs.setNonStrokingColor(Color.BLACK);

                //変数初期化
                for (int i = 0; i < 2; i++) {
                    sv_taxkbn[i] = 0;
                    sv_taxrit[i] = 0;
                    sv_taxsub[i] = 0;
                    sv_taxkin[i] = 0.00f;
                }

                //読み取った伝票の内容を変数設定
                //伝票番号
                sv_denno = dtRuiskh.getString("rh_denno");
                //取引区分
                sv_trikbn = dtRuiskh.getInt("rh_trikbn");
                //ノンネーム宛名
                sw_mode = 0;
                if (!dtRuiskh.getString("rh_nonname").equals("")) {
                    sw_mode = 1;
                    sv_nonnam = dtRuiskh.getString("rh_nonname");
                }
                //取引名
                String[] sign_array = getKubun.getShowSign(sv_trikbn);
                sv_kbnnam = sign_array[1]; //伝票区分
                //出荷日
                sv_syuymd = dtRuiskh.getInt("rh_syuymd");
                //取引先コード
                sv_code = dtRuiskh.getInt("rh_torcod");
                //名称
                sv_name = dtRuiskh.getString("tk_name");
                //敬称
                sv_keisyo = dtRuiskh.getString("tk_keisyo");
                //郵便番号
                sv_post = dtRuiskh.getString("tk_post");
                //住所
                sv_addr1 = dtRuiskh.getString("tk_addr1");
                sv_addr2 = dtRuiskh.getString("tk_addr2");
                //担当者名
                sv_tanto = dtRuiskh.getString("tn_name");
                //摘要
                sv_tekiyo = dtRuiskh.getString("rh_tekiyo");
                //配送
                switch (dtRuiskh.getInt("rh_hsokbn")) {
                    case 1:
                        sv_haiso = "配達";
                        break;
                    case 2:
                        sv_haiso = "引取";
                        break;
                    case 3:
                        //運送会社名を読む
                        dtMeisyo = dbMeisyo.readRandom_unso(dtRuiskh.getInt("rh_unskbn"), prgname);
                        //名称が見つかった場合
                        if (dtMeisyo != null) {
                            sv_haiso = dtMeisyo.getString("Me_name");
                        } else {
                            sv_haiso = "";
                        }
                        break;
                    default:
                        sv_haiso = "";
                }

                //RecordSetに取り込み
                int ix = 0;
                sqlQuery = "";
                sqlQuery += "SELECT";
                sqlQuery += " *";
                sqlQuery += " FROM";
                sqlQuery += " ruisk_b";
                sqlQuery += " WHERE";
                sqlQuery += " rb_trisyu = 'U'";
                // rh_denno comes from the header row and is quoted into the SQL text; ORDER BY
                // rb_dengno sets the order in which lines are printed.
                sqlQuery += " AND rb_denno = '" + dtRuiskh.getString("rh_denno") + "'";
                sqlQuery += " ORDER BY rb_dengno";
                //RecordSetに取り込み
                dtRuiskb = dbRuiskb.readSequential(sqlQuery, prgname);
                while (dtRuiskb != null) {
                    //明細データ
                    if (dtRuiskb.getInt("rb_dengno") == 99) {
                        //合計
                        sv_gokei = dtRuiskb.getInt("rb_taxout");
                        sv_zeigak = dtRuiskb.getInt("rb_tax");
                        sv_sokei = dtRuiskb.getInt("rb_kingak");
                    } else {
                        //明細
                        //倉庫番号
                        sv_soko[ix] = dtRuiskb.getInt("rb_soko");
                        //商品コード
                        sv_shcode[ix] = dtRuiskb.getString("rb_shocod");
                        //名称
                        sv_shname[ix] = dtRuiskb.getString("rb_shonam");
                        //型番
                        sv_ktban[ix] = dtRuiskb.getString("rb_ktban");
                        //消費税率区分
                        sv_zeiritkbn[ix] = "";
                        // Class 1 items get a ※ mark, printed just left of the quantity column.
                        if (dtRuiskb.getInt("rb_shzeiritkbn") == 1) {
                            sv_zeiritkbn[ix] = "※";
                        }
                        //数量
                        if (sign_array[3].equals("+")) {
                            sv_suryo[ix] = dtRuiskb.getDouble("rb_suryo");
                        } else {
                            sv_suryo[ix] = dtRuiskb.getDouble("rb_suryo") * -1;
                        }
                        //単位
                        sv_tani[ix] = dtRuiskb.getString("rb_tani");
                        //単価
                        if (sign_array[4].equals("+")) {
                            sv_tanka[ix] = dtRuiskb.getDouble("rb_tanka");
                        } else {
                            sv_tanka[ix] = dtRuiskb.getDouble("rb_tanka") * -1;
                        }
                        //金額
                        if (sign_array[5].equals("+")) {
                            sv_kingak[ix] = dtRuiskb.getInt("rb_kingak");
                        } else {
                            sv_kingak[ix] = dtRuiskb.getInt("rb_kingak") * -1;
                        }

                        //備考
                        sv_bikou[ix] = dtRuiskb.getString("rb_bikou");

                        // Items are split by rb_shzeiritkbn: 0 goes to slot 0 and 1 to slot 1,
                        // each slot keeping its rate and summing rb_taxout as the taxable amount;
                        // other class values are left out of the tax breakdown.
                        if (dtRuiskb.getInt("rb_shzeiritkbn") == 0) {
                            sv_taxkbn[0] = dtRuiskb.getInt("rb_shzeiritkbn");
                            sv_taxrit[0] = dtRuiskb.getInt("rb_zeirit");
                            sv_taxsub[0] = sv_taxsub[0] + dtRuiskb.getInt("rb_taxout");
                            // With sv_zeitmg 0, rb_taxout is gathered into sv_taxkin here, but the
                            // recalculation after the loop overwrites both slots unconditionally.
                            if (sv_zeitmg == 0) {
                                sv_taxkin[0] = sv_taxkin[0] + dtRuiskb.getInt("rb_taxout");
                            }
                        } else if (dtRuiskb.getInt("rb_shzeiritkbn") == 1) {
                            sv_taxkbn[1] = dtRuiskb.getInt("rb_shzeiritkbn");
                            sv_taxrit[1] = dtRuiskb.getInt("rb_zeirit");
                            sv_taxsub[1] = sv_taxsub[1] + dtRuiskb.getInt("rb_taxout");
                            if (sv_zeitmg == 0) {
                                sv_taxkin[1] = sv_taxkin[0] + dtRuiskb.getInt("rb_taxout");
                            }
                        }
                        //明細数カウント
                        ix++;
                    }
                    //次レコードを読む
                    dtRuiskb = dbRuiskb.readNext();
                }

                //税額再計算
                sv_taxkin[0] = sv_taxsub[0] * sv_taxrit[0] / 100;
                sv_taxkin[1] = sv_taxsub[1] * sv_taxrit[1] / 100;
                //税額端数処理
                if (sv_zeitmg == 1) {
                    switch (ct_zeirnd) {
                        case 0:
                            //切り捨て
                            sv_taxkin[0] = calcRtn.roundDown(sv_taxsub[0] * sv_taxrit[0] / 100.0, GyomCommon.pnt_tan);
                            sv_taxkin[1] = calcRtn.roundDown(sv_taxsub[1] * sv_taxrit[1] / 100.0, GyomCommon.pnt_tan);
                            break;
                        case 1:
                            //四捨五入
                            sv_taxkin[0] = calcRtn.round45(sv_taxsub[0] * sv_taxrit[0] / 100.0, GyomCommon.pnt_tan);
                            sv_taxkin[1] = calcRtn.round45(sv_taxsub[1] * sv_taxrit[1] / 100.0, GyomCommon.pnt_tan);
                            break;
                        case 2:
                            //切り上げ
                            sv_taxkin[0] = calcRtn.roundUp(sv_taxsub[0] * sv_taxrit[0] / 100.0, GyomCommon.pnt_tan);
                            sv_taxkin[1] = calcRtn.roundUp(sv_taxsub[1] * sv_taxrit[1] / 100.0, GyomCommon.pnt_tan);
                            break;
                        default:
                            break;
                    }
                }

                //ヘッダ
                setHead();
                //明細
                for (int i = 0; i < ix; i++) {
                    //明細 ix
                    setBody(i);
                }
                //最終
                setTail();

                //出荷報告書発行済み
                updateRuiskh("U", dtRuiskh.getString("rh_denno"));

                //ページ終了
                cs.close();

                //取引先コード退避
                ol_torcod = dtRuiskh.getInt("rh_torcod");
                ol_rptkbn = dtRuiskh.getInt("tk_rptkbn");
                //次レコードを読む
                dtRuiskh = dbRuiskh.readNext();
            }
            //残処理
            if (fst_sw != 0) {
                sendcode = 0;
                createPass = "";
                if (ol_rptkbn == 1) {
                    //暗証コード設定
                    sendcode = ol_torcod;
                    createPass = setPDFBox.setSecure(doc, ct_user);
                }

                cs.close();

                //PDF保存
                SmbFile targetSmbFile = new SmbFile(file_name, context);
                SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
                doc.save(smbOut);
                smbOut.close();
                doc.close();

                int wk_ymd = getItem.getNowymd() % 1000000;
                //ディレクトリ情報
                int ix1 = 0;
                int ix2 = file_name.lastIndexOf("/");
                String wk_path = file_name.substring(ix1, ix2);
                //ファイル情報
                int ix3 = file_name.lastIndexOf("/") + 1;
                int ix4 = file_name.length();
                String wk_pdfname = file_name.substring(ix3, ix4);
                //受信印刷テーブルに登録
                updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf2", Integer.parseInt(GyomCommon.soko_name), "出荷報告書", wk_path,
                        wk_pdfname, sendcode, createPass, 0);
            }

            //コミット
            CnPostgres.dataCommit(prgname);
            //自動コミットを戻す。
            CnPostgres.dataAutoCommit(true);
        } catch (SQLException e) {
            //ロールバックする。
            CnPostgres.dataRollback(prgname);
            String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
        } catch (IOException e) {
            //ロールバックする。
            CnPostgres.dataRollback(prgname);
            String msg = "ファイル出力エラー";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
        } finally {
            try {
                if (doc != null) doc.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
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

    /*
     * ヘッダ
     */
    private void setHead() throws SQLException, IOException {
        // rPosX holds the absolute X where the current text line started; newLineAtOffset moves
        // relative to that, so each item passes startPosX minus rPosX, e.g. items at 280 then 330
        // give offsets 280 and 50. rPosX goes back to 0 with each beginText.
        float startPosX = 0.0f; //X軸
        float rPosX = 0.0f; //右寄せX軸
        String wk_str = "";

        //部品
        drawSec();

        //ロゴ
        pdImage = PDImageXObject.createFromFile(logoimage, doc);
        int width = pdImage.getWidth();
        int height = pdImage.getHeight();
        //初期倍率
        width = (width * 60) / 100;
        height = (height * 60) / 100;
        //イメージ貼り付け
        cs.drawImage(pdImage, 380f, 270f, width, height);

        //色設定
        cs.setNonStrokingColor(0.0f / 255.00f, 0.0f / 255.00f, 0.0f / 255.00f);

        //郵便番号
        cs.beginText();
        cs.setFont(font, 10);

        rPosX = 0.0f;
        startPosX = 80.0f;
        wk_str = sv_post;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 370.0f); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);
        cs.endText();

        //区分見出
        cs.beginText();
        cs.setFont(font, 10);
        rPosX = 0.0f;
        wk_str = sv_kbnnam; //見出文字
        // getCenterPos returns the start X that centers the slip kind name on x 470, the middle of
        // the 450 to 490 box ruled in drawSec; the slip number then starts at 505 inside the 500
        // to 560 box.
        startPosX = setPDFBox.getCenterPos(wk_str, font, 10, 470.0f); //罫線センターX軸
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 368.0f); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);
        //伝票番号
        wk_str = sv_denno;
        startPosX = 505.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);
        cs.endText();

        //住所１
        cs.beginText();
        cs.setFont(font, 10);
        rPosX = 0.0f;

        wk_str = sv_addr1;
        startPosX = 70.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 345.0f); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);
        cs.endText();

        //日付
        cs.beginText();
        cs.setFont(font, 10);
        rPosX = 0.0f;

        // Takes two-digit year, month and day from the yyyymmdd ship date, e.g. 20240305 % 1000000
        // = 240305, then 24, 3 and 5, printed left of the 年, 月 and 日 labels from drawSec.
        int sv_yy = (sv_syuymd % 1000000) / 10000;
        int sv_mm = (sv_syuymd % 10000) / 100;
        int sv_dd = sv_syuymd % 100;
        wk_str = edtRtn.intFixString(sv_yy, 2);
        startPosX = 465.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 343.0f); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);

        wk_str = edtRtn.intFixString(sv_mm, 2);
        startPosX = 500.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);

        wk_str = edtRtn.intToString(sv_dd, 2);
        startPosX = 535.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);
        cs.endText();

        //住所２
        cs.beginText();
        cs.setFont(font, 10);
        rPosX = 0.0f;

        wk_str = sv_addr2;
        startPosX = 70.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 325.0f); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);
        cs.endText();

        //社名
        cs.beginText();
        cs.setFont(font, 11);
        rPosX = 0.0f;

        // The customer name sits above the underline that drawSec draws at y 292 from x 60 to 320.
        wk_str = sv_name;
        startPosX = 70.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 297.0f); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);

        //敬称
        if (sv_keisyo.length() != 0) {
            wk_str = sv_keisyo;
        } else {
            wk_str = "殿";
        }
        startPosX = setPDFBox.getRightPos(wk_str, font, 11, 310.0f); //右寄せX軸
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);
        cs.endText();

        //得意先コード
        cs.beginText();
        cs.setFont(font, 9);
        rPosX = 0.0f;
        // The customer code is formatted to six places through codeToString, and the contact name
        // follows 50 points to its right on the same line.
        wk_str = edtRtn.codeToString(sv_code, 6);
        startPosX = 280f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 265.0f); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);
        //担当者
        wk_str = sv_tanto;
        startPosX = 330f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);
        cs.endText();
    }

    /*
     * 明細
     */
    private void setBody(int ix) throws SQLException, IOException {
        float startPosX = 0.0f; //X軸
        float rPosX = 0.0f; //右寄せX軸
        String wk_str = "";
        // Rows are 30 points apart: ix 0 prints at y 217 and 204, and ix 4 at 97 and 84, matching
        // the five bands between y 230 and 80 ruled in drawSec.
        int posY1 = 217 - (30 * ix); //テキストY軸パラメータ（上半分）
        int posY2 = 204 - (30 * ix); //テキストY軸パラメータ（下半分）

        //色設定
        cs.setNonStrokingColor(0.0f / 255.00f, 0.0f / 255.00f, 0.0f / 255.00f);

        //商品名称
        cs.beginText();
        cs.setFont(font, 10);
        rPosX = 0.0f;
        wk_str = sv_shname[ix];
        startPosX = 42.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, posY1); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);
        // A remark longer than 20 characters is split: its first 20 characters go on the upper
        // line at x 462 and the rest on the lower line, e.g. 25 characters print 20 above and 5
        // below. sv_bikou must be non-null for length().
        if (sv_bikou[ix].length() > 20) {
            wk_str = sv_bikou[ix].substring(0, 20);
            startPosX = 462.0f;
            startPosX = startPosX - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
            cs.showText(wk_str);
        }
        cs.endText();

        //型番
        cs.beginText();
        cs.setFont(font, 10);
        rPosX = 0.0f;
        wk_str = sv_ktban[ix];
        startPosX = 42.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, posY2); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);

        //消費税率区分
        wk_str = sv_zeiritkbn[ix];
        // Right edges line up with the column rules from drawSec: the ※ mark ends at 248 before
        // the rule at 250, the quantity at 307, the unit price at 397 and the amount at 457.
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 248.0f); //右寄せX軸
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);

        //数量
        wk_str = edtRtn.doubleToString(sv_suryo[ix], 8, GyomCommon.pnt_su);
        startPosX = setPDFBox.getRightPos(wk_str, font, 9, 307.0f); //右寄せX軸
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);

        //単位
        wk_str = sv_tani[ix];
        // The unit text is centered on x 325, midway between the rules at 310 and 340.
        startPosX = setPDFBox.getCenterPos(wk_str, font, 10, 325.0f);
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);

        //単価
        wk_str = edtRtn.doubleToString(sv_tanka[ix], 8, GyomCommon.pnt_tan);
        startPosX = setPDFBox.getRightPos(wk_str, font, 10, 397.0f); //右寄せX軸
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);

        //金額
        wk_str = edtRtn.intToString(sv_kingak[ix], 9);
        startPosX = setPDFBox.getRightPos(wk_str, font, 10, 457.0f); //右寄せX軸
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);

        //備考
        if (sv_bikou[ix].length() <= 20) {
            wk_str = sv_bikou[ix];
            startPosX = 462.0f;
            startPosX = startPosX - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
            cs.showText(wk_str);
        } else {
            wk_str = sv_bikou[ix].substring(20);
            startPosX = 462.0f;
            startPosX = startPosX - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
            cs.showText(wk_str);
        }
        cs.endText();
    }

    /*
     * 最終
     */
    private void setTail() throws SQLException, IOException {
        String wk_str = ""; //ワーク文字列
        float startPosX = 0.0f; //X軸
        float rPosX = 0.0f; //右寄せX軸

        //色設定
        cs.setNonStrokingColor(0.0f / 255.00f, 0.0f / 255.00f, 0.0f / 255.00f);

        //摘要
        cs.beginText();
        cs.setFont(font, 10);
        rPosX = 0.0f;
        if (sw_mode == 0) {
            wk_str = sv_tekiyo;
        } else {
            wk_str = sv_nonnam + "様　納品分　" + sv_tekiyo;
        }
        startPosX = 42.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 54.0f); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);

        //消費税率
        if (sv_taxrit[0] != 0 && sv_taxrit[1] != 0) {
            wk_str = "";
            startPosX = setPDFBox.getRightPos(wk_str, font, 10, 397.0f); //右寄せX軸
            startPosX = startPosX - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
            cs.showText(wk_str);
        } else if (sv_taxrit[0] != 0) {
            wk_str = edtRtn.intToString(sv_taxrit[0], 9) + " %";
            startPosX = setPDFBox.getRightPos(wk_str, font, 10, 397.0f); //右寄せX軸
            startPosX = startPosX - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
            cs.showText(wk_str);
        } else if (sv_taxrit[1] != 0) {
            //左が空いていたら右を使用
            wk_str = edtRtn.intToString(sv_taxrit[1], 9) + " %";
            startPosX = setPDFBox.getRightPos(wk_str, font, 10, 397.0f); //右寄せX軸
            startPosX = startPosX - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
            cs.showText(wk_str);
        }
        //合計
        wk_str = edtRtn.intToString(sv_gokei, 9);
        startPosX = setPDFBox.getRightPos(wk_str, font, 10, 457.0f); //右寄せX軸
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);
        //消費税額
        wk_str = edtRtn.intToString(sv_zeigak, 9);
        startPosX = setPDFBox.getRightPos(wk_str, font, 10, 507.0f); //右寄せX軸
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);
        //総計
        wk_str = edtRtn.intToString(sv_sokei, 9);
        startPosX = setPDFBox.getRightPos(wk_str, font, 10, 567.0f); //右寄せX軸
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);

        cs.endText();

        //配送
        cs.beginText();
        cs.setFont(font, 10);
        rPosX = 0.0f;

        // Shows the warehouse of the first detail row followed by the delivery text; sv_soko[0]
        // still holds an earlier slip's value if this slip has no detail rows.
        wk_str = Integer.toString(sv_soko[0]) + " " + sv_haiso;
        startPosX = 42.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 25.0f); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);
        cs.endText();

        // Two-rate breakdown: class 0 on y 25 and class 1 on y 14, each with its rate, taxable
        // amount and tax printed with no decimals, inside the extra box that drawSec adds when
        // both rates are set.
        if (sv_taxrit[0] != 0 && sv_taxrit[1] != 0) {
            cs.beginText();
            cs.setFont(font, 10);
            rPosX = 0.0f;

            wk_str = edtRtn.intToString(sv_taxrit[0], 2) + " %";
            startPosX = setPDFBox.getRightPos(wk_str, font, 10, 397.0f); //右寄せX軸
            startPosX = startPosX - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX, 25.0f); //最初に1回はXY軸両方を指定
            cs.showText(wk_str);
            //対象金額
            wk_str = edtRtn.intToString(sv_taxsub[0], 9);
            startPosX = setPDFBox.getRightPos(wk_str, font, 10, 457.0f); //右寄せX軸
            startPosX = startPosX - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
            cs.showText(wk_str);
            //消費税額
            wk_str = edtRtn.doubleToString(sv_taxkin[0], 9, 0);
            startPosX = setPDFBox.getRightPos(wk_str, font, 10, 507.0f); //右寄せX軸
            startPosX = startPosX - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
            cs.showText(wk_str);
            cs.endText();

            cs.beginText();
            cs.setFont(font, 10);
            rPosX = 0.0f;

            wk_str = edtRtn.intToString(sv_taxrit[1], 2) + " %";
            startPosX = setPDFBox.getRightPos(wk_str, font, 10, 397.0f); //右寄せX軸
            startPosX = startPosX - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX, 14.0f); //最初に1回はXY軸両方を指定
            cs.showText(wk_str);
            //対象金額
            wk_str = edtRtn.intToString(sv_taxsub[1], 9);
            startPosX = setPDFBox.getRightPos(wk_str, font, 10, 457.0f); //右寄せX軸
            startPosX = startPosX - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
            cs.showText(wk_str);
            //消費税額
            wk_str = edtRtn.doubleToString(sv_taxkin[1], 9, 0);
            startPosX = setPDFBox.getRightPos(wk_str, font, 10, 507.0f); //右寄せX軸
            startPosX = startPosX - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
            cs.showText(wk_str);
            cs.endText();
        }
    }

    /*
     * 部品
     */
    private void drawSec() throws IOException {
        String wk_str = "";
        float startPosX = 0.0f; //X軸
        float rPosX = 0.0f; //右寄せX軸

        //色設定
        cs.setStrokingColor(0.0f, 0.28f, 0.55f);
        cs.setLineWidth(0.5f);

        //*区分ナンバー枠
        cs.moveTo(450f, 365f);
        cs.lineTo(490f, 365f);
        cs.moveTo(500f, 365f);
        cs.lineTo(560f, 365f);

        cs.moveTo(450f, 340f);
        cs.lineTo(560f, 340f);

        //*罫線＿社名下線
        cs.moveTo(60f, 292f);
        cs.lineTo(320f, 292f);

        //罫線横線
        cs.moveTo(40f, 260f);
        cs.lineTo(570f, 260f);

        cs.moveTo(40f, 230f);
        cs.lineTo(570f, 230f);

        cs.moveTo(40f, 200f);
        cs.lineTo(570f, 200f);

        cs.moveTo(40f, 170f);
        cs.lineTo(570f, 170f);

        cs.moveTo(40f, 140f);
        cs.lineTo(570f, 140f);

        cs.moveTo(35f, 110f);
        cs.lineTo(575f, 110f);

        cs.moveTo(40f, 80f);
        cs.lineTo(570f, 80f);

        cs.moveTo(40f, 50f);
        cs.lineTo(570f, 50f);

        //罫線縦線 明細
        cs.moveTo(40f, 260f);
        cs.lineTo(40f, 50f);

        cs.moveTo(250f, 260f);
        cs.lineTo(250f, 80f);

        cs.moveTo(310f, 260f);
        cs.lineTo(310f, 80f);

        cs.moveTo(340f, 260f);
        cs.lineTo(340f, 80f);

        cs.moveTo(400f, 260f);
        cs.lineTo(400f, 80f);

        cs.moveTo(460f, 260f);
        cs.lineTo(460f, 80f);

        cs.moveTo(570f, 260f);
        cs.lineTo(570f, 50f);

        //罫線縦線 合計欄
        cs.moveTo(400f, 80f);
        cs.lineTo(400f, 50f);

        cs.moveTo(460f, 80f);
        cs.lineTo(460f, 50f);

        cs.moveTo(510f, 80f);
        cs.lineTo(510f, 50f);

        // Both rates set means two tax classes on this slip, so a box from y 50 down to 10 is
        // added for the per-rate rows; otherwise only the rule at 340 separates the remark from
        // the single rate cell. This relies on sv_taxrit being filled before setHead calls
        // drawSec.
        if (sv_taxrit[0] != 0 && sv_taxrit[1] != 0) {
            //罫線 税率別対象金額・消費税額欄
            cs.moveTo(340f, 10f);
            cs.lineTo(510f, 10f);

            cs.moveTo(340f, 50f);
            cs.lineTo(340f, 10f);

            cs.moveTo(400f, 50f);
            cs.lineTo(400f, 10f);

            cs.moveTo(460f, 50f);
            cs.lineTo(460f, 10f);

            cs.moveTo(510f, 50f);
            cs.lineTo(510f, 10f);
        } else {
            cs.moveTo(340f, 80f);
            cs.lineTo(340f, 50f);
        }

        cs.stroke();

        //色設定
        cs.setNonStrokingColor(0.0f, 0.28f, 0.55f);

        //*区分番号
        cs.beginText();
        cs.setFont(font, 9);

        rPosX = 0.0f;
        //取引区分
        wk_str = "取引区分";
        startPosX = 450.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 380.0f); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);

        //伝票番号
        wk_str = "伝票番号";
        startPosX = 500.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);
        cs.endText();

        //*郵便番号
        cs.beginText();
        cs.setFont(font, 9);

        rPosX = 0.0f;

        wk_str = "〒";
        startPosX = 70f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 370.0f); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);
        // The title uses size 16 on the same text line as the 〒 mark, 330 - 70 = 260 points to its
        // right.
        cs.setFont(font, 16);

        //タイトル
        wk_str = "出荷報告書";
        startPosX = 330f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);

        cs.endText();

        //*日付
        cs.beginText();
        cs.setFont(font, 9);
        rPosX = 0.0f;

        wk_str = "出荷日";
        startPosX = 450f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 355.0f); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);
        cs.endText();

        cs.beginText();
        cs.setFont(font, 9);
        rPosX = 0.0f;

        wk_str = "年";
        startPosX = 480f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 343.0f); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);
        wk_str = "月";
        startPosX = 515f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);
        wk_str = "日";
        startPosX = 550f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);
        cs.endText();

        cs.beginText();
        cs.setFont(font, 9);
        rPosX = 0.0f;

        //*明細見出
        wk_str = "商　　　品　　　名";
        startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 145.0f); //センターX軸
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 250.0f); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);
        cs.endText();

        cs.beginText();
        cs.setFont(font, 9);
        rPosX = 0.0f;

        wk_str = "型　番　･　規　格";
        startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 145.0f); //センターX軸
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 233.0f); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);
        //数量
        wk_str = "数　　量";
        startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 280.0f); //センターX軸
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);
        //単位
        wk_str = "単位";
        startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 325.0f); //センターX軸
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);
        //単価
        wk_str = "単　　価";
        startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 370.0f); //センターX軸
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);
        //金額
        wk_str = "金　　額";
        startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 430.0f); //センターX軸
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);
        //備考
        wk_str = "備　　考";
        startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 515.0f); //センターX軸
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);
        cs.endText();

        cs.beginText();
        cs.setFont(font, 9);
        rPosX = 0.0f;

        //*摘要
        wk_str = "摘要";
        startPosX = 42.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 70.0f); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);

        // With two rates, the rate heading moves down to the y 40 line next to 対象金額 and 消費税額; the
        // empty string here still advances the text position.
        if (sv_taxrit[0] != 0 && sv_taxrit[1] != 0) {
            wk_str = "";
            startPosX = 345.0f;
            startPosX = startPosX - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
            cs.showText(wk_str);
        } else {
            wk_str = "消費税率";
            startPosX = 345.0f;
            startPosX = startPosX - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
            cs.showText(wk_str);
        }

        //税抜金額
        wk_str = "税抜金額";
        startPosX = 405.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);
        //消費税額
        wk_str = "消費税額";
        startPosX = 465.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);
        //税込金額
        wk_str = "税込金額";
        startPosX = 515.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
        cs.showText(wk_str);
        cs.endText();

        cs.beginText();
        cs.setFont(font, 9);
        rPosX = 0.0f;

        //*配送
        wk_str = "配送";
        startPosX = 42.0f;
        startPosX = startPosX - rPosX;
        rPosX += startPosX;
        cs.newLineAtOffset(startPosX, 40.0f); //最初に1回はXY軸両方を指定
        cs.showText(wk_str);

        // These headings label the per-rate rows that setTail prints at y 25 and 14.
        if (sv_taxrit[0] != 0 && sv_taxrit[1] != 0) {
            cs.setFont(font, 9);
            //消費税率
            wk_str = "消費税率";
            startPosX = 345.0f;
            startPosX = startPosX - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
            cs.showText(wk_str);
            //対象金額
            wk_str = "対象金額";
            startPosX = 405.0f;
            startPosX = startPosX - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
            cs.showText(wk_str);
            //消費税額
            wk_str = "消費税額";
            startPosX = 465.0f;
            startPosX = startPosX - rPosX;
            rPosX += startPosX;
            cs.newLineAtOffset(startPosX, 0.0f); //次からは位置のみ
            cs.showText(wk_str);
        }
        cs.endText();
    }

    /*
     * Cop読込
     */
    private void readCop() {
        // Reads the COP row for ct_user, which is passed to setSecure, and the TAX row for the
        // rounding mode. A missing COP row leaves ct_user null, and a missing TAX row means
        // rounding down. An SQLException is only logged; fields not reached keep their earlier
        // values.
        try {
            dbCntrol = new DbCntrol();
            dtCntrol = null;
            //コントロールテーブルを読む
            dtCntrol = dbCntrol.readRandom_kbn("COP", prgname);

            //コントロールが見つかった場合
            if (dtCntrol != null) {
                //お客様コード
                ct_user = dtCntrol.getString("ct_user");
            } else {
                ct_user = null;
            }

            //ロゴマーク
            logoimage = GyomCommon.image_logu1;

            //コントロールテーブルを読む
            dtCntrol = dbCntrol.readRandom_kbn("TAX", prgname);

            //コントロールが見つかった場合
            if (dtCntrol != null) {
                //税端数処理
                ct_zeirnd = dtCntrol.getInt("ct_suji2");
            } else {
                ct_zeirnd = 0;
            }
        } catch (SQLException e) {
            String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
        } finally {
            // Closes the control connection whether or not the reads succeeded.
            dbCntrol.closeDB(prgname);
        }
    }

    /*
     * PDFファイル作成
     */
    private String crtPdfFile(int lnk_rptkbn, String lnk_denno, int lnk_code, String lnk_user) {
        String nowDate; //作成年月日
        String nowTime; //作成時間

        //作成処理日時
        int nowymd = (sv_yy * 10000) + (sv_mm * 100) + sv_dd;
        nowDate = Integer.toString(nowymd);
        Date date = new Date();
        // Current clock time as four digits in HHmm form, e.g. 14:07 gives "1407"; both strings go
        // to createPdf.
        SimpleDateFormat fmt = new SimpleDateFormat("HHmm");
        nowTime = fmt.format(date);

        String wk_fold;
        String wk_place;
        // Kind 0 chooses the place folder for printed reports and any other value the one for
        // mail; the outer folder is the same either way.
        if (lnk_rptkbn == 0) {
            wk_fold = "出荷報告書";
            wk_place = "印刷用出荷報告書";
        } else {
            wk_fold = "出荷報告書";
            wk_place = "ＭＡＩＬ用出荷報告書";
        }

        //ファイル名設定
        String wk_name = "出荷報告書" + lnk_denno + "(" + lnk_user + ")";
        // createPdf builds the full path from GyomCommon.pdf2_name and these parts; dataPrint
        // later splits that path at its last slash.
        String file_name = createRtn.createPdf(GyomCommon.pdf2_name, wk_fold, wk_place, wk_name, nowDate, nowTime);

        return file_name;
    }

    /*
     * 出荷報告書発行済み
     */
    private void updateRuiskh(String lnk_kbn, String lnk_denno) throws SQLException {
        // Sets rh_rptflg to 1 for one slip, so the header query, which selects rh_rptflg = 0,
        // leaves it out next time; the change stays uncommitted until dataPrint commits.
        sqlQuery = "";
        sqlQuery += " UPDATE ruisk_h ";
        sqlQuery += " SET ";
        sqlQuery += " rh_rptflg = 1 ";
        sqlQuery += " WHERE ";
        sqlQuery += "     rh_trisyu = '" + lnk_kbn + "'";
        sqlQuery += " AND rh_denno = '" + lnk_denno + "'";

        // Both values are quoted into the SQL text; dataPrint passes "U" and the slip number read
        // from ruisk_h.
        daoUpdate.dataUpdate(sqlQuery, prgname);
    }
}
