import subroutine.GyomCommon;
import subroutine.IniRead;

/**
 * Writes gyoumu.ini into a working directory through the program's own IniRead, as the terminal
 * settings screen (Gyom9001) would: the database host, the samba user and password, the PDF
 * folders on the share that scripts/smb-start.sh serves, and the placeholder logos in image/.
 * Run by scripts/run-setup.sh: java -cp target/classes scripts/RunIni.java DIR HOST SMBUSER SMBPASS
 */
public class RunIni {
    public static void main(String[] a) {
        String dir = a[0];
        IniRead.readIni(dir);
        GyomCommon.host_name = a[1];
        GyomCommon.samba_user = a[2];
        GyomCommon.samba_pass = a[3];
        GyomCommon.pdf1_name = "//127.0.0.1/gyom/pdf1";
        GyomCommon.pdf2_name = "//127.0.0.1/gyom/pdf2";
        GyomCommon.pdf3_name = "//127.0.0.1/gyom/pdf3";
        GyomCommon.pdf4_name = "//127.0.0.1/gyom/pdf4";
        GyomCommon.pdf5_name = "//127.0.0.1/gyom/pdf5";
        GyomCommon.soko_image = dir + "/image/imagesoko.png";
        GyomCommon.image_logu1 = dir + "/image/imageu1.png";
        GyomCommon.image_logu2 = dir + "/image/imageu2.png";
        GyomCommon.image_logs1 = dir + "/image/images1.png";
        IniRead.createIni(dir);
    }
}
