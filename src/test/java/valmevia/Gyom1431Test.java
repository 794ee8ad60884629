package valmevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testutil.Gui;
import testutil.Pdf;

/**
 * The customer balance inquiries on sales entered through Gyom1011: billing detail (1431) and
 * billing history (1435) over the billing close, ledger (1432) and receivables history (1436) over
 * the receivables month close.
 */
class Gyom1431Test {

    @BeforeEach
    void data() throws Exception {
        SalesData.setUp();
        SalesData.sale("24", "3", "10", "2");   // 300 + tax 30
        SalesData.sale("24", "3", "20", "4");   // 600 + tax 60
        SalesData.sale("24", "4", "5", "1");    // 150 + tax 15
    }

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    /** Types the customer and the closing date and presses Enter. */
    private static void show(Window w, String yy, String mm, String dd) {
        Gui.type(SalesData.get(w, "txt_code"), "200");
        Gui.type(SalesData.get(w, "txt_simyy"), yy);
        Gui.type(SalesData.get(w, "txt_simmm"), mm);
        Gui.enter(SalesData.get(w, "txt_simdd"), dd);
    }

    /** Enter on the screen after a display clears it for the next entry. */
    private static void again(Window w) {
        Gui.enter(SalesData.get(w, "txt_ent"));
    }

    /** Previous balance, payments, carried, sales, returns, tax, balance now. */
    private static List<String> figures(Window w) {
        List<String> out = new ArrayList<>();
        for (String n : new String[] {"txt_zenzan", "txt_nyukin", "txt_kuriks", "txt_uriage", "txt_henpin",
                "txt_zeikin", "txt_seikyu"}) {
            out.add(SalesData.text(w, n));
        }
        return out;
    }

    private static List<String> row(JTable t, int r) {
        return Gui.row(t, r, t.getColumnCount());
    }

    @Test
    void billingDetailListsTheUnbilledSalesThenTheBilledOnesAndPrintsThem() throws Exception {
        Gui.start(() -> new Gyom1431(null, "請求明細照会(Gyom1431)", true, "Gyom0001", 0, 0, 0, 0));
        Window w = Gui.window("請求明細照会(Gyom1431)");
        JTable t = SalesData.table(w);
        // the customer is billed at month end
        show(w, "24", "3", "30");
        assertEquals("請求日と締日コードが不一致", Gui.msg(w));
        show(w, "24", "3", "31");
        assertEquals(List.of("0", "0", "0", "900", "0", "90", "990"), figures(w));
        assertEquals(4, Gui.rows(t));
        assertEquals(List.of("3.10", "U-24030001", "売上", "A001", "ボルト", "M8", "税抜", "2", "個", "150", "300"), row(t, 0));
        assertEquals("30", Gui.cell(t, 1, 10));
        assertEquals("600", Gui.cell(t, 2, 10));

        // billed on 24.03.31: an earlier date is refused, a later one carries the bill over
        SalesData.billed(20240331, "SK-24030001", 20240415, 900, 90);
        again(w);
        show(w, "24", "2", "29");
        assertEquals("請求締日　入力エラー", Gui.msg(w));
        show(w, "24", "4", "30");
        assertEquals(List.of("990", "0", "990", "150", "0", "15", "1,155"), figures(w));
        assertEquals(2, Gui.rows(t));

        // the billed date shows the billing and its lines, and prints them
        again(w);
        show(w, "24", "3", "31");
        assertEquals(List.of("0", "0", "0", "900", "0", "90", "990"), figures(w));
        assertEquals(4, Gui.rows(t));
        Gui.click(SalesData.<AbstractButton>get(w, "prt_btn"));
        String text = (String) Pdf.report().get("text");
        // the invoice: the figures, the lines and the tax by rate
        assertTrue(text.contains("SK-24030001-1\n西山工業 殿\n山田 24年3月31日 0 翌月15日   200\n0 0 0 900 0 90 990\n"), text);
        assertTrue(text.contains(" 3.20 U-24030002 ボルト\n売上 M8 4 個 150 600\n"), text);
        assertTrue(text.contains("10% 900 90\n"), text);
    }

