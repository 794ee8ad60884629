package testutil;

import java.util.List;
import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/** Reads back the text of the PDFs a report wrote to the samba share and logged in print_l. */
public final class Pdf {

    private Pdf() {
    }

    /** The text of the last report of a kind that print_l logs, read from the share. */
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

    /**
     * The text of all the PDFs logged under this list name (pt_list), oldest first, with each run
     * of spaces the layout leaves between columns made one; fails if there is none.
     */
    public static String all(String list) throws Exception {
        List<Map<String, Object>> r = Db.rows("SELECT * FROM print_l WHERE pt_list = ? ORDER BY pt_id", list);
        if (r.isEmpty()) {
            throw new AssertionError("no " + list + " in print_l");
        }
        StringBuilder out = new StringBuilder();
        for (Map<String, Object> pt : r) {
            try (PDDocument doc = Loader.loadPDF(Share.read(pt.get("pt_path") + "/" + pt.get("pt_name")))) {
                out.append(new PDFTextStripper().getText(doc));
            }
        }
        return out.toString().replaceAll(" +", " ");
    }
}
