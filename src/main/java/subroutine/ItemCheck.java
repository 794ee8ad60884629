/*
 * Validates single form-field strings and records the outcome in this instance's rtn_code and
 * err_msg fields. The checks cover string length and character class, integer and decimal digit
 * counts and sign, postal code, phone, email, year, month, day and date values. Each public
 * checkXxx wrapper calls one ck* routine with fixed limits and a mode letter, then check() copies
 * the fields into a new ItemCheck that the caller reads through getRtncode and getErrmsg. Every
 * ck* routine first resets rtn_code to 0 and accepts an empty string. On a failing step it sets a
 * nonzero code and a message fetched from GetMessage. Because results live in mutable fields, a
 * direct ck* call must be read before the next call on the same instance overwrites them.
 */
package subroutine;

import java.util.regex.Pattern;

public class ItemCheck {

	/**
	 * 0 means the value passed. Other values are set by whichever step failed, and the same number
	 * means different steps in different routines; for example, 4 is a digit overflow in ckInteger
	 * but a format mismatch in ckZip.
	 */
	private int  rtn_code;          // ﾘﾀｰﾝｺｰﾄﾞ
	/**
	 * Written only together with a nonzero rtn_code and not cleared by the ck* routines on
	 * success, except in ckMd's all-zero case. Read it only when the code is nonzero, or go
	 * through check().
	 */
	private String err_msg;         // ｴﾗｰﾒｯｾｰｼﾞ

	/**
	 * Every failure builds its text with getMessage("E", messageId, "", itemName, "", ""), where
	 * itemName is the lnk_obj argument.
	 */
	private GetMessage gtMessage = new GetMessage();

	/**
	 * Used only by checkIntPls9, checkInt9, checkDbl8Suryo and checkDbl8Tanka, which pass the
	 * input through toNoFormat before checking it.
	 */
	private EdtItem edtRtn = new EdtItem();

	
	/** コンストラクタ */
	public ItemCheck() {
	}

	/** コンストラクタ */
	public ItemCheck(int rtn_code, String err_msg) {
		// Used by check() to build the result snapshot handed back to callers.
		this.rtn_code = rtn_code;
		this.err_msg = err_msg;
	}
	
	/** プロパティ:ﾘﾀｰﾝｺｰﾄﾞの取得 */
	public int getRtncode() {
		return this.rtn_code;
	}

	/** プロパティ:ﾘﾀｰﾝｺｰﾄﾞの設定 */
	public void setRtncode(int rtn_code) {
		this.rtn_code = rtn_code;
	}

	/** プロパティ:ｴﾗｰﾒｯｾｰｼﾞの取得 */
	public String getErrmsg() {
		return this.err_msg;
	}

	/** プロパティ:ｴﾗｰﾒｯｾｰｼﾞの設定 */
	public void setErrmsg(String err_msg) {
		this.err_msg = err_msg;
	}
	
	/**
	 * Builds a fresh result object so later calls on this instance cannot change what the caller
	 * holds. When rtn_code is 0 the message is forced to "", so a stale err_msg left by an earlier
	 * failure does not leak into a passing result.
	 */
	private ItemCheck check() {
	
		ItemCheck itemcheck = null;
		int rtn = 0;
		String errmsg = "";
		
		if( rtn_code == 0 ) {
			errmsg = "";
			rtn=0;
		} else {
			errmsg = this.getErrmsg();
			rtn = this.getRtncode();
		}
		
		itemcheck = new ItemCheck(rtn,errmsg);
		
		return itemcheck;
		
	}
	
	
	/**
	 * The checkIntPls1 to checkIntPls7 wrappers call ckInteger with a character limit of n and
	 * mode "+", so only non-negative integers of up to n characters pass. For example, with
	 * checkIntPls3, "123" passes, "1234" gives code 4 and "-1" gives code 5.
	 */
	public  ItemCheck checkIntPls1(String pItem,String pMsg) {
		this.ckInteger(pItem, 1, "+", pMsg);
		return this.check();
	}
	public  ItemCheck checkIntPls2(String pItem,String pMsg) {
		this.ckInteger(pItem, 2, "+", pMsg);
		return this.check();
	}
	public  ItemCheck checkIntPls3(String pItem,String pMsg) {
		this.ckInteger(pItem, 3, "+", pMsg);
		return this.check();
	}
	public  ItemCheck checkIntPls4(String pItem,String pMsg) {
		this.ckInteger(pItem, 4, "+", pMsg);
		return this.check();
	}
	public  ItemCheck checkIntPls5(String pItem,String pMsg) {
		this.ckInteger(pItem, 5, "+", pMsg);
		return this.check();
	}
	public  ItemCheck checkIntPls6(String pItem,String pMsg) {
		this.ckInteger(pItem, 6, "+", pMsg);
		return this.check();
	}
	public  ItemCheck checkIntPls7(String pItem,String pMsg) {
		this.ckInteger(pItem, 7, "+", pMsg);
		return this.check();
	}
	/**
	 * 9 characters stay within int range, because 999999999 is below Integer.MAX_VALUE, so
	 * parseInt does not overflow on any input that fits the limit.
	 */
	public  ItemCheck checkIntPls9(String pItem,String pMsg) {
		String strItem = edtRtn.toNoFormat(pItem);
		this.ckInteger(strItem, 9, "+", pMsg);
		return this.check();
	}
	/**
	 * Mode "" skips the sign check, so negatives pass, but the '-' counts toward the 9 characters:
	 * "-12345678" passes and "-123456789" gives code 4.
	 */
	public  ItemCheck checkInt9(String pItem,String pMsg) {
		String strItem = edtRtn.toNoFormat(pItem);
		this.ckInteger(strItem, 9, "", pMsg);
		return this.check();
	}
	/**
	 * Allows up to 3 characters before the point and 2 after, and no negatives. For example,
	 * "123.45" passes, "1234.5" gives code 4 and "12.345" gives code 5.
	 */
	public  ItemCheck checkDblPls3V2(String pItem,String pMsg) {
		this.ckDouble(pItem, 3, 2, "+", pMsg);
		return this.check();
	}
	/**
	 * 8 characters before the point, with the allowed decimal places taken from GyomCommon.pnt_su;
	 * mode "" leaves the sign unchecked.
	 */
	public  ItemCheck checkDbl8Suryo(String pItem,String pMsg) {
		String strItem = edtRtn.toNoFormat(pItem);
		this.ckDouble(strItem, 8, GyomCommon.pnt_su, "", pMsg);
		return this.check();
	}
	/**
	 * Same as checkDbl8Suryo except the decimal-place limit comes from GyomCommon.pnt_tan.
	 */
	public  ItemCheck checkDbl8Tanka(String pItem,String pMsg) {
		String strItem = edtRtn.toNoFormat(pItem);
		this.ckDouble(strItem, 8, GyomCommon.pnt_tan, "", pMsg);
		return this.check();
	}
	
