package daldario;

import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import connect.CnPostgres;
import subroutine.GyomCommon;
import testutil.Db;
import testutil.Share;

/** The masters the stock screens read, and the state a login leaves (Gyomlogin.readCntrol). */
final class Stock {

    private Stock() {
    }

    static void masters() throws Exception {
        Db.reset();
        for (String kbn : new String[] {"COP", "SIMEU", "SIMES", "GETUU", "GETUS", "GETUZ", "TAX", "NUMBER", "HYOKA"}) {
            Db.exec("INSERT INTO cntrol_m (ct_kbn) VALUES (?)", kbn);
        }
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (10, '本社倉庫', '本社')");
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (20, '第二倉庫', '第二')");
        product("A001", "ボルト", 100, 5);
        product("B002", "ナット", 30, 0);
        GyomCommon.login_user = "taro";
        GyomCommon.soko_name = "10"; // the terminal's warehouse (gyoumu.ini)
        GyomCommon.pnt_su = 0;
        GyomCommon.pnt_tan = 0;
        GyomCommon.rnd_tan = 0;
        CnPostgres.openCN();
    }

    /** A product kept in warehouses 10 and 20, with its stock rows as the product master writes them. */
    static void product(String code, String name, int cost, int reorder) {
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_tani, sh_gentan, sh_soko1, sh_htpnt1, sh_htlot1,"
                + " sh_soko2) VALUES (?, ?, '個', ?, 10, ?, 10, 20)", code, name, cost, reorder);
        for (int soko : new int[] {10, 20}) {
            Db.exec("INSERT INTO shozan_m (sz_soko, sz_code) VALUES (?, ?)", soko, code);
            Db.exec("INSERT INTO shotok_m (st_soko, st_code) VALUES (?, ?)", soko, code);
        }
    }

    /** The fiscal year April 2025 - March 2026 as the condition master keeps it: close dates in ct_suji1..12. */
    static void schedule() {
        Db.exec("UPDATE cntrol_m SET ct_kesn = 331 WHERE ct_kbn = 'COP'");
        Db.exec("UPDATE cntrol_m SET ct_zsimeymd = 20250331, ct_tsimeymd = 20250430, ct_znenji = 20250331,"
                + " ct_tnenji = 20260331, ct_suji1 = 20250430, ct_suji2 = 20250531, ct_suji3 = 20250630,"
                + " ct_suji4 = 20250731, ct_suji5 = 20250831, ct_suji6 = 20250930, ct_suji7 = 20251031,"
                + " ct_suji8 = 20251130, ct_suji9 = 20251231, ct_suji10 = 20260131, ct_suji11 = 20260228,"
                + " ct_suji12 = 20260331, ct_suji13 = 20000000, ct_suji14 = 20000000, ct_suji15 = 20000000,"
                + " ct_suji16 = 20000000 WHERE ct_kbn = 'GETUZ'");
    }

    /** The text of the newest PDF of the list that print_l names, read from the share. */
    static String pdf(String list) throws Exception {
        Map<String, Object> pt = Db.rows("SELECT * FROM print_l WHERE pt_list = ? ORDER BY pt_id DESC", list).get(0);
        try (PDDocument doc = Loader.loadPDF(Share.read(pt.get("pt_path") + "/" + pt.get("pt_name")))) {
            return new PDFTextStripper().getText(doc);
        }
    }
}
