package valmevia;
import database.DaoSelect;
import database.DbCntrol;
import database.DbShonam;
import database.DbShozan;
import database.DbTanka;
import database.DbToknam;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import subroutine.EdtItem;
import subroutine.GetTanka;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

public class Gyom1011 extends JDialog {

	//	***********************	現在のクラスの名称
    private String prgname   = "Gyom1011"; // CLASS NAME
    
    private String itemName = null;
    
    private JRadioButton rdo_add = null;
    private JTextField txt_inyy = null;
    private JTextField txt_indd = null;
    private JTextField txt_inmm = null;
    private JComboBox<String> cmb_denkb = null;
    private JComboBox<String> cmb_jukbn = null;
    private JComboBox<String> cmb_soko = null;
    private static JTextField txt_tkcode = null;
	private JTextField txt_sykyy = null;
	private JTextField txt_sykmm = null;
	private JTextField txt_sykdd = null;
    private static JTextField txt_nncode = null;
	private JTextField txt_nnname = null;
	private JTextField txt_nhnyy = null;
	private JTextField txt_nhnmm = null;
	private JTextField txt_nhndd = null;
	private JTextField txt_nntel = null;
	private JTextField txt_nnfax = null;
	private JTextField txt_nnpost = null;
	private JTextField txt_nnaddr1 = null;
	private JTextField txt_nnaddr2 = null;
    private JComboBox<String> cmb_hsname = null;
    private JComboBox<String> cmb_usname = null;
	private JTextField txt_tekiyo = null;

	private JTextField[] txt_gyo = new JTextField[5];
    private static JTextField[] txt_shcode = new JTextField[5];
    private JTextField[] txt_shname = new JTextField[5];
    private JTextField[] txt_suryo = new JTextField[5];
    private JTextField[] txt_tani = new JTextField[5];
    private JComboBox<String>[] cmb_tankb = new JComboBox[5];
    private static JTextField[] txt_tanka = new JTextField[5];
    private JTextField[] txt_kingak = new JTextField[5];
    private JTextField[] txt_zaikbn = new JTextField[5];
    private JTextField[] txt_taxnam = new JTextField[5];        //消費税率名称
    private JTextField[] txt_ktban = new JTextField[5];
    private JTextField[] txt_zaiko = new JTextField[5];
    private JTextField[] txt_bikou = new JTextField[5];
    private JTextField[] txt_shzeikbn = new JTextField[5];      //消費税区分
    private JTextField[] txt_shzeiritkbn = new JTextField[5];   //消費税率区分
    private JTextField[] txt_zeirit = new JTextField[5];        //消費税率
    private JTextField[] txt_genka = new JTextField[5];

    private int sav_zeikbn = 0;		//消費税区分	0:内税　1：免税　2：外税
    private String sav_dsptan = "";	//単価・原価表示状態（１：表示　２：非表示）
    private int sav_chkgyo = 0;		//チェック行
    private int sav_chklne = 0;		//チェックライン

    /**
     * Indexed by row number minus one; setGyo_1 and setGyo_2 fill them through setTable.
     */
    private String[] tb_shcode = new String[5];
    private int[] tb_zaikbn = new int[5];
    private int[] tb_shzeikbn = new int[5];
    private int[] tb_shzeiritkbn = new int[5];
    private double[] tb_hnbtan = new double[5];	//本部単価
    private double[] tb_uritan = new double[5];	//売上単価
    private double[] tb_gentan = new double[5];	//原単価
    private boolean[] swShonam = new boolean[5];//商品名
    private String[] ol_shcode = new String[5];//商品コード

	//	***********************	日付変換用
	private int wk_ymd = 0;		//	YYYYMMDD
	private int wk_yy = 0;		//	YY
	private int wk_mm = 0;		//	MM
	private int wk_dd = 0;		//	DD

    private DbCntrol dbCntrol;		//「固有情報データベース」クラス宣言

    private DbToknam dbToknam;		//「得意先名マスタデータベース」クラス宣言
    private DbShonam dbShonam;		//「商品名マスタデータベース」クラス宣言
    private DbShozan dbShozan;		//「商品残高データベース」クラス宣言
    private DbTanka  dbTanka;		//「得意先商品別単価データベース」クラス宣言
    private DaoSelect  daoSelect;//「固有情報データベース」クラス宣言

