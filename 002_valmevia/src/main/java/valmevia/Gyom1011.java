package valmevia;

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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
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
import javax.swing.UIManager;

import subroutine.CalcRtn;
import subroutine.EdtItem;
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
 * Entry dialog with a header, five detail rows and totals. Its state moves through input groups
 * named by grp, starting at "G01".
 */
public class Gyom1011 extends JDialog {

	private static final long serialVersionUID = 1L;

	private String prgname = "Gyom1011";
	private JDialog dialog = null;
	private Container c = null;
	private String sqlQuery = null;
	private String grp = null;
	private String itemName = null;

	private int sv_lcnt = 0;
	/**
	 * Static, so it is shared by every instance. It holds the detail row (0 to 4) that the product
	 * and unit-price lookups write back into.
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
	 * Static, so a second instance of this dialog would replace the field that the first one
	 * refers to.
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
	 * All txt_ and tb_ row arrays run in parallel with five entries, and one index is one detail
	 * row. Any row index used with them must stay within 0 to 4.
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

	private JTextField [] txt_shzeikbn = new JTextField [5];
	private JTextField [] txt_shzeiritkbn = new JTextField [5];
	private JTextField [] txt_zeirit = new JTextField [5];
	private JTextField [] txt_taxout = new JTextField [5];
	private JTextField [] txt_tax = new JTextField [5];

	private JTextField [] txt_outtan = new JTextField [5];
	private JTextField [] txt_genka = new JTextField [5];
	private JTextField [] txt_arari = new JTextField [5];
	private JTextField txt_hnbtan = null;
	private JTextField txt_uritan = null;
	private JTextField txt_gentan = null;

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

	private int sav_zeitmg = 0;
	private int sav_zeirnd = 0;
	private int sav_zeikbn = 0;
	private int sav_tknisu = 0;
	private int sav_nnnisu = 0;
	private String sav_nonyu = "";
	private String sav_calc = "";
	private String sav_dsptan = "";
	private String sav_jhkbn = "";
	private String sav_hso = "";

	private int sav_nisu = 0;
	private int sav_tancod = 0;
	private int sav_nntkcode;

	private int sav_chkgyo = 0;
	private int sav_chklne = 0;

	/**
	 * These mirror the five detail rows as numbers and strings. Each entry lines up with the txt_
	 * field of the same name and index.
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

	private boolean swToknam = false;
	private int ol_tkcode = 0;

	private boolean swNonnam = false;
	private int ol_nncode = 0;

	private boolean [] swShonam = new boolean [5];
	private String [] ol_shcode = new String [5];

	private String [] kb_item = new String [9];

	private int wk_ymd = 0;
	private int wk_yymm = 0;
	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;

	/**
	 * Header values kept for the 同一 button. An empty same_tkcode means there is nothing to copy.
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

	ArrayList<String> new_denno = new ArrayList<String>();
	ArrayList<Integer> new_date = new ArrayList<Integer>();
	ArrayList<Integer> new_time = new ArrayList<Integer>();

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

	private Gyom1011PDFBox gyom1011PDF = new Gyom1011PDFBox();

	/**
	 * Each combo keeps two tables, one from Integer to String and one from String to Integer, so
	 * lookups work in both directions.
	 */
	private Hashtable<Integer,String> hasCmbDenkCode =
			new Hashtable<Integer,String>();
	private Hashtable<String,Integer> hasCmbDenkName =
			new Hashtable<String,Integer>();
	private Hashtable<Integer,String> hasCmbSokoCode =
			new Hashtable<Integer,String>();
	private Hashtable<String,Integer> hasCmbSokoName =
			new Hashtable<String,Integer>();
	private Vector<String> vecCmbSokoName = new Vector<String>();

	private Hashtable<Integer,String> hasCmbUnsoCode =
			new Hashtable<Integer,String>();
	private Hashtable<String,Integer> hasCmbUnsoName =
			new Hashtable<String,Integer>();

	//	*****************************************************************
	//	*				CONSTRUCTOR								*
	//	*****************************************************************
	public Gyom1011(
			JDialog f, String title, boolean model) {
		super(f, title, model);

		//	Instance
		dialog = this;

		//	Get Look and Feel
		SetLook setLook = new SetLook();
		setLook.setLook(
				GyomCommon.look_feel, GyomCommon.os_name);

		//	Get Size
		size = new GetWindowSize();
		// The base 850x690 size goes through calcSize with the OS name, so the final size can
		// differ by platform.
		int [] dimension = size.calcSize(
				GyomCommon.os_name, 850, 690);
		setSize(dimension[0],dimension[1]);

		//	Get Center
		setLocationRelativeTo(null);

		//	Create Panel
		c = getContentPane();
		c.setBackground(new Color(240, 255, 255));
		// With no layout manager, every component is placed by its own setBounds call.
		c.setLayout(null);

		// Fields are cleared before setItem builds the components. itemName starts empty so no
		// earlier button is taken as the current one.
		this.initClear();
		this.itemName = "";
		this.setItem();

		//	納品書用ロゴがないときは入力不可
		if (this.chkImage() != 0) {
			lbl_msg.setText("納品書用ロゴが存在しません");
			this.lockAll();
			btn_end.setEnabled(true);
		} else {
					// Input starts at group G01.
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
			// Buttons are kept out of keyboard focus, so Enter and Tab move between the entry
			// fields.
			btn_end.setFocusable(false);
			btn_end.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The dialog is hidden first and then its window resources are released.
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
					itemName = "btnden";
					// Index 1 opens the order inquiry. Any other index opens the sales inquiry.
					// Both hand back their result through the static jhno field.
					if (cmb_jukbn.getSelectedIndex() == 1) {
						//	ﾓｰﾀﾞﾙ表示
						new Gyom0310INQ(
								dialog, "受注照会(Gyom0310INQ)", true);
						//	取込データを代入
						txt_denno.setText(Gyom0310INQ.jhno);
						// Focus goes back to the slip number field so its own handling runs on the
						// returned value.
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
					// The header is filled from the same_ values first, then input moves on to
					// group G11.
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
					// The delivery-destination lookup needs a customer code. An empty field
					// returns here so parseInt is never given an empty string. Text that is not a
					// number would still throw.
					if (txt_tkcode.getText().length() == 0) {return;}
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
					// The row is captured before the modal opens, so the result goes to the row
					// that was current at the click, even if lcnt changes while the inquiry is
					// open.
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
					// The row is captured as for the product lookup. lcnt and sv_lcnt are equal
					// when the lookup is opened, so it sees the same row the result is written to.
					sv_lcnt = lcnt;
					// Modal
					new Gyom1438(
							dialog,
							"売上単価照会(Gyom1438)",
							true, "Gyom1011",
							txt_tkcode.getText(),
							txt_shcode[lcnt].getText());
					// The price read from Gyom1438 is formatted through edtRtn with
					// GyomCommon.pnt_tan before it goes into the row's unit price field.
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
					// This opens the stock inquiry as a modal dialog. Nothing is read back from
					// it.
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
					// Cancel works on the current group, so the same button gives different
					// results at different stages of input.
					cancelRtn(grp);
				}
			});
			// Pressing Enter while the button has focus does the same as a click.
			btn_can.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						itemName = "btncan";
						cancelRtn(grp);
					}
				}
			});
			btn_can.addFocusListener(new FocusAdapter(){
				@Override
				public void focusGained(FocusEvent e) {
					// The button text is red while it has focus and goes back to the look-and-feel
					// default when focus leaves.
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

}
