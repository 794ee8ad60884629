/*
 * Shows a modal Swing dialog with the stock position of one product in one warehouse at a monthly
 * closing date, plus the list of stock movements behind that position. The constructor builds the
 * screen through setItem, which also reads the valuation method from the control master and puts
 * the screen in input group G01. Pressing Enter in the warehouse, product or date fields runs
 * checkItem, then startProc and startDisplay. startDisplay takes the totals from the monthly stock
 * record for that date or, when there is none, rebuilds them in calcZaizan, then adds one table
 * row per movement through setDisplay. Group G99 then leaves only the return button and a
 * zero-width Enter field active, and Enter there clears the screen and returns to G01. Totals,
 * flags and previous-row keys pass between these methods through shared fields, so their call
 * order matters.
 */
package daldario;

import database.DaoSelect;
import database.DbCntrol;
import database.DbRuiskh;
import database.DbShonam;
import database.DbShotok;
import database.DbSirnam;
import database.DbSoknam;
import database.DbToknam;

import inquiry.Gyom0110INQ;
import inquiry.Gyom0130INQ;
import inquiry.Gyom0170INQ;
import inquiry.Gyom0180INQ;
import inquiry.Gyom0230INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.EdtItem;
import subroutine.GetCboSokoname;
import subroutine.GetKubun;
import subroutine.GetTanka;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * 在庫確認
 *
 */
public class Gyom3432 extends JDialog {


	private static final long serialVersionUID = 1L;

	// program ID
	@SuppressWarnings("unused")
	private String prgname = "Gyom3432";

	// dialog window
	private JDialog dialog = null;

	// container
	private Container c = null;

	/**
	 * Holds the name of the input that last gained focus, "btnsrc" after the search button, or
	 * "enter" while checkItem runs; the date fields' focus-lost checks run only while it still
	 * names that field.
	 */
	private String itemName = null;		// 項目名
	private String sqlQuery = null;			// SQL QUERY
	/**
	 * Screen group passed to setGroup: "G01" for entering the query and "G99" for viewing its
	 * result.
	 */
	private String grp = null;				// 処理群

	private JButton rtn_btn = null;			// 戻る
	private JButton src_btn = null;			// 照会

	private JTable jTable = null;						// jTable
	private JScrollPane jScrollPane = null;			// jScrolePane
	private DefaultTableModel model;
	/**
	 * Twelve column headers. The mouse handler reads index 2 (voucher number), 4 (kind code) and 7
	 * (partner name), and MyRenderer aligns by the same indexes.
	 */
	private String[] cname = {"入出日", "伝日付", "伝票番号", "納品番号",
							  "区分", "区分名", "ｺｰﾄﾞ", "取引先",
							  "入荷数", "出荷数", "仕入単価", "売上単価"
							 };
	/**
	 * A single blank row to construct the model; setItem calls clearTable, which removes it before
	 * any query runs.
	 */
	private String[][] rowData = { { "", "", "", "", "", "", "", "", "", "", "", "" }};

	private JComboBox<String> cmb_soko = null;		// 倉庫

	/**
	 * Static, so the field is shared by every instance of the dialog; initClear sets it back to
	 * null so that getTxt_code builds a fresh field for each new dialog.
	 */
	private static JTextField txt_code = null;			// 商品コード
	private JTextField txt_simyy = null;				// 月次締日（年）
	private JTextField txt_simmm = null;				// 月次締日（月）
	private JTextField txt_simdd = null;				// 月次締日（日）
	/**
	 * Zero-width field that takes focus in group G99 so that Enter there can reset the screen.
	 */
	private JTextField txt_ent = null;					// Enter用
	private JTextField txt_name = null;				// 品名
	private JTextField txt_ktban = null;				// 型式
	private JTextField txt_tani = null;				// 単位
	private JTextField txt_zenzan = null;				// 前月在庫数
	private JTextField txt_nyusu = null;				// 当月入荷数
	private JTextField txt_syusu = null;				// 当月出荷数
	private JTextField txt_touzan = null;				// 当月在庫数
	private JTextField txt_kingak = null;				// 在庫金額

	private JLabel lbl_soko = null;					// 倉庫
	private JLabel lbl_simymd = null;					// 月次締日
	private JLabel lbl_shname = null;					// 品名
	private JLabel lbl_ktban = null;					// 型式
	private JLabel lbl_tani = null;					// 単位
	private JLabel lbl_zenzan = null;					// 前月在庫数
	private JLabel lbl_nyusu = null;					// 当月入荷数
	private JLabel lbl_syusu = null;					// 当月出荷数
	private JLabel lbl_touzan = null;					// 当月在庫数
	private JLabel lbl_kingak = null;					// 在庫金額
	private JLabel lbl_msg = null;						// メッセージ

	/**
	 * Year, month and day parsed by chkSimymd; the year is two digits and has 2000 added when a
	 * full yyyymmdd value is built, and chkSime uses these values for its month-end rules.
	 */
	private int wk_yy;					// 年
	private int wk_mm;					// 月
	private int wk_dd;					// 日
	private int wk_ymd;					// 年月日
	/**
	 * Count of rows added to the table; startDisplay resets it and setDisplay increments it for
	 * each row it adds.
	 */
	private int row;					// 行数

	/**
	 * Set by startDisplay after each query. startProc reads it before the next query, and
	 * startDisplay uses it to choose how the movement view is filtered.
	 */
	private int sw_getu = 0;			// 月次在庫フラグ 0 = 月次在庫データ有り,1 = 月次在庫データなし

	/**
	 * Totals written either by startDisplay from the monthly record or by calcZaizan, then
	 * formatted into the top result fields.
	 */
	private double wk_zenzan = 0;		// 前月在庫数
	private double wk_nyusu = 0;		// 当月入荷数
	private double wk_syusu = 0;		// 当月出荷数
	private double wk_touzan = 0;		// 当月在庫数
	private double wk_tanka = 0; 		// 単価
	/**
	 * Stock value as a whole number, rounded up from quantity times unit price in the
	 * monthly-record case and rounded half up in calcZaizan.
	 */
	private int wk_kingak = 0;			// 在庫金額

	/**
	 * Keys of the previous movement. setDisplay blanks the date and voucher columns of a row when
	 * they equal these values, so repeated values appear only once.
	 */
	private int ol_syuymd = 0;			// 旧入出日
	private int ol_denymd = 0;			// 旧原票日付
	private String ol_denno = "";		// 旧伝票番号

	/**
	 * Values of the movement currently being turned into a table row by setDisplay.
	 */
	private int sv_syuymd = 0;			// 入出日
	private int sv_denymd = 0;			// 伝日付
	private String sv_denno = "";		// 伝票番号
	private String sv_nohno = null;		// 納品番号
	private int sv_trikbn = 0;			// 区分
	private String sv_trinam = null;	// 区分名
	private int sv_torcod = 0;			// 取引先コード
	private String sv_tornam = null;	// 取引先名

	private double sv_nyusu = 0;		// 入荷数
	private double sv_nyutn = 0;		// 仕入単価
	private double sv_syusu = 0;		// 出荷数
	private double sv_syutn = 0;		// 売上単価

	/**
	 * hk_kbn is the valuation method from the control master. The other three are filled in
	 * calcZaizan from purchase rows: running quantity, running amount and the last unit price
	 * seen.
	 */
	private int hk_kbn = 0;				// 単価評価
	private double hk_tousu = 0;		// 移動平均（累積数量）
	private double hk_toutan = 0;		// 評価単価（単価）
	private int hk_toukin = 0;			// 移動平均（累積金額）

	// database
	private DbCntrol dbCntrol;
	/**
	 * Database helpers are created anew for each operation and closed in that operation's finally
	 * block.
	 */
	private DbSoknam dbSoknam;
	private DbToknam dbToknam;
	private DbSirnam dbSirnam;
	private DbShonam dbShonam;
	private DbShotok dbShotok;
	private DbRuiskh dbRuiskh;
	private DaoSelect daoSelect;

	// Resultset
	private ResultSet dtCntrol;		// 制御マスター
	private ResultSet dtShonam;		// 商品マスター
	private ResultSet dtShotok;		// 商品在庫データ
	private ResultSet dtToknam;		// 取引先マスター
	private ResultSet dtSirnam;		// 仕入先マスター
	private ResultSet dtSoknam;		// 倉庫マスター
	/**
	 * Cursor over the movement view, moved forward with dbRuiskh.readNext until it returns null.
	 */
	private ResultSet rsRuisk;

	// インスタンス宣言
	private EdtItem edtRtn = new EdtItem();					// 編集
	private GetKubun getKubun = new GetKubun();				// 区分
	private ItemCheck itemCheck = new ItemCheck();			// 項目チェック
	private GetWindowSize size = new GetWindowSize();		// ウインドサイズ
	private LogWrite logWrite = new LogWrite();			// ログファイル

	// ハッシュテーブル
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>();	// 倉庫コード　→ 倉庫名ハッシュテーブル
	/**
	 * Filled by setCboSokoname. The name-to-code table turns the selected combo entry back into
	 * the numeric warehouse code used in every query.
	 */
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();	// 倉庫名　→ 倉庫コードハッシュテーブル
	private Vector<String> vecCmbSokoName = new Vector<String>();											// 倉庫名コンボボックス用配列

	/**
	 * コンストラクタ
	 */
	public Gyom3432(JDialog f, String title, boolean modal) {

		// parent constructor
		super(f, title, modal);

		// dialog to myself
		dialog = this;

		// set look & feel
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// window size
		size = new GetWindowSize();
		int[] dimension;
		// The window is sized from a base of 1000 by 870 through calcSize.
		dimension = size.calcSize(GyomCommon.os_name, 1000, 870);
		setSize(dimension[0], dimension[1]);

		// 中央表示
		setLocationRelativeTo(null);

		//　Container
		c = getContentPane();
		c.setBackground(new Color(255, 255, 240));
		// With no layout manager, every component is placed by the absolute bounds set in its
		// getter or in setItem.
		c.setLayout(null);

		// initialize
		initClear();

		// itemName starts as null. Setting it to "" before any focus event prevents the date
		// fields' focusLost handlers from calling equals on null.
		itemName = "";
		setItem();

		// set visible
		addWindowListener(
				new WindowAdapter() {
						// When the window first opens, focus goes to the product code so the user
						// can type right away.
						public void windowOpened( WindowEvent e ){
							// ウィンドが表示されたときにどのコンポーネントがフォーカスを持つか
							txt_code.requestFocusInWindow();
						}
				} );

		// The dialog is modal, so this call blocks until the dialog is hidden, for example by the
		// return button.
		setVisible(true);
	}

