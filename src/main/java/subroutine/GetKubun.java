/*
 * Holds fixed lookup tables keyed by a transaction code (処理区分) and returns the row that matches a
 * given code. In each table, column 0 holds the code as decimal digits and column 1 its name. The
 * other columns hold short names, a program id, "1" flags or "+"/"-" signs, and are blank where
 * they don't apply. Each lookup scans its table from the top, copies the first matching row into a
 * new array of the table's width and returns it, so a caller can change the result without
 * touching the tables; a code that isn't found gives an array of that width holding only nulls.
 * Only getShowKubunName(String) returns several rows, the three chkPass methods test a string
 * against fixed lists and return 0 or 1, and no method changes an instance field.
 */
package subroutine;

//
//自動発注の処理区分の名称を取得するクラス
//

public class GetKubun {

	//処理区分の名称と関連する処理名
	private String[][] showKubunName = {
			//自動発注系)
			{"0","受注","受注","        "},
			{"1","直送","直送","        "},
			{"2","仕入先直送","仕直","        "},
			{"6","返品予定","返予","        "},
			//売掛金系)
			{"10","売上","売上","Gyom1011"},
			{"11","直送","直送","Gyom1011"},
			{"12","仕入先直送","仕直","        "},
			{"16","返品","返品","Gyom1011"},
			{"17","値引","値引","Gyom1011"},
			{"18","その他売上","他","Gyom1011"},
			{"19","消費税","税","        "},
			//買掛金系)
			{"20","発注","発注","        "},
			{"26","返品予定","返予","        "},
			{"30","仕入","仕入","Gyom2012"},
			{"32","仕入直送","仕直","        "},
			{"36","返品","返品","Gyom2012"},
			{"37","値引","値引","Gyom2012"},
			{"38","その他仕入","他","Gyom2012"},
			{"39","消費税","税","        "},
			//得意先残高系)
			{"50","現金入金","入金","Gyom1013"},
			{"51","振込入金","入金","Gyom1013"},
			{"52","小切手入金","入金","Gyom1013"},
			{"54","値引入金","入金","Gyom1013"},
			{"57","相殺入金","入金","Gyom1013"},
			{"58","その他入金","入金","Gyom1013"},
			{"59","消費税入金","入金","        "},
			//仕入先残高
			{"60","現金出金","出金","Gyom2013"},
			{"61","振込出金","出金","Gyom2013"},
			{"62","小切手出金","出金","Gyom2013"},
			{"64","値引出金","出金","Gyom2013"},
			{"67","相殺出金","出金","Gyom2013"},
			{"68","その他出金","出金","Gyom2013"},
			{"69","消費税出金","出金","        "},
			//在庫)
			{"81","入庫","入庫","        "},
			{"87","調整＋","調＋","        "},
			{"88","棚卸調整","棚卸","        "},
			//その他)
			{"91","出庫","出庫","        "},
			{"97","調整－","調－","        "},
			{"98","廃棄","廃棄","        "},

	};


	/**
	 * 処理名に関係する処理区分名を取得する
	 *
	 * @param lnk_pgname 参照する処理名
	 * @return show_array 処理区分名
	 */
	public String[][] getShowKubunName(String lnk_pgname) {
		// Makes two passes over showKubunName. The first counts rows whose column 3 equals
		// lnk_pgname so the result can be sized exactly, and the second copies those rows in table
		// order. Both passes must use the same test, or j would run past the array or leave null
		// rows at its end.
		String [][] show_array;
		int ix = 0;
		for(int i = 0; i < showKubunName.length; i ++){
			// The match is an exact String.equals. "Gyom1011" selects codes 10, 11, 16, 17 and 18
			// and yields a 5×4 array, while the eight-space filler selects the rows that have no
			// program id. A null or unknown name matches nothing and gives a 0×4 array, not null.
			if(showKubunName[i][3].equals(lnk_pgname)){
				ix ++;
			}
		}
		show_array= new String[ix][4];
		int j = 0;
		for(int i = 0; i < showKubunName.length; i ++){
			// This must stay identical to the counting test above, since j is bounded only by the
			// count ix.
			if(showKubunName[i][3].equals(lnk_pgname)){
				// Copies the four String references into the new row, so a caller that replaces an
				// element of the result leaves showKubunName unchanged.
				show_array[j][0] = showKubunName[i][0];
				show_array[j][1] = showKubunName[i][1];
				show_array[j][2] = showKubunName[i][2];
				show_array[j][3] = showKubunName[i][3];
				j++;
				}
		}
		return show_array;
	}


	/**
	 * 指定された処理名、処理区分名を取得する
	 *
	 * @param lnk_pgname 処理名
	 * @param lnk_swcode　処理区分
	 * @return show_array 処理区分名
	 */
	public String[] getShowKubunName(String lnk_pgname,int lnk_swcode) {
		String []show_array;
		// Stays all null when no row's code equals lnk_swcode, e.g. 53 or 63, which appear in
		// showSign but not in this table.
		show_array= new String[4];
		for(int i = 0; i < showKubunName.length; i ++)
		{
			// Parses every code column with Integer.parseInt on each call. A row added with a code
			// that isn't plain decimal digits would therefore throw NumberFormatException here and
			// in the one-argument overload. Because the comparison is numeric, a code written as
			// "06" would still match 6.
			int int_swcode = Integer.parseInt(showKubunName[i][0]);
			// This takes the row whose code equals lnk_swcode. Codes are unique, so callers also
			// get the names of codes listed under another program (Gyom0110INQ passes
			// "Gyom1013" with sales codes). With "Gyom1011" and 17, row 17 is returned.
			if(int_swcode== lnk_swcode){
				show_array[0] = showKubunName[i][0];
				show_array[1] = showKubunName[i][1];
				show_array[2] = showKubunName[i][2];
				show_array[3] = showKubunName[i][3];
				// Stops at the first match. The codes in showKubunName are distinct, so row order
				// doesn't change the result.
				break;
			}
		}
		return show_array;
	}


