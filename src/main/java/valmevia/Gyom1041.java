/*
 * Lists open orders and turns the checked ones into sales records and printed slips. The orders
 * shown are jhzan_h rows with jh_trisyu 'J', jh_trikbn 0 and an empty jh_denno, shipping on or
 * before a date typed as two-digit year, month and day. Enter in a date field runs checkItem, then
 * startDisplay fills the table row by row through setDisplay. The print button runs prtNouhin,
 * which inside one transaction draws a number per checked row, copies the order header and lines
 * into history records (insertTori, insertHead, insertBody), adjusts stock twice per line and
 * stamps the order; only after the commit does it print each number. setGroup switches between the
 * date-entry state G01 and the list state G99, and shared fields (sv_ymd, sv_yymm, dtJhzanh, the
 * ol_ values) carry data between these steps.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbDenno;
import database.DbJhzanb;
import database.DbJhzanh;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbShozan;
import database.DbToknam;

import inquiry.Gyom0110INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.CalcRtn;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;
import subroutine.UpdateRtn;

/**
 * Modal dialog. The constructor builds and shows the whole screen, so when modal is true it
 * returns only after the user closes the dialog.
 */
public class Gyom1041 extends JDialog {

	private static final long	serialVersionUID	= 1L;
	/**
	 * Passed as the caller name to every database call, the log writer and the error dialog text.
	 */
	private String						prgname				= "Gyom1041";							// プログラム名
	private JDialog						dialog				= null;
	private Container						c						= null;
	private String							itemName				= null;
	private String							sqlQuery				= null;								// SQL文
	/**
	 * Last group handed to setGroup; each handler assigns it just before calling setGroup.
	 */
	private String							grp					= null;

	private JButton						btn_rtn				= null;
	private JButton						btn_prt				= null;
	private JButton						btn_set				= null;
	private JButton						btn_res				= null;

	private JTable							jTable				= null;
	private JScrollPane					jScrollPane			= null;

	private DefaultTableModel			model;

	/**
	 * Column order is relied on elsewhere: widths by index, the addRow array in setDisplay, column
	 * 3 read as the order number, column 0 typed Boolean in MyTableModel, and the renderer switch.
	 */
	private String cname[] = {
			"印刷",
			"出荷日",
			"納品日",
			"受注番号",
			"コード",
			"得意先名",
			"コード\uff9e",
			"納入先名"
	};
// メイン画面 ------------------------------------------------------------------------------------------
	private JLabel							lbl_ymd				= null;
	private JLabel							msg					= null;
	private JTextField					txt_yy				= null;
	private JTextField					txt_mm				= null;
	private JTextField					txt_dd				= null;
	/**
	 * sv_ fields are filled by prtNouhin. sv_ymd becomes jh_denymd in updateJhzn and rh_syuymd and
	 * the delivery-date base in insertHead; sv_yymm is the year-month passed with the number key.
	 */
	private int								sv_ymd				= 0;
	private int								sv_yymm				= 0;
	private int								sv_yy					= 0;
	private int								sv_mm					= 0;
	private int								sv_dd					= 0;
// 商在庫更新項目
	private String[]						jcu_item				= new String[9];// 出荷商在更新数量
	/**
	 * Filled by setKubun from the table for the header's jh_trikbn plus 10; passed to calcZaiko
	 * together with the positive line quantity.
	 */
	private String[]						uri_item				= new String[9];// 売上商在更新数量
// 一覧画面 --------------------------------------------------------------------------------------------
	private int 	row = 0;
	/**
	 * ol_ fields hold the previous row's values so setDisplay can blank repeats. startDisplay
	 * resets them to 0 and "" so the first row always shows every column.
	 */
	private int 	ol_syuymd 		= 0;
	private int 	ol_nohymd 		= 0;
	private String 	ol_jhno 		= "";
// データーベース --------------------------------------------------------------------------------------
	private DbDenno						dbDenno				= null;
	private DbToknam						dbToknam			= null;
	private DbShozan						dbShozan			= null;
	private DbRuiskh						dbRuiskh			= null;
	private DbRuiskb						dbRuiskb			= null;
	private DbJhzanh						dbJhzanh			= null;
	private DbJhzanb						dbJhzanb			= null;
	private DaoSelect					daoSelect			= null;
	private DaoInsert					daoInsert			= null;
	private DaoUpdate					daoUpdate			= null;
	private ResultSet						dtToknam			= null;								// 得意先マスター
	/**
	 * Shared cursor field: it walks the list in startDisplay, then holds the header row read in
	 * insertTori. setKubun and insertBody read the header from this field, not from a parameter.
	 */
	private ResultSet						dtJhzanh			= null;								// ＳＱＬＲＳ
	private ResultSet						dtJhzanb			= null;								// ＳＱＬＲＳ
	/**
	 * Replaced by a fresh ItemCheck(0, "") after every successful check, so later checks call
	 * methods on that new instance.
	 */
	private ItemCheck						itemCheck			= new ItemCheck();
	private GetItem						getItem				= new GetItem();						// 項目取得
	private GetKubun						getKubun				= new GetKubun();						// 区分情報取得
	private CalcRtn						calcRtn				= new CalcRtn();
	private UpdateRtn						updateRtn			= new UpdateRtn();
	// ウィンドウサイズ調整
	private GetWindowSize				size					= new GetWindowSize();
	// ログファイル作成
	private LogWrite						logWrite				= new LogWrite();

	/**
	 * One instance, reused for every dataPrint call in prtNouhin.
	 */
	private Gyom1011PDFBox					gyom1011PDFBox		= new Gyom1011PDFBox();

