/*
 * Checks that the clear-processing dialog empties only the tables whose boxes are ticked. Every
 * table in TABLES first gets one default row; then three tabs each tick some boxes, press クリア and
 * confirm one message per cleared table. Finally, every table is counted.
 */
package zallevia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import subroutine.GyomCommon;
import subroutine.IniRead;
import testutil.Db;
import testutil.Gui;

class Gyom9801Test {

    /**
     * 22 tables; each gets one row, and those not cleared must still hold exactly one.
     */
    private static final List<String> TABLES = List.of("toknam_m", "sirnam_m", "shonam_m", "tantou_m", "nonnam_m",
            "soknam_m", "tanka_m", "meisyo_m", "cntrol_m", "user_m", "tokszn_m", "tokuzn_m", "sirszn_m", "sirkzn_m",
            "shozan_m", "shotok_m", "denno_m", "jhzan_h", "jhzan_b", "ruisk_h", "ruisk_b", "print_l");

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void onlyTheTickedTablesAreEmptied() {
        Db.reset();
        for (String t : TABLES) {
            Db.exec("INSERT INTO " + t + " DEFAULT VALUES");
        }

        GyomCommon.os_name = System.getProperty("os.name").toLowerCase();
        GyomCommon.user_path = System.getProperty("user.dir");
        IniRead.readIni(GyomCommon.user_path);
        Gui.start(() -> new Gyom9801(null, "クリア処理(Gyom9801)", true));
        Window w = Gui.window("クリア処理(Gyom9801)");

        clear(w, 0, List.of("得意先マスタ", "ログインファイル"),
                List.of("得意先マスタをクリアしました。", "ログインファイルをクリアしました。"));
        clear(w, 1, List.of("在庫マスタ"), List.of("在庫マスタをクリアしました。"));
        // One box clears two tables, so two messages follow, one each for jhzan_h and jhzan_b.
        clear(w, 2, List.of("受注残データ"), List.of("受発注残ヘッダーをクリアしました。", "受発注残ボディをクリアしました。"));

        List<String> cleared = List.of("toknam_m", "user_m", "shozan_m", "jhzan_h", "jhzan_b");
        for (String t : TABLES) {
            // Expects 0 for the five cleared tables and 1 for the rest; the table name is the
            // failure message.
            assertEquals(cleared.contains(t) ? 0L : 1L, Db.count("SELECT count(*) FROM " + t), t);
        }
    }

    /** Ticks the boxes on the tab, presses クリア and closes each message it shows. */
    private static void clear(Window w, int tab, List<String> boxes, List<String> messages) {
        JTabbedPane tp = Gui.find(w, JTabbedPane.class, t -> true);
        Gui.later(() -> tp.setSelectedIndex(tab));
        for (String b : boxes) {
            // Only a showing box on the selected tab matches, so a box with the same text on
            // another tab is not clicked.
            Gui.click(Gui.find(w, JCheckBox.class, c -> c.isShowing() && c.getText().equals(b)));
        }
        Gui.click(Gui.button(w, "クリア"));
        for (String m : messages) {
            // The messages must come in the given order; each is read and closed in turn.
            assertEquals(m, Gui.message());
        }
    }
}
