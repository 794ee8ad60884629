/*
 * Edits one customer master record in a modal Swing dialog, in add, modify or delete mode as
 * chosen by the caller. The constructor builds every control through lazy getters, loads the
 * starting customer with readToknam, and then calls setGroup to enable the controls for the mode's
 * first screen state, which is held in grp as G01, G02, G98 or G99. Pressing Enter in any input
 * runs checkItem over the fields in screen order; if all pass, the dialog moves to the G99 confirm
 * state, where the update button calls updateRtn to insert, overwrite or delete the record inside
 * a manual transaction and then closes. The static itemName records which input last gained focus,
 * so each input's focus-lost check runs only for that input and stays quiet during whole-form
 * checks and button actions. Area, carrier and closing-day lists are read from the database while
 * their combo boxes are built.
 */
package mideren;

import connect.CnPostgres;

import database.DaoSelect;
import database.DbCntrol;
import database.DbJhzanh;
import database.DbMeisyo;
import database.DbRuiskh;
import database.DbTantou;
import database.DbToknam;

import inquiry.Gyom0210INQ;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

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

public class Gyom5111 extends JDialog
{
	private static final long serialVersionUID = 1L;
	/**
	 * Program name passed to every DAO call and to every log entry, so each database access and
	 * error can be traced back to this dialog.
	 */
	private String prgname = "Gyom5111";
	private JDialog dialog = null;
	private Container c = null;
	private String sqlQuery = null;
	/**
	 * Current screen state: G01 is add entry, G02 is modify entry, G98 is delete confirmation and
	 * G99 is the confirm step after a full check has passed. setGroup and cancelRtn both branch on
	 * this value.
	 */
	private String grp = null;
	/**
	 * Static, so one value is shared by every instance. Each input's focusGained writes its own
	 * tag here and its focusLost validates only while the tag still matches; checkItem and the
	 * buttons overwrite it with "enter", "btnsei", "btncan" or "btnupt", so the focus loss they
	 * cause does not run a second single-field check.
	 */
	private static String itemName = null;
	/**
	 * "add", "mdy" or "del", fixed for the life of the dialog. It picks the first screen group,
	 * the existence rule in checkToknam, the state cancelRtn returns to and the write updateRtn
	 * makes.
	 */
	private String mstrMode = null;
	/**
	 * Customer code that setItem loads through readToknam before the dialog becomes visible.
	 */
	private int mintCode = 0;
	private JButton end_btn = null;
	private JButton sei_btn = null;
	private JButton can_btn = null;
	private JButton upt_btn = null;
	/**
	 * Static like tkseicd, so initClear must null it before setItem runs, or getTkcode would
	 * return the field built for an earlier dialog instead of a new one.
	 */
	private static JTextField tkcode = null;
	private JTextField tkname = null;
	private JComboBox<String> tkkeisyo = null;
	private JTextField tkkana = null;
	private JTextField tkryk = null;
	private JTextField tkpost = null;
	private JTextField tkaddr1 = null;
	private JTextField tkaddr2 = null;
	private JTextField tktel = null;
	private JTextField tkfax = null;
	private JTextField tkinvoice = null;
	private JTextField tkemail = null;
	private JTextField tkurl = null;
	private JTextField tkmailbmn = null;
	private JTextField tkmailto = null;
	private JTextField tktikcd = null;
	private JComboBox<String> tktiknam = null;
	private JTextField tktancd = null;
	private JTextField tktannam = null;
	private JComboBox<String> tkzeikbn = null;
	private static JTextField tkseicd = null;
	private JTextField tkseinm = null;
	private JComboBox<String> tksime1 = null;
	private JComboBox<String> tksime2 = null;
	private JTextField tksyukin = null;
	private JTextField tkkakrit = null;
	private JTextField tknouhin = null;
	private JComboBox<String> tkrptkbn = null;
	private JComboBox<String> tkseikbn = null;
	private JComboBox<String> tkhaiso = null;
	private JTextField tkunso = null;
	private JComboBox<String> tkunsonm = null;
	private JLabel lbl_code = null;
	private JLabel lbl_name = null;
	private JLabel lbl_keisyo = null;
	private JLabel lbl_kana = null;
	private JLabel lbl_ryk = null;
	private JLabel lbl_post = null;
	private JLabel lbl_addr1 = null;
	private JLabel lbl_addr2 = null;
	private JLabel lbl_tel = null;
	private JLabel lbl_fax = null;
	private JLabel lbl_invoice = null;
	private JLabel lbl_email = null;
	private JLabel lbl_url = null;
	private JLabel lbl_mailbmn = null;
	private JLabel lbl_mailto = null;
	private JLabel lbl_tiku = null;
	private JLabel lbl_tanto = null;
	private JLabel lbl_zeikb = null;
	private JLabel lbl_sime1 = null;
	private JLabel lbl_sime2 = null;
	private JLabel lbl_syukin = null;
	private JLabel lbl_kkrit = null;
	private JLabel lbl_nouhin = null;
	private JLabel lbl_rptkbn = null;
	private JLabel lbl_seikbn = null;
	private JLabel lbl_haiso = null;
	private JLabel lbl_unso = null;
	private JLabel lbl_msg = null;
	/**
	 * Tax class text recorded when a record is displayed, or "" after clearItem. The tkzeikbn
	 * listener compares each new choice against it and restores it when a change is refused.
	 */
	private String olzeikbn = null;
	private DbCntrol dbCntrol;
	private DbToknam dbToknam;
	private DbTantou dbTantou;
	private DbMeisyo dbMeisyo;
	private DbRuiskh dbRuiskh;
	private DbJhzanh dbJhzanh;
	private DaoSelect daoSelect;
	/**
	 * Each lookup reassigns one of these; it holds the current row of the read just made, and a
	 * null means the read found no row.
	 */
	private ResultSet dtToknam;
	private ResultSet dtData;
	private ResultSet dtTantou;
	private ResultSet dtMeisyo;
	private ResultSet dtCntrol;
	private ResultSet dtRuiskh;
	private ResultSet dtJhzanh;
	private ResultSet dtRuisk;
	/**
	 * Shared helpers; itemCheck is also replaced by result objects in the chk methods and then
	 * used again as the checker for the next check.
	 */
	private EdtItem edtRtn = new EdtItem();
	private GetItem getItem = new GetItem();
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();
	/**
	 * Carrier name and code maps, rebuilt together with the tkunsonm entries in setCboUnsoname.
	 * The name map turns the chosen entry into the code shown in tkunso.
	 */
	private Hashtable<Integer, String> hasCboUnsoCode = new Hashtable<Integer, String>();
	private Hashtable<String, Integer> hasCboUnsoName = new Hashtable<String, Integer>();
	/**
	 * Area name and code maps, built the same way by setCboTikuname; the name map feeds tktikcd
	 * when an area is picked.
	 */
	private Hashtable<Integer, String> hasCboTikuCode = new Hashtable<Integer, String>();
	private Hashtable<String, Integer> hasCboTikuName = new Hashtable<String, Integer>();

