/*
 * Checks the database compaction screen. It must report success and leave user_m vacuumed and
 * analysed after the test began. It must report failure when the configured database name does not
 * exist.
 */
package jalvatia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import subroutine.GyomCommon;
import testutil.Db;
import testutil.Gui;

class Gyom0940Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void vacuumRunsAndSaysSo() {
        Db.reset();
        // The server's own clock is the reference, since last_vacuum and last_analyze are server
        // times.
        Object start = Db.value("SELECT now()");
        Gui.start(() -> new Gyom0940(null, "データベース圧縮(Gyom0940)", true));
        assertEquals("データベースの圧縮が終了しました。", Gui.message());
        Gui.waitFor("user_m to be vacuumed", () -> Db.count("SELECT count(*) FROM pg_stat_user_tables"
                + " WHERE relname = 'user_m' AND last_vacuum >= ? AND last_analyze >= ?", start, start) == 1);
    }

    @Test
    void aDatabaseThatCannotBeReachedShowsTheFailure() {
        Db.reset();
        String db = GyomCommon.dtbs_name;
        GyomCommon.dtbs_name = "gyom_missing"; // a database name that the server does not have
        try {
            Gui.start(() -> new Gyom0940(null, "データベース圧縮(Gyom0940)", true));
            assertEquals("データベースの圧縮に失敗しました。", Gui.message());
        } finally {
            // The name is restored even if the assertion fails, so later tests reach the real
            // database.
            GyomCommon.dtbs_name = db;
        }
    }
}
