package valrora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static valrora.SupplierInquiry.show;
import static valrora.SupplierInquiry.totals;

import java.awt.Window;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;
import testutil.Pdf;
import testutil.Purchasing;

/** The supplier ledger inquiry (Gyom2432) and the payables history inquiry (Gyom2435) that opens it. */
class Gyom2432Test {

    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
    }

    @Test
    void ledgerTotalsOpenMonthsAndClosedMonthsCarryTheirBalance() throws Exception {
        Purchasing.masters();
        Purchasing.purchase("25/5/10", 100, "A-1", "A001", "3", "120"); // 360 + tax 36
        Purchasing.payment("25/5/20", 100, "300");
        Purchasing.purchase("25/6/10", 100, "A-2", "A001", "1", "100"); // 100 + tax 10

        Gui.start(() -> new Gyom2432(null, "仕入先元帳照会(Gyom2432)", true, "Gyom0001", 0, 0, 0, 0));
        Window w = Gui.window("仕入先元帳照会");
        JTable t = Gui.find(w, JTable.class, x -> x.isVisible());
        // the business year closes at the month's end
        show(w, "25", "5", "20");
        assertEquals("月次締日入力エラー", Gui.msg(w));
        show(w, "25", "5", "31");
        assertEquals("0 300 -300 360 0 36 96", totals(w));
        assertEquals(3, Gui.rows(t));
        assertEquals("A-1", Gui.cell(t, 0, 2));
        assertEquals("360", Gui.cell(t, 0, 11));
        assertEquals("SP-25050001", Gui.cell(t, 2, 2));
        assertEquals("300", Gui.cell(t, 2, 11));

        // the payables month close (Gyom2221) of May, as it writes its balance row and marks the lines
        Db.exec("UPDATE ruisk_b SET rb_uymd = 20250531, rb_ubflg = 1 WHERE rb_denno IN"
                + " (SELECT rh_denno FROM ruisk_h WHERE rh_torcod = 100 AND rh_syuymd <= 20250531)");
        Db.exec("INSERT INTO sirkzn_m (sk_code, sk_strymd, sk_endymd, sk_sonkin, sk_zeikin, sk_gensih, sk_userid)"
                + " VALUES (100, 20250501, 20250531, 360, 36, 300, 'taro')");

        // June starts from May's balance; a month before the last close is refused
        Gui.enter(Gui.at(w, 1230, 10));
        show(w, "25", "6", "30");
        assertEquals("96 0 96 100 0 10 206", totals(w));
        assertEquals(2, Gui.rows(t));
        Gui.enter(Gui.at(w, 1230, 10));
        show(w, "25", "4", "30");
        assertEquals("月次締日　入力エラー", Gui.msg(w));
        // the closed period is shown from its balance row and printed again
        Gui.enter(Gui.at(w, 1230, 10));
        show(w, "25", "5", "31");
        assertEquals("0 300 -300 360 0 36 96", totals(w));
        // printed twice: each print writes its own file
        Gui.click(Gui.button(w, "印刷"));
        Gui.click(Gui.button(w, "印刷"));
        assertEquals(2, Db.count("SELECT count(*) FROM print_l WHERE pt_list = '仕入先元帳'"));
        String text = Pdf.collapsed("仕入先元帳");
        assertTrue(text.contains("100 東都商事 0 300 -300 360 0 36 96"), text);
        assertTrue(text.contains("5.10 5.10 A-1 他 A001 ボルト M8 3 個 120 360"), text);
        assertTrue(text.contains("5.20 5.20 SP-25050001 出金 現金出金 300 96"), text);
        Gui.click(Gui.button(w, "戻る"));

        // the payables history lists the month's balance row and opens its ledger
        Gui.start(() -> new Gyom2435(null, "買掛履歴照会(Gyom2435)", true));
        w = Gui.window("買掛履歴照会");
        Gui.enter(Gui.at(w, 20, 60), "100");
        t = Gui.find(w, JTable.class, x -> true);
        assertEquals(1, Gui.rows(t));
        List<String> row = List.of(Gui.cell(t, 0, 0), Gui.cell(t, 0, 1), Gui.cell(t, 0, 2), Gui.cell(t, 0, 4),
                Gui.cell(t, 0, 6), Gui.cell(t, 0, 7));
        assertEquals(List.of("25. 5.31", "0", "300", "360", "36", "96"), row);
        Gui.clickRow(t, 0);
        Window d = Gui.window("仕入先元帳照会");
        assertEquals("0 300 -300 360 0 36 96", totals(d));
        assertEquals(3, Gui.rows(Gui.find(d, JTable.class, x -> x.isVisible())));
    }

    @Test
    void aPaymentOfTwoKindsGetsOneBalanceLineAtTheEndOfItsSlip() throws Exception {
        Purchasing.masters();
        Purchasing.purchase("25/5/10", 100, "A-1", "A001", "3", "120"); // 360 + tax 36
        Purchasing.payment("25/5/20", 100, "", "100", "200"); // transfer and cheque on one slip
        Db.exec("UPDATE ruisk_b SET rb_uymd = 20250531, rb_ubflg = 1");
        Db.exec("INSERT INTO sirkzn_m (sk_code, sk_strymd, sk_endymd, sk_sonkin, sk_zeikin, sk_frisih, sk_kgtsih, sk_userid)"
                + " VALUES (100, 20250501, 20250531, 360, 36, 100, 200, 'taro')");

        Gui.start(() -> new Gyom2432(null, "仕入先元帳照会(Gyom2432)", true, "Gyom0001", 0, 0, 0, 0));
        Window w = Gui.window("仕入先元帳照会");
        show(w, "25", "5", "31");
        Gui.click(Gui.button(w, "印刷"));
        String text = Pdf.collapsed("仕入先元帳");
        // one running balance, at the slip's end
        assertTrue(text.contains("5.20 SP-25050001 出金 振込出金 100\n 小切手出金 200 96"), text);
    }
}
