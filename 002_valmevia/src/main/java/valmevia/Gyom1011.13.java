package valmevia;
import database.DbMeisyo;
import java.sql.SQLException;
import java.util.Hashtable;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import subroutine.EdtItem;
import subroutine.GetCboSokoname;
import subroutine.GetKubun;
import subroutine.GyomCommon;

public class Gyom1011 extends JDialog {

	/** プログラム名 */
	private String prgname = "Gyom1011";
	
	/** パネルTOP */
	private JComboBox<String> cmb_denkb = null;
	/**
	 * Static, so this field is shared by every instance of the dialog. The same holds for
	 * txt_nncode, txt_shcode and txt_tanka.
	 */
	private static JTextField txt_tkcode = null;
	private JTextField txt_tkname = null;
	private JTextField txt_tkkeisyo = null;
	private JTextField txt_sykyy = null;
	private JTextField txt_sykmm = null;
	private JTextField txt_sykdd = null;
	private JTextField txt_tncode = null;
	private JTextField txt_tnname = null;
	private JTextField txt_zeitmg = null;
	private JTextField txt_zeical = null;
	private static JTextField txt_nncode = null;
	private JTextField txt_nnname = null;
	private JComboBox<String> cmb_nnkeisyo = null;
	private JTextField txt_nhnyy = null;
	private JTextField txt_nhnmm = null;
	private JTextField txt_nhndd = null;
	private JTextField txt_nntel = null;
	private JTextField txt_nnfax = null;
	private JTextField txt_nnnsu = null;
	private JTextField txt_nnpost = null;
	private JTextField txt_nnaddr1 = null;
	private JTextField txt_nnaddr2 = null;
	private JTextField txt_toktan = null;
	private JTextField txt_hscode = null;
	private JComboBox<String> cmb_hsname = null;
	private JTextField txt_uscode = null;
	private JComboBox<String> cmb_usname = null;
	private JTextField txt_tekiyo = null;
	
	/**
	 * Five display rows; every row array here has one element per row.
	 */
	private JTextField[] txt_gyo = new JTextField[5];
	private static JTextField[] txt_shcode = new JTextField[5];
	private JTextField[] txt_shname = new JTextField[5];
	private JTextField[] txt_suryo = new JTextField[5];
	private JTextField[] txt_tani = new JTextField[5];
	private JComboBox<String>[] cmb_tankb = new JComboBox[5];
	private static JTextField[] txt_tanka = new JTextField[5];
	private JTextField[] txt_kingak = new JTextField[5];
	private JTextField[] txt_zaikbn = new JTextField[5];
	private JTextField[] txt_taxnam = new JTextField[5];
	private JTextField[] txt_ktban = new JTextField[5];
	private JTextField[] txt_zaiko = new JTextField[5];
	private JTextField[] txt_bikou = new JTextField[5];
	private JTextField[] txt_shzeikbn = new JTextField[5];
	private JTextField[] txt_shzeiritkbn = new JTextField[5];
	private JTextField[] txt_zeirit = new JTextField[5];
	private JTextField[] txt_taxout = new JTextField[5];
	private JTextField[] txt_tax = new JTextField[5];
	private JTextField[] txt_outtan = new JTextField[5];
	private JTextField[] txt_genka = new JTextField[5];
	private JTextField[] txt_arari = new JTextField[5];
	
	/** パネルBOTTOM */
	private JTextField txt_hnbtan = null;
	private JTextField txt_uritan = null;
	private JTextField txt_gentan = null;
	
	/**
	 * Row tables indexed by row number minus one, filled by setTable.
	 */
	private int[] tb_gyo = new int[5];
	private String[] tb_shcode = new String[5];
	private String[] tb_shname = new String[5];
	private double[] tb_suryo = new double[5];
	private String[] tb_tani = new String[5];
	private int[] tb_tankb = new int[5];
	private double[] tb_tanka = new double[5];
	private int[] tb_kingak = new int[5];
	private int[] tb_zaikbn = new int[5];
	private String[] tb_taxnam = new String[5];
	private String[] tb_ktban = new String[5];
	private double[] tb_zaiko = new double[5];
	private String[] tb_bikou = new String[5];
	private int[] tb_shzeikbn = new int[5];
	private int[] tb_shzeiritkbn = new int[5];
	private int[] tb_zeirit = new int[5];
	private int[] tb_taxout = new int[5];
	private int[] tb_tax = new int[5];
	private double[] tb_outtan = new double[5];
	private double[] tb_genka = new double[5];
	private int[] tb_arari = new int[5];
	private double[] tb_hnbtan = new double[5];
	private double[] tb_uritan = new double[5];
	private double[] tb_gentan = new double[5];
	
