package mideren;

import database.DbJhzanb;
import database.DbRuiskb;
import database.DbShonam;
import database.DbShotok;
import database.DbShozan;
import database.DbSirnam;
import database.DbSoknam;

import java.awt.Color;
import java.awt.Container;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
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
	private Container c = null;
	private String sqlQuery = null;

	private String grp = null;
	/**
	 * Static, so every instance of this dialog shares it. Each focusGained writes its field's name
	 * here, and each focusLost runs its check only while the value still names that field.
	 */
	private static String itemName = null;             // itemID
	private String mstrMode = null;                    // mode
	private String mstrCode = null;                    // Linked Code
	
	/** --- Common screen items ---------------------- */
	public JButton end_btn = null;
	public JButton sr1_btn = null;
	public JButton sr2_btn = null;
	public JButton sr3_btn = null;
	public JButton can_btn = null;
	public JButton upt_btn = null;
	
	/** --- Item entry controls ---------------------- */
	private static JTextField shcode = null;           // Item - Code
	private JTextField shname = null;                  // Item - Name
	private JTextField shkana = null;                  // Item - Kana
	private JTextField shktban = null;                 // Item - Ktban
	private JTextField shryk = null;                   // Item - Ryk Name
	private JTextField shtani = null;                  // Item - Tani
	private JTextField shgclass = null;                // Item - GClass
	private JTextField shmclass = null;                // Item - MClass
	private JTextField shsclass = null;                // Item - SClass
	private JTextField shseq = null;                   // Item - Seq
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
	 * The three supplier code fields are static like shcode, so all instances of this dialog share
	 * them.
	 */
	private static JTextField shsircd1 = null;         // Item - Sir1 Code
	private JTextField shsirnam1 = null;               // Item - Sir1 Nam
	private static JTextField shsircd2 = null;         // Item - Sir2 Code
	private JTextField shsirnam2 = null;               // Item - Sir2 Nam
	private static JTextField shsircd3 = null;         // Item - Sir3 Code
	private JTextField shsirnam3 = null;               // Item - Sir3 Nam
	/**
	 * Five entries each, indexed 0 to 4, one per slot. The matching label arrays below have the
	 * same length and must be kept in step.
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
	private JLabel lbl_sokocd[] = new JLabel[5];
	private JLabel lbl_sokonm[] = new JLabel[5];
	private JLabel lbl_htpnt = null;
	private JLabel lbl_htlot = null;
	private JLabel lbl_msg = null;

	/** --- Database resource collections ----------------------- */
	private DbSoknam dbSoknam;
	private DbSirnam dbSirnam;
	private DbShonam dbShonam;
	private DbShozan dbShozan;
	private DbShotok dbShotok;
	private DbRuiskb dbRuiskb;
    private DbJhzanb dbJhzanb;
	
	private ResultSet dtShonam;
	private ResultSet dtSirnam;
	private ResultSet dtSoknam;
	private ResultSet dtRuiskb;
	private ResultSet dtJhzanb;
	
	/** --- Common classes -------------------------------------- */
	private EdtItem	edtRtn = new EdtItem();
	private GetItem getItem = new GetItem();
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * Constructor
	 * @param f
	 * @param title
	 * @param model
	 * @param lnkMode
	 * @param lnkCode
	 */
	public Gyom5311(JDialog f, String title, boolean model,
			String lnkMode, String lnkCode) {

		super(f, title, model);
		dialog = this;
		// Expected values are "add", "mdy" and "del". The constructor compares against exactly
		// these strings.
		mstrMode = lnkMode;                // Mode [Add/Mdy/Del]
		// Code passed in by the caller. The constructor only stores it.
		mstrCode = lnkCode;                // Linked Code 決定時のコード

		/** --- Setup look and Feeling --- */
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		/** --- Get suitable window size. ---  */
		size = new GetWindowSize();
		// Base size is 510 wide and 740 high, adjusted by calcSize for the OS. xy[0] is the width
		// and xy[1] the height.
		int xy[] = size.calcSize(GyomCommon.os_name, 510, 740);
		this.setSize(xy[0], xy[1]);                // Set Dialog's suitable size
		// A null argument centres the dialog on the screen.
		this.setLocationRelativeTo(null);          // Set Dialog's suitable position

		/** --- Create dialog contents pane ---  */
		c = this.getContentPane();
		c.setBackground(new Color(245, 245, 245));
		// With a null layout nothing is positioned automatically. Every component relies on its
		// own setBounds, and changing one size can make fields overlap.
		c.setLayout(null);

		/** --- Initialize for fields --- */
		this.initClear();
		
		// Blanked before setItem builds the fields, so a focus loss during setup matches no field
		// name and runs no per-field check.
		itemName = "";
        setItem();

		// Mode must be non-null and is matched case-sensitively. "add" maps to G01, "mdy" to G02
		// and "del" to G98. Any other value leaves grp null.
		if (mstrMode.equals("add")) {
			grp = "G01";
		}
		if (mstrMode.equals("mdy")) {
			grp = "G02";
		}
		if (mstrMode.equals("del")) {
			grp = "G98";
		}
		// grp is null here when the mode was none of add, mdy or del.
		setGroup(grp);
		// Called last, so every field and group is set up before the dialog shows. With model
		// true, this call blocks until the dialog is hidden, so the constructor returns only after
		// it closes.
		this.setVisible(true);
	}

	/**
	 * リターンボタン
	 * @return JButton
	 */
	private JButton getEnd_btn() {
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(390, 5, 100, 30);
			end_btn.setText("戻　る");
			// Not focusable, so clicking it leaves focus where it was. No field's focusLost fires,
			// and no field check runs before the dialog closes.
			end_btn.setFocusable(false);
			end_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					setVisible(false);
					// setVisible(false) ends the blocking setVisible(true) in the constructor.
					// dispose then releases the window's native resources.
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
	// shcode is static, so this branch runs only while no earlier instance of this dialog has
	// created the field. Later instances get that same field back, with the listeners that were
	// attached when it was first built.
	if (shcode == null) {
		shcode = new JTextField();
		// Labels sit at x 20 with width 79 and fields start at x 100. Rows step 25 pixels down
		// from y 40: code 40, name 65, kana 90, and so on.
		shcode.setBounds(100, 40, 149, 24);
		// Input methods are off, so Japanese conversion cannot be used here. The name, kana,
		// short-name and unit fields leave them on for Japanese text.
		shcode.enableInputMethods(false);
		shcode.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e) {
				// 10 is KeyEvent.VK_ENTER. Enter runs the full checkItem, not just this field's
				// check.
				if (e.getKeyCode() == 10) {
					// Only a return of 0 moves the screen to group G99. Any other result keeps the
					// current group so the entry can be corrected.
					if (checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			}
		});
		shcode.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent e) {
				itemName = "shcode";
				// Yellow marks the field that has focus. focusLost sets it back to white.
				shcode.setBackground(new Color(255, 255, 0)); //黄色
				// Selecting all on entry makes the first keystroke replace the whole value instead
				// of appending to it.
				shcode.selectAll();
			}

			public void focusLost(java.awt.event.FocusEvent e) {
				shcode.setBackground(new Color(255, 255, 255)); //白色
				// The check runs only if itemName still holds "shcode". Any code that changes
				// itemName between focus gain and focus loss suppresses chkCode for that exit.
				if (itemName.equals("shcode")) {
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
		shname.setBounds(100, 65, 249, 24);
		shname.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e) {
				if (e.getKeyCode() == 10) {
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
				if (e.getKeyCode() == 10) {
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
		shktban.enableInputMethods(false);
		shktban.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e) {
				if (e.getKeyCode() == 10) {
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
				if (e.getKeyCode() == 10) {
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
		shtani.setBounds(100, 165, 39, 24);
		shtani.setHorizontalAlignment(SwingConstants.CENTER);
		shtani.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e) {
				if (e.getKeyCode() == 10) {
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
		shgclass.setBounds(100, 190, 39, 24);
		shgclass.enableInputMethods(false);
		shgclass.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e) {
				if (e.getKeyCode() == 10) {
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
			// The three classification pairs share row y 190, each an 80-wide label then a 40-wide
			// field. Large class uses 20/100, middle 140/220, small 260/340.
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
				if (e.getKeyCode() == 10) {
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
				if (e.getKeyCode() == 10) {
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

	
}
