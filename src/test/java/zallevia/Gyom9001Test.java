/*
 * Drives the terminal settings dialog through its six tabs: wrong entries are checked against the
 * red message label, valid ones are saved with 更新, and a reopened dialog must show every saved
 * value again. Each test prepares the work folder and keeps the bytes of gyoumu.ini beforehand.
 * Afterwards it closes every window, writes those bytes back and reads the ini again, so later
 * tests start from the same settings. Fields are picked by their index among the showing text
 * components, so an index only means something for the tab selected just before.
 */
package zallevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Color;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import subroutine.GyomCommon;
import subroutine.IniRead;
import testutil.Gui;
import testutil.Work;

class Gyom9001Test {

    /**
     * Raw content of gyoumu.ini taken before the test; restoreIni writes it back unchanged.
     */
    private byte[] ini;

    @BeforeEach
    void keepIni() throws Exception {
        Work.prepare();
        // Read after Work.prepare, so the copy is of the prepared file and not of a file left over
        // from an earlier run.
        ini = Files.readAllBytes(Path.of(Work.dir(), "gyoumu.ini"));
    }

    @AfterEach
    void restoreIni() throws Exception {
        Gui.closeAll();
        Files.write(Path.of(Work.dir(), "gyoumu.ini"), ini);
        // Reads the restored file again, so the settings loaded through IniRead match it for the
        // next test.
        IniRead.readIni(Work.dir());
    }

    @Test
    void eachTabSavesToTheIniAndTheScreenShowsItAgainAfterARestart() throws Exception {
        String logo = image("logo.png");
        Window w = open();

        // 端末番号: a number over 10 is refused; Motif and 5 are saved
        tab(w, 0);
        // Field 0 is the terminal number; 11 is the first value above the limit of 10.
        Gui.enter(fields(w).get(0), "11");
        assertEquals("WS番号設定ミス", msg(w));
        Gui.click(Gui.find(w, JRadioButton.class, r -> r.getText().equals("Ｍｏｔｉｆ")));
        save(w, fields(w).get(0), "5");

        // 出荷倉庫: a code over 99 and a missing logo or a folder are refused, also on Enter in the code
        tab(w, 1);
        Gui.enter(fields(w).get(0), "100");
        assertEquals("倉庫コード設定ミス", msg(w));
        Gui.type(fields(w).get(0), "20");
        Gui.enter(fields(w).get(1), Work.dir() + "/none.png");
        assertEquals("倉庫ロゴは存在しません。", msg(w));
        Gui.type(fields(w).get(1), Work.dir());
        // Enter in the code field checks the logo too: with a valid code of 20 the folder path in
        // field 1 is still refused, and 更新 stays disabled.
        Gui.enter(fields(w).get(0), "20");
        assertEquals("倉庫ロゴは存在しません。", msg(w));
        assertFalse(Gui.onEdt(Gui.button(w, "更新")::isEnabled));
        // logo is a real PNG written by image, so this value passes the existence check.
        save(w, fields(w).get(1), logo);

        // サンバ: the user is required
        tab(w, 2);
        Gui.enter(fields(w).get(0), "");
        assertEquals("サンバのユーザーが設定されていません", msg(w));
        Gui.type(fields(w).get(0), "gyom");
        save(w, fields(w).get(1), "smbpass1");

        // ﾃﾞｰﾀﾍﾞｰｽ: host, user and password stay as they are; the programs and folder are saved
        tab(w, 3);
        // Fields 0 to 2 (host, user, password) are left alone; the restart check expects them as
        // localhost with Work.PORT, user and pass.
        Gui.type(fields(w).get(3), "/usr/lib/postgresql/15/bin/pg_dump");
        Gui.type(fields(w).get(4), "/usr/lib/postgresql/15/bin/pg_restore");
        save(w, fields(w).get(5), Work.dir() + "/backup");

        // ＰＤＦ: each folder is required, and a Windows-style path is no share address
        tab(w, 4);
        Gui.enter(fields(w).get(0), "");
        assertEquals("納品書ファイル格納フォルダが設定されていません", msg(w));
        // A backslash share path is refused as not existing, while the forward-slash form used
        // below is accepted.
        Gui.enter(fields(w).get(0), "\\\\127.0.0.1\\gyom\\pdf1");
        assertEquals("納品書ファイル格納フォルダが存在しません", msg(w));
        // Folders 2 to 5 are filled first so that saving field 0 leaves no required folder empty;
        // i = 1 types pdf2 into the second field, and i = 4 types pdf5 into the fifth.
        for (int i = 1; i < 5; i++) {
            Gui.type(fields(w).get(i), "//127.0.0.1/gyom/pdf" + (i + 1));
        }
        save(w, fields(w).get(0), "//127.0.0.1/gyom/pdf1");

        // ログ: each logo must be an existing file
        tab(w, 5);
        Gui.type(fields(w).get(1), logo);
        Gui.type(fields(w).get(2), logo);
        // The other two logos are filled first, so the empty first logo is the only error
        // reported.
        Gui.enter(fields(w).get(0), "");
        assertEquals("納品書ロゴは必須入力です。", msg(w));
        Gui.enter(fields(w).get(0), Work.dir());
        assertEquals("納品書ロゴは存在しません。", msg(w));
        save(w, fields(w).get(0), image("u1.png"));

        // Leaves the dialog through 戻る, so the open below builds a new dialog from the file.
        Gui.run(w, "戻る");

        // a restart reads every saved value back from gyoumu.ini
        Window r = open();
        tab(r, 0);
        assertEquals(List.of("5"), texts(r));
        assertEquals(true, Gui.onEdt(Gui.find(r, JRadioButton.class, b -> b.getText().equals("Ｍｏｔｉｆ"))::isSelected));
        tab(r, 1);
        assertEquals(List.of("20", logo), texts(r));
        tab(r, 2);
        assertEquals(List.of("gyom", "smbpass1"), texts(r));
        tab(r, 3);
        assertEquals(List.of("localhost:" + Work.PORT, "user", "pass", "/usr/lib/postgresql/15/bin/pg_dump",
                "/usr/lib/postgresql/15/bin/pg_restore", Work.dir() + "/backup"), texts(r));
        tab(r, 4);
        assertEquals("//127.0.0.1/gyom/pdf5", texts(r).get(4));
        assertEquals("//127.0.0.1/gyom/pdf1", texts(r).get(0));
        tab(r, 5);
        // u1.png is written into Work.dir by image, so the first logo reads back as that folder
        // plus /u1.png, followed by the two other logos.
        assertEquals(List.of(Work.dir() + "/u1.png", logo, logo), texts(r));
    }

