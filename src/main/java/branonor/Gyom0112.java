/*
 * Swing panel that lists PDF documents recorded in the print_l table for the chosen warehouse and
 * date, and lets the user open one or print the checked ones. getJp builds the panel once: setItem
 * creates every control, fills the date fields from getNowymd and runs readPrintl, which reloads
 * both tables from the database. The visible jTable1 (check box, file name, created time) and the
 * hidden jTable2 (id, folder path) are filled row by row in step, so a row index means the same
 * record in both. Viewing and printing join the path from jTable2 with the name from jTable1 at
 * that index. The Enter key in a date field and a warehouse change both go through chkymd before
 * reloading, and sv_mode picks which pt_list value filters the query.
 */
package branonor;

import database.DbPrintl;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.DocumentOpen;
import subroutine.GetCboSokoname;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

//*****************************************************************************************
//  １．プログラム名    ： 伝票印刷
//  ２．プログラムＩＤ  ： Gyom0112.java
//  ３．データベース    ： print_l
//*****************************************************************************************

public class Gyom0112 extends JDialog {

	// serialVersionUID を設定
	private static final long serialVersionUID = 1L;

	/**
	 * Passed to the database and log calls so their output can be traced to this screen.
	 */
	private String prgname = "Gyom0112"; // プログラム名

	/**
	 * The dialog handed in by getJp; the return button hides and disposes it.
	 */
	protected JDialog dialog = null;

	/**
	 * Kept as a field so the SQL text can be written to the log when the query fails.
	 */
	private String sqlQuery = "";
	/**
	 * Holds the control that last took focus or the action last started. Each date field's
	 * focus-lost handler runs its single-field check only while this still names that field, so
	 * once chkymd or a button handler has overwritten it, that check is skipped.
	 */
	private String itemName = null;

	// メニューバーの各項目
	private JButton btn_rtn = null;	// 戻るボタン
	/**
	 * Prints every row whose check box in column 0 is set.
	 */
	private JButton btn_prt = null; // 印刷ボタン
	/**
	 * Sets column 0 to true on every row of jTable1.
	 */
	private JButton btnallsel = null; // 全選択ボタン
	/**
	 * Sets column 0 to false on every row of jTable1.
	 */
	private JButton btnallrel = null; // 全解除ボタン

	/**
	 * Warehouse selector; its selected name is turned into a numeric code through hasCmbSokoName
	 * for the query.
	 */
	private JComboBox<String> cmb_soko = null;

	/**
	 * Two-digit year typed by the user; together with month and day it forms the yymmdd upper
	 * bound for pt_ymd.
	 */
	private JTextField txt_yy = null; // 年
	private JTextField txt_mm = null; // 月
	private JTextField txt_dd = null; // 日

	// テーブル形式設定
	private JTable jTable1 = null;
	/**
	 * Visible list of documents, sized to show only the rows that hold values.
	 */
	private JScrollPane jScrollPane1 = null;
	/**
	 * Model of jTable1; column 0 holds Boolean check flags and is the only editable column.
	 */
	private DefaultTableModel model1;
	private String[] cname1 = { "印刷", "ＰＤＦ", "作成日" }; // タイトル

	// 隠し列   ＩＤ／ＰＣＰＡＴＨ
	private JTable jTable2 = null;
	/**
	 * Holds jTable2 but is made invisible, so it only carries data and is never shown.
	 */
	private JScrollPane jScrollPane2 = null;
	/**
	 * Model of jTable2, kept row-aligned with model1 by readPrintl.
	 */
	private DefaultTableModel model2;
	private String[] cname2 = { "id", "場所" };
	/**
	 * Starts the hidden table with one empty row, which the first readPrintl removes.
	 */
	private String[][] rowData2 = { { "", "" } };

	// ラベル表示設定
	private JLabel lbl_soko = null;
	private JLabel lbl_ymd = null;
	/**
	 * Shows validation errors, database errors and print errors in red.
	 */
	private JLabel lbl_msg = null;

	/**
	 * Number of rows loaded by the last readPrintl.
	 */
	private int row;
	/**
	 * Calling program ID; readPrintl maps it to a pt_list filter, and any other value lists all
	 * kinds.
	 */
	private String sv_mode;

	/**
	 * The year, month and day of the last successful load. Each single-field check clears the
	 * table when the typed value differs from these, so a stale list is never shown beside a new
	 * date.
	 */
	private int old_yy    = 0;        // GET - 処理年     表示項目（年）の以前の値
	private int old_mm    = 0;        // GET - 処理月     表示項目（月）の以前の値
	private int old_dd    = 0;        // GET - 処理日     表示項目（日）の以前の値

