/*
 * Checks that the backup deletion screen deletes the dump file chosen by name in its file chooser.
 */
package jalvatia;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Gui;
import testutil.Work;

class Gyom0930Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void theChosenBackupIsDeleted() throws Exception {
        File save = Work.dbTools(Work.PGBIN + "/pg_dump");
        File dump = new File(save, "gyom_250101-0900.backup");
        // Only the file's name and its existence matter to the test, so a few bytes are enough.
        Files.write(dump.toPath(), new byte[] {'P', 'G', 'D', 'M', 'P'});

        // on the event thread, as the menu opens it: its file chooser is not safe to build elsewhere
        Gui.later(() -> new Gyom0930(null, "退避データベース削除(Gyom0930)", true));
        Window chooser = Gui.window("データベース削除");
        // The chooser's showing text field is its file name box.
        Gui.type(Gui.find(chooser, JTextField.class, JTextField::isShowing), dump.getName());
        Gui.click(Gui.button(chooser, "選択"));
        // Deletion follows the chooser closing, so the test polls until the file is gone.
        Gui.waitFor("the backup to be deleted", () -> !dump.exists());
    }
}
