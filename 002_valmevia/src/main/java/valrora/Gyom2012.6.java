package valrora;

import connect.CnPostgres;

import database.DaoInsert;
import database.DbDenno;
import database.DbJhzanb;
import database.DbJhzanh;
import database.DbShonam;
import database.DbSirnam;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JDialog;
import javax.swing.JTextField;
import subroutine.EdtItem;
import subroutine.GetKubun;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.UpdateRtn;

/**
 * Entry dialog that reads a supplier, then loads up to five open lines of an order into the detail
 * rows. Each check method returns 0 when the input passes and 1 when it fails, and reports its
 * message through setRtnCode.
 */
public class Gyom2012 extends JDialog  {
    private String prgname = "Gyom2012";
    private String sqlQuery = null;

    private JTextField txt_inyy = null;
    private JTextField txt_inmm = null;
    private JTextField txt_indd = null;
    private JTextField txt_denkb = null;
    private static JTextField txt_srcode = null;
    private JTextField txt_srname = null;
    private static JTextField txt_hcuno = null;
    private JTextField txt_denyy = null;
    private JTextField txt_denmm = null;
    private JTextField txt_dendd = null;
    private static JTextField txt_denno = null;
    private static JTextField[] txt_shcode = new JTextField[5];
    private JTextField[] txt_shname = new JTextField[5];
    private JTextField[] txt_suryo = new JTextField[5];
    private JTextField[] txt_tani = new JTextField[5];
    private JTextField[] txt_hcutan = new JTextField[5];
    private JTextField[] txt_tanka = new JTextField[5];
    private JTextField[] txt_kingak = new JTextField[5];
    private JTextField[] txt_dtgno = new JTextField[5];
    private JTextField[] txt_zaikbn = new JTextField[5];
    private JTextField[] txt_gyo = new JTextField[5];
    private JTextField[] txt_taxnam = new JTextField[5];
    private JTextField[] txt_ktban = new JTextField[5];
    private JTextField[] txt_hcusu = new JTextField[5];
    private JTextField[] txt_sirsu = new JTextField[5];
    private JTextField[] txt_bikou = new JTextField[5];
    private JTextField[] txt_shzeikbn = new JTextField[5];
    private JTextField[] txt_shzeiritkbn = new JTextField[5];
    private JTextField[] txt_zeirit = new JTextField[5];
    private JTextField[] txt_taxout = new JTextField[5];
    private JTextField[] txt_tax = new JTextField[5];
    private JTextField[] txt_outtan = new JTextField[5];
    //合計欄
    private JTextField txt_syokei = null;
    private JTextField txt_zeigak = null;
    private JTextField txt_gokei = null;

    private int sav_zeikbn = 0;
    private int sav_haskbn = 0;
    //発注残明細取込用のTable変数
    private String[] tb_shcode = new String[5];
    private String[] tb_shname = new String[5];
    private double[] tb_suryo = new double[5];
    private String[] tb_tani = new String[5];
    private double[] tb_hcutan = new double[5];
    private double[] tb_tanka = new double[5];
    private int[] tb_kingak = new int[5];
    private int[] tb_dtgno = new int[5];
    private int[] tb_zaikbn = new int[5];
    private int[] tb_gyo = new int[5];
    private String[] tb_taxnam = new String[5];
    private String[] tb_ktban = new String[5];
    private double[] tb_hcusu = new double[5];
    private double[] tb_sirsu = new double[5];
    private String[] tb_bikou = new String[5];
    private int[] tb_shzeikbn = new int[5];
    private int[] tb_shzeiritkbn = new int[5];
    private int[] tb_zeirit = new int[5];
    private int[] tb_taxout = new int[5];
    private int[] tb_tax = new int[5];
    private double[] tb_outtan = new double[5];
    private int[] tb_item = new int[5];
    //仕入先読込済の判定用
    private boolean swSirnam = false;       //false:未読込 true:読込済
    private int ol_srcode = 0;              //コード照合用
    //商品読込済の判定用
    private boolean[] swShonam = new boolean[5];
    private String[] ol_shcode = new String[5];
    //伝票日付・区分の作業用変数
    private int wk_yymm = 0;
    private int wk_yy = 0;
    private int wk_mm = 0;
    private int wk_dd = 0;
    private String sir_jhkbn = null;
    private String sir_tan = null;

