package valrora;
import database.DaoSelect;
import database.DbCntrol;
import database.DbJhzanh;
import database.DbShonam;
import database.DbShozan;
import database.DbSirnam;
import database.DbTanka;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import subroutine.EdtItem;
import subroutine.GetTanka;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

/**
 * Order entry dialog. Holds the input checks for the order header and detail
 * lines (date, product code, quantity, price, tax, stock and remarks) and the
 * lookup of product data when a code is entered.
 */
public class Gyom2011 extends JDialog {

//	プログラム名
	private String prgname = "Gyom2011";
//	SQL文戻り値
	private ResultSet dtSirnam     ;
    private ResultSet dtShonam     ;
    private ResultSet dtShozan     ;

//	日付編集用作業変数
	private int wk_ymd = 0;
	private int wk_yy  = 0;
	private int wk_mm  = 0;
	private int wk_dd  = 0;

//	課税形態　通常処理=0・非課税処理=1
	private int sav_zeikbn = 0;

//  sql文
    private DbCntrol	dbCntrol		;
	private DbSirnam	dbSirnam		;
	private DbShonam	dbShonam		;
	private DbShozan	dbShozan		;
	private DbTanka     dbTanka         ;
	private DbJhzanh	dbJhzanh		;

    private DaoSelect   daoSelect   ;

//	単価取得
	private GetTanka gtTanka = new GetTanka();

	private EdtItem edtRtn = new EdtItem();

	private ItemCheck itemCheck = new ItemCheck();

	private LogWrite logWrite = new LogWrite();

	// 倉庫情報保持用Hashtable
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();

	// 明細エリア用退避コントロール項目
	private double[] tb_nyusu = new double[5];
	private int[] tb_item = new int[5];
	private int[] tb_shzeikbn = new int[5];
	private int[] tb_shzeiritkbn = new int[5];
	private int[] tb_zaikbn = new int[5];

	private boolean[] swShonam = new boolean[5];
	private String[] ol_shcode = new String[5];

	private JTextField txt_inyy;
	private JTextField txt_inmm;
	private JTextField txt_indd;

	private JComboBox<String> cmb_soko;
	private static JTextField txt_srcode;
	private JTextField txt_nokyy;
	private JTextField txt_nokmm;
	private JTextField txt_nokdd;

	private JTextField txt_tekiyo;

	private static JTextField[] txt_shcode = new JTextField[5];
	private JTextField[] txt_shname = new JTextField[5];
	private JTextField[] txt_suryo = new JTextField[5];
	private JTextField[] txt_tani = new JTextField[5];
	private JTextField[] txt_mnokyy = new JTextField[5];
	private JTextField[] txt_mnokmm = new JTextField[5];
	private JTextField[] txt_mnokdd = new JTextField[5];
	private JTextField[] txt_tanka = new JTextField[5];
	private JTextField[] txt_gyo = new JTextField[5];
	private JTextField[] txt_taxnam = new JTextField[5];
	private JTextField[] txt_ktban = new JTextField[5];
	private JTextField[] txt_zaiko = new JTextField[5];
	private JTextField[] txt_bikou = new JTextField[5];
	private JTextField[] txt_shzeikbn = new JTextField[5];
	private JTextField[] txt_shzeiritkbn = new JTextField[5];
	private JTextField[] txt_zeirit = new JTextField[5];

	private int sav_zeirit;
	private int sav_zeirit1;

