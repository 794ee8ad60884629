package valrora;

import connect.CnPostgres;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbDenno;
import database.DbJhzanb;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbShonam;
import database.DbShozan;
import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import subroutine.CnvItem;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetTax;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.UpdateRtn;

/**
 * Dialog that renumbers a purchase slip; each line table holds at most 5 rows.
 */
public class Gyom2012 extends javax.swing.JDialog {

    /** プログラム名 */
    private String prgname = "Gyom2012";

    /** sql検索文字列 */
    private String sqlQuery = null;

    /** メンテナンス対象の伝票番号を保存する  */
    private String sv_denno = "";

    /** 入力日年 */
    private javax.swing.JTextField txt_inyy = null;

    /** 入力日月 */
    private javax.swing.JTextField txt_inmm = null;

    /** 入力日日 */
    private javax.swing.JTextField txt_indd = null;

    /** 入力倉庫名 */
    private javax.swing.JComboBox<String> cmb_soko = null;

    /** 伝票区分コード */
    private javax.swing.JTextField txt_denkb = null;

    /** 伝票区分名 */
    private javax.swing.JComboBox<String> cmb_denkb = null;

    /** 取引先コード */
    private static javax.swing.JTextField txt_srcode = null;

    /** 受発注番号 */
    private static javax.swing.JTextField txt_hcuno = null;

    /** 伝票日付年 */
    private javax.swing.JTextField txt_denyy = null;

    /** 伝票日付月 */
    private javax.swing.JTextField txt_denmm = null;

    /** 伝票日付日 */
    private javax.swing.JTextField txt_dendd = null;

    /** 伝票番号 */
    private static javax.swing.JTextField txt_denno = null;

    /** 摘要 */
    private javax.swing.JTextField txt_tekiyo = null;

    /** 受発注行番号 */
    private javax.swing.JTextField[] txt_dtgno = new javax.swing.JTextField[5];

    /** 税区分 */
    private int sav_zeikbn = 0;

    /** 税計算タイミング */
    private int sav_zeitmg = 0;

    /** 税端数処理区分 */
    private int sav_zeirnd = 0;

    /** 商品コード */
    private String[] tb_shcode = new String[5];

    /** 商品名 */
    private String[] tb_shname = new String[5];

    /** 数量 */
    private double[] tb_suryo = new double[5];

    /** 単位 */
    private String[] tb_tani = new String[5];

    /** 原単価 */
    private double[] tb_hcutan = new double[5];

    /** 単価 */
    private double[] tb_tanka = new double[5];

    /** 金額 */
    private int[] tb_kingak = new int[5];

    /** 在庫区分（0のとき在庫を更新する） */
    private int[] tb_zaikbn = new int[5];

    /** 型番 */
    private String[] tb_ktban = new String[5];

    /** 備考 */
    private String[] tb_bikou = new String[5];

    /** 商品税区分 */
    private int[] tb_shzeikbn = new int[5];

    /** 商品税率区分 */
    private int[] tb_shzeiritkbn = new int[5];

    /** 商品税率 */
    private int[] tb_zeirit = new int[5];

    /** 外税 */
    private int[] tb_taxout = new int[5];

    /** 税額 */
    private int[] tb_tax = new int[5];

    /** 出荷時単価 */
    private double[] tb_outtan = new double[5];

    /** 明細種別（2は非課税扱い） */
    private int[] tb_item = new int[5];

    /** 更新用区分項目 */
    private String[] kb_item = new String[9];

    /** ワーク用年月 */
    private int wk_yymm = 0;

    /** ワーク用年 */
    private int wk_yy = 0;

    /** ワーク用月 */
    private int wk_mm = 0;

    /** ワーク用日 */
    private int wk_dd = 0;

    /**
     * These database objects are created fresh in each deleteData call and closed in its finally
     * block.
     */
    private DbDenno dbDenno;
    private DbShonam dbShonam;
    private DbShozan dbShozan;
    private DbRuiskh dbRuiskh;
    private DbRuiskb dbRuiskb;
    private DbJhzanb dbJhzanb;
    private DaoSelect daoSelect;
    private DaoUpdate daoUpdate;

