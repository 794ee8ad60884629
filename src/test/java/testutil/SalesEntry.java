package testutil;

import java.awt.Component;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import valmevia.Gyom1011;
import valmevia.Gyom1011PDFBox;

/**
 * Enters one slip through order/sales entry Gyom1011 as a user does, as the main menu opens it:
 * slip kind 売上, a customer, optionally a delivery place and a later shipping date (which makes
 * it an order), one product line; saves it and waits for its delivery note to be printed. Also a
 * small set of masters for it.
 */
public final class SalesEntry {

    private SalesEntry() {
    }

    /**
     * Empties the database and writes the masters the screen reads: warehouse 10 (the ini
     * default), staff 1, customer 100 in staff 1's charge and product A001 (price 100, cost 60);
     * and the condition rows: tax 10 % (8 % reduced), and the number settings the login copies to
     * GyomCommon.
     */
    public static void masters() {
        Db.reset();
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (10, '本社倉庫', '本社')");
        Db.exec("INSERT INTO tantou_m (tn_code, tn_name) VALUES (1, '山田')");
        Db.exec("INSERT INTO toknam_m (tk_code, tk_name, tk_keisyo, tk_tancod) VALUES (100, '東京商事', '御中', 1)");
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_tani, sh_uritan, sh_gentan)"
                + " VALUES ('A001', 'ボールペン', '本', 100, 60)");
        Login.conditions("NUMBER");
    }

    /** ship is {yy, mm, dd} or null for today; nncode may be null. */
    public static void enter(String tkcode, String nncode, String[] ship, String shcode, String suryo) {
        Gui.start(() -> new Gyom1011(null, "受注・売上入力(Gyom1011)", true));
        Window w = Gui.window("受注・売上入力(Gyom1011)");
        Gui.enter(Fields.<JTextField>get(w, "txt_inyy"));
        Gui.enter(Fields.<Component>get(w, "cmb_denkb"));
        JTextField last = Fields.get(w, "txt_tkcode");
        Gui.type(last, tkcode);
        if (ship != null) {
            Gui.type(Fields.get(w, "txt_sykyy"), ship[0]);
            Gui.type(Fields.get(w, "txt_sykmm"), ship[1]);
            Gui.type(last = Fields.get(w, "txt_sykdd"), ship[2]);
        }
        if (nncode != null) {
            Gui.type(last = Fields.get(w, "txt_nncode"), nncode);
        }
        Gui.enter(last);
        Gui.type(Fields.<JTextField[]>get(w, "txt_shcode")[0], shcode);
        Gui.enter(Fields.<JTextField[]>get(w, "txt_suryo")[0], suryo);
        String msg = Gui.onEdt(Fields.<JLabel>get(w, "lbl_msg")::getText);
        if (!msg.isEmpty()) {
            throw new AssertionError("order/sales entry says: " + msg);
        }
        Gui.click(Fields.<AbstractButton>get(w, "btn_upt"));
        Gui.waitFor("the delivery note print to end", () -> Thread.getAllStackTraces().values().stream()
                .flatMap(Arrays::stream)
                .noneMatch(f -> f.getClassName().equals(Gyom1011PDFBox.class.getName())));
        Gui.later(w::dispose);
    }
}
