/*
 * Modal Swing dialog for entering, modifying and deleting orders of kind 'H': one jhzan_h header,
 * up to five jhzan_b detail lines and a tax line numbered 99, with stock records adjusted through
 * UpdateRtn.calcZaiko as lines are written or removed. setGroup unlocks one input group at a time:
 * G01 is date and warehouse, G02 is the order number for modify or delete, G11 is supplier, due
 * date and memo, G21 is the five detail rows, and G99 is the update/cancel confirmation. cancelRtn
 * steps back through these groups. Editable fields validate on Enter and, guarded by the itemName
 * key, on focus loss. Detail rows reach the tb_* tables only when setGyo_1 or setGyo_2 accepts
 * them, and insertData and updateData write those tables rather than the text fields. Tax rates
 * and rounding rules come from the TAX control row read in the constructor, and checkHed picks the
 * current or new rate pair from the header due date.
 */
package valrora;

import connect.CnPostgres;

import database.DaoDelete;
import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbDenno;
import database.DbJhzanb;
import database.DbJhzanh;
import database.DbShonam;
import database.DbShozan;
import database.DbSirnam;
import database.DbTanka;

import daldario.Gyom3431;

import inquiry.Gyom0220INQ;
import inquiry.Gyom0230INQ;
import inquiry.Gyom0410INQ;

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

import subroutine.CalcRtn;
import subroutine.CnvItem;
import subroutine.EdtItem;
import subroutine.GetCboSokoname;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetTanka;
import subroutine.GetTax;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;
import subroutine.UpdateRtn;

/**
 * A JDialog subclass whose whole screen is built with absolute positions. Nearly every method
 * reads or writes the shared fields below, so call order matters more than parameters.
 */
public class Gyom2011 extends JDialog{
	private static final long serialVersionUID = 1L;
	/**
	 * Passed as the caller name to every DB open/close, commit, rollback and log call, so log
	 * entries and connections can be traced to this screen.
	 */
	private String prgname = "Gyom2011";

	/**
	 * クラス変数定義
	 */
	private JDialog dialog = null;		/* ダイアログクラス */
	/**
	 * Content pane whose layout manager is removed in the constructor; every component is placed
	 * with setBounds and added here by setItem.
	 */
	private Container c = null;			/* コンテナ */
	/**
	 * Holds the most recent SQL text built by chkJhzan, jhzanRead or the delete helpers; the catch
	 * blocks in chkJhzan and jhzanRead pass it to the log so a failing query is recorded.
	 */
	private String sqlQuery = null;		/* SQL文字列(クエリー) */
	/**
	 * Current input group ("G01", "G02", "G11", "G21" or "G99"); the cancel button passes it to
	 * cancelRtn, which decides where to step back.
	 */
	private String grp = null;
	/**
	 * Key of the field that last gained focus. A focusLost handler runs its single-field check
	 * only while this still equals its own key. Enter-driven group checks set it to "enter", and
	 * buttons set their own key before opening an inquiry, so focus changes caused by those
	 * actions do not run the check a second time.
	 */
	private String itemName = null;
	/**
	 * Copy of lcnt taken just before the product inquiry opens, so the code returned by the
	 * inquiry lands in the row that had focus when the button was pressed.
	 */
	private int sv_lcnt = 0;
	/**
	 * Index 0–4 of the detail row whose field last gained focus. It is static, so all instances
	 * share it. checkG01 and checkG02 reset it to 0.
	 */
	private static int lcnt = 0;

	/* ラジオ・ボタン 定義 *****/
	private JRadioButton btn_add  = null;		/* ラジオ・ボタン ADD				*/
	private JRadioButton btn_mdy  = null;		/* ラジオ・ボタン MDY				*/
	private JRadioButton btn_del  = null;		/* ラジオ・ボタン DEL				*/
	private ButtonGroup group = null;			/* ボタン・グループ					*/

	/* コマンド・ボタン 定義 *******/
	private JButton btn_end = null;				/* コマンド・ボタン 戻る			*/
	private JButton btn_sir = null;				/* コマンド・ボタン 仕入先照会		*/
	private JButton btn_den = null;				/* コマンド・ボタン 発注番号照会		*/
	private JButton btn_sho = null;				/* コマンド・ボタン 商品照会			*/
	private JButton btn_zai = null;				/* コマンド・ボタン 在庫照会			*/
	private JButton btn_can = null;				/* コマンド・ボタン 取消			*/
	private JButton btn_upt = null;				/* コマンド・ボタン 更新			*/

	/* テキスト・フィールド 定義 ***/
	private JTextField txt_inyy = null;				/* テキスト・フィールド 入力年 Ｙ	*/
	private JTextField txt_inmm = null;				/* テキスト・フィールド 入力年 Ｍ	*/
	private JTextField txt_indd = null;				/* テキスト・フィールド 入力年 Ｄ	*/
	private JComboBox<String> cmb_soko	= null;				/* コンボ・ボックス 倉庫 		 */
	/**
	 * Static, like txt_srcode and txt_shcode: the component survives past the instance that built
	 * it, which is why initClear nulls every field before setItem rebuilds them.
	 */
	private static JTextField txt_denno  = null;			/* テキスト・フィールド NO	 		 */
	private static JTextField txt_srcode = null;			/* テキスト・フィールド 仕入先コード */
	private JTextField txt_srname = null;			/* テキスト・フィールド 仕入先名 	 */
	private JTextField txt_nokyy	= null;				/* テキスト・フィールド 伝票納期 Ｙ	 */
	private JTextField txt_nokmm	= null;				/* テキスト・フィールド 伝票納期 Ｍ	 */
	private JTextField txt_nokdd	= null;				/* テキスト・フィールド 伝票納期 Ｄ	 */
	private JTextField txt_tekiyo = null;			/* テキスト・フィールド 摘要 		 	 */
	private JTextField txt_zeikbn = null;			/* テキスト・フィールド 税区分	 	 */
	/* 配列テキスト・フィールド ****/
	private static JTextField txt_shcode[] = new JTextField[5];		/* テキスト・フィールド 商品コード 	 */
	private JTextField txt_shname[] = new JTextField[5];				/* テキスト・フィールド 商品名 		 */
	private JTextField txt_suryo[] = new JTextField[5];				/* テキスト・フィールド 数量 		 	 */
	private JTextField txt_tani[] = new JTextField[5];				/* テキスト・フィールド 単位			 */
	private JTextField txt_mnokyy[] = new JTextField[5];				/* テキスト・フィールド 明細納期 Ｙ	 */
	private JTextField txt_mnokmm[] = new JTextField[5];				/* テキスト・フィールド 明細納期 Ｍ	 */
	private JTextField txt_mnokdd[] = new JTextField[5];				/* テキスト・フィールド 明細納期 Ｄ	 */
	private JTextField txt_tanka[] = new JTextField[5];				/* テキスト・フィールド 単価 		 	 */
	private JTextField txt_outtan[] = new JTextField[5];				/* テキスト・フィールド 出庫単価		 */
	private JTextField txt_kingak[] = new JTextField[5];				/* テキスト・フィールド 金額		 	 */
	private JTextField txt_zaikbn[] = new JTextField[5];				/* テキスト・フィールド 在庫区分	 	 */
	private JTextField txt_gyo[] = new JTextField[5];				/* テキスト・フィールド 行番号		 	 */
	private JTextField txt_taxout[] = new JTextField[5];				/* テキスト・フィールド 外税額		 	 */
	private JTextField txt_tax[] = new JTextField[5];				/* テキスト・フィールド 内税額		 	 */
	private JTextField txt_taxnam[] = new JTextField[5];				/* テキスト・フィールド 消費税名		 */
	private JTextField txt_ktban[] = new JTextField[5];				/* テキスト・フィールド 得意先番号 		 */
	private JTextField txt_zaiko[] = new JTextField[5];				/* テキスト・フィールド 在庫数量 		 */
	private JTextField txt_sirsu[] = new JTextField[5];				/* テキスト・フィールド 仕入数量 	 	 */
	private JTextField txt_bikou[] = new JTextField[5];				/* テキスト・フィールド 備考 		 	 */
	private JTextField txt_shzeikbn[] = new JTextField[5];			/* テキスト・フィールド 消費税区分 	 */
	private JTextField txt_shzeiritkbn[] = new JTextField[5];		/* テキスト・フィールド 消費税率区分 	 */
	private JTextField txt_zeirit[] = new JTextField[5];				/* テキスト・フィールド 消費税率 	 	 */
	/**
	 * Four read-only due-date cells under the detail rows; setDsphcu fills them from tb_nouki for
	 * the focused row, and slot 3 always carries the total caption.
	 */
	private JTextField txt_nouki[] = new JTextField[4];			/* テキスト・フィールド 納期回数		 	 */
	/**
	 * Outstanding-quantity cells paired with txt_nouki by index; slot 3 shows the sum of the other
	 * three slots' source rows.
	 */
	private JTextField txt_hcusu[] = new JTextField[4];			/* テキスト・フィールド 回数			 */
	private JTextField txt_syokei = null;			/* テキスト・フィールド 小計 		 	 */
	private JTextField txt_zeigak = null;			/* テキスト・フィールド 消費税額	 	 */
	private JTextField txt_gokei = null;			/* テキスト・フィールド 合計			 */

	/* ラベル 定義 ************************************************************************/
	private JLabel lbl_inymd  = null;	/* ラベル 入力日  */
	private JLabel lbl_soko  = null;
	private JLabel lbl_nokymd  = null;
	private JLabel lbl_tekiyo  = null;
	private JLabel lbl_zeikbn  = null;
	private JLabel lbl_shname	= null;
	private JLabel lbl_suryo  = null;
	private JLabel lbl_tani	= null;
	private JLabel lbl_mnokymd  = null;
	private JLabel lbl_tanka  = null;
	private JLabel lbl_kingak = null;
	private JLabel lbl_gyo  = null;
	private JLabel lbl_tax  = null;
	private JLabel lbl_ktban	= null;
	private JLabel lbl_gensu  = null;
	private JLabel lbl_sirsu  = null;
	private JLabel lbl_bikou  = null;
	private JLabel lbl_nouki	= null;
	private JLabel lbl_hcusu  = null;
	private JLabel lbl_syokei = null;
	private JLabel lbl_zeigak = null;
	private JLabel lbl_gokei  = null;
	private JLabel lbl_msg	= null;		/* ラベル メッセージ */

	/* HSP  Set Key Values */
	private int sav_zeikbn = 0;
	/**
	 * Tax timing read from ct_suji1 of the TAX control row: 0 displays "明細" and 1 displays "伝票" as
	 * the supplier's tax kind, and the value is passed to every GetTax.calcTax call and stored in
	 * jh_syzeitmg.
	 */
	private int sav_zeitmg = 0;
	/**
	 * Rounding mode read from ct_suji2 of the TAX control row. calcKingak uses it to strip tax
	 * from a tax-inclusive unit price (0 rounds down, 1 uses round45, 2 rounds up), and it is also
	 * passed to calcTax.
	 */
	private int sav_zeirnd = 0;
	/**
	 * Rounding mode for a line amount, taken from the supplier's sr_haskbn. calcKingak uses 0 for
	 * roundDown, 1 for round45 and 2 for roundUp of quantity × unit price to whole units.
	 */
	private int sav_haskbn = 0;
	/**
	 * 1-based row number of the detail row last validated and committed. setGyo_1 compares it with
	 * the focused row to detect a move to another row. clearG21 resets it to 1.
	 */
	private int sav_chkgyo = 0;
	/**
	 * Screen index 0–4 paired with sav_chkgyo; setGyo_1 validates and commits this row when focus
	 * leaves it for another row.
	 */
	private int sav_chklne = 0;

	/* Save Text */
	private String tb_shcode[] = new String[5];
	private String tb_shname[] = new String[5];
	private double tb_suryo[] = new double[5];
	private String tb_tani[] = new String[5];
	private int tb_mnokyy[] = new int[5];
	private int tb_mnokmm[] = new int[5];
	private int tb_mnokdd[] = new int[5];
	private double tb_tanka[] = new double[5];
	private double tb_outtan[] = new double[5];
	private int tb_kingak[] = new int[5];
	private int tb_gyo[] = new int[5];
	private int tb_taxkbn[] = new int[5];
	private int tb_taxout[] = new int[5];
	private int tb_tax[] = new int[5];
	private String tb_taxnam[] = new String[5];
	private String tb_ktban[] = new String[5];
	private double tb_zaiko[] = new double[5];
	private double tb_sirsu[] = new double[5];
	private String tb_bikou[] = new String[5];
	/**
	 * Quantity already received for each line, taken from jb_genka when an order is read. Nonzero
	 * values block product changes, supplier changes in modify mode and quantities below it.
	 * insertJhzanBody writes it back to jb_genka so a modify keeps it.
	 */
	private double tb_nyusu[] = new double[5];
	/**
	 * Product kind from sh_item. insertJhzanBody writes tax kind 9 with zero rate for lines whose
	 * kind is 2.
	 */
	private int tb_item[] = new int[5];
	private int tb_shzeikbn[]	 = new int[5];
	private int tb_shzeiritkbn[] = new int[5];
	private int tb_zeirit[]  = new int[5];
	/**
	 * Stock-control flag from sh_zaikbn; only lines with 0 get a stock lookup on screen and a
	 * calcZaiko adjustment when written.
	 */
	private int tb_zaikbn[]  = new int[5];
	/**
	 * Per table row, up to four yyyymmdd due dates built by jhzanRead from outstanding orders of
	 * the same warehouse and product. Slot 3 holds the marker 99999999, which setDsphcu shows as
	 * the total caption.
	 */
	private int tb_nouki[][] = new int[5][4];
	/**
	 * Outstanding quantities paired with tb_nouki. Slots 0 and 1 are single orders, slot 2
	 * accumulates the third and later orders, and slot 3 is the overall total.
	 */
	private double tb_hcusu[][] = new double[5][4];

	/* 仕入先フラグ　*/
	private boolean swSirnam = false;
	/**
	 * Supplier code last read into the screen. While swSirnam is true, readSirnam returns at once
	 * for this same code without touching the database.
	 */
	private int ol_srcode = 0;
	/**
	 * Set by insertData, updateData or deleteData when a SQLException rolled the transaction back;
	 * updateProc then returns without clearing the screen, so the user's input survives.
	 */
	private boolean swDbErr = false;	/* 更新異常 */

	/* 商品コードフラグ　*/
	private boolean swShonam[] = new boolean[5];
	/**
	 * Product code last read for each table row. checkShonam compares against it to skip the
	 * master lookup, and it decides whether a unit price from the price master overwrites the
	 * field.
	 */
	private String ol_shcode[] = new String[5];

	/* オプションBoxの選択アイテムを保持する配列 */
	private String[] kb_item= new String[9];

	/* 日付項目 作業変数 */
	private int wk_ymd = 0;
	/**
	 * These date work fields are shared scratch space: almost every date check and insert
	 * overwrites them, so their values never carry meaning from one method call to the next.
	 */
	private int wk_yymm = 0;
	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;

	/* 税率用 作業変数 */
	private int sav_tzeirit;
	/**
	 * Reduced rate in effect now; the plain sav_tzeirit above is the standard rate in effect now.
	 * Both come from the TAX control row.
	 */
	private int sav_tzeirit1;
	/**
	 * Date from which the new rates apply, as yyyymmdd. checkHed treats 0 as "no change scheduled"
	 * and keeps the current rates.
	 */
	private int sav_nzeiymd;
	/**
	 * New standard rate applied when the header due date is on or after sav_nzeiymd.
	 */
	private int sav_nzeirit;
	/**
	 * New reduced rate applied under the same date rule as sav_nzeirit.
	 */
	private int sav_nzeirit1;
	/**
	 * Standard rate actually used for calculations, chosen by checkHed. Rows with tax-rate kind 0
	 * use it.
	 */
	private int sav_zeirit;
	/**
	 * Reduced rate actually used, chosen with sav_zeirit. Rows with a nonzero tax-rate kind use
	 * it, and their tax names carry the "-軽減" suffix.
	 */
	private int sav_zeirit1;

	/* インスタンス作成 */
	private DbCntrol dbCntrol;			/* マスタファイル管理情報ＤＢクラス */
	/**
	 * Each DB and DAO object here is recreated at the start of an operation and closed in that
	 * operation's finally block; none stays open between user actions.
	 */
	private DbDenno dbDenno;			/* マスタファイル伝票Ｎｏ情報ＤＢクラス */
	private DbSirnam dbSirnam;			/* マスタファイル仕入情報ＤＢクラス */
	private DbShonam dbShonam;			/* マスタファイル商品情報ＤＢクラス */
	private DbShozan dbShozan;			/* マスタファイル商品在庫情報ＤＢクラス */
	private DbTanka dbTanka;			/* マスタファイル商品単価情報ＤＢクラス */
	private DbJhzanh dbJhzanh;			/* 受払在庫ファイル情報ＤＢクラス */
	private DbJhzanb dbJhzanb;			/* 受払在庫履歴ファイル情報ＤＢクラス */
	private DaoSelect daoSelect;		/* マスタテーブル参照ＤＡＯクラス */
	private DaoInsert daoInsert;		/* マスタテーブル登録ＤＡＯクラス */
	private DaoDelete daoDelete;		/* マスタテーブル削除ＤＡＯクラス */
	private DaoUpdate daoUpdate;		/* マスタテーブル更新ＤＡＯクラス */

	/**
	 * Row cursors returned by the readRandom and readSequential calls. Each caller treats null as
	 * "no row" and loops with readNext until null.
	 */
	private ResultSet dtCntrol;		/* マスタファイル管理情報ＤＢクラス */
	private ResultSet dtSirnam;		/* マスタファイル仕入情報ＤＢクラス */
	private ResultSet dtShonam;		/* マスタファイル商品情報ＤＢクラス */
	private ResultSet dtShozan;		/* マスタファイル商品在庫情報ＤＢクラス */
	private ResultSet dtJhzan;		/* 受払在庫ファイル情報ＤＢクラス */
	private ResultSet dtJhzanh;		/* 受払在庫ファイル情報ＤＢクラス */
	private ResultSet dtJhzanb;		/* 受払在庫履歴ファイル情報ＤＢクラス */

	/**
	 * Supplies today's date as yyyymmdd (getNowymd) and the current time, used for the default
	 * input date and for the add/modify stamps on inserted rows.
	 */
	private GetItem getItem = new GetItem();		/* 項目取込み処理(GetItem)Classインスタンス作成 */
	private GetTax gtTax = new GetTax();			/* 税率取得(GetTax)Classインスタンス作成 */
	private GetTanka gtTanka = new GetTanka();		/* 単価取得(GetTanka)Classインスタンス作成 */
	private EdtItem edtRtn = new EdtItem();			/* 編集処理(EdtItem)Classインスタンス作成 */
	private CalcRtn calcRtn = new CalcRtn();		/* 計算処理(CalcRtn)Classインスタンス作成 */
	private UpdateRtn updateRtn = new UpdateRtn();	/* 受払・在庫更新処理(UpdateRtn)Classインスタンス作成 */
	private GetKubun getKubun = new GetKubun();		/* オプションボックス区分取得(GetKubun)Classインスタンス作成 */
	private ItemCheck itemCheck = new ItemCheck();	/* 項目チェック(ItemCheck)Classインスタンス作成 */
	private GetWindowSize size = new GetWindowSize();/* ウィンドウ作成サイズ取得(GetWindowSize)Classインスタンス作成 */
	private LogWrite logWrite = new LogWrite();		/* ログファイル作成(LogWrite)Classインスタンス作成 */

	/* コンボボックス用 */
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>();
	/**
	 * Maps a warehouse display name back to its numeric code. The selected combo item is looked up
	 * here whenever a warehouse code is stored or queried.
	 */
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();
	/**
	 * Display names in combo order, copied into cmb_soko by setCboSokoname.
	 */
	private Vector<String> vecCmbSokoName = new Vector<String>();


	/**
	 * コンストラクターメソッド
	 *
	 * @param f		ダイアログ
	 * @param title	タイトル
	 * @param modal	モーダル指定
	 */
	public Gyom2011(JDialog f, String title, boolean modal){
		// The parent dialog, title and modal flag go straight to JDialog.
		super(f, title, modal);

		// Kept so the anonymous listeners can pass this dialog as the parent of the inquiry
		// dialogs; inside those listeners "this" would refer to the listener itself.
		dialog = this;

		/* ＬＡＦ指定 */
		SetLook setLook = new SetLook();
		// GyomCommonのOS名を使用
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		/* ウィンドウの作成 */
		size = new GetWindowSize();
		// The base size is 880 x 555 and calcSize adjusts it for the OS. Every setBounds in this
		// class is an absolute pixel position, because c.setLayout(null) below removes the layout
		// manager.
		int[] dimension = size.calcSize(GyomCommon.os_name, 880, 555);
		setSize(dimension[0], dimension[1]);					/* ウィンドウサイズの指定 */
		setLocationRelativeTo(null);							/* ウィンドウをセンタリング */
		c = getContentPane();									/* コンテント・ペインの取り出し */
		c.setBackground(new Color(240,255,240));				/* 背景色の設定 */
		c.setLayout(null);										/* レイアウトマネージャ指定なし */

		/*** 各種機能  Initialize Setting ***/
		/* 各種項目、他クリア & 初期値設定 */
		initClear();
		/* 画面アイテムの設定 */
		setItem();

		/** 消費税関係未設定チェック */
		if(chkTax() != 0){
			// Without a TAX control row no amount can be taxed, so every control is locked and
			// only the back button is re-enabled. lbl_msg and the buttons exist here only because
			// setItem ran first.
			lbl_msg.setText("消費税内容が存在しません");
			lockAll();
			btn_end.setEnabled(true);
		}else{
			// Input starts at the date/warehouse group; setGroup also moves focus to the input
			// year.
			grp = "G01";						/* 次の入力フィールド 			*/
			/* 各種項目, 入力付加制御 再設定 */
			this.setGroup(grp);					/* G01*/
		}

		/* ダイアログの表示 */
		setVisible(true);
	}

