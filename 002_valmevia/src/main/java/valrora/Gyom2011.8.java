package valrora;
import java.util.ArrayList;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import subroutine.CalcRtn;
import subroutine.EdtItem;
import subroutine.GetTax;
import subroutine.GyomCommon;
import subroutine.ItemCheck;

/**
 * Entry dialog with a header, five detail rows and a footer of subtotal, tax and total. The check
 * methods return 0 when the input is accepted, and 1 after moving focus to the field that failed.
 */
public class Gyom2011 extends JDialog {

	private String itemName = null; // 項目名

	// 自作ツール
	// 消費税計算
	private GetTax gtTax = new GetTax();
	// 数値変換
	private EdtItem edtRtn = new EdtItem();
	// 端数処理
	private CalcRtn calcRtn = new CalcRtn();
	// 入力項目チェック
	private ItemCheck itemCheck = new ItemCheck();

	// ヘッダー部項目
	private JTextField txt_inyy = null; // 入力日(年)
	private JTextField txt_inmm = null; // 入力日(月)
	private JTextField txt_indd = null; // 入力日(日)
	private JComboBox<String> cmb_soko = null; // 倉庫
	/**
	 * These static fields, like lcnt, are shared by every instance of this dialog.
	 */
	private static JTextField txt_denno = null; // 伝票番号
	private static JTextField txt_srcode = null; // 相手先
	private JTextField txt_nokyy = null; // 納期(年)
	private JTextField txt_nokmm = null; // 納期(月)
	private JTextField txt_nokdd = null; // 納期(日)
	private JTextField txt_tekiyo = null; // 摘要

	// 明細部項目
	private static JTextField[] txt_shcode = new JTextField[5]; // 商品コード
	private JTextField[] txt_shname = new JTextField[5]; // 商品名
	private JTextField[] txt_suryo = new JTextField[5]; // 数量
	private JTextField[] txt_tani = new JTextField[5]; // 単位
	private JTextField[] txt_mnokyy = new JTextField[5]; // 明細納期(年)
	private JTextField[] txt_mnokmm = new JTextField[5]; // 明細納期(月)
	private JTextField[] txt_mnokdd = new JTextField[5]; // 明細納期(日)
	private JTextField[] txt_tanka = new JTextField[5]; // 単価
	private JTextField[] txt_outtan = new JTextField[5]; // 税抜単価
	private JTextField[] txt_kingak = new JTextField[5]; // 金額
	private JTextField[] txt_gyo = new JTextField[5]; // 行
	private JTextField[] txt_taxout = new JTextField[5]; // 税抜
	private JTextField[] txt_tax = new JTextField[5]; // 消費税
	private JTextField[] txt_taxnam = new JTextField[5]; // 税名称
	private JTextField[] txt_ktban = new JTextField[5]; // 型番
	private JTextField[] txt_zaiko = new JTextField[5]; // 在庫
	private JTextField[] txt_sirsu = new JTextField[5]; // 仕入数
	private JTextField[] txt_bikou = new JTextField[5]; // 備考

	// 明細部項目(税関連)
	private JTextField[] txt_shzeikbn = new JTextField[5]; // 消費税区分
	private JTextField[] txt_shzeiritkbn = new JTextField[5]; // 消費税率区分
	private JTextField[] txt_zeirit = new JTextField[5]; // 税率

	// 商品情報
	private JTextField[] txt_nouki = new JTextField[4]; // 商品情報(納期)
	private JTextField[] txt_hcusu = new JTextField[4]; // 商品情報(発注数)

	// フッター部項目
	private JTextField txt_syokei = null; // 小計
	private JTextField txt_zeigak = null; // 消費税
	private JTextField txt_gokei = null; // 合計

	// 相手先情報退避領域
	private int sav_zeikbn = 0; // 消費税計算
	private int sav_zeitmg = 0; // 課税請求
	private int sav_zeirnd = 0; // 税端数
	private int sav_haskbn = 0; // 発注端数
	private int sav_chkgyo = 0; // 行退避
	private int sav_chklne = 0; // 行カウンタ退避

