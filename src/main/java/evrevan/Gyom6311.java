/*
 * Sets the opening stock quantity and unit price of one product in one warehouse and writes them
 * to the stock tables. The dialog moves through three focus groups held in grp: G01 takes a
 * warehouse and a product code, G02 takes quantity and price, and G99 leaves only the update and
 * cancel buttons active. Enter on a field runs checkG01 or checkG02, and grp moves forward through
 * setGroup only when that check returns 0; cancelRtn steps back. checkShonam fills the name, spec,
 * price and current stock from the database, and updateData writes the balance and a new stock row
 * in one transaction.
 */
package evrevan;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbShonam;
import database.DbShotok;
import database.DbShozan;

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
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.EdtItem;
import subroutine.GetCboSokoname;
import subroutine.GetItem;
import subroutine.GetTanka;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;
import subroutine.UpdateRtn;

public class Gyom6311 extends JDialog {

	/**
	 * 在庫数量初期設定 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Passed as the program name to every database open, read, close and log call in this class.
	 */
	private String prgname = "Gyom6311"; /** * プログラム名 */

	private JDialog dialog = null;
	private Container c = null;
	/**
	 * Holds the name of the control that last took focus, or of the action in progress. Each
	 * focusLost handler runs its field check only while itemName still holds that field's own
	 * name. Setting it to "enter" or a button name first therefore keeps a check from running a
	 * second time.
	 */
	private String itemName = null;
	private String sqlQuery = null;
	/**
	 * Current focus group: "G01", "G02" or "G99". Every key and button handler reads or sets it
	 * before calling setGroup, and cancelRtn branches on it.
	 */
	private String grp = null;

	// 各コンポーネント
	private JButton end_btn = null;
	private JButton sho_btn = null;
	private JButton can_btn = null;
	private JButton upt_btn = null;
	private JButton btn_next = null;
	private JButton btn_prir = null;
	private JComboBox<String> cmb_soko = null;
	/**
	 * Static, unlike the other component fields, so it is shared across instances; see initClear.
	 */
	private static JTextField txt_code = null;
	private JTextField txt_name = null;
	private JTextField txt_ktban = null;
	private JTextField txt_zaiko = null;
	private JTextField txt_tanka = null;
	/**
	 * Hidden field holding the sh_code of the product last found by checkShonam. It starts as "0",
	 * and the [＜] and [＞] searches step from it.
	 */
	private JTextField txt_svcode = null;

	private JLabel lbl_soko = null;
	private JLabel lbl_name = null;
	private JLabel lbl_ktban = null;
	private JLabel lbl_zaiko = null;
	private JLabel lbl_tanka = null;

	private JLabel lbl_msg = null;

	// 各フィールド
	private int wk_soko = 0;
	/**
	 * Set by updateData from the combo, the code field and the quantity field. updateShotok's
	 * DELETE reads wk_soko and wk_code rather than its own parameters.
	 */
	private String wk_code = null;
	private double wk_zenzan = 0;

	/**
	 * Each method that touches the database creates fresh helper objects here and closes them in
	 * its own finally block.
	 */
	private DbCntrol dbCntrol;
	private DbShonam dbShonam;
	private DbShozan dbShozan;
	private DbShotok dbShotok;

	private DaoSelect daoSelect;
	private DaoInsert daoInsert;
	private DaoUpdate daoUpdate;

	/**
	 * Hold the latest product master and stock reads. A null return is treated as no matching row;
	 * otherwise columns are read from the set directly.
	 */
	private ResultSet dtShonam;
	private ResultSet dtShotok;

	// 各オブジェクト
	private GetItem getItem = new GetItem();
	private EdtItem edtItem = new EdtItem();
	private UpdateRtn updateRtn = new UpdateRtn();
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	// 共通ルーチン用
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<>(); /**コンボ用倉庫コード値取得 */
	/**
	 * hasCmbSokoCode maps a warehouse code to its display name and is used to preselect
	 * GyomCommon.soko_name. This map goes the other way, turning the selected combo name into the
	 * numeric warehouse code used in queries.
	 */
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<>(); /** コンボ表示用倉庫名取得 */

	// インスタンス一覧
	private Vector<String> vecCmbSokoName = new Vector<String>();// 倉庫名称配列

	/**
	 * メインコンストラクタ
	 *
	 * @param f     "呼出元クラス名"
	 * @param title "タイトル"
	 * @param modal "true or false"
	 */

	public Gyom6311(JDialog f, String title, boolean modal) {
		// Order matters here. initClear must null the static txt_code before setItem builds the
		// components, and setGroup needs every control to exist. When modal is true,
		// setVisible(true) blocks, so the constructor returns only after the dialog closes.
		super(f, title, modal);

		dialog = this;

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		size = new GetWindowSize();
		// calcSize gets the OS name and a base size of 360 by 380; the first two slots of the
		// result become the width and height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 360, 380);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null); // 画面中央表示

		c = getContentPane();
		c.setBackground(new Color(240, 240, 255));
		// With no layout manager, every component places itself through setBounds.
		c.setLayout(null);

		initClear();
		itemName = ""; // 項目名初期化
		setItem(); // コンポーネント設定

		grp = "G01"; // 初期フォーカス
		setGroup(grp); // ３/３：フォーカスグループセット
		setVisible(true); // 画面表示
	}

	/**
	 * [戻る] ボタン
	 *
	 * @param
	 * @return
	 */

