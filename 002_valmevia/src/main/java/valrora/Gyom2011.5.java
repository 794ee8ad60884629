package valrora;

import connect.CnPostgres;
import database.DaoInsert;
import database.DbCntrol;
import database.DbDenno;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.UpdateRtn;

public class Gyom2011 extends JDialog {
	private String prgname = "Gyom2011";
	
	private String grp = null;
	//コントロール
	private JRadioButton btn_add = null;
	private JRadioButton btn_mdy = null;
	private JRadioButton btn_del = null;

	private JButton btn_end = null;	//終了ボタン
	private JButton btn_sir = null;
	private JButton btn_den = null;	//伝票ボタン

	private JButton btn_sho = null;    //商品検索ボタン
	private JButton btn_zai = null;    //在庫検索ボタン
	private JButton btn_can = null;    //取消ボタン
	private JButton btn_upt = null;    //更新ボタン

	//入力関係
    private JTextField txt_inyy = null;
    private JTextField txt_inmm = null;
    private JTextField txt_indd = null;
    private JComboBox<String> cmb_soko = null;
    
    /**
     * Static, so this field and txt_srcode and txt_shcode are shared by every instance of the
     * class.
     */
    private static JTextField txt_denno = null;
    
    private static JTextField txt_srcode = null;
    private JTextField txt_srname = null;
    
    private JTextField txt_nokyy = null;
    private JTextField txt_nokmm = null;
    private JTextField txt_nokdd = null;
    
	private JTextField txt_tekiyo = null;
	
	private JTextField txt_zeikbn = null;
	
    private static JTextField []txt_shcode = new JTextField[5];
    private JTextField []txt_shname = new JTextField[5];
    private JTextField []txt_suryo = new JTextField[5];
    private JTextField []txt_tani = new JTextField[5];
    private JTextField []txt_mnokyy = new JTextField[5];
    private JTextField []txt_mnokmm = new JTextField[5];
    private JTextField []txt_mnokdd = new JTextField[5];
    private JTextField []txt_tanka = new JTextField[5];
    private JTextField []txt_outtan = new JTextField[5];
    private JTextField []txt_kingak = new JTextField[5];
    private JTextField []txt_gyo = new JTextField[5];
    private JTextField []txt_taxout = new JTextField[5];
    private JTextField []txt_tax = new JTextField[5];
    private JTextField []txt_taxnam = new JTextField[5];
    private JTextField []txt_ktban = new JTextField[5];
    private JTextField []txt_zaiko = new JTextField[5];
    private JTextField []txt_bikou = new JTextField[5];
    private JTextField []txt_shzeikbn = new JTextField[5];
	
    private JTextField []txt_nouki = new JTextField[4];
    private JTextField []txt_hcusu = new JTextField[4];
    
    private JTextField txt_syokei = null;
    private JTextField txt_zeigak = null;
    private JTextField txt_gokei = null;

    //メッセージ出力
	private JLabel lbl_msg = null;
	
	//定数
	private int sav_zeitmg = 0;
	private int sav_zeirnd = 0;

	//チェックフラグ1:インしない、0:インする
	private int sav_chkgyo = 0;
	private int sav_chklne = 0;

	//配列
    //商品データ
    private String []tb_shcode = new String[5];
    private String []tb_shname = new String[5];
    private double []tb_suryo = new double[5];
    private String []tb_tani = new String[5];
    private int []tb_mnokyy = new int[5];
    private int []tb_mnokmm = new int[5];
    private int []tb_mnokdd = new int[5];
    private double []tb_tanka = new double[5];
    private double []tb_outtan = new double[5];
    private int []tb_kingak = new int[5];
    private int []tb_gyo = new int[5];
    private int []tb_taxkbn = new int[5];
    private int []tb_taxout = new int[5];
    private int []tb_tax = new int[5];
    private String []tb_taxnam = new String[5];
    private String []tb_ktban = new String[5];
    private double []tb_zaiko = new double[5];
    private double []tb_sirsu = new double[5];
    private String []tb_bikou = new String[5];
    private double []tb_nyusu = new double[5];
    private int []tb_item = new int[5];
    private int []tb_shzeikbn = new int[5];
    private int []tb_shzeiritkbn = new int[5];
    private int []tb_zeirit = new int[5];
    private int []tb_zaikbn = new int[5];
    
    //出荷計画
    private int [][]tb_nouki = new int[5][4];
    private double [][]tb_hcusu = new double[5][4];
    