    private ResultSet dtToknam;		//「得意先名マスタデータベース」データ保存
    private ResultSet dtShonam;		//「商品名マスタデータベース」データ保存
    private ResultSet dtShozan;		//「商品残高データベース」データ保存

    /**
     * checkG11 copies either the current or the new rates into sav_zeirit and sav_zeirit1 by
     * shipping date.
     */
    private int sav_tzeirit;	//現消費税率
    private int sav_tzeirit1;	//現消費税率(軽減税率)
    private int sav_nzeiymd;	//新消費税率適用開始日
    private int sav_nzeirit;	//新消費税率
    private int sav_nzeirit1;	//新消費税率(軽減税率)
    private int sav_zeirit;		//消費税率
    private int sav_zeirit1;	//消費税率(軽減税率)

	private GetTanka gtTanka = new GetTanka();	//提供単価情報取得クラス
	private EdtItem edtRtn = new EdtItem();		//項目編集
	private ItemCheck itemCheck = new ItemCheck();//項目チェック

	private static LogWrite logWrite = new LogWrite();					// ログ出力

	/**
	 * checkShonam looks up the warehouse code by the combo box's selected name.
	 */
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<>();	//倉庫名→倉庫コード


    /**
	 *  商品名検索・表示
	 * 		引数	：String　商品コード, int　行数
	 * 		返値	：boolean
	 **/
	private boolean checkShonam(String pstrShocd, int ix){

		// swShonam and ol_shcode are indexed by the row number shown in txt_gyo minus one, not by
		// the line index ix.
		int wkgyo = Integer.parseInt(txt_gyo[ix].getText())-1;

		// Stores in swShonam whether the code matches the one last looked up for this row, and
		// skips the lookup entirely when it does, so an unchanged code keeps the prices already on
		// the line.
		if(swShonam[wkgyo] = (pstrShocd.equals(ol_shcode[wkgyo]) ? true : false )){
			return true;
		}


		String wk_shcode = "";
    	int wk_tkcode = 0, wk_soko = 0;

    	wk_shcode = pstrShocd;

		// The shipping date and customer code must already hold digits (checkG11 checks them
		// first), or parseInt throws.
		wk_yy = Integer.parseInt(txt_sykyy.getText());
		wk_mm = Integer.parseInt(txt_sykmm.getText());
		wk_dd = Integer.parseInt(txt_sykdd.getText());
		// (2000 + yy) * 10000 + mm * 100 + dd packs a YYYYMMDD integer, so integer order matches
		// date order.
		wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
    	wk_tkcode = Integer.parseInt(txt_tkcode.getText());
		// The selected warehouse name must be a key in hasCmbSokoName, otherwise get returns null
		// and intValue throws.
		wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem()).intValue();