	/**
	 * Mode "" means only the forbidden-character and length checks apply. Length is counted in
	 * Java chars, so "あいう" is 3.
	 */
	public  ItemCheck checkStr4(String pItem,String pMsg) {
		this.ckString(pItem, 4, "", pMsg);
		return this.check();
	}
	public  ItemCheck checkStr8(String pItem,String pMsg) {
		this.ckString(pItem, 8, "", pMsg);
		return this.check();
	}
	public  ItemCheck checkStr12(String pItem,String pMsg) {
		this.ckString(pItem, 12, "", pMsg);
		return this.check();
	}
	public  ItemCheck checkStr20(String pItem,String pMsg) {
		this.ckString(pItem, 20, "", pMsg);
		return this.check();
	}
	public  ItemCheck checkStr30(String pItem,String pMsg) {
		this.ckString(pItem, 30, "", pMsg);
		return this.check();
	}
	public  ItemCheck checkStr40(String pItem,String pMsg) {
		this.ckString(pItem, 40, "", pMsg);
		return this.check();
	}
	public  ItemCheck checkStr50(String pItem,String pMsg) {
		this.ckString(pItem, 50, "", pMsg);
		return this.check();
	}
	public  ItemCheck checkStr60(String pItem,String pMsg) {
		this.ckString(pItem, 60, "", pMsg);
		return this.check();
	}
	public  ItemCheck checkStr100(String pItem,String pMsg) {
		this.ckString(pItem, 100, "", pMsg);
		return this.check();
	}
	public  ItemCheck checkStr4096(String pItem,String pMsg) {
		this.ckString(pItem, 4096, "", pMsg);
		return this.check();
	}

	/**
	 * Mode "H" additionally requires every character to be printable ASCII or halfwidth katakana;
	 * a mismatch gives code 4.
	 */
	public  ItemCheck checkStrHlf5(String pItem,String pMsg) {
		this.ckString(pItem, 5, "H", pMsg);
		return this.check();
	}
	public  ItemCheck checkStrHlf13(String pItem,String pMsg) {
		this.ckString(pItem, 13, "H", pMsg);
		return this.check();
	}
	public  ItemCheck checkStrHlf15(String pItem,String pMsg) {
		this.ckString(pItem, 15, "H", pMsg);
		return this.check();
	}
	public  ItemCheck checkStrHlf20(String pItem,String pMsg) {
		this.ckString(pItem, 20, "H", pMsg);
		return this.check();
	}
	public  ItemCheck checkStrHlf30(String pItem,String pMsg) {
		this.ckString(pItem, 30, "H", pMsg);
		return this.check();
	}
	public  ItemCheck checkStrHlf40(String pItem,String pMsg) {
		this.ckString(pItem, 40, "H", pMsg);
		return this.check();
	}
	public  ItemCheck checkStrHlf60(String pItem,String pMsg) {
		this.ckString(pItem, 60, "H", pMsg);
		return this.check();
	}
	public  ItemCheck checkStrHlf100(String pItem,String pMsg) {
		this.ckString(pItem, 100, "H", pMsg);
		return this.check();
	}

	/**
	 * Mode "F" additionally requires that no character is printable ASCII or halfwidth katakana; a
	 * mismatch gives code 3.
	 */
	public  ItemCheck checkStrFul5(String pItem,String pMsg) {
		this.ckString(pItem, 5, "F", pMsg);
		return this.check();
	}
	public  ItemCheck checkStrFul10(String pItem,String pMsg) {
		this.ckString(pItem, 10, "F", pMsg);
		return this.check();
	}
	public  ItemCheck checkStrFul20(String pItem,String pMsg) {
		this.ckString(pItem, 20, "F", pMsg);
		return this.check();
	}
	public  ItemCheck checkStrFul25(String pItem,String pMsg) {
		this.ckString(pItem, 25, "F", pMsg);
		return this.check();
	}
	public  ItemCheck checkStrFul30(String pItem,String pMsg) {
		this.ckString(pItem, 30, "F", pMsg);
		return this.check();
	}
	public  ItemCheck checkStrFul40(String pItem,String pMsg) {
		this.ckString(pItem, 40, "F", pMsg);
		return this.check();
	}

