/*
 * Runs one shared add, change and delete scenario against three name masters: department, district
 * and carrier. They differ only in window titles, field label, meisyo_m kind and the row that puts
 * code 3 in use. Each test starts its own master screen and then calls job. job works on code 3,
 * checks meisyo_m through a query whose me_kbn is bound to the kind, and tries deleting once with
 * a referring row and once without it.
 */
package mideren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Window;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;

/** The department, district and carrier masters (Gyom5A10, 5B10, 5C10) keep names in meisyo_m. */
class Gyom5A10Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void departmentIsAddedChangedAndDeleted() throws Exception {
        Masters.login();
        Gui.start(() -> new Gyom5A10(null, "部門マスタ保守(Gyom5A10)", true));
        job("部門マスタ保守", "部門(Gyom5A11)", "部門", "BUMON",
                "INSERT INTO tantou_m (tn_code, tn_name, tn_bmncd) VALUES (1, '山田', 3)");
    }

    @Test
    void districtIsAddedChangedAndDeleted() throws Exception {
        Masters.login();
        Gui.start(() -> new Gyom5B10(null, "地区マスタ保守(Gyom5B10)", true));
        job("地区マスタ保守", "地区(Gyom5B11)", "地区", "TIKU",
                "INSERT INTO toknam_m (tk_code, tk_name, tk_tikucd) VALUES (1, '山田', 3)");
    }

    @Test
    void carrierIsAddedChangedAndDeleted() throws Exception {
        Masters.login();
        Gui.start(() -> new Gyom5C10(null, "運送マスタ保守(Gyom5C10)", true));
        job("運送マスタ保守", "運送(Gyom5C11)", "運送", "UNSO",
                "INSERT INTO toknam_m (tk_code, tk_name, tk_haiso, tk_unso) VALUES (1, '山田', 3, 3)");
    }

    /** Adds code 3 (an empty name refused), changes its name, and deletes it once no row refers to it. */
    private static void job(String title, String dialog, String label, String kind, String inUse) {
        // me_kbn is bound as a parameter on each Db.value call, so one query serves all three
        // kinds.
        String name = "SELECT me_name FROM meisyo_m WHERE me_kbn = ? AND me_code = 3";
        Window master = Gui.window(title);
        Gui.click(Gui.button(master, "新規"));
        Window w = Gui.window(dialog);
        Gui.enter(Gui.fieldBy(w, "コード"), "3");
        // 更新 stays disabled after only the code is entered, and becomes usable once a name is
        // accepted.
        assertFalse(Gui.onEdt(Gui.button(w, "更新")::isEnabled)); // no update offered before a name
        Gui.enter(Gui.fieldBy(w, label), "");
        // The required message is built from the label, for example 部門名は必須入力です.
        assertEquals(label + "名は必須入力です", Masters.message(w));
        Gui.enter(Gui.fieldBy(w, label), "東");
        Masters.update(w);
        assertEquals("東", Db.value(name, kind));

        JTable t = Masters.table(master);
        assertEquals("東", Gui.cell(t, 0, 1));
        Masters.select(t, "3");
        Gui.click(Gui.button(master, "修正"));
        w = Gui.window(dialog);
        assertEquals("東", Gui.onEdt(Gui.fieldBy(w, label)::getText));
        Gui.enter(Gui.fieldBy(w, label), "西");
        Masters.update(w);
        assertEquals("西", Db.value(name, kind));

        // The inUse row refers to code 3 through tn_bmncd, tk_tikucd or tk_unso, depending on the
        // master.
        Db.exec(inUse);
        Masters.select(t, "3");
        Gui.click(Gui.button(master, "削除"));
        w = Gui.window(dialog);
        assertEquals(label + "コードに関連するデータが存在します。", Masters.message(w));
        Gui.click(Gui.button(w, "戻る"));
        // Both tables are cleared because the referring row is in one or the other.
        Db.exec("DELETE FROM tantou_m; DELETE FROM toknam_m");
        Masters.select(t, "3");
        Gui.click(Gui.button(master, "削除"));
        Masters.update(Gui.window(dialog));
        // The count covers the whole of meisyo_m, not only this kind and code.
        assertEquals(0L, Db.count("SELECT count(*) FROM meisyo_m"));
    }
}
