package daldario;

import static daldario.Gyom3011Test.num;
import static daldario.Gyom3011Test.stock;
import static daldario.Gyom3221Test.adjust;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Map;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;
import testutil.Pdf;
import testutil.Stock;

/** Stocktaking: count sheet (3291), count entry (3261), not-yet-counted inquiry (3281), differences (3292), update (3271). */
class Gyom3261Test {

    // text fields of 3261: shelf, page, hidden sequence, then nine a line (count at 7)
    private static final int SHELF = 0, PAGE = 1, LINE = 3, CODE = 1, STOCK = 5, COUNT = 7;

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    private static String f(Window w, int i) {
        return Gui.field(w, i).getText().trim();
    }

    @Test
    void countIsEnteredListedAndPostedAsAdjustment() throws Exception {
        Stock.setUp();
        Stock.product("B002", "ナット", 30);
        Stock.product("C003", "ワッシャ", 10);
        Db.exec("UPDATE shonam_m SET sh_tana1 = CASE sh_code WHEN 'C003' THEN 'B1' ELSE 'A1' END");
        adjust("24", "2", "10", "A001", "10", false);
        adjust("24", "2", "10", "B002", "5", false);

        // count sheet: a page for each shelf with the book stock, written to the share
        Gui.start(() -> new Gyom3291(null, "棚卸リスト作成(Gyom3291)", true));
        Window l = Gui.window("棚卸リスト作成(Gyom3291)");
        Gui.run(l, "出力");
        String text = Pdf.plain("棚卸リスト");
        assertTrue(text.contains("** 棚 卸 リ ス ト **") && text.contains("倉庫：本社倉庫"), text);
        assertTrue(text.contains("棚番：A1") && text.contains("棚番：B1"), text);
        assertTrue(text.contains("ボルト") && text.contains("10"), text);
        assertEquals(3L, Db.count("SELECT count(*) FROM wk_tnadat WHERE to_soko = 10 AND to_upflg = 0"));
        assertEquals(1, Db.value("SELECT sk_tnaflg FROM soknam_m WHERE sk_code = 10"));
        Gui.start(() -> new Gyom3291(null, "棚卸リスト作成(Gyom3291)", true));
        Gui.click(Gui.button(Gui.window("棚卸リスト作成(Gyom3291)"), "出力"));
        assertEquals("棚卸データ更新が実行されていません。", Gui.message()); // a count already under way
        Gui.closeAll();

        // count entry from the menu: an unknown page is refused; shelf A1 takes the count of A001
        Gui.start(() -> new Gyom3261(null, "棚卸入力(Gyom3261)", true, "Gyom0001", 0, "", ""));
        Window w = Gui.window("棚卸入力(Gyom3261)");
        Gui.type(Gui.field(w, SHELF), "A1");
        Gui.enter(Gui.field(w, PAGE), "2");
        assertEquals("対象データは存在しません", Gui.msg(w));
        Gui.enter(Gui.field(w, PAGE), "1");
        assertEquals("A001", f(w, LINE + CODE));
        assertEquals("10", f(w, LINE + STOCK));
        assertEquals("B002", f(w, LINE + 9 + CODE));
        Gui.enter(Gui.field(w, LINE + COUNT), "8");
        Gui.click(Gui.button(w, "更新"));
        Map<String, Object> a = Db.rows("SELECT * FROM wk_tnadat WHERE to_shcode = 'A001'").get(0);
        assertEquals(8.0, num(a.get("to_tnasu")));
        assertEquals(1, a.get("to_upflg"));
        assertEquals(5.0, num(Db.value("SELECT to_tnasu FROM wk_tnadat WHERE to_shcode = 'B002'"))); // left blank: the book stock
        // read back, then the next page is shelf B1
        Gui.type(Gui.field(w, SHELF), "A1");
        Gui.enter(Gui.field(w, PAGE), "1");
        assertEquals("8", f(w, LINE + COUNT));
        Gui.click(Gui.button(w, "取消"));
        Gui.click(Gui.button(w, "＞"));
        assertEquals("B1", f(w, SHELF));
        assertEquals("C003", f(w, LINE + CODE));
        Gui.closeAll();
        // opened on shelf A1 (two lines), the next page B1 (one line) shows no line of A1
        Gui.start(() -> new Gyom3261(null, "棚卸入力(Gyom3261)", true, "Gyom3281", 10, "A1", "1"));
        w = Gui.window("棚卸入力(Gyom3261)");
        assertEquals("B002", f(w, LINE + 9 + CODE));
        Gui.click(Gui.button(w, "＞"));
        assertEquals("C003", f(w, LINE + CODE));
        assertEquals("", f(w, LINE + 9 + CODE));
        Gui.closeAll();

        // the inquiry lists what is not counted yet, and opens its page for entry
        Gui.start(() -> new Gyom3281(null, "棚卸未入力照会(Gyom3281)", true));
        JTable t = Gui.find(Gui.window("棚卸未入力照会(Gyom3281)"), JTable.class, JTable::isShowing);
        assertEquals(1, Gui.rows(t));
        assertEquals("C003", Gui.cell(t, 0, 3));
        Gui.later(() -> {
            t.changeSelection(0, 0, false, false);
            for (MouseListener ml : t.getMouseListeners()) {
                ml.mouseClicked(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false));
            }
        });
        w = Gui.window("(Gyom3261)");
        assertEquals("B1", f(w, SHELF));
        assertEquals("C003", f(w, LINE + CODE));
        Gui.closeAll();

        // differences: only A001 differs
        Gui.start(() -> new Gyom3292(null, "棚卸差異表作成(Gyom3292)", true));
        Window d = Gui.window("棚卸差異表作成(Gyom3292)");
        Gui.run(d, "出力");
        text = Pdf.plain("棚卸差異表");
        assertTrue(text.contains("棚　卸　差　異　表") && text.contains("ボルト") && text.contains("-2"), text);
        assertTrue(!text.contains("ナット"), text);

        // update: the difference is posted as a stocktaking adjustment and the count closed
        Gui.start(() -> new Gyom3271(null, "棚卸データ更新(Gyom3271)", true));
        Window u = Gui.window("棚卸データ更新(Gyom3271)");
        Gui.run(u, "開始");
        assertEquals(8.0, stock(10, "A001", "sz_gensu"));
        assertEquals(5.0, stock(10, "B002", "sz_gensu"));
        Map<String, Object> z = Db.rows("SELECT * FROM ruisk_v WHERE rb_trikbn = 88").get(0);
        assertEquals("A001", z.get("rb_shocod"));
        assertEquals(-2.0, num(z.get("rb_suryo")));
        assertEquals(-200, z.get("rb_kingak"));
        assertEquals(20240229, z.get("rh_syuymd"));
        assertEquals(0, Db.value("SELECT sk_tnaflg FROM soknam_m WHERE sk_code = 10"));
        assertEquals(0L, Db.count("SELECT count(*) FROM wk_tnadat"));
    }
}
