package testutil;

import subroutine.GyomCommon;
import subroutine.IniRead;

/**
 * The tests' working directory (target/test-work, surefire's working directory): its gyoumu.ini
 * is written once through the program's own IniRead, pointing the programs at the database that
 * scripts/db-start.sh started on GYOM_PGPORT (default 5432).
 */
public final class Work {

    public static final String PORT = System.getenv().getOrDefault("GYOM_PGPORT", "5432");

    private static boolean done;

    private Work() {
    }

    public static String dir() {
        return System.getProperty("user.dir");
    }

    public static synchronized void prepare() {
        if (done) {
            return;
        }
        IniRead.readInt(dir());
        GyomCommon.host_name = "localhost:" + PORT;
        IniRead.createInt(dir());
        done = true;
    }
}
