package valmevia;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbShonam;
import database.DbShozan;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import subroutine.CnvItem;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetTax;
import subroutine.GyomCommon;
import subroutine.UpdateRtn;

/**
 * 納品予定検索画面クラス
 *
 */
public class Gyom1011 extends JDialog
{
	/* プログラム名 */
    private String prgname = "Gyom1011";

    private String sqlQuery = null;
    private JTextField txt_denkb = null;
    private JComboBox<String> cmb_denkb = null;
    private static JTextField txt_denno = null;
    private JComboBox<String> cmb_soko = null;
    private JTextField txt_sykyy = null;
    private JTextField txt_sykmm = null;
    private JComboBox<String> cmb_nnkeisyo = null;

    private int sav_zeitmg = 0;
    private int sav_zeirnd = 0;
    private int sav_zeikbn = 0;

	private String[] tb_shcode = new String[5];
	private String[] tb_shname = new String[5];
	private double[] tb_suryo = new double[5];
	private String[] tb_tani = new String[5];
	private double[] tb_tanka = new double[5];
	private int[] tb_kingak = new int[5];
	private int[] tb_zaikbn = new int[5];
	private String[] tb_ktban = new String[5];
	private String[] tb_bikou = new String[5];
	private int[] tb_shzeikbn = new int[5];
	private int[] tb_shzeiritkbn = new int[5];
	private int[] tb_zeirit = new int[5];
	private int[] tb_taxout = new int[5];
	private int[] tb_tax = new int[5];
	private double[] tb_outtan = new double[5];
	private double[] tb_genka = new double[5];
	private int[] tb_arari = new int[5];

	/* 更新引数用<配列> */
	private String[] kb_item = new String[9];
	private int wk_yymm = 0;
	private int wk_yy = 0;
	private int wk_mm = 0;

    /* インスタンス用定義 */
	private DbShonam dbShonam;
	private DbShozan dbShozan;
	private DbRuiskh dbRuiskh;
	private DbRuiskb dbRuiskb;
	private DaoSelect daoSelect;
	private DaoUpdate daoUpdate;

	private ResultSet dtShonam;
	private ResultSet dtSelect;

    private int sav_zeirit;
    private int sav_zeirit1;

    private GetItem getItem = new GetItem();
    private GetTax gtTax = new GetTax();
    private UpdateRtn updateRtn = new UpdateRtn();
    private GetKubun getKubun = new GetKubun();


  	/* 印刷用インスタンス */
    private Gyom1011PDFBox gyom1011PDF = new Gyom1011PDFBox();

    private Hashtable<String,Integer> hasCmbDenkName = new Hashtable<String,Integer>();
    private Hashtable<String,Integer> hasCmbSokoName = new Hashtable<String,Integer>();

