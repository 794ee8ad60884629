/*
 * Shows one slip, found by the number passed to the constructor, in a dialog whose fields can only
 * display data. The constructor sets the window size, has initClear null every text field, and
 * then calls setItem. setItem builds the labels and button, adds each text field through its lazy
 * getter, and ends by calling chkDenno. chkDenno reads the jhzan_h header, the sirnam_m supplier,
 * the jhzan_b detail rows in jb_jhgno order and a soknam_m warehouse per row, and writes each
 * value straight into those fields, so it relies on setItem having created every field first. The
 * grid has five fixed rows, each two lines high, and a detail row with tax class 9 fills the three
 * total fields instead of a grid row.
 */
package inquiry;

import database.DbJhzanb;
import database.DbJhzanh;
import database.DbSirnam;
import database.DbSoknam;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import subroutine.EdtItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * A dialog with absolute positioning: each component gets explicit bounds because the content pane
 * has no layout manager, and every text field is made non-focusable, so the screen only displays
 * what chkDenno writes.
 */
public class Gyom0120INQ extends JDialog {

	/** Serial Version UID */
	private static final long serialVersionUID = 1L;

	/** プログラム名 */
	private String prgname = "Gyom0120INQ";
	/** コンテナ */
	private Container c = null;
	/** SQL文字列 */
	private String sqlQuery = null;

	/** 照会する伝票番号 */
	private String sv_denno = "";

	/** 「戻るボタン」 */
	private JButton btn_end = null;

	/** 「入力日-年」 */
	private JTextField txt_inyy = null;
	/** 「入力日-月」 */
	private JTextField txt_inmm = null;
	/** 「入力日-日」 */
	private JTextField txt_indd = null;
	/** 「倉庫」 */
	private JTextField txt_soko = null;
	/** 「発注番号」 */
	private JTextField txt_denno = null;
	/** 「仕入先コード」 */
	private JTextField txt_srcode = null;
	/** 「仕入先名」 */
	private JTextField txt_srname = null;
	/** 「納期-年」 */
	private JTextField txt_nokyy = null;
	/** 「納期-月」 */
	private JTextField txt_nokmm = null;
	/** 「納期-日」 */
	private JTextField txt_nokdd = null;
	/** 「摘要」 */
	private JTextField txt_tekiyo = null;
	/** 「税区分」 */
	private JTextField txt_zeikbn = null;

	/** 繰り返し項目系 */

	/** 「商品コード」 */
	private JTextField[] txt_shcode = new JTextField[5];
	/** 「商品名」 */
	private JTextField[] txt_shname = new JTextField[5];
	/** 「数量」 */
	private JTextField[] txt_suryo = new JTextField[5];
	/** 「単位」 */
	private JTextField[] txt_tani = new JTextField[5];
	/** 「納期-年」 */
	private JTextField[] txt_mnokyy = new JTextField[5];
	/** 「納期-月」 */
	private JTextField[] txt_mnokmm = new JTextField[5];
	/** 「納期-日」 */
	private JTextField[] txt_mnokdd = new JTextField[5];
	/** 「発注単価」 */
	private JTextField[] txt_tanka = new JTextField[5];
	/** 「金額」 */
	private JTextField[] txt_kingak = new JTextField[5];
	/** 「行」 */
	private JTextField[] txt_gyo = new JTextField[5];
	/** 「税区分」 */
	private JTextField[] txt_taxnam = new JTextField[5];
	/** 「型番・規格」 */
	private JTextField[] txt_ktban = new JTextField[5];
	/** 「ダミー」 */
	private JTextField[] txt_dummy = new JTextField[5];
	/** 「備考」 */
	private JTextField[] txt_bikou = new JTextField[5];

	/** 「合計」 */
	private JTextField txt_syokei = null;
	/**
	 * Shows jb_tax from the detail row whose tax class is 9, right-aligned at x 680 beside the
	 * pre-tax total.
	 */
	private JTextField txt_zeigak = null;
	/**
	 * Shows jb_kingak from that same tax-class-9 row, at the right end of the totals line under
	 * 税込金額計.
	 */
	private JTextField txt_gokei = null;

	/** 「入力日」 */
	private JLabel lbl_inymd = null;
	/** 「倉庫」 */
	private JLabel lbl_soko = null;
	/** 「発注番号」 */
	private JLabel lbl_denno = null;
	/** 「仕入先」 */
	private JLabel lbl_srname = null;
	/** 「納期」 */
	private JLabel lbl_nokymd = null;
	/** 「摘要」 */
	private JLabel lbl_tekiyo = null;
	/** 「税区分」 */
	private JLabel lbl_zeikbn = null;

	/** 繰り返し項目系 */
	/** 「商品コード」 */
	private JLabel lbl_shcode = null;
	/** 「商品名」 */
	private JLabel lbl_shname = null;
	/** 「数量」 */
	private JLabel lbl_suryo = null;
	/** 「単位」 */
	private JLabel lbl_tani = null;
	/** 「納期y, m, d」 */
	private JLabel lbl_mnokymd = null;
	/** 「発注単価」 */
	private JLabel lbl_tanka = null;
	/** 「金額」 */
	private JLabel lbl_kingak = null;
	/** 「行」 */
	private JLabel lbl_gyo = null;
	/** 「税区分」 */
	private JLabel lbl_tax = null;
	/** 「型番・規格」 */
	private JLabel lbl_ktban = null;
	/** 「ダミー」 */
	private JLabel lbl_dummy = null;
	/** 「備考」 */
	private JLabel lbl_bikou = null;

	/** 「合計」 */
	private JLabel lbl_syokei = null;
	/**
	 * Caption 消費税額 above txt_zeigak.
	 */
	private JLabel lbl_zeigak = null;
	/**
	 * Caption 税込金額計 above txt_gokei.
	 */
	private JLabel lbl_gokei = null;

	/** 日付(年)ワーク */
	private int wk_yy = 0;
	/** 日付(月)ワーク */
	private int wk_mm = 0;
	/** 日付(日)ワーク */
	private int wk_dd = 0;

	/** 倉庫マスターデータセット */
	private database.DbSoknam dbSoknam;
	/** 仕入先マスターデータセット */
	private database.DbSirnam dbSirnam;

	/** ヘッダーデータセット */
	private database.DbJhzanh dbJhzanh;
	/** ボディデータセット */
	private database.DbJhzanb dbJhzanb;

	/** 仕入先マスターデータセット */
	private ResultSet dtSirnam;
	/** 倉庫マスターデータセット */
	private ResultSet dtSoknam;

	/** ヘッダーデータセット */
	private ResultSet dtJhzanh;
	/** ボディデータセット */
	private ResultSet dtJhzanb;

	/** 数値の編集 */
	private EdtItem edtRtn = new EdtItem();

	/** スクリーンサイズの取得 */
	private GetWindowSize size = new GetWindowSize();