	/**
	 * Order matters: initClear nulls the date fields so the lazy getters create them, and setItem
	 * adds every component and sets group G01 before setVisible.
	 */
	public Gyom1041(JDialog f, String title, boolean modal){
		super(f, title, modal);

		dialog = this;

		// ルックアンドフィールの設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

        // 画面サイズ調整
        size = new GetWindowSize();
        // calcSize gets the base size 800 by 745 and returns width in [0] and height in [1].
        int[] diamsize = size.calcSize(GyomCommon.os_name, 800, 745);
        setSize(diamsize[0], diamsize[1]);

		// ウィンドウの表示位置を中央に
        setLocationRelativeTo(null);

		// フレームのコンテントペインを取得
		c = this.getContentPane();

		// 背景色の設定
		c.setBackground(new Color(240, 255, 255));

        // Null layout: every component is placed only by its setBounds call.
        c.setLayout(null);

		// 項目初期化
		initClear();
		// Must be non-null before setItem, because setGroup("G01") moves focus to the year field
		// and the focus listeners call itemName.equals.
		itemName = "";

		// アイテムを設定
		setItem();

		/* ウィンドウ表示 */
		setVisible(true);
	}
// 戻る ------------------------------------------------------------------------------------------------
	private JButton getBtnrtn(){
		// Each getter builds its component once and returns the same instance on later calls.
		if(btn_rtn == null){
			btn_rtn = new JButton();
			btn_rtn.setBounds(680, 10, 100, 30);
			btn_rtn.setText("戻　る");
			btn_rtn.setFocusable(false);
			btn_rtn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// 画面を閉じる
					setVisible(false);
					// dispose after hiding releases the dialog; with a modal dialog this lets the
					// constructor's setVisible(true) return.
					dispose();
				}
			});
		}
		return btn_rtn;
	}
// 印刷 ------------------------------------------------------------------------------------------------
	private JButton getBtnprt(){
		if(btn_prt == null){
			btn_prt = new JButton();
			btn_prt.setBounds(520, 10, 100, 30);
			btn_prt.setText("印　刷");
			btn_prt.setFocusable(false);
			btn_prt.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnprt";		// 最終操作名称

					// Checked before lockAll, so a missing logo leaves the screen in its current
					// state with only a message.
					if (chkImage() != 0) {
						msg.setText("納品書用ロゴが存在しません");
						return;
					}
					// Locks every control while prtNouhin runs.
					lockAll();

					prtNouhin();								// 納品書

					// Runs whether prtNouhin committed or returned early after a rollback. The
					// list is rebuilt for the same date, and rows that got a number no longer
					// match jh_denno = ''.
					clearTable();			// テーブル・クリア

					startDisplay();

					grp = "G99";
					setGroup(grp);
				}
			});
		}
		return btn_prt;
	}
// 全選択 ----------------------------------------------------------------------------------------------
	private JButton getBtnset(){
		if(btn_set == null){
			btn_set = new JButton();
			btn_set.setBounds(20, 665, 80, 30);
			btn_set.setText("全選択");
			btn_set.setFocusable(false);
			btn_set.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnset";		// 最終操作名称

					// Writes through the table into model column 0, which MyTableModel types as
					// Boolean, so the checkboxes follow.
					for (int i = 0; i < jTable.getRowCount(); i++) {
						jTable.setValueAt(true, i, 0);
					}
				}
			});
		}
		return btn_set;
	}
// 全解除 ----------------------------------------------------------------------------------------------
	private JButton getBtnres(){
		if(btn_res == null){
			btn_res = new JButton();
			btn_res.setBounds(100, 665, 80, 30);
			btn_res.setText("全解除");
			btn_res.setFocusable(false);
			btn_res.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnres";		// 最終操作名称

					// Clears every row's print flag; prtNouhin then processes no rows.
					for (int i = 0; i < jTable.getRowCount(); i++) {
						jTable.setValueAt(false, i, 0);
					}
				}
			});
		}
		return btn_res;
	}
// JScrollPane -----------------------------------------------------------------------------------------
	private JScrollPane getJScrollPane(){
		if(jScrollPane == null){
			jScrollPane = new JScrollPane(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
			);
			jScrollPane.setBounds(20, 65, 760, 600);
			// The table is created through getJTable here, so the scroll pane getter must run
			// before anything reads jTable or model.
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}
// JTable ----------------------------------------------------------------------------------------------
	private JTable getJTable(){
		if(jTable == null){
			// Column 0 is Boolean via MyTableModel, so it shows as an editable checkbox.
			model = new MyTableModel(cname, 0) {
				private static final long serialVersionUID = 1L;
			};
			jTable = new JTable(model);

			// テーブルヘッダー
			JTableHeader jHeader = jTable.getTableHeader();
			// ヘッダーの再配置防止
			jHeader.setReorderingAllowed(false);
			// ヘッダーのサイズ可変防止
			jHeader.setResizingAllowed(false);
			// テーブルの行の高さ
			jTable.setRowHeight(20);
			// セルのサイズ変更を行わない（スクロールさせる）
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			// 複数行指定
			jTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

			// 列の幅
			jTable.getColumnModel().getColumn(0).setPreferredWidth(40);		// 印刷
			// Widths 40 to 200 pixels sum to 740, inside the 760-pixel scroll pane.
			jTable.getColumnModel().getColumn(1).setPreferredWidth(50);		// 出荷日
			jTable.getColumnModel().getColumn(2).setPreferredWidth(50);		// 納品日
			jTable.getColumnModel().getColumn(3).setPreferredWidth(100);	// 受注番号
			jTable.getColumnModel().getColumn(4).setPreferredWidth(50);		// コード
			jTable.getColumnModel().getColumn(5).setPreferredWidth(200);	// 得意先名
			jTable.getColumnModel().getColumn(6).setPreferredWidth(50);		// コードﾞ
			jTable.getColumnModel().getColumn(7).setPreferredWidth(200);	// 納入先名
			// フォーカス移動
			jTable.setFocusable(false);


			// A click on the checkbox column is excluded so toggling the print flag does not open
			// the inquiry.
			jTable.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					int i = jTable.getSelectedRow();		// 選択された行
					int j = jTable.getSelectedColumn();		// 選択された列
					String	sv_jhno		= "";

					if (i != -1 && j != 0) {
						// Column 3 is the order number. On a row that setDisplay blanked because
						// its order number repeated, this passes an empty string.
						String wk_jhno = String.valueOf(jTable.getValueAt(i, 3)).trim();
						sv_jhno	= wk_jhno;
						// Opens the order inquiry dialog modally with mode 1 and the trimmed order
						// number; the handler waits until it closes.
						new Gyom0110INQ(dialog, "受注･売上照会(Gyom0110INQ)", true, 1, sv_jhno );
					}
				}
			});


		}
		return jTable;
	}
