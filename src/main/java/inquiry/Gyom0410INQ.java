/*
 * Shows a modal search dialog over the jhzan_v view (rows where jh_trisyu is 'H' and jb_suryo
 * exceeds jb_genka), filtered by a date range on jh_nohymd and by prefix matches on supplier name,
 * product name and model/spec. When a row is clicked, its jb_jhno value is published through the
 * static jhno. The constructor builds every component through lazy getters in setItem, fills
 * default dates, and then blocks in setVisible(true) until the dialog is hidden. Pressing Enter in
 * any of the nine input fields runs checkItem; if it passes, startDisplay fills the visible table
 * and a hidden parallel table, and setGroup moves focus to a zero-width field whose Enter clears
 * the results and returns to input. The itemName field links focus-lost checks with the full
 * check, and old_jhno makes consecutive records with the same number show that number only once.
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
 * Uses a null layout, so every component is placed with absolute setBounds coordinates inside a
 * window sized from a 1380 by 830 base.
 */
public class Gyom0410INQ extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Passed as the caller name to every DAO read, closeDB call and log write.
	 */
	private String prgname = "Gyom0410INQ";
	
	private Container c = null;
	/**
	 * Holds the name of the text field that last gained focus, or "enter" while checkItem runs. A
	 * field's focus-lost check runs only while this still names that field, so focus moves
	 * requested by checkItem do not run a second single-field check on the field being left.
	 */
	private String itemName =  null;
	private String sqlQuery;
	/**
	 * "G01" is input mode and "G99" is the mode after a search; setGroup reads it to decide what
	 * is focusable.
	 */
	private String grp;
	private JButton rtn_btn = null;
	private JTable jTable1 = null;
	private JScrollPane jScrollPane1 = null;
	private DefaultTableModel model1;
	/**
	 * MyRenderer's alignment switch and the preferred widths in getJTable1 index these headers by
	 * position, so their order must stay in step with both.
	 */
	private String[] cname1 = {"発注№", "コード", "仕入先", "納期", "商品コード", "商品", "型番･規格", "数量", "単位", "単価", "金額"};
	/**
	 * Gives the model one blank row at creation; setItem's clearTable removes it before any search
	 * runs.
	 */
	private String[][] rowData1 = {{"", "", "", "","", "", "", "", "", "", ""}};
	private JTable jTable2 = null;
	private JScrollPane jScrollPane2 = null;
	private DefaultTableModel model2;
	/**
	 * The hidden model holds one jb_jhno per displayed row, in the same order as model1.
	 */
	private String[] cname2 = {"発注№"};
	private String[][] rowData2 = {{""}};
	private JTextField txt_stryy = null;
	private JTextField txt_strmm = null;
	private JTextField txt_strdd = null;
	private JTextField txt_endyy = null;
	private JTextField txt_endmm = null;
	private JTextField txt_enddd = null;
	private JTextField txt_srname = null;
	private JTextField txt_shname = null;
	private JTextField txt_shktbn = null;
	private JTextField txt_ent = null;
	private JLabel lbl_ymd = null;
	private JLabel lbl_fromto = null;
	private JLabel lbl_srname = null;
	private JLabel lbl_shname = null;
	private JLabel lbl_shktbn = null;
	private JLabel lbl_msg = null;

	/**
	 * Counts the rows added by setDisplay since the last startDisplay reset it to 0.
	 */
	private int row;
	/**
	 * Static, so it keeps its last value across dialog instances; the Return button leaves it
	 * unchanged and only a row click sets it.
	 */
	public static String jhno;
	/**
	 * Holds the jh_jhno of the previous record read, including skipped "ZEI" records; startDisplay
	 * resets it to "" before each search.
	 */
	public  String old_jhno;

	private DbSirnam dbSirnam;
	private DaoSelect daoSelect;
	/**
	 * Current row of the DaoSelect cursor; the read loop treats null as the end of the results.
	 */
	private ResultSet dtJhzan;
	private ResultSet dtSirnam;

	/**
	 * Replaced by a fresh ItemCheck(0, "") after each check that passes; later check methods are
	 * called on whatever instance is current.
	 */
	private ItemCheck itemCheck = new ItemCheck();
	private GetItem getItem = new GetItem();
	private EdtItem edtRtn = new EdtItem();
	private CalcRtn calcRtn = new CalcRtn();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * When modal is true, the closing setVisible(true) blocks, so the constructor returns only
	 * after a row click hides the dialog or the Return button disposes it, and by then jhno holds
	 * any selection.
	 */
	public Gyom0410INQ(JDialog owner, String title, boolean modal) {
		super(owner, title, modal);
	
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// calcSize takes the OS name and the 1380 by 830 base size and returns width and height in
		// that order.
		size = new GetWindowSize();
		int [] dimension = size.calcSize(GyomCommon.os_name, 1380, 830);

		setSize(dimension[0], dimension[1]);		
		setLocationRelativeTo(null);

		c = getContentPane();
		c.setBackground(new Color(240, 255, 240));
		c.setLayout(null);
		// Starts empty so that no focus-lost check matches until a field has actually gained
		// focus.
		itemName =  "";

		setItem();
		setVisible(true);
	}

	/**
	 * Return hides and disposes the dialog without setting jhno. Making it non-focusable keeps it
	 * out of keyboard traversal, so focus stays on the text fields; setGroup enables it in both
	 * G01 and G99.
	 */
	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(1260, 10, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						setVisible(false);
						dispose();
					}
				}
			);
		}
		return rtn_btn;
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setBounds(20, 80, 1340, 700);
			jScrollPane1.setViewportView(getJTable1());
		}
		return jScrollPane1;
	}

	/**
	 * Header resizing and reordering are turned off so view column indexes always match the cname1
	 * order that MyRenderer switches on.
	 */
	private JTable getJTable1() {
		if (jTable1 == null) {
			model1 = new DefaultTableModel(rowData1, cname1){
				private static final long serialVersionUID = 1L;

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

			// The widths add up to 1320, which fits inside the 1340-wide scroll pane;
			// AUTO_RESIZE_OFF keeps them from being stretched.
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

			// Not focusable, so after a search the keyboard focus stays on txt_ent; mouse clicks
			// still select rows.
			jTable1.setFocusable(false);
			jTable1.addMouseListener(
				new MouseAdapter() {
					public void mouseClicked(MouseEvent e) {
						// getSelectedRow is -1 when nothing is selected, for example when a click
						// lands on an empty table.
						int i = jTable1.getSelectedRow();
						if (i != -1) {
							// Reads from the hidden table at the same index because column 0 here
							// is blank on continuation rows. setDisplay adds to both models
							// together and clearTable empties both, so index i refers to the same
							// record in each. The dialog is hidden rather than disposed, which
							// ends the modal wait in the constructor.
							jhno = (String) jTable2.getValueAt(i, 0);
							setVisible(false);
						}
					}
				}
			);
		}
		return jTable1;
	}

	/**
	 * Placed at x=1400, beyond the 1380-wide base window, and set invisible; it exists only to
	 * hold table2's data.
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane(
					 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane2.setBounds(1400, 80, 90, 700);
			jScrollPane2.setViewportView(getJTable2());
			jScrollPane2.setVisible(false);
		}
		return jScrollPane2;
	}

	private JTable getJTable2() {
		if (jTable2 == null) {
			model2 = new DefaultTableModel(rowData2, cname2){
				private static final long serialVersionUID = 1L;

				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			jTable2 = new JTable(model2);
			jTable2.setRowHeight(20);
			jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			jTable2.getColumnModel().getColumn(0).setPreferredWidth(90);
			jTable2.setVisible(false);
		}
		return jTable2;
	}

	private JTextField getStryy() {
		if (txt_stryy == null) {
			txt_stryy = new JTextField();
			// The six date fields are 29 px wide: start year, month and day sit at x=20, 50 and
			// 80, the end fields at 130, 160 and 190, and the "～" label at 110 sits between them.
			txt_stryy.setBounds(20, 35, 29, 24);
			// Input methods are off so digits go straight into the field without composition.
			txt_stryy.enableInputMethods(false);
			txt_stryy.setHorizontalAlignment(JTextField.RIGHT);
			txt_stryy.addKeyListener(
			    	new KeyAdapter() {
			    		public void keyPressed(KeyEvent e) {
			        		// Enter validates every field in order. On failure checkItem has
			        		// already shown the message and moved focus to the bad field; on
			        		// success the search runs and the dialog switches to G99.
			        		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			        			if (checkItem() == 0) {
					    			startDisplay();
									grp = "G99";
									setGroup(grp);
		                        }
			        		}
			        	}
			    	}
			    );
			// The field is yellow while focused and its text is fully selected so typing replaces
			// it; it goes back to white on focus loss.
			txt_stryy.addFocusListener(
			    	new FocusAdapter() {
			    		public void focusGained(FocusEvent e) {
			    			itemName =  "txt_stryy";
				    		txt_stryy.setBackground(new Color(255, 255, 0));
				    		txt_stryy.selectAll();
			    		}
			    		public void focusLost(FocusEvent e) {
				    		txt_stryy.setBackground(new Color(255, 255, 255));
				    		// Runs only when this field was the last to gain focus; after
				    		// checkItem sets itemName to "enter", the check is skipped.
				    		if (itemName.equals("txt_stryy")) {
				    			chkStryy();
				    		}
			    		}
			    	}
			    );
		}
		return txt_stryy;
	}

	/**
	 * Start month field; same Enter and focus handling as the year field, with chkStrmm run on
	 * focus loss.
	 */
	private JTextField getStrmm() {
		if (txt_strmm == null) {
			txt_strmm = new JTextField();
			txt_strmm.setBounds(50, 35, 29, 24);
			txt_strmm.enableInputMethods(false);
			txt_strmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_strmm.addKeyListener(
			    	new KeyAdapter() {
			    		public void keyPressed(KeyEvent e) {
			        		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			        			if (checkItem() == 0) {
					    			startDisplay();
									grp = "G99";
									setGroup(grp);
			        			}
			        		}
			        	}
			    	}
			    );
			txt_strmm.addFocusListener(
			    	new FocusAdapter() {
			    		public void focusGained(FocusEvent e) {
			    			itemName =  "txt_strmm";
				    		txt_strmm.setBackground(new Color(255, 255, 0));
				    		txt_strmm.selectAll();
			    		}
			    		public void focusLost(FocusEvent e) {
				    		txt_strmm.setBackground(new Color(255, 255, 255));
				    		if (itemName.equals("txt_strmm")) {
				    			chkStrmm();
				    		}
			    		}
			    	}
			    );
		}
		return txt_strmm;
	}

	/**
	 * Start day field; focus loss runs chkStrdd.
	 */
	private JTextField getStrdd() {
		if (txt_strdd == null) {
			txt_strdd = new JTextField();
			txt_strdd.setBounds(80, 35, 29, 24);
			txt_strdd.enableInputMethods(false);
			txt_strdd.setHorizontalAlignment(JTextField.RIGHT);
			txt_strdd.addKeyListener(
			    	new KeyAdapter() {
			    		public void keyPressed(KeyEvent e) {
			        		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			        			if (checkItem() == 0) {
	                                startDisplay();
									grp = "G99";
									setGroup(grp);
	                            }
			        		}
			        	}
			    	}
			    );
			txt_strdd.addFocusListener(
			    	new FocusAdapter() {
			    		public void focusGained(FocusEvent e) {
			    			itemName =  "txt_strdd";
			    			txt_strdd.setBackground(new Color(255, 255, 0));
			    			txt_strdd.selectAll();
			    		}
			    		public void focusLost(FocusEvent e) {
			    			txt_strdd.setBackground(new Color(255, 255, 255));
			    			if (itemName.equals("txt_strdd")) {
			    				chkStrdd();
			    			}
			    		}
			    	}
			    );
		}
		return txt_strdd;
	}

	/**
	 * End year field; setItem fills the end fields from getNowymd.
	 */
	private JTextField getEndyy() {
		if (txt_endyy == null) {
			txt_endyy = new JTextField();
			txt_endyy.setBounds(130, 35, 29, 24);
			txt_endyy.enableInputMethods(false);
			txt_endyy.setHorizontalAlignment(JTextField.RIGHT);
			txt_endyy.addKeyListener(
			    	new KeyAdapter() {
			    		public void keyPressed(KeyEvent e) {
			        		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			        			if (checkItem() == 0) {
					    			startDisplay();
									grp = "G99";
									setGroup(grp);
		                        }
			        		}
			        	}
			    	}
			    );
			txt_endyy.addFocusListener(
			    	new FocusAdapter() {
			    		public void focusGained(FocusEvent e) {
			    			itemName =  "txt_endyy";
				    		txt_endyy.setBackground(new Color(255, 255, 0));
				    		txt_endyy.selectAll();
			    		}
			    		public void focusLost(FocusEvent e) {
				    		txt_endyy.setBackground(new Color(255, 255, 255));
				    		if (itemName.equals("txt_endyy")) {
				    			chkEndyy();
				    		}
			    		}
			    	}
			    );
		}
		return txt_endyy;
	}

	/**
	 * End month field; focus loss runs chkEndmm.
	 */
	private JTextField getEndmm() {
		if (txt_endmm == null) {
			txt_endmm = new JTextField();
			txt_endmm.setBounds(160, 35, 29, 24);
			txt_endmm.enableInputMethods(false);
			txt_endmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_endmm.addKeyListener(
			    	new KeyAdapter() {
			    		public void keyPressed(KeyEvent e) {
			        		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			        			if (checkItem() == 0) {
					    			startDisplay();
									grp = "G99";
									setGroup(grp);
			        			}
			        		}
			        	}
			    	}
			    );
			txt_endmm.addFocusListener(
			    	new FocusAdapter() {
			    		public void focusGained(FocusEvent e) {
			    			itemName =  "txt_endmm";
				    		txt_endmm.setBackground(new Color(255, 255, 0));
				    		txt_endmm.selectAll();
			    		}
			    		public void focusLost(FocusEvent e) {
				    		txt_endmm.setBackground(new Color(255, 255, 255));
				    		if (itemName.equals("txt_endmm")) {
				    			chkEndmm();
				    		}
			    		}
			    	}
			    );
		}
		return txt_endmm;
	}

	/**
	 * End day field; focus loss runs chkEnddd.
	 */
	private JTextField getEnddd() {
		if (txt_enddd == null) {
			txt_enddd = new JTextField();
			txt_enddd.setBounds(190, 35, 29, 24);
			txt_enddd.enableInputMethods(false);
			txt_enddd.setHorizontalAlignment(JTextField.RIGHT);
			txt_enddd.addKeyListener(
			    	new KeyAdapter() {
			    		public void keyPressed(KeyEvent e) {
			        		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			        			if (checkItem() == 0) {
	                                startDisplay();
									grp = "G99";
									setGroup(grp);
	                            }
			        		}
			        	}
			    	}
			    );
			txt_enddd.addFocusListener(
			    	new FocusAdapter() {
			    		public void focusGained(FocusEvent e) {
			    			itemName =  "txt_enddd";
			    			txt_enddd.setBackground(new Color(255, 255, 0));
			    			txt_enddd.selectAll();
			    		}
			    		public void focusLost(FocusEvent e) {
			    			txt_enddd.setBackground(new Color(255, 255, 255));
			    			if (itemName.equals("txt_enddd")) {
			    				chkEnddd();
			    			}
			    		}
			    	}
			    );
		}
		return txt_enddd;
	}

	/**
	 * Input methods stay on here because the text is checked by checkStrFul20; createWhere matches
	 * it as a prefix of sr_name in sirnam_m.
	 */
	private JTextField getSrname() {
		if (txt_srname == null) {
			txt_srname = new JTextField();
			txt_srname.setBounds(220, 35, 249, 24);
			txt_srname.addKeyListener(
			    	new KeyAdapter() {
			    		public void keyPressed(KeyEvent e) {
			        		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			        			if (checkItem() == 0) {
	                                startDisplay();
									grp = "G99";
									setGroup(grp);
	                            }
			        		}
			        	}
			    	}
			    );
			txt_srname.addFocusListener(
			    	new FocusAdapter () {
			    		public void focusGained(FocusEvent e) {
			    			itemName =  "txt_srname";
				    		txt_srname.setBackground(new Color(255, 255, 0));
				    		txt_srname.selectAll();
			    		}
			    		public void focusLost(FocusEvent e) {
				    		txt_srname.setBackground(new Color(255, 255, 255));
				    		if (itemName.equals("txt_srname")) {
				    			chkSrname();
				    		}
			    		}
			    	}
			    );
		}
		return txt_srname;
	}

	/**
	 * Product name field, checked by checkStrFul20 and matched as a prefix of jb_shonam.
	 */
	private JTextField getShname() {
		if (txt_shname == null) {
			txt_shname = new JTextField();
			txt_shname.setBounds(470, 35, 249, 24);
			txt_shname.addKeyListener(
			    	new KeyAdapter() {
			    		public void keyPressed(KeyEvent e) {
			        		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			        			if (checkItem() == 0) {
					    			startDisplay();
					    			grp = "G99";
									setGroup(grp);
			        			}
			        		}
			        	}
			    	}
			    );
			txt_shname.addFocusListener(
			    	new FocusAdapter() {
			    		public void focusGained(FocusEvent e) {
			    			itemName =  "txt_shname";
				    		txt_shname.setBackground(new Color(255, 255, 0));
				    		txt_shname.selectAll();
			    		}
			    		public void focusLost(FocusEvent e) {
				    		txt_shname.setBackground(new Color(255, 255, 255));
				    		if (itemName.equals("txt_shname")) {
				    			chkShname();
				    		}
			    		}
			    	}
			    );
		}
		return txt_shname;
	}

	/**
	 * Model/spec field with input methods off, checked by checkStrHlf30 and matched as a prefix of
	 * jb_ktban.
	 */
	private JTextField getShktbn() {
		if (txt_shktbn == null) {
			txt_shktbn = new JTextField();
			txt_shktbn.setBounds(720, 35, 219, 24);
			txt_shktbn.enableInputMethods(false);
			txt_shktbn.addKeyListener(
			    	new KeyAdapter() {
			    		public void keyPressed(KeyEvent e) {
			        		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			        			if (checkItem() == 0) {
					    			startDisplay();
					    			grp = "G99";
									setGroup(grp);
			        			}
			        		}
			        	}
			    	}
			    );
			txt_shktbn.addFocusListener(
			    	new FocusAdapter() {
			    		public void focusGained(FocusEvent e) {
			    			itemName =  "txt_shktbn";
				    		txt_shktbn.setBackground(new Color(255, 255, 0));
				    		txt_shktbn.selectAll();
			    		}
			    		public void focusLost(FocusEvent e) {
				    		txt_shktbn.setBackground(new Color(255, 255, 255));
				    		if (itemName.equals("txt_shktbn")) {
				    			chkKtban();
				    		}
			    		}
			    	}
			    );
		}
		return txt_shktbn;
	}

	/**
	 * A zero-width field at (1000, 10) that takes focus only in G99. Its Enter empties both tables
	 * before going back to G01, so the next search always starts from empty models.
	 */
	private JTextField getTxtent() {
		if (txt_ent == null) {
			txt_ent = new JTextField();
			txt_ent.setBounds(1000, 10, 0, 19);
			txt_ent.setBackground(new Color(255, 255, 220));
			txt_ent.setHorizontalAlignment(JTextField.RIGHT);
			txt_ent.addKeyListener(
				new KeyAdapter() {
					public void keyPressed(KeyEvent e) {
						if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			    			clearTable();
			    			grp = "G01";
			    			setGroup(grp);
						}
					}
				}
			);
		}
		return txt_ent;
	}

	/**
	 * The getters run through c.add before the date fields are filled and before setGroup, which
	 * matters because those later steps use the fields directly and would hit null otherwise.
	 */
	private void setItem() {
		lbl_ymd = new JLabel(); 
		lbl_ymd.setBounds(20, 15, 199, 19);
		lbl_ymd.setHorizontalAlignment(JLabel.CENTER);
		lbl_ymd.setBackground(new Color(230, 230, 230));
		lbl_ymd.setOpaque(true);
		lbl_ymd.setBorder(new LineBorder(Color.BLACK));
		lbl_ymd.setText("日　　　付");

		lbl_fromto = new JLabel(); 
		lbl_fromto.setBounds(110, 35, 19, 24);
		lbl_fromto.setHorizontalAlignment(JLabel.CENTER);
		lbl_fromto.setBackground(new Color(230, 230, 230));
		lbl_fromto.setOpaque(true);
		lbl_fromto.setBorder(new LineBorder(Color.BLACK));
		lbl_fromto.setText("～");

		lbl_srname = new JLabel(); 
		lbl_srname.setBounds(220, 15, 249, 19);
		lbl_srname.setHorizontalAlignment(JLabel.CENTER);
		lbl_srname.setBackground(new Color(230, 230, 230));
		lbl_srname.setOpaque(true);
		lbl_srname.setBorder(new LineBorder(Color.BLACK));
		lbl_srname.setText("仕　入　先　名");

		lbl_shname = new JLabel(); 
		lbl_shname.setBounds(470, 15, 249, 19);
		lbl_shname.setHorizontalAlignment(JLabel.CENTER);
		lbl_shname.setBackground(new Color(230, 230, 230));
		lbl_shname.setOpaque(true);
		lbl_shname.setBorder(new LineBorder(Color.BLACK));
		lbl_shname.setText("商　　品　　名");

		lbl_shktbn = new JLabel(); 
		lbl_shktbn.setBounds(720, 15, 219, 19);
		lbl_shktbn.setHorizontalAlignment(JLabel.CENTER);
		lbl_shktbn.setBackground(new Color(230, 230, 230));
		lbl_shktbn.setOpaque(true);
		lbl_shktbn.setBorder(new LineBorder(Color.BLACK));
		lbl_shktbn.setText("型　番・規　格");

		lbl_msg = new JLabel(); 
		lbl_msg.setBounds(20, 60, 299, 19);
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");

		c.add(getJScrollPane1(), null);
	    c.add(getJScrollPane2(), null);
	    c.add(lbl_ymd);
	    c.add(lbl_fromto);
	    c.add(lbl_srname);
	    c.add(lbl_shname);
	    c.add(lbl_shktbn);
	    c.add(lbl_msg);
	    c.add(getStryy(), null);
	    c.add(getStrmm(), null);
	    c.add(getStrdd(), null);
	    c.add(getEndyy(), null);
	    c.add(getEndmm(), null);
	    c.add(getEnddd(), null);
	    c.add(getSrname(), null);
	    c.add(getShname(), null);
	    c.add(getShktbn(), null);
	    c.add(getTxtent(), null);
	    c.add(getRtn_btn(), null);

	    int wk_yy =  0;
		int wk_mm =  0;
		int wk_dd =  0;
		int wk_ymd = 0;

	    // getNowymd's integer is split arithmetically. For 12345678, % 1000000 gives 345678 and /
	    // 10000 gives 34; % 10000 gives 5678 and / 100 gives 56; % 100 gives 78. The year keeps
	    // only two digits, and the check methods add 2000 back.
	    wk_ymd = getItem.getNowymd();
	    wk_yy = ((wk_ymd % 1000000) / 10000);
	    wk_mm = ((wk_ymd % 10000) / 100);
	    wk_dd = wk_ymd % 100;

		txt_endyy.setText(Integer.toString(wk_yy));
		txt_endmm.setText(Integer.toString(wk_mm));
		txt_enddd.setText(Integer.toString(wk_dd));

	    // The start fields get calcDate's result for "before" and 7. The end fields hold the value
	    // from getNowymd.
	    wk_ymd =  calcRtn.calcDate("before", wk_ymd, 7);
	    wk_yy = ((wk_ymd % 1000000) / 10000);
	    wk_mm = ((wk_ymd % 10000) / 100);
	    wk_dd = wk_ymd % 100;

		txt_stryy.setText(Integer.toString(wk_yy));
		txt_strmm.setText(Integer.toString(wk_mm));
		txt_strdd.setText(Integer.toString(wk_dd));

		// Removes the blank placeholder row from both models and then enters input mode.
		clearTable();
		grp = "G01";
		setGroup(grp);
	}

	/**
	 * Locks everything first so setGroup only has to turn on what each group allows.
	 */
	private void lockAll() {
		rtn_btn.setEnabled(false);
		txt_stryy.setFocusable(false);
		txt_strmm.setFocusable(false);
		txt_strdd.setFocusable(false);
		txt_endyy.setFocusable(false);
		txt_endmm.setFocusable(false);
		txt_enddd.setFocusable(false);
		txt_srname.setFocusable(false);
		txt_shname.setFocusable(false);
		txt_shktbn.setFocusable(false);
		txt_ent.setFocusable(false);
	}

	/**
	 * Only "G01" and "G99" are passed in this class; any other value would leave everything
	 * locked, including the Return button.
	 */
	private void setGroup(String grp) {

		lockAll();

		if (grp.equals("G01")) {
			rtn_btn.setEnabled(true);
			txt_stryy.setFocusable(true);
			txt_strmm.setFocusable(true);
			txt_strdd.setFocusable(true);
			txt_endyy.setFocusable(true);
			txt_endmm.setFocusable(true);
			txt_enddd.setFocusable(true);
			txt_srname.setFocusable(true);
			txt_shname.setFocusable(true);
			txt_shktbn.setFocusable(true);
			// Input mode always starts the cursor at the start year field.
			txt_stryy.requestFocusInWindow();
		}

		if (grp.equals("G99")) {
			rtn_btn.setEnabled(true);
			// In G99 only txt_ent can take focus, so the next Enter clears the results.
			txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();
		}

	}

	/**
	 * Removes rows from the last index downward so each index is still valid when removeRow is
	 * called; both models are emptied together to stay parallel.
	 */
	private void clearTable() {

	    int i;
	    for(i = model1.getRowCount() - 1; i >= 0; i--) {
	      model1.removeRow(i);
	    }
	    for(i = model2.getRowCount() - 1; i >= 0; i--) {
	          model2.removeRow(i);
	    }
	}

	/**
	 * Turns an ItemCheck result into 0 (message cleared) or 1 (its error message shown in
	 * lbl_msg), so every check also updates the message line.
	 */
	private int setRtnCode (ItemCheck lnkobj) {

		int rtncode = 0;

		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode =  0;
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode =  1;
		}

		return rtncode;
	}

	/**
	 * An empty field passes. Otherwise checkYear decides, and on success a fresh ItemCheck(0, "")
	 * is passed through setRtnCode to clear any earlier message.
	 */
	private int chkStryy() {

		if (txt_stryy.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkYear(txt_stryy.getText(), "年")) !=0) {
	            return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	private int chkStrmm() {

		if (txt_strmm.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkMonth(txt_strmm.getText(), "月")) !=0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	private int chkStrdd() {

		if (txt_strdd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(txt_strdd.getText(), "日")) !=0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * Each part that fails to parse, including an empty one, counts as 0. If all three are 0 the
	 * combined check is skipped and passes.
	 */
	private int chkStrymd() {

		int wk_yy = 0;
		try {
			wk_yy =  Integer.parseInt(txt_stryy.getText());
		} catch (NumberFormatException e) {}

		int wk_mm = 0;
		try {
			wk_mm =  Integer.parseInt(txt_strmm.getText());
		} catch (NumberFormatException e) {}

		int wk_dd = 0;
		try {
			wk_dd =  Integer.parseInt(txt_strdd.getText());
		} catch (NumberFormatException e) {}

		if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);

			return 0;
		}

		// Rebuilds an eight-digit value from the two-digit year. For 34, 56 and 78 it gives
		// 2034*10000 + 5600 + 78 = 20345678; the second plus is unary and leaves wk_dd unchanged.
		int wk_ymd = (wk_yy+2000) * 10000 + wk_mm * 100 + + wk_dd;

	    String strymd =  Integer.toString(wk_ymd);
	    // Gives checkYmd the combined string with the start-date label; on failure checkItem moves
	    // focus back to the start year.
	    if(setRtnCode(itemCheck.checkYmd(strymd, "開始年月日")) !=0) {
            return 1;
		}

	    itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	private int chkEndyy() {

		if (txt_endyy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(txt_endyy.getText(), "年")) !=0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	private int chkEndmm() {

		if (txt_endmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(txt_endmm.getText(), "月")) !=0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	private int chkEnddd() {

		if (txt_enddd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(txt_enddd.getText(), "日")) !=0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * Same combination and check as chkStrymd, applied to the end fields with the end-date label.
	 */
	private int chkEndymd() {

		int wk_yy = 0;
		try {
			wk_yy =  Integer.parseInt(txt_endyy.getText());
		} catch (NumberFormatException e) {}

		int wk_mm =  0;
		try {
			wk_mm =  Integer.parseInt(txt_endmm.getText());
		} catch (NumberFormatException e) {}

		int wk_dd =  0;
		try {
			wk_dd =  Integer.parseInt(txt_enddd.getText());
		} catch (NumberFormatException e) {}

		if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);

			return 0;
		}

		int wk_ymd = (wk_yy+2000) * 10000 + wk_mm * 100 + + wk_dd;
	    String strymd =  Integer.toString(wk_ymd);
	    if (setRtnCode(itemCheck.checkYmd(strymd, "終了年月日")) !=0) {
            return 1;
	    }

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * An empty supplier name passes; otherwise checkStrFul20 decides.
	 */
	private int chkSrname() {

		if (txt_srname.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkStrFul20(txt_srname.getText(), "仕入先名")) !=0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	private int chkShname() {

		if (txt_shname.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkStrFul20(txt_shname.getText(), "商品名")) !=0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * An empty model/spec passes; otherwise checkStrHlf30 decides.
	 */
	private int chkKtban() {

		if (txt_shktbn.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkStrHlf30(txt_shktbn.getText(), "型番･規格")) !=0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}	

	/**
	 * Setting itemName to "enter" first stops the focus-lost handlers from checking again while
	 * focus is moved. Checks run from start date through model/spec, and the first failure returns
	 * 1 with focus on that field; a failed combined date focuses its year field.
	 */
	private int checkItem() {

		itemName = "enter";

		if (chkStryy() != 0) {
			txt_stryy.requestFocusInWindow();
			return 1;
		}

		if (chkStrmm() != 0) {
			txt_strmm.requestFocusInWindow();
			return 1;
		}

		if (chkStrdd() != 0) {
			txt_strdd.requestFocusInWindow();
			return 1;
		}

		if (chkStrymd() != 0) {
			txt_stryy.requestFocusInWindow();
			return 1;
		}

		if (chkEndyy() != 0) {
			txt_endyy.requestFocusInWindow();
			return 1;
		}

		if (chkEndmm() != 0) {
			txt_endmm.requestFocusInWindow();
			return 1;
		}

		if (chkEnddd() != 0) {
			txt_enddd.requestFocusInWindow();
			return 1;
		}

		if (chkEndymd() != 0) {
			txt_endyy.requestFocusInWindow();
			return 1;
		}

		if (chkSrname() != 0) {
			txt_srname.requestFocusInWindow();
			return 1;
		}

		if (chkShname() != 0) {
			txt_shname.requestFocusInWindow();
			return 1;
		}

		if (chkKtban() != 0) {
			txt_shktbn.requestFocusInWindow();
			return 1;
		}

		return 0;

	}

	/**
	 * Does not clear the tables itself; it is only reached from input mode, which is entered right
	 * after clearTable, so the models are empty on entry.
	 */
	private void startDisplay () {

		row = 0;
		old_jhno = "";

		try {
			daoSelect = new DaoSelect();
			dbSirnam = new DbSirnam();
			dtJhzan = null;
			dtSirnam = null;
			sqlQuery = "";

			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + "  *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  jhzan_v";

			sqlQuery = sqlQuery +  createWhere();

			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + "  jhzan_v.jh_jhno, jhzan_v.jb_jhgno";

			sqlQuery = sqlQuery + " LIMIT";
			// LIMIT counts records before "ZEI" rows are skipped, so fewer than
			// GyomCommon.listLimit rows may appear.
			sqlQuery = sqlQuery + " " + GyomCommon.listLimit;

			// The loop expects readSequential and readNext to return a row, or null once the rows
			// run out.
			dtJhzan = daoSelect.readSequential(sqlQuery, prgname);

			while (dtJhzan !=null ) {
				// "ZEI" records are not displayed, but old_jhno is still updated from them below.
				if (!dtJhzan.getString("jb_shocod").equals("ZEI")) {
					setDisplay(dtJhzan);
				}
				old_jhno = dtJhzan.getString("jh_jhno");
				dtJhzan = daoSelect.readNext();
			}
			// The renderer is installed after the rows are loaded, and a new instance is made on
			// each search.
			jTable1.setDefaultRenderer(Object.class, new MyRenderer());

		} catch (SQLException e) {
	          
			// The error is logged with the query text and a message is shown; rows added before
			// the failure stay in the tables.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			lbl_msg.setText(msg);
			e.printStackTrace();

		} finally {

			// Both connections are closed whether or not the reads failed; dbSirnam was used once
			// per displayed record in setDisplay.
			daoSelect.closeDB(prgname);
			dbSirnam.closeDB(prgname);
		}
	}

	/**
	 * The trade-type and remaining-quantity conditions are always applied; each optional filter is
	 * added with AND.
	 */
	private String createWhere() {
		// WHERE句を生成
		String sqlWhere = "";
		sqlWhere = sqlWhere + " WHERE";
		sqlWhere = sqlWhere + "     jhzan_v.jh_trisyu = 'H'";
		sqlWhere = sqlWhere + " AND jhzan_v.jb_suryo > jhzan_v.jb_genka";

		// A date bound is added only when all three of its fields are filled; a partly filled date
		// adds no bound. parseInt relies on checkItem having passed, because non-numeric text
		// would throw here.
		if (txt_stryy.getText().length() != 0 &&
			txt_strmm.getText().length() != 0 &&
			txt_strdd.getText().length() != 0) {

			int wk_yy = Integer.parseInt(txt_stryy.getText());
			int wk_mm = Integer.parseInt(txt_strmm.getText());
			int wk_dd = Integer.parseInt(txt_strdd.getText());

			int wk_ymd = (2000+wk_yy) * 10000 + wk_mm * 100 + + wk_dd;

			// Compared as an integer in the same eight-digit form built in chkStrymd, and
			// inclusive.
			sqlWhere = sqlWhere + " AND jhzan_v.jh_nohymd >= " + wk_ymd;

		}

		if (txt_endyy.getText().length() !=0 &&
			txt_endmm.getText().length() !=0 &&
			txt_enddd.getText().length() !=0) {

			int wk_yy = Integer.parseInt(txt_endyy.getText());
			int wk_mm = Integer.parseInt(txt_endmm.getText());
			int wk_dd = Integer.parseInt(txt_enddd.getText());

			int wk_ymd = (2000+wk_yy) * 10000 + wk_mm * 100 + + wk_dd;

			sqlWhere = sqlWhere + " AND jhzan_v.jh_nohymd <= " + wk_ymd;
		}

		// 入力文字列中の引用符は二重化してSQLに埋め込む
		if (txt_srname.getText().length() != 0) {
			// The supplier filter matches jh_torcod against codes whose sr_name starts with the
			// trimmed text.
			sqlWhere = sqlWhere + " AND jhzan_v.jh_torcod IN (select sr_code from sirnam_m where sr_name LIKE '" + txt_srname.getText().trim().replace("'", "''") + "%')";
		}
		if (txt_shname.getText().length() != 0) {
			sqlWhere = sqlWhere + " AND jhzan_v.jb_shonam LIKE '" + txt_shname.getText().trim().replace("'", "''") + "%'";
		}
		if (txt_shktbn.getText().length() != 0) {
			sqlWhere = sqlWhere + " AND jhzan_v.jb_ktban LIKE '" + txt_shktbn.getText().trim().replace("'", "''") + "%'";
		}

		return sqlWhere;
	}

	/**
	 * Adds one display row to model1 and the matching jb_jhno to the hidden model2.
	 */
	private void setDisplay(ResultSet dtJhzan) throws SQLException{

		String wrk_jhno = null;
		String chk_jhno = null;
		String chk_sircod = null;
		String chk_sirnam = null;
		String chk_rieki = null;
		String chk_shocod = null;
		String chk_shonam = null;
		String chk_ktban = null;
		String chk_suryo = null;
		String chk_tani = null;
		String chk_tanka = null;
		String chk_kingak = null;

		int wk_mm = 0;
		int wk_dd = 0;
		double wk_suryo =  0;

		wrk_jhno = dtJhzan.getString("jb_jhno");

		// The number is shown only when it differs from the previous record's. For records
		// numbered A, A, B, column 0 reads A, blank, B; chk_jhno stays null for the blank row.
		if (!dtJhzan.getString("jh_jhno").equals(old_jhno)) {
			chk_jhno = dtJhzan.getString("jh_jhno");
		}
		// The supplier code is formatted by intToString with width argument 6.
		chk_sircod = edtRtn.intToString(dtJhzan.getInt("jh_torcod"), 6);

		sqlQuery = "";

		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + "  *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  sirnam_m";
        sqlQuery = sqlQuery + " WHERE ";
        // A second query per record looks up the supplier name; when dbSirnam returns null, the
        // name column stays empty.
        sqlQuery = sqlQuery + "  sr_code = " +  dtJhzan.getInt("jh_torcod");

		dtSirnam = dbSirnam.readSequential(sqlQuery, prgname);

		if (dtSirnam != null) {
			chk_sirnam = dtSirnam.getString("sr_name");
		} else {
			chk_sirnam = "";
		}

		// jb_rieki is split like the date values: 12345678 gives 56 and 78, and the two parts are
		// joined with a dot.
		wk_mm = ((dtJhzan.getInt("jb_rieki") % 10000) / 100);
		wk_dd = dtJhzan.getInt("jb_rieki") % 100;

		chk_rieki = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
		chk_shocod = dtJhzan.getString("jb_shocod");
		chk_shonam = dtJhzan.getString("jb_shonam");
		chk_ktban = dtJhzan.getString("jb_ktban");
		// The displayed quantity is the remainder jb_suryo minus jb_genka, for example 10 - 4 = 6;
		// the WHERE clause keeps it above zero.
		wk_suryo = dtJhzan.getDouble("jb_suryo") - dtJhzan.getDouble("jb_genka");
		chk_suryo = edtRtn.doubleToString(wk_suryo, 8, GyomCommon.pnt_su);
		chk_tani = dtJhzan.getString("jb_tani");
		chk_tanka = edtRtn.intToString(dtJhzan.getInt("jb_tanka"), 8);
		chk_kingak = edtRtn.intToString(dtJhzan.getInt("jb_kingak") ,8);

		// The array order must match cname1 and the MyRenderer alignment columns.
		model1.addRow(new Object[]{chk_jhno,chk_sircod,chk_sirnam,chk_rieki,chk_shocod,chk_shonam,chk_ktban,chk_suryo,chk_tani,chk_tanka,chk_kingak});
		model2.addRow(new Object[]{wrk_jhno});

		row++;
	}

	/**
	 * One shared instance paints every cell, so alignment and background are set again on each
	 * call instead of being kept from the previous cell.
	 */
	private static class MyRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

			final int left = DefaultTableCellRenderer.LEFT;
			final int center = DefaultTableCellRenderer.CENTER;
			final int right = DefaultTableCellRenderer.RIGHT;

			// Order number, delivery and unit are centred; supplier code, quantity, unit price and
			// amount are right-aligned; the names and codes are left-aligned.
			switch (column) {

			case 0:
			case 3:
			case 8:
				setHorizontalAlignment(center);
				break;

			case 1:
			case 7:
			case 9:
			case 10:
				setHorizontalAlignment(right);
				break;

			default:
				setHorizontalAlignment(left);
			}

			// Even rows are white and odd rows light cyan.
			if (row % 2 == 0) {
				setBackground(new Color(255, 255, 255));
			} else {
				setBackground(new Color(240, 255, 255));
			}

			// For selected cells the superclass paints the selection colour. For other cells it
			// uses the background just set, because DefaultTableCellRenderer.setBackground also
			// stores the unselected background.
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}
}
