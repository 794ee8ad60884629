/*
 * Shows one product's stock and price situation in a modal dialog: name, model and unit, the
 * normal price, sales unit price and cost with any scheduled revision, stock on hand and order
 * counts, and the first order and purchase backlog rows by due date. The user picks a warehouse
 * and enters a product code; Enter runs checkG01, which validates the code through chkCode and
 * checkShonam and then fills every field through setBody and its helpers setShozan, setJcuzan and
 * setHcuzan. setGroup switches between entry group G01 and result group G99, where Enter on a
 * hidden field clears the screen and returns to G01. When lnk_prg is "Gyom3434" the dialog skips
 * entry, loads the given warehouse and code at once and leaves only the return button usable.
 */
package daldario;

import database.DaoSelect;
import database.DbCntrol;
import database.DbShonam;
import database.DbShozan;

import inquiry.Gyom0230INQ;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import subroutine.EdtItem;
import subroutine.GetCboSokoname;
import subroutine.GetItem;
import subroutine.GetTanka;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * Modal dialog owned by another JDialog; all of its work runs from the constructor and from Swing
 * listeners on the event thread.
 */
public class Gyom3431 extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Program id passed to every database open, read and close call and to each log entry.
	 */
	private String prgname = "Gyom3431";
	private JDialog dialog = null;

	private Container c = null;

	/**
	 * Last input source ("txt_shcode", "btnsrc", "btnsok" or "enter"); the code field's focusLost
	 * runs chkCode only while this is still "txt_shcode", so pressing a button or Enter does not
	 * validate twice.
	 */
	private String itemName = null;
	/**
	 * Shared SQL buffer that every query builder overwrites, so the database-error log in setBody
	 * records whichever query was built last.
	 */
	private String sqlQuery = null;
	/**
	 * Caller id; "Gyom3434" selects the read-only view in setItem, any other value starts normal
	 * entry.
	 */
	private String sv_prg = null;
	/**
	 * Warehouse code from the caller, used only in the read-only view to preselect the combo box.
	 */
	private int sv_soko = 0;
	private String sv_code = null;
	/**
	 * Current input group, "G01" for entry or "G99" after a successful lookup; setGroup reads it
	 * to decide which controls stay enabled.
	 */
	private String grp = null;

	private JButton end_btn = null;
	private JButton src_btn = null;
	private JButton sok_btn = null;
	private JComboBox<String> cmb_soko = null;

	/**
	 * Static, so one field is shared by every instance of this dialog; the constructor resets it
	 * to null so that the lazy getter builds a new field for each new dialog.
	 */
	private static JTextField txt_shcode = null;
	private JTextField txt_shname = null;
	private JTextField txt_ktban = null;
	private JTextField txt_tani = null;
	private JTextField txt_suryo = null;
	private JTextField txt_gensu = null;
	private JTextField txt_hiksu = null;
	private JTextField txt_nyusu = null;
	/**
	 * Three slots of backlog quantities: indexes 0 and 1 hold the first two order rows, index 2
	 * the running total of all later rows.
	 */
	private JTextField[] txt_jcusu = new JTextField[3];
	private JTextField[] txt_hcusu = new JTextField[3];
	/**
	 * Index 0 is the normal price row, 1 the sales unit price row, 2 the cost row; txt_ymd and
	 * txt_newtan use the same indexes.
	 */
	private JTextField[] txt_nowtan = new JTextField[3];
	private JTextField[] txt_ymd = new JTextField[3];
	private JTextField[] txt_newtan = new JTextField[3];
	/**
	 * Zero-width input field used only as a focus target in group G99; pressing Enter there resets
	 * the screen.
	 */
	private JTextField txt_ent = null;
	private JLabel lbl_soko = null;
	private JLabel lbl_name = null;
	private JLabel lbl_ktban = null;
	private JLabel lbl_tani = null;
	private JLabel lbl_suryo = null;
	private JLabel lbl_nowtan1 = null;
	private JLabel lbl_ymd1 = null;
	private JLabel lbl_newtan1 = null;
	private JLabel lbl_nowtan2 = null;
	private JLabel lbl_ymd2 = null;
	private JLabel lbl_newtan2 = null;
	private JLabel lbl_nowtan3 = null;
	private JLabel lbl_ymd3 = null;
	private JLabel lbl_newtan3 = null;
	private JLabel lbl_gensu = null;
	private JLabel lbl_hiksu = null;
	private JLabel lbl_nyusu = null;
	private JLabel lbl_jlbl1 = null;
	private JLabel lbl_jlbl2 = null;
	private JLabel lbl_jnouki1 = null;
	private JLabel lbl_jnouki2 = null;
	private JLabel lbl_jnouki3 = null;
	private JLabel lbl_hlbl1 = null;
	private JLabel lbl_hlbl2 = null;
	private JLabel lbl_hnouki1 = null;
	private JLabel lbl_hnouki2 = null;
	private JLabel lbl_hnouki3 = null;
	/**
	 * Red one-line area where setRtnCode and setBody show error text; an empty text means no
	 * error.
	 */
	private JLabel lbl_msg = null;

	private DbCntrol dbCntrol;
	private DbShonam dbShonam;
	private DbShozan dbShozan;
	private DaoSelect daoSelect;
	private ResultSet dtShonam;
	private ResultSet dtShozan;
	private ResultSet dtJhzan;
	/**
	 * Result of the all-warehouse total query in setShozan.
	 */
	private ResultSet rsSet;

	private GetItem getItem = new GetItem();
	private EdtItem edtRtn = new EdtItem();
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * Warehouse code to display name, used to select a combo item from a code.
	 */
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>();
	/**
	 * Display name to warehouse code, used by setBody to turn the selected combo item back into
	 * the code it queries with.
	 */
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();
	/**
	 * Combo item names in the order they are added.
	 */
	private Vector<String> vecCmbSokoName = new Vector<String>();

	/**
	 * lnk_soko and lnk_code are only used when lnk_prg is "Gyom3434"; in that case they give the
	 * warehouse and product to show straight away.
	 */
	public Gyom3431(JDialog f, String title, boolean modal, String lnk_prg, int lnk_soko, String lnk_code) {
		super(f, title, modal);
		dialog = this;

		sv_prg = lnk_prg;
		sv_soko = lnk_soko;
		sv_code = lnk_code;

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		size = new GetWindowSize();
		// calcSize adjusts the 550 by 475 base size for the current OS; index 0 is the width and 1
		// the height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 550, 475);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);

		// The getters only build a field while it is null, so these resets make setItem create
		// fresh components; the static code field would otherwise keep a field from an earlier
		// dialog.
		txt_shcode = null;
		txt_shname = null;
		txt_ktban = null;
		txt_tani = null;
		txt_suryo = null;
		txt_gensu = null;
		txt_hiksu = null;
		txt_nyusu = null;
		for (int i = 0; i < 3; i++) {
			txt_jcusu[i] = null;
			txt_hcusu[i] = null;
		}

		c = getContentPane();
		c.setBackground(new Color(255, 255, 240));
		// Null layout, so every component is placed by the absolute setBounds values in its
		// getter.
		c.setLayout(null);

		itemName = "";

		// Builds every control and chooses the entry or read-only mode, so it must run before the
		// listener below and before setVisible.
		setItem();
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				// Focus can only be requested once the window is shown, which is why the request
				// waits for windowOpened.
				txt_shcode.requestFocusInWindow();
			}
		});
		// Because the dialog is modal, setVisible(true) blocks until it is closed, so the
		// constructor returns only after the user leaves.
		setVisible(true);
	}

	private JButton getEnd_btn() {
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(430, 20, 100, 30);
			end_btn.setText("戻　る");
			end_btn.setFocusable(false);

			end_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hides and then disposes the dialog, which releases the modal block held in
					// the constructor.
					Gyom3431.this.setVisible(false);
					Gyom3431.this.dispose();
				}
			});
		}
		return end_btn;
	}

	private JButton getSrc_btn() {
		if (src_btn == null) {
			src_btn = new JButton();
			src_btn.setBounds(110, 20, 149, 19);
			src_btn.setText("商品コード");
			src_btn.setFocusable(false);
			src_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Set before the lookup dialog takes focus, so the code field's focusLost does
					// not validate the old text.
					itemName = "btnsrc";
					// The modal lookup blocks until closed; its chosen code is then read from the
					// static Gyom0230INQ.shcode and copied into the code field.
					new Gyom0230INQ(dialog, "商品照会(Gyom0230INQ)", true);
					txt_shcode.setText(Gyom0230INQ.shcode);
					txt_shcode.requestFocusInWindow();
				}
			});
		}
		return src_btn;
	}

	private JButton getSok_btn() {
		if (sok_btn == null) {
			sok_btn = new JButton();
			sok_btn.setBounds(430, 395, 100, 30);
			sok_btn.setText("倉　庫");
			sok_btn.setFocusable(false);
			sok_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Marks a button press so the code field's focusLost skips its check.
					itemName = "btnsok";
					String wk_code = txt_shcode.getText();
					// Opens the per-warehouse stock view modally for the code now in the field,
					// passing this program's id as the caller.
					new Gyom3434(dialog, "倉庫別在庫照会(Gyom3434)", true, "Gyom3431", wk_code);
				}
			});
		}
		return sok_btn;
	}

	private JComboBox<String> getCmb_soko() {
		if (cmb_soko == null) {
			cmb_soko = new JComboBox<String>();
			cmb_soko.setBounds(20, 40, 89, 24);
			cmb_soko.setBackground(Color.white);
			// Fills the items and both lookup tables before the default warehouse can be selected.
			setCboSokoname();
			if (GyomCommon.soko_name.length() != 0) {
				// GyomCommon.soko_name holds a warehouse code as text; it is parsed to int and
				// mapped to its display name, and an empty value leaves the first item selected.
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}
			cmb_soko.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter on the warehouse runs the same full check as Enter on the code
						// field; only a 0 result moves to group G99.
						if (checkG01() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
		}
		return cmb_soko;
	}

	private JTextField getTxt_shcode() {
		if (txt_shcode == null) {
			txt_shcode = new JTextField();
			txt_shcode.setBounds(110, 40, 149, 24);
			// Input methods are switched off so the code is typed as plain half-width characters.
			txt_shcode.enableInputMethods(false);
			txt_shcode.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG01() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_shcode.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_shcode";
					// The lookup button is usable only while the code field has focus and is
					// disabled again on focus loss.
					src_btn.setEnabled(true);
					txt_shcode.setBackground(new Color(255, 255, 0));
					txt_shcode.selectAll();
				}

				public void focusLost(FocusEvent e) {
					txt_shcode.setBackground(new Color(255, 255, 255));
					src_btn.setEnabled(false);
					// Validates on leaving the field only when the field itself was the last input
					// source, not after a button or Enter.
					if (itemName.equals("txt_shcode")) {
						chkCode();
					}
				}
			});
		}
		return txt_shcode;
	}

	private JTextField getTxt_shname() {
		if (txt_shname == null) {
			txt_shname = new JTextField();
			txt_shname.setBounds(20, 95, 249, 24);
			txt_shname.setBackground(new Color(240, 240, 240));
			// Display-only fields: grey and unfocusable, filled by checkShonam or setBody.
			txt_shname.setFocusable(false);
		}
		return txt_shname;
	}

	private JTextField getTxt_ktban() {
		if (txt_ktban == null) {
			txt_ktban = new JTextField();
			txt_ktban.setBounds(270, 95, 219, 24);
			txt_ktban.setBackground(new Color(240, 240, 240));
			txt_ktban.setFocusable(false);
		}
		return txt_ktban;
	}

	private JTextField getTxt_tani() {
		if (txt_tani == null) {
			txt_tani = new JTextField();
			txt_tani.setBounds(490, 95, 39, 24);
			txt_tani.setBackground(new Color(240, 240, 240));
			txt_tani.setHorizontalAlignment(SwingConstants.CENTER);
			txt_tani.setFocusable(false);
		}
		return txt_tani;
	}

	private JTextField getTxt_suryo() {
		if (txt_suryo == null) {
			txt_suryo = new JTextField();
			txt_suryo.setBounds(20, 200, 99, 24);
			txt_suryo.setBackground(new Color(255, 255, 230));
			txt_suryo.setHorizontalAlignment(SwingConstants.RIGHT);
			// Sellable quantity field, computed as stock on hand minus order quantity in
			// setShozan.
			txt_suryo.setFocusable(false);
		}
		return txt_suryo;
	}

	private JTextField getTxt_nowtan_0() {
		if (txt_nowtan[0] == null) {
			txt_nowtan[0] = new JTextField();
			txt_nowtan[0].setBounds(290, 150, 79, 24);
			txt_nowtan[0].setBackground(new Color(240, 240, 240));
			txt_nowtan[0].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_nowtan[0].setFocusable(false);
		}
		return txt_nowtan[0];
	}

	private JTextField getTxt_ymd_0() {
		if (txt_ymd[0] == null) {
			txt_ymd[0] = new JTextField();
			txt_ymd[0].setBounds(370, 150, 79, 24);
			txt_ymd[0].setBackground(new Color(240, 240, 240));
			txt_ymd[0].setHorizontalAlignment(SwingConstants.CENTER);
			txt_ymd[0].setFocusable(false);
		}
		return txt_ymd[0];
	}

	private JTextField getTxt_newtan_0() {
		if (txt_newtan[0] == null) {
			txt_newtan[0] = new JTextField();
			txt_newtan[0].setBounds(450, 150, 79, 24);
			txt_newtan[0].setBackground(new Color(240, 240, 240));
			txt_newtan[0].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_newtan[0].setFocusable(false);
		}
		return txt_newtan[0];
	}

	private JTextField getTxt_nowtan_1() {
		if (txt_nowtan[1] == null) {
			txt_nowtan[1] = new JTextField();
			txt_nowtan[1].setBounds(290, 200, 79, 24);
			txt_nowtan[1].setBackground(new Color(255, 255, 230));
			txt_nowtan[1].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_nowtan[1].setFocusable(false);
		}
		return txt_nowtan[1];
	}

	private JTextField getTxt_ymd_1() {
		if (txt_ymd[1] == null) {
			txt_ymd[1] = new JTextField();
			txt_ymd[1].setBounds(370, 200, 79, 24);
			txt_ymd[1].setBackground(new Color(240, 240, 240));
			txt_ymd[1].setHorizontalAlignment(SwingConstants.CENTER);
			txt_ymd[1].setFocusable(false);
		}
		return txt_ymd[1];
	}

	private JTextField getTxt_newtan_1() {
		if (txt_newtan[1] == null) {
			txt_newtan[1] = new JTextField();
			txt_newtan[1].setBounds(450, 200, 79, 24);
			txt_newtan[1].setBackground(new Color(255, 255, 230));
			txt_newtan[1].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_newtan[1].setFocusable(false);
		}
		return txt_newtan[1];
	}

	private JTextField getTxt_nowtan_2() {
		if (txt_nowtan[2] == null) {
			txt_nowtan[2] = new JTextField();
			txt_nowtan[2].setBounds(290, 250, 79, 24);
			txt_nowtan[2].setBackground(new Color(240, 240, 240));
			txt_nowtan[2].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_nowtan[2].setFocusable(false);
		}
		return txt_nowtan[2];
	}

	private JTextField getTxt_ymd_2() {
		if (txt_ymd[2] == null) {
			txt_ymd[2] = new JTextField();
			txt_ymd[2].setBounds(370, 250, 79, 24);
			txt_ymd[2].setBackground(new Color(240, 240, 240));
			txt_ymd[2].setHorizontalAlignment(SwingConstants.CENTER);
			txt_ymd[2].setFocusable(false);
		}
		return txt_ymd[2];
	}

	private JTextField getTxt_newtan_2() {
		if (txt_newtan[2] == null) {
			txt_newtan[2] = new JTextField();
			txt_newtan[2].setBounds(450, 250, 79, 24);
			txt_newtan[2].setBackground(new Color(240, 240, 240));
			txt_newtan[2].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_newtan[2].setFocusable(false);
		}
		return txt_newtan[2];
	}

	private JTextField getTxt_gensu() {
		if (txt_gensu == null) {
			txt_gensu = new JTextField();
			txt_gensu.setBounds(20, 250, 99, 24);
			txt_gensu.setBackground(new Color(240, 240, 240));
			txt_gensu.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_gensu.setFocusable(false);
		}
		return txt_gensu;
	}

	private JTextField getTxt_hiksu() {
		if (txt_hiksu == null) {
			txt_hiksu = new JTextField();
			txt_hiksu.setBounds(20, 300, 99, 24);
			txt_hiksu.setBackground(new Color(240, 240, 240));
			txt_hiksu.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_hiksu.setFocusable(false);
		}
		return txt_hiksu;
	}

	private JTextField getTxt_nyusu() {
		if (txt_nyusu == null) {
			txt_nyusu = new JTextField();
			txt_nyusu.setBounds(20, 350, 99, 24);
			txt_nyusu.setBackground(new Color(240, 240, 240));
			txt_nyusu.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_nyusu.setFocusable(false);
		}
		return txt_nyusu;
	}

	/**
	 * Order backlog slots on the row below lbl_jnouki1 to lbl_jnouki3, which show the matching due
	 * dates.
	 */
	private JTextField getTxt_jcusu_0() {
		if (txt_jcusu[0] == null) {
			txt_jcusu[0] = new JTextField();
			txt_jcusu[0].setBounds(230, 300, 99, 24);
			txt_jcusu[0].setBackground(new Color(240, 240, 240));
			txt_jcusu[0].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_jcusu[0].setFocusable(false);
		}
		return txt_jcusu[0];
	}

	private JTextField getTxt_jcusu_1() {
		if (txt_jcusu[1] == null) {
			txt_jcusu[1] = new JTextField();
			txt_jcusu[1].setBounds(330, 300, 99, 24);
			txt_jcusu[1].setBackground(new Color(240, 240, 240));
			txt_jcusu[1].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_jcusu[1].setFocusable(false);
		}
		return txt_jcusu[1];
	}

	private JTextField getTxt_jcusu_2() {
		if (txt_jcusu[2] == null) {
			txt_jcusu[2] = new JTextField();
			txt_jcusu[2].setBounds(430, 300, 99, 24);
			txt_jcusu[2].setBackground(new Color(240, 240, 240));
			txt_jcusu[2].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_jcusu[2].setFocusable(false);
		}
		return txt_jcusu[2];
	}

	/**
	 * Purchase backlog slots on the row below lbl_hnouki1 to lbl_hnouki3.
	 */
	private JTextField getTxt_hcusu_0() {
		if (txt_hcusu[0] == null) {
			txt_hcusu[0] = new JTextField();
			txt_hcusu[0].setBounds(230, 350, 99, 24);
			txt_hcusu[0].setBackground(new Color(240, 240, 240));
			txt_hcusu[0].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_hcusu[0].setFocusable(false);
		}
		return txt_hcusu[0];
	}

	private JTextField getTxt_hcusu_1() {
		if (txt_hcusu[1] == null) {
			txt_hcusu[1] = new JTextField();
			txt_hcusu[1].setBounds(330, 350, 99, 24);
			txt_hcusu[1].setBackground(new Color(240, 240, 240));
			txt_hcusu[1].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_hcusu[1].setFocusable(false);
		}
		return txt_hcusu[1];
	}

	private JTextField getTxt_hcusu_2() {
		if (txt_hcusu[2] == null) {
			txt_hcusu[2] = new JTextField();
			txt_hcusu[2].setBounds(430, 350, 99, 24);
			txt_hcusu[2].setBackground(new Color(240, 240, 240));
			txt_hcusu[2].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_hcusu[2].setFocusable(false);
		}
		return txt_hcusu[2];
	}

	private JTextField getTxt_ent() {
		if (txt_ent == null) {
			txt_ent = new JTextField();
			// Width 0 keeps the field invisible while it can still take focus and key events.
			txt_ent.setBounds(530, 40, 0, 24);
			txt_ent.setBackground(new Color(255, 255, 220));
			txt_ent.setHorizontalAlignment(SwingConstants.RIGHT);

			txt_ent.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter in the result view clears every field and goes back to group G01
						// for the next product.
						clearAll();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
		}
		return txt_ent;
	}

	/**
	 * Creates all labels, adds them and the lazily built controls, then starts the chosen mode.
	 */
	private void setItem() {
		lbl_soko = new JLabel();
		lbl_soko.setBounds(20, 20, 89, 19);
		lbl_soko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_soko.setBackground(new Color(230, 230, 230));
		lbl_soko.setOpaque(true);
		lbl_soko.setBorder(new LineBorder(Color.BLACK));
		lbl_soko.setText("倉　庫");

		lbl_name = new JLabel();
		lbl_name.setBounds(20, 75, 249, 19);
		lbl_name.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_name.setBackground(new Color(230, 230, 230));
		lbl_name.setOpaque(true);
		lbl_name.setBorder(new LineBorder(Color.BLACK));
		lbl_name.setText("商　　品　　名");

		lbl_ktban = new JLabel();
		lbl_ktban.setBounds(270, 75, 219, 19);
		lbl_ktban.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ktban.setBackground(new Color(230, 230, 230));
		lbl_ktban.setOpaque(true);
		lbl_ktban.setBorder(new LineBorder(Color.BLACK));
		lbl_ktban.setText("型番･規格");

		lbl_tani = new JLabel();
		lbl_tani.setBounds(490, 75, 39, 19);
		lbl_tani.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tani.setBackground(new Color(230, 230, 230));
		lbl_tani.setOpaque(true);
		lbl_tani.setBorder(new LineBorder(Color.BLACK));
		lbl_tani.setText("単位");

		lbl_suryo = new JLabel();
		lbl_suryo.setBounds(20, 180, 99, 19);
		lbl_suryo.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_suryo.setBackground(new Color(230, 230, 230));
		lbl_suryo.setOpaque(true);
		lbl_suryo.setBorder(new LineBorder(Color.BLACK));
		lbl_suryo.setText("販売可能数");

		lbl_nowtan1 = new JLabel();
		lbl_nowtan1.setBounds(290, 130, 79, 19);
		lbl_nowtan1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_nowtan1.setBackground(new Color(230, 230, 230));
		lbl_nowtan1.setOpaque(true);
		lbl_nowtan1.setBorder(new LineBorder(Color.BLACK));
		lbl_nowtan1.setText("通常価格");

		lbl_ymd1 = new JLabel();
		lbl_ymd1.setBounds(370, 130, 79, 19);
		lbl_ymd1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ymd1.setBackground(new Color(230, 230, 230));
		lbl_ymd1.setOpaque(true);
		lbl_ymd1.setBorder(new LineBorder(Color.BLACK));
		lbl_ymd1.setText("改定日");

		lbl_newtan1 = new JLabel();
		lbl_newtan1.setBounds(450, 130, 79, 19);
		lbl_newtan1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_newtan1.setBackground(new Color(230, 230, 230));
		lbl_newtan1.setOpaque(true);
		lbl_newtan1.setBorder(new LineBorder(Color.BLACK));
		lbl_newtan1.setText("新通常価格");

		lbl_nowtan2 = new JLabel();
		lbl_nowtan2.setBounds(290, 180, 79, 19);
		lbl_nowtan2.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_nowtan2.setBackground(new Color(230, 230, 230));
		lbl_nowtan2.setOpaque(true);
		lbl_nowtan2.setBorder(new LineBorder(Color.BLACK));
		lbl_nowtan2.setText("売上単価");

		lbl_ymd2 = new JLabel();
		lbl_ymd2.setBounds(370, 180, 79, 19);
		lbl_ymd2.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ymd2.setBackground(new Color(230, 230, 230));
		lbl_ymd2.setOpaque(true);
		lbl_ymd2.setBorder(new LineBorder(Color.BLACK));
		lbl_ymd2.setText("改定日");

		lbl_newtan2 = new JLabel();
		lbl_newtan2.setBounds(450, 180, 79, 19);
		lbl_newtan2.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_newtan2.setBackground(new Color(230, 230, 230));
		lbl_newtan2.setOpaque(true);
		lbl_newtan2.setBorder(new LineBorder(Color.BLACK));
		lbl_newtan2.setText("新売上単価");

		lbl_nowtan3 = new JLabel();
		lbl_nowtan3.setBounds(290, 230, 79, 19);
		lbl_nowtan3.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_nowtan3.setBackground(new Color(230, 230, 230));
		lbl_nowtan3.setOpaque(true);
		lbl_nowtan3.setBorder(new LineBorder(Color.BLACK));
		lbl_nowtan3.setText("売上原価");

		lbl_ymd3 = new JLabel();
		lbl_ymd3.setBounds(370, 230, 79, 19);
		lbl_ymd3.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ymd3.setBackground(new Color(230, 230, 230));
		lbl_ymd3.setOpaque(true);
		lbl_ymd3.setBorder(new LineBorder(Color.BLACK));
		lbl_ymd3.setText("改定日");

		lbl_newtan3 = new JLabel();
		lbl_newtan3.setBounds(450, 230, 79, 19);
		lbl_newtan3.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_newtan3.setBackground(new Color(230, 230, 230));
		lbl_newtan3.setOpaque(true);
		lbl_newtan3.setBorder(new LineBorder(Color.BLACK));
		lbl_newtan3.setText("新売上原価");

		lbl_gensu = new JLabel();
		lbl_gensu.setBounds(20, 230, 99, 19);
		lbl_gensu.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_gensu.setBackground(new Color(230, 230, 230));
		lbl_gensu.setOpaque(true);
		lbl_gensu.setBorder(new LineBorder(Color.BLACK));
		lbl_gensu.setText("現在庫数");

		lbl_hiksu = new JLabel();
		lbl_hiksu.setBounds(20, 280, 99, 19);
		lbl_hiksu.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_hiksu.setBackground(new Color(230, 230, 230));
		lbl_hiksu.setOpaque(true);
		lbl_hiksu.setBorder(new LineBorder(Color.BLACK));
		lbl_hiksu.setText("受 注 数");

		lbl_nyusu = new JLabel();
		lbl_nyusu.setBounds(20, 330, 99, 19);
		lbl_nyusu.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_nyusu.setBackground(new Color(230, 230, 230));
		lbl_nyusu.setOpaque(true);
		lbl_nyusu.setBorder(new LineBorder(Color.BLACK));
		lbl_nyusu.setText("発 注 数");

		lbl_jlbl1 = new JLabel();
		lbl_jlbl1.setBounds(200, 280, 29, 19);
		lbl_jlbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_jlbl1.setBackground(new Color(230, 230, 230));
		lbl_jlbl1.setOpaque(true);
		lbl_jlbl1.setBorder(new LineBorder(Color.BLACK));
		lbl_jlbl1.setText("納期");

		lbl_jlbl2 = new JLabel();
		lbl_jlbl2.setBounds(200, 300, 29, 24);
		lbl_jlbl2.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_jlbl2.setBackground(new Color(230, 230, 230));
		lbl_jlbl2.setOpaque(true);
		lbl_jlbl2.setBorder(new LineBorder(Color.BLACK));
		lbl_jlbl2.setText("数量");

		lbl_jnouki1 = new JLabel();
		lbl_jnouki1.setBounds(230, 280, 99, 19);
		lbl_jnouki1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_jnouki1.setBackground(new Color(230, 230, 230));
		lbl_jnouki1.setOpaque(true);
		lbl_jnouki1.setBorder(new LineBorder(Color.BLACK));
		lbl_jnouki1.setText("");

		lbl_jnouki2 = new JLabel();
		lbl_jnouki2.setBounds(330, 280, 99, 19);
		lbl_jnouki2.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_jnouki2.setBackground(new Color(230, 230, 230));
		lbl_jnouki2.setOpaque(true);
		lbl_jnouki2.setBorder(new LineBorder(Color.BLACK));
		lbl_jnouki2.setText("");

		lbl_jnouki3 = new JLabel();
		lbl_jnouki3.setBounds(430, 280, 99, 19);
		lbl_jnouki3.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_jnouki3.setBackground(new Color(230, 230, 230));
		lbl_jnouki3.setOpaque(true);
		lbl_jnouki3.setBorder(new LineBorder(Color.BLACK));
		lbl_jnouki3.setText("");

		lbl_hlbl1 = new JLabel();
		lbl_hlbl1.setBounds(200, 330, 29, 19);
		lbl_hlbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_hlbl1.setBackground(new Color(230, 230, 230));
		lbl_hlbl1.setOpaque(true);
		lbl_hlbl1.setBorder(new LineBorder(Color.BLACK));
		lbl_hlbl1.setText("納期");

		lbl_hlbl2 = new JLabel();
		lbl_hlbl2.setBounds(200, 350, 29, 24);
		lbl_hlbl2.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_hlbl2.setBackground(new Color(230, 230, 230));
		lbl_hlbl2.setOpaque(true);
		lbl_hlbl2.setBorder(new LineBorder(Color.BLACK));
		lbl_hlbl2.setText("数量");

		lbl_hnouki1 = new JLabel();
		lbl_hnouki1.setBounds(230, 330, 99, 19);
		lbl_hnouki1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_hnouki1.setBackground(new Color(230, 230, 230));
		lbl_hnouki1.setOpaque(true);
		lbl_hnouki1.setBorder(new LineBorder(Color.BLACK));
		lbl_hnouki1.setText("");

		lbl_hnouki2 = new JLabel();
		lbl_hnouki2.setBounds(330, 330, 99, 19);
		lbl_hnouki2.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_hnouki2.setBackground(new Color(230, 230, 230));
		lbl_hnouki2.setOpaque(true);
		lbl_hnouki2.setBorder(new LineBorder(Color.BLACK));
		lbl_hnouki2.setText("");

		lbl_hnouki3 = new JLabel();
		lbl_hnouki3.setBounds(430, 330, 99, 19);
		lbl_hnouki3.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_hnouki3.setBackground(new Color(230, 230, 230));
		lbl_hnouki3.setOpaque(true);
		lbl_hnouki3.setBorder(new LineBorder(Color.BLACK));
		lbl_hnouki3.setText("");

		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 375, 259, 19);
		lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");

		c.add(lbl_soko);
		c.add(lbl_name);
		c.add(lbl_ktban);
		c.add(lbl_tani);
		c.add(lbl_suryo);
		c.add(lbl_nowtan1);
		c.add(lbl_ymd1);
		c.add(lbl_newtan1);
		c.add(lbl_nowtan2);
		c.add(lbl_ymd2);
		c.add(lbl_newtan2);
		c.add(lbl_nowtan3);
		c.add(lbl_ymd3);
		c.add(lbl_newtan3);
		c.add(lbl_gensu);
		c.add(lbl_hiksu);
		c.add(lbl_nyusu);
		c.add(lbl_jlbl1);
		c.add(lbl_jlbl2);
		c.add(lbl_jnouki1);
		c.add(lbl_jnouki2);
		c.add(lbl_jnouki3);
		c.add(lbl_hlbl1);
		c.add(lbl_hlbl2);
		c.add(lbl_hnouki1);
		c.add(lbl_hnouki2);
		c.add(lbl_hnouki3);
		c.add(lbl_msg);
		// Buttons are built before the code field because its focus listener uses src_btn, and
		// everything lockAll and setGroup touch must exist before the mode branch below.
		c.add(getEnd_btn(), null);
		c.add(getSrc_btn(), null);
		c.add(getSok_btn(), null);
		c.add(getCmb_soko(), null);
		c.add(getTxt_shcode(), null);
		c.add(getTxt_shname(), null);
		c.add(getTxt_ktban(), null);
		c.add(getTxt_tani(), null);
		c.add(getTxt_suryo(), null);
		c.add(getTxt_gensu(), null);
		c.add(getTxt_hiksu(), null);
		c.add(getTxt_nyusu(), null);
		c.add(getTxt_jcusu_0(), null);
		c.add(getTxt_jcusu_1(), null);
		c.add(getTxt_jcusu_2(), null);
		c.add(getTxt_hcusu_0(), null);
		c.add(getTxt_hcusu_1(), null);
		c.add(getTxt_hcusu_2(), null);
		c.add(getTxt_nowtan_0(), null);
		c.add(getTxt_ymd_0(), null);
		c.add(getTxt_newtan_0(), null);
		c.add(getTxt_nowtan_1(), null);
		c.add(getTxt_ymd_1(), null);
		c.add(getTxt_newtan_1(), null);
		c.add(getTxt_nowtan_2(), null);
		c.add(getTxt_ymd_2(), null);
		c.add(getTxt_newtan_2(), null);
		c.add(getTxt_ent(), null);

		// Any caller other than "Gyom3434" starts in group G01 for normal entry.
		if (!sv_prg.equals("Gyom3434")) {
			grp = "G01";
			setGroup(grp);
		} else {
			// Read-only view: lockAll disables everything and only the return button is switched
			// back on.
			lockAll();
			end_btn.setEnabled(true);
			end_btn.setFocusable(true);
			// Selects the caller's warehouse by code, then runs chkCode and setBody for the
			// caller's product without waiting for input.
			cmb_soko.setSelectedItem(hasCmbSokoCode.get(sv_soko));
			txt_shcode.setText(sv_code);
			chkCode();
			setBody();
		}
	}

	/**
	 * Turns off every input and button; setGroup then switches back on only those of the current
	 * group.
	 */
	private void lockAll() {
		cmb_soko.setEnabled(false);
		cmb_soko.setFocusable(false);
		end_btn.setEnabled(false);
		src_btn.setEnabled(false);
		sok_btn.setEnabled(false);
		txt_shcode.setFocusable(false);
		txt_ent.setFocusable(false);
	}

	private void setGroup(String grp) {
		// Starts from a fully locked screen so no control stays active from the previous group.
		lockAll();
		if (grp.equals("G01")) {
			// G01 lets the user return, pick a warehouse and type a code; the lookup button is
			// enabled by the code field's focusGained.
			end_btn.setEnabled(true);
			cmb_soko.setEnabled(true);
			cmb_soko.setFocusable(true);
			txt_shcode.setFocusable(true);
			txt_shcode.requestFocusInWindow();
		}
		if (grp.equals("G99")) {
			// G99 leaves the return button disabled; only the warehouse stock button and Enter on
			// the hidden field remain.
			sok_btn.setEnabled(true);
			txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();
		}
	}

	private void clearAll() {
		// Puts the combo back on the default warehouse from GyomCommon.soko_name, if one is set,
		// before emptying the fields.
		if (GyomCommon.soko_name.length() != 0) {
			cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
		}
		txt_shcode.setText("");
		txt_shname.setText("");
		txt_ktban.setText("");
		txt_tani.setText("");
		txt_suryo.setText("");
		txt_gensu.setText("");
		txt_hiksu.setText("");
		txt_nyusu.setText("");
		txt_jcusu[0].setText("");
		txt_jcusu[1].setText("");
		txt_jcusu[2].setText("");
		txt_hcusu[0].setText("");
		txt_hcusu[1].setText("");
		txt_hcusu[2].setText("");
		txt_nowtan[0].setText("");
		txt_nowtan[1].setText("");
		txt_nowtan[2].setText("");
		txt_ymd[0].setText("");
		txt_ymd[1].setText("");
		txt_ymd[2].setText("");
		txt_newtan[0].setText("");
		txt_newtan[1].setText("");
		txt_newtan[2].setText("");
		// The due date labels are cleared too, since setJcuzan and setHcuzan only write the slots
		// that have rows.
		lbl_jnouki1.setText("");
		lbl_jnouki2.setText("");
		lbl_jnouki3.setText("");
		lbl_hnouki1.setText("");
		lbl_hnouki2.setText("");
		lbl_hnouki3.setText("");
	}

	/***********************************/
	/* ＲＴＮＣＯＤＥの解析と表示		*/
	/***********************************/
	private int setRtnCode(ItemCheck lnkobj) {
		// Turns an ItemCheck result into 0 or 1 and shows or clears its message; a nonzero return
		// code shows getErrmsg.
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

	/*******************************/
	/*	商品コードのﾁｪｯｸ			*/
	/*******************************/
	private int chkCode() {
		// Empty input gives the required-field message; otherwise the text must pass checkStrHlf20
		// and then exist in the product master.
		if (txt_shcode.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrHlf20(txt_shcode.getText(), "商品コード")) == 0) {
				if (checkShonam(txt_shcode.getText())) {
					// On success itemCheck is replaced with a zero result, so checkG01's later
					// getRtncode test sees no leftover error.
					itemCheck = new ItemCheck(0, "");
					setRtnCode(itemCheck);
					return 0;
				} else {
					return 1;
				}
			} else {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1, "商品コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**************************************************/
	/*　商品名マスタ存在チェック						*/
	/**************************************************/
	private boolean checkShonam(String pstrShocd) {
		// Returns true only when the product master row is found; name, model and unit are filled
		// as a side effect.
		try {
			dbShonam = new DbShonam();
			dtShonam = null;
			// readRandom_code returns a positioned row or null when the code is not registered.
			dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);
			if (dtShonam != null) {
				txt_shname.setText(dtShonam.getString("sh_name"));
				txt_ktban.setText(dtShonam.getString("sh_ktban"));
				txt_tani.setText(dtShonam.getString("sh_tani"));
				return true;
			} else {
				itemCheck = new ItemCheck(1, "商品コード未登録");
				setRtnCode(itemCheck);
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			// A database error is logged, shown and returned as false, so chkCode reports failure
			// and the caller does not go on to setBody.
			itemCheck = new ItemCheck(1, msg);
			setRtnCode(itemCheck);
			return false;
		} finally {
			// Closes the connection on every path, including the early return true and the SQL
			// error.
			dbShonam.closeDB(prgname);
		}
		return false;
	}

	/**************************************************************/
	/*商品マスタからレコードを読み込む					 		  */
	/**************************************************************/
	private void setBody() {
		// Looks up the selected warehouse name in hasCmbSokoName; 99999 in the helpers below
		// stands for all warehouses.
		int sv_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
		String sv_shcode = txt_shcode.getText();
		try {
			dbCntrol = new DbCntrol();
			dbShonam = new DbShonam();
			dbShozan = new DbShozan();
			daoSelect = new DaoSelect();

			dtShonam = null;
			dtShozan = null;
			dtJhzan = null;
			rsSet = null;

			// This product query is only built into sqlQuery; the row itself is read through
			// readRandom_code below.
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + "  *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  shonam_m";
			sqlQuery = sqlQuery + " WHERE ";
			sqlQuery = sqlQuery + "  sh_code = '" + sv_shcode + "'";

			dtShonam = dbShonam.readRandom_code(sv_shcode, prgname);
			// A missing product shows a message and returns; the finally block still closes all
			// four objects, and itemCheck keeps its earlier value.
			if (dtShonam == null) {
				lbl_msg.setText("商品　未登録");
				return;
			}

			txt_shname.setText(dtShonam.getString("sh_name"));
			txt_ktban.setText(dtShonam.getString("sh_ktban"));
			txt_tani.setText(dtShonam.getString("sh_tani"));
			GetTanka dtTanka = new GetTanka();
			// Each of the three price rows uses the same three cases on its revision date: 0 means
			// no revision, a future date shows the current price plus the scheduled one, a reached
			// date shows only the price found with 99999999.
			if (dtShonam.getInt("sh_hnbymd") == 0) {
				// 通常改定日が０の場合
				GetTanka nowdata = dtTanka.calcZaiTanka(daoSelect, sv_shcode, getItem.getNowymd());
				txt_nowtan[0].setText(edtRtn.doubleToString(nowdata.getHnbtan(), 8, GyomCommon.pnt_tan));
				txt_ymd[0].setText("");
				txt_newtan[0].setText("");
			} else if (getItem.getNowymd() < dtShonam.getInt("Sh_hnbymd")) {
				// 通常改定日に達していない場合
				GetTanka nowdata = dtTanka.calcZaiTanka(daoSelect, sv_shcode, getItem.getNowymd());
				txt_nowtan[0].setText(edtRtn.doubleToString(nowdata.getHnbtan(), 8, GyomCommon.pnt_tan));
				// Splits a yyyymmdd value into two digits each: 12345678 % 1000000 = 345678, /
				// 10000 = 34; 5678 / 100 = 56; % 100 = 78, giving "34.56.78".
				int wk_yy = dtShonam.getInt("sh_hnbymd") % 1000000 / 10000;
				int wk_mm = (dtShonam.getInt("sh_hnbymd") % 10000) / 100;
				int wk_dd = dtShonam.getInt("sh_hnbymd") % 100;
				String ymd = edtRtn.intFixString(wk_yy, 2) + "." + edtRtn.intFixString(wk_mm, 2) + "."
						+ edtRtn.intFixString(wk_dd, 2);
				txt_ymd[0].setText(ymd);
				// calcZaiTanka is given 99999999, a date above any real one, so the result is the
				// price valid after the revision.
				GetTanka newdata = dtTanka.calcZaiTanka(daoSelect, sv_shcode, 99999999);
				txt_newtan[0].setText(edtRtn.doubleToString(newdata.getHnbtan(), 8, GyomCommon.pnt_tan));
			} else {
				// 通常改定日を過ぎている場合
				GetTanka nowdata = dtTanka.calcZaiTanka(daoSelect, sv_shcode, 99999999);
				txt_nowtan[0].setText(edtRtn.doubleToString(nowdata.getHnbtan(), 8, GyomCommon.pnt_tan));
				txt_ymd[0].setText("");
				txt_newtan[0].setText("");
			}

			// Sales unit price row, same three cases as above but reading getUritan into index 1.
			if (dtShonam.getInt("sh_uriymd") == 0) {
				// 売上改定日が０の場合
				GetTanka nowdata = dtTanka.calcZaiTanka(daoSelect, sv_shcode, getItem.getNowymd());
				txt_nowtan[1].setText(edtRtn.doubleToString(nowdata.getUritan(), 8, GyomCommon.pnt_tan));
				txt_ymd[1].setText("");
				txt_newtan[1].setText("");
			} else if (getItem.getNowymd() < dtShonam.getInt("sh_uriymd")) {
				// 売上改定日に達していない場合
				GetTanka nowdata = dtTanka.calcZaiTanka(daoSelect, sv_shcode, getItem.getNowymd());
				txt_nowtan[1].setText(edtRtn.doubleToString(nowdata.getUritan(), 8, GyomCommon.pnt_tan));
				int wk_yy = dtShonam.getInt("sh_uriymd") % 1000000 / 10000;
				int wk_mm = (dtShonam.getInt("sh_uriymd") % 10000) / 100;
				int wk_dd = dtShonam.getInt("sh_uriymd") % 100;
				String ymd = edtRtn.intFixString(wk_yy, 2) + "." + edtRtn.intFixString(wk_mm, 2) + "."
						+ edtRtn.intFixString(wk_dd, 2);
				txt_ymd[1].setText(ymd);
				GetTanka newdata = dtTanka.calcZaiTanka(daoSelect, sv_shcode, 99999999);
				txt_newtan[1].setText(edtRtn.doubleToString(newdata.getUritan(), 8, GyomCommon.pnt_tan));
			} else {
				// 売上改定日を過ぎている場合
				GetTanka nowdata = dtTanka.calcZaiTanka(daoSelect, sv_shcode, 99999999);
				txt_nowtan[1].setText(edtRtn.doubleToString(nowdata.getUritan(), 8, GyomCommon.pnt_tan));
				txt_ymd[1].setText("");
				txt_newtan[1].setText("");
			}

			// Cost row, same three cases but reading getGentan into index 2.
			if (dtShonam.getInt("sh_genymd") == 0) {
				// 原価改定日が０の場合
				GetTanka nowdata = dtTanka.calcZaiTanka(daoSelect, sv_shcode, getItem.getNowymd());
				txt_nowtan[2].setText(edtRtn.doubleToString(nowdata.getGentan(), 8, GyomCommon.pnt_tan));
				txt_ymd[2].setText("");
				txt_newtan[2].setText("");
			} else if (getItem.getNowymd() < dtShonam.getInt("sh_genymd")) {
				// 原価改定日に達してない場合
				GetTanka nowdata = dtTanka.calcZaiTanka(daoSelect, sv_shcode, getItem.getNowymd());
				txt_nowtan[2].setText(edtRtn.doubleToString(nowdata.getGentan(), 8, GyomCommon.pnt_tan));
				int wk_yy = dtShonam.getInt("sh_genymd") % 1000000 / 10000;
				int wk_mm = (dtShonam.getInt("sh_genymd") % 10000) / 100;
				int wk_dd = dtShonam.getInt("sh_genymd") % 100;
				String ymd = edtRtn.intFixString(wk_yy, 2) + "." + edtRtn.intFixString(wk_mm, 2) + "."
						+ edtRtn.intFixString(wk_dd, 2);
				txt_ymd[2].setText(ymd);
				GetTanka newdata = dtTanka.calcZaiTanka(daoSelect, sv_shcode, 99999999);
				txt_newtan[2].setText(edtRtn.doubleToString(newdata.getGentan(), 8, GyomCommon.pnt_tan));
			} else {
				// 原価改定日を過ぎている場合
				GetTanka nowdata = dtTanka.calcZaiTanka(daoSelect, sv_shcode, 99999999);
				txt_nowtan[2].setText(edtRtn.doubleToString(nowdata.getGentan(), 8, GyomCommon.pnt_tan));
				txt_ymd[2].setText("");
				txt_newtan[2].setText("");
			}

			// 商品残ﾏｽﾀを表示
			setShozan(sv_soko, sv_shcode);

			// 受注残ﾚｺｰﾄﾞを読み込む（納期別）
			setJcuzan(sv_soko, sv_shcode);

			// 発注残ﾚｺｰﾄﾞを読み込む（納期別）
			setHcuzan(sv_soko, sv_shcode);

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			itemCheck = new ItemCheck(1, msg);
			setRtnCode(itemCheck);
			return;
		} finally {
			// Every opened object is closed whether setBody ends normally, early or with an error.
			dbCntrol.closeDB(prgname);
			dbShonam.closeDB(prgname);
			dbShozan.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
	}

	/**************************************************/
	/* 商品残マスタを読み込む						  */
	/**************************************************/
	private void setShozan(int lnk_soko, String lnk_shcode) throws SQLException {
		// 倉庫該当あり
		if (lnk_soko != 99999) {
			// One warehouse: reads the stock record for that warehouse and product.
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + "  * ";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  shozan_m";
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + "  sz_soko = " + lnk_soko + " AND";
			// Single quotes in the code are doubled so the value stays inside its SQL string
			// literal.
			sqlQuery = sqlQuery + "  sz_code = '" + lnk_shcode.replace("'", "''") + "'";
			dtShozan = dbShozan.readSequential(sqlQuery, prgname);
			if (dtShozan != null) {
				// Sellable quantity is stock on hand minus order quantity, e.g. 120 - 45 = 75.
				double wk_suryo = dtShozan.getDouble("sz_gensu") - dtShozan.getDouble("sz_jcusu");
				txt_suryo.setText(edtRtn.doubleToString(wk_suryo, 8, GyomCommon.pnt_su));
				txt_gensu.setText(edtRtn.doubleToString(dtShozan.getDouble("sz_gensu"), 8, GyomCommon.pnt_su));
				txt_hiksu.setText(edtRtn.doubleToString(dtShozan.getDouble("sz_jcusu"), 8, GyomCommon.pnt_su));
				txt_nyusu.setText(edtRtn.doubleToString(dtShozan.getDouble("sz_hcusu"), 8, GyomCommon.pnt_su));
			} else {
				// No stock record for this warehouse shows all four quantities as 0.
				txt_suryo.setText("0");
				txt_gensu.setText("0");
				txt_hiksu.setText("0");
				txt_nyusu.setText("0");
			}
			// 全倉庫を対象
		} else {
			// All warehouses: the same four figures summed over every warehouse row of the
			// product.
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			// Without GROUP BY this aggregate returns one row even when nothing matches; its NULL
			// sums read back as 0 through getDouble.
			sqlQuery = sqlQuery + "  SUM(sz_gensu - sz_jcusu) AS wk_suryo";
			sqlQuery = sqlQuery + " ,SUM(sz_gensu) AS wk_gensu";
			sqlQuery = sqlQuery + " ,SUM(sz_jcusu) AS wk_jcusu";
			sqlQuery = sqlQuery + " ,SUM(sz_hcusu) AS wk_hcusu";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  shozan_m";
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + "  sz_code = '" + lnk_shcode.replace("'", "''") + "'";
			rsSet = daoSelect.readSequential(sqlQuery, prgname);
			if (rsSet != null) {
				txt_suryo.setText(edtRtn.doubleToString(rsSet.getDouble("wk_suryo"), 8, GyomCommon.pnt_su));
				txt_gensu.setText(edtRtn.doubleToString(rsSet.getDouble("wk_gensu"), 8, GyomCommon.pnt_su));
				txt_hiksu.setText(edtRtn.doubleToString(rsSet.getDouble("wk_jcusu"), 8, GyomCommon.pnt_su));
				txt_nyusu.setText(edtRtn.doubleToString(rsSet.getDouble("wk_hcusu"), 8, GyomCommon.pnt_su));
			} else {
				txt_suryo.setText("0");
				txt_gensu.setText("0");
				txt_hiksu.setText("0");
				txt_nyusu.setText("0");
			}
		}
	}

	/*******************************************************/
	/*	受注残レコードを読み込む(納期別)					*/
	/*******************************************************/
	private void setJcuzan(int lnk_soko, String lnk_shcode) throws SQLException {
		// wk_sukei totals the third and later rows; cnt counts the rows read so far.
		double wk_sukei = 0;
		int cnt = 0;

		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + " *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + " jhzan_v";
		sqlQuery = sqlQuery + " WHERE ";
		// The order backlog takes only rows with jh_trisyu 'J' and no slip number yet (jh_denno
		// ''), earliest jh_syuymd first. 99999 drops the warehouse condition.
		sqlQuery = sqlQuery + "     jhzan_v.jh_trisyu = 'J'";
		sqlQuery = sqlQuery + " AND jhzan_v.jh_denno  = ''";
		// With a real warehouse code the view is also filtered by jb_soko.
		if (lnk_soko != 99999) {
			sqlQuery = sqlQuery + " AND jhzan_v.jb_soko = " + lnk_soko;
		}
		sqlQuery = sqlQuery + " AND jhzan_v.jb_shocod = '" + lnk_shcode.replace("'", "''") + "'";
		sqlQuery = sqlQuery + " ORDER BY";
		sqlQuery = sqlQuery + " jhzan_v.jh_syuymd";

		dtJhzan = daoSelect.readSequential(sqlQuery, prgname);

		// readSequential and readNext return the current row, or null once no row is left, which
		// ends the loop.
		while (dtJhzan != null) {
			cnt++;
			int wk_yy = dtJhzan.getInt("jh_syuymd") % 1000000 / 10000;
			int wk_mm = (dtJhzan.getInt("jh_syuymd") % 10000) / 100;
			int wk_dd = dtJhzan.getInt("jh_syuymd") % 100;
			double wk_jcusu = 0;
			String wk_nouki = "";
			// The first two rows each get their own slot with their due date; rows are in due date
			// order, so these are the earliest two.
			if (cnt == 1) {
				wk_nouki = edtRtn.intFixString(wk_yy,
						2) + "." + edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
				wk_jcusu = dtJhzan.getDouble("jb_suryo");
				lbl_jnouki1.setText(wk_nouki);
				txt_jcusu[0].setText(edtRtn.doubleToString(wk_jcusu, 8, GyomCommon.pnt_su));
			} else if (cnt == 2) {
				wk_nouki = edtRtn.intFixString(wk_yy,
						2) + "." + edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
				wk_jcusu = dtJhzan.getDouble("jb_suryo");
				lbl_jnouki2.setText(wk_nouki);
				txt_jcusu[1].setText(edtRtn.doubleToString(wk_jcusu, 8, GyomCommon.pnt_su));
			} else {
				wk_nouki = edtRtn.intFixString(wk_yy,
						2) + "." + edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
				wk_jcusu = dtJhzan.getDouble("jb_suryo");
				wk_sukei = wk_sukei + wk_jcusu;
				lbl_jnouki3.setText(wk_nouki);
				txt_jcusu[2].setText(edtRtn.doubleToString(wk_sukei, 8, GyomCommon.pnt_su));
			}
			dtJhzan = daoSelect.readNext();
		}
	}

	/*******************************************************/
	/*	発注残レコードを読み込む(納期別)					*/
	/*******************************************************/
	private void setHcuzan(int lnk_soko, String lnk_shcode) throws SQLException {
		// Same slot layout as setJcuzan, but for rows with jh_trisyu 'H'.
		double wk_sukei = 0;
		int cnt = 0;

		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + " *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + " jhzan_v";
		sqlQuery = sqlQuery + " WHERE";
		// Unlike the order query there is no jh_denno condition here, so every 'H' row of the
		// product is read.
		sqlQuery = sqlQuery + "     jhzan_v.jh_trisyu = 'H'";
		if (lnk_soko != 99999) {
			sqlQuery = sqlQuery + " AND jhzan_v.jb_soko = " + lnk_soko;
		}
		sqlQuery = sqlQuery + " AND jhzan_v.jb_shocod = '" + lnk_shcode.replace("'", "''") + "'";
		sqlQuery = sqlQuery + " ORDER BY";
		// Rows are ordered by jb_rieki, which this method also splits into yy.mm.dd as the due
		// date.
		sqlQuery = sqlQuery + " jhzan_v.jb_rieki";

		dtJhzan = daoSelect.readSequential(sqlQuery, prgname);

		while (dtJhzan != null) {
			// Open quantity is jb_suryo minus jb_genka cut to an int, e.g. 10 - (int) 4.7 = 6.
			double wk_hcusu = dtJhzan.getDouble("jb_suryo") - (int) dtJhzan.getDouble("jb_genka");
			// Rows with nothing open are skipped and take no slot, so cnt counts only rows that
			// are shown.
			if (wk_hcusu != 0) {
				cnt++;
				int wk_yy = dtJhzan.getInt("jb_rieki") % 1000000 / 10000;
				int wk_mm = (dtJhzan.getInt("jb_rieki") % 10000) / 100;
				int wk_dd = dtJhzan.getInt("jb_rieki") % 100;
				String wk_nouki = "";
				if (cnt == 1) {
					wk_nouki = edtRtn.intFixString(wk_yy,
							2) + "." + edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
					wk_hcusu = dtJhzan.getDouble("jb_suryo") - (int) dtJhzan.getDouble("jb_genka");
					lbl_hnouki1.setText(wk_nouki);
					txt_hcusu[0].setText(edtRtn.doubleToString(wk_hcusu, 8, GyomCommon.pnt_su));
				} else if (cnt == 2) {
					wk_nouki = edtRtn.intFixString(wk_yy,
							2) + "." + edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
					wk_hcusu = dtJhzan.getDouble("jb_suryo") - (int) dtJhzan.getDouble("jb_genka");
					lbl_hnouki2.setText(wk_nouki);
					txt_hcusu[1].setText(edtRtn.doubleToString(wk_hcusu, 8, GyomCommon.pnt_su));
				} else {
					wk_nouki = edtRtn.intFixString(wk_yy,
							2) + "." + edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
					wk_hcusu = dtJhzan.getDouble("jb_suryo") - (int) dtJhzan.getDouble("jb_genka");
					wk_sukei = wk_sukei + wk_hcusu;
					lbl_hnouki3.setText(wk_nouki);
					txt_hcusu[2].setText(edtRtn.doubleToString(wk_sukei, 8, GyomCommon.pnt_su));
				}
			}
			dtJhzan = daoSelect.readNext();
		}
	}

	/*******************************************/
	/* 倉庫名称を取得し、コンボボックスに設定		*/
	/*******************************************/
	private void setCboSokoname() {
		// Empties the combo so that reloading does not append duplicate names.
		cmb_soko.removeAllItems();

		GetCboSokoname getCboSokoname = new GetCboSokoname();

		// setCboSokoname returns the filled helper, and the name list and both code and name
		// tables are taken from it.
		getCboSokoname = getCboSokoname.setCboSokoname();

		vecCmbSokoName = getCboSokoname.getVecSokoname();
		hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
		hasCmbSokoName = getCboSokoname.getHasCmbSokoName();

		// Items are added in the list's order, which fixes the order shown in the combo.
		for (int i = 0; i < vecCmbSokoName.size(); i++) {
			cmb_soko.addItem(vecCmbSokoName.get(i));
		}
	}

	/*************************************************************************/
	/* Ｇ０１での入力完了チェック											*/
	/*************************************************************************/
	private int checkG01() {
		// Set first so that, when group G99 later moves focus off the code field, its focusLost
		// does not run chkCode again.
		itemName = "enter";
		// 商品コードチェック
		if (txt_shcode.getText().length() == 0) {
			// An empty code stops here with the required-field message and no database access.
			itemCheck = new ItemCheck(1, "商品コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		} else {
			// A failed format or master check puts focus back on the code field and keeps group
			// G01.
			if (chkCode() != 0) {
				txt_shcode.requestFocusInWindow();
				return 1;
			}
		}
		// Only reached with a valid, registered code; fills all prices, stock and backlog fields.
		setBody();
		// Only the SQL error path of setBody sets a nonzero itemCheck, so this catches database
		// failures and keeps the user in G01.
		if (itemCheck.getRtncode() != 0) {
			txt_shcode.requestFocusInWindow();
			return 1;
		}
		return 0;
	}
}