    private boolean swSirnam = false;
    private int ol_srcode = 0;
    private boolean []swShonam = new boolean[5];
    private String []ol_shcode = new String[5];
    
    //定数作業用
    private int sav_tzeirit, sav_tzeirit1;
    private int sav_nzeiymd, sav_nzeirit, sav_nzeirit1;
    
    //クラス
	private DbCntrol dbCntrol;
	private DbDenno dbDenno;
    private DaoInsert daoInsert;
    private ResultSet dtCntrol;
    private GetItem getItem = new GetItem();
	private UpdateRtn updateRtn = new UpdateRtn();
	private ItemCheck itemCheck = new ItemCheck();
	private LogWrite logWrite = new LogWrite();
	/**
	 * Maps a warehouse code to the text shown in cmb_soko.
	 */
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<>();
    
    /**
     * Resets every row array to its empty state and renumbers rows 1 to 5, both in tb_gyo and in
     * the row-number fields.
     */
    private void clearTable(){
    	for(int i=0;i<5;i++){
        	//商品データ
        	tb_gyo[i] = i+1;
    		tb_shcode[i] = "";
    		tb_shname[i] = "";
    		tb_suryo[i] = 0;
    		tb_tani[i] = "";
    		tb_mnokyy[i] = 0;
    		tb_mnokmm[i] = 0;
    		tb_mnokdd[i] = 0;
    		tb_tanka[i] = 0;
    		tb_outtan[i] = 0;
    		tb_kingak[i] = 0;
    		tb_taxkbn[i] = 0;
    		tb_taxout[i] = 0;
    		tb_tax[i] = 0;
    		tb_taxnam[i] = "";
    		tb_ktban[i] = "";
    		tb_zaiko[i] = 0;
    		tb_sirsu[i] = 0;
    		tb_bikou[i] = "";
    		tb_nyusu[i] = 0;
    		tb_item[i] = 0;
    		tb_shzeikbn[i] = 0;
    		tb_shzeiritkbn[i] = 0;
    		tb_zeirit[i] = 0;
    		tb_zaikbn[i] = 0;
    		for(int j=0;j<4;j++){
    			tb_nouki[i][j] = 0;
    			tb_hcusu[i][j] = 0;
    		}
    		swShonam[i] = false;
    		ol_shcode[i] = "";
    	}
    	for(int i=0; i<5; i++){
    		txt_gyo[i].setText(Integer.toString(i+1));
    	}
	}
	/**
	 * Returns 1 only when no TAX control row exists. A SQLException is logged and still returns 0,
	 * and the tax fields keep their previous values.
	 */
	private int chkTax(){
    	try{
        	dbCntrol = new DbCntrol();
        	dtCntrol = null;
			dtCntrol = dbCntrol.readRandom_kbn("TAX",prgname);
			if(dtCntrol == null){
	        	return 1;
	        }
			//ノーエラーの時だけ
			sav_tzeirit = dtCntrol.getInt("ct_tzeirit");
			sav_tzeirit1 = dtCntrol.getInt("ct_tzeirit1");
			sav_nzeiymd = dtCntrol.getInt("ct_nzeiymd");
			sav_nzeirit = dtCntrol.getInt("ct_nzeirit");
			sav_nzeirit1 = dtCntrol.getInt("ct_nzeirit1");
			sav_zeitmg = dtCntrol.getInt("ct_suji1");
			sav_zeirnd = dtCntrol.getInt("ct_suji2");
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname,  msg, e.getStackTrace(), e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
			return 0;
		} finally {
			dbCntrol.closeDB(prgname);
		}
		return 0;
    }
    private void clearG01(){		//初回。スタート時、行一括キャンセル時。
    	//最新のデータに置きかえ
		wk_ymd = getItem.getNowymd();
    	// Splits the number by decimal position. The year is the two digits above month and day,
    	// so only a two-digit year reaches txt_inyy, and chkInymd adds 2000 back.
    	wk_yy = (wk_ymd % 1000000) / 10000;
    	wk_mm = (wk_ymd % 10000) / 100;
    	wk_dd = (wk_ymd % 100);

    	txt_inyy.setText(Integer.toString(wk_yy));
    	txt_inmm.setText(Integer.toString(wk_mm));
    	txt_indd.setText(Integer.toString(wk_dd));
    	// soko_name must parse as an integer, or NumberFormatException is thrown. A code missing
    	// from hasCmbSokoCode selects null.
    	cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));

   	}
    private void clearG02(){
    	txt_denno.setText("");
    	swSirnam = false;
		ol_srcode = 0;
	}
    private void clearG11(){
        txt_srcode.setText("");
    	txt_srname.setText("");
    	txt_nokyy.setText("");
    	txt_nokmm.setText("");
    	txt_nokdd.setText("");
		txt_tekiyo.setText("");
		txt_zeikbn.setText("");
		// Only add mode resets the stored supplier state. In modify mode it is kept after the
		// header fields are blanked.
		if(btn_add.isSelected()){
			swSirnam = false;
			ol_srcode = 0;
		}
	}
    private void clearG21(){
   		for(int i=0;i<5;i++){
        	txt_shcode[i].setText("");
        	txt_shname[i].setText("");
        	txt_suryo[i].setText("");
        	txt_tani[i].setText("");
        	txt_mnokyy[i].setText("");
        	txt_mnokmm[i].setText("");
        	txt_mnokdd[i].setText("");
        	txt_tanka[i].setText("");
           	txt_outtan[i].setText("");
        	txt_kingak[i].setText("");
           	txt_shzeikbn[i].setText("");
        	txt_taxout[i].setText("");
        	txt_tax[i].setText("");
        	txt_taxnam[i].setText("");
        	txt_ktban[i].setText("");
        	txt_zaiko[i].setText("");
        	txt_bikou[i].setText("");
      	}
   		for(int i=0;i<4;i++){
   			txt_nouki[i].setText("");
   			txt_hcusu[i].setText("");
   		}
   		txt_syokei.setText("");
   		txt_zeigak.setText("");
   		txt_gokei.setText("");
   		clearTable();
   		// After the lines are cleared, sav_chkgyo is set to 1 and sav_chklne to 0. By the flag
   		// comment on the fields, 1 means "インしない".
   		sav_chkgyo = 1;
   		sav_chklne = 0;
   	}
	//全ロック
    private void lockAll(){
    	btn_add.setEnabled(false);
		btn_mdy.setEnabled(false);
		btn_del.setEnabled(false);
		btn_end.setEnabled(false);
		btn_sir.setEnabled(false);
		btn_den.setEnabled(false);
		btn_sho.setEnabled(false);
		btn_zai.setEnabled(false);
		btn_can.setEnabled(false);
		btn_upt.setEnabled(false);
    	btn_can.setFocusable(false);
		btn_upt.setFocusable(false);
    	cmb_soko.setEnabled(false);
    	txt_inyy.setFocusable(false);
    	txt_inmm.setFocusable(false);
    	txt_indd.setFocusable(false);
    	cmb_soko.setFocusable(false);
    	txt_denno.setFocusable(false);
    	txt_srcode.setFocusable(false);
    	txt_nokyy.setFocusable(false);
    	txt_nokmm.setFocusable(false);
    	txt_nokdd.setFocusable(false);
		txt_tekiyo.setFocusable(false);
	    for(int i=0;i<5;i++){
	    	txt_shcode[i].setFocusable(false);
	    	txt_suryo[i].setFocusable(false);
	    	txt_tani[i].setFocusable(false);
	    	txt_mnokyy[i].setFocusable(false);
	    	txt_mnokmm[i].setFocusable(false);
	    	txt_mnokdd[i].setFocusable(false);
	    	txt_tanka[i].setFocusable(false);
	    	txt_ktban[i].setFocusable(false);
	    	txt_bikou[i].setFocusable(false);
	    	}
	}
    //区域別ロック
  	private void setGroup(String lnk_grp){
    	//全行きロック
    	lockAll();

   		if(lnk_grp.equals("G01")){	//年月日・入庫先(MenuからStart時）
	    	btn_end.setEnabled(true);
			btn_zai.setEnabled(true);
	    	txt_inyy.setFocusable(true);
	    	txt_inmm.setFocusable(true);
	    	txt_indd.setFocusable(true);
	    	cmb_soko.setEnabled(true);
	    	cmb_soko.setFocusable(true);
			txt_inyy.requestFocusInWindow();
		}
    	if(lnk_grp.equals("G02")){	//伝票番号（MenuからStart時、＜確認＞からキャンセル時/＜確認＞からオーケイ時、確認メッセージでいいえ時）
    		btn_add.setEnabled(true);
			btn_mdy.setEnabled(true);
			btn_del.setEnabled(true);
			btn_end.setEnabled(true);
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);
	    	txt_denno.setFocusable(true);
			txt_denno.requestFocusInWindow();
		}
		if(lnk_grp.equals("G11")){ //納品先・行へ移動
			btn_add.setEnabled(true);
			btn_mdy.setEnabled(true);
			btn_del.setEnabled(true);
			btn_end.setEnabled(true);
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);
			txt_srcode.setFocusable(true);
			txt_nokyy.setFocusable(true);
	    	txt_nokmm.setFocusable(true);
	    	txt_nokdd.setFocusable(true);
		    txt_tekiyo.setFocusable(true);
	    	txt_srcode.requestFocusInWindow();
		}
		if(lnk_grp.equals("G21")){ //行へ移動
	    	btn_zai.setEnabled(true);
	    	btn_can.setEnabled(true);
		    for(int i=0;i<5;i++){
		    	txt_shcode[i].setFocusable(true);
		    	txt_suryo[i].setFocusable(true);
		    	txt_mnokyy[i].setFocusable(true);
		    	txt_mnokmm[i].setFocusable(true);
		    	txt_mnokdd[i].setFocusable(true);
		    	txt_tanka[i].setFocusable(true);
		    	txt_ktban[i].setFocusable(true);
		    	txt_bikou[i].setFocusable(true);
		    	}
		    txt_shcode[0].requestFocusInWindow();
		}
    	if(lnk_grp.equals("G99")){	//更新確認
    		btn_upt.setEnabled(true);
        	btn_can.setEnabled(true);
        	btn_zai.setEnabled(true);
        	btn_upt.setFocusable(true);
    		btn_can.setFocusable(true);
        	btn_upt.requestFocusInWindow();
	    }
	}
    /**
     * Returns from the given group to an earlier one. Which group it returns to and what gets
     * cleared depend on the add, modify or delete button.
     */
    private void cancelRtn(String lnk_grp){		//キャンセルボタン時、ローカル→GXXへの汎用化
		lbl_msg.setText("");
		if(lnk_grp.equals("G01")){
			clearG01();
			grp = "G01";
			setGroup(grp);
			return;
		}
		// Clears the number, header and lines together, so no row data survives a return to the
		// date group.
		if(lnk_grp.equals("G02")){
			clearG02();
			clearG11();
			clearG21();
			grp = "G01";
			setGroup(grp);
			return;
		}
		if(lnk_grp.equals("G11")){
			// In add mode the header is cleared and input restarts from the date group. In modify
			// mode the header is kept and focus returns to the number. In delete mode nothing
			// changes apart from the cleared message.
			if(btn_add.isSelected()){			//追加時のみ
	    		clearG11();
	            grp = "G01";
	            setGroup(grp);
	    	}
			if(btn_mdy.isSelected()){		//伝票番号へ
		    	grp = "G02";
		        setGroup(grp);
			}
			return;
		}
		if(lnk_grp.equals("G21")){
			if(btn_add.isSelected()){	//追加時のみ
	    		clearG21();
	            grp = "G11";
	            setGroup(grp);
			}
			if(btn_mdy.isSelected()){		//更新時もキャンセルできる
		    	grp = "G11";
		        setGroup(grp);
			}
			return;
		}
    	if(lnk_grp.equals("G99")){		//共通
			if(btn_add.isSelected()){
				grp = "G21";
			    setGroup(grp);
			}
			if(btn_mdy.isSelected()){
				grp = "G21";
			    setGroup(grp);
			}
			if(btn_del.isSelected()){
	    		grp = "G02";
		    	setGroup(grp);
	    	}
	    	return;
 	    }
	}
    /**
     * After an add, the number and date are kept and input continues at the header for the next
     * entry. Modify and delete clear the number and go back to G02.
     */
    private void updateProc(){	//更新ボタン時、ローカル→GXXへの汎用化
    	if(btn_add.isSelected()){
    		insertData();
    		clearG11();
    		clearG21();
            grp = "G11";
            setGroup(grp);
    	}
    	if(btn_mdy.isSelected()){
    		updateData();
			clearG02();
			clearG11();
			clearG21();
			grp = "G02";
			setGroup(grp);
    	}
    	if(btn_del.isSelected()){
    		deleteData();
			clearG02();
			clearG11();
			clearG21();
			grp = "G02";
			setGroup(grp);
    	}
	}
