/*
 * Drives both tabs of the unit price master. On the first tab a customer is chosen and a price is
 * added for a product; on the second tab a product is chosen and a price is added for a customer.
 * Both tests seed customer 100 and product A001 with list price 1250 through open(), and read the
 * single tanka_m row through price(). GyomCommon.rnd_tan is set by hand so that the rate-based
 * price shows both rounding modes: 1250 at 85 % gives 1062.5, which becomes 1063 with rnd_tan 1
 * and 1062 with rnd_tan 0.
 */
package mideren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.Map;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import subroutine.GyomCommon;
import testutil.Db;
import testutil.Gui;
import testutil.Login;

/** The unit price master: by customer (Gyom5811/5812) and by product (Gyom5816/5817). */
class Gyom5810Test {

    @AfterEach
    void close() {
        Gui.closeAll();
        Login.numbers(0);
    }

    /**
     * Logs in, seeds the customer and the product, starts Gyom5810 and returns the master window.
     */
    private static Window open() throws Exception {
        Masters.login();
        Db.exec("INSERT INTO toknam_m (tk_code, tk_name) VALUES (100, '山田商店')");
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_uritan) VALUES ('A001', 'テスト商品', 1250)");
        Gui.start(() -> new Gyom5810(null, "単価マスタ保守(Gyom5810)", true));
        return Gui.window("単価マスタ保守");
    }

    /**
     * Returns the one price row for customer 100 and product A001. get(0) throws if no such row
     * exists.
     */
    private static Map<String, Object> price() {
        return Db.rows("SELECT * FROM tanka_m WHERE ta_tkcode = 100 AND ta_shcode = 'A001'").get(0);
    }

    @Test
    void customerPriceByRateIsRoundedAsTheConditionsSayChangedAndDeleted() throws Exception {
        Window master = open();
        // Set after open() so that this rounding is in force when the dialog computes the price.
        GyomCommon.rnd_tan = 1; // unit prices round half up (conditions master NUMBER ct_suji6)
        // The field at (20, 25) takes the customer code on the first tab and the product code on
        // the second.
        Gui.enter(Masters.at(master, 20, 25), "100");
        Gui.click(Gui.button(master, "新規"));
        Window w = Gui.window("得意先別商品別単価(Gyom5812)");
        Gui.enter(Gui.fieldBy(w, "単価・掛率"), "85");
        Gui.enter(Masters.beside(w, Gui.button(w, "コード")), "Z999");
        assertEquals("商品コード　未登録。", Masters.message(w));
        // Choosing 掛率 saves ta_kbn 1, and choosing 単価 later saves ta_kbn 0 with the typed price
        // stored as is.
        Masters.combo(w, "区分", "掛率");
        Gui.enter(Masters.beside(w, Gui.button(w, "コード")), "A001");
        Masters.update(w);
        Map<String, Object> r = price();
        assertEquals(1, r.get("ta_kbn"));
        assertEquals(85.0, ((Number) r.get("ta_rit")).doubleValue());
        // 1250 × 85 / 100 = 1062.5, and rounding half up gives 1063.
        assertEquals(1063.0, ((Number) r.get("ta_tanka")).doubleValue()); // 1250 x 85 % = 1062.5

        JTable t = Masters.table(master);
        assertEquals("掛率", Gui.cell(t, 0, 4));
        Masters.select(t, "A001");
        Gui.click(Gui.button(master, "修正"));
        w = Gui.window("得意先別商品別単価(Gyom5812)");
        Masters.combo(w, "区分", "単価");
        Gui.enter(Gui.fieldBy(w, "単価・掛率"), "1000");
        Masters.update(w);
        r = price();
        assertEquals(0, r.get("ta_kbn"));
        assertEquals(1000.0, ((Number) r.get("ta_tanka")).doubleValue());

        Masters.select(t, "A001");
        Gui.click(Gui.button(master, "削除"));
        Masters.update(Gui.window("得意先別商品別単価(Gyom5812)"));
        assertEquals(0L, Db.count("SELECT count(*) FROM tanka_m"));
    }

    @Test
    void productPriceForACustomerIsAddedChangedAndDeleted() throws Exception {
        Window master = open();
        // With rounding down, the same 1250 × 85 % = 1062.5 is stored as 1062.
        GyomCommon.rnd_tan = 0; // unit prices round down
        JTabbedPane tabs = Gui.find(master, JTabbedPane.class, x -> true);
        Gui.onEdt(() -> {
            // Tab index 1 is the by-product side, which opens Gyom5817 dialogs.
            tabs.setSelectedIndex(1);
            return null;
        });
        Gui.enter(Masters.at(master, 20, 25), "A001");
        Gui.click(Gui.button(master, "新規"));
        Window w = Gui.window("商品別得意先別単価(Gyom5817)");
        Masters.combo(w, "区分", "掛率");
        Gui.enter(Masters.beside(w, Gui.button(w, "コード")), "99");
        assertEquals("得意先コード　未登録。", Masters.message(w));
        // The customer code is typed without Enter here. Entering the rate next then runs the
        // checks with customer 100 already in place.
        Gui.type(Masters.beside(w, Gui.button(w, "コード")), "100");
        Gui.enter(Gui.fieldBy(w, "単価・掛率"), "85");
        Masters.update(w);
        assertEquals(1062.0, ((Number) price().get("ta_tanka")).doubleValue());

        JTable t = Masters.table(master);
        assertEquals("山田商店", Gui.cell(t, 0, 1));
        Masters.select(t, "100");
        Gui.click(Gui.button(master, "修正"));
        w = Gui.window("商品別得意先別単価(Gyom5817)");
        Gui.enter(Gui.fieldBy(w, "単価・掛率"), "90");
        Masters.update(w);
        // 1250 × 90 % = 1125 exactly, so no rounding applies.
        assertEquals(1125.0, ((Number) price().get("ta_tanka")).doubleValue());

        Masters.select(t, "100");
        Gui.click(Gui.button(master, "削除"));
        Masters.update(Gui.window("商品別得意先別単価(Gyom5817)"));
        assertEquals(0L, Db.count("SELECT count(*) FROM tanka_m"));
    }
}
