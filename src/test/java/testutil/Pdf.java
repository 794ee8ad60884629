package testutil;

import java.util.List;
import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/**
 * Reads back the text of the PDFs a report wrote to the samba share and logged in print_l: with
 * its words sorted by position (text, printed) or in the order the writer put them (plain,
 * collapsed, all, report).
 */
public final class Pdf {

    private Pdf() {
    }

    /** The text of the last report of a kind that print_l logs, read from the share. */
    public static String text(String ptList) throws Exception {
        return text(ptList, "");
    }

    /** The text of a report protected with a user password. */
    public static String text(String ptList, String password) throws Exception {
        return read(newest(" WHERE pt_list = ?", ptList), password, true);
    }

    /** The text of the last printed (not mailed: pt_send 0) report of a kind. */
    public static String printed(String list) throws Exception {
        return read(newest(" WHERE pt_list = ? AND pt_send = 0", list), "", true);
    }

    /** The text of the last report of a kind, in the order written. */
    public static String plain(String list) throws Exception {
        return read(newest(" WHERE pt_list = ?", list), "", false);
    }

    /** plain(list) with each run of spaces and tabs made one. */
    public static String collapsed(String list) throws Exception {
        return plain(list).replaceAll("[ \\t]+", " ");
    }

    /** The last report of any kind: its row of print_l, with the text of its PDF in the order written as "text". */
    public static Map<String, Object> report() throws Exception {
        Map<String, Object> pt = newest("");
        pt.put("text", read(pt, "", false));
        return pt;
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
            out.append(read(pt, "", false));
        }
        return out.toString().replaceAll(" +", " ");
    }

    /** The text of the PDF at the share's url, opened with the password ("" for none). */
    public static String read(String url, String password, boolean sortByPosition) throws Exception {
        try (PDDocument doc = Loader.loadPDF(Share.read(url), password)) {
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setSortByPosition(sortByPosition);
            return stripper.getText(doc);
        }
    }

    private static String read(Map<String, Object> pt, String password, boolean sortByPosition) throws Exception {
        return read(pt.get("pt_path") + "/" + pt.get("pt_name"), password, sortByPosition);
    }

    /** The newest row of print_l that the condition picks; fails if there is none. */
    private static Map<String, Object> newest(String where, Object... params) {
        List<Map<String, Object>> r = Db.rows("SELECT * FROM print_l" + where + " ORDER BY pt_id DESC", params);
        if (r.isEmpty()) {
            throw new AssertionError("no " + (params.length > 0 ? params[0] : "report") + " in print_l");
        }
        return r.get(0);
    }
}
