package testutil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import subroutine.GyomCommon;
import subroutine.IniRead;

/**
 * The tests' working directory (target/test-work, surefire's working directory): its gyoumu.ini
 * is written once through the program's own IniRead, pointing the programs at the database that
 * scripts/db-start.sh started on GYOM_PGPORT (default 5432) and at the samba share of
 * scripts/smb-start.sh (PDF folders and user); fonts/ and image/ get what scripts/run-setup.sh
 * puts in run/ (the IPA Gothic font under the writers' font name, placeholder logos).
 */
public final class Work {

    public static final String PORT = System.getenv().getOrDefault("GYOM_PGPORT", "5432");
    public static final String SMBUSER = System.getenv().getOrDefault("GYOM_SMBUSER", "gyom");
    public static final String SMBPASS = System.getenv().getOrDefault("GYOM_SMBPASS", "smbpass");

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
        IniRead.readIni(dir());
        GyomCommon.user_path = dir();
        GyomCommon.host_name = "localhost:" + PORT;
        GyomCommon.samba_user = SMBUSER;
        GyomCommon.samba_pass = SMBPASS;
        GyomCommon.pdf1_name = "//127.0.0.1/gyom/pdf1";
        GyomCommon.pdf2_name = "//127.0.0.1/gyom/pdf2";
        GyomCommon.pdf3_name = "//127.0.0.1/gyom/pdf3";
        GyomCommon.pdf4_name = "//127.0.0.1/gyom/pdf4";
        GyomCommon.pdf5_name = "//127.0.0.1/gyom/pdf5";
        GyomCommon.soko_image = dir() + "/image/imagesoko.png";
        GyomCommon.image_logu1 = dir() + "/image/imageu1.png";
        GyomCommon.image_logu2 = dir() + "/image/imageu2.png";
        GyomCommon.image_logs1 = dir() + "/image/images1.png";
        IniRead.createIni(dir());
        try {
            Path font = Paths.get(dir(), "fonts", "NotoSansMonoCJKjp-VF.ttf");
            Files.createDirectories(font.getParent());
            Files.copy(Paths.get("/usr/share/fonts/opentype/ipafont-gothic/ipag.ttf"), font,
                    StandardCopyOption.REPLACE_EXISTING);
            Path image = Paths.get(dir(), "image");
            Files.createDirectories(image);
            for (String n : new String[] {"imagesoko", "imageu1", "imageu2", "images1"}) {
                Files.copy(Paths.get(dir(), "../../scripts/image", n + ".png"), image.resolve(n + ".png"),
                        StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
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
        IniRead.createIni(dir());
        IniRead.readIni(dir());
        return save;
    }
}