	/**
	 * 指定された処理区分の処理区分名を取得する
	 *
	 * @param lnk_swcode 参照する処理区分
	 * @return show_array 処理区分名
	 */
	public String[] getShowKubunName(int lnk_swcode) {
		String []show_array;
		show_array= new String[4];
		for(int i = 0; i < showKubunName.length; i ++)
		{
			// Same numeric search as the two-argument overload, driven only by the code: 17
			// returns {"17","値引","値引","Gyom1011"} and 99 returns four nulls.
			int int_swcode = Integer.parseInt(showKubunName[i][0]);
			if(int_swcode== lnk_swcode){
				show_array[0] = showKubunName[i][0];
				show_array[1] = showKubunName[i][1];
				show_array[2] = showKubunName[i][2];
				show_array[3] = showKubunName[i][3];
				break;
			}
		}
		return show_array;
	}


	//在庫系の数量、原価の符合
	private String[][] showSign = {
			//自動発注系)
			{"0","受注","受注","+","+","+"},
			{"1","直送","直送","+","+","+"},
			{"2","仕入先直送","仕直","+","+","+"},
			{"6","返品予定","返予","-","+","-"},
			//売掛金系)
			{"10","売上","売上","+","+","+"},
			{"11","直送","直送","+","+","+"},
			{"16","返品","返品","-","+","-"},
			{"17","値引","値引","+","-","-"},
			{"18","その他売上","他","+","+","+"},
			{"19","消費税","税","+","+","+"},
			//買掛金系)
			{"20","発注","発注","+","+","+"},
			{"26","返品予定","返予","-","+","-"},
			{"30","仕入","仕入","+","+","+"},
			{"32","仕入直送","仕直","+","+","+"},
			{"36","返品","返品","-","+","-"},
			{"37","値引","値引","+","-","-"},
			{"38","その他仕入","他","+","+","+"},
			{"39","消費税","税","+","+","+"},
			//得意先残高系)
			{"50","現金入金","入金"," "," ","+"},
			{"51","振込入金","入金"," "," ","+"},
			{"52","小切手入金","入金"," "," ","+"},
			{"53","手形入金","入金"," "," ","+"},
			{"54","値引入金","入金"," "," ","+"},
			{"57","相殺入金","入金"," "," ","+"},
			{"58","その他入金","入金"," "," ","+"},
			{"59","消費税入金","入金"," "," ","+"},
			//仕入先残高
			{"60","現金出金","出金"," "," ","+"},
			{"61","振込出金","出金"," "," ","+"},
			{"62","小切手出金","出金"," "," ","+"},
			{"63","手形出金","出金"," "," ","+"},
			{"64","値引出金","出金"," "," ","+"},
			{"67","相殺出金","出金"," "," ","+"},
			{"68","その他出金","出金"," "," ","+"},
			{"69","消費税出金","入金"," "," ","+"},
			//在庫)
			{"81","入庫","入庫","+","+","+"},
			{"87","調整＋","調＋","+","+","+"},
			{"88","棚卸調整","棚卸","+","+","+"},
			//その他)
			{"91","出庫","出庫","+","+","+"},
			{"97","調整－","調－","-","+","-"},
			{"98","廃棄","廃棄","-","+","-"}
	};


	/**
	 * 在庫マスタ（商品）更新用の処理区分の符合を取得する
	 *
	 * @param lnk_swcode 処理区分　int型
	 * @return show_array 処理区分の符合
	 */
	public String[] getShowSign(int lnk_swcode) {
		// Matches the decimal string of lnk_swcode against column 0, so 6 finds "6" while negative
		// codes find nothing. In showSign, codes 0–39 and 81–98 carry "+" or "-" in columns 3 to
		// 5; for example 17 gives "+","-","-" and 97 gives "-","+","-". Codes 50–69 have blanks in
		// columns 3 and 4 and "+" in column 5.
		String str_swcode = Integer.toString(lnk_swcode);
		String []show_array;
		// Sized 6 to match showSign rows. A code this table lacks, such as 12, returns six nulls.
		show_array= new String[6];
		for(int i = 0; i < showSign.length; i ++)
		{
			if(showSign[i][0].equals(str_swcode)){
				show_array[0] = showSign[i][0];
				show_array[1] = showSign[i][1];
				show_array[2] = showSign[i][2];
				show_array[3] = showSign[i][3];
				show_array[4] = showSign[i][4];
				show_array[5] = showSign[i][5];
				break;
			}
		}
		return show_array;
	}


	//在庫系
	private String[][] updateShozan = {
			{"0","受注"," ","+"," "," "," "," "," "," "," "},
			{"1","直送"," ","+"," "," "," "," "," "," "," "},
			{"2","仕入先直送"," "," "," "," "," "," "," "," "," "},
			{"6","返品予定"," "," ","+"," "," "," "," "," "," "},

			{"10","売上","-"," "," "," "," "," "," "," "," "},
			{"11","直送","-"," "," "," "," "," "," "," "," "},
			{"12","仕入先直送"," "," "," "," "," "," "," "," "," "},
			{"16","返品","+"," "," "," "," "," "," "," "," "},
			{"17","値引"," "," "," "," "," "," "," "," "," "},
			{"18","その他売上","-"," "," "," "," "," "," "," "," "},
			{"19","消費税"," "," "," "," "," "," "," "," "," "},

			{"20","発注"," "," "," "," ","+"," "," "," "," "},
			{"22","仕入先直送"," "," "," "," "," "," "," "," "," "},
			{"26","返品予定"," "," "," "," "," ","+"," "," "," "},
			{"30","仕入","+"," "," "," "," "," "," "," "," "},
			{"32","仕入先直送"," "," "," "," "," "," "," "," "," "},
			{"36","返品","-"," "," "," "," "," "," "," "," "},
			{"37","値引"," "," "," "," "," "," "," "," "," "},
			{"38","その他仕入","+"," "," "," "," "," "," "," "," "},
			{"39","消費税"," "," "," "," "," "," "," "," "," "},

			{"81","入庫","+"," "," "," "," "," ","+"," "," "},
			{"87","調整(+)","+"," "," "," "," "," "," "," ","-"},
			{"88","棚卸調整","+"," "," "," "," "," "," "," ","-"},
			{"91","出庫","-"," "," ","+"," "," "," "," "," "},
			{"97","調整(-)","-"," "," "," "," "," "," "," ","+"},
			{"98","廃棄","-"," "," "," "," "," "," ","+"," "},
	};