	/**
	 * Accepts only numeric values from 1 to 99. For example, "05" passes, while "0" and "100" give
	 * code 4.
	 */
	public  ItemCheck checkYear(String pItem,String pMsg) {
		this.ckYear(pItem, pMsg);
		return this.check();
	}
	public  ItemCheck checkMonth(String pItem,String pMsg) {
		this.ckMonth(pItem, pMsg);
		return this.check();
	}
	public  ItemCheck checkDay(String pItem,String pMsg) {
		this.ckDay(pItem, pMsg);
		return this.check();
	}
	
	/**
	 * Interprets the digits as yymmdd with a 2000-based year; see ckYmd.
	 */
	public  ItemCheck checkYmd(String pItem,String pMsg) {
		this.ckYmd(pItem, pMsg);
		return this.check();
	}
	public  ItemCheck checkMd(String pItem,String pMsg) {
		this.ckMd(pItem, pMsg);
		return this.check();
	}
	/**
	 * Requires exactly 8 characters in the form ddd-dddd.
	 */
	public  ItemCheck checkPost(String pItem,String pMsg) {
		this.ckZip(pItem, 8,pMsg);
		return this.check();
	}
	
	/**
	 * At most 15 characters, in hyphenated phone-number form.
	 */
	public  ItemCheck checkTel(String pItem,String pMsg) {
		this.ckTel(pItem, 15,pMsg);
		return this.check();
	}
	
	/**
	 * At most 60 characters, in local@domain form.
	 */
	public  ItemCheck checkEmail(String pItem,String pMsg) {
		this.ckEmail(pItem, 60,pMsg);
		return this.check();
	}
	
	
	
	/**
	 * Runs these steps in order, and each step except the forbidden-character check returns on
	 * failure: empty passes, forbidden characters set code 9 without returning, length over
	 * lnk_keta sets code 2, then the mode-specific character-class check runs. Because the code-9
	 * step does not return, a later failing step replaces code 9, and if none fails, 9 remains. A
	 * null lnk_check throws NullPointerException at the first length() call.
	 */
	public  void ckString(String lnk_check,int lnk_keta,String lnk_mode,String lnk_obj) {
		
		int	 wrklng;                        // 文字列長

	    /* チェック */
	    rtn_code = 0;

	    // An empty value passes every routine here, so this class does not enforce that a field is
	    // filled in.
	    if( lnk_check.length() == 0 ) {
	    	/* 引数がブランク */
	    	rtn_code = 0;
	        return;
	    }
	    
	    // 禁止文字列チェック
	    if(isForbiddenChar(lnk_check)) {
	    	rtn_code = 9;
            err_msg = gtMessage.getMessage("E", "ZZ207", "", lnk_obj, "", "");
	    }

	    wrklng = lnk_check.length();

	    // Compares UTF-16 char counts, not bytes, so a full-width character counts the same as an
	    // ASCII one.
	    if( wrklng > lnk_keta ) {
		    /* 文字列の長さがオーバー */
	    	rtn_code = 2;
	        err_msg = gtMessage.getMessage("E", "ZZ102", "", lnk_obj, "", "");
	        return;
	    }

	    // 全角文字チェック
	    if(lnk_mode.equals("F")) {	  

	      // The class [ -~｡-ﾟ] spans printable ASCII, from space to tilde, plus halfwidth katakana
	      // from U+FF61 to U+FF9F. Negating it with + requires every character to fall outside it.
	      // For example, "山田" passes, while "ABC" or "山田1" gives code 3.
	      String pattern = "^[^ -~｡-ﾟ]+$";
	      if( !Pattern.matches(pattern, lnk_check) ) {
	    	  rtn_code = 3;
	          err_msg = gtMessage.getMessage("E", "ZZ108", "", lnk_obj, "", "");
	          return;
	      }
	    }
	    else{
	    	// For example, "ｱｲｳ1" passes and "あ" gives code 4. Modes other than "F" and "H" skip
	    	// the character-class check entirely.
	    	if (lnk_mode == "H") {
	    		String pattern = "^[ -~｡-ﾟ]+$";
			      if( !Pattern.matches(pattern, lnk_check) ) {
			    	  rtn_code = 4;
			          err_msg = gtMessage.getMessage("E", "ZZ107", "", lnk_obj, "", "");
			          return;
			      }
	    	}
	    }
	    
	    return;
	}