	/** エラーログ出力 */
	private LogWrite logWrite = new LogWrite();

	/**
	 * コンストラクタ
	 *
	 * @param f
	 *            親のフォーム
	 * @param title
	 *            タイトル
	 * @param modal
	 *            モーダルブロック
	 * @param lnk_denno
	 *            照会する伝票番号
	 */
	public Gyom0120INQ(JDialog f, String title, boolean modal, String lnk_denno) {

		// The parent is a dialog. When modal is true, the dialog blocks input to other windows of
		// the application while it is shown.
		super(f, title, modal);
		// Kept for chkDenno, which quotes it into both the header and the detail queries;
		// txt_denno later shows the number read back from the header row, not this string.
		sv_denno = lnk_denno;

		/* LookAndFeel設定 */
		SetLook setLook = new SetLook();
		// Runs before initClear and setItem, so it comes before the creation of every label, field
		// and button of this screen.
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		/** 画面のサイズをセットする */
		size = new GetWindowSize();
		// The base size 880 by 510 is passed with the OS name, and the returned array is read as
		// width at index 0 and height at index 1; the widest components end at x 859 and the
		// totals fields end at y 454, inside that base size.
		int[] dimension = size.calcSize(GyomCommon.os_name, 880, 510);
		setSize(dimension[0], dimension[1]);
		// Passing null centres the dialog on the screen rather than over the parent dialog f.
		setLocationRelativeTo(null);

		c = getContentPane();
		// The same grey 240 is given to several boxes (tax class, row number, product name,
		// amount, tax name, blank cell), so those blend with the window while the others keep the
		// default field colour.
		c.setBackground(new Color(240, 240, 240));
		// With no layout manager, the setBounds calls in the getters and in setItem are the only
		// positioning, so moving one component never shifts its neighbours.
		c.setLayout(null);

		// Nulling every field here makes each lazy getter build a fresh component when setItem
		// calls it.
		initClear();
		// setItem ends with chkDenno, so the data is loaded before the dialog becomes visible.
		setItem();

		// When modal is true this call blocks until the back button hides and disposes the dialog,
		// so the constructor returns only after the user closes the screen.
		setVisible(true);

	}

