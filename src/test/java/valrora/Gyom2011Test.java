/*
 * Drives the order entry screen Gyom2011 through its text fields, found by their pixel position,
 * and checks the jhzan_h and jhzan_b rows and the on-order quantity in shozan_m that saving
 * writes. Before each test the database is reset and filled with the condition rows, one
 * warehouse, one supplier and one reduced-rate product holding 20 in stock; then Login.taro runs
 * and the screen opens. After each test all windows and the connection are closed. The tests
 * enter, save, read back and change one order, check the messages for unknown codes, and open the
 * screen without the TAX row.
 */
package valrora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Color;
import java.awt.Window;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;
import testutil.Login;

class Gyom2011Test {

    private Window w;
    /**
     * The message label is the one whose text is red; an empty text after an input means the
     * screen took it, and a refusal shows its message here.
     */
    private JLabel msg;

    @BeforeEach
    void open() throws Exception {
        Db.reset();
        // the condition rows the login reads; TAX: rates 10 / 8 %, tax per line, rounded down
        Login.conditions("COP", "SIMEU", "SIMES", "GETUU", "GETUS", "GETUZ", "NUMBER", "HYOKA");
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (10, '本社倉庫', '本社')");
        Db.exec("INSERT INTO sirnam_m (sr_code, sr_name) VALUES (100, '山田商事')");
        // a product taxed at the reduced rate (rate class 1)
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_ktban, sh_tani, sh_gentan, sh_zeiritkbn, sh_soko1)"
                + " VALUES ('A001', 'ボルト', 'M8', '個', 150, 1, 10)");
        Db.exec("INSERT INTO shozan_m (sz_soko, sz_code, sz_gensu) VALUES (10, 'A001', 20)");

        // as the login leaves it (whole quantities and prices from the NUMBER row); the main menu
        // opens the connection, then the screen
        Login.taro(10);
        Gui.start(() -> new Gyom2011(null, "発注入力(Gyom2011)", true));
        // The window is looked up by the leading part of the title passed to the constructor, so
        // it must be started first.
        w = Gui.window("発注入力");
        msg = Gui.find(w, JLabel.class, l -> Color.red.equals(l.getForeground()));
    }

    @AfterEach
    void close() {
        Gui.closeAll();
        // Login.taro leaves the connection open, so it is closed here after the windows to give
        // the next test its own.
        CnPostgres.closeCN();
    }

    /** The text field at this position (x, y) of the screen. */
    private JTextComponent at(int x, int y) {
        // Fields are told apart only by their exact x and y, so moving a field in the screen's
        // layout silently breaks every lookup below.
        return Gui.find(w, JTextComponent.class, t -> t.getX() == x && t.getY() == y);
    }

    @Test
    void orderIsEnteredSavedReadBackAndChanged() {
        JTextComponent indd = at(80, 30), denno = at(210, 30), srcode = at(20, 85);
        JTextComponent shcode = at(50, 160), suryo = at(450, 160);

        // input date (today) and warehouse, then supplier; the due date defaults to the input date
        Gui.enter(indd);
        Gui.enter(srcode, "100");
        assertEquals("山田商事", Gui.onEdt(at(70, 85)::getText));
        // a product line: name, unit and purchase price come from the product master
        Gui.type(shcode, "A001");
        Gui.enter(suryo, "5");
        assertEquals("ボルト", Gui.onEdt(at(200, 160)::getText));
        assertEquals("150", Gui.onEdt(at(680, 160)::getText));
        assertEquals("750", Gui.onEdt(at(770, 160)::getText));
        // Saving puts the new order number into denno, which keys the jhzan rows read next.
        Gui.click(Gui.button(w, "更新"));

        String no = Gui.onEdt(denno::getText);
        Map<String, Object> h = Db.rows("SELECT * FROM jhzan_h WHERE jh_jhno = ?", no).get(0);
        assertEquals("H", h.get("jh_trisyu"));
        assertEquals(100, h.get("jh_torcod"));
        // 810 is 5 × 150 = 750 plus 60 tax at the reduced 8 % (750 × 0.08); the tax is stored
        // again as its own ZEI line, which is why the order has two lines.
        assertEquals(810, h.get("jh_gokei"));
        List<Map<String, Object>> b = Db.rows("SELECT * FROM jhzan_b WHERE jb_jhno = ? ORDER BY jb_jhgno", no);
        assertEquals(2, b.size());
        assertEquals("A001", b.get(0).get("jb_shocod"));
        // BigDecimal is compared with compareTo because equals also weighs the scale, so 5 and
        // 5.00 would not be equal.
        assertEquals(0, new BigDecimal(5).compareTo((BigDecimal) b.get(0).get("jb_suryo")));
        assertEquals(750, b.get(0).get("jb_kingak"));
        assertEquals(10, b.get(0).get("jb_soko"));
        assertEquals(8, b.get(0).get("jb_zeirit"));
        assertEquals("ZEI", b.get(1).get("jb_shocod"));
        assertEquals(60, b.get(1).get("jb_tax"));
        // Saving raises the on-order quantity of A001 by the 5 ordered, and leaves the stock of 20
        // alone.
        assertEquals(0, new BigDecimal(5).compareTo((BigDecimal) Db.value(
                "SELECT sz_hcusu FROM shozan_m WHERE sz_code = 'A001'")));

        // modify: read the order back by its number and change the quantity
        Gui.click(Gui.button(w, "修正"));
        Gui.enter(denno, no);
        // An empty message means the number was found and the order read back into the fields.
        assertEquals("", Gui.onEdt(msg::getText));
        assertEquals("100", Gui.onEdt(srcode::getText));
        assertEquals("A001", Gui.onEdt(shcode::getText));
        Gui.enter(srcode);
        Gui.enter(suryo, "8");
        // 8 × 150 = 1,200, shown with a thousands separator.
        assertEquals("1,200", Gui.onEdt(at(770, 160)::getText));
        Gui.click(Gui.button(w, "更新"));

        // A change rewrites the order under the same number instead of adding a second header.
        assertEquals(1, Db.count("SELECT count(*) FROM jhzan_h WHERE jh_jhno = ?", no));
        // still at the reduced rate: 1,200 + 8 %
        assertEquals(1296, Db.value("SELECT jh_gokei FROM jhzan_h WHERE jh_jhno = ?", no));
        b = Db.rows("SELECT * FROM jhzan_b WHERE jb_jhno = ? AND jb_jhgno = 1", no);
        assertEquals(0, new BigDecimal(8).compareTo((BigDecimal) b.get(0).get("jb_suryo")));
        assertEquals(1, b.get(0).get("jb_shzeiritkbn"));
        assertEquals(8, b.get(0).get("jb_zeirit"));
        // The on-order quantity is now 8, not 5 + 8: the change replaces what the first save
        // added.
        assertEquals(0, new BigDecimal(8).compareTo((BigDecimal) Db.value(
                "SELECT sz_hcusu FROM shozan_m WHERE sz_code = 'A001'")));
    }

    @Test
    void unknownSupplierAndProductShowTheirMessages() {
        Gui.enter(at(80, 30));
        Gui.enter(at(20, 85), "999");
        assertEquals("仕入先コード未登録。", Gui.onEdt(msg::getText));
        Gui.enter(at(20, 85), "100");
        Gui.enter(at(50, 160), "B999");
        assertEquals("商品コード未登録。", Gui.onEdt(msg::getText));
        // Neither refused code lets anything be saved.
        assertEquals(0, Db.count("SELECT count(*) FROM jhzan_h"));
    }

    @Test
    void noTaxRowLeavesTheScreenLocked() {
        Gui.closeAll();
        // The TAX row is removed after the screen from open is closed, and the screen is started
        // again so that it reads the conditions afresh.
        Db.exec("DELETE FROM cntrol_m WHERE ct_kbn = 'TAX'");
        Gui.start(() -> new Gyom2011(null, "発注入力(Gyom2011)", true));
        w = Gui.window("発注入力");
        assertEquals("消費税内容が存在しません", Gui.msg(w));
        // Without a TAX row the screen shows its message and leaves the field at (20, 30)
        // unfocusable, so no entry can begin.
        assertFalse(Gui.onEdt(at(20, 30)::isFocusable));
    }
}
