/*
 * Implements a Swing dialog that records an incoming slip (type 'NK' rows in ruisk_h and ruisk_b)
 * for the login warehouse against the unfilled lines of an outgoing slip (type 'SK' rows in
 * jhzan_b), and deletes such slips. The user moves through input groups: the date (G01), then
 * either an outgoing slip number to register (G02) or an incoming slip number to delete (G03),
 * then the detail rows (G11) and a confirm step (G99). setGroup unlocks only the current group,
 * while key and focus handlers validate each field and advance the shared grp. Registering loads
 * unreceived lines into five-row tb_ arrays, then writes a header, detail lines, stock changes and
 * received quantities in one transaction. Deleting reverses the stock and received quantities
 * before removing the slip rows.
 */
package daldario;

import connect.CnPostgres;

import database.DaoDelete;
import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbDenno;
import database.DbJhzanb;
import database.DbJhzanh;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbShonam;
import database.DbShozan;
import database.DbSoknam;

import inquiry.Gyom0230INQ;
import inquiry.Gyom0520INQ;
import inquiry.Gyom0530INQ;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.CnvItem;
import subroutine.EdtItem;
import subroutine.GetCboSokoname;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;
import subroutine.UpdateRtn;

public class Gyom3013 extends javax.swing.JDialog {

	//**************************************
	// デフォルト定数・変数設定
	//**************************************
	private static final long serialVersionUID = 1L;
	/**
	 * Program id passed to every database call and log entry made by this class.
	 */
	private String    prgname  = "Gyom3013";

	//**************************************
	// InnerClass 宣言
	//**************************************
	private JDialog    dialog  = null;   // Dialog
	/**
	 * Content pane, set in the constructor; every component is added to it with absolute bounds.
	 */
	private Container  c       = null;   // Container

	//**************************************
	// ローカル変数宣言
	//**************************************

	// Query 文
	private String   sqlQuery   = null;   // SQL文
	// グループ
	private	String   grp       = null;
	// 任意変数
	private String   itemName  = null;
	/**
	 * Copy of lcnt taken when the product lookup button is pressed, naming the row that receives
	 * the chosen code.
	 */
	private int      sv_lcnt   = 0;
	/**
	 * Index of the detail row whose code, quantity, model or note field last gained focus.
	 */
	private int      lcnt      = 0;

	//**************************************
	// 部品名宣言
	//**************************************

	// ボタン
	private  JRadioButton   btn_add   = null;   // 登録
	private  JRadioButton   btn_del   = null;   // 削除
	private  ButtonGroup    group     = null;   // ボタングループ
	private  JButton        btn_end   = null;   // 画面を閉じる
	private  JButton        btn_syu   = null;   // 出庫照会
	private  JButton        btn_nyu   = null;   // 入庫照会
	private  JButton        btn_sho   = null;   // 商品照会
	private  JButton        btn_zai   = null;   // 在庫照会
	private  JButton        btn_can   = null;   // 取消
	private  JButton        btn_upt   = null;   // 更新

	// 入力日
	private  JTextField     txt_inyy  = null;   // 年
	private  JTextField     txt_inmm  = null;   // 月
	private  JTextField     txt_indd  = null;   // 日
	// 出庫入庫
	private  JTextField     txt_insoko   = null;   // 入庫倉庫
	/**
	 * The two slip fields and the product code array are static, so they are shared by all
	 * instances of this class; initClear resets them when a dialog is built.
	 */
	private  static JTextField txt_sykno = null;   // 出庫伝票
	private  JTextField     txt_otsoko   = null;   // 出庫倉庫
	private  static JTextField txt_nykno = null;   // 入庫伝票

	// 明細部
	private  static JTextField[] txt_shcode = new JTextField[5];   // 商品コード
	private         JTextField[] txt_shname = new JTextField[5];   // 商品マスタ名称
	private         JTextField[] txt_suryo  = new JTextField[5];   // 数量
	private         JTextField[] txt_tani   = new JTextField[5];   // 単位
	private         JTextField[] txt_dummy1 = new JTextField[5];   // ダミー１
	private         JTextField[] txt_gyo    = new JTextField[5];   // 行
	private         JTextField[] txt_dummy2 = new JTextField[5];   // ダミー２
	private         JTextField[] txt_ktban  = new JTextField[5];   // 型番／規格
	private         JTextField[] txt_zaiko  = new JTextField[5];   // 在庫
	private         JTextField[] txt_bikou  = new JTextField[5];   // 備考

	// ラベル
	private  JLabel         lbl_inymd   = null;   // ヘッダ「入力日」
	private  JLabel         lbl_otsoko  = null;   // ヘッダ「出庫倉庫」
	private  JLabel         lbl_insoko  = null;   // ヘッダ「入庫倉庫」
	private  JLabel         lbl_shname  = null;   // ヘッダ「商品マスタ名称」
	private  JLabel         lbl_suryo   = null;   // ヘッダ「数量」
	private  JLabel         lbl_tani    = null;   // ヘッダ「単位」
	private  JLabel         lbl_dummy1  = null;   // ヘッダ「ダミー１」
	private  JLabel         lbl_gyo     = null;   // ヘッダ「行」
	private  JLabel         lbl_dummy2  = null;   // ヘッダ「ダミー２」
	private  JLabel         lbl_ktban   = null;   // ヘッダ「型番／規格」
	private  JLabel         lbl_gensu   = null;   // ヘッダ「現在庫」
	private  JLabel         lbl_bikou   = null;   // ヘッダ「備考」
	private  JLabel         lbl_msg     = null;

	// コントロール
	private  int            sav_chkgyo    = 0;   // チェック済行
	/**
	 * sav_chkgyo is the 1-based number of the row currently treated as checked and sav_chklne its
	 * 0-based index; setGyo_1 compares them with the row gaining focus.
	 */
	private  int            sav_chklne    = 0;   // チェック済行
	/**
	 * Set by insertData or deleteData when their transaction failed; updateProc then keeps the
	 * screen as it is.
	 */
	private  boolean        upd_err       = false;   // 更新異常

	// 配列部品
	private String[]     tb_shcode  = new String[5];   // 商品コード
	private String[]     tb_shname  = new String[5];   // 商品マスタ名称
	private double[]     tb_suryo   = new double[5];   // 数量
	private String[]     tb_tani    = new String[5];   // 単位
	private int[]        tb_gyo     = new int[5];      // 行
	private String[]     tb_ktban   = new String[5];   // 型番・規格
	private double[]     tb_zaiko   = new double[5];   // 在庫
	private String[]     tb_bikou   = new String[5];   // 備考
	/**
	 * Product master flag per row; 0 makes insertDataBody and deleteDataBody change stock for that
	 * product.
	 */
	private int[]        tb_zaikbn  = new int[5];      // 在庫管理フラグ
	/**
	 * Outgoing line number each row is received against; written to rb_jhgno and used to update
	 * the matching jhzan_b line.
	 */
	private int[]        tb_jhgno   = new int[5];      // 受注行番号

	private String[]     ol_shcode  = new String[5];   // 古商品コード

	// その他配列
	private String[]     kb_item    = new String[9];

	// 変数
	private  int            wk_ymd   = 0;   // システム日付
	/**
	 * yyyyMM value built from the entered year and month, used with the key DENNYK to pick the
	 * slip number series.
	 */
	private  int            wk_yymm  = 0;   // 入力年月
	private  int            wk_yy    = 0;   // 入力年
	private  int            wk_mm    = 0;   // 入力月
	private  int            wk_dd    = 0;   // 入力日

	//**************************************
	// Subroutine インタフェース
	//**************************************

	// Table インタフェース
	private DbDenno     dbDenno  ;   // 伝票番号マスタ
	private DbSoknam    dbSoknam ;   // 倉庫マスタ
	private DbShonam    dbShonam ;   // 商品マスタ
	private DbShozan    dbShozan ;   // 商品在庫マスタ
	private DbRuiskh    dbRuiskh ;   // 売上管理ヘッダー
	private DbRuiskb    dbRuiskb ;   // 売上管理明細
	private DbJhzanh    dbJhzanh ;   // 受注残ヘッダー
	private DbJhzanb    dbJhzanb ;   // 受注残明細

	// Dao インタフェース
	private DaoSelect   daoSelect ;   // 検索処理
	private DaoInsert   daoInsert ;   // 追加処理
	private DaoDelete   daoDelete ;   // 削除処理
	private DaoUpdate   daoUpdate ;   // 更新処理

	// 検索結果
	private ResultSet   dtSoknam ;    // 倉庫マスタ
	private ResultSet   dtShonam ;    // 商品マスタ
	private ResultSet   dtShozan ;    // 商品在庫マスタ
	private ResultSet   dtJhzan  ;    // 受注残レコード
	private ResultSet   dtRuisk  ;    // 売上管理レコード
	private ResultSet   dtRuiskb ;    // 売上管理レコード

	// 汎用関数インタフェース
	private GetItem       getItem     = new GetItem();      // 項目取得
	private EdtItem       edtRtn      = new EdtItem();      // 数値編集

	/**
	 * Shared helper for slip numbering (insertDenno, setDenno) and stock changes (calcZaiko).
	 */
	private UpdateRtn     updateRtn   = new UpdateRtn();    // 共通更新
	private GetKubun      getKubun    = new GetKubun();     // 更新区分

	private ItemCheck     itemCheck   = new ItemCheck();    // アイテムチェック
	private GetWindowSize size        = new GetWindowSize(); // ウィンドウサイズ
	private LogWrite      logWrite    = new LogWrite();     // ログ管理

	// コンボBOX
	private Hashtable<Integer, String>   hasCmbSokoCode = new Hashtable<Integer, String>();
	/**
	 * hasCmbSokoCode maps warehouse code to display name and hasCmbSokoName maps the name back to
	 * a code; setSokoname_in replaces both.
	 */
	private Hashtable<String, Integer>   hasCmbSokoName = new Hashtable<String, Integer>();

	/**
	* <P>メソッド概要 : コンストラクタ</P>
	* @param f
	* @param title
	* @param modal
	 */
	public Gyom3013(JDialog f, String title, boolean modal) {
		// Builds the whole screen before showing it: look and feel, size, centring, a content pane
		// with absolute positioning, the components, and finally the date group G01.
		// setVisible(true) comes last so the dialog appears fully built; when modal is true the
		// call returns only after the dialog closes.
		super(f, title, modal);

		// *******************************
		// コントロール初期化処理
		// *******************************
		// UI スタイル　設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// 位置・サイズ設定
		size = new GetWindowSize();
		// calcSize gets the design size 810 x 455 and the OS name; element 0 of the result is used
		// as width and element 1 as height.
		int dimension[] = size.calcSize(GyomCommon.os_name, 810, 455);
		this.setSize(dimension[0], dimension[1]);

		// フレームを画面の中央に表示させる
		this.setLocationRelativeTo(null);

		// Panel設定
		c = this.getContentPane();
		c.setBackground(new Color(255, 255, 240));
		// With a null layout every component keeps the bounds its getter sets, so adding or moving
		// a field means editing those coordinates.
		c.setLayout(null);

		// initClear must run before setItem: it resets the static field references so the lazy
		// getters create fresh components for this dialog instead of reusing ones left from an
		// earlier instance.
		initClear();
		setItem();
		grp = "G01";
		setGroup(grp);
		this.setVisible(true);
	}

	//**************************************
	// ボタン情報処理
	//**************************************