	private JButton getEnd_btn() {
		if (end_btn == null) {
			// [戻る]ボタン
			end_btn = new JButton();
			end_btn.setBounds(240, 5, 100, 30);
			end_btn.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			end_btn.setText("戻　る");
			end_btn.setFocusable(false);
			end_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// 画面非表示
					setVisible(false);
					// The dialog is released as well as hidden. It can only be reached from G01,
					// because setGroup leaves end_btn disabled in G02 and G99.
					dispose();
					return;
				}
			});
		}
		return end_btn;
	}

	/**
	 * [＜] 前ページボタン
	 *
	 * @param
	 * @return
	 */

	private JButton getBtn_prir() {
		if (btn_prir == null) {
			// [＜] ボタン
			btn_prir = new JButton();
			btn_prir.setBounds(20, 50, 49, 19);
			btn_prir.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			btn_prir.setText("＜");
			btn_prir.setFocusable(false);
			btn_prir.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Setting itemName away from "code" keeps the code field's focusLost from
					// running chkCode again when setGroup moves focus.
					itemName = "btnprir";
					// setPrir only places the found code in txt_code. checkG01 then runs the full
					// lookup, which also updates txt_svcode, so repeated clicks keep stepping from
					// the product now shown. Focus moves to G02 only when both calls return 0.
					if (setPrir() == 0) {
						if (checkG01() == 0) {
							grp = "G02"; // ２/３：フォーカスグループ
							setGroup(grp); // ３/３：フォーカスグループセット
						}
					}
					return;
				}
			});
		}
		return btn_prir;
	}

	/**
	 * [＞] 次ページボタン
	 *
	 * @param
	 * @return
	 */

	private JButton getBtn_next() {
		if (btn_next == null) {
			// [＞] ボタン
			btn_next = new JButton();
			btn_next.setBounds(90, 50, 49, 19);
			btn_next.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			btn_next.setText("＞");
			btn_next.setFocusable(false);
			btn_next.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemName = "btnnext";
					// Same as [＜] but steps upward. While txt_svcode is still "0", the first click
					// gives the lowest code that compares greater than "0" as text.
					if (setNext() == 0) {
						if (checkG01() == 0) {
							grp = "G02"; // ２/３：フォーカスグループ
							setGroup(grp); // ３/３：フォーカスグループセット
						}
					}
					return;
				}
			});
		}
		return btn_next;
	}

	/**
	 * [商品コード] ボタン
	 *
	 * @param
	 * @return
	 */

	private JButton getSho_btn() {
		if (sho_btn == null) {
			// 商品コード ボタン
			sho_btn = new JButton();
			sho_btn.setBounds(110, 80, 159, 19);
			sho_btn.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			sho_btn.setText("商品コード");
			sho_btn.setFocusable(false);
			sho_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// 次のクラスへ
					itemName = "btnsho";
					// Opens the product inquiry with modal set to true, then copies its static
					// shcode into the code field. Focus returns to the field so that Enter can run
					// the lookup.
					new Gyom0230INQ(dialog, "商品照会(Gyom0230INQ)", true);
					txt_code.setText(Gyom0230INQ.shcode);
					txt_code.requestFocusInWindow();
					return;
				}
			});
		}
		return sho_btn;
	}

	/**
	 * [取消](OK) ボタン
	 *
	 * @param
	 * @return
	 */

	private JButton getCan_btn() {
		if (can_btn == null) {
			// [取消](OK) ボタン
			can_btn = new JButton();
			can_btn.setBounds(240, 300, 100, 30);
			can_btn.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			can_btn.setText("取　消");
			can_btn.setFocusable(false);
			can_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemName = "btncan";
					// From G01 this clears the code. From G02 it clears the details and returns to
					// G01 with the code kept. From G99 it returns to G02 with all values kept.
					cancelRtn(grp); // キャンセル
					return;
				}
			});
			// The buttons are created non-focusable, and setGroup makes them focusable only in
			// G99. This Enter listener can therefore fire only in that group.
			can_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) { // [Enter]キーイベント
						itemName = "btncan";
						cancelRtn(grp); // キャンセル
					}
					return;
				}
			});
			can_btn.addFocusListener(new FocusAdapter() {
				// フォーカス取得
				public void focusGained(FocusEvent e) {
					// Red text marks the focused button. focusLost restores the look-and-feel's
					// default foreground.
					can_btn.setForeground(new java.awt.Color(255, 0, 0));
					return;
				}

				// フォーカス喪失
				public void focusLost(FocusEvent e) {
					can_btn.setForeground(UIManager.getColor("Button.foreground"));
					return;
				}
			});
		}
		return can_btn;
	}

	/**
	 * [更新](OK) ボタン
	 *
	 * @param
	 * @return
	 */

	private JButton getUpt_btn() {
		if (upt_btn == null) {
			// [更新](OK) ボタン
			upt_btn = new JButton();
			upt_btn.setBounds(80, 300, 100, 30);
			upt_btn.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			upt_btn.setText("更　新");
			upt_btn.setFocusable(false);
			upt_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemName = "btnupt";
					// updateData returns nothing. The form is cleared and sent back to G01 whether
					// the user confirmed, declined or hit a database error.
					updateData(); // 更新
					clearItem(); // 項目クリア
					grp = "G01"; // １/３：フォーカスグループ
					setGroup(grp); // ３/３：フォーカスグループセット
					return;
				}
			});
			upt_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btnupt";
						updateData(); // 更新
						clearItem(); // 項目クリア
						grp = "G01"; // １/３：フォーカスグループ
						setGroup(grp); // ３/３：フォーカスグループセット
					}
					return;
				}
			});
			upt_btn.addFocusListener(new FocusAdapter() {
				// フォーカス取得
				public void focusGained(FocusEvent e) {
					upt_btn.setForeground(new java.awt.Color(255, 0, 0));
					return;
				}

				// フォーカス喪失
				public void focusLost(FocusEvent e) {
					upt_btn.setForeground(UIManager.getColor("Button.foreground"));
					return;
				}
			});
		}
		return upt_btn;
	}

	/**
	 * [倉庫名] コンボ設定
	 *
	 * @param
	 * @return
	 */

	private JComboBox<String> getCmb_soko() {
		if (cmb_soko == null) {
			// 倉庫名 コンボ設定
			cmb_soko = new JComboBox<String>();
			cmb_soko.setBounds(20, 100, 89, 24);
			cmb_soko.setBackground(Color.white);
			// The combo is filled before the preselect below, because setCboSokoname replaces the
			// maps that the next line reads.
			setCboSokoname();
			if (GyomCommon.soko_name.length() != 0) {
				// soko_name is parsed as an integer warehouse code and mapped to its display name.
				// When it is empty, no item is selected here and the combo keeps its default.
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}
			cmb_soko.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter on the combo runs the same G01 check as Enter on the code field.
						if (checkG01() == 0) {
							grp = "G02"; // ２/３：フォーカスグループ
							setGroup(grp); // ３/３：フォーカスグループセット
						}
					}
					return;
				}
			});
			cmb_soko.addFocusListener(new FocusAdapter() {
				// フォーカス取得
				public void focusGained(FocusEvent e) {
					itemName = "soko";
					cmb_soko.setBackground(new java.awt.Color(255, 255, 0));
					return;
				}

				// フォーカス喪失
				public void focusLost(FocusEvent e) {
					cmb_soko.setBackground(new java.awt.Color(255, 255, 255));
					return;
				}
			});
		}
		return cmb_soko;
	}

	/**
	 * [商品コード] テキスト設定
	 *
	 * @param
	 * @return
	 */

	private JTextField getTxt_code() {
		if (txt_code == null) {
			// 商品コード テキスト設定
			txt_code = new JTextField();
			txt_code.setBounds(110, 100, 159, 24);
			txt_code.enableInputMethods(false); // 日本語入力無効
			txt_code.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG01() == 0) {
							grp = "G02"; // ２/３：フォーカスグループ
							setGroup(grp); // ３/３：フォーカスグループセット
						}
					}
					return;
				}
			});
			txt_code.addFocusListener(new FocusAdapter() {
				// フォーカス取得
				public void focusGained(FocusEvent e) {
					itemName = "code";
					// [商品コード] is enabled only while this field has focus. Because that button is
					// not focusable, clicking it leaves focus here, so it stays enabled for the
					// click.
					sho_btn.setEnabled(true); // [商品コード]有効
					txt_code.setBackground(new java.awt.Color(255, 255, 0));
					txt_code.selectAll();
					return;
				}

				// フォーカス喪失
				public void focusLost(FocusEvent e) {
					txt_code.setBackground(new java.awt.Color(255, 255, 255));
					sho_btn.setEnabled(false); // [商品コード]無効
					// The check is skipped when itemName has already become "enter" or a button
					// name, since that path runs chkCode itself.
					if (itemName.equals("code")) {
						chkCode(); // コードチェック
					}
					return;
				}
			});
		}
		return txt_code;
	}

	/**
	 * [商品名] テキスト設定
	 *
	 * @param
	 * @return
	 */

	private JTextField getTxt_name() {
		if (txt_name == null) {
			// 商品名 テキスト設定
			txt_name = new JTextField();
			txt_name.setBounds(20, 145, 249, 24);
			txt_name.setFocusable(false);
		}
		return txt_name;
	}

	/**
	 * [退避商品コード] テキスト設定（非表示）
	 *
	 * @param
	 * @return
	 */

	private JTextField getTxt_svcode() {
		if (txt_svcode == null) {
			// 退避商品コード テキスト設定
			txt_svcode = new JTextField();
			txt_svcode.setBounds(200, 100, 49, 24);
			txt_svcode.setVisible(false);
		}
		return txt_svcode;
	}

	/**
	 * [型番・規格] テキスト設定
	 *
	 * @param
	 * @return
	 */

	private JTextField getTxt_ktban() {
		if (txt_ktban == null) {
			// 型番・規格 テキスト設定
			txt_ktban = new JTextField();
			txt_ktban.setBounds(20, 190, 219, 24);
			txt_ktban.setFocusable(false);
		}
		return txt_ktban;
	}

	/**
	 * [在庫数] テキスト設定
	 *
	 * @param
	 * @return
	 */

	private JTextField getTxt_zaiko() {
		if (txt_zaiko == null) {
			// 在庫数 テキスト設定
			txt_zaiko = new JTextField();
			txt_zaiko.setBounds(140, 250, 99, 24);
			txt_zaiko.enableInputMethods(false); // 日本語入力無効
			txt_zaiko.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_zaiko.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG02() == 0) {
							grp = "G99"; // ３/３：フォーカスグループ
							setGroup(grp); // ３/３：フォーカスグループセット
						}
					}
					return;
				}
			});
			txt_zaiko.addFocusListener(new FocusAdapter() {
				// フォーカス取得
				public void focusGained(FocusEvent e) {
					itemName = "suryo";
					try {
						// On focus, the quantity is shown without display formatting so it can be
						// edited. Text that cannot be handled as a number is cleared instead of
						// raising an exception.
						if (txt_zaiko.getText().length() == 0) {
							txt_zaiko.setText("");
						} else {
							txt_zaiko.setText(edtItem.toNoFormat(txt_zaiko.getText()));
						}
					} catch (java.lang.NumberFormatException ex) {
						txt_zaiko.setText("");
					}
					txt_zaiko.setBackground(new java.awt.Color(255, 255, 0));
					txt_zaiko.selectAll();
					return;
				}

				// フォーカス喪失
				public void focusLost(FocusEvent e) {
					txt_zaiko.setBackground(new java.awt.Color(255, 255, 255));
					// The check runs when focus leaves by mouse or Tab. It does not run after
					// Enter, because checkG02 set itemName to "enter" and validates the field
					// itself.
					if (itemName.equals("suryo")) {
						chkZaiko(); // 在庫数チェック
					}
					return;
				}
			});
		}
		return txt_zaiko;
	}

	/**
	 * [在庫単価] テキスト設定
	 *
	 * @param
	 * @return
	 */

	private JTextField getTxt_tanka() {
		if (txt_tanka == null) {
			// 在庫単価 テキスト設定
			txt_tanka = new JTextField();
			txt_tanka.setBounds(240, 250, 99, 24);
			txt_tanka.enableInputMethods(false); // 日本語入力無効
			txt_tanka.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_tanka.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG02() == 0) {
							grp = "G99"; // ３/３：フォーカスグループ
							setGroup(grp); // ３/３：フォーカスグループセット
						}
					}
					return;
				}
			});
			txt_tanka.addFocusListener(new FocusAdapter() {
				// フォーカス取得
				public void focusGained(FocusEvent e) {
					itemName = "tanka";
					try {
						if (txt_tanka.getText().length() == 0) {
							txt_tanka.setText("");
						} else {
							txt_tanka.setText(edtItem.toNoFormat(txt_tanka.getText()));
						}
					} catch (java.lang.NumberFormatException ex) {
						txt_tanka.setText("");
					}
					txt_tanka.setBackground(new java.awt.Color(255, 255, 0));
					txt_tanka.selectAll();
					return;
				}

				// フォーカス喪失
				public void focusLost(FocusEvent e) {
					txt_tanka.setBackground(new java.awt.Color(255, 255, 255));
					if (itemName.equals("tanka")) {
						chkTanka(); // 在庫単価チェック
					}
					return;
				}
			});
		}
		return txt_tanka;
	}

	/*
	 * [初期化処理] グループクリア
	 *
	 * @param //
	 *
	 * @return
	 */
	private void initClear() {
		// Of these four fields only txt_code is static; the others are already null in a new
		// instance. Without this reset, getTxt_code would return the field built for an earlier
		// dialog, with that dialog's listeners.
		txt_code = null;
		txt_name = null;
		txt_ktban = null;
		txt_zaiko = null;
	}

	/*
	 * [ラベル] ラベル表示
	 *
	 * @param //
	 *
	 * @return
	 */

	private void setItem() {
		// 倉庫名ラベル
		lbl_soko = new JLabel();
		lbl_soko.setBounds(20, 80, 89, 19);
		lbl_soko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_soko.setBackground(new Color(230, 230, 230));
		lbl_soko.setOpaque(true);
		lbl_soko.setBorder(new LineBorder(Color.BLACK));
		lbl_soko.setText("倉庫");
		// 商品名ラベル
		lbl_name = new JLabel();
		lbl_name.setBounds(20, 125, 249, 19);
		lbl_name.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_name.setBackground(new Color(230, 230, 230));
		lbl_name.setOpaque(true);
		lbl_name.setBorder(new LineBorder(Color.BLACK));
		lbl_name.setText("商　　品　　名");
		// 型番・規格ラベル
		lbl_ktban = new JLabel();
		lbl_ktban.setBounds(20, 170, 219, 19);
		lbl_ktban.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ktban.setBackground(new Color(230, 230, 230));
		lbl_ktban.setOpaque(true);
		lbl_ktban.setBorder(new LineBorder(Color.BLACK));
		lbl_ktban.setText("型番・規格");
		// 在庫数ラベル
		lbl_zaiko = new JLabel();
		lbl_zaiko.setBounds(140, 230, 99, 19);
		lbl_zaiko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_zaiko.setBackground(new Color(230, 230, 230));
		lbl_zaiko.setOpaque(true);
		lbl_zaiko.setBorder(new LineBorder(Color.BLACK));
		lbl_zaiko.setText("在庫数");
		// 在庫単価ラベル
		lbl_tanka = new JLabel();
		lbl_tanka.setBounds(240, 230, 99, 19);
		lbl_tanka.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tanka.setBackground(new Color(230, 230, 230));
		lbl_tanka.setOpaque(true);
		lbl_tanka.setBorder(new LineBorder(Color.BLACK));
		lbl_tanka.setText("在庫単価");
		// メッセージラベル
		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 280, 299, 19);
		lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");

		c.add(lbl_soko);
		c.add(lbl_name);
		c.add(lbl_ktban);
		c.add(lbl_zaiko);
		c.add(lbl_tanka);
		c.add(lbl_msg);
		c.add(getEnd_btn(), null);
		c.add(getSho_btn(), null);
		c.add(getCan_btn(), null);
		c.add(getUpt_btn(), null);
		c.add(getBtn_prir(), null);
		c.add(getBtn_next(), null);
		c.add(getCmb_soko(), null);
		c.add(getTxt_code(), null);
		c.add(getTxt_name(), null);
		c.add(getTxt_ktban(), null);
		c.add(getTxt_zaiko(), null);
		c.add(getTxt_tanka(), null);
		c.add(getTxt_svcode(), null);

		// "0" is the starting point for [＜] and [＞] before any product has been looked up.
		txt_svcode.setText("0");
	}

	/*
	 * [フォーカスグループ処理] フォーカス不可
	 *
	 * @param //
	 *
	 * @return
	 */
	private void lockAll() {
		// setGroup calls this first, so each group starts with every button disabled and every
		// input unfocusable. Only the controls that group needs are then switched back on.
		end_btn.setEnabled(false);
		sho_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);
		btn_prir.setEnabled(false);
		btn_next.setEnabled(false);

		cmb_soko.setFocusable(false);
		cmb_soko.setEnabled(false);
		txt_code.setFocusable(false);
		txt_ktban.setFocusable(false);
		txt_zaiko.setFocusable(false);
		txt_tanka.setFocusable(false);
	}

	/*
	 * [フォーカスグループ処理] グループセット
	 *
	 * @param //
	 *
	 * @return
	 */
	private void setGroup(String lnk_grp) {
		// フォーカス不能
		lockAll();
		// The three branches are independent. A group name that matches none of them leaves every
		// control locked.
		if (lnk_grp.equals("G01")) {
			end_btn.setEnabled(true);
			btn_prir.setEnabled(true);
			btn_next.setEnabled(true);
			cmb_soko.setFocusable(true);
			cmb_soko.setEnabled(true);
			txt_code.setFocusable(true);
			cmb_soko.requestFocusInWindow();
		}
		if (lnk_grp.equals("G02")) {
			can_btn.setEnabled(true);
			// The warehouse is fixed while a quantity and price are entered for it.
			cmb_soko.setEnabled(false); // 倉庫コンボ未選択
			cmb_soko.setFocusable(false); // 倉庫コンボフォーカス不可
			txt_zaiko.setFocusable(true);
			txt_tanka.setFocusable(true);
			txt_zaiko.requestFocusInWindow();
		}
		if (lnk_grp.equals("G99")) {
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			// These buttons become focusable here so that upt_btn can take focus and its Enter
			// listener can fire.
			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);
			upt_btn.requestFocusInWindow();
		}
	}

	/*
	 * [フォーカスグループ処理] キャンセルルーチン
	 *
	 * @param //
	 *
	 * @return
	 */
	private void cancelRtn(String lnk_grp) {
		// Each branch returns at once, so grp, which is reassigned inside a branch, is not tested
		// again against a later branch.
		if (lnk_grp.equals("G01")) {
			clearG01(); // 入力情報クリア
			grp = "G01"; // １/３：フォーカスグループ
			setGroup(grp); // ３/３：フォーカスグループセット
			return;
		}
		if (lnk_grp.equals("G02")) {
			clearG02(); // 入力情報クリア
			grp = "G01"; // １/３：フォーカスグループ
			setGroup(grp); // ３/３：フォーカスグループセット
			return;
		}
		if (lnk_grp.equals("G99")) {
			grp = "G02"; // ２/３：フォーカスグループ
			setGroup(grp); // ３/３：フォーカスグループセット
			return;
		}
	}

	/*
	 * [フォーカスグループ処理] グループG01クリア
	 *
	 * @param //
	 *
	 * @return
	 */
	private void clearG01() {
		txt_code.setText(null); // 商品コード
	}

	/*
	 * [フォーカスグループ処理] グループG02クリア
	 *
	 * @param //
	 *
	 * @return
	 */
	private void clearG02() {
		txt_name.setText(null); // 商品名
		txt_ktban.setText(null); // 型番・規格
		txt_zaiko.setText(null); // 在庫数
		txt_tanka.setText(null); // 在庫単価
	}

	/*
	 * [項目クリア処理] 項目クリア
	 *
	 * @param //
	 *
	 * @return
	 */
	private void clearItem() {
		txt_code.setText(null); // 商品コード
		txt_name.setText(null); // 商品名
		txt_ktban.setText(null); // 型番・規格
		txt_zaiko.setText(null); // 在庫数
		txt_tanka.setText(null); // 在庫単価
	}

	/*
	 * [共通ルーチン] リターンコード判定
	 *
	 * @param //
	 *
	 * @return
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		// Any nonzero code from the check becomes 1 and its message is shown in lbl_msg; a zero
		// code clears the label. Callers stop at the first 1.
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

	/*
	 * [共通ルーチン] 倉庫チェック
	 *
	 * @param //
	 *
	 * @return
	 */
	private int chkSoko() {
		// Always passes and only clears the message line, so the warehouse branch in checkG01
		// never returns 1.
		lbl_msg.setText("");
		return 0;
	}

	/*
	 * [ItemCheckクラス使用] 商品コードチェック
	 *
	 * @param //
	 *
	 * @return
	 */
	private int chkCode() {
		// 必須チェック
		if (txt_code.getText().length() != 0) {
			// A non-empty code goes through checkStrHlf20. An empty code gets the required-field
			// message and no database lookup.
			if (setRtnCode(itemCheck.checkStrHlf20(txt_code.getText(), "商品コード")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1, "商品コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		// 商品名取得
		if (!checkShonam(txt_code.getText())) {
			return 1;
		}

		// itemCheck is replaced with a passing result so lbl_msg is cleared after a successful
		// lookup.
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	/*
	 * [商品名取得] 商品名称取得
	 *
	 * @param //
	 *
	 * @return
	 */
	private boolean checkShonam(String pstrShocd) {
		try {
			// インスタンス生成
			dbCntrol = new DbCntrol(); // ｺﾝﾄﾛｰﾙ情報
			dbShonam = new DbShonam(); // [商品名] マスター
			daoSelect = new DaoSelect();

			// 読込データセット
			dtShonam = null;

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  shonam_m";
			// WHERE
			sqlQuery += " WHERE ";
			// Single quotes are doubled so the code stays inside the SQL string literal. For
			// example, AB'1 becomes 'AB''1'.
			sqlQuery += "  sh_code = '" + pstrShocd.replace("'", "''") + "'";

			// SELECT処理
			dtShonam = dbShonam.readSequential(sqlQuery, prgname);
			if (dtShonam == null) {
				lbl_msg.setText("商品コード　未登録。");
				txt_code.requestFocusInWindow(); // コードフォーカス
				return false; // Fパラ
			} else {
				// 商品情報、在庫情報表示
				int nowymd = getItem.getNowymd(); // 当日

				// txt_svcode is updated here, so the next [＜] or [＞] steps from this product.
				txt_name.setText(dtShonam.getString("sh_name"));
				txt_ktban.setText(dtShonam.getString("sh_ktban"));
				txt_svcode.setText(dtShonam.getString("sh_code"));

				GetTanka dtTanka = new GetTanka();
				// The price is first computed for today's date. setZan1 below replaces it with the
				// stored st_zentan when that value is nonzero.
				GetTanka data = dtTanka.calcZaiTanka(daoSelect, pstrShocd, nowymd);

				txt_tanka.setText(edtItem.doubleToString(data.getGentan(), 8, GyomCommon.pnt_tan));

				// 在庫数量取得
				int sv_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
				// The selected combo name is turned into its warehouse code through hasCmbSokoName
				// and unboxed to an int.
				setZan1(sv_soko, pstrShocd);

			}

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			return false; // Fパラ
		} finally {
			// These helpers are closed on the success path, the not-found path and the
			// SQLException path alike.
			dbCntrol.closeDB(prgname);
			dbShonam.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
		return true; // Tパラ
	}

	/*
	 * [ItemCheckクラス使用] 在庫数量チェック
	 *
	 * @param //
	 *
	 * @return
	 */
	private int chkZaiko() {
		// 必須チェック
		if (txt_zaiko.getText().length() != 0) {
			// The formatted text goes through toNoFormat before checkDbl8Suryo. A failure returns
			// before the value is reformatted.
			if (setRtnCode(itemCheck.checkDbl8Suryo(edtItem.toNoFormat(txt_zaiko.getText()), "在庫数量")) != 0) {
				return 1;
			}
		} else {
			// An empty quantity is rejected only while a product code is filled in.
			if (txt_code.getText().length() != 0) {
				itemCheck = new ItemCheck(1, "在庫数量は必須入力です。");
				setRtnCode(itemCheck);
				return 1;
			}
		}
		// Once the check passes, the value is rendered again through doubleToString with pnt_su,
		// so the field shows its formatted form after focus leaves.
		double wk_zaiko = Double.parseDouble(edtItem.toNoFormat(txt_zaiko.getText())); // 現在数量
		txt_zaiko.setText(edtItem.doubleToString(wk_zaiko, 8, GyomCommon.pnt_su));
		return 0;
	}

	/*
	 * [ItemCheckクラス使用] 在庫単価チェック
	 *
	 * @param //
	 *
	 * @return
	 */
	private int chkTanka() {
		// 必須チェック
		if (txt_tanka.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDbl8Tanka(edtItem.toNoFormat(txt_tanka.getText()), "在庫単価")) != 0) {
				return 1;
			}
		} else {
			if (txt_code.getText().length() != 0) {
				itemCheck = new ItemCheck(1, "在庫単価は必須入力です。");
				setRtnCode(itemCheck);
				return 1;
			}
		}
		double wk_tanka = Double.parseDouble(edtItem.toNoFormat(txt_tanka.getText())); // 在庫単価
		// Uses pnt_tan, the same setting checkShonam and setZan1 use when they fill this field.
		txt_tanka.setText(edtItem.doubleToString(wk_tanka, 8, GyomCommon.pnt_tan));
		return 0;
	}

	/*
	 * 入力チェック(G01) チェックルーチン
	 *
	 * @param //
	 *
	 * @return
	 */
	private int checkG01() {
		// Setting itemName to "enter" means the focus changes caused by requestFocusInWindow do
		// not rerun the field checks. The warehouse is checked before the code, and the first
		// failure focuses that control and returns 1.
		itemName = "enter";

		if (chkSoko() != 0) {
			cmb_soko.requestFocusInWindow();
			return 1;
		}
		if (chkCode() != 0) {
			txt_code.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	/*
	 * 入力チェック(G02) チェックルーチン
	 *
	 * @param //
	 *
	 * @return
	 */
	private int checkG02() {
		itemName = "enter";
		// Quantity is checked before price. The first failure focuses its field and returns 1, so
		// grp stays at G02.
		if (chkZaiko() != 0) {
			txt_zaiko.requestFocusInWindow();
			return 1;
		}
		if (chkTanka() != 0) {
			txt_tanka.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	/*
	 * 倉庫名コンポボックス設定(共通)
	 *
	 * @return //
	 */
	private void setCboSokoname() {

		// The combo is emptied first so a repeated call does not add the names twice. Items are
		// then added in the order of the vector.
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
	 * [<] 前ページ
	 */
	private int setPrir() {
		String wk_code = txt_svcode.getText();
		try {

			// インスタンス生成
			dbShonam = new DbShonam(); // [商品名] マスター
			// 読込データセット
			dtShonam = null;
			// SQL文組み立て
			sqlQuery = "";
			sqlQuery += " SELECT * FROM shonam_m";
			// WHERE
			sqlQuery += " WHERE ";
			// Takes codes below the saved one, skips sh_zaikbn 2, and sorts highest first, so the
			// row read is the nearest lower code. For example, saved "A005" with "A003" and "A004"
			// present gives "A004".
			sqlQuery += " sh_code < '" + wk_code.replace("'", "''") + "' AND";
			sqlQuery += " sh_zaikbn <> 2";
			// ORDER（降順）
			sqlQuery += " ORDER BY sh_code DESC";
			// SELECT処理
			dtShonam = dbShonam.readSequential(sqlQuery, prgname);
			if (dtShonam != null) {
				txt_code.setText(dtShonam.getString("sh_code"));
				return 0;
			} else {
				// No row means there is no earlier eligible product. The method then falls through
				// to return 1, the same result as a database error.
				lbl_msg.setText("前の商品はありません");
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			return 1;
		} finally {
			dbShonam.closeDB(prgname);
		}

		return 1;
	}

	/**
	 * [＞] 次ページ
	 */
	private int setNext() {
		// 退避商品コード取得
		String wk_code = txt_svcode.getText();
		try {
			// インスタンス生成
			dbShonam = new DbShonam(); // [商品名] マスター
			// 読込データセット
			dtShonam = null;
			// SQL文組み立て
			sqlQuery = "";
			sqlQuery += " SELECT * FROM shonam_m";
			// WHERE
			sqlQuery += " WHERE ";
			// Mirror of setPrir: codes above the saved one in ascending order, so the row read is
			// the nearest higher code.
			sqlQuery += " sh_code > '" + wk_code.replace("'", "''") + "' AND";
			sqlQuery += " sh_zaikbn <> 2";
			// ORDER（昇順）
			sqlQuery += " ORDER BY sh_code";
			// SELECT処理
			dtShonam = dbShonam.readSequential(sqlQuery, prgname);
			if (dtShonam != null) {
				txt_code.setText(dtShonam.getString("sh_code"));
				return 0;
			} else {
				lbl_msg.setText("次の商品はありません");
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			return 1;
		} finally {
			dbShonam.closeDB(prgname);
		}
		return 1;
	}

	/**
	 * 在庫数量表示
	 *
	 * @param //
	 * @return
	 */
	private void setZan1(int lnk_soko, String lnk_code) {
		try {
			dbShotok = new DbShotok(); // [商品在庫] マスター
			// 読込データセット
			dtShotok = null;
			// SQL文組み立て
			sqlQuery = "";
			sqlQuery += " SELECT * FROM shotok_m";
			// WHERE
			sqlQuery += " WHERE";
			// Reads only the row with st_endymd = 0 for this warehouse and product.
			sqlQuery += " st_soko = " + lnk_soko + " AND";
			sqlQuery += " st_code = '" + lnk_code.replace("'", "''") + "' AND";
			sqlQuery += " st_endymd = 0";
			// SELECT処理
			dtShotok = dbShotok.readSequential(sqlQuery, prgname);
			if (dtShotok != null) {
				// The stored price replaces the one computed in checkShonam only when it is
				// nonzero.
				txt_zaiko.setText(edtItem.doubleToString(dtShotok.getDouble("st_zensu"), 8, GyomCommon.pnt_su));
				if (dtShotok.getDouble("st_zentan") != 0) {
					txt_tanka.setText(edtItem.doubleToString(dtShotok.getDouble("st_zentan"), 8, GyomCommon.pnt_tan));
				}
			} else { // 在庫データなし
				// With no stock row, the quantity field is emptied, so chkZaiko will require a
				// value before G02 can be left.
				txt_zaiko.setText("");
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		} finally {
			dbShotok.closeDB(prgname);
		}
	}

	/*
	 * [更新処理] 更新処理
	 *
	 * @param //
	 *
	 * @return
	 */
	private void updateData() {

		// Only YES_OPTION (0) goes on to the update. NO (1) and closing the dialog
		// (CLOSED_OPTION, -1) both stop here.
		int rtn = JOptionPane.showConfirmDialog(null, "指定商品の残高を更新します　！！", "確認", JOptionPane.YES_NO_OPTION);

		if (rtn != JOptionPane.YES_OPTION) {
			return;
		}
		// Auto-commit is switched off inside the try. calcZaiko's update and updateShotok's delete
		// and insert then commit together through dataCommit, or are rolled back together in the
		// catch.
		try {
			// インスタンス生成
			dbShonam = new DbShonam(); // [商品名] master
			dbShotok = new DbShotok(); // [商品在庫] master
			dbShozan = new DbShozan(); // [商品残] master
			dbCntrol = new DbCntrol(); // ｺﾝﾄﾛｰﾙ情報

			daoSelect = new DaoSelect();
			daoInsert = new DaoInsert();
			daoUpdate = new DaoUpdate();

			// 読込データセット
			dtShonam = null;
			dtShotok = null;

			// 自動コミット解除
			CnPostgres.dataAutoCommit(false);

			// 共通項目セット
			wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem()); // 倉庫コード
			wk_code = txt_code.getText(); // 商品コード
			// The quantity is parsed again from the field after its display formatting is removed.
			wk_zenzan = Double.parseDouble(edtItem.toNoFormat(txt_zaiko.getText())); // 現在数量

			// [在残更新]
			String[] gen_item = { "1", "0", "0", "0", "0", "0", "0", "0", "0" };

			// The balance is updated before the stock row is rebuilt; both writes belong to the
			// same transaction.
			updateRtn.calcZaiko(dbShozan, daoUpdate, wk_soko, wk_code, wk_zenzan, gen_item);

			// [在庫更新]
			double wk_zentan;
			// 在庫単価取得
			try {
				// toNoFormat drops the display commas first. Text Double.parseDouble still cannot
				// read falls back to the unit price from GetTanka. That call passes 0 where
				// checkShonam passes today's date.
				wk_zentan = Double.parseDouble(edtItem.toNoFormat(txt_tanka.getText())); // 在庫単価
			} catch (NumberFormatException e) {
				GetTanka dtTanka = new GetTanka();
				GetTanka data = dtTanka.calcZaiTanka(daoSelect, wk_code, 0);
				wk_zentan = data.getGentan();
			}
			// This is the last write before the commit. An SQLException thrown by updateShotok
			// reaches the catch below.
			updateShotok(wk_soko, wk_code, wk_zenzan, wk_zentan);

			// DBコミット
			CnPostgres.dataCommit(prgname);
			// 自動コミット有効
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {
			// The rollback discards whatever calcZaiko and updateShotok had written, and the error
			// text is shown on the message line.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			lbl_msg.setText(msg);
		} finally { // クローズ
			// Runs after both the commit and the rollback. A declined confirmation returns before
			// the try, so nothing is opened or closed in that case.
			dbShonam.closeDB(prgname);
			dbShotok.closeDB(prgname);
			dbShozan.closeDB(prgname);
			dbCntrol.closeDB(prgname);

			daoSelect.closeDB(prgname);
			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}
	}

	/**
	 * [登録処理]([商品在庫] delete／insert)
	 */
	private void updateShotok(int lnk_soko, String lnk_code, double lnk_suryo, double lnk_tanka) throws SQLException {
		// 削除処理
		sqlQuery = "";
		// Every shotok_m row for this warehouse and product is deleted, whether current or ended.
		// After the insert, that pair therefore has the single new row with st_endymd 0. Errors
		// from either statement propagate to updateData.
		sqlQuery += "DELETE";
		sqlQuery += " FROM";
		sqlQuery += " shotok_m";
		// WHERE条件句
		sqlQuery += " WHERE";
		// The DELETE reads the fields set by updateData, while the INSERT uses the parameters.
		// updateData passes the same values to both, so they match.
		sqlQuery += " st_soko = " + wk_soko;
		sqlQuery += " AND st_code = '" + wk_code.replace("'", "''") + "'";

		// 削除実行
		dbShotok.dataDelete(sqlQuery, prgname);

		// Amount is quantity times price cast to int, which truncates toward zero. For example, 3
		// × 120.5 = 361.5 gives 361, and -2 × 10.25 = -20.5 gives -20.
		int wk_kingak = (int) (lnk_suryo * lnk_tanka);

		sqlQuery = "";
		// SQL文組み立て shotok_m
		sqlQuery += "INSERT INTO shotok_m";
		sqlQuery += " (";
		sqlQuery += " st_soko,st_code,st_ksykbn,st_strymd,st_endymd";
		sqlQuery += ",st_zensu,st_zenkin,st_zentan,st_sirymd,st_sirtan";
		sqlQuery += ",st_sircnt,st_sirsu,st_sirkin";
		sqlQuery += ",st_henncnt,st_hennsu,st_hennkin";
		sqlQuery += ",st_idoncnt,st_idonsu,st_idonkin";
		sqlQuery += ",st_uricnt,st_urisu,st_urikin";
		sqlQuery += ",st_henscnt,st_henssu,st_henskin";
		sqlQuery += ",st_idoscnt,st_idossu,st_idoskin";
		sqlQuery += ",st_haicnt,st_haisu,st_haikin";
		sqlQuery += ",st_cyocnt,st_cyosu,st_cyokin";
		sqlQuery += ",st_userid,st_addymd,st_mdyymd,st_mdytime";
		sqlQuery += ") VALUES (";
		//
		sqlQuery += lnk_soko; // st_soko
		sqlQuery += ",'" + lnk_code.replace("'", "''") + "'"; // st_code
		sqlQuery += "," + 0; // st_ksykbn
		sqlQuery += "," + 0; // st_strymd
		sqlQuery += "," + 0; // st_endymd
		//
		sqlQuery += "," + lnk_suryo; // st_zensu
		// Numbers are appended through Java string conversion, so a quantity of 5 is written as
		// 5.0.
		sqlQuery += "," + wk_kingak; // st_zenkin
		sqlQuery += "," + lnk_tanka; // st_zentan
		sqlQuery += "," + 0; // st_sirymd
		// The same price fills both st_zentan and st_sirtan, and every movement count, quantity
		// and amount column starts at 0.
		sqlQuery += "," + lnk_tanka; // st_sirtan
		//
		sqlQuery += "," + 0; // st_sircnt
		sqlQuery += "," + 0; // st_sirsu
		sqlQuery += "," + 0; // st_sirkin
		sqlQuery += "," + 0; // st_henncnt
		sqlQuery += "," + 0; // st_hennsu
		sqlQuery += "," + 0; // st_hennkin
		//
		sqlQuery += "," + 0; // st_idoncnt
		sqlQuery += "," + 0; // st_idonsu
		sqlQuery += "," + 0; // st_idonkin
		sqlQuery += "," + 0; // st_uricnt
		sqlQuery += "," + 0; // st_urisu
		sqlQuery += "," + 0; // st_urikin
		//
		sqlQuery += "," + 0; // st_henscnt
		sqlQuery += "," + 0; // st_henssu
		sqlQuery += "," + 0; // st_henskin
		sqlQuery += "," + 0; // st_idoscnt
		sqlQuery += "," + 0; // st_idossu
		sqlQuery += "," + 0; // st_idoskin
		//
		sqlQuery += "," + 0; // st_haicnt
		sqlQuery += "," + 0; // st_haisu
		sqlQuery += "," + 0; // st_haikin
		sqlQuery += "," + 0; // st_cyocnt
		sqlQuery += "," + 0; // st_cyosu
		sqlQuery += "," + 0; // st_cyokin
		//
		sqlQuery += ",'" + String.valueOf(GyomCommon.login_user).replace("'", "''") + "'"; // st_userid

		// Today's date from getItem fills both the added and modified dates, and getNowtime gives
		// the modified time.
		sqlQuery += "," + getItem.getNowymd(); // st_addymd
		sqlQuery += "," + getItem.getNowymd(); // st_mdyymd
		sqlQuery += "," + getItem.getNowtime(); // st_mdytime
		sqlQuery += ")"; // 追加処理

		// データ追加処理
		daoInsert.dataInsert(sqlQuery, prgname);

	}
}