	// 明細テーブル領域
	private String tb_shcode[] = new String[5]; // 商品コード
	private String tb_shname[] = new String[5]; // 商品名
	private double tb_suryo[] = new double[5]; // 数量
	private String tb_tani[] = new String[5]; // 単位
	private int tb_mnokyy[] = new int[5]; // 明細納期(年)
	private int tb_mnokmm[] = new int[5]; // 明細納期(月)
	private int tb_mnokdd[] = new int[5]; // 明細納期(日)
	private double tb_tanka[] = new double[5]; // 単価
	private double tb_outtan[] = new double[5]; // 税抜単価
	private int tb_kingak[] = new int[5]; // 金額
	private int tb_gyo[] = new int[5]; // 行
	private int tb_taxkbn[] = new int[5]; // 課税区分
	private int tb_taxout[] = new int[5]; // 税抜
	private int tb_tax[] = new int[5]; // 消費税
	private String tb_taxnam[] = new String[5]; // 税名称
	private String tb_ktban[] = new String[5]; // 型番
	private double tb_zaiko[] = new double[5]; // 在庫
	private double tb_sirsu[] = new double[5]; // 仕入数
	private String tb_bikou[] = new String[5]; // 備考

	// 明細テーブル
	private int tb_shzeikbn[] = new int[5]; // 消費税区分
	private int tb_shzeiritkbn[] = new int[5]; // 消費税率区分
	private int tb_zeirit[] = new int[5]; // 税率

	// 商品情報
	private int tb_nouki[][] = new int[5][4]; // 商品情報(納期)
	private double tb_hcusu[][] = new double[5][4]; // 商品情報(発注数)

	// カウンタ類
	private static int lcnt = 0; // 表カウンタ
	private int wk_ymd = 0; // 日付領域
	private int wk_yy = 0; // 年
	private int wk_mm = 0; // 月
	private int wk_dd = 0; // 日
	// 適用税率
	private int sav_tzeirit = 0;
	private int sav_tzeirit1 = 0;
	private int sav_nzeiymd = 0;
	private int sav_nzeirit = 0;
	private int sav_nzeirit1 = 0;
	// 税率
	private int sav_zeirit = 0;
	private int sav_zeirit1 = 0;

	private JRadioButton btn_add;

	private int checkG01() {
		// G01入力
		//
		// 項目名セット
		itemName = "enter";

		// 1.入力日(年)のﾁｪｯｸ
		if (chkInyy() != 0) {
			txt_inyy.requestFocusInWindow();
			return 1;
		}

		// 2.入力日(月)のﾁｪｯｸ
		if (chkInmm() != 0) {
			txt_inmm.requestFocusInWindow();
			return 1;
		}

		// 3.入力日(日)のﾁｪｯｸ
		if (chkIndd() != 0) {
			txt_indd.requestFocusInWindow();
			return 1;
		}

		// 4.入力日のﾁｪｯｸ
		if (chkInymd() != 0) {
			txt_inyy.requestFocusInWindow();
			return 1;
		}

		// 5.倉庫のﾁｪｯｸ
		if (chkSoko() != 0) {
			cmb_soko.requestFocusInWindow();
			return 1;
		}

		// The counter is reset only when every check passes.
		lcnt = 0;
		return 0;
	}

	// *****************G02****************\
	private int checkG02() {
		// G02入力
		//
		// 項目名セット
		itemName = "enter";

		// １．クリアテーブル
		clearTable();

		// ２．伝票Ｎｏのﾁｪｯｸ
		if (chkDenno() != 0) {
			txt_denno.requestFocusInWindow();
			return 1;
		}

		// The table was cleared above, so it stays cleared even when the slip number check fails.
		lcnt = 0;
		return 0;
	}

