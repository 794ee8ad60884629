/*
 * Loads a product stock CSV through the bulk screen. Each bad line must appear in the error list,
 * and the two good lines must be saved as opening stock and current stock rows.
 */
package evrevan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;

class Gyom6321Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void goodRowsAreSavedAndBadRowsListed() throws Exception {
        Db.reset();
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (10, '本社倉庫', '本社')");
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_gentan) VALUES ('A-100', '鉛筆', 800), ('B-200', '消しゴム', 300)");

        List<String> errors = Menu.load("商品残高一括登録", "Gyom6321", "Gyom6322",
                "倉庫,商品コード,数量,単価\n10,A-100,25,1500\n\"10\",\"B-200\",\"7\",\"0\"\n99,A-100,1,1\n"
                + "x,A-100,1,1\n10,ZZZ,1,1\n10,A-100,abc,1\n10,A-100,1,abc\n10,A-100,1,\n\n");
        // a line without its last field is listed, the blank last line is passed over
        assertEquals(List.of("4 倉庫マスタ未登録", "5 倉庫コードに数値以外が入力されています。", "6 商品マスタ未登録",
                "7 在庫数量に数値以外が入力されています。", "8 在庫単価に数値以外が入力されています。", "9 データ項目数　エラー"), errors);
        // a price of 0 takes the product's cost price
        assertEquals("A-100 25 1500 37500, B-200 7 300 2100", String.join(", ", Db.rows(
                "SELECT st_code || ' ' || st_zensu::int || ' ' || st_zentan::int || ' ' || st_zenkin AS r"
                + " FROM shotok_m WHERE st_soko = 10 AND st_endymd = 0 ORDER BY st_code")
                .stream().map(r -> (String) r.get("r")).toList()));
        // B-200's 7 at cost price 300 gives 2100 in the check above. Both quantities also reach
        // the current stock table, cast to int for the comparison.
        assertEquals(List.of(25, 7), Db.rows("SELECT sz_gensu::int AS n FROM shozan_m WHERE sz_soko = 10 ORDER BY sz_code")
                .stream().map(r -> r.get("n")).toList());
    }
}