    @Test
    void billingHistoryListsTheBillsAndOpensTheDetailOfOne() {
        SalesData.billed(20240331, "SK-24030001", 20240415, 900, 90);
        Gui.start(() -> new Gyom1435(null, "請求履歴照会(Gyom1435)", true));
        Window w = Gui.window("請求履歴照会(Gyom1435)");
        Gui.enter(SalesData.get(w, "txt_code"), "999");
        assertEquals("得意先コード未登録。", Gui.msg(w));
        Gui.enter(SalesData.get(w, "txt_code"), "200");
        JTable t = SalesData.table(w);
        assertEquals(1, Gui.rows(t));
        assertEquals(List.of("24. 3.31", "31", "SK-24030001", "24. 4.15", "0", "0", "0", "900", "90", "990"), row(t, 0));
        Gui.clickRow(t, 0);
        Window d = Gui.window("請求明細照会(Gyom1431)");
        assertEquals(List.of("0", "0", "0", "900", "0", "90", "990"), figures(d));
        assertEquals(4, Gui.rows(SalesData.table(d)));
    }

    @Test
    void ledgerListsTheMonthThenTheClosedOneAndPrintsIt() throws Exception {
        Gui.start(() -> new Gyom1432(null, "得意先元帳照会(Gyom1432)", true, "Gyom0001", 0, 0, 0, 0));
        Window w = Gui.window("得意先元帳照会(Gyom1432)");
        JTable t = SalesData.table(w);
        // the fiscal year closes at month end (12.31), so the month closes do too
        show(w, "24", "3", "30");
        assertEquals("月次締日入力エラー", Gui.msg(w));
        show(w, "24", "3", "31");
        assertEquals(List.of("0", "0", "0", "900", "0", "90", "990"), figures(w));
        assertEquals(4, Gui.rows(t));

        // March closed: the next month carries its balance
        SalesData.closed(200, 20240301, 20240331, 0, 900, 90, 300);
        again(w);
        show(w, "24", "2", "29");
        assertEquals("月次締日　入力エラー", Gui.msg(w));
        show(w, "24", "4", "30");
        assertEquals(List.of("990", "0", "990", "150", "0", "15", "1,155"), figures(w));
        assertEquals(2, Gui.rows(t));
        again(w);
        show(w, "24", "3", "31");
        assertEquals(List.of("0", "0", "0", "900", "0", "90", "990"), figures(w));
        Gui.click(SalesData.<AbstractButton>get(w, "prt_btn"));
        String text = (String) Pdf.report().get("text");
        // the ledger: the month's figures, then the lines with the balance after each slip
        assertTrue(text.contains("   200 西山工業 0 0 0 900 0 90 990\n"), text);
        assertTrue(text.contains(" 3.20 U-24030002 10 売上 A001 ボルト M8 4 個 150 600\n"), text);
        assertTrue(text.contains("(10％対象金額：600) 60 990\n"), text);
    }

    @Test
    void receivablesHistoryListsTheClosedMonthsAndOpensTheLedgerOfOne() {
        SalesData.closed(200, 20240301, 20240331, 0, 900, 90, 300);
        SalesData.closed(200, 20240401, 20240430, 990, 150, 15, 50);
        Gui.start(() -> new Gyom1436(null, "売掛履歴照会(Gyom1436)", true));
        Window w = Gui.window("売掛履歴照会(Gyom1436)");
        Gui.enter(SalesData.get(w, "txt_code"), "200");
        JTable t = SalesData.table(w);
        assertEquals(2, Gui.rows(t));
        assertEquals(List.of("24. 4.30", "990", "0", "990", "150", "0", "15", "1,155"), row(t, 0));
        assertEquals(List.of("24. 3.31", "0", "0", "0", "900", "0", "90", "990"), row(t, 1));
        Gui.clickRow(t, 1);
        Window d = Gui.window("得意先元帳照会(Gyom1432)");
        assertEquals(List.of("0", "0", "0", "900", "0", "90", "990"), figures(d));
        assertEquals(4, Gui.rows(SalesData.table(d)));
    }
}
