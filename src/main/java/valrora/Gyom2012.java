/*
 * Modal Swing dialog for entering new supplier purchase slips of up to five lines, and for
 * correcting or cancelling existing ones. A new slip's lines can be copied from the lines of an
 * order that still have quantity left. Entry moves through groups held in grp: G01 input date and
 * warehouse, G02 slip class, G03 slip lookup, G11/G12 header, G21/G22 lines, G99 confirm. Enter
 * runs a group check and setGroup unlocks only the next group, while cancelRtn steps back. Each
 * line is copied from its text fields into the tb_ arrays by setTable; those arrays feed calcTotal
 * and the inserts. updateProc writes in one transaction; corrections and deletions first insert a
 * negated copy under a new number and link it to the original.
 */
package valrora;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbDenno;
import database.DbJhzanb;
import database.DbJhzanh;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbShonam;
import database.DbShozan;
import database.DbSirnam;
import database.DbTanka;

import daldario.Gyom3431;

import inquiry.Gyom0220INQ;
import inquiry.Gyom0230INQ;
import inquiry.Gyom0420INQ;
import inquiry.Gyom0430INQ;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.CalcRtn;
import subroutine.CnvItem;
import subroutine.EdtItem;
import subroutine.GetCboSokoname;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetTax;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;
import subroutine.UpdateRtn;

/**
 * All screen and slip state lives in fields shared by the anonymous listeners and the check
 * methods. Three text fields and the product-code array are static, so they are shared by every
 * instance of this class; that is why initClear resets them before any component is built.
 */
