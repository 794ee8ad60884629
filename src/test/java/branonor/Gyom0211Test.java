/*
 * Runs the shipping report screen Gyom0210 against a local mail server. The screen is opened for
 * Gyom1046 and the test moves from its print list to its mail list. Closing the print dialog
 * unprinted is followed by a successful send to one customer, checked in the inbox over IMAP.
 * Sending to a customer with no address shows an error and leaves the row. Emptying the day box
 * clears the list. The static tick helper is also used by Gyom0210Test.
 */
package branonor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeUtility;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import connect.CnPostgres;
import subroutine.DoCrypto;
import testutil.Db;
import testutil.Gui;
import testutil.Share;

class Gyom0211Test {

    /** The sending account scripts/mail-start.sh gives GreenMail (SMTP 587, IMAP 3143). */
    static final String MAILPASS = System.getenv().getOrDefault("GYOM_MAILPASS", "mailpass");

    @AfterEach
    void close() {
        Gui.closeAll();
        CnPostgres.closeCN();
    }

    /**
     * Sets column 0 of every row to true only where column 1 equals name, and to false everywhere
     * else. A call therefore leaves at most the matching rows ticked. Any ticks from an earlier
     * call are cleared. It runs through Gui.onEdt.
     */
    static void tick(JTable t, String name) {
        Gui.onEdt(() -> {
            for (int i = 0; i < t.getRowCount(); i++) {
                t.setValueAt(String.valueOf(t.getValueAt(i, 1)).equals(name), i, 0);
            }
            return null;
        });
    }

