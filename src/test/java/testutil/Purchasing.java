package testutil;

import java.awt.Window;

import javax.swing.JComboBox;

import valrora.Gyom2012;
import valrora.Gyom2013;

/**
 * Purchases and payments entered as a user enters them, through the purchase entry Gyom2012 and
 * the payment entry Gyom2013 opened as the main menu opens them (the connection must be open).
 * Each call opens the screen, saves one slip and closes the screen.
 */
public final class Purchasing {

    private Purchasing() {
    }

    private static void date(Window w, int first, String ymd) {
        String[] p = ymd.split("/");
        for (int i = 0; i < 3; i++) {
            Gui.type(Gui.field(w, first + i), p[i]);
        }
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
