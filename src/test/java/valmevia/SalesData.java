package valmevia;

import java.awt.Window;
import java.time.YearMonth;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import testutil.Db;
import testutil.Fields;
import testutil.Gui;
import testutil.SalesEntry;
import testutil.Stock;

/**
 * What the sales inquiries and statistics share: the masters and conditions of testutil.Stock with
 * staff 1 in charge of customer 200 (billed at month end, paid on the 15th of the next month), the
 * 16 monthly closes of 2024 and 2025 and the values a login sets; sales entered through order and
 * sales entry Gyom1011; and the billing and receivables rows the closing processes write.
 */
final class SalesData {

    private SalesData() {
    }

    static void setUp() throws Exception {
        Stock.setUp();
        Db.exec("INSERT INTO tantou_m (tn_code, tn_name) VALUES (1, '山田'), (2, '鈴木')");
        Db.exec("UPDATE toknam_m SET tk_ryk = '西山', tk_tancod = 1, tk_sime1 = 31, tk_syukin = 115 WHERE tk_code = 200");
        Db.exec("UPDATE cntrol_m SET ct_tsimeymd = 20240331, ct_zsimeymd = 20240331 WHERE ct_kbn = 'GETUU'");
        for (int i = 1; i <= 16; i++) {
            YearMonth m = YearMonth.of(2024, 1).plusMonths(i - 1);
            Db.exec("UPDATE cntrol_m SET ct_suji" + i + " = ? WHERE ct_kbn = 'GETUU'",
                    m.getYear() * 10000 + m.getMonthValue() * 100 + m.lengthOfMonth());
        }
    }

    /** A sale of A001 (150 each, cost 100) to customer 200 shipped on 20yy.mm.dd, entered on Gyom1011. */
    static void sale(String yy, String mm, String dd, String qty) {
        SalesEntry.enter("200", null, new String[] {yy, mm, dd}, "A001", qty);
    }

    /**
     * Billing prep Gyom1121 for closing code 31 on ymd, as it writes customer 200's rows: stamps the
     * customer's unbilled sales and receipts up to that day with the date, writes its tokszn_m row
     * (no earlier balance) and records the close in the SIMEU row.
     */
    static void billed(int ymd, String seino, int syuymd, int urikin, int zeikin) {
        Db.exec("UPDATE ruisk_b SET rb_symd = ?, rb_sbflg = 1 FROM ruisk_h WHERE rh_trisyu = rb_trisyu"
                + " AND rh_denno = rb_denno AND rh_trisyu IN ('U', 'N') AND rh_torcod = 200 AND rh_syuymd <= ?"
                + " AND rb_symd = 0", ymd, ymd);
        Db.exec("INSERT INTO tokszn_m (ts_code, ts_seiymd, ts_simecd, ts_syuymd, ts_seino, ts_urikin, ts_zeikin,"
                + " ts_userid) VALUES (200, ?, 31, ?, ?, ?, ?, 'taro')", ymd, syuymd, seino, urikin, zeikin);
        Db.exec("UPDATE cntrol_m SET ct_tsimecd = 31, ct_tsimeymd = ?, ct_nsimecd = 31, ct_nsimeymd = ?,"
                + " ct_suji20 = 0 WHERE ct_kbn = 'SIMEU'", ymd, ymd);
    }

    /**
     * Receivables month close Gyom1221 for the month strymd..endymd, as it writes a customer's
     * rows: stamps its sales and receipts up to the month end, writes its tokuzn_m row carrying the
     * balance of the month before and records the close in the GETUU row.
     */
    static void closed(int code, int strymd, int endymd, int urizan, int urikin, int zeikin, int rieki) {
        Db.exec("UPDATE ruisk_b SET rb_uymd = ?, rb_ubflg = 1 FROM ruisk_h WHERE rh_trisyu = rb_trisyu"
                + " AND rh_denno = rb_denno AND rh_trisyu IN ('U', 'N') AND rh_torcod = ? AND rh_syuymd <= ?"
                + " AND rb_uymd = 0", endymd, code, endymd);
        Db.exec("INSERT INTO tokuzn_m (tu_code, tu_ksykbn, tu_strymd, tu_endymd, tu_urizan, tu_urikin, tu_zeikin,"
                + " tu_rieki, tu_userid) VALUES (?, 1, ?, ?, ?, ?, ?, ?, 'taro')",
                code, strymd, endymd, urizan, urikin, zeikin, rieki);
        Db.exec("UPDATE cntrol_m SET ct_tsimeymd = ?, ct_nsimeymd = ?, ct_suji20 = 0 WHERE ct_kbn = 'GETUU'",
                endymd, endymd);
    }

    /** A screen's own component, by the name of its field. */
    static <T> T get(Window w, String name) {
        return Fields.get(w, name);
    }

    static String text(Window w, String name) {
        return Gui.onEdt(Fields.<JTextComponent>get(w, name)::getText).trim();
    }

    static JTable table(Window w) {
        return Gui.find(w, JTable.class, JTable::isShowing);
    }
}
