/*
 * Checks the expiry settings dialog. ChkLimit first sets up a period on a freshly reset database,
 * and the dialog must show its last day. A password that GetKubun does not hold must leave the
 * shown period and the stored rows unchanged.
 */
package zallevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Window;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import subroutine.ChkLimit;
import subroutine.GyomCommon;
import subroutine.IniRead;
import testutil.Db;
import testutil.Gui;

class Gyom9901Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void showsThePeriodChkLimitKeepsAndRefusesAnUnknownPassword() throws Exception {
        Db.reset();
        // the main menu's expiry check sets up the period on a new database
        CnPostgres.openCN();
        // Runs on the connection opened just before; a result of 0 is expected on the new
        // database.
        assertEquals(0, new ChkLimit().chkLimit());
        CnPostgres.closeCN();
        // Joins the NETWORK control row with the systemctl user row; exactly one result shows both
        // exist.
        String sql = "SELECT ct_smtp, ct_gendo, us_menupdf, us_menudtbs FROM cntrol_m, user_m"
                + " WHERE ct_kbn = 'NETWORK' AND us_usid = 'systemctl'";
        List<Map<String, Object>> kept = Db.rows(sql);
        assertEquals(1, kept.size());

        GyomCommon.os_name = System.getProperty("os.name").toLowerCase();
        GyomCommon.user_path = System.getProperty("user.dir");
        IniRead.readIni(GyomCommon.user_path);
        Gui.start(() -> new Gyom9901(null, "有効期限設定(Gyom9901)", true));
        Window w = Gui.window("有効期限設定(Gyom9901)");

        // The expected last day is three months on from today, less one day, printed with the
        // month and day unpadded.
        LocalDate max = LocalDate.now().plusMonths(3).minusDays(1);
        String shown = max.getYear() + "年" + max.getMonthValue() + "月" + max.getDayOfMonth() + "日";
        // The period label is found by its y position of 80.
        JLabel period = Gui.find(w, JLabel.class, l -> l.getY() == 80);
        assertEquals(shown, Gui.onEdt(period::getText));

        // a password GetKubun does not hold changes nothing
        Gui.type(Gui.field(w, 0), "not-a-key");
        Gui.click(Gui.button(w, "登録"));
        // Lets the event queue settle, so a message shown by the press would be visible before
        // asserting that none is.
        Gui.idle();
        assertFalse(Gui.messageShowing());
        assertEquals(shown, Gui.onEdt(period::getText));
        // Compares the kept rows map by map, so any changed column fails the test.
        assertEquals(kept, Db.rows(sql));
        Gui.run(w, "戻る");
    }
}
