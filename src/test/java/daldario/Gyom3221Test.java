package daldario;

import static daldario.Gyom3011Test.num;
import static daldario.Gyom3011Test.stock;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;
import testutil.Stock;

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
        Gui.run(w, "戻る");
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
        Stock.setUp(); // stock closed to 2024-02-29, monthly closing days in ct_suji1..16
        Stock.product("B002", "ナット", 30);
        // January is the last month closed
        Db.exec("UPDATE cntrol_m SET ct_zsimeymd = 20240131, ct_znenji = 20231231, ct_tnenji = 20241231 WHERE ct_kbn = 'GETUZ'");
        adjust("19", "12", "1", "B002", "5", false); // an old entry, for the delete of old data
        adjust("24", "2", "10", "A001", "12", false);
        adjust("24", "3", "3", "A001", "2", true);

        // prep for February: the February entry is counted into its month row and marked
        Gui.start(() -> new Gyom3221(null, "在庫準備処理(Gyom3221)", true));
        Window w = Gui.window("在庫準備処理(Gyom3221)");
        assertEquals("29", Gui.field(w, 2).getText());
        Gui.type(Gui.field(w, 2), "15");
        Gui.click(Gui.button(w, "開始"));
        assertEquals("日付の指定　エラー。", Gui.msg(w)); // not a close date of the schedule
        Gui.type(Gui.field(w, 2), "29");
        start(w, false);
        Map<String, Object> feb = Db.rows("SELECT * FROM shotok_m WHERE st_soko = 10 AND st_code = 'A001'"
                + " AND st_endymd = 20240229").get(0);
        assertEquals(20240201, feb.get("st_strymd"));
        assertEquals(0.0, num(feb.get("st_zensu")));
        assertEquals(1, feb.get("st_cyocnt"));
        assertEquals(-12.0, num(feb.get("st_cyosu")));
        assertEquals(0.0, num(feb.get("st_haisu")));
        assertEquals(20240229, Db.value("SELECT rb_zymd FROM ruisk_b WHERE rb_shocod = 'A001' AND rb_trikbn = 87"));
        assertEquals(0, Db.value("SELECT rb_zbflg FROM ruisk_b WHERE rb_trikbn = 98"));
        assertEquals(20240229, getuz().get("ct_nsimeymd"));
        assertEquals(100.0, num(Db.value("SELECT sh_hyktan FROM shonam_m WHERE sh_code = 'A001'"))); // valued at cost

        // month close: the next date must lie after the current one; stock is the February close plus March's scrap
        Gui.start(() -> new Gyom3222(null, "在庫月次更新(Gyom3222)", true));
        w = Gui.window("在庫月次更新(Gyom3222)");
        assertEquals("31", Gui.field(w, 5).getText());
        Gui.type(Gui.field(w, 4), "2");
        Gui.type(Gui.field(w, 5), "29");
        Gui.click(Gui.button(w, "開始"));
        assertEquals("当月月次以前を指定しています。", Gui.msg(w));
        Gui.type(Gui.field(w, 4), "3");
        Gui.type(Gui.field(w, 5), "31");
        start(w, false);
        assertEquals(20240229, getuz().get("ct_zsimeymd"));
        assertEquals(20240331, getuz().get("ct_tsimeymd"));
        assertEquals(1, Db.value("SELECT rb_zaflg FROM ruisk_b WHERE rb_shocod = 'A001' AND rb_trikbn = 87"));
        assertEquals(10.0, stock(10, "A001", "sz_gensu"));
        assertEquals(0.0, stock(10, "A001", "sz_cyosu"));
        assertEquals(0.0, stock(10, "B002", "sz_cyosu")); // every product's stock row, not the first alone

        // March's prep refuses February, now closed, then carries February's closing stock over
        Gui.start(() -> new Gyom3221(null, "在庫準備処理(Gyom3221)", true));
        w = Gui.window("在庫準備処理(Gyom3221)");
        Gui.type(Gui.field(w, 1), "2");
        Gui.enter(Gui.field(w, 2), "29");
        assertEquals("前回月次以前を指定しています。", Gui.msg(w));
        Gui.click(Gui.button(w, "開始"));
        assertEquals("日付の指定　エラー。", Gui.msg(w));
        assertEquals(0, getuz().get("ct_nsimeymd"));
        Gui.type(Gui.field(w, 1), "3");
        Gui.type(Gui.field(w, 2), "31");
        start(w, false);
        Map<String, Object> mar = Db.rows("SELECT * FROM shotok_m WHERE st_soko = 10 AND st_code = 'A001'"
                + " AND st_endymd = 20240331").get(0);
        assertEquals(20240301, mar.get("st_strymd"));
        assertEquals(12.0, num(mar.get("st_zensu")));
        assertEquals(1200, mar.get("st_zenkin"));
        assertEquals(2.0, num(mar.get("st_haisu")));

        // delete old data: only years up to four before the last year end; the 2019 entry goes
        Gui.start(() -> new Gyom3322(null, "累積データ削除(Gyom3322)", true));
        w = Gui.window("累積データ削除(Gyom3322)");
        assertEquals("19", Gui.field(w, 0).getText());
        Gui.type(Gui.field(w, 0), "20");
        Gui.click(Gui.button(w, "開始"));
        assertEquals("入力年は３年前より大きい。", Gui.msg(w));
        Gui.type(Gui.field(w, 0), "19");
        start(w, true);
        assertEquals(0L, Db.count("SELECT count(*) FROM ruisk_v WHERE rb_shocod = 'B002'"));
        assertEquals(2L, Db.count("SELECT count(*) FROM ruisk_v WHERE rb_shocod = 'A001'"));

        // year close: the schedule moves a year on (February to the next year's last day), month rows five years old go
        Gui.start(() -> new Gyom3321(null, "在庫年次更新(Gyom3321)", true));
        start(Gui.window("在庫年次更新(Gyom3321)"), true);
        Map<String, Object> c = getuz();
        assertEquals(20241031, c.get("ct_suji1"));
        assertEquals(20250228, c.get("ct_suji5"));
        assertEquals(20251231, c.get("ct_tnenji"));
        assertEquals(20241231, c.get("ct_znenji"));
        assertEquals(0L, Db.count("SELECT count(*) FROM shotok_m WHERE st_endymd = 0"));
        assertEquals(2L, Db.count("SELECT count(*) FROM shotok_m WHERE st_soko = 10 AND st_code = 'A001'"));
    }
}
