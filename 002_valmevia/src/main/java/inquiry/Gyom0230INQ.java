/*
 * Shows a modal lookup dialog that lists up to 200 product rows, each joined with up to three
 * supplier names, and lets the user pick one by clicking a row. At startup the first kana button
 * is selected and setInitial loads the table. A kana button, or Enter in the name or part-number
 * field, reloads the table through setInitial. Enter in a field first validates both fields, then
 * setGroup locks the screen so only the return button and a hidden entry field stay active, and
 * Enter in that field clears the filters and unlocks the screen. A clicked row's code goes into
 * the static sv_shcode for the caller to read.
 */
package inquiry;

import database.DbToknam;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom0230INQ extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Passed to DbToknam and LogWrite so database calls and log entries name this screen.
	 */
	private final String prgname = "Gyom0230INQ";

	public JFrame frame = null;

	private JPanel jPanel = null;

	/**
	 * Holds the field that last gained focus, or "enter" while checkItem runs, so a field's
	 * focusLost check runs only when focus leaves it by the user's own move.
	 */
	private String itemName = null;
	private String sqlQuery;
	/**
	 * Mode passed to setGroup: "G99" after a filtered search, "G01" after Enter in txt_ent.
	 */
	private String grp = null;

	private JButton rtn_btn = null;

	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	private DefaultTableModel model;

	private String[] cname = { "\uff7a\uff70\uff84\uff9e", "\u5546\u54c1\u540d", "\u30ab\u30ca\u540d",
			"\u578b\u756a\uff65\u898f\u683c\uff65", "\u4ed5\u5165\u5148\uff11", "\u4ed5\u5165\u5148\uff12",
			"\u4ed5\u5165\u5148\uff13" };
	/**
	 * Placeholder row for the model's first build; setInitial removes it before any data is
	 * loaded.
	 */
	private String[][] rowData = { { "", "", "", "", "", "", "" } };

	/**
	 * One toggle per entry of arykana, in the same order, so index 0 means no kana filter and
	 * indexes 1 to 10 pick the matching case in setInitial.
	 */
	private final JToggleButton tgl_kana[] = new JToggleButton[11];
	private ButtonGroup group = null;
	private JTextField txt_shname = null;
	private JTextField txt_shktban = null;
	private JTextField txt_ent = null;

	private JLabel lbl_tkname = null;
	private JLabel lbl_tkaddr = null;
	private JLabel lbl_msg = null;

	/**
	 * Static, so the chosen code outlives this dialog; it is set only by a row click, so closing
	 * with the return button leaves any earlier value in place.
	 */
	public static String sv_shcode;

	private String arykana[] = { "\u5168", "\u30a2", "\u30ab", "\u30b5", "\u30bf", "\u30ca", "\u30cf", "\u30de",
			"\u30e4", "\u30e9", "\u30ef" };

	/**
	 * Index of the selected kana button, reused by every reload so text searches keep the current
	 * kana filter.
	 */
	private int savkana = 0;

	private DbToknam dbToknam;
	private ResultSet dtToknam;

	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * With the modal flag true, the setVisible(true) at the end blocks until the dialog is hidden,
	 * so the caller can read sv_shcode as soon as construction returns.
	 */
	public Gyom0230INQ(JDialog f, String title, boolean model) {
		super(f, title, model);

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		this.size = new GetWindowSize();
		int dimension[];
		// dimension[0] and dimension[1] are used as width and height, derived from a 1710 by 860
		// base for the current OS.
		dimension = size.calcSize(GyomCommon.os_name, 1710, 860);
		this.setSize(dimension[0], dimension[1]);
		this.setLocationRelativeTo(null);
		// The panel must be added before setItem, which places every control on jPanel.
		this.add(this.getJPanel(), null);
		this.setItem();
		this.setVisible(true);
	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setBackground(new Color(255, 255, 240));
			// The layout is null, so each child is placed with setBounds in absolute pixels.
			jPanel.setPreferredSize(new Dimension(1430, 786));
			jPanel.setLayout(null);
		}
		return jPanel;
	}

	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(1590, 10, 100, 30);
			rtn_btn.setText("\u623b\u3000\u308b");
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

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The scroll pane is 1610 wide and the column widths add up to 1590, so all seven
			// columns fit without a horizontal scroll bar.
			jScrollPane.setBounds(80, 110, 1610, 700);
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	private JTable getJTable() {
		if (jTable == null) {
			// Cells cannot be edited, so a click only selects a row and picks it.
			model = new DefaultTableModel(rowData, cname) {
				private static final long serialVersionUID = 1L;

				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			jTable = new JTable(model);

			JTableHeader jHeader = jTable.getTableHeader();
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);

			jTable.setRowHeight(20);
			// Auto resize is off so the fixed preferred widths below are kept as set.
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable.getColumnModel().getColumn(0).setPreferredWidth(150);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(250);
			jTable.getColumnModel().getColumn(2).setPreferredWidth(220);
			jTable.getColumnModel().getColumn(3).setPreferredWidth(220);
			jTable.getColumnModel().getColumn(4).setPreferredWidth(250);
			jTable.getColumnModel().getColumn(5).setPreferredWidth(250);
			jTable.getColumnModel().getColumn(6).setPreferredWidth(250);

			jTable.setFocusable(false);
			jTable.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// getSelectedRow returns -1 when no row is selected, and then the click does
					// nothing.
					int i = jTable.getSelectedRow();
					if (i != -1) {
						// Column 0 holds sh_code as loaded by setInitial; the dialog is hidden,
						// not disposed, which ends a modal constructor's blocking call.
						sv_shcode = (String) jTable.getValueAt(i, 0);
						setVisible(false);
					}
				}
			});
		}
		return jTable;
	}

	private JToggleButton getTglkana(int ix) {

		if (tgl_kana[ix] == null) {
			tgl_kana[ix] = new JToggleButton();

			int posx = 20;
			// Buttons form a column 25 pixels apart from y 110; for example index 10 sits at 10 *
			// 25 + 110 = 360.
			int posy = ix * 25 + 110;
			tgl_kana[ix].setBounds(posx, posy, 50, 24);
			tgl_kana[ix].setText(arykana[ix]);
			tgl_kana[ix].addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// ix is captured per button, so each listener remembers its own index.
					savkana = ix;
					setInitial(savkana);
				}
			});
		}

		return tgl_kana[ix];
	}

	private JTextField getTxtshname() {
		if (txt_shname == null) {
			txt_shname = new JTextField();
			txt_shname.setBounds(80, 65, 119, 24);
			txt_shname.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// The search runs only when both fields pass checkItem; after it, G99
						// locks the kana buttons and text fields until Enter is pressed in
						// txt_ent.
						if (checkItem() == 0) {
							setInitial(savkana);
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			// Highlights the field in yellow while it has focus and selects its text so typing
			// replaces it.
			txt_shname.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_shname";
					txt_shname.setBackground(new Color(255, 255, 0));
					txt_shname.selectAll();
				}

				public void focusLost(FocusEvent e) {
					txt_shname.setBackground(new Color(255, 255, 255));
					// Skips the check when checkItem has set itemName to "enter", since it has
					// just checked this field.
					if (itemName.equals("txt_shname")) {
						chkTkname();
					}
				}
			});
		}
		return txt_shname;
	}

	private JTextField getTxtshktban() {
		if (txt_shktban == null) {
			txt_shktban = new JTextField();
			txt_shktban.setBounds(200, 65, 119, 24);
			txt_shktban.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							setInitial(savkana);
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_shktban.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_shktban";
					txt_shktban.setBackground(new Color(255, 255, 0));
					txt_shktban.selectAll();
				}

				public void focusLost(FocusEvent e) {
					txt_shktban.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txt_shktban")) {
						chkTkaddr();
					}
				}
			});
		}
		return txt_shktban;
	}

	private JTextField getTxtent() {
		if (txt_ent == null) {
			txt_ent = new JTextField();
			// Width is 0, so the field is not seen; it only receives focus and Enter while the
			// screen is in the G99 state.
			txt_ent.setBounds(1410, 10, 0, 19);
			txt_ent.setBackground(new Color(255, 255, 220));
			txt_ent.setHorizontalAlignment(JTextField.RIGHT);
			txt_ent.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// clearTable empties both filters first, so the following setInitial
						// reloads with the kana filter alone.
						clearTable();
						setInitial(savkana);
						grp = "G01";
						setGroup(grp);
					}
				}
			});
		}
		return txt_ent;
	}

	/**
	 * Removes rows from the last down so earlier indexes stay valid as rows go.
	 */
	private void clearTable() {
		txt_shname.setText("");
		txt_shktban.setText("");
		for (int i = model.getRowCount() - 1; i >= 0; i--) {
			model.removeRow(i);
		}
	}

	/**
	 * Builds labels, fields, table and kana buttons on jPanel, then does the first load with no
	 * kana filter.
	 */
	private void setItem() {

		lbl_tkname = new JLabel();
		lbl_tkname.setBounds(80, 45, 119, 19);
		lbl_tkname.setHorizontalAlignment(JLabel.CENTER);
		lbl_tkname.setBackground(new Color(230, 230, 230));
		lbl_tkname.setOpaque(true);
		lbl_tkname.setBorder(new LineBorder(Color.BLACK));
		lbl_tkname.setText("\u5546\u54c1\u540d");

		lbl_tkaddr = new JLabel();
		lbl_tkaddr.setBounds(200, 45, 119, 19);
		lbl_tkaddr.setHorizontalAlignment(JLabel.CENTER);
		lbl_tkaddr.setBackground(new Color(230, 230, 230));
		lbl_tkaddr.setOpaque(true);
		lbl_tkaddr.setBorder(new LineBorder(Color.BLACK));
		lbl_tkaddr.setText("\u578b\u756a\u30fb\u898f\u683c");

		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 90, 299, 19);
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");

		jPanel.add(this.getJScrollPane(), null);
		jPanel.add(lbl_tkname);
		jPanel.add(lbl_tkaddr);
		jPanel.add(lbl_msg);
		jPanel.add(this.getRtn_btn(), null);
		jPanel.add(this.getTxtshname(), null);
		jPanel.add(this.getTxtshktban(), null);
		jPanel.add(this.getTxtent(), null);
		jPanel.add(this.getJScrollPane(), null);

		group = new ButtonGroup();
		// A ButtonGroup keeps at most one kana button selected at a time.
		for (int i = 0; i < 11; i++) {
			jPanel.add(this.getTglkana(i), null);
			group.add(tgl_kana[i]);
		}
		tgl_kana[0].setSelected(true);
		savkana = 0;
		setInitial(savkana);
	}

	/**
	 * Rebuilds the table from the database for kana index lnkkana, 0 meaning no kana filter, plus
	 * any text in the two fields, and reports a database error in lbl_msg.
	 */
	private void setInitial(int lnkkana) {

		lbl_msg.setText("");
		// Old rows are removed before the query, so a failed query leaves the table empty.
		for (int i = model.getRowCount() - 1; i >= 0; i--) {
			model.removeRow(i);
		}

		try {
			dbToknam = new DbToknam();
			dtToknam = null;

			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += " shonam_m.*";
			sqlQuery += ",sirnam_m1.sr_name AS sh_sirname1,sirnam_m2.sr_name AS sh_sirname2,sirnam_m3.sr_name AS sh_sirname3";
			sqlQuery += " FROM";
			sqlQuery += " shonam_m";
			// Left joins keep products whose supplier codes match no supplier row; those supplier
			// names load as null.
			sqlQuery += " LEFT JOIN sirnam_m AS sirnam_m1 ON sirnam_m1.sr_code = shonam_m.sh_sircod1";
			sqlQuery += " LEFT JOIN sirnam_m AS sirnam_m2 ON sirnam_m2.sr_code = shonam_m.sh_sircod2";
			sqlQuery += " LEFT JOIN sirnam_m AS sirnam_m3 ON sirnam_m3.sr_code = shonam_m.sh_sircod3";
			sqlQuery += " WHERE";
			// An always-true start lets each later filter be added with a plain AND.
			sqlQuery += " 0 = 0";
			// Filter by the first half-width kana of the reading, one syllabary row per button
			switch (lnkkana) {
			case 1:
				sqlQuery += " AND substr(sh_kana,1,1) in('" + (char) 0xff71 + "','" + (char) 0xff72 + "','"
						+ (char) 0xff73 + "','" + (char) 0xff74 + "'," + "'" + (char) 0xff75 + "')";
				break;
			case 2:
				sqlQuery += " AND substr(sh_kana,1,1) in('" + (char) 0xff76 + "','" + (char) 0xff77 + "','"
						+ (char) 0xff78 + "','" + (char) 0xff79 + "'," + "'" + (char) 0xff7a + "','"
						+ (char) 0xff76 + (char) 0xff9e + "','" + (char) 0xff77 + (char) 0xff9e + "','"
						+ (char) 0xff78 + (char) 0xff9e + "','" + (char) 0xff79 + (char) 0xff9e + "'," + "'"
						+ (char) 0xff7a + (char) 0xff9e + "')";
				break;
			case 3:
				sqlQuery += " AND substr(sh_kana,1,1) in('" + (char) 0xff7b + "','" + (char) 0xff7c + "','"
						+ (char) 0xff7d + "','" + (char) 0xff7e + "'," + "'" + (char) 0xff7f + "','"
						+ (char) 0xff7b + (char) 0xff9e + "','" + (char) 0xff7c + (char) 0xff9e + "','"
						+ (char) 0xff7d + (char) 0xff9e + "','" + (char) 0xff7e + (char) 0xff9e + "'," + "'"
						+ (char) 0xff7f + (char) 0xff9e + "')";
				break;
			case 4:
				sqlQuery += " AND substr(sh_kana,1,1) in('" + (char) 0xff80 + "','" + (char) 0xff81 + "','"
						+ (char) 0xff82 + "','" + (char) 0xff83 + "'," + "'" + (char) 0xff84 + "','"
						+ (char) 0xff80 + (char) 0xff9e + "','" + (char) 0xff81 + (char) 0xff9e + "','"
						+ (char) 0xff82 + (char) 0xff9e + "','" + (char) 0xff83 + (char) 0xff9e + "'," + "'"
						+ (char) 0xff84 + (char) 0xff9e + "')";
				break;
			case 5:
				sqlQuery += " AND substr(sh_kana,1,1) in('" + (char) 0xff85 + "','" + (char) 0xff86 + "','"
						+ (char) 0xff87 + "','" + (char) 0xff88 + "'," + "'" + (char) 0xff89 + "')";
				break;
			case 6:
				sqlQuery += " AND substr(sh_kana,1,1) in('" + (char) 0xff8a + "','" + (char) 0xff8b + "','"
						+ (char) 0xff8c + "','" + (char) 0xff8d + "'," + "'" + (char) 0xff8e + "','"
						+ (char) 0xff8a + (char) 0xff9e + "','" + (char) 0xff8b + (char) 0xff9e + "','"
						+ (char) 0xff8c + (char) 0xff9e + "','" + (char) 0xff8d + (char) 0xff9e + "'," + "'"
						+ (char) 0xff8e + (char) 0xff9e + "','" + (char) 0xff8a + (char) 0xff9f + "','"
						+ (char) 0xff8b + (char) 0xff9f + "','" + (char) 0xff8c + (char) 0xff9f + "','"
						+ (char) 0xff8d + (char) 0xff9f + "'," + "'" + (char) 0xff8e + (char) 0xff9f + "')";
				break;
			case 7:
				sqlQuery += " AND substr(sh_kana,1,1) in('" + (char) 0xff8f + "','" + (char) 0xff90 + "','"
						+ (char) 0xff91 + "','" + (char) 0xff92 + "'," + "'" + (char) 0xff93 + "')";
				break;
			case 8:
				sqlQuery += " AND substr(sh_kana,1,1) in('" + (char) 0xff94 + "','" + (char) 0xff95 + "','"
						+ (char) 0xff96 + "')";
				break;
			case 9:
				sqlQuery += " AND substr(sh_kana,1,1) in('" + (char) 0xff97 + "','" + (char) 0xff98 + "','"
						+ (char) 0xff99 + "','" + (char) 0xff9a + "'," + "'" + (char) 0xff9b + "')";
				break;
			case 10:
				sqlQuery += " AND substr(sh_kana,1,1) in('" + (char) 0xff9c + "','" + (char) 0xff66 + "'," + "'"
						+ (char) 0xff9d + "')";
				break;
			}
			// Each non-empty field adds a contains match; a quote is doubled so it ends up inside
			// the SQL literal; for example O'Neil becomes O''Neil.
			if (!txt_shname.getText().equals("")) {
				sqlQuery += " AND sh_name LIKE '%" + txt_shname.getText().replace("'", "''") + "%'";
			}
			if (!txt_shktban.getText().equals("")) {
				sqlQuery += " AND sh_ktban LIKE '%" + txt_shktban.getText().replace("'", "''") + "%'";
			}
			sqlQuery += " ORDER BY";
			sqlQuery += " sh_kana,sh_name";
			// At most 200 rows are shown, in order of sh_kana and then sh_name.
			sqlQuery += " LIMIT 200";

			dtToknam = dbToknam.readSequential(sqlQuery, prgname);

			// The loop reads one row per pass and stops when readSequential or readNext gives
			// null.
			while (dtToknam != null) {
				String chk_shcode = dtToknam.getString("sh_code");
				String chk_shname = dtToknam.getString("sh_name");
				String chk_skkana = dtToknam.getString("sh_kana");
				String chk_ktban = dtToknam.getString("sh_ktban");
				String chk_sirname1 = dtToknam.getString("sh_sirname1");
				String chk_sirname2 = dtToknam.getString("sh_sirname2");
				String chk_sirname3 = dtToknam.getString("sh_sirname3");
				model.addRow(new Object[] { chk_shcode, chk_shname, chk_skkana, chk_ktban, chk_sirname1, chk_sirname2,
						chk_sirname3 });
				dtToknam = dbToknam.readNext();
			}

		} catch (Exception e) {
			// The same message is written to the log together with the SQL text and shown to the
			// user.
			String msg = "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u7570\u5e38";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			lbl_msg.setText(msg);
			e.printStackTrace();
		} finally {
			// Runs on success and on error, so the database connection is closed after every load.
			dbToknam.closeDB(prgname);
		}

		// Set the table renderer
		jTable.setDefaultRenderer(Object.class, new MyRenderer());
	}

	/**
	 * Disables the return and kana buttons and makes all three text fields unfocusable; setGroup
	 * then re-enables only what the chosen mode needs.
	 */
	private void lockAll() {
		rtn_btn.setEnabled(false);
		for (int i = 0; i < 11; i++) {
			tgl_kana[i].setEnabled(false);
		}
		txt_shname.setFocusable(false);
		txt_shktban.setFocusable(false);
		txt_ent.setFocusable(false);
	}

	/**
	 * Any grp other than "G01" or "G99" leaves the whole screen locked.
	 */
	private void setGroup(String grp) {
		lockAll();
		if (grp.equals("G01")) {
			rtn_btn.setEnabled(true);
			for (int i = 0; i < 11; i++) {
				tgl_kana[i].setEnabled(true);
			}
			txt_shname.setFocusable(true);
			txt_shktban.setFocusable(true);
			txt_shname.requestFocusInWindow();
		}
		// Only the return button and txt_ent stay usable, and focus moves to txt_ent so the next
		// Enter resets the search.
		if (grp.equals("G99")) {
			rtn_btn.setEnabled(true);
			txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();
		}
	}

	/**
	 * Returns 0 and clears lbl_msg when the check passed; otherwise shows its error message and
	 * returns 1.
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
	 * An empty field always passes; a non-empty one is checked by checkStrFul10, and on success
	 * itemCheck is replaced by a passing result so setRtnCode clears any old message.
	 */
	private int chkTkname() {
		if (txt_shname.getText().length() != 0) {
			if (setRtnCode(this.itemCheck.checkStrFul10(txt_shname.getText(), "\u5f97\u610f\u5148\u540d")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * Same steps as chkTkname, applied to the part-number field.
	 */
	private int chkTkaddr() {
		if (txt_shktban.getText().length() != 0) {
			if (setRtnCode(this.itemCheck.checkStrFul10(txt_shktban.getText(), "\u4f4f\u6240")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	private int checkItem() {
		// Marks that the Enter path is checking, so the focusLost handlers do not repeat the
		// checks when focus moves.
		itemName = "enter";

		// The name field is checked first, so when both fail, focus and the message go to the name
		// field.
		if (chkTkname() != 0) {
			txt_shname.requestFocusInWindow();
			return 1;
		} else if (chkTkaddr() != 0) {
			txt_shktban.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	// Left-aligned cells with alternating row colours
	private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		/**
		 * Installed for Object.class, which covers every column here because DefaultTableModel
		 * reports Object for each column class.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			switch (column) {
			case 0:
				setHorizontalAlignment(SwingConstants.LEFT);
				break;
			default:
				setHorizontalAlignment(SwingConstants.LEFT);
				break;
			}

			// Even rows are white and odd rows pale cyan; for example row 3 gives 3 % 2 = 1, so it
			// is pale cyan.
			if (row % 2 == 0) {
				setBackground(new Color(255, 255, 255));
			} else {
				setBackground(new Color(240, 255, 255));
			}
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

}