	/**
	 * Runs these steps in order: empty passes, forbidden characters set code 9 without returning,
	 * parse failure sets code 2, a non-ASCII character sets code 3, too many characters sets code
	 * 4, and the sign rule sets code 5 or 6. intNumber is filled by the parse and read only by the
	 * sign checks.
	 */
	public  void ckInteger(String lnk_check,int lnk_keta,String lnk_mode,String lnk_obj) {
		
	    int	 wrklng;				/* 文字列長                      */
	    int	 intNumber = 0;			/* 評価用数値                   */
	    int	 wk_index2;				/* ﾜｰｸｲﾝﾃﾞｰｸｽ２                 */

	    /* チェック */
	    rtn_code = 0;		/* ﾘﾀｰﾝｺｰﾄﾞｸﾘｱ                 */

	    if( lnk_check.length() == 0 ) {
	    	/* 引数がブランク */
	       	/* 0をセットしてreturnする */
	    	rtn_code = 0;
	        return;
	    }
	    
	    // 禁止文字列チェック
	    if(isForbiddenChar(lnk_check)) {
	    	rtn_code = 9;
            err_msg = gtMessage.getMessage("E", "ZZ207", "", lnk_obj, "", "");
	    }

	    // 数値チェック("+"も含む)
	    try {
	    	// parseInt accepts a leading '+' or '-', but rejects spaces, decimal points and values
	    	// outside int range. For example, "12a", "1.5" and "3000000000" all give code 2 here.
	    	intNumber = Integer.parseInt(lnk_check);

	    } catch (NumberFormatException e) {
	    	rtn_code = 2;
	        err_msg = gtMessage.getMessage("E", "ZZ101", "", lnk_obj, "", "");
	        return;
	    }

	    String pattern = "^[ -~｡-ﾟ]+$";
	    // Needed after the parse because parseInt accepts non-ASCII Unicode digits; "１２" parses to
	    // 12 but is rejected here with code 3.
	    if( !Pattern.matches(pattern, lnk_check) ) {
	    	rtn_code = 3;
	        err_msg = gtMessage.getMessage("E", "ZZ107", "", lnk_obj, "", "");
	        return;
	    }

	    wrklng = lnk_check.length();

	    /* 小数点の場合 */
	    wk_index2 = lnk_check.indexOf(".");

	    if(wk_index2 != -1){
	    	rtn_code = 4;
	        err_msg = gtMessage.getMessage("E", "ZZ101", "", lnk_obj, "", "");
	        return;

	    } else {
	    	// The sign counts toward the limit, so "+123" is 4 characters and fails a limit of 3
	    	// with code 4.
	    	if( wrklng > lnk_keta ) {
	    		/* 整数の桁数オーバー    */
	        	rtn_code = 4;
	            err_msg = gtMessage.getMessage("E", "ZZ102", "", lnk_obj, "", "");
	            return;
	    	}
	    }

	    /* 符号チェック */
	    if(lnk_mode.equals("+")){
	    
	        // Only strictly negative values fail under "+", so "0" and "-0" both pass.
	        if( intNumber < 0 ) {
	      		/* 引数が"-"                   */
	        	rtn_code = 5;
	            err_msg = gtMessage.getMessage("E", "ZZ103", "", lnk_obj, "", "");
	            return;
	        }
	    }
	    else{
	        // Under "-", a positive value gives code 6; zero and negatives pass.
	        if(lnk_mode == "-") {
	            if( intNumber > 0 ) {
	          		/* 引数が"+"                   */
	            	rtn_code = 6;
	                err_msg = gtMessage.getMessage("E", "ZZ104", "", lnk_obj, "", "");
	                return;
	            }

	        }
	    }
	    
	    return ;

	}

	/**
	 * lnk_keta1 limits the characters before the point, counting any sign, and lnk_keta2 limits
	 * the characters after it. The steps run in order: empty, forbidden characters with code 9 and
	 * no return, number form with code 2, ASCII-only with code 3, integer part with code 4,
	 * decimal part with code 5, then sign with code 6 or 7.
	 */
	public void ckDouble(String lnk_check,int lnk_keta1,int lnk_keta2,String lnk_mode,String lnk_obj) {

		double dblNumber =0;
	    int	 wrklng;				/* 文字列長                      */
	    int  wk_index2;				/* ﾜｰｸｲﾝﾃﾞｸｽ2                  */

	    /* チェック */
	    rtn_code = 0;		/* ﾘﾀｰﾝｺｰﾄﾞｸﾘｱ                 */

	    if( lnk_check.length() == 0 ) {
	    	/* 引数がブランク */
	    	/* ０をセットしてreturn */
	    	rtn_code = 0;
	        return;
	    }
	    
	    // 禁止文字列チェック
	    if(isForbiddenChar(lnk_check)) {
	    	rtn_code = 9;
            err_msg = gtMessage.getMessage("E", "ZZ207", "", lnk_obj, "", "");
	    }

	    try {
	    	// parseDouble also accepts forms such as "1e3", "NaN", "Infinity" or a trailing 'd'.
	    	// The regex on the trimmed text then limits input to an optional sign, digits and at
	    	// most one point, so "1e3" gives code 2.
	    	dblNumber = Double.parseDouble(lnk_check);
	    	if( !Pattern.matches("[+-]?[0-9]*\\.?[0-9]*", lnk_check.trim()) ) {
	    		throw new NumberFormatException();
	    	}

	    } catch (NumberFormatException e) {
	    	rtn_code = 2;
	        err_msg = gtMessage.getMessage("E", "ZZ101", "", lnk_obj, "", "");
	        return;
	    }

	    String pattern = "^[ -~｡-ﾟ]+$";
	    // Runs on the untrimmed text, but spaces lie inside the allowed range, so " 12" still
	    // passes this step.
	    if( !Pattern.matches(pattern, lnk_check) ) {
	    	rtn_code = 3;
	        err_msg = gtMessage.getMessage("E", "ZZ107", "", lnk_obj, "", "");
	         return;
	    }

	    wrklng = lnk_check.length();

	    /* 小数点の場合 */
	    wk_index2 = lnk_check.indexOf(".");

	    if(wk_index2 != -1){
	        // wk_index2 equals the number of characters before the point. For example, "1234.5"
	        // has index 4, which exceeds 3 and gives code 4. "-123.4" also has index 4 because the
	        // sign is counted.
	        if( wk_index2 > lnk_keta1 ) {
	            /* 整数の桁数チェック         */
	        	rtn_code = 4;
	            err_msg = gtMessage.getMessage("E", "ZZ102", "", lnk_obj, "", "");
	            return;
	        }

	    } else {
	        // Without a point, the whole length is compared with lnk_keta1, so "1234" fails a
	        // limit of 3.
	        if( wrklng > lnk_keta1 ) {
	            /* 整数の桁数チェック         */
	        	rtn_code = 4;
	            err_msg = gtMessage.getMessage("E", "ZZ102", "", lnk_obj, "", "");
	            return;
	        }
	    }

	    if( wk_index2 != -1 ) {
	        // The digits after the point equal the length minus (index+1). For example, "12.345"
	        // gives 6 - 3 = 3, which exceeds 2, so the result is code 5. "12." gives 0 and passes.
	        if( wrklng - (wk_index2+1) > lnk_keta2 ) {
	            /* 小数以下の桁数チェック */
	        	rtn_code = 5;
	            err_msg = gtMessage.getMessage("E", "ZZ114", "", lnk_obj, "", "");
	            return;
	        }
	    }

	    /* 符号チェック */
	    if(lnk_mode.equals("+")){
	    
	        // "-0" parses to -0.0, which is not less than 0, so it passes under "+".
	        if( dblNumber < 0 ) {
	      		/* 引数が"-"                   */
	        	rtn_code = 6;
	            err_msg = gtMessage.getMessage("E", "ZZ103", "", lnk_obj, "", "");
	            return;
	      	}

	    } else {
	        // Under "-", a positive value gives code 7; zero and negatives pass.
	        if(lnk_mode == "-") {
	      		if( dblNumber > 0 ) {
	        		/* 引数が"+"                   */
	      			rtn_code = 7;
	                err_msg = gtMessage.getMessage("E", "ZZ104", "", lnk_obj, "", "");
	                return;
	      		}

	      	}
	    }
	    
	    return;
	}