	/**
	 * 既存在庫マスタ（在庫系）更新処理用の処理区分の符合を取得する
	 *
	 * @param lnk_upcode 処理区分　int型
	 * @return updt_array 処理区分の符合
	 */
	public String[] getUpdateShozan(int lnk_upcode) {
		// Same string-keyed search over updateShozan, whose rows have 11 columns. Column 2 holds a
		// sign for most codes, e.g. "-" for 10 and "+" for 30, and is blank for 0–6, 12, 17, 19,
		// 20–26, 32, 37 and 39. Columns 3 to 10 are each set for only a few codes. For example, 91
		// returns "-" in column 2 and "+" in column 5, and column 10 holds "-" for 87 and 88 and
		// "+" for 97.
		String str_upcode = Integer.toString(lnk_upcode);
		String []updt_array;
		// The width must equal the row length. A shorter row would make the fixed-index copy below
		// throw ArrayIndexOutOfBoundsException, and extra columns would be dropped. Codes absent
		// from the table, such as 50–69, give eleven nulls.
		updt_array= new String[11];
		for(int i = 0; i < updateShozan.length; i ++)
		{
			if(updateShozan[i][0].equals(str_upcode)){
				updt_array[0] = updateShozan[i][0];
				updt_array[1] = updateShozan[i][1];
				updt_array[2] = updateShozan[i][2];
				updt_array[3] = updateShozan[i][3];
				updt_array[4] = updateShozan[i][4];
				updt_array[5] = updateShozan[i][5];
				updt_array[6] = updateShozan[i][6];
				updt_array[7] = updateShozan[i][7];
				updt_array[8] = updateShozan[i][8];
				updt_array[9] = updateShozan[i][9];
				updt_array[10] = updateShozan[i][10];
				break;
			}
		}
		return updt_array;
	}


	//店別商品
	private String[][] updateShotok = {
			{"10","売上"," "," "," ","+"," "," "," "," "},
			{"11","直送"," "," "," ","+"," "," "," "," "},
			{"12","仕入先直送"," "," "," ","+"," "," "," "," "},
			{"16","返品"," "," "," "," ","+"," "," "," "},
			{"17","値引"," "," "," "," "," "," "," "," "},
			{"18","その他"," "," "," ","+"," "," "," "," "},
			{"19","消費税"," "," "," "," "," "," "," "," "},

			{"30","仕入","+"," "," "," "," "," "," "," "},
			{"32","仕入先直送","+"," "," "," "," "," "," "," "},
			{"36","返品"," ","+"," "," "," "," "," "," "},
			{"37","値引"," "," "," "," "," "," "," "," "},
			{"38","その他","+"," "," "," "," "," "," "," "},
			{"39","消費税"," "," "," "," "," "," "," "," "},

			{"81","入庫"," "," ","+"," "," "," "," "," "},
			{"87","調整＋"," "," "," "," "," "," "," ","-"},
			{"88","棚卸調整"," "," "," "," "," "," "," ","-"},
			{"91","出庫"," "," "," "," "," ","+"," "," "},
			{"97","調整－"," "," "," "," "," "," "," ","+"},
			{"98","廃棄"," "," "," "," "," "," ","+"," "},
	};
	/**
	 * 既存在庫マスタ（店別商品）更新処理用の処理区分の符合を取得する
	 *
	 * @param lnk_upcode 処理区分　int型
	 * @return updt_array 処理区分の符合
	 */
	public String[] getUpdateShotok(int lnk_upcode) {
		// Searches updateShotok, where each code sets at most one of columns 2 to 9. Column 2 is
		// "+" for 30, 32 and 38, column 5 for 10, 11, 12 and 18, column 7 for 91, and column 9 is
		// "-" for 87 and 88 and "+" for 97. Codes 17, 19, 37 and 39 match but carry no sign, and
		// codes 0–6 and 20–26 are not listed.
		String str_upcode = Integer.toString(lnk_upcode);
		String []updt_array;
		// Width 10 matches updateShotok rows; a miss returns ten nulls.
		updt_array= new String[10];
		for(int i = 0; i < updateShotok.length; i ++)
		{
			if(updateShotok[i][0].equals(str_upcode)){
				updt_array[0] = updateShotok[i][0];
				updt_array[1] = updateShotok[i][1];
				updt_array[2] = updateShotok[i][2];
				updt_array[3] = updateShotok[i][3];
				updt_array[4] = updateShotok[i][4];
				updt_array[5] = updateShotok[i][5];
				updt_array[6] = updateShotok[i][6];
				updt_array[7] = updateShotok[i][7];
				updt_array[8] = updateShotok[i][8];
				updt_array[9] = updateShotok[i][9];
				break;
			}
		}
		return updt_array;
	}



	//得意先残高系（取引先指定）

