/*
 * Places two orders with supplier 100 for product A001, receives part of the first and all of the
 * second, then checks that the supplier inquiry and the product inquiry each list only what is
 * left of the first order. Both screens are driven through the test utilities: codes are typed
 * into fields found by their position, messages are read back, and each table is checked cell by
 * cell. After each test every window is closed, then the database connection.
 */
package valrora;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;
import testutil.Purchasing;

/** The open order inquiries by supplier (Gyom2433) and by product (Gyom2436). */
class Gyom2433Test {

    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
    }

    @Test
    void openOrdersListWhatIsLeftOfEachOrderLine() throws Exception {
        Purchasing.masters();
        // The order numbers returned here are compared with the order column of each inquiry's
        // table.
        String first = Purchasing.order("25/5/10", 100, "A001", "10");
        String second = Purchasing.order("25/5/12", 100, "A001", "3");
        // 4 of the first order are received; the second is received in full
        Purchasing.receive("25/5/20", 100, "N-1", first, "4");
        Purchasing.receive("25/5/21", 100, "N-2", second, "3");
        // The query binds the second order's number, so exactly one purchase slip must point at it
        // after its full receipt.
        assertEquals(1, Db.count("SELECT count(*) FROM ruisk_h WHERE rh_jhno = ?", second));

        Gui.start(() -> new Gyom2433(null, "発注残照会(Gyom2433)", true));
        Window w = Gui.window("発注残照会");
        Gui.enter(Gui.at(w, 20, 60), "999");
        assertEquals("仕入先　未登録", Gui.msg(w));
        Gui.enter(Gui.at(w, 20, 60), "100");
        assertEquals("東都商事", Gui.onEdt(Gui.at(w, 70, 60)::getText));
        JTable t = Gui.find(w, JTable.class, x -> true);
        // One row only: the second order has nothing left and drops out, while the first keeps 10
        // − 4 = 6.
        assertEquals(1, Gui.rows(t));
        assertEquals("5.10", Gui.cell(t, 0, 0));
        assertEquals(first, Gui.cell(t, 0, 2));
        assertEquals("A001", Gui.cell(t, 0, 3));
        assertEquals("6", Gui.cell(t, 0, 7));
        // The amount column gives 600 for the 6 still open.
        assertEquals("600", Gui.cell(t, 0, 10));
        Gui.click(Gui.button(w, "戻る"));

        Gui.start(() -> new Gyom2436(null, "商品別発注残照会(Gyom2436)", true));
        w = Gui.window("商品別発注残照会");
        Gui.enter(Gui.at(w, 110, 60), "B999");
        assertEquals("商品　未登録", Gui.msg(w));
        Gui.enter(Gui.at(w, 110, 60), "A001");
        assertEquals("ボルト", Gui.onEdt(Gui.at(w, 260, 60)::getText));
        t = Gui.find(w, JTable.class, x -> true);
        assertEquals(1, Gui.rows(t));
        assertEquals(first, Gui.cell(t, 0, 2));
        assertEquals("100", Gui.cell(t, 0, 3));
        assertEquals("東都商事", Gui.cell(t, 0, 4));
        assertEquals("6", Gui.cell(t, 0, 6));
        assertEquals("600", Gui.cell(t, 0, 9));

        // an order whose supplier has left the master is still listed, with a blank name
        Db.exec("DELETE FROM sirnam_m WHERE sr_code = 100");
        // Enter is pressed at (770, 10) before A001 is entered again, so the list is read afresh
        // after the supplier row is deleted.
        Gui.enter(Gui.at(w, 770, 10));
        Gui.enter(Gui.at(w, 110, 60), "A001");
        assertEquals(1, Gui.rows(t));
        assertEquals("", Gui.cell(t, 0, 4));
    }
}
