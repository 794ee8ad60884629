package valmevia;

import database.DaoSelect;
import database.DbCntrol;
import database.DbMeisyo;
import database.DbNonnam;
import database.DbRuiskb;
import database.DbRuiskh;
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

	private String prgname = "Gyom1011";// プログラム名
	private String sqlQuery = null;// SQL
	
	private JTextField txt_denkb = null;// 伝票区分
	private JComboBox<String> cmb_denkb = null;// 伝票区分名
	private static JTextField txt_denno = null;// 伝票番号
	private static JTextField txt_tkcode = null;// 得意先
	private JTextField txt_tkname = null;// 得意先名称
	private JTextField txt_tkkeisyo = null;// 得意先敬称
	private JTextField txt_sykyy = null;// 出荷年（西暦）
	private JTextField txt_sykmm = null;// 出荷月
	private JTextField txt_sykdd = null;// 出荷日
	private JTextField txt_tncode = null;// 担当者
	private JTextField txt_tnname = null;// 担当者名
	private JTextField txt_zeitmg = null;// 消費税転嫁方式名
	private JTextField txt_zeical = null;// 消費税計算方法名
	private static JTextField txt_nncode = null;// 納入先
	private JTextField txt_nnname = null;// 納入先名称
	private JComboBox<String> cmb_nnkeisyo = null;// 納入先敬称
	private JTextField txt_nhnyy = null;// 納入年（西暦）
	private JTextField txt_nhnmm = null;// 納入月
	private JTextField txt_nhndd = null;// 納入日
	private JTextField txt_nntel = null;// 電話番号
	private JTextField txt_nnfax = null;// FAX
	private JTextField txt_nnpost = null;// 郵便番号
	private JTextField txt_nnaddr1 = null;// 住所1
	private JTextField txt_nnaddr2 = null;// 住所2
	private JTextField txt_toktan = null;// 得意先担当者
	private JTextField txt_hscode = null;// 発送方法
	private JComboBox<String> cmb_hsname = null;// 発送方法名
	private JTextField txt_uscode = null;// 運賃区分
	private JComboBox<String> cmb_usname = null;// 運賃区分名
	private JTextField txt_tekiyo = null;// 摘要
	private JTextField[] txt_gyo = new JTextField[5];// 行数
	private static JTextField[] txt_shcode = new JTextField[5];// 商品コード
	private JTextField[] txt_shname = new JTextField[5];// 商品名称
	private JTextField[] txt_suryo = new JTextField[5];// 数量
	private JTextField[] txt_tani = new JTextField[5];// 単位
	private JComboBox<String>[] cmb_tankb = new JComboBox[5];// 単価区分
	private static JTextField[] txt_tanka = new JTextField[5];// 単価
	private JTextField[] txt_kingak = new JTextField[5];// 金額
	private JTextField[] txt_zaikbn = new JTextField[5];// 在庫区分
	private JTextField[] txt_taxnam = new JTextField[5];// 税込欄
	private JTextField[] txt_ktban = new JTextField[5];// 工作番号
	private JTextField[] txt_zaiko = new JTextField[5];// 在庫
	private JTextField[] txt_kakrit = new JTextField[5];// 掛売内
	private JTextField[] txt_bikou = new JTextField[5];// 備考
	private JTextField[] txt_shzeikbn = new JTextField[5];// 商品消費税区分
	private JTextField[] txt_shzeiritkbn = new JTextField[5];// 商品消費税率区分
	private JTextField[] txt_zeirit = new JTextField[5];// 消費税率
	private JTextField[] txt_tax = new JTextField[5];// 消費税
	private JTextField[] txt_outtan = new JTextField[5];// 外貨単価
	private JTextField[] txt_genka = new JTextField[5];// 原価
	private JTextField[] txt_arari = new JTextField[5];// 粗利
	private JTextField txt_syokei = null;// 小計
	private JTextField txt_zeigak = null;// 消費税
	private JTextField txt_sokei = null;// 総計
	private int sav_zeitmg = 0;// 消費税転嫁方式
	private int sav_zeikbn = 0;// 消費税区分
	private int sav_tknisu = 0;// 得意先日数
	private int sav_nnnisu = 0;// 納入日数
	private String sav_nonyu = "";// 納入先区分
	private String sav_calc = "";// 計算方法
	private String sav_dsptan = "";// 単価区分表示
	private String sav_jhkbn = "";// 消費税率区分
	private String sav_hso = "";// 発送方法
	private int sav_nisu = 0;// 日数
	private int sav_tancod = 0;// 担当者コード

	private int[] tb_gyo = new int[5];// 明細行数
	private String[] tb_shcode = new String[5];// 商品コード
	private String[] tb_shname = new String[5];// 商品名称
	private double[] tb_suryo = new double[5];// 数量
	private String[] tb_tani = new String[5];// 単位
	private int[] tb_tankb = new int[5];// 単価区分
	private double[] tb_tanka = new double[5];// 単価
	private int[] tb_kingak = new int[5];// 金額
	private int[] tb_zaikbn = new int[5];// 在庫区分
	private String[] tb_taxnam = new String[5];// 税込欄
	private String[] tb_ktban = new String[5];// 工作番号
	private double[] tb_zaiko = new double[5];// 在庫
	private double[] tb_kakrit = new double[5];// 掛売内
	private String[] tb_bikou = new String[5];// 備考
	private int[] tb_shzeikbn = new int[5];// 商品消費税区分
	private int[] tb_shzeiritkbn = new int[5];// 商品消費税率区分
	private int[] tb_zeirit = new int[5];// 消費税率
	private int[] tb_taxout = new int[5];// 税抜価格
	private int[] tb_tax = new int[5];// 消費税
	private double[] tb_outtan = new double[5];// 外貨単価
	private double[] tb_genka = new double[5];// 原価
	private int[] tb_arari = new int[5];// 荒利
	private double[] tb_hnbtan = new double[5];// 販売単価
	private double[] tb_uritan = new double[5];// 売上単価
	private double[] tb_gentan = new double[5];// 原価単価
	private int tb_syokei = 0;// 小計
	private int tb_zeigak = 0;// 消費税
	private int tb_sokei = 0;// 総計

	/* 取引先マスター存在チェックワーク */
	private boolean swToknam = false;// Switch
	private int ol_tkcode = 0;// 取引先コード(旧)

	/* 納入先マスター存在チェックワーク */
	private boolean swNonnam = false;// Switch
	private int ol_nncode = 0;// 納入先コード(旧)

	/* 商品マスター存在チェックワーク */
	private boolean[] swShonam = new boolean[5];// Switch
	private String[] ol_shcode = new String[5];// 商品コード(旧)

	private int wk_yy = 0;// 一時作業用
	private int wk_mm = 0;// 一時作業用
	private int wk_dd = 0;// 一時作業用

	private DbCntrol dbCntrol;// コントロールマスターアクセス
	private DbToknam dbToknam;// 取引先マスターアクセス
	private DbTantou dbTantou;// 担当者マスターアクセス
	private DbNonnam dbNonnam;// 納入先マスターアクセス

	/**
	 * 売上累積データ読込・画面反映
	 * 
	 * @return 処理結果
	 *
	 */
	private int chKRuisk() {
		/*----------------------------------*/
		/*  宣言部 */
		/*----------------------------------*/
		String wk_denno = "";// 伝票番号
		int wk_tkcode = 0;// 取引先コード
		int wk_nncode = 0;// 納入先コード
		String wk_shcode = "";// 商品コード
		int wk_sykymd = 0;// 出荷日

		try {
			wk_denno = txt_denno.getText();
		} catch (NumberFormatException e) {
			wk_denno = "";
		}

		/*----------------------------------*/
		/*  処理部(メイン)                  */
		/*----------------------------------*/
		try {

			// Every accessor is created before any read so the finally block can close all of
			// them.
			dbCntrol = new DbCntrol();
			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();
			dbToknam = new DbToknam();
			dbNonnam = new DbNonnam();
			dbTantou = new DbTantou();
			dbMeisyo = new DbMeisyo();
			dbShonam = new DbShonam();
			dbTanka = new DbTanka();
			daoSelect = new DaoSelect();

			/* 変数の初期化 */
			dtRuiskh = null;
			dtRuiskb = null;
			dtToknam = null;
			dtNonnam = null;
			dtTantou = null;
			dtMeisyo = null;
			dtShonam = null;

			/* ランダムアクセス */
			dtRuiskh = dbRuiskh.readRandom_uri(wk_denno, prgname);
			// With no sales header for this slip number, nothing on screen changes and 1 is
			// returned with a message.
			if (dtRuiskh != null) {

				String ck_denno = dtRuiskh.getString("rh_taino");
				// A non-empty rh_taino means this sale has already been corrected, so it is
				// refused with return 1 and nothing further is shown.
				if (!ck_denno.equals("")) {
					itemCheck = new ItemCheck(1, "売上データは修正の処理が済んでいます。");
					setRtnCode(itemCheck);
					return 1;
				}
				// The slip kind also picks the input settings read further down from
				// getInputGyom1011.
				txt_denkb.setText(Integer.toString(dtRuiskh.getInt("rh_trikbn")));
				cmb_denkb.setSelectedItem(hasCmbDenkCode.get(dtRuiskh.getInt("rh_trikbn")));
				txt_denkb.setBackground(Color.white);

				txt_tkcode.setText(Integer.toString(dtRuiskh.getInt("rh_torcod")));
				wk_tkcode = Integer.parseInt(txt_tkcode.getText());
				wk_sykymd = dtRuiskh.getInt("rh_syuymd");

				// Only the two digits below the century are kept, with no zero padding. For
				// 12345678, % 1000000 gives 345678 and / 10000 gives 34; the month is 56 and the
				// day is 78.
				wk_yy = dtRuiskh.getInt("rh_syuymd") % 1000000 / 10000;
				wk_mm = dtRuiskh.getInt("rh_syuymd") % 10000 / 100;
				wk_dd = dtRuiskh.getInt("rh_syuymd") % 100;
				txt_sykyy.setText(Integer.toString(wk_yy));
				txt_sykmm.setText(Integer.toString(wk_mm));
				txt_sykdd.setText(Integer.toString(wk_dd));

				txt_tncode.setText(Integer.toString(dtRuiskh.getInt("rh_tancod")));

				wk_nncode = dtRuiskh.getInt("rh_noncod");
				// Destination code 0 means no delivery destination, so the field is left blank
				// rather than showing 0.
				if (dtRuiskh.getInt("rh_noncod") == 0) {
					txt_nncode.setText("");
				} else {
					txt_nncode.setText(Integer.toString(dtRuiskh.getInt("rh_noncod")));
				}

				txt_nnname.setText(dtRuiskh.getString("rh_nonname"));
				cmb_nnkeisyo.setSelectedItem(dtRuiskh.getString("rh_keisyo"));
				txt_nntel.setText(dtRuiskh.getString("rh_tel"));
				txt_nnfax.setText(dtRuiskh.getString("rh_fax"));
				txt_nnpost.setText(dtRuiskh.getString("rh_nonpost"));
				txt_nnaddr1.setText(dtRuiskh.getString("rh_nonaddr1"));
				txt_nnaddr2.setText(dtRuiskh.getString("rh_nonaddr2"));

				wk_yy = dtRuiskh.getInt("rh_nohymd") % 1000000 / 10000;
				wk_mm = dtRuiskh.getInt("rh_nohymd") % 10000 / 100;
				wk_dd = dtRuiskh.getInt("rh_nohymd") % 100;
				txt_nhnyy.setText(Integer.toString(wk_yy));
				txt_nhnmm.setText(Integer.toString(wk_mm));
				txt_nhndd.setText(Integer.toString(wk_dd));

				txt_hscode.setText(Integer.toString(dtRuiskh.getInt("rh_hsokbn")));
				txt_uscode.setText(Integer.toString(dtRuiskh.getInt("rh_unskbn")));
				txt_tekiyo.setText(dtRuiskh.getString("rh_tekiyo"));

				/* 取引先マスター読込 */
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  toknam_m";
				sqlQuery += " WHERE ";
				// The code is an int from the record, so it is appended without quoting.
				sqlQuery += "  tk_code = " + dtRuiskh.getInt("rh_torcod");

				dtToknam = dbToknam.readSequential(sqlQuery, prgname);
				if (dtToknam != null) {
					txt_tkname.setText(dtToknam.getString("tk_name"));
					txt_tkkeisyo.setText(dtToknam.getString("tk_keisyo"));
					if (dtToknam.getInt("tk_zeikbn") == 0) {
						// For a taxable customer, the label follows sav_zeitmg: 0 shows "明細" and 1
						// shows "伝票". Other values leave the field unchanged.
						switch (sav_zeitmg) {
						case 0:
							txt_zeitmg.setText("明細");
							break;
						case 1:
							txt_zeitmg.setText("伝票");
							break;
						default:
							break;
						}
					} else {
						txt_zeitmg.setText("非課税");
						txt_zeical.setText("");
					}
					txt_toktan.setText(dtToknam.getString("tk_mailto"));
					sav_zeikbn = dtToknam.getInt("tk_zeikbn");
					sav_tknisu = dtToknam.getInt("tk_nisuu");
					sav_nisu = dtToknam.getInt("tk_nisuu");
					sav_tancod = dtToknam.getInt("tk_tancod");
				} else {
					// With no customer row, the names are cleared and the saved tax and day values
					// fall back to 0.
					txt_tkname.setText("");
					txt_tkkeisyo.setText("");
					txt_zeitmg.setText("");
					txt_zeical.setText("");
					txt_toktan.setText("");

					sav_zeikbn = 0;
					sav_tknisu = 0;
					sav_nisu = 0;
					sav_tancod = 0;
				}
				// Marks the customer master as already read for this code, keeping the code in
				// ol_tkcode.
				swToknam = true;
				ol_tkcode = wk_tkcode;

				/* 納入先マスター読込 */
				dtNonnam = dbNonnam.readRandom_code(dtRuiskh.getInt("rh_noncod"), prgname);
				if (dtNonnam != null) {
					sav_nnnisu = dtNonnam.getInt("nn_nisuu");
					// A delivery destination's day count replaces the customer's in sav_nisu. If
					// no destination row is found, sav_nisu becomes 0 even when the customer
					// supplied a value.
					sav_nisu = dtNonnam.getInt("nn_nisuu");
				} else {
					sav_nnnisu = 0;
					sav_nisu = 0;
				}
				// Marks the destination master as already read, keeping the code in ol_nncode.
				swNonnam = true;
				ol_nncode = wk_nncode;

				/* 担当者マスター読込 */
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  tantou_m";
				sqlQuery += " WHERE ";
				// The staff name is looked up by the customer master's staff code (sav_tancod),
				// not by rh_tancod shown in txt_tncode. With no customer row this looks up code 0.
				sqlQuery += "  tn_code = " + sav_tancod;

				dtTantou = dbTantou.readSequential(sqlQuery, prgname);
				if (dtTantou != null) {
					txt_tnname.setText(dtTantou.getString("tn_name"));
				} else {
					txt_tnname.setText("");
				}

				/* 発送方法の選択 */
				int wk_hscode = dtRuiskh.getInt("rh_hsokbn");
				// The shipping method code is used directly as the combo position, so codes must
				// match the list order. JComboBox throws IllegalArgumentException for an index
				// outside the list.
				cmb_hsname.setSelectedIndex(wk_hscode);

				/* 運賃区分名の取得 */
				dtMeisyo = dbMeisyo.readRandom_unso(dtRuiskh.getInt("rh_unskbn"), prgname);
				if (dtMeisyo != null) {
					cmb_usname.setSelectedItem(dtMeisyo.getString("me_name"));
				} else {
					cmb_usname.setSelectedItem("");
				}

				/* 伝票区分による入力区分取得 */
				int wk_kbn = Integer.parseInt(this.txt_denkb.getText());
				// The returned array must have at least seven entries, because indices 2 to 6 are
				// read.
				String[] prog_array = getKubun.getInputGyom1011(wk_kbn);

				sav_nonyu = prog_array[2];// 納入先区分
				sav_calc = prog_array[3];// 単価算出方法
				sav_dsptan = prog_array[4];// 単価表示
				sav_jhkbn = prog_array[5];
				sav_hso = prog_array[6];// 発送方法

				int ix = 0;
				/* 累積明細の取得 */
				sqlQuery = "";
				sqlQuery += "SELECT * FROM ruisk_b ";
				sqlQuery += "WHERE ";
				sqlQuery += "rb_trisyu = 'U' AND ";
				// 引用符をエスケープして埋め込む
				sqlQuery += "rb_denno = '" + wk_denno.replace("'", "''") + "' ";
				sqlQuery += "ORDER BY rb_dengno";

				dtRuiskb = dbRuiskb.readSequential(sqlQuery, prgname);
				while (dtRuiskb != null) {
					// Row number 99 is the slip's totals row, not an item: its rb_taxout, rb_tax
					// and rb_kingak become the subtotal, tax and grand total, and it does not
					// advance ix. Because of the ORDER BY, item rows arrive in line order and row
					// 99 arrives last.
					if (dtRuiskb.getInt("rb_dengno") != 99) {
						wk_shcode = dtRuiskb.getString("rb_shocod");

						// The tb_ arrays hold five rows, so a slip is expected to have at most
						// five item rows besides row 99.
						tb_shcode[ix] = dtRuiskb.getString("rb_shocod");
						tb_shname[ix] = dtRuiskb.getString("rb_shonam");
						tb_suryo[ix] = dtRuiskb.getDouble("rb_suryo");
						tb_tani[ix] = dtRuiskb.getString("rb_tani");
						// The price kind is reset to its first entry for every loaded row,
						// matching the combo selection below.
						tb_tankb[ix] = 0;
						tb_tanka[ix] = dtRuiskb.getDouble("rb_tanka");
						tb_kingak[ix] = dtRuiskb.getInt("rb_kingak");
						tb_gyo[ix] = dtRuiskb.getInt("rb_dengno");
						tb_taxout[ix] = dtRuiskb.getInt("rb_taxout");
						tb_tax[ix] = dtRuiskb.getInt("rb_tax");
						// Kind 0 is tax-exclusive, 1 is tax-inclusive and 2 is non-taxable; a
						// non-zero rate kind adds the reduced-rate label. Any other kind leaves
						// tb_taxnam[ix] as it was from an earlier load.
						switch (dtRuiskb.getInt("rb_shzeikbn")) {
						case 0:
							if (dtRuiskb.getInt("rb_shzeiritkbn") == 0) {
								tb_taxnam[ix] = "税抜";
							} else {
								tb_taxnam[ix] = "税抜-軽減";
							}
							break;
						case 1:
							if (dtRuiskb.getInt("rb_shzeiritkbn") == 0) {
								tb_taxnam[ix] = "税込";
							} else {
								tb_taxnam[ix] = "税込-軽減";
							}
							break;
						case 2:
							tb_taxnam[ix] = "非課税";
							break;
						default:
							break;
						}
						tb_ktban[ix] = dtRuiskb.getString("rb_ktban");
						tb_zaiko[ix] = 0;
						tb_kakrit[ix] = 0;
						tb_bikou[ix] = dtRuiskb.getString("rb_bikou");
						tb_outtan[ix] = dtRuiskb.getDouble("rb_outtan");
						// Cost is read as an int but shown with the unit-price decimals.
						tb_genka[ix] = dtRuiskb.getInt("rb_genka");
						tb_arari[ix] = dtRuiskb.getInt("rb_rieki");

						gtTanka = new GetTanka();
						// The price is recalculated from the masters for this customer, item and
						// shipping date, then kept separately. The displayed unit price stays the
						// one stored on the slip.
						gtTanka = gtTanka.calcUriTanka(daoSelect, wk_tkcode, wk_shcode, wk_sykymd);
						// ワークに退避
						tb_hnbtan[ix] = gtTanka.getHnbtan();
						tb_uritan[ix] = gtTanka.getUritan();
						tb_gentan[ix] = gtTanka.getGentan();

						tb_shzeikbn[ix] = dtRuiskb.getInt("rb_shzeikbn");
						tb_shzeiritkbn[ix] = dtRuiskb.getInt("rb_shzeiritkbn");
						tb_zeirit[ix] = dtRuiskb.getInt("rb_zeirit");
						tb_zaikbn[ix] = dtRuiskb.getInt("rb_zaikbn");
						// Marks this row's item as already read, keeping its code in ol_shcode.
						swShonam[ix] = true;
						ol_shcode[ix] = wk_shcode;

						ix++;
					} else {
						tb_syokei = dtRuiskb.getInt("rb_taxout");
						tb_zeigak = dtRuiskb.getInt("rb_tax");
						tb_sokei = dtRuiskb.getInt("rb_kingak");
					}
					dtRuiskb = dbRuiskb.readNext();
				}

				// Only the first ix rows are written; rows past the last item keep whatever they
				// showed before.
				for (int i = 0; i < ix; i++) {
		
					this.txt_shcode[i].setText(tb_shcode[i]);
					this.txt_shname[i].setText(tb_shname[i]);
					this.txt_zaikbn[i].setText(Integer.toString(tb_zaikbn[i]));

					this.txt_suryo[i].setText(edtRtn.doubleToString(tb_suryo[i], 7, GyomCommon.pnt_su));
					this.cmb_tankb[i].setSelectedIndex(0);
					this.txt_tani[i].setText(tb_tani[i]);

					this.txt_tanka[i].setText(edtRtn.doubleToString(tb_tanka[i], 8, GyomCommon.pnt_tan));
	
					this.txt_kingak[i].setText(edtRtn.intToString(tb_kingak[i], 9));
					this.txt_gyo[i].setText(Integer.toString(tb_gyo[i]));

					this.txt_shzeikbn[i].setText(Integer.toString(tb_shzeikbn[i]));
					this.txt_shzeiritkbn[i].setText(Integer.toString(tb_shzeiritkbn[i]));
					this.txt_zeirit[i].setText(Integer.toString(tb_zeirit[i]));
					this.txt_tax[i].setText(Integer.toString(tb_tax[i]));

					this.txt_taxnam[i].setText(tb_taxnam[i]);
					this.txt_ktban[i].setText(tb_ktban[i]);
					
					this.txt_zaiko[i].setText("");
	
					this.txt_kakrit[i].setText("");
	
					this.txt_bikou[i].setText(tb_bikou[i]);
					this.txt_outtan[i].setText(edtRtn.doubleToString(tb_outtan[i], 8, GyomCommon.pnt_tan));
					this.txt_genka[i].setText(edtRtn.doubleToString(tb_genka[i], 8, GyomCommon.pnt_tan));
					this.txt_arari[i].setText(edtRtn.intToString(tb_arari[i], 9));
				}

				this.txt_syokei.setText(edtRtn.intToString(tb_syokei, 9));
				this.txt_zeigak.setText(edtRtn.intToString(tb_zeigak, 9));
				this.txt_sokei.setText(edtRtn.intToString(tb_sokei, 9));

				return 0;
			} else {
				itemCheck = new ItemCheck(1, "取引データに売上が存在しません。");
				setRtnCode(itemCheck);
				return 1;
			}
		} catch (SQLException e) {
			/* ログファイルに書込み */
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(),sqlQuery);
			e.printStackTrace();
			return 0;
		} finally {
	    	  dbCntrol.closeDB(this.prgname);		/* コントロールマスターアクセスクローズ	*/
	    	  dbRuiskh.closeDB(prgname);
	    	  dbRuiskb.closeDB(prgname);
	    	  dbToknam.closeDB(prgname);/* 取引先マスターアクセスクローズ			*/
	    	  dbNonnam.closeDB(prgname);/* 納入先マスターアクセスクローズ			*/
	    	  dbTantou.closeDB(prgname);/* 担当者マスターアクセスクローズ			*/
	    	  dbMeisyo.closeDB(prgname);/* 名称マスターアクセスクローズ			*/
	    	  dbShonam.closeDB(prgname);/* 商品マスターアクセスクローズ			*/
	    	  dbTanka.closeDB(prgname);	/* 売上単価マスターアクセスクローズ		*/
	    	  daoSelect.closeDB(prgname);
	      }
	}

	/**
	 * 得意先コードチェック
	 * 
	 * @return 0:正常 1:エラー
	 *
	 */
	private int chkTkcode() {
		/*----------------------------------*/
		/*  処理部 */
		/*----------------------------------*/
		if (txt_tkcode.getText().length() != 0) {
			// The format check runs first, so parseInt below only sees text that has already
			// passed checkIntPls6.
			if (setRtnCode(itemCheck.checkIntPls6(txt_tkcode.getText(), "得意先コード")) != 0) {
				return 1;
			}
			// 入力データの正当性
			if (!readToknam(Integer.parseInt(txt_tkcode.getText()))) {
				itemCheck = new ItemCheck(1, "得意先コード未登録。");
				setRtnCode(itemCheck);
				return 1;
			}

		} else {

			itemCheck = new ItemCheck(1, "得意先コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		/*----------------------------------*/
		/* 終了処理 */
		/*----------------------------------*/
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

}
