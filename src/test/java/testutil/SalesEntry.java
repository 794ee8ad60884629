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
 * it an order), one product line; saves it and waits for its delivery note to be printed.
 */
public final class SalesEntry {

    private SalesEntry() {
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
