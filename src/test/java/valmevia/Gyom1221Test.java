package valmevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;
import testutil.Pdf;

/** Receivables: prep (1221), ledger (1241), balance list (1242), sales by staff (1243), month close (1222). */
class Gyom1221Test {

    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
    }

    private static Window prep() {
        return Sales.open(() -> new Gyom1221(null, "売掛準備処理(Gyom1221)", true), "売掛準備処理");
    }

    private static Window monthClose() {
        return Sales.open(() -> new Gyom1222(null, "売掛月次更新(Gyom1222)", true), "売掛月次更新");
    }

    private static Map<String, Object> getuu() {
        return Db.rows("SELECT * FROM cntrol_m WHERE ct_kbn = 'GETUU'").get(0);
    }

    @Test
    void receivablesRunFromPrepToMonthCloseAndCarryTheBalance() throws Exception {
        Sales.login();
        Sales.sale(100, "A001", 3); // 300 + tax 30, cost 180
        Sales.receipt(100, 100);
        // orders of two months ago as the entry and the bulk delivery leave them: one delivered, one open
        int old = Sales.ymd(Sales.END.minusMonths(2));
        Db.exec("INSERT INTO jhzan_h (jh_trisyu, jh_jhno, jh_denno, jh_syuymd, jh_torcod) VALUES"
                + " ('J', 'J-1', 'U-1', ?, 100), ('J', 'J-2', '', ?, 100)", old, old);
        Db.exec("INSERT INTO jhzan_b (jb_trisyu, jb_jhno, jb_jhgno) VALUES ('J', 'J-1', 1), ('J', 'J-2', 1)");
        int end = Sales.ymd(Sales.END);

        // prep for this month end: the month's movements go into the customer's balance row
        Gui.run(prep(), "開始");
        Map<String, Object> tu = Db.rows("SELECT * FROM tokuzn_m").get(0);
        assertEquals(Sales.ymd(Sales.END.withDayOfMonth(1)), tu.get("tu_strymd"));
        assertEquals(end, tu.get("tu_endymd"));
        assertEquals(0, tu.get("tu_urizan"));
        assertEquals(300, tu.get("tu_urikin"));
        assertEquals(30, tu.get("tu_zeikin"));
        assertEquals(120, tu.get("tu_rieki"));
        assertEquals(100, tu.get("tu_gennyu"));
        assertEquals(0, Db.count("SELECT count(*) FROM ruisk_b WHERE rb_uymd <> ? OR rb_ubflg <> 1", end));
        assertEquals(end, getuu().get("ct_nsimeymd"));

        // ledger: balance line, then the receipt, the sale and its tax with the running balance
        Window w = Sales.open(() -> new Gyom1241(null, "得意先元帳作成(Gyom1241)", true), "得意先元帳作成");
        Gui.run(w, "出力");
        String text = Pdf.text("得意先元帳");
        assertTrue(text.contains("100 東京商事 0 100 -100 300 0 30 230"), text);
        assertTrue(text.contains("現金入金 100 -100"), text);
        assertTrue(text.contains("10 売上 A001 ボールペン 3 本 100 300"), text);
        assertTrue(text.contains("(10％対象金額：300) 30 230"), text);

        // a balance left by a customer since deleted from the master is listed too
        Db.exec("INSERT INTO tokuzn_m (tu_code, tu_endymd, tu_urizan) VALUES (300, ?, 50)", end);
        w = Sales.open(() -> new Gyom1242(null, "売掛残高一覧表作成(Gyom1242)", true), "売掛残高一覧表作成");
        Gui.run(w, "出力");
        text = Pdf.text("売掛残高一覧表");
        assertTrue(text.contains("100 東京商事 0 100 0 0 100 -100 300 0 30 230"), text);
        assertTrue(text.contains(" 0 50 0 0 0 0 50 0 0 0 50"), text);

        w = Sales.open(() -> new Gyom1243(null, "担当･得意先別売上表作成(Gyom1243)", true), "担当･得意先別売上表作成");
        Gui.run(w, "出力");
        text = Pdf.text("担当者別得意先別売上表");
        assertTrue(text.contains("1 山田"), text);
        // sales, returns, net, gross profit, its rate, tax, rank and share of sales and of profit
        assertTrue(text.contains("100 東京商事 300 0 300 120 40.00 30 1 100.000 1 100.000"), text);

        // month close: the month end moves on, the month's rows are settled, delivered old orders go
        w = monthClose();
        LocalDate next = Sales.END.plusDays(1).with(TemporalAdjusters.lastDayOfMonth());
        assertEquals(Integer.toString(next.getDayOfMonth()), Gui.onEdt(Sales.field(w, "ndd")::getText));
        Gui.run(w, "開始");
        Map<String, Object> c = getuu();
        assertEquals(end, c.get("ct_zsimeymd"));
        assertEquals(Sales.ymd(next), c.get("ct_tsimeymd"));
        assertEquals(0, c.get("ct_nsimeymd"));
        assertEquals(0, Db.count("SELECT count(*) FROM ruisk_b WHERE rb_uaflg <> 1"));
        assertEquals("J-2", Db.value("SELECT string_agg(jh_jhno, ',') FROM jhzan_h"));
        assertEquals("J-2", Db.value("SELECT string_agg(jb_jhno, ',') FROM jhzan_b"));

        // the month just closed is refused, and nothing is prepared
        w = prep();
        Gui.type(Sales.field(w, "yy"), Integer.toString(Sales.END.getYear() % 100));
        Gui.type(Sales.field(w, "mm"), Integer.toString(Sales.END.getMonthValue()));
        Gui.type(Sales.field(w, "dd"), Integer.toString(Sales.END.getDayOfMonth()));
        Gui.click(Gui.button(w, "開始"));
        assertEquals("今回月次以前を指定しています。", Gui.msg(w));
        assertEquals(0, getuu().get("ct_nsimeymd"));
        Gui.closeAll();

        // next month starts from this month's balance
        Sales.receipt(100, 230);
        Sales.receipt(100, Sales.TODAY, 0, 20, 0, 0, 0, 30); // 振込入金 and その他入金 on one slip
        Gui.run(prep(), "開始");
        tu = Db.rows("SELECT * FROM tokuzn_m WHERE tu_endymd = ?", Sales.ymd(next)).get(0);
        assertEquals(230, tu.get("tu_urizan"));
        assertEquals(230, tu.get("tu_gennyu"));
        assertEquals(0, tu.get("tu_urikin"));
        // the ledger shows the balance once for that slip, after its last line
        Gui.run(Sales.open(() -> new Gyom1241(null, "得意先元帳作成(Gyom1241)", true), "得意先元帳作成"), "出力");
        text = Pdf.collapsed("得意先元帳");
        assertTrue(text.matches("(?s).* 振込入金 20\nUP-\\d+ 58 入金 その他入金 30 -50\n.*"), text);
        // the month after starts from 230 less its 現金入金 of 230, 振込入金 of 20 and その他入金 of 30
        Gui.run(monthClose(), "開始");
        Gui.run(prep(), "開始");
        assertEquals(-50, Db.value("SELECT tu_urizan FROM tokuzn_m WHERE tu_endymd = ?",
                Sales.ymd(next.plusDays(1).with(TemporalAdjusters.lastDayOfMonth()))));
    }

    @Test
    void datesOffTheMonthEndsAreRefused() throws Exception {
        Sales.login();
        Window w = prep();
        Gui.enter(Sales.field(w, "dd"), "20");
        assertEquals("月次締日の入力にエラーがあります。", Gui.msg(w));
        Gui.closeAll();

        w = monthClose();
        Gui.type(Sales.field(w, "nyy"), Integer.toString(Sales.END.getYear() % 100));
        Gui.type(Sales.field(w, "nmm"), Integer.toString(Sales.END.getMonthValue()));
        Gui.enter(Sales.field(w, "ndd"), "1");
        assertEquals("当月月次以前を指定しています。", Gui.msg(w));
        Gui.closeAll();

        // with no month close row the month close says so and offers no start
        Db.exec("DELETE FROM cntrol_m WHERE ct_kbn = 'GETUU'");
        Gui.start(() -> new Gyom1222(null, "売掛月次更新(Gyom1222)", true));
        assertEquals("条件マスタに売上月次関連の情報がありません", Gui.message());
        assertFalse(Gui.onEdt(Gui.button(Gui.window("売掛月次更新"), "開始")::isEnabled));
    }
}
