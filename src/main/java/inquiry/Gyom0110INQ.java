/*
 * Shows one stored voucher as a read-only form in a dialog. The constructor sizes and centres the
 * window. initClear resets every text-field reference, and setItem builds labels and text fields
 * at fixed pixel positions and then loads data. The mode passed in picks chkRuisk, which reads the
 * ruisk_h header and ruisk_b lines, or chkJhzan, which reads jhzan_h and jhzan_b. Each loader also
 * looks up customer, staff and shipping-method names in master tables and writes straight into the
 * shared field references, so every field must exist before a loader runs. The only working
 * control is a button that disposes the dialog.
 */
package inquiry;

import database.DaoSelect;
import database.DbCntrol;
import database.DbJhzanb;
import database.DbJhzanh;
import database.DbMeisyo;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbShonam;
import database.DbSoknam;
import database.DbTanka;
import database.DbTantou;
import database.DbToknam;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import subroutine.EdtItem;
import subroutine.GetKubun;
import subroutine.GetMessage;
import subroutine.GetTanka;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * A JDialog with a null layout, so each component sits exactly where its setBounds call puts it.
 * The form has a header block of four rows, five line slots of two sub-rows each, and a totals row
 * under the last slot.
 */
public class Gyom0110INQ extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Program name passed to every readSequential call, to each closeDB call and to the log
	 * writer, so connections and log entries can be traced to this screen.
	 */
	private String prgname = "Gyom0110INQ";
	/**
	 * Holds the most recent query text. It is a field rather than a local so the catch blocks can
	 * log the statement that was last built or run when an SQLException reached them.
	 */
	private String sqlQuery;
	
	/**
	 * Content pane cached by the constructor; setItem adds every component to it, so it must be
	 * assigned before setItem runs.
	 */
	private Container c = null;

	/**
	 * Only the value 0 selects the ruisk tables in setItem; every other value, not only 1, selects
	 * the jhzan tables.
	 */
	private int sv_mode = 0;//0:ruisk,1:jhzan
	/**
	 * Voucher number from the caller; both loaders put it, with single quotes doubled, into the
	 * header query and the line query.
	 */
	private String sv_denno = "";
	
	private JButton btn_rtn = null;

	private JTextField txt_inyy = null;		//入力日付 YY
	private JTextField txt_indd = null;		//入力日付 DD
	private JTextField txt_inmm = null;		//入力日付 MM
	private JTextField txt_denkb = null;		//伝票区分
	private JTextField txt_dennm = null;		//伝票名称
	private JTextField txt_denno = null;		//伝票番号
	private JTextField txt_soko = null;		//出荷倉庫	
	private JTextField txt_tkcode = null;	//得意先コード	 
	private JTextField txt_tkname = null;	//得意先漢字名	
	private JTextField txt_tkkeisyo = null;	//得意先敬称	
	private JTextField txt_sykyy = null;		//出荷日付 YY	
	private JTextField txt_sykmm = null;		//出荷日付 MM	
	private JTextField txt_sykdd = null;		//出荷日付 DD	
	private JTextField txt_tncode = null;	//担当者コード	
	private JTextField txt_tnname = null;    //担当者名	
	private JTextField txt_zeitmg = null;	//税タイミング	
	private JTextField txt_zeical = null;	//税計算	
	private JTextField txt_nncode = null;	//納入先コード	
	private JTextField txt_nnname = null;	//納入先名	
	private JTextField txt_nnkeisyo = null;	//納入先敬称	
	private JTextField txt_nhnyy = null;		//納品日付 YY	
	private JTextField txt_nhnmm = null;		//納品日付 MM	
	private JTextField txt_nhndd = null;		//納品日付 DD	
	private JTextField txt_nntel = null;		//電話番号	
	private JTextField txt_nnfax = null;		//FAX番号	
	private JTextField txt_nnnsu = null;		//納品日数	
	private JTextField txt_nnpost = null;    //郵便番号	
	private JTextField txt_nnaddr1 = null;	//住所１	
	private JTextField txt_nnaddr2 = null;	//住所２	
	private JTextField txt_toktan = null;    //得意先担当者	
	private JTextField txt_hscode = null;	//配送方法コード	
	private JTextField txt_hsname = null;    //配送方法	
	private JTextField txt_uscode = null;	//運送方法コード	
	private JTextField txt_usname = null;	//運送方法	
	private JTextField txt_tekiyo = null;    //摘要	

	private JTextField[] txt_gyo = new JTextField[5];		//行	
	private JTextField[] txt_shcode = new JTextField[5];		//商品コード	
	private JTextField[] txt_shname = new JTextField[5];		//商品名	
	private JTextField[] txt_suryo = new JTextField[5];		//数量	
	private JTextField[] txt_tani = new JTextField[5];		//単位	
	private JTextField[] txt_tankb = new JTextField[5];		//単価区分	
	private JTextField[] txt_tanka = new JTextField[5];		//単価	
	private JTextField[] txt_kingak = new JTextField[5];		//金額	
	private JTextField[] txt_taxnam = new JTextField[5];		//消費税区分名
	private JTextField[] txt_ktban = new JTextField[5];		//型式	
	private JTextField[] txt_zaiko = new JTextField[5];		//在庫	
	private JTextField[] txt_kakrit = new JTextField[5];		//掛率	
	private JTextField[] txt_bikou = new JTextField[5];		//備考	
	private JTextField[] txt_genka = new JTextField[5];		//原価	
	private JTextField[] txt_arari = new JTextField[5];		//荒利	
	
	private JTextField txt_syokei = null;    //税抜金額計
	private JTextField txt_zeigak = null;    //消費税額
	private JTextField txt_sokei = null; 	//消費税込合計	

	private JLabel lbl_inymd = null;	//入力日付  
	private JLabel lbl_soko = null;	//出荷倉庫	 
	private JLabel lbl_denkb = null;	//伝票区分 
	private JLabel lbl_denno = null;	//伝票番号 
	private JLabel lbl_tkname = null;	//得意先名  
	private JLabel lbl_sykymd = null;	//出荷日付  
	private JLabel lbl_tnname = null;	//担当者名  
	private JLabel lbl_zeitmg = null;	//税タイミング  
	private JLabel lbl_zeical = null;	//税計算  
	private JLabel lbl_nnname = null;	//納入先名  
	private JLabel lbl_nhnymd = null;	//納品日付  
	private JLabel lbl_nntel = null;	//電話番号 	
	private JLabel lbl_nnfax = null;	//FAX番号 	
	private JLabel lbl_nnnsu = null;	//納品日数  
	private JLabel lbl_nnpost = null;	//郵便番号 	
	private JLabel lbl_nnaddr1 = null;	//住所１	 
	private JLabel lbl_nnaddr2 = null;	//住所２	 
	private JLabel lbl_toktan = null;	//得意先担当者   
	private JLabel lbl_hsname = null;   //配送方法 	
	private JLabel lbl_usname = null;   //運送方法	 
	private JLabel lbl_tekiyo = null;	//摘要	
	private JLabel lbl_shcode = null;	//商品コード	 
	private JLabel lbl_shname = null;  //商品名	    
	private JLabel lbl_suryo = null;   //数量	   
	private JLabel lbl_tani = null;	//単位	 
	private JLabel lbl_tankb = null;	//単価区	 
	private JLabel lbl_tanka = null;	//単価	 
	private JLabel lbl_kingak = null;	//金額	 
	private JLabel lbl_gyo = null;	//行	 
	private JLabel lbl_shzeikbn = null;	//消費税区分
	private JLabel lbl_ktban = null;	//型式	 
	private JLabel lbl_zaiko = null;	//在庫	 
	private JLabel lbl_kakrit = null;	//掛率	 
	private JLabel lbl_bikou = null;	//備考	 
	private JLabel lbl_syokei = null;   //税抜金額計
	private JLabel lbl_zeigak = null;   //消費税額  
	private JLabel lbl_sokei = null;	//消費税込合計
	private JLabel lbl_msg = null;	// メッセージ表示
	
	private DbCntrol dbCntrol;
	private DbSoknam dbSoknam;
	private DbToknam dbToknam;
	private DbTantou dbTantou;
	private DbShonam dbShonam;
	private DbMeisyo dbMeisyo;
	private DbTanka dbTanka;
	private DbRuiskh dbRuiskh;
	private DbRuiskb dbRuiskb;
	private DbJhzanh dbJhzanh;
	private DbJhzanb dbJhzanb;
	private DaoSelect daoSelect;

	
	/**
	 * Result sets returned by the Db helper objects. The code treats a null return as no matching
	 * row, and the line result sets are advanced with readNext until it returns null.
	 */
	private ResultSet dtToknam;
	private ResultSet dtTantou;
	private ResultSet dtMeisyo;
	private ResultSet dtSoknam;

	private ResultSet dtJhzanh;
	private ResultSet dtJhzanb;
	private ResultSet dtRuiskh;
	private ResultSet dtRuiskb;
	
	// 伝票番号
	ArrayList<Integer> sav_denno = new ArrayList<Integer>();

	private GetTanka gtTanka;
	
	/**
	 * EdtItem turns numbers into display text; its doubleToString and intToString calls produce
	 * the quantity, price, amount, cost, profit and totals strings.
	 */
	private EdtItem edtRtn = new EdtItem();
    private GetMessage gtMessage = new GetMessage();
    private GetKubun getKubun = new GetKubun();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * Stores the mode and voucher number first, because setItem, called near the end, reads both
	 * to choose and run a loader. setVisible(true) comes last, so on a modal dialog the
	 * constructor returns only after the dialog is hidden by the return button.
	 */
	public Gyom0110INQ(JDialog f, String title, boolean modal, int lnk_mode, String lnk_denno) {
		super(f, title, modal);

		// 引数を保存
		sv_mode = lnk_mode;
		sv_denno = lnk_denno;

		// look and feel設定
		SetLook setLook = new SetLook();
		// Applies the look and feel before any form component is created, so the components built
		// in setItem pick it up.
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

        // ウィンドウサイズ計算
		size = new GetWindowSize();
		// calcSize takes the OS name and a base size of 850 by 640 and returns an array whose
		// first two entries become the width and height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 850, 640);
		setSize(dimension[0], dimension[1]);

		// ウィンドウを中央表示
		setLocationRelativeTo(null);
		// No window listener is added here, so the title-bar close does nothing and the return
		// button is the way out.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		c = getContentPane();		// contentPaneを得る
		c.setBackground(new Color(240, 240, 240));
		// Null layout: positions come only from setBounds, so moving a field means changing its
		// coordinates by hand and checking neighbours for overlap.
		c.setLayout(null);		// レイアウトを設定

		// Nulls every text-field reference so the lazy getters called from setItem build fresh
		// components; it must run before setItem.
		initClear();
		setItem();
		
		// Shown only after setItem has loaded the data, so the form appears already filled.
		setVisible(true);			// 画面を表示

	}

	/**
	 * Lazily builds the return button. Its listener hides and disposes the dialog, which on a
	 * modal dialog lets the blocked setVisible call in the constructor return to the caller.
	 */
	private JButton getBtn_rtn() {
		if (btn_rtn == null) {
			btn_rtn = new JButton();
			btn_rtn.setBounds(730, 5, 100, 30);
			btn_rtn.setText("戻　る");
			// Not focusable, like the display fields, so keyboard focus never lands on the button.
			btn_rtn.setFocusable(false);
			btn_rtn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// 終了処理
					setVisible(false);
					dispose();
				}
			});
		}
		return btn_rtn;
	}

	/**
	 * Each text-field getter follows one pattern: create on first call, place at fixed
	 * coordinates, set alignment and disable focus so the value can only be read. The entry-date
	 * year, month and day sit side by side at x = 20, 50 and 80.
	 */
	private JTextField getTxt_inyy() {
		if (txt_inyy == null) {
			txt_inyy = new JTextField();
			txt_inyy.setBounds(20, 30, 29, 24);
			txt_inyy.setHorizontalAlignment(JTextField.RIGHT);
			txt_inyy.setFocusable(false);
		}
		return txt_inyy;
	}

	private JTextField getTxt_inmm() {
		if (txt_inmm == null) {
			txt_inmm = new JTextField();
			txt_inmm.setBounds(50, 30, 29, 24);
			txt_inmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_inmm.setFocusable(false);
		}
		return txt_inmm;
	}

	private JTextField getTxt_indd() {
		if (txt_indd == null) {
			txt_indd = new JTextField();
			txt_indd.setBounds(80, 30, 29, 24);
			txt_indd.setHorizontalAlignment(JTextField.RIGHT);
			txt_indd.setFocusable(false);
		}
		return txt_indd;
	}

	/**
	 * Warehouse field is white and is filled from the line rows, not from the voucher header.
	 */
	private JTextField getTxt_soko() {
		if (txt_soko == null) {
			txt_soko = new JTextField();
			txt_soko.setBounds(110, 30, 89, 24);
			txt_soko.setBackground(Color.white);
			txt_soko.setHorizontalAlignment(JTextField.LEFT);
			txt_soko.setFocusable(false);
		}
		return txt_soko;
	}

	private JTextField getTxt_denkb() {
		if (txt_denkb == null) {
			txt_denkb = new JTextField();
			txt_denkb.setBounds(210, 30, 29, 24);
			txt_denkb.setHorizontalAlignment(JTextField.CENTER);
			txt_denkb.setFocusable(false);
		}
		return txt_denkb;
	}

	private JTextField getTxt_dennm() {
		if (txt_dennm == null) {
			txt_dennm = new JTextField();
			txt_dennm.setBounds(240, 30, 79, 24);
			txt_dennm.setHorizontalAlignment(JTextField.LEFT);
			txt_dennm.setFocusable(false);
		}
		return txt_dennm;
	}

	private JTextField getTxt_denno() {
		if (txt_denno == null) {
			txt_denno = new JTextField();
			txt_denno.setBounds(400, 30, 99, 19);
			txt_denno.setHorizontalAlignment(JTextField.CENTER);
			txt_denno.setFocusable(false);
		}
		return txt_denno;
	}
	
	/**
	 * Customer block on the row at y = 85: code at x = 20, name at 70 and honorific at 320,
	 * followed by ship date, staff and tax fields.
	 */
	private JTextField getTxt_tkcode() {
		if (txt_tkcode == null) {
			txt_tkcode = new JTextField();
			txt_tkcode.setBounds(20, 85, 49, 24);
			txt_tkcode.setHorizontalAlignment(JTextField.RIGHT);
			txt_tkcode.setFocusable(false);
		}
		return txt_tkcode;
	}

	private JTextField getTxt_tkname() {
		if (txt_tkname == null) {
			txt_tkname = new JTextField();
			txt_tkname.setBounds(70, 85, 249, 24);
			txt_tkname.setFocusable(false);
		}
		return txt_tkname;
	}
	
	private JTextField getTxt_tkkeisyo() {
		if (txt_tkkeisyo == null) {
			txt_tkkeisyo = new JTextField();
			txt_tkkeisyo.setBounds(320, 85, 59, 24);
			txt_tkkeisyo.setFocusable(false);
		}
		return txt_tkkeisyo;
	}
	
	private JTextField getTxt_sykyy() {
		if (txt_sykyy == null) {
			txt_sykyy = new JTextField();
			txt_sykyy.setBounds(380, 85, 29, 24);
			txt_sykyy.setHorizontalAlignment(JTextField.RIGHT);
			txt_sykyy.setFocusable(false);
		}
		return txt_sykyy;
	}

	private JTextField getTxt_sykmm() {
		if (txt_sykmm == null) {
			txt_sykmm = new JTextField();
			txt_sykmm.setBounds(410, 85, 29, 24);
			txt_sykmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_sykmm.setFocusable(false);
		}
		return txt_sykmm;
	}

	private JTextField getTxt_sykdd() {
		if (txt_sykdd == null) {
			txt_sykdd = new JTextField();
			txt_sykdd.setBounds(440, 85, 29, 24);
			txt_sykdd.setHorizontalAlignment(JTextField.RIGHT);
			txt_sykdd.setFocusable(false);
		}
		return txt_sykdd;
	}
	
	private JTextField getTxt_tncode() {
		if (txt_tncode == null) {
			txt_tncode = new JTextField();
			txt_tncode.setBounds(470, 85, 39, 24);
			txt_tncode.setHorizontalAlignment(JTextField.RIGHT);
			txt_tncode.setFocusable(false);
		}
		return txt_tncode;
	}
	
	private JTextField getTxt_tnname() {
		if (txt_tnname == null) {
			txt_tnname = new JTextField();
			txt_tnname.setBounds(510, 85, 109, 24);
			txt_tnname.setFocusable(false);
		}
		return txt_tnname;
	}
	
	private JTextField getTxt_zeitmg() {
		if (txt_zeitmg == null) {
			txt_zeitmg = new JTextField();
			txt_zeitmg.setBounds(620, 85, 59, 24);
			txt_zeitmg.setFocusable(false);
			txt_zeitmg.setBackground(new Color(240, 240, 240));
			txt_zeitmg.setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_zeitmg;
	}
	
	private JTextField getTxt_zeical() {
		if (txt_zeical == null) {
			txt_zeical = new JTextField();
			txt_zeical.setBounds(680, 85, 59, 24);
			txt_zeical.setFocusable(false);
			txt_zeical.setBackground(new Color(240, 240, 240));
			txt_zeical.setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_zeical;
	}
	
	/**
	 * Delivery-destination block on the row at y = 130, with delivery date, phone, fax and days
	 * fields to its right.
	 */
	private JTextField getTxt_nncode() {
		if (txt_nncode == null) {
			txt_nncode = new JTextField();
			txt_nncode.setBounds(20, 130, 49, 24);
			txt_nncode.setHorizontalAlignment(JTextField.RIGHT);
			txt_nncode.setFocusable(false);
		}
		return txt_nncode;
	}

	private JTextField getTxt_nnname() {
		if (txt_nnname == null) {
			txt_nnname = new JTextField();
			txt_nnname.setBounds(70, 130, 249, 24);
			txt_nnname.setFocusable(false);
		}
		return txt_nnname;
	}
	
	private JTextField getTxt_nnkeisyo() {
		if (txt_nnkeisyo == null) {
			txt_nnkeisyo = new JTextField();
			txt_nnkeisyo.setBounds(320, 130, 59, 24);
			txt_nnkeisyo.setFocusable(false);
		}
		return txt_nnkeisyo;
	}
		
	private JTextField getTxt_nhnyy() {
		if (txt_nhnyy == null) {
			txt_nhnyy = new JTextField();
			txt_nhnyy.setBounds(380, 130, 29, 24);
			txt_nhnyy.setHorizontalAlignment(JTextField.RIGHT);
			txt_nhnyy.setFocusable(false);
		}
		return txt_nhnyy;
	}

	private JTextField getTxt_nhnmm() {
		if (txt_nhnmm == null) {
			txt_nhnmm = new JTextField();
			txt_nhnmm.setBounds(410, 130, 29, 24);
			txt_nhnmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_nhnmm.setFocusable(false);
		}
		return txt_nhnmm;
	}

	private JTextField getTxt_nhndd() {
		if (txt_nhndd == null) {
			txt_nhndd = new JTextField();
			txt_nhndd.setBounds(440, 130, 29, 24);
			txt_nhndd.setHorizontalAlignment(JTextField.RIGHT);
			txt_nhndd.setFocusable(false);
		}
		return txt_nhndd;
	}
	
	/**
	 * getTxt_tel and getTxt_fax build the destination phone and fax fields; the getter names drop
	 * the nn that the field names carry.
	 */
	private JTextField getTxt_tel() {
		if (txt_nntel == null) {
			txt_nntel = new JTextField();
			txt_nntel.setBounds(470, 130, 99, 24);
			txt_nntel.setFocusable(false);
		}
		return txt_nntel;
	}
	
	private JTextField getTxt_fax() {
		if (txt_nnfax == null) {
			txt_nnfax = new JTextField();
			txt_nnfax.setBounds(570, 130, 99, 24);
			txt_nnfax.setFocusable(false);
		}
		return txt_nnfax;
	}
	
	private JTextField getTxt_nnnsu() {
		if (txt_nnnsu == null) {
			txt_nnnsu = new JTextField();
			txt_nnnsu.setBounds(670, 130, 69, 24);
			txt_nnnsu.setFocusable(false);
			txt_nnnsu.setBackground(new Color(240, 240, 240));
			txt_nnnsu.setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_nnnsu;
	}
	
	/**
	 * Address row at y = 175: postcode at x = 20, then two 319-pixel address fields.
	 */
	private JTextField getTxt_nnpost() {
		if (txt_nnpost == null) {
			txt_nnpost = new JTextField();
			txt_nnpost.setBounds(20, 175, 79, 24);
			txt_nnpost.setFocusable(false);
		}
		return txt_nnpost;
	}
	
	private JTextField getTxt_nnaddr1() {
		if (txt_nnaddr1 == null) {
			txt_nnaddr1 = new JTextField();
			txt_nnaddr1.setBounds(100, 175, 319, 24);
			txt_nnaddr1.setFocusable(false);
		}
		return txt_nnaddr1;
	}

	private JTextField getTxt_nnaddr2() {
		if (txt_nnaddr2 == null) {
			txt_nnaddr2 = new JTextField();
			txt_nnaddr2.setBounds(420, 175, 319, 24);
			txt_nnaddr2.setFocusable(false);
		}
		return txt_nnaddr2;
	}
	
	/**
	 * Row at y = 220 holds the customer contact, delivery code and name, shipping code and name,
	 * and the summary text.
	 */
	private JTextField getTxt_toktan() {
		if (txt_toktan == null) {
			txt_toktan = new JTextField();
			txt_toktan.setBounds(20, 220, 119, 24);
			txt_toktan.setFocusable(false);
			txt_toktan.setBackground(new Color(240, 240, 240));
			txt_toktan.setHorizontalAlignment(JTextField.LEFT);
		}
		return txt_toktan;
	}
	
	private JTextField getTxt_hscode() {
		if (txt_hscode == null) {
			txt_hscode = new JTextField();
			txt_hscode.setBounds(140, 220, 29, 24);
			txt_hscode.setHorizontalAlignment(JTextField.CENTER);
			txt_hscode.setFocusable(false);
		}
		return txt_hscode;
	}
	
	private JTextField getTxt_hsname() {
		if (txt_hsname == null) {
			txt_hsname = new JTextField();
			txt_hsname.setBounds(170, 220, 69, 24);
			txt_hsname.setHorizontalAlignment(JTextField.LEFT);
			txt_hsname.setFocusable(false);
		}
		return txt_hsname;
	}
	
	private JTextField getTxt_uscode() {
		if (txt_uscode == null) {
			txt_uscode = new JTextField();
			txt_uscode.setBounds(240, 220, 39, 24);
			txt_uscode.setHorizontalAlignment(JTextField.RIGHT);
			txt_uscode.setFocusable(false);
		}
		return txt_uscode;
	}
	
	private JTextField getTxt_usname() {
		if (txt_usname == null) {
			txt_usname = new JTextField();
			txt_usname.setBounds(280, 220, 139, 24);
			txt_usname.setHorizontalAlignment(JTextField.LEFT);
			txt_usname.setFocusable(false);
		}
		return txt_usname;
	}
	
	private JTextField getTxt_tekiyo() {
		if (txt_tekiyo == null) {
			txt_tekiyo = new JTextField();
			txt_tekiyo.setBounds(420, 220, 319, 24);
			txt_tekiyo.setFocusable(false);
		}
		return txt_tekiyo;
	}
	
	/**
	 * Row-number cell is 49 pixels tall, spanning both sub-rows of a slot. For ix = 2 it starts at
	 * y = 50*2 + 295 = 395 and ends at 443, just above slot 3 at 445.
	 */
	private JTextField getTxt_gyo(int ix) {
		if (txt_gyo[ix] == null) {
			final int posx = 20;
			final int posy = 50 * ix + 295;
			txt_gyo[ix] = new JTextField();
			txt_gyo[ix].setBounds(posx, posy, 29, 49);
			txt_gyo[ix].setBackground(new Color(240, 240, 240));
			txt_gyo[ix].setHorizontalAlignment(JTextField.CENTER);
			txt_gyo[ix].setFocusable(false);
		}
		return txt_gyo[ix];
	}
	
	/**
	 * Upper sub-row of a slot: product code, product name, quantity, unit, price class, unit price
	 * and amount, left to right from x = 50 to 740.
	 */
	private JTextField getTxt_shcode(int ix) {
		if (txt_shcode[ix] == null) {
			final int posx = 50;
			final int posy = 50 * ix + 295;

			txt_shcode[ix] = new JTextField();
			txt_shcode[ix].setBounds(posx, posy, 149, 24);
			txt_shcode[ix].setFocusable(false);
		}
		return txt_shcode[ix];
	}

	private JTextField getTxt_shname(int ix) {
		if (txt_shname[ix] == null) {
			final int posx = 200;
			final int posy = 50 * ix + 295;

			txt_shname[ix] = new JTextField();
			txt_shname[ix].setBounds(posx, posy, 249, 24);
			txt_shname[ix].setFocusable(false);
		}
		return txt_shname[ix];
	}
	
	private JTextField getTxt_suryo(int ix) {
		if (txt_suryo[ix] == null) {
			final int posx = 450;
			final int posy = 50 * ix + 295;
			txt_suryo[ix] = new JTextField();
			txt_suryo[ix].setBounds(posx, posy, 69, 24);
			txt_suryo[ix].setHorizontalAlignment(JTextField.RIGHT);
			txt_suryo[ix].setFocusable(false);
		}
		return txt_suryo[ix];
	}
	
	private JTextField getTxt_tani(int ix) {
		if (txt_tani[ix] == null) {
			final int posx = 520;
			final int posy = 50 * ix + 295;
			txt_tani[ix] = new JTextField();
			txt_tani[ix].setBounds(posx, posy, 69, 24);
			txt_tani[ix].setHorizontalAlignment(JTextField.CENTER);
			txt_tani[ix].setFocusable(false);
		}
		return txt_tani[ix];
	}
	
	private JTextField getTxt_tankb(int ix) {
		if (txt_tankb[ix] == null) {
			final int posx = 590;
			final int posy = 50 * ix + 295;
			txt_tankb[ix] = new JTextField();
			txt_tankb[ix].setBounds(posx, posy, 59, 24);
			txt_tankb[ix].setHorizontalAlignment(JTextField.CENTER);
			txt_tankb[ix].setFocusable(false);
		}
		return txt_tankb[ix];
	}

	private JTextField getTxt_tanka(int ix) {
		if (txt_tanka[ix] == null) {
			final int posx = 650;
			final int posy = 50 * ix + 295;
			txt_tanka[ix] = new JTextField();
			txt_tanka[ix].setBounds(posx, posy, 89, 24);
			txt_tanka[ix].setHorizontalAlignment(JTextField.RIGHT);
			txt_tanka[ix].setFocusable(false);
		}
		return txt_tanka[ix];
	}

	private JTextField getTxt_kingak(int ix) {
		if (txt_kingak[ix] == null) {
			final int posx = 740;
			final int posy = 50 * ix + 295;
			txt_kingak[ix] = new JTextField();
			txt_kingak[ix].setBounds(posx, posy, 89, 24);
			txt_kingak[ix].setHorizontalAlignment(JTextField.RIGHT);
			txt_kingak[ix].setFocusable(false);
		}
		return txt_kingak[ix];
	}

	/**
	 * Lower sub-row getters use y = 50*ix + 320, 25 pixels under the upper row. For ix = 4 that is
	 * 520, ending at 543, just above the totals labels at 545.
	 */
	private JTextField getTxt_taxnam(int ix) {
		if (txt_taxnam[ix] == null) {
			final int posx = 50;
			final int posy = 50 * ix + 320;
			txt_taxnam[ix] = new JTextField();
			txt_taxnam[ix].setBounds(posx, posy, 149, 24);
			txt_taxnam[ix].setFocusable(false);
			txt_taxnam[ix].setBackground(new Color(240, 240, 240));
			txt_taxnam[ix].setVisible(true);
			txt_taxnam[ix].setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_taxnam[ix];
	}

	private JTextField getTxt_ktban(int ix) {
		if (txt_ktban[ix] == null) {
			final int posx = 200;
			final int posy = 50 * ix + 320;

			txt_ktban[ix] = new JTextField();
			txt_ktban[ix].setBounds(posx, posy, 249, 24);
			txt_ktban[ix].setFocusable(false);
		}
		return txt_ktban[ix];
	}

	private JTextField getTxt_zaiko(int ix) {
		if (txt_zaiko[ix] == null) {
			final int posx = 450;
			final int posy = 50 * ix + 320;
			txt_zaiko[ix] = new JTextField();
			txt_zaiko[ix].setBounds(posx, posy, 69, 24);
			txt_zaiko[ix].setBackground(new Color(240, 240, 240));
			txt_zaiko[ix].setHorizontalAlignment(JTextField.RIGHT);
			txt_zaiko[ix].setFocusable(false);
		}
		return txt_zaiko[ix];
	}

	private JTextField getTxt_kakrit(int ix) {
		if (txt_kakrit[ix] == null) {
			final int posx = 520;
			final int posy = 50 * ix + 320;
			txt_kakrit[ix] = new JTextField();
			txt_kakrit[ix].setBounds(posx, posy, 69, 24);
			txt_kakrit[ix].setBackground(new Color(240, 240, 240));
			txt_kakrit[ix].setFocusable(false);
			txt_kakrit[ix].setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_kakrit[ix];
	}

	private JTextField getTxt_bikou(int ix) {
		if (txt_bikou[ix] == null) {
			final int posx = 590;
			final int posy = 50 * ix + 320;
			txt_bikou[ix] = new JTextField();
			txt_bikou[ix].setBounds(posx, posy, 239, 24);
			txt_bikou[ix].setFocusable(false);
		}
		return txt_bikou[ix];
	}
	
	/**
	 * Cost and gross-profit fields are created hidden and nothing here makes them visible, yet
	 * both loaders still write into them; they lie over the remarks field at x = 610 and 700.
	 */
	private JTextField getTxt_genka(int ix) {
		if (txt_genka[ix] == null) {
			final int posx = 610;
			final int posy = 50 * ix + 320;
			txt_genka[ix] = new JTextField();
			txt_genka[ix].setBounds(posx, posy, 89, 24);
			txt_genka[ix].setBackground(new Color(230, 230, 230));
			txt_genka[ix].setHorizontalAlignment(JTextField.RIGHT);
			txt_genka[ix].setVisible(false);
		}
		return txt_genka[ix];
	}

	private JTextField getTxt_arari(int ix) {
		if (txt_arari[ix] == null) {
			final int posx = 700;
			final int posy = 50 * ix + 320;
			txt_arari[ix] = new JTextField();
			txt_arari[ix].setBounds(posx, posy, 89, 24);
			txt_arari[ix].setBackground(new Color(230, 230, 230));
			txt_arari[ix].setHorizontalAlignment(JTextField.RIGHT);
			txt_arari[ix].setVisible(false);
		}
		return txt_arari[ix];
	}
	
	/**
	 * Totals fields are filled only from a line whose tax class is 9; when no such line is read
	 * they stay empty.
	 */
	private JTextField getTxt_syokei() {
		if (txt_syokei == null) {
			txt_syokei = new JTextField();
			txt_syokei.setBounds(560, 565, 89, 24);
			txt_syokei.setHorizontalAlignment(JTextField.RIGHT);
			txt_syokei.setFocusable(false);
		}
		return txt_syokei;
	}
	
	private JTextField getTxt_zeigak() {
		if (txt_zeigak == null) {
			txt_zeigak = new JTextField();
			txt_zeigak.setBounds(650, 565, 89, 24);
			txt_zeigak.setHorizontalAlignment(JTextField.RIGHT);
			txt_zeigak.setFocusable(false);
		}
		return txt_zeigak;
	}

	private JTextField getTxt_sokei() {
		if (txt_sokei == null) {
			txt_sokei = new JTextField();
			txt_sokei.setBounds(740, 565, 89, 24);
			txt_sokei.setHorizontalAlignment(JTextField.RIGHT);
			txt_sokei.setFocusable(false);
		}
		return txt_sokei;
	}
	
	/**
	 * Resets every text-field reference so the getters recreate them. Labels and the button are
	 * untouched: setItem creates labels directly, and getBtn_rtn keeps its instance.
	 */
	private void initClear() {
		txt_inyy = null;
		txt_indd = null;
		txt_inmm = null;
		txt_denkb = null;
		txt_dennm = null;
		txt_denno = null;
		txt_tkcode = null;
		txt_tkname = null;
		txt_tkkeisyo = null;
		txt_sykyy = null;
		txt_sykmm = null;
		txt_sykdd = null;
		txt_tncode = null;
		txt_tnname = null;
		txt_zeitmg = null;
		txt_zeical = null;
		txt_soko = null;
		txt_nncode = null;
		txt_nnname = null;
		txt_nnkeisyo = null;
		txt_nntel = null;
		txt_nnfax = null;
		txt_nnpost = null;
		txt_nnaddr1 = null;
		txt_nnaddr2 = null;
		txt_nhnyy = null;
		txt_nhnmm = null;
		txt_nhndd = null;
		txt_hscode = null;
		txt_hsname = null;
		txt_uscode = null;
		txt_usname = null;
		txt_tekiyo = null;
		// The bound of 5 matches the array lengths, so every slot of every line array is cleared.
		for (int i = 0; i < 5; i++) {
			txt_shcode[i] = null;
			txt_shname[i] = null;
			txt_suryo[i] = null;
			txt_tani[i] =null;
			txt_tankb[i] = null;
			txt_tanka[i] = null;
			txt_kingak[i] = null;
			txt_gyo[i] = null;
			txt_taxnam[i] = null;
			txt_ktban[i] = null;
			txt_zaiko[i] = null;
			txt_kakrit[i] = null;
			txt_bikou[i] = null;
			txt_genka[i] = null;
			txt_arari[i] = null;
		}
		txt_syokei = null;
		txt_zeigak = null;
		txt_sokei = null;
	}

	/**
	 * Builds every label directly, adds labels, the button and the fields to the content pane, and
	 * then runs one loader. The loaders assume every getter has already filled its field.
	 */
	private void setItem() {
		// Each label is a grey opaque box with a black border, placed 20 pixels above the fields
		// it names. The entry-date label spans x = 20 to 108, over the three date fields at 20, 50
		// and 80.
		lbl_inymd = new JLabel();
		lbl_inymd.setBounds(20, 10, 89, 19);
		lbl_inymd.setHorizontalAlignment(JLabel.CENTER);
		lbl_inymd.setBackground(new Color(230, 230, 230));
		lbl_inymd.setOpaque(true);
		lbl_inymd.setBorder(new LineBorder(Color.BLACK));
		lbl_inymd.setText("入力日付");

		lbl_soko = new JLabel();
		lbl_soko.setBounds(110, 10, 89, 19);
		lbl_soko.setHorizontalAlignment(JLabel.CENTER);
		lbl_soko.setBackground(new Color(230, 230, 230));
		lbl_soko.setOpaque(true);
		lbl_soko.setBorder(new LineBorder(Color.BLACK));
		lbl_soko.setText("出荷倉庫");
		
		lbl_denkb = new JLabel();
		lbl_denkb.setBounds(210, 10, 109, 19);
		lbl_denkb.setHorizontalAlignment(JLabel.CENTER);
		lbl_denkb.setBackground(new Color(230, 230, 230));
		lbl_denkb.setOpaque(true);
		lbl_denkb.setBorder(new LineBorder(Color.BLACK));
		lbl_denkb.setText("伝票区分");
		
		lbl_denno = new JLabel();
		lbl_denno.setBounds(400, 10, 99, 19);
		lbl_denno.setHorizontalAlignment(JLabel.CENTER);
		lbl_denno.setBackground(new Color(230, 230, 230));
		lbl_denno.setOpaque(true);
		lbl_denno.setBorder(new LineBorder(Color.BLACK));
		lbl_denno.setText("伝票番号");
		
		lbl_tkname = new JLabel();
		lbl_tkname.setBounds(20, 65, 359, 19);
		lbl_tkname.setHorizontalAlignment(JLabel.CENTER);
		lbl_tkname.setBackground(new Color(230, 230, 230));
		lbl_tkname.setOpaque(true);
		lbl_tkname.setBorder(new LineBorder(Color.BLACK));
		lbl_tkname.setText("得　　意　　先");
		
		lbl_sykymd = new JLabel();
		lbl_sykymd.setBounds(380, 65, 89, 19);
		lbl_sykymd.setHorizontalAlignment(JLabel.CENTER);
		lbl_sykymd.setBackground(new Color(230, 230, 230));
		lbl_sykymd.setOpaque(true);
		lbl_sykymd.setBorder(new LineBorder(Color.BLACK));
		lbl_sykymd.setText("出荷日付");
				
		lbl_tnname = new JLabel();
		lbl_tnname.setBounds(470, 65, 149, 19);
		lbl_tnname.setHorizontalAlignment(JLabel.CENTER);
		lbl_tnname.setBackground(new Color(230, 230, 230));
		lbl_tnname.setOpaque(true);
		lbl_tnname.setBorder(new LineBorder(Color.BLACK));
		lbl_tnname.setText("担 当 者");
		
		lbl_zeitmg = new JLabel();
		lbl_zeitmg.setBounds(620, 65, 59, 19);
		lbl_zeitmg.setHorizontalAlignment(JLabel.CENTER);
		lbl_zeitmg.setBackground(new Color(230, 230, 230));
		lbl_zeitmg.setOpaque(true);
		lbl_zeitmg.setBorder(new LineBorder(Color.BLACK));
		lbl_zeitmg.setText("税ﾀｲﾐﾝｸﾞ");
		
		lbl_zeical = new JLabel();
		lbl_zeical.setBounds(680, 65, 59, 19);
		lbl_zeical.setHorizontalAlignment(JLabel.CENTER);
		lbl_zeical.setBackground(new Color(230, 230, 230));
		lbl_zeical.setOpaque(true);
		lbl_zeical.setBorder(new LineBorder(Color.BLACK));
		lbl_zeical.setText("税計算");

		lbl_nnname = new JLabel();
		lbl_nnname.setBounds(20, 110, 359, 19);
		lbl_nnname.setHorizontalAlignment(JLabel.CENTER);
		lbl_nnname.setBackground(new Color(230, 230, 230));
		lbl_nnname.setOpaque(true);
		lbl_nnname.setBorder(new LineBorder(Color.BLACK));
		lbl_nnname.setText("納　　入　　先");	
		
		lbl_nhnymd = new JLabel();
		lbl_nhnymd.setBounds(380, 110, 89, 19);
		lbl_nhnymd.setHorizontalAlignment(JLabel.CENTER);
		lbl_nhnymd.setBackground(new Color(230, 230, 230));
		lbl_nhnymd.setOpaque(true);
		lbl_nhnymd.setBorder(new LineBorder(Color.BLACK));
		lbl_nhnymd.setText("納品日付");
		
		lbl_nntel = new JLabel();
		lbl_nntel.setBounds(470, 110, 99, 19);
		lbl_nntel.setHorizontalAlignment(JLabel.CENTER);
		lbl_nntel.setBackground(new Color(230, 230, 230));
		lbl_nntel.setOpaque(true);
		lbl_nntel.setBorder(new LineBorder(Color.BLACK));
		lbl_nntel.setText("電話番号");
		
		lbl_nnfax = new JLabel();
		lbl_nnfax.setBounds(570, 110, 99, 19);
		lbl_nnfax.setHorizontalAlignment(JLabel.CENTER);
		lbl_nnfax.setBackground(new Color(230, 230, 230));
		lbl_nnfax.setOpaque(true);
		lbl_nnfax.setBorder(new LineBorder(Color.BLACK));
		lbl_nnfax.setText("FAX番号");
		
		lbl_nnnsu = new JLabel();
		lbl_nnnsu.setBounds(670, 110, 69, 19);
		lbl_nnnsu.setHorizontalAlignment(JLabel.CENTER);
		lbl_nnnsu.setBackground(new Color(230, 230, 230));
		lbl_nnnsu.setOpaque(true);
		lbl_nnnsu.setBorder(new LineBorder(Color.BLACK));
		lbl_nnnsu.setText("納品日数");

		lbl_nnpost = new JLabel();
		lbl_nnpost.setBounds(20, 155, 79, 19);
		lbl_nnpost.setHorizontalAlignment(JLabel.CENTER);
		lbl_nnpost.setBackground(new Color(230, 230, 230));
		lbl_nnpost.setOpaque(true);
		lbl_nnpost.setBorder(new LineBorder(Color.BLACK));
		lbl_nnpost.setText("郵便番号");
		
		lbl_nnaddr1 = new JLabel();
		lbl_nnaddr1.setBounds(100, 155, 319, 19);
		lbl_nnaddr1.setHorizontalAlignment(JLabel.CENTER);
		lbl_nnaddr1.setBackground(new Color(230, 230, 230));
		lbl_nnaddr1.setOpaque(true);
		lbl_nnaddr1.setBorder(new LineBorder(Color.BLACK));
		lbl_nnaddr1.setText("住　　所　　１");
		
		lbl_nnaddr2 = new JLabel();
		lbl_nnaddr2.setBounds(420, 155, 319, 19);
		lbl_nnaddr2.setHorizontalAlignment(JLabel.CENTER);
		lbl_nnaddr2.setBackground(new Color(230, 230, 230));
		lbl_nnaddr2.setOpaque(true);
		lbl_nnaddr2.setBorder(new LineBorder(Color.BLACK));
		lbl_nnaddr2.setText("住　　所　　２");
		
		lbl_toktan = new JLabel();
		lbl_toktan.setBounds(20, 200, 119, 19);
		lbl_toktan.setHorizontalAlignment(JLabel.CENTER);
		lbl_toktan.setBackground(new Color(230, 230, 230));
		lbl_toktan.setOpaque(true);
		lbl_toktan.setBorder(new LineBorder(Color.BLACK));
		lbl_toktan.setText("得意先担当者");
		
		lbl_hsname = new JLabel();
		lbl_hsname.setBounds(140, 200, 99, 19);
		lbl_hsname.setHorizontalAlignment(JLabel.CENTER);
		lbl_hsname.setBackground(new Color(230, 230, 230));
		lbl_hsname.setOpaque(true);
		lbl_hsname.setBorder(new LineBorder(Color.BLACK));
		lbl_hsname.setText("配送方法");
		
		lbl_usname = new JLabel();
		lbl_usname.setBounds(240, 200, 179, 19);
		lbl_usname.setHorizontalAlignment(JLabel.CENTER);
		lbl_usname.setBackground(new Color(230, 230, 230));
		lbl_usname.setOpaque(true);
		lbl_usname.setBorder(new LineBorder(Color.BLACK));
		lbl_usname.setText("運送方法");
		
		lbl_tekiyo = new JLabel();
		lbl_tekiyo.setBounds(420, 200, 319, 19);
		lbl_tekiyo.setHorizontalAlignment(JLabel.CENTER);
		lbl_tekiyo.setBackground(new Color(230, 230, 230));
		lbl_tekiyo.setOpaque(true);
		lbl_tekiyo.setBorder(new LineBorder(Color.BLACK));
		lbl_tekiyo.setText("摘　　要");
		
		// Row-number header is 39 pixels tall so it spans both header rows at y = 255 and 275.
		lbl_gyo = new JLabel();
		lbl_gyo.setBounds(20, 255, 29, 39);
		lbl_gyo.setHorizontalAlignment(JLabel.CENTER);
		lbl_gyo.setBackground(new Color(230, 230, 230));
		lbl_gyo.setOpaque(true);
		lbl_gyo.setBorder(new LineBorder(Color.BLACK));
		lbl_gyo.setText("行");
		
		lbl_shcode = new JLabel();
		lbl_shcode.setBounds(50, 255, 149, 19);
		lbl_shcode.setHorizontalAlignment(JLabel.CENTER);
		lbl_shcode.setBackground(new Color(230, 230, 230));
		lbl_shcode.setOpaque(true);
		lbl_shcode.setBorder(new LineBorder(Color.BLACK));
		lbl_shcode.setText("商品コード");
		
		lbl_shname = new JLabel();
		lbl_shname.setBounds(200, 255, 249, 19);
		lbl_shname.setHorizontalAlignment(JLabel.CENTER);
		lbl_shname.setBackground(new Color(230, 230, 230));
		lbl_shname.setOpaque(true);
		lbl_shname.setBorder(new LineBorder(Color.BLACK));
		lbl_shname.setText("商　　　品　　　名");

		lbl_suryo = new JLabel();
		lbl_suryo.setBounds(450, 255, 69, 19);
		lbl_suryo.setHorizontalAlignment(JLabel.CENTER);
		lbl_suryo.setBackground(new Color(230, 230, 230));
		lbl_suryo.setOpaque(true);
		lbl_suryo.setBorder(new LineBorder(Color.BLACK));
		lbl_suryo.setText("数　量");

		lbl_tani = new JLabel();
		lbl_tani.setBounds(520, 255, 69, 19);
		lbl_tani.setHorizontalAlignment(JLabel.CENTER);
		lbl_tani.setBackground(new Color(230, 230, 230));
		lbl_tani.setOpaque(true);
		lbl_tani.setBorder(new LineBorder(Color.BLACK));
		lbl_tani.setText("単位");
		
		lbl_tankb = new JLabel();
		lbl_tankb.setBounds(590, 255, 59, 19);
		lbl_tankb.setHorizontalAlignment(JLabel.CENTER);
		lbl_tankb.setBackground(new Color(230, 230, 230));
		lbl_tankb.setOpaque(true);
		lbl_tankb.setBorder(new LineBorder(Color.BLACK));
		lbl_tankb.setText("区分");
		
		lbl_tanka = new JLabel();
		lbl_tanka.setBounds(650, 255, 89, 19);
		lbl_tanka.setHorizontalAlignment(JLabel.CENTER);
		lbl_tanka.setBackground(new Color(230, 230, 230));
		lbl_tanka.setOpaque(true);
		lbl_tanka.setBorder(new LineBorder(Color.BLACK));
		lbl_tanka.setText("単　価");

		lbl_kingak = new JLabel();
		lbl_kingak.setBounds(740, 255, 89, 19);
		lbl_kingak.setHorizontalAlignment(JLabel.CENTER);
		lbl_kingak.setBackground(new Color(230, 230, 230));
		lbl_kingak.setOpaque(true);
		lbl_kingak.setBorder(new LineBorder(Color.BLACK));
		lbl_kingak.setText("金　額");

		// Second header row at y = 275 names the lower sub-row fields of each slot: tax class,
		// model, stock, rate and remarks.
		lbl_shzeikbn = new JLabel();
		lbl_shzeikbn.setBounds(50, 275, 149, 19);
		lbl_shzeikbn.setHorizontalAlignment(JLabel.CENTER);
		lbl_shzeikbn.setBackground(new Color(230, 230, 230));
		lbl_shzeikbn.setOpaque(true);
		lbl_shzeikbn.setBorder(new LineBorder(Color.BLACK));
		lbl_shzeikbn.setText("消費税区分");

		lbl_ktban = new JLabel();
		lbl_ktban.setBounds(200, 275, 249, 19);
		lbl_ktban.setHorizontalAlignment(JLabel.CENTER);
		lbl_ktban.setBackground(new Color(230, 230, 230));
		lbl_ktban.setOpaque(true);
		lbl_ktban.setBorder(new LineBorder(Color.BLACK));
		lbl_ktban.setText("型　番　・　規　格");

		lbl_zaiko = new JLabel();
		lbl_zaiko.setBounds(450, 275, 69, 19);
		lbl_zaiko.setHorizontalAlignment(JLabel.CENTER);
		lbl_zaiko.setBackground(new Color(230, 230, 230));
		lbl_zaiko.setOpaque(true);
		lbl_zaiko.setBorder(new LineBorder(Color.BLACK));
		lbl_zaiko.setText("在　庫");

		lbl_kakrit = new JLabel();
		lbl_kakrit.setBounds(520, 275, 69, 19);
		lbl_kakrit.setHorizontalAlignment(JLabel.CENTER);
		lbl_kakrit.setBackground(new Color(230, 230, 230));
		lbl_kakrit.setOpaque(true);
		lbl_kakrit.setBorder(new LineBorder(Color.BLACK));
		lbl_kakrit.setText("掛　率");

		lbl_bikou = new JLabel();
		lbl_bikou.setBounds(590, 275, 239, 19);
		lbl_bikou.setHorizontalAlignment(JLabel.CENTER);
		lbl_bikou.setBackground(new Color(230, 230, 230));
		lbl_bikou.setOpaque(true);
		lbl_bikou.setBorder(new LineBorder(Color.BLACK));
		lbl_bikou.setText("備　　考");

		// Totals labels at y = 545 sit over the totals fields at y = 565, below the last slot,
		// which ends at 543.
		lbl_syokei = new JLabel();
		lbl_syokei.setBounds(560, 545, 89, 19);
		lbl_syokei.setHorizontalAlignment(JLabel.CENTER);
		lbl_syokei.setBackground(new Color(230, 230, 230));
		lbl_syokei.setOpaque(true);
		lbl_syokei.setBorder(new LineBorder(Color.BLACK));
		lbl_syokei.setText("税抜金額計");
		
		lbl_zeigak = new JLabel();
		lbl_zeigak.setBounds(650, 545, 89, 19);
		lbl_zeigak.setHorizontalAlignment(JLabel.CENTER);
		lbl_zeigak.setBackground(new Color(230, 230, 230));
		lbl_zeigak.setOpaque(true);
		lbl_zeigak.setBorder(new LineBorder(Color.BLACK));
		lbl_zeigak.setText("消費税額");

		lbl_sokei = new JLabel();
		lbl_sokei.setBounds(740, 545, 89, 19);
		lbl_sokei.setHorizontalAlignment(JLabel.CENTER);
		lbl_sokei.setBackground(new Color(230, 230, 230));
		lbl_sokei.setOpaque(true);
		lbl_sokei.setBorder(new LineBorder(Color.BLACK));
		lbl_sokei.setText("税込金額計");

		// The message label starts empty; only chkJhzan writes text into it, shown in red.
		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 590, 400, 19);
		lbl_msg.setForeground(Color.RED);
		lbl_msg.setText("");

		// Labels are added before fields. In a container the earliest-added component is painted
		// on top where bounds overlap.
		c.add(lbl_msg, null);
		c.add(lbl_inymd,null);
		c.add(lbl_denkb,null);
		c.add(lbl_denno, null);
		c.add(lbl_tkname, null);
		c.add(lbl_tnname, null);
		c.add(lbl_zeitmg, null);
		c.add(lbl_zeical, null);
		c.add(lbl_soko, null);

		c.add(lbl_sykymd, null);
		c.add(lbl_nnname, null);
		c.add(lbl_nhnymd, null);
		c.add(lbl_nntel, null);
		c.add(lbl_nnfax, null);
		c.add(lbl_nnnsu, null);
		c.add(lbl_nnpost, null);
		c.add(lbl_nnaddr1,null);
		c.add(lbl_nnaddr2,null);
		c.add(lbl_toktan, null);
		c.add(lbl_hsname, null);
		c.add(lbl_usname, null);
		c.add(lbl_tekiyo, null);
		c.add(lbl_shcode, null);
		c.add(lbl_shname, null);
		c.add(lbl_suryo, null);
		c.add(lbl_tani, null);
		c.add(lbl_tankb, null);
		c.add(lbl_tanka, null);
		c.add(lbl_kingak, null);
		c.add(lbl_gyo,null);
		c.add(lbl_shzeikbn, null);
		c.add(lbl_ktban, null);
		c.add(lbl_zaiko, null);
		c.add(lbl_kakrit, null);
		c.add(lbl_bikou, null);
		c.add(lbl_syokei, null);
		c.add(lbl_zeigak, null);
		c.add(lbl_sokei, null);
		c.add(getBtn_rtn(), null);
		
		c.add(getTxt_hsname(), null);
		c.add(getTxt_usname(), null);
		
		c.add(getTxt_inyy(), null);
		c.add(getTxt_inmm(), null);
		c.add(getTxt_indd(), null);
		c.add(getTxt_soko(), null);

		c.add(getTxt_denkb(),null);
		c.add(getTxt_dennm(),null);
		c.add(getTxt_denno(), null);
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
		c.add(getTxt_nnkeisyo(), null);

		c.add(getTxt_nhnyy(), null);
		c.add(getTxt_nhnmm(), null);
		c.add(getTxt_nhndd(), null);
		c.add(getTxt_tel(), null);
		c.add(getTxt_fax(), null);
		c.add(getTxt_nnnsu(), null);

		c.add(getTxt_nnpost(), null);
		c.add(getTxt_nnaddr1(),null);
		c.add(getTxt_nnaddr2(),null);
		c.add(getTxt_toktan(), null);
		
		c.add(getTxt_hscode(),null);
		c.add(getTxt_uscode(),null);
		c.add(getTxt_tekiyo(), null);
			// 行項目
		for (int i = 0; i < 5; i++) {
			// Calling each getter with the slot index creates the components here. After this loop
			// every entry 0 to 4 of each array is non-null, which the loaders rely on when they
			// index by line number.
			c.add(getTxt_gyo(i), null);
			c.add(getTxt_shcode(i), null);
			c.add(getTxt_shname(i), null);
			c.add(getTxt_suryo(i), null);
			c.add(getTxt_zaiko(i), null);
			c.add(getTxt_tani(i), null);
			c.add(getTxt_tankb(i), null);
			c.add(getTxt_tanka(i), null);
			c.add(getTxt_kingak(i), null);
			c.add(getTxt_taxnam(i), null);
			c.add(getTxt_ktban(i), null);
			c.add(getTxt_kakrit(i), null);
			c.add(getTxt_bikou(i), null);
			c.add(getTxt_genka(i), null);
			c.add(getTxt_arari(i), null);
		}
		
		c.add(getTxt_syokei(), null);
		c.add(getTxt_zeigak(), null);
		c.add(getTxt_sokei(), null);

		// Data is loaded only after every field has been created and added. chkRuisk and chkJhzan
		// write straight into the fields and would hit null fields if called earlier. A mode of 0
		// reads the sales tables, and any other value reads the order-backlog tables.
		if (sv_mode == 0) {
			chkRuisk();
		} else {
			chkJhzan();
		}
	}

	/**
	 * Loads a voucher from ruisk_h and ruisk_b filtered by type U. It fills the header fields,
	 * then the customer, staff and shipping names from toknam_m, tantou_m and meisyo_m, then each
	 * line into its slot. Every Db helper is created at the start and closed in finally. When no
	 * header row comes back, nothing is filled and no message is shown.
	 */
	private void chkRuisk() {
		
		// SQL文字列用に引用符をエスケープ
		String wk_denno = (sv_denno == null) ? null : sv_denno.replace("'", "''");
		int wk_tkcode = 0;
		String wk_shcode = "";
		// Ship date kept as the whole stored integer for the per-line calcUriTanka call.
		int wk_sykymd = 0;
		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;
		
		try{
			dbCntrol = new DbCntrol();
			
			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();
			
			dbToknam = new DbToknam();
			dbTantou = new DbTantou();
			dbMeisyo = new DbMeisyo();
			dbShonam = new DbShonam();
			
			dbSoknam = new DbSoknam();
			dbTanka = new DbTanka();
			daoSelect = new DaoSelect();
			
			dtRuiskh = null;
			dtRuiskb = null;
			dtToknam = null;
			dtTantou = null;
			dtMeisyo = null;
			dtSoknam = null;
			
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  ruisk_h";
			sqlQuery += " WHERE";
			sqlQuery += " rh_trisyu = 'U' AND";
			sqlQuery += " rh_denno = '" + wk_denno + "'";
			
			// The code treats a null return as no header row; every field update below runs only
			// when a row is found.
			dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);	
			// 対象データがあれば
			if(dtRuiskh != null){
				
				// 日付
				wk_yy = (dtRuiskh.getInt("rh_syrymd") % 1000000) / 10000;
				wk_mm = (dtRuiskh.getInt("rh_syrymd") % 10000) / 100;
				wk_dd = (dtRuiskh.getInt("rh_syrymd") % 100);
				txt_inyy.setText(Integer.toString(wk_yy));
				txt_inmm.setText(Integer.toString(wk_mm));
				txt_indd.setText(Integer.toString(wk_dd));
				
				// 伝票区分
				txt_denkb.setText(Integer.toString(dtRuiskh.getInt("rh_trikbn")));
				// getShowKubunName is called with the key Gyom1013 and the voucher class, and
				// element 1 of the returned array is shown as the class name.
				String[] show_array =  getKubun.getShowKubunName("Gyom1013",dtRuiskh.getInt("rh_trikbn"));
				txt_dennm.setText(show_array[1]);
				
				// 伝票番号
				txt_denno.setText(dtRuiskh.getString("rh_denno"));

				// 得意先コード
				txt_tkcode.setText(Integer.toString(dtRuiskh.getInt("rh_torcod")));
				// The customer code is read back from the field as an int for the per-line price
				// call. The text came from Integer.toString, so parseInt always gets a valid int
				// string.
				wk_tkcode = Integer.parseInt(txt_tkcode.getText());
				
				// 出荷日付
				wk_sykymd = dtRuiskh.getInt("rh_syuymd");
				// Same digit split as the entry date, applied to the ship date.
				wk_yy = (dtRuiskh.getInt("rh_syuymd") % 1000000) / 10000;
				wk_mm = (dtRuiskh.getInt("rh_syuymd") % 10000) / 100;
				wk_dd = (dtRuiskh.getInt("rh_syuymd") % 100);
				txt_sykyy.setText(Integer.toString(wk_yy));
				txt_sykmm.setText(Integer.toString(wk_mm));
				txt_sykdd.setText(Integer.toString(wk_dd));

				// 担当者
				txt_tncode.setText(Integer.toString(dtRuiskh.getInt("rh_tancod")));

				// 納入先
				txt_nncode.setText(Integer.toString(dtRuiskh.getInt("rh_noncod")));
				// Destination name, honorific and contact details come from the voucher header
				// itself, not from a master table.
				txt_nnname.setText(dtRuiskh.getString("rh_nonname"));
				txt_nnkeisyo.setText(dtRuiskh.getString("rh_keisyo"));
				txt_nntel.setText(dtRuiskh.getString("rh_tel"));
				txt_nnfax.setText(dtRuiskh.getString("rh_fax"));
				txt_nnpost.setText(dtRuiskh.getString("rh_nonpost"));
				txt_nnaddr1.setText(dtRuiskh.getString("rh_nonaddr1"));
				txt_nnaddr2.setText(dtRuiskh.getString("rh_nonaddr2"));

				//納品日付
				wk_yy = (dtRuiskh.getInt("rh_nohymd")% 1000000) / 10000;
				wk_mm = (dtRuiskh.getInt("rh_nohymd") % 10000) / 100;
				wk_dd = (dtRuiskh.getInt("rh_nohymd") % 100);
				txt_nhnyy.setText(Integer.toString(wk_yy));
				txt_nhnmm.setText(Integer.toString(wk_mm));
				txt_nhndd.setText(Integer.toString(wk_dd));
				
				// 配送方法
				txt_hscode.setText(Integer.toString(dtRuiskh.getInt("rh_hsokbn")));

				// 運送方法
				txt_uscode.setText(Integer.toString(dtRuiskh.getInt("rh_unskbn")));

				// 摘要
				txt_tekiyo.setText(dtRuiskh.getString("rh_tekiyo"));
				
				// 得意先データ読み込み(各名称取得用)
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  toknam_m";
				sqlQuery += " WHERE ";
				// The customer code is an int, so it goes into the query without quotes.
				sqlQuery += "  tk_code = " + dtRuiskh.getInt("rh_torcod");
				
				dtToknam = dbToknam.readSequential(sqlQuery, prgname);
				if(dtToknam != null){

					// 得意先
					txt_tkname.setText(dtToknam.getString("tk_name"));

					txt_tkkeisyo.setText(dtToknam.getString("tk_keisyo"));
					
					// 税タイミング
					if(dtToknam.getInt("tk_zeikbn") == 0){
						switch (dtRuiskh.getInt("rh_syzeitmg")) {
						case 0:
							txt_zeitmg.setText("明細");
							break;
						case 1:
							txt_zeitmg.setText("伝票");
							break;
						default:
							break;
						}
					}else {
						txt_zeitmg.setText("非課税");
						txt_zeical.setText("");
					}
						
					// 得意先担当者
					txt_toktan.setText(dtToknam.getString("tk_mailto"));
					
					// 担当者マスタから担当者名を抽出
					sqlQuery = "";
					sqlQuery += " SELECT";
					sqlQuery += "  *";
					sqlQuery += " FROM";
					sqlQuery += "  tantou_m";
					sqlQuery += " WHERE ";
					// The staff name comes from the customer's tk_tancod, while the staff code
					// field beside it shows the header's rh_tancod.
					sqlQuery += "  tn_code = " + dtToknam.getInt("tk_tancod");
					
					// 担当者名設定
					dtTantou = dbTantou.readSequential(sqlQuery, prgname);
					if(dtTantou != null){
						txt_tnname.setText(dtTantou.getString("tn_name"));
					}else {
						txt_tnname.setText("");
					}
				}else {
					txt_tkname.setText("");
					txt_zeitmg.setText("");
					txt_zeical.setText("");
					txt_tnname.setText("");
				}
				
				// 配送方法
				switch (dtRuiskh.getInt("rh_hsokbn")) {
				case 1:
					txt_hsname.setText("配達");
					break;
				case 2:
					txt_hsname.setText("引取");
					break;
				case 3:
					txt_hsname.setText("路線便");
					break;
				default:
					break;
				}
				
				// 名称マスタより運送方法を取得
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  meisyo_m";
				sqlQuery += " WHERE";
				sqlQuery += "  me_kbn = 'UNSO' AND";
				// Shipping-method names come from the meisyo_m row with me_kbn UNSO whose me_code
				// equals rh_unskbn.
				sqlQuery += "  me_code = " + dtRuiskh.getInt("rh_unskbn");
				
				dtMeisyo = dbMeisyo.readSequential(sqlQuery, prgname);
				if(dtMeisyo != null){
					txt_usname.setText(dtMeisyo.getString("me_name"));
				}else {
					txt_usname.setText("");
				}
				
				sqlQuery = "";
				sqlQuery += "SELECT * FROM ruisk_b ";
				sqlQuery += "WHERE ";
				sqlQuery += "rb_trisyu = 'U' AND ";
				sqlQuery += "rb_denno = '" + wk_denno +"' ";
				// Ordered by line number, so slots fill in order; each line's slot is its
				// rb_dengno minus one.
				sqlQuery += "ORDER BY rb_dengno";
				
				dtRuiskb = dbRuiskb.readSequential(sqlQuery, prgname);	
				// Runs until readNext returns null; each pass fills one slot or the totals fields.
				while (dtRuiskb != null) {
					int ix = dtRuiskb.getInt("rb_dengno") - 1;
					// Product code is taken before the tax-class branch, so the totals row also
					// supplies its rb_shocod to the price call below.
					wk_shcode = dtRuiskb.getString("rb_shocod");
					
					// A tax class of 9 marks the row that carries the voucher totals; every other
					// class is an item line shown in a slot.
					if (dtRuiskb.getInt("rb_shzeikbn") != 9) {

						sqlQuery = "";
						sqlQuery += " SELECT";
						sqlQuery += "  *";
						sqlQuery += " FROM";
						sqlQuery += "  soknam_m ";
						sqlQuery += " WHERE ";
						sqlQuery += "  sk_code = " + dtRuiskb.getInt("rb_soko");
							
						// The warehouse field is overwritten by each item line. After the loop it
						// shows the short name sk_ryk of the last item line's warehouse, or is
						// empty if that warehouse is not found.
						dtSoknam = dbSoknam.readSequential(sqlQuery, prgname);	
						// 対象データがあれば
						if(dtSoknam != null){
							txt_soko.setText(dtSoknam.getString("sk_ryk"));
						}else {
							txt_soko.setText("");
						}

						// 商品コード
						txt_shcode[ix].setText(dtRuiskb.getString("rb_shocod"));
						// 商品名
						txt_shname[ix].setText(dtRuiskb.getString("rb_shonam"));
						// 数量
						txt_suryo[ix].setText(edtRtn.doubleToString(dtRuiskb.getDouble("rb_suryo"), 8, GyomCommon.pnt_su));
						// 単位
						txt_tani[ix].setText(dtRuiskb.getString("rb_tani"));
						// 単価区分
						txt_tankb[ix].setText("単価");
						 // 単価
						txt_tanka[ix].setText(edtRtn.doubleToString(dtRuiskb.getDouble("rb_tanka"), 8, GyomCommon.pnt_tan));
						// 金額
						txt_kingak[ix].setText(edtRtn.intToString(dtRuiskb.getInt("rb_kingak"),9));
						// 行
						txt_gyo[ix].setText(Integer.toString(dtRuiskb.getInt("rb_dengno")));
						// 消費税区分
						switch (dtRuiskb.getInt("rb_shzeikbn")) {
						// Classes 0 and 1 split further on rb_shzeiritkbn: 0 gives the plain
						// label, and any other value adds 軽減. Class 2 shows 非課税, and other classes
						// leave the field empty.
						case 0:
							if (dtRuiskb.getInt("rb_shzeiritkbn")==0) {
								txt_taxnam[ix].setText("税抜");
								
							}else {
								txt_taxnam[ix].setText("税抜-軽減");
								
							}
							break;
						case 1:
							if (dtRuiskb.getInt("rb_shzeiritkbn")==0) {
								txt_taxnam[ix].setText("税込");
								
							}else {
								txt_taxnam[ix].setText("税込-軽減");
								
							}
							break;
						case 2:
							txt_taxnam[ix].setText("非課税");
							break;
						default:
							break;
						}
						// 型番
						txt_ktban[ix].setText(dtRuiskb.getString("rb_ktban"));
						// 備考
						txt_bikou[ix].setText(dtRuiskb.getString("rb_bikou"));
						// 原価
						txt_genka[ix].setText(edtRtn.doubleToString(dtRuiskb.getDouble("rb_genka"), 8, GyomCommon.pnt_tan));
						// 荒利
						txt_arari[ix].setText(edtRtn.intToString(dtRuiskb.getInt("rb_rieki"),9));
						
					}else {
						// 税抜金額計
						int wk_syokei =dtRuiskh.getInt("rh_taxout");
						// 消費税額
						int wk_zeigak = dtRuiskb.getInt("rb_tax");
						// 税込金額計
						int wk_sokei = dtRuiskb.getInt("rb_kingak");
						// Totals mix sources: the pre-tax total comes from the header's rh_taxout,
						// while tax and tax-included total come from this class-9 row's rb_tax and
						// rb_kingak.
						txt_syokei.setText(edtRtn.intToString(wk_syokei,9));
						txt_zeigak.setText(edtRtn.intToString(wk_zeigak,9));
						txt_sokei.setText(edtRtn.intToString(wk_sokei,9));
					}
					// 売上単価取得(得意先別単価)
					gtTanka = new GetTanka();
					// calcUriTanka runs for every row read, the totals row included, with the
					// customer code, the current row's product code and the ship date; the
					// returned object replaces gtTanka.
					gtTanka = gtTanka.calcUriTanka(daoSelect, wk_tkcode, wk_shcode, wk_sykymd);
					// Advances to the next line; a null return ends the loop.
					dtRuiskb = dbRuiskb.readNext();
				}
			}
		}catch(SQLException e){
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(), sqlQuery);	
			e.printStackTrace();
		}finally{
			// Every helper created in the try is closed here, in creation order, whether the reads
			// finished or an SQLException was caught.
			dbCntrol.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			
			dbToknam.closeDB(prgname);
			dbTantou.closeDB(prgname);
			dbMeisyo.closeDB(prgname);
			dbShonam.closeDB(prgname);
			
			dbSoknam.closeDB(prgname);
			dbTanka.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
				
	}

	/**
	 * Same flow as chkRuisk, but on jhzan_h and jhzan_b filtered by type J and keyed by the order
	 * number. It differs in what it shows: it writes message texts to lbl_msg, shows the warehouse
	 * full name, fills neither honorific field, labels tax classes without a reduced-rate split,
	 * and takes all three totals from the class-9 row.
	 */
	private void chkJhzan() {
		
		// SQL文字列用に引用符をエスケープ
		String wk_denno = (sv_denno == null) ? null : sv_denno.replace("'", "''");
		int wk_tkcode = 0;
		String wk_shcode = "";
		int wk_sykymd = 0;
		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;
		
		try{
			dbCntrol = new DbCntrol();
			
			dbJhzanh = new DbJhzanh();
			dbJhzanb = new DbJhzanb();
			
			dbToknam = new DbToknam();
			dbTantou = new DbTantou();
			dbMeisyo = new DbMeisyo();
			dbSoknam = new DbSoknam();
			dbShonam = new DbShonam();
			
			dbTanka = new DbTanka();
			daoSelect = new DaoSelect();
			
			dtJhzanh = null;
			dtJhzanb = null;
			dtToknam = null;
			dtTantou = null;
			dtMeisyo = null;
			dtSoknam = null;
			
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  jhzan_h ";
			sqlQuery += " WHERE ";
			sqlQuery += "  jh_trisyu = 'J' AND ";
			// The passed number is matched against jh_jhno; the separate jh_denno column is read
			// only for the message check below.
			sqlQuery += "  jh_jhno = '" + wk_denno + "'";
			
			dtJhzanh = dbJhzanh.readSequential(sqlQuery, prgname);	
			// 対象データがあれば
			if(dtJhzanh != null){
				// 売上伝票番号が未設定の場合
				String ck_denno = dtJhzanh.getString("jh_denno");
				// An empty jh_denno selects message ZZ204, built by GetMessage with the texts
				// 受注残データ and 売上; otherwise the message is cleared.
				if (ck_denno.equals("")) {
					lbl_msg.setText(gtMessage.getMessage("E", "ZZ204", "", "受注残データ", "売上", ""));
				}else {
					lbl_msg.setText("");
				}

				// 日付
				wk_yy = (dtJhzanh.getInt("jh_syrymd") % 1000000) / 10000;
				wk_mm = (dtJhzanh.getInt("jh_syrymd") % 10000) / 100;
				wk_dd = (dtJhzanh.getInt("jh_syrymd") % 100);
				txt_inyy.setText(Integer.toString(wk_yy));
				txt_inmm.setText(Integer.toString(wk_mm));
				txt_indd.setText(Integer.toString(wk_dd));

				// 伝票区分
				txt_denkb.setText(Integer.toString(dtJhzanh.getInt("jh_trikbn")));
				// Same class-name lookup with key Gyom1013 as in chkRuisk, using element 1 of the
				// returned array.
				String[] show_array = getKubun.getShowKubunName("Gyom1013",dtJhzanh.getInt("jh_trikbn"));
				txt_dennm.setText(show_array[1]);
				// 伝票番号
				txt_denno.setText(dtJhzanh.getString("jh_jhno"));
				
				// 得意先コード
				txt_tkcode.setText(Integer.toString(dtJhzanh.getInt("jh_torcod")));
				// Parsed back from the field text produced by Integer.toString, for the per-line
				// price call.
				wk_tkcode = Integer.parseInt(txt_tkcode.getText());

				// 出荷日付
				wk_sykymd = dtJhzanh.getInt("jh_syuymd");
				wk_yy = (dtJhzanh.getInt("jh_syuymd") % 1000000) / 10000;
				wk_mm = (dtJhzanh.getInt("jh_syuymd") % 10000) / 100;
				wk_dd = (dtJhzanh.getInt("jh_syuymd") % 100);
				txt_sykyy.setText(Integer.toString(wk_yy));
				txt_sykmm.setText(Integer.toString(wk_mm));
				txt_sykdd.setText(Integer.toString(wk_dd));

				// 担当者
				txt_tncode.setText(Integer.toString(dtJhzanh.getInt("jh_tancod")));

				// 納入先
				txt_nncode.setText(Integer.toString(dtJhzanh.getInt("jh_noncod")));
				// Destination details come from the header; unlike chkRuisk, nothing is written to
				// txt_nnkeisyo, and nothing is written to txt_tkkeisyo below.
				txt_nnname.setText(dtJhzanh.getString("jh_nonname"));
				txt_nntel.setText(dtJhzanh.getString("jh_tel"));
				txt_nnfax.setText(dtJhzanh.getString("jh_fax"));
				txt_nnpost.setText(dtJhzanh.getString("jh_nonpost"));
				txt_nnaddr1.setText(dtJhzanh.getString("jh_nonaddr1"));
				txt_nnaddr2.setText(dtJhzanh.getString("jh_nonaddr2"));

				//納品日付
				wk_yy = (dtJhzanh.getInt("jh_nohymd") % 1000000) / 10000;
				wk_mm = (dtJhzanh.getInt("jh_nohymd") % 10000) / 100;
				wk_dd = (dtJhzanh.getInt("jh_nohymd") % 100);
				txt_nhnyy.setText(Integer.toString(wk_yy));
				txt_nhnmm.setText(Integer.toString(wk_mm));
				txt_nhndd.setText(Integer.toString(wk_dd));
				
				// 配送方法
				txt_hscode.setText(Integer.toString(dtJhzanh.getInt("jh_hsokbn")));

				// 運送方法
				txt_uscode.setText(Integer.toString(dtJhzanh.getInt("jh_unskbn")));

				// 摘要
				txt_tekiyo.setText(dtJhzanh.getString("jh_tekiyo"));
				
				// 得意先データ読み込み(各名称取得用)
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  toknam_m";
				sqlQuery += " WHERE ";
				sqlQuery += "  tk_code = " + dtJhzanh.getInt("jh_torcod");
				
				dtToknam = dbToknam.readSequential(sqlQuery, prgname);
				if(dtToknam != null){

					// 得意先
					txt_tkname.setText(dtToknam.getString("tk_name"));

					// 税タイミング
					if(dtToknam.getInt("tk_zeikbn") == 0){
						// Same tax-timing rule as chkRuisk, read from jh_syzeitmg: shown only when
						// tk_zeikbn is 0.
						switch (dtJhzanh.getInt("jh_syzeitmg")) {
						case 0:
							txt_zeitmg.setText("明細");
							break;
						case 1:
							txt_zeitmg.setText("伝票");
							break;
						default:
							break;
						}
					}else {
						txt_zeitmg.setText("非課税");
						txt_zeical.setText("");
					}
						
					// 得意先担当者
					txt_toktan.setText(dtToknam.getString("tk_mailto"));
					
					// 担当者マスタから担当者名を抽出
					sqlQuery = "";
					sqlQuery += " SELECT";
					sqlQuery += "  *";
					sqlQuery += " FROM";
					sqlQuery += "  tantou_m";
					sqlQuery += " WHERE ";
					// As in chkRuisk, the staff name comes from the customer's tk_tancod, while
					// the code field shows the header's jh_tancod.
					sqlQuery += "  tn_code = " + dtToknam.getInt("tk_tancod");
					
					// 担当者名設定
					dtTantou = dbTantou.readSequential(sqlQuery, prgname);
					if(dtTantou != null){
						txt_tnname.setText(dtTantou.getString("tn_name"));
					}else {
						txt_tnname.setText("");
					}
				}else {
					txt_tkname.setText("");
					txt_zeitmg.setText("");
					txt_zeical.setText("");
					txt_tnname.setText("");
				}
				
				// 配送方法
				switch (dtJhzanh.getInt("jh_hsokbn")) {
				case 1:
					txt_hsname.setText("配達");
					break;
				case 2:
					txt_hsname.setText("引取");
					break;
				case 3:
					txt_hsname.setText("路線便");
					break;
				default:
					break;
				}
				
				// 運送方法
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  meisyo_m";
				sqlQuery += " WHERE";
				sqlQuery += "  me_kbn = 'UNSO' AND";
				sqlQuery += "  me_code = " + dtJhzanh.getInt("jh_unskbn");
				
				dtMeisyo = dbMeisyo.readSequential(sqlQuery, prgname);
				if(dtMeisyo != null){
					txt_usname.setText(dtMeisyo.getString("me_name"));
				}else {
					txt_usname.setText("");
				}
				
				sqlQuery = "";
				sqlQuery += "SELECT * FROM jhzan_b ";
				sqlQuery += "WHERE ";
				sqlQuery += "jb_trisyu = 'J' AND ";
				sqlQuery += "jb_jhno = '" + wk_denno +"' ";
				// Ordered by jb_jhgno, which also gives each line's slot as jb_jhgno minus one.
				sqlQuery += "ORDER BY jb_jhgno";
				dtJhzanb = dbJhzanb.readSequential(sqlQuery, prgname);	
				while (dtJhzanb != null) {
					int ix = dtJhzanb.getInt("jb_jhgno") - 1;
					// Taken before the branch, so the totals row's product code also reaches the
					// price call.
					wk_shcode = dtJhzanb.getString("jb_shocod");
					
					// Class 9 again marks the totals row; every other class fills a slot.
					if (dtJhzanb.getInt("jb_shzeikbn") != 9) {

						sqlQuery = "";
						sqlQuery += " SELECT";
						sqlQuery += "  *";
						sqlQuery += " FROM";
						sqlQuery += "  soknam_m ";
						sqlQuery += " WHERE ";
						sqlQuery += "  sk_code = " + dtJhzanb.getInt("jb_soko");
						
						dtSoknam = dbSoknam.readSequential(sqlQuery, prgname);	
						// 対象データがあれば
						if(dtSoknam != null){
							// Here the warehouse field shows sk_name, where chkRuisk shows sk_ryk.
							// As there, the last item line's warehouse is what remains.
							txt_soko.setText(dtSoknam.getString("sk_name"));
						}else {
							txt_soko.setText("");
						}
						// 商品コード
						txt_shcode[ix].setText(dtJhzanb.getString("jb_shocod"));
						// 商品名
						txt_shname[ix].setText(dtJhzanb.getString("jb_shonam"));
						// 数量
						txt_suryo[ix].setText(edtRtn.doubleToString(dtJhzanb.getDouble("jb_suryo"), 8, GyomCommon.pnt_su));
						// 単位
						txt_tani[ix].setText(dtJhzanb.getString("jb_tani"));
						// 単価区分
						txt_tankb[ix].setText("単価");
						 // 単価
						txt_tanka[ix].setText(edtRtn.doubleToString(dtJhzanb.getDouble("jb_tanka"), 8, GyomCommon.pnt_tan));
						// 金額
						txt_kingak[ix].setText(edtRtn.intToString(dtJhzanb.getInt("jb_kingak"),9));
						// 行
						txt_gyo[ix].setText(Integer.toString(dtJhzanb.getInt("jb_jhgno")));
						// 消費税区分
						switch (dtJhzanb.getInt("jb_shzeikbn")) {
						// Only classes 0, 1 and 2 get labels, and no reduced-rate column is read
						// for these lines; other classes leave the field empty.
						case 0:
							txt_taxnam[ix].setText("税抜");
							break;
						case 1:
							txt_taxnam[ix].setText("税込");
							break;
						case 2:
							txt_taxnam[ix].setText("非課税");
							break;
						default:
							break;
						}

						// 型番
						txt_ktban[ix].setText(dtJhzanb.getString("jb_ktban"));
						// 備考
						txt_bikou[ix].setText(dtJhzanb.getString("jb_bikou"));
						// 原価
						txt_genka[ix].setText(edtRtn.doubleToString(dtJhzanb.getDouble("jb_genka"), 8, GyomCommon.pnt_tan));
						// 荒利
						txt_arari[ix].setText(edtRtn.intToString(dtJhzanb.getInt("jb_rieki"),9));
						
					}else {
						// 税抜金額計
						int wk_syokei =dtJhzanb.getInt("jb_taxout");
						// 消費税額
						int wk_zeigak = dtJhzanb.getInt("jb_tax");
						// 税込金額計
						int wk_sokei = dtJhzanb.getInt("jb_kingak");
						// All three totals come from the class-9 row itself: jb_taxout, jb_tax and
						// jb_kingak.
						txt_syokei.setText(edtRtn.intToString(wk_syokei,9));
						txt_zeigak.setText(edtRtn.intToString(wk_zeigak,9));
						txt_sokei.setText(edtRtn.intToString(wk_sokei,9));
					}
					// 売上単価取得(得意先別単価)
					gtTanka = new GetTanka();
					// Called for every row read, including the totals row, with the customer code,
					// the row's product code and the ship date.
					gtTanka = gtTanka.calcUriTanka(daoSelect, wk_tkcode, wk_shcode, wk_sykymd);
					dtJhzanb = dbJhzanb.readNext();
				}
				lbl_msg.setText("");
			}else {
				// Without a header row the form stays empty and message ZZ201 is shown, built with
				// the texts 受注残データ and 受注.
				lbl_msg.setText(gtMessage.getMessage("E", "ZZ201", "", "受注残データ", "受注", ""));
			}
		}catch(SQLException e){
			// On SQLException the partly filled form stays as it is; the error goes to LogWrite
			// with the last query text and is also printed.
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(), sqlQuery);	
			e.printStackTrace();
		}finally{
			// Every helper created in the try is closed here, in creation order, whether the reads
			// finished or an SQLException was caught.
			dbCntrol.closeDB(prgname);
			dbJhzanh.closeDB(prgname);
			dbJhzanb.closeDB(prgname);
			
			dbToknam.closeDB(prgname);
			dbTantou.closeDB(prgname);
			dbMeisyo.closeDB(prgname);
			dbSoknam.closeDB(prgname);
			dbShonam.closeDB(prgname);
			dbTanka.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}		 
	}
}
