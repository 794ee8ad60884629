/*
 * Searches receipt data by date range and customer code or name prefix, and returns a chosen slip
 * number. The constructor builds the form, fills the end date from getNowymd and the start date
 * seven days earlier, and enters group G01 with the condition fields editable. Enter in any
 * condition field runs checkItem, then startDisplay, which queries with createWhere and hands each
 * row to setDisplay. setDisplay fills a visible table and a hidden table of full slip numbers kept
 * in step. Clicking a row stores its slip number in the static sv_denno and hides the dialog;
 * Enter in the hidden txt_ent clears the results and returns to G01.
 */
package inquiry;

import database.DaoSelect;
import database.DbToknam;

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
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.CalcRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * The content pane uses a null layout, so every component is placed with explicit bounds; each
 * getter builds its component on the first call and returns the same one after that.
 */
public class Gyom0330INQ extends JDialog {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Passed to every DAO call and to the log write so each of them is tagged with this screen.
	 */
	private String				prgname				= "Gyom0330INQ";						// プログラム名

	private Container			c					= null;									// JDialog表示用

	/**
	 * Set to a field's name when that field gains focus and to "enter" by checkItem; a focus-lost
	 * handler runs its own check only while itemName still names its field, so the checks run by
	 * checkItem are not repeated and their message is not overwritten when focus moves.
	 */
	private String				itemName			= null;									// フォーカス位置のアイテム名

	private String				sqlQuery			= null;									// SQL文

	/**
	 * setGroup acts only on "G01" and "G99"; the value is chosen after each search and again on
	 * Enter in txt_ent.
	 */
	private String				grp					= null;									// 項目編集グループ

	private JButton				rtn_btn				= null;									// 戻る　ボタン

	private JTable				jTable1				= null;									// 入金データ表示用テーブル
	private JScrollPane			jScrollPane1		= null;
	private DefaultTableModel	model1;
	private String[]			cname1		= {
			"伝票№",
			"入金日付",
			"コード",
			"得意先名",
			"区分",
			"金額",
			"備考"
	};
	/**
	 * A single blank row gives the model its seven columns at creation; setItem removes it through
	 * clearTable before any search.
	 */
	private String[][]			rowData1	= {
			{
					"",
					"",
					"",
					"",
					"",
					"",
					""
			}
	};

	private JTable				jTable2				= null;									// 伝票情報格納用
	private JScrollPane			jScrollPane2		= null;
	/**
	 * Row i of this model always matches row i of model1, because setDisplay adds one row to each
	 * and clearTable empties both; the click handler depends on that to read the full slip number
	 * even where jTable1 shows a blank.
	 */
	private DefaultTableModel	model2;
	private String[]			cname2		= {
			"伝票№"
	};
	private String[][]			rowData2	= {
			{
					""
			}
	};

	private JTextField			txt_stryy			= null;									// 開始年
	private JTextField			txt_strmm			= null;									// 開始月
	private JTextField			txt_strdd			= null;									// 開始日
	private JTextField			txt_endyy			= null;									// 終了年
	private JTextField			txt_endmm			= null;									// 終了月
	private JTextField			txt_enddd			= null;									// 終了日
	private JTextField			txt_tkcode			= null;									// 得意先コード
	private JTextField			txt_tkname			= null;									// 得意先名
	private JTextField			txt_ent				= null;									// Enter Key 受け取りパラメータ

	private JLabel				lbl_ymd				= null;									// タイトル　日付
	private JLabel				lbl_fromto			= null;									// ～
	private JLabel				lbl_tkcode			= null;									// タイトル　得意先コード
	private JLabel				lbl_tkname			= null;									// タイトル　得意先名
	private JLabel				lbl_msg				= null;									// エラーメッセージ

	/**
	 * Static, so the value is shared by every instance and outlives the dialog; only the table
	 * click handler sets it, and opening a new dialog does not clear it.
	 */
	public static String		sv_denno			= null;									// 選択した行の伝票番号
	/**
	 * Slip number of the row read just before; setDisplay leaves the first column blank when the
	 * next row carries the same number.
	 */
	public String				old_denno			= null;									// 直前の伝票番号

	/**
	 * Counts the rows added during the current search: startDisplay resets it to 0 and setDisplay
	 * raises it by one per row.
	 */
	private int					row;														// row(仮）
	/**
	 * Set by startDisplay when the query throws SQLException; the Enter handlers then stay in
	 * group G01 instead of moving to G99.
	 */
	private boolean				searchFailed		= false;								// 検索異常

	private DbToknam			dbToknam;													// 得意先
	private DaoSelect			daoSelect;													// ruisk_v用
	/**
	 * Holds the current row of the ruisk_v query; the read loop in startDisplay ends when it
	 * becomes null.
	 */
	private ResultSet			dtRuisk;													// ruisk_v用
	private ResultSet			dtToknam;													// toknam_m用

