/*
 * Checks the customer balance entry screen opened from the menu tree. An unknown code is refused,
 * and a code picked in the customer inquiry loads its name. A saved balance must reach both the
 * sales balance and the billing balance tables and show again when the code is re-entered. A
 * second save whose confirm box is shut with its close button must leave both rows unchanged;
 * closeMessage is reused by the product balance test for the same check.
 */
package evrevan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;

class Gyom6111Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void balanceIsSavedAndReadBackAndAnUnknownCodeIsRefused() {
        Db.reset();
        Db.exec("INSERT INTO toknam_m (tk_code, tk_name) VALUES (101, '山田商店')");

        Window w = Menu.open("得意先残高登録", "Gyom6111");
        JTextComponent code = Gui.field(w, 0);
        Gui.enter(code, "999");
        assertEquals("得意先コード　未登録。", Gui.msg(w));

        Gui.focus(code);
        Gui.click(Gui.button(w, "ｺｰﾄﾞ"));
        Menu.pick("Gyom0210INQ", "101");
        // The pick reaches the field asynchronously, so the test waits for the text before
        // confirming it with Enter.
        Gui.waitFor("the picked code", () -> code.getText().equals("101"));
        Gui.enter(code);
        assertEquals("山田商店", Gui.onEdt(Gui.field(w, 1)::getText));
        Gui.enter(Gui.field(w, 2), "123456");
        Gui.click(Gui.button(w, "更新"));
        assertEquals("指定得意先の残高を更新します　！！", Gui.message());
        // Both rows checked are the open ones, whose end date and billing date are 0.
        assertEquals(123456, Db.value("SELECT tu_urizan FROM tokuzn_m WHERE tu_code = 101 AND tu_endymd = 0"));
        assertEquals(123456, Db.value("SELECT ts_seizan FROM tokszn_m WHERE ts_code = 101 AND ts_seiymd = 0"));

        Gui.enter(code, "101");
        assertEquals("123456", Gui.onEdt(Gui.field(w, 2)::getText).trim());

        // closing the confirm box with its close button saves nothing
        Gui.enter(Gui.field(w, 2), "999");
        Gui.click(Gui.button(w, "更新"));
        assertEquals("指定得意先の残高を更新します　！！", closeMessage());
        assertEquals(123456, Db.value("SELECT tu_urizan FROM tokuzn_m WHERE tu_code = 101 AND tu_endymd = 0"));
        assertEquals(123456, Db.value("SELECT ts_seizan FROM tokszn_m WHERE ts_code = 101 AND ts_seiymd = 0"));
    }

    /** Waits for a message box and closes it with its window's close button; returns its message. */
    static String closeMessage() {
        Gui.waitFor("a message box", Gui::messageShowing);
        // Windows and their component trees are read on the event thread; the first showing dialog
        // that holds a JOptionPane is taken as the message box.
        Dialog d = Gui.onEdt(() -> {
            for (Window x : Window.getWindows()) {
                if (x.isShowing() && x instanceof Dialog && !Gui.all((Dialog) x, JOptionPane.class).isEmpty()) {
                    return (Dialog) x;
                }
            }
            return null;
        });
        String text = Gui.onEdt(() -> String.valueOf(Gui.all(d, JOptionPane.class).get(0).getMessage()));
        // Sending WINDOW_CLOSING acts like the title bar's close button, so the box ends without
        // any of its buttons being chosen.
        Gui.later(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
        Gui.waitFor("the message box to close", () -> !d.isShowing());
        return text;
    }
}
