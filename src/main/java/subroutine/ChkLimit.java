/*
 * Checks today's date against a stored pair of yyyyMMdd limit dates, and creates the pair when
 * none is stored. chkLimit reads the NETWORK row of cntrol_m, where the dates sit encrypted in
 * ct_gendo and ct_smtp, and the 'systemctl' row of user_m via getUser, where they sit as binary
 * strings; both copies must agree. When a limit has to be created, setLimit fills sv_max and
 * sv_mid and updateNet then writes both tables, so that order is required. Results are 0 when
 * within the limit or newly set, 1 when data is missing or the copies disagree, 8 after the mid
 * date and 9 after the max date.
 */
package subroutine;

import connect.CnPostgres;

import database.DbCntrol;
import database.DbUser;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;

import javax.swing.JOptionPane;

public class ChkLimit {

	private String prgname = "ChkLimit";
	private String sqlQuery;
	/**
	 * Dates packed as yyyy*10000 + mm*100 + dd, so plain integer comparison follows calendar
	 * order; sv_max and sv_mid come from setLimit or from the decrypted stored values.
	 */
	private int sv_now = 0;
	private int sv_max = 0;
	private int sv_mid = 0;
	private DbCntrol dbCntrol;
	private DbUser dbUser;
	private ResultSet dtCntrol;
	private ResultSet dtUser;
	private GetItem getItem = new GetItem();
	private LogWrite logWrite = new LogWrite();

	public ChkLimit(){

	}

	/**
	 * メイン処理
	 */
	public int chkLimit(){
		int rtncode = 0;
		int yy = 0;
		int mm = 0;
		int dd = 0;

		// -----------------------
		// 現在の日付を取得
		// -----------------------
		Calendar nowDate = Calendar.getInstance();
		yy = nowDate.get(Calendar.YEAR);       // 年
		mm = nowDate.get(Calendar.MONTH) + 1;  // 月 ０〜１１のため＋１
		dd = nowDate.get(Calendar.DATE);       // 日
		// For example, 21 January 2007 becomes 20070121.
		sv_now = (yy * 10000) + (mm * 100) + dd;

		sv_mid = 0;
		sv_max = 0;
		String wk_date = "";
		String wk_maxdate = "";
		// Index 0 holds the mid date and index 1 the max date, as filled by getUser.
		int[] maxdate = new int[2];

		try {
			dbCntrol = new DbCntrol();
			dbUser = new DbUser();
			dtCntrol = null;
			dtUser = null;

			// Autocommit is off so the cntrol_m and user_m writes are committed together below, or
			// rolled back on SQLException.
			CnPostgres.dataAutoCommit(false);

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  cntrol_m ";
			sqlQuery += " WHERE ";
			sqlQuery += "  ct_kbn = 'NETWORK'";

			// A null result means no NETWORK row, which leads to the insert branch further down.
			dtCntrol = dbCntrol.readSequential(sqlQuery,prgname);

			if ( dtCntrol != null ) {
				// user_mに値が存在しない場合はエラー
				maxdate = getUser("upt");

				// The row exists but holds no limit; a new one is created only when user_m already
				// holds both non-zero dates.
				if ( dtCntrol.getString("ct_gendo").equals("") ) {
					// cntrol_mに値が存在しない場合は初期値セット
					if ( maxdate[0] == 0 || maxdate[1] == 0 ) {
						// 更新なしでエラーリターン
						return 1;
					} else {
						// sv_max and sv_mid must be set before updateNet encrypts them.
						setLimit();
						// cntrol_m の更新
						updateNet(dbCntrol,"upt");
					}

				} else {
					try {
						// user_mとcntrol_mの値が異なる場合はエラー
						wk_maxdate = Integer.toString(maxdate[1]);
						// The decrypted max date is compared as text with user_m's value, e.g.
						// stored 20070420 in both places gives "20070420" on each side.
						wk_date = DoCrypto.doDecrypt(dtCntrol.getString("ct_gendo"));
						if ( wk_date.equals(wk_maxdate) != true ) {
							// 更新なしでエラーリターン
							return 1;
						}
						// This decrypted value returns 0 at once, before the mid date is read or
						// compared.
						if ( wk_date.equals("31011231") ) {
							return 0;
						}
						sv_max = Integer.parseInt(wk_date);

						wk_maxdate = Integer.toString(maxdate[0]);
						// The mid date is kept in ct_smtp and checked against maxdate[0].
						wk_date = DoCrypto.doDecrypt(dtCntrol.getString("ct_smtp"));
						if ( wk_date.equals(wk_maxdate) != true ) {
							// 更新なしでエラーリターン
							return 1;
						}
						sv_mid = Integer.parseInt(wk_date);

						// With sv_max 20070420 and sv_mid 20070413: today 20070421 gives 9,
						// 20070415 gives 8, 20070410 falls through to the commit and 0.
						if ( sv_now > sv_max ) {
							return 9;
						} else if ( sv_now > sv_mid ) {
							return 8;
						}
					} catch(Exception e) {
						// Decryption and parseInt failures land here; a dialog is shown and 1 is
						// returned before the commit.
						e.printStackTrace();
						// 更新なしでエラーリターン
						String msg = "Exception";
						JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
						return 1;
					}
				}

				rtncode = 0;

			} else {
				// Without a NETWORK row, any non-zero date in user_m counts as inconsistent and
				// returns 1.
				maxdate = getUser("upt");
				if ( maxdate[0] != 0 || maxdate[1] != 0 ) {
					// 更新なしでエラーリターン
					return 1;
				} else {
					setLimit();
					// cntrol_m の挿入
					updateNet(dbCntrol,"ins");
				}

				rtncode = 0;
			}

			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);

			return rtncode;

		} catch(SQLException e) {
			// rtncode is still 0 at this point, so the caller receives 0 after the rollback.
			CnPostgres.dataRollback(prgname);

			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(),
					e.getClass().getName(), e.getMessage(),sqlQuery);

