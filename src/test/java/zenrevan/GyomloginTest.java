/*
 * Logs in through the Menu helpers on a reset database. Empty and wrong entries must show red
 * messages and keep the menu closed. A correct password then shows one notice per missing
 * condition row before the menu opens with the user's name. The second test writes permission
 * strings straight into user_m and checks the menu items and the guide window.
 */
package zenrevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import testutil.Db;
import testutil.Gui;
import testutil.Menu;

class GyomloginTest {

    @AfterEach
    void close() {
        Gui.closeAll();
        // Closes the shared database connection the menu opened, so the next test starts without
        // it.
        CnPostgres.closeCN();
    }

    @Test
    void emptyOrWrongEntriesAreRefusedAndAKeptUserReachesTheMenu() {
        Db.reset();
        Db.addUser("taro", "山田太郎", "secret1");

        Window login = Menu.login("", "");
        JLabel msg = Gui.find(login, JLabel.class, l -> Color.red.equals(l.getForeground()));
        assertEquals("ユーザーＩＤは必須入力です。", Gui.onEdt(msg::getText));
        Gui.type(Gui.field(login, 0), "taro");
        Gui.click(Gui.button(login, "ログイン"));
        assertEquals("バスワードは必須入力です。", Gui.onEdt(msg::getText));
        Gui.type(Gui.find(login, JPasswordField.class, p -> true), "wrong");
        Gui.click(Gui.button(login, "ログイン"));
        assertEquals("入力項目にエラーがあります。", Gui.onEdt(msg::getText));
        assertFalse(Gui.showing(Menu.TITLE));

        // a new database has no condition rows yet: the login names each one missing and lets the user in
        Gui.type(Gui.find(login, JPasswordField.class, p -> true), "secret1");
        Gui.click(Gui.button(login, "ログイン"));
        List<String> notices = new ArrayList<>();
        // Each Gui.message reads and closes one notice; the loop ends once the menu is showing.
        while (!Gui.showing(Menu.TITLE)) {
            notices.add(Gui.message());
        }
        assertEquals(9, notices.size(), notices.toString());
        assertEquals("条件マスタ（会社名称情報）が存在しません。", notices.get(0));
        assertEquals("条件マスタ（在庫評価情報）が存在しません。", notices.get(8));
        Window menu = Gui.window(Menu.TITLE);
        // The login window is disposed once the menu opens.
        assertTrue(Gui.onEdt(() -> !login.isDisplayable()));
        Gui.find(menu, JLabel.class, l -> "山田太郎".equals(l.getText()));
        // Counts the menu items the fully permitted user taro sees.
        assertEquals(138, Menu.leaves().size());
        // the expiry check started this database's period
        Map<String, Object> net = Db.rows("SELECT * FROM cntrol_m WHERE ct_kbn = 'NETWORK'").get(0);
        assertFalse(((String) net.get("ct_gendo")).isEmpty());
        // The systemctl user row was created by the expiry check during the login.
        assertEquals(1, Db.count("SELECT count(*) FROM user_m WHERE us_usid = 'systemctl'"));
        // 売掛準備処理 opens, after its own notice, though the new database has no 請求締日 row
        Menu.select("売掛準備処理");
        // The notice is read first; the window appears after it.
        Gui.message();
        Gui.window("売掛準備処理(Gyom1221)");
    }

    @Test
    void aUserSeesOnlyTheProgramsTickedAndTheGuideWhenAsked() {
        Db.reset();
        Db.addUser("hanako", "山田花子", "pw1");
        ZenrevanTest.conditions();
        // as login maintenance keeps them: 出荷報告書作成, 条件マスタ and データベース圧縮 ticked, the guide asked for
        Map<String, String> ticked = Map.of("1000", "00000001", "5000", "0".repeat(33) + "1", "dtbs", "001");
        for (String m : new String[] {"1000", "1100", "1200", "1300", "1400", "1500", "2000", "2100", "2200", "2300",
                "2400", "2500", "3000", "3200", "3300", "3400", "3500", "5000", "pdf", "dtbs"}) {
            // Writes every permission column of every user, with unticked columns set to 50 zeros,
            // and sets us_msgkbn to 1 so the guide opens.
            Db.exec("UPDATE user_m SET us_msgkbn = 1, us_menu" + m + " = ?",
                    (ticked.getOrDefault(m, "") + "0".repeat(50)).substring(0, 50));
        }

        Menu.open("hanako", "pw1");
        // シーケンス更新 is listed after the three ticked programs.
        assertEquals(List.of("出荷報告書作成", "条件マスタ", "データベース圧縮", "シーケンス更新"), Menu.leaves());
        Window guide = Gui.window("業務メッセージ");
        JTable t = Gui.find(guide, JTable.class, x -> true);
        assertEquals(8, Gui.rows(t));
        // The first row refers to the sales closing date that conditions stores.
        assertTrue(Gui.cell(t, 0, 1).startsWith("売上締日(2025年01月31日)をすぎています。"), Gui.cell(t, 0, 1));

        // after each program the guide is read again
        Menu.select("データベース圧縮");
        assertEquals("データベースの圧縮が終了しました。", Gui.message());
        // The first guide window is disposed, and a new one is then awaited.
        Gui.waitFor("the guide to be read again", () -> !guide.isDisplayable());
        Gui.window("業務メッセージ");
    }
}
