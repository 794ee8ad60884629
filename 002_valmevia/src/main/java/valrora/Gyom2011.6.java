package valrora;

import database.DbJhzanb;
import database.DbJhzanh;
import database.DbShonam;
import database.DbShozan;
import database.DbSirnam;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import subroutine.EdtItem;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

public class Gyom2011 extends JDialog{

	//----- 初期値設定
	private String prgname = "Gyom2011";             // プログラム定義
	private String sqlQuery = null;                  // SQL文編集用

	private JRadioButton btn_mdy	=   null;	// 修正ﾎﾞﾀﾝｵﾌﾞｼﾞｪｸﾄ
	private JRadioButton btn_del	=   null;	// 削除ﾎﾞﾀﾝｵﾌﾞｼﾞｪｸﾄ

	/**
	 * These two fields are static, so every instance of this dialog shares the same text fields.
	 */
	private static JTextField txt_srcode = null;     // 仕入先ｺｰﾄﾞ ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField txt_srname = null;     // 仕入先名 ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField txt_nokyy = null; 		// 納期(年) ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField txt_nokmm = null;     // 納期(月) ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField txt_nokdd  = null; 			// 納期(日)　ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField txt_tekiyo = null;       	// 摘要 ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField txt_zeikbn = null;        // 消費税区分 表示ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ

	// ----- 商品入力部         ※明細部 ﾃﾞｰﾀ
	private static JTextField[] txt_shcode = new JTextField[5]; // 商品ｺｰﾄﾞ ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField[] txt_shname = new JTextField[5]; // 商品名 ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ

	private JTextField[] txt_suryo  = new JTextField[5]; // 数量   ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField[] txt_tani  = new JTextField[5]; // 単位   ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField[] txt_mnokyy  = new JTextField[5]; // 納期(年)   ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField[] txt_mnokmm  = new JTextField[5]; // 納期(月)   ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField[] txt_mnokdd  = new JTextField[5]; // 納期(日)   ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField[] txt_tanka  = new JTextField[5]; // 単価   ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField[] txt_outtan = new JTextField[5]; // 外税単価   ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField[] txt_kingak = new JTextField[5]; // 金額　ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField[] txt_gyo	=   new JTextField[5]; // 行 ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField[] txt_taxout = new JTextField[5]; // 消費税  ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField[] txt_tax	=   new JTextField[5]; // 内税  ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField[] txt_taxnam = new JTextField[5]; // 税区分名  ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField[] txt_ktban  = new JTextField[5]; // 客番   ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField[] txt_zaiko  = new JTextField[5]; // 在庫数 ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField[] txt_sirsu  = new JTextField[5]; // 仕入数  ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField[] txt_bikou  = new JTextField[5]; // 備考   ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ

	private JTextField[] txt_shzeikbn   =   new JTextField[5];
	private JTextField[] txt_shzeiritkbn	=   new JTextField[5];
	private JTextField[] txt_zeirit	= new JTextField[5];

	private JTextField txt_syokei = null; 		// 商計 ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField txt_zeigak = null; 		// 消費税額 ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ
	private JTextField txt_gokei  = null; 			// 合計　ﾃｷｽﾄｵﾌﾞｼﾞｪｸﾄ


	private int sav_zeikbn = 0;                      // 仕入先の消費税区分
	private int sav_zeitmg = 0;                     // 明細・伝票のタイミング ( 0:明細単位 1:伝票単位
	private int sav_haskbn = 0;                     // 発注書の印刷区分

	private String[] tb_shcode = new String[5];      // 商品コード
	private String[] tb_shname = new String[5];      // 商品名
	private double[] tb_suryo  = new double[5];      // 数量
	private String[] tb_tani   = new String[5];
	private int[] tb_mnokyy      = new int[5];
	private int[] tb_mnokmm      = new int[5];
	private int[] tb_mnokdd      = new int[5];

	private double[] tb_tanka  = new double[5];
	private double[] tb_outtan = new double[5];
	private int[] tb_kingak    = new int[5];
	private int[] tb_gyo       = new int[5];

	private int[] tb_taxkbn = new int[5];

