/*
 * Runs a modal dialog for entering stocktake counts for one page of a shelf in a warehouse. The
 * user picks a warehouse, shelf number and page. The rows of wk_tnadat for that page are read into
 * 24-slot tbl_ arrays and joined with the product master for name, model and unit, then shown. The
 * user then types counted quantities, and each row's difference against current stock is worked
 * out. Input runs in three groups held in grp: G01 for the header, G02 for counts and G99 for
 * confirming, each switched by setGroup. The update writes every loaded row's count with to_upflg
 * = 1 in one transaction.
 */
package daldario;

import connect.CnPostgres;

import database.DaoUpdate;
import database.DbShonam;
import database.DbTnadat;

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
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.EdtItem;
import subroutine.GetCboSokoname;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * Builds its whole screen in the constructor and keeps all page data in instance arrays, so every
 * handler reads and writes the same state on the event thread.
 */
public class Gyom3261 extends JDialog {
	
	/**
	 * フィールド
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Passed as the program id to every database read, close and log call in this class.
	 */
	private String prgname = "Gyom3261";
	/**
	 * Content pane with a null layout, so each component is placed only by its setBounds values.
	 */
	private Container c = null;


	//---------------------------------------[ 項目変数 ]----------------------------------------------------//
	private String itemName = null;			// アイテム名称


	//---------------------------------------[ グローバル変数 ]----------------------------------------------------//
	private String sqlQuery = null;			// SQLクエリ文字列
	/**
	 * Current input group, "G01", "G02" or "G99". The cancel handler reads it to decide which
	 * group to step back to.
	 */
	private String grp = null;				// グループナンバー


	private JButton btn_end = null;			// ボタン-戻る
	private JButton btn_upt = null;			// ボタン-更新
	private JButton btn_can = null;			// ボタン-取消
	private JButton btn_prir = null;		// ボタン-前
	private JButton btn_next = null;		// ボタン-次
	private JComboBox<String> cmb_soko = null;	// コンボ-倉庫名
	private JTextField txt_tnaban = null;	// テキスト-棚番
	private JTextField txt_page = null;		// テキスト-ページ
	private JTextField txt_seqno = null;	// テキスト-Ｓｅｑｎｏ
	/**
	 * Each table column has 24 fields, one per line of a page; slot ix shows the row whose
	 * to_gyono is ix + 1.
	 */
	private JTextField[] txt_gyo1 = new JTextField[24];		// テキスト-行
	private JTextField[] txt_shocod = new JTextField[24];	// テキスト-商品ｺｰﾄﾞ
	private JTextField[] txt_shonam = new JTextField[24];	// テキスト-商品名
	private JTextField[] txt_ktban = new JTextField[24];	// テキスト-型番
	private JTextField[] txt_tani = new JTextField[24];		// テキスト-単位
	private JTextField[] txt_gensu = new JTextField[24];	// テキスト-現在庫
	private JTextField[] txt_saisu = new JTextField[24];	// テキスト-差異数
	private JTextField[] txt_tnasu = new JTextField[24];	// テキスト-棚卸数
	private JTextField[] txt_gyo2 = new JTextField[24];		// テキスト-行

	private JLabel lbl_soko = null;			// ラベル-倉庫名
	private JLabel lbl_tnaban = null;		// ラベル-棚番
	private JLabel lbl_page = null;			// ラベル-ページ
	private JLabel lbl_gyo1 = null;			// ラベル-行
	private JLabel lbl_shocod = null;		// ラベル-商品コード
	private JLabel lbl_shonam = null;		// ラベル-商品名
	private JLabel lbl_ktban = null;		// ラベル-型番・規格
	private JLabel lbl_tani = null;			// ラベル-単位
	private JLabel lbl_gensu = null;		// ラベル-現在庫
	private JLabel lbl_saisu = null;		// ラベル-差異数
	private JLabel lbl_tnasu = null;		// ラベル-棚卸数
	private JLabel lbl_gyo2 = null;			// ラベル-行
	private JLabel lbl_msg = null;			// ラベル-メッセージ

	/**
	 * Values from the calling screen. They are used to prefill the header only when the caller id
	 * is not "Gyom0001".
	 */
	private String sv_prog = null;			// 渡された側のプログラムＩＤ
	private int sv_soko = 0;				// 渡された側の倉庫コード
	private String sv_tban = null;			// 渡された側の棚番
	private String sv_page = null;			// 渡された側のページ

	//---------------------------------------[ データーブルリソース ]----------------------------------------------------//
	
	private int tbl_seqno = 0;					// テーブル-シーケンス
	/**
	 * Line number 1 to 24 for a loaded slot, or 0 for an empty one. setDisplay, checkG02 and
	 * updateData all treat 0 as "no row here".
	 */
	private int[] tbl_gyo1 = new int[24];		// テーブル-行1
	private String[] tbl_shocod = new String[24];	// テーブル-商品コード
	private String[] tbl_shonam = new String[24];	// テーブル-商品名
	private String[] tbl_ktban = new String[24];	// テーブル-型番
	private String[] tbl_tani = new String[24];		// テーブル-単位
	/**
	 * Current stock as a number; updateData writes it as the count when the count string is empty.
	 */
	private double[] tbl_gensu = new double[24];	// 現在庫
	/**
	 * Difference and count are kept as formatted strings, empty for rows whose to_upflg is 0.
	 */
	private String[] tbl_saisu = new String[24];	// テーブル-差異数
	private String[] tbl_tnasu = new String[24];	// テーブル-棚卸数
	private int[] tbl_gyo2 = new int[24];			// テーブル-行2
	/**
	 * Holds the to_upflg value read for each slot.
	 */
	private int[] tbl_upflg = new int[24];			// テーブル-更新有無


	//---------------------------------------[ インスタンス生成 ]----------------------------------------------------//

	// データベース関係
	private DbShonam dbShonam;						// テーブル-商品マスタ
	private DbTnadat dbTnadat;						// テーブル-棚卸明細
	private DaoUpdate daoUpdate;					// テーブルアップデート

	// 結果セットハンドル
	private ResultSet dtShonam;						// 結果セット-商品マスタ
	private ResultSet dtTnadat;						// 結果セット-棚卸明細
	