    /** dt_jhzanb */
    private ResultSet dtJhzanb;

    /** dt_ruiskh */
    private ResultSet dtRuiskh;

    /** dt_ruiskb */
    private ResultSet dtRuiskb;

    /** 自社税率 */
    private int sav_zeirit;

    /** 軽減税率 */
    private int sav_zeirit1;

    /** インスタンスの生成 getItem */
    private GetItem getItem = new GetItem();

    /** インスタンスの生成 getTax */
    private GetTax gtTax = new GetTax();

    /** インスタンスの生成 updateRtn */
    private UpdateRtn updateRtn = new UpdateRtn();

    /** インスタンスの生成 getKubun */
    private GetKubun getKubun = new GetKubun();

    /** インスタンスの生成 logWrite */
    private LogWrite logWrite = new LogWrite();

    /** 伝票区分変換リスト */
    private Hashtable<String, Integer> hasCmbDenkName = new Hashtable<String, Integer>();

    /** 倉庫名変換リスト */
    private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();

    /*
     * 伝票番号を新たに採番し、累積ヘッダとボディを更新する<br>
     */
    private void deleteData() {

        //マウスカーソルを待ち状態にする
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try {

            //データベースに接続する
            dbDenno = new DbDenno();
            dbRuiskh = new DbRuiskh();
            dbRuiskb = new DbRuiskb();
            dbJhzanb = new DbJhzanb();
            dbShonam = new DbShonam();
            dbShozan = new DbShozan();
            daoSelect = new DaoSelect();
            daoUpdate = new DaoUpdate();

            dtRuiskh = null;
            dtRuiskb = null;
            dtJhzanb = null;
            // Auto-commit is switched off so the numbering and both updates are committed together
            // at the end or rolled back together on an SQLException.
            CnPostgres.dataAutoCommit(false);

            /* 新たに採番された伝票番号を編集する */
            wk_yy = Integer.parseInt(txt_denyy.getText());
            wk_mm = Integer.parseInt(txt_denmm.getText());
            // Two-digit year plus 2000 and the month give yyyymm, for example "24" and "3" give
            // 202403.
            wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
            // The new slip number is keyed by "DENSIR" and the year-month, and both the header and
            // the body are rewritten from the kept number to this new one.
            String wk_denno = updateRtn.setDenno(dbDenno, daoUpdate, "DENSIR", wk_yymm);
            updateRuiskHead(sv_denno, wk_denno);
            updateRuiskBody(sv_denno, wk_denno);

            CnPostgres.dataCommit(prgname);
            CnPostgres.dataAutoCommit(true);

        } catch (SQLException e) {

            CnPostgres.dataRollback(prgname);
            String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();

        } finally {
            //データベースの接続を閉じる
            dbDenno.closeDB(prgname);
            dbRuiskh.closeDB(prgname);
            dbRuiskb.closeDB(prgname);
            dbJhzanb.closeDB(prgname);
            dbShonam.closeDB(prgname);
            dbShozan.closeDB(prgname);
            daoSelect.closeDB(prgname);
            daoUpdate.closeDB(prgname);
        }

        //マウスカーソルを元に戻す
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    /*
     * 累積ヘッダを登録する<br>
     *<br>
     */
    private void insertRuiskHead(String lk_denno, ArrayList<Integer> ary_kingak, ArrayList<Integer> ary_shzeikbn, ArrayList<Integer> ary_shzeiritkbn) throws SQLException {

        CnvItem cnvItem = new CnvItem();

        //消費税を編集する
        int wk_zeirit[] = new int[2];
        // Index 0 holds the standard rate and index 1 the reduced rate; calcTax receives them in
        // this order.
        wk_zeirit[0] = sav_zeirit;
        wk_zeirit[1] = sav_zeirit1;
        gtTax = gtTax.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);
        int wk_intax = gtTax.getIntax();
        int wk_ottax = gtTax.getOttax();

        //累積ヘッダの項目を編集する
        dbRuiskh.rh_trisyu = "S";
        dbRuiskh.rh_trikbn = cnvItem.cnvInteger(txt_denkb.getText()).getRtnint();
        dbRuiskh.rh_denno = lk_denno;
        dbRuiskh.rh_taino = "";
        try {
            dbRuiskh.rh_jhno = txt_hcuno.getText();
        } catch (NumberFormatException e) {
            dbRuiskh.rh_jhno = "";
        }
        dbRuiskh.rh_sirden = cnvItem.cnvString(txt_denno.getText()).getRtnstring();
        wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
        wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
        wk_dd = cnvItem.cnvInteger(txt_indd.getText()).getRtnint();
        // The entry date is packed as yyyymmdd, for example 24, 3 and 5 give 20240305.
        dbRuiskh.rh_syuymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
        wk_yy = cnvItem.cnvInteger(txt_denyy.getText()).getRtnint();
        wk_mm = cnvItem.cnvInteger(txt_denmm.getText()).getRtnint();
        wk_dd = cnvItem.cnvInteger(txt_dendd.getText()).getRtnint();
        dbRuiskh.rh_nohymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
        dbRuiskh.rh_syrymd = getItem.getNowymd();
        dbRuiskh.rh_denymd = 0;
        dbRuiskh.rh_torcod = cnvItem.cnvInteger(txt_srcode.getText()).getRtnint();
        dbRuiskh.rh_tancod = 0;
        dbRuiskh.rh_noncod = 0;
        dbRuiskh.rh_nonname = "";
        dbRuiskh.rh_keisyo = "";
        dbRuiskh.rh_nonpost = "";
        dbRuiskh.rh_nonaddr1 = "";
        dbRuiskh.rh_nonaddr2 = "";
        dbRuiskh.rh_tel = "";
        dbRuiskh.rh_fax = "";
        dbRuiskh.rh_hsokbn = 0;
        dbRuiskh.rh_unskbn = 0;
        dbRuiskh.rh_tekiyo = cnvItem.cnvString(txt_tekiyo.getText()).getRtnstring();
        dbRuiskh.rh_syzeitmg = sav_zeitmg;
        dbRuiskh.rh_tkzeikbn = sav_zeikbn;
        dbRuiskh.rh_zeirit = 0.0;
        // The total takes the tax-inclusive figure and the external tax goes into its own column.
        dbRuiskh.rh_gokei = wk_intax;
        dbRuiskh.rh_taxout = wk_ottax;
        dbRuiskh.rh_wsno = cnvItem.cnvInteger(GyomCommon.wsno_name).getRtnint();
        dbRuiskh.rh_lstflg = 0;
        dbRuiskh.rh_rptflg = 0;
        dbRuiskh.rh_userid = GyomCommon.login_user;
        dbRuiskh.rh_addymd = getItem.getNowymd();
        dbRuiskh.rh_mdyymd = getItem.getNowymd();
        dbRuiskh.rh_mdytime = getItem.getNowtime();
        dbRuiskh.dataInsert(prgname);

    }

