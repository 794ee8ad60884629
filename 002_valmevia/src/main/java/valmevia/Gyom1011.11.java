package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DbDenno;
import database.DbMeisyo;
import database.DbNonnam;
import database.DbTantou;
import database.DbToknam;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import subroutine.CalcRtn;
import subroutine.GetItem;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.UpdateRtn;

public class Gyom1011 extends JDialog {

	private String prgname = "Gyom1011";

	private String sqlQuery = null; // SQL文

	// ラジオボタン
	private JRadioButton rdo_add = null;

	// 入力日付
	private JTextField txt_inyy    = null; // 入力年
	private JTextField txt_indd    = null; // 入力日
	private JTextField txt_inmm    = null; // 入力月

	// 得意先情報
	private static JTextField txt_tkcode   = null; // 得意先コード
	/**
	 * txt_tkcode above is static, so it is shared by every instance of this dialog.
	 */
	private JTextField txt_tkname  = null; // 得意先名
	private JTextField txt_tkkeisyo = null; // 得意先敬称
	private JTextField txt_sykyy   = null; // 出荷年
	private JTextField txt_sykmm   = null; // 出荷月
	private JTextField txt_sykdd   = null; // 出荷日
	private JTextField txt_tncode   = null; // 担当者コード
	private JTextField txt_tnname   = null; // 担当者名
	private JTextField txt_zeitmg   = null; // 税抜込区分
	private JTextField txt_zeical   = null; // 端数区分

	// 納入先情報
	private static JTextField txt_nncode  = null; // 納入先コード
	/**
	 * txt_nncode above is static and shared the same way.
	 */
	private JTextField txt_nnname = null; // 納入先名
	private JComboBox<String> cmb_nnkeisyo = null; // 納入先敬称
	private JTextField txt_nhnyy = null; // 納品年
	private JTextField txt_nhnmm = null; // 納品月
	private JTextField txt_nhndd = null; // 納品日
	private JTextField txt_nntel = null; // 電話番号
	private JTextField txt_nnfax = null; // ＦＡＸ番号
	private JTextField txt_nnpost = null; // 郵便番号
	private JTextField txt_nnaddr1 = null; // 住所１
	private JTextField txt_nnaddr2 = null; // 住所２

	// 基本情報
	private JTextField txt_toktan  = null; // 得意先担当者名
	private JTextField txt_hscode = null; // 配送コード
	private JComboBox<String> cmb_hsname  = null; // 配送名
	private JTextField txt_uscode = null; // 運送コード
	private JComboBox<String> cmb_usname  = null; // 運送名
	private JTextField txt_tekiyo = null; // 摘要

	// 商品情報
	private static JTextField txt_shcode [] = new JTextField [5]; // 商品コード

	// 変数
	private int    sav_zeitmg   = 0;  // 税抜込区分(保存)
	private int    sav_zeikbn   = 0;  // 得意先・税区分(保存)
	private int    sav_tknisu   = 0;  // 得意先・荷数(保存)
	private int    sav_nnnisu   = 0;  // 納入先・荷数(保存)
	private String sav_nonyu    = ""; // マスター登録・納入先コード(保存)
	private String sav_calc     = ""; // メニュー・計算区分(保存)
	private String sav_hso      = ""; // メニュー・配送区分(保存)
	private int    sav_nisu     = 0;  // 荷数(保存)
	/**
	 * Customer code that owns the delivery destination. 0 means none.
	 */
	private int    sav_nntkcode;      // 得意先コード(保存)

	// 各マスター状態
	private boolean swToknam     = false; // 得意先マスター状態
	private int     ol_tkcode    = 0;     // 得意先・入力値(保存)
	private boolean swNonnam     = false; // 納入先マスター状態
	private int     ol_nncode    = 0;     // 納入先・入力値(保存)

	// 作業域
	private int    wk_yymm          = 0;    // 年月
	private int    wk_yy            = 0;    // 年
	private int    wk_mm            = 0;    // 月
	private int    wk_dd            = 0;    // 日

	private DbDenno dbDenno; // 伝票汎用クラス
	private DbToknam dbToknam; // 得意先マスタ
	private DbTantou dbTantou; // 担当者マスタ
	private DbNonnam dbNonnam; // 納入先マスタ
	private DbMeisyo dbMeisyo; // 名称マスタ
	private DaoInsert daoInsert; // 汎用ＤＡＯクラス

	// マスター・レコード参照
	private ResultSet dtToknam; // 得意先マスタ
	private ResultSet dtNonnam; // 納入先マスタ
	private ResultSet dtTantou; // 担当者マスタ
	private ResultSet dtMeisyo; // 名称マスタ

