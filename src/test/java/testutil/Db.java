package testutil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import connect.CnPostgres;
import subroutine.DoCrypto;

/**
 * The test's own connection to the database that scripts/db-start.sh starts, for setting up rows
 * and reading back what a screen wrote. reset() also writes the working directory's gyoumu.ini.
 */
public final class Db {

    private static Connection conn;

    private Db() {
    }

    public static Connection conn() {
        try {
            if (conn == null || conn.isClosed()) {
                conn = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:" + Work.PORT + "/gyom", "user", "pass");
            }
            return conn;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private static PreparedStatement prepare(String sql, Object... params) throws SQLException {
        PreparedStatement ps = conn().prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    public static int exec(String sql, Object... params) {
        try (PreparedStatement ps = prepare(sql, params)) {
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public static List<Map<String, Object>> rows(String sql, Object... params) {
        try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
            List<Map<String, Object>> out = new ArrayList<>();
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    row.put(md.getColumnLabel(i), rs.getObject(i));
                }
                out.add(row);
            }
            return out;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /** The first column of the first row, or null. */
    public static Object value(String sql, Object... params) {
        List<Map<String, Object>> r = rows(sql, params);
        return r.isEmpty() ? null : r.get(0).values().iterator().next();
    }

    public static long count(String sql, Object... params) {
        return ((Number) value(sql, params)).longValue();
    }

    /** Empties every table of the schema and restarts its ids; closes the programs' shared connection. */
    public static void reset() {
        Work.prepare();
        // a screen of an earlier test may have left the programs' shared connection inside a transaction
        if (CnPostgres.connect != null) {
            CnPostgres.closeCN();
        }
        List<Map<String, Object>> t = rows(
                "SELECT tablename FROM pg_tables WHERE schemaname = 'public' AND tablename NOT LIKE 'wk\\_%'");
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> r : t) {
            sb.append(sb.length() == 0 ? "" : ",").append(r.get("tablename"));
        }
        exec("TRUNCATE " + sb + " RESTART IDENTITY");
    }

    /** A login row as login maintenance keeps it: the password stored through DoCrypto, every menu open. */
    public static void addUser(String id, String name, String password) {
        String all = "1".repeat(50);
        exec("INSERT INTO user_m (us_usid, us_name, us_password, us_authority, us_msgkbn,"
                + " us_menu1000, us_menu1100, us_menu1200, us_menu1300, us_menu1400, us_menu1500,"
                + " us_menu2000, us_menu2100, us_menu2200, us_menu2300, us_menu2400, us_menu2500,"
                + " us_menu3000, us_menu3200, us_menu3300, us_menu3400, us_menu3500, us_menu5000,"
                + " us_menupdf, us_menudtbs) VALUES (?, ?, ?, 1, 0,"
                + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                id, name, DoCrypto.doEncrypt(password),
                all, all, all, all, all, all, all, all, all, all, all, all, all, all, all, all, all, all, all, all);
    }
}
