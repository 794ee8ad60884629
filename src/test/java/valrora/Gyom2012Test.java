/*
 * Drives the purchase entry screen Gyom2012 and checks the slip rows in ruisk_h and ruisk_b, the
 * stock and on-order quantities in shozan_m, and the received quantity on order lines in jhzan_b.
 * Fields are reached by their index in the order the screen adds them, through the constants
 * below, and the slip type combo box is found as the one with five items. Each test calls open,
 * which resets the database, writes the masters, logs in and shows the screen; close disposes the
 * windows after each. The tests cover a purchase typed in and then changed, and purchases against
 * an order.
 */
package valrora;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;
import testutil.Login;

class Gyom2012Test {

    // text fields in the order the screen adds them; each of the five rows has 21
    private static final int INYY = 0, SRCODE = 4, HCUNO = 6, DENYY = 7, DENNO = 10, TEKIYO = 11, ROW0 = 12;
    /**
     * Offsets of a field within a line of the grid.
     */
    private static final int SHCODE = 0, SURYO = 2, TANKA = 5;

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    private static JTextComponent f(Window w, int i) {
        return Gui.field(w, i);
    }

    private static double num(Object o) {
        // Quantities and prices come back as BigDecimal; turning them into double lets 3 and 3.00
        // compare equal, which BigDecimal.equals would not.
        return ((BigDecimal) o).doubleValue();
    }

