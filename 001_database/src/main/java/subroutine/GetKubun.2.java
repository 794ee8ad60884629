package subroutine;

/**
 * Holds fixed code tables keyed by a numeric code stored as a decimal string in column 0. Each
 * lookup scans its table top to bottom and copies the first matching row into a new array, so
 * changing the result leaves the table untouched. When no row matches, the result keeps the
 * table's row width but every element is null, so an element must be checked before use.
 */
public class GetKubun {
    /**
     * Columns are code, full name, short name and the program name the row belongs to. Rows with
     * no program carry eight spaces in column 3. Column 0 must stay parseable by Integer.parseInt,
     * because the int lookups below parse every row they pass.
     */
    private String[][] showKubunName = {
		{"0","受注","受注","        "},
        {"1","直送","直送","        "},
        {"2","仕入先直送","仕直","        "},
        {"6","返品予定","返予","        "},
        {"10","売上","売上","Gyom1011"},
        {"11","直送","直送","Gyom1011"},
        {"12","仕入先直送","仕直","        "},
        {"16","返品","返品","Gyom1011"},
        {"17","値引","値引","Gyom1011"},
        {"18","その他売上","他","Gyom1011"},
        {"19","消費税","税","        "},
        {"20","発注","発注","        "},
        {"26","返品予定","返予","        "},
        {"30","仕入","仕入","Gyom2012"},
        {"32","仕入直送","仕直","        "},
        {"36","返品","返品","Gyom2012"},
        {"37","値引","値引","Gyom2012"},
        {"38","その他仕入","他","Gyom2012"},
        {"39","消費税","税","        "},
        {"50","現金入金","入金","Gyom1013"},
        {"51","振込入金","入金","Gyom1013"},
        {"52","小切手入金","入金","Gyom1013"},
        {"54","値引入金","入金","Gyom1013"},
        {"57","相殺入金","入金","Gyom1013"},
        {"58","その他入金","入金","Gyom1013"},
        {"59","消費税入金","入金","        "},
        {"60","現金出金","出金","Gyom2013"},
        {"61","振込出金","出金","Gyom2013"},
        {"62","小切手出金","出金","Gyom2013"},
        {"64","値引出金","出金","Gyom2013"},
        {"67","相殺出金","出金","Gyom2013"},
        {"68","その他出金","出金","Gyom2013"},
        {"69","消費税出金","入金","        "},
        {"81","入庫","入庫","        "},
        {"87","調整＋","調＋","        "},
        {"88","棚卸調整","棚卸","        "},
        {"91","出庫","出庫","        "},
        {"97","調整－","調－","        "},
        {"98","廃棄","廃棄","        "},
    };

    /**
     * Returns every row whose column 3 equals lnk_pgname exactly, in table order. For "Gyom1011"
     * that is codes 10, 11, 16, 17 and 18, giving a 5 by 4 array. An unknown name gives a
     * zero-length array, and so does null, since equals(null) is false.
     */
    public String[][] getShowKubunName(String lnk_pgname)
    {
	    String[][] show_array;

	    // The first pass only counts matches so the result can be allocated at its exact size.
	    // Both passes must use the same test, or the second pass would overrun the array or leave
	    // null rows.
	    int ix = 0;
	    for( int i = 0; i < showKubunName.length; i++ )
	    {
		    if( showKubunName[i][3].equals(lnk_pgname) )
			    ix++;
	    }
	    show_array = new String[ix][4];

	    int j = 0;
	    for( int i = 0; i < showKubunName.length; i++ )
	    {
		    if( showKubunName[i][3].equals(lnk_pgname) )
		    {
			    // Columns are copied one by one so each returned row is a separate array from the
			    // table's row.
			    show_array[j][0] = showKubunName[i][0];
			    show_array[j][1] = showKubunName[i][1];
			    show_array[j][2] = showKubunName[i][2];
			    show_array[j][3] = showKubunName[i][3];
			    j++;
		    }
	    }

	    return show_array;
    }
    
    public String[] getShowKubunName(String lnk_pgname,int lnk_swcode)
    {
    String[] show_array = new String[4];

    int ix = 0;
    for( int i = 0; i < showKubunName.length; i++ )
    {
	    if( showKubunName[i][3].equals(lnk_pgname) )
		    ix++;
    }

    int int_swcode = 0;
    for(int i = 0;i < showKubunName.length;i++)
    {
    	// Every row up to the match is parsed, so a non-numeric column 0 value ahead of the match
    	// throws NumberFormatException.
    	int_swcode = Integer.parseInt(showKubunName[i][0]);
	    if( showKubunName[i][3].equals(lnk_pgname) || int_swcode == lnk_swcode )
	    {
		    show_array[0] = showKubunName[i][0];
		    show_array[1] = showKubunName[i][1];
		    show_array[2] = showKubunName[i][2];
		    show_array[3] = showKubunName[i][3];
		    break;
	    }
    }

    return show_array;
    }