	private String same_tkcode = "";
	private String same_tkname = "";
	private String same_tkkeisyo = "";
	private String same_sykyy = "";
	private String same_sykmm = "";
	private String same_sykdd = "";
	private String same_tncode = "";
	private String same_tnname = "";
	private String same_zeitmg = "";
	private String same_zeical = "";
	private String same_nncode = "";
	private String same_nnname = "";
	private int same_nnkeisyo = 0;
	private String same_nhnyy = "";
	private String same_nhnmm = "";
	private String same_nhndd = "";
	private String same_nntel = "";
	private String same_nnfax = "";
	private String same_nnnsu = "";
	private String same_nnpost = "";
	private String same_nnaddr1 = "";
	private String same_nnaddr2 = "";
	private String same_toktan = "";
	private String same_hscode = "";
	private int same_hsname = 0;
	private String same_uscode = "";
	private int same_usname = 0;
	private String same_tekiyo = "";
	
	private EdtItem edtRtn = new EdtItem();
	
	private GetKubun getKubun = new GetKubun();
	
	/** Hashtable In[Key=伝区コード, Value=伝区名] Out[Key=伝区名, Value=伝区コード] */
	private Hashtable<Integer, String> hasCmbDenkCode = new Hashtable<Integer, String>();
	
	/**
	 * テーブルのセット
	 */
	private void setTable(int ix) {
		int ix1 = ix;
		// The table slot comes from the row-number text, not the panel slot, so row "3" writes tb
		// index 2. Row numbers must be 1 to 5, or the tb arrays overflow.
		int ix2 = Integer.parseInt(txt_gyo[ix1].getText()) - 1;
		// A row with a blank product code leaves its table entry untouched, and no total is
		// recalculated.
		if (txt_shcode[ix1].getText().length() != 0) {
			tb_shcode[ix2] = txt_shcode[ix1].getText();
			tb_shname[ix2] = txt_shname[ix1].getText();
			tb_zaikbn[ix2] = Integer.parseInt(txt_zaikbn[ix1].getText());
			tb_suryo[ix2] = Double.parseDouble(edtRtn.noFormat(txt_suryo[ix1].getText()));
			tb_tankb[ix2] = cmb_tankb[ix1].getSelectedIndex();
			tb_tani[ix2] = txt_tani[ix1].getText();
			tb_tanka[ix2] = Double.parseDouble(edtRtn.noFormat(txt_tanka[ix1].getText()));
			tb_kingak[ix2] = Integer.parseInt(edtRtn.noFormat(txt_kingak[ix1].getText()));
			tb_gyo[ix2] = Integer.parseInt(txt_gyo[ix1].getText());
			tb_taxout[ix2] = Integer.parseInt(txt_taxout[ix1].getText());
			tb_tax[ix2] = Integer.parseInt(txt_tax[ix1].getText());
			
			tb_taxnam[ix2] = txt_taxnam[ix1].getText();
			tb_ktban[ix2] = txt_ktban[ix1].getText();
			
			tb_shzeikbn[ix2] = Integer.parseInt(txt_shzeikbn[ix1].getText());
			tb_shzeiritkbn[ix2] = Integer.parseInt(txt_shzeiritkbn[ix1].getText());
			tb_zeirit[ix2] = Integer.parseInt(txt_zeirit[ix1].getText());
			
			tb_zaikbn[ix2] = Integer.parseInt(txt_zaikbn[ix1].getText());
			// A blank stock field is stored as zero instead of being parsed.
			if (txt_zaiko[ix1].getText().length() != 0) {
				tb_zaiko[ix2] = Double.parseDouble(edtRtn.noFormat(txt_zaiko[ix1].getText()));
			}
			else { 
				tb_zaiko[ix2] = 0D; 
			}
			tb_bikou[ix2] = txt_bikou[ix1].getText();

			tb_outtan[ix2] = Double.parseDouble(edtRtn.noFormat(txt_outtan[ix1].getText()));
			tb_genka[ix2] = Double.parseDouble(edtRtn.noFormat(txt_genka[ix1].getText()));
			tb_arari[ix2] = Integer.parseInt(edtRtn.noFormat(txt_arari[ix1].getText()));
			// Totals are recalculated only after every column of the row is stored.
			calcTotal();
		}
	}
	
