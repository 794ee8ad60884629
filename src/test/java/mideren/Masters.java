package mideren;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import subroutine.GyomCommon;
import testutil.Db;
import testutil.Gui;
import testutil.Login;

/** What the master tests share: the state a login leaves, and the master dialogs' common parts. */
final class Masters {

    private Masters() {
    }

    /** An empty database, and the values Gyomlogin sets from it and the menu's open connection. */
    static void login() throws Exception {
        Db.reset();
        GyomCommon.login_name = "山田太郎";
        Login.taro(0);
    }

    static JTable table(Window w) {
        return Gui.find(w, JTable.class, JTable::isShowing);
    }

    /** Selects the table row whose first column holds the text. */
    static void select(JTable t, String first) {
        Gui.onEdt(() -> {
            for (int i = 0; i < t.getRowCount(); i++) {
                if (String.valueOf(t.getValueAt(i, 0)).trim().equals(first)) {
                    t.setRowSelectionInterval(i, i);
                    return null;
                }
            }
            throw new AssertionError("no row " + first);
        });
    }

    /** The showing text field at the position. */
    static JTextComponent at(Window w, int x, int y) {
        return Gui.find(w, JTextComponent.class, t -> t.isShowing() && t.getX() == x && t.getY() == y);
    }

    /** The field beside the label with the text that stands at the given height. */
    static JTextComponent fieldAt(Window w, String label, int y) {
        return beside(w, Gui.find(w, JLabel.class, l -> l.getText().equals(label) && l.getY() == y));
    }

    /** The combo box at the position; selects the item unless it is null. */
    static JComboBox<?> combo(Window w, int x, int y, String item) {
        JComboBox<?> c = Gui.find(w, JComboBox.class, b -> b.getX() == x && b.getY() == y);
        if (item != null) {
            Gui.onEdt(() -> {
                c.setSelectedItem(item);
                return null;
            });
        }
        return c;
    }

    /** The combo box beside the label; selects the item unless it is null. */
    static JComboBox<?> combo(Window w, String label, String item) {
        JLabel l = Gui.find(w, JLabel.class, x -> label.equals(x.getText()));
        return combo(w, l.getX() + 80, l.getY(), item);
    }

    /** Presses 更新 and waits for the dialog to close. */
    static void update(Window w) {
        Gui.waitFor("更新 enabled", () -> Gui.button(w, "更新").isEnabled());
        Gui.run(w, "更新");
    }

    /** The red message line's text. */
    static String message(Window w) {
        JLabel l = Gui.find(w, JLabel.class, x -> Color.red.equals(x.getForeground()) && !x.getText().isEmpty());
        return Gui.onEdt(l::getText);
    }

    /** The text field that follows the component on its row. */
    static JTextComponent beside(Container w, Component c) {
        JTextComponent best = null;
        for (JTextComponent t : Gui.all(w, JTextComponent.class)) {
            if (t.getY() == c.getY() && t.getX() > c.getX() && (best == null || t.getX() < best.getX())) {
                best = t;
            }
        }
        return best;
    }
}
