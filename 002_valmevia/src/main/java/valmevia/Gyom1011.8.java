package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DbDenno;
import java.sql.SQLException;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import subroutine.GetKubun;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.UpdateRtn;

public class Gyom1011 extends JDialog {

	private String prgname = "Gyom1011";

	private JTextField			txt_inyy = null;
	private JTextField			txt_indd = null;
	private JTextField			txt_inmm = null;
	private JTextField txt_denkb = null;
	private JComboBox<String> cmb_denkb = null;
	private JComboBox<String> cmb_jukbn = null;
	/**
	 * Static, so it is shared by every instance of this dialog.
	 */
	private static JTextField txt_denno = null;
	private JComboBox<String> cmb_soko = null;

	private String sav_nonyu = "";
	private String sav_calc = "";
	private String sav_dsptan = "";
	private String sav_jhkbn = "";
	private String sav_hso = "";
	private int wk_yymm = 0;
	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;

	private DbDenno dbDenno;
	private DaoInsert daoInsert;
	private UpdateRtn updateRtn = new UpdateRtn();
	private GetKubun getKubun = new GetKubun();

	private ItemCheck		itemCheck = new ItemCheck();
	private static LogWrite		logWrite = new LogWrite();

	/*****************************************************/
	/* 入力月チェック									 */
	/*****************************************************/
	private int chkInmm() {

		/* 入力がある場合									*/
		if (!(txt_inmm.getText().length() ==0)) {
			if ((setRtnCode(itemCheck.checkMonth(txt_inmm.getText(), "入力月"))) != 0) {
				return 1;
			}
			// Clears any earlier error message once the month is valid.
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);

		/* 入力がない場合(エラー)							*/
		} else {
			itemCheck = new ItemCheck(1, "入力月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;

	}

	/*****************************************************/
	/* 入力日チェック									 */
	/*****************************************************/
	private int chkIndd() {

		/* 入力がある場合									*/
		if (!(txt_indd.getText().length() ==0)) {
			if ((setRtnCode(itemCheck.checkDay(txt_indd.getText(), "入力日"))) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);

		/* 入力がない場合(エラー)							*/
		} else {
			itemCheck = new ItemCheck(1, "入力日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;

	}

	/*****************************************************/
	/* 入力年月日チェック								 */
	/*****************************************************/
	private int chkInymd() {

		/* 年月日作成										 */
		wk_yy = 0;
		try {
			wk_yy = Integer.parseInt(txt_inyy.getText());
		} catch (NumberFormatException ex) {
				;
		}
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(txt_inmm.getText());
		} catch (NumberFormatException ex) {
				;
		}
		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(txt_indd.getText());
		} catch (NumberFormatException ex) {
				;
		}

		/* 未入力の場合									 */
		if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
			// Non-numeric text parses to 0 above, so when all three fields are empty or unparsable
			// the date counts as not entered and passes.
			return 0;
		}

		// Builds yyyymmdd from a two-digit year, e.g. year 24, month 3, day 5 give 20240305.
		String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);

		if ((setRtnCode(itemCheck.checkYmd(strymd, "入力年月日"))) != 0) {
			return 1;
		}

		/* 年月((2000+入力年)*100+月)を伝票用に作成		 */
		wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

		/* 伝票番号カウンター作成														   */
		try {
			dbDenno = new DbDenno();
			daoInsert = new DaoInsert();
			/*  オートコミットOFF */
			CnPostgres.dataAutoCommit(false);
			// The counter key is the year-month, e.g. year 24 and month 3 give 202403; it is
			// written in its own transaction.
			updateRtn.insertDenno(dbDenno, daoInsert, "DENJZN", wk_yymm);
			/* ｺﾐｯﾄ */
			CnPostgres.dataCommit(prgname);
			/*  オートコミットON */
			CnPostgres.dataAutoCommit(true);
		/*  例外処理 */
		}catch(SQLException e) {
			// On a database error the counter insert is rolled back and logged, and the method
			// still goes on to clear the message and return 0.
			CnPostgres.dataRollback(prgname);

			/* エラー処理 */
			String msg = "データベース異常";

			logWrite.logWrite(prgname, msg, e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			// Both handles are closed whether or not the insert succeeded.
			dbDenno.closeDB(prgname);
			daoInsert.closeDB(prgname);
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;

	}

	/*****************************************************/
	/* 倉庫チェック										 */
	/*****************************************************/
	private int chkSoko() {

		/* 倉庫選択無し(エラー)								*/
		if ((cmb_soko.getSelectedItem() == null)) {
			// A null selection falls through to return 1.
			itemCheck = new ItemCheck(1, "倉庫を選択してください。");
			setRtnCode(itemCheck);
		/* 倉庫選択有り									*/
		} else {
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}

		return 1;

	}

	/*****************************************************/
	/* 伝票区分チェック									 */
	/*****************************************************/
	private int chkDenkb() {

		/* 選択無し(エラー)								*/
		if ((cmb_denkb.getSelectedIndex() == 0)) {
			// Index 0 counts as no selection.
			itemCheck = new ItemCheck(1, "伝票区分を選択してください。");
			setRtnCode(itemCheck);
			return 1;
		}

		/* 伝票区分から変数取得								*/
		int wk_kbn = Integer.parseInt(txt_denkb.getText());
		// Elements 2 to 6 of the returned array are read, so it must hold at least seven entries.
		String[] prog_array = getKubun.getInputGyom1011(wk_kbn);

		/* 変数セット										*/
		sav_nonyu = prog_array[2];
		sav_calc = prog_array[3];
		sav_dsptan = prog_array[4];
		sav_jhkbn = prog_array[5];
		sav_hso = prog_array[6];

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;

	}

	/*****************************************************/
	/* 伝票番号チェック									 */
	/*****************************************************/
	private int chkDenno() {

		/* 入力がある場合									*/
		if (!(txt_denno.getText().length() ==0)) {
			if ((setRtnCode(itemCheck.checkStr12(txt_denno.getText(), "伝票番号"))) != 0) {
				return 1;
			}

			/* 受注区分の選択に応じたチェック					*/
			switch(cmb_jukbn.getSelectedIndex()) {
			case 1:
				if ((chkJhzan() != 0)) {
					txt_denno.requestFocusInWindow();
					return 1;
				}
				break;
			case 2:
				if ((chKRuisk() != 0)) {
					txt_denno.requestFocusInWindow();
					return 1;
				}
				break;
			}

			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);

		/* 入力がない場合(エラー)							*/
		} else {
			itemCheck = new ItemCheck(1, "伝票番号は必須入力です。");
			return setRtnCode(itemCheck);
		}

		return 0;

	}

}
