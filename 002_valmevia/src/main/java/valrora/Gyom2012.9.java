package valrora;

import connect.CnPostgres;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbDenno;
import database.DbJhzanb;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbShonam;
import database.DbShozan;
import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import subroutine.CalcRtn;
import subroutine.EdtItem;
import subroutine.GetCboSokoname;
import subroutine.GetKubun;
import subroutine.GetTax;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.UpdateRtn;

/**
 * Dialog for entering up to five line items of a slip. It computes row amounts and taxes and saves
 * the header, body and tax tables for one slip in a single transaction. All per-row arrays are
 * parallel and indexed 0 to 4.
 */
public class Gyom2012 extends JDialog {

	// プログラム名
	private String prgname = "Gyom2012";

	// 更新対象伝票番号保持
	private String sv_denno = ""; // 伝票番号

	// ｺﾝﾎﾞﾎﾞｯｸｽ
	private JComboBox<String> cmb_soko = null;
	private JComboBox<String> cmb_denkb = null;

	// テキストフィールド
	private JTextField txt_denyy = null;
	private JTextField txt_denmm = null;
	/**
	 * Static, so every instance of this dialog shares these five fields.
	 */
	private static JTextField[] txt_shcode = new JTextField[5];
	private JTextField[] txt_shname = new JTextField[5];
	private JTextField[] txt_suryo = new JTextField[5];
	private JTextField[] txt_tani = new JTextField[5];
	private JTextField[] txt_hcutan = new JTextField[5];
	private JTextField[] txt_tanka = new JTextField[5];
	private JTextField[] txt_kingak = new JTextField[5];
	private JTextField[] txt_dtgno = new JTextField[5];

	private JTextField[] txt_zaikbn = new JTextField[5];
	private JTextField[] txt_gyo = new JTextField[5];

	private JTextField[] txt_taxnam = new JTextField[5];
	private JTextField[] txt_ktban = new JTextField[5];
	private JTextField[] txt_hcusu = new JTextField[5];
	private JTextField[] txt_sirsu = new JTextField[5];
	private JTextField[] txt_bikou = new JTextField[5];

	private JTextField[] txt_shzeikbn = new JTextField[5];
	private JTextField[] txt_shzeiritkbn = new JTextField[5];
	private JTextField[] txt_zeirit = new JTextField[5];
	private JTextField[] txt_taxout = new JTextField[5];
	private JTextField[] txt_tax = new JTextField[5];
	private JTextField[] txt_outtan = new JTextField[5];
	private JTextField txt_syokei = null;
	private JTextField txt_zeigak = null;
	private JTextField txt_gokei = null;

	// ﾊﾟﾗﾒｰﾀ
	private int sav_zeikbn = 0; // 税込別
	private int sav_zeitmg = 0;
	private int sav_zeirnd = 0; // 端数処理
	private int sav_haskbn = 0; // 本体金額算出区分

	// ﾃｰﾌﾞﾙ保持
	private String[] tb_shcode = new String[5]; // 商品ｺｰﾄﾞ
	private String[] tb_shname = new String[5]; // 商品名
	private double[] tb_suryo = new double[5]; // 数量
	private String[] tb_tani = new String[5]; // 単位
	private double[] tb_hcutan = new double[5]; // 品ｸﾞﾘ単価
	private double[] tb_tanka = new double[5]; // 単価
	private int[] tb_kingak = new int[5]; // 金額
	private int[] tb_dtgno = new int[5]; // 伝票番号
	private int[] tb_zaikbn = new int[5]; // 残区分
	private int[] tb_gyo = new int[5]; // 行
	private String[] tb_taxnam = new String[5]; // ﾄﾘｵﾓﾀxﾅﾝﾊﾞｰ
	private String[] tb_ktban = new String[5]; // 車種
	private double[] tb_hcusu = new double[5]; // 品ｸﾞﾘ数
	private double[] tb_sirsu = new double[5]; // 仕入数
	private String[] tb_bikou = new String[5]; // 備考
	private int[] tb_shzeikbn = new int[5]; // 消費税区分
	private int[] tb_shzeiritkbn = new int[5]; // 税率区分
	private int[] tb_zeirit = new int[5]; // 税率
	private int[] tb_taxout = new int[5]; // 外消
	private int[] tb_tax = new int[5]; // 内消
	private double[] tb_outtan = new double[5]; // 外税抜き単価

