/*
 * Formats values into display strings. It strips numeric text down to digits, sign and decimal
 * point, turns yyyymmdd integers into slashed dates, and pads or groups numbers with DecimalFormat
 * patterns cut from fixed 15- or 19-character templates. Each width-driven method picks its
 * pattern by taking characters from the end of a template, so a width outside the template length
 * makes substring throw StringIndexOutOfBoundsException. The grouped formatters share one CalcRtn,
 * created by the constructor, to work out the separator count.
 */
package subroutine;

import java.text.DecimalFormat;

/**
 * 項目編集クラス
 * 機能説明：項目の編集を行う。
 */
public class EdtItem {

	/**
	 * Used by doubleToString, intToString and currencyToString for the separator count.
	 */
	private CalcRtn calcRtn;

	/*
	 * コンストラクタ
	 */
	public EdtItem() {
		this.calcRtn = new CalcRtn();
	}

	// *********************************************************
	//  文字列の編字加工を行う
	//  機能説明：項目の編集を行う。
	//  引数　　： 対象文字
	// *********************************************************
	public String toNoFormat(final String s) {
		// Each character is tested with Integer.parseInt: digits are kept, comma and space are
		// dropped, a minus sign anywhere is dropped and remembered, and every other character,
		// including the period, is kept. For example, "1,234.5-" gives "-1234.5" and "ab 12" gives
		// "ab12".
		String ret = "";

		int sw = 0;

		final int cnt = s.length();
		if(cnt != 0) {

			for(int i = 0; i < cnt; i++) {

				try {

					final int su = Integer.parseInt(s.substring(i, i + 1));
					if ((su >= 0) && (su <= 9)) {
						ret = ret + s.substring(i, i + 1);
					}

				}catch (NumberFormatException e) {
					final String su = s.substring(i,i + 1);

					if(su.equals(",") || su.equals(" ")) {
					}else{

						if(su.equals(".")){
							ret = ret + s.substring(i, i + 1);
						}else{
							if(su.equals("-")){
								sw = 1;
							}else{
								ret = ret + s.substring(i, i + 1);
							}
						}

					}

				}

			}

			// Only one leading minus is added, however many minus signs the input held.
			if (sw == 1) {
				ret = "-" + ret;
			}

		}else{
			// Empty input gives "0" here, while noFormat returns an empty string.
			ret = "0";
		}

		return ret.trim();

	}

	// *********************************************************
	//  文字列の編字加工を行う
	//  機能説明：項目の編集を行う。
	//  引数　　： 対象文字
	// *********************************************************
	public String noFormat(final String s) {
		// Applies the same character rules as toNoFormat, so "-12,000" gives "-12000".
		String ret = "";

		int sw = 0;

		final int cnt = s.length();

		if(cnt != 0){
			for(int i = 0; i < cnt; i++) {

				try {

					final int su = Integer.parseInt(s.substring(i, i + 1));

					if ((su >= 0) && (su <= 9)) {
						// 対象文字が数値の時のみ編集を行う。
						ret = ret + s.substring(i, i + 1);
					}

				} catch (NumberFormatException e) {
					final String su = s.substring(i,i + 1);

					if (su.equals(",") || su.equals(" ")) {

					}else{

						if (su.equals(".")) {
							ret = ret + s.substring(i, i + 1);
						}else{
							if (su.equals("-")) {
								sw = 1;
							}else{
								ret = ret + s.substring(i, i + 1);
							}
						}

					}

				}

			}

			if(sw == 1){
				ret = "-" + ret;
			}

		}else{
			ret ="";
		}
		return ret.trim();
	}
	// *********************************************************
	//  日付を「YYYY/MM/DD」形式で表示する。
	//  機能説明：日付の編集を行う。
	//  引数　　： 日付
	// *********************************************************
	public String toDateString(final int ymd) {
		final DecimalFormat fmt = new DecimalFormat("00");
		String ret = "";

		// Zero returns "0" instead of a date.
		if(ymd == 0) {
			ret = "0";
		}else{
			// Splits yyyymmdd by division, so 20240315 gives 2024, 3 and 15 and the result
			// "2024/03/15"; "00" pads month and day to two digits and leaves a four-digit year
			// whole.
			final int yy = ymd / 10000;
			final int mm = (ymd % 10000) / 100;
			final int dd = ymd % 100;
			ret = fmt.format(yy) + "/" + fmt.format(mm) + "/" + fmt.format(dd);
		}

		return ret.trim();
	}


	// *********************************************************
	//  ナンバーの編集を行う。
	//  機能説明：ナンバーの編集行う。
	//  引数　　： ナンバー
	// *********************************************************
	public String numToString(final int suji, final int keta1) {
		final String fmtPtn = "000000000000000";
		// The last keta1 zeros form the pattern, so 42 with keta1 5 gives "00042"; a longer value
		// prints in full, and keta1 must lie from 0 to 15.
		final DecimalFormat fmt = new DecimalFormat(fmtPtn.substring(15 - keta1));

		final String ret = fmt.format(suji);

	return ret;
	}

