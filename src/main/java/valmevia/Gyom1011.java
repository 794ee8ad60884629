/*
 * Runs a modal Swing dialog for entering, correcting and deleting sales slips and order-remainder
 * slips with up to five product lines. Input moves through field groups: G01 date and warehouse,
 * G02 slip kind, G03 type and number, G11/G12 header, G21 lines, and G99 confirm. setGroup locks
 * every field and reopens one group, each Enter runs that group's checkGxx and moves forward, and
 * cancelRtn steps back. setTable copies each checked line into the tb_ arrays, which insertData,
 * updateData and deleteData write in one transaction. Each written sales slip is printed on a
 * background thread through Gyom1011PDFBox.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbDenno;
import database.DbJhzanb;
import database.DbJhzanh;
import database.DbMeisyo;
import database.DbNonnam;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbShonam;
import database.DbShozan;
import database.DbSoknam;
import database.DbTanka;
import database.DbTantou;
import database.DbToknam;

import daldario.Gyom3431;

import inquiry.Gyom0210INQ;
import inquiry.Gyom0230INQ;
import inquiry.Gyom0240INQ;
import inquiry.Gyom0310INQ;
import inquiry.Gyom0320INQ;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.CalcRtn;
import subroutine.CnvItem;
import subroutine.EdtItem;
import subroutine.GetCboSokoname;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetTanka;
import subroutine.GetTax;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;
import subroutine.UpdateRtn;

/**
 * Keeps all screen state in instance fields: the components, a five-line tb_ copy of the checked
 * lines, sav_ settings read from the control record and the masters, and caches that let checks
 * skip reads they have already done. Most methods read and write these fields directly instead of
 * passing values, so the order in which checks run matters.
 */
