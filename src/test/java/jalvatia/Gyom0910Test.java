/*
 * Runs the database backup screen twice. With a working pg_dump, the one dump written must be
 * named by date and time and be readable by pg_restore, with the user table's data in it. With a
 * pg_dump path that does not exist, a failure is shown and no file is left.
 */
package jalvatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;
import testutil.Work;

class Gyom0910Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void backupWritesADumpThatPgRestoreLists() throws Exception {
        Db.reset();
        File save = Work.dbTools(Work.PGBIN + "/pg_dump");
        Gui.start(() -> new Gyom0910(null, "データベース退避(Gyom0910)", true));
        assertEquals("データベースを退避しますか？", Gui.answer(0));
        assertEquals("データベースの退避が終了しました。", Gui.message());

        File[] dumps = save.listFiles();
        assertEquals(1, dumps.length);
        assertTrue(dumps[0].getName().matches("gyom_\\d{6}-\\d{4}\\.backup"), dumps[0].getName());
        // pg_restore -l lists the archive's contents. Its error output is merged in so that any
        // failure shows in the assertion message.
        Process p = new ProcessBuilder(Work.PGBIN + "/pg_restore", "-l", dumps[0].getPath())
                .redirectErrorStream(true).start();
        String list = new String(p.getInputStream().readAllBytes(), "UTF-8");
        assertEquals(0, p.waitFor(), list);
        assertTrue(list.contains("TABLE DATA public user_m"), list);
    }

    @Test
    void aMissingPgDumpShowsTheFailure() {
        File save = Work.dbTools(Work.dir() + "/missing/pg_dump");
        Gui.start(() -> new Gyom0910(null, "データベース退避(Gyom0910)", true));
        Gui.answer(0);
        assertEquals("データベースの退避に失敗しました。", Gui.message());
        assertEquals(0, save.listFiles().length);
    }
}