    /** The masters the screen reads, the login's state, and the screen opened as the main menu opens it. */
    private static Window open() throws Exception {
        Db.reset();
        Login.conditions("COP", "SIMEU", "SIMES", "GETUU", "GETUS", "GETUZ", "NUMBER");
        Db.exec("INSERT INTO sirnam_m (sr_code, sr_name, sr_haskbn) VALUES (100, '東都商事', 0)");
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_tani, sh_gentan) VALUES ('A001', 'ボルト', '個', 100)");
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (10, '本社倉庫', '本社')");
        Login.taro(10); // as the login leaves it, with the connection open
        Gui.start(() -> new Gyom2012(null, "仕入入力(Gyom2012)", true));
        return Gui.window("仕入入力(Gyom2012)");
    }

    @SuppressWarnings("unchecked")
    private static JComboBox<String> denkb(Window w) {
        // The slip type combo box is the only one identified by holding five items.
        return Gui.find(w, JComboBox.class, c -> c.getItemCount() == 5);
    }

    @Test
    void purchaseIsSavedReadBackByItsSlipNumberAndChanged() throws Exception {
        Window w = open();
        JComboBox<String> denkb = denkb(w);

        // today and warehouse 10 stand ready; slip type その他仕入 (38) takes lines typed in
        Gui.enter(f(w, INYY));
        // The item is selected on the event thread, and the Enter that follows passes the choice
        // on as a user would.
        Gui.onEdt(() -> {
            denkb.setSelectedItem("その他仕入");
            return null;
        });
        Gui.enter(denkb);
        Gui.type(f(w, SRCODE), "100");
        Gui.type(f(w, DENNO), "A-1");
        Gui.enter(f(w, TEKIYO), "初回");
        Gui.enter(f(w, ROW0 + SHCODE), "A001");
        // Before a price is typed, the line shows the product's cost price sh_gentan of 100.
        assertEquals("100", f(w, ROW0 + TANKA).getText().trim()); // the product's cost price
        Gui.type(f(w, ROW0 + SURYO), "3");
        // The typed 120 overrides the master price, and the saved line keeps it.
        Gui.enter(f(w, ROW0 + TANKA), "120");
        Gui.click(Gui.button(w, "更新"));

        Map<String, Object> h = Db.rows("SELECT * FROM ruisk_h").get(0);
        assertEquals(38, h.get("rh_trikbn"));
        assertEquals(100, h.get("rh_torcod"));
        assertEquals("A-1", h.get("rh_sirden"));
        assertEquals("初回", h.get("rh_tekiyo"));
        // 396 is 3 × 120 = 360 plus 36 tax at 10 %, the tax stored as a second line of the slip.
        assertEquals(396, h.get("rh_gokei"));
        List<Map<String, Object>> b = Db.rows("SELECT * FROM ruisk_b WHERE rb_denno = ? ORDER BY rb_dengno",
                h.get("rh_denno"));
        assertEquals(2, b.size());
        assertEquals("A001", b.get(0).get("rb_shocod"));
        assertEquals(3.0, num(b.get(0).get("rb_suryo")));
        assertEquals(120.0, num(b.get(0).get("rb_tanka")));
        assertEquals(360, b.get(0).get("rb_kingak"));
        assertEquals(36, b.get(1).get("rb_tax"));
        // No shozan_m row was written for this test, so the 3 received is the whole stock in
        // warehouse 10.
        assertEquals(3.0, num(Db.value("SELECT sz_gensu FROM shozan_m WHERE sz_soko = 10 AND sz_code = 'A001'")));

        // the same supplier slip number again is refused
        Gui.type(f(w, SRCODE), "100");
        Gui.enter(f(w, DENNO), "A-1");
        // The supplier's slip number A-1 is already taken for supplier 100, so the screen refuses
        // it.
        assertEquals("同一伝票番号のデータが存在します。", Gui.msg(w));

        // modify: the slip is read back by supplier and slip number, and its quantity changed
        Gui.click(Gui.button(w, "修正"));
        Gui.type(f(w, SRCODE), "100");
        Gui.enter(f(w, DENNO), "A-1");
        assertEquals("A001", f(w, ROW0 + SHCODE).getText());
        assertEquals("初回", f(w, TEKIYO).getText());
        Gui.enter(f(w, DENYY));
        Gui.enter(f(w, ROW0 + SURYO), "5");
        Gui.click(Gui.button(w, "更新"));

        List<Map<String, Object>> hs = Db.rows("SELECT * FROM ruisk_h ORDER BY rh_id");
        assertEquals(3, hs.size());
        // A change writes two slips: one cancelling the old slip, whose number goes into the old
        // slip's rh_taino, and a new one with an empty rh_taino.
        assertEquals(hs.get(1).get("rh_denno"), hs.get(0).get("rh_taino")); // the old slip is cancelled
        assertEquals(-396, hs.get(1).get("rh_gokei"));
        assertEquals("", hs.get(2).get("rh_taino"));
        // 660 is 5 × 120 = 600 plus 60 tax; the cancelling slip carries the old total negated,
        // −396.
        assertEquals(660, hs.get(2).get("rh_gokei"));
        Map<String, Object> nb = Db.rows("SELECT * FROM ruisk_b WHERE rb_denno = ? AND rb_dengno = 1",
                hs.get(2).get("rh_denno")).get(0);
        assertEquals(5.0, num(nb.get("rb_suryo")));
        assertEquals(120.0, num(nb.get("rb_tanka")));
        Map<String, Object> z = Db.rows("SELECT * FROM shozan_m WHERE sz_soko = 10 AND sz_code = 'A001'").get(0);
        // Stock is 3 − 3 + 5 = 5: the cancel takes back the first 3 before the new 5 go in;
        // nothing was on order, so sz_hcusu stays 0.
        assertEquals(5.0, num(z.get("sz_gensu")));
        assertEquals(0.0, num(z.get("sz_hcusu")));
    }

    @Test
    void purchaseAgainstAnOrderTakesItsOpenLineAndLowersWhatIsOnOrder() throws Exception {
        Window w = open();
        // Order H-1 asks supplier 100 for 10 A001 at 100, and shozan_m shows those 10 on order.
        Db.exec("INSERT INTO jhzan_h (jh_trisyu, jh_trikbn, jh_jhno, jh_torcod) VALUES ('H', 20, 'H-1', 100)");
        Db.exec("INSERT INTO jhzan_b (jb_trisyu, jb_jhno, jb_jhgno, jb_soko, jb_shocod, jb_shonam, jb_suryo,"
                + " jb_tani, jb_tanka, jb_outtan, jb_kingak) VALUES ('H', 'H-1', 1, 10, 'A001', 'ボルト', 10, '個', 100, 100, 1000)");
        Db.exec("INSERT INTO shozan_m (sz_soko, sz_code, sz_hcusu) VALUES (10, 'A001', 10)");

        // Enter on the combo box without a change keeps the first slip type, the one that takes an
        // order number.
        Gui.enter(f(w, INYY)); // slip type 仕入 (30) stands first: it takes an order number
        Gui.enter(denkb(w));
        Gui.type(f(w, SRCODE), "100");
        Gui.type(f(w, HCUNO), "H-1");
        Gui.enter(f(w, DENNO), "B-7");
        // Entering the slip number after the order number fills the first line from the order's
        // open line.
        assertEquals("A001", f(w, ROW0 + SHCODE).getText());
        Gui.enter(f(w, ROW0 + SURYO), "11");
        // 11 is more than the 10 ordered, so the quantity is refused; 4 is then taken.
        assertEquals("数量は発注数量より大きい。", Gui.msg(w));
        Gui.enter(f(w, ROW0 + SURYO), "4");
        Gui.click(Gui.button(w, "更新"));

        Map<String, Object> b = Db.rows("SELECT * FROM ruisk_b WHERE rb_dengno = 1").get(0);
        assertEquals("H-1", b.get("rb_jhno"));
        assertEquals(4.0, num(b.get("rb_suryo")));
        assertEquals(400, b.get("rb_kingak"));
        // jb_genka on the order line counts what has come in against it, here 4 of the 10.
        assertEquals(4.0, num(Db.value("SELECT jb_genka FROM jhzan_b WHERE jb_jhno = 'H-1'")));
        Map<String, Object> z = Db.rows("SELECT * FROM shozan_m WHERE sz_soko = 10 AND sz_code = 'A001'").get(0);
        assertEquals(4.0, num(z.get("sz_gensu")));
        // Stock rises by 4 and the on-order quantity falls from 10 to 10 − 4 = 6.
        assertEquals(6.0, num(z.get("sz_hcusu")));
    }

    @Test
    void purchaseAgainstAnOrderWhoseFirstLineIsInLowersTheSecondLine() throws Exception {
        Window w = open();
        // sh_zeikbn 2 marks the product as tax-exempt, as the assertion at the end of this test
        // relies on.
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_tani, sh_gentan, sh_zeikbn) VALUES ('B002', 'ナット', '個', 50, 2)");
        Db.exec("INSERT INTO jhzan_h (jh_trisyu, jh_trikbn, jh_jhno, jh_torcod) VALUES ('H', 20, 'H-2', 100)");
        Db.exec("INSERT INTO jhzan_b (jb_trisyu, jb_jhno, jb_jhgno, jb_soko, jb_shocod, jb_shonam, jb_suryo, jb_genka,"
                + " jb_tani, jb_tanka, jb_outtan, jb_kingak) VALUES ('H', 'H-2', 1, 10, 'A001', 'ボルト', 10, 10, '個', 100, 100, 1000),"
                + " ('H', 'H-2', 2, 10, 'B002', 'ナット', 10, 0, '個', 50, 50, 500)");

        Gui.enter(f(w, INYY));
        Gui.enter(denkb(w));
        Gui.type(f(w, SRCODE), "100");
        Gui.type(f(w, HCUNO), "H-2");
        Gui.enter(f(w, DENNO), "B-8");
        assertEquals("B002", f(w, ROW0 + SHCODE).getText()); // line 1 is all in
        Gui.enter(f(w, ROW0 + SURYO), "4");
        Gui.click(Gui.button(w, "更新"));

        assertEquals(10.0, num(Db.value("SELECT jb_genka FROM jhzan_b WHERE jb_jhgno = 1")));
        assertEquals(4.0, num(Db.value("SELECT jb_genka FROM jhzan_b WHERE jb_jhgno = 2")));
        // a tax-exempt product keeps its price as the price before tax
        assertEquals(50.0, num(Db.value("SELECT rb_outtan FROM ruisk_b WHERE rb_dengno = 1")));
    }
}
