/*
 * Checks two order screens against a database that, before each test, gets master data, a login
 * and one order for customer 100 of four A001 shipping tomorrow. The check-list test has a blank
 * day refused, prints, reads the PDF and the order's printed flag, then has a second run find
 * nothing. The bulk-sales test has a bad month refused and the date's order listed, then selects
 * and prints it and traces the resulting slip through the order link, stock counters and delivery
 * note.
 */
package valmevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.time.LocalDate;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Fields;
import testutil.Gui;
import testutil.Login;
import testutil.Pdf;
import testutil.SalesEntry;

/** Orders: the order check list (受注チェックリスト作成) and bulk sales from orders (売上一括出力). */
class Gyom1041Test {

    /**
     * Computed once when the class loads, so every test and the setUp order share the same ship
     * date.
     */
    private static final LocalDate SHIP = LocalDate.now().plusDays(1);
    /**
     * The date as the screens take it: year in two digits, month and day unpadded, e.g. 2025-03-07
     * gives {"25", "3", "7"}.
     */
    private static final String[] YMD = {String.valueOf(SHIP.getYear() % 100), String.valueOf(SHIP.getMonthValue()),
            String.valueOf(SHIP.getDayOfMonth())};
    /**
     * The same date packed as yyyymmdd to match rh_syuymd, e.g. 2025*10000 + 3*100 + 7 = 20250307.
     */
    private static final int SHIPYMD = SHIP.getYear() * 10000 + SHIP.getMonthValue() * 100 + SHIP.getDayOfMonth();

    @BeforeEach
    void setUp() throws Exception {
        SalesEntry.masters();
        Login.taro(10);
        // an order: shipping tomorrow
        SalesEntry.enter("100", null, YMD, "A001", "4");
    }

    @AfterEach
    void close() {
        // Closing every window lets a later test's lookup by title find only its own screen.
        Gui.closeAll();
    }

    @Test
    void orderCheckListPrintsTheOpenOrdersOnce() throws Exception {
        Gui.start(() -> new Gyom1042(null, "受注チェックリスト作成(Gyom1042)", true));
        Window w = Gui.window("受注チェックリスト作成");
        // a cleared day is refused and the screen stays usable
        String dd = Gui.onEdt(Fields.<JTextField>get(w, "dd")::getText);
        Gui.type(Fields.get(w, "dd"), "");
        Gui.click(Gui.button(w, "出力"));
        assertEquals("日は必須入力です。", Gui.msg(w));
        Gui.type(Fields.get(w, "dd"), dd);
        Gui.run(w, "出力");
        String text = Pdf.text("受注リスト");
        assertTrue(text.contains("東京商事"), text);
        // (?s) lets .* run across line breaks; amount 4 × 100 = 400, cost 60 each, profit 400 − 4
        // × 60 = 160.
        assertTrue(text.matches("(?s).*A001 ボールペン 税抜 4 本 100 400 60 160.*"), text);
        // The listed flag set here is why the next run of the screen finds no data.
        assertEquals(1, Db.value("SELECT jh_lstflg FROM jhzan_h"));

        Gui.start(() -> new Gyom1042(null, "受注チェックリスト作成(Gyom1042)", true));
        Gui.click(Gui.button(Gui.window("受注チェックリスト作成"), "出力"));
        assertEquals("対照データは存在しません。", Gui.message());
    }

    @Test
    void ordersDueByTheDateBecomeSalesWithTheirDeliveryNotes() throws Exception {
        // Only one order exists, so the single-value query returns its number.
        String jhno = (String) Db.value("SELECT jh_jhno FROM jhzan_h");
        Gui.start(() -> new Gyom1041(null, "売上一括出力(Gyom1041)", true));
        Window w = Gui.window("売上一括出力");
        // isShowing picks the table that is on screen.
        JTable t = Gui.find(w, JTable.class, JTable::isShowing);
        // a wrong month is refused; the orders shipping by the date are listed
        Gui.type(Fields.get(w, "txt_yy"), YMD[0]);
        // enter commits the field, which runs the month check that 13 fails.
        Gui.enter(Fields.get(w, "txt_mm"), "13");
        assertEquals("月の入力にエラーがあります。", Gui.onEdt(Fields.<JLabel>get(w, "msg")::getText).trim());
        Gui.type(Fields.get(w, "txt_mm"), YMD[1]);
        Gui.enter(Fields.get(w, "txt_dd"), YMD[2]);
        assertEquals(1, Gui.rows(t));
        assertEquals(jhno, Gui.cell(t, 0, 3));
        Gui.click(Gui.button(w, "全選択"));
        Gui.click(Gui.button(w, "印刷"));
        // Printed orders drop out of the list.
        assertEquals(0, Gui.rows(t));

        String denno = (String) Db.value("SELECT rh_denno FROM ruisk_h WHERE rh_trisyu = 'U' AND rh_jhno = ?"
                + " AND rh_syuymd = ? AND rh_torcod = 100", jhno, SHIPYMD);
        assertEquals(denno, Db.value("SELECT jh_denno FROM jhzan_h"));
        assertEquals(440, Db.value("SELECT rb_kingak FROM ruisk_b WHERE rb_denno = ? AND rb_dengno = 99", denno));
        // the order's quantity moves from ordered-not-shipped to sold
        assertEquals(-4.0, num("SELECT sz_gensu FROM shozan_m WHERE sz_code = 'A001'"));
        assertEquals(0.0, num("SELECT sz_jcusu FROM shozan_m WHERE sz_code = 'A001'"));
        String note = Pdf.text("納品書");
        assertTrue(note.contains(denno), note);
    }

    /**
     * Going through Number keeps the stock checks independent of the column's numeric type.
     */
    private static double num(String sql) {
        return ((Number) Db.value(sql)).doubleValue();
    }
}
