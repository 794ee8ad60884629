package valrora;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbDenno;
import database.DbJhzanb;
import database.DbJhzanh;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbShonam;
import database.DbShozan;
import database.DbSirnam;
import database.DbTanka;

import daldario.Gyom3431;

import inquiry.Gyom0220INQ;
import inquiry.Gyom0230INQ;
import inquiry.Gyom0420INQ;
import inquiry.Gyom0430INQ;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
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
import subroutine.GetTax;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;
import subroutine.UpdateRtn;

/**
 * Dialog for entering, modifying and deleting purchase slips (five detail rows). The screen moves
 * through input groups G01, G02 and G03, and grp always holds the current one.
 */
public class Gyom2012 extends JDialog {

	private static final long serialVersionUID = 1L;
	private String prgname = "Gyom2012";

	private JDialog dialog = null;
	private Container c = null;
	private String sqlQuery = null;

	// 生成クラスのインスタンス
	private GetItem getItem = new GetItem();
	/**
	 * Shared helper instances. size is replaced in the constructor before it is used.
	 */
	private GetTax gtTax = new GetTax();
	private EdtItem edtRtn = new EdtItem();
	private CalcRtn calcRtn = new CalcRtn();
	private UpdateRtn updateRtn = new UpdateRtn();
	private GetKubun getKubun = new GetKubun();
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * Row index (0 to 4) of the detail line that last had the cursor. sv_lcnt is a copy taken when
	 * the product inquiry opens, so lcnt changing meanwhile cannot redirect the result to another
	 * row.
	 */
	private int sv_lcnt = 0; //カーソル位置保存用
	private int lcnt = 0;	//カーソル位置保存用

	private JRadioButton btn_add  = null;
	private JRadioButton btn_mdy  = null;
	private JRadioButton btn_del  = null;
	private JButton btn_end = null;
	private JButton btn_sir = null;
	private JButton btn_hcu = null;
	private JButton btn_den = null;
	private JButton btn_sho = null;
	private JButton btn_zai = null;
	private JButton btn_upt = null;
	private JButton btn_can = null;

	private JTextField txt_inyy = null;
	private JTextField txt_inmm = null;
	private JTextField txt_indd = null;

	private JComboBox<String> cmb_soko = null;

	private JTextField txt_denkb = null;
	private JComboBox<String> cmb_denkb = null;

	/**
	 * Static, so these fields are shared by every instance of this dialog, not held per window.
	 */
	private static JTextField txt_srcode = null;
	private JTextField txt_srname = null;
	private static JTextField txt_hcuno = null;
	private JTextField txt_denyy = null;
	private JTextField txt_denmm = null;
	private JTextField txt_dendd = null;
	private static JTextField txt_denno = null;
	private JTextField txt_tekiyo = null;
	/**
	 * All per-row arrays have length 5, matching the five detail lines. Any index used on them
	 * must stay within 0 to 4.
	 */
	private static JTextField[] txt_shcode = new JTextField [5];
	private JTextField[] txt_shname = new JTextField [5];
	private JTextField[] txt_suryo = new JTextField [5];
	private JTextField[] txt_tani = new JTextField [5];
	private JTextField[] txt_hcutan = new JTextField [5];
	private JTextField[] txt_tanka = new JTextField [5];
	private JTextField[] txt_kingak = new JTextField [5];
	private JTextField[] txt_dtgno = new JTextField [5];
	private JTextField[] txt_zaikbn = new JTextField [5];
	private JTextField[] txt_gyo = new JTextField [5];
	private JTextField[] txt_taxnam = new JTextField [5];
	private JTextField[] txt_ktban = new JTextField [5];
	private JTextField[] txt_hcusu = new JTextField [5];
	private JTextField[] txt_sirsu = new JTextField [5];
	private JTextField[] txt_bikou = new JTextField [5];
	private JTextField[] txt_shzeikbn = new JTextField [5];
	private JTextField[] txt_shzeiritkbn = new JTextField [5];
	private JTextField[] txt_zeirit = new JTextField [5];
	private JTextField[] txt_taxout = new JTextField [5];
	private JTextField[] txt_tax = new JTextField [5];
	private JTextField[] txt_outtan = new JTextField [5];
	private JTextField txt_syokei = null;
	private JTextField txt_zeigak = null;
	private JTextField txt_gokei = null;