	private String[][] updateTokszn = {
			{"10","売上","+"," "," "," ","+"," "," "," "," "," "," "," "," "},
			{"11","直送","+"," "," "," ","+"," "," "," "," "," "," "," "," "},
			{"12","仕入先直送","+"," "," "," ","+"," "," "," "," "," "," "," "," "},
			{"16","返品"," ","+"," "," ","-"," "," "," "," "," "," "," "," "},
			{"17","値引"," "," ","+"," ","-"," "," "," "," "," "," "," "," "},
			{"18","その他売上"," "," "," ","+","+"," "," "," "," "," "," "," "," "},

			{"50","現金入金"," "," "," "," "," ","+"," "," "," "," "," "," "," "},
			{"51","振込入金"," "," "," "," "," "," ","+"," "," "," "," "," "," "},
			{"52","小切手入金"," "," "," "," "," "," "," ","+"," "," "," "," "," "},
			{"53","手形入金"," "," "," "," "," "," "," "," "," "," "," "," "," "},
			{"54","値引入金"," "," "," "," "," "," "," "," "," ","+"," "," "," "},
			{"57","相殺入金"," "," "," "," "," "," "," "," "," "," ","+"," "," "},
			{"58","その他入金"," "," "," "," "," "," "," "," "," "," "," ","+"," "},
			{"59","消費税入金"," "," "," "," "," "," "," "," "," "," "," "," ","+"},

	};

	/**
	 * 既存得意先残高マスタ（得意先指定）更新処理用の処理区分の符合を取得する
	 *
	 * @param lnk_upcode 処理区分　int型
	 * @return updt_array 処理区分の符合
	 */
	public String[] getUpdateTokszn(int lnk_upcode) {
		// Searches updateTokszn, which lists only codes 10–18 and 50–59. For sales codes, column 6
		// holds the net sign: "+" for 10, 11, 12 and 18 and "-" for 16 and 17. Each of those codes
		// also flags one of columns 2 to 5; e.g. 16 gives "+" in column 3 and "-" in column 6.
		// Codes 50, 51, 52, 54, 57, 58 and 59 each set one column from 7 to 14, and 53 matches
		// with no sign at all.
		String str_upcode = Integer.toString(lnk_upcode);
		String []updt_array;
		// Width 15 matches updateTokszn rows. Codes outside the table, such as 30, return fifteen
		// nulls.
		updt_array= new String[15];
		for(int i = 0; i < updateTokszn.length; i ++)
		{
			if(updateTokszn[i][0].equals(str_upcode)){
				updt_array[0] = updateTokszn[i][0];
				updt_array[1] = updateTokszn[i][1];
				updt_array[2] = updateTokszn[i][2];
				updt_array[3] = updateTokszn[i][3];
				updt_array[4] = updateTokszn[i][4];
				updt_array[5] = updateTokszn[i][5];
				updt_array[6] = updateTokszn[i][6];
				updt_array[7] = updateTokszn[i][7];
				updt_array[8] = updateTokszn[i][8];
				updt_array[9] = updateTokszn[i][9];
				updt_array[10] = updateTokszn[i][10];
				updt_array[11] = updateTokszn[i][11];
				updt_array[12] = updateTokszn[i][12];
				updt_array[13] = updateTokszn[i][13];
				updt_array[14] = updateTokszn[i][14];
				break;
			}
		}
		return updt_array;
	}


	//得意先担当者
	private String[][] updateTokuzn = {
			{"10","売上","+"," "," "," ","+","+"," "," "," "," "," "," "," "," "},
			{"11","直送","+"," "," "," ","+","+"," "," "," "," "," "," "," "," "},
			{"12","仕入先直送","+"," "," "," ","+","+"," "," "," "," "," "," "," "," "},
			{"16","返品"," ","+"," "," ","-","-"," "," "," "," "," "," "," "," "},
			{"17","値引"," "," ","+"," ","-","-"," "," "," "," "," "," "," "," "},
			{"18","その他売上"," "," "," ","+","+","+"," "," "," "," "," "," "," "," "},

			{"50","現金入金"," "," "," "," "," "," ","+"," "," "," "," "," "," "," "},
			{"51","振込入金"," "," "," "," "," "," "," ","+"," "," "," "," "," "," "},
			{"52","小切手入金"," "," "," "," "," "," "," "," ","+"," "," "," "," "," "},
			{"53","手形入金"," "," "," "," "," "," "," "," "," "," "," "," "," "," "},
			{"54","値引入金"," "," "," "," "," "," "," "," "," "," ","+"," "," "," "},
			{"57","相殺入金"," "," "," "," "," "," "," "," "," "," "," ","+"," "," "},
			{"58","その他入金"," "," "," "," "," "," "," "," "," "," "," "," ","+"," "},
			{"59","消費税入金"," "," "," "," "," "," "," "," "," "," "," "," "," ","+"},
	};

	/**
	 * 既存得意先担当者マスタ（得意先担当指定）更新処理用の処理区分の符合を取得する
	 *
	 * @param lnk_upcode 処理区分　int型
	 * @return updt_array 処理区分の符合
	 */
	public String[] getUpdateTokuzn(int lnk_upcode) {
		// Searches updateTokuzn, which has 16 columns. Compared with updateTokszn, it adds column
		// 7, repeating column 6 for codes 10–18, and every 50-series flag moves one column right.
		// For example, 50 sets column 8 here but column 7 there, so callers cannot index the two
		// results the same way.
		String str_upcode = Integer.toString(lnk_upcode);
		String []updt_array;
		// Width 16 matches updateTokuzn rows; a miss returns sixteen nulls.
		updt_array= new String[16];
		for(int i = 0; i < updateTokuzn.length; i ++)
		{
			if(updateTokuzn[i][0].equals(str_upcode)){
				updt_array[0] = updateTokuzn[i][0];
				updt_array[1] = updateTokuzn[i][1];
				updt_array[2] = updateTokuzn[i][2];
				updt_array[3] = updateTokuzn[i][3];
				updt_array[4] = updateTokuzn[i][4];
				updt_array[5] = updateTokuzn[i][5];
				updt_array[6] = updateTokuzn[i][6];
				updt_array[7] = updateTokuzn[i][7];
				updt_array[8] = updateTokuzn[i][8];
				updt_array[9] = updateTokuzn[i][9];
				updt_array[10] = updateTokuzn[i][10];
				updt_array[11] = updateTokuzn[i][11];
				updt_array[12] = updateTokuzn[i][12];
				updt_array[13] = updateTokuzn[i][13];
				updt_array[14] = updateTokuzn[i][14];
				updt_array[15] = updateTokuzn[i][15];
				break;
			}
		}
		return updt_array;
	}


