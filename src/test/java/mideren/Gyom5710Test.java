/*
 * Opens the set product master from the main menu as a user whose rights allow only that box, then
 * stages and saves set rows in setsho_m. Parent S001 gets children C001 ×2 and C002 ×3. The test
 * then edits C001 to 5 and deletes C002. Rows are staged in the screen's table with 登録 and are
 * written only by 更新, so sets() is checked just after each 更新. After each test, both the windows
 * and the shared connection are closed.
 */
package mideren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;
import testutil.Menu;

class Gyom5710Test {

    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
    }

    /**
     * Flattens every setsho_m row into one string of code, child and quantity, ordered by child
     * and joined by comma and space. For example: "S001 C001 2.0, S001 C002 3.0". It returns null
     * when the table is empty.
     */
    private static String sets() {
        return (String) Db.value("SELECT string_agg(ss_code || ' ' || ss_child || ' ' || ss_suryo, ', '"
                + " ORDER BY ss_child) FROM setsho_m");
    }

    @Test
    void setRowsAreAddedChangedAndDeletedFromTheMenu() {
        Db.reset();
        Db.addUser("taro", "山田太郎", "secret1");
        // Builds a 50-character rights string (18 + 1 + 31) whose only '1' is at index 18.
        Db.exec("UPDATE user_m SET us_menu5000 = ?", "0".repeat(18) + "1" + "0".repeat(31)); // only the set products' box
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name) VALUES ('S001', 'セット'), ('C001', '部品一'), ('C002', '部品二')");
        Menu.open("taro", "secret1");
        Menu.select("セット商品マスタ");
        Window w = Gui.window("セット商品マスタ(Gyom5710)");
        // The parent code, child code and quantity fields have no labels, so they are found by
        // position.
        JTextComponent code = Masters.at(w, 20, 30), child = Masters.at(w, 50, 640), qty = Masters.at(w, 650, 640);
        Gui.enter(code, "X999");
        assertEquals("商品コード未登録。", Masters.message(w));

        Gui.enter(code, "S001");
        // Each pass types a child, enters its quantity and stages it with 登録.
        for (String[] r : new String[][] {{"C001", "2"}, {"C002", "3"}}) {
            Gui.type(child, r[0]);
            Gui.enter(qty, r[1]);
            Gui.click(Gui.button(w, "登録"));
        }
        // 登録 checks the row itself: an unknown child typed without Enter is not staged
        Gui.type(child, "X999");
        Gui.type(qty, "1");
        Gui.click(Gui.button(w, "登録"));
        assertEquals("商品コード未登録。", Masters.message(w));
        // The staged table still holds the two good rows, so the refused X999 row was not added.
        assertEquals(2, Gui.rows(Masters.table(w)));
        Gui.click(Gui.button(w, "更新"));
        assertEquals("S001 C001 2.0, S001 C002 3.0", sets());

        // the code button picks the product in the product inquiry
        Gui.focus(code);
        Gui.click(Gui.button(w, "コード"));
        Window inq = Gui.window("商品照会(Gyom0230INQ)");
        // Searching the first field of the inquiry for セット leaves S001 as row 0.
        Gui.enter(Gui.field(inq, 0), "セット");
        Gui.clickRow(Masters.table(inq), 0);
        Gui.waitFor("the picked code", () -> code.getText().equals("S001"));
        Gui.enter(code);
        JTable t = Masters.table(w);
        // 編集 followed by a row click loads that row for editing, and 登録 replaces it with quantity
        // 5. 削除 followed by a click on row 1 marks C002, and 登録 removes it. 更新 then writes both
        // changes.
        Gui.click(Gui.button(w, "編集"));
        Gui.clickRow(t, 0);
        Gui.enter(qty, "5");
        Gui.click(Gui.button(w, "登録"));
        Gui.click(Gui.button(w, "削除"));
        Gui.clickRow(t, 1);
        Gui.click(Gui.button(w, "登録"));
        Gui.click(Gui.button(w, "更新"));
        assertEquals("S001 C001 5.0", sets());
    }
}
