package daldario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;
import testutil.Pdf;
import testutil.Stock;

class Gyom3541Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void monthlyStockReportOfAllWarehousesAddsTheWarehousesOfEachProduct() throws Exception {
        Stock.setUp();
        Stock.product("B002", "ナット", 30);
        // February's rows of each product in each warehouse, as the stock month preparation Gyom3221 writes them
        Db.exec("INSERT INTO shotok_m (st_soko, st_code, st_strymd, st_endymd, st_zensu, st_sirsu, st_urisu)"
                + " VALUES (10, 'A001', 20240201, 20240229, 10, 4, 3), (20, 'A001', 20240201, 20240229, 2, 0, 1),"
                + " (10, 'B002', 20240201, 20240229, 5, 0, 2), (20, 'B002', 20240201, 20240229, 3, 1, 0)");

        Gui.start(() -> new Gyom3541(null, "倉庫別商品別統計表作成(Gyom3541)", true));
        Window w = Gui.window("倉庫別商品別統計表作成(Gyom3541)");
        JTextComponent dd = Gui.at(w, 190, 80);
        assertEquals("29", Gui.onEdt(dd::getText)); // the last stock close
        Gui.enter(dd, "28");
        assertEquals("入力日付は月次締日ではありません。", Gui.msg(w));
        Gui.enter(dd, "29");
        @SuppressWarnings("unchecked")
        JComboBox<String> soko = Gui.find(w, JComboBox.class, c -> true);
        Gui.later(() -> soko.setSelectedItem("倉庫合計"));
        Gui.run(w, "出力");

        Map<String, Object> pt = Pdf.report();
        assertEquals("pdf4", pt.get("pt_kind"));
        assertEquals("倉庫別商品別月報", pt.get("pt_list"));
        assertEquals("smb://127.0.0.1/gyom/pdf4/240229-在庫統計帳票", pt.get("pt_path"));
        assertTrue(pt.get("pt_name").toString().startsWith("倉庫別商品別月報-倉庫合計-"));
        String text = pt.get("text").toString();
        assertTrue(text.contains("＊＊　倉　庫　別　商　品　別　統　計　表　＊＊"), text); // the menu's name for it
        assertTrue(text.contains("倉庫：倉庫計"), text);
        assertTrue(text.contains("締日：24年2月29日"), text);
        // the two warehouses' rows as one line: 12 carried over, 4 sold, 4 bought, 12 in stock
        assertTrue(text.contains("A001 ボルト 12 4 4 12"), text);
        // 8 carried over, 2 sold, 1 bought, 7 in stock
        assertTrue(text.contains("B002 ナット 8 2 1 7"), text);
        assertEquals(text.lastIndexOf("B002"), text.indexOf("B002"), text);

        // a close on the 30th of a 31-day month starts the day after February's close; a row of a
        // product since deleted from the master is printed too
        Db.exec("UPDATE cntrol_m SET ct_suji6 = 20240330 WHERE ct_kbn = 'GETUZ'");
        Db.exec("INSERT INTO shotok_m (st_soko, st_code, st_strymd, st_endymd, st_zensu, st_sirsu, st_urisu)"
                + " VALUES (10, 'A001', 20240301, 20240330, 11, 2, 1), (10, 'X999', 20240301, 20240330, 1, 0, 0)");
        Gui.start(() -> new Gyom3541(null, "倉庫別商品別統計表作成(Gyom3541)", true));
        Window m = Gui.window("倉庫別商品別統計表作成(Gyom3541)");
        Gui.type(Gui.at(m, 140, 80), "3");
        Gui.enter(Gui.at(m, 190, 80), "30");
        assertEquals("", Gui.msg(m));
        Gui.run(m, "出力");
        text = Pdf.report().get("text").toString();
        assertTrue(text.contains("締日：24年3月30日"), text);
        assertTrue(text.contains("A001 ボルト 11 1 2 12"), text);
        assertTrue(text.contains("X999"), text);
    }
}