	//得意先担当者担当
	private String[][] updateTantou = {
			{"10","売上","+","+"},    //売上計上
			{"11","直送","+","+"},    //直送計上
			{"12","仕入先直送","+","+"},  //仕入先直送計上
			{"16","返品","-","-"},        //返品計上
			{"17","値引","-","-"},        //値引計上
			{"18","その他売上","+","+"},  //その他売上計上


	};

	/**
	 * 既存得意先担当者マスタ（得意先担当指定）更新処理用の処理区分の符合を取得する
	 *
	 * @param lnk_upcode 処理区分　int型
	 * @return updt_array 処理区分の符合
	 */
	public String[] getUpdateTantou(int lnk_upcode) {
		// Searches updateTantou, whose two sign columns agree in every row: "+" for 10, 11, 12 and
		// 18 and "-" for 16 and 17. Payment codes such as 50 are not listed and give four nulls.
		String str_upcode = Integer.toString(lnk_upcode);
		String []updt_array;
		updt_array= new String[4];
		for(int i = 0; i < updateTantou.length; i ++)
		{
			if(updateTantou[i][0].equals(str_upcode)){
				updt_array[0] = updateTantou[i][0];
				updt_array[1] = updateTantou[i][1];
				updt_array[2] = updateTantou[i][2];
				updt_array[3] = updateTantou[i][3];
				break;
			}
		}
		return updt_array;
	}

	//仕入先残高系（取引先指定）
	private String[][] updateSirszn = {
			{"30","仕入","+"," "," "," ","+"," "," "," "," "," "," "," "," "},
			{"32","仕入先直送","+"," "," "," ","+"," "," "," "," "," "," "," "," "},
			{"36","返品"," ","+"," "," ","-"," "," "," "," "," "," "," "," "},
			{"37","値引"," "," ","+"," ","-"," "," "," "," "," "," "," "," "},
			{"38","その他売上"," "," "," ","+","+"," "," "," "," "," "," "," "," "},

			{"60","現金出金"," "," "," "," "," ","+"," "," "," "," "," "," "," "},
			{"61","振込出金"," "," "," "," "," "," ","+"," "," "," "," "," "," "},
			{"62","小切手出金"," "," "," "," "," "," "," ","+"," "," "," "," "," "},
			{"63","手形出金"," "," "," "," "," "," "," "," "," "," "," "," "," "},
			{"64","値引出金"," "," "," "," "," "," "," "," "," ","+"," "," "," "},
			{"67","相殺出金"," "," "," "," "," "," "," "," "," "," ","+"," "," "},
			{"68","その他出金"," "," "," "," "," "," "," "," "," "," "," ","+"," "},
			{"69","消費税出金"," "," "," "," "," "," "," "," "," "," "," "," ","+"},
	};
	/**
	 * 既存仕入先残高マスタ（仕入先指定）更新処理用の処理区分の符合を取得する
	 *
	 * @param lnk_upcode 処理区分　int型
	 * @return updt_array 処理区分の符合
	 */
	public String[] getUpdateSirszn(int lnk_upcode) {
		// Searches updateSirszn, which uses the same column layout as updateTokszn for purchase
		// codes. 30 and 32 set "+" in columns 2 and 6, 36 sets "+" in column 3 and "-" in column
		// 6, 37 sets "+" in column 4 and "-" in column 6, and 38 sets "+" in columns 5 and 6.
		// Codes 60–69 each set one column from 7 to 14, except 63, which carries no sign.
		String str_upcode = Integer.toString(lnk_upcode);
		String []updt_array;
		// Width 15 matches updateSirszn rows; sales codes such as 10 return fifteen nulls.
		updt_array= new String[15];
		for(int i = 0; i < updateSirszn.length; i ++)
		{
			if(updateSirszn[i][0].equals(str_upcode)){
				updt_array[0] = updateSirszn[i][0];
				updt_array[1] = updateSirszn[i][1];
				updt_array[2] = updateSirszn[i][2];
				updt_array[3] = updateSirszn[i][3];
				updt_array[4] = updateSirszn[i][4];
				updt_array[5] = updateSirszn[i][5];
				updt_array[6] = updateSirszn[i][6];
				updt_array[7] = updateSirszn[i][7];
				updt_array[8] = updateSirszn[i][8];
				updt_array[9] = updateSirszn[i][9];
				updt_array[10] = updateSirszn[i][10];
				updt_array[11] = updateSirszn[i][11];
				updt_array[12] = updateSirszn[i][12];
				updt_array[13] = updateSirszn[i][13];
				updt_array[14] = updateSirszn[i][14];
				break;
			}
		}
		return updt_array;
	}
	//仕入先担当者
	//担当者マスタ更新
		private String[][] updateSirkzn = {
				{"30","仕入","+"," "," "," ","+"," "," "," "," "," "," "," "," "},
				{"32","仕入先直送","+"," "," "," ","+"," "," "," "," "," "," "," "," "},
				{"36","返品"," ","+"," "," ","-"," "," "," "," "," "," "," "," "},
				{"37","値引"," "," ","+"," ","-"," "," "," "," "," "," "," "," "},
				{"38","その他売上"," "," "," ","+","+"," "," "," "," "," "," "," "," "},

				{"60","現金出金"," "," "," "," "," ","+"," "," "," "," "," "," "," "},
				{"61","振込出金"," "," "," "," "," "," ","+"," "," "," "," "," "," "},
				{"62","小切手出金"," "," "," "," "," "," "," ","+"," "," "," "," "," "},
				{"63","手形出金"," "," "," "," "," "," "," "," "," "," "," "," "," "},
				{"64","値引出金"," "," "," "," "," "," "," "," "," ","+"," "," "," "},
				{"67","相殺出金"," "," "," "," "," "," "," "," "," "," ","+"," "," "},
				{"68","その他出金"," "," "," "," "," "," "," "," "," "," "," ","+"," "},
				{"69","消費税出金"," "," "," "," "," "," "," "," "," "," "," "," ","+"},
		};
	/**
	 * 既存仕入先担当者マスタ（仕入先担当指定）更新処理用の処理区分の符合を取得する
	 *
	 * @param lnk_upcode 処理区分　int型
	 * @return updt_array 処理区分の符合
	 */
	public String[] getUpdateSirkzn(int lnk_upcode) {
		// Searches updateSirkzn, which holds the same rows as updateSirszn in a separate array.
		// Editing one table leaves the other unchanged, so both must be updated to keep them
		// alike.
		String str_upcode = Integer.toString(lnk_upcode);
		String []updt_array;
		updt_array= new String[15];
		for(int i = 0; i < updateSirkzn.length; i ++)
		{
			if(updateSirkzn[i][0].equals(str_upcode)){
				updt_array[0] = updateSirkzn[i][0];
				updt_array[1] = updateSirkzn[i][1];
				updt_array[2] = updateSirkzn[i][2];
				updt_array[3] = updateSirkzn[i][3];
				updt_array[4] = updateSirkzn[i][4];
				updt_array[5] = updateSirkzn[i][5];
				updt_array[6] = updateSirkzn[i][6];
				updt_array[7] = updateSirkzn[i][7];
				updt_array[8] = updateSirkzn[i][8];
				updt_array[9] = updateSirkzn[i][9];
				updt_array[10] = updateSirkzn[i][10];
				updt_array[11] = updateSirkzn[i][11];
				updt_array[12] = updateSirkzn[i][12];
				updt_array[13] = updateSirkzn[i][13];
				updt_array[14] = updateSirkzn[i][14];
				break;
			}
		}
		return updt_array;
	}

