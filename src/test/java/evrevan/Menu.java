package evrevan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import teltevo.Teltevo;
import testutil.Gui;
import testutil.Work;

/**
 * Opens a job of the balance set-up menu as a user does (picks its leaf in the Teltevo tree), picks
 * codes in the inquiry dialogs and loads CSV files through the bulk screens.
 */
final class Menu {

    private Menu() {
    }

    static Window open(String leaf, String title) {
        if (!Gui.showing("マスタ・残高セット")) {
            Gui.start(Teltevo::init);
        }
        JTree tree = Gui.find(Gui.window("マスタ・残高セット"), JTree.class, t -> true);
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        for (Enumeration<TreeNode> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
            if (leaf.equals(n.getUserObject())) {
                Gui.later(() -> tree.setSelectionPath(new TreePath(n.getPath())));
                return Gui.window(title);
            }
        }
        throw new AssertionError("no leaf " + leaf);
    }

    /** Clicks the row of the code in the inquiry dialog's list, as a user picks it. */
    static void pick(String title, String code) {
        JTable t = Gui.find(Gui.window(title), JTable.class, x -> true);
        for (int i = 0; i < Gui.rows(t); i++) {
            if (code.equals(Gui.cell(t, i, 0))) {
                Gui.clickRow(t, i);
                return;
            }
        }
        throw new AssertionError("no row " + code + " in " + title);
    }

    /** Writes the CSV, types its name into the bulk screen, registers it and answers yes to keep the good rows. */
    static List<String> load(String leaf, String title, String list, String csv) throws Exception {
        Path file = Path.of(Work.dir(), title + ".csv");
        Files.writeString(file, csv, StandardCharsets.UTF_8);
        Window w = open(leaf, title);
        Gui.type(Gui.field(w, 0), file.toString());
        Gui.click(Gui.button(w, "登録"));
        assertEquals("データを登録します。！", Gui.message());
        assertEquals("エラーがありました。エラー以外登録しますか！", Gui.message());
        JTable t = Gui.find(Gui.window(list), JTable.class, x -> true);
        List<String> errors = new ArrayList<>();
        for (int i = 0; i < Gui.rows(t); i++) {
            errors.add(Gui.cell(t, i, 0) + " " + Gui.cell(t, i, 1));
        }
        return errors;
    }
}
