package mideren;

import connect.CnPostgres;

import database.DbJhzanb;
import database.DbRuiskb;
import database.DbShonam;
import database.DbShotok;
import database.DbShozan;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import subroutine.CnvItem;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

public class Gyom5311 extends JDialog {

	// プログラム名
	private String prgname = "Gyom5310";

	// SQL文
	private String sqlQuery = null;

	static private String itemName = null; // チェック項目名

	// その他
	private String mstrMode = null; // モード（add=追加, edit=修正, display=照会）

	// コントロールの宣言
	static private JTextField shcode = null; // 商品コード
	private JTextField shname = null; // 商品名
	private JTextField shkana = null; // かな
	private JTextField shktban = null; // 型式
	private JTextField shryk = null; // 略号
	private JTextField shtani = null; // 商品単コード
	private JTextField shgclass = null; // 大分類コード
	private JTextField shmclass = null; // 中分類コード
	private JTextField shsclass = null; // 小分類コード
	private JTextField shseq = null; // 出力順序

	private JComboBox<String> shzeinam = null; // 商品税区分
	private JComboBox<String> shzeirit = null; // 税率区分
	private JComboBox<String> shitem = null; // 品目区分
	private JComboBox<String> shzainam = null; // 商品区分

	private JTextField shhnbtan = null; // 本体原価
	private JTextField shhnbyy = null; // 本体原価日指定（年）
	private JTextField shhnbmm = null; // 本体原価日指定（月）
	private JTextField shhnbdd = null; // 本体原価日指定（日）
	private JTextField shhnbntn = null; // 本体原価日指定原価

	private JComboBox<String> shurikbn = null; // 売単価区分
	private JTextField shuritan = null; // 売単価
	private JTextField shuriyy = null; // 売単価日指定（年）
	private JTextField shurimm = null; // 売単価日指定（月）
	private JTextField shuridd = null; // 売単価日指定（日）
	private JComboBox<String> shurinkb = null; // 売単価日指定区分
	private JTextField shurintn = null; // 売単価日指定単価

	private JComboBox<String> shgenkbn = null; // 原価区分
	private JTextField shgentan = null; // 原価
	private JTextField shgenyy = null; // 原価日指定（年）
	private JTextField shgenmm = null; // 原価日指定（月）
	private JTextField shgendd = null; // 原価日指定（日）
	private JComboBox<String> shgennkb = null; // 原価日指定区分
	private JTextField shgenntn = null; // 原価日指定原価

	static private JTextField shsircd1 = null; // 仕入先コード１
	static private JTextField shsircd2 = null; // 仕入先コード2
	static private JTextField shsircd3 = null; // 仕入先コード3

	private JTextField[] shtana = new JTextField[5]; // 棚コード
	private JTextField[] shhtpnt = new JTextField[5]; // 発注点
	private JTextField[] shhtlot = new JTextField[5]; // 発注ロット
	private JLabel[] lbl_sokocd = new JLabel[5]; // 倉庫コード

	// データベースオブジェクトの宣言
	private DbShonam dbShonam;
	private DbShozan dbShozan;
	private DbShotok dbShotok;
	private DbRuiskb dbRuiskb;
	private DbJhzanb dbJhzanb;

	// データセット
	private ResultSet dtShonam;
	private ResultSet dtRuiskb;
	private ResultSet dtJhzanb;

	private EdtItem edtRtn = new EdtItem(); // 桁編集戻り値
	private GetItem getItem = new GetItem(); // 共通：情報取得
	private ItemCheck itemCheck = new ItemCheck(); // 項目チェック
	private LogWrite logWrite = new LogWrite();

	/**
	 * Slot 0's reorder point is required. The other slots may be blank but must pass the quantity
	 * check when filled.
	 */
	private int chkHtpnt(int ix) {

		if (ix == 0) {
			if (shhtpnt[ix].getText().length() == 0) {
				itemCheck = new ItemCheck(1, "発注点１は必須入力です。");
				setRtnCode(itemCheck);
				return 1;
			}
			if (setRtnCode(itemCheck.checkDbl8Suryo(shhtpnt[ix].getText(), "発注点１")) != 0) {
				return 1;
			}
		} else {
			if (shhtpnt[ix].getText().length() != 0) {
				if (setRtnCode(itemCheck.checkDbl8Suryo(shhtpnt[ix].getText(), "発注点")) != 0) {
					return 1;
				}
			}
		}

		// On success the shared check result is reset to code 0 with no message, so an earlier
		// error does not carry over.
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;

	}

