/*
 * Drives the warehouse master through adding, changing and deleting warehouse 2, and then through
 * an add whose code is taken by another row before 更新. Each dialog is a Gyom5611 window opened
 * from the master's buttons. After each step, soknam_m is read back through Db. The last step also
 * checks that a failed save leaves the shared connection in auto-commit.
 */
package mideren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Map;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;

class Gyom5610Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void warehouseIsAddedChangedAndDeleted() throws Exception {
        Masters.login();
        Gui.start(() -> new Gyom5610(null, "倉庫マスタ保守(Gyom5610)", true));
        Window master = Gui.window("倉庫マスタ保守");

        Gui.click(Gui.button(master, "新規"));
        Window w = Gui.window("倉庫(Gyom5611)");
        Gui.type(Gui.fieldBy(w, "コード"), "2");
        Gui.type(Gui.fieldBy(w, "倉庫名"), "第二倉庫");
        Gui.type(Gui.fieldBy(w, "略名"), "第二");
        Gui.type(Gui.fieldBy(w, "郵便番号"), "100-0001");
        Gui.type(Gui.fieldBy(w, "電話番号"), "03-1234-5678");
        // Enter on the phone field with 住所１ still empty shows the address-required message.
        Gui.enter(Gui.fieldBy(w, "電話番号"));
        assertEquals("住所１は必須入力です", Masters.message(w));
        Gui.enter(Gui.fieldBy(w, "住所１"), "東京都千代田区");
        Masters.update(w);
        Map<String, Object> r = Db.rows("SELECT * FROM soknam_m WHERE sk_code = 2").get(0);
        assertEquals("第二倉庫", r.get("sk_name"));
        // The postcode and phone are stored as typed, hyphens included.
        assertEquals("100-0001", r.get("sk_post"));
        assertEquals("03-1234-5678", r.get("sk_tel"));

        JTable t = Masters.table(master);
        Masters.select(t, "2");
        Gui.click(Gui.button(master, "修正"));
        w = Gui.window("倉庫(Gyom5611)");
        assertEquals("東京都千代田区", Gui.onEdt(Gui.fieldBy(w, "住所１")::getText));
        Gui.enter(Gui.fieldBy(w, "倉庫名"), "西倉庫");
        Masters.update(w);
        assertEquals("西倉庫", Db.value("SELECT sk_name FROM soknam_m WHERE sk_code = 2"));

        // a warehouse that holds order lines is kept
        Db.exec("INSERT INTO jhzan_b (jb_soko) VALUES (2)");
        Masters.select(t, "2");
        Gui.click(Gui.button(master, "削除"));
        w = Gui.window("倉庫(Gyom5611)");
        assertEquals("取引データ・受注データが存在します。", Masters.message(w));
        Gui.click(Gui.button(w, "戻る"));
        Db.exec("DELETE FROM jhzan_b");
        Masters.select(t, "2");
        Gui.click(Gui.button(master, "削除"));
        Masters.update(Gui.window("倉庫(Gyom5611)"));
        assertEquals(0L, Db.count("SELECT count(*) FROM soknam_m"));

        // the code is taken by another terminal before 更新: nothing is written and the shared
        // connection is left in auto-commit
        Gui.click(Gui.button(master, "新規"));
        w = Gui.window("倉庫(Gyom5611)");
        Gui.type(Gui.fieldBy(w, "コード"), "3");
        Gui.type(Gui.fieldBy(w, "倉庫名"), "第三倉庫");
        Gui.type(Gui.fieldBy(w, "略名"), "第三");
        Gui.type(Gui.fieldBy(w, "郵便番号"), "105-0001");
        Gui.type(Gui.fieldBy(w, "電話番号"), "03-2222-3333");
        Gui.enter(Gui.fieldBy(w, "住所１"), "東京都港区");
        // The conflicting row is inserted outside the dialog after every field has passed its
        // checks and before 更新. The save therefore fails only when it writes.
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name) VALUES (3, '他端末')");
        Masters.update(w);
        // The other row's name 他端末 is still there, so the dialog did not overwrite it.
        assertEquals("他端末", Db.value("SELECT sk_name FROM soknam_m WHERE sk_code = 3"));
        assertTrue(CnPostgres.connect.getAutoCommit());
    }
}