	private int[] tb_taxout = new int[5];
	private int[] tb_tax    = new int[5];
	private String[] tb_taxnam  = new String[5];
	private String[] tb_ktban   = new String[5];
	private double[] tb_zaiko     = new double[5];
	private double[] tb_sirsu   = new double[5];
	private String[] tb_bikou   = new String[5];
	private double[] tb_nyusu   = new double[5];
	private int[]    tb_item    = new int[5];

	private int[] tb_shzeikbn	=	new int[5];

	private int[] tb_shzeiritkbn	=	new int[5];

	private int[] tb_zeirit	= new int[5];
	private int[] tb_zaikbn = new int[5];

	private boolean swSirnam = false;   		// 仕入先マスター読み込み
	private int ol_srcode    = 0;                           // 読込みｷｰ仕入先ｺｰﾄﾞ
	private boolean[] swShonam = new boolean[5];     // 商品マスター読み込み
	private String[]  ol_shcode = new String[5];            // 読込みｷｰ商品ｺｰﾄﾞ

	private int wk_yy = 0,wk_mm = 0,wk_dd = 0;

	private int sav_zeirit,sav_zeirit1;
	// ライブラリー ﾃﾞｰﾀﾍﾞｰｽｸﾗｽｺﾝｽﾄﾗｸﾀ
	private DbSirnam dbSirnam;
	private DbShonam dbShonam;
	private DbShozan dbShozan;
	private DbJhzanh dbJhzanh;
	private DbJhzanb dbJhzanb;
	private ResultSet dtSirnam;                      // 仕入ﾏｽﾀｰ
	private ResultSet dtShonam;                      // 商品ﾏｽﾀｰ
	private ResultSet dtShozan;                      // 現在庫ﾏｽﾀｰ
	private ResultSet dtJhzanh;                      // ｵｰﾀﾞｰﾃﾞｰﾀ ﾍｯﾀﾞｰ
	private ResultSet dtJhzanb;                      // ｵｰﾀﾞｰﾃﾞｰﾀ 明細

	private EdtItem edtRtn = new EdtItem();                         // 数値編集
	private ItemCheck itemCheck  = new ItemCheck();                 // 項目チェック
	private LogWrite logWrite    = new LogWrite();            // ログ出力


