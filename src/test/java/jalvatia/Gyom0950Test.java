/*
 * Checks the sequence update screen. It must move a table's id sequence up to the table's highest
 * id, and report an error when the configured database cannot be reached.
 */
package jalvatia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import subroutine.GyomCommon;
import testutil.Db;
import testutil.Gui;

class Gyom0950Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void sequencesMoveUpToTheirTablesHighestId() {
        Db.reset();
        Db.addUser("taro", "山田太郎", "secret1");
        // Setting us_id directly leaves the sequence behind the table. After the update, nextval
        // gives 7 + 1 = 8.
        Db.exec("UPDATE user_m SET us_id = 7");
        Gui.start(() -> new Gyom0950(null, "シーケンス更新(Gyom0950)", true));
        assertEquals("シーケンスの更新が終了しました。", Gui.message());
        assertEquals(8L, Db.count("SELECT nextval('user_m_us_id_seq')"));
    }

    @Test
    void aDatabaseThatCannotBeReachedShowsTheFailure() {
        Db.reset();
        String db = GyomCommon.dtbs_name;
        GyomCommon.dtbs_name = "gyom_missing"; // a database name that the server does not have
        try {
            Gui.start(() -> new Gyom0950(null, "シーケンス更新(Gyom0950)", true));
            assertEquals("シーケンスの更新でエラーが発生しました。", Gui.message());
        } finally {
            // Restored in finally so later tests use the real database.
            GyomCommon.dtbs_name = db;
        }
    }
}