	// 共通クラス
	private GetItem       getItem     = new GetItem();
	private CalcRtn       calcRtn     = new CalcRtn();
	private UpdateRtn     updateRtn   = new UpdateRtn();
	private ItemCheck     itemCheck   = new ItemCheck();
	private static LogWrite    logWrite    = new LogWrite();

////////////////////////////////////////////////////////////////////////////////
/// 得意先マスタ読込
////////////////////////////////////////////////////////////////////////////////
	private boolean readToknam(int pintTokcd) {
		// 得意先マスタ処理済み
		if (swToknam == true) {
			// A repeated code skips the reads. A code that was not found never sets this flag, so
			// it is read again on the next call.
			if (pintTokcd == ol_tkcode) {
				return true;
			}
		}

		try {
			// インスタンス生成
			dbToknam = new DbToknam();
			dbTantou = new DbTantou();
			dbMeisyo = new DbMeisyo();

			// 各レコード初期化
			dtToknam = null;
			dtTantou = null;
			dtMeisyo  = null;

			// ＳＱＬ文の作成
			sqlQuery = ""; // 初期化
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + "  *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  toknam_m";
			sqlQuery = sqlQuery + " WHERE ";
			// sqlQuery is a field so that the catch below logs the last query built. If the staff
			// lookup fails, that is the staff query.
			sqlQuery = sqlQuery + "  tk_code = " + pintTokcd;

			dtToknam = dbToknam.readSequential(sqlQuery, prgname);
			if (dtToknam == null) {
				return false;
			} else {
				// 得意先名・敬称表示
				txt_tkname.setText(dtToknam.getString("tk_name"));
				txt_tkkeisyo.setText(dtToknam.getString("tk_keisyo"));
				txt_tncode.setText(Integer.toString(dtToknam.getInt("tk_tancod")));
				txt_toktan.setText(dtToknam.getString("tk_mailto"));
				sav_nisu   = dtToknam.getInt("tk_nisuu");

				// 担当者マスタ読込
				sqlQuery = ""; // 初期化
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + "  *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + "  tantou_m";
				sqlQuery = sqlQuery + " WHERE ";
				sqlQuery = sqlQuery + "  tn_code = " + dtToknam.getInt("tk_tancod");

				dtTantou = dbTantou.readSequential(sqlQuery, prgname);
				if (dtTantou != null) {
					txt_tnname.setText(dtTantou.getString("tn_name"));
				} else {
					txt_tnname.setText("");
				}

				// 伝票区分表示
				if (dtToknam.getInt("tk_zeikbn") == 0) {
					// For a taxable customer, only 0 and 1 set the text. Any other value leaves
					// the previous text.
					switch(sav_zeitmg) {
					case 0:
						txt_zeitmg.setText("明細");
						break;
					case 1:
						txt_zeitmg.setText("伝票");
						break;
					default:
					}
				} else {
					// A nonzero tax code counts as tax-exempt and blanks the rounding type.
					txt_zeitmg.setText("非課税");
					txt_zeical.setText("");
				}
				sav_zeikbn = dtToknam.getInt("tk_zeikbn");

				// 配送、運送情報表示
				if (sav_hso.equals("1")) {
					// 配送コード
					txt_hscode.setText(Integer.toString(dtToknam.getInt("tk_haiso")));

					// 配送コードを配送名の選択位置とする
					int wk_hscode = dtToknam.getInt("tk_haiso");
					// The customer's delivery code is used directly as the list position, so
					// delivery codes must match positions 0 to n-1 in the delivery name list; a
					// code outside that range makes setSelectedIndex throw
					// IllegalArgumentException.
					cmb_hsname.setSelectedIndex(wk_hscode);

					// 運送コード
					txt_uscode.setText(Integer.toString(dtToknam.getInt("tk_unso")));
					dtMeisyo = dbMeisyo.readRandom_unso(
							dtToknam.getInt("tk_unso"), prgname);
					if (dtMeisyo != null) {
						cmb_usname.setSelectedItem(dtMeisyo.getString("me_name"));
					} else {
						// If the transport name is not in the name master, the list falls back to
						// position 0.
						cmb_usname.setSelectedIndex(0);
					}

					sav_tknisu = dtToknam.getInt("tk_nisuu"); // 配送荷数
				} else {
					// Delivery and transport are shown only when the menu delivery setting is "1".
					// Otherwise both are zeroed and the customer's parcel count is not used.
					txt_hscode.setText("0");
					cmb_hsname.setSelectedIndex(0);
					txt_uscode.setText("0");
					cmb_usname.setSelectedIndex(0);

					sav_tknisu = 0; // 配送荷数
				}

				// 追加モードの場合、荷数計算実行
				if (rdo_add.isSelected() == true) {
					calcNisu();
				}
			}
			swToknam = true; // 得意先マスタ処理済みとする
			ol_tkcode = pintTokcd; // 得意先コードを保存
		} catch (SQLException e) {
			String msg = "データベース異常" ;
			logWrite.logWrite(
					prgname,
					msg,
					e.getStackTrace(),
					e.getClass().getName(),
					e.getMessage(),
					sqlQuery);
			e.printStackTrace();
			return true;
		} finally {
			// All three readers are closed whether the reads succeed, fail or return early.
			dbToknam.closeDB(prgname);
			dbTantou.closeDB(prgname);
			dbMeisyo.closeDB(prgname);
		}
		return true;

	}

////////////////////////////////////////////////////////////////////////////////
/// 出荷年入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkSykyy() {
	// 出荷年
	if (txt_sykyy.getText().length() != 0) {
		// A blank field is not checked here. The combined date check later handles blanks.
		if (setRtnCode(itemCheck.checkYear(txt_sykyy.getText(), "出荷年")) != 0) {
			return 1;
		}
	}
	calcNisu();