	/***************************/
	/***** ｵｰﾀﾞｰﾃﾞｰﾀ読込 *******/
	/***************************/
	private int chkJhzan( String pstrDenno) {

		// Loads an order header and its detail rows into the screen fields, then decides whether
		// the order may be edited. Returns 1 with a message set through setRtnCode when it is
		// refused, and 0 otherwise.
		int wk_srcode = 0;
		String wk_shcode="";

		try {
			// ﾃﾞｰﾀﾍﾞｰｽｸﾗｽｵﾌﾞｼﾞｪｸﾄ生成
			dbShonam = new DbShonam();
			dbShozan = new DbShozan();
			dbJhzanh = new DbJhzanh();
			dbJhzanb = new DbJhzanb();
			dbSirnam = new DbSirnam();
			// ﾚｺｰﾄﾞｾｯﾄを初期化
			dtShonam = null;
			dtShozan = null;
			dtJhzanh = null;
			dtJhzanb = null;
			dtSirnam = null;

			// ｵｰﾀﾞｰﾃﾞｰﾀ  ﾍｯﾀﾞｰ
			dtJhzanh = dbJhzanh.readRandom_hzn(pstrDenno,prgname) ;
			if (dtJhzanh != null) {

				// 仕入先ｺｰﾄﾞ
				txt_srcode.setText(Integer.toString(dtJhzanh.getInt("jh_torcod")));
				wk_srcode = dtJhzanh.getInt("jh_torcod");
				// 納期
				wk_yy = (dtJhzanh.getInt("jh_nohymd"))%(1000000) /10000;
				wk_mm = (dtJhzanh.getInt("jh_nohymd"))%(10000)/100;
				wk_dd = (dtJhzanh.getInt("jh_nohymd")) % 100;

				// jh_nohymd is split by decimal digits. For example, 12345678 gives year 34
				// (345678 / 10000), month 56 (5678 / 100) and day 78.
				txt_nokyy.setText(Integer.toString(wk_yy));
				txt_nokmm.setText(Integer.toString(wk_mm));
				txt_nokdd.setText(Integer.toString(wk_dd));
				txt_tekiyo.setText( dtJhzanh.getString("jh_tekiyo"));

				// 仕入先ﾏｽﾀｰ読込
				dtSirnam = dbSirnam.readRandom_code(wk_srcode,prgname) ;
				if (dtSirnam != null) {

					txt_srname.setText( dtSirnam.getString("sr_name"));

					if (dtSirnam.getInt("sr_zeikbn") == 0) {  // 消費税区分
						// Only timing values 0 and 1 set a label; any other value leaves the
						// previous text in the field.
						switch (sav_zeitmg) {

							case 0:
								txt_zeikbn.setText( "明細"); break;
							case 1:
								txt_zeikbn.setText( "伝票"); break;
						}
					} else {
						txt_zeikbn.setText( "非課税");
					}
					sav_zeikbn = dtSirnam.getInt("sr_zeikbn");

					sav_haskbn = dtSirnam.getInt("sr_haskbn");     // 発注書の印刷区分

				} else {
					txt_srname.setText( "");
					sav_zeikbn = 0;

					sav_haskbn = 0;
				}

				swSirnam = true;                  // 仕入先マスター読込フラグ
				ol_srcode = wk_srcode;

				// 商品数
				int ix = 0;
				int ct = 0;
				// 入荷チェック
				int sw_nyu = 0;

				// SQL文編集
				sqlQuery = "" ;
				sqlQuery = sqlQuery + " SELECT" ;
				sqlQuery = sqlQuery + " *" ;
				sqlQuery = sqlQuery + " FROM" ;
				sqlQuery = sqlQuery + " jhzan_b" ;
				sqlQuery = sqlQuery + " WHERE" ;
				sqlQuery = sqlQuery + "     jb_trisyu = 'H'" ;
				// Single quotes in the order number are doubled so it stays inside one SQL string
				// literal. A null order number becomes the literal text null in the query.
				sqlQuery = sqlQuery + " AND jb_jhno = '" + (pstrDenno == null ? null : pstrDenno.replace("'", "''")) + "' " ;
				sqlQuery = sqlQuery + " AND jb_shzeikbn != 9" ;
				sqlQuery = sqlQuery + " ORDER BY" ;
				sqlQuery = sqlQuery + " jb_jhgno" ;
				// ｵｰﾀﾞｰﾃﾞｰﾀ 明細読込
				dtJhzanb = dbJhzanb.readSequential(sqlQuery, prgname);
				while (dtJhzanb != null) {
					if(dtJhzanb.getInt("jb_shzeikbn")!=9){
						// Each row fills slot ix of the tb_ arrays, so an order must have at most
						// five detail rows; a sixth row throws ArrayIndexOutOfBoundsException.
						tb_shcode[ix] = dtJhzanb.getString("jb_shocod");
						wk_shcode = dtJhzanb.getString("jb_shocod");
						tb_shname[ix] = dtJhzanb.getString("jb_shonam");
						tb_suryo[ix]  = dtJhzanb.getDouble("jb_suryo");
						tb_tani[ix] = dtJhzanb.getString("jb_tani");
						// The row delivery date in jb_rieki is split the same way as the header
						// date: the last six digits, two each for year, month and day.
						tb_mnokyy[ix] = dtJhzanb.getInt("jb_rieki") % (1000000) /10000;
						tb_mnokmm[ix] = dtJhzanb.getInt("jb_rieki") % (10000)/100;
						tb_mnokdd[ix] = dtJhzanb.getInt("jb_rieki") % (100);

						tb_tanka[ix] = dtJhzanb.getDouble("jb_tanka");
						tb_outtan[ix] = dtJhzanb.getDouble("jb_outtan");
						tb_kingak[ix] = dtJhzanb.getInt("jb_kingak");
						tb_gyo[ix] = dtJhzanb.getInt("jb_jhgno");
						tb_taxkbn[ix] = dtJhzanb.getInt("jb_shzeikbn");
						tb_taxout[ix] = dtJhzanb.getInt("jb_taxout");
						tb_tax[ix]    = dtJhzanb.getInt("jb_tax");
						switch ( dtJhzanb.getInt("jb_shzeikbn")) {
							// 税抜
							case 0:
								// jb_shzeiritkbn 0 selects the standard rate in sav_zeirit; any
								// other value selects the reduced rate in sav_zeirit1.
								if ( dtJhzanb.getInt("jb_shzeiritkbn") == 0) {
									tb_taxnam[ix] = "税抜";
									tb_zeirit[ix] = sav_zeirit;
								} else {
									tb_taxnam[ix] = "税抜-軽減";
									tb_zeirit[ix] = sav_zeirit1;
								}
								break;
							case 1:
								if ( dtJhzanb.getInt("jb_shzeiritkbn") == 0) {
									tb_taxnam[ix] = "税込";
									tb_zeirit[ix] = sav_zeirit;
								} else {
									tb_taxnam[ix] = "税込-軽減";
									tb_zeirit[ix] = sav_zeirit1;
								}
								break;
							case 2:
								tb_taxnam[ix] = "非課税";
								tb_zeirit[ix] = 0;
								break;
						}
						tb_ktban[ix] = dtJhzanb.getString("jb_ktban");
						tb_sirsu[ix] = dtJhzanb.getDouble("jb_genka");
						tb_bikou[ix] = dtJhzanb.getString("jb_bikou");
						tb_shzeikbn[ix] = dtJhzanb.getInt("jb_shzeikbn");
						tb_shzeiritkbn[ix] = dtJhzanb.getInt("jb_shzeiritkbn");
						tb_zeirit[ix] = dtJhzanb.getInt("jb_shzeiritkbn");

						// tb_nyusu keeps jb_genka so that readSirnam can refuse a supplier change
						// in modify mode once anything has been received.
						tb_nyusu[ix] = dtJhzanb.getDouble("jb_genka");

						// One nonzero jb_genka on any row is enough to make delete mode reject the
						// whole order further down.
						if ( dtJhzanb.getDouble("jb_genka") != 0) {
							sw_nyu = 1 ;
						}

						// 商品ﾏｽﾀｰを読込み在庫数・ﾌﾗｸﾞを代入
						dtShonam = dbShonam.readRandom_code(dtJhzanb.getString("jb_shocod"),prgname) ;

						// 商品ﾏｽﾀｰ正常
						if (dtShonam != null) {

							tb_item[ix] = dtShonam.getInt("sh_item");

							tb_shzeikbn[ix] = dtShonam.getInt("sh_zeikbn");
							tb_shzeiritkbn[ix] = dtShonam.getInt("sh_zeikbn");
							tb_zaikbn[ix] = dtShonam.getInt("sh_zaikbn");

							if (dtShonam.getInt("sh_zaikbn") == 0 ) {

								dtShozan = dbShozan.readRandom_code(dtJhzanb.getInt("jb_soko"),dtJhzanb.getString("jb_shocod"),prgname) ;
								if (dtShozan != null) {

									// Available stock is on-hand minus the other quantity, for
									// example 10 - 3 gives 7. It is computed only for products
									// with sh_zaikbn 0; every other case shows 0.
									tb_zaiko[ix] = dtShozan.getDouble("sz_gensu") - dtShozan.getDouble("sz_jcusu");

								} else {
									tb_zaiko[ix] = 0;
								}
							} else { tb_zaiko[ix] = 0; }
						} else {
							// If the product code is no longer in the product master, the row
							// still loads, with its tax, item and stock fields zeroed.
							tb_item[ix] = 0;
							tb_shzeikbn[ix] = 0;
							tb_shzeiritkbn[ix] = 0;
							tb_zeirit[ix] = 0;
							tb_zaikbn[ix] = 0;
							tb_zaiko[ix] = 0;
						}
					}
					else{
						txt_syokei.setText( edtRtn.intToString( dtJhzanb.getInt("jb_taxout"), 8));    // 商計  消費税ｵﾌ時は主計と同じ
						txt_zeigak.setText( edtRtn.intToString( dtJhzanb.getInt("jb_tax"), 8));      // 消費税額
						txt_gokei.setText( edtRtn.intToString( dtJhzanb.getInt("jb_kingak"), 8));           // 合計

					}
					// The read flag and key are set for every row read, so later product checks
					// can skip re-reading an unchanged code.
					swShonam[ix] = true;          // 商品マスター読み込みフラグ
					ol_shcode[ix] = wk_shcode;    // 商品マスター読込みキー
					ix++;

					// 次のﾚｺｰﾄﾞ
					dtJhzanb = dbJhzanb.readNext();
				}

				for (int i = 0; i < 5; i++) {
					// An empty product code marks an unused slot, and that slot's fields are left
					// as they are.
					if ( tb_shcode[i].length() == 0) { continue; }
					txt_shcode[i].setText( tb_shcode[i]);
					txt_shname[i].setText( tb_shname[i]);
					txt_suryo[i].setText( edtRtn.doubleToString( tb_suryo[i], 7, GyomCommon.pnt_su));
					txt_tani[i].setText( tb_tani[i]);
					txt_mnokyy[i].setText( Integer.toString(tb_mnokyy[i]));
					txt_mnokmm[i].setText( Integer.toString(tb_mnokmm[i]));
					txt_mnokdd[i].setText( Integer.toString(tb_mnokdd[i]));

					txt_tanka[i].setText( edtRtn.doubleToString( tb_tanka[i], 8, GyomCommon.pnt_tan));
					txt_outtan[i].setText( edtRtn.doubleToString( tb_outtan[i], 8, GyomCommon.pnt_tan));
					txt_kingak[i].setText( edtRtn.intToString( tb_kingak[i], 9));
					txt_gyo[i].setText( Integer.toString( tb_gyo[i]));
					txt_shzeikbn[i].setText( Integer.toString( tb_taxkbn[i]));

					txt_taxout[i].setText( Integer.toString( tb_taxout[i]));
					txt_tax[i].setText( Integer.toString( tb_tax[i]));
					txt_taxnam[i].setText( tb_taxnam[i]);
					txt_ktban[i].setText( tb_ktban[i]);
					txt_zaiko[i].setText( edtRtn.doubleToString( tb_zaiko[i], 7, GyomCommon.pnt_su));
					txt_sirsu[i].setText( edtRtn.doubleToString( tb_sirsu[i], 7, GyomCommon.pnt_su));
					txt_bikou[i].setText( tb_bikou[i]);
					txt_shzeikbn[i].setText( edtRtn.intToString( tb_shzeikbn[i], 1));
					txt_shzeiritkbn[i].setText( edtRtn.intToString( tb_shzeiritkbn[i], 1));
					txt_zeirit[i].setText( edtRtn.intToString( tb_zeirit[i], 2));
					/*  入荷済みは修正出来ない */
					if ( tb_suryo[i] == tb_zaiko[i]) {
						// 商品ｺｰﾄﾞ
						txt_shcode[i].setFocusable(false);
						// 客先品番
						txt_ktban[i].setFocusable(false);
						// 数量
						txt_suryo[i].setFocusable(false);

						txt_tani[i].setFocusable(false);
						txt_mnokyy[i].setFocusable(false);
						txt_mnokmm[i].setFocusable(false);
						txt_mnokdd[i].setFocusable(false);
						// 単価
						txt_tanka[i].setFocusable(false);
						// 備考
						txt_bikou[i].setFocusable(false);
						// ct counts rows whose quantity equals available stock; those rows were
						// made unfocusable just above so they cannot be edited.
						ct++;
					}
				}
				// 全ての商品が在庫数＝数量の場合
				if ( ix == ct) {

					// If every loaded row is locked, the order is refused. With no detail rows, ix
					// and ct are both 0, so this branch is taken as well.
					itemCheck = new ItemCheck(1, "発注データ　仕入済み。");
					setRtnCode(itemCheck);
					return 1;
					// 削除モードで入荷済みデータが存在する場合
				} else if (btn_del.isSelected() && sw_nyu == 1 ) {
					// Delete mode also refuses an order that has any received quantity, even when
					// some of its rows are still open.
					itemCheck = new ItemCheck(1, "入荷済みデータが存在します。");
					setRtnCode(itemCheck);
					return 1;
				}
				return 0;
			} else {
				itemCheck = new ItemCheck(1,"受発注残データ未登録。");
				setRtnCode(itemCheck);
				return 1;
			}

		} catch ( SQLException e ){

			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace() , e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			// A database error is logged and returns 0, the same value as a successful load.
			return 0 ;

		} finally {
			// DB切断
			dbShonam.closeDB(prgname);
			dbShozan.closeDB(prgname);
			dbJhzanh.closeDB(prgname);
			dbJhzanb.closeDB(prgname);
			dbSirnam.closeDB(prgname);
		}
	}