	/**
	 * Same rule as chkHtpnt: slot 0 is required, and the other slots are validated only when
	 * filled.
	 */
	private int chkHtlot(int ix) {

		if (ix == 0) {
			if (shhtlot[ix].getText().length() == 0) {
				itemCheck = new ItemCheck(1, "発注ロットは必須入力です。");
				setRtnCode(itemCheck);
				return 1;
			}
			if (setRtnCode(itemCheck.checkDbl8Suryo(shhtlot[ix].getText(), "発注ロット")) != 0) {
				return 1;
			}
		} else {
			if (shhtlot[ix].getText().length() != 0) {
				if (setRtnCode(itemCheck.checkDbl8Suryo(shhtlot[ix].getText(), "発注ロット")) != 0) {
					return 1;
				}
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;

	}

	/**
	 * Always passes.
	 */
	private int chkZainam() {

		return 0;

	}

	/**
	 * Returns 1 when the product code already appears in ruisk_b or jhzan_b, and 0 when it appears
	 * in neither. A database error also returns 0, so a failed lookup reads as "no data".
	 */
	private int chkDataNoExist() {

		try {

			dbRuiskb = new DbRuiskb();
			dbJhzanb = new DbJhzanb();

			// 初期化
			dtRuiskb = null;
			dtJhzanb = null;

			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " ruisk_b";
			sqlQuery += " WHERE";
			// Single quotes are doubled so the code stays inside the SQL string literal. LIMIT 1
			// is enough because only existence matters.
			sqlQuery += "     ruisk_b.rb_shocod = '" + shcode.getText().replace("'", "''") + "'";
			sqlQuery += " LIMIT 1";

			dtRuiskb = dbRuiskb.readSequential(sqlQuery, prgname);
			if (dtRuiskb != null) {
				return 1;
			}

			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " jhzan_b";
			sqlQuery += " WHERE";
			sqlQuery += "     jhzan_b.jb_shocod = '" + shcode.getText().replace("'", "''") + "'";
			sqlQuery += " LIMIT 1";

			dtJhzanb = dbJhzanb.readSequential(sqlQuery, prgname);
			if (dtJhzanb == null) {
				return 0;
			}

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			return 0;
		} finally {
			dbRuiskb.closeDB(prgname);
			dbJhzanb.closeDB(prgname);
		}

		return 1;

	}

	/**
	 * Runs the field checks in screen order and stops at the first failure, moving focus to the
	 * offending field. Returns 1 on failure and 0 when every check passes.
	 */
	private int checkItem() {

		itemName = "enter";

		// The product code is checked only when adding, because it cannot be changed when editing.
		if (mstrMode.equals("add")) { // 追加時（修正時は移動不可）
			if (chkCode() != 0) {
				shcode.requestFocusInWindow();
				return 1;
			}
		}

		if (chkName() != 0) {
			shname.requestFocusInWindow();
			return 1;
		}
		if (chkKana() != 0) {
			shkana.requestFocusInWindow();
			return 1;
		}
		if (chkKtban() != 0) {
			shktban.requestFocusInWindow();
			return 1;
		}
		if (chkRyknam() != 0) {
			shryk.requestFocusInWindow();
			return 1;
		}
		if (chkTani() != 0) {
			shtani.requestFocusInWindow();
			return 1;
		}
		if (chkGclass() != 0) {
			shgclass.requestFocusInWindow();
			return 1;
		}
		if (chkMclass() != 0) {
			shmclass.requestFocusInWindow();
			return 1;
		}
		if (chkSclass() != 0) {
			shsclass.requestFocusInWindow();
			return 1;
		}
		if (chkHnbtan() != 0) {
			shhnbtan.requestFocusInWindow();
			return 1;
		}
		if (chkHnbyy() != 0) {
			shhnbyy.requestFocusInWindow();
			return 1;
		}
		if (chkHnbmm() != 0) {
			shhnbmm.requestFocusInWindow();
			return 1;
		}
		if (chkHnbdd() != 0) {
			shhnbdd.requestFocusInWindow();
			return 1;
		}
		// The combined date check runs after the separate year, month and day checks, and on
		// failure it puts focus back on the year field.
		if (chkHnbymd() != 0) {
			shhnbyy.requestFocusInWindow();
			return 1;
		}
		if (chkHnbntn() != 0) {
			shhnbntn.requestFocusInWindow();
			return 1;
		}
		if (chkHnbymdtan() != 0) {
			shgenyy.requestFocusInWindow();
			return 1;
		}
		if (chkUritan() != 0) {
			shuritan.requestFocusInWindow();
			return 1;
		}
		if (chkUriyy() != 0) {
			shuriyy.requestFocusInWindow();
			return 1;
		}
		if (chkUrimm() != 0) {
			shurimm.requestFocusInWindow();
			return 1;
		}
		if (chkUridd() != 0) {
			shuridd.requestFocusInWindow();
			return 1;
		}
		if (chkUriymd() != 0) {
			shuriyy.requestFocusInWindow();
			return 1;
		}
		if (chkUrintn() != 0) {
			shurintn.requestFocusInWindow();
			return 1;
		}
		if (chkUriymdtan() != 0) {
			shgenyy.requestFocusInWindow();
			return 1;
		}
		if (chkGentan() != 0) {
			shgentan.requestFocusInWindow();
			return 1;
		}
		if (chkGenyy() != 0) {
			shgenyy.requestFocusInWindow();
			return 1;
		}
		if (chkGenmm() != 0) {
			shgenmm.requestFocusInWindow();
			return 1;
		}
		if (chkGendd() != 0) {
			shgendd.requestFocusInWindow();
			return 1;
		}
		if (chkGenymd() != 0) {
			shgenyy.requestFocusInWindow();
			return 1;
		}
		if (chkGenntn() != 0) {
			shgenntn.requestFocusInWindow();
			return 1;
		}
		if (chkGenymdtan() != 0) {
			shgenyy.requestFocusInWindow();
			return 1;
		}
		if (chkSircd1() != 0) {
			shsircd1.requestFocusInWindow();
			return 1;
		}
		if (chkSircd2() != 0) {
			shsircd2.requestFocusInWindow();
			return 1;
		}
		if (chkSircd3() != 0) {
			shsircd3.requestFocusInWindow();
			return 1;
		}

		// Shelf, reorder point and reorder lot are checked only for slots with a warehouse label.
		for (int i = 0; i < 5; i++) {
			if (!lbl_sokocd[i].getText().equals("")) {
				if (chkTana(i) != 0) {
					shtana[i].requestFocusInWindow();
					return 1;
				}
				if (chkHtpnt(i) != 0) {
					shhtpnt[i].requestFocusInWindow();
					return 1;
				}
				if (chkHtlot(i) != 0) {
					shhtlot[i].requestFocusInWindow();
					return 1;
				}
			}
		}

		return 0;

	}

	/**
	 * Writes a new product master row only when the code is not already on file. An existing code
	 * leaves everything unchanged, with no message.
	 */
	private void insertData() {

		CnvItem cnvItem = new CnvItem();

		try {

			dbShonam = new DbShonam();
			dbShozan = new DbShozan();
			dbShotok = new DbShotok();

			dtShonam = null;

			// The master insert runs in one transaction that is committed explicitly below.
			CnPostgres.dataAutoCommit(false);

			String sv_shcode = cnvItem.cnvString(shcode.getText()).getRtnstring();

			dtShonam = dbShonam.readRandom_code(sv_shcode, prgname);

			// A null result means no row with this code exists, so the insert branch runs.
			if (dtShonam == null) {

				int sv_yy = 0;
				int sv_mm = 0;
				int sv_dd = 0;

				dbShonam.sh_code = cnvItem.cnvString(shcode.getText()).getRtnstring();
				dbShonam.sh_name = cnvItem.cnvString(shname.getText()).getRtnstring();
				dbShonam.sh_ktban = cnvItem.cnvString(shktban.getText()).getRtnstring();
				dbShonam.sh_ryk = cnvItem.cnvString(shryk.getText()).getRtnstring();
				dbShonam.sh_kana = cnvItem.cnvString(shkana.getText()).getRtnstring();
				dbShonam.sh_tani = cnvItem.cnvString(shtani.getText()).getRtnstring();
				dbShonam.sh_gclass = cnvItem.cnvString(shgclass.getText()).getRtnstring();
				dbShonam.sh_mclass = cnvItem.cnvString(shmclass.getText()).getRtnstring();
				dbShonam.sh_sclass = cnvItem.cnvString(shsclass.getText()).getRtnstring();
				dbShonam.sh_seq = cnvItem.cnvInteger(shseq.getText()).getRtnint();
				// Combo box positions are stored directly as the category codes, so reordering the
				// items changes the stored values.
				dbShonam.sh_zeikbn = shzeinam.getSelectedIndex();
				dbShonam.sh_zeiritkbn = shzeirit.getSelectedIndex();
				dbShonam.sh_item = shitem.getSelectedIndex();
				dbShonam.sh_hnbtan = cnvItem.cnvDouble(edtRtn.toNoFormat(shhnbtan.getText())).getRtndouble();

				sv_yy = cnvItem.cnvInteger(shhnbyy.getText()).getRtnint();
				sv_mm = cnvItem.cnvInteger(shhnbmm.getText()).getRtnint();
				sv_dd = cnvItem.cnvInteger(shhnbdd.getText()).getRtnint();

				// If year, month and day are all blank or zero, the stored date is 0, meaning no
				// date. Otherwise the two-digit year is offset by 2000 and packed as yyyymmdd,
				// with month and day in the last four digits.
				if (sv_yy == 0 && sv_mm == 0 && sv_dd == 0) {
					dbShonam.sh_hnbymd = 0;
				} else {
					dbShonam.sh_hnbymd = ((2000 + sv_yy) * 10000) + (sv_mm * 100) + sv_dd;
				}

				dbShonam.sh_hnbntn = cnvItem.cnvDouble(edtRtn.toNoFormat(shhnbntn.getText())).getRtndouble();
				dbShonam.sh_urikbn = shurikbn.getSelectedIndex();
				dbShonam.sh_uritan = cnvItem.cnvDouble(edtRtn.toNoFormat(shuritan.getText())).getRtndouble();

				sv_yy = cnvItem.cnvInteger(shuriyy.getText()).getRtnint();
				sv_mm = cnvItem.cnvInteger(shurimm.getText()).getRtnint();
				sv_dd = cnvItem.cnvInteger(shuridd.getText()).getRtnint();

				if (sv_yy == 0 && sv_mm == 0 && sv_dd == 0) {
					dbShonam.sh_uriymd = 0;
				} else {
					dbShonam.sh_uriymd = ((2000 + sv_yy) * 10000) + (sv_mm * 100) + sv_dd;
				}

				dbShonam.sh_urinkb = shurinkb.getSelectedIndex();
				dbShonam.sh_urintn = cnvItem.cnvDouble(edtRtn.toNoFormat(shurintn.getText())).getRtndouble();

				dbShonam.sh_genkbn = shgenkbn.getSelectedIndex();
				dbShonam.sh_gentan = cnvItem.cnvDouble(edtRtn.toNoFormat(shgentan.getText())).getRtndouble();

				sv_yy = cnvItem.cnvInteger(shgenyy.getText()).getRtnint();
				sv_mm = cnvItem.cnvInteger(shgenmm.getText()).getRtnint();
				sv_dd = cnvItem.cnvInteger(shgendd.getText()).getRtnint();

				if (sv_yy == 0 && sv_mm == 0 && sv_dd == 0) {
					dbShonam.sh_genymd = 0;
				} else {
					dbShonam.sh_genymd = ((2000 + sv_yy) * 10000) + (sv_mm * 100) + sv_dd;
				}

				dbShonam.sh_gennkb = shgennkb.getSelectedIndex();
				dbShonam.sh_genntn = cnvItem.cnvDouble(edtRtn.toNoFormat(shgenntn.getText())).getRtndouble();

				dbShonam.sh_hykymd = getItem.getNowymd();
				// The valuation price is taken from the cost field, and its date is today.
				dbShonam.sh_hyktan = cnvItem.cnvDouble(edtRtn.toNoFormat(shgentan.getText())).getRtndouble();

				dbShonam.sh_sircod1 = cnvItem.cnvInteger(shsircd1.getText()).getRtnint();
				dbShonam.sh_sircod2 = cnvItem.cnvInteger(shsircd2.getText()).getRtnint();
				dbShonam.sh_sircod3 = cnvItem.cnvInteger(shsircd3.getText()).getRtnint();

				int[] sv_soko = new int[7];
				String[] sv_tana = new String[7];
				double[] sv_htpnt = new double[7];
				double[] sv_htlot = new double[7];

				// Only the first five slots are filled. A slot whose warehouse label is empty is
				// stored as warehouse 0, an empty shelf code and zero quantities.
				for (int i = 0; i < 5; i++) {
					if (lbl_sokocd[i].getText().equals("")) {
						sv_soko[i] = 0;
						sv_tana[i] = "";
						sv_htpnt[i] = 0;
						sv_htlot[i] = 0;
					} else {
						sv_soko[i] = cnvItem.cnvInteger(lbl_sokocd[i].getText()).getRtnint();
						sv_tana[i] = cnvItem.cnvString(shtana[i].getText()).getRtnstring();
						sv_htpnt[i] = cnvItem.cnvDouble(edtRtn.toNoFormat(shhtpnt[i].getText())).getRtndouble();
						sv_htlot[i] = cnvItem.cnvDouble(edtRtn.toNoFormat(shhtlot[i].getText())).getRtndouble();
					}
				}

				dbShonam.sh_soko1 = sv_soko[0];
				dbShonam.sh_tana1 = sv_tana[0];
				dbShonam.sh_htpnt1 = sv_htpnt[0];
				dbShonam.sh_htlot1 = sv_htlot[0];

				dbShonam.sh_soko2 = sv_soko[1];
				dbShonam.sh_tana2 = sv_tana[1];
				dbShonam.sh_htpnt2 = sv_htpnt[1];
				dbShonam.sh_htlot2 = sv_htlot[1];

				dbShonam.sh_soko3 = sv_soko[2];
				dbShonam.sh_tana3 = sv_tana[2];
				dbShonam.sh_htpnt3 = sv_htpnt[2];
				dbShonam.sh_htlot3 = sv_htlot[2];

				dbShonam.sh_soko4 = sv_soko[3];
				dbShonam.sh_tana4 = sv_tana[3];
				dbShonam.sh_htpnt4 = sv_htpnt[3];
				dbShonam.sh_htlot4 = sv_htlot[3];

				dbShonam.sh_soko5 = sv_soko[4];
				dbShonam.sh_tana5 = sv_tana[4];
				dbShonam.sh_htpnt5 = sv_htpnt[4];
				dbShonam.sh_htlot5 = sv_htlot[4];

				dbShonam.sh_zaikbn = shzainam.getSelectedIndex();

				dbShonam.sh_userid = GyomCommon.login_user;
				dbShonam.sh_addymd = getItem.getNowymd();
				dbShonam.sh_mdyymd = getItem.getNowymd();
				dbShonam.sh_mdytime = getItem.getNowtime();

				dbShonam.dataInsert(prgname);

				// The master row is committed, and auto-commit is restored, before the
				// per-warehouse rows are written. Those rows are therefore outside this
				// transaction.
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);

				// 倉庫ごとの在庫・特価データを登録
				for (int i = 0; i < 5; i++) {
					if (!lbl_sokocd[i].getText().equals("")) {
						String wk_shocod = cnvItem.cnvString(shcode.getText()).getRtnstring();
						int wk_soko = cnvItem.cnvInteger(lbl_sokocd[i].getText()).getRtnint();
						insertShozan(wk_shocod, wk_soko);
						insertShotok(wk_shocod, wk_soko);
					}
				}

			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			dbShonam.closeDB(prgname);
			dbShozan.closeDB(prgname);
			dbShotok.closeDB(prgname);
		}

	}

}
