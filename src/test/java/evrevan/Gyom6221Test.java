/*
 * Loads a supplier balance CSV through the bulk screen. The listed errors must name each bad line,
 * and the two good lines must be saved in both balance tables. A missing file named by hand must
 * end in the import error.
 */
package evrevan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;
import testutil.Work;

class Gyom6221Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void goodRowsAreSavedAndBadRowsListed() throws Exception {
        Db.reset();
        Db.exec("INSERT INTO sirnam_m (sr_code, sr_name) VALUES (201, '川田製作所'), (202, '森工業'), (203, '林産業')");

        List<String> errors = Menu.load("仕入先残高一括登録", "Gyom6221", "Gyom6222",
                "仕入先コード,残高\n201,80000\n\"202\",\"-500\"\n999,100\n20a,100\n201\n203,1234567890\n");
        assertEquals(List.of("4 仕入先未登録", "5 仕入先コードに数値以外が入力されています。",
                "6 データ項目数　エラー", "7 残高は桁数がオーバーしています。"), errors);
        assertEquals(List.of(80000, -500), Db.rows("SELECT sk_kaizan FROM sirkzn_m WHERE sk_endymd = 0 ORDER BY sk_code")
                .stream().map(r -> r.get("sk_kaizan")).toList());
        assertEquals(List.of(80000, -500), Db.rows("SELECT ss_sihzan FROM sirszn_m WHERE ss_sihymd = 0 ORDER BY ss_code")
                .stream().map(r -> r.get("ss_sihzan")).toList());

        // a file name typed by hand that is not there is reported, not shown as an empty list
        Gui.click(Gui.button(Gui.window("Gyom6222"), "確認"));
        Window w = Gui.window("Gyom6221");
        // The path is typed straight into the field rather than chosen from a dialog.
        Gui.type(Gui.field(w, 0), Work.dir() + "/none.csv");
        Gui.click(Gui.button(w, "登録"));
        assertEquals("データを登録します。！", Gui.message());
        assertEquals("インポート処理でエラーが発生しました", Gui.message());
    }
}