	/******************************/
	/*****   仕入先ｺｰﾄﾞﾁｪｯｸ  ******/
	/******************************/
	private int chkSrcode() {

		// Supplier code is required. It must pass the format check before Integer.parseInt sees
		// it, and it must exist in the supplier master.
		if ( txt_srcode.getText().length() == 0) {
			itemCheck = new ItemCheck(1,"仕入先コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		if ( setRtnCode(itemCheck.checkIntPls6(txt_srcode.getText(), "仕入先コード")) != 0) { return 1; }

		// 読み込み・ｾｯﾄ
		if ( !readSirnam( Integer.parseInt(txt_srcode.getText()) )) { return 1; }

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/***********************************/
	/*****   仕入先ﾏｽﾀｰ読込み＆ｾｯﾄ  ******/
	/**********************************/
	private boolean readSirnam( int pintSircd) {

		// 読み込みチェック
		if ( swSirnam) {
			// Reads the supplier master and shows its name and tax label. Re-entering the code
			// that was last read returns true at once, with no read and no modify-mode check.
			if ( pintSircd == ol_srcode) { return true; }
		}

		try {
			// ﾃﾞｰﾀﾍﾞｰｽｸﾗｽｵﾌﾞｼﾞｪｸﾄ生成
			dbSirnam = new DbSirnam();

			// ﾚｺｰﾄﾞｾｯﾄを初期化
			dtSirnam = null;

			// 仕入先ﾏｽﾀｰをﾗﾝﾀﾞﾑ・ﾘｰﾄﾞ
			dtSirnam = dbSirnam.readRandom_code(pintSircd,prgname) ;

			// 仕入先ﾏｽﾀｰ異常
			if (dtSirnam == null) {

				itemCheck = new ItemCheck(1,"仕入先コード未登録。");
				setRtnCode(itemCheck);
				return false;
			}

			txt_srname.setText( dtSirnam.getString("sr_name"));

			// 消費税区分
			if (dtSirnam.getInt("sr_zeikbn") == 0) {
				if ( sav_zeitmg == 0) {
					txt_zeikbn.setText( "明細");
				} else {
					txt_zeikbn.setText( "伝票");
				}
			} else {
				txt_zeikbn.setText( "非課税");
			}

			sav_zeikbn = dtSirnam.getInt("sr_zeikbn");

			sav_haskbn = dtSirnam.getInt("sr_haskbn");     // 発注書の印刷区分

			//  入荷済み時は仕入先変更不可
			if (btn_mdy.isSelected()) {
				// In modify mode, any slot with a received quantity blocks the change. The name
				// and tax label above have already been replaced by this point.
				for (int i = 0; i < 5; i ++) {
					if ( tb_nyusu[i] != 0) {

						itemCheck = new ItemCheck(1,"既に仕入済みのため変更不可　！");
						setRtnCode(itemCheck);
						return false;
					}
				}
			}

			// The cache is updated only after every check passes, so a rejected code is read again
			// on the next attempt.
			swSirnam = true;                  // 仕入先マスター読込フラグ
			ol_srcode = pintSircd;            // 仕入先コード保存

		} catch ( SQLException e ){

			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace() , e.getClass().getName(), e.getMessage(),"");
			e.printStackTrace();

		} finally {
			// DB切断
			dbSirnam.closeDB(prgname);
		}

		// This is also reached after a logged SQLException, so a database error counts as success
		// here.
		return true;
	}

	//  納期（年）
	private int chkNokyy() {

		// Leaving the field blank is allowed; only a non-empty value is checked.
		if ( txt_nokyy.getText().length() != 0) {

			if ( setRtnCode(itemCheck.checkYear(txt_nokyy.getText(), "納期年")) != 0) { return 1; }
		}
		// Passing clears any earlier error message through setRtnCode.
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	//  納期（月）
	private int chkNokmm() {

		if ( txt_nokmm.getText().length() != 0) {

			if ( setRtnCode(itemCheck.checkMonth(txt_nokmm.getText(), "納期月")) != 0) { return 1; }
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	// 納期(日)
	private int chkNokdd() {

		if ( txt_nokdd.getText().length() != 0) {

			if ( setRtnCode(itemCheck.checkDay(txt_nokdd.getText(), "納期日")) != 0) { return 1; }
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
}
