/*
 * Deletes a logged PDF through Gyom0810 with the option that also removes real files. The row, the
 * file and its dated folder must all go, while the base folder above them stays.
 */
package branonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import subroutine.GyomCommon;
import subroutine.IniRead;
import testutil.Db;
import testutil.Gui;
import testutil.Share;
import testutil.Work;

class Gyom0810Test {

    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
        // Reads the ini again from the work directory after each test. The test below sets
        // GyomCommon.pdf5_name by hand.
        IniRead.readIni(Work.dir());
    }

    @Test
    void deletingWithTheFileRemovesTheRowTheFileAndItsFolderButNotTheBaseFolder() throws Exception {
        Db.reset();
        // a terminal whose check list folder (Gyom9015) is new and holds only this one list
        String base = "//127.0.0.1/gyom/pdf5/0810-" + System.currentTimeMillis();
        GyomCommon.pdf5_name = base;
        String dir = "smb:" + base + "/250331-チェックリスト";
        Share.write(dir + "/受注リスト-001.pdf", "%PDF-1.4\n".getBytes());
        Db.exec("INSERT INTO print_l (pt_ymd, pt_kind, pt_list, pt_path, pt_name) VALUES (250331, 'pdf5', '受注リスト', ?, ?)",
                dir, "受注リスト-001.pdf");
        CnPostgres.openCN();

        Gui.start(() -> new Gyom0810(null, "ＰＤＦデータ削除", true));
        Window w = Gui.window("ＰＤＦデータ削除");
        JTable t = Gui.find(w, JTable.class, JTable::isShowing);
        assertEquals(1, Gui.rows(t));
        // The option button is clicked before the row is ticked and 削除 is pressed.
        Gui.click(Gui.button(w, "ＰＤＦ実データを含む"));
        Gui.onEdt(() -> {
            t.setValueAt(true, 0, 0);
            return null;
        });
        Gui.click(Gui.button(w, "削除"));

        assertEquals(0, Db.count("SELECT count(*) FROM print_l"));
        assertEquals(0, Gui.rows(t));
        // The dated folder goes once its last file is removed, while the base folder above it is
        // kept. The test then deletes the base itself.
        assertFalse(Share.exists(dir + "/"));
        assertTrue(Share.exists("smb:" + base + "/"));
        Share.delete("smb:" + base + "/");
    }
}