	private int checkHed() {
		// ヘッダ部入力
		//
		// 項目名セット
		itemName = "enter";

		// 追加モードの時
		if (btn_add.isSelected()) {
			// テーブルを初期化
			clearTable();
		}

		// 1.相手先のﾁｪｯｸ
		if (chkSrcode() != 0) {
			txt_srcode.requestFocusInWindow();
			return 1;
		}

		// 2.納期(年)のﾁｪｯｸ
		if (chkNokyy() != 0) {
			txt_nokyy.requestFocusInWindow();
			return 1;
		}

		// 3.納期(月)のﾁｪｯｸ
		if (chkNokmm() != 0) {
			txt_nokmm.requestFocusInWindow();
			return 1;
		}

		// 4.納期(日)のﾁｪｯｸ
		if (chkNokdd() != 0) {
			txt_nokdd.requestFocusInWindow();
			return 1;
		}

		// 5.納期のﾁｪｯｸ
		if (chkNokymd() != 0) {
			txt_nokyy.requestFocusInWindow();
			return 1;
		}

		// 6.摘要のﾁｪｯｸ
		if (chkTekiyo() != 0) {
			txt_tekiyo.requestFocusInWindow();
			return 1;
		}

		// 納期を年月日に変換
		wk_yy = Integer.parseInt(txt_nokyy.getText());
		wk_mm = Integer.parseInt(txt_nokmm.getText());
		wk_dd = Integer.parseInt(txt_nokdd.getText());
		// This assumes a two-digit year. For example, 24/03/15 becomes 20240315, so it can be
		// compared with sav_nzeiymd as a plain int.
		wk_ymd = ((wk_yy + 2000) * 10000) + (wk_mm * 100) + (wk_dd);

		// 変更適用日が未設定、または納期が適用日より前の場合は現行税率
		if (((sav_nzeiymd) == 0) | (wk_ymd < sav_nzeiymd)) {
			sav_zeirit = sav_tzeirit;
			sav_zeirit1 = sav_tzeirit1;
		} else {
			sav_zeirit = sav_nzeirit;
			sav_zeirit1 = sav_nzeirit1;
		}
		return 0;

	}

	private int checkGyo(int ix) {
		// 明細部入力
		//
		// 項目名セット
		itemName = "enter";

		// 商品明細が入力されている時
		if (txt_shcode[ix].getText().length() != 0) {
			// 1.商品コードのﾁｪｯｸ
			if (chkShcode(ix) != 0) {
				txt_shcode[ix].requestFocusInWindow();
				return 1;
			}

			// 2.数量のﾁｪｯｸ
			if (chkSuryo(ix) != 0) {
				txt_suryo[ix].requestFocusInWindow();
				return 1;
			}

			// 3.明細納期(年)のﾁｪｯｸ
			if (chkMnokyy(ix) != 0) {
				txt_mnokyy[ix].requestFocusInWindow();
				return 1;
			}

			// 4.明細納期(月)のﾁｪｯｸ
			if (chkMnokmm(ix) != 0) {
				txt_mnokmm[ix].requestFocusInWindow();
				return 1;
			}

			// 4.明細納期(日)のﾁｪｯｸ
			if (chkMnokdd(ix) != 0) {
				txt_mnokdd[ix].requestFocusInWindow();
				return 1;
			}

			// 5.明細納期のﾁｪｯｸ
			if (chkMnokymd(ix) != 0) {
				txt_mnokyy[ix].requestFocusInWindow();
				return 1;
			}

			// 6.単価のﾁｪｯｸ
			if (chkTanka(ix) != 0) {
				txt_tanka[ix].requestFocusInWindow();
				return 1;
			}

			// 7.型番のﾁｪｯｸ
			if (chkKtban(ix) != 0) {
				txt_ktban[ix].requestFocusInWindow();
				return 1;
			}

			// 8.備考のﾁｪｯｸ
			if (chkBikou(ix) != 0) {
				txt_bikou[ix].requestFocusInWindow();
				return 1;
			}
		} else
		// (*商品明細が未入力の時)***********
		{
			// With no product code, any other filled field is an error. Only the first one is
			// reported, in the order quantity, unit price, model number, remarks.
			if (txt_suryo[ix].getText().length() != 0) {
				itemCheck = new ItemCheck(1, "数量が入力されています。");
				// エラーメッセージ
				setRtnCode(itemCheck);
				txt_suryo[ix].requestFocusInWindow();
				return 1;
			} else if (txt_tanka[ix].getText().length() != 0) {
				itemCheck = new ItemCheck(1, "単価が入力されています。");
				// エラーメッセージ
				setRtnCode(itemCheck);
				txt_tanka[ix].requestFocusInWindow();
				return 1;
			} else if (txt_ktban[ix].getText().length() != 0) {
				itemCheck = new ItemCheck(1, "型番・規格が入力されています。");
				// エラーメッセージ
				setRtnCode(itemCheck);
				txt_ktban[ix].requestFocusInWindow();
				return 1;
			} else if (txt_bikou[ix].getText().length() != 0) {
				itemCheck = new ItemCheck(1, "備考が入力されています。");
				// エラーメッセージ
				setRtnCode(itemCheck);
				txt_bikou[ix].requestFocusInWindow();
				return 1;
			}
		}
		return 0;
	}

