/*
 * Searches open order lines in the jhzan_v view by shipping date range, customer name prefix,
 * product name prefix and model/spec prefix, and lists them in a read-only table inside a dialog.
 * The constructor builds the screen through setItem, which prefills the start date with today and
 * puts the screen in input mode. Enter in any field runs checkItem, then startDisplay, which
 * builds the query with createWhere and adds each record through setDisplay; the screen then
 * switches to list mode. The field itemName records which input owns focus, so each focus-loss
 * check runs only for its own field. Clicking a row stores that row's order number in the static
 * jhno and hides the dialog.
 */
package inquiry;

import database.DaoSelect;
import database.DbToknam;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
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
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

@SuppressWarnings("serial")
public class Gyom0310INQ extends JDialog{

	private static final long serialVersionUID = 1L;

	/**
	 * Passed to every DAO and log call to identify this screen.
	 */
	private String	prgname = "Gyom0310INQ";

	private Container		c = null;
	/**
	 * Holds the name of the field that last gained focus, or "enter" while checkItem runs; the
	 * focusLost handlers compare against it with equals, so it must never be null.
	 */
	private String			itemName = null;//項目名
	/**
	 * Shared by startDisplay and setDisplay; setDisplay overwrites it with each customer lookup,
	 * so after an error the logged query is whichever one ran last.
	 */
	private String			sqlQuery = null;
	/**
	 * "G01" is input mode and "G99" is list mode; setGroup decides what can take focus in each.
	 */
	private String			grp = null;
	private JButton			rtn_btn = null;
	private JTable				jTable1 = null;
	private JScrollPane			jScrollPane1 = null;
	private DefaultTableModel	model1;									
	/**
	 * Eleven visible columns; getJTable1 sets widths and MyRenderer sets alignment by these same
	 * indices.
	 */
	private String[]	cname1 = new String[]{
			"受注№",
			"コード",
			"得意先",
			"出荷日",
			"商品コード",
			"商品",
			"型番･規格",
			"数量",
			"単位",
			"単価",
			"金額",
	};
	/**
	 * One blank placeholder row gives the model its column count; clearTable removes it in setItem
	 * before any search.
	 */
	private String[][]	rowData1 = new String[][]{{"","","","","","","","","","",""}};
	/**
	 * Hidden table that holds the full order number for each row at the same index as jTable1,
	 * because jTable1 blanks repeated order numbers.
	 */
	private JTable				jTable2 = null;
	private JScrollPane			jScrollPane2 = null;
	private DefaultTableModel	model2;									
	private String[]	cname2 = new String[]{
			"受注№",
	};
	private String[][]	rowData2 = new String[][]{{""}};
	private JTextField	txt_stryy = null;
	private JTextField	txt_strmm = null;
	private JTextField	txt_strdd = null;
	private JTextField	txt_endyy = null;
	private JTextField	txt_endmm = null;
	private JTextField	txt_enddd = null;
	private JTextField	txt_tkname = null;
	private JTextField	txt_shname = null;
	private JTextField	txt_ktban = null;             
	private JTextField	txt_ent = null;
	private JLabel		lbl_ymd = null;
	private JLabel		lbl_fromto = null;
	private JLabel		lbl_tkname = null;
	private JLabel		lbl_shname = null;
	private JLabel		lbl_ktban = null;
	private JLabel		lbl_msg = null;
	/**
	 * Counts the rows added by setDisplay since startDisplay last reset it.
	 */
	private int			row;

	/**
	 * Static, so the value set by a row click outlives this dialog instance and is shared by every
	 * instance; it is left unchanged when the return button closes the dialog.
	 */
	public static String jhno;
	/**
	 * Order number of the record read just before, used by setDisplay to blank repeats.
	 */
	private String old_jhno;

	/**
	 * Runs the per-row customer name lookups in setDisplay, separate from the main cursor held by
	 * daoSelect.
	 */
	private DbToknam		   dbToknam;

	private DaoSelect		daoSelect;
	private ResultSet		dtJhzan;
	private ResultSet		dtToknam;

	/**
	 * Replaced by a fresh ItemCheck(0,"") after each passing check; later checks call methods on
	 * whichever instance is current.
	 */
	private ItemCheck		itemCheck = new ItemCheck();
	private GetItem			getItem = new GetItem();
	private EdtItem			edtRtn = new EdtItem();
	private GetWindowSize	size = new GetWindowSize();

	private LogWrite		logWrite = new LogWrite();

	/*********************/
	/**  コンストラクタ  **/
	/*********************/
	public Gyom0310INQ(JDialog owner, String title, boolean modal) {
		// With modal true, the setVisible(true) at the end of this constructor blocks until the
		// dialog is hidden or disposed.
		super(owner, title, modal);
		// Look & Feel
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		// ウィンドウサイズ・位置
		size = new GetWindowSize();
		int[] dimension = size.calcSize(GyomCommon.os_name, 1380, 830);
		this.setSize(dimension[0], dimension[1]);
		this.setLocationRelativeTo(null);
		//ウィンドウパーツの生成
		c = getContentPane();
		c.setBackground(new Color(255,255,240));		//薄黄
		// Null layout: every component is placed by its setBounds coordinates, so moving one
		// control means checking its neighbours by hand.
		c.setLayout(null);
		// Set before setItem so that focusLost comparisons never call equals on null.
		itemName = "";
		//項目
		setItem();
		// Must stay last: all components and the initial G01 focus have to exist before the dialog
		// shows, because a modal dialog does not return from this call until it closes.
		this.setVisible(true);
	}