public class Gyom1011 extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Passed as the program-name argument to every database open, read, commit, rollback, close
	 * and log call in this class.
	 */
	private String prgname = "Gyom1011";
	/**
	 * Holds this dialog so the anonymous listeners can pass it as the owner of the lookup dialogs
	 * they open.
	 */
	private JDialog dialog = null;
	private Container c = null;
	/**
	 * Shared buffer for the SQL text being built. Several catch blocks pass its current value to
	 * logWrite, so after a failure the log holds the last statement that was assembled.
	 */
	private String sqlQuery = null;
	/**
	 * Name of the field group that is open now. The Enter handlers set it before calling setGroup,
	 * and the cancel button passes it to cancelRtn to decide which group to clear and where to
	 * return.
	 */
	private String grp = null;
	/**
	 * Tag of the field or button that acted last. Each focusGained stores the field's tag, and
	 * each focusLost runs that field's own check only if the tag is unchanged. The checkGxx
	 * methods and the buttons overwrite it first, so a focus change they cause does not run the
	 * single-field check a second time.
	 */
	private String itemName = null;

	/**
	 * Line index captured when a line lookup button is pressed. The result is written to the line
	 * that was current when the lookup opened, even if lcnt changes while the lookup is shown.
	 */
	private int sv_lcnt = 0;
	/**
	 * Index 0 to 4 of the line whose field gained focus last; the product and price lookup buttons
	 * act on that line. It is static, so every instance of this dialog shares it.
	 */
	private static int lcnt = 0;

	private JRadioButton rdo_add = null;
	private JRadioButton rdo_mdy = null;
	private JRadioButton rdo_del = null;
	private ButtonGroup group = null;

	private JButton btn_end = null;
	private JButton btn_upt = null;
	private JButton btn_can = null;
	private JButton btn_sam = null;
	private JButton btn_zai = null;
	private JButton btn_den = null;
	private JButton btn_tok = null;
	private JButton btn_non = null;
	private JButton btn_sho = null;
	private JButton btn_tan = null;

	private JTextField txt_inyy = null;
	private JTextField txt_indd = null;
	private JTextField txt_inmm = null;
	private JTextField txt_denkb = null;
	private JComboBox<String> cmb_denkb = null;
	private JComboBox<String> cmb_jukbn = null;
	/**
	 * Static, like txt_tkcode, txt_nncode, txt_shcode and txt_tanka, so these component objects
	 * outlive a closed dialog. initClear sets them back to null before setItem runs, so that the
	 * lazy getters build new components for this instance.
	 */
	private static JTextField txt_denno = null;
	private JComboBox<String> cmb_soko = null;
	private static JTextField txt_tkcode = null;
	private JTextField txt_tkname = null;
	private JTextField txt_tkkeisyo = null;
	private JTextField txt_sykyy = null;
	private JTextField txt_sykmm = null;
	private JTextField txt_sykdd = null;
	private JTextField txt_tncode = null;
	private JTextField txt_tnname = null;
	private JTextField txt_zeitmg = null;
	private JTextField txt_zeical = null;

	private static JTextField txt_nncode = null;
	private JTextField txt_nnname = null;
	private JComboBox<String> cmb_nnkeisyo = null;
	private JTextField txt_nhnyy = null;
	private JTextField txt_nhnmm = null;
	private JTextField txt_nhndd = null;
	private JTextField txt_nntel = null;
	private JTextField txt_nnfax = null;
	private JTextField txt_nnnsu = null;
	private JTextField txt_nnpost = null;
	private JTextField txt_nnaddr1 = null;
	private JTextField txt_nnaddr2 = null;
	private JTextField txt_toktan = null;
	private JTextField txt_hscode = null;
	private JComboBox<String> cmb_hsname = null;
	private JTextField txt_uscode = null;
	private JComboBox<String> cmb_usname = null;
	private JTextField txt_tekiyo = null;

	/**
	 * Line components are arrays of five, one element per slip line. Index ix sits at y 50*ix+295
	 * for the upper sub-row and at 50*ix+320 for the lower sub-row, so line index 4 occupies y 495
	 * and 520, just above the total labels at 545.
	 */
	private JTextField [] txt_gyo = new JTextField [5];
	private static JTextField [] txt_shcode = new JTextField [5];
	private JTextField [] txt_shname = new JTextField [5];
	private JTextField [] txt_suryo = new JTextField [5];
	private JTextField [] txt_tani = new JTextField [5];
	private JComboBox<String> [] cmb_tankb = new JComboBox[5];
	private static JTextField [] txt_tanka = new JTextField [5];
	private JTextField [] txt_kingak = new JTextField [5];
	private JTextField [] txt_zaikbn = new JTextField [5];
	private JTextField [] txt_taxnam = new JTextField [5];
	private JTextField [] txt_ktban = new JTextField [5];
	private JTextField [] txt_zaiko = new JTextField[5];
	private JTextField [] txt_kakrit = new JTextField [5];
	private JTextField [] txt_bikou = new JTextField [5];

	/**
	 * Per-line tax working values. Their getters place them beyond the 850-pixel dialog width and
	 * hide them, so they carry data from checkShonam and calcKingak to setTable without being
	 * shown.
	 */
	private JTextField [] txt_shzeikbn = new JTextField [5];
	private JTextField [] txt_shzeiritkbn = new JTextField [5];
	private JTextField [] txt_zeirit = new JTextField [5];
	private JTextField [] txt_taxout = new JTextField [5];
	private JTextField [] txt_tax = new JTextField [5];

	/**
	 * Hidden per-line values for the tax-exclusive unit price, cost and gross profit. calcKingak
	 * or a slip reader fills them, and setTable parses them into tb_outtan, tb_genka and tb_arari.
	 */
	private JTextField [] txt_outtan = new JTextField [5];
	private JTextField [] txt_genka = new JTextField [5];
	private JTextField [] txt_arari = new JTextField [5];
	/**
	 * Reference-price boxes below the table. setDsptan fills them for the focused line from
	 * tb_hnbtan, tb_uritan and tb_gentan, and chkTanka and clearG31 blank them.
	 */
	private JTextField txt_hnbtan = null;
	private JTextField txt_uritan = null;
	private JTextField txt_gentan = null;

	/**
	 * Slip total boxes. calcTotal and the slip readers fill them; clearG21 blanks them.
	 */
	private JTextField txt_syokei = null;
	private JTextField txt_zeigak = null;
	private JTextField txt_sokei = null;

	private JLabel lbl_inymd = null;
	private JLabel lbl_soko = null;
	private JLabel lbl_denkb = null;
	private JLabel lbl_densyu = null;
	private JLabel lbl_sykymd = null;
	private JLabel lbl_tnname = null;
	private JLabel lbl_zeitmg = null;
	private JLabel lbl_zeical = null;
	private JLabel lbl_nntel = null;
	private JLabel lbl_nnfax = null;
	private JLabel lbl_nnnsu = null;
	private JLabel lbl_nnpost = null;
	private JLabel lbl_nnaddr1 = null;
	private JLabel lbl_nnaddr2 = null;
	private JLabel lbl_nhnymd = null;
	private JLabel lbl_toktan = null;
	private JLabel lbl_hsname = null;
	private JLabel lbl_usname = null;
	private JLabel lbl_tekiyo = null;

	private JLabel lbl_gyo = null;
	private JLabel lbl_shname = null;
	private JLabel lbl_suryo = null;
	private JLabel lbl_zaiko = null;
	private JLabel lbl_tani = null;
	private JLabel lbl_tankb = null;
	private JLabel lbl_kakrit = null;
	private JLabel lbl_kingak = null;
	private JLabel lbl_shzeikbn = null;
	private JLabel lbl_ktban = null;
	private JLabel lbl_bikou = null;

	private JLabel lbl_hnbtan = null;
	private JLabel lbl_uritan = null;
	private JLabel lbl_gentan = null;
	private JLabel lbl_syokei = null;
	private JLabel lbl_zeigak = null;
	private JLabel lbl_sokei = null;

	private JLabel lbl_msg = null;

	/**
	 * Settings read by chkImage from the TAX control record. ct_suji1 goes to sav_zeitmg, which
	 * picks the 明細 or 伝票 timing label and is passed to calcTax. ct_suji2 goes to sav_zeirnd, which
	 * picks the rounding of tax-inclusive unit prices in calcKingak: 0 roundDown, 1 round45, 2
	 * roundUp.
	 */
	private int sav_zeitmg = 0;
	private int sav_zeirnd = 0;
	/**
	 * Tax class of the current customer from tk_zeikbn. With 0, each line takes its product's own
	 * tax class; with 1, checkShonam forces every line to class 2 with rate 0.
	 */
	private int sav_zeikbn = 0;
	/**
	 * Day counts from the customer and from the delivery destination. calcNisu uses the customer's
	 * count when no destination code is entered, and the destination's count otherwise.
	 */
	private int sav_tknisu = 0;
	private int sav_nnnisu = 0;
	/**
	 * Flags loaded from getKubun.getInputGyom1011 for the selected slip kind. sav_nonyu "1" makes
	 * the destination code required. sav_calc selects how the delivery date is derived and
	 * checked. sav_dsptan "1" pre-fills line prices. sav_jhkbn "1" opens the destination fields
	 * and allows order remainders. sav_hso "1" opens and fills the shipping combos.
	 */
	private String sav_nonyu = "";
	private String sav_calc = "";
	private String sav_dsptan = "";
	private String sav_jhkbn = "";
	private String sav_hso = "";

	/**
	 * Day count used by chkNhnymd. It is set from the customer and then overwritten from the
	 * destination whenever a destination record is read.
	 */
	private int sav_nisu = 0;
	private int sav_tancod = 0;
	/**
	 * Customer code that owns the destination read last. chkNncode rejects the destination when
	 * this value is non-zero and differs from the entered customer.
	 */
	private int sav_nntkcode;

	/**
	 * Row number (1-based) and index of the line being edited. setGyo_1 compares the focused line
	 * with them to decide when the previous line must be checked and stored.
	 */
	private int sav_chkgyo = 0;
	private int sav_chklne = 0;

	/**
	 * Stored copy of each line, indexed by row number minus one. The write methods read only these
	 * arrays, never the text fields, so a line reaches the database only after setTable has copied
	 * it here.
	 */
	private int [] tb_gyo = new int [5];
	private String [] tb_shcode = new String [5];
	private String [] tb_shname = new String [5];
	private double [] tb_suryo = new double [5];
	private String [] tb_tani = new String [5];
	private int [] tb_tankb = new int [5];
	private double [] tb_tanka = new double [5];
	private int [] tb_kingak = new int [5];
	private int [] tb_zaikbn = new int [5];
	private String [] tb_taxnam = new String [5];
	private String [] tb_ktban = new String [5];
	private double [] tb_zaiko = new double [5];
	private double [] tb_kakrit = new double [5];
	private String [] tb_bikou = new String [5];

	private int [] tb_shzeikbn = new int [5];
	private int [] tb_shzeiritkbn = new int [5];
	private int [] tb_zeirit = new int [5];
	private int [] tb_taxout = new int [5];
	private int [] tb_tax = new int [5];
	private double [] tb_outtan = new double [5];
	private double [] tb_genka = new double [5];
	private int [] tb_arari = new int [5];
	private double [] tb_hnbtan = new double [5];

	private double [] tb_uritan = new double [5];
	private double [] tb_gentan = new double [5];
	private int tb_syokei = 0;
	private int tb_zeigak = 0;
	private int tb_sokei = 0;

	/**
	 * Cache marker for readToknam. While it is set and the entered code equals ol_tkcode, the
	 * customer master is not read again. clearG11 resets both fields.
	 */
	private boolean swToknam = false;
	private int ol_tkcode = 0;

	/**
	 * Same cache for readNonnam and the destination code.
	 */
	private boolean swNonnam = false;
	private int ol_nncode = 0;
	/**
	 * Set by a write method when its transaction was rolled back. updateProc then returns to the
	 * confirm group instead of clearing the screen, so the entered data can be saved again.
	 */
	private boolean sw_dbErr = false;

	/**
	 * Per-row cache for checkShonam. A product code equal to the row's ol_shcode is accepted
	 * without reading the master or recalculating the line.
	 */
	private boolean [] swShonam = new boolean [5];
	private String [] ol_shcode = new String [5];

	/**
	 * Nine stock-update settings, copied from elements 2 to 10 of getKubun.getUpdateShozan and
	 * passed to updateRtn.calcZaiko.
	 */
	private String [] kb_item = new String [9];

	private int wk_ymd = 0;
	private int wk_yymm = 0;
	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;

	/**
	 * Snapshot of the header fields, taken by setHeadtoSame after a successful insert and restored
	 * once by the 同一 button. An empty same_tkcode means there is nothing to restore.
	 */
	private String same_tkcode= "";
	private String same_tkname= "";
	private String same_tkkeisyo= "";
	private String same_sykyy = "";
	private String same_sykmm = "";
	private String same_sykdd = "";
	private String same_tncode= ""; 
	private String same_tnname= "";
	private String same_zeitmg = "";
	private String same_zeical = "";

	private String same_nncode = ""; 
	private String same_nnname = "";
	private int same_nnkeisyo = 0;
	private String same_nhnyy = "";
	private String same_nhnmm = "";
	private String same_nhndd = "";
	private String same_nntel = "";
	private String same_nnfax = "";
	private String same_nnnsu = "";
	private String same_nnpost = "";
	private String same_nnaddr1 = "";
	private String same_nnaddr2	= "";
	private String same_toktan = "";

	private String same_hscode = "";
	private int same_hsname = 0;
	private String same_uscode = "";
	private int same_usname = 0;
	private String same_tekiyo = "";

	private DbCntrol dbCntrol;
	private DbDenno dbDenno;
	private DbSoknam dbSoknam;
	private DbToknam dbToknam;
	private DbTantou dbTantou;
	private DbNonnam dbNonnam;
	private DbMeisyo dbMeisyo;
	private DbShonam dbShonam;
	private DbShozan dbShozan;
	private DbTanka dbTanka;
	private DbRuiskh dbRuiskh;
	private DbRuiskb dbRuiskb;
	private DbJhzanh dbJhzanh;
	private DbJhzanb dbJhzanb;
	private DaoSelect daoSelect;
	private DaoInsert daoInsert;
	private DaoUpdate daoUpdate;

	private ResultSet dtCntrol;
	private ResultSet dtToknam;
	private ResultSet dtNonnam;
	private ResultSet dtTantou;
	private ResultSet dtMeisyo;
	private ResultSet dtShonam;
	private ResultSet dtShozan;
	private ResultSet dtJhzanh;
	private ResultSet dtJhzanb;
	private ResultSet dtRuiskh;
	private ResultSet dtRuiskb;
	private ResultSet dtSelect;

	/**
	 * Parallel lists of slip numbers, dates and times to print. Each write method clears them and
	 * adds one entry per new sales number, and StartPdfBox takes copies before its thread starts.
	 */
	ArrayList<String> new_denno = new ArrayList<String>();
	ArrayList<Integer> new_date = new ArrayList<Integer>();
	ArrayList<Integer> new_time = new ArrayList<Integer>();

	/**
	 * Current and changed standard and reduced tax rates, plus the change date, from the control
	 * record. checkG11 copies one pair into sav_zeirit and sav_zeirit1 according to the shipping
	 * date.
	 */
	private int sav_tzeirit;
	private int sav_tzeirit1;
	private int sav_nzeiymd;
	private int sav_nzeirit;
	private int sav_nzeirit1;
	private int sav_zeirit;
	private int sav_zeirit1;

	//	subroutine parts
	private GetItem getItem = new GetItem();
	private GetTanka gtTanka = new GetTanka();
	private GetTax gtTax = new GetTax();
	private EdtItem edtRtn = new EdtItem();
	private CalcRtn calcRtn = new CalcRtn();
	private UpdateRtn updateRtn = new UpdateRtn();
	private GetKubun getKubun = new GetKubun();
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private static LogWrite logWrite = new LogWrite();

	/**
	 * Printer for the written slips; StartPdfBox calls its dataPrint from a worker thread.
	 */
	private Gyom1011PDFBox gyom1011PDF = new Gyom1011PDFBox();

	/**
	 * Two-way maps between slip-kind codes and the names shown in cmb_denkb. setCboDenkname fills
	 * them, and the blank first entry maps to code 0.
	 */
	private Hashtable<Integer,String> hasCmbDenkCode =
			new Hashtable<Integer,String>();
	private Hashtable<String,Integer> hasCmbDenkName =
			new Hashtable<String,Integer>();
	/**
	 * Warehouse code-to-name maps and the ordered name list, all taken from GetCboSokoname in
	 * setCboSokoname.
	 */
	private Hashtable<Integer,String> hasCmbSokoCode =
			new Hashtable<Integer,String>();
	private Hashtable<String,Integer> hasCmbSokoName =
			new Hashtable<String,Integer>();
	private Vector<String> vecCmbSokoName = new Vector<String>();

	/**
	 * Carrier code-to-name maps filled by setCboUnsoname from the UNSO rows of meisyo_m; the blank
	 * entry maps to 0.
	 */
	private Hashtable<Integer,String> hasCmbUnsoCode =
			new Hashtable<Integer,String>();
	private Hashtable<String,Integer> hasCmbUnsoName =
			new Hashtable<String,Integer>();

	//	*****************************************************************
	//	*				CONSTRUCTOR								*
	//	*****************************************************************
	public Gyom1011(
			JDialog f, String title, boolean modal) {
		// The caller passes modal. For a modal dialog the final setVisible(true) blocks the caller
		// until this screen is closed.
		super(f, title, modal);

		//	Instance
		dialog = this;

		//	Get Look and Feel
		SetLook setLook = new SetLook();
		setLook.setLook(
				GyomCommon.look_feel, GyomCommon.os_name);

		//	Get Size
		size = new GetWindowSize();
		// calcSize receives the base size 850 by 690 and the OS name. Elements 0 and 1 of its
		// result become the dialog's width and height.
		int [] dimension = size.calcSize(
				GyomCommon.os_name, 850, 690);
		setSize(dimension[0],dimension[1]);

		//	Get Center
		setLocationRelativeTo(null);

		//	Create Panel
		c = getContentPane();
		c.setBackground(new Color(240, 255, 255));
		// With a null layout every component is placed by its own setBounds call, so the
		// coordinates in the getters are absolute pixels within the content pane.
		c.setLayout(null);

		// initClear must run before setItem. Several component fields are static, and without the
		// reset the lazy getters would return the components of an earlier dialog instead of
		// building new ones.
		this.initClear();
		this.itemName = "";
		this.setItem();

		//	納品書用ロゴがないときは入力不可
		if (this.chkImage() != 0) {
			// Without the logo file or the TAX control record, everything except the return button
			// is locked. The tax rates and settings that calcKingak and calcTax use come only from
			// that record.
			lbl_msg.setText("納品書用ロゴが存在しません");
			this.lockAll();
			btn_end.setEnabled(true);
		} else {
					// Otherwise input starts at the date and warehouse group, with focus on the
					// year field.
					this.grp = "G01";
					this.setGroup(grp);
		}

		//	Display
		setVisible(true);
	}
	//--------------------------------------------------------------------------
	private JButton getBtn_end() {
		if (btn_end == null) {
			btn_end = new JButton();
			btn_end.setBounds(730,5,100,30);
			btn_end.setText("戻　る");
			btn_end.setFocusable(false);
			// Closes and disposes the dialog without writing anything. Lines not yet saved with
			// the update button are discarded.
			btn_end.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return btn_end;
	}
	//--------------------------------------------------------------------------
	private JButton getBtn_den() {
		if (btn_den == null) {
			btn_den = new JButton();
			btn_den.setBounds(390,10,99,19);
			btn_den.setText("伝票番号");
			btn_den.setFocusable(false);
			btn_den.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// itemName is changed before the lookup opens. If txt_denno loses focus while
					// the lookup is shown, its focusLost then skips chkDenno.
					itemName = "btnden";
					// Index 1 of cmb_jukbn opens the order lookup; any other index opens the sales
					// lookup. After the modal lookup returns, the chosen number is read from a
					// static field of the lookup class. Focus goes back to txt_denno so that Enter
					// runs the G03 check.
					if (cmb_jukbn.getSelectedIndex() == 1) {
						//	ﾓｰﾀﾞﾙ表示
						new Gyom0310INQ(
								dialog, "受注照会(Gyom0310INQ)", true);
						//	取込データを代入
						txt_denno.setText(Gyom0310INQ.jhno);
						txt_denno.requestFocusInWindow();
					} else {
						//	ﾓｰﾀﾞﾙ表示
						new Gyom0320INQ(
								dialog, "売上照会(Gyom0320INQ)", true);
						//	取込データを代入
						txt_denno.setText(Gyom0320INQ.jhno);
						txt_denno.requestFocusInWindow();
					}
				}
			});
		}
		return btn_den;
	}
	//--------------------------------------------------------------------------
	private JButton getBtn_tok() {
		if (btn_tok == null) {
			btn_tok = new JButton();
			btn_tok.setBounds(20,65,359,19);
			btn_tok.setText("得　　意　　先");
			btn_tok.setFocusable(false);
			btn_tok.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The customer lookup leaves its choice in Gyom0210INQ.sv_tkcode. The code is
					// copied into txt_tkcode and focus returns there, so chkTkcode runs on Enter
					// or when focus next leaves the field.
					itemName = "btntok";
					//	ﾓｰﾀﾞﾙ表示
					new Gyom0210INQ(
							dialog, "得意先照会(Gyom0210INQ)", true);
					//	取込データを代入
					txt_tkcode.setText(Gyom0210INQ.sv_tkcode);
					txt_tkcode.requestFocusInWindow();
				}
			});
		}
		return btn_tok;
	}
	//--------------------------------------------------------------------------
	private JButton getBtn_sam() {
		if (btn_sam == null) {
			btn_sam = new JButton();
			btn_sam.setBounds(751,65,79,29);
			btn_sam.setText("同一");
			btn_sam.setFocusable(false);
			btn_sam.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemName = "btnsam";
					//	同一の前伝票がないとき
					if (same_tkcode.equals("")) {return;}
					// Restores the header saved after the previous insert and reopens the header
					// group, so the user can review it and go on to the lines. setSametoHead
					// clears the snapshot, so the button restores each saved header only once.
					setSametoHead();
					grp = "G11";
					setGroup(grp);
				}
			});
		}
		return btn_sam;
	}
	//--------------------------------------------------------------------------
	private JButton getBtn_non() {
		if (btn_non == null) {
			btn_non = new JButton();
			btn_non.setBounds(20,110,359,19);
			btn_non.setText("納　　入　　先");
			btn_non.setFocusable(false);
			btn_non.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if (txt_tkcode.getText().length() == 0) {return;}
					// The destination lookup is filtered by the entered customer code, so the
					// handler does nothing while txt_tkcode is empty.
					itemName = "btnnon";
					int wk_tkcode = Integer.parseInt(txt_tkcode.getText());
					//	ﾓｰﾀﾞﾙ表示
					new Gyom0240INQ(
							dialog, "納入先照会(Gyom0240INQ)",
							true, wk_tkcode);
					//	取得データを代入
					txt_nncode.setText(Gyom0240INQ.sv_nncode);
					txt_nncode.requestFocusInWindow();
				}
			});
		}
		return btn_non;
	}
	//--------------------------------------------------------------------------
	private JButton getBtn_sho() {
		if (btn_sho == null) {
			btn_sho = new JButton();
			btn_sho.setBounds(50,255,149,19);
			btn_sho.setText("商品コード");
			btn_sho.setFocusable(false);
			btn_sho.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemName = "btnsho";
					// sv_lcnt fixes the line index before the lookup opens, and the returned
					// product code goes into that line's code field.
					sv_lcnt = lcnt;
					//	ﾓｰﾀﾞﾙ表示
					new Gyom0230INQ(
							dialog, "商品照会(Gyom0230INQ)", true);
					//	取込データを代入
					txt_shcode[sv_lcnt].setText(Gyom0230INQ.shcode);
					txt_shcode[sv_lcnt].requestFocusInWindow();
				}
			});
		}
		return btn_sho;
	}
	//--------------------------------------------------------------------------
	private JButton getBtn_tan() {
		if (btn_tan == null) {
			btn_tan = new JButton();
			btn_tan.setBounds(650,255,89,19);
			btn_tan.setText("単　価");
			btn_tan.setFocusable(false);
			btn_tan.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemName = "btntan";
					// Opens the sales price lookup for the customer and the product on the current
					// line. The chosen price is formatted to 8 digits with GyomCommon.pnt_tan
					// decimals and written into that line's price field.
					sv_lcnt = lcnt;
					// Modal
					new Gyom1438(
							dialog,
							"売上単価照会(Gyom1438)",
							true, "Gyom1011",
							txt_tkcode.getText(),
							txt_shcode[lcnt].getText());
					double wk_tanka = Gyom1438.sv_tanka;
					txt_tanka[sv_lcnt].setText(
							edtRtn.doubleToString(wk_tanka,8,GyomCommon.pnt_tan));
					txt_tanka[sv_lcnt].requestFocusInWindow();
				}
			});
		}
		return btn_tan;
	}
	//--------------------------------------------------------------------------
	private JButton getBtn_zai() {
		if (btn_zai == null) {
			btn_zai = new JButton();
			btn_zai.setBounds(20,610,80,30);
			btn_zai.setText("在　庫");
			btn_zai.setFocusable(false);
			btn_zai.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemName = "btnzai";
					// Opens the stock inquiry with no preselected product; nothing is copied back
					// into this screen.
					new Gyom3431(
							dialog, "在庫照会(Gyom3431)",
							true, "Gyom1011", 0, "");
				}
			});
		}
		return btn_zai;
	}
	//--------------------------------------------------------------------------
	private JButton getBtn_can() {
		if (btn_can == null) {
			btn_can = new JButton();
			btn_can.setBounds(730,610,100,30);
			btn_can.setText("取　消");
			btn_can.setFocusable(false);
			btn_can.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemName = "btncan";
					// cancelRtn clears the current group and moves back to the group that comes
					// before it.
					cancelRtn(grp);
				}
			});
			// Enter on the focused button acts like a click. The button can only take focus while
			// the confirm group G99 is open, because setGroup makes it focusable nowhere else.
			btn_can.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						itemName = "btncan";
						cancelRtn(grp);
					}
				}
			});
			// Red text shows which of the two confirm buttons has focus; focusLost restores the
			// look-and-feel colour.
			btn_can.addFocusListener(new FocusAdapter(){
				@Override
				public void focusGained(FocusEvent e) {
					btn_can.setForeground(new Color(255, 0, 0));
				}
				@Override
				public void focusLost(FocusEvent e) {
					btn_can.setForeground(
							UIManager.getColor("Button.foreground"));
				}
			});
		}
		return btn_can;
	}
	//--------------------------------------------------------------------------


	/**
	 * 更新ボタン
	 *
	 * @return
	 */
	private javax.swing.JButton getBtn_upt() {
		if(btn_upt == null) {
			btn_upt = new javax.swing.JButton();
			btn_upt.setBounds(new java.awt.Rectangle(570,610,100,30));
			btn_upt.setText("更　新");
			btn_upt.setFocusable(false);

			btn_upt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Writes the slip in the mode chosen by the radio buttons; see updateProc.
					itemName = "btnupt";
					updateProc();
				}
			});
			btn_upt.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						itemName = "btnupt";
						updateProc();
					}
				}
			});
			btn_upt.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					btn_upt.setForeground(new java.awt.Color(255,0,0));
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					btn_upt.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return btn_upt;
	}

	/**
	 * 登 録
	 *
	 * @return
	 */
	private javax.swing.JRadioButton getRdo_add() {
		if(rdo_add == null) {
			// Selected at creation, so a new dialog starts in add mode.
			rdo_add = new javax.swing.JRadioButton("",true);
			rdo_add.setBounds(new java.awt.Rectangle(520,10,59,24));
			rdo_add.setBackground(new java.awt.Color(240,255,255));
			rdo_add.setText("登録");
			rdo_add.setFocusable(false);

			rdo_add.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Switching mode discards every header and line value and the reference
					// prices. Add mode restarts at the slip-kind group G02.
					itemName = "rdoadd";
					clearG02();
					clearG03();
					clearG11();
					clearG21();
					clearG31();
					grp = "G02";								// 伝票区分
					setGroup(grp);
				}
			});
		}
		return rdo_add;
	}

	/**
	 * 修 正
	 *
	 * @return
	 */
	private javax.swing.JRadioButton getRdo_mdy() {
		if(rdo_mdy == null) {
			rdo_mdy = new javax.swing.JRadioButton("",false);
			rdo_mdy.setBounds(new java.awt.Rectangle(580,10,59,24));
			rdo_mdy.setBackground(new java.awt.Color(240,255,255));
			rdo_mdy.setText("修正");
			rdo_mdy.setFocusable(false);

			rdo_mdy.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "rdomdy";
					clearG02();
					clearG03();
					clearG11();
					clearG21();
					clearG31();
					// Correction mode goes to G03, where the slip type and the number of an
					// existing slip are entered.
					grp = "G03";
					setGroup(grp);
				}
			});
		}
		return rdo_mdy;
	}

	/**
	 * 削 除
	 *
	 * @return
	 */
	private javax.swing.JRadioButton getRdo_del() {
		if(rdo_del == null) {
			rdo_del = new javax.swing.JRadioButton("",false);
			rdo_del.setBounds(new java.awt.Rectangle(640,10,59,24));
			rdo_del.setBackground(new java.awt.Color(240,255,255));
			rdo_del.setText("削除");
			rdo_del.setFocusable(false);

			rdo_del.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "rdodel";
					clearG02();
					clearG03();
					clearG11();
					clearG21();
					clearG31();
					// Deletion uses the same G03 entry as correction. Once the number is checked,
					// it skips the header and lines and goes straight to confirmation.
					grp = "G03";
					setGroup(grp);
				}
			});
		}
		return rdo_del;
	}

	/**
	 * 入力日付（年）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_inyy() {
		if(txt_inyy == null) {
			txt_inyy = new javax.swing.JTextField();
			txt_inyy.setBounds(new java.awt.Rectangle(20,30,29,24));
			txt_inyy.enableInputMethods(false);
			txt_inyy.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

			txt_inyy.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					// Enter validates the whole G01 group. In add mode it opens the slip-kind
					// group and selects index 1, the first entry after the blank; otherwise it
					// opens the slip-number group.
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						if(checkG01() == 0) {
							if(rdo_add.isSelected()) {
								grp = "G02";				// 伝票区分
								setGroup(grp);
								cmb_denkb.setSelectedIndex(1);
							} else {
								grp = "G03";
								setGroup(grp);
							}
						}
					}
				}

			});
			// Yellow marks the focused field. On focus loss only chkInyy runs, and only if nothing
			// has changed itemName since focus arrived.
			txt_inyy.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "inyy";
					txt_inyy.setBackground(new java.awt.Color(255,255,0));
					txt_inyy.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					txt_inyy.setBackground(new java.awt.Color(255,255,255));
					if(itemName.equals("inyy")) {
						chkInyy();
					}
				}
			});
		}
		return txt_inyy;
	}

	/**
	 * 入力日付（月）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_inmm() {
		if(txt_inmm == null) {
			txt_inmm = new javax.swing.JTextField();
			txt_inmm.setBounds(new java.awt.Rectangle(50,30,29,24));
			txt_inmm.enableInputMethods(false);
			txt_inmm.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			txt_inmm.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						// Same G01 Enter handling as the year field.
						if(checkG01() == 0) {
							if(rdo_add.isSelected()) {
								grp = "G02";				// 伝票区分
								setGroup(grp);
								cmb_denkb.setSelectedIndex(1);
							} else {
								grp = "G03";
								setGroup(grp);
							}
						}
					}
				}

			});
			txt_inmm.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "inmm";
					txt_inmm.setBackground(new java.awt.Color(255,255,0));
					txt_inmm.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					txt_inmm.setBackground(new java.awt.Color(255,255,255));
					if(itemName.equals("inmm")) {
						chkInmm();
					}
				}
			});
		}
		return txt_inmm;
	}

	/**
	 * 入力日付（日）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_indd() {
		if(txt_indd == null) {
			txt_indd = new javax.swing.JTextField();
			txt_indd.setBounds(new java.awt.Rectangle(80,30,29,24));
			txt_indd.enableInputMethods(false);
			txt_indd.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			txt_indd.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						// Same G01 Enter handling as the year field.
						if(checkG01() == 0) {
							if(rdo_add.isSelected()) {
								grp = "G02";				// 伝票区分
								setGroup(grp);
								cmb_denkb.setSelectedIndex(1);
							} else {
								grp = "G03";
								setGroup(grp);
							}
						}
					}
				}

			});
			txt_indd.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "indd";
					txt_indd.setBackground(new java.awt.Color(255,255,0));
					txt_indd.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					txt_indd.setBackground(new java.awt.Color(255,255,255));
					if(itemName.equals("indd")) {
						chkIndd();
					}
				}
			});
		}
		return txt_indd;
	}

	/**
	 * 倉庫
	 *
	 * @return
	 */
	private javax.swing.JComboBox<String> getCmb_soko() {
		if(cmb_soko == null) {
			cmb_soko = new javax.swing.JComboBox<String>();
			cmb_soko.setBounds(new java.awt.Rectangle(110,30,89,24));
			cmb_soko.setBackground(Color.white);
			// setCboSokoname fills the combo and the warehouse maps. It must run before the
			// default selection below, which looks the name up by code.
			setCboSokoname();
			// 共通設定に倉庫があればそれを初期選択
			if(GyomCommon.soko_name.length() != 0) {
				// GyomCommon.soko_name holds a numeric warehouse code. It is turned into the
				// displayed name through hasCmbSokoCode and then selected.
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}

			cmb_soko.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						// Enter here runs the same G01 group check as the date fields.
						if(checkG01() == 0) {
							if(rdo_add.isSelected()) {
								grp = "G02";				// 伝票区分
								setGroup(grp);
								cmb_denkb.setSelectedIndex(1);
							} else {
								grp = "G03";
								setGroup(grp);
							}
						}
					}
				}

			});
			cmb_soko.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					cmb_soko.setBackground(new java.awt.Color(255,255,0));
					itemName = "soko";
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					cmb_soko.setBackground(new java.awt.Color(255,255,255));
					if(itemName.equals("soko")) {
						chkSoko();
					}
				}
			});
		}
		return cmb_soko;
	}

	/**
	 * 伝票区分（コード）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_denkb() {
		if(txt_denkb == null) {
			txt_denkb = new javax.swing.JTextField();
			txt_denkb.setBounds(new java.awt.Rectangle(210,30,29,24));
			// Display only. The cmb_denkb action listener writes the numeric code of the selected
			// slip kind here, and later code parses this text as that code.
			txt_denkb.setFocusable(false);
			txt_denkb.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		}
		return txt_denkb;
	}

	/**
	 * 伝票区分（コンボ）
	 *
	 * @return
	 */
	private javax.swing.JComboBox<String> getCmb_denkb() {
		if(cmb_denkb == null) {
			cmb_denkb = new javax.swing.JComboBox<String>();
			cmb_denkb.setBounds(new java.awt.Rectangle(240,30,79,24));
			cmb_denkb.setBackground(Color.white);
			// Items and both maps come from setCboDenkname. Index 0 is the blank entry with code
			// 0, which chkDenkb rejects.
			setCboDenkname();
			cmb_denkb.setSelectedIndex(0);

			cmb_denkb.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Keeps txt_denkb in step with the selection; hasCmbDenkName returns the code
					// for the displayed name.
					String strName = cmb_denkb.getSelectedItem().toString();
					txt_denkb.setText(Integer.toString(hasCmbDenkName.get(strName)));
				}
			});

			cmb_denkb.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						// Enter checks the slip kind, which also loads the sav_ flags that the
						// header group depends on, and then opens G11.
						if(checkG02() == 0) {
							grp = "G11";			// 取引先（コード、作業日）
							setGroup(grp);
						}
					}
				}

			});
			cmb_denkb.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					cmb_denkb.setBackground(new java.awt.Color(255,255,0));
					itemName = "denkb";
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					cmb_denkb.setBackground(new java.awt.Color(255,255,255));
					if(itemName.equals("denkb")) {
						chkDenkb();
					}
				}
			});
		}
		return cmb_denkb;
	}

	/**
	 * 受注区分（コンボ）
	 *
	 * @return
	 */
	private javax.swing.JComboBox<String> getCmb_jukbn() {
		if(cmb_jukbn == null) {
			cmb_jukbn = new javax.swing.JComboBox<String>();
			cmb_jukbn.setBounds(new java.awt.Rectangle(330,30,59,24));
			cmb_jukbn.setBackground(Color.white);
			// Index 0 is blank, 1 is 受注 and 2 is 売上. chkDenno, updateData and deleteData branch on
			// this index.
			cmb_jukbn.addItem("");
			cmb_jukbn.addItem("受注");
			cmb_jukbn.addItem("売上");

			cmb_jukbn.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Relabels the number lookup button so it names the kind of number to enter.
					switch(cmb_jukbn.getSelectedIndex()) {
						case 0:		break;
						case 1:		btn_den.setText("受注番号");
									break;
						case 2:		btn_den.setText("伝票番号");
									break;
						default:	break;
					}
				}
			});

			cmb_jukbn.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						// Enter checks the number and loads that slip. Deletion goes directly to
						// confirmation; correction opens the header group G12.
						if(checkG03() == 0) {
							if(rdo_del.isSelected()) {
								grp = "G99";
								setGroup(grp);
							} else {
								grp = "G12";
								setGroup(grp);
							}
						}
					}
				}
			});
			cmb_jukbn.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					cmb_jukbn.setBackground(new java.awt.Color(255,255,0));
					itemName = "jukbn";
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					cmb_jukbn.setBackground(new java.awt.Color(255,255,255));
				}
			});
		}
		return cmb_jukbn;
	}

	/**
	 * 受注番号
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_denno() {
		if(txt_denno == null) {
			txt_denno = new javax.swing.JTextField();
			txt_denno.setBounds(new java.awt.Rectangle(390,30,99,24));
			txt_denno.enableInputMethods(false);
			txt_denno.setHorizontalAlignment(javax.swing.JTextField.CENTER);

			txt_denno.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						if(checkG03() == 0) {
							if(rdo_del.isSelected()) {
								grp = "G99";
								setGroup(grp);
							} else {
								grp = "G12";
								setGroup(grp);
							}
						}
					}
				}

			});
			txt_denno.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "denno";
					// The lookup button is enabled only while this field has focus, so its result
					// always lands in this field.
					btn_den.setEnabled(true);
					txt_denno.setBackground(new java.awt.Color(255,255,0));
					txt_denno.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					txt_denno.setBackground(new java.awt.Color(255,255,255));
					btn_den.setEnabled(false);
					if(itemName.equals("denno")) {
						chkDenno();
					}
				}
			});
		}
		return txt_denno;
	}

	/**
	 * 取引先（コード）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_tkcode() {
		if(txt_tkcode == null) {
			txt_tkcode = new javax.swing.JTextField();
			txt_tkcode.setBounds(new java.awt.Rectangle(20,85,49,24));
			txt_tkcode.enableInputMethods(false);
			txt_tkcode.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

			txt_tkcode.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						// Enter runs every header check in order; G21 opens only when all of them
						// pass.
						if(checkG11() == 0) {
							grp = "G21";
							setGroup(grp);
						}
					}
				}
			});
			txt_tkcode.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "tkcode";
					// btn_tok is enabled only while this field has focus.
					btn_tok.setEnabled(true);
					txt_tkcode.setBackground(new java.awt.Color(255,255,0));
					txt_tkcode.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					txt_tkcode.setBackground(new java.awt.Color(255,255,255));
					btn_tok.setEnabled(false);
					if(itemName.equals("tkcode")) {
						chkTkcode();
					}
				}
			});
		}
		return txt_tkcode;
	}

	/**
	 * 取引先（名称）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_tkname() {
		if(txt_tkname == null) {
			txt_tkname = new javax.swing.JTextField();
			txt_tkname.setBounds(new java.awt.Rectangle(70,85,249,24));
			// Display only; readToknam and the slip readers fill it from tk_name.
			txt_tkname.setFocusable(false);
			txt_tkname.setBackground(new Color(240,240,240));
			txt_tkname.setFocusable(false);
		}
		return txt_tkname;
	}

	/**
	 * 取引先（敬称）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_tkkeisyo() {
		if(txt_tkkeisyo == null) {
			txt_tkkeisyo = new javax.swing.JTextField();
			txt_tkkeisyo.setBounds(new java.awt.Rectangle(320,85,59,24));
			txt_tkkeisyo.setFocusable(false);
			txt_tkkeisyo.setBackground(new Color(240,240,240));
			txt_tkkeisyo.setFocusable(false);
		}
		return txt_tkkeisyo;
	}

	/**
	 * 作業日（年）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_sykyy() {
		if(txt_sykyy == null) {
			txt_sykyy = new javax.swing.JTextField();
			txt_sykyy.setBounds(new java.awt.Rectangle(380,85,29,24));
			txt_sykyy.enableInputMethods(false);
			txt_sykyy.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

			txt_sykyy.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						// Enter in any header field runs the full header check, not just this
						// field's check.
						if(checkG11() == 0) {
							grp = "G21";
							setGroup(grp);
						}
					}
				}

			});
			txt_sykyy.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "sykyy";
					txt_sykyy.setBackground(new java.awt.Color(255,255,0));
					txt_sykyy.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					txt_sykyy.setBackground(new java.awt.Color(255,255,255));
					if(itemName.equals("sykyy")) {
						chkSykyy();
					}
				}
			});
		}
		return txt_sykyy;
	}

	/**
	 * 作業日（月）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_sykmm() {
		if(txt_sykmm == null) {
			txt_sykmm = new javax.swing.JTextField();
			txt_sykmm.setBounds(new java.awt.Rectangle(410,85,29,24));
			txt_sykmm.enableInputMethods(false);
			txt_sykmm.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

			txt_sykmm.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						if(checkG11() == 0) {
							grp = "G21";
							setGroup(grp);
						}
					}
				}

			});
			txt_sykmm.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "sykmm";
					txt_sykmm.setBackground(new java.awt.Color(255,255,0));
					txt_sykmm.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					txt_sykmm.setBackground(new java.awt.Color(255,255,255));
					if(itemName.equals("sykmm")) {
						chkSykmm();
					}
				}
			});
		}
		return txt_sykmm;
	}


	private JTextField getTxt_sykdd(){
		if(txt_sykdd==null){
			txt_sykdd = new JTextField();
			txt_sykdd.setBounds(440, 85, 29, 24);
			txt_sykdd.enableInputMethods(false);
			txt_sykdd.setHorizontalAlignment(JTextField.RIGHT);
			txt_sykdd.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					// The group changes only when the check returns 0.
					if( e.getKeyCode()==KeyEvent.VK_ENTER && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_sykdd.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "sykdd";
					txt_sykdd.setBackground(new Color(255, 255, 0));
					txt_sykdd.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_sykdd.setBackground(new Color(255, 255, 255));
					if(itemName.equals("sykdd")) chkSykdd();
				}
			});
		}
		return txt_sykdd;
	}

	private JTextField getTxt_tncode(){
		if(txt_tncode==null){
			txt_tncode = new JTextField();
			txt_tncode.setBounds(470, 85, 39, 24);
			// Display only. It is filled from tk_tancod or from the loaded slip, and the header
			// writers store it as the staff code.
			txt_tncode.setFocusable(false);
			txt_tncode.setBackground(new Color(240, 240, 240));
			txt_tncode.setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_tncode;
	}

	private JTextField getTxt_tnname(){
		if(txt_tnname==null){
			txt_tnname = new JTextField();
			txt_tnname.setBounds(510, 85, 109, 24);
			txt_tnname.setFocusable(false);
			txt_tnname.setBackground(new Color(240, 240, 240));
			txt_tnname.setFocusable(false);
		}
		return txt_tnname;
	}

	private JTextField getTxt_zeitmg(){
		if(txt_zeitmg==null){
			txt_zeitmg = new JTextField();
			txt_zeitmg.setBounds(620, 85, 59, 24);
			// Shows 明細 or 伝票 from sav_zeitmg, or 非課税 when the customer's tax class is not 0.
			txt_zeitmg.setFocusable(false);
			txt_zeitmg.setBackground(new Color(240, 240, 240));
			txt_zeitmg.setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_zeitmg;
	}

	private JTextField getTxt_zeical(){
		if(txt_zeical==null){
			txt_zeical = new JTextField();
			txt_zeical.setBounds(680, 85, 59, 24);
			txt_zeical.setFocusable(false);
			txt_zeical.setBackground(new Color(240, 240, 240));
			txt_zeical.setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_zeical;
	}

	private JTextField getTxt_nncode(){
		if(txt_nncode==null){
			txt_nncode = new JTextField();
			txt_nncode.setBounds(20, 130, 49, 24);
			txt_nncode.enableInputMethods(false);
			txt_nncode.setHorizontalAlignment(JTextField.RIGHT);
			txt_nncode.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					// Enter in the destination code runs the full header check.
					if( e.getKeyCode()==KeyEvent.VK_ENTER && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nncode.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nncode";
					// btn_non is enabled only while this field has focus.
					btn_non.setEnabled(true);
					txt_nncode.setBackground(new Color(255, 255, 0));
					txt_nncode.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nncode.setBackground(new Color(255, 255, 255));
					btn_non.setEnabled(false);
					if(itemName.equals("nncode")) chkNncode();
				}
			});
		}
		return txt_nncode;
	}

	private JTextField getTxt_nnname(){
		if(txt_nnname==null){
			txt_nnname = new JTextField();
			txt_nnname.setBounds(70, 130, 249, 24);
			txt_nnname.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==KeyEvent.VK_ENTER && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nnname.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nnname";
					txt_nnname.setBackground(new Color(255, 255, 0));
					txt_nnname.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nnname.setBackground(new Color(255, 255, 255));
					// chkNnname validates non-empty names with checkStrFul40.
					if(itemName.equals("nnname")) chkNnname();
				}
			});
		}
		return txt_nnname;
	}
	// 敬称CB
	private JComboBox<String> getCmb_keisyo(){
		if(cmb_nnkeisyo==null){
			cmb_nnkeisyo = new JComboBox<>();
			cmb_nnkeisyo.setBounds(320, 130, 59, 24);
			cmb_nnkeisyo.setBackground(new Color(255, 255, 255));
			// The honorific items are fixed. Values loaded from a slip or the master are selected
			// by text, so a stored value that is not in this list leaves the selection as it was.
			cmb_nnkeisyo.addItem("");
			cmb_nnkeisyo.addItem("御中");
			cmb_nnkeisyo.addItem("様");
			cmb_nnkeisyo.addItem("殿");
			cmb_nnkeisyo.setSelectedIndex(0);
			cmb_nnkeisyo.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==KeyEvent.VK_ENTER && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			cmb_nnkeisyo.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nnkeisyo";
					cmb_nnkeisyo.setBackground(new Color(255, 255, 0));
				}
				public void focusLost(FocusEvent e){
					cmb_nnkeisyo.setBackground(new Color(255, 255, 255));
					if(itemName.equals("nnkeisyo")) chkKeisyo();
				}
			});
		}
		return cmb_nnkeisyo;
	}

	private JTextField getTxt_nhnyy(){
		if(txt_nhnyy==null){
			txt_nhnyy = new JTextField();
			txt_nhnyy.setBounds(380, 130, 29, 24);
			txt_nhnyy.enableInputMethods(false);
			txt_nhnyy.setHorizontalAlignment(JTextField.RIGHT);
			txt_nhnyy.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==KeyEvent.VK_ENTER && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nhnyy.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nhnyy";
					txt_nhnyy.setBackground(new Color(255, 255, 0));
					txt_nhnyy.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nhnyy.setBackground(new Color(255, 255, 255));
					// Each part of the delivery date is checked on its own here; chkNhnymd checks
					// the combined date during the group check.
					if(itemName.equals("nhnyy")) chkNhnyy();
				}
			});
		}
		return txt_nhnyy;
	}

	private JTextField getTxt_nhnmm(){
		if(txt_nhnmm==null){
			txt_nhnmm = new JTextField();
			txt_nhnmm.setBounds(410, 130, 29, 24);
			txt_nhnmm.enableInputMethods(false);
			txt_nhnmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_nhnmm.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==KeyEvent.VK_ENTER && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nhnmm.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nhnmm";
					txt_nhnmm.setBackground(new Color(255, 255, 0));
					txt_nhnmm.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nhnmm.setBackground(new Color(255, 255, 255));
					if(itemName.equals("nhnmm")) chkNhnmm();
				}
			});
		}
		return txt_nhnmm;
	}

	private JTextField getTxt_nhndd(){
		if(txt_nhndd==null){
			txt_nhndd = new JTextField();
			txt_nhndd.setBounds(440, 130, 29, 24);
			txt_nhndd.enableInputMethods(false);
			txt_nhndd.setHorizontalAlignment(JTextField.RIGHT);
			txt_nhndd.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==KeyEvent.VK_ENTER && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nhndd.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nhndd";
					txt_nhndd.setBackground(new Color(255, 255, 0));
					txt_nhndd.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nhndd.setBackground(new Color(255, 255, 255));
					if(itemName.equals("nhndd")) chkNhndd();
				}
			});
		}
		return txt_nhndd;
	}

	// 電話番号
	private JTextField getTxt_nntel(){
		if(txt_nntel==null){
			txt_nntel = new JTextField();
			txt_nntel.setBounds(470, 130, 99, 24);
			txt_nntel.enableInputMethods(false);
			txt_nntel.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==KeyEvent.VK_ENTER && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nntel.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nntel";
					txt_nntel.setBackground(new Color(255, 255, 0));
					txt_nntel.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nntel.setBackground(new Color(255, 255, 255));
					// chkTel validates phone and fax numbers with the same checkTel call.
					if(itemName.equals("nntel")) chkTel();
				}
			});
		}
		return txt_nntel;
	}
	// FAX番号
	private JTextField getTxt_nnfax(){
		if(txt_nnfax==null){
			txt_nnfax = new JTextField();
			txt_nnfax.setBounds(570, 130, 99, 24);
			txt_nnfax.enableInputMethods(false);
			txt_nnfax.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==KeyEvent.VK_ENTER && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nnfax.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nnfax";
					txt_nnfax.setBackground(new Color(255, 255, 0));
					txt_nnfax.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nnfax.setBackground(new Color(255, 255, 255));
					if(itemName.equals("nnfax")) chkFax();
				}
			});
		}
		return txt_nnfax;
	}

	private JTextField getTxt_nnnsu(){
		if(txt_nnnsu==null){
			txt_nnnsu = new JTextField();
			txt_nnnsu.setBounds(670, 130, 69, 24);
			// Display only. calcNisu writes here the day count used to derive the delivery date.
			txt_nnnsu.setFocusable(false);
			txt_nnnsu.setBackground(new Color(240, 240, 240));
			txt_nnnsu.setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_nnnsu;
	}
	// 郵便番号
	private JTextField getTxt_nnpost(){
		if(txt_nnpost==null){
			txt_nnpost = new JTextField();
			txt_nnpost.setBounds(20, 175, 79, 24);
			txt_nnpost.enableInputMethods(false);
			txt_nnpost.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==KeyEvent.VK_ENTER && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nnpost.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nnpost";
					txt_nnpost.setBackground(new Color(255, 255, 0));
					txt_nnpost.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nnpost.setBackground(new Color(255, 255, 255));
					// chkZip validates non-empty text with checkPost.
					if(itemName.equals("nnpost")) chkZip();
				}
			});
		}
		return txt_nnpost;
	}
	// 住所 1
	private JTextField getTxt_nnaddr1(){
		if(txt_nnaddr1==null){
			txt_nnaddr1 = new JTextField();
			txt_nnaddr1.setBounds(100, 175, 319, 24);
			txt_nnaddr1.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==KeyEvent.VK_ENTER && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nnaddr1.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nnaddr1";
					txt_nnaddr1.setBackground(new Color(255, 255, 0));
					txt_nnaddr1.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nnaddr1.setBackground(new Color(255, 255, 255));
					if(itemName.equals("nnaddr1")) chkAddr1();
				}
			});
		}
		return txt_nnaddr1;
	}
	// 住所 2
	private JTextField getTxt_nnaddr2(){
		if(txt_nnaddr2==null){
			txt_nnaddr2 = new JTextField();
			txt_nnaddr2.setBounds(420, 175, 319, 24);
			txt_nnaddr2.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==KeyEvent.VK_ENTER && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nnaddr2.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nnaddr2";
					txt_nnaddr2.setBackground(new Color(255, 255, 0));
					txt_nnaddr2.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nnaddr2.setBackground(new Color(255, 255, 255));
					if(itemName.equals("nnaddr2")) chkAddr2();
				}
			});
		}
		return txt_nnaddr2;
	}

	private JTextField getTxt_toktan(){
		if(txt_toktan==null){
			txt_toktan = new JTextField();
			txt_toktan.setBounds(20, 220, 119, 24);
			// Display only; readToknam and the slip readers fill it from tk_mailto.
			txt_toktan.setFocusable(false);
			txt_toktan.setBackground(new Color(240, 240, 240));
			txt_toktan.setHorizontalAlignment(JTextField.LEFT);
		}
		return txt_toktan;
	}
	// HSコード
	private JTextField getTxt_hscode(){
		if(txt_hscode==null){
			txt_hscode = new JTextField();
			txt_hscode.setBounds(140, 220, 29, 24);
			// Display only. It mirrors the index of cmb_hsname, which is also the shipping code
			// stored in the header.
			txt_hscode.setFocusable(false);
			txt_hscode.setBackground(new Color(240, 240, 240));
			txt_hscode.setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_hscode;
	}
	// HS名称 CB
	private JComboBox<String> getCmb_hsname(){
		if(cmb_hsname==null){
			cmb_hsname = new JComboBox<>();
			cmb_hsname.setBounds(170, 220, 69, 24);
			cmb_hsname.setBackground(Color.white);
			cmb_hsname.addItem(" ");
			cmb_hsname.addItem("配達");
			cmb_hsname.addItem("引取");
			cmb_hsname.addItem("路線便");
			cmb_hsname.setSelectedIndex(0);
			cmb_hsname.addActionListener(new ActionListener(){
	            public void actionPerformed(ActionEvent evt){
	            	// The shipping code equals the combo index, so 0 is the blank entry and 3 is
	            	// 路線便. chkUscode requires a carrier exactly when index 3 is selected.
	            	txt_hscode.setText(Integer.toString(cmb_hsname.getSelectedIndex()));
	            }
	        });
			cmb_hsname.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==KeyEvent.VK_ENTER && chkHscode()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			cmb_hsname.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "hsname";
					cmb_hsname.setBackground(new Color(255, 255, 0));
				}
				public void focusLost(FocusEvent e){
					cmb_hsname.setBackground(new Color(255, 255, 255));
				}
			});
		}
		return cmb_hsname;
	}
	// USCODE
	private JTextField getTxt_uscode(){
		if(txt_uscode==null){
			txt_uscode = new JTextField();
			txt_uscode.setBounds(240, 220, 39, 24);
			txt_uscode.setFocusable(false);
			txt_uscode.setBackground(new Color(240, 240, 240));
			txt_uscode.setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_uscode;
	}

	private JComboBox<String> getCmb_usname(){
		if(cmb_usname == null){
			cmb_usname = new JComboBox<String>();
			cmb_usname.setBounds(280, 220, 139, 24);
			cmb_usname.setBackground(Color.white);
			// setCboUnsoname loads the carrier names before index 0, the blank entry, is selected.
			setCboUnsoname() ;

			cmb_usname.setSelectedIndex(0);
			
		    cmb_usname.addActionListener(new ActionListener(){
		        public void actionPerformed(ActionEvent evt){
		        	String strName = cmb_usname.getSelectedItem().toString() ;
		        	// Shows the code of the selected carrier name in txt_uscode; the blank entry
		        	// maps to 0.
		        	txt_uscode.setText(hasCmbUnsoName.get(strName).toString()) ;
		        }
		    });
		    
			cmb_usname.addKeyListener(new KeyAdapter() {
		        public void keyPressed(KeyEvent e) {
		    		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    			if (checkG11() != 0) {
		    				return ;
		    			}
		      			grp = "G21" ;
		        		setGroup(grp) ;
		    		}
		        }
		    });
			
			cmb_usname.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
          			itemName = "usname" ;
					cmb_usname.setBackground(new Color(255,255,0)) ;
				}
				public void focusLost(FocusEvent e) {
					cmb_usname.setBackground(new Color(255,255,255)) ;
	    			if (itemName.equals("usname")) {
	    				chkUscode() ;
	    			}
				}
			});
		}
		return cmb_usname ;
	}
	private JTextField getTxt_tekiyo(){
		if(txt_tekiyo == null){
			txt_tekiyo = new JTextField();
			txt_tekiyo.setBounds(420, 220, 319, 24);
			txt_tekiyo.addKeyListener(new KeyAdapter() {
		        public void keyPressed(KeyEvent e) {
		    		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    			if (checkG11() != 0) {
		    				return ;
		    			}
		      			grp = "G21" ;
		    			// lcnt is reset to the first line before the line group opens, matching
		    			// where setGroup puts focus.
		    			lcnt = 0 ;
		        		setGroup(grp) ;
		    		}
		        }
			});
			txt_tekiyo.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
          			itemName = "tekiyo" ;
					txt_tekiyo.setBackground(new Color(255,255,0)) ;
					txt_tekiyo.selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_tekiyo.setBackground(new Color(255,255,255)) ;
	    			if (itemName.equals("tekiyo")) {
	    				chkTekiyo() ;
	    			}
				}
			});
		}
		return txt_tekiyo ;
	}

	//	行番号
	private JTextField getTxt_gyo(int ix){
		if(txt_gyo[ix] == null){
			int posx = 20 ;
			// Rows are 50 pixels apart: row ix starts at y 295 + 50*ix, for example y 395 for ix
			// 2. The row-number box is 49 pixels high, so it spans both sub-rows of its line.
			int posy = 50 * ix + 295 ;
			
			txt_gyo[ix] = new JTextField();
			txt_gyo[ix].setBounds(posx, posy, 29, 49);
			txt_gyo[ix].setBackground(new Color(240,240,240)) ;
			// Holds the row number as text. setTable, checkShonam, setDsptan and calcKingak parse
			// it and subtract 1 to find the tb_ index.
			txt_gyo[ix].setFocusable(false) ;				
			txt_gyo[ix].setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_gyo[ix] ;
	}
	
	//	商品コード	
	private JTextField getTxt_shcode(int ix){
		if(txt_shcode[ix] == null){
			int posx = 50 ;
			int posy = 50 * ix + 295 ;

			txt_shcode[ix] = new JTextField();
			txt_shcode[ix].setBounds(posx, posy, 149, 24);
			txt_shcode[ix].enableInputMethods(false) ;

			txt_shcode[ix].addKeyListener(new KeyAdapter() {
		        public void keyPressed(KeyEvent e) {
		    		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    			// Enter validates the product and then setGyo_2 stores the line. When
		    			// setGyo_2 returns 0 the confirm group opens, so the user can save after
		    			// any line.
		    			if (chkShcode(ix) != 0) {
		    				return ;
		    			}
            			if (setGyo_2(ix) == 0) {
             				grp = "G99" ;
                    		setGroup(grp) ;
            			}
		    		}
		        }
			});
			txt_shcode[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// lcnt is set first so the lookup buttons target this line. setGyo_1 then
					// checks and stores the previous line if focus came from another row; when
					// that check fails the handler stops here and this field is not highlighted.
					lcnt = ix ;
	    			if (setGyo_1(ix) != 0) {
	    				return ;	 		 
	    			}
					itemName = "shcode" ;
					btn_sho.setEnabled(true) ;
					txt_shcode[ix].setBackground(new Color(255,255,0)) ;
					txt_shcode[ix].selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_shcode[ix].setBackground(new Color(255,255,255)) ;
	   				btn_sho.setEnabled(false) ;
	    			if (itemName.equals("shcode")) {
	    				if (chkShcode(ix) != 0) {
	 		    			return ;	    					
	 		    		}
	    			}
				}
			});
		}
		return txt_shcode[ix] ;
	}
	//	商品名
	private JTextField getTxt_shname(int ix){
		if(txt_shname[ix] == null){
			int posx = 200 ;
			int posy = 50 * ix + 295 ;

			txt_shname[ix] = new JTextField();
			txt_shname[ix].setBounds(posx, posy, 249, 24);
			txt_shname[ix].setFocusable(false);
			txt_shname[ix].setBackground(new Color(240,240,240)) ;
		}
		return txt_shname[ix] ;
	}
	//	数量
	private JTextField getTxt_suryo(int ix){
		if(txt_suryo[ix] == null){
			int posx = 450 ;
			int posy = 50 * ix + 295 ;

			txt_suryo[ix] = new JTextField();
			txt_suryo[ix].setBounds(posx, posy, 69, 24);
			txt_suryo[ix].enableInputMethods(false) ;
			txt_suryo[ix].setHorizontalAlignment(JTextField.RIGHT);
			txt_suryo[ix].addKeyListener(new KeyAdapter() {
		        public void keyPressed(KeyEvent e) {
		    		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    			if (chkSuryo(ix) != 0) {
		    				return ;
		    			}
		    			if (setGyo_2(ix) == 0) {
		    				grp = "G99" ;
		                    setGroup(grp) ;
		    			}
		    		}
		        }
			});
			txt_suryo[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix ;
	    			if (setGyo_1(ix) != 0) {
 		    			return ;	    					
 		    		}
					itemName = "suryo" ;
					// setDsptan shows this line's reference prices in the boxes below the table.
					setDsptan(ix) ;

 		    		try {
    	    			// The formatted quantity is stripped of formatting for editing, and a zero
    	    			// quantity is shown blank so the user can type over it. Text that does not
    	    			// parse is left as it is.
    	    			double	wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText())) ;
    	    	    	
    	    	    	if (wk_suryo == 0) {
    	    	    		txt_suryo[ix].setText("") ;
    	    	    	} else {
    	    	    		txt_suryo[ix].setText(edtRtn.toNoFormat(txt_suryo[ix].getText())) ;
    	    	    	}
 		    		} catch (NumberFormatException e1) {
 		    		}
					txt_suryo[ix].setBackground(new Color(255,255,0)) ;
					txt_suryo[ix].selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_suryo[ix].setBackground(new Color(255,255,255)) ;
					if (itemName.equals("suryo")) {
		    			if (chkSuryo(ix) != 0) {
		    				return ;
		    			}
					}
				}
			});
		}
		return txt_suryo[ix] ;
	}
	//	単位
	private JTextField getTxt_tani(int ix){
		if(txt_tani[ix] == null){
			int posx = 520 ;
			int posy = 50 * ix + 295 ;

			txt_tani[ix] = new JTextField();
			txt_tani[ix].setBounds(posx, posy, 69, 24);
			txt_tani[ix].setBackground(new Color(240,240,240)) ;
			txt_tani[ix].setFocusable(false);
				txt_tani[ix].setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_tani[ix] ;
	}
	//	単価区分
	private JComboBox<String> getCmb_tankb(int ix){
		if(cmb_tankb[ix] == null){
			int posx = 590 ;
			int posy = 50 * ix + 295 ;

			cmb_tankb[ix] = new JComboBox<String>();
			cmb_tankb[ix].setBounds(posx, posy, 59, 24);
			cmb_tankb[ix].setBackground(Color.white);
			// Index 0 means the price field holds a unit price; index 1 means it holds a rate.
			// calcKingak turns a rate into a price and then resets the index to 0.
			cmb_tankb[ix].addItem("単価");
			cmb_tankb[ix].addItem("掛率");

					
			cmb_tankb[ix].addKeyListener(new KeyAdapter() {
		        public void keyPressed(KeyEvent e) {
		    		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    			if (chkTankb(ix) != 0) {
		    				return ;
		    			}
            			if (setGyo_2(ix) == 0) {
            				grp = "G99" ;
                    		setGroup(grp) ;
            			}
		    		}
		        }
		    });
			cmb_tankb[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix ;
		    		if  (setGyo_1(ix) != 0) {
		    			return ;
		    		}
          			itemName = "tankb" ;
					cmb_tankb[ix].setBackground(new Color(255,255,0)) ;
					setDsptan(ix) ;
				}
				public void focusLost(FocusEvent e) {
					cmb_tankb[ix].setBackground(new Color(255,255,255)) ;
	    			if (itemName.equals("tankb")) {
		    			if (chkTankb(ix) != 0) {
		    				return ;
		    			}
	    			}
				}
			});
		}
		return cmb_tankb[ix] ;
	}
	
	//	単価
	private JTextField getTxt_tanka(int ix){
		if(txt_tanka[ix] == null){
			int posx = 650 ;
			int posy = 50 * ix + 295 ;

			txt_tanka[ix] = new JTextField();
			txt_tanka[ix].setBounds(posx, posy, 89, 24);
			txt_tanka[ix].enableInputMethods(false) ;
			txt_tanka[ix].setHorizontalAlignment(JTextField.RIGHT);

			txt_tanka[ix].addKeyListener(new KeyAdapter() {
		        public void keyPressed(KeyEvent e) {
		    		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    			if (chkTanka(ix) != 0) {
		    				return ;
		    			}
            			if (setGyo_2(ix) == 0) {
            				grp = "G99" ;
                    		setGroup(grp) ;
            			}
		    		}
		        }
		    });
			txt_tanka[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix ;
		    		if (setGyo_1(ix) != 0) {
		    			return ;	    					
		    		}
          			itemName = "tanka" ;
					// btn_tan is enabled only while a price field has focus.
					btn_tan.setEnabled(true) ;
					setDsptan(ix) ;

		    		try {
    	    			// Same unformat-for-editing step as the quantity field: zero becomes blank
    	    			// and unparseable text is left alone.
    	    			double	wk_tanka = Double.parseDouble(edtRtn.toNoFormat(txt_tanka[ix].getText())) ;
    	    	    	
    	    	    	if (wk_tanka == 0) {
    	    	    		txt_tanka[ix].setText("") ;
    	    	    	} else {
    	    	    		txt_tanka[ix].setText(edtRtn.toNoFormat(txt_tanka[ix].getText())) ;
    	    	    	}
		    		} catch (NumberFormatException e1) {
		    		}
             				    		
					txt_tanka[ix].setBackground(new Color(255,255,0)) ;
					txt_tanka[ix].selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_tanka[ix].setBackground(new Color(255,255,255)) ;
	   				btn_tan.setEnabled(false) ;
	    			if (itemName.equals("tanka")) {
		    			if (chkTanka(ix) != 0) {
		    				return ;
		    			}
	    			}
				}
			});
		}
		return txt_tanka[ix] ;
	}
	//	金額
	private JTextField getTxt_kingak(int ix){
		if(txt_kingak[ix] == null){
			int posx = 740 ;
			int posy = 50 * ix + 295 ;

			txt_kingak[ix] = new JTextField();
			txt_kingak[ix].setBounds(posx, posy, 89, 24);
			txt_kingak[ix].setBackground(new Color(240,240,240)) ;
			txt_kingak[ix].setFocusable(false) ;
			txt_kingak[ix].setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_kingak[ix] ;
	}

	//	在庫管理区分
	private JTextField getTxt_zaikbn(int ix){
		if(txt_zaikbn[ix] == null){
			int posx = 900 ;
			int posy = 50 * ix + 320 ;

			txt_zaikbn[ix] = new JTextField();
			txt_zaikbn[ix].setBounds(posx, posy, 19, 24);
			txt_zaikbn[ix].setBackground(new Color(240,240,240)) ;
			txt_zaikbn[ix].setFocusable(false) ;				
			// Hidden; it holds the product's sh_zaikbn, and setTable parses it into tb_zaikbn to
			// decide whether stock is updated.
			txt_zaikbn[ix].setVisible(false) ;				
			txt_zaikbn[ix].setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_zaikbn[ix] ;
	}
	
	//	税
	private JTextField getTxt_taxnam(int ix){
		if(txt_taxnam[ix] == null){
			int posx = 50 ;
			int posy = 50 * ix + 320 ;

			txt_taxnam[ix] = new JTextField();
			txt_taxnam[ix].setBounds(posx, posy, 149, 24);
			txt_taxnam[ix].setFocusable(false);
			txt_taxnam[ix].setBackground(new Color(240,240,240)) ;
			// Visible tax label for the line, for example 税抜 or 非課税, set by checkShonam or by a
			// slip reader.
			txt_taxnam[ix].setVisible(true);
			txt_taxnam[ix].setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_taxnam[ix] ;
	}
	private JTextField getTxt_ktban(int ix){
		if(txt_ktban[ix] == null){
			int posx = 200 ;
			int posy = 50 * ix + 320 ;

			txt_ktban[ix] = new JTextField();
			txt_ktban[ix].setBounds(posx, posy, 249, 24);
			txt_ktban[ix].enableInputMethods(false) ;
			txt_ktban[ix].addKeyListener(new KeyAdapter() {
		        public void keyPressed(KeyEvent e) {
		    		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    			// Enter on the model field checks it with checkStr40 and then stores the
		    			// line like the other line fields.
		    			if (chkKtban(ix) != 0) {
		 		    		return ;	    					
		    			}
            			if (setGyo_2(ix) == 0) {
            				grp = "G99" ;
                    		setGroup(grp) ;
            			}
		    		}
		        }
		    });
			txt_ktban[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix ;
					if (setGyo_1(ix) != 0) {
						return ;
					}
					itemName = "ktban" ;
					setDsptan(ix) ;
					txt_ktban[ix].setBackground(new Color(255,255,0)) ;
					txt_ktban[ix].selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_ktban[ix].setBackground(new Color(255,255,255)) ;
		    		if (itemName.equals("ktban")) {
		    			if (chkKtban(ix) != 0) {
		 		    		return ;	    					
		    			}
		    		}
				}
			});
		}
		return txt_ktban[ix] ;
	}
	//	在庫
	private JTextField getTxt_zaiko(int ix){
		if(txt_zaiko[ix] == null){
			int posx = 450 ;
			int posy = 50 * ix + 320 ;

			txt_zaiko[ix] = new JTextField();
			txt_zaiko[ix].setBounds(posx, posy, 69, 24);
			txt_zaiko[ix].setBackground(new Color(240,240,240)) ;
			// Display only. For stock-managed products checkShonam shows the warehouse's sz_gensu
			// minus sz_jcusu; other products show a blank.
			txt_zaiko[ix].setFocusable(false);
			txt_zaiko[ix].setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_zaiko[ix] ;
	}
	//	掛率
	private JTextField getTxt_kakrit(int ix){
		if(txt_kakrit[ix] == null){
			int posx = 520 ;
			int posy = 50 * ix + 320 ;

			txt_kakrit[ix] = new JTextField();
			txt_kakrit[ix].setBounds(posx, posy, 69, 24);
			txt_kakrit[ix].setBackground(new Color(240,240,240)) ;
			// Display only. calcKingak shows the entered rate here with 3 integer digits and 2
			// decimals when the line is in rate mode.
			txt_kakrit[ix].setFocusable(false) ;				
			txt_kakrit[ix].setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_kakrit[ix] ;
	}
	//	備考
	private JTextField getTxt_bikou(int ix){
		if(txt_bikou[ix] == null){
			int posx = 590 ;
			int posy = 50 * ix + 320 ;

			txt_bikou[ix] = new JTextField();
			txt_bikou[ix].setBounds(posx, posy, 239, 24);
			txt_bikou[ix].addKeyListener(new KeyAdapter() {
		        public void keyPressed(KeyEvent e) {
		    		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    			// chkBikou rejects a remark on a line that has no product code.
		    			if (chkBikou(ix) != 0) {
		    				return ;
		    			}
            			if (setGyo_2(ix) == 0) {
            				grp = "G99" ;
                    		setGroup(grp) ;
            			}
		    		}
		        }
			});
			txt_bikou[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix ;
	    			if (setGyo_1(ix) != 0) {
	    				return ;
	    			}
	    			itemName = "bikou" ;
          			setDsptan(ix) ;
					txt_bikou[ix].setBackground(new Color(255,255,0)) ;
					txt_bikou[ix].selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_bikou[ix].setBackground(new Color(255,255,255)) ;
		    		if (itemName.equals("bikou")) {
		    			if (chkBikou(ix) != 0) {
		    				return ;
		    			}
		    		}
				}
			});
		}
		return txt_bikou[ix] ;
	}
			
	//	消費税区分
	private JTextField getTxt_shzeikbn(int ix){
		if(txt_shzeikbn[ix] == null){
			int posx = 900 ;
			int posy = 50 * ix + 320 ;

			txt_shzeikbn[ix] = new JTextField();
			txt_shzeikbn[ix].setBounds(posx, posy, 19, 24);
			txt_shzeikbn[ix].setFocusable(false) ;				
			// Hidden store of the line's tax class as text; calcKingak parses it to choose the
			// exclusive-price formula.
			txt_shzeikbn[ix].setVisible(false) ;				
			txt_shzeikbn[ix].setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_shzeikbn[ix] ;
	}
	//	消費税率区分
	private JTextField getTxt_shzeiritkbn(int ix){
		if(txt_shzeiritkbn[ix] == null){
			int posx = 920 ;
			int posy = 50 * ix + 320 ;

			txt_shzeiritkbn[ix] = new JTextField();
			txt_shzeiritkbn[ix].setBounds(posx, posy, 19, 24);
			txt_shzeiritkbn[ix].setFocusable(false) ;				
			txt_shzeiritkbn[ix].setVisible(false) ;				
			txt_shzeiritkbn[ix].setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_shzeiritkbn[ix] ;
	}
	//	税率
	private JTextField getTxt_zeirit(int ix){
		if(txt_zeirit[ix] == null){
			int posx = 940 ;
			int posy = 50 * ix + 320 ;

			txt_zeirit[ix] = new JTextField();
			txt_zeirit[ix].setBounds(posx, posy, 19, 24);
			txt_zeirit[ix].setFocusable(false) ;				
			txt_zeirit[ix].setVisible(false) ;				
			txt_zeirit[ix].setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_zeirit[ix] ;
	}
	//	税
	private JTextField getTxt_taxout(int ix){
		if(txt_taxout[ix] == null){
			int posx = 960 ;
			int posy = 50 * ix + 320 ;

			txt_taxout[ix] = new JTextField();
			txt_taxout[ix].setBounds(posx, posy, 49, 24);
			txt_taxout[ix].setFocusable(false) ;				
			txt_taxout[ix].setVisible(false) ;				
			txt_taxout[ix].setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_taxout[ix] ;
	}
 
 private javax.swing.JTextField getTxt_tax(final int ix){
    if (txt_tax[ix] == null) {

      int posx = 1010;
      int posy = 50 * ix + 320;
      
      txt_tax[ix] = new JTextField();
      txt_tax[ix].setBounds(posx, posy, 49, 24);
      txt_tax[ix].setFocusable(false);
      txt_tax[ix].setVisible(false);
      txt_tax[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_tax[ix];
  }
 
 private javax.swing.JTextField getTxt_outtan(final int ix){
    if (txt_outtan[ix] == null) {

      int posx = 1060;
      int posy = 50 * ix + 320;

      txt_outtan[ix] = new JTextField();
      txt_outtan[ix].setBounds(posx, posy, 49, 24);
      txt_outtan[ix].setBackground(new Color(240, 240, 240));
      txt_outtan[ix].setFocusable(false);
      txt_outtan[ix].setVisible(false);
      txt_outtan[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_outtan[ix];
  }
 
 private javax.swing.JTextField getTxt_genka(final int ix){
    if (txt_genka[ix] == null) {

      int posx = 1110;
      int posy = 50 * ix + 290;

      txt_genka[ix] = new JTextField();
      txt_genka[ix].setBounds(posx, posy, 32, 24);
      txt_genka[ix].setBackground(new Color(240, 240, 240));
      txt_genka[ix].setFocusable(false);
      txt_genka[ix].setVisible(false);
      txt_genka[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_genka[ix];
  }
 
  private javax.swing.JTextField getTxt_arari(final int ix){
    if (txt_arari[ix] == null) {

      int posx = 1200;
      int posy = 50 * ix + 320;

      txt_arari[ix] = new JTextField();
      txt_arari[ix].setBounds(posx, posy, 89, 24);
      txt_arari[ix].setBackground(new Color(240, 240, 240));
      txt_arari[ix].setFocusable(false);
      txt_arari[ix].setVisible(false);
      txt_arari[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_arari[ix];
  }
  
  private javax.swing.JTextField getTxt_hnbtan() {
    if (txt_hnbtan == null) {
      txt_hnbtan = new JTextField();
      txt_hnbtan.setBounds(20, 565, 79, 24);
      txt_hnbtan.setFocusable(false);
      txt_hnbtan.setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_hnbtan;
  }
  private javax.swing.JTextField getTxt_uritan(){
    if (txt_uritan == null) {
      txt_uritan = new JTextField();
      txt_uritan.setBounds(100, 565, 79, 24);
      txt_uritan.setFocusable(false);
      txt_uritan.setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_uritan;
  }
  private javax.swing.JTextField getTxt_gentan(){
    if (txt_gentan == null) {
      txt_gentan = new JTextField();
      txt_gentan.setBounds(180, 565, 79, 24);
      txt_gentan.setFocusable(false);
      txt_gentan.setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_gentan;
  }
  private javax.swing.JTextField getTxt_syokei() {
    if (txt_syokei == null) {
      txt_syokei = new JTextField();
      txt_syokei.setBounds(560, 565, 89, 24);
      txt_syokei.setFocusable(false);
      txt_syokei.setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_syokei;
  }
  private javax.swing.JTextField getTxt_zeigak(){
    if (txt_zeigak == null) {
      txt_zeigak = new JTextField();
      txt_zeigak.setBounds(650, 565, 89, 24);
      txt_zeigak.setFocusable(false);
      txt_zeigak.setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_zeigak;
  }
  private javax.swing.JTextField getTxt_sokei(){
    if (txt_sokei == null) {
      txt_sokei = new JTextField();
      txt_sokei.setBounds(740, 565, 89, 24);
      txt_sokei.setFocusable(false);
      txt_sokei.setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_sokei;
  }
 
 /**
  * Resets every lazily built component field, including the static ones, so the getters called
  * from setItem create fresh components for this dialog.
  */
 private void initClear() {
    txt_inyy = null;
    txt_indd = null;
    txt_inmm = null;
    txt_denkb = null;
    cmb_denkb = null;
    cmb_jukbn = null;
    txt_denno = null;
    txt_tkcode = null;
    txt_tkname = null;
    txt_sykyy = null;
    txt_sykmm = null;
    txt_sykdd = null;
    txt_tncode = null;
    txt_tnname = null;
    txt_zeitmg = null;
    txt_zeical = null;
    cmb_soko = null;
    txt_nncode = null;
    txt_nnname = null;
    cmb_nnkeisyo = null;
    txt_nntel = null;
    txt_nnfax = null;
    txt_nnnsu = null;
    txt_nnpost = null;
    txt_nnaddr1 = null;
    txt_nnaddr2 = null;
    txt_nhnyy = null;
    txt_nhnmm = null;
    txt_nhndd = null;
    txt_hscode = null;
    cmb_hsname = null;
    txt_uscode = null;
    cmb_usname = null;
    txt_tekiyo = null;
    for (int i = 0; i < 5; i++) {
      txt_shcode[i] = null;
      txt_shname[i] = null;
      txt_zaikbn[i] = null;
      txt_suryo[i] = null;
      txt_tani[i] = null;
      txt_tanka[i] = null;
      cmb_tankb[i] = null;
      txt_kingak[i] = null;
      txt_gyo[i] = null;
      txt_shzeikbn[i] = null;
      txt_shzeiritkbn[i] = null;
      txt_taxnam[i] = null;
      txt_taxout[i] = null;
      txt_tax[i] = null;
      txt_ktban[i] = null;
      txt_zaiko[i] = null;
      txt_kakrit[i] = null;
      txt_outtan[i] = null;
      txt_genka[i] = null;
      txt_arari[i] = null;
    }
    txt_hnbtan = null;
    txt_uritan = null;
    txt_gentan = null;
    txt_syokei = null;
    txt_zeigak = null;
    txt_sokei = null;
  }
 

	// ﾌﾟﾛﾊﾟﾃｨｰｾｯﾄ
	private void setItem(){
	        // ﾗﾍﾞﾙ
	        // *** 初期表示行 ***
	        // 入力日付
	        lbl_inymd = new JLabel();
	        // Builds the fixed grey, bordered header labels above their fields. Their coordinates
	        // match the field getters, so moving a field means moving its label as well.
	        lbl_inymd.setBounds(20,10,89,19);
	        lbl_inymd.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_inymd.setBackground(new Color(230,230,230));
	        lbl_inymd.setOpaque(true);
	        lbl_inymd.setBorder(new LineBorder(Color.BLACK));
	        lbl_inymd.setText("入力日付");
	        // 出荷倉庫
	        lbl_soko = new JLabel();
	        lbl_soko.setBounds(110,10,89,19);
	        lbl_soko.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_soko.setBackground(new Color(230,230,230));
	        lbl_soko.setOpaque(true);
	        lbl_soko.setBorder(new LineBorder(Color.BLACK));
	        lbl_soko.setText("出荷倉庫");
	        // 伝票区分
	        lbl_denkb = new JLabel();
	        lbl_denkb.setBounds(210,10,109,19);
	        lbl_denkb.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_denkb.setBackground(new Color(230,230,230));
	        lbl_denkb.setOpaque(true);
	        lbl_denkb.setBorder(new LineBorder(Color.BLACK));
	        lbl_denkb.setText("伝票区分");
	        // 伝票種別
	        lbl_densyu = new JLabel();
	        lbl_densyu.setBounds(330,10,59,19);
	        lbl_densyu.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_densyu.setBackground(new Color(230,230,230));
	        lbl_densyu.setOpaque(true);
	        lbl_densyu.setBorder(new LineBorder(Color.BLACK));
	        lbl_densyu.setText("伝票種別");
	        // 出荷日付
	        lbl_sykymd = new JLabel();
	        lbl_sykymd.setBounds(380,65,89,19);
	        lbl_sykymd.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_sykymd.setBackground(new Color(230,230,230));
	        lbl_sykymd.setOpaque(true);
	        lbl_sykymd.setBorder(new LineBorder(Color.BLACK));
	        lbl_sykymd.setText("出荷日付");
	        // 担当者
	        lbl_tnname = new JLabel();
	        lbl_tnname.setBounds(470,65,149,19);
	        lbl_tnname.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_tnname.setBackground(new Color(230,230,230));
	        lbl_tnname.setOpaque(true);
	        lbl_tnname.setBorder(new LineBorder(Color.BLACK));
	        lbl_tnname.setText("担 当 者");
	        // 税ﾀｲﾐﾝｸﾞ
	        lbl_zeitmg = new JLabel();
	        lbl_zeitmg.setBounds(620,65,59,19);
	        lbl_zeitmg.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_zeitmg.setBackground(new Color(230,230,230));
	        lbl_zeitmg.setOpaque(true);
	        lbl_zeitmg.setBorder(new LineBorder(Color.BLACK));
	        lbl_zeitmg.setText("税ﾀｲﾐﾝｸﾞ");
	        // 税計算
	        lbl_zeical = new JLabel();
	        lbl_zeical.setBounds(680,65,59,19);
	        lbl_zeical.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_zeical.setBackground(new Color(230,230,230));
	        lbl_zeical.setOpaque(true);
	        lbl_zeical.setBorder(new LineBorder(Color.BLACK));
	        lbl_zeical.setText("税計算");
	        // 納品日付
	        lbl_nhnymd = new JLabel();
	        lbl_nhnymd.setBounds(380,110,89,19);
	        lbl_nhnymd.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_nhnymd.setBackground(new Color(230,230,230));
	        lbl_nhnymd.setOpaque(true);
	        lbl_nhnymd.setBorder(new LineBorder(Color.BLACK));
	        lbl_nhnymd.setText("納品日付");
	        // 電話番号
	        lbl_nntel = new JLabel();
	        lbl_nntel.setBounds(470,110,99,19);
	        lbl_nntel.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_nntel.setBackground(new Color(230,230,230));
	        lbl_nntel.setOpaque(true);
	        lbl_nntel.setBorder(new LineBorder(Color.BLACK));
	        lbl_nntel.setText("電話番号");
	        // FAX番号
	        lbl_nnfax = new JLabel();
	        lbl_nnfax.setBounds(570,110,99,19);
	        lbl_nnfax.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_nnfax.setBackground(new Color(230,230,230));
	        lbl_nnfax.setOpaque(true);
	        lbl_nnfax.setBorder(new LineBorder(Color.BLACK));
	        lbl_nnfax.setText("FAX番号");
	        // 納品日数
	        lbl_nnnsu = new JLabel();
	        lbl_nnnsu.setBounds(670,110,69,19);
	        lbl_nnnsu.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_nnnsu.setBackground(new Color(230,230,230));
	        lbl_nnnsu.setOpaque(true);
	        lbl_nnnsu.setBorder(new LineBorder(Color.BLACK));
	        lbl_nnnsu.setText("納品日数");
	        // 郵便番号
	        lbl_nnpost = new JLabel();
	        lbl_nnpost.setBounds(20,155,79,19);
	        lbl_nnpost.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_nnpost.setBackground(new Color(230,230,230));
	        lbl_nnpost.setOpaque(true);
	        lbl_nnpost.setBorder(new LineBorder(Color.BLACK));
	        lbl_nnpost.setText("郵便番号");
	        // 住所１
	        lbl_nnaddr1 = new JLabel();
	        lbl_nnaddr1.setBounds(100,155,319,19);
	        lbl_nnaddr1.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_nnaddr1.setBackground(new Color(230,230,230));
	        lbl_nnaddr1.setOpaque(true);
	        lbl_nnaddr1.setBorder(new LineBorder(Color.BLACK));
	        lbl_nnaddr1.setText("住　　所　　１");
	        // 住所2
	        lbl_nnaddr2 = new JLabel();
	        lbl_nnaddr2.setBounds(420,155,319,19);
	        lbl_nnaddr2.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_nnaddr2.setBackground(new Color(230,230,230));
	        lbl_nnaddr2.setOpaque(true);
	        lbl_nnaddr2.setBorder(new LineBorder(Color.BLACK));
	        lbl_nnaddr2.setText("住　　所　　２");
	        // 得意先担当者
	        lbl_toktan = new JLabel();
	        lbl_toktan.setBounds(20,200,119,19);
	        lbl_toktan.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_toktan.setBackground(new Color(230,230,230));
	        lbl_toktan.setOpaque(true);
	        lbl_toktan.setBorder(new LineBorder(Color.BLACK));
	        lbl_toktan.setText("得意先担当者");
	        // 配送方法
	        lbl_hsname = new JLabel();
	        lbl_hsname.setBounds(140,200,99,19);
	        lbl_hsname.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_hsname.setBackground(new Color(230,230,230));
	        lbl_hsname.setOpaque(true);
	        lbl_hsname.setBorder(new LineBorder(Color.BLACK));
	        lbl_hsname.setText("配送方法");
	        // 運送方法
	        lbl_usname = new JLabel();
	        lbl_usname.setBounds(240,200,179,19);
	        lbl_usname.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_usname.setBackground(new Color(230,230,230));
	        lbl_usname.setOpaque(true);
	        lbl_usname.setBorder(new LineBorder(Color.BLACK));
	        lbl_usname.setText("運送方法");
	        // 摘要
	        lbl_tekiyo = new JLabel();
	        lbl_tekiyo.setBounds(420,200,319,19);
	        lbl_tekiyo.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_tekiyo.setBackground(new Color(230,230,230));
	        lbl_tekiyo.setOpaque(true);
	        lbl_tekiyo.setBorder(new LineBorder(Color.BLACK));
	        lbl_tekiyo.setText("摘　　要");
	        // Table
	        // 行
	        lbl_gyo = new JLabel();
	        lbl_gyo.setBounds(20,255,29,39);
	        lbl_gyo.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_gyo.setBackground(new Color(230,230,230));
	        lbl_gyo.setOpaque(true);
	        lbl_gyo.setBorder(new LineBorder(Color.BLACK));
	        lbl_gyo.setText("行");
	        // 商品名
	        lbl_shname = new JLabel();
	        lbl_shname.setBounds(200,255,249,19);
	        lbl_shname.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_shname.setBackground(new Color(230,230,230));
	        lbl_shname.setOpaque(true);
	        lbl_shname.setBorder(new LineBorder(Color.BLACK));
	        lbl_shname.setText("商　　　品　　　名");
	        // 数量
	        lbl_suryo = new JLabel();
	        lbl_suryo.setBounds(450,255,69,19);
	        lbl_suryo.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_suryo.setBackground(new Color(230,230,230));
	        lbl_suryo.setOpaque(true);
	        lbl_suryo.setBorder(new LineBorder(Color.BLACK));
	        lbl_suryo.setText("数　量");
	        // 単位
	        lbl_tani = new JLabel();
	        lbl_tani.setBounds(520,255,69,19);
	        lbl_tani.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_tani.setBackground(new Color(230,230,230));
	        lbl_tani.setOpaque(true);
	        lbl_tani.setBorder(new LineBorder(Color.BLACK));
	        lbl_tani.setText("単位");
	        // 単価区分
	        lbl_tankb = new JLabel();
	        lbl_tankb.setBounds(590,255,59,19);
	        lbl_tankb.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_tankb.setBackground(new Color(230,230,230));
	        lbl_tankb.setOpaque(true);
	        lbl_tankb.setBorder(new LineBorder(Color.BLACK));
	        lbl_tankb.setText("区分");
	        // 金額
	        lbl_kingak = new JLabel();
	        lbl_kingak.setBounds(740,255,89,19);
	        lbl_kingak.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_kingak.setBackground(new Color(230,230,230));
	        lbl_kingak.setOpaque(true);
	        lbl_kingak.setBorder(new LineBorder(Color.BLACK));
	        lbl_kingak.setText("金　額");
	        // 消費税区分
	        lbl_shzeikbn = new JLabel();
	        lbl_shzeikbn.setBounds(50,275,149,19);
	        lbl_shzeikbn.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_shzeikbn.setBackground(new Color(230,230,230));
	        lbl_shzeikbn.setOpaque(true);
	        lbl_shzeikbn.setBorder(new LineBorder(Color.BLACK));
	        lbl_shzeikbn.setText("消費税区分");
	        // 型番・規格
	        lbl_ktban = new JLabel();
	        lbl_ktban.setBounds(200,275,249,19);
	        lbl_ktban.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_ktban.setBackground(new Color(230,230,230));
	        lbl_ktban.setOpaque(true);
	        lbl_ktban.setBorder(new LineBorder(Color.BLACK));
	        lbl_ktban.setText("型　番　・　規　格");
	        // 在庫
	        lbl_zaiko = new JLabel();
	        lbl_zaiko.setBounds(450,275,69,19);
	        lbl_zaiko.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_zaiko.setBackground(new Color(230,230,230));
	        lbl_zaiko.setOpaque(true);
	        lbl_zaiko.setBorder(new LineBorder(Color.BLACK));
	        lbl_zaiko.setText("在　庫");
	        // 掛率
	        lbl_kakrit = new JLabel();
	        lbl_kakrit.setBounds(520,275,69,19);
	        lbl_kakrit.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_kakrit.setBackground(new Color(230,230,230));
	        lbl_kakrit.setOpaque(true);
	        lbl_kakrit.setBorder(new LineBorder(Color.BLACK));
	        lbl_kakrit.setText("掛　率");
	        // 備考
	        lbl_bikou = new JLabel();
	        lbl_bikou.setBounds(590,275,239,19);
	        lbl_bikou.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_bikou.setBackground(new Color(230,230,230));
	        lbl_bikou.setOpaque(true);
	        lbl_bikou.setBorder(new LineBorder(Color.BLACK));
	        lbl_bikou.setText("備　　考");
	        // 通常
	        lbl_hnbtan = new JLabel();
	        lbl_hnbtan.setBounds(20,545,79,19);
	        lbl_hnbtan.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_hnbtan.setBackground(new Color(230,230,230));
	        lbl_hnbtan.setOpaque(true);
	        lbl_hnbtan.setBorder(new LineBorder(Color.BLACK));
	        lbl_hnbtan.setText("通　常");
	        // 売単価
	        lbl_uritan = new JLabel();
	        lbl_uritan.setBounds(100,545,79,19);
	        lbl_uritan.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_uritan.setBackground(new Color(230,230,230));
	        lbl_uritan.setOpaque(true);
	        lbl_uritan.setBorder(new LineBorder(Color.BLACK));
	        lbl_uritan.setText("売　価");
	        // 原単価
	        lbl_gentan = new JLabel();
	        lbl_gentan.setBounds(180,545,79,19);
	        lbl_gentan.setHorizontalAlignment(SwingConstants.RIGHT);
	        lbl_gentan.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_gentan.setBackground(new Color(230,230,230));
	        lbl_gentan.setOpaque(true);
	        lbl_gentan.setBorder(new LineBorder(Color.BLACK));
	        lbl_gentan.setText("原　価");
	        // 税抜金額計
	        lbl_syokei = new JLabel();
	        lbl_syokei.setBounds(560,545,89,19);
	        lbl_syokei.setHorizontalAlignment(SwingConstants.RIGHT);
	        lbl_syokei.setBackground(new Color(230,230,230));
	        lbl_syokei.setOpaque(true);
	        lbl_syokei.setBorder(new LineBorder(Color.BLACK));
	        lbl_syokei.setText("税抜金額計　");
	        // 消費税額
	        lbl_zeigak = new JLabel();
	        lbl_zeigak.setBounds(650,545,89,19);
	        lbl_zeigak.setHorizontalAlignment(SwingConstants.RIGHT);
	        lbl_zeigak.setBackground(new Color(230,230,230));
	        lbl_zeigak.setOpaque(true);
	        lbl_zeigak.setBorder(new LineBorder(Color.BLACK));
	        lbl_zeigak.setText("消費税額　");
	        // 税込金額計
	        lbl_sokei = new JLabel();
	        lbl_sokei.setBounds(740,545,89,19);
	        lbl_sokei.setHorizontalAlignment(SwingConstants.RIGHT);
	        lbl_sokei.setBackground(new Color(230,230,230));
	        lbl_sokei.setOpaque(true);
	        lbl_sokei.setBorder(new LineBorder(Color.BLACK));
	        lbl_sokei.setText("税込金額計　");
	        // ﾒｯｾｰｼﾞ①
	        lbl_msg = new JLabel();
	        // The single red message line. setRtnCode writes every check message here and clears
	        // it on success, and the write methods show database errors here.
	        lbl_msg.setBounds(20,590,400,19);
	        lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
	        lbl_msg.setForeground(Color.RED);
	        lbl_msg.setText("");
	        // 追加
	        c.add(lbl_soko, null);
	        c.add(lbl_inymd, null);
	        c.add(lbl_denkb, null);
	        c.add(lbl_densyu, null);
	        c.add(lbl_tnname, null);
	        c.add(lbl_zeitmg, null);
	        c.add(lbl_zeical, null);
	        c.add(lbl_sykymd, null);
	        c.add(lbl_nntel, null);
	        c.add(lbl_nnfax, null);
	        c.add(lbl_nnnsu, null);
	        c.add(lbl_nnpost, null);
	        c.add(lbl_nnaddr1, null);
	        c.add(lbl_nnaddr2, null);
	        c.add(lbl_nhnymd, null);
	        c.add(lbl_toktan, null);
	        c.add(lbl_hsname, null);
	        c.add(lbl_usname, null);
	        c.add(lbl_tekiyo, null);
	        c.add(lbl_shname, null);
	        c.add(lbl_suryo, null);
	        c.add(lbl_zaiko, null);
	        c.add(lbl_tani, null);
	        c.add(lbl_tankb, null);
	        c.add(lbl_kakrit, null);
	        c.add(lbl_kingak, null);
	        c.add(lbl_gyo, null);
	        c.add(lbl_shzeikbn, null);
	        c.add(lbl_ktban, null);
	        c.add(lbl_bikou, null);
	        c.add(lbl_hnbtan, null);
	        c.add(lbl_uritan, null);
	        c.add(lbl_gentan, null);
	        c.add(lbl_syokei, null);
	        c.add(lbl_zeigak, null);
	        c.add(lbl_sokei, null);
	        c.add(lbl_msg, null);
	        c.add(getRdo_add(), null);
	        c.add(getRdo_mdy(), null);
	        c.add(getRdo_del(), null);
	        c.add(getBtn_end(), null);
	        c.add(getBtn_den(), null);
	        c.add(getBtn_tok(), null);
	        c.add(getBtn_sam(), null);
	        c.add(getBtn_non(), null);
	        c.add(getBtn_sho(), null);
	        c.add(getBtn_tan(), null);
	        c.add(getBtn_zai(), null);
	        c.add(getBtn_can(), null);
	        c.add(getBtn_upt(), null);
	        c.add(getCmb_jukbn(), null);
	        c.add(getCmb_denkb(), null);
	        c.add(getCmb_hsname(), null);
	        c.add(getCmb_usname(), null);
	        c.add(getCmb_soko(), null);
	        c.add(getTxt_inyy(), null);
	        c.add(getTxt_inmm(), null);
	        c.add(getTxt_indd(), null);
	        c.add(getTxt_denno(), null);
	        c.add(getTxt_denkb(), null);
	        c.add(getTxt_tkcode(), null);
	        c.add(getTxt_tkname(), null);
	        c.add(getTxt_tkkeisyo(), null);
	        c.add(getTxt_sykyy(), null);
	        c.add(getTxt_sykmm(), null);
	        c.add(getTxt_sykdd(), null);
	        c.add(getTxt_tncode(), null);
	        c.add(getTxt_tnname(), null);
	        c.add(getTxt_zeitmg(), null);
	        c.add(getTxt_zeical(), null);
	        c.add(getTxt_nncode(), null);
	        c.add(getTxt_nnname(), null);
	        c.add(getCmb_keisyo(), null);
	        c.add(getTxt_nhnyy(), null);
	        c.add(getTxt_nhnmm(), null);
	        c.add(getTxt_nhndd(), null);
	        c.add(getTxt_nntel(), null);
	        c.add(getTxt_nnfax(), null);
	        c.add(getTxt_nnnsu(), null);
	        c.add(getTxt_nnpost(), null);
	        c.add(getTxt_nnaddr1(), null);
	        c.add(getTxt_nnaddr2(), null);
	        c.add(getTxt_toktan(), null);
	        c.add(getTxt_hscode(), null);
	        c.add(getTxt_uscode(), null);
	        c.add(getTxt_tekiyo(), null);
            // Table
	        for(int i = 0 ; i < 5 ; i++){
	        	// Each line's components are built with the same index, and their listeners
	        	// capture that index as the line they act on.
	        	c.add(getTxt_gyo(i), null);
	            c.add(getTxt_shcode(i), null);
	            c.add(getTxt_shname(i), null);
	            c.add(getTxt_suryo(i), null);
	            c.add(getCmb_tankb(i), null);
	            c.add(getTxt_tani(i), null);
	            c.add(getTxt_tanka(i), null);
	            c.add(getTxt_kingak(i), null);
	            c.add(getTxt_zaikbn(i), null);
	            c.add(getTxt_taxnam(i), null);
	            c.add(getTxt_ktban(i), null);
	            c.add(getTxt_zaiko(i), null);
	            c.add(getTxt_kakrit(i), null);
	            c.add(getTxt_bikou(i), null);
	            c.add(getTxt_shzeikbn(i), null);
	            c.add(getTxt_shzeiritkbn(i), null);
	            c.add(getTxt_zeirit(i), null);
	            c.add(getTxt_taxout(i), null);
	            c.add(getTxt_tax(i), null);
	            c.add(getTxt_outtan(i), null);
	            c.add(getTxt_genka(i), null);
	            c.add(getTxt_arari(i), null);
	        }
	        c.add(getTxt_hnbtan(), null);
	        c.add(getTxt_uritan(), null);
	        c.add(getTxt_gentan(), null);
	        c.add(getTxt_syokei(), null);
	        c.add(getTxt_zeigak(), null);
	        c.add(getTxt_sokei(), null);
            // ｸﾞﾙｰﾌﾟ
	        group = new ButtonGroup();
	        // Grouping the three radio buttons makes their selection exclusive, and add mode
	        // starts selected.
	        group.add(rdo_add);
	        group.add(rdo_mdy);
	        group.add(rdo_del);

	        // 初期化
	        clearTable();
	        // 日付設定
	        wk_ymd = getItem.getNowymd();
	        // getNowymd returns an eight-digit date. % 1000000 leaves YYMMDD and / 10000 keeps YY;
	        // the next two lines take MM and DD in the same way. The two-digit year is what the
	        // date fields show and what later code adds to 2000.
	        wk_yy = wk_ymd % 1000000 / 10000;
	        wk_mm = wk_ymd % 10000 / 100;
	        wk_dd = wk_ymd % 100;
			txt_inyy.setText(Integer.toString(wk_yy));
			txt_inmm.setText(Integer.toString(wk_mm));
			txt_indd.setText(Integer.toString(wk_dd));

}
	
    /**
     * Resets the stored copy of all five lines and the per-row product cache. It also puts row
     * numbers 1 to 5 back into txt_gyo, which chkJhzan and chkRuisk may have overwritten with
     * stored line numbers.
     */
    private void clearTable(){
		for(int i=0;i<5;i++){
		
		   	tb_shcode[i] = "" ;
	    	tb_shname[i] = "" ;
	    	tb_suryo[i] = 0 ;
	    	tb_tani[i] = "" ;
	    	tb_tankb[i] = 0 ;
	    	tb_tanka[i] = 0 ;
	    	tb_kingak[i] = 0 ;
	    	tb_gyo[i] = i+1 ;
	    	tb_taxout[i] = 0 ;
	    	tb_tax[i] = 0 ;
	    	tb_taxnam[i] = "";
	    	tb_ktban[i] = "" ;
	    	tb_zaiko[i] = 0 ;
	    	tb_bikou[i] = "" ;
	    	tb_outtan[i] = 0 ;
	    	tb_genka[i] = 0 ;
	    	tb_arari[i] = 0 ;
	    	
	    	tb_hnbtan[i] = 0 ;
	    	tb_uritan[i] = 0 ;
	    	tb_gentan[i] = 0 ;
	    	
	    	tb_shzeikbn[i]=0;
			tb_shzeiritkbn[i]=0;
			tb_zeirit[i]=0;
			tb_zaikbn[i]=0;
    		swShonam[i]= false; //商品コード変更前（旧）のデータ保存
	       	ol_shcode[i] ="";
		}
		for(int i=0;i<5;i++){
			txt_gyo[i].setText(Integer.toString(i+1));
		}
	}
    
	private int chkImage(){
		try{
			dbCntrol = new DbCntrol();
			dtCntrol = null;

			// GyomCommon.image_logu1 is the path of the logo file that is checked.
			String file_name = GyomCommon.image_logu1;
			File file = new File(file_name);
			if (file.isDirectory()) {
				return 1;
			} else {
				if (!file.exists()) {

					return 1;
				}
			}
			// chkImage returns 1 when the image path is missing or is a directory, or when no TAX
			// control record is found, and also after an SQLException. It returns 0 on success. The
			// finally block closes the connection on every one of these paths.
			dtCntrol = dbCntrol.readRandom_kbn("TAX",prgname);
			if (dtCntrol == null) {
				return 1;
			}

			// Loads the rates that every tax calculation uses. checkG11 later chooses between the
			// current and the changed rates by comparing the shipping date with ct_nzeiymd.
			sav_tzeirit = dtCntrol.getInt("ct_tzeirit");  //税率
			sav_tzeirit1 = dtCntrol.getInt("ct_tzeirit1"); //軽減税率
			sav_nzeiymd = dtCntrol.getInt("ct_nzeiymd"); //変更年月日
			sav_nzeirit = dtCntrol.getInt("ct_nzeirit"); //変更後税率
			sav_nzeirit1 = dtCntrol.getInt("ct_nzeirit1"); //変更後軽減税率
			// ct_suji1 and ct_suji2 become the timing and rounding selectors passed to
			// GetTax.calcTax and used in calcKingak.
			sav_zeitmg = dtCntrol.getInt("ct_suji1"); //税端数
			sav_zeirnd = dtCntrol.getInt("ct_suji2"); //丸め
			
		}catch(SQLException e){
			String msg="データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return 1;

		}finally{
			dbCntrol.closeDB(prgname);
		}
		return 0;
	}
	/*
	 * 以下条件編集
	 *   クリア
	 *     G01 txt_inyy等
	 *     G02 cmb_denkb
	 *     G03 cmb_jukbn
	 *     G11 txt_tkcode等
	 *     G12 txt_tkcode等
	 *     G21 txt_shcode等
	 *     G31 txt_hnbtan等
	 */

    //出庫日・倉庫クリアー
	private void clearG01(){
		// Resets the input date to today, split with the same % and / steps as setItem.
		wk_ymd = getItem.getNowymd();
		wk_yy = (wk_ymd % 1000000) / 10000;
		wk_mm = (wk_ymd % 10000) / 100;
		wk_dd = (wk_ymd % 100) ;
		
		txt_inyy.setText(Integer.toString(wk_yy));
		txt_inmm.setText(Integer.toString(wk_mm));
		txt_indd.setText(Integer.toString(wk_dd)); //出庫日
		// Reselects the default warehouse by converting GyomCommon.soko_name to its displayed
		// name.
		cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name))); //既定の倉庫を設定
	}
	
	//伝票区分クリアー
	private void clearG02(){
		// Index 0 is the blank slip kind; txt_denkb is blanked to match.
		cmb_denkb.setSelectedIndex(0);
		txt_denkb.setText("");
	}
	
	//受注区分・伝票番号クリアー
    private void clearG03() {
    	cmb_jukbn.setSelectedIndex(0);
    	txt_denno.setText("");
    }
    //販売先・納入先情報クリアー
    private void clearG11(){
    	// Clears the add-mode header: customer, shipping date, staff, tax labels, destination,
    	// delivery date and shipping choices.
    	txt_tkcode.setText("");      //得意先コード
    	txt_tkname.setText("");  //得意先名
    	txt_tkkeisyo.setText("");    //敬称
    	txt_sykyy.setText("");   //請求締年
    	txt_sykmm.setText("");   //請求締月
    	txt_sykdd.setText("");   //請求締日
    	txt_tncode.setText("");    //得意先担当者
    	txt_tnname.setText("");      //担当者名
    	txt_zeitmg.setText("");  //税端数処理
    	txt_zeical.setText("");   //税計算
    	txt_nncode.setText("");    //納入先コード
    	txt_nnname.setText("");    //納入先名
    	cmb_nnkeisyo.setSelectedIndex(0);    //敬称
        txt_nhnyy.setText("");   //納品日年
        txt_nhnmm.setText("");   //納品日月
        txt_nhndd.setText("");   //納品日日
        txt_nnpost.setText("");  //郵便番号
        txt_nnaddr1.setText("");  //住所１
        txt_nnaddr2.setText("");  //住所２
    	txt_nntel.setText("");        //電話番号
    	txt_nnfax.setText("");        //ＦＡＸ番号
    	txt_nnnsu.setText("");    //納品数
    	txt_toktan.setText("");    //特別単価
    	txt_hscode.setText("");     //輸出形態コード
    	cmb_hsname.setSelectedIndex(0);       //輸出形態名称
    	txt_uscode.setText("");     //運送通路コード
    	cmb_usname.setSelectedIndex(0);        //運送通路名称
        txt_tekiyo.setText("");     //摘要
	    // Besides the fields, it drops the customer and destination caches, so the next check
	    // reads both masters again.
	    swToknam=false; //得意先名前変更前の名前を保存
		ol_tkcode = 0 ;
	    swNonnam = false ; //納入先名変更前の名前を保存
		ol_nncode = 0 ;
    }

    // 販売先・納入先情報クリアー（変更前情報は保持）

      private void clearG12(){
    	    // Same field reset as clearG11, but the master caches stay, so codes left unchanged
    	    // from the loaded slip are not read again.
    	    txt_tkcode.setText("");      //得意先コード
        	txt_tkname.setText("");  //得意先名
        	txt_tkkeisyo.setText("");    //敬称
        	txt_sykyy.setText("");   //請求締年
        	txt_sykmm.setText("");   //請求締月
        	txt_sykdd.setText("");   //請求締日
        	txt_tncode.setText("");    //得意先担当者
        	txt_tnname.setText("");      //担当者名
        	txt_zeitmg.setText("");  //税端数処理
        	txt_zeical.setText("");   //税計算
        	txt_nncode.setText("");    //納入先コード
        	txt_nnname.setText("");    //納入先名
        	cmb_nnkeisyo.setSelectedIndex(0);    //敬称
        	txt_nhnyy.setText("");   //納品日年
            txt_nhnmm.setText("");   //納品日月
            txt_nhndd.setText("");   //納品日日
            txt_nnpost.setText("");  //郵便番号
            txt_nnaddr1.setText("");  //住所１
            txt_nnaddr2.setText("");  //住所２
        	txt_nntel.setText("");        //電話番号
        	txt_nnfax.setText("");        //ＦＡＸ番号
        	txt_nnnsu.setText("");    //納品数
        	txt_toktan.setText("");    //特別単価
        	txt_hscode.setText("");     //輸出形態コード
        	cmb_hsname.setSelectedIndex(0);       //輸出形態名称
        	txt_uscode.setText("");     //運送通路コード
        	cmb_usname.setSelectedIndex(0);      //運送通路名称
            txt_tekiyo.setText("");     //摘要
    }


    //商品情報クリアー

    private void clearG21(){

    	// Clears every line field and the total boxes, then clearTable empties tb_ and resets the
    	// per-row cache.
    	for(int i=0; i<5; i++){
        	txt_shcode[i].setText("");
        	txt_shname[i].setText("");
        	txt_zaikbn[i].setText("");
        	txt_suryo[i].setText("");
        	cmb_tankb[i].setSelectedIndex(0);
        	txt_tani[i].setText("");
        	txt_tanka[i].setText("");
        	txt_kingak[i].setText("");
        	txt_taxnam[i].setText("");
        	txt_shzeikbn[i].setText("");
        	txt_shzeiritkbn[i].setText("");
        	txt_taxnam[i].setText("");
        	txt_taxout[i].setText("");
        	txt_tax[i].setText("" );
        	txt_ktban[i].setText("");
        	txt_zaiko[i].setText("");
        	txt_kakrit[i].setText("");
        	txt_bikou[i].setText("");
        	txt_outtan[i].setText("");
        	txt_genka[i].setText(""); 
        	txt_arari[i].setText("");

     	}
    	txt_syokei.setText("");
    	txt_zeigak.setText("");
    	txt_sokei.setText("");

    	clearTable();

    	// Puts the row tracker back on row 1, index 0, so setGyo_1 treats the first line as
    	// current.
    	sav_chkgyo = 1; //最終行
    	sav_chklne = 0 ; //最終行数までのループ
    }

    //顧客別商品情報クリアー

    private void clearG31(){

       	// Blanks the reference-price boxes shown by setDsptan.
       	txt_hnbtan.setText("");
    	txt_uritan.setText("");
    	txt_gentan.setText("");
    }
	/*
	 * ロックオール
	 *   各項目をロックする
	 */
	private void lockAll(){

		// Disables every button, radio button and combo and makes the editable text fields
		// unfocusable. Text fields stay enabled, so their contents remain readable. setGroup calls
		// this first and then reopens one group.
		rdo_add.setEnabled(false);
		rdo_mdy.setEnabled(false);
		rdo_del.setEnabled(false);
		btn_end.setEnabled(false);
		btn_den.setEnabled(false);
		btn_tok.setEnabled(false);
		btn_sam.setEnabled(false);
		btn_non.setEnabled(false);
		btn_sho.setEnabled(false);
		btn_tan.setEnabled(false);
		btn_zai.setEnabled(false);
		btn_can.setEnabled(false);
    	btn_upt.setEnabled(false);
    	btn_can.setFocusable(false);
    	btn_upt.setFocusable(false);

    	cmb_soko.setEnabled(false);
    	cmb_denkb.setEnabled(false);
		cmb_jukbn.setEnabled(false);
		cmb_nnkeisyo.setEnabled(false);
		cmb_hsname.setEnabled(false);
		cmb_usname.setEnabled(false);

		cmb_soko.setFocusable(false);
		cmb_denkb.setFocusable(false);
		cmb_jukbn.setFocusable(false);
		cmb_nnkeisyo.setFocusable(false);
		cmb_hsname.setFocusable(false);
		cmb_usname.setFocusable(false);

		txt_inyy.setFocusable(false);
		txt_indd.setFocusable(false);
		txt_inmm.setFocusable(false);
		
        txt_denkb.setFocusable(false);
    	txt_denno.setFocusable(false);
    	txt_tkcode.setFocusable(false);
		txt_sykyy.setFocusable(false);
		txt_sykmm.setFocusable(false);
		txt_sykdd.setFocusable(false);
		txt_nncode.setFocusable(false);
		txt_nnname.setFocusable(false);
		txt_nhnyy.setFocusable(false);
		txt_nhnmm.setFocusable(false);
		txt_nhndd.setFocusable(false);
		txt_nntel.setFocusable(false);
		txt_nnfax.setFocusable(false);
		txt_nnpost.setFocusable(false);
		txt_nnaddr1.setFocusable(false);
		txt_nnaddr2.setFocusable(false);
		txt_tekiyo.setFocusable(false);

		for (int i = 0; i < 5; i++) {
	    	txt_shcode[i].setFocusable(false);
	    	txt_suryo[i].setFocusable(false);
    		cmb_tankb[i].setFocusable(false);
	    	txt_tanka[i].setFocusable(false);
	    	txt_ktban[i].setFocusable(false);
	    	txt_bikou[i].setFocusable(false);
		}

	}
	/*
	 * セットグループ
	 *   全項目をロックし、指定グループの項目のロックをはずす
	 */

	private void setGroup(String lnk_grp){
	    // Every group change starts from a fully locked screen, so only the components reopened
	    // below can take focus.
	    lockAll(); //ロック

	    //出庫日入力＋倉庫
		if(lnk_grp.equals("G01")){
			// Date group: return and stock inquiry are usable, and focus goes to the year field.
			btn_end.setEnabled(true);
    		btn_zai.setEnabled(true);
    		cmb_soko.setEnabled(true);   //コンボボックスを使用可とする
			txt_inyy.setFocusable(true);
			txt_inmm.setFocusable(true);
			txt_indd.setFocusable(true);
			cmb_soko.setFocusable(true);
			txt_inyy.requestFocusInWindow();
		}
		 //伝票区分入力

		if(lnk_grp.equals("G02")){
			// Slip-kind group: the mode radio buttons and cancel are usable, and focus goes to
			// cmb_denkb.
			rdo_add.setEnabled(true);
			rdo_mdy.setEnabled(true);
			rdo_del.setEnabled(true);
			btn_end.setEnabled(true);
    		btn_zai.setEnabled(true);
			btn_can.setEnabled(true);    //取消
    		cmb_denkb.setEnabled(true);   //コンボボックスを使用可とする
    		cmb_denkb.setFocusable(true);
    		cmb_denkb.requestFocusInWindow();
		}
		//受注区分と伝票No入力

		if(lnk_grp.equals("G03")){
			// Slip-number group: cmb_jukbn and txt_denno open, and focus goes to the combo.
			rdo_add.setEnabled(true);
			rdo_mdy.setEnabled(true);
			rdo_del.setEnabled(true);
			btn_end.setEnabled(true);
    		btn_zai.setEnabled(true);
			btn_can.setEnabled(true);    //取消
    		cmb_jukbn.setEnabled(true);   //コンボボックスを使用可とする
    		txt_denno.setFocusable(true);
    		cmb_jukbn.setFocusable(true);
    		cmb_jukbn.requestFocusInWindow();
		}
		// 得意先・納入先情報入力
		if(lnk_grp.equals("G11")){
			btn_end.setEnabled(true);
			// The 同一 button is usable only in the add header.
			btn_sam.setEnabled(true); //same
    		btn_zai.setEnabled(true);
			btn_can.setEnabled(true);    //取消

    		txt_tkcode.setFocusable(true);
    		txt_sykyy.setFocusable(true);
    		txt_sykmm.setFocusable(true);
    		txt_sykdd.setFocusable(true);
    		// The destination fields open only when sav_jhkbn is "1"; otherwise they stay
    		// read-only and keep whatever readNonnam or a slip filled in.
    		if (sav_jhkbn.equals("1")) { // 直送処理を行う
        	txt_nncode.setFocusable(true);
        	txt_nnname.setFocusable(true);
            cmb_nnkeisyo.setFocusable(true);
            cmb_nnkeisyo.setEnabled(true);
            txt_nntel.setFocusable(true);
            txt_nnfax.setFocusable(true);
            txt_nnpost.setFocusable(true);
            txt_nnaddr1.setFocusable(true);
            txt_nnaddr2.setFocusable(true);

    		}else{ //直送処理を行わない
            txt_nncode.setFocusable(false);
        	txt_nnname.setFocusable(false);
            cmb_nnkeisyo.setFocusable(false);
            cmb_nnkeisyo.setEnabled(false);
            txt_nntel.setFocusable(false);
            txt_nnfax.setFocusable(false);
            txt_nnpost.setFocusable(false);
            txt_nnaddr1.setFocusable(false);
            txt_nnaddr2.setFocusable(false);
    		}
    		txt_nhnyy.setFocusable(true);
    		txt_nhnmm.setFocusable(true);
    		txt_nhndd.setFocusable(true);
    		// The shipping and carrier combos open only when sav_hso is "1".
    		if (sav_hso.equals("1")) {
    		cmb_hsname.setEnabled(true);
    		cmb_hsname.setFocusable(true);
    		cmb_usname.setEnabled(true);
    		cmb_usname.setFocusable(true);
    		}

    		txt_tekiyo.setFocusable(true);
    		txt_tkcode.requestFocusInWindow();
		}
		// The correction header opens every destination and shipping field whatever the slip-kind
		// flags are, and enables only stock inquiry and cancel.
		if(lnk_grp.equals("G12")){
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);    //取消

	     	txt_tkcode.setFocusable(true);
	    	txt_sykyy.setFocusable(true);
			txt_sykmm.setFocusable(true);
			txt_sykdd.setFocusable(true);
			txt_nncode.setFocusable(true);
			txt_nnname.setFocusable(true);
			cmb_nnkeisyo.setFocusable(true);
	        cmb_nnkeisyo.setEnabled(true);
			txt_nhnyy.setFocusable(true);
			txt_nhnmm.setFocusable(true);
			txt_nhndd.setFocusable(true);
			txt_nntel.setFocusable(true);
			txt_nnfax.setFocusable(true);
			txt_nnpost.setFocusable(true);
	        txt_nnaddr1.setFocusable(true);
	        txt_nnaddr2.setFocusable(true);
    		cmb_hsname.setEnabled(true);
    		cmb_hsname.setFocusable(true);
    		cmb_usname.setEnabled(true);
    		cmb_usname.setFocusable(true);
    		txt_tekiyo.setFocusable(true);
    		txt_tkcode.requestFocusInWindow();
		}
		//商品情報入力

		if(lnk_grp.equals("G21")){
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);    //取消
			// Opens the editable fields of all five lines; the row tracker decides which line is
			// checked when focus moves.
			for(int i=0; i<5; i++){
		    	txt_shcode[i].setFocusable(true);//商品コード
		    	txt_ktban[i].setFocusable(true);//客先品番
		    	txt_suryo[i].setFocusable(true);//数量
		    	cmb_tankb[i].setFocusable(true);//単価区分
		    	txt_tanka[i].setFocusable(true); //単価
		    	txt_bikou[i].setFocusable(true); //備考
			}
			txt_shcode[0].requestFocusInWindow();
		}
		//修正するしないを選択
		if(lnk_grp.equals("G99")){
			// Confirmation: only stock inquiry, cancel and update are usable, and focus goes to
			// the update button so that Enter saves.
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);    //取消
			btn_upt.setEnabled(true);    // update

	    	btn_can.setFocusable(true);
	    	btn_upt.setFocusable(true);
	    	btn_upt.requestFocusInWindow();
		}

	}
	/*
	 * キャンセルプログラム
	 *   指定グループの項目をクリアし、前のグループへ戻る
	 */

	private void cancelRtn(String lnk_grp){
	    // Clears the message first so an earlier error does not stay on screen after stepping
	    // back.
	    lbl_msg.setText("");

	    if(lnk_grp.equals("G01")){
	    	// Cancelling the first group resets it to today's date and the default warehouse.
	    	clearG01();
	    	grp="G01"; //条件コード
	    	setGroup(grp);

	    }else if(lnk_grp.equals("G02")){
	    	// G02 and G03 clear their own field and return to the date group.
	    	clearG02();
	    	grp="G01"; //条件コード
	    	setGroup(grp);

	    }else if(lnk_grp.equals("G03")){
	    	clearG03();
	    	grp="G01"; //条件コード
	    	setGroup(grp);

	    }else if(lnk_grp.equals("G11")){
	    	// Leaving the add header discards the header, the lines and the reference prices, and
	    	// returns to the slip-kind group.
	    	clearG11();
	    	clearG21();
	    	clearG31();
	    	grp="G02"; //条件コード
	    	setGroup(grp);

	    }else if(lnk_grp.equals("G12")){
			// Leaving the correction header also clears the slip number, so a slip must be loaded
			// again.
			clearG12();
    		clearG21();
	    	clearG31();
	    	clearG03();
	    	grp="G03"; //条件コード
	    	setGroup(grp);

	    }else if(lnk_grp.equals("G21")){
	    	// From the lines, add mode returns to G11 and the other modes to G12; the header keeps
	    	// its values.
	    	clearG21();
	    	clearG31();
	    	if(rdo_add.isSelected()){
	    		grp="G11"; //条件コード
	    		setGroup(grp);

	    	}else{
	    		grp="G12"; //条件コード
	    		setGroup(grp);

	    	}

	    }else if(lnk_grp.equals("G99")){
	    	// Leaving confirmation clears only the reference prices; the lines stay as entered.
	    	clearG31();
    		// A delete never passes through product entry, so its confirm step goes back to G03.
    		if(rdo_del.isSelected()){
    			grp="G03"; //条件コード
    			setGroup(grp);

    	    }else{
    		    grp="G21"; //条件コード
    		    setGroup(grp);

    	    }
	    }
	}
	/*
	 * アップデートプロシージャ
	 *   新規、修正、削除何れかの処理をおこなう
	 */

	private void updateProc(){
			// Both confirm buttons are disabled first, so a second Enter or click cannot start
			// another write. They are enabled again only by returning to G99.
			btn_can.setEnabled(false);
			btn_upt.setEnabled(false);

    	// The radio buttons share a ButtonGroup and add starts selected, so exactly one of the
    	// three blocks below runs.
    	if(rdo_add.isSelected()){//新規処理の時
    		insertData(); //インサートする
    		// After a rollback the screen stays as it is and returns to confirmation.
    		if(sw_dbErr){
    			grp = "G99";
    			setGroup(grp);
    			return;
    		}
    		// The header is saved for the 同一 button before the fields are cleared below.
    		setHeadtoSame();

    		// After an insert, slip kinds 10 and 11 go straight to a new header with slip-kind
    		// index 1 selected again, and the code is copied to txt_denkb because setSelectedIndex
    		// may not fire the listener when the index is unchanged. Other kinds return to
    		// slip-kind selection.
    		int int_denkb = Integer.parseInt(txt_denkb.getText());

	    	if(int_denkb ==10 || int_denkb ==11){
	    		grp = "G11"; //販売先情報入力へ
	    		setGroup(grp);
	    		cmb_denkb.setSelectedIndex(1);
	    		String strName = cmb_denkb.getSelectedItem().toString();
	    		txt_denkb.setText(Integer.toString(hasCmbDenkName.get(strName)));
	    	}else{
	    		grp = "G02"; //伝票区分入力へ
	    		setGroup(grp);
	    	}

	    	clearG11(); //各クリアー
	    	clearG21();
	    	clearG31();

	    	// Day counts are reset so the next customer starts from zero.
	    	sav_tknisu = 0; //得意先人数
	    	sav_nnnisu = 0; //納入先人数

		}

    	if(rdo_mdy.isSelected()){//修正処理の時
			updateData(); //更新する
			if(sw_dbErr){
				grp = "G99";
				setGroup(grp);
				return;
			}
			// A correction returns to slip-number entry and clears everything from the number
			// down.
			grp = "G03"; //伝票No.入力へ
    		setGroup(grp);
    		clearG03();
    		clearG11();
    		clearG21();
    		clearG31();
		}

    	if(rdo_del.isSelected()){//削除処理の時
			deleteData(); //削除する
			if(sw_dbErr){
				grp = "G99";
				setGroup(grp);
				return;
			}
			// A deletion returns to slip-number entry in the same way as a correction.
			grp = "G03"; //伝票No.入力へ
    		setGroup(grp);
    		clearG03();
    		clearG11();
    		clearG21();
    		clearG31();
		}
	}
	/*
	 * チェック結果の戻りコードを返し、エラーメッセージを表示する
	 */

	private int setRtnCode(ItemCheck lnkobj){
		// Turns an ItemCheck result into 0 or 1, showing its message on failure and clearing the
		// message on success. Every check method reports through here.
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode=0;
		}else{
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode=1;
		}
		return rtncode;
	}

	/*
	 * 入力年のチェック（必須入力）
	 */

	private int chkInyy(){
    	// A blank year is an error; otherwise checkYear validates the text. The ItemCheck with
    	// code 0 at the end clears any earlier message.
    	if (txt_inyy.getText().length() !=0){
		   if (setRtnCode(itemCheck.checkYear(txt_inyy.getText(),"入力年")) != 0){
			  return 1;
		   }
 		}else{
			  itemCheck = new ItemCheck (1, "入力年は必須入力です。");
			  setRtnCode(itemCheck);
			  return 1; //リターンで元の場所に戻る
 		}
    	itemCheck = new ItemCheck (0, "");
    	setRtnCode(itemCheck);

        return 0; //エラーメッセージが出なければサブルーチンを抜けて戻り値を返す
	}


	/*****************************************************/
	/* 入力月チェック									 */
	/*****************************************************/
	private int chkInmm() {

		/* 入力がある場合									*/
		if (!(txt_inmm.getText().length() ==0)) {
			// Non-empty text is checked with checkMonth; a blank month is an error.
			if ((setRtnCode(itemCheck.checkMonth(txt_inmm.getText(), "入力月"))) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);

		/* 入力がない場合(エラー)							*/
		} else {
			itemCheck = new ItemCheck(1, "入力月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;

	}

	/*****************************************************/
	/* 入力日チェック									 */
	/*****************************************************/
	private int chkIndd() {

		/* 入力がある場合									*/
		if (!(txt_indd.getText().length() ==0)) {
			// Non-empty text is checked with checkDay; a blank day is an error.
			if ((setRtnCode(itemCheck.checkDay(txt_indd.getText(), "入力日"))) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);

		/* 入力がない場合(エラー)							*/
		} else {
			itemCheck = new ItemCheck(1, "入力日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;

	}

	/*****************************************************/
	/* 入力年月日チェック								 */
	/*****************************************************/
	private int chkInymd() {

		/* 年月日作成										 */
		wk_yy = 0;
		// Parts that do not parse count as 0. When all three are 0, the date check is skipped and
		// the method succeeds.
		try {
			wk_yy = Integer.parseInt(txt_inyy.getText());
		} catch (NumberFormatException ex) {
				;
		}
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(txt_inmm.getText());
		} catch (NumberFormatException ex) {
				;
		}
		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(txt_indd.getText());
		} catch (NumberFormatException ex) {
				;
		}

		/* 未入力の場合									 */
		if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
			return 0;
		}

		// Builds the date arithmetically: two-digit year YY, month MM and day DD give 20YYMMDD. A
		// one-digit month such as 4 adds 400 and still lands in the MM position.
		String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);

		if ((setRtnCode(itemCheck.checkYmd(strymd, "入力年月日"))) != 0) {
			return 1;
		}

		/* 年月((2000+入力年)*100+月)を伝票用に作成		 */
		wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

		/* 伝票番号カウンター作成														   */
		try {
			// Registers the DENJZN counter for the input year-month, (2000 + YY) * 100 + MM, and
			// commits it in its own transaction; insertData later draws order-remainder numbers
			// from the same key and month. A database error is logged and rolled back, but the
			// date check still returns 0.
			dbDenno = new DbDenno();
			daoInsert = new DaoInsert();
			/*  オートコミットOFF */
			CnPostgres.dataAutoCommit(false);
			updateRtn.insertDenno(dbDenno, daoInsert, "DENJZN", wk_yymm);
			/* ｺﾐｯﾄ */
			CnPostgres.dataCommit(prgname);
			/*  オートコミットON */
			CnPostgres.dataAutoCommit(true);
		/*  例外処理 */
		}catch(SQLException e) {
			CnPostgres.dataRollback(prgname);

			/* エラー処理 */
			String msg = "データベース異常";

			logWrite.logWrite(prgname, msg, e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			dbDenno.closeDB(prgname);
			daoInsert.closeDB(prgname);
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;

	}

	/*****************************************************/
	/* 倉庫チェック										 */
	/*****************************************************/
	private int chkSoko() {

		/* 倉庫選択無し(エラー)								*/
		if ((cmb_soko.getSelectedItem() == null)) {
			// Fails only when the warehouse combo has no selection.
			itemCheck = new ItemCheck(1, "倉庫を選択してください。");
			setRtnCode(itemCheck);
		/* 倉庫選択有り									*/
		} else {
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}

		return 1;

	}

	/*****************************************************/
	/* 伝票区分チェック									 */
	/*****************************************************/
	private int chkDenkb() {

		/* 選択無し(エラー)								*/
		if ((cmb_denkb.getSelectedIndex() == 0)) {
			itemCheck = new ItemCheck(1, "伝票区分を選択してください。");
			setRtnCode(itemCheck);
			return 1;
		}

		/* 伝票区分から変数取得								*/
		int wk_kbn = Integer.parseInt(txt_denkb.getText());
		// The slip-kind code in txt_denkb selects a row of input settings. Elements 2 to 6 become
		// the sav_ flags that control the header fields, the delivery-date rules and price
		// pre-filling.
		String[] prog_array = getKubun.getInputGyom1011(wk_kbn);

		/* 変数セット										*/
		sav_nonyu = prog_array[2];
		sav_calc = prog_array[3];
		sav_dsptan = prog_array[4];
		sav_jhkbn = prog_array[5];
		sav_hso = prog_array[6];

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;

	}

	/*****************************************************/
	/* 伝票番号チェック									 */
	/*****************************************************/
	private int chkDenno() {

		/* 入力がある場合									*/
		if (!(txt_denno.getText().length() ==0)) {
			// checkStr12 validates the entered number before any lookup.
			if ((setRtnCode(itemCheck.checkStr12(txt_denno.getText(), "伝票番号"))) != 0) {
				return 1;
			}

			/* 受注区分の選択に応じたチェック					*/
			switch(cmb_jukbn.getSelectedIndex()) {
			// Order numbers are loaded from the order-remainder tables and sales numbers from the
			// sales ledger; with index 0 nothing is loaded. When a load fails, focus stays in the
			// number field.
			case 1:
				if ((chkJhzan() != 0)) {
					txt_denno.requestFocusInWindow();
					return 1;
				}
				break;
			case 2:
				if ((chkRuisk() != 0)) {
					txt_denno.requestFocusInWindow();
					return 1;
				}
				break;
			}

			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);

		/* 入力がない場合(エラー)							*/
		} else {
			itemCheck = new ItemCheck(1, "伝票番号は必須入力です。");
			return setRtnCode(itemCheck);
		}

		return 0;

	}


	//受注残を読み込み画面へ表示する
	private int chkJhzan() {

		//受注残読込
		String wk_denno = "";
		int wk_tkcode = 0;
		int wk_nncode = 0;
		String wk_shcode = "";
		int wk_sykymd = 0;

		try {
			wk_denno = txt_denno.getText();
		} catch (NumberFormatException e) {
			wk_denno = "";
		}

		try {
			// DB接続
			dbCntrol = new DbCntrol();

			// Every connection is opened before the first read so the finally block can close each
			// one.
			dbJhzanh = new DbJhzanh();	//受注残ヘッダーDB接続
			dbJhzanb = new DbJhzanb();	//受注残ボディーDB接続
			dbToknam = new DbToknam();	//得意先マスタＤＢ接続
			dbNonnam = new DbNonnam();	//納入先マスタＤＢ接続
			dbTantou = new DbTantou();	//担当者マスタＤＢ接続
			dbMeisyo = new DbMeisyo();	//名称マスタＤＢ接続
			dbShonam = new DbShonam();	//商品マスタＤＢ接続
			dbTanka = new DbTanka();
			daoSelect = new DaoSelect(); //データ抽出DB接続
			// ResultSetにnullをセット
			dtJhzanh = null;
			dtJhzanb = null;
			dtToknam = null;
			dtNonnam = null;
			dtTantou = null;
			dtMeisyo = null;
			dtShonam = null;

			// SQL文の保持を空にする
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  jhzan_h ";
			sqlQuery += " WHERE ";
			sqlQuery += "  jh_trisyu = 'J' AND ";
			// Reads the order-remainder header with type 'J' for the entered number; quotes in the
			// number are doubled.
			sqlQuery += "  jh_jhno = '" + wk_denno.replace("'", "''") + "'";
			// SQL文を実行
			dtJhzanh = dbJhzanh.readSequential(sqlQuery, prgname);

			//受注残が存在する場合
			if (dtJhzanh != null) {
				//エラー制御
				String ck_denno = dtJhzanh.getString("jh_denno");		//伝票番号
				// An order that already carries a sales slip number has been turned into a sale
				// and is not loaded again.
				if (ck_denno.equals("") == false) {
					itemCheck = new ItemCheck(1, "受注残データは売上の処理が済んでいます。");
					return setRtnCode(itemCheck);
				}

				// The stored kind is the slip-kind code minus 10, as insertJhzanHead writes it. A
				// stored 1 is therefore shown as 11 and selected by name in cmb_denkb.
				int wk_denkb = dtJhzanh.getInt("jh_trikbn") + 10;
				txt_denkb.setText(Integer.toString(wk_denkb));

				cmb_denkb.setSelectedItem(hasCmbDenkCode.get(wk_denkb));
				txt_denkb.setBackground(Color.white);

				txt_tkcode.setText(Integer.toString(dtJhzanh.getInt("jh_torcod")));
				wk_tkcode = dtJhzanh.getInt("jh_torcod");				//得意先コード
				wk_sykymd = dtJhzanh.getInt("jh_syuymd");				//取込用　

				// Shipping and delivery dates are stored as eight-digit numbers; the same % and /
				// steps as in setItem split them into the two-digit fields.
				wk_yy = dtJhzanh.getInt("jh_syuymd") % 1000000 / 10000;
				wk_mm = dtJhzanh.getInt("jh_syuymd") % 10000 / 100;
				wk_dd = dtJhzanh.getInt("jh_syuymd") % 100;
				txt_sykyy.setText(Integer.toString(wk_yy));
				txt_sykmm.setText(Integer.toString(wk_mm));
				txt_sykdd.setText(Integer.toString(wk_dd));

				//以下シーケンシャルで取得
				txt_tncode.setText(Integer.toString(dtJhzanh.getInt("jh_tancod")));

				wk_nncode = dtJhzanh.getInt("jh_noncod");				//納入先コード
				// A destination code of 0 is shown as a blank field.
				if (dtJhzanh.getInt("jh_noncod") == 0) {
					txt_nncode.setText("");
				} else
					txt_nncode.setText(Integer.toString(dtJhzanh.getInt("jh_noncod")));

				txt_nnname.setText(dtJhzanh.getString("jh_nonname"));
				cmb_nnkeisyo.setSelectedItem(dtJhzanh.getString("jh_keisyo"));
				txt_nntel.setText(dtJhzanh.getString("jh_tel"));
				txt_nnfax.setText(dtJhzanh.getString("jh_fax"));
				txt_nnpost.setText(dtJhzanh.getString("jh_nonpost"));
				txt_nnaddr1.setText(dtJhzanh.getString("jh_nonaddr1"));
				txt_nnaddr2.setText(dtJhzanh.getString("jh_nonaddr2"));
				wk_yy = dtJhzanh.getInt("jh_nohymd") % 1000000 / 10000;
				wk_mm = dtJhzanh.getInt("jh_nohymd") % 10000 / 100;
				wk_dd = dtJhzanh.getInt("jh_nohymd") % 100;
				txt_nhnyy.setText(Integer.toString(wk_yy));
				txt_nhnmm.setText(Integer.toString(wk_mm));
				txt_nhndd.setText(Integer.toString(wk_dd));
				txt_hscode.setText(Integer.toString(dtJhzanh.getInt("jh_hsokbn")));
				txt_uscode.setText(Integer.toString(dtJhzanh.getInt("jh_unskbn")));
				txt_tekiyo.setText(dtJhzanh.getString("jh_tekiyo"));

				// SQL文の保持を空にする
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  toknam_m";
				sqlQuery += " WHERE ";
				sqlQuery += "  tk_code = " + dtJhzanh.getInt("jh_torcod");
				// SQL文を実行
				dtToknam = dbToknam.readSequential(sqlQuery, prgname);

				if (dtToknam != null) {
					txt_tkname.setText(dtToknam.getString("tk_name"));
					txt_tkkeisyo.setText(dtToknam.getString("tk_keisyo"));
					// Timing label: a customer with tk_zeikbn 0 gets 明細 or 伝票 from sav_zeitmg; any
					// other class shows 非課税.
					if (dtToknam.getInt("tk_zeikbn") == 0) {
						switch (sav_zeitmg) {
						case 0:
							txt_zeitmg.setText("明細");
							break;
						case 1:
							txt_zeitmg.setText("伝票");
							break;
						}
					} else {
						txt_zeitmg.setText("非課税");
						txt_zeical.setText("");
					}

					txt_toktan.setText(dtToknam.getString("tk_mailto"));
					sav_zeikbn = dtToknam.getInt("tk_zeikbn");	//税区分
					sav_tknisu = dtToknam.getInt("tk_nisuu"); 	//等数
					sav_nisu = dtToknam.getInt("tk_nisuu"); 	//等数
					sav_tancod = dtToknam.getInt("tk_tancod"); 	//担当者コード
				} else {
					txt_tkname.setText("");
					txt_tkkeisyo.setText("");
					txt_zeical.setText("");
					txt_toktan.setText("");
					sav_zeikbn = 0; 	//税区分
					sav_tknisu = 0; 	//等数
					sav_nisu = 0; 		//等数
					sav_tancod = 0;
				}

				// Marks the customer as read, so chkTkcode on the loaded code does not read the
				// master again.
				swToknam = true;
				ol_tkcode = wk_tkcode;

				//納入先の存在チェック
				dtNonnam = dbNonnam.readRandom_code(dtJhzanh.getInt("jh_noncod"), prgname);
				//納入先の読み込み
				if (dtNonnam != null) {
					sav_nnnisu = dtNonnam.getInt("nn_nisuu");	//端数処理単位
					sav_nisu = dtNonnam.getInt("nn_nisuu"); 	//等数
				} else {
					sav_nnnisu = 0; 	//等数
					sav_nisu = 0; 		//等数
				}

				// Marks the destination as read in the same way for chkNncode.
				swNonnam = true;
				ol_nncode = wk_nncode;

				// SQL文の保持を空にする
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  tantou_m";
				sqlQuery += " WHERE ";
				sqlQuery += "  tn_code = " + sav_tancod;
				// SQL文を実行
				dtTantou = dbTantou.readSequential(sqlQuery, prgname);

				//担当者マスタの読み込み
				//担当者コードを読み込む
				if (dtTantou != null) {
					txt_tnname.setText(dtTantou.getString("tn_name"));
				} else
					txt_tnname.setText("");

				//陸海区分の読み込み 
				int wk_hscode = dtJhzanh.getInt("jh_hsokbn");
				// The stored shipping code is used directly as the combo index.
				cmb_hsname.setSelectedIndex(wk_hscode);

				//運送区分の読み込み
				dtMeisyo = dbMeisyo.readRandom_unso(dtJhzanh.getInt("jh_unskbn"), prgname);
				if (dtMeisyo != null) {
					cmb_usname.setSelectedItem(dtMeisyo.getString("me_name"));
				} else
					cmb_usname.setSelectedItem("");;

				//取引区分の名称の読み込み
				int wk_kbn = Integer.parseInt(txt_denkb.getText());
				// The slip-kind flags are reloaded for the loaded kind, as chkDenkb would load
				// them.
				String[] prog_array = getKubun.getInputGyom1011(wk_kbn);
				sav_nonyu = prog_array[2];
				sav_calc = prog_array[3];
				sav_dsptan = prog_array[4];
				sav_jhkbn = prog_array[5];
				sav_hso = prog_array[6];

				//受注残ボディ存在/読込
				//処理回数カウント
				int ix = 0;

				sqlQuery = "";
				sqlQuery += "SELECT * FROM jhzan_b ";
				sqlQuery += "WHERE ";
				sqlQuery += "jb_trisyu = 'J' AND ";
				sqlQuery += "jb_jhno = '" + wk_denno.replace("'", "''") + "' ";
				sqlQuery += "ORDER BY jb_jhgno";

				dtJhzanb = dbJhzanb.readSequential(sqlQuery, prgname);

				while (dtJhzanb != null) {
					if (dtJhzanb.getInt("jb_jhgno") != 99)//小計
					{
						wk_shcode = dtJhzanb.getString("jb_shocod");				//商品コード

						tb_shcode[ix] = dtJhzanb.getString("jb_shocod");					//商品コード
						tb_shname[ix] = dtJhzanb.getString("jb_shonam");					//商品名
						tb_suryo[ix] = dtJhzanb.getDouble("jb_suryo");						//数量
						tb_tani[ix] = dtJhzanb.getString("jb_tani");				 		//単位
						tb_tankb[ix] = 0;													//単価区分
						tb_tanka[ix] = dtJhzanb.getDouble("jb_tanka");						//単価
						tb_kingak[ix] = dtJhzanb.getInt("jb_kingak");						//金額
						tb_gyo[ix] = dtJhzanb.getInt("jb_jhgno");							//行番号
						tb_taxout[ix] = dtJhzanb.getInt("jb_taxout");						//税抜き金額
						tb_tax[ix] = dtJhzanb.getInt("jb_tax");								//消費税額
						// Tax label from the stored class and reduced-rate flag: classes 0 and 1
						// get 税抜 or 税込, with -軽減 added when the flag is non-zero, and class 2 is
						// 非課税.
						switch (dtJhzanb.getInt("jb_shzeikbn")) {
						case 0:	//税抜
							if (dtJhzanb.getInt("jb_shzeiritkbn") == 0) {
								tb_taxnam[ix] = "税抜";
							} else
								tb_taxnam[ix] = "税抜-軽減";
							break;
						case 1:	//税込
							if (dtJhzanb.getInt("jb_shzeiritkbn") == 0) {
								tb_taxnam[ix] = "税込";
							} else
								tb_taxnam[ix] = "税込-軽減";
							break;
						case 2:
							tb_taxnam[ix] = "非課税";
							break;
						}
						tb_ktban[ix] = dtJhzanb.getString("jb_ktban");	 				//得意先固有商品マスターコード
						tb_zaiko[ix] = 0;												//在庫
						tb_kakrit[ix] = 0;												//掛け率
						tb_bikou[ix] = dtJhzanb.getString("jb_bikou");	 				//備考
						tb_outtan[ix] = dtJhzanb.getDouble("jb_outtan");				//提供単価
						tb_genka[ix] = dtJhzanb.getInt("jb_genka");						//原価
						tb_arari[ix] = dtJhzanb.getInt("jb_rieki");						//利益
						//販売単価取得
						gtTanka = new GetTanka();
						// Reference prices are recalculated for the stored shipping date, not
						// copied from the slip.
						gtTanka = gtTanka.calcUriTanka(daoSelect, wk_tkcode, wk_shcode, wk_sykymd);

						tb_hnbtan[ix] = gtTanka.getHnbtan();
						tb_uritan[ix] = gtTanka.getUritan();
						tb_gentan[ix] = gtTanka.getGentan();

						tb_shzeikbn[ix] = dtJhzanb.getInt("jb_shzeikbn");
						tb_shzeiritkbn[ix] = dtJhzanb.getInt("jb_shzeiritkbn");
						tb_zeirit[ix] = dtJhzanb.getInt("jb_zeirit");
						tb_zaikbn[ix] = dtJhzanb.getInt("jb_zaikbn");

						// Marks each loaded product as already checked, so checkShonam does not
						// re-read the master or replace the stored price unless the code is
						// changed.
						swShonam[ix] = true;
						ol_shcode[ix] = wk_shcode;	//最終読込商品コードを保持

						ix++;
					}
					else//小計
					{
						tb_syokei = dtJhzanb.getInt("jb_taxout");				//税抜き合計金額
						tb_zeigak = dtJhzanb.getInt("jb_tax");					//消費税合計
						tb_sokei = dtJhzanb.getInt("jb_kingak");				//請求合計金額
					}
					dtJhzanb = dbJhzanb.readNext();

				}

				//グリッドへの表示処理
				for (int i = 0; i < ix; i++) {
					// Only the ix loaded lines are written to the screen; the remaining rows keep
					// their previous content.
					txt_shcode[i].setText(tb_shcode[i]);						//商品コード

					txt_shname[i].setText(tb_shname[i]);	       				//商品名
					txt_zaikbn[i].setText(Integer.toString(tb_zaikbn[i]));		//在庫有無

					txt_suryo[i].setText(edtRtn.doubleToString(tb_suryo[i], 7, GyomCommon.pnt_su));					//数量
					cmb_tankb[i].setSelectedIndex(0);							//単価参照元：0:単価、1:原価
					txt_tani[i].setText(tb_tani[i]);
					txt_tanka[i].setText(edtRtn.doubleToString(tb_tanka[i], 8, GyomCommon.pnt_tan));					//単価
					txt_kingak[i].setText(edtRtn.intToString(tb_kingak[i], 9));					//金額

					txt_gyo[i].setText(Integer.toString(tb_gyo[i]));			//行番号

					txt_shzeikbn[i].setText(Integer.toString(tb_shzeikbn[i]));	//消費税区分
					txt_shzeiritkbn[i].setText(Integer.toString(tb_shzeiritkbn[i]));	//軽減区分
					txt_zeirit[i].setText(Integer.toString(tb_zeirit[i]));		//消費税率
					txt_tax[i].setText(Integer.toString(tb_tax[i]));			//消費税額

					txt_taxnam[i].setText(tb_taxnam[i]);						//消費税名
					txt_ktban[i].setText(tb_ktban[i]);							//得意先商品コード

					txt_zaiko[i].setText("");									//在庫
					txt_kakrit[i].setText("");									//掛け率
					txt_bikou[i].setText(tb_bikou[i]);							//備考

					txt_outtan[i].setText(edtRtn.doubleToString(tb_outtan[i], 8, GyomCommon.pnt_tan));					//提供単価
					txt_genka[i].setText(edtRtn.doubleToString(tb_genka[i], 8, GyomCommon.pnt_tan));					//原価
					txt_arari[i].setText(edtRtn.intToString(tb_arari[i], 9));					//粗利
				}

				//合計欄の表示
				txt_syokei.setText(edtRtn.intToString(tb_syokei, 9));							//税抜き合計金額
				txt_zeigak.setText(edtRtn.intToString(tb_zeigak, 9));							//消費税合計
				txt_sokei.setText(edtRtn.intToString(tb_sokei, 9));								//請求合計金額

				return 0;
			} else {
				//エラー制御
				itemCheck = new ItemCheck(1, "受注残データに受注が存在しません。");
				setRtnCode(itemCheck);

			}

		} catch (SQLException e) {

			String msg =  "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), sqlQuery);

			e.printStackTrace();

			return 1;

		} finally {

			// DB切断
			dbCntrol.closeDB(prgname);
			dbJhzanh.closeDB(prgname);			// 受注残ヘッダーテーブル
			dbJhzanb.closeDB(prgname);			// 受注残ボディーテーブル
			dbToknam.closeDB(prgname);			// 得意先マスタＤＢ接続
			dbNonnam.closeDB(prgname);			// 納入先マスタＤＢ接続
			dbTantou.closeDB(prgname);			// 担当者マスタＤＢ接続
			dbMeisyo.closeDB(prgname);			// 表示名称マスタ
			dbShonam.closeDB(prgname);			// 商品名マスタ
			dbTanka.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}

		// Reached when no header was found; the message is set and 1 is returned.
		return 1;

	}


	/**
	 * 売上累積データ読込・画面反映
	 * 
	 * @return 処理結果
	 *
	 */
	private int chkRuisk() {
		/*----------------------------------*/
		/*  宣言部 */
		/*----------------------------------*/
		String wk_denno = "";// 伝票番号
		int wk_tkcode = 0;// 取引先コード
		int wk_nncode = 0;// 納入先コード
		String wk_shcode = "";// 商品コード
		int wk_sykymd = 0;// 出荷日

		try {
			wk_denno = txt_denno.getText();
		} catch (NumberFormatException e) {
			wk_denno = "";
		}

		/*----------------------------------*/
		/*  処理部(メイン)                  */
		/*----------------------------------*/
		try {

			dbCntrol = new DbCntrol();
			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();
			dbToknam = new DbToknam();
			dbNonnam = new DbNonnam();
			dbTantou = new DbTantou();
			dbMeisyo = new DbMeisyo();
			dbShonam = new DbShonam();
			dbTanka = new DbTanka();
			daoSelect = new DaoSelect();

			/* 変数の初期化 */
			dtRuiskh = null;
			dtRuiskb = null;
			dtToknam = null;
			dtNonnam = null;
			dtTantou = null;
			dtMeisyo = null;
			dtShonam = null;

			/* ランダムアクセス */
			dtRuiskh = dbRuiskh.readRandom_uri(wk_denno, prgname);
			if (dtRuiskh != null) {

				String ck_denno = dtRuiskh.getString("rh_taino");
				// updateRuiskHead fills rh_taino when a slip is corrected or deleted, so a slip
				// with a non-empty rh_taino is refused here.
				if (!ck_denno.equals("")) {
					itemCheck = new ItemCheck(1, "売上データは修正の処理が済んでいます。");
					setRtnCode(itemCheck);
					return 1;
				}
				// Sales headers store the full slip-kind code, unlike order headers.
				txt_denkb.setText(Integer.toString(dtRuiskh.getInt("rh_trikbn")));
				cmb_denkb.setSelectedItem(hasCmbDenkCode.get(dtRuiskh.getInt("rh_trikbn")));
				txt_denkb.setBackground(Color.white);

				txt_tkcode.setText(Integer.toString(dtRuiskh.getInt("rh_torcod")));
				wk_tkcode = Integer.parseInt(txt_tkcode.getText());
				wk_sykymd = dtRuiskh.getInt("rh_syuymd");

				wk_yy = dtRuiskh.getInt("rh_syuymd") % 1000000 / 10000;
				wk_mm = dtRuiskh.getInt("rh_syuymd") % 10000 / 100;
				wk_dd = dtRuiskh.getInt("rh_syuymd") % 100;
				txt_sykyy.setText(Integer.toString(wk_yy));
				txt_sykmm.setText(Integer.toString(wk_mm));
				txt_sykdd.setText(Integer.toString(wk_dd));

				txt_tncode.setText(Integer.toString(dtRuiskh.getInt("rh_tancod")));

				wk_nncode = dtRuiskh.getInt("rh_noncod");
				if (dtRuiskh.getInt("rh_noncod") == 0) {
					txt_nncode.setText("");
				} else {
					txt_nncode.setText(Integer.toString(dtRuiskh.getInt("rh_noncod")));
				}

				txt_nnname.setText(dtRuiskh.getString("rh_nonname"));
				cmb_nnkeisyo.setSelectedItem(dtRuiskh.getString("rh_keisyo"));
				txt_nntel.setText(dtRuiskh.getString("rh_tel"));
				txt_nnfax.setText(dtRuiskh.getString("rh_fax"));
				txt_nnpost.setText(dtRuiskh.getString("rh_nonpost"));
				txt_nnaddr1.setText(dtRuiskh.getString("rh_nonaddr1"));
				txt_nnaddr2.setText(dtRuiskh.getString("rh_nonaddr2"));

				wk_yy = dtRuiskh.getInt("rh_nohymd") % 1000000 / 10000;
				wk_mm = dtRuiskh.getInt("rh_nohymd") % 10000 / 100;
				wk_dd = dtRuiskh.getInt("rh_nohymd") % 100;
				txt_nhnyy.setText(Integer.toString(wk_yy));
				txt_nhnmm.setText(Integer.toString(wk_mm));
				txt_nhndd.setText(Integer.toString(wk_dd));

				txt_hscode.setText(Integer.toString(dtRuiskh.getInt("rh_hsokbn")));
				txt_uscode.setText(Integer.toString(dtRuiskh.getInt("rh_unskbn")));
				txt_tekiyo.setText(dtRuiskh.getString("rh_tekiyo"));

				/* 取引先マスター読込 */
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  toknam_m";
				sqlQuery += " WHERE ";
				sqlQuery += "  tk_code = " + dtRuiskh.getInt("rh_torcod");

				dtToknam = dbToknam.readSequential(sqlQuery, prgname);
				if (dtToknam != null) {
					txt_tkname.setText(dtToknam.getString("tk_name"));
					txt_tkkeisyo.setText(dtToknam.getString("tk_keisyo"));
					if (dtToknam.getInt("tk_zeikbn") == 0) {
						switch (sav_zeitmg) {
						case 0:
							txt_zeitmg.setText("明細");
							break;
						case 1:
							txt_zeitmg.setText("伝票");
							break;
						default:
							break;
						}
					} else {
						txt_zeitmg.setText("非課税");
						txt_zeical.setText("");
					}
					txt_toktan.setText(dtToknam.getString("tk_mailto"));
					sav_zeikbn = dtToknam.getInt("tk_zeikbn");
					sav_tknisu = dtToknam.getInt("tk_nisuu");
					sav_nisu = dtToknam.getInt("tk_nisuu");
					sav_tancod = dtToknam.getInt("tk_tancod");
				} else {
					txt_tkname.setText("");
					txt_tkkeisyo.setText("");
					txt_zeitmg.setText("");
					txt_zeical.setText("");
					txt_toktan.setText("");

					sav_zeikbn = 0;
					sav_tknisu = 0;
					sav_nisu = 0;
					sav_tancod = 0;
				}
				swToknam = true;
				ol_tkcode = wk_tkcode;

				/* 納入先マスター読込 */
				dtNonnam = dbNonnam.readRandom_code(dtRuiskh.getInt("rh_noncod"), prgname);
				if (dtNonnam != null) {
					sav_nnnisu = dtNonnam.getInt("nn_nisuu");
					sav_nisu = dtNonnam.getInt("nn_nisuu");
				} else {
					sav_nnnisu = 0;
					sav_nisu = 0;
				}
				swNonnam = true;
				ol_nncode = wk_nncode;

				/* 担当者マスター読込 */
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  tantou_m";
				sqlQuery += " WHERE ";
				sqlQuery += "  tn_code = " + sav_tancod;

				dtTantou = dbTantou.readSequential(sqlQuery, prgname);
				if (dtTantou != null) {
					txt_tnname.setText(dtTantou.getString("tn_name"));
				} else {
					txt_tnname.setText("");
				}

				/* 発送方法の選択 */
				int wk_hscode = dtRuiskh.getInt("rh_hsokbn");
				cmb_hsname.setSelectedIndex(wk_hscode);

				/* 運賃区分名の取得 */
				dtMeisyo = dbMeisyo.readRandom_unso(dtRuiskh.getInt("rh_unskbn"), prgname);
				if (dtMeisyo != null) {
					cmb_usname.setSelectedItem(dtMeisyo.getString("me_name"));
				} else {
					cmb_usname.setSelectedItem("");
				}

				/* 伝票区分による入力区分取得 */
				int wk_kbn = Integer.parseInt(this.txt_denkb.getText());
				String[] prog_array = getKubun.getInputGyom1011(wk_kbn);

				sav_nonyu = prog_array[2];// 納入先区分
				sav_calc = prog_array[3];// 単価算出方法
				sav_dsptan = prog_array[4];// 単価表示
				sav_jhkbn = prog_array[5];
				sav_hso = prog_array[6];// 発送方法

				int ix = 0;
				/* 累積明細の取得 */
				sqlQuery = "";
				sqlQuery += "SELECT * FROM ruisk_b ";
				sqlQuery += "WHERE ";
				sqlQuery += "rb_trisyu = 'U' AND ";
				// 引用符をエスケープして埋め込む
				sqlQuery += "rb_denno = '" + wk_denno.replace("'", "''") + "' ";
				sqlQuery += "ORDER BY rb_dengno";

				dtRuiskb = dbRuiskb.readSequential(sqlQuery, prgname);
				while (dtRuiskb != null) {
					if (dtRuiskb.getInt("rb_dengno") != 99) {
						wk_shcode = dtRuiskb.getString("rb_shocod");

						tb_shcode[ix] = dtRuiskb.getString("rb_shocod");
						tb_shname[ix] = dtRuiskb.getString("rb_shonam");
						tb_suryo[ix] = dtRuiskb.getDouble("rb_suryo");
						tb_tani[ix] = dtRuiskb.getString("rb_tani");
						tb_tankb[ix] = 0;
						tb_tanka[ix] = dtRuiskb.getDouble("rb_tanka");
						tb_kingak[ix] = dtRuiskb.getInt("rb_kingak");
						tb_gyo[ix] = dtRuiskb.getInt("rb_dengno");
						tb_taxout[ix] = dtRuiskb.getInt("rb_taxout");
						tb_tax[ix] = dtRuiskb.getInt("rb_tax");
						switch (dtRuiskb.getInt("rb_shzeikbn")) {
						case 0:
							if (dtRuiskb.getInt("rb_shzeiritkbn") == 0) {
								tb_taxnam[ix] = "税抜";
							} else {
								tb_taxnam[ix] = "税抜-軽減";
							}
							break;
						case 1:
							if (dtRuiskb.getInt("rb_shzeiritkbn") == 0) {
								tb_taxnam[ix] = "税込";
							} else {
								tb_taxnam[ix] = "税込-軽減";
							}
							break;
						case 2:
							tb_taxnam[ix] = "非課税";
							break;
						default:
							break;
						}
						tb_ktban[ix] = dtRuiskb.getString("rb_ktban");
						tb_zaiko[ix] = 0;
						tb_kakrit[ix] = 0;
						tb_bikou[ix] = dtRuiskb.getString("rb_bikou");
						tb_outtan[ix] = dtRuiskb.getDouble("rb_outtan");
						tb_genka[ix] = dtRuiskb.getInt("rb_genka");
						tb_arari[ix] = dtRuiskb.getInt("rb_rieki");

						gtTanka = new GetTanka();
						gtTanka = gtTanka.calcUriTanka(daoSelect, wk_tkcode, wk_shcode, wk_sykymd);
						// ワークに退避
						tb_hnbtan[ix] = gtTanka.getHnbtan();
						tb_uritan[ix] = gtTanka.getUritan();
						tb_gentan[ix] = gtTanka.getGentan();

						tb_shzeikbn[ix] = dtRuiskb.getInt("rb_shzeikbn");
						tb_shzeiritkbn[ix] = dtRuiskb.getInt("rb_shzeiritkbn");
						tb_zeirit[ix] = dtRuiskb.getInt("rb_zeirit");
						tb_zaikbn[ix] = dtRuiskb.getInt("rb_zaikbn");
						swShonam[ix] = true;
						ol_shcode[ix] = wk_shcode;

						ix++;
					} else {
						tb_syokei = dtRuiskb.getInt("rb_taxout");
						tb_zeigak = dtRuiskb.getInt("rb_tax");
						tb_sokei = dtRuiskb.getInt("rb_kingak");
					}
					dtRuiskb = dbRuiskb.readNext();
				}

				for (int i = 0; i < ix; i++) {
		
					this.txt_shcode[i].setText(tb_shcode[i]);
					this.txt_shname[i].setText(tb_shname[i]);
					this.txt_zaikbn[i].setText(Integer.toString(tb_zaikbn[i]));

					this.txt_suryo[i].setText(edtRtn.doubleToString(tb_suryo[i], 7, GyomCommon.pnt_su));
					this.cmb_tankb[i].setSelectedIndex(0);
					this.txt_tani[i].setText(tb_tani[i]);

					this.txt_tanka[i].setText(edtRtn.doubleToString(tb_tanka[i], 8, GyomCommon.pnt_tan));
	
					this.txt_kingak[i].setText(edtRtn.intToString(tb_kingak[i], 9));
					this.txt_gyo[i].setText(Integer.toString(tb_gyo[i]));

					this.txt_shzeikbn[i].setText(Integer.toString(tb_shzeikbn[i]));
					this.txt_shzeiritkbn[i].setText(Integer.toString(tb_shzeiritkbn[i]));
					this.txt_zeirit[i].setText(Integer.toString(tb_zeirit[i]));
					this.txt_tax[i].setText(Integer.toString(tb_tax[i]));

					this.txt_taxnam[i].setText(tb_taxnam[i]);
					this.txt_ktban[i].setText(tb_ktban[i]);
					
					this.txt_zaiko[i].setText("");
	
					this.txt_kakrit[i].setText("");
	
					this.txt_bikou[i].setText(tb_bikou[i]);
					this.txt_outtan[i].setText(edtRtn.doubleToString(tb_outtan[i], 8, GyomCommon.pnt_tan));
					this.txt_genka[i].setText(edtRtn.doubleToString(tb_genka[i], 8, GyomCommon.pnt_tan));
					this.txt_arari[i].setText(edtRtn.intToString(tb_arari[i], 9));
				}

				this.txt_syokei.setText(edtRtn.intToString(tb_syokei, 9));
				this.txt_zeigak.setText(edtRtn.intToString(tb_zeigak, 9));
				this.txt_sokei.setText(edtRtn.intToString(tb_sokei, 9));

				return 0;
			} else {
				itemCheck = new ItemCheck(1, "取引データに売上が存在しません。");
				setRtnCode(itemCheck);
				return 1;
			}
		} catch (SQLException e) {
			/* ログファイルに書込み */
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(),sqlQuery);
			e.printStackTrace();
			return 1;
		} finally {
	    	  dbCntrol.closeDB(this.prgname);		/* コントロールマスターアクセスクローズ	*/
	    	  dbRuiskh.closeDB(prgname);
	    	  dbRuiskb.closeDB(prgname);
	    	  dbToknam.closeDB(prgname);/* 取引先マスターアクセスクローズ			*/
	    	  dbNonnam.closeDB(prgname);/* 納入先マスターアクセスクローズ			*/
	    	  dbTantou.closeDB(prgname);/* 担当者マスターアクセスクローズ			*/
	    	  dbMeisyo.closeDB(prgname);/* 名称マスターアクセスクローズ			*/
	    	  dbShonam.closeDB(prgname);/* 商品マスターアクセスクローズ			*/
	    	  dbTanka.closeDB(prgname);	/* 売上単価マスターアクセスクローズ		*/
	    	  daoSelect.closeDB(prgname);
	      }
	}

	/**
	 * 得意先コードチェック
	 * 
	 * @return 0:正常 1:エラー
	 *
	 */
	private int chkTkcode() {
		/*----------------------------------*/
		/*  処理部 */
		/*----------------------------------*/
		if (txt_tkcode.getText().length() != 0) {
			// checkIntPls6 validates the text before it is parsed. A code that readToknam cannot
			// find is reported as not registered.
			if (setRtnCode(itemCheck.checkIntPls6(txt_tkcode.getText(), "得意先コード")) != 0) {
				return 1;
			}
			// 入力データの正当性
			if (!readToknam(Integer.parseInt(txt_tkcode.getText()))) {
				itemCheck = new ItemCheck(1, "得意先コード未登録。");
				setRtnCode(itemCheck);
				return 1;
			}

		} else {

			itemCheck = new ItemCheck(1, "得意先コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		/*----------------------------------*/
		/* 終了処理 */
		/*----------------------------------*/
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}


////////////////////////////////////////////////////////////////////////////////
/// 得意先マスタ読込
////////////////////////////////////////////////////////////////////////////////
	private boolean readToknam(int pintTokcd) {
		// 得意先マスタ処理済み
		if (swToknam == true) {
			// Returns at once when this code was the last one read successfully; clearG11 resets
			// the marker.
			if (pintTokcd == ol_tkcode) {
				return true;
			}
		}

		try {
			// インスタンス生成
			dbToknam = new DbToknam();
			dbTantou = new DbTantou();
			dbMeisyo = new DbMeisyo();

			// 各レコード初期化
			dtToknam = null;
			dtTantou = null;
			dtMeisyo  = null;

			// ＳＱＬ文の作成
			sqlQuery = ""; // 初期化
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + "  *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  toknam_m";
			sqlQuery = sqlQuery + " WHERE ";
			sqlQuery = sqlQuery + "  tk_code = " + pintTokcd;

			dtToknam = dbToknam.readSequential(sqlQuery, prgname);
			if (dtToknam == null) {
				return false;
			} else {
				// 得意先名・敬称表示
				txt_tkname.setText(dtToknam.getString("tk_name"));
				txt_tkkeisyo.setText(dtToknam.getString("tk_keisyo"));
				// Fills the staff code, the tk_mailto text and the day count. The staff name is
				// read separately from tantou_m.
				txt_tncode.setText(Integer.toString(dtToknam.getInt("tk_tancod")));
				txt_toktan.setText(dtToknam.getString("tk_mailto"));
				sav_nisu   = dtToknam.getInt("tk_nisuu");

				// 担当者マスタ読込
				sqlQuery = ""; // 初期化
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + "  *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + "  tantou_m";
				sqlQuery = sqlQuery + " WHERE ";
				sqlQuery = sqlQuery + "  tn_code = " + dtToknam.getInt("tk_tancod");

				dtTantou = dbTantou.readSequential(sqlQuery, prgname);
				if (dtTantou != null) {
					txt_tnname.setText(dtTantou.getString("tn_name"));
				} else {
					txt_tnname.setText("");
				}

				// 伝票区分表示
				if (dtToknam.getInt("tk_zeikbn") == 0) {
					// Same timing label rule as the slip readers: tk_zeikbn 0 gets the sav_zeitmg
					// label, any other class gets 非課税.
					switch(sav_zeitmg) {
					case 0:
						txt_zeitmg.setText("明細");
						break;
					case 1:
						txt_zeitmg.setText("伝票");
						break;
					default:
					}
				} else {
					txt_zeitmg.setText("非課税");
					txt_zeical.setText("");
				}
				sav_zeikbn = dtToknam.getInt("tk_zeikbn");

				// 配送、運送情報表示
				if (sav_hso.equals("1")) {
					// 配送コード
					txt_hscode.setText(Integer.toString(dtToknam.getInt("tk_haiso")));

					// 配送コードを配送名の選択位置とする
					int wk_hscode = dtToknam.getInt("tk_haiso");
					// With shipping enabled, the customer's default shipping code is selected by
					// index and its carrier is looked up by name in meisyo_m.
					cmb_hsname.setSelectedIndex(wk_hscode);

					// 運送コード
					txt_uscode.setText(Integer.toString(dtToknam.getInt("tk_unso")));
					dtMeisyo = dbMeisyo.readRandom_unso(
							dtToknam.getInt("tk_unso"), prgname);
					if (dtMeisyo != null) {
						cmb_usname.setSelectedItem(dtMeisyo.getString("me_name"));
					} else {
						cmb_usname.setSelectedIndex(0);
					}

					sav_tknisu = dtToknam.getInt("tk_nisuu"); // 配送荷数
				} else {
					// With shipping disabled, both codes and combos are reset to 0 and the
					// customer day count is not used.
					txt_hscode.setText("0");
					cmb_hsname.setSelectedIndex(0);
					txt_uscode.setText("0");
					cmb_usname.setSelectedIndex(0);

					sav_tknisu = 0; // 配送荷数
				}

				// 追加モードの場合、荷数計算実行
				if (rdo_add.isSelected() == true) {
					// Only in add mode are the day count and delivery date recalculated from the
					// new customer.
					calcNisu();
				}
			}
			// The marker is set only on success; a customer that is not found returns false before
			// this line.
			swToknam = true; // 得意先マスタ処理済みとする
			ol_tkcode = pintTokcd; // 得意先コードを保存
		} catch (SQLException e) {
			String msg = "データベース異常" ;
			logWrite.logWrite(
					prgname,
					msg,
					e.getStackTrace(),
					e.getClass().getName(),
					e.getMessage(),
					sqlQuery);
			e.printStackTrace();
			return false;
		} finally {
			dbToknam.closeDB(prgname);
			dbTantou.closeDB(prgname);
			dbMeisyo.closeDB(prgname);
		}
		return true;

	}

////////////////////////////////////////////////////////////////////////////////
/// 出荷年入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkSykyy() {
	// 出荷年
	if (txt_sykyy.getText().length() != 0) {
		// Blank parts pass here; chkSykymd fills them from the input date.
		if (setRtnCode(itemCheck.checkYear(txt_sykyy.getText(), "出荷年")) != 0) {
			return 1;
		}
	}
	// calcNisu runs after each part of the shipping date, so the delivery date follows it and
	// blank parts are filled from the input date.
	calcNisu();

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 出荷月入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkSykmm() {
	// 出荷月
	if (txt_sykmm.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkMonth(txt_sykmm.getText(), "出荷月")) != 0) {
			return 1;
		}
	}
	calcNisu();

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 出荷日入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkSykdd() {
	// 出荷日
	if (txt_sykdd.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkDay(txt_sykdd.getText(), "出荷日")) != 0) {
			return 1;
		}
	}
	calcNisu();

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 出荷年月日の整合性チェック
////////////////////////////////////////////////////////////////////////////////
private int chkSykymd() {

	wk_yy = 0;
	try {
		wk_yy = Integer.parseInt(txt_sykyy.getText());
	} catch (NumberFormatException e) {
		// 数値エラーはスルー
	}
	wk_mm = 0;
	try {
		wk_mm = Integer.parseInt(txt_sykmm.getText());
	} catch (NumberFormatException e) {
		// 数値エラーはスルー
	}
	wk_dd = 0;
	try {
		wk_dd = Integer.parseInt(txt_sykdd.getText());
	} catch (NumberFormatException e) {
		// 数値エラーはスルー
	}

	// 日付未入力は特殊処理
	if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
		// 入力日付を表示
		txt_sykyy.setText(txt_inyy.getText());
		// With an empty shipping date the input date is copied in and used.
		txt_sykmm.setText(txt_inmm.getText());
		txt_sykdd.setText(txt_indd.getText());

		// 入力日付で再セット
		wk_yy = Integer.parseInt(txt_sykyy.getText());
		wk_mm = Integer.parseInt(txt_sykmm.getText());
		wk_dd = Integer.parseInt(txt_sykdd.getText());
	}

	// Same 20YYMMDD construction as chkInymd.
	String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);
	if (setRtnCode(itemCheck.checkYmd(strymd, "出荷年月日")) != 0) {
		return 1;
	} else {
		wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
	}

	// 伝票附番用データの作成
	try {
		// インスタンス生成
		dbDenno = new DbDenno();
		// Registers the DENURI counter for the shipping year-month in its own committed
		// transaction; insertData and updateData draw sales numbers from this key and month.
		// Errors are logged and rolled back without failing the check.
		daoInsert = new DaoInsert();

		// autocommitをＯＦＦ
		CnPostgres.dataAutoCommit(false);

		// 1.伝票汎用
		updateRtn.insertDenno(dbDenno, daoInsert,	"DENURI", wk_yymm);

		// コミット
		CnPostgres.dataCommit(prgname);

		// autocommitをONに戻す
		CnPostgres.dataAutoCommit(true);
	} catch (SQLException e) {
		CnPostgres.dataRollback(prgname); // ロールバック
		String msg = "データベース異常" ;
		logWrite.logWrite(
				prgname,
				msg,
				e.getStackTrace(),
				e.getClass().getName(),
				e.getMessage(),
				"");
		e.printStackTrace();
	} finally {
		// 各ＤＢクラス、リソース開放
		dbDenno.closeDB(prgname);
		daoInsert.closeDB(prgname);
	}

	calcNisu();

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 納入先コード入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkNncode() {
	// 納入先コード
	if (txt_nncode.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkIntPls6(txt_nncode.getText(), "納入先コード")) != 0) {
			return 1;
		}
		// 納入先マスタ読込
		if (readNonnam(Integer.parseInt(txt_nncode.getText())) == false) {
			// A code that is not in the destination master is reported as not registered.
			itemCheck = new ItemCheck(1, "納入先コード未登録。");
			setRtnCode(itemCheck);
			return 1;
		}

		// 納入先の得意先コードが指定得意先と異なる場合、エラー
		if (sav_nntkcode != 0) {
			// A destination tied to a different customer is refused; one whose nn_tkcode is 0 can
			// be used with any customer.
			if (sav_nntkcode != Integer.parseInt(txt_tkcode.getText())) {
				itemCheck = new ItemCheck(1, "指定納入先は得意先の納入先ではありません。");
				setRtnCode(itemCheck);
				return 1;
			}
		}
	} else {
		// メニュー・納入先コード必須の場合、エラー
		if (sav_nonyu.equals("1")) {
			// A blank code is allowed unless the slip kind requires a destination. The destination
			// day counts are then cleared, so calcNisu falls back to the customer's count.
			itemCheck = new ItemCheck(1, "納入先コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		sav_nnnisu = 0;
		sav_nisu = 0;
	}

	calcNisu();

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 納入先マスタ読込
////////////////////////////////////////////////////////////////////////////////
	private boolean readNonnam(int pintNoncd) {
		// 納入先マスタ処理済み
		if (swNonnam == true) {
			// Returns at once when this code was the last one read successfully.
			if (pintNoncd == ol_nncode) {
				return true;
			}
		}
		try {
			// インスタンス生成
			dbNonnam = new DbNonnam();

			// 各レコード初期化
			dtNonnam = null;

			dtNonnam = dbNonnam.readRandom_code(pintNoncd, prgname);

			if (dtNonnam == null) {
				return false;
			} else {

				// 指定無しの場合のみ、表示
				if (txt_nnname.getText().length() == 0) {
					// 納入先名、敬称の表示
					txt_nnname.setText(dtNonnam.getString("nn_name"));
					// Master values fill the destination fields only while the name is blank, so a
					// name typed by the user or loaded from a slip is kept along with the other
					// destination fields.
					cmb_nnkeisyo.setSelectedItem(dtNonnam.getString("nn_keisyo"));
					txt_nnpost.setText(dtNonnam.getString("nn_post"));
					txt_nnaddr1.setText(dtNonnam.getString("nn_addr1"));
					txt_nnaddr2.setText(dtNonnam.getString("nn_addr2"));
					txt_nntel.setText(dtNonnam.getString("nn_tel"));
					txt_nnfax.setText(dtNonnam.getString("nn_fax"));
				}
				sav_nnnisu = dtNonnam.getInt("nn_nisuu");
				sav_nisu = dtNonnam.getInt("nn_nisuu");

				// Owner customer of this destination, checked afterwards by chkNncode.
				sav_nntkcode = dtNonnam.getInt("nn_tkcode");

				// 計算実行
				calcNisu();
			}
			swNonnam  = true; // 納入先マスタ処理済みとする
			// ol_nncode is taken from the field, which holds the code that chkNncode passed in.
			ol_nncode = Integer.parseInt(txt_nncode.getText()); // 納入先コードを保存
		} catch (SQLException e) {
			String msg = "データベース異常" ;
			logWrite.logWrite(
					prgname,
					msg,
					e.getStackTrace(),
					e.getClass().getName(),
					e.getMessage(),
					"");
			e.printStackTrace();
			return false;
		} finally {
			dbNonnam.closeDB(prgname);
		}
		return true;
	}

////////////////////////////////////////////////////////////////////////////////
/// 納入先名入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkNnname() {
	// 納入先名
	if (txt_nnname.getText().length() != 0) {
		// An empty name passes; non-empty text is checked with checkStrFul40.
		if (setRtnCode(itemCheck.checkStrFul40(txt_nnname.getText(), "納入先名")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 敬称入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkKeisyo() {
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 電話番号入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkTel() {
	// 電話番号
	if (txt_nntel.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkTel(txt_nntel.getText(), "電話番号")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// ＦＡＸ番号入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkFax() {
	// ＦＡＸ番号
	if (txt_nnfax.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkTel(txt_nnfax.getText(), "ＦＡＸ番号")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 郵便番号入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkZip() {
	// 郵便番号
	if (txt_nnpost.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkPost(txt_nnpost.getText(), "郵便番号")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 住所１入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkAddr1() {
	// 住所１
	if (txt_nnaddr1.getText().length() != 0) {
		// Empty addresses pass; non-empty text is checked with checkStr50.
		if (setRtnCode(itemCheck.checkStr50(txt_nnaddr1.getText(), "住所１")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 住所２入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkAddr2() {
	// 住所２
	if (txt_nnaddr2.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkStr50(txt_nnaddr2.getText(), "住所２")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 納品年入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkNhnyy() {
	// 納品年
	if (txt_nhnyy.getText().length() != 0) {
		// Each part of the delivery date is checked alone when non-empty; chkNhnymd checks the
		// combined date.
		if (setRtnCode(itemCheck.checkYear(txt_nhnyy.getText(), "納品年")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 納品月入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkNhnmm() {
	// 納品月
	if (txt_nhnmm.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkMonth(txt_nhnmm.getText(), "納品月")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 納品日入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkNhndd() {
	// 納品日
	if (txt_nhndd.getText().length() != 0) {
		if (setRtnCode(itemCheck.checkDay(txt_nhndd.getText(), "納品日")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 納品年月日の整合性チェック
////////////////////////////////////////////////////////////////////////////////
private int chkNhnymd() {

	wk_yy = 0;
	try {
		wk_yy = Integer.parseInt(txt_nhnyy.getText());
	} catch (NumberFormatException e) {
		// 数値エラーはスルー
	}
	wk_mm = 0;
	try {
		wk_mm = Integer.parseInt(txt_nhnmm.getText());
	} catch (NumberFormatException e) {
		// 数値エラーはスルー
	}
	wk_dd = 0;
	try {
		wk_dd = Integer.parseInt(txt_nhndd.getText());
	} catch (NumberFormatException e) {
		// 数値エラーはスルー
	}

	// The delivery parts are combined into 20YYMMDD as for the other dates and validated with
	// checkYmd.
	String strymd = Integer.toString(
			20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);
	if (setRtnCode(itemCheck.checkYmd(strymd, "納入年月日")) != 0) {
		return 1;
	}
	// メニュー・計算区分＝０の場合、納入日は当日以前でないとエラー
	if (sav_calc.equals("0")) {
		// With sav_calc "0" the delivery date may not be later than today; getNowymd gives today
		// in the same eight-digit form.
		if (Integer.parseInt(strymd) > getItem.getNowymd()) {
			itemCheck = new ItemCheck(1, "納品日は今日より先の日付を指定しています。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	// メニュー・計算区分＝１の場合、納品日が出荷日＋荷数日より前ならエラー
	if (sav_calc.equals("1")) {
		// 納品日を数値化
		int wk_nyy = Integer.parseInt(txt_nhnyy.getText());
		int wk_nmm = Integer.parseInt(txt_nhnmm.getText());
		int wk_ndd = Integer.parseInt(txt_nhndd.getText());
		// With sav_calc "1" the earliest allowed delivery date is the shipping date plus sav_nisu
		// days, computed by calcDate("after", ...). For example, with 3 days, shipping on the 10th
		// allows delivery from the 13th of the same month.
		int wk_nymd = (2000 + wk_nyy) * 10000
		+ wk_nmm * 100 + wk_ndd; // 納品日を数値化

		// 出荷日を数値化
		int wk_syy = Integer.parseInt(txt_sykyy.getText());
		int wk_smm = Integer.parseInt(txt_sykmm.getText());
		int wk_sdd = Integer.parseInt(txt_sykdd.getText());
		int wk_symd = (2000 + wk_syy) * 10000
		+ wk_smm * 100 + wk_sdd;

		// 荷数分だけ、加算
		int wk_su = sav_nisu;
		int cl_ymd = calcRtn.calcDate("after", wk_symd, wk_su);

		if (cl_ymd > wk_nymd) {
			itemCheck = new ItemCheck(1, "指定納品日付に納品できません。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 配送コード入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkHscode() {

	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 運送コード入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkUscode() {
	// 配送名の選択位置が３の場合は運送名必須、それ以外は選択不可
	if (cmb_hsname.getSelectedIndex() == 3) {
		// A carrier is required when the fourth shipping item is chosen and must stay blank for
		// any other choice.
		if (cmb_usname.getSelectedIndex() == 0) {
			itemCheck = new ItemCheck(1,"運送名を選択してください。");
				setRtnCode(itemCheck);
			return 1;
		}
	} else {
		if (cmb_usname.getSelectedIndex() != 0) {
			itemCheck = new ItemCheck(1,"運送名の選択はできません。");
				setRtnCode(itemCheck);
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}

////////////////////////////////////////////////////////////////////////////////
/// 摘要入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkTekiyo() {
	// 摘要
	if (txt_tekiyo.getText().length() != 0) {
		// An empty description passes; non-empty text is checked with checkStr60.
		if (setRtnCode(itemCheck.checkStr60(txt_tekiyo.getText(), "摘要")) != 0) {
			return 1;
		}
	}

	itemCheck = new ItemCheck(0, "");
	setRtnCode(itemCheck);
	return 0;
}
////////////////////////////////////////////////////////////////////////////////
/// 商品コード入力チェック
////////////////////////////////////////////////////////////////////////////////
private int chkShcode(int ix) {
	// 商品コード
	if (txt_shcode[ix].getText().length() != 0) {
		// checkStrHlf20 validates the product code text.
		if (setRtnCode(itemCheck.checkStrHlf20(txt_shcode[ix].getText(), "商品コード")) != 0) {
			return 1;
		}
		// 前行の未入力判定
		if (ix != 0) {
			// A product may go on a line only if the line above already has a code, so lines fill
			// from the top without gaps.
			if (txt_shcode[ix - 1].getText().length() == 0) {
				itemCheck = new ItemCheck(1, "前行が未入力です。");
					setRtnCode(itemCheck);
				return 1;
			}
		}

		// checkShonam reads the product and recalculates the line; false means the code is not in
		// the master.
		if (checkShonam(txt_shcode[ix].getText(), ix) == false) {
			itemCheck = new ItemCheck(1, "商品コード未登録。");
				setRtnCode(itemCheck);
			return 1;
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	// An empty code passes here; checkGyo then requires the rest of the line to be empty as well.
	return 0;
}



    /**
	 *  商品名検索・表示
	 * 		引数	：String　商品コード, int　行数
	 * 		返値	：boolean
	 **/
	private boolean checkShonam(String pstrShocd, int ix){

		// wkgyo is the tb_ index from the row number and is the key of the per-row product cache.
		int wkgyo = Integer.parseInt(txt_gyo[ix].getText())-1;

		// Stores the comparison result in the cache flag. When the code equals the row's last
		// accepted code it returns true at once, so an unchanged code skips the master read and
		// keeps the current price.
		if(swShonam[wkgyo] = (pstrShocd.equals(ol_shcode[wkgyo]) ? true : false )){
			return true;
		}


		String wk_shcode = "";
    	int wk_tkcode = 0, wk_soko = 0;

    	wk_shcode = pstrShocd;

		// The shipping date, customer and warehouse are parsed here because the price and stock
		// lookups depend on them; the header group has already filled these fields before the
		// lines open.
		wk_yy = Integer.parseInt(txt_sykyy.getText());
		wk_mm = Integer.parseInt(txt_sykmm.getText());
		wk_dd = Integer.parseInt(txt_sykdd.getText());
		wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
    	wk_tkcode = Integer.parseInt(txt_tkcode.getText());
		wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem()).intValue();

		try {

			dbCntrol = new DbCntrol();	//「固有情報データベース」クラスの生成
			dbToknam = new DbToknam();	//「得意先名マスタデータベース」クラスの生成
			dbShonam = new DbShonam();	//「商品名マスタデータベース」クラスの生成
			dbShozan = new DbShozan();	//「商品残高データベース」クラスの生成
			dbTanka = new DbTanka();	//「得意先商品別単価データベース」クラスの生成
			daoSelect = new DaoSelect();//「固有情報データベース」クラスの生成

			dtToknam = null;	//「得意先名マスタデータベース」データ
			dtShonam = null;	//「商品名マスタデータベース」データ
			dtShozan = null;	//「商品残高データベース」データ

			dtShonam = dbShonam.readRandom_code(wk_shcode,prgname);
			// An unknown product resets the hidden tax fields to 0 and returns false.
			if(dtShonam == null){
				txt_shzeikbn[ix].setText("0");
				txt_shzeiritkbn[ix].setText("0");
				txt_taxnam[ix].setText("");
				txt_zeirit[ix].setText("0");
				return false;
			}

			//	画面表示
			txt_shname[ix].setText(dtShonam.getString("sh_name"));
			txt_ktban[ix].setText(dtShonam.getString("sh_ktban"));
			txt_tani[ix].setText(dtShonam.getString("sh_tani"));
			txt_zaikbn[ix].setText(dtShonam.getString("sh_zaikbn"));

			tb_shzeikbn[ix] = dtShonam.getInt("sh_zeikbn");
			tb_shzeiritkbn[ix] = dtShonam.getInt("sh_zeiritkbn");
			tb_zaikbn[ix] = dtShonam.getInt("sh_zaikbn");
			gtTanka = new GetTanka();
			// calcUriTanka returns the normal, sales and cost reference prices for this customer,
			// product and shipping date. They are kept in tb_ for setDsptan and for rate-based
			// pricing in calcKingak.
			gtTanka = gtTanka.calcUriTanka(daoSelect, wk_tkcode, wk_shcode, wk_ymd);

			int ix1 = Integer.parseInt(txt_gyo[ix].getText())-1;
			tb_hnbtan[ix1] = gtTanka.getHnbtan();
			tb_uritan[ix1] = gtTanka.getUritan();
			tb_gentan[ix1] = gtTanka.getGentan();
			cmb_tankb[ix1].setSelectedIndex(0);

			//得意先商品別単価取得
			if(! wk_shcode.equals(ol_shcode[ix])){
				// With sav_dsptan "1" the sales price and cost are pre-filled; otherwise both
				// start at 0 and the user enters the price.
				if(sav_dsptan.equals("1")){
					txt_tanka[ix].setText(edtRtn.doubleToString(gtTanka.getUritan(), 8, GyomCommon.pnt_tan));
					txt_genka[ix].setText(edtRtn.doubleToString(gtTanka.getGentan(), 8, GyomCommon.pnt_tan));
				}else{
					txt_tanka[ix].setText("0");
					txt_genka[ix].setText("0");
				}
			}

			//在庫
			if(dtShonam.getInt("sh_zaikbn")==0){
				// For stock-managed products (sh_zaikbn 0) the stock shown is the warehouse's
				// sz_gensu minus sz_jcusu, or 0 when the warehouse has no record.
				dtShozan = dbShozan.readRandom_code(wk_soko,wk_shcode,prgname);
				if(dtShozan!=null){
					double wk_zaiko = dtShozan.getDouble("sz_gensu")-dtShozan.getDouble("sz_jcusu");
					txt_zaiko[ix].setText(edtRtn.doubleToString(wk_zaiko, 7, GyomCommon.pnt_su));
				}else{
					txt_zaiko[ix].setText(edtRtn.doubleToString(0.0, 7, GyomCommon.pnt_su));
				}
			}else{
				txt_zaiko[ix].setText("");
			}

			//消費税率区分
			if(sav_zeikbn==0){
				// A customer with class 0 takes the product's tax class, and the standard or
				// reduced rate that checkG11 chose according to the product's reduced flag.
				txt_shzeikbn[ix].setText(Integer.toString(dtShonam.getInt("sh_zeikbn")));
				txt_shzeiritkbn[ix].setText(Integer.toString(dtShonam.getInt("sh_zeiritkbn")));
				switch (dtShonam.getInt("sh_zeikbn")) {
					case 0:			//税抜
						if(dtShonam.getInt("sh_zeiritkbn")==0){
							txt_taxnam[ix].setText("税抜");
							txt_zeirit[ix].setText(Integer.toString(sav_zeirit));
						}else{
							txt_taxnam[ix].setText("税抜-軽減");
							txt_zeirit[ix].setText(Integer.toString(sav_zeirit1));
						}
						break;
					case 1:			//税込
						if(dtShonam.getInt("sh_zeiritkbn")==0){
							txt_taxnam[ix].setText("税込");
							txt_zeirit[ix].setText(Integer.toString(sav_zeirit));
						}else{
							txt_taxnam[ix].setText("税込-軽減");
							txt_zeirit[ix].setText(Integer.toString(sav_zeirit1));
						}
						break;
					case 2:			//非課税
						txt_taxnam[ix].setText("非課税");
						txt_zeirit[ix].setText("0");
						break;
					default:
						break;
				}
			}
			if(sav_zeikbn==1) {
				// A customer with class 1 forces every line to class 2, rate 0 and the 非課税 label,
				// whatever the product says.
				txt_shzeikbn[ix].setText("2");
				txt_shzeiritkbn[ix].setText("0");
				txt_taxnam[ix].setText("非課税");
				txt_zeirit[ix].setText("0");
			}

			// The line amount is recalculated with the new price. When calcKingak reports a failed
			// date check, the amount is shown as 0.
			if(calcKingak(ix)!=0){
				txt_kingak[ix].setText("0");
			}


			// Caches the accepted code for this row so the next check of the same code returns
			// early.
			swShonam[wkgyo] = true;
			ol_shcode[wkgyo] = txt_shcode[ix].getText();


		} catch (SQLException e) {
			String msg = "データベース異常";
			Gyom1011.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally{
			dbCntrol.closeDB(prgname);		//「固有情報データベース」クローズ
			dbToknam.closeDB(prgname);		//「得意先名マスタデータベース」クローズ
			dbShonam.closeDB(prgname);		//「商品名マスタデータベース」クローズ
			dbShozan.closeDB(prgname);		//「商品残高データベース」クローズ
			dbTanka.closeDB(prgname);		//「得意先商品別単価データベース」クローズ
			daoSelect.closeDB(prgname);		//「固有情報データベース」クローズ
		}

		return true;
	}


    /**
	 *  型番　チェック
	 * 		行ごと
	 * 		引数	：int　行数
	 *		返値	：int　rtncode 0:正常　1:異常
	 **/
    private int chkKtban(int ix){
    	//型番
		if(txt_ktban[ix].getText().length()!=0){
			// 警告チェック
			if(setRtnCode(itemCheck.checkStr40(txt_ktban[ix].getText(),"型番･規格"))!=0)	return 1;
		}

		// The model field is optional; non-empty text is checked with checkStr40.
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
    }

    /**
	 *  数量　チェック
	 * 		行ごと
	 * 		引数	：int　行数
	 *		返値	：int　rtncode 0:正常　1:異常
	 **/
    private int chkSuryo(int ix){
    	double wk_suryo = 0.00;

    	//数量
		if(txt_suryo[ix].getText().length()!=0){
			// 警告チェック
			if(setRtnCode(itemCheck.checkDbl8Suryo(txt_suryo[ix].getText(),"数量"))!=0)	return 1;
		}else{
			// A blank quantity is allowed on an empty line but required once a product code is
			// entered.
			if(txt_shcode[ix].getText().length()==0) return 0;

			itemCheck = new ItemCheck(1,"数量は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		try {
			wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText()));
		} catch (NumberFormatException e) {
			wk_suryo=0;
		}
		// Zero is refused only in add mode. In correction mode a line with quantity 0 is accepted
		// and then skipped by the write loops, which is how a line is dropped from a corrected
		// slip.
		if(wk_suryo==0 && rdo_add.isSelected()){
	    	itemCheck = new ItemCheck(1,"数量は0以外を入力してください。");
	    	setRtnCode(itemCheck);
	    	return 1;
		}

		wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText()));
		// The quantity is reformatted and the line amount recalculated at once.
		txt_suryo[ix].setText(edtRtn.doubleToString(wk_suryo, 8, GyomCommon.pnt_su));
		if(calcKingak(ix)!=0){
			txt_kingak[ix].setText("0");
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
    }

    /**
	 *  単価区分　チェック
	 * 		行ごと
	 * 		引数	：int　行数
	 *		返値	：int　rtncode 0:正常
	 **/
    private int chkTankb(int ix){
    	return 0;
    }

    /**
	 *  単価　チェック
	 * 		行ごと
	 * 		引数	：int　行数
	 *		返値	：int　rtncode 0:正常　1:異常
	 **/
    private int chkTanka(int ix){
    	// How the value is checked depends on the price-type combo: index 0 checks it as a unit
    	// price, index 1 as a rate.
    	int wkix = cmb_tankb[ix].getSelectedIndex();

    	//単価
		if(txt_tanka[ix].getText().length()!=0){
			// 警告チェック
			if(wkix==0){
				if(setRtnCode(itemCheck.checkDbl8Tanka(txt_tanka[ix].getText(),"単価"))!=0)	return 1;
			}else{
				if(setRtnCode(itemCheck.checkDblPls3V2(txt_tanka[ix].getText(),"掛率"))!=0)	return 1;
			}
		}else{
			if(txt_shcode[ix].getText().length()==0) return 0;

			if(wkix==0){
				itemCheck = new ItemCheck(1,"単価は必須入力です。");
				setRtnCode(itemCheck);
				return 1;
			}else{
				itemCheck = new ItemCheck(1,"掛率は必須入力です。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		// Reformats to 8 digits with GyomCommon.pnt_tan decimals, recalculates the line and clears
		// the reference-price boxes.
		double sv_tanka = Double.parseDouble(edtRtn.toNoFormat(txt_tanka[ix].getText()));
		txt_tanka[ix].setText(edtRtn.doubleToString(sv_tanka,8,GyomCommon.pnt_tan));
		if(calcKingak(ix)!=0){
			return 1;
		}
		clearG31();
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
    }

    /**
	 *  備考　チェック
	 * 		行ごと
	 * 		引数	：int　行数
	 *		返値	：int　rtncode 0:正常　1:異常
	 **/
    private int chkBikou(int ix){
    	//備考
		if(txt_bikou[ix].getText().length()!=0){
			// 警告チェック
			if(setRtnCode(itemCheck.checkStr60(txt_bikou[ix].getText(),"備考"))!=0)	return 1;
			if(txt_shcode[ix].getText().length()==0){
				itemCheck = new ItemCheck(1,"商品コードが入力されていません。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
    	return 0;
    }

    /**
	 *  Ｇ０１チェック呼出
	 **/
    private int checkG01(){
    	// Setting itemName to "enter" before validating stops the focusLost handlers from
    	// repeating a single-field check when requestFocusInWindow moves focus to the failing
    	// field.
    	itemName = "enter";
		//売上日付
		if(chkInyy()!=0)	{txt_inyy.requestFocusInWindow();return 1;}
		if(chkInmm()!=0)	{txt_inmm.requestFocusInWindow();return 1;}
		if(chkIndd()!=0)	{txt_indd.requestFocusInWindow();return 1;}
		// chkInymd also registers the DENJZN counter for the input month.
		if(chkInymd()!=0)	{txt_inyy.requestFocusInWindow();return 1;}
		//倉庫コード
		if(chkSoko()!=0)	{cmb_soko.requestFocusInWindow();return 1;}

    	return 0;
    }
    /**
	 *  Ｇ０２チェック呼出
	 **/
    private int checkG02(){
    	// Same "enter" guard; only the slip kind is checked here.
    	itemName = "enter";
    	//伝票区分
		if(chkDenkb()!=0)	{cmb_denkb.requestFocusInWindow();return 1;}

    	return 0;
    }
    /**
	 *  Ｇ０３チェック呼出
	 **/
    private int checkG03(){
    	// Same "enter" guard. The focus request on failure goes to cmb_jukbn, not to the number
    	// field.
    	itemName = "enter";
    	//受注区分
		if(chkDenno()!=0)	{cmb_jukbn.requestFocusInWindow();return 1;}

    	return 0;
    }

    /**
	 *  Ｇ１１チェック呼出
	 **/
    private int checkG11(){
    	// Runs the header checks in screen order, stops at the first failure and puts focus on
    	// that field. The customer check comes first because the date and destination checks use
    	// the day counts, flags and customer code it leaves behind.
    	itemName = "enter";
    	//得意先コード
		if(chkTkcode()!=0)	{txt_tkcode.requestFocusInWindow();return 1;}
    	//出荷年月日
		if(chkSykyy()!=0)	{txt_sykyy.requestFocusInWindow();return 1;}
		if(chkSykmm()!=0)	{txt_sykmm.requestFocusInWindow();return 1;}
		if(chkSykdd()!=0)	{txt_sykdd.requestFocusInWindow();return 1;}
		if(chkSykymd()!=0)	{txt_sykyy.requestFocusInWindow();return 1;}
    	//登録先名
		if(chkNncode()!=0)	{txt_nncode.requestFocusInWindow();return 1;}
    	//登録先漢字名称
		if(chkNnname()!=0)	{txt_nnname.requestFocusInWindow();return 1;}
    	//登録先電話番号
		if(chkTel()!=0)		{txt_nntel.requestFocusInWindow();return 1;}
    	//登録先ＦＡＸ番号
		if(chkFax()!=0)		{txt_nnfax.requestFocusInWindow();return 1;}
    	//登録先郵便番号
		if(chkZip()!=0)		{txt_nnpost.requestFocusInWindow();return 1;}
    	//登録先住所１
		if(chkAddr1()!=0)	{txt_nnaddr1.requestFocusInWindow();return 1;}
    	//登録先住所２
		if(chkAddr2()!=0)	{txt_nnaddr2.requestFocusInWindow();return 1;}
    	//登録日付
		if(chkNhnyy()!=0)	{txt_nhnyy.requestFocusInWindow();return 1;}
		if(chkNhnmm()!=0)	{txt_nhnmm.requestFocusInWindow();return 1;}
		if(chkNhndd()!=0)	{txt_nhndd.requestFocusInWindow();return 1;}
		if(chkNhnymd()!=0)	{txt_nhnyy.requestFocusInWindow();return 1;}
    	//配送希望
		if(chkHscode()!=0)	{cmb_hsname.requestFocusInWindow();return 1;}
    	//運送会社
		if(chkUscode()!=0)	{cmb_usname.requestFocusInWindow();return 1;}
    	//摘要コード
		if(chkTekiyo()!=0)	{txt_tekiyo.requestFocusInWindow();return 1;}

		// Chooses the tax rates by shipping date. With no change date (0), or a shipping date
		// before it, the current standard and reduced rates apply; otherwise the changed rates
		// apply. For example, with a change date 20YY1001, a shipping date 20YY0930 uses the
		// current rates.
		wk_yy = Integer.parseInt(txt_sykyy.getText());
		wk_mm = Integer.parseInt(txt_sykmm.getText());
		wk_dd = Integer.parseInt(txt_sykdd.getText());
		wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;
		if(sav_nzeiymd==0 | wk_ymd < sav_nzeiymd){
			sav_zeirit = sav_tzeirit;
			sav_zeirit1 = sav_tzeirit1;
		}else{
			sav_zeirit = sav_nzeirit;
			sav_zeirit1 = sav_nzeirit1;
		}
		// In add mode the lines are cleared after each successful header check, so prices and
		// taxes are entered again with the rates just chosen. In correction mode the loaded lines
		// are kept.
		if(rdo_add.isSelected()){
			clearG21();
		}

    	return 0;
    }
    /**
	 *  Ｇ２１～Ｇ２５チェック呼出
	 **/
    private int checkGyo(int ix){
    	// Checks one line. A line with a product code runs every field check in entry order; a
    	// line without one must have no quantity, price, model or remark.
    	itemName = "enter";
    	//商品コード
		if(txt_shcode[ix].getText().length()!=0){
			if(chkShcode(ix)!=0)	{txt_shcode[ix].requestFocusInWindow();return 1;}
			if(chkSuryo(ix)!=0)		{txt_suryo[ix].requestFocusInWindow();return 1;}
			if(chkTankb(ix)!=0)		{return 1;}
			if(chkTanka(ix)!=0)		{txt_tanka[ix].requestFocusInWindow();return 1;}
			if(chkKtban(ix)!=0)		{txt_ktban[ix].requestFocusInWindow();return 1;}
			if(chkBikou(ix)!=0)		{txt_bikou[ix].requestFocusInWindow();return 1;}
		}else{
			if(txt_suryo[ix].getText().length()!=0) {
				itemCheck = new ItemCheck(1,"数量が入力されています。");
				setRtnCode(itemCheck);
				txt_suryo[ix].requestFocusInWindow();
				return 1;
			}
			if(txt_tanka[ix].getText().length()!=0) {
				itemCheck = new ItemCheck(1,"単価が入力されています。");
				setRtnCode(itemCheck);
				txt_tanka[ix].requestFocusInWindow();
				return 1;
			}
			if(txt_ktban[ix].getText().length()!=0) {
				itemCheck = new ItemCheck(1,"型番・規格が入力されています。");
				setRtnCode(itemCheck);
				txt_ktban[ix].requestFocusInWindow();
				return 1;
			}
			if(txt_bikou[ix].getText().length()!=0) {
				itemCheck = new ItemCheck(1,"備考が入力されています。");
				setRtnCode(itemCheck);
				txt_bikou[ix].requestFocusInWindow();
				return 1;
			}
		}
    	return 0;
    }

    /**
	 *  行が変わった場合、前のチェック行をチェックしてテーブルへ設定
	 *		引数	：int　行インデックス
	 *		返値	：int　0:正常　1:異常
	 **/
    private int setGyo_1(int ix){
    	// Called from every line field's focusGained. When focus stays on the same row nothing
    	// happens. When it moves to another row, the previous row (sav_chklne) is checked and
    	// copied into tb_, and only then does the new row become current. Example: editing row 1
    	// and then clicking into row 3 checks index 0 and sets sav_chkgyo to 3 and sav_chklne to
    	// 2.
    	int gyo = Integer.parseInt (txt_gyo[ix].getText());
    	int chkgyo = sav_chkgyo;
    	int chklne = sav_chklne;

    	if(chkgyo == gyo) return 0;

    	// If the previous row fails its check, 1 is returned and the tracker still points at that
    	// row.
    	if(checkGyo(chklne)!=0) return 1;
    	setTable(chklne);

		sav_chkgyo = Integer.parseInt (txt_gyo[ix].getText());	//チェック行
		sav_chklne = ix;	//チェックライン

    	return 0;
    }
    /**
	 *  指定行をチェックしてテーブルへ設定（先頭行の商品コードが未設定なら異常）
	 *		引数	：int　行インデックス
	 *		返値	：int　0:正常　1:異常
	 **/
    private int setGyo_2(int ix){

    	// Called on Enter in a line field: this row becomes current and, if it has a product code,
    	// is checked and stored. The caller opens confirmation only when the first stored line has
    	// a code.
    	sav_chkgyo = Integer.parseInt (txt_gyo[ix].getText());	//チェック行
		sav_chklne = ix;	//チェックライン

    	if(!txt_shcode[ix].getText().equals("")){
	    	if(checkGyo(ix)!=0) return 1;
	    	setTable(ix);
    	}

    	if(tb_shcode[0].length()==0) return 1;
    	return 0;
    }

	
	/**
	 * テーブルのセット
	 */
	private void setTable(int ix) {
		int ix1 = ix;
		// ix2 is the row number minus 1. It equals ix while rows show 1 to 5, and follows the
		// stored line numbers after a slip has been loaded.
		int ix2 = Integer.parseInt(txt_gyo[ix1].getText()) - 1;
		if (txt_shcode[ix1].getText().length() != 0) {
			tb_shcode[ix2] = txt_shcode[ix1].getText();
			tb_shname[ix2] = txt_shname[ix1].getText();
			tb_zaikbn[ix2] = Integer.parseInt(txt_zaikbn[ix1].getText());
			// noFormat strips the display formatting before parsing; the hidden tax and profit
			// fields are parsed as whole numbers.
			tb_suryo[ix2] = Double.parseDouble(edtRtn.noFormat(txt_suryo[ix1].getText()));
			tb_tankb[ix2] = cmb_tankb[ix1].getSelectedIndex();
			tb_tani[ix2] = txt_tani[ix1].getText();
			tb_tanka[ix2] = Double.parseDouble(edtRtn.noFormat(txt_tanka[ix1].getText()));
			tb_kingak[ix2] = Integer.parseInt(edtRtn.noFormat(txt_kingak[ix1].getText()));
			tb_gyo[ix2] = Integer.parseInt(txt_gyo[ix1].getText());
			tb_taxout[ix2] = Integer.parseInt(txt_taxout[ix1].getText());
			tb_tax[ix2] = Integer.parseInt(txt_tax[ix1].getText());
			
			tb_taxnam[ix2] = txt_taxnam[ix1].getText();
			tb_ktban[ix2] = txt_ktban[ix1].getText();
			
			tb_shzeikbn[ix2] = Integer.parseInt(txt_shzeikbn[ix1].getText());
			tb_shzeiritkbn[ix2] = Integer.parseInt(txt_shzeiritkbn[ix1].getText());
			tb_zeirit[ix2] = Integer.parseInt(txt_zeirit[ix1].getText());
			
			tb_zaikbn[ix2] = Integer.parseInt(txt_zaikbn[ix1].getText());
			if (txt_zaiko[ix1].getText().length() != 0) {
				tb_zaiko[ix2] = Double.parseDouble(edtRtn.noFormat(txt_zaiko[ix1].getText()));
			}
			else { 
				tb_zaiko[ix2] = 0D; 
			}
			tb_bikou[ix2] = txt_bikou[ix1].getText();

			tb_outtan[ix2] = Double.parseDouble(edtRtn.noFormat(txt_outtan[ix1].getText()));
			tb_genka[ix2] = Double.parseDouble(edtRtn.noFormat(txt_genka[ix1].getText()));
			tb_arari[ix2] = Integer.parseInt(edtRtn.noFormat(txt_arari[ix1].getText()));
			// The slip totals are recomputed from all stored lines after each line is stored.
			calcTotal();
		}
	}
	
	/**
	 * 上位既入力項目をSAMEフィールドへセットする
	 */
	private void setHeadtoSame() {
		// Copies the header fields, with combo selections stored as indexes, into the same_
		// snapshot.
		same_tkcode = txt_tkcode.getText();
		same_tkname = txt_tkname.getText();
		same_tkkeisyo = txt_tkkeisyo.getText();
		same_sykyy = txt_sykyy.getText();
		same_sykmm = txt_sykmm.getText();
		same_sykdd = txt_sykdd.getText();
		same_tncode = txt_tncode.getText();
		same_tnname = txt_tnname.getText();
		same_zeitmg = txt_zeitmg.getText();
		same_zeical = txt_zeical.getText();
		same_nncode = txt_nncode.getText();
		same_nnname = txt_nnname.getText();
		same_nnkeisyo = cmb_nnkeisyo.getSelectedIndex();
		same_nhnyy = txt_nhnyy.getText();
		same_nhnmm = txt_nhnmm.getText();
		same_nhndd = txt_nhndd.getText();
		same_nntel = txt_nntel.getText();
		same_nnfax = txt_nnfax.getText();
		same_nnnsu = txt_nnnsu.getText();
		same_nnpost = txt_nnpost.getText();
		same_nnaddr1 = txt_nnaddr1.getText();
		same_nnaddr2 = txt_nnaddr2.getText();
		same_toktan = txt_toktan.getText();
		same_hscode = txt_hscode.getText();
		same_hsname = cmb_hsname.getSelectedIndex();
		same_uscode = txt_uscode.getText();
		same_usname = cmb_usname.getSelectedIndex();
		same_tekiyo = txt_tekiyo.getText();
	}
	
	/**
	 * SAMEフィールドを上位既入力項目へセットする
	 */
	private void setSametoHead() {
		txt_tkcode.setText(same_tkcode);
		txt_tkname.setText(same_tkname);
		txt_tkkeisyo.setText(same_tkkeisyo);
		txt_sykyy.setText(same_sykyy);
		txt_sykmm.setText(same_sykmm);
		txt_sykdd.setText(same_sykdd);
		txt_tncode.setText(same_tncode);
		txt_tnname.setText(same_tnname);
		txt_zeitmg.setText(same_zeitmg);
		txt_zeical.setText(same_zeical);
		txt_nncode.setText(same_nncode);
		txt_nnname.setText(same_nnname);
		cmb_nnkeisyo.setSelectedIndex(same_nnkeisyo);
		txt_nhnyy.setText(same_nhnyy);
		txt_nhnmm.setText(same_nhnmm);
		txt_nhndd.setText(same_nhndd);
		txt_nntel.setText(same_nntel);
		txt_nnfax.setText(same_nnfax);
		txt_nnnsu.setText(same_nnnsu);
		txt_nnpost.setText(same_nnpost);
		txt_nnaddr1.setText(same_nnaddr1);
		txt_nnaddr2.setText(same_nnaddr2);
		txt_toktan.setText(same_toktan);
		txt_hscode.setText(same_hscode);
		cmb_hsname.setSelectedIndex(same_hsname);
		txt_uscode.setText(same_uscode);
		cmb_usname.setSelectedIndex(same_usname);
		txt_tekiyo.setText(same_tekiyo);
		
		// The snapshot is cleared after restoring, so the 同一 button restores it only once.
		same_tkcode = "";
		same_tkname = "";
		same_tkkeisyo = "";
		same_sykyy = "";
		same_sykmm = "";
		same_sykdd = "";
		same_tncode = "";
		same_tnname = "";
		same_zeitmg = "";
		same_zeical = "";
		same_nncode = "";
		same_nnname = "";
		same_nnkeisyo = 0;
		same_nhnyy = "";
		same_nhnmm = "";
		same_nhndd = "";
		same_nntel = "";
		same_nnfax = "";
		same_nnnsu = "";
		same_nnpost = "";
		same_nnaddr1 = "";
		same_nnaddr2 = "";
		same_toktan = "";
		same_hscode = "";
		same_hsname = 0;
		same_uscode = "";
		same_usname = 0;
		same_tekiyo = "";
	}
	
	/**
	 * 単価レベル値をセットする
	 * @param lnk_ix フィールドTBLインデクス値
	 */
	private void setDsptan(int lnk_ix) {
		// Shows the row's reference prices from tb_ when the row has a product code, and blank
		// boxes otherwise.
		int ix = Integer.parseInt(txt_gyo[lnk_ix].getText()) - 1;
		if (txt_shcode[lnk_ix].getText().length() != 0) {
			txt_hnbtan.setText(edtRtn.doubleToString(tb_hnbtan[ix],8,GyomCommon.pnt_tan));
			txt_uritan.setText(edtRtn.doubleToString(tb_uritan[ix],8,GyomCommon.pnt_tan));
			txt_gentan.setText(edtRtn.doubleToString(tb_gentan[ix],8,GyomCommon.pnt_tan));
		}
		else {
			txt_hnbtan.setText("");
			txt_uritan.setText("");
			txt_gentan.setText("");
		}
	}
	
	/**
	 * 伝区リストボックス値のセット
	 */
	private void setCboDenkname() {
		hasCmbDenkCode = new Hashtable<Integer, String>();
		hasCmbDenkName = new Hashtable<String, Integer>();
		
		// getShowKubunName returns rows of code and name. Each name is added to the combo and both
		// maps are filled, so a row with code 11 maps 11 to its name and the name back to 11.
		String[][] show_array = getKubun.getShowKubunName("Gyom1011");
		
		// The blank entry is added first, so index 0 means nothing chosen and maps to code 0.
		cmb_denkb.addItem(" ");
		hasCmbDenkCode.put(0, " ");
		hasCmbDenkName.put(" ", 0);
		for (int i = 0; i < show_array.length; i++) {
			hasCmbDenkCode.put(Integer.parseInt(show_array[i][0]), show_array[i][1]);
			hasCmbDenkName.put(show_array[i][1], Integer.parseInt(show_array[i][0]));
			cmb_denkb.addItem(show_array[i][1]);
		}
	}
	
	/**
	 * 倉庫リストボックス値のセット
	 */
	private void setCboSokoname() {
		// Empties the combo before refilling it; the names and both maps come from GetCboSokoname.
		cmb_soko.removeAllItems();
		
		GetCboSokoname getCboSokoname = new GetCboSokoname();
		getCboSokoname = getCboSokoname.setCboSokoname();
		
		vecCmbSokoName = getCboSokoname.getVecSokoname();
		hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
		hasCmbSokoName = getCboSokoname.getHasCmbSokoName();
		
		for (int i = 0; i < vecCmbSokoName.size(); i++) {
			cmb_soko.addItem(vecCmbSokoName.get(i));
		}
	}
	
	/**
	 * 運送会社リストボックス値のセット
	 */
	private void setCboUnsoname() {
		hasCmbUnsoCode = new Hashtable<Integer, String>();
		hasCmbUnsoName = new Hashtable<String, Integer>();
		
		// The blank carrier entry is index 0 with code 0, which chkUscode treats as no carrier
		// chosen.
		cmb_usname.addItem(" ");
		hasCmbUnsoName.put(" ", 0);
		hasCmbUnsoCode.put(0, " ");
		
		try {
			dbMeisyo = new DbMeisyo();
			dtMeisyo = null;
			sqlQuery = "";
			sqlQuery = sqlQuery + "SELECT";
			sqlQuery = sqlQuery + "  *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  meisyo_m";
			sqlQuery = sqlQuery + " WHERE ";
			sqlQuery = sqlQuery + "  me_kbn = 'UNSO'";
			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + "  me_code";
			// Reads every UNSO row ordered by me_code. Each name is added to the combo and mapped
			// both ways to its code.
			dtMeisyo = dbMeisyo.readSequential(sqlQuery, prgname);
			
			while (dtMeisyo != null) {
				cmb_usname.addItem(dtMeisyo.getString("me_name"));
				hasCmbUnsoName.put(dtMeisyo.getString("me_name"),dtMeisyo.getInt("me_code"));
				hasCmbUnsoCode.put(dtMeisyo.getInt("me_code"),dtMeisyo.getString("me_name"));
				
				dtMeisyo = dbMeisyo.readNext();
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		}
		finally {
			dbMeisyo.closeDB(prgname);
		}
	}
	
	/**
	 * 預入日数、日付計算処理
	 */
	
	private void calcNisu() {
		// Blank or non-numeric shipping parts are set to "0"; if all three end up 0, the input
		// date is copied into the shipping fields.
		try {
			wk_yy = Integer.parseInt(txt_sykyy.getText());
		}
		catch (NumberFormatException e) {
			txt_sykyy.setText("0");
			wk_yy = 0;
		}
		try {
			wk_mm = Integer.parseInt(txt_sykmm.getText());
		}
		catch (NumberFormatException e) {
			txt_sykmm.setText("0");
			wk_mm = 0;
		}
		try {
			wk_dd = Integer.parseInt(txt_sykdd.getText());
		}
		catch (NumberFormatException e) {
			txt_sykdd.setText("0");
			wk_dd = 0;
		}
		if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
			txt_sykyy.setText(txt_inyy.getText());
			txt_sykmm.setText(txt_inmm.getText());
			txt_sykdd.setText(txt_indd.getText());
		}
		int wk_tksu = 0;
		int wk_nnsu = 0;
		int wk_su = 0;
		try {
			wk_tksu = sav_tknisu;
		}
		catch (NumberFormatException e) {
			wk_tksu = 0;
		}
		try {
			wk_nnsu = sav_nnnisu;
		}
		catch (NumberFormatException e) {
			wk_nnsu = 0;
		}

		// The destination's day count applies when a destination code is entered, the customer's
		// otherwise.
		if (txt_nncode.getText().length() == 0) {
			wk_su = wk_tksu;
		}
		else {
			wk_su = wk_nnsu;
		}
		wk_yy = Integer.parseInt(txt_sykyy.getText());
		wk_mm = Integer.parseInt(txt_sykmm.getText());
		wk_dd = Integer.parseInt(txt_sykdd.getText());
		wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
		
		// With sav_calc "1" the delivery date is the shipping date plus the day count, computed by
		// calcDate("after"), and is split back into the delivery fields with % and /. Otherwise
		// the delivery date equals the shipping date.
		if (sav_calc.equals("1")){					//預入日数計算ﾌﾗｸﾞ On
			int cl_ymd =
				calcRtn.calcDate("after", wk_ymd, wk_su);
    		wk_yy = cl_ymd % 1000000 / 10000;
    		wk_mm = cl_ymd % 10000 / 100;
    		wk_dd = cl_ymd % 100;
			txt_nhnyy.setText(Integer.toString(wk_yy));
			txt_nhnmm.setText(Integer.toString(wk_mm));
			txt_nhndd.setText(Integer.toString(wk_dd));
  		}
  		else {										//預入日数計算ﾌﾗｸﾞ Off
			txt_nhnyy.setText(txt_sykyy.getText());
			txt_nhnmm.setText(txt_sykmm.getText());
			txt_nhndd.setText(txt_sykdd.getText());
		}
		// Shows the day count that was used, including 0.
		txt_nnnsu.setText(Integer.toString(wk_su));
	}

	/**
	 * calcKingak 　金額再計算および消費税計算処理
	 * @param ix			:		データテーブルの索引
	 * @return エラー時		:		1
	 */

	private int calcKingak( int ix ) {
		// Re-validates the shipping date first, because the tax rates and the DENURI counter
		// depend on it. A failure stops the calculation and returns 1 to the caller.
		if( chkSykyy() != 0 ){ return 1; }
		if( chkSykmm() != 0 ){ return 1; }
		if( chkSykdd() != 0 ){ return 1; }
		if( chkSykymd() != 0 ){ return 1; }

		calcRtn = new CalcRtn();
		double wk_suryo = 0;
		try {
			wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText()));
		} catch (NumberFormatException e) {
			wk_suryo = 0 ;
		}
		int    wk_tankb = cmb_tankb[ix].getSelectedIndex() ;
		double wk_tanka = 0 ;
		try {
			wk_tanka = Double.parseDouble(edtRtn.toNoFormat(txt_tanka[ix].getText()));
		} catch (NumberFormatException e) {
			wk_tanka = 0 ;
		}

		double wk_genka = 0 ;
		try {
			wk_genka = Double.parseDouble(edtRtn.toNoFormat(txt_genka[ix].getText()));
		} catch (NumberFormatException e) {
			wk_genka = 0 ;
		}
		// tb_hnbtan for this row, filled by checkShonam, is the base for a rate.
		int ix1 = Integer.parseInt(txt_gyo[ix].getText()) - 1 ;
		double wk_hnbtan = tb_hnbtan[ix1];

		// Rate mode: the entered value is a percentage of the normal price. It is shown in the
		// rate box, and the price becomes rate × normal / 100, rounded to GyomCommon.pnt_tan
		// decimals by GyomCommon.rnd_tan (0 down, 1 round45, 2 up). Example: 80 with a normal
		// price of 1500 gives 1200.
		if (wk_tankb != 0) {			// 掛け率基準
			txt_kakrit[ix].setText(edtRtn.doubleToString(wk_tanka,3,2));
			switch (GyomCommon.rnd_tan) {
			case 0:
				wk_tanka = calcRtn.roundDown(wk_tanka * wk_hnbtan / 100, GyomCommon.pnt_tan);
				break;
			case 1:
				wk_tanka = calcRtn.round45(wk_tanka * wk_hnbtan / 100, GyomCommon.pnt_tan);
				break;
			case 2:
				wk_tanka = calcRtn.roundUp(wk_tanka * wk_hnbtan / 100, GyomCommon.pnt_tan);
				break;
			}
			txt_tanka[ix].setText(edtRtn.doubleToString(wk_tanka, 8, GyomCommon.pnt_tan));

		} else {						// 単価基準
			txt_kakrit[ix].setText("");
		}

		// The reduced rate applies when the line's reduced flag in tb_shzeiritkbn is non-zero.
		double wk_rit = 0 ;
		if( tb_shzeiritkbn[ix] == 0 ){
			wk_rit = sav_zeirit ;
		} else {
			wk_rit = sav_zeirit1 ;
		}

		int wk_taxkbn = Integer.parseInt(txt_shzeikbn[ix].getText());
		double wk_outtan = 0;
		// Tax-exclusive unit price. Tax-inclusive lines (class 1) divide by 100 plus the rate and
		// round by sav_zeirnd, so 1100 at rate 10 gives 1100*100/110 = 1000. Classes 0 and 2 use
		// the price as entered.
		switch (wk_taxkbn) {
		case 0:
			wk_outtan = wk_tanka;
			break;
		case 1:
			switch (sav_zeirnd) {
			case 0:
				wk_outtan = calcRtn.roundDown(wk_tanka * 100 / (100 + wk_rit), GyomCommon.pnt_tan);
				break;
			case 1:
				wk_outtan = calcRtn.round45(wk_tanka * 100 / (100 + wk_rit), GyomCommon.pnt_tan);
				break;
			case 2:
				wk_outtan = calcRtn.roundUp(wk_tanka * 100 / (100 + wk_rit), GyomCommon.pnt_tan);
				break;
			}
			break;
		case 2:
			wk_outtan = wk_tanka;
			break;
		}
		txt_outtan[ix].setText(edtRtn.doubleToString(wk_outtan, 9, GyomCommon.pnt_tan));

		double wk_kingak = 0;
		double wk_arari = 0;
		// Amount and gross profit are rounded to whole units by GyomCommon.rnd_ukn; profit uses
		// the exclusive price minus cost. Example: quantity 3, price 1100, exclusive price 1000
		// and cost 700 give amount 3300 and profit 900.
		switch (GyomCommon.rnd_ukn) {
		case 0:
			wk_kingak = calcRtn.roundDown(wk_suryo * wk_tanka, 0);
			wk_arari  = calcRtn.roundDown(wk_suryo * (wk_outtan - wk_genka), 0);
			break;
		case 1:
			wk_kingak = calcRtn.round45(wk_suryo * wk_tanka,0);
			wk_arari  = calcRtn.round45(wk_suryo * (wk_outtan - wk_genka), 0);
			break;
		case 2:
			wk_kingak = calcRtn.roundUp(wk_suryo * wk_tanka,0);
			wk_arari  = calcRtn.roundUp(wk_suryo * (wk_outtan - wk_genka), 0);
			break;
		}

		// Returns the line to unit-price mode. The price now in the field was already computed
		// from the rate, so the next recalculation treats it as a price instead of applying the
		// rate again.
		cmb_tankb[ix].setSelectedIndex(0);
		txt_kingak[ix].setText(edtRtn.doubleToString(wk_kingak, 9, 0));
		txt_arari[ix].setText(edtRtn.doubleToString(wk_arari, 9, 0));

		/**　課税金額　計算　**/
		gtTax = new GetTax();

		// Tax for this line alone. calcTax receives both rates, the customer's class, timing and
		// rounding, and one-element lists of amount, class and reduced flag. Its exclusive total
		// and tax go into the hidden fields that setTable stores.
		int[] wk_zeirit = new int[2] ;
		wk_zeirit[0] = sav_zeirit ;
		wk_zeirit[1] = sav_zeirit1 ;
		ArrayList<Integer> ary_kingak   = new ArrayList<>();
		ary_kingak.add((int) wk_kingak);
		ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
		ary_shzeikbn.add(Integer.parseInt(txt_shzeikbn[ix].getText()));
		ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();
		ary_shzeiritkbn.add(Integer.parseInt(txt_shzeiritkbn[ix].getText()));
		gtTax = gtTax.calcTax(wk_zeirit,sav_zeikbn,sav_zeitmg,sav_zeirnd,ary_kingak,ary_shzeikbn,ary_shzeiritkbn);

		txt_taxout[ix].setText(Integer.toString(gtTax.getOttax()));
		txt_tax[ix].setText(Integer.toString(gtTax.getTax()));

		return 0;
	}

	/**
	 * 合計値の表示処理
	 */
	private void calcTotal() {

		// Recomputes the slip totals from tb_. Lines with amount 0 are left out and the rest go to
		// calcTax together; getOttax fills the 税抜 box, getTax the tax box and getIntax the 税込 box.
		int[] wk_zeirit = new int[2] ;
		wk_zeirit[0] = sav_zeirit ;
		wk_zeirit[1] = sav_zeirit1 ;
		ArrayList<Integer> ary_kingak   = new ArrayList<>();
		ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
		ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();

		for(int ix = 0 ; ix < 5 ; ix++ ){
			if( tb_kingak[ix] != 0 ){
				ary_kingak.add( tb_kingak[ix] ) ;
				ary_shzeikbn.add( tb_shzeikbn[ix] ) ;
				ary_shzeiritkbn.add( tb_shzeiritkbn[ix] ) ;
			}
		}
		gtTax = gtTax.calcTax(wk_zeirit,sav_zeikbn,sav_zeitmg,sav_zeirnd,ary_kingak,ary_shzeikbn,ary_shzeiritkbn);
		int wk_intax = gtTax.getIntax();
		int wk_ottax = gtTax.getOttax();
		int wk_tax = gtTax.getTax() ;
		txt_syokei.setText(edtRtn.doubleToString(wk_ottax,9,0));
		txt_zeigak.setText(edtRtn.doubleToString(wk_tax,9,0));
		txt_sokei.setText(edtRtn.doubleToString(wk_intax,9,0));
	}

	/**
	 * 伝票データ登録処理
	 */
	private void insertData() {

		// マウスカーソルを待機中に変更
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Records whether a sales number was drawn, which decides whether printing starts after
		// the commit.
		Boolean sw_newprt = false ;
		sw_dbErr = false;

		int intSykymd = 0 ;

		try {
			dbCntrol	= new DbCntrol();			//制御情報のインスタンス作成
			dbDenno		= new DbDenno();			//伝票番号のインスタンス作成
			dbJhzanh	= new DbJhzanh();
			dbJhzanb	= new DbJhzanb();
			dbRuiskh	= new DbRuiskh();
			dbRuiskb	= new DbRuiskb();
			dbToknam	= new DbToknam();			//得意先のインスタンス作成
			dbShonam	= new DbShonam();			//商品名称マスタのインスタンス作成
			dbShozan	= new DbShozan();
			dbTantou	= new DbTantou();			//担当者マスタのインスタンス作成
			dbMeisyo	= new DbMeisyo();			//名称マスタのインスタンス作成
			daoUpdate	= new DaoUpdate();			//更新用のインスタンス作成
			dtJhzanh	= null;
			dtJhzanb	= null;
			dtRuiskh	= null;
			dtRuiskb	= null;
			dtToknam	= null;						//Query結果退避用変数の初期化
			dtShonam	= null;						//Query結果退避用変数の初期化
			dtShozan	= null;						//Query結果退避用変数の初期化
			dtTantou	= null;						//Query結果退避用変数の初期化
			dtMeisyo	= null;						//Query結果退避用変数の初期化

			/* 自動コミットの停止 */
			CnPostgres.dataAutoCommit(false);		//AutoCommitの停止

			// All inserts, counter updates and stock updates below belong to one transaction
			// started by turning auto-commit off; an SQLException rolls all of them back.
			int now_yy = Integer.parseInt(txt_inyy.getText()) ;
			int now_mm = Integer.parseInt(txt_inmm.getText()) ;
			int now_dd = Integer.parseInt(txt_indd.getText()) ;
			int now_ymd = (2000 + now_yy) * 10000 + now_mm * 100 + now_dd;

			int syk_yy = Integer.parseInt(txt_sykyy.getText());
			int syk_mm = Integer.parseInt(txt_sykmm.getText());
			int syk_dd = Integer.parseInt(txt_sykdd.getText());
			// A slip whose shipping date is after the input date, for a kind with sav_jhkbn "1",
			// is stored as an order remainder numbered from DENJZN for the input month. Every
			// other slip is stored as a sales slip numbered from DENURI for the shipping month.
			int syk_ymd = (2000 + syk_yy) * 10000 + syk_mm * 100 + syk_dd;

			if( syk_ymd > now_ymd && sav_jhkbn.equals("1"))
			{
				/**売上日が入力日付よりも進んでいる場合*/
				/** jhzanhを登録 */

				wk_yy = Integer.parseInt(txt_inyy.getText());
				wk_mm = Integer.parseInt(txt_inmm.getText());
				wk_dd = Integer.parseInt(txt_indd.getText());
				wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
				ArrayList<Integer> ary_kingak   = new ArrayList<>();
				ArrayList<Integer> ary_arari    = new ArrayList<>();
				ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
				ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();

				String wk_jhno = "" ;
				String sv_jhno = "" ;
				int gyocnt = 0 ;

				// Only lines with a code and a non-zero quantity are written, numbered 1, 2 and so
				// on in order, so a skipped line leaves no gap. The slip number is drawn when the
				// first such line is found.
				for( int i = 0 ; i < 5 ; i++ ){
					String wk_shcode = tb_shcode[i] ;
					double wk_suryo = tb_suryo[i] ;
					if( wk_shcode.length() != 0 && wk_suryo != 0  ){
						/** 伝票番号　取得処理*/
						/**　先頭行のみ　伝票ナンバーの取得 */
						if( gyocnt == 0 ){
							// setDenno draws the next order-remainder number for the input month
							// within this transaction.
							wk_jhno = updateRtn.setDenno( dbDenno, daoUpdate,"DENJZN",wk_yymm );
							sv_jhno = wk_jhno ;
							ary_kingak.clear();
							ary_arari.clear();
							ary_shzeikbn.clear();
							ary_shzeiritkbn.clear();
						}

						if( wk_suryo != 0 ) {
							gyocnt++ ;
							insertJhzanBody( sv_jhno , i , gyocnt );
							ary_kingak.add(tb_kingak[i]);
							ary_arari.add(tb_arari[i]);
							ary_shzeikbn.add(tb_shzeikbn[i]);
							ary_shzeiritkbn.add(tb_shzeiritkbn[i]);
						}
					}
				}
				// The head and the line-99 tax row carry the totals of the written lines.
				insertJhzanHead( sv_jhno ,ary_kingak,ary_shzeikbn,ary_shzeiritkbn);

				/** 税金額　登録　**/
				insertJhzanZei(sv_jhno, ary_kingak, ary_arari, ary_shzeikbn, ary_shzeiritkbn);

			} else {
				/**上記以外の場合*/
				/** ruiskhを登録 */
				wk_yy = Integer.parseInt(txt_sykyy.getText());
				wk_mm = Integer.parseInt(txt_sykmm.getText());
				wk_dd = Integer.parseInt(txt_sykdd.getText());
				wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
				// Shipping date as an eight-digit number, recorded with the new number for
				// printing.
				intSykymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
				new_denno.clear();
				new_date.clear();
				new_time.clear();

				ArrayList<Integer> ary_kingak   = new ArrayList<>();
				ArrayList<Integer> ary_arari    = new ArrayList<>();
				ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
				ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();

				String wk_denno = "" ;
				String sv_denno = "" ;
				int gyocnt = 0 ;

				for( int i = 0 ; i < 5 ; i++ ){
					String wk_shcode = tb_shcode[i] ;
					double wk_suryo = tb_suryo[i] ;
					if( wk_shcode.length() != 0 && wk_suryo != 0  ){
						/** 伝票番号　取得処理*/
						/**　先頭行のみ　伝票ナンバーの取得 */
						if( gyocnt == 0 ){
							// setDenno draws the next DENURI number for the shipping month within
							// this transaction, and the number is queued for printing.
							wk_denno = updateRtn.setDenno( dbDenno, daoUpdate,"DENURI",wk_yymm );
							sv_denno = wk_denno ;
							new_denno.add(sv_denno);
							new_date.add(intSykymd);
							new_time.add(getItem.getNowtime());
							sw_newprt = true ;
							ary_kingak.clear();
							ary_arari.clear();
							ary_shzeikbn.clear();
							ary_shzeiritkbn.clear();
						}

						if( wk_suryo != 0 ) {
							gyocnt++ ;
							insertRuiskBody( sv_denno , i , gyocnt );
							ary_kingak.add(tb_kingak[i]);
							ary_arari.add(tb_arari[i]);
							ary_shzeikbn.add(tb_shzeikbn[i]);
							ary_shzeiritkbn.add(tb_shzeiritkbn[i]);
						}
					}
				}
				// The head and tax row are written only when at least one line was written.
				if ( gyocnt != 0 ) {
					insertRuiskHead( sv_denno ,ary_kingak,ary_shzeikbn,ary_shzeiritkbn);
					/** 税金額　登録　**/
					insertRuiskZei(wk_denno, ary_kingak, ary_arari, ary_shzeikbn, ary_shzeiritkbn);

				}
			}

			/* コミットの実行*/
			CnPostgres.dataCommit(prgname);					//完了処理
			/* 自動コミットの再開 */
			CnPostgres.dataAutoCommit(true);				//AutoCommitの再開

		}catch(SQLException e){
			/* 更新がエラーの場合　*/
			/* ロールバック処理		*/
			CnPostgres.dataRollback(prgname);				//データベースロールバック

			/**ログファイル書き込み*/
			String msg = "データベース異常";
			// On failure the message is shown and sw_dbErr sends updateProc back to confirmation.
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");			//オペレーションログ
			e.printStackTrace();
			lbl_msg.setText(msg);
			// Nothing is printed after a rollback.
			sw_newprt = false;
			sw_dbErr = true;
		}finally{
			dbCntrol.closeDB(prgname);					//制御情報のDBオブジェクト
			dbDenno.closeDB(prgname);					//伝票番号のDBオブジェクト
			dbJhzanh.closeDB(prgname);
			dbJhzanb.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			dbToknam.closeDB(prgname);					//得意先のDBオブジェクト
			dbShonam.closeDB(prgname);					//商品名マスタのDBオブジェクト
			dbShozan.closeDB(prgname);
			dbTantou.closeDB(prgname);					//担当者マスタのDBオブジェクト
			dbMeisyo.closeDB(prgname);					//名称マスタのDBオブジェクト
			daoUpdate.closeDB(prgname);					//更新用DBオブジェクト

		}
		// Printing runs on its own thread with copies of the lists, so the dialog does not wait
		// for it and later clearing of the lists does not affect the print job.
		if( sw_newprt == true ){
			//スレッドでPDFBOXを起動
			StartPdfBox startPdfBox = new StartPdfBox(new_denno, new_date, new_time);
			Thread thread = new Thread(startPdfBox);
			thread.start();
		}

		//マウスカーソルを通常に戻す
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

	}


	//******************************
	// DB更新
	//******************************
	private void updateData() {

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		int intSykymd = 0;
		sw_dbErr = false;
		
		// The print lists are cleared first, so only sales numbers drawn in this call are printed.
		new_denno.clear();
		new_date.clear();
		new_time.clear();

		try {

			// Db set
			dbCntrol = new DbCntrol();
			dbDenno = new DbDenno();
			dbJhzanh = new DbJhzanh();
			dbJhzanb = new DbJhzanb();

			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();

			dbToknam = new DbToknam();
			dbShonam = new DbShonam();
			dbShozan = new DbShozan();

			dbSoknam = new DbSoknam();
			dbTantou = new DbTantou();
			dbMeisyo = new DbMeisyo();

			// daoクラス接続
			daoSelect = new DaoSelect();
			daoUpdate = new DaoUpdate();

			dtJhzanh = null;
			dtJhzanb = null;

			dtRuiskh = null;
			dtRuiskb = null;

			dtToknam = null;
			dtShonam = null;
			dtShozan = null;
			dtTantou = null;
			dtMeisyo = null;

			// AutoCommit OFF
			CnPostgres.dataAutoCommit(false);

			// ****************************************
			// 受注区分
			// ****************************************
			if (cmb_jukbn.getSelectedIndex() == 1) {	// 1:受注

				// 入力日と作成日の比較
				int now_yy = Integer.parseInt(txt_inyy.getText());
				// For an order (index 1) the old remainder is deleted first, which also reverses
				// its stock effect. The lines are then written again: as an order remainder under
				// the same number when shipping is after input and sav_jhkbn is "1", otherwise as
				// a new sales slip.
				int now_mm = Integer.parseInt(txt_inmm.getText());
				int now_dd = Integer.parseInt(txt_indd.getText());
				int now_ymd = (2000 + now_yy) * 10000 + now_mm * 100 + now_dd;

				int syk_yy = Integer.parseInt(txt_sykyy.getText());
				int syk_mm = Integer.parseInt(txt_sykmm.getText());
				int syk_dd = Integer.parseInt(txt_sykdd.getText());
				int syk_ymd = (2000 + syk_yy) * 10000 + syk_mm * 100 + syk_dd;

				// 入力日 < 作成日、かつ受発注区分が1の場合は受注残を作り直す
				if (syk_ymd > now_ymd && sav_jhkbn.equals("1")) {

					// 初期化
					ArrayList<Integer> ary_kingak = new ArrayList<>();
					ArrayList<Integer> ary_arari = new ArrayList<>();
					ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
					ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();

					String wk_jhno = "";	// 受注番号
					String sv_jhno = "";	// 受注番号

					int gyocnt = 0; // 行数

					// ****************************************
					// DB削除 Head
					// ****************************************
					deleteJhzanHead();
					// ****************************************
					// DB削除 Body
					// ****************************************
					deleteJhzanBody();

					// ****************************************
					// 明細行数分繰り返し
					// ****************************************
					for (int i = 0; i < 5; i++) {

						String wk_shcode = tb_shcode[i];
						double wk_suryo = tb_suryo[i];

						// *****************************************
						// 商品名、数量が未入力の場合は読み飛ばし
						// *****************************************
						if (wk_shcode.length() == 0 || wk_suryo == 0)
							continue;

						// ************************************
						// 行数が0の場合は番号設定
						// ************************************
						if (gyocnt == 0) {

							// The remainder keeps its existing number from txt_denno instead of
							// drawing a new one.
							wk_jhno = txt_denno.getText();
							sv_jhno = wk_jhno;

							ary_kingak.clear();
							ary_arari.clear();
							ary_shzeikbn.clear();
							ary_shzeiritkbn.clear();
						}

						// ************************************
						// 数量が0以外の場合は更新
						// ************************************
						if (wk_suryo != 0) {

							// 処理行数
							gyocnt++;

							// ****************************************
							// DB更新 Body
							// ****************************************
							insertJhzanBody(sv_jhno, i, gyocnt);

							ary_kingak.add(tb_kingak[i]);
							ary_arari.add(tb_arari[i]);
							ary_shzeikbn.add(tb_shzeikbn[i]);
							ary_shzeiritkbn.add(tb_shzeiritkbn[i]);

						}
					}

					// 処理行数が設定されている場合は、Head/消費税を処理
					if (gyocnt != 0) {

						// ****************************************
						// DB更新 Head
						// ****************************************
						insertJhzanHead(sv_jhno, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);

						// ****************************************
						// DB更新 ZEI
						// ****************************************
						insertJhzanZei(sv_jhno, ary_kingak, ary_arari, ary_shzeikbn, ary_shzeiritkbn);
					}

				// それ以外は受注残を削除して売上を作成
				} else {
					// ****************************************
					// DB削除 Head
					// ****************************************
					deleteJhzanHead();

					// ****************************************
					// DB削除 Body
					// ****************************************
					deleteJhzanBody();

					// ****************************************
					// 伝票日作成
					// ****************************************
					wk_yy = Integer.parseInt(txt_sykyy.getText());
					// Converting the order to a sale numbers it from DENURI for the shipping
					// month, as insertData does.
					wk_mm = Integer.parseInt(txt_sykmm.getText());
					wk_dd = Integer.parseInt(txt_sykdd.getText());

					wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
					intSykymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

					// ****************************************
					// ソートキーのクリア
					// ****************************************
					new_denno.clear();
					new_date.clear();
					new_time.clear();
					
					// 初期化
					ArrayList<Integer> ary_kingak = new ArrayList<>();
					ArrayList<Integer> ary_arari = new ArrayList<>();
					ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
					ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();

					String wk_denno = "";	// 伝票番号
					String sv_denno = "";	// 明細外部利用

					int gyocnt = 0; // 行数

					// ****************************************
					// 明細行数分繰り返し
					// ****************************************
					for (int i = 0; i < 5; i++) {

						String wk_shcode = tb_shcode[i];
						double wk_suryo = tb_suryo[i];

						// *****************************************
						// 商品名、数量が未入力の場合は読み飛ばし
						// *****************************************
						if (wk_shcode.length() == 0 || wk_suryo == 0)
							continue;

						// ************************************
						// 行数が0の場合は伝票番号取得
						// ************************************
						if (gyocnt == 0) {

							// 伝票番号を取得
							wk_denno = updateRtn.setDenno(dbDenno, daoUpdate, "DENURI", wk_yymm);
							sv_denno = wk_denno;	// 明細外部利用

							// ソートキーに追加
							new_denno.add(sv_denno);
							new_date.add(intSykymd);
							new_time.add(getItem.getNowtime());

							ary_kingak.clear();
							ary_arari.clear();
							ary_shzeikbn.clear();
							ary_shzeiritkbn.clear();

						}

						// ************************************
						// 数量が0以外の場合は更新
						// ************************************
						if (wk_suryo != 0) {

							// 処理行数
							gyocnt++;

							// ****************************************
							// DB更新 Body
							// ****************************************
							insertRuiskBody(sv_denno, i, gyocnt);

							ary_kingak.add(tb_kingak[i]);
							ary_arari.add(tb_arari[i]);
							ary_shzeikbn.add(tb_shzeikbn[i]);
							ary_shzeiritkbn.add(tb_shzeiritkbn[i]);

						}
					}

					// 処理行数が設定されている場合は、Head/消費税を処理
					if (gyocnt != 0) {

						// ****************************************
						// DB更新 Head
						// ****************************************
						insertRuiskHead(sv_denno, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);

						// ****************************************
						// DB更新 ZEI
						// ****************************************
						insertRuiskZei(sv_denno, ary_kingak, ary_arari, ary_shzeikbn, ary_shzeiritkbn);
					}
				}

			// ****************************************
			// Not受注
			// ****************************************
			} else {

				// ****************************************
				// 伝票日作成
				// ****************************************
				wk_yy = Integer.parseInt(txt_sykyy.getText());
				// Sales correction: a new DENURI number receives a negated copy of the old slip
				// through updateRuiskHead and updateRuiskBody, which also links the old slip to
				// the copy. A second new number then receives the corrected lines, and both
				// numbers are queued for printing.
				wk_mm = Integer.parseInt(txt_sykmm.getText());
				wk_dd = Integer.parseInt(txt_sykdd.getText());

				wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
				intSykymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

				// ****************************************
				// ソートキーのクリア
				// ****************************************
				new_denno.clear();
				new_date.clear();
				new_time.clear();
				
				// ****************************************
				// 伝票番号を取得
				// ****************************************
				String ol_denno = updateRtn.setDenno(dbDenno, daoUpdate, "DENURI", wk_yymm);

				// ソートキーに追加
				new_denno.add(ol_denno);
				new_date.add(intSykymd);
				new_time.add(getItem.getNowtime());

				// ****************************************
				// DB更新 Head
				// ****************************************
				updateRuiskHead(ol_denno);

				// ****************************************
				// DB更新 Body
				// ****************************************
				updateRuiskBody(ol_denno);

				// ****************************************
				// 伝票日作成
				// ****************************************
				wk_yy = Integer.parseInt(txt_sykyy.getText());
				wk_mm = Integer.parseInt(txt_sykmm.getText());
				wk_dd = Integer.parseInt(txt_sykdd.getText());

				wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
				intSykymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

				// 初期化
				ArrayList<Integer> ary_kingak = new ArrayList<>();
				ArrayList<Integer> ary_arari = new ArrayList<>();
				ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
				ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();

				String wk_denno = "";	// 伝票番号
				String sv_denno = "";	// 明細外部利用

				int gyocnt = 0; // 行数

				// ****************************************
				// 明細行数分繰り返し
				// ****************************************
				for (int i = 0; i < 5; i++) {

					String wk_shcode = tb_shcode[i];
					double wk_suryo = tb_suryo[i];

					// *****************************************
					// 商品名、数量が未入力の場合は読み飛ばし
					// *****************************************
					if (wk_shcode.length() == 0 || wk_suryo == 0)
						continue;

					// ************************************
					// 行数が0の場合は伝票番号取得
					// ************************************
					if (gyocnt == 0) {

						// 伝票番号を取得
						wk_denno = updateRtn.setDenno(dbDenno, daoUpdate, "DENURI", wk_yymm);
						sv_denno = wk_denno;	// 明細外部利用

						// ソートキーに追加
						new_denno.add(sv_denno);
						new_date.add(intSykymd);
						new_time.add(getItem.getNowtime());

						ary_kingak.clear();
						ary_arari.clear();
						ary_shzeikbn.clear();
						ary_shzeiritkbn.clear();

					}

					// ************************************
					// 数量が0以外の場合は更新
					// ************************************
					if (wk_suryo != 0) {

						// 処理行数
						gyocnt++;

						// ****************************************
						// DB更新 Body
						// ****************************************
						insertRuiskBody(sv_denno, i, gyocnt);

						ary_kingak.add(tb_kingak[i]);
						ary_arari.add(tb_arari[i]);
						ary_shzeikbn.add(tb_shzeikbn[i]);
						ary_shzeiritkbn.add(tb_shzeiritkbn[i]);

					}
				}

				// 処理行数が設定されている場合は、Head/消費税を処理
				if (gyocnt != 0) {

					// ****************************************
					// DB更新 Head
					// ****************************************
					insertRuiskHead(sv_denno, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);

					// ****************************************
					// DB更新 ZEI
					// ****************************************
					insertRuiskZei(sv_denno, ary_kingak, ary_arari, ary_shzeikbn, ary_shzeiritkbn);
				}
			}

			// Commit
			CnPostgres.dataCommit(prgname);

			// AutoCommit ON
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {
			// RollBack
			CnPostgres.dataRollback(prgname);
			new_denno.clear();
			new_date.clear();
			new_time.clear();
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			lbl_msg.setText(msg);
			sw_dbErr = true;
		} finally {
			dbCntrol.closeDB(prgname);
			dbDenno.closeDB(prgname);
			dbJhzanh.closeDB(prgname);
			dbJhzanb.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			dbToknam.closeDB(prgname);
			dbShonam.closeDB(prgname);
			dbShozan.closeDB(prgname);
			dbSoknam.closeDB(prgname);
			dbTantou.closeDB(prgname);			
			dbMeisyo.closeDB(prgname);
			daoSelect.closeDB(prgname);
			daoUpdate.closeDB(prgname);			
		}

        // ************************************************************************
		// ＰＤＦ出力 Dynamic 呼出処理
        // ************************************************************************
		if (!new_denno.isEmpty()) {
		// Printing starts only when a sales number was drawn and the transaction was committed; a
		// rollback empties the lists.
		StartPdfBox startPdfBox = new StartPdfBox(new_denno,new_date,new_time);
		Thread thread = new Thread(startPdfBox);
		thread.start();
		}

		// カーソルの復元
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	//******************************
	// DB削除
	//******************************
	private void deleteData() {

		// 受注、Not受注で場合分け
		new_denno.clear();
		new_date.clear();
		new_time.clear();

		// Deleting an order removes its remainder rows and reverses their stock, and nothing is
		// printed.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		int intSykymd = 0;
		sw_dbErr = false;

		try {

			// Db set
			dbCntrol = new DbCntrol();
			dbDenno = new DbDenno();
			dbJhzanh = new DbJhzanh();
			dbJhzanb = new DbJhzanb();

			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();

			dbToknam = new DbToknam();
			dbShonam = new DbShonam();
			dbShozan = new DbShozan();

			dbTantou = new DbTantou();
			dbMeisyo = new DbMeisyo();

			// daoクラス接続
			daoSelect = new DaoSelect();
			daoUpdate = new DaoUpdate();

			dtJhzanh = null;
			dtJhzanb = null;

			dtRuiskh = null;
			dtRuiskb = null;

			dtShozan = null;
			dtTantou = null;
			dtMeisyo = null;

			// AutoCommit OFF
			CnPostgres.dataAutoCommit(false);

			// ****************************************
			// 受注区分
			// ****************************************
			if (cmb_jukbn.getSelectedIndex() == 1) {	// 1:受注

				// ****************************************
				// DB削除 Head
				// ****************************************
				deleteJhzanHead();

				// ****************************************
				// DB削除 Body
				// ****************************************
				deleteJhzanBody();

			// 非受注の場合
			} else {

				// ****************************************
				// 伝票日作成
				// ****************************************
				wk_yy = Integer.parseInt(txt_sykyy.getText());
				// A sales slip is not removed. A new DENURI number receives a negated copy of it
				// and the old header is marked with that number, so the old rows stay and chkRuisk
				// refuses the slip afterwards. The negated copy is printed.
				wk_mm = Integer.parseInt(txt_sykmm.getText());
				wk_dd = Integer.parseInt(txt_sykdd.getText());

				wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
				intSykymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

				// ****************************************
				// ソートキーのクリア
				// ****************************************
				new_denno.clear();
				new_date.clear();
				new_time.clear();

				// 伝票番号を取得
				String ol_denno = updateRtn.setDenno(dbDenno, daoUpdate, "DENURI", wk_yymm);

				// ソートキーに追加
				new_denno.add(ol_denno);
				new_date.add(intSykymd);
				new_time.add(getItem.getNowtime());

				// ****************************************
				// DB更新 Head
				// ****************************************
				updateRuiskHead(ol_denno);

				// ****************************************
				// DB更新 Body
				// ****************************************
				updateRuiskBody(ol_denno);

			}

			// Commit
			CnPostgres.dataCommit(prgname);

			// AutoCommit ON
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {
			// RollBack
			CnPostgres.dataRollback(prgname);
			new_denno.clear();
			new_date.clear();
			new_time.clear();

			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			lbl_msg.setText(msg);
			sw_dbErr = true;
		} finally {
			dbCntrol.closeDB(prgname);
			dbDenno.closeDB(prgname);
			dbJhzanh.closeDB(prgname);
			dbJhzanb.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			dbToknam.closeDB(prgname);
			dbShonam.closeDB(prgname);
			dbShozan.closeDB(prgname);
			dbTantou.closeDB(prgname);			
			dbMeisyo.closeDB(prgname);
			daoSelect.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}

		// ========== ＰＤＦ出力 Dynamic 呼出処理 ==========
		if (!new_denno.isEmpty()) {
		StartPdfBox startPdfBox = new StartPdfBox(new_denno,new_date,new_time);
		Thread thread = new Thread(startPdfBox);
		thread.start();
		}

		// カーソルの復元
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	//***********************************************************
	// 受注残 Head 登録
	//***********************************************************
	private void insertJhzanHead(String lk_jhno, ArrayList<Integer> ary_kingak, ArrayList<Integer> ary_shzeikbn,
								 ArrayList<Integer> ary_shzeiritkbn) throws SQLException {

		// Computes the slip totals from the passed line lists with calcTax; getIntax goes to
		// jh_gokei and getOttax to jh_taxout.
		CnvItem cnvItem = new CnvItem();

		// ****************************************
		// 変数準備
		// ****************************************
		// 消費税計算
		int[] wk_zeirit = new int[2];
		wk_zeirit[0] = sav_zeirit;	// 消費税率
		wk_zeirit[1] = sav_zeirit1;	// 軽減消費税率

		gtTax = gtTax.calcTax(wk_zeirit,sav_zeikbn,sav_zeitmg,sav_zeirnd,
							  ary_kingak,ary_shzeikbn,ary_shzeiritkbn);

		int wk_intax =gtTax.getIntax();	// 内税
		int wk_ottax =gtTax.getOttax();	// 外税

		// ********************************************
		// Head Insert
		// ********************************************
		wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
		wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

		// 取引タイプ
		dbJhzanh.jh_trisyu = "J";
		// The stored kind is the slip-kind code minus 10; chkJhzan adds 10 back when the slip is
		// loaded.
		dbJhzanh.jh_trikbn = cnvItem.cnvInteger(txt_denkb.getText()).getRtnint() - 10;

		// 受注番号
		dbJhzanh.jh_jhno = lk_jhno;
		dbJhzanh.jh_taino = "";		// 対象受注番号
		dbJhzanh.jh_denno = "";		// 伝票番号

		// 売上日
		wk_yy = cnvItem.cnvInteger(txt_sykyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_sykmm.getText()).getRtnint();
		wk_dd = cnvItem.cnvInteger(txt_sykdd.getText()).getRtnint();
		dbJhzanh.jh_syuymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

		// 納品日
		wk_yy = cnvItem.cnvInteger(txt_nhnyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_nhnmm.getText()).getRtnint();
		wk_dd = cnvItem.cnvInteger(txt_nhndd.getText()).getRtnint();
		dbJhzanh.jh_nohymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

		// 処理年月日
		wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
		wk_dd = cnvItem.cnvInteger(txt_indd.getText()).getRtnint();
		// The processing date is the input date, while jh_syuymd and jh_nohymd hold the shipping
		// and delivery dates.
		dbJhzanh.jh_syrymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

		dbJhzanh.jh_denymd = 0;
		dbJhzanh.jh_torcod = cnvItem.cnvInteger(txt_tkcode.getText()).getRtnint();
		dbJhzanh.jh_tancod = cnvItem.cnvInteger(txt_tncode.getText()).getRtnint();
		dbJhzanh.jh_hsokbn = cnvItem.cnvInteger(txt_hscode.getText()).getRtnint();
		dbJhzanh.jh_unskbn = cnvItem.cnvInteger(txt_uscode.getText()).getRtnint();

		dbJhzanh.jh_tekiyo = cnvItem.cnvString(txt_tekiyo.getText()).getRtnstring();
		dbJhzanh.jh_zeirit = 0.0;
		dbJhzanh.jh_gokei = wk_intax;
		dbJhzanh.jh_taxout = wk_ottax;
		dbJhzanh.jh_wsno = cnvItem.cnvInteger(GyomCommon.wsno_name).getRtnint();

		dbJhzanh.jh_lstflg = 0;
		dbJhzanh.jh_uptflg = 0;
		dbJhzanh.jh_userid = GyomCommon.login_user;

		dbJhzanh.jh_addymd = getItem.getNowymd();
		dbJhzanh.jh_mdyymd = getItem.getNowymd();
		dbJhzanh.jh_mdytime = getItem.getNowtime();

		// 名寄せ先
		dbJhzanh.jh_noncod = cnvItem.cnvInteger(txt_nncode.getText()).getRtnint();
		dbJhzanh.jh_nonname = cnvItem.cnvString(txt_nnname.getText()).getRtnstring();
		// The honorific is stored as the selected item's text.
		dbJhzanh.jh_keisyo = cmb_nnkeisyo.getSelectedItem().toString();
		dbJhzanh.jh_nonpost = cnvItem.cnvString(txt_nnpost.getText()).getRtnstring();

		dbJhzanh.jh_nonaddr1 = cnvItem.cnvString(txt_nnaddr1.getText()).getRtnstring();
		dbJhzanh.jh_nonaddr2 = cnvItem.cnvString(txt_nnaddr2.getText()).getRtnstring();
		dbJhzanh.jh_tel = cnvItem.cnvString(txt_nntel.getText()).getRtnstring();
		dbJhzanh.jh_fax = cnvItem.cnvString(txt_nnfax.getText()).getRtnstring();

		dbJhzanh.jh_syzeitmg = sav_zeitmg;
		dbJhzanh.jh_tkzeikbn = sav_zeikbn;
		dbJhzanh.dataInsert(prgname);

		// Shows the written number and relabels the lookup button, so the screen shows which
		// remainder was created.
		btn_den.setText("受注番号");
		txt_denno.setText(lk_jhno);

	}
	//--------------------------------------------------------------------------
	//	 仕入元帳へ書き込み(明細単位)
	//--------------------------------------------------------------------------
	private void insertJhzanBody(String lk_jhno,int lk_ix,int lk_gyocnt) throws SQLException {
		//-------------------------------------------------------------
		//	数値処理クラスの生成
		//-------------------------------------------------------------
		CnvItem cnvItem = new CnvItem();
		wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
		wk_yymm = (2000+wk_yy) * 100 + wk_mm;
		dbJhzanb.jb_trisyu  = "J";
		dbJhzanb.jb_jhno    = lk_jhno;
		dbJhzanb.jb_jhgno   = lk_gyocnt;
		// Warehouse code looked up from the selected warehouse name.
		dbJhzanb.jb_soko    = hasCmbSokoName.get(cmb_soko.getSelectedItem());	//倉庫
		dbJhzanb.jb_shocod  = tb_shcode[lk_ix];		//商品コード
		dbJhzanb.jb_shonam  = tb_shname[lk_ix];		//商品名
		dbJhzanb.jb_ktban   = tb_ktban[lk_ix];
		dbJhzanb.jb_suryo   = tb_suryo[lk_ix];		//数量
		dbJhzanb.jb_tani    = tb_tani[lk_ix];		//単位
		dbJhzanb.jb_tanka   = tb_tanka[lk_ix];		//単価
		dbJhzanb.jb_outtan  = tb_outtan[lk_ix];		//外税単価
		dbJhzanb.jb_genka   = tb_genka[lk_ix];		//原価単価
		dbJhzanb.jb_kingak  = tb_kingak[lk_ix];		//明細金額
		dbJhzanb.jb_taxout  = tb_taxout[lk_ix];		//外税額
		dbJhzanb.jb_tax     = tb_tax[lk_ix];		//内税額
		dbJhzanb.jb_rieki   = tb_arari[lk_ix];		//売り上げ粗利
		dbJhzanb.jb_taxsubject1 = 0;		//外税対象計
		dbJhzanb.jb_taxamount1  = 0;		//外税金額計
		dbJhzanb.jb_taxsubject2 = 0;		//内税対象額
		dbJhzanb.jb_taxamount2  = 0;		//内税金額
		dbJhzanb.jb_shzeikbn    = tb_shzeikbn[lk_ix];		//商品消費税区分
		dbJhzanb.jb_shzeiritkbn = tb_shzeiritkbn[lk_ix];	//商品消費税率区分
		dbJhzanb.jb_zeirit      = tb_zeirit[lk_ix];			//商品消費税率
		dbJhzanb.jb_zaikbn  = tb_zaikbn[lk_ix];		//在庫区分
		dbJhzanb.jb_bikou   = tb_bikou[lk_ix];
		dbJhzanb.jb_ukno    = "";
		dbJhzanb.jb_symd    = 0;
		dbJhzanb.jb_sbflg   = 0;
		dbJhzanb.jb_slflg   = 0;
		dbJhzanb.jb_saflg   = 0;
		dbJhzanb.jb_uymd    = 0;
		dbJhzanb.jb_ubflg   = 0;
		dbJhzanb.jb_ulflg   = 0;
		dbJhzanb.jb_uaflg   = 0;
		dbJhzanb.jb_zymd    = 0;
		dbJhzanb.jb_zbflg   = 0;
		dbJhzanb.jb_zlflg   = 0;
		dbJhzanb.jb_zaflg   = 0;
		dbJhzanb.jb_userid  = GyomCommon.login_user;
		dbJhzanb.jb_addymd  = getItem.getNowymd();
		dbJhzanb.jb_mdyymd  = getItem.getNowymd();
		dbJhzanb.jb_mdytime = getItem.getNowtime();
		//--------------------------------------------------------------------------
		//	 仕入ファイルへの挿入
		//--------------------------------------------------------------------------
		dbJhzanb.dataInsert(prgname);
		//-------------------------------------------------------------------------
		//	ZANKOファイルの修正を行う(追加)
		//-------------------------------------------------------------------------
		if(tb_zaikbn[lk_ix]==0) {
			// Stock-managed lines (zaikbn 0) update the stock record through calcZaiko, using the
			// settings for the slip-kind code minus 10.
			int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());	//倉庫
			String wk_shocod = tb_shcode[lk_ix];		//商品コード
			Double wk_suryo  = Double.valueOf(tb_suryo[lk_ix]);		//数量
			int wk_kbn = hasCmbDenkName.get(cmb_denkb.getSelectedItem()) - 10;
			String[] updt_array = getKubun.getUpdateShozan(wk_kbn);
			kb_item[0] = updt_array[2];
			kb_item[1] = updt_array[3];
			kb_item[2] = updt_array[4];
			kb_item[3] = updt_array[5];
			kb_item[4] = updt_array[6];
			kb_item[5] = updt_array[7];
			kb_item[6] = updt_array[8];
			kb_item[7] = updt_array[9];
			kb_item[8] = updt_array[10];
			updateRtn.calcZaiko(dbShozan,daoUpdate,wk_soko,wk_shocod,wk_suryo,kb_item);
		}
	}
	//--------------------------------------------------------------------------
	//	 仕入元帳(外税)へ書き込み(明細単位)
	//--------------------------------------------------------------------------
	private void insertJhzanZei(String lk_jhno, ArrayList<Integer> ary_kingak,
			ArrayList<Integer> ary_arari, ArrayList<Integer> ary_shzeikbn,
			ArrayList<Integer> ary_shzeiritkbn) throws SQLException {
		//-------------------------------------------------------------
		//	数値処理クラスの生成
		//-------------------------------------------------------------
		CnvItem cnvItem = new CnvItem();
		//------------------------------------------------------------------------------------------------
		//	各伝票行の消費税実計算を行う
		//------------------------------------------------------------------------------------------------
		int[] wk_zeirit = new int[2];
		wk_zeirit[0] = sav_zeirit;
		wk_zeirit[1] = sav_zeirit1;
		gtTax = gtTax.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd,
							ary_kingak,ary_shzeikbn,ary_shzeiritkbn);
		//-------------------------------------------------------------------
		//	伝票合計の消費税額（内税・外税）が戻ってきた場合、その処理
		//-------------------------------------------------------------------
		int wk_intax = gtTax.getIntax();
		int wk_ottax = gtTax.getOttax();
		int wk_zeitai1 = gtTax.getOtsubject1();		//外税(税率1)の対象計
		int wk_zeikin1 = gtTax.getOtamount1();		//外税(税率1)の消費税計
		int wk_zeitai2 = gtTax.getOtsubject2();		//外税(税率2)の対象計
		int wk_zeikin2 = gtTax.getOtamount2();		//外税(税率2)の消費税計
		int wk_tax = gtTax.getTax();				//内税
		//------------------------------------------------------------------------------------------------
		//	 粗利の集計
		//------------------------------------------------------------------------------------------------
		int wk_arari = 0;
		// The slip's gross profit is the sum of the line profits.
		for(int i=0;i<ary_arari.size();i++) {
			wk_arari += ary_arari.get(i).intValue();
		}
		wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
		wk_yymm = (2000+wk_yy) * 100 + wk_mm;
		dbJhzanb.jb_trisyu  = "J";
		dbJhzanb.jb_jhno    = lk_jhno;
		dbJhzanb.jb_jhgno   = 99;
		dbJhzanb.jb_soko    = hasCmbSokoName.get(cmb_soko.getSelectedItem());	//倉庫
		dbJhzanb.jb_shocod  = "ZEI";		//商品コード
		dbJhzanb.jb_shonam  = "消費税";		//商品名
		dbJhzanb.jb_ktban   = "SYOHIZEI";
		dbJhzanb.jb_suryo   = 0.0;		//数量
		dbJhzanb.jb_tani    = " ";		//単位
		dbJhzanb.jb_tanka   = 0.0;		//単価
		dbJhzanb.jb_outtan  = 0.0;		//外税単価
		dbJhzanb.jb_genka   = 0.0;		//原価単価
		dbJhzanb.jb_kingak  = wk_intax;		//明細金額
		dbJhzanb.jb_taxout  = wk_ottax;		//外税額
		dbJhzanb.jb_tax     = wk_tax;		//内税額
		dbJhzanb.jb_rieki   = wk_arari;
		// Per-rate taxable amounts and tax from calcTax are stored, with the standard rate as rate
		// 1 and the reduced rate as rate 2.
		dbJhzanb.jb_taxsubject1 = wk_zeitai1;		//外税対象(税率1)
		dbJhzanb.jb_taxrit1     = sav_zeirit;		//外税率1
		dbJhzanb.jb_taxamount1  = wk_zeikin1;		//外税額(税率1)
		dbJhzanb.jb_taxsubject2 = wk_zeitai2;		//外税対象額(税率2)
		dbJhzanb.jb_taxrit2     = sav_zeirit1;		//外税率2
		dbJhzanb.jb_taxamount2  = wk_zeikin2;		//外税額(税率2)
		dbJhzanb.jb_shzeikbn    = 9; 	//商品消費税区分(合計明細)
		dbJhzanb.jb_shzeiritkbn = 0;	//商品消費税率区分
		dbJhzanb.jb_zeirit      = 0; 	//商品消費税率
		dbJhzanb.jb_zaikbn  = 0;		//在庫区分
		dbJhzanb.jb_bikou   = " ";
		dbJhzanb.jb_ukno    = " ";
		dbJhzanb.jb_symd    = 0;
		dbJhzanb.jb_sbflg   = 0;
		dbJhzanb.jb_slflg   = 0;
		dbJhzanb.jb_saflg   = 0;
		dbJhzanb.jb_uymd    = 0;
		dbJhzanb.jb_ubflg   = 0;
		dbJhzanb.jb_ulflg   = 0;
		dbJhzanb.jb_uaflg   = 0;
		dbJhzanb.jb_zymd    = 0;
		dbJhzanb.jb_zbflg   = 0;
		dbJhzanb.jb_zlflg   = 0;
		dbJhzanb.jb_zaflg   = 0;
		dbJhzanb.jb_userid  = GyomCommon.login_user;
		dbJhzanb.jb_addymd  = getItem.getNowymd();
		dbJhzanb.jb_mdyymd  = getItem.getNowymd();
		dbJhzanb.jb_mdytime = getItem.getNowtime();
		//--------------------------------------------------------------------------
		//	 仕入ファイルへの挿入
		//--------------------------------------------------------------------------
		dbJhzanb.dataInsert(prgname);
	}

	private void deleteJhzanHead() throws SQLException {
		//	SQL文字列へ埋め込むため引用符をエスケープする
		String wk_jhno = txt_denno.getText().replace("'", "''");
		//------------------------------------------------------------------------------------------------
		//	ＳＱＬビューを作成し、レコードの削除を行う
		//------------------------------------------------------------------------------------------------
		sqlQuery = "";
		sqlQuery += "DELETE FROM jhzan_h ";
		sqlQuery += "WHERE ";
		sqlQuery += "jh_trisyu = 'J' AND ";	//取引種類　--- (J)仕入
		sqlQuery += "jh_jhno = '" + wk_jhno + "'";
		// Removes the remainder header for the number shown in txt_denno.
		dbJhzanh.dataDelete(sqlQuery,prgname);
	}
	//	---/	伝票行テーブルファイルの削除処理
	private void deleteJhzanBody() throws SQLException {
		//	SQL文字列へ埋め込むため引用符をエスケープする
		String wk_jhno = txt_denno.getText().replace("'", "''");
		//------------------------------------------------------------------------------------------------
		//	ＳＱＬビューを作成し、読み込み及び更新処理を行う
		//------------------------------------------------------------------------------------------------
		sqlQuery = "";
		sqlQuery += "SELECT * FROM jhzan_b ";
		sqlQuery += "WHERE ";
		sqlQuery += "jb_trisyu = 'J' AND ";
		sqlQuery += "jb_jhno = '" + wk_jhno + "' ";
		sqlQuery += "ORDER BY jb_jhgno";
		// Before deleting, each body row's stock effect is undone: rows whose product master has
		// sh_zaikbn 0 call calcZaiko with the negated quantity, so a row of 5 is reversed with -5.
		dtJhzanb = dbJhzanb.readSequential(sqlQuery,prgname);
		while(dtJhzanb != null) {
			int   dt_soko   = dtJhzanb.getInt("jb_soko");		//倉庫
			String dt_shocod = dtJhzanb.getString("jb_shocod");
			double dt_suryo  = dtJhzanb.getDouble("jb_suryo");
			dtShonam = dbShonam.readRandom_code(dt_shocod,prgname);
			if((dtShonam != null)&&(dtShonam.getInt("sh_zaikbn")==0)) {
				dt_suryo = dt_suryo * -1;
				int wk_kbn = hasCmbDenkName.get(cmb_denkb.getSelectedItem()) - 10;
				String[] updt_array = getKubun.getUpdateShozan(wk_kbn);
				kb_item[0] = updt_array[2];
				kb_item[1] = updt_array[3];
				kb_item[2] = updt_array[4];
				kb_item[3] = updt_array[5];
				kb_item[4] = updt_array[6];
				kb_item[5] = updt_array[7];
				kb_item[6] = updt_array[8];
				kb_item[7] = updt_array[9];
				kb_item[8] = updt_array[10];
				updateRtn.calcZaiko(dbShozan,daoUpdate,dt_soko,dt_shocod,dt_suryo,kb_item);
			}
			dtJhzanb = dbJhzanb.readNext();
		}
		//------------------------------------------------------------------------------------------------
		//	ＳＱＬビューを作成し、レコードの削除を行う
		//------------------------------------------------------------------------------------------------
		sqlQuery = "";
		sqlQuery += "DELETE FROM jhzan_b ";
		sqlQuery += "WHERE ";
		sqlQuery += "jb_trisyu = 'J' AND ";
		sqlQuery += "jb_jhno = '" + wk_jhno + "'";
		dbJhzanh.dataDelete(sqlQuery,prgname);
	}

	private void insertRuiskHead(String lnk_denno, ArrayList<Integer> ary_kingak,
			ArrayList<Integer> ary_shzeikbn,ArrayList<Integer> ary_shzeiritkbn) throws SQLException{
		String wk_denno = lnk_denno;
		//------------------------------------------------------------------------------------------------
		//	数値処理クラスの生成
		//------------------------------------------------------------------------------------------------
		CnvItem cnvItem = new CnvItem();
		//------------------------------------------------------------------------------------------------
		//	各伝票行の消費税実計算を行う
		//------------------------------------------------------------------------------------------------
		int[] wk_zeirit = new int[2];
		wk_zeirit[0] = sav_zeirit;
		wk_zeirit[1] = sav_zeirit1;
		gtTax = gtTax.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd,
							ary_kingak,ary_shzeikbn,ary_shzeiritkbn);
		//-------------------------------------------------------------------
		//	伝票合計の消費税額（内税・外税）が戻ってきた場合、その処理
		//-------------------------------------------------------------------
		int wk_intax = gtTax.getIntax();
		int wk_ottax = gtTax.getOttax();
		wk_yy = cnvItem.cnvInteger(txt_sykyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_sykmm.getText()).getRtnint();
		wk_yymm = (2000+wk_yy) * 100 + wk_mm;
		// Sales headers use type U and store the full slip-kind code.
		dbRuiskh.rh_trisyu    = "U";
		dbRuiskh.rh_trikbn    = cnvItem.cnvInteger(txt_denkb.getText()).getRtnint();
		dbRuiskh.rh_denno     = wk_denno;
		dbRuiskh.rh_taino     = "";
		dbRuiskh.rh_jhno      = "";
		dbRuiskh.rh_sirden    = "";
		wk_yy = cnvItem.cnvInteger(txt_sykyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_sykmm.getText()).getRtnint();
		wk_dd = cnvItem.cnvInteger(txt_sykdd.getText()).getRtnint();
		dbRuiskh.rh_syuymd    = (2000+wk_yy)*10000+wk_mm*100+wk_dd;
		wk_yy = cnvItem.cnvInteger(txt_nhnyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_nhnmm.getText()).getRtnint();
		wk_dd = cnvItem.cnvInteger(txt_nhndd.getText()).getRtnint();
		dbRuiskh.rh_nohymd    = (2000+wk_yy)*10000+wk_mm*100+wk_dd;
		wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
		wk_dd = cnvItem.cnvInteger(txt_indd.getText()).getRtnint();
		dbRuiskh.rh_syrymd    = (2000+wk_yy)*10000+wk_mm*100+wk_dd;
		dbRuiskh.rh_denymd    = 0;
		dbRuiskh.rh_torcod    = cnvItem.cnvInteger(txt_tkcode.getText()).getRtnint();
		dbRuiskh.rh_tancod    = cnvItem.cnvInteger(txt_tncode.getText()).getRtnint();
		dbRuiskh.rh_hsokbn    = cnvItem.cnvInteger(txt_hscode.getText()).getRtnint();
		dbRuiskh.rh_unskbn    = cnvItem.cnvInteger(txt_uscode.getText()).getRtnint();
		dbRuiskh.rh_tekiyo    = cnvItem.cnvString(txt_tekiyo.getText()).getRtnstring();
		dbRuiskh.rh_zeirit    = 0.0;
		dbRuiskh.rh_gokei     = wk_intax;
		dbRuiskh.rh_taxout    = wk_ottax;
		dbRuiskh.rh_wsno      = cnvItem.cnvInteger(GyomCommon.wsno_name).getRtnint();
		dbRuiskh.rh_lstflg    = 0;
		dbRuiskh.rh_rptflg    = 0;	//返品・値引・返品値引区分
		dbRuiskh.rh_userid    = GyomCommon.login_user;
		dbRuiskh.rh_addymd    = getItem.getNowymd();
		dbRuiskh.rh_mdyymd    = getItem.getNowymd();
		dbRuiskh.rh_mdytime   = getItem.getNowtime();
		dbRuiskh.rh_noncod    = cnvItem.cnvInteger(txt_nncode.getText()).getRtnint();
		dbRuiskh.rh_nonname   = cnvItem.cnvString(txt_nnname.getText()).getRtnstring();
		dbRuiskh.rh_keisyo    = cmb_nnkeisyo.getSelectedItem().toString();
		dbRuiskh.rh_nonpost   = cnvItem.cnvString(txt_nnpost.getText()).getRtnstring();
		dbRuiskh.rh_nonaddr1  = cnvItem.cnvString(txt_nnaddr1.getText()).getRtnstring();
		dbRuiskh.rh_nonaddr2  = cnvItem.cnvString(txt_nnaddr2.getText()).getRtnstring();
		dbRuiskh.rh_tel       = cnvItem.cnvString(txt_nntel.getText()).getRtnstring();
		dbRuiskh.rh_fax       = cnvItem.cnvString(txt_nnfax.getText()).getRtnstring();
		dbRuiskh.rh_syzeitmg  = sav_zeitmg;		// 消費税転嫁
		dbRuiskh.rh_tkzeikbn  = sav_zeikbn;		// 課税区分
		dbRuiskh.dataInsert(prgname);
		//伝票番号をセットして処理を抜ける
		btn_den.setText("伝票番号");
		txt_denno.setText(wk_denno);
	}

    ////////////////////////////////////////////////////////////////////////////
	/**
	 * 明細データを納品台帳(ruisk_b)へ追加書込します<br>
	 * @param String 伝票番号(業務日付yymm+自動採番)
	 * @param int 行番号
	 * @parm int 明細件数
	 */
    ////////////////////////////////////////////////////////////////////////////
    private void insertRuiskBody(String lnk_denno,int lnk_ix,int lnk_gyocnt) throws SQLException{

    	CnvItem cnvItem = new CnvItem();

        wk_yy = cnvItem.cnvInteger(txt_sykyy.getText()).getRtnint();
    	wk_mm = cnvItem.cnvInteger(txt_sykmm.getText()).getRtnint();
    	wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

        dbRuiskb.rb_trisyu	= "U";
        dbRuiskb.rb_trikbn	= cnvItem.cnvInteger(txt_denkb.getText()).getRtnint();
        dbRuiskb.rb_denno	= lnk_denno;
        dbRuiskb.rb_dengno	= lnk_gyocnt;
        dbRuiskb.rb_soko	= hasCmbSokoName.get(cmb_soko.getSelectedItem()).intValue();
        dbRuiskb.rb_shocod	= tb_shcode[lnk_ix];
        dbRuiskb.rb_shonam = tb_shname[lnk_ix];
        dbRuiskb.rb_ktban = tb_ktban[lnk_ix];
        dbRuiskb.rb_suryo = tb_suryo[lnk_ix];
        dbRuiskb.rb_tani =  tb_tani[lnk_ix];
        dbRuiskb.rb_tanka = tb_tanka[lnk_ix];
        dbRuiskb.rb_outtan = tb_outtan[lnk_ix];
        dbRuiskb.rb_genka = tb_genka[lnk_ix];
        dbRuiskb.rb_kingak = tb_kingak[lnk_ix];
        dbRuiskb.rb_taxout = tb_taxout[lnk_ix];
        dbRuiskb.rb_tax = tb_tax[lnk_ix];
        dbRuiskb.rb_rieki = tb_arari[lnk_ix];

        dbRuiskb.rb_taxsubject1 = 0;
        dbRuiskb.rb_taxrit1 = 0;
        dbRuiskb.rb_taxamount1 = 0;

        dbRuiskb.rb_taxsubject2 = 0;
        dbRuiskb.rb_taxrit2 = 0;
        dbRuiskb.rb_taxamount2 = 0;

        dbRuiskb.rb_shzeikbn = 9;
        dbRuiskb.rb_shzeikbn = tb_shzeikbn[lnk_ix];
        dbRuiskb.rb_shzeiritkbn = tb_shzeiritkbn[lnk_ix];
        dbRuiskb.rb_zeirit = tb_zeirit[lnk_ix];

        dbRuiskb.rb_bikou = tb_bikou[lnk_ix];
        dbRuiskb.rb_jhno = "";
        dbRuiskb.rb_jhgno = 0;
        dbRuiskb.rb_symd = 0;
        dbRuiskb.rb_sbflg = 0;
        dbRuiskb.rb_slflg = 0;
        dbRuiskb.rb_saflg = 0;
        dbRuiskb.rb_uymd = 0;
        dbRuiskb.rb_ubflg = 0;
        dbRuiskb.rb_ulflg = 0;
        dbRuiskb.rb_uaflg = 0;
        dbRuiskb.rb_zymd = 0;
        dbRuiskb.rb_zbflg = 0;
        dbRuiskb.rb_zlflg = 0;
        dbRuiskb.rb_zaflg = 0;
        dbRuiskb.rb_userid = GyomCommon.login_user;
        dbRuiskb.rb_addymd = getItem.getNowymd();
        dbRuiskb.rb_mdyymd = getItem.getNowymd();
        dbRuiskb.rb_mdytime = getItem.getNowtime();
        dbRuiskb.dataInsert(prgname);


        // Stock updates here use the full slip-kind code, not the code minus 10 used for order
        // remainders.
        if(tb_zaikbn[lnk_ix] == 0){
        	/* 数量の更新処理を行う */
            int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem()).intValue();
        	String wk_shocod = tb_shcode[lnk_ix];
        	Double wk_suryo = tb_suryo[lnk_ix];
        	int wk_kbn =hasCmbDenkName.get(cmb_denkb.getSelectedItem()).intValue();
        	String[] updt_array = getKubun.getUpdateShozan(wk_kbn);
        	kb_item[0] = updt_array[2]; //wk_rg
                kb_item[1] = updt_array[3]; //wk_rb
                kb_item[2] = updt_array[4]; //wk_rl
                kb_item[3] = updt_array[5]; //wk_ri
                kb_item[4] = updt_array[6]; //wk_cg
                kb_item[5] = updt_array[7]; //wk_cb
                kb_item[6] = updt_array[8]; //wk_cl
                kb_item[7] = updt_array[9]; //wk_ci
                kb_item[8] = updt_array[10];//wk_id

        	updateRtn.calcZaiko(dbShozan,daoUpdate,wk_soko,wk_shocod,wk_suryo,kb_item);

        }
    }

    ////////////////////////////////////////////////////////////////////////////
	/**
	 * 納品台帳(ruisk_b)へ消費税の明細を書込します<br>
	 * @param String 伝票番号(業務日付yymm+自動採番)
	 * @param ArrayList 金額
	 * @parm ArrayList 粗利
	 * @parm ArrayList 消費税取扱区分
	 * @parm ArrayList 消費税率区分
	 */
    ////////////////////////////////////////////////////////////////////////////
    private void insertRuiskZei(String lnk_denno,ArrayList<Integer> ary_kingak,
    							ArrayList<Integer> ary_arari,ArrayList<Integer> ary_shzeikbn,
    							ArrayList<Integer> ary_shzeiritkbn) throws SQLException{

    	int[] wk_zeirit = new int[2];
    	wk_zeirit[0]= sav_zeirit;
    	wk_zeirit[1]= sav_zeirit1;

        gtTax = gtTax.calcTax(wk_zeirit,
                 sav_zeikbn ,sav_zeitmg ,sav_zeirnd ,
                ary_kingak ,ary_shzeikbn ,ary_shzeiritkbn);

		int wk_intax = gtTax.getIntax();
		int wk_ottax = gtTax.getOttax();
		int wk_ottai1 = gtTax.getOtsubject1();
		int wk_otkin1 = gtTax.getOtamount1();
		int wk_ottai2 = gtTax.getOtsubject2();
		int wk_otkin2 = gtTax.getOtamount2();
		int wk_tax = gtTax.getTax();
		int wk_arari = 0;
		for(int i = 0; i < ary_arari.size(); i++){
			wk_arari += ary_arari.get(i).intValue();
		}

    	CnvItem cnvItem = new CnvItem();

        wk_yy = cnvItem.cnvInteger(txt_sykyy.getText()).getRtnint();
    	wk_mm = cnvItem.cnvInteger(txt_sykmm.getText()).getRtnint();
    	wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

        dbRuiskb.rb_trisyu	= "U";
        dbRuiskb.rb_trikbn	= cnvItem.cnvInteger(txt_denkb.getText()).getRtnint();
        dbRuiskb.rb_denno	= lnk_denno;
        dbRuiskb.rb_dengno	= 99;
        dbRuiskb.rb_soko	= hasCmbSokoName.get(cmb_soko.getSelectedItem()).intValue();
        dbRuiskb.rb_shocod	= "ZEI";
        dbRuiskb.rb_shonam = "消費税";
        dbRuiskb.rb_ktban = "SYOHIZEI";
        dbRuiskb.rb_suryo = 0;
        dbRuiskb.rb_tani =  " ";
        dbRuiskb.rb_tanka = 0;
        dbRuiskb.rb_outtan = 0;
        dbRuiskb.rb_genka = 0;
        dbRuiskb.rb_kingak = wk_intax;
        dbRuiskb.rb_taxout = wk_ottax;
        dbRuiskb.rb_tax = wk_tax;
        dbRuiskb.rb_rieki = wk_arari;

        dbRuiskb.rb_taxsubject1 = wk_ottai1;
        dbRuiskb.rb_taxrit1 = sav_zeirit;
        dbRuiskb.rb_taxamount1 = wk_otkin1;

        dbRuiskb.rb_taxsubject2 = wk_ottai2;
        dbRuiskb.rb_taxrit2 = sav_zeirit1;
        dbRuiskb.rb_taxamount2 = wk_otkin2;

        dbRuiskb.rb_shzeikbn = 9;
        dbRuiskb.rb_shzeiritkbn = 0;
        dbRuiskb.rb_zeirit = 0;

        dbRuiskb.rb_bikou = " ";
        dbRuiskb.rb_jhno = "";
        dbRuiskb.rb_jhgno = 0;
        dbRuiskb.rb_symd = 0;
        dbRuiskb.rb_sbflg = 0;
        dbRuiskb.rb_slflg = 0;
        dbRuiskb.rb_saflg = 0;
        dbRuiskb.rb_uymd = 0;
        dbRuiskb.rb_ubflg = 0;
        dbRuiskb.rb_ulflg = 0;
        dbRuiskb.rb_uaflg = 0;
        dbRuiskb.rb_zymd = 0;
        dbRuiskb.rb_zbflg = 0;
        dbRuiskb.rb_zlflg = 0;
        dbRuiskb.rb_zaflg = 0;
        dbRuiskb.rb_userid = GyomCommon.login_user;
        dbRuiskb.rb_addymd = getItem.getNowymd();
        dbRuiskb.rb_mdyymd = getItem.getNowymd();
        dbRuiskb.rb_mdytime = getItem.getNowtime();
        dbRuiskb.dataInsert(prgname);
    }

    ////////////////////////////////////////////////////////////////////////////
	/**
	 * 検索データを納品台帳(ruisk_h)へ書込します<br>
	 * @param String 新しい伝票番号
	 * @return sv_denno サマリーデータの伝票番号
	 */
    ////////////////////////////////////////////////////////////////////////////
    private int updateRuiskHead(String new_denno)throws SQLException{

    	int sv_denno = 0;
    	String old_denno = txt_denno.getText();

		// Reads the header being corrected, using the number still shown in txt_denno.
		dtSelect = dbRuiskh.readRandom_uri(old_denno,prgname);
		if(dtSelect != null){
	    	dbRuiskh.rh_trisyu = dtSelect.getString("rh_trisyu");
	    	dbRuiskh.rh_trikbn = dtSelect.getInt("rh_trikbn");
	    	// The copy goes under the new number with rh_taino pointing to the old one and its
	    	// amounts negated, so the two slips cancel each other; its processing date becomes
	    	// today.
	    	dbRuiskh.rh_denno = new_denno;
	    	dbRuiskh.rh_taino = old_denno;
	    	dbRuiskh.rh_jhno = dtSelect.getString("rh_jhno");
	    	dbRuiskh.rh_sirden = " ";
	    	dbRuiskh.rh_syuymd = dtSelect.getInt("rh_syuymd");
	    	dbRuiskh.rh_nohymd = dtSelect.getInt("rh_nohymd");
	    	dbRuiskh.rh_syrymd = getItem.getNowymd();
	    	dbRuiskh.rh_denymd = 0;
	    	dbRuiskh.rh_torcod = dtSelect.getInt("rh_torcod");
	    	dbRuiskh.rh_tancod = dtSelect.getInt("rh_tancod");
	    	dbRuiskh.rh_hsokbn = dtSelect.getInt("rh_hsokbn");
	    	dbRuiskh.rh_unskbn = dtSelect.getInt("rh_unskbn");
	    	dbRuiskh.rh_tekiyo = dtSelect.getString("rh_tekiyo");
	    	dbRuiskh.rh_zeirit = dtSelect.getDouble("rh_zeirit");
	    	dbRuiskh.rh_gokei = dtSelect.getInt("rh_gokei") * -1;
	    	dbRuiskh.rh_taxout = dtSelect.getInt("rh_taxout") * -1;
	    	dbRuiskh.rh_wsno = dtSelect.getInt("rh_wsno");
	    	dbRuiskh.rh_lstflg = dtSelect.getInt("rh_lstflg");
	    	dbRuiskh.rh_rptflg = dtSelect.getInt("rh_rptflg");
	    	dbRuiskh.rh_userid = GyomCommon.login_user;
	    	dbRuiskh.rh_addymd = getItem.getNowymd();
	    	dbRuiskh.rh_mdyymd = getItem.getNowymd();
	    	dbRuiskh.rh_mdytime = getItem.getNowtime();
	    	dbRuiskh.rh_noncod = dtSelect.getInt("rh_noncod");
	    	dbRuiskh.rh_nonname = dtSelect.getString("rh_nonname");
	    	dbRuiskh.rh_keisyo = cmb_nnkeisyo.getSelectedItem().toString();
	    	dbRuiskh.rh_nonpost = dtSelect.getString("rh_nonpost");
	    	dbRuiskh.rh_nonaddr1 = dtSelect.getString("rh_nonaddr1");
	    	dbRuiskh.rh_nonaddr2 = dtSelect.getString("rh_nonaddr2");
	    	dbRuiskh.rh_tel = dtSelect.getString("rh_tel");
	    	dbRuiskh.rh_fax = dtSelect.getString("rh_fax");
	    	dbRuiskh.rh_syzeitmg = sav_zeitmg;
	    	dbRuiskh.rh_tkzeikbn = sav_zeikbn;

	    	dbRuiskh.dataInsert(prgname);
		}

		// The old header then gets the new number in rh_taino, and from then on chkRuisk refuses
		// it.
		sqlQuery = "";
		sqlQuery += "UPDATE ruisk_h SET ";

		/* シングルクォートをエスケープして埋め込む */
		sqlQuery += "rh_taino = '" + new_denno.replace("'", "''") + "' ";
		sqlQuery += "WHERE ";
		sqlQuery += "rh_trisyu = 'U' AND ";
		sqlQuery += "rh_denno = '" + old_denno.replace("'", "''") + "'";

		dbRuiskh.dataUpdate(sqlQuery, prgname);

    	return sv_denno;
    }

    ////////////////////////////////////////////////////////////////////////////
	/**
	 * 伝票番号を基に納品台帳(ruisk_b)へ書込します<br>
	 */
    ////////////////////////////////////////////////////////////////////////////
    private void updateRuiskBody(String new_denno)throws SQLException{

    	String old_denno = txt_denno.getText();
		sqlQuery = "";

    	sqlQuery += "SELECT * FROM ruisk_b ";
    	sqlQuery += "WHERE ";
    	sqlQuery += "rb_trisyu = 'U' AND ";
    	/* シングルクォートをエスケープして埋め込む */
    	sqlQuery += "rb_denno = '" + old_denno.replace("'", "''") + "' ";
    	sqlQuery += "ORDER BY rb_dengno";

		// Copies every body row of the old slip, including the line-99 totals row, under the new
		// number. Quantity, amounts, profit and the per-rate tax values are negated; rates and
		// classes are kept.
		dtSelect = daoSelect.readSequential(sqlQuery, prgname);

		while(dtSelect != null){

	    	dbRuiskb.rb_trisyu = dtSelect.getString("rb_trisyu");
	    	dbRuiskb.rb_trikbn = dtSelect.getInt("rb_trikbn");
	    	dbRuiskb.rb_denno = new_denno;
	    	dbRuiskb.rb_dengno = dtSelect.getInt("rb_dengno");
	    	dbRuiskb.rb_soko = dtSelect.getInt("rb_soko");
	    	dbRuiskb.rb_shocod = dtSelect.getString("rb_shocod");
	    	dbRuiskb.rb_shonam = dtSelect.getString("rb_shonam");
	    	dbRuiskb.rb_ktban = dtSelect.getString("rb_ktban");
	    	dbRuiskb.rb_suryo = dtSelect.getDouble("rb_suryo") * -1;
	    	dbRuiskb.rb_tani = dtSelect.getString("rb_tani");
	    	dbRuiskb.rb_tanka = dtSelect.getDouble("rb_tanka");
	    	dbRuiskb.rb_outtan = dtSelect.getDouble("rb_outtan");
	    	dbRuiskb.rb_genka = dtSelect.getDouble("rb_genka");
	    	dbRuiskb.rb_kingak = dtSelect.getInt("rb_kingak") * -1;
	    	dbRuiskb.rb_taxout = dtSelect.getInt("rb_taxout") * -1;
	    	dbRuiskb.rb_tax = dtSelect.getInt("rb_tax") * -1;
	    	dbRuiskb.rb_rieki = dtSelect.getInt("rb_rieki") * -1;
	    	dbRuiskb.rb_taxsubject1 = dtSelect.getInt("rb_taxsubject1") * -1;
	    	dbRuiskb.rb_taxrit1 = dtSelect.getInt("rb_taxrit1");
	    	dbRuiskb.rb_taxamount1 = dtSelect.getInt("rb_taxamount1") * -1;
	    	dbRuiskb.rb_taxsubject2 = dtSelect.getInt("rb_taxsubject2") * -1;
	    	dbRuiskb.rb_taxrit2 = dtSelect.getInt("rb_taxrit2");
	    	dbRuiskb.rb_taxamount2 = dtSelect.getInt("rb_taxamount2") * -1;

	    	dbRuiskb.rb_shzeikbn = dtSelect.getInt("rb_shzeikbn");
            dbRuiskb.rb_shzeiritkbn = dtSelect.getInt("rb_shzeiritkbn");
            dbRuiskb.rb_zeirit = dtSelect.getInt("rb_zeirit");
	    	dbRuiskb.rb_bikou = " ";
	    	dbRuiskb.rb_jhno = "";
	    	dbRuiskb.rb_jhgno = 0;
	    	dbRuiskb.rb_symd = 0;
	    	dbRuiskb.rb_sbflg = 0;
	    	dbRuiskb.rb_slflg = 0;
	    	dbRuiskb.rb_saflg = 0;
	    	dbRuiskb.rb_uymd = 0;
	    	dbRuiskb.rb_ubflg = 0;
	    	dbRuiskb.rb_ulflg = 0;
	    	dbRuiskb.rb_uaflg = 0;
	    	dbRuiskb.rb_zymd = 0;
	    	dbRuiskb.rb_zbflg = 0;
	    	dbRuiskb.rb_zlflg = 0;
	    	dbRuiskb.rb_zaflg = 0;
	    	dbRuiskb.rb_userid = GyomCommon.login_user;
	    	dbRuiskb.rb_addymd = getItem.getNowymd();
	    	dbRuiskb.rb_mdyymd = getItem.getNowymd();
	    	dbRuiskb.rb_mdytime = getItem.getNowtime();

	    	dbRuiskb.dataInsert(prgname);

	    	/* 数量の更新処理を行う */
            int wk_soko = dtSelect.getInt("rb_soko");
        	String wk_shocod = dtSelect.getString("rb_shocod");
        	// The stock change is reversed with the negated quantity for rows whose product master
        	// has sh_zaikbn 0; rows without a product record update no stock.
        	double wk_suryo = dtSelect.getDouble("rb_suryo") * -1;

        	/* 複製元が在庫を含むか確認する */
        	dtShonam = dbShonam.readRandom_code(wk_shocod,prgname);
        	if(dtShonam != null && dtShonam.getInt("sh_zaikbn") == 0){
        		int wk_kbn =hasCmbDenkName.get(cmb_denkb.getSelectedItem()).intValue();
        		String[] updt_array = getKubun.getUpdateShozan(wk_kbn);
                kb_item[0] = updt_array[2]; //wk_rg
                kb_item[1] = updt_array[3]; //wk_rb
                kb_item[2] = updt_array[4]; //wk_rl
                kb_item[3] = updt_array[5]; //wk_ri
                kb_item[4] = updt_array[6]; //wk_cg
                kb_item[5] = updt_array[7]; //wk_cb
                kb_item[6] = updt_array[8]; //wk_cl
                kb_item[7] = updt_array[9]; //wk_ci
                kb_item[8] = updt_array[10];//wk_id

                updateRtn.calcZaiko(dbShozan,daoUpdate,wk_soko,wk_shocod,wk_suryo,kb_item);
        	}

	    	dtSelect = daoSelect.readNext();
		}
    }
	// ************************************************* PDFBox ダイナミック呼出 *************************************************
    ////////////////////////////////////////////////////////////////////////////
	/**
	 * PDF印刷処理クラス
	 * Gyom1011PDFの作成
	 *
	 */
    ////////////////////////////////////////////////////////////////////////////
    class StartPdfBox implements Runnable{

    	/**
    	 * Lists handed to the printer; the constructor fills them.
    	 */
    	ArrayList<String> prt_denno = new ArrayList<String>();
    	ArrayList<Integer> prt_date = new ArrayList<Integer>();
    	ArrayList<Integer> prt_time = new ArrayList<Integer>();

    	////////////////////////////////////////////////////////////////////////////
    	/**
    	 * PDF印刷処理の生成
    	 *
    	 * @param ArrayList 伝票番号
    	 * @param ArrayList 日付
    	 * @param ArrayList 時刻
    	 * Keeps copies of the caller's lists.
    	 */
    	////////////////////////////////////////////////////////////////////////////
    	public StartPdfBox(
    			ArrayList<String> prt_denno,
    			ArrayList<Integer> prt_date,
    			ArrayList<Integer> prt_time){

    		this.prt_denno = new ArrayList<String>(prt_denno);
    		this.prt_date = new ArrayList<Integer>(prt_date);
    		this.prt_time = new ArrayList<Integer>(prt_time);
    	}

    	////////////////////////////////////////////////////////////////////////////
    	/**
    	 *
    	 * PDF印刷を実行します
    	 *
    	 */
    	////////////////////////////////////////////////////////////////////////////
		@Override
		public void run(){

	    	// Runs on the worker thread. dataPrint receives the slip numbers with their dates and
	    	// times in matching positions.
	    	gyom1011PDF.dataPrint(prt_denno,prt_date,prt_time);

		}
    }
}
