package valrora;

import database.DaoDelete;
import database.DaoUpdate;
import database.DbJhzanb;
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

public class Gyom2011 extends JDialog {

	//***************************************************************************
	//**  メンバー変数宣言                                                     **
	//***************************************************************************
	private	String		prgname = "Gyom2011";		// プログラム名
	private	String		sqlQuery = null;		// sql検索文

	//  画面項目 スイッチ,コンボボックス等
	private JTextField txt_inyy = null;				// 日付(西暦年)
	private JTextField txt_inmm = null;				// 日付(月)
	private JTextField txt_indd = null;				// 日付(日)
	private JComboBox<String> cmb_soko = null;		// 倉庫(名)
	private static JTextField txt_denno = null;		// 伝票番号

	//  税区分
	private int sav_zeikbn = 0;						// 税区分 (0:課税しない 1:外税 2:内税)
	private int sav_zeitmg = 0;						// 課税区分 (0:課税しない 1:課税する)
	private int sav_zeirnd = 0;						// 税端数 (0:(外税)切捨 1:(外税)四捨五入 2:(外税)切上

	//  テーブル(自画面用)
	private String[] tb_shcode = new String[5];		// 商品コード
	private String[] tb_shname = new String[5];		// 商品名
	private double[] tb_suryo = new double[5];		// 数量
	private String[] tb_tani = new String[5];		// 単位
	private int[] tb_mnokyy = new int[5];			// 納期(年)
	private int[] tb_mnokmm = new int[5];			// 納期(月)
	private int[] tb_mnokdd = new int[5];			// 納期(日)
	private double[] tb_tanka = new double[5];		// 単価
	private double[] tb_outtan = new double[5];		// 税抜単価
	private int[] tb_kingak = new int[5];			// 金額
	private int[] tb_taxkbn = new int[5];			// 税抜内区分
	private int[] tb_taxout = new int[5];			// 消費税(外税)
	private int[] tb_tax = new int[5];				// 消費税(内税)
	private String[] tb_ktban = new String[5];		// 型番(SKU)
	private String[] tb_bikou = new String[5];		// 摘要
	private double[] tb_nyusu = new double[5];		// 仕入値
	private int[] tb_item = new int[5];				// 品目区分
	private int[] tb_shzeiritkbn = new int[5];		// 消費税率区分
	private int[] tb_zeirit = new int[5];			// 消費税率
	private int[] tb_zaikbn = new int[5];			// 在庫管理

	//	マスタ更新項目
	private String[] kb_item = new String[9];		// 自社倉庫更新データ(全項目一括:tb_kbn = 20)

	//  その他項目
	private	int		wk_ymd = 0;				// 日付(西暦年月日)
	private	int		wk_yymm = 0;			// 日付(西暦年月)
	private	int		wk_yy = 0;				// 日付(年)
	private	int		wk_mm = 0;				// 日付(月)
	private	int		wk_dd = 0;				// 日付(日)
	private int sav_zeirit = 0;				// 消費税率
	private int sav_zeirit1 = 0;			// 消費税率1
	//***************************************************************************
	//  クラス宣言
	//***************************************************************************
	private		DbShonam		dbShonam;		// 商品マスタクラス
	private		DbShozan		dbShozan;		// 自社在庫マスタクラス
	private		DbJhzanb		dbJhzanb;		// 受注残明細ファイルクラス
	private		DaoDelete		daoDelete;		// ﾃﾞｰﾀ削除クラス
	private		DaoUpdate		daoUpdate;		// 更新クラス
	//***************************************************************************
	private		ResultSet		dtShonam;		// 商品マスタデータ
	private		ResultSet		dtJhzanb;		// 受注残明細ファイルデータ
	//*********************************************************
	//***  共通クラス
	//*********************************************************
	private		GetItem				getItem = new GetItem();				// 共通項目取得クラス変数宣言
	private		GetTax				gtTax = new GetTax();					// 消費税取得クラス
	private		UpdateRtn			updateRtn = new UpdateRtn();			// 更新処理
	private		GetKubun			getKubun = new GetKubun();				// 更新処理(データ取得)

	//***************************************************************************
	//  テーブル用HashMap
	//***************************************************************************
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();			// 倉庫名用

