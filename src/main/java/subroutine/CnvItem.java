/*
 * Holds one int, one double and one String result, and converts text into one of them. Each cnv
 * method parses into its own slot, resets the other two to 0, 0.0 or "", stores all three in this
 * instance and returns a new CnvItem with the same values.
 */
package subroutine;

public class CnvItem {

	private int rtn_int;
	private double rtn_double;
	private String rtn_string;

	public CnvItem(){

	}

	/**
	 * コンストラクタ
	 */
	public CnvItem(int rtn_int, double rtn_double, String rtn_string){
		this.rtn_int = rtn_int;
		this.rtn_double = rtn_double;
		this.rtn_string = rtn_string;
	}

	public int getRtnint(){
		return rtn_int;
	}

	public void setRtnint(int rtn_int){
		this.rtn_int = rtn_int;
	}

	public double getRtndouble(){
		return rtn_double;
	}

	public void setRtndbl(double rtn_double){
		this.rtn_double = rtn_double;
	}

	public String getRtnstring(){
		return rtn_string;
	}

	public void setRtnstring(String rtn_string){
		this.rtn_string = rtn_string;
	}


	/**
	 * 数値変換（Integer）
	 */
	public CnvItem cnvInteger(String lnk_check){

		// Non-numeric or null input raises NumberFormatException, so for example "12a" gives 0.
		try{ rtn_int = Integer.parseInt(lnk_check); }
		catch (NumberFormatException e) { rtn_int = 0; }

		rtn_double = 0.0;
		rtn_string = "";

		CnvItem cnvItem = new CnvItem(rtn_int, rtn_double, rtn_string);
		return cnvItem;
	}

	/**
	 * 数値変換（Double）
	 */
	public CnvItem cnvDouble(String lnk_check){

		// Double.parseDouble throws NullPointerException on null, hence both are caught; "1.5"
		// gives 1.5, "abc" gives 0.0.
		try{ rtn_double = Double.parseDouble(lnk_check); }
		catch (NumberFormatException | NullPointerException e) { rtn_double = 0.0; }

		rtn_int = 0;
		rtn_string = "";

		CnvItem cnvItem = new CnvItem(rtn_int, rtn_double, rtn_string);
		return cnvItem;
	}

	public CnvItem cnvString(String lnk_check){

		// A plain assignment does not throw, so a null argument stays null in the result.
		try{ rtn_string = lnk_check; }
		catch (NullPointerException e) { rtn_string = ""; }

		rtn_int = 0;
		rtn_double = 0.0;

		CnvItem cnvItem = new CnvItem(rtn_int, rtn_double, rtn_string);
		return cnvItem;
    }

}//end CnvItem
