/*
 * Maintains one supplier record, keyed by an integer code and read and written through DbSirnam,
 * in a dialog that runs in add, mdy or del mode. The constructor builds every widget at a fixed
 * position, loads the record for the given code through readSirnam and setDisplay, then calls
 * setGroup, which locks all controls and unlocks those of the group code held in grp. Enter in a
 * field runs checkItem, which validates the fields in order and on success moves to group G99,
 * leaving only cancel and update active. Update writes by mode inside a manual transaction, then
 * closes the dialog.
 */
package mideren;

import connect.CnPostgres;

import database.DaoSelect;
import database.DbCntrol;
import database.DbJhzanh;
import database.DbRuiskh;
import database.DbSirnam;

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
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.CnvItem;
import subroutine.GetItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * Every getter builds its widget only while the field is null, so initClear must null the fields
 * first; srcode and srsihcd are static and would otherwise still hold the widgets built for an
 * earlier dialog.
 */
public class Gyom5211 extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Caller name passed to every DbSirnam, DbCntrol, DaoSelect, CnPostgres and logWrite call in
	 * this class.
	 */
	private String prgname  		= "Gyom5211";
	// Frame & JDialog
	private JDialog dialog			= null;
	/**
	 * Content pane of this dialog; its layout is set to null, so every component is placed only by
	 * its setBounds rectangle.
	 */
	private Container c 			= null;
	// event program member
	private String sqlQuery 		= null;
	/**
	 * Current group code, which decides which controls setGroup unlocks: G01 add entry, G02 modify
	 * entry, G98 delete confirmation, G99 confirmation after a passed check. cancelRtn receives it
	 * to pick where to go back to.
	 */
	private String grp 				= null;
	/**
	 * Name of the field that last gained focus, or a marker such as enter, btnsih, btncan or
	 * btnupt. Each focusLost handler validates only while this still equals its own name, so a
	 * marker set before focus moves stops the field being left from re-running its check and
	 * overwriting lbl_msg.
	 */
	private static String itemName 	= null;
	/**
	 * Mode passed by the caller and compared against add, mdy and del; it stays fixed while the
	 * dialog is open and picks both the starting group and the write routine.
	 */
	private String mstrMode 		= null;
	/**
	 * Code given by the caller and read once at the end of setItem; when no record has that code,
	 * the fields are left as built.
	 */
	private int mintCode 			= 0;
	// JButton
	private JButton end_btn 		= null;
	private JButton sih_btn 		= null;
	private JButton can_btn 		= null;
	private JButton upt_btn 		= null;
	// JTextField
	private static JTextField srcode			= null;
	private JTextField srname 		= null;
	/**
	 * Honorific choices; setDisplay selects by the stored text and insertData and updateData store
	 * the selected text, so the saved value is one of these four strings.
	 */
	private JComboBox<String> srkeisyo 	= null;
	private JTextField srkana 		= null;
	private JTextField srryk  		= null;
	private JTextField srpost 		= null;
	private JTextField sraddr1		= null;
	private JTextField sraddr2 		= null;
	private JTextField srtel 		= null;
	private JTextField srfax 		= null;
	private JTextField srinvoice	= null;
	private JTextField sremail 		= null;
	private JTextField srurl 		= null;
	private JTextField srmailbmn 		= null;
	private JTextField srmailto 		= null;
	/**
	 * Tax class; the selected index, 0 or 1, is what insertData and updateData store as sr_zeikbn,
	 * and setDisplay selects by that index.
	 */
	private JComboBox<String> srzeikbn	= null;
	/**
	 * Static like srcode; sih_btn writes the inquiry result into it.
	 */
	private static JTextField srsihcd	= null;
	/**
	 * Read-only display of the name of the record whose code is in srsihcd; it is never written to
	 * the database.
	 */
	private JTextField srsihnam			= null;
	/**
	 * Closing days loaded from the control master by setCboSime1; the selected text is converted
	 * to an integer for sr_sime1, and setDisplay selects the stored day by its text.
	 */
	private JComboBox<String> srsime1	= null;
	private JTextField srsihrai			= null;
	/**
	 * Rounding choice; its index is stored under the column name sr_haskbn.
	 */
	private JComboBox<String> srsirkin	= null;
	/**
	 * Order form delivery; index 0 is 印刷 and index 1 is Email, and index 1 requires an email
	 * address.
	 */
	private JComboBox<String> srhcukbn  = null;
	/**
	 * Payment statement delivery, with the same two choices and the same email rule as srhcukbn;
	 * its index is stored as sr_sihkbn.
	 */
	private JComboBox<String> srsihkbn  = null;
	// JLabel
	private JLabel lbl_code 		= null;
	private JLabel lbl_name 		= null;
	private JLabel lbl_keisyo	  	= null;
	private JLabel lbl_kana 		= null;
	private JLabel lbl_ryk  		= null;
	private JLabel lbl_post 		= null;
	private JLabel lbl_addr1		= null;
	private JLabel lbl_addr2 		= null;
	private JLabel lbl_tel 			= null;
	private JLabel lbl_fax 			= null;
	private JLabel lbl_invoice 		= null;
	private JLabel lbl_email 		= null;
	private JLabel lbl_url 			= null;
	private JLabel lbl_mailbmn		= null;
	private JLabel lbl_mailto 		= null;
	private JLabel lbl_zeikbn		= null;
	private JLabel lbl_sime1 		= null;
	private JLabel lbl_sihrai		= null;
	private JLabel lbl_sirkin		= null;
	private JLabel lbl_hcukbn		= null;
	private JLabel lbl_sihkbn		= null;
	/**
	 * Single message line shared by every check; setRtnCode overwrites it, so only the latest
	 * check result is shown.
	 */
	private JLabel lbl_msg 			= null;
	// event program member
	private String olzeikbn   = null;
	// access DB object
	private DbCntrol  dbCntrol	= null;
	/**
	 * Each method creates a new DbSirnam and closes it in its own finally block; setDisplay reuses
	 * the one its caller opened for a second lookup.
	 */
	private DbSirnam dbSirnam			= null;
	private DbRuiskh dbRuiskh 			= null;
	private DbJhzanh dbJhzanh  			= null;
	/**
	 * Used only by chkRuiskNoExist to query ruisk_v.
	 */
	private DaoSelect daoSelect			= null;
	// ResultSet
	private ResultSet dtSirnam		= null;
	/**
	 * Result of the pay-to lookup in setDisplay.
	 */
	private ResultSet dtData 			= null;
	private  ResultSet dtCntrol 	= null;
	private ResultSet dtRuiskh 			= null;
	private ResultSet dtJhzanh 			= null;
	private ResultSet dtRuisk 			= null;
	// Components
	private GetItem getItem = new GetItem();
	/**
	 * Shared checker: the check methods call its checkXxx methods on it, and replace it with new
	 * ItemCheck(1, msg) to force an error or new ItemCheck(0, "") to clear one.
	 */
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	/**
	 * Writes database errors to the log; chkDataNoExist also passes the SQL text it built.
	 */
	private LogWrite logWrite = new LogWrite();

	/**
	 * Builds and shows the dialog. The order matters: initClear nulls the widget fields so setItem
	 * builds new widgets, setItem loads the record for lnkCode, and setGroup needs every widget to
	 * exist because lockAll touches them all. setVisible(true) comes last; with modal true it
	 * returns only after the dialog is disposed.
	 */
	public Gyom5211(JDialog f,String title,boolean modal,String lnkMode,int lnkCode) {
		super(f,title,modal);
		// setting Frame
		dialog = this;
		mstrMode = lnkMode;
		mintCode = lnkCode;
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);
		size = new GetWindowSize();
		// Base size 510 by 640 goes to calcSize with the OS name; the two returned values are used
		// as width and height.
		int[] dimension = size.calcSize(GyomCommon.os_name,510,640);
		setSize(dimension[0],dimension[1]);	// width and height
		setLocationRelativeTo(null);	// Center
		// get Container
		c = this.getContentPane();
		// set background color
		c.setBackground(new Color(245,245,245));
		// null Layout
		c.setLayout(null);
		// field value initilize
		initClear();
		// item name clear
		itemName = "";
		// item generate
		setItem();
		// grp set & action
		if(mstrMode.equals("add"))	{ grp = "G01"; }
		// mstrMode is expected to be one of add, mdy or del; any other value leaves grp null when
		// setGroup is called.
		if(mstrMode.equals("mdy"))	{ grp = "G02"; }
		if(mstrMode.equals("del"))	{ grp = "G98"; }
		setGroup(grp);
		// View
		setVisible(true);
	}
	/**
	 *  return to home
	 */
	private JButton getEnd_btn() {
		// Close button: not focusable, so Enter-driven focus never lands on it, and it closes
		// without writing anything.
		if(end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(390, 5, 100, 30);
			end_btn.setText("戻　る");
			end_btn.setFocusable(false);
			end_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return end_btn;
	}
	/**
	 * set Label Code
	 */
	private JLabel getLblcode() {
		if(lbl_code == null) {
			lbl_code = new JLabel();
			lbl_code.setBounds(20, 40, 79, 24);
			lbl_code.setHorizontalAlignment(JLabel.CENTER);
			lbl_code.setBackground(new Color(230,230,230));
			lbl_code.setOpaque(true);
			lbl_code.setBorder(new LineBorder(Color.BLACK));
			lbl_code.setText("コード");
		}
		return lbl_code;
	}
	/**
	 * set  TextField Code
	 */
	private JTextField getSrcode() {
		// Code field. Enter runs the full checkItem and moves to G99 when it returns 0. Leaving
		// the field runs chkCode, which in add mode refuses a code already on file and in mdy or
		// del mode loads the matching record into every field.
		if(srcode == null) {
			srcode = new JTextField();
			srcode.setBounds(100, 40, 69, 24);
			// Input methods are off so digits go in directly; the post, phone, fax, invoice,
			// email, home page, pay-to and pay-day fields do the same.
			srcode.enableInputMethods(false);
			srcode.setHorizontalAlignment(JTextField.RIGHT);
			srcode.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Every key except Enter is ignored here; typing itself is handled by the text
					// field.
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					// checkItem itself focuses the first field that fails, so nothing more is done
					// on a nonzero result.
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srcode.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Recording the name here arms the focusLost check below; checkItem and the
					// buttons overwrite it to disarm that check.
					itemName = "srcode";
					srcode.setBackground(new Color(255,255,0));
					srcode.selectAll();
				}
				public void focusLost(FocusEvent e) {
					srcode.setBackground(new Color(255,255,255));
					// Skips the check when itemName was changed to a marker after this field
					// gained focus, for example enter set by checkItem before it moved focus.
					if( itemName.equals("srcode") ) {
						// The result only ends the handler; focus is not held here, and chkCode
						// has already written any message to lbl_msg.
						if (chkCode() != 0) { return; }
					}
				}
			});
		}
		return srcode;
	}
	/**
	 * set Label Name
	 */
	private JLabel getLblname() {
		if(lbl_name == null) {
			lbl_name = new JLabel();
			lbl_name.setBounds(20, 65, 79, 24);
			lbl_name.setHorizontalAlignment(JLabel.CENTER);
			lbl_name.setBackground(new Color(230,230,230));
			lbl_name.setOpaque(true);
			lbl_name.setBorder(new LineBorder(Color.BLACK));
			lbl_name.setText("仕入先名");
		}
		return lbl_name;
	}
	/**
	 * set TextField Name
	 */
	private JTextField getSrname() {
		// Supplier name field; required, and checked by chkName on focus loss with the same Enter
		// and focus pattern as the code field.
		if(srname == null) {
			srname = new JTextField();
			srname.setBounds(100, 65, 249, 24);
			srname.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srname.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srname";
					srname.setBackground(new Color(255,255,0));
					srname.selectAll();
				}
				public void focusLost(FocusEvent e) {
					srname.setBackground(new Color(255,255,255));
					if( itemName.equals("srname") ) {
						if (chkName() != 0) { return; }
					}
				}
			});
		}
		return srname;
	}
	/**
	 * set Label Keisyo
	 */
	private JLabel getLblkeisyo() {
		if(lbl_keisyo == null) {
			lbl_keisyo = new JLabel();
			lbl_keisyo.setBounds(350, 65, 79, 24);
			lbl_keisyo.setHorizontalAlignment(JLabel.CENTER);
			lbl_keisyo.setBackground(new Color(230,230,230));
			lbl_keisyo.setOpaque(true);
			lbl_keisyo.setBorder(new LineBorder(Color.BLACK));
			lbl_keisyo.setText("敬称");
		}
		return lbl_keisyo;
	}
	/**
	 * set ComboBox Keisyo
	 */
	private JComboBox<String> getSrkeisyo() {
		if(srkeisyo == null) {
			srkeisyo = new JComboBox<>();
			srkeisyo.setBounds(430, 65, 59, 24);
			srkeisyo.setBackground(new Color(255,255,255));
			// A blank first entry is the default, and clearItem returns to index 0. When
			// setDisplay selects a stored text that is not in this list, a non-editable combo box
			// keeps its current selection.
			srkeisyo.addItem(" ");
			srkeisyo.addItem("御中");
			srkeisyo.addItem("様");
			srkeisyo.addItem("殿");
			srkeisyo.setSelectedIndex(0);
			srkeisyo.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srkeisyo.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srkeisyo";
					srkeisyo.setBackground(new Color(255,255,0));
				}
				public void focusLost(FocusEvent e) {
					srkeisyo.setBackground(new Color(255,255,255));
					if( itemName.equals("srkeisyo") ) {
						if (chkKeisyo() != 0) { return; }
					}
				}
			});
		}
		return srkeisyo;
	}
	/**
	 * set Label Kana
	 */
	private JLabel getLblkana() {
		if(lbl_kana == null) {
			lbl_kana = new JLabel();
			lbl_kana.setBounds(20, 90, 79, 24);
			lbl_kana.setHorizontalAlignment(JLabel.CENTER);
			lbl_kana.setBackground(new Color(230,230,230));
			lbl_kana.setOpaque(true);
			lbl_kana.setBorder(new LineBorder(Color.BLACK));
			lbl_kana.setText("カナ名");
		}
		return lbl_kana;
	}
	/**
	 * set TextField Kana
	 */
	private JTextField getSrkana() {
		if(srkana == null) {
			srkana = new JTextField();
			// Kana name; optional, checked by chkKana on focus loss.
			srkana.setBounds(100, 90, 219, 24);
			srkana.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srkana.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srkana";
					srkana.setBackground(new Color(255,255,0));
					srkana.selectAll();
				}
				public void focusLost(FocusEvent e) {
					srkana.setBackground(new Color(255,255,255));
					if( itemName.equals("srkana") ) {
						if (chkKana() != 0) { return; }
					}
				}
			});
		}
		return srkana;
	}
	/**
	 * set Label Ryk
	 */
	private JLabel getLblryk() {
		if(lbl_ryk == null) {
			lbl_ryk = new JLabel();
			lbl_ryk.setBounds(20, 115, 79, 24);
			lbl_ryk.setHorizontalAlignment(JLabel.CENTER);
			lbl_ryk.setBackground(new Color(230,230,230));
			lbl_ryk.setOpaque(true);
			lbl_ryk.setBorder(new LineBorder(Color.BLACK));
			lbl_ryk.setText("略　名");
		}
		return lbl_ryk;
	}
	/**
	 * set TextField Ryk
	 */
	private JTextField getSrryk() {
		if(srryk == null) {
			srryk = new JTextField();
			srryk.setBounds(100, 115, 129, 24);
			// Enter is ignored here: unlike the other fields it neither runs checkItem nor moves
			// to G99, so the short name is checked only when focus leaves it.
			srryk.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
				}
			});
			srryk.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srryk";
					srryk.setBackground(new Color(255,255,0));
					srryk.selectAll();
				}
				public void focusLost(FocusEvent e) {
					srryk.setBackground(new Color(255,255,255));
					if( itemName.equals("srryk") ) {
						if (chkRyk() != 0) { return; }
					}
				}
			});
		}
		return srryk;
	}
	/**
	 * set Label Post
	 */
	private JLabel getLblpost() {
		if(lbl_post == null) {
			lbl_post = new JLabel();
			lbl_post.setBounds(20, 140, 79, 24);
			lbl_post.setHorizontalAlignment(JLabel.CENTER);
			lbl_post.setBackground(new Color(230,230,230));
			lbl_post.setOpaque(true);
			lbl_post.setBorder(new LineBorder(Color.BLACK));
			lbl_post.setText("郵便番号");
		}
		return lbl_post;
	}
	/**
	 * set TextField Post
	 */
	private JTextField getSrpost() {
		if(srpost == null) {
			srpost = new JTextField();
			// Post code; required, checked by chkZip.
			srpost.setBounds(100, 140, 69, 24);
			srpost.enableInputMethods(false);
			srpost.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srpost.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srpost";
					srpost.setBackground(new Color(255,255,0));
					srpost.selectAll();
				}
				public void focusLost(FocusEvent e) {
					srpost.setBackground(new Color(255,255,255));
					if( itemName.equals("srpost") ) {
						if (chkZip() != 0) { return; }
					}
				}
			});
		}
		return srpost;
	}
	/**
	 * set Label Addr1
	 */
	private JLabel getLbladdr1() {
		if(lbl_addr1 == null) {
			lbl_addr1 = new JLabel();
			lbl_addr1.setBounds(20, 165, 79, 24);
			lbl_addr1.setHorizontalAlignment(JLabel.CENTER);
			lbl_addr1.setBackground(new Color(230,230,230));
			lbl_addr1.setOpaque(true);
			lbl_addr1.setBorder(new LineBorder(Color.BLACK));
			lbl_addr1.setText("住所１");
		}
		return lbl_addr1;
	}
	/**
	 * set TextField Addr1
	 */
	private JTextField getSraddr1() {
		if(sraddr1 == null) {
			sraddr1 = new JTextField();
			// First address line; required. The second line below is optional.
			sraddr1.setBounds(100, 165, 249,24);
			sraddr1.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			sraddr1.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "sraddr1";
					sraddr1.setBackground(new Color(255,255,0));
					sraddr1.selectAll();
				}
				public void focusLost(FocusEvent e) {
					sraddr1.setBackground(new Color(255,255,255));
					if( itemName.equals("sraddr1") ) {
						if (chkAddr1() != 0) { return; }
					}
				}
			});
		}
		return sraddr1;
	}
	/**
	 * set Label Addr2
	 */
	private JLabel getLbladdr2() {
		if(lbl_addr2 == null) {
			lbl_addr2 = new JLabel();
			lbl_addr2.setBounds(20, 190, 79, 24);
			lbl_addr2.setHorizontalAlignment(JLabel.CENTER);
			lbl_addr2.setBackground(new Color(230,230,230));
			lbl_addr2.setOpaque(true);
			lbl_addr2.setBorder(new LineBorder(Color.BLACK));
			lbl_addr2.setText("住所２");
		}
		return lbl_addr2;
	}
	/**
	 * set TextField Addr2
	 */
	private JTextField getSraddr2() {
		if(sraddr2 == null) {
			sraddr2 = new JTextField();
			sraddr2.setBounds(100, 190, 249,24);
			sraddr2.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			sraddr2.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "sraddr2";
					sraddr2.setBackground(new Color(255,255,0));
					sraddr2.selectAll();
				}
				public void focusLost(FocusEvent e) {
					sraddr2.setBackground(new Color(255,255,255));
					if( itemName.equals("sraddr2") ) {
						if (chkAddr2() != 0) { return; }
					}
				}
			});
		}
		return sraddr2;
	}
	/**
	 * set Label Tel
	 */
	private JLabel getLbltel() {
		if(lbl_tel == null) {
			lbl_tel = new JLabel();
			lbl_tel.setBounds(20, 215, 79, 24);
			lbl_tel.setHorizontalAlignment(JLabel.CENTER);
			lbl_tel.setBackground(new Color(230,230,230));
			lbl_tel.setOpaque(true);
			lbl_tel.setBorder(new LineBorder(Color.BLACK));
			lbl_tel.setText("電話番号");
		}
		return lbl_tel;
	}
	/**
	 * set TextField Tel
	 */
	private JTextField getSrtel() {
		if(srtel == null) {
			srtel = new JTextField();
			// Phone number; required. The fax field below runs the same checkTel but may be left
			// blank.
			srtel.setBounds(100, 215, 109, 24);
			srtel.enableInputMethods(false);
			srtel.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srtel.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srtel";
					srtel.setBackground(new Color(255,255,0));
					srtel.selectAll();
				}
				public void focusLost(FocusEvent e) {
					srtel.setBackground(new Color(255,255,255));
					if( itemName.equals("srtel") ) {
						if (chkTel() != 0) { return; }
					}
				}
			});
		}
		return srtel;
	}
	/**
	 * set Label Fax
	 */
	private JLabel getLblfax() {
		if(lbl_fax == null) {
			lbl_fax = new JLabel();
			lbl_fax.setBounds(20, 240, 79, 24);
			lbl_fax.setHorizontalAlignment(JLabel.CENTER);
			lbl_fax.setBackground(new Color(230,230,230));
			lbl_fax.setOpaque(true);
			lbl_fax.setBorder(new LineBorder(Color.BLACK));
			lbl_fax.setText("ＦＡＸ番号");
		}
		return lbl_fax;
	}
	/**
	 * set TextField Fax
	 */
	private JTextField getSrfax() {
		if(srfax == null) {
			srfax = new JTextField();
			srfax.setBounds(100, 240, 109, 24);
			srfax.enableInputMethods(false);
			srfax.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srfax.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srfax";
					srfax.setBackground(new Color(255,255,0));
					srfax.selectAll();
				}
				public void focusLost(FocusEvent e) {
					srfax.setBackground(new Color(255,255,255));
					if( itemName.equals("srfax") ) {
						if (chkFax() != 0) { return; }
					}
				}
			});
		}
		return srfax;
	}
	/**
	 * set Label Invoice
	 */
	private JLabel getLblinvoice() {
		if(lbl_invoice == null) {
			lbl_invoice = new JLabel();
			lbl_invoice.setBounds(20, 265, 79, 24);
			lbl_invoice.setHorizontalAlignment(JLabel.CENTER);
			lbl_invoice.setBackground(new Color(230,230,230));
			lbl_invoice.setOpaque(true);
			lbl_invoice.setBorder(new LineBorder(Color.BLACK));
			lbl_invoice.setText("ｲﾝﾎﾞｲｽ番号");
		}
		return lbl_invoice;
	}
	/**
	 * set TextField Invoice
	 */
	private JTextField getSrinvoice() {
		if(srinvoice == null) {
			srinvoice = new JTextField();
			// Invoice number; optional, checked by chkInvoice.
			srinvoice.setBounds(100, 265, 109, 24);
			srinvoice.enableInputMethods(false);
			srinvoice.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srinvoice.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srinvoice";
					srinvoice.setBackground(new Color(255,255,0));
					srinvoice.selectAll();
				}
				public void focusLost(FocusEvent e) {
					srinvoice.setBackground(new Color(255,255,255));
					if( itemName.equals("srinvoice") ) {
						if (chkInvoice() != 0) { return; }
					}
				}
			});
		}
		return srinvoice;
	}
	/**
	 * set Label Email
	 */
	private JLabel getLblemail() {
		if(lbl_email == null) {
			lbl_email = new JLabel();
			lbl_email.setBounds(20, 290, 79, 24);
			lbl_email.setHorizontalAlignment(JLabel.CENTER);
			lbl_email.setBackground(new Color(230,230,230));
			lbl_email.setOpaque(true);
			lbl_email.setBorder(new LineBorder(Color.BLACK));
			lbl_email.setText("Email");
		}
		return lbl_email;
	}
	/**
	 * set TextField Email
	 */
	private JTextField getSremail() {
		if(sremail == null) {
			sremail = new JTextField();
			// Email address; optional on its own, but chkHcukbn and chkSihkbn refuse an empty
			// address when either delivery combo is set to Email.
			sremail.setBounds(100, 290, 209, 24);
			sremail.enableInputMethods(false);
			sremail.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			sremail.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "sremail";
					sremail.setBackground(new Color(255,255,0));
					sremail.selectAll();
				}
				public void focusLost(FocusEvent e) {
					sremail.setBackground(new Color(255,255,255));
					if( itemName.equals("sremail") ) {
						if (chkEmail() != 0) { return; }
					}
				}
			});
		}
		return sremail;
	}
	/**
	 * set Label Url
	 */
	private JLabel getLblurl() {
		if(lbl_url == null) {
			lbl_url = new JLabel();
			lbl_url.setBounds(20, 315, 79, 24);
			lbl_url.setHorizontalAlignment(JLabel.CENTER);
			lbl_url.setBackground(new Color(230,230,230));
			lbl_url.setOpaque(true);
			lbl_url.setBorder(new LineBorder(Color.BLACK));
			lbl_url.setText("ﾎｰﾑﾍﾟｰｼﾞ");
		}
		return lbl_url;
	}
	/**
	 * set TextField Url
	 */
	private JTextField getSrurl() {
		if(srurl == null) {
			srurl = new JTextField();
			// Home page address; optional, checked by chkUrl.
			srurl.setBounds(100, 315, 209, 24);
			srurl.enableInputMethods(false);
			srurl.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srurl.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srurl";
					srurl.setBackground(new Color(255,255,0));
					srurl.selectAll();
				}
				public void focusLost(FocusEvent e) {
					srurl.setBackground(new Color(255,255,255));
					if( itemName.equals("srurl") ) {
						if (chkUrl() != 0) { return; }
					}
				}
			});
		}
		return srurl;
	}
	/**
	 * set JLabel Mailbmn
	 */
	private JLabel getLblmailbmn() {
		if(lbl_mailbmn == null) {
			lbl_mailbmn = new JLabel();
			lbl_mailbmn.setBounds(20, 340, 79, 24);
			lbl_mailbmn.setHorizontalAlignment(JLabel.CENTER);
			lbl_mailbmn.setBackground(new Color(230,230,230));
			lbl_mailbmn.setOpaque(true);
			lbl_mailbmn.setBorder(new LineBorder(Color.BLACK));
			lbl_mailbmn.setText("仕入先部署");
		}
		return lbl_mailbmn;
	}
	/**
	 * set TextField Mailbmn
	 */
	private JTextField getSrmailbmn() {
		if(srmailbmn == null) {
			srmailbmn = new JTextField();
			// Department; optional, checked by chkMailbmn.
			srmailbmn.setBounds(100, 340, 149, 24);
			srmailbmn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srmailbmn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srmailbmn";
					srmailbmn.setBackground(new Color(255,255,0));
					srmailbmn.selectAll();
				}
				public void focusLost(FocusEvent e) {
					srmailbmn.setBackground(new Color(255,255,255));
					if( itemName.equals("srmailbmn") ) {
						if (chkMailbmn() != 0) { return; }
					}
				}
			});
		}
		return srmailbmn;
	}
	/**
	 * set JLabel Mailto
	 */
	private JLabel getLblmailto() {
		if(lbl_mailto == null) {
			lbl_mailto = new JLabel();
			lbl_mailto.setBounds(250, 340, 79, 24);
			lbl_mailto.setHorizontalAlignment(JLabel.CENTER);
			lbl_mailto.setBackground(new Color(230,230,230));
			lbl_mailto.setOpaque(true);
			lbl_mailto.setBorder(new LineBorder(Color.BLACK));
			lbl_mailto.setText("担当者");
		}
		return lbl_mailto;
	}
	/**
	 * set TextField Mailto
	 */
	private JTextField getSrmailto() {
		if(srmailto == null) {
			srmailto = new JTextField();
			// Contact person; optional, checked by chkMailto.
			srmailto.setBounds(330, 340, 79, 24);
			srmailto.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srmailto.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srmailto";
					srmailto.setBackground(new Color(255,255,0));
					srmailto.selectAll();
				}
				public void focusLost(FocusEvent e) {
					srmailto.setBackground(new Color(255,255,255));
					if( itemName.equals("srmailto") ) {
						if (chkMailto() != 0) { return; }
					}
				}
			});
		}
		return srmailto;
	}
	/**
	 * set Label Zeikbn
	 */
	private JLabel getLblzeikbn() {
		if(lbl_zeikbn == null) {
			lbl_zeikbn = new JLabel();
			lbl_zeikbn.setBounds(20, 365, 79, 24);
			lbl_zeikbn.setHorizontalAlignment(JLabel.CENTER);
			lbl_zeikbn.setBackground(new Color(230,230,230));
			lbl_zeikbn.setOpaque(true);
			lbl_zeikbn.setBorder(new LineBorder(Color.BLACK));
			lbl_zeikbn.setText("税区分");
		}
		return lbl_zeikbn;
	}
	/**
	 * set ComboBox Zeikbn
	 */
	private JComboBox<String> getSrzeikbn() {
		if(srzeikbn == null) {
			srzeikbn = new JComboBox<>();
			// Tax class combo. Its action listener also fires on programmatic changes from
			// setDisplay and clearItem, so it filters by olzeikbn and itemName before querying.
			srzeikbn.setBounds(100, 365, 69, 24);
			srzeikbn.setBackground(new Color(255,255,255));
			srzeikbn.addItem("課税");
			srzeikbn.addItem("非課税");
			srzeikbn.setSelectedIndex(0);
			// Refuses a change of tax class while unpaid rows exist. Example: the record holds 課税,
			// so olzeikbn is 課税, and the user picks 非課税 while this combo has focus;
			// chkRuiskNoExist finds a row, the message is shown and the selection goes back to 課税.
			srzeikbn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String strName;
					// Never null here: the combo always holds its two items and one of them is
					// selected.
					strName = srzeikbn.getSelectedItem().toString();
					// olzeikbn holds the tax class stored in the current record.
					// When setSelectedItem reverts the combo box below, the listener fires again.
					// It returns here because the text now equals olzeikbn, so the revert does not
					// loop.
					if (strName.equals(olzeikbn)) { return; }
					// Only a user change counts: itemName equals srzeikbn only while this combo
					// has focus. The code must be filled because chkRuiskNoExist parses it into
					// the query.
					if( itemName.equals("srzeikbn") && srcode.getText().length() != 0 ) {
						if ( chkRuiskNoExist() != 0 ) {
							String msg = "未支払データが存在します。"
									+ "\n "
									+"消費税区分は変更できません。";
							JOptionPane.showMessageDialog(
									null
									,msg
									,"確認"
									,JOptionPane.INFORMATION_MESSAGE
							);
							srzeikbn.setSelectedItem(olzeikbn);
						}
					}
				}
			});
			srzeikbn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srzeikbn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srzeikbn";
					srzeikbn.setBackground(new Color(255,255,0));
				}
				public void focusLost(FocusEvent e) {
					srzeikbn.setBackground(new Color(255,255,255));
					if( itemName.equals("srzeikbn") ) {
						if (chkZeikbn() != 0) { return; }
					}
				}
			});
		}
		return srzeikbn;
	}
	/**
	 * set JButton Sih_btn
	 */
	private JButton getSih_btn() {
		if(sih_btn == null) {
			sih_btn = new JButton();
			// Opens the pay-to inquiry. Not focusable, and enabled only while srsihcd has focus.
			sih_btn.setBounds(20, 390, 79, 24);
			sih_btn.setText("支払先");
			sih_btn.setFocusable(false);
			sih_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// When the inquiry window takes focus, srsihcd's focusLost sees this marker
					// and skips chkSihcd on the value being replaced.
					itemName = "btnsih";
					// With modal true, the next line runs only after the inquiry window closes.
					new Gyom0220INQ(dialog,"仕入先照会(Gyom0220INQ)",true);
					// Copies whatever the inquiry left in its static sv_srcode.
					srsihcd.setText(Gyom0220INQ.sv_srcode);
					// Returning focus re-arms itemName and sih_btn through focusGained; the copied
					// code is validated when the user leaves the field or presses Enter.
					srsihcd.requestFocusInWindow();
				}
			});
		}
		return sih_btn;
	}
	/**
	 * set TextField Sihcd
	 */
	private JTextField getSrsihcd() {
		// Pay-to code; blank is allowed and is stored as the supplier's own code.
		if(srsihcd == null) {
			srsihcd = new JTextField();
			srsihcd.setBounds(100, 390, 69, 24);
			srsihcd.enableInputMethods(false);
			srsihcd.setHorizontalAlignment(JTextField.RIGHT);
			srsihcd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srsihcd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srsihcd";
					// The inquiry button is usable only while this field has focus and is disabled
					// again on focus loss.
					sih_btn.setEnabled(true);
					srsihcd.setBackground(new Color(255,255,0));
					srsihcd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					srsihcd.setBackground(new Color(255,255,255));
					sih_btn.setEnabled(false);
					if( itemName.equals("srsihcd") ) {
						if (chkSihcd() != 0) { return; }
					}
				}
			});
		}
		return srsihcd;
	}
	/**
	 * set TextField Sihnam
	 */
	private JTextField getSrsihnam() {
		if(srsihnam == null) {
			srsihnam = new JTextField();
			srsihnam.setBounds(170, 390, 249, 24);
			// Grey, non-focusable and filled only by setDisplay, readSihname and chkSihcd.
			srsihnam.setBackground(new Color(240,240,240));
			srsihnam.setFocusable(false);
		}
		return srsihnam;
	}
	/**
	 * set Label Sime1
	 */
	private JLabel getLblsime1() {
		if(lbl_sime1 == null) {
			lbl_sime1 = new JLabel();
			lbl_sime1.setBounds(20, 415, 79, 24);
			lbl_sime1.setHorizontalAlignment(JLabel.CENTER);
			lbl_sime1.setBackground(new Color(230,230,230));
			lbl_sime1.setOpaque(true);
			lbl_sime1.setBorder(new LineBorder(Color.BLACK));
			lbl_sime1.setText("締日");
		}
		return lbl_sime1;
	}
	/**
	 * set ComboBox Sime1
	 */
	private JComboBox<String> getSrsime1() {
		if(srsime1 == null) {
			srsime1 = new JComboBox<>();
			srsime1.setBounds(100, 415, 49, 24);
			// The day list is filled before any listener is added, so no handler sees the items
			// being added.
			srsime1.setBackground(new Color(255,255,255));
			// ＣＯＭＢＯ Ｂｏｘに締日の設定
			setCboSime1();
			// Selecting index 0 needs at least one item from setCboSime1. If the SIMES row is
			// missing, holds only zeros, or cannot be read, the combo box is empty and nothing is
			// selected.
			if(srsime1.getItemCount() > 0) {
				srsime1.setSelectedIndex(0);
			}
			srsime1.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srsime1.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srsime1";
					srsime1.setBackground(new Color(255,255,0));
				}
				public void focusLost(FocusEvent e) {
					srsime1.setBackground(new Color(255,255,255));
					if( itemName.equals("srsime1") ) {
						if (chkSime1() != 0) { return; }
					}
				}
			});
		}
		return srsime1;
	}
	/**
	 * set Label Sihrai
	 */
	private JLabel getLblsihrai() {
		if(lbl_sihrai == null) {
			lbl_sihrai = new JLabel();
			lbl_sihrai.setBounds(20, 440, 79, 24);
			lbl_sihrai.setHorizontalAlignment(JLabel.CENTER);
			lbl_sihrai.setBackground(new Color(230,230,230));
			lbl_sihrai.setOpaque(true);
			lbl_sihrai.setBorder(new LineBorder(Color.BLACK));
			lbl_sihrai.setText("支払日");
		}
		return lbl_sihrai;
	}
	/**
	 * set TextField Sihrai
	 */
	private JTextField getSrsihrai() {
		if(srsihrai == null) {
			srsihrai = new JTextField();
			// Payment day; required and checked by chkSihrai.
			srsihrai.setBounds(100, 440, 49, 24);
			srsihrai.enableInputMethods(false);
			srsihrai.setHorizontalAlignment(JTextField.RIGHT);
			srsihrai.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srsihrai.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srsihrai";
					srsihrai.setBackground(new Color(255,255,0));
					srsihrai.selectAll();
				}
				public void focusLost(FocusEvent e) {
					srsihrai.setBackground(new Color(255,255,255));
					if( itemName.equals("srsihrai") ) {
						if (chkSihrai() != 0) { return; }
					}
				}
			});
		}
		return srsihrai;
	}
	/**
	 * set Label Sirkin
	 */
	private JLabel getLblsirkin() {
		if(lbl_sirkin == null) {
			lbl_sirkin = new JLabel();
			lbl_sirkin.setBounds(20, 465, 79, 24);
			lbl_sirkin.setHorizontalAlignment(JLabel.CENTER);
			lbl_sirkin.setBackground(new Color(230,230,230));
			lbl_sirkin.setOpaque(true);
			lbl_sirkin.setBorder(new LineBorder(Color.BLACK));
			lbl_sirkin.setText("金額端数");
		}
		return lbl_sirkin;
	}
	/**
	 * set ComboBox Sirkin
	 */
	private JComboBox<String> getCmbsirkin() {
		if(srsirkin == null) {
			srsirkin = new JComboBox<>();
			// Rounding choices 切捨て, 四捨五入 and 切上げ sit at indexes 0 to 2; that index is what gets
			// stored.
			srsirkin.setBounds(100, 465, 79, 24);
			srsirkin.setBackground(new Color(255,255,255));
			srsirkin.addItem("切捨て");
			srsirkin.addItem("四捨五入");
			srsirkin.addItem("切上げ");
			srsirkin.setSelectedIndex(0);
			srsirkin.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srsirkin.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srsirkin";
					srsirkin.setBackground(new Color(255,255,0));
				}
				public void focusLost(FocusEvent e) {
					srsirkin.setBackground(new Color(255,255,255));
					if( itemName.equals("srsirkin") ) {
						if (chkSirkin() != 0) { return; }
					}
				}
			});
		}
		return srsirkin;
	}
	/**
	 * set Label Hcukbn
	 */
	private JLabel getLblhcukbn() {
		if(lbl_hcukbn == null) {
			lbl_hcukbn = new JLabel();
			lbl_hcukbn.setBounds(20, 490, 79, 24);
			lbl_hcukbn.setHorizontalAlignment(JLabel.CENTER);
			lbl_hcukbn.setBackground(new Color(230,230,230));
			lbl_hcukbn.setOpaque(true);
			lbl_hcukbn.setBorder(new LineBorder(Color.BLACK));
			lbl_hcukbn.setText("発注書");
		}
		return lbl_hcukbn;
	}
	/**
	 * set ComboBox Hcukbn
	 */
	private JComboBox<String> getSrhcukbn() {
		if(srhcukbn == null) {
			srhcukbn = new JComboBox<>();
			srhcukbn.setBounds(100, 490, 79, 24);
			srhcukbn.setBackground(new Color(255,255,255));
			srhcukbn.addItem("印刷");
			srhcukbn.addItem("Email");
			srhcukbn.setSelectedIndex(0);
			srhcukbn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srhcukbn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srhcukbn";
					srhcukbn.setBackground(new Color(255,255,0));
				}
				public void focusLost(FocusEvent e) {
					srhcukbn.setBackground(new Color(255,255,255));
					if( itemName.equals("srhcukbn") ) {
						if (chkHcukbn() != 0) { return; }
					}
				}
			});
		}
		return srhcukbn;
	}
	/**
	 * set Label Sihkbn
	 */
	private JLabel getLblsihkbn() {
		if(lbl_sihkbn == null) {
			lbl_sihkbn = new JLabel();
			lbl_sihkbn.setBounds(20, 515, 79, 24);
			lbl_sihkbn.setHorizontalAlignment(JLabel.CENTER);
			lbl_sihkbn.setBackground(new Color(230,230,230));
			lbl_sihkbn.setOpaque(true);
			lbl_sihkbn.setBorder(new LineBorder(Color.BLACK));
			lbl_sihkbn.setText("支払明細書");
		}
		return lbl_sihkbn;
	}
	/**
	 * set ComboBox Sihkbn
	 */
	private JComboBox<String> getSrsihkbn() {
		if(srsihkbn == null) {
			srsihkbn = new JComboBox<>();
			// Same two choices as srhcukbn, index 0 印刷 and index 1 Email.
			srsihkbn.setBounds(100, 515, 79, 24);
			srsihkbn.setBackground(new Color(255,255,255));
			srsihkbn.addItem("印刷");
			srsihkbn.addItem("Email");
			srsihkbn.setSelectedIndex(0);
			srsihkbn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					if( checkItem() == 0 ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			srsihkbn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srsihkbn";
					srsihkbn.setBackground(new Color(255,255,0));
				}
				public void focusLost(FocusEvent e) {
					srsihkbn.setBackground(new Color(255,255,255));
					if( itemName.equals("srsihkbn") ) {
						if (chkSihkbn() != 0) { return; }
					}
				}
			});
		}
		return srsihkbn;
	}
	/**
	 * set Label Msg
	 */
	private JLabel getLblmsg() {
		if(lbl_msg == null) {
			lbl_msg = new JLabel();
			// Spans the dialog width under the last row and shows check messages in red bold text.
			lbl_msg.setBounds(20, 540, 429, 19);
			lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}
	/**
	 * set JButton Cancel
	 */
	private JButton getCan_btn() {
		if(can_btn == null) {
			can_btn = new JButton();
			// Cancel. Enter and click both call cancelRtn with the current grp.
			can_btn.setBounds(390, 560, 100, 30);
			can_btn.setText("取　消");
			can_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					itemName = "btncan";
					cancelRtn(grp);
				}
			});
			can_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btncan";
					cancelRtn(grp);
				}
			});
			can_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Red text marks the button that has focus; focusLost restores the
					// look-and-feel color.
					can_btn.setForeground(new Color(255,0,0));
				}
				public void focusLost(FocusEvent e) {
					can_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return can_btn;
	}
	/**
	 * set JButton Update
	 */
	private JButton getUpt_btn() {
		if(upt_btn == null) {
			upt_btn = new JButton();
			// Update. In G98 and G99 setGroup focuses it, so Enter confirms the write.
			upt_btn.setBounds(230, 560, 100, 30);
			upt_btn.setText("更　新");
			upt_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if( e.getKeyCode() != KeyEvent.VK_ENTER ) { return; }
					itemName = "btnupt";
					// updateRtn resets the form to G01, but the dialog is hidden and disposed
					// right after, so each dialog closes after its first update.
					updateRtn();
					setVisible(false);
					dispose();
				}
			});
			upt_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnupt";
					updateRtn();
					setVisible(false);
					dispose();
				}
			});
			upt_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					upt_btn.setForeground(new Color(255,0,0));
				}
				public void focusLost(FocusEvent e) {
					upt_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return upt_btn;
	}
	/**
	 *   field clear
	 */
	private void initClear() {
		// Nulls every input widget so the getters in setItem build new ones; this matters most for
		// the static srcode and srsihcd.
		srcode = null;
		srname = null;
		srkeisyo = null;
		srkana = null;
		srryk = null;
		srpost = null;
		sraddr1 = null;
		sraddr2 = null;
		srtel = null;
		srfax = null;
		srinvoice = null;
		sremail = null;
		srurl = null;
		srmailbmn = null;
		srmailto = null;
		srzeikbn = null;
		srsihcd = null;
		srsihnam = null;
		srsime1 = null;
		srsihrai = null;
		srsirkin = null;
		srhcukbn = null;
		srsihkbn = null;
		// null never equals a combo item, so until a record is loaded the tax listener does not
		// return early.
		olzeikbn = null;
	}
	/**
	 * set item from location
	 */
	private void setItem() {
		//   JLabel
		c.add(getLblcode());
		c.add(getLblname());
		c.add(getLblkeisyo());
		c.add(getLblkana());
		c.add(getLblryk());
		c.add(getLblpost());
		c.add(getLbladdr1());
		c.add(getLbladdr2());
		c.add(getLbltel());
		c.add(getLblfax());
		c.add(getLblinvoice());
		c.add(getLblemail());
		c.add(getLblurl());
		c.add(getLblmailbmn());
		c.add(getLblmailto());
		c.add(getLblzeikbn());
		c.add(getLblsime1());
		c.add(getLblsihrai());
		c.add(getLblsirkin());
		c.add(getLblhcukbn());
		c.add(getLblsihkbn());
		c.add(getLblmsg());
		// JButton
		c.add(getEnd_btn(),null);
		c.add(getSih_btn(),null);
		c.add(getCan_btn(),null);
		c.add(getUpt_btn(),null);
		// JTextField
		c.add(getSrcode(),null);
		c.add(getSrname(),null);
		c.add(getSrkeisyo(),null);
		c.add(getSrkana(),null);
		c.add(getSrryk(),null);
		c.add(getSrpost(),null);
		c.add(getSraddr1(),null);
		c.add(getSraddr2(),null);
		c.add(getSrtel(),null);
		c.add(getSrfax(),null);
		c.add(getSrinvoice(),null);
		c.add(getSremail(),null);
		c.add(getSrurl(),null);
		c.add(getSrmailbmn(),null);
		c.add(getSrmailto(),null);
		c.add(getSrzeikbn(),null);
		c.add(getSrhcukbn(),null);
		c.add(getSrsihkbn(),null);
		c.add(getSrsihcd(),null);
		c.add(getSrsihnam(),null);
		c.add(getSrsime1(),null);
		c.add(getSrsihrai(),null);
		// Every widget now exists, which the record load that follows needs, because setDisplay
		// writes into every field.
		c.add(getCmbsirkin(),null);
		// field write
		readSirnam(mintCode);
	}
	/**
	 *  clear data from form
	 */
	private void clearItem() {
		// Reset to empty, not null, before the combos are reset below; the tax listener then
		// compares against a value no item has.
		olzeikbn = "";
		srcode.setText(null);
		srname.setText(null);
		srkeisyo.setSelectedIndex(0);
		srkana.setText(null);
		srryk.setText(null);
		srpost.setText(null);
		sraddr1.setText(null);
		sraddr2.setText(null);
		srtel.setText(null);
		srfax.setText(null);
		srinvoice.setText(null);
		sremail.setText(null);
		srurl.setText(null);
		srmailbmn.setText(null);
		srmailto.setText(null);
		srzeikbn.setSelectedIndex(0);
		srhcukbn.setSelectedIndex(0);
		srsihkbn.setSelectedIndex(0);
		srsihcd.setText(null);
		srsihnam.setText(null);
		// The day list can be empty, and setSelectedIndex(0) on an empty combo would throw.
		if(srsime1.getItemCount() > 0) {
			srsime1.setSelectedIndex(0);
		}
		srsihrai.setText(null);
		srsirkin.setSelectedIndex(0);
	}
	/**
	 *   Lock All object
	 */
	private void lockAll() {
		// JButton
		end_btn.setEnabled(false);
		// Disables every button and makes every input non-focusable; the combos are also disabled
		// because a non-focusable combo can still be opened with the mouse.
		sih_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);
		// JTextField
		srcode.setFocusable(false);
		srname.setFocusable(false);
		srkeisyo.setFocusable(false);
		srryk.setFocusable(false);
		srkana.setFocusable(false);
		srpost.setFocusable(false);
		sraddr1.setFocusable(false);
		sraddr2.setFocusable(false);
		srtel.setFocusable(false);
		srfax.setFocusable(false);
		srinvoice.setFocusable(false);
		sremail.setFocusable(false);
		srurl.setFocusable(false);
		srmailbmn.setFocusable(false);
		srmailto.setFocusable(false);
		srzeikbn.setFocusable(false);
		srsihcd.setFocusable(false);
		srsihrai.setFocusable(false);
		srhcukbn.setFocusable(false);
		srsihkbn.setFocusable(false);
		srsime1.setFocusable(false);
		srsirkin.setFocusable(false);
		// Text fields are only made non-focusable, so they stay readable while locked.
		srkeisyo.setEnabled(false);
		srzeikbn.setEnabled(false);
		srhcukbn.setEnabled(false);
		srsihkbn.setEnabled(false);
		srsime1.setEnabled(false);
		srsirkin.setEnabled(false);
	}
	/**
	 *   Set Action From Location
	 */
	private void setGroup(String lnk_grp) {
		// All Lock
		lockAll();
		// UnLock
		if(lnk_grp.equals("G01")) {
			// JButton
			end_btn.setEnabled(true);
			// JTextField
			srcode.setFocusable(true);
			// G01, entry for a new record: every input is unlocked, including the code, and focus
			// starts on the code. Cancel and update stay locked until a check passes.
			srname.setFocusable(true);
			srkeisyo.setFocusable(true);
			srryk.setFocusable(true);
			srkana.setFocusable(true);
			srpost.setFocusable(true);
			sraddr1.setFocusable(true);
			sraddr2.setFocusable(true);
			srtel.setFocusable(true);
			srfax.setFocusable(true);
			srinvoice.setFocusable(true);
			sremail.setFocusable(true);
			srurl.setFocusable(true);
			srmailbmn.setFocusable(true);
			srmailto.setFocusable(true);
			srzeikbn.setFocusable(true);
			srsihcd.setFocusable(true);
			srsime1.setFocusable(true);
			srsihrai.setFocusable(true);
			srhcukbn.setFocusable(true);
			srsihkbn.setFocusable(true);
			srsirkin.setFocusable(true);
			srkeisyo.setEnabled(true);
			srzeikbn.setEnabled(true);
			srsime1.setEnabled(true);
			srhcukbn.setEnabled(true);
			srsihkbn.setEnabled(true);
			srsirkin.setEnabled(true);
			// focus set
			srcode.requestFocusInWindow();
		}
		// G02, modify: like G01 except the code stays locked, so the record key cannot change;
		// cancel is usable but not focusable.
		if(lnk_grp.equals("G02")) {
			// JButton
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			// Not focusable, so moving through the fields never stops on cancel.
			can_btn.setFocusable(false);
			// JTextField
			srname.setFocusable(true);
			srkeisyo.setFocusable(true);
			srryk.setFocusable(true);
			srkana.setFocusable(true);
			srpost.setFocusable(true);
			sraddr1.setFocusable(true);
			sraddr2.setFocusable(true);
			srtel.setFocusable(true);
			srfax.setFocusable(true);
			srinvoice.setFocusable(true);
			sremail.setFocusable(true);
			srurl.setFocusable(true);
			srmailbmn.setFocusable(true);
			srmailto.setFocusable(true);
			srzeikbn.setFocusable(true);
			srsihcd.setFocusable(true);
			srsime1.setFocusable(true);
			srsihrai.setFocusable(true);
			srhcukbn.setFocusable(true);
			srsihkbn.setFocusable(true);
			srsirkin.setFocusable(true);
			srkeisyo.setEnabled(true);
			srzeikbn.setEnabled(true);
			srsime1.setEnabled(true);
			srhcukbn.setEnabled(true);
			srsihkbn.setEnabled(true);
			srsirkin.setEnabled(true);
			// focus set
			srname.requestFocusInWindow();
		}
		// G98, delete confirmation: chkCode re-reads the record, shows it and refuses codes that
		// are missing or still referenced. On failure only the close button is left; on success
		// cancel and update are enabled and focus goes to update.
		if(lnk_grp.equals("G98")) {
			if(chkCode() != 0) {
				// JButton
				end_btn.setEnabled(true);
				return;
			}
			// JButton
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			// focus set
			upt_btn.requestFocusInWindow();
		}
		// G99, after a passed check: only cancel and update are enabled, and every field and the
		// close button stay locked until one of them is pressed.
		if(lnk_grp.equals("G99")) {
			// JButton
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			// focus set
			upt_btn.requestFocusInWindow();
		}
	}
	/**
	 *   cancel Routine
	 */
	private void cancelRtn(String lnk_grp) {
		// Clears the last message, then returns to the group that matches the one passed in.
		lbl_msg.setText("");
		if(lnk_grp.equals("G01")) {
			// Add entry: blank the form and start again from the code.
			clearItem();
			grp = "G01";
			setGroup(grp);
			return;
		}
		if(lnk_grp.equals("G02")) {
			// Modify: re-reads the record, dropping edits. srcode is locked in G02, so it still
			// holds the loaded code and parses.
			readSirnam(Integer.parseInt(srcode.getText()));
			grp = "G02";
			setGroup(grp);
			return;
		}
		if(lnk_grp.equals("G98")) {
			// Delete confirmation: re-runs the G98 check and redisplays the record.
			grp = "G98";
			setGroup(grp);
			return;
		}
		if(lnk_grp.equals("G99")) {
			// After a passed check the return target depends on mode: del blanks the form and goes
			// to G01, add goes to G01 keeping what was typed, and mdy goes to G02 keeping the
			// edits.
			if(mstrMode.equals("del")) {
				clearItem();
				grp = "G01";
				setGroup(grp);
			} else if(mstrMode.equals("add")) {
				grp = "G01";
				setGroup(grp);
			} else {
				grp = "G02";
				setGroup(grp);
			}
			return;
		}
	}
	/**
	 *   update Routine
	 */
	private void updateRtn() {
		// Writes by mode; each write opens its own transaction. All three paths blank the form and
		// return to G01, and the button handler then closes the dialog.
		if(mstrMode.equals("add")) {
			// data write
			insertData();
			// clear field
			clearItem();
			grp = "G01";
			setGroup(grp);
		}
		if(mstrMode.equals("mdy")) {
			// data write
			updateData();
			// clear field
			clearItem();
			grp = "G01";
			setGroup(grp);
		}
		if(mstrMode.equals("del")) {
			// data write
			deleteData();
			// clear field
			clearItem();
			grp = "G01";
			setGroup(grp);
		}
	}
	/**
	 *   field read from supply location
	 */
	private boolean readSirnam(int pintSircd) {
		// DB Access
		try {
			// A new DbSirnam per call; finally closes it whether or not the read succeeded.
			dbSirnam = new DbSirnam();
			dtSirnam = null;
			// sr name read
			dtSirnam = dbSirnam.readRandom_code(pintSircd,prgname);
			// read to display
			if(dtSirnam != null) {
				// Runs only when a record was found; a null result leaves the fields as built.
				setDisplay(dtSirnam);
			}
		}
		catch(SQLException e) {
			// 00  err  0000::データベース異常
			String msg = "データベース異常";
			// Errors are logged without SQL text, and the fields stay as they were.
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
			return true;
		}
		finally {
			// close
			dbSirnam.closeDB(prgname);
		}
		return true;
	}
	/**
	 *   check Routine Rtncode==0 is True
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		// Converts an ItemCheck result to 0 or 1 and mirrors its message into lbl_msg; a zero code
		// also clears any older message.
		int rtncode = 0;
		if(lnkobj.getRtncode() == 0) {
			// clear msg
			lbl_msg.setText("");
			rtncode = 0;
		}
		else {
			// set msg
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}
	/**
	 * supcod input check<br>
	 */
	private int chkCode() {
		// input
		if(srcode.getText().length() != 0) {
			// The format check runs first, so parseInt on the next line only sees text that
			// checkIntPls5 accepted.
			if(setRtnCode(itemCheck.checkIntPls5(srcode.getText(),"仕入先コード")) != 0) { return 1; }
			// checkSirnam writes its own message, so a false result just returns 1.
			if(!checkSirnam(Integer.parseInt(srcode.getText()))) { return 1; }
		}
		// space input
		else {
			// A blank code is refused in every mode.
			itemCheck = new ItemCheck(1,"仕入先コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		// clear
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * portion name check<br>
	 */
	private boolean checkSirnam(int pintSircd) {
		// Decides by mode whether the code is usable. Found: add refuses it, mdy shows the record,
		// del shows it and refuses when chkDataNoExist finds rows. Not found: add accepts it, mdy
		// and del refuse it. Example: code 120 already on file in add mode returns false with the
		// 登録済 message.
		try {
			dbSirnam = new DbSirnam();
			dtSirnam = null;
			dtSirnam = dbSirnam.readRandom_code(pintSircd,prgname);
			// data read
			if(dtSirnam != null) {
				// insert mode
				if(mstrMode.equals("add")) {
					itemCheck = new ItemCheck(1,"仕入先コード　登録済。");
					setRtnCode(itemCheck);
					return false;
				}
				// get data
				setDisplay(dtSirnam);
				// delete check
				if(mstrMode.equals("del")) {
					// The record is shown before this test, so it stays on screen even when the
					// delete is refused.
					if(chkDataNoExist() != 0) {
						// err
						itemCheck = new ItemCheck(1,"取引データ・発注データが存在します。");
						setRtnCode(itemCheck);
						return false;
					}
				}
			}
			else {
				if(mstrMode.equals("mdy") || mstrMode.equals("del")) {
					itemCheck = new ItemCheck(1,"仕入先コード　未登録。");
					setRtnCode(itemCheck);
					return false;
				}
			}
		}
		catch(SQLException e) {
			// 00  err  0000::データベース異常
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
			// A database error returns false, so chkCode refuses the code.
			itemCheck = new ItemCheck(1,msg);
			setRtnCode(itemCheck);
			return false;
		}
		finally {
			// close
			dbSirnam.closeDB(prgname);
		}
		// true covers a found record in mdy or del mode and a free code in add mode.
		return true;
	}
	/**
	 * set display location from database
	 */
	private void setDisplay(ResultSet dtSirnam)
			throws java.sql.SQLException
	{
		// previous txt
		olzeikbn = srzeikbn.getItemAt(dtSirnam.getInt("sr_zeikbn"));
		// olzeikbn was taken on the line above, before any field is written. It holds the tax
		// class stored in this record, and the srzeikbn listener compares against it.
		srcode.setText(Integer.toString(dtSirnam.getInt("sr_code")));
		// Fills every field from the current row. Combos that store an index are set by index, so
		// sr_zeikbn, sr_hcukbn and sr_sihkbn must be 0 or 1 and sr_haskbn 0 to 2, or
		// setSelectedIndex throws.
		srname.setText(dtSirnam.getString("sr_name"));
		srkeisyo.setSelectedItem(dtSirnam.getString("sr_keisyo"));
		srryk.setText(dtSirnam.getString("sr_ryk"));
		srkana.setText(dtSirnam.getString("sr_kana"));
		srpost.setText(dtSirnam.getString("sr_post"));
		sraddr1.setText(dtSirnam.getString("sr_addr1"));
		sraddr2.setText(dtSirnam.getString("sr_addr2"));
		srtel.setText(dtSirnam.getString("sr_tel"));
		srfax.setText(dtSirnam.getString("sr_fax"));
		srinvoice.setText(dtSirnam.getString("sr_invoice"));
		sremail.setText(dtSirnam.getString("sr_email"));
		srurl.setText(dtSirnam.getString("sr_url"));
		srmailbmn.setText(dtSirnam.getString("sr_mailbmn"));
		srmailto.setText(dtSirnam.getString("sr_mailto"));
		// The tax listener fires here, but the selected text now equals olzeikbn, so it returns at
		// once.
		srzeikbn.setSelectedIndex(dtSirnam.getInt("sr_zeikbn"));
		srhcukbn.setSelectedIndex(dtSirnam.getInt("sr_hcukbn"));
		srsihkbn.setSelectedIndex(dtSirnam.getInt("sr_sihkbn"));
		// Selected by text; a day not in the list leaves the current selection unchanged.
		srsime1.setSelectedItem(Integer.toString(dtSirnam.getInt("sr_sime1")));
		srsihrai.setText(Integer.toString(dtSirnam.getInt("sr_sihrai")));
		srsirkin.setSelectedIndex(dtSirnam.getInt("sr_haskbn"));
		//  支払先マスターの読込
		int sv_sircod = Integer.parseInt(srcode.getText());
		int sv_sihcod = dtSirnam.getInt("sr_sihcod");
		// When the pay-to code equals the supplier's own code, srsihcd and srsihnam are
		// cleared. This mirrors insertData, which stores a pay-to code of 0 as the supplier's own
		// code. Example: code 120 with sr_sihcod 120 leaves srsihcd blank. sr_sihcod 300 shows
		// 300 and the name of record 300.
		if(sv_sircod != sv_sihcod) {
			srsihcd.setText(Integer.toString(sv_sihcod));
			// Reuses the caller's open dbSirnam; that caller's finally block closes it.
			dtData = dbSirnam.readRandom_code(sv_sihcod,prgname);
			if (dtData != null) {
				// A missing pay-to record shows a blank name but keeps the code.
				srsihnam.setText(dtData.getString("sr_name"));
			} else {
				srsihnam.setText("");
			}
		} else {
			srsihcd.setText("");
			srsihnam.setText("");
		}
	}
	/**
	 * portion name input check<br>
	 */
	private int chkName() {
		// input
		if(srname.getText().length() != 0) {
			// Required; non-blank text must pass checkStrFul20.
			if(setRtnCode(itemCheck.checkStrFul20(srname.getText(),"仕入先名")) != 0) { return 1; }
		}
		// space input
		else {
			itemCheck = new ItemCheck(1,"仕入先名は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
		// clear
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * portion keisyo input check<br>
	 */
	private int chkKeisyo() {
		// combobox box list -> no input check
		// clear
		return 0;
	}
	/**
	 * portion ryaku name input check<br>
	 */
	private int chkRyk() {
		// input
		if(srryk.getText().length() != 0) {
			// Optional: blank passes, and filled text must pass checkStrFul10.
			if(setRtnCode(itemCheck.checkStrFul10(srryk.getText(),"略名")) != 0) { return 1; }
		}
		// clear
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * portion name kana check<br>
	 */
	private int chkKana() {
		// input
		if(srkana.getText().length() != 0) {
			// Optional, unlike the name; filled text must pass checkStrHlf30.
			if(setRtnCode(itemCheck.checkStrHlf30(srkana.getText(),"カナ名")) != 0) { return 1; }
		}
		// clear
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * portion post no input check<br>
	 */
	private int chkZip() {
		// input
		if(srpost.getText().length() != 0) {
			// Required; checkPost decides the accepted format.
			if(setRtnCode(itemCheck.checkPost(srpost.getText(),"郵便番号")) != 0) { return 1; }
		}
		// space input
		else {
			itemCheck = new ItemCheck(1,"郵便番号は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
		// clear
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * portion addr1 input check<br>
	 */
	private int chkAddr1() {
		// input
		if(sraddr1.getText().length() != 0) {
			// Required, with the same checkStrFul20 as the name.
			if(setRtnCode(itemCheck.checkStrFul20(sraddr1.getText(),"住所１")) != 0) { return 1; }
		}
		// space input
		else {
			itemCheck = new ItemCheck(1,"住所１は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
		// clear
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * portion addr2 input check<br>
	 */
	private int chkAddr2() {
		// input
		if(sraddr2.getText().length() != 0) {
			// Optional second line; blank passes.
			if(setRtnCode(itemCheck.checkStrFul20(sraddr2.getText(),"住所２")) != 0) { return 1; }
		}
		// clear
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * portion tel input check<br>
	 */
	private int chkTel() {
		// input
		if(srtel.getText().length() != 0) {
			// Required; checkTel decides the accepted format.
			if(setRtnCode(itemCheck.checkTel(srtel.getText(),"電話番号")) != 0) { return 1; }
		}
		// space input
		else {
			itemCheck = new ItemCheck(1,"電話番号は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
		// clear
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * portion fax input check<br>
	 */
	private int chkFax() {
		// input
		if(srfax.getText().length() != 0) {
			// Optional, with the same checkTel as the phone number.
			if(setRtnCode(itemCheck.checkTel(srfax.getText(),"FAX番号")) != 0) { return 1; }
		}
		// clear
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * portion invoice input check<br>
	 */
	private int chkInvoice() {
		// input
		if(srinvoice.getText().length() != 0) {
			// Optional; filled text must pass checkStrHlf13.
			if(setRtnCode(itemCheck.checkStrHlf13(srinvoice.getText(),"ｲﾝﾎﾞｲｽ番号")) != 0) { return 1; }
		}
		// clear
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * portion mailbmn input check<br>
	 */
	private int chkMailbmn() {
		// input
		if(srmailbmn.getText().length() != 0) {
			// Optional; filled text must pass checkStr30.
			if(setRtnCode(itemCheck.checkStr30(srmailbmn.getText(),"仕入先部門")) != 0) { return 1; }
		}
		// clear
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * portion mailto input check<br>
	 */
	private int chkMailto() {
		// input
		if(srmailto.getText().length() != 0) {
			// Optional; filled text must pass checkStr20.
			if(setRtnCode(itemCheck.checkStr20(srmailto.getText(),"仕入先担当者")) != 0) { return 1; }
		}
		// clear
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * portion email input check<br>
	 */
	private int chkEmail() {
		// input
		if(sremail.getText().length() != 0) {
			// Optional; the delivery combos add their own rule that Email needs an address.
			if(setRtnCode(itemCheck.checkEmail(sremail.getText(),"Email")) != 0) { return 1; }
		}
		// clear
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * portion URL input check<br>
	 */
	private int chkUrl() {
		// input
		if(srurl.getText().length() != 0) {
			// Optional; filled text must pass checkStr60.
			if(setRtnCode(itemCheck.checkStr60(srurl.getText(),"ＵＲＬ")) != 0) { return 1; }
		}
		// clear
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * portion zeikbn input check<br>
	 */
	private int chkZeikbn() {
		// combobox box list -> no input check
		// clear
		return 0;
	}
	/**
	 * portion zeitmg input check<br>
	 */
	private int chkZeitmg() {
		// combobox box list -> no input check
		// clear
		return 0;
	}
	/**
	 * portion zeirnd input check<br>
	 */
	private int chkZeirnd() {
		// combobox box list -> no input check
		// clear
		return 0;
	}
	/**
	 * portion tankbn input check<br>
	 */
	private int chkTankbn() {
		// combobox box list -> no input check
		// clear
		return 0;
	}
	/**
	 * portion hcukbn input check<br>
	 */
	private int chkHcukbn() {
		// Email selected requires an email address
		if (srhcukbn.getSelectedIndex() == 1 && sremail.getText().length() == 0) {
			// Example: srhcukbn at index 1 (Email) with a blank email field returns 1; index 0
			// always passes. The message goes to lbl_msg, but unlike most checks in checkItem no
			// field is focused.
			itemCheck = new ItemCheck(1,"発注区分が未入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}
	/**
	 * portion sihkbn input check<br>
	 */
	private int chkSihkbn() {
		// Email selected requires an email address
		if (srsihkbn.getSelectedIndex() == 1 && sremail.getText().length() == 0) {
			// Same rule for payment statements. It is applied when srsihkbn loses focus and by
			// checkItem.
			itemCheck = new ItemCheck(1,"発注区分が未入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}
	/**
	 *  支払先コードチェック
	 */
	private int chkSihcd() {
		// input
		if(srsihcd.getText().length() != 0) {
			// Format check first, then the lookup; readSihname writes the name on success and its
			// own message on failure.
			if(setRtnCode(itemCheck.checkIntPls5(srsihcd.getText(),"支払先コード")) != 0) { return 1; }
			if(!readSihname(Integer.parseInt(srsihcd.getText()))) { return 1; }
		}
		// space input
		else {
			// Blank is accepted; the name is cleared to match, and insertData and updateData then
			// store the supplier's own code.
			srsihcd.setText("");
			srsihnam.setText("");
		}
		// clear
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * 支払先名称の読み込み
	 */
	private boolean readSihname(int pintSihcd) {
		// DB Access
		try {
			// Returns true only when a record with this code exists, after copying its name into
			// srsihnam.
			dbSirnam = new DbSirnam();
			dtSirnam = null;
			// sr name read
			dtSirnam = dbSirnam.readRandom_code(pintSihcd,prgname);
			// data read
			if(dtSirnam != null) {
				srsihnam.setText(dtSirnam.getString("sr_name"));
				return true;
			}
			// no regist error
			itemCheck = new ItemCheck(1,"支払先コード　未登録。");
			// Falls through to return false after setting the message.
			setRtnCode(itemCheck);
		}
		catch(SQLException e) {
			// 00  err  0000::データベース異常
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
			// A database error returns false, so chkSihcd refuses the pay-to code.
			itemCheck = new ItemCheck(1,msg);
			setRtnCode(itemCheck);
			return false;
		}
		finally {
			// close
			dbSirnam.closeDB(prgname);
		}
		return false;
	}
	/**
	 * portion sihrai input check<br>
	 */
	private int chkSihrai() {
		// input
		if(srsihrai.getText().length() != 0) {
			// Required; checkIntPls3 decides the accepted format.
			if(setRtnCode(itemCheck.checkIntPls3(srsihrai.getText(),"支払日")) != 0) { return 1; }
		}
		// space input
		else {
			itemCheck = new ItemCheck(1,"支払日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		// clear
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * portion sime1 input check<br>
	 */
	private int chkSime1() {
		// combobox box list -> no input check
		// clear
		return 0;
	}
	/**
	 * portion sirkin input check<br>
	 */
	private int chkSirkin() {
		// combobox box list -> no input check
		// clear
		return 0;
	}
	/**
	 * 取引データ・発注データが存在する場合は 1、存在しない場合は 0 を返す<br>
	 */
	private int chkDataNoExist() {
		// DB Access 取引データ
		try {
			// Both objects are created before the first query, so the finally block can close both
			// even when it returns early.
			dbRuiskh = new DbRuiskh();
			dbJhzanh = new DbJhzanh();
			dtRuiskh = null;
			dtJhzanh = null;
			// SQL文
			sqlQuery = "";
			// Builds SELECT * FROM ruisk_h WHERE ruisk_h.rh_torcod = code AND ruisk_h.rh_trisyu =
			// 'S' LIMIT 1; LIMIT 1 is enough because only presence matters. The code is parsed to
			// an int and appended as a number, for example rh_torcod = 120, after chkCode has
			// passed its format check.
			sqlQuery = sqlQuery + "SELECT";
			sqlQuery = sqlQuery + " *" ;
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " ruisk_h";
			sqlQuery = sqlQuery + " WHERE";
			//	where
			sqlQuery = sqlQuery + "     ruisk_h.rh_torcod = " + Integer.parseInt(srcode.getText());
			sqlQuery = sqlQuery + " AND ruisk_h.rh_trisyu = 'S'";
			//  limit
			sqlQuery = sqlQuery + " LIMIT 1";
			// Query SQL
			dtRuiskh = dbRuiskh.readSequential(sqlQuery,prgname);
			// 1件でも該当した場合は終了
			if(dtRuiskh != null) {
				// A row in ruisk_h settles the answer, so the jhzan_h query is skipped.
				return 1;
			}
			// 発注データ
			// SQL文
			sqlQuery = "";
			// Second query, on jhzan_h with jh_trisyu = 'H', built the same way; 0 is returned
			// only when both queries find nothing.
			sqlQuery = sqlQuery + "SELECT";
			sqlQuery = sqlQuery + " *" ;
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " jhzan_h";
			sqlQuery = sqlQuery + " WHERE";
			//	where
			sqlQuery = sqlQuery + "     jhzan_h.jh_torcod = " + Integer.parseInt(srcode.getText());
			sqlQuery = sqlQuery + " AND jhzan_h.jh_trisyu = 'H'";
			//  limit
			sqlQuery = sqlQuery + " LIMIT 1";
			// Query SQL
			dtJhzanh = dbJhzanh.readSequential(sqlQuery,prgname);
			// 発注残を読み込む
			if(dtJhzanh == null) {
				// リターン
				return 0;
			}
		}
		catch(SQLException e) {
			// 00  err  0000::データベース異常
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
			e.printStackTrace();
			// A database error returns 1, the same as data found. checkSirnam then refuses the
			// delete.
			return 1;
		}
		finally {
			// close
			dbRuiskh.closeDB(prgname);
			// Runs on every return path, including the early return 1 and the error path.
			dbJhzanh.closeDB(prgname);
		}
		// データが1件でも存在
		return 1;
	}
	/**
	 * 未支払データが存在する場合は 1、存在しない場合は 0 を返す
	 */
	private int chkRuiskNoExist() {
		// DB Access
		try {
			// Looks for one row in ruisk_v for this code with rh_trisyu 'S' and rb_symd 0. Returns
			// 0 when none is found and 1 when one is; the srzeikbn listener reverts the tax class
			// on 1.
			daoSelect = new DaoSelect();
			dtRuisk = null;
			// SQL文
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " *" ;
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " ruisk_v";
			sqlQuery = sqlQuery + " WHERE";
			//	where
			sqlQuery = sqlQuery + "     ruisk_v.rh_torcod = " + Integer.parseInt(srcode.getText());
			sqlQuery = sqlQuery + " AND ruisk_v.rh_trisyu = 'S'";
			// Only rows whose rb_symd is 0 count.
			sqlQuery = sqlQuery + " AND ruisk_v.rb_symd = 0";
			//  limit
			sqlQuery = sqlQuery + " LIMIT 1";
			// Query SQL
			dtRuisk = daoSelect.readSequential(sqlQuery,prgname);
			// 該当なしの場合は終了
			if(dtRuisk == null) {
				// リターン
				return 0;
			}
		}
		catch(SQLException e) {
			// 00  err  0000::データベース異常
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
			// A database error returns 0, the same as no rows, so the listener keeps the new
			// selection.
			return 0;
		}
		finally {
			// close
			daoSelect.closeDB(prgname);
		}
		// データが1件でも存在
		return 1;
	}
	/**
	 * Check Input data
	 */
	private int checkItem() {
		// execute
		itemName = "enter";
		// Validates every field in screen order and stops at the first failure, focusing that
		// field so only one message shows. Setting itemName to enter first keeps the field being
		// left from re-running its own check and overwriting that message. The code is checked
		// only in add mode: in mdy it is locked, and in del G98 checks it.
		if(mstrMode.equals("add")) {
			// supcod input
			if(chkCode() != 0) { srcode.requestFocusInWindow(); return 1; }
		}
		// portion name input
		if(chkName() != 0) { srname.requestFocusInWindow(); return 1; }
		// portion keisyoinformation input
		if(chkKeisyo() != 0) { srkeisyo.requestFocusInWindow(); return 1; }
		// portion ryaku name input
		if(chkRyk() != 0) { srryk.requestFocusInWindow(); return 1; }
		// portion kana name input
		if(chkKana() != 0) { srkana.requestFocusInWindow(); return 1; }
		// portion postno input
		if(chkZip() != 0) { srpost.requestFocusInWindow(); return 1; }
		// portion addr1 input
		if(chkAddr1() != 0) { sraddr1.requestFocusInWindow(); return 1; }
		// portion addr2 input
		if(chkAddr2() != 0) { sraddr2.requestFocusInWindow(); return 1; }
		// portion tel input
		if(chkTel() != 0) { srtel.requestFocusInWindow(); return 1; }
		// portion fax input
		if(chkFax() != 0) { srfax.requestFocusInWindow(); return 1; }
		// portion invoice input
		if(chkInvoice() != 0) { srinvoice.requestFocusInWindow(); return 1; }
		// portion email input
		if(chkEmail() != 0) { sremail.requestFocusInWindow(); return 1; }
		// portion url input
		if(chkUrl() != 0) { srurl.requestFocusInWindow(); return 1; }
		// portion mailbmn input
		if(chkMailbmn() != 0) { srmailbmn.requestFocusInWindow(); return 1; }
		// portion mailto input
		if(chkMailto() != 0) { srmailto.requestFocusInWindow(); return 1; }
		// portion email input
		if(chkEmail() != 0) { sremail.requestFocusInWindow(); return 1; }
		// portion url input
		if(chkUrl() != 0) { srurl.requestFocusInWindow(); return 1; }
		// portion zeikbn input
		if(chkZeikbn() != 0) { return 1; }
		// portion zeitmg input
		if(chkZeitmg() != 0) { return 1; }
		// portion zeirnd input
		if(chkZeirnd() != 0) { return 1; }
		// portion tankbn input
		if(chkTankbn() != 0) { return 1; }
		// portion sihcod input
		if(chkSihcd() != 0) { srsihcd.requestFocusInWindow(); return 1; }
		// portion sihrai input
		if(chkSihrai() != 0) { srsihrai.requestFocusInWindow(); return 1; }
		// portion hcukbn input
		if(chkHcukbn() != 0) { return 1; }
		// portion sihkbn input
		if(chkSihkbn() != 0) { return 1; }
		// portion sirkin input
		if(chkSirkin() != 0) { return 1; }
		// 0 means every check passed; the key handlers then switch to G99.
		return 0;
	}
	/**
	 * 「ＣＯＭＢＯ Ｂｏｘ」に締日の設定
	 */
	private void setCboSime1() {
		// Fills srsime1 from the SIMES control record: each of ct_suji1 to ct_suji6 that is not 0
		// is added as text, in slot order. Example: 10, 20, 0, 0, 0, 31 gives items 10, 20 and 31.
		// A missing record adds nothing.
		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			// 管理マスタ読込
			dtCntrol = dbCntrol.readRandom_kbn("SIMES",prgname);
			if(dtCntrol != null) {
				//  管理マスターの読み込み
				if(dtCntrol.getInt("ct_suji1") != 0) {
					srsime1.addItem(Integer.toString(dtCntrol.getInt("ct_suji1")));
				}
				if(dtCntrol.getInt("ct_suji2") != 0) {
					srsime1.addItem(Integer.toString(dtCntrol.getInt("ct_suji2")));
				}
				if(dtCntrol.getInt("ct_suji3") != 0) {
					srsime1.addItem(Integer.toString(dtCntrol.getInt("ct_suji3")));
				}
				if(dtCntrol.getInt("ct_suji4") != 0) {
					srsime1.addItem(Integer.toString(dtCntrol.getInt("ct_suji4")));
				}
				if(dtCntrol.getInt("ct_suji5") != 0) {
					srsime1.addItem(Integer.toString(dtCntrol.getInt("ct_suji5")));
				}
				if(dtCntrol.getInt("ct_suji6") != 0) {
					srsime1.addItem(Integer.toString(dtCntrol.getInt("ct_suji6")));
				}
			}
		}
		catch(SQLException e) {
			// 00  err  0000::データベース異常
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
			// Items added before the error stay in the list; finally still closes dbCntrol.
			return;
		}
		finally {
			// close
			dbCntrol.closeDB(prgname);
		}
	}
	/**
	 *   Insert Execute
	 */
	private void insertData() {
		//	Class
		CnvItem cnvItem = new CnvItem();
		// Autocommit goes off first, then the code is read again and the insert runs only when no
		// record has it.
		try {
			dbSirnam = new DbSirnam();
			dtSirnam = null;
			//---------------------------------
			// dbaction start
			//---------------------------------
			CnPostgres.dataAutoCommit(false);
			int sv_srcode = cnvItem.cnvInteger(srcode.getText()).getRtnint();
			dtSirnam = dbSirnam.readRandom_code(sv_srcode,prgname);
			// When the code already exists nothing is written and no message is shown; the finally
			// block still restores autocommit.
			if(dtSirnam == null) {
				// データをセット
				dbSirnam.sr_code		= cnvItem.cnvInteger(srcode.getText()).getRtnint();
				dbSirnam.sr_name		= cnvItem.cnvString(srname.getText()).getRtnstring();
				// Stores the selected honorific text itself, including the blank first entry.
				dbSirnam.sr_keisyo		= srkeisyo.getSelectedItem().toString();
				dbSirnam.sr_ryk			= cnvItem.cnvString(srryk.getText()).getRtnstring();
				dbSirnam.sr_kana		= cnvItem.cnvString(srkana.getText()).getRtnstring();
				dbSirnam.sr_tel			= cnvItem.cnvString(srtel.getText()).getRtnstring();
				dbSirnam.sr_fax			= cnvItem.cnvString(srfax.getText()).getRtnstring();
				dbSirnam.sr_post		= cnvItem.cnvString(srpost.getText()).getRtnstring();
				dbSirnam.sr_addr1		= cnvItem.cnvString(sraddr1.getText()).getRtnstring();
				dbSirnam.sr_addr2		= cnvItem.cnvString(sraddr2.getText()).getRtnstring();
				dbSirnam.sr_invoice		= cnvItem.cnvString(srinvoice.getText()).getRtnstring();
				dbSirnam.sr_email		= cnvItem.cnvString(sremail.getText()).getRtnstring();
				dbSirnam.sr_url			= cnvItem.cnvString(srurl.getText()).getRtnstring();
				dbSirnam.sr_mailbmn		= cnvItem.cnvString(srmailbmn.getText()).getRtnstring();
				dbSirnam.sr_mailto		= cnvItem.cnvString(srmailto.getText()).getRtnstring();
				dbSirnam.sr_zeikbn		= srzeikbn.getSelectedIndex();
				// 支払先コードが未入力の場合は仕入先コードで登録する
				int chk_code = cnvItem.cnvInteger(srcode.getText()).getRtnint();
				int chk_sihcod = cnvItem.cnvInteger(srsihcd.getText()).getRtnint();
				// A converted pay-to code of 0 stores the supplier's own code. Example: code 250
				// with pay-to 0 stores 250, while pay-to 300 stores 300.
				if (chk_sihcod == 0) {
					dbSirnam.sr_sihcod		= chk_code;
				} else {
					dbSirnam.sr_sihcod		= chk_sihcod;
				}
				// The selected day text is converted back to an int for sr_sime1.
				String strSime1 = srsime1.getSelectedItem().toString();
				dbSirnam.sr_sime1		= cnvItem.cnvInteger(strSime1).getRtnint();
				dbSirnam.sr_sihrai		= cnvItem.cnvInteger(srsihrai.getText()).getRtnint();
				dbSirnam.sr_hcukbn		= srhcukbn.getSelectedIndex();
				dbSirnam.sr_sihkbn		= srsihkbn.getSelectedIndex();
				dbSirnam.sr_haskbn		= srsirkin.getSelectedIndex();
				dbSirnam.sr_userid		= GyomCommon.login_user;
				// An insert sets the add date and the modify date to the same current date.
				dbSirnam.sr_addymd		= getItem.getNowymd();
				dbSirnam.sr_mdyymd		= getItem.getNowymd();
				dbSirnam.sr_mdytime		= getItem.getNowtime();
				// dbaction
				dbSirnam.dataInsert(prgname);
				//---------------------------------
				// dbaction end
				//---------------------------------
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
			}
		}
		catch(SQLException e) {
			// 00  err  0000::データベース異常
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
			// On error the transaction is rolled back, logged and a dialog shown; the caller still
			// clears the form and the button handler closes the dialog.
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
			return;
		}
		finally {
			// close
			dbSirnam.closeDB(prgname);
			// Turns autocommit back on for every path, including the one where the record already
			// existed and no commit ran.
			restoreAutoCommit();
		}
	}
	/**
	 *   Update Execute
	 */
	private void updateData() {
		//	Class
		CnvItem cnvItem = new CnvItem();
		try {
			dbSirnam = new DbSirnam();
			dtSirnam = null;
			//---------------------------------
			// dbaction start
			//---------------------------------
			CnPostgres.dataAutoCommit(false);
			int sv_srcode = cnvItem.cnvInteger(srcode.getText()).getRtnint();
			dtSirnam = dbSirnam.readRandom_code(sv_srcode,prgname);
			// Writes only when the record still exists; otherwise nothing happens and no message
			// is shown.
			if(dtSirnam != null) {
				// データをセット
				dbSirnam.sr_code		= cnvItem.cnvInteger(srcode.getText()).getRtnint();
				dbSirnam.sr_name		= cnvItem.cnvString(srname.getText()).getRtnstring();
				dbSirnam.sr_keisyo		= srkeisyo.getSelectedItem().toString();
				dbSirnam.sr_ryk			= cnvItem.cnvString(srryk.getText()).getRtnstring();
				dbSirnam.sr_kana		= cnvItem.cnvString(srkana.getText()).getRtnstring();
				dbSirnam.sr_tel			= cnvItem.cnvString(srtel.getText()).getRtnstring();
				dbSirnam.sr_fax			= cnvItem.cnvString(srfax.getText()).getRtnstring();
				dbSirnam.sr_post		= cnvItem.cnvString(srpost.getText()).getRtnstring();
				dbSirnam.sr_addr1		= cnvItem.cnvString(sraddr1.getText()).getRtnstring();
				dbSirnam.sr_addr2		= cnvItem.cnvString(sraddr2.getText()).getRtnstring();
				dbSirnam.sr_invoice		= cnvItem.cnvString(srinvoice.getText()).getRtnstring();
				dbSirnam.sr_email		= cnvItem.cnvString(sremail.getText()).getRtnstring();
				dbSirnam.sr_url			= cnvItem.cnvString(srurl.getText()).getRtnstring();
				dbSirnam.sr_mailbmn		= cnvItem.cnvString(srmailbmn.getText()).getRtnstring();
				dbSirnam.sr_mailto		= cnvItem.cnvString(srmailto.getText()).getRtnstring();
				dbSirnam.sr_zeikbn		= srzeikbn.getSelectedIndex();
				// 支払先コードが未入力の場合は仕入先コードで登録する
				int chk_code = cnvItem.cnvInteger(srcode.getText()).getRtnint();
				int chk_sihcod = cnvItem.cnvInteger(srsihcd.getText()).getRtnint();
				if (chk_sihcod == 0) {
					dbSirnam.sr_sihcod		= chk_code;
				} else {
					dbSirnam.sr_sihcod		= chk_sihcod;
				}
				String strSime1 = srsime1.getSelectedItem().toString();
				dbSirnam.sr_sime1		= cnvItem.cnvInteger(strSime1).getRtnint();
				dbSirnam.sr_sihrai		= cnvItem.cnvInteger(srsihrai.getText()).getRtnint();
				dbSirnam.sr_hcukbn		= srhcukbn.getSelectedIndex();
				dbSirnam.sr_sihkbn		= srsihkbn.getSelectedIndex();
				dbSirnam.sr_haskbn		= srsirkin.getSelectedIndex();
				dbSirnam.sr_userid		= GyomCommon.login_user;
				// Keeps the add date from the record just read; the modify date, time and user are
				// refreshed.
				dbSirnam.sr_addymd		= dtSirnam.getInt("sr_addymd");
				dbSirnam.sr_mdyymd		= getItem.getNowymd();
				dbSirnam.sr_mdytime		= getItem.getNowtime();
				// dbaction
				dbSirnam.dataUpdate(prgname);
				//---------------------------------
				// dbaction end
				//---------------------------------
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
			}
		}
		catch(SQLException e) {
			// 00  err  0000::データベース異常
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
			return;
		}
		finally {
			// close
			dbSirnam.closeDB(prgname);
			restoreAutoCommit();
		}
	}
	/**
	 *   Delete execute
	 */
	private void deleteData() {
		//	Class
		CnvItem cnvItem = new CnvItem();
		try {
			dbSirnam = new DbSirnam();
			dtSirnam = null;
			//---------------------------------
			// dbaction start
			//---------------------------------
			CnPostgres.dataAutoCommit(false);
			int sv_srcode = cnvItem.cnvInteger(srcode.getText()).getRtnint();
			dtSirnam = dbSirnam.readRandom_code(sv_srcode,prgname);
			// Runs only when the record still exists; a missing record writes nothing.
			if(dtSirnam != null) {
				// データをセット
				dbSirnam.sr_code		= cnvItem.cnvInteger(srcode.getText()).getRtnint();
				// Every field except sr_code is set to a single space, an empty user id or zero
				// before dataDelete is called.
				dbSirnam.sr_name		= " ";
				dbSirnam.sr_keisyo		= " ";
				dbSirnam.sr_ryk			= " ";
				dbSirnam.sr_kana		= " ";
				dbSirnam.sr_tel			= " ";
				dbSirnam.sr_fax			= " ";
				dbSirnam.sr_post		= " ";
				dbSirnam.sr_addr1		= " ";
				dbSirnam.sr_addr2		= " ";
				dbSirnam.sr_invoice		= " ";
				dbSirnam.sr_email		= " ";
				dbSirnam.sr_url			= " ";
				dbSirnam.sr_mailbmn		= " ";
				dbSirnam.sr_mailto		= " ";
				dbSirnam.sr_zeikbn		= 0;
				dbSirnam.sr_sihcod		= 0;
				dbSirnam.sr_sime1		= 0;
				dbSirnam.sr_sihrai		= 0;
				dbSirnam.sr_hcukbn		= 0;
				dbSirnam.sr_sihkbn		= 0;
				dbSirnam.sr_haskbn		= 0;
				dbSirnam.sr_userid		= "";
				dbSirnam.sr_addymd		= 0;
				dbSirnam.sr_mdyymd		= 0;
				dbSirnam.sr_mdytime		= 0;
				// dbaction
				dbSirnam.dataDelete(prgname);
				//---------------------------------
				// dbaction end
				//---------------------------------
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
			}
		}
		catch(SQLException e) {
			// 00  err  0000::データベース異常
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
			return;
		}
		finally {
			// close
			dbSirnam.closeDB(prgname);
			// Same finally as insertData: the connection object is closed and autocommit restored
			// on every path.
			restoreAutoCommit();
		}
	}
	/**
	 *   set autocommit back on after a failed write
	 */
	private void restoreAutoCommit() {
		// Catches every exception so this call, made from finally blocks, cannot replace an
		// exception or return already under way; a failure is only printed.
		try {
			CnPostgres.dataAutoCommit(true);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

}
