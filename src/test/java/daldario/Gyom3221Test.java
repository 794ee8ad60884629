package daldario;

import static daldario.Gyom3011Test.msg;
import static daldario.Gyom3011Test.num;
import static daldario.Gyom3011Test.stock;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;

/** The stock closes: prep (3221), month close (3222), year close (3321), delete old data (3322). */
class Gyom3221Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    /** One adjustment or scrap entered through 3011 on the given date (two-digit year). */
    static void adjust(String yy, String mm, String dd, String code, String qty, boolean scrap) {
        Gui.start(() -> new Gyom3011(null, "在庫調整・廃棄(Gyom3011)", true));
        Window w = Gui.window("在庫調整・廃棄(Gyom3011)");
        if (scrap) {
            Gui.click(Gui.button(w, "廃棄"));
        }
        Gui.type(Gui.field(w, 0), yy);
        Gui.type(Gui.field(w, 1), mm);
        Gui.type(Gui.field(w, 2), dd);
        Gui.enter(Gui.field(w, 4), code);
        Gui.enter(Gui.field(w, 9), qty);
        Gui.click(Gui.button(w, "更新"));
        Gui.click(Gui.button(w, "戻る"));
        Gui.waitFor("3011 closed", () -> !w.isShowing());
    }

    /** Presses 開始 (and yes on the confirmation, if asked) and waits for the process to close its screen. */
    static void start(Window w, boolean confirm) {
        Gui.click(Gui.button(w, "開始"));
        if (confirm) {
            Gui.answer(0);
        }
        Gui.waitFor("process done", () -> !w.isShowing());
    }

    static Map<String, Object> getuz() {
        return Db.rows("SELECT * FROM cntrol_m WHERE ct_kbn = 'GETUZ'").get(0);
    }

    @Test
    void monthsAreClosedCarriedOverAndTheYearRolls() throws Exception {
        Stock.masters();
        Stock.schedule();
        adjust("21", "3", "31", "B002", "5", false); // an old entry, for the delete of old data
        adjust("25", "4", "10", "A001", "12", false);
        adjust("25", "5", "3", "A001", "2", true);

        // prep for April: the April entry is counted into its month row and marked
        Gui.start(() -> new Gyom3221(null, "在庫準備処理(Gyom3221)", true));
        Window w = Gui.window("在庫準備処理(Gyom3221)");
        assertEquals("30", Gui.field(w, 2).getText());
        Gui.type(Gui.field(w, 2), "15");
        Gui.click(Gui.button(w, "開始"));
        assertEquals("日付の指定　エラー。", msg(w)); // not a close date of the schedule
        Gui.type(Gui.field(w, 2), "30");
        start(w, false);
        Map<String, Object> apr = Db.rows("SELECT * FROM shotok_m WHERE st_soko = 10 AND st_code = 'A001'"
                + " AND st_endymd = 20250430").get(0);
        assertEquals(20250401, apr.get("st_strymd"));
        assertEquals(0.0, num(apr.get("st_zensu")));
        assertEquals(1, apr.get("st_cyocnt"));
        assertEquals(-12.0, num(apr.get("st_cyosu")));
        assertEquals(0.0, num(apr.get("st_haisu")));
        assertEquals(20250430, Db.value("SELECT rb_zymd FROM ruisk_b WHERE rb_shocod = 'A001' AND rb_trikbn = 87"));
        assertEquals(0, Db.value("SELECT rb_zbflg FROM ruisk_b WHERE rb_trikbn = 98"));
        assertEquals(20250430, getuz().get("ct_nsimeymd"));
        assertEquals(100.0, num(Db.value("SELECT sh_hyktan FROM shonam_m WHERE sh_code = 'A001'"))); // valued at cost

        // month close: the next date must lie after the current one; stock is the April close plus May's scrap
        Gui.start(() -> new Gyom3222(null, "在庫月次更新(Gyom3222)", true));
        w = Gui.window("在庫月次更新(Gyom3222)");
        assertEquals("31", Gui.field(w, 5).getText());
        Gui.type(Gui.field(w, 4), "4");
        Gui.type(Gui.field(w, 5), "30");
        Gui.click(Gui.button(w, "開始"));
        assertEquals("当月月次以前を指定しています。", msg(w));
        Gui.type(Gui.field(w, 4), "5");
        Gui.type(Gui.field(w, 5), "31");
        start(w, false);
        assertEquals(20250430, getuz().get("ct_zsimeymd"));
        assertEquals(20250531, getuz().get("ct_tsimeymd"));
        assertEquals(1, Db.value("SELECT rb_zaflg FROM ruisk_b WHERE rb_shocod = 'A001' AND rb_trikbn = 87"));
        assertEquals(10.0, stock(10, "A001", "sz_gensu"));
        assertEquals(0.0, stock(10, "A001", "sz_cyosu"));

        // May's prep carries April's closing stock over
        Gui.start(() -> new Gyom3221(null, "在庫準備処理(Gyom3221)", true));
        start(Gui.window("在庫準備処理(Gyom3221)"), false);
        Map<String, Object> may = Db.rows("SELECT * FROM shotok_m WHERE st_soko = 10 AND st_code = 'A001'"
                + " AND st_endymd = 20250531").get(0);
        assertEquals(20250501, may.get("st_strymd"));
        assertEquals(12.0, num(may.get("st_zensu")));
        assertEquals(1200, may.get("st_zenkin"));
        assertEquals(2.0, num(may.get("st_haisu")));

        // delete old data: only years up to four before the last year end; the 2021 entry goes
        Gui.start(() -> new Gyom3322(null, "累積データ削除(Gyom3322)", true));
        w = Gui.window("累積データ削除(Gyom3322)");
        assertEquals("21", Gui.field(w, 0).getText());
        Gui.type(Gui.field(w, 0), "22");
        Gui.click(Gui.button(w, "開始"));
        assertEquals("入力年は３年前より大きい。", msg(w));
        Gui.type(Gui.field(w, 0), "21");
        start(w, true);
        assertEquals(0L, Db.count("SELECT count(*) FROM ruisk_v WHERE rb_shocod = 'B002'"));
        assertEquals(2L, Db.count("SELECT count(*) FROM ruisk_v WHERE rb_shocod = 'A001'"));

        // year close: the schedule moves a year on, month rows five years old go
        Gui.start(() -> new Gyom3321(null, "在庫年次更新(Gyom3321)", true));
        start(Gui.window("在庫年次更新(Gyom3321)"), true);
        Map<String, Object> c = getuz();
        assertEquals(20260430, c.get("ct_suji1"));
        assertEquals(20270228, c.get("ct_suji11"));
        assertEquals(20270331, c.get("ct_tnenji"));
        assertEquals(20260331, c.get("ct_znenji"));
        assertEquals(0L, Db.count("SELECT count(*) FROM shotok_m WHERE st_endymd = 0"));
        assertEquals(2L, Db.count("SELECT count(*) FROM shotok_m WHERE st_soko = 10 AND st_code = 'A001'"));
    }
}
