package valrora;
import database.DbCntrol;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

public class Gyom2012 extends JDialog {
	private String prgname = "Gyom2012";
	private String grp = null;
	private JRadioButton btn_add = null;
	private JRadioButton btn_mdy = null;
	private JRadioButton btn_del = null;
	private JButton btn_end = null;
	private JButton btn_sir = null;
	private JButton btn_hcu = null;
	private JButton btn_den = null;
	private JButton btn_sho = null;
	private JButton btn_zai = null;
	private JButton btn_can = null;
	private JButton btn_upt = null;
	private JTextField txt_inyy = null;
	private JTextField txt_inmm = null;
	private JTextField txt_indd = null;
	private JComboBox<String> cmb_soko = null;
	private JTextField txt_denkb = null;
	private JComboBox<String> cmb_denkb = null;
	/**
	 * Static, so this field is shared by every instance of the dialog.
	 */
	private static JTextField txt_srcode = null;
	private JTextField txt_srname = null;
	private static JTextField txt_hcuno = null;
	private JTextField txt_denyy = null;
	private JTextField txt_denmm = null;
	private JTextField txt_dendd = null;
	private static JTextField txt_denno = null;
	private JTextField txt_tekiyo = null;
	/**
	 * Five detail rows. Every per-row array and every loop here uses 5, so they must change
	 * together.
	 */
	private static JTextField[] txt_shcode = new JTextField[5];
	private JTextField[] txt_shname = new JTextField[5];
	private JTextField[] txt_suryo = new JTextField[5];
	private JTextField[] txt_tani = new JTextField[5];
	private JTextField[] txt_hcutan = new JTextField[5];
	private JTextField[] txt_tanka = new JTextField[5];
	private JTextField[] txt_kingak = new JTextField[5];
	private JTextField[] txt_gyo = new JTextField[5];
	private JTextField[] txt_taxnam = new JTextField[5];
	private JTextField[] txt_ktban = new JTextField[5];
	private JTextField[] txt_hcusu = new JTextField[5];
	private JTextField[] txt_sirsu = new JTextField[5];
	private JTextField[] txt_bikou = new JTextField[5];
	private JTextField[] txt_shzeikbn = new JTextField[5];
	private JTextField[] txt_taxout = new JTextField[5];
	private JTextField[] txt_tax = new JTextField[5];
	private JTextField[] txt_outtan = new JTextField[5];
	private JTextField txt_syokei = null;
	private JTextField txt_zeigak = null;
	private JTextField txt_gokei = null;
	private JLabel lbl_msg = null;
	private int sav_zeitmg = 0;
	private int sav_zeirnd = 0;
	/**
	 * Row buffers parallel the row fields, one entry per detail row.
	 */
	private String[] tb_shcode = new String[5];
	private String[] tb_shname = new String[5];
	private double[] tb_suryo = new double[5];
	private String[] tb_tani = new String[5];
	private double[] tb_hcutan = new double[5];
	private double[] tb_tanka = new double[5];
	private int[] tb_kingak = new int[5];
	private int[] tb_dtgno = new int[5];
	private int[] tb_zaikbn = new int[5];
	private int[] tb_gyo = new int[5];
	private String[] tb_taxnam = new String[5];
	private String[] tb_ktban = new String[5];
	private double[] tb_hcusu = new double[5];
	private double[] tb_sirsu = new double[5];
	private String[] tb_bikou = new String[5];
	private int[] tb_shzeikbn = new int[5];
	private int[] tb_shzeiritkbn = new int[5];
	private int[] tb_zeirit = new int[5];
	private int[] tb_taxout = new int[5];
	private int[] tb_tax = new int[5];
	private double[] tb_outtan = new double[5];
	private int[] tb_item = new int[5];
	/**
	 * Paired with ol_srcode, both reset whenever the supplier fields are cleared.
	 */
	private boolean swSirnam = false;
	private int ol_srcode = 0;
	/**
	 * Per-row flags paired with ol_shcode, reset to false and "" by clearTable.
	 */
	private boolean[] swShonam = new boolean[5];
	private String[] ol_shcode = new String[5];
	private int wk_ymd = 0;
	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;
	private String sir_jhkbn = null;
	private String sir_tan = null;
	private DbCntrol dbCntrol;
	private ResultSet dtCntrol;
	private int sav_tzeirit;
	private int sav_tzeirit1;
	private int sav_nzeiymd;
	private int sav_nzeirit;
	private int sav_nzeirit1;
	private GetItem getItem = new GetItem();
	private GetKubun getKubun = new GetKubun();
	private ItemCheck itemCheck = new ItemCheck();
	private LogWrite logWrite = new LogWrite();
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>();