//共通チェックルーチン	
    private int setRtnCode(ItemCheck lnkobj){
    	int rtncode = 0;
    	if(lnkobj.getRtncode() == 0){
    		lbl_msg.setText("");
    		rtncode = 0;
    	}
    	else{
    		lbl_msg.setText(lnkobj.getErrmsg());
    		rtncode = 1;
    	}
		return rtncode;
    }
    private int chkInyy(){		//入力年チェック
		if(txt_inyy.getText().length() != 0){
			if(setRtnCode(itemCheck.checkYear(txt_inyy.getText(),"入力年")) != 0)	return 1;
			// Replaces itemCheck with a fresh zero-code instance to clear the message. Later
			// checks are then called on this new instance.
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}else{
			itemCheck = new ItemCheck(1,"入力年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
    private int chkInmm(){		//入力月チェック
		if(txt_inmm.getText().length() != 0){
			if(setRtnCode(itemCheck.checkMonth(txt_inmm.getText(),"入力月")) != 0)	return 1;
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}else{
			itemCheck = new ItemCheck(1,"入力月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
    private int chkIndd(){		//入力日チェック
		if(txt_indd.getText().length() != 0){
			if(setRtnCode(itemCheck.checkDay(txt_indd.getText(),"入力日")) != 0)	return 1;
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}else{
			itemCheck = new ItemCheck(1,"入力日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
    private int wk_ymd = 0;
    private int wk_yymm = 0;
    private int wk_yy = 0;
    private int wk_mm = 0;
    private int wk_dd = 0;
    private int chkInymd(){		//入力年月日チェック、伝票番号採番
    	wk_yy = 0;
    	try {
    	  wk_yy = Integer.parseInt(txt_inyy.getText());
    	} catch(NumberFormatException e) {
    	}
    	wk_mm = 0;
    	try {
     	  wk_mm = Integer.parseInt(txt_inmm.getText());
     	} catch(NumberFormatException e) {
     	}
    	wk_dd = 0;
    	try {
      	  wk_dd = Integer.parseInt(txt_indd.getText());
     	} catch(NumberFormatException e) {
     	}
    	// Any field that is blank or not numeric counts as 0. When all three are 0, the date check
    	// and the numbering are both skipped and 0 is returned.
    	if(wk_yy == 0 && wk_mm == 0 && wk_dd == 0)	return 0;
    	// Builds an 8-digit string of the form 20yymmdd, so a one-digit month or day gets its
    	// leading zero from the arithmetic rather than from the text. This only holds for a
    	// two-digit year.
    	String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);
    	if(setRtnCode(itemCheck.checkYmd(strymd,"入力年月日")) != 0)	return 1;
    	
    	//番号集（DENHZN）から伝票発行に使用する年/月で採番
    	wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
    	try {
    	dbDenno = new DbDenno();
    	daoInsert = new DaoInsert();
		// Auto-commit is switched off so insertDenno is committed as one unit, then switched back
		// on. On SQLException the work is rolled back instead.
		CnPostgres.dataAutoCommit(false);
		updateRtn.insertDenno(dbDenno, daoInsert,"DENHZN",wk_yymm);
		CnPostgres.dataCommit(prgname);
		CnPostgres.dataAutoCommit(true);

    	} catch (SQLException e) {
    		CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname,  msg, e.getStackTrace(), e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
    	} finally {
			dbDenno.closeDB(prgname);
			daoInsert.closeDB(prgname);
		}
    	// A database error is only logged. The method still clears the message and returns 0, so
    	// callers cannot tell that numbering failed.
    	itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
    	
    }
    private int chkSoko(){
    	if(cmb_soko.getSelectedItem() == null){
    		itemCheck = new ItemCheck(1,"倉庫を選択してください。");
        	setRtnCode(itemCheck);
        	return 1;
    	}
    	itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
    }
    
    private int chkDenno(){
		if(txt_denno.getText().length() != 0){
			// Both the format check and chkJhzan must return 0 for the number to be accepted. Each
			// failure leaves its own message in lbl_msg.
			if(setRtnCode(itemCheck.checkStr12(txt_denno.getText(),"発注番号")) != 0)	return 1;
			if(chkJhzan(txt_denno.getText()) != 0)	return 1;
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}else{
			itemCheck = new ItemCheck(1,"発注番号は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
}