	// 日付項目
	private int wk_yymm = 0;
	private int wk_yy = 0;
	private int wk_mm = 0;



	// ==========================================================================

	/**
	 *
	 * データベースクラス
	 *
	 */
	private DbDenno dbDenno; // 伝票管理クラス
	private DbShonam dbShonam; // 商品名クラス
	private DbShozan dbShozan; // 諸残
	private DbRuiskh dbRuiskh; // 売上ヘッダクラス
	private DbRuiskb dbRuiskb; // 売上ボディークラス
	private DbJhzanb dbJhzanb; // 残ボディークラス
	private DaoSelect daoSelect; // Select汎用系クラス
	private DaoUpdate daoUpdate; // Update汎用系クラス

	/*
	 * SELECT結果保持のResultSet型変数定義
	 */
	private ResultSet dtJhzanb = null; // 残ボディー取得用
	private ResultSet dtRuiskh;
	private ResultSet dtRuiskb;

	/*
	 * 初期表示用税パラメータ
	 */
	private int sav_zeirit; // 税率が複数の場合のみ必要
	private int sav_zeirit1; // 税率が複数の場合のみ必要

	// ==========================================================================

	/**
	 *
	 * 汎用クラス
	 *
	 *
	 */
	private GetTax gtTax = new GetTax(); // 消費税算出
	private EdtItem edtRtn = new EdtItem(); // 項目編集系
	private CalcRtn calcRtn = new CalcRtn(); // 項目計算系メソッド
	private UpdateRtn updateRtn = new UpdateRtn(); // 更新系メソッド
	private GetKubun getKubun = new GetKubun(); // マスター接続区分
	private LogWrite logWrite = new LogWrite(); // ログ出力

	// ==========================================================================


	/**
	 *
	 * 数量セット
	 *
	 * 金額算出
	 *
	 *
	 */
	private void setTable(int ix) {

		int ix1 = ix;
		// txt_gyo holds the 1-based row number, so it must be 1 to 5. Screen row ix1 is stored in
		// table slot gyo-1.
		int ix2 = Integer.parseInt(txt_gyo[ix1].getText()) - 1;

		// 商品ｺｰﾄﾞ
		if (txt_shcode[ix1].getText().length() != 0) {
			tb_shcode[ix2] = txt_shcode[ix1].getText();
			tb_shname[ix2] = txt_shname[ix1].getText();
			tb_suryo[ix2] = Double.parseDouble(edtRtn
					.noFormat(txt_suryo[ix1].getText()));
			tb_tani[ix2] = txt_tani[ix1].getText();
			if (txt_hcutan[ix1].getText().length() != 0) {
				tb_hcutan[ix2] = Double.parseDouble(edtRtn
						.noFormat(txt_hcutan[ix1].getText()));
			} else {
				tb_hcutan[ix2] = 0.0;
			}
			tb_tanka[ix2] = Double.parseDouble(edtRtn
					.noFormat(txt_tanka[ix1].getText()));
			tb_kingak[ix2] = Integer.parseInt(edtRtn
					.noFormat(txt_kingak[ix1].getText()));
			if (txt_dtgno[ix1].getText().length() != 0) {
				tb_dtgno[ix2] = Integer.parseInt(txt_dtgno[ix1].getText());
			} else {
				tb_dtgno[ix2] = 0;
			}
			tb_zaikbn[ix2] = Integer.parseInt(txt_zaikbn[ix1].getText());
			tb_gyo[ix2] = Integer.parseInt(txt_gyo[ix1].getText());
			tb_taxnam[ix2] = txt_taxnam[ix1].getText();
			tb_ktban[ix2] = txt_ktban[ix1].getText();
			if (txt_hcusu[ix1].getText().length() != 0) {
				tb_hcusu[ix2] = Double.parseDouble(edtRtn.noFormat(txt_hcusu[ix1].getText()));
			} else {
				tb_hcusu[ix2] = 0.0;
			}
			if (txt_sirsu[ix1].getText().length() != 0) {
				tb_sirsu[ix2] = Double.parseDouble(edtRtn.noFormat(txt_sirsu[ix1].getText()));
			} else {
				tb_sirsu[ix2] = 0.0;
			}
			tb_bikou[ix2] = txt_bikou[ix1].getText();

			tb_shzeikbn[ix2] = Integer.parseInt(txt_shzeikbn[ix1].getText());
			tb_shzeiritkbn[ix2] = Integer.parseInt(txt_shzeiritkbn[ix1]
					.getText());
			tb_zeirit[ix2] = Integer.parseInt(txt_zeirit[ix1].getText());
			tb_taxout[ix2] = Integer.parseInt(txt_taxout[ix1].getText());
			tb_tax[ix2] = Integer.parseInt(txt_tax[ix1].getText());
			tb_outtan[ix2] = Double.parseDouble(edtRtn
					.noFormat(txt_outtan[ix1].getText()));

			// 合計算出
			calcTotal();

		}

	}