	private JLabel lbl_inymd = null;
	private JLabel lbl_denkb = null;
	private JLabel lbl_soko = null;
	private JLabel lbl_denymd = null;
	private JLabel lbl_tekiyo = null;
	private JLabel lbl_shname = null;
	private JLabel lbl_suryo = null;
	private JLabel lbl_tani = null;
	private JLabel lbl_hcutan = null;
	private JLabel lbl_tanka = null;
	private JLabel lbl_kingak = null;
	private JLabel lbl_gyo = null;
	private JLabel lbl_tax = null;
	private JLabel lbl_ktban = null;
	private JLabel lbl_hcuzan = null;
	private JLabel lbl_sirsu = null;
	private JLabel lbl_bikou = null;
	private JLabel lbl_syokei = null;
	private JLabel lbl_zeigak = null;
	private JLabel lbl_gokei = null;
	private JLabel lbl_msg = null;

	private ButtonGroup group = null;

	private String grp = null;
	private String itemName = null;

	private String sv_denno = "";

	private String sav_jhno = "";
	private int sav_zeikbn = 0;
	private int sav_zeitmg = 0;
	private int sav_zeirnd = 0;
	private int sav_haskbn = 0;
	private int sav_chkgyo = 0;
	private int sav_chklne = 0;

	/**
	 * Working values for the five rows, indexed in step with the txt_ arrays of the same suffix.
	 */
	private String[] tb_shcode = new String[5];
	private String[] tb_shname = new String[5];
	private double[] tb_suryo = new double[5];
	private String[] tb_tani = new String[5];
	private double[] tb_hcutan = new double[5];
	private double[] tb_tanka = new double[5];
	private int[] tb_kingak = new int[5];
	private int[] tb_dtgno = new int[5];
	private int[] tb_zaikbn = new int[5];
	private int[] tb_gyo = new int[5];
	private String[] tb_taxnam = new String[5];
	private String[] tb_ktban = new String[5];
	private double[] tb_hcusu = new double[5];
	private double[] tb_sirsu = new double[5];
	private String[] tb_bikou = new String[5];
	private int[] tb_shzeikbn = new int[5];
	private int[] tb_shzeiritkbn = new int[5];
	private int[] tb_zeirit = new int[5];
	private int[] tb_taxout = new int[5];
	private int[] tb_tax = new int[5];
	private double[] tb_outtan = new double[5];
	private int[] tb_item = new int[5];

	private boolean swSirnam = false;
	private int ol_srcode = 0;
	private boolean[] swShonam = new boolean[5];
	private String[] ol_shcode = new String[5];
	private String[] kb_item = new String[9];

	private int wk_ymd = 0;
	private int wk_yymm = 0;
	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;

	private String sir_jhkbn = null;
	private String sir_tan = null;

	private DbCntrol dbCntrol;
	private DbDenno dbDenno;
	private DbSirnam dbSirnam;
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
	private ResultSet dtSirnam;
	private ResultSet dtShonam;
	private ResultSet dtJhzanh;
	private ResultSet dtJhzanb;
	private ResultSet dtRuiskh;
	private ResultSet dtRuiskb;

	private int sav_tzeirit;
	private int sav_tzeirit1;
	private int sav_nzeiymd;
	private int sav_nzeirit;
	private int sav_nzeirit1;
	private int sav_zeirit;
	private int sav_zeirit1;

	/**
	 * Code-to-name and name-to-name-to-code lookups for the slip-type and warehouse combo boxes.
	 * Each pair must be filled together or lookups in one direction will miss.
	 */
	private Hashtable<Integer, String> hasCmbDenkCode = new Hashtable<>();
	private Hashtable<String, Integer> hasCmbDenkName = new Hashtable<>();
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<>();
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<>();
	private Vector<String> vecCmbSokoName = new Vector<>();

	public Gyom2012(JDialog f, String title, boolean model) {
		super(f, title, model);
		dialog = this;

        // SetLookオブジェクト生成
        SetLook setLook = new SetLook();
        // SetLookメソッド呼び出し
        setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
        // GetWindowSizeオブジェクト生成
		size = new GetWindowSize();
		// calcSizeメソッド呼び出し
		int[] dimension = size.calcSize(GyomCommon.os_name, 880, 555);
		// Dialogのサイズ設定
		setSize(dimension[0],	dimension[1]);
		// A null argument centres the dialog on the screen.
		setLocationRelativeTo(null);

		c = getContentPane();
		c.setBackground(new Color(240, 255, 240)); //ライトグリーン
		// Null layout: every component is placed by its own setBounds call, so sizes and positions
		// are absolute pixels.
		c .setLayout(null);

		//画面項目クリア初期値セット
		initClear();
		// Components must exist before chkTax runs, because both branches below touch lbl_msg,
		// btn_end or the groups.
		setItem();
		// 消費税内容が無いときは戻るボタン以外をロック
		if (this.chkTax() != 0) {
			lbl_msg.setText("消費税内容が存在しません");
			lockAll();
			btn_end.setEnabled(true);
		} else {
			grp = "G01";
			setGroup(grp);
		}
		setVisible(true);

	}

