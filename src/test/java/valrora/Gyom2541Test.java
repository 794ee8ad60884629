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
import testutil.Pdf;
import testutil.Purchasing;

/** The purchasing statistics: monthly report by supplier (Gyom2541), by supplier and product (Gyom2542), invoice summary (Gyom2543). */
class Gyom2541Test {

    @BeforeEach
    void data() throws Exception {
        Purchasing.masters();
        // monthly closes: the business year's first month ends 4/30; May is the last month closed
        Db.exec("UPDATE cntrol_m SET ct_zsimeymd = 20250531, ct_tsimeymd = 20250630, ct_suji1 = 20250430,"
                + " ct_suji2 = 20250531, ct_suji3 = 20250630 WHERE ct_kbn = 'GETUS'");
        Purchasing.purchase("25/4/15", 100, "A-1", "A001", "10", "100"); // 1,000 + tax 100
        Purchasing.purchase("25/5/10", 100, "A-2", "A001", "3", "120"); // 360 + tax 36
        // the payables month closes (Gyom2221) of April and May, as they write their balance rows
        Db.exec("INSERT INTO sirkzn_m (sk_code, sk_strymd, sk_endymd, sk_sonkin, sk_zeikin, sk_userid)"
                + " VALUES (100, 20250401, 20250430, 1000, 100, 'taro')");
        Db.exec("INSERT INTO sirkzn_m (sk_code, sk_strymd, sk_endymd, sk_kaizan, sk_sonkin, sk_zeikin, sk_userid)"
                + " VALUES (100, 20250501, 20250531, 1100, 360, 36, 'taro')");
    }

    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
    }

    /** Presses 開始 and waits for the screen to close once its report is written; returns the report's text. */
    private static String print(Window w, String list) throws Exception {
        Gui.run(w, "開始");
        return Pdf.collapsed(list);
    }

    @Test
    void monthlyReportBySupplierShowsTheClosedMonthAndTheYearSoFar() throws Exception {
        Gui.start(() -> new Gyom2541(null, "仕入先別仕入月報作成(Gyom2541)", true));
        Window w = Gui.window("仕入先別仕入月報作成");
        assertEquals("31", Gui.onEdt(Gui.at(w, 190, 80)::getText)); // the last month closed
        Gui.enter(Gui.at(w, 190, 80), "20");
        assertEquals("入力日付は月次締日ではありません。", Gui.msg(w));
        Gui.enter(Gui.at(w, 190, 80), "31");
        String text = print(w, "仕入先別仕入月報");
        assertTrue(text.contains("月次締日：25年5月31日"), text);
        // purchases, returns, %, discounts, %, other, net, tax, net for the year
        assertTrue(text.contains("100 東都商事 0 0 0.00 0 0.00 360 360 36 1,360"), text);
    }

    @Test
    void totalsBySupplierAndProductCoverTheYearSoFar() throws Exception {
        Db.exec("INSERT INTO sirnam_m (sr_code, sr_name) VALUES (200, '川上物産')"); // last, with no purchases
        Gui.start(() -> new Gyom2542(null, "仕入先別商品別集計表作成(Gyom2542)", true));
        Window w = Gui.window("仕入先別商品別集計表作成");
        Gui.type(Gui.at(w, 90, 80), "25");
        Gui.type(Gui.at(w, 140, 80), "4");
        Gui.enter(Gui.at(w, 190, 80), "1");
        assertEquals("終了日付は開始日付より大きい。", Gui.msg(w));
        Gui.type(Gui.at(w, 140, 80), "5");
        Gui.enter(Gui.at(w, 190, 80), "31");
        String text = print(w, "仕入先別商品別集計表");
        assertTrue(text.contains("期間：25年4月1日～25年5月31日"), text);
        assertTrue(text.contains("A001 ボルト 13 1,360 0 0"), text);
    }

    @Test
    void invoiceSummaryTotalsTaxByRateForEachDay() throws Exception {
        Gui.start(() -> new Gyom2543(null, "仕入インボイス集計表作成(Gyom2543)", true));
        Window w = Gui.window("仕入インボイス集計表作成");
        String text = print(w, "仕入インボイス集計表");
        assertTrue(text.contains("25年 5月10日 10% 360 36 8% 0 0"), text);
        assertTrue(text.contains("合計 10% 360 36 8% 0 0"), text);

        // a month with no close is refused
        Gui.start(() -> new Gyom2543(null, "仕入インボイス集計表作成(Gyom2543)", true));
        Window w2 = Gui.window("仕入インボイス集計表作成");
        Gui.type(Gui.at(w2, 140, 55), "6");
        Gui.type(Gui.at(w2, 140, 80), "6");
        Gui.enter(Gui.at(w2, 190, 80), "30");
        Gui.click(Gui.button(w2, "開始"));
        assertEquals("対照データは存在しません。", Gui.message());
        assertEquals(1, Db.count("SELECT count(*) FROM print_l"));
    }
}
