/*
 * Shows a modal dialog for adding, changing or deleting one customer-specific price row in tanka_m
 * for a given product code and customer code. The caller picks the mode, and the constructor maps
 * it to a screen state ("G01" add entry, "G02" edit, "G98" delete confirm). setGroup applies a
 * state by locking every control and then re-enabling the ones that state allows. Pressing Enter
 * in an input runs checkItem; if it passes, the screen moves to "G99", where only cancel and
 * update remain active. updateRtn picks insertData, updateData or deleteData by mode; each runs in
 * its own transaction and the dialog is then disposed. The read and write methods share the Db*
 * and ResultSet fields and reassign them on each call.
 */
package mideren;

import connect.CnPostgres;

import database.DaoSelect;
import database.DbCntrol;
import database.DbShonam;
import database.DbTanka;
import database.DbToknam;

import inquiry.Gyom0210INQ;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.CalcRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetTanka;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * Uses absolute positioning: every component gets fixed bounds inside a 370x340 design size that
 * GetWindowSize scales per operating system.
 */
public class Gyom5817 extends JDialog {

	private static final long serialVersionUID = 1L;
	private String prgname = "Gyom5817";
	/**
	 * Parent dialog; it also owns the customer inquiry dialog opened by the code button.
	 */
	private JDialog dialog = null;

	private Container c = null;

	/**
	 * Last SQL text built by readTanka or checkData; it is passed to the log when a query fails.
	 */
	private String sqlQuery = null;
	/**
	 * Current screen state ("G01", "G02", "G98" or "G99"); cancelRtn reads it to decide how to
	 * reset.
	 */
	private String grp = null;
	/**
	 * Records which control last took focus or acted. The focusLost handlers validate only while
	 * this still names their own field, so focus moves caused by Enter ("enter") or the code
	 * button ("btntok") skip a second check.
	 */
	private String itemName = null;

	/**
	 * Caller's mode: "add", "mdy" or "del". The constructor sets a state only for these three
	 * values.
	 */
	private String mstrMode = null;
	/**
	 * Customer code passed in by the caller. readTanka and cancelRtn in edit mode use it to reload
	 * the stored row.
	 */
	private int mintTokcd = 0;

	/**
	 * Product code passed in by the caller; it keys every lookup, including the duplicate check in
	 * add mode.
	 */
	private String mstrShocd = null;

	private JButton btnend = null;
	private JButton btncan = null;
	private JButton btnupt = null;
	private JButton btntok = null;
	private JTextField txtshcode = null;
	private JTextField txtshname = null;
	private JTextField txtshktbn = null;
	private JTextField txtshuritan = null;
	private JTextField txttkcode = null;
	private JTextField txttkname = null;
	private JComboBox<String> cmbshkbn = null;
	private JTextField txtshtanka = null;

	private JLabel lblshcode = null;
	private JLabel lblshname = null;
	private JLabel lblshktbn = null;
	private JLabel lblshuritan = null;
	private JLabel lbltkname = null;
	private JLabel lblshkbn = null;
	private JLabel lblshtanka = null;
	private JLabel lblmsg = null;

	private DbCntrol dbCntrol;
	private DbToknam dbToknam;
	private DbShonam dbShonam;
	private DbTanka dbTanka;
	private DaoSelect daoSelect;

	/**
	 * Result sets from the latest reads; updateData and deleteData read the stored add date from
	 * dtTanka.
	 */
	private ResultSet dtToknam;
	private ResultSet dtShonam;
	private ResultSet dtTanka;

	private GetItem getItem = new GetItem();
	private GetTanka gtTanka = new GetTanka();

	private EdtItem edtRtn = new EdtItem();
	private CalcRtn calcRtn = new CalcRtn();
	private ItemCheck itemCheck = new ItemCheck();

	private GetWindowSize size = new GetWindowSize();

	private LogWrite logWrite = new LogWrite();

	public Gyom5817(JDialog parent, String title, boolean modal, String lnkMode, String lnkShocd,
			int lnkTokcd) {
		// The parent, title and modal flag go straight to JDialog. When modal is true, the
		// setVisible(true) call at the end blocks the caller until the dialog is disposed.
		super(parent, title, modal);

		this.dialog = parent;
		this.mstrMode = lnkMode;
		this.mstrShocd = lnkShocd;
		this.mintTokcd = lnkTokcd;

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		size = new GetWindowSize();
		// Returns width and height scaled from the 370x340 design size; index 0 is the width and
		// index 1 the height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 370, 340);

		this.setSize(dimension[0], dimension[1]);
		this.setLocationRelativeTo(null);

		c = this.getContentPane();
		c.setBackground(new Color(245, 245, 245));
		// A null layout is needed because every getter positions its component with setBounds.
		c.setLayout(null);

		// Nulls the input fields so that the lazy getters called by setItem build new components.
		initClear();

		itemName = "";
		// Must run before setGroup, because setGroup and lockAll dereference the components that
		// setItem creates and adds.
		setItem();

		// Maps the mode to its starting state: add starts editable with the customer code open,
		// modify starts at the kind/price inputs, and delete starts with only end, cancel and
		// update usable.
		if (mstrMode.equals("add")) {
			grp = "G01";
		}
		if (mstrMode.equals("mdy")) {
			grp = "G02";
		}
		if (mstrMode.equals("del")) {
			grp = "G98";
		}
		setGroup(grp);

		// Runs last so the screen is already loaded and set to its state before a modal dialog
		// starts blocking.
		setVisible(true);

	}

