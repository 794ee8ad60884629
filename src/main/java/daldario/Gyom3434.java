/*
 * A modal Swing dialog that looks up one product code and shows its stock per warehouse. The
 * constructor sizes the window, resets the text fields and calls setItem, which either waits for a
 * code to be typed or, when the caller is "Gyom3431", fills in the caller's code, locks input and
 * displays at once. Pressing Enter on the code runs checkItem, then chkShcode, then checkShonam,
 * which fills name, model and unit from the product master. startDisplay then reads shozan_m rows
 * in warehouse order, adds a table row through setDisplay and keeps running totals. Focus then
 * moves to the hidden txt_ent, where Enter clears everything and returns to code entry; clicking a
 * table row opens Gyom3431 for that warehouse unless this dialog was opened from there.
 */
package daldario;

import database.DbShonam;
import database.DbShozan;
import database.DbSoknam;

import inquiry.Gyom0230INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.ListSelectionModel;

import subroutine.EdtItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/*********************************************************************
 * ＰＧＭＩＤ ：　Gyom3434.java
 * プログラム名： 商品在庫照会
 *********************************************************************
 */
public class Gyom3434 extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Passed to every database read, close and log call as the calling program's identifier.
	 */
	private String prgname = "Gyom3434";
	/**
	 * Holds this dialog so the anonymous listeners can pass it as the owner of child dialogs.
	 */
	private JDialog dialog = null;
	private Container c = null;
	/**
	 * Records what last took focus. focusLost on the code field validates only while this is
	 * "txt_code". checkItem sets "enter", so the focus loss that follows a successful Enter does
	 * not repeat the check.
	 */
	private String itemName = null;
	private String sqlQuery = null;
	/**
	 * Caller program id. "Gyom3431" switches the dialog to read-only display of sv_code.
	 */
	private String sv_prg = null;
	private String sv_code = null;
	/**
	 * Current input group: "G01" is code entry, "G99" is waiting on txt_ent after a display.
	 */
	private String grp = null;
	// 戻るボタン
	private JButton rtn_btn = null;
	// 商品照会ボタン
	private JButton src_btn = null;
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	private DefaultTableModel model;
	/**
	 * Header order must match the array built in setDisplay and the column cases in MyRenderer.
	 */
	private String[] cname = { "ｺｰﾄﾞ", "倉庫名",  "現在庫",  "受注数",  "発注数",  "引当可能数" };
	/**
	 * One blank seed row for the model; setItem's call to clearTable removes it before any data is
	 * shown.
	 */
	private String[][] rowData = { { "", "", "", "", "", "" } };


	/**
	 * Static, so the field is shared by all instances. initClear nulls it so each new dialog's
	 * lazy getter builds a fresh field with listeners bound to that dialog.
	 */
	private static JTextField txt_code = null;
	private JTextField txt_ent = null;
	private JTextField txt_name = null;
	private JTextField txt_ktban = null;
	private JTextField txt_tani = null;
	private JTextField txt_zaiko = null;
	private JTextField txt_kanou = null;


	private JLabel lbl_shname = null;
	private JLabel lbl_ktban = null;
	private JLabel lbl_tani = null;
	private JLabel lbl_zaiko = null;
	private JLabel lbl_kanou = null;
	private JLabel lbl_msg = null;
	/**
	 * Count of rows added by setDisplay in the current display; startDisplay resets it.
	 */
	private int row;


	/**
	 * Running totals over all stock rows of the code, reset at the start of each display.
	 */
	private double wk_zaiko = 0.0;
	private double wk_kanou = 0.0;
	private DbSoknam dbSoknam;
	private DbShonam dbShonam;
	private DbShozan dbShozan;;

	private ResultSet dtShonam;
	private ResultSet dtShozan;

	private ResultSet dtSoknam;
	private EdtItem edtRtn = new EdtItem();
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * <p>
	 * Title: Gyom3434(商品在庫照会)
	 * </p>
	 * 
	 * @param owner
	 *            親ウィンドウ
	 * @param title
	 *            タイトル
	 * @param modal
	 *            モード指定
	 */
	public Gyom3434(JDialog owner, String title, boolean modal, String lnk_prg, String lnk_code) {
		// Steps run in this order: sizing, then initClear, then setItem, then setVisible.
		// setVisible comes last so all components exist when the dialog appears; for a modal
		// dialog it blocks until the dialog closes.
		super(owner, title, modal);
		dialog = this;
		sv_prg = lnk_prg;
		sv_code = lnk_code;
		// SetLook
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		size = new GetWindowSize();
		// Base size 680×375 is adjusted for the OS; element 0 is used as the width and element 1
		// as the height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 680, 375);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);
		c = getContentPane();
		c.setBackground(new Color(255, 255, 240));
		// With no layout manager, every component is placed by its setBounds coordinates.
		c.setLayout(null);
		initClear();
		itemName = "";
		setItem();

		setVisible(true);
	}

	/**
	 * <p>
	 * Title: 戻るボタン
	 * </p>
	 * 
	 * @return JButton
	 */
	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(560, 10, 100, 30);
			rtn_btn.setText("戻　る");
			// Not focusable, so keyboard focus only moves between the code field and txt_ent.
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	/**
	 * <p>
	 * Title: 商品照会ボタン
	 * </p>
	 * 
	 * @return JButton
	 */
	private JButton getSrc_btn() {
		if (src_btn == null) {
			src_btn = new JButton();
			src_btn.setBounds(20, 10, 149, 19);
			src_btn.setText("商品コード");
			src_btn.setFocusable(false);
			src_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Opens the product lookup dialog as modal, then copies its static shcode into
					// the code field and requests focus back there.
					new Gyom0230INQ(dialog, "商品照会(Gyom0230INQ)", true);
					txt_code.setText(Gyom0230INQ.shcode);
					txt_code.requestFocusInWindow();
				}
			});
		}
		return src_btn;
	}

	/**
	 * <p>
	 * Title: JScrollPane
	 * </p>
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane.setBounds(20, 165, 640, 160);
			jScrollPane.setViewportView(getJTable());
			jScrollPane.setFocusable(false);
			
		}
		return jScrollPane;
	}

	/**
	 * <p>
	 * Title: JTable
	 * </p>
	 * 
	 * @return JTable
	 */
	private JTable getJTable() {
		if (jTable == null) {
			// Cells are never editable; the table is for display and row clicks only.
			model = new DefaultTableModel(rowData, cname) {
				private static final long serialVersionUID = 1L;

				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			jTable = new JTable(model);
			JTableHeader jHeader = jTable.getTableHeader();
			jHeader.setResizingAllowed(false);// ユーザ操作による列幅の変更を禁止
			jHeader.setReorderingAllowed(false);// ユーザ操作による列順序の入れ替えを禁止
			jTable.setRowHeight(20);// JTableの行の高さ
			// Auto-resize is off so the preferred widths below hold: 50+250+4×80 = 620 pixels,
			// inside the 640-wide scroll pane.
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);// 単一行のみ選択
			jTable.getColumnModel().getColumn(0).setPreferredWidth(50);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(250);
			jTable.getColumnModel().getColumn(2).setPreferredWidth(80);
			jTable.getColumnModel().getColumn(3).setPreferredWidth(80);
			jTable.getColumnModel().getColumn(4).setPreferredWidth(80);
			jTable.getColumnModel().getColumn(5).setPreferredWidth(80);
			jTable.setFocusable(false);
			jTable.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					
					// 在庫照会から呼ばれた場合は何もしない
					if(!sv_prg.equals("Gyom3431")) {
						int i = jTable.getSelectedRow();
						if(i != -1) {
							// Column 0 holds the warehouse code written by Integer.toString in
							// setDisplay, so parseInt recovers it. The seed row is removed before
							// display, so no blank row can reach this.
							int wk_soko = Integer.parseInt(String.valueOf(jTable.getValueAt(i, 0)));
							String wk_code = txt_code.getText();
						
							// Passes "Gyom3434" as the caller. The check above stops a dialog
							// opened from Gyom3431 from opening it again, so the two cannot nest
							// each other endlessly.
							new Gyom3431(dialog, "在庫照会(Gyom3431)", true, "Gyom3434" , wk_soko , wk_code);
						}
					}
				}
			});
		}
		return jTable;
	}


	/**
	 * <p>
	 * Title: 商品コード
	 * </p>
	 * 
	 * @return JTextField
	 */
	private JTextField getTxt_code() {
		if (txt_code == null) {
			txt_code = new JTextField();
			txt_code.setBounds(20, 30, 149, 24);
			// Input methods are turned off so the code is typed as direct keystrokes.
			txt_code.enableInputMethods(false);
			txt_code.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {


						// Only a passing check displays and moves to G99. On failure, checkItem
						// has already shown the message and refocused the code field.
						if (checkItem() == 0) {
							// 表示処理
							startDisplay();
							// グループ移動
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_code.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "txt_code";
					// The search button is enabled only while the code field has focus; focusLost
					// disables it again.
					src_btn.setEnabled(true);
					txt_code.setBackground(new Color(255, 255, 0));
					txt_code.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					txt_code.setBackground(new Color(255, 255, 255));

					src_btn.setEnabled(false);

					// Validates when focus leaves the field, except after Enter, where checkItem
					// already validated.
					if (itemName.equals("txt_code")) {
						chkShcode();
					}
				}
			});
		}
		return txt_code;
	}

	/**
	 * <p>
	 * Title: 商品名
	 * </p>
	 * 
	 * @return JTextField
	 */
	private JTextField getTxt_name() {
		if (txt_name == null) {
			txt_name = new JTextField();
			txt_name.setBounds(20, 85, 249, 24);
			// Gray, non-focusable fields are filled only by checkShonam.
			txt_name.setBackground(new Color(240, 240, 240));
			txt_name.setFocusable(false);
		}
		return txt_name;
	}

	/**
	 * <p>
	 * Title: 型番・規格
	 * </p>
	 * 
	 * @return JTextField
	 */
	private JTextField getTxt_ktban() {
		if (txt_ktban == null) {
			txt_ktban = new JTextField();
			txt_ktban.setBounds(270, 85, 219, 24);
			txt_ktban.setBackground(new Color(240, 240, 240));
			txt_ktban.setFocusable(false);
		}
		return txt_ktban;
	}
	/**
	 * <p>
	 * Title: 単位
	 * </p>
	 * 
	 * @return JTextField
	 */
	private JTextField getTxt_tani() {
		if (txt_tani == null) {
			txt_tani = new JTextField();
			txt_tani.setBounds(490, 85, 39, 24);
			txt_tani.setBackground(new Color(240, 240, 240));
			txt_tani.setHorizontalAlignment(JTextField.CENTER);
			txt_tani.setFocusable(false);
		}
		return txt_tani;
	}

	/**
	 * <p>
	 * Title: 入力
	 * </p>
	 * 
	 * @return JTextField
	 */
	private JTextField getTxt_ent() {
		if (txt_ent == null) {
			txt_ent = new JTextField();
			// Zero width makes this an invisible focus target that holds the "waiting" state after
			// a display.
			txt_ent.setBounds(520, 10, 0, 24);
			txt_ent.setHorizontalAlignment(JTextField.RIGHT);
			txt_ent.setBackground(new Color(220, 220, 255));

			txt_ent.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// 表示エリアの初期化
						clearTable();
						grp = "G01";
						setGroup(grp);
					}
				}
			});

		}
		return txt_ent;
	}

	/**
	 * <p>
	 * Title: 在庫数
	 * </p>
	 * 
	 * @return JTextField
	 */
	private JTextField getTxt_zaiko() {
		if (txt_zaiko == null) {
			txt_zaiko = new JTextField();
			txt_zaiko.setBounds(500, 140, 79, 24);
			txt_zaiko.setBackground(new Color(240, 240, 240));
			txt_zaiko.setHorizontalAlignment(JTextField.RIGHT);
			txt_zaiko.setFocusable(false);
		}
		return txt_zaiko;
	}

	/**
	 * <p>
	 * Title: 引当可能数
	 * </p>
	 * 
	 * @return JTextField
	 */
	private JTextField getTxt_kanou() {
		if (txt_kanou == null) {
			txt_kanou = new JTextField();
			txt_kanou.setBounds(580, 140, 79, 24);
			txt_kanou.setBackground(new Color(240, 240, 240));
			txt_kanou.setHorizontalAlignment(JTextField.RIGHT);
			txt_kanou.setFocusable(false);
		}
		return txt_kanou;
	}

	/**
	 * <p>
	 * Title: コンポーネント初期化
	 * </p>
	 * 
	 * @param なし
	 * @return なし
	 */
	private void initClear() {
		// Nulling these makes the getters in setItem build new components rather than reusing
		// earlier ones.
		txt_code = null;
		txt_name = null;
		txt_ktban = null;
		txt_ent = null;

		txt_zaiko = null;
		txt_kanou = null;


	}

	/**
	 * <p>
	 * Title: コンポーネント配置
	 * </p>
	 * 
	 * @param なし
	 * @return なし
	 */
	private void setItem() {
		lbl_shname = new JLabel();
		lbl_shname.setBounds(20, 65, 249, 19);
		lbl_shname.setHorizontalAlignment(JLabel.CENTER);
		lbl_shname.setBackground(new Color(230, 230, 230));
		lbl_shname.setOpaque(true);
		lbl_shname.setBorder(new LineBorder(Color.BLACK));
		lbl_shname.setText("商　　品　　名");

		lbl_ktban = new JLabel();
		lbl_ktban.setBounds(270, 65, 219, 19);
		lbl_ktban.setHorizontalAlignment(JLabel.CENTER);
		lbl_ktban.setBackground(new Color(230, 230, 230));
		lbl_ktban.setOpaque(true);
		lbl_ktban.setBorder(new LineBorder(Color.BLACK));
		lbl_ktban.setText("型　番・規　格");// 型番・規格

		
		lbl_tani = new JLabel();
		lbl_tani.setBounds(490, 65, 39, 19);
		lbl_tani.setHorizontalAlignment(JLabel.CENTER);
		lbl_tani.setBackground(new Color(230, 230, 230));
		lbl_tani.setOpaque(true);
		lbl_tani.setBorder(new LineBorder(Color.BLACK));
		lbl_tani.setText("単位");


		lbl_zaiko = new JLabel();
		lbl_zaiko.setBounds(500, 120, 79, 19);
		lbl_zaiko.setHorizontalAlignment(JLabel.CENTER);
		lbl_zaiko.setBackground(new Color(230, 230, 230));
		lbl_zaiko.setOpaque(true);
		lbl_zaiko.setBorder(new LineBorder(Color.BLACK));
		lbl_zaiko.setText("在庫数");

		lbl_kanou = new JLabel();
		lbl_kanou.setBounds(580, 120, 79, 19);
		lbl_kanou.setHorizontalAlignment(JLabel.CENTER);
		lbl_kanou.setBackground(new Color(230, 230, 230));
		lbl_kanou.setOpaque(true);
		lbl_kanou.setBorder(new LineBorder(Color.BLACK));
		lbl_kanou.setText("引当可能数");

		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 325, 399, 19);
		lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");
		// getJScrollPane creates jTable and model, and the text-field getters create the fields.
		// clearTable and lockAll below dereference all of them, so they must be added first.
		c.add(getJScrollPane(), null);
		c.add(lbl_shname);
		c.add(lbl_ktban);
		c.add(lbl_tani);

		c.add(lbl_zaiko);
		c.add(lbl_kanou);

		c.add(lbl_msg);

		c.add(getRtn_btn(), null);
		c.add(getSrc_btn(), null);
		c.add(getTxt_code(), null);
		c.add(getTxt_name(), null);
		c.add(getTxt_ktban(), null);
		c.add(getTxt_tani(), null);
		c.add(getTxt_ent(), null);

		c.add(getTxt_zaiko(), null);
		c.add(getTxt_kanou(), null);

		// テーブルクリア
		clearTable();
		// グループ

		if (!sv_prg.equals("Gyom3431")) {
			grp = "G01";
			setGroup(grp);

		} else {
			// 在庫照会から呼ばれた場合
			grp = "G01";
			// lockAll disables the return button too, so it is re-enabled explicitly. The table is
			// disabled so row clicks do nothing in this mode.
			lockAll();
			rtn_btn.setEnabled(true);
			jTable.setEnabled(false);

			txt_code.setText(sv_code);
			// Fills name, model and unit from the product master, or shows its error message,
			// before the stock rows are read.
			chkShcode();
			// 表示処理
			startDisplay();
		}

	}

	/**
	 * <p>
	 * Title: 全項目を入力不可にする
	 * </p>
	 * 
	 * @param なし
	 * @return なし
	 */
	private void lockAll() {
		// 戻るボタン
		rtn_btn.setEnabled(false);
		// 商品参照
		src_btn.setEnabled(false);
		// 商品コード
		txt_code.setFocusable(false);

		// 入力
		txt_ent.setFocusable(false);
	}

	/**
	 * <p>
	 * Title: グループ設定
	 * </p>
	 * 
	 * @param String
	 *            グループにより可能とする項目を設定
	 * @return なし
	 */
	private void setGroup(String grp) {

		// Every group starts from everything locked. G01 then enables return and the code field;
		// G99 enables only txt_ent, leaving return disabled.
		lockAll();
		if (grp.equals("G01")) {
			// 戻るボタン
			rtn_btn.setEnabled(true);
			// 商品コード
			txt_code.setFocusable(true);
			txt_code.requestFocusInWindow();
		}
		// 入力待ち
		if (grp.equals("G99")) {
			txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();
		}
	}

	/**
	 * <p>
	 * Title: エラー表示
	 * </p>
	 * 
	 * @param lnkobj
	 *            リターンコードとエラーメッセージのクラス
	 * @return エラーコード 0:ＯＫ 1:エラー
	 * 
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		// Any nonzero code from the ItemCheck shows its message and maps to 1. For example, a
		// return code of 3 returns 1, while 0 clears the message and returns 0.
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
	 * <p>
	 * Title: 商品コード入力チェックサブルーチン
	 * </p>
	 * 
	 * @param なし
	 * @return エラーレスポンス(0:エラー無し 1:エラー有り)
	 */
	private int chkShcode() {
		// 商品コードの入力チェック
		if (txt_code.getText().length() != 0) {
			// > 半角英数のみか
			if (setRtnCode(itemCheck.checkStrHlf20(txt_code.getText(), "商品コード")) != 0) {

				// setRtnCode has already shown the format error from checkStrHlf20.
				return 1;
			}

			// 商品コードマスタの存在チェック
			if (!checkShonam(txt_code.getText())) {

				// checkShonam sets its own message for a missing product or a database error.
				return 1;
			}
			// Clears any earlier error message once both checks pass.
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1, "商品コードは必須入力です。");

			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	/**
	 * <p>
	 * Title: 商品マスタ存在チェックサブルーチン
	 * </p>
	 * 
	 * @param String
	 *            商品コード
	 * @return boolen有り:true 無し:false
	 */
	private boolean checkShonam(String pstrShocd) {
		try {
			// A new connection object is made for each check and closed in finally.
			dbShonam = new DbShonam();

			dtShonam = null;
			// A null result is treated as "product not registered"; otherwise the row is read for
			// display.
			dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);
			if (dtShonam != null) {
				// 商品名表示
				txt_name.setText(dtShonam.getString("sh_name"));
				// 型番表示
				txt_ktban.setText(dtShonam.getString("sh_ktban"));
				// 単位表示
				txt_tani.setText(dtShonam.getString("sh_tani"));
				// 合格
				return true;
			} else {
				// 不合格
				// 商品が未登録の場合
				itemCheck = new ItemCheck(1, "商品コード未登録");
				setRtnCode(itemCheck);
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			itemCheck = new ItemCheck(1, msg);
			setRtnCode(itemCheck);

			return false;

		} finally {
			// Runs even after return true, but only after the three getString reads, so the data
			// is taken before closing.
			dbShonam.closeDB(prgname);
		}
		return false;
	}

	/**
	 * <p>
	 * Title: 各項目のチェック
	 * </p>
	 * 
	 * @param なし
	 * @return 0:ＯＫ 1:エラー
	 */
	private int checkItem() {

		// Marks that validation comes from Enter, so the following focusLost skips the repeat
		// check.
		itemName = "enter";
		// 商品コード入力チェック
		if (chkShcode() != 0) {
			txt_code.requestFocusInWindow();
			return 1;
		}

		// すべてＯＫの場合
				
		return 0;
	}

	/**
	 * <p>
	 * Title: 表示処理開始
	 * </p>
	 * 
	 * @param なし
	 * @return なし
	 */
	private void startDisplay() {
		lbl_msg.setText("");
		row = 0;
		wk_zaiko = 0.00;
		wk_kanou = 0.00;


		// 商品コードワーク
		String wk_code = txt_code.getText();
		try {
			dbShozan = new DbShozan();
			dbSoknam = new DbSoknam();
			dtShozan = null;
			dtSoknam = null;


			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + "  *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  shozan_m";
			sqlQuery = sqlQuery + " WHERE";
			// 文字列リテラル内の引用符をエスケープ
			sqlQuery = sqlQuery + "  sz_code = '" + wk_code.replace("'", "''") + "'";
			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + "  sz_soko";
			// A null result means no stock rows. The loop then advances with readNext until it
			// returns null.
			dtShozan = dbShozan.readSequential(sqlQuery, prgname);

			while (dtShozan != null) {
				// 詳細表示
				setDisplay(dtShozan);

				// 現在庫
				wk_zaiko += dtShozan.getDouble("sz_gensu");
				// 引当可能数
				wk_kanou += dtShozan.getDouble("sz_gensu") - dtShozan.getDouble("sz_jcusu");


				// 次データ存在確認
				dtShozan = dbShozan.readNext();
			}

			txt_zaiko.setText(edtRtn.doubleToString(wk_zaiko, 8, GyomCommon.pnt_su));
			txt_kanou.setText(edtRtn.doubleToString(wk_kanou, 8, GyomCommon.pnt_su));

			// The renderer is installed after the rows are added, replacing any previous instance
			// on each display.
			jTable.setDefaultRenderer(Object.class, new MyRenderer());


		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			lbl_msg.setText(msg);

		} finally {
			// dbSoknam is used inside setDisplay for each row, so both are closed only after the
			// loop ends.
			dbShozan.closeDB(prgname);
			dbSoknam.closeDB(prgname);

		}

	}

	/**
	 * <p>
	 * Title: 詳細表示処理(倉庫別在庫の行を追加)
	 * </p>
	 * 
	 * @param dtShozan
	 *            商品在庫の読込情報
	 * @return なし
	 * @throws SQLException
	 */

	private void setDisplay(ResultSet dtShozan) throws SQLException {

		int wk_soko = dtShozan.getInt("sz_soko");
		// Looks up the warehouse name through the dbSoknam opened in startDisplay. If it is not
		// found, no table row is added and row is not incremented.
		dtSoknam = dbSoknam.readRandom_code(wk_soko, prgname);
		if (dtSoknam == null) {
			return;
		}

		String wk_name = dtSoknam.getString("sk_name");			// 倉庫名
		double wk_gensu = dtShozan.getDouble("sz_gensu");		// 現在庫
		double wk_jcusu = dtShozan.getDouble("sz_jcusu");		// 受注数
		double wk_hcusu = dtShozan.getDouble("sz_hcusu");		// 発注数
		// Available quantity is current stock minus orders received; the purchase-order count is
		// not included. For example, 10 − 4 = 6.
		double wk_hiksu = dtShozan.getDouble("sz_gensu") - dtShozan.getDouble("sz_jcusu");		// 引当可能数




		String chk_code;
		String chk_name;
		String chk_gensu;
		String chk_jcusu;
		String chk_hcusu;
		String chk_hiksu;



		// ｺｰﾄﾞ
		chk_code = Integer.toString(wk_soko);
		// 倉庫名
		chk_name = wk_name;
		// 現在庫
		chk_gensu = edtRtn.doubleToString(wk_gensu, 9, GyomCommon.pnt_su);
		// 受注数
		chk_jcusu = edtRtn.doubleToString(wk_jcusu, 9, GyomCommon.pnt_su);
		// 発注数
		chk_hcusu = edtRtn.doubleToString(wk_hcusu, 9, GyomCommon.pnt_su);
		// 引当可能数
		chk_hiksu = edtRtn.doubleToString(wk_hiksu, 9, GyomCommon.pnt_su);

		// Element order matches cname; all values are preformatted strings.
		model.addRow(new Object[] { chk_code, chk_name, chk_gensu, chk_jcusu, chk_hcusu, chk_hiksu });
		row++;
	}

	/**
	 * <p>
	 * Title: テーブルクリア
	 * </p>
	 * 
	 * @param なし
	 * @return なし
	 */
	private void clearTable() {
		txt_code.setText("");
		txt_name.setText("");
		txt_ktban.setText("");
		txt_tani.setText("");
		txt_zaiko.setText("");
		txt_kanou.setText("");

		int i;
		// Removes rows from last to first so the indices of the rows still to remove do not shift.
		for (i = model.getRowCount() - 1; i >= 0; i--) {
			model.removeRow(i);

		}
	}

	/**
	 * <p>
	 * Title: DefaultTableCellRendererを継承＆配色など
	 * </p>
	 */
	private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// One renderer instance draws every cell and its alignment persists between calls, so
			// each column sets its own: the warehouse name is left-aligned and the rest are
			// right-aligned.
			switch (column) {
			case 0:
				this.setHorizontalAlignment(RIGHT);
				break;
			case 1:

				this.setHorizontalAlignment(LEFT);
				break;
			case 2:
				this.setHorizontalAlignment(RIGHT);
				break;
			case 3:
				this.setHorizontalAlignment(RIGHT);
				break;
			case 4:
				this.setHorizontalAlignment(RIGHT);
				break;
			case 5:
				this.setHorizontalAlignment(RIGHT);
				break;
		

			}
			// 行ごとに色を変える
			if (row % 2 == 0) {
				// super.setBackground stores the color for unselected cells, so even rows are
				// white and odd rows ivory, while selected rows still take the table's selection
				// color.
				super.setBackground(new Color(255, 255, 255));
			} else {
				super.setBackground(new Color(255, 255, 240));
			}
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}


}
