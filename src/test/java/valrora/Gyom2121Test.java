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

/** Payment preparation Gyom2121 and payment close Gyom2122, on purchases and payments entered through their screens. */
class Gyom2121Test {

    @BeforeEach
    void open() throws Exception {
        Db.reset();
        Login.conditions();
        // payments close at month end (code 31); the current close is 24/04/30
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_tsimecd, ct_tsimeymd, ct_suji1) VALUES ('SIMES', 31, 20240430, 31)");
        // paid on the 10th of the month after the close
        Db.exec("INSERT INTO sirnam_m (sr_code, sr_name, sr_sime1, sr_sihrai, sr_ryk)"
                + " VALUES (100, '山田商事', 31, 110, '山田'), (200, '川上物産', 31, 110, '川上')");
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

    private static Window prep(String yy, String mm, String dd) {
        Gui.start(() -> new Gyom2121(null, "支払準備処理(Gyom2121)", true));
        Window w = Gui.window("支払準備処理");
        Gui.type(Gui.field(w, 0), yy);
        Gui.type(Gui.field(w, 1), mm);
        Gui.type(Gui.field(w, 2), dd);
        return w;
    }

    @Test
    void preparationTotalsTheCloseAndTheCloseCarriesTheBalanceOn() throws Exception {
        Purchasing.receive("24/5/10", 100, "A-1", Purchasing.order("24/5/1", 100, "A001", "10"), "10");
        Purchasing.payment("24/5/20", 100, "500");
        Purchasing.purchase("24/6/5", 100, "A-2", "A001", "20", "100");
        // supplier 200 buys only through その他仕入 (ss_sonkin)
        Purchasing.purchase("24/5/15", 200, "B-1", "A001", "8", "100");
        Purchasing.payment("24/5/20", 200, "200");

        Gui.run(prep("24", "5", "31"), "開始");
        Map<String, Object> s = Db.rows("SELECT * FROM sirszn_m ORDER BY ss_code").get(0);
        assertEquals(100, s.get("ss_code"));
        assertEquals(20240531, s.get("ss_sihymd"));
        assertEquals(31, s.get("ss_simecd"));
        assertEquals(20240610, s.get("ss_sihrai"));
        assertEquals(0, s.get("ss_sihzan"));
        assertEquals(1000, s.get("ss_sirkin"));
        assertEquals(100, s.get("ss_zeikin"));
        assertEquals(500, s.get("ss_gensih"));
        // the May lines carry the close date; the June purchase waits for its own close
        assertEquals(6L, Db.count("SELECT count(*) FROM ruisk_b WHERE rb_symd = 20240531 AND rb_sbflg = 1"));
        assertEquals(2L, Db.count("SELECT count(*) FROM ruisk_b WHERE rb_symd = 0"));
        assertEquals(20240531, Db.value("SELECT ct_tsimeymd FROM cntrol_m WHERE ct_kbn = 'SIMES'"));

        // the payment statement and the payment list of the close
        Gui.start(() -> new Gyom2141(null, "支払明細書作成(Gyom2141)", true));
        Gui.run(Gui.window("支払明細書作成"), "出力");
        Gui.start(() -> new Gyom2142(null, "支払一覧表作成(Gyom2142)", true));
        Gui.run(Gui.window("支払一覧表作成"), "出力");
        String t = Pdf.all("支払明細書");
        assertTrue(t.contains("100 山田商事 24年5月31日 31 翌月10日 SH-24050001\n0 500 -500 1,000 0 100 600"), t);
        // the running balance goes from the carry-over to the amount due
        assertTrue(t.contains("(10％対象: 1,000) 100 600\n"), t);
        assertTrue(t.contains("SP-24050001 500 600"), t);
        t = Pdf.all("支払一覧表");
        assertTrue(t.contains("100 山田商事 0 500 0 0 -500 1,000 0 100 600"), t);
        assertTrue(t.contains("200 川上物産 0 200 0 0 -200 800 0 80 680"), t);

        // the close proposes the next month end and moves the close on
        Gui.start(() -> new Gyom2122(null, "支払締日更新(Gyom2122)", true));
        Window w = Gui.window("支払締日更新");
        assertEquals("24", Gui.field(w, 4).getText());
        assertEquals("6", Gui.field(w, 5).getText());
        assertEquals("30", Gui.field(w, 6).getText());
        assertEquals("31", Gui.field(w, 7).getText());
        Gui.type(Gui.field(w, 5), "5");
        Gui.enter(Gui.field(w, 6), "31");
        assertEquals("今回締日以前を指定しています。", Gui.msg(w));
        Gui.type(Gui.field(w, 5), "6");
        Gui.type(Gui.field(w, 6), "30");
        Gui.enter(Gui.field(w, 7), "");
        assertEquals("締日は必須入力です", Gui.msg(w));
        Gui.type(Gui.field(w, 7), "31");
        Gui.run(w, "開始");
        Map<String, Object> c = Db.rows("SELECT * FROM cntrol_m WHERE ct_kbn = 'SIMES'").get(0);
        assertEquals(20240531, c.get("ct_zsimeymd"));
        assertEquals(20240630, c.get("ct_tsimeymd"));
        assertEquals(31, c.get("ct_tsimecd"));
        assertEquals(6L, Db.count("SELECT count(*) FROM ruisk_b WHERE rb_saflg = 1"));

        // a date on or before the last close is refused; the June close carries 1,100 - 500 on
        Purchasing.payment("24/6/20", 100, "", "", "", "", "", "300");
        w = prep("24", "5", "31");
        Gui.enter(Gui.field(w, 2));
        assertEquals("前回締日以前を指定しています。", Gui.msg(w));
        Gui.type(Gui.field(w, 1), "6");
        Gui.type(Gui.field(w, 2), "30");
        Gui.run(w, "開始");
        s = Db.rows("SELECT * FROM sirszn_m WHERE ss_sihymd = 20240630 AND ss_code = 100").get(0);
        assertEquals(600, s.get("ss_sihzan"));
        assertEquals(2000, s.get("ss_sonkin"));
        assertEquals(200, s.get("ss_zeikin"));
        assertEquals(20240710, s.get("ss_sihrai"));
        // July carries June's 2,800 less its その他出金 of 300 on
        Gui.run(prep("24", "7", "31"), "開始");
        assertEquals(2500, Db.value("SELECT ss_sihzan FROM sirszn_m WHERE ss_sihymd = 20240731 AND ss_code = 100"));

        // with no payment close row the statement closes on 出力 and the list offers no output
        Db.exec("DELETE FROM cntrol_m WHERE ct_kbn = 'SIMES'");
        Gui.start(() -> new Gyom2141(null, "支払明細書作成(Gyom2141)", true));
        assertEquals("条件マスタに仕入締日関連の情報がありません", Gui.message());
        Gui.run(Gui.window("支払明細書作成"), "出力");
        Gui.start(() -> new Gyom2142(null, "支払一覧表作成(Gyom2142)", true));
        assertEquals("条件マスタに仕入締日関連の情報がありません", Gui.message());
        assertFalse(Gui.onEdt(Gui.button(Gui.window("支払一覧表作成"), "出力")::isEnabled));
    }
}
