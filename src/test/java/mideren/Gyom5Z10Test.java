/*
 * Fills the seven tabs of the conditions master one after another, checking each tab's validation
 * and the cntrol_m row it writes. It then logs in through Gyom6000login to see that the saved
 * conditions are taken up. Field w holds the conditions window, and the helpers tab, type, enter
 * and update all act on it, so w must be set before any of them are called. Most inputs have no
 * labels and are reached by their (x, y) position through Masters.at. Dates on the screen are
 * typed as two-digit year, month and day and are saved as yyyymmdd numbers.
 */
package mideren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.time.LocalDate;
import java.util.Map;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import subroutine.GyomCommon;
import teltevo.Gyom6000login;
import testutil.Db;
import testutil.Gui;
import testutil.Login;

/** The conditions master (Gyom5Z11-5Z17) writes the cntrol_m rows a login reads. */
class Gyom5Z10Test {

    private Window w;

    @AfterEach
    void close() {
        Gui.closeAll();
        Login.numbers(0);
    }

    private void tab(int i) {
        JTabbedPane tabs = Gui.find(w, JTabbedPane.class, x -> true);
        Gui.onEdt(() -> {
            tabs.setSelectedIndex(i);
            return null;
        });
    }

    private void type(int x, int y, String text) {
        Gui.type(Masters.at(w, x, y), text);
    }

    /**
     * enter is used wherever the test needs the field's checks to run, while type only puts the
     * text in place.
     */
    private void enter(int x, int y, String text) {
        Gui.enter(Masters.at(w, x, y), text);
    }

    /**
     * 更新 is enabled only after the tab's last field is accepted, so the helper waits for it before
     * clicking.
     */
    private void update() {
        Gui.waitFor("更新 enabled", () -> Gui.button(w, "更新").isEnabled());
        Gui.click(Gui.button(w, "更新"));
    }

    /**
     * Returns the first cntrol_m row of the given kind. It throws if that kind has no row.
     */
    private static Map<String, Object> row(String kbn) {
        return Db.rows("SELECT * FROM cntrol_m WHERE ct_kbn = ?", kbn).get(0);
    }

