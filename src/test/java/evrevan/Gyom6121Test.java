/*
 * Loads a customer balance CSV through the bulk entry screen and checks the listed errors and the
 * rows saved. It then checks that a path to a file that does not exist ends in the import error
 * message.
 */
package evrevan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;
import testutil.Work;

class Gyom6121Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void goodRowsAreSavedAndBadRowsListed() throws Exception {
        Db.reset();
        Db.exec("INSERT INTO toknam_m (tk_code, tk_name) VALUES (101, '山田商店'), (102, '佐藤商会'), (103, '鈴木屋')");

        List<String> errors = Menu.load("得意先残高一括登録", "Gyom6121", "Gyom6122",
                "得意先コード,残高\n101,50000\n\"102\",\"-3000\"\n999,100\nabc,100\n101\n103,1234567890\n");
        assertEquals(List.of("4 得意先未登録", "5 得意先コードに数値以外が入力されています。",
                "6 データ項目数　エラー", "7 残高は桁数がオーバーしています。"), errors);
        assertEquals(List.of(50000, -3000), Db.rows("SELECT tu_urizan FROM tokuzn_m WHERE tu_endymd = 0 ORDER BY tu_code")
                .stream().map(r -> r.get("tu_urizan")).toList());
        assertEquals(List.of(50000, -3000), Db.rows("SELECT ts_seizan FROM tokszn_m WHERE ts_seiymd = 0 ORDER BY ts_code")
                .stream().map(r -> r.get("ts_seizan")).toList());

        // a file that is not there is reported
        Gui.run(Gui.window("Gyom6122"), "確認");
        Window w = Gui.window("Gyom6121");
        Gui.type(Gui.field(w, 0), Path.of(Work.dir(), "none.csv").toString());
        Gui.click(Gui.button(w, "登録"));
        assertEquals("データを登録します。！", Gui.message());
        assertEquals("インポート処理でエラーが発生しました", Gui.message());
    }
}
