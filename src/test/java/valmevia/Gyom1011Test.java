package valmevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import subroutine.GyomCommon;
import testutil.Db;
import testutil.Gui;
import testutil.Login;
import testutil.Pdf;
import testutil.SalesEntry;
import testutil.Work;

class Gyom1011Test {

    private Window w;

    @BeforeEach
    void setUp() throws Exception {
        SalesEntry.masters();
        GyomCommon.os_name = System.getProperty("os.name").toLowerCase();
        GyomCommon.user_path = Work.dir();
        // the delivery note logo the screen requires before it takes input (gyoumu.ini's IMAGEU1)
        GyomCommon.image_logu1 = Work.dir() + "/image/logo1.png";
        File logo = new File(GyomCommon.image_logu1);
        logo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", logo);
        // the login's numbers; the main menu opens the shared connection before it opens a screen
        Login.taro(10);
        Gui.start(() -> new Gyom1011(null, "受注・売上入力(Gyom1011)", true));
        w = Gui.window("受注・売上入力");
    }

    @AfterEach
    void close() {
        Gui.closeAll();
        // as the main menu does on exit
        CnPostgres.closeCN();
    }

    @Test
    void salesSlipIsSavedReadBackAndChanged() throws Exception {
        // header: input date (today), slip kind 売上, customer, shipping date defaults to today
        Gui.enter(field("txt_inyy"));
        assertEquals("10", Gui.onEdt(field("txt_denkb")::getText));
        Gui.enter(comp("cmb_denkb"));
        Gui.enter(field("txt_tkcode"), "999");
        assertEquals("得意先コード未登録。", message());
        Gui.enter(field("txt_tkcode"), "100");
        assertEquals("東京商事", Gui.onEdt(field("txt_tkname")::getText));
        // one line: the price comes from the product master, quantity is required
        Gui.enter(row("txt_shcode"), "A001");
        assertEquals("数量は必須入力です。", message());
        Gui.enter(row("txt_suryo"), "3");
        assertEquals("300", Gui.onEdt(row("txt_kingak")::getText).trim());
        save();

        String denno = (String) Db.value("SELECT rh_denno FROM ruisk_h WHERE rh_torcod = 100");
        assertEquals(1, Db.count("SELECT count(*) FROM ruisk_h"));
        assertEquals(3, num("SELECT rb_suryo FROM ruisk_b WHERE rb_denno = ? AND rb_dengno = 1", denno));
        assertEquals(330, Db.value("SELECT rb_kingak FROM ruisk_b WHERE rb_denno = ? AND rb_dengno = 99", denno));
        // the save prints the delivery note to the share and logs it
        Map<String, Object> note = Pdf.report();
        assertEquals("納品書", note.get("pt_list"));
        String text = (String) note.get("text");
        assertTrue(text.contains("東京商事") && text.contains("ボールペン") && text.contains(denno), text);

        // change it: back to the slip kind (取消), 修正, kind 売上, the slip number reads the slip back
        Gui.click(button("btn_can"));
        Gui.click(button("rdo_mdy"));
        Gui.onEdt(() -> {
            this.<JComboBox<?>>comp("cmb_jukbn").setSelectedIndex(2);
            return null;
        });
        Gui.enter(field("txt_denno"), denno);
        assertEquals("100", Gui.onEdt(field("txt_tkcode")::getText));
        assertEquals("A001", Gui.onEdt(row("txt_shcode")::getText));
        Gui.enter(field("txt_tkcode"), "100");
        Gui.enter(row("txt_suryo"), "5");
        save();

        // the old slip is reversed under a new number and a new slip carries the change
        String rev = (String) Db.value("SELECT rh_taino FROM ruisk_h WHERE rh_denno = ?", denno);
        assertEquals(denno, Db.value("SELECT rh_taino FROM ruisk_h WHERE rh_denno = ?", rev));
        assertEquals(-330, Db.value("SELECT rb_kingak FROM ruisk_b WHERE rb_denno = ? AND rb_dengno = 99", rev));
        String now = (String) Db.value("SELECT rh_denno FROM ruisk_h WHERE rh_taino = ''");
        assertEquals(5, num("SELECT rb_suryo FROM ruisk_b WHERE rb_denno = ? AND rb_dengno = 1", now));
        assertEquals(-5, num("SELECT sz_gensu FROM shozan_m WHERE sz_code = 'A001'"));

        // a slip already changed is not taken again
        Gui.onEdt(() -> {
            this.<JComboBox<?>>comp("cmb_jukbn").setSelectedIndex(2);
            return null;
        });
        Gui.enter(field("txt_denno"), denno);
        assertEquals("売上データは修正の処理が済んでいます。", message());

        // a delete cancelled at its confirm step goes back to the slip number, where it began
        Gui.click(button("rdo_del"));
        Gui.onEdt(() -> {
            this.<JComboBox<?>>comp("cmb_jukbn").setSelectedIndex(2);
            return null;
        });
        Gui.enter(field("txt_denno"), now);
        assertEquals("G99", this.<String>comp("grp"));
        Gui.click(button("btn_can"));
        assertEquals("G03", this.<String>comp("grp"));
        assertEquals(1, Db.count("SELECT count(*) FROM ruisk_h WHERE rh_taino = ''"));
    }

    @Test
    void laterShippingDateMakesAnOrder() {
        Gui.enter(field("txt_inyy"));
        Gui.enter(comp("cmb_denkb"));
        Gui.type(field("txt_tkcode"), "100");
        Gui.type(field("txt_sykyy"), "99");
        Gui.type(field("txt_sykmm"), "12");
        Gui.enter(field("txt_sykdd"), "31");
        Gui.type(row("txt_shcode"), "A001");
        Gui.enter(row("txt_suryo"), "2");
        save();

        assertEquals(0, Db.count("SELECT count(*) FROM ruisk_h"));
        String jhno = (String) Db.value("SELECT jh_jhno FROM jhzan_h WHERE jh_torcod = 100 AND jh_syuymd = 20991231");
        assertTrue(jhno.startsWith("J-"), jhno);
        assertEquals(2, num("SELECT jb_suryo FROM jhzan_b WHERE jb_jhno = ? AND jb_jhgno = 1", jhno));
    }

    private static double num(String sql, Object... params) {
        return ((Number) Db.value(sql, params)).doubleValue();
    }

    /** The screen's message line. */
    private String message() {
        return Gui.onEdt(this.<JLabel>comp("lbl_msg")::getText);
    }

    /** Presses 更新 and waits for the delivery note print the save starts on its own thread. */
    private void save() {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Gui.click(button("btn_upt"));
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                try {
                    t.join(Gui.TIMEOUT);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private JTextField field(String name) {
        return comp(name);
    }

    private JTextField row(String name) {
        return this.<JTextField[]>comp(name)[0];
    }

    private AbstractButton button(String name) {
        return comp(name);
    }

    /** A component of the open screen, by its field name. */
    @SuppressWarnings("unchecked")
    private <T> T comp(String name) {
        try {
            Field f = Gyom1011.class.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(w);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