	/**
	 * 上位既入力項目をSAMEフィールドへセットする
	 */
	private void setHeadtoSame() {
		same_tkcode = txt_tkcode.getText();
		same_tkname = txt_tkname.getText();
		same_tkkeisyo = txt_tkkeisyo.getText();
		same_sykyy = txt_sykyy.getText();
		same_sykmm = txt_sykmm.getText();
		same_sykdd = txt_sykdd.getText();
		same_tncode = txt_tncode.getText();
		same_tnname = txt_tnname.getText();
		same_zeitmg = txt_zeitmg.getText();
		same_zeical = txt_zeical.getText();
		same_nncode = txt_nncode.getText();
		same_nnname = txt_nnname.getText();
		same_nnkeisyo = cmb_nnkeisyo.getSelectedIndex();
		same_nhnyy = txt_nhnyy.getText();
		same_nhnmm = txt_nhnmm.getText();
		same_nhndd = txt_nhndd.getText();
		same_nntel = txt_nntel.getText();
		same_nnfax = txt_nnfax.getText();
		same_nnnsu = txt_nnnsu.getText();
		same_nnpost = txt_nnpost.getText();
		same_nnaddr1 = txt_nnaddr1.getText();
		same_nnaddr2 = txt_nnaddr2.getText();
		same_toktan = txt_toktan.getText();
		same_hscode = txt_hscode.getText();
		same_hsname = cmb_hsname.getSelectedIndex();
		same_uscode = txt_uscode.getText();
		same_usname = cmb_usname.getSelectedIndex();
		same_tekiyo = txt_tekiyo.getText();
	}
	
	/**
	 * SAMEフィールドを上位既入力項目へセットする
	 */
	private void setSametoHead() {
		// Restoring clears the saved values afterwards, so a second restore without a new save
		// blanks the fields and selects the first combo entry. A saved index outside a combo's
		// item range makes setSelectedIndex throw.
		txt_tkcode.setText(same_tkcode);
		txt_tkname.setText(same_tkname);
		txt_tkkeisyo.setText(same_tkkeisyo);
		txt_sykyy.setText(same_sykyy);
		txt_sykmm.setText(same_sykmm);
		txt_sykdd.setText(same_sykdd);
		txt_tncode.setText(same_tncode);
		txt_tnname.setText(same_tnname);
		txt_zeitmg.setText(same_zeitmg);
		txt_zeical.setText(same_zeical);
		txt_nncode.setText(same_nncode);
		txt_nnname.setText(same_nnname);
		cmb_nnkeisyo.setSelectedIndex(same_nnkeisyo);
		txt_nhnyy.setText(same_nhnyy);
		txt_nhnmm.setText(same_nhnmm);
		txt_nhndd.setText(same_nhndd);
		txt_nntel.setText(same_nntel);
		txt_nnfax.setText(same_nnfax);
		txt_nnnsu.setText(same_nnnsu);
		txt_nnpost.setText(same_nnpost);
		txt_nnaddr1.setText(same_nnaddr1);
		txt_nnaddr2.setText(same_nnaddr2);
		txt_toktan.setText(same_toktan);
		txt_hscode.setText(same_hscode);
		cmb_hsname.setSelectedIndex(same_hsname);
		txt_uscode.setText(same_uscode);
		cmb_usname.setSelectedIndex(same_usname);
		txt_tekiyo.setText(same_tekiyo);
		
		same_tkcode = "";
		same_tkname = "";
		same_tkkeisyo = "";
		same_sykyy = "";
		same_sykmm = "";
		same_sykdd = "";
		same_tncode = "";
		same_tnname = "";
		same_zeitmg = "";
		same_zeical = "";
		same_nncode = "";
		same_nnname = "";
		same_nnkeisyo = 0;
		same_nhnyy = "";
		same_nhnmm = "";
		same_nhndd = "";
		same_nntel = "";
		same_nnfax = "";
		same_nnnsu = "";
		same_nnpost = "";
		same_nnaddr1 = "";
		same_nnaddr2 = "";
		same_toktan = "";
		same_hscode = "";
		same_hsname = 0;
		same_uscode = "";
		same_usname = 0;
		same_tekiyo = "";
	}
	
