package testutil;

import java.awt.Window;

import javax.swing.JComboBox;

import valrora.Gyom2011;
import valrora.Gyom2012;
import valrora.Gyom2013;

/**
 * Orders, purchases and payments entered as a user enters them, through the order entry Gyom2011,
 * the purchase entry Gyom2012 and the payment entry Gyom2013 opened as the main menu opens them
 * (the connection must be open), and a set of masters and condition rows they rest on.
 * Each entry opens the screen, saves one slip and closes the screen.
 */
public final class Purchasing {

    private Purchasing() {
    }

    /**
     * Empties the database and writes the condition rows (TAX: 10 / 8 %; COP: the business year
     * ends on March 31), supplier 100 (closing on day 31, paid on the 25th of the next month),
     * product A001 (cost 100, warehouse 10) and warehouse 10; sets the login's state and opens the
     * connection as the menu does.
     */
    public static void masters() throws Exception {
        Db.reset();
        Login.conditions("COP", "SIMEU", "SIMES", "GETUU", "GETUS", "GETUZ", "NUMBER", "HYOKA");
        Db.exec("UPDATE cntrol_m SET ct_kesn = 331 WHERE ct_kbn = 'COP'");
        Db.exec("INSERT INTO sirnam_m (sr_code, sr_name, sr_sime1, sr_sihrai) VALUES (100, '東都商事', 31, 125)");
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_ktban, sh_tani, sh_gentan, sh_soko1)"
                + " VALUES ('A001', 'ボルト', 'M8', '個', 100, 10)");
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (10, '本社倉庫', '本社')");
        Login.taro(10);
    }

    private static void date(Window w, int first, String ymd) {
        String[] p = ymd.split("/");
        for (int i = 0; i < 3; i++) {
            Gui.type(Gui.field(w, first + i), p[i]);
        }
    }

    /** An order dated (and due) yy/mm/dd for one product from its warehouse; returns the order number. */
    public static String order(String ymd, int supplier, String product, String qty) {
        Gui.start(() -> new Gyom2011(null, "発注入力(Gyom2011)", true));
        Window w = Gui.window("発注入力(Gyom2011)");
        String[] d = ymd.split("/");
        Gui.type(Gui.at(w, 20, 30), d[0]);
        Gui.type(Gui.at(w, 50, 30), d[1]);
        Gui.enter(Gui.at(w, 80, 30), d[2]);
        Gui.enter(Gui.at(w, 20, 85), Integer.toString(supplier));
        Gui.type(Gui.at(w, 50, 160), product);
        Gui.enter(Gui.at(w, 450, 160), qty);
        Gui.click(Gui.button(w, "更新"));
        String no = Gui.onEdt(Gui.at(w, 210, 30)::getText);
        Gui.click(Gui.button(w, "戻る"));
        return no;
    }

    /** A purchase slip (type 仕入) receiving the quantity on the first line of an order. */
    public static void receive(String ymd, int supplier, String slip, String order, String qty) {
        Gui.start(() -> new Gyom2012(null, "仕入入力(Gyom2012)", true));
        Window w = Gui.window("仕入入力(Gyom2012)");
        date(w, 0, ymd);
        Gui.enter(Gui.field(w, 0));
        Gui.enter(Gui.find(w, JComboBox.class, c -> c.getItemCount() == 5));
        Gui.type(Gui.field(w, 4), Integer.toString(supplier));
        Gui.type(Gui.field(w, 6), order);
        Gui.enter(Gui.field(w, 10), slip);
        Gui.enter(Gui.field(w, 14), qty);
        Gui.click(Gui.button(w, "更新"));
        Gui.click(Gui.button(w, "戻る"));
    }

    /** A purchase slip (type その他仕入, which takes no order) dated yy/mm/dd with one product line at the price given. */
    public static void purchase(String ymd, int supplier, String slip, String product, String qty, String price) {
        Gui.start(() -> new Gyom2012(null, "仕入入力(Gyom2012)", true));
        Window w = Gui.window("仕入入力(Gyom2012)");
        date(w, 0, ymd);
        Gui.enter(Gui.field(w, 0));
        @SuppressWarnings("unchecked")
        JComboBox<String> denkb = Gui.find(w, JComboBox.class, c -> c.getItemCount() == 5);
        Gui.onEdt(() -> {
            denkb.setSelectedItem("その他仕入");
            return null;
        });
        Gui.enter(denkb);
        Gui.type(Gui.field(w, 4), Integer.toString(supplier));
        date(w, 7, ymd);
        Gui.type(Gui.field(w, 10), slip);
        Gui.enter(Gui.field(w, 11));
        Gui.enter(Gui.field(w, 12), product);
        Gui.type(Gui.field(w, 14), qty);
        Gui.enter(Gui.field(w, 17), price);
        Gui.click(Gui.button(w, "更新"));
        Gui.click(Gui.button(w, "戻る"));
    }

    /** A payment slip dated yy/mm/dd; amounts are by screen row (0 cash 60, 1 transfer 61, ...). */
    public static void payment(String ymd, int supplier, String... amounts) {
        Gui.start(() -> new Gyom2013(null, "出金入力(Gyom2013)", true));
        Window w = Gui.window("出金入力(Gyom2013)");
        Gui.type(Gui.field(w, 0), Integer.toString(supplier));
        date(w, 3, ymd);
        int sum = 0;
        for (String a : amounts) {
            sum += a.isEmpty() ? 0 : Integer.parseInt(a);
        }
        Gui.enter(Gui.field(w, 6), Integer.toString(sum));
        for (int i = 0; i < amounts.length; i++) {
            Gui.type(Gui.field(w, 7 + 2 * i), amounts[i]);
        }
        Gui.enter(Gui.field(w, 7));
        Gui.click(Gui.button(w, "更新"));
        Gui.click(Gui.button(w, "戻る"));
    }
}