		try {

			dbCntrol = new DbCntrol();	//「固有情報データベース」クラスの生成
			dbToknam = new DbToknam();	//「得意先名マスタデータベース」クラスの生成
			dbShonam = new DbShonam();	//「商品名マスタデータベース」クラスの生成
			dbShozan = new DbShozan();	//「商品残高データベース」クラスの生成
			dbTanka = new DbTanka();	//「得意先商品別単価データベース」クラスの生成
			daoSelect = new DaoSelect();//「固有情報データベース」クラスの生成

			dtToknam = null;	//「得意先名マスタデータベース」データ
			dtShonam = null;	//「商品名マスタデータベース」データ
			dtShozan = null;	//「商品残高データベース」データ

			dtShonam = dbShonam.readRandom_code(wk_shcode,prgname);
			// An unknown product only resets the tax fields; name, price and stock keep their
			// previous text.
			if(dtShonam == null){
				txt_shzeikbn[ix].setText("0");
				txt_shzeiritkbn[ix].setText("0");
				txt_taxnam[ix].setText("");
				txt_zeirit[ix].setText("0");
				return false;
			}

			//	画面表示
			txt_shname[ix].setText(dtShonam.getString("sh_name"));
			txt_ktban[ix].setText(dtShonam.getString("sh_ktban"));
			txt_tani[ix].setText(dtShonam.getString("sh_tani"));
			txt_zaikbn[ix].setText(dtShonam.getString("sh_zaikbn"));

			tb_shzeikbn[ix] = dtShonam.getInt("sh_zeikbn");
			tb_shzeiritkbn[ix] = dtShonam.getInt("sh_zeiritkbn");
			tb_zaikbn[ix] = dtShonam.getInt("sh_zaikbn");
			gtTanka = new GetTanka();
			gtTanka = gtTanka.calcUriTanka(daoSelect, wk_tkcode, wk_shcode, wk_ymd);

			int ix1 = Integer.parseInt(txt_gyo[ix].getText())-1;
			tb_hnbtan[ix1] = gtTanka.getHnbtan();
			tb_uritan[ix1] = gtTanka.getUritan();
			tb_gentan[ix1] = gtTanka.getGentan();
			// Index 0 means the price field holds a unit price; chkTanka treats any other index as
			// a rate.
			cmb_tankb[ix1].setSelectedIndex(0);

			//得意先商品別単価取得
			if(! wk_shcode.equals(ol_shcode[ix])){
				// When sav_dsptan is not "1" the price and cost show as 0 so they stay hidden.
				if(sav_dsptan.equals("1")){
					txt_tanka[ix].setText(edtRtn.doubleToString(gtTanka.getUritan(), 8, GyomCommon.pnt_tan));
					txt_genka[ix].setText(edtRtn.doubleToString(gtTanka.getGentan(), 8, GyomCommon.pnt_tan));
				}else{
					txt_tanka[ix].setText("0");
					txt_genka[ix].setText("0");
				}
			}

			//在庫
			if(dtShonam.getInt("sh_zaikbn")==0){
				dtShozan = dbShozan.readRandom_code(wk_soko,wk_shcode,prgname);
				if(dtShozan!=null){
					double wk_zaiko = dtShozan.getDouble("sz_gensu")-dtShozan.getDouble("sz_jcusu");
					txt_zaiko[ix].setText(edtRtn.doubleToString(wk_zaiko, 7, GyomCommon.pnt_su));
				}else{
					txt_zaiko[ix].setText(edtRtn.doubleToString(0.0, 7, GyomCommon.pnt_su));
				}
			}else{
				txt_zaiko[ix].setText("");
			}

			//消費税率区分
			if(sav_zeikbn==0){
				txt_shzeikbn[ix].setText(Integer.toString(dtShonam.getInt("sh_zeikbn")));
				txt_shzeiritkbn[ix].setText(Integer.toString(dtShonam.getInt("sh_zeiritkbn")));
				switch (dtShonam.getInt("sh_zeikbn")) {
					case 0:			//税抜
						// A nonzero sh_zeiritkbn selects the reduced rate sav_zeirit1.
						if(dtShonam.getInt("sh_zeiritkbn")==0){
							txt_taxnam[ix].setText("税抜");
							txt_zeirit[ix].setText(Integer.toString(sav_zeirit));
						}else{
							txt_taxnam[ix].setText("税抜-軽減");
							txt_zeirit[ix].setText(Integer.toString(sav_zeirit1));
						}
						break;
					case 1:			//税込
						if(dtShonam.getInt("sh_zeiritkbn")==0){
							txt_taxnam[ix].setText("税込");
							txt_zeirit[ix].setText(Integer.toString(sav_zeirit));
						}else{
							txt_taxnam[ix].setText("税込-軽減");
							txt_zeirit[ix].setText(Integer.toString(sav_zeirit1));
						}
						break;
					case 2:			//非課税
						txt_taxnam[ix].setText("非課税");
						txt_zeirit[ix].setText("0");
						break;
					default:
						break;
				}
			}
			if(sav_zeikbn==1) {
				txt_shzeikbn[ix].setText("2");
				txt_shzeiritkbn[ix].setText("0");
				txt_taxnam[ix].setText("非課税");
				txt_zeirit[ix].setText("0");
			}

			if(calcKingak(ix)!=0){
				txt_kingak[ix].setText("0");
			}


			// The code is recorded as looked up only after every step succeeds. On SQLException
			// the method logs, still returns true and leaves ol_shcode as it was, so the next call
			// queries again.
			swShonam[wkgyo] = true;
			ol_shcode[wkgyo] = txt_shcode[ix].getText();


		} catch (SQLException e) {
			String msg = "データベース異常";
			Gyom1011.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally{
			// Runs on every exit, including the early false return, so all six helpers created
			// above must exist before any query.
			dbCntrol.closeDB(prgname);		//「固有情報データベース」クローズ
			dbToknam.closeDB(prgname);		//「得意先名マスタデータベース」クローズ
			dbShonam.closeDB(prgname);		//「商品名マスタデータベース」クローズ
			dbShozan.closeDB(prgname);		//「商品残高データベース」クローズ
			dbTanka.closeDB(prgname);		//「得意先商品別単価データベース」クローズ
			daoSelect.closeDB(prgname);		//「固有情報データベース」クローズ
		}

		return true;
	}


