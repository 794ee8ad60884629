/*
 * Runs a modal Swing dialog that records a stock adjustment or a disposal for one product in the
 * warehouse named by GyomCommon.soko_name. Input moves through three groups held in grp. G01 takes
 * the input date and product code, which are validated and looked up in the product, stock and
 * unit-cost data. G02 takes the quantity, and G99 offers update or cancel. setGroup unlocks only
 * the current group's controls. On update, insertData runs one transaction: it reserves a voucher
 * number, changes stock through calcZaiko with kind code 97, 87 or 98, then writes a header row
 * and a single body row. It shares database objects and the sv_ values with insertRuiskHead and
 * insertRuiskBody.
 */
package daldario;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbDenno;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbShonam;
import database.DbShozan;
import database.DbSoknam;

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
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.CnvItem;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetTanka;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;
import subroutine.UpdateRtn;

/**
 *　＜＜在庫修正＞＞
 *======================================================
 * 在庫調整と廃棄処理を行う画面。
 * 各種マスタの参照と更新処理を受け持っている。
 *======================================================
 *
 */

public class Gyom3011 extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Passed as the caller name to every database open, close, commit, rollback and log call.
	 */
	private String  prgname = "Gyom3011";            // プログラム名の表示用
	/**
	 * Lets the anonymous listeners pass this dialog as the owner of the inquiry screen, because
	 * inside a listener "this" is the listener object.
	 */
	private JDialog dialog = null;					 // 自己クラス表示用
	private Container c = null;						 // コンテンツペイン

	private String sqlQuery = null;					// SQL文
	/**
	 * Holds "G01", "G02" or "G99". It is set before each setGroup call, and cancelRtn reads it to
	 * decide how far back to step.
	 */
	private String grp = null;						// メイン画面のフォーカス移動グループ
	/**
	 * focusGained stores the field's own name here, and focusLost runs that field's check only if
	 * the name is still there. Group checks and buttons overwrite it ("enter", "btnsrc", ...), so
	 * focus moves they cause do not re-run a single-field check.
	 */
	private String itemName = null;					// 操作中の項目名
	// ラジオボタン
	private JRadioButton btn_cyosei = null;			// 調整時のチェックボタン用
	private JRadioButton btn_haiki = null;			// 廃棄時のチェックボタン用
	private ButtonGroup group = null;				// チェックボタンをまとめる箱用
	// ボタン
	private JButton end_btn = null;					// 戻　る
	private JButton src_btn = null;					// 商品コード

	private JButton can_btn = null;					// 取　消
	private JButton upt_btn = null;					// 更　新

	// テキスト
	private JTextField txt_inyy = null;				// 入力日（年）
	private JTextField txt_inmm = null;				// 　〃　（月）
	private JTextField txt_indd = null;				// 　〃　（日）
	private JTextField txt_soko = null;				// 倉　庫

	/**
	 * Static, so it is shared by every instance of the class. initClear sets it to null before
	 * setItem, so each new dialog builds and adds its own field.
	 */
	private static JTextField txt_shcode = null;	// 商品コード
	private JTextField txt_shname = null;			// 商品名
	private JTextField txt_ktban = null;			// 型番･規格
	private JTextField txt_tani = null;				// 単位
	private JTextField txt_gensu = null;			// 現在庫数
	private JTextField txt_tnasu = null;			// 調整後在庫数
	// ラベル
	private JLabel lbl_inymd = null;				// 入力日表示用
	private JLabel lbl_soko = null;					// 倉庫表示用
	private JLabel lbl_name = null;					// 商品名表示用
	private JLabel lbl_ktban = null;				// 型番表示用
	private JLabel lbl_tani = null;					// 単位表示用
	private JLabel lbl_gensu = null;				// 現在庫数表示用
	private JLabel lbl_tnasu = null;				// 調整後在庫数表示用
	private JLabel lbl_msg = null;					// メッセージ表示用

	// 保存変数
	private int sv_soko = 0;
	/**
	 * The sv_ values are copied from the screen inside insertData and read by insertRuiskBody. The
	 * body row therefore reflects the screen as it was when the update started.
	 */
	private String sv_shcode = null;
	private String sv_shname = null;
	private String sv_ktban = null;
	private String sv_tani = null;
	private double sv_gensu = 0;
	private double sv_tnasu = 0;
	/**
	 * Set by checkShonam each time a product passes the code check. insertRuiskBody uses it as the
	 * unit price and as the multiplier for the amount.
	 */
	private double sv_gentan = 0;					// 原単価
	/**
	 * insertData sets this false before its transaction and true only after the commit returns.
	 * updateRtn reads it to decide whether to reset the screen.
	 */
	private boolean upd_ok = false;					// 更新の確定結果

	// 伝票種別の伝票種別と区分
	private String[] kb_item = new String[9];

	/**
	 * These fields are filled by chkInymd only. insertData and insertRuiskHead compute their own
	 * local variables of the same names from the text fields.
	 */
	private int	wk_yymm = 0;  // 年月
	private int	wk_yy = 0;    // 年
	private int	wk_mm = 0;    // 月
  private int   wk_dd = 0;    // 日

	// クラス関係の宣言
	private DbCntrol dbCntrol;						// コントロールマスタ
	private DbDenno dbDenno;						// 伝票番号テーブル

	private DbSoknam dbSoknam;						// 倉庫名マスタ
	private DbShonam dbShonam;						// 商品名マスタ
	private DbShozan dbShozan;						// 商品在庫テーブル

	/**
	 * Created in insertData and filled field by field by insertRuiskHead and insertRuiskBody
	 * before each dataInsert.
	 */
	private DbRuiskh dbRuiskh;						// 売上 / 仕入ヘッダ
	private DbRuiskb dbRuiskb;						// 売上 / 仕入ボディ

	private DaoSelect daoSelect;					// 普通の検索用
	/**
	 * daoInsert is used by insertDenno. daoUpdate is used by calcZaiko and setDenno, all inside
	 * insertData's transaction.
	 */
	private DaoInsert daoInsert;					// 追加用
	private DaoUpdate daoUpdate;					// 更新用

	/**
	 * Each holds the row returned by a read call, and the code reads its columns directly. A null
	 * result is treated as "no row".
	 */
	private ResultSet dtSoknam;
	private ResultSet dtShonam;
	private ResultSet dtShozan;

	private GetItem getItem = new GetItem();
	private EdtItem edtRtn = new EdtItem();
	/**
	 * The method updateRtn() has the same name. Calls written with a dot, such as
	 * updateRtn.insertDenno, go to this shared routine object.
	 */
	private UpdateRtn updateRtn = new UpdateRtn();	// 共通更新処理
	private GetTanka dtTanka = new GetTanka();
	/**
	 * getUpdateShozan maps a kind code to a String array, and insertData copies elements 2 to 10
	 * of it into kb_item.
	 */
	private GetKubun getKubun = new GetKubun();
	/**
	 * The chk methods replace this with new ItemCheck instances. Later check calls run on
	 * whichever instance was stored last.
	 */
	private ItemCheck itemCheck = new ItemCheck();	// 各入力項目の入力チェック用
	private GetWindowSize size = new GetWindowSize();	// 画面サイズ共通取得処理用
	private LogWrite logWrite = new LogWrite();

	/**
	 * コンストラクタ
	 * @param f
	 * @param title
	 * @param modal
	 *
	 */
	public Gyom3011(JDialog f, String title, boolean modal) {
		// スーパークラスのコンストラクタを呼び出し
		super(f, title, modal);
		dialog = this;
		// ルック＆フィールの設定
		SetLook setLook = new SetLook();		// ルック＆フィールの処理
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		// 与えるxyは座標ではなくウィンドウ自身の大きさになる
		size = new GetWindowSize();
		int dimension[] = new int[2];
		// The 560 x 295 base size is turned into an OS-dependent width and height. The returned
		// array replaces the one allocated just above.
		dimension = size.calcSize(GyomCommon.os_name, 560, 295);
		setSize(dimension[0], dimension[1]);
		// 表示位置を決める（中心へ）
		setLocationRelativeTo(null);
		// ペインの取得と背景色の設定
		//--------------------------------------
		c = getContentPane();
		c.setBackground(new Color(255, 255, 240));
		// 配置レイアウトを無しにする
		c.setLayout(null);
		// テキストフィールドの初期化
		initClear();
		// 項目の配置
		setItem();
		// グループの初期化
		grp = "G01";
		// initClear and setItem must run before this call, because setGroup and lockAll touch
		// every button and input field. Since the dialog is modal, the setVisible(true) that
		// follows does not return until the dialog is hidden.
		setGroup(grp);
		// 目に見えるようにするかを決定する
		setVisible(true);
	}

	/**
	 * 戻る　ボタンのＧＥＴ
	 * @return
	 *
	 */
	private JButton getEnd_btn() {
		// Built only on the first call. setItem calls each getter once while adding components.
		if(end_btn == null) {
			// インスタンス
			end_btn = new JButton();
			// サイズ・位置
			end_btn.setBounds(440, 5, 100, 30);
			// 文　字
			end_btn.setText("戻　る");
			// フォーカス無し
			end_btn.setFocusable(false);
			// イベントリスナ
			end_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hiding and disposing the modal dialog ends the wait in the constructor's
					// setVisible(true).
					setVisible(false);
					dispose();
				}
			});
		}
		return end_btn;
	}
	/**
	 * 商品コード　ボタンのＧＥＴ
	 * @return
	 *
	 */

	private JButton getSrc_btn() {
		if(src_btn == null) {
			// インスタンス
			src_btn = new JButton();
			// サイズ・位置
			src_btn.setBounds(200, 40, 159, 19);
			// 文　字
			src_btn.setText("商品コード");
			// フォーカス無し
			src_btn.setFocusable(false);
			// イベントリスナ
			src_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// itemName is changed before the modal inquiry opens. If txt_shcode loses
					// focus to that dialog, its focusLost then skips chkShcode.
					itemName = "btnsrc";
					// 商品情報照会画面を表示
					//--------------------------------------------------
					new Gyom0230INQ(
							dialog, "商品照会(Gyom0230INQ)", true);
					// 照会された商品コードをメインに引っ張っている
					txt_shcode.setText(Gyom0230INQ.shcode);
					// Taking focus back makes focusGained set itemName to "shcode" again. The code
					// filled in from the inquiry is then checked on Enter or when the field is
					// left.
					txt_shcode.requestFocusInWindow();
				}
			});
		}
		return src_btn;
	}
	/**
	 * 取　消　ボタンのＧＥＴ
	 * @return
	 *
	 */
	private JButton getCan_btn() {
		if(can_btn == null) {
			// インスタンス
			can_btn = new JButton();
			// サイズ・位置
			can_btn.setBounds(440, 215, 100, 30);
			// 文　字
			can_btn.setText("取　消");
			// フォーカス無し
			can_btn.setFocusable(false);
			// イベントリスナ
			can_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btncan";
					cancelRtn(grp);
				}
			});
			// キーリスナ
			can_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter on this button first re-runs all group-1 checks, including the
					// voucher-number insert in chkInymd, and cancels only if they pass. A mouse
					// click cancels without any check.
					if((e.getKeyCode() == KeyEvent.VK_ENTER)
						&& (checkG01() == 0)) {
						itemName = "btncan";
						cancelRtn(grp);
					}
				}
			});
			// フォーカスリスナ
			can_btn.addFocusListener(new FocusAdapter() {
				// フォーカスが当たったときに赤色にする
				public void focusGained(FocusEvent e) {
					// Red text shows which button Enter will act on, since the Enter key listeners
					// fire only while the button has focus.
					can_btn.setForeground(new Color(255, 0, 0));
				}
				// フォーカスが外れたときに通常の色にする
				public void focusLost(FocusEvent e) {
					can_btn.setForeground(
							UIManager.getColor("Button.foreground"));
				}
			});
		}
		return can_btn;
	}
	/**
	 * 更　新　ボタンのＧＥＴ
	 * @return
	 *
	 */
	private JButton getUpt_btn() {
		if(upt_btn == null) {
			// インスタンス
			upt_btn = new JButton();
			// サイズ・位置
			upt_btn.setBounds(290, 215, 100, 30);
			// 文　字
			upt_btn.setText("更　新");
			// フォーカス無し
			upt_btn.setFocusable(false);
			// イベントリスナ
			upt_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// A click runs the update without re-running checks. The Enter path below runs
					// checkG01 first. Neither path re-runs checkG02; the quantity was checked when
					// Enter in the quantity field moved to G99.
					itemName = "btnupt";
					updateRtn();
				}
			});
			// キーリスナ
			upt_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if((e.getKeyCode() == KeyEvent.VK_ENTER)
						&& (checkG01() == 0)) {
						itemName = "btnupt";
						updateRtn();
					}
				}
			});
			// フォーカスリスナ
			upt_btn.addFocusListener(new FocusAdapter() {
				// フォーカスが当たったときに赤色にする
				public void focusGained(FocusEvent e) {
					upt_btn.setForeground(new Color(255, 0, 0));
				}
				// フォーカスが外れたときに通常の色にする
				public void focusLost(FocusEvent e) {
					upt_btn.setForeground(
							UIManager.getColor("Button.foreground"));
				}
			});
		}
		return upt_btn;
	}
	/**
	 * 調整　ラジオボタンのＧＥＴ
	 * @return
	 *
	 */
	private JRadioButton getBtn_cyosei() {
		// Starts selected, so the screen opens in adjustment mode. The ButtonGroup built in
		// setItem keeps exactly one of the two selected.
		if(btn_cyosei == null) {
			// インスタンス
			btn_cyosei = new JRadioButton("",true);	// 選択済みにしておく
			// サイズ・位置
			btn_cyosei.setBounds(20, 10, 59, 24);
			// 背景色
			btn_cyosei.setBackground(new Color(255, 255, 240));
			// 文　字
			btn_cyosei.setText("調整");
			// フォーカス無し
			btn_cyosei.setFocusable(false);
			// イベントリスナ
			btn_cyosei.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "rdocyosei";
					clearG01();
					clearG02();
					// 数量ラベルの書き換え
					lbl_tnasu.setText("調整後在庫数");
					// A mode change clears the date, product and quantity groups and returns to
					// G01, so values entered under one mode are not carried into the other.
					grp = "G01";
					setGroup(grp);
				}
			});
		}
		return btn_cyosei;
	}
	/**
	 * 廃棄　ラジオボタンのＧＥＴ
	 * @return
	 *
	 */
	private JRadioButton getBtn_haiki() {
		if(btn_haiki == null) {
			// インスタンス
			btn_haiki = new JRadioButton("",false);
			// サイズ・位置
			btn_haiki.setBounds(80, 10, 59, 24);
			// 背景色
			btn_haiki.setBackground(new Color(255, 255, 240));
			// 文　字
			btn_haiki.setText("廃棄");
			// フォーカス無し
			btn_haiki.setFocusable(false);
			// イベントリスナ
			btn_haiki.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "rdohaiki";
					clearG01();
					clearG02();
					// 数量ラベルの書き換え
					lbl_tnasu.setText("廃棄数");
					// In disposal mode insertData passes the entered number itself as the stock
					// difference, not as a target stock level.
					grp = "G01";
					setGroup(grp);
				}
			});
		}
		return btn_haiki;
	}
	/**
	 * 入力日（年）のＧＥＴ
	 * @return
	 *
	 */
	private JTextField getTxt_inyy() {
		if(txt_inyy == null) {
			// インスタンス
			txt_inyy = new JTextField();
			// サイズ・位置
			txt_inyy.setBounds(20, 60, 29, 24);
			// 日本語入力無効
			txt_inyy.enableInputMethods(false);
			// 文字を右寄せ
			txt_inyy.setHorizontalAlignment(SwingConstants.RIGHT);
			// キーリスナ(ＥＮＴＥＲキーを利用可能に)
			txt_inyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter on any of the date or code fields validates the whole of group 1. Only
					// a full pass moves to G02.
					if((e.getKeyCode() == KeyEvent.VK_ENTER)
						&& (checkG01() == 0)) {
						grp = "G02";
						setGroup(grp);
					}
				}
			});
			// フォーカスリスナ
			txt_inyy.addFocusListener(new FocusAdapter() {
				// フォーカスが当たったとき
				public void focusGained(FocusEvent e) {
					itemName = "inyy";		// オブジェクト名を保存
					txt_inyy.setBackground(new Color(255, 255, 0));// 黄色
					txt_inyy.selectAll();		// データの全選択状態に
				}
				// フォーカスが外れたとき
				public void focusLost(FocusEvent e) {
					txt_inyy.setBackground(new Color(255, 255, 255));// 白色
					// Skipped when itemName was changed by a group check or a button after focus
					// arrived here.
					if(itemName.equals("inyy")) {
						chkInyy();		// 入力項目のデータ・チェック
					}
				}
			});
		}
		return txt_inyy;
	}
	/**
	 * 入力日（月）のＧＥＴ
	 * @return
	 *
	 */
	private JTextField getTxt_inmm() {
		if(txt_inmm == null) {
			// インスタンス
			txt_inmm = new JTextField();
			// サイズ・位置
			txt_inmm.setBounds(50, 60, 29, 24);
			// 日本語入力無効
			txt_inmm.enableInputMethods(false);
			// 文字を右寄せ
			txt_inmm.setHorizontalAlignment(SwingConstants.RIGHT);
			// キーリスナ(ＥＮＴＥＲキーを利用可能に)
			txt_inmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if((e.getKeyCode() == KeyEvent.VK_ENTER)
						&& (checkG01() == 0)) {
						grp = "G02";
						setGroup(grp);
					}
				}
			});
			// フォーカスリスナ
			txt_inmm.addFocusListener(new FocusAdapter() {
				// フォーカスが当たったとき
				public void focusGained(FocusEvent e) {
					itemName = "inmm";		// オブジェクト名を保存
					txt_inmm.setBackground(new Color(255, 255, 0));// 黄色
					txt_inmm.selectAll();		// データの全選択状態に
				}
				// フォーカスが外れたとき
				public void focusLost(FocusEvent e) {
					txt_inmm.setBackground(new Color(255, 255, 255));// 白色
					if(itemName.equals("inmm")) {
						chkInmm();		// 入力項目のデータ・チェック
					}
				}
			});
		}
		return txt_inmm;
	}
	/**
	 * 入力日（日）のＧＥＴ
	 * @return
	 *
	 */
	private JTextField getTxt_indd() {
		if(txt_indd == null) {
			// インスタンス
			txt_indd = new JTextField();
			// サイズ・位置
			txt_indd.setBounds(80, 60, 29, 24);
			// 日本語入力無効
			txt_indd.enableInputMethods(false);
			// 文字を右寄せ
			txt_indd.setHorizontalAlignment(SwingConstants.RIGHT);
			// キーリスナ(ＥＮＴＥＲキーを利用可能に)
			txt_indd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if((e.getKeyCode() == KeyEvent.VK_ENTER)
						&& (checkG01() == 0)) {
						grp = "G02";
						setGroup(grp);
					}
				}
			});
			// フォーカスリスナ
			txt_indd.addFocusListener(new FocusAdapter() {
				// フォーカスが当たったとき
				public void focusGained(FocusEvent e) {
					itemName = "indd";		// オブジェクト名を保存
					txt_indd.setBackground(new Color(255, 255, 0));// 黄色
					txt_indd.selectAll();		// データの全選択状態に
				}
				// フォーカスが外れたとき
				public void focusLost(FocusEvent e) {
					txt_indd.setBackground(new Color(255, 255, 255));// 白色
					if(itemName.equals("indd")) {
						chkIndd();		// 入力項目のデータ・チェック
					}
				}
			});
		}
		return txt_indd;
	}
	/**
	 * 倉　庫のＧＥＴ
	 * @return
	 *
	 */
	private JTextField getTxt_soko() {
		// Display only, never focusable; setSokoname fills it once while the dialog is built.
		if(txt_soko == null) {
			// インスタンス
			txt_soko = new JTextField();
			// サイズ・位置
			txt_soko.setBounds(110, 60, 89, 24);
			// 文字センター揃え
			txt_soko.setHorizontalAlignment(SwingConstants.CENTER);
			// 背景色（灰色）
			txt_soko.setBackground(new Color(240, 240, 240));
			// フォーカス無し
			txt_soko.setFocusable(false);
		}
		return txt_soko;
	}
	/**
	 * 商品コードのＧＥＴ
	 * @return
	 *
	 */
	private JTextField getTxt_shcode() {
		if(txt_shcode == null) {
			// インスタンス
			txt_shcode = new JTextField();
			// サイズ・位置
			txt_shcode.setBounds(200, 60, 159, 24);
			// 日本語入力無効
			txt_shcode.enableInputMethods(false);
			// キーリスナ(ＥＮＴＥＲキーを利用可能に)
			txt_shcode.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if((e.getKeyCode() == KeyEvent.VK_ENTER)
						&& (checkG01() == 0)) {
						grp = "G02";
						setGroup(grp);
					}
				}
			});
			// フォーカスリスナ
			txt_shcode.addFocusListener(new FocusAdapter() {
				// フォーカスが当たったとき
				public void focusGained(FocusEvent e) {
					itemName = "shcode";	// オブジェクト名を保存
					// The search button is enabled only while the code field has focus. src_btn
					// itself is not focusable, so clicking it leaves focus here and keeps it
					// enabled.
					src_btn.setEnabled(true);
					txt_shcode.setBackground(new Color(255, 255, 0));// 黄色
					txt_shcode.selectAll();		// データの全選択状態に
				}
				// フォーカスが外れたとき
				public void focusLost(FocusEvent e) {
					txt_shcode.setBackground(new Color(255, 255, 255));// 白色
					src_btn.setEnabled(false);
					if(itemName.equals("shcode")) {
						chkShcode();	// 入力項目のデータ・チェック
					}
				}
			});
		}
		return txt_shcode;
	}
	/**
	 * 商品名のＧＥＴ
	 * @return
	 *
	 */
	private JTextField getTxt_shname() {
		if(txt_shname == null) {
			// インスタンス
			txt_shname = new JTextField();
			// サイズ・位置
			txt_shname.setBounds(20, 115, 259, 24);
			// フォーカス無し
			txt_shname.setFocusable(false);
		}
		return txt_shname;
	}
	/**
	 * 型番規格のＧＥＴ
	 * @return
	 *
	 */
	private JTextField getTxt_ktban() {
		if(txt_ktban == null) {
			// インスタンス
			txt_ktban = new JTextField();
			// サイズ・位置
			txt_ktban.setBounds(280, 115, 219, 24);
			// フォーカス無し
			txt_ktban.setFocusable(false);
		}
		return txt_ktban;
	}
	/**
	 * 単位のＧＥＴ
	 * @return
	 *
	 */
	private JTextField getTxt_tani() {
		if(txt_tani == null) {
			// インスタンス
			txt_tani = new JTextField();
			// サイズ・位置
			txt_tani.setBounds(500, 115, 39, 24);
			// 文字センター揃え
			txt_tani.setHorizontalAlignment(SwingConstants.CENTER);
			// フォーカス無し
			txt_tani.setFocusable(false);
		}
		return txt_tani;
	}
	/**
	 * 現在庫数のＧＥＴ
	 * @return
	 *
	 */
	private JTextField getTxt_gensu() {
		// Filled by checkShonam with a formatted number. insertData strips the formatting with
		// toNoFormat before converting it.
		if(txt_gensu == null) {
			// インスタンス
			txt_gensu = new JTextField();
			// サイズ・位置
			txt_gensu.setBounds(290, 170, 99, 24);
			// 文字を右寄せ
			txt_gensu.setHorizontalAlignment(SwingConstants.RIGHT);
			// フォーカス無し
			txt_gensu.setFocusable(false);
		}
		return txt_gensu;
	}
	/**
	 * 調整後在庫数のＧＥＴ
	 * @return
	 *
	 */
	private JTextField getTxt_tnasu() {
		if(txt_tnasu == null) {
			// インスタンス
			txt_tnasu = new JTextField();
			// サイズ・位置
			txt_tnasu.setBounds(440, 170, 99, 24);
			// 日本語入力無効
			txt_tnasu.enableInputMethods(false);
			// 文字を右寄せ
			txt_tnasu.setHorizontalAlignment(SwingConstants.RIGHT);
			// キーリスナ(ＥＮＴＥＲキーを利用可能に)
			txt_tnasu.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter here validates only the quantity, then G99 hands focus to the update
					// button.
					if((e.getKeyCode() == KeyEvent.VK_ENTER)
						&& (checkG02() == 0)) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			// フォーカスリスナ
			txt_tnasu.addFocusListener(new FocusAdapter() {
				// フォーカスが当たったとき
				public void focusGained(FocusEvent e) {
					itemName = "tnasu";	// オブジェクト名を保存
					try {
						// An empty field stays empty. Otherwise toNoFormat removes the formatting
						// chkTnasu added, so the user edits a plain number. If a
						// NumberFormatException occurs, the text is left as it was.
						if (txt_tnasu.getText().length() == 0) {
							txt_tnasu.setText("");
						} else {
							txt_tnasu.setText(
									edtRtn.toNoFormat(txt_tnasu.getText()));
						}
					} catch (NumberFormatException p) {
						;
					}
					txt_tnasu.setBackground(new Color(255, 255, 0));// 黄色
					txt_tnasu.selectAll();
				}
				// フォーカスが外れたとき
				public void focusLost(FocusEvent e) {
					txt_tnasu.setBackground(new Color(255, 255, 255));// 白色
					if(itemName.equals("tnasu")) {
						chkTnasu();		// 入力項目のデータ・チェック
					}
				}
			});
		}
		return txt_tnasu;
	}
	/* (非 Javadoc)
	 * テキストフィールドの初期化
	 */
	private void initClear() {
		// Each getter builds its component only when the field is null. Clearing the fields here,
		// including the static txt_shcode, makes setItem create fresh ones. txt_soko is not reset.
		txt_inyy = null;                    // 入力日（年）
		txt_indd = null;                    // 　〃　（日）
		txt_inmm = null;                    // 　〃　（月）
		txt_shcode = null;                  // 商品コード
		txt_shname = null;                  // 商品名
		txt_ktban = null;                   // 型番･規格
		txt_tani = null;                    // 単位
		txt_gensu = null;                   // 現在庫数
		txt_tnasu = null;                   // 調整後在庫数（廃棄数）
	}
	/**
	 * 項目を配置に置く
	 *
	 */
	private void setItem() {

		// ラベル設定
		//-------------------------------------------------------------

		// 入力日
		lbl_inymd = new JLabel();
		// setItem builds labels, adds every component to the null-layout pane at fixed pixel
		// bounds, groups the radio buttons, puts today's date into the date fields and loads the
		// warehouse name.
		lbl_inymd.setBounds(20, 40, 89, 19);
		lbl_inymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_inymd.setBackground(new Color(230, 230, 230));
		lbl_inymd.setOpaque(true);
		lbl_inymd.setBorder(new LineBorder(Color.BLACK));
		lbl_inymd.setText("入力日");
		// 倉庫
		lbl_soko = new JLabel();
		lbl_soko.setBounds(110, 40, 89, 19);
		lbl_soko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_soko.setBackground(new Color(230, 230, 230));
		lbl_soko.setOpaque(true);
		lbl_soko.setBorder(new LineBorder(Color.BLACK));
		lbl_soko.setText("倉庫");
		// 商品名
		lbl_name = new JLabel();
		lbl_name.setBounds(20, 95, 259, 19);
		lbl_name.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_name.setBackground(new Color(230, 230, 230));
		lbl_name.setOpaque(true);
		lbl_name.setBorder(new LineBorder(Color.BLACK));
		lbl_name.setText("商　　品　　名");
		// 型番
		lbl_ktban = new JLabel();
		lbl_ktban.setBounds(280, 95, 219, 19);
		lbl_ktban.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ktban.setBackground(new Color(230, 230, 230));
		lbl_ktban.setOpaque(true);
		lbl_ktban.setBorder(new LineBorder(Color.BLACK));
		lbl_ktban.setText("型番･規格");
		// 単位
		lbl_tani = new JLabel();
		lbl_tani.setBounds(500, 95, 39, 19);
		lbl_tani.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tani.setBackground(new Color(230, 230, 230));
		lbl_tani.setOpaque(true);
		lbl_tani.setBorder(new LineBorder(Color.BLACK));
		lbl_tani.setText("単位");
		// 現在庫数
		lbl_gensu = new JLabel();
		lbl_gensu.setBounds(290, 150, 99, 19);
		lbl_gensu.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_gensu.setBackground(new Color(230, 230, 230));
		lbl_gensu.setOpaque(true);
		lbl_gensu.setBorder(new LineBorder(Color.BLACK));
		lbl_gensu.setText("現在庫数");
		// 調整後在庫数
		lbl_tnasu = new JLabel();
		lbl_tnasu.setBounds(440, 150, 99, 19);
		lbl_tnasu.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tnasu.setBackground(new Color(230, 230, 230));
		lbl_tnasu.setOpaque(true);
		lbl_tnasu.setBorder(new LineBorder(Color.BLACK));
		lbl_tnasu.setText("調整後在庫数");
		// メッセージ
		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 195, 249, 19);
		// Only lbl_msg uses this bold red style. setRtnCode and the database error paths write
		// check and error text into it.
		lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");

		// ペインへラベルの追加
		//-------------------------------------------------------------
		c.add(lbl_inymd);		// 入力日
		c.add(lbl_soko);		// 倉庫
		c.add(lbl_name);		// 商品名
		c.add(lbl_ktban);		// 型番･規格
		c.add(lbl_tani);		// 単位
		c.add(lbl_gensu);		// 現在庫
		c.add(lbl_tnasu);		// 調整後在庫数
		c.add(lbl_msg);			// メッセージ表示用

		// ペインへ作成ボタンの追加
		//-------------------------------------------------------------
		c.add(getBtn_cyosei(), null);	// 調整ボタン
		c.add(getBtn_haiki(), null);	// 廃棄ボタン
		c.add(getEnd_btn(), null);		// 戻るボタン
		c.add(getSrc_btn(), null);		// 商品コードボタン
		c.add(getCan_btn(), null);		// 取消ボタン
		c.add(getUpt_btn(), null);		// 更新ボタン

		// ペインへテキストフィールドの追加
		//-------------------------------------------------------------
		c.add(getTxt_inyy(), null);		// 入力日（年）
		c.add(getTxt_inmm(), null);		// 　〃　（月）
		c.add(getTxt_indd(), null);		// 　〃　（日）
		c.add(getTxt_soko(), null);		// 倉庫
		c.add(getTxt_shcode(), null);	// 商品コード
		c.add(getTxt_shname(), null);	// 商品名
		c.add(getTxt_ktban(), null);	// 型番･規格
		c.add(getTxt_tani(), null);		// 単位
		c.add(getTxt_gensu(), null);	// 現在庫数
		c.add(getTxt_tnasu(), null);	// 調整後在庫数（廃棄数）

		/**
		 * ラジオボタンのグループ化
		 * このようにすれば他のボタンを選択した場合に、
		 * 選択状態が解除される
		 */
		group = new ButtonGroup();
		// Grouping makes selecting one radio button clear the other. insertData tests isSelected
		// on each to pick the kind code.
		group.add(btn_cyosei);
		group.add(btn_haiki);

		// GetItem クラス（項目毎のデータ取得用）
		getItem = new GetItem();
		// getNowymd is read as an eight-digit 20YYMMDD value. %1000000/10000 keeps YY, %10000/100
		// keeps MM and %100 keeps DD. Integer.toString drops leading zeros, so month 07 is shown
		// as "7". These locals hide the fields of the same names.
		int wk_ymd = getItem.getNowymd();				// 今年月日（８桁）の取得
		int wk_yy = ((wk_ymd%1000000)/10000);
		int wk_mm = ((wk_ymd%10000)/100);
		int wk_dd = (wk_ymd%100);
		// 入力日にシステム日付を挿入
		txt_inyy.setText(Integer.toString(wk_yy));
		txt_inmm.setText(Integer.toString(wk_mm));
		txt_indd.setText(Integer.toString(wk_dd));

		// 倉庫名の表示
		//----------------------------------------------
		setSokoname();
	}

	/**
	 * グループ１のクリアー処理
	 */
	private void clearG01() {

		// 入力日にシステム日付を挿入
		getItem = new GetItem();
		// Uses the same digit arithmetic as setItem. clearG01 resets the date to today and empties
		// the product fields, but leaves the warehouse, the quantity and sv_gentan untouched.
		int wk_ymd = getItem.getNowymd();				// 今年月日（８桁）の取得
		int wk_yy = ((wk_ymd%1000000)/10000);
		int wk_mm = ((wk_ymd%10000)/100);
		int wk_dd = (wk_ymd%100);
		// 入力日にシステム日付を挿入
		txt_inyy.setText(Integer.toString(wk_yy));
		txt_inmm.setText(Integer.toString(wk_mm));
		txt_indd.setText(Integer.toString(wk_dd));
		txt_shcode.setText("");		// 商品コード
		txt_shname.setText("");		// 商品名
		txt_ktban.setText("");		// 型番･規格
		txt_tani.setText("");		// 単位
		txt_gensu.setText("");		// 現在庫数
	}
	/**
	 * グループ２のクリアー処理
	 */
	private void clearG02() {

		// Only the quantity belongs to group 2; cancelRtn clears it alone when stepping back from
		// G02.
		txt_tnasu.setText("");		// 調整後在庫数（廃棄数）
	}
	/**
	 * ボタンを無効にし、入力項目にフォーカスを渡さないようにする
	 */
	private void lockAll() {
		// lockAll disables all four buttons and makes the five input fields unfocusable, and
		// setGroup then reopens the current group. The radio buttons are never touched here, so a
		// mode switch is possible in every group.
		end_btn.setEnabled(false);
		src_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);
		// ボタン以外のテキストフィールドを設定
		txt_inyy.setFocusable(false);
		txt_inmm.setFocusable(false);
		txt_indd.setFocusable(false);
		txt_shcode.setFocusable(false);
		txt_tnasu.setFocusable(false);
	}
	/**
	 * グループ処理
	 * @param lnk_grp
	 *
	 */
	private void setGroup(String lnk_grp) {
		// すべてをロック
		lockAll();
		// グループ単位でのロック解除
	    // 入力項目の設定
		if(lnk_grp.equals("G01")) {
			// In G01 the cancel and update buttons stay disabled, so the user can only edit the
			// date and code, switch mode, search or leave.
			btn_cyosei.setEnabled(true);
			btn_haiki.setEnabled(true);
			end_btn.setEnabled(true);

			txt_inyy.setFocusable(true);
			txt_inmm.setFocusable(true);
			txt_indd.setFocusable(true);
			txt_shcode.setFocusable(true);
			txt_inyy.requestFocusInWindow();
		}
		if(lnk_grp.equals("G02")) {	// 数量
			// The date and code fields stay unfocusable in G02, so group-1 values cannot be edited
			// after they passed checkG01 without cancelling back.
			can_btn.setEnabled(true);

			txt_tnasu.setFocusable(true);
			txt_tnasu.requestFocusInWindow();
		}
		if(lnk_grp.equals("G99")) {
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);

			// Both buttons are created non-focusable, so they are made focusable here to let
			// upt_btn take focus and receive Enter. lockAll changes only their enabled state, so
			// they stay focusable afterwards.
			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);
			upt_btn.requestFocusInWindow();
		}
	}
	/**
	 * 取消　処理
	 * @param lnk_grp
	 *
	 */
	private void cancelRtn(String lnk_grp) {

		// Cancelling in G01 restores today's date and empties the product fields, staying in G01.
		if(lnk_grp.equals("G01")) {
			            // 入力項目の設定
						clearG01();		// Ｇ１量のクリアー
				        grp = "G01";	// 次に使うので共通の領域に保存
			        	setGroup(grp);
			            return;
		}
		// From G02 only the quantity is cleared; the date and product already entered stay for the
		// return to G01.
		if(lnk_grp.equals("G02")) {
			// 数量のクリアー
			clearG02();
			grp = "G01";
			setGroup(grp);
			return;
		}
		// From G99 the quantity is kept and focus goes back to it for editing. Any group string
		// other than these three leaves the screen unchanged.
		if(lnk_grp.equals("G99")) {
			// 数量入力に戻る
			grp = "G02";
			setGroup(grp);
			return;
		}
	}
	/**
	 * 更新　処理
	 *
	 */
	private void updateRtn() {

		// The screen is cleared and reset to G01 only when insertData committed.
		insertData();
		// After a rollback, the error text set by insertData stays in lbl_msg and every entry
		// remains, so the update can be tried again.
		if(!upd_ok) {
			return;
		}
		clearG01();	// Ｇ１（画面）量のクリアー
		clearG02();	// Ｇ２（画面）量のクリアー
		grp = "G01";
		setGroup(grp);
	 }
	/* (非 Javadoc)
	 * チェック結果のメッセージ表示
	 * @param lnkobj
	 * @return
	 *
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		// Shows the error text for a failed check, or clears the message for a pass, and turns the
		// ItemCheck result into 0 or 1 for the caller.
		int rtncode = 0;						// コントロール値
		if(lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}
	/**
	 * 入力年 チェック
	 *
	 */
	private int chkInyy() {
		// An empty year fails with a required-input message. A non-empty one must pass checkYear.
		// On a pass a fresh ItemCheck(0, "") clears the message.
		if(txt_inyy.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkYear(
					txt_inyy.getText(), "入力年")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1, "入力年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * 入力月　チェック
	 *
	 */
	private int chkInmm() {
		// Same pattern as chkInyy, using checkMonth and a required-input message for the month.
		if(txt_inmm.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkMonth(
					txt_inmm.getText(), "入力月")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1, "入力月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * 入力日 チェック
	 *
	 */
	private int chkIndd() {
		// Same pattern as chkInyy, using checkDay and a required-input message for the day.
		if(txt_indd.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkDay(
					txt_indd.getText(), "入力日")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1, "入力日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * 入力年月日 チェック
	 *
	 */
	private int chkInymd() {
		// Each part that fails to parse stays 0. The three parts are packed as 20000000 + yy*10000
		// + mm*100 + dd; for example year 9, month 13, day 40 give "20091340", which checkYmd then
		// judges as a whole.
		wk_yy = 0;							// 入力年

		try {
			wk_yy = Integer.parseInt(txt_inyy.getText());
		} catch (NumberFormatException p) {
			;
		}
		wk_mm = 0;							// 入力月
		try {
			wk_mm = Integer.parseInt(txt_inmm.getText());
		} catch (NumberFormatException p) {
			;
		}
    wk_dd = 0;							// 入力日
		try {
			wk_dd = Integer.parseInt(txt_indd.getText());
		} catch (NumberFormatException p) {
			;
		}
		// 入力した年月日
		String strymd = Integer.toString(20000000 + (wk_yy*10000) +
                                             (wk_mm*100)  +
                                             wk_dd);
		// 年月日の妥当性チェック
		if(setRtnCode(itemCheck.checkYmd(
				strymd, "入力年月日")) != 0) {
			return 1;
		}

		// 伝票の追加＆伝票番号の定義
		//--------------------------------------
		// 今回使う伝票の伝種.yymm
		wk_yymm = ((2000 + wk_yy)*100) + wk_mm;

		// Reaching here means checkYmd passed. wk_yymm, the six-digit 20YYMM value computed above,
		// keys a DENSYK voucher-number row that is inserted and committed in its own transaction
		// each time group 1 is checked.
		try {
			dbDenno = new DbDenno();
			daoInsert = new DaoInsert();
			// オートコミットを無しにすることで処理単位の最後まで
			// コミットしない（＝確定させない）
			CnPostgres.dataAutoCommit(false);

			// 伝票番号の追加
			updateRtn.insertDenno(dbDenno, daoInsert, "DENSYK", wk_yymm);

			// 処理の確定と解放
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {
			// A database failure here is rolled back and logged but not shown. Control still
			// reaches the return 0 below, so the date check passes.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(),
				e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			// Runs on success and on failure, closing both objects opened above.
			dbDenno.closeDB(prgname);
			daoInsert.closeDB(prgname);
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 商品コード のチェック処理
	 *
	 */
	private int chkShcode() {
		// The code must pass checkStrHlf20 and then exist in the product master. checkShonam also
		// fills the name, model, unit, current stock and sv_gentan as side effects.
		if(txt_shcode.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkStrHlf20(
					txt_shcode.getText(), "商品コード")) != 0) {
				return 1;
			}
			// The warehouse name setting is parsed as the numeric warehouse code used to look up
			// stock.
			if(checkShonam(Integer.parseInt
					(GyomCommon.soko_name),
					txt_shcode.getText()) == false) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1, "商品コード未入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * 引数の倉庫コードと商品コードから、商品の登録があるかチェックする
	 * @param pintSoko
	 * @param pstrShocd
	 * @return
	 *
	 */
	private boolean checkShonam(int pintSoko, String pstrShocd) {
		// checkShonam returns true only when the product row exists and every read succeeds. The
		// finally block closes all four objects on every path, including the early return for an
		// unknown code.
		try {
			dbCntrol = new DbCntrol();
			dbShonam = new DbShonam();
			dbShozan = new DbShozan();
			daoSelect = new DaoSelect();

			dtShonam = null;
			dtShozan = null;

			dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);
			// No product row: a "not registered" message is shown and focus returns to the code
			// field.
			if(dtShonam == null) {
				lbl_msg.setText("商品　未登録");
				txt_shcode.requestFocusInWindow();
				return false;
			} else {
				txt_shname.setText(dtShonam.getString("sh_name"));
				txt_ktban.setText(dtShonam.getString("sh_ktban"));
				txt_tani.setText(dtShonam.getString("sh_tani"));
			}

			// 商品在庫の存在確認
			dtShozan = dbShozan.readRandom_code(
					pintSoko, pstrShocd, prgname);
			// A product with no stock row in this warehouse is shown as 0. The stock value is
			// formatted with width 8 and GyomCommon.pnt_su decimals.
			if(dtShozan != null) {
				// edtRtn(EdtItemクラス)
				// 現在庫数を小数点以下 pnt_su 桁で表示
				txt_gensu.setText(edtRtn.doubleToString(
						dtShozan.getDouble("sz_gensu"),
						8, GyomCommon.pnt_su));
			} else {
				txt_gensu.setText(edtRtn.doubleToString(
						0, 8, GyomCommon.pnt_su));
			}

			// 原単価の参照
			// 在庫評価単価
			int wk_ymd = getItem.getNowymd();		// 今年月日（８桁）の取得
			// The valuation date passed is the system date from getNowymd, not the input date. The
			// resulting unit cost is kept in sv_gentan for the body row.
			GetTanka data = dtTanka.calcZaiTanka(daoSelect, pstrShocd, wk_ymd);
			sv_gentan = data.getGentan();

		} catch (SQLException e) {
			// A database error is logged and shown, and the product check fails.
			String msg = "データベース異常";
			lbl_msg.setText(msg);
			logWrite.logWrite(prgname, msg, e.getStackTrace(),
				e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return false;
		} finally {
			dbCntrol.closeDB(prgname);
			dbShonam.closeDB(prgname);
			dbShozan.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
		return true;
	}
	/**
	 * 調整後在庫数 チェック
	 *
	 */
	private int chkTnasu() {
		// An empty quantity fails as required input. A non-empty one must pass checkDbl8Suryo
		// before it is reformatted.
		if(txt_tnasu.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkDbl8Suryo(
					txt_tnasu.getText(), "数量")) != 0) {
				return 1;
			}
			try {
				// The checked number is rewritten with width 9 and GyomCommon.pnt_su decimals.
				// focusGained and insertData both pass it through toNoFormat before reading it
				// again.
				double wk_tnasu = Double.parseDouble(txt_tnasu.getText());
				// edtRtn(EdtItemクラス)
				// 数量を小数点以下 pnt_su 桁で表示
				txt_tnasu.setText(edtRtn.doubleToString(
						wk_tnasu,
						9,
						GyomCommon.pnt_su));
			} catch (NumberFormatException p) {
				// A parse failure empties the field but still lets the method return 0.
				txt_tnasu.setText("");
			}
		} else {
			itemCheck = new ItemCheck(1, "数量は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		// On this path lbl_msg already shows the result of checkDbl8Suryo, which passed, so no
		// further clearing is done.
		return 0;
	}
	/**
	 * グループ１のチェック処理
	 *
	 */
	private int checkG01() {
		// itemName is set to "enter" so focus requests made during the checks do not trigger
		// single-field checks. Checks run as year, month, day, full date, product code. The first
		// failure focuses its field and stops, so chkInymd's voucher-number insert and the product
		// lookup run only when everything before them passes.
		itemName = "enter";		// 呼び出し元オブジェクト名を保存
		if(chkInyy() != 0) {	// 入力年
			txt_inyy.requestFocusInWindow();
			return 1;
		}
		if(chkInmm() != 0) {	// 入力月
			txt_inmm.requestFocusInWindow();
			return 1;
		}
		if(chkIndd() != 0) {	// 入力日
			txt_indd.requestFocusInWindow();
			return 1;
		}
		// A full-date failure cannot be pinned to one part, so focus goes to the year field.
		if(chkInymd() != 0) {
			txt_inyy.requestFocusInWindow();
			return 1;
		}
		if(chkShcode() != 0) {	// 商品コード
			txt_shcode.requestFocusInWindow();
			return 1;
		}
		return 0;
	}
	/**
	 * グループ２のチェック処理
	 *
	 */
	private int checkG02() {
		// Group 2 has only the quantity. itemName is set to "enter" here for the same reason as in
		// checkG01.
		itemName = "enter";		// 呼び出し元オブジェクト名を保存
		if(chkTnasu() != 0) {				// 数量
			txt_tnasu.requestFocusInWindow();
			return 1;
		}
		return 0;
	}
	/**
	 * 倉庫名のセットラベル表示
	 *
	 */
	private void setSokoname() {
		// The warehouse code from GyomCommon.soko_name is parsed to an int before it is put into
		// the query, so only a number reaches the SQL text.
		try {
			dbSoknam = new DbSoknam();
			dtSoknam = null;
			//------------------------------------------------------
			sqlQuery = "";
			sqlQuery = sqlQuery + "SELECT";
			sqlQuery = sqlQuery + "  *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  soknam_m";
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + "  sk_code = "
							       + Integer.parseInt(GyomCommon.soko_name);
			// No warehouse row leaves the display blank. Otherwise the short name column sk_ryk is
			// shown.
			dtSoknam = dbSoknam.readSequential(sqlQuery, prgname);
			if(dtSoknam == null) {
				txt_soko.setText("");
			} else {
				String strSoknam = dtSoknam.getString("sk_ryk");
				txt_soko.setText(strSoknam);
			}
		} catch (SQLException e) {
			// The failed query text is passed to the log. The warehouse field keeps whatever it
			// held.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(),
				e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		} finally {
			// Runs on every path, closing the warehouse master object opened above.
			dbSoknam.closeDB(prgname);
		}
	}
	/**
	 * データの追加処理
	 *
	 */
	private void insertData() {

		// 必須ＣＬＡＳＳ（型変換処理）
		CnvItem cnvItem = new CnvItem();
		// 入力年月日（年・月・日を１個の値に）
		int wk_yy = Integer.parseInt(txt_inyy.getText());
		int wk_mm = Integer.parseInt(txt_inmm.getText());
		int wk_dd = Integer.parseInt(txt_indd.getText());
		// The fields are parsed again here; the group-1 checks tested them before G02 could be
		// reached. wk_ymd is 20YYMMDD, and dividing by 100 drops the day to give the 20YYMM
		// voucher key.
		int wk_ymd = ((2000 + wk_yy)*10000) + (wk_mm*100) + wk_dd;
		int wk_yymm = wk_ymd/100;


		// From here to dataCommit, the voucher number row, the stock update, the header and the
		// body run in one transaction. An SQLException rolls all of them back, is logged and
		// shown, and updateRtn then keeps the screen as it is.
		upd_ok = false;
		try {
			dbDenno = new DbDenno();
			dbShonam = new DbShonam();

			dbShozan = new DbShozan();
			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();
			daoInsert = new DaoInsert();
			daoUpdate = new DaoUpdate();
			// レコードを表す変数
			dtShonam = null;
			dtShozan = null;

			// オートコミットを無しにすることで処理単位の最後まで
			// コミットしない（＝確定させない）
			CnPostgres.dataAutoCommit(false);

			// 伝票番号の追加
			// 在庫調整
			updateRtn.insertDenno(dbDenno, daoInsert, "DENZAI", wk_yymm);
			// wk_saisu is the positive stock difference passed to calcZaiko and written as the
			// body quantity.
			double wk_saisu = 0;		// 在庫差数の取り込み
			// 保存（画面のデータ反映）
			sv_soko = Integer.parseInt(GyomCommon.soko_name);
			sv_shcode = cnvItem.cnvString(txt_shcode.getText()).getRtnstring();
			sv_shname = cnvItem.cnvString(txt_shname.getText()).getRtnstring();
			sv_ktban = cnvItem.cnvString(txt_ktban.getText()).getRtnstring();
			sv_tani = cnvItem.cnvString(txt_tani.getText()).getRtnstring();
			// Both quantities go through toNoFormat first, because the text fields hold the
			// formatted display values.
			sv_gensu = cnvItem.cnvDouble(
					edtRtn.toNoFormat(
							txt_gensu.getText())).getRtndouble();

			sv_tnasu = cnvItem.cnvDouble(
					edtRtn.toNoFormat(
							txt_tnasu.getText())).getRtndouble();
			// 状態によってセットする在庫種別＆振替区分を分ける
			if(btn_cyosei.isSelected()) {	// 在庫調整
				// For example, current stock 10 and target 7 give wk_saisu 3 with code 97, while
				// 10 and 12 give 2 with code 87 below. When the two are equal neither branch runs,
				// so no stock change, header or body is written, yet the DENZAI number row is
				// still committed and upd_ok becomes true.
				if(sv_gensu > sv_tnasu) {			// 現在庫数 > 調整数
					wk_saisu = sv_gensu - sv_tnasu;
					int wk_kbn = 97;		// ９ー７（在庫伝票）
					// 伝票種別の伝票種別と区分
					String[] updt_array = getKubun.getUpdateShozan(wk_kbn);
					// Elements 2 to 10 of the array go to kb_item[0] to kb_item[8]. wk_saisu is
					// positive in both adjustment branches, so the two cases differ only by the
					// code 97 or 87 and the array it selects.
					kb_item[0] = updt_array[2];
					kb_item[1] = updt_array[3];
					kb_item[2] = updt_array[4];
					kb_item[3] = updt_array[5];
					kb_item[4] = updt_array[6];
					kb_item[5] = updt_array[7];
					kb_item[6] = updt_array[8];
					kb_item[7] = updt_array[9];
					kb_item[8] = updt_array[10];
					updateRtn.calcZaiko(dbShozan, daoUpdate,
										sv_soko, sv_shcode, wk_saisu, kb_item);
					// The header is written first because it obtains the voucher number, and the
					// body row is keyed by that number.
					String sv_denno = insertRuiskHead(97);
					insertRuiskBody(97, sv_denno, wk_saisu);
				}
				if(sv_gensu < sv_tnasu) {			// 現在庫数 < 調整数
					wk_saisu = sv_tnasu - sv_gensu;
					int wk_kbn = 87;		// ８－７（在庫伝票）
					// 伝票種別の伝票種別と区分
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
					updateRtn.calcZaiko(dbShozan, daoUpdate,
										sv_soko, sv_shcode, wk_saisu, kb_item);
					String sv_denno = insertRuiskHead(87);
					insertRuiskBody(87, sv_denno, wk_saisu);
				}
			}
			if(btn_haiki.isSelected()) {
				// In disposal mode the entered number is used directly, whatever the current
				// stock; entering 5 passes 5 to calcZaiko and the body with code 98.
				wk_saisu = sv_tnasu;
				int wk_kbn = 98;		// ９－８（在庫伝票）
				// 伝票種別の伝票種別と区分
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
				updateRtn.calcZaiko(dbShozan, daoUpdate,
									sv_soko, sv_shcode, wk_saisu, kb_item);
				String sv_denno = insertRuiskHead(98);
				insertRuiskBody(98, sv_denno, wk_saisu);
			}

			// 処理の確定と解放
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);
			// Set only after dataCommit returned without an SQLException. Any exception from
			// calcZaiko or the inserts skips this line and goes to the rollback.
			upd_ok = true;

		} catch (SQLException e) {
			// Everything done since auto-commit was turned off is undone, and the error text is
			// left on screen for updateRtn's caller.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			lbl_msg.setText(msg);
			logWrite.logWrite(prgname, msg, e.getStackTrace(),
				e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			// Runs on success and on failure, closing all seven database objects opened at the
			// start of the try block.
			dbDenno.closeDB(prgname);
			dbShonam.closeDB(prgname);

			dbShozan.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}
	}
//=======================================================
	/**
	 * 在庫修正ヘッダの追加
	 * @param lnk_trikbn
	 * @return
	 *
	 */
	private String insertRuiskHead(int lnk_trikbn) throws SQLException {
		// This must be called inside insertData's transaction, after insertDenno. It uses the
		// dbDenno and daoUpdate objects opened there, and setDenno reads the DENZAI number for the
		// same 20YYMM key. Any SQLException goes back to insertData and rolls the whole update
		// back.
		String wk_denno = "";		// 伝票番号返し用
		// 入力年月日（年・月・日を１個の値に）
		int wk_yy = Integer.parseInt(txt_inyy.getText());
		int wk_mm = Integer.parseInt(txt_inmm.getText());
		int wk_dd = Integer.parseInt(txt_indd.getText());
		int wk_ymd = ((2000 + wk_yy)*10000) + (wk_mm*100) + wk_dd;
		int wk_yymm = wk_ymd/100;
		wk_denno = updateRtn.setDenno(dbDenno, daoUpdate, "DENZAI", wk_yymm);

		// Every header from this screen has kind "Z", with trikbn 97, 87 or 98 from insertData.
		// The input date fills the three date columns while rh_denymd stays 0. Customer, address
		// and tax fields are blank or zero.
		dbRuiskh.rh_trisyu = "Z";		// 在庫修正は「Ｚ」
		dbRuiskh.rh_trikbn = lnk_trikbn;
		dbRuiskh.rh_denno = wk_denno;
		dbRuiskh.rh_taino = "";
		dbRuiskh.rh_jhno = "";
		dbRuiskh.rh_sirden = " ";
		dbRuiskh.rh_syuymd = wk_ymd;
		dbRuiskh.rh_nohymd = wk_ymd;
		dbRuiskh.rh_syrymd = wk_ymd;
		dbRuiskh.rh_denymd = 0;
		dbRuiskh.rh_torcod = 0;
		dbRuiskh.rh_tancod = 0;
		dbRuiskh.rh_noncod = 0;
		dbRuiskh.rh_nonname = "";
		dbRuiskh.rh_keisyo = "";
		dbRuiskh.rh_nonpost = "";
		dbRuiskh.rh_nonaddr1 = "";
		dbRuiskh.rh_nonaddr2 = "";
		dbRuiskh.rh_tel = "";
		dbRuiskh.rh_fax = "";
		dbRuiskh.rh_hsokbn = 0;
		dbRuiskh.rh_unskbn = 0;
		dbRuiskh.rh_tekiyo = " ";
		dbRuiskh.rh_syzeitmg = 0;
		dbRuiskh.rh_tkzeikbn = 0;
		dbRuiskh.rh_zeirit = 0;
		dbRuiskh.rh_gokei = 0;
		dbRuiskh.rh_taxout = 0;
		// The workstation number setting is parsed to an int for the header.
		dbRuiskh.rh_wsno = Integer.parseInt(GyomCommon.wsno_name);
		dbRuiskh.rh_lstflg = 0;
		dbRuiskh.rh_rptflg = 0;
		dbRuiskh.rh_userid = GyomCommon.login_user;
		// The creation and modification stamps use the system date and time, separate from the
		// input date used above.
		dbRuiskh.rh_addymd = getItem.getNowymd();
		dbRuiskh.rh_mdyymd = getItem.getNowymd();
		dbRuiskh.rh_mdytime = getItem.getNowtime();

		// An SQLException here propagates to insertData's rollback.
		dbRuiskh.dataInsert(prgname);

		return wk_denno;
	}
	/**
	 *
	 * 在庫修正ボディの追加
	 * @param lnk_trikbn
	 * @param lnk_denno
	 * @param lnk_saisu
	 *
	 */
	private void insertRuiskBody(int lnk_trikbn, String lnk_denno, double lnk_saisu) throws SQLException {

		// Each voucher gets exactly one body line, numbered 1, with the same kind, class and
		// voucher number as its header.
		dbRuiskb.rb_trisyu = "Z";
		dbRuiskb.rb_trikbn = lnk_trikbn;
		dbRuiskb.rb_denno = lnk_denno;
		dbRuiskb.rb_dengno = 1;

		// Warehouse, code, name, model and unit come from the sv_ values captured at the start of
		// insertData.
		dbRuiskb.rb_soko = Integer.parseInt(GyomCommon.soko_name);
		dbRuiskb.rb_shocod = sv_shcode;
		dbRuiskb.rb_shonam = sv_shname;
		dbRuiskb.rb_ktban = sv_ktban;
		dbRuiskb.rb_suryo = lnk_saisu;
		dbRuiskb.rb_tani = sv_tani;
		// The unit price is the valuation unit cost found during the product check.
		dbRuiskb.rb_tanka = sv_gentan;	// 在庫の評価単価を実際の単価とする。
		dbRuiskb.rb_outtan = 0;			// 外税の単価
		dbRuiskb.rb_genka = 0;		// 原価率
		// The cast truncates toward zero; for example quantity 3 at unit cost 99.9 gives 299.7,
		// stored as 299.
		dbRuiskb.rb_kingak = (int)(lnk_saisu * sv_gentan);
		dbRuiskb.rb_taxout = 0;
		dbRuiskb.rb_tax = 0;
		dbRuiskb.rb_rieki = 0;
		dbRuiskb.rb_taxsubject1 = 0;	// 課税計１
		dbRuiskb.rb_taxrit1 = 0;		// 税率計１
		dbRuiskb.rb_taxamount1 = 0;
		dbRuiskb.rb_taxsubject2 = 0;	// 課税計２
		dbRuiskb.rb_taxrit2 = 0;		// 税率計２
		dbRuiskb.rb_taxamount2 = 0;
		// 消費税処理区分
		dbRuiskb.rb_shzeikbn = 0;
		// 消費税率区分
		dbRuiskb.rb_shzeiritkbn = 0;
		// 消費税率
		dbRuiskb.rb_zeirit = 0;
		dbRuiskb.rb_bikou = " ";
		dbRuiskb.rb_jhno = "";		// 注文番号の取り込み無し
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
		// 共通
		dbRuiskb.rb_userid = GyomCommon.login_user;
		dbRuiskb.rb_addymd = getItem.getNowymd();
		dbRuiskb.rb_mdyymd = getItem.getNowymd();
		dbRuiskb.rb_mdytime = getItem.getNowtime();

		// An SQLException here also reaches insertData's rollback, undoing the header and the
		// stock change written before it.
		dbRuiskb.dataInsert(prgname);
	}
}
