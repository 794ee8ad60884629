/*
 * Walks the billing cycle through its screens, each opened with Sales.open after Sales.login, with
 * windows and the connection closed after each test. The first test enters sales for two customers
 * and a receipt, then runs prep, invoices, invoice list, collection plan and close in that order,
 * since each reads what the one before wrote to tokszn_m, the SIMEU control row and the ruisk_b
 * flags. It then repeats prep and close to follow the carried balance. The second test has prep
 * and close refuse dates outside the cycle and the invoice screens stop when the SIMEU row is
 * missing.
 */
package valmevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;
import testutil.Pdf;

/** Billing: prep (1121), invoices (1141), invoice list (1142), collection plan (1143), close (1122). */
class Gyom1121Test {

    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
    }

    /**
     * Returns the window unrun, so callers can type into it before pressing 開始.
     */
    private static Window prep() {
        return Sales.open(() -> new Gyom1121(null, "請求準備処理(Gyom1121)", true), "請求準備処理");
    }

    private static Window closing() {
        return Sales.open(() -> new Gyom1122(null, "請求締日更新(Gyom1122)", true), "請求締日更新");
    }

    /**
     * The single SIMEU control row; get(0) throws if it is missing.
     */
    private static Map<String, Object> simeu() {
        return Db.rows("SELECT * FROM cntrol_m WHERE ct_kbn = 'SIMEU'").get(0);
    }

    /** The date as the report writes it: "%d年%d月%d日", or "%2d年%2d月%2d日" where it pads. */
    private static String ymd(String format, LocalDate d) {
        // Year in two digits: for 2025-01-31, "%d年%d月%d日" gives 25年1月31日 and "%2d年%2d月%2d日" gives
        // 25年 1月31日.
        return String.format(format, d.getYear() % 100, d.getMonthValue(), d.getDayOfMonth());
    }

    @Test
    void billingRunsFromPrepToCloseAndCarriesTheBalance() throws Exception {
        Sales.login();
        // ct_user becomes the mail password checked below.
        Db.exec("UPDATE cntrol_m SET ct_user = 'pdfpass' WHERE ct_kbn = 'COP'");
        // The bank row reappears as the invoice's payment line.
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_addr1, ct_addr2, ct_tel) VALUES ('BANK1', '東西銀行本店', '普通', '1234567')");
        // This item supplies the 8 % tax line on the invoice.
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_tani, sh_uritan, sh_gentan, sh_zeiritkbn)"
                + " VALUES ('B001', '緑茶', '本', 50, 30, 1)");
        Db.exec("INSERT INTO toknam_m (tk_code, tk_name, tk_ryk, tk_tancod, tk_sime1, tk_syukin, tk_seikbn)"
                + " VALUES (200, '大阪物産', '大阪', 1, 31, 110, 1)"); // collects on the 10th
        Sales.sale(100, "A001", 3); // 300, tax 30 at 10 %
        Sales.sale(100, "B001", 2); // 100, tax 8 at the reduced 8 %
        // Customer 200 bills 100 plus 10 tax, 110.
        Sales.sale(200, "A001", 1);
        Sales.receipt(100, 100);
        int end = Sales.ymd(Sales.END);
        // The 15th of the month after END, e.g. END 2025-01-31 gives 20250215.
        int due = Sales.ymd(Sales.END.plusDays(1).withDayOfMonth(15));

        // prep: the month's slips and receipts go into each customer's billing row
        Window w = prep();
        // Prep fills the close code 31 by default.
        assertEquals("31", Gui.onEdt(Sales.field(w, "sime")::getText));
        Gui.run(w, "開始");
        Map<String, Object> ts = Db.rows("SELECT * FROM tokszn_m WHERE ts_code = 100").get(0);
        assertEquals(end, ts.get("ts_seiymd"));
        assertEquals(due, ts.get("ts_syuymd"));
        assertEquals(0, ts.get("ts_seizan"));
        // 400 is 300 + 100 for customer 100, with tax 30 + 8 = 38 and the receipt of 100.
        assertEquals(400, ts.get("ts_urikin"));
        assertEquals(38, ts.get("ts_zeikin"));
        assertEquals(100, ts.get("ts_gennyu"));
        // Every slip line is stamped with this close date and flagged.
        assertEquals(0, Db.count("SELECT count(*) FROM ruisk_b WHERE rb_symd <> ? OR rb_sbflg <> 1", end));
        // ct_nsimeymd records the close under way until the close screen clears it.
        assertEquals(end, simeu().get("ct_nsimeymd"));

        // invoices: printed for customer 100, for mail with its password for customer 200
        w = Sales.open(() -> new Gyom1141(null, "請求明細書作成(Gyom1141)", true), "請求明細書作成");
        Gui.run(w, "出力");
        // Customer 100's invoice is printed; customer 200's goes to the mail folder.
        String text = Pdf.printed("請求明細書");
        Map<String, Object> mail = Db.rows("SELECT * FROM print_l WHERE pt_send = 200").get(0);
        assertEquals("pdfpass", mail.get("pt_pass"));
        assertTrue(((String) mail.get("pt_path")).endsWith("/ＭＡＩＬ用請求明細書"), (String) mail.get("pt_path"));
        // The mail file opens only with the password.
        Pdf.read(mail.get("pt_path") + "/" + mail.get("pt_name"), "pdfpass", false);
        assertTrue(text.contains("東京商事 御中"), text);
        assertTrue(text.contains(ymd("%d年%d月%d日", Sales.END) + " 31 翌月15日   100"), text);
        // previous, received, carried, sales, returns, tax, billed
        assertTrue(text.contains("0 100 -100 400 0 38 338"), text);
        assertTrue(text.contains("10% 300 30"), text);
        assertTrue(text.contains(" 8% 100 8"), text);
        assertTrue(text.contains("東西銀行本店　普通　1234567"), text);
        // Printing the invoices sets ct_suji20 to 1.
        assertEquals(1, simeu().get("ct_suji20"));

        w = Sales.open(() -> new Gyom1142(null, "請求一覧表作成(Gyom1142)", true), "請求一覧表作成");
        Gui.run(w, "出力");
        text = Pdf.text("請求一覧表");
        assertTrue(text.contains("締日：" + ymd("%2d年%2d月%2d日", Sales.END) + "  31日締"), text);
        assertTrue(text.contains("100 東京商事 0 100 0 0 -100 400 0 38 338"), text);
        assertTrue(text.contains("200 大阪物産 0 0 0 0 0 100 0 10 110"), text);
        // Totals add both customers: 400 + 100 = 500, 38 + 10 = 48, 338 + 110 = 448.
        assertTrue(text.contains("＊＊　総　合　計　＊＊ 0 100 0 0 -100 500 0 48 448"), text);

        // collection plan up to the customers' due days: one page for each day, the 10th first
        w = Sales.open(() -> new Gyom1143(null, "回収予定表作成(Gyom1143)", true), "回収予定表作成");
        // The day defaults to END's day.
        assertEquals(Integer.toString(Sales.END.getDayOfMonth()), Gui.onEdt(Sales.field(w, "dd")::getText));
        // Year and month are sliced from due: 20250215 / 10000 % 100 = 25 and 20250215 / 100 % 100
        // = 2.
        Gui.type(Sales.field(w, "yy"), Integer.toString(due / 10000 % 100));
        Gui.type(Sales.field(w, "mm"), Integer.toString(due / 100 % 100));
        Gui.type(Sales.field(w, "dd"), "15");
        Gui.run(w, "出力");
        Map<String, Object> pt = Db.rows("SELECT * FROM print_l WHERE pt_list = '回収予定表'").get(0);
        assertTrue(((String) pt.get("pt_path")).endsWith("売上締日帳票"), (String) pt.get("pt_path"));
        text = Pdf.text("回収予定表");
        assertTrue(text.contains("200 大阪物産 "), text);
        assertTrue(text.contains("100 東京商事 "), text);
        // Customer 200's due day, the 10th, comes on an earlier page than page 2.
        assertTrue(text.indexOf("Page:  2") > text.indexOf("200 大阪物産 "), text);
        assertTrue(text.contains(" 400 38 338 0 338"), text);
        // Customer 200's 110 falls on the 10th, so the 15th totals 338 alone.
        assertTrue(text.contains("回　収　日　計　＊＊ 400 38 338"), text); // the 15th's total alone

        // close: the close date moves on to the next month end, the billed rows are settled
        w = closing();
        assertEquals("31", Gui.onEdt(Sales.field(w, "nsime")::getText));
        Gui.run(w, "開始");
        // The last day of the month after END, e.g. 2025-01-31 gives 2025-02-28.
        LocalDate next = Sales.END.plusDays(1).withDayOfMonth(Sales.END.plusDays(1).lengthOfMonth());
        Map<String, Object> c = simeu();
        // The just-closed date becomes the previous close, next becomes the current one, and the
        // pending close is cleared to 0.
        assertEquals(end, c.get("ct_zsimeymd"));
        assertEquals(Sales.ymd(next), c.get("ct_tsimeymd"));
        assertEquals(0, c.get("ct_nsimeymd"));
        assertEquals(0, Db.count("SELECT count(*) FROM ruisk_b WHERE rb_saflg <> 1"));

        // the next close starts from what was billed and not paid, and leaves the billed rows
        Sales.receipt(100, 338);
        Gui.run(prep(), "開始");
        ts = Db.rows("SELECT * FROM tokszn_m WHERE ts_code = 100 AND ts_seiymd = ?", Sales.ymd(next)).get(0);
        // Brought forward 338, received 338, no new sales: the next bill is 0.
        assertEquals(338, ts.get("ts_seizan"));
        assertEquals(338, ts.get("ts_gennyu"));
        assertEquals(0, ts.get("ts_urikin"));
        // Only one row gets the new date; the rows billed before keep theirs.
        assertEquals(1, Db.count("SELECT count(*) FROM ruisk_b WHERE rb_symd = ?", Sales.ymd(next)));
        // an その他入金 taken in by a second run is subtracted too: the close after starts from -30
        Sales.receipt(100, Sales.TODAY, 0, 0, 0, 0, 0, 30);
        Gui.run(prep(), "開始");
        Gui.run(closing(), "開始");
        Gui.run(prep(), "開始");
        // 338 brought forward, less 338 and 30 received, gives −30.
        assertEquals(-30, Db.value("SELECT ts_seizan FROM tokszn_m WHERE ts_code = 100 AND ts_seiymd > ?", Sales.ymd(next)));
    }

    @Test
    void closeDatesOutOfTheCycleAreRefused() throws Exception {
        Sales.login();
        Window w = prep();
        Gui.type(Sales.field(w, "mm"), Integer.toString(Sales.END.minusMonths(1).getMonthValue()));
        Gui.type(Sales.field(w, "yy"), Integer.toString(Sales.END.minusMonths(1).getYear() % 100));
        // The month end before END lies at or before the last close and is refused.
        Gui.enter(Sales.field(w, "dd"), Integer.toString(Sales.END.minusMonths(1).lengthOfMonth()));
        assertEquals("前回締日以前を指定しています。", Gui.msg(w));
        Gui.type(Sales.field(w, "yy"), Integer.toString(Sales.END.getYear() % 100));
        Gui.type(Sales.field(w, "mm"), Integer.toString(Sales.END.getMonthValue()));
        Gui.type(Sales.field(w, "dd"), "20");
        // A close code of 20 is refused here.
        Gui.enter(Sales.field(w, "sime"), "20");
        assertEquals("締日コードの入力にエラーがあります。", Gui.msg(w));
        Gui.closeAll();

        // the next close must lie one month on; a blank code is refused before the date uses it
        w = closing();
        // Entering a blank code brings up the required-field message.
        Gui.enter(Sales.field(w, "nsime"), "");
        assertEquals("締日は必須入力です", Gui.msg(w));
        Gui.type(Sales.field(w, "nsime"), "31");
        Gui.type(Sales.field(w, "nmm"), Integer.toString(Sales.END.plusMonths(2).getMonthValue()));
        Gui.type(Sales.field(w, "nyy"), Integer.toString(Sales.END.plusMonths(2).getYear() % 100));
        // A date two months on is refused, as it is more than one cycle ahead.
        Gui.enter(Sales.field(w, "ndd"), "28");
        assertEquals("次回の請求締日までの期間が異常です。", Gui.msg(w));
        Gui.closeAll();

        // with no billing close row the invoices and the invoice list say so and do not hang
        Db.exec("DELETE FROM cntrol_m WHERE ct_kbn = 'SIMEU'");
        Gui.start(() -> new Gyom1141(null, "請求明細書作成(Gyom1141)", true));
        assertEquals("条件マスタに売上締日関連の情報がありません", Gui.message());
        w = Gui.window("請求明細書作成");
        Gui.click(Gui.button(w, "出力"));
        // Pressing 出力 repeats the message instead of printing.
        assertEquals("条件マスタに売上締日関連の情報がありません", Gui.message());
        Gui.start(() -> new Gyom1142(null, "請求一覧表作成(Gyom1142)", true));
        assertEquals("条件マスタに売上締日関連の情報がありません", Gui.message());
        w = Gui.window("請求一覧表作成");
        // The invoice list disables 出力 instead.
        assertFalse(Gui.onEdt(Gui.button(w, "出力")::isEnabled));
    }
}
