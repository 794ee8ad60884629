package valrora;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Window;
import java.util.Map;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import subroutine.GyomCommon;
import testutil.Db;
import testutil.Gui;
import testutil.Purchasing;

/**
 * Payables: preparation Gyom2221, month close Gyom2222, year close Gyom2321 and deleting old data
 * Gyom2322, on purchases and payments entered through their screens.
 */
class Gyom2221Test {

    @BeforeEach
    void open() throws Exception {
        Db.reset();
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_tzeirit, ct_tzeirit1) VALUES ('TAX', 10, 8)");
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_kesn) VALUES ('COP', 331)");
        // the business year ends 03/31; its month closes are month ends, the current one 24/04/30
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_tsimeymd, ct_tnenji, ct_suji1, ct_suji2, ct_suji3, ct_suji12)"
                + " VALUES ('GETUS', 20240430, 20250331, 20240430, 20240531, 20240630, 20250331)");
        Db.exec("INSERT INTO sirnam_m (sr_code, sr_name) VALUES (100, '山田商事')");
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_tani, sh_gentan) VALUES ('A001', 'ボルト', '個', 100)");
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (10, '本社倉庫', '本社')");
        GyomCommon.login_user = "taro";
        CnPostgres.openCN();
    }

    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
    }

    private static String msg(Window w) {
        JLabel l = Gui.find(w, JLabel.class, x -> Color.red.equals(x.getForeground()));
        return Gui.onEdt(l::getText);
    }

    private static Window prep(String mm, String dd) {
        Gui.start(() -> new Gyom2221(null, "買掛準備処理(Gyom2221)", true));
        Window w = Gui.window("買掛準備処理");
        Gui.type(Gui.field(w, 0), "24");
        Gui.type(Gui.field(w, 1), mm);
        Gui.type(Gui.field(w, 2), dd);
        return w;
    }

    private static void start(Window w) {
        Gui.click(Gui.button(w, "開始"));
        Gui.waitFor("the job to end", () -> !w.isDisplayable());
    }

    /** An order line as the order entry Gyom2011 writes it: due date in jb_rieki, received quantity in jb_genka. */
    private static void order(String no, int received) {
        Db.exec("INSERT INTO jhzan_h (jh_trisyu, jh_trikbn, jh_jhno, jh_torcod) VALUES ('H', 20, ?, 100)", no);
        Db.exec("INSERT INTO jhzan_b (jb_trisyu, jb_jhno, jb_jhgno, jb_shocod, jb_suryo, jb_genka, jb_rieki)"
                + " VALUES ('H', ?, 1, 'A001', 10, ?, 20240415)", no, received);
    }

    @Test
    void monthsArePreparedAndClosedWithTheBalanceCarriedOn() {
        Purchasing.purchase("24/5/10", 100, "A-1", "A001", "10", "100");
        Purchasing.payment("24/5/20", 100, "500");
        Purchasing.purchase("24/6/5", 100, "A-2", "A001", "20", "100");
        order("H-1", 10);
        order("H-2", 4);

        // a date that is no month close of the year is refused
        Window w = prep("5", "30");
        Gui.enter(Gui.field(w, 2));
        assertEquals("月次締日の入力にエラーがあります。", msg(w));
        Gui.type(Gui.field(w, 2), "31");
        start(w);
        Map<String, Object> k = Db.rows("SELECT * FROM sirkzn_m").get(0);
        assertEquals(100, k.get("sk_code"));
        assertEquals(1, k.get("sk_ksykbn"));
        assertEquals(20240501, k.get("sk_strymd"));
        assertEquals(20240531, k.get("sk_endymd"));
        assertEquals(0, k.get("sk_kaizan"));
        assertEquals(1000, k.get("sk_sonkin"));
        assertEquals(100, k.get("sk_zeikin"));
        assertEquals(500, k.get("sk_gensih"));
        assertEquals(3L, Db.count("SELECT count(*) FROM ruisk_b WHERE rb_uymd = 20240531 AND rb_ubflg = 1"));
        assertEquals(20240531, Db.value("SELECT ct_tsimeymd FROM cntrol_m WHERE ct_kbn = 'GETUS'"));

        // the month close proposes the next close of the year; received orders due before it go
        Gui.start(() -> new Gyom2222(null, "買掛月次更新(Gyom2222)", true));
        w = Gui.window("買掛月次更新");
        assertEquals("6", Gui.field(w, 4).getText());
        assertEquals("30", Gui.field(w, 5).getText());
        start(w);
        Map<String, Object> c = Db.rows("SELECT * FROM cntrol_m WHERE ct_kbn = 'GETUS'").get(0);
        assertEquals(20240531, c.get("ct_zsimeymd"));
        assertEquals(20240630, c.get("ct_tsimeymd"));
        assertEquals(3L, Db.count("SELECT count(*) FROM ruisk_b WHERE rb_uaflg = 1"));
        assertEquals("H-2", Db.value("SELECT string_agg(jh_jhno, ',') FROM jhzan_h"));
        assertEquals("H-2", Db.value("SELECT string_agg(jb_jhno, ',') FROM jhzan_b"));

        // June starts from May's balance: 1,100 bought less 500 paid
        start(prep("6", "30"));
        k = Db.rows("SELECT * FROM sirkzn_m WHERE sk_endymd = 20240630").get(0);
        assertEquals(20240601, k.get("sk_strymd"));
        assertEquals(600, k.get("sk_kaizan"));
        assertEquals(2000, k.get("sk_sonkin"));
        assertEquals(200, k.get("sk_zeikin"));
    }

    @Test
    void yearCloseMovesTheYearOnAndOldDataIsDeleted() {
        Purchasing.purchase("20/3/10", 100, "A-1", "A001", "1", "100");
        Purchasing.payment("20/3/20", 100, "110");
        Purchasing.purchase("20/4/10", 100, "A-2", "A001", "2", "100");
        // balances more than five years before the year end, as the preparations write them
        Db.exec("INSERT INTO sirkzn_m (sk_code, sk_endymd, sk_sirkin) VALUES (100, 20200331, 1), (100, 20200430, 1)");
        Db.exec("INSERT INTO sirszn_m (ss_code, ss_sihymd, ss_sirkin) VALUES (100, 20200331, 1), (100, 20200430, 1)");

        Gui.start(() -> new Gyom2321(null, "買掛年次更新(Gyom2321)", true));
        Window w = Gui.window("買掛年次更新");
        assertEquals("25", Gui.field(w, 0).getText());
        Gui.click(Gui.button(w, "開始"));
        assertEquals("買掛年次更新を実行します！", Gui.answer(0));
        Gui.waitFor("the job to end", () -> !w.isDisplayable());
        Map<String, Object> c = Db.rows("SELECT * FROM cntrol_m WHERE ct_kbn = 'GETUS'").get(0);
        assertEquals(20260331, c.get("ct_tnenji"));
        assertEquals(20250331, c.get("ct_znenji"));
        assertEquals(20250430, c.get("ct_suji1"));
        assertEquals(20260331, c.get("ct_suji12"));
        assertEquals(20200430, Db.value("SELECT sk_endymd FROM sirkzn_m"));
        assertEquals(20200430, Db.value("SELECT ss_sihymd FROM sirszn_m"));

        // old purchase data goes up to four years before the last year end; a later year is refused
        Gui.start(() -> new Gyom2322(null, "累積データ削除(Gyom2322)", true));
        Window d = Gui.window("累積データ削除");
        assertEquals("21", Gui.field(d, 0).getText());
        Gui.enter(Gui.field(d, 0), "22");
        assertEquals("入力年は３年前より大きい。", msg(d));
        Gui.type(Gui.field(d, 0), "20");
        Gui.click(Gui.button(d, "開始"));
        assertEquals("累積データを削除します！", Gui.answer(0));
        Gui.waitFor("the job to end", () -> !d.isDisplayable());
        assertEquals(20200410, Db.value("SELECT rh_syuymd FROM ruisk_h"));
        assertEquals(2L, Db.count("SELECT count(*) FROM ruisk_b WHERE rb_trisyu = 'S'"));
    }
}