	//Gyom1011の入力用処理区分
	private String[][] inputGyom1011 = {
			{"10","売上"," ","1","1","1","1"},
			{"11","直送","1","1","1","1","1"},
			{"16","返品"," "," ","1"," "," "},
			{"17","値引"," "," "," "," "," "},
			{"18","その他売上"," "," "," "," "," "},

	};
	/**
	 * Returns the 7-column row of inputGyom1011 for a code, where columns 2 to 6 are "1" or blank.
	 * 11 has "1" in all five, 10 in all but column 2, 16 only in column 4, and 17 and 18 in none.
	 * Any other code returns seven nulls.
	 */
	public String[] getInputGyom1011(int lnk_pgcode) {
		String str_pgcode = Integer.toString(lnk_pgcode);
		String []prog_array;
		prog_array= new String[7];
		for(int i = 0; i < inputGyom1011.length; i ++)
		{
			if(inputGyom1011[i][0].equals(str_pgcode)){
				prog_array[0] = inputGyom1011[i][0];
				prog_array[1] = inputGyom1011[i][1];
				prog_array[2] = inputGyom1011[i][2];
				prog_array[3] = inputGyom1011[i][3];
				prog_array[4] = inputGyom1011[i][4];
				prog_array[5] = inputGyom1011[i][5];
				prog_array[6] = inputGyom1011[i][6];
				break;
			}
		}
		return prog_array;
	}




	/**
	 * Rows where column 2 is "+" for 10, 11 and 18 and column 3 is "+" for 16 and 17, so exactly
	 * one of the two is set for each code. Columns 4 to 9 then repeat "+" for the first group and
	 * "-" for the second.
	 */
	private String[][] printGyom1044PDF = {
			{"10","売上","+"," ","+","+","+","+","+","+"},
			{"11","直送","+"," ","+","+","+","+","+","+"},
			{"16","返品"," ","+","-","-","-","-","-","-"},
			{"17","値引"," ","+","-","-","-","-","-","-"},
			{"18","他","+"," ","+","+","+","+","+","+"},
	};

	/**
	 * equalsIgnoreCase behaves like equals here because column 0 holds only digits. A code outside
	 * 10–18, or 12, 13, 14 or 15, returns ten nulls.
	 */
	public String[] getPrintGyom1044PDF(int lnk_pgcode) {
		String str_pgcode = Integer.toString(lnk_pgcode);
		String []prog_array;
		prog_array= new String[10];
		for(int i = 0; i < printGyom1044PDF.length; i ++)
		{
			if(printGyom1044PDF[i][0].equalsIgnoreCase(str_pgcode)){
				prog_array[0] = printGyom1044PDF[i][0];
				prog_array[1] = printGyom1044PDF[i][1];
				prog_array[2] = printGyom1044PDF[i][2];
				prog_array[3] = printGyom1044PDF[i][3];
				prog_array[4] = printGyom1044PDF[i][4];
				prog_array[5] = printGyom1044PDF[i][5];
				prog_array[6] = printGyom1044PDF[i][6];
				prog_array[7] = printGyom1044PDF[i][7];
				prog_array[8] = printGyom1044PDF[i][8];
				prog_array[9] = printGyom1044PDF[i][9];
				break;
			}
		}
		return prog_array;
	}

