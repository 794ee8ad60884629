/*
 * Lists, in a modal dialog, the wk_tnadat rows with to_upflg 0 for one warehouse chosen in a combo
 * box, adds name, model number and unit from the product master, and opens Gyom3261 for the shelf
 * number and page of a clicked row. The constructor builds everything through setItem, whose order
 * matters: both tables must exist before the combo box or dbRead touch their models. dbRead runs
 * once for the default warehouse in GyomCommon.soko_name and again on every combo change. For each
 * row it fills the sv_ fields and calls setDisplay, which appends to a visible table and a hidden
 * key table that stay aligned by row index.
 */
package daldario;

import database.DbShonam;
import database.DbTnadat;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.EdtItem;
import subroutine.GetCboSokoname;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom3281 extends JDialog {
	private static final long serialVersionUID = 1L;
	private String prgname = "Gyom3281";

	private JDialog dialog = null;

	private Container c = null;
	private String sqlQuery = null;

	private JButton rtn_btn = null;

	private JTable jTable1 = null;
	private JScrollPane jScrollPane1 = null;
	private DefaultTableModel model1;
	/**
	 * Header labels for the eight visible columns; MyRenderer and the width settings address these
	 * columns by index 0 to 7.
	 */
	private String[] cname1 = {"\u68da\u756a","page","\u884c","\u5546\u54c1\u30b3\u30fc\u30c9","\u5546\u54c1\u540d","\u578b\u756a\u30fb\u898f\u683c","\u5358\u4f4d","\u73fe\u5728\u5eab"};
	/**
	 * One blank starting row, removed by the first dbRead; if no default warehouse is set, it
	 * stays until a warehouse is picked.
	 */
	private String[][] rowData1 = {{"","","","","","","",""}};

	// Hidden table holding the raw key values of each displayed row
	private JTable jTable2 = null;
	private JScrollPane jScrollPane2 = null;
	private DefaultTableModel model2;
	private String[] cname2 = {"\u68da\u756a","page","\u884c"};
	private String[][] rowData2 = {{"","",""}};

	private JLabel msg = null;

	private JComboBox<String> cmb_soko = null;



	/**
	 * Values of the result-set row being processed, filled by dbRead and read by setDisplay.
	 */
	private String sv_tnaban = null;
	private int    sv_page = 0;
	private int    sv_gyo = 0;
	private String sv_shocod = null;
	private String sv_shonam = null;
	private String sv_ktban = null;
	private String sv_tani = null;
	private double sv_gensu = 0;
	/**
	 * Shelf number and page of the previous row, so setDisplay can decide whether to blank them.
	 */
	private String ol_tnaban = null;
	private int    ol_page = 0;
	private int row;


	private DbShonam dbShonam;
	private DbTnadat dbTnadat;

	private ResultSet dtShonam;
	private ResultSet dtTnadat;

	private EdtItem edtRtn = new EdtItem();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * Warehouse code to combo text, used to preselect the default warehouse.
	 */
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>();
	/**
	 * Combo text back to warehouse code, used when loading or opening the input screen.
	 */
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();
	private Vector<String> vecCmbSokoName = new Vector<String>();


	public Gyom3281(JDialog f, String title, boolean modal){
		super(f, title, modal);

		this.dialog = this;

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		size = new GetWindowSize();

		// Design size 810x615 is adjusted for the operating system before it is applied.
		int[] dimension = size.calcSize(GyomCommon.os_name,810,615);
		setSize(dimension[0],dimension[1]);

		this.setLocationRelativeTo(null);

		c = this.getContentPane();
		c.setBackground(new Color(255, 255, 240));
		// Null layout: every component is placed by its own setBounds call.
		c.setLayout(null);

		setItem();

		// The dialog is modal, so this call blocks until the dialog is hidden, and the constructor
		// only returns after the user closes it.
		this.setVisible(true);

	}



	private JButton getRtn_btn(){

		if(rtn_btn == null){

			rtn_btn = new JButton();
			rtn_btn.setBounds(690,5,100,30);
			rtn_btn.setText("\u623b\u3000\u308b");
			rtn_btn.setFocusable(false);

			rtn_btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					setVisible(false);
					dispose();
				}
			});

		}

		return rtn_btn;
	}



	private JScrollPane getJScrollPane1(){

		if(jScrollPane1 == null){
			jScrollPane1 = new JScrollPane();

			jScrollPane1.setBounds(20,55,770, 510);
			jScrollPane1.setViewportView(getJTable1());
			jScrollPane1.setFocusable(false);
		}

		return jScrollPane1;
	}



	private JTable getJTable1() {

		if(jTable1 == null){

			model1 = new DefaultTableModel(rowData1,cname1){
				private static final long serialVersionUID = 1L;
				public boolean isCellEditable(int row,int column){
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

			jTable1.getColumnModel().getColumn(0).setPreferredWidth(30);
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(40);
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(30);
			jTable1.getColumnModel().getColumn(3).setPreferredWidth(120);
			jTable1.getColumnModel().getColumn(4).setPreferredWidth(250);
			jTable1.getColumnModel().getColumn(5).setPreferredWidth(170);
			jTable1.getColumnModel().getColumn(6).setPreferredWidth(40);
			jTable1.getColumnModel().getColumn(7).setPreferredWidth(70);

			jTable1.setFocusable(false);
			jTable1.addMouseListener(new MouseAdapter()
			{
				@Override
		  		public void mouseClicked(MouseEvent e){

					int i = jTable1.getSelectedRow();

					if(i != -1){

						// Open the input screen for the clicked row's shelf number and page
						int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem()).intValue();
						// Keys come from the hidden table because the visible one may show a blank
						// shelf number and page on some rows.
						String wk_tban = String.valueOf(jTable2.getValueAt(i,0)).trim();
						String wk_page = String.valueOf(jTable2.getValueAt(i,1)).trim();

						// The caller name "Gyom3281" and the warehouse code tell the input screen
						// where it was opened from and which warehouse to use.
						new Gyom3261(dialog, "\u68da\u5378\u5165\u529b(Gyom3261)", true, "Gyom3281", wk_soko, wk_tban, wk_page);
					}
				}
			});
		}

		return jTable1;

	}



	private JScrollPane getJScrollPane2(){

		if(jScrollPane2 == null){
			jScrollPane2 = new JScrollPane();

			// Kept off-screen and invisible; it only exists to hold the row keys.
			jScrollPane2.setBounds(790,55, 80, 510);
			jScrollPane2.setViewportView(getJTable2());
			jScrollPane2.setVisible(false);
		}

		return jScrollPane2;
	}
	private JTable getJTable2() {

		if(jTable2 == null){

			model2 = new DefaultTableModel(rowData2,cname2){
				private static final long serialVersionUID = 1L;
				public boolean isCellEditable(int row,int column){
					return false;
				}
			};

			jTable2 = new JTable(model2);
			jTable2.setRowHeight(20);
			jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

			jTable2.getColumnModel().getColumn(0).setPreferredWidth(20);
			jTable2.getColumnModel().getColumn(1).setPreferredWidth(20);
			jTable2.getColumnModel().getColumn(2).setPreferredWidth(20);
			jTable2.setVisible(false);

		}

		return jTable2;

	}

	private JComboBox<String> getCmb_soko(){

		if(cmb_soko == null){

			cmb_soko = new JComboBox<String>();

			cmb_soko.setBounds(20,10,89,24);

			cmb_soko.setBackground(Color.white);

			// The combo is filled and preselected before its ActionListener is added, so neither
			// step triggers a dbRead during construction.
			setCboSokoname();

			if(GyomCommon.soko_name.length() != 0){
				// GyomCommon.soko_name holds a numeric warehouse code; the matching display text
				// is selected.
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));

			}

			cmb_soko.addActionListener(new ActionListener(){

				public void actionPerformed(ActionEvent e){

					// Clears the visible rows; dbRead clears both models again anyway before
					// reloading.
					for(int i = model1.getRowCount() - 1; i >= 0; i--){
						model1.removeRow(i);
					}
					row = 0;

					// Reload the list for the selected warehouse
					int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem()).intValue();

					dbRead(wk_soko);

				}
			});

			cmb_soko.addKeyListener(new KeyAdapter(){
		  		public void keyPressed(KeyEvent e){
		  			switch(e.getKeyCode()){
		  			case KeyEvent.VK_ENTER:
		  				break;
		  			}
		  		}
			});

			}

		return cmb_soko;
	}





	private void setItem(){

		msg = new JLabel();
		msg.setBounds(20, 35, 199, 19);
		msg.setFont(new Font("\uff2d\uff33 \u30b4\u30b7\u30c3\u30af",Font.BOLD,12));
		msg.setForeground(Color.red);
		msg.setText("");
		c.add(msg);

		c.add(getJScrollPane1(), null);
		c.add(getJScrollPane2(), null);

		c.add(getRtn_btn(), null);

		c.add(getCmb_soko(), null);

		row = 0;

		// Initial load for the default warehouse, if one is set
		if(GyomCommon.soko_name.length() != 0){

			int wk_soko = Integer.parseInt(GyomCommon.soko_name);

			dbRead(wk_soko);
		}


	}



	private void setCboSokoname(){

		cmb_soko.removeAllItems();

		GetCboSokoname getCboSokoname = new GetCboSokoname();

		// The helper returns an object that supplies the item list and both lookup tables, which
		// replace the current fields wholesale.
		getCboSokoname = getCboSokoname.setCboSokoname();

		vecCmbSokoName = getCboSokoname.getVecSokoname();
		hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
		hasCmbSokoName = getCboSokoname.getHasCmbSokoName();

		for(int i = 0; i < vecCmbSokoName.size(); i++ ){
			cmb_soko.addItem(vecCmbSokoName.get(i));

		}

	}



	private void dbRead(int lnk_soko){

		// Both models are emptied so the hidden key rows stay aligned by index with the visible
		// rows.
		for(int i = model1.getRowCount() - 1; i >= 0; i--){
			model1.removeRow(i);
		}
		for(int i = model2.getRowCount() - 1; i >= 0; i--){
			model2.removeRow(i);
		}


		// Resetting the previous-row markers makes the first row show its shelf number and page,
		// unless that row has an empty shelf number and a page other than 0.
		ol_tnaban = "";
		ol_page = 0;

		try{

			dbShonam = new DbShonam();
			dbTnadat = new DbTnadat();

			dtShonam = null;
			dtTnadat = null;

			sqlQuery = "";
			sqlQuery += " SELECT * FROM wk_tnadat ";
			sqlQuery += " WHERE ";
			// The warehouse code is an int, so it is concatenated straight into the SQL text.
			sqlQuery += "    to_soko = " + lnk_soko;
			sqlQuery += " AND to_upflg = 0 ";
			// Sorting by shelf, page and line is needed for setDisplay, which compares each row
			// only with the one before it.
			sqlQuery += " ORDER BY to_tnaban,to_pageno,to_gyono";


			// readSequential returns the first row or null; readNext advances in the same way, so
			// a null ends the loop.
			dtTnadat = dbTnadat.readSequential(sqlQuery, prgname);


			while(dtTnadat != null){

				try {
					sv_tnaban  = dtTnadat.getString("to_tnaban");
				}catch(NullPointerException e){
					sv_tnaban = "";
				}
				// A SQL NULL shelf number is turned into "" so the equals check in setDisplay does
				// not fail.
				if(sv_tnaban == null){
					sv_tnaban = "";
				}
				sv_page = dtTnadat.getInt("to_pageno");
				sv_gyo = dtTnadat.getInt("to_gyono");
				try {
					sv_shocod  = dtTnadat.getString("to_shcode");
				}catch(NullPointerException e){
					sv_shocod = "";
				}
				sv_gensu = dtTnadat.getDouble("to_gensu");

				// Look up the product master for name, model number and unit
				dtShonam = dbShonam.readRandom_code(sv_shocod, prgname);
				// When no product is found, the name, model number and unit columns are shown
				// blank instead of carrying over the previous row's values.
				if(dtShonam != null) {

					sv_shonam = dtShonam.getString("sh_name");
					sv_ktban = dtShonam.getString("sh_ktban");
					sv_tani = dtShonam.getString("sh_tani");

				} else {

					sv_shonam = "";
					sv_ktban = "";
					sv_tani = "";

				}

				setDisplay();

				ol_tnaban = sv_tnaban;
				ol_page = sv_page;

				dtTnadat = dbTnadat.readNext();

			}

			// The alignment renderer is installed only after a load, so it is absent until dbRead
			// has run at least once.
			jTable1.setDefaultRenderer(Object.class, new MyRenderer());

		}catch(SQLException e){
			String msg = "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u7570\u5e38";
			// The failing SQL text is logged along with the exception details.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		}finally{
			// Both connections are closed whether or not the read succeeded.
			dbShonam.closeDB(prgname);
			dbTnadat.closeDB(prgname);
		}

	}



	private void setDisplay(){

		String chk_tnaban = sv_tnaban;
		String chk_page = Integer.toString(sv_page);

		// Shelf number and page are left blank when the shelf number repeats on a new page
		if(sv_tnaban.equals(ol_tnaban)){

			// Example: rows (A,1), (A,1), (A,2) display as A 1, A 1, then blank blank, because
			// only a page change under the same shelf number blanks the cells.
			if(sv_page != ol_page){

				chk_tnaban = "";
				chk_page = "";

			}
		}

		String chk_gyo = Integer.toString(sv_gyo);
		String chk_shocod = sv_shocod;
		String chk_shonam = sv_shonam;
		String chk_ktban = sv_ktban;
		String chk_tani = sv_tani;
		// The stock quantity is formatted as text by EdtItem, using the decimal setting in
		// GyomCommon.pnt_su.
		String chk_gensu = edtRtn.doubleToString(sv_gensu, 9, GyomCommon.pnt_su);


		model1.addRow(new Object[]{
				chk_tnaban,
				chk_page,
				chk_gyo,
				chk_shocod,
				chk_shonam,
				chk_ktban,
				chk_tani,
				chk_gensu,
		});

		// The raw shelf number, page and line are stored unblanked; page and line go in as boxed
		// ints.
		model2.addRow(new Object[]{
				sv_tnaban,
				sv_page,
				sv_gyo,

		});

		row++;

	}


	/**
	 * Column alignment for the list table.
	 */
    private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		/**
		 * One renderer label is reused for every cell, so the alignment must be set on each call,
		 * before the superclass fills in the value. Columns 1, 2 and 7 are right-aligned, 0 and 6
		 * are centred, and the rest are left-aligned.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            switch(column){
			case 0:
				setHorizontalAlignment(JLabel.CENTER);
				break;
			case 1:
				setHorizontalAlignment(JLabel.RIGHT);
				break;
			case 2:
				setHorizontalAlignment(JLabel.RIGHT);
				break;
			case 6:
				setHorizontalAlignment(JLabel.CENTER);
				break;
			case 7:
				setHorizontalAlignment(JLabel.RIGHT);
				break;
			default:
				setHorizontalAlignment(JLabel.LEFT);
				break;
			}

			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
    }
}
