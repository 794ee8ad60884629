/*
 * Drives the supplier master maintenance screen through adding, changing and deleting supplier
 * 200, and checks the sirnam_m row after each 更新. It seeds a SIMES row in cntrol_m and a parent
 * supplier 900, then opens Gyom5210. Each of the 新規, 修正 and 削除 buttons opens the Gyom5211 dialog.
 * The test fills that dialog, saves it with Masters.update and reads the outcome back through Db.
 * The @AfterEach hook closes every window, so a failed step does not leave dialogs behind for the
 * next test.
 */
package mideren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.Gui;

class Gyom5210Test {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void supplierIsAddedWithItsPayeeChangedAndDeleted() throws Exception {
        Masters.login();
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_suji1, ct_suji2) VALUES ('SIMES', 25, 31)");
        // Supplier 900 is the payee that is picked later. Its fax 06-1111-3333 is checked in
        // column 7 of the inquiry row, and its name 親会社 is what the edit dialog shows beside the
        // payee code.
        Db.exec("INSERT INTO sirnam_m (sr_code, sr_name, sr_kana, sr_tel, sr_fax) VALUES (900, '親会社', 'ｵﾔｶﾞｲｼｬ', '06-1111-2222', '06-1111-3333')");
        Gui.start(() -> new Gyom5210(null, "仕入先マスタ保守(Gyom5210)", true));
        Window master = Gui.window("仕入先マスタ保守");

        Gui.click(Gui.button(master, "新規"));
        Window w = Gui.window("仕入先(Gyom5211)");
        Gui.type(Gui.fieldBy(w, "コード"), "200");
        Gui.type(Gui.fieldBy(w, "仕入先名"), "川田工業");
        Gui.type(Gui.fieldBy(w, "郵便番号"), "530-0001");
        Gui.type(Gui.fieldBy(w, "住所１"), "大阪市北区");
        Gui.type(Gui.fieldBy(w, "電話番号"), "06-1234-5678");
        Gui.type(Gui.fieldBy(w, "支払日"), "10");
        Masters.combo(w, "締日", "31");
        Masters.combo(w, "金額端数", "四捨五入");
        // order forms by mail need a mail address
        Masters.combo(w, "発注書", "Email");
        // Enter on the payment-day field runs the dialog's check. With 発注書 set to Email and no
        // mail address typed, the red message reads 発注区分が未入力です。
        Gui.enter(Gui.fieldBy(w, "支払日"));
        assertEquals("発注区分が未入力です。", Masters.message(w));
        Masters.combo(w, "発注書", "印刷");
        // and so do payment statements by mail
        Masters.combo(w, "支払明細書", "Email");
        Gui.enter(Gui.fieldBy(w, "支払日"));
        assertEquals("発注区分が未入力です。", Masters.message(w));
        Masters.combo(w, "支払明細書", "印刷");

        // the payee is picked in the supplier inquiry
        JTextComponent sih = Masters.beside(w, Gui.button(w, "支払先"));
        Gui.focus(sih);
        Gui.click(Gui.button(w, "支払先"));
        Window inq = Gui.window("仕入先照会(Gyom0220INQ)");
        JTable it = Masters.table(inq);
        assertEquals("06-1111-3333", Gui.cell(it, 0, 7));
        Gui.clickRow(it, 0);
        // Picking the row closes the inquiry. The test waits until it is gone so that Enter goes
        // to the dialog's payee field and not to the inquiry.
        Gui.waitFor("inquiry closed", () -> !inq.isShowing());
        Gui.enter(sih);
        Masters.update(w);
        Map<String, Object> r = Db.rows("SELECT * FROM sirnam_m WHERE sr_code = 200").get(0);
        assertEquals("川田工業", r.get("sr_name"));
        // sr_sihcod holds the code picked in the inquiry. sr_haskbn is 1 after 四捨五入 here, and it
        // becomes 2 once 切上げ is chosen in the edit below.
        assertEquals(900, r.get("sr_sihcod"));
        assertEquals(31, r.get("sr_sime1"));
        assertEquals(10, r.get("sr_sihrai"));
        assertEquals(1, r.get("sr_haskbn"));

        JTable t = Masters.table(master);
        Masters.select(t, "200");
        Gui.click(Gui.button(master, "修正"));
        w = Gui.window("仕入先(Gyom5211)");
        // The field to the right of the payee code holds the payee's name, looked up from supplier
        // 900 when the dialog opens for 修正.
        assertEquals("親会社", Gui.onEdt(Masters.beside(w, sih)::getText));
        assertEquals("四捨五入", Gui.onEdt(Masters.combo(w, "金額端数", null)::getSelectedItem));
        Masters.combo(w, "金額端数", "切上げ");
        Gui.enter(Gui.fieldBy(w, "仕入先名"), "川田産業");
        Masters.update(w);
        r = Db.rows("SELECT * FROM sirnam_m WHERE sr_code = 200").get(0);
        assertEquals("川田産業", r.get("sr_name"));
        assertEquals(2, r.get("sr_haskbn"));

        // a supplier with purchases is kept
        Db.exec("INSERT INTO ruisk_h (rh_torcod, rh_trisyu) VALUES (200, 'S')");
        Masters.select(t, "200");
        Gui.click(Gui.button(master, "削除"));
        w = Gui.window("仕入先(Gyom5211)");
        assertEquals("取引データ・発注データが存在します。", Masters.message(w));
        Gui.click(Gui.button(w, "戻る"));
        Db.exec("DELETE FROM ruisk_h");
        Masters.select(t, "200");
        Gui.click(Gui.button(master, "削除"));
        Masters.update(Gui.window("仕入先(Gyom5211)"));
        assertEquals(0L, Db.count("SELECT count(*) FROM sirnam_m WHERE sr_code = 200"));
    }
}
