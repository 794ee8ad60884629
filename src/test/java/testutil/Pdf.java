package testutil;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import jcifs.CIFSContext;
import jcifs.context.SingletonContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbFile;

/** Reads back the text of a PDF a report wrote to the samba share and logged in print_l. */
public final class Pdf {

    private static final CIFSContext SMB = SingletonContext.getInstance()
            .withCredentials(new NtlmPasswordAuthenticator("", Work.SMBUSER, Work.SMBPASS));

    private Pdf() {
    }

    /** The text of the PDFs logged under this list name (pt_list), oldest first; fails if there is none. */
    public static String text(String list) throws Exception {
        List<Map<String, Object>> r = Db.rows("SELECT * FROM print_l WHERE pt_list = ? ORDER BY pt_id", list);
        if (r.isEmpty()) {
            throw new AssertionError("no " + list + " in print_l");
        }
        StringBuilder out = new StringBuilder();
        for (Map<String, Object> pt : r) {
            try (InputStream in = new SmbFile(pt.get("pt_path") + "/" + pt.get("pt_name"), SMB).getInputStream();
                    PDDocument doc = Loader.loadPDF(in.readAllBytes())) {
                out.append(new PDFTextStripper().getText(doc));
            }
        }
        return out.toString();
    }
}