	//----------------------------------------------------------------------
    /**
    * 入力チェック
    * @return 0 = OK / 1 = NG
    */

//	-------------------------------------------------------------------------
	private int chkNokymd() {
		// A field that is blank or not numeric counts as 0. Only when all three parts are 0 is the
		// header due date taken from the input date.
		wk_yy = 0;
		try {	wk_yy = Integer.parseInt(txt_nokyy.getText());
		} catch (NumberFormatException e) {	wk_yy = 0; }
		wk_mm = 0;
		try {	wk_mm = Integer.parseInt(txt_nokmm.getText());
		} catch (NumberFormatException e) {	wk_mm = 0; }
		wk_dd = 0;
		try {	wk_dd = Integer.parseInt(txt_nokdd.getText());
		} catch (NumberFormatException e) {	wk_dd = 0; }

		// キー情報．納期にデフォルト値を設定。
		// キー情報．納期が入力されていない場合、処理年月日が入力されているとみなす。
		if (   wk_yy == 0
			&& wk_mm == 0
			&& wk_dd == 0)
		{	txt_nokyy.setText(txt_inyy.getText());
			txt_nokmm.setText(txt_inmm.getText());
			txt_nokdd.setText(txt_indd.getText());
			// The input-date fields must hold numbers here, because parseInt throws
			// NumberFormatException and this call is not caught.
			wk_yy = Integer.parseInt(txt_nokyy.getText());
			wk_mm = Integer.parseInt(txt_nokmm.getText());
			wk_dd = Integer.parseInt(txt_nokdd.getText());
		}

		// The due date is checked as an eight-digit string built from a two-digit year. For
		// example, 24, 3 and 5 give 20000000 + 240000 + 300 + 5 = "20240305".
		String strymd = Integer.toString(20000000 + ((wk_yy * 10000) + (wk_mm * 100) + wk_dd));
		if (setRtnCode(itemCheck.checkYmd(strymd,"納期年月日")) != 0 )	{
			return 1;
		}
		// The fields are read again after checkYmd has accepted them, so these parses see valid
		// numbers.
		wk_yy = Integer.parseInt(txt_nokyy.getText());
		wk_mm = Integer.parseInt(txt_nokmm.getText());
		wk_dd = Integer.parseInt(txt_nokdd.getText());
		// Both dates become yyyymmdd integers, so a plain numeric comparison orders them by
		// calendar. For example, 24/3/5 gives 20240305, which is less than 20240306.
		int wk_nokymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
		wk_yy = Integer.parseInt(txt_inyy.getText());
		wk_mm = Integer.parseInt(txt_inmm.getText());
		wk_dd = Integer.parseInt(txt_indd.getText());
		int wk_inymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
		// 入力日付以前の納期の場合、エラー
		      if (wk_nokymd < wk_inymd) {
					itemCheck = new ItemCheck(1,"入力日付以前の納期が入力されています。");
					setRtnCode(itemCheck);
					return 1;
			}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	// 摘要
	private int chkTekiyo() {

		// Remarks are optional; when present, their length is checked.
		if (txt_tekiyo.getText().length() !=0) {
			if (setRtnCode(itemCheck.checkStr60(txt_tekiyo.getText(),"摘要")) != 0 ) {
	    		return 1;
	    	}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
	}

// 商品コード
	private int chkShcode(int ix) {

		// A blank product code is accepted so that trailing rows can stay empty.
		if (txt_shcode[ix].getText().length() == 0) {
			return 0;
		}
		if (setRtnCode(itemCheck.checkStrHlf20(txt_shcode[ix].getText(),"商品コード")) !=0 ) {
    		return 1;
		}
		//前行が未入力の場合エラー
		if (ix != 0) {
			if (txt_shcode[ix-1].getText().length() == 0) {
				itemCheck = new ItemCheck(1,"前行が未入力です。");
				setRtnCode(itemCheck);
				return 1;
			}
		}
		//商品データ取得
        if (checkShonam(txt_shcode[ix].getText(),ix) == false) {
        	return 1;
        }

		// 明細エリア入力補助：明細納期が未入力の場合、キー情報．納期を設定する
        if (   txt_mnokyy[ix].getText().length() == 0
            && txt_mnokmm[ix].getText().length() == 0
            && txt_mnokdd[ix].getText().length() == 0) {
        	txt_mnokyy[ix].setText(txt_nokyy.getText());
        	txt_mnokmm[ix].setText(txt_nokmm.getText());
        	txt_mnokdd[ix].setText(txt_nokdd.getText());
        }

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
	}

// 商品コードチェック＆読み込み
    private boolean checkShonam(String pstrShocd, int ix) {
    	String wk_shcode    = "";
		int wk_srcode   = 0;
		int wk_soko     = 0;

    	// 商品コード変更チェック
    	int wkgyo = Integer.parseInt(txt_gyo[ix].getText()) -1;
        // Records whether the code equals the one saved for this row and, if so, returns at once
        // without any database lookup, so re-confirming an unchanged code keeps the name, price
        // and tax fields as they are.
        if (swShonam[wkgyo] = pstrShocd.equals(ol_shcode[wkgyo])) {
			return true;
		}
        // Once any quantity has been received on this row, its product code may no longer change.
        if (tb_nyusu[wkgyo] != 0) {
        	itemCheck = new ItemCheck(1,"入荷済みのため商品コード変更不可。");
			setRtnCode(itemCheck);
			return false;
		}

		// 商品マスタより商品データ取得
		wk_shcode = pstrShocd;
		// 処理年月
		wk_yy = Integer.parseInt(txt_inyy.getText());
		wk_mm = Integer.parseInt(txt_inmm.getText());
		wk_dd = Integer.parseInt(txt_indd.getText());
		wk_ymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
		// 仕入先コード
		wk_srcode = Integer.parseInt(txt_srcode.getText());
		// 倉庫コード
		wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());

        // Every lookup opens fresh database objects, and all of them are closed in the finally
        // block whatever the outcome.
        try {
            dbCntrol     = new DbCntrol();
            dbSirnam     = new DbSirnam();
            dbShonam     = new DbShonam();
            dbShozan     = new DbShozan();
            dbTanka      = new DbTanka();
            dbJhzanh     = new DbJhzanh();

            daoSelect    = new DaoSelect();

            dtSirnam     = null;
            dtShonam     = null;
            dtShozan     = null;

            dtShonam = dbShonam.readRandom_code(wk_shcode,prgname);
        	if (dtShonam != null) {	//商品名
        		txt_shname[ix].setText(dtShonam.getString("sh_name"));
				//型番・規格
	  			txt_ktban[ix].setText(dtShonam.getString("sh_ktban"));
	  			//単位
	  			txt_tani[ix].setText(dtShonam.getString("sh_tani"));
				//消費税区分・税率区分セット
	  			tb_shzeikbn[ix]    = dtShonam.getInt("sh_zeikbn");
				tb_shzeiritkbn[ix] = dtShonam.getInt("sh_zeiritkbn");
				//在庫区分退避
				tb_zaikbn[ix]      = dtShonam.getInt("sh_zaikbn");

				//商品単価マスタ検索
				gtTanka = gtTanka.calcKaiTanka(daoSelect,wk_srcode,wk_shcode,wk_ymd);
				//商品コード変更時単価をセット
  				if (!wk_shcode.equals(ol_shcode[ix])) {
	  				txt_tanka[ix].setText(edtRtn.doubleToString(gtTanka.getGentan(),8,GyomCommon.pnt_tan));
	  			}
				// 在庫マスタ検索
				if (dtShonam.getInt("sh_zaikbn") ==0) {
					dtShozan = dbShozan.readRandom_code(wk_soko,wk_shcode, prgname);
        			if (dtShozan != null) {	//在庫
	  					double wk_zaiko = dtShozan.getDouble("sz_gensu") - dtShozan.getDouble("sz_jcusu");
						txt_zaiko[ix].setText(edtRtn.doubleToString(wk_zaiko,8,GyomCommon.pnt_su));
	  				} else { txt_zaiko[ix].setText(""); }
				} else {
	  					txt_zaiko[ix].setText("");
				}

				//課税形態　通常処理=0・非課税処理=1
				//非課税処理時税区分・税率区分セット
				if (sav_zeikbn ==0) {
					txt_shzeikbn[ix].setText(Integer.toString(dtShonam.getInt("sh_zeikbn")));
					txt_shzeiritkbn[ix].setText(Integer.toString(dtShonam.getInt("sh_zeiritkbn")));
					switch ( dtShonam.getInt("sh_zeikbn") ) {
						case 0:
							if (dtShonam.getInt("sh_zeiritkbn") == 0) {
			      				txt_taxnam[ix].setText("税抜");
				      			txt_zeirit[ix].setText(Integer.toString(sav_zeirit));
			      			} else {
				      			txt_taxnam[ix].setText("税抜-軽減");
	  				      		txt_zeirit[ix].setText(Integer.toString(sav_zeirit1));
			      			}
		      				break;
						case 1:
				      		if (dtShonam.getInt("sh_zeiritkbn") == 0) {
			      				txt_taxnam[ix].setText("税込");
	  			      			txt_zeirit[ix].setText(Integer.toString(sav_zeirit));
			      			} else {
				      			txt_taxnam[ix].setText("税込-軽減");
  					      		txt_zeirit[ix].setText(Integer.toString(sav_zeirit1));
			      			}
		      				break;
						case 2:
			      			txt_taxnam[ix].setText("非課税");
		      				txt_zeirit[ix].setText("0");
		      				break;
					}
				}
				// Exempt mode forces tax class 2 and rate class 0 whatever the product says.
				if (sav_zeikbn ==1) {
	      			txt_shzeikbn[ix].setText("2");
		      		txt_shzeiritkbn[ix].setText("0");
	  		      	txt_taxnam[ix].setText("非課税");
				}

				//エリア退避
				tb_item[ix]        = dtShonam.getInt("sh_item");
				tb_shzeikbn[ix]    = dtShonam.getInt("sh_zeikbn");
				tb_shzeiritkbn[ix] = dtShonam.getInt("sh_zeiritkbn");
				tb_zaikbn[ix]      = dtShonam.getInt("sh_zaikbn");

	  			// 金額計算
				calcKingak(ix);
         		//商品コード退避およびセット
        		ol_shcode[ix] = txt_shcode[ix].getText();
        		int idx = Integer.parseInt(txt_gyo[ix].getText()) -1;
				jhzanRead(wk_soko,wk_shcode,idx);
         		setDsphcu(ix);
         		swShonam[wkgyo] = true;
         		// Saving the code here is what lets the next check for the same code return early.
         		ol_shcode[wkgyo] = pstrShocd;
                return true;

			} else {
    			itemCheck = new ItemCheck(1,"商品コード未登録。");
	    		setRtnCode(itemCheck);
    		}
        } catch (SQLException e) {
        	String msg = "データベース異常";
			this.logWrite.logWrite(this.prgname,msg,e.getStackTrace(),
				e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();

        	return true;
        } finally {
            dbCntrol.closeDB(this.prgname);
    	    dbSirnam.closeDB(this.prgname);
    		dbShonam.closeDB(this.prgname);
    	    dbShozan.closeDB(this.prgname);
    	    dbTanka.closeDB(this.prgname);
    	    dbJhzanh.closeDB(this.prgname);

    	    daoSelect.closeDB(this.prgname);
    	}
        return false;
    }

// 数量
	private int chkSuryo(int ix) {
		double wk_suryo = 0;

		//行番号
		int wkgyo = Integer.parseInt(txt_gyo[ix].getText()) -1;

		// Quantity is required only on rows that have a product code.
		if (txt_suryo[ix].getText().length() == 0) {
			if (txt_shcode[ix].getText().length() == 0) {
				return 0;
			}
			itemCheck = new ItemCheck(1,"数量は必須入力です。");
	   		setRtnCode(itemCheck);
			return 1;
		}
		if (setRtnCode(itemCheck.checkDbl8Suryo(txt_suryo[ix].getText(),"数量")) != 0 ) {
    		return 1;
    	}
    	try{
    		wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText()));
    	}catch(NumberFormatException e){
    		wk_suryo = 0;
    	}
		if ( wk_suryo == 0 ) {
			itemCheck = new ItemCheck(1,"数量は0以外を入力してください。");
    		setRtnCode(itemCheck);
			return 1;
		}
    	wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText()));
		// The ordered quantity may not drop below the quantity already received for this row.
		if ( wk_suryo < tb_nyusu[wkgyo]) {
			itemCheck = new ItemCheck(1,"入荷済み数量は発注数量より大きい。");
    		setRtnCode(itemCheck);
			return 1;
		}
    	// The quantity is written back in standard form with GyomCommon.pnt_su decimal places.
    	txt_suryo[ix].setText(edtRtn.doubleToString(wk_suryo,8,GyomCommon.pnt_su));

    	// 金額計算
		calcKingak(ix);

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
	}