    @Test
    void shippingReportIsMailedToTheCustomerAndOneWithNoAddressShowsTheMessage() throws Exception {
        Db.reset();
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_name, ct_post, ct_addr1, ct_tel, ct_fax, ct_email, ct_smtp, ct_suji1,"
                + " ct_user, ct_pass) VALUES ('COP', '株式会社ギョウム', '〒100-0001', '東京都千代田区1-1', '03-1111-2222',"
                + " '03-1111-3333', 'gyom@127.0.0.1', '127.0.0.1', 587, 'gyom', ?)", DoCrypto.doEncrypt(MAILPASS));
        // A timestamped address makes the recipient, and the share folder named after it, unique
        // to each run.
        String to = "c" + System.currentTimeMillis() + "@example.test";
        Db.exec("INSERT INTO toknam_m (tk_code, tk_name, tk_keisyo, tk_email, tk_mailto) VALUES (105, '山田商店', '御中', ?, '山田')", to);
        // Customer 106 is given no tk_email.
        Db.exec("INSERT INTO toknam_m (tk_code, tk_name, tk_keisyo) VALUES (106, '無線商会', '様')");
        Db.exec("INSERT INTO mailmsg_m (ml_kbn, ml_msg) VALUES ('Gyom1046', '出荷報告書をお送りします。')");
        // the two customers' shipping reports for mail, on the share and logged as Gyom1046PDFBox logs them
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // A one-page blank PDF. Its exact bytes are compared later with the mail attachment.
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.save(pdf);
        }
        String dir = "smb://127.0.0.1/gyom/pdf2/" + to;
        for (int code : new int[] {105, 106}) {
            Share.write(dir + "/" + code + ".pdf", pdf.toByteArray());
            Db.exec("INSERT INTO print_l (pt_ymd, pt_kind, pt_list, pt_path, pt_name, pt_send, pt_pass)"
                    + " VALUES (250331, 'pdf2', '出荷報告書', ?, ?, ?, ?)", dir, code + ".pdf", code, "pw" + code);
        }
        // and one for print
        Db.exec("INSERT INTO print_l (pt_ymd, pt_kind, pt_list, pt_path, pt_name, pt_send) VALUES (250331, 'pdf2', '出荷報告書', ?, '100.pdf', 0)", dir);
        CnPostgres.openCN();

        Gui.start(() -> new Gyom0210(null, "出荷報告書(Gyom0210)", true, "Gyom1046"));
        Window w = Gui.window("出荷報告書(Gyom0210)");
        JTable t = Gui.find(w, JTable.class, JTable::isShowing);
        // printing given up in the print dialog: the mail sent next is still saved as sent
        assertEquals(1, Gui.rows(t));
        tick(t, "100.pdf");
        Gui.click(Gui.find(w, JButton.class, b -> b.isShowing() && "印刷".equals(b.getText())));
        AtomicReference<Window> print = new AtomicReference<>();
        // The print dialog is taken to be the first showing Dialog whose title lacks Gyom0210.
        // That excludes the screen's own window.
        Gui.waitFor("the print dialog", () -> {
            for (Window d : Window.getWindows()) {
                if (d.isShowing() && d instanceof Dialog && !Gui.title(d).contains("Gyom0210")) {
                    print.set(d);
                    return true;
                }
            }
            return false;
        });
        // A WINDOW_CLOSING event closes the dialog as if the user shut it without printing.
        Gui.later(() -> print.get().dispatchEvent(new WindowEvent(print.get(), WindowEvent.WINDOW_CLOSING)));
        Gui.waitFor("the print dialog to close", () -> !print.get().isShowing());
        Gui.click(Gui.button(w, "メール"));
        // The mail list holds the two rows for 105 and 106.
        assertEquals(2, Gui.rows(t));
        tick(t, "105.pdf");
        Gui.click(Gui.button(w, "送信"));

        // After the send, only 106's row is left. 105's log row now has pt_flg 1.
        assertEquals(1, Gui.rows(t));
        assertEquals(1, Db.value("SELECT pt_flg FROM print_l WHERE pt_send = 105"));
        Store store = Session.getInstance(new Properties()).getStore("imap");
        // The mailbox is logged into with the address itself as both user name and password.
        store.connect("127.0.0.1", 3143, to, to);
        Folder inbox = store.getFolder("INBOX");
        inbox.open(Folder.READ_ONLY);
        Message[] mails = inbox.getMessages();
        // One send delivers two messages: the report itself and a second one with the password.
        assertEquals(2, mails.length);
        assertEquals("出荷報告書", mails[0].getSubject());
        Multipart mp = (Multipart) mails[0].getContent();
        String body = ((String) mp.getBodyPart(0).getContent()).replace("\r\n", "\n");
        // The body opens with tk_name, a full-width space, tk_mailto and 様. The mailmsg_m text for
        // Gyom1046 follows.
        assertTrue(body.startsWith("山田商店　山田様\n出荷報告書をお送りします。\n"), body);
        assertTrue(body.contains("株式会社ギョウム\n               TEL:03-1111-2222 FAX:03-1111-3333"), body);
        Part file = mp.getBodyPart(1);
        // The attachment is named after the list name plus the customer code 105 in parentheses.
        // Its bytes equal the PDF written to the share.
        assertEquals("出荷報告書(105).pdf", MimeUtility.decodeText(file.getFileName()));
        assertArrayEquals(pdf.toByteArray(), file.getInputStream().readAllBytes());
        assertEquals("出荷報告書パスワード", mails[1].getSubject());
        // The second message carries pt_pass, pw105, for the code 105 row.
        assertTrue(((String) ((Multipart) mails[1].getContent()).getBodyPart(0).getContent()).contains("パスワード : pw105"));
        store.close();

        tick(t, "106.pdf");
        Gui.click(Gui.button(w, "送信"));
        String msg = "メールの送信処理でエラーが発生しました。\n通信機器等を確認後、再実行してください。\n送信先：無線商会";
        // The same message is expected twice in a row for the one failed send to 無線商会.
        assertEquals(msg, Gui.message());
        assertEquals(msg, Gui.message());
        // 106's row stays listed after the failure.
        assertEquals(1, Gui.rows(t));

        // a day box left empty: the list is emptied and the date check's message shown
        JTextComponent dd = Gui.find(w, JTextComponent.class, f -> f.isShowing() && f.getX() == 80 && f.getY() == 30);
        Gui.type(dd, "");
        Gui.click(Gui.button(w, "印刷"));
        // Printing with an empty day clears the list. It also shows the required-field message in
        // the label drawn in red.
        assertEquals(0, Gui.rows(t));
        assertEquals("日は必須入力です。", Gui.onEdt(
                Gui.find(w, JLabel.class, l -> l.isShowing() && Color.red.equals(l.getForeground()))::getText));
        // Removes the per-run folder from the share.
        Share.delete(dir + "/");
    }
}
