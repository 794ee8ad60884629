package valmevia;
import database.DaoSelect;
import database.DbCntrol;
import database.DbJhzanb;
import database.DbJhzanh;
import database.DbMeisyo;
import database.DbNonnam;
import database.DbShonam;
import database.DbTanka;
import database.DbTantou;
import database.DbToknam;

import java.awt.Color;
import java.sql.SQLException;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import subroutine.GetTanka;
import subroutine.GyomCommon;
import subroutine.ItemCheck;

public class Gyom1011 extends JDialog {

	private String prgname = "Gyom1011";
	private String sqlQuery = null;

	//バインドカラム用
	private JTextField txt_denkb = null;
	private JComboBox<String> cmb_denkb = null;
	private static JTextField txt_denno = null;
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
	private JTextField txt_nnpost = null;
	private JTextField txt_nnaddr1 = null;
	private JTextField txt_nnaddr2 = null;
	private JTextField txt_toktan = null;
	private JTextField txt_hscode = null;
	private JComboBox<String> cmb_hsname = null;
	private JTextField txt_uscode = null;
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
	private JTextField[] txt_taxnam = new JTextField[5];
	private JTextField[] txt_ktban = new JTextField[5];
	private JTextField[] txt_zaiko = new JTextField[5];
	private JTextField[] txt_kakrit = new JTextField[5];
	private JTextField[] txt_bikou = new JTextField[5];
	private JTextField[] txt_shzeikbn = new JTextField[5];
	private JTextField[] txt_shzeiritkbn = new JTextField[5];
	private JTextField[] txt_zeirit = new JTextField[5];
	private JTextField[] txt_tax = new JTextField[5];
	private JTextField[] txt_outtan = new JTextField[5];
	private JTextField[] txt_genka = new JTextField[5];
	private JTextField[] txt_arari = new JTextField[5];
	private JTextField txt_syokei = null;
	private JTextField txt_zeigak = null;
	private JTextField txt_sokei = null;

	private int sav_zeitmg = 0;					//税入力モード→[0]：明細　[1]：伝票
	private int sav_zeikbn = 0; 				//税区分　[0]：課税　[その他]：非課税
	private int sav_tknisu = 0;					//端数処理単位→得意先
	private int sav_nnnisu = 0;					//端数処理単位→納入先
	private String sav_nonyu = "";
	private String sav_calc = "";
	private String sav_dsptan = "";
	private String sav_jhkbn = "";
	private String sav_hso = "";
	private int sav_nisu = 0;
	private int sav_tancod = 0;

	//テーブル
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
	private double[] tb_kakrit = new double[5];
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
	private int tb_syokei = 0;
	private int tb_zeigak = 0;
	private int tb_sokei = 0;

	//コントールブレイク用
	private boolean swToknam = false;
	private int ol_tkcode = 0;
	private boolean swNonnam = false;
	private int ol_nncode = 0;
	private boolean[] swShonam = new boolean[5];
	private String[] ol_shcode = new String[5];

	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;

	// データベースクラス
	private DbCntrol dbCntrol;
	private DbToknam dbToknam;
	private DbTantou dbTantou;
	private DbNonnam dbNonnam;

