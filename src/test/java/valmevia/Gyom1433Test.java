/*
 * Checks four inquiry screens over slips entered through the entry screen: open orders by customer
 * and by product, sales by staff against the budget, and sales prices. data() lays down two March
 * sales and an order shipping on 99.12.31. Each test starts a screen, finds it by its title, types
 * keys, and reads table rows and messages. Wrong codes and dates are tried before valid ones.
 */
package valmevia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;
import testutil.SalesEntry;

/**
 * The order and sales inquiries on slips entered through Gyom1011: open orders by customer (1433)
 * and by product (1437), sales by staff (1434), sales prices (1438).
 */
class Gyom1433Test {

    /**
     * SalesData.setUp runs first because the entries that follow need the masters and conditions
     * it writes.
     */
    @BeforeEach
    void data() throws Exception {
        SalesData.setUp();
        SalesData.sale("24", "3", "10", "2");   // 300 + tax 30, profit 100
        SalesData.sale("24", "3", "20", "4");   // 600 + tax 60, profit 200
        // an order of 3 to ship on 99.12.31
        SalesEntry.enter("200", null, new String[] {"99", "12", "31"}, "A001", "3");
    }

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void openOrdersAreListedByCustomerAndByProduct() {
        // The order number is assigned by the entry screen, so it is read back from the order
        // table; data() leaves exactly one order there.
        String jhno = (String) Db.value("SELECT jh_jhno FROM jhzan_h");
        Gui.start(() -> new Gyom1433(null, "得意先受注残照会(Gyom1433)", true));
        Window w = Gui.window("得意先受注残照会(Gyom1433)");
        Gui.enter(SalesData.get(w, "txt_code"), "999");
        assertEquals("得意先コード未登録。", Gui.msg(w));
        Gui.enter(SalesData.get(w, "txt_code"), "200");
        JTable t = SalesData.table(w);
        // the order's line and its tax line
        assertEquals(2, Gui.rows(t));
        // The order line is 3 × 150 = 450. Only the first 13 columns are read.
        assertEquals(List.of("12.31", "12.31", jhno, "A001", "ボルト", "M8", "税抜", "3", "個", "150", "450", "100", "150"),
                Gui.row(t, 0, 13));
        // The tax line holds 10 % of 450, which is 45.
        assertEquals("45", Gui.cell(t, 1, 10));
        // The first screen is disposed before the product screen is started, so Gui.window finds
        // the new title.
        Gui.later(w::dispose);

        Gui.start(() -> new Gyom1437(null, "商品受注残照会(Gyom1437)", true));
        w = Gui.window("商品受注残照会(Gyom1437)");
        Gui.enter(SalesData.get(w, "txt_code"), "B999");
        assertEquals("商品コード未登録。", Gui.msg(w));
        Gui.enter(SalesData.get(w, "txt_code"), "A001");
        t = SalesData.table(w);
        assertEquals(1, Gui.rows(t));
        assertEquals(List.of("12.31", "12.31", jhno, "200", "西山工業", "税抜", "3", "個", "150", "450", "100", "150"),
                Gui.row(t, 0, 12));
        // a customer taken out of the master shows without its name
        Gui.enter(SalesData.get(w, "txt_ent"));
        // The customer is deleted after the screen has been cleared by the Enter above, so the
        // next display reads the master anew.
        Db.exec("DELETE FROM toknam_m WHERE tk_code = 200");
        Gui.enter(SalesData.get(w, "txt_code"), "A001");
        // Columns 3 and 4 of the row: the order still carries code 200, but the name lookup finds
        // nothing.
        assertEquals(List.of("200", ""), Gui.row(t, 0, 5).subList(3, 5));
    }