	private int setGyo_1(int ix) {
		// 入力項目
		//
		// 行カウンタの設定
		int gyo = Integer.parseInt(txt_gyo[ix].getText());// 行

		int chkgyo = sav_chkgyo;// 行退避
		int chklne = sav_chklne;// 行カウンタ

		// 前回の明細行と異なる行へ移った時、前回の行をチェックしてテーブルへセット
		if (chkgyo != gyo) {
			if (checkGyo(chklne) != 0) {
				return 1;
			}

			// 明細行をテーブルにセット
			setTable(chklne);

			sav_chkgyo = Integer.parseInt(txt_gyo[ix].getText());
			sav_chklne = ix;
		}
		return 0;
	}

	private int setGyo_2(int ix) {
		// 行カウンタの設定
		// 行退避
		sav_chkgyo = Integer.parseInt(txt_gyo[ix].getText());

		// 行カウンタ退避
		sav_chklne = ix;

		// 商品明細が入力されている時
		if (!(txt_shcode[ix].getText().equals(""))) {
			if (checkGyo(ix) != 0) {
				return 1;
			}
			// 明細行をテーブルにセット
			setTable(ix);
		}

		// 明細が1行も無い時
		if (tb_shcode[0].length() == 0) {
			// Fails when table slot 0 has no product code, even if the current row was accepted.
			return 1;
		}
		return 0;
	}

	private void setTable(int ix) {
		// 明細の内容をテーブルにセットする

		int ix1 = ix;// ヘッダ明細番号
		// The table slot comes from the row number in txt_gyo, not from the screen index. Row 3
		// goes to slot 2, so txt_gyo must hold 1 to 5.
		int ix2 = Integer.parseInt(txt_gyo[ix1].getText()) - 1; // テーブル明細番号

		// 明細行処理
		// 商品コードに値が入っているか見る
		// 値が入っている場合のみ処理を実行
		if (txt_shcode[ix1].getText().length() != 0) {
			tb_shcode[ix2] = txt_shcode[ix1].getText();
			tb_shname[ix2] = txt_shname[ix1].getText();
			// 数量
			tb_suryo[ix2] = Double.parseDouble(edtRtn.noFormat(txt_suryo[ix1].getText()));

			tb_tani[ix2] = txt_tani[ix1].getText();

			tb_mnokyy[ix2] = Integer.parseInt(txt_mnokyy[ix1].getText());
			tb_mnokmm[ix2] = Integer.parseInt(txt_mnokmm[ix1].getText());
			tb_mnokdd[ix2] = Integer.parseInt(txt_mnokdd[ix1].getText());
			// 単価
			tb_tanka[ix2] = Double.parseDouble(edtRtn.noFormat(txt_tanka[ix1].getText()));
			// 税抜単価
			tb_outtan[ix2] = Double.parseDouble(edtRtn.noFormat(txt_outtan[ix1].getText()));
			// 金額
			tb_kingak[ix2] = Integer.parseInt(edtRtn.noFormat(txt_kingak[ix1].getText()));

			tb_gyo[ix2] = Integer.parseInt(txt_gyo[ix1].getText());

			// 課税区分
			tb_taxkbn[ix2] = Integer.parseInt(txt_shzeikbn[ix1].getText());

			tb_taxout[ix2] = Integer.parseInt(txt_taxout[ix1].getText());
			tb_tax[ix2] = Integer.parseInt(txt_tax[ix1].getText());

			tb_taxnam[ix2] = txt_taxnam[ix1].getText();

			// 型番
			tb_ktban[ix2] = txt_ktban[ix1].getText();
			tb_shzeikbn[ix2] = Integer.parseInt(txt_shzeikbn[ix1].getText());
			tb_shzeiritkbn[ix2] = Integer.parseInt(txt_shzeiritkbn[ix1].getText());
			tb_zeirit[ix2] = Integer.parseInt(txt_zeirit[ix1].getText());
			// This stores the same value as three lines above.
			tb_shzeikbn[ix2] = Integer.parseInt(txt_shzeikbn[ix1].getText());
			// 在庫
			if (txt_zaiko[ix1].getText().length() == 0) {
				tb_zaiko[ix2] = 0;
			} else {
				tb_zaiko[ix2] = Double.parseDouble(edtRtn.noFormat(txt_zaiko[ix1].getText()));
			}
			// 仕入数
			if (txt_sirsu[ix1].getText().length() == 0) {
				tb_sirsu[ix2] = 0;
			} else {
				tb_sirsu[ix2] = Double.parseDouble(edtRtn.noFormat(txt_sirsu[ix1].getText()));
			}

			// 備考
			tb_bikou[ix2] = txt_bikou[ix1].getText();
			// 小計・消費税を計算
			calcTotal();

		}
	}

