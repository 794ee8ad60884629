/*
 * Drives the payment entry screen Gyom2013 and checks the ruisk_h and ruisk_b rows a payment
 * writes, from saving through changing by way of the payment inquiry to deleting by a cancelling
 * slip. Each test starts from a reset database holding one supplier, logs in and opens the screen;
 * windows and connection are closed afterwards. The amount lines must add up to the payment total
 * before the screen will save, which the second test shows by its message.
 */
package valrora;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;
import testutil.Login;

class Gyom2013Test {

    // text fields in the order the screen adds them; rows of amount and description follow
    private static final int SRCODE = 0, DENNO = 2, SIHKIN = 6, KINGAK0 = 7, TEKIYO0 = 8;

    private Window w;

    @BeforeEach
    void open() throws Exception {
        Db.reset();
        Db.exec("INSERT INTO sirnam_m (sr_code, sr_name) VALUES (100, '山田商事')");
        Login.taro(0);
        Gui.start(() -> new Gyom2013(null, "出金入力(Gyom2013)", true));
        w = Gui.window("出金入力");
    }

    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
    }

    private JTextComponent f(int i) {
        return Gui.field(w, i);
    }

    /** Amount and description of screen row r (0: cash 60, 1: transfer 61, ...). */
    private void row(int r, String kingak, String tekiyo) {
        Gui.type(f(KINGAK0 + 2 * r), kingak);
        Gui.type(f(TEKIYO0 + 2 * r), tekiyo);
    }

    @Test
    void paymentIsSavedReadBackChangedAndDeleted() {
        Gui.type(f(SRCODE), "100");
        // The payment total; the line amounts typed next must add up to it.
        Gui.enter(f(SIHKIN), "15000");
        assertEquals("山田商事", Gui.onEdt(f(1)::getText));
        row(0, "10000", "");
        row(1, "5000", "5月分");
        Gui.enter(f(KINGAK0));
        // No message: 10,000 + 5,000 matches the total of 15,000.
        assertEquals("", Gui.msg(w));
        Gui.click(Gui.button(w, "更新"));

        Map<String, Object> h = Db.rows("SELECT * FROM ruisk_h").get(0);
        String no = (String) h.get("rh_denno");
        assertEquals("H", h.get("rh_trisyu"));
        assertEquals(60, h.get("rh_trikbn"));
        assertEquals(100, h.get("rh_torcod"));
        assertEquals(15000, h.get("rh_gokei"));
        List<Map<String, Object>> b = Db.rows("SELECT * FROM ruisk_b WHERE rb_denno = ? ORDER BY rb_dengno", no);
        assertEquals(2, b.size());
        // Each line keeps the type of the screen row it was typed in, 60 for row 0 and 61 for row
        // 1.
        assertEquals(60, b.get(0).get("rb_trikbn"));
        assertEquals(10000, b.get(0).get("rb_kingak"));
        assertEquals(61, b.get(1).get("rb_trikbn"));
        assertEquals(5000, b.get(1).get("rb_kingak"));
        assertEquals("5月分", b.get(1).get("rb_bikou"));

        // modify: the slip is picked in the payment inquiry by the supplier's name and read back
        Gui.click(Gui.button(w, "修正"));
        Gui.focus(f(DENNO));
        // The slip number button opens the payment inquiry, which fills the slip number field with
        // the row picked in it.
        Gui.click(Gui.button(w, "伝票番号"));
        Window q = Gui.window("出金照会");
        Gui.enter(Gui.find(q, JTextComponent.class, t -> t.getX() == 270 && t.getY() == 35), "山田");
        JTable t = Gui.find(q, JTable.class, JTable::isShowing);
        assertEquals(2, Gui.rows(t));
        // The first row is selected and every mouse listener of the table called with a single
        // click on the event thread, standing in for a click on the row.
        Gui.later(() -> {
            t.changeSelection(0, 0, false, false);
            for (MouseListener l : t.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false));
            }
        });
        // Picking a row closes the inquiry, which is what the wait checks.
        Gui.waitFor("the inquiry to close", () -> !q.isShowing());
        // Xvfb has no window manager to hand the focus back to the entry: click into it
        Gui.later(f(DENNO)::requestFocus);
        assertEquals(no, Gui.onEdt(f(DENNO)::getText));
        // Enter on the slip number reads the slip back into the header and lines.
        Gui.enter(f(DENNO));
        assertEquals("100", Gui.onEdt(f(SRCODE)::getText));
        assertEquals("5月分", Gui.onEdt(f(TEKIYO0 + 2)::getText));
        Gui.enter(f(SIHKIN), "12000");
        // Row 1 drops to 2,000 so that 10,000 + 2,000 matches the new total of 12,000.
        row(1, "2000", "5月分");
        Gui.enter(f(KINGAK0 + 2));
        Gui.click(Gui.button(w, "更新"));

        List<Map<String, Object>> hs = Db.rows("SELECT * FROM ruisk_h ORDER BY rh_id");
        assertEquals(3, hs.size());
        // As on the other entry screens, a change cancels the old slip with a negated copy named
        // in the old slip's rh_taino and writes a new slip.
        assertEquals(hs.get(1).get("rh_denno"), hs.get(0).get("rh_taino"));
        assertEquals(-15000, hs.get(1).get("rh_gokei"));
        assertEquals(12000, hs.get(2).get("rh_gokei"));
        assertEquals(-5000, Db.value("SELECT rb_kingak FROM ruisk_b WHERE rb_denno = ? AND rb_trikbn = 61",
                hs.get(1).get("rh_denno")));
        assertEquals(2000, Db.value("SELECT rb_kingak FROM ruisk_b WHERE rb_denno = ? AND rb_trikbn = 61",
                hs.get(2).get("rh_denno")));

        // the changed slip can no longer be changed; the new one is deleted by a cancelling slip
        Gui.enter(f(DENNO), no);
        // A slip that has been changed is refused when named again.
        assertEquals("修正済みデータを指定しています。", Gui.msg(w));
        Gui.click(Gui.button(w, "削除"));
        Gui.enter(f(DENNO), (String) hs.get(2).get("rh_denno"));
        Gui.click(Gui.button(w, "更新"));
        // The sums net out: 15,000 − 15,000 + 12,000 − 12,000 = 0; sum returns a bigint, hence 0L.
        assertEquals(0L, Db.count("SELECT sum(rh_gokei) FROM ruisk_h"));
        assertEquals(0L, Db.count("SELECT sum(rb_kingak) FROM ruisk_b"));
    }

    @Test
    void unknownSupplierAndUnequalTotalShowTheirMessages() {
        Gui.type(f(SRCODE), "999");
        Gui.enter(f(SIHKIN), "1000");
        assertEquals("仕入先コード未登録", Gui.msg(w));
        Gui.type(f(SRCODE), "100");
        Gui.enter(f(SIHKIN), "1000");
        row(0, "900", "");
        Gui.enter(f(KINGAK0));
        // 900 against a total of 1,000 is refused and nothing is saved.
        assertEquals("支払合計と明細合計が一致しません。", Gui.msg(w));
        assertEquals(0, Db.count("SELECT count(*) FROM ruisk_h"));
    }
}
