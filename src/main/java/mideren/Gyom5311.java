/*
 * Maintains one product master record through a modal Swing form. The constructor lays out
 * fixed-position controls, labels up to five warehouses read from soknam_m, shows the stored row
 * for the linked code, and then opens the controls that suit the add, mdy or del mode. Each entry
 * field checks itself when it loses focus, but only while the static itemName still names that
 * field. Pressing Enter in any field runs checkItem over the whole form and, on success, moves grp
 * to G99. The update button then writes through insertData, updateData or deleteData under a
 * manual commit and closes the dialog.
 */
package mideren;

import connect.CnPostgres;

import database.DbJhzanb;
import database.DbRuiskb;
import database.DbShonam;
import database.DbShotok;
import database.DbShozan;
import database.DbSirnam;
import database.DbSoknam;

import inquiry.Gyom0220INQ;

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
import subroutine.CnvItem;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * Item entry dialog: builds the layout and the code, name, kana and
 * classification fields with their focus and key handlers.
 */
public class Gyom5311 extends JDialog {
	private static final long serialVersionUID = 1L;

	/** --- Program variables ------------------------ */
	private String prgname = "Gyom5310";

	/** --- Common variables ------------------------- */
	private JDialog dialog = null;
	/**
	 * Content pane with a null layout, so every component appears exactly where its getter's
	 * setBounds call puts it. Moving or resizing a control means changing those pixel numbers, and
	 * neighbouring controls do not shift to make room.
	 */
	private Container c = null;
	/**
	 * Shared SQL text for setLblSoko and chkDataNoExist. It is also handed to logWrite when a
	 * SQLException is caught, so the log entry shows the statement that was running when the error
	 * happened.
	 */
	private String sqlQuery = null;

	/**
	 * Current step of the form: G01, G02, G98 or G99. The constructor, the Enter handlers,
	 * cancelRtn and updateRtn assign it and pass it to setGroup. The cancel button hands it to
	 * cancelRtn, which uses it to decide which step to go back to.
	 */
	private String grp = null;
	/**
	 * Name of the control that last gained focus. Each focus-lost handler runs its own check only
	 * while this still equals its field's name. checkItem writes "enter" and the supplier, cancel
	 * and update buttons write "btn..." names first, so focus moves on those paths skip the
	 * single-field check. Because it is static, every open instance of this dialog shares it.
	 */
	private static String itemName = null;             // itemID
	/**
	 * Holds add, mdy or del. It picks the first group in the constructor, the found and not-found
	 * rules in checkShonam, whether checkItem rechecks the code, the path out of G99 in cancelRtn
	 * and which write updateRtn performs.
	 */
	private String mstrMode = null;                    // mode
	/**
	 * Code whose stored row setItem shows through readShonam when the dialog opens.
	 */
	private String mstrCode = null;                    // Linked Code
	
	/** --- Common screen items ---------------------- */
	public JButton end_btn = null;
	/**
	 * Opens the supplier inquiry for shsircd1. lockAll disables it and only the focus-gained
	 * handler of shsircd1 enables it again, so the button can be used only while that code field
	 * has focus.
	 */
	public JButton sr1_btn = null;
	public JButton sr2_btn = null;
	public JButton sr3_btn = null;
	public JButton can_btn = null;
	public JButton upt_btn = null;
	
	/** --- Item entry controls ---------------------- */
	private static JTextField shcode = null;           // Item - Code
	/**
	 * Text fields hold display text only. Values are converted with CnvItem when a row is written
	 * and formatted with EdtItem when one is shown.
	 */
	private JTextField shname = null;                  // Item - Name
	private JTextField shkana = null;                  // Item - Kana
	private JTextField shktban = null;                 // Item - Ktban
	private JTextField shryk = null;                   // Item - Ryk Name
	private JTextField shtani = null;                  // Item - Tani
	private JTextField shgclass = null;                // Item - GClass
	private JTextField shmclass = null;                // Item - MClass
	private JTextField shsclass = null;                // Item - SClass
	private JTextField shseq = null;                   // Item - Seq
	/**
	 * The selected index of each combo box is the value that gets stored. insertData and
	 * updateData save getSelectedIndex and setDisplay restores it with setSelectedIndex, so the
	 * order of the addItem calls in each getter defines the stored codes.
	 */
	private JComboBox<String> shzeinam = null;         // Item - Zei Name
	private JComboBox<String> shzeirit = null;         // Item - Zei Rit
	private JComboBox<String> shitem = null;           // Item - subject 
	private JComboBox<String> shzainam = null;         // Item - Zai Name
	private JTextField shhnbtan = null;                // Item - Hnb Tan
	private JTextField shhnbyy = null;                 // Item - Hnb YY
	private JTextField shhnbmm = null;                 // Item - Hnb MM
	private JTextField shhnbdd = null;                 // Item - Hnb DD
	private JTextField shhnbntn = null;                // Item - Hnb Ntn
	private JComboBox<String> shurikbn = null;         // Item - Uri kbn
	private JTextField shuritan = null;                // Item - uriade tan
	private JTextField shuriyy = null;                 // Item - uriade yy
	private JTextField shurimm = null;                 // Item - uriade mm
	private JTextField shuridd = null;                 // Item - uriade dd
	private JComboBox<String> shurinkb = null;         // Item - uriade Nkb
	private JTextField shurintn = null;                // Item - uriade nnn
	private JComboBox<String> shgenkbn = null;         // Item - genka kbn
	private JTextField shgentan = null;                // Item - genka tan
	private JTextField shgenyy = null;                 // Item - genka yy
	private JTextField shgenmm = null;                 // Item - genka mm
	private JTextField shgendd = null;                 // Item - genka dd
	private JComboBox<String> shgennkb = null;         // Item - genka nkb
	private JTextField shgenntn = null;                // Item - genka nnn
	private JTextField shhyktan = null;                // Item - hyoka tan
	private JTextField shhykyy = null;                 // Item - hyoka yy
	private JTextField shhykmm = null;                 // Item - hyoka mm
	private JTextField shhykdd = null;                 // Item - hyoka dd
	/**
	 * Static, like shcode, shsircd2 and shsircd3, so one instance is shared across dialogs until
	 * initClear nulls it. The supplier buttons write the inquiry result into it.
	 */
	private static JTextField shsircd1 = null;         // Item - Sir1 Code
	private JTextField shsirnam1 = null;               // Item - Sir1 Nam
	private static JTextField shsircd2 = null;         // Item - Sir2 Code
	private JTextField shsirnam2 = null;               // Item - Sir2 Nam
	private static JTextField shsircd3 = null;         // Item - Sir3 Code
	private JTextField shsirnam3 = null;               // Item - Sir3 Nam
	/**
	 * Slot i of these three arrays belongs to the warehouse whose code is in lbl_sokocd[i]. Every
	 * loop over them runs from 0 to 4.
	 */
	private JTextField shtana[] = new JTextField[5];     // Item - Tana
	private JTextField shhtpnt[] = new JTextField[5];    // Item - HPOINT
	private JTextField shhtlot[] = new JTextField[5];    // Item - HTLOT
	
	/** --- Labels ----------------------------------- */
	private JLabel lbl_code = null;
	private JLabel lbl_name = null;
	private JLabel lbl_kana = null;
	private JLabel lbl_ktban = null;
	private JLabel lbl_ryknam = null;
	private JLabel lbl_tani = null;
	private JLabel lbl_gclass = null;
	private JLabel lbl_mclass = null;
	private JLabel lbl_sclass = null;
	private JLabel lbl_seq = null;
	private JLabel lbl_tnaban = null;
	private JLabel lbl_zeikbn = null;
	private JLabel lbl_zeirit = null;
	private JLabel lbl_subject = null;
	private JLabel lbl_zaikbn = null;
	private JLabel lbl_tankbn = null;
	private JLabel lbl_oldtan = null;
	private JLabel lbl_tanymd = null;
	private JLabel lbl_tannkb = null;
	private JLabel lbl_newtan = null;
	private JLabel lbl_hanbai = null;
	private JLabel lbl_uriage = null;
	private JLabel lbl_genka = null;
	private JLabel lbl_hyoka = null;
	private JLabel lbl_soko = null;
	/**
	 * Hidden labels used as storage. setLblSoko writes each warehouse code here, and an empty text
	 * marks a slot with no warehouse. setGroup, setDisplay, checkItem and insertData all read this
	 * text to decide whether slot i is in use.
	 */
	private JLabel lbl_sokocd[] = new JLabel[5];
	/**
	 * Visible short warehouse names, in the same slot order as lbl_sokocd.
	 */
	private JLabel lbl_sokonm[] = new JLabel[5];
	private JLabel lbl_htpnt = null;
	private JLabel lbl_htlot = null;
	/**
	 * Red message line. setRtnCode writes an error text here or clears it, so it shows the outcome
	 * of the most recent check.
	 */
	private JLabel lbl_msg = null;

	/** --- Database resource collections ----------------------- */
	private DbSoknam dbSoknam;
	/**
	 * Each method that uses a database helper creates a new instance and closes it in its own
	 * finally block. No helper stays open between calls.
	 */
	private DbSirnam dbSirnam;
	private DbShonam dbShonam;
	private DbShozan dbShozan;
	private DbShotok dbShotok;
	private DbRuiskb dbRuiskb;
    private DbJhzanb dbJhzanb;
	
	/**
	 * Rows as returned by the helpers. A null value is treated throughout this class as "no row
	 * found".
	 */
	private ResultSet dtShonam;
	private ResultSet dtSirnam;
	private ResultSet dtSoknam;
	private ResultSet dtRuiskb;
	private ResultSet dtJhzanb;
	
	/** --- Common classes -------------------------------------- */
	private EdtItem	edtRtn = new EdtItem();
	/**
	 * Supplies the current date and time values for the audit columns and the valuation date.
	 */
	private GetItem getItem = new GetItem();
	/**
	 * Serves as validator and as last result at once. Check methods such as checkStrHlf20 are
	 * called on it, and after a check it is replaced with new ItemCheck(code, message). Later
	 * checks therefore run on whichever instance was stored last.
	 */
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * Constructor
	 * @param f
	 * @param title
	 * @param modal
	 * @param lnkMode
	 * @param lnkCode
	 */
	public Gyom5311(JDialog f, String title, boolean modal,
			String lnkMode, String lnkCode) {

		// Modal with owner f, so setVisible(true) at the end of this constructor does not return
		// until the dialog is disposed.
		super(f, title, modal);
		// Kept so the anonymous listeners can pass this dialog as the owner of Gyom0220INQ. Inside
		// an anonymous class, this would be the listener.
		dialog = this;
		mstrMode = lnkMode;                // Mode [Add/Mdy/Del]
		mstrCode = lnkCode;                // Linked Code 決定時のコード

		/** --- Setup look and Feeling --- */
		SetLook setLook = new SetLook();
		// Applied before any component is created, so the controls built by setItem use the chosen
		// look and feel.
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		/** --- Get suitable window size. ---  */
		size = new GetWindowSize();
		// calcSize returns {width, height} for the running OS, starting from the base size of 510
		// by 740.
		int xy[] = size.calcSize(GyomCommon.os_name, 510, 740);
		this.setSize(xy[0], xy[1]);                // Set Dialog's suitable size
		// Passing null centres the dialog on the screen.
		this.setLocationRelativeTo(null);          // Set Dialog's suitable position

		/** --- Create dialog contents pane ---  */
		c = this.getContentPane();
		c.setBackground(new Color(245, 245, 245));
		c.setLayout(null);

		/** --- Initialize for fields --- */
		this.initClear();
		
		// itemName is static and may still hold a field name from an earlier dialog. Starting from
		// an empty string means no focus-lost check fires until a field in this dialog gains
		// focus.
		itemName = "";
        // Builds, places and fills every control. setGroup below touches all of them through
        // lockAll, so this must run first or those calls would hit null fields.
        setItem();

		// add starts at G01 with the code and all fields open. mdy starts at G02 with the code
		// locked. del starts at G98, which validates the shown code and leaves only buttons
		// enabled.
		if (mstrMode.equals("add")) {
			grp = "G01";
		}
		if (mstrMode.equals("mdy")) {
			grp = "G02";
		}
		if (mstrMode.equals("del")) {
			grp = "G98";
		}
		// Applies the starting group before the dialog is shown, so the first focus request lands
		// in the intended field.
		setGroup(grp);
		// For a modal dialog this blocks until the return or update button disposes it.
		this.setVisible(true);
	}

	/**
	 * リターンボタン
	 * @return JButton
	 */
	private JButton getEnd_btn() {
		// Lazy getter: the button and its listener are created only on the first call, so
		// setItem's single call attaches exactly one listener. The other getters follow the same
		// pattern.
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(390, 5, 100, 30);
			end_btn.setText("戻　る");
			// Not focusable, so Tab skips it and clicking it leaves focus where it was.
			end_btn.setFocusable(false);
			end_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closes without writing anything, so edits on screen are dropped. lockAll
					// disables this button and G99 does not enable it, so the user must cancel out
					// of the confirm step before returning.
					setVisible(false);
					dispose();
				}
			});
		}
		return end_btn;
	}

	/**
	 * Item - Code
	 * @return JLabel
	 */
	private JLabel getLblcode() {
		// Labels share one style: a grey, opaque box with a black border, 79 pixels wide, in the
		// left column at x 20. Each row sits 25 pixels below the previous one, starting at y 40.
		if (lbl_code == null) {
			lbl_code = new JLabel();
			lbl_code.setBounds(20, 40, 79, 24);
			lbl_code.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_code.setBackground(new Color(230, 230, 230));
			lbl_code.setOpaque(true);
			lbl_code.setBorder(new LineBorder(Color.BLACK));
			lbl_code.setText("コード");
		}
		return lbl_code;
	}

/** 
 * OBJECT : Get item "code" 
 **/
private JTextField getShcode() {
	if (shcode == null) {
		shcode = new JTextField();
		// On row 40, the label spans x 20 to 98 and this field starts at x 100.
		shcode.setBounds(100, 40, 149, 24);
		// Input methods are switched off for the code, so typed characters go straight into the
		// field without IME composition.
		shcode.enableInputMethods(false);
		shcode.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e) {
				// Enter runs the full checkItem, not just this field's check.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					// A non-zero result means a check failed. By then checkItem has already shown
					// the message and moved focus to the failing field, so nothing more is done
					// here.
					if (checkItem() == 0) {
						// Confirm step: every entry field locks, only cancel and update are
						// enabled, and focus goes to update.
						grp = "G99";
						setGroup(grp);
					}
				}
			}
		});
		shcode.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent e) {
				// Marks this field as the one whose check should run when focus leaves it.
				itemName = "shcode";
				shcode.setBackground(new Color(255, 255, 0)); //黄色
				// Selecting all the text lets a new entry replace the old value in one go.
				shcode.selectAll();
			}

			public void focusLost(java.awt.event.FocusEvent e) {
				shcode.setBackground(new Color(255, 255, 255)); //白色
				// Skipped when checkItem or a button changed itemName after this field gained
				// focus. For example, Enter here sets itemName to "enter" before focus moves, so
				// chkCode is not run a second time.
				if (itemName.equals("shcode")) {
					// In add mode this also queries the product master. In mdy and del modes a
					// found code reloads every field from the stored row through setDisplay.
					chkCode();
				}
			}
		});
	}
	return shcode;
}

	/**
	 * Item - Name
	 * @return JLabel
	 */
	private JLabel getLblname() {
		if (lbl_name == null) {
			lbl_name = new JLabel();
			lbl_name.setBounds(20, 65, 79, 24);
			lbl_name.setHorizontalAlignment(SwingConstants.CENTER); 
			lbl_name.setBackground(new Color(230, 230, 230));
			lbl_name.setOpaque(true);
			lbl_name.setBorder(new LineBorder(Color.BLACK));
			lbl_name.setText("商品名");
		}
		return lbl_name;
	}

/**
 * OBJECT : Get item "name" 
 **/
private JTextField getShname() {
	if (shname == null) {
		shname = new JTextField();
		// Wider than the code field. Input methods stay enabled here, unlike the code field.
		shname.setBounds(100, 65, 249, 24);
		shname.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			}
		});
		shname.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent e) {
				itemName = "shname";
				shname.setBackground(new Color(255, 255, 0));
				shname.selectAll();
			}

			public void focusLost(java.awt.event.FocusEvent e) {
				shname.setBackground(new Color(255, 255, 255));
				// chkName treats an empty name as an error, so tabbing out of a blank name field
				// shows the required message at once.
				if (itemName.equals("shname")) {
					chkName();
				}
			}
		});
	}
	return shname;
}

	/**
	 * Item - Kana
	 * @return JLabel
	 */
	private JLabel getLblkana() {
		if (lbl_kana == null) {
			lbl_kana = new JLabel();
			lbl_kana.setBounds(20, 90, 79, 24);
			lbl_kana.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_kana.setBackground(new Color(230, 230, 230));
			lbl_kana.setOpaque(true);
			lbl_kana.setBorder(new LineBorder(Color.BLACK));
			lbl_kana.setText("カナ名");
		}
		return lbl_kana;
	}

/** 
 * OBJECT : Get item "kana" 
 **/
private JTextField getShkana() {
	if (shkana == null) {
		shkana = new JTextField();
		shkana.setBounds(100, 90, 219, 24);
		shkana.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			}
		});
		shkana.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent e) {
				itemName = "shkana";
				shkana.setBackground(new Color(255, 255, 0));
				shkana.selectAll();
			}

			public void focusLost(java.awt.event.FocusEvent e) {
				shkana.setBackground(new Color(255, 255, 255));
				// An empty kana name is accepted. Only non-empty text goes through checkStrHlf30.
				if (itemName.equals("shkana")) {
					chkKana();
				}
			}
		});
	}
	return shkana;
}

	/**
	 * Item - Ktban
	 * @return JLabel
	 */
	private JLabel getLblktban() {
		if (lbl_ktban == null) {
			lbl_ktban = new JLabel();
			lbl_ktban.setBounds(20, 115, 79, 24);
			lbl_ktban.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_ktban.setBackground(new Color(230, 230, 230));
			lbl_ktban.setOpaque(true);
			lbl_ktban.setBorder(new LineBorder(Color.BLACK));
			lbl_ktban.setText("型番･規格");
		}
		return lbl_ktban;
	}

/** 
 * OBJECT : Get item "ktban" 
 **/
private JTextField getShktban() {
	if (shktban == null) {
		shktban = new JTextField();
		shktban.setBounds(100, 115, 219, 24);
		// Input methods are off, as for the code and the class fields.
		shktban.enableInputMethods(false);
		shktban.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			}
		});
		shktban.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent e) {
				itemName = "shktban";
				shktban.setBackground(new Color(255, 255, 0));
				shktban.selectAll();
			}

			public void focusLost(java.awt.event.FocusEvent e) {
				shktban.setBackground(new Color(255, 255, 255));
				// chkKtban accepts an empty value and otherwise applies checkStrHlf30, the same
				// check as the kana name.
				if (itemName.equals("shktban")) {
					chkKtban();
				}
			}
		});
	}
	return shktban;
}

	/**
	 * Item - Ryknam
	 * @return JLabel
	 */
	private JLabel getLblryknam() {
		if (lbl_ryknam == null) {
			lbl_ryknam = new JLabel();
			lbl_ryknam.setBounds(20, 140, 79, 24);
			lbl_ryknam.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_ryknam.setBackground(new Color(230, 230, 230));
			lbl_ryknam.setOpaque(true);
			lbl_ryknam.setBorder(new LineBorder(Color.BLACK));
			lbl_ryknam.setText("略　名");
		}
		return lbl_ryknam;
	}

