/*
 * Drives the product sales statistics screen end to end. It seeds two products with purchases and
 * sales over several months and first has a date refused that is not a monthly close. It then
 * prints the report for the close of 24.3.31 and reads back the stored report's list name, path
 * and text. The printed lines are checked against sums worked from the seeded rows.
 */
package daldario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Gui;
import testutil.Pdf;
import testutil.Purchasing;
import testutil.Stock;

class Gyom3542Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void salesOfEachProductArePrintedByMonthWithTheirAverageAndTheStock() throws Exception {
        Stock.setUp();
        Stock.product("B002", "ナット", 30);
        Purchasing.purchase("23/11/1", 100, "P-1", "A001", "20", "100");
        Purchasing.purchase("23/11/1", 100, "P-2", "B002", "10", "30");
        // Sales given no product code count toward A001, as its printed line shows: 5 in November,
        // 2 in February and 3 in March.
        Stock.sale("00000011", 20231115, 5, 150);
        Stock.sale("00000012", 20231210, "B002", 4, 50);
        Stock.sale("00000021", 20240210, 2, 150);
        Stock.sale("00000031", 20240320, 3, 150);
        Stock.sale("00000032", 20240305, "B002", 1, 50);

        Gui.start(() -> new Gyom3542(null, "商品別販売統計表作成(Gyom3542)", true));
        Window w = Gui.window("商品別販売統計表作成(Gyom3542)");
        // the last of the 16 stored stock closes is 25.01.31
        Gui.type(Gui.at(w, 100, 80), "25");
        Gui.enter(Gui.at(w, 200, 80), "28");
        assertEquals("入力日付は月次締日ではありません。", Gui.msg(w));
        Gui.type(Gui.at(w, 100, 80), "24");
        Gui.type(Gui.at(w, 150, 80), "3");
        Gui.enter(Gui.at(w, 200, 80), "31");
        Gui.run(w, "出力");

        Map<String, Object> pt = Pdf.report();
        assertEquals("商品販売統計表", pt.get("pt_list"));
        // The folder name is the close date as yymmdd, so 24.3.31 gives 240331.
        assertEquals("smb://127.0.0.1/gyom/pdf4/240331-在庫統計帳票", pt.get("pt_path"));
        String text = pt.get("text").toString();
        assertTrue(text.contains("倉庫：本社倉庫"), text);
        assertTrue(text.contains("締日：24年3月31日"), text);
        // sold 5 in November, 2 in February, 3 in March: 2.0 a month over five; 20 bought, 10 left
        assertTrue(text.contains("A001 ボルト 5 2 3 2.0 10 0"), text);
        assertTrue(text.contains("M8 10 0"), text); // available, on order
        // sold 4 in December and 1 in March: 1.0 a month; 10 bought, 5 left
        assertTrue(text.contains("B002 ナット 4 1 1.0 5 0"), text);
        assertEquals(text.lastIndexOf("A001"), text.indexOf("A001"), text); // one line each
        assertEquals(text.lastIndexOf("B002"), text.indexOf("B002"), text);
    }
}
