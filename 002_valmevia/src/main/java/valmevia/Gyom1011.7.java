package valmevia;

import database.DbCntrol;
import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

public class Gyom1011 extends JDialog {
	
	private String prgname = "Gyom1011";
	private String grp = null;
	
	private JTextField txt_inyy = null;
	private JTextField txt_indd = null;
	private JTextField txt_inmm = null;
	
	private JTextField txt_denkb = null;
	private JComboBox<String> cmb_denkb=null;
	
	private JComboBox<String> cmb_jukbn=null;
	private static JTextField txt_denno = null;
	private JComboBox<String> cmb_soko = null;
	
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
	private JComboBox<String> cmb_hsname=null;
	private JTextField txt_uscode = null;
	private JComboBox<String> cmb_usname=null;
	private JTextField txt_tekiyo = null;
	
	private JTextField [] txt_gyo = new JTextField[5];
	private static JTextField [] txt_shcode = new JTextField[5];
	private JTextField [] txt_shname = new JTextField[5];
	private JTextField [] txt_suryo = new JTextField[5];
	private JTextField [] txt_tani = new JTextField[5];
	
	private JComboBox<String>[] cmb_tankb=new JComboBox[5];
	private static JTextField [] txt_tanka = new JTextField[5];
	private JTextField [] txt_kingak = new JTextField[5];
	
	private JTextField [] txt_zaikbn = new JTextField[5];
	private JTextField [] txt_taxnam = new JTextField[5];
	private JTextField [] txt_ktban = new JTextField[5];
	private JTextField [] txt_zaiko = new JTextField[5];
	private JTextField [] txt_kakrit = new JTextField[5];
	private JTextField [] txt_bikou = new JTextField[5];
	private JTextField [] txt_shzeikbn = new JTextField[5];
	private JTextField [] txt_shzeiritkbn = new JTextField[5];
	private JTextField [] txt_taxout = new JTextField[5];
	private JTextField [] txt_tax = new JTextField[5];
	private JTextField [] txt_outtan = new JTextField[5];
	private JTextField [] txt_genka = new JTextField[5];
	private JTextField [] txt_arari = new JTextField[5];
	
	private JTextField txt_syokei = null;
	private int sav_zeitmg = 0; //税端数処理
	private int sav_zeirnd = 0; //税端数処理
	
	private int  [] tb_gyo = new int[5] ;    //行番号
	private String [] tb_shcode = new String[5];
	private String [] tb_shname = new String[5];
	private double  [] tb_suryo = new double[5];
	private String [] tb_tani = new String[5];
	private int [] tb_tankb = new int[5] ;
	private double  [] tb_tanka = new double[5];
	private int [] tb_kingak = new int[5] ;
	private int [] tb_zaikbn = new int[5];
	private String [] tb_taxnam = new String[5];
	private String [] tb_ktban = new String[5];
	private double [] tb_zaiko = new double[5];
	private String [] tb_bikou = new String[5];
	
	private int  [] tb_shzeikbn = new int[5] ;
	private int  [] tb_shzeiritkbn = new int[5] ;
	private int  [] tb_zeirit = new int[5] ;
	private int  [] tb_taxout = new int[5] ;
	private int  [] tb_tax = new int[5] ;
	private double  [] tb_outtan = new double[5];
	private double  [] tb_genka = new double[5];
	private int  [] tb_arari = new int[5] ;
	
	private double  [] tb_hnbtan = new double[5];
	private double  [] tb_uritan = new double[5];
	private double  [] tb_gentan = new double[5];
	
	private boolean swToknam = false; 
	private int ol_tkcode = 0;
	private boolean swNonnam = false;
	private int ol_nncode = 0;

	/**
	 * Both arrays are per row, with index i for line i+1, and clearTable resets them together.
	 */
	private boolean [] swShonam = new boolean[5];
	private String [] ol_shcode = new String[5];
	
	private int wk_ymd=0;
	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;

	private DbCntrol dbCntrol;
	private ResultSet dtCntrol;
	private int sav_tzeirit,sav_tzeirit1,sav_nzeiymd,sav_nzeirit,sav_nzeirit1;
	
