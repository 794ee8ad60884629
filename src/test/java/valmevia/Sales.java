package valmevia;

import java.awt.Window;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.stream.IntStream;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import testutil.Db;
import testutil.Fields;
import testutil.Gui;
import testutil.Login;
import testutil.SalesEntry;

/**
 * What the billing and receivables tests share: the masters and conditions a login reads, and
 * sales and receipts entered through the program's own entry screens (Gyom1011, Gyom1013).
 */
final class Sales {

    static final LocalDate TODAY = LocalDate.now();
    /** This month's end: the billing close (code 31) and the receivables month end. */
    static final LocalDate END = TODAY.with(TemporalAdjusters.lastDayOfMonth());

    private Sales() {
    }

    static int ymd(LocalDate d) {
        return d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth();
    }

    /**
     * An empty database with warehouse, staff, product and customer 100 (closing at month end,
     * paid on the 15th of the next month), the conditions (company whose fiscal year has this
     * month as its sixth, tax 10 %, billing closed last month end, the month ends of this year),
     * and the values Gyomlogin sets from them, with the menu's open connection.
     */
    static void login() throws Exception {
        Db.reset();
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (10, '本社倉庫', '本社')");
        Db.exec("INSERT INTO tantou_m (tn_code, tn_name) VALUES (1, '山田')");
        Db.exec("INSERT INTO toknam_m (tk_code, tk_name, tk_ryk, tk_keisyo, tk_tancod, tk_sime1, tk_syukin)"
                + " VALUES (100, '東京商事', '東京', '御中', 1, 31, 115)");
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_tani, sh_uritan, sh_gentan)"
                + " VALUES ('A001', 'ボールペン', '本', 100, 60)");
        LocalDate start = TODAY.withDayOfMonth(1).minusMonths(5);
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_name, ct_kesn) VALUES ('COP', '山田商事', ?)",
                ymd(start.minusDays(1)) % 10000);
        Login.conditions("NUMBER");
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_zsimeymd, ct_tsimecd, ct_tsimeymd, ct_suji1) VALUES ('SIMEU', ?, 31, ?, 31)",
                ymd(END.minusMonths(1).with(TemporalAdjusters.lastDayOfMonth())), ymd(END));
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_tsimeymd, ct_tnenji) VALUES ('GETUU', ?, ?)", ymd(END),
                ymd(start.minusDays(1)));
        for (int i = 1; i <= 12; i++) {
            Db.exec("UPDATE cntrol_m SET ct_suji" + i + " = ? WHERE ct_kbn = 'GETUU'",
                    ymd(start.plusMonths(i).minusDays(1)));
        }
        Login.taro(10);
    }

    /** A sale dated today, entered on 受注・売上入力 as a user does. */
    static void sale(int customer, String product, int quantity) {
        sale(customer, product, quantity, TODAY);
    }

    /** A slip entered on 受注・売上入力 as a user does: a sale shipped on the day, or an order for a later day. */
    static void sale(int customer, String product, int quantity, LocalDate day) {
        SalesEntry.enter(Integer.toString(customer), null, new String[] {Integer.toString(day.getYear() % 100),
                Integer.toString(day.getMonthValue()), Integer.toString(day.getDayOfMonth())}, product,
                Integer.toString(quantity));
    }

    /** A cash receipt dated today, entered on 入金入力 as a user does. */
    static void receipt(int customer, int amount) {
        receipt(customer, amount, TODAY);
    }

    /** A cash receipt of the day, entered on 入金入力 as a user does. */
    static void receipt(int customer, int amount, LocalDate day) {
        receipt(customer, day, amount);
    }

    /** A receipt of the day with an amount per row of 入金入力 (現金, 振込, 小切手, 値引, 相殺, その他; 0 for none). */
    static void receipt(int customer, LocalDate day, int... amounts) {
        Gui.start(() -> new Gyom1013(null, "入金入力(Gyom1013)", true));
        Window w = Gui.window("入金入力");
        Gui.type(field(w, "txt_tkcode"), Integer.toString(customer));
        Gui.type(field(w, "txt_nyuyy"), Integer.toString(day.getYear() % 100));
        Gui.type(field(w, "txt_nyumm"), Integer.toString(day.getMonthValue()));
        Gui.type(field(w, "txt_nyudd"), Integer.toString(day.getDayOfMonth()));
        Gui.enter(field(w, "txt_nyukin"), Integer.toString(IntStream.of(amounts).sum()));
        for (int i = 0; i < amounts.length; i++) {
            Gui.type(Fields.<JTextField[]>get(w, "txt_kingak")[i], amounts[i] == 0 ? "" : Integer.toString(amounts[i]));
        }
        Gui.enter(Fields.<JTextField[]>get(w, "txt_kingak")[0]);
        Gui.click(Fields.<AbstractButton>get(w, "btn_upt"));
        Gui.closeAll();
    }

    /** Opens a screen as the menu does and waits for it. */
    static Window open(Runnable screen, String title) {
        Gui.start(screen);
        return Gui.window(title);
    }

    static JTextField field(Window w, String name) {
        return Fields.get(w, name);
    }
}