    /**************/
	/**  戻るボタン  **/
    /**************/
	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			// Top right corner, to the right of the search fields.
			rtn_btn.setBounds(1260, 10, 100, 30);
			rtn_btn.setText("戻　る");
			// Kept out of keyboard focus so Enter and focus movement stay on the input fields.
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Hides and disposes without touching jhno, unlike a row click, which only
					// hides.
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	/**************/
	/**  TABLE1  **/
	/**************/
	private JScrollPane getJScrollPane1() {
		if(jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			// Below the input row; the hidden jScrollPane2 starts at x 1360, just past this pane's
			// right edge.
			jScrollPane1.setBounds(20, 80, 1340, 700);
			jScrollPane1.setViewportView(getJTable1());
		}
		return jScrollPane1;
	}

	private JTable getJTable1() {
		if(jTable1 == null) {
			// Anonymous model whose isCellEditable always returns false keeps the list read-only,
			// so a double click never opens an editor.
			model1 = new DefaultTableModel(rowData1, cname1) {
				private static final long serialVersionUID = 1L;

				//編集不可
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			jTable1 = new JTable(model1);
			JTableHeader jHeader;
			jHeader = jTable1.getTableHeader();
			//列固定
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);
			jTable1.setRowHeight(20);
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);	//自動サイズ変更を解除
			jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			// Widths add up to 1320 (90+50+250+50+150+250+220+70+40+70+80), within the 1340-pixel
			// pane; auto-resize is off, so these are the actual widths.
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(90);
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(50);
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(250);
			jTable1.getColumnModel().getColumn(3).setPreferredWidth(50);
			jTable1.getColumnModel().getColumn(4).setPreferredWidth(150);
			jTable1.getColumnModel().getColumn(5).setPreferredWidth(250);
			jTable1.getColumnModel().getColumn(6).setPreferredWidth(220);
			jTable1.getColumnModel().getColumn(7).setPreferredWidth(70);
			jTable1.getColumnModel().getColumn(8).setPreferredWidth(40);
			jTable1.getColumnModel().getColumn(9).setPreferredWidth(70);
			jTable1.getColumnModel().getColumn(10).setPreferredWidth(80);


			//フォーカス不可
			jTable1.setFocusable(false);
			//MouseListener リスナの追加
	        jTable1.addMouseListener(new MouseAdapter() {
	            // getSelectedRow is -1 when nothing is selected; otherwise the index is used on
	            // jTable2, which is valid because setDisplay adds to both models together and
	            // neither table sorts.
	            public void mouseClicked(MouseEvent e) {
	            	int i = jTable1.getSelectedRow();
	                if(i != -1){
	                	// Reads the hidden column so a row whose visible order number was blanked
	                	// still yields its full number.
	                	jhno = (String) jTable2.getValueAt(i,0);	//受注番号
						// Only hides, so a modal caller blocked in the constructor resumes and can
						// read jhno.
						setVisible(false);
	                }
	            }
	        });
		}
		return jTable1;
	}

	/**************/
	/**  TABLE2  **/
	/**************/
	private JScrollPane getJScrollPane2() {
		if(jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// Never shown; it only gives jTable2 a parent and holds the order-number model.
			jScrollPane2.setBounds(1360, 80, 90, 700);
			jScrollPane2.setViewportView(getJTable2());
			jScrollPane2.setVisible(false);
		}
		return jScrollPane2;
	}

	private JTable getJTable2() {
		if(jTable2 == null) {
			model2 = new DefaultTableModel(rowData2, cname2) {
				private static final long serialVersionUID = 1L;

				//編集不可
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			jTable2 = new JTable(model2);
			jTable2.setRowHeight(20);
			jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);	//自動サイズ変更を解除
			jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			jTable2.getColumnModel().getColumn(0).setPreferredWidth(90);

			jTable2.setVisible(false);
		}
		return jTable2;
	}

    /************/
    /**  出荷年初  **/
    /************/
	private JTextField getStryy() {
		// Start year; the nine input fields share one pattern: Enter runs the full check and
		// search, focus gain highlights and selects the text, and focus loss checks only this
		// field.
		if (txt_stryy == null) {
			txt_stryy = new JTextField();
			// Year, month and day sit at x 20, 50 and 80, each 29 wide, under the date label.
			txt_stryy.setBounds(20, 35, 29, 24);
			// Input methods are off so digits go in directly without IME conversion.
			txt_stryy.enableInputMethods(false);
			txt_stryy.setHorizontalAlignment(JTextField.RIGHT);
			txt_stryy.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					//Enter押下
					if(e.getKeyCode() == e.VK_ENTER) {
						// checkItem already moves focus to the first bad field and shows its
						// message, so a failure only needs to skip the search.
						if (checkItem() == 0) {
							//チェックOK
							startDisplay();
							// After a search only txt_ent can take focus, so a new search needs
							// Enter there first, which clears both tables.
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_stryy.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					//フォーカス取得
					itemName = "txt_stryy";
					// Yellow while focused, white again on focus loss.
					txt_stryy.setBackground(new java.awt.Color(255,255,0));
					txt_stryy.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					//フォーカス喪失
					txt_stryy.setBackground(new java.awt.Color(255,255,255));
					// Skipped when checkItem has set itemName to "enter", so focus moves it makes
					// do not run this check a second time.
					if (itemName.equals("txt_stryy")) {
						chkStryy();
					}
				}
			});
		}
		return txt_stryy;
	}

	/************/
	/**  出荷月初  **/
	/************/
	private JTextField getStrmm() {
		// Start month; same pattern as the start year, checked by chkStrmm.
		if (txt_strmm == null) {
			txt_strmm = new JTextField();
			txt_strmm.setBounds(50, 35, 29, 24);
			txt_strmm.enableInputMethods(false);
			txt_strmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_strmm.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					//Enter押下
					if(e.getKeyCode() == e.VK_ENTER) {
						if (checkItem() == 0) {
							//チェックOK
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_strmm.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					//フォーカス取得
					itemName = "txt_strmm";
					txt_strmm.setBackground(new java.awt.Color(255,255,0));
					txt_strmm.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					//フォーカス喪失
					txt_strmm.setBackground(new java.awt.Color(255,255,255));
					if (itemName.equals("txt_strmm")) {
						chkStrmm();
					}
				}
			});
		}
		return txt_strmm;
	}

	/************/
	/**  出荷日初  **/
	/************/
	private JTextField getStrdd() {
		// Start day; same pattern, checked by chkStrdd.
		if (txt_strdd == null) {
			txt_strdd = new JTextField();
			txt_strdd.setBounds(80, 35, 29, 24);
			txt_strdd.enableInputMethods(false);
			txt_strdd.setHorizontalAlignment(JTextField.RIGHT);
			txt_strdd.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					//Enter押下
					if(e.getKeyCode() == e.VK_ENTER) {
						if (checkItem() == 0) {
							//チェックOK
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_strdd.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					//フォーカス取得
					itemName = "txt_strdd";
					txt_strdd.setBackground(new java.awt.Color(255,255,0));
					txt_strdd.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					//フォーカス喪失
					txt_strdd.setBackground(new java.awt.Color(255,255,255));
					if (itemName.equals("txt_strdd")) {
						chkStrdd();
					}
				}
			});
		}
		return txt_strdd;
	}

	/************/
	/**  出荷年終  **/
	/************/
	private JTextField getEndyy() {
		// End year at x 130, after the range label at x 110; it is checked by chkEndyy.
		if (txt_endyy == null) {
			txt_endyy = new JTextField();
			txt_endyy.setBounds(130, 35, 29, 24);
			txt_endyy.enableInputMethods(false);
			txt_endyy.setHorizontalAlignment(JTextField.RIGHT);
			txt_endyy.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					//Enter押下
					if(e.getKeyCode() == e.VK_ENTER) {
						if (checkItem() == 0) {
							//チェックOK
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_endyy.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					//フォーカス取得
					itemName = "txt_endyy";
					txt_endyy.setBackground(new java.awt.Color(255,255,0));
					txt_endyy.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					//フォーカス喪失
					txt_endyy.setBackground(new java.awt.Color(255,255,255));
					if (itemName.equals("txt_endyy")) {
						chkEndyy();
					}
				}
			});
		}
		return txt_endyy;
	}

	/************/
	/**  出荷月終  **/
	/************/
	private JTextField getEndmm() {
		// End month; same pattern, checked by chkEndmm.
		if (txt_endmm == null) {
			txt_endmm = new JTextField();
			txt_endmm.setBounds(160, 35, 29, 24);
			txt_endmm.enableInputMethods(false);
			txt_endmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_endmm.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					//Enter押下
					if(e.getKeyCode() == e.VK_ENTER) {
						if (checkItem() == 0) {
							//チェックOK
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_endmm.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					//フォーカス取得
					itemName = "txt_endmm";
					txt_endmm.setBackground(new java.awt.Color(255,255,0));
					txt_endmm.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					//フォーカス喪失
					txt_endmm.setBackground(new java.awt.Color(255,255,255));
					if (itemName.equals("txt_endmm")) {
						chkEndmm();
					}
				}
			});
		}
		return txt_endmm;
	}

	/************/
	/**  出荷日終  **/
	/************/
	private JTextField getEnddd() {
		// End day; same pattern, checked by chkEnddd.
		if (txt_enddd == null) {
			txt_enddd = new JTextField();
			txt_enddd.setBounds(190, 35, 29, 24);
			txt_enddd.enableInputMethods(false);
			txt_enddd.setHorizontalAlignment(JTextField.RIGHT);
			txt_enddd.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					//Enter押下
					if(e.getKeyCode() == e.VK_ENTER) {
						if (checkItem() == 0) {
							//チェックOK
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_enddd.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					//フォーカス取得
					itemName = "txt_enddd";
					txt_enddd.setBackground(new java.awt.Color(255,255,0));
					txt_enddd.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					//フォーカス喪失
					txt_enddd.setBackground(new java.awt.Color(255,255,255));
					if (itemName.equals("txt_enddd")) {
						chkEnddd();
					}
				}
			});
		}
		return txt_enddd;
	}

    /******************/
	/**  得意先名称  **/
    /******************/
	private JTextField getTkname() {
		// Customer name prefix; input methods stay on here so Japanese text can be typed, unlike
		// the date and model fields.
		if (txt_tkname == null) {
			txt_tkname = new JTextField();
			txt_tkname.setBounds(220, 35, 249, 24);
			//キー押下
			txt_tkname.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					//Enter押下
					if(e.getKeyCode() == e.VK_ENTER) {
						if (checkItem() == 0) {
							//チェックOK
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			//フォーカス変化
			txt_tkname.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					//フォーカス取得
					itemName = "txt_tkname";
					txt_tkname.setBackground(new java.awt.Color(255,255,0));
					txt_tkname.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					//フォーカス喪失
					txt_tkname.setBackground(new java.awt.Color(255,255,255));
					if (itemName.equals("txt_tkname")) {
						chkTkname();
					}
				}
			});
		}
		return txt_tkname;
	}

    /******************/
	/**  商品名称    **/
    /******************/
	private JTextField getShname() {
		// Product name prefix; input methods stay on as for the customer name.
		if (txt_shname == null) {
			txt_shname = new JTextField();
			txt_shname.setBounds(470, 35, 249, 24);
			//キー押下
			txt_shname.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					//Enter押下
					if(e.getKeyCode() == e.VK_ENTER) {
						if (checkItem() == 0) {
							//チェックOK
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_shname.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					//フォーカス取得
					itemName = "txt_shname";
					txt_shname.setBackground(new java.awt.Color(255,255,0));
					txt_shname.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					//フォーカス喪失
					txt_shname.setBackground(new java.awt.Color(255,255,255));
					if (itemName.equals("txt_shname")) {
						chkShname();
					}
				}
			});
		}
		return txt_shname;
	}

    /************/
	/**  型番・規格  **/
    /************/
	private JTextField getKtban() {
		// Model/spec prefix; input methods are off, matching the half-width check in chkKtban.
		if (txt_ktban == null) {
			txt_ktban = new JTextField();
			txt_ktban.setBounds(720, 35, 219, 24);
			txt_ktban.enableInputMethods(false);
			//キー押下
			txt_ktban.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					//Enter押下
					if(e.getKeyCode() == e.VK_ENTER) {
						if (checkItem() == 0) {
							//チェックOK
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_ktban.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					//フォーカス取得
					itemName = "txt_ktban";
					txt_ktban.setBackground(new java.awt.Color(255,255,0));
					txt_ktban.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					//フォーカス喪失
					txt_ktban.setBackground(new java.awt.Color(255,255,255));
					if (itemName.equals("txt_ktban")) {
						chkKtban();
					}
				}
			});
		}
		return txt_ktban;
	}

	/***********/
	/**  ENT  **/
	/***********/
	private JTextField getTxtent() {
		if (txt_ent == null) {
			txt_ent = new JTextField();
			// Zero width makes it invisible but still able to hold focus; setGroup makes it
			// focusable only in G99.
			txt_ent.setBounds(960, 10, 0, 19);
			txt_ent.setBackground(new java.awt.Color(255,255,220));
			txt_ent.setHorizontalAlignment(JTextField.RIGHT);
			//キー押下
			txt_ent.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					//Enter押下
					if(e.getKeyCode() == e.VK_ENTER) {
						// Clearing is needed here because startDisplay appends rows without
						// removing the old ones.
						clearTable();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
		}
		return txt_ent;
	}

    /************/
    /**  項目    **/
    /************/
	private void setItem() {
		//ラベル・項目
		lbl_ymd = new JLabel();
		// Each label shares its x and width with the field or fields below it.
		lbl_ymd.setBounds(20, 15, 199, 19);
		lbl_ymd.setHorizontalAlignment(JLabel.CENTER);
		lbl_ymd.setBackground(new java.awt.Color(230,230,230));
		lbl_ymd.setOpaque(true);
		lbl_ymd.setBorder(new LineBorder(Color.BLACK));
		lbl_ymd.setText("日　　　付");
		lbl_fromto = new JLabel();
		lbl_fromto.setBounds(110, 35, 19, 24);
		lbl_fromto.setHorizontalAlignment(JLabel.CENTER);
		lbl_fromto.setBackground(new java.awt.Color(230,230,230));
		lbl_fromto.setOpaque(true);
		lbl_fromto.setBorder(new LineBorder(Color.BLACK));
		lbl_fromto.setText("～");
		lbl_tkname = new JLabel();
		lbl_tkname.setBounds(220, 15, 249, 19);
		lbl_tkname.setHorizontalAlignment(JLabel.CENTER);
		lbl_tkname.setBackground(new java.awt.Color(230,230,230));
		lbl_tkname.setOpaque(true);
		lbl_tkname.setBorder(new LineBorder(Color.BLACK));
		lbl_tkname.setText("得　意　先　名");
		lbl_shname = new JLabel();
		lbl_shname.setBounds(470, 15, 249, 19);
		lbl_shname.setHorizontalAlignment(JLabel.CENTER);
		lbl_shname.setBackground(new java.awt.Color(230,230,230));
		lbl_shname.setOpaque(true);
		lbl_shname.setBorder(new LineBorder(Color.BLACK));
		lbl_shname.setText("商　　品　　名");
		lbl_ktban = new JLabel();
		lbl_ktban.setBounds(720, 15, 219, 19);
		lbl_ktban.setHorizontalAlignment(JLabel.CENTER);
		lbl_ktban.setBackground(new java.awt.Color(230,230,230));
		lbl_ktban.setOpaque(true);
		lbl_ktban.setBorder(new LineBorder(Color.BLACK));
		lbl_ktban.setText("型　番・規　格");
		lbl_msg = new JLabel();
		// Red message line that setRtnCode fills or clears.
		lbl_msg.setBounds(20, 60, 299, 19);
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");
		// getJScrollPane1 and getJScrollPane2 create model1 and model2, which clearTable below
		// needs.
		c.add(getJScrollPane1(),null);
		c.add(getJScrollPane2(),null);
		c.add(lbl_ymd);
		c.add(lbl_fromto);
		c.add(lbl_tkname);
		c.add(lbl_shname);
		c.add(lbl_ktban);
		c.add(lbl_msg);
		//ボタン
		c.add(getRtn_btn(), null);
		//項目
		c.add(getStryy(), null);
		c.add(getStrmm(), null);
		c.add(getStrdd(), null);
		c.add(getEndyy(), null);
		c.add(getEndmm(), null);
		c.add(getEnddd(), null);
		c.add(getTkname(), null);
		c.add(getShname(), null);
		c.add(getKtban(), null);
		//ENT
		c.add(getTxtent(), null);
		// Splits an eight-digit yyyymmdd value; for 12345678, % 1000000 gives 345678 and /10000
		// gives 34, (% 10000)/100 gives 56, and % 100 gives 78.
		int wk_ymd = getItem.getNowymd();
		int wk_yy = ( wk_ymd % 1000000) / 10000;
		int wk_mm = ( wk_ymd % 10000) / 100;
		int wk_dd = wk_ymd % 100;
		// Only the start date is prefilled; the end date stays empty, so chkEndymd passes and
		// createWhere adds no upper bound.
		txt_stryy.setText(Integer.toString(wk_yy));
		txt_strmm.setText(Integer.toString(wk_mm));
		txt_strdd.setText(Integer.toString(wk_dd));
		// Removes the placeholder rows from both models.
		clearTable();
		grp = "G01";
		setGroup(grp);
	}

	//全項目ロック
	private void lockAll() {
		// Relies on setItem having created every control; a call before that would hit null
		// fields.
		rtn_btn.setEnabled(false);
		txt_stryy.setFocusable(false);
		txt_strmm.setFocusable(false);
		txt_strdd.setFocusable(false);
		txt_endyy.setFocusable(false);
		txt_endmm.setFocusable(false);
		txt_enddd.setFocusable(false);
		txt_tkname.setFocusable(false);
		txt_shname.setFocusable(false);
		txt_ktban.setFocusable(false);
		txt_ent.setFocusable(false);
	}
	//グループ分け
	private void setGroup(String grp) {
		// Always starts from everything locked; a grp other than G01 or G99 leaves the screen
		// locked.
		lockAll();
		//日付選択
		if (grp.equals("G01")){
			rtn_btn.setEnabled(true);
			txt_stryy.setFocusable(true);
			txt_strmm.setFocusable(true);
			txt_strdd.setFocusable(true);
			txt_endyy.setFocusable(true);
			txt_endmm.setFocusable(true);
			txt_enddd.setFocusable(true);
			txt_tkname.setFocusable(true);
			txt_shname.setFocusable(true);
			txt_ktban.setFocusable(true);
			// Input mode starts typing at the start year.
			txt_stryy.requestFocusInWindow();
		}
		//一覧表示
		if (grp.equals("G99")){
			// List mode leaves only the invisible txt_ent focusable, and the return button stays
			// disabled.
			txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();
		}
	}
	//テーブルクリア
	private void clearTable() {
		// Removes from the last index down so the indices of the remaining rows do not shift
		// during the loop.
		for(int i = model1.getRowCount()-1; i>=0; i--){
			model1.removeRow(i);
		}
		for(int i = model2.getRowCount()-1; i>=0; i--){
			model2.removeRow(i);
		}
	}

	/**
	 * Turns an ItemCheck result into 0 or 1 and shows its error message or clears lbl_msg.
	 */
	private int setRtnCode(ItemCheck lnkobj){
		int rtncode = 0;
		if(lnkobj.getRtncode() == 0){
			lbl_msg.setText("");
			rtncode = 0;
		}else{
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	private int	chkStryy(){
		// An empty field passes without a check; the length test uses the untrimmed text.
		if (txt_stryy.getText().length()!=0) {
			if (setRtnCode(itemCheck.checkYear(txt_stryy.getText(), "年")) != 0) {
				return 1;
			}
		}
		// On success, a fresh passing ItemCheck clears any message left by an earlier failure.
		itemCheck = new ItemCheck(0,"");
        setRtnCode(itemCheck);
		return 0;
	}
	private int	chkStrmm(){
		if (txt_strmm.getText().length()!=0) {
			if (setRtnCode(itemCheck.checkMonth(txt_strmm.getText(), "月")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
        setRtnCode(itemCheck);
		return 0;
	}
	private int	chkStrdd(){
		if (txt_strdd.getText().length()!=0) {
			if (setRtnCode(itemCheck.checkDay(txt_strdd.getText(), "日")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
        setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * Builds yyyymmdd from the three start fields; empty or non-numeric text parses to 0, so three
	 * empty fields give 20000000, which is still passed to checkYmd, unlike the end date.
	 */
	private int	chkStrymd(){
		//CHECK YMD
		int wk_ymd;
		int wk_yy = 0;
		try {
			wk_yy = Integer.parseInt(txt_stryy.getText());
		} catch( NumberFormatException e ) {

		}
		int wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(txt_strmm.getText());
		} catch( NumberFormatException e ) {

		}
		int wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(txt_strdd.getText());
		} catch( NumberFormatException e ) {

		}
		// The two-digit year is offset by 2000, then month and day fill the last four digits.
		wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;
		String strymd = Integer.toString(wk_ymd);
		if (setRtnCode(itemCheck.checkYmd(strymd, "開始年月日")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
        setRtnCode(itemCheck);
		return 0;
	}
	private int	chkEndyy(){
		if (txt_endyy.getText().length()!=0) {
			if (setRtnCode(itemCheck.checkYear(txt_endyy.getText(), "年")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
        setRtnCode(itemCheck);
		return 0;
	}
	private int	chkEndmm(){
		if (txt_endmm.getText().length()!=0) {
			if (setRtnCode(itemCheck.checkMonth(txt_endmm.getText(), "月")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
        setRtnCode(itemCheck);
		return 0;
	}
	private int	chkEnddd(){
		if (txt_enddd.getText().length()!=0) {
			if (setRtnCode(itemCheck.checkDay(txt_enddd.getText(), "日")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
        setRtnCode(itemCheck);
		return 0;
	}
	private int	chkEndymd(){
		//CHECK YMD
		int wk_ymd;
		int wk_yy = 0;
		try {
			wk_yy = Integer.parseInt(txt_endyy.getText());
		} catch( NumberFormatException e ) {

		}
		int wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(txt_endmm.getText());
		} catch( NumberFormatException e ) {

		}
		int wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(txt_enddd.getText());
		} catch( NumberFormatException e ) {

		}
		// All three zero, including all empty, means no end date, so the check passes and the
		// query gets no upper bound.
		if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
			itemCheck = new ItemCheck(0,"");
	        setRtnCode(itemCheck);
			return 0;
		}
		wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;
		String strymd = Integer.toString(wk_ymd);
		if (setRtnCode(itemCheck.checkYmd(strymd, "終了年月日")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
        setRtnCode(itemCheck);
		return 0;
	}
	private int	chkTkname(){
		if (txt_tkname.getText().length()!=0) {
			// Customer name is checked with checkStrFul20 under its own label.
			if (setRtnCode(itemCheck.checkStrFul20(txt_tkname.getText(), "得意先名")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
        setRtnCode(itemCheck);
		return 0;
	}
	private int	chkShname(){
		if (txt_shname.getText().length()!=0) {
			if (setRtnCode(itemCheck.checkStrFul20(txt_shname.getText(), "商品名")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
        setRtnCode(itemCheck);
		return 0;
	}
	private int	chkKtban(){
		if (txt_ktban.getText().length()!=0) {
			// Model/spec is checked with checkStrHlf30 under its own label.
			if (setRtnCode(itemCheck.checkStrHlf30(txt_ktban.getText(), "型番･規格")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
        setRtnCode(itemCheck);
		return 0;
	}


	/**
	 * Checks in screen order: start parts, whole start date, end parts, whole end date, then the
	 * text fields. The first failure focuses its field and returns 1, so lbl_msg shows only that
	 * error.
	 */
	private int	checkItem(){
		// Marks the check as Enter-driven so the focusLost handlers fired by requestFocusInWindow
		// do not run their own checks.
		itemName = "enter";

		if(chkStryy() != 0) {
			txt_stryy.requestFocusInWindow();
			return 1;
		}
		if(chkStrmm() != 0) {
			txt_strmm.requestFocusInWindow();
			return 1;
		}
		if(chkStrdd() != 0) {
			txt_strdd.requestFocusInWindow();
			return 1;
		}
		// A bad whole start date puts focus back on the start year.
		if (chkStrymd() != 0) {
			txt_stryy.requestFocusInWindow();
			return 1;
		}
		if(chkEndyy() != 0) {
			txt_endyy.requestFocusInWindow();
			return 1;
		}
		if(chkEndmm() != 0) {
			txt_endmm.requestFocusInWindow();
			return 1;
		}
		if(chkEnddd() != 0) {
			txt_enddd.requestFocusInWindow();
			return 1;
		}
		if (chkEndymd() != 0) {
			txt_endyy.requestFocusInWindow();
			return 1;
		}
		if(chkTkname() != 0) {
			txt_tkname.requestFocusInWindow();
			return 1;
		}
		if(chkShname() != 0) {
			txt_shname.requestFocusInWindow();
			return 1;
		}
		if(chkKtban() != 0) {
			txt_ktban.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	private void startDisplay() {

		// Reset per search so an order number from an earlier list cannot blank the first row of
		// this one.
		row = 0;
		old_jhno = "";

		try {
	        daoSelect = new DaoSelect();
	        dbToknam = new DbToknam();

	        dtJhzan = null;
	        dtToknam = null;

	        sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + "  *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  jhzan_v";
			// createWhere parses the date fields with Integer.parseInt, so it relies on checkItem
			// having passed before this call.
			sqlQuery = sqlQuery + createWhere();
			// Ordering by order number keeps the lines of one order next to each other, which the
			// blanking of repeats in setDisplay depends on.
			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + "  jhzan_v.jh_jhno";
			// Caps the number of records read; skipped records count toward the cap, so the list
			// can show fewer rows.
			sqlQuery = sqlQuery + " LIMIT";
			sqlQuery = sqlQuery + " " + GyomCommon.listLimit;

			dtJhzan = daoSelect.readSequential(sqlQuery, prgname);
			// A null result ends the loop, both from the first read and from readNext.
			while(dtJhzan != null){
				// Records with jb_shzeikbn 9 are not shown, but their order number is still kept
				// in old_jhno below.
				if (dtJhzan.getInt("jb_shzeikbn") != 9) {
					setDisplay( dtJhzan);
				}
				old_jhno = dtJhzan.getString("jh_jhno");
				dtJhzan = daoSelect.readNext();
			}
			// 奇数行薄青を着けるためセルの色を調整
			jTable1.setDefaultRenderer(Object.class, new MyRenderer());

		} catch (SQLException e){
			// On a database error the message and the current sqlQuery are logged and shown; rows
			// added before the error stay in the table.
			String msg = "データベース異常";
		    logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			lbl_msg.setText(msg);
			e.printStackTrace();	//出力先：Console
        } finally {
        	// Both DAOs are closed whether the loop ended normally or by an exception.
        	daoSelect.closeDB(prgname);
        	dbToknam.closeDB(prgname);
        }
	}
	//SQL文字列リテラル用エスケープ
	private String escapeSql(String str) {
		// Doubles each backslash and each single quote, so O'Neil becomes O''Neil and a\b becomes
		// a\\b inside the quoted literal.
		return str.replace("\\", "\\\\").replace("'", "''");
	}
	//SQLWHERE文生成
	private String createWhere(){

		int		wk_yy;
		int		wk_mm;
		int		wk_dd;
		int		wk_ymd;

		String	sqlWhere = "";

		//出荷日付始
		sqlWhere = "";
		// These two conditions are applied on every search, whatever the fields hold.
		sqlWhere = sqlWhere + " WHERE";
		sqlWhere = sqlWhere + "     jhzan_v.jh_trisyu = 'J'";
		sqlWhere = sqlWhere + " AND jhzan_v.jh_denno = ''";
		// A bound is added only when all three parts are filled; a partly filled date adds no
		// condition.
		if ( txt_stryy.getText().length() != 0
		&&   txt_strmm.getText().length() != 0
		&&   txt_strdd.getText().length() != 0 ) {
			wk_yy = Integer.parseInt(txt_stryy.getText());
			wk_mm = Integer.parseInt(txt_strmm.getText());
			wk_dd = Integer.parseInt(txt_strdd.getText());
			// Same 2000-offset yyyymmdd as chkStrymd, written as an unquoted number so the column
			// is compared numerically.
			wk_ymd = ((2000+wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
			sqlWhere = sqlWhere + " AND jhzan_v.jh_syuymd >= " + wk_ymd;
		}
		//出荷日付終
		if ( txt_endyy.getText().length() != 0
		&&   txt_endmm.getText().length() != 0
		&&   txt_enddd.getText().length() != 0 ) {
			wk_yy = Integer.parseInt(txt_endyy.getText());
			wk_mm = Integer.parseInt(txt_endmm.getText());
			wk_dd = Integer.parseInt(txt_enddd.getText());
			wk_ymd = ((2000+wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
			sqlWhere = sqlWhere + " AND jhzan_v.jh_syuymd <= " + wk_ymd;
		}
		//得意先名
		if ( txt_tkname.getText().length() != 0 ) {
			// Filters by customer code through a subquery on toknam_m for names starting with the
			// typed text.
			sqlWhere = sqlWhere + " AND jhzan_v.jh_torcod ";
			sqlWhere = sqlWhere + "in (select tk_code from toknam_m where tk_name like ";
			// The length test uses the untrimmed text but the literal is trimmed, so a field of
			// only spaces becomes LIKE '%'.
			sqlWhere = sqlWhere + "'" + escapeSql(txt_tkname.getText().trim()) + "%')" ;
		}
		//商品名
		if ( txt_shname.getText().length() != 0 ) {
			// Product names are matched by prefix.
			sqlWhere = sqlWhere + " AND jhzan_v.jb_shonam LIKE ";
			sqlWhere = sqlWhere + "'" + escapeSql(txt_shname.getText().trim()) + "%'" ;
		}
		//型番
		if ( txt_ktban.getText().length() != 0 ) {
			// Model/spec values are matched by prefix.
			sqlWhere = sqlWhere + " AND jhzan_v.jb_ktban LIKE ";
			sqlWhere = sqlWhere + "'" + escapeSql(txt_ktban.getText().trim()) + "%'" ;
		}
		return sqlWhere;
	}

	//表示レイアウト
	private void setDisplay(ResultSet dtJhzan) throws SQLException{

		// wrk_jhno always carries the full number for model2; chk_jhno is blanked when it equals
		// the previous record's number.
		String		wrk_jhno = "";
		String		chk_jhno = "";		//受注番号
		String		chk_torcod = "";	//得意先コード
		String		chk_tornam = "";	//得意先名
		String		chk_syuymd = "";	//出荷日
		String		chk_shocod = "";	//商品コード
		String		chk_shonam = "";	//商品名
		String		chk_ktban = "";		//型番
		String		chk_suryo = "";		//数量
		String		chk_tani = "";		//単位
		String		chk_tanka = "";		//単価
		String		chk_kingak = "";	//金額

		//受注番号
		wrk_jhno = dtJhzan.getString("jh_jhno");
		if (dtJhzan.getString("jh_jhno").equals(old_jhno)){
			chk_jhno = "";
		} else {
			chk_jhno = dtJhzan.getString("jh_jhno");
		}
		//得意先
		chk_torcod = edtRtn.intToString(dtJhzan.getInt("jh_torcod"), 6);
		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + "  *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  toknam_m";
		sqlQuery = sqlQuery + " WHERE ";
		// One lookup query per displayed record, run on dbToknam so the main cursor in daoSelect
		// is not disturbed; it overwrites the shared sqlQuery.
		sqlQuery = sqlQuery + "  tk_code = " +  dtJhzan.getInt("jh_torcod");

		dtToknam = dbToknam.readSequential(sqlQuery, prgname);
		// No matching customer leaves the name column blank.
		if (dtToknam != null) {
			chk_tornam = dtToknam.getString("tk_name");
		} else {
			chk_tornam = "";
		}
		//出荷日付
		int wk_mm = (dtJhzan.getInt("jh_syuymd") % 10000) / 100;
		int wk_dd = dtJhzan.getInt("jh_syuymd") % 100;
		chk_syuymd = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
		//商品コード
		chk_shocod = dtJhzan.getString("jb_shocod");
		//商品名
		chk_shonam = dtJhzan.getString("jb_shonam");
		//型番・規格
		chk_ktban = dtJhzan.getString("jb_ktban");
		//数量
		chk_suryo = edtRtn.doubleToString(dtJhzan.getDouble("jb_suryo"), 8, GyomCommon.pnt_su);
		//単位
		chk_tani = dtJhzan.getString("jb_tani");
		//単価
		chk_tanka = edtRtn.doubleToString(dtJhzan.getDouble("jb_tanka"), 8, GyomCommon.pnt_tan);
		//金額
		chk_kingak = edtRtn.intToString(dtJhzan.getInt("jb_kingak"), 8);
		// Both models get a row in the same call, which keeps the row indices aligned for the
		// click handler.
		model1.addRow(new Object[]{
				chk_jhno,chk_torcod,chk_tornam,chk_syuymd,chk_shocod,chk_shonam,
				chk_ktban,chk_suryo,chk_tani,chk_tanka,chk_kingak
		});
		model2.addRow(new Object[]{
				wrk_jhno
		});
		row++;
	}
	// 奇数行薄青を着ける部分
	// セルの位置調整
    //TableCellRendererのgetTableCellRendererComponentメソッドをオーバーライド
    private static class MyRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

        /**
         * One renderer instance draws every cell, so alignment and background must be set again on
         * each call rather than left from the previous cell.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            // セルの位置調整
            switch (column) {
                // Cases fall through: 0, 3 and 8 all end centred (order number, ship date, unit),
                // while 1, 7, 9 and 10 all end right-aligned (code, quantity, unit price, amount).
                case 0:
                	setHorizontalAlignment(JTextField.CENTER); //センタリング
                case 3:
                	setHorizontalAlignment(JTextField.CENTER); //センタリング
                case 8:
                	setHorizontalAlignment(JTextField.CENTER); //センタリング
                    break;
                case 1:
                	setHorizontalAlignment(JTextField.RIGHT); //右寄せ
                case 7:
                	setHorizontalAlignment(JTextField.RIGHT); //右寄せ
                case 9:
                	setHorizontalAlignment(JTextField.RIGHT); //右寄せ
                case 10:
                	setHorizontalAlignment(JTextField.RIGHT); //右寄せ
                    break;
                // Resets to left so a cell does not keep the right or centre alignment left by the
                // cell drawn before it.
                default:
                	setHorizontalAlignment(JTextField.LEFT); //左寄せ
                    break;
             }

            // 奇数行を薄青にする
            if (row % 2 == 0) {
                // 偶数行
                setBackground(new Color(255,255,255));
            } else {
                // 奇数行
                setBackground(new Color(240,255,255));
            }

            // Background is set before super because DefaultTableCellRenderer's setBackground also
            // stores the unselected colour that super applies to non-selected cells; selected
            // cells still use the table's selection colour.
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }


    }

}
