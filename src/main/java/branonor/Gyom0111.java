/*
 * Shows the print-log rows of table print_l for one warehouse up to a chosen date, lets the user
 * tick rows to print or click a row to open its file, and records the printed rows in one
 * transaction. getJp builds the panel once: setItem places the components, fills the date fields
 * with today and calls readPrintl. readPrintl fills two parallel table models row by row, a
 * visible one (tick, file name, created time) and a hidden one (id, path), and the row index joins
 * them. Picking a warehouse or pressing Enter in a date field runs chkymd and reloads. Leaving a
 * field checks it and clears the tables when its value differs from the last loaded date.
 */
package branonor;

import connect.CnPostgres;

import database.DaoUpdate;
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
import javax.swing.SwingConstants;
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
import subroutine.UpdateRtn;

/**
 * The content is built by getJp into a panel for a dialog supplied by the caller, and the return
 * button closes that caller's dialog; only the windowOpened listener is registered on this
 * instance.
 */
public class Gyom0111 extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Passed as the caller identifier to the DB helpers, the commit calls and the log writer.
	 */
	private String prgname = "Gyom0111";

	protected JDialog dialog = null;
	private String sqlQuery = "";
	/**
	 * Tag of the field or button last acted on. Each focusLost handler validates only while this
	 * still holds its own field's tag, so chkymd, which sets it to "enter", stops a second check
	 * of the same field when focus moves.
	 */
	private String itemName = null;

	private JButton btn_rtn = null;
	private JButton btn_prt = null;

	private JButton btnallsel = null;
	private JButton btnallrel = null;

	private JComboBox<String> cmb_soko = null;
	private JTextField txt_yy = null;
	private JTextField txt_mm = null;
	private JTextField txt_dd = null;

	private JTable jTable1 = null;
	private JScrollPane jScrollPane1 = null;
	private DefaultTableModel  model1;
	/**
	 * Column 0 holds a Boolean tick (a checkbox through MyTableModel), column 1 the file name and
	 * column 2 the formatted created time.
	 */
	private String[] cname1 = {"印刷","ＰＤＦ","作成日"};

	private JTable jTable2 = null;
	private JScrollPane jScrollPane2 = null;
	private DefaultTableModel  model2;
	private String[] cname2 = {"id","場所"};
	/**
	 * The single blank starting row is removed by the first readPrintl, which empties model2
	 * before loading.
	 */
	private String[][] rowData2 = {{"",""}};

	private JLabel lbl_soko = null;
	private JLabel lbl_ymd  = null;
	private JLabel lbl_msg  = null;

	/**
	 * Count of rows loaded by the last readPrintl; it is reset to 0 at the start of each load.
	 */
	private int row;
	/**
	 * Mode passed by the caller; readPrintl uses it to pick the pt_list filter.
	 */
	private String sv_mode;

	/**
	 * Date of the last successful load, 0 before any load; chkyy, chkmm and chkdd clear the tables
	 * when an entered part differs from these.
	 */
	private int old_yy  = 0;
	private int old_mm  = 0;
	private int old_dd  = 0;

	private DbPrintl dbPrintl;

	private DaoUpdate daoUpdate;

	private ResultSet dtPrintl;

	private ItemCheck itemCheck = new ItemCheck();
	private GetItem getItem = new GetItem();
	private UpdateRtn updateRtn = new UpdateRtn();
	private DocumentOpen openDocument = new DocumentOpen();
	private LogWrite logWrite = new LogWrite();

	/**
	 * Code-to-name map, used to preselect the warehouse from GyomCommon.soko_name.
	 */
	private Hashtable<Integer,String> hasCmbSokoCode = new Hashtable<Integer,String>();
	/**
	 * Name-to-code map, used by readPrintl to turn the selected combo item into pt_soko.
	 */
	private Hashtable<String,Integer> hasCmbSokoName = new Hashtable<String,Integer>();
	private Vector<String> vecCmbSokoName = new Vector<String>();

	/**
	 * Builds the panel only when jp is null; otherwise it just stores the dialog and mode and
	 * returns jp unchanged. initClear nulls the field references so the lazy getters below create
	 * fresh components.
	 */
	public JPanel getJp(JPanel jp ,JDialog jd, String lnk_mode) {
		dialog = jd;
		sv_mode = lnk_mode;

		if (jp == null) {
			jp = new JPanel();
			jp.setLayout(null);
			jp.setBackground(new Color(245,245,250));
			initClear();
			setItem(jp);

			addWindowListener(new WindowAdapter() {
				@Override
				public void windowOpened(WindowEvent e) {
					txt_yy.requestFocusInWindow();
				}
			});
		}
		return jp;
	}

	/**
	 * Reuses an already built panel under a new mode by reloading with the new filter; the first
	 * overload must have run, or the fields are null.
	 */
	public void getJp(String lnk_mode) {
		sv_mode = lnk_mode;
		readPrintl();
		txt_yy.requestFocusInWindow();
	}

	private JComboBox<String> getCmb_soko() {
		if (cmb_soko == null) {
			cmb_soko = new JComboBox<String>();
			cmb_soko.setBounds(20, 30, 89, 24);
			cmb_soko.setBackground(Color.white);
			setCboSokoname();
			// soko_name holds a numeric code string, parsed and mapped to the combo's name; when
			// it is empty the combo keeps the item selected while filling.
			if (GyomCommon.soko_name.length() != 0) {
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}
			// Registered after the items are added and preselected, so filling the combo does not
			// trigger a reload while the date fields, created later in setItem, are still null.
			// The tables are cleared before validation, so an invalid date leaves them empty.
			cmb_soko.addActionListener(new ActionListener() {
				@Override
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

	private JTextField getTxt_yy() {
		if (txt_yy == null) {
			txt_yy = new JTextField();
			txt_yy.setBounds(110, 30, 29, 24);
			txt_yy.setHorizontalAlignment(JTextField.RIGHT);
			txt_yy.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					// Enter validates year, month and day together through chkymd and reloads only
					// when all pass.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (chkymd() == 0) {
							clearTable();
							readPrintl();
						}
					}
				}
			});
			// Highlights the field in yellow while it is focused and selects its text so typing
			// replaces it.
			txt_yy.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "txtyy";
					txt_yy.setBackground(new Color(255,255,0));
					txt_yy.selectAll();
				}
				@Override
				public void focusLost(FocusEvent e) {
					txt_yy.setBackground(new Color(255,255,255));
					if (itemName.equals("txtyy")) {
						chkyy();
					}
				}
			});
		}
		return txt_yy;
	}

	private JTextField getTxt_mm() {
		if (txt_mm == null) {
			txt_mm = new JTextField();
			txt_mm.setBounds(140, 30, 29, 24);
			txt_mm.setHorizontalAlignment(JTextField.RIGHT);
			txt_mm.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (chkymd() == 0) {
							clearTable();
							readPrintl();
						}
					}
				}
			});
			txt_mm.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "txtmm";
					txt_mm.setBackground(new Color(255,255,0));
					txt_mm.selectAll();
				}
				@Override
				public void focusLost(FocusEvent e) {
					txt_mm.setBackground(new Color(255,255,255));
					if (itemName.equals("txtmm")) {
						chkmm();
					}
				}
			});
		}
		return txt_mm;
	}

	private JTextField getTxt_dd() {
		if (txt_dd == null) {
			txt_dd = new JTextField();
			txt_dd.setBounds(170, 30, 29, 24);
			txt_dd.setHorizontalAlignment(JTextField.RIGHT);
			txt_dd.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (chkymd() == 0) {
							clearTable();
							readPrintl();
						}
					}
				}
			});
			txt_dd.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "txtdd";
					txt_dd.setBackground(new Color(255,255,0));
					txt_dd.selectAll();
				}
				@Override
				public void focusLost(FocusEvent e) {
					txt_dd.setBackground(new Color(255,255,255));
					if (itemName.equals("txtdd")) {
						chkdd();
					}
				}
			});
		}
		return txt_dd;
	}

	/**
	 * Not focusable, so clicking it does not move focus or fire a date field's focusLost check.
	 */
	private JButton getBtn_rtn() {
		if (btn_rtn == null) {
			btn_rtn = new JButton();
			btn_rtn.setBounds(490, 10, 100, 30);
			btn_rtn.setText("戻　る");
			btn_rtn.setFocusable(false);
			btn_rtn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					dialog.setVisible(false);
					dialog.dispose();
				}
			});
		}
		return btn_rtn;
	}

	private JButton getBtnallsel() {
		if (btnallsel == null) {
			btnallsel = new JButton();
			btnallsel.setBounds(20, 65, 79, 19);
			btnallsel.setText("全選択");
			btnallsel.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemName = "btnallsel";
					// Writes Boolean true into column 0 of every row; column 0 is the editable
					// checkbox column.
					for (int i=0; i<jTable1.getRowCount(); i++) {
						jTable1.setValueAt(true,i,0);
					}
				}
			});
		}
		return btnallsel;
	}

	private JButton getBtnallrel() {
		if (btnallrel == null) {
			btnallrel = new JButton();
			btnallrel.setBounds(100, 65, 79, 19);
			btnallrel.setText("全解除");
			btnallrel.setFocusable(false);
			btnallrel.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemName = "btnallrel";
					for (int i=0; i<jTable1.getRowCount(); i++) {
						jTable1.setValueAt(false,i,0);
					}
				}
			});
		}
		return btnallrel;
	}

	/**
	 * Sends every ticked row to the printer through setPrintDocument.
	 */
	private JButton getBtn_prt() {
		if (btn_prt == null) {
			btn_prt = new JButton();
			btn_prt.setBounds(20, 515, 79, 29);
			btn_prt.setText("印刷");
			btn_prt.setFocusable(false);
			btn_prt.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemName = "btnprt";
					setPrintDocument();
				}
			});
		}
		return btn_prt;
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane1.setBounds(20, 85, 570, 430);
			jScrollPane1.setViewportView(getJTable1());
		}
		return jScrollPane1;
	}

	private JTable getJTable1() {
		if (jTable1 == null) {
			// MyTableModel makes column 0 Boolean so it shows as a checkbox, and this override
			// makes it the only editable column.
			model1 = new MyTableModel(cname1,0) {
				private static final long serialVersionUID = 1L;
				@Override
				public boolean isCellEditable(int p_row,int p_column) {
					if (p_column == 0) {
						return true;
					}
					return false;
				}
			};
			jTable1 = new JTable(model1);
			JTableHeader jHeader = jTable1.getTableHeader();
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);
			jTable1.setRowHeight(20);
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			jTable1.setFocusable(false);

			jTable1.getColumnModel().getColumn(0).setPreferredWidth(40);
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(380);
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(130);

			// A click in column 0 only toggles the tick; a click elsewhere opens that row's
			// document. The selected row index is used directly on jTable2, which works because
			// neither table is sorted, so view and model indices match.
			jTable1.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					int i = jTable1.getSelectedRow();
					if (i != -1) {
						if (jTable1.getSelectedColumn() != 0) {
							itemName = "btnprc";
							setViewDocument(i);
						}
					}
				}
			});
		}
		return jTable1;
	}

	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane2.setBounds(500, 80, 350, 330);
			jScrollPane2.setViewportView(getJTable2());
			jScrollPane2.setVisible(false);
		}
		return jScrollPane2;
	}

	/**
	 * Hidden and never shown; it holds the id and path for each row of jTable1 at the same index.
	 */
	private JTable getJTable2() {
		if (jTable2 == null) {
			model2 = new DefaultTableModel(rowData2,cname2) {
				private static final long serialVersionUID = 1L;
				@Override
				public boolean isCellEditable(int row,int column) {
					return false;
				}
			};
			jTable2 = new JTable(model2);

			jTable2.setRowHeight(20);
			jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable2.getColumnModel().getColumn(0).setPreferredWidth(50);
			jTable2.getColumnModel().getColumn(1).setPreferredWidth(300);
			jTable2.setVisible(false);
		}
		return jTable2;
	}

	private void initClear() {
		txt_yy = null;
		txt_mm = null;
		txt_dd = null;

		btn_rtn = null;
	}

	private void setItem(JPanel jp) {
		lbl_soko = new JLabel();
		lbl_soko.setBounds(20, 10, 89, 19);
		lbl_soko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_soko.setBackground(new Color(230,230,230));
		lbl_soko.setOpaque(true);
		lbl_soko.setBorder(new LineBorder(Color.BLACK));
		lbl_soko.setText("倉　庫");

		lbl_ymd = new JLabel();
		lbl_ymd.setBounds(110, 10, 89, 19);
		lbl_ymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ymd.setBackground(new Color(230,230,230));
		lbl_ymd.setOpaque(true);
		lbl_ymd.setBorder(new LineBorder(Color.BLACK));
		lbl_ymd.setText("日　付");

		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 550, 249, 19);
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");

		jp.add(getJScrollPane1(),null);
		jp.add(getJScrollPane2(),null);
		jp.add(lbl_soko);
		jp.add(lbl_ymd);
		jp.add(lbl_msg);
		jp.add(getBtn_rtn(),null);
		jp.add(getBtn_prt(),null);
		jp.add(getBtnallsel(),null);
		jp.add(getBtnallrel(),null);
		jp.add(getCmb_soko(),null);
		jp.add(getTxt_yy(),null);
		jp.add(getTxt_mm(),null);
		jp.add(getTxt_dd(),null);

		// Takes the last six digits of the yyyymmdd-style value, so the year field gets two
		// digits. For example, 12345678 gives year 345678/10000=34, month 5678/100=56 and day 78.
		int wk_ymd = getItem.getNowymd();
		int wk_yy = (wk_ymd % 1000000) / 10000;
		int wk_mm = (wk_ymd % 10000) / 100;
		int wk_dd = (wk_ymd % 100);

		txt_yy.setText(Integer.toString(wk_yy));
		txt_mm.setText(Integer.toString(wk_mm));
		txt_dd.setText(Integer.toString(wk_dd));

		// Initial load with today's date and the preselected warehouse.
		readPrintl();
	}

	private void readPrintl() {

		for (int i=model1.getRowCount()-1; i>=0; i--) {
			model1.removeRow(i);
		}
		for (int i=model2.getRowCount()-1; i>=0; i--) {
			model2.removeRow(i);
		}

		String chk_name;
		String chk_addymd;
		String chk_id;
		String chk_path;

		DecimalFormat fmt2 = new DecimalFormat("00");

		int wk_soko  = 0;
		int wrk_yy   = 0;
		int wrk_mm   = 0;
		int wrk_dd   = 0;
		int wrk_ymd  = 0;
		int wk_yy    = 0;
		int wk_mm    = 0;
		int wk_dd    = 0;
		int wk_thh   = 0;
		int wk_tmm   = 0;

		// Maps the selected warehouse name back to its numeric code for the query.
		wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
		wrk_yy  = Integer.parseInt(txt_yy.getText()) ;
		wrk_mm  = Integer.parseInt(txt_mm.getText()) ;
		wrk_dd  = Integer.parseInt(txt_dd.getText()) ;
		// For example, year 34, month 5 and day 6 give 340506, and the query keeps rows with
		// pt_ymd up to that value.
		wrk_ymd = wrk_yy * 10000 + wrk_mm * 100 + wrk_dd;

		row = 0;

		try {
			dbPrintl = new DbPrintl();

			dtPrintl = null;
			sqlQuery = "" ;
			sqlQuery = sqlQuery + " SELECT" ;
			sqlQuery = sqlQuery + " *" ;
			sqlQuery = sqlQuery + " FROM" ;
			sqlQuery = sqlQuery + " print_l" ;
			sqlQuery = sqlQuery + " WHERE" ;
			// Only 'pdf1' rows with pt_flg 0 for the chosen warehouse are listed, oldest first by
			// pt_ymd and then pt_id.
			sqlQuery = sqlQuery + "     pt_kind = 'pdf1'" ;
			sqlQuery = sqlQuery + " AND pt_soko = " + wk_soko ;
			// A mode not listed here adds no pt_list condition, so every list for the warehouse is
			// shown.
			switch (sv_mode) {
			case "Gyom1011":
				sqlQuery = sqlQuery + " AND pt_list = '納品書'" ;
				break;
			case "Gyom3042":
				sqlQuery = sqlQuery + " AND pt_list = '出庫伝票'" ;
				break;
			case "Gyom3043":
				sqlQuery = sqlQuery + " AND pt_list = '入庫伝票'" ;
			}
			sqlQuery = sqlQuery + " AND pt_ymd <= " + wrk_ymd ;
			sqlQuery = sqlQuery + " AND pt_flg = 0" ;
			sqlQuery = sqlQuery + " ORDER BY" ;
			sqlQuery = sqlQuery + " pt_ymd,pt_id" ;

			dtPrintl = dbPrintl.readSequential(sqlQuery, prgname);
			// The loop treats a null result as the end of rows, so an empty result leaves both
			// tables empty.
			while (dtPrintl != null) {

				chk_name  = dtPrintl.getString("pt_name");
				// For example, pt_addymd 12345678 gives year 1234%100=34, month 56 and day 78.
				// pt_mdytime 123456789 gives hour 123456789/10000000=12 and minute
				// 3456789/100000=34, so the text is "34.56.78 12:34".
				wk_yy = (dtPrintl.getInt("pt_addymd") / 10000);
				wk_yy = (wk_yy % 100);
				wk_mm = (dtPrintl.getInt("pt_addymd") % 10000) / 100;
				wk_dd = (dtPrintl.getInt("pt_addymd") % 100);
				wk_thh = (dtPrintl.getInt("pt_mdytime") / 10000000);
				wk_tmm = (dtPrintl.getInt("pt_mdytime") % 10000000) / 100000;
				chk_addymd = fmt2.format(wk_yy) + "." + fmt2.format(wk_mm) + "." + fmt2.format(wk_dd) + " " +fmt2.format(wk_thh) + ":" + fmt2.format(wk_tmm);

				chk_id = Integer.toString(dtPrintl.getInt("pt_id"));
				chk_path  = dtPrintl.getString("pt_path");

				// Both models get a row in the same step, keeping their indices aligned for
				// viewing and printing.
				model1.addRow(new Object[]{false,chk_name,chk_addymd});
				model2.addRow(new Object[]{chk_id,chk_path});
				row = row + 1;

				dtPrintl  = dbPrintl.readNext();
			}
			jTable1.setDefaultRenderer(Object.class,new MyRenderer());
		} catch(SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
			e.printStackTrace();
			lbl_msg.setText(msg);
			return;
		} finally {
			dbPrintl.closeDB(prgname);
		}
		// The old values are updated only when the read succeeded. chkyy, chkmm and chkdd compare
		// against them.
		old_yy = wrk_yy;
		old_mm = wrk_mm;
		old_dd = wrk_dd;
	}

	/**
	 * Rebuilds the combo items and both lookup maps from GetCboSokoname, in the vector's order.
	 */
	private void setCboSokoname() {
		cmb_soko.removeAllItems();
		GetCboSokoname getCboSokoname = new GetCboSokoname();
		{
			getCboSokoname = getCboSokoname.setCboSokoname();
			vecCmbSokoName = getCboSokoname.getVecSokoname();
			hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
			hasCmbSokoName = getCboSokoname.getHasCmbSokoName();

			for(int i=0;i<vecCmbSokoName.size();i++) {
				cmb_soko.addItem(vecCmbSokoName.get(i));
			}
		}
	}

	/**
	 * Turns a check result into 0 (clears the message) or 1 (shows its error message).
	 */
	private int setRtnCode(ItemCheck lnkobj) {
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

	/**
	 * Returns 0 when the year is present and passes checkYear, otherwise 1 with a message; an
	 * empty field is reported as a required-input error. itemCheck both runs the check and is
	 * replaced by a fresh success object afterwards.
	 */
	private int chkyy() {
		if (txt_yy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(txt_yy.getText(),"年")) != 0) {
				return 1;
			} else {
				int wk_yy = Integer.parseInt(txt_yy.getText());
				// A changed year makes the loaded rows stale, so they are removed until the next
				// reload.
				if (wk_yy != old_yy) {
					clearTable();
				}
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1,"年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	/**
	 * Same pattern as chkyy for the month, using checkMonth and old_mm.
	 */
	private int chkmm() {
		if (txt_mm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(txt_mm.getText(),"月")) != 0) {
				return 1;
			} else {
				int wk_mm = Integer.parseInt(txt_mm.getText());
				if (wk_mm != old_mm) {
					clearTable();
				}
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1,"月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	/**
	 * Same pattern as chkyy for the day, using checkDay and old_dd.
	 */
	private int chkdd() {
		if (txt_dd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(txt_dd.getText(),"日")) != 0) {
				return 1;
			} else {
				int wk_dd = Integer.parseInt(txt_dd.getText());
				if (wk_dd != old_dd) {
					clearTable();
				}
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1,"日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	/**
	 * Checks year, month and day in that order, focuses the first field that fails, then checks
	 * the combined date. For example, 34, 5 and 6 give "340506"; year 5, month 1 and day 2 give
	 * "50102".
	 */
	private int chkymd() {
		itemName = "enter";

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
		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;
		try {
			wk_yy = Integer.parseInt(txt_yy.getText());
		} catch (NumberFormatException e) {
		}
		try {
			wk_mm = Integer.parseInt(txt_mm.getText());
		} catch (NumberFormatException e) {
		}
		try {
			wk_dd = Integer.parseInt(txt_dd.getText());
		} catch (NumberFormatException e) {
		}
		String strymd = Integer.toString(((wk_yy * 10000) + (wk_mm * 100) + wk_dd));
		if (setRtnCode(itemCheck.checkYmd(strymd,"年月日")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * Removes rows from the end so indices of the remaining rows do not shift during removal.
	 */
	private void clearTable() {
		for (int i=model1.getRowCount()-1; i>=0; i--) {
			model1.removeRow(i);
		}
		for (int i=model2.getRowCount()-1; i>=0; i--) {
			model2.removeRow(i);
		}
	}

	/**
	 * Joins the hidden path and the visible file name with "/", opens the file, then reloads,
	 * which also clears every tick.
	 */
	private void setViewDocument(int ix) {
		String wrkPath = String.valueOf(jTable2.getValueAt(ix,1)).trim();
		String wrkFile = String.valueOf(jTable1.getValueAt(ix,1)).trim();
		String wrkName = wrkPath + "/" + wrkFile;
		openDocument.viewDocument(wrkName);

		clearTable();
		readPrintl();
	}

	/**
	 * Counts ticked rows first and returns without touching the database when none are ticked.
	 */
	private void setPrintDocument() {

		int cnt = 0;
		for (int i=0; i<jTable1.getRowCount(); i++) {
			boolean blnPrint = (boolean)jTable1.getValueAt(i,0);
			if (blnPrint) {
				cnt = cnt + 1;
			}
		}
		if (cnt == 0) {
			return;
		}

		try {
			daoUpdate = new DaoUpdate();
			// Autocommit is turned off so the updates for all printed ids commit together or roll
			// back together.
			CnPostgres.dataAutoCommit(false);

			ArrayList<String> file = new ArrayList<String>();
			String wrkName;
			int ix = 0;
			String wrkPath;
			String wrkFile;
			// Collects the full paths of the ticked rows in table order for one print call.
			for (int i=0; i<jTable1.getRowCount(); i++) {
				boolean blnPrint = (boolean)jTable1.getValueAt(i,0);
				if (blnPrint) {
					wrkPath = String.valueOf(jTable2.getValueAt(i,1)).trim();
					wrkFile = String.valueOf(jTable1.getValueAt(i,1)).trim();
					wrkName = wrkPath + "/" + wrkFile;
					file.add(wrkName);

					ix = ix + 1;
				}
			}
			// When printing reports false, no row is updated and nothing is committed; finally
			// restores autocommit.
			boolean rtncode = openDocument.printDocument(file);

			if (rtncode) {
				String wrkId;
				int intId;
				// Reads each ticked row's id from the hidden table at the same index and updates
				// that print_l row through the shared daoUpdate.
				for (int i=0; i<jTable1.getRowCount(); i++) {
					boolean blnPrint = (boolean)jTable1.getValueAt(i,0);
					if (blnPrint) {
						wrkId = String.valueOf(jTable2.getValueAt(i,0)).trim();
						intId = Integer.parseInt(wrkId);
						updateRtn.updatePrintl(daoUpdate,intId);
					}
				}

				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);

				clearTable();
				readPrintl();
			}
		} catch(SQLException e) {
			CnPostgres.dataRollback(prgname);
			e.printStackTrace();
			lbl_msg.setText("印刷異常");
		} finally {
			// 印刷取消・異常でもオートコミットに戻す
			try {
				CnPostgres.dataAutoCommit(true);
			} catch(SQLException e) {
				e.printStackTrace();
			}
			daoUpdate.closeDB(prgname);
		}
	}

	/**
	 * Centres columns 0 and 2, left-aligns column 1, and shades odd rows light grey; for example,
	 * row 0 is white and row 1 is grey. It is registered for Object columns, so the Boolean tick
	 * column keeps JTable's checkbox renderer.
	 */
	private static class MyRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable table,
								Object value,boolean isSelected,boolean hasFocus,int row,int column) {

			switch (column) {
				case 0:
				case 2:
					setHorizontalAlignment(CENTER);
					break;
				case 1:
					setHorizontalAlignment(LEFT);
					break;
			}
			if (row % 2 == 0) {
				setBackground(new Color(255,255,255));
			} else {
				setBackground(new Color(245,245,245));
			}
			return super.getTableCellRendererComponent(table,
					value,isSelected,hasFocus,row,column);
		}
	}

	/**
	 * Reports Boolean for column 0 so JTable draws and edits it as a checkbox. Columns 1 and 2
	 * report Object, and any further column takes the class of its value in row 0.
	 */
	public class MyTableModel extends DefaultTableModel {

		private static final long serialVersionUID = 1L;

		public MyTableModel(Object[] columnNames,int rowCount) {
			super(columnNames,rowCount);
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			switch (columnIndex) {
				case 0:
					return Boolean.class;
				case 1:
					return Object.class;
				case 2:
					return Object.class;
				default:
					return getValueAt(0,columnIndex).getClass();
			}
		}
	}
}