	 //***************************************************************************
	 //  受注残明細ファイル追加データ作成処理                                   **
	 //***************************************************************************
	private void insertJhzanBody(String lnk_jhno, int ix, int gyocnt) throws SQLException{
		int wk_soko;				// 倉庫
		String wk_shocod;			// 商品コード
		Double wk_suryo;			// 数量
		String[] updt_array;		// 自社在庫マスタ更新項目

		CnvItem cnvItem = new CnvItem();				// 共通変換クラス

		// 各項目編集
		wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
		wk_dd = cnvItem.cnvInteger(txt_indd.getText()).getRtnint();
		wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

		// 受注残明細ファイルデータ格納
		dbJhzanb.jb_trisyu = "H";									// 取引先区分(H:発注 I:支給 U:請求)
		dbJhzanb.jb_jhno = lnk_jhno;								// 伝票番号
		dbJhzanb.jb_jhgno = gyocnt;									// 発注行番号
		dbJhzanb.jb_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());	// 倉庫
		dbJhzanb.jb_shocod = tb_shcode[ix];							// 商品コード
			if (tb_shcode[ix].equals("zei")) {						// 消費税
				dbJhzanb.jb_shocod = "ZEI";
			}
		dbJhzanb.jb_shonam = tb_shname[ix];							// 商品名
		dbJhzanb.jb_ktban = tb_ktban[ix];							// 型番(SKU)
		dbJhzanb.jb_suryo = tb_suryo[ix];							// 数量
		dbJhzanb.jb_tani = tb_tani[ix];								// 単位
		dbJhzanb.jb_tanka = tb_tanka[ix];							// 仕入単価
		dbJhzanb.jb_outtan = tb_outtan[ix];							// 仕入税抜単価
		dbJhzanb.jb_genka = tb_nyusu[ix];							// 原価
		dbJhzanb.jb_kingak = tb_kingak[ix];							// 仕入額
		dbJhzanb.jb_taxout = tb_taxout[ix];							// 外税仕入れ消費税
		dbJhzanb.jb_tax = tb_tax[ix];								// 内税仕入れ消費税

		//  受取期日 = 納期
		wk_yy = tb_mnokyy[ix];										// 日付(年)
		wk_mm = tb_mnokmm[ix];										// 日付(月)
		wk_dd = tb_mnokdd[ix];										// 日付(日)
		wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;		// 日付(西暦年月日)

		dbJhzanb.jb_rieki = wk_ymd;									// 受取期日

		//  消費税区分
		dbJhzanb.jb_taxsubject1 = 0;								// 外税課税対象額1
		dbJhzanb.jb_taxamount1 = 0;									// 外税課税金額1
		dbJhzanb.jb_taxsubject2 = 0;								// 外税課税対象額2
		dbJhzanb.jb_taxamount2 = 0;									// 外税課税金額2
		if (tb_item[ix] == 2){
			dbJhzanb.jb_shzeikbn = 9;								// 消費税区分(9:ｾｯﾄ)
			dbJhzanb.jb_shzeiritkbn = 0;								// 税率区分(0:なし 1:％ 2:円)
			dbJhzanb.jb_zeirit = 0;								// 税率
		} else {
			dbJhzanb.jb_shzeikbn = tb_taxkbn[ix];					// 消費税区分 (0:対象外 1:外税 2:内税 3:非課税)
			dbJhzanb.jb_shzeiritkbn = tb_shzeiritkbn[ix];					// 税率区分(0:なし 1:％ 2:円)
			dbJhzanb.jb_zeirit = tb_zeirit[ix];							// 税率
		}
		dbJhzanb.jb_bikou = tb_bikou[ix];							// 摘要
		dbJhzanb.jb_ukno = "";										// 受注番号
		dbJhzanb.jb_symd = 0;										// 出荷日
			dbJhzanb.jb_sbflg = 0;									// 全数フラグ
			dbJhzanb.jb_slflg = 0;									// 更新フラグＬ(発注数:出荷数変更時)
			dbJhzanb.jb_saflg = 0;									// 更新フラグＡ(出荷数:受注数変更時)
		dbJhzanb.jb_uymd = 0;										// 売上日
			dbJhzanb.jb_ubflg = 0;									// 更新フラグＢ(訂正前の売上日時)
			dbJhzanb.jb_ulflg = 0;									// 更新フラグＬ(売上数:請求数変更時)
			dbJhzanb.jb_uaflg = 0;									// 更新フラグＡ(請求数:売上数変更時)
		dbJhzanb.jb_zymd = 0;										// 出荷日
			dbJhzanb.jb_zbflg = 0;									// 全数フラグ
			dbJhzanb.jb_zlflg = 0;									// 更新フラグＬ(発注数:出荷数変更時)
			dbJhzanb.jb_zaflg = 0;									// 更新フラグＡ(出荷数:受注数変更時)
		dbJhzanb.jb_userid = GyomCommon.login_user;				// ログインユーザーＩＤ
		dbJhzanb.jb_addymd = getItem.getNowymd();		// システム日付
		dbJhzanb.jb_mdyymd = getItem.getNowymd();		// 最終更新日
		dbJhzanb.jb_mdytime = getItem.getNowtime();		// 最終更新時間
		dbJhzanb.dataInsert(prgname);								// 受注残明細ファイルデータ作成

