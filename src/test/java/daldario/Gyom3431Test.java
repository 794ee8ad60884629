package daldario;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;
import testutil.Purchasing;
import testutil.Stock;

/** The stock inquiries by product: stock (3431), stock by warehouse (3434), open orders and POs (3433). */
class Gyom3431Test {

    @BeforeEach
    void data() throws Exception {
        Stock.setUp();
        // 8 bought into warehouse 10, 5 on a purchase order due 24.03.12
        Purchasing.purchase("24/3/10", 100, "P-1", "A001", "8", "120");
        Purchasing.order("24/3/12", 100, "A001", "5");
        // a customer order of 2 to ship on 24.03.20, written as the order entry Gyom1011 writes it
        Db.exec("INSERT INTO jhzan_h (jh_trisyu, jh_trikbn, jh_jhno, jh_denno, jh_syuymd, jh_nohymd, jh_syrymd,"
                + " jh_torcod) VALUES ('J', 0, '00000007', '', 20240320, 20240320, 20240315, 200)");
        Db.exec("INSERT INTO jhzan_b (jb_trisyu, jb_jhno, jb_jhgno, jb_soko, jb_shocod, jb_shonam, jb_suryo, jb_tani,"
                + " jb_tanka, jb_kingak) VALUES ('J', '00000007', 1, 10, 'A001', 'ボルト', 2, '個', 150, 300)");
        Db.exec("UPDATE shozan_m SET sz_jcusu = sz_jcusu + 2 WHERE sz_soko = 10 AND sz_code = 'A001'");
    }

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    private static String text(Window w, int x, int y) {
        return Gui.onEdt(Gui.at(w, x, y)::getText).trim();
    }

    @Test
    void stockInquiryShowsStockOrdersAndPurchaseOrdersOfTheWarehouse() {
        Gui.start(() -> new Gyom3431(null, "在庫照会(Gyom3431)", true, "Gyom0001", 0, ""));
        Window w = Gui.window("在庫照会(Gyom3431)");
        Gui.enter(Gui.at(w, 110, 40), "B999");
        assertEquals("商品コード未登録", Gui.msg(w));
        Gui.enter(Gui.at(w, 110, 40), "A001");
        assertEquals("ボルト", text(w, 20, 95));
        assertEquals("150", text(w, 290, 200)); // sales price
        assertEquals("100", text(w, 290, 250)); // cost price
        assertEquals("6", text(w, 20, 200));    // available: 8 in stock less 2 ordered
        assertEquals("8", text(w, 20, 250));
        assertEquals("2", text(w, 20, 300));
        assertEquals("5", text(w, 20, 350));
        assertEquals("2", text(w, 230, 300));   // the order, by its shipping date
        assertEquals("5", text(w, 230, 350));   // the purchase order, by its due date
        assertEquals(List.of("24. 3.20", "24. 3.12"), Gui.all(w, JLabel.class).stream()
                .map(JLabel::getText).filter(x -> x.startsWith("24.")).toList());

        // the warehouse button lists the product's stock in each warehouse
        Gui.click(Gui.button(w, "倉庫"));
        Window s = Gui.window("倉庫別在庫照会(Gyom3434)");
        JTable t = Gui.find(s, JTable.class, x -> x.isShowing());
        assertEquals(2, Gui.rows(t));
        assertEquals("本社倉庫", Gui.cell(t, 0, 1));
        assertEquals("8", Gui.cell(t, 0, 2));
        assertEquals("6", Gui.cell(t, 0, 5));
        assertEquals("第二倉庫", Gui.cell(t, 1, 1));
        assertEquals("0", Gui.cell(t, 1, 2));
    }

    @Test
    void stockByWarehouseTotalsTheWarehousesAndOpensTheStockOfOne() {
        Gui.start(() -> new Gyom3434(null, "倉庫別在庫照会(Gyom3434)", true, "Gyom0001", ""));
        Window w = Gui.window("倉庫別在庫照会(Gyom3434)");
        Gui.enter(Gui.at(w, 20, 30), "A001");
        JTable t = Gui.find(w, JTable.class, x -> x.isShowing());
        assertEquals(2, Gui.rows(t));
        assertEquals("10", Gui.cell(t, 0, 0));
        assertEquals("2", Gui.cell(t, 0, 3));
        assertEquals("5", Gui.cell(t, 0, 4));
        assertEquals("8", text(w, 500, 140)); // in stock, all warehouses
        assertEquals("6", text(w, 580, 140)); // available

        // a warehouse's row opens its stock inquiry
        Gui.clickRow(t, 0);
        Window z = Gui.window("在庫照会(Gyom3431)");
        assertEquals("A001", text(z, 110, 40));
        assertEquals("6", text(z, 20, 200));
        assertEquals("5", text(z, 20, 350));
    }

    @Test
    void openOrdersAndPurchaseOrdersOfAProductAreListedByDate() {
        Gui.start(() -> new Gyom3433(null, "商品別受発注残照会(Gyom3433)", true));
        Window w = Gui.window("商品別受発注残照会(Gyom3433)");
        Gui.enter(Gui.at(w, 110, 30), "A001");
        JTable t = Gui.find(w, JTable.class, x -> x.isShowing());
        assertEquals(2, Gui.rows(t));
        // input date, due or shipping date, number, in, out, supplier or customer
        assertEquals(List.of("24. 3.12", "24. 3.12", "H-24030001", "5", "", "100", "東都商事"), Gui.row(t, 0, 7));
        assertEquals(List.of("24. 3.15", "24. 3.20", "00000007", "", "2", "200", "西山工業"), Gui.row(t, 1, 7));
        assertEquals("5", text(w, 570, 75));
        assertEquals("2", text(w, 650, 75));
    }
}
