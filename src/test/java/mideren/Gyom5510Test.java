/*
 * Drives the delivery place master through adding, changing and deleting place 7, checking
 * nonnam_m at each step. A customer 100 and a carrier 3 (UNSO in meisyo_m) are seeded. The add
 * step exercises two checks before the save: the carrier required for a route delivery, and the
 * customer code lookup. Components without a label are reached by position or through
 * Masters.beside.
 */
package mideren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;

class Gyom5510Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void deliveryPlaceIsAddedChangedAndDeleted() throws Exception {
        Masters.login();
        Db.exec("INSERT INTO toknam_m (tk_code, tk_name) VALUES (100, '山田商店')");
        Db.exec("INSERT INTO meisyo_m (me_kbn, me_code, me_name) VALUES ('UNSO', 3, '西濃運輸')");
        Gui.start(() -> new Gyom5510(null, "納入先マスタ保守(Gyom5510)", true));
        Window master = Gui.window("納入先マスタ保守");

        Gui.click(Gui.button(master, "新規"));
        Window w = Gui.window("納入先(Gyom5511)");
        Gui.type(Gui.fieldBy(w, "コード"), "7");
        Gui.type(Gui.fieldBy(w, "納入先名"), "山田倉庫");
        Gui.type(Gui.fieldBy(w, "カナ名"), "ﾔﾏﾀﾞｿｳｺ");
        Gui.type(Gui.fieldBy(w, "郵便番号"), "100-0001");
        Gui.type(Gui.fieldBy(w, "住所１"), "東京都千代田区");
        Gui.type(Gui.fieldBy(w, "電話番号"), "03-1234-5678");
        Gui.type(Gui.fieldBy(w, "納品日数"), "1");
        // a route delivery needs its carrier; the customer must be in the customer master
        Masters.combo(w, "配送区分", "路線便");
        // Focusing the carrier combo at (140, 340) and then leaving it for 電話番号 with nothing
        // chosen triggers the carrier-required message.
        Gui.focus(Masters.combo(w, 140, 340, null));
        Gui.focus(Gui.fieldBy(w, "電話番号"));
        assertEquals("運送会社を指定してください。", Masters.message(w));
        // 西濃運輸 has code 3 in meisyo_m, which is why nn_unso is expected to be 3.
        Masters.combo(w, 140, 340, "西濃運輸");
        JTextComponent tok = Masters.beside(w, Gui.button(w, "得意先"));
        // Customer 99 is not in toknam_m and is refused. Customer 100 is accepted.
        Gui.enter(tok, "99");
        assertEquals("得意先コード未登録。", Masters.message(w));
        Gui.enter(tok, "100");
        Masters.update(w);
        Map<String, Object> r = Db.rows("SELECT * FROM nonnam_m WHERE nn_code = 7").get(0);
        assertEquals("山田倉庫", r.get("nn_name"));
        // 路線便 is stored as nn_haiso 3.
        assertEquals(3, r.get("nn_haiso"));
        assertEquals(3, r.get("nn_unso"));
        assertEquals(100, r.get("nn_tkcode"));

        JTable t = Masters.table(master);
        // Column 8 of the master table shows the customer's name taken from toknam_m, not its
        // code.
        assertEquals("山田商店", Gui.cell(t, 0, 8));
        Masters.select(t, "7");
        Gui.click(Gui.button(master, "修正"));
        w = Gui.window("納入先(Gyom5511)");
        // The field to the right of the customer code shows the name, filled when the edit dialog
        // loads place 7.
        assertEquals("山田商店", Gui.onEdt(Masters.beside(w, tok)::getText));
        Gui.enter(Gui.fieldBy(w, "納入先名"), "山田第二倉庫");
        Masters.update(w);
        assertEquals("山田第二倉庫", Db.value("SELECT nn_name FROM nonnam_m WHERE nn_code = 7"));

        Masters.select(t, "7");
        Gui.click(Gui.button(master, "削除"));
        Masters.update(Gui.window("納入先(Gyom5511)"));
        assertEquals(0L, Db.count("SELECT count(*) FROM nonnam_m"));
    }
}
