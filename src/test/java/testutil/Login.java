package testutil;

import connect.CnPostgres;
import subroutine.GyomCommon;

/** What a login on Gyomlogin rests on and what it leaves for the main menu's programs, without its screen. */
public final class Login {

    private Login() {
    }

    /** Condition rows: tax 10 % (reduced 8 %), and an empty row of each kind given. */
    public static void conditions(String... kinds) {
        for (String kbn : kinds) {
            Db.exec("INSERT INTO cntrol_m (ct_kbn) VALUES (?)", kbn);
        }
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_tzeirit, ct_tzeirit1) VALUES ('TAX', 10, 8)");
    }

    /**
     * What the login takes from condition rows that ask for whole quantities and prices and no
     * rounding, with the tax rate given and no change of rate ahead.
     */
    public static void numbers(int tax) {
        GyomCommon.pnt_su = 0;
        GyomCommon.pnt_tan = 0;
        GyomCommon.rnd_tan = 0;
        GyomCommon.rnd_ukn = 0;
        GyomCommon.tax_now = tax;
        GyomCommon.tax_new = 0;
        GyomCommon.tax_ymd = 0;
    }

    /** User taro logged in with those numbers, and the shared connection the main menu opens. */
    public static void taro(int tax) throws Exception {
        GyomCommon.login_user = "taro";
        numbers(tax);
        CnPostgres.openCN();
    }
}