	/**
	 * 戻るボタン処理
	 *
	 * @return
	 */
	private JButton getBtn_end() {

		if (btn_end == null) {
			btn_end = new JButton();
			btn_end.setBounds(760, 5, 100, 30);
			btn_end.setText("戻　る");
			btn_end.setFocusable(false);
			btn_end.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Hide first, then release the window's resources.
					setVisible(false);
					dispose();
				}
			});
		}
		return btn_end;
	}

	/**
	 * 仕入先ボタン処理
	 *
	 * @return
	 */
	private JButton getBtn_sir() {

		if (btn_sir == null) {
			btn_sir = new JButton();
			btn_sir.setBounds(20, 65, 299, 19);
			btn_sir.setText("仕　　入　　先");
			btn_sir.setFocusable(false);
			btn_sir.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnsir";
					// The inquiry is opened as modal. Its chosen code is read afterwards from a
					// static field of the inquiry class.
					new Gyom0220INQ(dialog, "仕入先照会(Gyom0220INQ)", true);
					txt_srcode.setText(Gyom0220INQ.sv_srcode);
					txt_srcode.requestFocusInWindow();
				}
			});
		}
		return btn_sir;
	}

	/**
	 * 発注番号ボタン処理
	 *
	 * @return
	 */
	private JButton getBtn_hcu() {

		if (btn_hcu == null) {
			btn_hcu = new JButton();
			btn_hcu.setBounds(320, 65, 89, 19);
			btn_hcu.setText("発注番号");
			btn_hcu.setFocusable(false);
			btn_hcu.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnhcu";
					// Nothing happens without a supplier code, since the code is parsed to an int
					// for the inquiry. An empty string would make parseInt throw.
					if (txt_srcode.getText().length() == 0) {
						return;
					}
					// Order-remaining inquiry applies only in add mode. Modify and delete pick an
					// existing slip through the slip-number button instead.
					if (btn_add.isSelected()) {
						int wk_srcode = Integer.parseInt(txt_srcode.getText());
						new Gyom0420INQ(dialog, "発注残照会(Gyom0420INQ)", true, wk_srcode);
						txt_hcuno.setText(Gyom0420INQ.jhno);
						txt_hcuno.requestFocusInWindow();
					}
				}
			});
		}
		return btn_hcu;
	}

	/**
	 * 伝票番号ボタン処理
	 *
	 * @return
	 */
	private JButton getBtn_den() {

		if (btn_den == null) {
			btn_den = new JButton();
			btn_den.setBounds(500, 65, 89, 19);
			btn_den.setText("伝票番号");
			btn_den.setFocusable(false);
			btn_den.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnden";
					if (txt_srcode.getText().length() == 0) {
						return;
					}
					// Existing slips are only looked up in modify or delete mode.
					if (btn_mdy.isSelected() || btn_del.isSelected()) {
						int wk_srcode = Integer.parseInt(txt_srcode.getText());
						new Gyom0430INQ(dialog, "仕入照会(Gyom0430INQ)", true, wk_srcode);
						txt_denno.setText(Gyom0430INQ.sirden);
						txt_denno.requestFocusInWindow();
					}
				}
			});
		}
		return btn_den;
	}

	/**
	 * 商品コードボタン処理
	 *
	 * @return
	 */
	private JButton getBtn_sho() {

		if (btn_sho == null) {
			btn_sho = new JButton();
			btn_sho.setBounds(50, 120, 149, 19);
			btn_sho.setText("商品コード");
			btn_sho.setFocusable(false);
			btn_sho.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnsho";
					// Save the row before the inquiry opens, so the selected product code is
					// written back to the row that had the cursor.
					sv_lcnt = lcnt; //カーソル位置保存
					new Gyom0230INQ(dialog, "商品照会(Gyom0230INQ)", true);
					txt_shcode[sv_lcnt].setText(Gyom0230INQ.shcode);
					txt_shcode[sv_lcnt].requestFocusInWindow();
				}
			});
		}
		return btn_sho;
	}

	/**
	 * 在庫照会ボタン処理
	 *
	 * @return
	 */
	private JButton getBtn_zai() {

		if (btn_zai == null) {
			btn_zai = new JButton();
			btn_zai.setBounds(20, 475, 100, 30);
			btn_zai.setText("在　庫");
			btn_zai.setFocusable(false);
			btn_zai.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnzai";
					new Gyom3431(dialog, "在庫照会(Gyom3431)", true, "Gyom2012", 0, "");
				}
			});
		}
		return btn_zai;
	}

	/**
	 * 取消ボタン処理
	 *
	 * @return
	 */
	private JButton getBtn_can() {

		if (btn_can == null) {
			btn_can = new JButton();
			btn_can.setBounds(760, 475, 100, 30);
			btn_can.setText("取　消");
			btn_can.setFocusable(false);
			btn_can.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btncan";
					cancelRtn(grp);
				}
			});
			// Enter on the button runs the same cancel handling as a click.
			btn_can.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btncan";
						cancelRtn(grp);
					}
				}
			});
			btn_can.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Red text marks the button that has focus. It returns to the look-and-feel
					// default on focus loss.
					btn_can.setForeground(new Color(255, 0, 0));
				}

				public void focusLost(FocusEvent e) {
					btn_can.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return btn_can;
	}

	/**
	 * 更新ボタン処理
	 *
	 * @return
	 */
	private JButton getBtn_upt() {

		if (btn_upt == null) {
			btn_upt = new JButton();
			btn_upt.setBounds(600, 475, 100, 30);
			btn_upt.setText("更　新");
			btn_upt.setFocusable(false);
			btn_upt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnupt";
					updateProc();
				}
			});
			// Enter on the button runs the same update as a click.
			btn_upt.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btnupt";
						updateProc();
					}
				}
			});
			btn_upt.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					btn_upt.setForeground(new Color(255, 0, 0));
				}

				public void focusLost(FocusEvent e) {
					btn_upt.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return btn_upt;
	}

	/**
	 * 登録ボタン処理
	 *
	 * @return
	 */
	private JRadioButton getBtn_add() {

		if (btn_add == null) {
			// Add mode is selected initially.
			btn_add = new JRadioButton("", true);
			btn_add.setBounds(540, 10, 59, 24);
			btn_add.setBackground(new Color(240, 255, 240)); //ライトグリーン
			btn_add.setText("登録");
			btn_add.setFocusable(false);
			btn_add.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "rdoadd";
					// Switching mode clears the header (G02) and key (G03) inputs, so values
					// entered in one mode never carry into another. Add then starts at G02.
					clearG02();
					clearG03();
					grp = "G02";
					setGroup(grp);
				}
			});
		}
		return btn_add;
	}

	/**
	 * 修正ボタン処理
	 *
	 * @return
	 */
	private JRadioButton getBtn_mdy() {

		if (btn_mdy == null) {
			btn_mdy = new JRadioButton("", false);
			btn_mdy.setBounds(600, 10, 59, 24);
			btn_mdy.setBackground(new Color(240, 255, 240)); //ライトグリーン
			btn_mdy.setText("修正");
			btn_mdy.setFocusable(false);
			btn_mdy.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "rdomdy";
					// Modify starts at G03, where an existing slip is chosen.
					clearG02();
					clearG03();
					grp = "G03";
					setGroup(grp);
				}
			});
		}
		return btn_mdy;
	}

	/**
	 * 削除ボタン処理
	 *
	 * @return
	 */
	private JRadioButton getBtn_del() {

		if (btn_del == null) {
			btn_del = new JRadioButton("", false);
			btn_del.setBounds(660, 10, 59, 24);
			btn_del.setBackground(new Color(240, 255, 240)); //ライトグリーン
			btn_del.setText("削除");
			btn_del.setFocusable(false);
			btn_del.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "rdodel";
					clearG02();
					clearG03();
					// Delete shares G03 with modify. Both begin by choosing an existing slip.
					grp = "G03";
					setGroup(grp);
				}
			});
		}
		return btn_del;
	}

	/**
	 * G01:納品年入力
	 * 
	 * @return
	 */
	private JTextField getTxt_inyy() {
		if (txt_inyy == null) {
			txt_inyy = new JTextField();
			txt_inyy.setBounds(20, 30, 29, 24);
			// Input methods are turned off, so this field takes direct keyboard entry only.
			txt_inyy.enableInputMethods(false);
			txt_inyy.setHorizontalAlignment(JTextField.RIGHT);
			txt_inyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter advances only when all G01 checks return 0. Add goes to G02 with
						// the slip-type combo preset to index 1. Modify and delete go to G03.
						if (checkG01() == 0) {
							if (btn_add.isSelected()) {
								grp = "G02";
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
			txt_inyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "inyy";
					txt_inyy.setBackground(new Color(255, 255, 0));
					txt_inyy.selectAll();
				}

				public void focusLost(FocusEvent e) {
					txt_inyy.setBackground(new Color(255, 255, 255));
					// itemName is still "inyy" only if nothing else has set it since this field
					// gained focus. Buttons set itemName before opening their inquiry dialogs, so
					// focus lost to one of those dialogs skips the check.
					if (itemName.equals("inyy")) {
						chkInyy();
					}
				}
			});
		}
		return txt_inyy;
	}

}
