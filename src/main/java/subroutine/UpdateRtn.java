/*
 * Builds and runs SQL for three tables: the slip-number master denno_m, the per-warehouse stock
 * rows in shozan_m and the print log print_l. Each statement is assembled by concatenation into
 * the shared sqlQuery field, with text values passed through sqlEscape, and handed to a DAO
 * together with prgname. For slip numbers, insertDenno seeds a row for a kind and month when none
 * exists, and setDenno then increments that row and reads the new number back. Audit columns take
 * the login user from GyomCommon and the current date and time from GetItem.
 */
package subroutine;

import database.DaoInsert;
import database.DaoUpdate;
import database.DbDenno;
import database.DbShozan;

import java.sql.ResultSet;
import java.sql.SQLException;

public class UpdateRtn {

	private String prgname = "UpdateRtn";
	/**
	 * Holds the last denno_m read result; it is reset to null before each read so an earlier row
	 * is not picked up again.
	 */
	private ResultSet dtDenno;
	
	private String sqlQuery = null;
	private String sqlWhere = null;

	private GetItem getItem = new GetItem();
	private EdtItem edtRtn = new EdtItem();

	// SQL文字列リテラル内のシングルクォートをエスケープする
	private static String sqlEscape(String value) {
		// Doubling quotes turns O'Neil into O''Neil; null comes back as null, which the later
		// string concatenation renders as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns the slip number as kind, a hyphen and the counter formatted by codeToString with 8.
	 * The UPDATE runs before the SELECT so the value read is the one just reserved; if no denno_m
	 * row matches, nothing is incremented, and when the read returns null the kind stays empty and
	 * the counter 0.
	 */
	public String setDenno(DbDenno dbDenno, DaoUpdate daoUpdate,
			String lnk_kbn, int lnk_yymm)
			throws SQLException {

		this.dtDenno = null;
		String wkKind = "";
		int wkDenno = 0;

		// 最終番号の更新
		sqlQuery = "";
		sqlQuery += " UPDATE denno_m SET";
		sqlQuery += " dn_denno = dn_denno + 1";
		sqlQuery += " WHERE";
		sqlQuery += " dn_kbn = '" + sqlEscape(lnk_kbn) + "' AND";
		sqlQuery += " dn_yymm = " + lnk_yymm;
		daoUpdate.dataUpdate(sqlQuery, prgname);

		// 自動生成された伝票番号を返す
		this.dtDenno = null;
		sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += " *";
		sqlQuery += " FROM";
		sqlQuery += " denno_m";
		sqlQuery += " WHERE";
		sqlQuery += " dn_kbn = '" + sqlEscape(lnk_kbn) + "' AND";
		sqlQuery += " dn_yymm = " + lnk_yymm;
		this.dtDenno = dbDenno.readSequential(sqlQuery, prgname);
		if (this.dtDenno != null) {
			wkKind = this.dtDenno.getString("dn_kind");
			wkDenno = this.dtDenno.getInt("dn_denno");
		}
		return wkKind + "-" + this.edtRtn.codeToString(wkDenno, 8);
	}

	/**
	 * Creates the denno_m row for a kind and month only when the SELECT returns null, so calling
	 * it ahead of setDenno leaves an existing row and its counter untouched.
	 */
	public void insertDenno(DbDenno dbDenno, DaoInsert daoInsert, 
				String lnk_kbn, int lnk_yymm) throws SQLException {

		String wk_kind = "";
		int wk_denno = 0;
		int wk_maxno = 0;

		this.dtDenno = null;

		sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += " *";
		sqlQuery += " FROM";
		sqlQuery += " denno_m";
		sqlQuery += " WHERE";
		sqlQuery += " dn_kbn = '" + sqlEscape(lnk_kbn) + "' AND";
		sqlQuery += " dn_yymm = " + lnk_yymm;
		this.dtDenno = dbDenno.readSequential(sqlQuery, prgname);
		if (this.dtDenno == null) {
			// The counter range is keyed to the last four digits of the month value: lnk_yymm
			// 202404 gives 2404, so the row starts at 24040000 with a maximum of 24049999.
			wk_denno = ((lnk_yymm % 10000) * 10000) + 0;
			wk_maxno = ((lnk_yymm % 10000) * 10000) + 9999;
			// 最終番号の初期設定
			switch (lnk_kbn) {
			case "DENHZN":
				wk_kind = "H";
				break;
			case "DENJZN":
				wk_kind = "J";
				break;
			case "DENSIR":
				wk_kind = "S";
				break;
			case "DENSIH":
				wk_kind = "SP";
				break;
			case "DENSYK":
				wk_kind = "SY";
				break;
			case "DENNYU":
				wk_kind = "UP";
				break;
			case "DENNYK":
				wk_kind = "NY";
				break;
			case "DENURI":
				wk_kind = "U";
				break;
			case "DENZAI":
				wk_kind = "ZK";
				break;
			case "SHARAI":
				wk_kind = "SH";
				break;
			case "SEIKYU":
				wk_kind = "SK";
				break;
			}
			sqlQuery = "";
			sqlQuery += "INSERT INTO denno_m (";
			sqlQuery += "dn_kbn,dn_kind,dn_yymm,";
			sqlQuery += "dn_denno,dn_maxno";
			sqlQuery += ") VALUES (";
			sqlQuery += "'" + sqlEscape(lnk_kbn) + "',";
			sqlQuery += "'" + wk_kind + "',";
			sqlQuery += "" + lnk_yymm + ",";
			sqlQuery += "" + wk_denno + ",";
			sqlQuery += "" + wk_maxno + " ";
			sqlQuery += ")";
			daoInsert.dataInsert(sqlQuery, prgname);
		}
	}

	/**
	 * Applies one quantity to up to nine stock counters of the shozan_m row for a warehouse and
	 * code. lnk_item needs at least nine non-null entries, one per column in the order gensu,
	 * jcusu, henssu, syusu, hcusu, hennsu, nyusu, haisu, cyosu; "+" adds the quantity, "-"
	 * subtracts it, "0" zeroes the column, "1" sets it to the quantity, and any other value leaves
	 * that column as it is.
	 */
	public void calcZaiko(DbShozan dbShozan, DaoUpdate daoUpdate,
			int lnk_soko, String lnk_shcode, double lnk_suryo, String[] lnk_item)
			throws SQLException {

		String[] sv_item = new String[9];
		int sw_prcess = 0;
		int sv_soko = lnk_soko;
		String sv_shcode = lnk_shcode;
		double sv_suryo = lnk_suryo;

		// 在庫更新項目の待避
		for (int i = 0; i < 9; i++){
			sv_item[i] = lnk_item[i];
			if ((lnk_item[i].equals("+")) 
			 || (lnk_item[i].equals("-"))
			 || (lnk_item[i].equals("0"))
			 || (lnk_item[i].equals("1"))) {
				sw_prcess++;
			}
		}

		// 在庫更新項目なし
		if (sw_prcess == 0) return;

		String sv_userid = GyomCommon.login_user;
		int sv_mdyymd = this.getItem.getNowymd();
		int sv_mdytime = this.getItem.getNowtime();

		ResultSet rsShozan = null;

		// 所在マスタレコードの読み込み
		sqlQuery = "";
		sqlQuery += "SELECT";
		sqlQuery += " sz_id";
		sqlQuery += " FROM";
		sqlQuery += " shozan_m";
		sqlQuery += " WHERE";
		sqlQuery += " sz_soko = " + sv_soko + " AND";
		sqlQuery += " sz_code = '" + sqlEscape(sv_shcode) + "'";
		rsShozan = dbShozan.readSequential(sqlQuery, prgname);

		// マスタ項目の追加（挿入）登録
		if (rsShozan == null) {
			dbShozan.sz_soko = sv_soko;
			dbShozan.sz_code = sv_shcode;
			dbShozan.sz_gensu = 0;
			dbShozan.sz_jcusu = 0;
			dbShozan.sz_henssu = 0;
			dbShozan.sz_syusu = 0;
			dbShozan.sz_hcusu = 0;
			dbShozan.sz_hennsu = 0;
			dbShozan.sz_nyusu = 0;
			dbShozan.sz_haisu = 0;
			dbShozan.sz_cyosu = 0;
			dbShozan.sz_userid = sv_userid;
			dbShozan.sz_addymd = sv_mdyymd;
			dbShozan.sz_mdyymd = sv_mdyymd;
			dbShozan.sz_mdytime = sv_mdytime;
			dbShozan.dataInsert(prgname);
		}

		// 所在在庫の更新
		sqlQuery = "";
		// Audit columns come first so every later clause can begin with a comma. The quantity is a
		// double appended as Java prints it: item[0] "+" with 3 gives ",sz_gensu = sz_gensu +
		// 3.0".
		sqlQuery += "UPDATE shozan_m SET ";
		sqlQuery += " sz_userid = '" + sqlEscape(sv_userid) + "'";
		sqlQuery += ",sz_mdyymd = " + sv_mdyymd;
		sqlQuery += ",sz_mdytime = " + sv_mdytime;
		if (sv_item[0].equals("+"))
			sqlQuery = sqlQuery + ",sz_gensu = sz_gensu + " + sv_suryo;

		else if (sv_item[0].equals("-"))
			sqlQuery = sqlQuery + ",sz_gensu = sz_gensu - " + sv_suryo;

		else if (sv_item[0].equals("0"))
			sqlQuery = sqlQuery + ",sz_gensu = 0";

		else if (sv_item[0].equals("1"))
			sqlQuery = sqlQuery + ",sz_gensu = " + sv_suryo;

		if (sv_item[1].equals("+"))
			sqlQuery = sqlQuery + ",sz_jcusu = sz_jcusu + " + sv_suryo;

		else if (sv_item[1].equals("-"))
			sqlQuery = sqlQuery + ",sz_jcusu = sz_jcusu - " + sv_suryo;

		else if (sv_item[1].equals("0"))
			sqlQuery = sqlQuery + ",sz_jcusu = 0";

		else if (sv_item[1].equals("1"))
			sqlQuery = sqlQuery + ",sz_jcusu = " + sv_suryo;

		if (sv_item[2].equals("+"))
			sqlQuery = sqlQuery + ",sz_henssu = sz_henssu + " + sv_suryo;

		else if (sv_item[2].equals("-"))
			sqlQuery = sqlQuery + ",sz_henssu = sz_henssu - " + sv_suryo;

		else if (sv_item[2].equals("0"))
			sqlQuery = sqlQuery + ",sz_henssu = 0";

		else if (sv_item[2].equals("1"))
			sqlQuery = sqlQuery + ",sz_henssu = " + sv_suryo;

		if (sv_item[3].equals("+"))
			sqlQuery = sqlQuery + ",sz_syusu = sz_syusu + " + sv_suryo;

		else if (sv_item[3].equals("-"))
			sqlQuery = sqlQuery + ",sz_syusu = sz_syusu - " + sv_suryo;

		else if (sv_item[3].equals("0"))
			sqlQuery = sqlQuery + ",sz_syusu = 0";

		else if (sv_item[3].equals("1"))
			sqlQuery = sqlQuery + ",sz_syusu = " + sv_suryo;

		if (sv_item[4].equals("+"))
			sqlQuery = sqlQuery + ",sz_hcusu = sz_hcusu + " + sv_suryo;

		else if (sv_item[4].equals("-"))
			sqlQuery = sqlQuery + ",sz_hcusu = sz_hcusu - " + sv_suryo;

		else if (sv_item[4].equals("0"))
			sqlQuery = sqlQuery + ",sz_hcusu = 0";

		else if (sv_item[4].equals("1"))
			sqlQuery = sqlQuery + ",sz_hcusu = " + sv_suryo;

		if (sv_item[5].equals("+"))
			sqlQuery = sqlQuery + ",sz_hennsu = sz_hennsu + " + sv_suryo;

		else if (sv_item[5].equals("-"))
			sqlQuery = sqlQuery + ",sz_hennsu = sz_hennsu - " + sv_suryo;

		else if (sv_item[5].equals("0"))
			sqlQuery = sqlQuery + ",sz_hennsu = 0";

		else if (sv_item[5].equals("1"))
			sqlQuery = sqlQuery + ",sz_hennsu = " + sv_suryo;

		if (sv_item[6].equals("+"))
			sqlQuery = sqlQuery + ",sz_nyusu = sz_nyusu + " + sv_suryo;

		else if (sv_item[6].equals("-"))
			sqlQuery = sqlQuery + ",sz_nyusu = sz_nyusu - " + sv_suryo;

		else if (sv_item[6].equals("0"))
			sqlQuery = sqlQuery + ",sz_nyusu = 0";

		else if (sv_item[6].equals("1"))
			sqlQuery = sqlQuery + ",sz_nyusu = " + sv_suryo;

		if (sv_item[7].equals("+"))
			sqlQuery = sqlQuery + ",sz_haisu = sz_haisu + " + sv_suryo;

		else if (sv_item[7].equals("-"))
			sqlQuery = sqlQuery + ",sz_haisu = sz_haisu - " + sv_suryo;

		else if (sv_item[7].equals("0"))
			sqlQuery = sqlQuery + ",sz_haisu = 0";

		else if (sv_item[7].equals("1"))
			sqlQuery = sqlQuery + ",sz_haisu = " + sv_suryo;

		if (sv_item[8].equals("+"))
			sqlQuery = sqlQuery + ",sz_cyosu = sz_cyosu + " + sv_suryo;

		else if (sv_item[8].equals("-"))
			sqlQuery = sqlQuery + ",sz_cyosu = sz_cyosu - " + sv_suryo;

		else if (sv_item[8].equals("0"))
			sqlQuery = sqlQuery + ",sz_cyosu = 0";

		else if (sv_item[8].equals("1"))
			sqlQuery = sqlQuery + ",sz_cyosu = " + sv_suryo;

		// Repeats the key of the earlier SELECT so the update targets the same row that was read
		// or just inserted.
		sqlWhere = "";
		sqlWhere += " WHERE";
		sqlWhere += " sz_soko = " + sv_soko + " AND";
		sqlWhere += " sz_code = '" + sqlEscape(sv_shcode) + "'";
		sqlQuery = sqlQuery + sqlWhere;
		daoUpdate.dataUpdate(sqlQuery, prgname);
	}

	/**
	 * Logs one print job in print_l with audit fields; text values are quoted and escaped, while
	 * GyomCommon.wsno_name is appended as it is, without quotes. The add and modify dates come
	 * from two separate getNowymd calls.
	 */
	public void insertPrintl(DaoInsert daoInsert, int lnk_ymd, 
			String lnk_kind, int lnk_soko, String lnk_list, String lnk_path,
			String lnk_name, int lnk_send, String lnk_password, int lnk_flg)
			throws SQLException {

		// システム項目の設定
		String sv_userid = GyomCommon.login_user;
		int sv_addymd = this.getItem.getNowymd();
		int sv_mdyymd = this.getItem.getNowymd();
		int sv_mdytime = this.getItem.getNowtime();
		
		sqlQuery = "";
		sqlQuery += "INSERT INTO print_l (";
		sqlQuery += "pt_ymd, pt_wsno, pt_soko, pt_kind, pt_list, pt_path, pt_name, pt_send, pt_pass, pt_flg,";
		sqlQuery += "pt_userid, pt_addymd, pt_mdyymd, pt_mdytime";
		sqlQuery += ") VALUES (";
		sqlQuery += "" + lnk_ymd + ",";
		sqlQuery += GyomCommon.wsno_name + ",";
		sqlQuery += "" + lnk_soko + ",";
		sqlQuery += "'" + sqlEscape(lnk_kind) + "',";
		sqlQuery += "'" + sqlEscape(lnk_list) + "',";
		sqlQuery += "'" + sqlEscape(lnk_path) + "',";
		sqlQuery += "'" + sqlEscape(lnk_name) + "',";
		sqlQuery += "" + lnk_send + ",";
		sqlQuery += "'" + sqlEscape(lnk_password) + "',";
		sqlQuery += "" + lnk_flg + ",";
		sqlQuery += "'" + sqlEscape(sv_userid) + "',";
		sqlQuery += "" + sv_addymd + ",";
		sqlQuery += "" + sv_mdyymd + ",";
		sqlQuery += "" + sv_mdytime + " ";
		sqlQuery += ")";
		daoInsert.dataInsert(sqlQuery, prgname);
	}

	/**
	 * Sets pt_flg to 1 on the print_l row with the given pt_id and refreshes its audit columns; an
	 * id with no row updates nothing.
	 */
	public void updatePrintl(DaoUpdate daoUpdate, int pintId) throws SQLException {

		// システム項目の設定
		String sv_userid = GyomCommon.login_user;
		int sv_mdyymd = this.getItem.getNowymd();
		int sv_mdytime = this.getItem.getNowtime();

		sqlQuery = "";
		sqlQuery += " UPDATE print_l ";
		sqlQuery += " SET";
		sqlQuery += " pt_flg = 1";
		sqlQuery += ",pt_userid = '" + sqlEscape(sv_userid) + "'";
		sqlQuery += ",pt_mdyymd = " + sv_mdyymd;
		sqlQuery += ",pt_mdytime = " + sv_mdytime;
		sqlQuery += " WHERE";
		sqlQuery += " pt_id = " + pintId;
		daoUpdate.dataUpdate(sqlQuery, prgname);
	}
}