	/**
	 * Runs these steps in order: empty passes, forbidden characters set code 9 without returning,
	 * a length other than lnk_keta sets code 2, non-ASCII sets code 3, and any pattern other than
	 * three digits, a hyphen and four digits sets code 4.
	 */
	public  void ckZip(String lnk_check,int lnk_keta,String lnk_obj) {

	    /* チェック */
	    rtn_code = 0;			/* ﾘﾀｰﾝｺｰﾄﾞｸﾘｱ                   */

	    if( lnk_check.length() == 0 ) {
	    	/* 引数がブランク */
	    	rtn_code = 0;
	        return;
	    }
	    
	    // 禁止文字列チェック
	    if(isForbiddenChar(lnk_check)) {
	    	rtn_code = 9;
            err_msg = gtMessage.getMessage("E", "ZZ207", "", lnk_obj, "", "");
	    }

	    // The length test comes first, so "1234567", with 7 characters and no hyphen, fails here
	    // with code 2 rather than at the format check.
	    if (lnk_check.length() != lnk_keta) {
	    	rtn_code = 2;
            err_msg = gtMessage.getMessage("E", "ZZ109", "", lnk_obj, "", "");
	    	return;
	    }

	    String pattern = "^[ -~｡-ﾟ]+$";
	    if( !Pattern.matches(pattern, lnk_check) ) {
	    	rtn_code = 3;
	        err_msg = gtMessage.getMessage("E", "ZZ107", "", lnk_obj, "", "");
	         return;
	    }

	    // 7桁の数値形式であるかチェック
	    pattern = "\\d{3}-\\d{4}";
	    // Pattern.matches must cover the whole string, so "123-4567" passes but "123-45678" cannot
	    // reach this step, because its length already failed.
	    if( !Pattern.matches(pattern, lnk_check) ) {
	    	rtn_code = 4;
	        err_msg = gtMessage.getMessage("E", "ZZ111", "", lnk_obj, "", "");
	         return;
	    }
	    
	    return;

	}

	/**
	 * Runs these steps in order: empty passes, forbidden characters set code 9 without returning,
	 * more than lnk_keta characters sets code 2, non-ASCII sets code 3, then the hyphenated digit
	 * pattern sets code 4.
	 */
	public  void ckTel(String lnk_check,int lnk_keta,String lnk_obj) {

	    int	 wrklng;				/* 文字列長                      */

	    /* チェック */
	    rtn_code = 0;		/* ﾘﾀｰﾝｺｰﾄﾞｸﾘｱ                 */

	    if( lnk_check.length() == 0 ) {
	    	/* 引数がブランク */
	    	/* ０をセットしてreturn */
	    	rtn_code = 0;
	        return;
	    }
	    
	    // 禁止文字列チェック
	    if(isForbiddenChar(lnk_check)) {
	    	rtn_code = 9;
            err_msg = gtMessage.getMessage("E", "ZZ207", "", lnk_obj, "", "");
	    }

	    wrklng = lnk_check.length();

	    /* 文字列の長さがオーバー */
	    if( wrklng > lnk_keta ) {
	    	rtn_code = 2;
            err_msg = gtMessage.getMessage("E", "ZZ102", "", lnk_obj, "", "");
	    	return;
	    }

	    String pattern = "^[ -~｡-ﾟ]+$";
	    if( !Pattern.matches(pattern, lnk_check) ) {
	    	rtn_code = 3;
	        err_msg = gtMessage.getMessage("E", "ZZ107", "", lnk_obj, "", "");
	         return;
	    }
	    
	    /* 電話番号の形式であるかチェック */
	    pattern = "\\d{1,5}?-\\d{1,4}?-\\d{4}";
	    // Requires exactly two hyphens: 1 to 5 digits, then 1 to 4 digits, then exactly 4 digits.
	    // The reluctant quantifiers do not change which whole strings match. For example,
	    // "03-1234-5678" passes, while "0312345678" and "03-1234-567" give code 4.
	    if( !Pattern.matches(pattern, lnk_check) ) {
	    	rtn_code = 4;
	        err_msg = gtMessage.getMessage("E", "ZZ111", "", lnk_obj, "", "");
	         return;
	    }

	    
	    return;
	    
	}

