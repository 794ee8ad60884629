package valmevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;
import testutil.Pdf;
import testutil.SalesEntry;

/**
 * The sales statistics on the share: monthly sales by customer (1541) from the receivables month
 * close, sales by customer and product (1542), customer ranking (1543) and the invoice summary
 * (1544) from sales entered through Gyom1011.
 */
class Gyom1541Test {

    @BeforeEach
    void data() throws Exception {
        SalesData.setUp();
        Db.exec("INSERT INTO toknam_m (tk_code, tk_name, tk_ryk, tk_tancod, tk_sime1) VALUES (300, '東山商店', '東山', 2, 31)");
        SalesData.sale("24", "3", "10", "2");   // 300 + tax 30, profit 100
        SalesData.sale("24", "3", "20", "4");   // 600 + tax 60, profit 200
        SalesEntry.enter("300", null, new String[] {"24", "3", "15"}, "A001", "10");  // 1500 + 150, profit 500
        // a product taxed at the reduced rate, as the product master writes it
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_ktban, sh_tani, sh_gentan, sh_uritan, sh_zeiritkbn, sh_soko1)"
                + " VALUES ('B001', '茶葉', '100g', '袋', 60, 99, 1, 10)");
        Db.exec("INSERT INTO shozan_m (sz_soko, sz_code) VALUES (10, 'B001')");
        Db.exec("INSERT INTO shotok_m (st_soko, st_code) VALUES (10, 'B001')");
        SalesEntry.enter("300", null, new String[] {"24", "3", "15"}, "B001", "3");
    }

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    /** Starts the screen as start() does and reads the report once the screen closes. */
    private static String print(Window w, String... ymd) throws Exception {
        start(w, ymd);
        Gui.waitFor("the report to be written", () -> !w.isShowing());
        return (String) Pdf.report().get("text");
    }

    /** Types the period end, or its start and end, and presses 出力. */
    private static void start(Window w, String... ymd) throws Exception {
        String[] names = ymd.length == 6 ? new String[] {"stryy", "strmm", "strdd", "endyy", "endmm", "enddd"}
                : new String[] {"endyy", "endmm", "enddd"};
        for (int i = 0; i < ymd.length; i++) {
            Gui.type(SalesData.get(w, names[i]), ymd[i]);
        }
        Gui.click(SalesData.<AbstractButton>get(w, "prc_btn"));
    }

    @Test
    void monthlySalesByCustomerShowTheMonthAndTheYearFromTheMonthCloses() throws Exception {
        SalesData.sale("24", "4", "5", "1");    // 150 + tax 15, profit 50
        SalesData.closed(200, 20240301, 20240331, 0, 900, 90, 300);
        SalesData.closed(300, 20240301, 20240331, 0, 1797, 173, 617);
        SalesData.closed(200, 20240401, 20240430, 990, 150, 15, 50);
        SalesData.closed(300, 20240401, 20240430, 1970, 0, 0, 0);
        Gui.start(() -> new Gyom1541(null, "得意先別売上月報作成(Gyom1541)", true));
        Window w = Gui.window("得意先別売上月報作成(Gyom1541)");
        Gui.type(SalesData.get(w, "endmm"), "4");
        Gui.enter(SalesData.get(w, "enddd"), "29");
        assertEquals("入力日付は月次締日ではありません。", Gui.msg(w));
        String text = print(w, "24", "4", "30");
        // by staff: the month's sales, returns, discounts, other, net, profit, tax, then the year's net and profit
        assertTrue(text.contains("担当者：山田 "), text);
        assertTrue(text.contains("   200 西山工業 150 0 0 0 150 50 15 1,050 350\n0.00 0.00 33.33 33.33\n"), text);
        assertTrue(text.contains("   300 東山商店 0 0 0 0 0 0 0 1,797 617\n"), text);
        assertTrue(text.contains("＊＊　総　合　計　＊＊ 150 0 0 0 150 50 15 2,847 967\n"), text);
    }

    @Test
    void salesByCustomerAndProductAreTotalledForThePeriod() throws Exception {
        Gui.start(() -> new Gyom1542(null, "得意先別商品別集計表作成(Gyom1542)", true));
        Window w = Gui.window("得意先別商品別集計表作成(Gyom1542)");
        Gui.type(SalesData.get(w, "stryy"), "24");
        Gui.type(SalesData.get(w, "strmm"), "4");
        Gui.type(SalesData.get(w, "strdd"), "1");
        Gui.enter(SalesData.get(w, "enddd"), "31");
        assertEquals("終了日付は開始日付より大きい。", Gui.msg(w));
        String text = print(w, "24", "3", "1", "24", "3", "31");
        // quantity, sales, returned quantity and amount, profit, profit rate; a page a customer
        assertTrue(text.contains("西山工業 ＊＊　得意先別・商品別集計表　＊＊ 期間：24年3月1日～24年3月31日"), text);
        assertTrue(text.contains("A001 ボルト 6 900 0 0 300 33.33\n"), text);
        assertTrue(text.contains("A001 ボルト 10 1,500 0 0 500 33.33\n"), text);
        assertTrue(text.contains("B001 茶葉 3 297 0 0 117 39.39\n"), text);
        assertTrue(text.contains("＊＊　得　意　先　計　＊＊ 1,797 0 617 34.34\n"), text);
        assertTrue(text.contains("＊＊　総　合　計　＊＊ 2,697 0 917 34.00\n"), text);
    }

    @Test
    void aCloseOnThe30thStartsTheNextPeriodOnThe1st() {
        // February has no 31st, so the period up to March 30 starts on March 1
        Db.exec("UPDATE cntrol_m SET ct_zsimeymd = 20240330, ct_suji1 = 20240330 WHERE ct_kbn = 'GETUU'");
        Gui.start(() -> new Gyom1542(null, "得意先別商品別集計表作成(Gyom1542)", true));
        Window w = Gui.window("得意先別商品別集計表作成(Gyom1542)");
        assertEquals("3.1", SalesData.text(w, "strmm") + "." + SalesData.text(w, "strdd"));
        Gui.later(w::dispose);
        Gui.start(() -> new Gyom1544(null, "インボイス集計表作成(Gyom1544)", true));
        w = Gui.window("インボイス集計表作成(Gyom1544)");
        assertEquals("3.1", SalesData.text(w, "strmm") + "." + SalesData.text(w, "strdd"));
    }

    @Test
    void customersAreRankedBySales() throws Exception {
        Gui.start(() -> new Gyom1543(null, "得意先別売上順位表作成(Gyom1543)", true));
        Window w = Gui.window("得意先別売上順位表作成(Gyom1543)");
        String text = print(w, "24", "3", "1", "24", "3", "31");
        // sales, returns, net, profit, rate, tax, rank and share by sales, rank and share by profit
        assertTrue(text.contains("   300 東山商店 1,797 0 1,797 617      34.34 173 1 66.630 1 67.285\n"
                + "   200 西山工業 900 0 900 300      33.33 90 2 33.370 2 32.715\n"
                + "       ＊＊　総　合　計　＊＊ 2,697 0 2,697 917      34.00 263\n"), text);

        // a period with no sales writes nothing
        Gui.start(() -> new Gyom1543(null, "得意先別売上順位表作成(Gyom1543)", true));
        start(Gui.window("得意先別売上順位表作成(Gyom1543)"), "24", "5", "1", "24", "5", "31");
        assertEquals("対照データは存在しません。", Gui.message());
        assertEquals(1, Db.count("SELECT count(*) FROM print_l WHERE pt_list LIKE '%順位表%'"));
    }

    @Test
    void invoiceSummaryTotalsEachDaysTaxByRate() throws Exception {
        // the day of two slips adds the 10 % one and the reduced 8 % one (297 at 8 % is 23.76, cut to 23)
        Gui.start(() -> new Gyom1544(null, "インボイス集計表作成(Gyom1544)", true));
        Window w = Gui.window("インボイス集計表作成(Gyom1544)");
        String text = print(w, "24", "3", "1", "24", "3", "31");
        assertTrue(text.contains("24年 3月10日 10% 300 30 8% 0 0\n"
                + "24年 3月15日 10% 1,500 150 8% 297 23\n"
                + "24年 3月20日 10% 600 60 8% 0 0\n"
                + "合計 10% 2,400 240 8% 297 23\n"), text);

        // a period with no sales writes nothing
        Gui.start(() -> new Gyom1544(null, "インボイス集計表作成(Gyom1544)", true));
        start(Gui.window("インボイス集計表作成(Gyom1544)"), "24", "5", "1", "24", "5", "31");
        assertEquals("対照データは存在しません。", Gui.message());
        assertEquals(1, Db.count("SELECT count(*) FROM print_l WHERE pt_list LIKE '%インボイス%'"));
    }
}
