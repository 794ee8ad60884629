/*
 * Checks the daily purchase, payment and unpriced purchase lists on slips entered through
 * testutil.Purchasing, reading the PDFs back as text. Before each test the database is reset and
 * filled with one supplier, one product and one warehouse, then Login.taro runs; windows and
 * connection are closed afterwards. The tests show that a list marks the slips it lists so a
 * second run finds none, and that a cleared day is refused on all three screens.
 */
package valrora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;
import testutil.Login;
import testutil.Pdf;
import testutil.Purchasing;

/**
 * The daily lists: purchase check list Gyom2042, payment check list Gyom2043 and the list of
 * purchases without a price Gyom2044, on purchases and payments entered through their screens.
 */
class Gyom2042Test {

    @BeforeEach
    void open() throws Exception {
        Db.reset();
        Login.conditions();
        Db.exec("INSERT INTO sirnam_m (sr_code, sr_name) VALUES (100, '山田商事')");
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_tani, sh_gentan) VALUES ('A001', 'ボルト', '個', 100)");
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (10, '本社倉庫', '本社')");
        Login.taro(10);
    }

    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
    }

    /**
     * The screen is run without waiting for a report, for the case where it answers with a message
     * instead.
     */
    private static Window open(Runnable screen, String title) {
        Gui.start(screen);
        Window w = Gui.window(title);
        Gui.click(Gui.button(w, "出力"));
        return w;
    }

    private static void print(Runnable screen, String title) {
        Window w = open(screen, title);
        // A report run ends by disposing the window, so the wait lasts until it is no longer
        // displayable.
        Gui.waitFor("the report to end", () -> !w.isDisplayable());
    }

    @Test
    void checkListsListTheNewSlipsOnce() throws Exception {
        // Date, supplier, supplier's slip number, product, quantity and price; A-2 has price 0.
        Purchasing.purchase("24/5/10", 100, "A-1", "A001", "10", "100");
        Purchasing.purchase("24/5/12", 100, "A-2", "A001", "3", "0");
        Purchasing.payment("24/5/20", 100, "500", "300");

        print(() -> new Gyom2042(null, "仕入チェックリスト作成(Gyom2042)", true), "仕入チェックリスト作成");
        String t = Pdf.all("仕入リスト");
        // その他仕入 (38) adds to what is owed, as a purchase does
        assertTrue(t.contains("他 100 山田商事 A-1 S-24050001 24. 5.10 24. 5.10\nA001 ボルト 10 個 100 0 1,000"), t);
        assertTrue(t.contains("ZEI 消費税 SYOHIZEI 100"), t);
        // 10 × 100 = 1,000 plus 100 tax gives the slip and grand totals of 1,100.
        assertTrue(t.contains("＊　伝　票　合　計　＊ 1,100"), t);
        assertTrue(t.contains("＊＊　総　合　計　＊＊ 1,100"), t);
        // The list flags the purchase slips it printed, so the second run finds none.
        assertEquals(0L, Db.count("SELECT count(*) FROM ruisk_h WHERE rh_trisyu = 'S' AND rh_lstflg = 0"));
        open(() -> new Gyom2042(null, "仕入チェックリスト作成(Gyom2042)", true), "仕入チェックリスト作成");
        assertEquals("対照データは存在しません。", Gui.message());

        print(() -> new Gyom2043(null, "出金チェックリスト作成(Gyom2043)", true), "出金チェックリスト作成");
        t = Pdf.all("出金リスト");
        // 500 cash and 300 transfer give the payment total of 800.
        assertTrue(t.contains("SP-24050001 100 山田商事 24.5.20 800 現金出金 500\n振込出金 300"), t);
        assertTrue(t.contains("＊＊　出　金　合　計　＊＊ 800 現金出金 500\n振込出金 300"), t);
        // After the payment list every slip, purchases and payment alike, is flagged.
        assertEquals(0L, Db.count("SELECT count(*) FROM ruisk_h WHERE rh_lstflg = 0"));

        print(() -> new Gyom2044(null, "単価未定リスト作成(Gyom2044)", true), "単価未定リスト作成");
        t = Pdf.all("単価未定リスト");
        assertTrue(t.contains("その他仕入 100 山田商事 A-2 S-24050002 24.5.12 24.5.12\nA001 ボルト 3 個 0 0 0"), t);
        // Only the purchase at price 0 is listed; A-1 has a price.
        assertTrue(!t.contains("A-1"), t);
    }

    @Test
    void aClearedDayIsRefusedAndASupplierGoneFromTheMasterIsStillListed() throws Exception {
        Purchasing.purchase("24/5/10", 100, "A-1", "A001", "10", "100");
        Db.exec("DELETE FROM sirnam_m WHERE sr_code = 100");
        Runnable[] screens = { () -> new Gyom2042(null, "仕入チェックリスト作成(Gyom2042)", true),
                () -> new Gyom2043(null, "出金チェックリスト作成(Gyom2043)", true),
                () -> new Gyom2044(null, "単価未定リスト作成(Gyom2044)", true) };
        for (Runnable screen : screens) {
            Gui.start(screen);
            // The window is found by the part of the title all three screens share.
            Window w = Gui.window("リスト作成");
            Gui.type(Gui.at(w, 170, 55), "");
            Gui.click(Gui.button(w, "出力"));
            assertEquals("日は必須入力です。", Gui.msg(w));
            assertTrue(Gui.onEdt(Gui.button(w, "出力")::isEnabled));
            // The return button leaves each screen before the next one starts.
            Gui.run(w, "戻る");
        }
        print(screens[0], "仕入チェックリスト作成");
        String t = Pdf.all("仕入リスト");
        // The supplier's name is missing from the line, yet the slip is listed.
        assertTrue(t.contains("他 100 A-1 S-24050001"), t);
    }
}