	/**
	 * Runs these steps in order: empty passes, forbidden characters set code 9 without returning,
	 * more than lnk_keta characters sets code 2, non-ASCII sets code 3, then the address pattern
	 * sets code 4.
	 */
	public  void ckEmail(String lnk_check,int lnk_keta,String lnk_obj) {

	    /* チェック */
	    rtn_code = 0;		/* ﾘﾀｰﾝｺｰﾄﾞｸﾘｱ                 */

	    if( lnk_check.length() == 0 ) {
	    	/* 引数がブランク */
	    	/* 0をセットしてreturnする */
	    	rtn_code = 0;
	        return;
	    }
	    
	    // 禁止文字列チェック
	    if(isForbiddenChar(lnk_check)) {
	    	rtn_code = 9;
            err_msg = gtMessage.getMessage("E", "ZZ207", "", lnk_obj, "", "");
	    }

	    /* 文字列の長さがオーバー */
	    if( lnk_check.length() > lnk_keta ) {
	    	rtn_code = 2;
            err_msg = gtMessage.getMessage("E", "ZZ102", "", lnk_obj, "", "");
	    	return;
	    }

	    String pattern = "^[ -~｡-ﾟ]+$";
	    if( !Pattern.matches(pattern, lnk_check) ){
	    	rtn_code = 3;
	        err_msg = gtMessage.getMessage("E", "ZZ107", "", lnk_obj, "", "");
	         return;
	    }

	    // Emailアドレスの形式であるかチェック
	    pattern = "[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+";
	    if( !Pattern.matches(pattern, lnk_check) ) {
	    	rtn_code = 4;
	        err_msg = gtMessage.getMessage("E", "ZZ111", "", lnk_obj, "", "");
	         return;
	    }

	    return;
	    
	}

	/**
	 * The range test runs on the parsed int, so "-5" passes parsing and the ASCII check, then
	 * gives code 4.
	 */
	public  void ckYear(String lnk_check,String lnk_obj) {

	    int	intNumber = 0;			/* 評価用数値                  */

	    /* チェック */
	    rtn_code = 0;		/* ﾘﾀｰﾝｺｰﾄﾞｸﾘｱ                 */

	    if( lnk_check.length() == 0 ){
	    	/* 引数がブランク */
	    	/* 0をセットしてreturnする */
	    	rtn_code = 0;
	        return;
	    }
	    
	    // 禁止文字列チェック
	    if(isForbiddenChar(lnk_check)) {
	    	rtn_code = 9;
            err_msg = gtMessage.getMessage("E", "ZZ207", "", lnk_obj, "", "");
	    }

	    // 数値チェック
	    try {
	    	intNumber = Integer.parseInt(lnk_check);

	    } catch (NumberFormatException e) {
	    	rtn_code = 2;
	        err_msg = gtMessage.getMessage("E", "ZZ101", "", lnk_obj, "", "");
	        return;
	    }

	    String pattern = "^[ -~｡-ﾟ]+$";
	    if( !Pattern.matches(pattern, lnk_check) ) {
	    	rtn_code = 3;
	        err_msg = gtMessage.getMessage("E", "ZZ107", "", lnk_obj, "", "");
	         return;
	    }

	    if( intNumber >= 1 && intNumber <=99 ) {
	    	return;
	    }
	    else {
	    	rtn_code = 4;
	        err_msg = gtMessage.getMessage("E", "ZZ118", "", lnk_obj, "", "");
	    }

	    return;
	    
	}

	/**
	 * Same sequence as ckYear, with the valid range 1 to 12; "00" and "13" give code 4.
	 */
	public  void ckMonth(String lnk_check,String lnk_obj) {

	    int	intNumber = 0;			/* 評価用数値                  */

	    /* チェック */
	    rtn_code = 0;		/* ﾘﾀｰﾝｺｰﾄﾞｸﾘｱ                 */

	    if( lnk_check.length() == 0 ) {
	    	/* 引数がブランク */
	    	/* 0をセットしてreturnする */
	    	rtn_code = 0;
	        return;
	    }
	    
	    // 禁止文字列チェック
	    if(isForbiddenChar(lnk_check)) {
	    	rtn_code = 9;
            err_msg = gtMessage.getMessage("E", "ZZ207", "", lnk_obj, "", "");
	    }

	    // 数値チェック
	    try {
	    	intNumber = Integer.parseInt(lnk_check);

	    } catch (NumberFormatException e) {
	    	rtn_code = 2;
	        err_msg = gtMessage.getMessage("E", "ZZ101", "", lnk_obj, "", "");
	        return;
	    }

	    String pattern = "^[ -~｡-ﾟ]+$";
	    if( !Pattern.matches(pattern, lnk_check) ) {
	    	rtn_code = 3;
	        err_msg = gtMessage.getMessage("E", "ZZ107", "", lnk_obj, "", "");
	        return;
	    }

	    if( intNumber >= 1 && intNumber <=12 ) {
	    	return;
	    } else {
	    	rtn_code = 4;
	        err_msg = gtMessage.getMessage("E", "ZZ118", "", lnk_obj, "", "");
	    }

	    return;
	    
	}

