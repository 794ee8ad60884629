/*
 * Checks the supplier balance entry screen. An unknown code is refused, and a code picked in the
 * supplier inquiry loads its name. The saved balance must reach the purchase balance and payment
 * balance tables and show again on re-entry.
 */
package evrevan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;

class Gyom6211Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void balanceIsSavedAndReadBackAndAnUnknownCodeIsRefused() {
        Db.reset();
        Db.exec("INSERT INTO sirnam_m (sr_code, sr_name) VALUES (101, '川田製作所')");

        Window w = Menu.open("仕入先残高登録", "Gyom6211");
        JTextComponent code = Gui.field(w, 0);
        Gui.enter(code, "999");
        assertEquals("仕入先コード　未登録。", Gui.msg(w));

        Gui.focus(code);
        Gui.click(Gui.button(w, "ｺｰﾄﾞ"));
        Menu.pick("Gyom0220INQ", "101");
        // The picked code arrives asynchronously, so the test waits for it before pressing Enter.
        Gui.waitFor("the picked code", () -> code.getText().equals("101"));
        Gui.enter(code);
        assertEquals("川田製作所", Gui.onEdt(Gui.field(w, 1)::getText));
        Gui.enter(Gui.field(w, 2), "123456");
        Gui.click(Gui.button(w, "更新"));
        assertEquals("指定仕入先の残高を更新します　！！", Gui.message());
        // Only the open rows are checked, those whose end date and payment date are 0.
        assertEquals(123456, Db.value("SELECT sk_kaizan FROM sirkzn_m WHERE sk_code = 101 AND sk_endymd = 0"));
        assertEquals(123456, Db.value("SELECT ss_sihzan FROM sirszn_m WHERE ss_code = 101 AND ss_sihymd = 0"));

        Gui.enter(code, "101");
        assertEquals("123456", Gui.onEdt(Gui.field(w, 2)::getText).trim());
    }
}