	/**
	 * Two maps between warehouse code and combo text. hasCmbSokoName.get(selected item) is unboxed
	 * to int, so the selected text must be one of its keys.
	 */
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>();	// 倉庫マスタ-コンボボックス用・ハッシュ
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();	// 倉庫マスタ-コンボボックス用・ハッシュ
	private Vector<String> vecCmbSokoName = new Vector<String>();

	/**
	 * Shared helper that formats numbers for display and turns formatted text back into plain
	 * digits.
	 */
	private EdtItem edtRtn = new EdtItem();			// 編集処理戻り値
	private ItemCheck itemCheck = new ItemCheck();		// アイテムチェック
	private GetWindowSize size = new GetWindowSize();		// ウインドウサイズの取得
	private LogWrite logWrite = new LogWrite();		// ログファイルの出力

	/**
	* コンストラクタ
	*/
	public Gyom3261(javax.swing.JDialog f, String title, boolean modal, String lnk_prog, int lnk_soko, String lnk_tban, String lnk_page) {

		// The caller's values are stored before setItem, because setItem reads them to choose the
		// starting state.
		super(f, title, modal);
		sv_prog = lnk_prog;
		sv_soko = lnk_soko;
		sv_tban = lnk_tban;
		sv_page = lnk_page;
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		size = new GetWindowSize();
		// Scales a base size of 970 by 785 to the running OS.
		int[] dimension = size.calcSize(GyomCommon.os_name, 970, 785);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);
		c = getContentPane();
		c.setBackground(new Color(255, 255, 240));
		c.setLayout(null);
		// Resets every field reference to null so the lazy getters called from setItem build fresh
		// components.
		initClear();
		itemName = "";
		setItem();
		// With modal true, this call blocks the caller until the dialog is disposed.
		setVisible(true);

	}



	//=================================================[ 戻るボタン ]=======================================//
	private JButton getBtn_end() {

		// Built only once; later calls return the same button.
		if (btn_end == null) {
			btn_end = new JButton();
			btn_end.setBounds(850, 10, 100, 30);
			btn_end.setText("戻　る");
			btn_end.setFocusable(false);
			btn_end.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hides and releases the dialog, which also returns control to the caller of a
					// modal dialog.
					setVisible(false);
					dispose();
				}
			});
		}

		return btn_end;

	}

	//=================================================[ 取消ボタン ]==================================================//
	private JButton getBtn_can() {

		if (btn_can == null) {
			btn_can = new JButton();
			btn_can.setBounds(850, 705, 100, 30);
			btn_can.setText("取　消");
			btn_can.setFocusable(false);
			btn_can.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btncan";
					// Steps back one group from whatever grp currently holds; see cancelRtn.
					cancelRtn(grp);
				}
			});
			// The button is created non-focusable, but setGroup makes it focusable in G99, so
			// Enter reaches it only from then on.
			btn_can.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btncan";
						cancelRtn(grp);
					}
				}
			});
		}

		return btn_can;

	}

	//=================================================[ 更新ボタン ]==================================================//
	private JButton getBtn_upt() {

		if (btn_upt == null) {
			btn_upt = new JButton();
			btn_upt.setBounds(680, 705, 100, 30);
			btn_upt.setText("更　新");
			btn_upt.setFocusable(false);
			btn_upt.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnupt";
					// All controls are locked before the update runs. The form is then cleared and
					// returns to header entry in G01, or stays in G99 with a message if it failed.
					lockAll();
					if (updateData() != 0) {
						setGroup(grp);
						// The message is set after setGroup, because setGroup blanks lbl_msg as
						// its last step.
						lbl_msg.setText("データベース異常");
						return;
					}
					// Only the shown fields are emptied. The tbl_ arrays keep the old page until
					// the next chkTnadat clears them.
					clearItem();
					grp = "G01";
					setGroup(grp);
				}
			});
			btn_upt.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btnupt";
						lockAll();
						if (updateData() != 0) {
							setGroup(grp);
							lbl_msg.setText("データベース異常");
							return;
						}
						clearItem();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
			btn_upt.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// The red text marks the button that Enter will press.
					btn_upt.setForeground(new Color(255, 0, 0));
				}
				public void focusLost(FocusEvent e) {
					btn_upt.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}

		return btn_upt;

	}
	//=================================================[ ＜ボタン ]==================================================//
	private JButton getBtn_prir() {

		if (btn_prir == null) {
			btn_prir = new JButton();
			btn_prir.setBounds(20, 705, 80, 30);
			btn_prir.setText("＜");
			btn_prir.setFocusable(false);
			btn_prir.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnprir";
					// setPrir returns 0 only when it found an earlier page and wrote its shelf and
					// page into the header. chkTnadat then loads that page before the switch to
					// count entry.
					if (setPrir() == 0) {
						chkTnadat();
						grp = "G02";
						setGroup(grp);
					}
				}
			});
		}
		return btn_prir;
	}

	//=================================================[ ＞ボタン ]==================================================//
	private JButton getBtn_next() {

		if (btn_next == null) {
			btn_next = new JButton();
			btn_next.setBounds(120, 705, 80, 30);
			btn_next.setText("＞");
			btn_next.setFocusable(false);
			btn_next.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnnext";
					// Same flow as the previous-page button, but searching forward by to_seqno.
					if (setNext() == 0) {
						chkTnadat();
						grp = "G02";
						setGroup(grp);
					}
				}
			});
		}

		return btn_next;
	}


	//=================================================[ 倉庫コンボ ]====================================================//
	private JComboBox<String> getCmb_soko() {

		if (cmb_soko ==null) {
			cmb_soko = new JComboBox<String>();
			cmb_soko.setBounds(20, 30, 89, 24);
			cmb_soko.setBackground(Color.white);
			// Fills the items and both maps; this must run before the setSelectedItem below, which
			// looks names up in hasCmbSokoCode.
			setCboSokoname();

			// GyomCommon.soko_name holds a warehouse code as digits; for "3" the combo selects
			// hasCmbSokoCode.get(3). Non-digit text would make parseInt throw.
			if (GyomCommon.soko_name.length() != 0) {
				int wk_soko = Integer.parseInt(GyomCommon.soko_name);
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(wk_soko));
			}

			cmb_soko.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// checkG01 validates the header and loads the page. On failure this
						// handler requests focus on the combo after checkG01's own focus request.
						if (checkG01() == 0) {
							grp = "G02";
							setGroup(grp);
						} else {
							cmb_soko.requestFocusInWindow();
						}
					}
				}
			});
		}
		return cmb_soko;
	}

	//===============================================[ 棚番テキスト ]===============================================//
	private JTextField getTxt_tnaban() {

		if (txt_tnaban == null) {
			txt_tnaban = new JTextField();
			txt_tnaban.setBounds(110, 30, 49, 24);
			// Input methods are off, so keystrokes go into the field directly.
			txt_tnaban.enableInputMethods(false);
			txt_tnaban.setHorizontalAlignment(JTextField.CENTER);
			txt_tnaban.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG01() == 0) {
							grp = "G02";
							setGroup(grp);
						}

					}
				}
			});
			txt_tnaban.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_tnaban";
					txt_tnaban.setBackground(new Color(255, 255, 0));
					txt_tnaban.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_tnaban.setBackground(new Color(255, 255, 255));
					// Validates on leaving the field only while itemName still names this field.
					// checkG01 and the button handlers overwrite itemName, so a field they have
					// just handled is not checked twice.
					if (itemName.equals("txt_tnaban")) {
						chkTnaban();
					}
				}
			});
		}

		return txt_tnaban;
	}

	//=================================================[ ページテキスト ]==================================================//
	private JTextField getTxt_page() {

		if (txt_page == null) {
			txt_page = new JTextField();
			txt_page.setBounds(160, 30, 49, 24);
			txt_page.enableInputMethods(false);
			txt_page.setHorizontalAlignment(JTextField.CENTER);
			txt_page.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG01() == 0) {
							grp = "G02";
							setGroup(grp);
						}
					}
				}
			});
			txt_page.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_page";
					txt_page.setBackground(new Color(255, 255, 0));
					txt_page.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_page.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txt_page")) {
						chkPage();
					}
				}
			});
		}
		return txt_page;
	}

	//################################################[ Ｓｅｑｎｏテキスト ]##############################################//
	private JTextField getTxt_seqno() {

		if (txt_seqno == null) {
			txt_seqno = new JTextField();
			txt_seqno.setBounds(230, 30, 49, 24);
			txt_seqno.setHorizontalAlignment(JTextField.RIGHT);
			// Never shown or focused. It holds the to_seqno of the loaded page as text, and
			// setPrir and setNext parse it to search from there.
			txt_seqno.setVisible(false);
			txt_seqno.setFocusable(false);
		}
		return txt_seqno;
	}

	//###############################################[ テーブルテキスト（行１） ]#############################################//
	private JTextField getTxt_gyo1(int ix) {

		if (txt_gyo1[ix] == null) {
			int posx = 20;
			// Rows are 25 pixels apart starting at y = 85. Row 0 sits at 85 and row 23 at 25 * 23
			// + 85 = 660; with a height of 24 this leaves a 1-pixel gap.
			int posy = 25 * ix + 85;
			txt_gyo1[ix] = new JTextField();
			txt_gyo1[ix].setBounds(posx, posy, 29, 24);
			txt_gyo1[ix].setBackground(new Color(240, 240, 240));
			txt_gyo1[ix].setHorizontalAlignment(JTextField.CENTER);
			txt_gyo1[ix].setFocusable(false);
		}
		return txt_gyo1[ix];
	}

	//##################################################[ 商品コードテキスト ]#######################################################//
	private JTextField getTxt_shocod(int ix) {

		if (txt_shocod[ix] == null) {
			int posx = 50;
			int posy = 25 * ix + 85;
			txt_shocod[ix] = new JTextField();
			txt_shocod[ix].setBounds(posx, posy, 149, 24);
			txt_shocod[ix].setBackground(new Color(240, 240, 240));
			txt_shocod[ix].setFocusable(false);
		}
		return txt_shocod[ix];
	}

	//###################################################[ 商品名テキスト ]##########################################################//
	private JTextField getTxt_shonam(int ix) {

		if (txt_shonam[ix] == null) {
			int posx = 200;
			int posy = 25 * ix + 85;
			txt_shonam[ix] = new JTextField();
			txt_shonam[ix].setBounds(posx, posy, 249, 24);
			txt_shonam[ix].setBackground(new Color(240, 240, 240));
			txt_shonam[ix].setFocusable(false);
		}
		return txt_shonam[ix];
	}

	//###################################################[ 型番/規格テキスト ]########################################################//
	private JTextField getTxt_ktban(int ix) {

		if (txt_ktban[ix] == null) {
			int posx = 450;
			int posy = 25 * ix + 85;
			txt_ktban[ix] = new JTextField();
			txt_ktban[ix].setBounds(posx, posy, 219, 24);
			txt_ktban[ix].setBackground(new Color(240, 240, 240));
			txt_ktban[ix].setFocusable(false);
		}
		return txt_ktban[ix];
	}

	//###################################################[ 単位テキスト ]#############################################################//
	private JTextField getTxt_tani(int ix) {

		if (txt_tani[ix] == null) {
			int posx = 670;
			int posy = 25 * ix + 85;
			txt_tani[ix] = new JTextField();
			txt_tani[ix].setBounds(posx, posy, 39, 24);
			txt_tani[ix].setBackground(new Color(240, 240, 240));
			txt_tani[ix].setHorizontalAlignment(JTextField.CENTER);
			txt_tani[ix].setFocusable(false);
		}
		return txt_tani[ix];
	}

	//#################################################[ 現在庫テキスト ]##########################################################//
	private JTextField getTxt_gensu(int ix) {

		if (txt_gensu[ix] == null) {
			int posx = 710;
			int posy = 25 * ix + 85;
			txt_gensu[ix] = new JTextField();
			txt_gensu[ix].setBounds(posx, posy, 69, 24);
			txt_gensu[ix].setBackground(new Color(240, 240, 240));
			txt_gensu[ix].setHorizontalAlignment(JTextField.RIGHT);
			txt_gensu[ix].setFocusable(false);
		}
		return txt_gensu[ix];
	}

	//#################################################[ 差異数テキスト ]###########################################################//
	private JTextField getTxt_saisu(int ix) {

		if (txt_saisu[ix] == null) {
			int posx = 780;
			int posy = 25 * ix + 85;
			txt_saisu[ix] = new JTextField();
			txt_saisu[ix].setBounds(posx, posy, 69, 24);
			txt_saisu[ix].setBackground(new Color(240, 240, 240));
			txt_saisu[ix].setHorizontalAlignment(JTextField.RIGHT);
			txt_saisu[ix].setFocusable(false);
		}
		return txt_saisu[ix];
	}

	//##########################################################[ 棚卸数テキスト ]###################################################//
	private JTextField getTxt_tnasu(int ix) {

		if (txt_tnasu[ix] == null) {
			int posx = 850;
			int posy = 25 * ix + 85;
			txt_tnasu[ix] = new JTextField();
			txt_tnasu[ix].setBounds(posx, posy, 69, 24);
			// The only table column that can take input. setGroup makes it focusable, only in G02
			// and only for rows that have a line number.
			txt_tnasu[ix].setHorizontalAlignment(JTextField.RIGHT);
			
			txt_tnasu[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter in any count field validates all loaded rows, and on success moves
						// to the G99 confirm step.
						if (checkG02() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_tnasu[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_tnasu";
					// ix is the getter's parameter captured by the listener, so each field's
					// handlers act on their own row.
					txt_tnasu[ix].setBackground(new Color(255, 255, 0));
					txt_tnasu[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_tnasu[ix].setBackground(new Color(255, 255, 255));
					if (itemName.equals("txt_tnasu")) {
						// Recomputes this row's difference and stores the count in the tbl_ arrays
						// as soon as the cursor leaves the field.
						chkTnasu(ix);
					}
				}
			});
		}
		
		return txt_tnasu[ix];
	}


	//###############################################[ テーブルテキスト（行２） ]#################################################//
	private JTextField getTxt_gyo2(int ix) {

		if (txt_gyo2[ix] == null) {
			int posx = 920;
			int posy = 25 * ix + 85;
			txt_gyo2[ix] = new JTextField();
			txt_gyo2[ix].setBounds(posx, posy, 29, 24);
			txt_gyo2[ix].setBackground(new Color(240, 240, 240));
			txt_gyo2[ix].setHorizontalAlignment(JTextField.CENTER);
			txt_gyo2[ix].setFocusable(false);
		}
		return txt_gyo2[ix];
	}

	//==================================================[ initClear ]==========================================//	
	private void initClear() {

		// Clears references only; components already added to the content pane are not removed.
		txt_tnaban = null;
		txt_page = null;
		txt_seqno = null;

		for (int i = 0; i < 24; i++) {
			txt_gyo1[i] = null;
			txt_shocod[i] = null;
			txt_shonam[i] = null;
			txt_ktban[i] = null;
			txt_tani[i] = null;
			txt_gensu[i] = null;
			txt_saisu[i] = null;
			txt_tnasu[i] = null;
			txt_gyo2[i] = null;
		}


	}

	//################################################[ setItem ]==================================================================//
	private void setItem() {

		// ラベル出力(上段)
		lbl_soko = new JLabel();
		// Header labels sit at y = 10 above the header inputs at y = 30, with matching x and
		// widths.
		lbl_soko.setBounds(20, 10, 89, 19);
		lbl_soko.setHorizontalAlignment(JLabel.CENTER);
		lbl_soko.setBackground(new Color(230, 230, 230));
		lbl_soko.setOpaque(true);
		lbl_soko.setBorder(new LineBorder(Color.BLACK));
		lbl_soko.setText("倉庫");
		lbl_tnaban = new JLabel();
		lbl_tnaban.setBounds(110, 10, 49, 19);
		lbl_tnaban.setHorizontalAlignment(JLabel.CENTER);
		lbl_tnaban.setBackground(new Color(230, 230, 230));
		lbl_tnaban.setOpaque(true);
		lbl_tnaban.setBorder(new LineBorder(Color.BLACK));
		lbl_tnaban.setText("棚番");
		lbl_page = new JLabel();
		lbl_page.setBounds(160, 10, 49, 19);
		lbl_page.setHorizontalAlignment(JLabel.CENTER);
		lbl_page.setBackground(new Color(230, 230, 230));
		lbl_page.setOpaque(true);
		lbl_page.setBorder(new LineBorder(Color.BLACK));
		lbl_page.setText("ページ");

		// ラベル出力(下段)
		lbl_gyo1 = new JLabel();
		// Column labels at y = 65 share x and width with their columns, so each label lines up
		// over its 24 fields.
		lbl_gyo1.setBounds(20, 65, 29, 19);
		lbl_gyo1.setHorizontalAlignment(JLabel.CENTER);
		lbl_gyo1.setBackground(new Color(230, 230, 230));
		lbl_gyo1.setOpaque(true);
		lbl_gyo1.setBorder(new LineBorder(Color.BLACK));
		lbl_gyo1.setText("行");
		lbl_shocod = new JLabel();
		lbl_shocod.setBounds(50, 65, 149, 19);
		lbl_shocod.setHorizontalAlignment(JLabel.CENTER);
		lbl_shocod.setBackground(new Color(230, 230, 230));
		lbl_shocod.setOpaque(true);
		lbl_shocod.setBorder(new LineBorder(Color.BLACK));
		lbl_shocod.setText("商品コード");
		lbl_shonam = new JLabel();
		lbl_shonam.setBounds(200, 65, 249, 19);
		lbl_shonam.setHorizontalAlignment(JLabel.CENTER);
		lbl_shonam.setBackground(new Color(230, 230, 230));
		lbl_shonam.setOpaque(true);
		lbl_shonam.setBorder(new LineBorder(Color.BLACK));
		lbl_shonam.setText("商品名");
		lbl_ktban = new JLabel();
		lbl_ktban.setBounds(450, 65, 219, 19);
		lbl_ktban.setHorizontalAlignment(JLabel.CENTER);
		lbl_ktban.setBackground(new Color(230, 230, 230));
		lbl_ktban.setOpaque(true);
		lbl_ktban.setBorder(new LineBorder(Color.BLACK));
		lbl_ktban.setText("型番・規格");
		lbl_tani = new JLabel();
		lbl_tani.setBounds(670, 65, 39, 19);
		lbl_tani.setHorizontalAlignment(JLabel.CENTER);
		lbl_tani.setBackground(new Color(230, 230, 230));
		lbl_tani.setOpaque(true);
		lbl_tani.setBorder(new LineBorder(Color.BLACK));
		lbl_tani.setText("単位");
		lbl_gensu = new JLabel();
		lbl_gensu.setBounds(710, 65, 69, 19);
		lbl_gensu.setHorizontalAlignment(JLabel.CENTER);
		lbl_gensu.setBackground(new Color(230, 230, 230));
		lbl_gensu.setOpaque(true);
		lbl_gensu.setBorder(new LineBorder(Color.BLACK));
		lbl_gensu.setText("現在庫");
		lbl_saisu = new JLabel();
		lbl_saisu.setBounds(780, 65, 69, 19);
		lbl_saisu.setHorizontalAlignment(JLabel.CENTER);
		lbl_saisu.setBackground(new Color(230, 230, 230));
		lbl_saisu.setOpaque(true);
		lbl_saisu.setBorder(new LineBorder(Color.BLACK));
		lbl_saisu.setText("差異数");
		lbl_tnasu = new JLabel();
		lbl_tnasu.setBounds(850, 65, 69, 19);
		lbl_tnasu.setHorizontalAlignment(JLabel.CENTER);
		lbl_tnasu.setBackground(new Color(230, 230, 230));
		lbl_tnasu.setOpaque(true);
		lbl_tnasu.setBorder(new LineBorder(Color.BLACK));
		lbl_tnasu.setText("棚卸数");
		lbl_gyo2 = new JLabel();
		lbl_gyo2.setBounds(920, 65, 29, 19);
		lbl_gyo2.setHorizontalAlignment(JLabel.CENTER);
		lbl_gyo2.setBackground(new Color(230, 230, 230));
		lbl_gyo2.setOpaque(true);
		lbl_gyo2.setBorder(new LineBorder(Color.BLACK));
		lbl_gyo2.setText("行");

		// ラベル出力(メッセージ欄)
		lbl_msg = new JLabel();
		// Red bold line used by validation and database errors; setGroup clears it on every group
		// change.
		lbl_msg.setBounds(20, 565, 369, 19);
		lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");

		// ラベル配置
		c.add(lbl_soko, null);
		c.add(lbl_tnaban, null);
		c.add(lbl_page, null);
		c.add(lbl_gyo1, null);
		c.add(lbl_shocod, null);
		c.add(lbl_shonam, null);
		c.add(lbl_ktban, null);
		c.add(lbl_tani, null);
		c.add(lbl_gensu, null);
		c.add(lbl_saisu, null);
		c.add(lbl_tnasu, null);
		c.add(lbl_gyo2, null);
		c.add(lbl_msg, null);

		// テキスト配置
		c.add(getCmb_soko(), null);
		c.add(getTxt_tnaban(), null);
		c.add(getTxt_page(), null);
		c.add(getTxt_seqno(), null);

		// ボタン配置
		c.add(getBtn_end(), null);
		c.add(getBtn_prir(), null);
		c.add(getBtn_next(), null);

		// テーブル配置
		for (int i = 0; i < 24; i++) {
			c.add(getTxt_gyo1(i), null);
			c.add(getTxt_shocod(i), null);
			c.add(getTxt_shonam(i), null);
			c.add(getTxt_ktban(i), null);
			c.add(getTxt_tani(i), null);
			c.add(getTxt_gensu(i), null);
			c.add(getTxt_saisu(i), null);
			c.add(getTxt_tnasu(i), null);
			c.add(getTxt_gyo2(i), null);
		}

		// ボタン配置
		c.add(getBtn_upt(), null);
		c.add(getBtn_can(), null);

		// テキスト初期セット
		txt_seqno.setText("0");


		// 初期値設定
		if (sv_prog.equals("Gyom0001")) {
			grp = "G01";
			setGroup(grp);
		} else {
			cmb_soko.setSelectedItem(hasCmbSokoCode.get((sv_soko)));
			if (sv_tban.equals("")) {
				// An empty shelf number is shown as a single space, and chkTnadat then queries
				// with that text.
				txt_tnaban.setText(" ");
			} else {
				txt_tnaban.setText(sv_tban);
			}
			// chkTnadat parses this text as an int, so the caller must pass a page number in
			// digits.
			txt_page.setText(sv_page);
			chkTnadat();
			grp = "G01";
			setGroup(grp);
		}

	}

	//================================================[ アイテムクリア ]==================================================//
	private void clearItem() {

		txt_tnaban.setText("");
		txt_page.setText("");

		for (int i = 0; i < 24; i++) {
			txt_gyo1[i].setText("");
			txt_shocod[i].setText("");
			txt_shonam[i].setText("");
			txt_ktban[i].setText("");
			txt_tani[i].setText("");
			txt_gensu[i].setText("");
			txt_saisu[i].setText("");
			txt_tnasu[i].setText("");
			txt_gyo2[i].setText("");
		}


	}

	//================================================[ テーブルクリア ]==================================================//
	private void clearTable() {

		// Resets every slot to "empty": line number 0 and blank strings. Rows of an earlier page
		// therefore cannot survive a load that returns fewer rows.
		tbl_seqno = 0;
		for (int i = 0; i < 24; i++) {
			tbl_gyo1[i] = 0;
			tbl_shocod[i] = "";
			tbl_shonam[i] = "";
			tbl_ktban[i] = "";
			tbl_tani[i] = "";
			tbl_gensu[i] = 0;
			tbl_saisu[i] = "";
			tbl_tnasu[i] = "";
			tbl_gyo2[i] = 0;
		}

	}

	//================================================[ セットディスプレイ ]==============================================//
	private void setDisplay() {

		double wk_saisu = 0;

		// Holds the sequence number that chkTnadat last read, which is the row with the highest
		// line number.
		txt_seqno.setText(Integer.toString(tbl_seqno));


		for (int i = 0; i < 24; i++) {
			int ix = i;
			// Slots with line number 0 are blanked, so no line of an earlier page stays shown.
			if (tbl_gyo1[i] != 0) {
				txt_gyo1[i].setText(edtRtn.intToString(tbl_gyo1[ix], 3));
				txt_shocod[i].setText(tbl_shocod[ix]);
				txt_shonam[i].setText(tbl_shonam[ix]);
				txt_ktban[i].setText(tbl_ktban[ix]);
				txt_tani[i].setText(tbl_tani[ix]);
				txt_gensu[i].setText(edtRtn.doubleToString(tbl_gensu[ix], 8, GyomCommon.pnt_su));
				// The stored difference string is turned back into a number so a zero difference
				// shows as blank. For example, a count of 10 against stock of 10 shows nothing,
				// while 8 against 10 shows the formatted -2.
				wk_saisu = Double.parseDouble(edtRtn.toNoFormat(tbl_saisu[ix]));
				if (wk_saisu == 0) {
					txt_saisu[i].setText("");
				} else {
					txt_saisu[i].setText(edtRtn.doubleToString(wk_saisu, 8, GyomCommon.pnt_su));
				}
				txt_tnasu[i].setText(tbl_tnasu[ix]);
				txt_gyo2[i].setText(edtRtn.intToString(tbl_gyo2[ix], 3));
			} else {
				txt_gyo1[i].setText("");
				txt_shocod[i].setText("");
				txt_shonam[i].setText("");
				txt_ktban[i].setText("");
				txt_tani[i].setText("");
				txt_gensu[i].setText("");
				txt_saisu[i].setText("");
				txt_tnasu[i].setText("");
				txt_gyo2[i].setText("");
			}
		}



	}

	//##############################################[ 全ロック ]################################################//	
	private void lockAll() {
		// Disables every button and the combo, and makes the header and count fields unreachable
		// by focus. setGroup starts from this state and reopens only the controls of the new
		// group.
		btn_end.setEnabled(false);
		btn_can.setEnabled(false);
		btn_upt.setEnabled(false);
		btn_prir.setEnabled(false);
		btn_next.setEnabled(false);
		cmb_soko.setEnabled(false);
		cmb_soko.setFocusable(false);
		txt_tnaban.setFocusable(false);
		txt_page.setFocusable(false);
		for (int i = 0; i < 24; i++) {
			txt_tnasu[i].setFocusable(false);
		}
	}


	//================================================[ グループ処理 ]=============================================//
	private void setGroup(String grp) {

		// Each group enables only what it needs: G01 the header and navigation, G02 the count
		// fields and cancel, G99 update and cancel.
		lockAll();
		if (grp.equals("G01")) {
			btn_end.setEnabled(true);
			btn_can.setEnabled(true);
			btn_prir.setEnabled(true);
			btn_next.setEnabled(true);
			cmb_soko.setEnabled(true);
			cmb_soko.setFocusable(true);
			txt_tnaban.setFocusable(true);
			txt_page.setFocusable(true);
			txt_tnaban.requestFocusInWindow();
		}
		if (grp.equals("G02")) {
			btn_can.setEnabled(true);
			for (int i = 0; i < 24; i++) {
				// Only rows that show a line number become focusable, so empty slots of a short
				// page are skipped.
				if (txt_gyo1[i].getText().length() != 0) {
					txt_tnasu[i].setFocusable(true);
				}
			}
			txt_tnasu[0].requestFocusInWindow();
		}
		if (grp.equals("G99")) {
			btn_can.setEnabled(true);
			btn_upt.setEnabled(true);
			btn_can.setFocusable(true);
			btn_upt.setFocusable(true);
			btn_upt.requestFocusInWindow();
		}
		// Runs last, so any message a caller wants shown has to be set after this method returns.
		lbl_msg.setText("");
	}

	//================================================[ キャンセル処理 ]=============================================//
	private void cancelRtn(String lnk_grp) {

		// G01 clears the header, G02 clears the table and returns to the header, and G99 returns
		// to G02 keeping the typed counts. Any other value does nothing.
		if (lnk_grp.equals("G01")) {
			txt_tnaban.setText("");
			txt_page.setText("");			
			grp = "G01";
			setGroup(grp);
			return;
		}
		if (lnk_grp.equals("G02")) {
			for (int i = 0; i < 24; i++) {
				txt_gyo1[i].setText("");
				txt_shocod[i].setText("");
				txt_shonam[i].setText("");
				txt_ktban[i].setText("");
				txt_tani[i].setText("");
				txt_gensu[i].setText("");
				txt_saisu[i].setText("");
				txt_tnasu[i].setText("");
				txt_gyo2[i].setText("");
			}			
			
			grp = "G01";
			setGroup(grp);
			return;
		}
		if (lnk_grp.equals("G99")) {
			grp = "G02";
			setGroup(grp);
			return;
		}
	}

	//################################################[ rtnCodeチェック ]######################################################//
	private int setRtnCode(ItemCheck lnkobj) {

		// Turns an ItemCheck result into 0 or 1 and shows its message, or clears the message line
		// on success.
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

	//################################################[ チェック棚番 ]######################################################//
	private int chkTnaban() {
		
		if (txt_tnaban.getText().length() != 0) {
			// The check result is shown through setRtnCode; a non-zero code keeps its error
			// message on screen.
			if (setRtnCode(itemCheck.checkStrHlf5(txt_tnaban.getText(), "棚番")) != 0) {
				return 1;
			}
			// The field is replaced by a fresh success result, which also serves as the object for
			// later check calls.
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}
		// An empty field fails with its own required-input message.
		itemCheck = new ItemCheck(1, "棚番は必須入力です。");
		setRtnCode(itemCheck);
		return 1;

	}


	//################################################[ チェックページ ]######################################################//
	private int chkPage() {

		if (txt_page.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkIntPls3(txt_page.getText(), "ページ番号")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}
		
		itemCheck = new ItemCheck(1, "ページ番号は必須入力です。");
		setRtnCode(itemCheck);
		return 1;

	}


	//################################################[ チェック棚卸データ ]######################################################//
	private int chkTnadat() {

		// Clearing first means any slot that the query does not fill stays at line number 0 and is
		// treated as empty.
		clearTable();

		// カウンター
		int cnt = 0;
		int ix = 0;

		// 商品棚卸データフィールドバッファ
		int wk_seqno = 0;
		String wk_shocod = null;
		double wk_gensu = 0;
		double wk_tnasu = 0;
		double wk_saisu = 0;
		int wk_upflg = 0;

		// Turns the selected warehouse name back into its code through hasCmbSokoName.
		int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
		String wk_tnaban = txt_tnaban.getText();
		// Throws NumberFormatException if the page text is not an integer, so callers validate it
		// first with chkPage.
		int wk_page = Integer.parseInt(txt_page.getText());

		try {

			//オブジェクトのインスタンス生成
			dbShonam = new DbShonam();
			dbTnadat = new DbTnadat();
			dtShonam = null;
			dtTnadat = null;

			// 棚卸データ読込
			sqlQuery = "";
			sqlQuery += " SELECT * FROM wk_tnadat ";
			sqlQuery += " WHERE ";
			sqlQuery += "     to_soko = " + wk_soko;
			// Single quotes in the shelf number are doubled to stay inside the SQL string literal;
			// A'1 becomes A''1.
			sqlQuery += " AND to_tnaban = '" + wk_tnaban.replace("'", "''") + "'";
			sqlQuery += " AND to_pageno = " + wk_page + " ";
			sqlQuery += " ORDER BY to_gyono";
			dtTnadat = dbTnadat.readSequential(sqlQuery, prgname);
			// The loop relies on readSequential and readNext returning null when there are no more
			// rows.
			while (dtTnadat != null) {
				cnt++;
				// to_gyono 1 to 24 maps to slots 0 to 23; a value outside that range would fall
				// outside the arrays.
				ix = dtTnadat.getInt("to_gyono") - 1;
				wk_seqno = dtTnadat.getInt("to_seqno");
				try {
					wk_shocod = dtTnadat.getString("to_shcode");
				} catch(NullPointerException e) {
					wk_shocod = "";
				}
				wk_gensu = dtTnadat.getDouble("to_gensu");
				wk_tnasu = dtTnadat.getDouble("to_tnasu");
				// Difference is count minus stock; with a count of 8 and stock of 10 it is -2.
				wk_saisu = wk_tnasu - wk_gensu;
				wk_upflg = dtTnadat.getInt("to_upflg");
				// Overwritten on each row, so it ends with the seqno of the last row read, the one
				// with the highest line number.
				tbl_seqno = wk_seqno;
				tbl_gyo1[ix] = (ix + 1);
				tbl_shocod[ix] = wk_shocod;
				tbl_gensu[ix] = wk_gensu;
				// A flag of 0 marks a row not yet counted; its count and difference stay blank.
				if (wk_upflg == 0) {
					tbl_tnasu[ix] = "";
					tbl_saisu[ix] = "";
				} else {
					tbl_tnasu[ix] = edtRtn.doubleToString(wk_tnasu, 8, GyomCommon.pnt_su);
					tbl_saisu[ix] = edtRtn.doubleToString(wk_saisu, 8, GyomCommon.pnt_su);
				}
				tbl_gyo2[ix] = (ix + 1);
				tbl_upflg[ix] = wk_upflg;

				// 商品マスタ読込
				dtShonam = dbShonam.readRandom_code(wk_shocod, prgname);
				if (dtShonam != null) {
					tbl_shonam[ix] = dtShonam.getString("sh_name");
					tbl_ktban[ix] = dtShonam.getString("sh_ktban");
					tbl_tani[ix] = dtShonam.getString("sh_tani");
				}

				dtTnadat = dbTnadat.readNext();
			}

			// No rows for this warehouse, shelf and page gives a message and 1, and the finally
			// block still closes both readers.
			if (cnt == 0) {
				lbl_msg.setText("対象データは存在しません");
				return 1;
			} else {
				setDisplay();
				txt_tnasu[0].requestFocusInWindow();
			}

		} catch (SQLException e) {
			String msg = "データベース異常";
			// The failing query text is written to the log along with the exception details.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		} finally {
			// Both connections are closed on every path, including the early return above.
			dbShonam.closeDB(prgname); // クローズ
			dbTnadat.closeDB(prgname); // クローズ
		}

		return 0;
	}

	//################################################[ チェックグループ１ ]######################################################//
	private int checkG01() {
		
		// Setting itemName here stops the focusLost handlers of the header fields from repeating
		// the checks below.
		itemName = "enter";

		// Checks run in order, shelf, then page, then the data load, and each failure puts focus
		// on the field to correct.
		if (chkTnaban() != 0) {
			txt_tnaban.requestFocusInWindow();
			return 1;
		}

		if (chkPage() != 0) {
			txt_page.requestFocusInWindow();
			return 1;
		}

		if (chkTnadat() != 0) {
			txt_page.requestFocusInWindow();
			return 1;
		}

		return 0;
	}

	//################################################[ チェック棚卸数 ]######################################################//
	private int chkTnasu(int ix) {

		// An empty count is filled with the current stock text, so an uncounted line counts as
		// matching stock. Stock of 10 with no input gives a count of 10 and a blank difference.
		if (txt_tnasu[ix].getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDbl8Suryo(txt_tnasu[ix].getText(), "棚卸数")) != 0) {
				return 1;
			}
		} else {
			txt_tnasu[ix].setText(txt_gensu[ix].getText());
		}

		// Both fields hold formatted text, so each goes through toNoFormat before parseDouble.
		double wk_tnasu = Double.parseDouble(edtRtn.toNoFormat(txt_tnasu[ix].getText()));
		double wk_gensu = Double.parseDouble(edtRtn.toNoFormat(txt_gensu[ix].getText()));
		double wk_saisu = wk_tnasu - wk_gensu;

		if (txt_gyo1[ix].getText().length() != 0) {
			int wk_index = 0;
			wk_index = Integer.parseInt(edtRtn.toNoFormat(txt_gyo1[ix].getText())) - 1;
			tbl_tnasu[wk_index] = edtRtn.doubleToString(wk_tnasu, 8, GyomCommon.pnt_su);
			tbl_saisu[wk_index] = edtRtn.doubleToString(wk_saisu, 8, GyomCommon.pnt_su);
		}
		if (wk_saisu == 0) {
			txt_saisu[ix].setText("");
		} else {
			txt_saisu[ix].setText(edtRtn.doubleToString(wk_saisu, 8, GyomCommon.pnt_su));
		}
		// The count is rewritten in display format, so the field shows the same form whether typed
		// or copied from stock.
		txt_tnasu[ix].setText(edtRtn.doubleToString(wk_tnasu, 8, GyomCommon.pnt_su));
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		
		return 0;
	}

	//################################################[ チェックグループ２ ]######################################################//
	private int checkG02() {
		

		// Validates every loaded row and stops at the first one that fails, leaving its message on
		// screen.
		for (int i = 0; i < 24; i++) {
			if (tbl_gyo1[i] != 0) {
				if (chkTnasu(i) != 0) {
					return 1;
				}
			}
		}
		return 0;
	}


	//#########################################[ コンボボックス用倉庫マスタ呼出 ]##################################################//	
	private void setCboSokoname() {
		
		// コンボボックス用倉庫マスタ
		cmb_soko.removeAllItems();

		GetCboSokoname getCboSokoname = new GetCboSokoname();
		// setCboSokoname returns the object that holds the name list and both maps read below.
		getCboSokoname = getCboSokoname.setCboSokoname();

		vecCmbSokoName = getCboSokoname.getVecSokoname();
		hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();			// ハッシュマップ
		hasCmbSokoName = getCboSokoname.getHasCmbSokoName();			// ハッシュマップ

		for (int i = 0; i < vecCmbSokoName.size(); i++) {
			cmb_soko.addItem(vecCmbSokoName.get(i));
		}
		return;
	}

	//################################################[ ＜ボタンロジック ]######################################################//
	private int setPrir() {

		// Finds the page before the current one in the same warehouse: the highest to_seqno below
		// the current one. For a current seqno of 40 with rows at 35 and 20, the row at 35 wins.
		// Only the header fields are set here; the caller loads that page.
		int rtn = 0;
		int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
		int wk_seqno = Integer.parseInt(txt_seqno.getText());
		
		try {
			
			// オブジェクトのインスタンス生成
			dbTnadat = new DbTnadat();
			dtTnadat = null;

			// 棚卸データ読込
			sqlQuery = "";
			sqlQuery += " SELECT * FROM wk_tnadat ";
			sqlQuery += " WHERE ";
			sqlQuery += "     to_soko = " + wk_soko;
			sqlQuery += " AND to_seqno < " + wk_seqno;
			sqlQuery += " ORDER BY to_seqno DESC";
			dtTnadat = dbTnadat.readSequential(sqlQuery, prgname);
			// No row below the current seqno means there is no earlier page; rtn 1 stops the
			// caller from reloading.
			if (dtTnadat == null) {
				lbl_msg.setText("前ページはありません");
				rtn = 1;
			} else {
				String sv_tnaban = null;
				try {
					sv_tnaban = dtTnadat.getString("to_tnaban");
				} catch(NullPointerException e) {
					sv_tnaban = "";
				}
				txt_tnaban.setText(sv_tnaban);
				// Only the first row read is used; its shelf and page become the new header
				// values.
				txt_page.setText(Integer.toString(dtTnadat.getInt("to_pageno")));
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		} finally {
			dbTnadat.closeDB(prgname); // クローズ
		}

		return rtn;

	}

	//################################################[ ＞ボタンロジック ]######################################################//
	private int setNext() {

		// Finds the next page in the warehouse: the lowest to_seqno above the current one.
		int rtn = 0;
		int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
		int wk_seqno = Integer.parseInt(txt_seqno.getText());

		try {

			// オブジェクトのインスタンス生成
			dbTnadat = new DbTnadat();
			dtTnadat = null;

			// 棚卸データ読込
			sqlQuery = "";
			sqlQuery += " SELECT * FROM wk_tnadat ";
			sqlQuery += " WHERE ";
			sqlQuery += "     to_soko = " + wk_soko;
			sqlQuery += " AND to_seqno > " + wk_seqno;
			sqlQuery += " ORDER BY to_seqno";
			dtTnadat = dbTnadat.readSequential(sqlQuery, prgname);
			if (dtTnadat == null) {
				lbl_msg.setText("次ページはありません");
				rtn = 1;
			} else {
				String sv_tnaban = null;
				try {
					sv_tnaban = dtTnadat.getString("to_tnaban");
				} catch(NullPointerException e) {
					sv_tnaban = "";
				}
				txt_tnaban.setText(sv_tnaban);
				txt_page.setText(Integer.toString(dtTnadat.getInt("to_pageno")));
			}

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		} finally {
			dbTnadat.closeDB(prgname); // クローズ
		}

		return rtn;

	}


	//################################################[ 更新処理 ]######################################################//
	private int updateData() {

		// Writes every loaded row's count back to wk_tnadat and returns 0 on success or 1 after a
		// rollback.
		int rtn = 0;
		int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
		String wk_tnaban = txt_tnaban.getText();
		int wk_page = Integer.parseInt(txt_page.getText());
		int wk_gyono = 0;
		double wk_tnasu = 0;

		try {

			// オブジェクトのインスタンス生成
			daoUpdate = new DaoUpdate();

			// Auto-commit is off so the updates for all rows are committed or rolled back
			// together.
			CnPostgres.dataAutoCommit(false);

			for (int i = 0; i < 24; i++) {

				if (tbl_gyo1[i] != 0) {

					wk_gyono = tbl_gyo1[i];
					// A blank count string writes the current stock instead; stock of 10 with no
					// count stores 10.
					if (tbl_tnasu[i].length() == 0) {
						wk_tnasu = tbl_gensu[i];
					} else {
						wk_tnasu = Double.parseDouble(edtRtn.toNoFormat(tbl_tnasu[i]));
					}

					// 棚卸データ更新
					sqlQuery = "";
					sqlQuery += " UPDATE wk_tnadat SET ";
					// The double is concatenated with Java's default conversion, so 10 goes into
					// the SQL as 10.0.
					sqlQuery += " to_tnasu = " + wk_tnasu + ",";
					// Setting the flag to 1 makes the next load show this row's count and
					// difference instead of blanks.
					sqlQuery += " to_upflg = 1 ";
					sqlQuery += " WHERE ";
					sqlQuery += "     to_soko = " + wk_soko;
					sqlQuery += " AND to_tnaban = '" + wk_tnaban.replace("'", "''") + "'";
					sqlQuery += " AND to_pageno = " + wk_page;
					sqlQuery += " AND to_gyono = " + wk_gyono;
					// Each row is matched by warehouse, shelf, page and line number, the same key
					// chkTnadat used to read it.
					daoUpdate.dataUpdate(sqlQuery, prgname);

				}

			}

			CnPostgres.dataCommit(prgname);

			// Auto-commit is turned back on after the commit.
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {
			// Undoes every row update made in this call, so none of this page's counts are saved.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			// A return of 1 makes the update button handler stay in G99 and show the database
			// error.
			rtn = 1;
		} finally {
			// Runs on success and failure alike, after the commit or rollback.
			daoUpdate.closeDB(prgname); // クローズ
		}

		return rtn;

	}

}