	/**
	 * Replaced with a passing ItemCheck(0, "") whenever a check succeeds, so the next setRtnCode
	 * call clears the message line.
	 */
	private ItemCheck			itemCheck	= new ItemCheck();								// アイテムチェック
	private GetItem				getItem		= new GetItem();								// 項目取得クラス
	private EdtItem				edtRtn		= new EdtItem();								// 項目編集
	private CalcRtn				calcRtn		= new CalcRtn();								// 日付演算
	private GetWindowSize		size		= new GetWindowSize();							// ウィンドウサイズ取得

	private LogWrite			logWrite	= new LogWrite();

	/**
	 * Parallel to kbnnm: the name at index i is shown for the category code at index i; both hold
	 * seven entries, which the loop in setDisplay assumes.
	 */
	private int[]				kubun		= {
			50,
			51,
			52,
			53,
			54,
			57,
			58
	};
	private String[]			kbnnm		= {
			"現金",
			"振込",
			"小切手",
			"手形",
			"値引",
			"相殺",
			"その他"
	};

	/**
	 * 入金データ照会メイン
	 */
	public Gyom0330INQ(JDialog owner, String title, boolean modal) {
		super(owner, title, modal);
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		// ウィンドウサイズ
		size = new GetWindowSize();
		// calcSize takes the OS name and a base size of 830 by 730 and returns the width at index
		// 0 and the height at index 1.
		int[] dimension = size.calcSize(GyomCommon.os_name, 830, 730);
		this.setSize(dimension[0], dimension[1]);
		this.setLocationRelativeTo(null);								// ウインドウを中央に表示
		c = getContentPane();
		c.setBackground(new Color(255, 255, 240));
		c.setLayout(null);
		// ＊アイテムに関する処理＊
		itemName = "";
		// setItem must run before setGroup can be used, since it creates every field and the
		// return button; with modal true, the setVisible call that follows blocks until the dialog
		// is hidden, so a caller can read sv_denno once the constructor returns.
		setItem();
		// ＊画面表示＊
		this.setVisible(true);
	}