	/**
	 * 戻るボタン
	 * JButton
	 */
	private JButton getBtn_end() {
		// Hides and disposes the dialog; setGroup enables it only in G01, G02 and G03.
		if (btn_end == null) {
			btn_end = new JButton();
			btn_end.setBounds(690, 5, 100, 30);
			btn_end.setText("戻　る");
			btn_end.setFocusable(false);
			btn_end.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					setVisible(false);   // Frameを不可視にする
					dispose();           // Frameのリソースを解放する
				}
			});
		}
		return btn_end;
	}

	/**
	 * 出庫番号ボタン
	 * 出庫伝票照会
	 *
	 * @return JButton
	 */
	private JButton getBtn_syu() {
		// Opens the outgoing slip lookup for the login warehouse and puts its denno into the slip
		// field, returning focus there. The button is enabled only while that field has focus, and
		// being non-focusable, clicking it does not take focus from the field.
		if (btn_syu == null) {
			btn_syu = new JButton();
			btn_syu.setBounds(210, 10, 99, 19);
			btn_syu.setText("出庫番号");
			btn_syu.setFocusable(false);
			btn_syu.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnsyu";
					// GyomCommon.soko_name holds the warehouse code as text; a value that is not
					// an integer makes parseInt throw NumberFormatException here.
					int wk_soko = Integer.parseInt(GyomCommon.soko_name);
					Gyom0520INQ inq = new Gyom0520INQ(dialog, "出庫伝票照会(Gyom0520INQ)", true, wk_soko);
					// The chosen number is not checked here; it is checked when Enter runs
					// checkG02.
					txt_sykno.setText(inq.denno);
					txt_sykno.requestFocusInWindow();   // カーソル点灯
				}
			});
		}
		return btn_syu;
	}

	/**
	 * 入庫番号ボタン
	 * 入庫伝票照会
	 *
	 * @return JButton
	 */
	private JButton getBtn_nyu() {
		// Same as the outgoing lookup, but fills the incoming slip field used in delete mode
		// (G03), whose Enter handler runs checkG03.
		if (btn_nyu == null) {
			btn_nyu = new JButton();
			btn_nyu.setBounds(400, 10, 99, 19);
			btn_nyu.setText("入庫番号");
			btn_nyu.setFocusable(false);
			btn_nyu.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnnyu";
					int wk_soko = Integer.parseInt(GyomCommon.soko_name);
					Gyom0530INQ inq = new Gyom0530INQ(dialog, "入庫伝票照会(Gyom0530INQ)", true, wk_soko);
					txt_nykno.setText(inq.denno);
					txt_nykno.requestFocusInWindow();   // カーソル点灯
				}
			});
		}
		return btn_nyu;
	}

	/**
	 * 商品コードボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_sho() {
		// Fills the product code of the row being edited; lcnt is set by the focus handlers of
		// each row's code, quantity, model and note fields, so the code lands in that row.
		if (btn_sho == null) {
			btn_sho = new JButton();
			btn_sho.setBounds(50, 65, 149, 19);
			btn_sho.setText("商品コード");
			btn_sho.setFocusable(false);
			btn_sho.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnsho";
					sv_lcnt = lcnt;
					Gyom0230INQ inq = new Gyom0230INQ(dialog, "商品照会(Gyom0230INQ)", true);
					txt_shcode[sv_lcnt].setText(inq.shcode);
					txt_shcode[sv_lcnt].requestFocusInWindow();   // カーソル点灯
				}
			});
		}
		return btn_sho;
	}

	/**
	 * 在庫ボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_zai() {
		if (btn_zai == null) {
			btn_zai = new JButton();
			btn_zai.setBounds(20, 375, 100, 30);
			btn_zai.setText("在　庫");
			btn_zai.setFocusable(false);
			btn_zai.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnzai";
					// Opens the stock inquiry with this program's id; nothing is read back from it
					// here.
					new Gyom3431(dialog, "在庫照会(Gyom3431)", true, "Gyom3013", 0, "");
				}
			});
		}
		return btn_zai;
	}

	/**
	 * 取消ボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_can() {
		// Cancel steps back one group through cancelRtn using the current grp; a click and the
		// Enter key both trigger it, and the text turns red while the button has focus.
		if (btn_can == null) {
			btn_can = new JButton();
			btn_can.setBounds(690, 375, 100, 30);
			btn_can.setText("取　消");
			btn_can.setFocusable(false);
			btn_can.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btncan";
					cancelRtn(grp);
				}
			});
			// Enter is handled here because in G99 setGroup makes this button focusable, so it can
			// be reached from the keyboard.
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
	 * 更新ボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_upt() {
		// Runs updateProc, which registers or deletes depending on the selected radio button;
		// setGroup enables it only in G99, reached after a row or slip has passed its checks.
		if (btn_upt == null) {
			btn_upt = new JButton();
			btn_upt.setBounds(530, 375, 100, 30);
			btn_upt.setText("更　新");
			btn_upt.setFocusable(false);
			btn_upt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnupt";
					updateProc();
				}
			});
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
				};
			});
	    }
	    return btn_upt;
	}

	/**
	 * 登録ボタン
	 *
	 * @return JRadioButton
	 */
	private JRadioButton getBtn_add() {
		// Register mode is selected at start (second constructor argument true), so the date Enter
		// handlers go to G02 unless delete was picked.
		if (btn_add == null) {
			btn_add = new JRadioButton("", true);
			btn_add.setBounds(530, 10, 59, 24);
			btn_add.setBackground(new Color(255, 255, 240));
			btn_add.setText("登録");
			btn_add.setFocusable(false);
			btn_add.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "rdoadd";
					// Switching mode clears both slip headers and the displayed rows, then starts
					// again from the slip number field of the new mode.
					clearG02();
					clearG03();
					clearG11();
					grp = "G02";
					setGroup(grp);
				}
			});
		}
		return btn_add;
	}

	/**
	 * 削除ボタン
	 *
	 * @return JRadioButton
	 */
	private JRadioButton getBtn_del() {
		// Delete mode mirrors register mode but goes to G03, where an incoming slip number is
		// entered instead of an outgoing one.
		if (btn_del == null) {
			btn_del = new JRadioButton("", false);
			btn_del.setBounds(590, 10, 59, 24);
			btn_del.setBackground(new Color(255, 255, 240));
			btn_del.setText("削除");
			btn_del.setFocusable(false);
			btn_del.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "rdodel";
					clearG02();
					clearG03();
					clearG11();
					grp = "G03";
					setGroup(grp);
				}
			});
		}
		return btn_del;
	}

	//**************************************
	// テキスト情報処理
	//**************************************

	/**
	 *
	 * <P>入力年</P>
	 *
	 */
	private JTextField getTxt_inyy() {
		// Year of the entry date; Enter validates the whole date group through checkG01 and then
		// opens G02 or G03 depending on which radio button is selected.
		if (txt_inyy == null) {
			txt_inyy = new JTextField();
			txt_inyy.setBounds(20, 30, 29, 24);
			// Disabling input methods keeps an IME from composing text in this numeric field.
			txt_inyy.enableInputMethods(false);
			txt_inyy.setHorizontalAlignment( JTextField.RIGHT );
			txt_inyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG01() == 0) {
							if(btn_add.isSelected()) {
								grp = "G02";
								setGroup(grp);
							}
							if(btn_del.isSelected()) {
								grp = "G03";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_inyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent fe) {
					// focusGained records this field in itemName and focusLost checks the field
					// only while itemName still names it; the Enter path sets itemName to "enter"
					// during its own check, so moving focus afterwards does not check the field a
					// second time.
					itemName = "inyy";
					txt_inyy.setBackground(new Color(255, 255, 0));
					txt_inyy.selectAll();
				}

				public void focusLost(FocusEvent fe) {
					txt_inyy.setBackground(new Color(255, 255, 255));
					if(itemName.equals("inyy")) {
						chkInyy();
					}
				}
			});
		}
		return txt_inyy;
	}

	/**
	 *
	 * <P>入力月</P>
	 *
	 */
	private JTextField getTxt_inmm() {
		// Month of the entry date; works like the year field, but leaving it runs chkInmm.
		if (txt_inmm == null) {
			txt_inmm = new JTextField();
			txt_inmm.setBounds(50, 30, 29, 24);
			txt_inmm.enableInputMethods(false);
			txt_inmm.setHorizontalAlignment( JTextField.RIGHT );
			txt_inmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG01() == 0) {
							if(btn_add.isSelected()) {
								grp = "G02";
								setGroup(grp);
							}
							if(btn_del.isSelected()) {
								grp = "G03";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_inmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent fe) {
					itemName = "inmm";
					txt_inmm.setBackground(new Color(255, 255, 0));
					txt_inmm.selectAll();
				}

				public void focusLost(FocusEvent fe) {
					txt_inmm.setBackground(new Color(255, 255, 255));
					if(itemName.equals("inmm")) {
						chkInmm();
					}
				}
			});
		}
		return txt_inmm;
	}

	/**
	 *
	 * <P>入力日</P>
	 *
	 */
	private JTextField getTxt_indd() {
		// Day of the entry date; Enter checks the full date, while leaving the field runs only
		// chkIndd.
		if (txt_indd == null) {
			txt_indd = new JTextField();
			txt_indd.setBounds(80, 30, 29, 24);
			txt_indd.enableInputMethods(false);
			txt_indd.setHorizontalAlignment( JTextField.RIGHT );
			txt_indd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG01() == 0) {
							if(btn_add.isSelected()) {
								grp = "G02";
								setGroup(grp);
							}
							if(btn_del.isSelected()) {
								grp = "G03";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_indd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent fe) {
					itemName = "indd";
					txt_indd.setBackground(new Color(255, 255, 0));
					txt_indd.selectAll();
				}

				public void focusLost(FocusEvent fe) {
					txt_indd.setBackground(new Color(255, 255, 255));
					if(itemName.equals("indd")) {
						chkIndd();
					}
				}
			});
		}
		return txt_indd;
	}

	/**
	 *
	 * <P>入庫倉庫</P>
	 *
	 */
	private JTextField getTxt_insoko() {
		// Display of the receiving warehouse name, filled by setSokoname_in and overwritten when a
		// slip is loaded; it never takes focus.
		if (txt_insoko == null) {
			txt_insoko = new JTextField();
			txt_insoko.setBounds(110, 30, 89, 24);
			txt_insoko.setHorizontalAlignment( JTextField.CENTER );
			txt_insoko.setBackground(new Color(240, 240, 240));
			txt_insoko.setFocusable(false);
		}
		return txt_insoko;
	}

	/**
	 *
	 * <P>出庫伝票番号</P>
	 *
	 */
	private JTextField getTxt_sykno() {
		// Outgoing slip number, editable in G02; Enter runs checkG02, which loads the slip's
		// unreceived lines and opens the detail group G11 on success.
		if (txt_sykno == null) {
			txt_sykno = new JTextField();
			txt_sykno.setBounds(210, 30, 99, 24);
			txt_sykno.enableInputMethods(false);
			txt_sykno.setHorizontalAlignment( JTextField.CENTER );
			txt_sykno.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG02() == 0) {
							grp = "G11";
							setGroup(grp);
						}
					}
				}
			});
			txt_sykno.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent fe) {
					itemName = "sykno";
					// The lookup button is enabled while this field has focus and disabled again
					// when focus leaves it.
					btn_syu.setEnabled(true);
					txt_sykno.setBackground(new Color(255, 255, 0));
					txt_sykno.selectAll();
				}

				public void focusLost(FocusEvent fe) {
					txt_sykno.setBackground(new Color(255, 255, 255));
					btn_syu.setEnabled(false);
					if(itemName.equals("sykno")) {
						chkSykno();
					}
				}
			});
		}
		return txt_sykno;
	}

	/**
	 *
	 * <P>出庫倉庫</P>
	 *
	 */
	private JTextField getTxt_otsoko() {
		// Display of the sending warehouse name; insertDataHead and insertDataBody turn this text
		// back into a code through hasCmbSokoName, so it must hold a name present in that map.
		if (txt_otsoko == null) {
			txt_otsoko = new JTextField();
			txt_otsoko.setBounds(310, 30, 89, 24);
			txt_otsoko.setHorizontalAlignment( JTextField.CENTER );
			txt_otsoko.setBackground(new Color(240, 240, 240));
			txt_otsoko.setFocusable(false);
		}
		return txt_otsoko;
	}

	/**
	 *
	 * <P>入庫伝票番号</P>
	 *
	 */
	private JTextField getTxt_nykno() {
		// Incoming slip number, entered in delete mode (G03) and also filled with the new number
		// after a registration; Enter runs checkG03 and goes straight to the confirm group G99.
		if (txt_nykno == null) {
			txt_nykno = new JTextField();
			txt_nykno.setBounds(400, 30, 99, 24);
			txt_nykno.enableInputMethods(false);
			txt_nykno.setHorizontalAlignment( JTextField.CENTER );
			txt_nykno.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG03() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_nykno.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent fe) {
					itemName = "nykno";
					btn_nyu.setEnabled(true);
					txt_nykno.setBackground(new Color(255, 255, 0));
					txt_nykno.selectAll();
				}

				public void focusLost(FocusEvent fe) {
					txt_nykno.setBackground(new Color(255, 255, 255));
					btn_nyu.setEnabled(false);
					if(itemName.equals("nykno")) {
						chkInpno();
					}
				}
			});
		}
		return txt_nykno;
	}

	/**
	*
	* <P>行部品</P>
	*
	*/
	private JTextField getTxt_gyo(final int ix) {
		// Row number cell spanning both lines of a row; clearTable writes i+1 into it and
		// setGyo_1, setGyo_2 and setTable read it back as the row number.
		if (txt_gyo[ix] == null) {
			int posx = 20;
			// Rows are 50 pixels apart starting at y=105; for ix=4 the first line sits at 305 and
			// the second at 330, ending at 354, just above the message label at 355.
			int posy = 50*ix+105;
			txt_gyo[ix] = new JTextField();
			// Height 24*2+1 = 49 covers both 24-pixel lines of the row plus the one-pixel gap
			// between them.
			txt_gyo[ix].setBounds(posx, posy, 29, (24*2)+1);
			txt_gyo[ix].setBackground(new Color(240, 240, 240));
			txt_gyo[ix].setHorizontalAlignment( JTextField.CENTER );
			txt_gyo[ix].setFocusable(false);
		}
		return txt_gyo[ix];
	}

	/**
	 *
	 * <P>商品コード部品</P>
	 * @param ix 行
	 */
	private JTextField getTxt_shcode(final int ix) {
		// Product code for row ix; Enter checks the code, then setGyo_2 validates and stores the
		// row and, if it passes, opens G99.
		if (txt_shcode[ix] == null) {
			int posx = 50;
			int posy = 50*ix+105;
			txt_shcode[ix] = new JTextField();
			txt_shcode[ix].setBounds(posx, posy, 149, 24);
			txt_shcode[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(chkShcode(ix) == 0) {
							if(setGyo_2(ix) == 0){
								grp = "G99";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_shcode[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent fe) {
					// lcnt tells the product lookup button which row to fill.
					lcnt = ix;
					// Entering a different row first validates and stores the previously checked
					// row; if that fails, focus has already been sent to the bad field, so the
					// rest of this handler is skipped.
					if(setGyo_1(ix) != 0) {return;}
					itemName = "shcode";
					btn_sho.setEnabled(true);
					txt_shcode[ix].setBackground(new Color(255, 255, 0));
					txt_shcode[ix].selectAll();
				}

				public void focusLost(FocusEvent fe) {
					txt_shcode[ix].setBackground(new Color(255, 255, 255));
					btn_sho.setEnabled(false);
					if(itemName.equals("shcode")) {
						chkShcode(ix);
					}
				}
			});
		}
		return txt_shcode[ix];
	}

	/**
	*
	* <P>商品マスタ名称</P>
	* @param ix 行
	*/
	private JTextField getTxt_shname(final int ix) {
		// Product name, filled from the product master or from a loaded slip; it never takes
		// focus.
		if (txt_shname[ix] == null) {
			int posx = 200;
			int posy = 50*ix+105;
			txt_shname[ix] = new JTextField();
			txt_shname[ix].setBounds(posx, posy, 249, 24);
			txt_shname[ix].setBackground(new Color(240, 240, 240));
			txt_shname[ix].setFocusable(false);
		}
		return txt_shname[ix];
	}

	/**
	*
	* <P>数量</P>
	* @param ix 行
	*/
	private JTextField getTxt_suryo(final int ix) {
		// Quantity for row ix; Enter checks it and, when setGyo_2 passes, opens G99.
		if (txt_suryo[ix] == null) {
			int posx = 450;
			int posy = 50*ix+105;
			txt_suryo[ix] = new JTextField();
			txt_suryo[ix].setBounds(posx, posy, 69, 24);
			txt_suryo[ix].setHorizontalAlignment( JTextField.RIGHT );
			txt_suryo[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(chkSuryo(ix) == 0) {
							if(setGyo_2(ix) == 0){
								grp = "G99";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_suryo[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent fe) {
					lcnt = ix;
					if(setGyo_1(ix) != 0) {return;}
					itemName = "suryo";
					try {
						double wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText()));
						// On entry the display formatting is stripped for editing; a zero value
						// becomes an empty field so a new number can be typed, and text that fails
						// to parse is left as it is.
						if( wk_suryo == 0 ) {
							txt_suryo[ix].setText("");
						} else {
							txt_suryo[ix].setText(edtRtn.toNoFormat(txt_suryo[ix].getText()));
						}
					} catch (NumberFormatException e) {
					}
					txt_suryo[ix].setBackground(new Color(255, 255, 0));
					txt_suryo[ix].selectAll();
				}

				public void focusLost(FocusEvent fe) {
					txt_suryo[ix].setBackground(new Color(255, 255, 255));
					if(itemName.equals("suryo")) {
						chkSuryo(ix);
					}
				}
			});
		}
		return txt_suryo[ix];
	}

	/**
	*
	* <P>単位</P>
	* @param ix 行
	*/
	private JTextField getTxt_tani(final int ix) {
		// Unit, filled from the product master or from a loaded slip; it has no key or focus
		// handlers.
		if (txt_tani[ix] == null) {
			int posx = 520;
			int posy = 50*ix+105;
			txt_tani[ix] = new JTextField();
			txt_tani[ix].setBounds(posx, posy, 39, 24);
			txt_tani[ix].setBackground(new Color(240, 240, 240));
			txt_tani[ix].setHorizontalAlignment( JTextField.CENTER );
			txt_tani[ix].setFocusable(false);
		}
		return txt_tani[ix];
	}

	/**
	*
	* <P>ダミー1</P>
	* @param ix 行
	*/
	private JTextField getTxt_dummy1(final int ix) {
		// Empty filler cell completing the first line of each row.
		if (txt_dummy1[ix] == null) {
			int posx = 560;
			int posy = 50*ix+105;
			txt_dummy1[ix] = new JTextField();
			txt_dummy1[ix].setBounds(posx, posy, 229, 24);
			txt_dummy1[ix].setBackground(new Color(240, 240, 240));
			txt_dummy1[ix].setFocusable(false);
		}
		return txt_dummy1[ix];
	}

	/**
	 *
	 * <P>ダミー2</P>
	 * @param ix 行
	 */
	private JTextField getTxt_dummy2(final int ix) {
		if (txt_dummy2[ix] == null) {
			int posx = 50;
			// Filler cell under the product code; y = 50*ix+130 puts the second line of a row 25
			// pixels below its first line.
			int posy = 50*ix+130;
			txt_dummy2[ix] = new JTextField();
			txt_dummy2[ix].setBounds(posx, posy, 149, 24);
			txt_dummy2[ix].setBackground(new Color(240, 240, 240));
			txt_dummy2[ix].setFocusable(false);
		}
		return txt_dummy2[ix];
	}

	/**
	*
	* <P>型番・規格</P>
	* @param ix 行
	*/
	private JTextField getTxt_ktban(final int ix) {
		// Model or specification for row ix on the second line of the row; its Enter key also ends
		// at setGyo_2 and G99.
		if (txt_ktban[ix] == null) {
			int posx = 200;
			int posy = 50*ix+130;
			txt_ktban[ix] = new JTextField();
			txt_ktban[ix].setBounds(posx, posy, 249, 24);
			txt_ktban[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(chkKtban(ix) == 0) {
							if(setGyo_2(ix) == 0){
								grp = "G99";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_ktban[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent fe) {
					lcnt = ix;
					if(setGyo_1(ix) != 0) {return;}
					itemName = "ktban";
					txt_ktban[ix].setBackground(new Color(255, 255, 0));
					txt_ktban[ix].selectAll();
				}

				public void focusLost(FocusEvent fe) {
					txt_ktban[ix].setBackground(new Color(255, 255, 255));
					if(itemName.equals("ktban")) {
						chkKtban(ix);
					}
				}
			});
		}
		return txt_ktban[ix];
	}

	/**
	 *
	 * <P>在庫</P>
	 * @param ix 行
	 */
	private JTextField getTxt_zaiko(final int ix) {
		// Stock shown as on-hand minus committed quantity, computed in checkShonam, checkJhzan or
		// checkRuisk; checkShonam leaves it blank for products with a non-zero sh_zaikbn.
		if (txt_zaiko[ix] == null) {
			int posx = 450;
			int posy = 50*ix+130;
			txt_zaiko[ix] = new JTextField();
			txt_zaiko[ix].setBounds(posx, posy, 69, 24);
			txt_zaiko[ix].setBackground(new Color(240, 240, 240));
			txt_zaiko[ix].setHorizontalAlignment( JTextField.RIGHT );
			txt_zaiko[ix].setFocusable(false);
		}
		return txt_zaiko[ix];
	}

	/**
	 *
	 * <P>備考</P>
	 * @param ix 行
	 */
	private JTextField getTxt_bikou(final int ix) {
		// Note for row ix; chkBikou rejects a note on a row without a product code.
		if (txt_bikou[ix] == null) {
			int posx = 520;
			int posy = 50*ix+130;
			txt_bikou[ix] = new JTextField();
			txt_bikou[ix].setBounds(posx, posy, 269, 24);
			txt_bikou[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(chkBikou(ix) == 0) {
							if(setGyo_2(ix) == 0){
								grp = "G99";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_bikou[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent fe) {
					lcnt = ix;
					if(setGyo_1(ix) != 0) {return;}
					itemName = "bikou";
					txt_bikou[ix].setBackground(new Color(255, 255, 0));
					txt_bikou[ix].selectAll();
				}

				public void focusLost(FocusEvent fe) {
					txt_bikou[ix].setBackground(new Color(255, 255, 255));
					if(itemName.equals("bikou")) {
						chkBikou(ix);
					}
				}
			});
		}
		return txt_bikou[ix];
	}

	/**
	 * <P>メソッド概要 : 初期化処理</P>
	 * Null を設定
	 */
	private void initClear() {
		// 年月日
		txt_inyy  = null;   // 年
		// Nulls the component references that the lazy getters test; this matters for the static
		// fields, which otherwise keep components from a dialog opened earlier.
		txt_indd  = null;   // 日
		txt_inmm  = null;   // 月
		// 出庫入庫
		txt_insoko = null;   // 入庫倉庫
		txt_sykno = null;   // 出庫伝票
		txt_otsoko = null;   // 出庫倉庫
		txt_nykno = null;   // 入庫伝票

		// 明細部
		for (int i = 0; i < 5; i++) {
			txt_shcode[i] = null; // 商品コード
			txt_shname[i] = null; // 商品マスタ名称
			txt_ktban[i]  = null; // 型番／規格
			txt_suryo[i]  = null; // 数量
			txt_zaiko[i]  = null; // 現在庫
			txt_tani[i]   = null; // 単位
			txt_bikou[i]  = null; // 備考
		}
	}

	/**
	 *<P>メソッド概要 : 部品追加処理 </P>
	 *Frameへ部品を追加
	 */
	private void setItem() {
		// *********************************
		// ラベル設定
		// *********************************
		// 入力日
		lbl_inymd    = new JLabel();   // 年月日
		// setItem creates the header labels, adds every component to the content pane, then fills
		// the row numbers, the system date and the receiving warehouse; those last steps need the
		// text fields to exist, so they come after the add calls.
		lbl_inymd.setBounds(20, 10, 89, 19);
		lbl_inymd.setHorizontalAlignment( JLabel.CENTER );
		lbl_inymd.setBackground(new Color(230, 230, 230));
		lbl_inymd.setOpaque(true);
		lbl_inymd.setBorder(new LineBorder(Color.BLACK));
		lbl_inymd.setText("入力日");
		// 入庫出庫倉庫
		lbl_insoko   = new JLabel();   // 入庫倉庫
		lbl_insoko.setBounds(110, 10, 89, 19);
		lbl_insoko.setHorizontalAlignment( JLabel.CENTER );
		lbl_insoko.setBackground(new Color(230, 230, 230));
		lbl_insoko.setOpaque(true);
		lbl_insoko.setBorder(new LineBorder(Color.BLACK));
		lbl_insoko.setText("入庫倉庫");

		lbl_otsoko   = new JLabel();   // 出庫倉庫
		lbl_otsoko.setBounds(310, 10, 89, 19);
		lbl_otsoko.setHorizontalAlignment( JLabel.CENTER );
		lbl_otsoko.setBackground(new Color(230, 230, 230));
		lbl_otsoko.setOpaque(true);
		lbl_otsoko.setBorder(new LineBorder(Color.BLACK));
		lbl_otsoko.setText("出庫倉庫");

		// 行
		lbl_gyo      = new JLabel();
		// The row-number header spans both header lines: 19*2+1 = 39 pixels.
		lbl_gyo.setBounds(20, 65, 29, (19*2)+1);
		lbl_gyo.setHorizontalAlignment( JLabel.CENTER );
		lbl_gyo.setBackground(new Color(230, 230, 230));
		lbl_gyo.setOpaque(true);
		lbl_gyo.setBorder(new LineBorder(Color.BLACK));
		lbl_gyo.setText("行");

		// 商品コード
		lbl_shname     = new JLabel();   // 商品名称
		lbl_shname.setBounds(200, 65, 249, 19);
		lbl_shname.setHorizontalAlignment( JLabel.CENTER );
		lbl_shname.setBackground(new Color(230, 230, 230));
		lbl_shname.setOpaque(true);
		lbl_shname.setBorder(new LineBorder(Color.BLACK));
		lbl_shname.setText("商　　　品　　　名");

		lbl_suryo      = new JLabel();   // 数量
		lbl_suryo.setBounds(450, 65, 69, 19);
		lbl_suryo.setHorizontalAlignment( JLabel.CENTER );
		lbl_suryo.setBackground(new Color(230, 230, 230));
		lbl_suryo.setOpaque(true);
		lbl_suryo.setBorder(new LineBorder(Color.BLACK));
		lbl_suryo.setText("数　量");

		lbl_tani       = new JLabel();   // 単位
		lbl_tani.setBounds(520, 65, 39, 19);
		lbl_tani.setHorizontalAlignment( JLabel.CENTER );
		lbl_tani.setBackground(new Color(230, 230, 230));
		lbl_tani.setOpaque(true);
		lbl_tani.setBorder(new LineBorder(Color.BLACK));
		lbl_tani.setText("単位");

		lbl_dummy1      = new JLabel();   // ダミー
		lbl_dummy1.setBounds(560, 65, 229, 19);
		lbl_dummy1.setHorizontalAlignment( JLabel.CENTER );
		lbl_dummy1.setBackground(new Color(230, 230, 230));
		lbl_dummy1.setOpaque(true);
		lbl_dummy1.setBorder(new LineBorder(Color.BLACK));
		lbl_dummy1.setText("");

		lbl_dummy2      = new JLabel();   // ダミー
		lbl_dummy2.setBounds(50, 85, 149, 19);
		lbl_dummy2.setHorizontalAlignment( JLabel.CENTER );
		lbl_dummy2.setBackground(new Color(230, 230, 230));
		lbl_dummy2.setOpaque(true);
		lbl_dummy2.setBorder(new LineBorder(Color.BLACK));
		lbl_dummy2.setText("");

		lbl_ktban      = new JLabel();   // 型番・規格
		lbl_ktban.setBounds(200, 85, 249, 19);
		lbl_ktban.setHorizontalAlignment( JLabel.CENTER );
		lbl_ktban.setBackground(new Color(230, 230, 230));
		lbl_ktban.setOpaque(true);
		lbl_ktban.setBorder(new LineBorder(Color.BLACK));
		lbl_ktban.setText("型　番　・　規　格");

		lbl_gensu      = new JLabel();   // 現在庫
		lbl_gensu.setBounds(450, 85, 69, 19);
		lbl_gensu.setHorizontalAlignment( JLabel.CENTER );
		lbl_gensu.setBackground(new Color(230, 230, 230));
		lbl_gensu.setOpaque(true);
		lbl_gensu.setBorder(new LineBorder(Color.BLACK));
		lbl_gensu.setText("現在庫");

		lbl_bikou      = new JLabel();   // 備考
		lbl_bikou.setBounds(520, 85, 269, 19);
		lbl_bikou.setHorizontalAlignment( JLabel.CENTER );
		lbl_bikou.setBackground(new Color(230, 230, 230));
		lbl_bikou.setOpaque(true);
		lbl_bikou.setBorder(new LineBorder(Color.BLACK));
		lbl_bikou.setText("備\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000考");

		// *********************************
		// メッセージ欄
		// *********************************
		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 355, 429, 19);
		lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");

	    // *******************************
	    // 部品追加処理
	    // *******************************
		// ラベル追加
		c.add(lbl_inymd, null);
		c.add(lbl_insoko, null);
		c.add(lbl_otsoko, null);
		c.add(lbl_shname, null);
		c.add(lbl_suryo, null);
		c.add(lbl_tani, null);
		c.add(lbl_dummy1, null);

		c.add(lbl_gyo, null);
		c.add(lbl_dummy2, null);
		c.add(lbl_ktban, null);
		c.add(lbl_gensu, null);
		c.add(lbl_bikou, null);

		c.add(lbl_msg, null);

		// ボタン追加
		c.add(getBtn_add(), null);
		c.add(getBtn_del(), null);

		c.add(getBtn_end(),  null);
		c.add(getBtn_syu(),  null);
		c.add(getBtn_nyu(),  null);
		c.add(getBtn_sho(),  null);
		c.add(getBtn_zai(),  null);
		c.add(getBtn_can(),  null);
		c.add(getBtn_upt(),  null);

		// テキストボックス追加
		c.add(getTxt_inyy(), null);
		c.add(getTxt_inmm(), null);
		c.add(getTxt_indd(), null);
		c.add(getTxt_otsoko(), null);
		c.add(getTxt_insoko(), null);
		c.add(getTxt_sykno(), null);
		c.add(getTxt_nykno(), null);

		for (int i = 0; i < 5; i++) {
			c.add(getTxt_shcode(i), null);
			c.add(getTxt_shname(i), null);
			c.add(getTxt_suryo(i), null);
			c.add(getTxt_tani(i), null);
			c.add(getTxt_dummy1(i), null);

			c.add(getTxt_gyo(i), null);
			c.add(getTxt_dummy2(i), null);
			c.add(getTxt_ktban(i), null);
			c.add(getTxt_zaiko(i), null);
			c.add(getTxt_bikou(i), null);
		}

		// ボタングループ作成
		group = new ButtonGroup();
		// Putting both radio buttons in one group makes register and delete mutually exclusive.
		group.add(btn_add);
		group.add(btn_del);

		clearTable();

		// システム日付年を取得
		getItem = new GetItem();
		wk_ymd = getItem.getNowymd();
		// The system date is split by its digits: the last six give a two-digit year, then month
		// and day, which fill the three date fields.
		wk_yy = (wk_ymd%1000000)/10000;
		wk_mm = (wk_ymd%10000)/100;
		wk_dd = wk_ymd%100;
		txt_inyy.setText(Integer.toString(wk_yy));
		txt_inmm.setText(Integer.toString(wk_mm));
		txt_indd.setText(Integer.toString(wk_dd));

		// 入力倉庫表示
		setSokoname_in();
	}

	/**
	 * テーブル初期化処理
	 *
	 */
	private void clearTable() {
		// Resets the five-row working arrays that hold a slip between loading and writing; it runs
		// at start-up and before each slip check so rows of an earlier slip do not carry into the
		// next one.
		for (int i = 0; i < 5; i++) {
			ol_shcode[i] = "";

			// 入力項目
			tb_shcode  [i] = "";   // 商品コード
			tb_shname  [i] = "";   // 商品マスタ名称
			tb_suryo   [i] = 0;    // 数量
			tb_tani    [i] = "";   // 単位
			tb_gyo     [i] = i+1;  // 行
			tb_ktban   [i] = "";   // 型番・規格
			tb_zaiko   [i] = 0;    // 在庫
			tb_bikou   [i] = "";   // 備考

			tb_zaikbn  [i] = 0;    // 在庫管理フラグ
			// tb_jhgno defaults to the row number; checkJhzan replaces it with the outgoing line
			// number for each row it loads, and setTable leaves it unchanged.
			tb_jhgno   [i] = i+1;  // 受注行番号
		}

		// Row 1 (index 0) starts as the checked row, so moving between fields of row 1 triggers no
		// row check.
		sav_chkgyo = 1;     // チェック済行
		sav_chklne = 0;     // チェック済行

		for (int i = 0; i < 5; i++) {
			txt_gyo[i].setText(Integer.toString(i+1));
		}
	}

	/**
	 * 検索グループクリア
	 *
	 */
	private void clearG01() {
		// Clears only the date texts; the parsed wk_ fields keep their values until the next
		// check.
		txt_inyy.setText("");
		txt_indd.setText("");
		txt_inmm.setText("");
	}

	/**
	 * ヘッダ部クリア(登録時)
	 *
	 */
	private void clearG02() {
		// Clears the outgoing slip number and sending warehouse name but not the incoming number,
		// which lets updateProc leave a newly issued number visible after registering.
		txt_sykno.setText("");
		txt_otsoko.setText("");
	}

	/**
	 * ヘッダ部クリア(削除時)
	 *
	 */
	private void clearG03() {
		txt_nykno.setText("");
	}

	/**
	 * 明細部クリア
	 *
	 */
	private void clearG11() {
		//　項目編集
		for (int i = 0; i < 5; i++) {
			// Clears the displayed row fields only; the tb_ arrays keep their values until
			// clearTable runs.
			txt_shcode[i].setText("");   // 商品コード
			txt_shname[i].setText("");   // 商品マスタ名称
			txt_ktban[i].setText("");    // 型番・規格
			txt_suryo[i].setText("");    // 数量
			txt_zaiko[i].setText("");    // 在庫
			txt_tani[i].setText("");     // 単位
			txt_bikou[i].setText("");    // 備考
			ol_shcode[i] = "";
		}
	}

	/**
	 * 全部品ロック処理
	 *
	 */
	private void lockAll() {
		// ボタン
		btn_add.setEnabled(false);
		// lockAll disables every button and makes each input unfocusable, so setGroup can start
		// from a locked screen and open one group.
		btn_del.setEnabled(false);

		btn_end.setEnabled(false);
		btn_syu.setEnabled(false);
		btn_nyu.setEnabled(false);
		btn_sho.setEnabled(false);
		btn_zai.setEnabled(false);
		btn_can.setEnabled(false);
		btn_upt.setEnabled(false);

		// 検索グループ
		txt_inyy.setFocusable(false);
		txt_inmm.setFocusable(false);
		txt_indd.setFocusable(false);

		// その他
		txt_sykno.setFocusable(false);
		txt_nykno.setFocusable(false);

		// 明細部
		for (int i = 0; i < 5; i++) {
			txt_shcode[i].setFocusable(false);   // 商品コード
			txt_ktban[i].setFocusable(false);    // 型番・規格
			txt_suryo[i].setFocusable(false);    // 数量
			txt_tani[i].setFocusable(false);     // 単位
			txt_bikou[i].setFocusable(false);    // 備考
		}
	}

	/**
	* <P>メソッド概要 : ロックグループ処理</P>
	* @param String lnk_grp [1] グループ名称
	*
	*/
	private void setGroup(String lnk_grp) {
		// Each group enables its own buttons and fields and puts the cursor in its first field;
		// callers set grp to the same value first, because cancel and the handlers read grp.
		lockAll();
		if (lnk_grp.equals("G01")) {
			btn_end.setEnabled(true);
			btn_zai.setEnabled(true);
			// 検索グループ
			txt_inyy.setFocusable(true);
			txt_inmm.setFocusable(true);
			txt_indd.setFocusable(true);
			txt_inyy.requestFocusInWindow();   // カーソル点灯
		}
		//**************************
		// 登録部品
		//**************************
		if (lnk_grp.equals("G02")){
			// G02 is outgoing slip entry in register mode; the radio buttons are usable here, so
			// the mode can change once a date has passed.
			btn_add.setEnabled(true);
			btn_del.setEnabled(true);
			btn_end.setEnabled(true);
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);
			txt_sykno.setFocusable(true);
			txt_sykno.requestFocusInWindow();   // カーソル点灯
		}
		//**************************
		// 削除部品
		//**************************
		if (lnk_grp.equals("G03")){
			btn_add.setEnabled(true);
			btn_del.setEnabled(true);
			btn_end.setEnabled(true);
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);
			txt_nykno.setFocusable(true);
			txt_nykno.requestFocusInWindow();   // カーソル点灯
		}
		//**************************
		// 明細部品
		//**************************
		if (lnk_grp.equals("G11")){
			// G11 makes all five rows editable and starts the cursor in the first product code.
			btn_add.setEnabled(true);
			btn_del.setEnabled(true);
			btn_add.setEnabled(true);
			btn_del.setEnabled(true);
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);
			// 明細部
			for (int i = 0; i < 5; i++) {
				txt_shcode[i].setFocusable(true);   // 商品コード
				txt_ktban[i].setFocusable(true);    // 型番・規格
				txt_suryo[i].setFocusable(true);    // 数量
				txt_tani[i].setFocusable(true);     // 単位
				txt_bikou[i].setFocusable(true);    // 備考
			}
			txt_shcode[0].requestFocusInWindow();   // カーソル点灯
		}
		//**************************
		// 更新確認
		//**************************
		if (lnk_grp.equals("G99")) {
			btn_zai.setEnabled(true);
			btn_can.setEnabled(true);
			btn_upt.setEnabled(true);
			btn_can.setFocusable(true);
			btn_upt.setFocusable(true);
			btn_upt.requestFocusInWindow();   // カーソル点灯
		}
		// Any message left by an earlier check is cleared on each group change.
		lbl_msg.setText("");
	}

    //**************************************
    // キャンセル処理
    //**************************************

    /**
     * 取消メソッド
     *
     * @param lnk_grp [1] 処理グループ
     */
    private void cancelRtn(final String lnk_grp){
		// Steps back one group from lnk_grp: G01 clears the date, G02 and G11 clear their fields
		// and return to G01, and G99 returns to G11 or G03 by mode. A group not listed here only
		// has its message cleared.
		lbl_msg.setText("");

		if (lnk_grp.equals("G01")){
			clearG01();
			grp = "G01";
			setGroup(grp);
			return;
		}

		if (lnk_grp.equals("G02")){
			clearG02();
			grp = "G01";
			setGroup(grp);
			return;
		}

		if (lnk_grp.equals("G11")){
			clearG11();
			grp = "G01";
			setGroup(grp);
			return;
		}

		// From the confirm step the entered data are kept, so rows can be corrected or another
		// slip chosen.
		if (lnk_grp.equals("G99")) {
			if(btn_add.isSelected()) {
				grp = "G11";
				setGroup(grp);
			}
			if(btn_del.isSelected()) {
				grp = "G03";
				setGroup(grp);
			}
			return;
		}
	}

    //**************************************
    // 更新処理
    //**************************************

    /**
     * 更新処理メソッド（登録・削除）
     * 在庫マスタ更新を伴う
     */
	private void updateProc(){
		// upd_err is reset before each call and set by insertData or deleteData on a database
		// error; the screen then stays as it is with the error message shown.
		if(btn_add.isSelected()) {
			upd_err = false;
			insertData();   // 登録処理
			if(upd_err) {
				return;
			}
			// After a successful registration the outgoing slip and rows are cleared and G02 opens
			// for the next slip, while the new incoming number stays visible.
			clearG02();
			clearG11();
			grp = "G02";
			setGroup(grp);
		}
		// After a deletion all header and row fields are cleared and G03 waits for another
		// incoming slip number.
		if(btn_del.isSelected()) {
			upd_err = false;
			deleteData();   // 削除処理
			if(upd_err) {
				return;
			}
			clearG02();
			clearG03();
			clearG11();
			grp = "G03";
			setGroup(grp);
		}
	}

    //**************************************
    // チェック処理
    //**************************************

    /**
     * チェック 共通メソッド
     *
     * @param lnkobj
     * @return int
     */
   	private int setRtnCode(final ItemCheck lnkobj) {
		// Turns an ItemCheck result into this class's 0/1 convention and shows its message in
		// lbl_msg; a result of 0 clears the message.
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

    /**
     * 入力年 チェック関数
     *
     * @return int
     */
   	private int chkInyy() {
		// An empty year is an error; otherwise checkYear decides, and success clears the message
		// through a fresh ItemCheck(0, ""). chkInmm and chkIndd follow the same shape.
		if (txt_inyy.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkYear(txt_inyy.getText(), "入力年")) != 0) {
				return 1;   // アイテム例外
			}
			// 例外なし、メッセージ消去
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1, "入力年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;   // アイテム例外
		}
		return 0;
	}

    /**
     * 入力月 チェック関数
     *
     * @return int
     */
   	private int chkInmm() {
		if (txt_inmm.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkMonth(txt_inmm.getText(),"入力月")) != 0) {
				return 1;   // アイテム例外
			}
			// 例外なし、メッセージ消去
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1, "入力月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;   // アイテム例外
		}
		return 0;
	}

    /**
     * 入力日 チェック関数
     *
     * @return int
     */
   	private int chkIndd() {
		if (txt_indd.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkDay(txt_indd.getText(),"入力日")) != 0) {
				return 1;   // アイテム例外
			}
			// 例外なし、メッセージ消去
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1, "入力日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;   // アイテム例外
		}
		return 0;
	}

    /**
     * 入力年月日 チェック関数
     *
     *  wk_yy
     *  wk_mm
     *  wk_dd
     *
     * @return int
     */
   	private int chkInymd() {
		// Each part that does not parse as an integer becomes 0 before the combined date check.
		wk_yy = 0;
		try {
			wk_yy = Integer.parseInt(txt_inyy.getText());
		} catch(NumberFormatException e) {}

		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(txt_inmm.getText());
		} catch(NumberFormatException e) {}

		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(txt_indd.getText());
		} catch(NumberFormatException e) {}

		// The two-digit year is placed in the 2000s: yy*10000 + mm*100 + dd is added to 20000000
		// to form an eight-digit yyyyMMdd string for checkYmd.
		String strymd = Integer.toString(20000000 + (wk_yy*10000) + (wk_mm*100) + wk_dd);
		if(setRtnCode(itemCheck.checkYmd(strymd,"入力年月日")) != 0) {
			return 1;   // アイテム例外
		}

		// YYMM変換
		wk_yymm = (2000+wk_yy)*100 + wk_mm;

		// 伝票番号登録処理
		try {
			// Table 操作インタフェース作成
			dbDenno = new DbDenno();   daoInsert = new DaoInsert();
			// After a valid date, insertDenno runs with key DENNYK and the yyyyMM value in its own
			// committed transaction, before any slip is written.
			CnPostgres.dataAutoCommit(false);       // Auto Commit 解除
			updateRtn.insertDenno(dbDenno, daoInsert, "DENNYK", wk_yymm);
			CnPostgres.dataCommit(prgname);         // Commit
			CnPostgres.dataAutoCommit(true);        // Auto Commit 再開
		} catch (SQLException e) {
			// データアクセスエラー
			CnPostgres.dataRollback(prgname);       // RollBack
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			// A database failure is rolled back and logged, and the method still returns 0, so the
			// date group counts as passed.
			return 0;
		} finally {
			// Table 操作インタフェースクローズ
			dbDenno.closeDB(prgname);   daoInsert.closeDB(prgname);
		}
		return 0;
	}

    /**
     * 出庫伝票番号 チェック関数
     *
     *  sykno
     *
     * @return int
     */
    private int chkSykno() {
		// An empty number is an error; otherwise checkStr12 checks the format and checkJhzan must
		// find unreceived lines, which it also loads into the rows.
		if (txt_sykno.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkStr12(txt_sykno.getText(),"出庫番号")) != 0) {
				return 1;   // アイテム例外
			}
			if (!checkJhzan(txt_sykno.getText())){
				return 1;
			}
			// 例外なし、メッセージ消去
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1, "出庫番号は必須入力です。");
			return setRtnCode(itemCheck);
		}
		return 0;
	}

    /**
     * 受注残 SELECT 関数
     *
     *  sykno
     *
     * @return boolean
     */
	private boolean checkJhzan(String pstrDenno){

		// Reads every line of outgoing slip pstrDenno (type 'SK') in line order and keeps those
		// with quantity left to receive, both in the tb_ arrays and on screen. It returns false
		// with a message when the slip has no lines, is fully received, or a database error
		// occurs.
		try {
			// Table 操作インターフェースオープン
			dbShonam = new DbShonam();   dbShozan = new DbShozan();
			daoSelect = new DaoSelect();

			// 取得レコード
			dtShonam = null;   dtShozan = null;   dtJhzan = null;

			// sw_satei is set when a kept line already has some quantity received; ix1 counts all
			// lines read and ix2 the kept ones.
			boolean sw_satei = false;   // 入庫済みデータあり
			int ix1 = 0;                // レコード件数
			int ix2 = 0;                // 未入庫レコード件数

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " jhzan_v";
			sqlQuery += " WHERE ";
			sqlQuery += "     jh_trisyu = 'SK'";
			// Single quotes in the number are doubled so the text stays inside the SQL string
			// literal.
			sqlQuery += " AND jh_jhno = '" + pstrDenno.replace("'", "''") + "'";
			sqlQuery += " ORDER BY";
			sqlQuery += " jb_jhgno";

			// 出庫データ取得
			dtJhzan = daoSelect.readSequential(sqlQuery, prgname);

			// The loop reads rows until readNext returns null.
			while (dtJhzan != null) {
				// jb_genka holds the quantity already received on the line; a line is kept only
				// while jb_suryo exceeds it. For example jb_suryo 10 and jb_genka 4 leave 6 to
				// receive.
				if( dtJhzan.getDouble("jb_suryo") > dtJhzan.getDouble("jb_genka") ) {
					// The warehouse names come from the first kept line: the sender from jh_torcod
					// and the receiver from the login warehouse.
					if(ix2 == 0) {
						txt_otsoko.setText(hasCmbSokoCode.get(dtJhzan.getInt("jh_torcod")));
						txt_insoko.setText(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
					}

					// 商品コード
					tb_shcode[ix2] = dtJhzan.getString("jb_shocod");
					// The outgoing line number is kept so insertDataBody can add the received
					// quantity to that exact line.
					tb_jhgno[ix2] = dtJhzan.getInt("jb_jhgno");

					// 商品マスタ名称
					tb_shname[ix2] = dtJhzan.getString("jb_shonam");

					// 数量
					double wk_suryo = dtJhzan.getDouble("jb_suryo") - dtJhzan.getDouble("jb_genka");
					tb_suryo[ix2] = wk_suryo;

					// 単位
					tb_tani[ix2] = dtJhzan.getString("jb_tani");

					// 型番・規格
					tb_ktban[ix2] = dtJhzan.getString("jb_ktban");
					// 備考
					tb_bikou[ix2] = dtJhzan.getString("jb_bikou");

					// 在庫数
					int wk_soko = Integer.parseInt(GyomCommon.soko_name);
			      	dtShozan = dbShozan.readRandom_code(wk_soko, dtJhzan.getString("jb_shocod"), prgname);
					if( dtShozan != null ) {
						// Available stock in the login warehouse is sz_gensu minus sz_jcusu, e.g.
						// 50 - 8 = 42; a product with no stock row shows 0.
						double wk_zaiko = dtShozan.getDouble("sz_gensu") - dtShozan.getDouble("sz_jcusu");
						tb_zaiko[ix2] = wk_zaiko;
					} else {
						tb_zaiko[ix2] = 0;
					}

				    // 商品マスタ
					dtShonam = dbShonam.readRandom_code(dtJhzan.getString("jb_shocod"), prgname);
					// sh_zaikbn later decides whether stock is updated; 0 means it is, and a
					// product missing from the master is treated as 0.
					if(dtShonam != null){
						tb_zaikbn[ix2] = dtShonam.getInt("sh_zaikbn");
					} else {
						tb_zaikbn[ix2] = 0;
					}
					if(dtJhzan.getDouble("jb_genka") != 0) {
						sw_satei = true;
					}
					ix2++;
				}
				ix1++;
				dtJhzan = daoSelect.readNext();
			}
			// No lines at all means the slip was not found; lines but none kept means everything
			// has been received.
			if(ix1 == 0) {
				itemCheck = new ItemCheck(1, "出庫データに対象データは存在しません。");
				setRtnCode(itemCheck);
				return false;
			} else if (ix2 == 0) {
				itemCheck = new ItemCheck(1, "出庫データ　入庫済み。");
				setRtnCode(itemCheck);
				lbl_msg.setText("出庫データ　入庫済み");
				txt_sykno.requestFocusInWindow();   // カーソル点灯
				return false;
			} else {
				// 編集
				for(int i = 0; i < 5; i++ ){
					// Only rows holding a code are copied to the screen; quantity and stock go
					// through doubleToString with width 7 and GyomCommon.pnt_su.
					if(tb_shcode[i].length() != 0) {
						txt_shcode[i].setText(tb_shcode[i]);     // 商品コード
						txt_shname[i].setText(tb_shname[i]);     // 商品マスタ名称
						txt_suryo [i].setText(edtRtn.doubleToString(tb_suryo[i],7,GyomCommon.pnt_su));   // 数量
						txt_tani  [i].setText(tb_tani[i]);       // 単位
						txt_ktban [i].setText(tb_ktban[i]);      // 型番・規格
						txt_zaiko [i].setText(edtRtn.doubleToString(tb_zaiko[i],7,GyomCommon.pnt_su)); // 在庫
						txt_bikou [i].setText(tb_bikou[i]);      // 備考
					}
				}

				// With delete selected, a slip with any received quantity or with lines already
				// fully received (ix1 differs from ix2) is refused.
				if(btn_del.isSelected() && (sw_satei == true || ix1 != ix2)) {
					lbl_msg.setText("入庫済みデータが存在します");
					txt_sykno.requestFocusInWindow();   // カーソル点灯
					return false;
				}

			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			lbl_msg.setText(msg);
			return false;
		} finally {
			// The lookup objects are closed on every exit, including the early returns.
			dbShonam.closeDB(prgname);   dbShozan.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
		return true;
	}

    /**
     * 入庫伝票番号 チェック関数
     *
     *  nykno
     *
     * @return int
     */
    private int chkInpno() {
		// Same shape as chkSykno, but the number is looked up as an incoming slip through
		// checkRuisk.
		if (txt_nykno.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkStr12(txt_nykno.getText(),"伝票番号")) != 0) {
				return 1;   // アイテム例外
			}
			if (!checkRuisk(txt_nykno.getText())) {
				return 1;
			}
			// 例外なし、メッセージ消去
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1, "伝票番号は必須入力です。");
			return setRtnCode(itemCheck);
		}
		return 0;
	}

    /**
     * 売上管理 SELECT 関数
     *
     *  pstrDenno   入庫伝票番号
     *
     * @return boolean
     */
	private boolean checkRuisk(String pstrDenno) {

		// Loads the lines of incoming slip pstrDenno (type 'NK') for deletion; success needs at
		// least one line.
		try {
			// Table 操作インターフェースオープン
			dbShonam = new DbShonam();   dbShozan = new DbShozan();
			daoSelect = new DaoSelect();

			// 取得レコード
			dtShonam = null;   dtShozan = null;   dtRuisk = null;

			int ix  = 0;

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " ruisk_v";
			sqlQuery += " WHERE";
			sqlQuery += "     rh_trisyu = 'NK'";
			sqlQuery += " AND rh_denno = '" + pstrDenno.replace("'", "''") + "'";
			// rb_zymd = 0 keeps only lines with no stock-processing date; a slip whose lines all
			// carry one is reported as having nothing to delete.
			sqlQuery += " AND rb_zymd = 0";
			sqlQuery += " ORDER BY";
			sqlQuery += " rb_dengno";

			dtRuisk = daoSelect.readSequential(sqlQuery, prgname);

			while (dtRuisk != null) {
				// The names come from the first line: the login warehouse as receiver and
				// rh_noncod, the sender code stored by insertDataHead.
				if(ix == 0) {
					txt_insoko.setText(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
					txt_otsoko.setText(hasCmbSokoCode.get(dtRuisk.getInt("rh_noncod")));

				}
				// 商品コード
				tb_shcode[ix] = dtRuisk.getString("rb_shocod");

				// 商品マスタ名称
				tb_shname[ix] = dtRuisk.getString("rb_shonam");

				// 数量
				double wk_suryo = dtRuisk.getDouble("rb_suryo") - dtRuisk.getDouble("rb_genka");
				// insertDataBody writes rb_genka as 0.0, so for lines it created this equals
				// rb_suryo.
				tb_suryo[ix] = wk_suryo;

				// 単位
				tb_tani[ix] = dtRuisk.getString("rb_tani");

				// 型番・規格
				tb_ktban[ix] = dtRuisk.getString("rb_ktban");
				// 備考
				tb_bikou[ix] = dtRuisk.getString("rb_bikou");

				// 在庫数
				int wk_soko = Integer.parseInt(GyomCommon.soko_name);
		      	dtShozan = dbShozan.readRandom_code(wk_soko, dtRuisk.getString("rb_shocod"), prgname);
				if( dtShozan != null ) {
					double wk_zaiko = dtShozan.getDouble("sz_gensu") - dtShozan.getDouble("sz_jcusu");
					tb_zaiko[ix] = wk_zaiko;
				} else {
					tb_zaiko[ix] = 0;
				}

			    // 商品マスタ
				dtShonam = dbShonam.readRandom_code(dtRuisk.getString("rb_shocod"), prgname);
				if(dtShonam != null){
					tb_zaikbn[ix] = dtShonam.getInt("sh_zaikbn");
				} else {
					tb_zaikbn[ix] = 0;
				}
				ix++;

				dtRuisk = daoSelect.readNext();
			}

			// 編集
			for(int i = 0; i < 5; i++ ){
				if(tb_shcode[i].length() != 0) {
					txt_shcode[i].setText(tb_shcode[i]);     // 商品コード
					txt_shname[i].setText(tb_shname[i]);     // 商品マスタ名称
					txt_suryo [i].setText(edtRtn.doubleToString(tb_suryo[i],7,GyomCommon.pnt_su));   // 数量
					txt_tani  [i].setText(tb_tani[i]);       // 単位
					txt_ktban [i].setText(tb_ktban[i]);      // 型番・規格
					txt_zaiko [i].setText(edtRtn.doubleToString(tb_zaiko[i],7,GyomCommon.pnt_su)); // 在庫
					txt_bikou [i].setText(tb_bikou[i]);      // 備考
				}
			}

			// The rows are shown before this test, but with no lines the slip is refused and G99
			// is not reached.
			if (ix == 0) {
				itemCheck = new ItemCheck(1, "出庫データに削除対象データは存在しません。");
				setRtnCode(itemCheck);
				return false;
			}

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			lbl_msg.setText(msg);
			return false;
		} finally {
			dbShonam.closeDB(prgname);   dbShozan.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
		return true;
	}

    /**
     * 商品コード チェック関数
     *
     *  shocod
     *
     * @param  int     ix (行)
     *
     * @return int
     */
    private int chkShcode(final int ix) {
		// An empty code passes here; whether the row may be empty is decided by chkSuryo and
		// checkGyo.
		if (txt_shcode[ix].getText().length() != 0) {
			if(setRtnCode(itemCheck.checkStrHlf20(txt_shcode[ix].getText(),"商品コード")) != 0) {
				return 1;   // アイテム例外
			}
			// Rows must be filled in order: a code in row ix needs a code in row ix-1.
			if(ix != 0) {
				// 前行の入力をチェック
				if(txt_shcode[ix-1].getText().length() == 0) {
					itemCheck = new ItemCheck(1, "前行が未入力です。");
					setRtnCode(itemCheck);
					return 1;   // アイテム例外
				}
			}
			// checkShonam both validates the code and fills the row's name, model, unit and stock.
			if (!checkShonam(txt_shcode[ix].getText(), ix)) {
				return 1;
			}

			// 例外なし、メッセージ消去
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
		}
		return 0;
	}

    /**
     * 商品マスタ SELECT 関数
     *
     *  shocod   商品コード
     *  txt_shname[ix]  商品名称
     *
     * @param pstrShocd
     * @param ix
     *
     * @return boolean
     */
	private boolean checkShonam(final String pstrShocd, final int ix) {

		// Reads product pstrShocd from the master and fills row ix; it returns true when found,
		// false with a message when not, and false after logging a database error.
		try {
			// Table 操作インターフェースオープン
			dbShonam = new DbShonam();   dbShozan = new DbShozan();
			// 取得レコード
			dtShonam = null;             dtShozan = null;

			dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);
			if (dtShonam != null) {
				txt_shname[ix].setText(dtShonam.getString("sh_name"));
				txt_ktban[ix].setText(dtShonam.getString("sh_ktban"));
				txt_tani[ix].setText(dtShonam.getString("sh_tani"));
				tb_zaikbn[ix] = dtShonam.getInt("sh_zaikbn");
				// Stock is looked up and shown only for products with sh_zaikbn 0; for others the
				// stock cell is blank.
				if(dtShonam.getInt("sh_zaikbn") == 0) {
					int wk_soko = Integer.parseInt(GyomCommon.soko_name);
			      	dtShozan = dbShozan.readRandom_code(wk_soko, pstrShocd, prgname);
					if( dtShozan != null ) {
						double wk_zaiko = dtShozan.getDouble("sz_gensu") - dtShozan.getDouble("sz_jcusu");
						txt_zaiko[ix].setText(edtRtn.doubleToString(wk_zaiko,7,GyomCommon.pnt_su));
					} else {
						txt_zaiko[ix].setText(edtRtn.doubleToString(0.0,7,GyomCommon.pnt_su));
					}
				} else {
					txt_zaiko[ix].setText("");
				}
				return true;   // 取得データあり
			}

			itemCheck = new ItemCheck(1, "商品マスタに商品コードは存在しません。");
			setRtnCode(itemCheck);

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return false;
		} finally {
			dbShonam.closeDB(prgname);   dbShozan.closeDB(prgname);
		}
		return false;   // 取得データなし
	}

    /**
     * 型番・規格　チェック関数
     *
     *  ktban
     *
     * @param int ix
     *
     * @return int
     */
    private int chkKtban(final int ix) {
		// The model text is optional; when present it must pass checkStr40, and every other case
		// clears the message and returns 0.
		if (txt_ktban[ix].getText().length() != 0 ) {
			if(setRtnCode(itemCheck.checkStr40(txt_ktban[ix].getText(),"型番･規格")) != 0) {
				return 1;   // アイテム例外
			}
		}
		// 例外なし、メッセージ消去
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

    /**
     * 数量 チェック関数
     *
     *  suryo
     *
     * @param int ix
     *
     * @return int
     */
    private int chkSuryo(final int ix) {
    	// A typed quantity must pass checkDbl8Suryo and is then written back through
    	// doubleToString; an empty quantity passes only on a row with no product code.
    	double wk_suryo = 0;
		if (txt_suryo[ix].getText().length() != 0) {
			if(setRtnCode(itemCheck.checkDbl8Suryo(txt_suryo[ix].getText(),"数量")) != 0) {
				return 1;   // アイテム例外
			}
			wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText()));
			txt_suryo[ix].setText(edtRtn.doubleToString(wk_suryo,8,GyomCommon.pnt_su));
			// 例外なし、メッセージ消去
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}

		if (txt_shcode[ix].getText().length() == 0) {
			return 0;
		} else {
			itemCheck = new ItemCheck(1, "数量は必須入力です。");
			setRtnCode(itemCheck);
			return 1;   // アイテム例外
		}
	}

    /**
     * 備考 チェック関数
     *
     *  bikou
     *
     * @param int ix
     *
     * @return int
     */
    private int chkBikou(final int ix) {
		// A note needs a product code on the same row; an empty note passes.
		if (txt_bikou[ix].getText().length() != 0 ) {
			if(setRtnCode(itemCheck.checkStr60(txt_bikou[ix].getText(),"備考")) != 0) {
				return 1;   // アイテム例外
			}
			if ( txt_shcode[ix].getText().length() == 0 ) {
				itemCheck = new ItemCheck(1, "商品コードが入力されていません。");
				setRtnCode(itemCheck);
				return 1;   // アイテム例外
			}
		}
		// 例外なし、メッセージ消去
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

    /**
     * グループ 重複チェック関数
     * 　検索グループ
     *
     * @return int
     */
    private int checkG01() {
		// Checks year, month and day, then the combined date; the first failure puts the cursor in
		// the matching field and returns 1.
		itemName = "enter";
		if(chkInyy() != 0) {
	    	txt_inyy.requestFocusInWindow();
	        return 1;
	    }
		if(chkInmm() != 0) {
	    	txt_inmm.requestFocusInWindow();
	        return 1;
	    }
		if(chkIndd() != 0) {
			txt_indd.requestFocusInWindow();
	        return 1;
	    }
		// A bad combined date sends the cursor back to the year field.
		if(chkInymd() != 0) {
	    	txt_inyy.requestFocusInWindow();
	        return 1;
	    }
		return 0;
	}

    /**
     * グループ 重複チェック関数
     * 　出庫伝票
     *
     * @return int
     */
    private int checkG02() {
		// clearTable runs before the check so rows from an earlier slip are gone before checkJhzan
		// loads the new one.
		itemName = "enter";
		// 明細行初期化
		clearTable();
		// 未入力
		if(chkSykno() != 0) {
	        txt_sykno.requestFocusInWindow();
	        return 1;
	    }
		return 0;
	}

    /**
     * グループ 重複チェック関数
     * 　入庫伝票
     *
     * @return int
     */
    private int checkG03() {
		// Same as checkG02 for the incoming number; on success the caller goes straight to G99.
		itemName = "enter";
		// 明細行初期化
		clearTable();
		// 未入力
		if(chkInpno() != 0) {
			txt_nykno.requestFocusInWindow();
	        return 1;
	    }
		return 0;
	}

   /**
    * 行　点検処理
    * 　一行のアイテムを順次チェック
    *
    * @return int
    */
    private int checkGyo(final int ix) {
		// Validates one row: a filled row checks code, quantity, model and note in that order,
		// while an empty row must have no quantity, model or note. The first failure focuses that
		// field and returns 1.
		itemName = "enter";

		if (txt_shcode[ix].getText().length() != 0) {
			// 商品コード
			if(chkShcode(ix) != 0) {
		        txt_shcode[ix].requestFocusInWindow();
		        return 1;
		    }
			// 数量
			if(chkSuryo(ix) != 0) {
		        txt_suryo[ix].requestFocusInWindow();
		        return 1;
		    }
			// 型番・規格
			if(chkKtban(ix) != 0) {
		        txt_ktban[ix].requestFocusInWindow();
		        return 1;
		    }
			// 備考
			if(chkBikou(ix) != 0) {
		        txt_bikou[ix].requestFocusInWindow();
		        return 1;
		    }
		} else {
			if(txt_suryo[ix].getText().length() != 0) {
				itemCheck = new ItemCheck(1, "数量が入力されています。");
				setRtnCode(itemCheck);
				txt_suryo[ix].requestFocusInWindow();
		        return 1;
			}
			if(txt_ktban[ix].getText().length() != 0) {
				itemCheck = new ItemCheck(1, "型番・規格が入力されています。");
				setRtnCode(itemCheck);
				txt_ktban[ix].requestFocusInWindow();
		        return 1;
			}
			if(txt_bikou[ix].getText().length() != 0) {
				itemCheck = new ItemCheck(1, "備考が入力されています。");
				setRtnCode(itemCheck);
				txt_bikou[ix].requestFocusInWindow();
		        return 1;
			}
		}

		return 0;
	}

    /**
     * 点検行以外が押下時の処理
     * 　点検行以外が押下されたら点検処理へ移行
     *
     * @return int
     */
    private int setGyo_1(final int ix){

		// Called when a row field gains focus. If the row differs from sav_chkgyo, the checked row
		// sav_chklne is validated and stored, then this row becomes the checked one. With row 1
		// checked, focusing row 3 (ix 2) runs checkGyo(0) and setTable(0), then sets sav_chkgyo 3
		// and sav_chklne 2.
		int gyo = Integer.parseInt(txt_gyo[ix].getText());
		int chkgyo = sav_chkgyo;
		int chklne = sav_chklne;
		// 行点検処理
		if(chkgyo != gyo) {
			// On failure the checked row stays the same, so the next focus change checks it again.
			if(checkGyo(chklne) != 0 ) {
				return 1;
			}
			// データ格納
			setTable(chklne);
			sav_chkgyo = Integer.parseInt(txt_gyo[ix].getText());
			sav_chklne = ix;
		}
		return 0;
	}

    /**
     * 点検行押下時の処理
     * 　点検行が押下されたら行点検後データ格納
     *
     * @return int
     */
    private int setGyo_2(final int ix){
		// Enter marks this row as the checked row before validating. A row with no product code
		// needs no check; only its stored product code is cleared before confirmation.
		sav_chkgyo = Integer.parseInt(txt_gyo[ix].getText());
		sav_chklne = ix;
		if(txt_shcode[ix].getText().equals("")) {
			setTable(ix);
			return 0;
		}
		// 行点検処理
		if(checkGyo(ix) != 0) {
			// A failed row returns 1, so the Enter handler stays in G11 instead of opening G99.
			return 1;
		}
		// データ格納
		setTable(ix);
		return 0;
	}

    /**
     *<P> メソッド概要 : テーブルに入力内容を格納</P>
     *
     * @param int   ix [行]
     *
     */
    private void setTable(final int ix){
		// Copies row ix from the screen into the tb_ arrays that insertDataBody writes.
		int ix1 = ix;
		// txt_gyo[i] always shows i+1, so ix2 equals ix. Only the code is cleared when it is blank.
		int ix2 = Integer.parseInt(txt_gyo[ix1].getText()) - 1;

		if(txt_shcode[ix1].getText().length() != 0) {
			tb_shcode [ix2] = txt_shcode [ix1].getText();
			tb_shname [ix2] = txt_shname [ix1].getText();
			// Display formatting is removed with noFormat before parsing; an empty stock cell is
			// stored as 0.
			tb_suryo  [ix2] = Double.parseDouble(edtRtn.noFormat(txt_suryo[ix1].getText()));
			tb_tani   [ix2] = txt_tani   [ix1].getText();
			tb_gyo    [ix2] = Integer.parseInt(txt_gyo[ix1].getText());
			tb_ktban  [ix2] = txt_ktban  [ix1].getText();
			tb_zaiko  [ix2] = (txt_zaiko[ix1].getText().length() == 0) ? 0 : Double.parseDouble(edtRtn.noFormat(txt_zaiko[ix1].getText()));
			tb_bikou  [ix2] = txt_bikou  [ix1].getText();

		} else {
			tb_shcode [ix2] = "";
		}
	}

    /**
     *<P> メソッド概要 : 入力倉庫表示 </P>
     * GetCboSokoname
     * soknam_m SELECT 関数
     *
     *  sk_ryk   倉庫略称
     *  txt_insoko  入庫倉庫
     *
     */
   	private void setSokoname_in() {

		// Loads the warehouse code-to-name and name-to-code tables, then shows the short name of
		// the login warehouse from soknam_m in the receiving warehouse field.
		GetCboSokoname getCboSokoname = new GetCboSokoname();
		getCboSokoname = getCboSokoname.setCboSokoname();
		// 名称表の再取得　
		hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
		// These two maps are later used to show warehouse names and to turn the sending warehouse
		// name back into a code.
		hasCmbSokoName = getCboSokoname.getHasCmbSokoName();

		try {
			// Table 操作インターフェースオープン
			dbSoknam  = new DbSoknam();
			// 取得レコード
			dtSoknam  = null;

			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  soknam_m";
			sqlQuery += " WHERE";
			// The warehouse code is parsed as an int and joined in without quotes.
			sqlQuery += "  sk_code = " + Integer.parseInt(GyomCommon.soko_name);

			dtSoknam = dbSoknam.readSequential(sqlQuery,prgname);

			// No row leaves the field empty; a database error is logged and the field keeps its
			// text.
			if (dtSoknam == null) {
				txt_insoko.setText("");
			} else {
				String strSoknam = dtSoknam.getString("sk_ryk");
				txt_insoko.setText(strSoknam);
			}

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			return;
		} finally {
			// Table 操作インターフェースクローズ
			dbSoknam.closeDB(prgname);
		}
	}

   	/**
   	 *<P> メソッド概要 : 当日データ 登録処理 </P>
   	 *
   	 */
    private void insertData() {

    	// 処理中カーソル表示
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// Writes the incoming slip in one transaction: a number is issued at the first qualifying
		// row, the header follows, then one detail line per qualifying row. Any SQLException rolls
		// back, clears the shown number and sets upd_err.
		try {
			// Table 操作インターフェース作成
			dbDenno = new DbDenno();      dbJhzanh = new DbJhzanh();    dbJhzanb = new DbJhzanb();
			dbShonam = new DbShonam();    dbShozan = new DbShozan();
			dbRuiskh = new DbRuiskh();    dbRuiskb = new DbRuiskb();
			daoUpdate = new DaoUpdate();
			// 取得クリア
			dtShonam = null;              dtShozan = null;

			CnPostgres.dataAutoCommit(false);       // Auto Commit 解除
			// 入力年月作成
			wk_yy = Integer.parseInt(txt_inyy.getText());
			wk_mm = Integer.parseInt(txt_inmm.getText());
			// The number series is keyed by DENNYK and a yyyyMM value built from the entered
			// two-digit year and month.
			wk_yymm = (2000+wk_yy)*100 + wk_mm;

			String wk_nykno = "";
			String sv_nykno = "";
			int gyocnt = 0;
			// 伝票明細書き込み
			for (int i = 0; i < 5; i++) {
				// 数量チェック
				String wk_shcode = tb_shcode[i];
				double wk_suryo = 0;
				try {
					wk_suryo = tb_suryo[i];
				} catch(NumberFormatException e) {
					wk_suryo = 0;
				}
				if ( wk_shcode.length() != 0 && wk_suryo != 0 ) {
					// 伝票番号採番
					if(gyocnt == 0) {
						// setDenno returns the new number; it is shown at once and cleared again
						// in the catch block if the transaction fails.
						wk_nykno = updateRtn.setDenno(dbDenno, daoUpdate, "DENNYK", wk_yymm);
						sv_nykno = wk_nykno;
						// ヘッダへ入庫伝票番号を表示
						txt_nykno.setText(sv_nykno);
						// 伝票ヘッダ作成
						insertDataHead(sv_nykno);
					}
					// 伝票明細作成
					gyocnt ++;
					insertDataBody(sv_nykno, i, gyocnt);
				}
			}

			// If no row qualifies, nothing is written and the commit still runs.
			CnPostgres.dataCommit(prgname);         // Commit
			CnPostgres.dataAutoCommit(true);        // Auto Commit 再開

		} catch (SQLException e) {
			CnPostgres.dataRollback(prgname);       // RollBack
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			txt_nykno.setText("");
			lbl_msg.setText(msg);
			upd_err = true;
		} finally {
			// Table 操作インターフェースクローズ
			dbDenno.closeDB(prgname);
			dbJhzanh.closeDB(prgname);    dbJhzanb.closeDB(prgname);
			dbShonam.closeDB(prgname);    dbShozan.closeDB(prgname);
			dbRuiskh.closeDB(prgname);    dbRuiskb.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));   // カーソル戻し
    }

   	/**
   	 *<P> メソッド概要 : 当日データ 削除処理 </P>
   	 *
   	 */
    private void deleteData() {

    	// 処理中カーソル表示
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// Removes an incoming slip in one transaction: the header first, then the detail lines
		// after their stock and received quantities are reversed. A SQLException rolls everything
		// back and sets upd_err.
		try {
			// Table 操作インターフェース作成
			dbDenno = new DbDenno();      dbJhzanh = new DbJhzanh();    dbJhzanb = new DbJhzanb();
			dbShonam = new DbShonam();    dbShozan = new DbShozan();
			dbRuiskh = new DbRuiskh();    dbRuiskb = new DbRuiskb();
			daoDelete = new DaoDelete();  daoUpdate = new DaoUpdate();
			// 取得クリア
			dtShonam = null;              dtShozan = null;

			CnPostgres.dataAutoCommit(false);       // Auto Commit 解除
			// 伝票ヘッダ削除
			deleteDataHead();
			// 伝票明細削除・在庫更新
			deleteDataBody();

			CnPostgres.dataCommit(prgname);         // Commit
			CnPostgres.dataAutoCommit(true);        // Auto Commit 再開

		} catch (SQLException e) {
			CnPostgres.dataRollback(prgname);       // RollBack
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			lbl_msg.setText(msg);
			upd_err = true;
		} finally {

			// Table 操作インターフェースクローズ
			dbDenno.closeDB(prgname);
			dbJhzanh.closeDB(prgname);    dbJhzanb.closeDB(prgname);
			dbShonam.closeDB(prgname);    dbShozan.closeDB(prgname);
			dbRuiskh.closeDB(prgname);    dbRuiskb.closeDB(prgname);
			daoDelete.closeDB(prgname);   daoUpdate.closeDB(prgname);
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));                       // カーソル戻し
    }

   	/**
   	 *<P> メソッド概要 : 当日データ ヘッダ 登録処理 </P>
   	 *
   	 *  Insert
   	 */
    private void insertDataHead(final String lnk_nykno) throws SQLException {
		// Fills the header fields for new slip lnk_nykno and inserts it inside the caller's
		// transaction.
		CnvItem cnvItem = new CnvItem();

		//　項目編集
		dbRuiskh.rh_trisyu        = "NK";       // 取引種別
		dbRuiskh.rh_trikbn        = 81;         // 取引区分
		dbRuiskh.rh_denno         = lnk_nykno;  // 伝票番号//入荷管理Ｎｏ
		dbRuiskh.rh_taino         = "";         // 帳合番号
		// The new number is also stored as rh_jhno.
		dbRuiskh.rh_jhno          = lnk_nykno;  // 受注番号
		dbRuiskh.rh_sirden        = "";
		wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
		wk_dd = cnvItem.cnvInteger(txt_indd.getText()).getRtnint();
		// The entered date is stored as an eight-digit yyyyMMdd with the year placed in the 2000s,
		// as in chkInymd.
		dbRuiskh.rh_syuymd        = (2000+wk_yy)*10000 + wk_mm*100 + wk_dd;   // 入力日
		dbRuiskh.rh_nohymd        = 0;          // 納品予定日
		dbRuiskh.rh_syrymd        = getItem.getNowymd();    // システム日付
		dbRuiskh.rh_denymd        = 0;          // 伝票日
		// rh_torcod holds the login warehouse code, and rh_noncod the sender code that checkRuisk
		// later reads to show the sender name.
		dbRuiskh.rh_torcod        = Integer.parseInt(GyomCommon.soko_name);      // 取引先コード//倉庫コード
		dbRuiskh.rh_tancod        = 0;          // 取引先担当者コード
		// hasCmbSokoName.get returns null for a name missing from the map, and intValue then
		// throws NullPointerException.
		dbRuiskh.rh_noncod        = hasCmbSokoName.get(txt_otsoko.getText()).intValue();      // 納品先コード//出庫倉庫コード
		dbRuiskh.rh_nonname       = "";         // 納品先名
		dbRuiskh.rh_keisyo        = "";
		dbRuiskh.rh_nonpost       = "";         // 郵便番号
		dbRuiskh.rh_nonaddr1      = "";         // 住所
		dbRuiskh.rh_nonaddr2      = "";         // 住所
		dbRuiskh.rh_tel           = "";         // Tel番号
		dbRuiskh.rh_fax           = "";         // Ｆａｘ番号
		dbRuiskh.rh_hsokbn        = 0;          // 送料区分
		dbRuiskh.rh_unskbn        = 0;          // 運送業者
		dbRuiskh.rh_tekiyo        = "";         // 摘要
		dbRuiskh.rh_syzeitmg      = 0;          // 消費税転嫁タイミング
		dbRuiskh.rh_tkzeikbn      = 0;
		dbRuiskh.rh_zeirit        = 0.0;        // 税率
		dbRuiskh.rh_gokei         = 0;          // 合計
		dbRuiskh.rh_taxout        = 0;          // 合計（外消費税）
		dbRuiskh.rh_wsno          = Integer.parseInt(GyomCommon.wsno_name);          // ＷＳ－ＮＯ
		dbRuiskh.rh_lstflg        = 0;          // ＬＳＴ発行済フラグ
		dbRuiskh.rh_rptflg        = 0;          // 表発行済フラグ
		dbRuiskh.rh_userid        = GyomCommon.login_user;   // ユーザーＩＤ
		dbRuiskh.rh_addymd        = getItem.getNowymd();    // 追加日付
		dbRuiskh.rh_mdyymd        = getItem.getNowymd();    // 最終更新日
		dbRuiskh.rh_mdytime       = getItem.getNowtime();   // 最終更新時間

		// ＤＢアクセス
		dbRuiskh.dataInsert(prgname);
	}

   	/**
   	 *<P> メソッド概要 : 当日データ 明細 登録処理 </P>
   	 *
   	 *  Insert
   	 */
    private void insertDataBody(String lnk_nykno, final int lnk_ix, final int lnk_gyocnt) throws SQLException {
		//　項目編集
		dbRuiskb.rb_trisyu        = "NK";                   // 取引種別
		// Builds and inserts one detail line for row lnk_ix as line lnk_gyocnt, updates stock when
		// the product is stock-managed, then adds the quantity to the matching outgoing line.
		dbRuiskb.rb_trikbn        = 81;                     // 取引区分
		dbRuiskb.rb_denno         = lnk_nykno;              // 伝票番号
		dbRuiskb.rb_dengno        = lnk_gyocnt;             // 伝票行番号
		dbRuiskb.rb_soko          = Integer.parseInt(GyomCommon.soko_name);      // 倉庫コード
		dbRuiskb.rb_shocod        = tb_shcode[lnk_ix];      // 商品コード
		dbRuiskb.rb_shonam        = tb_shname[lnk_ix];      // 商品名称
		dbRuiskb.rb_ktban         = tb_ktban[lnk_ix];       // 型番・規格
		dbRuiskb.rb_suryo         = tb_suryo[lnk_ix];       // 数量
		dbRuiskb.rb_tani          = tb_tani[lnk_ix];        // 単位
		dbRuiskb.rb_tanka         = 0.0;                    // 単価
		dbRuiskb.rb_outtan        = 0.0;                    // 外税単価
		dbRuiskb.rb_genka         = 0.0;                    // 原価
		dbRuiskb.rb_kingak        = 0;                      // 金額
		dbRuiskb.rb_taxout        = 0;                      // 消費税（外）
		dbRuiskb.rb_tax           = 0;                      // 消費税（内）
		dbRuiskb.rb_rieki        = hasCmbSokoName.get(txt_otsoko.getText()).intValue();  // 出庫倉庫コード
		dbRuiskb.rb_taxsubject1   = 0;                      // 課税事業者選択(1・2種複合)
		dbRuiskb.rb_taxrit1       = 0;                      // 消費税率(1・2種複合)
		dbRuiskb.rb_taxamount1    = 0;                      // 消費税(1・2種複合)
		dbRuiskb.rb_taxsubject2   = 0;                      // 課税事業者選択(1・2種複合)
		dbRuiskb.rb_taxrit2       = 0;                      // 消費税率(1・2種複合)
		dbRuiskb.rb_taxamount2    = 0;                      // 消費税(1・2種複合)
		dbRuiskb.rb_shzeikbn      = 0;                      // 消費税区分
		dbRuiskb.rb_shzeiritkbn   = 0;                      // 税率区分
		dbRuiskb.rb_zeirit        = 0;                      // 消費税率
		dbRuiskb.rb_bikou         = tb_bikou[lnk_ix];       // 備考
		// rb_jhno and rb_jhgno point back at the outgoing slip and line, which deleteDataBody uses
		// to undo the received quantity.
		dbRuiskb.rb_jhno          = txt_sykno.getText();                  // 受注番号
		dbRuiskb.rb_jhgno         = tb_jhgno[lnk_ix];       // 受注行番号
		dbRuiskb.rb_symd          = 0;                      // 出荷予定日
		dbRuiskb.rb_sbflg         = 0;                      // 通知フラグ
		dbRuiskb.rb_slflg         = 0;                      // リスト発行済フラグ
		dbRuiskb.rb_saflg         = 0;                      // 修正フラグ
		dbRuiskb.rb_uymd          = 0;                      // 売上伝票日付
		dbRuiskb.rb_ubflg         = 0;                      // 通知フラグ
		dbRuiskb.rb_ulflg         = 0;                      // リスト発行済フラグ
		dbRuiskb.rb_uaflg         = 0;                      // 修正フラグ
		dbRuiskb.rb_zymd          = 0;                      // 在庫処理日付
		dbRuiskb.rb_zbflg         = 0;                      // 通知フラグ
		dbRuiskb.rb_zlflg         = 0;                      // リスト発行済フラグ
		dbRuiskb.rb_zaflg         = 0;                      // 修正フラグ
		dbRuiskb.rb_userid        = GyomCommon.login_user;                 // ユーザーＩＤ
		dbRuiskb.rb_addymd        = getItem.getNowymd();                    // 追加日付
		dbRuiskb.rb_mdyymd        = getItem.getNowymd();                    // 最終更新日
		dbRuiskb.rb_mdytime       = getItem.getNowtime();                   // 最終更新時間

		// ＤＢアクセス
		dbRuiskb.dataInsert(prgname);

		// 倉庫在庫の更新
		if( tb_zaikbn[lnk_ix] == 0 ) {
			// Stock changes only when tb_zaikbn is 0, the flag read from the product master when
			// the row was loaded or checked.
			int wk_soko = Integer.parseInt(GyomCommon.soko_name);
			String wk_shocod = tb_shcode[lnk_ix];
			double wk_suryo = tb_suryo[lnk_ix];
			int wk_kbn = 81;
			String[] updt_array = getKubun.getUpdateShozan(wk_kbn);
			// Elements 2 to 10 of the array from getUpdateShozan(81) are copied into kb_item[0..8]
			// and passed to calcZaiko with the positive quantity.
			kb_item[0] = updt_array[2];
			kb_item[1] = updt_array[3];
			kb_item[2] = updt_array[4];
			kb_item[3] = updt_array[5];
			kb_item[4] = updt_array[6];
			kb_item[5] = updt_array[7];
			kb_item[6] = updt_array[8];
			kb_item[7] = updt_array[9];
			kb_item[8] = updt_array[10];
			updateRtn.calcZaiko(dbShozan, daoUpdate, wk_soko, wk_shocod, wk_suryo, kb_item);
		}

    	// 出庫伝票に入庫済数量を加算
		double wk_suryo = tb_suryo[lnk_ix];
		String wk_sykno = txt_sykno.getText();
		int    wk_sykgno = tb_jhgno[lnk_ix];

		sqlQuery = "";
		sqlQuery += "UPDATE jhzan_b SET ";
		// Adds the received quantity to jb_genka, so the next checkJhzan sees that much less to
		// receive: a line with jb_suryo 10 and jb_genka 4 receiving 6 reaches 10 and is no longer
		// offered.
		sqlQuery += "jb_genka = jb_genka + " + wk_suryo + " ";
		sqlQuery += "WHERE ";
		sqlQuery += "jb_trisyu = 'SK' AND ";
		sqlQuery += "jb_jhno = '" + wk_sykno.replace("'", "''") + "' AND ";
		sqlQuery += "jb_jhgno = " + wk_sykgno;

		// The update runs inside the caller's transaction, so a later failure rolls it back with
		// the slip rows.
		daoUpdate.dataUpdate(sqlQuery, prgname);    // SQL発行
    }

   	/**
   	 *<P> メソッド概要 : 当日データ 削除処理 ヘッダ</P>
   	 *
   	 */
    private void deleteDataHead() throws SQLException {
		// Deletes the type 'NK' header with the number in the incoming slip field; its detail
		// lines are handled next by deleteDataBody.
		String wk_nykno = txt_nykno.getText();
		sqlQuery = "";
		sqlQuery += "DELETE FROM ruisk_h ";
		sqlQuery += "WHERE ";
		sqlQuery += "rh_trisyu = 'NK' AND ";
		sqlQuery += "rh_denno = '" + wk_nykno.replace("'", "''") + "'";

		daoDelete.dataDelete(sqlQuery, prgname);    // SQL発行
   	}

   	/**
   	 *<P> メソッド概要 : 当日データ 明細 削除処理 </P>
   	 *
   	 *  在庫・出庫伝票の入庫済数量を戻した後、明細を削除
   	 */
    private void deleteDataBody() throws SQLException {

		// Walks the detail lines of the slip in line order and undoes each one before deleting
		// them all.
		String wk_denno = txt_nykno.getText();
		sqlQuery = "";
		sqlQuery += "SELECT * FROM ruisk_b ";
		sqlQuery += "WHERE ";
		sqlQuery += "rb_trisyu = 'NK' AND ";
		sqlQuery += "rb_denno = '" + wk_denno.replace("'", "''") + "' ";
		sqlQuery += "ORDER BY rb_dengno";

		// ＤＢアクセス
		dtRuiskb = dbRuiskb.readSequential(sqlQuery,prgname);

		// Lines are read from ruisk_b by type and number only, so each line of the slip is
		// reversed whatever its rb_zymd.
		while ( dtRuiskb != null ) {

			int dt_soko = dtRuiskb.getInt("rb_soko");
			String dt_shocod = dtRuiskb.getString("rb_shocod");
			double dt_suryo = dtRuiskb.getDouble("rb_suryo");
			// 商品マスタから在庫管理フラグを取得
			dtShonam = dbShonam.readRandom_code(dt_shocod, prgname);
			if(dtShonam != null){
				if( dtShonam.getInt("sh_zaikbn") == 0 ) {
					// calcZaiko gets the negated quantity, 6 becoming -6, with the same update key
					// 81 that insertDataBody used.
					double wk_suryo = dt_suryo * -1;
					int wk_kbn = 81;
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
					updateRtn.calcZaiko(dbShozan, daoUpdate, dt_soko, dt_shocod, wk_suryo, kb_item);
				}
			}

	    	// 出庫伝票を未入庫状態へ戻す
			String wk_sykno = dtRuiskb.getString("rb_jhno");
			int wk_sykgno = dtRuiskb.getInt("rb_jhgno");

			sqlQuery = "";
			sqlQuery += "UPDATE jhzan_b SET ";
			// Subtracting the line quantity from jb_genka reverses the addition made in
			// insertDataBody, e.g. a jb_genka of 6 drops back to 0 for a 6-unit line.
			sqlQuery += "jb_genka = jb_genka - " + dt_suryo + " ";
			sqlQuery += "WHERE ";
			sqlQuery += "jb_trisyu = 'SK' AND ";
			sqlQuery += "jb_jhno = '" + wk_sykno.replace("'", "''") + "' AND ";
			sqlQuery += "jb_jhgno = " + wk_sykgno;

			daoUpdate.dataUpdate(sqlQuery, prgname);    // SQL発行

			dtRuiskb = dbRuiskb.readNext();
		}

		// 明細削除
		String wk_nykno = txt_nykno.getText();

		// The detail lines are deleted only after the loop, because their quantities are needed to
		// reverse stock and the outgoing lines.
		sqlQuery = "";
		sqlQuery += "DELETE FROM ruisk_b ";
		sqlQuery += "WHERE ";
		sqlQuery += "rb_trisyu = 'NK' AND ";
		sqlQuery += "rb_denno = '" + wk_nykno.replace("'", "''") + "'";

		// The delete runs inside the caller's transaction, so it is undone together with the
		// reversals if anything later fails.
		daoDelete.dataDelete(sqlQuery, prgname);    // SQL発行

    }
}
