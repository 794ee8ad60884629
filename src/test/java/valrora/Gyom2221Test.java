package valrora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;
import testutil.Login;
import testutil.Pdf;
import testutil.Purchasing;

/**
 * Payables: preparation Gyom2221, month close Gyom2222, year close Gyom2321 and deleting old data
 * Gyom2322, on purchases and payments entered through their screens.
 */
class Gyom2221Test {

    @BeforeEach
    void open() throws Exception {
        Db.reset();
        Login.conditions();
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_kesn) VALUES ('COP', 331)");
        // the business year ends 03/31; its month closes are month ends, the current one 24/04/30
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_tsimeymd, ct_tnenji, ct_suji1, ct_suji2, ct_suji3, ct_suji12)"
                + " VALUES ('GETUS', 20240430, 20250331, 20240430, 20240531, 20240630, 20250331)");
        Db.exec("INSERT INTO sirnam_m (sr_code, sr_name) VALUES (100, '山田商事'), (200, '川上物産')");
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_tani, sh_gentan, sh_soko1) VALUES ('A001', 'ボルト', '個', 100, 10)");
        Db.exec("INSERT INTO shozan_m (sz_soko, sz_code) VALUES (10, 'A001')");
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (10, '本社倉庫', '本社')");
        Login.taro(10);
    }

    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
    }

    private static Window prep(String mm, String dd) {
        Gui.start(() -> new Gyom2221(null, "買掛準備処理(Gyom2221)", true));
        Window w = Gui.window("買掛準備処理");
        Gui.type(Gui.field(w, 0), "24");
        Gui.type(Gui.field(w, 1), mm);
        Gui.type(Gui.field(w, 2), dd);
        return w;
    }

    @Test
    void monthsArePreparedAndClosedWithTheBalanceCarriedOn() throws Exception {
        // an order due 04/10 received in full, and one due 04/12 still open
        Purchasing.receive("24/5/10", 100, "A-1", Purchasing.order("24/4/10", 100, "A001", "10"), "10");
        String open = Purchasing.order("24/4/12", 100, "A001", "4");
        Purchasing.payment("24/5/20", 100, "500");
        Purchasing.purchase("24/6/5", 100, "A-2", "A001", "20", "100");
        // supplier 200 buys only through その他仕入 (sk_sonkin)
        Purchasing.purchase("24/5/15", 200, "B-1", "A001", "8", "100");
        Purchasing.payment("24/5/20", 200, "200");

        // a date that is no month close of the year is refused
        Window w = prep("5", "30");
        Gui.enter(Gui.field(w, 2));
        assertEquals("月次締日の入力にエラーがあります。", Gui.msg(w));
        Gui.type(Gui.field(w, 2), "31");
        Gui.run(w, "開始");
        Map<String, Object> k = Db.rows("SELECT * FROM sirkzn_m ORDER BY sk_code").get(0);
        assertEquals(100, k.get("sk_code"));
        assertEquals(1, k.get("sk_ksykbn"));
        assertEquals(20240501, k.get("sk_strymd"));
        assertEquals(20240531, k.get("sk_endymd"));
        assertEquals(0, k.get("sk_kaizan"));
        assertEquals(1000, k.get("sk_sirkin"));
        assertEquals(100, k.get("sk_zeikin"));
        assertEquals(500, k.get("sk_gensih"));
        assertEquals(6L, Db.count("SELECT count(*) FROM ruisk_b WHERE rb_uymd = 20240531 AND rb_ubflg = 1"));
        assertEquals(20240531, Db.value("SELECT ct_tsimeymd FROM cntrol_m WHERE ct_kbn = 'GETUS'"));

        // the supplier ledger and the payables list of the month
        Gui.start(() -> new Gyom2241(null, "仕入先元帳作成(Gyom2241)", true));
        Gui.run(Gui.window("仕入先元帳作成"), "出力");
        // a balance row whose supplier has left the master is listed without a name
        Db.exec("INSERT INTO sirkzn_m (sk_code, sk_endymd, sk_kaizan) VALUES (300, 20240531, 50)");
        Gui.start(() -> new Gyom2242(null, "買掛残高一覧表作成(Gyom2242)", true));
        Gui.run(Gui.window("買掛残高一覧表作成"), "出力");
        String t = Pdf.all("仕入先元帳");
        assertTrue(t.contains("100 山田商事 0 500 -500 1,000 0 100 600\n"), t);
        assertTrue(t.contains("ZEI 消費税 (10％対象金額：1,000) 100 1,100"), t);
        assertTrue(t.contains("SP-24050001 出金 現金出金 500 600"), t);
        t = Pdf.all("買掛残高一覧表");
        assertTrue(t.contains("100 山田商事 0 500 0 0 500 -500 1,000 0 100 600"), t);
        assertTrue(t.contains("200 川上物産 0 200 0 0 200 -200 800 0 80 680"), t);
        assertTrue(t.contains("\n 0 50 0 0 0 0 50 0 0 0 50\n"), t);

        // the month close proposes the next close of the year; received orders due before it go
        Gui.start(() -> new Gyom2222(null, "買掛月次更新(Gyom2222)", true));
        w = Gui.window("買掛月次更新");
        assertEquals("6", Gui.field(w, 4).getText());
        assertEquals("30", Gui.field(w, 5).getText());
        Gui.run(w, "開始");
        Map<String, Object> c = Db.rows("SELECT * FROM cntrol_m WHERE ct_kbn = 'GETUS'").get(0);
        assertEquals(20240531, c.get("ct_zsimeymd"));
        assertEquals(20240630, c.get("ct_tsimeymd"));
        assertEquals(6L, Db.count("SELECT count(*) FROM ruisk_b WHERE rb_uaflg = 1"));
        assertEquals(open, Db.value("SELECT string_agg(jh_jhno, ',') FROM jhzan_h"));
        assertEquals(open, Db.value("SELECT string_agg(DISTINCT jb_jhno, ',') FROM jhzan_b"));

        // May, now closed, is refused, and nothing is prepared
        w = prep("5", "31");
        Gui.click(Gui.button(w, "開始"));
        assertEquals("今回月次以前を指定しています。", Gui.msg(w));
        assertEquals(0, Db.value("SELECT ct_nsimeymd FROM cntrol_m WHERE ct_kbn = 'GETUS'"));
        Gui.closeAll();

        // June starts from May's balance: 1,100 bought less 500 paid
        Purchasing.payment("24/6/20", 100, "", "200", "", "", "", "300");
        Gui.run(prep("6", "30"), "開始");
        k = Db.rows("SELECT * FROM sirkzn_m WHERE sk_endymd = 20240630 AND sk_code = 100").get(0);
        assertEquals(20240601, k.get("sk_strymd"));
        assertEquals(600, k.get("sk_kaizan"));
        assertEquals(2000, k.get("sk_sonkin"));
        assertEquals(200, k.get("sk_zeikin"));
        // the ledger shows the balance once after a payment of two kinds
        Gui.start(() -> new Gyom2241(null, "仕入先元帳作成(Gyom2241)", true));
        Gui.run(Gui.window("仕入先元帳作成"), "出力");
        t = Pdf.all("仕入先元帳");
        assertTrue(t.contains(" 6.20 6.20 SP-24060001 出金 振込出金 200\n その他出金 300 2,300\n"), t);
        // July starts from June's 2,800 less its 振込出金 of 200 and その他出金 of 300
        Db.exec("UPDATE cntrol_m SET ct_suji4 = 20240731 WHERE ct_kbn = 'GETUS'");
        Gui.run(prep("7", "31"), "開始");
        assertEquals(2300, Db.value("SELECT sk_kaizan FROM sirkzn_m WHERE sk_endymd = 20240731 AND sk_code = 100"));
    }

    @Test
    void yearCloseMovesTheYearOnAndOldDataIsDeleted() {
        // the last month of the year is closed: the current month close lies after the year end
        Db.exec("UPDATE cntrol_m SET ct_tsimeymd = 20250430 WHERE ct_kbn = 'GETUS'");
        Purchasing.purchase("20/3/10", 100, "A-1", "A001", "1", "100");
        Purchasing.payment("20/3/20", 100, "110");
        Purchasing.purchase("20/4/10", 100, "A-2", "A001", "2", "100");
        // balances more than five years before the year end, as the preparations write them
        Db.exec("INSERT INTO sirkzn_m (sk_code, sk_endymd, sk_sirkin) VALUES (100, 20200331, 1), (100, 20200430, 1)");
        Db.exec("INSERT INTO sirszn_m (ss_code, ss_sihymd, ss_sirkin) VALUES (100, 20200331, 1), (100, 20200430, 1)");

        Gui.start(() -> new Gyom2321(null, "買掛年次更新(Gyom2321)", true));
        Window w = Gui.window("買掛年次更新");
        assertEquals("25", Gui.field(w, 0).getText());
        // a declined confirmation gives both buttons back, here and on the deletion below
        Gui.click(Gui.button(w, "開始"));
        Gui.answer(1);
        Gui.waitFor("開始 back", () -> Gui.onEdt(Gui.button(w, "開始")::isEnabled));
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
        assertEquals("入力年は３年前より大きい。", Gui.msg(d));
        Gui.type(Gui.field(d, 0), "20");
        Gui.click(Gui.button(d, "開始"));
        Gui.answer(1);
        Gui.waitFor("戻る back", () -> Gui.onEdt(Gui.button(d, "戻る")::isEnabled));
        Gui.click(Gui.button(d, "開始"));
        assertEquals("累積データを削除します！", Gui.answer(0));
        Gui.waitFor("the job to end", () -> !d.isDisplayable());
        assertEquals(20200410, Db.value("SELECT rh_syuymd FROM ruisk_h"));
        assertEquals(2L, Db.count("SELECT count(*) FROM ruisk_b WHERE rb_trisyu = 'S'"));

        // with no month close row the month and year closes say so and offer no start
        Db.exec("DELETE FROM cntrol_m WHERE ct_kbn = 'GETUS'");
        Gui.start(() -> new Gyom2222(null, "買掛月次更新(Gyom2222)", true));
        assertEquals("条件マスタに仕入月次関連の情報がありません", Gui.message());
        assertFalse(Gui.onEdt(Gui.button(Gui.window("買掛月次更新"), "開始")::isEnabled));
        Gui.start(() -> new Gyom2321(null, "買掛年次更新(Gyom2321)", true));
        assertEquals("条件マスタに仕入年次関連の情報がありません", Gui.message());
        assertFalse(Gui.onEdt(Gui.button(Gui.window("買掛年次更新"), "開始")::isEnabled));
    }
}