// 明細納期年
	private int chkMnokyy(int ix) {

		if (txt_mnokyy[ix].getText().length() != 0)	{
			if (setRtnCode(itemCheck.checkYear(txt_mnokyy[ix].getText(),"明細納期年")) != 0 )	{
    			return 1;
			}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

// 明細納期月
	private int chkMnokmm(int ix) {

		if (txt_mnokmm[ix].getText().length() != 0)	{
  			if (setRtnCode(itemCheck.checkMonth(txt_mnokmm[ix].getText(),"明細納期月")) != 0 )	 {
    			return 1;
			}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

// 明細納期日
	private int chkMnokdd(int ix) {

		if (txt_mnokdd[ix].getText().length() !=0) {
			if (setRtnCode(itemCheck.checkDay(txt_mnokdd[ix].getText(),"明細納期日")) != 0 ) {
    			return 1;
			}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

//	明細納期年月日
	private int chkMnokymd(int ix) {
		// This uses the same defaulting and yyyymmdd comparison as the header due date, with the
		// header due date as the fallback.
		wk_yy = 0;
		try {	wk_yy = Integer.parseInt(txt_mnokyy[ix].getText());
		} catch (NumberFormatException e) {	wk_yy = 0; }
		wk_mm = 0;
		try {	wk_mm = Integer.parseInt(txt_mnokmm[ix].getText());
		} catch (NumberFormatException e) {	wk_mm = 0; }
		wk_dd = 0;
		try {	wk_dd = Integer.parseInt(txt_mnokdd[ix].getText());
		} catch (NumberFormatException e) {	wk_dd = 0; }

		// 明細納期にデフォルト値を設定。
		// 				明細納期が入力されていない場合、キー情報．納期が入力されているとみなす。
		if (   wk_yy == 0
			&& wk_mm == 0
			&& wk_dd == 0)
		{	txt_mnokyy[ix].setText(txt_nokyy.getText());
			txt_mnokmm[ix].setText(txt_nokmm.getText());
			txt_mnokdd[ix].setText(txt_nokdd.getText());
			wk_yy = Integer.parseInt(txt_mnokyy[ix].getText());
			wk_mm = Integer.parseInt(txt_mnokmm[ix].getText());
			wk_dd = Integer.parseInt(txt_mnokdd[ix].getText());
		}

		String strymd = Integer.toString(20000000 + ((wk_yy * 10000) + (wk_mm * 100) + wk_dd));
		if (setRtnCode(itemCheck.checkYmd(strymd,"明細納期年月日")) != 0 )	{
			return 1;
		}
		wk_yy = Integer.parseInt(txt_mnokyy[ix].getText());
		wk_mm = Integer.parseInt(txt_mnokmm[ix].getText());
		wk_dd = Integer.parseInt(txt_mnokdd[ix].getText());
		int wk_nokymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
		wk_yy = Integer.parseInt(txt_inyy.getText());
		wk_mm = Integer.parseInt(txt_inmm.getText());
		wk_dd = Integer.parseInt(txt_indd.getText());
		int wk_inymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
		// 入力日付以前の明細納期の場合、エラー
		      if (wk_nokymd < wk_inymd) {
					itemCheck = new ItemCheck(1,"入力日付以前の明細納期が入力されています。");
					setRtnCode(itemCheck);
				return 1;
			}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);

		return 0;
	}

// 単価
	private int chkTanka(int ix) {

		// Only a blank row may have no price. An entered price is reformatted with
		// GyomCommon.pnt_tan decimal places and the amount is then recalculated.
		if (txt_tanka[ix].getText().length() != 0) {
    		if (setRtnCode(itemCheck.checkDbl8Tanka(txt_tanka[ix].getText(),"単価")) != 0 ) {
	    		return 1;
    		}
    		double sv_tanka = Double.parseDouble(edtRtn.toNoFormat(txt_tanka[ix].getText()));
	    	txt_tanka[ix].setText(edtRtn.doubleToString(sv_tanka,8,GyomCommon.pnt_tan));
			// 金額計算
			calcKingak(ix);

			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}
		if (txt_shcode[ix].getText().length() == 0) {
			return 0;
		}
		itemCheck = new ItemCheck(1,"単価は必須入力です。");
   		setRtnCode(itemCheck);
		return 1;
	}

// 型番・規格
	private int chkKtban(int ix) {

		if (txt_ktban[ix].getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStr40(txt_ktban[ix].getText(),"型番･規格")) != 0 ) {
	  			return 1;
			}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
	}

// 備考
	private int chkBikou(int ix) {

		// Remarks are allowed only on a row that has a product code.
		if (txt_bikou[ix].getText().length() != 0) {
    		if (setRtnCode(itemCheck.checkStr60(txt_bikou[ix].getText(),"備考")) != 0 ) {
    			return 1;
			}
    		if (txt_shcode[ix].getText().length() == 0) {
    			itemCheck = new ItemCheck(1,"商品コードが入力されていません。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
	}
}
