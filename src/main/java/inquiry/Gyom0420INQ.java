/*
 * Shows a dialog that searches rows of the view jhzan_v for the code passed in as lnksrcode,
 * limited to order lines whose jb_suryo exceeds jb_genka, and lets the user pick one order number.
 * The constructor builds the screen through setItem, which pre-fills the end date from today,
 * fills the start date from calcRtn, clears the tables and opens input group G01. Pressing Enter
 * in any input field runs checkItem and then startDisplay, which builds the SQL with createWhere
 * and adds one row per record through setDisplay to two models kept in the same row order. After a
 * search, focus moves to a zero-width field whose Enter clears the tables and reopens G01.
 * Clicking a row copies that row's full order number into the static field jhno and hides the
 * dialog.
 */
package inquiry;

import database.DaoSelect;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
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
 * Dialog owned by another JDialog; all of its state lives in the fields below and is changed only
 * from Swing event handlers and the constructor.
 */
public class Gyom0420INQ extends JDialog {

	private static final long serialVersionUID = 1L;
	//コンポーネント作成
	private String prgname    = "Gyom0420INQ";
	/**
	 * Content pane with a null layout, so every component must get its position and size through
	 * setBounds before it is added.
	 */
	private Container c       = null;
	/**
	 * Name of the field that last gained focus, or "enter" while checkItem runs; each focusLost
	 * handler checks its own field only when this still holds its own name, so the focus moves
	 * that checkItem and setGroup request do not run a field check a second time.
	 */
	private String itemName   = null;
	/**
	 * Kept in a field so the catch block in startDisplay can log the statement that failed.
	 */
	private String sqlQuery   = null;
	/**
	 * Current input group passed to setGroup: "G01" enables the search inputs, "G99" enables only
	 * txt_ent.
	 */
	private String grp        = null;
	//ボタン
	private JButton rtn_btn   = null;
	//テーブル
	private JTable jTable1 = null;
	private JScrollPane jScrollPane1 = null;
	private DefaultTableModel model1;
	/**
	 * Nine columns; the preferred widths set in getJTable1 and the column indexes in MyRenderer
	 * follow this order.
	 */
	private String[] cname1 = {"発注№","納期","商品コード","商品","型番･規格","発注残","単位","単価","金額"};
	/**
	 * One blank row so the model starts non-empty; setItem calls clearTable before the first
	 * search, which removes it.
	 */
	private String[][] rowData1 = {{"","","","","","","","",""}};
	/**
	 * Hidden one-column table whose row i always holds the full order number for row i of jTable1,
	 * because setDisplay adds to both models together and clearTable empties both.
	 */
	private JTable jTable2 = null;
	private JScrollPane jScrollPane2 = null;
	private DefaultTableModel model2;
	private String[] cname2 = {"発注№"};
	private String[][] rowData2 = {{""}};
	//入力項目
	private JTextField txt_stryy     = null;
	private JTextField txt_strmm     = null;
	private JTextField txt_strdd     = null;
	private JTextField txt_endyy     = null;
	private JTextField txt_endmm     = null;
	private JTextField txt_enddd     = null;
	private JTextField txt_shname    = null;
	private JTextField txt_shktbn    = null;
	private JTextField txt_ent       = null;
	//表示項目
	private JLabel lbl_ymd           = null;
	private JLabel lbl_fromto        = null;
	private JLabel lbl_shname        = null;
	private JLabel lbl_shktbn        = null;
	private JLabel lbl_msg           = null;
	//連絡項目
	private int sv_code   = 0;
	/**
	 * Count of rows added by setDisplay during the current search; startDisplay resets it to 0.
	 */
	private int row;
	/**
	 * Public and static, so it is shared by every instance; the row-click handler writes the
	 * chosen order number here before hiding the dialog.
	 */
	public static String jhno;
	/**
	 * Order number of the previous record read in startDisplay; setDisplay leaves the first column
	 * blank when the next record repeats it.
	 */
	private String old_jhno = "";
	//検索モジュール
	private DaoSelect daoSelect;
	/**
	 * Cursor for the current search; startDisplay advances it with readNext until it becomes null.
	 */
	private ResultSet dtJhzan;
	//オブジェクトの作成
	private ItemCheck itemCheck           = new ItemCheck();
	private GetItem getItem               = new GetItem();
	private EdtItem edtRtn                = new EdtItem();
	private CalcRtn calcRtn               = new CalcRtn();
	private GetWindowSize size            = new GetWindowSize();
	private LogWrite logWrite             = new LogWrite();