	private void setDsphcu(int ix) {
		// 商品情報を表示させる
		//
		// 明細番号
		int i = Integer.parseInt(txt_gyo[ix].getText()) - 1;
		// 品名コードに商品コードが入っている時、表示させる

		if (txt_shcode[ix].getText().length() != 0) {
			String strYmd = "";
			for (int j = 0; j < 4; j++) {
				// 納期あり
				if (tb_nouki[i][j] != 0) {
					// 合計以外
					if (tb_nouki[i][j] != 99999999) {
						// 日付の変換
						wk_yy = (tb_nouki[i][j] % 1000000) / 10000;
						wk_mm = (tb_nouki[i][j] % 10000) / 100;
						wk_dd = tb_nouki[i][j] % 100;
						// 表示用にデータを整形
						strYmd = edtRtn.intToString(wk_yy, 2) + "/" + edtRtn.intToString(wk_mm, 2) + "/"
								+ edtRtn.intToString(wk_dd, 2);
						// 日付をセット
						txt_nouki[j].setText(strYmd);
					} else {
						// 合計時
						txt_nouki[j].setText("合　計");
					}
					// The order quantity is shown only for non-empty slots.
					txt_hcusu[j].setText(edtRtn.doubleToString(tb_hcusu[i][j], 8, GyomCommon.pnt_su));
				} else {
					txt_nouki[j].setText("");
					txt_hcusu[j].setText("");
				}
			}
		} else {
			// 品名コードに商品コードが入っていない時
			for (int j = 0; j < 4; j++) {
				txt_nouki[j].setText("");
				txt_hcusu[j].setText("");
			}
		}
	}