	// *********************************************************
	//  コードの編集を行う。
	//  機能説明：コードの編集を行う。
	//  引数　　： 対象数値、桁数(桁位置となる。)
	// *********************************************************
	public String codeToString(final int suji, final int keta1) {
		final String fmtPtn = "##############0";
		final String strSpc = "               ";
		// The pattern keeps at least one digit and adds no padding; the spaces added below
		// right-align it, so 42 with keta1 5 gives "   42".
		final DecimalFormat fmt = new DecimalFormat(fmtPtn.substring(15 - keta1));

		final int ix1 = fmt.format(suji).length();
		String ret = "";
		if(ix1 == keta1) {
			ret = fmt.format(suji);
		}else{
			// A number wider than keta1, a minus sign included, makes keta1 - ix1 negative and
			// substring throws.
			ret = strSpc.substring(0, keta1 - ix1) + fmt.format(suji);
		}
		return ret;
	}

	public String codeToString(final long suji, final int keta1) {
		final String fmtPtn = "##############0";
		final String strSpc = "               ";
		final DecimalFormat fmt = new DecimalFormat(fmtPtn.substring(15 - keta1));

		final int ix1 = fmt.format(suji).length();
		String ret = "";
		if(ix1 == keta1) {
			ret = fmt.format(suji);
		}else{
			ret = strSpc.substring(0, keta1 - ix1) + fmt.format(suji);
		}
		return ret;
	}
	// *********************************************************
	//  double型数値の編集を行う。
	//  機能説明：double型数値の編集を行う。
	//  引数　　： 対象数値、桁数(全体)、小数点以下桁数
	// *********************************************************
	public String doubleToString(final double suji, final int keta1, final int keta2) {
		final String fmtPtn1 = "###,###,###,###,##0";
		final String fmtPtn2 = "00000";
		int cnt1 = 0;
		final int cnt2 = keta2;
		DecimalFormat fmt;

		// keta1 / 3 is integer division before the cast, so roundUp receives a whole number; cnt1
		// must stay between 0 and 19 for the cut below.
		cnt1 = keta1 + ((int)calcRtn.roundUp((double)(keta1 / 3), 0) - 1);

		if(cnt2 == 0) {
			fmt = new DecimalFormat(fmtPtn1.substring(19 - cnt1));
		}else{
			// Every integer digit prints whatever the pattern length, grouped by three when a
			// comma is kept; the fraction shows exactly keta2 digits (0 to 5) with half-even
			// rounding, so 1234.5 with keta2 2 gives "1,234.50".
			fmt = new DecimalFormat(fmtPtn1.substring(19 - cnt1) + "." + fmtPtn2.substring(5 - cnt2));
		}

		final String ret = fmt.format(suji);
		return ret;
	}

	// *********************************************************
	//  数値の編集を行う。
	//  機能説明：数値の編集を行う。
	//  引数　　： 対象数値、桁数
	// *********************************************************
	public String intToString(final int suji, final int keta1) {
		final String fmtPtn = "###,###,###,###,##0";
		int cnt = 0;
		DecimalFormat fmt;

		// Same pattern cut as doubleToString without a fraction.
		cnt = keta1 + ((int)calcRtn.roundUp((double)(keta1 / 3), 0) - 1);
		fmt = new DecimalFormat(fmtPtn.substring(19 - cnt));
		final String ret = fmt.format(suji);
		return ret;
	}

	// *********************************************************
	//  金額の編集を行う。
	//  機能説明：金額の編集を行う。
	//  引数　　： 対象数値、桁数
	// *********************************************************
	public String currencyToString(final long suji, final int keta1) {
		final String fmtPtn = "###,###,###,###,##0";
		int cnt = 0;
		DecimalFormat fmt;

		cnt = keta1 + ((int)calcRtn.roundUp((double)(keta1 / 3), 0) - 1);
		fmt = new DecimalFormat(fmtPtn.substring(19 - cnt));
		final String ret = fmt.format(suji);
		return ret;
	}

	// *********************************************************
	//  数値の編集を行う。
	//  機能説明：数値を右詰めの固定桁文字列に編集する。
	//  引数　　： 対象数値、桁数
	// *********************************************************
	public String intFixString(final int suji, final int keta1) {

		// Ten spaces are prefixed and the last keta1 characters kept, so 42 with keta1 5 gives "
		// 42", 123456 with keta1 4 is cut to "3456", and keta1 beyond the padded length throws.
		final String fmtPtn = "          ";
		final String strsuji = fmtPtn + Integer.toString(suji);
		final String ret = strsuji.substring(strsuji.length() - keta1);
		return ret;

	}

	// *********************************************************
	//  金額の編集を行う。
	//  機能説明：金額の編集を行う。
	//  引数　　： 対象数値
	//	機能　　： SJISの半角コードを全角コードに変換する。
	// *********************************************************
	public String kingakToSJIS(String s) {

		String kin = "";

		// Half-width digits, comma and backslash map to full-width forms, the backslash becoming
		// the full-width yen sign; any other character, such as a minus or period, is dropped.
		final String[] tbl1 = {"0","1","2","3","4","5","6","7","8","9",",","\\"};
		final String[] tbl2 = {"０","１","２","３","４","５","６","７","８","９","，","￥"};

		int lng = s.length();
		for(int i = 0; i < lng; i++) {
			for(int j =0; j < 12; j++) {
	              if(s.substring(i, i + 1).equals(tbl1[j])){
	            	  kin = kin + tbl2[j];
	            	  continue;
	              }
			}

		}

		lng = kin.length();
		s = "　　　　　　　　　　　　";
		// Takes 13 - lng full-width spaces, so the result is 13 characters wide: "1,000" becomes
		// eight spaces plus "１，０００"; an empty conversion or more than 13 converted characters
		// makes substring throw.
		kin = s.substring(0, 12 - lng + 1) + kin;

		return kin;
	}
}