    /*
     * 累積ボディを登録し、在庫と受発注残の原価を更新する<br>
     *<br>
     */
    private void insertRuiskBody(String denno, int ix, int gyocnt) throws SQLException {

        CnvItem cnvItem = new CnvItem();

        /* 累積ボディの項目を編集する */
        dbRuiskb.rb_trisyu = "S";
        dbRuiskb.rb_trikbn = cnvItem.cnvInteger(txt_denkb.getText()).getRtnint();
        dbRuiskb.rb_denno = denno;
        dbRuiskb.rb_dengno = gyocnt;
        // If the selected warehouse name is not a key in the map, get returns null and unboxing it
        // throws NullPointerException.
        dbRuiskb.rb_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
        dbRuiskb.rb_shocod = tb_shcode[ix];
        // A lower-case "zei" code is stored as "ZEI", the same code the tax line uses.
        if (tb_shcode[ix].equals("zei")) {
            dbRuiskb.rb_shocod = "ZEI";
        }
        dbRuiskb.rb_shonam = tb_shname[ix];
        dbRuiskb.rb_ktban = tb_ktban[ix];
        dbRuiskb.rb_suryo = tb_suryo[ix];
        dbRuiskb.rb_tani = tb_tani[ix];
        dbRuiskb.rb_tanka = tb_tanka[ix];
        dbRuiskb.rb_outtan = tb_outtan[ix];
        dbRuiskb.rb_genka = tb_hcutan[ix];
        dbRuiskb.rb_kingak = tb_kingak[ix];
        dbRuiskb.rb_taxout = tb_taxout[ix];
        dbRuiskb.rb_tax = tb_tax[ix];
        dbRuiskb.rb_rieki = 0;
        dbRuiskb.rb_taxsubject1 = 0;
        dbRuiskb.rb_taxrit1 = 0;
        dbRuiskb.rb_taxamount1 = 0;
        dbRuiskb.rb_taxsubject2 = 0;
        dbRuiskb.rb_taxrit2 = 0;
        dbRuiskb.rb_taxamount2 = 0;
        dbRuiskb.rb_shzeikbn = 0;
        // Item type 2 is always recorded as tax-exempt, and the product's own tax category and
        // rate are ignored.
        if (tb_item[ix] == 2) {
            //非課税
            dbRuiskb.rb_shzeikbn = 9;
            dbRuiskb.rb_shzeiritkbn = 0;
            dbRuiskb.rb_zeirit = 0;
        } else {
            dbRuiskb.rb_shzeikbn = tb_shzeikbn[ix];
            dbRuiskb.rb_shzeiritkbn = tb_shzeiritkbn[ix];
            dbRuiskb.rb_zeirit = tb_zeirit[ix];
        }
        dbRuiskb.rb_bikou = tb_bikou[ix];
        dbRuiskb.rb_jhno = txt_hcuno.getText();
        // The order line number comes from the array position, while the slip line number is
        // whatever count the caller passes in.
        dbRuiskb.rb_jhgno = ix + 1;
        dbRuiskb.rb_symd = 0;
        dbRuiskb.rb_sbflg = 0;
        dbRuiskb.rb_slflg = 0;
        dbRuiskb.rb_saflg = 0;
        dbRuiskb.rb_uymd = 0;
        dbRuiskb.rb_ubflg = 0;
        dbRuiskb.rb_ulflg = 0;
        dbRuiskb.rb_uaflg = 0;
        dbRuiskb.rb_zymd = 0;
        dbRuiskb.rb_zbflg = 0;
        dbRuiskb.rb_zlflg = 0;
        dbRuiskb.rb_zaflg = 0;
        dbRuiskb.rb_userid = GyomCommon.login_user;
        dbRuiskb.rb_addymd = getItem.getNowymd();
        dbRuiskb.rb_mdyymd = getItem.getNowymd();
        dbRuiskb.rb_mdytime = getItem.getNowtime();
        dbRuiskb.dataInsert(prgname);

        /* 在庫を更新する */
        if (tb_zaikbn[ix] == 0) {
            int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
            String wk_shocod = tb_shcode[ix];
            if (tb_shcode[ix].equals("zei")) {
                wk_shocod = "ZEI";
            }
            Double wk_suryo = tb_suryo[ix];
            int wk_kbn = hasCmbDenkName.get(cmb_denkb.getSelectedItem());
            String[] updt_array = getKubun.getUpdateShozan(wk_kbn);
            // Only elements 2 to 10 of the returned array are used, so getUpdateShozan must return
            // at least 11 entries.
            kb_item[0] = updt_array[2];
            kb_item[1] = updt_array[3];
            kb_item[2] = updt_array[4];
            kb_item[3] = updt_array[5];
            kb_item[4] = updt_array[6];
            kb_item[5] = updt_array[7];
            kb_item[6] = updt_array[8];
            kb_item[7] = updt_array[9];
            kb_item[8] = updt_array[10];
            updateRtn.calcZaiko(dbShozan, daoUpdate, wk_soko, wk_shocod, wk_suryo, kb_item);
        }

        /* 受発注番号があれば受発注残の原価に数量を加算し、在庫を逆方向に更新する */
        if (txt_hcuno.getText().length() != 0) {
            int wk_hcuno = 0;
            int wk_hcugyo = 0;
            // A non-numeric order number or order line number leaves the value at 0 instead of
            // stopping the update.
            try {
                wk_hcuno = Integer.parseInt(txt_hcuno.getText());
            } catch (NumberFormatException e) {
            }
            try {
                wk_hcugyo = Integer.parseInt(txt_dtgno[ix].getText());
            } catch (NumberFormatException e) {
            }

            sqlQuery = "";
            sqlQuery = sqlQuery + "UPDATE jhzan_b SET ";
            // The quantity is added to the cost column as a Java double literal, for example 3.0
            // gives "jb_genka = jb_genka + 3.0".
            sqlQuery = sqlQuery + "jb_genka = jb_genka + " + tb_suryo[ix] + " ";
            sqlQuery = sqlQuery + "WHERE ";
            sqlQuery = sqlQuery + "jb_trisyu = 'H' AND ";
            // The order number is the parsed int, so a non-numeric entry ends up as '0' here.
            sqlQuery = sqlQuery + "jb_jhno = '" + wk_hcuno + "' AND ";
            sqlQuery = sqlQuery + "jb_jhgno = " + wk_hcugyo;
            daoUpdate.dataUpdate(sqlQuery, prgname);

            //在庫を更新する
            int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
            String wk_shocod = tb_shcode[ix];
            if (tb_shcode[ix].equals("zei")) {
                wk_shocod = "ZEI";
            }
            // The quantity is negated so that this stock update runs opposite to the one above,
            // for example 3.0 becomes -3.0.
            double wk_suryo = tb_suryo[ix] * -1.0;
            // Subtracting 10 from the selected slip category picks the counterpart category whose
            // stock-update columns are applied in the reverse direction.
            int wk_kbn = hasCmbDenkName.get(cmb_denkb.getSelectedItem()) - 10;
            String[] updt_array = getKubun.getUpdateShozan(wk_kbn);
            kb_item[0] = updt_array[2];
            kb_item[1] = updt_array[3];
            kb_item[2] = updt_array[4];
            kb_item[3] = updt_array[5];
            kb_item[4] = updt_array[6];
            kb_item[5] = updt_array[7];
            kb_item[6] = updt_array[8];
            kb_item[7] = updt_array[9];
            kb_item[8] = updt_array[10];
            updateRtn.calcZaiko(dbShozan, daoUpdate, wk_soko, wk_shocod, wk_suryo, kb_item);
        }

        /* 受発注残ボディの原価を更新する */
        double wk_suryo = tb_suryo[ix];
        String wk_jhno = txt_hcuno.getText();
        // As above, the order line is the array position plus one.
        int wk_jhgno = ix + 1;

        // This update runs for every line, even when the order number is empty, in which case it
        // matches rows with jb_jhno equal to an empty string.
        sqlQuery = "";
        sqlQuery = sqlQuery + "UPDATE jhzan_b SET ";
        sqlQuery = sqlQuery + "jb_genka = jb_genka + " + wk_suryo + " ";
        sqlQuery = sqlQuery + "WHERE ";
        sqlQuery = sqlQuery + "jb_trisyu = 'H' AND ";
        // Single quotes are doubled so the typed order number stays inside one SQL string literal.
        sqlQuery = sqlQuery + "jb_jhno = '" + wk_jhno.replace("'", "''") + "' AND ";
        sqlQuery = sqlQuery + "jb_jhgno = " + wk_jhgno;
        daoUpdate.dataUpdate(sqlQuery, prgname);

    }