	private void clearTable() {
		for(int i=0; i<5; i++) {
			tb_shcode[i] = "";
			tb_shname[i] = "";
			tb_suryo[i] = 0;
			tb_tani[i] = "";
			tb_hcutan[i] = 0;
			tb_tanka[i] = 0;
			tb_kingak[i] = 0;
			tb_dtgno[i] = 0;
			tb_zaikbn[i] = 0;
			// Row numbers are 1-based, so slot 0 is row 1.
			tb_gyo[i] = i + 1;
			tb_taxnam[i] = "";
			tb_ktban[i] = "";
			tb_hcusu[i] = 0;
			tb_sirsu[i] = 0;
			tb_bikou[i] = "";
			tb_shzeikbn[i] = 0;
			tb_shzeiritkbn[i] = 0;
			tb_zeirit[i] = 0;
			tb_taxout[i] = 0;
			tb_tax[i] = 0;
			tb_outtan[i] = 0;
			tb_item[i] = 0;
			swShonam[i] = false;
			ol_shcode[i] = "";
		}
		// 行番号をセット
		for(int i=0; i<5; i++) {
			// Row number fields are rewritten here because clearG21 does not touch them.
			txt_gyo[i].setText(Integer.toString(i + 1));
		}
	}

	/**
	 * Returns 1 only when no TAX control row comes back, otherwise 0. The connection is closed in
	 * finally on every path.
	 */
	private int chkTax() {
		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			dtCntrol = dbCntrol.readRandom_kbn("TAX", prgname);
			if(dtCntrol == null) {
				return 1;
			}
			sav_tzeirit = dtCntrol.getInt("ct_tzeirit");
			sav_tzeirit1 = dtCntrol.getInt("ct_tzeirit1");
			sav_nzeiymd = dtCntrol.getInt("ct_nzeiymd");
			sav_nzeirit = dtCntrol.getInt("ct_nzeirit");
			sav_nzeirit1 = dtCntrol.getInt("ct_nzeirit1");
			sav_zeitmg = dtCntrol.getInt("ct_suji1");
			sav_zeirnd = dtCntrol.getInt("ct_suji2");

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			// エラー情報の出力
			e.printStackTrace();
			return 0;
		} finally {
			dbCntrol.closeDB(prgname);
		}
		return 0;
	}

	private void clearG01() {
		wk_ymd = getItem.getNowymd();
		// Treats the value as yyyymmdd and keeps only the last two digits of the year. For
		// example, 20240305 gives year 24, month 3 and day 5.
		wk_yy = (wk_ymd % 1000000) / 10000;
		wk_mm = (wk_ymd % 10000) / 100;
		wk_dd = wk_ymd % 100;

		txt_inyy.setText(Integer.toString(wk_yy));
		txt_inmm.setText(Integer.toString(wk_mm));
		txt_indd.setText(Integer.toString(wk_dd));

		// soko_name must hold a numeric code, or parseInt throws. The combo is selected by the
		// name mapped to that code.
		cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
	}

	private void clearG02() {
		cmb_denkb.setSelectedIndex(0);
		swSirnam = false;
		ol_srcode = 0;
	}

	private void clearG03() {
		txt_srcode.setText("");
		txt_srname.setText("");
		txt_denno.setText("");
		swSirnam = false;
		ol_srcode = 0;
	}

	private void clearG11() {
		txt_srcode.setText("");
		txt_srname.setText("");
		txt_hcuno.setText("");
		txt_denyy.setText("");
		txt_denmm.setText("");
		txt_dendd.setText("");
		txt_denno.setText("");
		txt_tekiyo.setText("");
		swSirnam = false;
		ol_srcode = 0;
	}

	private void clearG12() {
		txt_denyy.setText("");
		txt_denmm.setText("");
		txt_dendd.setText("");
		txt_tekiyo.setText("");
	}

	private void clearG21() {
		for(int i=0; i<5; i++) {
			txt_shcode[i].setText("");
			txt_shname[i].setText("");
			txt_suryo[i].setText("");
			txt_tani[i].setText("");
			txt_hcutan[i].setText("");
			txt_tanka[i].setText("");
			txt_outtan[i].setText("");
			txt_kingak[i].setText("");
			txt_shzeikbn[i].setText("");
			txt_taxout[i].setText("");
			txt_tax[i].setText("");
			txt_taxnam[i].setText("");
			txt_ktban[i].setText("");
			txt_hcusu[i].setText("");
			txt_sirsu[i].setText("");
			txt_bikou[i].setText("");
			ol_shcode[i] = "";
		}
		txt_syokei.setText("");
		txt_zeigak.setText("");
		txt_gokei.setText("");
	}

	private void lockAll() {
		// ボタン
		btn_add.setEnabled(false);
		btn_mdy.setEnabled(false);
		btn_del.setEnabled(false);
		btn_end.setEnabled(false);
		btn_sir.setEnabled(false);
		btn_hcu.setEnabled(false);
		btn_den.setEnabled(false);
		btn_sho.setEnabled(false);
		btn_zai.setEnabled(false);
		btn_can.setEnabled(false);
		btn_upt.setEnabled(false);
		// コンボボックス
		cmb_soko.setEnabled(false);
		cmb_denkb.setEnabled(false);
		// フォーカス制御
		btn_can.setFocusable(false);
		btn_upt.setFocusable(false);

		txt_inyy.setFocusable(false);
		txt_inmm.setFocusable(false);
		txt_indd.setFocusable(false);
		txt_srcode.setFocusable(false);
		txt_hcuno.setFocusable(false);
		txt_denyy.setFocusable(false);
		txt_denmm.setFocusable(false);
		txt_dendd.setFocusable(false);
		txt_denno.setFocusable(false);
		txt_tekiyo.setFocusable(false);
		for(int i=0; i<5; i++) {
			txt_shcode[i].setFocusable(false);
			txt_ktban[i].setFocusable(false);
			txt_suryo[i].setFocusable(false);
			txt_tanka[i].setFocusable(false);
			txt_bikou[i].setFocusable(false);
		}
	}

	private void setGroup(String lnk_grp) {
		// Everything is locked first, so each group below only turns on its own controls. Anything
		// a group does not enable stays disabled or unfocusable.
		lockAll();
		// 入力年月日・倉庫
		if(lnk_grp.equals("G01")) {
			btn_end.setEnabled(true);
			btn_zai.setEnabled(true);
			txt_inyy.setFocusable(true);
			txt_inmm.setFocusable(true);
			txt_indd.setFocusable(true);
			cmb_soko.setEnabled(true);
			cmb_soko.setFocusable(true);
			txt_inyy.requestFocusInWindow();
		}
		// 伝票区分
		if(lnk_grp.equals("G02")) {
			btn_add.setEnabled(true);
			btn_mdy.setEnabled(true);
			btn_del.setEnabled(true);
			btn_end.setEnabled(true);
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);
			cmb_denkb.setEnabled(true);
			cmb_denkb.setFocusable(true);
			cmb_denkb.requestFocusInWindow();
		}
		// 伝票番号
		if(lnk_grp.equals("G03")) {
			btn_add.setEnabled(true);
			btn_mdy.setEnabled(true);
			btn_del.setEnabled(true);
			btn_end.setEnabled(true);
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);
			txt_srcode.setFocusable(true);
			txt_denno.setFocusable(true);
			txt_srcode.requestFocusInWindow();
		}
		// 伝票ヘッダー
		if(lnk_grp.equals("G11")) {
			btn_add.setEnabled(true);
			btn_mdy.setEnabled(true);
			btn_del.setEnabled(true);
			btn_end.setEnabled(true);
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);
			txt_srcode.setFocusable(true);
			// sir_jhkbn is set by chkDenkb, so that check must pass before G11 is shown. The order
			// number field takes focus only when the value is "1".
			if(sir_jhkbn.equals("1"))
				txt_hcuno.setFocusable(true);
			txt_denyy.setFocusable(true);
			txt_denmm.setFocusable(true);
			txt_dendd.setFocusable(true);
			txt_denno.setFocusable(true);
			txt_tekiyo.setFocusable(true);
			txt_srcode.requestFocusInWindow();
		}
		// 伝票ヘッダー
		if(lnk_grp.equals("G12")) {
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);
			txt_denyy.setFocusable(true);
			txt_denmm.setFocusable(true);
			txt_dendd.setFocusable(true);
			txt_tekiyo.setFocusable(true);
			txt_denyy.requestFocusInWindow();
		}
		// 伝票明細(商品コードに入力あり)
		if(lnk_grp.equals("G21")) {
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);
			for(int i=0; i<5; i++) {
				// In G21 only rows that already have a product code become editable. The product
				// code field itself stays unfocusable.
				if(txt_shcode[i].getText().length() != 0) {
					txt_ktban[i].setFocusable(true);
					txt_suryo[i].setFocusable(true);
					txt_tanka[i].setFocusable(true);
					txt_bikou[i].setFocusable(true);
				}
			}
			txt_suryo[0].requestFocusInWindow();
		}
		// 伝票明細(商品コードに入力なし)
		if(lnk_grp.equals("G22")) {
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);
			for(int i=0; i<5; i++) {
				txt_shcode[i].setFocusable(true);
				txt_ktban[i].setFocusable(true);
				txt_suryo[i].setFocusable(true);
				txt_tanka[i].setFocusable(true);
				txt_bikou[i].setFocusable(true);
			}
			txt_shcode[0].requestFocusInWindow();
		}
		// 伝票更新確認
		if(lnk_grp.equals("G99")) {
			btn_can.setEnabled(true);
			btn_upt.setEnabled(true);
			btn_can.setFocusable(true);
			btn_upt.setFocusable(true);
			btn_upt.requestFocusInWindow();
		}
	}

	private void cancelRtn(String lnk_grp) {
		// メッセージ欄クリア
		lbl_msg.setText("");
		// 入力年月日・倉庫
		if(lnk_grp.equals("G01")) {
			clearG01();
			grp = "G01";
			setGroup(grp);
			return;
		}
		// 伝票区分
		if(lnk_grp.equals("G02")) {
			clearG02();
			clearG03();
			// Cancelling from G02 or G03 clears both and goes back to the date and warehouse
			// group.
			grp = "G01";
			setGroup(grp);
			return;
		}
		// 伝票番号
		if(lnk_grp.equals("G03")) {
			clearG02();
			clearG03();
			grp = "G01";
			setGroup(grp);
			return;
		}
		// 伝票ヘッダー
		if(lnk_grp.equals("G11")) {
			clearG11();
			clearG21();
			grp = "G02";
			setGroup(grp);
			return;
		}
		// 伝票ヘッダー
		if(lnk_grp.equals("G12")) {
			clearG12();
			clearG21();
			grp = "G03";
			setGroup(grp);
			return;
		}
		// 伝票明細(商品コードに入力あり)
		if(lnk_grp.equals("G21")) {
			// 「新規」の場合は画面「抜け」なのでグループ画面再表示を行う
			if(btn_add.isSelected()) {
				clearG21();
				grp = "G11";
				setGroup(grp);
			}
			// In modify mode the detail rows are kept and only the header group G12 is reopened.
			if(btn_mdy.isSelected()) {
				grp = "G12";
				setGroup(grp);
			}
			return;
		}
		// 伝票明細(商品コードに入力なし)
		if(lnk_grp.equals("G22")) {
			// 「新規」の場合は画面「抜け」なのでグループ画面再表示を行う
			if(btn_add.isSelected()) {
				clearG21();
				grp = "G11";
				setGroup(grp);
			}
			if(btn_mdy.isSelected()) {
				grp = "G12";
				setGroup(grp);
			}
			return;
		}
		// 伝票更新確認
		if(lnk_grp.equals("G99")) {
			// 「新規」の場合は「商品コード」入力画面再表示を行う
			if(btn_add.isSelected()) {
				// A slip with an order number returns to G21 (codes filled), otherwise to G22
				// (codes entered by hand).
				if(txt_hcuno.getText().length() != 0)
					grp = "G21";
				else
					grp = "G22";
				setGroup(grp);
				return;
			}
			// 「変更」の場合は「商品コード」入力画面再表示を行う
			if(btn_mdy.isSelected()) {
				if(txt_hcuno.getText().length() != 0)
					grp = "G21";
				else
					grp = "G22";
				setGroup(grp);
				return;
			}
			// 「削除」の場合は画面「抜け」なのでグループ画面再表示を行う
			if(btn_del.isSelected()) {
				grp = "G03";
				setGroup(grp);
				return;
			}
		}
	}

	private void updateProc() {
		// 新規処理
		if(btn_add.isSelected()) {
			insertData();
			grp = "G11";
			setGroup(grp);
			clearG03();
			clearG11();
			clearG21();
		}
		// 変更処理
		if(btn_mdy.isSelected()) {
			updateData();
			grp = "G03";
			setGroup(grp);
			clearG02();
			clearG03();
			clearG11();
			clearG21();
		}
		// 削除処理
		if(btn_del.isSelected()) {
			deleteData();
			grp = "G03";
			setGroup(grp);
			clearG02();
			clearG03();
			clearG11();
			clearG21();
		}

		// テーブル行クリア
		clearTable();
	}

	/* **************************************************************************************
	 * 読み取り結果処理関数
	 * 0　⇒　メッセージ欄をクリア　正常終了
	 * 1　⇒　メッセージ欄に取得したメッセージをセット　エラー
	 * **************************************************************************************/
	private int setRtnCode(ItemCheck lnkobj) {
		int rtncode = 0;

		if(lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");	// メッセージ欄クリア
			rtncode = 0;
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());	// エラーメッセージをセット
			rtncode = 1;
		}
		return rtncode;
	}

	/* **************************************************************************************
	 * 入力フィールドチェック関数
	 * **************************************************************************************/
	// 入力年フィールドチェック ( 0 = 正常　/ 1 = 異常 )
	private int chkInyy() {
		if(txt_inyy.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkYear(txt_inyy.getText(), "入力年")) != 0)
				return 1;
			// itemCheck is replaced by a fresh success result, so later checks call through this
			// new instance, and the message label is cleared.
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1, "入力年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	// 入力月フィールドチェック ( 0 = 正常　/ 1 = 異常 )
	private int chkInmm() {
		if(txt_inmm.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkMonth(txt_inmm.getText(), "入力月")) != 0)
				return 1;
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1, "入力月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	// 入力日フィールドチェック ( 0 = 正常　/ 1 = 異常 )
	private int chkIndd() {
		if(txt_indd.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkDay(txt_indd.getText(), "入力日")) != 0)
				return 1;
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1, "入力日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	// 入力年月日フィールドチェック ( 0 = 正常　/ 1 = 異常 )
	private int chkInymd() {
		// Each part is reset to 0 before parsing, so non-numeric text contributes 0 instead of
		// keeping the previous value.
		wk_yy = 0;
		try {
			wk_yy = Integer.parseInt(txt_inyy.getText());
		} catch(NumberFormatException e) {
			;
		}
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(txt_inmm.getText());
		} catch(NumberFormatException e) {
			;
		}
		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(txt_indd.getText());
		} catch(NumberFormatException e) {
			;
		}
		// Builds yyyymmdd from a two-digit year. For example, year 24, month 3 and day 5 give
		// 20000000 + 240000 + 300 + 5 = 20240305. A four-digit year would push the value out of
		// that shape, and a field that did not parse adds 0.
		String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);
		if(setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0)
			return 1;
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	// 倉庫選択チェック ( 0 = 正常　/ 1 = 異常 )
	private int chkSoko() {
		// A null selection means no warehouse is chosen.
		if(cmb_soko.getSelectedItem() == null) {
			itemCheck = new ItemCheck(1, "倉庫を選択してください。");
			setRtnCode(itemCheck);
			return 1;
		} else {
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}
	}

	// 伝票区分選択チェック ( 0 = 正常　/ 1 = 異常 )
	private int chkDenkb() {
		// Index 0 is the unselected entry, so it is rejected.
		if(cmb_denkb.getSelectedIndex() == 0) {
			itemCheck = new ItemCheck(1, "伝票区分を選択してください。");
			setRtnCode(itemCheck);
			return 1;
		}

		// txt_denkb must hold an integer code. The returned array needs at least four entries, and
		// entries 2 and 3 are kept for later groups.
		int wk_kbn = Integer.parseInt(txt_denkb.getText());
		String[] prog_array = getKubun.getInputGyom2012(wk_kbn);
		sir_tan = prog_array[2];
		sir_jhkbn = prog_array[3];

		return 0;
	}
}
