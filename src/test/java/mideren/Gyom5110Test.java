/*
 * Walks the customer master screen through a whole life. It covers the kana filter and a new
 * customer with its close day, area, person in charge and a billing customer picked in the
 * inquiry. It then covers a change, a tax category change refused while unbilled sales exist, a
 * delete refused while sales exist and a delete. Last comes a new code that another user has saved
 * first. Each save is checked against the toknam_m row.
 */
package mideren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.math.BigDecimal;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;

class Gyom5110Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void customerIsAddedWithItsBillingCustomerChangedAndDeleted() throws Exception {
        Masters.login();
        Db.exec("INSERT INTO tantou_m (tn_code, tn_name) VALUES (1, '鈴木')");
        Db.exec("INSERT INTO meisyo_m (me_kbn, me_code, me_name) VALUES ('TIKU', 1, '東地区')");
        // The SIMEU row holds the two close days, 20 and 31, that the close-day list offers.
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_suji1, ct_suji2) VALUES ('SIMEU', 20, 31)");
        // Customer 900 is the only row at first and is the billing customer picked later. With
        // kana ﾎﾝｼｬ, it is not among the ア rows.
        Db.exec("INSERT INTO toknam_m (tk_code, tk_name, tk_kana, tk_tel, tk_fax) VALUES (900, '本社商事', 'ﾎﾝｼｬ', '03-1111-2222', '03-1111-3333')");
        Gui.start(() -> new Gyom5110(null, "得意先マスタ保守(Gyom5110)", true));
        Window master = Gui.window("得意先マスタ保守");
        // a kana button filters the list however it is pressed (keyboard or click)
        JTable list = Masters.table(master);
        Gui.click(Gui.button(master, "ア"));
        assertEquals(0, Gui.rows(list));
        Gui.click(Gui.button(master, "全"));
        assertEquals(1, Gui.rows(list));

        Gui.click(Gui.button(master, "新規"));
        Window w = Gui.window("得意先(Gyom5111)");
        Gui.type(Gui.fieldBy(w, "コード"), "100");
        Gui.type(Gui.fieldBy(w, "得意先名"), "山田商店");
        Gui.type(Gui.fieldBy(w, "カナ名"), "ﾔﾏﾀﾞｼｮｳﾃﾝ");
        Gui.type(Gui.fieldBy(w, "郵便番号"), "100-0001");
        Gui.type(Gui.fieldBy(w, "住所１"), "東京都千代田区");
        Gui.type(Gui.fieldBy(w, "電話番号"), "03-1234-5678");
        // Combos are found by their screen position and given the item to choose.
        Masters.combo(w, 140, 365, "東地区");
        // the close days are those of the conditions master
        JComboBox<?> sime = Masters.combo(w, 100, 465, "20");
        assertEquals(3, Gui.onEdt(sime::getItemCount));
        assertEquals("31", Gui.onEdt(() -> sime.getItemAt(1)));
        Gui.type(Gui.fieldBy(w, "集金日"), "10");
        Gui.type(Gui.fieldBy(w, "納品日数"), "2");
        // Person in charge 99 is not in tantou_m, whose only row is 1.
        Gui.enter(Masters.fieldAt(w, "担当者", 390), "99");
        assertEquals("担当者コード未登録。", Masters.message(w));
        Gui.type(Masters.fieldAt(w, "担当者", 390), "1");

        // the billing customer is picked in the customer inquiry
        javax.swing.text.JTextComponent sei = Masters.beside(w, Gui.button(w, "請求先"));
        Gui.focus(sei);
        Gui.click(Gui.button(w, "請求先"));
        Window inq = Gui.window("得意先照会(Gyom0210INQ)");
        Gui.enter(Gui.field(inq, 0), "本社"); // the name field under its label
        JTable it = Masters.table(inq);
        // Column 7 of the inquiry list is the fax number.
        assertEquals("03-1111-3333", Gui.cell(it, 0, 7));
        Gui.clickRow(it, 0);
        Gui.waitFor("inquiry closed", () -> !inq.isShowing());
        assertEquals("900", Gui.onEdt(sei::getText));
        // Enter confirms the picked code before saving.
        Gui.enter(sei);
        Masters.update(w);
        Map<String, Object> r = Db.rows("SELECT * FROM toknam_m WHERE tk_code = 100").get(0);
        assertEquals("山田商店", r.get("tk_name"));
        assertEquals(900, r.get("tk_seicod"));
        assertEquals(20, r.get("tk_sime1"));
        assertEquals(10, r.get("tk_syukin"));
        assertEquals(1, r.get("tk_tancod"));
        assertEquals(1, r.get("tk_tikucd"));
        // compareTo is used so that 100 and 100.00 count as equal, whatever scale the column
        // returns.
        assertEquals(0, new BigDecimal("100").compareTo(new BigDecimal(r.get("tk_kakrit").toString())));

        JTable t = Masters.table(master);
        Masters.select(t, "100");
        Gui.click(Gui.button(master, "修正"));
        w = Gui.window("得意先(Gyom5111)");
        // The field beside the billing code field shows the billing customer's name, looked up
        // from 900.
        assertEquals("本社商事", Gui.onEdt(Masters.beside(w, Masters.beside(w, Gui.button(w, "請求先")))::getText));
        Masters.combo(w, 100, 465, "31");
        Gui.enter(Gui.fieldBy(w, "得意先名"), "山田本店");
        Masters.update(w);
        r = Db.rows("SELECT * FROM toknam_m WHERE tk_code = 100").get(0);
        assertEquals("山田本店", r.get("tk_name"));
        assertEquals(31, r.get("tk_sime1"));
        assertEquals(900, r.get("tk_seicod"));

        // a tax-exempt customer with unbilled sales keeps its tax category
        Db.exec("UPDATE toknam_m SET tk_zeikbn = 1 WHERE tk_code = 100");
        // A sales slip head for customer 100, with a detail row whose rb_symd is 0, is the
        // unbilled sale that locks the tax category.
        Db.exec("INSERT INTO ruisk_h (rh_torcod, rh_trisyu, rh_denno) VALUES (100, 'U', '1')");
        Db.exec("INSERT INTO ruisk_b (rb_trisyu, rb_denno, rb_symd) VALUES ('U', '1', 0)");
        Masters.select(t, "100");
        Gui.click(Gui.button(master, "修正"));
        w = Gui.window("得意先(Gyom5111)");
        JComboBox<?> zei = Masters.combo(w, 100, 415, null);
        assertEquals("非課税", Gui.onEdt(zei::getSelectedItem));
        Gui.focus(zei);
        Gui.later(() -> zei.setSelectedItem("課税"));
        assertEquals("未請求データが存在します。\n 消費税区分は変更できません。", Gui.message());
        // The selection is put back to 非課税 after the message.
        assertEquals("非課税", Gui.onEdt(zei::getSelectedItem));
        Gui.click(Gui.button(w, "戻る"));
        // Both rows are removed so the delete checks start from no sales.
        Db.exec("DELETE FROM ruisk_b");
        Db.exec("DELETE FROM ruisk_h");

        // a customer with sales is kept
        Db.exec("INSERT INTO ruisk_h (rh_torcod, rh_trisyu) VALUES (100, 'U')");
        Masters.select(t, "100");
        Gui.click(Gui.button(master, "削除"));
        w = Gui.window("得意先(Gyom5111)");
        assertEquals("得意先コードに関連するデータが存在します。", Masters.message(w));
        Gui.click(Gui.button(w, "戻る"));
        Db.exec("DELETE FROM ruisk_h");
        Masters.select(t, "100");
        Gui.click(Gui.button(master, "削除"));
        Masters.update(Gui.window("得意先(Gyom5111)"));
        assertEquals(0L, Db.count("SELECT count(*) FROM toknam_m WHERE tk_code = 100"));

        // a code another user adds meanwhile is told, not taken as saved
        Gui.click(Gui.button(master, "新規"));
        Window a = Gui.window("得意先(Gyom5111)");
        Gui.type(Gui.fieldBy(a, "コード"), "100");
        Gui.type(Gui.fieldBy(a, "得意先名"), "川田商店");
        Gui.type(Gui.fieldBy(a, "郵便番号"), "100-0001");
        Gui.type(Gui.fieldBy(a, "住所１"), "東京都千代田区");
        Gui.type(Gui.fieldBy(a, "電話番号"), "03-1234-5678");
        Masters.combo(a, 140, 365, "東地区");
        Gui.type(Gui.fieldBy(a, "集金日"), "10");
        Gui.type(Masters.fieldAt(a, "担当者", 390), "1");
        Gui.enter(Masters.beside(a, Gui.button(a, "請求先")));
        // The row is inserted only after 更新 is enabled, right before the click, so the duplicate
        // exists only when the save runs.
        Gui.waitFor("更新 enabled", () -> Gui.button(a, "更新").isEnabled());
        Db.exec("INSERT INTO toknam_m (tk_code, tk_name) VALUES (100, '他社')");
        Gui.click(Gui.button(a, "更新"));
        assertEquals("得意先コード　登録済。", Gui.message());
        // The other user's row is left as it was.
        assertEquals("他社", Db.value("SELECT tk_name FROM toknam_m WHERE tk_code = 100"));
    }
}