    /*
     * 消費税行（行番号99）を登録する。税込税額が0のときは登録しない
     * @param lk_denno 新たに採番された伝票番号
     * @param ary_kingak 消費税用　商品別の金額
     * @param ary_shzeikbn 消費税用 商品別の消費税区分
     * @param ary_shzeiritkbn 消費税用 商品別の消費税率区分
     */
    private void insertRuiskZei(String lk_denno, ArrayList<Integer> ary_kingak, ArrayList<Integer> ary_shzeikbn, ArrayList<Integer> ary_shzeiritkbn) throws SQLException {

        CnvItem cnvItem = new CnvItem();

        /* 消費税を編集する */
        int wk_zeirit[] = new int[2];
        wk_zeirit[0] = sav_zeirit;
        wk_zeirit[1] = sav_zeirit1;
        // The result replaces the shared gtTax object, so later reads of it see this calculation.
        gtTax = gtTax.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);
        int wk_intax = gtTax.getIntax();
        int wk_ottax = gtTax.getOttax();
        int wk_tax = gtTax.getTax();
        int wk_ottai1 = gtTax.getOtsubject1();
        int wk_otkin1 = gtTax.getOtamount1();
        int wk_ottai2 = gtTax.getOtsubject2();
        int wk_otkin2 = gtTax.getOtamount2();