	// On success a fresh ItemCheck(0, "") is passed to setRtnCode. Later checks are then called on
	// this new instance.
	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 出荷月入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkSykmm() {
	// 出荷月
	if (txt_sykmm.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkMonth(txt_sykmm.getText(), "出荷月")) != 0) {
			return 1;
		}
	}
	calcNisu();

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 出荷日入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkSykdd() {
	// 出荷日
	if (txt_sykdd.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkDay(txt_sykdd.getText(), "出荷日")) != 0) {
			return 1;
		}
	}
	calcNisu();

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 出荷年月日の整合性チェック
////////////////////////////////////////////////////////////////////////////////
private int chkSykymd() {

	wk_yy = 0;
	try {
		wk_yy = Integer.parseInt(txt_sykyy.getText());
	} catch (NumberFormatException e) {
		// 数値エラーはスルー
	}
	wk_mm = 0;
	try {
		wk_mm = Integer.parseInt(txt_sykmm.getText());
	} catch (NumberFormatException e) {
		// 数値エラーはスルー
	}
	wk_dd = 0;
	try {
		wk_dd = Integer.parseInt(txt_sykdd.getText());
	} catch (NumberFormatException e) {
		// 数値エラーはスルー
	}

	// 日付未入力は特殊処理
	if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
		// 入力日付を表示
		txt_sykyy.setText(txt_inyy.getText());
		txt_sykmm.setText(txt_inmm.getText());
		txt_sykdd.setText(txt_indd.getText());

		// 入力日付で再セット
		wk_yy = Integer.parseInt(txt_sykyy.getText());
		wk_mm = Integer.parseInt(txt_sykmm.getText());
		wk_dd = Integer.parseInt(txt_sykdd.getText());
	}

	// The two-digit year is widened to eight digits. For example 24, 3, 5 gives 20240305, and line
	// 341 then gives 202403.
	String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);
	if (setRtnCode(itemCheck.checkYmd(strymd, "出荷年月日")) != 0) {
		return 1;
	} else {
		wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
	}

	// 伝票附番用データの作成
	try {
		// インスタンス生成
		dbDenno = new DbDenno();
		daoInsert = new DaoInsert();

		// autocommitをＯＦＦ
		CnPostgres.dataAutoCommit(false);

		// 1.伝票汎用
		updateRtn.insertDenno(dbDenno, daoInsert,	"DENURI", wk_yymm);

		// コミット
		CnPostgres.dataCommit(prgname);

		// autocommitをONに戻す
		CnPostgres.dataAutoCommit(true);
	} catch (SQLException e) {
		// On a database error the insert is rolled back and logged. This method then continues to
		// the same success path.
		CnPostgres.dataRollback(prgname); // ロールバック
		String msg = "データベース異常" ;
		logWrite.logWrite(
				prgname,
				msg,
				e.getStackTrace(),
				e.getClass().getName(),
				e.getMessage(),
				"");
		e.printStackTrace();
	} finally {
		// 各ＤＢクラス、リソース開放
		dbDenno.closeDB(prgname);
		daoInsert.closeDB(prgname);
	}

	calcNisu();

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 納入先コード入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkNncode() {
	// 納入先コード
	if (txt_nncode.getText().length() != 0) {
		// The code is checked first so that parseInt gets a value checkIntPls6 has accepted.
		if (setRtnCode(itemCheck.checkIntPls6(txt_nncode.getText(), "納入先コード")) != 0) {
			return 1;
		}
		// 納入先マスタ読込
		if (readNonnam(Integer.parseInt(txt_nncode.getText())) == false) {
			itemCheck = new ItemCheck(1, "納入先コード未登録。");
			setRtnCode(itemCheck);
			return 1;
		}

		// 納入先の得意先コードが指定得意先と異なる場合、エラー
		if (sav_nntkcode != 0) {
			if (sav_nntkcode != Integer.parseInt(txt_tkcode.getText())) {
				itemCheck = new ItemCheck(1, "指定納入先は得意先の納入先ではありません。");
				setRtnCode(itemCheck);
				return 1;
			}
		}
	} else {
		// メニュー・納入先コード必須の場合、エラー
		if (sav_nonyu.equals("1")) {
			itemCheck = new ItemCheck(1, "納入先コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		sav_nnnisu = 0;
		sav_nisu = 0;
	}

	calcNisu();

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 納入先マスタ読込
////////////////////////////////////////////////////////////////////////////////
	private boolean readNonnam(int pintNoncd) {
		// 納入先マスタ処理済み
		if (swNonnam == true) {
			if (pintNoncd == ol_nncode) {
				return true;
			}
		}
		try {
			// インスタンス生成
			dbNonnam = new DbNonnam();

			// 各レコード初期化
			dtNonnam = null;

			dtNonnam = dbNonnam.readRandom_code(pintNoncd, prgname);

			if (dtNonnam == null) {
				return false;
			} else {

				// 指定無しの場合のみ、表示
				if (txt_nnname.getText().length() == 0) {
					// 納入先名、敬称の表示
					txt_nnname.setText(dtNonnam.getString("nn_name"));
					cmb_nnkeisyo.setSelectedItem(dtNonnam.getString("nn_keisyo"));
					txt_nnpost.setText(dtNonnam.getString("nn_post"));
					txt_nnaddr1.setText(dtNonnam.getString("nn_addr1"));
					txt_nnaddr2.setText(dtNonnam.getString("nn_addr2"));
					txt_nntel.setText(dtNonnam.getString("nn_tel"));
					txt_nnfax.setText(dtNonnam.getString("nn_fax"));
				}
				sav_nnnisu = dtNonnam.getInt("nn_nisuu");
				// This replaces the parcel count taken from the customer, so the delivery-date
				// check uses the delivery destination's count whenever one is entered.
				sav_nisu = dtNonnam.getInt("nn_nisuu");

				sav_nntkcode = dtNonnam.getInt("nn_tkcode");

				// 計算実行
				calcNisu();
			}
			swNonnam  = true; // 納入先マスタ処理済みとする
			// The cache key is taken from the text field rather than the parameter. The two are
			// the same for the call in chkNncode.
			ol_nncode = Integer.parseInt(txt_nncode.getText()); // 納入先コードを保存
		} catch (SQLException e) {
			String msg = "データベース異常" ;
			logWrite.logWrite(
					prgname,
					msg,
					e.getStackTrace(),
					e.getClass().getName(),
					e.getMessage(),
					"");
			e.printStackTrace();
			return true;
		} finally {
			dbNonnam.closeDB(prgname);
		}
		return true;
	}

////////////////////////////////////////////////////////////////////////////////
/// 納入先名入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkNnname() {
	// 納入先名
	if (txt_nnname.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkStrFul40(txt_nnname.getText(), "納入先名")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 敬称入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkKeisyo() {
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 電話番号入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkTel() {
	// 電話番号
	if (txt_nntel.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkTel(txt_nntel.getText(), "電話番号")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// ＦＡＸ番号入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkFax() {
	// ＦＡＸ番号
	if (txt_nnfax.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkTel(txt_nnfax.getText(), "ＦＡＸ番号")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 郵便番号入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkZip() {
	// 郵便番号
	if (txt_nnpost.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkPost(txt_nnpost.getText(), "郵便番号")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 住所１入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkAddr1() {
	// 住所１
	if (txt_nnaddr1.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkStr50(txt_nnaddr1.getText(), "住所１")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 住所２入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkAddr2() {
	// 住所２
	if (txt_nnaddr2.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkStr50(txt_nnaddr2.getText(), "住所２")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 納品年入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkNhnyy() {
	// 納品年
	if (txt_nhnyy.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkYear(txt_nhnyy.getText(), "納品年")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 納品月入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkNhnmm() {
	// 納品月
	if (txt_nhnmm.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkMonth(txt_nhnmm.getText(), "納品月")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 納品日入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkNhndd() {
	// 納品日
	if (txt_nhndd.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkDay(txt_nhndd.getText(), "納品日")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 納品年月日の整合性チェック
////////////////////////////////////////////////////////////////////////////////
private int chkNhnymd() {

	wk_yy = 0;
	try {
		wk_yy = Integer.parseInt(txt_nhnyy.getText());
	} catch (NumberFormatException e) {
		// 数値エラーはスルー
	}
	wk_mm = 0;
	try {
		wk_mm = Integer.parseInt(txt_nhnmm.getText());
	} catch (NumberFormatException e) {
		// 数値エラーはスルー
	}
	wk_dd = 0;
	try {
		wk_dd = Integer.parseInt(txt_nhndd.getText());
	} catch (NumberFormatException e) {
		// 数値エラーはスルー
	}

	// Unlike the shipping date, a blank delivery date is not filled in. All three blank gives
	// 20000000, and the result rests on checkYmd.
	String strymd = Integer.toString(
			20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);
	if (setRtnCode(itemCheck.checkYmd(strymd, "納入年月日")) != 0) {
		return 1;
	}
	// メニュー・計算区分＝０の場合、納入日は当日以前でないとエラー
	if (sav_calc.equals("0")) {
		// This compares two eight-digit yyyymmdd numbers, so a later date is a larger number.
		if (Integer.parseInt(strymd) > getItem.getNowymd()) {
			itemCheck = new ItemCheck(1, "納品日は今日より先の日付を指定しています。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	// メニュー・計算区分＝１の場合、納品日が出荷日＋荷数日より前ならエラー
	if (sav_calc.equals("1")) {
		// 納品日を数値化
		int wk_nyy = Integer.parseInt(txt_nhnyy.getText());
		int wk_nmm = Integer.parseInt(txt_nhnmm.getText());
		int wk_ndd = Integer.parseInt(txt_nhndd.getText());
		int wk_nymd = (2000 + wk_nyy) * 10000
		+ wk_nmm * 100 + wk_ndd; // 納品日を数値化

		// 出荷日を数値化
		int wk_syy = Integer.parseInt(txt_sykyy.getText());
		int wk_smm = Integer.parseInt(txt_sykmm.getText());
		int wk_sdd = Integer.parseInt(txt_sykdd.getText());
		int wk_symd = (2000 + wk_syy) * 10000
		+ wk_smm * 100 + wk_sdd;

		// 荷数分だけ、加算
		int wk_su = sav_nisu;
		// For example, shipping 20240305 with a count of 2: if calcDate returns 20240307, then a
		// delivery date of 20240306 fails and 20240307 passes.
		int cl_ymd = calcRtn.calcDate("after", wk_symd, wk_su);

		if (cl_ymd > wk_nymd) {
			itemCheck = new ItemCheck(1, "指定納品日付に納品できません。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 配送コード入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkHscode() {

	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 運送コード入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkUscode() {
	// 配送名の選択位置が３の場合は運送名必須、それ以外は選択不可
	if (cmb_hsname.getSelectedIndex() == 3) {
		if (cmb_usname.getSelectedIndex() == 0) {
			itemCheck = new ItemCheck(1,"運送名を選択してください。");
				setRtnCode(itemCheck);
			return 1;
		}
	} else {
		if (cmb_usname.getSelectedIndex() != 0) {
			itemCheck = new ItemCheck(1,"運送名の選択はできません。");
				setRtnCode(itemCheck);
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 摘要入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkTekiyo() {
	// 摘要
	if (txt_tekiyo.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkStr60(txt_tekiyo.getText(), "摘要")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}
////////////////////////////////////////////////////////////////////////////////
/// 商品コード入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkShcode(int ix) {
	// 商品コード
	if (txt_shcode[ix].getText().length() != 0) {
		if (setRtnCode(itemCheck.checkStrHlf20(txt_shcode[ix].getText(), "商品コード")) != 0) {
			return 1;
		}
		// 前行の未入力判定
		if (ix != 0) {
			if (txt_shcode[ix - 1].getText().length() == 0) {
				itemCheck = new ItemCheck(1, "前行が未入力です。");
					setRtnCode(itemCheck);
				return 1;
			}
		}

		if (checkShonam(txt_shcode[ix].getText(), ix) == false) {
			itemCheck = new ItemCheck(1, "商品コード未登録。");
				setRtnCode(itemCheck);
			return 1;
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	// An empty row passes without clearing the current message.
	return 0;
}

}
