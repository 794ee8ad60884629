package subroutine;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Date;

/**
 * 項目取得クラス
 * 機能説明：システム日付・システム時刻の取得を行う。
 */
public class GetItem {


	private ItemCheck itemCheck;

	/**
	 * システム日付の取得を行う。
	 */
	public int getNowymd() {
		final Date date = new Date();
		final SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		final int nowdate = Integer.parseInt(fmt.format(date));

		return nowdate;
	}

	/**
	 * システム時刻の取得を行う。
	 */
	public int getNowtime() {
		final Date date = new Date();
		final SimpleDateFormat fmt = new SimpleDateFormat("HHmmssSSS");
		// HHmmssSSS is at most 235959999, which fits in an int. Leading zeros vanish, so
		// 00:00:01.500 gives 1500.
		final int nowtime = Integer.parseInt(fmt.format(date));

		return nowtime;
	}

	/**
	 * 日付変換処理
	 * @param lnk_ymd
	 * @return nowのint値
	 */
	public int getYmd(final String lnk_ymd, final int lnk_month, final String lnk_pls) {
		int rtn = 0;
		itemCheck = new ItemCheck();
		itemCheck = itemCheck.checkYmd(lnk_ymd,"年月日");
		rtn = itemCheck.getRtncode();

		// Any nonzero check result returns 0 without shifting the month.
		if(rtn != 0) {
			return 0;
		}

		int now = Integer.parseInt(lnk_ymd);

		int wk_yy = now / 10000;
		int wk_mm = (now % 10000) / 100;
		final int wk_dd = now % 100;

		// Any lnk_pls other than "-" moves forward. dd is cut to the last day of the new month,
		// so 20240131 plus 1 month gives 20240229. A negative lnk_month shifts nothing.
		if(!lnk_pls.equals("-")) {
			for(int i = 0; i < lnk_month; i++) {

				wk_mm++;

				if(wk_mm > 12) {
					wk_mm = 1;
					wk_yy++;
				}
			}

		}else{
			for(int i = 0; i < lnk_month; i++) {

				wk_mm--;

				if(wk_mm == 0) {
					wk_mm = 12;
					wk_yy--;
				}
			}
		}

		now = wk_yy * 10000 + wk_mm * 100 + Math.min(wk_dd, YearMonth.of(wk_yy, wk_mm).lengthOfMonth());

		return now;

	}
}
