package testutil;

import subroutine.GyomCommon;

/**
 * What the stock screens rest on: the condition rows and masters, the values a login sets, and a
 * sale written as the order entry writes it (purchases: Purchasing).
 */
public final class Stock {

    private Stock() {
    }

    /**
     * Empties the database and writes the condition rows (closing day 12/31, stock closed to
     * 2024-02-29, 16 monthly closing days at month ends), warehouses 10 and 20, supplier 100,
     * customer 200 and product A001 (cost 100) kept in both warehouses; then sets what the login
     * sets and opens the connection as the main menu does.
     */
    public static void setUp() throws Exception {
        Db.reset();
        Login.conditions("SIMEU", "SIMES", "GETUU", "GETUS", "NUMBER", "HYOKA");
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_kesn) VALUES ('COP', 1231)");
        Db.exec("INSERT INTO cntrol_m (ct_kbn, ct_tsimeymd, ct_zsimeymd, ct_suji1, ct_suji2, ct_suji3, ct_suji4,"
                + " ct_suji5, ct_suji6, ct_suji7, ct_suji8, ct_suji9, ct_suji10, ct_suji11, ct_suji12, ct_suji13,"
                + " ct_suji14, ct_suji15, ct_suji16) VALUES ('GETUZ', 20240229, 20240229, 20231031, 20231130,"
                + " 20231231, 20240131, 20240229, 20240331, 20240430, 20240531, 20240630, 20240731, 20240831,"
                + " 20240930, 20241031, 20241130, 20241231, 20250131)");
        Db.exec("INSERT INTO soknam_m (sk_code, sk_name, sk_ryk) VALUES (10, '本社倉庫', '本社'), (20, '第二倉庫', '第二')");
        Db.exec("INSERT INTO sirnam_m (sr_code, sr_name, sr_haskbn) VALUES (100, '東都商事', 0)");
        Db.exec("INSERT INTO toknam_m (tk_code, tk_name) VALUES (200, '西山工業')");
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_ktban, sh_tani, sh_gentan, sh_uritan, sh_soko1, sh_soko2)"
                + " VALUES ('A001', 'ボルト', 'M8', '個', 100, 150, 10, 20)");
        // the stock and monthly rows the product master adds for each of the product's warehouses
        Db.exec("INSERT INTO shozan_m (sz_soko, sz_code) VALUES (10, 'A001'), (20, 'A001')");
        Db.exec("INSERT INTO shotok_m (st_soko, st_code) VALUES (10, 'A001'), (20, 'A001')");
        GyomCommon.soko_name = "10"; // the terminal's warehouse (gyoumu.ini)
        Login.taro(10);
    }

    /** Another product kept in warehouses 10 and 20, with the rows the product master adds for it. */
    public static void product(String code, String name, int cost) {
        Db.exec("INSERT INTO shonam_m (sh_code, sh_name, sh_tani, sh_gentan, sh_soko1, sh_soko2)"
                + " VALUES (?, ?, '個', ?, 10, 20)", code, name, cost);
        Db.exec("INSERT INTO shozan_m (sz_soko, sz_code) VALUES (10, ?), (20, ?)", code, code);
        Db.exec("INSERT INTO shotok_m (st_soko, st_code) VALUES (10, ?), (20, ?)", code, code);
    }

    /**
     * A sale of product A001 from warehouse 10 to customer 200 (slip type 10), written as the order
     * and sales entry Gyom1011 writes its history rows and lowers the stock.
     */
    public static void sale(String slip, int ymd, int qty, int price) {
        sale(slip, ymd, "A001", qty, price);
    }

    /** sale(slip, ymd, qty, price) of another product, with its name, model and cost from the product master. */
    public static void sale(String slip, int ymd, String product, int qty, int price) {
        Db.exec("INSERT INTO ruisk_h (rh_trisyu, rh_trikbn, rh_denno, rh_taino, rh_jhno, rh_sirden, rh_syuymd,"
                + " rh_nohymd, rh_syrymd, rh_torcod) VALUES ('U', 10, ?, '', '', '', ?, ?, ?, 200)", slip, ymd, ymd, ymd);
        Db.exec("INSERT INTO ruisk_b (rb_trisyu, rb_trikbn, rb_denno, rb_dengno, rb_soko, rb_shocod, rb_shonam,"
                + " rb_ktban, rb_suryo, rb_tani, rb_tanka, rb_genka, rb_kingak, rb_rieki) SELECT 'U', 10, ?, 1, 10, sh_code,"
                + " sh_name, sh_ktban, ?, sh_tani, ?, sh_gentan, ?, ? * (? - sh_gentan) FROM shonam_m WHERE sh_code = ?",
                slip, qty, price, qty * price, qty, price, product);
        Db.exec("UPDATE shozan_m SET sz_gensu = sz_gensu - ? WHERE sz_soko = 10 AND sz_code = ?", qty, product);
    }
}