	/**
	 * Same sign pattern as printGyom1044PDF, with only columns 4 to 8 after the two marker
	 * columns, so rows are 9 wide.
	 */
	private String[][] printGyom1243 = {
			{"10","売上","+"," ","+","+","+","+","+"},
			{"11","直送","+"," ","+","+","+","+","+"},
			{"16","返品"," ","+","-","-","-","-","-"},
			{"17","値引"," ","+","-","-","-","-","-"},
			{"18","その他売上","+"," ","+","+","+","+","+"},
	};

	/**
	 * Copies nine columns to match printGyom1243; a miss returns nine nulls.
	 */
	public String[] getPrintGyom1243(int lnk_pgcode) {
		String str_pgcode = Integer.toString(lnk_pgcode);
		String []prog_array;
		prog_array= new String[9];
		for(int i = 0; i < printGyom1243.length; i ++)
		{
			if(printGyom1243[i][0].equalsIgnoreCase(str_pgcode)){
				prog_array[0] = printGyom1243[i][0];
				prog_array[1] = printGyom1243[i][1];
				prog_array[2] = printGyom1243[i][2];
				prog_array[3] = printGyom1243[i][3];
				prog_array[4] = printGyom1243[i][4];
				prog_array[5] = printGyom1243[i][5];
				prog_array[6] = printGyom1243[i][6];
				prog_array[7] = printGyom1243[i][7];
				prog_array[8] = printGyom1243[i][8];
				break;
			}
		}
		return prog_array;
	}

	/**
	 * Rows match printGyom1044PDF column for column; only the name of code 18 differs.
	 */
	private String[][] displayGyom1434 = {
			{"10","売上","+"," ","+","+","+","+","+","+"},
			{"11","直送","+"," ","+","+","+","+","+","+"},
			{"16","返品"," ","+","-","-","-","-","-","-"},
			{"17","値引"," ","+","-","-","-","-","-","-"},
			{"18","その他売上","+"," ","+","+","+","+","+","+"},
	};


	/**
	 * Copies ten columns to match displayGyom1434; codes other than 10, 11, 16, 17 and 18 give ten
	 * nulls.
	 */
	public String[] getDisplayGyom1434(int lnk_pgcode) {
		String str_pgcode = Integer.toString(lnk_pgcode);
		String []prog_array;
		prog_array= new String[10];
		for(int i = 0; i < displayGyom1434.length; i ++)
		{
			if(displayGyom1434[i][0].equalsIgnoreCase(str_pgcode)){
				prog_array[0] = displayGyom1434[i][0];
				prog_array[1] = displayGyom1434[i][1];
				prog_array[2] = displayGyom1434[i][2];
				prog_array[3] = displayGyom1434[i][3];
				prog_array[4] = displayGyom1434[i][4];
				prog_array[5] = displayGyom1434[i][5];
				prog_array[6] = displayGyom1434[i][6];
				prog_array[7] = displayGyom1434[i][7];
				prog_array[8] = displayGyom1434[i][8];
				prog_array[9] = displayGyom1434[i][9];
				break;
			}
		}
		return prog_array;
	}

	/**
	 * Codes 10, 11 and 18 carry "+" in columns 2, 3 and 6. Code 16 carries "+" in columns 4 and 5
	 * and "-" in column 6. Code 17 carries only "-", in columns 3 and 6.
	 */
	private String[][] printGyom1542 = {
			{"10","売上","+","+"," "," ","+"},
			{"11","直送","+","+"," "," ","+"},
			{"16","返品"," "," ","+","+","-"},
			{"17","値引"," ","-"," "," ","-"},
			{"18","その他売上","+","+"," "," ","+"},
	};


	/**
	 * Copies seven columns to match printGyom1542; a miss returns seven nulls.
	 */
	public String[] getPrintGyom1542(int lnk_pgcode) {
		String str_pgcode = Integer.toString(lnk_pgcode);
		String []prog_array;
		prog_array= new String[7];
		for(int i = 0; i < printGyom1542.length; i ++)
		{
			if(printGyom1542[i][0].equalsIgnoreCase(str_pgcode)){
				prog_array[0] = printGyom1542[i][0];
				prog_array[1] = printGyom1542[i][1];
				prog_array[2] = printGyom1542[i][2];
				prog_array[3] = printGyom1542[i][3];
				prog_array[4] = printGyom1542[i][4];
				prog_array[5] = printGyom1542[i][5];
				prog_array[6] = printGyom1542[i][6];
				break;
			}
		}
		return prog_array;
	}

	/**
	 * Holds the same rows as printGyom1243 in a separate array; changing one leaves the other as
	 * it is.
	 */
	private String[][] printGyom1543 = {
			{"10","売上","+"," ","+","+","+","+","+"},
			{"11","直送","+"," ","+","+","+","+","+"},
			{"16","返品"," ","+","-","-","-","-","-"},
			{"17","値引"," ","+","-","-","-","-","-"},
			{"18","その他売上","+"," ","+","+","+","+","+"},
	};


	/**
	 * Copies nine columns to match printGyom1543; a miss returns nine nulls.
	 */
	public String[] getPrintGyom1543(int lnk_pgcode) {
		String str_pgcode = Integer.toString(lnk_pgcode);
		String []prog_array;
		prog_array= new String[9];
		for(int i = 0; i < printGyom1543.length; i ++)
		{
			if(printGyom1543[i][0].equalsIgnoreCase(str_pgcode)){
				prog_array[0] = printGyom1543[i][0];
				prog_array[1] = printGyom1543[i][1];
				prog_array[2] = printGyom1543[i][2];
				prog_array[3] = printGyom1543[i][3];
				prog_array[4] = printGyom1543[i][4];
				prog_array[5] = printGyom1543[i][5];
				prog_array[6] = printGyom1543[i][6];
				prog_array[7] = printGyom1543[i][7];
				prog_array[8] = printGyom1543[i][8];
				break;
			}
		}
		return prog_array;
	}