// 開始年 ----------------------------------------------------------------------------------------------
	private JTextField getTxtyy(){
		if(txt_yy == null){
			txt_yy = new JTextField();
			txt_yy.setBounds(20, 30, 29, 24);
			// Input methods are off, so keystrokes reach the field directly as plain digits.
			txt_yy.enableInputMethods(false);
			txt_yy.setHorizontalAlignment(JTextField.RIGHT);
			txt_yy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// ＥＮＴＥＲキー押下時
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter runs the full field and date check. Only success rebuilds the list
						// and switches to G99; on failure checkItem has already shown a message
						// and moved focus.
						if (checkItem() != 0) {
							// 入力エラー時は何もしない
						} else {
							startDisplay();

							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_yy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_yy";		// 項目名称セット
					txt_yy.setBackground(new Color(255, 255, 0));
					txt_yy.selectAll();			// すべて選択する
				}
				public void focusLost(FocusEvent e) {
					txt_yy.setBackground(new Color(255, 255, 255));
					// Runs the single-field check only if this field was the last named in
					// itemName. An Enter check sets itemName to "enter", and button actions set
					// their own names, so their validation is not repeated here.
					if (itemName.equals("txt_yy") ) {
						chkyy();
					}
				}
			});
		}
		return txt_yy;
	}
// 開始月 ----------------------------------------------------------------------------------------------
	private JTextField getTxtmm(){
		if(txt_mm == null){
			txt_mm = new JTextField();
			txt_mm.setBounds(50, 30, 29, 24);
			txt_mm.enableInputMethods(false);
			txt_mm.setHorizontalAlignment(JTextField.RIGHT);
			txt_mm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// ＥＮＴＥＲキー押下時
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() != 0) {
							// 入力エラー時は何もしない
						} else {
							startDisplay();

							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_mm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_mm";		// 項目名称セット
					txt_mm.setBackground(new Color(255, 255, 0));
					txt_mm.selectAll();			// すべて選択する
				}
				public void focusLost(FocusEvent e) {
					txt_mm.setBackground(new Color(255, 255, 255));
					// Same rule as the year field: the month check runs on focus loss only while
					// itemName is still "txt_mm".
					if (itemName.equals("txt_mm")) {
						chkmm();
					}
				}
			});
		}
		return txt_mm;
	}
