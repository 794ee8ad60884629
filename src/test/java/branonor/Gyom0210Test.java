/*
 * Checks what a stock list run leaves behind and how its log is used later. The Gyom3241 run saves
 * its PDF on the share and logs it in print_l, and the PDF's text is then read back. Gyom0210 is
 * opened with a program name and lists that program's logged reports. Two failure cases follow.
 * Viewing a logged count sheet whose file is not on the share shows an error message. Resending a
 * shipping report to a customer with no master row stops the send, and the report stays listed.
 */
package branonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Map;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import daldario.Gyom3241;
import testutil.Db;
import testutil.Gui;
import testutil.Pdf;

class Gyom0210Test {

    /**
     * Closes every window and the shared connection after each test, so the next test starts with
     * none open.
     */
    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
    }

    @Test
    void stockListGoesToTheShareAndIsListedForItsProgram() throws Exception {
        Db.reset();
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (10, '本社倉庫', '本社')");
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_tsimeymd) VALUES ('GETUZ', 20250331)");
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_ktban) VALUES ('A001', 'ボールペン黒', 'BP-01')");
        Db.exec("INSERT INTO shotok_m (st_soko, st_code, st_endymd, st_zensu, st_sirsu, st_sirtan)"
                + " VALUES (10, 'A001', 20250331, 12, 3, 80)");
        // The connection is opened only after all the rows above are inserted.
        CnPostgres.openCN();

        // The third argument is passed as true. The title given here is the same one Gui.window
        // then waits for.
        Gui.start(() -> new Gyom3241(null, "在庫一覧表", true));
        Window w = Gui.window("在庫一覧表");
        Gui.run(w, "出力");

        // Takes the first print_l row, the one this run is expected to have logged. Its fields are
        // reused below: pt_name for the list cell and pt_ymd for the extra log row.
        Map<String, Object> pt = Db.rows("SELECT * FROM print_l").get(0);
        assertEquals("pdf4", pt.get("pt_kind"));
        assertEquals("在庫一覧表", pt.get("pt_list"));
        String url = pt.get("pt_path") + "/" + pt.get("pt_name");
        // The dated folder name carries the closing date 20250331 from cntrol_m as 250331. The
        // file name starts with the list name and the warehouse name 本社 from soknam_m.
        assertTrue(url.startsWith("smb://127.0.0.1/gyom/pdf4/250331-在庫月次帳票/在庫一覧表-本社-"), url);
        String text = Pdf.read(url, "", true);
        // the title stands centred between the warehouse and the closing date
        assertTrue(text.contains("倉庫：本社 ＊＊　在　庫　一　覧　表　＊＊ 締日：25年3月31日"), text);
        assertTrue(text.contains("ボールペン黒"), text);
        assertTrue(text.contains("1,200"), text); // 15 in stock at 80

        Gui.start(() -> new Gyom0210(null, "在庫一覧表(Gyom0210)", true, "Gyom3241"));
        Window list = Gui.window("在庫一覧表(Gyom0210)");
        // The isShowing filter picks the table actually in view.
        JTable t = Gui.find(list, JTable.class, JTable::isShowing);
        assertEquals(1, Gui.rows(t));
        // Column 1 of the list holds the logged file name.
        assertEquals(pt.get("pt_name"), Gui.cell(t, 0, 1));

        Gui.closeAll();

        // a count sheet logged in print_l whose file is not on the share: its list shows only it,
        // and viewing it shows DocumentOpen's message
        String gone = "smb://127.0.0.1/gyom/pdf4/250331-棚卸帳票";
        // Reuses the stock list's pt_ymd, so the new row carries the same date value. The path
        // points to a folder where no file was written.
        Db.exec("INSERT INTO print_l (pt_ymd, pt_kind, pt_list, pt_path, pt_name) VALUES (?, 'pdf4', '棚卸リスト', ?, 'x.pdf')",
                pt.get("pt_ymd"), gone);
        Gui.start(() -> new Gyom0210(null, "棚卸リスト(Gyom0210)", true, "Gyom3291"));
        JTable t2 = Gui.find(Gui.window("棚卸リスト(Gyom0210)"), JTable.class, JTable::isShowing);
        assertEquals(1, Gui.rows(t2));
        // Selects cell (0, 1) and then calls each registered mouse listener directly with a single
        // click at (100, 10). No real mouse event goes through the window.
        Gui.later(() -> {
            t2.changeSelection(0, 1, false, false);
            for (MouseListener l : t2.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(t2, MouseEvent.MOUSE_CLICKED, 0, 0, 100, 10, 1, false));
            }
        });
        assertEquals("指定した帳票が存在しません。(" + gone + "/x.pdf)", Gui.message());

        Gui.closeAll();

        // a shipping report resent to a customer no longer in the master: the send stops with
        // Gyom0211's message and the report stays listed
        Db.exec("INSERT INTO print_l (pt_ymd, pt_kind, pt_list, pt_path, pt_name, pt_send, pt_pass, pt_flg)"
                + " VALUES (250331, 'pdf2', '出荷報告書', 'smb://127.0.0.1/gyom/pdf2', '107.pdf', 107, 'pw107', 1)");

        Gui.start(() -> new Gyom0210(null, "出荷報告書(Gyom0210)", true, "Gyom1046"));
        Window mail = Gui.window("出荷報告書(Gyom0210)");
        JTabbedPane tabs = Gui.find(mail, JTabbedPane.class, x -> true);
        Gui.later(() -> tabs.setSelectedIndex(1)); // 印刷済
        Gui.click(Gui.button(mail, "メール"));
        JTable t3 = Gui.find(mail, JTable.class, JTable::isShowing);
        // Ticks only the row named 107.pdf, using the helper in Gyom0211Test.
        Gyom0211Test.tick(t3, "107.pdf");
        Gui.click(Gui.button(mail, "送信"));
        assertEquals("メール送信処理でエラーが発生しました。", Gui.message());
        // The failed send leaves the one row still in the list.
        assertEquals(1, Gui.rows(t3));
    }
}