	/**
	 * Same sequence as ckYear, with the valid range 1 to 31 regardless of month, so "31" passes
	 * even though not every month has 31 days.
	 */
	public  void ckDay(String lnk_check,String lnk_obj) {

	    int	intNumber = 0;			/* 評価用数値                  */

	    /* ﾁｪｯｸ */
	    rtn_code = 0;		/* ﾘﾀｰﾝｺｰﾄﾞｸﾘｱ                 */

	    if( lnk_check.length() == 0 ) {
	    	/* 引数がブランク */
	    	/* 0をセットしてreturnする */
	    	rtn_code = 0;
	        return;
	    }
	    
	    // 禁止文字列チェック
	    if(isForbiddenChar(lnk_check)) {
	    	rtn_code = 9;
            err_msg = gtMessage.getMessage("E", "ZZ207", "", lnk_obj, "", "");
	    }

	    // 数値チェック
	    try {
	    	intNumber = Integer.parseInt(lnk_check);

	    } catch (NumberFormatException e) {
	    	rtn_code = 2;
	        err_msg = gtMessage.getMessage("E", "ZZ101", "", lnk_obj, "", "");
	        return;
	    }

	    String pattern = "^[ -~｡-ﾟ]+$";
	    if( !Pattern.matches(pattern, lnk_check) ) {
	    	rtn_code = 3;
	        err_msg = gtMessage.getMessage("E", "ZZ107", "", lnk_obj, "", "");
	        return;
	    }

	    if( intNumber >= 1 && intNumber <=31 ) {
	    	return;
	    } else {
	    	rtn_code = 4;
	        err_msg = gtMessage.getMessage("E", "ZZ118", "", lnk_obj, "", "");
	    }

	    return;
	    
	}

	/**
	 * Runs the same empty, forbidden-character, parse and ASCII steps as ckYear, then splits the
	 * number into yy, mm and dd. Each range failure gives code 4.
	 */
	public  void ckYmd(String lnk_check,String lnk_obj) {

	    int	 intNumber = 0;			/* 評価用数値                   */

	    int	 wk_yy;							/* 年                                */
	    int	 wk_mm;							/* 月                                */
	    int	 wk_dd;							/* 日                                */

	    int	 sv_yy;							/* 年(4桁)                       */

	    /* チェック */
	    rtn_code = 0;		/* ﾘﾀｰﾝｺｰﾄﾞｸﾘｱ                 */

	    if( lnk_check.length() == 0 ) {
	    	/* 引数がブランク */
	    	/* ０をセットしてreturn */
	    	rtn_code = 0;
	        return;
	    }
	    
	    // 禁止文字列チェック
	    if(isForbiddenChar(lnk_check)) {
	    	rtn_code = 9;
            err_msg = gtMessage.getMessage("E", "ZZ207", "", lnk_obj, "", "");
	    }

	    // 数値チェック
	    try {
	    	intNumber = Integer.parseInt(lnk_check);

	    } catch (NumberFormatException e) {
	    	rtn_code = 2;
	        err_msg = gtMessage.getMessage("E", "ZZ101", "", lnk_obj, "", "");
	        return;
	    }

	    String pattern = "^[ -~｡-ﾟ]+$";
	    if( !Pattern.matches(pattern, lnk_check) ) {
	    	rtn_code = 3;
	        err_msg = gtMessage.getMessage("E", "ZZ107", "", lnk_obj, "", "");
	        return;
	    }

	    // Only the last six digits are used, and the length is not checked. For example,
	    // "20240229" becomes 240229, with yy 24, mm 2 and dd 29. "10101" becomes yy 1, mm 1 and dd
	    // 1, and passes.
	    wk_yy = (intNumber % 1000000) / 10000;
	    wk_mm = (intNumber % 10000) / 100;
	    wk_dd = intNumber % 100;

	    // 西暦へ変換
	    sv_yy = wk_yy + 2000;

	    // 年のチェック
	    if( wk_yy < 1 || wk_yy > 99) {
	    	// A year of 00 fails here, because sv_yy never reaches 2000 and so stays within 2001
	    	// to 2099.
	    	rtn_code = 4;
	        err_msg = gtMessage.getMessage("E", "ZZ118", "", lnk_obj, "", "");
	        return;
	    }
	
	    // 月のチェック
	    if( wk_mm < 1 || wk_mm > 12) {
	    	rtn_code = 4;
	        err_msg = gtMessage.getMessage("E", "ZZ118", "", lnk_obj, "", "");
	        return;
	    }

	    // 31日
	    if( wk_mm == 1 || wk_mm == 3 || wk_mm == 5 || wk_mm == 7 ||
	        wk_mm == 8 || wk_mm == 10|| wk_mm == 12 ) {
	      // Months 1, 3, 5, 7, 8, 10 and 12 allow days 1 to 31.
	      if( wk_dd < 1 || wk_dd > 31) {
	        rtn_code = 4;
	        err_msg = gtMessage.getMessage("E", "ZZ118", "", lnk_obj, "", "");
	        return;
	      }
	    }
	    // 30日まで
	    else if( wk_mm == 4 || wk_mm == 6 || wk_mm == 9 || wk_mm == 11 ) {
	      // Months 4, 6, 9 and 11 allow days 1 to 30.
	      if( wk_dd < 1 || wk_dd > 30) {
	        rtn_code = 4;
	        err_msg = gtMessage.getMessage("E", "ZZ118", "", lnk_obj, "", "");
	        return;
	      }
	    }
	    // 29/28日まで
	    else if( ( (sv_yy % 4 == 0 && sv_yy % 100 != 0) ||
	         (sv_yy % 400 == 0) ) ){
	      // Reached only for month 2 in a leap year. Since sv_yy is between 2001 and 2099, the
	      // century clauses never decide the outcome, and a year divisible by 4 allows day 29. For
	      // example, yy 24 gives 2024, where day 29 passes.
	      if( wk_dd < 1 || wk_dd > 29) {
	        rtn_code = 4;
	        err_msg = gtMessage.getMessage("E", "ZZ118", "", lnk_obj, "", "");
	        return;
	      }
	    }
	    else {
	       // February in a non-leap year, such as yy 23 giving 2023, allows days 1 to 28, so
	       // "230229" gives code 4.
	       if( wk_dd < 1 || wk_dd > 28) {
	         rtn_code = 4;
	         err_msg = gtMessage.getMessage("E", "ZZ118", "", lnk_obj, "", "");
	         return;
	       }
	    }

	    return;

	}

