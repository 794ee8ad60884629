/*
 * Tests three stock entry screens on one set of data from Stock.setUp. Each step is checked
 * against the history view ruisk_v and the balances in shozan_m. The second test runs an issue
 * from warehouse 10 and its receipt at warehouse 20. Each screen works from GyomCommon.soko_name,
 * so the test changes it before opening a screen as the other warehouse's terminal. The delete
 * order is also checked: an issue with a receipt cannot be deleted until that receipt is gone. A
 * two-line issue then shows a fully received line giving its place to the next one.
 */
package daldario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import subroutine.GyomCommon;
import testutil.Db;
import testutil.Gui;
import testutil.Stock;

/** The stock entries: adjust / scrap (3011), issue to another warehouse (3012), its receipt (3013). */
class Gyom3011Test {

    @AfterEach
    void close() {
        Gui.closeAll();
        // Restores the warehouse 10 terminal after each test, since the second test switches to
        // 20.
        GyomCommon.soko_name = "10";
    }

    /**
     * Numeric columns come back as BigDecimal. Any other type fails the cast with
     * ClassCastException.
     */
    static double num(Object o) {
        return ((BigDecimal) o).doubleValue();
    }

    /**
     * Reads one shozan_m column for a warehouse and product. col is joined straight into the SQL,
     * so only column names are passed here.
     */
    static double stock(int soko, String code, String col) {
        return num(Db.value("SELECT " + col + " FROM shozan_m WHERE sz_soko = ? AND sz_code = ?", soko, code));
    }

    @Test
    void adjustAndScrapPostTheirDifferenceAtCost() throws Exception {
        Stock.setUp();
        Gui.start(() -> new Gyom3011(null, "在庫調整・廃棄(Gyom3011)", true));
        Window w = Gui.window("在庫調整・廃棄(Gyom3011)");
        // An unknown code shows the not-registered message.
        Gui.enter(Gui.field(w, 4), "X999");
        assertEquals("商品　未登録", Gui.msg(w));

        Gui.enter(Gui.field(w, 4), "A001"); // adjust: the count goes from 0 to 12
        assertEquals("ボルト", Gui.field(w, 5).getText());
        Gui.enter(Gui.field(w, 9), "12");
        Gui.click(Gui.button(w, "更新"));
        // Switches to scrap mode. Scrapping 2 takes the count from 12 to 10, as checked before the
        // last adjust.
        Gui.click(Gui.button(w, "廃棄")); // scrap 2
        Gui.enter(Gui.field(w, 4), "A001");
        Gui.enter(Gui.field(w, 9), "2");
        Gui.click(Gui.button(w, "更新"));
        Gui.click(Gui.button(w, "調整")); // adjust: 10 down to 7
        Gui.enter(Gui.field(w, 4), "A001");
        assertEquals("10", Gui.field(w, 8).getText().trim());
        Gui.enter(Gui.field(w, 9), "7");
        Gui.click(Gui.button(w, "更新"));

        // The three entries come back in entry order by rb_id: adjust 12, scrap 2, then adjust 3,
        // the difference from 10 to 7.
        List<Map<String, Object>> b = Db.rows("SELECT * FROM ruisk_v WHERE rh_trisyu = 'Z' ORDER BY rb_id");
        assertEquals(3, b.size());
        int[] kbn = {87, 98, 97};
        double[] qty = {12, 2, 3};
        for (int i = 0; i < 3; i++) {
            assertEquals(kbn[i], b.get(i).get("rb_trikbn"));
            assertEquals(qty[i], num(b.get(i).get("rb_suryo")));
            // Each amount is the quantity times 100, for example 3 × 100 = 300 for the last
            // adjust.
            assertEquals((int) qty[i] * 100, b.get(i).get("rb_kingak")); // at the product's cost
            assertEquals(10, b.get(i).get("rb_soko"));
        }
        assertEquals(7.0, stock(10, "A001", "sz_gensu"));
        assertEquals(2.0, stock(10, "A001", "sz_haisu"));
        // sz_cyosu ends at -9, the negative of the net adjustment 12 − 3. sz_haisu holds the 2
        // scrapped.
        assertEquals(-9.0, stock(10, "A001", "sz_cyosu"));
    }

