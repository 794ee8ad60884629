package daldario;

import static daldario.Gyom3221Test.adjust;
import static daldario.Gyom3221Test.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import subroutine.GyomCommon;
import testutil.Db;
import testutil.Gui;
import testutil.Pdf;
import testutil.Stock;

/** The stock reports: reorder-point list (3041), issue and receipt slips (3042, 3043), stock list (3241). */
class Gyom3041Test {

    @AfterEach
    void close() {
        Gui.closeAll();
        GyomCommon.soko_name = "10";
    }

    @SuppressWarnings("unchecked")
    private static void select(Window w, String soko) {
        JComboBox<String> c = Gui.find(w, JComboBox.class, x -> true);
        Gui.onEdt(() -> {
            c.setSelectedItem(soko);
            return null;
        });
    }

    /** Opens a report screen, picks the warehouse, presses 出力 and waits for the screen to close. */
    private static void print(Runnable open, String title, String soko) {
        Gui.start(open);
        Window w = Gui.window(title);
        select(w, soko);
        Gui.click(Gui.button(w, "出力"));
        Gui.waitFor(title + " written", () -> !w.isShowing());
    }

    private static void date(Window w) {
        Gui.type(Gui.field(w, 0), "24");
        Gui.type(Gui.field(w, 1), "2");
        Gui.enter(Gui.field(w, 2), "12");
    }

    @Test
    void reportsShowTheEnteredMovements() throws Exception {
        Stock.setUp();
        Db.exec("UPDATE cntrol_m SET ct_zsimeymd = 20240131 WHERE ct_kbn = 'GETUZ'"); // January is the last month closed
        Stock.product("B002", "ナット", 30);
        Db.exec("UPDATE shonam_m SET sh_htpnt1 = 5");
        adjust("24", "2", "10", "A001", "5", false);
        adjust("24", "2", "10", "B002", "20", false);
        // 2 of A001 go to the second warehouse and are received there
        Gui.start(() -> new Gyom3012(null, "出庫入力(Gyom3012)", true));
        Window w = Gui.window("出庫入力(Gyom3012)");
        date(w);
        select(w, "第二");
        Gui.enter(Gui.find(w, JComboBox.class, x -> true));
        Gui.enter(Gui.field(w, 5), "A001");
        Gui.enter(Gui.field(w, 7), "2");
        Gui.click(Gui.button(w, "更新"));
        String sy = Gui.field(w, 4).getText();
        Gui.closeAll();
        GyomCommon.soko_name = "20";
        Gui.start(() -> new Gyom3013(null, "入庫入力(Gyom3013)", true));
        w = Gui.window("入庫入力(Gyom3013)");
        date(w);
        Gui.enter(Gui.field(w, 5), sy);
        Gui.enter(Gui.field(w, 9), "2");
        Gui.click(Gui.button(w, "更新"));
        String ny = Gui.field(w, 6).getText();
        Gui.closeAll();
        GyomCommon.soko_name = "10";

        // 3 of A001 left in the head office is at or under its reorder point of 5; 20 of B002 is not;
        // C003, with no stock row yet, counts as 0
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_tani, sh_soko1, sh_htpnt1) VALUES ('C003', 'ワッシャ', '個', 10, 5)");
        print(() -> new Gyom3041(null, "発注点割れリスト作成(Gyom3041)", true), "発注点割れリスト作成", "本社");
        String text = Pdf.plain("発注点割れリスト");
        assertTrue(text.contains("ボルト") && !text.contains("ナット") && text.contains("ワッシャ"), text);
        Db.exec("DELETE FROM shonam_m WHERE sh_code = 'C003'");

        // the slips not printed yet, each once
        print(() -> new Gyom3042(null, "出庫伝票作成(Gyom3042)", true), "出庫伝票作成", "本社");
        text = Pdf.plain("出庫伝票");
        assertTrue(text.contains("出　庫　伝　票") && text.contains(sy) && text.contains("ボルト"), text);
        assertEquals(1, Db.value("SELECT rh_lstflg FROM ruisk_h WHERE rh_denno = ?", sy));
        Gui.start(() -> new Gyom3042(null, "出庫伝票作成(Gyom3042)", true));
        Gui.click(Gui.button(Gui.window("出庫伝票作成"), "出力"));
        assertEquals("対照データは存在しません。", Gui.message());
        print(() -> new Gyom3043(null, "入庫伝票作成(Gyom3043)", true), "入庫伝票作成", "第二");
        text = Pdf.plain("入庫伝票");
        assertTrue(text.contains(ny) && text.contains("ボルト") && text.contains("本社"), text);

        // stock list of February after the prep: 3 of A001 and 20 of B002 at their cost
        Gui.start(() -> new Gyom3221(null, "在庫準備処理(Gyom3221)", true));
        start(Gui.window("在庫準備処理(Gyom3221)"), false);
        print(() -> new Gyom3241(null, "在庫一覧表作成(Gyom3241)", true), "在庫一覧表作成", "本社");
        text = Pdf.plain("在庫一覧表");
        assertTrue(text.contains("ボルト") && text.contains("300") && text.contains("ナット") && text.contains("600"), text);
    }
}