    private DbDenno dbDenno;
    private DbSirnam dbSirnam;
    private DbShonam dbShonam;
    private DbJhzanh dbJhzanh;
    private DbJhzanb dbJhzanb;
    private DaoInsert daoInsert;
    private ResultSet dtSirnam;
    private ResultSet dtShonam;
    private ResultSet dtJhzanh;
    private ResultSet dtJhzanb;
    private EdtItem edtRtn = new EdtItem();
    private UpdateRtn updateRtn = new UpdateRtn();
    private GetKubun getKubun = new GetKubun();
    private ItemCheck itemCheck = new ItemCheck();
    private LogWrite logWrite = new LogWrite();

    //仕入先コードの入力チェック
    private int chkSrcode() {
        if (txt_srcode.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkIntPls6(txt_srcode.getText(), "仕入先コード")) != 0) return 1;
            if (!readSirnam(Integer.parseInt(txt_srcode.getText()))) return 1;
            // On success a code-0 ItemCheck is passed to setRtnCode to clear any earlier message.
            itemCheck = new ItemCheck(0, "");
            setRtnCode(itemCheck);
        } else {
            itemCheck = new ItemCheck(1, "仕入先コードは必須入力です。");
            setRtnCode(itemCheck);
            return 1;
        }
        return 0;
    }
    private boolean readSirnam(int pintSircd) {
        // Skips the database when this same code was already read successfully. swSirnam and
        // ol_srcode are set together and only when a row is found.
        if (swSirnam && pintSircd == ol_srcode) return true;
        try {
            dbSirnam = new DbSirnam();
            dtSirnam = null;
            dtSirnam = dbSirnam.readRandom_code(pintSircd,prgname);
            if (dtSirnam != null) {
                txt_srname.setText(dtSirnam.getString("sr_name"));
                // The supplier's tax and order kinds are kept in sav_zeikbn and sav_haskbn for
                // later use on this screen.
                sav_zeikbn = dtSirnam.getInt("sr_zeikbn");
                sav_haskbn = dtSirnam.getInt("sr_haskbn");
                swSirnam = true;
                ol_srcode = pintSircd;
                return true;
            } else {
                itemCheck = new ItemCheck(1, "仕入先コード未登録。");
                setRtnCode(itemCheck);
                return false;
            }
        } catch (SQLException e) {
            String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),
                    e.getMessage(),"");
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early returns, so the connection is always closed.
            dbSirnam.closeDB(prgname);
        }
        return true;
    }

    //発注伝票番号の入力チェック
    private int chkHcuzan() {
        if (txt_hcuno.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkStr12(txt_hcuno.getText(), "発注番号")) != 0) return 1;
            if (chkJhzan(txt_hcuno.getText()) != 0) return 1;
            itemCheck = new ItemCheck(0, "");
            setRtnCode(itemCheck);
        } else {
            itemCheck = new ItemCheck(1, "発注番号が未入力です。");
            setRtnCode(itemCheck);
            return 1;
        }
        return 0;
    }
    /**
     * Reads the order header and its lines that still have quantity left. The order's supplier
     * must equal the entered supplier code. Returns 1 when the header is missing, the supplier
     * differs or no line remains.
     */
    private int chkJhzan(String PstrDenno) {
        int wk_srcode = 0;
        String wk_shcode = "";
        try {
            dbJhzanh = new DbJhzanh();
            dbJhzanb = new DbJhzanb();
            dbShonam = new DbShonam();
            dtJhzanh = null;
            dtJhzanb = null;
            dtShonam = null;
            int ix = 0;
            dtJhzanh = dbJhzanh.readRandom_hzn(PstrDenno, prgname);
            if (dtJhzanh != null) {
                // The supplier field must already hold a number here, or parseInt throws
                // NumberFormatException.
                wk_srcode = Integer.parseInt(txt_srcode.getText());
                if (wk_srcode == dtJhzanh.getInt("jh_torcod")) {
                    ol_srcode = wk_srcode;          //コード照合用保存
                } else {
                    itemCheck = new ItemCheck(1, "仕入先　不一致。");
                    setRtnCode(itemCheck);
                    return 1;
                }
            } else {
                itemCheck = new ItemCheck(1, "発注残データ未登録。");
                setRtnCode(itemCheck);
                return 1;
            }
            sqlQuery = "";
            sqlQuery += "SELECT * FROM jhzan_b ";
            sqlQuery += "WHERE ";
            sqlQuery += "jb_trisyu = 'H' AND ";
            //文字列リテラル内の引用符をエスケープする
            sqlQuery += "jb_jhno = '" + PstrDenno.replace("'", "''") + "' AND ";
            // jb_genka is treated as the quantity already received. Ordering by line number fills
            // the detail rows from the top.
            sqlQuery += "jb_suryo > jb_genka ";
            sqlQuery += "ORDER BY jb_jhgno";
            dtJhzanb = dbJhzanb.readSequential(sqlQuery, prgname);
            while (dtJhzanb != null) {
                // Line number 99 is the order's totals row. It goes to the totals fields and takes
                // no detail slot.
                if (dtJhzanb.getInt("jb_jhgno") != 99) {
                    double wk_suryo = dtJhzanb.getDouble("jb_suryo");
                    double wk_nyuka = dtJhzanb.getDouble("jb_genka");
                    if (wk_suryo > wk_nyuka) {
                        tb_shcode[ix] = dtJhzanb.getString("jb_shocod");
                        wk_shcode = dtJhzanb.getString("jb_shocod");
                        tb_shname[ix] = dtJhzanb.getString("jb_shonam");
                        // The remaining quantity is shown, not the ordered one. For example,
                        // ordered 10 and received 4 leaves 6.
                        double wk_zan = wk_suryo - wk_nyuka;
                        tb_suryo[ix] = wk_zan;
                        tb_tani[ix] = dtJhzanb.getString("jb_tani");
                        double wk_tan = dtJhzanb.getDouble("jb_tanka");
                        tb_hcutan[ix] = wk_tan;
                        tb_tanka[ix] = wk_tan;
                        // The cast drops the fraction rather than rounding. For example, 3 × 33.3
                        // = 99.9 is stored as 99.
                        int wk_kingak = (int) (wk_zan * wk_tan);
                        tb_kingak[ix] = wk_kingak;
                        // Tax kind 0 is tax-exclusive, 1 is tax-inclusive and 2 is exempt. A
                        // nonzero rate kind adds the reduced-rate label. Any other kind leaves
                        // tb_taxnam unchanged.
                        switch (dtJhzanb.getInt("jb_shzeikbn")) {
                            case 0:                         //外税
                                if (dtJhzanb.getInt("jb_shzeiritkbn") == 0)
                                    tb_taxnam[ix] = "税抜";
                                else
                                    tb_taxnam[ix] = "税抜-軽減";
                                break;
                            case 1:                         //内税
                                if (dtJhzanb.getInt("jb_shzeiritkbn") == 0)
                                    tb_taxnam[ix] = "税込";
                                else
                                    tb_taxnam[ix] = "税込-軽減";
                                break;
                            case 2:                         //非課税
                                tb_taxnam[ix] = "非課税";
                                break;
                        }
                        tb_dtgno[ix] = dtJhzanb.getInt("jb_jhgno");
                        tb_ktban[ix] = dtJhzanb.getString("jb_ktban");
                        tb_hcusu[ix] = wk_zan;
                        tb_sirsu[ix] = wk_nyuka;
                        tb_bikou[ix] = dtJhzanb.getString("jb_bikou");
                        tb_shzeikbn[ix] = dtJhzanb.getInt("jb_shzeikbn");
                        tb_shzeiritkbn[ix] = dtJhzanb.getInt("jb_shzeiritkbn");
                        tb_zeirit[ix] = dtJhzanb.getInt("jb_zeirit");
                        tb_taxout[ix] = dtJhzanb.getInt("jb_taxout");
                        tb_tax[ix] = dtJhzanb.getInt("jb_tax");
                        tb_outtan[ix] = dtJhzanb.getDouble("jb_outtan");
                        ol_shcode[ix] = dtJhzanb.getString("jb_shocod");
                        // When the product master row exists, its item, tax kind and stock kind
                        // replace the values taken from the order line. Otherwise all three are
                        // set to 0.
                        dtShonam = dbShonam.readRandom_code(dtJhzanb.getString("jb_shocod"),prgname);
                        if (dtShonam != null) {
                            tb_item[ix] = dtShonam.getInt("sh_item");
                            tb_shzeikbn[ix] = dtShonam.getInt("sh_zeikbn");
                            tb_zaikbn[ix] = dtShonam.getInt("sh_zaikbn");
                        } else {
                            tb_item[ix] = 0;
                            tb_shzeikbn[ix] = 0;
                            tb_zaikbn[ix] = 0;
                        }
                        // Marks this row's product as already read, with ol_shcode holding the
                        // code used for comparison.
                        swShonam[ix] = true;
                        ol_shcode[ix] = wk_shcode;
                        // ix is the next free slot in the five-slot tables and, at the end, the
                        // number of lines loaded.
                        ix += 1;
                    }
                } else {            //合計行は合計欄へ
                    int wk_taxout = dtJhzanb.getInt("jb_taxout");
                    int wk_tax = dtJhzanb.getInt("jb_tax");
                    int wk_taxin = dtJhzanb.getInt("jb_kingak");
                    txt_syokei.setText(edtRtn.intToString(wk_taxout, 9));
                    txt_zeigak.setText(edtRtn.intToString(wk_tax, 9));
                    txt_gokei.setText(edtRtn.intToString(wk_taxin, 9));
                }
                dtJhzanb = dbJhzanb.readNext();
            }
            // Only slots with a non-empty product code are copied to the screen.
            for (int i = 0; i < 5; i++) {
                if (tb_shcode[i].length() != 0) {
                    txt_shcode[i].setText(tb_shcode[i]);
                    txt_shname[i].setText(tb_shname[i]);
                    txt_suryo[i].setText(edtRtn.doubleToString(tb_suryo[i], 7, GyomCommon.pnt_su));
                    txt_tani[i].setText(tb_tani[i]);
                    txt_hcutan[i].setText(edtRtn.doubleToString(tb_hcutan[i], 8, GyomCommon.pnt_tan));
                    txt_tanka[i].setText(edtRtn.doubleToString(tb_tanka[i], 8, GyomCommon.pnt_tan));
                    txt_outtan[i].setText(edtRtn.doubleToString(tb_outtan[i], 8, GyomCommon.pnt_tan));
                    txt_kingak[i].setText(edtRtn.intToString(tb_kingak[i], 9));
                    txt_dtgno[i].setText(Integer.toString(tb_dtgno[i]));
                    txt_zaikbn[i].setText(Integer.toString(tb_zaikbn[i]));
                    txt_gyo[i].setText(Integer.toString(tb_gyo[i]));
                    txt_taxnam[i].setText(tb_taxnam[i]);
                    txt_ktban[i].setText(tb_ktban[i]);
                    txt_hcusu[i].setText(edtRtn.doubleToString(tb_hcusu[i], 7, GyomCommon.pnt_su));
                    txt_sirsu[i].setText(edtRtn.doubleToString(tb_sirsu[i], 7, GyomCommon.pnt_su));
                    txt_bikou[i].setText(tb_bikou[i]);
                    txt_shzeikbn[i].setText(Integer.toString(tb_shzeikbn[i]));
                    txt_shzeiritkbn[i].setText(Integer.toString(tb_shzeiritkbn[i]));
                    txt_zeirit[i].setText(Integer.toString(tb_zeirit[i]));
                    txt_taxout[i].setText(Integer.toString(tb_taxout[i]));
                    txt_tax[i].setText(Integer.toString(tb_tax[i]));
                    txt_outtan[i].setText(Double.toString(tb_outtan[i]));
                }
            }
            // The slip kind field must be numeric. Entries 2 and 3 of the returned array become
            // sir_tan and sir_jhkbn.
            int wk_kbn = Integer.parseInt(txt_denkb.getText());
            String[] prog_array = getKubun.getInputGyom2012(wk_kbn);
            sir_tan = prog_array[2];
            sir_jhkbn = prog_array[3];
            // Zero loaded lines means every line of the order has already been received. This is
            // checked only after the screen fill and the kind lookup.
            if (ix == 0) {
                itemCheck = new ItemCheck(1, "発注データ　仕入済み。");
                setRtnCode(itemCheck);
                return 1;
            }
        } catch (SQLException e) {
            String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),
                    e.getMessage(), sqlQuery);
            e.printStackTrace();
        } finally {
            // All three readers are closed in finally, including on the early returns above.
            dbJhzanh.closeDB(prgname);
            dbJhzanb.closeDB(prgname);
            dbShonam.closeDB(prgname);
        }
        return 0;
    }

    //伝票年の入力チェック
    private int chkDenyy() {
        if (txt_denyy.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkYear(txt_denyy.getText(), "伝票年")) != 0) return 1;
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }
    //伝票月の入力チェック
    private int chkDenmm() {
        if (txt_denmm.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkMonth(txt_denmm.getText(), "伝票月")) != 0) return 1;
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }
    //伝票日の入力チェック
    private int chkDendd() {
        if (txt_dendd.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkDay(txt_dendd.getText(), "伝票日")) != 0) return 1;
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    //伝票日付のトータルチェック
    private int chkDenymd() {
        // Each part becomes 0 when it is blank or not numeric.
        wk_yy = 0;
        try {
            wk_yy = Integer.parseInt(txt_denyy.getText());
        } catch (NumberFormatException e) {
            ;
        }
        wk_mm = 0;
        try {
            wk_mm = Integer.parseInt(txt_denmm.getText());
        } catch (NumberFormatException e) {
            ;
        }
        wk_dd = 0;
        try {
            wk_dd = Integer.parseInt(txt_dendd.getText());
        } catch (NumberFormatException e) {
            ;
        }
        // The input date is copied in only when all three parts are zero. A partly blank date
        // keeps its zeros and goes to checkYmd as it is.
        if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
            txt_denyy.setText(txt_inyy.getText());
            txt_denmm.setText(txt_inmm.getText());
            txt_dendd.setText(txt_indd.getText());
            wk_yy = Integer.parseInt(txt_denyy.getText());
            wk_mm = Integer.parseInt(txt_denmm.getText());
            wk_dd = Integer.parseInt(txt_dendd.getText());
        }
        // The year is taken as two digits in the 2000s. For example, yy 5, mm 11, dd 3 gives
        // "20051103", and line 386 gives wk_yymm 200511.
        String strymd = Integer.toString(20000000 + (wk_yy * 10000) + (wk_mm * 100) + wk_dd);
        if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) return 1;
        wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
        try {
            dbDenno = new DbDenno();
            daoInsert = new DaoInsert();
            // Auto-commit is turned off so that insertDenno's work is committed as one unit. On
            // SQLException it is rolled back.
            CnPostgres.dataAutoCommit(false);
            // Called with the key "DENSIR" and the slip year-month.
            updateRtn.insertDenno(dbDenno, daoInsert, "DENSIR", wk_yymm);
            CnPostgres.dataCommit(prgname);
            CnPostgres.dataAutoCommit(true);
        } catch (SQLException e) {
            CnPostgres.dataRollback(prgname);
            String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),
                    e.getMessage(),"");
            e.printStackTrace();
        } finally {
            dbDenno.closeDB(prgname);
            daoInsert.closeDB(prgname);
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    //伝票番号の入力チェック
    private int chkAddno() {
        if (txt_denno.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkStrHlf15(txt_denno.getText(), "伝票番号")) != 0) return 1;
            if (txt_srcode.getText().length() != 0) {
                if (setRtnCode(itemCheck.checkIntPls9(txt_srcode.getText(), "仕入先コード")) != 0) return 1;
            }
            if (chkRuiskAdd(Integer.parseInt(txt_srcode.getText()), txt_denno.getText()) != 0) return 1;
            itemCheck = new ItemCheck(0, "");
            setRtnCode(itemCheck);
        } else {
            itemCheck = new ItemCheck(1, "伝票番号は必須入力です。");
            setRtnCode(itemCheck);
            return 1;
        }
        return 0;
    }

}
