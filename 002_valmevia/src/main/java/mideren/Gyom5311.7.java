package mideren;
import database.DbSirnam;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import subroutine.EdtItem;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

/**
 * Dialog whose chk methods each validate one input field: they return 0 when valid and 1 on error,
 * and pass the ItemCheck result to setRtnCode.
 */
public class Gyom5311 extends JDialog {

	private String prgname = "Gyom5310";

	private JTextField	shhnbyy = null;
	private JTextField	shhnbmm = null;
	private JTextField	shhnbdd = null;
	private JTextField	shhnbntn = null;
	private JComboBox<String> shurikbn = null;
	private JTextField	shuritan = null;
	private JTextField	shuriyy = null;
	private JTextField	shurimm = null;
	private JTextField	shuridd = null;
	private JComboBox<String> shurinkb = null;
	private JTextField	shurintn = null;
	private JComboBox<String> shgenkbn = null;
	private JTextField	shgentan = null;
	private JTextField	shgenyy = null;
	private JTextField	shgenmm = null;
	private JTextField	shgendd = null;
	private JComboBox<String> shgennkb = null;
	private JTextField	shgenntn = null;
	private static JTextField	shsircd1 = null;
	private JTextField	shsirnam1 = null;
	private static JTextField	shsircd2 = null;
	private static JTextField	shsircd3 = null;
	private JTextField[]	shtana = new JTextField[5];

	private DbSirnam dbSirnam;
	private ResultSet dtSirnam;
	private EdtItem edtRtn = new EdtItem();
	private ItemCheck itemCheck = new ItemCheck();
	private LogWrite logWrite = new LogWrite();

