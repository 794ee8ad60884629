package mideren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;

class Gyom5A10Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void departmentIsAddedChangedAndDeleted() throws Exception {
        Masters.login();
        Gui.start(() -> new Gyom5A10(null, "部門マスタ保守(Gyom5A10)", true));
        Window master = Gui.window("部門マスタ保守");

        Gui.click(Gui.button(master, "新規"));
        Window w = Gui.window("部門(Gyom5A11)");
        Gui.enter(Gui.fieldBy(w, "コード"), "3");
        Gui.enter(Gui.fieldBy(w, "部門"), "");
        assertEquals("部門名は必須入力です", Masters.message(w));
        Gui.enter(Gui.fieldBy(w, "部門"), "営業部");
        Masters.update(w);
        assertEquals("営業部", Db.value("SELECT me_name FROM meisyo_m WHERE me_kbn = 'BUMON' AND me_code = 3"));

        JTable t = Masters.table(master);
        assertEquals("営業部", Gui.cell(t, 0, 1));
        Masters.select(t, "3");
        Gui.click(Gui.button(master, "修正"));
        w = Gui.window("部門(Gyom5A11)");
        assertEquals("営業部", Gui.onEdt(Gui.fieldBy(w, "部門")::getText));
        Gui.enter(Gui.fieldBy(w, "部門"), "総務部");
        Masters.update(w);
        assertEquals("総務部", Db.value("SELECT me_name FROM meisyo_m WHERE me_kbn = 'BUMON' AND me_code = 3"));

        // a department that a staff member belongs to is kept
        Db.exec("INSERT INTO tantou_m (tn_code, tn_name, tn_bmncd) VALUES (1, '山田', 3)");
        Masters.select(t, "3");
        Gui.click(Gui.button(master, "削除"));
        w = Gui.window("部門(Gyom5A11)");
        assertEquals("部門コードに関連するデータが存在します。", Masters.message(w));
        Gui.click(Gui.button(w, "戻る"));
        Db.exec("DELETE FROM tantou_m");
        Masters.select(t, "3");
        Gui.click(Gui.button(master, "削除"));
        Masters.update(Gui.window("部門(Gyom5A11)"));
        assertEquals(0L, Db.count("SELECT count(*) FROM meisyo_m"));
    }
}
