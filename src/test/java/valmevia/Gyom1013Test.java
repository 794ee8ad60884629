/*
 * Drives the receipt entry screen Gyom1013 through its fields and buttons as a user does, then
 * checks the ruisk_h and ruisk_b rows it writes; the second test also runs the check list Gyom1043
 * and reads its PDF back from the share. setUp empties the database, adds staff 1 and customer 100
 * in that staff's charge, logs in and opens the entry screen, keeping its window in w. The helpers
 * at the end fetch that window's components by field name, and close shuts all windows after each
 * test. The first test saves, changes and then deletes in that order, each step using the slip
 * numbers the step before it produced.
 */
package valmevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Fields;
import testutil.Gui;
import testutil.Login;
import testutil.Pdf;

/** Receipts (入金入力) and their check list (入金チェックリスト作成). */
class Gyom1013Test {

    private Window w;

    @BeforeEach
    void setUp() throws Exception {
        Db.reset();
        Db.exec("INSERT INTO tantou_m (tn_code, tn_name) VALUES (1, '山田')");
        Db.exec("INSERT INTO toknam_m (tk_code, tk_name, tk_keisyo, tk_tancod) VALUES (100, '東京商事', '御中', 1)");
        Login.taro(0);
        Gui.start(() -> new Gyom1013(null, "入金入力(Gyom1013)", true));
        w = Gui.window("入金入力(Gyom1013)");
    }

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void receiptIsSavedReadBackChangedAndDeleted() {
        // the balance carried over, as the customer balance set-up writes it, with sales and a
        // receipt summed since: the amount to collect
        Db.exec("INSERT INTO tokszn_m (ts_code, ts_seizan, ts_urikin, ts_zeikin, ts_gennyu) VALUES (100, 50000, 3000, 300, 10000)");
        Gui.enter(field("txt_tkcode"), "999");
        assertEquals("得意先コード未登録。", message());
        Gui.enter(field("txt_tkcode"), "100");
        assertEquals("東京商事", Gui.onEdt(field("txt_tkname")::getText));
        // The amount to collect is the carried balance 50000 plus sales 3000 and tax 300, less the
        // 10000 already received: 43,300.
        assertEquals("43,300", Gui.onEdt(field("txt_yotei")::getText).trim());
        assertEquals("今回入金額は必須入力です。", message());
        // Today's month and day are kept so they can be typed back once the impossible date 2/30
        // has been rejected.
        String mm = Gui.onEdt(field("txt_nyumm")::getText);
        String dd = Gui.onEdt(field("txt_nyudd")::getText);
        Gui.type(field("txt_nyumm"), "2");
        Gui.enter(field("txt_nyudd"), "30");
        assertEquals("入力年月日の入力にエラーがあります。", message().trim());
        Gui.type(field("txt_nyumm"), mm);
        Gui.type(field("txt_nyudd"), dd);
        Gui.enter(field("txt_nyukin"), "15000");
        // cash and transfer must add up to the amount received
        Gui.type(row("txt_kingak", 0), "10000");
        Gui.type(row("txt_tekiyo", 1), "振込手数料別");
        Gui.enter(row("txt_kingak", 1), "4000");
        // Row 0 holds 10000 and row 1 holds 4000, which makes 14000 against 15000 received, so the
        // screen reports a mismatch; 5000 in row 1 brings the total to 15000.
        assertEquals("入金合計と明細合計が一致しません。", message());
        Gui.enter(row("txt_kingak", 1), "5000");
        Gui.click(button("btn_upt"));

        // After the save, the screen shows the number it gave the new receipt.
        String denno = Gui.onEdt(field("txt_denno")::getText);
        assertEquals(15000, Db.value("SELECT rh_gokei FROM ruisk_h WHERE rh_denno = ? AND rh_trisyu = 'N'"
                + " AND rh_trikbn = 50 AND rh_torcod = 100 AND rh_tancod = 1", denno));
        assertEquals(2, Db.count("SELECT count(*) FROM ruisk_b WHERE rb_denno = ?", denno));
        assertEquals(5000, Db.value("SELECT rb_kingak FROM ruisk_b WHERE rb_denno = ? AND rb_trikbn = 51"
                + " AND rb_bikou = '振込手数料別'", denno));

        // change: the receipt is picked from the receipt inquiry and read back by its number; the old
        // one is reversed under a new number
        Gui.click(button("btn_mdy"));
        // Focus must sit on the slip number field before the inquiry button is pressed.
        Gui.focus(field("txt_denno"));
        Gui.click(button("btn_den"));
        Window inq = Gui.window("入金照会");
        Gui.enter(Fields.get(inq, "txt_tkcode"), "100");
        JTable t = Fields.get(inq, "jTable1");
        // Selects the first row and sends a single click at (5, 5), queued with Gui.later; the
        // wait then polls until the picked number is back in txt_denno.
        Gui.later(() -> {
            t.setRowSelectionInterval(0, 0);
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        });
        Gui.waitFor("the picked receipt", () -> denno.equals(field("txt_denno").getText()));
        Gui.enter(field("txt_denno"));
        assertEquals("100", Gui.onEdt(field("txt_tkcode")::getText));
        // the header of a loaded receipt can be cancelled back to the slip number
        assertTrue(Gui.onEdt(button("btn_can")::isEnabled));
        assertEquals("5,000", Gui.onEdt(row("txt_kingak", 1)::getText).trim());
        Gui.enter(field("txt_nyukin"), "20000");
        // With row 1's amount cleared, its note alone still blocks the save until the note is
        // emptied as well.
        Gui.type(row("txt_kingak", 1), "");
        Gui.enter(row("txt_kingak", 0), "20000");
        // a note stays without its amount
        assertEquals("入金金額が入力されていません。", message());
        Gui.enter(row("txt_tekiyo", 1), "");
        Gui.click(button("btn_upt"));

        // The reversal is found through the old slip's rh_taino, and it points back to the old
        // slip; its amounts are the old ones negated.
        String rev = (String) Db.value("SELECT rh_taino FROM ruisk_h WHERE rh_denno = ?", denno);
        assertEquals(-15000, Db.value("SELECT rh_gokei FROM ruisk_h WHERE rh_denno = ? AND rh_taino = ?", rev, denno));
        assertEquals(-5000, Db.value("SELECT rb_kingak FROM ruisk_b WHERE rb_denno = ? AND rb_trikbn = 51", rev));
        String now = (String) Db.value("SELECT rh_denno FROM ruisk_h WHERE rh_taino = ''");
        assertEquals(20000, Db.value("SELECT rb_kingak FROM ruisk_b WHERE rb_denno = ? AND rb_trikbn = 50", now));

        // a receipt already changed is not taken again; delete the new one
        Gui.enter(field("txt_denno"), denno);
        assertEquals("入金データは修正の処理が済んでいます。", message());
        Gui.click(button("btn_del"));
        Gui.enter(field("txt_denno"), now);
        Gui.click(button("btn_upt"));
        // A total of 0 with no live slip left means that every saved amount, the deleted one
        // included, is matched by a negated reversal.
        assertEquals(0L, Db.count("SELECT sum(rh_gokei) FROM ruisk_h"));
        assertEquals(0L, Db.count("SELECT count(*) FROM ruisk_h WHERE rh_taino = ''"));
    }

