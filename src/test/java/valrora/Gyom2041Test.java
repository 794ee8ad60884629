/*
 * Checks the order sheet and the open order lists on orders and receipts entered through
 * testutil.Purchasing, reading the PDFs back as text. Before each test the database is reset and
 * filled with the company name, one warehouse, two suppliers and two products with stock rows,
 * then Login.taro runs; windows and connection are closed afterwards. The tests show that a sheet
 * comes out once per order and supplier and marks the order as printed, that the lists show only
 * what is still to come, and that a cleared day is refused.
 */
package valrora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;
import testutil.Login;
import testutil.Pdf;
import testutil.Purchasing;

/** The order sheet Gyom2041 and the open order lists Gyom2340 (Gyom2341..2343), on orders entered through Gyom2011. */
class Gyom2041Test {

    @BeforeEach
    void open() throws Exception {
        Db.reset();
        Login.conditions();
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_name) VALUES ('COP', '東西工業')");
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (10, '本社倉庫', '本社')");
        Db.exec("INSERT INTO sirnam_m (sr_code, sr_name, sr_ryk) VALUES (100, '山田商事', '山田'), (200, '川村産業', '川村')");
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_ktban, sh_tani, sh_gentan, sh_soko1)"
                + " VALUES ('A001', 'ボルト', 'M8', '個', 150, 10), ('B002', 'ナット', 'M6', '個', 30, 10)");
        Db.exec("INSERT INTO shozan_m (sz_soko, sz_code) VALUES (10, 'A001'), (10, 'B002')");
        Login.taro(10);
    }

    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
    }

    @Test
    void orderSheetIsWrittenOnceForEachSupplierAndOrder() throws Exception {
        // Purchasing.order returns the order number, which the assertions look for in the PDF
        // text.
        String h1 = Purchasing.order("24/5/10", 100, "A001", "8");
        String h2 = Purchasing.order("24/5/11", 200, "B002", "40");

        Gui.start(() -> new Gyom2041(null, "発注書作成(Gyom2041)", true));
        Gui.run(Gui.window("発注書作成"), "出力");
        // One print_l row of kind pdf2 for each of the two sheets, one per supplier and order.
        assertEquals(2L, Db.count("SELECT count(*) FROM print_l WHERE pt_kind = 'pdf2'"));
        String t = Pdf.all("発注書");
        assertTrue(t.contains("24 5 10 " + h1 + "\n山田商事 殿 100\nボルト\nM8 24. 5.10 8 個 150"), t);
        assertTrue(t.contains("24 5 11 " + h2 + "\n川村産業 殿 200\nナット\nM6 24. 5.11 40 個 30"), t);
        // Printing flags every order it put on a sheet, so jh_lstflg 0 no longer occurs.
        assertEquals(0L, Db.count("SELECT count(*) FROM jhzan_h WHERE jh_lstflg = 0"));

        // each order is printed once: a second run finds nothing
        Gui.start(() -> new Gyom2041(null, "発注書作成(Gyom2041)", true));
        Gui.click(Gui.button(Gui.window("発注書作成"), "出力"));
        // The second run finds only flagged orders and answers with its message instead of a
        // sheet.
        assertEquals("対照データは存在しません。", Gui.message());
        // Nothing was added to print_l by the run that found nothing.
        assertEquals(2L, Db.count("SELECT count(*) FROM print_l"));
    }

    @Test
    void openOrderListsShowWhatIsStillToCome() throws Exception {
        String h1 = Purchasing.order("24/5/10", 100, "A001", "8");
        String h2 = Purchasing.order("24/5/20", 200, "B002", "40");
        String h3 = Purchasing.order("24/5/21", 200, "B002", "10");
        // h1 has 3 of its 8 in, leaving 5 open; h3 has all 10 in and so is no longer open.
        Purchasing.receive("24/5/25", 100, "N-1", h1, "3");
        Purchasing.receive("24/5/26", 200, "N-2", h3, "10");

        // by supplier, by due date and by product, one tab each
        for (int tab = 0; tab < 3; tab++) {
            // The lambda needs an effectively final copy of the loop variable.
            int i = tab;
            Gui.start(() -> new Gyom2340(null, "発注残リスト作成(Gyom2340)", true));
            Window w = Gui.window("発注残リスト作成");
            // The screen has one tabbed pane, whose tab picks the list printed.
            JTabbedPane tp = Gui.find(w, JTabbedPane.class, x -> true);
            Gui.onEdt(() -> {
                tp.setSelectedIndex(i);
                return null;
            });
            Gui.run(w, "出力");
        }
        String t = Pdf.all("発注残リスト");
        assertTrue(t.contains("仕入先別発注残一覧表"), t);
        // h1 shows its 5 still open, not the 8 ordered.
        assertTrue(t.contains(" 5.10 " + h1 + " A001 ボルト M8 5 個 150"), t);
        // h2 is untouched: 40 × 30 = 1,200.
        assertTrue(t.contains(" 5.20 " + h2 + " B002 ナット M6 40 個 30 1,200"), t);
        assertTrue(t.contains("納期別発注残一覧表"), t);
        // 5 × 150 = 750 for what of h1 is still to come.
        assertTrue(t.contains(" 5.10 " + h1 + " 100 山田商事 A001 ボルト 5 個 150 750"), t);
        assertTrue(t.contains("商品別発注残一覧表"), t);
        assertTrue(t.contains("A001 ボルト M8\n 5.10 " + h1 + " 100 山田商事 5 個 150 750"), t);
        assertFalse(t.contains(h3), t);
    }

    @Test
    void aClearedDayIsRefusedAndASupplierGoneFromTheMasterStillGetsItsSheet() throws Exception {
        String h1 = Purchasing.order("24/5/10", 100, "A001", "8");
        Db.exec("DELETE FROM sirnam_m WHERE sr_code = 100");

        Gui.start(() -> new Gyom2041(null, "発注書作成(Gyom2041)", true));
        Window w = Gui.window("発注書作成");
        // The day field is found at (170, 55); its preset value is kept so it can be put back.
        JTextComponent dd = Gui.at(w, 170, 55);
        String day = Gui.onEdt(dd::getText);
        Gui.type(dd, "");
        Gui.click(Gui.button(w, "出力"));
        assertEquals("日は必須入力です。", Gui.msg(w));
        // After the refusal the output button stays enabled, so the run can be repeated.
        assertTrue(Gui.onEdt(Gui.button(w, "出力")::isEnabled));
        Gui.type(dd, day);
        Gui.run(w, "出力");
        String t = Pdf.all("発注書");
        // With supplier 100 gone from sirnam_m, the sheet still comes out, with an empty name
        // before 殿.
        assertTrue(t.contains(h1 + "\n殿 100\nボルト"), t);
        assertEquals(0L, Db.count("SELECT count(*) FROM jhzan_h WHERE jh_lstflg = 0"));
    }
}
