/*
 * Drives the staff master through adding, changing and deleting staff member 5, and checks
 * tantou_m after each save. Department names are seeded in meisyo_m under BUMON so that the
 * dialog's one combo box offers them. The same Gyom5411 dialog serves add, change and delete, and
 * a sales row in ruisk_h blocks deletion until it is removed.
 */
package mideren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;

class Gyom5410Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void staffMemberIsAddedChangedAndDeleted() throws Exception {
        Masters.login();
        // 営業部 is saved as tn_bmncd 1 and 総務部 as 2, which are the me_code values given here.
        Db.exec("INSERT INTO meisyo_m (me_kbn, me_code, me_name) VALUES ('BUMON', 1, '営業部'), ('BUMON', 2, '総務部')");
        Gui.start(() -> new Gyom5410(null, "担当者マスタ保守(Gyom5410)", true));
        Window master = Gui.window("担当者マスタ保守");

        Gui.click(Gui.button(master, "新規"));
        Window w = Gui.window("担当者(Gyom5411)");
        Gui.type(Gui.fieldBy(w, "コード"), "5");
        // Entering an empty name runs the required check before any other field is filled.
        Gui.enter(Gui.fieldBy(w, "担当者名"), "");
        assertEquals("担当者名は必須入力です", Masters.message(w));
        Gui.type(Gui.fieldBy(w, "担当者名"), "鈴木一郎");
        pick(w, "営業部");
        // The amount is typed with thousands separators and is stored as the plain number 1000000.
        // It is read through Number because the column's Java type is not fixed here.
        Gui.enter(Gui.fieldBy(w, "１ヶ月目"), "1,000,000");
        Masters.update(w);
        Map<String, Object> r = Db.rows("SELECT * FROM tantou_m WHERE tn_code = 5").get(0);
        assertEquals("鈴木一郎", r.get("tn_name"));
        assertEquals(1, r.get("tn_bmncd"));
        assertEquals(1000000, ((Number) r.get("tn_uriysn1")).intValue());

        JTable t = Masters.table(master);
        Masters.select(t, "5");
        Gui.click(Gui.button(master, "修正"));
        w = Gui.window("担当者(Gyom5411)");
        assertEquals("鈴木一郎", Gui.onEdt(Gui.fieldBy(w, "担当者名")::getText));
        pick(w, "総務部");
        Gui.enter(Gui.fieldBy(w, "担当者名"), "鈴木次郎");
        Masters.update(w);
        r = Db.rows("SELECT * FROM tantou_m WHERE tn_code = 5").get(0);
        assertEquals("鈴木次郎", r.get("tn_name"));
        assertEquals(2, r.get("tn_bmncd"));
        // Changing only the name and the department keeps the first-month figure from the earlier
        // save.
        assertEquals(1000000, ((Number) r.get("tn_uriysn1")).intValue());

        // a staff member with sales is kept
        Db.exec("INSERT INTO ruisk_h (rh_tancod) VALUES (5)");
        Masters.select(t, "5");
        Gui.click(Gui.button(master, "削除"));
        w = Gui.window("担当者(Gyom5411)");
        assertEquals("担当者コードに関連するデータが存在します。", Masters.message(w));
        Gui.click(Gui.button(w, "戻る"));
        Db.exec("DELETE FROM ruisk_h");
        Masters.select(t, "5");
        Gui.click(Gui.button(master, "削除"));
        Masters.update(Gui.window("担当者(Gyom5411)"));
        // The count covers the whole of tantou_m because staff member 5 is the only row the test
        // adds.
        assertEquals(0L, Db.count("SELECT count(*) FROM tantou_m"));
    }

    private static void pick(Window w, String item) {
        // Takes the first JComboBox in the dialog, so this depends on the department combo being
        // the only one there. The choice is set on the event thread.
        JComboBox<?> c = Gui.find(w, JComboBox.class, x -> true);
        Gui.onEdt(() -> {
            c.setSelectedItem(item);
            return null;
        });
    }
}
