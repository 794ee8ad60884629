/*
 * Works through login maintenance opened from the admin menu: a user is added with five programs
 * ticked in the permission tree, changed, used to log in, and then deleted. Each step is checked
 * against the user's row in user_m. The stored permission columns are strings of '0' and '1' whose
 * positions are asserted. Ticks are sent as synthetic press and release events on the tree row,
 * and the menu window stays open so the screen can be reopened for the deletion.
 */
package zallevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ralvolio.Ralvolio;
import subroutine.DoCrypto;
import teltevo.Gyom6000login;
import testutil.Db;
import testutil.Gui;

class Gyom9101Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    /** The path of the tree node whose text (a program's check box or a menu label) is given. */
    private static TreePath path(JTree tree, String text) {
        // Walks the whole tree depth-first on the event thread and compares each node's text, or
        // its user object, with the given text. The first match wins; no match fails the test.
        return Gui.onEdt(() -> {
            Enumeration<?> e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
            while (e.hasMoreElements()) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                Object o = n.getUserObject();
                if (text.equals(o instanceof Gyom9101.CheckBoxNode ? ((Gyom9101.CheckBoxNode) o).text : o)) {
                    return new TreePath(n.getPath());
                }
            }
            throw new AssertionError("no node " + text);
        });
    }

    /** Clicks a program's check box in the permission tree, as the mouse does. */
    private static void tick(JTree tree, String text) {
        TreePath p = path(tree, text);
        Rectangle r = Gui.onEdt(() -> {
            // Scrolling first makes getPathBounds return the bounds of a row that can receive the
            // mouse events.
            tree.scrollPathToVisible(p);
            return tree.getPathBounds(p);
        });
        // A press carrying BUTTON1_DOWN_MASK and then a release with no modifier, both 8 pixels
        // into the row and at its vertical middle.
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
            Gui.later(() -> tree.dispatchEvent(new MouseEvent(tree, id, System.currentTimeMillis(),
                    id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0,
                    r.x + 8, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1)));
        }
    }

    /** Opens login maintenance from the admin menu's tree, as its user does. */
    private static Window open(Window menu) {
        JTree tree = Gui.find(menu, JTree.class, t -> true);
        // Selecting the node, not clicking it, opens the screen; the window is then awaited by its
        // title.
        Gui.later(() -> tree.setSelectionPath(path(tree, "ログイン保守")));
        return Gui.window("ログイン保守(Gyom9101)");
    }

    private static Map<String, Object> user(String id) {
        // Takes the first row only; a missing user fails with an index error.
        return Db.rows("SELECT * FROM user_m WHERE us_usid = ?", id).get(0);
    }

    @Test
    void addChangeLoginAndDeleteAUser() {
        Db.reset();
        Gui.start(() -> Ralvolio.main(new String[0]));
        Window menu = Gui.window("管理業務メニュー");
        Window w = open(menu);
        JTree tree = Gui.find(w, JTree.class, t -> true);
        JLabel msg = Gui.find(w, JLabel.class, l -> l.getForeground().equals(Color.red));

        // the expiry check's own row is not kept here
        Gui.enter(Gui.fieldBy(w, "ユーザーＩＤ"), "systemctl");
        assertEquals("ユーザーＩＤ　使用不可。", Gui.onEdt(msg::getText));

        Gui.enter(Gui.fieldBy(w, "ユーザーＩＤ"), "hanako");
        Gui.type(Gui.fieldBy(w, "氏名"), "山田花子");
        Gui.type(Gui.fieldBy(w, "パスワード"), "pw1");
        tick(tree, "受注・売上入力");
        tick(tree, "出荷報告書作成");
        tick(tree, "条件マスタ");
        tick(tree, "セット商品マスタ");
        tick(tree, "データベース圧縮");
        // 権限 is entered last, after the ticks, and confirmed with Enter before 更新.
        Gui.enter(Gui.fieldBy(w, "権限"), "1");
        Gui.click(Gui.button(w, "更新"));

        Map<String, Object> u = user("hanako");
        assertEquals("山田花子", u.get("us_name"));
        assertEquals("pw1", DoCrypto.doDecrypt((String) u.get("us_password")));
        // the positions Zenrevan reads: 1000[0] 受注・売上入力, 1000[7] 出荷報告書作成, 5000[33] 条件マスタ,
        // 5000[18] セット商品マスタ, dtbs[2] データベース圧縮; nothing else
        assertEquals("10000001", ((String) u.get("us_menu1000")).substring(0, 8));
        assertEquals('1', ((String) u.get("us_menu5000")).charAt(33));
        assertEquals('1', ((String) u.get("us_menu5000")).charAt(18));
        assertEquals("001", ((String) u.get("us_menudtbs")).substring(0, 3));
        // Counts the '1' characters over every us_menu column; a total of exactly five proves no
        // other position was set.
        assertEquals(5, u.entrySet().stream().filter(e -> e.getKey().startsWith("us_menu"))
                .mapToLong(e -> ((String) e.getValue()).chars().filter(ch -> ch == '1').count()).sum());
        assertTrue(((String) u.get("us_menupdf")).length() >= 38);

        // In 修正 mode, entering the ID loads the stored row; the name check confirms the load.
        Gui.click(Gui.button(w, "修正"));
        Gui.enter(Gui.fieldBy(w, "ユーザーＩＤ"), "hanako");
        assertEquals("山田花子", Gui.onEdt(() -> Gui.fieldBy(w, "氏名").getText()));
        Gui.type(Gui.fieldBy(w, "氏名"), "山田花子二");
        Gui.type(Gui.fieldBy(w, "パスワード"), "pw2");
        // Ticking 受注・売上入力 a second time clears position 0 of 1000, and 在庫照会 sets position 0 of
        // 3400.
        tick(tree, "受注・売上入力");
        tick(tree, "在庫照会");
        Gui.enter(Gui.fieldBy(w, "氏名"));
        Gui.click(Gui.button(w, "更新"));

        u = user("hanako");
        assertEquals("山田花子二", u.get("us_name"));
        assertEquals("pw2", DoCrypto.doDecrypt((String) u.get("us_password")));
        assertEquals("00000001", ((String) u.get("us_menu1000")).substring(0, 8));
        assertEquals('1', ((String) u.get("us_menu3400")).charAt(0));
        assertEquals('1', ((String) u.get("us_menu5000")).charAt(33));
        Gui.click(Gui.button(w, "戻る"));

        Gui.start(() -> Gyom6000login.main(new String[0]));
        Window login = Gui.window("ログイン入力");
        Gui.type(Gui.field(login, 0), "hanako");
        Gui.type(Gui.find(login, JPasswordField.class, p -> true), "pw2");
        Gui.click(Gui.button(login, "ログイン"));
        // The login reports this missing condition row, and the test then waits for the マスタ・残高セット
        // window.
        assertEquals("条件マスタ（会社名称情報）が存在しません。", Gui.message());
        Gui.window("マスタ・残高セット");

        // The same menu window opens the screen a second time, now for the deletion.
        Window d = open(menu);
        Gui.click(Gui.button(d, "削除"));
        Gui.enter(Gui.fieldBy(d, "ユーザーＩＤ"), "hanako");
        Gui.click(Gui.button(d, "更新"));
        // Deleting removes the whole row, so the count is zero.
        assertEquals(0, Db.count("SELECT count(*) FROM user_m WHERE us_usid = 'hanako'"));
    }
}