	private GetItem getItem = new GetItem();
	private static LogWrite logWrite = new LogWrite();
	/**
	 * This maps a numeric warehouse code to the text shown in cmb_soko, so a selection can be made
	 * from a code.
	 */
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>(); //倉庫コード
	
    private void clearTable(){
		for(int i=0;i<5;i++){
		
		   	tb_shcode[i] = "" ;
	    	tb_shname[i] = "" ;
	    	tb_suryo[i] = 0 ;
	    	tb_tani[i] = "" ;
	    	tb_tankb[i] = 0 ;
	    	tb_tanka[i] = 0 ;
	    	tb_kingak[i] = 0 ;
	    	// Line numbers are 1-based, so row i holds line i+1, matching the labels set below.
	    	tb_gyo[i] = i+1 ;
	    	tb_taxout[i] = 0 ;
	    	tb_tax[i] = 0 ;
	    	tb_taxnam[i] = "";
	    	tb_ktban[i] = "" ;
	    	tb_zaiko[i] = 0 ;
	    	tb_bikou[i] = "" ;
	    	tb_outtan[i] = 0 ;
	    	tb_genka[i] = 0 ;
	    	tb_arari[i] = 0 ;
	    	
	    	tb_hnbtan[i] = 0 ;
	    	tb_uritan[i] = 0 ;
	    	tb_gentan[i] = 0 ;
	    	
	    	tb_shzeikbn[i]=0;
			tb_shzeiritkbn[i]=0;
			tb_zeirit[i]=0;
			tb_zaikbn[i]=0;
    		// Resetting the flag and the previous code makes the next product code entered in this
    		// row count as a change.
    		swShonam[i]= false; //商品コード変更前（旧）のデータ保存
	       	ol_shcode[i] ="";
		}
		for(int i=0;i<5;i++){
			// This needs txt_gyo to be built already; calling it before the row fields exist
			// throws.
			txt_gyo[i].setText(Integer.toString(i+1));
		}
	}
    
	private int chkImage(){
		try{
			dbCntrol = new DbCntrol();
			dtCntrol = null;

			String file_name = GyomCommon.image_logu1;
			File file = new File(file_name);
			if (file.isDirectory()) {
				return 1;
			} else {
				if (!file.exists()) {

					return 1;
				}
			}
			// chkImage returns 1 when the image path is missing or is a directory, or when no TAX
			// control record is found. It returns 0 on success and also after an SQLException. The
			// finally block closes the connection on every one of these paths.
			dtCntrol = dbCntrol.readRandom_kbn("TAX",prgname);
			if (dtCntrol == null) {
				return 1;
			}

			// These tax rates, the change date and the rounding settings are cached here once and
			// held for the life of the dialog.
			sav_tzeirit = dtCntrol.getInt("ct_tzeirit");  //税率
			sav_tzeirit1 = dtCntrol.getInt("ct_tzeirit1"); //軽減税率
			sav_nzeiymd = dtCntrol.getInt("ct_nzeiymd"); //変更年月日
			sav_nzeirit = dtCntrol.getInt("ct_nzeirit"); //変更後税率
			sav_nzeirit1 = dtCntrol.getInt("ct_nzeirit1"); //変更後軽減税率
			sav_zeitmg = dtCntrol.getInt("ct_suji1"); //税端数
			sav_zeirnd = dtCntrol.getInt("ct_suji2"); //丸め
			
		}catch(SQLException e){
			String msg="データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return 0;

		}finally{
			dbCntrol.closeDB(prgname);
		}
		return 0;
	}
	/*
	 * 以下条件編集
	 *   クリア
	 *     G01 txt_inyy等
	 *     G02 cmb_denkb
	 *     G03 cmb_jukbn
	 *     G11 txt_tkcode等
	 *     G12 txt_tkcode等
	 *     G21 txt_shcode等
	 *     G31 txt_hnbtan等
	 */

