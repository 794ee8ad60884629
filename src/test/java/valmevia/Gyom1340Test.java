/*
 * Drives the open-orders list screen Gyom1340 through its three tabs, checking the PDF text each
 * tab writes and the messages its range checks show. Each run goes the same way: open() starts a
 * fresh screen and selects a tab, field() and Gui.type fill the inputs, and run() or a click on 出力
 * produces the list or a message. The window closing and connection closing after each test make
 * the next login start from nothing.
 */
package valmevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;
import testutil.Pdf;

/** Open orders list (1340): by customer (1341), by shipping date (1342), by product (1343). */
class Gyom1340Test {

    /**
     * Set by open() and read by run(), field() and message(), so those helpers always act on the
     * screen opened most recently.
     */
    private Window w;

    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
    }

    private void open(int tab) {
        // A new screen is built on every call, so fields typed on an earlier tab do not carry
        // over.
        w = Sales.open(() -> new Gyom1340(null, "受注残リスト作成(Gyom1341)", true), "受注残リスト作成");
        JTabbedPane tp = Gui.find(w, JTabbedPane.class, x -> true);
        // The tab is switched on the event thread; the lambda returns null only to fit the
        // value-returning form onEdt is also used with.
        Gui.onEdt(() -> {
            tp.setSelectedIndex(tab);
            return null;
        });
    }

    private void run() {
        Gui.run(w, "出力");
    }

    /** The showing text field at the position, in the order the tab adds them. */
    private JTextComponent field(int i) {
        // Fields of the hidden tabs are in the window too, so only showing ones are indexed; on
        // tab 1, indexes 0, 1 and 2 are year, month and day.
        return Gui.all(w, JTextComponent.class).stream().filter(JTextComponent::isShowing).toList().get(i);
    }

    private String message() {
        // Only a showing red label counts, so a message label on another tab is not picked up.
        JLabel l = Gui.find(w, JLabel.class, x -> x.isShowing() && Color.red.equals(x.getForeground()));
        return Gui.onEdt(l::getText);
    }

    @Test
    void eachTabListsTheOpenOrder() throws Exception {
        Sales.login();
        // Three days ahead makes this an order: 2 × 100 = 200 is the only open amount, because
        // today's sale adds none.
        Sales.sale(100, "A001", 2, Sales.TODAY.plusDays(3)); // shipped later: an order of 200
        Sales.sale(100, "A001", 5); // a sale today, not an order

        open(0); // by customer, all customers
        run();
        String text = Pdf.text("受注残リスト");
        assertTrue(text.contains("＊＊　得意先別受注残一覧表　＊＊"), text);
        assertTrue(text.contains("100 東京商事"), text);
        assertTrue(text.contains("A001 ボールペン 2  本 100 200"), text);
        assertTrue(text.contains("＊＊　総　合　計　＊＊ 200"), text);

        open(1); // by shipping date, from that day on
        // The year is entered as two digits, for example 2025 gives "25".
        Gui.type(field(0), Integer.toString(Sales.TODAY.plusDays(3).getYear() % 100));
        Gui.type(field(1), Integer.toString(Sales.TODAY.plusDays(3).getMonthValue()));
        Gui.type(field(2), Integer.toString(Sales.TODAY.plusDays(3).getDayOfMonth()));
        run();
        text = Pdf.text("受注残リスト");
        assertTrue(text.contains("＊＊　納期別受注残一覧表　＊＊"), text);
        assertTrue(text.contains("100 東京商事 A001 ボールペン 2 本 100 200"), text);

        open(2); // by product
        run();
        text = Pdf.text("受注残リスト");
        assertTrue(text.contains("＊＊　商品別受注残一覧表　＊＊"), text);
        assertTrue(text.contains("＊　商　　品　　計　＊ 2 本 200"), text);
        // Each of the three runs leaves one print log row for the list.
        assertEquals(3, Db.count("SELECT count(*) FROM print_l WHERE pt_list = '受注残リスト'"));
    }

    @Test
    void rangesAreChecked() throws Exception {
        Sales.login();
        open(0);
        // Enter checks the code at once, so 999, which is not a customer, gives the message
        // without pressing 出力.
        Gui.enter(field(0), "999");
        assertEquals("得意先コード未登録。", message());
        Gui.type(field(0), "100");
        Gui.type(field(1), "100");
        Gui.click(Gui.button(w, "出力"));
        assertEquals("対照データは存在しません。", Gui.message());
        // The screen is closed and reopened so the next case starts with empty fields.
        Gui.closeAll();
        open(0); // a start code alone leaves the end open
        Gui.type(field(0), "100");
        Gui.click(Gui.button(w, "出力"));
        assertEquals("対照データは存在しません。", Gui.message());
        Gui.closeAll();

        // B001 is added so that both codes exist and the start-after-end check, not an unknown
        // code, is what fails.
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name) VALUES ('B001', '緑茶')");
        open(2);
        Gui.type(field(0), "B001");
        Gui.type(field(1), "A001");
        Gui.click(Gui.button(w, "出力"));
        assertEquals("開始商品コードは終了商品コードより大きい。", message());
    }
}
