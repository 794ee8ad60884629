package testutil;

import java.io.InputStream;
import java.io.OutputStream;

import jcifs.CIFSContext;
import jcifs.context.SingletonContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbFile;

/**
 * The test's own way to the samba share that scripts/smb-start.sh serves, as the samba user the
 * working directory's gyoumu.ini names: puts PDFs there and reads back what the programs wrote.
 */
public final class Share {

    public static final CIFSContext SMB = SingletonContext.getInstance()
            .withCredentials(new NtlmPasswordAuthenticator("", Work.SMBUSER, Work.SMBPASS));

    private Share() {
    }

    public static byte[] read(String url) throws Exception {
        try (SmbFile f = new SmbFile(url, SMB); InputStream in = f.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** Writes the file, making its folders first. */
    public static void write(String url, byte[] data) throws Exception {
        try (SmbFile f = new SmbFile(url, SMB); SmbFile dir = new SmbFile(f.getParent(), SMB)) {
            dir.mkdirs();
            try (OutputStream out = f.getOutputStream()) {
                out.write(data);
            }
        }
    }

    public static boolean exists(String url) throws Exception {
        try (SmbFile f = new SmbFile(url, SMB)) {
            return f.exists();
        }
    }

    /** Deletes a file, or a folder (url ending in '/') with all it holds. */
    public static void delete(String url) throws Exception {
        try (SmbFile f = new SmbFile(url, SMB)) {
            f.delete();
        }
    }
}