	/**
	 * 戻るボタン
	 */
	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(710, 10, 100, 30);
			rtn_btn.setText("戻　る");
			// Not focusable, so Tab and the first focus stay in the text fields; the button is
			// reachable only by mouse.
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// Hides and releases the dialog without setting sv_denno.
					setVisible(false);
					dispose();

				}
			});
		}
		return rtn_btn;
	}

	/**
	 * 入金データ表示用　スクロールバー
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			// y 80 puts the list below the condition row and the message label at y 60.
			jScrollPane1.setBounds(20, 80, 790, 600);
			jScrollPane1.setViewportView(getJTable1());
		}
		return jScrollPane1;
	}

	/**
	 * 入金データ表示用テーブル
	 */
	private JTable getJTable1() {
		if (jTable1 == null) {
			// Every cell is read-only; the table only shows search results.
			model1 = new DefaultTableModel(rowData1, cname1) {
				private static final long	serialVersionUID	= 1L;
				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			jTable1 = new JTable(model1);
			JTableHeader jHeader = jTable1.getTableHeader();
			jHeader.setResizingAllowed(false);					// カラム幅固定
			jHeader.setReorderingAllowed(false);				// カラム位置固定
			jTable1.setRowHeight(20);
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);	// サイズ自動調整なし
			jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	// 複数行選択を禁止
			// The seven preferred widths add up to 770 pixels, within the 790 pixel pane, and stay
			// fixed because resizing and auto resize are off.
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(90);
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(50);
			
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(50);
			jTable1.getColumnModel().getColumn(3).setPreferredWidth(250);
			jTable1.getColumnModel().getColumn(4).setPreferredWidth(50);
			jTable1.getColumnModel().getColumn(5).setPreferredWidth(80);
			jTable1.getColumnModel().getColumn(6).setPreferredWidth(200);
			// With the table unfocusable, keyboard focus stays in the fields or txt_ent, where
			// Enter is handled.
			jTable1.setFocusable(false);							// フォーカスは無効
			// マウスクリック
			jTable1.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// 選択行の伝票№を保持する
					int i = jTable1.getSelectedRow();
					if (i != -1) {
						sv_denno = (String) jTable2.getValueAt(i, 0);
						// Only hides the dialog; for a modal dialog this ends the blocking
						// setVisible call in the constructor.
						setVisible(false);
					}
				}
			});
		}
		return jTable1;
	}

	/**
	 * 伝票情報格納用　スクロールバー
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane(
					ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// x 1400 lies past the 830 pixel wide dialog and the pane is hidden, so this table
			// only stores data and is never seen.
			jScrollPane2.setBounds(1400, 80, 90, 700);
			jScrollPane2.setViewportView(getJTable2());
			jScrollPane2.setVisible(false);
		}
		return jScrollPane2;
	}

	/**
	 * 伝票情報格納用テーブル
	 */
	private JTable getJTable2() {
		if (jTable2 == null) {
			model2 = new DefaultTableModel(rowData2, cname2) {
				private static final long	serialVersionUID	= 1L;
				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			jTable2 = new JTable(model2);
			jTable2.setRowHeight(20);
			jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);	// サイズ自動調整なし
			jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	// 複数行選択を禁止
			jTable2.getColumnModel().getColumn(0).setPreferredWidth(90);
			jTable2.setVisible(false);
		}
		return jTable2;
	}

	/**
	 * 開始・年
	 */
	private JTextField getStryy() {
		if (txt_stryy == null) {
			txt_stryy = new JTextField();
			txt_stryy.setBounds(20, 35, 29, 24);
			// Input methods are turned off so the field takes key input directly, without an input
			// method.
			txt_stryy.enableInputMethods(false);
			txt_stryy.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_stryy.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					// A search runs only when all checks pass. After a successful search only the
					// hidden Enter field is focusable, so the conditions cannot be edited until
					// Enter clears the results.
					if (e.getKeyCode() == KeyEvent.VK_ENTER
							&& checkItem() == 0) {
						startDisplay();
						// searchFailed is set inside startDisplay, so it has to be read after that
						// call: a failed query keeps the condition fields open (G01), a successful
						// one moves focus to txt_ent (G99).
						grp = searchFailed ? "G01" : "G99";
						setGroup(grp);
					}
				}
			});
			txt_stryy.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "txt_stryy";
					// Yellow marks the focused field, and selectAll lets new input replace the old
					// value at once.
					txt_stryy.setBackground(new Color(255, 255, 0));
					txt_stryy.selectAll();
				}
				@Override
				public void focusLost(FocusEvent e) {
					txt_stryy.setBackground(new Color(255, 255, 255));
					// itemName names this field only when focus arrived by normal movement; after
					// checkItem has set it to "enter" the single check is skipped, so the message
					// checkItem left stays visible.
					if (itemName.equals("txt_stryy")) {
						chkStryy();
					}
				}
			});
		}
		return txt_stryy;
	}

	/**
	 * 開始・月
	 */
	private JTextField getStrmm() {
		if (txt_strmm == null) {
			txt_strmm = new JTextField();
			txt_strmm.setBounds(50, 35, 29, 24);
			txt_strmm.enableInputMethods(false);
			txt_strmm.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_strmm.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					// Same Enter handling as the start year field: any condition field can start a
					// search.
					if (e.getKeyCode() == KeyEvent.VK_ENTER
							&& checkItem() == 0) {
						startDisplay();
						grp = searchFailed ? "G01" : "G99";
						setGroup(grp);
					}
				}
			});
			txt_strmm.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "txt_strmm";
					txt_strmm.setBackground(new Color(255, 255, 0));
					txt_strmm.selectAll();
				}
				@Override
				public void focusLost(FocusEvent e) {
					txt_strmm.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txt_strmm")) {
						chkStrmm();
					}
				}
			});
		}
		return txt_strmm;
	}

	/**
	 * 開始・日
	 */
	private JTextField getStrdd() {
		if (txt_strdd == null) {
			txt_strdd = new JTextField();
			txt_strdd.setBounds(80, 35, 29, 24);
			txt_strdd.enableInputMethods(false);
			txt_strdd.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_strdd.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER
							&& checkItem() == 0) {
						startDisplay();
						grp = searchFailed ? "G01" : "G99";
						setGroup(grp);
					}
				}
			});
			txt_strdd.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "txt_strdd";
					txt_strdd.setBackground(new Color(255, 255, 0));
					txt_strdd.selectAll();
				}
				@Override
				public void focusLost(FocusEvent e) {
					txt_strdd.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txt_strdd")) {
						chkStrdd();
					}
				}
			});
		}
		return txt_strdd;
	}

	/**
	 * 終了・年
	 */
	private JTextField getEndyy() {
		if (txt_endyy == null) {
			txt_endyy = new JTextField();
			txt_endyy.setBounds(130, 35, 29, 24);
			txt_endyy.enableInputMethods(false);
			txt_endyy.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_endyy.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER
							&& checkItem() == 0) {
						startDisplay();
						grp = searchFailed ? "G01" : "G99";
						setGroup(grp);
					}
				}
			});
			txt_endyy.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "txt_endyy";
					txt_endyy.setBackground(new Color(255, 255, 0));
					txt_endyy.selectAll();
				}
				@Override
				public void focusLost(FocusEvent e) {
					txt_endyy.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txt_endyy")) {
						chkEndyy();
					}
				}
			});
		}
		return txt_endyy;
	}

	/**
	 * 終了・月
	 */
	private JTextField getEndmm() {
		if (txt_endmm == null) {
			txt_endmm = new JTextField();
			txt_endmm.setBounds(160, 35, 29, 24);
			txt_endmm.enableInputMethods(false);
			txt_endmm.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_endmm.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER
							&& checkItem() == 0) {
						startDisplay();
						grp = searchFailed ? "G01" : "G99";
						setGroup(grp);
					}
				}
			});
			txt_endmm.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "txt_endmm";
					txt_endmm.setBackground(new Color(255, 255, 0));
					txt_endmm.selectAll();
				}
				@Override
				public void focusLost(FocusEvent e) {
					txt_endmm.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txt_endmm")) {
						chkEndmm();
					}
				}
			});
		}
		return txt_endmm;
	}

	/**
	 * 終了・日
	 */
	private JTextField getEnddd() {
		if (txt_enddd == null) {
			txt_enddd = new JTextField();
			txt_enddd.setBounds(190, 35, 29, 24);
			txt_enddd.enableInputMethods(false);
			txt_enddd.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_enddd.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER
							&& checkItem() == 0) {
						startDisplay();
						grp = searchFailed ? "G01" : "G99";
						setGroup(grp);
					}
				}
			});
			txt_enddd.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "txt_enddd";
					txt_enddd.setBackground(new Color(255, 255, 0));
					txt_enddd.selectAll();
				}
				@Override
				public void focusLost(FocusEvent e) {
					txt_enddd.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txt_enddd")) {
						chkEnddd();
					}
				}
			});
		}
		return txt_enddd;
	}

	/**
	 * 得意先コード
	 */
	private JTextField getTkcode() {
		if (txt_tkcode == null) {
			txt_tkcode = new JTextField();
			txt_tkcode.setBounds(220, 35, 49, 24);
			txt_tkcode.enableInputMethods(false);
			txt_tkcode.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_tkcode.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER
							&& checkItem() == 0) {
						startDisplay();
						grp = searchFailed ? "G01" : "G99";
						setGroup(grp);
					}
				}
			});
			txt_tkcode.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "txt_tkcode";
					txt_tkcode.setBackground(new Color(255, 255, 0));
					txt_tkcode.selectAll();
				}
				@Override
				public void focusLost(FocusEvent e) {
					txt_tkcode.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txt_tkcode")) {
						chkTkcode();
					}
				}
			});
		}
		return txt_tkcode;
	}

	/**
	 * 得意先名
	 */
	private JTextField getTkname() {
		if (txt_tkname == null) {
			txt_tkname = new JTextField();
			txt_tkname.setBounds(270, 35, 249, 24);
			// Input methods stay on here, unlike the code and date fields, so a name can be typed
			// through an input method.
			txt_tkname.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER
							&& checkItem() == 0) {
						startDisplay();
						grp = searchFailed ? "G01" : "G99";
						setGroup(grp);
					}
				}
			});
			txt_tkname.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "txt_tkname";
					txt_tkname.setBackground(new Color(255, 255, 0));
					txt_tkname.selectAll();
				}
				@Override
				public void focusLost(FocusEvent e) {
					txt_tkname.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txt_tkname")) {
						chkTkname();
					}
				}
			});
		}
		return txt_tkname;
	}

	/**
	 * Enter Key受け取りパラメータ
	 */
	private JTextField getTxtent() {
		if (txt_ent == null) {
			txt_ent = new JTextField();
			// Zero width at x 850, past the dialog edge, keeps the field out of sight; it is only
			// there to take focus in group G99 and receive Enter.
			txt_ent.setBounds(850, 10, 0, 19);
			txt_ent.setBackground(new Color(255, 255, 220));
			txt_ent.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_ent.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter here empties both tables and reopens the condition fields, the
						// keyboard path back from results to a new search.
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
	 * アイテムに関する処理
	 */
	private void setItem() {

		lbl_ymd = new JLabel();
		lbl_ymd.setBounds(20, 15, 199, 19);
		lbl_ymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ymd.setBackground(new Color(230, 230, 230));
		lbl_ymd.setOpaque(true);
		lbl_ymd.setBorder(new LineBorder(Color.BLACK));
		lbl_ymd.setText("日　　　付");

		lbl_tkcode = new JLabel();
		lbl_tkcode.setBounds(220, 15, 49, 19);
		lbl_tkcode.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tkcode.setBackground(new Color(230, 230, 230));
		lbl_tkcode.setOpaque(true);
		lbl_tkcode.setBorder(new LineBorder(Color.BLACK));
		lbl_tkcode.setText("ｺｰﾄﾞ");

		lbl_tkname = new JLabel();
		lbl_tkname.setBounds(270, 15, 249, 19);
		lbl_tkname.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tkname.setBackground(new Color(230, 230, 230));
		lbl_tkname.setOpaque(true);
		lbl_tkname.setBorder(new LineBorder(Color.BLACK));
		lbl_tkname.setText("得　意　先　名");

		lbl_fromto = new JLabel();
		lbl_fromto.setBounds(110, 35, 19, 24);
		lbl_fromto.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_fromto.setBackground(new Color(230, 230, 230));
		lbl_fromto.setOpaque(true);
		lbl_fromto.setBorder(new LineBorder(Color.BLACK));
		lbl_fromto.setText("～");

		lbl_msg = new JLabel();
		// One message line shared by every check and by the database error; setRtnCode writes or
		// clears it.
		lbl_msg.setBounds(20, 60, 299, 19);
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");

		// Components are created and added before the date defaults below, because those lines
		// call setText on fields the getters create.
		c.add(getJScrollPane1(), null);
		c.add(getJScrollPane2(), null);

		c.add(lbl_ymd);
		c.add(lbl_fromto);
		c.add(lbl_tkcode);
		c.add(lbl_tkname);
		c.add(lbl_msg);
		c.add(getStryy(), null);
		c.add(getStrmm(), null);
		c.add(getStrdd(), null);
		c.add(getEndyy(), null);
		c.add(getEndmm(),null);
		c.add(getEnddd(), null);
		c.add(getTkcode(), null);
		c.add(getTkname(), null);
		c.add(getTxtent(), null);
		c.add(getRtn_btn(), null);

		int wk_yy = 0, wk_mm = 0, wk_dd = 0;
		int wk_ymd = 0;

		// システム日付を「終了」、その７日前を「開始」に設定
		wk_ymd = getItem.getNowymd();
		// The value is split as yyyymmdd, keeping two year digits: for 12345678, 12345678 %
		// 1000000 = 345678 and / 10000 gives 34; (12345678 % 10000) / 100 gives 56; 12345678 % 100
		// gives 78.
		wk_yy = (wk_ymd % 1000000) / 10000;
		wk_mm = (wk_ymd % 10000) / 100;
		wk_dd = wk_ymd % 100;
		txt_endyy.setText(Integer.toString(wk_yy));
		txt_endmm.setText(Integer.toString(wk_mm));
		txt_enddd.setText(Integer.toString(wk_dd));

		// calcDate with "before" and 7 gives the start date, split the same way into the start
		// fields.
		wk_ymd = calcRtn.calcDate("before", wk_ymd, 7);
		wk_yy = (wk_ymd % 1000000) / 10000;
		wk_mm = (wk_ymd % 10000) / 100;
		wk_dd = wk_ymd % 100;
		txt_stryy.setText(Integer.toString(wk_yy));
		txt_strmm.setText(Integer.toString(wk_mm));
		txt_strdd.setText(Integer.toString(wk_dd));

		// Removes the blank row that rowData1 and rowData2 put in each model.
		clearTable();
		grp = "G01";
		setGroup(grp);
	}

	/**
	 * 全項目ロック
	 */
	private void lockAll() {
		rtn_btn.setEnabled(false);
		txt_stryy.setFocusable(false);
		txt_strmm.setFocusable(false);
		txt_strdd.setFocusable(false);
		txt_endyy.setFocusable(false);
		txt_endmm.setFocusable(false);
		txt_enddd.setFocusable(false);
		txt_tkcode.setFocusable(false);
		txt_tkname.setFocusable(false);
		txt_ent.setFocusable(false);
	}

	/**
	 * グループ別編集
	 */
	private void setGroup(String grp) {
		// Locking everything first means each group only switches on the items it uses; a group
		// string other than G01 or G99 leaves nothing focusable and the return button disabled.
		lockAll();
		if (grp.equals("G01")) {
			rtn_btn.setEnabled(true);
			txt_stryy.setFocusable(true);
			txt_strmm.setFocusable(true);
			txt_strdd.setFocusable(true);
			txt_endyy.setFocusable(true);
			txt_endmm.setFocusable(true);
			txt_enddd.setFocusable(true);
			txt_tkcode.setFocusable(true);
			txt_tkname.setFocusable(true);
			txt_stryy.requestFocusInWindow();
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
		// Rows are removed from the last index down so each removal leaves the remaining lower
		// indices unchanged.
		for (int i = (model1.getRowCount() - 1); i >= 0; i--) {
			model1.removeRow(i);
		}
		for (int i = (model2.getRowCount() - 1); i >= 0; i--) {
			model2.removeRow(i);
		}
	}

	/**
	 * 入力チェックリターンコード設定
	 * 
	 * @param lnkobj（アイテムチェック）
	 * 
	 * @return rtncode（リターンコード）
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		int rtncode = 0;

		// Maps the check result to 0 or 1 and keeps lbl_msg in step: the error text on failure, an
		// empty message on success.
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	/**
	 * 日付（年）チェック
	 * 
	 * @return フラグ
	 */
	private int chkStryy() {

		// An empty field passes; only a non-empty one is sent to checkYear.
		if (txt_stryy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(txt_stryy.getText(), "年")) != 0) {
				return 1;
			}
		}
		// A passing result is stored so setRtnCode clears any message an earlier failure left.
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 日付（月）チェック
	 * 
	 * @return フラグ
	 */
	private int chkStrmm() {

		if (txt_strmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(txt_strmm.getText(), "月")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 日付（日）チェック
	 * 
	 * @return フラグ
	 */
	private int chkStrdd() {

		if (txt_strdd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(txt_strdd.getText(), "日")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 日付（年月日）チェック
	 * 
	 * @return フラグ
	 */
	private int chkStrymd() {

		// 年月日をintに
		int wk_yy = 0;
		// Empty or unparsable parts count as 0, so a blank field and a typed 0 are treated alike.
		try {
			wk_yy = Integer.parseInt(txt_stryy.getText());
		} catch (NumberFormatException e) {
			wk_yy = 0;
		}
		int wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(txt_strmm.getText());
		} catch (NumberFormatException e) {
			wk_mm = 0;
		}
		int wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(txt_strdd.getText());
		} catch (NumberFormatException e) {
			wk_dd = 0;
		}

		// 全て入力なしはＯＫ
		if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}

		// Years are two digits offset from 2000: year 5, month 7, day 9 gives (5 + 2000) * 10000 +
		// 7 * 100 + 9 = 20050709, passed to checkYmd as a string.
		int wk_ymd = ((wk_yy + 2000) * 10000) + (wk_mm * 100) + wk_dd;
		String strymd = Integer.toString(wk_ymd);

		// 日付チェック
		if (setRtnCode(itemCheck.checkYmd(strymd, "開始年月日")) != 0) {
			return 1;
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 日付（年）チェック
	 * 
	 * @return フラグ
	 */
	private int chkEndyy() {

		if (txt_endyy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(txt_endyy.getText(), "年")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 日付（月）チェック
	 * 
	 * @return フラグ
	 */
	private int chkEndmm() {

		if (txt_endmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(txt_endmm.getText(), "月")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 日付（日）チェック
	 * 
	 * @return フラグ
	 */
	private int chkEnddd() {

		if (txt_enddd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(txt_enddd.getText(), "日")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 日付（年月日）チェック
	 * 
	 * @return フラグ
	 */
	private int chkEndymd() {

		// 年月日をintに
		int wk_yy = 0;
		try {
			wk_yy = Integer.parseInt(txt_endyy.getText());
		} catch (NumberFormatException e) {
			wk_yy = 0;
		}
		int wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(txt_endmm.getText());
		} catch (NumberFormatException e) {
			wk_mm = 0;
		}
		int wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(txt_enddd.getText());
		} catch (NumberFormatException e) {
			wk_dd = 0;
		}

		// 全て入力なしはＯＫ
		if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}

		// Built the same way as the start date, with the end fields, and checked under its own
		// label.
		int wk_ymd = ((wk_yy + 2000) * 10000) + (wk_mm * 100) + wk_dd;
		String strymd = Integer.toString(wk_ymd);

		// 日付チェック
		if (setRtnCode(itemCheck.checkYmd(strymd, "終了年月日")) != 0) {
			return 1;
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 得意先コード
	 * 
	 * @return フラグ
	 */
	private int chkTkcode() {

		// Only a non-empty code is checked; an empty one means createWhere adds no customer code
		// filter.
		if (txt_tkcode.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkIntPls6(
					txt_tkcode.getText(),
					"得意先コード")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 得意先チェック
	 * 
	 * @return フラグ
	 */
	private int chkTkname() {

		// Only a non-empty name is checked; an empty one adds no name filter.
		if (txt_tkname.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrFul20(
					txt_tkname.getText(),
					"得意先名")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * アイテムチェック
	 *
	 */
	private int checkItem() {
		// Setting "enter" keeps the focus-lost handlers from running their own checks when
		// requestFocusInWindow moves focus below.
		itemName = "enter";
		// 日付（年）
		if (chkStryy() != 0) {
			txt_stryy.requestFocusInWindow();
			return 1;
		}
		// 日付（月）
		if (chkStrmm() != 0) {
			txt_strmm.requestFocusInWindow();
			return 1;
		}
		// 日付（日）
		if (chkStrdd() != 0) {
			txt_strdd.requestFocusInWindow();
			return 1;
		}
		// 日付（年月日）
		if (chkStrymd() != 0) {
			txt_stryy.requestFocusInWindow();
			return 1;
		}

		// 日付（年）
		if (chkEndyy() != 0) {
			txt_endyy.requestFocusInWindow();
			return 1;
		}
		// 日付（月）
		if (chkEndmm() != 0) {
			txt_endmm.requestFocusInWindow();
			return 1;
		}
		// 日付（日）
		if (chkEnddd() != 0) {
			txt_enddd.requestFocusInWindow();
			return 1;
		}
		// 日付（年月日）
		if (chkEndymd() != 0) {
			txt_endyy.requestFocusInWindow();
			return 1;
		}

		// 得意先コード
		if (chkTkcode() != 0) {
			txt_tkcode.requestFocusInWindow();
			return 1;
		}

		// 得意先チェック
		if (chkTkname() != 0) {
			txt_tkname.requestFocusInWindow();
			return 1;
		}

		return 0;
	}

	/**
	 * テーブルに表示する内容を編集する
	 *
	 */
	private void startDisplay() {

		row = 0;
		searchFailed = false;
		// Starting from an empty string means the first row always differs from old_denno and
		// shows its number. Rows are appended without clearing here. After a successful search,
		// clearing happens when Enter on txt_ent returns to group G01, the way back to the
		// search fields.
		old_denno = "";

		try {
			// Two DAO objects are created per search so the customer name lookups in setDisplay
			// run on their own object while daoSelect is still reading ruisk_v.
			daoSelect = new DaoSelect();
			dbToknam = new DbToknam();

			dtRuisk = null;
			dtToknam = null;

			// SQL文の作成
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " ruisk_v";
			// createWhere always returns WHERE with two fixed conditions, so every optional filter
			// can start with AND.
			sqlQuery = sqlQuery + createWhere();
			sqlQuery = sqlQuery + " ORDER BY";
			// Ordering by rh_denno keeps the lines of one slip next to each other, which the
			// old_denno comparison in setDisplay needs to blank repeats.
			sqlQuery = sqlQuery + " ruisk_v.rh_denno";
			sqlQuery = sqlQuery + " LIMIT";
			// The number of rows read is capped by GyomCommon.listLimit.
			sqlQuery = sqlQuery + " " + GyomCommon.listLimit;

			dtRuisk = daoSelect.readSequential(sqlQuery, prgname);
			// Rows are read until readSequential or readNext returns null.
			while (dtRuisk != null) {
				setDisplay(dtRuisk);
				// Updated after setDisplay, so each row is compared with the one read before it.
				old_denno = dtRuisk.getString("rh_denno");
				dtRuisk = daoSelect.readNext();
			}
			// 金額をセル内右寄せ表示に設定
			jTable1.setDefaultRenderer(Object.class, new MyRenderer());
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			searchFailed = true;
			clearTable();
			lbl_msg.setText(msg);
		} finally {
			// Both connections are closed even when the query fails. After a failure the rows
			// already added are removed and the message label shows the error.
			daoSelect.closeDB(prgname);
			dbToknam.closeDB(prgname);
		}
	}

	/**
	 * SQL文のwhere句作成
	 * 
	 * 引数　なし
	 *
	 * @return whereClause
	 */
	private String createWhere() {

		String sqlWhere = "";
		sqlWhere = sqlWhere + " WHERE";
		// These two conditions apply to every search, whatever the user enters.
		sqlWhere = sqlWhere + "     ruisk_v.rh_taino = ''";
		sqlWhere = sqlWhere + " AND ruisk_v.rh_trisyu = 'N'";

		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;
		int wk_ymd = 0;

		// 日付開始
		if (txt_stryy.getText().length() != 0
				&& txt_strmm.getText().length() != 0
				&& txt_strdd.getText().length() != 0) {
			// A bound is added only when all three of its fields are filled, so a partial date
			// adds no bound; checkItem runs before every call, so the fields hold what its checks
			// accepted.
			wk_yy = Integer.parseInt(txt_stryy.getText());
			wk_mm = Integer.parseInt(txt_strmm.getText());
			wk_dd = Integer.parseInt(txt_strdd.getText());
			// Same two-digit year rule as the checks: year 5, month 7, day 9 gives 20050709,
			// compared as a number with rh_syuymd.
			wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
			sqlWhere = sqlWhere + " AND ruisk_v.rh_syuymd >= " + wk_ymd;
		}

		// 日付終了
		if (txt_endyy.getText().length() != 0
				&& txt_endmm.getText().length() != 0
				&& txt_enddd.getText().length() != 0) {
			wk_yy = Integer.parseInt(txt_endyy.getText());
			wk_mm = Integer.parseInt(txt_endmm.getText());
			wk_dd = Integer.parseInt(txt_enddd.getText());
			wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
			sqlWhere = sqlWhere + " AND ruisk_v.rh_syuymd <= " + wk_ymd;
		}

		// tkcode（シングルクォートはエスケープ）
		if (txt_tkcode.getText().length() != 0) {
			// The column is cast to text so the trimmed input is compared as a string; quotes in
			// the input are doubled so they stay inside the literal.
			sqlWhere = sqlWhere + " AND CAST(ruisk_v.rh_torcod AS varchar(6)) = '"
					+ txt_tkcode.getText().trim().replace("'", "''") + "'";
		}

		// tkname（シングルクォートはエスケープ）
		if (txt_tkname.getText().length() != 0) {
			// The trailing % makes this a prefix match through a subquery on toknam_m: typed text
			// matches any customer whose name starts with it.
			sqlWhere = sqlWhere + " AND ruisk_v.rh_torcod in (select tk_code from toknam_m where tk_name LIKE '"
					+ txt_tkname.getText().trim().replace("'", "''") + "%')";
		}

		return sqlWhere;
	}

	/**
	 * 一覧表示用セルのレンダラー
	 */
	private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long	serialVersionUID	= 1L;
		@Override
		public Component getTableCellRendererComponent(
				JTable table,
				Object value,
				boolean isSelected,
				boolean hasFocus,
				int row,
				int column) {
			switch (column) {
			case 0:
				this.setHorizontalAlignment(SwingConstants.CENTER);
				break;
			case 1:
				this.setHorizontalAlignment(SwingConstants.CENTER);
				break;
			case 2:
				this.setHorizontalAlignment(SwingConstants.RIGHT);
				break;
			case 3:
				this.setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 4:
				this.setHorizontalAlignment(SwingConstants.CENTER);
				break;
			case 5:
				this.setHorizontalAlignment(SwingConstants.RIGHT);
				break;
			case 6:
				this.setHorizontalAlignment(SwingConstants.LEFT);
				break;
			}
			// 背景色を設定（偶数行・奇数行）
			if (row % 2 == 0) {
				this.setBackground(new Color(255, 255, 255));
			} else {
				this.setBackground(new Color(240, 255, 255));
			}
			return super.getTableCellRendererComponent(
					table,
					value,
					isSelected,
					hasFocus,
					row,
					column);
		}
	}

	/**
	 * テーブルに値を設定する
	 * 
	 * 引数　ruisk_v の検索結果
	 *
	 */
	private void setDisplay(ResultSet dtRuisk) throws SQLException {

		// 伝票№重複チェック
		String ck_denno = null;
		String wk_denno = null;
		String wk_syuymd = null;
		String wk_tkcode = null;
		String wk_tkname = null;
		String wk_trikbn = null;
		String wk_kingak = null;
		String wk_bikou = null;

		// ck_denno always holds the full number for jTable2, while wk_denno stays null when the
		// number equals old_denno, leaving that cell blank on follow-on lines of the same slip.
		ck_denno = dtRuisk.getString("rh_denno");

		if (!dtRuisk.getString("rh_denno").equals(old_denno)) {
			wk_denno = dtRuisk.getString("rh_denno");
		}

		// 入金日
		int wk_mm = (dtRuisk.getInt("rh_syuymd") % 10000) / 100;
		int wk_dd = dtRuisk.getInt("rh_syuymd") % 100;
		wk_syuymd = edtRtn.intFixString(wk_mm, 2)
				+ "."
				+ edtRtn.intFixString(wk_dd, 2);


		wk_tkcode = Integer.toString(dtRuisk.getInt("rh_torcod"));


		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + "  *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  toknam_m";
		sqlQuery = sqlQuery + " WHERE ";
		// One toknam_m query runs per result row; the code comes from getInt, so it is added
		// without quotes.
		sqlQuery = sqlQuery + "  tk_code = "
				+ dtRuisk.getInt("rh_torcod");

		dtToknam = dbToknam.readSequential(sqlQuery, prgname);
		// A customer with no toknam_m row gets an empty name instead of failing the row.
		if (dtToknam != null) {
			wk_tkname = dtToknam.getString("tk_name");
		} else {
			wk_tkname = "";
		}


		getItem = new GetItem();

		int idx = 0;
		// Scans the seven codes in order; a code not in kubun leaves idx at 0, so kbnnm[0] is
		// shown.
		for (int i = 0; i < 7; i++) {
			if (dtRuisk.getInt("rb_trikbn") == kubun[i]) {
				idx = i;
				break;
			}
		}
		wk_trikbn = kbnnm[idx];
		wk_kingak = edtRtn.intToString(dtRuisk.getInt("rb_kingak"), 8);

		wk_bikou = dtRuisk.getString("rb_bikou");

		// These two addRow calls belong together so jTable1 and jTable2 keep the same row count
		// and order.
		model1.addRow(new Object[] {
				wk_denno,
				wk_syuymd,
				wk_tkcode,
				wk_tkname,
				wk_trikbn,
				wk_kingak,
				wk_bikou
		});
		model2.addRow(new Object[] {
				ck_denno
		});
		row++;
	}
}