	/**
	 * Create the dialog.
	 */
	public Gyom5111(JDialog f, String title, boolean modal, String lnkMode, int lnkCode)
	{
		// lnkMode must be "add", "mdy" or "del"; any other value leaves grp null, which setGroup
		// cannot take. lnkCode is the customer loaded at start. With modal true, setVisible at the
		// end blocks until the dialog closes.
		super(f, title, modal);
		dialog = this;
		mstrMode = lnkMode;
		mintCode = lnkCode;

		// Runs before any control is built, so whatever look setLook applies is in place for every
		// component created below.
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		size = new GetWindowSize();
		// calcSize receives the OS name and a base size of 500 by 765; its first two results
		// become the dialog width and height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 500, 765);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);
		c = getContentPane();
		c.setBackground(new Color(245,245,245));
		// With a null layout each control is placed only by the rectangle set in its getter, so
		// any new control needs explicit coordinates that do not overlap the others.
		c.setLayout(null);
		// Must come before setItem: every getter builds its control only when the field is null,
		// and tkcode and tkseicd are static and could still hold an earlier dialog's fields.
		initClear();
		//*****************************************************************************
		//メイン処理開始
		//*****************************************************************************
		itemName = "";
		// Builds and adds every control and then loads mintCode into the form; this has to happen
		// before setGroup, which dereferences the buttons and inputs.
		setItem();
		if (mstrMode.equals("add")) {
			grp = "G01";
		}
		if (mstrMode.equals("mdy")) {
			grp = "G02";
		}
		if (mstrMode.equals("del")) {
			grp = "G98";
		}
		// In delete mode G98 runs chkCode on the loaded code at once, including the related-data
		// check, so the update button is enabled only if the customer may be deleted.
		setGroup(grp);
		setVisible(true);
	}
	private JButton getEnd_btn()
	{
		if (end_btn == null)
		{
			end_btn = new JButton();
			end_btn.setBounds(new Rectangle(380, 5, 100, 30));
			end_btn.setText("戻　る");
			// Not focusable, so clicking it does not take focus from the current input and does
			// not trigger that input's focus-lost check.
			end_btn.setFocusable(false);
			end_btn.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					// Closes without writing anything; values typed since the last update are
					// dropped.
					setVisible(false);
					dispose();
				}
			});
		}
		return end_btn;
	}
	private JLabel getLblcode()
	{
		if (lbl_code == null)
		{
			lbl_code = new JLabel();
			lbl_code.setBounds(new Rectangle(20, 40, 79, 24));
			lbl_code.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_code.setBackground(new Color(230,230,230));
			lbl_code.setOpaque(true);
			lbl_code.setBorder(new LineBorder(Color.black));
			lbl_code.setText("コード");
		}
		return lbl_code;
	}
	private JTextField getTkcode()
	{
		if (tkcode == null)
		{
			tkcode = new JTextField();
			tkcode.setBounds(new Rectangle(100, 40, 69, 24));
			// Input methods are switched off, so the code is typed as plain characters without
			// composition.
			tkcode.enableInputMethods(false);
			tkcode.setHorizontalAlignment(SwingConstants.RIGHT);
			// Every input shares this Enter handler: a full checkItem pass, and only when it
			// returns 0 the move to the G99 confirm state with the update button focused.
			tkcode.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkcode.addFocusListener(new FocusAdapter() {
				// Tags itemName with this field's name, highlights the field yellow and selects
				// its text so that typing replaces the old value.
				public void focusGained(FocusEvent e)
				{
					itemName = "tkcode";
					tkcode.setBackground(new Color(255,255,0));
					tkcode.selectAll();
				}
				// Restores the white background, then validates only if this field is still the
				// one last tagged; chkCode applies the mode's rule, refusing an existing code in
				// add mode and loading the record in the other modes.
				public void focusLost(FocusEvent e)
				{
					tkcode.setBackground(new Color(255,255,255));
					if(itemName.equals("tkcode")) {
						chkCode();
					}
				}
			});
		}
		return tkcode;
	}
	private JLabel getLblname()
	{
		if (lbl_name == null)
		{
			lbl_name = new JLabel();
			lbl_name.setBounds(new Rectangle(20, 65, 79, 24));
			lbl_name.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_name.setBackground(new Color(230,230,230));
			lbl_name.setOpaque(true);
			lbl_name.setBorder(new LineBorder(Color.black));
			lbl_name.setText("得意先名");
		}
		return lbl_name;
	}
	private JTextField getTkname()
	{
		if (tkname == null)
		{
			tkname = new JTextField();
			tkname.setBounds(new Rectangle(100, 65, 249, 24));
			tkname.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkname.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tkname";
					tkname.setBackground(new Color(255,255,0));
					tkname.selectAll();
				}
				public void focusLost(FocusEvent e)
				{
					tkname.setBackground(new Color(255,255,255));
					if(itemName.equals("tkname")) {
						// chkName requires a value and passes it to checkStrFul20.
						chkName();
					}
				}
			});
		}
		return tkname;
	}
	private JLabel getLblkeisyo()
	{
		if (lbl_keisyo == null)
		{
			lbl_keisyo = new JLabel();
			lbl_keisyo.setBounds(new Rectangle(340, 65, 79, 24));
			lbl_keisyo.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_keisyo.setBackground(new Color(230,230,230));
			lbl_keisyo.setOpaque(true);
			lbl_keisyo.setBorder(new LineBorder(Color.black));
			lbl_keisyo.setText("敬称");
		}
		return lbl_keisyo;
	}
	private JComboBox<String> getTkkeisyo()
	{
		if (tkkeisyo == null)
		{
			tkkeisyo = new JComboBox<String>();
			tkkeisyo.setBounds(new Rectangle(420, 65, 59, 24));
			tkkeisyo.setBackground(new Color(255,255,255));
			// The first entry, a single space, stands for no honorific. The selected text itself
			// is stored as tk_keisyo, which lets setDisplay select it again by text.
			tkkeisyo.addItem(" ");
			tkkeisyo.addItem("御中");
			tkkeisyo.addItem("様");
			tkkeisyo.addItem("殿");
			tkkeisyo.setSelectedIndex(0);
			tkkeisyo.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkkeisyo.addFocusListener(new FocusAdapter() {
				// No selectAll here, because a non-editable combo box has no text to select.
				public void focusGained(FocusEvent e)
				{
					itemName = "tkkeisyo";
					tkkeisyo.setBackground(new Color(255,255,0));
				}
				public void focusLost(FocusEvent e)
				{
					tkkeisyo.setBackground(new Color(255,255,255));
					if(itemName.equals("tkkeisyo")) {
						// chkKeisyo accepts every entry, the blank one included.
						chkKeisyo();
					}
				}
			});
		}
		return tkkeisyo;
	}
	private JLabel getLblkana()
	{
		if (lbl_kana == null)
		{
			lbl_kana = new JLabel();
			lbl_kana.setBounds(new Rectangle(20, 90, 79, 24));
			lbl_kana.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_kana.setBackground(new Color(230,230,230));
			lbl_kana.setOpaque(true);
			lbl_kana.setBorder(new LineBorder(Color.black));
			lbl_kana.setText("カナ名");
		}
		return lbl_kana;
	}
	private JTextField getTkkana()
	{
		if (tkkana == null)
		{
			tkkana = new JTextField();
			tkkana.setBounds(new Rectangle(100, 90, 219, 24));
			tkkana.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkkana.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tkkana";
					tkkana.setBackground(new Color(255,255,0));
					tkkana.selectAll();
				}
				public void focusLost(FocusEvent e)
				{
					tkkana.setBackground(new Color(255,255,255));
					if(itemName.equals("tkkana")) {
						// chkKana lets an empty field pass and checks any text with checkStrHlf30.
						chkKana();
					}
				}
			});
		}
		return tkkana;
	}
	private JLabel getLblryk()
	{
		if (lbl_ryk == null)
		{
			lbl_ryk = new JLabel();
			lbl_ryk.setBounds(new Rectangle(20, 115, 79, 24));
			lbl_ryk.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_ryk.setBackground(new Color(230,230,230));
			lbl_ryk.setOpaque(true);
			lbl_ryk.setBorder(new LineBorder(Color.black));
			lbl_ryk.setText("略　名");
		}
		return lbl_ryk;
	}
	private JTextField getTkryk()
	{
		if (tkryk == null)
		{
			tkryk = new JTextField();
			tkryk.setBounds(new Rectangle(100, 115, 129, 24));
			tkryk.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkryk.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tkryk";
					tkryk.setBackground(new Color(255,255,0));
					tkryk.selectAll();
				}
				public void focusLost(FocusEvent e)
				{
					tkryk.setBackground(new Color(255,255,255));
					if(itemName.equals("tkryk")) {
						// chkRyk lets an empty field pass and checks any text with checkStrFul10.
						chkRyk();
					}
				}
			});
		}
		return tkryk;
	}
	private JLabel getLblpost()
	{
		if (lbl_post == null)
		{
			lbl_post = new JLabel();
			lbl_post.setBounds(new Rectangle(20, 140, 79, 24));
			lbl_post.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_post.setBackground(new Color(230,230,230));
			lbl_post.setOpaque(true);
			lbl_post.setBorder(new LineBorder(Color.black));
			lbl_post.setText("郵便番号");
		}
		return lbl_post;
	}
	private JTextField getTkpost()
	{
		if (tkpost == null)
		{
			tkpost = new JTextField();
			tkpost.setBounds(new Rectangle(100, 140, 69, 24));
			tkpost.enableInputMethods(false);
			tkpost.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkpost.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tkpost";
					tkpost.setBackground(new Color(255,255,0));
					tkpost.selectAll();
				}
				public void focusLost(FocusEvent e)
				{
					tkpost.setBackground(new Color(255,255,255));
					if(itemName.equals("tkpost")) {
						// chkZip requires a value and checks it with checkPost.
						chkZip();
					}
				}
			});
		}
		return tkpost;
	}
	private JLabel getLbladdr1()
	{
		if (lbl_addr1 == null)
		{
			lbl_addr1 = new JLabel();
			lbl_addr1.setBounds(new Rectangle(20, 165, 79, 24));
			lbl_addr1.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_addr1.setBackground(new Color(230,230,230));
			lbl_addr1.setOpaque(true);
			lbl_addr1.setBorder(new LineBorder(Color.black));
			lbl_addr1.setText("住所１");
		}
		return lbl_addr1;
	}
	private JTextField getTkaddr1()
	{
		if (tkaddr1 == null)
		{
			tkaddr1 = new JTextField();
			tkaddr1.setBounds(new Rectangle(100, 165, 249, 24));
			tkaddr1.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkaddr1.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tkaddr1";
					tkaddr1.setBackground(new Color(255,255,0));
					tkaddr1.selectAll();
				}
				public void focusLost(FocusEvent e)
				{
					tkaddr1.setBackground(new Color(255,255,255));
					if(itemName.equals("tkaddr1")) {
						// chkAddr1 requires a value; chkAddr2 below accepts an empty field.
						chkAddr1();
					}
				}
			});
		}
		return tkaddr1;
	}
	private JLabel getLbladdr2()
	{
		if (lbl_addr2 == null)
		{
			lbl_addr2 = new JLabel();
			lbl_addr2.setBounds(new Rectangle(20, 190, 79, 24));
			lbl_addr2.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_addr2.setBackground(new Color(230,230,230));
			lbl_addr2.setOpaque(true);
			lbl_addr2.setBorder(new LineBorder(Color.black));
			lbl_addr2.setText("住所２");
		}
		return lbl_addr2;
	}
	private JTextField getTkaddr2()
	{
		if (tkaddr2 == null)
		{
			tkaddr2 = new JTextField();
			tkaddr2.setBounds(new Rectangle(100, 190, 249, 24));
			tkaddr2.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkaddr2.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tkaddr2";
					tkaddr2.setBackground(new Color(255,255,0));
					tkaddr2.selectAll();
				}
				public void focusLost(FocusEvent e)
				{
					tkaddr2.setBackground(new Color(255,255,255));
					if(itemName.equals("tkaddr2")) {
						chkAddr2();
					}
				}
			});
		}
		return tkaddr2;
	}
	private JLabel getLbltel()
	{
		if (lbl_tel == null)
		{
			lbl_tel = new JLabel();
			lbl_tel.setBounds(new Rectangle(20, 215, 79, 24));
			lbl_tel.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_tel.setBackground(new Color(230,230,230));
			lbl_tel.setOpaque(true);
			lbl_tel.setBorder(new LineBorder(Color.black));
			lbl_tel.setText("電話番号");
		}
		return lbl_tel;
	}
	private JTextField getTktel()
	{
		if (tktel == null)
		{
			tktel = new JTextField();
			tktel.setBounds(new Rectangle(100, 215, 109, 24));
			tktel.enableInputMethods(false);
			tktel.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tktel.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tktel";
					tktel.setBackground(new Color(255,255,0));
					tktel.selectAll();
				}
				public void focusLost(FocusEvent e)
				{
					tktel.setBackground(new Color(255,255,255));
					if(itemName.equals("tktel")) {
						// chkTel requires a value; the fax field uses the same checkTel but may be
						// left empty.
						chkTel();
					}
				}
			});
		}
		return tktel;
	}
	private JLabel getLblfax()
	{
		if (lbl_fax == null)
		{
			lbl_fax = new JLabel();
			lbl_fax.setBounds(new Rectangle(20, 240, 79, 24));
			lbl_fax.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_fax.setBackground(new Color(230,230,230));
			lbl_fax.setOpaque(true);
			lbl_fax.setBorder(new LineBorder(Color.black));
			lbl_fax.setText("ＦＡＸ番号");
		}
		return lbl_fax;
	}
	private JTextField getTkfax()
	{
		if (tkfax == null)
		{
			tkfax = new JTextField();
			tkfax.setBounds(new Rectangle(100, 240, 109, 24));
			tkfax.enableInputMethods(false);
			tkfax.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkfax.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tkfax";
					tkfax.setBackground(new Color(255,255,0));
					tkfax.selectAll();
				}
				public void focusLost(FocusEvent e)
				{
					tkfax.setBackground(new Color(255,255,255));
					if(itemName.equals("tkfax")) {
						chkFax();
					}
				}
			});
		}
		return tkfax;
	}
	private JLabel getLblinvoice()
	{
		if (lbl_invoice == null)
		{
			lbl_invoice = new JLabel();
			lbl_invoice.setBounds(new Rectangle(20, 265, 79, 24));
			lbl_invoice.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_invoice.setBackground(new Color(230,230,230));
			lbl_invoice.setOpaque(true);
			lbl_invoice.setBorder(new LineBorder(Color.black));
			lbl_invoice.setText("ｲﾝﾎﾞｲｽ番号");
		}
		return lbl_invoice;
	}
	private JTextField getTkinvoice()
	{
		if (tkinvoice == null)
		{
			tkinvoice = new JTextField();
			tkinvoice.setBounds(new Rectangle(100, 265, 109, 24));
			tkinvoice.enableInputMethods(false);
			tkinvoice.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkinvoice.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tkinvoice";
					tkinvoice.setBackground(new Color(255,255,0));
					tkinvoice.selectAll();
				}
				public void focusLost(FocusEvent e)
				{
					tkinvoice.setBackground(new Color(255,255,255));
					if(itemName.equals("tkinvoice")) {
						// chkInvoice lets an empty field pass and checks any text with
						// checkStrHlf13.
						chkInvoice();
					}
				}
			});
		}
		return tkinvoice;
	}
	private JLabel getLblemail()
	{
		if (lbl_email == null)
		{
			lbl_email = new JLabel();
			lbl_email.setBounds(new Rectangle(20, 290, 79, 24));
			lbl_email.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_email.setBackground(new Color(230,230,230));
			lbl_email.setOpaque(true);
			lbl_email.setBorder(new LineBorder(Color.black));
			lbl_email.setText("Email");
		}
		return lbl_email;
	}
	private JTextField getTkemail()
	{
		if (tkemail == null)
		{
			tkemail = new JTextField();
			tkemail.setBounds(new Rectangle(100, 290, 209, 24));
			tkemail.enableInputMethods(false);
			tkemail.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkemail.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tkemail";
					tkemail.setBackground(new Color(255,255,0));
					tkemail.selectAll();
				}
				public void focusLost(FocusEvent e)
				{
					tkemail.setBackground(new Color(255,255,255));
					if(itemName.equals("tkemail")) {
						// chkEmail lets an empty field pass and checks any text with checkEmail.
						chkEmail();
					}
				}
			});
		}
		return tkemail;
	}
	private JLabel getLblurl()
	{
		if (lbl_url == null)
		{
			lbl_url = new JLabel();
			lbl_url.setBounds(new Rectangle(20, 315, 79, 24));
			lbl_url.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_url.setBackground(new Color(230,230,230));
			lbl_url.setOpaque(true);
			lbl_url.setBorder(new LineBorder(Color.black));
			lbl_url.setText("ﾎｰﾑﾍﾟｰｼﾞ");
		}
		return lbl_url;
	}
	private JTextField getTkurl()
	{
		if (tkurl == null)
		{
			tkurl = new JTextField();
			tkurl.setBounds(new Rectangle(100, 315, 209, 24));
			tkurl.enableInputMethods(false);
			tkurl.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkurl.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tkurl";
					tkurl.setBackground(new Color(255,255,0));
					tkurl.selectAll();
				}
				public void focusLost(FocusEvent e)
				{
					tkurl.setBackground(new Color(255,255,255));
					if(itemName.equals("tkurl")) {
						// chkUrl lets an empty field pass and checks any text with checkStr60.
						chkUrl();
					}
				}
			});
		}
		return tkurl;
	}
	/*----------------------------
		MAIL部門
	 -----------------------------*/
	private JLabel getLblmailbmn(){
		if (lbl_mailbmn == null){
			lbl_mailbmn = new JLabel();
			lbl_mailbmn.setBounds(new Rectangle(20, 340, 79, 24));
			lbl_mailbmn.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_mailbmn.setBackground(new Color(230,230,230));
			lbl_mailbmn.setOpaque(true);
			lbl_mailbmn.setBorder(new LineBorder(Color.black));
			lbl_mailbmn.setText("得意先部署");
		}
		return lbl_mailbmn;
	}
	private JTextField getTkmailbmn(){
		if (tkmailbmn == null){
			tkmailbmn = new JTextField();
			tkmailbmn.setBounds(new Rectangle(100, 340, 149, 24));
			tkmailbmn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkmailbmn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					// The tag is not the field's name, but the guard only needs the same string in
					// focusGained and focusLost, and both use this one.
					itemName = "tkemailbmn";
					tkmailbmn.setBackground(new Color(255,255,0));
					tkmailbmn.selectAll();
				}
				public void focusLost(FocusEvent e)
				{
					tkmailbmn.setBackground(new Color(255,255,255));
					if(itemName.equals("tkemailbmn")) {
						chkMailbmn();
					}
				}
			});
		}
		return tkmailbmn;
	}
	private JLabel getLblmailto(){
		if (lbl_mailto == null){
			lbl_mailto = new JLabel();
			lbl_mailto.setBounds(new Rectangle(250, 340, 79, 24));
			lbl_mailto.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_mailto.setBackground(new Color(230,230,230));
			lbl_mailto.setOpaque(true);
			lbl_mailto.setBorder(new LineBorder(Color.black));
			lbl_mailto.setText("担当者");
		}
		return lbl_mailto;
	}
	private JTextField getTkmailto(){
		if (tkmailto == null){
			tkmailto = new JTextField();
			tkmailto.setBounds(new Rectangle(330, 340, 79, 24));
			tkmailto.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkmailto.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e){
					// Same pattern as the department field: the tag and its comparison below use
					// one string.
					itemName = "tkemailto";
					tkmailto.setBackground(new Color(255,255,0));
					tkmailto.selectAll();
				}
				public void focusLost(FocusEvent e){
					tkmailto.setBackground(new Color(255,255,255));
					if(itemName.equals("tkemailto")) {
						chkMailto();
					}
				}
			});
		}
		return tkmailto;
	}
	/*----------------------------
		MAIL部門　終了
	 -----------------------------*/
	private JLabel getLbltiku()
	{
		if (lbl_tiku == null)
		{
			lbl_tiku = new JLabel();
			lbl_tiku.setBounds(new Rectangle(20, 365, 79, 24));
			lbl_tiku.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_tiku.setBackground(new Color(230,230,230));
			lbl_tiku.setOpaque(true);
			lbl_tiku.setBorder(new LineBorder(Color.black));
			lbl_tiku.setText("地　区");
		}
		return lbl_tiku;
	}
	private JTextField getTktikcd()
	{
		if (tktikcd == null)
		{
			tktikcd = new JTextField();
			tktikcd.setBounds(new Rectangle(100, 365, 39, 24));
			tktikcd.setHorizontalAlignment(SwingConstants.RIGHT);
			// Grey and not focusable: the field only mirrors the code of the area chosen in
			// tktiknam and is never typed into.
			tktikcd.setBackground(new Color(240,240,240));
			tktikcd.setFocusable(false);
		}
		return tktikcd;
	}
	private JComboBox<String> getTktiknam()
	{
		if (tktiknam == null)
		{
			tktiknam = new JComboBox<String>();
			tktiknam.setBounds(new Rectangle(140, 365, 99, 24));
			tktiknam.setBackground(new Color(255,255,255));
			// setCboTikuname adds entries to this combo, so it must run after the combo exists and
			// before setSelectedIndex(0), which needs at least the leading blank entry.
			setCboTikuname();
			tktiknam.setSelectedIndex(0);
			// Runs on every selection change, whether made by the user or by setSelectedItem in
			// setDisplay, and copies the chosen name's code into tktikcd. For example, with area
			// rows code 1 and code 2 in the list, picking the second name writes "2", and the
			// blank entry writes "0".
			tktiknam.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					String strName;
					strName = tktiknam.getSelectedItem().toString();
					tktikcd.setText(hasCboTikuName.get(strName).toString());
				}
			});
			tktiknam.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tktiknam.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "tktiknam";
					tktiknam.setBackground(new Color(255,255,0));
				}
				public void focusLost(FocusEvent e) {
					tktiknam.setBackground(new Color(255,255,255));
					if(itemName.equals("tktiknam")) {
						// chkTiknam refuses the blank first entry, so an area must be chosen.
						chkTiknam();
					}
				}
			});
		}
		return tktiknam;
	}
	private JLabel getLbltanto()
	{
		if (lbl_tanto == null)
		{
			lbl_tanto = new JLabel();
			lbl_tanto.setBounds(new Rectangle(20, 390, 79, 24));
			lbl_tanto.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_tanto.setBackground(new Color(230,230,230));
			lbl_tanto.setOpaque(true);
			lbl_tanto.setBorder(new LineBorder(Color.black));
			lbl_tanto.setText("担当者");
		}
		return lbl_tanto;
	}
	private JTextField getTktancd()
	{
		if (tktancd == null)
		{
			tktancd = new JTextField();
			tktancd.setBounds(new Rectangle(100, 390, 39, 24));
			tktancd.enableInputMethods(false);
			tktancd.setHorizontalAlignment(SwingConstants.RIGHT);
			tktancd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tktancd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tktancd";
					tktancd.setBackground(new Color(255,255,0));
					tktancd.selectAll();
				}
				public void focusLost(FocusEvent e)
				{
					tktancd.setBackground(new Color(255,255,255));
					if(itemName.equals("tktancd")) {
						// chkTancd requires a code, checks it with checkIntPls5 and then looks the
						// staff member up, writing the name into tktannam.
						chkTancd();
					}
				}
			});
		}
		return tktancd;
	}
	private JTextField getTktannam()
	{
		if (tktannam == null)
		{
			tktannam = new JTextField();
			tktannam.setBounds(new Rectangle(140, 390, 79, 24));
			// Display only; readTantou and setDisplay fill it from the staff record.
			tktannam.setBackground(new Color(240,240,240));
			tktannam.setFocusable(false);
		}
		return tktannam;
	}
	private JLabel getLblzeikb()
	{
		if (lbl_zeikb == null)
		{
			lbl_zeikb = new JLabel();
			lbl_zeikb.setBounds(new Rectangle(20, 415, 79, 24));
			lbl_zeikb.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_zeikb.setBackground(new Color(230,230,230));
			lbl_zeikb.setOpaque(true);
			lbl_zeikb.setBorder(new LineBorder(Color.black));
			lbl_zeikb.setText("税区分");
		}
		return lbl_zeikb;
	}
	private JComboBox<String> getTkzeikb()
	{
		if (tkzeikbn == null)
		{
			tkzeikbn = new JComboBox<String>();
			tkzeikbn.setBounds(new Rectangle(100, 415, 69, 24));
			tkzeikbn.setBackground(new Color(255,255,255));
			// The selected index is stored as tk_zeikbn and setDisplay selects by that index, so
			// the entry order is the stored code: 0 for taxable and 1 for non-taxable.
			tkzeikbn.addItem("課税");
			tkzeikbn.addItem("非課税");
			tkzeikbn.setSelectedIndex(0);
			// Runs on every selection change but only consults the database when the new choice
			// differs from olzeikbn and this combo is the focused, tagged input, so loads made by
			// setDisplay and the restore below pass through without a query.
			tkzeikbn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String strName = tkzeikbn.getSelectedItem().toString();
					if(!strName.equals(olzeikbn)) {
						if(itemName.equals("tkzeikbn")) {
							// chkRuiskNoExist returns 1 when the customer still has unbilled sales
							// rows; the message is shown and the previous tax class is put back.
							if(chkRuiskNoExist() != 0) {
								String msg  = "未請求データが存在します。\n 消費税区分は変更できません。";
								JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE );
								// Restoring fires this listener again, but the choice then equals
								// olzeikbn, so nothing further happens and there is no loop.
								tkzeikbn.setSelectedItem(olzeikbn);
							}
						}
					}
				}
			});
			tkzeikbn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkzeikbn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tkzeikbn";
					tkzeikbn.setBackground(new Color(255,255,0));
				}
				public void focusLost(FocusEvent e)
				{
					tkzeikbn.setBackground(new Color(255,255,255));
					if(itemName.equals("tkzeikbn")) {
						chkZeikb();
					}
				}
			});
		}
		return tkzeikbn;
	}
	private JButton getSei_btn()
	{
		if (sei_btn == null)
		{
			sei_btn = new JButton();
			sei_btn.setBounds(new Rectangle(20, 440, 79, 24));
			sei_btn.setText("請求先");
			// Not focusable, so clicking it leaves focus in tkseicd; the focus listeners of
			// tkseicd enable the button only while that field has focus.
			sei_btn.setFocusable(false);
			sei_btn.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					// Set before the lookup dialog opens, so the focus loss of tkseicd caused by
					// that dialog does not run chkSeicd on the old text.
					itemName = "btnsei";
					// The lookup dialog is modal, so the next line runs only after it closes; the
					// chosen code is then read from the static sv_tkcode of Gyom0210INQ.
					new Gyom0210INQ(dialog, "得意先照会(Gyom0210INQ)", true);
					tkseicd.setText(Gyom0210INQ.sv_tkcode);
					// Refocusing tags itemName as tkseicd again, so leaving the field afterwards
					// runs chkSeicd on the copied code and fills the billing name.
					tkseicd.requestFocusInWindow();
				}
			});
		}
		return sei_btn;
	}
	private JTextField getTkseicd()
	{
		if (tkseicd == null)
		{
			tkseicd = new JTextField();
			tkseicd.setBounds(new Rectangle(100, 440, 69, 24));
			tkseicd.enableInputMethods(false);
			tkseicd.setHorizontalAlignment(SwingConstants.RIGHT);
			tkseicd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkseicd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tkseicd";
					// The lookup button can be used only while this field has focus and is
					// disabled again when focus leaves.
					sei_btn.setEnabled(true);
					tkseicd.setBackground(new Color(255,255,0));
					tkseicd.selectAll();
				}
				public void focusLost(FocusEvent e)
				{
					tkseicd.setBackground(new Color(255,255,255));
					sei_btn.setEnabled(false);
					if(itemName.equals("tkseicd")) {
						// chkSeicd accepts an empty field, meaning the customer bills itself; a
						// value must be numeric and belong to an existing customer.
						chkSeicd();
					}
				}
			});
		}
		return tkseicd;
	}
	private JTextField getTkseinm()
	{
		if (tkseinm == null)
		{
			tkseinm = new JTextField();
			tkseinm.setBounds(new Rectangle(170, 440, 249, 24));
			tkseinm.setBackground(new Color(240,240,240));
			tkseinm.setFocusable(false);
		}
		return tkseinm;
	}
	private JLabel getLblsime1()
	{
		if (lbl_sime1 == null)
		{
			lbl_sime1 = new JLabel();
			lbl_sime1.setBounds(new Rectangle(20, 465, 79, 24));
			lbl_sime1.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_sime1.setBackground(new Color(230,230,230));
			lbl_sime1.setOpaque(true);
			lbl_sime1.setBorder(new LineBorder(Color.black));
			lbl_sime1.setText("締日１");
		}
		return lbl_sime1;
	}
	private JComboBox<String> getTksime1()
	{
		if (tksime1 == null)
		{
			tksime1 = new JComboBox<String>();
			tksime1.setBounds(new Rectangle(100, 465, 69, 24));
			tksime1.setBackground(new Color(255,255,255));
			// Fills the closing days from the control record plus "99" before the first entry is
			// selected.
			setCboSime1();
			tksime1.setSelectedIndex(0);
			tksime1.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tksime1.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tksime1";
					tksime1.setBackground(new Color(255,255,0));
				}
				public void focusLost(FocusEvent e)
				{
					tksime1.setBackground(new Color(255,255,255));
					if(itemName.equals("tksime1")) {
						chkSime1();
					}
				}
			});
		}
		return tksime1;
	}
	private JLabel getLblsime2()
	{
		if (lbl_sime2 == null)
		{
			lbl_sime2 = new JLabel();
			lbl_sime2.setBounds(new Rectangle(170, 465, 79, 24));
			lbl_sime2.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_sime2.setBackground(new Color(230,230,230));
			lbl_sime2.setOpaque(true);
			lbl_sime2.setBorder(new LineBorder(Color.black));
			lbl_sime2.setText("締日２");
		}
		return lbl_sime2;
	}
	private JComboBox<String> getTksime2()
	{
		if (tksime2 == null)
		{
			tksime2 = new JComboBox<String>();
			tksime2.setBounds(new Rectangle(250, 465, 69, 24));
			tksime2.setBackground(new Color(255,255,255));
			// Same list as tksime1 but with a leading blank entry, so a second closing day is
			// optional.
			setCboSime2();
			tksime2.setSelectedIndex(0);
			tksime2.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tksime2.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tksime2";
					tksime2.setBackground(new Color(255,255,0));
				}
				public void focusLost(FocusEvent e)
				{
					tksime2.setBackground(new Color(255,255,255));
					if(itemName.equals("tksime2")) {
						chkSime2();
					}
				}
			});
		}
		return tksime2;
	}
	private JLabel getLblsyukin()
	{
		if (lbl_syukin == null)
		{
			lbl_syukin = new JLabel();
			lbl_syukin.setBounds(new Rectangle(20, 490, 79, 24));
			lbl_syukin.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_syukin.setBackground(new Color(230,230,230));
			lbl_syukin.setOpaque(true);
			lbl_syukin.setBorder(new LineBorder(Color.black));
			lbl_syukin.setText("集金日");
		}
		return lbl_syukin;
	}
	private JTextField getTksyukin()
	{
		if (tksyukin == null)
		{
			tksyukin = new JTextField();
			tksyukin.setBounds(new Rectangle(100, 490, 39, 24));
			tksyukin.enableInputMethods(false);
			tksyukin.setHorizontalAlignment(SwingConstants.RIGHT);
			tksyukin.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tksyukin.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tksyukin";
					tksyukin.setBackground(new Color(255,255,0));
					tksyukin.selectAll();
				}
				public void focusLost(FocusEvent e)
				{
					tksyukin.setBackground(new Color(255,255,255));
					if(itemName.equals("tksyukin")) {
						// chkSyukin requires a value and checks it with checkIntPls3.
						chkSyukin();
					}
				}
			});
		}
		return tksyukin;
	}
	private JLabel getLblkkrit()
	{
		if (lbl_kkrit == null)
		{
			lbl_kkrit = new JLabel();
			lbl_kkrit.setBounds(new Rectangle(20, 515, 79, 24));
			lbl_kkrit.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_kkrit.setBackground(new Color(230,230,230));
			lbl_kkrit.setOpaque(true);
			lbl_kkrit.setBorder(new LineBorder(Color.black));
			lbl_kkrit.setText("掛率");
		}
		return lbl_kkrit;
	}
	private JTextField getTkkakrit()
	{
		if (tkkakrit == null)
		{
			tkkakrit = new JTextField();
			tkkakrit.setBounds(new Rectangle(100, 515, 49, 24));
			tkkakrit.enableInputMethods(false);
			tkkakrit.setHorizontalAlignment(SwingConstants.RIGHT);
			tkkakrit.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkkakrit.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tkkakrit";
					// On entry the shown rate is reduced by toNoFormat to plain digits for
					// editing. A rate that parses to zero, or text that does not parse as a
					// number, empties the field so the user types afresh; for example "0.00"
					// becomes "".
					try {
						double wk_rit = Double.parseDouble(edtRtn.toNoFormat(tkkakrit.getText()));
						if (wk_rit == 0.00) {
							tkkakrit.setText("");
						}else {
							tkkakrit.setText(edtRtn.toNoFormat(tkkakrit.getText()));
						}
					}catch(NumberFormatException ex) {
						tkkakrit.setText("");
					}

					tkkakrit.setBackground(new Color(255,255,0));
					tkkakrit.selectAll();
				}
				public void focusLost(FocusEvent e)
				{
					tkkakrit.setBackground(new Color(255,255,255));
					if(itemName.equals("tkkakrit")) {
						// chkKkrit turns an empty rate into "100" when the field is left.
						chkKkrit();
					}
				}
			});
		}
		return tkkakrit;
	}
	private JLabel getLblnouhin()
	{
		if (lbl_nouhin == null)
		{
			lbl_nouhin = new JLabel();
			lbl_nouhin.setBounds(new Rectangle(20, 540, 79, 24));
			lbl_nouhin.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_nouhin.setBackground(new Color(230,230,230));
			lbl_nouhin.setOpaque(true);
			lbl_nouhin.setBorder(new LineBorder(Color.black));
			lbl_nouhin.setText("納品日数");
		}
		return lbl_nouhin;
	}
	private JTextField getTknouhin()
	{
		if (tknouhin == null)
		{
			tknouhin = new JTextField();
			tknouhin.setBounds(new Rectangle(100, 540, 49, 24));
			tknouhin.enableInputMethods(false);
			tknouhin.setHorizontalAlignment(SwingConstants.RIGHT);
			tknouhin.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tknouhin.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tknouhin";
					tknouhin.selectAll();
					tknouhin.setBackground(new Color(255,255,0));
				}
				public void focusLost(FocusEvent e)
				{
					tknouhin.setBackground(new Color(255,255,255));
					if(itemName.equals("tknouhin")) {
						// chkNouhin has no emptiness test of its own; checkIntPls2 alone decides
						// whether the text is accepted.
						chkNouhin();
					}
				}
			});
		}
		return tknouhin;
	}
	private JLabel getLblrptkbn()
	{
		if (lbl_rptkbn == null)
		{
			lbl_rptkbn = new JLabel();
			lbl_rptkbn.setBounds(new Rectangle(20, 565, 79, 24));
			lbl_rptkbn.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_rptkbn.setBackground(new Color(230,230,230));
			lbl_rptkbn.setOpaque(true);
			lbl_rptkbn.setBorder(new LineBorder(Color.black));
			lbl_rptkbn.setText("出荷報告");
		}
		return lbl_rptkbn;
	}
	private JComboBox<String> getTkrptkbn()
	{
		if (tkrptkbn == null)
		{
			tkrptkbn = new JComboBox<String>();
			tkrptkbn.setBounds(new Rectangle(100, 565, 69, 24));
			tkrptkbn.setBackground(new Color(255,255,255));
			// Stored as the selected index in tk_rptkbn: 0 for print and 1 for Email, so the entry
			// order must not change.
			tkrptkbn.addItem("印刷");
			tkrptkbn.addItem("Email");
			tkrptkbn.setSelectedIndex(0);
			tkrptkbn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkrptkbn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tkrptkbn";
					tkrptkbn.setBackground(new Color(255,255,0));
				}
				public void focusLost(FocusEvent e)
				{
					tkrptkbn.setBackground(new Color(255,255,255));
					if(itemName.equals("tkrptkbn")) {
						chkRptkbn();
					}
				}
			});
		}
		return tkrptkbn;
	}
	private JLabel getLblseikbn()
	{
		if (lbl_seikbn == null)
		{
			lbl_seikbn = new JLabel();
			lbl_seikbn.setBounds(new Rectangle(20, 590, 79, 24));
			lbl_seikbn.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_seikbn.setBackground(new Color(230,230,230));
			lbl_seikbn.setOpaque(true);
			lbl_seikbn.setBorder(new LineBorder(Color.black));
			lbl_seikbn.setText("請求書");
		}
		return lbl_seikbn;
	}
	private JComboBox<String> getTkseikbn()
	{
		if (tkseikbn == null)
		{
			tkseikbn = new JComboBox<String>();
			tkseikbn.setBounds(new Rectangle(100, 590, 69, 24));
			tkseikbn.setBackground(new Color(255,255,255));
			// Stored as the selected index in tk_seikbn, with the same 0 print and 1 Email order.
			tkseikbn.addItem("印刷");
			tkseikbn.addItem("Email");
			tkseikbn.setSelectedIndex(0);
			tkseikbn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkseikbn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tkseikbn";
					tkseikbn.setBackground(new Color(255,255,0));
				}
				public void focusLost(FocusEvent e)
				{
					tkseikbn.setBackground(new Color(255,255,255));
					if(itemName.equals("tkseikbn")) {
						chkSeikbn();
					}
				}
			});
		}
		return tkseikbn;
	}

	private JLabel getLblhaiso()
	{
		if (lbl_haiso == null)
		{
			lbl_haiso = new JLabel();
			lbl_haiso.setBounds(new Rectangle(20, 615, 79, 24));
			lbl_haiso.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_haiso.setBackground(new Color(230,230,230));
			lbl_haiso.setOpaque(true);
			lbl_haiso.setBorder(new LineBorder(Color.black));
			lbl_haiso.setText("配送区分");
		}
		return lbl_haiso;
	}
	private JComboBox<String> getTkhaiso()
	{
		if (tkhaiso == null)
		{
			tkhaiso = new JComboBox<String>();
			tkhaiso.setBounds(new Rectangle(100, 615, 69, 24));
			tkhaiso.setBackground(new Color(255,255,255));
			// Stored as the selected index in tk_haiso. chkUnso treats index 3 as the only case
			// that needs a carrier, so inserting or reordering entries changes that rule.
			tkhaiso.addItem(" ");
			tkhaiso.addItem("配達");
			tkhaiso.addItem("引取");
			tkhaiso.addItem("路線便");
			tkhaiso.setSelectedIndex(0);
			tkhaiso.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkhaiso.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e)
				{
					itemName = "tkhaiso";
					tkhaiso.setBackground(new Color(255,255,0));
				}
				public void focusLost(FocusEvent e)
				{
					tkhaiso.setBackground(new Color(255,255,255));
					if(itemName.equals("tkhaiso")) {
						chkHaiso();
					}
				}
			});
		}
		return tkhaiso;
	}
	private JLabel getLblunso()
	{
		if (lbl_unso == null)
		{
			lbl_unso = new JLabel();
			lbl_unso.setBounds(new Rectangle(20, 640, 79, 24));
			lbl_unso.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_unso.setBackground(new Color(230,230,230));
			lbl_unso.setOpaque(true);
			lbl_unso.setBorder(new LineBorder(Color.black));
			lbl_unso.setText("運送会社");
		}
		return lbl_unso;
	}
	private JTextField getTkunso()
	{
		if (tkunso == null)
		{
			tkunso = new JTextField();
			tkunso.setBounds(new Rectangle(100, 640, 39, 24));
			tkunso.setHorizontalAlignment(SwingConstants.RIGHT);
			// Display only; it mirrors the code of the carrier chosen in tkunsonm.
			tkunso.setBackground(new Color(240,240,240));
			tkunso.setFocusable(false);
		}
		return tkunso;
	}
	private JComboBox<String> getTkunsonm()
	{
		if (tkunsonm == null)
		{
			tkunsonm = new JComboBox<String>();
			tkunsonm.setBounds(new Rectangle(140, 640, 109, 24));
			tkunsonm.setBackground(new Color(255,255,255));
			// setCboUnsoname fills the combo and the carrier maps before the first entry, the
			// blank one with code 0, is selected.
			setCboUnsoname();
			tkunsonm.setSelectedIndex(0);
			// Copies the chosen carrier's code into tkunso on every selection change, the blank
			// entry giving "0".
			tkunsonm.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					String strName;
					strName = tkunsonm.getSelectedItem().toString();
					tkunso.setText(hasCboUnsoName.get(strName).toString());
				}
			});
			tkunsonm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0){
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			tkunsonm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "tkunso";
					tkunsonm.setBackground(new Color(255,255,0));
				}
				public void focusLost(FocusEvent e) {
					tkunsonm.setBackground(new Color(255,255,255));
					if(itemName.equals("tkunso")) {
						// chkUnso checks the carrier against the delivery class chosen in tkhaiso.
						chkUnso();
					}
				}
			});
		}
		return tkunsonm;
	}

	private JLabel getLblmsg()
	{
		if (lbl_msg == null)
		{
			lbl_msg = new JLabel();
			// Red message line: setRtnCode writes each failed check's message here and clears it
			// when a check passes.
			lbl_msg.setBounds(new Rectangle(20, 665, 429, 19));
			lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}
	private JButton getCan_btn()
	{
		if (can_btn == null)
		{
			can_btn = new JButton();
			can_btn.setBounds(new Rectangle(380, 685, 100, 30));
			can_btn.setText("取　消");
			// The Enter key and a click both call cancelRtn with the current group, so keyboard
			// and mouse behave the same.
			can_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btncan";
						cancelRtn(grp);
					}
				}
			});
			can_btn.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					itemName = "btncan";
					cancelRtn(grp);
				}
			});
			can_btn.addFocusListener(new FocusAdapter() {
				// Red text marks the focused button, and the look-and-feel colour returns when
				// focus leaves.
				public void focusGained(FocusEvent e)
				{
					can_btn.setForeground(new Color(255, 0, 0));
				}
				public void focusLost(FocusEvent e)
				{
					can_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return can_btn;
	}
	private JButton getUpt_btn()
	{
		if (upt_btn == null)
		{
			upt_btn = new JButton();
			upt_btn.setBounds(new Rectangle(220, 685, 100, 30));
			upt_btn.setText("更　新");
			// Works from the keyboard too, because G98 and G99 make this button focusable and move
			// focus to it.
			upt_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btnupt";
						updateRtn();
						// The dialog closes after every update whatever the outcome; a write that
						// failed has already been shown in a message box.
						setVisible(false);
						dispose();
					}
				}
			});
			upt_btn.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					itemName = "btnupt";
					// The click path does the same as the Enter path: write, reset and close.
					updateRtn();
					setVisible(false);
					dispose();
				}
			});
			upt_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) { upt_btn.setForeground(new Color(255, 0, 0)); }
				public void focusLost(FocusEvent e) { upt_btn.setForeground(UIManager.getColor("Button.foreground")); }
			});
		}
		return upt_btn;
	}
	//******************************************************************************
	//共通ロジック
	//******************************************************************************
	private void initClear()
	{
		// Of these fields only tkcode and tkseicd are static; nulling them lets the getters build
		// fresh fields for this dialog.
		tkcode = null;
		tkname = null;
		tkryk = null;
		tkkana = null;
		tktancd = null;
		tktannam = null;
		tktikcd = null;
		tktiknam = null;
		tktel = null;
		tkfax = null;
		tkinvoice = null;
		tkemail = null;
		tkpost = null;
		tkaddr1 = null;
		tkaddr2 = null;
		tkseicd = null;
		tkseinm = null;
		tksime1 = null;
		tksime2 = null;
		tksyukin = null;
		tkkakrit = null;
		tkzeikbn = null;
		tknouhin = null;
		tkhaiso = null;
		tkrptkbn = null;
		tkseikbn = null;
		tkunso = null;
		tkunsonm = null;
		// olzeikbn stays null until the first setDisplay or clearItem; the tkzeikbn listener calls
		// equals on the new choice, so a null here just counts as a difference.
		olzeikbn = null;
	}
	private void setItem() {
		// Labels first, then buttons, then inputs; tktikcd and tkunso are built before the combos
		// whose selection listeners write into them.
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
		c.add(getLbltiku());
		c.add(getLbltanto());
		c.add(getLblzeikb());
		c.add(getLblsime1());
		c.add(getLblsime2());
		c.add(getLblsyukin());
		c.add(getLblkkrit());
		c.add(getLblnouhin());
		c.add(getLblrptkbn());
		c.add(getLblseikbn());
		c.add(getLblhaiso());
		c.add(getLblunso());
		c.add(getLblmsg());
		c.add(getEnd_btn(), null);
		c.add(getSei_btn(), null);
		c.add(getCan_btn(), null);
		c.add(getUpt_btn(), null);
		c.add(getTkcode(), null);
		c.add(getTkname(), null);
		c.add(getTkkeisyo(), null);
		c.add(getTkkana(), null);
		c.add(getTkryk(), null);
		c.add(getTkpost(), null);
		c.add(getTkaddr1(), null);
		c.add(getTkaddr2(), null);
		c.add(getTktel(), null);
		c.add(getTkfax(), null);
		c.add(getTkinvoice(), null);
		c.add(getTkemail(), null);
		c.add(getTkurl(), null);
		c.add(getTkmailbmn(), null);
		c.add(getTkmailto(), null);
		c.add(getTktikcd(), null);
		c.add(getTktiknam(), null);
		c.add(getTktancd(), null);
		c.add(getTktannam(), null);
		c.add(getTkzeikb(), null);
		c.add(getTkseicd(), null);
		c.add(getTkseinm(), null);
		c.add(getTksime1(), null);
		c.add(getTksime2(), null);
		c.add(getTksyukin(), null);
		c.add(getTkkakrit(), null);
		c.add(getTknouhin(), null);
		c.add(getTkrptkbn(), null);
		c.add(getTkseikbn(), null);
		c.add(getTkhaiso(), null);
		c.add(getTkunso(), null);
		c.add(getTkunsonm(), null);
		// Loaded last, because setDisplay writes into every input and selects entries in combos
		// whose lists must already be filled.
		readToknam(mintCode);
	}
	private void clearItem() {
		// An empty olzeikbn means any tax class choice differs from it, so the next change made
		// with tkzeikbn focused is checked against unbilled data for whatever code is in tkcode.
		olzeikbn = "";
		tkcode.setText(null);
		tkname.setText(null);
		tkkeisyo.setSelectedIndex(0);
		tkryk.setText(null);
		tkkana.setText(null);
		tkpost.setText(null);
		tkaddr1.setText(null);
		tkaddr2.setText(null);
		tktel.setText(null);
		tkfax.setText(null);
		tkinvoice.setText(null);
		tkemail.setText(null);
		tkurl.setText(null);
		tkmailbmn.setText(null);
		tkmailto.setText(null);
		tktikcd.setText(null);
		// Selecting the first entry puts every combo back to its blank or default choice.
		tktiknam.setSelectedIndex(0);
		tktancd.setText(null);
		tktannam.setText(null);
		tkzeikbn.setSelectedIndex(0);
		tkseicd.setText(null);
		tkseinm.setText(null);
		tksime1.setSelectedIndex(0);
		tksime2.setSelectedIndex(0);
		tksyukin.setText(null);
		tkrptkbn.setSelectedIndex(0);
		tkseikbn.setSelectedIndex(0);
		tkkakrit.setText(null);
		tknouhin.setText(null);
		tkhaiso.setSelectedIndex(0);
		tkunso.setText(null);
		tkunsonm.setSelectedIndex(0);
	}
	private void lockAll() {
		// Turns every button off and makes the inputs unfocusable, so setGroup only has to list
		// what each group turns back on.
		end_btn.setEnabled(false);
		sei_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);
		can_btn.setFocusable(false);
		upt_btn.setFocusable(false);
		tkcode.setFocusable(false);
		tkname.setFocusable(false);
		tkkeisyo.setFocusable(false);
		tkryk.setFocusable(false);
		tkkana.setFocusable(false);
		tkpost.setFocusable(false);
		tkaddr1.setFocusable(false);
		tkaddr2.setFocusable(false);
		tktel.setFocusable(false);
		tkfax.setFocusable(false);
		tkinvoice.setFocusable(false);
		tkemail.setFocusable(false);
		tkurl.setFocusable(false);
		tkmailbmn.setFocusable(false);
		tkmailto.setFocusable(false);
		tktiknam.setFocusable(false);
		tktancd.setFocusable(false);
		tkzeikbn.setFocusable(false);
		tkseicd.setFocusable(false);
		tksime1.setFocusable(false);
		tksime2.setFocusable(false);
		tksyukin.setFocusable(false);
		tkkakrit.setFocusable(false);
		tknouhin.setFocusable(false);
		tkrptkbn.setFocusable(false);
		tkhaiso.setFocusable(false);
		tkunsonm.setFocusable(false);
		// The combos are also disabled, while text fields are only made unfocusable.
		tkkeisyo.setEnabled(false);
		tktiknam.setEnabled(false);
		tkzeikbn.setEnabled(false);
		tksime1.setEnabled(false);
		tksime2.setEnabled(false);
		tkrptkbn.setEnabled(false);
		tkseikbn.setEnabled(false);
		tkhaiso.setEnabled(false);
		tkunsonm.setEnabled(false);
	}
	private void setGroup(String lnk_grp) {
		lockAll();
		// G01 opens every input, tkcode included, and focuses it; the cancel and update buttons
		// stay off until a full check passes.
		if (lnk_grp.equals("G01")) {
			end_btn.setEnabled(true);
			tkcode.setFocusable(true);
			tkname.setFocusable(true);
			tkkeisyo.setFocusable(true);
			tkryk.setFocusable(true);
			tkkana.setFocusable(true);
			tkpost.setFocusable(true);
			tkaddr1.setFocusable(true);
			tkaddr2.setFocusable(true);
			tkmailbmn.setFocusable(true);
			tkmailto.setFocusable(true);
			tktel.setFocusable(true);
			tkfax.setFocusable(true);
			tkinvoice.setFocusable(true);
			tkemail.setFocusable(true);
			tkurl.setFocusable(true);
			tkrptkbn.setFocusable(true);
			tktancd.setFocusable(true);
			tktiknam.setFocusable(true);
			tkzeikbn.setFocusable(true);
			tkseicd.setFocusable(true);
			tksime1.setFocusable(true);
			tksime2.setFocusable(true);
			tksyukin.setFocusable(true);
			tkkakrit.setFocusable(true);
			tknouhin.setFocusable(true);
			tkhaiso.setFocusable(true);
			tkunsonm.setFocusable(true);
			tkkeisyo.setEnabled(true);
			tktiknam.setEnabled(true);
			tkzeikbn.setEnabled(true);
			tksime1.setEnabled(true);
			tksime2.setEnabled(true);
			tkrptkbn.setEnabled(true);
			tkseikbn.setEnabled(true);
			tkhaiso.setEnabled(true);
			tkunsonm.setEnabled(true);

			tkcode.requestFocusInWindow();
		}
		// G02 opens the same inputs except tkcode, so the loaded code cannot be changed; cancel is
		// enabled but kept out of the focus path.
		if (lnk_grp.equals("G02")) {
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			can_btn.setFocusable(false);
			tkname.setFocusable(true);
			tkkeisyo.setFocusable(true);
			tkryk.setFocusable(true);
			tkkana.setFocusable(true);
			tkpost.setFocusable(true);
			tkaddr1.setFocusable(true);
			tkaddr2.setFocusable(true);
			tkmailbmn.setFocusable(true);
			tkmailto.setFocusable(true);
			tktel.setFocusable(true);
			tkfax.setFocusable(true);
			tkinvoice.setFocusable(true);
			tkemail.setFocusable(true);
			tkurl.setFocusable(true);
			tkrptkbn.setFocusable(true);
			tktancd.setFocusable(true);
			tktiknam.setFocusable(true);
			tkzeikbn.setFocusable(true);
			tkseicd.setFocusable(true);
			tksime1.setFocusable(true);
			tksime2.setFocusable(true);
			tksyukin.setFocusable(true);
			tkkakrit.setFocusable(true);
			tknouhin.setFocusable(true);
			tkhaiso.setFocusable(true);
			tkunsonm.setFocusable(true);
			tkkeisyo.setEnabled(true);
			tktiknam.setEnabled(true);
			tkzeikbn.setEnabled(true);
			tksime1.setEnabled(true);
			tksime2.setEnabled(true);
			tkrptkbn.setEnabled(true);
			tkseikbn.setEnabled(true);
			tkhaiso.setEnabled(true);
			tkunsonm.setEnabled(true);
			tkname.requestFocusInWindow();
		}
		// G98 keeps every input locked; chkCode validates the loaded code and, in delete mode,
		// refuses a customer with related data, so only a pass enables cancel and update.
		if (lnk_grp.equals("G98")) {
			if(chkCode() != 0) {
				end_btn.setEnabled(true);
			}else {
				end_btn.setEnabled(true);
				can_btn.setEnabled(true);
				upt_btn.setEnabled(true);
				can_btn.setFocusable(true);
				upt_btn.setFocusable(true);
				upt_btn.requestFocusInWindow();
			}
		}
		// G99 keeps the inputs locked and, since lockAll turned it off, the return button too, so
		// the user can only confirm with update or go back with cancel.
		if (lnk_grp.equals("G99")) {
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);
			upt_btn.requestFocusInWindow();
		}
	}
	private void cancelRtn(String lnk_grp)
	{
		// The old check message is cleared first, whatever the group.
		lbl_msg.setText("");
		if (lnk_grp.equals("G01")) {
			// In G01 cancel empties the whole form and stays in add entry.
			clearItem();
			grp = "G01";
			setGroup(grp);
			return;
		}
		if (lnk_grp.equals("G02")) {
			// In G02 the stored record is read again, discarding edits; tkcode still holds the
			// code loaded earlier because G02 never lets it change.
			readToknam(Integer.parseInt(tkcode.getText()));
			grp = "G02";
			setGroup(grp);
			return;
		}
		if (lnk_grp.equals("G98")) {
			// In G98 the delete check simply runs again.
			grp = "G98";
			setGroup(grp);
			return;
		}
		if (lnk_grp.equals("G99")) {
			// From the confirm step, delete mode empties the form and returns to G01, add mode
			// returns to G01 keeping the typed values, and modify mode returns to G02 keeping
			// them.
			if (mstrMode.equals("del")) {
				clearItem();
				grp = "G01";
				setGroup(grp);
			}else if (mstrMode.equals("add")) {
				grp = "G01";
				setGroup(grp);
			}else {
				grp = "G02";
				setGroup(grp);
			}
			return;
		}
	}
	private void updateRtn() {
		// Each branch writes, empties the form and goes back to G01; the update button handlers
		// then close the dialog anyway.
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
	private boolean readToknam(int pintTokcd)
	{
		try {
			// All three DAOs are opened because setDisplay also looks up the staff, area and
			// carrier names and, through dbToknam, the billing customer's name.
			dbToknam = new DbToknam();
			dbTantou = new DbTantou();
			dbMeisyo = new DbMeisyo();
			dtToknam = null;
			dtTantou = null;
			dtMeisyo = null;
			dtToknam = dbToknam.readRandom_code(pintTokcd, prgname);
			// No row leaves the form as built, for example when a new customer is being added.
			if (dtToknam != null){
				setDisplay(dtToknam);
			}
			// Returns true on both paths; a database error is only logged and printed.
			return true;
		}catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg, e.getStackTrace(), e.getClass().getName(),
					e.getMessage(), "");
			e.printStackTrace();
		}finally {
			// The three DAOs are closed whether the read worked or not.
			dbToknam.closeDB(prgname);
			dbTantou.closeDB(prgname);
			dbMeisyo.closeDB(prgname);
		}
		return true;
	}
	private int setRtnCode(ItemCheck lnkobj) {
		// Turns an ItemCheck result into 0 or 1: a zero code clears the message line, and any
		// other code shows its message and yields 1.
		int rtncode = 0;
		if(lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		}else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}

		return rtncode;
	}
	private int chkCode() {
		// Example: an empty field yields the required-entry message and 1; a value first goes
		// through checkIntPls5 and then through checkToknam for the mode's existence rule.
		if(tkcode.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkIntPls5(tkcode.getText(), "得意先コード")) != 0) return 1;
			if(!checkToknam(Integer.parseInt(tkcode.getText()))) return 1;
			// A fresh zero result clears the message line, and the same field then serves as the
			// checker for later calls.
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}else {
			itemCheck = new ItemCheck(1, "得意先コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	private boolean checkToknam(int pintTokcd) {
		try {
			dbToknam = new DbToknam();
			dbTantou = new DbTantou();
			dbMeisyo = new DbMeisyo();
			dtToknam = null;
			dtTantou = null;
			dtMeisyo = null;
			dtToknam = dbToknam.readRandom_code(pintTokcd, prgname);
			if (dtToknam != null) {
				// In add mode an existing code is refused, since inserting it would duplicate the
				// record.
				if (mstrMode.equals("add")) {
					itemCheck = new ItemCheck(1, "得意先コード　登録済。");
					setRtnCode(itemCheck);
					return false;
				}else {
					// In modify and delete mode the found record is shown in the form.
					setDisplay(dtToknam);
					if (mstrMode.equals("del")) {
						// Delete mode also refuses a customer with related sales or balance rows,
						// found by chkDataNoExist.
						if(chkDataNoExist() != 0) {
							itemCheck = new ItemCheck(1, "得意先コードに関連するデータが存在します。");
							setRtnCode(itemCheck);
							return false;
						}
					}
				}
			}else {
				// A missing code is refused in modify and delete mode; in add mode it is exactly
				// what is wanted, so the method returns true.
				if (mstrMode.equals("mdy") || mstrMode.equals("del")) {
					itemCheck = new ItemCheck(1, "得意先コード　未登録。");
					setRtnCode(itemCheck);
					return false;
				}
			}
			return true;
		} catch (SQLException e) {
			// A database error is logged and the code is refused.
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg, e.getStackTrace(), e.getClass().getName(),
					e.getMessage(), "");
			e.printStackTrace();
			itemCheck = new ItemCheck(1, msg);
			setRtnCode(itemCheck);
		}finally {
			dbToknam.closeDB(prgname);
			dbTantou.closeDB(prgname);
			dbMeisyo.closeDB(prgname);
		}
		// Reached only after the catch block, so a database error always refuses the code.
		return false;
	}
	private void setDisplay(ResultSet dtToknam) throws SQLException{
		// Recorded here and again once the stored tax class is selected below; the second value is
		// what the tkzeikbn listener restores on a refused change.
		olzeikbn = tkzeikbn.getSelectedItem().toString();
		tkcode.setText(Integer.toString(dtToknam.getInt("tk_code")));
		tkname.setText(dtToknam.getString("tk_name"));
		// Selecting by text on a non-editable JComboBox keeps the previous selection when the
		// stored text is not in the list.
		tkkeisyo.setSelectedItem(dtToknam.getString("tk_keisyo"));
		tkkana.setText(dtToknam.getString("tk_kana"));
		tkryk.setText(dtToknam.getString("tk_ryk"));
		tkpost.setText(dtToknam.getString("tk_post"));
		tkaddr1.setText(dtToknam.getString("tk_addr1"));
		tkaddr2.setText(dtToknam.getString("tk_addr2"));
		tktel.setText(dtToknam.getString("tk_tel"));
		tkfax.setText(dtToknam.getString("tk_fax"));
		tkinvoice.setText(dtToknam.getString("tk_invoice"));
		tkemail.setText(dtToknam.getString("tk_email"));
		tkurl.setText(dtToknam.getString("tk_url"));
		tkmailbmn.setText(dtToknam.getString("tk_mailbmn"));
		tkmailto.setText(dtToknam.getString("tk_mailto"));
		tktikcd.setText(Integer.toString(dtToknam.getInt("tk_tikucd")));
		tktancd.setText(Integer.toString(dtToknam.getInt("tk_tancod")));
		// The stored number is used as the list index, so it must be 0 or 1; JComboBox throws
		// IllegalArgumentException for an index outside the list.
		tkzeikbn.setSelectedIndex(dtToknam.getInt("tk_zeikbn"));
		olzeikbn = tkzeikbn.getSelectedItem().toString();
		tkseicd.setText(Integer.toString(dtToknam.getInt("tk_seicod")));
		// The customer's own name is shown first; it is replaced below when the billing code
		// differs from the customer code.
		tkseinm.setText(dtToknam.getString("tk_name"));
		// Closing days are selected by their text, so a stored day missing from the control
		// record's list leaves the earlier selection in place.
		tksime1.setSelectedItem(Integer.toString(dtToknam.getInt("tk_sime1")));
		tksime2.setSelectedItem(Integer.toString(dtToknam.getInt("tk_sime2")));
		tksyukin.setText(Integer.toString(dtToknam.getInt("tk_syukin")));
		// The rate is formatted through EdtItem.doubleToString with 3 and 2 as arguments.
		tkkakrit.setText(edtRtn.doubleToString(dtToknam.getDouble("tk_kakrit"), 3, 2));
		tknouhin.setText(Integer.toString(dtToknam.getInt("tk_nisuu")));
		tkrptkbn.setSelectedIndex(dtToknam.getInt("tk_rptkbn"));
		tkseikbn.setSelectedIndex(dtToknam.getInt("tk_seikbn"));
		tkhaiso.setSelectedIndex(dtToknam.getInt("tk_haiso"));
		tkunso.setText(Integer.toString(dtToknam.getInt("tk_unso")));

		// The staff name comes from the staff table; a code with no row leaves the name blank.
		dtTantou = dbTantou.readRandom_code(Integer.parseInt(tktancd.getText()), prgname);
		if (dtTantou != null) {
			tktannam.setText(dtTantou.getString("tn_name"));
		}else{
			tktannam.setText("");
		}
		// Selecting the area name fires the tktiknam listener, which writes the code from the name
		// map back into tktikcd.
		dtMeisyo = dbMeisyo.readRandom_tiku(Integer.parseInt(tktikcd.getText()), prgname);
		if (dtMeisyo != null) {
			tktiknam.setSelectedItem(dtMeisyo.getString("me_name"));
		}else{
			tktiknam.setSelectedItem(" ");
		}
		// The carrier is resolved the same way, and selecting it fires the tkunsonm listener that
		// rewrites tkunso.
		dtMeisyo = dbMeisyo.readRandom_unso(Integer.parseInt(tkunso.getText()), prgname);
		if (dtMeisyo != null) {
			tkunsonm.setSelectedItem(dtMeisyo.getString("me_name"));
		}else{
			tkunsonm.setSelectedItem(" ");
		}

		// Example: customer 120 billed to 120 keeps its own name; billed to 300, the name of
		// customer 300 is loaded, or a blank if none exists. This read uses dbToknam, so callers
		// keep it open until setDisplay returns.
		int sv_tokcod = Integer.parseInt(tkcode.getText());
		int sv_seicod = Integer.parseInt(tkseicd.getText());
		if (sv_tokcod != sv_seicod) {
			tkseicd.setText(tkseicd.getText());
			dtData = dbToknam.readRandom_code(Integer.parseInt(tkseicd.getText()), prgname);
			if (dtData != null){
				tkseinm.setText(dtData.getString("tk_name"));
			}else {
				tkseinm.setText("");
			}
		}
	}
	private int chkName() {
		if(tkname.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkStrFul20(tkname.getText(), "得意先名")) != 0) return 1;
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}else {
			itemCheck = new ItemCheck(1, "得意先名は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	private int chkKeisyo() {
		// Every honorific entry, the blank one included, is accepted.
		return 0;
	}
	private int chkRyk() {
		// Optional: an empty short name passes, and any text must pass checkStrFul10.
		if(tkryk.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkStrFul10(tkryk.getText(), "略名")) != 0) return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	private int chkKana() {
		if(tkkana.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkStrHlf30(tkkana.getText(), "カナ名")) != 0) return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	private int chkZip() {
		// Required: an empty postal code is refused before checkPost is tried.
		if(tkpost.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkPost(tkpost.getText(), "郵便番号")) != 0) return 1;
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}else {
			itemCheck = new ItemCheck(1, "郵便番号は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	private int chkAddr1() {
		if(tkaddr1.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkStrFul20(tkaddr1.getText(), "住所１")) != 0) return 1;
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}else {
			itemCheck = new ItemCheck(1, "住所１は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	private int chkAddr2() {
		// Optional, unlike the first address line.
		if(tkaddr2.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkStrFul20(tkaddr2.getText(), "住所２")) != 0) return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
/*----------------------------------
	MAIL部門
 -----------------------------------*/
	private int chkMailbmn() {
		// Optional: an empty department passes; any text must pass checkStrFul20.
		if(tkmailbmn.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkStrFul20(tkmailbmn.getText(), "得意先部門")) != 0) return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	private int chkMailto() {
		// Optional: an empty contact name passes; any text must pass checkStrFul20.
		if(tkmailto.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkStrFul20(tkmailto.getText(), "得意先担当者")) != 0) return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	/*----------------------------------
		MAIL部門　終了
	 -----------------------------------*/
	private int chkTel() {
		if(tktel.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkTel(tktel.getText(), "電話番号")) != 0) return 1;
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}else {
			itemCheck = new ItemCheck(1, "電話番号は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	private int chkFax() {
		// Optional: an empty fax number passes; any text must pass the same checkTel as the
		// telephone number.
		if(tkfax.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkTel(tkfax.getText(), "FAX番号")) != 0) return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	private int chkInvoice() {
		// Optional: an empty invoice number passes; any text must pass checkStrHlf13.
		if(tkinvoice.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkStrHlf13(tkinvoice.getText(), "ｲﾝﾎﾞｲｽ番号")) != 0) return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	private int chkEmail() {
		if(tkemail.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkEmail(tkemail.getText(), "Email")) != 0) return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	private int chkUrl() {
		// Optional: an empty address passes; any text must pass checkStr60.
		if(tkurl.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkStr60(tkurl.getText(), "ＵＲＬ")) != 0) return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	private int chkRptkbn() {
		// Both print and Email are accepted for the shipping report and the invoice.
		return 0;
	}
	private int chkSeikbn() {
		return 0;
	}
	private int chkTancd() {
		// Required: the code must pass checkIntPls5 and then exist in the staff table, whose name
		// readTantou copies into tktannam.
		if(tktancd.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkIntPls5(tktancd.getText(), "担当者コード")) != 0) return 1;
			if(!readTantou(Integer.parseInt(tktancd.getText()))) return 1;
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}else {
			itemCheck = new ItemCheck(1, "担当者コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	private boolean readTantou(int pintTantou) {
		try {
			dbTantou = new DbTantou();
			dtTantou = null;
			// Found: the name is shown and true returned; missing: the message is set and the
			// method falls through to return false.
			dtTantou = dbTantou.readRandom_code(pintTantou, prgname);
			if (dtTantou != null){
				tktannam.setText(dtTantou.getString("tn_name"));
				return true;
			}else {
				itemCheck = new ItemCheck(1, "担当者コード未登録。");
				setRtnCode(itemCheck);
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg, e.getStackTrace(), e.getClass().getName(),
					e.getMessage(), "");
			e.printStackTrace();
			// A database error counts as not found, so the code is refused.
			itemCheck = new ItemCheck(1, msg);
			setRtnCode(itemCheck);
			return false;
		}finally{
			dbTantou.closeDB(prgname);
		}
		return false;
	}
	private int chkTiknam() {
		// Index 0 is the blank entry added first by setCboTikuname, so an area must be chosen.
		if(tktiknam.getSelectedIndex() == 0) {
			itemCheck = new ItemCheck(1, "地区未設定。");
			setRtnCode(itemCheck);
			return 1;
		}else {
			return 0;
		}
	}
	private int chkZeikb() {
		// This and the next three checks always pass; checkItem still calls them in order.
		return 0;
	}
	private int chkZeitmg() {
		return 0;
	}
	private int chkZeirnd() {
		return 0;
	}
	private int chkTankbn() {
		return 0;
	}
	private int chkSeicd() {
		// Optional: an empty field is cleared together with the billing name, and insert and
		// update then store the customer's own code.
		if (tkseicd.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkIntPls5(tkseicd.getText(), "請求先コード")) != 0) return 1;
			// readSeiname checks that the billing customer exists and shows its name.
			if(!readSeiname(Integer.parseInt(tkseicd.getText()))) return 1;
		}else{
			tkseicd.setText("");
			tkseinm.setText("");
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * Returns true and copies the billing customer's name into tkseinm when the code in tkseicd
	 * exists. Returns false with a message when it is missing or after a logged database
	 * error.
	 */
	private boolean readSeiname(int pintSeicd) {
		try {
			dbToknam = new DbToknam();
			dtToknam = null;
			// The lookup reads the code from tkseicd itself; chkSeicd passes the same value as the
			// parameter.
			dtToknam = dbToknam.readRandom_code(Integer.parseInt(tkseicd.getText()), prgname);
			if (dtToknam != null){
				tkseinm.setText(dtToknam.getString("tk_name"));
				return true;
			}else {
				itemCheck = new ItemCheck(1, "請求先コード未登録。");
				setRtnCode(itemCheck);
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg, e.getStackTrace(), e.getClass().getName(),
					e.getMessage(), "");
			e.printStackTrace();
			itemCheck = new ItemCheck(1, msg);
			setRtnCode(itemCheck);
			return false;
		}finally{
			dbToknam.closeDB(prgname);
		}
		return false;
	}
	private int chkSime1() {
		// Any closing day in the list is accepted, as is the blank second one.
		return 0;
	}
	private int chkSime2() {
		return 0;
	}
	private int chkSyukin() {
		// Required: an empty collection day is refused before checkIntPls3 is tried.
		if(tksyukin.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkIntPls3(tksyukin.getText(), "集金日")) != 0) return 1;
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}else {
			itemCheck = new ItemCheck(1, "集金日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	private int chkKkrit() {
		// Example: an empty rate becomes "100" and passes; "85.5" goes to checkDblPls3V2, which
		// decides.
		if(tkkakrit.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkDblPls3V2(tkkakrit.getText(), "掛率")) != 0) return 1;
		}else {
			tkkakrit.setText("100");
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	private int chkNouhin() {
		// No emptiness test here: whatever checkIntPls2 makes of the text, an empty one included,
		// decides the result.
		if(setRtnCode(itemCheck.checkIntPls2(tknouhin.getText(), "納品日数")) != 0) return 1;
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	private int chkHaiso() {
		// Every delivery class is accepted; the carrier rule lives in chkUnso.
		return 0;
	}
	private int chkUnso() {
		// 路線便のときだけ運送会社を指定する
		if(tkhaiso.getSelectedIndex() == 3) {
			if(tkunsonm.getSelectedIndex() == 0) {
				itemCheck = new ItemCheck(1, "運送会社を指定してください。");
				setRtnCode(itemCheck);
				return 1;
			}
		}else {
			// Example: delivery index 1 with a carrier chosen fails here, while index 3 with the
			// blank carrier failed above.
			if(tkunsonm.getSelectedIndex() != 0) {
				itemCheck = new ItemCheck(1, "運送会社が指定されています。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		// Passing leaves the message line untouched, since no zero result is set here.
		return 0;
	}

	/**
	 * Returns 1 when ruisk_h has a 'U' row or jhzan_h has a 'J' row for the customer in tkcode,
	 * else 0. LIMIT 1 is enough because only existence is tested. A database error returns 1, so
	 * deletion is refused.
	 */
	private int chkDataNoExist() {
		try {
			dbRuiskh = new DbRuiskh();
			dbJhzanh = new DbJhzanh();
			dtRuiskh = null;
			dtJhzanh = null;

			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " ruisk_h";
			sqlQuery += " WHERE";
			// The customer code is parsed to an int before it is joined into the query text.
			sqlQuery += "     ruisk_h.rh_torcod = " + Integer.parseInt(tkcode.getText());
			sqlQuery += " AND ruisk_h.rh_trisyu = 'U'";
			sqlQuery += " LIMIT 1";
			dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);
			// Returns as soon as the first table shows a row; the second query runs only when the
			// first found none.
			if(dtRuiskh != null) return 1;

			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " jhzan_h";
			sqlQuery += " WHERE";
			sqlQuery += "     jhzan_h.jh_torcod = " + Integer.parseInt(tkcode.getText());
			sqlQuery += " AND jhzan_h.jh_trisyu = 'J'";
			sqlQuery += " LIMIT 1";
			dtJhzanh = dbJhzanh.readSequential(sqlQuery, prgname);
			if(dtJhzanh != null) return 1;

			return 0;
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg, e.getStackTrace(), e.getClass().getName(),
					e.getMessage(), sqlQuery);
			e.printStackTrace();
			return 1;
		}finally {
			// Both DAOs are closed on every exit, the early returns included.
			dbRuiskh.closeDB(prgname);
			dbJhzanh.closeDB(prgname);
		}
	}
	private int chkRuiskNoExist() {
		// Returns 1 when the ruisk_v view has a sales row with rb_symd 0 for the code in tkcode,
		// matching the unbilled-data message shown by the tkzeikbn listener, else 0.
		try {
			daoSelect = new DaoSelect();
			dtRuisk = null;
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " ruisk_v";
			sqlQuery += " WHERE";
			sqlQuery += "     ruisk_v.rh_torcod = " + Integer.parseInt(tkcode.getText());
			sqlQuery += " AND ruisk_v.rh_trisyu = 'U'";
			sqlQuery += " AND ruisk_v.rb_symd = 0";
			sqlQuery += " LIMIT 1";
			dtRuisk = daoSelect.readSequential(sqlQuery, prgname);
			if(dtRuisk == null) return 0;
			return 1;
		} catch (NumberFormatException e) {
			return 0;
		} catch (SQLException e) {
			// A database error is logged and yields 0, so the tax class change goes ahead.
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg, e.getStackTrace(), e.getClass().getName(),
					e.getMessage(), "");
			e.printStackTrace();
			return 0;
		}finally {
			daoSelect.closeDB(prgname);
		}
	}
	private int checkItem()
	{
		// Tagging "enter" means the focus moves made here do not run a field's focus-lost check a
		// second time.
		itemName = "enter";
		//*********************************************************
		//得意先コード
		//*********************************************************
		if (mstrMode.equals("add")) {
			if (chkCode() != 0) {
				tkcode.requestFocusInWindow();
				return 1;
			}
		}
		//*********************************************************
		//得意先名
		//*********************************************************
		if (chkName() != 0) {
			// From here on each failing check moves focus to its input and stops the pass, so only
			// the first error is shown.
			tkname.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//敬称
		//*********************************************************
		if (chkKeisyo() != 0) {
			tkkeisyo.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//カナ
		//*********************************************************
		if (chkKana() != 0) {
			tkkana.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//略名
		//*********************************************************
		if (chkRyk() != 0) {
			tkryk.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//郵便番号
		//*********************************************************
		if (chkZip() != 0) {
			tkpost.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//住所１
		//*********************************************************
		if (chkAddr1() != 0) {
			tkaddr1.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//住所２
		//*********************************************************
		if (chkAddr2() != 0) {
			tkaddr2.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//電話番号
		//*********************************************************
		if (chkTel() != 0) {
			tktel.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//ＦＡＸ番号
		//*********************************************************
		if (chkFax() != 0) {
			tkfax.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//ｲﾝﾎﾞｲｽ番号
		//*********************************************************
		if (chkInvoice() != 0) {
			tkinvoice.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//Email
		//*********************************************************
		if (chkEmail() != 0) {
			tkemail.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//ホームページ
		//*********************************************************
		if (chkUrl() != 0) {
			tkurl.requestFocusInWindow();
			return 1;
		}
		//mail部門
		if (chkMailbmn() != 0) {
			tkmailbmn.requestFocusInWindow();
			return 1;
		}
		//mail担当者
		if (chkMailto() != 0) {
			tkmailto.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//地区
		//*********************************************************
		if (chkTiknam() != 0) {
			tktiknam.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//担当者
		//*********************************************************
		if (chkTancd() != 0) {
			tktancd.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//税区分
		//*********************************************************
		if (chkZeikb() != 0) {
			// These checks have no input to focus and currently always pass.
			return 1;
		}
		//*********************************************************
		//税丸め単位
		//*********************************************************
		if (chkZeitmg() != 0) {
			return 1;
		}
		//*********************************************************
		//税丸め区分
		//*********************************************************
		if (chkZeirnd() != 0) {
			return 1;
		}
		//*********************************************************
		//端数区分
		//*********************************************************
		if (chkTankbn() != 0) {
			return 1;
		}
		//*********************************************************
		//請求先
		//*********************************************************
		if (chkSeicd() != 0) {
			tkseicd.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//締日１
		//*********************************************************
		if (chkSime1() != 0) {
			return 1;
		}
		//*********************************************************
		//締日２
		//*********************************************************
		if (chkSime2() != 0) {
			return 1;
		}
		//*********************************************************
		//集金日
		//*********************************************************
		if (chkSyukin() != 0) {
			tksyukin.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//掛率
		//*********************************************************
		if (chkKkrit() != 0) {
			tkkakrit.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//納品
		//*********************************************************
		if (chkNouhin() != 0) {
			tknouhin.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//配送
		//*********************************************************
		if (chkHaiso() != 0) {
			tkhaiso.requestFocusInWindow();
			return 1;
		}
		//*********************************************************
		//運送
		//*********************************************************
		if (chkUnso() != 0) {
			tkunsonm.requestFocusInWindow();
			return 1;
		}
		// 0 only when every check passed; the Enter handlers then switch to the G99 confirm state.
		return 0;
	}
	private void setCboTikuname()
	{
		//hashtable
		hasCboTikuCode = new Hashtable<Integer, String>();
		// Both maps are rebuilt; the blank entry with code 0 goes in first so index 0 means no
		// area chosen.
		hasCboTikuName = new Hashtable<String, Integer>();
		//指定なし
		tktiknam.addItem(" ");
		hasCboTikuName.put(" ", 0);
		hasCboTikuCode.put(0, " ");
		try {
			dbMeisyo = new DbMeisyo();
			dtMeisyo = null;

			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  meisyo_m";
			sqlQuery += " WHERE ";
			sqlQuery += "  me_kbn = 'TIKU'";
			sqlQuery += " ORDER BY";
			sqlQuery += "  me_code";

			// The loop reads the first row from readSequential and each later one from readNext
			// until one of them returns null.
			dtMeisyo = dbMeisyo.readSequential(sqlQuery, prgname);
			while (dtMeisyo != null) {
				tktiknam.addItem(dtMeisyo.getString("me_name"));
				// With a duplicate area name the later code wins in the name map, while the combo
				// shows the name twice.
				hasCboTikuName.put(dtMeisyo.getString("me_name"), dtMeisyo.getInt("me_code"));
				hasCboTikuCode.put(dtMeisyo.getInt("me_code"), dtMeisyo.getString("me_name"));
				dtMeisyo = dbMeisyo.readNext();
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg, e.getStackTrace(), e.getClass().getName(),
					e.getMessage(), sqlQuery);
			e.printStackTrace();
		}finally {
			dbMeisyo.closeDB(prgname);
		}
	}
	private void setCboSime1() {
		String wk_tookubn;
		try {
			// Reads the control record with key "SIMEU", whose columns ct_suji1 to ct_suji6 hold
			// the closing days.
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			wk_tookubn = "SIMEU";
			dtCntrol = dbCntrol.readRandom_kbn(wk_tookubn, prgname);
			if(dtCntrol == null) {
			}else {
				// Columns holding 0 are skipped. Example: 10, 20 and four zeros give the entries
				// "10", "20" and "99".
				if(dtCntrol.getInt("ct_suji1") == 0) {
				}else {
					tksime1.addItem(Integer.toString(dtCntrol.getInt("ct_suji1")));
				}
				if(dtCntrol.getInt("ct_suji2") == 0) {
				}else {
					tksime1.addItem(Integer.toString(dtCntrol.getInt("ct_suji2")));
				}
				if(dtCntrol.getInt("ct_suji3") == 0) {
				}else {
					tksime1.addItem(Integer.toString(dtCntrol.getInt("ct_suji3")));
				}
				if(dtCntrol.getInt("ct_suji4") == 0) {
				}else {
					tksime1.addItem(Integer.toString(dtCntrol.getInt("ct_suji4")));
				}
				if(dtCntrol.getInt("ct_suji5") == 0) {
				}else {
					tksime1.addItem(Integer.toString(dtCntrol.getInt("ct_suji5")));
				}
				if(dtCntrol.getInt("ct_suji6") == 0) {
				}else {
					tksime1.addItem(Integer.toString(dtCntrol.getInt("ct_suji6")));
				}
			}
			// "99" is appended after the record's days and also when no record exists, so on this
			// path the list is never empty.
			tksime1.addItem("99");
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg, e.getStackTrace(), e.getClass().getName(),
					e.getMessage(), "");
			e.printStackTrace();
		}finally {
			dbCntrol.closeDB(prgname);
		}
	}
	private void setCboSime2() {
		String wk_tookubn;
		// The leading blank means no second closing day; insertData and updateData store it as 0.
		tksime2.addItem(" ");
		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			wk_tookubn = "SIMEU";
			// Same control record and zero rule as tksime1, so both combos offer the same days.
			dtCntrol = dbCntrol.readRandom_kbn(wk_tookubn, prgname);
			if(dtCntrol == null) {
			}else {
				if(dtCntrol.getInt("ct_suji1") == 0) {
				}else {
					tksime2.addItem(Integer.toString(dtCntrol.getInt("ct_suji1")));
				}
				if(dtCntrol.getInt("ct_suji2") == 0) {
				}else {
					tksime2.addItem(Integer.toString(dtCntrol.getInt("ct_suji2")));
				}
				if(dtCntrol.getInt("ct_suji3") == 0) {
				}else {
					tksime2.addItem(Integer.toString(dtCntrol.getInt("ct_suji3")));
				}
				if(dtCntrol.getInt("ct_suji4") == 0) {
				}else {
					tksime2.addItem(Integer.toString(dtCntrol.getInt("ct_suji4")));
				}
				if(dtCntrol.getInt("ct_suji5") == 0) {
				}else {
					tksime2.addItem(Integer.toString(dtCntrol.getInt("ct_suji5")));
				}
				if(dtCntrol.getInt("ct_suji6") == 0) {
				}else {
					tksime2.addItem(Integer.toString(dtCntrol.getInt("ct_suji6")));
				}
			}
			tksime2.addItem("99");
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg, e.getStackTrace(), e.getClass().getName(),
					e.getMessage(), "");
			e.printStackTrace();
		}finally {
			dbCntrol.closeDB(prgname);
		}
	}
	private void setCboUnsoname()
	{
		//hashtable
		hasCboUnsoCode = new Hashtable<Integer, String>();
		// Built like the area list: blank entry with code 0 first, then the carrier rows in code
		// order.
		hasCboUnsoName = new Hashtable<String, Integer>();
		//指定なし
		tkunsonm.addItem(" ");
		hasCboUnsoName.put(" ", 0);
		hasCboUnsoCode.put(0, " ");
		try {
			dbMeisyo = new DbMeisyo();
			dtMeisyo = null;

			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  meisyo_m";
			sqlQuery += " WHERE ";
			sqlQuery += "  me_kbn = 'UNSO'";
			sqlQuery += " ORDER BY";
			sqlQuery += "  me_code";

			// Each carrier row adds its name to the combo and to both maps; a duplicate name keeps
			// the later code in the name map.
			dtMeisyo = dbMeisyo.readSequential(sqlQuery, prgname);
			while (dtMeisyo != null) {
				tkunsonm.addItem(dtMeisyo.getString("me_name"));
				hasCboUnsoName.put(dtMeisyo.getString("me_name"), dtMeisyo.getInt("me_code"));
				hasCboUnsoCode.put(dtMeisyo.getInt("me_code"), dtMeisyo.getString("me_name"));
				dtMeisyo = dbMeisyo.readNext();
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg, e.getStackTrace(), e.getClass().getName(),
					e.getMessage(), sqlQuery);
			e.printStackTrace();
		}finally {
			dbMeisyo.closeDB(prgname);
		}
	}
	/**
	 * Inserts a new customer from the screen. The code is read again first, and nothing is written
	 * if a record with it already exists; a message box then says the code is taken.
	 */
	private void insertData() {
		CnvItem cnvItem = new CnvItem();
		try {
			dbToknam = new DbToknam();
			dtToknam = null;
			// Autocommit is turned off so the insert and its commit form one transaction; the
			// finally block turns it back on on every path.
			CnPostgres.dataAutoCommit(false);
			int sv_tokcod = cnvItem.cnvInteger(tkcode.getText()).getRtnint();
			dtToknam = dbToknam.readRandom_code(sv_tokcod, prgname);
			if (dtToknam == null) {
				// The DAO's public fields are filled from the form, then dataInsert writes them.
				dbToknam.tk_code = cnvItem.cnvInteger(tkcode.getText()).getRtnint();
				dbToknam.tk_name = cnvItem.cnvString(tkname.getText()).getRtnstring();
				dbToknam.tk_keisyo = tkkeisyo.getSelectedItem().toString();
				dbToknam.tk_ryk = cnvItem.cnvString(tkryk.getText()).getRtnstring();
				dbToknam.tk_kana = cnvItem.cnvString(tkkana.getText()).getRtnstring();
				dbToknam.tk_tel = cnvItem.cnvString(tktel.getText()).getRtnstring();
				dbToknam.tk_fax = cnvItem.cnvString(tkfax.getText()).getRtnstring();
				dbToknam.tk_post = cnvItem.cnvString(tkpost.getText()).getRtnstring();
				dbToknam.tk_addr1 = cnvItem.cnvString(tkaddr1.getText()).getRtnstring();
				dbToknam.tk_addr2 = cnvItem.cnvString(tkaddr2.getText()).getRtnstring();
				dbToknam.tk_invoice = cnvItem.cnvString(tkinvoice.getText()).getRtnstring();
				dbToknam.tk_email = cnvItem.cnvString(tkemail.getText()).getRtnstring();
				dbToknam.tk_url = cnvItem.cnvString(tkurl.getText()).getRtnstring();
/*----------------------------------
	MAIL部門　得意先部門　担当者
 -----------------------------------*/
				dbToknam.tk_mailbmn = cnvItem.cnvString(tkmailbmn.getText()).getRtnstring();
				dbToknam.tk_mailto = cnvItem.cnvString(tkmailto.getText()).getRtnstring();
				dbToknam.tk_zeikbn = tkzeikbn.getSelectedIndex();
				int chk_code = cnvItem.cnvInteger(tkcode.getText()).getRtnint();
				int chk_seicd = cnvItem.cnvInteger(tkseicd.getText()).getRtnint();
				// Example: customer 120 with an empty or zero billing code is stored as billed to
				// 120.
				if (chk_seicd == 0) {
					dbToknam.tk_seicod = chk_code;
				}else {
					dbToknam.tk_seicod = cnvItem.cnvInteger(tkseicd.getText()).getRtnint();
				}
				String strSime1 = tksime1.getSelectedItem().toString();
				dbToknam.tk_sime1 = cnvItem.cnvInteger(strSime1).getRtnint();
				String strSime2 = tksime2.getSelectedItem().toString();
				// A blank second closing day is stored as 0.
				if(!strSime2.equals(" ")) {
					dbToknam.tk_sime2 = cnvItem.cnvInteger(strSime2).getRtnint();
				}else {
					dbToknam.tk_sime2 = 0;
				}
				dbToknam.tk_syukin = cnvItem.cnvInteger(tksyukin.getText()).getRtnint();
				dbToknam.tk_tancod = cnvItem.cnvInteger(tktancd.getText()).getRtnint();
				dbToknam.tk_tikucd = cnvItem.cnvInteger(tktikcd.getText()).getRtnint();
				double chk_kakrit = cnvItem.cnvDouble(tkkakrit.getText()).getRtndouble();
				// A zero rate is stored as 100; chkKkrit already turned an empty field into "100",
				// so this also covers text such as "0".
				if (chk_kakrit == 0) {
					dbToknam.tk_kakrit = 100;
				}else {
					dbToknam.tk_kakrit = cnvItem.cnvDouble(tkkakrit.getText()).getRtndouble();
				}
				dbToknam.tk_haiso = tkhaiso.getSelectedIndex();
				dbToknam.tk_unso = cnvItem.cnvInteger(tkunso.getText()).getRtnint();
				dbToknam.tk_nisuu = cnvItem.cnvInteger(tknouhin.getText()).getRtnint();
				dbToknam.tk_rptkbn = tkrptkbn.getSelectedIndex();
				dbToknam.tk_seikbn = tkseikbn.getSelectedIndex();
				// Creation and change dates are both set to today here, while updateData keeps the
				// stored creation date.
				dbToknam.tk_userid = GyomCommon.login_user;
				dbToknam.tk_addymd = getItem.getNowymd();
				dbToknam.tk_mdyymd = getItem.getNowymd();
				dbToknam.tk_mdytime = getItem.getNowtime();
				dbToknam.dataInsert(prgname);
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
			}else {
				JOptionPane.showMessageDialog(null,"得意先コード　登録済。","確認",JOptionPane.ERROR_MESSAGE);
			}
		} catch (SQLException e) {
			// The transaction is rolled back before the error is logged and shown.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg, e.getStackTrace(), e.getClass().getName(),
					e.getMessage(), "");
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
		}finally{
			dbToknam.closeDB(prgname);
			try {
				CnPostgres.dataAutoCommit(true);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	/**
	 * Overwrites the stored customer with the screen values, but only while the record still
	 * exists; otherwise a message box says the code is not registered. On a database error the
	 * transaction is rolled back.
	 */
	private void updateData() {
		CnvItem cnvItem = new CnvItem();
		try {
			dbToknam = new DbToknam();
			dtToknam = null;
			// Autocommit is turned off for the overwrite and commit, and restored in the finally
			// block on every path.
			CnPostgres.dataAutoCommit(false);
			int sv_tokcod = cnvItem.cnvInteger(tkcode.getText()).getRtnint();
			dtToknam = dbToknam.readRandom_code(sv_tokcod, prgname);
			if (dtToknam != null) {
				dbToknam.tk_code = cnvItem.cnvInteger(tkcode.getText()).getRtnint();
				dbToknam.tk_name = cnvItem.cnvString(tkname.getText()).getRtnstring();
				dbToknam.tk_keisyo = tkkeisyo.getSelectedItem().toString();
				dbToknam.tk_ryk = cnvItem.cnvString(tkryk.getText()).getRtnstring();
				dbToknam.tk_kana = cnvItem.cnvString(tkkana.getText()).getRtnstring();
				dbToknam.tk_tel = cnvItem.cnvString(tktel.getText()).getRtnstring();
				dbToknam.tk_fax = cnvItem.cnvString(tkfax.getText()).getRtnstring();
				dbToknam.tk_post = cnvItem.cnvString(tkpost.getText()).getRtnstring();
				dbToknam.tk_addr1 = cnvItem.cnvString(tkaddr1.getText()).getRtnstring();
				dbToknam.tk_addr2 = cnvItem.cnvString(tkaddr2.getText()).getRtnstring();
				dbToknam.tk_invoice = cnvItem.cnvString(tkinvoice.getText()).getRtnstring();
				dbToknam.tk_email = cnvItem.cnvString(tkemail.getText()).getRtnstring();
				dbToknam.tk_url = cnvItem.cnvString(tkurl.getText()).getRtnstring();
				dbToknam.tk_mailbmn = cnvItem.cnvString(tkmailbmn.getText()).getRtnstring();
				dbToknam.tk_mailto = cnvItem.cnvString(tkmailto.getText()).getRtnstring();
				dbToknam.tk_zeikbn = tkzeikbn.getSelectedIndex();
				int chk_code = cnvItem.cnvInteger(tkcode.getText()).getRtnint();
				int chk_seicd = cnvItem.cnvInteger(tkseicd.getText()).getRtnint();
				// Same billing default as insertData: a zero billing code means the customer bills
				// itself.
				if (chk_seicd == 0) {
					dbToknam.tk_seicod = chk_code;
				}else {
					dbToknam.tk_seicod = cnvItem.cnvInteger(tkseicd.getText()).getRtnint();
				}
				String strSime1 = tksime1.getSelectedItem().toString();
				dbToknam.tk_sime1 = cnvItem.cnvInteger(strSime1).getRtnint();
				String strSime2 = tksime2.getSelectedItem().toString();
				if(!strSime2.equals(" ")) {
					dbToknam.tk_sime2 = cnvItem.cnvInteger(strSime2).getRtnint();
				}else {
					dbToknam.tk_sime2 = 0;
				}
				dbToknam.tk_syukin = cnvItem.cnvInteger(tksyukin.getText()).getRtnint();
				dbToknam.tk_tancod = cnvItem.cnvInteger(tktancd.getText()).getRtnint();
				dbToknam.tk_tikucd = cnvItem.cnvInteger(tktikcd.getText()).getRtnint();
				double chk_kakrit = cnvItem.cnvDouble(tkkakrit.getText()).getRtndouble();
				// Same rate default as insertData: zero is stored as 100.
				if (chk_kakrit == 0) {
					dbToknam.tk_kakrit = 100;
				}else {
					dbToknam.tk_kakrit = cnvItem.cnvDouble(tkkakrit.getText()).getRtndouble();
				}
				dbToknam.tk_haiso = tkhaiso.getSelectedIndex();
				dbToknam.tk_unso = cnvItem.cnvInteger(tkunso.getText()).getRtnint();
				dbToknam.tk_nisuu = cnvItem.cnvInteger(tknouhin.getText()).getRtnint();
				dbToknam.tk_rptkbn = tkrptkbn.getSelectedIndex();
				dbToknam.tk_seikbn = tkseikbn.getSelectedIndex();
				dbToknam.tk_userid = GyomCommon.login_user;
				// The creation date is copied from the stored row so that an overwrite keeps it.
				dbToknam.tk_addymd = dtToknam.getInt("tk_addymd");
				dbToknam.tk_mdyymd = getItem.getNowymd();
				dbToknam.tk_mdytime = getItem.getNowtime();
				dbToknam.dataUpdate(prgname);
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
			}else {
				JOptionPane.showMessageDialog(null,"得意先コード　未登録。","確認",JOptionPane.ERROR_MESSAGE);
			}
		} catch (SQLException e) {
			// The transaction is rolled back before the error is logged and shown.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg, e.getStackTrace(), e.getClass().getName(),
					e.getMessage(), "");
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
		}finally{
			dbToknam.closeDB(prgname);
			try {
				CnPostgres.dataAutoCommit(true);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	private void deleteData() {
		CnvItem cnvItem = new CnvItem();
		try {
			dbToknam = new DbToknam();
			dtToknam = null;
			CnPostgres.dataAutoCommit(false);
			// The code is read again before deleting; if the record is gone, nothing is written
			// and no message is shown.
			int sv_tokcod = cnvItem.cnvInteger(tkcode.getText()).getRtnint();
			dtToknam = dbToknam.readRandom_code(sv_tokcod, prgname);
			if (dtToknam != null) {
				dbToknam.tk_code = cnvItem.cnvInteger(tkcode.getText()).getRtnint();
				// tk_code comes from the screen; every other field is set to a blank or zero
				// before dataDelete is called.
				dbToknam.tk_name = " ";
				dbToknam.tk_keisyo = " ";
				dbToknam.tk_ryk = " ";
				dbToknam.tk_kana = " ";
				dbToknam.tk_tel = " ";
				dbToknam.tk_fax = " ";
				dbToknam.tk_post = " ";
				dbToknam.tk_addr1 = " ";
				dbToknam.tk_addr2 = " ";
				dbToknam.tk_invoice = " ";
				dbToknam.tk_email = " ";
				dbToknam.tk_url = " ";
				dbToknam.tk_mailbmn = " ";
				dbToknam.tk_mailto = " ";
				dbToknam.tk_zeikbn = 0;
				dbToknam.tk_seicod = 0;
				dbToknam.tk_sime1 = 0;
				dbToknam.tk_sime2 = 0;
				dbToknam.tk_syukin = 0;
				dbToknam.tk_tancod = 0;
				dbToknam.tk_tikucd = 0;
				dbToknam.tk_kakrit = 0;
				dbToknam.tk_haiso = 0;
				dbToknam.tk_unso = 0;
				dbToknam.tk_nisuu = 0;
				dbToknam.tk_rptkbn = 0;
				dbToknam.tk_seikbn = 0;
				dbToknam.tk_userid = "";
				dbToknam.tk_addymd = 0;
				dbToknam.tk_mdyymd = 0;
				dbToknam.tk_mdytime = 0;
				dbToknam.dataDelete(prgname);
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
			}
		} catch (SQLException e) {
			// The transaction is rolled back before the error is logged and shown.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg, e.getStackTrace(), e.getClass().getName(),
					e.getMessage(), "");
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
		}finally{
			dbToknam.closeDB(prgname);
			try {
				CnPostgres.dataAutoCommit(true);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
