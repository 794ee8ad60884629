/*
 * Backs up the database with the backup dialog, changes a user's name, then restores through the
 * restore dialog's file chooser and checks that the name is back. A security manager turns
 * System.exit into an exception during the restore, and it is removed after the test.
 */
package zallevia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.io.File;
import java.security.Permission;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jalvatia.Gyom0910;
import testutil.Db;
import testutil.Gui;
import testutil.Work;

class Gyom9991Test {

    @AfterEach
    void close() {
        // Removes the exit-blocking manager before closing the windows.
        System.setSecurityManager(null);
        Gui.closeAll();
    }

    @Test
    @SuppressWarnings("removal")
    void restoreBringsBackTheBackedUpRows() {
        Db.reset();
        Db.addUser("taro", "山田太郎", "secret1");
        // save is the folder whose first file name is later typed into the chooser.
        File save = Work.dbTools(Work.PGBIN + "/pg_dump");
        Gui.start(() -> new Gyom0910(null, "データベース退避(Gyom0910)", true));
        // Answers the backup dialog's question with its first option.
        Gui.answer(0);
        assertEquals("データベースの退避が終了しました。", Gui.message());
        // Renames every user, so the restore must bring back taro's original name.
        Db.exec("UPDATE user_m SET us_name = ?", "変更後");

        // the screen ends the program with System.exit after its message: keep the test JVM alive
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        // on the event thread, as the menu opens it: its file chooser is not safe to build elsewhere
        Gui.later(() -> new Gyom9991(null, "データベース復元(Gyom9991)", true));
        Window chooser = Gui.window("データベース復元");
        // Types only the name of the first file in the save folder, taken from its listing.
        Gui.type(Gui.find(chooser, JTextField.class, JTextField::isShowing), save.listFiles()[0].getName());
        Gui.click(Gui.button(chooser, "選択"));
        assertEquals("データベースの復元が終了しました。", Gui.message());
        assertEquals("山田太郎", Db.value("SELECT us_name FROM user_m WHERE us_usid = ?", "taro"));
    }
}