    @Test
    void salesByStaffShowTheLastDayAndThePeriodAgainstTheBudget() {
        // a budget of 1,000 sales and 400 profit for March, the third period of the year
        Db.exec("UPDATE tantou_m SET tn_uriysn3 = 1000, tn_araysn3 = 400 WHERE tn_code = 1");
        Gui.start(() -> new Gyom1434(null, "担当別売上照会(Gyom1434)", true));
        Window w = Gui.window("担当別売上照会(Gyom1434)");
        Gui.type(SalesData.get(w, "txt_syy"), "24");
        Gui.type(SalesData.get(w, "txt_smm"), "3");
        Gui.type(SalesData.get(w, "txt_sdd"), "2");
        Gui.type(SalesData.get(w, "txt_eyy"), "24");
        Gui.type(SalesData.get(w, "txt_emm"), "3");
        Gui.enter(SalesData.get(w, "txt_edd"), "20");
        // a period starts on the day after a month close
        assertEquals("開始日付の入力にエラーがあります。", Gui.msg(w));
        Gui.type(SalesData.get(w, "txt_sdd"), "1");
        Gui.enter(SalesData.get(w, "txt_edd"), "20");
        JTable t = SalesData.table(w);
        // One row for staff 1 and one total row.
        assertEquals(2, Gui.rows(t));
        // the day: sales, returns, net, tax, profit; the period: net, tax, profit; budget, rate, profit budget, rate
        assertEquals(List.of("1", "山田", "600", "0", "600", "60", "200", "900", "90", "300", "1,000", "90.00", "400", "75.00"),
                Gui.row(t, 0, 14));
        assertEquals("合 　　計", Gui.cell(t, 1, 1));
        assertEquals("900", Gui.cell(t, 1, 7));

        // Enter on this field clears the screen for the next entry.
        Gui.enter(SalesData.get(w, "txt_ent"));
        Gui.type(SalesData.get(w, "txt_syy"), "24");
        Gui.type(SalesData.get(w, "txt_smm"), "4");
        Gui.type(SalesData.get(w, "txt_sdd"), "1");
        Gui.type(SalesData.get(w, "txt_eyy"), "24");
        Gui.type(SalesData.get(w, "txt_emm"), "3");
        Gui.enter(SalesData.get(w, "txt_edd"), "31");
        // A start of 24.4.1 after an end of 24.3.31 is refused before any data is read.
        assertEquals("開始日付は終了日付より大きい。", Gui.msg(w));
        // an end outside the periods of the conditions
        Gui.type(SalesData.get(w, "txt_smm"), "3");
        Gui.type(SalesData.get(w, "txt_eyy"), "26");
        Gui.enter(SalesData.get(w, "txt_edd"), "31");
        assertEquals("条件マスタの範囲外です。", Gui.msg(w));
    }

    @Test
    void salesPricesAreListedNewestFirstWithinTheDates() {
        Gui.start(() -> new Gyom1438(null, "売上単価照会(Gyom1438)", true, "Gyom0001", "", ""));
        Window w = Gui.window("売上単価照会(Gyom1438)");
        Gui.enter(SalesData.get(w, "txt_tkcode"), "999");
        assertEquals("得意先コード未登録。", Gui.msg(w));
        Gui.type(SalesData.get(w, "txt_tkcode"), "200");
        Gui.enter(SalesData.get(w, "txt_shcode"), "A001");
        JTable t = SalesData.table(w);
        // Both sales of A001 to customer 200 show, newest first: 24.3.20, then 24.3.10.
        assertEquals(2, Gui.rows(t));
        assertEquals(List.of("200", "西山工業", "24. 3.20", "A001", "ボルト", "M8", "150"), Gui.row(t, 0, 7));
        assertEquals("24. 3.10", Gui.cell(t, 1, 2));

        Gui.enter(SalesData.get(w, "txt_ent"));
        Gui.type(SalesData.get(w, "txt_stryy"), "24");
        Gui.type(SalesData.get(w, "txt_strmm"), "3");
        // Setting a start of 24.3.15 drops the 3.10 sale and leaves only the 3.20 one.
        Gui.type(SalesData.get(w, "txt_strdd"), "15");
        Gui.enter(SalesData.get(w, "txt_shcode"), "A001");
        assertEquals(1, Gui.rows(t));
        assertEquals("24. 3.20", Gui.cell(t, 0, 2));
    }
}
