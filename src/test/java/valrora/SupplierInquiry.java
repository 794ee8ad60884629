package valrora;

import java.awt.Window;

import testutil.Gui;

/** The header the payment detail (Gyom2431) and supplier ledger (Gyom2432) inquiries share. */
final class SupplierInquiry {

    private SupplierInquiry() {
    }

    /** Types supplier 100 and the closing date and presses Enter. */
    static void show(Window w, String yy, String mm, String dd) {
        Gui.type(Gui.at(w, 20, 70), "100");
        Gui.type(Gui.at(w, 320, 70), yy);
        Gui.type(Gui.at(w, 350, 70), mm);
        Gui.enter(Gui.at(w, 380, 70), dd);
    }

    /** The seven totals: last balance, paid, carried, purchased, returned, tax, to pay (the balance). */
    static String totals(Window w) {
        StringBuilder sb = new StringBuilder();
        for (int x = 670; x <= 1150; x += 80) {
            sb.append(sb.length() == 0 ? "" : " ").append(Gui.onEdt(Gui.at(w, x, 70)::getText).trim());
        }
        return sb.toString();
    }
}