	/**
	 * 単価レベル値をセットする
	 * @param lnk_ix フィールドTBLインデクス値
	 */
	private void setDsptan(int lnk_ix) {
		// Same row-number-to-slot mapping as setTable; a blank product code clears the three
		// unit-price fields.
		int ix = Integer.parseInt(txt_gyo[lnk_ix].getText()) - 1;
		if (txt_shcode[lnk_ix].getText().length() != 0) {
			txt_hnbtan.setText(edtRtn.doubleToString(tb_hnbtan[ix],8,GyomCommon.pnt_tan));
			txt_uritan.setText(edtRtn.doubleToString(tb_uritan[ix],8,GyomCommon.pnt_tan));
			txt_gentan.setText(edtRtn.doubleToString(tb_gentan[ix],8,GyomCommon.pnt_tan));
		}
		else {
			txt_hnbtan.setText("");
			txt_uritan.setText("");
			txt_gentan.setText("");
		}
	}
	
	/**
	 * 伝区リストボックス値のセット
	 */
	private void setCboDenkname() {
		hasCmbDenkCode = new Hashtable<Integer, String>();
		hasCmbDenkName = new Hashtable<String, Integer>();
		
		String[][] show_array = getKubun.getShowKubunName("Gyom1011");
		
		// Combo index 0 is a blank entry mapped to code 0, so combo index i corresponds to
		// show_array[i - 1].
		cmb_denkb.addItem(" ");
		hasCmbDenkCode.put(0, " ");
		hasCmbDenkName.put(" ", 0);
		for (int i = 0; i < show_array.length; i++) {
			hasCmbDenkCode.put(Integer.parseInt(show_array[i][0]), show_array[i][1]);
			hasCmbDenkName.put(show_array[i][1], Integer.parseInt(show_array[i][0]));
			cmb_denkb.addItem(show_array[i][1]);
		}
	}
	
	/**
	 * 倉庫リストボックス値のセット
	 */
	private void setCboSokoname() {
		// The combo is emptied first so repeated calls do not append the warehouse list twice.
		cmb_soko.removeAllItems();
		
		GetCboSokoname getCboSokoname = new GetCboSokoname();
		getCboSokoname = getCboSokoname.setCboSokoname();
		
		vecCmbSokoName = getCboSokoname.getVecSokoname();
		hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
		hasCmbSokoName = getCboSokoname.getHasCmbSokoName();
		
		for (int i = 0; i < vecCmbSokoName.size(); i++) {
			cmb_soko.addItem(vecCmbSokoName.get(i));
		}
	}
	
