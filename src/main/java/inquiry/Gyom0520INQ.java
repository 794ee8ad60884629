/*
 * Shows a search dialog listing jhzan_v lines with type 'SK' and jb_suryo above jb_genka for one
 * incoming warehouse, filtered by an optional start and end date and an optional outgoing
 * warehouse. Enter on any condition field validates every field, builds a WHERE clause and reads
 * the rows. It then fills a visible grid plus a hidden one-column table that holds each line's
 * full slip number at the same row index. Clicking a row copies that number into the static denno
 * and hides the dialog. Controls switch between group G01 (entering conditions) and G99 (viewing
 * results, where Enter on a zero-width field clears the grids and returns to G01).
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

public class Gyom0520INQ extends JDialog {

	//----------------- Field ---------------------------//

	private static final long serialVersionUID = 1L;

	//program name
	private String prgname="Gyom0520INQ";

	/**
	 * Content pane with a null layout, so every component appears only at the coordinates given to
	 * its setBounds call.
	 */
	private Container c			=null;

	/**
	 * Name of the field that last gained focus. Each focus-lost handler validates only while this
	 * still holds its own name. checkItem sets it to "enter" so that moving focus during a full
	 * check does not run a second check.
	 */
	private String	itemName	=null;

	//create sql
	private String sqlQuery		=null;
	//group
	private String grp=null;

	//button
	private JButton rtn_btn=null;

	//jTable1
	private JTable jTable1=null;
	private JScrollPane jScrollPane1=null;
	/**
	 * Model for the visible grid. Rows are added in step with model2, so a row index refers to the
	 * same record in both tables.
	 */
	private DefaultTableModel model1;
	private String[] cname1={"伝票№","出庫倉庫","出庫日","商品コード","商品","型番･規格","数量"};
	/**
	 * Placeholder first row. clearTable removes it in setItem before any search runs.
	 */
	private String[][] rowData1={{"","","","","",""}};

	//jTable2
	private JTable jTable2=null;
	private JScrollPane jScrollPane2=null;
	private DefaultTableModel model2;
	private String[] cname2={"伝票№"};
	/**
	 * Placeholder row for the hidden table, removed by the same clearTable call as model1's.
	 */
	private String[][] rowData2={{""}};

	//入荷倉庫
	private JTextField txt_insoko=null;

	//日　付
	private JTextField txt_stryy=null;
	private JTextField txt_strmm=null;
	private JTextField txt_strdd=null;
	private JTextField txt_endyy=null;
	private JTextField txt_endmm=null;
	private JTextField txt_enddd=null;

	//出庫倉庫
	private JComboBox<String> cmb_otsoko=null;

	//hiddenT
	private JTextField txt_ent=null;

	//ラベル
	private JLabel lbl_insoko=null;
	private JLabel lbl_ymd=null;
	private JLabel lbl_fromto=null;
	private JLabel lbl_otsoko=null;
	private JLabel lbl_msg=null;

	//入荷倉庫
	private int sv_insoko=0;

	/**
	 * Count of records written by setDisplay in the current search, reset to 0 at the start of
	 * startDisplay.
	 */
	private int row; 						//読込レコードエリア

	/**
	 * Set only by a row click. Being static, it keeps its value after the dialog is hidden or
	 * disposed and is shared by every instance of this class.
	 */
	public static String denno;

	/**
	 * Slip number of the record read just before the current one, updated for every record
	 * including skipped ZEI rows. setDisplay compares against it to print the number only on the
	 * first line of each slip.
	 */
	public String old_denno;

	//Other
	private DbSoknam dbSoknam;

	/**
	 * Reads jhzan_v with readSequential and then readNext. It is created anew for each search and
	 * closed in that search's finally block.
	 */
	private DaoSelect daoSelect;

	private ResultSet dtJhzan;

	/**
	 * Result of the most recent warehouse-name lookup, replaced on every call to readSequential.
	 */
	private ResultSet dtSoknam;

	private GetItem getItem = new GetItem();

	private ItemCheck itemCheck = new ItemCheck();

	private EdtItem edtRtn = new EdtItem();

	private CalcRtn calcRtn = new CalcRtn();

	private GetWindowSize size = new GetWindowSize();

	private LogWrite logWrite = new LogWrite();

	//comboBox
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();
	/**
	 * Outgoing warehouse names in combo order after the leading blank entry. hasCmbSokoName maps
	 * each name back to the code used in the WHERE clause.
	 */
	private Vector<String> vecCmbSokoName = new Vector<String>();

	//----------------- End Field -----------------------//

	//----------------- Constructor ---------------------//

	public Gyom0520INQ(JDialog owner, String title, boolean modal,int lnk_insoko) {
		// The owner and modality are fixed here, before the look and feel, size and contents are
		// applied.
		super(owner, title, modal);

		// Incoming warehouse code. It fixes the jh_noncod filter, the name shown in txt_insoko and
		// the entries loaded into the outgoing warehouse combo.
		sv_insoko = lnk_insoko;

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

		//画面サイズの取得
		size = new GetWindowSize();
		// The base size 970x640 is passed with the OS name, and the returned width and height are
		// used as the dialog size.
		int[] dimension = size.calcSize(GyomCommon.os_name,970,640);
		setSize(dimension[0],dimension[1]);

		//centerize
		this.setLocationRelativeTo(null);

		c=this.getContentPane();
		c.setBackground(new Color(245, 245, 245));
		// With no layout manager, later components keep exactly the bounds set in their getters
		// and in setItem.
		c.setLayout(null);

		//ITEMネーム
		itemName="";

		//画面表示
		setItem();
		// For a modal dialog this call returns only once the dialog is hidden, by a row click or
		// by the return button. So denno is already set when the constructor finishes after a row
		// click.
		setVisible(true);
	}

	//----------------- Void Method ---------------------//

	/**
	 * 　戻る　button
	 * @return rtn_btn
	 */
	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn=new JButton();
			rtn_btn.setBounds(850,10,100,30);

			rtn_btn.setText("戻　る");
			// Not focusable, so keyboard focus stays on the input fields or on txt_ent.
			rtn_btn.setFocusable(false);

			// Leaves denno unchanged from its earlier value. Unlike the row click, this also
			// disposes the dialog.
			rtn_btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0){
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	/**
	 * jScrollPane1(前伝票情報)
	 * @return jScrollPane1
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setBounds(20,80,930,510);
			// Built lazily, so the first call also creates jTable1 and model1, which clearTable
			// needs.
			jScrollPane1.setViewportView(getJTable1());
		}
		return jScrollPane1;
	}

	/**
	 * jTable1(前伝票情報)
	 * @return jTable1
	 */
	private JTable getJTable1() {
		if (jTable1 == null) {

			// Every cell is read-only, so a click only selects a row and never opens an editor.
			model1 = new DefaultTableModel(rowData1, cname1) {
				private static final long serialVersionUID = 1L;
				@Override
				public boolean isCellEditable(int row, int column) {
					// 編集不可
					return false;
				}
			};

			jTable1 = new JTable(model1);

			JTableHeader jHeader = jTable1.getTableHeader();
			// Resizing and reordering are off, so column indexes stay fixed and match the switch
			// in MyRenderer (0 slip, 2 date, 6 quantity).
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);

			jTable1.setRowHeight(20);
			// With auto-resize off, the preferred widths below are the actual widths, and the grid
			// scrolls sideways if their total exceeds the pane.
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(90); 	//伝票№
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(80); 	//出庫倉庫
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(50); 	//出庫日
			jTable1.getColumnModel().getColumn(3).setPreferredWidth(150); 	//商品コード
			jTable1.getColumnModel().getColumn(4).setPreferredWidth(250); 	//商品
			jTable1.getColumnModel().getColumn(5).setPreferredWidth(220); 	//型番･規格
			jTable1.getColumnModel().getColumn(6).setPreferredWidth(70); 	//数量

			// Not focusable, so in G99 Enter keeps reaching txt_ent even after a row is clicked.
			jTable1.setFocusable(false);

			jTable1.addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e){
					// The index selected in jTable1 is read from jTable2. jTable1 shows the slip
					// number only on a slip's first line, while jTable2 holds it for every line at
					// the same index. A value of -1 means nothing is selected.
					int i=jTable1.getSelectedRow();
					if(i!=-1){
						denno=(String)jTable2.getValueAt(i,0);
						// The dialog is only hidden here, not disposed, and setVisible(false) is
						// what lets a modal constructor return.
						setVisible(false);
					}
				}
			});

		}
		return jTable1;
	}

	/**
	 * jScrollPane2(入力伝票番号)
	 * @return jScrollPane2
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			// The pane only holds jTable2 and is hidden.
			jScrollPane2 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane2.setBounds(950,80,90,510);
			jScrollPane2.setViewportView(getJTable2());
			// The pane and its table are never shown. They only store the full slip number of each
			// grid row.
			jScrollPane2.setVisible(false);
		}
		return jScrollPane2;
	}

	/**
	 * jTable2(入力伝票番号)
	 * @return jTable2
	 */
	private JTable getJTable2() {
		if (jTable2 == null) {

			model2 = new DefaultTableModel(rowData2, cname2) {
				private static final long serialVersionUID = 1L;
				@Override
				public boolean isCellEditable(int row, int column) {
					// 編集不可
					return false;
				}
			};

			jTable2 = new JTable(model2);
			jTable2.setRowHeight(20);
			jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable2.getColumnModel().getColumn(0).setPreferredWidth(90); 	//伝票№

			jTable2.setVisible(false);

		}
		return jTable2;
	}

	/**
	 * 入荷倉庫
	 * @return txt_insoko
	 */
	private JTextField getInsoko() {
		if (txt_insoko == null) {
			txt_insoko=new JTextField();
			txt_insoko.setBounds(20,35,89,24);
			// Display only: setSokoName fills it, and it can never take focus.
			txt_insoko.setFocusable(false);
		}
		return txt_insoko;
	}

	/**
	 * 日付開始年
	 * @return txt_stryy
	 */
	private JTextField getStryy() {
		if (txt_stryy == null) {
			txt_stryy=new JTextField();
			txt_stryy.setBounds(110,35,29,24);
			// Input methods are off, so keystrokes go straight into the field as plain digits.
			txt_stryy.enableInputMethods(false);
			txt_stryy.setHorizontalAlignment(JTextField.RIGHT);
			// Enter in any date field or in the combo runs the same sequence: checkItem, then
			// startDisplay only if every check passed, then G99 so focus moves to txt_ent.
			txt_stryy.addKeyListener(new KeyAdapter(){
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
			txt_stryy.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e) {
					itemName="txt_stryy";
					// Yellow marks the active field, and selectAll lets new typing replace the
					// whole value.
					txt_stryy.setBackground(new Color(255, 255, 0));
					txt_stryy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_stryy.setBackground(new Color(255, 255, 255));
					// Runs the single-field year check only if this field was still the last one
					// focused, so focus moves made by checkItem skip it.
					if(itemName.equals("txt_stryy")){
						chkStryy();
					}

				}
			});
		}
		return txt_stryy;
	}

	/**
	 * 日付開始月
	 * @return txt_strmm
	 */
	private JTextField getStrmm() {
		if (txt_strmm == null) {
			txt_strmm=new JTextField();
			txt_strmm.setBounds(140,35,29,24);
			txt_strmm.enableInputMethods(false);
			txt_strmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_strmm.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode()==KeyEvent.VK_ENTER){
						// A failed check leaves the screen in G01 with focus already moved to the
						// failing field by checkItem.
						if(checkItem()==0){
							startDisplay();
							grp="G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_strmm.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e) {
					itemName="txt_strmm";
					txt_strmm.setBackground(new Color(255, 255, 0));
					txt_strmm.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_strmm.setBackground(new Color(255, 255, 255));
					if(itemName.equals("txt_strmm")){
						// Shows or clears the month error in lbl_msg as soon as the user leaves
						// the field.
						chkStrmm();
					}

				}
			});
		}
		return txt_strmm;
	}

	/**
	 * 日付開始日
	 * @return txt_strdd
	 */
	private JTextField getStrdd() {
		if (txt_strdd == null) {
			txt_strdd=new JTextField();
			txt_strdd.setBounds(170,35,29,24);
			txt_strdd.enableInputMethods(false);
			txt_strdd.setHorizontalAlignment(JTextField.RIGHT);
			txt_strdd.addKeyListener(new KeyAdapter(){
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
			txt_strdd.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e) {
					itemName="txt_strdd";
					txt_strdd.setBackground(new Color(255, 255, 0));
					txt_strdd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_strdd.setBackground(new Color(255, 255, 255));
					if(itemName.equals("txt_strdd")){
						// Only the day value on its own is checked here; whether it forms a real
						// date with the month and year is left to chkStrymd during checkItem.
						chkStrdd();
					}
				}
			});
		}
		return txt_strdd;
	}

	/**
	 * 日付終了年
	 * @return txt_endyy
	 */
	private JTextField getEndyy() {
		if (txt_endyy == null) {
			txt_endyy=new JTextField();
			txt_endyy.setBounds(220,35,29,24);
			txt_endyy.enableInputMethods(false);
			txt_endyy.setHorizontalAlignment(JTextField.RIGHT);
			txt_endyy.addKeyListener(new KeyAdapter(){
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
			txt_endyy.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e) {
					itemName="txt_endyy";
					txt_endyy.setBackground(new Color(255, 255, 0));
					txt_endyy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_endyy.setBackground(new Color(255, 255, 255));
					if(itemName.equals("txt_endyy")){
						// End-date fields follow the same focus and Enter pattern as the
						// start-date fields.
						chkEndyy();
					}
				}
			});
		}
		return txt_endyy;
	}

	/**
	 * 日付終了月
	 * @return txt_endmm
	 */
	private JTextField getEndmm() {
		if (txt_endmm == null) {
			txt_endmm=new JTextField();
			txt_endmm.setBounds(250,35,29,24);
			txt_endmm.enableInputMethods(false);
			txt_endmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_endmm.addKeyListener(new KeyAdapter(){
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
			txt_endmm.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e) {
					itemName="txt_endmm";
					txt_endmm.setBackground(new Color(255, 255, 0));
					txt_endmm.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_endmm.setBackground(new Color(255, 255, 255));
					if(itemName.equals("txt_endmm")){
						chkEndmm();
					}
				}
			});
		}
		return txt_endmm;
	}

	/**
	 * 日付終了日
	 * @return txt_enddd
	 */
	private JTextField getEnddd() {
		if (txt_enddd == null) {
			txt_enddd=new JTextField();
			txt_enddd.setBounds(280,35,29,24);
			txt_enddd.enableInputMethods(false);
			txt_enddd.setHorizontalAlignment(JTextField.RIGHT);
			txt_enddd.addKeyListener(new KeyAdapter(){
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
			txt_enddd.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e) {
					itemName="txt_enddd";
					txt_enddd.setBackground(new Color(255, 255, 0));
					txt_enddd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_enddd.setBackground(new Color(255, 255, 255));
					if(itemName.equals("txt_enddd")){
						// An invalid day leaves its message in lbl_msg but does not keep focus in
						// the field; checkItem blocks the search later.
						chkEnddd();
					}
				}
			});
		}
		return txt_enddd;
	}

	/**
	 * 出荷倉庫
	 * @return cmb_otsoko
	 */
	private JComboBox<String> getCmb_otsoko() {
		if (cmb_otsoko == null) {
			cmb_otsoko = new JComboBox<String>();
			cmb_otsoko.setBounds(310,35,89,24);
			cmb_otsoko.setBackground(Color.white);
			// cmb_otsoko is assigned above, so setCboSokoname can fill it here. Index 0 is the
			// blank entry, which createWhere treats as no outgoing warehouse filter.
			setCboSokoname(sv_insoko);
			cmb_otsoko.setSelectedIndex(0);
			cmb_otsoko.addKeyListener(new KeyAdapter(){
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
			cmb_otsoko.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e) {
					itemName="cmb_otsoko";
					cmb_otsoko.setBackground(new Color(255, 255, 0));
				}
				public void focusLost(FocusEvent e) {
					cmb_otsoko.setBackground(new Color(255, 255, 255));
					if(itemName.equals("cmb_otsoko")){
						// chkInsoko always returns 0, so leaving the combo never produces an error
						// message.
						chkInsoko();
					}
				}
			});
		}
		return cmb_otsoko;
	}

	/**
	 * hiddenT
	 * @return txt_ent
	 */
	private JTextField getTxtent() {
		if (txt_ent == null) {
			txt_ent=new JTextField();
			// Zero width keeps this field out of sight while it can still take focus in G99, where
			// its only job is to catch Enter.
			txt_ent.setBounds(760,10,0,19);
			txt_ent.setBackground(new Color(255, 255, 220));
			txt_ent.setHorizontalAlignment(JTextField.RIGHT);
			txt_ent.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode()==KeyEvent.VK_ENTER){
						// Clears both grids before returning to G01, so the next search starts
						// from empty tables instead of adding rows after old ones.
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
	 * 初期Display
	 */
	private void setItem(){

		//label set
		//入庫倉庫
		lbl_insoko = new JLabel();
		lbl_insoko.setBounds(20,15,89,19);
		lbl_insoko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_insoko.setBackground(new Color(230, 230, 230));
		lbl_insoko.setOpaque(true);
		lbl_insoko.setBorder(new LineBorder(Color.BLACK));
		lbl_insoko.setText("入庫倉庫");

		//日付
		lbl_ymd = new JLabel();
		lbl_ymd.setBounds(110,15,199,19);
		lbl_ymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ymd.setBackground(new Color(230, 230, 230));
		lbl_ymd.setOpaque(true);
		lbl_ymd.setBorder(new LineBorder(Color.BLACK));
		lbl_ymd.setText("日　　　付");

		//日付から
		lbl_fromto = new JLabel();
		lbl_fromto.setBounds(200,35,19,24);
		lbl_fromto.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_fromto.setBackground(new Color(230, 230, 230));
		lbl_fromto.setOpaque(true);
		lbl_fromto.setBorder(new LineBorder(Color.BLACK));
		lbl_fromto.setText("～");

		//出庫倉庫
		lbl_otsoko = new JLabel();
		lbl_otsoko.setBounds(310,15,89,19);
		lbl_otsoko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_otsoko.setBackground(new Color(230, 230, 230));
		lbl_otsoko.setOpaque(true);
		lbl_otsoko.setBorder(new LineBorder(Color.BLACK));
		lbl_otsoko.setText("出庫倉庫");

		//メッセージ
		lbl_msg=new JLabel();
		lbl_msg.setBounds(20,60,300,19);
		lbl_msg.setText("");
		lbl_msg.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_msg.setForeground(Color.red);

		// Every getter runs here, so all controls exist before setSokoName writes to txt_insoko
		// and before setGroup calls lockAll, which uses every control.
		c.add(getJScrollPane1(),null);
		c.add(getJScrollPane2(),null);
		c.add(lbl_insoko);
		c.add(lbl_ymd);
		c.add(lbl_fromto);
		c.add(lbl_otsoko);
		c.add(lbl_msg);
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

		//日付
		//系システム日付の取得
		int wk_yy=0;
		int wk_mm=0;
		int wk_dd=0;
		int wk_ymd=0;
		// The current date is taken as an eight-digit yyyymmdd integer. Modulo 1000000 then divide
		// by 10000 keeps the two-digit year, modulo 10000 then divide by 100 gives the month, and
		// modulo 100 gives the day.
		wk_ymd=getItem.getNowymd();
		wk_yy=(wk_ymd%1000000)/10000;
		wk_mm=(wk_ymd%10000)/100;
		wk_dd=(wk_ymd%100);
		//最終日（当日）
		txt_endyy.setText(Integer.toString(wk_yy));
		txt_endmm.setText(Integer.toString(wk_mm));
		txt_enddd.setText(Integer.toString(wk_dd));
		//先頭日（最終日の７日前）
		wk_ymd=calcRtn.calcDate("before", wk_ymd, 7);
		wk_yy=(wk_ymd%1000000)/10000;
		wk_mm=(wk_ymd%10000)/100;
		wk_dd=(wk_ymd%100);
		txt_stryy.setText(Integer.toString(wk_yy));
		txt_strmm.setText(Integer.toString(wk_mm));
		txt_strdd.setText(Integer.toString(wk_dd));
		//グループ編集
		clearTable();
		grp="G01";
		setGroup(grp);

	}

	/**
	 * 全コントロールロック　処理
	 */
	private void lockAll(){
		//コントロール　あり
		rtn_btn.setEnabled(false);

		// Everything is locked first, and setGroup then unlocks only the controls of the requested
		// group.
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

	/**
	 * グループコントロール　処理
	 * @param grp
	 */
	private void setGroup(String grp){

		// Because lockAll runs first, any group name other than G01 or G99 leaves every control
		// locked. In G99 only the return button and txt_ent are usable.
		lockAll();

		if(grp.equals("G01")){
			//コントロール　あり
			rtn_btn.setEnabled(true);

			txt_stryy.setFocusable(true);
			txt_strmm.setFocusable(true);
			txt_strdd.setFocusable(true);
			txt_endyy.setFocusable(true);
			txt_endmm.setFocusable(true);
			txt_enddd.setFocusable(true);
			cmb_otsoko.setFocusable(true);

			cmb_otsoko.setEnabled(true);

			// Focus goes to the start year whenever the screen returns to input mode.
			txt_stryy.requestFocusInWindow();
		}

		if(grp.equals("G99")){
			//コントロール　あり
			rtn_btn.setEnabled(true);

			txt_ent.setFocusable(true);

			// Focus on the hidden field means the next Enter resets to G01 instead of running
			// another search.
			txt_ent.requestFocusInWindow();
		}

	}

	/**
	 * table リセット 処理
	 */
	private void clearTable(){
		//テーブル削除
		for(int i=model1.getRowCount()-1; 0<=i; i-- ){
			// Rows are removed from the last index down, so the indexes still to be removed stay
			// valid.
			model1.removeRow(i);
		}
		for(int i=model2.getRowCount()-1; 0<=i; i-- ){
			model2.removeRow(i);
		}
	}

	/**
	 * チェックリターンコード 処理
	 * @param lnkobj 引数(チェック結果)
	 * @return 0:正常、1異常
	 */
	private int setRtnCode(ItemCheck lnkobj){

		int rtncode=0;

		// Turns a check result into 0 or 1, showing its error message in lbl_msg on failure and
		// clearing lbl_msg on success.
		if(lnkobj.getRtncode()==0){
			lbl_msg.setText("");
			rtncode=0;
		}else{
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode=1;
		}
		return rtncode;

	}

	/**
	 * 開始年チェック 処理
	 * @return 0:正常、1:異常
	 */
	private int chkStryy(){

		// An empty year is accepted. Only non-empty text goes through checkYear, with "年" passed
		// for the message.
		if(!(txt_stryy.getText().length()==0)){
			if(setRtnCode(itemCheck.checkYear(txt_stryy.getText(),"年"))!=0){
				return 1;
			}
		}
		// On success itemCheck is replaced by a fresh passing result, and lbl_msg is cleared of
		// any earlier message.
		itemCheck=new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;

	}

	/**
	 * 開始月チェック 処理
	 * @return 0:正常、1:異常
	 */
	private int chkStrmm(){

		if(!(txt_strmm.getText().length()==0)){
			if(setRtnCode(itemCheck.checkMonth(txt_strmm.getText(),"月"))!=0){
				return 1;
			}
		}
		itemCheck=new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;

	}

	/**
	 * 開始日チェック 処理
	 * @return 0:正常、1:異常
	 */
	private int chkStrdd(){

		if(!(txt_strdd.getText().length()==0)){
			if(setRtnCode(itemCheck.checkDay(txt_strdd.getText(),"日"))!=0){
				return 1;
			}
		}
		itemCheck=new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;

	}

	/**
	 *開始日付チェック 処理
	 * @return 0:正常、1:異常
	 */
	private int chkStrymd(){

		// Empty or non-numeric text leaves the part at 0 instead of throwing.
		int wk_yy=0;
		try{
			wk_yy=Integer.parseInt(txt_stryy.getText());
		}catch(NumberFormatException e){
		}

		int wk_mm=0;
		try{
			wk_mm=Integer.parseInt(txt_strmm.getText());
		}catch(NumberFormatException e){
		}

		int wk_dd=0;
		try{
			wk_dd=Integer.parseInt(txt_strdd.getText());
		}catch(NumberFormatException e){
		}

		// All three parts being 0 or empty means no start date was given, and the check passes.
		if(wk_yy==0 && wk_mm==0 && wk_dd==0){
			itemCheck=new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}

		// Joins the parts as (2000+yy)*10000 + mm*100 + dd, giving a four-digit year followed by
		// two digits each for month and day. checkYmd then checks that combined value under the
		// label 開始年月日.
		int wk_ymd=(2000+wk_yy)*10000+(wk_mm*100)+wk_dd;
		String strymd=Integer.toString(wk_ymd);

		if(setRtnCode(itemCheck.checkYmd(strymd,"開始年月日"))!=0){
			return 1;
		}
		itemCheck=new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;

	}

	/**
	 * 完了年チェック 処理
	 * @return 0:正常、1:異常
	 */
	private int chkEndyy(){

		if(!(txt_endyy.getText().length()==0)){
			if(setRtnCode(itemCheck.checkYear(txt_endyy.getText(),"年"))!=0){
				return 1;
			}
		}
		itemCheck=new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;

	}

	/**
	 * 完了月チェック 処理
	 * @return 0:正常、1:異常
	 */
	private int chkEndmm(){

		if(!(txt_endmm.getText().length()==0)){
			if(setRtnCode(itemCheck.checkMonth(txt_endmm.getText(),"月"))!=0){
				return 1;
			}
		}
		itemCheck=new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;

	}

	/**
	 * 完了日チェック 処理
	 * @return 0:正常、1:異常
	 */
	private int chkEnddd(){

		if(!(txt_enddd.getText().length()==0)){
			if(setRtnCode(itemCheck.checkDay(txt_enddd.getText(),"日"))!=0){
				return 1;
			}
		}
		itemCheck=new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;

	}

	/**
	 *完了日付チェック 処理
	 * @return 0:正常、1:異常
	 */
	private int chkEndymd(){

		int wk_yy=0;
		try{
			wk_yy=Integer.parseInt(txt_endyy.getText());
		}catch(NumberFormatException e){
		}

		int wk_mm=0;
		try{
			wk_mm=Integer.parseInt(txt_endmm.getText());
		}catch(NumberFormatException e){
		}

		int wk_dd=0;
		try{
			wk_dd=Integer.parseInt(txt_enddd.getText());
		}catch(NumberFormatException e){
		}

		if(wk_yy==0 && wk_mm==0 && wk_dd==0){
			itemCheck=new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}

		// Same yyyymmdd construction as the start date, checked under the label 終了年月日.
		int wk_ymd=(2000+wk_yy)*10000+(wk_mm*100)+wk_dd;
		String strymd=Integer.toString(wk_ymd);

		if(setRtnCode(itemCheck.checkYmd(strymd,"終了年月日"))!=0){
			return 1;
		}
		itemCheck=new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;

	}

	/**
	 * 出荷倉庫チェック 処理
	 * @return 0:正常、1:異常
	 */
	private int chkInsoko(){

		// Always passes; no outgoing warehouse check is made.
		return 0;
	}

	/**
	 * 入荷倉庫名セット 処理
	 * @param lnk_soko 引数(入荷倉庫Code)
	 */
	private void setSokoName(int lnk_soko){

		int sv_soko=lnk_soko;
		try{
			dbSoknam=new DbSoknam();
			dtSoknam=null;

			sqlQuery="";
			sqlQuery=sqlQuery+" SELECT";
			sqlQuery=sqlQuery+"  *";
			sqlQuery=sqlQuery+" FROM";
			sqlQuery=sqlQuery+"  soknam_m ";
			sqlQuery=sqlQuery+" WHERE ";
			// The integer code is joined directly into the WHERE clause of the soknam_m lookup.
			sqlQuery=sqlQuery+"  sk_code = "+sv_soko;

			dtSoknam=dbSoknam.readSequential(sqlQuery,prgname);

			// A null result counts as no matching warehouse and blanks the field; otherwise its
			// sk_ryk value is shown.
			if(dtSoknam!=null){
				txt_insoko.setText(dtSoknam.getString("sk_ryk"));
			}else{
				txt_insoko.setText("");
			}

		}catch(SQLException e){
			String msg="データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
			e.printStackTrace();
			// On a SQL error the failure and the query text are logged, and the field keeps its
			// previous text. The finally block still closes the connection.
			return;
		}finally{
			dbSoknam.closeDB(prgname);
		}
	}

	/**
	 * 出荷倉庫名セット 処理
	 * @param lnk_soko 引数(入荷倉庫Code)
	 */
	private void setCboSokoname(int lnk_soko){

		// Rebuilds the list from scratch: a blank first entry, then the names that GetCboSokoname
		// returns for the given code. The name vector and the name-to-code map are kept for
		// createWhere.
		cmb_otsoko.removeAllItems();
		cmb_otsoko.addItem("");
		GetCboSokoname getCboSokoname=new GetCboSokoname();
		getCboSokoname=getCboSokoname.setCboSokoname(lnk_soko);
		vecCmbSokoName=getCboSokoname.getVecSokoname();
		hasCmbSokoName=getCboSokoname.getHasCmbSokoName();

		for(int i=0; i<vecCmbSokoName.size(); i++){
			cmb_otsoko.addItem(vecCmbSokoName.get(i));
		}

	}

	/**
	 * 画面チェック 処理
	 * @return 0:正常、1:異常
	 */
	private int checkItem(){

		// Set before any focus request, so the focus-lost handlers skip their own checks while
		// this method moves focus.
		itemName="enter";

		//開始年
		if(chkStryy()!=0){
			// Checks run in field order and stop at the first failure, putting focus on that
			// field. A failed combined date focuses its year field.
			txt_stryy.requestFocusInWindow();
			return 1;
		}
		//開始月
		if(chkStrmm()!=0){
			txt_strmm.requestFocusInWindow();
			return 1;
		}
		//開始日
		if(chkStrdd()!=0){
			txt_strdd.requestFocusInWindow();
			return 1;
		}
		//開始日付
		if(chkStrymd()!=0){
			txt_stryy.requestFocusInWindow();
			return 1;
		}
		//完了年
		if(chkEndyy()!=0){
			txt_endyy.requestFocusInWindow();
			return 1;
		}
		//完了月
		if(chkEndmm()!=0){
			txt_endmm.requestFocusInWindow();
			return 1;
		}
		//完了日
		if(chkEnddd()!=0){
			txt_enddd.requestFocusInWindow();
			return 1;
		}
		//完了日付
		if(chkEndymd()!=0){
			txt_endyy.requestFocusInWindow();
			return 1;
		}

		return 0;

	}

	/**
	 * 伝票情報の表示(メイン表示)
	 */
	private void startDisplay(){

		//簡単値の初期化
		row=0;
		// Reset before every search, so slip-number grouping and the row count start fresh.
		old_denno="";

		try{
			daoSelect=new DaoSelect();
			// Opened here because setDisplay looks up each record's outgoing warehouse name
			// through this connection while the main read is still open.
			dbSoknam=new DbSoknam();
			dtJhzan=null;
			dtSoknam=null;

			sqlQuery="";
			sqlQuery=sqlQuery+" SELECT";
			sqlQuery=sqlQuery+" *";
			sqlQuery=sqlQuery+" FROM";
			sqlQuery=sqlQuery+" jhzan_v ";
			sqlQuery=sqlQuery+createWhere();
			sqlQuery=sqlQuery+" ORDER BY";
			// Ordering by slip number keeps the lines of one slip next to each other, which the
			// old_denno comparison in setDisplay needs. LIMIT caps the row count at
			// GyomCommon.listLimit.
			sqlQuery=sqlQuery+" jhzan_v.jh_denno";
			sqlQuery=sqlQuery+" LIMIT";
			sqlQuery=sqlQuery+" " + GyomCommon.listLimit;

			dtJhzan=daoSelect.readSequential(sqlQuery,prgname);

			// readSequential and readNext return null when no row is left, which ends the loop.
			while(dtJhzan!=null){

				//消費税行(ZEI)は表示しない
				if(!dtJhzan.getString("jb_shocod").equals("ZEI")){
					// Only non-ZEI rows reach the grid, but old_denno is still updated below for
					// ZEI rows.
					setDisplay(dtJhzan);
				}
				old_denno=dtJhzan.getString("jh_jhno");
				dtJhzan=daoSelect.readNext();

			}

			//セルの配置・背景色
			jTable1.setDefaultRenderer(Object.class, new MyRenderer());

		}catch(SQLException e){
			String msg="データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
			// The message is also shown on screen. Rows added before the failure stay in the grid.
			lbl_msg.setText(msg);
			e.printStackTrace();
			return;
		}finally{
			// Both connections are closed whether the read succeeded or not.
			daoSelect.closeDB(prgname);
			dbSoknam.closeDB(prgname);
		}
	}

	/**
	 * SQL where文 作成 処理
	 * @return where文
	 */
	private String createWhere(){

		// Every search filters on type 'SK', on the incoming warehouse code and on jb_suryo being
		// greater than jb_genka. Date and outgoing warehouse conditions are added only when given.
		String sqlWhere="";
		sqlWhere=sqlWhere+" WHERE";
		//出荷データ
		sqlWhere=sqlWhere+"     jhzan_v.Jh_trisyu = 'SK'";
		//入荷倉庫
		sqlWhere=sqlWhere+" AND jhzan_v.jh_noncod = "+sv_insoko;
		//残データ
		sqlWhere=sqlWhere+" AND jhzan_v.jb_suryo > jhzan_v.jb_genka";

		//開始日付
		if(!(txt_stryy.getText().length()==0 || txt_strmm.getText().length()==0 || txt_strdd.getText().length()==0)){
			// A date bound is added only when all three parts are non-empty. The parts are joined
			// into yyyymmdd as in chkStrymd and compared with jh_syuymd, including the bound
			// itself.
			int wk_yy = Integer.parseInt(txt_stryy.getText());
			int wk_mm = Integer.parseInt(txt_strmm.getText());
			int wk_dd = Integer.parseInt(txt_strdd.getText());

			int wk_ymd= (2000+wk_yy)*10000+(wk_mm*100)+wk_dd;
			sqlWhere=sqlWhere+" AND jhzan_v.jh_syuymd >= "+wk_ymd;
		}
		//完了日付
		if(!(txt_endyy.getText().length()==0 || txt_endmm.getText().length()==0 || txt_enddd.getText().length()==0)){
			int wk_yy = Integer.parseInt(txt_endyy.getText());
			int wk_mm = Integer.parseInt(txt_endmm.getText());
			int wk_dd = Integer.parseInt(txt_enddd.getText());

			int wk_ymd= (2000+wk_yy)*10000+(wk_mm*100)+wk_dd;
			sqlWhere=sqlWhere+" AND jhzan_v.jh_syuymd <= "+wk_ymd;
		}
		//出荷倉庫
		if(!(cmb_otsoko.getSelectedIndex()==0)){
			// Any entry after the blank one is turned back into its code through hasCmbSokoName
			// before being added as the jh_torcod filter.
			sqlWhere=sqlWhere+" AND jhzan_v.jh_torcod = "+String.valueOf(hasCmbSokoName.get(cmb_otsoko.getSelectedItem()));
		}
		return sqlWhere;
	}

	/**
	 * 読み込んだレコード処理
	 * @param dtJhzan 引数（ResultSet)
	 * @throws SQLException
	 */
	private void setDisplay(ResultSet dtJhzan)throws SQLException{

		String wrk_denno=null;
		String chk_denno=null;
		String chk_soko=null;
		String chk_syuymd=null;
		String chk_shocod=null;
		String chk_shonam=null;
		String chk_ktban=null;
		String chk_suryo=null;

		// wrk_denno always holds the slip number for jTable2, while chk_denno stays null, and so
		// prints blank, on later lines of the same slip.
		wrk_denno=dtJhzan.getString("jh_jhno");
		//伝票No
		if(!(dtJhzan.getString("jh_jhno").equals(old_denno))){
			chk_denno=dtJhzan.getString("jh_jhno");
		}
		//出荷日付
		int wk_mm=(dtJhzan.getInt("jh_syuymd")%10000)/100;
		int wk_dd=(dtJhzan.getInt("jh_syuymd")%100);
		chk_syuymd=edtRtn.intFixString(wk_mm,2)+"."+edtRtn.intFixString(wk_dd,2);
		//商品コード
		chk_shocod=dtJhzan.getString("jb_shocod");
		//商品短縮名
		chk_shonam=dtJhzan.getString("jb_shonam");
		//型番規格
		chk_ktban=dtJhzan.getString("jb_ktban");
		//数量
		chk_suryo=edtRtn.doubleToString(dtJhzan.getDouble("jb_suryo"),8,GyomCommon.pnt_su);
		//出荷倉庫
		sqlQuery="";
		sqlQuery=sqlQuery+" SELECT";
		sqlQuery=sqlQuery+"  *";
		sqlQuery=sqlQuery+" FROM";
		sqlQuery=sqlQuery+"  soknam_m ";
		sqlQuery=sqlQuery+" WHERE ";
		sqlQuery=sqlQuery+"  sk_code = "+dtJhzan.getInt("jh_torcod");
		// One warehouse lookup runs for each displayed record, using the connection opened in
		// startDisplay. sk_name is shown, or a blank if no row matches.
		dtSoknam=dbSoknam.readSequential(sqlQuery,prgname);
		if(dtSoknam!=null){
			chk_soko=dtSoknam.getString("sk_name");
		}else{
			chk_soko="";
		}

		//Table書き込み
		model1.addRow(new Object[] {chk_denno,chk_soko,chk_syuymd,chk_shocod,chk_shonam,chk_ktban,chk_suryo});
		// Added straight after model1's row, so both tables keep the same row indexes for the
		// click handler.
		model2.addRow(new Object[] {wrk_denno});

		row++;

	}

	//----------------- End Void Method -----------------//

	//----------------- Private Class -------------------//

	/**
	 * セルの位置・背景色指定 レンダラー
	 */
	private static class MyRenderer extends DefaultTableCellRenderer{
		private static final long serialVersionUID = 1L;
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column){
			// One renderer instance paints every cell, so alignment and background are set on each
			// call instead of carrying over from the previous cell.
			switch (column){
			case 0://伝票No:number,
			case 2://出荷日付:string
				// The slip number and the date are centered, the quantity in column 6 is
				// right-aligned and all other columns are left-aligned.
				this.setHorizontalAlignment(SwingConstants.CENTER);
				break;
			case 6://数量:number
				this.setHorizontalAlignment(SwingConstants.RIGHT);
				break;
			default://string
				this.setHorizontalAlignment(SwingConstants.LEFT);
				break;
			}

			//背景色
			if(row%2==0){
				// Even rows are white and odd rows light gray, counted by view row index starting
				// at 0.
				this.setBackground(new Color(255, 255, 255));		//偶数:白
			}else{
				this.setBackground(new Color(245, 245, 245));		//奇数:灰
			}

			// Value and selection are applied by the base class. DefaultTableCellRenderer keeps
			// the color from setBackground as its unselected background, so selected rows still
			// show the table's selection color.
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}
}

//----------------- End  Private Class --------------//
