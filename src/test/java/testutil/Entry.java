package testutil;

import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import connect.CnPostgres;
import subroutine.GyomCommon;
import valrora.Gyom2011;
import valrora.Gyom2012;

/**
 * Purchasing data entered as a user enters it: the masters and condition rows the purchasing
 * screens read, orders through the order entry Gyom2011 and purchases against them through the
 * purchase entry Gyom2012 (other purchases: Stock.purchase), each opened as the main menu opens
 * it; payments written as the payment entry writes them.
 */
public final class Entry {

    private Entry() {
    }

    /**
     * Empties the database and writes the condition rows (TAX: 10 / 8 %; COP: the business year
     * ends on March 31), supplier 100 (closing on day 31, paid on the 25th of the next month),
     * product A001 (cost 100, warehouse 10) and warehouse 10; sets the login's state and opens the
     * connection as the menu does.
     */
    public static void masters() throws Exception {
        Db.reset();
        for (String kbn : new String[] {"COP", "SIMEU", "SIMES", "GETUU", "GETUS", "GETUZ", "NUMBER", "HYOKA"}) {
            Db.exec("INSERT INTO cntrol_m (ct_kbn) VALUES (?)", kbn);
        }
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_tzeirit, ct_tzeirit1) VALUES ('TAX', 10, 8)");
        Db.exec("UPDATE cntrol_m SET ct_kesn = 331 WHERE ct_kbn = 'COP'");
        Db.exec("INSERT INTO sirnam_m (sr_code, sr_name, sr_sime1, sr_sihrai) VALUES (100, '東都商事', 31, 125)");
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_ktban, sh_tani, sh_gentan, sh_soko1)"
                + " VALUES ('A001', 'ボルト', 'M8', '個', 100, 10)");
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (10, '本社倉庫', '本社')");
        GyomCommon.pnt_su = 0;
        GyomCommon.pnt_tan = 0;
        GyomCommon.login_user = "taro";
        CnPostgres.openCN();
    }

    private static JTextComponent at(Window w, int x, int y) {
        return Gui.find(w, JTextComponent.class, t -> t.getX() == x && t.getY() == y);
    }

    /** An order of supplier 100 entered on yy/mm/dd through Gyom2011; returns its order number. */
    public static String order(String yy, String mm, String dd, String product, String qty) {
        Gui.start(() -> new Gyom2011(null, "発注入力(Gyom2011)", true));
        Window w = Gui.window("発注入力");
        Gui.type(at(w, 20, 30), yy);
        Gui.type(at(w, 50, 30), mm);
        Gui.enter(at(w, 80, 30), dd);
        Gui.enter(at(w, 20, 85), "100");
        Gui.type(at(w, 50, 160), product);
        Gui.enter(at(w, 450, 160), qty);
        Gui.click(Gui.button(w, "更新"));
        String no = Gui.onEdt(at(w, 210, 30)::getText);
        Gui.click(Gui.button(w, "戻る"));
        return no;
    }

    /**
     * A purchase of supplier 100 entered on yy/mm/dd through Gyom2012 under the supplier's slip
     * number, against the order given: its first line at the quantity given.
     */
    @SuppressWarnings("unchecked")
    public static void purchase(String yy, String mm, String dd, String order, String slip, String qty) {
        Gui.start(() -> new Gyom2012(null, "仕入入力(Gyom2012)", true));
        Window w = Gui.window("仕入入力(Gyom2012)");
        // text fields in the order the screen adds them (see Stock.purchase); slip type 仕入 stands first
        Gui.type(Gui.field(w, 0), yy);
        Gui.type(Gui.field(w, 1), mm);
        Gui.enter(Gui.field(w, 2), dd);
        Gui.enter(Gui.find(w, JComboBox.class, c -> c.getItemCount() == 5));
        Gui.type(Gui.field(w, 4), "100");
        Gui.type(Gui.field(w, 6), order);
        Gui.enter(Gui.field(w, 10), slip);
        Gui.enter(Gui.field(w, 14), qty);
        Gui.click(Gui.button(w, "更新"));
        Gui.click(Gui.button(w, "戻る"));
    }

    /**
     * A payment to supplier 100 on the date (yyyymmdd), one line of the kind (61 振込出金 ...),
     * written as the payment entry Gyom2013 writes its slip (that screen is another issue's).
     */
    public static void payment(String denno, int ymd, int kbn, String name, int amount) {
        Db.exec("INSERT INTO ruisk_h (rh_trisyu, rh_trikbn, rh_denno, rh_sirden, rh_syuymd, rh_nohymd, rh_torcod,"
                + " rh_gokei, rh_userid) VALUES ('H', 60, ?, ' ', ?, ?, 100, ?, 'taro')", denno, ymd, ymd, amount);
        Db.exec("INSERT INTO ruisk_b (rb_trisyu, rb_trikbn, rb_denno, rb_dengno, rb_shocod, rb_shonam, rb_ktban,"
                + " rb_tani, rb_kingak, rb_userid) VALUES ('H', ?, ?, 1, ' ', ?, ' ', ' ', ?, 'taro')",
                kbn, denno, name, amount);
    }
}