    @Test
    void issueIsReceivedAtTheOtherWarehouseAndBothAreDeleted() throws Exception {
        Stock.setUp();
        Gui.start(() -> new Gyom3012(null, "出庫入力(Gyom3012)", true));
        Window w = Gui.window("出庫入力(Gyom3012)");
        Gui.enter(Gui.field(w, 0));
        @SuppressWarnings("unchecked")
        JComboBox<String> to = Gui.find(w, JComboBox.class, c -> true);
        Gui.onEdt(() -> {
            to.setSelectedItem("第二");
            return null;
        });
        Gui.enter(to);
        Gui.enter(Gui.field(w, 5), "A001");
        Gui.enter(Gui.field(w, 7), "4");
        Gui.click(Gui.button(w, "更新"));
        // Field 4 holds the issue number given on update.
        String no = Gui.field(w, 4).getText();
        Map<String, Object> jb = Db.rows("SELECT * FROM jhzan_v WHERE jh_jhno = ?", no).get(0);
        assertEquals(10, jb.get("jh_torcod"));
        assertEquals(20, jb.get("jh_noncod"));
        assertEquals(4.0, num(jb.get("jb_suryo")));
        assertEquals(1L, Db.count("SELECT count(*) FROM ruisk_v WHERE rh_trisyu = 'SK' AND rb_trikbn = 91"));
        // The 4 issued leaves warehouse 10 at -4 on hand and 4 issued.
        assertEquals(-4.0, stock(10, "A001", "sz_gensu"));
        assertEquals(4.0, stock(10, "A001", "sz_syusu"));
        Gui.click(Gui.button(w, "戻る"));

        GyomCommon.soko_name = "20"; // the receiving warehouse's terminal
        Gui.start(() -> new Gyom3013(null, "入庫入力(Gyom3013)", true));
        w = Gui.window("入庫入力(Gyom3013)");
        Gui.enter(Gui.field(w, 0));
        // A number with no issue behind it is rejected with a message.
        Gui.enter(Gui.field(w, 5), "SY-00000000");
        assertEquals("出庫データに対象データは存在しません。", Gui.msg(w));
        Gui.enter(Gui.field(w, 5), no);
        assertEquals("本社", Gui.field(w, 3).getText());
        assertEquals("A001", Gui.field(w, 7).getText());
        // Only 3 of the 4 issued are received.
        Gui.enter(Gui.field(w, 9), "3");
        Gui.click(Gui.button(w, "更新"));
        String nk = Gui.field(w, 6).getText();
        assertEquals(3.0, num(Db.value("SELECT rb_suryo FROM ruisk_b WHERE rb_trisyu = 'NK' AND rb_denno = ?", nk)));
        // The received quantity, 3, is recorded on the issue line in jb_genka.
        assertEquals(3.0, num(Db.value("SELECT jb_genka FROM jhzan_b WHERE jb_jhno = ?", no)));
        assertEquals(3.0, stock(20, "A001", "sz_gensu"));
        assertEquals(3.0, stock(20, "A001", "sz_nyusu"));

        // an issue partly received cannot be deleted; the receipt can
        GyomCommon.soko_name = "10";
        Gui.start(() -> new Gyom3012(null, "出庫入力(Gyom3012)", true));
        Window w2 = Gui.window("出庫入力(Gyom3012)");
        Gui.enter(Gui.field(w2, 0));
        // The issue can't be deleted while a receipt against it exists.
        Gui.click(Gui.button(w2, "削除"));
        Gui.enter(Gui.field(w2, 4), no);
        assertEquals("入庫済みデータが存在します。", Gui.msg(w2));
        Gui.click(Gui.button(w2, "戻る"));

        // w still refers to the Gyom3013 receipt window, so this deletes the receipt first.
        Gui.click(Gui.button(w, "削除"));
        Gui.enter(Gui.field(w, 6), nk);
        Gui.click(Gui.button(w, "更新"));
        assertEquals(0L, Db.count("SELECT count(*) FROM ruisk_v WHERE rh_trisyu = 'NK'"));
        // Deleting the receipt puts jb_genka back to 0 and warehouse 20's stock to 0.
        assertEquals(0.0, num(Db.value("SELECT jb_genka FROM jhzan_b WHERE jb_jhno = ?", no)));
        assertEquals(0.0, stock(20, "A001", "sz_gensu"));
        Gui.click(Gui.button(w, "戻る"));

        // then the issue is deleted and its stock given back
        Gui.start(() -> new Gyom3012(null, "出庫入力(Gyom3012)", true));
        w = Gui.window("出庫入力(Gyom3012)");
        Gui.enter(Gui.field(w, 0));
        Gui.click(Gui.button(w, "削除"));
        Gui.enter(Gui.field(w, 4), no);
        Gui.click(Gui.button(w, "更新"));
        // With the receipt gone, deleting the issue leaves no jhzan_b or ruisk_b rows. Warehouse
        // 10's balances return to 0.
        assertEquals(0L, Db.count("SELECT count(*) FROM jhzan_b") + Db.count("SELECT count(*) FROM ruisk_b"));
        assertEquals(0.0, stock(10, "A001", "sz_gensu"));
        assertEquals(0.0, stock(10, "A001", "sz_syusu"));

        // a two-line issue whose first line, a product kept out of stock, is received in full;
        // the second line then moves up to row 1 and takes the next receipt
        Gui.closeAll();
        // S001 has sh_zaikbn 1 and is assigned to warehouses 10 and 20.
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_tani, sh_zaikbn, sh_soko1, sh_soko2) VALUES ('S001', '梱包材', '式', 1, 10, 20)");
        Gui.start(() -> new Gyom3012(null, "出庫入力(Gyom3012)", true));
        w = Gui.window("出庫入力(Gyom3012)");
        Gui.enter(Gui.field(w, 0));
        @SuppressWarnings("unchecked")
        JComboBox<String> to2 = Gui.find(w, JComboBox.class, c -> true);
        Gui.onEdt(() -> {
            to2.setSelectedItem("第二");
            return null;
        });
        Gui.enter(to2);
        Gui.enter(Gui.field(w, 5), "S001");
        Gui.enter(Gui.field(w, 7), "2");
        AbstractButton up = Gui.button(w, "更新");
        // Update is enabled once the first line is entered. 取消 is pressed before the second line
        // goes into fields 15 and 17.
        assertTrue(Gui.onEdt(up::isEnabled)); // the row is taken and the screen waits for the update
        Gui.click(Gui.button(w, "取消"));
        Gui.enter(Gui.field(w, 15), "A001");
        Gui.enter(Gui.field(w, 17), "4");
        Gui.click(up);
        String no2 = Gui.field(w, 4).getText();
        // Both lines are saved under the one issue number.
        assertEquals(2L, Db.count("SELECT count(*) FROM jhzan_b WHERE jb_jhno = ?", no2));
        Gui.click(Gui.button(w, "戻る"));
        GyomCommon.soko_name = "20";
        Gui.start(() -> new Gyom3013(null, "入庫入力(Gyom3013)", true));
        w = Gui.window("入庫入力(Gyom3013)");
        Gui.enter(Gui.field(w, 0));
        Gui.enter(Gui.field(w, 5), no2);
        Gui.enter(Gui.field(w, 9), "2");
        AbstractButton up2 = Gui.button(w, "更新");
        assertTrue(Gui.onEdt(up2::isEnabled));
        Gui.click(Gui.button(w, "取消"));
        // Row 1 gets 2, the full quantity, and field 19 on row 2 is set to 0 before the update.
        Gui.enter(Gui.field(w, 19), "0");
        Gui.click(up2);
        // On reloading the issue, row 1 now shows A001, the second line. The fully received S001
        // line is no longer shown.
        Gui.enter(Gui.field(w, 5), no2);
        assertEquals("A001", Gui.field(w, 7).getText());
        Gui.enter(Gui.field(w, 9), "1");
        Gui.click(up2);
        assertEquals(2.0, num(Db.value("SELECT jb_genka FROM jhzan_b WHERE jb_jhno = ? AND jb_jhgno = 1", no2)));
        assertEquals(1.0, num(Db.value("SELECT jb_genka FROM jhzan_b WHERE jb_jhno = ? AND jb_jhgno = 2", no2)));
    }
}
