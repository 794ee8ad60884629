package testutil;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JPasswordField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import zenrevan.Gyomlogin;
import zenrevan.Zenrevan;

/**
 * Starts the main program as a user does: logs in on zenrevan.Gyomlogin, answers the notices it
 * shows for condition rows not yet set, and picks programs in the Zenrevan menu by their labels.
 */
public final class Menu {

    public static final String TITLE = "業務選択メニュー";

    private Menu() {
    }

    /** Types the user id and password on the login screen and presses ログイン. */
    public static Window login(String user, String password) {
        try {
            // each start of the program is a new JVM: the menu tree it keeps in a static is built anew
            java.lang.reflect.Field tree = Zenrevan.class.getDeclaredField("jTree");
            tree.setAccessible(true);
            tree.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        Gui.start(() -> Gyomlogin.main(new String[0]));
        Window login = Gui.window("ログイン入力");
        Gui.type(Gui.field(login, 0), user);
        Gui.type(Gui.find(login, JPasswordField.class, p -> true), password);
        Gui.click(Gui.button(login, "ログイン"));
        return login;
    }

    /** Answers the login's notices of missing condition rows and returns the menu window. */
    public static Window open(String user, String password) {
        login(user, password);
        while (!Gui.showing(TITLE)) {
            if (Gui.messageShowing()) {
                Gui.message();
            }
            Gui.sleep(50);
        }
        return Gui.window(TITLE);
    }

    public static JTree tree() {
        return Gui.find(Gui.window(TITLE), JTree.class, t -> true);
    }

    /** The labels of the menu's leaves, top to bottom. */
    public static List<String> leaves() {
        return Gui.onEdt(() -> {
            List<String> out = new ArrayList<>();
            Enumeration<TreeNode> e = ((DefaultMutableTreeNode) tree().getModel().getRoot()).preorderEnumeration();
            while (e.hasMoreElements()) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                if (n.isLeaf()) {
                    out.add((String) n.getUserObject());
                }
            }
            return out;
        });
    }

    /** Selects the leaf of the label as a click does, so the menu opens its program. */
    public static void select(String label) {
        JTree t = tree();
        TreePath path = Gui.onEdt(() -> {
            Enumeration<TreeNode> e = ((DefaultMutableTreeNode) t.getModel().getRoot()).preorderEnumeration();
            while (e.hasMoreElements()) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                if (n.isLeaf() && label.equals(n.getUserObject())) {
                    return new TreePath(n.getPath());
                }
            }
            throw new AssertionError("no menu item " + label);
        });
        Gui.later(() -> t.setSelectionPath(path));
    }
}
