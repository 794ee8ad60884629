/*
 * A modal search dialog over the product master that filters by product name, model number and
 * supplier name, lists the matches in a read-only table, and hands the chosen product code back
 * through the static shcode. The constructor builds the screen through setItem, which empties the
 * table, blanks shcode and enters group G01, where the three search fields take focus. Enter in
 * any search field runs checkItem, and if every check passes, startDisplay copies the inputs to
 * the static sv_ fields, builds the query with createWhere and adds one row per record through
 * setDisplay, which runs three further queries to look up the supplier names. The dialog then
 * switches to G99, where focus sits on the zero-width txt_ent; Enter there clears the table and
 * returns to G01. Clicking a row stores its code and hides the dialog, and the return button hides
 * and disposes it.
 */
package inquiry;

import database.DbShonam;
import database.DbSirnam;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.ListSelectionModel;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom0230INQ extends JDialog{
	/**
	 * Gyom0230INQ : 商品マスター[一括参照]画面
	 */
	private static final long serialVersionUID = 1L;								// シリアルID
	private String	prgname = "Gyom0230INQ";										// プログラムID

	// 画面オブジェクト
	private Container contentPane = null;											// コンテントペイン
	/**
	 * Name of the search field that last gained focus; each focusLost handler runs its field check
	 * only while this still names that field. It is set to "" before setItem, so the equals calls
	 * in those handlers never see null.
	 */
	private String	itemName = null;
	private String  sqlQuery	= null;												// SQL文
	/**
	 * Group passed to setGroup: "G01" while search terms are being entered, "G99" while results
	 * are shown.
	 */
	private String  grp			= null;												// フィールドグループ

	private JButton rtn_btn = null;													// 戻　る
	private JTable jTable = null;													// 表　示
	private JScrollPane jScrollPane = null;
	private DefaultTableModel model;												// テーブルモデル
	private String cname[] = {"コード", "商品名", "型番･規格･", "仕入先１", "仕入先２", "仕入先３"};	// タイトル
	/**
	 * One blank starting row for the model; setItem calls clearTable before the dialog is shown,
	 * so it never appears.
	 */
	private String rowData[][] = {{"", "", "", "", "", ""}};

	private JTextField txt_shname		= null;										// 検索対象@商品名
	private JTextField txt_shktban		= null;										// 検索対象@型番
	private JTextField txt_shsirnam		= null;										// 検索対象@仕入先名

	/**
	 * Has width 0, so it takes no visible space, yet it can hold focus in group G99 so that Enter
	 * returns the screen to search entry.
	 */
	private JTextField txt_ent			= null;										// Enterキー入力用(Dummy)

	private JLabel lbl_shname			= null;										// 商品名
	private JLabel lbl_shktban			= null;										// 型番
	private JLabel lbl_shsirnam		    = null;										// 仕入先名
	private JLabel lbl_msg				= null;										// エラーメッセージ

	// 変数
	private static String sv_shname			= null;									// 商品名条件
	private static String sv_shktban		= null;									// 型番条件
	private static String sv_shsirnam	    = null;									// 仕入先名条件
	private int row;																// 行数
	/**
	 * Read by the caller after the modal dialog closes: "" from setItem unless a table row was
	 * clicked, otherwise the code from column 0 of that row.
	 */
	public static String shcode 			= null;									// 商品コード

	private DbSirnam			dbSirnam	= null;
	private DbShonam			dbShonam	= null;
	private ResultSet			dtShonam	= null;
	private ResultSet			dtSirnam	= null;

	// サブルーチン
	private ItemCheck		itemCheck	= new ItemCheck();							// 項目チェック
	private GetWindowSize	size		= new GetWindowSize();						// モニタサイズ
	private LogWrite        logWrite    = new LogWrite();                           // エラーログ


	/**
	 *  @param    owner  JDialog
	 *  @param    title  String
	 *  @param    modal  boolean
	 *
	 **/
	public Gyom0230INQ(JDialog owner , String title , boolean modal) {

		super(owner , title , modal);

		// ルックアンドフィールのセット
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel , GyomCommon.os_name);

		// ウィンドウサイズ取得(最小サイズ：幅、高さ)
		size = new GetWindowSize();
		// Asks for a window of at least 1000 by 750; element 0 is used as the width and element 1
		// as the height.
		int dimension[] = size.calcSize(GyomCommon.os_name, 1000, 750);

		// ウインドウ設定
		setSize(dimension[0], dimension[1]);										// ウインドウサイズ
		setLocationRelativeTo(null);												//ウインドウを中央に配置

		// コンテンツペイン作成
		contentPane = getContentPane();
		contentPane.setBackground(new Color(240,240,240));							// 背景色(WinXP風)
		// With a null layout each component appears only where its setBounds places it, so new
		// components need explicit bounds.
		contentPane.setLayout(null);												// 自由配置

		// ------------------ 初期処理 ------------------
		itemName = "";

		// 画面項目の設定
		setItem();

		// When modal is true the dialog is modal, so this call returns only after the dialog is
		// hidden. The caller then reads the static shcode.
		setVisible(true);															// 表示

	}

	/**
	 * 「戻る」ボタン
	 */
	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(880, 10, 100, 30);
			rtn_btn.setText("戻　る");
			// Keeping the button out of focus leaves keyboard focus with the fields that setGroup
			// enables.
			rtn_btn.setFocusable(false);											// フォーカス解除
			rtn_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					setVisible(false);												// 非表示
					// Hides before disposing; shcode is not touched, so the caller sees "" unless
					// a row was clicked earlier.
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	/**
	 * 明細部分
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds(20, 100, 960, 600);
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}
	/**
	 * 明細部分
	 */
	private JTable getJTable() {
		if (jTable == null) {
			// The anonymous subclass returns false from isCellEditable, so a click only selects a
			// row and never starts an edit.
			model = new DefaultTableModel(rowData, cname){
				private static final long serialVersionUID = 1L;
				@Override
				public boolean isCellEditable(int row, int column){
					return false;														// テーブルの編集 不可
				}
			};
			jTable = new JTable(model);
			JTableHeader jHeader = jTable.getTableHeader();
			jHeader.setResizingAllowed(false);											// カラム幅変更不可
			jHeader.setReorderingAllowed(false);										// カラム移動不可
			jTable.setRowHeight(20);													// 高さ
			// With auto resize off the preferred widths below stay fixed: 130+200+190+3*140 = 940
			// pixels, inside the 960-pixel scroll pane.
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);							// カラム幅の自動調整なし
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);													// 一行選択

			jTable.getColumnModel().getColumn(0).setPreferredWidth(130);				// コード
			jTable.getColumnModel().getColumn(1).setPreferredWidth(200);				// 商品名
			jTable.getColumnModel().getColumn(2).setPreferredWidth(190);				// 型番
			jTable.getColumnModel().getColumn(3).setPreferredWidth(140);				// 仕入先１
			jTable.getColumnModel().getColumn(4).setPreferredWidth(140);				// 仕入先２
			jTable.getColumnModel().getColumn(5).setPreferredWidth(140);				// 仕入先３

			jTable.setFocusable(false);													// フォーカス解除

			// テーブル行の選択時イベント
			jTable.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e){
					// 行選択
					int i = jTable.getSelectedRow();
					// 行選択したら定義した処理を行う
					if (i != -1) {
						// Column 0 holds the sh_code string that setDisplay put there; the dialog
						// is only hidden, which is enough for the modal setVisible(true) in the
						// constructor to return.
						shcode = (String)jTable.getValueAt(i, 0);					// コードをセットする
						setVisible(false);
					}
				}
			});
		}
		return jTable;
	}
	/**
	 * 検索対象@商品名
	 */
	private JTextField getShname() {
		if (txt_shname == null) {
			txt_shname = new JTextField();
			txt_shname.setBounds(20, 70, 239, 19);
			txt_shname.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					// Enter validates all three fields, not just this one; on failure checkItem
					// has already shown the message and moved focus, so the screen stays in G01.
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						if (checkItem() == 0) {
							startDisplay();											// 明細表示
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});

			txt_shname.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e){
					// Recorded on gain and not cleared on loss, so the focusLost check below runs
					// whenever this field was the last one to gain focus.
					itemName = "txt_shname";
					txt_shname.setBackground(new Color(255, 255, 0));					// 黄色
					txt_shname.selectAll();												// 全選択
				}
				@Override
				public void focusLost(FocusEvent e){
					txt_shname.setBackground(new Color(255, 255, 255));					// 白
					// Runs this field's check as focus leaves it; its result is ignored here, and
					// any error is only left in lbl_msg.
					if (itemName.equals("txt_shname")){
						chkName();
					}
				}
			});
		}
		return txt_shname;
	}

	/**
	 * 検索対象@型番
	 */
	private JTextField getShktban() {
		if (txt_shktban == null) {
			txt_shktban = new JTextField();
			txt_shktban.setBounds(260, 70, 179, 19);
			// Input methods are turned off for this field, so model numbers are typed directly
			// without composition.
			txt_shktban.enableInputMethods(false);										// 日本語入力を抑止
			txt_shktban.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						if (checkItem() == 0) {
							startDisplay();											// 明細表示
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});

			txt_shktban.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e){
					itemName = "txt_shktban";
					txt_shktban.setBackground(new Color(255, 255, 0));					// 黄色
					txt_shktban.selectAll();											// 全選択
				}
				@Override
				public void focusLost(FocusEvent e){
					txt_shktban.setBackground(new Color(255, 255, 255));				// 白
					if (itemName.equals("txt_shktban")){
						chkKtban();
					}
				}
			});
		}
		return txt_shktban;
	}
	/**
	 * 検索対象@仕入先
	 */
	private JTextField getShsirnam() {
		if (txt_shsirnam == null) {
			txt_shsirnam = new JTextField();
			txt_shsirnam.setBounds(440, 70, 199, 19);
			txt_shsirnam.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						if (checkItem() == 0) {
							startDisplay();											// 明細表示
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});

			txt_shsirnam.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e){
					itemName = "txt_shsirnam";
					txt_shsirnam.setBackground(new Color(255, 255, 0));					// 黄色
					txt_shsirnam.selectAll();											// 全選択
				}
				@Override
				public void focusLost(FocusEvent e){
					txt_shsirnam.setBackground(new Color(255, 255, 255));				// 白
					if (itemName.equals("txt_shsirnam")){
						chkSirnam();
					}
				}
			});
		}
		return txt_shsirnam;
	}

	/**
	 * Enterキー入力用(Dummy)
	 */
	private JTextField getTxtent() {
		if (txt_ent == null) {
			txt_ent = new JTextField();
			txt_ent.setBounds(980, 10, 0, 19);
			txt_ent.setBackground(new Color(255, 255, 220));
			txt_ent.setHorizontalAlignment(JTextField.RIGHT);
			txt_ent.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						// 初期画面表示にする
						clearTable();													// 明細をクリア
						grp = "G01";
						setGroup(grp);
					}
				}
			});

		}
		return txt_ent;
	}
	/**
	 * 画面項目をセットする
	 */
	private void setItem() {
		// 商品名
		lbl_shname = new JLabel();
		lbl_shname.setBounds(20, 50, 239, 19);
		lbl_shname.setHorizontalAlignment(SwingConstants.CENTER);					// 中央位置
        lbl_shname.setBackground(new Color(230, 230, 230));							// 背景色
        lbl_shname.setOpaque(true);													// 背景色反映
        lbl_shname.setBorder(new LineBorder(Color.BLACK));							// 枠線
        lbl_shname.setText("商　　　品　　　名");

		// 型番
		lbl_shktban = new JLabel();
		lbl_shktban.setBounds(260, 50, 179, 19);
		lbl_shktban.setHorizontalAlignment(SwingConstants.CENTER);					// 中央位置
        lbl_shktban.setBackground(new Color(230, 230, 230));						// 背景色
        lbl_shktban.setOpaque(true);												// 背景色反映
        lbl_shktban.setBorder(new LineBorder(Color.BLACK));							// 枠線
        lbl_shktban.setText("型　番・規　格");

		// 仕入先名
		lbl_shsirnam = new JLabel();
		lbl_shsirnam.setBounds(440, 50, 199, 19);
		lbl_shsirnam.setHorizontalAlignment(SwingConstants.CENTER);					// 中央位置
        lbl_shsirnam.setBackground(new Color(230, 230, 230));						// 背景色
        lbl_shsirnam.setOpaque(true);												// 背景色反映
        lbl_shsirnam.setBorder(new LineBorder(Color.BLACK));						// 枠線
        lbl_shsirnam.setText("仕　入　先　名");

		// エラーメッセージ
		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 700, 299, 19);
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");

		// Every component is built and added before clearTable and setGroup run, since those use
		// model, the button and all four text fields.
		contentPane.add(getJScrollPane(), null);
		contentPane.add(lbl_shname);
		contentPane.add(lbl_shktban);
		contentPane.add(lbl_shsirnam);
		contentPane.add(lbl_msg);
		contentPane.add(getRtn_btn(), null);

		contentPane.add(getShname(), null);
		contentPane.add(getShktban(), null);
		contentPane.add(getShsirnam(), null);

		contentPane.add(getTxtent(), null);

		// 初期画面表示にする
		clearTable();
		shcode = "";
		grp = "G01";
		setGroup(grp);
	}
	/**
	 * 全て無効化する
	 */
	private void lockAll() {
		// lockAll disables the button and makes every text field unfocusable, so setGroup turns
		// back on only what the requested group needs.
		rtn_btn.setEnabled(false);
		txt_shname.setFocusable(false);
		txt_shktban.setFocusable(false);
		txt_shsirnam.setFocusable(false);
		txt_ent.setFocusable(false);
	}
	/**
	 * グループ出力制御
	 * @param grp
	 */
	private void setGroup(String grp) {
		// 全項目を無効にする
		lockAll();
		// G01 opens the three search fields and focuses the product name; G99 opens only txt_ent,
		// so search terms can't change while results are shown. Any other value leaves everything
		// locked.
		if (grp.equals("G01")){
			rtn_btn.setEnabled(true);
			txt_shname.setFocusable(true);
			txt_shktban.setFocusable(true);
			txt_shsirnam.setFocusable(true);
			txt_shname.requestFocusInWindow();
		}
		if (grp.equals("G99")) {
			rtn_btn.setEnabled(true);
			txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();
		}
	}
	/**
	 * テーブルクリア
	 */
	private void clearTable() {
		// Removing from the last index down keeps each remaining index valid as rows are removed;
		// an empty model skips the loop.
		for (int i=model.getRowCount()-1;i>=0;i--) model.removeRow(i);
	}
	/**
	 * 項目チェックのリターンコード判定&メッセージの設定
	 * @param  lnkobj  項目チェックをするクラス
	 * @return int ..  0=成功  1=エラー
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		// Maps an ItemCheck result to 0 or 1: code 0 clears the message label, any other code
		// shows its error message.
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {											// 正常
			lbl_msg.setText("");
			rtncode = 0;
		} else {																// エラー
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}
	/**
	 * 商品名
	 * @return int ..  0=成功  1=エラー
	 */
	private int chkName() {
		// チェック対象を40バイトチェック(半角)
		if (txt_shname.getText().length() != 0){
			if (setRtnCode(itemCheck.checkStr40(txt_shname.getText(), "商品名")) != 0){
				return 1;
			}
		}
		// 項目チェッククラスの値を初期化する
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * 型番
	 * @return int ..  0=成功  1=エラー
	 */
	private int chkKtban() {
		// チェック対象を40バイトチェック(半角)
		if (txt_shktban.getText().length() != 0){
			if (setRtnCode(itemCheck.checkStr40(txt_shktban.getText(), "型番･規格")) != 0){
				return 1;
			}
		}
		// 項目チェッククラスの値を初期化する
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}
	/**
	 * 仕入先名
	 * @return int ..  0=成功  1=エラー
	 */
	private int chkSirnam() {
		// チェック対象を40バイトチェック(全角)
		if (txt_shsirnam.getText().length() != 0){
			if (setRtnCode(itemCheck.checkStrFul40(txt_shsirnam.getText(), "仕入先名")) != 0){
				return 1;
			}
		}
		// 項目チェッククラスの値を初期化する
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * 各項目をチェックする
	 * @return int ..  0=成功  1=エラー
	 */
	private int checkItem() {
		// 初期化
		lbl_msg.setText("");

		// 商品名
		if (chkName() != 0){
			txt_shname.requestFocusInWindow();
			return 1;
		}
		// 型番
		if (chkKtban() != 0){
			txt_shktban.requestFocusInWindow();
			return 1;
		}
		// 仕入先名
		if (chkSirnam() != 0){
			txt_shsirnam.requestFocusInWindow();
			return 1;
		}

		return 0;
	}
	/**
	 * 商品一覧表示
	 */
	private void startDisplay() {
		// The row counter starts at 0 for each search and setDisplay adds one per row; the table
		// is not cleared here, as G01 entry already follows clearTable.
		this.row = 0;

		sv_shname	 = txt_shname.getText();
		sv_shktban	 = txt_shktban.getText();
		sv_shsirnam	 = txt_shsirnam.getText();

		try {
			// Both connections are opened for every search and closed in the finally block; the
			// supplier connection serves the lookups inside setDisplay.
			dbShonam  = new DbShonam();												// DB接続
			dbSirnam = new DbSirnam();												// DB接続
			dtShonam = null;
			dtSirnam = null;

			// SQL文作成&実行
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + "  *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  shonam_m";
			sqlQuery = sqlQuery + createWhere();
			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + "  sh_gclass, sh_mclass, sh_sclass, sh_seq, sh_code";
			sqlQuery = sqlQuery + " LIMIT";
			// GyomCommon.listLimit caps how many products one search can list.
			sqlQuery = sqlQuery + " " + GyomCommon.listLimit;

			// The loop treats a null result as no more rows and passes each non-null one to
			// setDisplay.
			dtShonam = dbShonam.readSequential(sqlQuery, prgname);

			while (dtShonam != null) {
				// 商品情報表示
				setDisplay(dtShonam);

				// 次データ読込
				dtShonam = dbShonam.readNext();
			}
			// The renderer is installed for Object columns after the rows are loaded; it applies
			// to all six columns.
			jTable.setDefaultRenderer(Object.class, new MyRenderer());

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);

			lbl_msg.setText(msg);
			e.printStackTrace();

		} finally {
			dbShonam.closeDB(prgname);
			dbSirnam.closeDB(prgname);
		}
	}
	/**
	 * SQL文字列リテラル用に入力値をエスケープする
	 * @param  value  入力値
	 * @return String ..  エスケープ後の文字列
	 */
	private String escapeSql(String value){
		// Backslashes are doubled and single quotes doubled, so O'Neil\ becomes O''Neil\\ inside
		// the quoted literal.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	/**
	 * where条件の作成
	 * @return String ..  SQL文(WHERE句)
	 */
	private String createWhere(){
		String sqlWhere = "";													// SQL文(字句)
		sqlWhere = " WHERE ";
		// The always-true 0 = 0 lets each optional condition start with AND; with only the name
		// "bolt" given, the clause is WHERE 0 = 0 AND sh_name LIKE '%bolt%'.
		sqlWhere = sqlWhere + "     0 = 0";

		// 商品名
		if (sv_shname.length() != 0) {
			sqlWhere = sqlWhere + " AND sh_name LIKE '%" + escapeSql(sv_shname) + "%'";
		}

		// 型番
		if (sv_shktban.length() != 0) {
			sqlWhere = sqlWhere + " AND sh_ktban LIKE '%" + escapeSql(sv_shktban) + "%'";
		}

		// 仕入先名
		if (sv_shsirnam.length() != 0) {
			// A product matches when any of its three supplier codes belongs to a supplier whose
			// name contains the text; the outer parentheses keep the ORs together under the AND.
			sqlWhere = sqlWhere + " AND (sh_sircod1 in (select sr_code from sirnam_m where sr_name LIKE '%" + escapeSql(sv_shsirnam) + "%')";
			sqlWhere = sqlWhere + "  OR  sh_sircod2 in (select sr_code from sirnam_m where sr_name LIKE '%" + escapeSql(sv_shsirnam) + "%')";
			sqlWhere = sqlWhere + "  OR  sh_sircod3 in (select sr_code from sirnam_m where sr_name LIKE '%" + escapeSql(sv_shsirnam) + "%'))";
		}

		return sqlWhere;
	}
	/**
	 * 商品一覧に情報を出力する
	 * @param  dtShonam  商品マスターのレコード
	 */
	private void setDisplay(ResultSet dtShonam) throws SQLException{
		String chk_code		= null;
		String chk_shname	= null;
		String chk_ktban	= null;
		String chk_srname1	= null;
		String chk_srname2	= null;
		String chk_srname3	= null;

		//　商品マスターから主要項目取得
		chk_code	= dtShonam.getString("sh_code");
		chk_shname	= dtShonam.getString("sh_name");
		chk_ktban	= dtShonam.getString("sh_ktban");

		// 仕入先名１
		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + "  *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  sirnam_m";
		sqlQuery = sqlQuery + " WHERE ";
		// getInt returns 0 for an SQL NULL code, so an empty supplier slot becomes a lookup of
		// sr_code = 0.
		sqlQuery = sqlQuery + "  sr_code = " + dtShonam.getInt("sh_sircod1");

		// Each lookup reuses dtSirnam; the name is read right after the call, before the next
		// lookup replaces the result.
		dtSirnam = dbSirnam.readSequential(sqlQuery, prgname);

		// When no supplier row is returned the name stays null, and the default renderer shows a
		// null cell as empty.
		if (dtSirnam != null){
			// 仕入先名１
			chk_srname1 = dtSirnam.getString("sr_name");
		}

		// 仕入先名２
		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + "  *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  sirnam_m";
		sqlQuery = sqlQuery + " WHERE ";
		sqlQuery = sqlQuery + "  sr_code = " + dtShonam.getInt("sh_sircod2");

		dtSirnam = dbSirnam.readSequential(sqlQuery, prgname);

		if (dtSirnam != null){
			// 仕入先名２
			chk_srname2 = dtSirnam.getString("sr_name");
		}

		// 仕入先名３
		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + "  *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  sirnam_m";
		sqlQuery = sqlQuery + " WHERE ";
		sqlQuery = sqlQuery + "  sr_code = " + dtShonam.getInt("sh_sircod3");

		dtSirnam = dbSirnam.readSequential(sqlQuery, prgname);

		if (dtSirnam != null){
			// 仕入先名３
			chk_srname3 = dtSirnam.getString("sr_name");
		}

		//　　商品一覧テーブルに行を追加
		model.addRow(new Object[]{chk_code, chk_shname, chk_ktban, chk_srname1, chk_srname2, chk_srname3});

		this.row++;
	}
	/**
	 * テーブルカラムの表示位置
	 *
	 */
	private static class MyRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(
				JTable table, Object value, boolean isSelected,	boolean hasFocus, int row, int column) {

			// All six columns are left-aligned; any other column keeps the alignment set for the
			// previous cell, since one renderer instance serves every cell.
			switch(column){
				case 0:
					setHorizontalAlignment(SwingConstants.LEFT);
					break;
				case 1:
					setHorizontalAlignment(SwingConstants.LEFT);
					break;
				case 2:
					setHorizontalAlignment(SwingConstants.LEFT);
					break;
				case 3:
					setHorizontalAlignment(SwingConstants.LEFT);
					break;
				case 4:
					setHorizontalAlignment(SwingConstants.LEFT);
					break;
				case 5:
					setHorizontalAlignment(SwingConstants.LEFT);
					break;
			}
			// Even row indexes are white and odd ones light cyan; setBackground here sets the
			// unselected color, so the super call still applies the selection color to a selected
			// row.
			if ((row % 2) == 0)
				setBackground(new Color(255,255,255));
			else
				setBackground(new Color(240, 255, 255));

			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

}
