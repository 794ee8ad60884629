/*
 * A modal Swing dialog that searches sales detail records by date range, customer and product,
 * lists one table row per record the query returns, and lets the user pick a unit price by
 * clicking a row. The constructor builds the absolutely positioned form through setItem, which
 * creates each widget lazily, clears the fields and switches to entry state G01. Pressing Enter in
 * a date, customer code or product code field runs checkItem. Only if every check passes does
 * startDisplay build the SQL with createWhere, fill the table through setDisplay and switch to
 * result state G99, where Enter on the zero-width txt_ent clears everything and returns to G01.
 * The handlers share itemName, which decides whether a field's focus-loss check runs, and grp,
 * from which setGroup works out which controls are usable; a clicked price lands in the static
 * sv_tanka, and when sv_prgname is "Gyom1011" the dialog closes at once and the passed-in customer
 * and product codes cannot be edited.
 */
package valmevia;

import database.DaoSelect;
import database.DbShonam;
import database.DbToknam;

import inquiry.Gyom0210INQ;
import inquiry.Gyom0230INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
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
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.EdtItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/******************************************************************************************
*
*	Gyom1438
*
******************************************************************************************/
public class Gyom1438 extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Passed as the caller name to every database helper call and to logWrite.
	 */
	private String prgname = "Gyom1438";

	//privateメンバー定義
	private JDialog dialog = null;
	private Container c = null;
	/**
	 * Name of the field that last gained focus, or a marker such as "btntok", "btnsho" or "enter".
	 * Each field's focusLost runs its own check only while this still holds that field's name, so
	 * setting a marker suppresses the check.
	 */
	private String itemName = null;
	private String sqlQuery = null;
	/**
	 * Current screen state, "G01" for entering conditions or "G99" for showing results, handed to
	 * setGroup.
	 */
	private String grp = null;

	private JButton rtn_btn = null;
	private JButton tok_btn = null;
	private JButton sho_btn = null;

	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	private DefaultTableModel model;
	/**
	 * Column headers; index 6 is the price column that the click handler reads and that MyRenderer
	 * right-aligns.
	 */
	private String cname[] = {
			"コードﾞ" ,
			"得意先名" ,
			"日付" ,
			"商品コード" ,
			"商品名" ,
			"規格・型番",
			"売上単価"
	};
	/**
	 * One blank placeholder row used to construct the model; clearTable in setItem removes it
	 * before the first search.
	 */
	private String rowData[][] = {
			{"" , "" , "" , "" , "" , "", ""}
	};

	private JTextField txt_stryy = null;
	private JTextField txt_strmm = null;
	private JTextField txt_strdd = null;
	private JTextField txt_endyy = null;
	private JTextField txt_endmm = null;
	private JTextField txt_enddd = null;
	private JTextField txt_tkcode = null;
	private JTextField txt_tkname = null;
	private JTextField txt_shcode = null;
	private JTextField txt_shname = null;
	private JTextField txt_shktbn = null;
	/**
	 * Zero-width field whose only job is to take focus and receive Enter while results are shown.
	 */
	private JTextField txt_ent = null;

	private JLabel lbl_date = null;
	private JLabel lbl_fromto = null;
	private JLabel lbl_shname = null;
	private JLabel lbl_shktbn = null;
	private JLabel lbl_msg = null;

	//変数定義
	private	String	sv_prgname;
	private	String	sv_tkcode;
	private	String	sv_shcode;
	/**
	 * Price from the last clicked row. Being public and static, it is shared by every instance and
	 * stays readable after the dialog is disposed.
	 */
	public	static	double	sv_tanka;
	/**
	 * Scratch values for chkStrymd and chkEndymd; createWhere and setDisplay declare locals with
	 * the same names that hide these.
	 */
	private	int		wk_yy, wk_mm, wk_dd, wk_ymd;
	/**
	 * Count of rows added by setDisplay during the current search, reset to 0 at the start of
	 * startDisplay.
	 */
	private int		row;

	//フィールド部
	private	DbToknam	dbToknam;
	private	DbShonam	dbShonam;
	private	DaoSelect	daoSelect;
	private ResultSet	dtToknam;
	private ResultSet	dtShonam;
	private ResultSet	rsSet;

	//クラスのインスタンス生成
	private EdtItem edtRtn = new	EdtItem();
	private	ItemCheck	itemCheck = new ItemCheck();
	private	GetWindowSize	size = new GetWindowSize();
	private LogWrite   logWrite = new LogWrite();

	/**
	 *
	 * @param f  親のダイアログ
	 * @param title  ダイアログのタイトル
	 * @param modal  モーダル指定
	 * @param lnk_prgname  呼出元プログラム名
	 * @param lnk_tkcode  初期得意先コード
	 * @param lnk_shcode  初期商品コード
	 */
	public Gyom1438(JDialog f, String title, boolean modal, String lnk_prgname, String lnk_tkcode, String lnk_shcode) {
		// Parent, title and modal go straight to JDialog; the lnk_ values are kept for setItem,
		// setGroup and the Enter handler on txt_ent.
		super(f, title, modal);
		dialog = this;

		//戻り変数初期設定
		sv_prgname = lnk_prgname;
		sv_tkcode = lnk_tkcode;
		sv_shcode = lnk_shcode;

		//外観（ルックアンドフィール）を設定
		SetLook	setLook = new SetLook();
		// Runs before setItem creates any component, so every widget is built after the look is
		// applied.
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		//ウィンドウ初期サイズを設定
		size = new GetWindowSize();
		// calcSize takes a base size of 1130 by 890 and returns the width in element 0 and the
		// height in element 1.
		int[] dimension = size.calcSize(GyomCommon.os_name, 1130, 890);
		setSize(dimension[0], dimension[1]);

		//- - - - - - - - - - - - - - - - - - - - -
		//ウインドウ初期化ここから
		//- - - - - - - - - - - - - - - - - - - - -
		setLocationRelativeTo(null);	//ウィンドウを中央に配置
		c = getContentPane();
		c.setBackground(new Color(240, 255, 255));
		// With no layout manager, each component is placed only by its setBounds call, so moving
		// or resizing one means editing its coordinates.
		c.setLayout(null);

		itemName = "";
		// Builds all controls, clears them and enters G01. It must run before setVisible, and it
		// must run before any handler fires, because the handlers and clearTable use the fields it
		// creates.
		setItem();

		// When modal is true, this call blocks until the dialog is hidden or disposed, so the
		// constructor returns only after the user closes it or picks a row.
		setVisible(true);
	}


	/**
	 * "戻るボタン" - getRtn_btn()
	 */
	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(1010, 10, 100, 30);
			rtn_btn.setText("戻　る");
			// Buttons never take focus, so clicking one leaves keyboard focus in the current
			// field.
			rtn_btn.setFocusable(false);

			/**
			 * ActionListener設定 - getRtn_btn()
			 */
			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hides and disposes without touching sv_tanka, so that field keeps any price
					// clicked earlier.
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	/**
	 * "得意先ボタン" - getTok_btn()
	 */
	private JButton getTok_btn() {
		if (tok_btn == null) {
			tok_btn = new JButton();
			tok_btn.setBounds(230, 20, 309, 19);
			tok_btn.setText("得意先コード");
			tok_btn.setFocusable(false);

			/**
			 * ActionListener設定 - getTok_btn()
			 */
			tok_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Set before the inquiry opens, so when the inquiry takes focus, txt_tkcode's
					// focusLost sees a different itemName and skips validating the half-typed
					// code.
					itemName = "btntok";
					new Gyom0210INQ(dialog, "得意先照会(Gyom0210INQ)", true);
					// Copies the code left in the static Gyom0210INQ.sv_tkcode. Refocusing sets
					// itemName back to txt_tkcode, so the next focus loss validates the new code
					// and fills the name.
					txt_tkcode.setText(Gyom0210INQ.sv_tkcode);
					txt_tkcode.requestFocusInWindow();
				}
			});
		}
		return tok_btn;
	}

	/**
	 * "商品ボタン" - getSho_btn()
	 */
	private JButton getSho_btn() {
		if (sho_btn == null) {
			sho_btn = new JButton();
			sho_btn.setBounds(20, 75, 149, 19);
			sho_btn.setText("商品コード");
			sho_btn.setFocusable(false);

			/**
			 * ActionListener設定 - getSho_btn()
			 */
			sho_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Same marker technique as the customer button, keeping txt_shcode's focusLost
					// check from running while the product inquiry is open.
					itemName = "btnsho";
					new Gyom0230INQ(dialog, "商品照会(Gyom0230INQ)", true);
					// Takes the product code from the static Gyom0230INQ.shcode and refocuses the
					// field, so chkShcode runs on its next focus loss.
					txt_shcode.setText(Gyom0230INQ.shcode);
					txt_shcode.requestFocusInWindow();
				}
			});
		}
		return sho_btn;
	}

	/**
	 * "日付（開始）年項目" - getTxtstryy()
	 */
	private JTextField getTxtstryy() {
		if (txt_stryy == null) {
			txt_stryy = new JTextField();
			txt_stryy.setBounds(20, 40, 29, 24);
			// Turns off input method composition for this field, so typed keys go straight into
			// the text.
			txt_stryy.enableInputMethods(false);
			txt_stryy.setHorizontalAlignment(JTextField.RIGHT);

			/**
			 * KeyListener設定 - getTxtstryy()
			 */
			txt_stryy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter validates every condition through checkItem, not just this field. Only
					// on success is the search run and the screen switched to G99; the other
					// search fields repeat this handler.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			 			if ( checkItem() == 0 ) {
			 				startDisplay();
							grp = "G99";
							setGroup(grp);
			 			}
					}
				}
			});

			/**
			 * FocusListener設定 - getTxtstryy()
			 */
			txt_stryy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Recording the field name here is what arms the focusLost check below.
					itemName = "txt_stryy";
					txt_stryy.setBackground(new Color(255, 255, 0));
					txt_stryy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_stryy.setBackground(new Color(255, 255, 255));
					// The check runs only if no other field or button marker replaced itemName in
					// between. A failure just shows the message in lbl_msg and does not pull focus
					// back.
					if (itemName.equals("txt_stryy")) {
						chkStryy();
					}
				}
			});

		}
		return txt_stryy;
	}

	/**
	 * "日付（開始）月項目" - getTxtstrmm()
	 */
	private JTextField getTxtstrmm() {
		if (txt_strmm == null) {
			txt_strmm = new JTextField();
			txt_strmm.setBounds(50, 40, 29, 24);
			txt_strmm.enableInputMethods(false);
			txt_strmm.setHorizontalAlignment(JTextField.RIGHT);

			/**
			 * KeyListener設定 - getTxtstrmm()
			 */
			txt_strmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if ( checkItem() == 0 ) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});

			/**
			 * FocusListener設定 - getTxtstrmm()
			 */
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

	/**
	 * "日付（開始）日項目" - getTxtstrdd()
	 */
	private JTextField getTxtstrdd() {
		if (txt_strdd == null) {
			txt_strdd = new JTextField();
			txt_strdd.setBounds(80, 40, 29, 24);
			txt_strdd.enableInputMethods(false);
			txt_strdd.setHorizontalAlignment(JTextField.RIGHT);

			/**
			 * KeyListener設定 - getTxtstrdd()
			 */
			txt_strdd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if ( checkItem() == 0 ) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});

			/**
			 * FocusListener設定 - getTxtstrdd()
			 */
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

	/**
	 * "日付（終了）年項目" - getTxtendyy()
	 */
	private JTextField getTxtendyy() {
		if (txt_endyy == null) {
			txt_endyy = new JTextField();
			txt_endyy.setBounds(130, 40, 29, 24);
			txt_endyy.enableInputMethods(false);
			txt_endyy.setHorizontalAlignment(JTextField.RIGHT);

			/**
			 * KeyListener設定 - getTxtendyy()
			 */
			txt_endyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if ( checkItem() == 0 ) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});

			/**
			 * FocusListener設定 - getTxtendyy()
			 */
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

	/**
	 * "日付（終了）月項目" - getTxtendmm()
	 */
	private JTextField getTxtendmm() {
		if (txt_endmm == null) {
			txt_endmm = new JTextField();
			txt_endmm.setBounds(160, 40, 29, 24);
			txt_endmm.enableInputMethods(false);
			txt_endmm.setHorizontalAlignment(JTextField.RIGHT);

			/**
			 * KeyListener設定 - getTxtendmm()
			 */
			txt_endmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if ( checkItem() == 0 ) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});

			/**
			 * FocusListener設定 - getTxtendmm()
			 */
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

	/**
	 * "日付（終了）日項目" - getTxtenddd()
	 */
	private JTextField getTxtenddd() {
		if (txt_enddd == null) {
			txt_enddd = new JTextField();
			txt_enddd.setBounds(190, 40, 29, 24);
			txt_enddd.enableInputMethods(false);
			txt_enddd.setHorizontalAlignment(JTextField.RIGHT);

			/**
			 * KeyListener設定 - getTxtenddd()
			 */
			txt_enddd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if ( checkItem() == 0 ) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});

			/**
			 * FocusListener設定 - getTxtenddd()
			 */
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

	/**
	 * "得意先コード項目" - getTxttkcode()
	 */
	private JTextField getTxttkcode() {
		if (txt_tkcode == null) {
			txt_tkcode = new JTextField();
			txt_tkcode.setBounds(230, 40, 59, 24);
			txt_tkcode.enableInputMethods(false);
			txt_tkcode.setHorizontalAlignment(JTextField.RIGHT);

			/**
			 * KeyListener設定 - getTxttkcode()
			 */
			txt_tkcode.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if ( checkItem() == 0 ) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});

			/**
			 * FocusListener設定 - getTxttkcode()
			 */
			txt_tkcode.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_tkcode";
					// The customer inquiry button is usable only while this field has focus;
					// focusLost disables it again.
					tok_btn.setEnabled(true);
					txt_tkcode.setBackground(new Color(255, 255, 0));
					txt_tkcode.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_tkcode.setBackground(new Color(255, 255, 255));
					tok_btn.setEnabled(false);
					if (itemName.equals("txt_tkcode")) {
						chkTkcode();
					}
				}
			});

		}
		return txt_tkcode;
	}

	/**
	 * "得意先名項目" - getTxttkname()
	 */
	private JTextField getTxttkname() {
		// Has no listeners: the name is either typed or filled by checkToknam, and createWhere
		// uses any text here as a prefix filter.
		if (txt_tkname == null) {
			txt_tkname = new JTextField();
			txt_tkname.setBounds(290, 40, 249, 24);
		}
		return txt_tkname;
	}

	/**
	 * "商品コード項目" - getTxtshcode()
	 */
	private JTextField getTxtshcode() {
		if (txt_shcode == null) {
			txt_shcode = new JTextField();
			txt_shcode.setBounds(20, 95, 149, 24);
			txt_shcode.enableInputMethods(false);

			/**
			 * KeyListener設定 - getTxtshcode()
			 */
			txt_shcode.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if ( checkItem() == 0 ) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});

			/**
			 * FocusListener設定 - getTxtshcode()
			 */
			txt_shcode.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_shcode";
					sho_btn.setEnabled(true);
					txt_shcode.setBackground(new Color(255, 255, 0));
					txt_shcode.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_shcode.setBackground(new Color(255, 255, 255));
					sho_btn.setEnabled(false);
					if (itemName.equals("txt_shcode")) {
						chkShcode();
					}
				}
			});

		}
		return txt_shcode;
	}

	/**
	 * "商品名項目" - getTxtshname()
	 */
	private JTextField getTxtshname() {
		if (txt_shname == null) {
			txt_shname = new JTextField();
			txt_shname.setBounds(170, 95, 249, 24);
		}
		return txt_shname;
	}

	/**
	 * "規格型番項目" - getTxtshktbn()
	 */
	private JTextField getTxtshktbn() {
		if (txt_shktbn == null) {
			txt_shktbn = new JTextField();
			txt_shktbn.setBounds(420, 95, 219, 24);
		}
		return txt_shktbn;
	}

	/**
	 * "Enter受付項目" - getTxtent()
	 */
	private JTextField getTxtent() {
		if (txt_ent == null) {
			txt_ent = new JTextField();
			// A width of 0 keeps the field invisible while it can still hold focus and receive key
			// events.
			txt_ent.setBounds(980, 10, 0, 24);
			txt_ent.setBackground(new Color(240, 255, 255));
			txt_ent.setHorizontalAlignment(JTextField.RIGHT);

			/**
			 * KeyListener設定 - getTxtent()
			 */
			txt_ent.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Clears all conditions and results before re-entering G01, so a new
						// search starts from empty fields and an empty table.
						clearTable();
						// When opened from Gyom1011, the passed-in codes are restored, because in
						// G01 those fields cannot take focus to be retyped.
						if (sv_prgname.equals("Gyom1011")) {
							txt_tkcode.setText(sv_tkcode);
							txt_shcode.setText(sv_shcode);
						}
						grp = "G01";
						setGroup(grp);
					}
				}
			});
		}
		return txt_ent;
	}

	/**
	 * "JScrollPane" - getJScrollPane()
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds(20, 140, 1090, 700);
			// Calling getJTable here creates the table and its model, so the model exists before
			// clearTable runs in setItem.
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	/**
	 * "JTable" - getJTable()
	 */
	private JTable getJTable() {
		if (jTable == null) {
			model = new DefaultTableModel(rowData, cname) {
				//セルを編集不可にする
				private static final long serialVersionUID = 1L;
				// Every cell is read-only; a click only selects a row for the handler below.
				public boolean isCellEditable(int row,int column){
			        return false;
			    }
			};
			jTable = new JTable(model);
			//ヘッダーの大きさ変更不可、位置変更不可にする
			JTableHeader jHeader = jTable.getTableHeader();
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);
			//列幅の変更
			jTable.setRowHeight(20);
			// With auto-resize off, the columns take the preferred widths below:
			// 50+250+80+150+250+220+70 = 1070 pixels, inside the 1090-pixel scroll pane.
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable.getColumnModel().getColumn(0).setPreferredWidth(50);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(250);
			jTable.getColumnModel().getColumn(2).setPreferredWidth(80);
			jTable.getColumnModel().getColumn(3).setPreferredWidth(150);
			jTable.getColumnModel().getColumn(4).setPreferredWidth(250);
			jTable.getColumnModel().getColumn(5).setPreferredWidth(220);
			jTable.getColumnModel().getColumn(6).setPreferredWidth(70);
			// Not focusable, so keyboard focus stays on the input fields or txt_ent while rows can
			// still be selected with the mouse.
			jTable.setFocusable(false);
			//クリックで売上単価を返す
			jTable.addMouseListener(new MouseAdapter(){
	            public void mouseClicked(MouseEvent e){
               		// A result of -1 means no row is selected, and the click is ignored.
               		int i = jTable.getSelectedRow();
               		if (i != -1) {
						String st_tanka = (String)jTable.getValueAt(i, 6);
						//選択行の売上単価を保存
						sv_tanka   = Double.parseDouble(edtRtn.noFormat(st_tanka));
               			// From Gyom1011, one click picks the price and closes the dialog. From any
               			// other caller, sv_tanka is still updated, but the dialog stays open and
               			// the selection is cleared.
               			if (sv_prgname.equals("Gyom1011")) {
							setVisible(false);
							dispose();
               			} else {
               				jTable.clearSelection();
               			}
               		}
               	}
            });
		}
		return jTable;
	}

	/**
	 * set Items
	 */
	private void setItem() {
		lbl_date = new JLabel();
		lbl_date.setBounds(20, 20, 199, 19);
        lbl_date.setHorizontalAlignment(JTextField.CENTER);
        lbl_date.setBackground(new Color(230, 230, 230));
        lbl_date.setOpaque(true);
        lbl_date.setBorder( new LineBorder(Color.BLACK) );
        lbl_date.setText("日　付");

        lbl_fromto = new JLabel();
        lbl_fromto.setBounds(110, 40, 20, 24);
        lbl_fromto.setHorizontalAlignment(JTextField.CENTER);
        lbl_fromto.setBackground(new Color(230, 230, 230));
        lbl_fromto.setOpaque(true);
        lbl_fromto.setBorder( new LineBorder(Color.BLACK) );
        lbl_fromto.setText("～");

        lbl_shname = new JLabel();
        lbl_shname.setBounds(170, 75, 249, 19);
        lbl_shname.setHorizontalAlignment(JTextField.CENTER);
        lbl_shname.setBackground(new Color(230, 230, 230));
        lbl_shname.setOpaque(true);
        lbl_shname.setBorder( new LineBorder(Color.BLACK) );
        lbl_shname.setText("商　　品　　名");

        lbl_shktbn = new JLabel();
        lbl_shktbn.setBounds(420, 75, 219, 19);
        lbl_shktbn.setHorizontalAlignment(JTextField.CENTER);
        lbl_shktbn.setBackground(new Color(230, 230, 230));
        lbl_shktbn.setOpaque(true);
        lbl_shktbn.setBorder( new LineBorder(Color.BLACK) );
        lbl_shktbn.setText("規　格・型　番");

        lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 120, 300, 19);
		lbl_msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");

        //--------------------------------------------
        //Add Components
        //--------------------------------------------
		c.add(getJScrollPane(), null);
		c.add(lbl_date, null);
		c.add(lbl_fromto, null);
		c.add(lbl_shname, null);
		c.add(lbl_shktbn, null);
		c.add(lbl_msg);
		c.add(getRtn_btn(), null);
		c.add(getTok_btn(), null);
		c.add(getSho_btn(), null);
		c.add(getTxtstryy(), null);
		c.add(getTxtstrmm(), null);
		c.add(getTxtstrdd(), null);
		c.add(getTxtendyy(), null);
		c.add(getTxtendmm(), null);
		c.add(getTxtenddd(), null);
		c.add(getTxttkcode(), null);
		c.add(getTxttkname(), null);
		c.add(getTxtshcode(), null);
		c.add(getTxtshname(), null);
		c.add(getTxtshktbn(), null);
		c.add(getTxtent(), null);

		// Removes the placeholder row from the model and empties every field.
		clearTable();

		if (sv_prgname.equals("Gyom1011")) {
			txt_tkcode.setText(sv_tkcode);
			txt_shcode.setText(sv_shcode);
		}
		// Entry state; setGroup ends by putting focus on the start-year field.
		grp = "G01";
		setGroup(grp);

	}


	/**
	 * all disable
	 */
	private void lockAll(){
		// Starts from everything disabled or unfocusable, and setGroup then turns back on only
		// what the requested state allows. Text fields are made unfocusable rather than disabled.
		rtn_btn.setEnabled(false);
		tok_btn.setEnabled(false);
		sho_btn.setEnabled(false);
		txt_stryy.setFocusable(false);
		txt_strmm.setFocusable(false);
		txt_strdd.setFocusable(false);
		txt_endyy.setFocusable(false);
		txt_endmm.setFocusable(false);
		txt_enddd.setFocusable(false);
		txt_ent.setFocusable(false);
		txt_tkcode.setFocusable(false);
		txt_tkname.setFocusable(false);
		txt_shcode.setFocusable(false);
		txt_shname.setFocusable(false);
		txt_shktbn.setFocusable(false);
	}

	/**
	 *
	 * パラメータにより制御
	 *
	 * @param grp: GROUP
	 */
	private	void	setGroup(String grp) {
		// Any grp other than "G01" or "G99" leaves everything locked.
		lockAll();
		if (grp.equals("G01")) {
			rtn_btn.setEnabled(true);
			// Both branches open the six date fields. Only the non-Gyom1011 branch also opens the
			// customer and product fields, including the three name fields that feed createWhere.
			if (sv_prgname.equals("Gyom1011")) {
				txt_stryy.setFocusable(true);
				txt_strmm.setFocusable(true);
				txt_strdd.setFocusable(true);
				txt_endyy.setFocusable(true);
				txt_endmm.setFocusable(true);
				txt_enddd.setFocusable(true);
			} else {
				txt_stryy.setFocusable(true);
				txt_strmm.setFocusable(true);
				txt_strdd.setFocusable(true);
				txt_endyy.setFocusable(true);
				txt_endmm.setFocusable(true);
				txt_enddd.setFocusable(true);
				txt_tkcode.setFocusable(true);
				txt_tkname.setFocusable(true);
				txt_shcode.setFocusable(true);
				txt_shname.setFocusable(true);
				txt_shktbn.setFocusable(true);
			}
			// requestFocusInWindow leads to focusGained on the start year, which arms its
			// focusLost check.
			txt_stryy.requestFocusInWindow();
		}

		// Results state: only the return button and the hidden Enter receiver are usable, so
		// conditions cannot change until Enter resets the screen.
		if (grp.equals("G99")) {
			rtn_btn.setEnabled(true);
			txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();
		}
	}

	/**
	 * jtable clear
	 */
	private void clearTable(){
		txt_stryy.setText("");
		txt_strmm.setText("");
		txt_strdd.setText("");
		txt_endyy.setText("");
		txt_endmm.setText("");
		txt_enddd.setText("");
		txt_tkcode.setText("");
		txt_tkname.setText("");
		txt_shcode.setText("");
		txt_shname.setText("");
		txt_shktbn.setText("");
		// Rows are removed from the last index down, so each removal leaves the remaining indexes
		// valid; on an empty model the loop does not run.
		for(int i = model.getRowCount() - 1; i >= 0 ; i--){
			model.removeRow(i);
		}
	}


	/**
	 *
	 * setRtnCode
	 *
	 * @param lnkobj
	 * @return rtncode
	 */
	private	int		setRtnCode(ItemCheck lnkobj) {
		int		rtncode = 0;

		// Folds an ItemCheck into 0 or 1 and, as a side effect, shows its error message or clears
		// the label.
		if ( lnkobj.getRtncode() == 0 ) {
			lbl_msg.setText("");
			rtncode = 0;
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	/**
	 *
	 * check StrYy
	 *
	 * @return 1:NG 0:OK
	 */
	private	int		chkStryy() {
		// An empty field passes; a non-empty one goes through checkYear, and a failure leaves its
		// message in lbl_msg.
		if ( txt_stryy.getText().length() != 0 ) {
			if ( setRtnCode(itemCheck.checkYear(txt_stryy.getText(), "開始年")) != 0 ) {
				return 1;
			}
		}
		// On success, the shared itemCheck is replaced by a fresh OK result and the label is
		// cleared, so an old error does not linger. Every chk method below ends the same way.
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 *
	 * check StrMm
	 *
	 * @return 1:NG 0:OK
	 */
	private	int		chkStrmm() {
		if ( txt_strmm.getText().length() != 0 ) {
			if ( setRtnCode(itemCheck.checkMonth(txt_strmm.getText(), "開始月")) != 0 ) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 *
	 * check StrDd
	 *
	 * @return 1:NG 0:OK
	 */
	private	int		chkStrdd() {
		if ( txt_strdd.getText().length() != 0 ) {
			if ( setRtnCode(itemCheck.checkDay(txt_strdd.getText(), "日")) != 0 ) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 *
	 * check StrYmd
	 *
	 * @return 1:NG 0:OK
	 */
	private	int		chkStrymd() {
		//項目を初期化
		wk_yy = 0;
		try {
			// Each part is parsed separately; non-numeric text is swallowed and counts as 0, like
			// an empty field.
			wk_yy = Integer.parseInt(txt_stryy.getText());
		}
		catch (NumberFormatException e) {}
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(txt_strmm.getText());
		}
		catch (NumberFormatException e) {}
		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(txt_strdd.getText());
		}
		catch (NumberFormatException e) {}

		//入力なしの場合は無条件でOK
		if ( wk_yy == 0 && wk_mm == 0 && wk_dd == 0 )  {
			// All three parts empty or zero means no start date was given, which passes.
			return 0;
		}
		// Two-digit years are placed in the 2000s: year 24, month 3, day 5 gives (2000+24)*10000 +
		// 3*100 + 5 = 20240305. A partial entry such as year 24 alone gives 20240000, which is
		// passed to checkYmd unchanged.
		wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
		String strymd = Integer.toString(wk_ymd);
		if ( setRtnCode(itemCheck.checkYmd(strymd, "開始年月日")) != 0 ) {
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 *
	 * check EndYy
	 *
	 * @return 1:NG 0:OK
	 */
	private	int		chkEndyy() {
		if ( txt_endyy.getText().length() != 0 ) {
			if ( setRtnCode(itemCheck.checkYear(txt_endyy.getText(), "終了年")) != 0 ) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 *
	 * check EndMm
	 *
	 * @return 1:NG 0:OK
	 */
	private	int		chkEndmm() {
		if ( txt_endmm.getText().length() != 0 ) {
			if ( setRtnCode(itemCheck.checkMonth(txt_endmm.getText(), "終了月")) != 0 ) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 *
	 * check EndDd
	 *
	 * @return 1:NG 0:OK
	 */
	private	int		chkEnddd() {
		if ( txt_enddd.getText().length() != 0 ) {
			if ( setRtnCode(itemCheck.checkDay(txt_enddd.getText(), "終了日")) != 0 ) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 *
	 * check EndYmd
	 *
	 * @return 1:NG 0:OK
	 */
	private	int		chkEndymd() {
		//項目を初期化
		wk_yy = 0;
		// Same parsing and composition as chkStrymd, applied to the end fields and reported as the
		// end date.
		try {
			wk_yy = Integer.parseInt(txt_endyy.getText());
		}
		catch (NumberFormatException e) {}
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(txt_endmm.getText());
		}
		catch (NumberFormatException e) {}
		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(txt_enddd.getText());
		}
		catch (NumberFormatException e) {}

		//入力なしの場合は無条件でOK
		if ( wk_yy == 0 && wk_mm == 0 && wk_dd == 0 )  {
			return 0;
		}
		wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
		String strymd = Integer.toString(wk_ymd);
		if ( setRtnCode(itemCheck.checkYmd(strymd, "終了年月日")) != 0 ) {
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 *
	 * チェック TkCode
	 *
	 * @return 1:NG 0:OK
	 */
	private	int		chkTkcode() {
		if ( txt_tkcode.getText().length() != 0 ) {
			// A non-empty code must pass checkIntPls6 before it is parsed and looked up; a
			// successful lookup also fills txt_tkname.
			if ( setRtnCode(itemCheck.checkIntPls6(txt_tkcode.getText(), "得意先コード")) != 0 ) {
				return 1;
			}
			if ( checkToknam(Integer.parseInt(txt_tkcode.getText())) == false) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 *
	 * 得意先名テーブルチェック
	 *
	 * @param int pintTokcd 得意先コード
	 * @return boolean
	 */
	private	boolean	checkToknam(int pintTokcd) {
		try {
			dbToknam = new DbToknam();
			dtToknam = null;
			// A null result is treated as an unregistered code; a found row supplies tk_name for
			// the name field.
			dtToknam = dbToknam.readRandom_code(pintTokcd, prgname);
			if ( dtToknam != null ) {
				txt_tkname.setText(dtToknam.getString("tk_name"));
			} else {
				itemCheck = new ItemCheck(1, "得意先コード未登録。");
				setRtnCode(itemCheck);
				return false;
			}
		} catch (SQLException e) {
			// A database error is logged, printed and shown as a failed check, so checkItem stops
			// before the search.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			itemCheck = new ItemCheck(1, msg);
			setRtnCode(itemCheck);
			return false;
		} finally {
			// Runs on every path, including the early returns, so the helper is closed after each
			// lookup.
			dbToknam.closeDB(prgname);
		}

		return true;
	}

	/**
	 *
	 * チェック Shocod
	 *
	 * @return 1:NG 0:OK
	 */
	private	int		chkShcode() {
		if ( txt_shcode.getText().length() != 0 ) {
			// Product codes are checked by checkStrHlf20 and looked up as typed, without trimming
			// or parsing.
			if ( setRtnCode(itemCheck.checkStrHlf20(txt_shcode.getText(), "商品コード")) != 0 ) {
				return 1;
			}
			if ( checkShonam(txt_shcode.getText()) == false) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 *
	 * 商品名テーブルチェック
	 *
	 * @param String pstrshocd 商品コード
	 * @return boolean
	 */
	private	boolean	checkShonam(String pstrshocd) {
		try {
			dbShonam = new DbShonam();
			dtShonam = null;
			// A found row fills both the product name and the spec field, which createWhere then
			// uses as prefix filters.
			dtShonam = dbShonam.readRandom_code(pstrshocd, prgname);
			if ( dtShonam != null ) {
				txt_shname.setText(dtShonam.getString("sh_name"));
				txt_shktbn.setText(dtShonam.getString("sh_ktban"));
			} else {
				itemCheck = new ItemCheck(1, "商品コード未登録。");
				setRtnCode(itemCheck);
				return false;
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			itemCheck = new ItemCheck(1, msg);
			setRtnCode(itemCheck);
			return false;
		} finally {
			dbShonam.closeDB(prgname);
		}

		return true;
	}

	/**
	 *
	 * check Item
	 *
	 * @return 1:NG 0:OK
	 */
	private	int		checkItem() {
		// Runs the checks in screen order and stops at the first failure, moving focus to the
		// field at fault. A failed combined date moves focus to that date's year field.
		lbl_msg.setText("");
		//日付
		if ( chkStryy() != 0 ) {
			txt_stryy.requestFocusInWindow();
			return 1;
		}

		if ( chkStrmm() != 0 ) {
			txt_strmm.requestFocusInWindow();
			return 1;
		}

		if ( chkStrdd() != 0 ) {
			txt_strdd.requestFocusInWindow();
			return 1;
		}

		if ( chkStrymd() != 0 ) {
			txt_stryy.requestFocusInWindow();
			return 1;
		}

		if ( chkEndyy() != 0 ) {
			txt_endyy.requestFocusInWindow();
			return 1;
		}

		if ( chkEndmm() != 0 ) {
			txt_endmm.requestFocusInWindow();
			return 1;
		}

		if ( chkEnddd() != 0 ) {
			txt_enddd.requestFocusInWindow();
			return 1;
		}

		if ( chkEndymd() != 0 ) {
			txt_endyy.requestFocusInWindow();
			return 1;
		}

		// The customer and product checks come after all date checks, so a bad date fails before
		// any database lookup.
		if ( chkTkcode() != 0 ) {
			txt_tkcode.requestFocusInWindow();
			return 1;
		}

		if ( chkShcode() != 0 ) {
			txt_shcode.requestFocusInWindow();
			return 1;
		}

		return 0;
	}

	/**
	 *
	 * StartDisplay
	 *
	 */
	private	void	startDisplay() {
		// The table is not cleared here; rows are cleared only by clearTable, which the txt_ent
		// Enter handler runs before returning to G01.
		row = 0;
		try {
			daoSelect = new DaoSelect();
			rsSet = null;

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  ruisk_b";
			// The left joins keep detail rows whose header or customer record is missing; those
			// columns come back null, and setDisplay shows them as empty cells or 0.
			sqlQuery += "  LEFT JOIN ruisk_h ON ruisk_h.rh_trisyu = ruisk_b.rb_trisyu AND ruisk_h.rh_denno  = ruisk_b.rb_denno";
			sqlQuery += "  LEFT JOIN toknam_m ON toknam_m.tk_code = ruisk_h.rh_torcod";
			//Where句を作成
			sqlQuery += createWhere();
			// createWhere has already supplied the WHERE clause with its fixed filters.
			sqlQuery += " ORDER BY";
			// Sorted by customer code, then product code, then date newest first, so the latest
			// price for each customer and product pair heads its group.
			sqlQuery += "  ruisk_h.rh_torcod,ruisk_b.rb_shocod,ruisk_h.rh_syuymd DESC";

			rsSet = daoSelect.readSequential(sqlQuery, prgname);
			// A null from readSequential or readNext ends the loop; each non-null result is passed
			// to setDisplay as the current row.
			while( rsSet !=null ) {
				setDisplay(rsSet);
				rsSet = daoSelect.readNext();
			}

			//カラム別の揃え方を設定
			jTable.setDefaultRenderer(Object.class, new MyRenderer());

		} catch (SQLException e) {
			// On error, the table keeps any rows already added. itemName is set to a marker so
			// that the focus move to txt_ent in setGroup does not rerun a field check and wipe
			// this message.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			lbl_msg.setText(msg);
			// 画面切替時の項目チェックでメッセージを消さない
			itemName = "enter";
			return;
		} finally {
			// Closes the helper whether the search succeeded or failed.
			daoSelect.closeDB(prgname);
		}

		return;
	}

	/**
	 *
	 * SQL文字列リテラル用にシングルクォートをエスケープ
	 *
	 * @param value 入力値
	 * @return エスケープ後の値
	 */
	private	String	escapeSql(String value) {
		// Doubles each single quote inside the value; for example ab'c becomes ab''c.
		return value.replace("'", "''");
	}

	/**
	 *
	 * Where句の作成
	 *
	 * @return sqlWhere Where句の内容(先頭にWHEREの付加)
	 */
	private	String	createWhere() {
		String	sqlWhere = "";
		int wk_yy;
		int wk_mm;
		int wk_dd;
		int	wk_ymd;

		sqlWhere = " WHERE ";
		// Two fixed filters, on rh_trisyu and rb_shzeikbn, apply to every search before any user
		// condition.
		sqlWhere += "     ruisk_h.rh_trisyu = 'U'";
		sqlWhere += " AND ruisk_b.rb_shzeikbn != 9";

		//日付From-To
		if ( txt_stryy.getText().length() != 0 ) {
			// A date bound is added only when year, month and day are all filled; a partial date
			// is ignored here even though chkStrymd accepted it.
			if ( txt_strmm.getText().length() != 0 ) {
				if ( txt_strdd.getText().length() != 0 ) {
					wk_yy = Integer.parseInt(txt_stryy.getText());
					wk_mm = Integer.parseInt(txt_strmm.getText());
					wk_dd = Integer.parseInt(txt_strdd.getText());
					// Same composition as chkStrymd: 24, 12, 31 gives 20241231, compared
					// numerically with rh_syuymd.
					wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
					sqlWhere += " AND ruisk_h.rh_syuymd >= " + wk_ymd;
				}
			}
		}

		if ( txt_endyy.getText().length() != 0 ) {
			if ( txt_endmm.getText().length() != 0 ) {
				if ( txt_enddd.getText().length() != 0 ) {
					wk_yy = Integer.parseInt(txt_endyy.getText());
					wk_mm = Integer.parseInt(txt_endmm.getText());
					wk_dd = Integer.parseInt(txt_enddd.getText());
					wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
					sqlWhere += " AND ruisk_h.rh_syuymd <= " + wk_ymd;
				}
			}
		}

		//得意先コード
		if ( txt_tkcode.getText().length() != 0 ) {
			// The customer code is compared as trimmed text against the column cast to varchar(6).
			sqlWhere += " AND CAST(ruisk_h.rh_torcod AS varchar(6)) = '" + escapeSql(txt_tkcode.getText().trim()) + "'";
		}

		//得意先名
		if ( txt_tkname.getText().length() != 0 ) {
			// The name, product name and spec conditions are prefix matches: "ab" becomes LIKE
			// 'ab%'.
			sqlWhere += " AND toknam_m.tk_name LIKE '" + escapeSql(txt_tkname.getText().trim()) + "%'";
		}

		//商品コード
		if ( txt_shcode.getText().length() != 0 ) {
			// The product code must match the trimmed text exactly.
			sqlWhere += " AND ruisk_b.rb_shocod = '" + escapeSql(txt_shcode.getText().trim()) + "'";
		}

		//商品名
		if ( txt_shname.getText().length() != 0 ) {
			sqlWhere += " AND ruisk_b.rb_shonam LIKE '" + escapeSql(txt_shname.getText().trim()) + "%'";
		}

		//規格・型番
		if ( txt_shktbn.getText().length() != 0 ) {
			sqlWhere += " AND ruisk_b.rb_ktban LIKE '" + escapeSql(txt_shktbn.getText().trim()) + "%'";
		}

		// The result always starts with " WHERE " and ends with its last condition, so
		// startDisplay can append ORDER BY directly.
		return sqlWhere;

	}

	/**
	 *
	 * ResultSetからテーブルへ表示
	 *
	 * @param rsSet ResultSet
	 */
	private	void	setDisplay(ResultSet rsSet) throws SQLException {
		String		chk_tkcode = "";
		String		chk_tkname = "";
		String		chk_syuymd = "";
		String		chk_shcode = "";
		String		chk_shname = "";
		String		chk_shktbn = "";
		String		chk_tanka = "";
		int			wk_yy;
		int			wk_mm;
		int			wk_dd;
		int			wk_ymd;
		double		wk_tanka;

		//得意先コード
		chk_tkcode = Integer.toString(rsSet.getInt("rh_torcod"));
		if ( rsSet.wasNull() ) {
			chk_tkcode = "";
		}

		//得意先名
		chk_tkname = rsSet.getString("tk_name");
		if ( rsSet.wasNull() ) {
			chk_tkname = "";
		}
		//日付
		wk_ymd = rsSet.getInt("rh_syuymd");
		if ( rsSet.wasNull() ) {
			wk_ymd = 0;
		}
		chk_syuymd = "";
		// Splits yyyymmdd into two-digit parts: 20240305 gives 24, 3 and 5, each passed to
		// intFixString with width 2. A null date gives 0 for every part.
		wk_yy = wk_ymd / 10000 % 100;
		wk_mm = wk_ymd % 10000 / 100;
		wk_dd = wk_ymd % 100;

		chk_syuymd = edtRtn.intFixString(wk_yy, 2) + "." + edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);

		//商品コード
		chk_shcode = rsSet.getString("rb_shocod");
		if ( rsSet.wasNull() ) {
			chk_shcode = "";
		}

		//商品名
		chk_shname = rsSet.getString("rb_shonam");
		if ( rsSet.wasNull() ) {
			chk_shname = "";
		}

		//規格・型番
		chk_shktbn = rsSet.getString("rb_ktban");
		if ( rsSet.wasNull() ) {
			chk_shktbn = "";
		}

		//売上単価
		wk_tanka = rsSet.getDouble("rb_tanka");
		// A null price is shown as 0. The string that doubleToString builds is what the click
		// handler later parses back into sv_tanka.
		if ( rsSet.wasNull() ) {
			wk_tanka = 0;
		}
		chk_tanka = edtRtn.doubleToString(wk_tanka, 8, GyomCommon.pnt_tan);

		//テーブルの行に追加
		model.addRow(new Object[]{
				chk_tkcode ,
				chk_tkname ,
				chk_syuymd ,
				chk_shcode ,
				chk_shname ,
				chk_shktbn ,
				chk_tanka
		});
		// Only counts rows; the table itself changes through addRow.
		row++;
	}

	//カラム別に揃え方を変える
	private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		/**
		 * One renderer instance paints every cell, so alignment and background are set again on
		 * each call rather than once.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// Columns 0 and 6, the code and the price, are right-aligned, the date is centred, and
			// the text columns are left-aligned.
			switch (column) {
				case 0 : setHorizontalAlignment(SwingConstants.RIGHT); break;
				case 2 : setHorizontalAlignment(SwingConstants.CENTER); break; //日付は中央寄せ
				case 6 : setHorizontalAlignment(SwingConstants.RIGHT); break;
				default: setHorizontalAlignment(SwingConstants.LEFT);
			}
			//行毎に色を変える
			if (row % 2 == 0) {
				//白
				setBackground(new Color(255, 255, 255));
			} else {
				//水色
				setBackground(new Color(240, 255, 255));
			}
			// setBackground on this renderer records the unselected colour, which the super call
			// applies to unselected cells, while selected cells keep the table's selection colour.
			// Even rows are white and odd rows match the dialog's background.
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}
}