			e.printStackTrace();

			return rtncode;

		} finally {
			// Runs on every return path above, including the early returns of 0, 1, 8 and 9.
			dbCntrol.closeDB(prgname);
		}

	}

	/**
	 * 基準日の設定
	 */
	public void setLimit(){
		// max:現在の日付＋3ヶ月-1日
		int yy = 0;
		int mm = 0;
		int dd = 0;

		// -----------------------
		// 現在の日付を取得
		// -----------------------
		Calendar nowDate = Calendar.getInstance();
		// For today 21 January 2007: plus three months gives 21 April, minus one day gives sv_max
		// 20070420; seven more days back gives sv_mid 20070413.
		nowDate.add(Calendar.MONTH, 3);  // now + 3ヶ月
		nowDate.add(Calendar.DATE, (-1)); // 1日戻す

		yy = nowDate.get(Calendar.YEAR);       // 年
		mm = nowDate.get(Calendar.MONTH) + 1;  // 月 ０〜１１のため＋１
		dd = nowDate.get(Calendar.DATE);       // 日
		sv_max = (yy * 10000) + (mm * 100) + dd;

		// mid:max-7日
		nowDate.add(Calendar.DATE, (-7)); // 7日戻す

		yy = nowDate.get(Calendar.YEAR);       // 年
		mm = nowDate.get(Calendar.MONTH) + 1;  // 月 ０〜１１のため＋１
		dd = nowDate.get(Calendar.DATE);       // 日
		sv_mid = (yy * 10000) + (mm * 100) + dd;

		System.out.println("sv_max="+sv_max+"|sv_mid="+sv_mid);
	}

	/**
	 * cntrol_mの更新・チェック用ユーザの生成
	 */
	private void updateNet(DbCntrol dbCntrol, String lnkMode) throws SQLException{
		// cntrol_mへ限界値をセット
		dtCntrol = null;

		// Every other column is blanked or zeroed; only ct_smtp and ct_gendo carry the dates that
		// chkLimit decrypts.
		dbCntrol.ct_kbn = "NETWORK";
		dbCntrol.ct_name = "";
		dbCntrol.ct_post = "";
		dbCntrol.ct_addr1 = "";
		dbCntrol.ct_addr2 = "";
		dbCntrol.ct_tel = "";
		dbCntrol.ct_fax = "";
		dbCntrol.ct_email = "";
		dbCntrol.ct_smtp = DoCrypto.doEncrypt(Integer.toString(sv_mid));//sv_mid
		dbCntrol.ct_user = "";
		dbCntrol.ct_pass = "";
		dbCntrol.ct_kesn = 0;
		dbCntrol.ct_tzeirit = 0;
		dbCntrol.ct_tzeirit1 = 0;
		dbCntrol.ct_nzeiymd = 0;
		dbCntrol.ct_nzeirit = 0;
		dbCntrol.ct_nzeirit1 = 0;
		dbCntrol.ct_zsimecd = 0;
		dbCntrol.ct_zsimeymd = 0;
		dbCntrol.ct_tsimecd = 0;
		dbCntrol.ct_tsimeymd = 0;
		dbCntrol.ct_nsimecd = 0;
		dbCntrol.ct_nsimeymd = 0;
		dbCntrol.ct_znenji = 0;
		dbCntrol.ct_tnenji = 0;
		dbCntrol.ct_gendo = DoCrypto.doEncrypt(Integer.toString(sv_max));
		dbCntrol.ct_suji1 = 0;
		dbCntrol.ct_suji2 = 0;
		dbCntrol.ct_suji3 = 0;
		dbCntrol.ct_suji4 = 0;
		dbCntrol.ct_suji5 = 0;
		dbCntrol.ct_suji6 = 0;
		dbCntrol.ct_suji7 = 0;
		dbCntrol.ct_suji8 = 0;
		dbCntrol.ct_suji9 = 0;
		dbCntrol.ct_suji10 = 0;
		dbCntrol.ct_suji11 = 0;
		dbCntrol.ct_suji12 = 0;
		dbCntrol.ct_suji13 = 0;
		dbCntrol.ct_suji14 = 0;
		dbCntrol.ct_suji15 = 0;
		dbCntrol.ct_suji16 = 0;
		dbCntrol.ct_suji17 = 0;
		dbCntrol.ct_suji18 = 0;
		dbCntrol.ct_suji19 = 0;
		dbCntrol.ct_suji20 = 0;
		dbCntrol.ct_imgname1 = "";
		dbCntrol.ct_imgname2 = "";
		dbCntrol.ct_userid = GyomCommon.login_user;
		dbCntrol.ct_addymd = getItem.getNowymd();
		dbCntrol.ct_mdyymd = getItem.getNowymd();
		dbCntrol.ct_mdytime = getItem.getNowtime();
		// "ins" inserts the NETWORK row; any other mode updates it.
		if ( lnkMode == "ins" ) {
			dbCntrol.dataInsert(prgname);
		} else {
			dbCntrol.dataUpdate(prgname);
		}
		// user_m へのsvユーザを生成（チェック用に用いる）
		dbUser.us_id = 0;
		// This is the row getUser reads back; it is inserted in both modes.
		dbUser.us_usid = "systemctl";
		dbUser.us_name = "システム設定";
		dbUser.us_password = DoCrypto.doEncrypt("PLACEHOLDER_PASSWORD");
		dbUser.us_authority = 9;

		dbUser.us_msgkbn = 0;
		dbUser.us_menu1000 = "1000000000000000000000000000000000";
		dbUser.us_menu1100 = "0000000000000000000000000000000000000000";
		dbUser.us_menu1200 = "00000000000000000000000000000000000000";
		dbUser.us_menu1300 = "00000000000000000000000000000000000000000000000000";
		dbUser.us_menu1400 = "111000000000000000000000000000";
		dbUser.us_menu1500 = "00000000000000000000000000000000000000000000000000";
		dbUser.us_menu2000 = "10000000000000000000000000000000000000000000000000";
		dbUser.us_menu2100 = "101000000000000000000000000000000000000000";
		dbUser.us_menu2200 = "00000000000000000000000000000000000000000000000000";
		dbUser.us_menu2300 = "00000000000000000000000000000000000000000000000000";
		dbUser.us_menu2400 = "00000000000000000000000000000000000000000000000000";
		dbUser.us_menu2500 = "00000000000000000000000000000000000000000000000000";
		dbUser.us_menu3000 = "101100100001000000000000000";
		dbUser.us_menu3200 = "00000000000000000000000000000000000000000000000000";
		dbUser.us_menu3300 = "00000000000000000000000000000000000000000000000000";
		dbUser.us_menu3400 = "10000000000000000000000000000000000000000000000000";
		dbUser.us_menu3500 = "10000000000000000000000000000000000000000000000000";
		dbUser.us_menu5000 = "10000000000000000000000000000000000000000000000000";
		// The dates are stored as binary digit strings, which getUser parses with radix 2 back to
		// the same yyyyMMdd integers.
		dbUser.us_menupdf = Integer.toBinaryString(sv_mid);
		dbUser.us_menudtbs = Integer.toBinaryString(sv_max);

		dbUser.us_userid = GyomCommon.login_user;
		dbUser.us_addymd = getItem.getNowymd();
		dbUser.us_mdyymd = getItem.getNowymd();
		dbUser.us_mdytime = getItem.getNowtime();

		dbUser.dataInsert(prgname);
	}

	/**
	 * user_mのmax日取得
	 */
	private int[] getUser(String lnk_mode) throws SQLException{
		int[] maxdate = new int[2];

		sqlQuery = "";
		sqlQuery += "SELECT";
		sqlQuery += " *";
		sqlQuery += " FROM";
		sqlQuery += " user_m";
		sqlQuery += " WHERE";
		sqlQuery += " us_usid = 'systemctl'";

		dtUser = dbUser.readSequential(sqlQuery, prgname);

		// No row yields {0, 0}, which chkLimit reads as no limit stored in user_m.
		if ( dtUser == null ) {
			maxdate[0] = 0;
			maxdate[1] = 0;
		} else {
			maxdate[0] = Integer.parseInt(dtUser.getString("us_menupdf"),2);
			maxdate[1] = Integer.parseInt(dtUser.getString("us_menudtbs"),2);
		}

		return maxdate;
	}

}//end ChkLimit