        /* 消費税行の項目を編集する */
        dbRuiskb.rb_trisyu = "S";
        dbRuiskb.rb_trikbn = cnvItem.cnvInteger(txt_denkb.getText()).getRtnint();
        dbRuiskb.rb_denno = lk_denno;
        // The tax line always uses line number 99, so it comes after the item lines.
        dbRuiskb.rb_dengno = 99;
        dbRuiskb.rb_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
        dbRuiskb.rb_shocod = "ZEI";
        dbRuiskb.rb_shonam = "消費税";
        dbRuiskb.rb_ktban = "SYOHIZEI";
        dbRuiskb.rb_suryo = 0.0;
        dbRuiskb.rb_tani = " ";
        dbRuiskb.rb_tanka = 0.0;
        dbRuiskb.rb_outtan = 0.0;
        dbRuiskb.rb_genka = 0.0;
        dbRuiskb.rb_kingak = wk_intax;
        dbRuiskb.rb_taxout = wk_ottax;
        dbRuiskb.rb_tax = wk_tax;
        dbRuiskb.rb_rieki = 0;
        dbRuiskb.rb_taxsubject1 = wk_ottai1;
        // Each taxable amount is paired with its rate: amount 1 with the standard rate and amount
        // 2 with the reduced rate, in the same order as wk_zeirit.
        dbRuiskb.rb_taxrit1 = sav_zeirit;
        dbRuiskb.rb_taxamount1 = wk_otkin1;
        dbRuiskb.rb_taxsubject2 = wk_ottai2;
        dbRuiskb.rb_taxrit2 = sav_zeirit1;
        dbRuiskb.rb_taxamount2 = wk_otkin2;
        dbRuiskb.rb_shzeikbn = 9;
        dbRuiskb.rb_shzeiritkbn = 0;
        dbRuiskb.rb_zeirit = 0;
        dbRuiskb.rb_bikou = " ";
        dbRuiskb.rb_jhno = "";
        dbRuiskb.rb_jhgno = 0;
        dbRuiskb.rb_symd = 0;
        dbRuiskb.rb_sbflg = 0;
        dbRuiskb.rb_slflg = 0;
        dbRuiskb.rb_saflg = 0;
        dbRuiskb.rb_uymd = 0;
        dbRuiskb.rb_ubflg = 0;
        dbRuiskb.rb_ulflg = 0;
        dbRuiskb.rb_uaflg = 0;
        dbRuiskb.rb_zymd = 0;
        dbRuiskb.rb_zbflg = 0;
        dbRuiskb.rb_zlflg = 0;
        dbRuiskb.rb_zaflg = 0;
        dbRuiskb.rb_userid = GyomCommon.login_user;
        dbRuiskb.rb_addymd = getItem.getNowymd();
        dbRuiskb.rb_mdyymd = getItem.getNowymd();
        dbRuiskb.rb_mdytime = getItem.getNowtime();
        // All fields are filled in first, but the row is written only when the tax-inclusive
        // amount is not 0.
        if (wk_intax != 0) {
            dbRuiskb.dataInsert(prgname);
        }

    }

}