	/**
	 * 戻るボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_end() {
		// Lazily created, like every getter below: the component is built only while its field is
		// null, and initClear nulls the fields so each new dialog gets fresh components.
		if (btn_end == null) {
			btn_end = new JButton();
			btn_end.setBounds(760, 5, 100, 30);
			btn_end.setText("戻　る");
			btn_end.setFocusable(false);

			/* 戻るボタンをクリック時の処理 */
			btn_end.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hides and releases the dialog, which ends the modal display started by the
					// constructor.
					setVisible(false);
					dispose();
				}
			});
		}
		return btn_end;
	}

	/**
	 * 仕入先照会ボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_sir(){
		// Supplier inquiry button. It is not focusable and is enabled only while txt_srcode holds
		// focus, as arranged by that field's focus handlers.
		if (btn_sir == null) {
			btn_sir = new JButton();
			btn_sir.setBounds(20, 65, 339, 19);
			btn_sir.setText("仕　　入　　先");
			btn_sir.setFocusable(false);

			/* 仕入先照会ボタンをクリック時の処理 */
			btn_sir.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Changing itemName first means txt_srcode's focusLost, fired when the inquiry
					// takes focus, skips its check of the old code.
					itemName = "btnsir";						/* アイテム名 */

					/* 仕入先照会画面の表示 */
					new Gyom0220INQ(dialog, "仕入先照会(Gyom0220INQ)", true);

					/* 仕入先コードにフォーカスセット */
					txt_srcode.setText(Gyom0220INQ.sv_srcode);
					// After the inquiry constructor returns, its static sv_srcode result has been
					// copied into the field. Focus returns to the field so Enter or leaving the
					// field validates the chosen code.
					txt_srcode.requestFocusInWindow();
				}
			});
		}
		return btn_sir;
	}

	/**
	 * 発注番号ボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_den(){
		// Order inquiry button, enabled only while txt_denno has focus.
		if (btn_den == null) {
			btn_den = new JButton();
			btn_den.setBounds(210, 10, 89, 19);
			btn_den.setText("発注番号");
			btn_den.setFocusable(false);

			/* 発注番号ボタンをクリック時の処理 */
			btn_den.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Same itemName guard as the supplier button, so the number field is not
					// validated before the inquiry result arrives.
					itemName = "btnden";						/* アイテム名 */

					/* 発注照会画面の表示 */
					new Gyom0410INQ(dialog, "発注照会(Gyom0410INQ)", true);

					/* 発注番号にフォーカスセット */
					txt_denno.setText(Gyom0410INQ.jhno);
					// Gyom0410INQ.jhno is a static result field copied into the number field; the
					// number is checked only when the user then presses Enter or leaves the field.
					txt_denno.requestFocusInWindow();

				}
			});
		}
		return btn_den;
	}

	/**
	 * 商品コードボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_sho(){
		// Product inquiry button, enabled only while a txt_shcode row field has focus.
		if (btn_sho == null) {
			btn_sho = new JButton();
			btn_sho.setBounds(50, 120, 149, 19);
			btn_sho.setText("商品コード");
			btn_sho.setFocusable(false);

			/* 伝票表示中 商品コードボタンをクリック時の処理 */
			btn_sho.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// The row index must be saved before the inquiry opens, because focus events
					// during the inquiry could change the static lcnt.
					itemName = "btnsho";						/* アイテム名 */
					/* 商品コードテキスト項目のカーソル位置保存 */
					sv_lcnt = lcnt;

					/* 商品照会画面の表示 */
					new Gyom0230INQ(dialog, "商品照会(Gyom0230INQ)", true);
					/* 商品コードにフォーカスセット */
					txt_shcode[sv_lcnt].setText(Gyom0230INQ.shcode);
					// The chosen code goes into the saved row; it is validated and priced only on
					// Enter or focus loss, through chkShcode.
					txt_shcode[sv_lcnt].requestFocusInWindow();
				}
			});
		}
		return btn_sho;
	}

	/**
	 * 在庫ボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_zai(){
		// The stock inquiry button is enabled in every group except when everything is locked for
		// a missing TAX row.
		if (btn_zai == null) {
			btn_zai = new JButton();
			btn_zai.setBounds(20, 475, 100, 30);
			btn_zai.setText("在　庫");
			btn_zai.setFocusable(false);

			/* 在庫照会ボタンをクリック時の処理 */
			btn_zai.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// The key "btnzai" keeps the focused field's focusLost check from running when
					// the inquiry takes focus.
					itemName = "btnzai";						/* アイテム名 */
					/* 在庫照会画面の表示 */
					new Gyom3431(dialog, "在庫照会(Gyom3431)", true, "Gyom2011", 0, "");

				}
			});
		}
		return btn_zai;
	}

	/**
	 * 取消ボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_can(){
		// Cancel button. Clicking it or pressing Enter while it has focus both call cancelRtn with
		// the current group.
		if (btn_can == null) {
			btn_can = new JButton();
			btn_can.setBounds(760, 475, 100, 30);
			btn_can.setText("取　消");
			btn_can.setFocusable(false);

			/* 取消ボタンをクリックした時の処理 */
			btn_can.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e){
					// cancelRtn reads grp to decide which group to step back to and what to clear.
					itemName = "btncan";			/* "btncan" */

					/** 取消処理 */
					cancelRtn(grp);
				}
			});
			/* 取消ボタンの Enter Key時の処理 */
			btn_can.addKeyListener(new KeyAdapter(){
				// A separate Enter handler is needed because in G99 setGroup makes this button
				// focusable and keyboard users confirm with Enter rather than Space.
				public void keyPressed(KeyEvent e){
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						itemName = "btncan";			/* "btncan" */

						/** 取消処理 */
						cancelRtn(grp);
					}
				}
			});
			/* 取消ボタンのFocus入場、退場時の処理 */
			btn_can.addFocusListener(new FocusAdapter(){
				// Red text marks the button that currently has focus in the confirmation group;
				// focusLost restores the look-and-feel colour.
				public void focusGained(FocusEvent e){
					/* 取消ボタンに入場 */
					btn_can.setForeground(new Color(255,0,0));
				}
				public void focusLost(FocusEvent e){
					/* 取消ボタンに退場 */
					btn_can.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return btn_can;
	}

	/**
	 * 更新ボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_upt(){
		// Update button, enabled and focusable only in group G99.
		if (btn_upt == null) {
			btn_upt = new JButton();
			btn_upt.setBounds(600, 475, 100, 30);
			btn_upt.setText("更　新");
			btn_upt.setFocusable(false);

			/* 更新ボタンをクリックした時の処理 */
			btn_upt.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e){
					// updateProc picks insert, update or delete from the selected radio button.
					itemName = "btnupt";			/* "btnupt" */

					/** 更新処理 */
					updateProc();
				}
			});
			/* 更新ボタンの Enter Key時の処理 */
			btn_upt.addKeyListener(new KeyAdapter(){
				// Enter on the focused update button runs the same write as a click.
				public void keyPressed(KeyEvent e){
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						itemName = "btnupt";			/* "btnupt" */

						/** 更新処理 */
						updateProc();
					}
				}
			});
			/* 更新ボタンのFocus入場、退場時の処理 */
			btn_upt.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					/* 更新ボタンに入場 */
					btn_upt.setForeground(new Color(255,0,0));
				}
				public void focusLost(FocusEvent e){
					/* 更新ボタンに退場 */
					btn_upt.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return btn_upt;
	}

	/**
	 * ラジオ・ボタン 登録 処理
	 *
	 * @return JRadioButton
	 */
	private JRadioButton getBtn_add(){
		// The add radio button starts selected, so a fresh screen is in add mode. Being
		// unfocusable, the radios never take focus from the input fields.
		if (btn_add == null) {
			btn_add = new JRadioButton("",true);
			btn_add.setBounds(540, 10, 59, 24);
			btn_add.setBackground(new Color(240,255,240));
			btn_add.setText("登録");
			btn_add.setFocusable(false);

			/*** 登録（ADD)ボタンをクリック時の処理 ***/
			btn_add.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Switching mode throws away any order number, header and lines already on
					// screen, then opens the header group directly, because add needs no order
					// number.
					itemName = "rdoadd";						/* アイテム名 */
					/* 各グループのクリア処理　*/
					clearG02();
					clearG11();
					clearG21();
					grp = "G11";
					/* 各種項目, 入力付加制御 再設定 */
					setGroup(grp);							/* G11*/
				}
			});
		}
		return btn_add;
	}

	/**
	 * ラジオ・ボタン 修正 処理
	 *
	 * @return JRadioButton
	 */
	private JRadioButton getBtn_mdy(){
		// The modify radio button; choosing it clears the screen and asks for an existing order
		// number.
		if (btn_mdy == null) {
			btn_mdy = new JRadioButton("",false);
			btn_mdy.setBounds(600, 10, 59, 24);
			btn_mdy.setBackground(new Color(240,255,240));
			btn_mdy.setText("修正");
			btn_mdy.setFocusable(false);

			/*** 修正（MDY)ボタンをクリック時の処理 ***/
			btn_mdy.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					itemName = "rdomdy";						/* アイテム名 */
					/* 各グループのクリア処理　*/
					clearG02();
					clearG11();
					clearG21();
					// Modify needs an order read first, so input restarts at the number group.
					grp = "G02";
					/* 各種項目, 入力付加制御 再設定 */
					setGroup(grp);							/* G02*/
				}
			});
		}
		return btn_mdy;
	}

	/**
	 * ラジオ・ボタン 削除 処理
	 *
	 * @return JRadioButton
	 */
	private JRadioButton getBtn_del(){
		// The delete radio button; like modify, it needs an existing order number first.
		if (btn_del == null) {
			btn_del = new JRadioButton("",false);
			btn_del.setBounds(660, 10, 59, 24);
			btn_del.setBackground(new Color(240,255,240));
			btn_del.setText("削除");
			btn_del.setFocusable(false);

			/*** 削除（DEL)ボタンをクリック時の処理 ***/
			btn_del.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					itemName = "rdodel";						/* アイテム名 */
					/* 各グループのクリア処理　*/
					clearG02();
					clearG11();
					clearG21();

					// Delete goes to the number group too; after a successful read, txt_denno's
					// Enter jumps straight to G99.
					grp = "G02";
					/* 各種項目, 入力付加制御 再設定 */
					setGroup(grp);							/* G02*/
				}
			});
		}
		return btn_del;
	}

	/**
	 * テキスト・フィールド 入力日 Ｙ
	 *
	 * @return JTextField
	 */
	private JTextField getTxt_inyy(){
		// Two-digit input year; IME is disabled because only digits are expected, and the text is
		// right-aligned.
		if (txt_inyy == null) {
			txt_inyy = new JTextField();
			txt_inyy.setBounds(20, 30, 29, 24);
			// Turning off input methods keeps a Japanese IME from composing full-width characters
			// into a numeric field.
			txt_inyy.enableInputMethods(false);
			txt_inyy.setHorizontalAlignment(JTextField.RIGHT);

			/***《Enter Key処理 》***/
			txt_inyy.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					// checkG01 validates year, month, day, the full date and the warehouse
					// together. Only when all pass does Enter move to the header (add) or the
					// order number (modify/delete).
					if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (checkG01() == 0)) {
						//Enterキー処理（入力日 Ｙ項目処理）
						if(btn_add.isSelected()){
							grp = "G11";
							/* 各種項目, 入力付加制御 再設定 */
							setGroup(grp);					/* G11*/
						}else{
							grp = "G02";
							/* 各種項目, 入力付加制御 再設定 */
							setGroup(grp);					/* G02*/
						}
					}
				}
			});
			/****《Focus 処理》****/
			txt_inyy.addFocusListener(new FocusAdapter(){
				//フォーカス入場時の処理
				@Override
				public void focusGained(FocusEvent e) {
					/*** 入力日 Ｙ ***/
					itemName = "inyy";				/* アイテム名 */
					// Yellow background marks the field being edited, and selectAll lets typing
					// replace the old value.
					txt_inyy.setBackground(new Color(255, 255, 0));
				    txt_inyy.selectAll();
				}
				//フォーカス退場時の処理
				@Override
				public void focusLost(FocusEvent e) {
					txt_inyy.setBackground(new Color(255, 255, 255));
					/** 入力日 Ｙ項目チェック&データセット */
					if(itemName.equals("inyy")){
						chkInyy();
					}
				}
			});
		}
		return txt_inyy;
	}

	/**
	 * テキスト・フィールド 入力日 Ｍ
	 *
	 * @return JTextField
	 */
	private JTextField getTxt_inmm() {
		// Two-digit input month, behaving like the year field.
		if (txt_inmm == null) {
			txt_inmm = new JTextField();
			txt_inmm.setBounds(50, 30, 29, 24);
			txt_inmm.enableInputMethods(false);
			txt_inmm.setHorizontalAlignment(JTextField.RIGHT);

			/***《Enter Key処理 */
			txt_inmm.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					// Enter on the month runs the same full G01 check as the year field.
					if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (checkG01() == 0)) {
						//Enterキー処理（入力日 Ｍ項目処理）
						if(btn_add.isSelected()){
							grp = "G11";
							/* 各種項目, 入力付加制御 再設定 */
							setGroup(grp);					/* G11*/
						}else{
							grp = "G02";
							/* 各種項目, 入力付加制御 再設定 */
							setGroup(grp);					/* G02*/
						}
					}
				}
			});
			/****《Focus 処理》****/
			txt_inmm.addFocusListener(new FocusAdapter(){
				//フォーカス入場時の処理
				@Override
				public void focusGained(FocusEvent e) {
					/*** 入力日 Ｍ ***/
					itemName = "inmm";				/* アイテム名 */
					txt_inmm.setBackground(new Color(255, 255, 0));
				    txt_inmm.selectAll();
				}
				//フォーカス退場時の処理
				@Override
				public void focusLost(FocusEvent e) {
					txt_inmm.setBackground(new Color(255, 255, 255));
					/** 入力日 Ｍ項目チェック&データセット */
					if(itemName.equals("inmm")){
						chkInmm();
					}
				}
			});
		}
		return txt_inmm;
	}

	// ***getter-Methods ---------------------------------------
	private JTextField getTxt_indd() {  // 入力区分
		// Two-digit input day, behaving like the year and month fields.
		if(txt_indd == null) {
			txt_indd = new JTextField();
			txt_indd.setBounds(80, 30, 29, 24);  // 位置
			txt_indd.enableInputMethods(false);  // IME制御
			txt_indd.setHorizontalAlignment(JTextField.RIGHT);  // 右寄せ
			txt_indd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// The Enter handling matches the year and month fields: a full G01 check, then
					// G11 in add mode or G02 otherwise.
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkG01() == 0) {
							if(btn_add.isSelected()) {
								grp = "G11" ; setGroup(grp) ;
							} else {
								grp = "G02" ; setGroup(grp) ;
							}
						}
					}
				}
			});
			txt_indd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "indd" ;
					txt_indd.setBackground(new Color(255, 255, 0)) ;
					txt_indd.selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					// Leaving the field with itemName still "indd" runs only the day check; the
					// full-date check waits for Enter.
					txt_indd.setBackground(Color.white) ;
					if(itemName.equals("indd")) {
						chkIndd() ;
					}
				}
			});
		} return txt_indd ;
	}

	private JComboBox<String> getCmb_soko() {  // 倉庫
		// Warehouse selector. Its items are loaded before the default is selected, so the default
		// name can be found in the list.
		if(cmb_soko == null) {
			cmb_soko = new JComboBox<>();
			cmb_soko.setBounds(110, 30, 89, 24);  // 位置
			cmb_soko.setBackground(Color.white) ;
			// Fills the items and rebuilds both name/code maps that the later lookups depend on.
			setCboSokoname() ;
			// An empty default warehouse setting leaves the combo on its first item.
			if(GyomCommon.soko_name.length() != 0) {
				// The default holds a warehouse code as digits, so it is parsed to an int and
				// mapped through hasCmbSokoCode to the display name the combo contains.
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name))) ;
			}
			cmb_soko.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkG01() == 0) {
							if(btn_add.isSelected()) {
								grp = "G11" ; setGroup(grp) ;
							} else {
								grp = "G02" ; setGroup(grp) ;
							}
						}
					}
				}
			});
			cmb_soko.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "soko" ;
					cmb_soko.setBackground(new Color(255, 255, 0)) ;
				}
				public void focusLost(FocusEvent e) {
					cmb_soko.setBackground(Color.white) ;
					if(itemName.equals("soko")) {
						chkSoko() ;
					}
				}
			});
		} return cmb_soko ;
	}

	private JTextField getTxt_denno() {  // 伝票No
		// Order number field, used to look up an existing order in modify and delete modes;
		// insertData also writes the newly allocated number here.
		if(txt_denno == null) {
			txt_denno = new JTextField();
			txt_denno.setBounds(210, 30, 89, 24);  // 位置
			txt_denno.enableInputMethods(false);  // IME制御
			txt_denno.setHorizontalAlignment(JTextField.CENTER);  // 中央
			txt_denno.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						// checkG02 clears the tables and reads the order. Only modify and delete
						// move on; in add mode neither branch below runs.
						if(checkG02() == 0) {
							// Modify goes to the header for editing, while delete skips to the
							// confirmation group.
							if(btn_mdy.isSelected()) {
								grp = "G11" ; setGroup(grp) ;
							} if(btn_del.isSelected()) {
								grp = "G99" ; setGroup(grp) ;
							}
						}
					}
				}
			});
			txt_denno.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "denno" ;
					// The order inquiry button is usable only while this field has focus and is
					// disabled again on focus loss.
					btn_den.setEnabled(true) ;
					txt_denno.setBackground(new Color(255, 255, 0)) ;
					txt_denno.selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_denno.setBackground(Color.white) ;
					// Disabled before the check so a failing check leaves the button off.
					btn_den.setEnabled(false) ;
					if(itemName.equals("denno")) {
						chkDenno() ;
					}
				}
			});
		} return txt_denno ;
	}

	private JTextField getTxt_srcode() {  // 仕入先ｺｰﾄﾞ
		// Supplier code field, the first stop of the header group.
		if(txt_srcode == null) {
			txt_srcode = new JTextField();
			txt_srcode.setBounds(20, 85, 49, 24);  // 位置
			txt_srcode.enableInputMethods(false);  // IME制御
			txt_srcode.setHorizontalAlignment(JTextField.RIGHT);  // 右寄せ
			txt_srcode.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						// checkHed validates the whole header and picks the tax rates; only then
						// do the detail rows open.
						if(checkHed() == 0) {
							grp = "G21" ; setGroup(grp) ;
						}
					}
				}
			});
			txt_srcode.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srcode" ;
					// Enables the supplier inquiry only while this field has focus.
					btn_sir.setEnabled(true) ;
					txt_srcode.setBackground(new Color(255, 255, 0)) ;
					txt_srcode.selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_srcode.setBackground(Color.white) ;
					btn_sir.setEnabled(false) ;
					if(itemName.equals("srcode")) {
						chkSrcode() ;
					}
				}
			});
		} return txt_srcode ;
	}

	private JTextField getTxt_srname() {  // 仕入先名
		// Supplier name is filled by readSirnam or chkJhzan and never typed, so the field is
		// unfocusable and grey.
		if(txt_srname == null) {
			txt_srname = new JTextField();
			txt_srname.setBounds(70, 85, 289, 24);  // 位置
			txt_srname.setFocusable(false) ;
			txt_srname.setBackground(new Color(240, 240, 240)) ;
		} return txt_srname ;
	}

	private JTextField getTxt_nokyy() {  // 納品年=西暦
		// Two-digit header due year; leaving it blank lets chkNokymd default the whole due date to
		// the input date.
		if(txt_nokyy == null) {
			txt_nokyy = new JTextField();
			txt_nokyy.setBounds(360, 85, 29, 24);  // 位置
			txt_nokyy.enableInputMethods(false);  // IME制御
			txt_nokyy.setHorizontalAlignment(JTextField.RIGHT);  // 右寄せ
			txt_nokyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Every header field's Enter runs the complete header check, not just its
						// own field.
						if(checkHed() == 0) {
							grp = "G21" ; setGroup(grp) ;
						}
					}
				}
			});
			txt_nokyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nokyy" ;
					txt_nokyy.setBackground(new Color(255, 255, 0)) ;
					txt_nokyy.selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_nokyy.setBackground(Color.white) ;
					if(itemName.equals("nokyy")) {
						chkNokyy() ;
					}
				}
			});
		} return txt_nokyy ;
	}

	private JTextField getTxt_nokmm() {  // 納品月
		if(txt_nokmm == null) {
			txt_nokmm = new JTextField();
			txt_nokmm.setBounds(390, 85, 29, 24);  // 位置
			txt_nokmm.enableInputMethods(false);  // IME制御
			txt_nokmm.setHorizontalAlignment(JTextField.RIGHT);  // 右寄せ
			txt_nokmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkHed() == 0) {
							grp = "G21" ; setGroup(grp) ;
						}
					}
				}
			});
			txt_nokmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nokmm" ;
					txt_nokmm.setBackground(new Color(255, 255, 0)) ;
					txt_nokmm.selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_nokmm.setBackground(Color.white) ;
					if(itemName.equals("nokmm")) {
						chkNokmm() ;
					}
				}
			});
		} return txt_nokmm ;
	}

	private JTextField getTxt_nokdd() {  // 納品日
		if(txt_nokdd == null) {
			txt_nokdd = new JTextField();
			txt_nokdd.setBounds(420, 85, 29, 24);  // 位置
			txt_nokdd.enableInputMethods(false);  // IME制御
			txt_nokdd.setHorizontalAlignment(JTextField.RIGHT);  // 右寄せ
			txt_nokdd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkHed() == 0) {
							grp = "G21" ; setGroup(grp) ;
						}
					}
				}
			});
			txt_nokdd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nokdd" ;
					txt_nokdd.setBackground(new Color(255, 255, 0)) ;
					txt_nokdd.selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_nokdd.setBackground(Color.white) ;
					if(itemName.equals("nokdd")) {
						chkNokdd() ;
					}
				}
			});
		} return txt_nokdd ;
	}

	private JTextField getTxt_tekiyo() {  // 摘要
		// Free-text memo; IME stays enabled here because Japanese text is expected.
		if(txt_tekiyo == null) {
			txt_tekiyo = new JTextField();
			txt_tekiyo.setBounds(450, 85, 339, 24);  // 位置
			// Enter on the memo likewise runs the full header check before the detail rows open.
			txt_tekiyo.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkHed() == 0) {
							grp = "G21" ; setGroup(grp) ;
						}
					}
				}
			});
			txt_tekiyo.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "tekiyo" ;
					txt_tekiyo.setBackground(new Color(255, 255, 0)) ;
					txt_tekiyo.selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_tekiyo.setBackground(Color.white) ;
					if(itemName.equals("tekiyo")) {
						chkTekiyo() ;
					}
				}
			});
		} return txt_tekiyo ;
	}

	private JTextField getTxt_zeikbn() {  // 消費税区分
		// Display-only tax kind of the supplier: "明細", "伝票" or "非課税", set by readSirnam and
		// chkJhzan.
		if(txt_zeikbn == null) {
			txt_zeikbn = new JTextField();
			txt_zeikbn.setBounds(790, 85, 69, 24);  // 位置
			txt_zeikbn.setBackground(new Color(240, 240, 240)) ;
			txt_zeikbn.setFocusable(false) ;
			txt_zeikbn.setHorizontalAlignment(JTextField.CENTER);  // 中央
		} return txt_zeikbn ;
	}

	private JTextField getTxt_gyo(int ix) {  // 行番号
		// Row-number cell; its text is the 1-based table index that setGyo_1, setTable, setDsphcu
		// and checkShonam parse, so it must always hold a number.
		if(txt_gyo[ix] == null) {
			int posx = 20 ;
			// Each detail row is 50 pixels tall and starts at y=160: index 2 gives 2*50+160=260.
			// Second-line fields of a row use 185 instead.
			int posy = (ix * 50) + 160 ;
			txt_gyo[ix] = new JTextField();
			txt_gyo[ix].setBounds(posx, posy, 29, 49);  // 位置
			txt_gyo[ix].setHorizontalAlignment(JTextField.CENTER);  // 中央
			txt_gyo[ix].setFocusable(false) ;
			txt_gyo[ix].setBackground(new Color(240, 240, 240)) ;
		} return txt_gyo[ix] ;
	}

	private JTextField getTxt_shcode(int ix) {  // 商品ｺｰﾄﾞ
		// Product code field of row ix. It is the anchor of the row: most row checks treat a blank
		// code as "row unused".
		if(txt_shcode[ix] == null) {
			int posx = 50 ;
			int posy = (ix * 50) + 160 ;
			txt_shcode[ix] = new JTextField();
			txt_shcode[ix].setBounds(posx, posy, 149, 24);  // 位置
			txt_shcode[ix].enableInputMethods(false);  // IME制御
			txt_shcode[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						// chkShcode validates and loads the product; on failure the message is
						// shown and focus stays.
						if(chkShcode(ix) != 0) {
							return ;
						} if(setGyo_2(ix) == 0) {
							grp = "G99" ; setGroup(grp) ;
						}
					}
				}
			});
			txt_shcode[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// lcnt is set before setGyo_1 so the product inquiry targets this row even if
					// the row switch fails.
					lcnt = ix ;
					// Entering a row different from the last one validates and commits the
					// previous row first; on failure that row's field takes focus and this handler
					// stops without claiming itemName.
					if(setGyo_1(ix) != 0) {
						return ;
					} itemName = "shcode" ;
					// The product inquiry is available only while a product code field has focus.
					btn_sho.setEnabled(true) ;
					// Shows the due-date/outstanding breakdown of this row in the cells below the
					// rows.
					setDsphcu(ix) ;
					txt_shcode[ix].setBackground(new Color(255, 255, 0)) ;
					txt_shcode[ix].selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_shcode[ix].setBackground(Color.white) ;
					btn_sho.setEnabled(false) ;
					// Leaving the code field validates it and, if the code changed, reloads name,
					// price, stock and amounts.
					if(itemName.equals("shcode")) {
						chkShcode(ix) ;
					}
				}
			});
		} return txt_shcode[ix] ;
	}

	private JTextField getTxt_shname(int ix) {  // 品名
		if(txt_shname[ix] == null) {
			int posx = 200 ;
			int posy = (ix * 50) + 160 ;
			txt_shname[ix] = new JTextField();
			txt_shname[ix].setBounds(posx, posy, 249, 24);  // 位置
			txt_shname[ix].setFocusable(false) ;
			txt_shname[ix].setBackground(new Color(240, 240, 240)) ;
		} return txt_shname[ix] ;
	}

	private JTextField getTxt_suryo(int ix) {  // 数量
		// Quantity of row ix; it is stored formatted with separators and decimals after
		// validation.
		if(txt_suryo[ix] == null) {
			int posx = 450 ;
			int posy = (ix * 50) + 160 ;
			txt_suryo[ix] = new JTextField();
			txt_suryo[ix].setBounds(posx, posy, 69, 24);  // 位置
			txt_suryo[ix].enableInputMethods(false);  // IME制御
			txt_suryo[ix].setHorizontalAlignment(JTextField.RIGHT);  // 右寄せ
			txt_suryo[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(chkSuryo(ix) != 0) {
							return ;
						} if(setGyo_2(ix) == 0) {
							grp = "G99" ; setGroup(grp) ;
						}
					}
				}
			});
			txt_suryo[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix ;
					if(setGyo_1(ix) != 0) {
						return ;
					} itemName = "suryo" ;
					setDsphcu(ix) ;
					// For editing, a zero shows as blank and other values lose their formatting; a
					// blank or non-numeric text makes parseDouble throw, and the text is then left
					// as it is.
					try {
						double wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText())) ;
						// Comparing with 0 also covers "0.00", which would otherwise sit in the
						// field and block typing a new value.
						if(wk_suryo == 0) {
							txt_suryo[ix].setText("") ;
						} else {  // ｾｯﾄ時カンマを外す
							txt_suryo[ix].setText(edtRtn.toNoFormat(txt_suryo[ix].getText())) ;
						}
					} catch(NumberFormatException e1) {
					}
					txt_suryo[ix].setBackground(new Color(255, 255, 0)) ;
					txt_suryo[ix].selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_suryo[ix].setBackground(Color.white) ;
					if(itemName.equals("suryo")) {
						chkSuryo(ix) ;
					}
				}
			});
		} return txt_suryo[ix] ;
	}

	private JTextField getTxt_tani(int ix) {  // 単位
		if(txt_tani[ix] == null) {
			int posx = 520 ;
			int posy = (ix * 50) + 160 ;
			txt_tani[ix] = new JTextField();
			txt_tani[ix].setBounds(posx, posy, 69, 24);  // 位置
			txt_tani[ix].setHorizontalAlignment(JTextField.CENTER);  // 中央
			txt_tani[ix].setFocusable(false) ;
			txt_tani[ix].setBackground(new Color(240, 240, 240)) ;
		} return txt_tani[ix] ;
	}

	private JTextField getTxt_mnokyy(int ix) {  // 明細納品年
		// Line due year; a blank year, month and day are filled with the header due date by
		// chkShcode or chkMnokymd.
		if(txt_mnokyy[ix] == null) {
			int posx = 590 ;
			int posy = (ix * 50) + 160 ;
			txt_mnokyy[ix] = new JTextField();
			txt_mnokyy[ix].setBounds(posx, posy, 29, 24);  // 位置
			txt_mnokyy[ix].enableInputMethods(false);  // IME制御
			txt_mnokyy[ix].setHorizontalAlignment(JTextField.RIGHT);  // 右寄せ
			txt_mnokyy[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(chkMnokyy(ix) != 0) {
							return ;
						} if(setGyo_2(ix) == 0) {
							grp = "G99" ; setGroup(grp) ;
						}
					}
				}
			});
			txt_mnokyy[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix ;
					if(setGyo_1(ix) != 0) {
						return ;
					} itemName = "mnokyy" ;
					setDsphcu(ix) ;
					try {
						// A stored zero year is shown as blank so the user can type over it.
						int wk_yy = Integer.parseInt(edtRtn.toNoFormat(txt_mnokyy[ix].getText())) ;
						if(wk_yy == 0) {
							txt_mnokyy[ix].setText("") ;
						}
					} catch(NumberFormatException e1) {
					}
					txt_mnokyy[ix].setBackground(new Color(255, 255, 0)) ;
					txt_mnokyy[ix].selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_mnokyy[ix].setBackground(Color.white) ;
					if(itemName.equals("mnokyy")) {
						chkMnokyy(ix) ;
					}
				}
			});
		} return txt_mnokyy[ix] ;
	}

  /*****************************************************************
   *  希納期＿月 txt_mnokmm                                        *
   ****************************************************************/
  private JTextField getTxt_mnokmm(final int ix) {
    // Line due month, following the same pattern as the line due year.
    if(txt_mnokmm[ix] == null) {
      int posx = 620;
      int posy = 50 * ix + 160;                         // Y座標位置(0,1,2,3,4)
      txt_mnokmm[ix] = new JTextField();
      txt_mnokmm[ix].setBounds(posx,posy,29,24);
      txt_mnokmm[ix].enableInputMethods(false);         // IME無効
      txt_mnokmm[ix].setHorizontalAlignment(JTextField.RIGHT);
      txt_mnokmm[ix].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if(e.getKeyCode() == KeyEvent.VK_ENTER) {
            if(chkMnokmm(ix) != 0) {
              return;
            }

            if(setGyo_2(ix) == 0) {
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      /*************************************************************
       *  フォーカスイベント処理                                   *
       ************************************************************/
      txt_mnokmm[ix].addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          lcnt = ix;
          if(setGyo_1(ix) != 0) {
            return;
          }
          itemName = "mnokmm";
          setDsphcu(ix);
          try {
            // A zero month becomes blank on entry; a blank or non-numeric text is left unchanged.
            int wk_mm = Integer.parseInt(edtRtn.toNoFormat(txt_mnokmm[ix].getText()));
            if(wk_mm == 0) {
              txt_mnokmm[ix].setText("");
            }
          }
          catch(NumberFormatException e1){}
          txt_mnokmm[ix].setBackground(new Color(255,255,0));           // 黄色
          txt_mnokmm[ix].selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_mnokmm[ix].setBackground(new Color(255,255,255));         // 白色
          if(itemName.equals("mnokmm")) {
            chkMnokmm(ix);
          }
        }
      });
    }
    return txt_mnokmm[ix];
  }

  /*****************************************************************
   *  希納期＿日 txt_mnokdd                                        *
   ****************************************************************/
  private JTextField getTxt_mnokdd(final int ix) {
    if(txt_mnokdd[ix] == null) {
      int posx = 650;
      int posy = 50 * ix + 160;                         // Y座標位置(0,1,2,3,4)
      txt_mnokdd[ix] = new JTextField();
      txt_mnokdd[ix].setBounds(posx,posy,29,24);
      txt_mnokdd[ix].enableInputMethods(false);         // IME無効
      txt_mnokdd[ix].setHorizontalAlignment(JTextField.RIGHT);
      txt_mnokdd[ix].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if(e.getKeyCode() == KeyEvent.VK_ENTER) {
            if(chkMnokdd(ix) != 0) {
              return;
            }

            if(setGyo_2(ix) == 0) {
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      /*************************************************************
       *  フォーカスイベント処理                                   *
       ************************************************************/
      txt_mnokdd[ix].addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          lcnt = ix;
          if(setGyo_1(ix) != 0) {
            return;
          }
          itemName = "mnokdd";
          setDsphcu(ix);
          try {
            int wk_dd = Integer.parseInt(edtRtn.toNoFormat(txt_mnokdd[ix].getText()));
            if(wk_dd == 0) {
              txt_mnokdd[ix].setText("");
            }
          }
          catch(NumberFormatException e1){}
          txt_mnokdd[ix].setBackground(new Color(255,255,0));           // 黄色
          txt_mnokdd[ix].selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_mnokdd[ix].setBackground(new Color(255,255,255));         // 白色
          if(itemName.equals("mnokdd")) {
            chkMnokdd(ix);
          }
        }
      });
    }
    return txt_mnokdd[ix];
  }

  /*****************************************************************
   *  単＿価 txt_tanka                                             *
   ****************************************************************/
  private JTextField getTxt_tanka(final int ix) {
    // Purchase unit price of row ix, filled from the price master when a new product code is read
    // and editable afterwards.
    if(txt_tanka[ix] == null) {
      int posx = 680;
      int posy = 50 * ix + 160;                         // Y座標位置(0,1,2,3,4)
      txt_tanka[ix] = new JTextField();
      txt_tanka[ix].setBounds(posx,posy,89,24);
      txt_tanka[ix].enableInputMethods(false);          // IME無効
      txt_tanka[ix].setHorizontalAlignment(JTextField.RIGHT);
      txt_tanka[ix].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if(e.getKeyCode() == KeyEvent.VK_ENTER) {
            if(chkTanka(ix) != 0) {
              return;
            }

            if(setGyo_2(ix) == 0) {
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      /*************************************************************
       *  フォーカスイベント処理                                   *
       ************************************************************/
      txt_tanka[ix].addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          lcnt = ix;
          if(setGyo_1(ix) != 0) {
            return;
          }
          itemName = "tanka";    
          setDsphcu(ix);
          try {
            // Separators are removed for editing and a zero becomes blank, as for the quantity.
            double wk_tanka = Double.parseDouble(edtRtn.toNoFormat(txt_tanka[ix].getText()));
            if(wk_tanka == 0) {
              txt_tanka[ix].setText("");
            }
            else {
              txt_tanka[ix].setText(edtRtn.toNoFormat(txt_tanka[ix].getText()));
            }
          }
          catch(NumberFormatException e1){}
          txt_tanka[ix].setBackground(new Color(255,255,0));            // 黄色
          txt_tanka[ix].selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_tanka[ix].setBackground(new Color(255,255,255));          // 白色
          if(itemName.equals("tanka")) {
            chkTanka(ix);
          }
        }
      });
    }
    return txt_tanka[ix];
  }

  /*****************************************************************
   *  金＿額 txt_kingak                                            *
   ****************************************************************/
  private JTextField getTxt_kingak(final int ix) {
    // Line amount, computed by calcKingak from quantity and unit price and never typed.
    if(txt_kingak[ix] == null) {
      int posx = 770;
      int posy = 50 * ix + 160;                         // Y座標位置(0,1,2,3,4)
      txt_kingak[ix] = new JTextField();
      txt_kingak[ix].setBounds(posx,posy,89,24);
      txt_kingak[ix].setHorizontalAlignment(JTextField.RIGHT);
      txt_kingak[ix].setFocusable(false);               // 入力不可
      txt_kingak[ix].setBackground(new Color(240,240,240)); // 灰色
    }
    return txt_kingak[ix];
  }

  /*****************************************************************
   *  在庫区分 txt_zaikbn                                          *
   ****************************************************************/
  private JTextField getTxt_zaikbn(final int ix) {
    // Hidden stock-control flag cell; it is built and cleared but the flag itself travels in
    // tb_zaikbn.
    if(txt_zaikbn[ix] == null) {
      int posx = 930;
      int posy = 50 * ix + 160;                         // Y座標位置(0,1,2,3,4)
      txt_zaikbn[ix] = new JTextField();
      txt_zaikbn[ix].setBounds(posx,posy,19,24);
      txt_zaikbn[ix].setFocusable(false);               // 入力不可
      txt_zaikbn[ix].setVisible(false);                 // 表示なし
      txt_zaikbn[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_zaikbn[ix];
  }

  /*****************************************************************
   *  税　区　名 txt_taxnam                                        *
   ****************************************************************/
  private JTextField getTxt_taxnam(final int ix) {
    // Visible tax-name cell on the row's second line, filled by checkShonam or chkJhzan with the
    // product's tax kind.
    if(txt_taxnam[ix] == null) {
      int posx = 50;
      // Second-line fields use the 185 base, so they sit 25 pixels below the first line of the
      // same row.
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_taxnam[ix] = new JTextField();
      txt_taxnam[ix].setBounds(posx,posy,149,24);
      txt_taxnam[ix].setBackground(new Color(240,240,240)); // 灰色
      txt_taxnam[ix].setHorizontalAlignment(JTextField.CENTER);
      txt_taxnam[ix].setFocusable(false);               // 入力不可 
      txt_taxnam[ix].setVisible(true);                  // 表示あり　
    }
    return txt_taxnam[ix];
  }

  /*****************************************************************
   *  規　　格 txt_ktban                                           *
   ****************************************************************/
  private JTextField getTxt_ktban(final int ix) {
    // Model number/spec, editable and defaulted from the product master's sh_ktban when a product
    // is read.
    if(txt_ktban[ix] == null) {
      int posx = 200;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_ktban[ix] = new JTextField();
      txt_ktban[ix].setBounds(posx,posy,249,24);
      txt_ktban[ix].enableInputMethods(false);          // IME無効
      // Enter here validates the field and, like the first-line fields, commits the row and may
      // move to G99.
      txt_ktban[ix].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if(e.getKeyCode() == KeyEvent.VK_ENTER) {
            if(chkKtban(ix) != 0) {
              return;
            }

            if(setGyo_2(ix) == 0) {
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      /*************************************************************
       *  フォーカスイベント処理                                   *
       ************************************************************/
      txt_ktban[ix].addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          lcnt = ix;
          if(setGyo_1(ix) != 0) {
            return;
          }
          itemName = "ktban";
          setDsphcu(ix);
          txt_ktban[ix].setBackground(new Color(255,255,0));    // 黄色
          txt_ktban[ix].selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_ktban[ix].setBackground(new Color(255,255,255));  // 白色
          if(itemName.equals("ktban")) {
            chkKtban(ix);
          }
        }
      });
    }
    return txt_ktban[ix];
  }

  /*****************************************************************
   *  在　　　庫 txt_zaiko                                         *
   ****************************************************************/
  private JTextField getTxt_zaiko(final int ix) {
    // Available stock (sz_gensu minus sz_jcusu) for stock-controlled products; blank otherwise.
    if(txt_zaiko[ix] == null) {
      int posx = 450;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_zaiko[ix] = new JTextField();
      txt_zaiko[ix].setBounds(posx,posy,69,24);
      txt_zaiko[ix].setHorizontalAlignment(JTextField.RIGHT);
      txt_zaiko[ix].setFocusable(false);                // 入力不可
      txt_zaiko[ix].setBackground(new Color(240,240,240)); // 灰色
    }
    return txt_zaiko[ix];
  }

  /*****************************************************************
   *  txt_sirsu                                                    *
   ****************************************************************/
  private JTextField getTxt_sirsu(final int ix) {
    // Quantity already received for the line (from jb_genka), shown under "仕入済数".
    if(txt_sirsu[ix] == null) {
      int posx = 520;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_sirsu[ix] = new JTextField();
      txt_sirsu[ix].setBounds(posx,posy,69,24);
      txt_sirsu[ix].setHorizontalAlignment(JTextField.RIGHT);
      txt_sirsu[ix].setFocusable(false);                // 入力不可
      txt_sirsu[ix].setBackground(new Color(240,240,240)); // 灰色
    }
    return txt_sirsu[ix];
  }

  /*****************************************************************
   *  備　　考 txt_bikou                                           *
   ****************************************************************/
  private JTextField getTxt_bikou(final int ix) {
    // Line remark, editable; chkBikou refuses it on a row without a product code.
    if(txt_bikou[ix] == null) {
      int posx = 590;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_bikou[ix] = new JTextField();
      txt_bikou[ix].setBounds(posx,posy,269,24);
      txt_bikou[ix].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if(e.getKeyCode() == KeyEvent.VK_ENTER) {
            if(chkBikou(ix) != 0) {
              return;
            }

            if(setGyo_2(ix) == 0) {
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      /*************************************************************
       *  フォーカスイベント処理                                   *
       ************************************************************/
      txt_bikou[ix].addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          lcnt = ix;
          if(setGyo_1(ix) != 0) {
            return;
          }
          itemName = "bikou"; 
          setDsphcu(ix);
          txt_bikou[ix].setBackground(new Color(255,255,0));    // 黄色
          txt_bikou[ix].selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_bikou[ix].setBackground(new Color(255,255,255));  // 白色
          if(itemName.equals("bikou")) {
            // The check result only sets the message here; the early return has nothing left to
            // skip.
            if(chkBikou(ix) != 0) {
              return;
            }
          }
        }
      });
    }
    return txt_bikou[ix];
  }

  /*****************************************************************
   *  消費税区分 txt_shzeikbn                                      *
   ****************************************************************/
  private JTextField getTxt_shzeikbn(final int ix) {
    // Hidden holder of the row's tax kind as text; calcKingak and setTable parse it, so it must
    // hold a number once a product is read.
    if(txt_shzeikbn[ix] == null) {
      int posx = 930;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_shzeikbn[ix] = new JTextField();
      txt_shzeikbn[ix].setBounds(posx,posy,19,24);
      txt_shzeikbn[ix].setFocusable(false);             // 入力不可
      txt_shzeikbn[ix].setVisible(false);               // 表示なし
      txt_shzeikbn[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_shzeikbn[ix];
  }

  /*****************************************************************
   *  消費税率区分 txt_shzeiritkbn                                 *
   ****************************************************************/
  private JTextField getTxt_shzeiritkbn(final int ix) {
    // Hidden holder of the row's tax-rate kind; 0 selects sav_zeirit and any other value selects
    // sav_zeirit1 in calcKingak.
    if(txt_shzeiritkbn[ix] == null) {
      int posx = 950;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_shzeiritkbn[ix] = new JTextField();
      txt_shzeiritkbn[ix].setBounds(posx,posy,19,24);
      txt_shzeiritkbn[ix].setFocusable(false);          // 入力不可
      txt_shzeiritkbn[ix].setVisible(false);            // 表示なし
      txt_shzeiritkbn[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_shzeiritkbn[ix];
  }

  /*****************************************************************
   *  消　費　税率 txt_zeirit                                      *
   ****************************************************************/
  private JTextField getTxt_zeirit(final int ix) {
    // Hidden holder of the row's tax rate, parsed by setTable into tb_zeirit.
    if(txt_zeirit[ix] == null) {
      int posx = 970;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_zeirit[ix] = new JTextField();
      txt_zeirit[ix].setBounds(posx,posy,69,24);
      txt_zeirit[ix].setFocusable(false);               // 入力不可
      txt_zeirit[ix].setVisible(false);                 // 表示なし
      txt_zeirit[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_zeirit[ix];
  }

  /*****************************************************************
   *  税外区分 txt_taxout                                          *
   ****************************************************************/
  private JTextField getTxt_taxout(final int ix) {
    // Hidden holder of the exclusive tax amount for the row, written by calcKingak from
    // GetTax.getOttax.
    if(txt_taxout[ix] == null) {
      int posx = 1040;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_taxout[ix] = new JTextField();
      txt_taxout[ix].setBounds(posx,posy,39,24);
      txt_taxout[ix].setFocusable(false);               // 入力不可
      txt_taxout[ix].setVisible(false);                 // 表示なし
      txt_taxout[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_taxout[ix];
  }

  /*****************************************************************
   *  税　　額 txt_tax                                             *
   ****************************************************************/
  private JTextField getTxt_tax(final int ix) {
    // Hidden holder of the row's tax amount, written by calcKingak from GetTax.getTax.
    if(txt_tax[ix] == null) {
      int posx = 1080;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_tax[ix] = new JTextField();
      txt_tax[ix].setBounds(posx,posy,39,24);
      txt_tax[ix].setFocusable(false);                  // 入力不可
      txt_tax[ix].setVisible(false);                    // 表示なし
      txt_tax[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_tax[ix];
  }

  /*****************************************************************
   *  税抜単価 txt_outtan                                          *
   ****************************************************************/
  private JTextField getTxt_outtan(final int ix) {
    // Hidden holder of the tax-exclusive unit price, written by calcKingak and copied into
    // tb_outtan.
    if(txt_outtan[ix] == null) {
      int posx = 1120;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_outtan[ix] = new JTextField();
      txt_outtan[ix].setBounds(posx,posy,39,24);
      txt_outtan[ix].setFocusable(false);               // 入力不可
      txt_outtan[ix].setVisible(false);                 // 表示なし
      txt_outtan[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_outtan[ix];
  }

  /*****************************************************************
   *  小　　計 txt_syokei                                          *
   ****************************************************************/
  private JTextField getTxt_syokei() {
    // Total without tax; calcTotal writes it from GetTax.getOttax over all nonzero line amounts.
    if(txt_syokei == null) {
      txt_syokei = new JTextField();
      txt_syokei.setBounds(590,430,89,24);
      txt_syokei.setFocusable(false);                 // 入力不可
      txt_syokei.setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_syokei;
  }

  /*****************************************************************
   *  消　費　税 txt_zeigak                                        *
   ****************************************************************/
  private JTextField getTxt_zeigak() {
    if(txt_zeigak == null) {
      txt_zeigak = new JTextField();
      txt_zeigak.setBounds(680,430,89,24);
      txt_zeigak.setFocusable(false);                 // 入力不可
      txt_zeigak.setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_zeigak;
  }

  /*****************************************************************
   *  合　　計 txt_gokei                                           *
   ****************************************************************/
  private JTextField getTxt_gokei() {
    if(txt_gokei == null) {
      txt_gokei = new JTextField();
      txt_gokei.setBounds(770,430,89,24);
      txt_gokei.setHorizontalAlignment(JTextField.RIGHT);
      txt_gokei.setFocusable(false);                 // 入力不可
    }
    return txt_gokei;
  }

  /*****************************************************************
   *  希納期＿配列0 txt_nouki_0                                     *
   ****************************************************************/
  private JTextField getTxt_nouki_0() {
    // First due-date cell of the breakdown; all four are read-only and tinted like labels.
    if(txt_nouki[0] == null) {
      txt_nouki[0] = new JTextField();
      txt_nouki[0].setBounds(70,410,69,19);
      txt_nouki[0].setHorizontalAlignment(JTextField.CENTER);
      txt_nouki[0].setBackground(new Color(230,230,230));
      txt_nouki[0].setFocusable(false);
    }
    return txt_nouki[0];
  }

  /*****************************************************************
   *  数量＿配列０ txt_hcusu_0                                     *
   ****************************************************************/
  private JTextField getTxt_hcusu_0() {
    // Outstanding quantity of the first breakdown slot.
    if(txt_hcusu[0] == null) {
      txt_hcusu[0] = new JTextField();
      txt_hcusu[0].setBounds(70,430,69,24);
      txt_hcusu[0].setHorizontalAlignment(JTextField.RIGHT);
      txt_hcusu[0].setFocusable(false);             // 入力不可
    }
    return txt_hcusu[0];
  }

  /*****************************************************************
   *  希納期＿配列1 txt_nouki_1                                     *
   ****************************************************************/
  private JTextField getTxt_nouki_1() {
    if(txt_nouki[1] == null) {
      txt_nouki[1] = new JTextField();
      txt_nouki[1].setBounds(140,410,69,19);
      txt_nouki[1].setHorizontalAlignment(JTextField.CENTER);
      txt_nouki[1].setBackground(new Color(230,230,230));
      txt_nouki[1].setFocusable(false);
    }
    return txt_nouki[1];
  }

  /*****************************************************************
   *  数量＿配列１ txt_hcusu_1                                     *
   ****************************************************************/
  private JTextField getTxt_hcusu_1() {
    if(txt_hcusu[1] == null) {
      txt_hcusu[1] = new JTextField();
      txt_hcusu[1].setBounds(140,430,69,24);
      txt_hcusu[1].setHorizontalAlignment(JTextField.RIGHT);
      txt_hcusu[1].setFocusable(false);             // 入力不可
    }
    return txt_hcusu[1];
  }

  /*****************************************************************
   *  希納期＿配列2 txt_nouki_2                                     *
   ****************************************************************/
  private JTextField getTxt_nouki_2() {
    if(txt_nouki[2] == null) {
      txt_nouki[2] = new JTextField();
      txt_nouki[2].setBounds(210,410,69,19);
      txt_nouki[2].setHorizontalAlignment(JTextField.CENTER);
      txt_nouki[2].setBackground(new Color(230,230,230));
      txt_nouki[2].setFocusable(false);
    }
    return txt_nouki[2];
  }

  /*****************************************************************
   *  数量＿配列２ txt_hcusu_2                                     *
   ****************************************************************/
  private JTextField getTxt_hcusu_2() {
    if(txt_hcusu[2] == null) {
      txt_hcusu[2] = new JTextField();
      txt_hcusu[2].setBounds(210,430,69,24);
      txt_hcusu[2].setHorizontalAlignment(JTextField.RIGHT);
      txt_hcusu[2].setFocusable(false);             // 入力不可
    }
    return txt_hcusu[2];
  }

  /*****************************************************************
   *  希納期＿配列3 txt_nouki_3                                     *
   ****************************************************************/
  private JTextField getTxt_nouki_3() {
    if(txt_nouki[3] == null) {
      txt_nouki[3] = new JTextField(); 
      txt_nouki[3].setBounds(280,410,69,19);
      txt_nouki[3].setHorizontalAlignment(JTextField.CENTER);
      txt_nouki[3].setBackground(new Color(230,230,230));
      // The caption is set at creation so the total slot is labelled even before any row is shown.
      txt_nouki[3].setText("合 計");
      txt_nouki[3].setFocusable(false);
    }
    return txt_nouki[3];
  }

	/**
	 * This method initializes txt_hcusu_3
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxt_hcusu_3() {

    // Outstanding-quantity total slot; it shows tb_hcusu[row][3].
    if(txt_hcusu[3] == null) {

		txt_hcusu[3] = new JTextField();
		txt_hcusu[3].setBounds(280, 430, 69, 24);
		txt_hcusu[3].setHorizontalAlignment(SwingConstants.RIGHT);
		txt_hcusu[3].setFocusable(false);

    }

		return txt_hcusu[3];

	}

	/**
	 * Resets the input fields so that their getters create them anew.
	 */
	private void initClear() {

		// The components behind these fields may remain from an earlier dialog (some of the fields
		// are static), so every field is nulled to make the lazy getters build new ones for this
		// instance.
		txt_inyy = null;
		txt_indd = null;
		txt_inmm = null;
		cmb_soko = null;
		txt_denno = null;
		txt_srcode = null;
		txt_srname = null;
		txt_nokyy = null;
		txt_nokmm = null;
		txt_nokdd = null;
		txt_tekiyo = null;
		txt_zeikbn = null;

		// Each row array has five entries, one per detail row.
		for(int i = 0; i < 5; i++) {

			txt_gyo[i] = null;
			txt_shcode[i] = null;
			txt_shname[i] = null;
			txt_suryo[i] = null;
			txt_tani[i] = null;
			txt_mnokyy[i] = null;
			txt_mnokmm[i] = null;
			txt_mnokdd[i] = null;
			txt_tanka[i] = null;
			txt_outtan[i] = null;
			txt_kingak[i] = null;
			txt_shzeikbn[i] = null;
			txt_shzeiritkbn[i] = null;
			txt_zeirit[i] = null;
			txt_taxnam[i] = null;
			txt_taxout[i] = null;
			txt_tax[i] = null;
			txt_ktban[i] = null;
			txt_zaiko[i] = null;
			txt_bikou[i] = null;
			txt_sirsu[i] = null;

		}

		for(int i = 0; i < 4; i++) {

			txt_nouki[i] = null;
			txt_hcusu[i] = null;

		}

		txt_syokei = null;
		txt_zeigak = null;
		txt_gokei = null;

	}

	/**
	 * Builds the labels, adds all components to the dialog and sets today's date.
	 */
	private void setItem() {

		// Labels carry fixed captions and are not kept beyond this method's set-up; all positions
		// match the columns of the fields they head.
		lbl_inymd = new JLabel();
		lbl_inymd.setBounds(20, 10, 89, 19);
		lbl_inymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_inymd.setBackground(new Color(230, 230, 230));
		lbl_inymd.setOpaque(true);
		lbl_inymd.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_inymd.setText("入力日");

		lbl_soko = new JLabel();
		lbl_soko.setBounds(110, 10, 89, 19);
		lbl_soko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_soko.setBackground(new Color(230, 230, 230));
		lbl_soko.setOpaque(true);
		lbl_soko.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_soko.setText("倉　庫");

		lbl_nokymd = new JLabel();
		lbl_nokymd.setBounds(360, 65, 89, 19);
		lbl_nokymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_nokymd.setBackground(new Color(230, 230, 230));
		lbl_nokymd.setOpaque(true);
		lbl_nokymd.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_nokymd.setText("納　　期");

		lbl_tekiyo = new JLabel();
		lbl_tekiyo.setBounds(450, 65, 339, 19);
		lbl_tekiyo.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tekiyo.setBackground(new Color(230, 230, 230));
		lbl_tekiyo.setOpaque(true);
		lbl_tekiyo.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_tekiyo.setText("摘\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000要");

		lbl_zeikbn = new JLabel();
		lbl_zeikbn.setBounds(790, 65, 69, 19);
		lbl_zeikbn.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_zeikbn.setBackground(new Color(230, 230, 230));
		lbl_zeikbn.setOpaque(true);
		lbl_zeikbn.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_zeikbn.setText("税区分");

		lbl_gyo = new JLabel();
		lbl_gyo.setBounds(20, 120, 29, 39);
		lbl_gyo.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_gyo.setBackground(new Color(230, 230, 230));
		lbl_gyo.setOpaque(true);
		lbl_gyo.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_gyo.setText("行");

		lbl_shname = new JLabel();
		lbl_shname.setBounds(200, 120, 249, 19);
		lbl_shname.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_shname.setBackground(new Color(230, 230, 230));
		lbl_shname.setOpaque(true);
		lbl_shname.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_shname.setText("商　　　品　　　名");

		lbl_suryo = new JLabel();
		lbl_suryo.setBounds(450, 120, 69, 19);
		lbl_suryo.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_suryo.setBackground(new Color(230, 230, 230));
		lbl_suryo.setOpaque(true);
		lbl_suryo.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_suryo.setText("数　量");

		lbl_tani = new JLabel();
		lbl_tani.setBounds(520, 120, 69, 19);
		lbl_tani.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tani.setBackground(new Color(230, 230, 230));
		lbl_tani.setOpaque(true);
		lbl_tani.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_tani.setText("単位");

		lbl_mnokymd = new JLabel();
		lbl_mnokymd.setBounds(590, 120, 89, 19);
		lbl_mnokymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_mnokymd.setBackground(new Color(230, 230, 230));
		lbl_mnokymd.setOpaque(true);
		lbl_mnokymd.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_mnokymd.setText("納　期");

		lbl_tanka = new JLabel();
		lbl_tanka.setBounds(680, 120, 89, 19);
		lbl_tanka.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tanka.setBackground(new Color(230, 230, 230));
		lbl_tanka.setOpaque(true);
		lbl_tanka.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_tanka.setText("発注単価");

		lbl_kingak = new JLabel();
		lbl_kingak.setBounds(770, 120, 89, 19);
		lbl_kingak.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_kingak.setBackground(new Color(230, 230, 230));
		lbl_kingak.setOpaque(true);
		lbl_kingak.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_kingak.setText("金　　額");

		lbl_tax = new JLabel();
		lbl_tax.setBounds(50, 140, 149, 19);
		lbl_tax.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tax.setBackground(new Color(230, 230, 230));
		lbl_tax.setOpaque(true);
		lbl_tax.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_tax.setText("税区分");

		lbl_ktban = new JLabel();
		lbl_ktban.setBounds(200, 140, 249, 19);
		lbl_ktban.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ktban.setBackground(new Color(230, 230, 230));
		lbl_ktban.setOpaque(true);
		lbl_ktban.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_ktban.setText("　　型　番　・　規　格");

		lbl_gensu = new JLabel();
		lbl_gensu.setBounds(450, 140, 69, 19);
		lbl_gensu.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_gensu.setBackground(new Color(230, 230, 230));
		lbl_gensu.setOpaque(true);
		lbl_gensu.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_gensu.setText("現在庫");

		lbl_sirsu = new JLabel();
		lbl_sirsu.setBounds(520, 140, 69, 19);
		lbl_sirsu.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_sirsu.setBackground(new Color(230, 230, 230));
		lbl_sirsu.setOpaque(true);
		lbl_sirsu.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_sirsu.setText("仕入済数");

		lbl_bikou = new JLabel();
		lbl_bikou.setBounds(590, 140, 269, 19);
		lbl_bikou.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_bikou.setBackground(new Color(230, 230, 230));
		lbl_bikou.setOpaque(true);
		lbl_bikou.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_bikou.setText("備\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000考");

		lbl_nouki = new JLabel();
		lbl_nouki.setBounds(20, 410, 49, 19);
		lbl_nouki.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_nouki.setBackground(new Color(230, 230, 230));
		lbl_nouki.setOpaque(true);
		lbl_nouki.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_nouki.setText("納　期");

		lbl_hcusu = new JLabel();
		lbl_hcusu.setBounds(20, 430, 49, 24);
		lbl_hcusu.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_hcusu.setBackground(new Color(230, 230, 230));
		lbl_hcusu.setOpaque(true);
		lbl_hcusu.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_hcusu.setText("発注残");

		lbl_syokei = new JLabel();
		lbl_syokei.setBounds(590, 410, 89, 19);
		lbl_syokei.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_syokei.setBackground(new Color(230, 230, 230));
		lbl_syokei.setOpaque(true);
		lbl_syokei.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_syokei.setText("税抜金額計");

		lbl_zeigak = new JLabel();
		lbl_zeigak.setBounds(680, 410, 89, 19);
		lbl_zeigak.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_zeigak.setBackground(new Color(230, 230, 230));
		lbl_zeigak.setOpaque(true);
		lbl_zeigak.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_zeigak.setText("消費税額");

		lbl_gokei = new JLabel();
		lbl_gokei.setBounds(770, 410, 89, 19);
		lbl_gokei.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_gokei.setBackground(new Color(230, 230, 230));
		lbl_gokei.setOpaque(true);
		lbl_gokei.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_gokei.setText("税込金額計");

		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 455, 300, 19);
		lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");


    	// Labels go in first, then buttons and fields. The getters create each component on this
    	// first call, including its listeners.
    	c.add(lbl_inymd, null);
    	c.add(lbl_soko, null);
    	c.add(lbl_nokymd, null);
    	c.add(lbl_tekiyo, null);
    	c.add(lbl_zeikbn, null);
    	c.add(lbl_shname, null);
    	c.add(lbl_suryo, null);
    	c.add(lbl_tani, null);
    	c.add(lbl_mnokymd, null);
    	c.add(lbl_tanka, null);
    	c.add(lbl_kingak, null);
    	c.add(lbl_gyo, null);
    	c.add(lbl_tax, null);
    	c.add(lbl_ktban, null);
    	c.add(lbl_gensu, null);
    	c.add(lbl_sirsu, null);
    	c.add(lbl_bikou, null);
    	c.add(lbl_nouki, null);
    	c.add(lbl_hcusu, null);
    	c.add(lbl_syokei, null);
    	c.add(lbl_zeigak, null);
    	c.add(lbl_gokei, null);
    	c.add(lbl_msg, null);

        // Buttons must exist before any text field's listeners run, because those listeners enable
        // and disable them.
        c.add(getBtn_add(), null);
        c.add(getBtn_mdy(), null);
        c.add(getBtn_del(), null);
        c.add(getBtn_end(), null);
        c.add(getBtn_sir(), null);
        c.add(getBtn_den(), null);
        c.add(getBtn_sho(), null);
        c.add(getBtn_zai(), null);
        c.add(getBtn_can(), null);
        c.add(getBtn_upt(), null);
        c.add(getTxt_inyy(), null);
    	c.add(getTxt_inmm(), null);
    	c.add(getTxt_indd(), null);
    	c.add(getCmb_soko(), null);
    	c.add(getTxt_denno(), null);
    	c.add(getTxt_srcode(), null);
    	c.add(getTxt_srname(), null);
    	c.add(getTxt_nokyy(), null);
    	c.add(getTxt_nokmm(), null);
    	c.add(getTxt_nokdd(), null);
    	c.add(getTxt_tekiyo(), null);
    	c.add(getTxt_zeikbn(), null);

    	// All 22 per-row components are added for each of the five rows, hidden ones included, so
    	// later loops can address any index.
    	for(int i = 0; i < 5; i++) {

    		c.add(getTxt_shcode(i), null);
    		c.add(getTxt_shname(i), null);
    		c.add(getTxt_suryo(i), null);
    		c.add(getTxt_tani(i), null);
    		c.add(getTxt_mnokyy(i), null);
    		c.add(getTxt_mnokmm(i), null);
    		c.add(getTxt_mnokdd(i), null);
    		c.add(getTxt_tanka(i), null);
    		c.add(getTxt_kingak(i), null);
    		c.add(getTxt_zaikbn(i), null);
    		c.add(getTxt_gyo(i), null);
    		c.add(getTxt_taxnam(i), null);
    		c.add(getTxt_ktban(i), null);
    		c.add(getTxt_zaiko(i), null);
    		c.add(getTxt_sirsu(i), null);
    		c.add(getTxt_bikou(i), null);
    		c.add(getTxt_shzeikbn(i), null);
    		c.add(getTxt_shzeiritkbn(i), null);
    		c.add(getTxt_zeirit(i), null);
    		c.add(getTxt_taxout(i), null);
    		c.add(getTxt_tax(i), null);
    		c.add(getTxt_outtan(i), null);

    	}

    	c.add(getTxt_nouki_0(), null);
    	c.add(getTxt_hcusu_0(), null);
    	c.add(getTxt_nouki_1(), null);
    	c.add(getTxt_hcusu_1(), null);
    	c.add(getTxt_nouki_2(), null);
    	c.add(getTxt_hcusu_2(), null);
    	c.add(getTxt_nouki_3(), null);
    	c.add(getTxt_hcusu_3(), null);
    	c.add(getTxt_syokei(), null);
    	c.add(getTxt_zeigak(), null);
    	c.add(getTxt_gokei(), null);

    	// The group makes the three mode radios mutually exclusive; add is selected initially.
    	group = new ButtonGroup();
    	group.add(btn_add);
    	group.add(btn_mdy);
    	group.add(btn_del);

    	// Called only after txt_gyo exists, because clearTable writes the row numbers into those
    	// cells.
    	clearTable();

    	// split the current date (yyyymmdd) into two-digit year, month and day
    	wk_ymd = getItem.getNowymd();
    	// getNowymd gives yyyymmdd: the remainder by 1000000 drops the century, leaving yymmdd,
    	// and dividing by 10000 keeps the two-digit year.
    	wk_yy = (wk_ymd % 1000000) / 10000;
    	wk_mm = (wk_ymd % 10000) / 100;
    	wk_dd = wk_ymd % 100;

    	txt_inyy.setText(Integer.toString(wk_yy));
    	txt_inmm.setText(Integer.toString(wk_mm));
    	txt_indd.setText(Integer.toString(wk_dd));
	}

    private void clearTable(){
    	// Resets all five table rows to empty. The row number i+1 is kept in tb_gyo because
    	// setTable and the display rely on it.
    	for(int i=0;i<5;i++){
        	//商品データ
        	tb_gyo[i] = i+1;
    		tb_shcode[i] = "";
    		tb_shname[i] = "";
    		tb_suryo[i] = 0;
    		tb_tani[i] = "";
    		tb_mnokyy[i] = 0;
    		tb_mnokmm[i] = 0;
    		tb_mnokdd[i] = 0;
    		tb_tanka[i] = 0;
    		tb_outtan[i] = 0;
    		tb_kingak[i] = 0;
    		tb_taxkbn[i] = 0;
    		tb_taxout[i] = 0;
    		tb_tax[i] = 0;
    		tb_taxnam[i] = "";
    		tb_ktban[i] = "";
    		tb_zaiko[i] = 0;
    		tb_sirsu[i] = 0;
    		tb_bikou[i] = "";
    		tb_nyusu[i] = 0;
    		tb_item[i] = 0;
    		tb_shzeikbn[i] = 0;
    		tb_shzeiritkbn[i] = 0;
    		tb_zeirit[i] = 0;
    		tb_zaikbn[i] = 0;
    		for(int j=0;j<4;j++){
    			tb_nouki[i][j] = 0;
    			tb_hcusu[i][j] = 0;
    		}
    		// Clearing the per-row product cache forces the next code entry to read the product
    		// master again.
    		swShonam[i] = false;
    		ol_shcode[i] = "";
    	}
    	// Restores the 1–5 numbering in the row cells, which chkJhzan may have replaced with
    	// stored line numbers.
    	for(int i=0; i<5; i++){
    		txt_gyo[i].setText(Integer.toString(i+1));
    	}
	}

	/**
	 * Returns 1 when no TAX control row exists or it cannot be read; a SQLException is logged.
	 */
	private int chkTax(){
    	// Reads the TAX control row and copies its rates and rule numbers into the sav_* fields;
    	// returns 0 only when that row was read.
    	try{
        	dbCntrol = new DbCntrol();
        	dtCntrol = null;
			// Looked up by the kind key "TAX"; a null result means no such row exists.
			dtCntrol = dbCntrol.readRandom_kbn("TAX",prgname);
			if(dtCntrol == null){
	        	return 1;
	        }
			//ノーエラーの時だけ
			sav_tzeirit = dtCntrol.getInt("ct_tzeirit");
			// All five rate fields are read together so checkHed can later choose between current
			// and new rates without another read.
			sav_tzeirit1 = dtCntrol.getInt("ct_tzeirit1");
			sav_nzeiymd = dtCntrol.getInt("ct_nzeiymd");
			sav_nzeirit = dtCntrol.getInt("ct_nzeirit");
			sav_nzeirit1 = dtCntrol.getInt("ct_nzeirit1");
			// The two generic numeric columns hold the tax timing and the tax rounding mode used
			// everywhere else in this class.
			sav_zeitmg = dtCntrol.getInt("ct_suji1");
			sav_zeirnd = dtCntrol.getInt("ct_suji2");
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname,  msg, e.getStackTrace(), e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
			return 1;
		} finally {
			// The connection is closed on every path, including the early return on a missing row.
			dbCntrol.closeDB(prgname);
		}
		return 0;
    }

    /**
     * Resets the date fields to today and the warehouse to the configured default, as when the
     * dialog opened.
     */
    private void clearG01(){		//初回。スタート時、行一括キャンセル時。
    	//最新のデータに置きかえ
		wk_ymd = getItem.getNowymd();
    	wk_yy = (wk_ymd % 1000000) / 10000;
    	wk_mm = (wk_ymd % 10000) / 100;
    	wk_dd = (wk_ymd % 100);

    	txt_inyy.setText(Integer.toString(wk_yy));
    	txt_inmm.setText(Integer.toString(wk_mm));
    	txt_indd.setText(Integer.toString(wk_dd));
    	// Unlike getCmb_soko, this runs even when the default warehouse is blank.
    	cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));

   	}

    /**
     * Clears the order number and the supplier cache, so the next supplier entry is read from the
     * database.
     */
    private void clearG02(){
    	txt_denno.setText("");
    	swSirnam = false;
		ol_srcode = 0;
	}

    /**
     * Clears the header group: supplier, due date, memo and tax-kind display.
     */
    private void clearG11(){
        txt_srcode.setText("");
    	txt_srname.setText("");
    	txt_nokyy.setText("");
    	txt_nokmm.setText("");
    	txt_nokdd.setText("");
		txt_tekiyo.setText("");
		txt_zeikbn.setText("");
		// In add mode the supplier cache is also reset; in the other modes clearG02, which the
		// callers run first, has already done so.
		if(btn_add.isSelected()){
			swSirnam = false;
			ol_srcode = 0;
		}
	}

    /**
     * Clears every detail row, the breakdown cells and the totals, then the tables behind them.
     */
    private void clearG21(){
   		for(int i=0;i<5;i++){
        	txt_shcode[i].setText("");
        	txt_shname[i].setText("");
        	txt_suryo[i].setText("");
        	txt_tani[i].setText("");
        	txt_mnokyy[i].setText("");
        	txt_mnokmm[i].setText("");
        	txt_mnokdd[i].setText("");
        	txt_tanka[i].setText("");
           	txt_outtan[i].setText("");
        	txt_kingak[i].setText("");
           	txt_shzeikbn[i].setText("");
        	txt_taxout[i].setText("");
        	txt_tax[i].setText("");
        	txt_taxnam[i].setText("");
        	txt_ktban[i].setText("");
        	txt_zaiko[i].setText("");
        	txt_bikou[i].setText("");
      	}
   		for(int i=0;i<4;i++){
   			txt_nouki[i].setText("");
   			txt_hcusu[i].setText("");
   		}
   		txt_syokei.setText("");
   		txt_zeigak.setText("");
   		txt_gokei.setText("");
   		// clearTable resets tb_gyo and the row number cells too, so the numbering stays 1–5.
   		clearTable();
   		// The first row is treated as the current row, so moving among row 1's fields does not
   		// trigger a row check.
   		sav_chkgyo = 1;
   		sav_chklne = 0;
   	}

	//全ロック
    private void lockAll(){
    	// Disables every button and makes every input unfocusable; setGroup starts from this state
    	// and reopens only its own group.
    	btn_add.setEnabled(false);
		btn_mdy.setEnabled(false);
		btn_del.setEnabled(false);
		btn_end.setEnabled(false);
		btn_sir.setEnabled(false);
		btn_den.setEnabled(false);
		btn_sho.setEnabled(false);
		btn_zai.setEnabled(false);
		btn_can.setEnabled(false);
		btn_upt.setEnabled(false);
    	// The two confirmation buttons lose focusability too, so Tab cannot reach them outside
    	// G99.
    	btn_can.setFocusable(false);
		btn_upt.setFocusable(false);
    	cmb_soko.setEnabled(false);
    	txt_inyy.setFocusable(false);
    	txt_inmm.setFocusable(false);
    	txt_indd.setFocusable(false);
    	cmb_soko.setFocusable(false);
    	txt_denno.setFocusable(false);
    	txt_srcode.setFocusable(false);
    	txt_nokyy.setFocusable(false);
    	txt_nokmm.setFocusable(false);
    	txt_nokdd.setFocusable(false);
		txt_tekiyo.setFocusable(false);
	    for(int i=0;i<5;i++){
	    	txt_shcode[i].setFocusable(false);
	    	txt_suryo[i].setFocusable(false);
	    	txt_tani[i].setFocusable(false);
	    	txt_mnokyy[i].setFocusable(false);
	    	txt_mnokmm[i].setFocusable(false);
	    	txt_mnokdd[i].setFocusable(false);
	    	txt_tanka[i].setFocusable(false);
	    	txt_ktban[i].setFocusable(false);
	    	txt_bikou[i].setFocusable(false);
	    	}
	}

    //区域別ロック
  	private void setGroup(String lnk_grp){
    	//全行きロック
    	lockAll();

   		// Group G01 opens the input date and warehouse, plus the back and stock buttons.
   		if(lnk_grp.equals("G01")){	//年月日・入庫先(MenuからStart時）
	    	btn_end.setEnabled(true);
			btn_zai.setEnabled(true);
	    	txt_inyy.setFocusable(true);
	    	txt_inmm.setFocusable(true);
	    	txt_indd.setFocusable(true);
	    	cmb_soko.setEnabled(true);
	    	cmb_soko.setFocusable(true);
			txt_inyy.requestFocusInWindow();
		}
    	// Group G02 opens only the order number and the mode, back, stock and cancel buttons.
    	if(lnk_grp.equals("G02")){	//伝票番号（MenuからStart時、＜確認＞からキャンセル時/＜確認＞からオーケイ時、確認メッセージでいいえ時）
    		btn_add.setEnabled(true);
			btn_mdy.setEnabled(true);
			btn_del.setEnabled(true);
			btn_end.setEnabled(true);
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);
	    	txt_denno.setFocusable(true);
			txt_denno.requestFocusInWindow();
		}
		// Group G11 opens the header fields and moves focus to the supplier code.
		if(lnk_grp.equals("G11")){ //納品先・行へ移動
			btn_add.setEnabled(true);
			btn_mdy.setEnabled(true);
			btn_del.setEnabled(true);
			btn_end.setEnabled(true);
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);
			txt_srcode.setFocusable(true);
			txt_nokyy.setFocusable(true);
	    	txt_nokmm.setFocusable(true);
	    	txt_nokdd.setFocusable(true);
		    txt_tekiyo.setFocusable(true);
	    	txt_srcode.requestFocusInWindow();
		}
		// Group G21 opens the editable fields of all five rows, while unit and the display-only
		// cells stay locked; focus goes to row 1's code.
		if(lnk_grp.equals("G21")){ //行へ移動
	    	btn_zai.setEnabled(true);
	    	btn_can.setEnabled(true);
		    for(int i=0;i<5;i++){
		    	txt_shcode[i].setFocusable(true);
		    	txt_suryo[i].setFocusable(true);
		    	txt_mnokyy[i].setFocusable(true);
		    	txt_mnokmm[i].setFocusable(true);
		    	txt_mnokdd[i].setFocusable(true);
		    	txt_tanka[i].setFocusable(true);
		    	txt_ktban[i].setFocusable(true);
		    	txt_bikou[i].setFocusable(true);
		    	}
		    txt_shcode[0].requestFocusInWindow();
		}
    	// Group G99 opens only update, cancel and stock, and focuses update so Enter confirms.
    	if(lnk_grp.equals("G99")){	//更新確認
    		btn_upt.setEnabled(true);
        	btn_can.setEnabled(true);
        	btn_zai.setEnabled(true);
        	btn_upt.setFocusable(true);
    		btn_can.setFocusable(true);
        	btn_upt.requestFocusInWindow();
	    }
	}

    /**
     * Steps back one group from the given group, clearing what the earlier group would re-enter;
     * always clears the message first.
     */
    private void cancelRtn(String lnk_grp){		//キャンセルボタン時、ローカル→GXXへの汎用化
		lbl_msg.setText("");
		// From G01 the date and warehouse are reset to defaults.
		if(lnk_grp.equals("G01")){
			clearG01();
			grp = "G01";
			setGroup(grp);
			return;
		}
		// From the number group everything below is cleared and input returns to the date.
		if(lnk_grp.equals("G02")){
			clearG02();
			clearG11();
			clearG21();
			grp = "G01";
			setGroup(grp);
			return;
		}
		// From the header, add mode clears it and returns to the date, while modify returns to the
		// number and keeps the read data on screen.
		if(lnk_grp.equals("G11")){
			if(btn_add.isSelected()){			//追加時のみ
	    		clearG11();
	            grp = "G01";
	            setGroup(grp);
	    	}
			if(btn_mdy.isSelected()){		//伝票番号へ
		    	grp = "G02";
		        setGroup(grp);
			}
			return;
		}
		// From the rows, add mode discards the lines; modify keeps them and returns to the header.
		if(lnk_grp.equals("G21")){
			if(btn_add.isSelected()){	//追加時のみ
	    		clearG21();
	            grp = "G11";
	            setGroup(grp);
			}
			if(btn_mdy.isSelected()){		//更新時もキャンセルできる
		    	grp = "G11";
		        setGroup(grp);
			}
			return;
		}
    	// From confirmation, add and modify go back to the rows; delete goes back to the number,
    	// because it never opened the rows.
    	if(lnk_grp.equals("G99")){		//共通
			if(btn_add.isSelected()){
				grp = "G21";
			    setGroup(grp);
			}
			if(btn_mdy.isSelected()){
				grp = "G21";
			    setGroup(grp);
			}
			if(btn_del.isSelected()){
	    		grp = "G02";
		    	setGroup(grp);
	    	}
	    	return;
 	    }
	}

    /**
     * Runs the write for the selected mode and, on success, resets the screen for the next order.
     */
    private void updateProc(){	//更新ボタン時、ローカル→GXXへの汎用化
    	swDbErr = false;
    	// After an add, the date, warehouse and the new number shown in txt_denno stay, and input
    	// restarts at the supplier for the next order.
    	if(btn_add.isSelected()){
    		insertData();
    		if(swDbErr){ return; }
    		// clearG11 and clearG21 leave txt_denno alone, so the number insertData wrote there
    		// stays visible.
    		clearG11();
    		clearG21();
            grp = "G11";
            setGroup(grp);
    	}
    	// After modify or delete the whole order is cleared and the next order number is asked
    	// for.
    	if(btn_mdy.isSelected()){
    		updateData();
    		if(swDbErr){ return; }
			clearG02();
			clearG11();
			clearG21();
			grp = "G02";
			setGroup(grp);
    	}
    	if(btn_del.isSelected()){
    		deleteData();
    		if(swDbErr){ return; }
			clearG02();
			clearG11();
			clearG21();
			grp = "G02";
			setGroup(grp);
    	}
	}

//共通チェックルーチン	
    private int setRtnCode(ItemCheck lnkobj){
    	// Converts an ItemCheck result to 0/1 and shows its message, or clears the message on
    	// success.
    	int rtncode = 0;
    	// Every check method calls this even on success, so a passing check erases any earlier
    	// error text.
    	if(lnkobj.getRtncode() == 0){
    		lbl_msg.setText("");
    		rtncode = 0;
    	}
    	else{
    		lbl_msg.setText(lnkobj.getErrmsg());
    		rtncode = 1;
    	}
		return rtncode;
    }

    private int chkInyy(){		//入力年チェック
		// Blank is an error because the input year is required; a filled value is checked by
		// ItemCheck.checkYear.
		if(txt_inyy.getText().length() != 0){
			if(setRtnCode(itemCheck.checkYear(txt_inyy.getText(),"入力年")) != 0)	return 1;
			// A fresh ItemCheck with code 0 and no message is used to clear the message line on
			// success.
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}else{
			itemCheck = new ItemCheck(1,"入力年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

    /**
     * The month check follows the same required-then-validate pattern as the year.
     */
    private int chkInmm(){		//入力月チェック
		if(txt_inmm.getText().length() != 0){
			if(setRtnCode(itemCheck.checkMonth(txt_inmm.getText(),"入力月")) != 0)	return 1;
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}else{
			itemCheck = new ItemCheck(1,"入力月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

    /**
     * The day check follows the same required-then-validate pattern as the year.
     */
    private int chkIndd(){		//入力日チェック
		if(txt_indd.getText().length() != 0){
			if(setRtnCode(itemCheck.checkDay(txt_indd.getText(),"入力日")) != 0)	return 1;
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}else{
			itemCheck = new ItemCheck(1,"入力日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

    /**
     * Checks the whole input date and registers the DENHZN counter for its month; unparsable parts
     * count as 0.
     */
    private int chkInymd(){		//入力年月日チェック、伝票番号採番
    	wk_yy = 0;
    	try {
    	  wk_yy = Integer.parseInt(txt_inyy.getText());
    	} catch(NumberFormatException e) {
    	}
    	wk_mm = 0;
    	try {
     	  wk_mm = Integer.parseInt(txt_inmm.getText());
     	} catch(NumberFormatException e) {
     	}
    	wk_dd = 0;
    	try {
      	  wk_dd = Integer.parseInt(txt_indd.getText());
     	} catch(NumberFormatException e) {
     	}
    	// All three parts zero skips the date check and the counter step and returns 0; chkInyy,
    	// chkInmm and chkIndd have already rejected blanks.
    	if(wk_yy == 0 && wk_mm == 0 && wk_dd == 0)	return 0;
    	// The two-digit parts are packed as yy*10000+mm*100+dd and 20000000 is added, giving an
    	// eight-digit 20yymmdd string for checkYmd.
    	String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);
    	if(setRtnCode(itemCheck.checkYmd(strymd,"入力年月日")) != 0)	return 1;
    	
    	//番号集（DENHZN）から伝票発行に使用する年/月で採番
    	wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
    	// The counter insert runs in its own transaction, committed at once, before any order rows
    	// exist.
    	try {
    	dbDenno = new DbDenno();
    	daoInsert = new DaoInsert();
		// Autocommit is switched off so the counter insert can be committed or rolled back as one
		// unit.
		CnPostgres.dataAutoCommit(false);
		updateRtn.insertDenno(dbDenno, daoInsert,"DENHZN",wk_yymm);
		CnPostgres.dataCommit(prgname);
		CnPostgres.dataAutoCommit(true);

    	} catch (SQLException e) {
    		// A failure is rolled back and logged, but the date check still ends successfully
    		// below.
    		CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname,  msg, e.getStackTrace(), e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
    	} finally {
			dbDenno.closeDB(prgname);
			daoInsert.closeDB(prgname);
		}
    	// Reaching here means the date passed; the message line is cleared.
    	itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
    	
    }

    /**
     * A null selection can occur only when the warehouse list is empty.
     */
    private int chkSoko(){
    	if(cmb_soko.getSelectedItem() == null){
    		itemCheck = new ItemCheck(1,"倉庫を選択してください。");
        	setRtnCode(itemCheck);
        	return 1;
    	}
    	itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
    }

    /**
     * The order number is required in the number group and must pass checkStr12 before the order
     * is read.
     */
    private int chkDenno(){
		if(txt_denno.getText().length() != 0){
			if(setRtnCode(itemCheck.checkStr12(txt_denno.getText(),"発注番号")) != 0)	return 1;
			// chkJhzan reads the order into the screen and can reject it, for example when every
			// line is already received.
			if(chkJhzan(txt_denno.getText()) != 0)	return 1;
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}else{
			itemCheck = new ItemCheck(1,"発注番号は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

            // ログ出力


	/***************************/
	/***** ｵｰﾀﾞｰﾃﾞｰﾀ読込 *******/
	/***************************/
	private int chkJhzan( String pstrDenno) {

		// Reads an order of kind 'H' by number into the header fields and detail tables, and
		// returns 1 with a message when it is missing, fully received, or partly received in
		// delete mode.
		int wk_srcode = 0;
		String wk_shcode="";

		// Five database objects are opened here and closed together in finally, on every return
		// path.
		try {
			// ﾃﾞｰﾀﾍﾞｰｽｸﾗｽｵﾌﾞｼﾞｪｸﾄ生成
			dbShonam = new DbShonam();
			dbShozan = new DbShozan();
			dbJhzanh = new DbJhzanh();
			dbJhzanb = new DbJhzanb();
			dbSirnam = new DbSirnam();
			// ﾚｺｰﾄﾞｾｯﾄを初期化
			dtShonam = null;
			dtShozan = null;
			dtJhzanh = null;
			dtJhzanb = null;
			dtSirnam = null;

			// ｵｰﾀﾞｰﾃﾞｰﾀ  ﾍｯﾀﾞｰ
			dtJhzanh = dbJhzanh.readRandom_hzn(pstrDenno,prgname) ;
			// A null header means no order with this number exists; the last else branch reports
			// that.
			if (dtJhzanh != null) {

				// 仕入先ｺｰﾄﾞ
				txt_srcode.setText(Integer.toString(dtJhzanh.getInt("jh_torcod")));
				wk_srcode = dtJhzanh.getInt("jh_torcod");
				// 納期
				wk_yy = (dtJhzanh.getInt("jh_nohymd"))%(1000000) /10000;
				// jh_nohymd is yyyymmdd; the same remainder-and-divide steps as the input date
				// split it into two-digit parts.
				wk_mm = (dtJhzanh.getInt("jh_nohymd"))%(10000)/100;
				wk_dd = (dtJhzanh.getInt("jh_nohymd")) % 100;

				txt_nokyy.setText(Integer.toString(wk_yy));
				txt_nokmm.setText(Integer.toString(wk_mm));
				txt_nokdd.setText(Integer.toString(wk_dd));
				txt_tekiyo.setText( dtJhzanh.getString("jh_tekiyo"));

				// 仕入先ﾏｽﾀｰ読込
				dtSirnam = dbSirnam.readRandom_code(wk_srcode,prgname) ;
				if (dtSirnam != null) {

					txt_srname.setText( dtSirnam.getString("sr_name"));

					if (dtSirnam.getInt("sr_zeikbn") == 0) {  // 消費税区分
						// Taxable suppliers show the tax timing; any nonzero supplier tax kind
						// shows "非課税".
						switch (sav_zeitmg) {

							case 0:
								txt_zeikbn.setText( "明細"); break;
							case 1:
								txt_zeikbn.setText( "伝票"); break;
						}
					} else {
						txt_zeikbn.setText( "非課税");
					}
					// Saved for calcKingak, calcTotal and the inserts, which pass it to GetTax.
					sav_zeikbn = dtSirnam.getInt("sr_zeikbn");

					// Decides how calcKingak rounds line amounts for this supplier.
					sav_haskbn = dtSirnam.getInt("sr_haskbn");     // 発注書の印刷区分

				} else {
					txt_srname.setText( "");
					sav_zeikbn = 0;

					sav_haskbn = 0;
				}

				// Marks the supplier as already read, so chkSrcode on an unchanged code skips the
				// database.
				swSirnam = true;                  // 仕入先マスター読込フラグ
				ol_srcode = wk_srcode;

				// 商品数
				int ix = 0;
				// ix counts lines read and ct counts lines that turn out fully received; the two
				// are compared after display.
				int ct = 0;
				// 入荷チェック
				int sw_nyu = 0;

				// SQL文編集
				sqlQuery = "" ;
				// Detail lines of this order in line-number order. The tax line has tax kind 9 and
				// is excluded, so only goods lines are loaded.
				sqlQuery = sqlQuery + " SELECT" ;
				sqlQuery = sqlQuery + " *" ;
				sqlQuery = sqlQuery + " FROM" ;
				sqlQuery = sqlQuery + " jhzan_b" ;
				sqlQuery = sqlQuery + " WHERE" ;
				sqlQuery = sqlQuery + "     jb_trisyu = 'H'" ;
				// Single quotes in the number are doubled before it is embedded in the SQL string
				// literal.
				sqlQuery = sqlQuery + " AND jb_jhno = '" + (pstrDenno == null ? null : pstrDenno.replace("'", "''")) + "' " ;
				sqlQuery = sqlQuery + " AND jb_shzeikbn != 9" ;
				sqlQuery = sqlQuery + " ORDER BY" ;
				sqlQuery = sqlQuery + " jb_jhgno" ;
				// ｵｰﾀﾞｰﾃﾞｰﾀ 明細読込
				dtJhzanb = dbJhzanb.readSequential(sqlQuery, prgname);
				// Lines fill the tables in read order: the first line goes to index 0, the second
				// to 1, and so on, whatever their stored line numbers.
				while (dtJhzanb != null) {
					if(dtJhzanb.getInt("jb_shzeikbn")!=9){
						// The code is also kept in wk_shcode so the per-row cache below records
						// it.
						tb_shcode[ix] = dtJhzanb.getString("jb_shocod");
						wk_shcode = dtJhzanb.getString("jb_shocod");
						tb_shname[ix] = dtJhzanb.getString("jb_shonam");
						tb_suryo[ix]  = dtJhzanb.getDouble("jb_suryo");
						tb_tani[ix] = dtJhzanb.getString("jb_tani");
						// jb_rieki holds the line due date as yyyymmdd, split here into two-digit
						// year, month and day.
						tb_mnokyy[ix] = dtJhzanb.getInt("jb_rieki") % (1000000) /10000;
						tb_mnokmm[ix] = dtJhzanb.getInt("jb_rieki") % (10000)/100;
						tb_mnokdd[ix] = dtJhzanb.getInt("jb_rieki") % (100);

						tb_tanka[ix] = dtJhzanb.getDouble("jb_tanka");
						tb_outtan[ix] = dtJhzanb.getDouble("jb_outtan");
						tb_kingak[ix] = dtJhzanb.getInt("jb_kingak");
						tb_gyo[ix] = dtJhzanb.getInt("jb_jhgno");
						tb_taxkbn[ix] = dtJhzanb.getInt("jb_shzeikbn");
						tb_taxout[ix] = dtJhzanb.getInt("jb_taxout");
						tb_tax[ix]    = dtJhzanb.getInt("jb_tax");
						// Tax kind 0 is shown as "税抜" and 1 as "税込", each with "-軽減" and the
						// reduced rate when the rate kind is nonzero; kind 2 is "非課税" with rate 0.
						switch ( dtJhzanb.getInt("jb_shzeikbn")) {
							// 税抜
							case 0:
								if ( dtJhzanb.getInt("jb_shzeiritkbn") == 0) {
									tb_taxnam[ix] = "税抜";
									tb_zeirit[ix] = sav_zeirit;
								} else {
									tb_taxnam[ix] = "税抜-軽減";
									tb_zeirit[ix] = sav_zeirit1;
								}
								break;
							case 1:
								if ( dtJhzanb.getInt("jb_shzeiritkbn") == 0) {
									tb_taxnam[ix] = "税込";
									tb_zeirit[ix] = sav_zeirit;
								} else {
									tb_taxnam[ix] = "税込-軽減";
									tb_zeirit[ix] = sav_zeirit1;
								}
								break;
							case 2:
								tb_taxnam[ix] = "非課税";
								tb_zeirit[ix] = 0;
								break;
						}
						tb_ktban[ix] = dtJhzanb.getString("jb_ktban");
						// jb_genka is read as the quantity already received: shown in the 仕入済数
						// column and copied to tb_nyusu below.
						tb_sirsu[ix] = dtJhzanb.getDouble("jb_genka");
						tb_bikou[ix] = dtJhzanb.getString("jb_bikou");
						tb_shzeikbn[ix] = dtJhzanb.getInt("jb_shzeikbn");
						tb_shzeiritkbn[ix] = dtJhzanb.getInt("jb_shzeiritkbn");
						tb_zeirit[ix] = dtJhzanb.getInt("jb_zeirit");

						// tb_nyusu later blocks changes to received lines and is written back when
						// the order is rewritten.
						tb_nyusu[ix] = dtJhzanb.getDouble("jb_genka");

						// Any received quantity in any line marks the order as partly received,
						// which blocks deletion.
						if ( dtJhzanb.getDouble("jb_genka") != 0) {
							sw_nyu = 1 ;
						}

						// 商品ﾏｽﾀｰを読込み在庫数・ﾌﾗｸﾞを代入
						dtShonam = dbShonam.readRandom_code(dtJhzanb.getString("jb_shocod"),prgname) ;

						// 商品ﾏｽﾀｰ正常
						if (dtShonam != null) {

							// Product master values override the stored tax kind and rate kind, so
							// totals use the master's current settings.
							tb_item[ix] = dtShonam.getInt("sh_item");

							tb_shzeikbn[ix] = dtShonam.getInt("sh_zeikbn");
							tb_shzeiritkbn[ix] = dtShonam.getInt("sh_zeiritkbn");
							tb_zaikbn[ix] = dtShonam.getInt("sh_zaikbn");

							// Only stock-controlled products get an available-stock figure; the
							// others show 0.
							if (dtShonam.getInt("sh_zaikbn") == 0 ) {

								dtShozan = dbShozan.readRandom_code(dtJhzanb.getInt("jb_soko"),dtJhzanb.getString("jb_shocod"),prgname) ;
								if (dtShozan != null) {

									// Available stock is the on-hand count minus the
									// already-committed count; a missing stock record gives 0.
									tb_zaiko[ix] = dtShozan.getDouble("sz_gensu") - dtShozan.getDouble("sz_jcusu");

								} else {
									tb_zaiko[ix] = 0;
								}
							} else { tb_zaiko[ix] = 0; }
						} else {
							tb_item[ix] = 0;
							tb_shzeikbn[ix] = 0;
							tb_shzeiritkbn[ix] = 0;
							tb_zeirit[ix] = 0;
							tb_zaikbn[ix] = 0;
							tb_zaiko[ix] = 0;
						}
					}
					else{
						txt_syokei.setText( edtRtn.intToString( dtJhzanb.getInt("jb_taxout"), 8));    // 商計  消費税ｵﾌ時は主計と同じ
						txt_zeigak.setText( edtRtn.intToString( dtJhzanb.getInt("jb_tax"), 8));      // 消費税額
						txt_gokei.setText( edtRtn.intToString( dtJhzanb.getInt("jb_kingak"), 8));           // 合計

					}
					// Each loaded line is marked as read, with its code cached, so re-entering the
					// same code skips the master lookup.
					swShonam[ix] = true;          // 商品マスター読み込みフラグ
					ol_shcode[ix] = wk_shcode;    // 商品マスター読込みキー
					ix++;

					// 次のﾚｺｰﾄﾞ
					dtJhzanb = dbJhzanb.readNext();
				}

				// Rows whose table entry has no product code stay blank.
				for (int i = 0; i < 5; i++) {
					if ( tb_shcode[i].length() == 0) { continue; }
					txt_shcode[i].setText( tb_shcode[i]);
					txt_shname[i].setText( tb_shname[i]);
					// Numbers are formatted with the configured decimals: quantities with pnt_su,
					// prices with pnt_tan, amounts as integers.
					txt_suryo[i].setText( edtRtn.doubleToString( tb_suryo[i], 7, GyomCommon.pnt_su));
					txt_tani[i].setText( tb_tani[i]);
					txt_mnokyy[i].setText( Integer.toString(tb_mnokyy[i]));
					txt_mnokmm[i].setText( Integer.toString(tb_mnokmm[i]));
					txt_mnokdd[i].setText( Integer.toString(tb_mnokdd[i]));

					txt_tanka[i].setText( edtRtn.doubleToString( tb_tanka[i], 8, GyomCommon.pnt_tan));
					txt_outtan[i].setText( edtRtn.doubleToString( tb_outtan[i], 8, GyomCommon.pnt_tan));
					txt_kingak[i].setText( edtRtn.intToString( tb_kingak[i], 9));
					txt_gyo[i].setText( Integer.toString( tb_gyo[i]));
					txt_shzeikbn[i].setText( Integer.toString( tb_taxkbn[i]));

					txt_taxout[i].setText( Integer.toString( tb_taxout[i]));
					txt_tax[i].setText( Integer.toString( tb_tax[i]));
					txt_taxnam[i].setText( tb_taxnam[i]);
					txt_ktban[i].setText( tb_ktban[i]);
					txt_zaiko[i].setText( edtRtn.doubleToString( tb_zaiko[i], 7, GyomCommon.pnt_su));
					txt_sirsu[i].setText( edtRtn.doubleToString( tb_sirsu[i], 7, GyomCommon.pnt_su));
					txt_bikou[i].setText( tb_bikou[i]);
					txt_shzeikbn[i].setText( edtRtn.intToString( tb_shzeikbn[i], 1));
					txt_shzeiritkbn[i].setText( edtRtn.intToString( tb_shzeiritkbn[i], 1));
					txt_zeirit[i].setText( edtRtn.intToString( tb_zeirit[i], 2));
					/*  入荷済みは修正出来ない */
					if ( tb_suryo[i] == tb_zaiko[i]) {
						// 商品ｺｰﾄﾞ
						txt_shcode[i].setFocusable(false);
						// 客先品番
						txt_ktban[i].setFocusable(false);
						// 数量
						txt_suryo[i].setFocusable(false);

						// A line whose ordered quantity equals the available stock becomes
						// read-only, and the line is counted as received.
						txt_tani[i].setFocusable(false);
						txt_mnokyy[i].setFocusable(false);
						txt_mnokmm[i].setFocusable(false);
						txt_mnokdd[i].setFocusable(false);
						// 単価
						txt_tanka[i].setFocusable(false);
						// 備考
						txt_bikou[i].setFocusable(false);
						// ct counts such locked lines; it is compared with the number of lines
						// read.
						ct++;
					}
				}
				// 全ての商品が在庫数＝数量の場合
				if ( ix == ct) {

					// Equal counts mean every line is locked, so the order cannot be edited; this
					// also happens when the order has no goods lines, since 0 equals 0.
					itemCheck = new ItemCheck(1, "発注データ　仕入済み。");
					setRtnCode(itemCheck);
					return 1;
					// 削除モードで入荷済みデータが存在する場合
				} else if (btn_del.isSelected() && sw_nyu == 1 ) {
					// Deleting would discard received quantities, so a partly received order
					// cannot be deleted.
					itemCheck = new ItemCheck(1, "入荷済みデータが存在します。");
					setRtnCode(itemCheck);
					return 1;
				}
				return 0;
			} else {
				// No header row was found for this number, so the order is reported as not
				// registered.
				itemCheck = new ItemCheck(1,"受発注残データ未登録。");
				setRtnCode(itemCheck);
				return 1;
			}

		} catch ( SQLException e ){

			// A database failure is logged with the last SQL built and reported as a failed read.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace() , e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			return 1 ;

		} finally {
			// DB切断
			dbShonam.closeDB(prgname);
			dbShozan.closeDB(prgname);
			dbJhzanh.closeDB(prgname);
			dbJhzanb.closeDB(prgname);
			dbSirnam.closeDB(prgname);
		}
	}

	/******************************/
	/*****   仕入先ｺｰﾄﾞﾁｪｯｸ  ******/
	/******************************/
	private int chkSrcode() {

		// The supplier code is required; an empty field fails before any parsing.
		if ( txt_srcode.getText().length() == 0) {
			itemCheck = new ItemCheck(1,"仕入先コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		// checkIntPls6 limits the code to a positive integer of at most six digits before it is
		// parsed.
		if ( setRtnCode(itemCheck.checkIntPls6(txt_srcode.getText(), "仕入先コード")) != 0) { return 1; }

		// 読み込み・ｾｯﾄ
		if ( !readSirnam( Integer.parseInt(txt_srcode.getText()) )) { return 1; }

		// The supplier was found and accepted, so the message line is cleared.
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/***********************************/
	/*****   仕入先ﾏｽﾀｰ読込み＆ｾｯﾄ  ******/
	/**********************************/
	private boolean readSirnam( int pintSircd) {

		// 読み込みチェック
		if ( swSirnam) {
			// An unchanged code returns at once, which also skips the received-quantity test
			// below.
			if ( pintSircd == ol_srcode) { return true; }
		}

		// A different code is read from the supplier master; a missing code fails with "未登録".
		try {
			// ﾃﾞｰﾀﾍﾞｰｽｸﾗｽｵﾌﾞｼﾞｪｸﾄ生成
			dbSirnam = new DbSirnam();

			// ﾚｺｰﾄﾞｾｯﾄを初期化
			dtSirnam = null;

			// 仕入先ﾏｽﾀｰをﾗﾝﾀﾞﾑ・ﾘｰﾄﾞ
			dtSirnam = dbSirnam.readRandom_code(pintSircd,prgname) ;

			// 仕入先ﾏｽﾀｰ異常
			if (dtSirnam == null) {

				itemCheck = new ItemCheck(1,"仕入先コード未登録。");
				setRtnCode(itemCheck);
				return false;
			}

			// Name and tax-kind display are filled before the modify-mode check, so they show the
			// new supplier even when the change is refused.
			txt_srname.setText( dtSirnam.getString("sr_name"));

			// 消費税区分
			if (dtSirnam.getInt("sr_zeikbn") == 0) {
				if ( sav_zeitmg == 0) {
					txt_zeikbn.setText( "明細");
				} else {
					txt_zeikbn.setText( "伝票");
				}
			} else {
				txt_zeikbn.setText( "非課税");
			}

			// Saved before any refusal; a refused change still leaves this supplier's tax kind and
			// rounding mode in effect.
			sav_zeikbn = dtSirnam.getInt("sr_zeikbn");

			sav_haskbn = dtSirnam.getInt("sr_haskbn");     // 発注書の印刷区分

			//  入荷済み時は仕入先変更不可
			if (btn_mdy.isSelected()) {
				// In modify mode, any received quantity on any line forbids switching to another
				// supplier.
				for (int i = 0; i < 5; i ++) {
					if ( tb_nyusu[i] != 0) {

						itemCheck = new ItemCheck(1,"既に仕入済みのため変更不可　！");
						setRtnCode(itemCheck);
						return false;
					}
				}
			}

			// Only an accepted supplier updates the cache; a refused one is read again next time.
			swSirnam = true;                  // 仕入先マスター読込フラグ
			ol_srcode = pintSircd;            // 仕入先コード保存

		} catch ( SQLException e ){

			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace() , e.getClass().getName(), e.getMessage(),"");
			e.printStackTrace();
			return false;

		} finally {
			// DB切断
			dbSirnam.closeDB(prgname);
		}

		return true;
	}

	//  納期（年）
	private int chkNokyy() {

		// The header due date is optional; only a filled year is validated.
		if ( txt_nokyy.getText().length() != 0) {

			if ( setRtnCode(itemCheck.checkYear(txt_nokyy.getText(), "納期年")) != 0) { return 1; }
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	//  納期（月）
	private int chkNokmm() {

		// The due month is optional; only a filled value is checked.
		if ( txt_nokmm.getText().length() != 0) {

			if ( setRtnCode(itemCheck.checkMonth(txt_nokmm.getText(), "納期月")) != 0) { return 1; }
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	// 納期(日)
	private int chkNokdd() {

		// The due day is optional; only a filled value is checked.
		if ( txt_nokdd.getText().length() != 0) {

			if ( setRtnCode(itemCheck.checkDay(txt_nokdd.getText(), "納期日")) != 0) { return 1; }
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	//----------------------------------------------------------------------
    /**
    * 入力チェック
    * @return 0 = OK / 1 = NG
    */

//	-------------------------------------------------------------------------
	private int chkNokymd() {
		// Checks the full header due date: unparsable parts count as 0, and the date must not be
		// earlier than the input date.
		wk_yy = 0;
		try {	wk_yy = Integer.parseInt(txt_nokyy.getText());
		} catch (NumberFormatException e) {	wk_yy = 0; }
		wk_mm = 0;
		try {	wk_mm = Integer.parseInt(txt_nokmm.getText());
		} catch (NumberFormatException e) {	wk_mm = 0; }
		wk_dd = 0;
		try {	wk_dd = Integer.parseInt(txt_nokdd.getText());
		} catch (NumberFormatException e) {	wk_dd = 0; }

		// キー情報．納期にデフォルト値を設定。
		// キー情報．納期が入力されていない場合、処理年月日が入力されているとみなす。
		if (   wk_yy == 0
			&& wk_mm == 0
			&& wk_dd == 0)
		{	txt_nokyy.setText(txt_inyy.getText());
			// When all parts are blank or zero, the due date is copied from the input date, so the
			// rows default to it too.
			txt_nokmm.setText(txt_inmm.getText());
			txt_nokdd.setText(txt_indd.getText());
			wk_yy = Integer.parseInt(txt_nokyy.getText());
			wk_mm = Integer.parseInt(txt_nokmm.getText());
			wk_dd = Integer.parseInt(txt_nokdd.getText());
		}

		// The parts are packed into a 20yymmdd string for checkYmd, as in chkInymd.
		String strymd = Integer.toString(20000000 + ((wk_yy * 10000) + (wk_mm * 100) + wk_dd));
		if (setRtnCode(itemCheck.checkYmd(strymd,"納期年月日")) != 0 )	{
			return 1;
		}
		// Parsing the field text again picks up the defaults copied in above.
		wk_yy = Integer.parseInt(txt_nokyy.getText());
		wk_mm = Integer.parseInt(txt_nokmm.getText());
		wk_dd = Integer.parseInt(txt_nokdd.getText());
		// Both dates become (2000+yy)*10000+mm*100+dd, so comparing the integers compares the
		// dates in time order.
		int wk_nokymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
		wk_yy = Integer.parseInt(txt_inyy.getText());
		wk_mm = Integer.parseInt(txt_inmm.getText());
		wk_dd = Integer.parseInt(txt_indd.getText());
		int wk_inymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
		// 入力日付以前の納期の場合、エラー
		      if (wk_nokymd < wk_inymd) {
					// A due date before the input date is refused.
					itemCheck = new ItemCheck(1,"入力日付以前の納期が入力されています。");
					setRtnCode(itemCheck);
					return 1;
			}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	// 摘要
	private int chkTekiyo() {

		// The memo is optional; when filled, checkStr60 limits its length.
		if (txt_tekiyo.getText().length() !=0) {
			if (setRtnCode(itemCheck.checkStr60(txt_tekiyo.getText(),"摘要")) != 0 ) {
	    		return 1;
	    	}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
	}

// 商品コード
	private int chkShcode(int ix) {

		// A blank code means the row is unused, which is allowed.
		if (txt_shcode[ix].getText().length() == 0) {
			return 0;
		}
		// Codes must pass checkStrHlf20 before the previous-row rule and the master lookup.
		if (setRtnCode(itemCheck.checkStrHlf20(txt_shcode[ix].getText(),"商品コード")) !=0 ) {
    		return 1;
		}
		//前行が未入力の場合エラー
		if (ix != 0) {
			// Rows must be filled top to bottom: a code in row ix needs a code in row ix-1.
			if (txt_shcode[ix-1].getText().length() == 0) {
				itemCheck = new ItemCheck(1,"前行が未入力です。");
				setRtnCode(itemCheck);
				return 1;
			}
		}
		//商品データ取得
        if (checkShonam(txt_shcode[ix].getText(),ix) == false) {
        	// An unknown code or a refused change has already set the message in checkShonam.
        	return 1;
        }

		// 明細エリア入力補助：明細納期が未入力の場合、キー情報．納期を設定する
        if (   txt_mnokyy[ix].getText().length() == 0
            && txt_mnokmm[ix].getText().length() == 0
            && txt_mnokdd[ix].getText().length() == 0) {
        	// A blank line due date defaults to the header due date.
        	txt_mnokyy[ix].setText(txt_nokyy.getText());
        	txt_mnokmm[ix].setText(txt_nokmm.getText());
        	txt_mnokdd[ix].setText(txt_nokdd.getText());
        }

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
	}

// 商品コードチェック＆読み込み
    private boolean checkShonam(String pstrShocd, int ix) {
    	// Loads product data for row ix: name, spec, unit, price from the price master, stock, tax
    	// fields, amount and the outstanding-order breakdown. Returns false when the code is
    	// unknown, may not change, or the read fails.
    	String wk_shcode    = "";
		int wk_srcode   = 0;
		int wk_soko     = 0;

    	// 商品コード変更チェック
    	int wkgyo = Integer.parseInt(txt_gyo[ix].getText()) -1;
        // The condition both stores whether the code equals the cached one and tests it, so an
        // unchanged code returns true at once without database access.
        if (swShonam[wkgyo] = pstrShocd.equals(ol_shcode[wkgyo])) {
			return true;
		}
        // A line with a received quantity keeps its product; a different code is refused here.
        if (tb_nyusu[wkgyo] != 0) {
        	itemCheck = new ItemCheck(1,"入荷済みのため商品コード変更不可。");
			setRtnCode(itemCheck);
			return false;
		}

		// 商品マスタより商品データ取得
		wk_shcode = pstrShocd;
		// 処理年月
		wk_yy = Integer.parseInt(txt_inyy.getText());
		wk_mm = Integer.parseInt(txt_inmm.getText());
		wk_dd = Integer.parseInt(txt_indd.getText());
		// The input date as yyyymmdd selects which unit price applies in calcKaiTanka.
		wk_ymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
		// 仕入先コード
		wk_srcode = Integer.parseInt(txt_srcode.getText());
		// 倉庫コード
		wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());

        // Six DB objects and a DAO are opened for the lookup and closed together in finally.
        try {
            dbCntrol     = new DbCntrol();
            dbSirnam     = new DbSirnam();
            dbShonam     = new DbShonam();
            dbShozan     = new DbShozan();
            dbTanka      = new DbTanka();
            dbJhzanh     = new DbJhzanh();

            daoSelect    = new DaoSelect();

            dtSirnam     = null;
            dtShonam     = null;
            dtShozan     = null;

            // A null product record falls through to the "未登録" message and the final return false.
            dtShonam = dbShonam.readRandom_code(wk_shcode,prgname);
        	if (dtShonam != null) {	//商品名
        		txt_shname[ix].setText(dtShonam.getString("sh_name"));
				//型番・規格
	  			txt_ktban[ix].setText(dtShonam.getString("sh_ktban"));
	  			//単位
	  			txt_tani[ix].setText(dtShonam.getString("sh_tani"));
				//消費税区分・税率区分セット
	  			tb_shzeikbn[ix]    = dtShonam.getInt("sh_zeikbn");
				tb_shzeiritkbn[ix] = dtShonam.getInt("sh_zeiritkbn");
				//在庫区分退避
				tb_zaikbn[ix]      = dtShonam.getInt("sh_zaikbn");

				//商品単価マスタ検索
				gtTanka = gtTanka.calcKaiTanka(daoSelect,wk_srcode,wk_shcode,wk_ymd);
				//商品コード変更時単価をセット
  				if (!wk_shcode.equals(ol_shcode[ix])) {
	  				// The master price is written only when the code differs from the cached one,
	  				// so a price typed earlier for the same product is kept.
	  				txt_tanka[ix].setText(edtRtn.doubleToString(gtTanka.getGentan(),8,GyomCommon.pnt_tan));
	  			}
				// 在庫マスタ検索
				if (dtShonam.getInt("sh_zaikbn") ==0) {
					// Stock is looked up by warehouse and product; available stock is on-hand
					// minus committed.
					dtShozan = dbShozan.readRandom_code(wk_soko,wk_shcode, prgname);
        			if (dtShozan != null) {	//在庫
	  					// Shown with pnt_su decimals; products without stock control leave the
	  					// cell blank.
	  					double wk_zaiko = dtShozan.getDouble("sz_gensu") - dtShozan.getDouble("sz_jcusu");
						txt_zaiko[ix].setText(edtRtn.doubleToString(wk_zaiko,8,GyomCommon.pnt_su));
	  				} else { txt_zaiko[ix].setText(""); }
				} else {
	  					txt_zaiko[ix].setText("");
				}

				//課税形態　通常処理=0・非課税処理=1
				//非課税処理時税区分・税率区分セット
				if (sav_zeikbn ==0) {
					// For a taxable supplier the product's tax kind and rate kind are used, and
					// the tax name and rate follow the same rules as in chkJhzan.
					txt_shzeikbn[ix].setText(Integer.toString(dtShonam.getInt("sh_zeikbn")));
					txt_shzeiritkbn[ix].setText(Integer.toString(dtShonam.getInt("sh_zeiritkbn")));
					switch ( dtShonam.getInt("sh_zeikbn") ) {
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
				// A supplier tax kind of 1 forces the line to tax kind 2 with rate kind 0, shown
				// as "非課税".
				if (sav_zeikbn ==1) {
	      			txt_shzeikbn[ix].setText("2");
		      		txt_shzeiritkbn[ix].setText("0");
	  		      	txt_taxnam[ix].setText("非課税");
				}

				//エリア退避
				tb_item[ix]        = dtShonam.getInt("sh_item");
				// tb_shzeikbn and tb_shzeiritkbn take the product's values again even after a
				// supplier override; calcTotal and the inserts read these table entries.
				tb_shzeikbn[ix]    = dtShonam.getInt("sh_zeikbn");
				tb_shzeiritkbn[ix] = dtShonam.getInt("sh_zeiritkbn");
				tb_zaikbn[ix]      = dtShonam.getInt("sh_zaikbn");

	  			// 金額計算
				calcKingak(ix);
         		//商品コード退避およびセット
        		ol_shcode[ix] = txt_shcode[ix].getText();
        		// The table index comes from the row number cell, so the breakdown is stored under
        		// the same index setDsphcu reads.
        		int idx = Integer.parseInt(txt_gyo[ix].getText()) -1;
				// jhzanRead uses dbJhzanh opened above, so it must run inside this try block.
				jhzanRead(wk_soko,wk_shcode,idx);
         		setDsphcu(ix);
         		// The cache is updated only after a successful load, so a failed code is read
         		// again next time.
         		swShonam[wkgyo] = true;
         		ol_shcode[wkgyo] = pstrShocd;
                return true;

			} else {
    			// An unknown code leaves the screen fields as they were and only shows the
    			// message.
    			itemCheck = new ItemCheck(1,"商品コード未登録。");
	    		setRtnCode(itemCheck);
    		}
        } catch (SQLException e) {
        	String msg = "データベース異常";
			this.logWrite.logWrite(this.prgname,msg,e.getStackTrace(),
				e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();

        	return false;
        } finally {
            // Every object opened above is closed, whichever path left the try block.
            dbCntrol.closeDB(this.prgname);
    	    dbSirnam.closeDB(this.prgname);
    		dbShonam.closeDB(this.prgname);
    	    dbShozan.closeDB(this.prgname);
    	    dbTanka.closeDB(this.prgname);
    	    dbJhzanh.closeDB(this.prgname);

    	    daoSelect.closeDB(this.prgname);
    	}
        // Reached only when the product was not found; the message is already set.
        return false;
    }

// 数量
	private int chkSuryo(int ix) {
		// Validates the quantity of row ix, then reformats it and recomputes the line amount.
		double wk_suryo = 0;

		//行番号
		int wkgyo = Integer.parseInt(txt_gyo[ix].getText()) -1;

		// A blank quantity is allowed only on a row without a product.
		if (txt_suryo[ix].getText().length() == 0) {
			if (txt_shcode[ix].getText().length() == 0) {
				return 0;
			}
			itemCheck = new ItemCheck(1,"数量は必須入力です。");
	   		setRtnCode(itemCheck);
			return 1;
		}
		// checkDbl8Suryo checks the numeric format before the value is parsed.
		if (setRtnCode(itemCheck.checkDbl8Suryo(txt_suryo[ix].getText(),"数量")) != 0 ) {
    		return 1;
    	}
    	try{
    		wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText()));
    	}catch(NumberFormatException e){
    		wk_suryo = 0;
    	}
		// Zero is refused, including text that parses to 0.
		if ( wk_suryo == 0 ) {
			itemCheck = new ItemCheck(1,"数量は0以外を入力してください。");
    		setRtnCode(itemCheck);
			return 1;
		}
    	wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText()));
		// The ordered quantity may not drop below what has already been received for the line.
		if ( wk_suryo < tb_nyusu[wkgyo]) {
			itemCheck = new ItemCheck(1,"入荷済み数量は発注数量より大きい。");
    		setRtnCode(itemCheck);
			return 1;
		}
    	// The value is shown with pnt_su decimals, and calcKingak then uses the new quantity.
    	txt_suryo[ix].setText(edtRtn.doubleToString(wk_suryo,8,GyomCommon.pnt_su));

    	// 金額計算
		calcKingak(ix);

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
	}

// 明細納期年
	private int chkMnokyy(int ix) {

		// The line due year is optional; only a filled value is checked.
		if (txt_mnokyy[ix].getText().length() != 0)	{
			if (setRtnCode(itemCheck.checkYear(txt_mnokyy[ix].getText(),"明細納期年")) != 0 )	{
    			return 1;
			}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

// 明細納期月
	private int chkMnokmm(int ix) {

		// The line due month is optional; only a filled value is checked.
		if (txt_mnokmm[ix].getText().length() != 0)	{
  			if (setRtnCode(itemCheck.checkMonth(txt_mnokmm[ix].getText(),"明細納期月")) != 0 )	 {
    			return 1;
			}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

// 明細納期日
	private int chkMnokdd(int ix) {

		// The line due day is optional; only a filled value is checked.
		if (txt_mnokdd[ix].getText().length() !=0) {
			if (setRtnCode(itemCheck.checkDay(txt_mnokdd[ix].getText(),"明細納期日")) != 0 ) {
    			return 1;
			}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

//	明細納期年月日
	private int chkMnokymd(int ix) {
		// Checks the full line due date of row ix the same way chkNokymd checks the header date,
		// with the header due date as the default.
		wk_yy = 0;
		try {	wk_yy = Integer.parseInt(txt_mnokyy[ix].getText());
		} catch (NumberFormatException e) {	wk_yy = 0; }
		wk_mm = 0;
		try {	wk_mm = Integer.parseInt(txt_mnokmm[ix].getText());
		} catch (NumberFormatException e) {	wk_mm = 0; }
		wk_dd = 0;
		try {	wk_dd = Integer.parseInt(txt_mnokdd[ix].getText());
		} catch (NumberFormatException e) {	wk_dd = 0; }

		// 明細納期にデフォルト値を設定。
		// 				明細納期が入力されていない場合、キー情報．納期が入力されているとみなす。
		if (   wk_yy == 0
			&& wk_mm == 0
			&& wk_dd == 0)
		{	txt_mnokyy[ix].setText(txt_nokyy.getText());
			// All parts blank or zero copies the header due date into the row.
			txt_mnokmm[ix].setText(txt_nokmm.getText());
			txt_mnokdd[ix].setText(txt_nokdd.getText());
			wk_yy = Integer.parseInt(txt_mnokyy[ix].getText());
			wk_mm = Integer.parseInt(txt_mnokmm[ix].getText());
			wk_dd = Integer.parseInt(txt_mnokdd[ix].getText());
		}

		// The packed 20yymmdd string goes to checkYmd, as for the header.
		String strymd = Integer.toString(20000000 + ((wk_yy * 10000) + (wk_mm * 100) + wk_dd));
		if (setRtnCode(itemCheck.checkYmd(strymd,"明細納期年月日")) != 0 )	{
			return 1;
		}
		wk_yy = Integer.parseInt(txt_mnokyy[ix].getText());
		wk_mm = Integer.parseInt(txt_mnokmm[ix].getText());
		wk_dd = Integer.parseInt(txt_mnokdd[ix].getText());
		// Line due date and input date become comparable yyyymmdd integers.
		int wk_nokymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
		wk_yy = Integer.parseInt(txt_inyy.getText());
		wk_mm = Integer.parseInt(txt_inmm.getText());
		wk_dd = Integer.parseInt(txt_indd.getText());
		int wk_inymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
		// 入力日付以前の明細納期の場合、エラー
		      if (wk_nokymd < wk_inymd) {
					// A line due date before the input date is refused.
					itemCheck = new ItemCheck(1,"入力日付以前の明細納期が入力されています。");
					setRtnCode(itemCheck);
				return 1;
			}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);

		return 0;
	}

// 単価
	private int chkTanka(int ix) {

		// A typed unit price is validated, reformatted with pnt_tan decimals and priced into the
		// line amount.
		if (txt_tanka[ix].getText().length() != 0) {
    		if (setRtnCode(itemCheck.checkDbl8Tanka(txt_tanka[ix].getText(),"単価")) != 0 ) {
	    		return 1;
    		}
    		// Parsing after checkDbl8Tanka has passed, with separators removed by toNoFormat.
    		double sv_tanka = Double.parseDouble(edtRtn.toNoFormat(txt_tanka[ix].getText()));
	    	txt_tanka[ix].setText(edtRtn.doubleToString(sv_tanka,8,GyomCommon.pnt_tan));
			// 金額計算
			calcKingak(ix);

			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}
		// A blank price is fine only on a row without a product.
		if (txt_shcode[ix].getText().length() == 0) {
			return 0;
		}
		// A product row with a blank price fails with "単価は必須入力です。".
		itemCheck = new ItemCheck(1,"単価は必須入力です。");
   		setRtnCode(itemCheck);
		return 1;
	}

// 型番・規格
	private int chkKtban(int ix) {

		// The spec is optional; when filled, checkStr40 limits its length.
		if (txt_ktban[ix].getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStr40(txt_ktban[ix].getText(),"型番･規格")) != 0 ) {
	  			return 1;
			}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
	}

// 備考
	private int chkBikou(int ix) {

		// A filled remark must pass checkStr60, and it requires a product code on the row.
		if (txt_bikou[ix].getText().length() != 0) {
    		if (setRtnCode(itemCheck.checkStr60(txt_bikou[ix].getText(),"備考")) != 0 ) {
    			return 1;
			}
    		// A remark on a row without a product is refused, so stray text cannot sit in an
    		// unused row.
    		if (txt_shcode[ix].getText().length() == 0) {
    			itemCheck = new ItemCheck(1,"商品コードが入力されていません。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
	}

	/**
	 * Validates group G01 in screen order and focuses the first failing field.
	 */
	private int checkG01() {
		// G01入力
		//
		// 項目名セット
		itemName = "enter";

		// 1.入力日(年)のﾁｪｯｸ
		if (chkInyy() != 0) {
			// Each failure stops the chain, so only the first problem is reported.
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

		// The next row-bound action starts from row 0.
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
			// On a failed read, focus stays on the number field; the tables were already cleared,
			// so no stale lines remain.
			txt_denno.requestFocusInWindow();
			return 1;
		}

		// Row tracking restarts at the first row after a successful read.
		lcnt = 0;
		return 0;
	}

	/**
	 * Validates the header in screen order and picks the tax rate pair from the due date; returns
	 * 1 at the first failure.
	 */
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
			// The supplier is checked first because its tax kind and rounding mode affect every
			// later line calculation.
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
		// All three parts are filled at this point, because chkNokymd has copied defaults into any
		// blank ones.
		wk_mm = Integer.parseInt(txt_nokmm.getText());
		wk_dd = Integer.parseInt(txt_nokdd.getText());
		// The due date becomes yyyymmdd for comparison with the rate change date.
		wk_ymd = ((wk_yy + 2000) * 10000) + (wk_mm * 100) + (wk_dd);

		// 変更適用日が未設定、または納期が適用日より前の場合は現行税率
		if (((sav_nzeiymd) == 0) | (wk_ymd < sav_nzeiymd)) {
			// With no change date, or a due date before it, the current rates apply; otherwise the
			// new ones do. The single '|' evaluates both tests, with the same result as '||'.
			sav_zeirit = sav_tzeirit;
			sav_zeirit1 = sav_tzeirit1;
		} else {
			sav_zeirit = sav_nzeirit;
			sav_zeirit1 = sav_nzeirit1;
		}
		return 0;

	}

	/**
	 * Validates every field of row ix in screen order and focuses the first failing field. Returns
	 * 1 on failure.
	 */
	private int checkGyo(int ix) {
		// 明細部入力
		//
		// 項目名セット
		itemName = "enter";

		// 商品明細が入力されている時
		if (txt_shcode[ix].getText().length() != 0) {
			// 1.商品コードのﾁｪｯｸ
			if (chkShcode(ix) != 0) {
				// A failing product code stops the row check before the quantity is looked at.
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
			// On a row without a product, any typed quantity, price, spec or remark is an error,
			// so unused rows stay empty.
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

		// sav_chkgyo and sav_chklne describe the row that was current before this focus change.
		int chkgyo = sav_chkgyo;// 行退避
		int chklne = sav_chklne;// 行カウンタ

		// 前回の明細行と異なる行へ移った時、前回の行をチェックしてテーブルへセット
		if (chkgyo != gyo) {
			// Moving to another row validates the previous row. For example, with sav_chkgyo 1 and
			// focus moving to index 2 (row 3), checkGyo(0) and setTable(0) run, then the current
			// row becomes 3 with index 2.
			if (checkGyo(chklne) != 0) {
				return 1;
			}

			// 明細行をテーブルにセット
			setTable(chklne);

			// The current row is updated only after the previous row passes, so a failed row stays
			// current.
			sav_chkgyo = Integer.parseInt(txt_gyo[ix].getText());
			sav_chklne = ix;
		}
		return 0;
	}

	/**
	 * Commits row ix on Enter and reports whether confirmation may follow: 0 only if table row 0
	 * holds a product.
	 */
	private int setGyo_2(int ix) {
		// 行カウンタの設定
		// 行退避
		sav_chkgyo = Integer.parseInt(txt_gyo[ix].getText());

		// 行カウンタ退避
		sav_chklne = ix;

		// 商品明細が入力されている時
		if (!(txt_shcode[ix].getText().equals(""))) {
			// A row with a product is fully validated before being copied into the tables.
			if (checkGyo(ix) != 0) {
				return 1;
			}
			// 明細行をテーブルにセット
			setTable(ix);
		}

		// 明細が1行も無い時
		if (tb_shcode[0].length() == 0) {
			// Without a first line there is nothing to write, so Enter stays in the row group.
			return 1;
		}
		return 0;
	}

	/**
	 * Copies row ix's screen values into the table row given by its row number cell, then
	 * recomputes the totals. It expects calcKingak to have filled the hidden numeric cells.
	 */
	private void setTable(int ix) {
		// 明細の内容をテーブルにセットする

		int ix1 = ix;// ヘッダ明細番号
		// The table index is the row number minus one; after clearTable it equals ix.
		int ix2 = Integer.parseInt(txt_gyo[ix1].getText()) - 1; // テーブル明細番号

		// 明細行処理
		// 商品コードに値が入っているか見る
		// 値が入っている場合のみ処理を実行
		if (txt_shcode[ix1].getText().length() != 0) {
			// Only rows with a product are copied, so blank rows keep their cleared table values.
			tb_shcode[ix2] = txt_shcode[ix1].getText();
			tb_shname[ix2] = txt_shname[ix1].getText();
			// 数量
			tb_suryo[ix2] = Double.parseDouble(edtRtn.noFormat(txt_suryo[ix1].getText()));

			// Formatted numbers are stripped by noFormat before parsing, so values like "1,200"
			// parse correctly.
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

			// The row number is stored too; after reading an order it may differ from ix+1.
			tb_gyo[ix2] = Integer.parseInt(txt_gyo[ix1].getText());

			// 課税区分
			tb_taxkbn[ix2] = Integer.parseInt(txt_shzeikbn[ix1].getText());

			// The hidden tax cells hold plain integers written by calcKingak, so they are parsed
			// directly.
			tb_taxout[ix2] = Integer.parseInt(txt_taxout[ix1].getText());
			tb_tax[ix2] = Integer.parseInt(txt_tax[ix1].getText());

			tb_taxnam[ix2] = txt_taxnam[ix1].getText();

			// 型番
			tb_ktban[ix2] = txt_ktban[ix1].getText();
			tb_shzeikbn[ix2] = Integer.parseInt(txt_shzeikbn[ix1].getText());
			tb_shzeiritkbn[ix2] = Integer.parseInt(txt_shzeiritkbn[ix1].getText());
			tb_zeirit[ix2] = Integer.parseInt(txt_zeirit[ix1].getText());
			tb_shzeikbn[ix2] = Integer.parseInt(txt_shzeikbn[ix1].getText());
			// 在庫
			if (txt_zaiko[ix1].getText().length() == 0) {
				// A blank stock cell (no stock control, or no stock record) is stored as 0.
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

	/**
	 * Fills the four breakdown cells for row ix from tb_nouki and tb_hcusu; a row without a
	 * product clears them.
	 */
	private void setDsphcu(int ix) {
		// 商品情報を表示させる
		//
		// 明細番号
		int i = Integer.parseInt(txt_gyo[ix].getText()) - 1;
		// 品名コードに商品コードが入っている時、表示させる

		if (txt_shcode[ix].getText().length() != 0) {
			// Each slot with a nonzero date shows "yy/mm/dd" and its quantity; empty slots are
			// blanked.
			String strYmd = "";
			// Slot 3 always holds the marker, so a row that went through jhzanRead always shows
			// the total.
			for (int j = 0; j < 4; j++) {
				// 納期あり
				if (tb_nouki[i][j] != 0) {
					// 合計以外
					if (tb_nouki[i][j] != 99999999) {
						// 日付の変換
						wk_yy = (tb_nouki[i][j] % 1000000) / 10000;
						// The stored date is yyyymmdd; the remainder and division steps give the
						// two-digit parts shown.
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
					// Quantities are shown with pnt_su decimals, the same as the quantity column.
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
	 * Computes the tax-exclusive unit price, the line amount and the line tax for row ix from the
	 * screen fields, and writes them to the visible and hidden cells.
	 */
	private void calcKingak(int ix) {
		// 税抜単価・金額・消費税を計算してセット
		//
		// 端数処理
		calcRtn = new CalcRtn();
		// 数量・単価の取得
		double wk_suryo = 0;
		// A blank or non-numeric quantity or price counts as 0, which gives a zero amount.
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
		// Rate kind 0 uses the standard rate and any other value uses the reduced rate chosen by
		// checkHed.
		if (wk_shzeiritkbn == 0) {
			wk_rit = sav_zeirit;
		} else {
			wk_rit = sav_zeirit1;
		}

		// 税区分によって変更する

		double wk_outtan = 0;// 税抜単価を算出
		// Only tax kind 1 (shown as "税込") has tax removed from the unit price; kinds 0, 2 and 9
		// keep the price as it is.
		switch (wk_shzeikbn) {
		// 外税の時
		case 0:
			wk_outtan = wk_tanka;
			break;
		// 内税の時
		case 1:
			// The price is divided by (100+rate)/100 and rounded to pnt_tan decimals by the rule
			// in sav_zeirnd. For example, 1100 at rate 10 gives 110000/110 = 1000.
			switch (sav_zeirnd) {
			case 0:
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
		case 2:
		case 9:
			wk_outtan = wk_tanka;
			break;
		}

		// 表示用にフォーマット
		txt_outtan[ix].setText(edtRtn.doubleToString(wk_outtan, 9, GyomCommon.pnt_tan)); // 税抜単価

		// 金額計算
		// 端数区分
		double wk_kingak = 0;
		// The amount is quantity × entered unit price, rounded to whole units by the supplier's
		// rule. For example, 3 × 333.5 = 1000.5 gives 1000 rounded down and 1001 with round45 or
		// rounded up.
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
		// The rate pair, supplier tax kind, timing and rounding go to calcTax with single-entry
		// lists, so the result covers this line alone.
		wk_zeirit[0] = sav_zeirit;
		wk_zeirit[1] = sav_zeirit1;
		ArrayList<Integer> ary_kingak = new ArrayList<Integer>();
		ary_kingak.add((int) wk_kingak);
		ArrayList<Integer> ary_shzeikbn = new ArrayList<Integer>();
		ary_shzeikbn.add(Integer.parseInt(txt_shzeikbn[ix].getText()));
		ArrayList<Integer> ary_shzeiritkbn = new ArrayList<Integer>();
		ary_shzeiritkbn.add(Integer.parseInt(txt_shzeiritkbn[ix].getText()));

		// 計算実行
		gtTax = gtTax.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);
		// Line tax results sit in the hidden cells, from which setTable copies them into the
		// tables.
		txt_taxout[ix].setText(Integer.toString(gtTax.getOttax()));
		txt_tax[ix].setText(Integer.toString(gtTax.getTax()));
	}

	// 明細テーブルから小計・消費税・合計を計算して表示
	private void calcTotal() {
		// Recomputes the totals over every table row with a nonzero amount; rows with amount 0 are
		// ignored.
		int[] wk_zeirit = new int[2];
		wk_zeirit[0] = sav_zeirit;
		wk_zeirit[1] = sav_zeirit1;
		ArrayList<Integer> ary_kingak = new ArrayList<Integer>();
		ArrayList<Integer> ary_shzeikbn = new ArrayList<Integer>();
		ArrayList<Integer> ary_shzeiritkbn = new ArrayList<Integer>();
		// Rows are taken from the tables, not the screen, so only committed rows count.
		for (int ix = 0; ix < 5; ix++) {
			if (tb_kingak[ix] != 0) {
				ary_kingak.add(tb_kingak[ix]);
				ary_shzeikbn.add(tb_shzeikbn[ix]);
				ary_shzeiritkbn.add(tb_shzeiritkbn[ix]);
			}
		}
		// calcTax returns the total without tax, the tax and the total with tax, each as a whole
		// number.
		gtTax = gtTax.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);
		// 税込
		int wk_intax = gtTax.getIntax();
		// 税抜
		int wk_ottax = gtTax.getOttax();
		// 消費税
		int wk_tax = gtTax.getTax();

		// Totals are shown as integers with no decimals.
		txt_syokei.setText(edtRtn.doubleToString(wk_ottax, 9, 0));
		txt_zeigak.setText(edtRtn.doubleToString(wk_tax, 9, 0));
		txt_gokei.setText(edtRtn.doubleToString(wk_intax, 9, 0));
	}

    // 在庫伝票明細の読み込みと入庫在高の集計
    private void jhzanRead(int lnk_soko, String lnk_shcode, int ix) {
		// Builds the outstanding-order breakdown for table row ix from every order of kind 'H' for
		// this warehouse and product, in due-date order.
		double wk_sukei = 0;
		double wk_gokei = 0;
		int cnt = 0;
		
		// The row's slots are cleared first so a product change cannot leave old dates behind.
		for(int i=0; i<4; i++) {
			tb_nouki[ix][i] = 0;
			tb_hcusu[ix][i] = 0;
		}

		// A SQL failure is logged; the slots then keep whatever was filled before the failure.
		try {
    		dtJhzan = null;
    		dtShozan = null;
    		// 在庫伝票明細読み込み
    		sqlQuery = "";
    		// jhzan_v is queried by warehouse and product, with the product code's single quotes
    		// doubled, ordered by the line due date in jb_rieki.
    		sqlQuery += " SELECT";
    		sqlQuery += " *";
    		sqlQuery += " FROM";
    		sqlQuery += " jhzan_v";
    		sqlQuery += " WHERE";
    		sqlQuery += "     jhzan_v.jh_trisyu = 'H'";
    		sqlQuery += " AND jhzan_v.jb_soko = " + lnk_soko;
    		sqlQuery += " AND jhzan_v.jb_shocod = '" + String.valueOf(lnk_shcode).replace("'", "''") + "'";
    		sqlQuery += " ORDER BY";
    		sqlQuery += " jhzan_v.jb_rieki";
    		// The DbJhzanh opened by checkShonam runs the query, so this method relies on that
    		// object being open.
    		dtJhzan = dbJhzanh.readSequential(sqlQuery, prgname);
    		while(dtJhzan != null) {
    			int wk_nouki = dtJhzan.getInt("jb_rieki");
    			// Outstanding quantity is ordered minus received; lines with nothing outstanding
    			// are skipped.
    			double wk_hcusu = dtJhzan.getDouble("jb_suryo") - dtJhzan.getDouble("jb_genka");
    			if (wk_hcusu == 0)
    				;
    			else {
	    			// The first two outstanding orders get their own slots; the third and later
	    			// ones are summed into slot 2.
	    			cnt += 1;
	    			if (cnt == 1) {
	    				tb_nouki[ix][0] = wk_nouki;
	    				tb_hcusu[ix][0] = wk_hcusu;
	    			}
	    			else if (cnt ==2) {
	    				tb_nouki[ix][1] = wk_nouki;
	    				tb_hcusu[ix][1] = wk_hcusu;
	    			}
	    			else {
	    				// Slot 2 keeps the running sum and the due date of the latest order. For
	    				// example, outstanding 5, 3, 2, 4 gives slot 0 = 5, slot 1 = 3, slot 2 = 6
	    				// with the fourth order's date, and a total of 14.
	    				wk_sukei = wk_sukei + wk_hcusu;
	    				tb_nouki[ix][2] = wk_nouki;
	    				tb_hcusu[ix][2] = wk_sukei;
	    			}
	    			// The grand total includes every outstanding order, whichever slot it went to.
	    			wk_gokei = wk_gokei + wk_hcusu;
    			}
    			dtJhzan = dbJhzanh.readNext();
    		}
   			// Slot 3 is always the total; the marker date makes setDsphcu show the total caption
   			// instead of a date.
   			tb_nouki[ix][3] = 99999999;
			tb_hcusu[ix][3] = wk_gokei;

    	// 例外処理
	    } catch (SQLException e) {
	    	String msg = "データベース異常";
	    	logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
	        e.printStackTrace();
	    }
    }

    // 倉庫名称部品のセット
	private void setCboSokoname() {

		// Removes the old items so a reload does not duplicate names.
		cmb_soko.removeAllItems();

		// 倉庫名部品インスタンス生成
		GetCboSokoname getCboSokoname = new GetCboSokoname();
		// setCboSokoname returns a filled instance holding the name list and both lookup maps.
		getCboSokoname = getCboSokoname.setCboSokoname();
		
		
		// 倉庫名と倉庫コードを各プロパティに格納
		// 倉庫名一覧をセット
		vecCmbSokoName = getCboSokoname.getVecSokoname();
		
		// 該当コードをセットするためのハッシュ
		hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
		// 名称から該当コードを取得する場合のハッシュ
		hasCmbSokoName = getCboSokoname.getHasCmbSokoName();

		// Items are added in the order of the returned name list.
		for (int i = 0; i < vecCmbSokoName.size(); i++) {
			cmb_soko.addItem(vecCmbSokoName.get(i));
		}

	}

    // 各モード(登録/修正/削除)時の処理
    // 新規明細登録
	private void insertData() {

		// 待ち状態
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		// Writes a new order in one transaction: allocates a number, inserts each kept line with
		// its stock update, then the header and the tax line.
		try {
			dbDenno = new DbDenno();
			dbJhzanh = new DbJhzanh();
			dbJhzanb = new DbJhzanb();
			dbShonam = new DbShonam();
			dbShozan = new DbShozan();
			daoUpdate = new DaoUpdate();
			
			dtJhzanh = null;
			dtJhzanb = null;
			dtShonam = null;
			dtShozan = null;

			// 自動コミットoff
			CnPostgres.dataAutoCommit(false);
			
			// 年月
			wk_yy = Integer.parseInt(txt_inyy.getText());
			// The input year and month as yyyymm select the DENHZN counter that supplies the
			// number.
			wk_mm = Integer.parseInt(txt_inmm.getText());
			wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
			
			// 税を求めるための集計エリア
			ArrayList<Integer> ary_kingak = new ArrayList<>();
			ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
			ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();
			
			String wk_jhno = "";
			String sv_jhno = "";
			int gyocnt = 0;
			
			// 必須領域チェック
			for (int i = 0; i < 5; i++) {
				
				// 商品コード
				String wk_shcode = tb_shcode[i];
				// 数量
				double wk_suryo = 0;
				try {
					wk_suryo = tb_suryo[i];
				}
				catch(NumberFormatException e) {
					wk_suryo = 0;
				}

				// 商品コード・数量のない行は対象外
				if (wk_shcode.length() == 0 || wk_suryo == 0) {
					// Rows without a product or with quantity 0 are not written.
					continue;
				}
				
				// 伝票採番（自動採番）
				if (gyocnt == 0) {
					// The number is taken only when the first line is about to be written, inside
					// the same transaction as the lines.
					wk_jhno = updateRtn.setDenno(dbDenno, daoUpdate, "DENHZN", wk_yymm);
					sv_jhno = wk_jhno;
					// リスト初期化
					ary_kingak.clear();
					ary_shzeikbn.clear();
					ary_shzeiritkbn.clear();
				}
				
				// The line number is advanced before the insert, so lines start at 1.
				gyocnt = gyocnt + 1;
				// 在庫明細ファイル(jhzanb)
				insertJhzanBody(sv_jhno, i, gyocnt);
				
				// 各リストに値を設定
				ary_kingak.add(tb_kingak[i]);
				ary_shzeikbn.add(tb_shzeikbn[i]);
				ary_shzeiritkbn.add(tb_shzeiritkbn[i]);
			}
			
			// 在庫ヘッダファイル(jhzanh)
			insertJhzanHead(sv_jhno, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);

			// 税額登録
			insertJhzanZei(sv_jhno, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);

			// 伝票番号を画面にセット
			txt_denno.setText(sv_jhno);
			
			// commit
			CnPostgres.dataCommit(prgname);
			// Autocommit is restored only after a successful commit; the catch path calls
			// dataRollback instead.
			CnPostgres.dataAutoCommit(true);
			
		}
		// 例外処理
		catch (SQLException e) {
			// rollback
			CnPostgres.dataRollback(prgname);
			
	    	// On failure the rollback undoes the number, the lines and the stock updates together,
	    	// and the message is shown on screen.
	    	String msg = "データベース異常";
	    	logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			lbl_msg.setText(msg);
			// swDbErr stops updateProc from clearing the screen after a failed write.
			swDbErr = true;
		} finally {
	    	// DB切断
	    	dbDenno.closeDB(prgname);
	    	dbJhzanh.closeDB(prgname);
	    	dbJhzanb.closeDB(prgname);
	    	dbShonam.closeDB(prgname);
	    	dbShozan.closeDB(prgname);
	    	daoUpdate.closeDB(prgname);
		}
		// 待ち解除
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

    // 修正
	private void updateData() {
		
		// Rewrites an existing order under its current number: the old header and lines are
		// deleted, which reverses their stock effect, and then the lines are inserted again.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
		// Delete and reinsert run in one transaction, so a failure restores the old order and
		// stock.
		try {
			dbDenno = new DbDenno();
			dbJhzanh = new DbJhzanh();
			dbJhzanb = new DbJhzanb();
			dbShonam = new DbShonam();
			dbShozan = new DbShozan();
			daoDelete = new DaoDelete();
			daoUpdate = new DaoUpdate();
			
			dtJhzanh = null;
			dtJhzanb = null;
			dtShonam = null;
			dtShozan = null;

			// 自動コミットoff
			CnPostgres.dataAutoCommit(false);
			
			// 在庫ヘッダファイル削除
			deleteJhzanHead();

			// 在庫明細ファイル削除
			deleteJhzanBody();
			
			// 税を求めるための集計エリア
			ArrayList<Integer> ary_kingak = new ArrayList<>();
			ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
			ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();
			
			String wk_jhno = "";
			String sv_jhno = "";
			int gyocnt = 0;
			
			// 必須領域チェック
			for (int i = 0; i < 5; i++) {
				
				// 商品コード
				String wk_shcode = tb_shcode[i];
				// 数量
				double wk_suryo = 0;
				try {
					wk_suryo = tb_suryo[i];
				}
				catch(NumberFormatException e) {
					wk_suryo = 0;
				}

				// 商品コード・数量のない行は対象外
				if (wk_shcode.length() == 0 || wk_suryo == 0) {
					continue;
				}
				
				// 伝票番号は画面項目を使用
				if (gyocnt == 0) {
					// The number shown on screen is reused, so the order keeps its identity.
					wk_jhno = txt_denno.getText();
					sv_jhno = wk_jhno;
					// リスト初期化
					ary_kingak.clear();
					ary_shzeikbn.clear();
					ary_shzeiritkbn.clear();
				}
				
				gyocnt = gyocnt + 1;
				// 在庫明細ファイル(jhzanb)
				insertJhzanBody(sv_jhno, i, gyocnt);
				
				// 各リストに値を設定
				ary_kingak.add(tb_kingak[i]);
				ary_shzeikbn.add(tb_shzeikbn[i]);
				ary_shzeiritkbn.add(tb_shzeiritkbn[i]);
				
			}
			
			// With no kept lines, only the deletions take effect and no header or tax line is
			// written.
			if (gyocnt != 0) {
				// 在庫ヘッダファイル(jhzanh)
				insertJhzanHead(sv_jhno, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);

				// 税額登録
				insertJhzanZei(sv_jhno, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);
			}
			
			// commit
			CnPostgres.dataCommit(prgname);
			// Commit makes the deletions and reinserts permanent together.
			CnPostgres.dataAutoCommit(true);
			
		}
		// 例外処理
		catch (SQLException e) {
			// rollback
			CnPostgres.dataRollback(prgname);
	    	String msg = "データベース異常";
	    	logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			lbl_msg.setText(msg);
			// swDbErr keeps the screen as it was after a failed rewrite.
			swDbErr = true;
		} finally {
	    	// DB切断
	    	dbDenno.closeDB(prgname);
	    	dbJhzanh.closeDB(prgname);
	    	dbJhzanb.closeDB(prgname);
	    	dbShonam.closeDB(prgname);
	    	dbShozan.closeDB(prgname);
	    	daoDelete.closeDB(prgname);
	    	daoUpdate.closeDB(prgname);
		}
		// 待ち解除
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

    // 削除
	private void deleteData() {

		// Deletes the order under the screen number. deleteJhzanBody first reverses each
		// stock-controlled line's stock effect.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		// Both deletions and the stock reversals share one transaction.
		try {
			dbDenno = new DbDenno();
			dbJhzanh = new DbJhzanh();
			dbJhzanb = new DbJhzanb();
			dbShonam = new DbShonam();
			dbShozan = new DbShozan();
			daoDelete = new DaoDelete();
			daoUpdate = new DaoUpdate();
	    	
	    	dtJhzanh = null;
	    	dtJhzanb = null;
	    	dtShonam = null;
	    	dtShozan = null;

	    	// 自動コミットoff
	    	CnPostgres.dataAutoCommit(false);
			
			// 在庫ヘッダファイル削除
			deleteJhzanHead();

			// 在庫明細ファイル削除
			deleteJhzanBody();
			

			// commit
			CnPostgres.dataCommit(prgname);
			// Autocommit is restored only after the commit succeeds.
			CnPostgres.dataAutoCommit(true);

		}
		// 例外処理
		catch (SQLException e) {
			// rollback
			CnPostgres.dataRollback(prgname);
	    	String msg = "データベース異常";
	    	logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
	    	e.printStackTrace();
			lbl_msg.setText(msg);
			swDbErr = true;
		} finally {
	    	// DB切断
	    	dbDenno.closeDB(prgname);
	    	dbJhzanh.closeDB(prgname);
	    	dbJhzanb.closeDB(prgname);
	    	dbShonam.closeDB(prgname);
	    	dbShozan.closeDB(prgname);
	    	daoDelete.closeDB(prgname);
	    	daoUpdate.closeDB(prgname);

		}
		
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	
    // 在庫ヘッダファイル登録
    private void insertJhzanHead(String lk_jhno, ArrayList<Integer> ary_kingak, ArrayList<Integer> ary_shzeikbn, ArrayList<Integer> ary_shzeiritkbn) throws SQLException {
    	
    	// Fills dbJhzanh with the header values and inserts it; the totals come from calcTax over
    	// the written lines.
    	CnvItem cnvItem = new CnvItem();
    	
		// 消費税の計算を行う
        // 消費税用共通処理で求めるため消費税率用配列に編集
        int[] wk_zeirit = new int[2];
        // The rate pair chosen by checkHed is passed, so the header totals match what the screen
        // showed.
        wk_zeirit[0] = sav_zeirit;
        wk_zeirit[1] = sav_zeirit1;
		// The results feed jh_gokei (total with tax) and jh_taxout (total without tax).
		gtTax = gtTax.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);
		int wk_intax = gtTax.getIntax();
		int wk_ottax = gtTax.getOttax();

		// 在庫ヘッダファイル項目セット
    	dbJhzanh.jh_trisyu = "H";
    	// Fixed header values: kind 'H' and the transaction code used for every header from this
    	// screen.
    	dbJhzanh.jh_trikbn = 20;
    	dbJhzanh.jh_jhno = lk_jhno;
    	dbJhzanh.jh_taino = "";
    	dbJhzanh.jh_denno = "";
    	
    	// 入庫日を取引日とする
    	wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
    	wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
    	wk_dd = cnvItem.cnvInteger(txt_indd.getText()).getRtnint();
    	// The input date goes into both jh_syuymd and jh_syrymd as yyyymmdd.
    	dbJhzanh.jh_syuymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
    	
    	// 納期
    	wk_yy = cnvItem.cnvInteger(txt_nokyy.getText()).getRtnint();
    	wk_mm = cnvItem.cnvInteger(txt_nokmm.getText()).getRtnint();
    	wk_dd = cnvItem.cnvInteger(txt_nokdd.getText()).getRtnint();
    	dbJhzanh.jh_nohymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
    	
    	// 入庫日日付
    	wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
    	wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
    	wk_dd = cnvItem.cnvInteger(txt_indd.getText()).getRtnint();
    	// The same input date again, recomputed through cnvInteger from the same fields.
    	dbJhzanh.jh_syrymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
    	
    	dbJhzanh.jh_denymd = 0;
    	// cnvInteger converts the supplier code text; its getRtnint result is stored as the
    	// counterpart code.
    	dbJhzanh.jh_torcod = cnvItem.cnvInteger(txt_srcode.getText()).getRtnint();
    	// 担当なし
    	dbJhzanh.jh_tancod = 0;
    	dbJhzanh.jh_noncod = 0;
    	dbJhzanh.jh_nonname = "";
    	dbJhzanh.jh_keisyo = "";
    	
    	// 以下名称系
    	dbJhzanh.jh_nonpost = "";
    	dbJhzanh.jh_nonaddr1 = "";
    	dbJhzanh.jh_nonaddr2 = "";
    	dbJhzanh.jh_tel = "";
    	dbJhzanh.jh_fax = "";
    	dbJhzanh.jh_hsokbn = 0;
    	dbJhzanh.jh_unskbn = 0;
    	dbJhzanh.jh_tekiyo = cnvItem.cnvString(txt_tekiyo.getText()).getRtnstring();
    	dbJhzanh.jh_syzeitmg = sav_zeitmg;
    	dbJhzanh.jh_tkzeikbn = sav_zeikbn;
    	dbJhzanh.jh_zeirit = 0;
    	// The header holds the total with tax and the total without tax; the tax itself is stored
    	// on the tax line.
    	dbJhzanh.jh_gokei = wk_intax;
    	dbJhzanh.jh_taxout = wk_ottax;
		
		// その他
    	dbJhzanh.jh_wsno = cnvItem.cnvInteger(GyomCommon.wsno_name).getRtnint();
    	dbJhzanh.jh_lstflg = 0;
    	dbJhzanh.jh_uptflg = 0;
    	dbJhzanh.jh_userid = GyomCommon.login_user;
    	dbJhzanh.jh_addymd = getItem.getNowymd();
    	dbJhzanh.jh_mdyymd = getItem.getNowymd();
    	dbJhzanh.jh_mdytime = getItem.getNowtime();
    	
		// Shows the number actually written, so the user sees the allocated number after an add.
		txt_denno.setText(lk_jhno);
		
    	// 追加
    	dbJhzanh.dataInsert(prgname);			

    }

			// 倉庫名用

	 //***************************************************************************
	 //  受注残明細ファイル追加データ作成処理                                   **
	 //***************************************************************************
	private void insertJhzanBody(String lnk_jhno, int ix, int gyocnt) throws SQLException{
		// Inserts table row ix as line gyocnt of order lnk_jhno and, for stock-controlled
		// products, adds its quantity to stock through calcZaiko.
		int wk_soko;				// 倉庫
		String wk_shocod;			// 商品コード
		Double wk_suryo;			// 数量
		String[] updt_array;		// 自社在庫マスタ更新項目

		// cnvInteger converts the field text to an int through getRtnint; the inserts use it
		// instead of parseInt.
		CnvItem cnvItem = new CnvItem();				// 共通変換クラス

		// 各項目編集
		wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
		wk_dd = cnvItem.cnvInteger(txt_indd.getText()).getRtnint();
		wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

		// 受注残明細ファイルデータ格納
		dbJhzanb.jb_trisyu = "H";									// 取引先区分(H:発注 I:支給 U:請求)
		// Every line of one order shares this number and is told apart by jb_jhgno.
		dbJhzanb.jb_jhno = lnk_jhno;								// 伝票番号
		dbJhzanb.jb_jhgno = gyocnt;									// 発注行番号
		// The warehouse code comes from the selected combo name through hasCmbSokoName.
		dbJhzanb.jb_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());	// 倉庫
		dbJhzanb.jb_shocod = tb_shcode[ix];							// 商品コード
			// A product code of exactly "zei" is stored as "ZEI", the code the tax line uses.
			if (tb_shcode[ix].equals("zei")) {						// 消費税
				dbJhzanb.jb_shocod = "ZEI";
			}
		dbJhzanb.jb_shonam = tb_shname[ix];							// 商品名
		dbJhzanb.jb_ktban = tb_ktban[ix];							// 型番(SKU)
		dbJhzanb.jb_suryo = tb_suryo[ix];							// 数量
		dbJhzanb.jb_tani = tb_tani[ix];								// 単位
		dbJhzanb.jb_tanka = tb_tanka[ix];							// 仕入単価
		dbJhzanb.jb_outtan = tb_outtan[ix];							// 仕入税抜単価
		// The received quantity is written back, so an order rewritten in modify mode keeps what
		// was already received.
		dbJhzanb.jb_genka = tb_nyusu[ix];							// 原価
		dbJhzanb.jb_kingak = tb_kingak[ix];							// 仕入額
		dbJhzanb.jb_taxout = tb_taxout[ix];							// 外税仕入れ消費税
		dbJhzanb.jb_tax = tb_tax[ix];								// 内税仕入れ消費税

		//  受取期日 = 納期
		wk_yy = tb_mnokyy[ix];										// 日付(年)
		wk_mm = tb_mnokmm[ix];										// 日付(月)
		wk_dd = tb_mnokdd[ix];										// 日付(日)
		// The line due date becomes yyyymmdd in jb_rieki, the column jhzanRead sorts by and
		// chkJhzan reads back.
		wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;		// 日付(西暦年月日)

		dbJhzanb.jb_rieki = wk_ymd;									// 受取期日

		//  消費税区分
		dbJhzanb.jb_taxsubject1 = 0;								// 外税課税対象額1
		dbJhzanb.jb_taxamount1 = 0;									// 外税課税金額1
		dbJhzanb.jb_taxsubject2 = 0;								// 外税課税対象額2
		dbJhzanb.jb_taxamount2 = 0;									// 外税課税金額2
		// Product kind 2 is stored with tax kind 9 and no rate; other lines keep their tax kind,
		// rate kind and rate.
		if (tb_item[ix] == 2){
			dbJhzanb.jb_shzeikbn = 9;								// 消費税区分(9:ｾｯﾄ)
			dbJhzanb.jb_shzeiritkbn = 0;								// 税率区分(0:なし 1:％ 2:円)
			dbJhzanb.jb_zeirit = 0;								// 税率
		} else {
			dbJhzanb.jb_shzeikbn = tb_taxkbn[ix];					// 消費税区分 (0:対象外 1:外税 2:内税 3:非課税)
			dbJhzanb.jb_shzeiritkbn = tb_shzeiritkbn[ix];					// 税率区分(0:なし 1:％ 2:円)
			dbJhzanb.jb_zeirit = tb_zeirit[ix];							// 税率
		}
		dbJhzanb.jb_bikou = tb_bikou[ix];							// 摘要
		dbJhzanb.jb_ukno = "";										// 受注番号
		dbJhzanb.jb_symd = 0;										// 出荷日
			dbJhzanb.jb_sbflg = 0;									// 全数フラグ
			dbJhzanb.jb_slflg = 0;									// 更新フラグＬ(発注数:出荷数変更時)
			dbJhzanb.jb_saflg = 0;									// 更新フラグＡ(出荷数:受注数変更時)
		dbJhzanb.jb_uymd = 0;										// 売上日
			dbJhzanb.jb_ubflg = 0;									// 更新フラグＢ(訂正前の売上日時)
			dbJhzanb.jb_ulflg = 0;									// 更新フラグＬ(売上数:請求数変更時)
			dbJhzanb.jb_uaflg = 0;									// 更新フラグＡ(請求数:売上数変更時)
		dbJhzanb.jb_zymd = 0;										// 出荷日
			dbJhzanb.jb_zbflg = 0;									// 全数フラグ
			dbJhzanb.jb_zlflg = 0;									// 更新フラグＬ(発注数:出荷数変更時)
			dbJhzanb.jb_zaflg = 0;									// 更新フラグＡ(出荷数:受注数変更時)
		dbJhzanb.jb_userid = GyomCommon.login_user;				// ログインユーザーＩＤ
		dbJhzanb.jb_addymd = getItem.getNowymd();		// システム日付
		dbJhzanb.jb_mdyymd = getItem.getNowymd();		// 最終更新日
		dbJhzanb.jb_mdytime = getItem.getNowtime();		// 最終更新時間
		dbJhzanb.dataInsert(prgname);								// 受注残明細ファイルデータ作成

		// 自社在庫マスタ更新(進捗更新)
		if (tb_zaikbn[ix] == 0){
			// Only stock-controlled lines touch stock, using the same warehouse as the line.
			wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());	// 発注自社倉庫
			wk_shocod = tb_shcode[ix];									// 商品コード
				if (wk_shocod.equals("zei")) {							// 消費税
					wk_shocod = "ZEI";
				}
			wk_suryo = tb_suryo[ix];									// 数量
			// getUpdateShozan(20) returns an array whose elements 2–10 are passed as the nine
			// update items to calcZaiko.
			int wk_kbn = 20;  //--- 全項目
			updt_array = getKubun.getUpdateShozan(wk_kbn);
			kb_item[0] = updt_array[2];
			kb_item[1] = updt_array[3];
			kb_item[2] = updt_array[4];
			kb_item[3] = updt_array[5];
			kb_item[4] = updt_array[6];
			kb_item[5] = updt_array[7];
			kb_item[6] = updt_array[8];
			kb_item[7] = updt_array[9];
			kb_item[8] = updt_array[10];
			// The quantity is added with a positive sign; deleteJhzanBody applies the negated
			// quantity, so a modify from 10 to 7 nets −10 + 7 = −3.
			updateRtn.calcZaiko(dbShozan, daoUpdate, wk_soko, wk_shocod, wk_suryo, kb_item);
		}
	}

	 //***************************************************************************
	 //  受注残消費税ファイル追加データ作成処理                                  **
	 //***************************************************************************
	private void insertJhzanZei(String lk_jhno, ArrayList<Integer> ary_kingak, ArrayList<Integer> ary_shzeikbn, ArrayList<Integer> ary_shzeiritkbn) throws SQLException{
		CnvItem cnvItem = new CnvItem();				// 共通変換クラス

		// 消費税計算
		int[] wk_zeirit = new int[2];
		wk_zeirit[0] = sav_zeirit;
		wk_zeirit[1] = sav_zeirit1;
		// The same calcTax inputs as the header, so header and tax line agree.
		gtTax = gtTax.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);
		int wk_intax = gtTax.getIntax(); 	// 内消費税
		int wk_ottax = gtTax.getOttax();	// 外消費税
		int wk_tax = gtTax.getTax();		// 総消費税額
		int wk_ottai1 = gtTax.getOtsubject1();	// 外税課税対象額1
		int wk_otkin1  = gtTax.getOtamount1();	// 外税課税金額1
		int wk_ottai2 = gtTax.getOtsubject2(); 	// 外税課税対象額2
		int wk_otkin2  = gtTax.getOtamount2();	// 外税課税金額2

		// 各項目編集
		wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
		wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

		// 受注残明細ファイルデータ格納
		dbJhzanb.jb_trisyu = "H";									// 取引先区分(H:発注 I:支給 U:請求)
		dbJhzanb.jb_jhno = lk_jhno;									// 伝票番号
		// Line number 99 sets the tax line apart from goods lines, which are numbered from 1.
		dbJhzanb.jb_jhgno = 99;										// 発注行番号
		dbJhzanb.jb_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());	// 倉庫
		// The tax line uses product code "ZEI" with fixed name and spec texts.
		dbJhzanb.jb_shocod = "ZEI";									// 商品コード(消費税)
		dbJhzanb.jb_shonam = "消費税";								// 商品名
		dbJhzanb.jb_ktban = "SYOHIZEI";								// 型番(SKU)
		dbJhzanb.jb_suryo = 0.0;									// 数量
		dbJhzanb.jb_tani = " ";										// 単位
		dbJhzanb.jb_tanka = 0.0;									// 仕入単価
		dbJhzanb.jb_outtan = 0.0;									// 仕入税抜単価
		dbJhzanb.jb_genka = 0.0;									// 原価
		// jb_kingak holds the total with tax, jb_taxout the total without tax and jb_tax the tax;
		// the two subject/amount pairs below hold calcTax's split results.
		dbJhzanb.jb_kingak = wk_intax;								// 仕入額(=内税)
		dbJhzanb.jb_taxout = wk_ottax;								// 外税仕入れ消費税
		dbJhzanb.jb_tax = wk_tax;									// 総消費税額
		dbJhzanb.jb_rieki = 0;										// 受取期日

		//  消費税区分
		dbJhzanb.jb_taxsubject1 = wk_ottai1;						// 外税課税対象額1
		dbJhzanb.jb_taxamount1 = wk_otkin1;							// 外税課税金額1
		dbJhzanb.jb_taxsubject2 = wk_ottai2;						// 外税課税対象額2
		dbJhzanb.jb_taxamount2 = wk_otkin2;							// 外税課税金額2
		// Tax kind 9 marks this as the tax line; chkJhzan's query excludes it when reading the
		// goods lines.
		dbJhzanb.jb_shzeikbn = 9;									// 消費税区分(9:ｾｯﾄ)
		dbJhzanb.jb_shzeiritkbn = 0;								// 税率区分(0:なし 1:％ 2:円)
		dbJhzanb.jb_zeirit = 0;										// 税率

		dbJhzanb.jb_bikou = " ";									// 摘要
		dbJhzanb.jb_ukno = " ";										// 受注番号
		dbJhzanb.jb_symd = 0;										// 発注  ｙｙｙｙｍｍｄｄ
			dbJhzanb.jb_sbflg = 0;									// 全数フラグ
			dbJhzanb.jb_slflg = 0;									// 更新フラグＬ(発注数:出荷数変更時)
			dbJhzanb.jb_saflg = 0;     								// 更新フラグＡ(出荷数:受注数変更時)
		dbJhzanb.jb_uymd = 0;										// 売上日
			dbJhzanb.jb_ubflg = 0;									// 更新フラグＢ(訂正前の売上日時)
			dbJhzanb.jb_ulflg = 0;									// 更新フラグＬ(売上数:請求数変更時)
			dbJhzanb.jb_uaflg = 0;    								// 更新フラグＡ(請求数:売上数変更時)
		dbJhzanb.jb_zymd = 0;										// 出荷日
			dbJhzanb.jb_zbflg = 0;									// 全数フラグ
			dbJhzanb.jb_zlflg = 0;									// 更新フラグＬ(発注数:出荷数変更時)
			dbJhzanb.jb_zaflg = 0;    								// 更新フラグＡ(出荷数:受注数変更時)
		dbJhzanb.jb_userid = GyomCommon.login_user;				// ログインユーザーＩＤ
		dbJhzanb.jb_addymd = getItem.getNowymd();		// システム日付
		dbJhzanb.jb_mdyymd = getItem.getNowymd();		// 最終更新日
		dbJhzanb.jb_mdytime = getItem.getNowtime();		// 最終更新時間
		// An order whose total with tax is 0 gets no tax line.
		if (wk_intax != 0){
			dbJhzanb.dataInsert(prgname);							// 受注残消費税データ作成
		}
	}

	 //**********************************************************************
	 //  削除処理(伝票番号指定) 受注残ヘッダファイル                         **
	 //**********************************************************************
	private void deleteJhzanHead() throws SQLException{
		// Deletes the header of kind 'H' with the screen number, with single quotes doubled before
		// the number is embedded.
		String wk_jhno = txt_denno.getText().replace("'", "''");	// 伝票番号(引用符エスケープ)

		// The statement is kept in sqlQuery like the other queries; the DAO runs it inside the
		// caller's transaction.
		sqlQuery = "";
		sqlQuery = sqlQuery + "DELETE FROM jhzan_h ";													// 受注残ヘッダファイル
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "jh_trisyu = 'H' AND ";																// 取引先区分(H:発注 I:支給 U:請求)
		sqlQuery = sqlQuery + "jh_jhno = '" + wk_jhno + "'";														// 伝票番号

		// データ削除
		daoDelete.dataDelete(sqlQuery, prgname);
	}

	 //**************************************************************************
	 //  削除処理(伝票番号指定) 受注残明細ファイル 受注残消費税ファイル          **
	 //**************************************************************************
	private void deleteJhzanBody() throws SQLException {
		// Reverses the stock effect of every line of the order, then deletes all its lines, the
		// tax line included.
		String wk_jhno = txt_denno.getText().replace("'", "''");	// 伝票番号(引用符エスケープ)
		// 自社在庫マスタ更新(初期化)
		sqlQuery = "";
		// Every line of the order is read first, because the stock reversal needs each line's
		// warehouse, product and quantity before the delete.
		sqlQuery = sqlQuery + "SELECT * FROM jhzan_b ";													// 受注残明細ファイル
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "jb_trisyu = 'H' AND ";																// 取引先区分(H:発注 I:支給 U:請求)
		sqlQuery = sqlQuery + "jb_jhno = '" + wk_jhno + "' ";														// 伝票番号
		sqlQuery = sqlQuery + "ORDER BY jb_jhgno";																	// 行番号順

		// データ読込
		dtJhzanb = dbJhzanb.readSequential(sqlQuery, prgname);

		// Each line's product master decides whether stock is touched; a line whose code has no
		// master record is skipped.
		while(dtJhzanb != null){
			int dt_soko = dtJhzanb.getInt("jb_soko");								// 発注自社倉庫
			String dt_shocod = dtJhzanb.getString("jb_shocod");						// 商品コード
			double dt_suryo = dtJhzanb.getDouble("jb_suryo");						// 数量 (符号反転)

			// 商品マスタから在庫管理区分取得
			dtShonam = dbShonam.readRandom_code(dt_shocod, prgname);
			if (dtShonam!= null){
				// Only stock-controlled products are reversed, mirroring the condition in
				// insertJhzanBody.
				if (dtShonam.getInt("sh_zaikbn") == 0){							// 在庫管理
					// The quantity is negated so calcZaiko subtracts what insertJhzanBody added:
					// 10 ordered becomes −10.
					dt_suryo = dt_suryo * (-1);

					// 自社在庫マスタデータ更新
					int wk_kbn = 20;  //--- 全項目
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
					// Uses the same nine update items from getUpdateShozan(20) as the insert.
					updateRtn.calcZaiko(dbShozan, daoUpdate, dt_soko, dt_shocod, dt_suryo, kb_item);
				}
			}
			// Moves to the next line until the cursor returns null.
			dtJhzanb = dbJhzanb.readNext();
		}


		// All lines go in one statement once their stock has been reversed.
		sqlQuery = "";
		sqlQuery = sqlQuery + "DELETE FROM jhzan_b ";													// 受注残明細ファイル
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "jb_trisyu = 'H' AND ";																// 取引先区分(H:発注 I:支給 U:請求)
		sqlQuery = sqlQuery + "jb_jhno = '" + wk_jhno + "'";														// 伝票番号

		// データ削除
		daoDelete.dataDelete(sqlQuery, prgname);
	}
}