	private int chkHnbmm() {

		if (shhnbmm.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkMonth(shhnbmm.getText(), "通常価格改定月")) != 0) {
				return 1;
			}
		}

		// Replacing itemCheck with a zero-code result clears any earlier error before the next
		// field is checked. Later check calls then go through this new instance.
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkHnbdd() {

		if (shhnbdd.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkDay(shhnbdd.getText(), "通常価格改定日")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkHnbymd() {

		// Empty or non-numeric fields parse as 0, so the full-date check below runs only when
		// year, month and day are all present and non-zero.
		int wk_yy = 0; try { wk_yy = Integer.parseInt(shhnbyy.getText()); } catch (NumberFormatException nfe) {}
		int wk_mm = 0; try { wk_mm = Integer.parseInt(shhnbmm.getText()); } catch (NumberFormatException nfe) {}
		int wk_dd = 0; try { wk_dd = Integer.parseInt(shhnbdd.getText()); } catch (NumberFormatException nfe) {}

		if (wk_yy != 0 && wk_mm != 0 && wk_dd != 0) {

			// Builds an eight-digit date from a two-digit year, for example 24, 3, 5 -> 20000000 +
			// 240000 + 300 + 5 = 20240305.
			String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);

			if (setRtnCode(itemCheck.checkYmd(strymd, "通常価格改定年月日")) != 0) {
				return 1;
			}
		}

		return 0;
	}

	private int chkHnbntn() {

		if (shhnbntn.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkDbl8Tanka(shhnbntn.getText(), "新通常価格")) != 0) {
				return 1;
			}
		}

		double wk_hnbntn = Double.parseDouble(edtRtn.toNoFormat(shhnbntn.getText()));

		shhnbntn.setText(edtRtn.doubleToString(wk_hnbntn, 8, GyomCommon.pnt_tan));

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * Cross-field rule: the new price and the full revision date must be given together or left
	 * out together. A date with any non-zero part and a zero price fails, as does a non-zero price
	 * with any date part missing or zero.
	 */
	private int chkHnbymdtan() {

		double wk_hnbntn = Double.parseDouble(edtRtn.toNoFormat(shhnbntn.getText()));

		int wk_yy = 0; try { wk_yy = Integer.parseInt(shhnbyy.getText()); } catch (NumberFormatException nfe) {}
		int wk_mm = 0; try { wk_mm = Integer.parseInt(shhnbmm.getText()); } catch (NumberFormatException nfe) {}
		int wk_dd = 0; try { wk_dd = Integer.parseInt(shhnbdd.getText()); } catch (NumberFormatException nfe) {}

		if (wk_hnbntn != 0 && (wk_yy == 0 || wk_mm == 0 || wk_dd == 0)) {

			itemCheck = new ItemCheck(1, "改定日と新通常価格の関係エラー。");
			setRtnCode(itemCheck);
			return 1;
		}

		if (wk_hnbntn == 0 && (wk_yy != 0 || wk_mm != 0 || wk_dd != 0)) {

			itemCheck = new ItemCheck(1, "改定日と新通常価格の関係エラー。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}

	private int chkUrikbn() {

		return 0;
	}

	private int chkUritan() {

		if (shuritan.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkDbl8Tanka(shuritan.getText(), "売上単価")) != 0) {
				return 1;
			}

			double wk_uritan = Double.parseDouble(edtRtn.toNoFormat(shuritan.getText()));

			// Index 0 shows the value as an eight-digit price. Any other selection shows it in
			// three digits and caps it at 100 as a rate.
			if (shurikbn.getSelectedIndex() == 0) {

				shuritan.setText(edtRtn.doubleToString(wk_uritan, 8, GyomCommon.pnt_tan));

			} else {

				shuritan.setText(edtRtn.doubleToString(wk_uritan, 3, GyomCommon.pnt_tan));

				if (wk_uritan > 100) {

					itemCheck = new ItemCheck(1, "売上単価の掛率エラー。");
					setRtnCode(itemCheck);
					return 1;
				}
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;

		} else {

			// Unlike the revision fields, the current unit price may not be left empty.
			itemCheck = new ItemCheck(1, "売上単価は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	private int chkUriyy() {

		if (shuriyy.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkYear(shuriyy.getText(), "売上単価改定年")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkUrimm() {

		if (shurimm.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkMonth(shurimm.getText(), "売上単価改定月")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkUridd() {

		if (shuridd.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkDay(shuridd.getText(), "売上単価改定日")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * Same date rule as chkHnbymd: 20000000 plus the two-digit year, month and day, checked only
	 * when all three are non-zero.
	 */
	private int chkUriymd() {

		int wk_yy = 0; try { wk_yy = Integer.parseInt(shuriyy.getText()); } catch (NumberFormatException nfe) {}
		int wk_mm = 0; try { wk_mm = Integer.parseInt(shurimm.getText()); } catch (NumberFormatException nfe) {}
		int wk_dd = 0; try { wk_dd = Integer.parseInt(shuridd.getText()); } catch (NumberFormatException nfe) {}

		if (wk_yy != 0 && wk_mm != 0 && wk_dd != 0) {

			String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);

			if (setRtnCode(itemCheck.checkYmd(strymd, "売上単価改定年月日")) != 0) {
				return 1;
			}
		}

		return 0;
	}

	private int chkUrinkb() {

		return 0;
	}

	private int chkUrintn() {

		if (shurintn.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkDbl8Tanka(shurintn.getText(), "新売上単価")) != 0) {
				return 1;
			}
		}

		double wk_urintn = Double.parseDouble(edtRtn.toNoFormat(shurintn.getText()));

		// Index 0 keeps the eight-digit price format. Any other selection uses three digits and
		// rejects values above 100.
		if (shurinkb.getSelectedIndex() == 0) {

			shurintn.setText(edtRtn.doubleToString(wk_urintn, 8, GyomCommon.pnt_tan));

		} else {

			shurintn.setText(edtRtn.doubleToString(wk_urintn, 3, GyomCommon.pnt_tan));

			if (wk_urintn > 100) {
				itemCheck = new ItemCheck(1, "新売上単価の掛率エラー。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * The new sales price and its revision date must be given together or left out together.
	 * Unparsable date parts count as 0.
	 */
	private int chkUriymdtan() {

		double wk_urintn = Double.parseDouble(edtRtn.toNoFormat(shurintn.getText()));

		int wk_yy = 0; try { wk_yy = Integer.parseInt(shuriyy.getText()); } catch (NumberFormatException nfe) {}
		int wk_mm = 0; try { wk_mm = Integer.parseInt(shurimm.getText()); } catch (NumberFormatException nfe) {}
		int wk_dd = 0; try { wk_dd = Integer.parseInt(shuridd.getText()); } catch (NumberFormatException nfe) {}

		if (wk_urintn != 0 && (wk_yy == 0 || wk_mm == 0 || wk_dd == 0)) {

			itemCheck = new ItemCheck(1, "改定日と新売上単価の関係エラー。");
			setRtnCode(itemCheck);
			return 1;
		}

		if (wk_urintn == 0 && (wk_yy != 0 || wk_mm != 0 || wk_dd != 0)) {

			itemCheck = new ItemCheck(1, "改定日と新売上単価の関係エラー。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}

	private int chkGenkbn() {

		return 0;
	}

	private int chkGentan() {

		if (shgentan.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkDbl8Tanka(shgentan.getText(), "原単価")) != 0) {
				return 1;
			}

			double wk_gentan = Double.parseDouble(edtRtn.toNoFormat(shgentan.getText()));

			// Index 0 treats the cost as an eight-digit price. Any other selection treats it as a
			// rate of at most 100 with a three-digit format.
			if (shgenkbn.getSelectedIndex() == 0) {

				shgentan.setText(edtRtn.doubleToString(wk_gentan, 8, GyomCommon.pnt_tan));

			} else {

				shgentan.setText(edtRtn.doubleToString(wk_gentan, 3, GyomCommon.pnt_tan));

				if (wk_gentan > 100) {

					itemCheck = new ItemCheck(1, "原単価の掛率エラー。");
					setRtnCode(itemCheck);
					return 1;
				}
			}

			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;

		} else {

			// The cost unit price is required, like the sales unit price.
			itemCheck = new ItemCheck(1, "原単価は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	private int chkGenyy() {

		if (shgenyy.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkYear(shgenyy.getText(), "原単価改定年")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkGenmm() {

		if (shgenmm.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkMonth(shgenmm.getText(), "原単価改定月")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkGendd() {

		if (shgendd.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkDay(shgendd.getText(), "原単価改定日")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * The year is taken as two digits within the 2000s, for example 24 -> 2024. The check is
	 * skipped if any part is 0 or unparsable.
	 */
	private int chkGenymd() {

		int wk_yy = 0; try { wk_yy = Integer.parseInt(shgenyy.getText()); } catch (NumberFormatException nfe) {}
		int wk_mm = 0; try { wk_mm = Integer.parseInt(shgenmm.getText()); } catch (NumberFormatException nfe) {}
		int wk_dd = 0; try { wk_dd = Integer.parseInt(shgendd.getText()); } catch (NumberFormatException nfe) {}

		if (wk_yy != 0 && wk_mm != 0 && wk_dd != 0) {

			String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);

			if (setRtnCode(itemCheck.checkYmd(strymd, "原単価改定年月日")) != 0) {
				return 1;
			}
		}

		return 0;
	}

	private int chkGennkb() {

		return 0;
	}

	private int chkGenntn() {

		if (shgenntn.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkDbl8Tanka(shgenntn.getText(), "新原単価")) != 0) {
				return 1;
			}
		}

		double wk_genntn = Double.parseDouble(edtRtn.toNoFormat(shgenntn.getText()));

		if (shgennkb.getSelectedIndex() == 0) {

			shgenntn.setText(edtRtn.doubleToString(wk_genntn, 8, GyomCommon.pnt_tan));

		} else {

			shgenntn.setText(edtRtn.doubleToString(wk_genntn, 3, GyomCommon.pnt_tan));

			if (wk_genntn > 100) {
				itemCheck = new ItemCheck(1, "新原単価の掛率エラー。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * The new cost and its revision date must be both present or both absent.
	 */
	private int chkGenymdtan() {

		double wk_genntn = Double.parseDouble(edtRtn.toNoFormat(shgenntn.getText()));

		int wk_yy = 0; try { wk_yy = Integer.parseInt(shgenyy.getText()); } catch (NumberFormatException nfe) {}
		int wk_mm = 0; try { wk_mm = Integer.parseInt(shgenmm.getText()); } catch (NumberFormatException nfe) {}
		int wk_dd = 0; try { wk_dd = Integer.parseInt(shgendd.getText()); } catch (NumberFormatException nfe) {}

		if (wk_genntn != 0 && (wk_yy == 0 || wk_mm == 0 || wk_dd == 0)) {

			itemCheck = new ItemCheck(1, "改定日と新原単価の関係エラー。");
			setRtnCode(itemCheck);
			return 1;
		}

		if (wk_genntn == 0 && (wk_yy != 0 || wk_mm != 0 || wk_dd != 0)) {

			itemCheck = new ItemCheck(1, "改定日と新原単価の関係エラー。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}

	private int chkSircd1() {

		// Empty means no supplier and passes. A non-empty code must pass the format check before
		// parseInt runs and is then looked up in the supplier table.
		if (shsircd1.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkIntPls5(shsircd1.getText(), "仕入先コード１"))
					!= 0) {
				return 1;
			}

			if (readSirnam(Integer.parseInt(shsircd1.getText())) == false) {
				itemCheck = new ItemCheck(1, "仕入先コード１未登録。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkSircd2() {

		if (shsircd2.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkIntPls5(shsircd2.getText(), "仕入先コード２"))
					!= 0) {
				return 1;
			}

			if (readSirnam(Integer.parseInt(shsircd2.getText())) == false) {
				itemCheck = new ItemCheck(1, "仕入先コード２未登録。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkSircd3() {

		if (shsircd3.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkIntPls5(shsircd3.getText(), "仕入先コード３"))
					!= 0) {
				return 1;
			}

			if (readSirnam(Integer.parseInt(shsircd3.getText())) == false) {
				itemCheck = new ItemCheck(1, "仕入先コード３未登録。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * Looks up a supplier by code and puts its name in shsirnam1. Returns false only when no
	 * record is returned for the code.
	 */
	private boolean readSirnam(int pintSircd) {

		try {
			// A new DbSirnam is created for every lookup and closed in the finally block,
			// whichever way the method leaves.
			dbSirnam = new DbSirnam();

			dtSirnam = null;
			dtSirnam = dbSirnam.readRandom_code(pintSircd, prgname);
			// A null result means the code is not registered.
			if (dtSirnam == null) {
				return false;
			}

			// The name must be read here, before closeDB in finally runs, because the ResultSet
			// cannot be read after its connection is closed.
			shsirnam1.setText(dtSirnam.getString("sr_name"));

			return true;

		} catch (SQLException sqle) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, sqle.getStackTrace(), sqle.getClass().getName(), sqle.getMessage(), "");
			sqle.printStackTrace();

			return true;

		} finally {
			dbSirnam.closeDB(prgname);
		}
	}

	/**
	 * ix indexes shtana and must be 0 to 4. Shelf 1 (ix 0) is required, and shelves 2 to 5 are
	 * checked only when filled.
	 */
	private int chkTana(int ix) {

		if (ix == 0) {

			if (shtana[ix].getText().length() == 0) {

				itemCheck = new ItemCheck(1, "棚番１は必須入力です。");
				setRtnCode(itemCheck);
				return 1;
			}

			if (setRtnCode(itemCheck.checkStrHlf5(shtana[ix].getText(), "棚番１")) != 0) {
				return 1;
			}

		} else if (shtana[ix].getText().length() != 0) {

			// Optional shelves share the label "棚番" in their error message, so it does not name
			// which shelf failed.
			if (setRtnCode(itemCheck.checkStrHlf5(shtana[ix].getText(), "棚番")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
}
