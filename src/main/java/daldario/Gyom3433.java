/*
 * A dialog for viewing the scheduled incoming and outgoing quantities of one product in one
 * warehouse, built from the jhzan_h and jhzan_b tables. The user picks a warehouse, enters a
 * product code and presses Enter. The code is checked against the product master, the query
 * results fill a read-only table and the two totals go into the fields above it. The trade kind of
 * each row is kept in a hidden second table at the same index, so a click on a row can open the
 * order inquiry that matches it. setGroup switches between the input state (G01) and the list
 * state (G99) by changing which controls are enabled and focusable.
 */
package daldario;

import database.DaoSelect;
import database.DbShonam;
import database.DbSirnam;
import database.DbToknam;

import inquiry.Gyom0110INQ;
import inquiry.Gyom0120INQ;
import inquiry.Gyom0230INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

//***********************************************************************
//
//   入出荷予定照会(Gyom3433)
//
//***********************************************************************
public class Gyom3433 extends JDialog {

// フィールド
	private static final long serialVersionUID = 1L;
	/**
	 * Passed as the program identifier to every database open, read, close and log call.
	 */
	private String prgname = "Gyom3433";		// プログラム名

	/**
	 * Holds this dialog so the anonymous listeners can pass it as the owner of the inquiry dialogs
	 * they open.
	 */
	private JDialog dialog = null;
	private Container c = null;

	/**
	 * Records the last focus source; txt_code's focusLost runs chkShcode only when this is
	 * "txt_code", so the search button ("btnsrc") and the Enter path ("enter") do not run the
	 * check a second time.
	 */
	private String itemName = null;						// 入力項目名

	private String sqlQuery = null;
	/**
	 * Last group code passed to setGroup, either "G01" or "G99".
	 */
	private String grp = null;							// グループ制御

//***** ボタン *****
	private JButton rtn_btn = null;		// ボタン(戻る)
	private JButton src_btn = null;		// ボタン(検索)

//***** テーブル１ *****
	private JTable jTable1 = null;				// データテーブル
	private JScrollPane jScrollPane1 = null;	// データ明細スクロール
	private DefaultTableModel model1;

	// カラムの見出し
	private String[] cname1 = {
			"入力日付",
			"入出荷予定日",
			"伝票番号",
			"入荷予定数",
			"出荷予定数",
			"ｺｰﾄﾞ",
			"取引先"
	};

	/**
	 * A single blank seed row; setItem calls clearTable, which removes it before any data is
	 * shown.
	 */
	private String[][] rowData1 = {
			{"","","","","","",""}
	};

//***** テーブル２(取引種別格納領域) *****
	private JTable jTable2 = null;					// データテーブル２
	private JScrollPane jScrollPane2 = null;		// データ明細スクロール２
	private DefaultTableModel model2;

	// カラムの見出し
	private String[] cname2 = {"取引種別"};

	/**
	 * Blank seed row for the hidden table; clearTable removes it together with the seed row of the
	 * first table.
	 */
	private String[][] rowData2 = {
			{""}
	};

// テキストフィールド・ラベルフィールド
	private JComboBox<String> cmb_soko = null;			// コンボボックス(倉庫名)
	/**
	 * Static, so every instance shares this field; initClear sets it to null so each new dialog
	 * creates its own text field.
	 */
	private static JTextField txt_code = null;			// テキストフィールド(商品コード)
	private JTextField txt_ent = null;				// テキストフィールド(エンター)
	private JTextField txt_name = null;				// テキストフィールド(商品名)
	private JTextField txt_ktban = null;			// テキストフィールド(型番・規格)
	private JTextField txt_tani = null;				// テキストフィールド(単位)
	private JTextField txt_nyusu = null;			// テキストフィールド(入荷予定数)
	private JTextField txt_syusu = null;			// テキストフィールド(出荷予定数)
	private JLabel lbl_soko = null;					// ラベル(倉庫名)
	private JLabel lbl_shname = null;				// ラベル(商品名称)
	private JLabel lbl_ktban = null;				// ラベル(型番・規格)
	private JLabel lbl_tani = null;					// ラベル(単位)
	private JLabel lbl_nyusu = null;					// ラベル(入荷予定数)
	private JLabel lbl_syusu = null;				// ラベル(出荷予定数)
	private JLabel lbl_msg = null;					// ラベル(メッセージ)

// 変数