    @Test
    void everyTabSavesTheRowTheLoginReads() throws Exception {
        Masters.login();
        Gui.start(() -> new Gyom5Z10(null, "条件マスタ保守(Gyom5Z10)", true));
        w = Gui.window("条件マスタ保守");

        // 会社名称: company, fiscal year end and mail server (password stored through DoCrypto)
        type(20, 50, "山田商事株式会社");
        type(20, 95, "100-0001");
        type(90, 95, "東京都千代田区");
        type(90, 165, "03-1234-5678");
        type(350, 165, "2");
        type(20, 210, "info@example.com");
        type(20, 255, "smtp.example.com");
        type(160, 255, "info");
        type(360, 255, "587");
        type(20, 300, "mail-pass");
        type(20, 325, "other");
        // Month 2 and day 30 form an invalid fiscal year end, so the message names 決算月日.
        enter(380, 165, "30");
        assertTrue(Masters.message(w).contains("決算月日"));
        // With month 3 accepted, the next check compares the password with the confirmation
        // "other", and that comparison fails.
        enter(350, 165, "3");
        assertEquals("パスワードを再度入力してください", Masters.message(w));
        type(380, 165, "31");
        enter(20, 325, "mail-pass");
        update();
        Map<String, Object> r = row("COP");
        assertEquals("山田商事株式会社", r.get("ct_name"));
        // ct_kesn stores month × 100 + day, so 3 and 31 give 331.
        assertEquals(331, r.get("ct_kesn"));
        assertEquals(587, r.get("ct_suji1"));
        // The stored password differs from the typed one.
        assertNotEquals("mail-pass", r.get("ct_pass"));

        // 請求支払: the billing and payment close days
        tab(1);
        // Each button selects billing or payment, and the same dates are typed for both before
        // each save.
        for (String kbn : new String[] {"請求", "支払"}) {
            Gui.click(Gui.button(w, kbn));
            type(190, 90, "25");
            type(220, 90, "3");
            type(250, 90, "20");
            type(150, 170, "20");
            type(190, 170, "25");
            type(220, 170, "4");
            type(250, 170, "20");
            enter(150, 250, "20");
            update();
        }
        // The fields 25, 3 and 20 at y 90 form 2025-03-20, and the ones at y 170 form 2025-04-20.
        assertEquals(20250320, row("SIMEU").get("ct_zsimeymd"));
        assertEquals(20250420, row("SIMES").get("ct_tsimeymd"));
        assertEquals(20, row("SIMES").get("ct_suji1"));

        // 月次締日: month ends follow the fiscal year end of 会社名称, and must rise
        tab(2);
        // end is the coming March 31: this year's, or next year's if this year's has passed. first
        // is the day after the previous year end, which is always April 1.
        LocalDate end = LocalDate.of(LocalDate.now().getYear(), 3, 31);
        if (end.isBefore(LocalDate.now())) {
            end = end.plusYears(1);
        }
        LocalDate first = end.minusYears(1).plusDays(1);
        for (String kbn : new String[] {"売掛", "買掛", "在庫"}) {
            Gui.click(Gui.button(w, kbn));
            // The first month end is shown in yymmdd form. For example, a first of 2025-04-01
            // gives 2025-04-30, shown as 250430.
            assertEquals(yymmdd(first.plusMonths(1).minusDays(1)), Gui.onEdt(Masters.at(w, 20, 150)::getText));
            type(20, 80, "25");
            type(50, 80, "2");
            type(80, 80, "28");
            type(150, 80, "25");
            type(180, 80, "3");
            type(210, 80, "31");
            if (kbn.equals("売掛")) {
                String second = Gui.onEdt(Masters.at(w, 85, 150)::getText);
                // 250101 is earlier than the month end before it, so the order check refuses it.
                // The original value is then typed back.
                enter(85, 150, "250101");
                assertEquals("締日の大小関係エラー", Masters.message(w));
                type(85, 150, second);
            }
            // Re-entering the last field's own value runs its checks and enables 更新 without
            // changing anything.
            enter(345, 290, Gui.onEdt(Masters.at(w, 345, 290)::getText));
            update();
        }
        r = row("GETUU");
        // 25, 3 and 31 typed at y 80 give 20250331.
        assertEquals(20250331, r.get("ct_tsimeymd"));
        assertEquals(Integer.parseInt(first.plusMonths(1).minusDays(1).toString().replace("-", "")), r.get("ct_suji1"));
        assertEquals(Integer.parseInt(end.toString().replace("-", "")), r.get("ct_tnenji"));
        // Subtracting 1 from a count expected to be 1 more means exactly two rows exist for GETUS
        // and GETUZ.
        assertEquals(1L, Db.count("SELECT count(*) FROM cntrol_m WHERE ct_kbn IN ('GETUS', 'GETUZ')") - 1);

        // 取引銀行: bank, account type and number go together
        tab(3);
        type(20, 120, "みずほ銀行 本店");
        // Entering an account number before the account type is chosen is refused.
        enter(330, 120, "1234567");
        assertEquals("口座種別は必須入力です", Masters.message(w));
        Masters.combo(w, 240, 120, "普通預金");
        enter(330, 120, "1234567");
        update();
        r = row("BANK1");
        assertEquals("みずほ銀行 本店", r.get("ct_addr1"));
        assertEquals("普通預金", r.get("ct_addr2"));
        assertEquals("1234567", r.get("ct_tel"));

        // 消費税: a new rate needs its revision date
        tab(4);
        type(100, 90, "10");
        type(100, 115, "8");
        Masters.combo(w, 220, 200, "四捨五入");
        // A new rate of 12 with no revision date fails the pairing check. The date 30, 4, 1 is
        // then typed, and the save stores it as 20300401.
        enter(250, 90, "12");
        assertEquals("改定日と新消費税の関係エラー。", Masters.message(w));
        type(160, 90, "30");
        type(190, 90, "4");
        type(220, 90, "1");
        enter(250, 90, "12");
        update();
        r = row("TAX");
        assertEquals(10, r.get("ct_tzeirit"));
        assertEquals(8, r.get("ct_tzeirit1"));
        assertEquals(20300401, r.get("ct_nzeiymd"));
        assertEquals(12, r.get("ct_nzeirit"));
        // ct_suji2 1 is what the 四捨五入 choice in the combo at (220, 200) saves.
        assertEquals(1, r.get("ct_suji2"));

        // 数値項目: decimals and rounding, taken up at once
        tab(5);
        // The combo items are padded with spaces, so the item has to match exactly.
        Masters.combo(w, 180, 160, "   2");
        Gui.click(Gui.button(w, "四捨五入"));
        javax.swing.JComboBox<?> su = Masters.combo(w, 180, 90, null);
        assertTrue(Gui.onEdt(su::isEnabled)); // the screen stays open for input after the choice
        Gui.enter(su);
        update();
        r = row("NUMBER");
        assertEquals(2, r.get("ct_suji2"));
        assertEquals(1, r.get("ct_suji6"));
        // rnd_tan is already 1 right after the save, without a new login.
        assertEquals(1, GyomCommon.rnd_tan);

        // 在庫評価
        tab(6);
        Gui.click(Gui.button(w, "総平均"));
        Gui.enter(Gui.button(w, "総平均"));
        tab(5);
        // Leaving tab 6 and coming back resets it, so 更新 is disabled until 総平均 is entered again.
        tab(6); // shown again, the tab is back in its first state
        assertFalse(Gui.onEdt(Gui.button(w, "更新")::isEnabled));
        Gui.enter(Gui.button(w, "総平均"));
        update();
        assertEquals(1, row("HYOKA").get("ct_suji1"));

        // a login now finds every condition and takes up the tax rates and decimals
        Gui.click(Gui.button(w, "戻る"));
        Db.addUser("taro", "山田太郎", "secret1");
        // pnt_tan is cleared before the login, so the later value of 2 can only come from the
        // login reading the NUMBER row.
        GyomCommon.pnt_tan = 0;
        Gui.start(() -> Gyom6000login.main(new String[0]));
        Window login = Gui.window("ログイン入力");
        Gui.type(Gui.field(login, 0), "taro");
        Gui.type(Gui.find(login, javax.swing.JPasswordField.class, p -> true), "secret1");
        Gui.click(Gui.button(login, "ログイン"));
        // The test waits for the window that follows a successful login. It then checks that no
        // message is showing, which means no condition was reported missing.
        Gui.window("マスタ・残高セット");
        assertTrue(!Gui.messageShowing());
        // tax_now reflects the current rate of 10, and tax_ymd reflects the revision date saved on
        // the 消費税 tab.
        assertEquals(10.0, GyomCommon.tax_now);
        assertEquals(20300401, GyomCommon.tax_ymd);
        assertEquals(2, GyomCommon.pnt_tan);
    }

    /**
     * Subtracts 20000000 from the yyyymmdd number, so 20250430 becomes 250430. This fits years
     * 2010–2099. For years 2000–2009 the leading zero is lost, for example 20090430 becomes 90430.
     */
    private static String yymmdd(LocalDate d) {
        return Integer.toString(Integer.parseInt(d.toString().replace("-", "")) - 20000000);
    }
}