	/**
	 * Purchase-code flags: 30 has "1" in columns 2 and 3, 36 and 38 only in column 2, and 37 in
	 * neither.
	 */
	private String[][] inputGyom2012 = {
			{"30","仕入","1","1"},
			{"36","返品","1"," "},
			{"37","値引"," "," "},
			{"38","その他仕入","1"," "},
	};
	/**
	 * Returns the 4-column row for 30, 36, 37 or 38; any other code, including sales codes, gives
	 * four nulls.
	 */
	public String[] getInputGyom2012(int lnk_pgcode) {
		String str_pgcode = Integer.toString(lnk_pgcode);
		String []prog_array;
		prog_array= new String[4];
		for(int i = 0; i < inputGyom2012.length; i ++)
		{
			if(inputGyom2012[i][0].equalsIgnoreCase(str_pgcode)){
				prog_array[0] = inputGyom2012[i][0];
				prog_array[1] = inputGyom2012[i][1];
				prog_array[2] = inputGyom2012[i][2];
				prog_array[3] = inputGyom2012[i][3];
				break;
			}
		}
		return prog_array;
	}

	/**
	 * Purchase codes only: 30, 32 and 38 carry "+" in columns 2 and 3, 36 carries "+" in columns 4
	 * and 5, 37 carries "-" in column 3 alone, and 39 matches with no sign.
	 */
	private String[][] printGyom2542 = {
			{"30","売上","+","+"," "," "},
			{"32","直送仕入","+","+"," "," "},
			{"36","返品"," "," ","+","+"},
			{"37","値引"," ","-"," "," "},
			{"38","その他売上","+","+"," "," "},
			{"39","消費税"," "," "," "," "},
	};
	/**
	 * Copies six columns to match printGyom2542; a miss returns six nulls.
	 */
	public String[] getPrintGyom2542(int lnk_pgcode) {
		String str_pgcode = Integer.toString(lnk_pgcode);
		String []prog_array;
		prog_array= new String[6];
		for(int i = 0; i < printGyom2542.length; i ++)
		{
			if(printGyom2542[i][0].equalsIgnoreCase(str_pgcode)){
				prog_array[0] = printGyom2542[i][0];
				prog_array[1] = printGyom2542[i][1];
				prog_array[2] = printGyom2542[i][2];
				prog_array[3] = printGyom2542[i][3];
				prog_array[4] = printGyom2542[i][4];
				prog_array[5] = printGyom2542[i][5];
				break;
			}
		}
		return prog_array;
	}


	/**
	 * Twelve fixed strings compared by chkPass1. Any single match succeeds, so their order doesn't
	 * matter.
	 */
	private String [] strPass1 ={"PASS1_PLACEHOLDER_01","PASS1_PLACEHOLDER_02","PASS1_PLACEHOLDER_03","PASS1_PLACEHOLDER_04","PASS1_PLACEHOLDER_05","PASS1_PLACEHOLDER_06"
			         ,"PASS1_PLACEHOLDER_07","PASS1_PLACEHOLDER_08","PASS1_PLACEHOLDER_09","PASS1_PLACEHOLDER_10","PASS1_PLACEHOLDER_11","PASS1_PLACEHOLDER_12"};

	/**
	 * Twelve fixed strings compared by chkPass2; their order doesn't matter.
	 */
	private String [] strPass2 ={"PASS2_PLACEHOLDER_01","PASS2_PLACEHOLDER_02","PASS2_PLACEHOLDER_03","PASS2_PLACEHOLDER_04","PASS2_PLACEHOLDER_05","PASS2_PLACEHOLDER_06"
			         ,"PASS2_PLACEHOLDER_07","PASS2_PLACEHOLDER_08","PASS2_PLACEHOLDER_09","PASS2_PLACEHOLDER_10","PASS2_PLACEHOLDER_11","PASS2_PLACEHOLDER_12"};

	/**
	 * Twelve fixed strings compared by chkPass3; their order doesn't matter.
	 */
	private String [] strPass3 ={"PASS3_PLACEHOLDER_01","PASS3_PLACEHOLDER_02","PASS3_PLACEHOLDER_03","PASS3_PLACEHOLDER_04","PASS3_PLACEHOLDER_05","PASS3_PLACEHOLDER_06"
			         ,"PASS3_PLACEHOLDER_07","PASS3_PLACEHOLDER_08","PASS3_PLACEHOLDER_09","PASS3_PLACEHOLDER_10","PASS3_PLACEHOLDER_11","PASS3_PLACEHOLDER_12"};

    /**
     * Returns 0 when lnk_pass exactly equals, case included, any entry of strPass1, and 1
     * otherwise, so 0 means a match. A null lnk_pass throws NullPointerException because equals is
     * called on it.
     */
    public int chkPass1(String lnk_pass){
		int wk_upper = strPass1.length;
    	for (int i = 0; i<wk_upper;i++){
    		if(lnk_pass.equals(strPass1[i])){
    			return 0;
    		}
    	}
    	return 1;
    }

    /**
     * Same 0-on-match, 1-otherwise result as chkPass1, checked against strPass2, with the same
     * NullPointerException on null input.
     */
    public int chkPass2(String lnk_pass){
		int wk_upper = strPass2.length;
    	for (int i = 0; i<wk_upper;i++){
    		if(lnk_pass.equals(strPass2[i])){
    			return 0;
    		}
    	}
    	return 1;
    }

    /**
     * Same 0-on-match, 1-otherwise result as chkPass1, checked against strPass3; a null argument
     * throws NullPointerException.
     */
    public int chkPass3(String lnk_pass){
		int wk_upper = strPass3.length;
    	for (int i = 0; i<wk_upper;i++){
    		if(lnk_pass.equals(strPass3[i])){
    			return 0;
    		}
    	}
    	return 1;
    }
}