	/**
	 * Works from the screen fields of one row. It is not stored in the table until setTable is
	 * called.
	 */
	private void calcKingak(int ix) {
		// 税抜単価・金額・消費税を計算してセット
		//
		// 端数処理
		calcRtn = new CalcRtn();
		// 数量・単価の取得
		double wk_suryo = 0;
		// Unparseable input counts as 0, so the amount and tax become 0 instead of throwing an
		// error.
		try {
			wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText()));
		} catch (NumberFormatException e) {
			wk_suryo = 0d;
		}
		double wk_tanka = 0;
		try {
			wk_tanka = Double.parseDouble(edtRtn.toNoFormat(txt_tanka[ix].getText()));
		} catch (NumberFormatException e) {
			wk_tanka = 0d;
		}
		// 消費税計算
		int wk_rit = 0;
		// 課税区分
		int wk_shzeikbn = Integer.parseInt(txt_shzeikbn[ix].getText());
		// 消費税率区分
		int wk_shzeiritkbn = Integer.parseInt(txt_shzeiritkbn[ix].getText());
		// Rate class 0 uses the first rate, and any other class uses the second rate.
		if (wk_shzeiritkbn == 0) {
			wk_rit = sav_zeirit;
		} else {
			wk_rit = sav_zeirit1;
		}

		// 税区分によって変更する

		double wk_outtan = 0;// 税抜単価を算出
		switch (wk_shzeikbn) {
		// 外税の時
		case 0:
			wk_outtan = wk_tanka;
			break;
		// 内税の時
		case 1:
			switch (sav_zeirnd) {
			case 0:
				// Inclusive price to exclusive price, rounded by the customer's tax rounding code.
				// For example, 1100 at 10 gives 1100*100/110 = 1000.
				wk_outtan = calcRtn.roundDown((wk_tanka * 100) / (100 + wk_rit), GyomCommon.pnt_tan);
				break;
			case 1:
				wk_outtan = calcRtn.round45((wk_tanka * 100) / (100 + wk_rit), GyomCommon.pnt_tan);
				break;
			case 2:
				wk_outtan = calcRtn.roundUp((wk_tanka * 100) / (100 + wk_rit), GyomCommon.pnt_tan);
				break;
			}
			break;
		// 非課税の時
		case 9:
			wk_outtan = wk_tanka;
			break;
		}

		// 表示用にフォーマット
		txt_outtan[ix].setText(edtRtn.doubleToString(wk_outtan, 9, GyomCommon.pnt_tan)); // 税抜単価

		// 金額計算
		// 端数区分
		double wk_kingak = 0;
		// The amount is quantity times the entered unit price, rounded to a whole number by the
		// ordering fraction code.
		switch (sav_haskbn) {
		case 0:
			wk_kingak = calcRtn.roundDown(wk_suryo * wk_tanka, 0);
			break;
		case 1:
			wk_kingak = calcRtn.round45(wk_suryo * wk_tanka, 0);
			break;
		case 2:
			wk_kingak = calcRtn.roundUp(wk_suryo * wk_tanka, 0);
			break;
		}
		// 表示用にフォーマット
		txt_kingak[ix].setText(edtRtn.intToString((int) wk_kingak, 9)); // 金額

		// 消費税計算
		// 新規インスタンスを生成
		gtTax = new GetTax();
		// パラメータを設定
		int[] wk_zeirit = new int[2];
		wk_zeirit[0] = sav_zeirit;
		wk_zeirit[1] = sav_zeirit1;
		// One-element lists run the single row through the same calcTax call that calcTotal uses
		// for the whole slip.
		ArrayList<Integer> ary_kingak = new ArrayList<Integer>();
		ary_kingak.add((int) wk_kingak);
		ArrayList<Integer> ary_shzeikbn = new ArrayList<Integer>();
		ary_shzeikbn.add(Integer.parseInt(txt_shzeikbn[ix].getText()));
		ArrayList<Integer> ary_shzeiritkbn = new ArrayList<Integer>();
		ary_shzeiritkbn.add(Integer.parseInt(txt_shzeiritkbn[ix].getText()));

		// 計算実行
		gtTax = gtTax.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);
		txt_taxout[ix].setText(Integer.toString(gtTax.getOttax()));
		txt_tax[ix].setText(Integer.toString(gtTax.getTax()));
	}

	// 明細テーブルから小計・消費税・合計を計算して表示
	private void calcTotal() {
		int[] wk_zeirit = new int[2];
		wk_zeirit[0] = sav_zeirit;
		wk_zeirit[1] = sav_zeirit1;
		ArrayList<Integer> ary_kingak = new ArrayList<Integer>();
		ArrayList<Integer> ary_shzeikbn = new ArrayList<Integer>();
		ArrayList<Integer> ary_shzeiritkbn = new ArrayList<Integer>();
		for (int ix = 0; ix < 5; ix++) {
			// Rows with a zero amount are left out of the totals.
			if (tb_kingak[ix] != 0) {
				ary_kingak.add(tb_kingak[ix]);
				ary_shzeikbn.add(tb_shzeikbn[ix]);
				ary_shzeiritkbn.add(tb_shzeiritkbn[ix]);
			}
		}
		gtTax = gtTax.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);
		// 税込
		int wk_intax = gtTax.getIntax();
		// 税抜
		int wk_ottax = gtTax.getOttax();
		// 消費税
		int wk_tax = gtTax.getTax();

		// The footer shows the figures calcTax returns for all rows together, not a sum of the
		// per-row tax fields.
		txt_syokei.setText(edtRtn.doubleToString(wk_ottax, 9, 0));
		txt_zeigak.setText(edtRtn.doubleToString(wk_tax, 9, 0));
		txt_gokei.setText(edtRtn.doubleToString(wk_intax, 9, 0));
	}

}