    /** Opens the screen as the admin menu does, after its own reading of the ini. */
    private static Window open() {
        // Sets the OS name and user path first, because the ini is read from that path before the
        // dialog is built.
        GyomCommon.os_name = System.getProperty("os.name").toLowerCase();
        GyomCommon.user_path = System.getProperty("user.dir");
        IniRead.readIni(GyomCommon.user_path);
        Gui.start(() -> new Gyom9001(null, "端末設定(Gyom9001)", true));
        return Gui.window("端末設定(Gyom9001)");
    }

    private static String image(String name) throws Exception {
        File f = new File(Work.dir(), name);
        // An 8 by 8 RGB image is enough to make an existing PNG file; the returned path is typed
        // in as a logo.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getPath();
    }

    private static void tab(Window w, int i) {
        JTabbedPane tp = Gui.find(w, JTabbedPane.class, t -> true);
        // Switches the tab on the event thread; the fields of hidden tabs then stop counting in
        // fields.
        Gui.later(() -> tp.setSelectedIndex(i));
    }

    private static List<JTextComponent> fields(Window w) {
        // Keeps only showing text components, so index 0 is the first field of the selected tab.
        return Gui.onEdt(() -> Gui.all(w, JTextComponent.class).stream().filter(JTextComponent::isShowing)
                .collect(Collectors.toList()));
    }

    private static List<String> texts(Window w) {
        return Gui.onEdt(() -> fields(w).stream().map(JTextComponent::getText).collect(Collectors.toList()));
    }

    private static String msg(Window w) {
        // The error message is the showing label drawn in red; its text is read on the event
        // thread.
        JLabel l = Gui.find(w, JLabel.class, x -> x.isShowing() && Color.red.equals(x.getForeground()));
        return Gui.onEdt(l::getText);
    }

    /** Enters the last value, which passes the tab's checks, and presses 更新. */
    private static void save(Window w, JTextComponent f, String text) {
        Gui.enter(f, text);
        // 更新 becomes enabled only after the entry passes the tab's checks, and it is disabled
        // again once the press has been handled, so both waits bound the save.
        Gui.waitFor("更新 enabled", () -> Gui.button(w, "更新").isEnabled());
        Gui.click(Gui.button(w, "更新"));
        Gui.waitFor("更新 done", () -> !Gui.button(w, "更新").isEnabled());
    }
}
