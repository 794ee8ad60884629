/*
 * Checks the login screen end to end. It seeds one user into an emptied database and starts the
 * program on a background thread. A wrong password must give a red error and keep the menu closed;
 * the right one must pass the missing-conditions notice and open the menu.
 */
package teltevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;

class Gyom6000loginTest {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void wrongPasswordIsRefusedAndTheRightOneOpensTheMenu() {
        Db.reset();
        Db.addUser("taro", "山田太郎", "secret1");

        // main blocks while its screen shows, so Gui.start runs it off the test thread.
        Gui.start(() -> Gyom6000login.main(new String[0]));
        Window login = Gui.window("ログイン入力");
        JTextComponent user = Gui.field(login, 0);
        JPasswordField pass = Gui.find(login, JPasswordField.class, p -> true);
        // The message line is the window's first red label.
        JLabel msg = Gui.find(login, JLabel.class, l -> l.getForeground().equals(java.awt.Color.red));

        Gui.type(user, "taro");
        Gui.type(pass, "wrong");
        Gui.click(Gui.button(login, "ログイン"));
        assertEquals("パスワード入力エラー。", Gui.onEdt(msg::getText));
        assertFalse(Gui.showing("マスタ・残高セット"));

        Gui.type(pass, "secret1");
        Gui.click(Gui.button(login, "ログイン"));
        // a new database has no conditions yet: the screen says so and still lets the user in
        assertEquals("条件マスタ（会社名称情報）が存在しません。", Gui.message());
        Gui.window("マスタ・残高セット");
        // Not displayable means the login window was disposed, not merely hidden.
        assertTrue(Gui.onEdt(() -> !login.isDisplayable()));
    }
}