    ////////////////////////////////////////////////////////////////////////////
	/**
	 * 明細データを納品台帳(ruisk_b)へ追加書込します<br>
	 * @param String 伝票番号(業務日付yymm+自動採番)
	 * @param int 行番号
	 * @parm int 明細件数
	 */
    ////////////////////////////////////////////////////////////////////////////
    private void insertRuiskBody(String lnk_denno,int lnk_ix,int lnk_gyocnt) throws SQLException{

    	CnvItem cnvItem = new CnvItem();

        wk_yy = cnvItem.cnvInteger(txt_sykyy.getText()).getRtnint();
    	wk_mm = cnvItem.cnvInteger(txt_sykmm.getText()).getRtnint();
    	wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

        dbRuiskb.rb_trisyu	= "U";
        dbRuiskb.rb_trikbn	= cnvItem.cnvInteger(txt_denkb.getText()).getRtnint();
        dbRuiskb.rb_denno	= lnk_denno;
        dbRuiskb.rb_dengno	= lnk_gyocnt;
        dbRuiskb.rb_soko	= hasCmbSokoName.get(cmb_soko.getSelectedItem()).intValue();
        dbRuiskb.rb_shocod	= tb_shcode[lnk_ix];
        dbRuiskb.rb_shonam = tb_shname[lnk_ix];
        dbRuiskb.rb_ktban = tb_ktban[lnk_ix];
        dbRuiskb.rb_suryo = tb_suryo[lnk_ix];
        dbRuiskb.rb_tani =  tb_tani[lnk_ix];
        dbRuiskb.rb_tanka = tb_tanka[lnk_ix];
        dbRuiskb.rb_outtan = tb_outtan[lnk_ix];
        dbRuiskb.rb_genka = tb_genka[lnk_ix];
        dbRuiskb.rb_kingak = tb_kingak[lnk_ix];
        dbRuiskb.rb_taxout = tb_taxout[lnk_ix];
        dbRuiskb.rb_tax = tb_tax[lnk_ix];
        dbRuiskb.rb_rieki = tb_arari[lnk_ix];

        dbRuiskb.rb_taxsubject1 = 0;
        dbRuiskb.rb_taxrit1 = 0;
        dbRuiskb.rb_taxamount1 = 0;

        dbRuiskb.rb_taxsubject2 = 0;
        dbRuiskb.rb_taxrit2 = 0;
        dbRuiskb.rb_taxamount2 = 0;

        dbRuiskb.rb_shzeikbn = 9;
        dbRuiskb.rb_shzeikbn = tb_shzeikbn[lnk_ix];
        dbRuiskb.rb_shzeiritkbn = tb_shzeiritkbn[lnk_ix];
        dbRuiskb.rb_zeirit = tb_zeirit[lnk_ix];

        dbRuiskb.rb_bikou = tb_bikou[lnk_ix];
        dbRuiskb.rb_jhno = "";
        dbRuiskb.rb_jhgno = 0;
        dbRuiskb.rb_symd = 0;
        dbRuiskb.rb_sbflg = 0;
        dbRuiskb.rb_slflg = 0;
        dbRuiskb.rb_saflg = 0;
        dbRuiskb.rb_uymd = 0;
        dbRuiskb.rb_ubflg = 0;
        dbRuiskb.rb_ulflg = 0;
        dbRuiskb.rb_uaflg = 0;
        dbRuiskb.rb_zymd = 0;
        dbRuiskb.rb_zbflg = 0;
        dbRuiskb.rb_zlflg = 0;
        dbRuiskb.rb_zaflg = 0;
        dbRuiskb.rb_userid = GyomCommon.login_user;
        dbRuiskb.rb_addymd = getItem.getNowymd();
        dbRuiskb.rb_mdyymd = getItem.getNowymd();
        dbRuiskb.rb_mdytime = getItem.getNowtime();
        dbRuiskb.dataInsert(prgname);


        if(tb_zaikbn[lnk_ix] == 0){
        	/* 数量の更新処理を行う */
            int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem()).intValue();
        	String wk_shocod = tb_shcode[lnk_ix];
        	Double wk_suryo = tb_suryo[lnk_ix];
        	int wk_kbn =hasCmbDenkName.get(cmb_denkb.getSelectedItem()).intValue();
        	String[] updt_array = getKubun.getUpdateShozan(wk_kbn);
        	kb_item[0] = updt_array[2]; //wk_rg
                kb_item[1] = updt_array[3]; //wk_rb
                kb_item[2] = updt_array[4]; //wk_rl
                kb_item[3] = updt_array[5]; //wk_ri
                kb_item[4] = updt_array[6]; //wk_cg
                kb_item[5] = updt_array[7]; //wk_cb
                kb_item[6] = updt_array[8]; //wk_cl
                kb_item[7] = updt_array[9]; //wk_ci
                kb_item[8] = updt_array[10];//wk_id

        	updateRtn.calcZaiko(dbShozan,daoUpdate,wk_soko,wk_shocod,wk_suryo,kb_item);

        }
    }

    ////////////////////////////////////////////////////////////////////////////
	/**
	 * 納品台帳(ruisk_b)へ消費税の明細を書込します<br>
	 * @param String 伝票番号(業務日付yymm+自動採番)
	 * @param ArrayList 金額
	 * @parm ArrayList 粗利
	 * @parm ArrayList 消費税取扱区分
	 * @parm ArrayList 消費税率区分
	 */
    ////////////////////////////////////////////////////////////////////////////
    private void insertRuiskZei(String lnk_denno,ArrayList<Integer> ary_kingak,
    							ArrayList<Integer> ary_arari,ArrayList<Integer> ary_shzeikbn,
    							ArrayList<Integer> ary_shzeiritkbn) throws SQLException{

    	int[] wk_zeirit = new int[2];
    	wk_zeirit[0]= sav_zeirit;
    	wk_zeirit[1]= sav_zeirit1;

        gtTax = gtTax.calcTax(wk_zeirit,
                 sav_zeikbn ,sav_zeitmg ,sav_zeirnd ,
                ary_kingak ,ary_shzeikbn ,ary_shzeiritkbn);

		int wk_intax = gtTax.getIntax();
		int wk_ottax = gtTax.getOttax();
		int wk_ottai1 = gtTax.getOtsubject1();
		int wk_otkin1 = gtTax.getOtamount1();
		int wk_ottai2 = gtTax.getOtsubject2();
		int wk_otkin2 = gtTax.getOtamount2();
		int wk_tax = gtTax.getTax();
		int wk_arari = 0;
		for(int i = 0; i < ary_arari.size(); i++){
			wk_arari += ary_arari.get(i).intValue();
		}

    	CnvItem cnvItem = new CnvItem();

        wk_yy = cnvItem.cnvInteger(txt_sykyy.getText()).getRtnint();
    	wk_mm = cnvItem.cnvInteger(txt_sykmm.getText()).getRtnint();
    	wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

        dbRuiskb.rb_trisyu	= "U";
        dbRuiskb.rb_trikbn	= cnvItem.cnvInteger(txt_denkb.getText()).getRtnint();
        dbRuiskb.rb_denno	= lnk_denno;
        dbRuiskb.rb_dengno	= 99;
        dbRuiskb.rb_soko	= hasCmbSokoName.get(cmb_soko.getSelectedItem()).intValue();
        dbRuiskb.rb_shocod	= "ZEI";
        dbRuiskb.rb_shonam = "消費税";
        dbRuiskb.rb_ktban = "SYOHIZEI";
        dbRuiskb.rb_suryo = 0;
        dbRuiskb.rb_tani =  " ";
        dbRuiskb.rb_tanka = 0;
        dbRuiskb.rb_outtan = 0;
        dbRuiskb.rb_genka = 0;
        dbRuiskb.rb_kingak = wk_intax;
        dbRuiskb.rb_taxout = wk_ottax;
        dbRuiskb.rb_tax = wk_tax;
        dbRuiskb.rb_rieki = wk_arari;

        dbRuiskb.rb_taxsubject1 = wk_ottai1;
        dbRuiskb.rb_taxrit1 = sav_zeirit;
        dbRuiskb.rb_taxamount1 = wk_otkin1;

        dbRuiskb.rb_taxsubject2 = wk_ottai2;
        dbRuiskb.rb_taxrit2 = sav_zeirit1;
        dbRuiskb.rb_taxamount2 = wk_otkin2;

        dbRuiskb.rb_shzeikbn = 9;
        dbRuiskb.rb_shzeiritkbn = 0;
        dbRuiskb.rb_zeirit = 0;

        dbRuiskb.rb_bikou = " ";
        dbRuiskb.rb_jhno = "";
        dbRuiskb.rb_jhgno = 0;
        dbRuiskb.rb_symd = 0;
        dbRuiskb.rb_sbflg = 0;
        dbRuiskb.rb_slflg = 0;
        dbRuiskb.rb_saflg = 0;
        dbRuiskb.rb_uymd = 0;
        dbRuiskb.rb_ubflg = 0;
        dbRuiskb.rb_ulflg = 0;
        dbRuiskb.rb_uaflg = 0;
        dbRuiskb.rb_zymd = 0;
        dbRuiskb.rb_zbflg = 0;
        dbRuiskb.rb_zlflg = 0;
        dbRuiskb.rb_zaflg = 0;
        dbRuiskb.rb_userid = GyomCommon.login_user;
        dbRuiskb.rb_addymd = getItem.getNowymd();
        dbRuiskb.rb_mdyymd = getItem.getNowymd();
        dbRuiskb.rb_mdytime = getItem.getNowtime();
        dbRuiskb.dataInsert(prgname);
    }

    ////////////////////////////////////////////////////////////////////////////
	/**
	 * 検索データを納品台帳(ruisk_h)へ書込します<br>
	 * @param String 新しい伝票番号
	 * @return sv_denno サマリーデータの伝票番号
	 */
    ////////////////////////////////////////////////////////////////////////////
    private int updateRuiskHead(String new_denno)throws SQLException{

    	int sv_denno = 0;
    	String old_denno = txt_denno.getText();

		dtSelect = dbRuiskh.readRandom_uri(old_denno,prgname);
		if(dtSelect != null){
	    	dbRuiskh.rh_trisyu = dtSelect.getString("rh_trisyu");
	    	dbRuiskh.rh_trikbn = dtSelect.getInt("rh_trikbn");
	    	dbRuiskh.rh_denno = new_denno;
	    	dbRuiskh.rh_taino = old_denno;
	    	dbRuiskh.rh_jhno = dtSelect.getString("rh_jhno");
	    	dbRuiskh.rh_sirden = " ";
	    	dbRuiskh.rh_syuymd = dtSelect.getInt("rh_syuymd");
	    	dbRuiskh.rh_nohymd = dtSelect.getInt("rh_nohymd");
	    	dbRuiskh.rh_syrymd = getItem.getNowymd();
	    	dbRuiskh.rh_denymd = 0;
	    	dbRuiskh.rh_torcod = dtSelect.getInt("rh_torcod");
	    	dbRuiskh.rh_tancod = dtSelect.getInt("rh_tancod");
	    	dbRuiskh.rh_hsokbn = dtSelect.getInt("rh_hsokbn");
	    	dbRuiskh.rh_unskbn = dtSelect.getInt("rh_unskbn");
	    	dbRuiskh.rh_tekiyo = dtSelect.getString("rh_tekiyo");
	    	dbRuiskh.rh_zeirit = dtSelect.getDouble("rh_zeirit");
	    	dbRuiskh.rh_gokei = dtSelect.getInt("rh_gokei") * -1;
	    	dbRuiskh.rh_taxout = dtSelect.getInt("rh_taxout") * -1;
	    	dbRuiskh.rh_wsno = dtSelect.getInt("rh_wsno");
	    	dbRuiskh.rh_lstflg = dtSelect.getInt("rh_lstflg");
	    	dbRuiskh.rh_rptflg = dtSelect.getInt("rh_rptflg");
	    	dbRuiskh.rh_userid = GyomCommon.login_user;
	    	dbRuiskh.rh_addymd = getItem.getNowymd();
	    	dbRuiskh.rh_mdyymd = getItem.getNowymd();
	    	dbRuiskh.rh_mdytime = getItem.getNowtime();
	    	dbRuiskh.rh_noncod = dtSelect.getInt("rh_noncod");
	    	dbRuiskh.rh_nonname = dtSelect.getString("rh_nonname");
	    	dbRuiskh.rh_keisyo = cmb_nnkeisyo.getSelectedItem().toString();
	    	dbRuiskh.rh_nonpost = dtSelect.getString("rh_nonpost");
	    	dbRuiskh.rh_nonaddr1 = dtSelect.getString("rh_nonaddr1");
	    	dbRuiskh.rh_nonaddr2 = dtSelect.getString("rh_nonaddr2");
	    	dbRuiskh.rh_tel = dtSelect.getString("rh_tel");
	    	dbRuiskh.rh_fax = dtSelect.getString("rh_fax");
	    	dbRuiskh.rh_syzeitmg = sav_zeitmg;
	    	dbRuiskh.rh_tkzeikbn = sav_zeikbn;

	    	dbRuiskh.dataInsert(prgname);
		}

		sqlQuery = "";
		sqlQuery += "UPDATE ruisk_h SET ";

		/* シングルクォートをエスケープして埋め込む */
		sqlQuery += "rh_taino = '" + new_denno.replace("'", "''") + "' ";
		sqlQuery += "WHERE ";
		sqlQuery += "rh_trisyu = 'U' AND ";
		sqlQuery += "rh_denno = '" + old_denno.replace("'", "''") + "'";

		dbRuiskh.dataUpdate(sqlQuery, prgname);

    	return sv_denno;
    }

    ////////////////////////////////////////////////////////////////////////////
	/**
	 * 伝票番号を基に納品台帳(ruisk_b)へ書込します<br>
	 */
    ////////////////////////////////////////////////////////////////////////////
    private void updateRuiskBody(String new_denno)throws SQLException{

    	String old_denno = txt_denno.getText();
		sqlQuery = "";

    	sqlQuery += "SELECT * FROM ruisk_b ";
    	sqlQuery += "WHERE ";
    	sqlQuery += "rb_trisyu = 'U' AND ";
    	/* シングルクォートをエスケープして埋め込む */
    	sqlQuery += "rb_denno = '" + old_denno.replace("'", "''") + "' ";
    	sqlQuery += "ORDER BY rb_dengno";

		dtSelect = daoSelect.readSequential(sqlQuery, prgname);

		while(dtSelect != null){

	    	dbRuiskb.rb_trisyu = dtSelect.getString("rb_trisyu");
	    	dbRuiskb.rb_trikbn = dtSelect.getInt("rb_trikbn");
	    	dbRuiskb.rb_denno = new_denno;
	    	dbRuiskb.rb_dengno = dtSelect.getInt("rb_dengno");
	    	dbRuiskb.rb_soko = dtSelect.getInt("rb_soko");
	    	dbRuiskb.rb_shocod = dtSelect.getString("rb_shocod");
	    	dbRuiskb.rb_shonam = dtSelect.getString("rb_shonam");
	    	dbRuiskb.rb_ktban = dtSelect.getString("rb_ktban");
	    	dbRuiskb.rb_suryo = dtSelect.getDouble("rb_suryo") * -1;
	    	dbRuiskb.rb_tani = dtSelect.getString("rb_tani");
	    	dbRuiskb.rb_tanka = dtSelect.getDouble("rb_tanka");
	    	dbRuiskb.rb_outtan = dtSelect.getDouble("rb_outtan");
	    	dbRuiskb.rb_genka = dtSelect.getDouble("rb_genka");
	    	dbRuiskb.rb_kingak = dtSelect.getInt("rb_kingak") * -1;
	    	dbRuiskb.rb_taxout = dtSelect.getInt("rb_taxout") * -1;
	    	dbRuiskb.rb_tax = dtSelect.getInt("rb_tax") * -1;
	    	dbRuiskb.rb_rieki = dtSelect.getInt("rb_rieki") * -1;
	    	dbRuiskb.rb_taxsubject1 = dtSelect.getInt("rb_taxsubject1") * -1;
	    	dbRuiskb.rb_taxrit1 = dtSelect.getInt("rb_taxrit1");
	    	dbRuiskb.rb_taxamount1 = dtSelect.getInt("rb_taxamount1") * -1;
	    	dbRuiskb.rb_taxsubject2 = dtSelect.getInt("rb_taxsubject2") * -1;
	    	dbRuiskb.rb_taxrit2 = dtSelect.getInt("rb_taxrit2");
	    	dbRuiskb.rb_taxamount2 = dtSelect.getInt("rb_taxamount2") * -1;

	    	dbRuiskb.rb_shzeikbn = dtSelect.getInt("rb_shzeikbn");
            dbRuiskb.rb_shzeiritkbn = dtSelect.getInt("rb_shzeiritkbn");
            dbRuiskb.rb_zeirit = dtSelect.getInt("rb_zeirit");
	    	dbRuiskb.rb_bikou = " ";
	    	dbRuiskb.rb_jhno = "";
	    	dbRuiskb.rb_jhgno = 0;
	    	dbRuiskb.rb_symd = 0;
	    	dbRuiskb.rb_sbflg = 0;
	    	dbRuiskb.rb_slflg = 0;
	    	dbRuiskb.rb_saflg = 0;
	    	dbRuiskb.rb_uymd = 0;
	    	dbRuiskb.rb_ubflg = 0;
	    	dbRuiskb.rb_ulflg = 0;
	    	dbRuiskb.rb_uaflg = 0;
	    	dbRuiskb.rb_zymd = 0;
	    	dbRuiskb.rb_zbflg = 0;
	    	dbRuiskb.rb_zlflg = 0;
	    	dbRuiskb.rb_zaflg = 0;
	    	dbRuiskb.rb_userid = GyomCommon.login_user;
	    	dbRuiskb.rb_addymd = getItem.getNowymd();
	    	dbRuiskb.rb_mdyymd = getItem.getNowymd();
	    	dbRuiskb.rb_mdytime = getItem.getNowtime();

	    	dbRuiskb.dataInsert(prgname);

	    	/* 数量の更新処理を行う */
            int wk_soko = dtSelect.getInt("rb_soko");
        	String wk_shocod = dtSelect.getString("rb_shocod");
        	double wk_suryo = dtSelect.getDouble("rb_suryo") * -1;

        	/* 複製元が在庫を含むか確認する */
        	dtShonam = dbShonam.readRandom_code(wk_shocod,prgname);
        	if(dtShonam != null && dtShonam.getInt("sh_zaikbn") == 0){
        		int wk_kbn =hasCmbDenkName.get(cmb_denkb.getSelectedItem()).intValue();
        		String[] updt_array = getKubun.getUpdateShozan(wk_kbn);
                kb_item[0] = updt_array[2]; //wk_rg
                kb_item[1] = updt_array[3]; //wk_rb
                kb_item[2] = updt_array[4]; //wk_rl
                kb_item[3] = updt_array[5]; //wk_ri
                kb_item[4] = updt_array[6]; //wk_cg
                kb_item[5] = updt_array[7]; //wk_cb
                kb_item[6] = updt_array[8]; //wk_cl
                kb_item[7] = updt_array[9]; //wk_ci
                kb_item[8] = updt_array[10];//wk_id

                updateRtn.calcZaiko(dbShozan,daoUpdate,wk_soko,wk_shocod,wk_suryo,kb_item);
        	}

	    	dtSelect = daoSelect.readNext();
		}
    }
    ////////////////////////////////////////////////////////////////////////////
	/**
	 * PDF印刷処理クラス
	 *
	 */
    ////////////////////////////////////////////////////////////////////////////
    class StartPdfBox implements Runnable{

    	ArrayList<String> prt_denno = new ArrayList<String>();
    	ArrayList<Integer> prt_date = new ArrayList<Integer>();
    	ArrayList<Integer> prt_time = new ArrayList<Integer>();

    	////////////////////////////////////////////////////////////////////////////
    	/**
    	 * PDF印刷処理の生成
    	 *
    	 * @param ArrayList 伝票番号
    	 * @param ArrayList 日付
    	 * @param ArrayList 時刻
    	 */
    	////////////////////////////////////////////////////////////////////////////
    	public StartPdfBox(
    			ArrayList<String> prt_denno,
    			ArrayList<Integer> prt_date,
    			ArrayList<Integer> prt_time){

    		this.prt_denno = prt_denno;
    		this.prt_date = prt_date;
    		this.prt_time = prt_time;
    	}

    	////////////////////////////////////////////////////////////////////////////
    	/**
    	 *
    	 * PDF印刷を実行します
    	 *
    	 */
    	////////////////////////////////////////////////////////////////////////////
		public void run(){

	    	gyom1011PDF.dataPrint(prt_denno,prt_date,prt_time);

		}
    }
}
