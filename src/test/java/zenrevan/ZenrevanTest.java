/*
 * Opens every item of the main menu for a user and checks that it starts the program named in the
 * menu's private programname table. The items and the table's keys must match as sorted lists. For
 * each item, messages are read until a screen appears or the time runs out. Screens are then
 * closed through their 戻る or 終了 button, and an item without a screen must have ended its messages
 * with 終了しました. conditions also serves GyomloginTest.
 */
package zenrevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;
import testutil.Menu;
import testutil.Work;

class ZenrevanTest {

    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
    }

    /** The condition rows as the conditions master keeps them after a month's preparation runs. */
    static void conditions() {
        // One row each for the company name, a tax rate of 10, and empty NUMBER and HYOKA rows.
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_name) VALUES ('COP', '山田商事')");
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_tzeirit) VALUES ('TAX', 10)");
        Db.exec("INSERT INTO cntrol_m (ct_kbn) VALUES ('NUMBER'), ('HYOKA')");
        for (String k : new String[] {"SIMEU", "SIMES"}) {
            // SIMEU and SIMES get closing code 31 with the current and next closing dates one
            // month apart.
            Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_tsimecd, ct_tsimeymd, ct_nsimecd, ct_nsimeymd, ct_suji1)"
                    + " VALUES (?, 31, 20250131, 31, 20250228, 31)", k);
        }
        for (String k : new String[] {"GETUU", "GETUS", "GETUZ"}) {
            // GETUU, GETUS and GETUZ get the same closing codes, with the current and next
            // month-end dates and a fixed ct_tnenji.
            Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_tsimecd, ct_tsimeymd, ct_nsimecd, ct_nsimeymd, ct_tnenji)"
                    + " VALUES (?, 31, 20241231, 31, 20250131, 20240331)", k);
        }
    }

    /** The screen the menu opened (a showing window other than the menu), or null. */
    private static Window screen() {
        return Gui.onEdt(() -> {
            for (Window w : Window.getWindows()) {
                // Skips the menu and any window holding a JOptionPane, so message boxes are not
                // taken for screens.
                if (w.isShowing() && !Menu.TITLE.equals(Gui.title(w))
                        && Gui.all(w, javax.swing.JOptionPane.class).isEmpty()) {
                    return w;
                }
            }
            return null;
        });
    }

    @Test
    void everyMenuItemOpensItsProgram() throws Exception {
        Db.reset();
        Db.addUser("taro", "山田太郎", "secret1");
        conditions();
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (10, '本社倉庫', '本社')");
        Work.dbTools(Work.PGBIN + "/pg_dump");
        Window menu = Menu.open("taro", "secret1");
        // programname is private, so it is read by reflection; element 0 of each row is the item
        // label and element 1 the expected class name.
        java.lang.reflect.Field f = Zenrevan.class.getDeclaredField("programname");
        f.setAccessible(true);
        Map<String, String> program = new LinkedHashMap<>();
        for (String[] p : (String[][]) f.get(menu)) {
            program.put(p[0], p[1]);
        }
        List<String> leaves = Menu.leaves();
        // Sorted comparison: every item has a program entry and every entry an item, with
        // duplicates counted.
        assertEquals(program.keySet().stream().sorted().toList(), leaves.stream().sorted().toList());

        for (String leaf : leaves) {
            // the stock preparation runs after the last month's close, the month's jobs after it
            Db.exec("UPDATE cntrol_m SET ct_nsimeymd = ? WHERE ct_kbn = 'GETUZ'", leaf.equals("在庫準備処理") ? 0 : 20250131);
            Menu.select(leaf);
            StringBuilder out = new StringBuilder();
            // Allows 5 seconds for a screen; each message read moves the deadline to 3 seconds
            // after it.
            long end = System.currentTimeMillis() + 5000;
            Window w = null;
            while (w == null && System.currentTimeMillis() < end) {
                if (Gui.messageShowing()) {
                    out.append(Gui.message()).append(' ');
                    end = System.currentTimeMillis() + 3000;
                }
                w = screen();
                Gui.sleep(50);
            }
            if (w != null) {
                // a screen, or the file chooser 退避データベース削除 opens on its behalf
                Window owner = w.getOwner();
                // When the showing window is owned by a Gyom window, as the file chooser is, that
                // owner is the program checked.
                Window job = owner != null && owner.getClass().getSimpleName().startsWith("Gyom") ? owner : w;
                String cls = job.getClass().getSimpleName();
                String id = program.get(leaf);
                // An id that sorts before Gyom0700 may open Gyom0110 or Gyom0210 instead;
                // compareTo orders the ids as strings.
                assertTrue(cls.equals(id) || id.compareTo("Gyom0700") < 0 && (cls.equals("Gyom0110") || cls.equals("Gyom0210")),
                        leaf + " (" + id + ") opened " + cls);
                assertTrue(Gui.title(job).contains("(" + cls), Gui.title(job));
                Window shown = w;
                if (job == w) {
                    // ASCII and full-width spaces are removed before matching 戻る or 終了, so spaced
                    // labels still match.
                    Gui.click(Gui.find(w, AbstractButton.class, b -> b.isShowing()
                            && String.valueOf(b.getText()).replaceAll("[\\s　]", "").matches("戻る|終了")));
                } else {
                    // An owned window such as the chooser is disposed directly instead of pressing
                    // a button.
                    Gui.later(w::dispose);
                }
                Gui.waitFor(leaf + " to close", () -> !shown.isShowing());
            } else {
                // the database jobs run at once and say so
                assertTrue(out.toString().endsWith("終了しました。 "), leaf + ": " + out);
            }
        }
    }
}
