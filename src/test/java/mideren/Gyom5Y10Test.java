/*
 * Fills the mail text on each of the four tabs, reopens the screen to check that the saved text is
 * shown and can be changed, and then makes the database refuse a save. Each tab saves into
 * mailmsg_m under the job name in ml_kbn, so four saves give four rows, and a later change updates
 * a row instead of adding one. A temporary check constraint produces the failure, and it is
 * dropped in finally so that later tests see the table unchanged.
 */
package mideren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;

/** The mail texts (Gyom5Y11-5Y14): one mailmsg_m row for each mailing job. */
class Gyom5Y10Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void eachTabSavesItsMailTextAndChangesIt() throws Exception {
        Masters.login();
        Gui.start(() -> new Gyom5Y10(null, "メール保守(Gyom5Y10)", true));
        Window w = Gui.window("メール保守");
        JTabbedPane tabs = Gui.find(w, JTabbedPane.class, x -> true);
        String[] jobs = {"Gyom1046", "Gyom1141", "Gyom2041", "Gyom2141"};
        for (int i = 0; i < jobs.length; i++) {
            // A copy of i is needed because the lambda can only capture effectively final locals.
            int tab = i;
            Gui.onEdt(() -> {
                tabs.setSelectedIndex(tab);
                return null;
            });
            // Each tab has its own text area, so the visible one is the area of the selected tab.
            JTextArea text = Gui.find(w, JTextArea.class, JTextArea::isShowing);
            if (i == 0) {
                Gui.enter(text, "");
                assertEquals("メッセージは必須入力です。", Masters.message(w));
            }
            Gui.enter(text, "いつもお世話になっております。" + jobs[i]);
            Gui.click(Gui.button(w, "更新"));
            assertEquals("いつもお世話になっております。" + jobs[i],
                    Db.value("SELECT ml_msg FROM mailmsg_m WHERE ml_kbn = ?", jobs[i]));
        }
        assertEquals(4L, Db.count("SELECT count(*) FROM mailmsg_m"));

        // reopened, the screen shows the saved text, and a change overwrites it
        Gui.click(Gui.button(w, "戻る"));
        // The new screen opens on tab 0, so its text area shows the Gyom1046 text saved above.
        Gui.start(() -> new Gyom5Y10(null, "メール保守(Gyom5Y10)", true));
        Window again = Gui.window("メール保守");
        JTextArea text = Gui.find(again, JTextArea.class, JTextArea::isShowing);
        assertEquals("いつもお世話になっております。Gyom1046", Gui.onEdt(text::getText));
        Gui.enter(text, "出荷しました。");
        Gui.click(Gui.button(again, "更新"));
        assertEquals("出荷しました。", Db.value("SELECT ml_msg FROM mailmsg_m WHERE ml_kbn = 'Gyom1046'"));
        assertEquals(4L, Db.count("SELECT count(*) FROM mailmsg_m"));

        // a save the database refuses is shown, and the shared connection commits by itself again
        Db.exec("ALTER TABLE mailmsg_m ADD CONSTRAINT test_refuse CHECK (ml_msg <> '届きました。') NOT VALID");
        try {
            Gui.enter(text, "届きました。");
            Gui.click(Gui.button(again, "更新"));
            assertEquals("データベース異常", Masters.message(again));
            // After the refused save, the shared connection reports auto-commit again.
            assertTrue(CnPostgres.connect.getAutoCommit());
        } finally {
            Db.exec("ALTER TABLE mailmsg_m DROP CONSTRAINT test_refuse");
        }
        // The refused text did not replace the earlier one.
        assertEquals("出荷しました。", Db.value("SELECT ml_msg FROM mailmsg_m WHERE ml_kbn = 'Gyom1046'"));
    }
}