	/**
	 * Runs the same empty, forbidden-character, parse and ASCII steps as ckYear, then validates
	 * mmdd with no year.
	 */
	public  void ckMd(String lnk_check,String lnk_obj) {

	    int	 intNumber = 0;			/* 評価用数値                   */

	    int	 wk_mm;							/* 月                                */
	    int	 wk_dd;							/* 日                                */

	    /* チェック */
	    rtn_code = 0;		/* ﾘﾀｰﾝｺｰﾄﾞｸﾘｱ                 */

	    if( lnk_check.length() == 0 ) {
	    	/* 引数がブランク */
	    	/* ０をセットしてreturn */
	    	rtn_code = 0;
	        return;
	    }
	    
	    // 禁止文字列チェック
	    if(isForbiddenChar(lnk_check)) {
	    	rtn_code = 9;
            err_msg = gtMessage.getMessage("E", "ZZ207", "", lnk_obj, "", "");
	    }

	    // 数値チェック
	    try {
	    	intNumber = Integer.parseInt(lnk_check);

	    } catch (NumberFormatException e) {
	    	rtn_code = 2;
	        err_msg = gtMessage.getMessage("E", "ZZ101", "", lnk_obj, "", "");
	        return;
	    }

	    String pattern = "^[ -~｡-ﾟ]+$";
	    if( !Pattern.matches(pattern, lnk_check) ) {
	    	rtn_code = 3;
	        err_msg = gtMessage.getMessage("E", "ZZ107", "", lnk_obj, "", "");
	        return;
	    }

	    // Only the last four digits are used, so "0229" becomes 229, with mm 2 and dd 29.
	    wk_mm = (intNumber % 10000) / 100;
	    wk_dd = intNumber % 100;

	    // A value whose last four digits are zero, such as "0000" or "10000", passes and also
	    // clears err_msg.
	    if( wk_mm == 0 && wk_dd == 0) {
	    	rtn_code = 0;
	        err_msg = "";
	        return;
	    }

	    // 月のチェック
	    if( wk_mm < 1 || wk_mm > 12 ) {
	    	rtn_code = 4;
	        err_msg = gtMessage.getMessage("E", "ZZ118", "", lnk_obj, "", "");
	        return;
	    }
	
	    // 31日
	    if( wk_mm == 1 || wk_mm == 3 || wk_mm == 5 || wk_mm == 7 ||
	        wk_mm == 8 || wk_mm == 10|| wk_mm == 12 ) {
	      // Months 1, 3, 5, 7, 8, 10 and 12 allow days 1 to 31; for example, "1231" passes.
	      if( wk_dd < 1 || wk_dd > 31) {
	        rtn_code = 4;
	        err_msg = gtMessage.getMessage("E", "ZZ118", "", lnk_obj, "", "");
	        return;
	      }
	    }
	    // 30日まで
	    else if( wk_mm == 4 || wk_mm == 6 || wk_mm == 9 || wk_mm == 11 ) {
	      // Months 4, 6, 9 and 11 allow days 1 to 30, so "0431" gives code 4.
	      if( wk_dd < 1 || wk_dd > 30) {
	        rtn_code = 4;
	        err_msg = gtMessage.getMessage("E", "ZZ118", "", lnk_obj, "", "");
	        return;
	      }
	    }
	    else  {
	       /* ２８日までチェック */
	       if( wk_dd < 1 || wk_dd > 28) {
	           // With no year available, February is capped at 28, so "0229" gives code 4.
	           rtn_code = 4;
	           err_msg = gtMessage.getMessage("E", "ZZ118", "", lnk_obj, "", "");
	           return;
	       }
	    }

	    return;
	    
	}

	/*
	 * 禁止文字列チェック
	 *  対象文字列中に禁止文字が含まれている場合、trueを返す
	 *  含まれていない場合、falseを返す
	 */
	public boolean isForbiddenChar(String subject) {
		
		// []^<>"'%;)(&*, を含んでいないこと
		if(subject.indexOf("[") != -1){
			return true;
		}
		if(subject.indexOf("^") != -1){
			return true;
		}
		if(subject.indexOf("<") != -1){
			return true;
		}
		if(subject.indexOf(">") != -1){
			return true;
		}
		if(subject.indexOf("\"") != -1){
			return true;
		}
		if(subject.indexOf("'") != -1){
			return true;
		}
		if(subject.indexOf("%") != -1){
			return true;
		}
		if(subject.indexOf(";") != -1){
			return true;
		}
		if(subject.indexOf(")") != -1){
			return true;
		}
		if(subject.indexOf("(") != -1){
			return true;
		}
		if(subject.indexOf("&") != -1){
			return true;
		}
		if(subject.indexOf("]") != -1){
			return true;
		}
		if(subject.indexOf("*") != -1){
			return true;
		}
		if(subject.indexOf(",") != -1){
			return true;
		}
		
		// Reached only when none of the 14 listed characters appears. An empty string returns
		// false, and a null argument throws NullPointerException at the first indexOf. The tests
		// are independent, so their order affects only which one returns first, never the result.
		return false;
	}
}