    /**
     * Finds the row by numeric code. Codes are unique in this table, so at most one row can match.
     * An unknown code returns four nulls.
     */
    public String[] getShowKubunName(int lnk_swcode)
    {
    String[] show_array = new String[4];
    
    int int_swcode = 0;
    for(int i = 0;i < showKubunName.length;i++)
    {
	int_swcode = Integer.parseInt(showKubunName[i][0]);
	    if( int_swcode == lnk_swcode )
	    {
		    show_array[0] = showKubunName[i][0];
		    show_array[1] = showKubunName[i][1];
		    show_array[2] = showKubunName[i][2];
		    show_array[3] = showKubunName[i][3];
		    break;
	    }
    }

    return show_array;
    }
    
    /**
     * Columns are code, full name, short name and three sign flags, each "+", "-" or a single
     * space. Codes 50 to 69 leave the first two flags blank. This table is a separate local
     * literal: it has codes 53 and 63 but not 12. So getShowSign(12) returns six nulls, while
     * getShowKubunName(12) finds a row.
     */
    public String[] getShowSign(int lnk_swcode)
    {
    String[][] showSign = {
    	{"0","受注","受注","+","+","+"},
        {"1","直送","直送","+","+","+"},
        {"2","仕入先直送","仕直","+","+","+"},
        {"6","返品予定","返予","-","+","-"},
        {"10","売上","売上","+","+","+"},
        {"11","直送","直送","+","+","+"},
        {"16","返品","返品","-","+","-"},
        {"17","値引","値引","+","-","-"},
        {"18","その他売上","他","+","+","+"},
        {"19","消費税","税","+","+","+"},
        {"20","発注","発注","+","+","+"},
        {"26","返品予定","返予","-","+","-"},
        {"30","仕入","仕入","+","+","+"},
        {"32","仕入直送","仕直","+","+","+"},
        {"36","返品","返品","-","+","-"},
        {"37","値引","値引","+","-","-"},
        {"38","その他仕入","他","+","+","-"},
        {"39","消費税","税","+","+","+"},
        {"50","現金入金","入金"," "," ","+"},
        {"51","振込入金","入金"," "," ","+"},
        {"52","小切手入金","入金"," "," ","+"},
        {"53","手形入金","入金"," "," ","+"},
        {"54","値引入金","入金"," "," ","+"},
        {"57","相殺入金","入金"," "," ","+"},
        {"58","その他入金","入金"," "," ","+"},
        {"59","消費税入金","入金"," "," ","+"},
        {"60","現金出金","出金"," "," ","+"},
        {"61","振込出金","出金"," "," ","+"},
        {"62","小切手出金","出金"," "," ","+"},
        {"63","手形出金","出金"," "," ","+"},
        {"64","値引出金","出金"," "," ","+"},
        {"67","相殺出金","出金"," "," ","+"},
        {"68","その他出金","出金"," "," ","+"},
        {"69","消費税出金","入金"," "," ","+"},
        {"81","入庫","入庫","+","+","+"},
        {"87","調整＋","調＋","+","+","+"},
        {"88","棚卸調整","棚卸","+","+","+"},
        {"91","出庫","出庫","+","+","+"},
        {"97","調整－","調－","-","+","-"},
        {"98","廃棄","廃棄","-","+","-"},
    };

    // Matching is on the decimal text of the code, so table keys must carry no leading zeros or
    // sign. For example, 6 becomes "6" and matches, while a negative code never matches.
    String str_swcode = Integer.toString(lnk_swcode);
    String[] show_array = new String[6];
    
    // The loop stops at the first match, so a later row with a duplicate key would never be
    // returned.
    for(int i = 0;i < showSign.length;i++)
    {
	    if( showSign[i][0].equals(str_swcode) )
	    {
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
    
    /**
     * Eleven columns: code, name and nine flags, each "+", "-" or a single space. Rows such as 17
     * and 19 carry no flags, so they return spaces, not nulls. Codes 50 to 69 are absent and
     * return eleven nulls.
     */
    public String[] getUpdateShozan(int lnk_upcode)
    {
	    String[][] updateShozan = {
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

	    String str_upcode = Integer.toString(lnk_upcode);
	    String[] updt_array = new String[11];

	    for(int i = 0;i < updateShozan.length;i++)
	    {
		    if( updateShozan[i][0].equals(str_upcode) )
		    {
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
    
    /**
     * Ten columns: code, name and eight flags. Only codes 10 to 19, 30 to 39 and 81 to 98 are
     * listed. Codes 0 to 6 and 20 to 26 return ten nulls.
     */
    public String[] getUpdateShotok(int lnk_upcode)
    {
	    String[][] updateShotok = {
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

	    String str_upcode = Integer.toString(lnk_upcode);
	    String[] updt_array = new String[10];

	    for(int i = 0;i < updateShotok.length;i++)
	    {
		    if( updateShotok[i][0].equals(str_upcode) )
		    {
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
    
    /**
     * Fifteen columns: code, name and thirteen flags, covering codes 10 to 18 and 50 to 59. Code
     * 53 is listed with every flag blank, so it returns a row of spaces rather than nulls.
     */
    public String[] getUpdateTokszn(int lnk_upcode)
    {
	    String[][] updateTokszn = {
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

	    String str_upcode = Integer.toString(lnk_upcode);
	    String[] updt_array = new String[15];

	    for(int i = 0;i < updateTokszn.length;i++)
	    {
		    if( updateTokszn[i][0].equals(str_upcode) )
		    {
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
    
    /**
     * Same codes as getUpdateTokszn, but sixteen columns wide. The flag in column 6 is repeated in
     * column 7, and every later flag sits one place further right. For example, code 50 has its
     * "+" at index 8 here but at index 7 in getUpdateTokszn.
     */
    public String[] getUpdateTokuzn(int lnk_upcode)
    {
	    String[][] updateTokuzn = {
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

	    String str_upcode = Integer.toString(lnk_upcode);
	    String[] updt_array = new String[16];

	    for(int i = 0;i < updateTokuzn.length;i++)
	    {
		    if( updateTokuzn[i][0].equals(str_upcode) )
		    {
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
    
    /**
     * Four columns: code, name and two flags. Only codes 10 to 18 are listed. Codes 16 and 17
     * carry "-" in both flags; the others carry "+".
     */
    public String[] getUpdateTantou(int lnk_upcode)
    {
	    String[][] updateTantou = {
			    {"10","売上","+","+"},
			    {"11","直送","+","+"},
			    {"12","仕入先直送","+","+"},
			    {"16","返品","-","-"},
			    {"17","値引","-","-"},
			    {"18","その他売上","+","+"},
	    };

	    String str_upcode = Integer.toString(lnk_upcode);
	    String[] updt_array = new String[4];

	    for(int i = 0;i < updateTantou.length;i++)
	    {
		    if( updateTantou[i][0].equals(str_upcode) )
		    {
			    updt_array[0] = updateTantou[i][0];
			    updt_array[1] = updateTantou[i][1];
			    updt_array[2] = updateTantou[i][2];
			    updt_array[3] = updateTantou[i][3];
			    break;
		    }
	    }

	    return updt_array;
    }
    
    /**
     * Fifteen columns: code, name and thirteen flags, covering codes 30 to 38 and 60 to 69. Code
     * 63 returns a row with every flag blank.
     */
    public String[] getUpdateSirszn(int lnk_upcode)
    {
	    String[][] updateSirszn = {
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

	    String str_upcode = Integer.toString(lnk_upcode);
	    String[] updt_array = new String[15];

	    for(int i = 0;i < updateSirszn.length;i++)
	    {
		    if( updateSirszn[i][0].equals(str_upcode) )
		    {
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
    
    /**
     * Holds the same rows as getUpdateSirszn, but as a separate literal, so editing one table
     * leaves the other unchanged.
     */
    public String[] getUpdateSirkzn(int lnk_upcode)
    {
	    String[][] updateSirkzn = {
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

	    String str_upcode = Integer.toString(lnk_upcode);
	    String[] updt_array = new String[15];

	    for(int i = 0;i < updateSirkzn.length;i++)
	    {
		    if( updateSirkzn[i][0].equals(str_upcode) )
		    {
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
    
    /**
     * Seven columns: code, name and five flags, each "1" or a single space. Only codes 10, 11, 16,
     * 17 and 18 are listed. Code 17 and code 18 return all-blank flags.
     */
    public String[] getInputGyom1011(int lnk_pgcode)
    {
	    String[][] inputGyom1011 = {
			    {"10","売上"," ","1","1","1","1"},
			    {"11","直送","1","1","1","1","1"},
			    {"16","返品"," "," ","1"," "," "},
			    {"17","値引"," "," "," "," "," "},
			    {"18","その他売上"," "," "," "," "," "},
	    };

	    String str_pgcode = Integer.toString(lnk_pgcode);
	    String[] prog_array = new String[7];

	    for(int i = 0;i < inputGyom1011.length;i++)
	    {
		    if( inputGyom1011[i][0].equals(str_pgcode) )
		    {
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
     * Ten columns: code, name and eight flags of "+", "-" or a space. Only codes 10 to 18 are
     * listed, and results are read by index, so the width must match what the callers expect.
     */
    public String[] getPrintGyom1044PDF(int lnk_pgcode)
    {
	    String[][] printGyom1044PDF = {
			    {"10","売上","+"," ","+","+","+","+","+","+"},
			    {"11","直送","+"," ","+","+","+","+","+","+"},
			    {"16","返品"," ","+","-","-","-","-","-","-"},
			    {"17","値引"," ","+","-","-","-","-","-","-"},
			    {"18","他","+"," ","+","+","+","+","+","+"},
	    };

	    String str_pgcode = Integer.toString(lnk_pgcode);
	    String[] prog_array = new String[10];

	    for(int i = 0;i < printGyom1044PDF.length;i++)
	    {
		    // equalsIgnoreCase behaves like equals here and in the lookups below, because both the
		    // keys and the converted code hold only digits.
		    if( printGyom1044PDF[i][0].equalsIgnoreCase(str_pgcode) )
		    {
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
     * Nine columns: code, name and seven flags, for codes 10 to 18 only.
     */
    public String[] getPrintGyom1243(int lnk_pgcode)
    {
	    String[][] printGyom1243 = {
			    {"10","売上","+"," ","+","+","+","+","+"},
			    {"11","直送","+"," ","+","+","+","+","+"},
			    {"16","返品"," ","+","-","-","-","-","-"},
			    {"17","値引"," ","+","-","-","-","-","-"},
			    {"18","その他売上","+"," ","+","+","+","+","+"},
	    };

	    String str_pgcode = Integer.toString(lnk_pgcode);
	    String[] prog_array = new String[9];

	    for(int i = 0;i < printGyom1243.length;i++)
	    {
		    if( printGyom1243[i][0].equalsIgnoreCase(str_pgcode) )
		    {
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
     * Ten columns: code, name and eight flags, for codes 10 to 18 only.
     */
    public String[] getDisplayGyom1434(int lnk_pgcode)
    {
	    String[][] displayGyom1434 = {
			    {"10","売上","+"," ","+","+","+","+","+","+"},
			    {"11","直送","+"," ","+","+","+","+","+","+"},
			    {"16","返品"," ","+","-","-","-","-","-","-"},
			    {"17","値引"," ","+","-","-","-","-","-","-"},
			    {"18","その他売上","+"," ","+","+","+","+","+","+"},
	    };

	    String str_pgcode = Integer.toString(lnk_pgcode);
	    String[] prog_array = new String[10];

	    for(int i = 0;i < displayGyom1434.length;i++)
	    {
		    if( displayGyom1434[i][0].equalsIgnoreCase(str_pgcode) )
		    {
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
     * Seven columns: code, name and five flags, for codes 10 to 18 only. Code 17 carries "-" in
     * column 3, where the other codes carry "+" or a space.
     */
    public String[] getPrintGyom1542(int lnk_pgcode)
    {
	    String[][] printGyom1542 = {
			    {"10","売上","+","+"," "," ","+"},
			    {"11","直送","+","+"," "," ","+"},
			    {"16","返品"," "," ","+","+","-"},
			    {"17","値引"," ","-"," "," ","-"},
			    {"18","その他売上","+","+"," "," ","+"},
	    };

	    String str_pgcode = Integer.toString(lnk_pgcode);
	    String[] prog_array = new String[7];

	    for(int i = 0;i < printGyom1542.length;i++)
	    {
		    if( printGyom1542[i][0].equalsIgnoreCase(str_pgcode) )
		    {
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
     * Nine columns: code, name and seven flags, for codes 10 to 18 only.
     */
    public String[] getPrintGyom1543(int lnk_pgcode)
    {
	    String[][] printGyom1543 = {
			    {"10","売上","+"," ","+","+","+","+","+"},
			    {"11","直送","+"," ","+","+","+","+","+"},
			    {"16","返品"," ","+","-","-","-","-","-"},
			    {"17","値引"," ","+","-","-","-","-","-"},
			    {"18","その他売上","+"," ","+","+","+","+","+"},
	    };

	    String str_pgcode = Integer.toString(lnk_pgcode);
	    String[] prog_array = new String[9];

	    for(int i = 0;i < printGyom1543.length;i++)
	    {
		    if( printGyom1543[i][0].equalsIgnoreCase(str_pgcode) )
		    {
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
     * Four columns: code, name and two flags, each "1" or a single space. Only codes 30, 36, 37
     * and 38 are listed, so 32 and 39 return four nulls.
     */
    public String[] getInputGyom2012(int lnk_pgcode)
    {
	    String[][] inputGyom2012 = {
			    {"30","仕入","1","1"},
			    {"36","返品","1"," "},
			    {"37","値引"," "," "},
			    {"38","その他仕入","1"," "},
	    };

	    String str_pgcode = Integer.toString(lnk_pgcode);
	    String[] prog_array = new String[4];

	    for(int i = 0;i < inputGyom2012.length;i++)
	    {
		    if( inputGyom2012[i][0].equalsIgnoreCase(str_pgcode) )
		    {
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
     * Six columns: code, name and four flags. Code 39 is listed with every flag blank, so it
     * returns spaces rather than nulls.
     */
    public String[] getPrintGyom2542(int lnk_pgcode)
    {
	    String[][] printGyom2542 = {
			    {"30","売上","+","+"," "," "},
			    {"32","直送仕入","+","+"," "," "},
			    {"36","返品"," "," ","+","+"},
			    {"37","値引"," ","-"," "," "},
			    {"38","その他売上","+","+"," "," "},
			    {"39","消費税"," "," "," "," "},

	    };

	    String str_pgcode = Integer.toString(lnk_pgcode);
	    String[] prog_array = new String[6];

	    for(int i = 0;i < printGyom2542.length;i++)
	    {
		    if( printGyom2542[i][0].equalsIgnoreCase(str_pgcode) )
		    {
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
	 * Each list is checked only by exact, case-sensitive match against the argument, so the order
	 * of entries does not matter.
	 */
	private String[] strPass1 = {
	"PASS1_01","PASS1_02","PASS1_03","PASS1_04","PASS1_05","PASS1_06",
	"PASS1_07","PASS1_08","PASS1_09","PASS1_10","PASS1_11","PASS1_12",
	};

	private String[] strPass2 = {
	"PASS2_01","PASS2_02","PASS2_03","PASS2_04","PASS2_05","PASS2_06",
	"PASS2_07","PASS2_08","PASS2_09","PASS2_10","PASS2_11","PASS2_12",
	};

	private String[] strPass3 = {
	"PASS3_01","PASS3_02","PASS3_03","PASS3_04","PASS3_05","PASS3_06",
	"PASS3_07","PASS3_08","PASS3_09","PASS3_10","PASS3_11","PASS3_12",
	};

	// returns 0 when the password is in the list, 1 otherwise
	public int chkPass1(String lnk_pass)
	{
	    int wk_upper = strPass1.length;
		for(int i = 0;i < wk_upper;i++)
		{
			// equals is called on the argument, so a null lnk_pass throws NullPointerException
			// rather than returning 1.
			if( lnk_pass.equals(strPass1[i]) )
				return(0);
		}

		return(1);
	}

	/**
	 * Same contract as chkPass1, but against strPass2: 0 on an exact match, 1 otherwise, and
	 * NullPointerException on null.
	 */
	public int chkPass2(String lnk_pass)
	{
	    int wk_upper = strPass2.length;
		for(int i = 0;i < wk_upper;i++)
		{
			if( lnk_pass.equals(strPass2[i]) )
				return(0);
		}

		return(1);
	}

	/**
	 * Same contract as chkPass1, but against strPass3: 0 on an exact match, 1 otherwise, and
	 * NullPointerException on null.
	 */
	public int chkPass3(String lnk_pass)
	{
	    int wk_upper = strPass3.length;
		for(int i = 0;i < wk_upper;i++)
		{
			if( lnk_pass.equals(strPass3[i]) )
				return(0);
		}

		return(1);
	}
}
