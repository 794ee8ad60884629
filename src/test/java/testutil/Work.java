package testutil;

import java.io.File;

import subroutine.GyomCommon;
import subroutine.IniRead;

/**
 * The tests' working directory (target/test-work, surefire's working directory): its gyoumu.ini
 * is written once through the program's own IniRead, pointing the programs at the database that
 * scripts/db-start.sh started on GYOM_PGPORT (default 5432).
 */
public final class Work {

    public static final String PORT = System.getenv().getOrDefault("GYOM_PGPORT", "5432");

    /** Debian's PostgreSQL 15 programs. */
    public static final String PGBIN = "/usr/lib/postgresql/15/bin";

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

    /**
     * Writes gyoumu.ini's PGDUMP (the given path), PGRESTORE and DBSAVE as the terminal settings
     * tab does and reads the ini back as a program start does. DBSAVE is an emptied folder here.
     */
    public static File dbTools(String pgDump) {
        prepare();
        File save = new File(dir(), "dbsave");
        save.mkdirs();
        for (File f : save.listFiles()) {
            f.delete();
        }
        GyomCommon.dump_name = pgDump;
        GyomCommon.restore_name = PGBIN + "/pg_restore";
        GyomCommon.save_name = save.getPath();
        IniRead.createInt(dir());
        IniRead.readInt(dir());
        return save;
    }
}