public class Gyom2012 extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Program name passed to every DB helper, closeDB, commit, rollback and log call, so each
	 * database action is tagged with this dialog.
	 */
	private String prgname = "Gyom2012";

	/**
	 * Holds this dialog so the anonymous listeners, where this is the listener object, can pass
	 * the dialog as owner of the inquiry dialogs they open.
	 */
	private JDialog dialog = null;
	private Container c = null;
	/**
	 * Text of the SQL last built by any method; the catch blocks pass it to logWrite so the
	 * failing statement is logged. Each builder starts again from an empty string.
	 */
	private String sqlQuery = null;

	// 生成クラスのインスタンス
	private GetItem getItem = new GetItem();
	/**
	 * Replaced by the GetTax object that each calcTax call returns; calcKingak, calcTotal and the
	 * two insert methods then read the computed tax figures from it.
	 */
	private GetTax gtTax = new GetTax();
	/**
	 * Formatting helpers: toNoFormat and noFormat strip the display formatting before a value is
	 * parsed, and doubleToString and intToString pad a value to a fixed width with a given number
	 * of decimals.
	 */
	private EdtItem edtRtn = new EdtItem();
	private CalcRtn calcRtn = new CalcRtn();
	/**
	 * Slip numbering (insertDenno, setDenno) and stock updates (calcZaiko) all go through this
	 * object, using the DB objects passed in by the caller.
	 */
	private UpdateRtn updateRtn = new UpdateRtn();
	private GetKubun getKubun = new GetKubun();
	/**
	 * The check methods call ItemCheck's check functions on the current instance and then replace
	 * it with new ItemCheck(code, message) objects. setRtnCode either shows the message in lbl_msg
	 * or clears it.
	 */
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * lcnt is set whenever a field of a detail line gains focus; sv_lcnt takes a copy when the
	 * product inquiry opens, and the chosen code is written into that line.
	 */
	private int sv_lcnt = 0; //カーソル位置保存用
	private int lcnt = 0;	//カーソル位置保存用

	/**
	 * The three mode buttons share one ButtonGroup. Most handlers branch on which one is selected,
	 * not on grp, so the same group code can behave differently per mode.
	 */
	private JRadioButton btn_add = null; //登録
	private JRadioButton btn_mdy = null; //修正
	private JRadioButton btn_del = null; //削除
	private JButton btn_end = null;
	private JButton btn_sir = null; //索引
	private JButton btn_hcu = null; //発注
	private JButton btn_den = null; //伝票Ｎｏ
	private JButton btn_sho = null;
	private JButton btn_zai = null;
	private JButton btn_upt = null;
	private JButton btn_can = null;

	private JTextField  txt_inyy = null;		// 伝票入力日
	private JTextField txt_inmm = null; //入力月
	private JTextField txt_indd = null; //入力日

	private JComboBox<String> cmb_soko = null; //倉庫

	private JTextField txt_denkb = null; //伝票区分
	private JComboBox<String> cmb_denkb = null; //伝票名Ｃｂ

	/**
	 * Static so that it can be reached without an instance; initClear sets it to null so that a
	 * new dialog builds its own field instead of reusing one from an earlier dialog.
	 */
	private static JTextField txt_srcode = null; //索引ｺｰﾄﾞ
	private JTextField txt_srname = null; //索引名
	private static JTextField txt_hcuno = null; //発注Ｎｏ
	private JTextField txt_denyy = null; //伝票日（年）
	private JTextField txt_denmm = null; //伝票日（月）
	private JTextField txt_dendd = null; //伝票日（日）
	private static JTextField txt_denno = null; //伝票Ｎｏ
	private JTextField txt_tekiyo = null;				//摘要
	private static JTextField[] txt_shcode = new JTextField [5]; //商品コード
	private JTextField[] txt_shname = new JTextField [5]; //商品名
	private JTextField[] txt_suryo = new JTextField [5]; //数量
	private JTextField[] txt_tani = new JTextField [5]; //単位
	private JTextField[] txt_hcutan = new JTextField [5]; //単価
	private JTextField[] txt_tanka = new JTextField [5]; //単価
	private JTextField[] txt_kingak = new JTextField [5]; //金額
	private JTextField[] txt_dtgno = new JTextField [5]; //データ№
	private JTextField[] txt_zaikbn = new JTextField [5]; //在庫区分
	private JTextField[] txt_gyo = new JTextField [5]; //行
	private JTextField[] txt_taxnam = new JTextField [5]; //消費税名
	private JTextField[] txt_ktban = new JTextField [5]; //型番
	private JTextField[] txt_hcusu = new JTextField [5]; //発注数
	private JTextField[] txt_sirsu = new JTextField [5]; //出庫済数
	private JTextField[] txt_bikou = new JTextField [5]; //備考
	private JTextField[] txt_shzeikbn = new JTextField [5]; //商品課税区分
	private JTextField[] txt_shzeiritkbn = new JTextField [5]; //商品税率区分
	private JTextField[] txt_zeirit = new JTextField [5]; //税率
	private JTextField[] txt_taxout = new JTextField [5]; //消費税込区分
	private JTextField[] txt_tax = new JTextField [5]; //消費税額
	private JTextField[] txt_outtan = new JTextField [5];
	private JTextField txt_syokei = null;
	private JTextField txt_zeigak = null;
	private JTextField txt_gokei = null;

	private JLabel lbl_inymd = null;
	private JLabel lbl_denkb = null;
	private JLabel lbl_soko = null;
	private JLabel lbl_denymd = null;
	private JLabel lbl_tekiyo = null;
	private JLabel lbl_shname = null;
	private JLabel lbl_suryo = null;
	private JLabel lbl_tani = null;
	private JLabel lbl_hcutan = null;
	private JLabel lbl_tanka = null;
	private JLabel lbl_kingak = null;
	private JLabel lbl_gyo = null;
	private JLabel lbl_tax = null;
	private JLabel lbl_ktban = null;
	private JLabel lbl_hcuzan = null;
	private JLabel lbl_sirsu = null;
	private JLabel lbl_bikou = null;
	private JLabel lbl_syokei = null;
	private JLabel lbl_zeigak = null;
	private JLabel lbl_gokei = null;
	private JLabel lbl_msg = null;

	private ButtonGroup group = null;

	/**
	 * Code of the active input group. The Enter handlers set it before calling setGroup, and both
	 * Cancel and cancelRtn read it to decide which group to step back to.
	 */
	private String grp = null; //グループ種別
	/**
	 * Name of the field that last gained focus. A focus-lost check runs only while this still
	 * equals the field's own name. Buttons and the group checks overwrite it ("btnsir", "enter",
	 * ...), so a focus change they cause does not run the single-field check again.
	 */
	private String itemName = null; //項目名称

	/**
	 * Internal slip number (rh_denno) of the slip loaded by chkRuiskMdy; updateData and deleteData
	 * reverse the slip with this number. Local variables named sv_denno in the insert loops are
	 * separate.
	 */
	private String sv_denno = ""; // 伝票番号

	/**
	 * Order number of the original header, saved by updateRuiskHead and used by updateRuiskBody
	 * when it gives the received quantities back to the order lines.
	 */
	private String      sav_jhno  = "";				// ジャ−ナルＮＯ
	/**
	 * Supplier tax mode from sr_zeikbn. 0 makes each line follow its product's tax class, and 1
	 * makes checkShonam treat every line as exempt. The value is also passed to calcTax and stored
	 * as rh_tkzeikbn.
	 */
	private int sav_zeikbn = 0; // 税込別
	/**
	 * Tax shifting method, read from ct_suji1 of the TAX control row, passed to every calcTax call
	 * and stored as rh_syzeitmg.
	 */
	private int         sav_zeitmg = 0;			// 税転嫁方法区分
	/**
	 * Rounding mode, read from ct_suji2. calcKingak uses it for the pre-tax unit price (0 down, 1
	 * half up, 2 up), and calcTax also receives it.
	 */
	private int sav_zeirnd = 0; // 端数処理
	/**
	 * Rounding mode for line amounts, read from sr_haskbn of the supplier: 0 down, 1 half up, 2
	 * up; any other value leaves the amount at 0 in calcKingak.
	 */
	private int sav_haskbn = 0; // 本体金額算出区分
	/**
	 * sav_chkgyo is the 1-based line number, and sav_chklne the row index, of the detail line
	 * worked on last; setGyo_1 checks and stores that line before focus moves to a different one.
	 */
	private int sav_chkgyo = 0;
	private int sav_chklne = 0;

	/**
	 * Per-line slip values, indexed by line number minus 1. setTable, chkJhzan and chkRuiskMdy
	 * fill them, and clearTable resets them; the inserts and calcTotal read only these arrays, not
	 * the text fields.
	 */
	private String[] tb_shcode = new String[5]; // 商品ｺｰﾄﾞ
	private String[] tb_shname = new String[5]; // 商品名
	private double[] tb_suryo = new double[5]; // 数量
	private String[] tb_tani = new String[5]; // 単位
	private double[] tb_hcutan = new double[5]; // 品ｸﾞﾘ単価
	private double[] tb_tanka = new double[5]; // 単価
	/**
	 * Whole-unit line amounts; calcTotal uses only the lines whose amount is not 0.
	 */
	private int[] tb_kingak = new int[5]; // 金額
	private int[] tb_dtgno = new int[5]; // 伝票番号
	private int[] tb_zaikbn = new int[5]; // 残区分
	/**
	 * 1-based line numbers, set to i + 1 by clearTable.
	 */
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
	/**
	 * Product kind from sh_item; the value 2 makes insertRuiskBody store the line as tax class 9
	 * with rate 0.
	 */
	private int[] tb_item = new int[5];

	/**
	 * Supplier cache: when swSirnam is true and the entered code equals ol_srcode, readSirnam
	 * skips the master read. The clear methods reset both fields.
	 */
	private boolean swSirnam = false;       //false:未読込 true:読込済
	/**
	 * Set by insertData, updateData and deleteData when an SQLException was rolled back;
	 * updateProc then shows the error and keeps the screen as it is.
	 */
	private boolean swDbErr = false;
	private int ol_srcode = 0;              //コード照合用
	/**
	 * Product cache per line: checkShonam skips the lookup when the code equals ol_shcode for that
	 * line. clearTable and clearG21 empty the codes, which forces a new lookup.
	 */
	private boolean[] swShonam = new boolean[5];
	private String[] ol_shcode = new String[5];
	/**
	 * Nine stock-update flags copied from elements 2 to 10 of a getUpdateShozan row, then handed
	 * to calcZaiko. They are refilled before every call.
	 */
	private String[] kb_item = new String[9]; // 区分項目

	/**
	 * Work fields for date parts and keys. Almost every check and insert overwrites them, so none
	 * of their values holds from one method call to the next.
	 */
	private int wk_ymd = 0;
	private int wk_yymm = 0;
	private int      wk_yy     = 0;					// 入力部年⇒内部年変換用ワーク
	private int      wk_mm     = 0;					// 入力部月⇒内部月変換用ワーク
	private int      wk_dd     = 0;					// 入力部日⇒内部日変換用ワーク

	/**
	 * Settings from getInputGyom2012 for the slip class. sir_jhkbn "1" lets the header accept an
	 * order number, and sir_tan "1" makes checkShonam prefill the unit price. Both are null until
	 * a class has been checked.
	 */
	private String sir_jhkbn = null;
	private String sir_tan = null;

	private DbCntrol dbCntrol;
	private DbDenno dbDenno; // 伝票管理クラス
	private DbSirnam dbSirnam;
	private DbShonam dbShonam; // 商品名クラス
	private DbShozan dbShozan; // 諸残
	private DbTanka dbTanka;
	private DbRuiskh dbRuiskh; // 売上ヘッダクラス
	private DbRuiskb dbRuiskb; // 売上ボディークラス
	private DbJhzanh dbJhzanh;
	private DbJhzanb dbJhzanb; // 残ボディークラス
	private DaoSelect daoSelect; // Select汎用系クラス
	private DaoInsert daoInsert;
	private DaoUpdate daoUpdate; // Update汎用系クラス
	private ResultSet dtCntrol;
	private ResultSet dtSirnam;
	private ResultSet dtShonam;
	private ResultSet dtJhzanh;
	private ResultSet dtJhzanb;
	private ResultSet dtRuiskh;
	private ResultSet dtRuiskb;

	/**
	 * Tax rates from the TAX row: the current pair (t) and a new pair (n) that applies from
	 * ct_nzeiymd. Index 1 of each pair is used for lines with a non-zero rate class.
	 */
	private int sav_tzeirit;
	private int sav_tzeirit1;
	private int sav_nzeiymd;
	private int sav_nzeirit;
	private int sav_nzeirit1;
	/**
	 * Rate pair in force for the slip date, chosen in checkG11 and checkG12 and used by
	 * calcKingak, calcTotal and the inserts.
	 */
	private int sav_zeirit; // 税率が複数の場合のみ必要
	private int sav_zeirit1; // 税率が複数の場合のみ必要

	/**
	 * Code-to-name and name-to-code maps for the slip-class combo, filled by setCboDenkname. The
	 * blank entry maps to 0.
	 */
	private Hashtable<Integer, String> hasCmbDenkCode = new Hashtable<>();
	private Hashtable<String, Integer> hasCmbDenkName = new Hashtable<>();
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<>();
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<>();
	/**
	 * Warehouse names shown in cmb_soko, in the order given by GetCboSokoname; the two hash tables
	 * beside it translate between names and codes.
	 */
	private Vector<String> vecCmbSokoName = new Vector<>();

	/**
	 * Builds the whole screen and reads the tax settings before showing the dialog. The dialog
	 * size comes from calcSize for an 880 x 555 base.
	 */
	public Gyom2012(JDialog f, String title, boolean modal) {
		super(f, title, modal);
		// Kept for the listeners, which pass it as owner to the inquiry dialogs.
		dialog = this;

        // SetLookオブジェクト生成
        SetLook setLook = new SetLook();
        // SetLookメソッド呼び出し
        setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
        // GetWindowSizeオブジェクト生成
		size = new GetWindowSize();
		// calcSizeメソッド呼び出し
		int[] dimension = size.calcSize(GyomCommon.os_name, 880, 555);
		// Dialogのサイズ設定
		setSize(dimension[0],	dimension[1]);
		// A null argument centres the dialog on the screen.
		setLocationRelativeTo(null);

		c = getContentPane();
		c.setBackground(new Color(240, 255, 240)); //ライトグリーン
		// With a null layout, each getter places its component with setBounds inside the computed
		// size.
		c .setLayout(null);

		//画面項目クリア初期値セット
		initClear();
		// initClear must come first: it nulls the static fields, so the lazy getters called by
		// setItem build new components instead of returning those of an earlier dialog.
		setItem();
		// 消費税内容が無いときは戻るボタン以外をロック
		if (this.chkTax() != 0) {
			lbl_msg.setText("消費税内容が存在しません");
			// Without a tax row the rates cannot be set, so every control is locked and only the
			// back button is enabled again.
			lockAll();
			btn_end.setEnabled(true);
		} else {
			// Start at the input-date group. btn_add is selected at creation, so Enter there leads
			// on to the slip-class group.
			grp = "G01";
			setGroup(grp);
		}
		// For a modal dialog, setVisible(true) blocks until the dialog is hidden, which happens
		// through the back button.
		setVisible(true);

	}

	/**
	 * 戻るボタン処理
	 *
	 * @return
	 */
	private JButton getBtn_end() {

		// Lazy creation: setItem calls each getter once, after initClear and the field
		// initialisers have left it null.
		if (btn_end == null) {
			btn_end = new JButton();
			btn_end.setBounds(760, 5, 100, 30);
			btn_end.setText("戻　る");
			btn_end.setFocusable(false);
			btn_end.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Hiding the dialog lets the blocking setVisible call in the constructor
					// return; dispose then releases the window.
					setVisible(false);
					dispose();
				}
			});
		}
		return btn_end;
	}

	/**
	 * 仕入先ボタン処理
	 *
	 * @return
	 */
	private JButton getBtn_sir() {

		if (btn_sir == null) {
			btn_sir = new JButton();
			btn_sir.setBounds(20, 65, 299, 19);
			btn_sir.setText("仕　　入　　先");
			// Not focusable, so a click leaves the keyboard focus on the input fields. The button
			// is enabled only while the supplier code field has focus.
			btn_sir.setFocusable(false);
			btn_sir.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Marking itemName first keeps the supplier field's focus-lost check from
					// running when focus passes to the inquiry dialog.
					itemName = "btnsir";
					new Gyom0220INQ(dialog, "仕入先照会(Gyom0220INQ)", true);
					// The result is read from the inquiry's static field after its constructor
					// returns. Requesting focus back runs focusGained, which resets itemName so
					// the next focus loss checks the new code.
					txt_srcode.setText(Gyom0220INQ.sv_srcode);
					txt_srcode.requestFocusInWindow();
				}
			});
		}
		return btn_sir;
	}

	/**
	 * 発注番号ボタン処理
	 *
	 * @return
	 */
	private JButton getBtn_hcu() {

		if (btn_hcu == null) {
			btn_hcu = new JButton();
			btn_hcu.setBounds(320, 65, 89, 19);
			btn_hcu.setText("発注番号");
			btn_hcu.setFocusable(false);
			btn_hcu.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnhcu";
					// The inquiries need a supplier; the text is parsed as an int and passed on as
					// a filter.
					if (txt_srcode.getText().length() == 0) {
						return;
					}
					// Order numbers are looked up only for new slips; in correct or delete mode
					// the click does nothing.
					if (btn_add.isSelected()) {
						int wk_srcode = Integer.parseInt(txt_srcode.getText());
						new Gyom0420INQ(dialog, "発注残照会(Gyom0420INQ)", true, wk_srcode);
						txt_hcuno.setText(Gyom0420INQ.jhno);
						txt_hcuno.requestFocusInWindow();
					}
				}
			});
		}
		return btn_hcu;
	}

	/**
	 * 伝票番号ボタン処理
	 *
	 * @return
	 */
	private JButton getBtn_den() {

		if (btn_den == null) {
			btn_den = new JButton();
			btn_den.setBounds(500, 65, 89, 19);
			btn_den.setText("伝票番号");
			btn_den.setFocusable(false);
			btn_den.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnden";
					if (txt_srcode.getText().length() == 0) {
						return;
					}
					// Existing slips are looked up only in correct or delete mode, filtered by the
					// supplier code.
					if (btn_mdy.isSelected() || btn_del.isSelected()) {
						int wk_srcode = Integer.parseInt(txt_srcode.getText());
						new Gyom0430INQ(dialog, "仕入照会(Gyom0430INQ)", true, wk_srcode);
						// The supplier slip number from the inquiry goes into txt_denno; its focus
						// handlers then load or check the slip.
						txt_denno.setText(Gyom0430INQ.sirden);
						txt_denno.requestFocusInWindow();
					}
				}
			});
		}
		return btn_den;
	}

	/**
	 * 商品コードボタン処理
	 *
	 * @return
	 */
	private JButton getBtn_sho() {

		if (btn_sho == null) {
			btn_sho = new JButton();
			btn_sho.setBounds(50, 120, 149, 19);
			btn_sho.setText("商品コード");
			btn_sho.setFocusable(false);
			btn_sho.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnsho";
					// Copy of the row index whose detail field had focus last, so the chosen code
					// goes into that row.
					sv_lcnt = lcnt; //カーソル位置保存
					new Gyom0230INQ(dialog, "商品照会(Gyom0230INQ)", true);
					// Writing the code does not check it; focus goes back to the code field, whose
					// Enter or focus loss runs chkShcode.
					txt_shcode[sv_lcnt].setText(Gyom0230INQ.shcode);
					txt_shcode[sv_lcnt].requestFocusInWindow();
				}
			});
		}
		return btn_sho;
	}

	/**
	 * 在庫照会ボタン処理
	 *
	 * @return
	 */
	private JButton getBtn_zai() {

		if (btn_zai == null) {
			btn_zai = new JButton();
			btn_zai.setBounds(20, 475, 100, 30);
			btn_zai.setText("在　庫");
			btn_zai.setFocusable(false);
			btn_zai.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnzai";
					// Stock inquiry with fixed arguments: this program's name, 0 and an empty
					// string. Nothing is read back from it.
					new Gyom3431(dialog, "在庫照会(Gyom3431)", true, "Gyom2012", 0, "");
				}
			});
		}
		return btn_zai;
	}

	/**
	 * 取消ボタン処理
	 *
	 * @return
	 */
	private JButton getBtn_can() {

		if (btn_can == null) {
			btn_can = new JButton();
			btn_can.setBounds(760, 475, 100, 30);
			btn_can.setText("取　消");
			btn_can.setFocusable(false);
			btn_can.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btncan";
					// Steps back according to the group that is active; see cancelRtn.
					cancelRtn(grp);
				}
			});
			// Enter does the same as a click once setGroup("G99") has made the button focusable.
			btn_can.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btncan";
						cancelRtn(grp);
					}
				}
			});
			btn_can.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Red text marks the focused button; focusLost restores the look-and-feel
					// default colour.
					btn_can.setForeground(new Color(255, 0, 0));
				}

				public void focusLost(FocusEvent e) {
					btn_can.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return btn_can;
	}

	/**
	 * 更新ボタン処理
	 *
	 * @return
	 */
	private JButton getBtn_upt() {

		if (btn_upt == null) {
			btn_upt = new JButton();
			btn_upt.setBounds(600, 475, 100, 30);
			btn_upt.setText("更　新");
			btn_upt.setFocusable(false);
			btn_upt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnupt";
					// updateProc chooses insert, correction or deletion according to the selected
					// mode.
					updateProc();
				}
			});
			btn_upt.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btnupt";
						updateProc();
					}
				}
			});
			btn_upt.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					btn_upt.setForeground(new Color(255, 0, 0));
				}

				public void focusLost(FocusEvent e) {
					btn_upt.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return btn_upt;
	}

	/**
	 * 登録ボタン処理
	 *
	 * @return
	 */
	private JRadioButton getBtn_add() {

		if (btn_add == null) {
			// Selected at creation, so a new dialog starts in add mode.
			btn_add = new JRadioButton("", true);
			btn_add.setBounds(540, 10, 59, 24);
			btn_add.setBackground(new Color(240, 255, 240)); //ライトグリーン
			btn_add.setText("登録");
			btn_add.setFocusable(false);
			btn_add.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "rdoadd";
					// Changing mode drops the slip class, the supplier, the slip number and the
					// supplier cache, then goes to the slip-class group. Lines on screen are not
					// cleared here.
					clearG02();
					clearG03();
					grp = "G02";
					setGroup(grp);
				}
			});
		}
		return btn_add;
	}

	/**
	 * 修正ボタン処理
	 *
	 * @return
	 */
	private JRadioButton getBtn_mdy() {

		if (btn_mdy == null) {
			btn_mdy = new JRadioButton("", false);
			btn_mdy.setBounds(600, 10, 59, 24);
			btn_mdy.setBackground(new Color(240, 255, 240)); //ライトグリーン
			btn_mdy.setText("修正");
			btn_mdy.setFocusable(false);
			btn_mdy.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "rdomdy";
					clearG02();
					clearG03();
					// Correction goes to the slip lookup; the slip class is taken later from the
					// loaded slip by chkRuiskMdy.
					grp = "G03";
					setGroup(grp);
				}
			});
		}
		return btn_mdy;
	}

	/**
	 * 削除ボタン処理
	 *
	 * @return
	 */
	private JRadioButton getBtn_del() {

		if (btn_del == null) {
			btn_del = new JRadioButton("", false);
			btn_del.setBounds(660, 10, 59, 24);
			btn_del.setBackground(new Color(240, 255, 240)); //ライトグリーン
			btn_del.setText("削除");
			btn_del.setFocusable(false);
			btn_del.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "rdodel";
					clearG02();
					clearG03();
					// Deletion uses the same lookup group as correction.
					grp = "G03";
					setGroup(grp);
				}
			});
		}
		return btn_del;
	}

	/**
	 * G01:納品年入力
	 * 
	 * @return
	 */
	private JTextField getTxt_inyy() {
		if (txt_inyy == null) {
			txt_inyy = new JTextField();
			txt_inyy.setBounds(20, 30, 29, 24);
			txt_inyy.enableInputMethods(false);
			txt_inyy.setHorizontalAlignment(JTextField.RIGHT);
			txt_inyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// checkG01 checks year, month, day, the combined date and the warehouse in
						// that order. It focuses the first bad field and returns 1; only 0 moves
						// on.
						if (checkG01() == 0) {
							if (btn_add.isSelected()) {
								grp = "G02";
								setGroup(grp);
								// Index 1 is the first real slip class, because setCboDenkname
								// puts a blank entry at index 0; selecting it also fills txt_denkb
								// through the combo listener.
								cmb_denkb.setSelectedIndex(1);
							} else {
								// Correct and delete skip the slip-class group and go to the
								// supplier and slip-number lookup.
								grp = "G03";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_inyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Recording the field name lets focusLost tell a plain focus move, which
					// checks this field, from one caused by a button or an Enter check that
					// changed itemName.
					itemName = "inyy";
					txt_inyy.setBackground(new Color(255, 255, 0));
					txt_inyy.selectAll();
				}

				public void focusLost(FocusEvent e) {
					txt_inyy.setBackground(new Color(255, 255, 255));
					// chkInyy only shows or clears the message; focus is not held on a bad value.
					if (itemName.equals("inyy")) {
						chkInyy();
					}
				}
			});
		}
		return txt_inyy;
	}

	/**
	 * 入力月入力項目を取得します。
	 * 
	 * @return 入力月入力項目
	 */
	private JTextField getTxt_inmm() {

		if (txt_inmm == null) {
			txt_inmm = new JTextField();
			txt_inmm.setBounds(50, 30, 29, 24);
			txt_inmm.enableInputMethods(false);
			txt_inmm.setHorizontalAlignment(SwingConstants.RIGHT);

			/* キーフォーカス制御 */
			txt_inmm.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					// On Enter, a check result of 0 means the group passed and focus
					// moves on to the next group.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG01() == 0) {
							if (btn_add.isSelected()) {
								grp = "G02";
								setGroup(grp);
								cmb_denkb.setSelectedIndex(1);
							} else {
								grp = "G03";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_inmm.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "inmm";
					txt_inmm.setBackground(new Color(255, 255, 0));
					txt_inmm.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					txt_inmm.setBackground(new Color(255, 255, 255));
					// Same rule as the year field: only a plain focus move runs the month check.
					if (itemName.equals("inmm")) {
						chkInmm();
					}
				}
			});
		}
		return txt_inmm;
	}

	/**
	 * 入力日入力項目を取得します。
	 * 
	 * @return 入力日入力項目
	 */
	private JTextField getTxt_indd() {

		if (txt_indd == null) {
			txt_indd = new JTextField();
			txt_indd.setBounds(80, 30, 29, 24);
			txt_indd.enableInputMethods(false);
			txt_indd.setHorizontalAlignment(SwingConstants.RIGHT);

			/* キーフォーカス制御 */
			txt_indd.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG01() == 0) {
							if (btn_add.isSelected()) {
								grp = "G02";
								setGroup(grp);
								cmb_denkb.setSelectedIndex(1);
							} else {
								grp = "G03";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_indd.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "indd";
					txt_indd.setBackground(new Color(255, 255, 0));
					txt_indd.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					txt_indd.setBackground(new Color(255, 255, 255));
					// The day is checked alone here; the combined date is checked only by checkG01
					// on Enter.
					if (itemName.equals("indd")) {
						chkIndd();
					}
				}
			});
		}
		return txt_indd;
	}

	/**
	 * 倉庫入力項目を取得します。
	 * 
	 * @return 倉庫入力項目
	 */
	private JComboBox<String> getCmb_soko() {

		if (cmb_soko == null) {
			cmb_soko = new JComboBox<>();
			cmb_soko.setBounds(110, 30, 89, 24);
			cmb_soko.setBackground(Color.white);
			setCboSokoname();
			if (GyomCommon.soko_name.length() != 0) {

				// GyomCommon.soko_name holds a numeric warehouse code, which is parsed and mapped
				// to its display name; an empty value leaves the combo's first item selected.
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}

			// Not focusable until setGroup("G01") turns focus on; lockAll turns it off again for
			// the other groups.
			cmb_soko.setFocusable(false);

			/* キーフォーカス制御 */
			cmb_soko.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG01() == 0) {
							if (btn_add.isSelected()) {
								grp = "G02";
								setGroup(grp);
								cmb_denkb.setSelectedIndex(1);
							} else {
								grp = "G03";
								setGroup(grp);
							}
						}
					}
				}
			});
			cmb_soko.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "soko";
					cmb_soko.setBackground(new Color(255, 255, 0));
				}

				@Override
				public void focusLost(FocusEvent e) {
					cmb_soko.setBackground(new Color(255, 255, 255));
					if (itemName.equals("soko")) {
						// chkSoko only rejects a missing selection.
						chkSoko();
					}
				}
			});
		}
		return cmb_soko;
	}

	/**
	 * 伝票区分入力項目を取得します。
	 * 
	 * @return 伝票区分入力項目
	 */
	private JTextField getTxt_denkb() {

		if (txt_denkb == null) {
			txt_denkb = new JTextField();
			txt_denkb.setBounds(210, 30, 29, 24);
			txt_denkb.setHorizontalAlignment(SwingConstants.CENTER);
			txt_denkb.setFocusable(false);
		}
		return txt_denkb;
	}

	/**
	 * 伝票名コンボボックスを取得します。
	 * 
	 * @return 伝票名コンボボックス
	 */
	private JComboBox<String> getCmb_denkb() {

		if (cmb_denkb == null) {
			cmb_denkb = new JComboBox<>();
			cmb_denkb.setBounds(240, 30, 79, 24);
			cmb_denkb.setBackground(Color.white);
			// Fills the combo and both maps. The listener below depends on every item having an
			// entry in hasCmbDenkName.
			setCboDenkname();
			// Index 0 is the blank entry with code 0.
			cmb_denkb.setSelectedIndex(0);

			/* 選択された伝票区分コードをセット */
			cmb_denkb.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					String strName = cmb_denkb.getSelectedItem().toString();
					// Copies the chosen class code into the read-only txt_denkb, which the checks,
					// checkShonam and the inserts parse; the blank entry gives "0". Selecting an
					// item from code, as chkRuiskMdy does, also fires this.
					txt_denkb.setText(hasCmbDenkName.get(strName).toString());
				}
			});

			/* キーフォーカス制御 */
			cmb_denkb.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// checkG02 rejects the blank class and loads sir_tan and sir_jhkbn, which
						// setGroup("G11") reads.
						if (checkG02() == 0) {
							grp = "G11";
							setGroup(grp);
						}
					}
				}
			});
			cmb_denkb.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "denkb";
					cmb_denkb.setBackground(new Color(255, 255, 0));
				}

				@Override
				public void focusLost(FocusEvent e) {
					cmb_denkb.setBackground(new Color(255, 255, 255));
					if (itemName.equals("denkb")) {
						// A plain focus move out of the combo also runs the class check and so
						// refreshes sir_tan and sir_jhkbn.
						chkDenkb();
					}
				}
			});
		}
		return cmb_denkb;
	}

	/**
	 * 索引ｺｰﾄﾞ入力項目を取得します。
	 * 
	 * @return 索引ｺｰﾄﾞ入力項目
	 */
	private JTextField getTxt_srcode() {

		if (txt_srcode == null) {
			txt_srcode = new JTextField();
			txt_srcode.setBounds(20, 85, 49, 24);
			txt_srcode.enableInputMethods(false);
			txt_srcode.setHorizontalAlignment(SwingConstants.RIGHT);

			/* キーフォーカス制御 */
			txt_srcode.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					// Add mode checks the whole header with checkG11. It then goes to the
					// order-based line group G21 when an order number is present, otherwise to the
					// free line group G22. Correction loads the slip with checkG03 and opens its
					// header (G12); deletion loads it and goes straight to confirmation (G99).
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (btn_add.isSelected()) {
							if (checkG11() == 0) {
								if (txt_hcuno.getText().length() != 0) {
									grp = "G21";
									setGroup(grp);
								} else {
									grp = "G22";
									setGroup(grp);
								}
							}
						}
						if (btn_mdy.isSelected()) {
							if (checkG03() == 0) {
								grp = "G12";
								setGroup(grp);
							}
						}
						if (btn_del.isSelected()) {
							if (checkG03() == 0) {
								grp = "G99";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_srcode.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "srcode";
					// The supplier inquiry button can be used only while this field has focus.
					btn_sir.setEnabled(true);
					txt_srcode.setBackground(new Color(255, 255, 0));
					txt_srcode.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					txt_srcode.setBackground(new Color(255, 255, 255));
					btn_sir.setEnabled(false);
					if (itemName.equals("srcode")) {
						// chkSrcode also reads the supplier master, which fills in the name and
						// the supplier's tax and rounding settings.
						chkSrcode();
					}
				}
			});
		}
		return txt_srcode;
	}

	/**
	 * 索引名項目を取得します。
	 * 
	 * @return 索引名項目
	 */
	private JTextField getTxt_srname() {

		if (txt_srname == null) {
			txt_srname = new JTextField();
			txt_srname.setBounds(70, 85, 249, 24);
			txt_srname.setBackground(new Color(240, 240, 240));
			txt_srname.setFocusable(false);
		}
		return txt_srname;
	}

	/**
	 * 発注Ｎｏ入力項目を取得します。
	 * 
	 * @return 発注Ｎｏ入力項目
	 */
	private JTextField getTxt_hcuno() {

		if (txt_hcuno == null) {
			txt_hcuno = new JTextField();
			txt_hcuno.setBounds(320, 85, 89, 24);
			txt_hcuno.enableInputMethods(false);
			txt_hcuno.setHorizontalAlignment(SwingConstants.CENTER);

			/* キーフォーカス制御 */
			txt_hcuno.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Same header check as from the supplier field. An entered order number
						// selects G21, where only the lines loaded from the order can be edited.
						if (checkG11() == 0) {
							if (txt_hcuno.getText().length() != 0) {
								grp = "G21";
								setGroup(grp);
							} else {
								grp = "G22";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_hcuno.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "hcuno";
					// The order inquiry button is offered only in add mode.
					if (btn_add.isSelected()) {
						btn_hcu.setEnabled(true);
					}
					txt_hcuno.setBackground(new Color(255, 255, 0));
					txt_hcuno.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					txt_hcuno.setBackground(new Color(255, 255, 255));
					btn_hcu.setEnabled(false);
					if (itemName.equals("hcuno")) {
						// chkHcuzan loads the order's remaining lines into the detail rows and the
						// totals.
						chkHcuzan();
					}
				}
			});
		}
		return txt_hcuno;
	}

	/**
	 * 伝票日（年）入力項目を取得します。
	 * 
	 * @return 伝票日（年）入力項目
	 */
	private JTextField getTxt_denyy() {

		if (txt_denyy == null) {
			txt_denyy = new JTextField();
			txt_denyy.setBounds(410, 85, 29, 24);
			txt_denyy.enableInputMethods(false);
			txt_denyy.setHorizontalAlignment(SwingConstants.RIGHT);

			/* キーフォーカス制御 */
			txt_denyy.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (btn_add.isSelected()) {
							if (checkG11() == 0) {
								if (txt_hcuno.getText().length() != 0) {
									grp = "G21";
									setGroup(grp);
								} else {
									grp = "G22";
									setGroup(grp);
								}

							}
						}
						// Correction checks only the date and the description (checkG12), and the
						// line group again depends on whether the loaded slip has an order number.
						// In delete mode Enter does nothing here.
						if (btn_mdy.isSelected()) {
							if (checkG12() == 0) {
								if (txt_hcuno.getText().length() != 0) {
									grp = "G21";
									setGroup(grp);
								} else {
									grp = "G22";
									setGroup(grp);
								}
							}
						}
					}
				}
			});
			txt_denyy.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "denyy";
					txt_denyy.setBackground(new Color(255, 255, 0));
					txt_denyy.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					// The date parts may stay blank; chkDenymd later fills a blank date from the
					// input date.
					txt_denyy.setBackground(new Color(255, 255, 255));
					if (itemName.equals("denyy")) {
						chkDenyy();
					}
				}
			});
		}
		return txt_denyy;
	}

	/**
	 * 伝票日（月）入力項目を取得します。
	 * 
	 * @return 伝票日（月）入力項目
	 */
	private JTextField getTxt_denmm() {

		if (txt_denmm == null) {
			txt_denmm = new JTextField();
			txt_denmm.setBounds(440, 85, 29, 24);
			txt_denmm.enableInputMethods(false);
			txt_denmm.setHorizontalAlignment(SwingConstants.RIGHT);

			/* キーフォーカス制御 */
			txt_denmm.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (btn_add.isSelected()) {
							if (checkG11() == 0) {
								if (txt_hcuno.getText().length() != 0) {
									grp = "G21";
									setGroup(grp);
								} else {
									grp = "G22";
									setGroup(grp);
								}
							}
						}
						if (btn_mdy.isSelected()) {
							if (checkG12() == 0) {
								if (txt_hcuno.getText().length() != 0) {
									grp = "G21";
									setGroup(grp);
								} else {
									grp = "G22";
									setGroup(grp);
								}
							}
						}
					}
				}
			});
			txt_denmm.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "denmm";
					txt_denmm.setBackground(new Color(255, 255, 0));
					txt_denmm.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					txt_denmm.setBackground(new Color(255, 255, 255));
					if (itemName.equals("denmm")) {
						chkDenmm();
					}
				}
			});
		}
		return txt_denmm;
	}

	/**
	 * 伝票日（日）入力項目を取得します。
	 * 
	 * @return 伝票日（日）入力項目
	 */
	private JTextField getTxt_dendd() {

		if (txt_dendd == null) {
			txt_dendd = new JTextField();
			txt_dendd.setBounds(470, 85, 29, 24);
			txt_dendd.enableInputMethods(false);
			txt_dendd.setHorizontalAlignment(SwingConstants.RIGHT);

			/* キーフォーカス制御 */
			txt_dendd.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (btn_add.isSelected()) {
							if (checkG11() == 0) {
								if (txt_hcuno.getText().length() != 0) {
									grp = "G21";
									setGroup(grp);
								} else {
									grp = "G22";
									setGroup(grp);
								}
							}
						}
						if (btn_mdy.isSelected()) {
							if (checkG12() == 0) {
								if (txt_hcuno.getText().length() != 0) {
									grp = "G21";
									setGroup(grp);
								} else {
									grp = "G22";
									setGroup(grp);
								}
							}
						}
					}
				}
			});
			txt_dendd.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "dendd";
					txt_dendd.setBackground(new Color(255, 255, 0));
					txt_dendd.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					txt_dendd.setBackground(new Color(255, 255, 255));
					if (itemName.equals("dendd")) {
						chkDendd();
					}
				}
			});
		}
		return txt_dendd;
	}

	/**
	 * 伝票Ｎｏ入力項目を取得します。
	 * 
	 * @return 伝票Ｎｏ入力項目
	 */
	private JTextField getTxt_denno() {

		if (txt_denno == null) {
			txt_denno = new JTextField();
			txt_denno.setBounds(500, 85, 89, 24);
			txt_denno.enableInputMethods(false);

			/* キーフォーカス制御 */
			txt_denno.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					// Add mode runs the full header check; correct and delete load the slip again
					// by supplier and slip number, like Enter in the supplier field.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (btn_add.isSelected()) {
							if (checkG11() == 0) {
								if (txt_hcuno.getText().length() != 0) {
									grp = "G21";
									setGroup(grp);
								} else {
									grp = "G22";
									setGroup(grp);
								}
							}
						}
						if (btn_mdy.isSelected()) {
							if (checkG03() == 0) {
								grp = "G12";
								setGroup(grp);
							}

						}
						if (btn_del.isSelected()) {
							if (checkG03() == 0) {
								grp = "G99";
								setGroup(grp);
							}

						}
					}
				}
			});
			txt_denno.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "denno";
					// The slip inquiry button is offered only in correct and delete mode.
					if (btn_mdy.isSelected() || btn_del.isSelected()) {
						btn_den.setEnabled(true);

					}
					txt_denno.setBackground(new Color(255, 255, 0));
					txt_denno.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					txt_denno.setBackground(new Color(255, 255, 255));

					btn_den.setEnabled(false);
					if (itemName.equals("denno")) {
						// A new slip must not reuse a supplier slip number (chkAddno). Correct and
						// delete must name an existing slip that has not been reversed (chkMdyno),
						// and that check also loads the slip onto the screen.
						if (btn_add.isSelected()) {
							chkAddno();

						}
						if (btn_mdy.isSelected()) {
							chkMdyno();

						}
						if (btn_del.isSelected()) {
							chkMdyno();

						}
					}
				}
			});
		}
		return txt_denno;
	}

	/**
	 * 摘要テキストボックスフィールドの値を取得・設定する
	 * @return 摘要
	 */
	private JTextField getTxt_tekiyo() {
		
		if (txt_tekiyo == null) {
			txt_tekiyo = new JTextField();
			txt_tekiyo.setBounds(590, 85, 269, 24);
			txt_tekiyo.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {//ENTERキー
						if (btn_add.isSelected()) {			//追加
							if (checkG11() == 0) {			//G11フィールドチェック
								if (txt_hcuno.getText().length() != 0) {//仮伝票の場合
									grp = "G21";
									setGroup(grp);
								} else {					//入庫済の場合
									grp = "G22";
									setGroup(grp);
								}
							}
						}
						if (btn_mdy.isSelected()) { 		//変更
							if (checkG12() == 0) {			//G12フィールドチェック
								if (txt_hcuno.getText().length() != 0) {//仮伝票の場合
									grp = "G21";
									setGroup(grp);
								} else {					//入庫済の場合
									grp = "G22";
									setGroup(grp);
								}
							}
						}
					}
				}
			});
			txt_tekiyo.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "tekiyo";
					txt_tekiyo.setBackground(new Color(255, 255, 0));
					txt_tekiyo.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_tekiyo.setBackground(new Color(255, 255, 255));
					if (itemName.equals("tekiyo")) {
						chkTekiyo();	//Gチェック
					}
				}
			});
		}
		return txt_tekiyo;
	}

	/**
	 * 行テキストボックスフィールドの値を取得・設定する
	 * @return 行
	 */
	private JTextField getTxt_gyo(int ix) {		//行テキストフィールドを設定する
		// Lazily built line-number cell; setItem builds one for each of the five rows.
		if (txt_gyo[ix] == null) {
			int posx = 20;
			// Rows are 50 px apart from y = 160, so the third line (ix 2) starts at 260. The cell
			// is 49 px tall because it spans both sub-rows; the second sub-row's fields sit 25 px
			// lower.
			int posy = (50 * ix) + 160;
			txt_gyo[ix] = new JTextField();
			txt_gyo[ix].setBounds(posx, posy, 29, 49);
			txt_gyo[ix].setBackground(new Color(240, 240, 240));
			txt_gyo[ix].setHorizontalAlignment(SwingConstants.CENTER);
			txt_gyo[ix].setFocusable(false);
		}
		return (txt_gyo[ix]);
	}

	/**
	 * 商品コードテキストボックスフィールドの値を取得・設定する
	 * @return 商品コード
	 */
	private JTextField getTxt_shcode(final int ix) {	//商品コードテキストフィールドを設定する
		if (txt_shcode[ix] == null) {
			int posx = 50;
			int posy = (50 * ix) + 160;
			txt_shcode[ix] = new JTextField();
			txt_shcode[ix].setBounds(posx, posy, 149, 24);
			txt_shcode[ix].enableInputMethods(false);
			txt_shcode[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {//ENTERキー
						//----- Gチェック処理
						if (chkShcode(ix) != 0)				//チェック：Error
							return;
						//-----
						if (setGyo_2(ix) == 0) {			//商品行入力フィールドセット
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_shcode[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Kept for the product inquiry button.
					lcnt = ix;
					// Before this line is edited, the line worked on last is checked and stored.
					// If that check fails, focus has already gone to the bad field and this
					// handler stops.
					if (setGyo_1(ix) != 0)	//商品行入力フィールドセット
						return;
					itemName = "shcode";
					btn_sho.setEnabled(true);	//商品照会ボタン
					txt_shcode[ix].setBackground(new Color(255, 255, 0));
					txt_shcode[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_shcode[ix].setBackground(new Color(255, 255, 255));
					//---------- 商品照会ボタンの使用禁止
					btn_sho.setEnabled(false);
					//---------- Gチェック処理
					if (itemName.equals("shcode")) {
						// The code is checked, and the product read, each time focus leaves the
						// field while itemName is still "shcode".
						chkShcode(ix);
					}
				}
			});
		}
		return (txt_shcode[ix]);
	}

	/**
	 * 商品名テキストボックスフィールドの値を取得・設定する
	 * @return 商品名
	 */
	private JTextField getTxt_shname(int ix) {	//商品名テキストフィールドを設定する
		if (txt_shname[ix] == null) {
			int posx = 200;
			int posy = (50 * ix) + 160;
			txt_shname[ix] = new JTextField();
			txt_shname[ix].setBounds(posx, posy, 249, 24);
			txt_shname[ix].setBackground(new Color(240, 240, 240));
			txt_shname[ix].setFocusable(false);
		}
		return (txt_shname[ix]);
	}

	/**
	 * 数量テキストボックスフィールドの値を取得・設定する
	 * @return 数量
	 */
	private JTextField getTxt_suryo(final int ix) {		//数量テキストフィールドを設定する
		if (txt_suryo[ix] == null) {
			int posx = 450;
			int posy = (50 * ix) + 160;
			txt_suryo[ix] = new JTextField();
			txt_suryo[ix].setBounds(posx, posy, 69, 24);
			txt_suryo[ix].enableInputMethods(false);
			txt_suryo[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_suryo[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {//ENTERキー
						//----- Gチェック処理
						if (chkSuryo(ix) != 0)				//チェック：Error
							return;
						//-----
						if (setGyo_2(ix) == 0) {			//商品行入力フィールドセット
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_suryo[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix;
					if (setGyo_1(ix) != 0) //商品行入力フィールドセット：エラー
						return;
					itemName = "suryo";
					try {
						// For editing, the display formatting is removed and a zero quantity is
						// shown as empty. Text that does not parse is left as typed.
						double wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText()));
						if (wk_suryo == 0) {
							txt_suryo[ix].setText("");
						} else {
							String wk_str = edtRtn.toNoFormat(txt_suryo[ix].getText());
							txt_suryo[ix].setText(wk_str);
						}
					} catch (NumberFormatException nfe) {
					}
					txt_suryo[ix].setBackground(new Color(255, 255, 0));
					txt_suryo[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_suryo[ix].setBackground(new Color(255, 255, 255));
					// chkSuryo also recomputes the line amount and tax after a valid quantity.
					if (itemName.equals("suryo")) {
						chkSuryo(ix);	//Gチェック処理
					}
				}
			});
		}
		return (txt_suryo[ix]);
	}

	/**
	 * 単位テキストボックスフィールドの値を取得・設定する
	 * @return 単位
	 */
	private JTextField getTxt_tani(int ix) {	//単位テキストフィールドを設定する
		if (txt_tani[ix] == null) {
			int posx = 520;
			int posy = (50 * ix) + 160;
			txt_tani[ix] = new JTextField();
			txt_tani[ix].setBounds(posx, posy, 69, 24);
			txt_tani[ix].setBackground(new Color(240, 240, 240));
			txt_tani[ix].setHorizontalAlignment(SwingConstants.CENTER);
			txt_tani[ix].setFocusable(false);
		}
		return (txt_tani[ix]);
	}

	/**
	 * 単価テキストボックスフィールドの値を取得・設定する
	 * @return 単価
	 */
	private JTextField getTxt_hcutan(int ix) {	//単価テキストフィールドを設定する
		if (txt_hcutan[ix] == null) {
			int posx = 590;
			int posy = (50 * ix) + 160;
			txt_hcutan[ix] = new JTextField();
			txt_hcutan[ix].setBounds(posx, posy, 89, 24);
			txt_hcutan[ix].setBackground(new Color(240, 240, 240));
			txt_hcutan[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_hcutan[ix].setFocusable(false);
		}
		return (txt_hcutan[ix]);
	}

	/**
	 * 単価テキストボックスフィールドの値を取得・設定する
	 * @return 単価
	 */
	private JTextField getTxt_tanka(final int ix) {		//単価テキストフィールドを設定する
		if (txt_tanka[ix] == null) {
			int posx = 680;
			int posy = (50 * ix) + 160;
			txt_tanka[ix] = new JTextField();
			txt_tanka[ix].setBounds(posx, posy, 89, 24);
			txt_tanka[ix].enableInputMethods(false);
			txt_tanka[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_tanka[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {//ENTERキー
						//----- Gチェック処理
						if (chkTanka(ix) != 0)				//チェック：Error
							return;
						if (setGyo_2(ix) == 0) {			//商品行入力フィールドセット
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_tanka[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix;
					if (setGyo_1(ix) != 0) //商品行入力フィールドセット：エラー
						return;
					itemName = "tanka";
					try {
						double wk_tanka = Double.parseDouble(edtRtn.toNoFormat(txt_tanka[ix].getText()));
						if (wk_tanka == 0) {
							txt_tanka[ix].setText("");
						} else {
							String wk_str = edtRtn.toNoFormat(txt_tanka[ix].getText());
							txt_tanka[ix].setText(wk_str);
						}
					} catch (NumberFormatException nfe) {
					}
					txt_tanka[ix].setBackground(new Color(255, 255, 0));
					txt_tanka[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_tanka[ix].setBackground(new Color(255, 255, 255));
					if (itemName.equals("tanka")) {
						chkTanka(ix);	//Gチェック処理
					}
				}
			});
		}
		return (txt_tanka[ix]);
	}

	/**
	 * 金額テキストボックスフィールドの値を取得・設定する
	 * @return 金額
	 */
	private JTextField getTxt_kingak(int ix) {	//金額テキストフィールドを設定する
		if (txt_kingak[ix] == null) {
			int posx = 770;
			int posy = (50 * ix) + 160;
			txt_kingak[ix] = new JTextField();
			txt_kingak[ix].setBounds(posx, posy, 89, 24);
			txt_kingak[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			// Not focusable: the amount comes from calcKingak or from the loaders, and setTable
			// parses it back into tb_kingak.
			txt_kingak[ix].setFocusable(false);
		}
		return (txt_kingak[ix]);
	}

	/**
	 * データNoテキストボックスフィールドの値を取得・設定する
	 * @return データNo
	 */
	private JTextField getTxt_dtgno(int ix) {	//データNoテキストフィールドを設定する
		if (txt_dtgno[ix] == null) {
			int posx = 930;
			int posy = (50 * ix) + 160;
			txt_dtgno[ix] = new JTextField();
			// Hidden field holding the order or slip line number of a loaded line. insertRuiskBody
			// uses it to pick the order line whose received quantity it raises.
			txt_dtgno[ix].setBounds(posx, posy, 19, 24);
			txt_dtgno[ix].setFocusable(false);
			txt_dtgno[ix].setVisible(false);
		}
		return (txt_dtgno[ix]);
	}

	/**
	 * 在庫区分テキストボックスフィールドの値を取得・設定する
	 * @return 在庫区分
	 */
	private JTextField getTxt_zaikbn(int ix) {	// 在庫区分フィールドを設定する
		if (txt_zaikbn[ix] == null) {
			int posx = 950;
			int posy = (50 * ix) + 160;
			txt_zaikbn[ix] = new JTextField();
			// Hidden stock flag from the product master; setTable copies it to tb_zaikbn, and 0
			// makes insertRuiskBody update stock.
			txt_zaikbn[ix].setBounds(posx, posy, 19, 24);
			txt_zaikbn[ix].setFocusable(false);
			txt_zaikbn[ix].setVisible(false);
			txt_zaikbn[ix].setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return (txt_zaikbn[ix]);
	}

	/**
	 * 消費税名テキストボックスフィールドの値を取得・設定する
	 * @return 消費税名
	 */
	private JTextField getTxt_taxnam(int ix) {	//消費税名テキストフィールドを設定する
		if (txt_taxnam[ix] == null) {
			int posx = 50;
			int posy = (50 * ix) + 185;
			txt_taxnam[ix] = new JTextField();
			txt_taxnam[ix].setBounds(posx, posy, 149, 24);
			txt_taxnam[ix].setBackground(new Color(240, 240, 240));
			txt_taxnam[ix].setHorizontalAlignment(SwingConstants.CENTER);
			txt_taxnam[ix].setFocusable(false);
			// Visible tax label of the line (tax-exclusive, tax-inclusive, reduced variants, or
			// exempt), set by checkShonam or by the loaders.
			txt_taxnam[ix].setVisible(true);
		}
		return (txt_taxnam[ix]);
	}

	/**
	 * 型番テキストボックスフィールドの値を取得・設定する
	 * @return 型番
	 */
	private JTextField getTxt_ktban(final int ix) {		//型番テキストフィールドを設定する
		if (txt_ktban[ix] == null) {
			int posx = 200;
			int posy = (50 * ix) + 185;
			txt_ktban[ix] = new JTextField();
			txt_ktban[ix].setBounds(posx, posy, 249, 24);
			txt_ktban[ix].enableInputMethods(false);
			// Same Enter flow as the other line fields: check this field, then store the line and
			// offer confirmation.
			txt_ktban[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {//ENTERキー
						//----- Gチェック処理
						if (chkKtban(ix) != 0)			//チェック：Error
							return;
						if (setGyo_2(ix) == 0) {		//商品行入力フィールドセット
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_ktban[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix;
					if (setGyo_1(ix) != 0) //商品行入力フィールドセット：エラー
						return;
					itemName = "ktban";
					txt_ktban[ix].setBackground(new Color(255, 255, 0));
					txt_ktban[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_ktban[ix].setBackground(new Color(255, 255, 255));
					if (itemName.equals("ktban")) {
						chkKtban(ix);
					}
				}
			});
		}
		return (txt_ktban[ix]);
	}

	/**
	 * 発注数テキストボックスフィールドの値を取得・設定する
	 * @return 発注数
	 */
	private JTextField getTxt_hcusu(int ix) {	//発注数テキストフィールドを設定する
		if (txt_hcusu[ix] == null) {
			int posx = 450;
			int posy = (50 * ix) + 185;
			txt_hcusu[ix] = new JTextField();
			// Remaining order quantity for lines loaded from an order; chkSuryo compares the
			// entered quantity with it in add mode.
			txt_hcusu[ix].setBounds(posx, posy, 69, 24);
			txt_hcusu[ix].setBackground(new Color(240, 240, 240));
			txt_hcusu[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_hcusu[ix].setFocusable(false);
		}
		return (txt_hcusu[ix]);
	}

	/**
	 * 出庫済数テキストボックスフィールドの値を取得・設定する
	 * @return 出庫済数
	 */
	private JTextField getTxt_sirsu(int ix) {	// 出庫済数テキストフィールドの値を取得・設定する
		if (txt_sirsu[ix] == null) {
			int posx = 520;
			int posy = (50 * ix) + 185;
			txt_sirsu[ix] = new JTextField();
			// Quantity already received on the order line, as loaded by chkJhzan; 0 for lines of a
			// loaded slip.
			txt_sirsu[ix].setBounds(posx, posy, 69, 24);
			txt_sirsu[ix].setBackground(new Color(240, 240, 240));
			txt_sirsu[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_sirsu[ix].setFocusable(false);
		}
		return (txt_sirsu[ix]);
	}

	/**
	 * 備考テキストボックスフィールドの値を取得・設定する
	 * @return 備考
	 */
	private JTextField getTxt_bikou(final int ix) {		//備考テキストフィールドを設定する
		if (txt_bikou[ix] == null) {
			int posx = 590;
			int posy = (50 * ix) + 185;
			txt_bikou[ix] = new JTextField();
			txt_bikou[ix].setBounds(posx, posy, 269, 24);
			txt_bikou[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {//ENTERキー
						//----- Gチェック処理
						if (chkBikou(ix) != 0)			//チェック：Error
							return;
							if (setGyo_2(ix) == 0) {		//商品行入力フィールドセット
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_bikou[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix;
					if (setGyo_1(ix) != 0) //商品行入力フィールドセット：エラー
						return;
					itemName = "bikou";
					txt_bikou[ix].setBackground(new Color(255, 255, 0));
					txt_bikou[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_bikou[ix].setBackground(new Color(255, 255, 255));
					if (itemName.equals("bikou")) {
						chkBikou(ix);
					}
				}
			});
		}
		return (txt_bikou[ix]);
	}

	/**
	 * 商品課税区分テキストボックスフィールドの値を取得・設定する
	 * @return 商品課税区分
	 */
	private JTextField getTxt_shzeikbn(int ix) {// 商品税区分フィールドを設定する
		if (txt_shzeikbn[ix] == null) {
			int posx = 930;
			int posy = (50 * ix) + 185;
			txt_shzeikbn[ix] = new JTextField();
			// Hidden product tax class read by calcKingak: 0, 2 and 9 keep the entered price, and
			// 1 means tax is included in it.
			txt_shzeikbn[ix].setBounds(posx, posy, 19, 24);
			txt_shzeikbn[ix].setFocusable(false);
			txt_shzeikbn[ix].setVisible(false);		//visible(false)
			txt_shzeikbn[ix].setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return (txt_shzeikbn[ix]);
	}

	/**
	 * 商品税率区分テキストボックスフィールドの値を取得・設定する
	 * @return 商品税率区分
	 */
	private JTextField getTxt_shzeiritkbn(int ix) {// 商品税率区分フィールドを設定する
		if (txt_shzeiritkbn[ix] == null) {
			int posx = 950;
			int posy = (50 * ix) + 185;
			txt_shzeiritkbn[ix] = new JTextField();
			// Hidden rate class: 0 selects the standard rate sav_zeirit, and any other value the
			// reduced rate sav_zeirit1.
			txt_shzeiritkbn[ix].setBounds(posx, posy, 19, 24);
			txt_shzeiritkbn[ix].setFocusable(false);
			txt_shzeiritkbn[ix].setVisible(false);	//visible(false)
			txt_shzeiritkbn[ix].setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return (txt_shzeiritkbn[ix]);
	}

	/**
	 * 税率テキストボックスフィールドの値を取得・設定する
	 * @return 税率
	 */
	private JTextField getTxt_zeirit(int ix) {	// 税率フィールドを設定する
		if (txt_zeirit[ix] == null) {
			int posx = 970;
			int posy = (50 * ix) + 185;
			txt_zeirit[ix] = new JTextField();
			// Hidden rate shown for reference; setTable copies it to tb_zeirit, which
			// insertRuiskBody stores as rb_zeirit.
			txt_zeirit[ix].setBounds(posx, posy, 69, 24);
			txt_zeirit[ix].setFocusable(false);
			txt_zeirit[ix].setVisible(false);		//visible(false)
			txt_zeirit[ix].setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return (txt_zeirit[ix]);
	}

	/**
	 * 外税テキストボックスフィールドの値を取得・設定する
	 * @return 外税
	 */
	private JTextField getTxt_taxout(int ix) {	// 外税フィールドを設定する
		if (txt_taxout[ix] == null) {
			int posx = 1040;
			int posy = (50 * ix) + 185;
			txt_taxout[ix] = new JTextField();
			// Hidden outer-tax amount of the line, written by calcKingak from GetTax.getOttax.
			txt_taxout[ix].setBounds(posx, posy, 39, 24);
			txt_taxout[ix].setFocusable(false);
			txt_taxout[ix].setVisible(false);		//visible(false)
			txt_taxout[ix].setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return (txt_taxout[ix]);
	}

	/**
	 * 消費税テキストボックスフィールドの値を取得・設定する
	 * @return 消費税
	 */
	private JTextField getTxt_tax(int ix) {		// 消費税フィールドを設定する
		if (txt_tax[ix] == null) {
			int posx = 1080;
			int posy = (50 * ix) + 185;
			txt_tax[ix] = new JTextField();
			// Hidden tax amount of the line, written by calcKingak from GetTax.getTax.
			txt_tax[ix].setBounds(posx, posy, 39, 24);
			txt_tax[ix].setFocusable(false);
			txt_tax[ix].setVisible(false);		//visible(false)
			txt_tax[ix].setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return (txt_tax[ix]);
	}

  // hidden per-row field, kept off screen and never focused
  private JTextField getTxt_outtan(int ix){
	  if( txt_outtan[ix] == null ){
		  // x = 1120, well past the 880 px base width. calcKingak writes the pre-tax unit price
		  // here, and setTable parses it into tb_outtan.
		  int posx = 825 + 215 + 80;
		  int posy = (50 * ix) + 135 + 50;
		  txt_outtan[ix] = new JTextField();
		  txt_outtan[ix].setBounds(posx, posy, 39, 24);
		  txt_outtan[ix].setFocusable(false);
		  txt_outtan[ix].setVisible(false);
		  txt_outtan[ix].setHorizontalAlignment(SwingConstants.RIGHT);
	  }
	  return txt_outtan[ix];
  }

  private JTextField getTxt_syokei(){
	  if( txt_syokei == null ){
		  // Totals row. calcTotal fills it, and so do the loaders, from the order's total line or
		  // the slip's tax line.
		  int posx = 590;
		  int posy = 430;
		  txt_syokei = new JTextField();
		  txt_syokei.setBounds(posx, posy, 89, 24);
		  txt_syokei.setFocusable(false);
		  txt_syokei.setHorizontalAlignment(SwingConstants.RIGHT);
	  }
	  return txt_syokei;
  }

  private JTextField getTxt_zeigak(){
	  if( txt_zeigak == null ){
		  int posx = 680;
		  int posy = 430;
		  txt_zeigak = new JTextField();
		  txt_zeigak.setBounds(posx, posy, 89, 24);
		  txt_zeigak.setFocusable(false);
		  txt_zeigak.setHorizontalAlignment(SwingConstants.RIGHT);
	  }
	  return txt_zeigak;
  }

  private JTextField getTxt_gokei(){
	  if( txt_gokei == null ){
		  int posx = 770;
		  int posy = 430;
		  txt_gokei = new JTextField();
		  txt_gokei.setBounds(posx, posy, 89, 24);
		  txt_gokei.setHorizontalAlignment(SwingConstants.RIGHT)  ;
		  txt_gokei.setFocusable(false);
	  }
	  return txt_gokei;
  }

  /**
   * Only component references are reset here. The tb_ arrays are reset by clearTable, and buttons
   * and labels are instance fields that a new dialog starts without.
   */
  private void initClear(){
	  txt_inyy = null;
	  txt_inmm = null;
	  txt_indd = null;
	  txt_denkb= null;
	  cmb_denkb= null;
	  cmb_soko = null;
	  txt_srcode= null;
	  txt_srname= null;
	  txt_hcuno = null;
	  txt_denyy = null;
	  txt_denmm = null;
	  txt_dendd = null;
	  txt_denno = null;
	  txt_tekiyo= null;
	  for(int i=0; i < 5; i++){
		  txt_shcode[i]  = null;
                  txt_shname[i]  = null;
		  txt_suryo[i]   = null;
		  txt_tani[i]    = null;
		  txt_hcutan[i]  = null;
		  txt_tanka[i]   = null;
		  txt_kingak[i]  = null;
		  txt_dtgno[i]   = null;
		  txt_zaikbn[i]  = null;
		  txt_gyo[i]     = null;
		  txt_taxnam[i]  = null;
		  txt_ktban[i]   = null;
		  txt_hcusu[i]   = null;
		  txt_sirsu[i]   = null;
		  txt_bikou[i]   = null;
		  txt_shzeikbn[i]   = null;
		  txt_shzeiritkbn[i]   = null;
		  txt_zeirit[i]   = null;
		  txt_taxout[i]   = null;
		  txt_tax[i]   = null;
		  txt_outtan[i]   = null;
	  }
	  txt_syokei = null;
	  txt_zeigak = null;
	  txt_gokei = null;
  }

  /**
   * Builds and adds every label and component and groups the mode buttons. The getters must run
   * before clearTable, which writes into txt_gyo.
   */
  private void setItem(){
	  lbl_inymd = new JLabel();
	  lbl_inymd.setBounds(20, 10, 89, 19);
	  lbl_inymd.setHorizontalAlignment(JLabel.CENTER);
	  lbl_inymd.setBackground(new Color(230,230,230));
	  lbl_inymd.setOpaque(true);
	  lbl_inymd.setBorder(new LineBorder(Color.BLACK));
	  // The label texts in this method are written as Unicode escapes.
	  lbl_inymd.setText("\u5165\u529b\u65e5");
	  lbl_soko = new JLabel();
	  lbl_soko.setBounds(110, 10, 89, 19);
	  lbl_soko.setHorizontalAlignment(JLabel.CENTER);
	  lbl_soko.setBackground(new Color(230,230,230));
	  lbl_soko.setOpaque(true);
	  lbl_soko.setBorder(new LineBorder(Color.BLACK));
	  lbl_soko.setText("\u5009\u3000\u5eab");
	  lbl_denkb = new JLabel();
	  lbl_denkb.setBounds(210, 10, 109, 19);
	  lbl_denkb.setHorizontalAlignment(JLabel.CENTER);
	  lbl_denkb.setBackground(new Color(230,230,230));
	  lbl_denkb.setOpaque(true);
	  lbl_denkb.setBorder(new LineBorder(Color.BLACK));
	  lbl_denkb.setText("\u4f1d\u7968\u533a\u5206");
	  lbl_denymd = new JLabel();
	  lbl_denymd.setBounds(410, 65, 89, 19);
	  lbl_denymd.setHorizontalAlignment(JLabel.CENTER);
	  lbl_denymd.setBackground(new Color(230,230,230));
	  lbl_denymd.setOpaque(true);
	  lbl_denymd.setBorder(new LineBorder(Color.BLACK));
	  lbl_denymd.setText("\u4f1d\u7968\u65e5\u4ed8");
	  lbl_tekiyo = new JLabel();
	  lbl_tekiyo.setBounds(590, 65, 269, 19);
	  lbl_tekiyo.setHorizontalAlignment(JLabel.CENTER);
	  lbl_tekiyo.setBackground(new Color(230,230,230));
	  lbl_tekiyo.setOpaque(true);
	  lbl_tekiyo.setBorder(new LineBorder(Color.BLACK));
	  lbl_tekiyo.setText("\u6458\u3000\u3000\u8981");
	  lbl_gyo = new JLabel();
	  lbl_gyo.setBounds(20, 120, 29, 39);
	  lbl_gyo.setHorizontalAlignment(JLabel.CENTER);
	  lbl_gyo.setBackground(new Color(230,230,230));
	  lbl_gyo.setOpaque(true);
	  lbl_gyo.setBorder(new LineBorder(Color.BLACK));
	  lbl_gyo.setText("\u884c");
	  lbl_shname = new JLabel();
	  lbl_shname.setBounds(200, 120, 249, 19);
	  lbl_shname.setHorizontalAlignment(JLabel.CENTER);
	  lbl_shname.setBackground(new Color(230,230,230));
	  lbl_shname.setOpaque(true);
	  lbl_shname.setBorder(new LineBorder(Color.BLACK));
	  lbl_shname.setText("\u5546\u3000\u3000\u3000\u54c1\u3000\u3000\u3000\u540d");
	  lbl_suryo = new JLabel();
	  lbl_suryo.setBounds(450, 120, 69, 19);
	  lbl_suryo.setHorizontalAlignment(JLabel.CENTER);
	  lbl_suryo.setBackground(new Color(230,230,230));
	  lbl_suryo.setOpaque(true);
	  lbl_suryo.setBorder(new LineBorder(Color.BLACK));
	  lbl_suryo.setText("\u6570\u3000\u91cf");
	  lbl_tani = new JLabel();
	  lbl_tani.setBounds(520, 120, 69, 19);
	  lbl_tani.setHorizontalAlignment(JLabel.CENTER);
	  lbl_tani.setBackground(new Color(230,230,230));
	  lbl_tani.setOpaque(true);
	  lbl_tani.setBorder(new LineBorder(Color.BLACK));
	  lbl_tani.setText("\u5358\u4f4d");
	  lbl_hcutan = new JLabel();
	  lbl_hcutan.setBounds(590, 120, 89, 19);
	  lbl_hcutan.setHorizontalAlignment(JLabel.CENTER);
	  lbl_hcutan.setBackground(new Color(230,230,230));
	  lbl_hcutan.setOpaque(true);
	  lbl_hcutan.setBorder(new LineBorder(Color.BLACK));
	  lbl_hcutan.setText("\u767a\u6ce8\u5358\u4fa1");
	  lbl_tanka = new JLabel();
	  lbl_tanka.setBounds(680, 120, 89, 19);
	  lbl_tanka.setHorizontalAlignment(JLabel.CENTER);
	  lbl_tanka.setBackground(new Color(230,230,230));
	  lbl_tanka.setOpaque(true);
	  lbl_tanka.setBorder(new LineBorder(Color.BLACK));
	  lbl_tanka.setText("\u4ed5\u5165\u5358\u4fa1");
	  lbl_kingak = new JLabel();
	  lbl_kingak.setBounds(770, 120, 89, 19);
	  lbl_kingak.setHorizontalAlignment(JLabel.CENTER);
	  lbl_kingak.setBackground(new Color(230,230,230));
	  lbl_kingak.setOpaque(true);
	  lbl_kingak.setBorder(new LineBorder(Color.BLACK));
	  lbl_kingak.setText("\u91d1\u3000\u3000\u984d");
	  lbl_tax = new JLabel();
	  lbl_tax.setBounds(50, 140, 149, 19);
	  lbl_tax.setHorizontalAlignment(JLabel.CENTER);
	  lbl_tax.setBackground(new Color(230,230,230));
	  lbl_tax.setOpaque(true);
	  lbl_tax.setBorder(new LineBorder(Color.BLACK));
	  lbl_tax.setText("\u7a0e\u533a\u5206");
	  lbl_ktban = new JLabel();
	  lbl_ktban.setBounds(200, 140, 249, 19);
	  lbl_ktban.setHorizontalAlignment(JLabel.CENTER);
	  lbl_ktban.setBackground(new Color(230,230,230));
	  lbl_ktban.setOpaque(true);
	  lbl_ktban.setBorder(new LineBorder(Color.BLACK));
	  lbl_ktban.setText("\u578b\u3000\u756a\u3000\u30fb\u3000\u898f\u3000\u683c");
	  lbl_hcuzan = new JLabel();
	  lbl_hcuzan.setBounds(450, 140, 69, 19);
	  lbl_hcuzan.setHorizontalAlignment(JLabel.CENTER);
	  lbl_hcuzan.setBackground(new Color(230,230,230));
	  lbl_hcuzan.setOpaque(true);
	  lbl_hcuzan.setBorder(new LineBorder(Color.BLACK));
	  lbl_hcuzan.setText("\u767a\u6ce8\u6b8b");
	  lbl_sirsu = new JLabel();
	  lbl_sirsu.setBounds(520, 140, 69, 19);
	  lbl_sirsu.setHorizontalAlignment(JLabel.CENTER);
	  lbl_sirsu.setBackground(new Color(230,230,230));
	  lbl_sirsu.setOpaque(true);
	  lbl_sirsu.setBorder(new LineBorder(Color.BLACK));
	  lbl_sirsu.setText("\u4ed5\u5165\u6e08\u6570");
	  lbl_bikou = new JLabel();
	  lbl_bikou.setBounds(590, 140, 269, 19);
	  lbl_bikou.setHorizontalAlignment(JLabel.CENTER);
	  lbl_bikou.setBackground(new Color(230,230,230));
	  lbl_bikou.setOpaque(true);
	  lbl_bikou.setBorder(new LineBorder(Color.BLACK));
	  lbl_bikou.setText("\u5099\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u8003");
	  lbl_syokei = new JLabel();
	  lbl_syokei.setBounds(590, 410, 89, 19);
	  lbl_syokei.setHorizontalAlignment(JLabel.CENTER);
	  lbl_syokei.setBackground(new Color(230,230,230));
	  lbl_syokei.setOpaque(true);
	  lbl_syokei.setBorder(new LineBorder(Color.BLACK));
	  lbl_syokei.setText("\u7a0e\u629c\u91d1\u984d\u8a08");
	  lbl_zeigak = new JLabel();
	  lbl_zeigak.setBounds(680, 410, 89, 19);
	  lbl_zeigak.setHorizontalAlignment(JLabel.CENTER);
	  lbl_zeigak.setBackground(new Color(230,230,230));
	  lbl_zeigak.setOpaque(true);
	  lbl_zeigak.setBorder(new LineBorder(Color.BLACK));
	  lbl_zeigak.setText("\u6d88\u8cbb\u7a0e\u984d");
	  lbl_gokei = new JLabel();
	  lbl_gokei.setBounds(770, 410, 89, 19);
	  lbl_gokei.setHorizontalAlignment(JLabel.CENTER);
	  lbl_gokei.setBackground(new Color(230,230,230));
	  lbl_gokei.setOpaque(true);
	  lbl_gokei.setBorder(new LineBorder(Color.BLACK));
	  lbl_gokei.setText("\u7a0e\u8fbc\u91d1\u984d\u8a08");
	  lbl_msg = new JLabel();
	  lbl_msg.setBounds(20, 455, 299, 19);
	  // Message line; setRtnCode writes each check's error here in red.
	  lbl_msg.setFont(new Font("\uff2d\uff33 \u30b4\u30b7\u30c3\u30af", Font.BOLD, 12));
	  lbl_msg.setForeground(Color.red);
	  lbl_msg.setText("");
	  c.add(lbl_inymd, null);
	  c.add(lbl_denkb, null);
	  c.add(lbl_soko, null);
	  c.add(lbl_denymd, null);
	  c.add(lbl_tekiyo, null);
	  c.add(lbl_shname, null);
	  c.add(lbl_suryo, null);
	  c.add(lbl_tani, null);
	  c.add(lbl_hcutan, null);
	  c.add(lbl_tanka, null);
	  c.add(lbl_kingak, null);
	  c.add(lbl_gyo, null);
	  c.add(lbl_tax , null);
	  c.add(lbl_ktban, null);
	  c.add(lbl_hcuzan, null);
	  c.add(lbl_sirsu, null);
	  c.add(lbl_bikou, null);
	  c.add(lbl_syokei, null);
	  c.add(lbl_zeigak, null);
	  c.add(lbl_gokei, null);
	  c.add(lbl_msg, null);
	  
	  c.add(getBtn_add(), null);
	  c.add(getBtn_mdy(), null);
	  c.add(getBtn_del(), null);
	  c.add(getBtn_end(), null);
	  c.add(getBtn_sir(), null);
	  c.add(getBtn_hcu(), null);
	  c.add(getBtn_den(), null);
	  c.add(getBtn_sho(), null);
	  c.add(getBtn_zai(), null);
	  c.add(getBtn_can(), null);
	  c.add(getBtn_upt(), null);
	  c.add(getTxt_inyy(), null);
	  c.add(getTxt_inmm(), null);
	  c.add(getTxt_indd(), null);
	  c.add(getCmb_soko(), null);
	  c.add(getTxt_denkb(), null);
	  c.add(getCmb_denkb(), null);
	  c.add(getTxt_srcode(), null);
	  c.add(getTxt_srname(), null);
	  c.add(getTxt_hcuno(), null);
	  c.add(getTxt_denyy(), null);
	  c.add(getTxt_denmm(), null);
	  c.add(getTxt_dendd(), null);
	  c.add(getTxt_denno(), null);
	  c.add(getTxt_tekiyo(), null);
	  for(int i = 0; i < 5; i++){
		  c.add(getTxt_shcode(i), null);
		  c.add(getTxt_shname(i), null);
		  c.add(getTxt_suryo(i), null);
		  c.add(getTxt_tani(i), null);
		  c.add(getTxt_hcutan(i), null);
		  c.add(getTxt_tanka(i), null);
		  c.add(getTxt_kingak(i), null);
		  c.add(getTxt_dtgno(i), null);
		  c.add(getTxt_zaikbn(i), null);
		  c.add(getTxt_gyo(i), null);
		  c.add(getTxt_taxnam(i),null);
		  c.add(getTxt_ktban(i), null);
		  c.add(getTxt_hcusu(i), null);
		  c.add(getTxt_sirsu(i), null);
		  c.add(getTxt_bikou(i), null);
		  c.add(getTxt_shzeikbn(i), null);
		  c.add(getTxt_shzeiritkbn(i), null);
		  c.add(getTxt_zeirit(i), null);
		  c.add(getTxt_taxout(i), null);
		  c.add(getTxt_tax(i), null);
		  c.add(getTxt_outtan(i), null);
	  }
	  c.add(getTxt_syokei(), null);
	  c.add(getTxt_zeigak(), null);
	  c.add(getTxt_gokei(), null);
	  // Grouping makes the three mode buttons mutually exclusive.
	  group = new ButtonGroup();
	  group.add(btn_add);
	  group.add(btn_mdy);
	  group.add(btn_del);
	  // Needs txt_gyo to exist, so it comes after the component loop.
	  clearTable();
	  // split today's date (yyyymmdd) into two-digit year, month and day
	  wk_ymd = getItem.getNowymd();
	  // getNowymd gives yyyymmdd as an int. The remainder by 1000000 drops the two century digits
	  // and the division keeps yy; the next two lines take out mm and dd the same way.
	  wk_yy  = (wk_ymd % 1000000)/10000;
	  wk_mm  = (wk_ymd % 10000)/100;
	  wk_dd  = (wk_ymd % 100);
	  txt_inyy.setText(Integer.toString(wk_yy));
	  txt_inmm.setText(Integer.toString(wk_mm));
	  txt_indd.setText(Integer.toString(wk_dd));
  }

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
			// Line numbers are 1-based; setTable and checkShonam subtract 1 to get back to the
			// array index.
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
			// Clearing the cache forces checkShonam to read the product again for every line.
			swShonam[i] = false;
			ol_shcode[i] = "";
		}
		// 行番号をセット
		for(int i=0; i<5; i++) {
			txt_gyo[i].setText(Integer.toString(i + 1));
		}
	}

	/**
	 * Returns 1 when no TAX control row comes back or it cannot be read, otherwise 0. The
	 * connection is closed in finally on every path.
	 */
	private int chkTax() {
		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			dtCntrol = dbCntrol.readRandom_kbn("TAX", prgname);
			if(dtCntrol == null) {
				return 1;
			}
			// ct_tzeirit/ct_tzeirit1 are the current standard and reduced rates, and
			// ct_nzeirit/ct_nzeirit1 the ones that apply from ct_nzeiymd.
			sav_tzeirit = dtCntrol.getInt("ct_tzeirit");
			sav_tzeirit1 = dtCntrol.getInt("ct_tzeirit1");
			sav_nzeiymd = dtCntrol.getInt("ct_nzeiymd");
			sav_nzeirit = dtCntrol.getInt("ct_nzeirit");
			sav_nzeirit1 = dtCntrol.getInt("ct_nzeirit1");
			// ct_suji1 is the tax shifting method and ct_suji2 the rounding mode used in
			// calcKingak and calcTax.
			sav_zeitmg = dtCntrol.getInt("ct_suji1");
			sav_zeirnd = dtCntrol.getInt("ct_suji2");

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			// エラー情報の出力
			e.printStackTrace();
			return 1;
		} finally {
			// Runs on every path, including both early returns.
			dbCntrol.closeDB(prgname);
		}
		return 0;
	}

	private void clearG01() {
		wk_ymd = getItem.getNowymd();
		wk_yy = (wk_ymd % 1000000) / 10000;
		wk_mm = (wk_ymd % 10000) / 100;
		wk_dd = wk_ymd % 100;

		txt_inyy.setText(Integer.toString(wk_yy));
		txt_inmm.setText(Integer.toString(wk_mm));
		txt_indd.setText(Integer.toString(wk_dd));

		// Restores the warehouse from GyomCommon.soko_name, parsed as an int code and mapped to
		// its display name.
		cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
	}

	private void clearG02() {
		cmb_denkb.setSelectedIndex(0);
		// Dropping the cache makes the next supplier check read the master again.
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

	/**
	 * Clears the visible line values and the cached product codes. The tb_ arrays keep their
	 * values until clearTable runs.
	 */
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

	/**
	 * Every group change starts here, so each group has only what setGroup turns back on. Locked
	 * fields keep their text.
	 */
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

	/**
	 * Each group lists exactly which buttons and fields it enables and where the focus starts.
	 */
	private void setGroup(String lnk_grp) {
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
			// The order number can be entered only when the class settings give sir_jhkbn "1".
			// sir_jhkbn is set by chkDenkb, so the class must have been checked before this group.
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
				// Only lines with a product code, i.e. those loaded from the order or slip, become
				// editable, and the code field itself stays locked.
				if(txt_shcode[i].getText().length() != 0) {
					txt_ktban[i].setFocusable(true);
					txt_suryo[i].setFocusable(true);
					txt_tanka[i].setFocusable(true);
					txt_bikou[i].setFocusable(true);
				}
			}
			// Focus starts on the first line's quantity.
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
			// The two buttons become focusable only here, so Enter can reach them.
			btn_upt.setFocusable(true);
			btn_upt.requestFocusInWindow();
		}
	}

	private void cancelRtn(String lnk_grp) {
		// メッセージ欄クリア
		lbl_msg.setText("");
		// 入力年月日・倉庫
		if(lnk_grp.equals("G01")) {
			// Cancel in the first group resets the date to today and the warehouse to the default,
			// and stays there.
			clearG01();
			grp = "G01";
			setGroup(grp);
			return;
		}
		// 伝票区分
		if(lnk_grp.equals("G02")) {
			// Cancel in the slip-class or lookup group drops the class, the supplier and the slip
			// number, and returns to the input date.
			clearG02();
			clearG03();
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
			// Back from the header to the slip-class group, discarding the header and the lines.
			clearG11();
			clearG21();
			grp = "G02";
			setGroup(grp);
			return;
		}
		// 伝票ヘッダー
		if(lnk_grp.equals("G12")) {
			// Back from a loaded slip's header to the slip lookup, clearing its date, description
			// and lines.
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
				// A new slip drops its lines and returns to the header.
				clearG21();
				grp = "G11";
				setGroup(grp);
			}
			if(btn_mdy.isSelected()) {
				// A correction keeps its lines and returns to the header.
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
				// Back to the line group the slip uses: order-based when an order number is shown,
				// free lines otherwise.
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
				// A deletion goes back to the slip lookup, keeping the loaded slip on screen.
				grp = "G03";
				setGroup(grp);
				return;
			}
		}
	}

	private void updateProc() {
		// Reset before each write; insertData, updateData and deleteData set it when they roll
		// back.
		swDbErr = false;
		// 新規処理
		if(btn_add.isSelected()) {
			insertData();
			if (swDbErr) {
				// On failure the entries and the tb_ arrays stay, so the update can be tried
				// again.
				lbl_msg.setText("データベース異常");
				return;
			}
			// After a new slip the mode and the slip class stay, so the next slip starts at the
			// header with supplier, header and lines emptied.
			grp = "G11";
			setGroup(grp);
			clearG03();
			clearG11();
			clearG21();
		}
		// 変更処理
		if(btn_mdy.isSelected()) {
			updateData();
			if (swDbErr) {
				lbl_msg.setText("データベース異常");
				return;
			}
			// After a correction or deletion the dialog goes back to the slip lookup with
			// everything cleared.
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
			if (swDbErr) {
				lbl_msg.setText("データベース異常");
				return;
			}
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
			// Any non-zero return code from ItemCheck counts as an error; its message is shown as
			// it is.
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
		// An empty year is an error; otherwise checkYear decides, and its result is shown through
		// setRtnCode.
		if(txt_inyy.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkYear(txt_inyy.getText(), "入力年")) != 0)
				return 1;
			// A fresh ItemCheck(0, "") clears the message and becomes the instance that later
			// checks are called on.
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
		// Each part that does not parse counts as 0, and the combined value goes to checkYmd with
		// that part zero.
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
		// The two-digit year is taken as 2000 + yy: 20000000 + yy*10000 + mm*100 + dd builds the
		// yyyymmdd string.
		String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);
		if(setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0)
			return 1;
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	// 倉庫選択チェック ( 0 = 正常　/ 1 = 異常 )
	private int chkSoko() {
		// Only a missing selection is rejected.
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
		// Index 0 is the blank entry.
		if(cmb_denkb.getSelectedIndex() == 0) {
			itemCheck = new ItemCheck(1, "伝票区分を選択してください。");
			setRtnCode(itemCheck);
			return 1;
		}

		// txt_denkb holds the code written by the combo's listener.
		int wk_kbn = Integer.parseInt(txt_denkb.getText());
		// Program settings row for this class: element 2 becomes sir_tan and element 3 becomes
		// sir_jhkbn.
		String[] prog_array = getKubun.getInputGyom2012(wk_kbn);
		sir_tan = prog_array[2];
		sir_jhkbn = prog_array[3];

		return 0;
	}

    //仕入先コードの入力チェック
    private int chkSrcode() {
        if (txt_srcode.getText().length() != 0) {
            // checkIntPls6 checks the text as a positive number of up to six digits before the
            // master read parses it.
            if (setRtnCode(itemCheck.checkIntPls6(txt_srcode.getText(), "仕入先コード")) != 0) return 1;
            // readSirnam sets its own message when the code is not found.
            if (!readSirnam(Integer.parseInt(txt_srcode.getText()))) return 1;
            itemCheck = new ItemCheck(0, "");
            setRtnCode(itemCheck);
        } else {
            itemCheck = new ItemCheck(1, "仕入先コードは必須入力です。");
            setRtnCode(itemCheck);
            return 1;
        }
        return 0;
    }

    private boolean readSirnam(int pintSircd) {
        // Same code as the last successful read: the name and tax settings already loaded are kept
        // and no read is made.
        if (swSirnam && pintSircd == ol_srcode) return true;
        try {
            dbSirnam = new DbSirnam();
            dtSirnam = null;
            dtSirnam = dbSirnam.readRandom_code(pintSircd,prgname);
            if (dtSirnam != null) {
                txt_srname.setText(dtSirnam.getString("sr_name"));
                // sr_zeikbn decides how product tax classes are applied (checkShonam), and
                // sr_haskbn decides how line amounts are rounded (calcKingak).
                sav_zeikbn = dtSirnam.getInt("sr_zeikbn");
                sav_haskbn = dtSirnam.getInt("sr_haskbn");
                swSirnam = true;
                ol_srcode = pintSircd;
                return true;
            } else {
                itemCheck = new ItemCheck(1, "仕入先コード未登録。");
                setRtnCode(itemCheck);
                return false;
            }
        } catch (SQLException e) {
            String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),
                    e.getMessage(),"");
            e.printStackTrace();
            // A database error is logged and the check fails; lbl_msg is not changed.
            return false;
        } finally {
            dbSirnam.closeDB(prgname);
        }
    }

    //発注伝票番号の入力チェック
    private int chkHcuzan() {
        if (txt_hcuno.getText().length() != 0) {
            // checkStr12 limits the order number before the order is read.
            if (setRtnCode(itemCheck.checkStr12(txt_hcuno.getText(), "発注番号")) != 0) return 1;
            if (chkJhzan(txt_hcuno.getText()) != 0) return 1;
            itemCheck = new ItemCheck(0, "");
            setRtnCode(itemCheck);
        } else {
            itemCheck = new ItemCheck(1, "発注番号が未入力です。");
            setRtnCode(itemCheck);
            return 1;
        }
        return 0;
    }

    /**
     * Reads the order header and its lines that still have quantity left. The order's supplier
     * must equal the entered supplier code. Returns 1 when the header is missing, the supplier
     * differs, no line remains or the order cannot be read.
     */
    private int chkJhzan(String pstrDenno) {
        int wk_srcode = 0;
        String wk_shcode = "";
        try {
            dbJhzanh = new DbJhzanh();
            dbJhzanb = new DbJhzanb();
            dbShonam = new DbShonam();
            dtJhzanh = null;
            dtJhzanb = null;
            dtShonam = null;
            int ix = 0;
            dtJhzanh = dbJhzanh.readRandom_hzn(pstrDenno, prgname);
            if (dtJhzanh != null) {
                wk_srcode = Integer.parseInt(txt_srcode.getText());
                // The order must belong to the supplier on screen.
                if (wk_srcode == dtJhzanh.getInt("jh_torcod")) {
                    ol_srcode = wk_srcode;          //コード照合用保存
                } else {
                    itemCheck = new ItemCheck(1, "仕入先　不一致。");
                    setRtnCode(itemCheck);
                    return 1;
                }
            } else {
                itemCheck = new ItemCheck(1, "発注残データ未登録。");
                setRtnCode(itemCheck);
                return 1;
            }
            sqlQuery = "";
            sqlQuery += "SELECT * FROM jhzan_b ";
            sqlQuery += "WHERE ";
            sqlQuery += "jb_trisyu = 'H' AND ";
            //文字列リテラル内の引用符をエスケープする
            sqlQuery += "jb_jhno = '" + pstrDenno.replace("'", "''") + "' AND ";
            // Only lines with quantity left. jb_genka is used as the received quantity, since
            // insertRuiskBody adds each purchased quantity to it.
            sqlQuery += "jb_suryo > jb_genka ";
            sqlQuery += "ORDER BY jb_jhgno";
            dtJhzanb = dbJhzanb.readSequential(sqlQuery, prgname);
            while (dtJhzanb != null) {
                if (dtJhzanb.getInt("jb_jhgno") != 99) {
                    double wk_suryo = dtJhzanb.getDouble("jb_suryo");
                    double wk_nyuka = dtJhzanb.getDouble("jb_genka");
                    if (wk_suryo > wk_nyuka) {
                        tb_shcode[ix] = dtJhzanb.getString("jb_shocod");
                        wk_shcode = dtJhzanb.getString("jb_shocod");
                        tb_shname[ix] = dtJhzanb.getString("jb_shonam");
                        // The remaining quantity becomes both the default purchase quantity and
                        // the remaining order quantity: ordered 10 and received 4 gives 6.
                        double wk_zan = wk_suryo - wk_nyuka;
                        tb_suryo[ix] = wk_zan;
                        tb_tani[ix] = dtJhzanb.getString("jb_tani");
                        double wk_tan = dtJhzanb.getDouble("jb_tanka");
                        tb_hcutan[ix] = wk_tan;
                        tb_tanka[ix] = wk_tan;
                        // The int cast truncates the amount, e.g. 6 × 150.5 = 903.0 gives 903.
                        // calcKingak later recomputes it with the supplier's rounding.
                        int wk_kingak = (int) (wk_zan * wk_tan);
                        tb_kingak[ix] = wk_kingak;
                        // Tax class 0 is tax-exclusive, 1 tax-inclusive and 2 exempt; a non-zero
                        // rate class adds the reduced-rate suffix to the label.
                        switch (dtJhzanb.getInt("jb_shzeikbn")) {
                            case 0:                         //外税
                                if (dtJhzanb.getInt("jb_shzeiritkbn") == 0)
                                    tb_taxnam[ix] = "税抜";
                                else
                                    tb_taxnam[ix] = "税抜-軽減";
                                break;
                            case 1:                         //内税
                                if (dtJhzanb.getInt("jb_shzeiritkbn") == 0)
                                    tb_taxnam[ix] = "税込";
                                else
                                    tb_taxnam[ix] = "税込-軽減";
                                break;
                            case 2:                         //非課税
                                tb_taxnam[ix] = "非課税";
                                break;
                        }
                        tb_dtgno[ix] = dtJhzanb.getInt("jb_jhgno");
                        tb_ktban[ix] = dtJhzanb.getString("jb_ktban");
                        tb_hcusu[ix] = wk_zan;
                        tb_sirsu[ix] = wk_nyuka;
                        tb_bikou[ix] = dtJhzanb.getString("jb_bikou");
                        tb_shzeikbn[ix] = dtJhzanb.getInt("jb_shzeikbn");
                        tb_shzeiritkbn[ix] = dtJhzanb.getInt("jb_shzeiritkbn");
                        tb_zeirit[ix] = dtJhzanb.getInt("jb_zeirit");
                        tb_taxout[ix] = dtJhzanb.getInt("jb_taxout");
                        tb_tax[ix] = dtJhzanb.getInt("jb_tax");
                        tb_outtan[ix] = dtJhzanb.getDouble("jb_outtan");
                        ol_shcode[ix] = dtJhzanb.getString("jb_shocod");
                        // The product master's tax class and stock flag replace the values taken
                        // from the order line; without a master row they become 0.
                        dtShonam = dbShonam.readRandom_code(dtJhzanb.getString("jb_shocod"),prgname);
                        if (dtShonam != null) {
                            tb_item[ix] = dtShonam.getInt("sh_item");
                            tb_shzeikbn[ix] = dtShonam.getInt("sh_zeikbn");
                            tb_zaikbn[ix] = dtShonam.getInt("sh_zaikbn");
                        } else {
                            tb_item[ix] = 0;
                            tb_shzeikbn[ix] = 0;
                            tb_zaikbn[ix] = 0;
                        }
                        swShonam[ix] = true;
                        ol_shcode[ix] = wk_shcode;
                        // ix counts the lines kept, so the tb_ slots are filled in read order from
                        // 0.
                        ix += 1;
                    }
                } else {            //合計行は合計欄へ
                    int wk_taxout = dtJhzanb.getInt("jb_taxout");
                    int wk_tax = dtJhzanb.getInt("jb_tax");
                    int wk_taxin = dtJhzanb.getInt("jb_kingak");
                    txt_syokei.setText(edtRtn.intToString(wk_taxout, 9));
                    txt_zeigak.setText(edtRtn.intToString(wk_tax, 9));
                    txt_gokei.setText(edtRtn.intToString(wk_taxin, 9));
                }
                dtJhzanb = dbJhzanb.readNext();
            }
            // Copies the kept lines to the screen rows, formatted with the common decimal settings
            // GyomCommon.pnt_su and pnt_tan.
            for (int i = 0; i < 5; i++) {
                if (tb_shcode[i].length() != 0) {
                    txt_shcode[i].setText(tb_shcode[i]);
                    txt_shname[i].setText(tb_shname[i]);
                    txt_suryo[i].setText(edtRtn.doubleToString(tb_suryo[i], 7, GyomCommon.pnt_su));
                    txt_tani[i].setText(tb_tani[i]);
                    txt_hcutan[i].setText(edtRtn.doubleToString(tb_hcutan[i], 8, GyomCommon.pnt_tan));
                    txt_tanka[i].setText(edtRtn.doubleToString(tb_tanka[i], 8, GyomCommon.pnt_tan));
                    txt_outtan[i].setText(edtRtn.doubleToString(tb_outtan[i], 8, GyomCommon.pnt_tan));
                    txt_kingak[i].setText(edtRtn.intToString(tb_kingak[i], 9));
                    txt_dtgno[i].setText(Integer.toString(tb_dtgno[i]));
                    txt_zaikbn[i].setText(Integer.toString(tb_zaikbn[i]));
                    txt_gyo[i].setText(Integer.toString(tb_gyo[i]));
                    txt_taxnam[i].setText(tb_taxnam[i]);
                    txt_ktban[i].setText(tb_ktban[i]);
                    txt_hcusu[i].setText(edtRtn.doubleToString(tb_hcusu[i], 7, GyomCommon.pnt_su));
                    txt_sirsu[i].setText(edtRtn.doubleToString(tb_sirsu[i], 7, GyomCommon.pnt_su));
                    txt_bikou[i].setText(tb_bikou[i]);
                    txt_shzeikbn[i].setText(Integer.toString(tb_shzeikbn[i]));
                    txt_shzeiritkbn[i].setText(Integer.toString(tb_shzeiritkbn[i]));
                    txt_zeirit[i].setText(Integer.toString(tb_zeirit[i]));
                    txt_taxout[i].setText(Integer.toString(tb_taxout[i]));
                    txt_tax[i].setText(Integer.toString(tb_tax[i]));
                    // Replaces the formatted pre-tax price set above with plain Double text, which
                    // setTable later parses after noFormat.
                    txt_outtan[i].setText(Double.toString(tb_outtan[i]));
                }
            }
            // Refreshes sir_tan and sir_jhkbn from the slip class.
            int wk_kbn = Integer.parseInt(txt_denkb.getText());
            String[] prog_array = getKubun.getInputGyom2012(wk_kbn);
            sir_tan = prog_array[2];
            sir_jhkbn = prog_array[3];
            // The header was found but no line has quantity left, so the order counts as fully
            // received.
            if (ix == 0) {
                itemCheck = new ItemCheck(1, "発注データ　仕入済み。");
                setRtnCode(itemCheck);
                return 1;
            }
        } catch (SQLException e) {
            String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),
                    e.getMessage(), sqlQuery);
            e.printStackTrace();
            return 1;
        } finally {
            dbJhzanh.closeDB(prgname);
            dbJhzanb.closeDB(prgname);
            dbShonam.closeDB(prgname);
        }
        return 0;
    }

    //伝票年の入力チェック
    private int chkDenyy() {
        // Blank date parts pass; chkDenymd fills a fully blank date from the input date.
        if (txt_denyy.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkYear(txt_denyy.getText(), "伝票年")) != 0) return 1;
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    //伝票月の入力チェック
    private int chkDenmm() {
        if (txt_denmm.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkMonth(txt_denmm.getText(), "伝票月")) != 0) return 1;
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    //伝票日の入力チェック
    private int chkDendd() {
        if (txt_dendd.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkDay(txt_dendd.getText(), "伝票日")) != 0) return 1;
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    //伝票日付のトータルチェック
    private int chkDenymd() {
        wk_yy = 0;
        try {
            wk_yy = Integer.parseInt(txt_denyy.getText());
        } catch (NumberFormatException e) {
            ;
        }
        wk_mm = 0;
        try {
            wk_mm = Integer.parseInt(txt_denmm.getText());
        } catch (NumberFormatException e) {
            ;
        }
        wk_dd = 0;
        try {
            wk_dd = Integer.parseInt(txt_dendd.getText());
        } catch (NumberFormatException e) {
            ;
        }
        // A fully blank slip date takes the input date.
        if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
            txt_denyy.setText(txt_inyy.getText());
            txt_denmm.setText(txt_inmm.getText());
            txt_dendd.setText(txt_indd.getText());
            wk_yy = Integer.parseInt(txt_denyy.getText());
            wk_mm = Integer.parseInt(txt_denmm.getText());
            wk_dd = Integer.parseInt(txt_dendd.getText());
        }
        // The year is taken as two digits in the 2000s. For example, yy 5, mm 11, dd 3 gives
        // "20051103", and wk_yymm is 200511.
        String strymd = Integer.toString(20000000 + (wk_yy * 10000) + (wk_mm * 100) + wk_dd);
        if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) return 1;
        wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
        try {
            dbDenno = new DbDenno();
            daoInsert = new DaoInsert();
            // A separate short transaction: insertDenno is called for the DENSIR key and this slip
            // month and committed on its own, before setDenno draws numbers for that month in the
            // update methods.
            CnPostgres.dataAutoCommit(false);
            updateRtn.insertDenno(dbDenno, daoInsert, "DENSIR", wk_yymm);
            CnPostgres.dataCommit(prgname);
            CnPostgres.dataAutoCommit(true);
        } catch (SQLException e) {
            // A failure here is rolled back and logged; the date check still ends with 0.
            CnPostgres.dataRollback(prgname);
            String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),
                    e.getMessage(),"");
            e.printStackTrace();
        } finally {
            dbDenno.closeDB(prgname);
            daoInsert.closeDB(prgname);
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    //伝票番号の入力チェック
    private int chkAddno() {
        if (txt_denno.getText().length() != 0) {
            // checkStrHlf15 limits the supplier slip number, and the supplier code is checked
            // again with checkIntPls9.
            if (setRtnCode(itemCheck.checkStrHlf15(txt_denno.getText(), "伝票番号")) != 0) return 1;
            if (txt_srcode.getText().length() != 0) {
                if (setRtnCode(itemCheck.checkIntPls9(txt_srcode.getText(), "仕入先コード")) != 0) return 1;
            }
            // Looks for an existing purchase header with the same supplier and supplier slip
            // number.
            if (chkRuiskAdd(Integer.parseInt(txt_srcode.getText()), txt_denno.getText()) != 0) return 1;
            itemCheck = new ItemCheck(0, "");
            setRtnCode(itemCheck);
        } else {
            itemCheck = new ItemCheck(1, "伝票番号は必須入力です。");
            setRtnCode(itemCheck);
            return 1;
        }
        return 0;
    }

    /**
    * チェック処理:同一伝票番号のデータが有るかチェック（新規追加）<br>
    * <br>
    */
    private int chkRuiskAdd(int pintSircd, String pstrDenno) {

        try {
            dbRuiskh  = new DbRuiskh();
            dtRuiskh  = null;

            //SQL文作成
            sqlQuery = "";
            sqlQuery = sqlQuery + "SELECT * FROM ruisk_h ";
            sqlQuery = sqlQuery + "WHERE ";
            // Purchase slips only ('S'). rh_taino is not filtered, so reversed slips and reversals
            // count as duplicates too.
            sqlQuery = sqlQuery + "rh_trisyu = 'S' AND ";
            sqlQuery = sqlQuery + "rh_torcod =" + pintSircd + " AND ";
            sqlQuery = sqlQuery + "rh_sirden = '"  + String.valueOf(pstrDenno).replace("'", "''") + "'";
            dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);

            // readSequential gives null when no row matches, so null means the number is free.
            if (dtRuiskh == null) {
                return 0;
            } else {
                itemCheck = new ItemCheck(1, "同一伝票番号のデータが存在します。");
                this.setRtnCode(itemCheck);
                return 1;
            }

        } catch (SQLException e) {
            String msg = "データベース異常";
            this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), this.sqlQuery);
            e.printStackTrace();
            return 1;

        } finally {
            dbRuiskh.closeDB(prgname);
        }
    }

    /**
    * チェック処理:伝票番号のチェック（修正）<br>
    * <br>
    */
    private int chkMdyno() {

        //伝票番号の必須チェック
        if (txt_denno.getText().length() != 0) {
             
              //伝票番号の文字長チェック
              if (setRtnCode(itemCheck.checkStrHlf15(txt_denno.getText(), "伝票番号")) != 0)  return 1;           
              
              //仕入先コードの文字長チェック
              if (txt_srcode.getText().length() != 0) {
                  if (setRtnCode(itemCheck.checkIntPls9(txt_srcode.getText(), "仕入先コード")) != 0)  return 1;
              }
              
              //伝票番号、仕入先コードの存在チェック
              if (chkRuiskMdy(Integer.parseInt(txt_srcode.getText()), txt_denno.getText()) != 0)  return 1;

              itemCheck = new ItemCheck(0,"");
              this.setRtnCode(itemCheck);

        } else {

            itemCheck = new ItemCheck(1, "伝票番号は必須入力です。");
            this.setRtnCode(itemCheck);
            return 1;
        }
       
        return 0;
    }

    /**
    * チェック処理:伝票番号、仕入先コードの存在チェック（修正）<br>
    * <br>
    */
    private int chkRuiskMdy(int pintSircd, String pstrDenno) {

        try {
            dbRuiskh  = new DbRuiskh();
            dbRuiskb = new DbRuiskb();
            dbJhzanb = new DbJhzanb();
            dbSirnam = new DbSirnam();
            dbShonam = new DbShonam();
            dtRuiskh = null;
            dtSirnam = null;
            dtRuiskb = null;
            dtJhzanb = null;
            dtShonam = null;
            
            //SQL文作成
            sqlQuery = "";
            sqlQuery = sqlQuery + " SELECT";
            sqlQuery = sqlQuery + " *";
            sqlQuery = sqlQuery + " FROM";
            sqlQuery = sqlQuery + " ruisk_h";
            sqlQuery = sqlQuery + " WHERE";
            sqlQuery = sqlQuery + "     rh_trisyu = 'S'";
            // Only slips not yet reversed: updateRuiskHead sets rh_taino on both the original and
            // its reversal.
            sqlQuery = sqlQuery + " AND rh_taino = ''";
            sqlQuery = sqlQuery + " AND rh_torcod = " + pintSircd;
            sqlQuery = sqlQuery + " AND rh_sirden = '"  + String.valueOf(pstrDenno).replace("'", "''") + "'";
            dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);
            
            //検索データ有チェック
            if (dtRuiskh == null) { 
                //データ：未登録
                itemCheck = new ItemCheck(1, "取引データ未登録。");
                // Not found: only the message is set, and the method ends with the final return 1.
                this.setRtnCode(itemCheck);

            } else {
                //処理NO：修正済み再更新不可
                if (!dtRuiskh.getString("rh_taino").equals("")) {
                    itemCheck = new ItemCheck(1, "修正済みデータを指定しています。");
                    this.setRtnCode(itemCheck);
                    return 1;                    	
                }
                
                //取引区分
                txt_denkb.setText(Integer.toString(dtRuiskh.getInt("rh_trikbn")));
                // Selecting the combo by code fires its listener, which writes the same code into
                // txt_denkb again.
                cmb_denkb.setSelectedItem(hasCmbDenkCode.get(dtRuiskh.getInt("rh_trikbn")));
                
                //仕入先コード
                txt_srcode.setText(Integer.toString(dtRuiskh.getInt("rh_torcod")));
                
                //発注No
                txt_hcuno.setText(dtRuiskh.getString("rh_jhno"));
                
                //伝票日付年
                wk_yy = dtRuiskh.getInt("rh_nohymd")%1000000/10000;
                //伝票日付月
                wk_mm = dtRuiskh.getInt("rh_nohymd")%10000/100;
                //伝票日付日
                wk_dd = dtRuiskh.getInt("rh_nohymd")%100;
                txt_denyy.setText(Integer.toString(wk_yy));
                txt_denmm.setText(Integer.toString(wk_mm));
                txt_dendd.setText(Integer.toString(wk_dd));
                
                //摘要
                txt_tekiyo.setText(dtRuiskh.getString("rh_tekiyo"));
                
                // Stores the loaded supplier code in ol_srcode.
                ol_srcode = dtRuiskh.getInt("rh_torcod");
                
                //仕入先名
                dtSirnam = dbSirnam.readRandom_code(dtRuiskh.getInt("rh_torcod"), prgname);
                if (dtSirnam != null) {
                    txt_srname.setText(dtSirnam.getString("sr_name"));
                } else {
                    txt_srname.setText("");
                }

                //明細行インデックス
                int ix = 0;

                //内部伝票番号
                sv_denno = dtRuiskh.getString("rh_denno");

                //明細取得
                sqlQuery = "";
                // sv_denno now holds the internal slip number that updateData and deleteData
                // reverse. Its lines are read in line-number order.
                sqlQuery = sqlQuery + "SELECT * FROM ruisk_b";
                sqlQuery = sqlQuery + " WHERE ";
                sqlQuery = sqlQuery + "  rb_trisyu = 'S' AND ";
                sqlQuery = sqlQuery + "  rb_denno = '" + String.valueOf(sv_denno).replace("'", "''") + "' ";
                sqlQuery = sqlQuery + " ORDER BY rb_dengno";
                dtRuiskb = dbRuiskb.readSequential(sqlQuery, prgname);
                while (dtRuiskb != null) {
                    if(dtRuiskb.getInt("rb_dengno") != 99){
                          //商品コード
                          tb_shcode[ix] = dtRuiskb.getString("rb_shocod");
                          ol_shcode[ix] = dtRuiskb.getString("rb_shocod");

                          //商品名
                          tb_shname[ix] = dtRuiskb.getString("rb_shonam");

                          //数量
                          tb_suryo[ix] = dtRuiskb.getDouble("rb_suryo");

                          //単位
                          tb_tani[ix] = dtRuiskb.getString("rb_tani");

                          //原価
                          tb_hcutan[ix] = dtRuiskb.getDouble("rb_genka");

                          //単価
                          tb_tanka[ix] = dtRuiskb.getDouble("rb_tanka");

                          //金額
                          tb_kingak[ix] = dtRuiskb.getInt("rb_kingak");

                          //行番号
                          tb_dtgno[ix] = dtRuiskb.getInt("rb_dengno");

                          //税区分名称・税率
                          switch(dtRuiskb.getInt("rb_shzeikbn")){
                            case 0:
                              if(dtRuiskb.getInt("rb_shzeiritkbn")==0){
                                tb_taxnam[ix] = "税抜";
                                // The rate set in this switch is replaced below by the stored
                                // rb_zeirit.
                                tb_zeirit[ix] = sav_zeirit;
                              }else{
                                tb_taxnam[ix] = "税抜-軽減";
                                tb_zeirit[ix] = sav_zeirit1;
                              }
                              break;
                            case 1:
                              if(dtRuiskb.getInt("rb_shzeiritkbn")==0){
                                tb_taxnam[ix] = "税込";
                                tb_zeirit[ix] = sav_zeirit;
                              }else{
                                tb_taxnam[ix] = "税込-軽減";
                                tb_zeirit[ix] = sav_zeirit1;
                              }
                              break;
                            case 2:
                              tb_taxnam[ix] = "非課税";
                              tb_zeirit[ix] = 0;
                              break;
                          }

                          tb_ktban[ix] = dtRuiskb.getString("rb_ktban");

                          // Remaining and received order quantities are not reloaded for an
                          // existing slip, so they show as 0.
                          tb_hcusu[ix]= 0;

                          //仕入数量
                          tb_sirsu[ix]= 0;

                          //備考
                          tb_bikou[ix] = dtRuiskb.getString("rb_bikou");
                      
                          //税区分
                          tb_shzeikbn[ix] = dtRuiskb.getInt("rb_shzeikbn");
                      
                          //税率区分
                          tb_shzeiritkbn[ix] = dtRuiskb.getInt("rb_shzeiritkbn");
                      
                          //消費税率
                          tb_zeirit[ix] = dtRuiskb.getInt("rb_zeirit");
                      
                          tb_taxout[ix] = dtRuiskb.getInt("rb_taxout");
                      
                          //消費税
                          tb_tax[ix] = dtRuiskb.getInt("rb_tax");

                          //外税単価
                          tb_outtan[ix] = dtRuiskb.getDouble("rb_outtan");
                      
                          //商品マスタ
                          dtShonam = dbShonam.readRandom_code(dtRuiskb.getString("rb_shocod"), prgname);
                          // The product master's kind, tax class and stock flag replace the stored
                          // ones; without a master row they become 0.
                          if (dtShonam != null) {
                              tb_item[ix] = dtShonam.getInt("sh_item");
                              
                              //税区分
                              tb_shzeikbn[ix] = dtShonam.getInt("sh_zeikbn");

                              //在庫区分
                              tb_zaikbn[ix] = dtShonam.getInt("sh_zaikbn");
                          } else {
                              tb_item[ix] = 0;
                              tb_shzeikbn[ix] = 0;
                              tb_zaikbn[ix] = 0;
                          }
                          
                          ix++;
                          
                      } else {
                          //小計
                          txt_syokei.setText(edtRtn.intToString(dtRuiskb.getInt("rb_taxout"), 8));

                          //消費税
                          txt_zeigak.setText(edtRtn.intToString(dtRuiskb.getInt("rb_tax"), 8));

                          //合計金額
                          txt_gokei.setText(edtRtn.intToString(dtRuiskb.getInt("rb_kingak"), 8));
                      }
                  dtRuiskb = dbRuiskb.readNext();
              }

              // Only slots that received a product code are shown; the rest keep the state left by
              // clearTable.
              for (int i=0;i<5;i++) {
                if(tb_shcode[i].length() != 0){
                  //商品コード
                  txt_shcode[i].setText(tb_shcode[i]);

                  //商品名
                  txt_shname[i].setText(tb_shname[i]);

                  //数量
                  txt_suryo[i].setText(edtRtn.doubleToString(tb_suryo[i], 7, GyomCommon.pnt_su));

                  //単位
                  txt_tani[i].setText(tb_tani[i]);

                  //原価
                  txt_hcutan[i].setText(edtRtn.doubleToString(tb_hcutan[i], 8, GyomCommon.pnt_tan));

                  //単価
                  txt_tanka[i].setText(edtRtn.doubleToString(tb_tanka[i], 8, GyomCommon.pnt_tan));
                  
                  //外税単価
                  txt_outtan[i].setText(edtRtn.doubleToString(tb_outtan[i], 8, GyomCommon.pnt_tan));

                  //金額
                  txt_kingak[i].setText(edtRtn.intToString(tb_kingak[i], 9));

                  //行番号
                  txt_dtgno[i].setText(Integer.toString(tb_dtgno[i]));
                      
                  //在庫区分
                  txt_zaikbn[i].setText(Integer.toString(tb_zaikbn[i]));

                  //行
                  txt_gyo[i].setText(Integer.toString(tb_gyo[i]));

                  //伝票税区分名称
                  txt_taxnam[i].setText(tb_taxnam[i]);

                  txt_ktban[i].setText(tb_ktban[i]);

                  txt_hcusu[i].setText(edtRtn.doubleToString(tb_hcusu[i], 7, GyomCommon.pnt_su));

                  //仕入数量
                  txt_sirsu[i].setText(edtRtn.doubleToString(tb_sirsu[i], 7, GyomCommon.pnt_su));

                  //備考
                  txt_bikou[i].setText(tb_bikou[i]);

                  //税区分
                  txt_shzeikbn[i].setText(Integer.toString(tb_shzeikbn[i]));
                      
                  //税率区分
                  txt_shzeiritkbn[i].setText(Integer.toString(tb_shzeiritkbn[i]));
                      
                  //消費税率
                  txt_zeirit[i].setText(Integer.toString(tb_zeirit[i]));
                      
                  txt_taxout[i].setText(Integer.toString(tb_taxout[i]));
                      
                  //消費税
                  txt_tax[i].setText(Integer.toString(tb_tax[i]));

                  //外税単価
                  txt_outtan[i].setText(Double.toString(tb_outtan[i]));
                  }
              }

              //仕入先情報・担当者取得
              int wk_kbn = Integer.parseInt(txt_denkb.getText());
              // Reloads sir_tan and sir_jhkbn for the loaded slip's class.
              String[] prog_array = getKubun.getInputGyom2012(wk_kbn);
              sir_tan     = prog_array[2];
              sir_jhkbn   = prog_array[3];              
              return 0;
            }

        } catch (SQLException e) {
            String msg = "データベース異常";
            this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), this.sqlQuery);
            e.printStackTrace();
            return 1;

        } finally {
            dbRuiskh.closeDB(prgname);
            dbRuiskb.closeDB(prgname);
            dbJhzanb.closeDB(prgname);
            dbSirnam.closeDB(prgname);
            dbShonam.closeDB(prgname);
                
        }
      
        // Reached only when no header was found.
        return 1;
    }

    /**
    * チェック処理:摘要のチェック<br>
    * <br>
    */
    private int chkTekiyo() {
    
        //摘要の文字長チェック
        if (txt_tekiyo.getText().length() != 0) {
            // checkStr60 limits the description; an empty description passes.
            if (setRtnCode(itemCheck.checkStr60(txt_tekiyo.getText(), "摘要")) != 0)  return 1;

        }
        
         itemCheck = new ItemCheck(0,"");
         this.setRtnCode(itemCheck);
        
        return 0;
    }

    /**
    * チェック処理:商品コードのチェック<br>
    * <br>
    */
    private int chkShcode(int ix) {   

        //商品コードの文字長チェック
        if (txt_shcode[ix].getText().length() != 0) {
            if (setRtnCode(itemCheck.checkStrHlf20(txt_shcode[ix].getText(), "商品コード")) != 0)  return 1;
            if (ix != 0){
                if (txt_shcode[ix-1].getText().length() == 0) {
                    itemCheck = new ItemCheck(1, "前行が未入力です。");
                    this.setRtnCode(itemCheck);
                    return 1;
                }
            }
            
            //商品コードより商品名
            if (!checkShonam(txt_shcode[ix].getText(), ix)) return 1;

            itemCheck = new ItemCheck(0,"");
            this.setRtnCode(itemCheck);
            return 0;
        }

         // An empty code passes here; checkGyo rejects other entries on a line without a code.
         return 0;
    }

	/**
	 * Looks up the product master and fills the line's name, unit price and tax fields.
	 * @param pstrShocd product code
	 * @param ix line index
	 */
	private boolean checkShonam(String pstrShocd, int ix) {
		// clearTable and the loaders set txt_gyo[i] to i + 1, so wkgyo equals ix.
		int wkgyo = Integer.parseInt(txt_gyo[ix].getText()) - 1;
		// The assignment records whether this line's code equals the code last looked up for it,
		// and an unchanged code skips the lookup. Both arrays are zero-based by the line number in
		// txt_gyo, so line 1 uses index 0, as chkJhzan and chkRuiskMdy fill them.
		if (swShonam[wkgyo] = pstrShocd.equals(ol_shcode[wkgyo])) {
			return true;
		}
		wk_yy = Integer.parseInt(txt_inyy.getText());
		wk_mm = Integer.parseInt(txt_inmm.getText());
		wk_dd = Integer.parseInt(txt_indd.getText());
		// Input date as yyyymmdd, the date calcKaiTanka prices against.
		int wk_inymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
		String wk_shcode = txt_shcode[ix].getText();
		int wk_srcode = Integer.parseInt(txt_srcode.getText());
		try {
			dbCntrol = new DbCntrol();
			dbSirnam = new DbSirnam();
			dbShonam = new DbShonam();
			dbTanka = new DbTanka();
			daoSelect = new DaoSelect();
			dtShonam = null;
			dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);
			if (dtShonam != null) {
				txt_shname[ix].setText(dtShonam.getString("sh_name"));
				txt_ktban[ix].setText(dtShonam.getString("sh_ktban"));
				txt_tani[ix].setText(dtShonam.getString("sh_tani"));
				txt_zaikbn[ix].setText(dtShonam.getString("sh_zaikbn"));

				subroutine.GetTanka dtTanka = new subroutine.GetTanka();
				// GetTanka.calcKaiTanka works out the purchase price for this supplier and product
				// on that date; getGentan returns it.
				subroutine.GetTanka data = dtTanka.calcKaiTanka(daoSelect, wk_srcode, wk_shcode, wk_inymd);
				int wk_denkb = Integer.parseInt(txt_denkb.getText());
				double wk_gentan = 0;
				// Slip class 32 takes no default cost.
				if (wk_denkb == 32) {
					wk_gentan = 0;
				} else {
					wk_gentan = data.getGentan();
				}
				// Without an order, the price is prefilled only when sir_tan is "1". With an
				// order, the order's price and quantities for this line are shown from its tb_
				// slot, and the price field keeps what chkJhzan put there.
				if (txt_hcuno.getText().length() == 0) {
					if (sir_tan.equals("1")) {
						txt_tanka[ix].setText(edtRtn.doubleToString(wk_gentan, 8, subroutine.GyomCommon.pnt_tan));
					} else {
						txt_tanka[ix].setText("");
					}
				} else {
					int idx = Integer.parseInt(txt_gyo[ix].getText()) - 1;
					txt_hcutan[ix].setText(edtRtn.doubleToString(tb_hcutan[idx], 8, subroutine.GyomCommon.pnt_tan));
					txt_hcusu[ix].setText(edtRtn.doubleToString(tb_hcusu[idx], 7, subroutine.GyomCommon.pnt_su));
					txt_sirsu[ix].setText(edtRtn.doubleToString(tb_sirsu[idx], 7, subroutine.GyomCommon.pnt_su));
				}
				// Supplier tax mode 0 follows the product's own tax class and rate class.
				if (sav_zeikbn == 0) {
					txt_shzeikbn[ix].setText(Integer.toString(dtShonam.getInt("sh_zeikbn")));
					txt_shzeiritkbn[ix].setText(Integer.toString(dtShonam.getInt("sh_zeiritkbn")));
					switch (dtShonam.getInt("sh_zeikbn")) {
					case 0:
						if (dtShonam.getInt("sh_zeiritkbn") == 0) {
							txt_taxnam[ix].setText("税抜");
							txt_zeirit[ix].setText(Integer.toString(sav_zeirit));
						} else {
							txt_taxnam[ix].setText("税抜-軽減");
							txt_zeirit[ix].setText(Integer.toString(sav_zeirit1));
						}
						break;
					case 1:
						if (dtShonam.getInt("sh_zeiritkbn") == 0) {
							txt_taxnam[ix].setText("税込");
							txt_zeirit[ix].setText(Integer.toString(sav_zeirit));
						} else {
							txt_taxnam[ix].setText("税込-軽減");
							txt_zeirit[ix].setText(Integer.toString(sav_zeirit1));
						}
						break;
					case 2:
						txt_taxnam[ix].setText("非課税");
						txt_zeirit[ix].setText("0");
						break;
					}
				}
				// Supplier tax mode 1 treats every line as exempt: class 2, rate class 0. The
				// hidden rate field is left as it was.
				if (sav_zeikbn == 1) {
					txt_shzeikbn[ix].setText("2");
					txt_shzeiritkbn[ix].setText("0");
					txt_taxnam[ix].setText("非課税");
				}
				tb_item[ix] = dtShonam.getInt("sh_item");
				tb_shzeikbn[ix] = dtShonam.getInt("sh_zeikbn");
				tb_shzeiritkbn[ix] = dtShonam.getInt("sh_zeiritkbn");
				tb_zaikbn[ix] = dtShonam.getInt("sh_zaikbn");
				// Recomputes the pre-tax price, the amount and the line tax with the new price and
				// tax class.
				calcKingak(ix);
				swShonam[wkgyo] = true;
				ol_shcode[wkgyo] = pstrShocd;
				return true;
			} else {
				itemCheck = new subroutine.ItemCheck(1, "商品コード未登録。");
				setRtnCode(itemCheck);
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
			return false;
		} finally {
			dbCntrol.closeDB(prgname);
			dbSirnam.closeDB(prgname);
			dbShonam.closeDB(prgname);
			dbTanka.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
		// Reached when the product is missing; the message is already set.
		return false;
	}

	/**
	 * 型番・規格 Check Method
	 */
	private int chkKtban(int ix) {
		if (txt_ktban[ix].getText().length() == 0) {
			itemCheck = new subroutine.ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}
		// checkStr40 limits the model field; a blank one passed above.
		Object obj = itemCheck.checkStr40(txt_ktban[ix].getText(), "型番･規格");
		if ((setRtnCode((subroutine.ItemCheck) obj)) != 0) {
			return 1;
		}
		itemCheck = new subroutine.ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 数量 Check Method
	 */
	private int chkSuryo(int ix) {
		double wk_suryo = 0;
		double wk_zansu = 0;
		// A blank quantity is allowed only on a line without a product code.
		if (txt_suryo[ix].getText().length() == 0) {
			if (txt_shcode[ix].getText().length() == 0) {
				return 0;
			}
			itemCheck = new subroutine.ItemCheck(1, "数量は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		Object obj = itemCheck.checkDbl8Suryo(txt_suryo[ix].getText(), "数量");
		if ((setRtnCode((subroutine.ItemCheck) obj)) != 0) {
				return 1;
		}
		try {
			wk_suryo = Double.parseDouble((edtRtn.toNoFormat(txt_suryo[ix].getText())));
		} catch (NumberFormatException e) {
			wk_suryo = 0;
		}
		// Zero is rejected, including text that did not parse.
		if (wk_suryo == 0) {
			itemCheck = new subroutine.ItemCheck(1, "数量は0以外を入力してください。");
			setRtnCode(itemCheck);
			return 1;
		}
		wk_suryo = Double.parseDouble((edtRtn.toNoFormat(txt_suryo[ix].getText())));
		wk_zansu = Double.parseDouble((edtRtn.toNoFormat(txt_hcusu[ix].getText())));
		// For a new slip against an order, the quantity may not exceed the remaining order
		// quantity: with 6 remaining, 6 passes and 7 fails.
		if (txt_hcuno.getText().length() != 0 && btn_add.isSelected()) {
			if (wk_suryo > wk_zansu) {
				itemCheck = new subroutine.ItemCheck(1, "数量は発注数量より大きい。");
				setRtnCode(itemCheck);
				return 1;
			}
		}
		// Rewritten in display format with pnt_su decimals; the amount and tax are then
		// recomputed.
		txt_suryo[ix].setText(edtRtn.doubleToString(wk_suryo, 8, subroutine.GyomCommon.pnt_su));
		calcKingak(ix);
		itemCheck = new subroutine.ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 単価 Check Method
	 */
	private int chkTanka(int ix) {
		if (txt_tanka[ix].getText().length() == 0) {
			if (txt_shcode[ix].getText().length() == 0) {
				return 0;
			}
			itemCheck = new subroutine.ItemCheck(1, "単価は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		Object obj = itemCheck.checkDbl8Tanka(txt_tanka[ix].getText(), "単価");
		if ((setRtnCode((subroutine.ItemCheck) obj)) != 0) {
			return 1;
		}
		// Rewritten with pnt_tan decimals before the amount and tax are recomputed from it.
		double sv_tanka = Double.parseDouble((edtRtn.toNoFormat(txt_tanka[ix].getText())));
		txt_tanka[ix].setText(edtRtn.doubleToString(sv_tanka, 8, subroutine.GyomCommon.pnt_tan));
		calcKingak(ix);
		itemCheck = new subroutine.ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 備考 Check Method
	 */
	private int chkBikou(int ix) {
		if (txt_bikou[ix].getText().length() == 0) {
			itemCheck = new subroutine.ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}
		Object obj = itemCheck.checkStr60(txt_bikou[ix].getText(), "備考");
		if ((setRtnCode((subroutine.ItemCheck) obj)) != 0) {
			return 1;
		}
		// A note needs a product code on the same line.
		if (txt_shcode[ix].getText().length() == 0) {
			itemCheck = new subroutine.ItemCheck(1, "商品コードが入力されていません。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new subroutine.ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	//*****************************************************  大項目チェック Method  *************************************************************//
	private int checkG01() {
		// Setting itemName to "enter" keeps the focus-lost checks from running again when a
		// failing check moves focus to its field.
		itemName = "enter";
		if (chkInyy() != 0) {
			txt_inyy.requestFocusInWindow();
			return 1;
		}
		if (chkInmm() != 0) {
			txt_inmm.requestFocusInWindow();
			return 1;
		}
		if (chkIndd() != 0) {
			txt_indd.requestFocusInWindow();
			return 1;
		}
		// The combined date is checked after the three parts, so each part has already passed its
		// own check.
		if (chkInymd() != 0) {
			txt_inyy.requestFocusInWindow();
			return 1;
		}
		if (chkSoko() != 0) {
			cmb_soko.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	private int checkG02() {
		itemName = "enter";
		if (chkDenkb() != 0) {
			cmb_denkb.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	private int checkG03() {
		itemName = "enter";
		// Clears the stored lines before a slip is loaded, so no line of the previous slip
		// remains.
		clearTable();	//項目再入力
		if (chkSrcode() != 0) {
			txt_srcode.requestFocusInWindow();
			return 1;
		}
		if (chkMdyno() != 0) {
			txt_denno.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	private int checkG11() {
		itemName = "enter";
		// New slips rebuild their lines from scratch, including any loaded from an order.
		if (btn_add.isSelected()) {
			clearTable();	//項目再入力
		}
		if (chkSrcode() != 0) {
			txt_srcode.requestFocusInWindow();
			return 1;
		}
		// Only slip class "30" loads and checks the order number here.
		if (txt_denkb.getText().equals("30")) {
			if (chkHcuzan() != 0) {
				txt_hcuno.requestFocusInWindow();
				return 1;
			}
		}

		if (chkDenyy() != 0) {
			txt_denyy.requestFocusInWindow();
			return 1;
		}
		if (chkDenmm() != 0) {
			txt_denmm.requestFocusInWindow();
			return 1;
		}
		if (chkDendd() != 0) {
			txt_dendd.requestFocusInWindow();
			return 1;
		}
		if (chkDenymd() != 0) {
			txt_denyy.requestFocusInWindow();
			return 1;
		}
		if (chkAddno() != 0) {
			txt_denno.requestFocusInWindow();
			return 1;
		}
		if (chkTekiyo() != 0) {
			return 1;
		}
		// Slip date as yyyymmdd, compared with the start date of the new rates.
		wk_yy = Integer.parseInt(txt_denyy.getText());
		wk_mm = Integer.parseInt(txt_denmm.getText());
		wk_dd = Integer.parseInt(txt_dendd.getText());
		wk_ymd = ((wk_yy + 2000) * 10000) + (wk_mm * 100) + wk_dd;
		// With no start date (0), or a slip dated before it, the current rates apply; otherwise
		// the new ones do. For a start date S, a slip dated the day before S takes the current
		// pair and one dated S takes the new pair. Both sides of | are evaluated, but neither has
		// side effects.
		if (sav_nzeiymd == 0 | wk_ymd < sav_nzeiymd) {
			sav_zeirit = sav_tzeirit;
			sav_zeirit1 = sav_tzeirit1;
		} else {
			sav_zeirit = sav_nzeirit;
			sav_zeirit1 = sav_nzeirit1;
		}
		return 0;
	}

	/**
	 * Date and description part of checkG11 for a loaded slip; on failure it does not move the
	 * focus.
	 */
	private int checkG12() {
		itemName = "enter";
		if (chkDenyy() != 0) {
			return 1;
		}
		if (chkDenmm() != 0) {
			return 1;
		}
		if (chkDendd() != 0) {
			return 1;
		}
		if (chkDenymd() != 0) {
			return 1;
		}
		if (chkTekiyo() != 0) {
			return 1;
		}
		wk_yy = Integer.parseInt(txt_denyy.getText());
		wk_mm = Integer.parseInt(txt_denmm.getText());
		wk_dd = Integer.parseInt(txt_dendd.getText());
		wk_ymd = ((wk_yy + 2000) * 10000) + (wk_mm * 100) + wk_dd;
		if (sav_nzeiymd == 0 | wk_ymd < sav_nzeiymd) {
			sav_zeirit = sav_tzeirit;
			sav_zeirit1 = sav_tzeirit1;
		} else {
			sav_zeirit = sav_nzeirit;
			sav_zeirit1 = sav_nzeirit1;
		}
		return 0;
	}

	//*****************************************************  明細関連チェック/セット Method  *************************************************************//
	//	********  明細チェック Method  **************************************************************************************************//
	private int checkGyo(int ix) {
		itemName = "enter";
		if (txt_shcode[ix].getText().length() != 0) {
			if (chkShcode(ix) != 0) {
				txt_shcode[ix].requestFocusInWindow();
				return 1;
			}
			if (chkSuryo(ix) != 0) {
				txt_suryo[ix].requestFocusInWindow();
				return 1;
			}
			if (chkTanka(ix) != 0) {
				txt_tanka[ix].requestFocusInWindow();
				return 1;
			}
			// The model is checked only when it is given; chkKtban accepts a blank one anyway.
			if (txt_ktban[ix].getText().length() != 0) {
				if (chkKtban(ix) != 0) {
					return 1;
				}
			}
			if (chkBikou(ix) != 0) {
				return 1;
			}
		} else {
			// A line without a product code must be completely empty.
			if (txt_suryo[ix].getText().length() != 0) {
				itemCheck = new subroutine.ItemCheck(1, "数量が入力されています。");
				setRtnCode(itemCheck);
				txt_suryo[ix].requestFocusInWindow();
				return 1;
			}
			if (txt_tanka[ix].getText().length() != 0) {
				itemCheck = new subroutine.ItemCheck(1, "単価が入力されています。");
				setRtnCode(itemCheck);
				txt_tanka[ix].requestFocusInWindow();
				return 1;
			}
			if (txt_ktban[ix].getText().length() != 0) {
				itemCheck = new subroutine.ItemCheck(1, "型番・規格が入力されています。");
				setRtnCode(itemCheck);
				txt_ktban[ix].requestFocusInWindow();
				return 1;
			}
			if (txt_bikou[ix].getText().length() != 0) {
				itemCheck = new subroutine.ItemCheck(1, "備考が入力されています。");
				setRtnCode(itemCheck);
				txt_bikou[ix].requestFocusInWindow();
				return 1;
			}
		}
		return 0;
	}

	//	********  明細セット（前明細セット） Method  ***********************************************************************************//
	private int setGyo_1(int ix) {
		// Line number of the row that is gaining focus.
		int gyo = Integer.parseInt(txt_gyo[ix].getText());
		int chkgyo = sav_chkgyo;
		int chklne = sav_chklne;
		// Only when focus moves to another line is the line worked on last (sav_chklne) checked
		// and stored. On the first focus sav_chkgyo is 0, so row 0 is checked; a blank row passes
		// and stores nothing.
		if (chkgyo != gyo) {
			if (checkGyo(chklne) != 0) {
				return 1;
			}
			setTable(chklne);
			sav_chkgyo = Integer.parseInt(txt_gyo[ix].getText());
			sav_chklne = ix;
		}
		return 0;
	}

	//	********  明細セット（後明細セット） Method  ***********************************************************************************//
	private int setGyo_2(int ix) {
		// The line where Enter was pressed becomes the current one, so setGyo_1 does not check it
		// again while focus stays on it.
		sav_chkgyo = Integer.parseInt(txt_gyo[ix].getText());
		sav_chklne = ix;
		if (!txt_shcode[ix].getText().equals("")) {
			if (checkGyo(ix) != 0) {
				return 1;
			}
			setTable(ix);
		}
		if (tb_shcode[0].length() == 0) {
			return 1;
		}
		return 0;
	}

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
		// The target slot is the line number minus 1.
		int ix2 = Integer.parseInt(txt_gyo[ix1].getText()) - 1;

		// 商品ｺｰﾄﾞ
		if (txt_shcode[ix1].getText().length() != 0) {
			tb_shcode[ix2] = txt_shcode[ix1].getText();
			tb_shname[ix2] = txt_shname[ix1].getText();
			// Values come from the formatted text; noFormat strips the display formatting before
			// parsing.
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
			// The hidden fields must hold integers by now; checkShonam, calcKingak or the loaders
			// fill them.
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

		// A new CalcRtn is made for each call.
		calcRtn = new CalcRtn();

		// 数量
		double wk_suryo = 0;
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

		// Rate class 0 takes the standard rate and any other the reduced rate; the pair was chosen
		// by slip date in checkG11 or checkG12.
		if (wk_shzeiritkbn == 0) {
			// 標準
			wk_rit = sav_zeirit;
		} else {
			// 軽減
			wk_rit = sav_zeirit1;
		}

		// 外税単価算出
		double wk_outtan = 0.0;
		// Class 0, class 2 and class 9 keep the entered price. Class 1 strips the tax out of it. Any other
		// class leaves the pre-tax price at 0.
		switch (wk_shzeikbn) {
		case 0:
			// 外税
			wk_outtan = wk_tanka;
			break;
		// For a tax-inclusive price, pre-tax = price × 100 / (100 + rate), rounded to pnt_tan
		// places according to sav_zeirnd. At 10 %, 1100 gives 1000. An unknown rounding mode
		// leaves 0.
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
		case 2:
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

		// Line amount = quantity × the entered price (not the pre-tax one), rounded to a whole
		// number by sav_haskbn. For 3 × 33.3 = 99.9, cutting down gives 99, while half up and up
		// give 100.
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

		int[] wk_zeirit = new int[2];
		wk_zeirit[0] = sav_zeirit;
		wk_zeirit[1] = sav_zeirit1;

		/*
		 * 配列設定 消費税区分と税率区分が混在する可能性があるため設定する
		 */
		ArrayList<Integer> ary_kingak = new ArrayList<Integer>();
		ary_kingak.add((int) wk_kingak);

		ArrayList<Integer> ary_shzeikbn = new ArrayList<Integer>();
		ary_shzeikbn.add(Integer.parseInt(txt_shzeikbn[ix].getText()));

		ArrayList<Integer> ary_shzeiritkbn = new ArrayList<Integer>();
		ary_shzeiritkbn.add(Integer.parseInt(txt_shzeiritkbn[ix].getText()));

		// Tax of this single line from one-element lists; calcTotal later works on all stored
		// lines together.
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

		for (int ix = 0; ix < 5; ix++) {

			// Lines with amount 0, including empty slots, are left out.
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

		// The totals fields take the outer-tax figure, the tax and the tax-included figure, in
		// that order.
		txt_syokei.setText(edtRtn.doubleToString(wk_ottax, 9, 0));
		txt_zeigak.setText(edtRtn.doubleToString(wk_tax, 9, 0));
		txt_gokei.setText(edtRtn.doubleToString(wk_intax, 9, 0));

	}

	/**
	 *
	 * 伝区名ｺﾝﾎﾞﾎﾞｯｸｽ セット
	 *
	 */

	private void setCboDenkname() {

		hasCmbDenkCode = new Hashtable<Integer, String>();
		hasCmbDenkName = new Hashtable<String, Integer>();

		// Rows of {code, name} configured for this program; codes are parsed as int.
		String[][] show_array = getKubun.getShowKubunName("Gyom2012");

		// ｺﾝﾎﾞﾎﾞｯｸｽ初期化
		cmb_denkb.addItem(" ");
		// Blank entry at index 0, with code 0, so the combo can start with no class chosen.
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

		// Starts from an empty combo, so the list holds only the names that GetCboSokoname
		// returns.
		cmb_soko.removeAllItems();

		GetCboSokoname getCboSokoname = new GetCboSokoname();

		/* 倉庫名ｺﾝﾎﾞﾎﾞｯｸｽ出荷可倉庫 */
		getCboSokoname = getCboSokoname.setCboSokoname();

		// The name list and both maps come from the same GetCboSokoname result, so every shown
		// name has a code.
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
			// Month key yyyymm for slip numbering, the same key chkDenymd used.
			wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

			// 金額区分
			ArrayList<Integer> ary_kingak = new ArrayList<Integer>();

			// 消費税区分
			ArrayList<Integer> ary_shzeikbn = new ArrayList<Integer>();

			// 税率区分
			ArrayList<Integer> ary_shzeiritkbn = new ArrayList<Integer>();

			// ヘッダ用変数
			String wk_denno = "";
			// This local sv_denno, not the field, carries the new slip number.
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

				// Only lines with a code and a non-zero quantity are written.
				if (wk_shcode.length() != 0 && wk_suryo != 0) {

					// ヘッダ用
					if (gyocnt == 0) {

						// The number is drawn when the first line to write is met, so a slip with
						// no such line uses no number and writes nothing.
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

					// The same amounts and classes feed the header and the tax line.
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

			// All rows of one slip commit together; the rollback below discards them on any
			// SQLException.
			CnPostgres.dataCommit(prgname); // COMMIT
			CnPostgres.dataAutoCommit(true); // トランザクション処理許可

		} catch (SQLException e) {
			// ROLLBACK

			CnPostgres.dataRollback(prgname);

			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), "");
			e.printStackTrace();
			swDbErr = true;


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
			// Both slip numbers in this method use this month key. The first number goes to the
			// negated copy of the loaded slip (this.sv_denno) and the corrected slip takes a
			// second one, so one correction uses two numbers.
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
			// Recomputed from the same fields, giving the same key.
			wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

			// 金額区分
			ArrayList<Integer> ary_kingak = new ArrayList<Integer>();

			// 消費税区分
			ArrayList<Integer> ary_shzeikbn = new ArrayList<Integer>();

			// 税率区分
			ArrayList<Integer> ary_shzeiritkbn = new ArrayList<Integer>();

			// ヘッダ用
			String wk_denno = "";
			// A local name again; this.sv_denno still holds the reversed slip.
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

			// The reversal and the corrected slip commit or roll back together.
			CnPostgres.dataCommit(prgname); // COMMIT
			CnPostgres.dataAutoCommit(true); // トランザクション処理許可

		} catch (SQLException e) {
			// ROLLBACK

			CnPostgres.dataRollback(prgname);

			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), "");
			e.printStackTrace();
			swDbErr = true;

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

    /*
     * 伝票番号を新たに採番し、累積ヘッダとボディを更新する<br>
     */
    private void deleteData() {

        //マウスカーソルを待ち状態にする
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try {

            //データベースに接続する
            dbDenno = new DbDenno();
            dbRuiskh = new DbRuiskh();
            dbRuiskb = new DbRuiskb();
            dbJhzanb = new DbJhzanb();
            dbShonam = new DbShonam();
            dbShozan = new DbShozan();
            daoSelect = new DaoSelect();
            daoUpdate = new DaoUpdate();

            dtRuiskh = null;
            dtRuiskb = null;
            dtJhzanb = null;
            CnPostgres.dataAutoCommit(false);

            /* 新たに採番された伝票番号を編集する */
            wk_yy = Integer.parseInt(txt_denyy.getText());
            wk_mm = Integer.parseInt(txt_denmm.getText());
            // Only the reversal is written: a new number, the negated copy and the link back to
            // the original; no new lines are written.
            wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
            String wk_denno = updateRtn.setDenno(dbDenno, daoUpdate, "DENSIR", wk_yymm);
            // updateRuiskHead must run first, because it sets sav_jhno for the order updates in
            // updateRuiskBody.
            updateRuiskHead(sv_denno, wk_denno);
            updateRuiskBody(sv_denno, wk_denno);

            CnPostgres.dataCommit(prgname);
            CnPostgres.dataAutoCommit(true);

        } catch (SQLException e) {

            CnPostgres.dataRollback(prgname);
            String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
            swDbErr = true;

        } finally {
            //データベースの接続を閉じる
            dbDenno.closeDB(prgname);
            dbRuiskh.closeDB(prgname);
            dbRuiskb.closeDB(prgname);
            dbJhzanb.closeDB(prgname);
            dbShonam.closeDB(prgname);
            dbShozan.closeDB(prgname);
            daoSelect.closeDB(prgname);
            daoUpdate.closeDB(prgname);
        }

        //マウスカーソルを元に戻す
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    /*
     * 累積ヘッダを登録する<br>
     *<br>
     */
    private void insertRuiskHead(String lk_denno, ArrayList<Integer> ary_kingak, ArrayList<Integer> ary_shzeikbn, ArrayList<Integer> ary_shzeiritkbn) throws SQLException {

        CnvItem cnvItem = new CnvItem();

        //消費税を編集する
        int wk_zeirit[] = new int[2];
        wk_zeirit[0] = sav_zeirit;
        wk_zeirit[1] = sav_zeirit1;
        // Tax over all written lines: getIntax goes to rh_gokei and getOttax to rh_taxout.
        gtTax = gtTax.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);
        int wk_intax = gtTax.getIntax();
        int wk_ottax = gtTax.getOttax();

        //累積ヘッダの項目を編集する
        dbRuiskh.rh_trisyu = "S";
        dbRuiskh.rh_trikbn = cnvItem.cnvInteger(txt_denkb.getText()).getRtnint();
        dbRuiskh.rh_denno = lk_denno;
        // An empty rh_taino marks a live slip, which chkRuiskMdy can load.
        dbRuiskh.rh_taino = "";
        try {
            dbRuiskh.rh_jhno = txt_hcuno.getText();
        } catch (NumberFormatException e) {
            dbRuiskh.rh_jhno = "";
        }
        dbRuiskh.rh_sirden = cnvItem.cnvString(txt_denno.getText()).getRtnstring();
        wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
        wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
        wk_dd = cnvItem.cnvInteger(txt_indd.getText()).getRtnint();
        // rh_syuymd takes the input date, rh_nohymd the slip date and rh_syrymd today, all as
        // yyyymmdd with 2000 added to the two-digit year.
        dbRuiskh.rh_syuymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
        wk_yy = cnvItem.cnvInteger(txt_denyy.getText()).getRtnint();
        wk_mm = cnvItem.cnvInteger(txt_denmm.getText()).getRtnint();
        wk_dd = cnvItem.cnvInteger(txt_dendd.getText()).getRtnint();
        dbRuiskh.rh_nohymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
        dbRuiskh.rh_syrymd = getItem.getNowymd();
        dbRuiskh.rh_denymd = 0;
        dbRuiskh.rh_torcod = cnvItem.cnvInteger(txt_srcode.getText()).getRtnint();
        dbRuiskh.rh_tancod = 0;
        dbRuiskh.rh_noncod = 0;
        dbRuiskh.rh_nonname = "";
        dbRuiskh.rh_keisyo = "";
        dbRuiskh.rh_nonpost = "";
        dbRuiskh.rh_nonaddr1 = "";
        dbRuiskh.rh_nonaddr2 = "";
        dbRuiskh.rh_tel = "";
        dbRuiskh.rh_fax = "";
        dbRuiskh.rh_hsokbn = 0;
        dbRuiskh.rh_unskbn = 0;
        dbRuiskh.rh_tekiyo = cnvItem.cnvString(txt_tekiyo.getText()).getRtnstring();
        dbRuiskh.rh_syzeitmg = sav_zeitmg;
        dbRuiskh.rh_tkzeikbn = sav_zeikbn;
        dbRuiskh.rh_zeirit = 0.0;
        dbRuiskh.rh_gokei = wk_intax;
        dbRuiskh.rh_taxout = wk_ottax;
        // Workstation number and user come from GyomCommon.
        dbRuiskh.rh_wsno = cnvItem.cnvInteger(GyomCommon.wsno_name).getRtnint();
        dbRuiskh.rh_lstflg = 0;
        dbRuiskh.rh_rptflg = 0;
        dbRuiskh.rh_userid = GyomCommon.login_user;
        dbRuiskh.rh_addymd = getItem.getNowymd();
        dbRuiskh.rh_mdyymd = getItem.getNowymd();
        dbRuiskh.rh_mdytime = getItem.getNowtime();
        dbRuiskh.dataInsert(prgname);

    }

    /*
     * 累積ボディを登録し、在庫と受発注残の原価を更新する<br>
     *<br>
     */
    private void insertRuiskBody(String denno, int ix, int gyocnt) throws SQLException {

        CnvItem cnvItem = new CnvItem();

        /* 累積ボディの項目を編集する */
        dbRuiskb.rb_trisyu = "S";
        dbRuiskb.rb_trikbn = cnvItem.cnvInteger(txt_denkb.getText()).getRtnint();
        dbRuiskb.rb_denno = denno;
        // The body line number is the running count of written lines, while rb_jhgno below keeps
        // the screen line (ix + 1).
        dbRuiskb.rb_dengno = gyocnt;
        dbRuiskb.rb_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
        dbRuiskb.rb_shocod = tb_shcode[ix];
        // A lower-case "zei" code is stored as "ZEI".
        if (tb_shcode[ix].equals("zei")) {
            dbRuiskb.rb_shocod = "ZEI";
        }
        dbRuiskb.rb_shonam = tb_shname[ix];
        dbRuiskb.rb_ktban = tb_ktban[ix];
        dbRuiskb.rb_suryo = tb_suryo[ix];
        dbRuiskb.rb_tani = tb_tani[ix];
        dbRuiskb.rb_tanka = tb_tanka[ix];
        dbRuiskb.rb_outtan = tb_outtan[ix];
        dbRuiskb.rb_genka = tb_hcutan[ix];
        dbRuiskb.rb_kingak = tb_kingak[ix];
        dbRuiskb.rb_taxout = tb_taxout[ix];
        dbRuiskb.rb_tax = tb_tax[ix];
        dbRuiskb.rb_rieki = 0;
        dbRuiskb.rb_taxsubject1 = 0;
        dbRuiskb.rb_taxrit1 = 0;
        dbRuiskb.rb_taxamount1 = 0;
        dbRuiskb.rb_taxsubject2 = 0;
        dbRuiskb.rb_taxrit2 = 0;
        dbRuiskb.rb_taxamount2 = 0;
        dbRuiskb.rb_shzeikbn = 0;
        // A product of kind 2 is written as class 9 with no rate, whatever its tax class.
        if (tb_item[ix] == 2) {
            //非課税
            dbRuiskb.rb_shzeikbn = 9;
            dbRuiskb.rb_shzeiritkbn = 0;
            dbRuiskb.rb_zeirit = 0;
        } else {
            dbRuiskb.rb_shzeikbn = tb_shzeikbn[ix];
            dbRuiskb.rb_shzeiritkbn = tb_shzeiritkbn[ix];
            dbRuiskb.rb_zeirit = tb_zeirit[ix];
        }
        dbRuiskb.rb_bikou = tb_bikou[ix];
        dbRuiskb.rb_jhno = txt_hcuno.getText();
        dbRuiskb.rb_jhgno = ix + 1;
        dbRuiskb.rb_symd = 0;
        dbRuiskb.rb_sbflg = 0;
        dbRuiskb.rb_slflg = 0;
        dbRuiskb.rb_saflg = 0;
        dbRuiskb.rb_uymd = 0;
        dbRuiskb.rb_ubflg = 0;
        dbRuiskb.rb_ulflg = 0;
        dbRuiskb.rb_uaflg = 0;
        dbRuiskb.rb_zymd = 0;
        dbRuiskb.rb_zbflg = 0;
        dbRuiskb.rb_zlflg = 0;
        dbRuiskb.rb_zaflg = 0;
        dbRuiskb.rb_userid = GyomCommon.login_user;
        dbRuiskb.rb_addymd = getItem.getNowymd();
        dbRuiskb.rb_mdyymd = getItem.getNowymd();
        dbRuiskb.rb_mdytime = getItem.getNowtime();
        dbRuiskb.dataInsert(prgname);

        /* 在庫を更新する */
        if (tb_zaikbn[ix] == 0) {
            // Stock-managed products (zaikbn 0) update the stock of the chosen warehouse with the
            // slip class's nine update flags.
            int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
            String wk_shocod = tb_shcode[ix];
            if (tb_shcode[ix].equals("zei")) {
                wk_shocod = "ZEI";
            }
            Double wk_suryo = tb_suryo[ix];
            int wk_kbn = hasCmbDenkName.get(cmb_denkb.getSelectedItem());
            String[] updt_array = getKubun.getUpdateShozan(wk_kbn);
            kb_item[0] = updt_array[2];
            kb_item[1] = updt_array[3];
            kb_item[2] = updt_array[4];
            kb_item[3] = updt_array[5];
            kb_item[4] = updt_array[6];
            kb_item[5] = updt_array[7];
            kb_item[6] = updt_array[8];
            kb_item[7] = updt_array[9];
            kb_item[8] = updt_array[10];
            updateRtn.calcZaiko(dbShozan, daoUpdate, wk_soko, wk_shocod, wk_suryo, kb_item);
        }

        /* 受発注番号があれば受発注残の原価に数量を加算し、在庫を逆方向に更新する */
        if (txt_hcuno.getText().length() != 0) {
            int wk_hcugyo = 0;
            // A non-numeric order line number leaves the value at 0 instead of stopping the
            // update.
            try {
                wk_hcugyo = Integer.parseInt(txt_dtgno[ix].getText());
            } catch (NumberFormatException e) {
            }

            sqlQuery = "";
            sqlQuery = sqlQuery + "UPDATE jhzan_b SET ";
            // Adds the purchased quantity to the order line's received quantity, which chkJhzan
            // subtracts from the ordered quantity; buying 4 on a line at 0 leaves it at 4.
            sqlQuery = sqlQuery + "jb_genka = jb_genka + " + tb_suryo[ix] + " ";
            sqlQuery = sqlQuery + "WHERE ";
            sqlQuery = sqlQuery + "jb_trisyu = 'H' AND ";
            // The order number is the entered text, with single quotes doubled.
            sqlQuery = sqlQuery + "jb_jhno = '" + txt_hcuno.getText().replace("'", "''") + "' AND ";
            sqlQuery = sqlQuery + "jb_jhgno = " + wk_hcugyo;
            daoUpdate.dataUpdate(sqlQuery, prgname);

            //在庫を更新する
            int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
            String wk_shocod = tb_shcode[ix];
            if (tb_shcode[ix].equals("zei")) {
                wk_shocod = "ZEI";
            }
            // Stock is then moved with the negated quantity under the class code minus 10, e.g.
            // class 30 uses the flags of class 20. This runs for each written line when an order
            // number is present.
            double wk_suryo = tb_suryo[ix] * -1.0;
            int wk_kbn = hasCmbDenkName.get(cmb_denkb.getSelectedItem()) - 10;
            String[] updt_array = getKubun.getUpdateShozan(wk_kbn);
            kb_item[0] = updt_array[2];
            kb_item[1] = updt_array[3];
            kb_item[2] = updt_array[4];
            kb_item[3] = updt_array[5];
            kb_item[4] = updt_array[6];
            kb_item[5] = updt_array[7];
            kb_item[6] = updt_array[8];
            kb_item[7] = updt_array[9];
            kb_item[8] = updt_array[10];
            updateRtn.calcZaiko(dbShozan, daoUpdate, wk_soko, wk_shocod, wk_suryo, kb_item);
        }

    }

    /*
     * 消費税行（行番号99）を登録する。税込税額が0のときは登録しない
     * @param lk_denno 新たに採番された伝票番号
     * @param ary_kingak 消費税用　商品別の金額
     * @param ary_shzeikbn 消費税用 商品別の消費税区分
     * @param ary_shzeiritkbn 消費税用 商品別の消費税率区分
     */
    private void insertRuiskZei(String lk_denno, ArrayList<Integer> ary_kingak, ArrayList<Integer> ary_shzeikbn, ArrayList<Integer> ary_shzeiritkbn) throws SQLException {

        CnvItem cnvItem = new CnvItem();

        /* 消費税を編集する */
        int wk_zeirit[] = new int[2];
        wk_zeirit[0] = sav_zeirit;
        wk_zeirit[1] = sav_zeirit1;
        // Tax for the whole slip, with the taxable subject and tax amount split per rate into the
        // two slots.
        gtTax = gtTax.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);
        int wk_intax = gtTax.getIntax();
        int wk_ottax = gtTax.getOttax();
        int wk_tax = gtTax.getTax();
        int wk_ottai1 = gtTax.getOtsubject1();
        int wk_otkin1 = gtTax.getOtamount1();
        int wk_ottai2 = gtTax.getOtsubject2();
        int wk_otkin2 = gtTax.getOtamount2();

        /* 消費税行の項目を編集する */
        dbRuiskb.rb_trisyu = "S";
        dbRuiskb.rb_trikbn = cnvItem.cnvInteger(txt_denkb.getText()).getRtnint();
        dbRuiskb.rb_denno = lk_denno;
        dbRuiskb.rb_dengno = 99;
        dbRuiskb.rb_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
        dbRuiskb.rb_shocod = "ZEI";
        dbRuiskb.rb_shonam = "消費税";
        dbRuiskb.rb_ktban = "SYOHIZEI";
        dbRuiskb.rb_suryo = 0.0;
        dbRuiskb.rb_tani = " ";
        dbRuiskb.rb_tanka = 0.0;
        dbRuiskb.rb_outtan = 0.0;
        dbRuiskb.rb_genka = 0.0;
        dbRuiskb.rb_kingak = wk_intax;
        dbRuiskb.rb_taxout = wk_ottax;
        dbRuiskb.rb_tax = wk_tax;
        dbRuiskb.rb_rieki = 0;
        dbRuiskb.rb_taxsubject1 = wk_ottai1;
        // Slot 1 holds the standard rate and slot 2 the reduced rate.
        dbRuiskb.rb_taxrit1 = sav_zeirit;
        dbRuiskb.rb_taxamount1 = wk_otkin1;
        dbRuiskb.rb_taxsubject2 = wk_ottai2;
        dbRuiskb.rb_taxrit2 = sav_zeirit1;
        dbRuiskb.rb_taxamount2 = wk_otkin2;
        dbRuiskb.rb_shzeikbn = 9;
        dbRuiskb.rb_shzeiritkbn = 0;
        dbRuiskb.rb_zeirit = 0;
        dbRuiskb.rb_bikou = " ";
        dbRuiskb.rb_jhno = "";
        dbRuiskb.rb_jhgno = 0;
        dbRuiskb.rb_symd = 0;
        dbRuiskb.rb_sbflg = 0;
        dbRuiskb.rb_slflg = 0;
        dbRuiskb.rb_saflg = 0;
        dbRuiskb.rb_uymd = 0;
        dbRuiskb.rb_ubflg = 0;
        dbRuiskb.rb_ulflg = 0;
        dbRuiskb.rb_uaflg = 0;
        dbRuiskb.rb_zymd = 0;
        dbRuiskb.rb_zbflg = 0;
        dbRuiskb.rb_zlflg = 0;
        dbRuiskb.rb_zaflg = 0;
        dbRuiskb.rb_userid = GyomCommon.login_user;
        dbRuiskb.rb_addymd = getItem.getNowymd();
        dbRuiskb.rb_mdyymd = getItem.getNowymd();
        dbRuiskb.rb_mdytime = getItem.getNowtime();
        // The fields are set on the shared dbRuiskb even when nothing is inserted; the next insert
        // sets them again.
        if (wk_intax != 0) {
            dbRuiskb.dataInsert(prgname);
        }

    }

	//--------------------------------------------------------------
	//　 売上ヘッダー,ボディー のＤＢ作成処理
	//--------------------------------------------------------------
	private void updateRuiskHead(String old_denno,String new_denno) throws SQLException {

		// 汎用クラスのインタンス宣言
		CnvItem	cnvItem = new CnvItem();

		//----------------------------------------------------------
		//　売上ヘッドマスタ作成処理（発注仕入ＮＯが有れば訂正仕入）
		//----------------------------------------------------------

		// 売上ヘッドマスターの読込
		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + "  *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  ruisk_h";
		sqlQuery = sqlQuery + " WHERE";
		sqlQuery = sqlQuery + " rh_trisyu = 'S' AND";
		// The internal slip number goes into the query text as given.
		sqlQuery = sqlQuery + " rh_denno = '"+old_denno+"'";

		dtRuiskh = daoSelect.readSequential(sqlQuery,prgname);

		// If the original is missing, nothing is written and sav_jhno keeps its value.
		if (dtRuiskh != null){

			// 変更元の売上ヘッドマスターを基に生成する
			dbRuiskh.rh_trisyu   = dtRuiskh.getString("rh_trisyu");		// 取引種別

			dbRuiskh.rh_trikbn   = dtRuiskh.getInt("rh_trikbn");		// 取引区分

			dbRuiskh.rh_denno    = new_denno;							// 伝票番号
			// The copy points back to the original through rh_taino.
			dbRuiskh.rh_taino    = old_denno;							// 対伝番号

			dbRuiskh.rh_jhno     = dtRuiskh.getString("rh_jhno");		// ジャーナルＮＯ

			dbRuiskh.rh_sirden   = cnvItem.cnvString(txt_denno.getText()).getRtnstring(); 
																	// 仕入先伝票番号

			wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
			wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
			wk_dd = cnvItem.cnvInteger(txt_indd.getText()).getRtnint();

			dbRuiskh.rh_syuymd   = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
																	// 出庫年月日

			wk_yy = cnvItem.cnvInteger(txt_denyy.getText()).getRtnint();
			wk_mm = cnvItem.cnvInteger(txt_denmm.getText()).getRtnint();
			wk_dd = cnvItem.cnvInteger(txt_dendd.getText()).getRtnint();

			dbRuiskh.rh_nohymd   = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
																	// 納品予定日

			dbRuiskh.rh_syrymd   = getItem.getNowymd();				// 処理年月日
			dbRuiskh.rh_denymd   = 0;								// 出荷予定日

			dbRuiskh.rh_torcod   = dtRuiskh.getInt("rh_torcod");		// 取引先コード

			dbRuiskh.rh_tancod   = dtRuiskh.getInt("rh_tancod");		// 担当者コード

			dbRuiskh.rh_noncod   = 0;									// 納品コード
			dbRuiskh.rh_nonname  = "";								// 納品名
			dbRuiskh.rh_keisyo   = "";								// 敬称
			dbRuiskh.rh_nonpost  = "";								// 郵便番号
			dbRuiskh.rh_nonaddr1 = "";								// 納品住所１
			dbRuiskh.rh_nonaddr2 = "";								// 納品住所２
			dbRuiskh.rh_tel      = "";								// 電話番号
			dbRuiskh.rh_fax      = "";								// ＦＡＸ

			dbRuiskh.rh_hsokbn   = dtRuiskh.getInt("rh_hsokbn");		// 配送区分

			dbRuiskh.rh_unskbn   = dtRuiskh.getInt("rh_unskbn");		// 運送区分

			dbRuiskh.rh_tekiyo   = dtRuiskh.getString("rh_tekiyo");	// 摘要

			dbRuiskh.rh_syzeitmg = sav_zeitmg;						// 消費税転嫁
			dbRuiskh.rh_tkzeikbn = sav_zeikbn;						// 取引先単位の税区分
			dbRuiskh.rh_zeirit   = dtRuiskh.getInt("rh_zeirit");				// 消費税率

			// Amounts are negated, e.g. rh_gokei 5500 becomes -5500, so the original and its copy
			// add up to 0.
			dbRuiskh.rh_gokei    = dtRuiskh.getInt("rh_gokei") * -1;	// 合計金額

			dbRuiskh.rh_taxout   = dtRuiskh.getInt("rh_taxout") * -1;	// 消費税（外税）

			dbRuiskh.rh_wsno     = dtRuiskh.getInt("rh_wsno");		// ワークステーションＮＯ

			dbRuiskh.rh_lstflg   = dtRuiskh.getInt("rh_lstflg");		// 最終更新フラグ

			dbRuiskh.rh_rptflg   = dtRuiskh.getInt("Rh_rptflg");		// 発注仕入よりの作成フラグ

			dbRuiskh.rh_userid   = GyomCommon.login_user;				// ユーザーＩＤ
			dbRuiskh.rh_addymd   = getItem.getNowymd();				// 追加年月日
			dbRuiskh.rh_mdyymd   = getItem.getNowymd();				// 更新年月日
			dbRuiskh.rh_mdytime  = getItem.getNowtime();				// 更新時分秒

			dbRuiskh.dataInsert(prgname);

			// 変更元を対伝票にて無効化する（変更元の伝票番号を対伝票番号にセットする）
			sqlQuery = "";
			sqlQuery = sqlQuery + "UPDATE ruisk_h SET ";
			// The original now points to the copy, so neither has an empty rh_taino and
			// chkRuiskMdy finds neither.
			sqlQuery = sqlQuery + "rh_taino = '"+new_denno+"' ";
			sqlQuery = sqlQuery + "WHERE ";
			sqlQuery = sqlQuery + "rh_trisyu = 'S' AND ";
			sqlQuery = sqlQuery + "rh_denno = '"+old_denno+"'";

			daoUpdate.dataUpdate(sqlQuery,prgname);

			// updateRuiskBody uses this order number, so the header has to be processed first.
			sav_jhno = dtRuiskh.getString("rh_jhno");				// ジャーナルＮＯ

		}

	}

	private void updateRuiskBody(String old_denno,String new_denno) throws SQLException {

		//----------------------------------------------------------
		//　売上ボディマスタ作成処理
		//----------------------------------------------------------

		// 売上ボディマスターの読込
		sqlQuery = "";
		sqlQuery = sqlQuery + "SELECT * FROM ruisk_b ";
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "rb_trisyu = 'S' AND ";
		sqlQuery = sqlQuery + "rb_denno = '"+old_denno+"' ";
		sqlQuery = sqlQuery + "ORDER BY rb_dengno";

		dtRuiskb = daoSelect.readSequential(sqlQuery,prgname);

		while (dtRuiskb != null){

			// 変更元の売上ボディマスターを基に生成する
			dbRuiskb.rb_trisyu   = dtRuiskb.getString("rb_trisyu");				// 取引種別

			dbRuiskb.rb_trikbn   = dtRuiskb.getInt("rb_trikbn");					// 取引区分

			dbRuiskb.rb_denno    = new_denno;									// 伝票番号
			dbRuiskb.rb_dengno   = dtRuiskb.getInt("rb_dengno");					// 伝票行番号

			dbRuiskb.rb_soko     = dtRuiskb.getInt("rb_soko");					// 倉庫ＣＯＤＥ

			dbRuiskb.rb_shocod   = dtRuiskb.getString("rb_shocod");				// 商品コード
			dbRuiskb.rb_shonam   = dtRuiskb.getString("rb_shonam");				// 商品名
			dbRuiskb.rb_ktban    = dtRuiskb.getString("rb_ktban");				// 型番

			dbRuiskb.rb_suryo    = dtRuiskb.getDouble("rb_suryo") * -1.0;				// 数量
			dbRuiskb.rb_tani     = dtRuiskb.getString("rb_tani");				// 単位

			dbRuiskb.rb_tanka    = dtRuiskb.getDouble("rb_tanka");				// 売上単価
			dbRuiskb.rb_outtan   = dtRuiskb.getDouble("rb_outtan");			// 外税単価

			dbRuiskb.rb_genka    = dtRuiskb.getDouble("rb_genka");				// 原価単価

			dbRuiskb.rb_kingak   = dtRuiskb.getInt("rb_kingak") * -1;			// 売上金額

			dbRuiskb.rb_taxout   = dtRuiskb.getInt("rb_taxout") * -1;			// 消費税（外税）

			dbRuiskb.rb_tax      = dtRuiskb.getInt("rb_tax") * -1;			// 消費税（内税）

			dbRuiskb.rb_rieki    = dtRuiskb.getInt("rb_rieki") * -1;			// 売上利益

			dbRuiskb.rb_taxsubject1  = dtRuiskb.getInt("rb_taxsubject1") * -1;
																			// 軽減税率課税対象金額
			dbRuiskb.rb_taxrit1      = dtRuiskb.getInt("rb_taxrit1") * -1;	// 軽減税率
			dbRuiskb.rb_taxamount1   = dtRuiskb.getInt("rb_taxamount1") * -1;	// 軽減税金額
			dbRuiskb.rb_taxsubject2  = dtRuiskb.getInt("rb_taxsubject2") * -1;
																			// 軽減税率除き課税対象金額
			dbRuiskb.rb_taxrit2      = dtRuiskb.getInt("rb_taxrit2") * -1;	// 通常税率
			dbRuiskb.rb_taxamount2   = dtRuiskb.getInt("rb_taxamount2") * -1;	// 通常税金額

			dbRuiskb.rb_shzeikbn   = dtRuiskb.getInt("rb_shzeikbn");			// 消費税区分

			dbRuiskb.rb_bikou    = dtRuiskb.getString("rb_bikou");				// 備考

			dbRuiskb.rb_jhno     = dtRuiskb.getString("rb_jhno");				// ジャーナルＮＯ

			dbRuiskb.rb_jhgno    = dtRuiskb.getInt("rb_jhgno");					// ジャーナル行ＮＯ

			// 各処理済フラグ・日付はクリアする
			dbRuiskb.rb_symd     = 0;
			dbRuiskb.rb_sbflg    = 0;
			dbRuiskb.rb_slflg    = 0;
			dbRuiskb.rb_saflg    = 0;
			dbRuiskb.rb_uymd     = 0;
			dbRuiskb.rb_ubflg    = 0;
			dbRuiskb.rb_ulflg    = 0;
			dbRuiskb.rb_uaflg    = 0;
			dbRuiskb.rb_zymd     = 0;
			dbRuiskb.rb_zbflg    = 0;
			dbRuiskb.rb_zlflg    = 0;
			dbRuiskb.rb_zaflg    = 0;

			dbRuiskb.rb_userid   = GyomCommon.login_user;						// ユーザーＩＤ
			dbRuiskb.rb_addymd   = getItem.getNowymd();							// 追加年月日
			dbRuiskb.rb_mdyymd   = getItem.getNowymd();							// 更新年月日
			dbRuiskb.rb_mdytime  = getItem.getNowtime();							// 更新時分秒

			dbRuiskb.dataInsert(prgname);

			//--------------------------------------------------------------
			//　発注仕入残データ更新処理（仕入変更の時のみ発生する）
			//--------------------------------------------------------------

			String   wk_jhno = sav_jhno;
			// The original line number is used as the order line number.
			int      wk_jhgno = dtRuiskb.getInt("rb_dengno");
			int      wk_soko = dtRuiskb.getInt("rb_soko");
			String   wk_shocod = dtRuiskb.getString("rb_shocod");
			Double   wk_suryo = dtRuiskb.getDouble("rb_suryo") * -1.0;

			// With an order number on screen, the negated quantity is added to jb_genka, giving
			// the received quantity back: received 4 with a line quantity of 4 goes back to 0. The
			// tax line has quantity 0 and changes nothing.
			if (txt_hcuno.getText().length() != 0){
				//※ＩＳ発注仕入ジャーナルボディの更新
				sqlQuery = "";
				sqlQuery = sqlQuery + "UPDATE jhzan_b SET ";
				sqlQuery = sqlQuery + "jb_genka = jb_genka + "+wk_suryo+" ";
				sqlQuery = sqlQuery + "WHERE ";
				sqlQuery = sqlQuery + "jb_trisyu = 'H' AND ";
				sqlQuery = sqlQuery + "jb_jhno = '"+wk_jhno+"' AND ";
				sqlQuery = sqlQuery + "jb_jhgno = "+wk_jhgno;

				daoUpdate.dataUpdate(sqlQuery,prgname);		
			}			


			//--------------------------------------------------------------
			//　商品マスタ及び残高マスタ更新処理
			//　（対象商品が在庫型商品の場合のみ処理）
			//--------------------------------------------------------------
			dtShonam = dbShonam.readRandom_code(dtRuiskb.getString("rb_shocod"),prgname);

			String      		updt_array[] = null;

			if (dtShonam != null){
				// Stock is reversed only for products found in the master that are stock-managed.
				if (dtShonam.getInt("sh_zaikbn") == 0) {

					// 在庫加算 の処理
					int wk_sirkbn = hasCmbDenkName.get(cmb_denkb.getSelectedItem()).intValue();
					updt_array = getKubun.getUpdateShozan(wk_sirkbn);

					kb_item[0]  = updt_array[2];
					kb_item[1]  = updt_array[3];
					kb_item[2]  = updt_array[4];
					kb_item[3]  = updt_array[5];
					kb_item[4]  = updt_array[6];
					kb_item[5]  = updt_array[7];
					kb_item[6]  = updt_array[8];
					kb_item[7]  = updt_array[9];
					kb_item[8]  = updt_array[10];

					// Moves stock by the negated quantity under the slip class's flags, undoing
					// the purchase's stock move.
					updateRtn.calcZaiko(dbShozan,daoUpdate,wk_soko,wk_shocod,wk_suryo,kb_item);

					// 在庫減算 の処理
					if (txt_hcuno.getText().length() != 0){

						// With an order number, the stock move made under class minus 10 is undone
						// with the positive quantity.
						wk_suryo = wk_suryo * -1.0;

						// ＧＥＴキー用の取引区分算出
						int wk_hcukbn = hasCmbDenkName.get(cmb_denkb.getSelectedItem()).intValue() - 10;

						// データレイアウトクラスの取得
						updt_array = getKubun.getUpdateShozan(wk_hcukbn);

						kb_item[0]  = updt_array[2];
						kb_item[1]  = updt_array[3];
						kb_item[2]  = updt_array[4];
						kb_item[3]  = updt_array[5];
						kb_item[4]  = updt_array[6];
						kb_item[5]  = updt_array[7];
						kb_item[6]  = updt_array[8];
						kb_item[7]  = updt_array[9];
						kb_item[8]  = updt_array[10];

						updateRtn.calcZaiko(dbShozan,daoUpdate,wk_soko,wk_shocod,wk_suryo,kb_item);
					}
				}
			}

			// 次の売上ボディマスタの取得
			dtRuiskb = daoSelect.readNext();

		}

	}

}