    //出庫日・倉庫クリアー
	private void clearG01(){
		wk_ymd = getItem.getNowymd();
		// getNowymd gives a packed year-month-day integer; the modulo and divide steps split it
		// into two-digit parts. For the value 12345678, yy = 345678 / 10000 = 34, mm = 5678 / 100
		// = 56 and dd = 78. Only the last two digits of the year are shown.
		wk_yy = (wk_ymd % 1000000) / 10000;
		wk_mm = (wk_ymd % 10000) / 100;
		wk_dd = (wk_ymd % 100) ;
		
		txt_inyy.setText(Integer.toString(wk_yy));
		txt_inmm.setText(Integer.toString(wk_mm));
		txt_indd.setText(Integer.toString(wk_dd)); //出庫日
		// The default warehouse setting must parse as an integer, or parseInt throws. It is looked
		// up in hasCmbSokoCode, so it must be one of the codes loaded into that map.
		cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name))); //既定の倉庫を設定
	}
	
	//伝票区分クリアー
	private void clearG02(){
		cmb_denkb.setSelectedIndex(0);
		txt_denkb.setText("");
	}
	
	//受注区分・伝票番号クリアー
    private void clearG03() {
    	cmb_jukbn.setSelectedIndex(0);
    	txt_denno.setText("");
    }
    //販売先・納入先情報クリアー
    private void clearG11(){
    	txt_tkcode.setText("");      //得意先コード
    	txt_tkname.setText("");  //得意先名
    	txt_tkkeisyo.setText("");    //敬称
    	txt_sykyy.setText("");   //請求締年
    	txt_sykmm.setText("");   //請求締月
    	txt_sykdd.setText("");   //請求締日
    	txt_tncode.setText("");    //得意先担当者
    	txt_tnname.setText("");      //担当者名
    	txt_zeitmg.setText("");  //税端数処理
    	txt_zeical.setText("");   //税計算
    	txt_nncode.setText("");    //納入先コード
    	txt_nnname.setText("");    //納入先名
    	cmb_nnkeisyo.setSelectedIndex(0);    //敬称
        txt_nhnyy.setText("");   //納品日年
        txt_nhnmm.setText("");   //納品日月
        txt_nhndd.setText("");   //納品日日
        txt_nnpost.setText("");  //郵便番号
        txt_nnaddr1.setText("");  //住所１
        txt_nnaddr2.setText("");  //住所２
    	txt_nntel.setText("");        //電話番号
    	txt_nnfax.setText("");        //ＦＡＸ番号
    	txt_nnnsu.setText("");    //納品数
    	txt_toktan.setText("");    //特別単価
    	txt_hscode.setText("");     //輸出形態コード
    	cmb_hsname.setSelectedIndex(0);       //輸出形態名称
    	txt_uscode.setText("");     //運送通路コード
    	cmb_usname.setSelectedIndex(0);        //運送通路名称
        txt_tekiyo.setText("");     //摘要
	    swToknam=false; //得意先名前変更前の名前を保存
		ol_tkcode = 0 ;
	    swNonnam = false ; //納入先名変更前の名前を保存
		ol_nncode = 0 ;
    }

    // 販売先・納入先情報クリアー（変更前情報は保持）

      private void clearG12(){
    	    txt_tkcode.setText("");      //得意先コード
        	txt_tkname.setText("");  //得意先名
        	txt_tkkeisyo.setText("");    //敬称
        	txt_sykyy.setText("");   //請求締年
        	txt_sykmm.setText("");   //請求締月
        	txt_sykdd.setText("");   //請求締日
        	txt_tncode.setText("");    //得意先担当者
        	txt_tnname.setText("");      //担当者名
        	txt_zeitmg.setText("");  //税端数処理
        	txt_zeical.setText("");   //税計算
        	txt_nncode.setText("");    //納入先コード
        	txt_nnname.setText("");    //納入先名
        	cmb_nnkeisyo.setSelectedIndex(0);    //敬称
        	txt_nhnyy.setText("");   //納品日年
            txt_nhnmm.setText("");   //納品日月
            txt_nhndd.setText("");   //納品日日
            txt_nnpost.setText("");  //郵便番号
            txt_nnaddr1.setText("");  //住所１
            txt_nnaddr2.setText("");  //住所２
        	txt_nntel.setText("");        //電話番号
        	txt_nnfax.setText("");        //ＦＡＸ番号
        	txt_nnnsu.setText("");    //納品数
        	txt_toktan.setText("");    //特別単価
        	txt_hscode.setText("");     //輸出形態コード
        	cmb_hsname.setSelectedIndex(0);       //輸出形態名称
        	txt_uscode.setText("");     //運送通路コード
        	cmb_usname.setSelectedIndex(0);      //運送通路名称
            txt_tekiyo.setText("");     //摘要
    }


    //商品情報クリアー

    private void clearG21(){

    	for(int i=0; i<5; i++){
        	txt_shcode[i].setText("");
        	txt_shname[i].setText("");
        	txt_zaikbn[i].setText("");
        	txt_suryo[i].setText("");
        	cmb_tankb[i].setSelectedIndex(0);
        	txt_tani[i].setText("");
        	txt_tanka[i].setText("");
        	txt_kingak[i].setText("");
        	txt_taxnam[i].setText("");
        	txt_shzeikbn[i].setText("");
        	txt_shzeiritkbn[i].setText("");
        	txt_taxnam[i].setText("");
        	txt_taxout[i].setText("");
        	txt_tax[i].setText("" );
        	txt_ktban[i].setText("");
        	txt_zaiko[i].setText("");
        	txt_kakrit[i].setText("");
        	txt_bikou[i].setText("");
        	txt_outtan[i].setText("");
        	txt_genka[i].setText(""); 
        	txt_arari[i].setText("");

     	}
    	txt_syokei.setText("");
    	txt_zeigak.setText("");
    	txt_sokei.setText("");

    	// clearTable runs after the text fields are blanked, so the row arrays and the visible
    	// rows end up empty together.
    	clearTable();

    	// Tracking restarts at line 1 with no lines counted.
    	sav_chkgyo = 1; //最終行
    	sav_chklne = 0 ; //最終行数までのループ
    }

    //顧客別商品情報クリアー

    private void clearG31(){

       	txt_hnbtan.setText("");
    	txt_uritan.setText("");
    	txt_gentan.setText("");
    }
	/*
	 * ロックオール
	 *   各項目をロックする
	 */
	private void lockAll(){

		rdo_add.setEnabled(false);
		rdo_mdy.setEnabled(false);
		rdo_del.setEnabled(false);
		btn_end.setEnabled(false);
		btn_den.setEnabled(false);
		btn_tok.setEnabled(false);
		btn_sam.setEnabled(false);
		btn_non.setEnabled(false);
		btn_sho.setEnabled(false);
		btn_tan.setEnabled(false);
		btn_zai.setEnabled(false);
		btn_can.setEnabled(false);
    	btn_upt.setEnabled(false);
    	btn_can.setFocusable(false);
    	btn_upt.setFocusable(false);

    	cmb_soko.setEnabled(false);
    	cmb_denkb.setEnabled(false);
		cmb_jukbn.setEnabled(false);
		cmb_nnkeisyo.setEnabled(false);
		cmb_hsname.setEnabled(false);
		cmb_usname.setEnabled(false);

		cmb_soko.setFocusable(false);
		cmb_denkb.setFocusable(false);
		cmb_jukbn.setFocusable(false);
		cmb_nnkeisyo.setFocusable(false);
		cmb_hsname.setFocusable(false);
		cmb_usname.setFocusable(false);

		txt_inyy.setFocusable(false);
		txt_indd.setFocusable(false);
		txt_inmm.setFocusable(false);
		
        txt_denkb.setFocusable(false);
    	txt_denno.setFocusable(false);
    	txt_tkcode.setFocusable(false);
		txt_sykyy.setFocusable(false);
		txt_sykmm.setFocusable(false);
		txt_sykdd.setFocusable(false);
		txt_nncode.setFocusable(false);
		txt_nnname.setFocusable(false);
		txt_nhnyy.setFocusable(false);
		txt_nhnmm.setFocusable(false);
		txt_nhndd.setFocusable(false);
		txt_nntel.setFocusable(false);
		txt_nnfax.setFocusable(false);
		txt_nnpost.setFocusable(false);
		txt_nnaddr1.setFocusable(false);
		txt_nnaddr2.setFocusable(false);
		txt_tekiyo.setFocusable(false);

		for (int i = 0; i < 5; i++) {
	    	txt_shcode[i].setFocusable(false);
	    	txt_suryo[i].setFocusable(false);
    		cmb_tankb[i].setFocusable(false);
	    	txt_tanka[i].setFocusable(false);
	    	txt_ktban[i].setFocusable(false);
	    	txt_bikou[i].setFocusable(false);
		}

	}
	/*
	 * セットグループ
	 *   全項目をロックし、指定グループの項目のロックをはずす
	 */

	private void setGroup(String lnk_grp){
	    // Every group starts from a fully locked screen, so only the fields listed for that group
	    // can be used.
	    lockAll(); //ロック

	    //出庫日入力＋倉庫
		if(lnk_grp.equals("G01")){
			btn_end.setEnabled(true);
    		btn_zai.setEnabled(true);
    		cmb_soko.setEnabled(true);   //コンボボックスを使用可とする
			txt_inyy.setFocusable(true);
			txt_inmm.setFocusable(true);
			txt_indd.setFocusable(true);
			cmb_soko.setFocusable(true);
			// Focus is requested only after the target is made focusable, because a non-focusable
			// component cannot take it.
			txt_inyy.requestFocusInWindow();
		}
		 //伝票区分入力

		if(lnk_grp.equals("G02")){
			rdo_add.setEnabled(true);
			rdo_mdy.setEnabled(true);
			rdo_del.setEnabled(true);
			btn_end.setEnabled(true);
    		btn_zai.setEnabled(true);
			btn_can.setEnabled(true);    //取消
    		cmb_denkb.setEnabled(true);   //コンボボックスを使用可とする
    		cmb_denkb.setFocusable(true);
    		cmb_denkb.requestFocusInWindow();
		}
		//受注区分と伝票No入力

		if(lnk_grp.equals("G03")){
			rdo_add.setEnabled(true);
			rdo_mdy.setEnabled(true);
			rdo_del.setEnabled(true);
			btn_end.setEnabled(true);
    		btn_zai.setEnabled(true);
			btn_can.setEnabled(true);    //取消
    		cmb_jukbn.setEnabled(true);   //コンボボックスを使用可とする
    		txt_denno.setFocusable(true);
    		cmb_jukbn.setFocusable(true);
    		cmb_jukbn.requestFocusInWindow();
		}
		// 得意先・納入先情報入力
		if(lnk_grp.equals("G11")){
			btn_end.setEnabled(true);
			btn_sam.setEnabled(true); //same
    		btn_zai.setEnabled(true);
			btn_can.setEnabled(true);    //取消

    		txt_tkcode.setFocusable(true);
    		txt_sykyy.setFocusable(true);
    		txt_sykmm.setFocusable(true);
    		txt_sykdd.setFocusable(true);
    		// The delivery-destination fields can be entered only when sav_jhkbn is "1". Otherwise
    		// they are locked again here.
    		if (sav_jhkbn.equals("1")) { // 直送処理を行う
        	txt_nncode.setFocusable(true);
        	txt_nnname.setFocusable(true);
            cmb_nnkeisyo.setFocusable(true);
            cmb_nnkeisyo.setEnabled(true);
            txt_nntel.setFocusable(true);
            txt_nnfax.setFocusable(true);
            txt_nnpost.setFocusable(true);
            txt_nnaddr1.setFocusable(true);
            txt_nnaddr2.setFocusable(true);

    		}else{ //直送処理を行わない
            txt_nncode.setFocusable(false);
        	txt_nnname.setFocusable(false);
            cmb_nnkeisyo.setFocusable(false);
            cmb_nnkeisyo.setEnabled(false);
            txt_nntel.setFocusable(false);
            txt_nnfax.setFocusable(false);
            txt_nnpost.setFocusable(false);
            txt_nnaddr1.setFocusable(false);
            txt_nnaddr2.setFocusable(false);
    		}
    		txt_nhnyy.setFocusable(true);
    		txt_nhnmm.setFocusable(true);
    		txt_nhndd.setFocusable(true);
    		// The shipping-form and transport-route combos are opened in G11 only when sav_hso is
    		// "1". G12 opens them in every case.
    		if (sav_hso.equals("1")) {
    		cmb_hsname.setEnabled(true);
    		cmb_hsname.setFocusable(true);
    		cmb_usname.setEnabled(true);
    		cmb_usname.setFocusable(true);
    		}

    		txt_tekiyo.setFocusable(true);
    		txt_tkcode.requestFocusInWindow();
		}
		if(lnk_grp.equals("G12")){
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);    //取消

	     	txt_tkcode.setFocusable(true);
	    	txt_sykyy.setFocusable(true);
			txt_sykmm.setFocusable(true);
			txt_sykdd.setFocusable(true);
			txt_nncode.setFocusable(true);
			txt_nnname.setFocusable(true);
			cmb_nnkeisyo.setFocusable(true);
	        cmb_nnkeisyo.setEnabled(true);
			txt_nhnyy.setFocusable(true);
			txt_nhnmm.setFocusable(true);
			txt_nhndd.setFocusable(true);
			txt_nntel.setFocusable(true);
			txt_nnfax.setFocusable(true);
			txt_nnpost.setFocusable(true);
	        txt_nnaddr1.setFocusable(true);
	        txt_nnaddr2.setFocusable(true);
    		cmb_hsname.setEnabled(true);
    		cmb_hsname.setFocusable(true);
    		cmb_usname.setEnabled(true);
    		cmb_usname.setFocusable(true);
    		txt_tekiyo.setFocusable(true);
    		txt_tkcode.requestFocusInWindow();
		}
		//商品情報入力

		if(lnk_grp.equals("G21")){
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);    //取消
			for(int i=0; i<5; i++){
		    	txt_shcode[i].setFocusable(true);//商品コード
		    	txt_ktban[i].setFocusable(true);//客先品番
		    	txt_suryo[i].setFocusable(true);//数量
		    	cmb_tankb[i].setFocusable(true);//単価区分
		    	txt_tanka[i].setFocusable(true); //単価
		    	txt_bikou[i].setFocusable(true); //備考
			}
			txt_shcode[0].requestFocusInWindow();
		}
		//修正するしないを選択
		if(lnk_grp.equals("G99")){
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);    //取消
			btn_upt.setEnabled(true);    // update

	    	btn_can.setFocusable(true);
	    	btn_upt.setFocusable(true);
	    	btn_upt.requestFocusInWindow();
		}

	}
	/*
	 * キャンセルプログラム
	 *   指定グループの項目をクリアし、前のグループへ戻る
	 */

	private void cancelRtn(String lnk_grp){
	    lbl_msg.setText("");

	    // Cancel clears the given group and returns to the one before it. G01 stays on G01, and
	    // G02 and G03 both return to G01.
	    if(lnk_grp.equals("G01")){
	    	clearG01();
	    	grp="G01"; //条件コード
	    	setGroup(grp);

	    }else if(lnk_grp.equals("G02")){
	    	clearG02();
	    	grp="G01"; //条件コード
	    	setGroup(grp);

	    }else if(lnk_grp.equals("G03")){
	    	clearG03();
	    	grp="G01"; //条件コード
	    	setGroup(grp);

	    }else if(lnk_grp.equals("G11")){
	    	clearG11();
	    	clearG21();
	    	clearG31();
	    	grp="G02"; //条件コード
	    	setGroup(grp);

	    }else if(lnk_grp.equals("G12")){
			// Canceling a modify or delete header also clears the slip number and goes back to G03
			// to pick another slip.
			clearG12();
    		clearG21();
	    	clearG31();
	    	clearG03();
	    	grp="G03"; //条件コード
	    	setGroup(grp);

	    }else if(lnk_grp.equals("G21")){
	    	clearG21();
	    	clearG31();
	    	// Product entry goes back to G11 for a new slip and to G12 for a modify.
	    	if(rdo_add.isSelected()){
	    		grp="G11"; //条件コード
	    		setGroup(grp);

	    	}else{
	    		grp="G12"; //条件コード
	    		setGroup(grp);

	    	}

	    }else if(lnk_grp.equals("G99")){
	    	clearG31();
    		// A delete never passes through product entry, so its confirm step goes back to G02.
    		if(rdo_del.isSelected()){
    			grp="G02"; //条件コード
    			setGroup(grp);

    	    }else{
    		    grp="G21"; //条件コード
    		    setGroup(grp);

    	    }
	    }
	}
	/*
	 * アップデートプロシージャ
	 *   新規、修正、削除何れかの処理をおこなう
	 */

	private void updateProc(){
			// Both buttons are disabled before any write. setGroup then re-enables only what the
			// next group needs.
			btn_can.setEnabled(false);
			btn_upt.setEnabled(false);

    	if(rdo_add.isSelected()){//新規処理の時
    		insertData(); //インサートする
    		setHeadtoSame();

    		// txt_denkb must hold an integer here, or parseInt throws after the insert has already
    		// run.
    		int int_denkb = Integer.parseInt(txt_denkb.getText());

	    	// For slip types 10 and 11, entry continues with the next customer. The slip type is
	    	// reset to the combo's second entry and the text field is synced from hasCmbDenkName.
	    	if(int_denkb ==10 || int_denkb ==11){
	    		grp = "G11"; //販売先情報入力へ
	    		setGroup(grp);
	    		cmb_denkb.setSelectedIndex(1);
	    		String strName = cmb_denkb.getSelectedItem().toString();
	    		txt_denkb.setText(Integer.toString(hasCmbDenkName.get(strName)));
	    	}else{
	    		grp = "G02"; //伝票区分入力へ
	    		setGroup(grp);
	    	}

	    	// These clears run after setGroup, so the fields are blanked while the next group is
	    	// already open. clearG11 also drops the previous customer and delivery-destination
	    	// state.
	    	clearG11(); //各クリアー
	    	clearG21();
	    	clearG31();

	    	sav_tknisu = 0; //得意先人数
	    	sav_nnnisu = 0; //納入先人数

		}

    	// After a modify or a delete the screen returns to slip-number entry, with every input
    	// group cleared.
    	if(rdo_mdy.isSelected()){//修正処理の時
			updateData(); //更新する
			grp = "G03"; //伝票No.入力へ
    		setGroup(grp);
    		clearG03();
    		clearG11();
    		clearG21();
    		clearG31();
		}

    	if(rdo_del.isSelected()){//削除処理の時
			deleteData(); //削除する
			grp = "G03"; //伝票No.入力へ
    		setGroup(grp);
    		clearG03();
    		clearG11();
    		clearG21();
    		clearG31();
		}
	}
	/*
	 * チェック結果の戻りコードを返し、エラーメッセージを表示する
	 */

	private int setRtnCode(ItemCheck lnkobj){
		// The return code is 0 when the check passed, and the message line is cleared. Any other
		// result shows the check's error text and returns 1.
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode=0;
		}else{
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode=1;
		}
		return rtncode;
	}

	/*
	 * 入力年のチェック（必須入力）
	 */

	private int chkInyy(){
    	// The year is required, so an empty field fails with its own message before checkYear is
    	// called.
    	if (txt_inyy.getText().length() !=0){
		   if (setRtnCode(itemCheck.checkYear(txt_inyy.getText(),"入力年")) != 0){
			  return 1;
		   }
 		}else{
			  itemCheck = new ItemCheck (1, "入力年は必須入力です。");
			  setRtnCode(itemCheck);
			  return 1; //リターンで元の場所に戻る
 		}
    	// itemCheck is replaced with a passing result so the message line is cleared after a good
    	// entry.
    	itemCheck = new ItemCheck (0, "");
    	setRtnCode(itemCheck);

        return 0; //エラーメッセージが出なければサブルーチンを抜けて戻り値を返す
	}

}
