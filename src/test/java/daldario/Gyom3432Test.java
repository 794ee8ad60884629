package daldario;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;
import testutil.Purchasing;
import testutil.Stock;

class Gyom3432Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    private static String text(Window w, int x, int y) {
        return Gui.onEdt(Gui.at(w, x, y)::getText).trim();
    }

    /** Types the product and closing date and presses Enter, as the screen asks for them. */
    private static void query(Window w, String yy, String mm, String dd) {
        Gui.type(Gui.at(w, 110, 30), "A001");
        Gui.type(Gui.at(w, 260, 30), yy);
        Gui.type(Gui.at(w, 290, 30), mm);
        Gui.enter(Gui.at(w, 320, 30), dd);
    }

    @Test
    void receiptsAndIssuesOfAMonthCarryTheClosedMonthsStockOver() throws Exception {
        Stock.setUp();
        Purchasing.purchase("24/2/20", 100, "P-1", "A001", "4", "110");
        // February closed, as the stock month preparation Gyom3221 leaves it: the month's row of
        // the product and its history lines marked with the closing date
        Db.exec("UPDATE ruisk_b SET rb_zymd = 20240229, rb_zbflg = 1");
        Db.exec("INSERT INTO shotok_m (st_soko, st_code, st_strymd, st_endymd, st_sirymd, st_sirtan, st_sircnt,"
                + " st_sirsu, st_sirkin, st_haicnt, st_haisu) VALUES (10, 'A001', 20240201, 20240229, 20240220, 110, 1, 4, 440, 1, 1)");
        Purchasing.purchase("24/3/10", 100, "P-2", "A001", "8", "120");
        Stock.sale("00000031", 20240320, 3, 150);

        Gui.start(() -> new Gyom3432(null, "商品別受払照会(Gyom3432)", true));
        Window w = Gui.window("商品別受払照会(Gyom3432)");
        JTable t = Gui.find(w, JTable.class, x -> x.isShowing());
        query(w, "24", "3", "30");
        assertEquals("月次締日入力エラー", Gui.msg(w));
        assertEquals(0, Gui.rows(t));

        // the closed month: its row's figures (4 bought, 1 scrapped) and the lines it closed
        query(w, "24", "2", "29");
        assertEquals(List.of("0", "4", "1", "3", "330"), List.of(text(w, 580, 75), text(w, 660, 75),
                text(w, 740, 75), text(w, 820, 75), text(w, 900, 75)));
        assertEquals(1, Gui.rows(t));
        Gui.enter(Gui.at(w, 990, 10)); // back to the entry of product and date
        // March: February's 3 carried over, 8 in, 3 out, valued at the last purchase price
        query(w, "24", "3", "31");
        assertEquals(List.of("3", "8", "3", "8", "960"), List.of(text(w, 580, 75), text(w, 660, 75),
                text(w, 740, 75), text(w, 820, 75), text(w, 900, 75)));
        assertEquals(2, Gui.rows(t));
        assertEquals(List.of("3.10", "3.10", "S-24030001", "P-2", "38", "その他", "100", "東都商事", "8", "", "120", ""), Gui.row(t, 0, 12));
        assertEquals(List.of("3.20", "", "00000031", "", "10", "売上", "200", "西山工業", "", "3", "", "150"), Gui.row(t, 1, 12));

        // valued at the moving average when the condition asks for it: 8 at 120 and 2 at 170 make 130
        Gui.closeAll();
        Purchasing.purchase("24/3/25", 100, "P-3", "A001", "2", "170");
        Db.exec("UPDATE cntrol_m SET ct_suji1 = 1 WHERE ct_kbn = 'HYOKA'");
        Gui.start(() -> new Gyom3432(null, "商品別受払照会(Gyom3432)", true));
        Window m = Gui.window("商品別受払照会(Gyom3432)");
        query(m, "24", "3", "31");
        assertEquals(List.of("3", "10", "3", "10", "1,300"), List.of(text(m, 580, 75), text(m, 660, 75),
                text(m, 740, 75), text(m, 820, 75), text(m, 900, 75)));
    }
}