/** 
 * OBJECT : Get item "ryknam" 
 **/
private JTextField getShryk() {
	if (shryk == null) {
		shryk = new JTextField();
		shryk.setBounds(100, 140, 129, 24);
		shryk.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			}
		});
		shryk.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent e) {
				itemName = "shryk";
				shryk.setBackground(new Color(255, 255, 0));
				shryk.selectAll();
			}

			public void focusLost(java.awt.event.FocusEvent e) {
				shryk.setBackground(new Color(255, 255, 255));
				// chkRyknam accepts empty text and otherwise applies checkStrFul10.
				if (itemName.equals("shryk")) {
					chkRyknam();
				}
			}
		});
	}
	return shryk;
}

	/**
	 * Item - Tani
	 * @return JLabel
	 */
	private JLabel getLbltani() {
		if (lbl_tani == null) {
			lbl_tani = new JLabel();
			lbl_tani.setBounds(20, 165, 79, 24);
			lbl_tani.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_tani.setBackground(new Color(230, 230, 230));
			lbl_tani.setOpaque(true);
			lbl_tani.setBorder(new LineBorder(Color.BLACK));
			lbl_tani.setText("単位");
		}
		return lbl_tani;
	}

/** 
 * OBJECT : Get item "tani" 
 **/
private JTextField getShtani() {
	if (shtani == null) {
		shtani = new JTextField();
		// A narrow 39-pixel centred field sized for the short unit text.
		shtani.setBounds(100, 165, 39, 24);
		shtani.setHorizontalAlignment(SwingConstants.CENTER);
		shtani.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			}
		});
		shtani.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent e) {
				itemName = "shtani";
				shtani.setBackground(new Color(255, 255, 0));
				shtani.selectAll();
			}

			public void focusLost(java.awt.event.FocusEvent e) {
				shtani.setBackground(new Color(255, 255, 255));
				// chkTani accepts empty text and otherwise applies checkStr4.
				if (itemName.equals("shtani")) {
					chkTani();
				}
			}
		});
	}
	return shtani;
}

	/**
	 * Item - gclass
	 * @return JLabel
	 */
	private JLabel getLblgclass() {
		if (lbl_gclass == null) {
			lbl_gclass = new JLabel();
			lbl_gclass.setBounds(20, 190, 79, 24);
			lbl_gclass.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_gclass.setBackground(new Color(230, 230, 230));
			lbl_gclass.setOpaque(true);
			lbl_gclass.setBorder(new LineBorder(Color.BLACK));
			lbl_gclass.setText("大分類");
		}
		return lbl_gclass;
	}

/** 
 * OBJECT : Get item "gclass" 
 **/
private JTextField getShgclass() {
	if (shgclass == null) {
		shgclass = new JTextField();
		// The three class fields share row 190 with their labels in between: large class at x 100,
		// middle at 220, small at 340, and the sequence field at 440 after them.
		shgclass.setBounds(100, 190, 39, 24);
		shgclass.enableInputMethods(false);
		shgclass.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			}
		});
		shgclass.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent e) {
				itemName = "shgclass";
				shgclass.setBackground(new Color(255, 255, 0));
				shgclass.selectAll();
			}

			public void focusLost(java.awt.event.FocusEvent e) {
				shgclass.setBackground(new Color(255, 255, 255));
				// Each class code is optional and is checked by checkStrHlf5 only when non-empty.
				if (itemName.equals("shgclass")) {
					chkGclass();
				}
			}
		});
	}
	return shgclass;
}

	/**
	 * Item - mclass
	 * @return JLabel
	 */
	private JLabel getLblmclass() {
		if (lbl_mclass == null) {
			lbl_mclass = new JLabel();
			lbl_mclass.setBounds(140, 190, 79, 24);
			lbl_mclass.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_mclass.setBackground(new Color(230, 230, 230));
			lbl_mclass.setOpaque(true);
			lbl_mclass.setBorder(new LineBorder(Color.BLACK));
			lbl_mclass.setText("中分類");
		}
		return lbl_mclass;
	}

/** 
 * OBJECT : Get item "mclass" 
 **/
private JTextField getShmclass() {
	if (shmclass == null) {
		shmclass = new JTextField();
		shmclass.setBounds(220, 190, 39, 24);
		shmclass.enableInputMethods(false);
		shmclass.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			}
		});
		shmclass.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent e) {
				itemName = "shmclass";
				shmclass.setBackground(new Color(255, 255, 0));
				shmclass.selectAll();
			}

			public void focusLost(java.awt.event.FocusEvent e) {
				shmclass.setBackground(new Color(255, 255, 255));
				// The middle class is checked on its own. No check in this class ties the three
				// class codes together.
				if (itemName.equals("shmclass")) {
					chkMclass();
				}
			}
		});
	}
	return shmclass;
}

	/**
	 * Item - sclass
	 * @return JLabel
	 */
	private JLabel getLblsclass() {
		if (lbl_sclass == null) {
			lbl_sclass = new JLabel();
			lbl_sclass.setBounds(260, 190, 79, 24);
			lbl_sclass.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_sclass.setBackground(new Color(230, 230, 230));
			lbl_sclass.setOpaque(true);
			lbl_sclass.setBorder(new LineBorder(Color.BLACK));
			lbl_sclass.setText("小分類");
		}
		return lbl_sclass;
	}

/** 
 * OBJECT : Get item "sclass" 
 **/
private JTextField getShsclass() {
	if (shsclass == null) {
		shsclass = new JTextField();
		shsclass.setBounds(340, 190, 39, 24);
		shsclass.enableInputMethods(false);
		shsclass.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			}
		});
		shsclass.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent e) {
				itemName = "shsclass";
				shsclass.setBackground(new Color(255, 255, 0));
				shsclass.selectAll();
			}

			public void focusLost(java.awt.event.FocusEvent e) {
				shsclass.setBackground(new Color(255, 255, 255));
				if (itemName.equals("shsclass")) {
					chkSclass();
				}
			}
		});
	}
	return shsclass;
}