	/**
	 * A new instance is created for each load and closed in readPrintl's finally block.
	 */
	private DbPrintl dbPrintl;
	private ResultSet dtPrintl;

	// サブルーチンインスタンス化
	private ItemCheck itemCheck = new ItemCheck();
	/**
	 * Supplies the current date used to prefill the date fields.
	 */
	private GetItem getItem = new GetItem();
	/**
	 * Opens one file for viewing or sends a list of files to print.
	 */
	private DocumentOpen openDocument = new DocumentOpen();
	private LogWrite logWrite = new LogWrite(); // ログ書き込み

	/**
	 * Warehouse code to display name, used to preselect the warehouse held in GyomCommon.
	 */
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>();
	/**
	 * Display name to warehouse code; readPrintl looks up the selected item here.
	 */
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();;
	/**
	 * Display names in combo order.
	 */
	private Vector<String> vecCmbSokoName = new Vector<String>();

	//--------------------------------------------------------------------------
	//  メインフレーム更新（画面基本設定）
	//--------------------------------------------------------------------------
	public JPanel getJp(JPanel jp, JDialog jd, String lnk_mode) {

		// Stores the dialog and the calling mode before setItem, because setItem already runs
		// readPrintl, which needs sv_mode.
		dialog = jd;
		sv_mode = lnk_mode;

		// Builds the controls only when no panel is supplied; a supplied panel is returned
		// untouched.
		if (jp == null) {
			jp = new JPanel();
			jp.setLayout(null);
			jp.setBackground(new Color(245, 245, 250));
			// Clears the field references first so that the lazy getters inside setItem create new
			// components.
			initClear();
			setItem(jp);

			// When this dialog opens, focus starts on the year field.
			addWindowListener(new WindowAdapter() {
				@Override
				public void windowOpened(WindowEvent e) {
					txt_yy.requestFocusInWindow();
				}
			});
		}
		return jp;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  メインフレーム更新
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      なし
	//--------------------------------------------------------------------------
	public void getJp(String lnk_mode) {

		// Re-entry point for an already built panel: it switches the mode and reloads the list, so
		// the first getJp must have run before it.
		sv_mode = lnk_mode;

		readPrintl();

		txt_yy.requestFocusInWindow();
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  コンボボックス（倉庫）
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      フォーム : main
	//--------------------------------------------------------------------------
	private JComboBox<String> getCmb_soko() {

		// Built once; later calls return the same combo box.
		if (cmb_soko == null) {
			cmb_soko = new JComboBox<String>();
			cmb_soko.setBounds(20, 30, 89, 24);
			cmb_soko.setBackground(Color.white);

			// Fills the items and replaces the three lookup tables before any preselect, because
			// the preselect looks up a name in hasCmbSokoCode.
			setCboSokoname();
			// A nonempty shared warehouse value is read as a numeric code and mapped to its name.
			// The listener is only attached after this, so the preselect and the items added above
			// do not trigger a reload.
			if (GyomCommon.soko_name.length() != 0) {
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}

			// コンボボックス変更時処理
			cmb_soko.addActionListener(new ActionListener() {
				// Clears the list first, so an invalid date leaves an empty table instead of rows
				// from the previous warehouse.
				public void actionPerformed(ActionEvent e) {
					clearTable();
					if (chkymd() == 0) {
						readPrintl();
					}
				}
			});
		}

		return cmb_soko;
	}
	//--------------------------------------------------------------------------


	//--------------------------------------------------------------------------
	//  テキストフィールド（年）
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      フォーム : main
	//--------------------------------------------------------------------------
	private JTextField getTxt_yy() {

		// Built once; later calls return the same field.
		if (txt_yy == null) {

			txt_yy = new JTextField();
			txt_yy.setBounds(110, 30, 29, 24);
			txt_yy.setHorizontalAlignment(JTextField.RIGHT);

			txt_yy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter checks all three date fields and reloads only when they all pass; on
					// failure chkymd has already moved focus to the bad field.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (chkymd() == 0) {
							clearTable();
							readPrintl();
						}
					}
				}
			});

			txt_yy.addFocusListener(new FocusAdapter() {
				// Yellow marks the active field, and the text is selected so new typing replaces
				// it.
				public void focusGained(FocusEvent e) {
					itemName = "txtyy"; // アイテム名称を設定（年）
					txt_yy.setBackground(new Color(255, 255, 0));
					txt_yy.selectAll();
				}
				// Back to white on leaving; the year check runs only if no other action has taken
				// over itemName since focus arrived.
				public void focusLost(FocusEvent e) {
					txt_yy.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txtyy")) {
						chkyy(); // 年のチェック
					}
				}
			});
		}
		return txt_yy;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  テキストフィールド（月）
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      フォーム : main
	//--------------------------------------------------------------------------
	private JTextField getTxt_mm() {

		// Built once; later calls return the same field.
		if (txt_mm == null) {

			txt_mm = new JTextField();
			txt_mm.setBounds(140, 30, 29, 24);
			txt_mm.setHorizontalAlignment(JTextField.RIGHT);

			txt_mm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Same flow as the year field: full date check, then clear and reload.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (chkymd() == 0) {
							clearTable();
							readPrintl();
						}
					}
				}
			});

			// Marks the active field in yellow and selects its text; on leaving, the month check
			// runs only while itemName still names this field.
			txt_mm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txtmm"; // アイテム名称を設定（月）
					txt_mm.setBackground(new Color(255, 255, 0));
					txt_mm.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_mm.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txtmm")) {
						chkmm(); // 月のチェック
					}
				}
			});
		}
		return txt_mm;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  テキストフィールド（日）
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      フォーム : main
	//--------------------------------------------------------------------------
	private JTextField getTxt_dd() {

		// Built once; later calls return the same field.
		if (txt_dd == null) {

			txt_dd = new JTextField();
			txt_dd.setBounds(170, 30, 29, 24);
			txt_dd.setHorizontalAlignment(JTextField.RIGHT);

			txt_dd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Same flow as the year field: full date check, then clear and reload.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (chkymd() == 0) {
							clearTable();
							readPrintl();
						}
					}
				}
			});

			// Marks the active field in yellow and selects its text; on leaving, the day check
			// runs only while itemName still names this field.
			txt_dd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txtdd"; // アイテム名称を設定（日）
					txt_dd.setBackground(new Color(255, 255, 0));
					txt_dd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_dd.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txtdd")) {
						chkdd(); // 日のチェック
					}
				}
			});
		}
		return txt_dd;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  戻るボタン（btnRtn）
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      なし
	//--------------------------------------------------------------------------
	private JButton getBtn_rtn() {

		// Not focusable, so clicking it does not take focus from a date field.
		if (btn_rtn == null) {
			btn_rtn = new JButton();
			btn_rtn.setBounds(490, 10, 100, 30);
			btn_rtn.setText("戻　る");
			btn_rtn.setFocusable(false);

			btn_rtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hides and then releases the dialog passed to getJp.
					dialog.setVisible(false);
					dialog.dispose();
				}
			});
		}

		return btn_rtn;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  全選択ボタン（btnallsel）
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      なし
	//--------------------------------------------------------------------------
	private JButton getBtnallsel() {
		// Writing true through the table puts the value into model1 column 0, which is declared
		// Boolean, so the check boxes show it.
		if (btnallsel == null) {
			btnallsel = new JButton();
			btnallsel.setBounds(20, 65, 79, 19);
			btnallsel.setText("全選択");
			btnallsel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnallsel";
					for(int i = 0; i < jTable1.getRowCount(); i ++) {
						jTable1.setValueAt(true, i, 0);
					}
				}
			});
		}
		return btnallsel;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  全解除ボタン（btnallrel）
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      なし
	//--------------------------------------------------------------------------
	private JButton getBtnallrel() {
		// Like the select-all button, but writes false to every row.
		if (btnallrel == null) {
			btnallrel = new JButton();
			btnallrel.setBounds(100, 65, 79, 19);
			btnallrel.setText("全解除");
			btnallrel.setFocusable(false);
			btnallrel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnallrel";
					for(int i = 0; i < jTable1.getRowCount(); i ++) {
						jTable1.setValueAt(false, i, 0);
					}
				}
			});
		}
		return btnallrel;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  印刷ボタン（btnprt）
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      なし
	//--------------------------------------------------------------------------
	private JButton getBtn_prt() {

		// Not focusable, so pressing it does not fire a date field's focus-lost handler.
		if (btn_prt == null) {
			btn_prt = new JButton();
			btn_prt.setBounds(20, 515, 79, 29);
			btn_prt.setText("印刷");
			btn_prt.setFocusable(false);
			btn_prt.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnprt";
					// Printing reads only the current check marks and does not run the date check
					// first.
					setPrintDocument();
				}
			});
		}
		return btn_prt;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  スクロールペイン（ＪＴａｂｌｅ１）
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      なし
	//--------------------------------------------------------------------------
	//  スクロールペイン(値のある行だけスクロール表示する)
	//--------------------------------------------------------------------------
	private JScrollPane getJScrollPane1() {

		// Created once and wrapped around jTable1, which is itself built lazily here.
		if (jScrollPane1 == null) {
			// セット
			jScrollPane1 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane1.setBounds(20, 85, 570, 430);
			jScrollPane1.setViewportView(getJTable1());
		}

		return jScrollPane1;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  ＪＴａｂｌｅ１（印刷対象）
	//--------------------------------------------------------------------------
	//  変　数
	//      model : テーブル
	//      jTable1 : テーブル
	//  コントロール
	//      なし
	//--------------------------------------------------------------------------
	private JTable getJTable1() {
		// The anonymous subclass of MyTableModel keeps its Boolean column class and limits editing
		// to the check column.
		if (jTable1 == null) {
			model1 = new MyTableModel(cname1, 0) {
				private static final long serialVersionUID = 1L;
				@Override
				public boolean isCellEditable(int p_row, int p_column) {
					if (p_column == 0) {
						// 選択列のみ編集可能にする
						return true;
					}
					return false;
				}
			};
			jTable1 = new JTable(model1);

			// ヘッダー制御
			JTableHeader jHeader = jTable1.getTableHeader();
			jHeader.setResizingAllowed(false); // 列のドラッグ拡大・縮小対応の禁止
			jHeader.setReorderingAllowed(false); // 列の移動を禁止

			jTable1.setRowHeight(20); // 行の高さ

			// With auto-resize off, the preferred widths below are used as they stand and the pane
			// scrolls sideways when needed.
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION); // 行選択が複数可能

			// Not focusable, so clicks on rows never pull focus away from the date fields.
			jTable1.setFocusable(false); // フォーカス不可

			/*  テーブル幅設定 */
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(40);
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(380); // ＰＤＦ
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(130); // PDF作成日

			// A click on column 0 only toggles the check box. A click on any other column of a
			// selected row opens that row's PDF. For example, a click on the name in row 3 opens
			// the folder path from jTable2 row 3 joined with the file name from jTable1 row 3.
			jTable1.addMouseListener(new MouseAdapter(){
			    public void mouseClicked(MouseEvent e) {
			        int    i = jTable1.getSelectedRow();
			        int    j = jTable1.getSelectedColumn();
			        if (i == -1 || j == 0) {
			            return;
			        }
					itemName = "btnprc";
			        setViewDocument(i);
			    }
			});
		}

		return jTable1;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  スクロールペイン（ＪＴａｂｌｅ２）
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      なし
	//--------------------------------------------------------------------------
	private JScrollPane getJScrollPane2() {

		// The pane sits on the panel but is hidden, so the id and path never show.
		if (jScrollPane2 == null) {
			// セット
			jScrollPane2 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane2.setBounds(500, 80, 350, 330);
			jScrollPane2.setViewportView(getJTable2());
			jScrollPane2.setVisible(false);
		}

		return jScrollPane2;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  ＪＴａｂｌｅ２
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      なし
	//--------------------------------------------------------------------------
	private JTable getJTable2() {
		// Read-only; it is filled and cleared only by code, in step with model1.
		if (jTable2 == null) {
			model2 = new DefaultTableModel(rowData2, cname2) {
				private static final long serialVersionUID = 1L;
				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			jTable2 = new JTable(model2);
			jTable2.setRowHeight(20); // 行の高さ
			jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); // 行選択が単一

			/*  テーブル幅設定 */
			jTable2.getColumnModel().getColumn(0).setPreferredWidth(50);
			jTable2.getColumnModel().getColumn(1).setPreferredWidth(300); // 場所

			// Hidden as well as its pane; only its cell values are used, through getValueAt.
			jTable2.setVisible(false);
		}
		return jTable2;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  Initialize （インスタンス）を解放する
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      なし
	//--------------------------------------------------------------------------
	private void initClear() {
		// Only these four references are reset; the other lazily built controls keep any existing
		// instance.
		txt_yy = null; // 年
		txt_mm = null; // 月
		txt_dd = null; // 日
		btn_rtn = null; // 戻る
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  画面のアイテムをセットする
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      なし
	//--------------------------------------------------------------------------
	private void setItem(JPanel jp) {

		// Labels use fixed bounds because the panel has a null layout.
		lbl_soko = new JLabel();
		lbl_soko.setBounds(20, 10, 89, 19);
		lbl_soko.setHorizontalAlignment(JLabel.CENTER);
		lbl_soko.setBackground(new Color(230, 230, 230));
		lbl_soko.setOpaque(true);
		lbl_soko.setBorder(new LineBorder(Color.BLACK));
		lbl_soko.setText("倉　庫");

		lbl_ymd = new JLabel();
		lbl_ymd.setBounds(110, 10, 89, 19);
		lbl_ymd.setHorizontalAlignment(JLabel.CENTER);
		lbl_ymd.setBackground(new Color(230, 230, 230));
		lbl_ymd.setOpaque(true);
		lbl_ymd.setBorder(new LineBorder(Color.BLACK));
		lbl_ymd.setText("日　付");

		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 550, 249, 19);
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");

		// The scroll panes must be added, which builds model1 and model2, before readPrintl below
		// runs.
		jp.add(getJScrollPane1(), null);
		jp.add(getJScrollPane2(), null);
		jp.add(lbl_soko);
		jp.add(lbl_ymd);
		jp.add(lbl_msg);
		jp.add(getBtn_rtn(), null);
		jp.add(getBtn_prt(), null);
		jp.add(getBtnallsel(), null);
		jp.add(getBtnallrel(), null);
		// Built before the readPrintl call below, which reads its selected item.
		jp.add(getCmb_soko(), null);
		jp.add(getTxt_yy(), null);
		jp.add(getTxt_mm(), null);
		jp.add(getTxt_dd(), null);

	    // Splits a packed date value into two-digit parts. For a value of 12340506: 12340506 %
	    // 1000000 = 340506, / 10000 = 34; 12340506 % 10000 = 506, / 100 = 5; 12340506 % 100 = 6.
	    int		wk_ymd = getItem.getNowymd();
	    int		wk_yy  = (wk_ymd % 1000000) / 10000;
	    int		wk_mm  = (wk_ymd % 10000) / 100;
	    int		wk_dd  = (wk_ymd % 100);

	    // Prefilled without leading zeros, so month 5 shows as "5", matching how the checks parse
	    // it.
	    txt_yy.setText(Integer.toString(wk_yy));
	    txt_mm.setText(Integer.toString(wk_mm));
	    txt_dd.setText(Integer.toString(wk_dd));

	    // Loads the first list for today's date and the preselected warehouse.
	    readPrintl();
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  印刷データ参照 （print_l－＞ＪＴａｂｌｅ１　条件付き)
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      なし
	//--------------------------------------------------------------------------
	private void readPrintl() {
		// Removes rows from the end so the indexes still to be removed do not shift.
		for (int i = model1.getRowCount() - 1; i >= 0; i--) {
			model1.removeRow(i); // 行の削除
		}
		for (int i = model2.getRowCount() - 1; i >= 0; i--) {
			model2.removeRow(i); // 行の削除
		}

		// Pads each part of the created time to two digits, so 5 becomes "05".
		DecimalFormat fmt2 = new DecimalFormat("00");

		// Converts the selected display name into the warehouse code used in the WHERE clause.
		int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());

		// All three date fields must hold plain integers. Integer.parseInt throws
		// NumberFormatException on empty or non-numeric text, and nothing in this method catches
		// it. The Enter-key and combo box paths run chkymd first; the view and print paths do not.
		int wrk_yy = Integer.parseInt(txt_yy.getText());
		int wrk_mm = Integer.parseInt(txt_mm.getText());
		int wrk_dd = Integer.parseInt(txt_dd.getText());

		// Packs the date the same way pt_ymd is compared, e.g. year 34, month 5 and day 6 give
		// 34*10000 + 5*100 + 6 = 340506.
		int wrk_ymd = wrk_yy * 10000 + wrk_mm * 100 + wrk_dd;

		// Reset before reading so it counts only this load's rows.
		row = 0;

		try {
			// A fresh database object is opened for every load and closed in finally.
			dbPrintl = new DbPrintl();
			dtPrintl = null;

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " print_l";
			sqlQuery += " WHERE";
			sqlQuery += "     pt_kind = 'pdf1'"; // pdf
			sqlQuery += " AND pt_soko = " + wk_soko;

			// Each known calling screen limits the list to its own slip type, and an unknown mode
			// adds no list filter.
			switch (sv_mode) {
			case "Gyom1011":
				sqlQuery += " AND pt_list = '納品書'";
				break;
			case "Gyom3042":
				sqlQuery += " AND pt_list = '出庫伝票'";
				break;
			case "Gyom3043":
				sqlQuery += " AND pt_list = '入庫伝票'";
				break;
			default:
				break;
			}
			// Lists documents on or before the chosen date, newest first, capped at 100 rows.
			sqlQuery += " AND pt_ymd <= " + wrk_ymd;
			sqlQuery += " AND pt_flg = 1"; //表示可能
			sqlQuery += " ORDER BY";
			sqlQuery += " pt_ymd DESC";
			sqlQuery += " LIMit 100";
			dtPrintl = dbPrintl.readSequential(sqlQuery, prgname);

			// Each pass adds one row to both models in step, so matching indexes stay paired. The
			// loop ends only when readNext returns null.
			while (dtPrintl != null) {

				// データ編集開始
				String chk_name = dtPrintl.getString("pt_name"); // ＰＤＦ名称

				// For pt_addymd 12340506: / 10000 = 1234, % 100 = 34, giving "34"; % 10000 = 506,
				// / 100 = 5, giving "05"; % 100 gives "06".
				String wk_yy = fmt2.format((dtPrintl.getInt("pt_addymd") / 10000) % 100); // 年
				String wk_mm = fmt2.format((dtPrintl.getInt("pt_addymd") % 10000) / 100); // 月
				String wk_dd = fmt2.format((dtPrintl.getInt("pt_addymd")) % 100); // 日
				// The hour is everything above the seventh digit and the minute the next two
				// digits. For pt_mdytime 93015000: / 10000000 = 9, giving "09"; % 10000000 =
				// 3015000, / 100000 = 30, giving "30". The joined text is then "34.05.06 09:30".
				String wk_thh = fmt2.format(dtPrintl.getInt("pt_mdytime") / 10000000); // 時
				String wk_tmm = fmt2.format((dtPrintl.getInt("pt_mdytime") % 10000000) / 100000); // 分

				String chk_addymd = wk_yy + "." + wk_mm + "." + wk_dd + " " + wk_thh + ":" +wk_tmm;

				String chk_id = Integer.toString(dtPrintl.getInt("pt_id")); // ＩＤ
				String chk_path = dtPrintl.getString("pt_path"); // ＰＣＰＡＴＨ

				// A new row starts unchecked; column 0 must hold a Boolean because printing casts
				// it.
				model1.addRow(new Object[] { false, chk_name, chk_addymd });
				model2.addRow(new Object[] { chk_id, chk_path });
				row ++;
				dtPrintl = dbPrintl.readNext();
			}

			// Installed again on every successful load; it styles the Object-typed name and time
			// columns.
			jTable1.setDefaultRenderer(Object.class, new MyRenderer());

		} catch (SQLException e) {

			// On a read error the message is logged and shown, and the method returns before the
			// last-loaded date is updated.
			String msg = "データベース異常";

			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);

			e.printStackTrace();

			lbl_msg.setText(msg);
			return;

		} finally {

			// The connection is closed even after an SQLException. The date below is then not
			// recorded as loaded.
			dbPrintl.closeDB(prgname);
		}

		// Recorded only after a successful read, so the single-field checks compare against the
		// date that is on screen.
		old_yy = wrk_yy;
		old_mm = wrk_mm;
		old_dd = wrk_dd;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  倉庫名称設定
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      なし
	//--------------------------------------------------------------------------
	private void setCboSokoname() {

		// Empties the combo before the new names are added, so a repeat call does not duplicate
		// them.
		cmb_soko.removeAllItems();

		GetCboSokoname getCboSokoname = new GetCboSokoname();
		// The result of setCboSokoname replaces the helper object, and the vector and both lookup
		// tables are taken from it.
		getCboSokoname = getCboSokoname.setCboSokoname();

		vecCmbSokoName = getCboSokoname.getVecSokoname();
		hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
		hasCmbSokoName = getCboSokoname.getHasCmbSokoName();

		// Items are added in vector order, which sets the display order of warehouses.
		for (int i = 0; i < vecCmbSokoName.size(); i++) {
			cmb_soko.addItem(vecCmbSokoName.get(i));
		}
	}


	//--------------------------------------------------------------------------
	//  入力チェック（戻りコード設定）
	//--------------------------------------------------------------------------
	// 戻りコードの設定
	// 0...異常なし
	// 1...異常
	//--------------------------------------------------------------------------
	private int setRtnCode(ItemCheck lnkobj) {

		// Turns an ItemCheck result into 0 or 1 and, as a side effect, clears the message label on
		// success or shows the error text on failure.
		int rtncode = 0;

		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}

		return rtncode;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  入力チェック　年
	//--------------------------------------------------------------------------
	// 1...ERROR
	// 0...正常
	//--------------------------------------------------------------------------
	private int chkyy() {

		// Blank text fails with its own message before any format check, since the value cannot be
		// parsed.
		if (txt_yy.getText().length() != 0) {
			// Format check first; the text is parsed below only once it has passed.
			if (setRtnCode(itemCheck.checkYear(txt_yy.getText(), "年")) != 0) {
				return 1;
			}

			int wk_yy = Integer.parseInt(txt_yy.getText());
			// A year that differs from the one last loaded clears the list, so nothing from
			// another date stays visible.
			if (wk_yy != old_yy) {
				clearTable();
			}

		} else {
			// Replaces the shared itemCheck with an error result; later checks are called on
			// whichever instance was stored last.
			itemCheck = new ItemCheck(1, "年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		// A passing check stores a success result, which clears any earlier message.
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);

		return 0;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  入力チェック　月
	//--------------------------------------------------------------------------
	// 1...ERROR
	// 0...正常
	//--------------------------------------------------------------------------
	private int chkmm() {

		// Same flow as chkyy: blank text fails, then the format check, then the list is cleared if
		// the month changed since the last load.
		if (txt_mm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(txt_mm.getText(), "月")) != 0) {
				return 1;
			}

			int wk_mm = Integer.parseInt(txt_mm.getText());
			if (wk_mm != old_mm) {
				clearTable();
			}

		} else {
			itemCheck = new ItemCheck(1, "月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);

		return 0;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  入力チェック　日
	//--------------------------------------------------------------------------
	// 1...ERROR
	// 0...正常
	//--------------------------------------------------------------------------
	private int chkdd() {

		// Same flow as chkyy: blank text fails, then the format check, then the list is cleared if
		// the day changed since the last load.
		if (txt_dd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(txt_dd.getText(), "日")) != 0) {
				return 1;
			}

			int wk_dd = Integer.parseInt(txt_dd.getText());
			if (wk_dd != old_dd) {
				clearTable();
			}

		} else {
			itemCheck = new ItemCheck(1, "日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);

		return 0;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  入力チェック　年月日
	//--------------------------------------------------------------------------
	// 1...ERROR
	// 0...正常
	//--------------------------------------------------------------------------
	private int chkymd() {

		// Setting this before the field checks keeps the focus moves below from re-running the
		// same single-field checks in focus-lost handlers.
		itemName = "enter";

		// Checks run in year, month, day order; the first failure moves focus to that field and
		// stops.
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

	    // Each part defaults to 0 if parsing fails; by this point each field has already passed
	    // its own check.
	    int		wk_yy  = 0;
	    int		wk_mm  = 0;
	    int		wk_dd  = 0;

	    try {
	    	wk_yy  = Integer.parseInt(txt_yy.getText());
	    }catch(NumberFormatException e){}

	    try {
	    	wk_mm  = Integer.parseInt(txt_mm.getText());
	    }catch(NumberFormatException e){}

	    try {
	    	wk_dd  = Integer.parseInt(txt_dd.getText());
	    }catch(NumberFormatException e){}

		// Packs the parts into one number for the combined date check, e.g. 34, 5 and 6 give
		// "340506".
		String strymd = Integer.toString(wk_yy * 10000 + wk_mm * 100 + wk_dd);

		if (setRtnCode(itemCheck.checkYmd(strymd, "年月日")) != 0) {
			return 1;
		}

		// A passing date clears the message label through setRtnCode.
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  テーブル内容削除
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      なし
	//--------------------------------------------------------------------------
	private void clearTable() {

		// Removes rows from the end of both models so they stay the same length and indexes do not
		// shift mid-loop.
		for (int i = model1.getRowCount() - 1; i >= 0; i--) {
			model1.removeRow(i); // 行の削除
		}
		for (int i = model2.getRowCount() - 1; i >= 0; i--) {
			model2.removeRow(i); // 行の削除
		}
	}
	//--------------------------------------------------------------------------
	//  pdf表示処理
	//--------------------------------------------------------------------------
	//  変　数
	//  コントロール
	//      なし
	//--------------------------------------------------------------------------
	private void setViewDocument(int i) {

		// Uses the same row index in both tables; the hidden table supplies the folder and the
		// visible one the file name.
		String	wrkPath = String.valueOf(jTable2.getValueAt(i, 1)).trim();
		String	wrkFile = String.valueOf(jTable1.getValueAt(i, 1)).trim();
		String	wrkName = wrkPath + "/" + wrkFile;

		// After opening, the list is rebuilt from the database, so any check marks are lost.
		openDocument.viewDocument(wrkName);
		clearTable();
		readPrintl();
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  印刷
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//		なし
	//--------------------------------------------------------------------------
	private void setPrintDocument() {

	    boolean blnPrint;
	    int     cnt = 0;

	    // First pass only counts checked rows; with none checked, printing does nothing and shows
	    // no message.
	    for (int i = 0; i < jTable1.getRowCount(); i ++) {
	        blnPrint = (Boolean)jTable1.getValueAt(i, 0);
	        if(blnPrint == true) {
	        	cnt ++;
	        }
	    }

	    if (cnt == 0) {
	    	return;
	    }

	    try {

			ArrayList<String> file = new ArrayList<String>();		// 印刷ファイル

			// Collects the full path of every checked row, in table order, and hands them to the
			// print call as one list.
			for (int i = 0; i < jTable1.getRowCount(); i ++) {

				blnPrint = (Boolean)jTable1.getValueAt(i, 0);

				if(blnPrint == true) {

					String	wrkPath = String.valueOf(jTable2.getValueAt(i, 1)).trim();
					String	wrkFile = String.valueOf(jTable1.getValueAt(i, 1)).trim();
					String	wrkName = wrkPath + "/" + wrkFile;

					file.add(wrkName);
		        }
			}

			// Reloads after printing, which rebuilds every row unchecked.
			openDocument.printDocument(file);
			clearTable();
			readPrintl();

	    }catch(Exception e) {
	    	// Any failure while collecting or printing leaves the list as it was and shows the
	    	// print error text.
	    	lbl_msg.setText("印刷異常");
	    	e.printStackTrace();
	    }

	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  setHorizontalAlignment(int alignment)
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      なし
	//--------------------------------------------------------------------------
	//  LEFT　JLabel　左寄せ時の指定値
	//  RIGHT　JLabel　右寄せ時の指定値
	//  CENTER　JLabel　センタリング時の指定値
	//  LEADING　JLabel　対照的な(state-dependent)値に左寄せする
	//  TRAILING　JLabel　対照的な(state-dependent)値に右寄せする
	//                    JCheckBoxには適用できない？
	//--------------------------------------------------------------------------
	private static class MyRenderer extends DefaultTableCellRenderer {
		/**
		 * Installed for Object.class, so it styles columns 1 and 2; column 0 reports Boolean.class
		 * and keeps the table's check box renderer.
		 */
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			// Sets alignment by column index; the index comes from the view, which cannot change
			// because reordering is turned off.
			switch (column) {
			case 0: // 印刷
				setHorizontalAlignment(DefaultTableCellRenderer.CENTER); // 中央
				break;
			case 1: // ＰＤＦ
				setHorizontalAlignment(DefaultTableCellRenderer.LEFT); // 左詰
				break;
			case 2: // 作成日
				setHorizontalAlignment(DefaultTableCellRenderer.CENTER); // 中央
				break;
			}

			// Alternates white and light grey backgrounds: rows 0, 2, 4 are white and rows 1, 3, 5
			// grey.
			if ((row % 2) == 0) {
				setBackground(new Color(255, 255, 255));
			} else {
				setBackground(new Color(245, 245, 245));
			}

			// Calls the superclass after setting alignment and background so the returned
			// component carries both, while selection colours are still applied by the superclass.
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//  getColumnClass(int col ) をオーバーライドしてテーブルの列毎の型にアイコンと文字を与える
	//--------------------------------------------------------------------------
	//  変　数
	//      なし
	//  コントロール
	//      なし
	//--------------------------------------------------------------------------
	public class MyTableModel extends DefaultTableModel {
		/**
		 * Declares column types per column so JTable chooses a check box renderer and editor for
		 * column 0.
		 */
		private static final long serialVersionUID = 1L;

		public MyTableModel(Object[] columnNames, int rowCount) {
			super(columnNames, rowCount);
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// JTableのgetColumnClass()をオーバーライド
			// CellRendererやCellEditorが異なる列の型を指定する
			switch (columnIndex) {
			// Boolean makes column 0 show and edit as a check box, which the select, release and
			// print code all rely on.
			case 0:
				return Boolean.class;
			// Columns 1 and 2 are plain Object so MyRenderer draws them as text.
			case 1:
				return Object.class;
			case 2:
				return Object.class;
			default:
				return getValueAt(0, columnIndex).getClass();
			}
		}
	}
	//--------------------------------------------------------------------------

}