	private int row;				// 行数
	/**
	 * Running totals that startDisplay resets and adds to for each row; setDisplay declares locals
	 * with the same names, so these fields are changed only in startDisplay.
	 */
	private double wk_nyusu = 0;
	private double wk_syusu = 0;
	/**
	 * Dates of the previous row; setDisplay compares each row with them to leave repeated dates
	 * blank, and startDisplay resets both to 0 so the first row always shows its dates.
	 */
	private int ol_syrymd = 0;		// 内部ワーク(入力日付)
	private int ol_syuymd = 0;		// 内部ワーク(入出荷予定日)

// データベースオブジェクト
	private DbToknam dbToknam;			// 得意先マスタ
	private DbSirnam dbSirnam;			// 仕入先マスタ
	private DbShonam dbShonam;			// 商品マスタ
	private DaoSelect daoSelect;		// SQL
	private ResultSet dtShonam;			// 商品マスタ
	private ResultSet dtToknam;			// 得意先マスタ
	private ResultSet dtSirnam;			// 仕入先マスタ
	private ResultSet rsSet;

// インスタンス
	private EdtItem edtRtn = new EdtItem();					// 項目編集
	private ItemCheck itemCheck = new ItemCheck();			// 項目チェック
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();				// ログ出力

	 /**
	  * hasCmbSokoCode maps a warehouse code to its combo text and is used to preselect the
	  * default; hasCmbSokoName maps the combo text back to the code used in the query.
	  */
	 private Hashtable<Integer, String> hasCmbSokoCode;
	 private Hashtable<String, Integer> hasCmbSokoName;
	 private Vector<String> vecCmbSokoName;