		// 自社在庫マスタ更新(進捗更新)
		if (tb_zaikbn[ix] == 0){
			wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());	// 発注自社倉庫
			wk_shocod = tb_shcode[ix];									// 商品コード
				if (wk_shocod.equals("zei")) {							// 消費税
					wk_shocod = "ZEI";
				}
			wk_suryo = tb_suryo[ix];									// 数量
			int wk_kbn = 20;  //--- 全項目
			updt_array = getKubun.getUpdateShozan(wk_kbn);
			kb_item[0] = updt_array[2];
			kb_item[1] = updt_array[3];
			kb_item[2] = updt_array[4];
			kb_item[3] = updt_array[5];
			kb_item[4] = updt_array[6];
			kb_item[5] = updt_array[7];
			kb_item[6] = updt_array[8];
			kb_item[7] = updt_array[9];
			kb_item[8] = updt_array[10];
			updateRtn.calcZaiko(dbShozan, daoUpdate, wk_soko, wk_shocod, wk_suryo, kb_item);
		}
	}
	 //***************************************************************************
	 //  受注残消費税ファイル追加データ作成処理                                  **
	 //***************************************************************************
	private void insertJhzanZei(String lk_jhno, ArrayList<Integer> ary_kingak, ArrayList<Integer> ary_shzeikbn, ArrayList<Integer> ary_shzeiritkbn) throws SQLException{
		CnvItem cnvItem = new CnvItem();				// 共通変換クラス

		// 消費税計算
		int[] wk_zeirit = new int[2];
		wk_zeirit[0] = sav_zeirit;
		wk_zeirit[1] = sav_zeirit1;
		gtTax = gtTax.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);
		int wk_intax = gtTax.getIntax(); 	// 内消費税
		int wk_ottax = gtTax.getOttax();	// 外消費税
		int wk_tax = gtTax.getTax();		// 総消費税額
		int wk_ottai1 = gtTax.getOtsubject1();	// 外税課税対象額1
		int wk_otkin1  = gtTax.getOtamount1();	// 外税課税金額1
		int wk_ottai2 = gtTax.getOtsubject2(); 	// 外税課税対象額2
		int wk_otkin2  = gtTax.getOtamount2();	// 外税課税金額2

		// 各項目編集
		wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
		wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

		// 受注残明細ファイルデータ格納
		dbJhzanb.jb_trisyu = "H";									// 取引先区分(H:発注 I:支給 U:請求)
		dbJhzanb.jb_jhno = lk_jhno;									// 伝票番号
		dbJhzanb.jb_jhgno = 99;										// 発注行番号
		dbJhzanb.jb_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());	// 倉庫
		dbJhzanb.jb_shocod = "ZEI";									// 商品コード(消費税)
		dbJhzanb.jb_shonam = "消費税";								// 商品名
		dbJhzanb.jb_ktban = "SYOHIZEI";								// 型番(SKU)
		dbJhzanb.jb_suryo = 0.0;									// 数量
		dbJhzanb.jb_tani = " ";										// 単位
		dbJhzanb.jb_tanka = 0.0;									// 仕入単価
		dbJhzanb.jb_outtan = 0.0;									// 仕入税抜単価
		dbJhzanb.jb_genka = 0.0;									// 原価
		dbJhzanb.jb_kingak = wk_intax;								// 仕入額(=内税)
		dbJhzanb.jb_taxout = wk_ottax;								// 外税仕入れ消費税
		dbJhzanb.jb_tax = wk_tax;									// 総消費税額
		dbJhzanb.jb_rieki = 0;										// 受取期日

		//  消費税区分
		dbJhzanb.jb_taxsubject1 = wk_ottai1;						// 外税課税対象額1
		dbJhzanb.jb_taxamount1 = wk_otkin1;							// 外税課税金額1
		dbJhzanb.jb_taxsubject2 = wk_ottai2;						// 外税課税対象額2
		dbJhzanb.jb_taxamount2 = wk_otkin2;							// 外税課税金額2
		dbJhzanb.jb_shzeikbn = 9;									// 消費税区分(9:ｾｯﾄ)
		dbJhzanb.jb_shzeiritkbn = 0;								// 税率区分(0:なし 1:％ 2:円)
		dbJhzanb.jb_zeirit = 0;										// 税率

		dbJhzanb.jb_bikou = " ";									// 摘要
		dbJhzanb.jb_ukno = " ";										// 受注番号
		dbJhzanb.jb_symd = 0;										// 発注  ｙｙｙｙｍｍｄｄ
			dbJhzanb.jb_sbflg = 0;									// 全数フラグ
			dbJhzanb.jb_slflg = 0;									// 更新フラグＬ(発注数:出荷数変更時)
			dbJhzanb.jb_saflg = 0;     								// 更新フラグＡ(出荷数:受注数変更時)
		dbJhzanb.jb_uymd = 0;										// 売上日
			dbJhzanb.jb_ubflg = 0;									// 更新フラグＢ(訂正前の売上日時)
			dbJhzanb.jb_ulflg = 0;									// 更新フラグＬ(売上数:請求数変更時)
			dbJhzanb.jb_uaflg = 0;    								// 更新フラグＡ(請求数:売上数変更時)
		dbJhzanb.jb_zymd = 0;										// 出荷日
			dbJhzanb.jb_zbflg = 0;									// 全数フラグ
			dbJhzanb.jb_zlflg = 0;									// 更新フラグＬ(発注数:出荷数変更時)
			dbJhzanb.jb_zaflg = 0;    								// 更新フラグＡ(出荷数:受注数変更時)
		dbJhzanb.jb_userid = GyomCommon.login_user;				// ログインユーザーＩＤ
		dbJhzanb.jb_addymd = getItem.getNowymd();		// システム日付
		dbJhzanb.jb_mdyymd = getItem.getNowymd();		// 最終更新日
		dbJhzanb.jb_mdytime = getItem.getNowtime();		// 最終更新時間
		if (wk_intax != 0){
			dbJhzanb.dataInsert(prgname);							// 受注残消費税データ作成
		}
	}

	 //**********************************************************************
	 //  削除処理(伝票番号指定) 受注残ヘッダファイル                         **
	 //**********************************************************************
	private void deleteJhzanHead() throws SQLException{
		String wk_jhno = txt_denno.getText().replace("'", "''");	// 伝票番号(引用符エスケープ)

		sqlQuery = "";
		sqlQuery = sqlQuery + "DELETE FROM jhzan_h ";													// 受注残ヘッダファイル
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "jh_trisyu = 'H' AND ";																// 取引先区分(H:発注 I:支給 U:請求)
		sqlQuery = sqlQuery + "jh_jhno = '" + wk_jhno + "'";														// 伝票番号

		// データ削除
		daoDelete.dataDelete(sqlQuery, prgname);
	}
	 //**************************************************************************
	 //  削除処理(伝票番号指定) 受注残明細ファイル 受注残消費税ファイル          **
	 //**************************************************************************
	private void deleteJhzanBody() throws SQLException {
		String wk_jhno = txt_denno.getText().replace("'", "''");	// 伝票番号(引用符エスケープ)
		// 自社在庫マスタ更新(初期化)
		sqlQuery = "";
		sqlQuery = sqlQuery + "SELECT * FROM jhzan_b ";													// 受注残明細ファイル
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "jb_trisyu = 'H' AND ";																// 取引先区分(H:発注 I:支給 U:請求)
		sqlQuery = sqlQuery + "jb_jhno = '" + wk_jhno + "' ";														// 伝票番号
		sqlQuery = sqlQuery + "ORDER BY jb_jhgno";																	// 行番号順

		// データ読込
		dtJhzanb = dbJhzanb.readSequential(sqlQuery, prgname);

		while(dtJhzanb != null){
			int dt_soko = dtJhzanb.getInt("jb_soko");								// 発注自社倉庫
			String dt_shocod = dtJhzanb.getString("jb_shocod");						// 商品コード
			double dt_suryo = dtJhzanb.getDouble("jb_suryo");						// 数量 (符号反転)

			// 商品マスタから在庫管理区分取得
			dtShonam = dbShonam.readRandom_code(dt_shocod, prgname);
			if (dtShonam!= null){
				if (dtShonam.getInt("sh_zaikbn") == 0){							// 在庫管理
					dt_suryo = dt_suryo * (-1);

					// 自社在庫マスタデータ更新
					int wk_kbn = 20;  //--- 全項目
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
					updateRtn.calcZaiko(dbShozan, daoUpdate, dt_soko, dt_shocod, dt_suryo, kb_item);
				}
			}
			dtJhzanb = dbJhzanb.readNext();
		}


		sqlQuery = "";
		sqlQuery = sqlQuery + "DELETE FROM jhzan_b ";													// 受注残明細ファイル
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "jb_trisyu = 'H' AND ";																// 取引先区分(H:発注 I:支給 U:請求)
		sqlQuery = sqlQuery + "jb_jhno = '" + wk_jhno + "'";														// 伝票番号

		// データ削除
		daoDelete.dataDelete(sqlQuery, prgname);
	}
}