// 開始日 ----------------------------------------------------------------------------------------------
	private JTextField getTxtdd(){
		if(txt_dd == null){
			txt_dd = new JTextField();
			txt_dd.setBounds(80, 30, 29, 24);
			txt_dd.enableInputMethods(false);
			txt_dd.setHorizontalAlignment(JTextField.RIGHT);
			txt_dd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// ＥＮＴＥＲキー押下時
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() != 0) {
							// 入力エラー時は何もしない
						} else {
							startDisplay();

							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_dd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_dd";		// 項目名称セット
					txt_dd.setBackground(new Color(255, 255, 0));
					txt_dd.selectAll();			// すべて選択する
				}
				public void focusLost(FocusEvent e) {
					txt_dd.setBackground(new Color(255, 255, 255));
					// Same rule for the day field, keyed on "txt_dd".
					if(itemName.equals("txt_dd")){
						chkdd();
					}
				}
			});
		}
		return txt_dd;
	}
	/**************************************************************************/
	/* 初期化メソッド**														  */
	/**************************************************************************/
	private void initClear() {
		// Setting the date fields to null makes getTxtyy, getTxtmm and getTxtdd build new
		// instances in setItem.
		clearItem();
		// 画面項目をクリア
		txt_yy = null;
		txt_mm = null;
		txt_dd = null;
	}

	/**************************************************************************/
	/* 画面のアイテムをクリアするメソッド**									  */
	/**************************************************************************/
	private void clearItem() {
		txt_yy = null;
		txt_mm = null;
		txt_dd = null;
	}

	/**************************************************************************/
	/* 画面のアイテムを設定するメソッド**									  */
	/**************************************************************************/
	private void setItem() {
		// 開始日付
		lbl_ymd = new JLabel();
		// Header label placed directly above the three date fields (x 20 to 109).
		lbl_ymd.setBounds(20, 10, 89, 19);
		lbl_ymd.setHorizontalAlignment(JLabel.CENTER);
		lbl_ymd.setBackground(new Color(230, 230, 230));
		lbl_ymd.setOpaque(true);
		lbl_ymd.setBorder(new LineBorder(Color.BLACK));
		lbl_ymd.setText("出荷日付");

		// メッセージ
		msg = new JLabel();
		msg.setBounds(200, 660, 299, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setForeground(Color.red);
		msg.setText("");
		// Adding the scroll pane first builds jTable and model; the text fields are created by the
		// getters here, which setText below relies on.
		c.add(getJScrollPane(), null);					// 一覧画面
		c.add(lbl_ymd);									// 開始日付
		c.add(msg);										// メッセージ
		c.add(getBtnrtn(), null);						// 戻るボタン
		c.add(getBtnprt(), null);						// 印刷ボタン
		c.add(getBtnset(), null);						// 全選択ボタン
		c.add(getBtnres(), null);						// 全解除ボタン
		c.add(getTxtyy(), null);						// 開始年
		c.add(getTxtmm(), null);						// 開始月
		c.add(getTxtdd(), null);						// 開始日

		int wk_ymd = getItem.getNowymd();
        // Keeps the last six digits and drops the last four, giving the two-digit year. For
        // example, a value ending in 250401 gives 25, 4 and 1; Integer.toString shows the month as
        // "4", without a leading zero.
        int wk_yy = wk_ymd % 1000000 / 10000;
        int wk_mm = wk_ymd % 10000 / 100;
        int wk_dd = wk_ymd % 100;
		txt_yy.setText(Integer.toString(wk_yy));
		txt_mm.setText(Integer.toString(wk_mm));
		txt_dd.setText(Integer.toString(wk_dd));

		// G01 is set only here, so the date fields can take focus only before the first successful
		// Enter.
		grp = "G01";
		setGroup(grp);
	}
// 全操作ロック ----------------------------------------------------------------------------------------
	private void lockAll() {
		// Disables all four buttons and removes focusability from fields and buttons. setGroup
		// then enables only what its group needs.
		btn_rtn.setEnabled(false);
		btn_prt.setEnabled(false);
		btn_set.setEnabled(false);
		btn_res.setEnabled(false);

		txt_yy.setFocusable(false);
		txt_mm.setFocusable(false);
		txt_dd.setFocusable(false);

		btn_rtn.setFocusable(false);
		btn_prt.setFocusable(false);
		btn_set.setFocusable(false);
		btn_res.setFocusable(false);
	}
// 項目ロック ------------------------------------------------------------------------------------------
	private void setGroup(String grp) {
		// Every switch starts from the fully locked state, so a group enables only the controls it
		// names.
		lockAll();

		if (grp.equals("G01")) {
			btn_rtn.setEnabled(true);

			txt_yy.setFocusable(true);
			txt_mm.setFocusable(true);
			txt_dd.setFocusable(true);

			txt_yy.requestFocusInWindow();
		}
		// G99 enables all four buttons but leaves the date fields unfocusable. No code returns to
		// G01, so the date cannot be retyped after the first list.
		if (grp.equals("G99")) {
			btn_rtn.setEnabled(true);
			btn_prt.setEnabled(true);
			btn_set.setEnabled(true);
			btn_res.setEnabled(true);

			btn_prt.requestFocusInWindow();
		}
	}
// メッセージ表示 --------------------------------------------------------------------------------------
	private int setRtnCode(ItemCheck lnkobj) {
		int rtncode = 0;

		// Shows the checker's message on error and clears it on success. Returns 1 or 0 so callers
		// can stop at the first failing field.
		if (lnkobj.getRtncode() == 0) {
			// 正常の場合
			msg.setText("");
			rtncode = 0;
		} else {
			// エラーの場合
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}

		return rtncode;
	}
	// 年取り込み
	private int chkyy() {
		// An empty field passes here; chkymd and startDisplay then decide how an empty value is
		// read.
		if (txt_yy.getText().length() == 0) {
			// 無条件
		} else {
			if (setRtnCode(itemCheck.checkYear(txt_yy.getText(), "年")) != 0) {
				return 1;
			}
		}
		// A fresh zero-code checker, passed through setRtnCode, clears any earlier error message.
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	// 月取り込み
	private int chkmm() {
		if (txt_mm.getText().length() == 0) {
			// 無条件
		} else {
			if (setRtnCode(itemCheck.checkMonth(txt_mm.getText(), "月")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	// 日取り込み
	private int chkdd() {
		if (txt_dd.getText().length() == 0) {
			// 無条件
		} else {
			if (setRtnCode(itemCheck.checkDay(txt_dd.getText(), "日")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	// 対象年月日取込
	private int chkymd() {
		// 対象年月日チェック
		int wk_yy = 0;
		try {
			// An unparsable or empty part becomes 0 rather than throwing. For example, year 30,
			// empty month and day 5 give 20300005, and checkYmd receives that string.
			wk_yy = Integer.parseInt(txt_yy.getText());
		} catch (NumberFormatException e) {
		}
		int wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(txt_mm.getText());
		} catch (NumberFormatException e) {
		}
		int wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(txt_dd.getText());
		} catch (NumberFormatException e) {
		}
		// Two-digit year plus 2000, then yyyymmdd as one integer.
		int wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;
		String strymd = Integer.toString(wk_ymd);
		
		if (setRtnCode(itemCheck.checkYmd(strymd, "開始年月日")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
// エンター押下 ----------------------------------------------------------------------------------------
	private int checkItem() {
		// 最終操作名称セット
		itemName = "enter";

		// Checks run in field order and stop at the first failure. A failure in the combined date
		// check returns focus to the year field.
		if (chkyy() != 0) {
			txt_yy.requestFocusInWindow();
			return 1;
		}
		if (chkmm() != 0) {
			txt_mm.requestFocusInWindow();
			return 1;
		}
		if (chkdd() != 0) {
			txt_dd.requestFocusInWindow();
			return 1;
		}
		if (chkymd() != 0) {
			txt_yy.requestFocusInWindow();
			return 1;
		}

		return 0;
	}
	private void startDisplay() {
		// リストクリア ********************************************************
		for (int i = model.getRowCount() - 1; i >= 0; i--) {
			model.removeRow(i);
		}
		row = 0;
		ol_syuymd = 0;
		ol_nohymd = 0;
		ol_jhno = "";

		// An empty year is read as 0, as in chkymd; the other parse calls have no catch. This
		// method runs only after checkItem returned 0; in G99 the date fields can no longer take
		// focus.
		int wrkyy = 0;
		try {
			wrkyy = Integer.parseInt(txt_yy.getText());
		} catch (NumberFormatException e) {
		}
		// Month and day are parsed without a catch, unlike the year.
		int wrkmm = Integer.parseInt(txt_mm.getText());
		int wrkdd = Integer.parseInt(txt_dd.getText());
		// Same formula as chkymd, so the list uses the date that passed checkYmd.
		int wrkymd = (2000 + wrkyy) * 10000 + wrkmm * 100 + wrkdd;

		try {
			// ＤＢクラスのインスタンス化 ******************************************
			dbJhzanh = new DbJhzanh();
			dbToknam = new DbToknam();

			// ＤＢ接続 ************************************************************
			dtJhzanh = null;
			dtToknam = null;

			// 受注ヘッダーテーブルの処理
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " jhzan_h";
			sqlQuery += " WHERE";
			sqlQuery += "     jh_trisyu = 'J'";
			// The date goes into the SQL as a bare integer, compared numerically with jh_syuymd.
			sqlQuery += " AND jh_syuymd <= " + wrkymd;
			sqlQuery += " AND jh_trikbn = 0";
			sqlQuery += " AND jh_denno = ''";			// 伝票番号が無いもの
			sqlQuery += " ORDER BY";
			sqlQuery += " jh_syuymd, jh_nohymd, jh_jhno";
			// readSequential returns the first row or null; readNext returns null after the last
			// row, which ends the loop.
			dtJhzanh = dbJhzanh.readSequential(sqlQuery, prgname);
			while (dtJhzanh != null) {
				setDisplay(dtJhzanh);
				dtJhzanh = dbJhzanh.readNext();
			}
			// セルレンダラー設定(テーブル)
			jTable.setDefaultRenderer(Object.class, new MyRenderer());
		} catch (SQLException e) {
			// ログファイルに書き込みを行う
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		} finally {
			// ＤＢ切断 ************************************************************
			dbJhzanh.closeDB(prgname);
			dbToknam.closeDB(prgname);
		}
	}
	// 詳細画面表示 ----------------------------------------------------------------------------------------
	private void setDisplay(ResultSet pdtJhzanh) throws SQLException {

		// Two-digit pattern, so month 3 and day 5 print as "03.05".
		DecimalFormat	fmt2	= new DecimalFormat("00");
		String	chk_syuymd,chk_nohymd,chk_jhno,chk_tokcd,chk_tokname,chk_noncd,chk_nonname;
		int	wk_mm,wk_dd;

		// 項目設定 ****************************************************************************************
		chk_syuymd = "";
		// Shows the ship date only when it differs from the previous row. This matters only when
		// the order number also repeats, because a new order number refills every column below.
		if( (pdtJhzanh.getInt("jh_syuymd") != ol_syuymd) ) {
			// Takes month and day from yyyymmdd: a value ending in 0315 gives 315 / 100 = 3 and
			// 15, shown as "03.15".
			wk_mm = pdtJhzanh.getInt("jh_syuymd") % 10000 / 100;
			wk_dd = pdtJhzanh.getInt("jh_syuymd") % 100;
			chk_syuymd = fmt2.format(wk_mm)+"."+fmt2.format(wk_dd);
		}
		chk_nohymd = "";
		if( (pdtJhzanh.getInt("jh_nohymd") != ol_nohymd) ) {
			wk_mm = pdtJhzanh.getInt("jh_nohymd") % 10000 / 100;
			wk_dd = pdtJhzanh.getInt("jh_nohymd") % 100;
			chk_nohymd = fmt2.format(wk_mm)+"."+fmt2.format(wk_dd);
		}
		chk_jhno = "";
		chk_tokcd = "";
		chk_tokname = "";
		chk_noncd = "";
		chk_nonname = "";
		// A new order number fills every column, including both dates even if they equal the
		// previous row. A repeated number leaves the number, customer and delivery columns empty.
		if( (!pdtJhzanh.getString("jh_jhno").equals(ol_jhno)) ) {
			wk_mm = pdtJhzanh.getInt("jh_syuymd") % 10000 / 100;
			wk_dd = pdtJhzanh.getInt("jh_syuymd") % 100;
			chk_syuymd = fmt2.format(wk_mm)+"."+fmt2.format(wk_dd);
			wk_mm = pdtJhzanh.getInt("jh_nohymd") % 10000 / 100;
			wk_dd = pdtJhzanh.getInt("jh_nohymd") % 100;
			chk_nohymd = fmt2.format(wk_mm)+"."+fmt2.format(wk_dd);
			chk_jhno = pdtJhzanh.getString("jh_jhno");
			chk_tokcd = Integer.toString(pdtJhzanh.getInt("jh_torcod"));
			// Looks up the customer name by code; when no row is found the name stays empty.
			dtToknam = dbToknam.readRandom_code(pdtJhzanh.getInt("jh_torcod"), prgname);
			if(dtToknam != null) {
				chk_tokname = dtToknam.getString("tk_name");
			}
			chk_noncd = Integer.toString(pdtJhzanh.getInt("jh_noncod"));
			chk_nonname = pdtJhzanh.getString("jh_nonname");
		}

		// Every new row starts unchecked; column order follows cname.
		model.addRow(new Object[] {
			false, chk_syuymd, chk_nohymd, chk_jhno, chk_tokcd,  chk_tokname, chk_noncd, chk_nonname
		});
		row ++;

		// Stored after the row is added, so the next row is compared with this one.
		ol_syuymd = pdtJhzanh.getInt("jh_syuymd");
		ol_nohymd = pdtJhzanh.getInt("jh_nohymd");
		ol_jhno = pdtJhzanh.getString("jh_jhno");
	}

	/**************************************************************************/
	/* テーブルのデーターを削除**											  */
	/**************************************************************************/
	private void clearTable() {
		for( int i = model.getRowCount() - 1; i >= 0; i-- ) {
			model.removeRow(i);
		}
	}

	/**
	 * Returns 1 when the configured logo path is a directory or does not exist, 0 otherwise.
	 */
	private int chkImage() {
		// イメージファイルの存在チェック
		String file_name = GyomCommon.image_logu1;
		File file = new File(file_name);
		if( file.isDirectory() ) {
			// ディレクトリの場合
			return 1;
		} else {
			if( !file.exists() ) {
				// ファイルが存在しない場合
				return 1;
			}
		}
		// ファイルが存在する場合
		return 0;
	}

	// 納品書出力 ------------------------------------------------------------------------------------------
	private void prtNouhin() {

		// カーソルを砂時計
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		ArrayList<String> lstDenno = new ArrayList<>();
		ArrayList<Integer> lstDate = new ArrayList<>();
		ArrayList<Integer> lstTime = new ArrayList<>();

		// Falls back to year 2000 when the year field is empty or unparsable.
		sv_yy = 2000;
		try {
			sv_yy = Integer.parseInt(txt_yy.getText()) + 2000;
		} catch (NumberFormatException e) {
		}
        sv_mm = Integer.parseInt(txt_mm.getText());
        sv_dd = Integer.parseInt(txt_dd.getText());
        // Same yyyymmdd form as startDisplay, so the stamp date matches the date the list was
        // built for.
        sv_ymd = sv_yy * 10000 + sv_mm * 100 + sv_dd;

		// 年月取得
		sv_yymm = sv_yy * 100 + sv_mm;

		try {
			// ＤＢクラスのインスタンス化 ******************************************
			dbDenno = new DbDenno();
			dbJhzanh = new DbJhzanh();
			dbJhzanb = new DbJhzanb();
			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();
			dbToknam = new DbToknam();

			dbShozan = new DbShozan();
			daoSelect = new DaoSelect();
			daoInsert = new DaoInsert();
			daoUpdate = new DaoUpdate();

			// ＤＢ接続 ************************************************************
			dtJhzanh = null;
			dtJhzanb = null;

			// 自動コミットＯＦＦ
			CnPostgres.dataAutoCommit(false);

			// 伝票番号テーブルの追加*************************************************************************
			updateRtn.insertDenno(dbDenno, daoInsert, "DENURI", sv_yymm);

			lstDenno.clear();
			lstDate.clear();
			lstTime.clear();

			String strDenno = "";
			// Walks the table as shown, so it uses the flags and order numbers the user sees.
			for (int i = 0; i < jTable.getRowCount(); i++) {
				// Column 0 holds Boolean values because addRow and the select buttons store
				// booleans there.
				boolean blnPrt = (Boolean) jTable.getValueAt(i, 0);
				String strJhno = (String) jTable.getValueAt(i, 3);
				if (blnPrt == true) {
					// The returned string becomes this row's number in the history records, in
					// jhzan_h and in the print list.
					strDenno = updateRtn.setDenno(dbDenno, daoUpdate, "DENURI", sv_yymm);
					// 履歴ファイル登録
					insertTori(strJhno, strDenno);

					lstDenno.add(strDenno);
					lstDate.add(sv_ymd);
					// The date is the entered ship date for every slip; the time is read per row.
					lstTime.add(getItem.getNowtime());

					// 受注データ更新
					updateJhzn(strJhno, strDenno);
				}
			}

			// Commit happens before any printing, so printing runs only on committed numbers.
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);
		} catch (Exception e) {
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常(" + prgname + ")" + GyomCommon.crlf + e;
			// 画面表示
	        JOptionPane.showMessageDialog(null,
	        		msg,
	        		"確認",
	                JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
	        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			return;
		} finally {
			// ＤＢ切断
			dbDenno.closeDB(prgname);
			dbJhzanh.closeDB(prgname);
			dbJhzanb.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			dbToknam.closeDB(prgname);

			dbShozan.closeDB(prgname);
			daoSelect.closeDB(prgname);
			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}

		// プリント処理
		ArrayList<String> wrkDenno = new ArrayList<>();
		ArrayList<Integer> wrkDate = new ArrayList<>();
		ArrayList<Integer> wrkTime = new ArrayList<>();

		// Each slip gets its own dataPrint call with one-element lists. The three lists are
		// cleared and refilled each turn.
		for (int i = 0; i < lstDenno.size(); i++) {
			wrkDenno.clear();
			wrkDate.clear();
			wrkTime.clear();

			wrkDenno.add(lstDenno.get(i));
			wrkDate.add(lstDate.get(i));
			wrkTime.add(lstTime.get(i));

			gyom1011PDFBox.dataPrint(wrkDenno, wrkDate, wrkTime);
		}

		// カーソルを元に戻します
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
// 受注更新 --------------------------------------------------------------------------------------------
	private void updateJhzn(String pstrJhno, String pstrDenno) throws SQLException {
		// Stamps the order with its number, the entered date and jh_uptflg 1. Both string values
		// go through quoteLiteral.
		sqlQuery = "";
		sqlQuery += " UPDATE jhzan_h";
		sqlQuery += " SET";
		sqlQuery += "  jh_denno = " + quoteLiteral(pstrDenno);
		sqlQuery += " ,jh_denymd = " + sv_ymd;
		sqlQuery += " ,jh_uptflg = 1";
		sqlQuery += " WHERE";
		sqlQuery += "     jh_trisyu = 'J'";
		sqlQuery += " AND jh_jhno = " + quoteLiteral(pstrJhno);
		daoUpdate.dataUpdate(sqlQuery, prgname);
	}
// 文字列リテラル化 ------------------------------------------------------------------------------------
	private static String quoteLiteral(String value) {
		// Null becomes an empty literal. Embedded quotes are doubled, so ab'c becomes 'ab''c'.
		if (value == null) {
			return "''";
		}
		return "'" + value.replace("'", "''") + "'";
	}
// 登録 ------------------------------------------------------------------------------------------------
	private void insertTori(String pstrJhno, String pstrDenno) throws SQLException {
		// If no header is found, nothing is inserted here, but prtNouhin still calls updateJhzn
		// for this order.
		dtJhzanh = dbJhzanh.readRandom_jzn(pstrJhno, prgname);
		if(dtJhzanh != null) {
			int		jh_sw = 0;
			String	strDenno = pstrDenno;
			int		intDengno = 0;

			// 受注ボディーテーブルの処理
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " jhzan_b";
			sqlQuery += " WHERE";
			sqlQuery += "     jb_trisyu = 'J'";
			sqlQuery += " AND jb_jhno = " + quoteLiteral(pstrJhno);
			sqlQuery += " ORDER BY";
			sqlQuery += " jb_jhgno";
			dtJhzanb = daoSelect.readSequential(sqlQuery, prgname);
			while (dtJhzanb != null) {
				// The header is inserted once, just before the first line, so an order without
				// lines produces no history header.
				if (jh_sw == 0){
					insertHead(dtJhzanh, strDenno);			// ヘッダーを登録
					jh_sw = 1;
				}
				// The order line number is reused as the history line number.
				intDengno = dtJhzanb.getInt("jb_jhgno");
				insertBody(dtJhzanb, strDenno, intDengno);	// ボディーを登録
				// 次へ
				dtJhzanb = daoSelect.readNext();
			}
		}
	}
// 区分情報設定 ----------------------------------------------------------------------------------------
	private void setKubun() throws SQLException {
		// Shipping items come from kubun 0. Sales items come from the header's jh_trikbn plus 10,
		// read from the shared dtJhzanh field.
		int		wk_kbn = 0;
		String[] updt_array = null;

		 updt_array = getKubun.getUpdateShozan(wk_kbn);	// 出荷区分の商在更新の項目を取得

		 // Copies elements 2 to 10 into the nine slots that calcZaiko receives.
		 jcu_item[0] = updt_array[2];		// 出荷数量
		 jcu_item[1] = updt_array[3];		// 出荷数量
		 jcu_item[2] = updt_array[4];		// 出荷数量
		 jcu_item[3] = updt_array[5];		// 出荷数量
		 jcu_item[4] = updt_array[6];		// 出荷数量
		 jcu_item[5] = updt_array[7];		// 出荷数量
		 jcu_item[6] = updt_array[8];		// 出荷数量
		 jcu_item[7] = updt_array[9];		// 出荷数量
		 jcu_item[8] = updt_array[10];		// 出荷数量

		 wk_kbn = dtJhzanh.getInt("jh_trikbn") + 10;
		 updt_array = getKubun.getUpdateShozan(wk_kbn);	// 売上区分の商在更新の項目を取得

		 uri_item[0] = updt_array[2];
		 uri_item[1] = updt_array[3];
		 uri_item[2] = updt_array[4];
		 uri_item[3] = updt_array[5];
		 uri_item[4] = updt_array[6];
		 uri_item[5] = updt_array[7];
		 uri_item[6] = updt_array[8];
		 uri_item[7] = updt_array[9];
		 uri_item[8] = updt_array[10];
	}

	private void insertHead(ResultSet dtJhzanh, String pstrDenno) throws SQLException {
		// 区分情報
		setKubun();

		// Today's date from the system clock as a yyyyMMdd integer, used only for rh_syrymd; the
		// add and modify dates come from getItem.
		Date date = new Date();
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		int now = Integer.parseInt(fmt.format(date));

		// calcDate is called first with the order's ship and delivery dates, then with sv_ymd and
		// that result. The stored delivery date therefore depends on both the order's dates and
		// the entered ship date.
		int wk_kikan = calcRtn.calcDate("kikan", dtJhzanh.getInt("jh_syuymd"), dtJhzanh.getInt("jh_nohymd"));
		int wk_nhymd = calcRtn.calcDate("after", sv_ymd, wk_kikan);

		dbRuiskh.rh_trisyu = "U";
		// For example, an order with jh_trikbn 0 is written with kind 10.
		dbRuiskh.rh_trikbn = dtJhzanh.getInt("jh_trikbn") + 10;	//売上区分＝10 出荷区分＋１０
		dbRuiskh.rh_denno = pstrDenno;
		dbRuiskh.rh_taino = dtJhzanh.getString("jh_taino");
		dbRuiskh.rh_jhno = dtJhzanh.getString("jh_jhno");
		dbRuiskh.rh_sirden = " ";
		dbRuiskh.rh_syuymd = sv_ymd;
		dbRuiskh.rh_nohymd = wk_nhymd;					//納品日は、受注時の出荷日～納品日の期間後
		dbRuiskh.rh_syrymd = now;
		dbRuiskh.rh_denymd = 0;
		dbRuiskh.rh_torcod = dtJhzanh.getInt("jh_torcod");
		dbRuiskh.rh_tancod = dtJhzanh.getInt("jh_tancod");
		dbRuiskh.rh_noncod = dtJhzanh.getInt("jh_noncod");
		dbRuiskh.rh_nonname = dtJhzanh.getString("jh_nonname");
		dbRuiskh.rh_keisyo = dtJhzanh.getString("jh_keisyo");
		dbRuiskh.rh_nonpost = dtJhzanh.getString("jh_nonpost");
		dbRuiskh.rh_nonaddr1 = dtJhzanh.getString("jh_nonaddr1");
		dbRuiskh.rh_nonaddr2 = dtJhzanh.getString("jh_nonaddr2");
		dbRuiskh.rh_tel = dtJhzanh.getString("jh_tel");
		dbRuiskh.rh_fax = dtJhzanh.getString("jh_fax");
		dbRuiskh.rh_hsokbn = dtJhzanh.getInt("jh_hsokbn");
		dbRuiskh.rh_unskbn = dtJhzanh.getInt("jh_unskbn");
		dbRuiskh.rh_tekiyo = dtJhzanh.getString("jh_tekiyo");
		dbRuiskh.rh_syzeitmg = dtJhzanh.getInt("jh_syzeitmg");
		dbRuiskh.rh_tkzeikbn = dtJhzanh.getInt("jh_tkzeikbn");
		dbRuiskh.rh_zeirit = dtJhzanh.getDouble("jh_zeirit");
		dbRuiskh.rh_gokei = dtJhzanh.getInt("jh_gokei");
		dbRuiskh.rh_taxout = dtJhzanh.getInt("jh_taxout");
		// A non-numeric workstation number throws NumberFormatException here, which prtNouhin's
		// catch turns into a full rollback.
		dbRuiskh.rh_wsno = Integer.parseInt(GyomCommon.wsno_name);
		dbRuiskh.rh_lstflg = 0;
		dbRuiskh.rh_rptflg = 0;
		dbRuiskh.rh_userid = GyomCommon.login_user;
		dbRuiskh.rh_addymd = getItem.getNowymd();
		dbRuiskh.rh_mdyymd = getItem.getNowymd();
		dbRuiskh.rh_mdytime = getItem.getNowtime();
		// One insert per order, using the field values just set on the shared DbRuiskh object.
		dbRuiskh.dataInsert(prgname);
	}

	/**
	 * Copies one order line into the history lines, then applies two stock updates for the same
	 * warehouse and product code.
	 */
	private void insertBody(ResultSet dtJhzanb, String pstrDenno, int pintDengno) throws SQLException {
		int		jcu_soko = 0;		// 出荷商在の倉庫
		int		uri_soko = 0;		// 売上商在の倉庫
		String	jcu_shocod = "";	// 出荷商在の商品コード
		String	uri_shocod = "";	// 売上商在の商品コード
		double	jcu_suryo = 0;		// 出荷商在の数量
		double	uri_suryo = 0;		// 売上商在の数量

		dbRuiskb.rb_trisyu = "U";
		// Reads the kind from the shared header field that insertTori set, so insertBody must run
		// after readRandom_jzn.
		dbRuiskb.rb_trikbn = dtJhzanh.getInt("jh_trikbn") + 10;
		dbRuiskb.rb_denno = pstrDenno;
		dbRuiskb.rb_dengno = pintDengno;
		dbRuiskb.rb_soko = dtJhzanb.getInt("jb_soko");
		dbRuiskb.rb_shocod = dtJhzanb.getString("jb_shocod");
		dbRuiskb.rb_shonam = dtJhzanb.getString("jb_shonam");
		dbRuiskb.rb_ktban = dtJhzanb.getString("jb_ktban");
		dbRuiskb.rb_suryo = dtJhzanb.getDouble("jb_suryo");
		dbRuiskb.rb_tani = dtJhzanb.getString("jb_tani");
		dbRuiskb.rb_tanka = dtJhzanb.getDouble("jb_tanka");
		dbRuiskb.rb_outtan = dtJhzanb.getInt("jb_outtan");
		dbRuiskb.rb_genka = dtJhzanb.getInt("jb_genka");
		dbRuiskb.rb_kingak = dtJhzanb.getInt("jb_kingak");
		dbRuiskb.rb_taxout = dtJhzanb.getInt("jb_taxout");
		dbRuiskb.rb_tax = dtJhzanb.getInt("jb_tax");
		dbRuiskb.rb_rieki = dtJhzanb.getInt("jb_rieki");
		dbRuiskb.rb_taxsubject1 = dtJhzanb.getInt("jb_taxsubject1");
		dbRuiskb.rb_taxrit1 = dtJhzanb.getInt("jb_taxrit1");
		dbRuiskb.rb_taxamount1 = dtJhzanb.getInt("jb_taxamount1");
		dbRuiskb.rb_taxsubject2 = dtJhzanb.getInt("jb_taxsubject2");
		dbRuiskb.rb_taxrit2 = dtJhzanb.getInt("jb_taxrit2");
		dbRuiskb.rb_taxamount2 = dtJhzanb.getInt("jb_taxamount2");
		dbRuiskb.rb_shzeikbn = dtJhzanb.getInt("jb_shzeikbn");
		dbRuiskb.rb_shzeiritkbn = dtJhzanb.getInt("jb_shzeiritkbn");
		dbRuiskb.rb_zeirit = dtJhzanb.getInt("jb_zeirit");
		dbRuiskb.rb_bikou = dtJhzanb.getString("jb_bikou");
		dbRuiskb.rb_jhno = dtJhzanb.getString("jb_jhno");
		dbRuiskb.rb_jhgno = dtJhzanb.getInt("jb_jhgno");
		// The s, u and z date and flag groups all start at zero for a new history line.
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

		// 商在テーブルの更新(マイナス数量で出荷加算)
		jcu_soko	= dtJhzanb.getInt("jb_soko");
		uri_soko	= dtJhzanb.getInt("jb_soko");
		jcu_shocod	= dtJhzanb.getString("jb_shocod");
		uri_shocod	= dtJhzanb.getString("jb_shocod");
		// The shipping update gets the quantity negated and the sales update gets it as is. For
		// example, 3 units give -3 with jcu_item and +3 with uri_item.
		jcu_suryo	= (dtJhzanb.getDouble("jb_suryo") * -1);
		uri_suryo	= dtJhzanb.getDouble("jb_suryo");

		// The line is inserted before either stock update; a failure in either update is rolled
		// back with it by prtNouhin.
		dbRuiskb.dataInsert(prgname);

		// 出荷商在更新
		updateRtn.calcZaiko(dbShozan, daoUpdate, jcu_soko, jcu_shocod, jcu_suryo, jcu_item);
		// 売上商在更新
		updateRtn.calcZaiko(dbShozan, daoUpdate, uri_soko, uri_shocod, uri_suryo, uri_item);
	}
// 内部クラス定義 --------------------------------------------------------------------------------------
// セルレンダラー --------------------------------------------------------------------------------------
	private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		// セルの書式設定
		public Component getTableCellRendererComponent(
				JTable table,
				Object value,
				boolean isSelected,
				boolean hasFocus,
				int row,
				int column
			){
			// 列位置
			switch (column) {
			// Code columns 4 and 6 are right-aligned; name columns 5 and 7 are left-aligned; dates
			// and the order number are centred.
			case 4:		// コード
			case 6:		// コードﾞ
				this.setHorizontalAlignment(SwingConstants.RIGHT);
				break;
			case 5:		// 得意先名
			case 7:		// 納入先名
				this.setHorizontalAlignment(SwingConstants.LEFT);
				break;
			default:
				this.setHorizontalAlignment(SwingConstants.CENTER);
				break;
			}
			// 奇数と偶数で背景の色をかえる
			if( (row % 2) == 0 ) {
				// 偶数行
				this.setBackground(new Color(255, 255, 255));
			} else {
				// 奇数行
				this.setBackground(new Color(240, 255, 255));
			}
			return super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
		}
	}
	// テーブルセルの列タイプを設定 ------------------------------------------------------------------------
	public class MyTableModel extends DefaultTableModel {

		private static final long serialVersionUID = 1L;

		public MyTableModel(Object[] columnNames , int rowCount ) {
			super(columnNames , rowCount );
		}

		/**
		 * Reporting Boolean for column 0 makes JTable render and edit it as a checkbox. Every
		 * other column reports Object and so uses MyRenderer.
		 */
		public Class<?> getColumnClass(int n)  {
			switch (n) {
			case 0:		// 印刷
				return Boolean.class;
			default:
				return Object.class;
			}
		}
	}
}
