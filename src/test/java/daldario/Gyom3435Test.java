/*
 * Tests the goods-in-transit inquiry. It seeds one transfer from warehouse 10 to 20 with two
 * lines, then checks the listed lines from the sending side, the receiving side, and for a login
 * warehouse with no master row. GyomCommon.soko_name is static, so it is set back to "10"
 * afterwards.
 */
package daldario;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import subroutine.GyomCommon;

import testutil.Db;
import testutil.Gui;
import testutil.Stock;

class Gyom3435Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    /** A transfer line from warehouse 10 to 20, written as the issue entry Gyom3012 writes it. */
    private static void transfer(String no, int gno, int qty, int received) {
        // The fourth argument, received, is written to jb_genka; the line stays in transit while
        // it is below jb_suryo.
        Db.exec("INSERT INTO jhzan_b (jb_trisyu, jb_jhno, jb_jhgno, jb_soko, jb_shocod, jb_shonam, jb_ktban, jb_suryo,"
                + " jb_tani, jb_genka, jb_rieki) VALUES ('SK', ?, ?, 10, 'A001', 'ボルト', 'M8', ?, '個', ?, 20)",
                no, gno, qty, received);
    }

    @Test
    void goodsInTransitAreListedForTheIssuingAndTheReceivingWarehouse() throws Exception {
        Stock.setUp();
        Db.exec("INSERT INTO jhzan_h (jh_trisyu, jh_trikbn, jh_jhno, jh_taino, jh_denno, jh_syuymd, jh_syrymd,"
                + " jh_torcod, jh_noncod) VALUES ('SK', 91, 'K-24030001', '', '', 20240305, 20240305, 10, 20)");
        transfer("K-24030001", 1, 5, 0);
        transfer("K-24030001", 2, 3, 3); // already received

        Gui.start(() -> new Gyom3435(null, "移動中商品照会(Gyom3435)", true));
        Window w = Gui.window("移動中商品照会(Gyom3435)");
        JTable t = Gui.find(w, JTable.class, x -> x.isShowing());
        // warehouse 10, the login's, stands first: what it has sent to 第二
        assertEquals(1, Gui.rows(t));
        assertEquals(List.of("3. 5", "K-24030001", "第二", "出庫", "A001", "ボルト", "M8", "5"), Gui.row(t, 0, 8));

        @SuppressWarnings("unchecked")
        JComboBox<String> soko = Gui.find(w, JComboBox.class, c -> true);
        // Switching to 第二 shows the same line from the receiving side: the partner is 本社 and the
        // direction is 入庫.
        Gui.later(() -> soko.setSelectedItem("第二"));
        assertEquals(1, Gui.rows(t));
        assertEquals(List.of("3. 5", "K-24030001", "本社", "入庫", "A001", "ボルト", "M8", "5"), Gui.row(t, 0, 8));

        // a terminal whose warehouse is no longer in the master opens the screen with nothing listed
        Gui.closeAll();
        GyomCommon.soko_name = "30";
        // The finally block restores "10" even when an assertion fails, since soko_name outlives
        // this test.
        try {
            Gui.start(() -> new Gyom3435(null, "移動中商品照会(Gyom3435)", true));
            Window m = Gui.window("移動中商品照会(Gyom3435)");
            assertEquals(0, Gui.rows(Gui.find(m, JTable.class, x -> x.isShowing())));
        } finally {
            GyomCommon.soko_name = "10";
        }
    }
}