	/**
	 * The order matters: initClear clears the component fields so the lazy getters in setItem
	 * create new ones, and setItem builds the whole screen before setVisible. When modal is true,
	 * setVisible blocks until the dialog is disposed.
	 */
	public Gyom3433(JDialog f, String title, boolean modal)
	{
		super(f,title,modal);
		dialog = this;
		//***** ウィンドウの表示位置とサイズ設定 *****
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);		// ルック＆フィール
        hasCmbSokoCode = new Hashtable<Integer, String>();
		hasCmbSokoName = new Hashtable<String, Integer>();
		vecCmbSokoName = new Vector<String>();
		// 位置調整
		size = new GetWindowSize();
		// dimension[0] is used as the width and dimension[1] as the height, computed from the 750
		// by 770 base size.
		int[] dimension = size.calcSize(GyomCommon.os_name, 750, 770);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);
		c = this.getContentPane();
		c.setBackground(new Color(255, 255, 240));	// Window背景色
		c.setLayout(null);

		// クリア
		initClear();
		itemName = "";		// 入力項目名
		setItem();
		// The first focus request goes to the product code, so the user can type at once.
		addWindowListener(new WindowAdapter() {
		public void windowOpened(WindowEvent e) {
			txt_code.requestFocusInWindow();;
		}
		});

		setVisible(true);
	}

	/**
	 * The return button cannot take focus, so a click on it does not move focus away from the
	 * input field.
	 */
	private JButton getRtn_btn()
	{
		if (rtn_btn == null){
			rtn_btn = new JButton();
			rtn_btn.setBounds(630, 10, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e){
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	/**
	 * Also non-focusable, so a click leaves focus in txt_code; it is enabled only while txt_code
	 * has focus.
	 */
	private JButton getSrc_btn()
	{
		if (src_btn == null){
			src_btn = new JButton();
			src_btn.setBounds(110, 10, 149, 19);
			src_btn.setText("商品コード");
			src_btn.setFocusable(false);
			src_btn.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Marks the search path so that focusLost on txt_code, which fires when the
					// modal inquiry opens, does not check the still-old code.
					itemName = "btnsrc";
					// txt_code is filled from the static Gyom0230INQ.shcode after the inquiry
					// constructor returns.
					new Gyom0230INQ(dialog, "商品照会(Gyom0230INQ)", true);
					txt_code.setText(Gyom0230INQ.shcode);
					txt_code.requestFocusInWindow();
				}
			});
		}
		return src_btn;
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			// Both scroll bars appear only when needed; the horizontal one matters because the
			// table does not auto-resize.
			jScrollPane1 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane1.setBounds(20, 120, 710, 600);
			jScrollPane1.setViewportView(getJTable());
			jScrollPane1.setFocusable(false);
		}
		return jScrollPane1;
	}

	private JTable getJTable() {

		if (jTable1 == null) {
			// Overrides isCellEditable so that no cell can be edited; the table only displays
			// results.
			model1 = new DefaultTableModel(rowData1,cname1) {
				private static final long serialVersionUID = 1L;
				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};

			jTable1 = new JTable(model1);
			JTableHeader jHeader = jTable1.getTableHeader();

			jHeader.setResizingAllowed(false);		// 列の大きさを変えられないようにする
			jHeader.setReorderingAllowed(false);	// 列の位置を変更できないようにする
			jTable1.setRowHeight(20);				// セルの高さを設定
			// With auto-resize off, the columns keep the preferred widths below:
			// 80+80+90+70+70+50+250 = 690 pixels, which fits inside the 710-pixel scroll pane.
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			// 列の幅設定
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(80);
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(80);
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(90);
			jTable1.getColumnModel().getColumn(3).setPreferredWidth(70);
			jTable1.getColumnModel().getColumn(4).setPreferredWidth(70);
			jTable1.getColumnModel().getColumn(5).setPreferredWidth(50);
			jTable1.getColumnModel().getColumn(6).setPreferredWidth(250);
			jTable1.setFocusable(false);

			// The selected row index is also valid in jTable2, because setDisplay adds one row to
			// each model for every record and clearTable empties both. Kind "J" opens Gyom0110INQ
			// with mode 1 and the slip number, kind "H" opens Gyom0120INQ, and any other kind
			// opens nothing.
			jTable1.addMouseListener (new MouseAdapter () {
				@Override
				public void mouseClicked (MouseEvent e) {
					// クリックした行を取得
					int i = jTable1.getSelectedRow();
					if(i != -1) {
						String wk_denno = (String)jTable1.getValueAt(i, 2);
						String wk_trisyu = (String)jTable2.getValueAt(i, 0);

						if(wk_trisyu.equals("J")) {
							new Gyom0110INQ(dialog, "受注･売上照会(Gyom0110INQ)", true, 1, wk_denno);
						}
						if(wk_trisyu.equals("H")) {
							new Gyom0120INQ(dialog, "発注照会(Gyom0120INQ)", true, wk_denno);
						}
					}
				}
			});
		}
		return jTable1;
	}

	/**
	 * This pane is never shown; it only holds jTable2 as per-row storage for the trade kind.
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setBounds(750, 120, 50, 600);
			jScrollPane2.setViewportView(getJTable2());
			jScrollPane2.setVisible(false);
		}
		return jScrollPane2;
	}

	/**
	 * Hidden table with one column that holds the trisyu of each displayed row, at the same index
	 * as jTable1.
	 */
	private JTable getJTable2() {
		if (jTable2 == null) {
			model2 = new DefaultTableModel(rowData2,cname2) {
				private static final long serialVersionUID = 1L;
				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};

			jTable2 = new JTable(model2);

			jTable2.setRowHeight(20);				// セルの高さを設定
			jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

			// 列の幅設定
			jTable2.getColumnModel().getColumn(0).setPreferredWidth(20);
			jTable2.setVisible(false);
		}
		return jTable2;
	}

	/**
	 * setCboSokoname fills the items before the default is chosen. A non-empty
	 * GyomCommon.soko_name is parsed as an integer code and looked up in hasCmbSokoCode to select
	 * the matching text.
	 */
	private JComboBox<String> getCmb_soko()
	{
		if (cmb_soko == null){
			cmb_soko = new JComboBox<String>();
			cmb_soko.setBounds(20, 30, 89, 24);
			cmb_soko.setBackground(Color.white);
			setCboSokoname();		// 倉庫コンボボックスに名称セット
			if (GyomCommon.soko_name.length() != 0){
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}
			cmb_soko.addKeyListener(new KeyAdapter(){
				// 文字入力時処理
				public void keyPressed(KeyEvent e){
					// Enter here follows the same path as Enter in txt_code: validate, search,
					// then switch to the list group.
					if (e.getKeyCode() == KeyEvent.VK_ENTER){		// [Enter]キー
						if (checkItem() == 0){
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
		}
		return cmb_soko;
	}

	/**
	 * Input methods are disabled, so the code is typed directly as plain characters.
	 */
	private JTextField getTxt_code()
	{
		if (txt_code == null){
			txt_code = new JTextField();
			txt_code.setBounds(110, 30, 149, 24);
			txt_code.enableInputMethods(false);
			txt_code.addKeyListener(new KeyAdapter(){
				// 文字入力時処理
				public void keyPressed(KeyEvent e){
					if (e.getKeyCode() == KeyEvent.VK_ENTER){		// [Enter]キー
						// On success the list is filled and focus moves to txt_ent through G99; on
						// failure chkShcode has already shown the message and focus stays here.
						if (checkItem() == 0){
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
						else
						{
							txt_code.requestFocusInWindow();;
						}

					}
				}
			});
			// While focused, the field is yellow and the search button is enabled; on focus loss
			// it turns white again and the button is disabled.
			txt_code.addFocusListener(new FocusAdapter(){
				// フォーカス喪失
				public void focusLost(FocusEvent e){
					txt_code.setBackground(new Color(  255, 255, 255));
					src_btn.setEnabled(false);
					if (itemName.equals("txt_code")){
						chkShcode();
					}
				}
				// フォーカス取得
				public void focusGained(FocusEvent e){
					itemName = "txt_code";
					src_btn.setEnabled(true);
					txt_code.setBackground(new Color(255, 255, 0));
					txt_code.selectAll();
				}
			});
		}
		return txt_code;
	}

	private JTextField getTxt_name()
	{
		if (txt_name == null){
			txt_name = new JTextField();
			txt_name.setBounds(20, 75, 249, 24);
			txt_name.setBackground(new Color(240, 240, 240));
			txt_name.setFocusable(false);
		}
		return txt_name;
	}


	private JTextField getTxt_ktban()
	{
		if (txt_ktban == null){
			txt_ktban = new JTextField();
			txt_ktban.setBounds(270, 75, 219, 24);
			txt_ktban.setBackground(new Color(240, 240, 240));
			txt_ktban.setFocusable(false);
		}
		return txt_ktban;
	}

	private JTextField getTxt_tani()
	{
		if (txt_tani == null){
			txt_tani = new JTextField();
			txt_tani.setBounds(490, 75, 39, 24);
			txt_tani.setHorizontalAlignment(SwingConstants.CENTER);
			txt_tani.setBackground(new Color(240, 240, 240));
			txt_tani.setFocusable(false);
		}
		return txt_tani;
	}
	/**
	 * A zero-width field that takes focus in group G99. Enter in it clears the results and the
	 * code and returns to the G01 input state.
	 */
	private JTextField getTxt_ent()
	{
		if (txt_ent == null){
			txt_ent = new JTextField();
			txt_ent.setBounds(730, 10, 0, 24);
			txt_ent.setHorizontalAlignment(JTextField.RIGHT);
			txt_ent.setBackground(new Color(  220, 220, 255));
			txt_ent.addKeyListener(new KeyAdapter(){
				// 文字入力時処理
				public void keyPressed(KeyEvent e){
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						// Window 再表示
						clearTable();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
		}
		return txt_ent;
	}
	private JTextField getTxt_nyusu()
	{
		if (txt_nyusu == null){
			txt_nyusu = new JTextField();
			txt_nyusu.setBounds(570, 75, 79, 24);
			txt_nyusu.setBackground(new Color(240, 240, 240));
			txt_nyusu.setHorizontalAlignment(JTextField.RIGHT);
			txt_nyusu.setFocusable(false);
		}
		return txt_nyusu;
	}
	private JTextField getTxt_syusu()
	{
		if (txt_syusu == null){
			txt_syusu = new JTextField();
			txt_syusu.setBounds(650, 75, 79, 24);
			txt_syusu.setBackground(new Color(240, 240, 240));
			txt_syusu.setHorizontalAlignment(JTextField.RIGHT);
			txt_syusu.setFocusable(false);
		}
		return txt_syusu;
	}

	/**
	 * Must run before setItem: the getters build a component only when its field is null.
	 */
	private void initClear()
	{
		// 編集領域クリア
		cmb_soko = null;
		txt_code = null;
		txt_name = null;
		txt_ktban = null;
		txt_ent = null;
		txt_nyusu = null;
		txt_syusu = null;
	}

	/**
	 * The order matters. Both scroll panes create model1 and model2 before clearTable uses them,
	 * and every control that setGroup touches (rtn_btn, src_btn, cmb_soko, txt_code, txt_ent)
	 * exists before setGroup("G01") runs.
	 */
	private void setItem()
	{
		// ラベル
		lbl_soko = new JLabel();
		lbl_soko.setBounds(20, 10, 89, 19);
		lbl_soko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_soko.setBackground(new Color(230, 230, 230));
		lbl_soko.setOpaque(true);
		lbl_soko.setBorder(new LineBorder(java.awt.Color.black));
		lbl_soko.setText("倉庫");

		lbl_shname = new JLabel();
		lbl_shname.setBounds(20, 55, 249, 19);
		lbl_shname.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_shname.setBackground(new Color(230, 230, 230));
		lbl_shname.setOpaque(true);
		lbl_shname.setBorder(new LineBorder(java.awt.Color.black));
		lbl_shname.setText("商　　品　　名");

		lbl_ktban = new JLabel();
		lbl_ktban.setBounds(270, 55, 219, 19);
		lbl_ktban.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ktban.setBackground(new Color(230, 230, 230));
		lbl_ktban.setOpaque(true);
		lbl_ktban.setBorder(new LineBorder(java.awt.Color.black));
		lbl_ktban.setText("型　番・規　格");

		lbl_tani = new JLabel();
		lbl_tani.setBounds(490, 55, 39, 19);
		lbl_tani.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tani.setBackground(new Color(230, 230, 230));
		lbl_tani.setOpaque(true);
		lbl_tani.setBorder(new LineBorder(java.awt.Color.black));
		lbl_tani.setText("単位");

		lbl_nyusu = new JLabel();
		lbl_nyusu.setBounds(570, 55, 79, 19);
		lbl_nyusu.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_nyusu.setBackground(new Color(230, 230, 230));
		lbl_nyusu.setOpaque(true);
		lbl_nyusu.setBorder(new LineBorder(java.awt.Color.black));
		lbl_nyusu.setText("入荷予定数");

		lbl_syusu = new JLabel();
		lbl_syusu.setBounds(650, 55, 79, 19);
		lbl_syusu.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_syusu.setBackground(new Color(230, 230, 230));
		lbl_syusu.setOpaque(true);
		lbl_syusu.setBorder(new LineBorder(java.awt.Color.black));
		lbl_syusu.setText("出荷予定数");

		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 100, 399, 19);
		lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		lbl_msg.setForeground(java.awt.Color.red);
		lbl_msg.setText("");

		// 表示
		c.add(getJScrollPane1(), null);
		c.add(getJScrollPane2(), null);
		c.add(lbl_soko);
		c.add(lbl_shname);
		c.add(lbl_ktban);
		c.add(lbl_tani);
		c.add(lbl_nyusu);
		c.add(lbl_syusu);
		c.add(lbl_msg);
		c.add(getRtn_btn(), null);
		c.add(getSrc_btn(), null);
		c.add(getCmb_soko(), null);
		c.add(getTxt_code(), null);
		c.add(getTxt_name(), null);
		c.add(getTxt_ktban(), null);
		c.add(getTxt_tani(), null);
		c.add(getTxt_ent(), null);
		c.add(getTxt_nyusu(), null);
		c.add(getTxt_syusu(), null);
		clearTable();

		grp = "G01";
		setGroup(grp);
	}

	/**
	 * グループによる入力制御の切替
	 *
	 */
	private void setGroup(String grp)
	{
		rtn_btn.setEnabled(false);
		src_btn.setEnabled(false);
		cmb_soko.setEnabled(false);
		cmb_soko.setFocusable(false);
		txt_code.setFocusable(false);
		txt_ent.setFocusable(false);
		// 倉庫・商品コード入力
		if (grp.equals("G01")){
			rtn_btn.setEnabled(true);
			cmb_soko.setEnabled(true);
			cmb_soko.setFocusable(true);
			txt_code.setFocusable(true);
			txt_code.requestFocusInWindow();;
		}
		// データ一覧
		if (grp.equals("G99")){
			rtn_btn.setEnabled(true);
			txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();;
		}
	}

	/**
	 * ステータスコードとメッセージを画面にセット
	 *
	 * @param lnkobj サブルーチンの戻りステータスコード
	 * @return 画面表示解除時の戻りコード
	 */

	private int setRtnCode(ItemCheck lnkobj)
	{
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");				// ラベル      (メッセージ)
			rtncode = 0;
		}else{
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	/**
	 * 商品コードの妥当性確認
	 *
	 * @return 表示解除制御
	 */
	private int chkShcode()
	{
		if (txt_code.getText().length() != 0){
			if(setRtnCode(itemCheck.checkStrHlf20(txt_code.getText(), "商品コード")) != 0){
				return 1;
			}
			if (! checkShonam(txt_code.getText())){
				return 1;
			}
			//結果セット
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}
		else{
			itemCheck = new ItemCheck(1, "商品コードは必須入力です。");
			setRtnCode(itemCheck);

			return 1;
		}
	}
	/**
	 * 商品マスターの存在チェック
	 *
	 */
	private boolean checkShonam(String pstrShocd)
	{
		try {
			dbShonam = new DbShonam();
			dtShonam = null;

			dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);
			if (dtShonam != null){
				txt_name.setText(dtShonam.getString("sh_name"));
				txt_ktban.setText(dtShonam.getString("sh_ktban"));
				txt_tani.setText(dtShonam.getString("sh_tani"));
				return true;
			}else{
				itemCheck = new ItemCheck(1, "商品コード未登録");
				setRtnCode(itemCheck);
			}
		} catch (SQLException e) {
			String msg  = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return false;
		}finally{
			dbShonam.closeDB(prgname);
		}
		return false;
	}

	/**
	 * 最終項目と最終フォーカス項目の妥当性確認
	 *
	 * @return 表示解除制御
	 */
	private int checkItem()
	{
		// 最終項目(商品コード)
		itemName = "enter";
		if(chkShcode() != 0){
			txt_code.requestFocusInWindow();;
			return 1;
		}
		return 0;
	}

	// 倉庫名設定コンボボックスに設定
	private void setCboSokoname(){
		cmb_soko.removeAllItems();
		GetCboSokoname getCboSokoname = new GetCboSokoname();
		getCboSokoname = getCboSokoname.setCboSokoname();
		vecCmbSokoName = getCboSokoname.getVecSokoname();
		hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
		hasCmbSokoName = getCboSokoname.getHasCmbSokoName();

		for( int i = 0 ; i < vecCmbSokoName.size(); i++ ){
			cmb_soko.addItem( vecCmbSokoName.get(i) );
		}

	}

	/**
	 * Resets the row count, the previous-date markers and both totals, so each search starts a new
	 * list and a new sum.
	 */
	private void startDisplay(){

		lbl_msg.setText("");
		row = 0;
		ol_syrymd = 0;
		ol_syuymd = 0;
		wk_nyusu = 0;
		wk_syusu = 0;

		// 抽出条件(倉庫・商品コード)
		int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
		// Each single quote in the code is doubled so the value can sit inside the quoted SQL
		// literal below.
		String wk_code = txt_code.getText().replace("'", "''");

		try {
			daoSelect = new DaoSelect();
			dbToknam = new DbToknam();
			dbSirnam = new DbSirnam();
			dtToknam = null;
			dtSirnam = null;

			rsSet = null;

			//***** 発注残・受注残情報から対象データを抽出 *****
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " trisyu";
			sqlQuery = sqlQuery + ",syrymd";
			sqlQuery = sqlQuery + ",syuymd";
			sqlQuery = sqlQuery + ",denno";
			sqlQuery = sqlQuery + ",nyusu";
			sqlQuery = sqlQuery + ",syusu";
			sqlQuery = sqlQuery + ",trcode";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  (";
			sqlQuery = sqlQuery + "   SELECT";
			sqlQuery = sqlQuery + "   jh_trisyu AS trisyu";
			sqlQuery = sqlQuery + "  ,jh_syrymd AS syrymd";
			sqlQuery = sqlQuery + "  ,jb_rieki AS syuymd";
			sqlQuery = sqlQuery + "  ,jh_jhno AS denno";
			sqlQuery = sqlQuery + "  ,(jb_suryo - jb_genka) AS nyusu";
			sqlQuery = sqlQuery + "  ,0 AS syusu";
			sqlQuery = sqlQuery + "  ,jh_torcod AS trcode";
			sqlQuery = sqlQuery + "   FROM";
			sqlQuery = sqlQuery + "   jhzan_h, jhzan_b";
			sqlQuery = sqlQuery + "   WHERE";
			sqlQuery = sqlQuery + "       jhzan_h.jh_trisyu = jhzan_b.jb_trisyu";
			sqlQuery = sqlQuery + "   AND jhzan_h.jh_jhno = jhzan_b.jb_jhno";
			sqlQuery = sqlQuery + "   AND jhzan_h.jh_trisyu = 'H'";
			sqlQuery = sqlQuery + "   AND jhzan_b.jb_soko = " + wk_soko;
			sqlQuery = sqlQuery + "   AND jhzan_b.jb_shocod = '" + wk_code + "'";
			sqlQuery = sqlQuery + "   AND jhzan_b.jb_suryo > jhzan_b.jb_genka";
			sqlQuery = sqlQuery + "  UNION ALL";
			sqlQuery = sqlQuery + "   SELECT";
			sqlQuery = sqlQuery + "   jh_trisyu AS trisyu";
			sqlQuery = sqlQuery + "  ,jh_syrymd AS syrymd";
			sqlQuery = sqlQuery + "  ,jh_syuymd AS syuymd";
			sqlQuery = sqlQuery + "  ,jh_jhno AS denno";
			sqlQuery = sqlQuery + "  ,0 AS nyusu";
			sqlQuery = sqlQuery + "  ,jb_suryo AS syusu";
			sqlQuery = sqlQuery + "  ,jh_torcod AS trcode";
			sqlQuery = sqlQuery + "   FROM";
			sqlQuery = sqlQuery + "   jhzan_h, jhzan_b";
			sqlQuery = sqlQuery + "   WHERE";
			sqlQuery = sqlQuery + "       jhzan_h.jh_trisyu = jhzan_b.jb_trisyu";
			sqlQuery = sqlQuery + "   AND jhzan_h.jh_jhno = jhzan_b.jb_jhno";
			sqlQuery = sqlQuery + "   AND jhzan_h.jh_trisyu = 'J'";
			sqlQuery = sqlQuery + "   AND jhzan_b.jb_soko = " + wk_soko;
			sqlQuery = sqlQuery + "   AND jhzan_b.jb_shocod = '" + wk_code + "'";
			sqlQuery = sqlQuery + "   AND jhzan_h.jh_denno = '' ";
			sqlQuery = sqlQuery + "  ) AS jhzan";
			sqlQuery = sqlQuery + " ORDER BY";
			// setDisplay relies on this sort order: with equal dates next to each other, it can
			// leave repeats blank.
			sqlQuery = sqlQuery + " syuymd, syrymd, denno";

			rsSet = daoSelect.readSequential(sqlQuery, prgname);

			// A null result set is treated as the end of the rows, so an empty result adds no rows
			// and leaves both totals at zero.
			while (rsSet != null){
				setDisplay(rsSet);
				wk_nyusu += rsSet.getDouble("nyusu");
				wk_syusu += rsSet.getDouble("syusu");
				rsSet = daoSelect.readNext();
			}

			// The totals are formatted with width 8, while the quantities in the rows use width 9.
			txt_nyusu.setText(edtRtn.doubleToString(wk_nyusu, 8, GyomCommon.pnt_su));		// テキストフィールド(入荷予定数)
			txt_syusu.setText(edtRtn.doubleToString(wk_syusu, 8, GyomCommon.pnt_su));		// テキストフィールド(出荷予定数)

			// Installs a new MyRenderer for all object cells after each search.
			jTable1.setDefaultRenderer(Object.class, new MyRenderer());

		} catch (SQLException e) {
			String msg  = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			lbl_msg.setText(msg);
			return;
		}finally{
			// Closes all three database objects in finally, whether the loop ended normally or
			// with an exception.
			daoSelect.closeDB(prgname);
			dbToknam.closeDB(prgname);
			dbSirnam.closeDB(prgname);
		}
	}

	/**
	 * Formats one result row into display text, adds it to both models and keeps its dates for the
	 * next comparison. It uses the dbToknam and dbSirnam that startDisplay opened, so it must only
	 * be called from inside startDisplay's try block.
	 */
	private void setDisplay(ResultSet rsSet) throws SQLException{

		int wk_syrymd = 0;
		int wk_syuymd = 0;
		String wk_denno = "";
		double wk_nyusu = 0;
		double wk_syusu = 0;
		int wk_trcode = 0;
		String wk_trisyu = "";

		wk_syrymd = rsSet.getInt("syrymd");
		wk_syuymd = rsSet.getInt("syuymd");
		wk_denno = rsSet.getString("denno");
		wk_nyusu = rsSet.getDouble("nyusu");
		wk_syusu = rsSet.getDouble("syusu");
		wk_trcode = rsSet.getInt("trcode");
		wk_trisyu = rsSet.getString("trisyu");

		// データ成型
		String chk_syrymd = " ";		 // 入力日付
		// The value is split by digit position: for 1234567, (1234567 % 1000000) / 10000 = 23,
		// (1234567 % 10000) / 100 = 45 and 1234567 % 100 = 67, which gives "23.45.67". A date
		// equal to the previous row's date is shown as a single space.
		if (wk_syrymd != ol_syrymd){
			int wk_yy = (wk_syrymd % 1000000) / 10000;
			int wk_mm = (wk_syrymd % 10000) / 100;
			int wk_dd = (wk_syrymd % 100);
			chk_syrymd = edtRtn.intFixString(wk_yy, 2) + "." + edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
		}
		else{
			chk_syrymd = " ";
		}

		String chk_syuymd = " ";		 // 入出荷予定日
		if (wk_syuymd != ol_syuymd){
			int wk_yy = (wk_syuymd % 1000000) / 10000;
			int wk_mm = (wk_syuymd % 10000) / 100;
			int wk_dd = (wk_syuymd % 100);
			chk_syuymd = edtRtn.intFixString(wk_yy, 2) + "." + edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
		}
		else{
			chk_syuymd = " ";
		}

		String chk_denno = " ";		   // 伝票番号
		chk_denno = wk_denno;

		String chk_nyusu = "";		// 入荷予定数
		// A zero quantity shows as a blank. Each branch of the query sets one of the two
		// quantities to 0, so each row has one of the two quantity cells blank.
		if (wk_nyusu != 0){
			chk_nyusu = edtRtn.doubleToString(wk_nyusu, 9, GyomCommon.pnt_su);
		}
		else{
			chk_nyusu = " ";
		}

		String chk_syusu = "";		// 出荷予定数
		if (wk_syusu != 0){
			chk_syusu = edtRtn.doubleToString(wk_syusu, 9, GyomCommon.pnt_su);
		}
		else{
			chk_syusu = " ";
		}

		// The partner code is formatted to a width of 6 for the code column.
		String chk_trcode = edtRtn.intToString(wk_trcode, 6);		// 取引先コード

		String chk_trname = "";		// 取引先名
		// Kind "J" looks up the name in the customer master (tk_name); any other kind uses the
		// supplier master (sr_name). A code that is not found leaves the name empty.
		if (wk_trisyu.equals("J")) {		// 取引種別に応じてマスタ読み込み
			dtToknam = dbToknam.readRandom_code(wk_trcode, prgname);
			if (dtToknam == null){
				chk_trname = "";
			}
			else{
				chk_trname = dtToknam.getString("tk_name");
			}
		}
		else {
			dtSirnam = dbSirnam.readRandom_code(wk_trcode, prgname);
			if (dtSirnam == null){
				chk_trname = "";
			}
			else{
				chk_trname = dtSirnam.getString("sr_name");
			}
		}

		// Both models get one row per record, in the same order, which keeps the click handler's
		// shared index valid.
		model1.addRow(new Object[] {chk_syrymd, chk_syuymd, chk_denno, chk_nyusu,
									chk_syusu, chk_trcode, chk_trname});
		model2.addRow(new Object[] {wk_trisyu});

		row++;

		ol_syrymd = wk_syrymd;
		ol_syuymd = wk_syuymd;
	}

	/**
	 * Clears the product code and all display fields, then removes the rows from the last to the
	 * first in both models, so both tables end up empty.
	 */
	private void clearTable()
	{
		// 明細クリア
		txt_code.setText("");
		txt_name.setText("");
		txt_ktban.setText("");
		txt_tani.setText("");
		txt_nyusu.setText("");
		txt_syusu.setText("");
		for(int i=model1.getRowCount() -1; 0<=i; i--){
			model1.removeRow(i);
		}
		for(int i=model2.getRowCount() -1; 0<=i; i--){
			model2.removeRow(i);
		}
	}

// レンダラーを設定
	private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value,
					boolean isSelected, boolean hasFocus, int row, int column) {
				switch(column) {
					case 0:
					case 1:
					case 2:
						setHorizontalAlignment(SwingConstants.CENTER);
						break;
					case 3:
					case 4:
					case 5:
						setHorizontalAlignment(SwingConstants.RIGHT);
						break;
					default:
						setHorizontalAlignment(SwingConstants.LEFT);
						break;
				}

				// 奇数行だけ背景色を変える
				if( row % 2 == 0 ){
					setBackground( new Color( 255, 255, 255 ) );
				}
				else{
					setBackground( new Color( 255, 255, 240 ) );
				}
				return super.getTableCellRendererComponent(table, value,isSelected, hasFocus, row, column);
			}
		}
	}