    /**
	 *  型番　チェック
	 * 		行ごと
	 * 		引数	：int　行数
	 *		返値	：int　rtncode 0:正常　1:異常
	 **/
    private int chkKtban(int ix){
    	//型番
		if(txt_ktban[ix].getText().length()!=0){
			// 警告チェック
			if(setRtnCode(itemCheck.checkStr40(txt_ktban[ix].getText(),"型番･規格"))!=0)	return 1;
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
    }

    /**
	 *  数量　チェック
	 * 		行ごと
	 * 		引数	：int　行数
	 *		返値	：int　rtncode 0:正常　1:異常
	 **/
    private int chkSuryo(int ix){
    	double wk_suryo = 0.00;

    	//数量
		if(txt_suryo[ix].getText().length()!=0){
			// 警告チェック
			if(setRtnCode(itemCheck.checkDbl8Suryo(txt_suryo[ix].getText(),"数量"))!=0)	return 1;
		}else{
			// An empty quantity is allowed only on a line without a product code.
			if(txt_shcode[ix].getText().length()==0) return 0;

			itemCheck = new ItemCheck(1,"数量は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		try {
			wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText()));
		} catch (NumberFormatException e) {
			wk_suryo=0;
		}
		// Zero quantity, including text that does not parse, is rejected only when adding.
		if(wk_suryo==0 && rdo_add.isSelected()){
	    	itemCheck = new ItemCheck(1,"数量は0以外を入力してください。");
	    	setRtnCode(itemCheck);
	    	return 1;
		}

		wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText()));
		txt_suryo[ix].setText(edtRtn.doubleToString(wk_suryo, 8, GyomCommon.pnt_su));
		if(calcKingak(ix)!=0){
			txt_kingak[ix].setText("0");
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
    }

    /**
	 *  単価区分　チェック
	 * 		行ごと
	 * 		引数	：int　行数
	 *		返値	：int　rtncode 0:正常
	 **/
    private int chkTankb(int ix){
    	// Price kind has no check of its own; it always passes.
    	return 0;
    }

    /**
	 *  単価　チェック
	 * 		行ごと
	 * 		引数	：int　行数
	 *		返値	：int　rtncode 0:正常　1:異常
	 **/
    private int chkTanka(int ix){
    	int wkix = cmb_tankb[ix].getSelectedIndex();

    	//単価
		if(txt_tanka[ix].getText().length()!=0){
			// 警告チェック
			if(wkix==0){
				if(setRtnCode(itemCheck.checkDbl8Tanka(txt_tanka[ix].getText(),"単価"))!=0)	return 1;
			}else{
				if(setRtnCode(itemCheck.checkDblPls3V2(txt_tanka[ix].getText(),"掛率"))!=0)	return 1;
			}
		}else{
			if(txt_shcode[ix].getText().length()==0) return 0;

			if(wkix==0){
				itemCheck = new ItemCheck(1,"単価は必須入力です。");
				setRtnCode(itemCheck);
				return 1;
			}else{
				itemCheck = new ItemCheck(1,"掛率は必須入力です。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		double sv_tanka = Double.parseDouble(edtRtn.toNoFormat(txt_tanka[ix].getText()));
		txt_tanka[ix].setText(edtRtn.doubleToString(sv_tanka,8,GyomCommon.pnt_tan));
		// Unlike chkSuryo, a failed amount calculation fails the check here instead of showing 0.
		if(calcKingak(ix)!=0){
			return 1;
		}
		// Runs only after price and amount both pass.
		clearG31();
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
    }

    /**
	 *  備考　チェック
	 * 		行ごと
	 * 		引数	：int　行数
	 *		返値	：int　rtncode 0:正常　1:異常
	 **/
    private int chkBikou(int ix){
    	//備考
		if(txt_bikou[ix].getText().length()!=0){
			// 警告チェック
			if(setRtnCode(itemCheck.checkStr60(txt_bikou[ix].getText(),"備考"))!=0)	return 1;
			// A note is accepted only on a line that has a product code.
			if(txt_shcode[ix].getText().length()==0){
				itemCheck = new ItemCheck(1,"商品コードが入力されていません。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
    }

    /**
	 *  Ｇ０１チェック呼出
	 **/
    private int checkG01(){
    	itemName = "enter";
		//売上日付
		if(chkInyy()!=0)	{txt_inyy.requestFocusInWindow();return 1;}
		if(chkInmm()!=0)	{txt_inmm.requestFocusInWindow();return 1;}
		if(chkIndd()!=0)	{txt_indd.requestFocusInWindow();return 1;}
		// The whole date is checked only after year, month and day each pass.
		if(chkInymd()!=0)	{txt_inyy.requestFocusInWindow();return 1;}
		//倉庫コード
		if(chkSoko()!=0)	{cmb_soko.requestFocusInWindow();return 1;}

    	return 0;
    }
    /**
	 *  Ｇ０２チェック呼出
	 **/
    private int checkG02(){
    	itemName = "enter";
    	//伝票区分
		if(chkDenkb()!=0)	{cmb_denkb.requestFocusInWindow();return 1;}

    	return 0;
    }
    /**
	 *  Ｇ０３チェック呼出
	 **/
    private int checkG03(){
    	itemName = "enter";
    	//受注区分
		if(chkDenno()!=0)	{cmb_jukbn.requestFocusInWindow();return 1;}

    	return 0;
    }

    /**
	 *  Ｇ１１チェック呼出
	 **/
    private int checkG11(){
    	itemName = "enter";
    	//得意先コード
		if(chkTkcode()!=0)	{txt_tkcode.requestFocusInWindow();return 1;}
    	//出荷年月日
		if(chkSykyy()!=0)	{txt_sykyy.requestFocusInWindow();return 1;}
		if(chkSykmm()!=0)	{txt_sykmm.requestFocusInWindow();return 1;}
		if(chkSykdd()!=0)	{txt_sykdd.requestFocusInWindow();return 1;}
		if(chkSykymd()!=0)	{txt_sykyy.requestFocusInWindow();return 1;}
    	//登録先名
		if(chkNncode()!=0)	{txt_nncode.requestFocusInWindow();return 1;}
    	//登録先漢字名称
		if(chkNnname()!=0)	{txt_nnname.requestFocusInWindow();return 1;}
    	//登録先電話番号
		if(chkTel()!=0)		{txt_nntel.requestFocusInWindow();return 1;}
    	//登録先ＦＡＸ番号
		if(chkFax()!=0)		{txt_nnfax.requestFocusInWindow();return 1;}
    	//登録先郵便番号
		if(chkZip()!=0)		{txt_nnpost.requestFocusInWindow();return 1;}
    	//登録先住所１
		if(chkAddr1()!=0)	{txt_nnaddr1.requestFocusInWindow();return 1;}
    	//登録先住所２
		if(chkAddr2()!=0)	{txt_nnaddr2.requestFocusInWindow();return 1;}
    	//登録日付
		if(chkNhnyy()!=0)	{txt_nhnyy.requestFocusInWindow();return 1;}
		if(chkNhnmm()!=0)	{txt_nhnmm.requestFocusInWindow();return 1;}
		if(chkNhndd()!=0)	{txt_nhndd.requestFocusInWindow();return 1;}
		if(chkNhnymd()!=0)	{txt_nhnyy.requestFocusInWindow();return 1;}
    	//配送希望
		if(chkHscode()!=0)	{cmb_hsname.requestFocusInWindow();return 1;}
    	//運送会社
		if(chkUscode()!=0)	{cmb_usname.requestFocusInWindow();return 1;}
    	//摘要コード
		if(chkTekiyo()!=0)	{txt_tekiyo.requestFocusInWindow();return 1;}

		wk_yy = Integer.parseInt(txt_sykyy.getText());
		wk_mm = Integer.parseInt(txt_sykmm.getText());
		wk_dd = Integer.parseInt(txt_sykdd.getText());
		wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;
		// With no new-rate start date (0), or shipping before it, the current rates apply; from
		// that date on, the new rates apply. checkShonam copies the chosen rate into each line.
		if(sav_nzeiymd==0 | wk_ymd < sav_nzeiymd){
			sav_zeirit = sav_tzeirit;
			sav_zeirit1 = sav_tzeirit1;
		}else{
			sav_zeirit = sav_nzeirit;
			sav_zeirit1 = sav_nzeirit1;
		}
		// In add mode a passing header check clears the detail lines.
		if(rdo_add.isSelected()){
			clearG21();
		}

    	return 0;
    }
    /**
	 *  Ｇ２１～Ｇ２５チェック呼出
	 **/
    private int checkGyo(int ix){
    	itemName = "enter";
    	//商品コード
		if(txt_shcode[ix].getText().length()!=0){
			if(chkShcode(ix)!=0)	{txt_shcode[ix].requestFocusInWindow();return 1;}
			if(chkSuryo(ix)!=0)		{txt_suryo[ix].requestFocusInWindow();return 1;}
			if(chkTankb(ix)!=0)		{return 1;}
			if(chkTanka(ix)!=0)		{txt_tanka[ix].requestFocusInWindow();return 1;}
			if(chkKtban(ix)!=0)		{txt_ktban[ix].requestFocusInWindow();return 1;}
			if(chkBikou(ix)!=0)		{txt_bikou[ix].requestFocusInWindow();return 1;}
		}else{
			if(txt_suryo[ix].getText().length()!=0) {
				itemCheck = new ItemCheck(1,"数量が入力されています。");
				setRtnCode(itemCheck);
				txt_suryo[ix].requestFocusInWindow();
				return 1;
			}
			if(txt_tanka[ix].getText().length()!=0) {
				itemCheck = new ItemCheck(1,"単価が入力されています。");
				setRtnCode(itemCheck);
				txt_tanka[ix].requestFocusInWindow();
				return 1;
			}
			if(txt_ktban[ix].getText().length()!=0) {
				itemCheck = new ItemCheck(1,"型番・規格が入力されています。");
				setRtnCode(itemCheck);
				txt_ktban[ix].requestFocusInWindow();
				return 1;
			}
			if(txt_bikou[ix].getText().length()!=0) {
				itemCheck = new ItemCheck(1,"備考が入力されています。");
				setRtnCode(itemCheck);
				txt_bikou[ix].requestFocusInWindow();
				return 1;
			}
		}
    	return 0;
    }

    /**
	 *  行が変わった場合、前のチェック行をチェックしてテーブルへ設定
	 *		引数	：int　行インデックス
	 *		返値	：int　0:正常　1:異常
	 **/
    private int setGyo_1(int ix){
    	// Validation runs for the line being left, not the one entered. If it fails, sav_chkgyo
    	// stays unchanged, so the same line is checked again on the next move.
    	int gyo = Integer.parseInt (txt_gyo[ix].getText());
    	int chkgyo = sav_chkgyo;
    	int chklne = sav_chklne;

    	if(chkgyo == gyo) return 0;

    	if(checkGyo(chklne)!=0) return 1;
    	setTable(chklne);

		sav_chkgyo = Integer.parseInt (txt_gyo[ix].getText());	//チェック行
		sav_chklne = ix;	//チェックライン

    	return 0;
    }
    /**
	 *  指定行をチェックしてテーブルへ設定（先頭行の商品コードが未設定なら異常）
	 *		引数	：int　行インデックス
	 *		返値	：int　0:正常　1:異常
	 **/
    private int setGyo_2(int ix){

    	// The line is marked as checked before validation, so a failure leaves it as the current
    	// checked line.
    	sav_chkgyo = Integer.parseInt (txt_gyo[ix].getText());	//チェック行
		sav_chklne = ix;	//チェックライン

    	if(!txt_shcode[ix].getText().equals("")){
	    	if(checkGyo(ix)!=0) return 1;
	    	setTable(ix);
    	}

    	// Fails unless the first table entry has a product code, so a slip needs at least the
    	// first line.
    	if(tb_shcode[0].length()==0) return 1;
    	return 0;
    }

}
