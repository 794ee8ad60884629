package valmevia;
import database.DaoUpdate;
import database.DbJhzanb;
import database.DbJhzanh;
import database.DbRuiskh;
import database.DbShonam;
import database.DbShozan;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import subroutine.CnvItem;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetTax;
import subroutine.GyomCommon;
import subroutine.UpdateRtn;

public class Gyom1011 extends JDialog {
	//-------------------------------------------------------------------------
	//	クラス変数の設定
	//-------------------------------------------------------------------------
	private String prgname = "Gyom1011";		//クラス名
	private String sqlQuery = null;
	private JButton btn_den = null;
	private JTextField txt_inyy = null;
	private JTextField txt_indd = null;
	private JTextField txt_inmm = null;
	private JTextField txt_denkb = null;
	private JComboBox<String> cmb_denkb = null;
	private static JTextField txt_denno = null;
	private JComboBox<String> cmb_soko = null;
	private static JTextField txt_tkcode = null;
	private JTextField txt_sykyy = null;
	private JTextField txt_sykmm = null;
	private JTextField txt_sykdd = null;
	private JTextField txt_tncode = null;
	private static JTextField txt_nncode = null;
	private JTextField txt_nnname = null;
	private JComboBox<String> cmb_nnkeisyo = null;
	private JTextField txt_nhnyy = null;
	private JTextField txt_nhnmm = null;
	private JTextField txt_nhndd = null;
	private JTextField txt_nntel = null;
	private JTextField txt_nnfax = null;
	private JTextField txt_nnpost = null;
	private JTextField txt_nnaddr1 = null;
	private JTextField txt_nnaddr2 = null;
	private JTextField txt_hscode = null;
	private JTextField txt_uscode = null;
	private JTextField txt_tekiyo = null;
	private int sav_zeitmg = 0;
	private int sav_zeirnd = 0;
	private int sav_zeikbn = 0;
	private String[] tb_shcode = new String[5];
	private String[] tb_shname = new String[5];
	private double[] tb_suryo  = new double[5];
	private String[] tb_tani   = new String[5];
	private double[] tb_tanka  = new double[5];
	private int[]    tb_kingak = new int   [5];
	private int[]    tb_zaikbn = new int   [5];
	private String[] tb_ktban  = new String[5];
	private String[] tb_bikou  = new String[5];
	private int[]	 tb_shzeikbn   = new int[5];		//商品消費税区分
	private int[]    tb_shzeiritkbn = new int[5];		//商品消費税率区分
	private int[]    tb_zeirit	   = new int[5];		//消費税率
	private int[]    tb_taxout	   = new int[5];		//外税額
	private int[]    tb_tax	   = new int[5];			//内税額
	private double[] tb_outtan    = new double[5];		//外税単価
	private double[] tb_genka     = new double[5];		//原価単価
	private int[]    tb_arari     = new int   [5];		//売り上げ粗利
	private String[] kb_item  = new String[9];			//区分ファイル引数
	private int wk_yymm = 0;
	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;
	private DbShonam dbShonam;
	private DbShozan dbShozan;
	private DbRuiskh dbRuiskh;
	private DbJhzanh dbJhzanh;
	private DbJhzanb dbJhzanb;
	private DaoUpdate daoUpdate;
	private ResultSet dtShonam;
	private ResultSet dtJhzanb;
	private int sav_zeirit;
	private int sav_zeirit1;
	private GetItem getItem = new GetItem();
	private GetTax gtTax = new GetTax();
	private UpdateRtn updateRtn = new UpdateRtn();	//共通関数クラス
	private GetKubun getKubun = new GetKubun();
	private Hashtable<String,Integer> hasCmbDenkName = new Hashtable<String,Integer>();
	private Hashtable<String,Integer> hasCmbSokoName = new Hashtable<String,Integer>();
	//--------------------------------------------------------------------------
	//	 仕入元帳へ書き込み(明細単位)
	//--------------------------------------------------------------------------
	private void insertJhzanBody(String lk_jhno,int lk_ix,int lk_gyocnt) throws SQLException {
		//-------------------------------------------------------------
		//	数値処理クラスの生成
		//-------------------------------------------------------------
		CnvItem cnvItem = new CnvItem();
		wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
		wk_yymm = (2000+wk_yy) * 100 + wk_mm;
		dbJhzanb.jb_trisyu  = "J";
		dbJhzanb.jb_jhno    = lk_jhno;
		dbJhzanb.jb_jhgno   = lk_gyocnt;
		dbJhzanb.jb_soko    = hasCmbSokoName.get(cmb_soko.getSelectedItem());	//倉庫
		dbJhzanb.jb_shocod  = tb_shcode[lk_ix];		//商品コード
		dbJhzanb.jb_shonam  = tb_shname[lk_ix];		//商品名
		dbJhzanb.jb_ktban   = tb_ktban[lk_ix];
		dbJhzanb.jb_suryo   = tb_suryo[lk_ix];		//数量
		dbJhzanb.jb_tani    = tb_tani[lk_ix];		//単位
		dbJhzanb.jb_tanka   = tb_tanka[lk_ix];		//単価
		dbJhzanb.jb_outtan  = tb_outtan[lk_ix];		//外税単価
		dbJhzanb.jb_genka   = tb_genka[lk_ix];		//原価単価
		dbJhzanb.jb_kingak  = tb_kingak[lk_ix];		//明細金額
		dbJhzanb.jb_taxout  = tb_taxout[lk_ix];		//外税額
		dbJhzanb.jb_tax     = tb_tax[lk_ix];		//内税額
		dbJhzanb.jb_rieki   = tb_arari[lk_ix];		//売り上げ粗利
		dbJhzanb.jb_taxsubject1 = 0;		//外税対象計
		dbJhzanb.jb_taxamount1  = 0;		//外税金額計
		dbJhzanb.jb_taxsubject2 = 0;		//内税対象額
		dbJhzanb.jb_taxamount2  = 0;		//内税金額
		dbJhzanb.jb_shzeikbn    = tb_shzeikbn[lk_ix];		//商品消費税区分
		dbJhzanb.jb_shzeiritkbn = tb_shzeiritkbn[lk_ix];	//商品消費税率区分
		dbJhzanb.jb_zeirit      = tb_zeirit[lk_ix];			//商品消費税率
		dbJhzanb.jb_zaikbn  = tb_zaikbn[lk_ix];		//在庫区分
		dbJhzanb.jb_bikou   = tb_bikou[lk_ix];
		dbJhzanb.jb_ukno    = "";
		dbJhzanb.jb_symd    = 0;
		dbJhzanb.jb_sbflg   = 0;
		dbJhzanb.jb_slflg   = 0;
		dbJhzanb.jb_saflg   = 0;
		dbJhzanb.jb_uymd    = 0;
		dbJhzanb.jb_ubflg   = 0;
		dbJhzanb.jb_ulflg   = 0;
		dbJhzanb.jb_uaflg   = 0;
		dbJhzanb.jb_zymd    = 0;
		dbJhzanb.jb_zbflg   = 0;
		dbJhzanb.jb_zlflg   = 0;
		dbJhzanb.jb_zaflg   = 0;
		dbJhzanb.jb_userid  = GyomCommon.login_user;
		dbJhzanb.jb_addymd  = getItem.getNowymd();
		dbJhzanb.jb_mdyymd  = getItem.getNowymd();
		dbJhzanb.jb_mdytime = getItem.getNowtime();
		//--------------------------------------------------------------------------
		//	 仕入ファイルへの挿入
		//--------------------------------------------------------------------------
		dbJhzanb.dataInsert(prgname);
		//-------------------------------------------------------------------------
		//	ZANKOファイルの修正を行う(追加)
		//-------------------------------------------------------------------------
		if(tb_zaikbn[lk_ix]==0) {
			int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());	//倉庫
			String wk_shocod = tb_shcode[lk_ix];		//商品コード
			Double wk_suryo  = Double.valueOf(tb_suryo[lk_ix]);		//数量
			int wk_kbn = hasCmbDenkName.get(cmb_denkb.getSelectedItem()) - 10;
			String[] updt_array = getKubun.getUpdateShozan(wk_kbn);
			kb_item[0] = updt_array[2];
			kb_item[1] = updt_array[3];
			kb_item[2] = updt_array[4];
			kb_item[3] = updt_array[5];
			kb_item[4] = updt_array[6];
			kb_item[5] = updt_array[7];
			kb_item[6] = updt_array[8];
			kb_item[7] = updt_array[9];
			kb_item[8] = updt_array[10];
			updateRtn.calcZaiko(dbShozan,daoUpdate,wk_soko,wk_shocod,wk_suryo,kb_item);
		}
	}
	//--------------------------------------------------------------------------
	//	 仕入元帳(外税)へ書き込み(明細単位)
	//--------------------------------------------------------------------------
	private void insertJhzanZei(String lk_jhno, ArrayList<Integer> ary_kingak,
			ArrayList<Integer> ary_arari, ArrayList<Integer> ary_shzeikbn,
			ArrayList<Integer> ary_shzeiritkbn) throws SQLException {
		//-------------------------------------------------------------
		//	数値処理クラスの生成
		//-------------------------------------------------------------
		CnvItem cnvItem = new CnvItem();
		//------------------------------------------------------------------------------------------------
		//	各伝票行の消費税実計算を行う
		//------------------------------------------------------------------------------------------------
		int[] wk_zeirit = new int[2];
		wk_zeirit[0] = sav_zeirit;
		wk_zeirit[1] = sav_zeirit1;
		gtTax = gtTax.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd,
							ary_kingak,ary_shzeikbn,ary_shzeiritkbn);
		//-------------------------------------------------------------------
		//	伝票合計の消費税額（内税・外税）が戻ってきた場合、その処理
		//-------------------------------------------------------------------
		int wk_intax = gtTax.getIntax();
		int wk_ottax = gtTax.getOttax();
		int wk_zeitai1 = gtTax.getOtsubject1();		//外税(税率1)の対象計
		int wk_zeikin1 = gtTax.getOtamount1();		//外税(税率1)の消費税計
		int wk_zeitai2 = gtTax.getOtsubject2();		//外税(税率2)の対象計
		int wk_zeikin2 = gtTax.getOtamount2();		//外税(税率2)の消費税計
		int wk_tax = gtTax.getTax();				//内税
		//------------------------------------------------------------------------------------------------
		//	 粗利の集計
		//------------------------------------------------------------------------------------------------
		int wk_arari = 0;
		for(int i=0;i<ary_arari.size();i++) {
			wk_arari += ary_arari.get(i).intValue();
		}
		wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
		wk_yymm = (2000+wk_yy) * 100 + wk_mm;
		dbJhzanb.jb_trisyu  = "J";
		dbJhzanb.jb_jhno    = lk_jhno;
		dbJhzanb.jb_jhgno   = 99;
		dbJhzanb.jb_soko    = hasCmbSokoName.get(cmb_soko.getSelectedItem());	//倉庫
		dbJhzanb.jb_shocod  = "ZEI";		//商品コード
		dbJhzanb.jb_shonam  = "消費税";		//商品名
		dbJhzanb.jb_ktban   = "SYOHIZEI";
		dbJhzanb.jb_suryo   = 0.0;		//数量
		dbJhzanb.jb_tani    = " ";		//単位
		dbJhzanb.jb_tanka   = 0.0;		//単価
		dbJhzanb.jb_outtan  = 0.0;		//外税単価
		dbJhzanb.jb_genka   = 0.0;		//原価単価
		dbJhzanb.jb_kingak  = wk_intax;		//明細金額
		dbJhzanb.jb_taxout  = wk_ottax;		//外税額
		dbJhzanb.jb_tax     = wk_tax;		//内税額
		dbJhzanb.jb_rieki   = wk_arari;
		dbJhzanb.jb_taxsubject1 = wk_zeitai1;		//外税対象(税率1)
		dbJhzanb.jb_taxrit1     = sav_zeirit;		//外税率1
		dbJhzanb.jb_taxamount1  = wk_zeikin1;		//外税額(税率1)
		dbJhzanb.jb_taxsubject2 = wk_zeitai2;		//外税対象額(税率2)
		dbJhzanb.jb_taxrit2     = sav_zeirit1;		//外税率2
		dbJhzanb.jb_taxamount2  = wk_zeikin2;		//外税額(税率2)
		dbJhzanb.jb_shzeikbn    = 9; 	//商品消費税区分(合計明細)
		dbJhzanb.jb_shzeiritkbn = 0;	//商品消費税率区分
		dbJhzanb.jb_zeirit      = 0; 	//商品消費税率
		dbJhzanb.jb_zaikbn  = 0;		//在庫区分
		dbJhzanb.jb_bikou   = " ";
		dbJhzanb.jb_ukno    = " ";
		dbJhzanb.jb_symd    = 0;
		dbJhzanb.jb_sbflg   = 0;
		dbJhzanb.jb_slflg   = 0;
		dbJhzanb.jb_saflg   = 0;
		dbJhzanb.jb_uymd    = 0;
		dbJhzanb.jb_ubflg   = 0;
		dbJhzanb.jb_ulflg   = 0;
		dbJhzanb.jb_uaflg   = 0;
		dbJhzanb.jb_zymd    = 0;
		dbJhzanb.jb_zbflg   = 0;
		dbJhzanb.jb_zlflg   = 0;
		dbJhzanb.jb_zaflg   = 0;
		dbJhzanb.jb_userid  = GyomCommon.login_user;
		dbJhzanb.jb_addymd  = getItem.getNowymd();
		dbJhzanb.jb_mdyymd  = getItem.getNowymd();
		dbJhzanb.jb_mdytime = getItem.getNowtime();
		//--------------------------------------------------------------------------
		//	 仕入ファイルへの挿入
		//--------------------------------------------------------------------------
		dbJhzanb.dataInsert(prgname);
	}

	private void deleteJhzanHead() throws SQLException {
		//	SQL文字列へ埋め込むため引用符をエスケープする
		String wk_jhno = txt_denno.getText().replace("'", "''");
		//------------------------------------------------------------------------------------------------
		//	ＳＱＬビューを作成し、レコードの削除を行う
		//------------------------------------------------------------------------------------------------
		sqlQuery = "";
		sqlQuery += "DELETE FROM jhzan_h ";
		sqlQuery += "WHERE ";
		sqlQuery += "jh_trisyu = 'J' AND ";	//取引種類　--- (J)仕入
		sqlQuery += "jh_jhno = '" + wk_jhno + "'";
		dbJhzanh.dataDelete(sqlQuery,prgname);
	}
	//	---/	伝票行テーブルファイルの削除処理
	private void deleteJhzanBody() throws SQLException {
		//	SQL文字列へ埋め込むため引用符をエスケープする
		String wk_jhno = txt_denno.getText().replace("'", "''");
		//------------------------------------------------------------------------------------------------
		//	ＳＱＬビューを作成し、読み込み及び更新処理を行う
		//------------------------------------------------------------------------------------------------
		sqlQuery = "";
		sqlQuery += "SELECT * FROM jhzan_b ";
		sqlQuery += "WHERE ";
		sqlQuery += "jb_trisyu = 'J' AND ";
		sqlQuery += "jb_jhno = '" + wk_jhno + "' ";
		sqlQuery += "ORDER BY jb_jhgno";
		dtJhzanb = dbJhzanb.readSequential(sqlQuery,prgname);
		while(dtJhzanb != null) {
			int   dt_soko   = dtJhzanb.getInt("jb_soko");		//倉庫
			String dt_shocod = dtJhzanb.getString("jb_shocod");
			double dt_suryo  = dtJhzanb.getDouble("jb_suryo");
			dtShonam = dbShonam.readRandom_code(dt_shocod,prgname);
			if((dtShonam != null)&&(dtShonam.getInt("sh_zaikbn")==0)) {
				dt_suryo = dt_suryo * -1;
				int wk_kbn = hasCmbDenkName.get(cmb_denkb.getSelectedItem()) - 10;
				String[] updt_array = getKubun.getUpdateShozan(wk_kbn);
				kb_item[0] = updt_array[2];
				kb_item[1] = updt_array[3];
				kb_item[2] = updt_array[4];
				kb_item[3] = updt_array[5];
				kb_item[4] = updt_array[6];
				kb_item[5] = updt_array[7];
				kb_item[6] = updt_array[8];
				kb_item[7] = updt_array[9];
				kb_item[8] = updt_array[10];
				updateRtn.calcZaiko(dbShozan,daoUpdate,dt_soko,dt_shocod,dt_suryo,kb_item);
			}
			dtJhzanb = dbJhzanb.readNext();
		}
		//------------------------------------------------------------------------------------------------
		//	ＳＱＬビューを作成し、レコードの削除を行う
		//------------------------------------------------------------------------------------------------
		sqlQuery = "";
		sqlQuery += "DELETE FROM jhzan_b ";
		sqlQuery += "WHERE ";
		sqlQuery += "jb_trisyu = 'J' AND ";
		sqlQuery += "jb_jhno = '" + wk_jhno + "'";
		dbJhzanh.dataDelete(sqlQuery,prgname);
	}

	private void insertRuiskHead(String lnk_denno, ArrayList<Integer> ary_kingak,
			ArrayList<Integer> ary_shzeikbn,ArrayList<Integer> ary_shzeiritkbn) throws SQLException{
		String wk_denno = lnk_denno;
		//------------------------------------------------------------------------------------------------
		//	数値処理クラスの生成
		//------------------------------------------------------------------------------------------------
		CnvItem cnvItem = new CnvItem();
		//------------------------------------------------------------------------------------------------
		//	各伝票行の消費税実計算を行う
		//------------------------------------------------------------------------------------------------
		int[] wk_zeirit = new int[2];
		wk_zeirit[0] = sav_zeirit;
		wk_zeirit[1] = sav_zeirit1;
		gtTax = gtTax.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd,
							ary_kingak,ary_shzeikbn,ary_shzeiritkbn);
		//-------------------------------------------------------------------
		//	伝票合計の消費税額（内税・外税）が戻ってきた場合、その処理
		//-------------------------------------------------------------------
		int wk_intax = gtTax.getIntax();
		int wk_ottax = gtTax.getOttax();
		wk_yy = cnvItem.cnvInteger(txt_sykyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_sykmm.getText()).getRtnint();
		wk_yymm = (2000+wk_yy) * 100 + wk_mm;
		dbRuiskh.rh_trisyu    = "U";
		dbRuiskh.rh_trikbn    = cnvItem.cnvInteger(txt_denkb.getText()).getRtnint();
		dbRuiskh.rh_denno     = wk_denno;
		dbRuiskh.rh_taino     = "";
		dbRuiskh.rh_jhno      = "";
		dbRuiskh.rh_sirden    = "";
		wk_yy = cnvItem.cnvInteger(txt_sykyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_sykmm.getText()).getRtnint();
		wk_dd = cnvItem.cnvInteger(txt_sykdd.getText()).getRtnint();
		dbRuiskh.rh_syuymd    = (2000+wk_yy)*10000+wk_mm*100+wk_dd;
		wk_yy = cnvItem.cnvInteger(txt_nhnyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_nhnmm.getText()).getRtnint();
		wk_dd = cnvItem.cnvInteger(txt_nhndd.getText()).getRtnint();
		dbRuiskh.rh_nohymd    = (2000+wk_yy)*10000+wk_mm*100+wk_dd;
		wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
		wk_dd = cnvItem.cnvInteger(txt_indd.getText()).getRtnint();
		dbRuiskh.rh_syrymd    = (2000+wk_yy)*10000+wk_mm*100+wk_dd;
		dbRuiskh.rh_denymd    = 0;
		dbRuiskh.rh_torcod    = cnvItem.cnvInteger(txt_tkcode.getText()).getRtnint();
		dbRuiskh.rh_tancod    = cnvItem.cnvInteger(txt_tncode.getText()).getRtnint();
		dbRuiskh.rh_hsokbn    = cnvItem.cnvInteger(txt_hscode.getText()).getRtnint();
		dbRuiskh.rh_unskbn    = cnvItem.cnvInteger(txt_uscode.getText()).getRtnint();
		dbRuiskh.rh_tekiyo    = cnvItem.cnvString(txt_tekiyo.getText()).getRtnstring();
		dbRuiskh.rh_zeirit    = 0.0;
		dbRuiskh.rh_gokei     = wk_intax;
		dbRuiskh.rh_taxout    = wk_ottax;
		dbRuiskh.rh_wsno      = cnvItem.cnvInteger(GyomCommon.wsno_name).getRtnint();
		dbRuiskh.rh_lstflg    = 0;
		dbRuiskh.rh_rptflg    = 0;	//返品・値引・返品値引区分
		dbRuiskh.rh_userid    = GyomCommon.login_user;
		dbRuiskh.rh_addymd    = getItem.getNowymd();
		dbRuiskh.rh_mdyymd    = getItem.getNowymd();
		dbRuiskh.rh_mdytime   = getItem.getNowtime();
		dbRuiskh.rh_noncod    = cnvItem.cnvInteger(txt_nncode.getText()).getRtnint();
		dbRuiskh.rh_nonname   = cnvItem.cnvString(txt_nnname.getText()).getRtnstring();
		dbRuiskh.rh_keisyo    = cmb_nnkeisyo.getSelectedItem().toString();
		dbRuiskh.rh_nonpost   = cnvItem.cnvString(txt_nnpost.getText()).getRtnstring();
		dbRuiskh.rh_nonaddr1  = cnvItem.cnvString(txt_nnaddr1.getText()).getRtnstring();
		dbRuiskh.rh_nonaddr2  = cnvItem.cnvString(txt_nnaddr2.getText()).getRtnstring();
		dbRuiskh.rh_tel       = cnvItem.cnvString(txt_nntel.getText()).getRtnstring();
		dbRuiskh.rh_fax       = cnvItem.cnvString(txt_nnfax.getText()).getRtnstring();
		dbRuiskh.rh_syzeitmg  = sav_zeitmg;		// 消費税転嫁
		dbRuiskh.rh_tkzeikbn  = sav_zeikbn;		// 課税区分
		dbRuiskh.dataInsert(prgname);
		//伝票番号をセットして処理を抜ける
		btn_den.setText("伝票番号");
		txt_denno.setText(wk_denno);
	}
}
