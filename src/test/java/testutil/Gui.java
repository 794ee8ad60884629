package testutil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Drives the program's real Swing screens as a user does: opens them from a background thread
 * (their constructors block while they are shown), finds components in the window tree, types,
 * presses Enter and clicks, and reads and closes the message boxes they show.
 */
public final class Gui {

    public static final long TIMEOUT = 20000;

    private Gui() {
    }

    /** Runs a call that blocks while its screen is shown (a modal dialog or a program start). */
    public static Thread start(Runnable r) {
        Thread t = new Thread(() -> {
            try {
                r.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }, "gui-start");
        t.setDaemon(true);
        t.start();
        return t;
    }

    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!onEdt(cond::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; windows: " + titles());
            }
            sleep(50);
        }
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs on the event thread and returns its result; the event thread keeps pumping modal loops. */
    public static <T> T onEdt(Callable<T> c) {
        if (SwingUtilities.isEventDispatchThread()) {
            try {
                return c.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        AtomicReference<T> out = new AtomicReference<>();
        AtomicReference<Throwable> err = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    out.set(c.call());
                } catch (Throwable e) {
                    err.set(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (err.get() != null) {
            throw new RuntimeException(err.get());
        }
        return out.get();
    }

    /** Runs an action that may open a modal window, and returns once the event thread is free again. */
    public static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
        idle();
    }

    public static void idle() {
        onEdt(() -> null);
    }

    public static String title(Window w) {
        if (w instanceof Dialog) {
            return ((Dialog) w).getTitle();
        }
        if (w instanceof Frame) {
            return ((Frame) w).getTitle();
        }
        return "";
    }

    public static List<String> titles() {
        List<String> out = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                out.add(title(w));
            }
        }
        return out;
    }