	/**
	 * ボタン作成(戻る)
	 *
	 * @param なし
	 */
	private JButton getBtn_end() {
		// Every getter follows this lazy pattern: build and configure the component on the first
		// call, then return the stored instance, so repeated calls never create a second copy.
		if (this.btn_end == null) {
			this.btn_end = new JButton();
			// Top right, spanning x 750 to 850, above the 入力日 and 発注番号 headers.
			this.btn_end.setBounds(750, 5, 100, 30);
			this.btn_end.setText("戻　る");
			// Not focusable, so a click does not take focus away; the mouse click still fires the
			// listener.
			this.btn_end.setFocusable(false);
			this.btn_end.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {

					// Hiding and then disposing releases the dialog's native resources; for a
					// modal dialog this also lets the blocked setVisible(true) in the constructor
					// return.
					setVisible(false);
					dispose();

				}
			});
		}
		return this.btn_end;
	}

	/**
	 * テキストフィールドを作成(入力日-年)
	 *
	 * @param なし
	 */
	private JTextField getTxt_inyy() {
		if (this.txt_inyy == null) {
			this.txt_inyy = new JTextField();
			// The three 入力日 boxes sit at x 20, 50 and 80, each 29 wide with a 1-pixel gap, so
			// together they fill the 89-wide 入力日 label span from 20 to 109.
			this.txt_inyy.setBounds(20, 30, 29, 24);
			this.txt_inyy.setHorizontalAlignment(JTextField.RIGHT);
			// Non-focusable like every field here, so the user cannot put a caret in it and type;
			// chkDenno is the only code in this class that sets its text.
			this.txt_inyy.setFocusable(false);
		}
		return this.txt_inyy;
	}

	/**
	 * テキストフィールドを作成(入力日-月)
	 *
	 * @param なし
	 */
	private JTextField getTxt_inmm() {
		if (this.txt_inmm == null) {
			this.txt_inmm = new JTextField();
			this.txt_inmm.setBounds(50, 30, 29, 24);
			this.txt_inmm.setHorizontalAlignment(JTextField.RIGHT);
			this.txt_inmm.setFocusable(false);
		}
		return this.txt_inmm;
	}

	/**
	 * テキストフィールドを作成(入力日-日)
	 *
	 * @param なし
	 */
	private JTextField getTxt_indd() {
		if (this.txt_indd == null) {
			this.txt_indd = new JTextField();
			this.txt_indd.setBounds(80, 30, 29, 24);
			this.txt_indd.setHorizontalAlignment(JTextField.RIGHT);
			this.txt_indd.setFocusable(false);

		}
		return this.txt_indd;
	}

	/**
	 * テキストフィールドを作成(倉庫)
	 *
	 * @param なし
	 */
	private JTextField getTxt_soko() {
		if (this.txt_soko == null) {
			this.txt_soko = new JTextField();
			// Only one header warehouse box exists, yet chkDenno overwrites it for each non-total
			// detail row, so it ends up showing the warehouse of the last such row.
			this.txt_soko.setBounds(110, 30, 89, 24);
			this.txt_soko.setFocusable(false);

		}
		return this.txt_soko;
	}

	/**
	 * テキストフィールドを作成(伝票番号)
	 *
	 * @param なし
	 */
	private JTextField getTxt_denno() {
		if (this.txt_denno == null) {
			this.txt_denno = new JTextField();
			this.txt_denno.setBounds(210, 30, 99, 24);
			// Centred; shows jh_jhno as returned by the header row.
			this.txt_denno.setHorizontalAlignment(JTextField.CENTER);
			this.txt_denno.setFocusable(false);

		}
		return this.txt_denno;
	}

	/**
	 * テキストフィールドを作成(仕入先コード)
	 *
	 * @param なし
	 */
	private JTextField getTxt_srcode() {
		if (this.txt_srcode == null) {
			this.txt_srcode = new JTextField();
			// The code box (20 to 69) and the name box (70 to 359) together fill the 339-wide 仕入先
			// label span.
			this.txt_srcode.setBounds(20, 85, 49, 24);
			this.txt_srcode.setHorizontalAlignment(JTextField.RIGHT);
			this.txt_srcode.setFocusable(false);

		}
		return this.txt_srcode;
	}

	/**
	 * テキストフィールドを作成(仕入先名)
	 *
	 * @param なし
	 */
	private JTextField getTxt_srname() {
		if (this.txt_srname == null) {
			this.txt_srname = new JTextField();
			this.txt_srname.setBounds(70, 85, 289, 24);
			this.txt_srname.setFocusable(false);

		}
		return this.txt_srname;
	}

	/**
	 * テキストフィールドを作成(納期-年)
	 *
	 * @param なし
	 */
	private JTextField getTxt_nokyy() {
		if (this.txt_nokyy == null) {
			this.txt_nokyy = new JTextField();
			// The 納期 boxes at 360, 390 and 420 fill the 89-wide 納期 label span from 360 to 449.
			this.txt_nokyy.setBounds(360, 85, 29, 24);
			this.txt_nokyy.setHorizontalAlignment(JTextField.RIGHT);
			this.txt_nokyy.setFocusable(false);

		}
		return this.txt_nokyy;
	}

	/**
	 * テキストフィールドを作成(納期-月)
	 *
	 * @param なし
	 */
	private JTextField getTxt_nokmm() {
		if (this.txt_nokmm == null) {
			this.txt_nokmm = new JTextField();
			this.txt_nokmm.setBounds(390, 85, 29, 24);
			this.txt_nokmm.setHorizontalAlignment(JTextField.RIGHT);
			this.txt_nokmm.setFocusable(false);

		}
		return this.txt_nokmm;
	}

	/**
	 * テキストフィールドを作成(納期-日)
	 *
	 * @param なし
	 */
	private JTextField getTxt_nokdd() {
		if (this.txt_nokdd == null) {
			this.txt_nokdd = new JTextField();
			this.txt_nokdd.setBounds(420, 85, 29, 24);
			this.txt_nokdd.setHorizontalAlignment(JTextField.RIGHT);
			this.txt_nokdd.setFocusable(false);

		}
		return this.txt_nokdd;
	}

	/**
	 * テキストフィールドを作成(摘要)
	 *
	 * @param なし
	 */
	private JTextField getTxt_tekiyo() {
		if (this.txt_tekiyo == null) {
			this.txt_tekiyo = new JTextField();
			this.txt_tekiyo.setBounds(450, 85, 339, 24);
			this.txt_tekiyo.setFocusable(false);

		}
		return this.txt_tekiyo;
	}

	/**
	 * テキストフィールドを作成(税区分)
	 *
	 * @param なし
	 */
	private JTextField getTxt_zeikbn() {
		if (this.txt_zeikbn == null) {
			this.txt_zeikbn = new JTextField();
			this.txt_zeikbn.setBounds(790, 85, 69, 24);
			this.txt_zeikbn.setBackground(new Color(240, 240, 240));
			this.txt_zeikbn.setHorizontalAlignment(JTextField.CENTER);
			this.txt_zeikbn.setFocusable(false);

		}
		return this.txt_zeikbn;
	}

	/**
	 * テキストフィールドを作成
	 *
	 * @param 行
	 *            の位置
	 */
	private JTextField getTxt_gyo(int ix) {
		if (this.txt_gyo[ix] == null) {
			int posx = 20;
			// Grid rows are 50 pixels apart, so row ix starts at y = 50*ix + 160: 160 for row 0,
			// 260 for row 2 and 360 for row 4.
			int posy = 50 * ix + 160;
			this.txt_gyo[ix] = new JTextField();
			// A height of 49 covers two 24-high lines plus their 1-pixel gap, so one row number
			// spans both lines of its row.
			this.txt_gyo[ix].setBounds(posx, posy, 29, 49);
			this.txt_gyo[ix].setBackground(new Color(240, 240, 240));
			this.txt_gyo[ix].setHorizontalAlignment(JTextField.CENTER);
			this.txt_gyo[ix].setFocusable(false);
		}
		return this.txt_gyo[ix];
	}

	/**
	 * テキストフィールドを作成(商品コード)
	 *
	 * @param 行
	 *            の位置
	 */
	private JTextField getTxt_shcode(int ix) {
		if (this.txt_shcode[ix] == null) {
			int posx = 50;
			// The first line of row ix shares the row number's y; for ix = 2 that is 260.
			int posy = 50 * ix + 160;
			this.txt_shcode[ix] = new JTextField();
			this.txt_shcode[ix].setBounds(posx, posy, 149, 24);
			this.txt_shcode[ix].setFocusable(false);
		}
		return this.txt_shcode[ix];

	}

	/**
	 * テキストフィールドを作成(商品名)
	 *
	 * @param 行
	 *            の位置
	 */
	private JTextField getTxt_shname(int ix) {
		if (this.txt_shname[ix] == null) {
			int posx = 200;
			int posy = 50 * ix + 160;
			this.txt_shname[ix] = new JTextField();
			this.txt_shname[ix].setBounds(posx, posy, 249, 24);
			this.txt_shname[ix].setBackground(new Color(240, 240, 240));
			this.txt_shname[ix].setFocusable(false);
		}
		return this.txt_shname[ix];

	}

	/**
	 * テキストフィールドを作成(数量)
	 *
	 * @param 行
	 *            の位置
	 */
	private JTextField getTxt_suryo(int ix) {
		if (this.txt_suryo[ix] == null) {
			int posx = 450;
			int posy = 50 * ix + 160;
			this.txt_suryo[ix] = new JTextField();
			this.txt_suryo[ix].setBounds(posx, posy, 69, 24);
			this.txt_suryo[ix].setHorizontalAlignment(JTextField.RIGHT);
			this.txt_suryo[ix].setFocusable(false);
		}
		return this.txt_suryo[ix];
	}

	/**
	 * テキストフィールドを作成(単位)
	 *
	 * @param 行
	 *            の位置
	 */
	private JTextField getTxt_tani(int ix) {
		if (this.txt_tani[ix] == null) {
			int posx = 520;
			int posy = 50 * ix + 160;
			this.txt_tani[ix] = new JTextField();
			this.txt_tani[ix].setBounds(posx, posy, 69, 24);
			this.txt_tani[ix].setHorizontalAlignment(JTextField.CENTER);
			this.txt_tani[ix].setFocusable(false);
		}
		return this.txt_tani[ix];

	}

	/**
	 * テキストフィールドを作成(納期-年)
	 *
	 * @param 行
	 *            の位置
	 */
	private JTextField getTxt_mnokyy(int ix) {
		if (this.txt_mnokyy[ix] == null) {
			int posx = 590;
			int posy = 50 * ix + 160;
			this.txt_mnokyy[ix] = new JTextField();
			this.txt_mnokyy[ix].setBounds(posx, posy, 29, 24);
			this.txt_mnokyy[ix].setHorizontalAlignment(JTextField.RIGHT);
			this.txt_mnokyy[ix].setFocusable(false);
		}
		return this.txt_mnokyy[ix];

	}

	/**
	 * テキストフィールドを作成(納期-月)
	 *
	 * @param 行
	 *            の位置
	 */
	private JTextField getTxt_mnokmm(int ix) {
		if (this.txt_mnokmm[ix] == null) {
			int posx = 620;
			int posy = 50 * ix + 160;
			this.txt_mnokmm[ix] = new JTextField();
			this.txt_mnokmm[ix].setBounds(posx, posy, 29, 24);
			this.txt_mnokmm[ix].setHorizontalAlignment(JTextField.RIGHT);
			this.txt_mnokmm[ix].setFocusable(false);
		}
		return this.txt_mnokmm[ix];

	}

	/**
	 * テキストフィールドを作成(納期-日)
	 *
	 * @param 行
	 *            の位置
	 */
	private JTextField getTxt_mnokdd(int ix) {
		if (this.txt_mnokdd[ix] == null) {
			int posx = 650;
			int posy = 50 * ix + 160;
			this.txt_mnokdd[ix] = new JTextField();
			this.txt_mnokdd[ix].setBounds(posx, posy, 29, 24);
			this.txt_mnokdd[ix].setHorizontalAlignment(JTextField.RIGHT);
			this.txt_mnokdd[ix].setFocusable(false);
		}
		return this.txt_mnokdd[ix];

	}

	/**
	 * テキストフィールドを作成(発注単価)
	 *
	 * @param 行
	 *            の位置
	 */
	private JTextField getTxt_tanka(int ix) {
		if (this.txt_tanka[ix] == null) {
			int posx = 680;
			int posy = 50 * ix + 160;

			this.txt_tanka[ix] = new JTextField();
			this.txt_tanka[ix].setBounds(posx, posy, 89, 24);
			this.txt_tanka[ix].setHorizontalAlignment(JTextField.RIGHT);
			this.txt_tanka[ix].setFocusable(false);
		}
		return this.txt_tanka[ix];

	}

	/**
	 * テキストフィールドを作成(金額)
	 *
	 * @param 行
	 *            の位置
	 */
	private JTextField getTxt_kingak(int ix) {
		if (this.txt_kingak[ix] == null) {
			int posx = 770;
			int posy = 50 * ix + 160;

			this.txt_kingak[ix] = new JTextField();
			this.txt_kingak[ix].setBounds(posx, posy, 89, 24);
			this.txt_kingak[ix].setBackground(new Color(240, 240, 240));
			this.txt_kingak[ix].setHorizontalAlignment(JTextField.RIGHT);
			this.txt_kingak[ix].setFocusable(false);
		}
		return this.txt_kingak[ix];

	}

	/**
	 * テキストフィールドを作成(税区分)
	 *
	 * @param 行
	 *            の位置
	 */
	private JTextField getTxt_taxnam(int ix) {
		if (this.txt_taxnam[ix] == null) {
			int posx = 50;
			// Second-line fields use y = 50*ix + 185, 25 below the first line; for ix = 2 that is
			// 285, and row 4's second line ends at 409, just above the totals labels at 410.
			int posy = 50 * ix + 185;
			this.txt_taxnam[ix] = new JTextField();
			this.txt_taxnam[ix].setBounds(posx, posy, 149, 24);
			this.txt_taxnam[ix].setBackground(new Color(240, 240, 240));
			this.txt_taxnam[ix].setHorizontalAlignment(JTextField.CENTER);
			this.txt_taxnam[ix].setFocusable(false);
			this.txt_taxnam[ix].setVisible(true);
		}
		return this.txt_taxnam[ix];

	}

	/**
	 * テキストフィールドを作成(型番・規格)
	 *
	 * @param 行
	 *            の位置
	 */
	private JTextField getTxt_ktban(int ix) {
		if (this.txt_ktban[ix] == null) {
			int posx = 200;
			int posy = 50 * ix + 185;
			this.txt_ktban[ix] = new JTextField();
			this.txt_ktban[ix].setBounds(posx, posy, 249, 24);
			this.txt_ktban[ix].setFocusable(false);
		}
		return this.txt_ktban[ix];

	}

	/**
	 * テキストフィールドを作成(ダミー)
	 *
	 * @param 行
	 *            の位置
	 */
	private JTextField getTxt_dummy(int ix) {
		if (this.txt_dummy[ix] == null) {
			int posx = 450;
			int posy = 50 * ix + 185;
			this.txt_dummy[ix] = new JTextField();
			// chkDenno never writes to this cell, so it shows as an empty box between the 型番・規格
			// and 備考 columns, under the blank lbl_dummy header.
			this.txt_dummy[ix].setBounds(posx, posy, 139, 24);
			this.txt_dummy[ix].setBackground(new Color(240, 240, 240));
			this.txt_dummy[ix].setFocusable(false);
		}
		return this.txt_dummy[ix];

	}

	/**
	 * テキストフィールドを作成(備考)
	 *
	 * @param 行
	 *            の位置
	 */
	private JTextField getTxt_bikou(int ix) {
		if (this.txt_bikou[ix] == null) {
			int posx = 590;
			int posy = 50 * ix + 185;
			this.txt_bikou[ix] = new JTextField();
			this.txt_bikou[ix].setBounds(posx, posy, 269, 24);
			this.txt_bikou[ix].setFocusable(false);
		}
		return this.txt_bikou[ix];

	}

	/**
	 * テキストフィールドを作成(合計)
	 *
	 * @param なし
	 */
	private JTextField getTxt_syokei() {
		if (this.txt_syokei == null) {
			this.txt_syokei = new JTextField();
			// The three totals sit on y 430 at x 590, 680 and 770, lined up under the grid's 納期,
			// 発注単価 and 金額 columns.
			this.txt_syokei.setBounds(590, 430, 89, 24);
			this.txt_syokei.setFocusable(false);
			this.txt_syokei.setHorizontalAlignment(JTextField.RIGHT);
		}
		return this.txt_syokei;
	}

	/**
	 * テキストフィールドを作成(消費税額)
	 *
	 * @param なし
	 */
	private JTextField getTxt_zeigak() {
		if (this.txt_zeigak == null) {
			this.txt_zeigak = new JTextField();
			this.txt_zeigak.setBounds(680, 430, 89, 24);
			this.txt_zeigak.setFocusable(false);
			this.txt_zeigak.setHorizontalAlignment(JTextField.RIGHT);
		}
		return this.txt_zeigak;
	}

	/**
	 * テキストフィールドを作成(総合計)
	 *
	 * @param なし
	 */
	private JTextField getTxt_gokei() {
		if (this.txt_gokei == null) {
			this.txt_gokei = new JTextField();
			this.txt_gokei.setBounds(770, 430, 89, 24);
			this.txt_gokei.setHorizontalAlignment(JTextField.RIGHT);
			this.txt_gokei.setFocusable(false);
		}
		return this.txt_gokei;
	}

	/**
	 * ワークをクリアする
	 *
	 * @param なし
	 * @return なし
	 */
	private void initClear() {

		// Every field that chkDenno writes is reset here; labels are not, because setItem always
		// creates them anew, and getBtn_end reuses any button that already exists.
		this.txt_inyy = null;
		this.txt_indd = null;
		this.txt_inmm = null;
		this.txt_soko = null;
		this.txt_denno = null;
		this.txt_srcode = null;
		this.txt_srname = null;
		this.txt_nokyy = null;
		this.txt_nokmm = null;
		this.txt_nokdd = null;
		this.txt_tekiyo = null;
		this.txt_zeikbn = null;

		// The bound 5 matches the length of every row array declared above.
		for (int i = 0; i < 5; i++) {
			this.txt_shcode[i] = null;
			this.txt_shname[i] = null;
			this.txt_suryo[i] = null;
			this.txt_tani[i] = null;
			this.txt_mnokyy[i] = null;
			this.txt_mnokmm[i] = null;
			this.txt_mnokdd[i] = null;
			this.txt_tanka[i] = null;
			this.txt_kingak[i] = null;
			this.txt_gyo[i] = null;
			this.txt_taxnam[i] = null;
			this.txt_ktban[i] = null;
			this.txt_dummy[i] = null;
			this.txt_bikou[i] = null;
		}

		this.txt_syokei = null;
		this.txt_zeigak = null;
		this.txt_gokei = null;

	}

	/**
	 * 画面アイテムを割当てる
	 *
	 * @param なし
	 * @return なし
	 */
	private void setItem() {

		// ---------------------------------------------------------------
		// ラベル作成
		// ---------------------------------------------------------------
		// 「入力日」
		this.lbl_inymd = new JLabel();
		// Header labels are 19 high, with their fields one pixel below them, so this label covers
		// y 10 to 29 and the date boxes start at 30.
		this.lbl_inymd.setBounds(20, 10, 89, 19);
		this.lbl_inymd.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_inymd.setBackground(new Color(230, 230, 230));
		this.lbl_inymd.setOpaque(true);
		this.lbl_inymd.setBorder(new LineBorder(Color.BLACK));
		this.lbl_inymd.setText("入力日");

		// 「倉庫」
		this.lbl_soko = new JLabel();
		this.lbl_soko.setBounds(110, 10, 89, 19);
		this.lbl_soko.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_soko.setBackground(new Color(230, 230, 230));
		this.lbl_soko.setOpaque(true);
		this.lbl_soko.setBorder(new LineBorder(Color.BLACK));
		this.lbl_soko.setText("倉　庫");

		// 「発注番号」
		this.lbl_denno = new JLabel();
		this.lbl_denno.setBounds(210, 10, 99, 19);
		this.lbl_denno.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_denno.setBackground(new Color(230, 230, 230));
		this.lbl_denno.setOpaque(true);
		this.lbl_denno.setBorder(new LineBorder(Color.BLACK));
		this.lbl_denno.setText("発注番号");

		// 「仕入先」
		this.lbl_srname = new JLabel();
		this.lbl_srname.setBounds(20, 65, 339, 19);
		this.lbl_srname.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_srname.setBackground(new Color(230, 230, 230));
		this.lbl_srname.setOpaque(true);
		this.lbl_srname.setBorder(new LineBorder(Color.BLACK));
		this.lbl_srname.setText("仕　　入　　先");

		// 「納期」
		this.lbl_nokymd = new JLabel();
		this.lbl_nokymd.setBounds(360, 65, 89, 19);
		this.lbl_nokymd.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_nokymd.setBackground(new Color(230, 230, 230));
		this.lbl_nokymd.setOpaque(true);
		this.lbl_nokymd.setBorder(new LineBorder(Color.BLACK));
		this.lbl_nokymd.setText("納　　期");

		// 「摘要」
		this.lbl_tekiyo = new JLabel();
		this.lbl_tekiyo.setBounds(450, 65, 339, 19);
		this.lbl_tekiyo.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_tekiyo.setBackground(new Color(230, 230, 230));
		this.lbl_tekiyo.setOpaque(true);
		this.lbl_tekiyo.setBorder(new LineBorder(Color.BLACK));
		this.lbl_tekiyo.setText("摘\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000要");

		// 「税区分」
		this.lbl_zeikbn = new JLabel();
		this.lbl_zeikbn.setBounds(790, 65, 69, 19);
		this.lbl_zeikbn.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_zeikbn.setBackground(new Color(230, 230, 230));
		this.lbl_zeikbn.setOpaque(true);
		this.lbl_zeikbn.setBorder(new LineBorder(Color.BLACK));
		this.lbl_zeikbn.setText("税区分");

		// 繰り返し項目系
		// 「行」
		this.lbl_gyo = new JLabel();
		// This label is 39 high, so it spans both grid header lines at 120 and 140, matching how
		// each row number box spans both lines of its row.
		this.lbl_gyo.setBounds(20, 120, 29, 39);
		this.lbl_gyo.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_gyo.setBackground(new Color(230, 230, 230));
		this.lbl_gyo.setOpaque(true);
		this.lbl_gyo.setBorder(new LineBorder(Color.BLACK));
		this.lbl_gyo.setText("行");

		// 「商品コード」
		this.lbl_shcode = new JLabel();
		this.lbl_shcode.setBounds(50, 120, 149, 19);
		this.lbl_shcode.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_shcode.setBackground(new Color(230, 230, 230));
		this.lbl_shcode.setOpaque(true);
		this.lbl_shcode.setBorder(new LineBorder(Color.BLACK));
		this.lbl_shcode.setText("商　品　コ　ー　ド");

		// 「商品名」
		this.lbl_shname = new JLabel();
		this.lbl_shname.setBounds(200, 120, 249, 19);
		this.lbl_shname.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_shname.setBackground(new Color(230, 230, 230));
		this.lbl_shname.setOpaque(true);
		this.lbl_shname.setBorder(new LineBorder(Color.BLACK));
		this.lbl_shname.setText("商　　　品　　　名");

		// 「数量」
		this.lbl_suryo = new JLabel();
		this.lbl_suryo.setBounds(450, 120, 69, 19);
		this.lbl_suryo.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_suryo.setBackground(new Color(230, 230, 230));
		this.lbl_suryo.setOpaque(true);
		this.lbl_suryo.setBorder(new LineBorder(Color.BLACK));
		this.lbl_suryo.setText("数　量");

		// 「単位」
		this.lbl_tani = new JLabel();
		this.lbl_tani.setBounds(520, 120, 69, 19);
		this.lbl_tani.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_tani.setBackground(new Color(230, 230, 230));
		this.lbl_tani.setOpaque(true);
		this.lbl_tani.setBorder(new LineBorder(Color.BLACK));
		this.lbl_tani.setText("単位");

		// 「納期y, m, d」
		this.lbl_mnokymd = new JLabel();
		this.lbl_mnokymd.setBounds(590, 120, 89, 19);
		this.lbl_mnokymd.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_mnokymd.setBackground(new Color(230, 230, 230));
		this.lbl_mnokymd.setOpaque(true);
		this.lbl_mnokymd.setBorder(new LineBorder(Color.BLACK));
		this.lbl_mnokymd.setText("納　期");

		// 「発注単価」
		this.lbl_tanka = new JLabel();
		this.lbl_tanka.setBounds(680, 120, 89, 19);
		this.lbl_tanka.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_tanka.setBackground(new Color(230, 230, 230));
		this.lbl_tanka.setOpaque(true);
		this.lbl_tanka.setBorder(new LineBorder(Color.BLACK));
		this.lbl_tanka.setText("発注単価");

		// 「金額」
		this.lbl_kingak = new JLabel();
		this.lbl_kingak.setBounds(770, 120, 89, 19);
		this.lbl_kingak.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_kingak.setBackground(new Color(230, 230, 230));
		this.lbl_kingak.setOpaque(true);
		this.lbl_kingak.setBorder(new LineBorder(Color.BLACK));
		this.lbl_kingak.setText("金　　額");

		// 「税区分」
		this.lbl_tax = new JLabel();
		this.lbl_tax.setBounds(50, 140, 149, 19);
		this.lbl_tax.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_tax.setBackground(new Color(230, 230, 230));
		this.lbl_tax.setOpaque(true);
		this.lbl_tax.setBorder(new LineBorder(Color.BLACK));
		this.lbl_tax.setText("税区分");

		// 「型番・規格」
		this.lbl_ktban = new JLabel();
		this.lbl_ktban.setBounds(200, 140, 249, 19);
		this.lbl_ktban.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_ktban.setBackground(new Color(230, 230, 230));
		this.lbl_ktban.setOpaque(true);
		this.lbl_ktban.setBorder(new LineBorder(Color.BLACK));
		this.lbl_ktban.setText("　　型　番　・　規　格");

		// 「ダミー」
		this.lbl_dummy = new JLabel();
		this.lbl_dummy.setBounds(450, 140, 139, 19);
		this.lbl_dummy.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_dummy.setBackground(new Color(230, 230, 230));
		this.lbl_dummy.setOpaque(true);
		this.lbl_dummy.setBorder(new LineBorder(Color.BLACK));
		// Empty caption: it only draws a bordered grey cell over the blank column.
		this.lbl_dummy.setText("");

		// 「備考」
		this.lbl_bikou = new JLabel();
		this.lbl_bikou.setBounds(590, 140, 269, 19);
		this.lbl_bikou.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_bikou.setBackground(new Color(230, 230, 230));
		this.lbl_bikou.setOpaque(true);
		this.lbl_bikou.setBorder(new LineBorder(Color.BLACK));
		this.lbl_bikou.setText("備\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000考");

		// 「合計」
		this.lbl_syokei = new JLabel();
		this.lbl_syokei.setBounds(590, 410, 89, 19);
		this.lbl_syokei.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_syokei.setBackground(new Color(230, 230, 230));
		this.lbl_syokei.setOpaque(true);
		this.lbl_syokei.setBorder(new LineBorder(Color.BLACK));
		this.lbl_syokei.setText("税抜金額計");

		// 「消費税」
		this.lbl_zeigak = new JLabel();
		this.lbl_zeigak.setBounds(680, 410, 89, 19);
		this.lbl_zeigak.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_zeigak.setBackground(new Color(230, 230, 230));
		this.lbl_zeigak.setOpaque(true);
		this.lbl_zeigak.setBorder(new LineBorder(Color.BLACK));
		this.lbl_zeigak.setText("消費税額");

		// 「総合計」
		this.lbl_gokei = new JLabel();
		this.lbl_gokei.setBounds(770, 410, 89, 19);
		this.lbl_gokei.setHorizontalAlignment(JLabel.CENTER);
		this.lbl_gokei.setBackground(new Color(230, 230, 230));
		this.lbl_gokei.setOpaque(true);
		this.lbl_gokei.setBorder(new LineBorder(Color.BLACK));
		this.lbl_gokei.setText("税込金額計");

		// --------------------------------------------------------------------
		// ラベル割当
		// --------------------------------------------------------------------
		// 「入力日」
		c.add(this.lbl_inymd, null);

		// 「倉庫」
		c.add(this.lbl_soko, null);

		// 「発注番号」
		c.add(this.lbl_denno, null);

		// 「仕入先」
		c.add(this.lbl_srname, null);

		// 「納期」
		c.add(this.lbl_nokymd, null);

		// 「摘要」
		c.add(this.lbl_tekiyo, null);

		// 「税区分」
		c.add(this.lbl_zeikbn, null);

		// 繰り返し項目系
		// 「商品コード」
		c.add(this.lbl_shcode, null);

		// 「商品名」
		c.add(this.lbl_shname, null);

		// 「数量」
		c.add(this.lbl_suryo, null);

		// 「単位」
		c.add(this.lbl_tani, null);

		// 「納期」
		c.add(this.lbl_mnokymd, null);

		// 「発注単価」
		c.add(this.lbl_tanka, null);

		// 「金額」
		c.add(this.lbl_kingak, null);

		// 「行」
		c.add(this.lbl_gyo, null);

		// 「税名」
		c.add(this.lbl_tax, null);

		// 「型番・規格」
		c.add(this.lbl_ktban, null);

		// 「ダミー」
		c.add(this.lbl_dummy, null);

		// 「備考」
		c.add(this.lbl_bikou, null);

		// 「合計」
		c.add(this.lbl_syokei, null);

		// 「消費税額」
		c.add(this.lbl_zeigak, null);

		// 「総合計」
		c.add(this.lbl_gokei, null);

		// -------------------------------------------------------------------
		// ボタンの作成
		// -------------------------------------------------------------------
		/** 「戻るボタン」 */
		c.add(this.getBtn_end(), null);

		// ----------------------------------------------------------------
		// テキストフィールド作成
		// ----------------------------------------------------------------
		// 「入力日y」
		c.add(this.getTxt_inyy(), null);

		// 「入力日m」
		c.add(this.getTxt_inmm(), null);
		// 「入力日d」
		c.add(this.getTxt_indd(), null);

		// 「倉庫」
		c.add(this.getTxt_soko(), null);

		// 「発注番号」
		c.add(this.getTxt_denno(), null);

		// 「仕入先」
		c.add(this.getTxt_srcode(), null);
		c.add(this.getTxt_srname(), null);

		// 「納期y, m, d」
		c.add(this.getTxt_nokyy(), null);
		c.add(this.getTxt_nokmm(), null);
		c.add(this.getTxt_nokdd(), null);

		// 「摘要」
		c.add(this.getTxt_tekiyo(), null);

		// 「税区分」
		c.add(this.getTxt_zeikbn(), null);

		// Each pass adds the fourteen fields of one row, so the five passes create the whole grid
		// before chkDenno fills it.
		for (int i = 0; i < 5; i++) {

			// 繰り返し項目系

			// 「商品コード」
			c.add(this.getTxt_shcode(i), null);

			// 「商品名」
			c.add(this.getTxt_shname(i), null);

			// 「数量」
			c.add(this.getTxt_suryo(i), null);

			// 「単位」
			c.add(this.getTxt_tani(i), null);

			// 「納期」
			c.add(this.getTxt_mnokyy(i), null);
			c.add(this.getTxt_mnokmm(i), null);
			c.add(this.getTxt_mnokdd(i), null);

			// 「発注単価」
			c.add(this.getTxt_tanka(i), null);

			// 「金額」
			c.add(this.getTxt_kingak(i), null);

			// 「行」
			c.add(this.getTxt_gyo(i), null);

			// 「税名」
			c.add(this.getTxt_taxnam(i), null);

			// 「型番・規格」
			c.add(this.getTxt_ktban(i), null);

			// 「ダミー」
			c.add(this.getTxt_dummy(i), null);

			// 「備考」
			c.add(this.getTxt_bikou(i), null);

		}

		// 「合計」
		c.add(this.getTxt_syokei(), null);

		// 「消費税額」
		c.add(this.getTxt_zeigak(), null);

		// 「総合計」
		c.add(this.getTxt_gokei(), null);

		// ---------------------------------------------------------------
		// 伝票番号の照合
		// ---------------------------------------------------------------
		// 伝票番号の照合する
		this.chkDenno();

	}

	/**
	 * 伝票番号の照合
	 *
	 * @param なし
	 */
	private int chkDenno() {

		// SQL文字列に埋め込むため、シングルクォートをエスケープする
		String wk_denno = sv_denno == null ? null : sv_denno.replace("'", "''");

		// The shared scratch date fields start each call at zero; they are reused in turn for the
		// entry date, the header delivery date and each row's delivery date.
		this.wk_yy = 0;
		this.wk_mm = 0;
		this.wk_dd = 0;

		// All queries share one try, so a SQLException at any step skips the remaining fills, is
		// logged, and still reaches the finally that closes the connections.
		try {

			// データベースクラスを生成
			this.dbSirnam = new DbSirnam();
			// New database objects are made on every call, and the finally block closes each of
			// them with prgname.
			this.dbSoknam = new DbSoknam();
			this.dbJhzanh = new DbJhzanh();
			this.dbJhzanb = new DbJhzanb();
			// The four result references are cleared before querying, so the null checks below
			// only see results from this call.
			this.dtSirnam = null;
			this.dtSoknam = null;
			this.dtJhzanh = null;
			this.dtJhzanb = null;

			// -----------------------------------------
			// 代入した伝票番号がヘッダーに存在するか？
			// -----------------------------------------
			this.sqlQuery = "";
			this.sqlQuery += " SELECT";
			this.sqlQuery += "  *";
			this.sqlQuery += " FROM";
			this.sqlQuery += "  jhzan_h ";
			this.sqlQuery += " WHERE ";
			// Only rows with jh_trisyu 'H' match; the detail query puts the same 'H' condition on
			// jb_trisyu, so header and details come from the same kind of slip.
			this.sqlQuery += "  jh_trisyu = 'H' AND ";
			// wk_denno has each single quote doubled, so an input A'1 becomes A''1 inside the
			// literal and the closing quote still ends the string.
			this.sqlQuery += "  jh_jhno = '" + wk_denno + "'";

			// selectを実行
			this.dtJhzanh = this.dbJhzanh.readSequential(this.sqlQuery, this.prgname);

			// A null result counts as no matching header: the method returns 0 at once and leaves
			// every field empty, and the finally block still closes all four database objects.
			if (this.dtJhzanh == null)
				return 0;

			// 入力年
			this.wk_yy = this.dtJhzanh.getInt("jh_syuymd") % 1000000 / 10000;
			// 入力月
			this.wk_mm = this.dtJhzanh.getInt("jh_syuymd") % 10000 / 100;
			// 入力日
			this.wk_dd = this.dtJhzanh.getInt("jh_syuymd") % 100;

			// The values come from integer arithmetic: % 1000000 keeps the last six digits, /
			// 10000 takes the first two of those, % 10000 / 100 the middle two and % 100 the last
			// two; for 12345678 that gives 34, 56 and 78.
			this.txt_inyy.setText(Integer.toString(this.wk_yy));
			this.txt_inmm.setText(Integer.toString(this.wk_mm));
			this.txt_indd.setText(Integer.toString(this.wk_dd));

			// Shows the number as stored in jh_jhno, not the caller's string.
			this.txt_denno.setText(this.dtJhzanh.getString("jh_jhno"));
			// The code is written as the text of the integer jh_torcod, so leading zeros do not
			// appear.
			this.txt_srcode.setText(Integer.toString(this.dtJhzanh.getInt("jh_torcod")));

			// -------------------------------------------
			// 仕入先コードから名称を取得
			// -------------------------------------------
			int sv_srcode = 0;
			// Parsing the field gives back the integer written just above, which then goes
			// unquoted into the numeric sr_code condition.
			sv_srcode = Integer.parseInt(this.txt_srcode.getText());

			// sqlQueryを初期化
			this.sqlQuery = "";
			this.sqlQuery += " SELECT";
			this.sqlQuery += "  *";
			this.sqlQuery += " FROM";
			this.sqlQuery += "  sirnam_m";
			this.sqlQuery += " WHERE ";
			this.sqlQuery += "  sr_code = " + sv_srcode;

			// selectを実行
			this.dtSirnam = this.dbSirnam.readSequential(this.sqlQuery, this.prgname);

			// 仕入先が取れた場合
			if (this.dtSirnam != null) {
				// The supplier's sr_zeikbn alone sets the header tax box: 0 shows 課税 and any other
				// value shows 非課税.
				txt_srname.setText(this.dtSirnam.getString("sr_name"));
				if (this.dtSirnam.getInt("sr_zeikbn") == 0) {
					this.txt_zeikbn.setText("課税");
				} else {
					this.txt_zeikbn.setText("非課税");
				}
			} else {
				// Without a supplier row the name is blanked and txt_zeikbn keeps its empty text.
				this.txt_srname.setText("");
			}

			// 納期-年
			this.wk_yy = this.dtJhzanh.getInt("Jh_nohymd") % 1000000 / 10000;
			// 納期-月
			this.wk_mm = this.dtJhzanh.getInt("Jh_nohymd") % 10000 / 100;
			// 納期-日
			this.wk_dd = this.dtJhzanh.getInt("Jh_nohymd") % 100;

			// The header delivery date uses the same six-digit split applied to Jh_nohymd; JDBC
			// matches column labels without regard to case, so the capital J still finds the
			// column.
			this.txt_nokyy.setText(Integer.toString(this.wk_yy));
			this.txt_nokmm.setText(Integer.toString(this.wk_mm));
			this.txt_nokdd.setText(Integer.toString(this.wk_dd));
			// 摘要 comes directly from jh_tekiyo.
			this.txt_tekiyo.setText(this.dtJhzanh.getString("jh_tekiyo"));

			// 行カウンタ
			int ix = 0;

			// sqlQueryを初期化
			this.sqlQuery = "";
			this.sqlQuery += "SELECT * FROM jhzan_b ";
			this.sqlQuery += "WHERE ";
			this.sqlQuery += "jb_trisyu = 'H' AND ";
			this.sqlQuery += "jb_jhno = '" + wk_denno + "' ";
			// Ordering by jb_jhgno puts detail rows in line-number order, so grid row ix shows the
			// ix-th non-total line read.
			this.sqlQuery += "ORDER BY jb_jhgno";

			// selectを実行
			this.dtJhzanb = this.dbJhzanb.readSequential(this.sqlQuery, this.prgname);

			// readSequential gives the first row and readNext at the bottom advances; the loop
			// runs until one of them yields null.
			while (this.dtJhzanb != null) {

				// 税区分が消費税額ではなければ
				if (this.dtJhzanb.getInt("jb_shzeikbn") != 9) {

					// -----------------------------
					// 倉庫名称を取得
					// ------------------------------
					// sqlQueryを初期化
					this.sqlQuery = "";
					// A warehouse lookup runs for every non-total row, with that row's jb_soko
					// placed unquoted as a number.
					this.sqlQuery += " SELECT";
					this.sqlQuery += "  *";
					this.sqlQuery += " FROM";
					this.sqlQuery += "  soknam_m ";
					this.sqlQuery += " WHERE ";
					this.sqlQuery += "  sk_code = " + this.dtJhzanb.getInt("jb_soko");

					// selectを実行
					this.dtSoknam = this.dbSoknam.readSequential(this.sqlQuery, this.prgname);

					// データなし
					if (this.dtSoknam == null) {
						// Each row overwrites the single header warehouse box, so after the loop
						// it shows the last non-total row's warehouse, or nothing if that row's
						// warehouse was not found.
						this.txt_soko.setText("");
					} else {
						this.txt_soko.setText(this.dtSoknam.getString("sk_name"));
					}

					// 商品コードを表示
					this.txt_shcode[ix].setText(this.dtJhzanb.getString("jb_shocod"));
					// 商品名を表示
					this.txt_shname[ix].setText(this.dtJhzanb.getString("jb_shonam"));
					// 数量
					Double wk_jhzan = this.dtJhzanb.getDouble("jb_suryo") - this.dtJhzanb.getDouble("jb_genka");
					// The shown quantity is jb_suryo minus jb_genka, so 10 and 4 give 6, formatted
					// by EdtItem with the arguments 6 and GyomCommon.pnt_su.
					this.txt_suryo[ix].setText(edtRtn.doubleToString(wk_jhzan, 6, GyomCommon.pnt_su));

					// 単位
					this.txt_tani[ix].setText(this.dtJhzanb.getString("jb_tani"));

					/** 納期 */
					// 納期-年
					this.wk_yy = this.dtJhzanb.getInt("Jb_rieki") % 1000000 / 10000;
					// 納期-月
					this.wk_mm = this.dtJhzanb.getInt("Jb_rieki") % 10000 / 100;
					// 納期-日
					this.wk_dd = this.dtJhzanb.getInt("Jb_rieki") % 100;

					// The row's delivery date reuses the shared wk_yy, wk_mm and wk_dd with the
					// same six-digit split, read from Jb_rieki.
					this.txt_mnokyy[ix].setText(Integer.toString(this.wk_yy));
					this.txt_mnokmm[ix].setText(Integer.toString(this.wk_mm));
					this.txt_mnokdd[ix].setText(Integer.toString(this.wk_dd));

					// 単価
					this.txt_tanka[ix].setText(edtRtn.doubleToString(this.dtJhzanb.getDouble("jb_tanka"), 6,
							GyomCommon.pnt_tan));
					// 金額
					this.txt_kingak[ix].setText(edtRtn.intToString(this.dtJhzanb.getInt("jb_kingak"), 8));

					// 行
					this.txt_gyo[ix].setText(Integer.toString(this.dtJhzanb.getInt("jb_jhgno")));

					// 税区分名称を表示
					switch (this.dtJhzanb.getInt("jb_shzeikbn")) {
					// jb_shzeikbn picks the base wording, and a nonzero jb_shzeiritkbn adds 軽減; so
					// 1 with 1 shows 税込-軽減 and 0 with 0 shows 税抜.
					case 0:
						if (this.dtJhzanb.getInt("jb_shzeiritkbn") == 0) {
							this.txt_taxnam[ix].setText("税抜");
						} else {
							this.txt_taxnam[ix].setText("税抜-軽減");
						}
						break;
					case 1:
						if (this.dtJhzanb.getInt("jb_shzeiritkbn") == 0) {
							this.txt_taxnam[ix].setText("税込");
						} else {
							this.txt_taxnam[ix].setText("税込-軽減");
						}
						break;
					// Class 2 ignores jb_shzeiritkbn; any class other than 0, 1 or 2 matches no
					// case and leaves the tax name box empty.
					case 2:
						this.txt_taxnam[ix].setText("非課税");

					}

					// 型番・規格
					this.txt_ktban[ix].setText(this.dtJhzanb.getString("jb_ktban"));

					// 備考
					this.txt_bikou[ix].setText(this.dtJhzanb.getString("jb_bikou"));

					// ix advances only for rows placed in the grid, so a total row read between
					// detail lines leaves no gap.
					ix++;
				} else {
					// The tax-class-9 row gives the totals instead of a grid row: jb_taxout as
					// 税抜金額計, jb_tax as 消費税額 and jb_kingak as 税込金額計; if several such rows exist,
					// the last one read wins.
					this.txt_syokei.setText(edtRtn.intToString(this.dtJhzanb.getInt("jb_taxout"), 8));
					this.txt_zeigak.setText(edtRtn.intToString(this.dtJhzanb.getInt("jb_tax"), 8));
					this.txt_gokei.setText(edtRtn.intToString(this.dtJhzanb.getInt("jb_kingak"), 8));
				}

				// 次のレコードへ
				this.dtJhzanb = this.dbJhzanb.readNext();
			}

		} catch (SQLException e) {
			// エラーログ出力
			String msg = "データベース異常";
			// sqlQuery still holds the query being built or run when the error occurred, so the
			// log records the statement that failed.
			this.logWrite.logWrite(this.prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(),
					this.sqlQuery);
			e.printStackTrace();

		} finally {
			// DB切断
			this.dbSirnam.closeDB(this.prgname);
			// Closing sits in finally, so it runs on the normal path, on the early return for a
			// missing header, and after a logged SQLException.
			this.dbSoknam.closeDB(this.prgname);
			this.dbJhzanh.closeDB(this.prgname);
			this.dbJhzanb.closeDB(this.prgname);
		}

		// Every return gives 0 and setItem ignores the value; success or failure shows only in the
		// filled fields and in the log.
		return 0;
	}
}
