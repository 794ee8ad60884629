package valmevia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Window;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Map;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;

/** Year end: receivables year close (1321), then deleting old sales data (1322). */
class Gyom1321Test {

    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
    }

    @Test
    void yearCloseMovesTheMonthEndsOnAndOldDataIsDeleted() throws Exception {
        Sales.login();
        int yearEnd = (Integer) Db.value("SELECT ct_tnenji FROM cntrol_m WHERE ct_kbn = 'GETUU'");
        LocalDate last = LocalDate.of(yearEnd / 10000, yearEnd / 100 % 100, yearEnd % 100);
        // balance rows as the prep jobs write them, on the day five years back and a month later
        int gone = Sales.ymd(last.minusYears(5));
        int kept = Sales.ymd(last.minusYears(5).plusMonths(1));
        Db.exec("INSERT INTO tokuzn_m (tu_code, tu_endymd) VALUES (100, ?), (100, ?)", gone, kept);
        Db.exec("INSERT INTO tokszn_m (ts_code, ts_seiymd) VALUES (100, ?), (100, ?)", gone, kept);
        // slips and a receipt up to four years before that year end, and a slip the day after
        LocalDate cut = last.minusYears(4);
        Sales.sale(100, "A001", 1, cut.minusMonths(1));
        Sales.receipt(100, 110, cut);
        Sales.sale(100, "A001", 2, cut.plusDays(1));

        Window w = Sales.open(() -> new Gyom1321(null, "売掛年次更新(Gyom1321)", true), "売掛年次更新");
        Gui.click(Gui.button(w, "開始")); // No at the question gives the start back
        assertEquals("売掛年次更新を実行します！", Gui.answer(1));
        Gui.waitFor("開始 again", () -> Gui.onEdt(Gui.button(w, "開始")::isEnabled));
        Gui.click(Gui.button(w, "開始"));
        assertEquals("売掛年次更新を実行します！", Gui.message());
        Gui.waitFor("the year close", () -> !w.isShowing());
        Map<String, Object> c = Db.rows("SELECT * FROM cntrol_m WHERE ct_kbn = 'GETUU'").get(0);
        for (int i = 1; i <= 12; i++) { // a year on, February's end found anew
            LocalDate m = last.plusYears(1).plusMonths(i).with(TemporalAdjusters.lastDayOfMonth());
            assertEquals(Sales.ymd(m), c.get("ct_suji" + i), "ct_suji" + i);
        }
        assertEquals(yearEnd, c.get("ct_znenji"));
        assertEquals(yearEnd + 10000, c.get("ct_tnenji"));
        assertEquals(kept, Db.value("SELECT string_agg(tu_endymd::text, ',')::int FROM tokuzn_m"));
        assertEquals(kept, Db.value("SELECT string_agg(ts_seiymd::text, ',')::int FROM tokszn_m"));

        Window d = Sales.open(() -> new Gyom1322(null, "累積データ削除(Gyom1322)", true), "累積データ削除");
        String yy = Integer.toString(cut.getYear() % 100);
        assertEquals(yy, Gui.onEdt(Sales.field(d, "yy")::getText));
        Gui.enter(Sales.field(d, "yy"), Integer.toString(cut.getYear() % 100 + 1));
        JLabel msg = Gui.find(d, JLabel.class, x -> Color.red.equals(x.getForeground()));
        assertEquals("入力年は３年前より大きい。", Gui.onEdt(msg::getText));
        Gui.type(Sales.field(d, "yy"), yy);
        Gui.click(Gui.button(d, "開始"));
        assertEquals("累積データを削除します！", Gui.answer(1));
        Gui.waitFor("開始 again", () -> Gui.onEdt(Gui.button(d, "開始")::isEnabled));
        Gui.click(Gui.button(d, "開始"));
        assertEquals("累積データを削除します！", Gui.message());
        Gui.waitFor("the delete", () -> !d.isShowing());
        // the slip and receipt up to that day go with all their lines
        assertEquals(Sales.ymd(cut.plusDays(1)), Db.value("SELECT string_agg(rh_syuymd::text, ',')::int FROM ruisk_h"));
        assertEquals(0, Db.count("SELECT count(*) FROM ruisk_b WHERE rb_denno NOT IN (SELECT rh_denno FROM ruisk_h)"));
        assertEquals(2, Db.count("SELECT count(*) FROM ruisk_b"));
    }
}