	/**
	 *
	 * 金額算出
	 *
	 */
	private void calcKingak(int ix) {

		calcRtn = new CalcRtn();

		// 数量
		double wk_suryo = 0;
		// A quantity or price that does not parse is treated as 0, which gives an amount of 0.
		try {
			wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix]
					.getText()));
		} catch (NumberFormatException e) {
			wk_suryo = 0;
		}

		// 単価
		double wk_tanka = 0;
		try {
			wk_tanka = Double.parseDouble(edtRtn.toNoFormat(txt_tanka[ix]
					.getText()));
		} catch (NumberFormatException e) {
			wk_tanka = 0;
		}

		// 税率
		int wk_rit = 0;

		// 税込区分
		int wk_shzeikbn = Integer.parseInt(txt_shzeikbn[ix].getText());

		// 標準軽減
		int wk_shzeiritkbn = Integer.parseInt(txt_shzeiritkbn[ix]
				.getText());

		// Tax-rate class 0 uses the standard rate. Any other value uses sav_zeirit1.
		if (wk_shzeiritkbn == 0) {
			// 標準
			wk_rit = sav_zeirit;
		} else {
			// 軽減
			wk_rit = sav_zeirit1;
		}

		// 外税単価算出
		double wk_outtan = 0.0;
		// Class 0 and class 9 keep the entered price. Class 1 strips the tax out of it. Any other
		// class leaves the pre-tax price at 0.
		switch (wk_shzeikbn) {
		case 0:
			// 外税
			wk_outtan = wk_tanka;
			break;
		case 1:
			// 内税
			switch (sav_zeirnd) {
			case 0:
				// 切捨て
				wk_outtan = calcRtn
						.roundDown((wk_tanka * 100.0) / (100 + wk_rit),
								GyomCommon.pnt_tan);
				break;
			case 1:
				// 四捨五入
				wk_outtan = calcRtn.round45((wk_tanka * 100.0)
						/ (100 + wk_rit), GyomCommon.pnt_tan);
				break;
			case 2:
				// 切上げ
				wk_outtan = calcRtn
						.roundUp((wk_tanka * 100.0) / (100 + wk_rit),
								GyomCommon.pnt_tan);
				break;
			default:
				break;
			}
			break;
		case 9:
			// 非課税
			wk_outtan = wk_tanka;
			break;
		default:
			break;
		}

		txt_outtan[ix].setText(edtRtn.doubleToString(wk_outtan, 9,
				GyomCommon.pnt_tan));

		// 金額算出
		double wk_kingak = 0.0;

		// The amount is quantity times the entered price, not the pre-tax price, rounded to a
		// whole number. Example: 3 x 333.5 = 1000.5 gives 1000, 1001 or 1001 for modes 0, 1 and 2.
		// An unknown mode leaves it 0.
		switch (sav_haskbn) {
		case 0:
			// 切捨て
			wk_kingak = calcRtn.roundDown(wk_suryo * wk_tanka, 0);
			break;
		case 1:
			// 四捨五入
			wk_kingak = calcRtn.round45(wk_suryo * wk_tanka, 0);
			break;
		case 2:
			// 切上げ
			wk_kingak = calcRtn.roundUp(wk_suryo * wk_tanka, 0);
			break;
		default:
			break;
		}
		txt_kingak[ix].setText(edtRtn.intToString((int) wk_kingak, 9));

		gtTax = new GetTax();

		// Index 0 is the standard rate and index 1 the reduced rate, matching tax-rate class 0 and
		// 1.
		int[] wk_zeirit = new int[2];
		wk_zeirit[0] = sav_zeirit;
		wk_zeirit[1] = sav_zeirit1;

		/*
		 * 配列設定 消費税区分と税率区分が混在する可能性があるため設定する
		 */
		ArrayList<Integer> ary_kingak = new ArrayList<Integer>();
		// One-element lists make calcTax return the tax for this row alone.
		ary_kingak.add((int) wk_kingak);

		ArrayList<Integer> ary_shzeikbn = new ArrayList<Integer>();
		ary_shzeikbn.add(Integer.parseInt(txt_shzeikbn[ix].getText()));

		ArrayList<Integer> ary_shzeiritkbn = new ArrayList<Integer>();
		ary_shzeiritkbn.add(Integer.parseInt(txt_shzeiritkbn[ix].getText()));

		gtTax = gtTax
				.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd,
						ary_kingak, ary_shzeikbn, ary_shzeiritkbn);

		txt_taxout[ix].setText(Integer.toString(gtTax.getOttax()));
		txt_tax[ix].setText(Integer.toString(gtTax.getTax()));

	}

	/**
	 *
	 * 合計算出
	 *
	 */
	private void calcTotal() {

		int[] wk_zeirit = new int[2];
		wk_zeirit[0] = sav_zeirit;
		wk_zeirit[1] = sav_zeirit1;

		/*
		 * 配列設定 消費税区分と税率区分が混在する可能性があるため設定する
		 */
		ArrayList<Integer> ary_kingak = new ArrayList<Integer>();
		ArrayList<Integer> ary_shzeikbn = new ArrayList<Integer>();
		ArrayList<Integer> ary_shzeiritkbn = new ArrayList<Integer>();

		// Rows whose amount is 0 are left out. The three lists stay aligned by index.
		for (int ix = 0; ix < 5; ix++) {

			if (tb_kingak[ix] != 0) {
				ary_kingak.add(tb_kingak[ix]);
				ary_shzeikbn.add(tb_shzeikbn[ix]);
				ary_shzeiritkbn.add(tb_shzeiritkbn[ix]);
			}

		}

		int wk_intax = 0;
		int wk_ottax = 0;
		int wk_tax = 0;

		gtTax = gtTax
				.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd,
						ary_kingak, ary_shzeikbn, ary_shzeiritkbn);
		wk_intax = gtTax.getIntax();
		wk_ottax = gtTax.getOttax();
		wk_tax = gtTax.getTax();

		// The out-tax figure feeds the subtotal, the tax figure feeds the tax field, and the
		// in-tax figure feeds the total.
		txt_syokei.setText(edtRtn.doubleToString(wk_ottax, 9, 0));
		txt_zeigak.setText(edtRtn.doubleToString(wk_tax, 9, 0));
		txt_gokei.setText(edtRtn.doubleToString(wk_intax, 9, 0));

	}


	/* コンボボックス候補連想配列 */
	private Hashtable<Integer, String> hasCmbDenkCode = new Hashtable<Integer, String>();
	private Hashtable<String, Integer> hasCmbDenkName = new Hashtable<String, Integer>();

	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>();
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();

	// 倉庫情報保持用
	private Vector<String> vecCmbSokoName = new Vector<String>();

	/**
	 *
	 * 伝区名ｺﾝﾎﾞﾎﾞｯｸｽ セット
	 *
	 */

	private void setCboDenkname() {

		hasCmbDenkCode = new Hashtable<Integer, String>();
		hasCmbDenkName = new Hashtable<String, Integer>();

		String[][] show_array = getKubun.getShowKubunName("Gyom2012");

		// ｺﾝﾎﾞﾎﾞｯｸｽ初期化
		cmb_denkb.addItem(" ");
		hasCmbDenkCode.put(0, " ");
		hasCmbDenkName.put(" ", 0);

		for (int i = 0; i < show_array.length; i++) {
			hasCmbDenkCode.put(Integer.parseInt(show_array[i][0]),
					show_array[i][1]);
			hasCmbDenkName.put(show_array[i][1],
					Integer.parseInt(show_array[i][0]));
			cmb_denkb.addItem(show_array[i][1]);
		}

	}

	/**
	 *
	 * 倉庫名ｺﾝﾎﾞﾎﾞｯｸｽ セット
	 *
	 */

	private void setCboSokoname() {

		// The combo is emptied before refilling so that repeated calls do not duplicate entries.
		cmb_soko.removeAllItems();

		GetCboSokoname getCboSokoname = new GetCboSokoname();

		/* 倉庫名ｺﾝﾎﾞﾎﾞｯｸｽ出荷可倉庫 */
		getCboSokoname = getCboSokoname.setCboSokoname();

		vecCmbSokoName = getCboSokoname.getVecSokoname();
		hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
		hasCmbSokoName = getCboSokoname.getHasCmbSokoName();

		for (int i = 0; i < vecCmbSokoName.size(); i++) {
			cmb_soko.addItem(vecCmbSokoName.get(i));

		}

	}

	/**
	 *
	 * DB更新
	 *
	 */

	private void insertData() {

		// プログレスバー起動
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try {
			dbDenno = new DbDenno(); // 伝票管理クラス
			dbRuiskh = new DbRuiskh(); // 売上ヘッダクラス
			dbRuiskb = new DbRuiskb(); // 売上ボディークラス
			dbJhzanb = new DbJhzanb(); // 残ボディークラス
			dbShonam = new DbShonam(); // 商品名クラス
			dbShozan = new DbShozan(); // 諸残
			daoUpdate = new DaoUpdate(); // 更新クラス
			dtRuiskh = null;
			dtRuiskb = null;
			dtJhzanb = null;


			// 伝票挿入･･･各テーブル処理を1伝票のみのトランザクションとする
			CnPostgres.dataAutoCommit(false); // トランザクション処理開始

			// 日付処理
			wk_yy = Integer.parseInt(txt_denyy.getText());
			wk_mm = Integer.parseInt(txt_denmm.getText());
			// A two-digit year is taken as 2000 plus that value. Example: year 24 and month 3 give
			// 202403. This value is passed when the slip number is taken.
			wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

			// 金額区分
			ArrayList<Integer> ary_kingak = new ArrayList<Integer>();

			// 消費税区分
			ArrayList<Integer> ary_shzeikbn = new ArrayList<Integer>();

			// 税率区分
			ArrayList<Integer> ary_shzeiritkbn = new ArrayList<Integer>();

			// ヘッダ用変数
			String wk_denno = "";
			// This local shadows the field of the same name.
			String sv_denno = "";
			int gyocnt = 0;

			for (int i = 0; i < 5; i++) {

				String wk_shcode = tb_shcode[i];
				double wk_suryo = 0.0;
				try {
					wk_suryo = tb_suryo[i];
				} catch (NumberFormatException e) {
					wk_suryo = 0;
				}

				// tb_shcode[i] must not be null here. Rows with an empty code or zero quantity are
				// skipped. Because gyocnt counts only saved rows, line numbers stay consecutive
				// from 1 even when slots are skipped.
				if (wk_shcode.length() != 0 && wk_suryo != 0) {

					// ヘッダ用
					if (gyocnt == 0) {

						wk_denno = updateRtn.setDenno(dbDenno, daoUpdate,
								"DENSIR", wk_yymm);
						sv_denno = wk_denno; // ﾍｯﾀﾞ用に伝票番号を保持

						// ヘッダ用変数初期化
						ary_kingak.clear();
						ary_shzeikbn.clear();
						ary_shzeiritkbn.clear();

					}

					gyocnt++;

					// ボディ
					insertRuiskBody(sv_denno, i, gyocnt);

					ary_kingak.add(tb_kingak[i]);
					ary_shzeikbn.add(tb_shzeikbn[i]);
					ary_shzeiritkbn.add(tb_shzeiritkbn[i]);
				}
			}

			// ヘッダ・事前消費税処理用に配列をセットした後に以下の処理を行う
			if (gyocnt != 0) {

				// ヘッダ
				insertRuiskHead(sv_denno, ary_kingak, ary_shzeikbn,
						ary_shzeiritkbn);

				// 事前消費税テーブル更新
				insertRuiskZei(sv_denno, ary_kingak, ary_shzeikbn,
						ary_shzeiritkbn);

			}

			CnPostgres.dataCommit(prgname); // COMMIT
			CnPostgres.dataAutoCommit(true); // トランザクション処理許可

		} catch (SQLException e) {
			// ROLLBACK

			CnPostgres.dataRollback(prgname);

			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), "");
			e.printStackTrace();


		} finally {

			dbDenno.closeDB(prgname); // 伝票管理クラス_CLOSE
			dbRuiskh.closeDB(prgname); // 売上ヘッダクラス
			dbRuiskb.closeDB(prgname); // 売上ボディークラス
			dbJhzanb.closeDB(prgname); // 残ボディークラス
			dbShonam.closeDB(prgname); // 商品名クラス
			dbShozan.closeDB(prgname); // 諸残
			daoUpdate.closeDB(prgname); // 更新クラス


		}

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

	}

	/**
	 *
	 * DB更新
	 *
	 */

	private void updateData() {

		// プログレスバー起動
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try {
			dbDenno = new DbDenno(); // 伝票管理クラス
			dbRuiskh = new DbRuiskh(); // 売上ヘッダクラス
			dbRuiskb = new DbRuiskb(); // 売上ボディークラス
			dbJhzanb = new DbJhzanb(); // 残ボディークラス
			dbShonam = new DbShonam(); // 商品名クラス
			dbShozan = new DbShozan();// 諸残
			daoSelect = new DaoSelect(); // Select汎用系クラス
			daoUpdate = new DaoUpdate(); // 更新クラス
			dtRuiskh = null;
			dtRuiskb = null;
			dtJhzanb = null;


			// 伝票挿入･･･各テーブル処理を1伝票のみのトランザクションとする
			CnPostgres.dataAutoCommit(false); // トランザクション処理開始

			// 日付処理
			wk_yy = Integer.parseInt(txt_denyy.getText());
			wk_mm = Integer.parseInt(txt_denmm.getText());
			wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

			/*
			 * 伝票番号を採番し、既存データをその伝票番号に付け替える
			 */
			String ol_denno = updateRtn.setDenno(dbDenno, daoUpdate,
					"DENSIR", wk_yymm);

			// ヘッダ
			updateRuiskHead(this.sv_denno, ol_denno);

			// ボディ
			updateRuiskBody(this.sv_denno, ol_denno);


			// シリアル番号初期化のために年月で管理
			// 日付処理
			wk_yy = Integer.parseInt(txt_denyy.getText());
			wk_mm = Integer.parseInt(txt_denmm.getText());
			wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

			// 金額区分
			ArrayList<Integer> ary_kingak = new ArrayList<Integer>();

			// 消費税区分
			ArrayList<Integer> ary_shzeikbn = new ArrayList<Integer>();

			// 税率区分
			ArrayList<Integer> ary_shzeiritkbn = new ArrayList<Integer>();

			// ヘッダ用
			String wk_denno = "";
			// This local shadows the field. The field still names the slip being edited, while
			// this holds the newly numbered slip.
			String sv_denno = "";
			int gyocnt = 0;


			for (int i = 0; i < 5; i++) {

				String wk_shcode = tb_shcode[i];
				double wk_suryo = 0.0;
				try {
					wk_suryo = tb_suryo[i];
				} catch (NumberFormatException e) {
					wk_suryo = 0;
				}


				if (wk_shcode.length() != 0 && wk_suryo != 0) {

					// ヘッダ用
					if (gyocnt == 0) {

						wk_denno = updateRtn.setDenno(dbDenno, daoUpdate,
								"DENSIR", wk_yymm);
						sv_denno = wk_denno;

						// ヘッダ用変数初期化
						ary_kingak.clear();
						ary_shzeikbn.clear();
						ary_shzeiritkbn.clear();

					}

					gyocnt++;

					// ボディ
					insertRuiskBody(sv_denno, i, gyocnt);

					ary_kingak.add(tb_kingak[i]);
					ary_shzeikbn.add(tb_shzeikbn[i]);
					ary_shzeiritkbn.add(tb_shzeiritkbn[i]);
				}

			}

			// ヘッダ・事前消費税処理用に配列をセットした後に以下の処理を行う
			if (gyocnt != 0) {

				// ヘッダ
				insertRuiskHead(sv_denno, ary_kingak, ary_shzeikbn,
						ary_shzeiritkbn);

				// 事前消費税テーブル更新
				insertRuiskZei(sv_denno, ary_kingak, ary_shzeikbn,
						ary_shzeiritkbn);

			}

			CnPostgres.dataCommit(prgname); // COMMIT
			CnPostgres.dataAutoCommit(true); // トランザクション処理許可

		} catch (SQLException e) {
			// ROLLBACK

			CnPostgres.dataRollback(prgname);

			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), "");
			e.printStackTrace();

		} finally {

			dbDenno.closeDB(prgname); // 伝票管理クラス_CLOSE
			dbRuiskh.closeDB(prgname); // 売上ヘッダクラス
			dbRuiskb.closeDB(prgname); // 売上ボディークラス
			dbJhzanb.closeDB(prgname); // 残ボディークラス
			dbShonam.closeDB(prgname); // 商品名クラス
			dbShozan.closeDB(prgname); // 諸残
			daoSelect.closeDB(prgname); // Select汎用系クラス
			daoUpdate.closeDB(prgname); // 更新クラス

		}

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

	}
}
