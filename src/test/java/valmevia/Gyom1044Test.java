/*
 * Checks three daily sales report screens against a database rebuilt before each test: warehouse
 * 10, staff 1 with budgets, customer 100 with delivery place 1, item A001, a fiscal-year row and
 * sixteen month ends starting with last month's. One sale of 3 A001 for delivery place 1 is
 * entered and its slip number kept in denno. Each test opens its screen through run, prints, and
 * reads the PDF and the flags printing sets in ruisk_h; the mail test also reads the password and
 * the print_l log row.
 */
package valmevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Map;

import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;
import testutil.Login;
import testutil.Pdf;
import testutil.SalesEntry;

/** Reports of the day's sales: 売上日計表作成, 納品書（控）作成, 出荷報告書作成. */
class Gyom1044Test {

    /**
     * Set in setUp from the single slip there, read by each test.
     */
    private String denno;

    @BeforeEach
    void setUp() throws Exception {
        // The inserts below follow the reset, so each test starts from the same rows.
        Db.reset();
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (10, '本社倉庫', '本社')");
        // Budgets 1000 for sales and 400 for profit give the 30.00 rates in the daily report.
        Db.exec("INSERT INTO tantou_m (tn_code, tn_name, tn_uriysn2, tn_araysn2) VALUES (1, '山田', 1000, 400)");
        Db.exec("INSERT INTO toknam_m (tk_code, tk_name, tk_keisyo, tk_tancod) VALUES (100, '東京商事', '御中', 1)");
        Db.exec("INSERT INTO nonnam_m (nn_code, nn_name, nn_keisyo, nn_tkcode) VALUES (1, '大阪支店', '様', 100)");
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_tani, sh_uritan, sh_gentan)"
                + " VALUES ('A001', 'ボールペン', '本', 100, 60)");
        Login.conditions("NUMBER");
        // sales months: the first ends with last month, the second with this month
        LocalDate end = LocalDate.now().minusMonths(1).with(TemporalAdjusters.lastDayOfMonth());
        // ct_kesn packs last month's end as month*100 + day, e.g. 31 March gives 331.
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_kesn) VALUES ('COP', ?)", end.getMonthValue() * 100 + end.getDayOfMonth());
        Db.exec("INSERT INTO cntrol_m (ct_kbn) VALUES ('GETUU')");
        // ct_suji1 to ct_suji16 get consecutive month ends as yyyymmdd, the first being last
        // month's.
        for (int i = 1; i <= 16; i++) {
            Db.exec("UPDATE cntrol_m SET ct_suji" + i + " = ? WHERE ct_kbn = 'GETUU'",
                    end.getYear() * 10000 + end.getMonthValue() * 100 + end.getDayOfMonth());
            // plusMonths alone would carry a short day forward: 28 February plus a month is 28
            // March, and lastDayOfMonth moves it to 31 March.
            end = end.plusMonths(1).with(TemporalAdjusters.lastDayOfMonth());
        }
        Login.taro(10);
        // a sale of today for the customer's delivery place: 3 at 100, cost 60
        SalesEntry.enter("100", "1", null, "A001", "3");
        // The sale above is the only slip, so this returns its number.
        denno = (String) Db.value("SELECT rh_denno FROM ruisk_h");
    }

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    /**
     * Opens the screen, finds its window by title and presses 出力.
     */
    private static void run(Runnable open, String title) {
        Gui.start(open);
        Window w = Gui.window(title);
        Gui.run(w, "出力");
    }

    @Test
    void dailySalesShowsTheDayAndTheMonthByStaff() throws Exception {
        // a sale on the last day of the closed month counts in neither column
        LocalDate last = LocalDate.now().withDayOfMonth(1).minusDays(1);
        SalesEntry.enter("100", null, new String[] {String.valueOf(last.getYear() % 100),
                String.valueOf(last.getMonthValue()), String.valueOf(last.getDayOfMonth())}, "A001", "5");
        // Both slips exist, yet the report below shows only the 3-unit sale.
        assertEquals(2, Db.count("SELECT count(*) FROM ruisk_h WHERE rh_trisyu = 'U'"));
        run(() -> new Gyom1044(null, "売上日計表作成(Gyom1044)", true), "売上日計表作成");
        // 300 is 3 × 100, tax 30, profit 300 − 3 × 60 = 120; rates are 300 / 1000 and 120 / 400,
        // both 30.00; last month's 5 units, 500, appear in neither column.
        String text = Pdf.text("売上日計表");
        // day: sales, returns, net, tax, profit; month: net, tax, profit; budgets and their rates
        assertTrue(text.contains("1 山田 300 0 300 30 120 300 30 120 1,000 30.00 400 30.00"), text);
    }

    @Test
    void deliveryNoteCopiesArePrintedOnce() throws Exception {
        // a remark of nine full-width characters: over 20 bytes, under 20 characters
        Db.exec("UPDATE ruisk_b SET rb_bikou = '午前中に届けること' WHERE rb_dengno = 1");
        run(() -> new Gyom1045(null, "納品書（控）作成(Gyom1045)", true), "納品書（控）作成");
        String text = Pdf.text("納品書（控）");
        // The remark prints in full, not cut short.
        assertTrue(text.contains("午前中に届けること"), text);
        assertTrue(text.contains("納 品 書(控) 売上 " + denno), text);
        assertTrue(text.contains("東京商事 御中"), text);
        // Tax is 10 % of 300, i.e. 30, for a total of 330.
        assertTrue(text.contains("大阪支店様　納品分　 10 % 300 30 330"), text);
        // The printed flag set here is why the second run finds no data.
        assertEquals(1, Db.value("SELECT rh_lstflg FROM ruisk_h"));
        Gui.start(() -> new Gyom1045(null, "納品書（控）作成(Gyom1045)", true));
        Gui.click(Gui.button(Gui.window("納品書（控）作成"), "出力"));
        assertEquals("対照データは存在しません。", Gui.message());
    }

    @Test
    void shippingReportForMailIsProtectedWithTheCompanysCode() throws Exception {
        // the customer takes its reports by mail; the company's customer code is the password
        Db.exec("UPDATE toknam_m SET tk_rptkbn = 1");
        // This ct_user value is the password the report is checked against below.
        Db.exec("UPDATE cntrol_m SET ct_user = 'K0100' WHERE ct_kbn = 'COP'");
        run(() -> new Gyom1046(null, "出荷報告書作成(Gyom1046)", true), "出荷報告書作成");
        // Reading without a password fails, which shows the file is encrypted.
        assertThrows(InvalidPasswordException.class, () -> Pdf.text("出荷報告書"));
        String text = Pdf.text("出荷報告書", "K0100");
        assertTrue(text.contains("出荷報告書 売上 " + denno), text);
        assertTrue(text.contains("3 本 100 300"), text);
        assertTrue(text.contains("大阪支店様　納品分　 10 % 300 30 330"), text);
        // logged for mailing to the customer, under the mail folder
        Map<String, Object> pt = Db.rows("SELECT * FROM print_l WHERE pt_list = '出荷報告書'").get(0);
        // The log row names the customer, 100, as the one it is sent to.
        assertEquals(100, pt.get("pt_send"));
        assertEquals("K0100", pt.get("pt_pass"));
        assertTrue(((String) pt.get("pt_path")).endsWith("出荷報告書/ＭＡＩＬ用出荷報告書"), (String) pt.get("pt_path"));
        // The slip is flagged as reported.
        assertEquals(1, Db.value("SELECT rh_rptflg FROM ruisk_h"));
    }
}
