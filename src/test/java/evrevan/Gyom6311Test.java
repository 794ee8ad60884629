/*
 * Checks the product stock entry screen after a warehouse is chosen. An unknown product is
 * refused, and a product found through the inquiry's name search loads its name and cost price. A
 * saved quantity and price must reach the opening stock row and the current stock. Re-entering the
 * code shows them again, ＞ moves to the next product, and a confirm box shut by its close button
 * saves nothing.
 */
package evrevan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;

class Gyom6311Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    /**
     * Thousands separators are removed first, so a field showing 1,500 reads as 1500.0.
     */
    private static double num(JTextComponent f) {
        return Double.parseDouble(Gui.onEdt(f::getText).replace(",", ""));
    }

    @Test
    void stockIsSavedAndReadBackAndAnUnknownCodeIsRefused() {
        Db.reset();
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (10, '本社倉庫', '本社')");
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_ktban, sh_gentan) VALUES ('A-100', '鉛筆', 'HB-12', 800)");

        Window w = Menu.open("商品残高登録", "Gyom6311");
        JComboBox<?> soko = Gui.find(w, JComboBox.class, c -> true);
        // onEdt takes a task that returns a value, hence the null.
        Gui.onEdt(() -> {
            soko.setSelectedItem("本社");
            return null;
        });
        JTextComponent code = Gui.field(w, 0);
        Gui.enter(code, "ZZZ");
        assertEquals("商品コード　未登録。", Gui.msg(w));

        Gui.focus(code);
        Gui.click(Gui.button(w, "商品コード"));
        Window inq = Gui.window("Gyom0230INQ");
        Gui.enter(Gui.field(inq, 0), "鉛筆");
        Menu.pick("Gyom0230INQ", "A-100");
        Gui.waitFor("the picked code", () -> code.getText().equals("A-100"));
        Gui.enter(code);
        assertEquals("鉛筆", Gui.onEdt(Gui.field(w, 1)::getText));
        // The price field starts at the product's cost price, 800, before 1500 is typed over it.
        assertEquals(800, num(Gui.field(w, 4)));
        Gui.type(Gui.field(w, 4), "1500");
        Gui.enter(Gui.field(w, 3), "25");
        Gui.click(Gui.button(w, "更新"));
        assertEquals("指定商品の残高を更新します　！！", Gui.message());
        // The amount is quantity times price: 25 × 1500 = 37500.
        assertEquals(1, Db.count("SELECT count(*) FROM shotok_m WHERE st_soko = 10 AND st_code = 'A-100'"
                + " AND st_endymd = 0 AND st_zensu = 25 AND st_zentan = 1500 AND st_zenkin = 37500"));
        assertEquals(25, ((Number) Db.value("SELECT sz_gensu FROM shozan_m WHERE sz_soko = 10 AND sz_code = 'A-100'")).intValue());

        Gui.enter(code, "A-100");
        assertEquals(25, num(Gui.field(w, 3)));
        assertEquals(1500, num(Gui.field(w, 4)));

        // ＞ steps to the next product and opens its stock entry
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name) VALUES ('B-200', '消しゴム')");
        Gui.click(Gui.button(w, "取消"));
        Gui.click(Gui.button(w, "＞"));
        assertEquals("消しゴム", Gui.onEdt(Gui.field(w, 1)::getText));
        // The quantity field must be focusable again after the step, so a quantity can be typed
        // for the new product.
        assertEquals(true, Gui.onEdt(Gui.field(w, 3)::isFocusable));

        // closing the confirm box with its close button saves nothing
        Gui.enter(Gui.field(w, 3), "5");
        Gui.click(Gui.button(w, "更新"));
        assertEquals("指定商品の残高を更新します　！！", Gyom6111Test.closeMessage());
        assertEquals(0, Db.count("SELECT count(*) FROM shotok_m WHERE st_code = 'B-200'"));
    }
}
