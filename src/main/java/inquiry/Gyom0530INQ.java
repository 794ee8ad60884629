/*
 * Modal dialog that lists receipt lines of 'NK' transactions for the receiving warehouse code
 * passed to the constructor and lets the user pick one slip number. The constructor calls setItem,
 * which builds the components through lazy getters, fills a default date range and enters group
 * G01, where the date fields and shipping-warehouse combo can take input. Enter in any of them
 * runs checkItem, then startDisplay, which queries ruisk_v and fills two parallel table models. It
 * then enters G99, where a zero-width field's Enter clears the tables and returns to G01. Clicking
 * a row stores that row's slip number in the static denno and hides the dialog; the caller reads
 * it from there.
 */
package inquiry;

import database.DaoSelect;
import database.DbSoknam;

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

import subroutine.CalcRtn;
import subroutine.EdtItem;
import subroutine.GetCboSokoname;
import subroutine.GetItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom0530INQ extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Passed as the caller identifier to every DB read, DB close and log call in this class.
	 */
	private String  prgname = "Gyom0530INQ";																						//プログラム名

	private Container c = null;
	/**
	 * Name of the field that last gained focus. Each focus-lost handler validates only while this
	 * still holds its own name, and checkItem sets it to "enter" to suppress those handlers.
	 */
	private String itemName = null;
	/**
	 * Holds the last SQL built, which is also handed to logWrite on an SQLException. During a scan
	 * setDisplay overwrites it with the per-row warehouse query, so the log shows whichever
	 * statement ran last.
	 */
	private String sqlQuery = null;   
	/**
	 * Input-state group passed to setGroup: "G01" allows filter entry, "G99" allows only the
	 * return button and the hidden Enter field.
	 */
	private String grp = null;

	private JButton rtn_btn = null;
	private JTable jTable1 = null;
	private JScrollPane jScrollPane1 = null;
	private DefaultTableModel model1;
	/**
	 * Headings of the visible detail table. The single blank row is the model's starting content
	 * and is removed by clearTable before the first query.
	 */
	private String cname1[] = {"伝票№","出庫倉庫","入庫日","商品コード","商品","型番･規格","数量"};
	private String rowData1[][] = {{"","","","","","",""}};
	private JTable jTable2 = null;
	private JScrollPane jScrollPane2 = null;
	private DefaultTableModel model2;
	/**
	 * One-column model kept row-for-row with model1. Unlike model1 it holds the full slip number
	 * on every row, because setDisplay blanks repeated slip numbers in the visible table.
	 */
	private String cname2[] = {"伝票№"};
	private String rowData2[][] = {{""}};
	private JTextField txt_insoko = null;
	private JTextField txt_stryy = null;
	private JTextField txt_strmm = null;
	private JTextField txt_strdd = null;
	private JTextField txt_endyy = null;
	private JTextField txt_endmm = null;
	private JTextField txt_enddd = null;
	private JComboBox<String> cmb_otsoko = null;
	private JTextField txt_ent = null;
	private JLabel lbl_insoko = null;
	private JLabel lbl_ymd = null;
	private JLabel lbl_fromto = null;
	private JLabel lbl_otsoko = null;
	private JLabel lbl_msg = null;
	/**
	 * Receiving warehouse code from the caller. It drives the name shown in txt_insoko, the combo
	 * contents and the rh_torcod condition of every query.
	 */
	private int sv_insoko = 0 ;

	/**
	 * Count of rows added by the last startDisplay. It is reset to 0 there and incremented once
	 * per displayed line.
	 */
	private int row;

	/**
	 * Result of the dialog, set by a row click. Being static, it is shared by all instances, and
	 * no code in this class clears it, so a close via the return button leaves the earlier value
	 * in place.
	 */
	public static String denno;
	/**
	 * Slip number of the previous record during a scan. setDisplay compares against it to decide
	 * whether to show or blank the slip number.
	 */
	public String old_denno;

	private DbSoknam dbSoknam ;
	private DaoSelect daoSelect ;
	/**
	 * Current record of the main query, advanced with readNext until it becomes null.
	 */
	private ResultSet dtRuisk ;
	private ResultSet dtSoknam ;

	private ItemCheck itemCheck = new ItemCheck();
	private GetItem getItem = new GetItem();
	private EdtItem edtRtn  = new EdtItem();
	private CalcRtn calcRtn  = new CalcRtn();
	private GetWindowSize size  = new GetWindowSize();
	private LogWrite logWrite  = new LogWrite();

	/**
	 * Maps each combo display name to its warehouse code, so createWhere can turn the selected
	 * name back into rh_noncod.
	 */
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();	 			//入出庫名称一覧

	/**
	 * Names in the order they were added to the combo after its leading blank entry, so combo
	 * index i shows element i-1.
	 */
	private Vector<String> vecCmbSokoName = new Vector<String>();                    					//入出庫名称一覧
 
	/**
	 * @wbp.parser.constructor
	 */
	public Gyom0530INQ(JDialog owner,String title, boolean modal,int lnk_insoko){
		// sv_insoko must be set before setItem, because the combo getter and setSokoName both read
		// it. The look-and-feel is applied before any component exists so every component picks it
		// up.
		super(owner, title, modal);		
		sv_insoko = lnk_insoko;

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		size = new GetWindowSize();						
		// Base size 970x630 is passed through calcSize with the OS name. The null layout below
		// means every component is placed only by its own setBounds.
		int[] dimension = size.calcSize(GyomCommon.os_name,970,630); 		
		setSize(dimension[0], dimension[1]);

		setLocationRelativeTo(null); 
		c = getContentPane();
		c.setBackground(new Color(245,245, 245));
		c.setLayout(null);

		itemName = "";
		setItem();
		// When modal is true, this call blocks until the dialog is hidden, so the caller can read
		// denno once the constructor returns.
		setVisible(true);
	}

	/**
	 * Lazily created return button. It is not focusable, so clicking it does not pull focus out of
	 * a date field. It hides and disposes the dialog without touching denno.
	 */
	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(850, 10, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);

			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}

		return rtn_btn;
	}  

	/**
	 * Scroll pane for the visible table. Its 930-pixel width fits the fixed column widths, which
	 * add up to 910.
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setBounds(20, 80, 930, 510);
			jScrollPane1.setViewportView(getJTable1());
		}

		return jScrollPane1;
	}

	/**
	 * Builds the detail table with read-only cells. Header resizing and reordering are off, so
	 * view column indexes always match the model's, which MyRenderer's switch on column relies on.
	 */
	private JTable getJTable1() {
		if (jTable1 == null) {
			model1 =  new DefaultTableModel(rowData1, cname1){
				private static final long serialVersionUID = 1L;
				@Override
				public boolean isCellEditable(int row, int column) {  
					return false;
				}
			};
			jTable1 = new JTable(model1);
			JTableHeader jHeader = jTable1.getTableHeader();
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);

			jTable1.setRowHeight(20);
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(90);		//伝票No
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(80);		//出庫倉庫
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(50);		//入庫日
			jTable1.getColumnModel().getColumn(3).setPreferredWidth(150);		//商品コード
			jTable1.getColumnModel().getColumn(4).setPreferredWidth(250);		//商品
			jTable1.getColumnModel().getColumn(5).setPreferredWidth(220);		//型番･規格
			jTable1.getColumnModel().getColumn(6).setPreferredWidth(70);		//数量

			jTable1.setFocusable(false);

			// Reads the selected row index and looks up the same index in jTable2. This works only
			// because setDisplay adds to both models in the same order and clearTable empties both
			// together. The dialog is hidden, not disposed, so the caller can still read denno.
			jTable1.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					int i = jTable1.getSelectedRow();
					if (i != -1){
						denno = (String)jTable2.getValueAt(i, 0);		//伝票番号取得
						setVisible(false);
					}
				}
			});
		}
		return jTable1;
	}

	/**
	 * The scroll pane and its table are added to the dialog but kept hidden. Only model2's data is
	 * used, by the row-click handler.
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane2.setBounds(950, 80, 90, 510);
			jScrollPane2.setViewportView(getJTable2());
			jScrollPane2.setVisible(false);                                           			//スクロールペインを非表示
		}
		return jScrollPane2;
	}

	private JTable getJTable2() {
		if (jTable2 == null) {
			model2 =  new DefaultTableModel(rowData2, cname2)
			{
				private static final long serialVersionUID = 1L;
				@Override
				public boolean isCellEditable(int row, int column) {  
					return false;
				}
			};
			jTable2 = new JTable(model2);

			jTable2.setRowHeight(20);
			jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable2.getColumnModel().getColumn(0).setPreferredWidth(90);		//伝票№

			jTable2.setVisible(false);
		}
		return jTable2;
	}

	/**
	 * Display-only field showing the receiving warehouse's short name, filled by setSokoName. It
	 * is never made focusable.
	 */
	private JTextField getInsoko() {
		if (txt_insoko == null) {
			txt_insoko = new JTextField();
			txt_insoko.setBounds(20, 35, 89, 24);
			txt_insoko.setFocusable(false);			
		}
		return txt_insoko;
	}
	//開始日（年）
	private JTextField getStryy() {
		if (txt_stryy == null) {
			txt_stryy= new JTextField();
			txt_stryy.setBounds(110, 35, 29, 24);
			txt_stryy.enableInputMethods(false);
			txt_stryy.setHorizontalAlignment(SwingConstants.RIGHT);

			// Enter validates every filter field through checkItem, not just this one. Only on
			// success does it run the query and switch to G99, so invalid input leaves the dialog
			// in G01 with focus on the failing field.
			txt_stryy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode()==KeyEvent.VK_ENTER){
						if(checkItem()==0){
							startDisplay();
							grp="G99";
							setGroup(grp);
						}					
					}
				}   
			});
			// Gaining focus highlights the field in yellow and selects its text so typing replaces
			// it. Losing focus restores white and checks only the year part, and only if this
			// field was the last one focused.
			txt_stryy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName="txt_stryy";
					txt_stryy.setBackground(new Color(255,255,0));
					txt_stryy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_stryy.setBackground(new Color(255,255,255));
					if(itemName.equals("txt_stryy")){
						chkStryy();
					}
				}
			});
		}
		return txt_stryy;
	}
	//開始日（月）
	private JTextField getStrmm() {
		if (txt_strmm == null) {
			txt_strmm= new JTextField();
			txt_strmm.setBounds(140, 35, 29, 24);
			txt_strmm.enableInputMethods(false);
			txt_strmm.setHorizontalAlignment(SwingConstants.RIGHT);

			// Same Enter handling as the start-year field: full check, query, then G99.
			txt_strmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode()==KeyEvent.VK_ENTER){
						if(checkItem()==0){
							startDisplay();
							grp="G99";
							setGroup(grp);
						}					
					}
				}   
			});
			// Month field counterpart of the start-year focus handling, checking the value with
			// chkStrmm.
			txt_strmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName="txt_strmm";
					txt_strmm.setBackground(new Color(255,255,0));
					txt_strmm.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_strmm.setBackground(new Color(255,255,255));
					if(itemName.equals("txt_strmm")){
						chkStrmm();
					}
				}
			});
		}
		return txt_strmm;
	}
	//開始日（日）
	private JTextField getStrdd() {
		if (txt_strdd == null) {
			txt_strdd= new JTextField();
			txt_strdd.setBounds(170, 35, 29, 24);
			txt_strdd.enableInputMethods(false);
			txt_strdd.setHorizontalAlignment(SwingConstants.RIGHT);			

			// Same Enter handling as the other date fields.
			txt_strdd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode()==KeyEvent.VK_ENTER){
						if(checkItem()==0){
							startDisplay();
							grp="G99";
							setGroup(grp);
						}					
					}
				}   
			});
			// Day field counterpart, checking the value with chkStrdd on focus loss.
			txt_strdd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName="txt_strdd";
					txt_strdd.setBackground(new Color(255,255,0));
					txt_strdd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_strdd.setBackground(new Color(255,255,255));
					if(itemName.equals("txt_strdd")){
						chkStrdd();
					}
				}
			});
		}
		return txt_strdd;
	}       
	//終了日（年）                               
	private JTextField getEndyy() {
		if (txt_endyy == null) {
			txt_endyy= new JTextField();
			txt_endyy.setBounds(220, 35, 29, 24);
			txt_endyy.enableInputMethods(false);
			txt_endyy.setHorizontalAlignment(SwingConstants.RIGHT);

			// End-date year field. Enter behaves as in the start-date fields.
			txt_endyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode()==KeyEvent.VK_ENTER){
						if(checkItem()==0){
							startDisplay();
							grp="G99";
							setGroup(grp);
						}					
					}
				}   
			});
			// On focus loss only the year value is checked; the combined end date is checked by
			// chkEndymd inside checkItem.
			txt_endyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName="txt_endyy";
					txt_endyy.setBackground(new Color(255,255,0));
					txt_endyy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_endyy.setBackground(new Color(255,255,255));
					if(itemName.equals("txt_endyy")){
						chkEndyy();
					}	
				}
			});
		}
		return txt_endyy;
	}
	//終了日（月）
	private JTextField getEndmm() {
		if (txt_endmm == null) {
			txt_endmm= new JTextField();
			txt_endmm.setBounds(250, 35, 29, 24);
			txt_endmm.enableInputMethods(false);
			txt_endmm.setHorizontalAlignment(SwingConstants.RIGHT);

			// Same Enter handling as the other date fields.
			txt_endmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode()==KeyEvent.VK_ENTER){
						if(checkItem()==0){
							startDisplay();
							grp="G99";
							setGroup(grp);
						}					
					}
				}   
			});
			// Checks the end month on focus loss through chkEndmm.
			txt_endmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName="txt_endmm";
					txt_endmm.setBackground(new Color(255,255,0));
					txt_endmm.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_endmm.setBackground(new Color(255,255,255));
					if(itemName.equals("txt_endmm")){
						chkEndmm();
					}	
				}
			});
		}
		return txt_endmm;
	}
	//終了日（日）
	private JTextField getEnddd() {
		if (txt_enddd == null) {
			txt_enddd= new JTextField();
			txt_enddd.setBounds(280, 35, 29, 24);
			txt_enddd.enableInputMethods(false);
			txt_enddd.setHorizontalAlignment(SwingConstants.RIGHT);

			// Same Enter handling as the other date fields.
			txt_enddd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode()==KeyEvent.VK_ENTER){
						if(checkItem()==0){
							startDisplay();
							grp="G99";
							setGroup(grp);
						}					
					}
				}   
			});		
			// Checks the end day on focus loss through chkEnddd.
			txt_enddd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName="txt_enddd";
					txt_enddd.setBackground(new Color(255,255,0));
					txt_enddd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_enddd.setBackground(new Color(255,255,255));
					if(itemName.equals("txt_enddd")){
						chkEnddd();
					}	
				}
			});
		}
		return txt_enddd;
	}
	//出庫倉庫                                        
	private JComboBox<String> getCmb_otsoko() {
		// The combo is filled before setSelectedIndex(0), so index 0 is the blank entry that
		// createWhere reads as no shipping-warehouse condition.
		if (cmb_otsoko == null) {
			cmb_otsoko = new JComboBox<String>();
			cmb_otsoko.setBounds(310, 35, 89, 24);
			cmb_otsoko.setBackground(Color.white);

			setCboSokoname(sv_insoko);									//入出庫名称コンボボックス設定
			cmb_otsoko.setSelectedIndex(0);							//選択項目

			cmb_otsoko.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode()==KeyEvent.VK_ENTER){
						if(checkItem()==0){
							startDisplay();
							grp="G99";
							setGroup(grp);
						}					
					}
				}   
			});
			// The focus-lost check calls chkInsoko, which always returns 0, so the selection is
			// never rejected.
			cmb_otsoko.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName="cmb_otsoko";
					cmb_otsoko.setBackground(new Color(255,255,0));
				}
				public void focusLost(FocusEvent e) {
					cmb_otsoko.setBackground(new Color(255,255,255));
					if(itemName.equals("cmb_otsoko")){
						chkInsoko();
					}
				}
			});
		}
		return cmb_otsoko;
	}

	/**
	 * Zero-width field that is focusable only in G99, so it holds keyboard focus while results are
	 * shown. Its Enter is the only way back to G01 and clears both tables first, so the next query
	 * starts from empty models.
	 */
	private JTextField getTxtent() {
		if (txt_ent == null) {
			txt_ent= new JTextField();
			txt_ent.setBounds(760, 10, 0, 19);
			txt_ent.setBackground(new Color(255,255,220));
			txt_ent.setHorizontalAlignment(SwingConstants.RIGHT);

			txt_ent.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode()==KeyEvent.VK_ENTER){
						clearTable();
						grp="G01";
						setGroup(grp);
					}
				}   
			});
		}
		return txt_ent;
	}
	
	/**
	 * The getters must run here before any direct use of the fields: the date setText calls,
	 * lockAll and setGroup all dereference them. setSokoName comes after getInsoko because it
	 * writes into txt_insoko.
	 */
	private void setItem(){

		lbl_otsoko= new JLabel();																		//倉庫コード
		lbl_otsoko.setBounds(20, 15, 89, 19);
		lbl_otsoko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_otsoko.setBackground(new Color(230,230,230));
		lbl_otsoko.setOpaque(true);
		lbl_otsoko.setBorder(new LineBorder(Color.BLACK));
		lbl_otsoko.setText("出庫倉庫");

		lbl_ymd = new JLabel();																			//日付
		lbl_ymd.setBounds(110, 15, 199, 19);
		lbl_ymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ymd.setBackground(new Color(230,230,230));
		lbl_ymd.setOpaque(true);
		lbl_ymd.setBorder(new LineBorder(Color.BLACK));
		lbl_ymd.setText("日　　　付");
		
		lbl_fromto = new JLabel();																		//期間区切り
		lbl_fromto.setBounds(200, 35, 19, 24);
		lbl_fromto.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_fromto.setBackground(new Color(230,230,230));
		lbl_fromto.setOpaque(true);
		lbl_fromto.setBorder(new LineBorder(Color.BLACK));
		lbl_fromto.setText("～");

		lbl_insoko= new JLabel();																		//倉庫コード
		lbl_insoko.setBounds(310, 15, 89, 19);
		lbl_insoko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_insoko.setBackground(new Color(230,230,230));
		lbl_insoko.setOpaque(true);
		lbl_insoko.setBorder(new LineBorder(Color.BLACK));
		lbl_insoko.setText("入庫倉庫");

		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 60, 300, 19);
		lbl_msg.setText("");
		lbl_msg.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_msg.setForeground(Color.red);								//文字色（赤）

		c.add(getJScrollPane1(),null);
		c.add(getJScrollPane2(),null);

		c.add(lbl_otsoko);																				//倉庫コード
		c.add(lbl_ymd);              																	//日付
		c.add(lbl_fromto);              																//期間区切り
		c.add(lbl_insoko);            																	//倉庫コード
		c.add(lbl_msg);               																	//メッセージ
		c.add(getInsoko(),null);
		c.add(getStryy(),null);
		c.add(getStrmm(),null);
		c.add(getStrdd(),null);
		c.add(getEndyy(),null);
		c.add(getEndmm(),null);
		c.add(getEnddd(),null);
		c.add(getCmb_otsoko(),null);
		c.add(getTxtent(),null);
		c.add(getRtn_btn(),null);

		setSokoName(sv_insoko);

		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;
		int wk_ymd = 0;

		wk_ymd = getItem.getNowymd();								//現在日取得
		// The date is split from an eight-digit yyyymmdd int. For example, 12345678 gives year 34
		// (345678/10000), month 56 (5678/100) and day 78. Integer.toString adds no leading zeros.
		wk_yy = (wk_ymd % 1000000) / 10000;
		wk_mm = (wk_ymd % 10000) / 100;
		wk_dd = (wk_ymd % 100);

		txt_endyy.setText(Integer.toString(wk_yy));					//終了日をデフォルトセット
		txt_endmm.setText(Integer.toString(wk_mm));
		txt_enddd.setText(Integer.toString(wk_dd));

		// calcDate is called with "before" and 7 on the packed date. Its result is split the same
		// way to give the default start date, so the default range ends on the current date.
		wk_ymd = calcRtn.calcDate("before",wk_ymd,7);		//7日前の日取得
		wk_yy = (wk_ymd % 1000000) / 10000;
		wk_mm = (wk_ymd % 10000) / 100;
		wk_dd = (wk_ymd % 100);

		txt_stryy.setText(Integer.toString(wk_yy));					//開始日をデフォルトセット
		txt_strmm.setText(Integer.toString(wk_mm));
		txt_strdd.setText(Integer.toString(wk_dd));

		// Removes the initial blank row from both models before the first G01 state.
		clearTable();
		grp="G01";
		setGroup(grp);
	}
	//ロック全部
	private void lockAll(){
		// Turns every input off so setGroup only needs to re-enable what the chosen group allows.
		rtn_btn.setEnabled(false); 

		txt_stryy.setFocusable(false);
		txt_strmm.setFocusable(false);
		txt_strdd.setFocusable(false);
		txt_endyy.setFocusable(false);
		txt_endmm.setFocusable(false);
		txt_enddd.setFocusable(false);

		cmb_otsoko.setFocusable(false);
		txt_ent.setFocusable(false);
		cmb_otsoko.setEnabled(false);
	}
	//グループ設定
	private void setGroup(String grp){
		// G01 enables the date fields, combo and return button, then focuses the start year. G99
		// leaves the filters locked and focuses the hidden Enter field. Any other group string
		// leaves everything but the tables locked.
		lockAll();
		if (grp.equals("G01")) {
			rtn_btn.setEnabled(true); 

			txt_stryy.setFocusable(true);
			txt_strmm.setFocusable(true);
			txt_strdd.setFocusable(true);
			txt_endyy.setFocusable(true);
			txt_endmm.setFocusable(true);
			txt_enddd.setFocusable(true);

			cmb_otsoko.setFocusable(true);
			cmb_otsoko.setEnabled(true);

			txt_stryy.requestFocusInWindow();
		}
		if (grp.equals("G99")) {
			rtn_btn.setEnabled(true); 
			txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();
		}
	}
	//明細クリア
	private void clearTable(){
		// Rows are removed from the last index down so the remaining indexes never shift mid-loop.
		// Both models are cleared together to keep them aligned for the row-click lookup.
		for (int i=model1.getRowCount()-1;  i>=0; i--) {
			model1.removeRow(i);
		}
		for (int i=model2.getRowCount()-1;  i>=0; i--) {
			model2.removeRow(i);
		}
	}
	//エラーメッセージ設定
	private int setRtnCode(ItemCheck lnkobj){

		// Turns an ItemCheck result into 0 or 1 and shows or clears the red message. Every check
		// goes through here, so the label always reflects the latest check.
		int rtncode=0;
		if (lnkobj.getRtncode()==0) {
			lbl_msg.setText("");						//ソフトメッセージクリア
			rtncode=0;
		}else{
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode=1;
		}
		return rtncode;
	}
	//開始日（年）チェック
	private int chkStryy(){

		// A blank field is accepted here and left for chkStrymd and createWhere to handle. A
		// non-blank value goes to checkYear, and failure returns 1 with its message already shown.
		if (txt_stryy.getText().length() == 0){
			//空欄の場合
		}else{
			if (setRtnCode(itemCheck.checkYear(txt_stryy.getText(),"年"))!=0){
				return 1;
			}
		}
		//正常
		itemCheck =  new ItemCheck(0,"");
		// itemCheck is replaced by a fresh ItemCheck(0,""), so passing this call clears any
		// earlier message.
		setRtnCode(itemCheck);
		return 0;
	}
	//開始日（月）チェック
	private int chkStrmm(){

		if (txt_strmm.getText().length() == 0){
			//空欄の場合
		}else{
			if (setRtnCode(itemCheck.checkMonth(txt_strmm.getText(),"月"))!=0){
				return 1;
			}
		}
		//正常
		itemCheck =  new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	//開始日（日）チェック
	private int chkStrdd(){

		if (txt_strdd.getText().length() == 0){
			//空欄の場合
		}else{
			if (setRtnCode(itemCheck.checkDay(txt_strdd.getText(),"日"))!=0){
				return 1;
			}
		}
		//正常
		itemCheck =  new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	//日付型チェック（開始日）
	private int chkStrymd(){
		int wk_yy = 0;
		// A field that does not parse, such as a blank one, is treated as 0, so an all-blank start
		// date counts as no start date.
		try { wk_yy = Integer.parseInt(txt_stryy.getText());	}catch(NumberFormatException e){}
		int wk_mm = 0;
		try { wk_mm = Integer.parseInt(txt_strmm.getText());	}catch(NumberFormatException e){}
		int wk_dd = 0;
		try { wk_dd = Integer.parseInt(txt_strdd.getText());	}catch(NumberFormatException e){}

		if ((wk_yy == 0)&&(wk_mm == 0)&&(wk_dd == 0)){
			//正常
			itemCheck =  new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}else{
			// The two-digit year is offset by 2000 and packed as yyyymmdd. A partly filled date
			// still reaches checkYmd; for example, only month 4 gives 20000400.
			int wk_ymd = ((wk_yy + 2000) * 10000) + (wk_mm * 100) + wk_dd;			

			String strymd = Integer.toString(wk_ymd);

			if (setRtnCode(itemCheck.checkYmd(strymd,"開始年月日"))!=0){
				return 1;
			}		
		}
		//正常
		itemCheck =  new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	//終了日（年）チェック
	private int chkEndyy(){

		if (txt_endyy.getText().length() == 0){
			//空欄の場合
		}else{
			if (setRtnCode(itemCheck.checkYear(txt_endyy.getText(),"年"))!=0){
				return 1;
			}
		}
		//正常
		itemCheck =  new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	//終了日（月）チェック
	private int chkEndmm(){

		if (txt_endmm.getText().length() == 0){
			//空欄の場合
		}else{
			if (setRtnCode(itemCheck.checkMonth(txt_endmm.getText(),"月"))!=0){
				return 1;
			}
		}
		//正常
		itemCheck =  new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	//終了日（日）チェック
	private int chkEnddd(){

		if (txt_enddd.getText().length() == 0){
			//空欄の場合
		}else{
			if (setRtnCode(itemCheck.checkDay(txt_enddd.getText(),"日"))!=0){
				return 1;
			}
		}
		//正常
		itemCheck =  new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	//日付型チェック（終了日）
	private int chkEndymd(){
		// Same parsing and packing as chkStrymd, applied to the end-date fields with the end-date
		// label.
		int wk_yy = 0;
		try {	wk_yy = Integer.parseInt(txt_endyy.getText());	}catch(NumberFormatException e){}
		int wk_mm = 0;
		try {	wk_mm = Integer.parseInt(txt_endmm.getText());	}catch(NumberFormatException e){}
		int wk_dd = 0;
		try {	wk_dd = Integer.parseInt(txt_enddd.getText());	}catch(NumberFormatException e){}

		if ((wk_yy == 0)&&(wk_mm == 0)&&(wk_dd == 0)){
			//正常
			itemCheck =  new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}else{
			int wk_ymd = ((wk_yy + 2000) * 10000) + (wk_mm * 100) + wk_dd;			

			String strymd = Integer.toString(wk_ymd);

			if (setRtnCode(itemCheck.checkYmd(strymd,"終了年月日"))!=0){
				return 1;
			}		
		}
		//正常
		itemCheck =  new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	//倉庫コードチェック
	private int chkInsoko(){

		// Always reports success, so the combo has no validation.
		return 0;
	}
	//倉庫名設定
	private void setSokoName(int lnk_soko){
		// Looks up the warehouse master by code and shows sk_ryk, or a blank when readSequential
		// returns null. closeDB sits in finally so the connection is closed on success and on
		// SQLException.
		int sv_soko = lnk_soko;
		try {
			dbSoknam = new DbSoknam();									//インスタンス化
			dtSoknam = null;

			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + "  *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  soknam_m ";
			sqlQuery = sqlQuery + " WHERE ";
			sqlQuery = sqlQuery + "  sk_code = " + sv_soko;

			dtSoknam = dbSoknam.readSequential(sqlQuery,prgname);	//DB読込

			if(dtSoknam != null){
				txt_insoko.setText(dtSoknam.getString("sk_ryk"));	//表示
			}else{
				txt_insoko.setText("");
			}
		} catch (SQLException e){
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		}finally{
			dbSoknam.closeDB(prgname);    									//DB（dbParts）のクローズ//
		}	
	}
	//入出庫名コンボボックスセット
	private void setCboSokoname(int lnk_soko){

		// The list is rebuilt from scratch, with a blank entry at index 0 ahead of the names, so
		// repeated calls do not accumulate items.
		cmb_otsoko.removeAllItems();					//コンボボックスのリストを空にする

		cmb_otsoko.addItem("");							//ブランク設定

		GetCboSokoname getCboSokoname = new GetCboSokoname();
		// The helper object returned for this warehouse code supplies both the ordered names and
		// the name-to-code table. Both fields are replaced together so they stay consistent.
		getCboSokoname = getCboSokoname.setCboSokoname(lnk_soko);

		vecCmbSokoName = getCboSokoname.getVecSokoname();
		hasCmbSokoName = getCboSokoname.getHasCmbSokoName();

		for(int i = 0; i < vecCmbSokoName.size(); i++){
			cmb_otsoko.addItem(vecCmbSokoName.get(i));    		
		}
	}
	//入力項目チェック
	private int checkItem(){

		// Setting "enter" first means that when a failing check moves focus, the losing field's
		// focus-lost handler does not run its check again and overwrite the message.
		itemName="enter";

		// Checks run start parts, start date, end parts, end date, and stop at the first failure.
		// Combined-date failures put focus on the year field.
		if (chkStryy()!=0){txt_stryy.requestFocusInWindow();return 1;}							//開始日（年）チェック
		if (chkStrmm()!=0){txt_strmm.requestFocusInWindow();return 1;}							//開始日（月）チェック
		if (chkStrdd()!=0){txt_strdd.requestFocusInWindow();return 1;}							//開始日（日）チェック
		if (chkStrymd()!=0){txt_stryy.requestFocusInWindow();return 1;}							//開始日（日付）チェック
		if (chkEndyy()!=0){txt_endyy.requestFocusInWindow();return 1;}							//終了日（年）チェック
		if (chkEndmm()!=0){txt_endmm.requestFocusInWindow();return 1;}							//終了日（月）チェック
		if (chkEnddd()!=0){txt_enddd.requestFocusInWindow();return 1;}							//終了日（日）チェック
		if (chkEndymd()!=0){txt_endyy.requestFocusInWindow();return 1;}							//日付型チェック

		return 0;
	}
	//表示処理
	private void startDisplay(){
		// The models are not cleared here; they were emptied on every path into G01, so each query
		// fills empty tables.
		row = 0;																									//対象件数
		old_denno = "";

		try {
			daoSelect = new DaoSelect();                                                        		//インスタンス化
			dbSoknam = new DbSoknam();
			dtRuisk = null;
			dtSoknam = null;

			//SQL文
			sqlQuery = "";
			// Lines are ordered by rh_denno so the lines of one slip are adjacent, which the
			// slip-number blanking in setDisplay needs. The row count is capped by
			// GyomCommon.listLimit.
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " ruisk_v";
			sqlQuery = sqlQuery + createWhere();
			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + " ruisk_v.rh_denno";
			sqlQuery = sqlQuery + " LIMIT";
			sqlQuery = sqlQuery + " " + GyomCommon.listLimit;

			// dbSoknam is opened alongside daoSelect because setDisplay runs its per-row warehouse
			// lookup on it. Both are closed in finally.
			dtRuisk = daoSelect.readSequential(sqlQuery,prgname);    			//DB読込

			while (dtRuisk != null) {
				// Lines whose product code is "ZEI" are not displayed, but old_denno is still
				// updated below, so the next line of the same slip still gets a blank slip number.
				if(!dtRuisk.getString("rb_shocod").equals("ZEI")){
					setDisplay(dtRuisk);
				}
				//IDキー退避
				old_denno = dtRuisk.getString("rh_denno");
				//次レコード読み込み
				dtRuisk = daoSelect.readNext();
			}

			//セルレンダラー設定
			jTable1.setDefaultRenderer(Object.class,new MyRenderer());

		} catch (SQLException e){
			// The failure is logged with the SQL text and also shown in the message label. Rows
			// already added stay in the tables.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			lbl_msg.setText(msg);
			e.printStackTrace();
		}finally{
			daoSelect.closeDB(prgname);    									//DB（dbParts）のクローズ//
			dbSoknam.closeDB(prgname);
		}
	}
	//SQLのwhere句の作成
	private String createWhere(){
		// Every query is limited to 'NK' transactions for the caller's receiving warehouse. The
		// date bounds are inclusive and are added only when all three parts of that date are
		// non-blank.
		String sqlWhere = "";
		int wk_yy = 0;								//年
		int wk_mm = 0;								//月
		int wk_dd = 0;								//日
		int wk_ymd = 0;								//年月日

		//whereｺﾝﾋﾟｰﾙ
		sqlWhere = sqlWhere + " WHERE";
		sqlWhere = sqlWhere + "     ruisk_v.rh_trisyu = 'NK'";						//取引種別
		sqlWhere = sqlWhere + " AND ruisk_v.rh_torcod = " + sv_insoko;

		//開始日
		if(txt_stryy.getText().length() != 0 && txt_strmm.getText().length() != 0 && txt_strdd.getText().length() != 0){
			// Packs the date the same way as chkStrymd, year offset by 2000 then yyyymmdd, so it
			// compares numerically with rh_syuymd.
			wk_yy = Integer.parseInt(txt_stryy.getText());
			wk_mm = Integer.parseInt(txt_strmm.getText());
			wk_dd = Integer.parseInt(txt_strdd.getText());

			wk_ymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;

			sqlWhere = sqlWhere + " AND ruisk_v.rh_syuymd >= " + wk_ymd;
		}
		//終了日
		if(txt_endyy.getText().length() != 0 && txt_endmm.getText().length() != 0 && txt_enddd.getText().length() != 0){
			wk_yy = Integer.parseInt(txt_endyy.getText());
			wk_mm = Integer.parseInt(txt_endmm.getText());
			wk_dd = Integer.parseInt(txt_enddd.getText());

			wk_ymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;

			sqlWhere = sqlWhere + " AND ruisk_v.rh_syuymd <= " + wk_ymd;
		}
		//出庫倉庫
		if(cmb_otsoko.getSelectedIndex() !=0 ){                  
			sqlWhere = sqlWhere + " AND ruisk_v.rh_noncod = " + hasCmbSokoName.get(cmb_otsoko.getSelectedItem());	   
		}

		return sqlWhere;
	}

	//表示設定
	private void setDisplay(ResultSet dtRuisk) throws SQLException{
		// chk_denno stays null unless the slip changes, so only the first line of each slip shows
		// its number in the visible table.
		String wrk_denno = null;	//表示不可
		String chk_denno = null;
		String chk_soko = null;
		String chk_syuymd = null;
		String chk_shocod = null;
		String chk_shonam = null;
		String chk_ktban = null;
		String chk_suryo = null;

		// The full slip number is kept regardless of blanking and goes into model2, where the
		// row-click handler reads it.
		wrk_denno = dtRuisk.getString("rh_denno");		//表示ﾌｨｰﾙﾄﾞ以外
		//伝票番号
		if (!dtRuisk.getString("rh_denno").equals(old_denno)) {
			chk_denno = dtRuisk.getString("rh_denno");
		}
		//入庫日
		int wk_mm = (dtRuisk.getInt("rh_syuymd") % 10000) / 100;
		int wk_dd = (dtRuisk.getInt("rh_syuymd") % 100);

		chk_syuymd = edtRtn.intFixString(wk_mm, 2) +"."+ edtRtn.intFixString(wk_dd, 2);

		//商品コード
		chk_shocod = dtRuisk.getString("rb_shocod");
		//商品名
		chk_shonam = dtRuisk.getString("rb_shonam");
		//型番･規格
		chk_ktban = dtRuisk.getString("rb_ktban");
		//数量
		chk_suryo = edtRtn.doubleToString(dtRuisk.getDouble("rb_suryo"), 8, GyomCommon.pnt_su);		

		// Looks up the shipping warehouse name for each line on the dbSoknam connection opened by
		// startDisplay. A null result gives a blank name.
		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + "  *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  soknam_m ";
		sqlQuery = sqlQuery + " WHERE ";
		sqlQuery = sqlQuery + "  sk_code = " + dtRuisk.getInt("rh_noncod");

		dtSoknam = dbSoknam.readSequential(sqlQuery,prgname);		//DB読込

		if(dtSoknam != null){
			chk_soko = dtSoknam.getString("sk_name");
		}else{
			chk_soko = "";
		}

		//１行分格納
		model1.addRow(new Object[]{chk_denno,chk_soko,chk_syuymd,chk_shocod,chk_shonam,chk_ktban,chk_suryo});
		// Added right after the model1 row so both models keep the same row index.
		model2.addRow(new Object[]{wrk_denno});
		//レコード数アップ
		row++; 
	}
	//レンダラ(テーブルセルの表示形式設定)
	private static class MyRenderer extends DefaultTableCellRenderer{ 
		private static final long serialVersionUID = 1L;
		//getTableCellRendererComponent=overrideﾒｿｯﾄﾞ
		public Component getTableCellRendererComponent
		(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			//列ごとに配置指定
			switch(column){

			// Cases 0 and 2 fall through to the same centering.
			case 0 :                                												//伝票№ 中央寄せ
			case 2 : 													//入庫日 中央寄せ
				setHorizontalAlignment(JLabel.CENTER); 	
				break; 

			case 6 :                                        			//数量 右寄せ
				setHorizontalAlignment(JLabel.RIGHT); 	
				break;                                                            	

			default :									//その他 左寄せ
				setHorizontalAlignment(JLabel.LEFT);
				break; 
			}
			//縞々設定
			if(row % 2 == 0){
				setBackground(new Color(255,255,255));
			}else{
				setBackground(new Color(245,245,245));
			}
			// スーパークラスのメソッドを呼び出す 
			return super.getTableCellRendererComponent(table,value,isSelected,hasFocus, row, column); 
		} 
	}
}