    @Test
    void checkListPrintsTheReceiptsOnce() throws Exception {
        Gui.enter(field("txt_tkcode"), "100");
        Gui.enter(field("txt_nyukin"), "12345");
        // The amount goes in row 2, the row that the list prints as 小切手入金 according to the pattern
        // checked below.
        Gui.enter(row("txt_kingak", 2), "12345");
        Gui.click(button("btn_upt"));
        // The entry window is closed before the check list screen opens.
        Gui.later(w::dispose);

        Gui.start(() -> new Gyom1043(null, "入金チェックリスト作成(Gyom1043)", true));
        Window list = Gui.window("入金チェックリスト作成");
        Gui.run(list, "出力");
        String text = Pdf.text("入金リスト");
        assertTrue(text.contains("東京商事"), text);
        assertTrue(text.matches("(?s).*東京商事 \\S+ 12,345 小切手入金 12,345.*"), text);
        // rh_lstflg 1 marks the receipt as listed, so a second run finds no receipts and reports
        // that no data exists.
        assertEquals(1, Db.value("SELECT rh_lstflg FROM ruisk_h"));

        // listed receipts are not listed again
        Gui.start(() -> new Gyom1043(null, "入金チェックリスト作成(Gyom1043)", true));
        Gui.click(Gui.button(Gui.window("入金チェックリスト作成"), "出力"));
        assertEquals("対照データは存在しません。", Gui.message());
    }

    /**
     * The entry screen's message line, which shows the last validation error or is empty.
     */
    private String message() {
        return Gui.onEdt(Fields.<JLabel>get(w, "lbl_msg")::getText);
    }

    private JTextField field(String name) {
        return Fields.get(w, name);
    }

    private JTextField row(String name, int i) {
        return Fields.<JTextField[]>get(w, name)[i];
    }

    private AbstractButton button(String name) {
        return Fields.get(w, name);
    }
}
