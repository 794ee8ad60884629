/*
 * Opens a modal dialog for finding payment slips in ruisk_v, filtered by a date range, a supplier
 * code and a supplier name prefix, and showing them in a read-only table. The constructor builds
 * the screen through setItem, which fills the end date with today and the start date with a date
 * seven days earlier, then unlocks the input group. Pressing Enter in any input field runs
 * checkItem; on success startDisplay builds the query through createWhere and appends each row
 * through setDisplay, and focus moves to a hidden confirm field whose Enter clears the tables and
 * unlocks input again. Clicking a listed row stores its slip number in the static sv_denno and
 * hides the dialog.
 */
package inquiry;

import database.DaoSelect;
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
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.ListSelectionModel;

import subroutine.CalcRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/***************************************************************/
/** 出金伝票照会                                               */
/***************************************************************/
public class Gyom0440INQ extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Program identifier passed to every DAO read and close call and to logWrite, so database
	 * activity and errors are tagged with this screen.
	 */
	private String prgname = "Gyom0440INQ";
	private Container c = null;		// コンテントペイン
	/**
	 * Name of the field that last gained focus. Each field's focusLost handler validates only
	 * while this still holds its own name; checkItem sets it to "enter" first, so the focus
	 * changes it causes do not run a second check that would overwrite the message.
	 */
	private String itemName = null;	// 移動項目名
	/**
	 * Holds the most recently built SQL text. setDisplay overwrites it with the supplier-name
	 * query for each row, so the error log in startDisplay records whichever query was built last.
	 */
	private String sqlQuery = null;	// ＳＱＬ文
	/**
	 * Current input group: "G01" unlocks the search fields, "G99" unlocks only the hidden confirm
	 * field; setGroup reads it.
	 */
	private String grp = null;		// 項目グループ
	// コンポーネント
	private JButton rtn_btn = null;
	/**
	 * Visible result list; its slip-number column is left empty on continuation lines of the same
	 * slip.
	 */
	private JTable jTable1 = null;
	private JScrollPane jScrollPane1 = null;
	private DefaultTableModel model1;
	private String[] cname1 = {"伝票№", "出金日付", "コード", "仕入先名", "区分", "金額", "備考"};
	/**
	 * Single blank placeholder row that the model starts with; setItem calls clearTable before any
	 * search, so it is never shown as data.
	 */
	private String[][] rowData1 = {{"", "", "", "", "", "", ""}};
	/**
	 * Hidden table kept row-for-row in step with jTable1, holding the full slip number of every
	 * line, so a click on any jTable1 row can be resolved by the same index here.
	 */
	private JTable jTable2 = null;
	private JScrollPane jScrollPane2 = null;
	private DefaultTableModel model2;
	private String[] cname2 = {"伝票№"};
	private String[][] rowData2 = {{""}};
	private JTextField txt_stryy = null;
	private JTextField txt_strmm = null;
	private JTextField txt_strdd = null;
	private JTextField txt_endyy = null;
	private JTextField txt_endmm = null;
	private JTextField txt_enddd = null;
	private JTextField txt_srcode = null;
	private JTextField txt_srname = null;
	private JTextField txt_ent = null;
	private JLabel lbl_ymd = null;
	private JLabel lbl_fromto = null;
	private JLabel lbl_srcode = null;
	private JLabel lbl_srname = null;
	private JLabel lbl_msg = null;
	// 固有
	public static String sv_denno = null;	// 選択した伝票番号
	/**
	 * Slip number of the row added just before; setDisplay compares against it so a slip spanning
	 * several rows shows its number only on the first one.
	 */
	public String old_denno = null;
	/**
	 * Count of rows appended during the current search; reset to 0 by startDisplay and incremented
	 * by setDisplay.
	 */
	private int row;
	// データベース関連
	private DbSirnam dbSirnam;
	private DaoSelect daoSelect;
	private ResultSet dtRuisk;
	private ResultSet dtSirnam;
	// 汎用
	private ItemCheck itemCheck = new ItemCheck();
	private GetItem getItem = new GetItem();
	private EdtItem edtRtn = new EdtItem();
	private CalcRtn calcRtn = new CalcRtn();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * Parallel to kbnnm: a rb_trikbn value equal to kubun[i] is shown as kbnnm[i], so 61 is at
	 * index 1 and displays 振込.
	 */
	private int[] kubun = new int[] { 60, 61, 62, 63, 64, 67, 68 };
	private String[] kbnnm = new String[] { "現金", "振込", "小切手", "手形", "値引", "相殺", "その他" };

	/***************************************************************/
	/* コンストラクタ                                              */
	/***************************************************************/
	public Gyom0440INQ(JDialog f, String title, boolean modal) {
		// Modal dialog owned by f; because modal is passed through, the setVisible(true) at the
		// end of the constructor blocks the caller until the dialog is hidden.
		super(f, title, modal);

		// 見栄えを決める
		SetLook setLook = new SetLook();
		// The look and feel is set before any component is created, so every component built below
		// picks it up.
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// ウィンドウサイズを取得してセットする
		size = new GetWindowSize();
		// Base size 830 by 730 is adjusted for the OS; index 0 of the result is the width and
		// index 1 the height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 830, 730);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);	// 画面の表示位置指定
		c = getContentPane();
		c.setBackground(new Color(240, 255, 240));
		// With no layout manager, every component is placed only by its setBounds call, so moving
		// one means editing its coordinates.
		c.setLayout(null);
		// Starts as an empty string rather than null, so the equals calls in the focusLost
		// handlers never run on null.
		itemName ="";
		// setItem adds components to c, so the content pane must be fetched first.
		setItem();
		// For a modal dialog this call returns only after a row click or the return button hides
		// the dialog.
		setVisible(true);
	}
	/***************************************************************/
	/* 戻る                                                        */
	/***************************************************************/
	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(710, 10, 100, 30);
			rtn_btn.setText("戻　る");
			// Not focusable, so tabbing and requestFocusInWindow stay among the text fields.
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hides and disposes without touching sv_denno, so it keeps whatever value it
					// held before.
					setVisible(false);
					Gyom0440INQ.this.dispose();
				}
			});
		}
		return rtn_btn;
	}
	/***************************************************************/
	/* スクロールペイン１                                          */
	/***************************************************************/
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			// 790 wide, enough for the seven preferred column widths, which add up to 770.
			jScrollPane1.setBounds(20, 80, 790, 600);
			jScrollPane1.setViewportView(getJTable1());
		}
		return jScrollPane1;
	}
	/***************************************************************/
	/* 出力ＴＢＬ                                                  */
	/***************************************************************/
	private JTable getJTable1() {
		if (jTable1 == null) {
			// The anonymous model makes every cell read-only, so a click only selects a row.
			model1 = new DefaultTableModel(rowData1, cname1) {
				private static final long serialVersionUID = 1L;
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			jTable1 = new JTable(model1);
			JTableHeader jHeader = jTable1.getTableHeader();	//テーブルヘッダ
			jHeader.setResizingAllowed(false);					// 列幅調整不可
			jHeader.setReorderingAllowed(false);				// 列移動不可
			jTable1.setRowHeight(20);						// 行の高さ
			// With auto-resize off the preferred widths below are used as set, and the scroll pane
			// shows a horizontal bar if they exceed the view.
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);	// 列幅の自動調整不可
			jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);						// 複数行選択不可
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(90);	// 伝票№
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(50);	// 出金日付
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(50);	// コード
			jTable1.getColumnModel().getColumn(3).setPreferredWidth(250);	// 仕入先名
			jTable1.getColumnModel().getColumn(4).setPreferredWidth(50);	// 区分
			jTable1.getColumnModel().getColumn(5).setPreferredWidth(80);	// 金額
			jTable1.getColumnModel().getColumn(6).setPreferredWidth(200);	// 備考
			// Not focusable, so clicking a row does not pull focus away from the current input
			// field.
			jTable1.setFocusable(false);
			jTable1.addMouseListener(new MouseAdapter() {
				// The selected index is used on jTable2 because setDisplay adds one row to each
				// model in the same order; jTable1's own first cell may be null on a continuation
				// line. Hiding the dialog ends the modal wait without disposing it.
				public void mouseClicked(MouseEvent e) {
					int i = jTable1.getSelectedRow();
					if (i != -1) {
						sv_denno = (String) jTable2.getValueAt(i, 0);
						setVisible(false);
					}
				}
			});
		}
		return jTable1;
	}
	/***************************************************************/
	/* スクロールペイン２                                          */
	/***************************************************************/
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// Placed far to the right of the dialog area and made invisible; it exists only to
			// hold data for jTable1 clicks.
			jScrollPane2.setBounds(1400, 80, 90, 700);
			jScrollPane2.setViewportView(getJTable2());
			jScrollPane2.setVisible(false);
		}
		return jScrollPane2;
	}
	/***************************************************************/
	/* 出力ＴＢＬ                                                  */
	/***************************************************************/
	private JTable getJTable2() {
		if (jTable2 == null) {
			// Same read-only override as model1; this model receives a row for every row of
			// model1.
			model2 = new DefaultTableModel(rowData2, cname2) {
				private static final long serialVersionUID = 1L;
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			jTable2 = new JTable(model2);
			jTable2.setRowHeight(20);						// 行の高さ
			jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);	// 列幅の自動調整不可
			jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);						// 複数行選択不可
			jTable2.getColumnModel().getColumn(0).setPreferredWidth(90);	// 伝票№
			jTable2.setVisible(false);
		}
		return jTable2;
	}
	/***************************************************************/
	/* 出金日付（開始年）                                          */
	/***************************************************************/
	private JTextField getStryy() {
		if (txt_stryy == null) {
			txt_stryy = new JTextField();
			txt_stryy.setBounds(20, 35, 29, 24);
			// Input methods are off, so the year is typed as plain digits; it holds the year minus
			// 2000, which createWhere and chkStrymd add back.
			txt_stryy.enableInputMethods(false);
			txt_stryy.setHorizontalAlignment(JTextField.RIGHT);
			txt_stryy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter validates every field, not just this one; only when all pass does the
					// search run and focus move to the confirm group.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_stryy.addFocusListener(new FocusAdapter() {
				// Records this field as current, highlights it yellow, and selects its text so
				// typing replaces the old value.
				public void focusGained(FocusEvent e) {
					itemName = "txt_stryy";
					txt_stryy.setBackground(new Color(255, 255, 0));
					txt_stryy.selectAll();
				}
				// Restores white and checks only this field, and only when focus leaves through
				// tabbing or clicking; after Enter, itemName is "enter" and the check is skipped.
				public void focusLost(FocusEvent e) {
					txt_stryy.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txt_stryy")) {
						chkStryy();
					}
				}
			});
		}
		return txt_stryy;
	}
	/***************************************************************/
	/* 出金日付（開始月）                                          */
	/***************************************************************/
	private JTextField getStrmm() {
		if (txt_strmm == null) {
			txt_strmm = new JTextField();
			txt_strmm.setBounds(50, 35, 29, 24);
			// Month field; same Enter and focus handling as the start year, checked by chkStrmm.
			txt_strmm.enableInputMethods(false);
			txt_strmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_strmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_strmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_strmm";
					txt_strmm.setBackground(new Color(255, 255, 0));
					txt_strmm.selectAll();
				}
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
	/***************************************************************/
	/* 出金日付（開始日）                                          */
	/***************************************************************/
	private JTextField getStrdd() {
		if (txt_strdd == null) {
			txt_strdd = new JTextField();
			txt_strdd.setBounds(80, 35, 29, 24);
			// Day field; same handling, checked by chkStrdd.
			txt_strdd.enableInputMethods(false);
			txt_strdd.setHorizontalAlignment(JTextField.RIGHT);
			txt_strdd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_strdd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_strdd";
					txt_strdd.setBackground(new Color(255, 255, 0));
					txt_strdd.selectAll();
				}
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
	/***************************************************************/
	/* 出金日付（終了年）                                          */
	/***************************************************************/
	private JTextField getEndyy() {
		if (txt_endyy == null) {
			txt_endyy = new JTextField();
			// End-date fields follow the start-date ones and hold the year minus 2000 in the same
			// way.
			txt_endyy.setBounds(130, 35, 29, 24);
			txt_endyy.enableInputMethods(false);
			txt_endyy.setHorizontalAlignment(JTextField.RIGHT);
			txt_endyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_endyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_endyy";
					txt_endyy.setBackground(new Color(255, 255, 0));
					txt_endyy.selectAll();
				}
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
	/***************************************************************/
	/* 出金日付（終了月）                                          */
	/***************************************************************/
	private JTextField getEndmm() {
		if (txt_endmm == null) {
			txt_endmm = new JTextField();
			txt_endmm.setBounds(160, 35, 29, 24);
			txt_endmm.enableInputMethods(false);
			txt_endmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_endmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_endmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_endmm";
					txt_endmm.setBackground(new Color(255, 255, 0));
					txt_endmm.selectAll();
				}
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
	/***************************************************************/
	/* 出金日付（終了日）                                          */
	/***************************************************************/
	private JTextField getEnddd() {
		if (txt_enddd == null) {
			txt_enddd = new JTextField();
			txt_enddd.setBounds(190, 35, 29, 24);
			txt_enddd.enableInputMethods(false);
			txt_enddd.setHorizontalAlignment(JTextField.RIGHT);
			txt_enddd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_enddd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_enddd";
					txt_enddd.setBackground(new Color(255, 255, 0));
					txt_enddd.selectAll();
				}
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
	/***************************************************************/
	/* コード                                                      */
	/***************************************************************/
	private JTextField getSrcode() {
		if (txt_srcode == null) {
			txt_srcode = new JTextField();
			// Supplier code field; input methods are off, and on tab-out it is validated by
			// chkSrcode through checkIntPls6.
			txt_srcode.setBounds(220, 35, 49, 24);
			txt_srcode.enableInputMethods(false);
			txt_srcode.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_srcode.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_srcode";
					txt_srcode.setBackground(new Color(255, 255, 0));
					txt_srcode.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_srcode.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txt_srcode")) {
						chkSrcode();
					}
				}
			});
		}
		return txt_srcode;
	}
	/***************************************************************/
	/* 仕入先名                                                    */
	/***************************************************************/
	private JTextField getSrname() {
		if (txt_srname == null) {
			txt_srname = new JTextField();
			// Input methods stay enabled here, unlike the numeric fields, so a full-width supplier
			// name can be typed; chkSrname applies checkStrFul20.
			txt_srname.setBounds(270, 35, 249, 24);
			txt_srname.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_srname.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_srname";
					txt_srname.setBackground(new Color(255, 255, 0));
					txt_srname.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_srname.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txt_srname")) {
						chkSrname();
					}
				}
			});
		}
		return txt_srname;
	}
	/***************************************************************/
	/* ENTER                                                       */
	/***************************************************************/
	private JTextField getTxtent() {
		if (txt_ent == null) {
			txt_ent = new JTextField();
			// Zero width, so it is never seen; it only receives focus in group G99, where Enter
			// clears both tables and returns to the search fields.
			txt_ent.setBounds(850, 10, 0, 19);
			txt_ent.setBackground(new Color(255, 255, 220));
			txt_ent.setHorizontalAlignment(JLabel.RIGHT);
			txt_ent.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						clearTable();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
		}
		return txt_ent;
	}
	/***************************************************************/
	/* 画面呼び出し時の項目セット                                  */
	/***************************************************************/
	private void setItem() {
		//*** 日付プロンプト
		lbl_ymd = new JLabel();
		lbl_ymd.setBounds(20, 15, 199, 19);
		lbl_ymd.setHorizontalAlignment(JLabel.CENTER);
		lbl_ymd.setBackground(new Color(230, 230, 230));
		lbl_ymd.setOpaque(true);
		lbl_ymd.setBorder(new LineBorder(Color.BLACK));
		lbl_ymd.setText("日　　　付");
		//*** コードプロンプト
		lbl_srcode = new JLabel();
		lbl_srcode.setBounds(220, 15, 49, 19);
		lbl_srcode.setHorizontalAlignment(JLabel.CENTER);
		lbl_srcode.setBackground(new Color(230, 230, 230));
		lbl_srcode.setOpaque(true);
		lbl_srcode.setBorder(new LineBorder(Color.BLACK));
		lbl_srcode.setText("ｺｰﾄﾞ");
		//*** 仕入先名プロンプト
		lbl_srname = new JLabel();
		lbl_srname.setBounds(270, 15, 249, 19);
		lbl_srname.setHorizontalAlignment(JLabel.CENTER);
		lbl_srname.setBackground(new Color(230, 230, 230));
		lbl_srname.setOpaque(true);
		lbl_srname.setBorder(new LineBorder(Color.BLACK));
		lbl_srname.setText("仕　入　先　名");
		//*** チルダプロンプト
		lbl_fromto = new JLabel();
		lbl_fromto.setBounds(110, 35, 19, 24);
		lbl_fromto.setHorizontalAlignment(JLabel.CENTER);
		lbl_fromto.setBackground(new Color(230, 230, 230));
		lbl_fromto.setOpaque(true);
		lbl_fromto.setBorder(new LineBorder(Color.BLACK));
		lbl_fromto.setText("～");
		//*** メッセージプロンプト
		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 60, 299, 19);
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");

		// Every getter below creates its component on first call, so these adds also build all the
		// fields that the date setup after them writes into.
		c.add(getJScrollPane1(), null);
		c.add(getJScrollPane2(), null);
		c.add(lbl_ymd);
		c.add(lbl_fromto);
		c.add(lbl_srcode);
		c.add(lbl_srname);
		c.add(lbl_msg);
		c.add(getStryy(), null);
		c.add(getStrmm(), null);
		c.add(getStrdd(), null);
		c.add(getEndyy(), null);
		c.add(getEndmm(), null);
		c.add(getEnddd(), null);
		c.add(getSrcode(), null);
		c.add(getSrname(), null);
		c.add(getTxtent(), null);
		c.add(getRtn_btn(), null);

		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;
		int wk_ymd = 0;

		// 終了にシステム日付、開始にその１週間前をセット
		wk_ymd = getItem.getNowymd();
		wk_yy = (wk_ymd % 1000000) / 10000;
		wk_mm = (wk_ymd % 10000) / 100;
		wk_dd = (wk_ymd % 100);
		txt_endyy.setText(Integer.toString(wk_yy));
		txt_endmm.setText(Integer.toString(wk_mm));
		txt_enddd.setText(Integer.toString(wk_dd));
		// calcDate returns the same yyyymmdd form, so any month or year rollover is already
		// handled there and the start fields are split the same way.
		wk_ymd = calcRtn.calcDate("before", wk_ymd, 7);
		wk_yy = (wk_ymd % 1000000) / 10000;
		wk_mm = (wk_ymd % 10000) / 100;
		wk_dd = (wk_ymd % 100);
		txt_stryy.setText(Integer.toString(wk_yy));
		txt_strmm.setText(Integer.toString(wk_mm));
		txt_strdd.setText(Integer.toString(wk_dd));

		// Removes the placeholder row before any search, then unlocks the search fields with the
		// cursor on the start year.
		clearTable();
		grp = "G01";
		setGroup(grp);
	}
	/***************************************************************/
	/* 一旦全項目をロックする                                      */
	/***************************************************************/
	private void lockAll() {
		// Requires that setItem has already created every component; called first by setGroup so
		// that only the chosen group ends up usable.
		rtn_btn.setEnabled(false);
		txt_stryy.setFocusable(false);
		txt_strmm.setFocusable(false);
		txt_strdd.setFocusable(false);
		txt_endyy.setFocusable(false);
		txt_endmm.setFocusable(false);
		txt_enddd.setFocusable(false);
		txt_srcode.setFocusable(false);
		txt_srname.setFocusable(false);
		txt_ent.setFocusable(false);
	}
	/***************************************************************/
	/* グループのロック解除とカーソル移動                          */
	/***************************************************************/
	private void setGroup(String grp) {
		// Any group name other than G01 or G99 leaves every field locked.
		lockAll();
		//*** 年月日指定入力
		if (grp.equals("G01")) {
			rtn_btn.setEnabled(true);
			txt_stryy.setFocusable(true);
			txt_strmm.setFocusable(true);
			txt_strdd.setFocusable(true);
			txt_endyy.setFocusable(true);
			txt_endmm.setFocusable(true);
			txt_enddd.setFocusable(true);
			txt_srcode.setFocusable(true);
			txt_srname.setFocusable(true);
			txt_stryy.requestFocusInWindow();
		}
 		//*** 確定入力
		if (grp.equals("G99")) {
			rtn_btn.setEnabled(true);
			// In G99 the search fields cannot take focus, so the shown results cannot be paired
			// with edited conditions until Enter on the confirm field unlocks them.
			txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();
		}
	}
	/***************************************************************/
	/* テーブルをクリアする                                        */
	/***************************************************************/
	private void clearTable() {
		// Rows are removed from the last index down so removals do not shift the rows still to be
		// removed; both models are cleared together to keep their indexes aligned.
		for (int i = model1.getRowCount() - 1; i >= 0; i--) model1.removeRow(i);
		for (int i = model2.getRowCount() - 1; i >= 0; i--) model2.removeRow(i);
	}
	/***************************************************************/
	/* 処理結果からエラーメッセージをセットする                     */
	/***************************************************************/
	private int setRtnCode(ItemCheck lnkobj) {
		// Turns an ItemCheck result into 0 or 1: a zero code clears the message label, any other
		// code shows its error message and gives 1.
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
	/***************************************************************/
	/* 年（開始）チェック                                          */
	/***************************************************************/
	private int chkStryy() {
		// An empty field passes; only a typed value is checked with checkYear.
		if (txt_stryy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(txt_stryy.getText(), "年")) != 0) return 1;
		}
		// On success the message is cleared by passing a zero-code ItemCheck, which also becomes
		// the instance used for the next check.
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);	// メッセージクリア
		return 0;
}
	/***************************************************************/
	/* 月（開始）チェック                                          */
	/***************************************************************/
	private int chkStrmm() {
		if (txt_strmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(txt_strmm.getText(), "月")) != 0) return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);	// メッセージクリア
		return 0;
}
	/***************************************************************/
	/* 日（開始）チェック                                          */
	/***************************************************************/
	private int chkStrdd() {
		if (txt_strdd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(txt_strdd.getText(), "日")) != 0) return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);	// メッセージクリア
		return 0;
	}
	/***************************************************************/
	/* 年月日チェック（開始年月日の妥当性）                        */
	/***************************************************************/
	private int chkStrymd() {
		//*** 年月日をセットする
		int wk_yy = 0;
		try {
			// Text that is not a number leaves the part at 0; checkItem has already run the
			// single-field checks before this.
			wk_yy = Integer.parseInt(txt_stryy.getText());
		} catch (NumberFormatException e) {}	//何もしない(wk_yyをゼロのまま)
		int wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(txt_strmm.getText());
		} catch (NumberFormatException e) {}	//何もしない(wk_mmをゼロのまま)
		int wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(txt_strdd.getText());
		} catch (NumberFormatException e) {}	//何もしない(wk_ddをゼロのまま)
		// All three parts empty or zero counts as no start date, matching createWhere, which adds
		// no bound then.
		if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);	// メッセージクリア
			return 0;	// 未入力はＯＫとする
		}
		// The two-digit year gets 2000 added and the parts are packed as yyyymmdd; a blank year
		// with other parts filled is checked as year 2000.
		int wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;
		String strymd = Integer.toString(wk_ymd);

		// checkYmd validates the combined value as a whole date, catching combinations the
		// single-field checks cannot, such as a day beyond the month's end.
		if (setRtnCode(itemCheck.checkYmd(strymd, "開始年月日")) != 0) return 1;
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);	// メッセージクリア
		return 0;
	}
	/***************************************************************/
	/* 年（終了）チェック                                          */
	/***************************************************************/
	private int chkEndyy() {
		if (txt_endyy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(txt_endyy.getText(), "年")) != 0) return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);	// メッセージクリア
		return 0;
	}
	/***************************************************************/
	/* 月（終了）チェック                                          */
	/***************************************************************/
	private int chkEndmm() {
		if (txt_endmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(txt_endmm.getText(), "月")) != 0) return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);	// メッセージクリア
		return 0;
	}
	/***************************************************************/
	/* 日（終了）チェック                                          */
	/***************************************************************/
	private int chkEnddd() {
		if (txt_enddd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(txt_enddd.getText(), "日")) != 0) return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);	// メッセージクリア
		return 0;
	}
	/***************************************************************/
	/* 年月日チェック（終了年月日の妥当性）                        */
	/***************************************************************/
	private int chkEndymd() {
		//*** 年月日をセットする
		int wk_yy = 0;
		try {
			// Same parsing and packing as chkStrymd, applied to the end-date fields.
			wk_yy = Integer.parseInt(txt_endyy.getText());
		} catch (NumberFormatException e) {}	//何もしない(wk_yyをゼロのまま)
		int wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(txt_endmm.getText());
		} catch (NumberFormatException e) {}	//何もしない(wk_mmをゼロのまま)
		int wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(txt_enddd.getText());
		} catch (NumberFormatException e) {}	//何もしない(wk_ddをゼロのまま)
		if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);	// メッセージクリア
			return 0;	// 未入力はＯＫとする
		}
		int wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;
		String strymd = Integer.toString(wk_ymd);
		if (setRtnCode(itemCheck.checkYmd(strymd, "終了年月日")) != 0) return 1;
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);	// メッセージクリア
		return 0;
	}
	/***************************************************************/
	/* 仕入先コードチェック                                        */
	/***************************************************************/
	private int chkSrcode() {
		if (txt_srcode.getText().length() != 0) {
			// checkIntPls6 validates the typed code; an empty field is not checked.
			if (setRtnCode(itemCheck.checkIntPls6(txt_srcode.getText(), "仕入先コード")) != 0) return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);	// メッセージクリア
		return 0;
	}
	/***************************************************************/
	/* 仕入先名チェック                                            */
	/***************************************************************/
	private int chkSrname() {
		if (txt_srname.getText().length() != 0) {
			// checkStrFul20 validates the typed name; an empty field is not checked.
			if (setRtnCode(itemCheck.checkStrFul20(txt_srname.getText(), "仕入先名")) != 0) return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);	// メッセージクリア
		return 0;
	}
	/***************************************************************/
	/* エンターキー押下でのチェック                                */
	/***************************************************************/
	private int checkItem() {
		//*** チェック
		itemName = "enter";
		// Fields are checked in screen order and the first failure moves focus to that field and
		// stops, so only one error message shows at a time; a bad combined date sends focus to its
		// year field.
		if (chkStryy() !=0) {txt_stryy.requestFocusInWindow(); return 1;}
		if (chkStrmm() !=0) {txt_strmm.requestFocusInWindow(); return 1;}
		if (chkStrdd() !=0) {txt_strdd.requestFocusInWindow(); return 1;}
		if (chkStrymd()!=0) {txt_stryy.requestFocusInWindow(); return 1;}
		if (chkEndyy() !=0) {txt_endyy.requestFocusInWindow(); return 1;}
		if (chkEndmm() !=0) {txt_endmm.requestFocusInWindow(); return 1;}
		if (chkEnddd() !=0) {txt_enddd.requestFocusInWindow(); return 1;}
		if (chkEndymd()!=0) {txt_endyy.requestFocusInWindow(); return 1;}
		if (chkSrcode()!=0) {txt_srcode.requestFocusInWindow(); return 1;}
		if (chkSrname()!=0) {txt_srname.requestFocusInWindow(); return 1;}
		return 0;
	}
	/***************************************************************/
	/* 表示開始                                                    */
	/***************************************************************/
	private void startDisplay() {
		// Resetting old_denno to "" makes the first row of a new search show its slip number.
		row = 0;
		old_denno = "";
		try {
			//*** オブジェクト作成
			daoSelect = new DaoSelect();
			dbSirnam = new DbSirnam();
			dtRuisk = null;
			dtSirnam = null;
			sqlQuery = "";
			//*** 対象データ取得（伝票№順、最大500件）
			sqlQuery = sqlQuery +" SELECT";
			sqlQuery = sqlQuery +" *";
			sqlQuery = sqlQuery +" FROM";
			sqlQuery = sqlQuery +" ruisk_v";
			sqlQuery = sqlQuery + createWhere();
			sqlQuery = sqlQuery +" ORDER BY";
			sqlQuery = sqlQuery +" ruisk_v.rh_denno";
			sqlQuery = sqlQuery +" LIMIT";
			// The row count is capped by the shared list limit.
			sqlQuery = sqlQuery +" " + GyomCommon.listLimit;
			dtRuisk = daoSelect.readSequential(sqlQuery, prgname);
			// The loop treats a null result from readSequential or readNext as the end of the
			// data.
			while (dtRuisk != null) {
				//***** 項目設定
				setDisplay(dtRuisk);	// 項目取得・計算	
				// Updated only after setDisplay, so setDisplay always compares against the
				// previous row's slip number.
				old_denno = dtRuisk.getString("rh_denno");
				//*** 次ＤＢの読み込み
				dtRuisk = daoSelect.readNext();
			}
			// The renderer is installed for the Object class, which covers every column of this
			// model.
			jTable1.setDefaultRenderer(Object.class, new MyRenderer());

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			lbl_msg.setText(msg);
			e.printStackTrace();
		} finally {
			//***** DB切断
			daoSelect.closeDB(prgname);
			dbSirnam.closeDB(prgname);
		}
	}
	/***************************************************************/
	/* ＷＨＥＲＥ文を作成する                                      */
	/***************************************************************/
	private String createWhere() {
		// 条件入力から実行
		String sqlWhere = "";
		// Every search is limited to rows with an empty rh_taino and rh_trisyu equal to 'H',
		// whatever the user enters.
		sqlWhere = sqlWhere +" WHERE";
		sqlWhere = sqlWhere +"     ruisk_v.rh_taino = ''";

		sqlWhere = sqlWhere +" AND ruisk_v.rh_trisyu = 'H'" ;
	
		//***** 出金日付（開始）
		if (txt_stryy.getText().length() != 0 && txt_strmm.getText().length() != 0 && txt_strdd.getText().length() != 0){
			int wk_yy = Integer.parseInt(txt_stryy.getText()) ;
			int wk_mm = Integer.parseInt(txt_strmm.getText());
			int wk_dd = Integer.parseInt(txt_strdd.getText());
			int wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;	// 年をセット
			sqlWhere = sqlWhere +" AND ruisk_v.rh_syuymd >= " + wk_ymd;
		}
		//***** 出金日付（終了）
		if (txt_endyy.getText().length() != 0 && txt_endmm.getText().length() != 0 && txt_enddd.getText().length() != 0){
			int wk_yy = Integer.parseInt(txt_endyy.getText());
			int wk_mm = Integer.parseInt(txt_endmm.getText());
			int wk_dd = Integer.parseInt(txt_enddd.getText());
			int wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;	// 年をセット
			sqlWhere = sqlWhere +" AND ruisk_v.rh_syuymd <= " + wk_ymd;
		}
		//***** コード（引用符はエスケープする）
		if (txt_srcode.getText().length() != 0) {
			// The numeric column is cast to text and compared with the trimmed input, with single
			// quotes doubled inside the literal.
			sqlWhere = sqlWhere + " AND CAST(ruisk_v.rh_torcod AS varchar(6)) = '" + txt_srcode.getText().trim().replace("'", "''") + "'";
		}
		//***** 名前（引用符はエスケープする）
		if (txt_srname.getText().length() != 0) {
			// Matches suppliers whose sr_name starts with the entered text, by a LIKE prefix
			// search on sirnam_m.
			sqlWhere = sqlWhere + " AND ruisk_v.rh_torcod in (select sr_code from sirnam_m where sr_name LIKE '" + txt_srname.getText().trim().replace("'", "''") + "%')";
		}
		return sqlWhere;
	}
	/***************************************************************/
	/* テーブルに値を設定する                                      */
	/***************************************************************/
	private void setDisplay(ResultSet dtRuisk) throws SQLException {
		//*** 作業変数
			String ck_denno = null;
			String wk_denno = null;
			String wk_syuymd = null;
			String wk_srcode = null;
			String wk_srname = null;
			String wk_trikbn = null;
			String wk_kingak = null;
			String wk_bikou = null;
		//*** 項目設定
			ck_denno = dtRuisk.getString("rh_denno");	// 内部チェック用伝票Ｎｏ
			if (!dtRuisk.getString("rh_denno").equals(old_denno)) {
				wk_denno = dtRuisk.getString("rh_denno");
			}			
			// rh_syuymd is read as yyyymmdd; only the month and day are shown, each passed through
			// intFixString with width 2 and joined by a dot.
			int wk_mm = (dtRuisk.getInt("rh_syuymd") % 10000) / 100;
			int wk_dd = (dtRuisk.getInt("rh_syuymd") % 100);
			wk_syuymd = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
			wk_srcode = Integer.toString(dtRuisk.getInt("rh_torcod"));
			//*** 名称ファイルから名称を取得
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + "  *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  sirnam_m";
			sqlQuery = sqlQuery + " WHERE ";
			// One lookup per listed row by supplier code; when readSequential returns null the
			// name is shown empty.
			sqlQuery = sqlQuery + "  sr_code = " + dtRuisk.getInt("rh_torcod");
			dtSirnam = dbSirnam.readSequential(sqlQuery, prgname);
			if (dtSirnam != null) {
				wk_srname = dtSirnam.getString("sr_name");
			} else {
				wk_srname = "";
			}
			getItem = new GetItem();
		//***** 区分の取得（該当なしは先頭の区分）
			int idx = 0;
			// Scans all seven codes; a code with no match keeps idx at 0, so it is shown as the
			// first name.
			for(int i=0;i<7;i++){
				if(dtRuisk.getInt("rb_trikbn") == kubun[i]){ idx=i; break;}
			}
			wk_trikbn = kbnnm[idx];
		//***** 金額の取得
			wk_kingak = (edtRtn.intToString(dtRuisk.getInt("rb_kingak"), 8));
		//***** 備考の取得
			wk_bikou = dtRuisk.getString("rb_bikou");
		// One row goes to each model in the same call, which keeps the index mapping that the
		// jTable1 click relies on.
		model1.addRow(new Object[]{wk_denno, wk_syuymd, wk_srcode, wk_srname, wk_trikbn, wk_kingak, wk_bikou});
		model2.addRow(new Object[]{ck_denno});
		row++;
	}
	/***************************************************************/
	/* セルレンダラー 列揃え・背景色                               */
	/***************************************************************/
	private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		// 設定を終えた DefaultTableCellRenderer を返す
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			// Columns 0, 2 and 5 (slip number, code, amount) align right, 1 and 4 center, 3 and 6
			// left.
			switch (column) {
			case 0:
				setHorizontalAlignment(RIGHT);		// 整列
				break;
			case 1:
				setHorizontalAlignment(CENTER);	// 整列
				break;
			case 2:
				setHorizontalAlignment(RIGHT);	// 整列
				break;
			case 3:
				setHorizontalAlignment(LEFT);	// 整列
				break;
			case 4:
				setHorizontalAlignment(CENTER);	// 整列
				break;
			case 5:
				setHorizontalAlignment(RIGHT);		// 整列
				break;
			case 6:
				setHorizontalAlignment(LEFT);		// 整列
				break;
			}
			// Even rows are white and odd rows light cyan; because setBackground here sets the
			// unselected color, the selected row still shows the table's selection color from the
			// super call.
			if(row % 2 == 0){
				setBackground(new Color(255,255,255));	// 背景色
			} else {
				setBackground(new Color(240,255,255));	// 背景色
			}
			return super.getTableCellRendererComponent(
					table, value, isSelected, hasFocus, row, column);
		}
	}
}
