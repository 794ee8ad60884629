/*
 * Drives the product master through add, change and delete of product A001, and checks shonam_m
 * together with the shozan_m and shotok_m rows that a save writes. The test seeds one warehouse
 * and one supplier, opens the shared connection itself with CnPostgres.openCN, and starts
 * Gyom5310. Three private helpers are used by every step: select picks row 0 of the master table,
 * update saves the dialog, and message and beside find components by colour and position instead
 * of by label.
 */
package mideren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.math.BigDecimal;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;

class Gyom5311Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void productIsAddedChangedAndDeletedFromTheProductMaster() throws Exception {
        // Db.reset runs first, and the connection is opened only after seeding, without the
        // Masters.login path that other tests use.
        Db.reset();
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (1, '本社倉庫', '本社')");
        Db.exec("INSERT INTO sirnam_m (sr_code, sr_name) VALUES (10, '山田商事')");
        CnPostgres.openCN();

        Gui.start(() -> new Gyom5310(null, "商品マスタ保守(Gyom5310)", true));
        Window master = Gui.window("商品マスタ保守");

        // add: a supplier code not in the supplier master is refused, a known one is saved
        Gui.click(Gui.button(master, "新規"));
        Window w = Gui.window("商品(Gyom5311)");
        Gui.type(Gui.fieldBy(w, "コード"), "A001");
        Gui.type(Gui.fieldBy(w, "商品名"), "テスト商品");
        Gui.type(Gui.fieldBy(w, "カナ名"), "ﾃｽﾄｼｮｳﾋﾝ");
        Gui.type(Gui.fieldBy(w, "通常"), "1200");
        Gui.type(Gui.fieldBy(w, "売上"), "1000");
        Gui.type(Gui.fieldBy(w, "原価"), "800");
        Gui.type(Gui.fieldBy(w, "棚番"), "A1");
        Gui.type(Gui.fieldBy(w, "発注点"), "5");
        Gui.type(Gui.fieldBy(w, "ﾛｯﾄ数"), "10");
        JTextComponent sir1 = beside(w, Gui.button(w, "仕入１"));
        // Supplier 99 is not in sirnam_m, so the check refuses it. Supplier 10 is then accepted.
        Gui.enter(sir1, "99");
        assertEquals("仕入先コード１未登録。", Gui.onEdt(message(w)::getText));
        Gui.enter(sir1, "10");
        update(w);

        Map<String, Object> r = Db.rows("SELECT * FROM shonam_m WHERE sh_code = 'A001'").get(0);
        assertEquals("テスト商品", r.get("sh_name"));
        // compareTo is used instead of equals because BigDecimal.equals also compares scale, so
        // 1000 and 1000.00 would not be equal.
        assertEquals(0, new BigDecimal("1000").compareTo((BigDecimal) r.get("sh_uritan")));
        assertEquals(10, r.get("sh_sircod1"));
        // Warehouse 1 is the only row seeded in soknam_m. The save also writes exactly one stock
        // row (shozan_m) and one shotok_m row for A001 in that warehouse.
        assertEquals(1, r.get("sh_soko1"));
        assertEquals("A1", r.get("sh_tana1"));
        assertEquals(1L, Db.count("SELECT count(*) FROM shozan_m WHERE sz_code = 'A001' AND sz_soko = 1"));
        assertEquals(1L, Db.count("SELECT count(*) FROM shotok_m WHERE st_code = 'A001' AND st_soko = 1"));

        // change: the dialog shows the saved row, and the new name and price are written
        JTable table = Gui.find(master, JTable.class, t -> true);
        assertEquals("A001", Gui.onEdt(() -> table.getValueAt(0, 0)));
        select(table);
        Gui.click(Gui.button(master, "修正"));
        w = Gui.window("商品(Gyom5311)");
        // The inner beside gives the supplier code field to the right of 仕入１, and the outer beside
        // gives the name field to the right of that field.
        assertEquals("山田商事", Gui.onEdt(beside(w, beside(w, Gui.button(w, "仕入１")))::getText));
        Gui.type(Gui.fieldBy(w, "商品名"), "改定商品");
        Gui.enter(Gui.fieldBy(w, "売上"), "1100");
        update(w);
        r = Db.rows("SELECT * FROM shonam_m WHERE sh_code = 'A001'").get(0);
        assertEquals("改定商品", r.get("sh_name"));
        assertEquals(0, new BigDecimal("1100").compareTo((BigDecimal) r.get("sh_uritan")));
        assertEquals(10, r.get("sh_sircod1"));

        // delete
        select(table);
        Gui.click(Gui.button(master, "削除"));
        w = Gui.window("商品(Gyom5311)");
        update(w);
        assertEquals(0L, Db.count("SELECT count(*) FROM shonam_m WHERE sh_code = 'A001'"));
    }

    /**
     * Selects row 0 on the event thread. This only picks A001 because that product is the one row
     * in the table.
     */
    private static void select(JTable table) {
        Gui.onEdt(() -> {
            table.setRowSelectionInterval(0, 0);
            return null;
        });
    }

    /** Presses 更新 and waits for the dialog to close. */
    private static void update(Window w) {
        // 更新 may become enabled only after the dialog has finished its checks, so the test waits
        // for that before pressing it.
        Gui.waitFor("更新 enabled", () -> Gui.button(w, "更新").isEnabled());
        Gui.run(w, "更新");
    }

    /** The red message line. */
    private static JLabel message(Window w) {
        // Returns the first label whose foreground is exactly Color.red. The lookup depends on the
        // dialog keeping that colour for its message line.
        return Gui.find(w, JLabel.class, l -> Color.red.equals(l.getForeground()));
    }

    /** The text field that follows the component on its row. */
    private static JTextComponent beside(Container w, Component c) {
        // Keeps the nearest text component on the same y as c with a larger x. For example, with
        // fields at x 100 and 180 to the right of a button at x 40, the result is the one at 100.
        // It returns null when nothing lies to the right on that row.
        JTextComponent best = null;
        for (JTextComponent t : Gui.all(w, JTextComponent.class)) {
            if (t.getY() == c.getY() && t.getX() > c.getX() && (best == null || t.getX() < best.getX())) {
                best = t;
            }
        }
        return best;
    }
}
