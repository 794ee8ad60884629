package valrora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static valrora.SupplierInquiry.show;
import static valrora.SupplierInquiry.totals;

import java.awt.Window;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;
import testutil.Pdf;
import testutil.Purchasing;

/** The payment detail inquiry (Gyom2431) and the payment history inquiry (Gyom2434) that opens it. */
class Gyom2431Test {

    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
    }

    @Test
    void paymentDetailTotalsOpenSlipsAndClosedPeriodsCarryTheirBalance() throws Exception {
        Purchasing.masters();
        Purchasing.purchase("25/5/10", 100, "A-1", "A001", "3", "120"); // 360 + tax 36
        Purchasing.payment("25/5/20", 100, "", "200");
        Purchasing.purchase("25/6/10", 100, "A-2", "A001", "1", "100"); // 100 + tax 10

        Gui.start(() -> new Gyom2431(null, "支払明細照会(Gyom2431)", true, "Gyom0001", 0, 0, 0, 0));
        Window w = Gui.window("支払明細照会");
        JTable t = Gui.find(w, JTable.class, x -> x.isVisible());
        // supplier 100 closes at the month's end
        show(w, "25", "5", "20");
        assertEquals("支払日と締日コードが不一致", Gui.msg(w));
        show(w, "25", "5", "31");
        assertEquals("東都商事", Gui.onEdt(Gui.at(w, 70, 70)::getText));
        assertEquals("0 200 -200 360 0 36 196", totals(w));
        assertEquals(3, Gui.rows(t));
        assertEquals("A-1", Gui.cell(t, 0, 2));
        assertEquals("360", Gui.cell(t, 0, 11));
        assertEquals("36", Gui.cell(t, 1, 11));
        assertEquals("SP-25050001", Gui.cell(t, 2, 2));
        assertEquals("200", Gui.cell(t, 2, 11));
        assertTrue(Gui.onEdt(Gui.button(w, "印刷")::isEnabled));

        // the payment close (Gyom2121) of 5/31, as it writes its balance row and marks the lines
        Db.exec("UPDATE ruisk_b SET rb_symd = 20250531, rb_sbflg = 1 WHERE rb_denno IN"
                + " (SELECT rh_denno FROM ruisk_h WHERE rh_torcod = 100 AND rh_syuymd <= 20250531)");
        Db.exec("INSERT INTO sirszn_m (ss_code, ss_sihymd, ss_simecd, ss_sihrai, ss_sihno, ss_sonkin, ss_zeikin,"
                + " ss_frisih, ss_userid) VALUES (100, 20250531, 31, 20250625, 'SH-25050001', 360, 36, 200, 'taro')");

        // June starts from May's balance; a date before the last close is refused
        Gui.enter(Gui.at(w, 1230, 10));
        show(w, "25", "6", "30");
        assertEquals("196 0 196 100 0 10 306", totals(w));
        assertEquals(2, Gui.rows(t));
        assertEquals("A-2", Gui.cell(t, 0, 2));
        Gui.enter(Gui.at(w, 1230, 10));
        show(w, "25", "4", "30");
        assertEquals("支払締日　入力エラー", Gui.msg(w));
        // the closed period is shown from its balance row and printed again
        Gui.enter(Gui.at(w, 1230, 10));
        show(w, "25", "5", "31");
        assertEquals("0 200 -200 360 0 36 196", totals(w));
        Gui.click(Gui.button(w, "印刷"));
        String text = Pdf.collapsed("支払明細書");
        assertTrue(text.contains("100 東都商事 25年5月31日 0 翌月25日 SH-25050001\n0 200 -200 360 0 36 196"), text);
        assertTrue(text.contains("5.10 S-25050001 M8 3 個 120 360"), text);
        // the running balance takes the payment off from the start and ends at the amount due
        assertTrue(text.contains("5.20SP-25050001 200 196"), text);
        Gui.click(Gui.button(w, "戻る"));

        // the payment history lists the balance row and opens its detail
        Gui.start(() -> new Gyom2434(null, "支払履歴照会(Gyom2434)", true));
        w = Gui.window("支払履歴照会");
        Gui.enter(Gui.at(w, 20, 60), "100");
        t = Gui.find(w, JTable.class, x -> true);
        assertEquals(1, Gui.rows(t));
        List<String> row = List.of(Gui.cell(t, 0, 0), Gui.cell(t, 0, 2), Gui.cell(t, 0, 3), Gui.cell(t, 0, 5),
                Gui.cell(t, 0, 7), Gui.cell(t, 0, 8), Gui.cell(t, 0, 9));
        assertEquals(List.of("25. 5.31", "SH-25050001", "25. 6.25", "200", "360", "36", "196"), row);
        Gui.clickRow(t, 0);
        Window d = Gui.window("支払明細照会");
        assertEquals("0 200 -200 360 0 36 196", totals(d));
        assertEquals(3, Gui.rows(Gui.find(d, JTable.class, x -> x.isVisible())));
    }
}