	//受注残を読み込み画面へ表示する
	private int chkJhzan() {

		//受注残読込
		String wk_denno = "";
		int wk_tkcode = 0;
		int wk_nncode = 0;
		String wk_shcode = "";
		int wk_sykymd = 0;

		try {
			wk_denno = txt_denno.getText();
		} catch (NumberFormatException e) {
			wk_denno = "";
		}

		try {
			// DB接続
			dbCntrol = new DbCntrol();

			dbJhzanh = new DbJhzanh();	//受注残ヘッダーDB接続
			dbJhzanb = new DbJhzanb();	//受注残ボディーDB接続
			dbToknam = new DbToknam();	//得意先マスタＤＢ接続
			dbNonnam = new DbNonnam();	//納入先マスタＤＢ接続
			dbTantou = new DbTantou();	//担当者マスタＤＢ接続
			dbMeisyo = new DbMeisyo();	//名称マスタＤＢ接続
			dbShonam = new DbShonam();	//商品マスタＤＢ接続
			dbTanka = new DbTanka();
			daoSelect = new DaoSelect(); //データ抽出DB接続
			// ResultSetにnullをセット
			dtJhzanh = null;
			dtJhzanb = null;
			dtToknam = null;
			dtNonnam = null;
			dtTantou = null;
			dtMeisyo = null;
			dtShonam = null;

			// SQL文の保持を空にする
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  jhzan_h ";
			sqlQuery += " WHERE ";
			sqlQuery += "  jh_trisyu = 'J' AND ";
			// Single quotes are doubled so that the order number stays inside the SQL string
			// literal. The same escaping is used for the body query.
			sqlQuery += "  jh_jhno = '" + wk_denno.replace("'", "''") + "'";
			// SQL文を実行
			dtJhzanh = dbJhzanh.readSequential(sqlQuery, prgname);

			//受注残が存在する場合
			if (dtJhzanh != null) {
				//エラー制御
				String ck_denno = dtJhzanh.getString("jh_denno");		//伝票番号
				// A non-empty slip number means the order has already been turned into a sale, so
				// loading stops before any field is filled.
				if (ck_denno.equals("") == false) {
					itemCheck = new ItemCheck(1, "受注残データは売上の処理が済んでいます。");
					return setRtnCode(itemCheck);
				}

				// The slip kind is the order's trade kind plus 10, e.g. 1 becomes 11. The combo
				// lookup and the later getKubun call both use this shifted code.
				int wk_denkb = dtJhzanh.getInt("jh_trikbn") + 10;
				txt_denkb.setText(Integer.toString(wk_denkb));

				cmb_denkb.setSelectedItem(hasCmbDenkCode.get(wk_denkb));
				txt_denkb.setBackground(Color.white);

				txt_tkcode.setText(Integer.toString(dtJhzanh.getInt("jh_torcod")));
				wk_tkcode = dtJhzanh.getInt("jh_torcod");				//得意先コード
				wk_sykymd = dtJhzanh.getInt("jh_syuymd");				//取込用　

				// The yyyymmdd value is split into a two-digit year, a month and a day, and the
				// century is dropped. For example, 12345678 gives 34, 56 and 78.
				wk_yy = dtJhzanh.getInt("jh_syuymd") % 1000000 / 10000;
				wk_mm = dtJhzanh.getInt("jh_syuymd") % 10000 / 100;
				wk_dd = dtJhzanh.getInt("jh_syuymd") % 100;
				txt_sykyy.setText(Integer.toString(wk_yy));
				txt_sykmm.setText(Integer.toString(wk_mm));
				txt_sykdd.setText(Integer.toString(wk_dd));

				//以下シーケンシャルで取得
				txt_tncode.setText(Integer.toString(dtJhzanh.getInt("jh_tancod")));

				wk_nncode = dtJhzanh.getInt("jh_noncod");				//納入先コード
				// A delivery-destination code of 0 is shown as an empty field instead of "0".
				if (dtJhzanh.getInt("jh_noncod") == 0) {
					txt_nncode.setText("");
				} else
					txt_nncode.setText(Integer.toString(dtJhzanh.getInt("jh_noncod")));

				txt_nnname.setText(dtJhzanh.getString("jh_nonname"));
				cmb_nnkeisyo.setSelectedItem(dtJhzanh.getString("jh_keisyo"));
				txt_nntel.setText(dtJhzanh.getString("jh_tel"));
				txt_nnfax.setText(dtJhzanh.getString("jh_fax"));
				txt_nnpost.setText(dtJhzanh.getString("jh_nonpost"));
				txt_nnaddr1.setText(dtJhzanh.getString("jh_nonaddr1"));
				txt_nnaddr2.setText(dtJhzanh.getString("jh_nonaddr2"));
				wk_yy = dtJhzanh.getInt("jh_nohymd") % 1000000 / 10000;
				wk_mm = dtJhzanh.getInt("jh_nohymd") % 10000 / 100;
				wk_dd = dtJhzanh.getInt("jh_nohymd") % 100;
				txt_nhnyy.setText(Integer.toString(wk_yy));
				txt_nhnmm.setText(Integer.toString(wk_mm));
				txt_nhndd.setText(Integer.toString(wk_dd));
				txt_hscode.setText(Integer.toString(dtJhzanh.getInt("jh_hsokbn")));
				txt_uscode.setText(Integer.toString(dtJhzanh.getInt("jh_unskbn")));
				txt_tekiyo.setText(dtJhzanh.getString("jh_tekiyo"));

				// SQL文の保持を空にする
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  toknam_m";
				sqlQuery += " WHERE ";
				sqlQuery += "  tk_code = " + dtJhzanh.getInt("jh_torcod");
				// SQL文を実行
				dtToknam = dbToknam.readSequential(sqlQuery, prgname);

				if (dtToknam != null) {
					txt_tkname.setText(dtToknam.getString("tk_name"));
					txt_tkkeisyo.setText(dtToknam.getString("tk_keisyo"));
					// A tax class of 0 means taxable, so the label follows the entry mode. Any
					// other class shows "非課税" and clears the calculation field.
					if (dtToknam.getInt("tk_zeikbn") == 0) {
						switch (sav_zeitmg) {
						case 0:
							txt_zeitmg.setText("明細");
							break;
						case 1:
							txt_zeitmg.setText("伝票");
							break;
						}
					} else {
						txt_zeitmg.setText("非課税");
						txt_zeical.setText("");
					}

					txt_toktan.setText(dtToknam.getString("tk_mailto"));
					sav_zeikbn = dtToknam.getInt("tk_zeikbn");	//税区分
					sav_tknisu = dtToknam.getInt("tk_nisuu"); 	//等数
					// sav_nisu takes the customer's rounding unit here, and the
					// delivery-destination read below always overwrites it. Keep these two reads
					// in this order.
					sav_nisu = dtToknam.getInt("tk_nisuu"); 	//等数
					sav_tancod = dtToknam.getInt("tk_tancod"); 	//担当者コード
				} else {
					txt_tkname.setText("");
					txt_tkkeisyo.setText("");
					txt_zeical.setText("");
					txt_toktan.setText("");
					sav_zeikbn = 0; 	//税区分
					sav_tknisu = 0; 	//等数
					sav_nisu = 0; 		//等数
					sav_tancod = 0;
				}

				// Records which customer code is already loaded, for the control-break flags.
				swToknam = true;
				ol_tkcode = wk_tkcode;

				//納入先の存在チェック
				dtNonnam = dbNonnam.readRandom_code(dtJhzanh.getInt("jh_noncod"), prgname);
				//納入先の読み込み
				if (dtNonnam != null) {
					sav_nnnisu = dtNonnam.getInt("nn_nisuu");	//端数処理単位
					// The delivery destination's rounding unit replaces the customer's. When no
					// destination row is found, both values drop to 0 instead of keeping the
					// customer's unit.
					sav_nisu = dtNonnam.getInt("nn_nisuu"); 	//等数
				} else {
					sav_nnnisu = 0; 	//等数
					sav_nisu = 0; 		//等数
				}

				swNonnam = true;
				ol_nncode = wk_nncode;

				// SQL文の保持を空にする
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  tantou_m";
				sqlQuery += " WHERE ";
				// The staff name is looked up by the customer master's staff code, not by
				// jh_tancod shown above. When no customer row was found, this code is 0.
				sqlQuery += "  tn_code = " + sav_tancod;
				// SQL文を実行
				dtTantou = dbTantou.readSequential(sqlQuery, prgname);

				//担当者マスタの読み込み
				//担当者コードを読み込む
				if (dtTantou != null) {
					txt_tnname.setText(dtTantou.getString("tn_name"));
				} else
					txt_tnname.setText("");

				//陸海区分の読み込み 
				int wk_hscode = dtJhzanh.getInt("jh_hsokbn");
				// The shipping code is used directly as the combo index. A code outside 0 to item
				// count minus 1 makes JComboBox throw IllegalArgumentException.
				cmb_hsname.setSelectedIndex(wk_hscode);

				//運送区分の読み込み
				dtMeisyo = dbMeisyo.readRandom_unso(dtJhzanh.getInt("jh_unskbn"), prgname);
				if (dtMeisyo != null) {
					cmb_usname.setSelectedItem(dtMeisyo.getString("me_name"));
				} else
					cmb_usname.setSelectedItem("");;

				//取引区分の名称の読み込み
				int wk_kbn = Integer.parseInt(txt_denkb.getText());
				String[] prog_array = getKubun.getInputGyom1011(wk_kbn);
				sav_nonyu = prog_array[2];
				sav_calc = prog_array[3];
				sav_dsptan = prog_array[4];
				sav_jhkbn = prog_array[5];
				sav_hso = prog_array[6];

				//受注残ボディ存在/読込
				//処理回数カウント
				int ix = 0;

				sqlQuery = "";
				sqlQuery += "SELECT * FROM jhzan_b ";
				sqlQuery += "WHERE ";
				sqlQuery += "jb_trisyu = 'J' AND ";
				sqlQuery += "jb_jhno = '" + wk_denno.replace("'", "''") + "' ";
				// Ordering by line number keeps the grid rows in entry order. Line 99 is the
				// subtotal row.
				sqlQuery += "ORDER BY jb_jhgno";

				dtJhzanb = dbJhzanb.readSequential(sqlQuery, prgname);

				// The row arrays hold five entries, so at most five non-subtotal lines fit. A
				// sixth would index past them.
				while (dtJhzanb != null) {
					// Line 99 carries the document totals and is never placed in the grid.
					if (dtJhzanb.getInt("jb_jhgno") != 99)//小計
					{
						wk_shcode = dtJhzanb.getString("jb_shocod");				//商品コード

						tb_shcode[ix] = dtJhzanb.getString("jb_shocod");					//商品コード
						tb_shname[ix] = dtJhzanb.getString("jb_shonam");					//商品名
						tb_suryo[ix] = dtJhzanb.getDouble("jb_suryo");						//数量
						tb_tani[ix] = dtJhzanb.getString("jb_tani");				 		//単位
						// Lines loaded from an order always start with the unit-price reference 0,
						// which matches the combo index set in the grid loop.
						tb_tankb[ix] = 0;													//単価区分
						tb_tanka[ix] = dtJhzanb.getDouble("jb_tanka");						//単価
						tb_kingak[ix] = dtJhzanb.getInt("jb_kingak");						//金額
						tb_gyo[ix] = dtJhzanb.getInt("jb_jhgno");							//行番号
						tb_taxout[ix] = dtJhzanb.getInt("jb_taxout");						//税抜き金額
						tb_tax[ix] = dtJhzanb.getInt("jb_tax");								//消費税額
						switch (dtJhzanb.getInt("jb_shzeikbn")) {
						case 0:	//税抜
							if (dtJhzanb.getInt("jb_shzeiritkbn") == 0) {
								tb_taxnam[ix] = "税抜";
							} else
								tb_taxnam[ix] = "税抜-軽減";
							break;
						case 1:	//税込
							if (dtJhzanb.getInt("jb_shzeiritkbn") == 0) {
								tb_taxnam[ix] = "税込";
							} else
								tb_taxnam[ix] = "税込-軽減";
							break;
						case 2:
							tb_taxnam[ix] = "非課税";
							break;
						}
						tb_ktban[ix] = dtJhzanb.getString("jb_ktban");	 				//得意先固有商品マスターコード
						tb_zaiko[ix] = 0;												//在庫
						tb_kakrit[ix] = 0;												//掛け率
						tb_bikou[ix] = dtJhzanb.getString("jb_bikou");	 				//備考
						tb_outtan[ix] = dtJhzanb.getDouble("jb_outtan");				//提供単価
						tb_genka[ix] = dtJhzanb.getInt("jb_genka");						//原価
						tb_arari[ix] = dtJhzanb.getInt("jb_rieki");						//利益
						//販売単価取得
						gtTanka = new GetTanka();
						// Sales, list and cost unit prices are recalculated from the customer and
						// the shipping date. They are not taken from the stored order line.
						gtTanka = gtTanka.calcUriTanka(daoSelect, wk_tkcode, wk_shcode, wk_sykymd);

						tb_hnbtan[ix] = gtTanka.getHnbtan();
						tb_uritan[ix] = gtTanka.getUritan();
						tb_gentan[ix] = gtTanka.getGentan();

						tb_shzeikbn[ix] = dtJhzanb.getInt("jb_shzeikbn");
						tb_shzeiritkbn[ix] = dtJhzanb.getInt("jb_shzeiritkbn");
						tb_zeirit[ix] = dtJhzanb.getInt("jb_zeirit");
						tb_zaikbn[ix] = dtJhzanb.getInt("jb_zaikbn");

						swShonam[ix] = true;
						ol_shcode[ix] = wk_shcode;	//最終読込商品コードを保持

						ix++;
					}
					else//小計
					{
						// The totals are taken from the subtotal row, not summed from the lines.
						// If there is no line 99, these fields keep whatever values they held
						// before.
						tb_syokei = dtJhzanb.getInt("jb_taxout");				//税抜き合計金額
						tb_zeigak = dtJhzanb.getInt("jb_tax");					//消費税合計
						tb_sokei = dtJhzanb.getInt("jb_kingak");				//請求合計金額
					}
					dtJhzanb = dbJhzanb.readNext();

				}

				//グリッドへの表示処理
				for (int i = 0; i < ix; i++) {
					txt_shcode[i].setText(tb_shcode[i]);						//商品コード

					txt_shname[i].setText(tb_shname[i]);	       				//商品名
					txt_zaikbn[i].setText(Integer.toString(tb_zaikbn[i]));		//在庫有無

					txt_suryo[i].setText(edtRtn.doubleToString(tb_suryo[i], 7, GyomCommon.pnt_su));					//数量
					// The text and combo forms of the unit-price reference are set together, so
					// both show 0.
					cmb_tankb[i].setSelectedIndex(0);							//単価参照元：0:単価、1:原価
					txt_tani[i].setText(tb_tani[i]);
					txt_tanka[i].setText(edtRtn.doubleToString(tb_tanka[i], 8, GyomCommon.pnt_tan));					//単価
					txt_kingak[i].setText(edtRtn.intToString(tb_kingak[i], 9));					//金額

					txt_gyo[i].setText(Integer.toString(tb_gyo[i]));			//行番号

					txt_shzeikbn[i].setText(Integer.toString(tb_shzeikbn[i]));	//消費税区分
					txt_shzeiritkbn[i].setText(Integer.toString(tb_shzeiritkbn[i]));	//軽減区分
					txt_zeirit[i].setText(Integer.toString(tb_zeirit[i]));		//消費税率
					txt_tax[i].setText(Integer.toString(tb_tax[i]));			//消費税額

					txt_taxnam[i].setText(tb_taxnam[i]);						//消費税名
					txt_ktban[i].setText(tb_ktban[i]);							//得意先商品コード

					// Stock and rate are left blank, matching the zeros stored in the table above.
					txt_zaiko[i].setText("");									//在庫
					txt_kakrit[i].setText("");									//掛け率
					txt_bikou[i].setText(tb_bikou[i]);							//備考

					txt_outtan[i].setText(edtRtn.doubleToString(tb_outtan[i], 8, GyomCommon.pnt_tan));					//提供単価
					txt_genka[i].setText(edtRtn.doubleToString(tb_genka[i], 8, GyomCommon.pnt_tan));					//原価
					txt_arari[i].setText(edtRtn.intToString(tb_arari[i], 9));					//粗利
				}

				//合計欄の表示
				txt_syokei.setText(edtRtn.intToString(tb_syokei, 9));							//税抜き合計金額
				txt_zeigak.setText(edtRtn.intToString(tb_zeigak, 9));							//消費税合計
				txt_sokei.setText(edtRtn.intToString(tb_sokei, 9));								//請求合計金額

				return 0;
			} else {
				//エラー制御
				itemCheck = new ItemCheck(1, "受注残データに受注が存在しません。");
				setRtnCode(itemCheck);

			}

		} catch (SQLException e) {

			String msg =  "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), sqlQuery);

			e.printStackTrace();

			return 0;

		} finally {

			// DB切断
			dbCntrol.closeDB(prgname);
			dbJhzanh.closeDB(prgname);			// 受注残ヘッダーテーブル
			dbJhzanb.closeDB(prgname);			// 受注残ボディーテーブル
			dbToknam.closeDB(prgname);			// 得意先マスタＤＢ接続
			dbNonnam.closeDB(prgname);			// 納入先マスタＤＢ接続
			dbTantou.closeDB(prgname);			// 担当者マスタＤＢ接続
			dbMeisyo.closeDB(prgname);			// 表示名称マスタ
			dbShonam.closeDB(prgname);			// 商品名マスタ
			dbTanka.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}

		return 1;

	}

}