	private JButton getBtnend() {
		if (btnend == null) {
			btnend = new JButton();
			btnend.setBounds(250, 5, 100, 30);
			btnend.setText("戻　る");
			btnend.setFocusable(false);
			// Closes without saving; nothing is written unless the update button is used.
			btnend.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return btnend;
	}

	private JLabel getLblshcode() {
		if (lblshcode == null) {
			lblshcode = new JLabel();
			lblshcode.setBounds(20, 40, 79, 24);
			lblshcode.setHorizontalAlignment(SwingConstants.CENTER);
			lblshcode.setBackground(new Color(230, 230, 230));
			lblshcode.setOpaque(true);
			lblshcode.setBorder(new LineBorder(Color.BLACK));
			lblshcode.setText("商品コード");
		}
		return lblshcode;
	}

	private JTextField getTxtshcode() {
		if (txtshcode == null) {
			txtshcode = new JTextField();
			txtshcode.setBounds(100, 40, 149, 24);
			txtshcode.setHorizontalAlignment(SwingConstants.LEFT);
			txtshcode.setBackground(new Color(240, 240, 240));
			// Product fields are display-only: they are filled from the product and price tables
			// and are never typed into.
			txtshcode.setFocusable(false);
		}
		return txtshcode;
	}

	private JLabel getLblshname() {
		if (lblshname == null) {
			lblshname = new JLabel();
			lblshname.setBounds(20, 65, 79, 24);
			lblshname.setHorizontalAlignment(SwingConstants.CENTER);
			lblshname.setBackground(new Color(230, 230, 230));
			lblshname.setOpaque(true);
			lblshname.setBorder(new LineBorder(Color.BLACK));
			lblshname.setText("商品名");
		}
		return lblshname;
	}

	private JTextField getTxtshname() {
		if (txtshname == null) {
			txtshname = new JTextField();
			txtshname.setBounds(100, 65, 249, 24);
			txtshname.setHorizontalAlignment(SwingConstants.LEFT);
			txtshname.setBackground(new Color(240, 240, 240));
			txtshname.setFocusable(false);
		}
		return txtshname;
	}

	private JLabel getLblshktbn() {
		if (lblshktbn == null) {
			lblshktbn = new JLabel();
			lblshktbn.setBounds(20, 90, 79, 24);
			lblshktbn.setHorizontalAlignment(SwingConstants.CENTER);
			lblshktbn.setBackground(new Color(230, 230, 230));
			lblshktbn.setOpaque(true);
			lblshktbn.setBorder(new LineBorder(Color.BLACK));
			lblshktbn.setText("型番・規格");
		}
		return lblshktbn;
	}

	private JTextField getTxtshktbn() {
		if (txtshktbn == null) {
			txtshktbn = new JTextField();
			txtshktbn.setBounds(100, 90, 179, 24);
			txtshktbn.setHorizontalAlignment(SwingConstants.LEFT);
			txtshktbn.setBackground(new Color(240, 240, 240));
			txtshktbn.setFocusable(false);
		}
		return txtshktbn;
	}

	private JLabel getLblshuritan() {
		if (lblshuritan == null) {
			lblshuritan = new JLabel();
			lblshuritan.setBounds(20, 115, 79, 24);
			lblshuritan.setHorizontalAlignment(SwingConstants.CENTER);
			lblshuritan.setBackground(new Color(230, 230, 230));
			lblshuritan.setOpaque(true);
			lblshuritan.setBorder(new LineBorder(Color.BLACK));
			lblshuritan.setText("売上単価");
		}
		return lblshuritan;
	}

	private JTextField getTxtshuritan() {
		if (txtshuritan == null) {
			txtshuritan = new JTextField();
			txtshuritan.setBounds(100, 115, 79, 24);
			// Shows the current sales unit price computed by GetTanka; in rate mode insertData,
			// updateData and deleteData read it back to derive the stored price.
			txtshuritan.setHorizontalAlignment(SwingConstants.RIGHT);
			txtshuritan.setBackground(new Color(240, 240, 240));
			txtshuritan.setFocusable(false);
		}
		return txtshuritan;
	}

	private JButton getBtntok() {
		if (btntok == null) {
			btntok = new JButton();
			btntok.setBounds(20, 140, 79, 24);
			btntok.setText("コード");
			btntok.setFocusable(false);
			// Opens the modal customer inquiry dialog, copies the code it leaves in its static
			// sv_tkcode into the customer field, and then returns focus to that field.
			btntok.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Set before the inquiry dialog takes focus, so the customer field's focusLost
					// handler skips validation while the inquiry is open.
					itemName = "btntok";
					new Gyom0210INQ(dialog, "得意先照会(Gyom0210INQ)", true);
					txttkcode.setText(Gyom0210INQ.sv_tkcode);
					txttkcode.requestFocusInWindow();
				}
			});
		}
		return btntok;
	}

	private JTextField getTxttkcode() {
		if (txttkcode == null) {
			txttkcode = new JTextField();
			txttkcode.setBounds(100, 140, 59, 24);
			// Input methods are off so the numeric code is typed directly rather than through an
			// IME.
			txttkcode.enableInputMethods(false);
			txttkcode.setHorizontalAlignment(SwingConstants.RIGHT);
			txttkcode.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter validates both inputs through checkItem. Only when both pass does the
					// screen switch to the confirm state, where focus goes to the update button.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			// Highlights the field in yellow while it has focus. The code button is usable only
			// while this field has focus.
			txttkcode.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "tkcode";
					btntok.setEnabled(true);
					txttkcode.setBackground(new Color(255, 255, 0));
					txttkcode.selectAll();
				}

				// Validates on leaving the field only if no other action has replaced itemName
				// since focus arrived. For example, after Enter itemName is "enter", so the check
				// is not repeated here.
				public void focusLost(FocusEvent e) {
					txttkcode.setBackground(new Color(255, 255, 255));
					btntok.setEnabled(false);
					if (itemName.equals("tkcode")) {
						chkTkcode();
					}
				}
			});
		}
		return txttkcode;
	}

	private JLabel getLbltkname() {
		if (lbltkname == null) {
			lbltkname = new JLabel();
			lbltkname.setBounds(20, 165, 79, 24);
			lbltkname.setHorizontalAlignment(SwingConstants.CENTER);
			lbltkname.setBackground(new Color(230, 230, 230));
			lbltkname.setOpaque(true);
			lbltkname.setBorder(new LineBorder(Color.BLACK));
			lbltkname.setText("得意先名");
		}
		return lbltkname;
	}

	private JTextField getTxttkname() {
		if (txttkname == null) {
			txttkname = new JTextField();
			txttkname.setBounds(100, 165, 249, 24);
			txttkname.setHorizontalAlignment(SwingConstants.LEFT);
			txttkname.setBackground(new Color(240, 240, 240));
			txttkname.setFocusable(false);
		}
		return txttkname;
	}

	private JLabel getLblshkbn() {
		if (lblshkbn == null) {
			lblshkbn = new JLabel();
			lblshkbn.setBounds(20, 190, 79, 24);
			lblshkbn.setHorizontalAlignment(SwingConstants.CENTER);
			lblshkbn.setBackground(new Color(230, 230, 230));
			lblshkbn.setOpaque(true);
			lblshkbn.setBorder(new LineBorder(Color.BLACK));
			lblshkbn.setText("区分");
		}
		return lblshkbn;
	}

	private JComboBox<String> getCmbshkbn() {
		if (cmbshkbn == null) {
			cmbshkbn = new JComboBox<String>();
			cmbshkbn.setBounds(100, 190, 59, 24);
			cmbshkbn.setBackground(new Color(255, 255, 255));
			// Index 0 is "単価" (fixed price) and index 1 is "掛率" (rate). chkShtanka tells them
			// apart by index, while readTanka and the write methods use the item text.
			cmbshkbn.addItem("単価");
			cmbshkbn.addItem("掛率");
			// Starts unfocusable; setGroup makes it focusable in the add and edit states.
			cmbshkbn.setFocusable(false);
			cmbshkbn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			// Sets itemName to "shtanka" (the price field's name), so a later focusLost on the
			// price field still validates.
			cmbshkbn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shtanka";
					cmbshkbn.setBackground(new Color(255, 255, 0));
				}
			});
		}
		return cmbshkbn;
	}

	private JLabel getLblshtanka() {
		if (lblshtanka == null) {
			lblshtanka = new JLabel();
			lblshtanka.setBounds(20, 215, 79, 24);
			lblshtanka.setHorizontalAlignment(SwingConstants.CENTER);
			lblshtanka.setBackground(new Color(230, 230, 230));
			lblshtanka.setOpaque(true);
			lblshtanka.setBorder(new LineBorder(Color.BLACK));
			lblshtanka.setText("単価・掛率");
		}
		return lblshtanka;
	}

	private JTextField getTxtshtanka() {
		if (txtshtanka == null) {
			txtshtanka = new JTextField();
			txtshtanka.setBounds(100, 215, 79, 24);
			txtshtanka.enableInputMethods(false);
			txtshtanka.setHorizontalAlignment(SwingConstants.RIGHT);
			// Enter here runs the same two-step validation as the customer field, then switches to
			// the confirm state.
			txtshtanka.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			// On focus, strips the display formatting so the user edits a plain number, and blanks
			// a zero value. For example "1,200.00" might become "1200", while "0" becomes empty.
			txtshtanka.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shtanka";
					// When the text cannot be parsed, such as empty text, the exception is
					// swallowed and the text is left as it is.
					try {
						double wk_tanka = Double
								.parseDouble(edtRtn
										.toNoFormat(txtshtanka.getText()));
						if (wk_tanka == 0) {
							txtshtanka.setText("");
						} else {
							txtshtanka.setText(edtRtn.toNoFormat(txtshtanka
									.getText()));
						}
					} catch (java.lang.NumberFormatException e1) {
					}
					txtshtanka.setBackground(new Color(255, 255, 0));
					txtshtanka.selectAll();
				}

				// Reformats or reports the value on leaving the field, unless Enter or another
				// control has already taken over itemName.
				public void focusLost(FocusEvent e) {
					txtshtanka.setBackground(new Color(255, 255, 255));
					if (itemName.equals("shtanka")) {
						chkShtanka();
					}
				}
			});
		}
		return txtshtanka;
	}

	private JLabel getLblmsg() {
		if (lblmsg == null) {
			lblmsg = new JLabel();
			lblmsg.setBounds(20, 240, 299, 19);
			lblmsg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lblmsg.setForeground(Color.red);
			lblmsg.setText("");
		}
		return lblmsg;
	}

	private JButton getBtncan() {
		if (btncan == null) {
			btncan = new JButton();
			btncan.setBounds(250, 260, 100, 30);
			btncan.setText("取　消");
			btncan.setFocusable(false);
			// Enter and a click both cancel; cancelRtn decides what to reset from the current
			// state.
			btncan.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btncan";
						cancelRtn(grp);
					}
				}
			});
			btncan.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btncan";
					cancelRtn(grp);
				}
			});
			btncan.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					btncan.setForeground(new Color(255, 0, 0));
				}

				public void focusLost(FocusEvent e) {
					btncan.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return btncan;
	}

	private JButton getBtnupt() {
		if (btnupt == null) {
			btnupt = new JButton();
			btnupt.setBounds(20, 260, 100, 30);
			btnupt.setText("更　新");
			btnupt.setFocusable(false);
			// Enter and a click both save through updateRtn and then close the dialog. The state
			// that updateRtn sets up is never shown.
			btnupt.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btnupt";
						updateRtn();
						setVisible(false);
						dispose();
					}
				}
			});
			btnupt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnupt";
					updateRtn();
					setVisible(false);
					dispose();
				}
			});
			btnupt.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					btnupt.setForeground(new Color(255, 0, 0));
				}

				public void focusLost(FocusEvent e) {
					btnupt.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return btnupt;
	}

	/**
	 * Nulling these fields makes each lazy getter build a new component. Buttons and labels are
	 * not cleared, so they are built only once per instance.
	 */
	private void initClear() {
		txttkcode = null;
		txttkname = null;
		txtshcode = null;
		txtshname = null;
		txtshktbn = null;
		txtshuritan = null;
		cmbshkbn = null;
		txtshtanka = null;
	}

	/**
	 * Adds every component to the content pane and then fills the fields. Add mode reads only the
	 * product, because no price row exists yet. Other modes load the stored price row for the
	 * product and customer.
	 */
	private void setItem() {
		c.add(getLblshcode());
		c.add(getLblshname());
		c.add(getLblshktbn());
		c.add(getLblshuritan());
		c.add(getLblshkbn());
		c.add(getLbltkname());
		c.add(getLblshtanka());
		c.add(getLblmsg());
		c.add(getBtnend(), null);
		c.add(getBtntok(), null);
		c.add(getBtncan(), null);
		c.add(getBtnupt(), null);
		c.add(getTxttkcode(), null);
		c.add(getTxttkname(), null);
		c.add(getTxtshcode(), null);
		c.add(getTxtshname(), null);
		c.add(getTxtshktbn(), null);
		c.add(getTxtshuritan(), null);
		c.add(getCmbshkbn(), null);
		c.add(getTxtshtanka(), null);
		// In add mode the customer code and price start empty.
		if (mstrMode.equals("add")) {
			readShonam(mstrShocd);
		} else {
			readTanka(mstrShocd, mintTokcd);
		}
	}

	/**
	 * Resets inputs to blank and the kind to fixed price (index 0); used by cancel in the add
	 * state and after each save.
	 */
	private void clearItem() {
		txttkcode.setText("");
		txttkname.setText("");
		txtshcode.setText("");
		txtshname.setText("");
		txtshktbn.setText("");
		txtshuritan.setText("");
		cmbshkbn.setSelectedIndex(0);
		txtshtanka.setText("");
	}

	/**
	 * Disables everything and makes every input unfocusable, so setGroup only needs to list what
	 * each state turns back on.
	 */
	private void lockAll() {
		btnend.setEnabled(false);
		btncan.setEnabled(false);
		btnupt.setEnabled(false);
		btntok.setEnabled(false);
		cmbshkbn.setEnabled(false);

		btncan.setFocusable(false);
		btnupt.setFocusable(false);
		txttkcode.setFocusable(false);
		cmbshkbn.setFocusable(false);
		txtshtanka.setFocusable(false);
	}

	/**
	 * Applies a screen state by locking everything and re-enabling that state's controls. An
	 * unknown state leaves everything locked.
	 */
	private void setGroup(String lnk_grp) {

		lockAll();

		// Add entry: the customer code, code button, kind and price are active, but cancel and
		// update stay off until validation passes.
		if (lnk_grp.equals("G01")) {
			btnend.setEnabled(true);
			btntok.setEnabled(true);
			cmbshkbn.setEnabled(true);

			txttkcode.setFocusable(true);
			cmbshkbn.setFocusable(true);
			txtshtanka.setFocusable(true);

			txtshcode.requestFocusInWindow();
		}
		// Edit: the customer stays fixed (its field is not made focusable), and only the kind and
		// price can change.
		if (lnk_grp.equals("G02")) {
			btnend.setEnabled(true);
			btncan.setEnabled(true);
			cmbshkbn.setEnabled(true);

			cmbshkbn.setFocusable(true);
			txtshtanka.setFocusable(true);

			cmbshkbn.requestFocusInWindow();
		}
		// Delete confirm: nothing can be edited; only end, cancel and update are usable, and focus
		// starts on update.
		if (lnk_grp.equals("G98")) {
			btnend.setEnabled(true);
			btncan.setEnabled(true);
			btnupt.setEnabled(true);

			btncan.setFocusable(true);
			btnupt.setFocusable(true);

			btnupt.requestFocusInWindow();
		}
		// Confirm after validation: end is disabled, so the user must either cancel back to
		// editing or save.
		if (lnk_grp.equals("G99")) {
			btncan.setEnabled(true);
			btnupt.setEnabled(true);

			btncan.setFocusable(true);
			btnupt.setFocusable(true);

			btnupt.requestFocusInWindow();
		}
	}

	/**
	 * Add clears the inputs, edit reloads the stored row from the database, and delete simply
	 * reapplies its state.
	 */
	private void cancelRtn(String lnk_grp) {
		if (lnk_grp.equals("G01")) {
			clearItem();
			grp = "G01";
			setGroup(grp);
			return;
		}
		if (lnk_grp.equals("G02")) {
			readTanka(mstrShocd, mintTokcd);
			grp = "G02";
			setGroup(grp);
			return;
		}
		if (lnk_grp.equals("G98")) {
			grp = "G98";
			setGroup(grp);
			return;
		}
		// Leaves the confirm state for the editing state of the current mode. In delete mode there
		// is no branch here, so nothing changes.
		if (lnk_grp.equals("G99")) {
			if (mstrMode.equals("add")) {
				grp = "G01";
				setGroup(grp);
			} else if (mstrMode.equals("mdy")) {
				grp = "G02";
				setGroup(grp);
			}
			return;
		}
	}

	/**
	 * Every mode calls its write method and then clears the inputs and returns to the add state;
	 * the update button's handler then disposes the dialog.
	 */
	private void updateRtn() {
		if (mstrMode.equals("add")) {
			insertData();
			clearItem();
			grp = "G01";
			setGroup(grp);
		}
		if (mstrMode.equals("mdy")) {
			updateData();
			clearItem();
			grp = "G01";
			setGroup(grp);
		}
		if (mstrMode.equals("del")) {
			deleteData();
			clearItem();
			grp = "G01";
			setGroup(grp);
		}
	}

	/**
	 * Fills the product code, name and model from the product table and the current sales unit
	 * price from GetTanka. Returns false when no product row is found; it also returns true after
	 * a logged SQLException.
	 */
	private boolean readShonam(String pstrShocd) {
		try {
			dbCntrol = new DbCntrol();
			dbShonam = new DbShonam();
			daoSelect = new DaoSelect();

			// The finally block closes dbCntrol, dbShonam and daoSelect, so each one is created
			// again on every call.
			dtShonam = null;
			dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);
			if (dtShonam == null) {
				return false;
			} else {
				txtshcode.setText(dtShonam.getString("sh_code"));
				txtshname.setText(dtShonam.getString("sh_name"));
				txtshktbn.setText(dtShonam.getString("sh_ktban"));

				// Computes the price as of today (getNowymd) for the displayed product code;
				// getUritan supplies the sales unit price.
				gtTanka = new GetTanka();
				gtTanka = gtTanka.calcZaiTanka(daoSelect, txtshcode.getText(),
						getItem.getNowymd());

				txtshuritan.setText(edtRtn.doubleToString(
						gtTanka.getUritan(), 8, GyomCommon.pnt_tan));
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), "");
			e.printStackTrace();
			return true;
		} finally {
			// Closes all three handles whether the read succeeds, finds nothing or fails.
			dbCntrol.closeDB(prgname);
			dbShonam.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
		return true;
	}

	/**
	 * Loads one tanka_m row by customer and product and fills every field from it. Names are
	 * looked up separately; a missing customer or product shows blanks rather than failing.
	 * Returns false when no price row exists.
	 */
	private boolean readTanka(String pstrShocd, int pintTokcd) {
		try {
			dbCntrol = new DbCntrol();
			dbTanka = new DbTanka();
			dbToknam = new DbToknam();
			dbShonam = new DbShonam();
			daoSelect = new DaoSelect();

			dtTanka = null;
			dtToknam = null;
			dtShonam = null;

			// The customer code is an int, so it is concatenated without quotes.
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  tanka_m";
			sqlQuery += " WHERE";
			sqlQuery += "     ta_tkcode = " + pintTokcd;
			// quotes in the code are doubled so they stay inside the literal
			sqlQuery += " AND ta_shcode = '" + (pstrShocd == null ? null : pstrShocd.replace("'", "''")) + "'";

			dtTanka = dbTanka.readSequential(sqlQuery, prgname);
			if (dtTanka == null) {
				return false;
			} else {
				// The customer code shown comes from the price row itself.
				txttkcode.setText(Integer.toString(dtTanka.getInt("ta_tkcode")));

				dtToknam = dbToknam.readRandom_code(pintTokcd, prgname);
				if (dtToknam != null) {
					txttkname.setText(dtToknam.getString("tk_name"));
				} else {
					txttkname.setText("");
				}

				txtshcode.setText(dtTanka.getString("ta_shcode"));

				// Uses the caller's product code for the name lookup, which is the same value the
				// WHERE clause matched on.
				dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);
				if (dtShonam != null) {
					txtshname.setText(dtShonam.getString("sh_name"));
					txtshktbn.setText(dtShonam.getString("sh_ktban"));
				} else {
					txtshname.setText("");
					txtshktbn.setText("");
				}

				gtTanka = new GetTanka();
				gtTanka = gtTanka.calcZaiTanka(daoSelect,
						dtTanka.getString("ta_shcode"), getItem.getNowymd());

				txtshuritan.setText(edtRtn
						.doubleToString(gtTanka.getUritan(), 8, GyomCommon.pnt_tan));

				// A ta_kbn of 0 marks a fixed price, shown from ta_tanka with pnt_tan decimals.
				// Any other value marks a rate, shown from ta_rit with 2 decimals.
				if (dtTanka.getInt("ta_kbn") == 0) {
					cmbshkbn.setSelectedItem("単価");
					txtshtanka.setText(edtRtn.doubleToString(
							dtTanka.getDouble("ta_tanka"), 8, GyomCommon.pnt_tan));
				} else {
					cmbshkbn.setSelectedItem("掛率");
					txtshtanka.setText(edtRtn.doubleToString(
							dtTanka.getDouble("ta_rit"), 3, 2));
				}
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			// Database errors are logged, and the method still returns true.
			return true;
		} finally {
			dbCntrol.closeDB(prgname);
			dbTanka.closeDB(prgname);
			dbToknam.closeDB(prgname);
			dbShonam.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
		return true;
	}

	/**
	 * Turns an ItemCheck result into 0 for pass or 1 for fail, and either clears the message label
	 * or shows the error text in it.
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {
			lblmsg.setText("");
			rtncode = 0;
		} else {
			lblmsg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	/**
	 * Checks the customer code in order: not empty, then format (checkIntPls6), then existence
	 * (readToknam, which also shows the name), then, in add mode, that no price row exists yet for
	 * this product. The first failure sets its message and returns 1; a pass clears the message.
	 */
	private int chkTkcode() {

		if (txttkcode.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkIntPls6(txttkcode.getText(),
					"得意先コード")) != 0) {
				return 1;
			} else { // 得意先存在チェック
				// Safe to parse here because the format check above has already passed.
				if (readToknam(Integer.parseInt(txttkcode.getText())) == false) {
					itemCheck = new ItemCheck(1, "得意先コード　未登録。");
					setRtnCode(itemCheck);
					return 1;
				} else { // 重複チェック
					// Modify and delete edit an existing row, so the duplicate check applies only
					// when adding.
					if (mstrMode.equals("add")) {
						if (checkData(mstrShocd, Integer.parseInt(txttkcode
								.getText()))) {
							itemCheck = new ItemCheck(1, "単価マスタ　登録済。");
							setRtnCode(itemCheck);
							return 1;
						}
					}
				}
			}
		} else {
			itemCheck = new ItemCheck(1, "得意先コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		// A fresh ItemCheck with code 0 clears any earlier error message.
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * Returns true when a tanka_m row exists for the product and customer. A database error also
	 * returns true, so chkTkcode reports the code as already registered and blocks the entry.
	 */
	private boolean checkData(String pstrShocd, int pintTokcd) {
		try {
			dbTanka = new DbTanka();

			dtTanka = null;

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  tanka_m";
			sqlQuery += " WHERE";
			sqlQuery += "     ta_tkcode = " + pintTokcd;
			// quotes in the code are doubled so they stay inside the literal
			sqlQuery += " AND ta_shcode = '" + (pstrShocd == null ? null : pstrShocd.replace("'", "''")) + "'";

			// A non-null result means at least one matching row exists.
			dtTanka = dbTanka.readSequential(sqlQuery, prgname);
			if (dtTanka != null) {
				return true;
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			return true;
		} finally {
			dbTanka.closeDB(prgname);
		}
		return false;
	}

	/**
	 * Returns true when the customer exists, and shows its name. A database error is logged and
	 * returns false, so the existence check fails.
	 */
	private boolean readToknam(int pintTokcd) {
		// Updates the customer name label as a side effect, so a successful check also shows the
		// name.
		try {
			dbToknam = new DbToknam();

			dtToknam = null;
			dtToknam = dbToknam.readRandom_code(pintTokcd, prgname);
			if (dtToknam == null) {
				return false;
			} else {
				txttkname.setText(dtToknam.getString("tk_name"));
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), "");
			e.printStackTrace();
			return false;
		} finally {
			dbToknam.closeDB(prgname);
		}
		return true;
	}

	/**
	 * Requires a value, validates it with checkDbl8Tanka, and then rewrites it in display form
	 * according to the selected kind. Fixed price uses pnt_tan decimals and rate uses 2, for
	 * example "85" becomes "85.00" as a rate.
	 */
	private int chkShtanka() {
		if (txtshtanka.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDbl8Tanka(txtshtanka.getText(),
					"設定単価")) != 0) {
				return 1;
			} else {
				// Parsing is safe here because checkDbl8Tanka has already accepted the text.
				double sv_tanka = Double.parseDouble(edtRtn.toNoFormat(txtshtanka
						.getText()));
				if (cmbshkbn.getSelectedIndex() == 0) {
					txtshtanka.setText(edtRtn.doubleToString(sv_tanka, 8,
							GyomCommon.pnt_tan));
				} else {
					txtshtanka.setText(edtRtn.doubleToString(sv_tanka, 3, 2));
				}
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);
				return 0;
			}
		} else {
			itemCheck = new ItemCheck(1, "設定単価は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 * Runs both field checks in order and stops at the first failure, moving focus to the field at
	 * fault. Setting itemName first stops that focus move from running the same check again
	 * through focusLost.
	 */
	private int checkItem() {

		itemName = "enter";

		if (chkTkcode() != 0) {
			txttkcode.requestFocusInWindow();
			return 1;
		}
		if (chkShtanka() != 0) {
			txtshtanka.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	/**
	 * Inserts a new price row within a transaction, and only if none exists yet for the customer
	 * and product; if one exists, nothing is written. On a database error it rolls back, logs the
	 * error and shows an error dialog.
	 */
	private void insertData() {
		try {
			dbTanka = new DbTanka();

			dtTanka = null;
			// Turns off auto-commit so that the existence read and the insert run in the same
			// transaction until dataCommit.
			CnPostgres.dataAutoCommit(false);

			int sv_tkcode = Integer.parseInt(txttkcode.getText());
			String sv_shcode = txtshcode.getText();

			// Re-checks for an existing row at save time, because the row may have been added
			// after the earlier duplicate check ran.
			dtTanka = dbTanka.readRandom_code(sv_tkcode, sv_shcode, prgname);
			if (dtTanka == null) {
				dbTanka.ta_tkcode = Integer.parseInt(txttkcode.getText());
				dbTanka.ta_shcode = txtshcode.getText();

				// Reads back the displayed sales unit price with its formatting removed; only rate
				// mode uses it.
				double wk_uritan = Double.parseDouble(edtRtn
						.toNoFormat(txtshuritan.getText()));
				
				int wk_kbn = 0;
				double wk_rit = 0;
				double wk_tanka = 0;

				// In fixed-price mode the rate is stored as 0. In rate mode the price is derived
				// as sales price × rate / 100; for example 1200 × 85 / 100 = 1020, which is then
				// rounded to pnt_tan decimals by the rnd_tan method.
				if (cmbshkbn.getSelectedItem().equals("単価")) {
					wk_kbn = 0;
					wk_rit = 0;
					wk_tanka = Double.parseDouble(edtRtn
							.toNoFormat(txtshtanka.getText()));
				} else {
					wk_kbn = 1;
					wk_rit = Double.parseDouble(edtRtn.toNoFormat(txtshtanka
							.getText()));

					// If rnd_tan is not 0, 1 or 2, no case matches and the derived price stays 0.
					switch (GyomCommon.rnd_tan) {
						case 0:// 切捨
							wk_tanka = calcRtn.roundDown(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
							break;
						case 1:// 四捨五入
							wk_tanka = calcRtn.round45(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
							break;
						case 2:// 切上
							wk_tanka = calcRtn.roundUp(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
							break;
					}
				}
				dbTanka.ta_kbn = wk_kbn;
				dbTanka.ta_rit = wk_rit;
				dbTanka.ta_tanka = wk_tanka;
				dbTanka.ta_userid = GyomCommon.login_user;
				// A new row gets today as both its add date and its modify date.
				dbTanka.ta_addymd = getItem.getNowymd();
				dbTanka.ta_mdyymd = getItem.getNowymd();
				dbTanka.ta_mdytime = getItem.getNowtime();

				// The field values set on dbTanka above form the row that dataInsert writes.
				dbTanka.dataInsert(prgname);
				CnPostgres.dataCommit(prgname);
				// Auto-commit is restored here and again in finally, so it comes back on after a
				// commit, a skipped insert or an error.
				CnPostgres.dataAutoCommit(true);
			}
		} catch (SQLException e) {
			// Rolls back the uncommitted insert, then logs the error and tells the user.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), "");
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
			return;
		} finally {
			dbTanka.closeDB(prgname);
			// Restoring auto-commit can itself throw; that failure is only printed, so it cannot
			// hide the outcome above.
			try { CnPostgres.dataAutoCommit(true); } catch (SQLException e) { e.printStackTrace(); }
		}
	}

	/**
	 * Rewrites an existing price row with the current kind, rate and price in the same way as
	 * insertData. If the row is no longer there, nothing is written.
	 */
	private void updateData() {
		try {
			dbTanka = new DbTanka();

			dtTanka = null;
			CnPostgres.dataAutoCommit(false);

			int sv_tkcode = Integer.parseInt(txttkcode.getText());
			String sv_shcode = txtshcode.getText();

			// The row must still exist; its stored add date is carried over below.
			dtTanka = dbTanka.readRandom_code(sv_tkcode, sv_shcode, prgname);
			if (dtTanka != null) {
				dbTanka.ta_tkcode = Integer.parseInt(txttkcode.getText());
				dbTanka.ta_shcode = txtshcode.getText();

				double wk_uritan = Double.parseDouble(edtRtn
								.toNoFormat(txtshuritan.getText()));
				
				int wk_kbn = 0;
				double wk_rit = 0;
				double wk_tanka = 0;

				if (cmbshkbn.getSelectedItem().equals("単価")) {
					wk_kbn = 0;
					wk_rit = 0;
					wk_tanka = Double.parseDouble(edtRtn
							.toNoFormat(txtshtanka.getText()));
				} else {
					wk_kbn = 1;
					wk_rit = Double.parseDouble(edtRtn.toNoFormat(txtshtanka
							.getText()));

					switch (GyomCommon.rnd_tan) {
						case 0:// 切捨
							wk_tanka = calcRtn.roundDown(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
							break;
						case 1:// 四捨五入
							wk_tanka = calcRtn.round45(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
							break;
						case 2:// 切上
							wk_tanka = calcRtn.roundUp(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
							break;
					}
				}
				dbTanka.ta_kbn = wk_kbn;
				dbTanka.ta_rit = wk_rit;
				dbTanka.ta_tanka = wk_tanka;
				dbTanka.ta_userid = GyomCommon.login_user;
				// Keeps the original add date, while the modify date and time are set to now.
				dbTanka.ta_addymd = dtTanka.getInt("ta_addymd");
				dbTanka.ta_mdyymd = getItem.getNowymd();
				dbTanka.ta_mdytime = getItem.getNowtime();

				// dataUpdate writes the dbTanka field values set above, then the transaction
				// commits.
				dbTanka.dataUpdate(prgname);
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
			}
		} catch (SQLException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), "");
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
			return;
		} finally {
			dbTanka.closeDB(prgname);
			try { CnPostgres.dataAutoCommit(true); } catch (SQLException e) { e.printStackTrace(); }
		}
	}

	/**
	 * Deletes the price row inside a transaction if it still exists. Before dataDelete runs, it
	 * fills dbTanka with the same field values that updateData sets.
	 */
	private void deleteData() {
		try {
			dbTanka = new DbTanka();

			dtTanka = null;
			CnPostgres.dataAutoCommit(false);

			int sv_tkcode = Integer.parseInt(txttkcode.getText());
			String sv_shcode = txtshcode.getText();

			// When the row has already gone, nothing is deleted and the transaction is left
			// without a commit; finally then restores auto-commit.
			dtTanka = dbTanka.readRandom_code(sv_tkcode, sv_shcode, prgname);
			if (dtTanka != null) {
				dbTanka.ta_tkcode = Integer.parseInt(txttkcode.getText());
				dbTanka.ta_shcode = txtshcode.getText();

				double wk_uritan = Double.parseDouble(edtRtn
						.toNoFormat(txtshuritan.getText()));
				
				int wk_kbn = 0;
				double wk_rit = 0;
				double wk_tanka = 0;

				if (cmbshkbn.getSelectedItem().equals("単価")) {
					wk_kbn = 0;
					wk_rit = 0;
					wk_tanka = Double.parseDouble(edtRtn
							.toNoFormat(txtshtanka.getText()));
				} else {
					wk_kbn = 1;
					wk_rit = Double.parseDouble(edtRtn.toNoFormat(txtshtanka
							.getText()));

					switch (GyomCommon.rnd_tan) {
						case 0:// 切捨
							wk_tanka = calcRtn.roundDown(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
							break;
						case 1:// 四捨五入
							wk_tanka = calcRtn.round45(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
							break;
						case 2:// 切上
							wk_tanka = calcRtn.roundUp(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
							break;
					}
				}
				dbTanka.ta_kbn = wk_kbn;
				dbTanka.ta_rit = wk_rit;
				dbTanka.ta_tanka = wk_tanka;
				dbTanka.ta_userid = GyomCommon.login_user;
				// Copies the stored add date into dbTanka just as updateData does.
				dbTanka.ta_addymd = dtTanka.getInt("Ta_addymd");
				dbTanka.ta_mdyymd = getItem.getNowymd();
				dbTanka.ta_mdytime = getItem.getNowtime();

				// dataDelete runs with dbTanka holding this customer code and product code, then
				// the transaction commits.
				dbTanka.dataDelete(prgname);
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
			}
		} catch (SQLException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), "");
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
			return;
		} finally {
			dbTanka.closeDB(prgname);
			try { CnPostgres.dataAutoCommit(true); } catch (SQLException e) { e.printStackTrace(); }
		}
	}

}