    /** The showing window whose title contains the text; waits for it. */
    public static Window window(String title) {
        AtomicReference<Window> found = new AtomicReference<>();
        waitFor("window " + title, () -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && title(w) != null && title(w).contains(title)) {
                    found.set(w);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    public static boolean showing(String title) {
        return onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && title(w) != null && title(w).contains(title)) {
                    return true;
                }
            }
            return false;
        });
    }

    public static <T extends Component> List<T> all(Container root, Class<T> type) {
        return onEdt(() -> {
            List<T> out = new ArrayList<>();
            collect(root, type, out);
            return out;
        });
    }

    private static <T extends Component> void collect(Container c, Class<T> type, List<T> out) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) {
                out.add(type.cast(k));
            }
            if (k instanceof Container) {
                collect((Container) k, type, out);
            }
        }
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> p) {
        for (T c : all(root, type)) {
            if (p.test(c)) {
                return c;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " found in " + root.getName());
    }

    private static String plain(String s) {
        return s == null ? "" : s.replaceAll("[\\s　]", "");
    }

    /** A showing button whose text, spaces left out, is the given text. */
    public static AbstractButton button(Container root, String text) {
        return find(root, AbstractButton.class, b -> b.isShowing() && plain(b.getText()).equals(plain(text)));
    }

    /** The text field that stands at the given position in the window, counted in layout order. */
    public static JTextComponent field(Container root, int index) {
        List<JTextComponent> list = all(root, JTextComponent.class);
        return list.get(index);
    }

    /** The text field whose top left corner stands at the position. */
    public static JTextComponent at(Container root, int x, int y) {
        return find(root, JTextComponent.class, t -> t.getX() == x && t.getY() == y);
    }

    /** The text of the screen's message line: its (first) red label. */
    public static String msg(Container root) {
        return onEdt(find(root, JLabel.class, l -> Color.red.equals(l.getForeground()))::getText);
    }

    /** The text field whose left edge and top lie right of and level with the label of this text. */
    public static JTextComponent fieldBy(Container root, String label) {
        JLabel l = find(root, JLabel.class, x -> x.isShowing() && plain(x.getText()).equals(plain(label)));
        return onEdt(() -> {
            JTextComponent best = null;
            int bestDx = Integer.MAX_VALUE;
            for (JTextComponent t : all(root, JTextComponent.class)) {
                if (!t.isShowing() || t.getParent() != l.getParent()) {
                    continue;
                }
                int dy = Math.abs(t.getY() - l.getY());
                int dx = t.getX() - l.getX();
                if (dy <= 4 && dx > 0 && dx < bestDx) {
                    best = t;
                    bestDx = dx;
                }
            }
            if (best == null) {
                throw new AssertionError("no field beside label " + label);
            }
            return best;
        });
    }

    /** Presses the button and waits for its screen to close, its job done. */
    public static void run(Window w, String button) {
        click(button(w, button));
        waitFor(title(w) + " to close", () -> !w.isShowing());
    }

    public static void click(AbstractButton b) {
        later(b::doClick);
    }

    /** Gives the field the focus as a user's click does, then types the text in place of its content. */
    public static void type(JTextComponent f, String text) {
        focus(f);
        onEdt(() -> {
            f.setText(text);
            return null;
        });
    }

    /** Moves the focus to the component; its focus listeners run as they do for a user. */
    public static void focus(Component c) {
        later(c::requestFocusInWindow);
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end
                && onEdt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner()) != c) {
            sleep(20);
        }
        if (onEdt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner()) != c) {
            // the window system gave no focus: tell the listeners as the focus change would
            later(() -> {
                for (FocusListener l : c.getFocusListeners()) {
                    l.focusGained(new FocusEvent(c, FocusEvent.FOCUS_GAINED));
                }
            });
        }
    }

    /** Presses a key on the component: its key listeners run on the event thread. */
    public static void key(Component c, int code) {
        later(() -> {
            KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code,
                    KeyEvent.CHAR_UNDEFINED);
            for (KeyListener l : c.getKeyListeners()) {
                l.keyPressed(e);
            }
            KeyEvent r = new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code,
                    KeyEvent.CHAR_UNDEFINED);
            for (KeyListener l : c.getKeyListeners()) {
                l.keyReleased(r);
            }
        });
    }

    public static void enter(Component c) {
        key(c, KeyEvent.VK_ENTER);
    }

    /** Types the text into the field and presses Enter on it. */
    public static void enter(JTextComponent f, String text) {
        type(f, text);
        enter(f);
    }

    /** Waits for a message box (JOptionPane), returns its message, and closes it with its first button. */
    public static String message() {
        return answer(0);
    }

    /** Waits for a message box, returns its message, and presses its button at the index (0 is yes / OK). */
    public static String answer(int index) {
        AtomicReference<JOptionPane> pane = new AtomicReference<>();
        waitFor("a message box", () -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof Dialog) {
                    for (JOptionPane p : allNow(w, JOptionPane.class)) {
                        pane.set(p);
                        return true;
                    }
                }
            }
            return false;
        });
        JOptionPane p = pane.get();
        String text = onEdt(() -> String.valueOf(p.getMessage()));
        List<AbstractButton> buttons = all(p, AbstractButton.class);
        click(buttons.get(index));
        waitFor("the message box to close", () -> !p.isShowing());
        return text;
    }

    /** True when a message box is showing. */
    public static boolean messageShowing() {
        return onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof Dialog && !allNow(w, JOptionPane.class).isEmpty()) {
                    return true;
                }
            }
            return false;
        });
    }

    private static <T extends Component> List<T> allNow(Container root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    public static String cell(JTable t, int row, int col) {
        return onEdt(() -> String.valueOf(t.getValueAt(row, col)).trim());
    }

    /** The texts of the first cols cells of the table's row. */
    public static List<String> row(JTable t, int row, int cols) {
        List<String> out = new ArrayList<>();
        for (int c = 0; c < cols; c++) {
            out.add(cell(t, row, c));
        }
        return out;
    }

    public static int rows(JTable t) {
        return onEdt(t::getRowCount);
    }

    /** Selects the table's row and clicks it: its mouse listeners run (a screen they open stays open). */
    public static void clickRow(JTable t, int row) {
        later(() -> {
            t.setRowSelectionInterval(row, row);
            MouseEvent e = new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5,
                    t.getRowHeight() * row + 5, 1, false);
            for (MouseListener l : t.getMouseListeners()) {
                l.mouseClicked(e);
            }
        });
    }

    /** Closes every window the test left open. */
    public static void closeAll() {
        for (int i = 0; i < 3; i++) {
            later(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isDisplayable()) {
                        w.dispose();
                    }
                }
            });
        }
    }
}