	/**
	 *  戻る
	  	Parameters:
	 	Returns: rtn_btn
	 */
	private JButton getRtn_btn() {

		// Created once; later calls return the same button.
		if (rtn_btn ==null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(880, 10, 100, 30);
			rtn_btn.setText("戻　る");
			// Not focusable, so keyboard focus stays among the input fields and the Enter handlers
			// keep working.
			rtn_btn.setFocusable(false);

			rtn_btn.addActionListener(
					new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent e) {

								// Hides and then releases the dialog, which also ends the blocking
								// setVisible call in the constructor.
								setVisible(false);
								dispose();

							}
					}
			);
		}
		return rtn_btn;
	}

	/**
	 *  商品コード照会
	  	Parameters:
	 	Returns: src_btn
	 */
	private JButton getSrc_btn() {

		if (src_btn ==null) {
			src_btn = new JButton();
			src_btn.setBounds(110, 10, 149, 19);
			src_btn.setText("商品コード");
			src_btn.setFocusable(false);

			src_btn.addActionListener(
					new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent e) {

								// Marks the search button as the last active item before the
								// inquiry dialog opens.
								itemName = "btnsrc";

								// Opens the product inquiry as a modal dialog. After the call
								// returns, the static shcode of that class is copied into the code
								// field.
								new Gyom0230INQ(
										dialog,
										"商品照会(Gyom0230INQ)", true
										);

								// コード設定
								txt_code.setText(Gyom0230INQ.shcode);

								// 商品コード入力へ
								txt_code.requestFocusInWindow();
							}
					}
			);
		}
		return src_btn;
	}

	/**
	 * jScrollPane(Table Table) - JTable content
	 * 	Parameters:
	 * 	Returns: jScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane.setBounds(20, 120, 960, 700);
			// The table is built lazily by getJTable and placed inside the scroll pane.
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	/**
	 * jTable - JTable content
	 * 	Parameters:
	 * 	Returns: JTable
	 */
	private JTable getJTable() {

		if (jTable == null) {

			//*Table Body実装
			model = new DefaultTableModel(rowData, cname) {

				private static final long serialVersionUID = 1L;

				// Every cell is read-only; the table is only for viewing and clicking.
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};

			jTable = new JTable(model);

			JTableHeader jHeader = jTable.getTableHeader();
			// Column widths and order are fixed, so the column indexes used by the click handler
			// and the renderer stay valid.
			jHeader.setResizingAllowed(false);			// ヘッダサイズ変更不可
			jHeader.setReorderingAllowed(false);		// ヘッダ項目移動不可

			// 表 Column Settings
			jTable.setRowHeight(20);					// 高さ
			// Auto-resize is off, so the preferred widths below are used as they are and a
			// horizontal scroll bar appears when needed.
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);			// 表の自動リサイズ
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		// 選択モード
			jTable.getColumnModel().getColumn(0).setPreferredWidth(50);			// Column 1
			jTable.getColumnModel().getColumn(1).setPreferredWidth(50);			// Column 2
			jTable.getColumnModel().getColumn(2).setPreferredWidth(90);			// Column 3
			jTable.getColumnModel().getColumn(3).setPreferredWidth(100);		// Column 4
			jTable.getColumnModel().getColumn(4).setPreferredWidth(30);			// Column 5
			jTable.getColumnModel().getColumn(5).setPreferredWidth(40);			// Column 6
			jTable.getColumnModel().getColumn(6).setPreferredWidth(50);			// Column 7
			jTable.getColumnModel().getColumn(7).setPreferredWidth(250);		// Column 8
			jTable.getColumnModel().getColumn(8).setPreferredWidth(70);			// Column 9
			jTable.getColumnModel().getColumn(9).setPreferredWidth(70);			// Column 10
			jTable.getColumnModel().getColumn(10).setPreferredWidth(70);		// Column 11
			jTable.getColumnModel().getColumn(11).setPreferredWidth(70);		// Column 12

			// The table cannot take keyboard focus, but mouse clicks still reach the listener
			// below.
			jTable.setFocusable(false);

			jTable.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseClicked(java.awt.event.MouseEvent e) {

					String wk_denno;
					String sv_denno = "";

					// 選択行取得
					int i = jTable.getSelectedRow();

					// 選択なし
					if (i == -1) {
						return;
					}

					// Rows whose partner name shows a missing master record open no inquiry.
					String wk_name = (String)jTable.getValueAt(i, 7);
					if (     wk_name.equals("得意先未登録")
						  || wk_name.equals("仕入先未登録")
						  || wk_name.equals("倉庫未登録"))	{
						return;
					}

					// The kind code in column 4 picks the inquiry: 10 to 19 opens the order and
					// sales inquiry with mode 0, 30 to 39 the purchase inquiry, 81 the transfer-in
					// slip and 91 the transfer-out slip. Any other code opens nothing.
					int wk_trikbn = Integer.parseInt(String.valueOf(jTable.getValueAt(i, 4)));
					// setDisplay writes a voucher number only on the first row of each voucher and
					// " " on the rows after it, so the loop walks upward to the nearest non-blank
					// number; trim turns " " into "".
					for (int j = i; j >= 0; j--) {
						wk_denno = String.valueOf(jTable.getValueAt(j, 2)).trim();
						if (wk_denno.equals("")) {
							continue;
						}
						sv_denno = wk_denno;
						break;
					}

					// 帳票なし
					if (sv_denno.equals("")) {
						// No voucher number was found in this row or any row above it.
						return;
					}

					// 受注・売上
					if (wk_trikbn >= 10  &&  wk_trikbn <= 19) {
						// 照会実行
						new Gyom0110INQ(
							dialog,
							"受注･売上照会(Gyom0110INQ)", true, 0, sv_denno
							);
					}

					// 仕入
					if (wk_trikbn >= 30  &&  wk_trikbn <= 39) {
						// 照会実行
						new Gyom0130INQ(
							dialog,
							"仕入照会(Gyom0130INQ)", true, sv_denno
							);
					}

					// 振替入庫
					if (wk_trikbn == 81)  {
						// 照会実行
						new Gyom0180INQ(
							dialog,
							"入庫伝票照会(Gyom0180INQ)", true, sv_denno
							);
					}

					// 振替出庫
					if (wk_trikbn == 91)  {
						// 照会実行
						new Gyom0170INQ(
								dialog,
								"出庫伝票照会(Gyom0170INQ)", true, sv_denno
								);
					}
				}
			});
		}
		return jTable;
	}

	/**
	 *  倉庫　ComboBox
		Parameters:
		//
	 	Returns: cmb_soko
	 */
	private JComboBox<String> getCmb_soko() {
		if (cmb_soko == null) {
			cmb_soko = new JComboBox<String>();
			cmb_soko.setBounds(20, 30, 89, 24);
			cmb_soko.setBackground(Color.white);

			// 倉庫コンボボックス設定
			setCboSokoname();

			// 倉庫コンボ初期設定
			if (GyomCommon.soko_name.length() != 0) {
				// soko_name holds a numeric warehouse code as text. It is parsed and mapped to its
				// name so the combo opens on that warehouse; an empty value keeps the first entry.
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}

			// コンボボックスKey イベント設定
			cmb_soko.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {

					// Enter validates all inputs, runs the query and switches to the result group;
					// if a check fails, checkItem has already moved focus to the failing field and
					// shown its message.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() != 0) {
							return;
						}

						// 処理開始
						startProc();

						// 4.群処理判断
						grp = "G99";
						setGroup(grp);						// 群処理
					}
				}
			});
		}
		return cmb_soko;
	}

	/**
	 * 商品コード入力フィールド
		Parameters:
		//
	 * Returns: txt_code
	 */
	private JTextField getTxt_code() {
		if (txt_code == null) {
			txt_code = new JTextField();
			txt_code.setBounds(110, 30, 149, 24);
			// Input methods are turned off so the code is typed directly in half-width characters.
			txt_code.enableInputMethods(false);

			// テキスト Key イベント設定
			txt_code.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() != 0) {
							return;
						}

						// 処理開始
						startProc();

						// 4.群処理判断
						grp = "G99";
						setGroup(grp);						// 群処理
					}
				}
			});

			// テキスト Focus イベント設定
			txt_code.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Itemname set
					itemName = "txt_code";
					// The search button is active only while the code field has focus, and
					// focusLost turns it off again.
					src_btn.setEnabled(true);
					txt_code.setBackground(new Color(255, 255, 0));			// カラー
					txt_code.selectAll();									// 全て選択状態
				}

				// Leaving the code field always runs the code check, which shows any error and
				// fills in name, model and unit when the code is found.
				public void focusLost(FocusEvent e) {
					txt_code.setBackground(new Color(255, 255, 255));		//カラー

					// 商品照会ボタン無効
					src_btn.setEnabled(false);

					// 商品コードチェック
					chkShcode();
				}
			});
		}
		return txt_code;
	}

	/**
	 * 月次締日（年）入力フィールド
		Parameters:
		//
	 * Returns: txt_simyy
	 */
	private JTextField getTxt_simyy() {
		if (txt_simyy == null) {
			txt_simyy = new JTextField();
			txt_simyy.setBounds(260, 30, 29, 24);
			txt_simyy.enableInputMethods(false);
			txt_simyy.setHorizontalAlignment(JTextField.RIGHT);

			// テキスト Key イベント設定
			txt_simyy.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() != 0) {
							return;
						}

						// 処理開始
						startProc();

						// 4.群処理判断
						grp = "G99";
						setGroup(grp);						// 群処理
					}
				}
			});

			// テキスト Focus イベント設定
			txt_simyy.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Itemname set
					itemName = "txt_simyy";
					txt_simyy.setBackground(new Color(255, 255, 0));
					txt_simyy.selectAll();									// 全て選択状態
				}

				public void focusLost(FocusEvent e) {
					txt_simyy.setBackground(new Color(255, 255, 255));

					// Skipped when checkItem has set itemName to "enter", because that path has
					// already checked the field.
					if (itemName.equals("txt_simyy")) {
						chkSimyy();
					}
				}
			});
		}
		return txt_simyy;
	}

	/**
	 * 月次締日（月）入力フィールド
		Parameters:
		//
	 * Returns: txt_simmm
	 */
	private JTextField getTxt_simmm() {
		if (txt_simmm == null) {
			txt_simmm = new JTextField();
			txt_simmm.setBounds(290, 30, 29, 24);
			txt_simmm.enableInputMethods(false);
			txt_simmm.setHorizontalAlignment(JTextField.RIGHT);

			// テキスト Key イベント設定
			txt_simmm.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() != 0) {
							return;
						}

						// 処理開始
						startProc();

						// 4.群処理判断
						grp = "G99";
						setGroup(grp);						// 群処理
					}
				}
			});

			// テキスト Focus イベント設定
			txt_simmm.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Itemname set
					itemName = "txt_simmm";
					txt_simmm.setBackground(new Color(255, 255, 0));
					txt_simmm.selectAll();									// 全て選択状態
				}

				public void focusLost(FocusEvent e) {
					txt_simmm.setBackground(new Color(255, 255, 255));

					if (itemName.equals("txt_simmm")) {
						// Same rule as the year field: it runs only while this field is still the
						// last focused item.
						chkSimmm();
					}
				}
			});
		}
		return txt_simmm;
	}

	/**
	 * 月次締日（日）入力フィールド
		Parameters:
		//
	 * Returns: txt_simdd
	 */
	private JTextField getTxt_simdd() {
		if (txt_simdd == null) {
			txt_simdd = new JTextField();
			txt_simdd.setBounds(320, 30, 29, 24);
			txt_simdd.enableInputMethods(false);
			txt_simdd.setHorizontalAlignment(JTextField.RIGHT);

			// テキスト Key イベント設定
			txt_simdd.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() != 0) {
							return;
						}

						// 処理開始
						startProc();

						// 4.群処理判断
						grp = "G99";
						setGroup(grp);						// 群処理
					}
				}
			});

			// テキスト Focus イベント設定
			txt_simdd.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Itemname set
					itemName = "txt_simdd";
					txt_simdd.setBackground(new Color(255, 255, 0));
					txt_simdd.selectAll();									// 全て選択状態
				}

				public void focusLost(FocusEvent e) {
					txt_simdd.setBackground(new Color(255, 255, 255));

					if (itemName.equals("txt_simdd")) {
						// Same rule as the year field: it runs only while this field is still the
						// last focused item.
						chkSimdd();
					}
				}
			});
		}
		return txt_simdd;
	}

	/**
	 * 商品名テキストフィールド
	 * Parameters:
	 * Returns: txt_name
	 */
	private JTextField getTxt_name() {

		if (txt_name == null) {
			txt_name = new JTextField();
			txt_name.setBounds(20, 75, 249, 24);
			txt_name.setBackground(new Color(240, 240, 240));
			// Display-only fields are greyed and cannot take focus; checkShonam and startDisplay
			// fill them.
			txt_name.setFocusable(false);
		}
		return txt_name;
	}

	/**
	 * 型番・規格テキストフィールド
	 * Parameters:
	 * Returns: txt_ktban
	 */
	private JTextField getTxt_ktban() {

		if (txt_ktban == null) {
			txt_ktban = new JTextField();
			txt_ktban.setBounds(270, 75, 219, 24);
			txt_ktban.setBackground(new Color(240, 240, 240));
			txt_ktban.setFocusable(false);
		}
		return txt_ktban;
	}

	/**
	 * 単位フィールド
	 	Parameters:
	 * Returns: txt_tani
	 */
	private JTextField getTxt_tani() {

		if (txt_tani == null) {
			txt_tani = new JTextField();
			txt_tani.setBounds(490, 75, 39, 24);
			txt_tani.setHorizontalAlignment(JTextField.CENTER);
			txt_tani.setBackground(new Color(240, 240, 240));
			txt_tani.setFocusable(false);
		}
		return txt_tani;
	}

	/**
	 * Enter フィールド
	 * Parameters:
	 * Returns: txt_ent
	 */
	private JTextField getTxt_ent() {

		if (txt_ent == null) {
			txt_ent = new JTextField();
			// Zero width keeps the field out of sight while it can still hold focus and receive
			// Enter in group G99.
			txt_ent.setBounds(990, 10, 0, 24);
			txt_ent.setHorizontalAlignment(JTextField.RIGHT);
			txt_ent.setBackground(new Color(220, 220, 255));

			txt_ent.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					// エンター
					if (   e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Clears inputs, results and table, then returns to the input group, which
						// moves focus back to the product code.
						clearTable();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
		}
		return txt_ent;
	}

	/**
	 * 前月在庫数フィールド
	 * 	Parameters:
	 * 	Returns: txt_zenzan
	 */
	private JTextField getTxt_zenzan() {

		if (txt_zenzan == null) {
			txt_zenzan = new JTextField();
			txt_zenzan.setBounds(580, 75, 79, 24);
			txt_zenzan.setBackground(new Color(240, 240, 240));
			txt_zenzan.setHorizontalAlignment(JTextField.RIGHT);
			txt_zenzan.setFocusable(false);
		}
		return txt_zenzan;
	}

	/**
	 * 当月入荷数フィールド
	 * 	Parameters:
	 * 	Returns: txt_nyusu
	 */
	private JTextField getTxt_nyusu() {

		if (txt_nyusu == null) {
			txt_nyusu = new JTextField();
			txt_nyusu.setBounds(660, 75, 79, 24);
			txt_nyusu.setBackground(new Color(240, 240, 240));
			txt_nyusu.setHorizontalAlignment(JTextField.RIGHT);
			txt_nyusu.setFocusable(false);
		}
		return txt_nyusu;
	}

	/**
	 * 当月出荷数フィールド
	 * 	Parameters:
	 * 	Returns: txt_syusu
	 */
	private JTextField getTxt_syusu() {

		if (txt_syusu == null) {
			txt_syusu = new JTextField();
			txt_syusu.setBounds(740, 75, 79, 24);
			txt_syusu.setBackground(new Color(240, 240, 240));
			txt_syusu.setHorizontalAlignment(JTextField.RIGHT);
			txt_syusu.setFocusable(false);
		}
		return txt_syusu;
	}

	/**
	 * 当月在庫数フィールド
	 * 	Parameters:
	 * 	Returns: txt_touzan
	 */
	private JTextField getTxt_touzan() {

		if (txt_touzan == null) {
			txt_touzan = new JTextField();
			txt_touzan.setBounds(820, 75, 79, 24);
			txt_touzan.setBackground(new Color(240, 240, 240));
			txt_touzan.setHorizontalAlignment(JTextField.RIGHT);
			txt_touzan.setFocusable(false);
		}
		return txt_touzan;
	}

	/**
	 * 在庫金額フィールド
	 * 	Parameters:
	 * 	Returns: txt_kingak
	 */
	private JTextField getTxt_kingak() {

		if (txt_kingak == null) {
			txt_kingak = new JTextField();
			txt_kingak.setBounds(900, 75, 79, 24);
			txt_kingak.setBackground(new Color(240, 240, 240));
			txt_kingak.setHorizontalAlignment(JTextField.RIGHT);
			txt_kingak.setFocusable(false);
		}
		return txt_kingak;
	}

	/**
	 * 初期化処理
	 */
	private void initClear() {
		// 初期化
		txt_code = null;
		// Sets every lazily built text field back to null so the getters called from setItem
		// create new ones.
		txt_name = null;
		txt_ktban = null;
		txt_simyy = null;
		txt_simmm = null;
		txt_simdd = null;
		txt_ent = null;
		txt_zenzan = null;
		txt_nyusu = null;
		txt_syusu = null;
		txt_touzan = null;
		txt_kingak = null;
	}

	/**
	 * 画面項目設定
		// 処理群：G01 = 入力, G99 = 照会後
	 */
	private void setItem() {
		// 倉庫名
		lbl_soko = new JLabel();
		lbl_soko.setBounds(20, 10, 89, 19);
		lbl_soko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_soko.setBackground(new Color(230, 230, 230));
		lbl_soko.setOpaque(true);
		lbl_soko.setBorder(new LineBorder(Color.BLACK));
		lbl_soko.setText("倉　庫");

		// 月次締日
		lbl_simymd = new JLabel();
		lbl_simymd.setBounds(260, 10, 89, 19);
		lbl_simymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_simymd.setBackground(new Color(230, 230, 230));
		lbl_simymd.setOpaque(true);
		lbl_simymd.setBorder(new LineBorder(Color.BLACK));
		lbl_simymd.setText("月次締日");

		// 商品名
		lbl_shname = new JLabel();
		lbl_shname.setBounds(20, 55, 249, 19);
		lbl_shname.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_shname.setBackground(new Color(230, 230, 230));
		lbl_shname.setOpaque(true);
		lbl_shname.setBorder(new LineBorder(Color.BLACK));
		lbl_shname.setText("商　　品　　名");

		// 型式・規格
		lbl_ktban = new JLabel();
		lbl_ktban.setBounds(270, 55, 219, 19);
		lbl_ktban.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ktban.setBackground(new Color(230, 230, 230));
		lbl_ktban.setOpaque(true);
		lbl_ktban.setBorder(new LineBorder(Color.BLACK));
		lbl_ktban.setText("型　番・規　格");

		// 単位
		lbl_tani = new JLabel();
		lbl_tani.setBounds(490, 55, 39, 19);
		lbl_tani.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tani.setBackground(new Color(230, 230, 230));
		lbl_tani.setOpaque(true);
		lbl_tani.setBorder(new LineBorder(Color.BLACK));
		lbl_tani.setText("単位");

		// 前月在庫数
		lbl_zenzan = new JLabel();
		lbl_zenzan.setBounds(580, 55, 79, 19);
		lbl_zenzan.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_zenzan.setBackground(new Color(230, 230, 230));
		lbl_zenzan.setOpaque(true);
		lbl_zenzan.setBorder(new LineBorder(Color.BLACK));
		lbl_zenzan.setText("前月在庫数");

		// 当月入荷数
		lbl_nyusu = new JLabel();
		lbl_nyusu.setBounds(660, 55, 79, 19);
		lbl_nyusu.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_nyusu.setBackground(new Color(230, 230, 230));
		lbl_nyusu.setOpaque(true);
		lbl_nyusu.setBorder(new LineBorder(Color.BLACK));
		lbl_nyusu.setText("当月入荷数");

		// 当月出荷数
		lbl_syusu = new JLabel();
		lbl_syusu.setBounds(740, 55, 79, 19);
		lbl_syusu.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_syusu.setBackground(new Color(230, 230, 230));
		lbl_syusu.setOpaque(true);
		lbl_syusu.setBorder(new LineBorder(Color.BLACK));
		lbl_syusu.setText("当月出荷数");

		// 当月在庫数
		lbl_touzan = new JLabel();
		lbl_touzan.setBounds(820, 55, 79, 19);
		lbl_touzan.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_touzan.setBackground(new Color(230, 230, 230));
		lbl_touzan.setOpaque(true);
		lbl_touzan.setBorder(new LineBorder(Color.BLACK));
		lbl_touzan.setText("当月在庫数");

		// 在庫金額
		lbl_kingak = new JLabel();
		lbl_kingak.setBounds(900, 55, 79, 19);
		lbl_kingak.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_kingak.setBackground(new Color(230, 230, 230));
		lbl_kingak.setOpaque(true);
		lbl_kingak.setBorder(new LineBorder(Color.BLACK));
		lbl_kingak.setText("在庫金額");

		// メッセージ
		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 100, 399, 19);
		lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");

		// The scroll pane and its table are created here, before clearTable runs below, because
		// clearTable needs the table model.
		c.add(getJScrollPane(), null);

		c.add(lbl_soko);
		c.add(lbl_simymd);
		c.add(lbl_shname);
		c.add(lbl_ktban);
		c.add(lbl_tani);
		c.add(lbl_zenzan);
		c.add(lbl_nyusu);
		c.add(lbl_syusu);
		c.add(lbl_touzan);
		c.add(lbl_kingak);
		c.add(lbl_msg);
		c.add(getRtn_btn(), null);				// 戻るボタン
		c.add(getSrc_btn(), null);				// 商品照会ボタン
		c.add(getCmb_soko(), null);				// 倉庫
		c.add(getTxt_code(), null);			// 商品コード
		c.add(getTxt_simyy(), null);			// 月次締（年）
		c.add(getTxt_simmm(), null);			// 月次締（月）
		c.add(getTxt_simdd(), null);			// 月次締（日）

		c.add(getTxt_name(), null);			// 商品名
		c.add(getTxt_ktban(), null);			// 型式
		c.add(getTxt_tani(), null);			// 単位
		c.add(getTxt_ent(), null);				// Enter

		c.add(getTxt_zenzan(), null);			// 前月在庫数
		c.add(getTxt_nyusu(), null);			// 当月入荷数
		c.add(getTxt_syusu(), null);			// 本月出荷数
		c.add(getTxt_touzan(), null);			// 当月在庫数
		c.add(getTxt_kingak(), null);			// 在庫金額

		// 表を初期化
		clearTable();

        // マスター読み込み
		readCntrol();

		// 制御群置換
		grp = "G01";						// 制御群
		// readCntrol runs before the first query so hk_kbn is set, and G01 then enables the input
		// fields and focuses the product code.
		setGroup(grp);						// 制御群セット
	}

	/**
	 * 制御マスター読込（単価評価区分）
	 */
	private void readCntrol(){

		try {
			dbCntrol = new DbCntrol();					// Instance

			// 制御マスター
			dtCntrol = dbCntrol.readRandom_kbn("HYOKA", prgname);
			if (dtCntrol != null)	{
				hk_kbn = dtCntrol.getInt("ct_suji1");	// 単価評価（０：個別　１：移動平均）
			}else {
				hk_kbn = 0;
			}

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg,
					e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();

		} finally {
			// The helper is closed even when the read fails.
			dbCntrol.closeDB(prgname);
		}
	}

	/**
	 * セットグループ処理
		Parameters:
		// 処理群
	 */
	private void setGroup(String grp){

		// disable all
		rtn_btn.setEnabled(false);			// 戻る
		// Everything is disabled first and then enabled for the group. A group other than G01 or
		// G99 leaves only the disabled state.
		src_btn.setEnabled(false);			// 照会ボタン

		cmb_soko.setEnabled(false);			// 倉庫
		cmb_soko.setFocusable(false);		// Focus

		txt_code.setFocusable(false);		// 商品コード
		txt_simyy.setFocusable(false);		// 月次締（年）
		txt_simmm.setFocusable(false);		// 月次締（月）
		txt_simdd.setFocusable(false);		// 月次締（日）
		txt_ent.setFocusable(false);		// Enter

		if (grp.equals("G01")) {
			// 画面設定
			rtn_btn.setEnabled(true);		// 戻る

			cmb_soko.setEnabled(true);		// 倉庫コンボボックス
			cmb_soko.setFocusable(true);	// コンボボックス Focus

			txt_code.setFocusable(true);	// 商品コード
			txt_simyy.setFocusable(true);	// 月次締（年）
			txt_simmm.setFocusable(true);	// 月次締（月）
			txt_simdd.setFocusable(true);	// 月次締（日）

			// Focus is requested only after the field has been made focusable again just above.
			txt_code.requestFocusInWindow();
		}

		if (grp.equals("G99")) {
			// 画面設定
			rtn_btn.setEnabled(true);		// 戻る

			txt_ent.setFocusable(true);		// Enter
			// In the result group only the hidden Enter field can hold focus, so all keys go to it
			// until the user presses Enter or returns.
			txt_ent.requestFocusInWindow();
		}
	}

	/**
	 * get RtnCode
	 	Parameters:
		  // 項目チェッククラスインスタンス
	 	Returns : rtncode;
			// 1 = error
			// 0 = no error;
	 */
	private int setRtnCode(ItemCheck lnkobj) {

		int rtncode = 0;

		// Turns a check result into 0 or 1 and updates the message label as a side effect: it
		// clears the label on success and shows the error text on failure.
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		}else{
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}

		return rtncode;
	}

	/**
	 * 商品コードチェック
		Returns: // 0 = no error;
	 * 			 // 1 = error
	 */
	private int chkShcode() {

		// A non-empty code must pass the 20-character half-width check and exist in the product
		// master; an empty code fails as a required field.
		if (txt_code.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrHlf20(txt_code.getText(), "商品コード")) != 0) {
				return 1;
			}

			// 商品マスター読込
			if (!checkShonam(txt_code.getText())) {
				return 1;
			}

		}else{
			itemCheck = new ItemCheck(1, "商品コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		// A fresh success result clears any earlier message before returning 0.
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * 商品マスター チェック
		Parameters:
		  // 商品コード
	 	Returns: 登録有り = true
	 */
	private boolean checkShonam(String pstrShocd) {

		try {
			dbShonam = new DbShonam();		// Instance
			dtShonam = null;

			// A found product fills name, model and unit and returns true; a missing one shows the
			// not-registered message and ends at the false return at the bottom.
			dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);
			if (dtShonam != null) {
				  txt_name.setText(dtShonam.getString("sh_name"));		// 品名
				  txt_ktban.setText(dtShonam.getString("sh_ktban"));	// 型番・規格
				  txt_tani.setText(dtShonam.getString("sh_tani"));		// 単位
				  return true;
			}else {
				itemCheck = new ItemCheck(1, "商品コード未登録");
				setRtnCode(itemCheck);
			}

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg,
					e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();

			// A database error is shown and returned as false, so the code check fails.
			itemCheck = new ItemCheck(1, msg);
			setRtnCode(itemCheck);
			return false;

		} finally {
			// Instance
			dbShonam.closeDB(prgname);
		}
		// Reached only when no product record was found.
		return false;
	}

	/**
	 * 月次締日（年）チェック
		Returns: // 0 = no error;
	 * 			 // 1 = error
	 */
	private int chkSimyy() {
		// An empty year is accepted here because chkSimymd treats empty fields as 0 and fills all
		// three from the control master when they are all 0.
		if (txt_simyy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(txt_simyy.getText(), "年")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * 月次締日（月）チェック
		Returns: // 0 = no error;
	 * 			 // 1 = error
	 */
	private int chkSimmm() {
		if (txt_simmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(txt_simmm.getText(), "月")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * 月次締日（日）チェック
		Returns: // 0 = no error;
	 * 			 // 1 = error
	 */
	private int chkSimdd() {
		if (txt_simdd.getText().length() != 0){

			if (setRtnCode(itemCheck.checkDay(txt_simdd.getText(), "日")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * 月次締日年月日チェック
		Returns: // 0 = no error;
	 * 			 // 1 = error
	 */
	private int chkSimymd() {

		// 年
		wk_yy = 0;
		try {
			// Empty or non-numeric text leaves the value at 0 instead of throwing.
			wk_yy = Integer.parseInt(txt_simyy.getText());
		} catch(NumberFormatException e) {
		}

		// 月
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(txt_simmm.getText());
		} catch(NumberFormatException e) {
		}

		// 日
		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(txt_simdd.getText());
		} catch(NumberFormatException e) {
		}


		// 年月日すべてゼロ時は制御マスターより読込
		if (   wk_yy == 0
			&& wk_mm == 0
			&& wk_dd == 0 )	{
			try {
				dbCntrol = new DbCntrol();
				dtCntrol = null;

				dtCntrol = dbCntrol.readRandom_kbn("GETUZ", prgname);
				if (dtCntrol != null)	{
					// ct_tsimeymd is read as an eight-digit number. For 12345678, % 1000000 gives
					// 345678 and / 10000 gives year 34; % 10000 gives 5678 and / 100 gives month
					// 56; % 100 gives day 78.
					wk_yy = (dtCntrol.getInt("ct_tsimeymd") % 1000000) / 10000;
					wk_mm = (dtCntrol.getInt("ct_tsimeymd") % 10000) / 100;
					wk_dd = (dtCntrol.getInt("ct_tsimeymd") % 100);

					// The values read from the control master are written back into the fields, so
					// the later checks and queries parse them from there.
					txt_simyy.setText(Integer.toString(wk_yy));
					txt_simmm.setText(Integer.toString(wk_mm));
					txt_simdd.setText(Integer.toString(wk_dd));
				}

			} catch (SQLException e) {
				String msg = "データベース異常";
				logWrite.logWrite(
						prgname, msg,
						e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
				e.printStackTrace();

			} finally {
				// Instance
				dbCntrol.closeDB(prgname);
			}
		}

		// Builds a yyyymmdd value from the two-digit year. With year 34, month 56 and day 78 it
		// gives 20340000 + 5600 + 78 = 20345678, which is then passed to checkYmd as a string.
		wk_ymd = ((wk_yy + 2000) * 10000) + (wk_mm * 100) + wk_dd;

		// 年月日チェック
		String strymd = Integer.toString(wk_ymd);
		if (setRtnCode(itemCheck.checkYmd(strymd, "締日")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * 月次締日と決算日の整合チェック
		Returns: // 0 = no error;
	 * 			 // 1 = error
	 */
	private int chkSime() {

		// Compares the entered closing day with the company's fiscal closing day: if that day is a
		// month end, the entered day must be the end of the entered month; otherwise it must be
		// the same day number.
		int wk_kesn = 0;		// 当社マスター
		int wk_ksnmm = 0;
		int wk_ksndd = 0;

		int sw_matu = 0;		// 月末判断 0 = 月末ではない,1 = 月末

		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;

			// 当社マスター
			dtCntrol = dbCntrol.readRandom_kbn("COP", prgname);
			if (dtCntrol == null) {
				// With no company record, the check passes.
				return 0;
			}

			wk_kesn = dtCntrol.getInt("ct_kesn");
			// ct_kesn holds month and day as one number, so for 930, / 100 gives month 9 and % 100
			// gives day 30, which counts as month end for month 9.
			wk_ksnmm = wk_kesn / 100;
			wk_ksndd = wk_kesn % 100;

			// 末日判断
			sw_matu = 0;

			// 1,3,5,7,8,10,12月
			if (   (   wk_ksnmm == 1
					|| wk_ksnmm == 3
					|| wk_ksnmm == 5
					|| wk_ksnmm == 7
					|| wk_ksnmm == 8
					|| wk_ksnmm == 10
					|| wk_ksnmm == 12 )
				&& wk_ksndd == 31)
			{
				sw_matu = 1;
			}

			// 4,6,9,11月
			if (   (wk_ksnmm == 4 || wk_ksnmm == 6 || wk_ksnmm == 9 || wk_ksnmm == 11)
				&& wk_ksndd == 30 )
			{
				sw_matu = 1;
			}

			// 2月
			// 閏年：4で割り切れる年のうち、100で割り切れて400で割り切れない年を除いたもの
			if( wk_ksnmm == 2  ) {
				// wk_yy is the two-digit year. For 24, 24 % 4 is 0 and 24 % 100 is not 0, so the
				// year is leap and 29 counts as the end of month 2.
				if (   (wk_yy % 4) == 0
					&& (   (wk_yy % 100) != 0
					    || (wk_yy % 400) == 0)) {
					if (wk_ksndd == 29) {
						sw_matu = 1;
					}
				}else{
					if (wk_ksndd == 28) {
						sw_matu = 1;
					}
				}
			}

			// When the fiscal day is not a month end, only the day number has to match; the month
			// is not checked.
			if (sw_matu == 0) {
				if (wk_dd != wk_ksndd) {
					lbl_msg.setText("月次締日入力エラー");
					return 1;
				}
			}else {
				// 1,3,5,7,8,10,12月
				if (   (   wk_mm == 1
						|| wk_mm == 3
						|| wk_mm == 5
						|| wk_mm == 7
						|| wk_mm == 8
						|| wk_mm == 10
						|| wk_mm == 12 )
					&& wk_dd != 31)
				{
					lbl_msg.setText("月次締日入力エラー");
					return 1;
				}

				// 4,6,9,11月
				if (   (wk_mm == 4 || wk_mm == 6 || wk_mm == 9 || wk_mm == 11)
					&& wk_dd != 30 )
				{
					lbl_msg.setText("月次締日入力エラー");
					return 1;
				}

				// 2月
				// 閏年：4で割り切れる年のうち、100で割り切れて400で割り切れない年を除いたもの
				if( wk_mm == 2  ) {
					// The same leap-year rule as above, now applied to the entered month: in month
					// 2 the day must be 29 in a leap year and 28 otherwise.
					if (   (wk_yy % 4) == 0
						&& (   (wk_yy % 100) != 0
						    || (wk_yy % 400) == 0)) {
						if (wk_dd != 29) {
							lbl_msg.setText("月次締日入力エラー");
							return 1;
						}
					}else{
						if (wk_dd != 28) {
							lbl_msg.setText("月次締日入力エラー");
							return 1;
						}
					}
				}
			}

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg,
					e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();

			// A database error also lets the check pass; it is only logged.
			return 0;

		} finally {
			// Instance
			dbCntrol.closeDB(prgname);
		}

		return 0;
	}

	/**
	 * 画面項目チェック
		Returns:
		// 0 = no error;
		// 1 = error
	 */
	private int checkItem() {

		// Set first so that the focus moves below do not trigger the per-field focus-lost checks a
		// second time.
		itemName = "enter";

		// 商品コード
		if (chkShcode() != 0) {
			txt_code.requestFocusInWindow();
			return 1;
		}

		// 月次締日（年）
		if (chkSimyy() != 0) {
			txt_simyy.requestFocusInWindow();
			return 1;
		}

		// 月次締日（月）
		if (chkSimmm() != 0) {
			txt_simmm.requestFocusInWindow();
			return 1;
		}

		// 月次締日（日）
		if (chkSimdd() != 0) {
			txt_simdd.requestFocusInWindow();
			return 1;
		}

		// 月次締日
		if (chkSimymd() != 0) {
			// Errors in the combined date and in the fiscal-day match both send focus to the day
			// field.
			txt_simdd.requestFocusInWindow();
			return 1;
		}

		// 月次締日と決算日の整合チェック
		if (chkSime() != 0) {
			txt_simdd.requestFocusInWindow();
			return 1;
		}


		return 0;
	}

	/**
	 * 倉庫名取得
	 */
	private void setCboSokoname() {

		// Clears the combo before reloading so that repeated calls do not add duplicate names.
		cmb_soko.removeAllItems();

        // セットコンボボックス
	    GetCboSokoname getCboSokoname = new GetCboSokoname();
	    // setCboSokoname returns a filled object, and the three getters then give the list and
	    // both lookup tables.
	    getCboSokoname = getCboSokoname.setCboSokoname();

	    vecCmbSokoName = getCboSokoname.getVecSokoname();							// 倉庫名コンボボックス用配列
	    hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();		// 倉庫コード　→ 倉庫名ハッシュテーブル
	    hasCmbSokoName = getCboSokoname.getHasCmbSokoName();		// 倉庫名　→ 倉庫コードハッシュテーブル

	    for(int i = 0; i < vecCmbSokoName.size(); i++)
	    {
	    	// Names are added in the order of the returned list, so that order is the combo order.
	    	cmb_soko.addItem(vecCmbSokoName.get(i));
	    }
	}

	/**
	 * 照会処理開始
	 */
	private void startProc() {

		DbCntrol wk_dbCntrol = null;
		DbShonam wk_dbShonam = null;
		DbShotok wk_dbShotok = null;
		DaoSelect wk_daoSelect = null;
		try {
			// Each helper is kept in a local as well as a field, and the finally block closes only
			// those locals that were actually created.
			dbCntrol = wk_dbCntrol = new DbCntrol();			// Instance
			dbShonam = wk_dbShonam = new DbShonam();			// Instance
			dbShotok = wk_dbShotok = new DbShotok();			// Instance
			daoSelect = wk_daoSelect = new DaoSelect();				// Instance

			double hk_tanka = 0;
			// sw_getu still holds the result of the previous display. The valuation price is
			// therefore computed only when the last query found no monthly record, and it is 0 on
			// the first query.
			if (sw_getu == 1) {
				int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
				String wk_code = txt_code.getText();
				int wk_yy = Integer.parseInt(txt_simyy.getText());
				int wk_mm = Integer.parseInt(txt_simmm.getText());
				int wk_dd = Integer.parseInt(txt_simdd.getText());
				// Builds the same yyyymmdd closing value as chkSimymd, this time from the field
				// texts.
				int wk_simymd = ((2000+wk_yy) * 10000) + (wk_mm * 100) + wk_dd;

				// 評価単価計算　Instance
				GetTanka gtTanka = new GetTanka();
				hk_tanka = gtTanka.calcHyokaTan(daoSelect, hk_kbn, wk_soko, wk_code, wk_simymd);
			}

			// 2次元表表示
			startDisplay(hk_tanka);

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg,
					e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			lbl_msg.setText(msg);

		} finally {
			// Instance
			if (wk_dbCntrol != null) wk_dbCntrol.closeDB(prgname);
			if (wk_dbShonam != null) wk_dbShonam.closeDB(prgname);
			if (wk_dbShotok != null) wk_dbShotok.closeDB(prgname);
			if (wk_daoSelect != null) wk_daoSelect.closeDB(prgname);
		}

	}

	/**
	 * 2次元表表示
		Parameters:
		// 評価単価
	 */
	private void startDisplay(double lnk_tanka) {

		// 破棄
		for( int i = model.getRowCount() - 1; i >= 0; i-- )
		{
			// Rows are removed from the end so the indexes of the remaining rows stay valid during
			// the loop.
			model.removeRow(i);
		}
		row = 0;

		// Resets the previous-row keys so the first movement row shows its full date and voucher
		// number.
		ol_syuymd = 0;
		ol_denno = "";

		// 倉庫、商品コード
		int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
		String wk_code = txt_code.getText();

		// 月次締日
		int wk_yy = Integer.parseInt(txt_simyy.getText());
		int wk_mm = Integer.parseInt(txt_simmm.getText());
		int wk_dd = Integer.parseInt(txt_simdd.getText());
		int wk_simymd = ((2000+wk_yy) * 10000) + (wk_mm * 100) + wk_dd;

		try {
			dbCntrol = new DbCntrol();			// Instance
			dbShonam = new DbShonam();			// Instance
			dbShotok = new DbShotok();			// Instance
			dbToknam = new DbToknam();			// Instance
			dbSirnam = new DbSirnam();			// Instance
			dbSoknam = new DbSoknam();			// Instance
			dbRuiskh = new DbRuiskh();			// Instance
			daoSelect = new DaoSelect();		// Instance


			dtShonam = null;
			dtShotok = null;
			rsRuisk = null;
			dtToknam = null;
			dtSirnam = null;
			dtSoknam = null;

			sqlQuery = "";
			sqlQuery += "SELECT * FROM shotok_m ";
			sqlQuery += "WHERE ";
			sqlQuery += "st_soko = " + wk_soko + " AND ";			// 倉庫
			// Single quotes in the code are doubled so they stay inside the SQL string literal.
			sqlQuery += "st_code = '" + wk_code.replace("'", "''") + "' AND ";			// 商品コード
			sqlQuery += "st_endymd = " + wk_simymd + " ";			// 年月日
			sqlQuery += "ORDER BY st_endymd DESC";

			// Looks for a monthly stock record for exactly the entered closing date; when one
			// exists, its totals are used as they are.
			dtShotok = dbShotok.readSequential(sqlQuery, prgname);

			// 月次在庫データ有り
			if (dtShotok != null)	{
				wk_zenzan = dtShotok.getDouble("st_zensu");
				// Inbound is purchases minus returns plus transfers in; outbound is sales minus
				// sales returns plus transfers out, disposals and adjustments.
				wk_nyusu = dtShotok.getDouble("st_sirsu")
						   - dtShotok.getDouble("st_hennsu")
						   + dtShotok.getDouble("st_idonsu");

				wk_syusu = dtShotok.getDouble("st_urisu")
						   - dtShotok.getDouble("st_henssu")
						   + dtShotok.getDouble("st_idossu")
						   + dtShotok.getDouble("st_haisu")
						   + dtShotok.getDouble("st_cyosu");

				wk_touzan = wk_zenzan + wk_nyusu - wk_syusu;

				// A non-zero unit price in the record is used directly; otherwise the inventory
				// price comes from calcZaiTanka. For 3 units at 33.4, 100.2 is rounded up to 101.
				if (dtShotok.getDouble("st_sirtan") != 0) {
					wk_tanka = dtShotok.getDouble("st_sirtan");
					wk_kingak = (int)Math.ceil(wk_touzan * dtShotok.getDouble("st_sirtan"));
				}else{
					// 在庫単価取得
					// Instance
					GetTanka dtTanka = new GetTanka();
					GetTanka data = dtTanka.calcZaiTanka(daoSelect, wk_code, wk_simymd);
					wk_tanka = data.getGentan();								// 原単価
					wk_kingak = (int)Math.ceil(wk_touzan * data.getGentan());	// 現在庫金額
				}
				// 処理フラグ
				sw_getu = 0;

			}else  {								// 月次在庫データなし
				// 算出処理
				calcZaizan(lnk_tanka);

				// 処理フラグ
				sw_getu = 1;
			}

			// 前月在庫数
			txt_zenzan.setText(edtRtn.doubleToString(wk_zenzan, 8, GyomCommon.pnt_su));

			// 当月入荷数
			txt_nyusu.setText(edtRtn.doubleToString(wk_nyusu, 8, GyomCommon.pnt_su));

			// 当月出荷数
			txt_syusu.setText(edtRtn.doubleToString(wk_syusu, 8, GyomCommon.pnt_su));

			// 当月在庫数
			txt_touzan.setText(edtRtn.doubleToString(wk_touzan, 8, GyomCommon.pnt_su));

			// 在庫金額
			txt_kingak.setText(edtRtn.intToString(wk_kingak, 9));

			// RUISK_Vテーブル、読込
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " ruisk_v";
			sqlQuery += " WHERE ";
			sqlQuery += "     ruisk_v.rb_soko = " + wk_soko;				// 倉庫
			sqlQuery += " AND ruisk_v.rb_shocod = '" + wk_code.replace("'", "''") + "'";		// 商品コード
			sqlQuery += " AND (ruisk_v.rh_trisyu = 'U' OR ruisk_v.rh_trisyu = 'S' "
					 +  "OR ruisk_v.rh_trisyu = 'Z' OR ruisk_v.rh_trisyu = 'SK' "
					 +  "OR ruisk_v.rh_trisyu = 'NK')";				// 取引種別
			// With a monthly record, only movements tied to that closing date through rb_zymd are
			// listed. Without one, all movements up to the date with rb_zbflg = 0 are listed,
			// which matches what calcZaizan summed.
			if (sw_getu == 0)  {
				sqlQuery += " AND ruisk_v.rb_zymd = " + wk_simymd;			// 月次締日
			}else {
				sqlQuery += " AND ruisk_v.rh_syuymd <= " + wk_simymd;		// 入出日
				sqlQuery += " AND ruisk_v.rb_zbflg = 0";
			}

			sqlQuery += " ORDER BY";
			// Sorted by date, kind, voucher and line, so rows of one voucher stay together and the
			// blanking of repeated values in setDisplay works.
			sqlQuery += " ruisk_v.rh_syuymd, ruisk_v.rh_trisyu, ruisk_v.rh_denno, ruisk_v.rb_dengno";				// ORDER BY

			rsRuisk = dbRuiskh.readSequential(sqlQuery, prgname);
			// Each movement is passed to setDisplay, which may skip rows that have neither
			// quantity.
			while (rsRuisk != null) {
				// 2次元表Data 表示
				setDisplay(rsRuisk);

				// 累計データ取得
				rsRuisk = dbRuiskh.readNext();
			}

			// 表の文字のアライメント
			jTable.setDefaultRenderer(Object.class, new MyRenderer());

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg,
					e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			lbl_msg.setText(msg);

		} finally {
			// Instance
			dbCntrol.closeDB(prgname);
			dbShonam.closeDB(prgname);
			dbShotok.closeDB(prgname);
			dbToknam.closeDB(prgname);
			dbSirnam.closeDB(prgname);
			dbSoknam.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
	}

	/**
	 *  在庫算出処理
	 *  前月在庫数 + 当月入荷数(仕入-返品+移動入) - 当月出荷数(売上-販見返品+移動出+廃棄+調整) = 当月在庫数
	 * Parameters: //評価単価
	 * Returns:
	 */
	private void calcZaizan(double lnk_tanka) throws SQLException {

		// 初期化
		int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
		// Reads the same warehouse, code and closing date as startDisplay, because they are not
		// passed in as arguments.
		String wk_code = txt_code.getText();

		// 月次締日
		int wk_yy = Integer.parseInt(txt_simyy.getText());
		int wk_mm = Integer.parseInt(txt_simmm.getText());
		int wk_dd = Integer.parseInt(txt_simdd.getText());
		int wk_simymd = ((2000+wk_yy) * 10000) + (wk_mm * 100) + wk_dd;


		// 前月在庫数、前月末
		sqlQuery = "";
		sqlQuery += " SELECT * FROM shotok_m ";
		sqlQuery += " WHERE ";
		sqlQuery += " st_soko = " + wk_soko + " AND ";			// 倉庫
		sqlQuery += " st_code = '" + wk_code.replace("'", "''") + "' AND ";			// 商品コード
		// Takes the monthly records before the closing date; with descending order, the first row
		// is the latest one.
		sqlQuery += " st_endymd < " + wk_simymd;
		sqlQuery += " ORDER BY st_endymd DESC";					// 年月日降順

		//シーケンシャルで月次在庫データ取得
		dtShotok = dbShotok.readSequential(sqlQuery, prgname);
		// 月次在庫データ有り
		if (dtShotok != null)	{
		  // The ORDER BY is descending, so the first row is the latest month before the closing
		  // date. Its stock at the month's end (opening stock plus inbound less outbound, as the
		  // closed month is shown above) becomes this month's opening stock.
		  wk_zenzan = dtShotok.getDouble("st_zensu")
				    + (dtShotok.getDouble("st_sirsu") - dtShotok.getDouble("st_hennsu") + dtShotok.getDouble("st_idonsu"))	// 仕入
				    - (dtShotok.getDouble("st_urisu") - dtShotok.getDouble("st_henssu") + dtShotok.getDouble("st_idossu"))	// 売上
				    - (dtShotok.getDouble("st_haisu") + dtShotok.getDouble("st_cyosu"));

		  // This month's inbound, outbound and closing stock are rebuilt below from the movement
		  // rows.
		  wk_nyusu = 0;
		  wk_syusu = 0;
		  wk_touzan = 0;

		}else{
			// 前月在庫数
			wk_zenzan = 0;
			wk_nyusu = 0;
			wk_syusu = 0;
			wk_touzan = 0;
		}

		// 仕入
		double wk_sirsu = 0;
		// Each movement category keeps a quantity and an amount; the amounts are collected but
		// only the quantities feed the totals computed after the loop.
		int wk_sirkin = 0;

		// 返品
		double wk_hennsu = 0;
		int wk_hennkin = 0;

		// 移動入
		double wk_idonsu = 0;
		int wk_idonkin = 0;

		// 売上
		double wk_urisu = 0;
		int wk_urikin = 0;

		// 販卸・見本返品
		double wk_henssu = 0;
		int wk_henskin = 0;

		// 移動出
		double wk_idossu = 0;
		int wk_idoskin = 0;

		// 廃棄
		double wk_haisu = 0;
		int wk_haikin = 0;

		// 調整
		double wk_cyosu = 0;
		int wk_cyokin = 0;

		// 評価単価
		hk_toutan = 0;
		// The valuation accumulators are reset so values from an earlier query cannot carry over.
		hk_tousu = 0;
		hk_toukin = 0;

		// RUISK_Vテーブル、読込
		sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += " *";
		sqlQuery += " FROM";
		sqlQuery += " ruisk_v";
		sqlQuery += " WHERE ";
		sqlQuery += "     ruisk_v.rb_soko = " + wk_soko;				// 倉庫
		sqlQuery += " AND ruisk_v.rb_shocod = '" + wk_code.replace("'", "''") + "'";		// 商品コード
		sqlQuery += " AND (ruisk_v.rh_trisyu = 'U' OR ruisk_v.rh_trisyu = 'S' "
				 +  "OR ruisk_v.rh_trisyu = 'Z' OR ruisk_v.rh_trisyu = 'SK' "
				 +  "OR ruisk_v.rh_trisyu = 'NK')";				// 取引種別
		// Only movements up to the closing date with rb_zbflg = 0 are summed, which is the same
		// filter startDisplay later uses for the table.
		sqlQuery += " AND ruisk_v.rh_syuymd <= " + wk_simymd;		// 入出日
		sqlQuery += " AND ruisk_v.rb_zbflg = 0";
		sqlQuery += " ORDER BY";
		sqlQuery += " ruisk_v.rh_syuymd, ruisk_v.rh_trisyu, ruisk_v.rh_denno";				// ORDER BY

		// 累計データ取得
		rsRuisk = dbRuiskh.readSequential(sqlQuery, prgname);
		// getUpdateShotok returns, for a kind code, one sign per category: index 2 purchase, 3
		// return, 4 transfer in, 5 sales, 6 sales return, 7 transfer out, 8 disposal and 9
		// adjustment. "+" adds the quantity and "-" subtracts it.
		while (rsRuisk != null) {
			// 在庫更新区分（+：加算、-：減算）
			String[] updt_array = getKubun.getUpdateShotok(rsRuisk.getInt("rb_trikbn"));

			// 仕入数
			if (updt_array[2].equals("+"))  {
				// Only purchase rows feed the valuation accumulators, and each purchase row
				// replaces hk_toutan, so it ends as the price of the last purchase in sort order.
				wk_sirsu += rsRuisk.getDouble("rb_suryo");
				wk_sirkin += rsRuisk.getInt("rb_kingak");
				hk_tousu += rsRuisk.getDouble("rb_suryo");
				hk_toukin += rsRuisk.getInt("rb_kingak");

				// 評価単価（単価）
				hk_toutan = rsRuisk.getDouble("rb_tanka");
			}
			if (updt_array[2].equals("-"))  {
				wk_sirsu -= rsRuisk.getDouble("rb_suryo");
				wk_sirkin -= rsRuisk.getInt("rb_kingak");
				hk_tousu -= rsRuisk.getDouble("rb_suryo");
				hk_toukin -= rsRuisk.getInt("rb_kingak");

				// 評価単価（単価）
				hk_toutan = rsRuisk.getDouble("rb_tanka");
			}

			// 返品数
			if (updt_array[3].equals("+"))  {
				// The remaining categories are summed the same way but do not touch the valuation
				// accumulators.
				wk_hennsu += rsRuisk.getDouble("rb_suryo");
				wk_hennkin += rsRuisk.getInt("rb_kingak");
			}
			if (updt_array[3].equals("-"))  {
				wk_hennsu -= rsRuisk.getDouble("rb_suryo");
				wk_hennkin -= rsRuisk.getInt("rb_kingak");
			}

			// 移動入数
			if (updt_array[4].equals("+"))  {
				wk_idonsu += rsRuisk.getDouble("rb_suryo");
				wk_idonkin += rsRuisk.getInt("rb_kingak");
			}
			if (updt_array[4].equals("-"))  {
				wk_idonsu -= rsRuisk.getDouble("rb_suryo");
				wk_idonkin -= rsRuisk.getInt("rb_kingak");
			}

			// 売上数
			if (updt_array[5].equals("+"))  {
				wk_urisu += rsRuisk.getDouble("rb_suryo");
				wk_urikin += rsRuisk.getInt("rb_kingak");
			}
			if (updt_array[5].equals("-"))  {
				wk_urisu -= rsRuisk.getDouble("rb_suryo");
				wk_urikin -= rsRuisk.getInt("rb_kingak");
			}

			// 販見返品数
			if (updt_array[6].equals("+"))  {
				wk_henssu += rsRuisk.getDouble("rb_suryo");
				wk_henskin += rsRuisk.getInt("rb_kingak");
			}
			if (updt_array[6].equals("-"))  {
				wk_henssu -= rsRuisk.getDouble("rb_suryo");
				wk_henskin -= rsRuisk.getInt("rb_kingak");
			}

			// 移動出数
			if (updt_array[7].equals("+"))  {
				wk_idossu += rsRuisk.getDouble("rb_suryo");
				wk_idoskin += rsRuisk.getInt("rb_kingak");
			}
			if (updt_array[7].equals("-"))  {
				wk_idossu -= rsRuisk.getDouble("rb_suryo");
				wk_idoskin -= rsRuisk.getInt("rb_kingak");
			}

			// 廃棄数
			if (updt_array[8].equals("+"))  {
				wk_haisu += rsRuisk.getDouble("rb_suryo");
				wk_haikin += rsRuisk.getInt("rb_kingak");
			}
			if (updt_array[8].equals("-"))  {
				wk_haisu -= rsRuisk.getDouble("rb_suryo");
				wk_haikin -= rsRuisk.getInt("rb_kingak");
			}

			// 調整数
			if (updt_array[9].equals("+"))  {
				wk_cyosu += rsRuisk.getDouble("rb_suryo");
				wk_cyokin += rsRuisk.getInt("rb_kingak");
			}
			if (updt_array[9].equals("-"))  {
				wk_cyosu -= rsRuisk.getDouble("rb_suryo");
				wk_cyokin -= rsRuisk.getInt("rb_kingak");
			}

			// 累計データ取得
			rsRuisk = dbRuiskh.readNext();
		}

		// 当月入荷数
		wk_nyusu = wk_sirsu - wk_hennsu + wk_idonsu;

		// 当月出荷数
		wk_syusu = wk_urisu - wk_henssu + wk_idossu + wk_haisu + wk_cyosu;

		// 当月在庫数
		wk_touzan = wk_zenzan + wk_nyusu - wk_syusu;

		// 在庫金額
		wk_kingak = (int)(wk_touzan * lnk_tanka * 0.5);

		// Method 0 uses the last purchase price and method 1 the moving average; any other value
		// leaves wk_tanka at its previous value.
		switch (hk_kbn)
		{
		case 0:
			// 個別（伝票単価）
			wk_tanka = hk_toutan;
			break;

		case 1:
			// 移動平均（累積単価）
			// 累積数量が0でない場合、移動平均単価を出す
			if (hk_tousu != 0) {
				// 計算方法（累積金額 * 100 / 累積数量 / 100）
				double hk_worktan = (hk_toukin * 100 / hk_tousu);
				// hk_toukin * 100 is integer arithmetic and is then divided by the double
				// quantity. For an amount of 1000 and a quantity of 3, 100000 / 3 is 33333.33 and
				// / 100 is 333.33.
				wk_tanka = hk_worktan / 100;

			}else {
				// With a zero running quantity no average is possible, so the price falls back to
				// the inventory price below.
				wk_tanka = 0;
			}
			break;

		default:
			break;
		}

		// 計算した単価がゼロの場合
		if (wk_tanka == 0) {
			// 在庫単価取得
			// Instance
			GetTanka dtTanka = new GetTanka();
			// A zero computed price, including the case of no purchase rows, is replaced by the
			// inventory price from calcZaiTanka.
			GetTanka data = dtTanka.calcZaiTanka(daoSelect, wk_code, wk_simymd);
			wk_tanka = data.getGentan();											// 原単価
		}

		// 在庫金額（四捨五入）
		wk_kingak = (int)((wk_touzan * wk_tanka) + 0.5);

	}

	/**
	 * 2次元表表示
		Parameters:
		  // ruisk_v アクセス
		@throws SQLException
	 */
	private void setDisplay(ResultSet rsRuisk) throws SQLException {

		// 入出日
		sv_syuymd = rsRuisk.getInt("rh_syuymd");

		// 原票日付
		if (rsRuisk.getString("rh_trisyu").equals("U")) {
			// Kind "U" rows show no voucher date; every other kind uses rh_nohymd.
			sv_denymd = 0;
		}else{
			sv_denymd = rsRuisk.getInt("rh_nohymd");
		}

		// 伝票ｎｏ
		sv_denno = rsRuisk.getString("rh_denno");

		// 納品ｎｏ
		if (rsRuisk.getString("rh_trisyu").endsWith("S")) {
			// Of the kinds the query selects, only "S" ends with "S", so only those rows show a
			// delivery number.
			sv_nohno = rsRuisk.getString("rh_sirden");
		}else{
			sv_nohno = "";
		}

		// 取引先名称
		sv_torcod = 0;
		sv_tornam = "";
		// Kind "U" takes the partner name from toknam_m; when none is found, the click handler
		// recognizes the placeholder name and opens no inquiry.
		if (rsRuisk.getString("rh_trisyu").equals("U")) {
			sv_torcod = rsRuisk.getInt("rh_torcod");
			// 読込
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  toknam_m";
			sqlQuery += " WHERE ";
			sqlQuery += "  tk_code = " + rsRuisk.getInt("rh_torcod");
			dtToknam = dbToknam.readSequential(sqlQuery, prgname);
			if (dtToknam != null) {
				sv_tornam = dtToknam.getString("tk_name");				// 得意先名
			}else{
				sv_tornam = "得意先未登録";
			}
		}

		// 仕入先名称
		if (rsRuisk.getString("rh_trisyu").equals("S")) {
			// Kind "S" takes the partner name from sirnam_m, with its own placeholder when none is
			// found.
			sv_torcod = rsRuisk.getInt("rh_torcod");
			// 読込
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  sirnam_m";
			sqlQuery += " WHERE ";
			sqlQuery += "  sr_code = " + rsRuisk.getInt("rh_torcod");
			dtSirnam = dbSirnam.readSequential(sqlQuery, prgname);
			if (dtSirnam != null) {
				sv_tornam = dtSirnam.getString("sr_name");				// 仕入先名
			}else{
				sv_tornam = "仕入先未登録";
			}
		}

		// 倉庫名称
		if (rsRuisk.getString("rh_trisyu").equals("SK") || rsRuisk.getString("rh_trisyu").equals("NK")) {
			// Transfer kinds "SK" and "NK" show the other warehouse, taken from rh_noncod, by its
			// short name.
			sv_torcod = rsRuisk.getInt("rh_noncod");
			// 読込
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  soknam_m ";
			sqlQuery += " WHERE ";
			sqlQuery += "  sk_code = " + rsRuisk.getInt("rh_noncod");
			dtSoknam = dbSoknam.readSequential(sqlQuery, prgname);
			if (dtSoknam != null) {
				sv_tornam = dtSoknam.getString("sk_ryk");				// 倉庫名
			}else{
				sv_tornam = "倉庫未登録";
			}
		}

		// 初期化
		sv_nyusu = 0;
		// Quantities and prices are reset so values from the previous movement cannot leak into
		// this row.
		sv_nyutn = 0;
		sv_syusu = 0;
		sv_syutn = 0;

		// 区分名称
		sv_trikbn = rsRuisk.getInt("rb_trikbn");
		String[] updt_array = getKubun.getUpdateShotok(rsRuisk.getInt("rb_trikbn"));
		// Index 1 of the update array holds the display name for the kind code.
		sv_trinam = updt_array[1];

		// 入荷数
		if (updt_array[2].equals("+") || updt_array[2].equals("-"))  {
			// Returns (index 3) and sales returns (index 6) are signed with "-", so a return that
			// adds to its category shows as a negative inbound or outbound quantity. When several
			// categories are set, the last one checked wins.
			sv_nyusu = signSuryo(rsRuisk.getDouble("rb_suryo"), updt_array[2], "+");
			sv_nyutn = rsRuisk.getDouble("rb_tanka");
		}
		if (updt_array[3].equals("+") || updt_array[3].equals("-"))  {
			sv_nyusu = signSuryo(rsRuisk.getDouble("rb_suryo"), updt_array[3], "-");
			sv_nyutn = rsRuisk.getDouble("rb_tanka");
		}
		if (updt_array[4].equals("+") || updt_array[4].equals("-"))  {
			sv_nyusu = signSuryo(rsRuisk.getDouble("rb_suryo"), updt_array[4], "+");
			sv_nyutn = rsRuisk.getDouble("rb_tanka");
		}

		// 出荷数
		if (updt_array[5].equals("+") || updt_array[5].equals("-"))  {
			sv_syusu = signSuryo(rsRuisk.getDouble("rb_suryo"), updt_array[5], "+");
			sv_syutn = rsRuisk.getDouble("rb_tanka");
		}
		if (updt_array[6].equals("+") || updt_array[6].equals("-"))  {
			sv_syusu = signSuryo(rsRuisk.getDouble("rb_suryo"), updt_array[6], "-");
			sv_syutn = rsRuisk.getDouble("rb_tanka");
		}
		if (updt_array[7].equals("+") || updt_array[7].equals("-"))  {
			sv_syusu = signSuryo(rsRuisk.getDouble("rb_suryo"), updt_array[7], "+");
			sv_syutn = rsRuisk.getDouble("rb_tanka");
		}
		if (updt_array[8].equals("+") || updt_array[8].equals("-"))  {
			sv_syusu = signSuryo(rsRuisk.getDouble("rb_suryo"), updt_array[8], "+");
			sv_syutn = rsRuisk.getDouble("rb_tanka");
		}
		if (updt_array[9].equals("+") || updt_array[9].equals("-"))  {
			sv_syusu = signSuryo(rsRuisk.getDouble("rb_suryo"), updt_array[9], "+");
			sv_syutn = rsRuisk.getDouble("rb_tanka");
		}

		// 入出日
		String chk_syuymd = " ";
		// The in/out date is shown as mm.dd only when it differs from the previous movement's
		// date; for 20345678, % 10000 / 100 gives 56 and % 100 gives 78.
		if (sv_syuymd != ol_syuymd) {
			int wk_mm = (sv_syuymd % 10000) / 100;
			int wk_dd = (sv_syuymd % 100);
			chk_syuymd = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
		}else {
			chk_syuymd = " ";
		}

		// 伝日付
		String chk_denymd = " ";
		// Kind "U" rows show an empty voucher date; the others show it only when it changes.
		if (sv_denymd == 0) {
			chk_denymd = "";
		}else{
			if (sv_denymd != ol_denymd) {
				int wk_mm = (rsRuisk.getInt("rh_nohymd") % 10000) / 100;
				int wk_dd = (rsRuisk.getInt("rh_nohymd") % 100);
				chk_denymd = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
			}else {
				chk_denymd = " ";
			}
		}

		// 伝票ｎｏ
		String chk_denno = " ";
		// The voucher number appears only on its first row; the click handler depends on this when
		// it searches upward.
		if (!sv_denno.equals(ol_denno)) {
			chk_denno = sv_denno;
        }else {
        	chk_denno = " ";
        }

		// 納品ｎｏ
		String chk_sirden = sv_nohno;

		// The kind code is written as two characters, and the click handler parses it back to an
		// int. A partner code of 0 is left blank.
		String chk_trikbn = edtRtn.codeToString(sv_trikbn, 2);
		String chk_trinam = sv_trinam;
		String chk_torcod = "";
		if (sv_torcod != 0) {
			chk_torcod = edtRtn.codeToString(sv_torcod, 5);
		}
		String chk_tornam = sv_tornam;

		// 入荷数
		String chk_nyusu = "";
		String chk_nyutn = "";

		// A zero quantity leaves both its quantity and its price blank, so a price is shown only
		// with a non-zero quantity.
		if (sv_nyusu == 0) {
			chk_nyusu = "";

		}else {
			chk_nyusu = edtRtn.doubleToString(sv_nyusu, 8, GyomCommon.pnt_su);
			chk_nyutn = edtRtn.doubleToString(sv_nyutn, 8, GyomCommon.pnt_tan);
		}

		// 出荷数
		String chk_syusu = "";
		String chk_syutn = "";
		if (sv_syusu == 0) {
			chk_syusu = "";
		}else {
			chk_syusu = edtRtn.doubleToString(sv_syusu, 8, GyomCommon.pnt_su);
			chk_syutn = edtRtn.doubleToString(sv_syutn, 8, GyomCommon.pnt_tan);
		}

		// 入荷、出荷skip
		if ( !chk_nyusu.equals("")
			 || !chk_nyutn.equals("")
			 || !chk_syusu.equals("")
			 || !chk_syutn.equals("") ) {
			// Rows with no inbound and no outbound quantity are not added; the previous-row keys
			// below are still updated for them.
			model.addRow(new Object[]{ chk_syuymd, chk_denymd, chk_denno, chk_sirden, chk_trikbn,
									  chk_trinam, chk_torcod, chk_tornam, chk_nyusu, chk_syusu,
									  chk_nyutn, chk_syutn});
			// The previous-row keys are updated for every movement, shown or not, so blanking
			// compares against the last movement read.
			row++;
		}

		// 入出日
		ol_syuymd = rsRuisk.getInt("rh_syuymd");

		// 原票日付
		ol_denymd = rsRuisk.getInt("rh_nohymd");

		// 伝票ｎｏ
		ol_denno = rsRuisk.getString("rh_denno");
	}

	/**
	 *  数量符号処理
	 *  在庫更新区分と数量符号が同じなら正、異なれば負の数量を返す
	 *  Parameters:
	 * 	入力数量
	 * 	在庫更新区分
	 * 	数量符号
	 * Returns:
	 * 	更新数量
	 */
	private double signSuryo(double lnk_suryo, String lnk_updt, String lnk_kbsu) {

		// Returns the quantity unchanged when the update sign and the column sign match, and
		// negated otherwise; for example, 5 with "-" and "+" gives -5. Any update sign other than
		// "+" is treated as "-".
		double wk_suryo = 0;

		if (lnk_updt.equals("+")) {
			if (lnk_kbsu.equals("+")) {
				wk_suryo = lnk_suryo;
			}else {
				wk_suryo = lnk_suryo * -1;
			}

		}else {
			if (lnk_kbsu.equals("+")) {
				wk_suryo = lnk_suryo * -1;
			}else {
				wk_suryo = lnk_suryo;
			}
		}
		return wk_suryo;
	}

	/**
	 * 表を破棄
	 */
	private void clearTable() {

		// 初期化
		txt_code.setText("");
		// Needs every text field and the table model to exist, so it can run only after setItem
		// has built them.
		txt_simyy.setText("");
		txt_simmm.setText("");
		txt_simdd.setText("");
		txt_name.setText("");
		txt_ktban.setText("");
		txt_tani.setText("");
		txt_zenzan.setText("");
		txt_nyusu.setText("");
		txt_syusu.setText("");
		txt_touzan.setText("");
		txt_kingak.setText("");

		// 破棄
		for( int i = model.getRowCount() - 1; i >= 0; i-- )
		{
			// Rows are removed from the end, as in startDisplay.
			model.removeRow(i);
		}
	}

    /**
     * DefaultTableCellRendererを継承したクラス
     * Label 文字データのアライン
     */
    private static class MyRenderer extends DefaultTableCellRenderer {

		/**
		 * One shared renderer sets its alignment and background again for each cell before drawing
		 * it.
		 */
		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(
			JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
			// 各々のセルに対してテキストの表示位置を設定
			switch (column) {
	        	// Dates, voucher number, kind code and kind name are centered; codes, quantities
	        	// and prices are right-aligned; the rest is left-aligned.
	        	case 0:		// 入出日
	        	case 1:		// 伝日付
	        	case 2:		// 伝票ｎｏ
	        	case 4:		// 区分
	        	case 5:		// 区分名
					setHorizontalAlignment(CENTER);
					break;

	        	case 6:		// コード
	        	case 8:		// 入荷数
	        	case 9:		// 出荷数
	        	case 10:		// 仕入単価
	        	case 11:		// 売上単価
					setHorizontalAlignment(RIGHT);
					break;

				// 左揃え
				default:
					setHorizontalAlignment(LEFT);
		    }


			// 偶数行カラー
            if (row % 2 == 0){
  	  		  	 // Even-indexed rows are white and odd ones pale yellow; the superclass call below
  	  		  	 // may still replace the color for selected cells.
  	  		  	 this.setBackground(new Color(255, 255, 255));
  	  		 }
  	  		 else {
  	  			 setBackground(new Color(255, 255, 240));
  	  		 }

            return super.getTableCellRendererComponent(
            		    table, value, isSelected, hasFocus, row, column);
        }
    }
}