	//--------------------------------------------------------------------------------
	//
	//    コンストラクタ　　画面表示
	//
	//--------------------------------------------------------------------------------
	public Gyom0420INQ(JDialog owner, String title, boolean modal, int lnksrcode) {
		//アプリケーションパネルの設定
		super(owner,title,modal);
		// Used unquoted as a number in the jh_torcod condition built by createWhere.
		sv_code = lnksrcode;
		//画面設定
		SetLook setLook          = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);
		size = new GetWindowSize();
		// The first two elements of the returned array are applied below as width and height.
		int[] dimension = size.calcSize(GyomCommon.os_name,1080,780);
		this.setSize(dimension[0],dimension[1]);
		// Passing null centers the dialog on the screen.
		this.setLocationRelativeTo(null);
		c = getContentPane();
		c.setBackground(new Color(240,255,240));
		c.setLayout(null);
		//変数の初期設定
		itemName      = "";
		//項目設定
		setItem();
		// Called last so all components exist first; for a modal dialog this call blocks until the
		// dialog is hidden, by the return button or a row click.
		this.setVisible(true);
	}

    //<<< 戻るボタン
	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(960,20,100,30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			// Hides and then disposes, which releases the window; a row click only hides it.
			rtn_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	//<<< スクロールペイン1
	private JScrollPane getJScrollPane1() {
		if(jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			// Fills almost the whole dialog below the input row and the message label at y 60.
			jScrollPane1.setBounds(20,80,1040,700);
			jScrollPane1.setViewportView(getJTable1());
		}
		return jScrollPane1;
	}
	private JTable getJTable1() {
		if (jTable1 == null) {
			//テーブルモデル
            model1 = new DefaultTableModel(rowData1, cname1){
				private static final long serialVersionUID = 1L;
				public boolean isCellEditable(int row, int column){
                    return false;
                }
            };
            jTable1 = new JTable(model1);
            JTableHeader jHeader=jTable1.getTableHeader();
            jHeader.setResizingAllowed(false);
            jHeader.setReorderingAllowed(false);
            jTable1.setRowHeight(20);
            // With auto-resize off, the preferred widths below stay as set:
            // 90+50+150+250+220+70+40+70+80 = 1020 pixels, which fits inside the 1040-wide scroll
            // pane.
            jTable1.setAutoResizeMode(jTable1.AUTO_RESIZE_OFF);
            jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            jTable1.getColumnModel().getColumn(0).setPreferredWidth(90);
            jTable1.getColumnModel().getColumn(1).setPreferredWidth(50);
            jTable1.getColumnModel().getColumn(2).setPreferredWidth(150);
            jTable1.getColumnModel().getColumn(3).setPreferredWidth(250);
            jTable1.getColumnModel().getColumn(4).setPreferredWidth(220);
            jTable1.getColumnModel().getColumn(5).setPreferredWidth(70);
            jTable1.getColumnModel().getColumn(6).setPreferredWidth(40);
            jTable1.getColumnModel().getColumn(7).setPreferredWidth(70);
            jTable1.getColumnModel().getColumn(8).setPreferredWidth(80);
            // Not focusable, so keyboard focus stays with the input fields or txt_ent, while mouse
            // clicks still reach the listener below.
            jTable1.setFocusable(false);
            //マウスをクリックされたら発注番号を取得する
            jTable1.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                	// getSelectedRow returns -1 when no row is selected; then nothing is written
                	// to jhno.
                	int i = jTable1.getSelectedRow();
                	if(i != -1) {
                		// Reads from jTable2 rather than jTable1, because jTable1's first column
                		// is blank on every line after the first line of an order.
                		jhno = (String)jTable2.getValueAt(i, 0);
                		// Only hides the dialog, so a blocked modal setVisible(true) returns and
                		// jhno can be read while the instance still exists.
                		setVisible(false);
                	}
                }
            });
		}
		return jTable1;
	}
	private JScrollPane getJScrollPane2() {
		if(jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// Placed at x 1400, outside the 1080-wide size requested in the constructor, and also
			// set invisible, so this table only carries data.
			jScrollPane2.setBounds(1400,80,90,700);
			jScrollPane2.setViewportView(getJTable2());
			jScrollPane2.setVisible(false);
		}
		return jScrollPane2;
	}
	private JTable getJTable2() {
		if (jTable2 == null) {
			//テーブルモデル
            model2 = new DefaultTableModel(rowData2, cname2){
				private static final long serialVersionUID = 1L;
				public boolean isCellEditable(int row, int column){
                    return false;
                }
            };
            jTable2 = new JTable(model2);
            jTable2.setRowHeight(20);
            jTable2.setAutoResizeMode(jTable2.AUTO_RESIZE_OFF);
            jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            jTable2.getColumnModel().getColumn(0).setPreferredWidth(90);
            jTable2.setVisible(false);
		}
		return jTable2;
	}
    //<<<　テキストフィールド開始年
	private JTextField getStryy() {
		if (txt_stryy == null) {
			txt_stryy = new JTextField();
			txt_stryy.setBounds(20,35,29,24);
			// Input methods are switched off so the year is typed directly as digits.
			txt_stryy.enableInputMethods(false);
			txt_stryy.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			// Enter runs the full check of every field; only when all pass does it search and
			// switch to group G99, which moves focus to txt_ent.
			txt_stryy.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0) {
							startDisplay();
							grp        = "G99";
							setGroup(grp);
						}
					}
				}
			});
			// Yellow background marks the focused field and selectAll lets new typing replace the
			// old value; the check on focus loss runs only when itemName still names this field.
			txt_stryy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_stryy";
					txt_stryy.setBackground(new Color(255,255,0));
					txt_stryy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_stryy.setBackground(new Color(255,255,255));
					if(itemName.equals("txt_stryy")) {
						chkStryy();
					}
				}
			});
		}
		return txt_stryy;
	}
    //<<<　テキストフィールド開始月
	private JTextField getStrmm() {
		if (txt_strmm == null) {
			txt_strmm = new JTextField();
			// The six date fields sit side by side, 30 pixels apart, with the "～" label between
			// the start and end groups.
			txt_strmm.setBounds(50,35,29,24);
			txt_strmm.enableInputMethods(false);
			txt_strmm.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			txt_strmm.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0) {
							startDisplay();
					        grp        = "G99";
					        setGroup(grp);
						}
					}
				}
			});
			txt_strmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_strmm";
					txt_strmm.setBackground(new Color(255,255,0));
					txt_strmm.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_strmm.setBackground(new Color(255,255,255));
					if(itemName.equals("txt_strmm")) {
						chkStrmm();
					}
				}
			});
		}
		return txt_strmm;
	}
    //<<<　テキストフィールド開始日
	private JTextField getStrdd() {
		if (txt_strdd == null) {
			txt_strdd = new JTextField();
			txt_strdd.setBounds(80,35,29,24);
			txt_strdd.enableInputMethods(false);
			txt_strdd.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			txt_strdd.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0) {
							startDisplay();
					        grp        = "G99";
					        setGroup(grp);
						}
					}
				}
			});
			txt_strdd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_strdd";
					txt_strdd.setBackground(new Color(255,255,0));
					txt_strdd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_strdd.setBackground(new Color(255,255,255));
					if(itemName.equals("txt_strdd")) {
						chkStrdd();
					}
				}
			});
		}
		return txt_strdd;
	}
    //<<<　テキストフィールド終了年
	private JTextField getEndyy() {
		if (txt_endyy == null) {
			txt_endyy = new JTextField();
			txt_endyy.setBounds(130,35,29,24);
			txt_endyy.enableInputMethods(false);
			txt_endyy.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			txt_endyy.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0) {
							startDisplay();
					        grp        = "G99";
					        setGroup(grp);
						}
					}
				}
			});
			txt_endyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_endyy";
					txt_endyy.setBackground(new Color(255,255,0));
					txt_endyy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_endyy.setBackground(new Color(255,255,255));
					if(itemName.equals("txt_endyy")) {
						chkEndyy();
					}
				}
			});
		}
		return txt_endyy;
	}
    //<<<　テキストフィールド終了月
	private JTextField getEndmm() {
		if (txt_endmm == null) {
			txt_endmm = new JTextField();
			txt_endmm.setBounds(160,35,29,24);
			txt_endmm.enableInputMethods(false);
			txt_endmm.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			txt_endmm.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0) {
							startDisplay();
					        grp        = "G99";
					        setGroup(grp);
						}
					}
				}
			});
			txt_endmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_endmm";
					txt_endmm.setBackground(new Color(255,255,0));
					txt_endmm.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_endmm.setBackground(new Color(255,255,255));
					if(itemName.equals("txt_endmm")) {
						chkEndmm();
					}
				}
			});
		}
		return txt_endmm;
	}
    //<<<　テキストフィールド終了日
	private JTextField getEnddd() {
		if (txt_enddd == null) {
			txt_enddd = new JTextField();
			txt_enddd.setBounds(190,35,29,24);
			txt_enddd.enableInputMethods(false);
			txt_enddd.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			txt_enddd.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0) {
							startDisplay();
					        grp        = "G99";
					        setGroup(grp);
						}
					}
				}
			});
			txt_enddd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_enddd";
					txt_enddd.setBackground(new Color(255,255,0));
					txt_enddd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_enddd.setBackground(new Color(255,255,255));
					if(itemName.equals("txt_enddd")) {
						chkEnddd();
					}
				}
			});
		}
		return txt_enddd;
	}
    //<<<　テキストフィールド商品名
	private JTextField getShname() {
		if (txt_shname == null) {
			txt_shname = new JTextField();
			txt_shname.setBounds(220,35,249,24);
			// Unlike the other inputs, this field leaves input methods enabled, so text typed
			// through an IME can be entered here.
			txt_shname.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0) {
							startDisplay();
					        grp        = "G99";
					        setGroup(grp);
						}
					}
				}
			});
			txt_shname.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_shname";
					txt_shname.setBackground(new Color(255,255,0));
					txt_shname.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_shname.setBackground(new Color(255,255,255));
					if(itemName.equals("txt_shname")) {
						chkShname();
					}
				}
			});
		}
		return txt_shname;
	}
    //<<<　テキストフィールド型番・規格
	private JTextField getShktbn() {
		if (txt_shktbn == null) {
			txt_shktbn = new JTextField();
			txt_shktbn.setBounds(470,35,219,24);
			// Input methods are off here, matching the checkStrHlf30 check that chkKtban applies.
			txt_shktbn.enableInputMethods(false);
			txt_shktbn.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0) {
							startDisplay();
					        grp        = "G99";
					        setGroup(grp);
						}
					}
				}
			});
			txt_shktbn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_shktbn";
					txt_shktbn.setBackground(new Color(255,255,0));
					txt_shktbn.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_shktbn.setBackground(new Color(255,255,255));
					if(itemName.equals("txt_shktbn")) {
						chkKtban();
					}
				}
			});
		}
		return txt_shktbn;
	}
	//<<<　確定時入力フィールド
    private JTextField getTxtent() {
        if (txt_ent == null) {
            txt_ent = new JTextField();
            // Zero width, so the field cannot be seen; it only receives focus in group G99.
            txt_ent.setBounds(780,20,0,19);
            txt_ent.setBackground(new Color(255,255,220));
            txt_ent.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            txt_ent.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent e) {
                    // Enter here empties both tables and returns to group G01 with focus on the
                    // start year, ready for a new search.
                    if(e.getKeyCode() == KeyEvent.VK_ENTER) {
                        clearTable();
    			        grp        = "G01";
    			        setGroup(grp);
                    }
                }
            });
        }
        return txt_ent;
    }
	//<<<　項目設定
    private void setItem() {
    	//項目ﾗﾍﾞﾙ
    	lbl_ymd = new JLabel();
    	// Header labels sit in row y 15, directly above the input fields they name at y 35.
    	lbl_ymd.setBounds(20,15,199,19);
    	lbl_ymd.setHorizontalAlignment(JLabel.CENTER);
    	lbl_ymd.setBackground(new Color(230,230,230));
    	lbl_ymd.setOpaque(true);
    	lbl_ymd.setBorder(new LineBorder(Color.BLACK));
    	lbl_ymd.setText("日　　　付");
    	lbl_fromto = new JLabel();
    	lbl_fromto.setBounds(110,35,19,24);
    	lbl_fromto.setHorizontalAlignment(JLabel.CENTER);
    	lbl_fromto.setBackground(new Color(230,230,230));
    	lbl_fromto.setOpaque(true);
    	lbl_fromto.setBorder(new LineBorder(Color.BLACK));
    	lbl_fromto.setText("～");
    	lbl_shname = new JLabel();
    	lbl_shname.setBounds(220,15,249,19);
    	lbl_shname.setHorizontalAlignment(JLabel.CENTER);
    	lbl_shname.setBackground(new Color(230,230,230));
    	lbl_shname.setOpaque(true);
    	lbl_shname.setBorder(new LineBorder(Color.BLACK));
    	lbl_shname.setText("商　　品　　名");
    	lbl_shktbn = new JLabel();
    	lbl_shktbn.setBounds(470,15,219,19);
    	lbl_shktbn.setHorizontalAlignment(JLabel.CENTER);
    	lbl_shktbn.setBackground(new Color(230,230,230));
    	lbl_shktbn.setOpaque(true);
    	lbl_shktbn.setBorder(new LineBorder(Color.BLACK));
    	lbl_shktbn.setText("型　番・規　格");
    	lbl_msg = new JLabel();
    	// Error line: setRtnCode writes the ItemCheck message here, or blanks it when a check
    	// passes.
    	lbl_msg.setBounds(20,60,199,19);
    	lbl_msg.setForeground(Color.red);
    	lbl_msg.setText("");
    	//画面配置
        c.add(getJScrollPane1(), null);
        c.add(getJScrollPane2(), null);
        c.add(lbl_ymd);
        c.add(lbl_fromto);
        c.add(lbl_shname);
        c.add(lbl_shktbn);
        c.add(lbl_msg);
        c.add(getStryy(), null);
        c.add(getStrmm(), null);
        c.add(getStrdd(), null);
        c.add(getEndyy(), null);
        c.add(getEndmm(), null);
        c.add(getEnddd(), null);
        c.add(getShname(), null);
        c.add(getShktbn(), null);
        c.add(getTxtent(), null);
        c.add(getRtn_btn(), null);
        //項目の初期設定
        int wk_yy   = 0;
        int wk_mm   = 0;
        int wk_dd   = 0;
        int wk_ymd  = 0;
        // getNowymd gives an eight-digit yyyymmdd value; for 12345678, % 1000000 gives 345678 and
        // / 10000 gives the two-digit year 34, (12345678 % 10000) / 100 gives the month 56 and %
        // 100 gives the day 78.
        wk_ymd = getItem.getNowymd();
		wk_yy  = (wk_ymd % 1000000) / 10000;
		wk_mm  = (wk_ymd % 10000) / 100;
		wk_dd  = wk_ymd % 100;
		txt_endyy.setText(Integer.toString(wk_yy));
		txt_endmm.setText(Integer.toString(wk_mm));
		txt_enddd.setText(Integer.toString(wk_dd));
		// The start fields get whatever calcDate returns for "before" and 7 from today's value,
		// split the same way.
		wk_ymd = calcRtn.calcDate("before",wk_ymd,7);
		wk_yy  = (wk_ymd % 1000000) / 10000;
		wk_mm  = (wk_ymd % 10000) / 100;
		wk_dd  = wk_ymd % 100;
		txt_stryy.setText(Integer.toString(wk_yy));
		txt_strmm.setText(Integer.toString(wk_mm));
		txt_strdd.setText(Integer.toString(wk_dd));
        // Removes the blank starting row from both models before the first search.
        clearTable();
        grp        = "G01";
        setGroup(grp);
    }
    //--------------------------------------------------------------------------------
    //
    //    lockAll メソッド　すべて入出力禁止
    //
    //        概要：すべての項目の入出力を禁止する
    //
    //--------------------------------------------------------------------------------
    private void lockAll(){
    	// Disables the return button and makes every input unfocusable; setGroup starts from this
    	// state and then re-enables one group.
    	rtn_btn.setEnabled(false);
    	txt_stryy.setFocusable(false);
    	txt_strmm.setFocusable(false);
    	txt_strdd.setFocusable(false);
    	txt_endyy.setFocusable(false);
    	txt_endmm.setFocusable(false);
    	txt_enddd.setFocusable(false);
    	txt_shname.setFocusable(false);
    	txt_shktbn.setFocusable(false);
    	txt_ent.setFocusable(false);
    }
    //--------------------------------------------------------------------------------
    //
    //    setGroup メソッド　各グループごとに入出力許可
    //
    //        概要：指定されたグループの項目の入出力を許可する
    //
    //--------------------------------------------------------------------------------
    private void setGroup(String grp){
    	// Locks everything first, so any group other than "G01" or "G99" leaves the whole screen
    	// locked.
    	lockAll();
    	if(grp.equals("G01")){
    		rtn_btn.setEnabled(true);
    		txt_stryy.setFocusable(true);
    		txt_strmm.setFocusable(true);
    		txt_strdd.setFocusable(true);
    		txt_endyy.setFocusable(true);
    		txt_endmm.setFocusable(true);
    		txt_enddd.setFocusable(true);
    		txt_shname.setFocusable(true);
    		txt_shktbn.setFocusable(true);
    		txt_stryy.requestFocusInWindow();
    	}
    	// In G99 the return button stays disabled from lockAll, so after a search the user leaves
    	// by clicking a row or by pressing Enter to go back to G01.
    	if(grp.equals("G99")){
    		txt_ent.setFocusable(true);
    		txt_ent.requestFocusInWindow();
    	}
    }
    //--------------------------------------------------------------------------------
    //
    //    clearTable メソッド　テーブルをクリアする
    //
    //        概要：明細テーブルの内容をクリアする
    //
    //--------------------------------------------------------------------------------
    private void clearTable(){
        //テーブル件数が0以外はレコード削除
        for(int i=model1.getRowCount()-1;i>=0;i--){
            model1.removeRow(i);
        }
        for(int i=model2.getRowCount()-1;i>=0;i--){
            model2.removeRow(i);
        }
    }
 //--------------------------------------------------------------------------------
    //
    //    setRtnCode メソッド　チェック結果表示
    //
    //        概要：項目チェック結果のエラーメッセージの設定
    //
    //--------------------------------------------------------------------------------
    private int setRtnCode(ItemCheck lnkobj) {
	   int rtncode = 0;
	   // Return code 0 clears the message and yields 0; any other code shows the error message and
	   // yields 1.
	   if(lnkobj.getRtncode() == 0) {
		   //エラーなし
		   lbl_msg.setText("");
		   rtncode = 0;
	   }else{
		   //エラー発生
		   lbl_msg.setText(lnkobj.getErrmsg());
		   rtncode = 1;
	   }
	   return rtncode;
	}
    //--------------------------------------------------------------------------------
    //
    //    chkStryy メソッド　開始年のチェック
    //
    //        概要：開始年の入力チェック
    //
    //--------------------------------------------------------------------------------
    private int chkStryy() {
    	// An empty field is not checked and counts as valid, which also clears the message line.
    	if(txt_stryy.getText().length() != 0) {
    	    if(setRtnCode(itemCheck.checkYear(txt_stryy.getText(),"年")) != 0) {
    	    	return 1;
    	    }
    	}
    	// A fresh object with code 0 and an empty message is passed to setRtnCode only to blank
    	// the message line.
    	itemCheck = new ItemCheck(0,"");
    	setRtnCode(itemCheck);
    	return 0;
    }
    //--------------------------------------------------------------------------------
    //
    //    chkStrmm メソッド　開始月のチェック
    //
    //        概要：開始月の入力チェック
    //
    //--------------------------------------------------------------------------------
    private int chkStrmm() {
    	if(txt_strmm.getText().length() != 0) {
    	    if(setRtnCode(itemCheck.checkMonth(txt_strmm.getText(),"月")) != 0) {
    	    	return 1;
    	    }
    	}
    	itemCheck = new ItemCheck(0,"");
    	setRtnCode(itemCheck);
    	return 0;
    }
    //--------------------------------------------------------------------------------
    //
    //    chkStrdd メソッド　開始日のチェック
    //
    //        概要：開始日の入力チェック
    //
    //--------------------------------------------------------------------------------
    private int chkStrdd() {
    	if(txt_strdd.getText().length() != 0) {
    	    if(setRtnCode(itemCheck.checkDay(txt_strdd.getText(),"日")) != 0) {
    	    	return 1;
    	    }
    	}
    	itemCheck = new ItemCheck(0,"");
    	setRtnCode(itemCheck);
    	return 0;
    }
    //--------------------------------------------------------------------------------
    //
    //    chkStrymd メソッド　開始年月日チェック
    //
    //        概要：開始年月日の正当性チェック
    //
    //--------------------------------------------------------------------------------
    private int chkStrymd() {
    	int wk_yy = 0;
		// Text that does not parse as an integer, including an empty field, leaves the part at 0.
		try {wk_yy = Integer.parseInt(txt_stryy.getText());}
		catch(java.lang.NumberFormatException e){}
		int wk_mm = 0;
		try {wk_mm = Integer.parseInt(txt_strmm.getText());}
		catch(java.lang.NumberFormatException e){}
		int wk_dd = 0;
		try {wk_dd = Integer.parseInt(txt_strdd.getText());}
		catch(java.lang.NumberFormatException e){}
		int wk_ymd= 0;
		// All three parts 0 means no start date was given, so the combined check is skipped.
		if(wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
			return 0;
		}
		// The two-digit year is taken as 2000 plus its value: year 1, month 2, day 3 gives
		// 2001*10000 + 2*100 + 3 = 20010203.
		wk_ymd = (wk_yy+2000) * 10000 + wk_mm * 100 + wk_dd;
		String strymd = Integer.toString(wk_ymd);
	    if(setRtnCode(itemCheck.checkYmd(strymd,"開始年月日")) != 0) {
	        return 1;
	    }
    	itemCheck = new ItemCheck(0,"");
    	setRtnCode(itemCheck);
    	return 0;
    }
    //--------------------------------------------------------------------------------
    //
    //    chkEndyy メソッド　終了年のチェック
    //
    //        概要：終了年の入力チェック
    //
    //--------------------------------------------------------------------------------
    private int chkEndyy() {
    	if(txt_endyy.getText().length() != 0) {
    	    if(setRtnCode(itemCheck.checkYear(txt_endyy.getText(),"年")) != 0) {
    	    	return 1;
    	    }
    	}
    	itemCheck = new ItemCheck(0,"");
    	setRtnCode(itemCheck);
    	return 0;
    }
    //--------------------------------------------------------------------------------
    //
    //    chkEndmm メソッド　終了月のチェック
    //
    //        概要：終了月の入力チェック
    //
    //--------------------------------------------------------------------------------
    private int chkEndmm() {
    	if(txt_endmm.getText().length() != 0) {
    	    if(setRtnCode(itemCheck.checkMonth(txt_endmm.getText(),"月")) != 0) {
    	    	return 1;
    	    }
    	}
    	itemCheck = new ItemCheck(0,"");
    	setRtnCode(itemCheck);
    	return 0;
    }
    //--------------------------------------------------------------------------------
    //
    //    chkEnddd メソッド　終了日のチェック
    //
    //        概要：終了日の入力チェック
    //
    //--------------------------------------------------------------------------------
    private int chkEnddd() {
    	if(txt_enddd.getText().length() != 0) {
    	    if(setRtnCode(itemCheck.checkDay(txt_enddd.getText(),"日")) != 0) {
    	    	return 1;
    	    }
    	}
    	itemCheck = new ItemCheck(0,"");
    	setRtnCode(itemCheck);
    	return 0;
    }
    //--------------------------------------------------------------------------------
    //
    //    chkEndymd メソッド　終了年月日チェック
    //
    //        概要：終了年月日の正当性チェック
    //
    //--------------------------------------------------------------------------------
    private int chkEndymd() {
    	int wk_yy = 0;
		try {wk_yy = Integer.parseInt(txt_endyy.getText());}
		catch(java.lang.NumberFormatException e){}
		int wk_mm = 0;
		try {wk_mm = Integer.parseInt(txt_endmm.getText());}
		catch(java.lang.NumberFormatException e){}
		int wk_dd = 0;
		try {wk_dd = Integer.parseInt(txt_enddd.getText());}
		catch(java.lang.NumberFormatException e){}
		// With all three end parts 0 the combined check is skipped and the message line is
		// blanked.
		if(wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
			itemCheck = new ItemCheck(0,"");
	    	setRtnCode(itemCheck);
	    	return 0;
		}
		int wk_ymd= 0;
		// Always true at this point, since the all-zero case has already returned.
		if(wk_yy != 0 || wk_mm != 0 || wk_dd != 0) {
			wk_ymd = (wk_yy+2000) * 10000 + wk_mm * 100 + wk_dd;
    		String strymd = Integer.toString(wk_ymd);
    	    if(setRtnCode(itemCheck.checkYmd(strymd,"終了年月日")) != 0) {
    	        return 1;
    	    }
    	}
    	itemCheck = new ItemCheck(0,"");
    	setRtnCode(itemCheck);
    	return 0;
    }
    //--------------------------------------------------------------------------------
    //
    //    chkShname メソッド　商品名のチェック
    //
    //        概要：商品名の入力チェック
    //
    //--------------------------------------------------------------------------------
    private int chkShname() {
    	if(txt_shname.getText().length() != 0) {
    	    if(setRtnCode(itemCheck.checkStrFul20(txt_shname.getText(),"商品名")) != 0) {
    	    	return 1;
    	    }
    	}
    	itemCheck = new ItemCheck(0,"");
    	setRtnCode(itemCheck);
    	return 0;
    }
    //--------------------------------------------------------------------------------
    //
    //    chkKtban メソッド　型番・規格のチェック
    //
    //        概要：型番・規格の入力チェック
    //
    //--------------------------------------------------------------------------------
    private int chkKtban() {
    	if(txt_shktbn.getText().length() != 0) {
    	    if(setRtnCode(itemCheck.checkStrHlf30(txt_shktbn.getText(),"型番･規格")) != 0) {
    	    	return 1;
    	    }
    	}
    	itemCheck = new ItemCheck(0,"");
    	setRtnCode(itemCheck);
    	return 0;
    }
    //--------------------------------------------------------------------------------
    //
    //    checkItem メソッド　入力された項目のチェック
    //
    //        概要：入力された項目を順にチェックし、エラー項目へカーソルを移す
    //
    //    　　引数：なし
    //
    //--------------------------------------------------------------------------------
    private int checkItem() {
    	// Set first so the focus moves requested below do not trigger the focusLost checks of the
    	// fields being left.
    	itemName = "enter";
    	//開始年
    	if(chkStryy() != 0) {
    		txt_stryy.requestFocusInWindow();
    		return 1;
    	}
    	//開始月
    	if(chkStrmm() != 0) {
    		txt_strmm.requestFocusInWindow();
    		return 1;
    	}
    	//開始日
    	if(chkStrdd() != 0) {
    		txt_strdd.requestFocusInWindow();
    		return 1;
    	}
    	//開始日付相関チェック
    	if(chkStrymd() != 0){
    		// A failed start-date combination puts focus on the start year, the first of the three
    		// fields.
    		txt_stryy.requestFocusInWindow();
    		return 1;
    	}
    	//終了年
    	if(chkEndyy() != 0) {
    		txt_endyy.requestFocusInWindow();
    		return 1;
    	}
    	//終了月
    	if(chkEndmm() != 0) {
    		txt_endmm.requestFocusInWindow();
    		return 1;
    	}
    	//終了日
    	if(chkEnddd() != 0) {
    		txt_enddd.requestFocusInWindow();
    		return 1;
    	}
    	//終了日付相関チェック
    	if(chkEndymd() != 0){
    		txt_endyy.requestFocusInWindow();
    		return 1;
    	}
    	//商品名
    	if(chkShname() != 0) {
    		txt_shname.requestFocusInWindow();
    		return 1;
    	}
    	//型番・規格
    	if(chkKtban() != 0) {
    		txt_shktbn.requestFocusInWindow();
    		return 1;
    	}
    	// 0 only when every field check passed; callers search only on 0.
    	return 0;
    }
    //--------------------------------------------------------------------------------
    //
    //    startDisplay メソッド　表示処理
    //
    //        概要：発注残を検索して表示する
    //
    //    　　引数：なし
    //
    //--------------------------------------------------------------------------------
	private void startDisplay() {
		// Reset before reading so the blank-order-number logic in setDisplay starts fresh for each
		// search.
		row = 0;
		old_jhno = "";
		try {
			daoSelect               = new DaoSelect();
			dtJhzan                 = null;
			sqlQuery                = "";
			sqlQuery                = sqlQuery + " SELECT";
			sqlQuery                = sqlQuery + "  *";
			sqlQuery                = sqlQuery + " FROM";
			sqlQuery                = sqlQuery + "  jhzan_v";
			// createWhere reads the current field values, so it must run after checkItem has
			// passed.
			sqlQuery                = sqlQuery + createWhere();
			sqlQuery                = sqlQuery + " ORDER BY";
			// Sorted by jb_rieki first, the value setDisplay shows as month and day in the 納期
			// column, then by order number and line number so lines of one order are adjacent.
			sqlQuery                = sqlQuery + "  jhzan_v.jb_rieki, jhzan_v.jh_jhno, jhzan_v.jb_jhgno";
			sqlQuery                = sqlQuery + " LIMIT";
			// Caps the number of records read at GyomCommon.listLimit.
			sqlQuery                = sqlQuery + " " + GyomCommon.listLimit;
			// Returns the first record, or null when there is none; the loop below then adds
			// nothing and the tables stay empty.
			dtJhzan                 = daoSelect.readSequential(sqlQuery,prgname);
			while(dtJhzan != null){
				// Records whose jb_shocod is "ZEI" are not shown, but old_jhno is still updated
				// from them.
				if(!dtJhzan.getString("jb_shocod").equals("ZEI")){
					setDisplay(dtJhzan);
				}
				old_jhno = dtJhzan.getString("jh_jhno");
				dtJhzan = daoSelect.readNext();
			}
			// Installs a new MyRenderer for all Object columns after every search, replacing the
			// previous one.
			jTable1.setDefaultRenderer(Object.class, new MyRenderer());
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
			lbl_msg.setText(msg);
			e.printStackTrace();
		} finally {
			// The connection is closed on both the normal path and after a database error.
			daoSelect.closeDB(prgname);
		}
	}
	private String createWhere() {
		String sqlWhere = "";
		//抽出条件
		sqlWhere         = sqlWhere + " WHERE";
		// Fixed conditions: jh_trisyu must be 'H' and jb_suryo must be greater than jb_genka, so
		// the remaining quantity shown is always positive.
		sqlWhere         = sqlWhere + "     jhzan_v.jh_trisyu = 'H'";
		sqlWhere         = sqlWhere + " AND jhzan_v.jb_suryo  > jhzan_v.jb_genka ";
		sqlWhere         = sqlWhere + " AND jhzan_v.jh_torcod = " + sv_code;
		//開始日付
		if(txt_stryy.getText().length() != 0 && txt_strmm.getText().length() != 0 && txt_strdd.getText().length() != 0) {
			int wk_yy  = Integer.parseInt(txt_stryy.getText());
			int wk_mm  = Integer.parseInt(txt_strmm.getText());
			int wk_dd  = Integer.parseInt(txt_strdd.getText());
			// Same yyyymmdd build as chkStrymd, compared as a number with jh_syuymd.
			int wk_ymd = (2000+wk_yy)*10000 + wk_mm*100 + wk_dd;
			sqlWhere = sqlWhere + " AND jhzan_v.jh_syuymd >= " + wk_ymd;
		}
		//終了日付
		if(txt_endyy.getText().length() != 0 && txt_endmm.getText().length() != 0 && txt_enddd.getText().length() != 0) {
			int wk_yy  = Integer.parseInt(txt_endyy.getText());
			int wk_mm  = Integer.parseInt(txt_endmm.getText());
			int wk_dd  = Integer.parseInt(txt_enddd.getText());
			int wk_ymd = (2000+wk_yy)*10000 + wk_mm*100 + wk_dd;
			sqlWhere = sqlWhere + " AND jhzan_v.jh_syuymd <= " + wk_ymd;
		}
		//商品名（引用符はエスケープする）
		if (txt_shname.getText().length() != 0) {
			// Single quotes are doubled so the text stays inside the SQL literal, and the appended
			// % makes it a prefix match on the trimmed text.
			sqlWhere = sqlWhere + " AND jhzan_v.jb_shonam LIKE '" + txt_shname.getText().trim().replace("'", "''") + "%'";
		}
		//型番規格（引用符はエスケープする）
		if (txt_shktbn.getText().length() != 0) {
			sqlWhere = sqlWhere + " AND jhzan_v.jb_ktban LIKE '" + txt_shktbn.getText().trim().replace("'", "''") + "%'";
		}
		return sqlWhere;
	}
	private void setDisplay(ResultSet dtJhzan) throws SQLException{
        //レコードの読み込み
		String wrk_jhno   = dtJhzan.getString("jb_jhno");
		String chk_jhno   = "";
        // Compared with old_jhno, which startDisplay sets from jh_jhno after each record; when
        // they match, the first column stays blank so an order's number appears only on its first
        // shown line.
        if(!dtJhzan.getString("jb_jhno").equals(old_jhno)){
            chk_jhno      = dtJhzan.getString("jb_jhno");
        }
        // jb_rieki is read as an integer whose last four digits are month and day: 12345678 %
        // 10000 = 5678, / 100 gives 56 and % 100 gives 78.
        int    wk_mm      = (dtJhzan.getInt("jb_rieki") % 10000) / 100;
        int    wk_dd      = dtJhzan.getInt("jb_rieki") % 100;
        String chk_ymd    = edtRtn.intToString(wk_mm,2) + "." +  edtRtn.intToString(wk_dd,2);
    	String chk_shcode = dtJhzan.getString("jb_shocod");
    	String chk_shname = dtJhzan.getString("jb_shonam");
    	String chk_ktban  = dtJhzan.getString("jb_ktban");
    	// The remaining quantity is jb_suryo minus jb_genka, cut to an int toward zero: 10.0 - 3.5
    	// = 6.5 becomes 6.
    	String chk_suryo  = edtRtn.intToString((int)(dtJhzan.getDouble("jb_suryo")-dtJhzan.getDouble("jb_genka")),8);
    	String chk_tani   = dtJhzan.getString("jb_tani");
    	// The unit price is formatted with GyomCommon.pnt_tan as the number of decimal places
    	// passed to doubleToString.
    	String chk_tanka  = edtRtn.doubleToString(dtJhzan.getDouble("jb_tanka"),8,GyomCommon.pnt_tan);
    	String chk_kingak = edtRtn.intToString(dtJhzan.getInt("jb_kingak"),8);
		// Both models get one row per call, in the same order, which keeps jTable1 row i and
		// jTable2 row i for the same record.
		model1.addRow(new Object[]{chk_jhno,chk_ymd,chk_shcode,chk_shname,chk_ktban,chk_suryo,chk_tani,chk_tanka,chk_kingak});
		model2.addRow(new Object[]{wrk_jhno});
		row++;
	}
    //--------------------------------------------------------------------------------
    //
    //    セル描画クラス
    //
    //        概要：テーブルのセルの配置と色を設定する
    //
    //--------------------------------------------------------------------------------
	private static class MyRenderer extends DefaultTableCellRenderer{
		private static final long serialVersionUID = 1L;
		public Component getTableCellRendererComponent(JTable table,
				Object value,boolean isSelected,boolean hasFocus,int row, int column){
			// Order number, date and unit columns are centered; remaining quantity, unit price and
			// amount are right-aligned; text columns are left-aligned.
			switch(column) {
			case 0:
			case 1:
			case 6:
				this.setHorizontalAlignment(CENTER);
				break;
			case 5:
			case 7:
			case 8:
				this.setHorizontalAlignment(RIGHT);
				break;
			default:
				this.setHorizontalAlignment(LEFT);
				break;
			}

			// Even rows are white and odd rows light cyan; setBackground on this renderer also
			// sets the unselected background, which the superclass then applies, while selected
			// cells still get the table's selection colors.
			if (row % 2 ==0){
				this.setBackground(new Color(255,255,255));
			}else{
				this.setBackground(new Color(240,255,255));
			}
			// The superclass sets the cell text from value and returns this same component.
			return super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row, column);
		}
	}
}
