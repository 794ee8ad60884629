package subroutine;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalcRtn {

	public CalcRtn(){

	}

	/**
	 * Mode "kikan" returns the day count from ymd1 to ymd2. "after" and "before" return ymd1 moved
	 * by ymd2 days, as yyyyMMdd. Any other mode returns 0.
	 */
	public int calcDate(String mode, int ymd1, int ymd2){
		// ymd1 : 基準日
		// ymd2 : 比較日（kikan）または日数（after / before）

		int rtn = 0;

		if ( mode .equals("kikan") ) {
			// 基準日・比較日の編集
			//  20070121 -> 2007年01月21日
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

			DecimalFormat fmt4 = new DecimalFormat("0000");
			DecimalFormat fmt2 = new DecimalFormat("00");

			Date dateF = null;
			Date dateT = null;

			try {
				// yyyyMMdd : 20070121 -> yyyy/MM/dd : 2007/01/21
				int yyf = ymd1 / 10000;
				// Integer division splits yyyyMMdd, e.g. 20070121 -> 2007, 1, 21.
				int mmf = (ymd1 % 10000) / 100;
				int ddf = ymd1 % 100;
				dateF = sdf.parse(fmt4.format(yyf) + "/" + fmt2.format(mmf) + "/" + fmt2.format(ddf));

				int yyt = ymd2 / 10000;
				int mmt = (ymd2 % 10000) / 100;
				int ddt = ymd2 % 100;
				dateT = sdf.parse(fmt4.format(yyt) + "/" + fmt2.format(mmt) + "/" + fmt2.format(ddt));

			} catch(ParseException e) {
				e.printStackTrace();
				// A parse failure returns 0, the same result as two equal dates.
				return rtn;
			}

			long dateTimeF = dateF.getTime();
			long dateTimeT = dateT.getTime();

			// Rounding to whole days absorbs daylight-saving hours, and the result is negative when ymd2 is
			// earlier than ymd1.
			long dayDiff = Math.round((dateTimeT - dateTimeF) / (double)(1000 * 60 * 60 * 24));

			int kikan = (int)dayDiff;

			return kikan;

		} else if ( mode .equals("after") ) {
			// 関数インスタンスの生成
			Calendar calendar = Calendar.getInstance();

			int yy1 = ymd1 / 10000;
			int mm1 = (ymd1 % 10000) / 100;
			int dd1 = ymd1 % 100;

			// Calendar months are zero-based. The time of day stays at now, but only the date
			// fields are read back.
			calendar.set(yy1,mm1 - 1,dd1);

			// 加算日数の設定
			calendar.add(Calendar.DATE,ymd2);

			// -----------------------
			// 年・月・日を取得
			// -----------------------
			int yy2 = calendar.get(Calendar.YEAR);       // 年
			int mm2 = calendar.get(Calendar.MONTH) + 1;  // 月
			int dd2 = calendar.get(Calendar.DATE);       // 日

			// Example: 20070121 with 15 days after gives 20070205.
			return (yy2 * 10000) + (mm2 * 100) + dd2;

		} else if ( mode .equals("before") ) {
			// 関数インスタンスの生成
			Calendar calendar = Calendar.getInstance();

			int yy1 = ymd1 / 10000;
			int mm1 = (ymd1 % 10000) / 100;
			int dd1 = ymd1 % 100;

			calendar.set(yy1,mm1 - 1,dd1);

			// 減算日数の設定
			calendar.add(Calendar.DATE,(ymd2 * -1));

			// -----------------------
			// 年・月・日を取得
			// -----------------------
			int yy2 = calendar.get(Calendar.YEAR);       // 年
			int mm2 = calendar.get(Calendar.MONTH) + 1;  // 月
			int dd2 = calendar.get(Calendar.DATE);       // 日

			return (yy2 * 10000) + (mm2 * 100) + dd2;
		}

		return rtn;
	}
	/**
	 * 切り上げ（端数があれば絶対値を切り上げ）
	 *
	 * @param dblValue 対象値
	 * @param intScale 小数点位置
	 */
	public double roundUp(double dblValue, int intScale){
		// An intScale of 0 or less leaves the factor at 1, so rounding is to whole numbers.
		int intSize = 1;
		for ( int i = 0; i < intScale; ++i ){
			intSize *= 10;
		}
		double wrkResult = new BigDecimal(Double.toString(dblValue)).multiply(BigDecimal.valueOf(intSize)).doubleValue();
		double dblResult;
		// 端数があれば切り上げ
		if ( ( wrkResult % 1 ) != 0 ) {
			if ( wrkResult >= 0 ) {
				dblResult = Math.floor(wrkResult + 1);
			} else {
				wrkResult *= -1;
				dblResult = Math.floor(wrkResult + 1);
				dblResult *= -1;
			}
		} else {
			dblResult = Math.floor(wrkResult);
		}
		dblResult = dblResult / intSize;

		return dblResult;
	}

	/**
	 * 四捨五入（絶対値で処理）
	 *
	 * @param dblValue 対象値
	 * @param intScale 小数点位置
	 */
	public double round45(double dblValue, int intScale){
		int intSize = 1;
		for ( int i = 0; i < intScale; ++i ){
			intSize *= 10;
		}
		double wrkResult = (dblValue * intSize);
		double dblResult;
		// 四捨五入
		if ( wrkResult >= 0 ) {
			// Halves round away from zero: 2.5 -> 3 and -2.5 -> -3.
			dblResult = Math.floor(wrkResult + .5);
		} else {
			wrkResult *= -1;
			dblResult = Math.floor(wrkResult + .5);
			dblResult *= -1;
		}
		dblResult = dblResult / intSize;

		return dblResult;
	}
	/**
	 * 切り捨て（絶対値を切り捨て）
	 *
	 * @param dblValue 対象値
	 * @param intScale 小数点位置
	 */
	public double roundDown(double dblValue, int intScale){
		int intSize = 1;
		for ( int i = 0; i < intScale; ++i ){
			intSize *= 10;
		}
		double wrkResult = new BigDecimal(Double.toString(dblValue)).multiply(BigDecimal.valueOf(intSize)).doubleValue();
		double dblResult;
		// 少数点以下切り捨て
		if ( wrkResult >= 0 ) {
			// Truncates toward zero, e.g. -1.29 at scale 1 -> -1.2.
			dblResult = Math.floor(wrkResult);
		} else {
			wrkResult *= -1;
			dblResult = Math.floor(wrkResult);
			dblResult *= -1;
		}
		dblResult = dblResult / intSize;

		return dblResult;
	}
}//end CalcRtn