//*************************************************************************************************
// 明細入力クラス
//*************************************************************************************************
	private JLabel getLblseq() {
		if (lbl_seq == null) {
			lbl_seq = new JLabel();
			lbl_seq.setBounds(380, 190, 59, 24);
			lbl_seq.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_seq.setBackground(new Color(230, 230, 230));
			lbl_seq.setOpaque(true);
			lbl_seq.setBorder(new LineBorder(Color.BLACK));
			lbl_seq.setText("順番");
		}
		return lbl_seq;
	}

	private JTextField getShseq() {
		if (shseq == null) {
			shseq = new JTextField();
			shseq.setBounds(440, 190, 49, 24);
			shseq.enableInputMethods(false);
			// Right-aligned, like every numeric field on this form.
			shseq.setHorizontalAlignment(SwingConstants.RIGHT);
			shseq.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// checkItem runs only when the key is Enter, because && stops at the first
					// false operand.
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shseq.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shseq";
					shseq.setBackground(new Color(255, 255, 0));
					shseq.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shseq.setBackground(new Color(255, 255, 255));
					// chkSeq accepts empty text and otherwise applies checkIntPls5.
					if ( itemName.equals("shseq") )
					{
						chkSeq();
					}
				}
			});
		}
		return shseq;
	}
	private JLabel getLblzeikbn() {
		if (lbl_zeikbn == null) {
			lbl_zeikbn = new JLabel();
			lbl_zeikbn.setBounds(20, 215, 79, 24);
			lbl_zeikbn.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_zeikbn.setBackground(new Color(230, 230, 230));
			lbl_zeikbn.setOpaque(true);
			lbl_zeikbn.setBorder(new LineBorder(Color.BLACK));
			lbl_zeikbn.setText("税区分");
		}
		return lbl_zeikbn;
	}
	private JComboBox<String> getShzeinam() {
		if (shzeinam == null) {
			shzeinam = new JComboBox<String>();
			shzeinam.setBounds(100, 215, 69, 24);
			shzeinam.setBackground(new Color(255, 255, 255));
			// Index 0 税抜, 1 税込 and 2 非課税 are stored as sh_zeikbn values 0, 1 and 2.
			shzeinam.addItem("税抜");
			shzeinam.addItem("税込");
			shzeinam.addItem("非課税");
			// Starts on index 0, which is also the value clearItem resets to.
			shzeinam.setSelectedIndex(0);
			shzeinam.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shzeinam.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Combo boxes get the same yellow highlight on focus, but they have no text to
					// select.
					itemName = "shzeinam";
					shzeinam.setBackground(new Color(255, 255, 0));
				}
				public void focusLost(FocusEvent e) {
					shzeinam.setBackground(new Color(255, 255, 255));
					// chkZeinam has no rule and returns 0, so leaving this combo never shows a
					// message.
					if ( itemName.equals("shzeinam") )
					{
						chkZeinam();
					}
				}
			});
		}
		return shzeinam;
	}
	private JLabel getLblzeirit() {
		if (lbl_zeirit == null) {
			lbl_zeirit = new JLabel();
			lbl_zeirit.setBounds(170, 215, 79, 24);
			lbl_zeirit.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_zeirit.setBackground(new Color(230, 230, 230));
			lbl_zeirit.setOpaque(true);
			lbl_zeirit.setBorder(new LineBorder(Color.BLACK));
			lbl_zeirit.setText("軽減区分");
		}
		return lbl_zeirit;
	}
	private JComboBox<String> getShzeirit() {
		if (shzeirit == null) {
			shzeirit = new JComboBox<String>();
			shzeirit.setBounds(250, 215, 69, 24);
			shzeirit.setBackground(new Color(255, 255, 255));
			// Stored as sh_zeiritkbn: index 0 通常, index 1 軽減.
			shzeirit.addItem("通常");
			shzeirit.addItem("軽減");
			shzeirit.setSelectedIndex(0);
			shzeirit.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shzeirit.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shzeirit";
					shzeirit.setBackground(new Color(255, 255, 0));
				}
				public void focusLost(FocusEvent e) {
					shzeirit.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("shzeirit") )
					{
						chkZeirit();
					}
				}
			});
		}
		return shzeirit;
	}
	private JLabel getLblsubject() {
		if (lbl_subject == null) {
			lbl_subject = new JLabel();
			lbl_subject.setBounds(20, 240, 79, 24);
			lbl_subject.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_subject.setBackground(new Color(230, 230, 230));
			lbl_subject.setOpaque(true);
			lbl_subject.setBorder(new LineBorder(Color.BLACK));
			lbl_subject.setText("商品区分");
		}
		return lbl_subject;
	}
	private JComboBox<String> getShsubject() {
		if (shitem == null) {
			shitem = new JComboBox<String>();
			shitem.setBounds(100, 240, 69, 24);
			shitem.setBackground(new Color(255, 255, 255));
			// The order gives sh_item values 0 商品, 1 運賃 and 2 消費税.
			shitem.addItem("商品");
			shitem.addItem("運賃");
			shitem.addItem("消費税");
			shitem.setSelectedIndex(0);
			shitem.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shitem.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// The field is named shitem, but the getter and this itemName string use
					// "subject". The string set here and the one tested in focusLost must stay
					// identical, or the check never fires.
					itemName = "shsubject";
					shitem.setBackground(new Color(255, 255, 0));
				}
				public void focusLost(FocusEvent e) {
					shitem.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("shsubject") )
					{
						chkSubject();
					}
				}
			});
		}
		return shitem;
	}
	private JLabel getLblzaikbn() {
		if (lbl_zaikbn == null) {
			lbl_zaikbn = new JLabel();
			lbl_zaikbn.setBounds(20, 265, 79, 24);
			lbl_zaikbn.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_zaikbn.setBackground(new Color(230, 230, 230));
			lbl_zaikbn.setOpaque(true);
			lbl_zaikbn.setBorder(new LineBorder(Color.BLACK));
			lbl_zaikbn.setText("在庫区分");
		}
		return lbl_zaikbn;
	}
	private JComboBox<String> getShzainam() {
		if (shzainam == null) {
			shzainam = new JComboBox<String>();
			shzainam.setBounds(100, 265, 69, 24);
			shzainam.setBackground(new Color(255, 255, 255));
			shzainam.addItem("在庫品");
			shzainam.addItem("取寄品");
			// There is no setSelectedIndex call here. Adding the first item to an empty JComboBox
			// selects it, so this combo also starts on index 0 (在庫品).
			shzainam.addItem("非在庫");
			shzainam.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shzainam.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shzainam";
					shzainam.setBackground(new Color(255, 255, 0));
				}
				public void focusLost(FocusEvent e) {
					shzainam.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("shzainam") )
					{
						chkZainam();
					}
				}
			});
		}
		return shzainam;
	}
	private JLabel getLbltankbn() {
		if (lbl_tankbn == null) {
			lbl_tankbn = new JLabel();
			// These column headers at y 310 are 19 pixels high and line up with the three price
			// rows below: 区分 over the combo at x 100, 単価 over x 160, 単価改定日 over the year, month
			// and day fields at 250, 280 and 310, 区分 over x 340 and 新単価 over x 400.
			lbl_tankbn.setBounds(100, 310, 59, 19);
			lbl_tankbn.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_tankbn.setBackground(new Color(230, 230, 230));
			lbl_tankbn.setOpaque(true);
			lbl_tankbn.setBorder(new LineBorder(Color.BLACK));
			lbl_tankbn.setText("区分");
		}
		return lbl_tankbn;
	}
	private JLabel getLbloldtan() {
		if (lbl_oldtan == null) {
			lbl_oldtan = new JLabel();
			lbl_oldtan.setBounds(160, 310, 89, 19);
			lbl_oldtan.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_oldtan.setBackground(new Color(230, 230, 230));
			lbl_oldtan.setOpaque(true);
			lbl_oldtan.setBorder(new LineBorder(Color.BLACK));
			lbl_oldtan.setText("単　価");
		}
		return lbl_oldtan;
	}
	private JLabel getLbltanymd() {
		if (lbl_tanymd == null) {
			lbl_tanymd = new JLabel();
			lbl_tanymd.setBounds(250, 310, 89, 19);
			lbl_tanymd.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_tanymd.setBackground(new Color(230, 230, 230));
			lbl_tanymd.setOpaque(true);
			lbl_tanymd.setBorder(new LineBorder(Color.BLACK));
			lbl_tanymd.setText("単価改定日");
		}
		return lbl_tanymd;
	}
	private JLabel getLbltannkb() {
		if (lbl_tannkb == null) {
			lbl_tannkb = new JLabel();
			lbl_tannkb.setBounds(340, 310, 59, 19);
			lbl_tannkb.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_tannkb.setBackground(new Color(230, 230, 230));
			lbl_tannkb.setOpaque(true);
			lbl_tannkb.setBorder(new LineBorder(Color.BLACK));
			lbl_tannkb.setText("区分");
		}
		return lbl_tannkb;
	}
	private JLabel getLblnewtan() {
		if (lbl_newtan == null) {
			lbl_newtan = new JLabel();
			lbl_newtan.setBounds(400, 310, 89, 19);
			lbl_newtan.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_newtan.setBackground(new Color(230, 230, 230));
			lbl_newtan.setOpaque(true);
			lbl_newtan.setBorder(new LineBorder(Color.BLACK));
			lbl_newtan.setText("新単価");
		}
		return lbl_newtan;
	}
	private JLabel getLblhanbai() {
		if (lbl_hanbai == null) {
			lbl_hanbai = new JLabel();
			// Row 330 has no division combos, so its prices are always formatted with width 8 and
			// have no upper limit of 100.
			lbl_hanbai.setBounds(20, 330, 79, 24);
			lbl_hanbai.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_hanbai.setBackground(new Color(230, 230, 230));
			lbl_hanbai.setOpaque(true);
			lbl_hanbai.setBorder(new LineBorder(Color.BLACK));
			lbl_hanbai.setText("通　常");
		}
		return lbl_hanbai;
	}
	private JTextField getShhnbtan() {
		if (shhnbtan == null) {
			shhnbtan = new JTextField();
			shhnbtan.setBounds(160, 330, 89, 24);
			// Input methods are off for every numeric entry field.
			shhnbtan.enableInputMethods(false);
			shhnbtan.setHorizontalAlignment(SwingConstants.RIGHT);
			shhnbtan.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shhnbtan.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shhnbtan";
					//######################################################################
					// データが入っていた場合カンマを除去した値を表示する。
					//######################################################################
					try
					{
					    if (shhnbtan.getText().length() == 0)
					    {
					    	shhnbtan.setText("");
					    }
					    else
					    {
					    	// toNoFormat turns the displayed value back into plain editable text.
					    	// chkHnbtan formats it again when focus leaves.
					    	shhnbtan.setText(edtRtn.toNoFormat(shhnbtan.getText()));
					    }
					}
					catch (NumberFormatException ex)
					{
						// If toNoFormat throws NumberFormatException, the field is emptied.
						// chkHnbtan then reports the required-value message when focus leaves.
						shhnbtan.setText("");
					}
					shhnbtan.setBackground(new Color(255, 255, 0));
					shhnbtan.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shhnbtan.setBackground(new Color(255, 255, 255));
					// When the check runs and passes, the field is rewritten in display format by
					// doubleToString.
					if ( itemName.equals("shhnbtan") )
					{
						chkHnbtan();
					}
				}
			});
		}
		return shhnbtan;
	}
	private JTextField getShhnbyy() {
		if (shhnbyy == null) {
			shhnbyy = new JTextField();
			shhnbyy.setBounds(250, 330, 29, 24);
			shhnbyy.enableInputMethods(false);
			shhnbyy.setHorizontalAlignment(SwingConstants.RIGHT);
			shhnbyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shhnbyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shhnbyy";
					shhnbyy.setBackground(new Color(255, 255, 0));
					shhnbyy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shhnbyy.setBackground(new Color(255, 255, 255));
					// chkHnbyy checks only the year on its own. Whether year, month and day form a
					// valid date together is tested only in checkItem, through chkHnbymd.
					if ( itemName.equals("shhnbyy") )
					{
						chkHnbyy();
					}
				}
			});
		}
		return shhnbyy;
	}
	private JTextField getShhnbmm() {
		if (shhnbmm == null) {
			shhnbmm = new JTextField();
			shhnbmm.setBounds(280, 330, 29, 24);
			shhnbmm.enableInputMethods(false);
			shhnbmm.setHorizontalAlignment(SwingConstants.RIGHT);
			shhnbmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shhnbmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shhnbmm";
					shhnbmm.setBackground(new Color(255, 255, 0));
					shhnbmm.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shhnbmm.setBackground(new Color(255, 255, 255));
					// chkHnbmm checks only the month value.
					if ( itemName.equals("shhnbmm") )
					{
						chkHnbmm();
					}
				}
			});
		}
		return shhnbmm;
	}
	private JTextField getShhnbdd() {
		if (shhnbdd == null) {
			shhnbdd = new JTextField();
			shhnbdd.setBounds(310, 330, 29, 24);
			shhnbdd.enableInputMethods(false);
			shhnbdd.setHorizontalAlignment(SwingConstants.RIGHT);
			shhnbdd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shhnbdd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shhnbdd";
					shhnbdd.setBackground(new Color(255, 255, 0));
					shhnbdd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shhnbdd.setBackground(new Color(255, 255, 255));
					// chkHnbdd checks only the day value. A day that does not fit the month is
					// caught later by checkYmd in chkHnbymd.
					if ( itemName.equals("shhnbdd") )
					{
						chkHnbdd();
					}
				}
			});
		}
		return shhnbdd;
	}
	private JTextField getShhnbntn() {
		if (shhnbntn == null) {
			shhnbntn = new JTextField();
			shhnbntn.setBounds(400, 330, 89, 24);
			shhnbntn.enableInputMethods(false);
			shhnbntn.setHorizontalAlignment(SwingConstants.RIGHT);
			shhnbntn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shhnbntn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shhnbntn";		// 項目名
					//######################################################################
					// データが入っていた場合カンマを除去した値を表示する。
					//######################################################################
					try
					{
					    if (shhnbntn.getText().length() == 0)
					    {
					    	shhnbntn.setText("");
					    }
					    else
					    {
					    	shhnbntn.setText(edtRtn.toNoFormat(shhnbntn.getText()));
					    }
					}
					catch (NumberFormatException ex)
					{
						shhnbntn.setText("");
					}
					
					shhnbntn.setBackground(new Color(255, 255, 0));
					shhnbntn.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shhnbntn.setBackground(new Color(255, 255, 255));
					// chkHnbntn validates only non-empty text, then reparses and reformats the
					// field.
					if ( itemName.equals("shhnbntn") )
					{
						chkHnbntn();
					}
				}
			});
		}
		return shhnbntn;
	}

	/**
	 * 売上ﾗﾍﾞﾙ
	 */
	private JLabel getLbluriage() {
		if( lbl_uriage == null ) {
			lbl_uriage = new JLabel();
			lbl_uriage.setBounds(20, 355, 79, 24);
			lbl_uriage.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_uriage.setBackground(new Color(230, 230, 230));
			lbl_uriage.setOpaque( true );
			lbl_uriage.setBorder( new LineBorder(Color.BLACK) );
			lbl_uriage.setText("売　上");
		}
		return lbl_uriage;
	}

	/**
	 * 売上国内単価/掛率区分
	 */
	private JComboBox<String> getShurikbn() {
		if( shurikbn == null ) {
			shurikbn = new JComboBox<>();
			shurikbn.setBounds(100, 355, 59, 24);
			shurikbn.setBackground(new Color(255, 255, 255));
			// Index 0 (単価) formats shuritan with width 8. Index 1 (掛率) formats it with width 3 and
			// makes values above 100 an error in chkUritan.
			shurikbn.addItem( "単価" );
			shurikbn.addItem( "掛率" );
			shurikbn.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shurikbn.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shurikbn";
					shurikbn.setBackground(new Color(255, 255, 0));
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shurikbn.setBackground(new Color(255, 255, 255));
					// chkUrikbn has no rule. A changed selection takes effect only when shuritan
					// is next checked, either on leaving that field or in checkItem.
					if( itemName.equals("shurikbn") ) {
						// 売上国内単価/掛率区分
						chkUrikbn();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shurikbn;
	}

	/**
	 * 売上国内単価
	 */
	private JTextField getShuritan() {
		if( shuritan == null ) {
			shuritan = new JTextField();
			shuritan.setBounds(160, 355, 89, 24);
			shuritan.enableInputMethods( false );
			shuritan.setHorizontalAlignment(JTextField.RIGHT);
			shuritan.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shuritan.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shuritan";
					try {
						if( shuritan.getText().length() == 0 ) {
							shuritan.setText( "" );
						} else {
							shuritan.setText( edtRtn.toNoFormat( shuritan.getText() ) );
						}
					} catch (NumberFormatException ne) {
						shuritan.setText( "" );
					}
					shuritan.setBackground(new Color(255, 255, 0));
					shuritan.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shuritan.setBackground(new Color(255, 255, 255));
					// chkUritan requires a value, checks it with checkDbl8Tanka, then formats it
					// according to the shurikbn selection.
					if( itemName.equals("shuritan") ) {
						// 国内単価
						chkUritan();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shuritan;
	}

	/**
	 * 売上国内年
	 */
	private JTextField getShuriyy() {
		if( shuriyy == null ) {
			shuriyy = new JTextField();
			shuriyy.setBounds(250, 355, 29, 24);
			shuriyy.enableInputMethods( false );
			shuriyy.setHorizontalAlignment(JTextField.RIGHT);
			shuriyy.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shuriyy.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shuriyy";
					shuriyy.setBackground(new Color(255, 255, 0));
					shuriyy.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shuriyy.setBackground(new Color(255, 255, 255));
					// chkUriyy checks only the year. The full date is checked by chkUriymd in
					// checkItem.
					if( itemName.equals("shuriyy") ) {
						// 国内売上年
						chkUriyy();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shuriyy;
	}

	/**
	 * 売上国内月
	 */
	private JTextField getShurimm() {
		if( shurimm == null ) {
			shurimm = new JTextField();
			shurimm.setBounds(280, 355, 29, 24);
			shurimm.enableInputMethods( false );
			shurimm.setHorizontalAlignment(JTextField.RIGHT);
			shurimm.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shurimm.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shurimm";
					shurimm.setBackground(new Color(255, 255, 0));
					shurimm.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shurimm.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shurimm") ) {
						// 国内売上月
						chkUrimm();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shurimm;
	}

	/**
	 * 売上国内日
	 */
	private JTextField getShuridd() {
		if( shuridd == null ) {
			shuridd = new JTextField();
			shuridd.setBounds(310, 355, 29, 24);
			shuridd.enableInputMethods( false );
			shuridd.setHorizontalAlignment(JTextField.RIGHT);
			shuridd.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shuridd.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shuridd";
					shuridd.setBackground(new Color(255, 255, 0));
					shuridd.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shuridd.setBackground(new Color(255, 255, 255));
					// chkUridd checks only the day value on its own.
					if( itemName.equals("shuridd") ) {
						// 国内売上日
						chkUridd();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shuridd;
	}

	/**
	 * 売上海外単価/掛率区分
	 */
	private JComboBox<String> getShurinkb() {
		if( shurinkb == null ) {
			shurinkb = new JComboBox<>();
			shurinkb.setBounds(340, 355, 59, 24);
			shurinkb.setBackground(new Color(255, 255, 255));
			// shurinkb plays the same role for shurintn that shurikbn plays for shuritan.
			shurinkb.addItem("単価");
			shurinkb.addItem("掛率");
			shurinkb.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shurinkb.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shurinkb";
					shurinkb.setBackground(new Color(255, 255, 0));
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shurinkb.setBackground(new Color(255, 255, 255));
					// chkUrinkb has no rule. shurintn reads this selection when it is checked.
					if( itemName.equals("shurinkb") ) {
						// 売上海外単価/掛率区分
						chkUrinkb();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shurinkb;
	}

	/**
	 * 売上海外単価
	 */
	private JTextField getShurintn() {
		if( shurintn == null ) {
			shurintn = new JTextField();
			shurintn.setBounds(400, 355, 89, 24);
			shurintn.enableInputMethods( false );
			shurintn.setHorizontalAlignment(JTextField.RIGHT);
			shurintn.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shurintn.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shurintn";
					try {
						if( shurintn.getText().length() == 0 ) {
							shurintn.setText( "" );
						} else {
							shurintn.setText( edtRtn.toNoFormat( shurintn.getText() ) );
						}
					} catch (NumberFormatException ne) {
						shurintn.setText( "" );
					}
					shurintn.setBackground(new Color(255, 255, 0));
					shurintn.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shurintn.setBackground(new Color(255, 255, 255));
					// chkUrintn validates non-empty text, reformats it according to the shurinkb
					// selection, and rejects a rate above 100.
					if( itemName.equals("shurintn") ) {
						// 海外単価
						chkUrintn();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shurintn;
	}

	/**
	 * 原価ﾗﾍﾞﾙ
	 */
	private JLabel getLblgenka() {
		if( lbl_genka == null ) {
			lbl_genka = new JLabel();
			lbl_genka.setBounds(20, 380, 79, 24);
			lbl_genka.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_genka.setBackground(new Color(230, 230, 230));
			lbl_genka.setOpaque( true );
			lbl_genka.setBorder( new LineBorder(Color.BLACK) );
			lbl_genka.setText("原　価");
		}
		return lbl_genka;
	}

	/**
	 * 原価国内単価/掛率区分
	 */
	private JComboBox<String> getShgenkbn() {
		if( shgenkbn == null ) {
			shgenkbn = new JComboBox<>();
			shgenkbn.setBounds(100, 380, 59, 24);
			shgenkbn.setBackground(new Color(255, 255, 255));
			// shgenkbn chooses the format and the limit for shgentan, in the same way shurikbn
			// does for shuritan.
			shgenkbn.addItem("単価");
			shgenkbn.addItem("掛率");
			shgenkbn.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shgenkbn.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shgenkbn";
					shgenkbn.setBackground(new Color(255, 255, 0));
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {

					shgenkbn.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shgenkbn") ) {
						// 原価国内単価/掛率区分
						chkGenkbn();
					}

				}
			});
//*******************************************************************************************************************
		}
		return shgenkbn;
	}

	/**
	 * 原価国内単価
	 */
	private JTextField getShgentan() {
		if( shgentan == null ) {
			shgentan = new JTextField();
			shgentan.setBounds(160, 380, 89, 24);
			shgentan.enableInputMethods( false );
			shgentan.setHorizontalAlignment(JTextField.RIGHT);
			shgentan.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shgentan.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					try {
						itemName = "shgentan";
						if( shgentan.getText().length() == 0 ) {
							shgentan.setText( "" );
						} else {
							shgentan.setText( edtRtn.toNoFormat( shgentan.getText() ) );
						}
					} catch (NumberFormatException ne) {
						shgentan.setText( "" );
					}
					shgentan.setBackground(new Color(255, 255, 0));
					shgentan.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shgentan.setBackground(new Color(255, 255, 255));
					// chkGentan is required, like chkUritan, and limits a rate to 100.
					if( itemName.equals("shgentan") ) {
						// 国内単価
						chkGentan();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shgentan;
	}

	/**
	 * 原価国内年
	 */
	private JTextField getShgenyy() {
		if( shgenyy == null ) {
			shgenyy = new JTextField();
			shgenyy.setBounds(250, 380, 29, 24);
			shgenyy.enableInputMethods( false );
			shgenyy.setHorizontalAlignment(JTextField.RIGHT);
			shgenyy.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shgenyy.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shgenyy";
					shgenyy.setBackground(new Color(255, 255, 0));
					shgenyy.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shgenyy.setBackground(new Color(255, 255, 255));
					// chkGenyy checks only the year. The full cost date is checked by chkGenymd in
					// checkItem.
					if( itemName.equals("shgenyy") ) {
						// 国内原価年
						chkGenyy();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shgenyy;
	}

	/**
	 * 原価国内月
	 */
	private JTextField getShgenmm() {
		if( shgenmm == null ) {
			shgenmm = new JTextField();
			shgenmm.setBounds(280, 380, 29, 24);
			shgenmm.enableInputMethods( false );
			shgenmm.setHorizontalAlignment(JTextField.RIGHT);
			shgenmm.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shgenmm.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shgenmm";
					shgenmm.setBackground(new Color(255, 255, 0));
					shgenmm.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shgenmm.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shgenmm") ) {
						// 国内原価月
						chkGenmm();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shgenmm;
	}

	/**
	 * 原価国内日
	 */
	private JTextField getShgendd() {
		if( shgendd == null ) {
			shgendd = new JTextField();
			shgendd.setBounds(310, 380, 29, 24);
			shgendd.enableInputMethods( false );
			shgendd.setHorizontalAlignment(JTextField.RIGHT);
			shgendd.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shgendd.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shgendd";
					shgendd.setBackground(new Color(255, 255, 0));
					shgendd.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shgendd.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shgendd") ) {
						// 国内原価日
						chkGendd();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shgendd;
	}

	/**
	 * 原価海外単価/掛率区分
	 */
	private JComboBox<String> getShgennkb() {
		if( shgennkb == null ) {
			shgennkb = new JComboBox<>();
			shgennkb.setBounds(340, 380, 59, 24);
			shgennkb.setBackground(new Color(255, 255, 255));
			// shgennkb chooses the format and limit for shgenntn.
			shgennkb.addItem("単価");
			shgennkb.addItem("掛率");
			shgennkb.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shgennkb.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shgennkb";
					shgennkb.setBackground(new Color(255, 255, 0));
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shgennkb.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shgennkb") ) {
						// 原価海外単価/掛率区分
						chkGennkb();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shgennkb;
	}

	/**
	 * 原価海外単価
	 */
	private JTextField getShgenntn() {
		if( shgenntn == null ) {
			shgenntn = new JTextField();
			shgenntn.setBounds(400, 380, 89, 24);
			shgenntn.enableInputMethods( false );
			shgenntn.setHorizontalAlignment(JTextField.RIGHT);
			shgenntn.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shgenntn.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shgenntn";
					try {
						if( shgenntn.getText().length() == 0 ) {
							shgenntn.setText( "" );
						} else {
							shgenntn.setText( edtRtn.toNoFormat( shgenntn.getText() ) );
						}
					} catch (NumberFormatException ne) {
						shgenntn.setText( "" );
					}
					shgenntn.setBackground(new Color(255, 255, 0));
					shgenntn.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shgenntn.setBackground(new Color(255, 255, 255));
					// chkGenntn validates non-empty text, reformats it according to shgennkb, and
					// rejects a rate above 100.
					if( itemName.equals("shgenntn") ) {
						// 海外単価
						chkGenntn();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shgenntn;
	}

	private JLabel getLblhyoka() {
		if (lbl_hyoka == null) {
			lbl_hyoka = new JLabel();
			lbl_hyoka.setBounds(20, 405, 79, 24);
			lbl_hyoka.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_hyoka.setBackground(new Color(230,230,230));
			lbl_hyoka.setOpaque(true);
			lbl_hyoka.setBorder(new LineBorder(Color.BLACK));
			lbl_hyoka.setText("評　価");
		}
		return lbl_hyoka;
	}

	private JTextField getShhyktan() {
		if (shhyktan == null) {
			shhyktan = new JTextField();
			shhyktan.setBounds(160, 405, 89, 24);
			// The valuation row is display only: grey, not focusable and never checked. setDisplay
			// fills it. On save, sh_hyktan is taken from shgentan, not from this field.
			shhyktan.setBackground(new Color(240,240,240));
			shhyktan.setHorizontalAlignment(SwingConstants.RIGHT);
			shhyktan.setFocusable(false);
		}
		return shhyktan;
	}

	private JTextField getShhykyy() {
		if (shhykyy == null) {
			shhykyy = new JTextField();
			shhykyy.setBounds(250, 405, 29, 24);
			// Shows the year part of sh_hykymd. setDisplay writes 0 here when that part is zero.
			shhykyy.setBackground(new Color(240,240,240));
			shhykyy.setHorizontalAlignment(SwingConstants.RIGHT);
			shhykyy.setFocusable(false);
		}
		return shhykyy;
	}

	private JTextField getShhykmm() {
		if (shhykmm == null) {
			shhykmm = new JTextField();
			shhykmm.setBounds(280, 405, 29, 24);
			shhykmm.setBackground(new Color(240,240,240));
			shhykmm.setHorizontalAlignment(SwingConstants.RIGHT);
			shhykmm.setFocusable(false);
		}
		return shhykmm;
	}

	private JTextField getShhykdd() {
		if (shhykdd == null) {
			shhykdd = new JTextField();
			shhykdd.setBounds(310, 405, 29, 24);
			shhykdd.setBackground(new Color(240,240,240));
			shhykdd.setHorizontalAlignment(SwingConstants.RIGHT);
			shhykdd.setFocusable(false);
		}
		return shhykdd;
	}

	private JButton getSr1_btn() {
		if (sr1_btn == null) {
			sr1_btn = new JButton();
			// The buttons for the three supplier rows sit in the label column at x 20, on rows
			// 450, 475 and 500.
			sr1_btn.setBounds(20, 450, 79, 24);
			sr1_btn.setText("仕入１");
			// Not focusable, so clicking it keeps focus, and with it the enabled state, in
			// shsircd1.
			sr1_btn.setFocusable(false);
			sr1_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Set before the inquiry opens. When the modal inquiry takes focus, the
					// focus-lost handler of shsircd1 sees this name and skips chkSircd1.
					itemName = "btnsr1";
						// Modal, so this call returns only after the inquiry closes. The chosen
						// code is then read from the static Gyom0220INQ.sv_srcode.
						new Gyom0220INQ(dialog, "仕入先照会(Gyom0220INQ)", true);
						// Copies whatever value sv_srcode holds when the inquiry closes into the
						// code field.
						shsircd1.setText(Gyom0220INQ.sv_srcode);
						// Returning focus re-enables the button and sets itemName back to this
						// field. The supplier name is then looked up by chkSircd1 when the user
						// leaves the field.
						shsircd1.requestFocusInWindow();
				}
			});
		}
		return sr1_btn;
	}

	private JTextField getShsircd1() {
		if (shsircd1 == null) {
			shsircd1 = new JTextField();
			shsircd1.setBounds(100, 450, 59, 24);
			shsircd1.enableInputMethods(false);
			shsircd1.setHorizontalAlignment(SwingConstants.RIGHT);
			shsircd1.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			shsircd1.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shsircd1";
					// The lookup button is usable only while its code field has focus. focusLost
					// disables it again.
					sr1_btn.setEnabled(true);
					shsircd1.setBackground(new Color(255,255,0));
					shsircd1.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shsircd1.setBackground(new Color(255,255,255));
					sr1_btn.setEnabled(false);
					if (itemName.equals("shsircd1")) {
						// chkSircd1 both validates the code and writes the supplier name into
						// shsirnam1.
						chkSircd1();
					}
				}
			});
		}
		return shsircd1;
	}

	private JTextField getShsirnam1() {
		if (shsirnam1 == null) {
			shsirnam1 = new JTextField();
			// Name fields are display only. readSirnam and setDisplay fill them.
			shsirnam1.setBounds(160, 450, 249, 24);
			shsirnam1.setBackground(new Color(240,240,240));
			shsirnam1.setFocusable(false);
		}
		return shsirnam1;
	}

	private JButton getSr2_btn() {
		if (sr2_btn == null) {
			sr2_btn = new JButton();
			sr2_btn.setBounds(20, 475, 79, 24);
			sr2_btn.setText("仕入２");
			sr2_btn.setFocusable(false);
			sr2_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Same flow as the first supplier button, for shsircd2 and its name field.
					itemName = "btnsr2";
						new Gyom0220INQ(dialog, "仕入先照会(Gyom0220INQ)", true);
						shsircd2.setText(Gyom0220INQ.sv_srcode);
						shsircd2.requestFocusInWindow();
				}
			});
		}
		return sr2_btn;
	}

	private JTextField getShsircd2() {
		if (shsircd2 == null) {
			shsircd2 = new JTextField();
			shsircd2.setBounds(100, 475, 59, 24);
			shsircd2.enableInputMethods(false);
			shsircd2.setHorizontalAlignment(SwingConstants.RIGHT);
			shsircd2.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			shsircd2.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shsircd2";
					sr2_btn.setEnabled(true);
					shsircd2.setBackground(new Color(255,255,0));
					shsircd2.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shsircd2.setBackground(new Color(255,255,255));
					sr2_btn.setEnabled(false);
					if (itemName.equals("shsircd2")) {
						chkSircd2();
					}
				}
			});
		}
		return shsircd2;
	}

	private JTextField getShsirnam2() {
		if (shsirnam2 == null) {
			shsirnam2 = new JTextField();
			shsirnam2.setBounds(160, 475, 249, 24);
			shsirnam2.setBackground(new Color(240,240,240));
			shsirnam2.setFocusable(false);
		}
		return shsirnam2;
	}

	private JButton getSr3_btn() {
		if (sr3_btn == null) {
			sr3_btn = new JButton();
			sr3_btn.setBounds(20, 500, 79, 24);
			sr3_btn.setText("仕入３");
			sr3_btn.setFocusable(false);
			sr3_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Same flow again, for shsircd3.
					itemName = "btnsr3";
						new Gyom0220INQ(dialog, "仕入先照会(Gyom0220INQ)", true);
						shsircd3.setText(Gyom0220INQ.sv_srcode);
						shsircd3.requestFocusInWindow();
				}
			});
		}
		return sr3_btn;
	}

	private JTextField getShsircd3() {
		if (shsircd3 == null) {
			shsircd3 = new JTextField();
			shsircd3.setBounds(100, 500, 59, 24);
			shsircd3.enableInputMethods(false);
			shsircd3.setHorizontalAlignment(SwingConstants.RIGHT);
			shsircd3.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			shsircd3.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shsircd3";
					sr3_btn.setEnabled(true);
					shsircd3.setBackground(new Color(255,255,0));
					shsircd3.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shsircd3.setBackground(new Color(255,255,255));
					sr3_btn.setEnabled(false);
					if (itemName.equals("shsircd3")) {
						chkSircd3();
					}
				}
			});
		}
		return shsircd3;
	}

	private JTextField getShsirnam3() {
		if (shsirnam3 == null) {
			shsirnam3 = new JTextField();
			shsirnam3.setBounds(160, 500, 249, 24);
			shsirnam3.setBackground(new Color(240,240,240));
			shsirnam3.setFocusable(false);
		}
		return shsirnam3;
	}

	private JLabel getLblsokocd(final int ix) {
		if (lbl_sokocd[ix] == null) {
			lbl_sokocd[ix] = new JLabel();
			// Slots sit 70 pixels apart from x 100: slot 0 at 100 and slot 4 at 100 + 280 = 380.
			// Each is 69 pixels wide, so a 1-pixel gap remains between neighbours.
			int posx = 100 + (70 * ix);
			lbl_sokocd[ix].setBounds(posx, 525, 69, 19);
			lbl_sokocd[ix].setHorizontalAlignment(SwingConstants.CENTER);
			lbl_sokocd[ix].setBackground(new Color(230,230,230));
			lbl_sokocd[ix].setOpaque(true);
			lbl_sokocd[ix].setBorder(new LineBorder(Color.BLACK));
			lbl_sokocd[ix].setText("");
			// Hidden, because the code label only carries data. The visible name label below is
			// what the user sees.
			lbl_sokocd[ix].setVisible(false);
		}
		return lbl_sokocd[ix];
	}

	private JLabel getLblsoko() {
		if (lbl_soko == null) {
			lbl_soko = new JLabel();
			lbl_soko.setBounds(20, 545, 79, 19);
			lbl_soko.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_soko.setBackground(new Color(230,230,230));
			lbl_soko.setOpaque(true);
			lbl_soko.setBorder(new LineBorder(Color.BLACK));
			lbl_soko.setText("倉　庫");
		}
		return lbl_soko;
	}

	private JLabel getLblsokonm(int ix) {
		if (lbl_sokonm[ix] == null) {
			lbl_sokonm[ix] = new JLabel();
			int posx = 100 + (70 * ix);
			// Names use the same slot x positions on row 545, directly above the shelf,
			// order-point and lot fields.
			lbl_sokonm[ix].setBounds(posx, 545, 69, 19);
			lbl_sokonm[ix].setHorizontalAlignment(SwingConstants.CENTER);
			lbl_sokonm[ix].setBackground(new Color(230,230,230));
			lbl_sokonm[ix].setOpaque(true);
			lbl_sokonm[ix].setBorder(new LineBorder(Color.BLACK));
			lbl_sokonm[ix].setText("");
		}
		return lbl_sokonm[ix];
	}

	private JLabel getLbltnaban() {
		if (lbl_tnaban == null) {
			lbl_tnaban = new JLabel();
			lbl_tnaban.setBounds(20, 565, 79, 24);
			lbl_tnaban.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_tnaban.setBackground(new Color(230,230,230));
			lbl_tnaban.setOpaque(true);
			lbl_tnaban.setBorder(new LineBorder(Color.BLACK));
			lbl_tnaban.setText("棚　番");
		}
		return lbl_tnaban;
	}

	private JTextField getShtana(final int ix) {
		if (shtana[ix] == null) {
			shtana[ix] = new JTextField();
			// ix is final so the anonymous listeners can capture it, and each slot's listeners
			// keep their own index.
			int posx = 100 + (70 * ix);
			shtana[ix].setBounds(posx, 565, 69, 24);
			shtana[ix].enableInputMethods(false);
			shtana[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			shtana[ix].addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			shtana[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// itemName becomes, for example, "shtana2" for slot 2, so the focus-lost test
					// matches only that slot.
					itemName = "shtana" + ix;
					shtana[ix].setBackground(new Color(255,255,0));
					shtana[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					shtana[ix].setBackground(new Color(255,255,255));
					if (itemName.equals("shtana" + ix)) {
						// chkTana requires a value in slot 0 and checks the other slots only when
						// they are filled.
						chkTana(ix);
					}
				}
			});
		}
		return shtana[ix];
	}

	private JLabel getLblhtpnt() {
		if (lbl_htpnt == null) {
			lbl_htpnt = new JLabel();
			lbl_htpnt.setBounds(20, 590, 79, 24);
			lbl_htpnt.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_htpnt.setBackground(new Color(230,230,230));
			lbl_htpnt.setOpaque(true);
			lbl_htpnt.setBorder(new LineBorder(Color.BLACK));
			lbl_htpnt.setText("発注点");
		}
		return lbl_htpnt;
	}

	private JTextField getShhtpnt(final int ix) {
		if (shhtpnt[ix] == null) {
			shhtpnt[ix] = new JTextField();
			int posx = 100 + (70 * ix);
			shhtpnt[ix].setBounds(posx, 590, 69, 24);
			shhtpnt[ix].enableInputMethods(false);
			shhtpnt[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			shhtpnt[ix].addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			shhtpnt[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shhtpnt" + ix;
					try {
					if (shhtpnt[ix].getText().length() == 0) {
						shhtpnt[ix].setText("");
					} else {
						// Order-point values are shown formatted. On focus the formatting is
						// stripped for editing, and text that toNoFormat cannot handle is cleared.
						shhtpnt[ix].setText(edtRtn.toNoFormat(shhtpnt[ix].getText()));
					}
					} catch (NumberFormatException ex) {
						shhtpnt[ix].setText("");
					}
					shhtpnt[ix].setBackground(new Color(255,255,0));
					shhtpnt[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					shhtpnt[ix].setBackground(new Color(255,255,255));
					if (itemName.equals("shhtpnt" + ix)) {
						// chkHtpnt validates but does not reformat, so the field keeps the plain
						// text as typed until setDisplay formats it again.
						chkHtpnt(ix);
					}
				}
			});
		}
		return shhtpnt[ix];
	}

	private JLabel getLblhtlot() {
		if (lbl_htlot == null) {
			lbl_htlot = new JLabel();
			lbl_htlot.setBounds(20, 615, 79, 24);
			lbl_htlot.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_htlot.setBackground(new Color(230,230,230));
			lbl_htlot.setOpaque(true);
			lbl_htlot.setBorder(new LineBorder(Color.BLACK));
			lbl_htlot.setText("ﾛｯﾄ数");
		}
		return lbl_htlot;
	}

	private JTextField getShhtlot(final int ix) {
		if (shhtlot[ix] == null) {
			shhtlot[ix] = new JTextField();
			int posx = 100 + (70 * ix);
			shhtlot[ix].setBounds(posx, 615, 69, 24);
			shhtlot[ix].enableInputMethods(false);
			shhtlot[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			shhtlot[ix].addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			shhtlot[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shhtlot" + ix;
					try {
					if (shhtlot[ix].getText().length() == 0) {
						shhtlot[ix].setText("");
					} else {
						shhtlot[ix].setText(edtRtn.toNoFormat(shhtlot[ix].getText()));
					}
					} catch (NumberFormatException ex) {
						shhtlot[ix].setText("");
					}
					shhtlot[ix].setBackground(new Color(255,255,0));
					shhtlot[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					shhtlot[ix].setBackground(new Color(255,255,255));
					if (itemName.equals("shhtlot" + ix)) {
						// chkHtlot follows the same rule as the order point: it validates without
						// reformatting.
						chkHtlot(ix);
					}
				}
			});
		}
		return shhtlot[ix];
	}

	private JLabel getLblmsg() {
		if (lbl_msg == null) {
			lbl_msg = new JLabel();
			// A single message line across the form width at row 640, near the bottom buttons.
			lbl_msg.setBounds(20, 640, 429, 24);
			lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}

/**
 * Dialog for one product record. mstrMode (add, mdy, del) chooses what updateRtn writes. grp names
 * the current step: G01 code entry, G02 field entry, and G98 and G99 with only buttons active.
 * setGroup locks everything except that step's items.
 */
	//***********************　ボタン集 *******************//

	private JButton getCan_btn() {
		if(can_btn == null) {
			can_btn = new JButton();
			// Cancel and update sit on the bottom row at y 660, next to each other.
			can_btn.setBounds(390, 660, 100, 30);
			can_btn.setText("取　消");
			// Cancel reacts to Enter through this key listener as well as to clicks through the
			// action listener. Both run the same two steps.
			can_btn.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if (e.getKeyCode()==KeyEvent.VK_ENTER){
						itemName = "btncan";
						// Uses the current group, so the same button steps back differently from
						// each step.
						cancelRtn(grp);
					}
				}
			});
			can_btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					itemName = "btncan";
					cancelRtn(grp);
				}
			});
			can_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e){
					// Red text marks the focused button. The focus-lost handler restores the
					// look-and-feel colour.
					can_btn.setForeground(new Color(255,0,0));				//赤に変更
				}
				public void focusLost(FocusEvent e){
					can_btn.setForeground(UIManager.getColor("Button.foreground"));	//常態に戻す
				}
			});
		}
		return can_btn;
	}

	private JButton getUpt_btn() {
		if(upt_btn == null) {
			upt_btn = new JButton();
			// The update button keeps its default focusability, which lets setGroup give it focus
			// in G98 and G99.
			upt_btn.setBounds(230, 660, 100, 30);
			upt_btn.setText("更　新");
			upt_btn.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if (e.getKeyCode()==KeyEvent.VK_ENTER){
						itemName = "btnupt";
						// insertData, updateData and deleteData catch SQLException themselves. A
						// database error therefore shows a message box, and the dialog still
						// closes on the next lines.
						updateRtn();
						setVisible(false);
						dispose();
					}
				}
			});
			upt_btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					itemName = "btnupt";
					updateRtn();
					setVisible(false);
					dispose();
				}
			});
			upt_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e){
					upt_btn.setForeground(new Color(255,0,0));				//赤に変更
				}
				public void focusLost(FocusEvent e){
					upt_btn.setForeground(UIManager.getColor("Button.foreground"));	//常態に戻す
				}
			});
		}
		return upt_btn;
	}

	//***********************　初期化 *******************//
	private void initClear() {
		// shcode and shsircd1 to shsircd3 are static. Without this reset they would still hold
		// components from an earlier dialog, and the lazy getters would reuse those instead of
		// building new ones for this window. Instance fields are already null in a new object.
		shcode = null;
		shname = null;
		shkana = null;
		shktban = null;
		shryk = null;
		shtani = null;
		shgclass = null;
		shmclass = null;
		shsclass = null;
		shzeinam = null;
		shzeirit = null;
		shhnbtan = null;
		shhnbyy = null;
		shhnbmm = null;
		shhnbdd = null;
		shhnbntn = null;
		shurikbn = null;
		shuritan = null;
		shuriyy = null;
		shurimm = null;
		shuridd = null;
		shurinkb = null;
		shurintn = null;
		shgenkbn = null;
		shgentan = null;
		shgenyy = null;
		shgenmm = null;
		shgendd = null;
		shgennkb = null;
		shgenntn = null;
		shhyktan = null;
		shhykyy = null;
		shhykmm = null;
		shhykdd = null;
		shsircd1 = null;
		shsirnam1 = null;
		shsircd2 = null;
		shsirnam2 = null;
		shsircd3 = null;
		shsirnam3 = null;

		// Resets all five warehouse slots so the slot getters build new fields.
		for(int i = 0; i < 5; i++){
		    shtana[i] = null;
			shhtpnt[i] = null;
			shhtlot[i] = null;
		}
	}

	//***********************　取り付け *******************//
	private void setItem() {
		//ラベルの取り付け
		c.add(getLblcode(), null);
		// Labels are added before buttons and fields. Each getter builds its component on this
		// first call.
		c.add(getLblname(), null);
		c.add(getLblkana(), null);
		c.add(getLblktban(), null);
		c.add(getLblryknam(), null);
		c.add(getLbltani(), null);
		c.add(getLblgclass(), null);
		c.add(getLblmclass(), null);
		c.add(getLblsclass(), null);
		c.add(getLblseq(), null);
		c.add(getLbltnaban(), null);
		c.add(getLblzeikbn(), null);
		c.add(getLblzeirit(), null);
		c.add(getLblsubject(), null);
		c.add(getLblzaikbn(), null);
		c.add(getLbltankbn(), null);
		c.add(getLbloldtan(), null);
		c.add(getLbltanymd(), null);
		c.add(getLbltannkb(), null);
		c.add(getLblnewtan(), null);
		c.add(getLblhanbai(), null);
		c.add(getLbluriage(), null);
		c.add(getLblgenka(), null);
		c.add(getLblhyoka(), null);
		c.add(getLblsoko(), null);

		// All five slot labels are added even when fewer warehouses exist. setLblSoko fills only
		// as many as it reads.
		for(int i = 0; i < 5; i++){
		c.add(getLblsokocd(i), null);
		c.add(getLblsokonm(i), null);
		}
		c.add(getLblhtpnt(), null);
		c.add(getLblhtlot(), null);
		c.add(getLblmsg(), null);

		//ボタンの取り付け
		c.add(getEnd_btn(), null);
		// The supplier buttons must exist before their code fields can gain focus, because the
		// focus handlers enable and disable them.
		c.add(getSr1_btn(), null);
		c.add(getSr2_btn(), null);
		c.add(getSr3_btn(), null);
		c.add(getCan_btn(), null);
		c.add(getUpt_btn(), null);

		//テキストフィールドの取り付け
		c.add(getShcode(), null);
		// Each getter runs once here. A second call would return the same component without adding
		// listeners again.
		c.add(getShname(), null);
		c.add(getShkana(), null);
		c.add(getShktban(), null);
		c.add(getShryk(), null);
		c.add(getShtani(), null);
		c.add(getShgclass(), null);
		c.add(getShmclass(), null);
		c.add(getShsclass(), null);
		c.add(getShseq(), null);
		c.add(getShzeinam(), null);
		c.add(getShzeirit(), null);
		c.add(getShsubject(), null);
		c.add(getShhnbtan(), null);
		c.add(getShhnbyy(), null);
		c.add(getShhnbmm(), null);
		c.add(getShhnbdd(), null);
		c.add(getShhnbntn(), null);
		c.add(getShurikbn(), null);
		c.add(getShuritan(), null);
		c.add(getShuriyy(), null);
		c.add(getShurimm(), null);
		c.add(getShuridd(), null);
		c.add(getShurinkb(), null);
		c.add(getShurintn(), null);
		c.add(getShgenkbn(), null);
		c.add(getShgentan(), null);
		c.add(getShgenyy(), null);
		c.add(getShgenmm(), null);
		c.add(getShgendd(), null);
		c.add(getShgennkb(), null);
		c.add(getShgenntn(), null);
		c.add(getShhyktan(), null);
		c.add(getShhykyy(), null);
		c.add(getShhykmm(), null);
		c.add(getShhykdd(), null);
		c.add(getShsircd1(), null);
		c.add(getShsirnam1(), null);
		c.add(getShsircd2(), null);
		c.add(getShsirnam2(), null);
		c.add(getShsircd3(), null);
		c.add(getShsirnam3(), null);

		// All three fields of every slot are created even when the slot has no warehouse. setGroup
		// keeps those fields unfocusable.
		for(int i = 0; i < 5; i++){
			c.add(getShtana(i), null);
			c.add(getShhtpnt(i), null);
			c.add(getShhtlot(i), null);
		}

		c.add(getShzainam(), null);

		// Must come before readShonam, because setDisplay matches the record's warehouse codes
		// against the label texts written here.
		setLblSoko();
		// In every mode, if the linked code has a stored row, its values fill the form now. If no
		// row is found, the fields stay empty.
		readShonam(mstrCode);
	}

	private void setLblSoko(){
		// Next label slot to fill, from 0 to 4.
		int ix = 0;

		try {
			// Warehouses are read in sk_code order, so slot 0 holds the lowest code.
			dbSoknam = new DbSoknam();
			dtSoknam = null;
			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  soknam_m";
			sqlQuery += " ORDER BY";
			sqlQuery += "  sk_code";
			// The loop treats a null result as "no more rows". At most five warehouses are shown;
			// any further rows are not read.
			dtSoknam = dbSoknam.readSequential(sqlQuery, prgname);
			//倉庫ラベルは5件分のみ
			while (dtSoknam != null && ix < lbl_sokocd.length) {
				// The code is stored as text in the hidden label. setDisplay parses it back with
				// Integer.parseInt.
				lbl_sokocd[ix].setText(Integer.toString(dtSoknam.getInt("sk_code")));
				lbl_sokonm[ix].setText(dtSoknam.getString("sk_ryk"));
				ix++;
				// Advances to the next row, or to null after the last one.
				dtSoknam = dbSoknam.readNext();
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			// The SQL text is logged with the stack trace. The labels keep whatever slots were
			// filled before the error.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		} finally {
			// Closed on success and on error.
			dbSoknam.closeDB(prgname);
		}
	}

	//********************　マスタークリア ****************//
	private void clearItem() {

		// setText(null) empties a Swing text field, and the combos go back to index 0. Warehouse
		// labels are not touched, so the slot layout survives a clear. lbl_msg is left for the
		// caller to reset.
		shcode.setText(null);													//商品コード
		shname.setText(null);													//商品名称
		shkana.setText(null);													//カナ名称
		shktban.setText(null);
		shryk.setText(null);													//商品略称
		shtani.setText(null);													//単位
		shgclass.setText(null);													//商品群大区分
		shmclass.setText(null);													//商品群中区分
		shsclass.setText(null);													//商品群小区分
		shseq.setText(null);
		shzeinam.setSelectedIndex(0);											//課税区分名
		shzeirit.setSelectedIndex(0);											//消費税率
		shitem.setSelectedIndex(0);
		shhnbtan.setText(null);													//販売単価
		shhnbyy.setText(null);													//販売単価設定年
		shhnbmm.setText(null);													//販売単価設定月
		shhnbdd.setText(null);													//販売単価設定日
		shhnbntn.setText(null);													//販売新単価
		shurikbn.setSelectedIndex(0);											//売上単価区分
		shuritan.setText(null);													//売上単価
		shuriyy.setText(null);													//売上単価設定年
		shurimm.setText(null);													//売上単価設定月
		shuridd.setText(null);													//売上単価設定日
		shurinkb.setSelectedIndex(0);											//内外税区分
		shurintn.setText(null);													//売上新単価
		shgenkbn.setSelectedIndex(0);											//原価単価区分
		shgentan.setText(null);													//原価単価
		shgenyy.setText(null);													//原価単価設定年
		shgenmm.setText(null);													//原価単価設定月
		shgendd.setText(null);													//原価単価設定日
		shgennkb.setSelectedIndex(0);											//原価内外税区分
		shgenntn.setText(null);													//原価新単価
		shhyktan.setText(null);													//評価単価
		shhykyy.setText(null);													//評価単価設定年
		shhykmm.setText(null);													//評価単価設定月
		shhykdd.setText(null);													//評価単価設定日
		shsircd1.setText(null);													//仕入先コード１
		shsirnam1.setText(null);												//仕入先名１
		shsircd2.setText(null);													//仕入先コード２
		shsirnam2.setText(null);												//仕入先名２
		shsircd3.setText(null);													//仕入先コード３
		shsirnam3.setText(null);												//仕入先名３

		// All five slots are cleared, whether in use or not.
		for(int i = 0; i < 5; i++){
			shtana[i].setText(null);											//棚番
			shhtpnt[i].setText(null);											//発注点
			shhtlot[i].setText(null);											//発注ロット
		}

		shzainam.setSelectedIndex(0);											//在庫管理区分
	}

	//********************　ロック ****************//
	private void lockAll() {
		// Every setGroup call starts here, so each group only has to list what it opens.
		end_btn.setEnabled(false);
		sr1_btn.setEnabled(false);
		sr2_btn.setEnabled(false);
		sr3_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);

		// Text fields are locked by removing focusability rather than by disabling them. They look
		// unchanged, but Tab and mouse clicks can no longer give them focus.
		shcode.setFocusable(false);
		shname.setFocusable(false);
		shkana.setFocusable(false);
		shktban.setFocusable(false);
		shryk.setFocusable(false);
		shtani.setFocusable(false);
		shgclass.setFocusable(false);
		shmclass.setFocusable(false);
		shsclass.setFocusable(false);
		shseq.setFocusable(false);
		shhnbtan.setFocusable(false);
		shhnbyy.setFocusable(false);
		shhnbmm.setFocusable(false);
		shhnbdd.setFocusable(false);
		shhnbntn.setFocusable(false);
		shuritan.setFocusable(false);
		shuriyy.setFocusable(false);
		shurimm.setFocusable(false);
		shuridd.setFocusable(false);
		shurintn.setFocusable(false);
		shgentan.setFocusable(false);
		shgenyy.setFocusable(false);
		shgenmm.setFocusable(false);
		shgendd.setFocusable(false);
		shgenntn.setFocusable(false);
		shsircd1.setFocusable(false);
		shsircd2.setFocusable(false);
		shsircd3.setFocusable(false);

		for(int i = 0; i < 5; i++){
			shtana[i].setFocusable(false);
			shhtpnt[i].setFocusable(false);
			shhtlot[i].setFocusable(false);
		}

		shzeinam.setFocusable(false);
		shzeirit.setFocusable(false);
		shitem.setFocusable(false);
		shurikbn.setFocusable(false);
		shurinkb.setFocusable(false);
		shgenkbn.setFocusable(false);
		shgennkb.setFocusable(false);
		shzainam.setFocusable(false);

		// Combo boxes are disabled as well as made unfocusable.
		shzeinam.setEnabled(false);
		shitem.setEnabled(false);
		shurikbn.setEnabled(false);
		shurinkb.setEnabled(false);
		shgenkbn.setEnabled(false);
		shgennkb.setEnabled(false);
		shzainam.setEnabled(false);
	}

	//********************　グループごとの操作 ****************//
	private void setGroup(String lnk_grp) {
		//全ロック
		lockAll();

		if (lnk_grp.equals("G01")){
			// G01: every entry field, including the code, is open. Among the buttons only return
			// is enabled. Focus starts in the code field.
			end_btn.setEnabled(true);

			shcode.setFocusable(true);
			shname.setFocusable(true);
			shkana.setFocusable(true);
			shktban.setFocusable(true);
			shryk.setFocusable(true);
			shtani.setFocusable(true);
			shgclass.setFocusable(true);
			shmclass.setFocusable(true);
			shsclass.setFocusable(true);
			shseq.setFocusable(true);
			shhnbtan.setFocusable(true);
			shhnbyy.setFocusable(true);
			shhnbmm.setFocusable(true);
			shhnbdd.setFocusable(true);
			shhnbntn.setFocusable(true);
			shuritan.setFocusable(true);
			shuriyy.setFocusable(true);
			shurimm.setFocusable(true);
			shuridd.setFocusable(true);
			shurintn.setFocusable(true);
			shgentan.setFocusable(true);
			shgenyy.setFocusable(true);
			shgenmm.setFocusable(true);
			shgendd.setFocusable(true);
			shgenntn.setFocusable(true);
			shsircd1.setFocusable(true);
			shsircd2.setFocusable(true);
			shsircd3.setFocusable(true);

			// Slot fields open only where setLblSoko found a warehouse. Empty slots stay locked.
			for(int i = 0; i < 5; i++){
				if(!lbl_sokocd[i].getText().equals("")){
					shtana[i].setFocusable(true);
					shhtpnt[i].setFocusable(true);
					shhtlot[i].setFocusable(true);
				}
			}

			shgennkb.setFocusable(true);
			shzeinam.setFocusable(true);
			shzeirit.setFocusable(true);
			shitem.setFocusable(true);
			shurikbn.setFocusable(true);
			shurinkb.setFocusable(true);
			shgenkbn.setFocusable(true);
			shgennkb.setFocusable(true);
			shzainam.setFocusable(true);

			shzeinam.setEnabled(true);
			shitem.setEnabled(true);
			shurikbn.setEnabled(true);
			shurinkb.setEnabled(true);
			shgenkbn.setEnabled(true);
			shgennkb.setEnabled(true);
			shzainam.setEnabled(true);
			shcode.requestFocusInWindow();
		}

		if (lnk_grp.equals("G02")){
			// G02: like G01, but the code stays locked so the key of an existing row cannot be
			// changed. Cancel is enabled but not focusable, and focus starts in the name field.
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);

			can_btn.setFocusable(false);

			shname.setFocusable(true);
			shkana.setFocusable(true);
			shktban.setFocusable(true);
			shryk.setFocusable(true);
			shtani.setFocusable(true);
			shgclass.setFocusable(true);
			shmclass.setFocusable(true);
			shsclass.setFocusable(true);
			shseq.setFocusable(true);
			shhnbtan.setFocusable(true);
			shhnbyy.setFocusable(true);
			shhnbmm.setFocusable(true);
			shhnbdd.setFocusable(true);
			shhnbntn.setFocusable(true);
			shuritan.setFocusable(true);
			shuriyy.setFocusable(true);
			shurimm.setFocusable(true);
			shuridd.setFocusable(true);
			shurintn.setFocusable(true);
			shgentan.setFocusable(true);
			shgenyy.setFocusable(true);
			shgenmm.setFocusable(true);
			shgendd.setFocusable(true);
			shgenntn.setFocusable(true);
			shsircd1.setFocusable(true);
			shsircd2.setFocusable(true);
			shsircd3.setFocusable(true);

			for(int i = 0; i < 5; i++){
				if(!lbl_sokocd[i].getText().equals("")){
					shtana[i].setFocusable(true);
					shhtpnt[i].setFocusable(true);
					shhtlot[i].setFocusable(true);
				}
			}

			shgennkb.setFocusable(true);
			shzeinam.setFocusable(true);
			shzeirit.setFocusable(true);
			shitem.setFocusable(true);
			shurikbn.setFocusable(true);
			shurinkb.setFocusable(true);
			shgenkbn.setFocusable(true);
			shgennkb.setFocusable(true);
			shzainam.setFocusable(true);

			shzeinam.setEnabled(true);
			shitem.setEnabled(true);
			shurikbn.setEnabled(true);
			shurinkb.setEnabled(true);
			shgenkbn.setEnabled(true);
			shgennkb.setEnabled(true);
			shzainam.setEnabled(true);
			shname.requestFocusInWindow();
		}

		if (lnk_grp.equals("G98")){
			// G98: chkCode runs in del mode, which reads and shows the row and calls
			// chkDataNoExist. On failure only return is enabled and lbl_msg shows any reason from
			// chkCode. On success the user can confirm the delete with update.
			if(chkCode() != 0){
				end_btn.setEnabled(true);			//終了
				return;
			}
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			upt_btn.requestFocusInWindow();
		}

		if (lnk_grp.equals("G99")){
			// G99: all fields stay locked, and only cancel and update are enabled.
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			upt_btn.requestFocusInWindow();
		}
	}

	//************************************　キャンセル処理	*********************************************//
	private void cancelRtn(String lnk_grp) {
		// Any message from the step being left is cleared first.
		lbl_msg.setText("");

		if (lnk_grp.equals("G01")){										//入力項目グループ
			// G01: empties the form and starts again.
			clearItem();
			grp = "G01";
			setGroup(grp);
		    return;
		}

		if (lnk_grp.equals("G02")){										//入力項目グループ
			// G02: reloads the stored row for the code on screen, discarding edits.
			readShonam(shcode.getText());
			grp = "G02";
			setGroup(grp);
		    return;
		}

		if (lnk_grp.equals("G98")){
			// G98: runs the delete check again.
			grp = "G98";
			setGroup(grp);
			return;
		}

		if (lnk_grp.equals("G99")){
			// From the confirm step: del clears the form and opens G01, add returns to G01 with
			// the typed values kept for correction, and mdy returns to G02.
			if (mstrMode.equals("del")){
				clearItem();
				grp = "G01";
				setGroup(grp);
			} else if (mstrMode.equals("add")){
				grp = "G01";
			    setGroup(grp);
			} else{
				grp = "G02";
			    setGroup(grp);
			}
			return;
		}
	}

	private void updateRtn() {
		// Exactly one write runs, chosen by mstrMode. Each then clears the form and returns to
		// G01, and the update button closes the dialog right afterwards.
		if (mstrMode.equals("add")){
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
	 * 商品マスター登録・変更・削除
	 * 
	 */
	/** 商品マスターを読み込み、登録済みなら表示
	 * @param	pstrShocd		商品コード
	 * @return 常にtrue
	 */
	private boolean readShonam(String pstrShocd) {
		try{

			// Used when the dialog opens and on cancel from G02. Neither caller uses the returned
			// true.
			dbShonam = new DbShonam();
			dtShonam = null;
			// Returns the row for the code, or null when there is none.
			dtShonam = dbShonam.readRandom_code(pstrShocd,prgname);

			// With no row, the fields are left as they are.
			if(dtShonam!= null){
				setDisplay(dtShonam);		// 表示
			}

		}catch(SQLException e){
			String msg ="データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"" ) ;	//　ログ書き出し
			e.printStackTrace();

			return true;
		}finally{
			// Closed whether or not the read or setDisplay throws.
			dbShonam.closeDB(prgname);
		}
		return true;
	}

	/** ItemCheckのエラーコード・メッセージセット
	 * @param	ItemCheck型
	 */
	private int setRtnCode(ItemCheck lnkobj){
		int rtncode = 0;

		// Maps the check result to 0 or 1 and keeps lbl_msg in step: 0 clears the line, anything
		// else shows getErrmsg. Callers can then simply return 1 whenever the result is non-zero.
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	/** 商品コードチェック
	 * @return 0:正常、1:エラー
	 */
	private int chkCode() {
		if (shcode.getText().length() != 0) {
			// The format check runs before the database lookup, so a malformed code never reaches
			// checkShonam.
			if (setRtnCode(itemCheck.checkStrHlf20(shcode.getText(), "商品コード")) != 0) {
				return 1;
			}

			// ②商品コードが「商品」マスターに登録済みかどうかチェック
			if (!checkShonam(shcode.getText())) {
				// checkShonam has already written its message, or logged a database error.
				return 1;
			}

			// Clears any message once the code passes.
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			// An empty code is an error in every mode.
			itemCheck = new ItemCheck(1,"商品コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	/****************************************************************************************
	 * 商品コードが商品マスターに登録済みかどうかチェック
		- 追加時　登録済み表示
		- 変更削除時　未登録表示
		*****************************************************************************************/
	private boolean checkShonam(String pstrShocd) {
		// Starts as false, so a SQLException returns false with only a log entry and no message in
		// lbl_msg.
		boolean blnReturn = false;

		try{

			dbShonam = new DbShonam();
			dtShonam = null;
			dtShonam = dbShonam.readRandom_code(pstrShocd,prgname);

			if(dtShonam!= null){// null以外の場合

				// Adding a code that already exists is refused.
				if(mstrMode.equals("add")){
					itemCheck = new ItemCheck(1,"商品コード登録済。");
					setRtnCode(itemCheck);
				}else{
					// For mdy and del the found row replaces everything on screen.
					setDisplay(dtShonam);		// 表示

					/* 削除時の追加チェック*/
					if(mstrMode.equals("del")){
						// A delete is allowed only when chkDataNoExist finds no rows for the code
						// in ruisk_b or jhzan_b.
						if(chkDataNoExist()== 0){
							blnReturn = true;				// OK
						}else{
							itemCheck = new ItemCheck(1,"取引データ・受発注データが存在します。");
							setRtnCode(itemCheck);
						}

					}else{
						blnReturn = true;			// OK
					}
				}

			}else{
				// Changing or deleting a code that has no row is refused.
				if(		mstrMode.equals("mdy") || mstrMode.equals("del")){
					itemCheck = new ItemCheck(1,"商品コード未登録。");
					setRtnCode(itemCheck);
				}else{
					// A new code with no row is what add expects.
					blnReturn = true;			// OK
				}
			}


		}catch(SQLException e){
			String msg ="データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"" ) ;	//　ログ書き出し
			e.printStackTrace();
		}finally{
			// Closed on every path, including the error branches.
			dbShonam.closeDB(prgname);
		}
		return blnReturn;

	}
	/*****************************************************************************************
	 * 	商品マスターの項目表示
	 *****************************************************************************************/
	private void setDisplay(ResultSet dtShonam) throws SQLException {
		// Copies one product row onto the form. A SQLException propagates to readShonam or
		// checkShonam, which catch it.
		int sv_kbn =0;			// 区分値保持
		int sv_ymd =0;			// 年月日保持
		int sv_yy=0;			// 年保持
		int sv_mm =0;			// 月保持
		int sv_dd =0;			// 日保持
		double sv_tanka = 0d;		// 単価保持

		shcode.setText(dtShonam.getString("sh_code"));
		shname.setText(dtShonam.getString("sh_name"));
		shkana.setText(dtShonam.getString("sh_kana"));
		shktban.setText(dtShonam.getString("sh_ktban"));
		shryk.setText(dtShonam.getString("sh_ryk"));
		shtani.setText(dtShonam.getString("sh_tani"));
		shgclass.setText(dtShonam.getString("sh_gclass"));
		shmclass.setText(dtShonam.getString("sh_mclass"));
		shsclass.setText(dtShonam.getString("sh_sclass"));
		// sh_seq is shown as a number, so a stored 0 appears as 0.
		shseq.setText(Integer.toString(dtShonam.getInt("sh_seq")));
		// Stored values must be valid indexes for each combo. JComboBox.setSelectedIndex throws
		// IllegalArgumentException for an index outside the list.
		shzeinam.setSelectedIndex(dtShonam.getInt("sh_zeikbn"));
		shzeirit.setSelectedIndex(dtShonam.getInt("sh_zeiritkbn"));
		shitem.setSelectedIndex(dtShonam.getInt("sh_item"));

		// The normal price is always formatted with width 8, even when it is zero.
		shhnbtan.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_hnbtan"),8,GyomCommon.pnt_tan));

		// The date columns hold yyyymmdd integers, in the layout insertData packs.
		sv_ymd = dtShonam.getInt("sh_hnbymd");
		// % 1000000 drops the century digits and / 10000 keeps the two-digit year. % 10000 / 100
		// keeps the month, and % 100 keeps the day. A stored 0 gives three zeros.
		sv_yy = (sv_ymd % 1000000) / 10000;
		sv_mm = (sv_ymd % 10000) / 100;
		sv_dd = sv_ymd % 100;
		// A zero part shows as an empty field, so an unset date leaves all three fields blank.
		if(sv_yy == 0){
			shhnbyy.setText("");
		}else{
			shhnbyy.setText(Integer.toString(sv_yy));
		}
		if(sv_mm == 0){
			shhnbmm.setText("");
		}else{
			shhnbmm.setText(Integer.toString(sv_mm));
		}
		if(sv_dd == 0){
			shhnbdd.setText("");
		}else{
			shhnbdd.setText(Integer.toString(sv_dd));
		}

		// A zero new price shows as empty. This matches chkHnbymdtan's rule that a missing new
		// price goes with an empty date.
		sv_tanka = dtShonam.getDouble("sh_hnbntn");
		if(sv_tanka == 0d){
			shhnbntn.setText("");
		}else{
			shhnbntn.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_hnbntn"),8,GyomCommon.pnt_tan));
		}

		shurikbn.setSelectedIndex(dtShonam.getInt("sh_urikbn"));

		// The sales division also decides the width for shuritan: 8 for index 0, 3 otherwise.
		sv_kbn = dtShonam.getInt("sh_urikbn");

		if(sv_kbn == 0){
			shuritan.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_uritan"),8,GyomCommon.pnt_tan));
		}else{
			shuritan.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_uritan"),3,GyomCommon.pnt_tan));
		}
		sv_ymd = dtShonam.getInt("sh_uriymd");
		sv_yy = (sv_ymd % 1000000) / 10000;
		sv_mm = (sv_ymd % 10000) / 100;
		sv_dd = sv_ymd % 100;
		if(sv_yy == 0){
			shuriyy.setText("");
		}else{
			shuriyy.setText(Integer.toString(sv_yy));
		}
		if(sv_mm == 0){
			shurimm.setText("");
		}else{
			shurimm.setText(Integer.toString(sv_mm));
		}
		if(sv_dd == 0){
			shuridd.setText("");
		}else{
			shuridd.setText(Integer.toString(sv_dd));
		}

		shurinkb.setSelectedIndex(dtShonam.getInt("sh_urinkb"));

		sv_kbn = dtShonam.getInt("sh_urinkb");
		// The width for shurintn follows sh_urinkb in the same way, and a zero value is shown
		// empty.
		sv_tanka = dtShonam.getDouble("sh_urintn");
		if(sv_tanka == 0d){
			shurintn.setText("");
		}else{
			if(sv_kbn == 0){
				shurintn.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_urintn"),8,GyomCommon.pnt_tan));
			}else{
				shurintn.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_urintn"),3,GyomCommon.pnt_tan));
			}
		}

		shgenkbn.setSelectedIndex(dtShonam.getInt("sh_genkbn"));

		// The cost price follows the same width rule, based on sh_genkbn.
		int sv_genkbn = dtShonam.getInt("sh_genkbn");

		if(sv_genkbn == 0){
			shgentan.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_gentan"),8,GyomCommon.pnt_tan));
		}else{
			shgentan.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_gentan"),3,GyomCommon.pnt_tan));
		}

		sv_ymd = dtShonam.getInt("sh_genymd");
		sv_yy = (sv_ymd % 1000000) / 10000;
		sv_mm = (sv_ymd % 10000) / 100;
		sv_dd = sv_ymd % 100;
		if(sv_yy == 0){
			shgenyy.setText("");
		}else{
			shgenyy.setText(Integer.toString(sv_yy));
		}
		if(sv_mm == 0){
			shgenmm.setText("");
		}else{
			shgenmm.setText(Integer.toString(sv_mm));
		}
		if(sv_dd == 0){
			shgendd.setText("");
		}else{
			shgendd.setText(Integer.toString(sv_dd));
		}

		shgennkb.setSelectedIndex(dtShonam.getInt("sh_gennkb"));

		sv_kbn = dtShonam.getInt("sh_gennkb");
		sv_tanka = dtShonam.getDouble("sh_genntn");
		if(sv_tanka == 0d){
			shgenntn.setText("");
		}else{
			if(sv_kbn == 0){
				shgenntn.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_genntn"),8,GyomCommon.pnt_tan));
			}else{
				shgenntn.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_genntn"),3,GyomCommon.pnt_tan));
			}
		}

		// The valuation price and date are display only and are always filled.
		shhyktan.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_hyktan"),8,GyomCommon.pnt_tan));

		sv_ymd = dtShonam.getInt("sh_hykymd");
		sv_yy = (sv_ymd % 1000000) / 10000;
		sv_mm = (sv_ymd % 10000) / 100;
		sv_dd = sv_ymd % 100;
		// Unlike the other date rows, zero parts appear here as 0.
		shhykyy.setText(Integer.toString(sv_yy));
		shhykmm.setText(Integer.toString(sv_mm));
		shhykdd.setText(Integer.toString(sv_dd));

		// One DbSirnam serves all three supplier lookups and is closed in the finally block below.
		dbSirnam = new DbSirnam();		// 仕入先マスター
		dtSirnam = null;

		int sv_sircd = 0;			// 仕入先コード保持

		try {
		sv_sircd = dtShonam.getInt("sh_sircod1");		// 仕入先１
		// Code 0 means no supplier: the code field is emptied and no lookup is made.
		if(sv_sircd==0){
			shsircd1.setText("");
		}else{
			shsircd1.setText(Integer.toString(sv_sircd));
			// 仕入先名
			dtSirnam = dbSirnam.readRandom_code(sv_sircd, prgname);
			// A code with no supplier row shows an empty name.
			if(dtSirnam != null){
				shsirnam1.setText(dtSirnam.getString("sr_name"));
			}else{
				shsirnam1.setText("");
			}

		}
		sv_sircd = dtShonam.getInt("sh_sircod2");		// 仕入先２
		if(sv_sircd==0){
			shsircd2.setText("");
		}else{
			shsircd2.setText(Integer.toString(sv_sircd));
			// 仕入先名
			dtSirnam = dbSirnam.readRandom_code(sv_sircd, prgname);
			if(dtSirnam != null){
				shsirnam2.setText(dtSirnam.getString("sr_name"));
			}else{
				shsirnam2.setText("");
			}
		}
		sv_sircd = dtShonam.getInt("sh_sircod3");		// 仕入先３
		if(sv_sircd==0){
			shsircd3.setText("");
		}else{
			shsircd3.setText(Integer.toString(sv_sircd));
			// 仕入先名
			dtSirnam = dbSirnam.readRandom_code(sv_sircd, prgname);
			if(dtSirnam != null){
				shsirnam3.setText(dtSirnam.getString("sr_name"));
			}else{
				shsirnam3.setText("");
			}
		}
		} finally {
			dbSirnam.closeDB(prgname);
		}

		// Only indexes 0 to 4 are filled and read.
		int[]		wk_soko = new int[7];
		String[]	wk_tana = new String[7];
		double[]	wk_htpnt = new double[7];
		double[]	wk_htlot = new double[7];

		wk_soko[0] = dtShonam.getInt("sh_soko1");
		wk_tana[0] = dtShonam.getString("sh_tana1");
		wk_htpnt[0] = dtShonam.getDouble("sh_htpnt1");
		wk_htlot[0] = dtShonam.getDouble("sh_htlot1");
		wk_soko[1] = dtShonam.getInt("sh_soko2");
		wk_tana[1] = dtShonam.getString("sh_tana2");
		wk_htpnt[1] = dtShonam.getDouble("sh_htpnt2");
		wk_htlot[1] = dtShonam.getDouble("sh_htlot2");
		wk_soko[2] = dtShonam.getInt("sh_soko3");
		wk_tana[2] = dtShonam.getString("sh_tana3");
		wk_htpnt[2] = dtShonam.getDouble("sh_htpnt3");
		wk_htlot[2] = dtShonam.getDouble("sh_htlot3");
		wk_soko[3] = dtShonam.getInt("sh_soko4");
		wk_tana[3] = dtShonam.getString("sh_tana4");
		wk_htpnt[3] = dtShonam.getDouble("sh_htpnt4");
		wk_htlot[3] = dtShonam.getDouble("sh_htlot4");
		wk_soko[4] = dtShonam.getInt("sh_soko5");
		wk_tana[4] = dtShonam.getString("sh_tana5");
		wk_htpnt[4] = dtShonam.getDouble("sh_htpnt5");
		wk_htlot[4] = dtShonam.getDouble("sh_htlot5");

		int chk_soko;
		// Matches by code, not by position. If label slot 0 holds 3 and the row's sh_soko2 is 3,
		// slot 0 gets sh_tana2, sh_htpnt2 and sh_htlot2. A slot with no matching code keeps its
		// current text.
		for(int i=0; i<5; i++){
			if(!(lbl_sokocd[i].getText().equals(""))){
				// Parses text that setLblSoko wrote from getInt.
				chk_soko = Integer.parseInt(lbl_sokocd[i].getText());
				for(int j=0; j<5; j++){
					if(chk_soko == wk_soko[j]){
						shtana[i].setText(wk_tana[j]);
						// Zero quantities show as empty. Other values are formatted with width 7
						// and pnt_su.
						if(wk_htpnt[j] == 0d){
							shhtpnt[i].setText("");
						}else{
							shhtpnt[i].setText(edtRtn.doubleToString(wk_htpnt[j],7,GyomCommon.pnt_su));
						}
						if(wk_htlot[j] == 0d){
							shhtlot[i].setText("");
						}else{
							shhtlot[i].setText(edtRtn.doubleToString(wk_htlot[j],7,GyomCommon.pnt_su));
						}
					}
				}

			}
		}

		////  在庫計上区分  ////
		shzainam.setSelectedIndex(dtShonam.getInt("sh_zaikbn"));
	}

	/** 商品名チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkName() {
		// The name is required. Non-empty text is checked by checkStrFul20.
		if (shname.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrFul20(shname.getText(), "商品名")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1,"商品名は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/** カナ名チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkKana() {
		// Optional: an empty kana name passes and clears the message.
		if (shkana.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrHlf30(shkana.getText(), "カナ名")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 型番チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkKtban() {
		if (shktban.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrHlf30(shktban.getText(),"型番･規格")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 略名チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkRyknam() {
		// Optional short name, checked by checkStrFul10 when given.
		if (shryk.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrFul10(shryk.getText(), "略名")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 単位チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkTani() {
		// Optional unit, checked by checkStr4 when given.
		if (shtani.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStr4(shtani.getText(), "単位")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 課税区分チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkZeinam() {
		// No rule: the combo can only hold one of its listed entries.
		return 0;
	}

	/** 消費税率区分チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkZeirit() {
		return 0;
	}

	/** 商品区分チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkSubject() {
		return 0;
	}


	/** 大分類コードチェック
	 * @return 0:正常、1:エラー
	 */
	private int chkGclass() {
		// Optional. The same checkStrHlf5 rule applies to the middle and small class codes.
		if (shgclass.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrHlf5(shgclass.getText(), "大分類")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 中分類コードチェック
	 * @return 0:正常、1:エラー
	 */
	private int chkMclass() {
		if (shmclass.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrHlf5(shmclass.getText(), "中分類")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 小分類コードチェック
	 * @return 0:正常、1:エラー
	 */
	private int chkSclass() {
		if (shsclass.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrHlf5(shsclass.getText(), "小分類")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 表示順チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkSeq() {
		// Optional display order. Non-empty text must pass checkIntPls5.
		if (shseq.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkIntPls5(shseq.getText(), "順番")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 通常単価チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkHnbtan() {
		// Required. Once checkDbl8Tanka passes, the value is reparsed without formatting and
		// written back with width 8 and pnt_tan.
		if (shhnbtan.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDbl8Tanka(shhnbtan.getText(), "通常価格")) != 0) {
				return 1;
			}
			// toNoFormat strips the display formatting so Double.parseDouble can read the number.
			double wk_hnbtan = Double.parseDouble(edtRtn.toNoFormat(shhnbtan.getText()));
			shhnbtan.setText(edtRtn.doubleToString(wk_hnbtan,8,GyomCommon.pnt_tan));
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1,"通常価格は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/** 通常単価改訂年チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkHnbyy() {
		// Optional year, checked by checkYear when given.
		if (shhnbyy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(shhnbyy.getText(), "通常価格改定年")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkHnbmm() {

		// Optional month, checked by checkMonth when given.
		if (shhnbmm.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkMonth(shhnbmm.getText(), "通常価格改定月")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkHnbdd() {

		// Optional day, checked by checkDay when given.
		if (shhnbdd.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkDay(shhnbdd.getText(), "通常価格改定日")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkHnbymd() {

		// Empty or non-numeric parts become 0, because the NumberFormatException is ignored.
		int wk_yy = 0; try { wk_yy = Integer.parseInt(shhnbyy.getText()); } catch (NumberFormatException nfe) {}
		int wk_mm = 0; try { wk_mm = Integer.parseInt(shhnbmm.getText()); } catch (NumberFormatException nfe) {}
		int wk_dd = 0; try { wk_dd = Integer.parseInt(shhnbdd.getText()); } catch (NumberFormatException nfe) {}

		// Only a date with all three parts set is validated here. A partial date is left to
		// chkHnbymdtan.
		if (wk_yy != 0 && wk_mm != 0 && wk_dd != 0) {

			// 20000000 + yy * 10000 equals (2000 + yy) * 10000, the same packing insertData uses,
			// so the string checked has the layout of the value later stored.
			String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);

			if (setRtnCode(itemCheck.checkYmd(strymd, "通常価格改定年月日")) != 0) {
				return 1;
			}
		}

		return 0;
	}

	private int chkHnbntn() {

		// Only non-empty text is validated. The value is then reparsed and reformatted like the
		// normal price.
		if (shhnbntn.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkDbl8Tanka(shhnbntn.getText(), "新通常価格")) != 0) {
				return 1;
			}
		}

		double wk_hnbntn = Double.parseDouble(edtRtn.toNoFormat(shhnbntn.getText()));

		shhnbntn.setText(edtRtn.doubleToString(wk_hnbntn, 8, GyomCommon.pnt_tan));

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkHnbymdtan() {

		// Ties the new normal price to its revision date.
		double wk_hnbntn = Double.parseDouble(edtRtn.toNoFormat(shhnbntn.getText()));

		int wk_yy = 0; try { wk_yy = Integer.parseInt(shhnbyy.getText()); } catch (NumberFormatException nfe) {}
		int wk_mm = 0; try { wk_mm = Integer.parseInt(shhnbmm.getText()); } catch (NumberFormatException nfe) {}
		int wk_dd = 0; try { wk_dd = Integer.parseInt(shhnbdd.getText()); } catch (NumberFormatException nfe) {}

		// A new price needs all three date parts.
		if (wk_hnbntn != 0 && (wk_yy == 0 || wk_mm == 0 || wk_dd == 0)) {

			itemCheck = new ItemCheck(1, "改定日と新通常価格の関係エラー。");
			setRtnCode(itemCheck);
			return 1;
		}

		// A zero new price allows no date part. Together the two rules mean the date is either
		// complete with a new price or fully empty without one. For example, year 5 with month and
		// day empty fails one of the rules whatever the price.
		if (wk_hnbntn == 0 && (wk_yy != 0 || wk_mm != 0 || wk_dd != 0)) {

			itemCheck = new ItemCheck(1, "改定日と新通常価格の関係エラー。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}

	private int chkUrikbn() {

		// No rule for the sales division.
		return 0;
	}

	private int chkUritan() {

		// The sales price is required.
		if (shuritan.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkDbl8Tanka(shuritan.getText(), "売上単価")) != 0) {
				return 1;
			}

			double wk_uritan = Double.parseDouble(edtRtn.toNoFormat(shuritan.getText()));

			// Index 0 of shurikbn formats with width 8 and has no upper limit.
			if (shurikbn.getSelectedIndex() == 0) {

				shuritan.setText(edtRtn.doubleToString(wk_uritan, 8, GyomCommon.pnt_tan));

			} else {

				// The field is reformatted before the limit test, so a rejected rate stays on
				// screen in formatted form.
				shuritan.setText(edtRtn.doubleToString(wk_uritan, 3, GyomCommon.pnt_tan));

				// The test is strictly greater than: in rate mode 100 passes and 100.5 fails.
				if (wk_uritan > 100) {

					itemCheck = new ItemCheck(1, "売上単価の掛率エラー。");
					setRtnCode(itemCheck);
					return 1;
				}
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;

		} else {

			itemCheck = new ItemCheck(1, "売上単価は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	private int chkUriyy() {

		// Optional year for the sales revision date.
		if (shuriyy.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkYear(shuriyy.getText(), "売上単価改定年")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkUrimm() {

		if (shurimm.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkMonth(shurimm.getText(), "売上単価改定月")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkUridd() {

		if (shuridd.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkDay(shuridd.getText(), "売上単価改定日")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkUriymd() {

		// Same full-date rule as chkHnbymd, applied to the sales revision date.
		int wk_yy = 0; try { wk_yy = Integer.parseInt(shuriyy.getText()); } catch (NumberFormatException nfe) {}
		int wk_mm = 0; try { wk_mm = Integer.parseInt(shurimm.getText()); } catch (NumberFormatException nfe) {}
		int wk_dd = 0; try { wk_dd = Integer.parseInt(shuridd.getText()); } catch (NumberFormatException nfe) {}

		if (wk_yy != 0 && wk_mm != 0 && wk_dd != 0) {

			String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);

			if (setRtnCode(itemCheck.checkYmd(strymd, "売上単価改定年月日")) != 0) {
				return 1;
			}
		}

		return 0;
	}

	private int chkUrinkb() {

		return 0;
	}

	private int chkUrintn() {

		// Same flow as chkUritan but optional. The rate limit still applies to whatever value is
		// parsed.
		if (shurintn.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkDbl8Tanka(shurintn.getText(), "新売上単価")) != 0) {
				return 1;
			}
		}

		double wk_urintn = Double.parseDouble(edtRtn.toNoFormat(shurintn.getText()));

		if (shurinkb.getSelectedIndex() == 0) {

			shurintn.setText(edtRtn.doubleToString(wk_urintn, 8, GyomCommon.pnt_tan));

		} else {

			shurintn.setText(edtRtn.doubleToString(wk_urintn, 3, GyomCommon.pnt_tan));

			if (wk_urintn > 100) {
				itemCheck = new ItemCheck(1, "新売上単価の掛率エラー。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkUriymdtan() {

		// Same pairing rule as chkHnbymdtan, for the new sales price.
		double wk_urintn = Double.parseDouble(edtRtn.toNoFormat(shurintn.getText()));

		int wk_yy = 0; try { wk_yy = Integer.parseInt(shuriyy.getText()); } catch (NumberFormatException nfe) {}
		int wk_mm = 0; try { wk_mm = Integer.parseInt(shurimm.getText()); } catch (NumberFormatException nfe) {}
		int wk_dd = 0; try { wk_dd = Integer.parseInt(shuridd.getText()); } catch (NumberFormatException nfe) {}

		if (wk_urintn != 0 && (wk_yy == 0 || wk_mm == 0 || wk_dd == 0)) {

			itemCheck = new ItemCheck(1, "改定日と新売上単価の関係エラー。");
			setRtnCode(itemCheck);
			return 1;
		}

		if (wk_urintn == 0 && (wk_yy != 0 || wk_mm != 0 || wk_dd != 0)) {

			itemCheck = new ItemCheck(1, "改定日と新売上単価の関係エラー。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}

	private int chkGenkbn() {

		// No rule for the cost division.
		return 0;
	}

	private int chkGentan() {

		// Required cost price, formatted and limited according to shgenkbn.
		if (shgentan.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkDbl8Tanka(shgentan.getText(), "原単価")) != 0) {
				return 1;
			}

			double wk_gentan = Double.parseDouble(edtRtn.toNoFormat(shgentan.getText()));

			if (shgenkbn.getSelectedIndex() == 0) {

				shgentan.setText(edtRtn.doubleToString(wk_gentan, 8, GyomCommon.pnt_tan));

			} else {

				shgentan.setText(edtRtn.doubleToString(wk_gentan, 3, GyomCommon.pnt_tan));

				if (wk_gentan > 100) {

					itemCheck = new ItemCheck(1, "原単価の掛率エラー。");
					setRtnCode(itemCheck);
					return 1;
				}
			}

			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;

		} else {

			itemCheck = new ItemCheck(1, "原単価は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	private int chkGenyy() {

		if (shgenyy.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkYear(shgenyy.getText(), "原単価改定年")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkGenmm() {

		if (shgenmm.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkMonth(shgenmm.getText(), "原単価改定月")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkGendd() {

		if (shgendd.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkDay(shgendd.getText(), "原単価改定日")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkGenymd() {

		// Full-date check for the cost revision date.
		int wk_yy = 0; try { wk_yy = Integer.parseInt(shgenyy.getText()); } catch (NumberFormatException nfe) {}
		int wk_mm = 0; try { wk_mm = Integer.parseInt(shgenmm.getText()); } catch (NumberFormatException nfe) {}
		int wk_dd = 0; try { wk_dd = Integer.parseInt(shgendd.getText()); } catch (NumberFormatException nfe) {}

		if (wk_yy != 0 && wk_mm != 0 && wk_dd != 0) {

			String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);

			if (setRtnCode(itemCheck.checkYmd(strymd, "原単価改定年月日")) != 0) {
				return 1;
			}
		}

		return 0;
	}

	private int chkGennkb() {

		return 0;
	}

	private int chkGenntn() {

		// Optional new cost price, formatted and limited according to shgennkb.
		if (shgenntn.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkDbl8Tanka(shgenntn.getText(), "新原単価")) != 0) {
				return 1;
			}
		}

		double wk_genntn = Double.parseDouble(edtRtn.toNoFormat(shgenntn.getText()));

		if (shgennkb.getSelectedIndex() == 0) {

			shgenntn.setText(edtRtn.doubleToString(wk_genntn, 8, GyomCommon.pnt_tan));

		} else {

			shgenntn.setText(edtRtn.doubleToString(wk_genntn, 3, GyomCommon.pnt_tan));

			if (wk_genntn > 100) {
				itemCheck = new ItemCheck(1, "新原単価の掛率エラー。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkGenymdtan() {

		// Pairs the new cost price with its revision date.
		double wk_genntn = Double.parseDouble(edtRtn.toNoFormat(shgenntn.getText()));

		int wk_yy = 0; try { wk_yy = Integer.parseInt(shgenyy.getText()); } catch (NumberFormatException nfe) {}
		int wk_mm = 0; try { wk_mm = Integer.parseInt(shgenmm.getText()); } catch (NumberFormatException nfe) {}
		int wk_dd = 0; try { wk_dd = Integer.parseInt(shgendd.getText()); } catch (NumberFormatException nfe) {}

		if (wk_genntn != 0 && (wk_yy == 0 || wk_mm == 0 || wk_dd == 0)) {

			itemCheck = new ItemCheck(1, "改定日と新原単価の関係エラー。");
			setRtnCode(itemCheck);
			return 1;
		}

		if (wk_genntn == 0 && (wk_yy != 0 || wk_mm != 0 || wk_dd != 0)) {

			itemCheck = new ItemCheck(1, "改定日と新原単価の関係エラー。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}

	private int chkSircd1() {

		// Optional supplier code. When given, it must pass checkIntPls5 and exist in the supplier
		// master.
		if (shsircd1.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkIntPls5(shsircd1.getText(), "仕入先コード１"))
					!= 0) {
				return 1;
			}

			// parseInt runs only after checkIntPls5 has accepted the text. readSirnam writes the
			// supplier name into shsirnam1 as it checks.
			if (readSirnam(Integer.parseInt(shsircd1.getText()), shsirnam1) == false) {
				itemCheck = new ItemCheck(1, "仕入先コード１未登録。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkSircd2() {

		// Same rule for the second supplier and shsirnam2.
		if (shsircd2.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkIntPls5(shsircd2.getText(), "仕入先コード２"))
					!= 0) {
				return 1;
			}

			if (readSirnam(Integer.parseInt(shsircd2.getText()), shsirnam2) == false) {
				itemCheck = new ItemCheck(1, "仕入先コード２未登録。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkSircd3() {

		// Same rule for the third supplier and shsirnam3.
		if (shsircd3.getText().length() != 0) {

			if (setRtnCode(itemCheck.checkIntPls5(shsircd3.getText(), "仕入先コード３"))
					!= 0) {
				return 1;
			}

			if (readSirnam(Integer.parseInt(shsircd3.getText()), shsirnam3) == false) {
				itemCheck = new ItemCheck(1, "仕入先コード３未登録。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * Looks up a supplier by code and puts its name in the given name field. Returns false when
	 * no record is returned for the code or the lookup fails.
	 */
	private boolean readSirnam(int pintSircd, JTextField pnam) {

		try {
			// A new DbSirnam is created per call and closed in finally on every return path.
			dbSirnam = new DbSirnam();

			dtSirnam = null;
			dtSirnam = dbSirnam.readRandom_code(pintSircd, prgname);
			if (dtSirnam == null) {
				return false;
			}

			// The name is written only when a row was found. When false is returned, the name
			// field keeps its previous text.
			pnam.setText(dtSirnam.getString("sr_name"));

			return true;

		} catch (SQLException sqle) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, sqle.getStackTrace(), sqle.getClass().getName(), sqle.getMessage(), "");
			sqle.printStackTrace();

			return false;

		} finally {
			dbSirnam.closeDB(prgname);
		}
	}

	private int chkTana(int ix) {

		// Slot 0 must have a shelf number. The other slots are optional.
		if (ix == 0) {

			if (shtana[ix].getText().length() == 0) {

				itemCheck = new ItemCheck(1, "棚番１は必須入力です。");
				setRtnCode(itemCheck);
				return 1;
			}

			// Slot 0 uses its own field name in the message, while the other slots share one name.
			if (setRtnCode(itemCheck.checkStrHlf5(shtana[ix].getText(), "棚番１")) != 0) {
				return 1;
			}

		} else if (shtana[ix].getText().length() != 0) {

			if (setRtnCode(itemCheck.checkStrHlf5(shtana[ix].getText(), "棚番")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkHtpnt(int ix) {

		// The order point of slot 0 is required. Other slots are checked only when filled.
		if (ix == 0) {
			if (shhtpnt[ix].getText().length() == 0) {
				itemCheck = new ItemCheck(1, "発注点１は必須入力です。");
				setRtnCode(itemCheck);
				return 1;
			}
			if (setRtnCode(itemCheck.checkDbl8Suryo(shhtpnt[ix].getText(), "発注点１")) != 0) {
				return 1;
			}
		} else {
			if (shhtpnt[ix].getText().length() != 0) {
				if (setRtnCode(itemCheck.checkDbl8Suryo(shhtpnt[ix].getText(), "発注点")) != 0) {
					return 1;
				}
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;

	}

	private int chkHtlot(int ix) {

		// Same rule for the lot: required in slot 0, optional elsewhere.
		if (ix == 0) {
			if (shhtlot[ix].getText().length() == 0) {
				itemCheck = new ItemCheck(1, "発注ロットは必須入力です。");
				setRtnCode(itemCheck);
				return 1;
			}
			if (setRtnCode(itemCheck.checkDbl8Suryo(shhtlot[ix].getText(), "発注ロット")) != 0) {
				return 1;
			}
		} else {
			if (shhtlot[ix].getText().length() != 0) {
				if (setRtnCode(itemCheck.checkDbl8Suryo(shhtlot[ix].getText(), "発注ロット")) != 0) {
					return 1;
				}
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;

	}

	private int chkZainam() {

		// No rule for the stock division.
		return 0;

	}

	/**
	 * Returns 1 when the product code already appears in ruisk_b or jhzan_b, and 0 when it appears
	 * in neither. A database error returns 1, so a failed lookup does not read as "no data".
	 */
	private int chkDataNoExist() {

		try {

			// Both helpers are created before either query, so the finally block can close both on
			// every path.
			dbRuiskb = new DbRuiskb();
			dbJhzanb = new DbJhzanb();

			// 初期化
			dtRuiskb = null;
			dtJhzanb = null;

			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " ruisk_b";
			sqlQuery += " WHERE";
			// The code is embedded as a quoted literal, with each single quote doubled.
			sqlQuery += "     ruisk_b.rb_shocod = '" + shcode.getText().replace("'", "''") + "'";
			// LIMIT 1, because only whether a row exists matters.
			sqlQuery += " LIMIT 1";

			dtRuiskb = dbRuiskb.readSequential(sqlQuery, prgname);
			// A non-null result means at least one ruisk_b row uses the code.
			if (dtRuiskb != null) {
				return 1;
			}

			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " jhzan_b";
			sqlQuery += " WHERE";
			sqlQuery += "     jhzan_b.jb_shocod = '" + shcode.getText().replace("'", "''") + "'";
			sqlQuery += " LIMIT 1";

			dtJhzanb = dbJhzanb.readSequential(sqlQuery, prgname);
			// No jhzan_b row either, so 0 is returned and the delete check passes.
			if (dtJhzanb == null) {
				return 0;
			}

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			// A database error blocks the delete.
			return 1;
		} finally {
			dbRuiskb.closeDB(prgname);
			dbJhzanb.closeDB(prgname);
		}

		// Reached only when jhzan_b has a row for the code.
		return 1;

	}

	private int checkItem() {

		// Set before any focus change, so fields that lose focus during this run skip their own
		// focus-lost checks.
		itemName = "enter";

		// The code is checked only when adding. In the other modes it is locked on screen.
		if (mstrMode.equals("add")) { // 追加時（修正時は移動不可）
			if (chkCode() != 0) {
				shcode.requestFocusInWindow();
				return 1;
			}
		}

		if (chkName() != 0) {
			shname.requestFocusInWindow();
			return 1;
		}
		if (chkKana() != 0) {
			shkana.requestFocusInWindow();
			return 1;
		}
		if (chkKtban() != 0) {
			shktban.requestFocusInWindow();
			return 1;
		}
		if (chkRyknam() != 0) {
			shryk.requestFocusInWindow();
			return 1;
		}
		if (chkTani() != 0) {
			shtani.requestFocusInWindow();
			return 1;
		}
		if (chkGclass() != 0) {
			shgclass.requestFocusInWindow();
			return 1;
		}
		if (chkMclass() != 0) {
			shmclass.requestFocusInWindow();
			return 1;
		}
		if (chkSclass() != 0) {
			shsclass.requestFocusInWindow();
			return 1;
		}
		// Each price row is checked in this order: price, year, month, day, full date, new price,
		// then date against new price. Both date checks send focus to the year field.
		if (chkHnbtan() != 0) {
			shhnbtan.requestFocusInWindow();
			return 1;
		}
		if (chkHnbyy() != 0) {
			shhnbyy.requestFocusInWindow();
			return 1;
		}
		if (chkHnbmm() != 0) {
			shhnbmm.requestFocusInWindow();
			return 1;
		}
		if (chkHnbdd() != 0) {
			shhnbdd.requestFocusInWindow();
			return 1;
		}
		if (chkHnbymd() != 0) {
			shhnbyy.requestFocusInWindow();
			return 1;
		}
		if (chkHnbntn() != 0) {
			shhnbntn.requestFocusInWindow();
			return 1;
		}
		if (chkHnbymdtan() != 0) {
			shhnbyy.requestFocusInWindow();
			return 1;
		}
		if (chkUritan() != 0) {
			shuritan.requestFocusInWindow();
			return 1;
		}
		if (chkUriyy() != 0) {
			shuriyy.requestFocusInWindow();
			return 1;
		}
		if (chkUrimm() != 0) {
			shurimm.requestFocusInWindow();
			return 1;
		}
		if (chkUridd() != 0) {
			shuridd.requestFocusInWindow();
			return 1;
		}
		if (chkUriymd() != 0) {
			shuriyy.requestFocusInWindow();
			return 1;
		}
		if (chkUrintn() != 0) {
			shurintn.requestFocusInWindow();
			return 1;
		}
		if (chkUriymdtan() != 0) {
			shuriyy.requestFocusInWindow();
			return 1;
		}
		if (chkGentan() != 0) {
			shgentan.requestFocusInWindow();
			return 1;
		}
		if (chkGenyy() != 0) {
			shgenyy.requestFocusInWindow();
			return 1;
		}
		if (chkGenmm() != 0) {
			shgenmm.requestFocusInWindow();
			return 1;
		}
		if (chkGendd() != 0) {
			shgendd.requestFocusInWindow();
			return 1;
		}
		if (chkGenymd() != 0) {
			shgenyy.requestFocusInWindow();
			return 1;
		}
		if (chkGenntn() != 0) {
			shgenntn.requestFocusInWindow();
			return 1;
		}
		if (chkGenymdtan() != 0) {
			shgenyy.requestFocusInWindow();
			return 1;
		}
		// The supplier checks also refresh the supplier names.
		if (chkSircd1() != 0) {
			shsircd1.requestFocusInWindow();
			return 1;
		}
		if (chkSircd2() != 0) {
			shsircd2.requestFocusInWindow();
			return 1;
		}
		if (chkSircd3() != 0) {
			shsircd3.requestFocusInWindow();
			return 1;
		}

		// Slot fields are checked only for slots that have a warehouse.
		for (int i = 0; i < 5; i++) {
			if (!lbl_sokocd[i].getText().equals("")) {
				if (chkTana(i) != 0) {
					shtana[i].requestFocusInWindow();
					return 1;
				}
				if (chkHtpnt(i) != 0) {
					shhtpnt[i].requestFocusInWindow();
					return 1;
				}
				if (chkHtlot(i) != 0) {
					shhtlot[i].requestFocusInWindow();
					return 1;
				}
			}
		}

		// All checks passed. The last successful check has already cleared lbl_msg.
		return 0;

	}

	private void insertData() {

		// Converts the typed text into column values. getRtnstring, getRtnint and getRtndouble
		// read the converted result.
		CnvItem cnvItem = new CnvItem();

		try {

			dbShonam = new DbShonam();
			dbShozan = new DbShozan();
			dbShotok = new DbShotok();

			dtShonam = null;

			// Auto-commit is switched off, so the product row is committed only through dataCommit
			// below.
			CnPostgres.dataAutoCommit(false);

			String sv_shcode = cnvItem.cnvString(shcode.getText()).getRtnstring();

			// Reads the code again right before writing. The insert goes ahead only when no row
			// exists.
			dtShonam = dbShonam.readRandom_code(sv_shcode, prgname);

			// When a row already exists, nothing is written and no message is shown.
			if (dtShonam == null) {

				int sv_yy = 0;
				int sv_mm = 0;
				int sv_dd = 0;

				dbShonam.sh_code = cnvItem.cnvString(shcode.getText()).getRtnstring();
				dbShonam.sh_name = cnvItem.cnvString(shname.getText()).getRtnstring();
				dbShonam.sh_ktban = cnvItem.cnvString(shktban.getText()).getRtnstring();
				dbShonam.sh_ryk = cnvItem.cnvString(shryk.getText()).getRtnstring();
				dbShonam.sh_kana = cnvItem.cnvString(shkana.getText()).getRtnstring();
				dbShonam.sh_tani = cnvItem.cnvString(shtani.getText()).getRtnstring();
				dbShonam.sh_gclass = cnvItem.cnvString(shgclass.getText()).getRtnstring();
				dbShonam.sh_mclass = cnvItem.cnvString(shmclass.getText()).getRtnstring();
				dbShonam.sh_sclass = cnvItem.cnvString(shsclass.getText()).getRtnstring();
				dbShonam.sh_seq = cnvItem.cnvInteger(shseq.getText()).getRtnint();
				dbShonam.sh_zeikbn = shzeinam.getSelectedIndex();
				dbShonam.sh_zeiritkbn = shzeirit.getSelectedIndex();
				dbShonam.sh_item = shitem.getSelectedIndex();
				// Prices are stripped of display formatting with toNoFormat before conversion.
				dbShonam.sh_hnbtan = cnvItem.cnvDouble(edtRtn.toNoFormat(shhnbtan.getText())).getRtndouble();

				sv_yy = cnvItem.cnvInteger(shhnbyy.getText()).getRtnint();
				sv_mm = cnvItem.cnvInteger(shhnbmm.getText()).getRtnint();
				sv_dd = cnvItem.cnvInteger(shhnbdd.getText()).getRtnint();

				// All three parts zero store 0. Any other combination is packed as yyyymmdd.
				if (sv_yy == 0 && sv_mm == 0 && sv_dd == 0) {
					dbShonam.sh_hnbymd = 0;
				} else {
					// yy is added to 2000 and shifted four decimal places left, mm two places, and
					// dd fills the last two. setDisplay splits this layout again with % and /.
					dbShonam.sh_hnbymd = ((2000 + sv_yy) * 10000) + (sv_mm * 100) + sv_dd;
				}

				dbShonam.sh_hnbntn = cnvItem.cnvDouble(edtRtn.toNoFormat(shhnbntn.getText())).getRtndouble();
				dbShonam.sh_urikbn = shurikbn.getSelectedIndex();
				dbShonam.sh_uritan = cnvItem.cnvDouble(edtRtn.toNoFormat(shuritan.getText())).getRtndouble();

				sv_yy = cnvItem.cnvInteger(shuriyy.getText()).getRtnint();
				sv_mm = cnvItem.cnvInteger(shurimm.getText()).getRtnint();
				sv_dd = cnvItem.cnvInteger(shuridd.getText()).getRtnint();

				if (sv_yy == 0 && sv_mm == 0 && sv_dd == 0) {
					dbShonam.sh_uriymd = 0;
				} else {
					dbShonam.sh_uriymd = ((2000 + sv_yy) * 10000) + (sv_mm * 100) + sv_dd;
				}

				dbShonam.sh_urinkb = shurinkb.getSelectedIndex();
				dbShonam.sh_urintn = cnvItem.cnvDouble(edtRtn.toNoFormat(shurintn.getText())).getRtndouble();

				dbShonam.sh_genkbn = shgenkbn.getSelectedIndex();
				dbShonam.sh_gentan = cnvItem.cnvDouble(edtRtn.toNoFormat(shgentan.getText())).getRtndouble();

				sv_yy = cnvItem.cnvInteger(shgenyy.getText()).getRtnint();
				sv_mm = cnvItem.cnvInteger(shgenmm.getText()).getRtnint();
				sv_dd = cnvItem.cnvInteger(shgendd.getText()).getRtnint();

				if (sv_yy == 0 && sv_mm == 0 && sv_dd == 0) {
					dbShonam.sh_genymd = 0;
				} else {
					dbShonam.sh_genymd = ((2000 + sv_yy) * 10000) + (sv_mm * 100) + sv_dd;
				}

				dbShonam.sh_gennkb = shgennkb.getSelectedIndex();
				dbShonam.sh_genntn = cnvItem.cnvDouble(edtRtn.toNoFormat(shgenntn.getText())).getRtndouble();

				// The valuation date is set to today.
				dbShonam.sh_hykymd = getItem.getNowymd();
				// The valuation price is taken from the cost price field shgentan.
				dbShonam.sh_hyktan = cnvItem.cnvDouble(edtRtn.toNoFormat(shgentan.getText())).getRtndouble();

				dbShonam.sh_sircod1 = cnvItem.cnvInteger(shsircd1.getText()).getRtnint();
				dbShonam.sh_sircod2 = cnvItem.cnvInteger(shsircd2.getText()).getRtnint();
				dbShonam.sh_sircod3 = cnvItem.cnvInteger(shsircd3.getText()).getRtnint();

				int[] sv_soko = new int[7];
				String[] sv_tana = new String[7];
				double[] sv_htpnt = new double[7];
				double[] sv_htlot = new double[7];

				// Unused slots store warehouse 0, an empty shelf and zero quantities.
				for (int i = 0; i < 5; i++) {
					if (lbl_sokocd[i].getText().equals("")) {
						sv_soko[i] = 0;
						sv_tana[i] = "";
						sv_htpnt[i] = 0;
						sv_htlot[i] = 0;
					} else {
						sv_soko[i] = cnvItem.cnvInteger(lbl_sokocd[i].getText()).getRtnint();
						sv_tana[i] = cnvItem.cnvString(shtana[i].getText()).getRtnstring();
						sv_htpnt[i] = cnvItem.cnvDouble(edtRtn.toNoFormat(shhtpnt[i].getText())).getRtndouble();
						sv_htlot[i] = cnvItem.cnvDouble(edtRtn.toNoFormat(shhtlot[i].getText())).getRtndouble();
					}
				}

				dbShonam.sh_soko1 = sv_soko[0];
				dbShonam.sh_tana1 = sv_tana[0];
				dbShonam.sh_htpnt1 = sv_htpnt[0];
				dbShonam.sh_htlot1 = sv_htlot[0];

				dbShonam.sh_soko2 = sv_soko[1];
				dbShonam.sh_tana2 = sv_tana[1];
				dbShonam.sh_htpnt2 = sv_htpnt[1];
				dbShonam.sh_htlot2 = sv_htlot[1];

				dbShonam.sh_soko3 = sv_soko[2];
				dbShonam.sh_tana3 = sv_tana[2];
				dbShonam.sh_htpnt3 = sv_htpnt[2];
				dbShonam.sh_htlot3 = sv_htlot[2];

				dbShonam.sh_soko4 = sv_soko[3];
				dbShonam.sh_tana4 = sv_tana[3];
				dbShonam.sh_htpnt4 = sv_htpnt[3];
				dbShonam.sh_htlot4 = sv_htlot[3];

				dbShonam.sh_soko5 = sv_soko[4];
				dbShonam.sh_tana5 = sv_tana[4];
				dbShonam.sh_htpnt5 = sv_htpnt[4];
				dbShonam.sh_htlot5 = sv_htlot[4];

				dbShonam.sh_zaikbn = shzainam.getSelectedIndex();

				// Audit columns: the user, the add date, and the modify date and time are all set
				// from the current values.
				dbShonam.sh_userid = GyomCommon.login_user;
				dbShonam.sh_addymd = getItem.getNowymd();
				dbShonam.sh_mdyymd = getItem.getNowymd();
				dbShonam.sh_mdytime = getItem.getNowtime();

				// Inserts the row with the values assigned above.
				dbShonam.dataInsert(prgname);

				// Commits the product row and switches auto-commit back on.
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);

				// 倉庫ごとの在庫・特価データを登録
				for (int i = 0; i < 5; i++) {
					// Each warehouse slot in use gets one DbShozan row and one DbShotok row for
					// this code. These inserts run after the product row has been committed.
					if (!lbl_sokocd[i].getText().equals("")) {
						String wk_shocod = cnvItem.cnvString(shcode.getText()).getRtnstring();
						int wk_soko = cnvItem.cnvInteger(lbl_sokocd[i].getText()).getRtnint();
						insertShozan(wk_shocod, wk_soko);
						insertShotok(wk_shocod, wk_soko);
					}
				}

			}
		} catch (SQLException e) {
			// Rolls back, logs, and shows a message box with no parent component.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
		} finally {
			// All three helpers are closed on every path.
			dbShonam.closeDB(prgname);
			dbShozan.closeDB(prgname);
			dbShotok.closeDB(prgname);
			// Auto-commit is switched back on even after an error. A failure at this point is only
			// printed.
			try { CnPostgres.dataAutoCommit(true); } catch (Exception ae) { ae.printStackTrace(); }
		}

	}

/**
 * Maintenance dialog for one product master record. It updates or blanks the row for the code
 * shown and creates matching stock and product-base rows.
 */
	//***ＤＢ関係めそっど達***

	/**
	 * 商品マスタに対してデータを更新を行う
	 */
	private void updateData(){
		// Same column mapping as insertData, applied to an existing row.
		CnvItem cnvItem = new CnvItem();
		try {
			//商品マスタデータ達の更新
			dbShonam = new DbShonam();
			dtShonam = null;
			// Manual commit, as in insertData.
			CnPostgres.dataAutoCommit(false);
			String sv_shcode = cnvItem.cnvString(shcode.getText()).getRtnstring();
			// Nothing is written unless a row with this code already exists. Commit happens only
			// inside this branch.
			dtShonam = dbShonam.readRandom_code(sv_shcode, prgname);
			if(dtShonam != null){
				int sv_yy = 0;
				int sv_mm = 0;
				int sv_dd = 0;
				dbShonam.sh_code = cnvItem.cnvString(shcode.getText()).getRtnstring();
				dbShonam.sh_name = cnvItem.cnvString(shname.getText()).getRtnstring();
				dbShonam.sh_ktban = cnvItem.cnvString(shktban.getText()).getRtnstring();
				dbShonam.sh_ryk = cnvItem.cnvString(shryk.getText()).getRtnstring();
				dbShonam.sh_kana = cnvItem.cnvString(shkana.getText()).getRtnstring();
				dbShonam.sh_tani = cnvItem.cnvString(shtani.getText()).getRtnstring();
				dbShonam.sh_gclass = cnvItem.cnvString(shgclass.getText()).getRtnstring();
				dbShonam.sh_mclass = cnvItem.cnvString(shmclass.getText()).getRtnstring();
				dbShonam.sh_sclass = cnvItem.cnvString(shsclass.getText()).getRtnstring();
				dbShonam.sh_seq = cnvItem.cnvInteger(shseq.getText()).getRtnint();
				dbShonam.sh_zeikbn = shzeinam.getSelectedIndex();
				dbShonam.sh_zeiritkbn = shzeirit.getSelectedIndex();
				dbShonam.sh_item = shitem.getSelectedIndex();
				//発注
				dbShonam.sh_hnbtan = cnvItem.cnvDouble(edtRtn.toNoFormat(shhnbtan.getText())).getRtndouble();
				sv_yy = cnvItem.cnvInteger(shhnbyy.getText()).getRtnint();
				sv_mm = cnvItem.cnvInteger(shhnbmm.getText()).getRtnint();
				sv_dd = cnvItem.cnvInteger(shhnbdd.getText()).getRtnint();
				if(sv_yy == 0 && sv_mm==0 && sv_dd ==0){
					dbShonam.sh_hnbymd = 0;
				}else{
					// Same date packing as insertData.
					dbShonam.sh_hnbymd = (2000 + sv_yy) * 10000 + sv_mm * 100 + sv_dd;
				}
				dbShonam.sh_hnbntn = cnvItem.cnvDouble(edtRtn.toNoFormat(shhnbntn.getText())).getRtndouble();
				//売上
				dbShonam.sh_urikbn = shurikbn.getSelectedIndex();
				dbShonam.sh_uritan = cnvItem.cnvDouble(edtRtn.toNoFormat(shuritan.getText())).getRtndouble();
				sv_yy = cnvItem.cnvInteger(shuriyy.getText()).getRtnint();
				sv_mm = cnvItem.cnvInteger(shurimm.getText()).getRtnint();
				sv_dd = cnvItem.cnvInteger(shuridd.getText()).getRtnint();
				if(sv_yy == 0 && sv_mm==0 && sv_dd ==0){
					dbShonam.sh_uriymd = 0;
				}else{
					dbShonam.sh_uriymd = (2000 + sv_yy) * 10000 + sv_mm * 100 + sv_dd;
				}
				dbShonam.sh_urinkb = shurinkb.getSelectedIndex();
				dbShonam.sh_urintn = cnvItem.cnvDouble(edtRtn.toNoFormat(shurintn.getText())).getRtndouble();
				//原価
				dbShonam.sh_genkbn = shgenkbn.getSelectedIndex();
				dbShonam.sh_gentan = cnvItem.cnvDouble(edtRtn.toNoFormat(shgentan.getText())).getRtndouble();
				sv_yy = cnvItem.cnvInteger(shgenyy.getText()).getRtnint();
				sv_mm = cnvItem.cnvInteger(shgenmm.getText()).getRtnint();
				sv_dd = cnvItem.cnvInteger(shgendd.getText()).getRtnint();
				if(sv_yy == 0 && sv_mm==0 && sv_dd ==0){
					dbShonam.sh_genymd = 0;
				}else{
					dbShonam.sh_genymd = (2000 + sv_yy) * 10000 + sv_mm * 100 + sv_dd;
				}
				dbShonam.sh_gennkb = shgennkb.getSelectedIndex();
				dbShonam.sh_genntn = cnvItem.cnvDouble(edtRtn.toNoFormat(shgenntn.getText())).getRtndouble();
				//標準価格
				dbShonam.sh_hykymd = getItem.getNowymd(); //システムの日付をセット
				dbShonam.sh_hyktan = cnvItem.cnvDouble(edtRtn.toNoFormat(shgentan.getText())).getRtndouble(); //原価単価を標準価格へセット
				//仕入先
				dbShonam.sh_sircod1 = cnvItem.cnvInteger(shsircd1.getText()).getRtnint();
				dbShonam.sh_sircod2 = cnvItem.cnvInteger(shsircd2.getText()).getRtnint();
				dbShonam.sh_sircod3 = cnvItem.cnvInteger(shsircd3.getText()).getRtnint();
				//在庫
				int[] sv_soko = new int[7];
				String[] sv_tana = new String[7];
				double[] sv_htpnt = new double[7];
				double[] sv_htlot = new double[7];

				for(int i = 0; i < 5 ;i++){
					if(lbl_sokocd[i].getText().equals("")){
						sv_soko[i] = 0;
						sv_tana[i] = "";
						sv_htpnt[i] = 0;
						sv_htlot[i] = 0;
					}else{
						sv_soko[i] = cnvItem.cnvInteger(lbl_sokocd[i].getText()).getRtnint();
						sv_tana[i] = cnvItem.cnvString(shtana[i].getText()).getRtnstring();
						sv_htpnt[i] = cnvItem.cnvDouble(edtRtn.toNoFormat(shhtpnt[i].getText())).getRtndouble();
						sv_htlot[i] = cnvItem.cnvDouble(edtRtn.toNoFormat(shhtlot[i].getText())).getRtndouble();
					}
				}
				dbShonam.sh_soko1 = sv_soko[0];
				dbShonam.sh_tana1 = sv_tana[0];
				dbShonam.sh_htpnt1 = sv_htpnt[0];
				dbShonam.sh_htlot1 = sv_htlot[0];
				dbShonam.sh_soko2 = sv_soko[1];
				dbShonam.sh_tana2 = sv_tana[1];
				dbShonam.sh_htpnt2 = sv_htpnt[1];
				dbShonam.sh_htlot2 = sv_htlot[1];
				dbShonam.sh_soko3 = sv_soko[2];
				dbShonam.sh_tana3 = sv_tana[2];
				dbShonam.sh_htpnt3 = sv_htpnt[2];
				dbShonam.sh_htlot3 = sv_htlot[2];
				dbShonam.sh_soko4 = sv_soko[3];
				dbShonam.sh_tana4 = sv_tana[3];
				dbShonam.sh_htpnt4 = sv_htpnt[3];
				dbShonam.sh_htlot4 = sv_htlot[3];
				dbShonam.sh_soko5 = sv_soko[4];
				dbShonam.sh_tana5 = sv_tana[4];
				dbShonam.sh_htpnt5 = sv_htpnt[4];
				dbShonam.sh_htlot5 = sv_htlot[4];

				dbShonam.sh_zaikbn = shzainam.getSelectedIndex();
				//ログイン名とシステム日付をセット
				dbShonam.sh_userid = GyomCommon.login_user;
				// The add date is copied from the stored row so an update keeps it. The user and
				// the modify date and time are set from the current values.
				dbShonam.sh_addymd = dtShonam.getInt("sh_addymd");
				dbShonam.sh_mdyymd = getItem.getNowymd();
				dbShonam.sh_mdytime = getItem.getNowtime();

				// Writes the row with the values assigned above.
				dbShonam.dataUpdate(prgname);
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
		    }
		} catch (SQLException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "" );
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
		}finally{//商品マスタデータベースをクローズ
				// Runs on success, on SQLException and when the code is not found, so the master
				// connection is always closed and auto-commit restored here.
				dbShonam.closeDB(prgname);
				try { CnPostgres.dataAutoCommit(true); } catch (Exception ae) { ae.printStackTrace(); }
		}
	}

	/**
	 * 商品マスタのデータを無効にする。
	 */
	private void deleteData(){
		// Looks the code up again and, when the row exists, calls dataDelete. Nothing is written
		// when the row is missing.
		CnvItem cnvItem = new CnvItem();
		try {
			//商品マスタデータ達の更新
			dbShonam = new DbShonam();
			dtShonam = null;
			CnPostgres.dataAutoCommit(false);

			String sv_shcode = cnvItem.cnvString(shcode.getText()).getRtnstring();
			dtShonam = dbShonam.readRandom_code(sv_shcode, prgname);
			if(dtShonam != null){
				// Apart from sh_code, each field assigned below is set to an empty string or zero
				// before dataDelete runs.
				dbShonam.sh_code = cnvItem.cnvString(shcode.getText()).getRtnstring();
				dbShonam.sh_name = "";
				dbShonam.sh_ktban = "";
				dbShonam.sh_ryk = "";
				dbShonam.sh_tani = "";
				dbShonam.sh_gclass = "";
				dbShonam.sh_mclass = "";
				dbShonam.sh_sclass = "";
				dbShonam.sh_seq = 0;
				dbShonam.sh_zeikbn = 0;
				dbShonam.sh_item = 0;
				//発注
				dbShonam.sh_hnbtan = 0;
				dbShonam.sh_hnbymd =0;
				dbShonam.sh_hnbntn = 0;
				//売上
				dbShonam.sh_urikbn = 0;
				dbShonam.sh_uritan = 0;
				dbShonam.sh_uriymd = 0;
				dbShonam.sh_urinkb = 0;
				dbShonam.sh_urintn = 0;
				//原価
				dbShonam.sh_genkbn = 0;
				dbShonam.sh_gentan = 0;
				dbShonam.sh_genymd = 0;
				dbShonam.sh_gennkb = 0;
				dbShonam.sh_genntn = 0;
				//標準
				dbShonam.sh_hykymd = 0;
				dbShonam.sh_hyktan = 0;
				//仕入先
				dbShonam.sh_sircod1 = 0;
				dbShonam.sh_sircod3 = 0;
				//在庫
				int[] sv_soko = new int[5];
				String[] sv_tana = new String[5];
				double[] sv_htpnt = new double[5];
				double[] sv_htlot = new double[5];
				for(int i = 0; i < 5 ;i++){
					sv_soko[i] = 0;
					sv_tana[i] = "";
					sv_htpnt[i] = 0;
					sv_htlot[i] = 0;
				}
				dbShonam.sh_soko1 = sv_soko[0];
				dbShonam.sh_tana1 = sv_tana[0];
				dbShonam.sh_htpnt1 = sv_htpnt[0];
				dbShonam.sh_htlot1 = sv_htpnt[0];
				dbShonam.sh_soko2 = sv_soko[1];
				dbShonam.sh_tana2 = sv_tana[1];
				dbShonam.sh_htpnt2 = sv_htpnt[1];
				dbShonam.sh_htlot2 = sv_htpnt[1];
				dbShonam.sh_soko3 = sv_soko[2];
				dbShonam.sh_tana3 = sv_tana[2];
				dbShonam.sh_htpnt3 = sv_htpnt[2];
				dbShonam.sh_htlot3 = sv_htpnt[2];
				dbShonam.sh_soko4 = sv_soko[3];
				dbShonam.sh_tana4 = sv_tana[3];
				dbShonam.sh_htpnt4 = sv_htpnt[3];
				dbShonam.sh_htlot4 = sv_htpnt[3];
				dbShonam.sh_soko5 = sv_soko[4];
				dbShonam.sh_tana5 = sv_tana[4];
				dbShonam.sh_htpnt5 = sv_htpnt[4];
				dbShonam.sh_htlot5 = sv_htpnt[4];
				dbShonam.sh_zaikbn = 0;
				//ログイン名と日付をクリア
				dbShonam.sh_userid = "";
				dbShonam.sh_addymd = 0;
				dbShonam.sh_mdyymd = 0;
				dbShonam.sh_mdytime = 0;
				// dataDelete receives the helper with the values above, and the commit follows.
				dbShonam.dataDelete(prgname);
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
		    }
		} catch (SQLException e) {
			// Same rollback, log and message box as the other writes.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "" );
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
		}finally{//商品マスタデータベースをクローズ
				dbShonam.closeDB(prgname);
				try { CnPostgres.dataAutoCommit(true); } catch (Exception ae) { ae.printStackTrace(); }
		}
	}

	//在庫マスデータの新規データ登録
	private void insertShozan(String lnk_shocod,int lnk_soko) throws SQLException{
		// Called only from insertData, which created dbShozan and closes it afterwards. A
		// SQLException here goes to insertData's catch block. Every quantity starts at zero.
		dbShozan.sz_soko = lnk_soko;
		dbShozan.sz_code = lnk_shocod;
		dbShozan.sz_gensu = 0;
		dbShozan.sz_jcusu = 0;
		dbShozan.sz_henssu = 0;
		dbShozan.sz_syusu = 0;
		dbShozan.sz_hcusu = 0;
		dbShozan.sz_hennsu = 0;
		dbShozan.sz_nyusu = 0;
		dbShozan.sz_haisu = 0;
		dbShozan.sz_cyosu = 0;
		//ログイン名とシステム日付をセット
		dbShozan.sz_userid = GyomCommon.login_user;
		// The add and modify dates are both today.
		dbShozan.sz_addymd = getItem.getNowymd();
		dbShozan.sz_mdyymd = getItem.getNowymd();
		dbShozan.sz_mdytime = getItem.getNowtime();

		dbShozan.dataInsert(prgname);
	}

	//商品基本マスターの新規登録
	private void insertShotok(String lnk_shocod,int lnk_soko) throws SQLException{
		// Same pattern as insertShozan, for the per-warehouse DbShotok row. All counts, quantities
		// and amounts start at zero.
		dbShotok.st_soko = lnk_soko;
		dbShotok.st_code = lnk_shocod;
		dbShotok.st_ksykbn = 0;
		dbShotok.st_strymd = 0;
		dbShotok.st_endymd = 0;
		dbShotok.st_zensu = 0;
		dbShotok.st_zenkin = 0;
		dbShotok.st_zentan = 0;
		dbShotok.st_sirymd = 0;
		dbShotok.st_sirtan = 0;
		dbShotok.st_sircnt = 0;
		dbShotok.st_sirsu = 0;
		dbShotok.st_sirkin = 0;
		dbShotok.st_henncnt = 0;
		dbShotok.st_hennsu = 0;
		dbShotok.st_hennkin = 0;
		dbShotok.st_idoncnt = 0;
		dbShotok.st_idonsu = 0;
		dbShotok.st_idonkin = 0;
		dbShotok.st_uricnt = 0;
		dbShotok.st_urisu = 0;
		dbShotok.st_urikin = 0;
		dbShotok.st_henscnt = 0;
		dbShotok.st_henssu = 0;
		dbShotok.st_henskin = 0;
		dbShotok.st_idoscnt = 0;
		dbShotok.st_idossu = 0;
		dbShotok.st_idoskin = 0;
		dbShotok.st_haicnt = 0;
		dbShotok.st_haisu = 0;
		dbShotok.st_haikin = 0;
		dbShotok.st_cyocnt = 0;
		dbShotok.st_cyosu = 0;
		dbShotok.st_cyokin = 0;
		//ログイン名とシステム日付をセット
		dbShotok.st_userid = GyomCommon.login_user;
		dbShotok.st_addymd = getItem.getNowymd();
		dbShotok.st_mdyymd = getItem.getNowymd();
		dbShotok.st_mdytime = getItem.getNowtime();

		// A SQLException from this insert propagates to insertData's catch block.
		dbShotok.dataInsert(prgname);
	}
}