	/**
	 * 運送会社リストボックス値のセット
	 */
	private void setCboUnsoname() {
		hasCmbUnsoCode = new Hashtable<Integer, String>();
		hasCmbUnsoName = new Hashtable<String, Integer>();
		
		// A blank entry with code 0 is added first; the rest follow in ascending me_code order.
		cmb_usname.addItem(" ");
		hasCmbUnsoName.put(" ", 0);
		hasCmbUnsoCode.put(0, " ");
		
		try {
			dbMeisyo = new DbMeisyo();
			dtMeisyo = null;
			sqlQuery = "";
			sqlQuery = sqlQuery + "SELECT";
			sqlQuery = sqlQuery + "  *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  meisyo_m";
			sqlQuery = sqlQuery + " WHERE ";
			sqlQuery = sqlQuery + "  me_kbn = 'UNSO'";
			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + "  me_code";
			dtMeisyo = dbMeisyo.readSequential(sqlQuery, prgname);
			
			// Reading stops when readSequential or readNext returns null. After an SQLException
			// the combo keeps the entries read so far.
			while (dtMeisyo != null) {
				cmb_usname.addItem(dtMeisyo.getString("me_name"));
				hasCmbUnsoName.put(dtMeisyo.getString("me_name"),dtMeisyo.getInt("me_code"));
				hasCmbUnsoCode.put(dtMeisyo.getInt("me_code"),dtMeisyo.getString("me_name"));
				
				dtMeisyo = dbMeisyo.readNext();
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		}
		finally {
			// The connection is closed whether or not the query failed.
			dbMeisyo.closeDB(prgname);
		}
	}
	
	/**
	 * 預入日数、日付計算処理
	 */
	
	private void calcNisu() {
		try {
			wk_yy = Integer.parseInt(txt_sykyy.getText());
		}
		catch (NumberFormatException e) {
			txt_sykyy.setText("0");
			wk_yy = 0;
		}
		try {
			wk_mm = Integer.parseInt(txt_sykmm.getText());
		}
		catch (NumberFormatException e) {
			txt_sykmm.setText("0");
			wk_mm = 0;
		}
		try {
			wk_dd = Integer.parseInt(txt_sykdd.getText());
		}
		catch (NumberFormatException e) {
			txt_sykdd.setText("0");
			wk_dd = 0;
		}
		// The input date is copied only when all three parts are zero; a partly blank date keeps
		// its zeros.
		if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
			txt_sykyy.setText(txt_inyy.getText());
			txt_sykmm.setText(txt_inmm.getText());
			txt_sykdd.setText(txt_indd.getText());
		}
		int wk_tksu = 0;
		int wk_nnsu = 0;
		int wk_su = 0;
		try {
			wk_tksu = sav_tknisu;
		}
		catch (NumberFormatException e) {
			wk_tksu = 0;
		}
		try {
			wk_nnsu = sav_nnnisu;
		}
		catch (NumberFormatException e) {
			wk_nnsu = 0;
		}

		// Without a delivery-destination code the customer's day count is used, otherwise the
		// destination's.
		if (txt_nncode.getText().length() == 0) {
			wk_su = wk_tksu;
		}
		else {
			wk_su = wk_nnsu;
		}
		// These parses throw if the input-date fields copied above are not numeric, since they are
		// not guarded like the first three.
		wk_yy = Integer.parseInt(txt_sykyy.getText());
		wk_mm = Integer.parseInt(txt_sykmm.getText());
		wk_dd = Integer.parseInt(txt_sykdd.getText());
		// The date is packed as yyyymmdd with the two-digit year offset from 2000, e.g. year 24,
		// month 3, day 15 gives 20240315.
		wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
		
		// Only flag "1" advances the delivery date by the day count; any other value makes it
		// equal to the shipping date.
		if (sav_calc.equals("1")){					//預入日数計算ﾌﾗｸﾞ On
			int cl_ymd =
				calcRtn.calcDate("after", wk_ymd, wk_su);
    		// Taking the value modulo 1000000 drops the century, so the year goes back as two
    		// digits, e.g. 20240410 gives year 24, month 4, day 10.
    		wk_yy = cl_ymd % 1000000 / 10000;
    		wk_mm = cl_ymd % 10000 / 100;
    		wk_dd = cl_ymd % 100;
			txt_nhnyy.setText(Integer.toString(wk_yy));
			txt_nhnmm.setText(Integer.toString(wk_mm));
			txt_nhndd.setText(Integer.toString(wk_dd));
  		}
  		else {										//預入日数計算ﾌﾗｸﾞ Off
			txt_nhnyy.setText(txt_sykyy.getText());
			txt_nhnmm.setText(txt_sykmm.getText());
			txt_nhndd.setText(txt_sykdd.getText());
		}
		// The day count is shown even when the flag is off and the date was not advanced.
		txt_nnnsu.setText(Integer.toString(wk_su));
	}
}
