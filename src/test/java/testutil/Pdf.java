package testutil;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/** The text of the last report of a kind that print_l logs, read from the share. */
public final class Pdf {

    private Pdf() {
    }

    public static String text(String ptList) throws Exception {
        return text(ptList, "");
    }

    /** The text of a report protected with a user password. */
    public static String text(String ptList, String password) throws Exception {
        Object url = Db.value("SELECT pt_path || '/' || pt_name FROM print_l WHERE pt_list = ? ORDER BY pt_id DESC",
                ptList);
        if (url == null) {
            throw new AssertionError("no " + ptList + " in print_l");
        }
        try (PDDocument doc = Loader.loadPDF(Share.read((String) url), password)) {
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setSortByPosition(true);
            return stripper.getText(doc);
        }
    }
}
