/*
 * Shows a dialog listing one customer's open order lines with price, cost and gross profit per
 * line. The constructor sizes the window, resets the lazily built components and lays them out.
 * Enter in the code field runs chkTkcode (numeric check, then master lookup that fills the name),
 * then startDisplay queries jhzan_v and calls setDisplay once per accepted row. setDisplay blanks
 * a date or order number that repeats the previous row, using the ol_ fields. setGroup switches
 * focus between group G01 (code entry) and G99 (a zero-width field whose Enter clears the list),
 * and clicking a row opens the order inquiry for that line's order.
 */
package valmevia;

import database.DaoSelect;
import database.DbToknam;

import inquiry.Gyom0110INQ;
import inquiry.Gyom0210INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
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
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.EdtItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * 顧客別原価照会Dialog
 */
public class Gyom1433 extends JDialog {

	//serialVersionUID
	private static final long serialVersionUID = 1L;

	/**
	 * Passed as the program identifier to every database call, close and log write below.
	 */
	private String prgname = "Gyom1433";
	private JDialog dialog = null;
	private Container c = null;

	//現在のﾌｫｰｶｽitem名
	private String itemName = null;
	//SQL文
	private String sqlQuery = null;
	//Group
	private String grp = null;
	//buttonItem
	private JButton rtn_btn = null;
	private JButton src_btn = null;
	//tableItem
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	private DefaultTableModel model;
	//表示項目名
	private String[] cname = {"出荷","納品","受注番号","商品コードﾞ","商品名","型番・規格","税区","数量","単位","単価","金額","原価","粗利"};
	//rowData
	private String[][] rowData = {
			{"","","","","","","","","","","","",""}
	};
	//textItem
	private JLabel msg = null;
	/**
	 * Static, so one field is shared by all instances; initClear nulls it so getTxt_code builds a
	 * new field with this dialog's listeners.
	 */
	private static JTextField txt_code = null;
	private JTextField txt_name = null;
	private JTextField txt_ent = null;

	//Display
	private int row;
	/**
	 * Values of the last row written by setDisplay; a row repeating them shows a blank in that
	 * column, so each date and order number appears only on the first row of its run.
	 */
	private int ol_syuymd = 0;
	private int ol_nohymd = 0;
	private String ol_jhno = "";

	//DBクラス
	private DbToknam dbToknam;
	private DaoSelect daoSelect;
	private ResultSet dtToknam; //取引先マスタ
	private ResultSet rsJhzan; //受注残誌（物販問屋）

	//edtクラス
	private EdtItem edtRtn = new EdtItem();
	//共通クラス
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	//ログファイル出力クラス
	private LogWrite logWrite = new LogWrite();
/**
 * コンストラクタ
 */
	public Gyom1433(JDialog owner, String title, boolean modal) {
		super(owner, title, modal);
		dialog = this;

		//look&feel
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		//表示サイズ
		size = new GetWindowSize();
		// calcSize scales the 1200 x 855 base size for the OS and returns width then height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 1200, 855);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);

		//表示処理
		c = getContentPane();
		c.setBackground(new Color(240, 255, 255));
		// With no layout manager, every component is placed by its own setBounds call.
		c.setLayout(null);
		// Must precede setItem: nulling the component fields makes the lazy getters create fresh
		// components.
		initClear();
		// Empty so the code field's focusLost handler does not validate before the field has first
		// gained focus.
		itemName = "";
		setItem();

		// For a modal dialog this call blocks until the dialog is disposed by the return button.
		this.setVisible(true);
	}
/**
 * 終了ボタン
 */
	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(1080, 10, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}
/**
 * 得意先照会ボタン
 */
	private JButton getSrc_btn() {
		if (src_btn == null) {
			src_btn = new JButton();
			src_btn.setBounds(20, 40, 299, 19);
			src_btn.setText("得　意　先");
			src_btn.setFocusable(false);
			src_btn.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Marks the button as current so that, when the inquiry dialog takes focus,
					// the code field's focusLost skips chkTkcode.
					itemName = "btnsrc";
					// Modal, so the next line runs only after the inquiry closes; the static
					// sv_tkcode is then copied into the code field.
					new Gyom0210INQ(dialog, "得意先照会(Gyom0210INQ)", true);
					txt_code.setText(Gyom0210INQ.sv_tkcode);
					//ﾌｫｰｶｽ設定
					txt_code.requestFocusInWindow();
				}
			});
		}
		return src_btn;
	}
/**
 * showTableScrollPane
 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
			);
			jScrollPane.setBounds(20, 105, 1160, 700);
			// Calling getJTable here creates the table model, which clearTable and startDisplay
			// use later.
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}
/**
 * showTableItem
 */
	private JTable getJTable() {
		if (jTable == null) {
			// Starts with one blank row from rowData; clearTable at the end of setItem removes it.
			model = new DefaultTableModel(rowData, cname) {
						private static final long serialVersionUID = 1L;
						@Override
						public boolean isCellEditable (int row, int column) {
							//セルを編集不可に
							return false;
						}
					};
			jTable = new JTable(model);
			JTableHeader jHeader = jTable.getTableHeader();
			jHeader.setResizingAllowed(false); //TableHeaderのリサイズ設定
			jHeader.setReorderingAllowed(false); //TableHeaderの列移動設定
			jTable.setRowHeight(20); //Table行の高さ設定
			// With auto-resize off the preferred widths below apply; they sum to 1290 pixels,
			// wider than the 1160-pixel scroll pane, so a horizontal scrollbar appears.
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); //TableHeader項目サイズの自動設定設定
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); //Table選択モード設定
			jTable.getColumnModel().getColumn(0).setPreferredWidth(50); //出荷
			jTable.getColumnModel().getColumn(1).setPreferredWidth(50); //納品
			jTable.getColumnModel().getColumn(2).setPreferredWidth(90); //受注番号
			jTable.getColumnModel().getColumn(3).setPreferredWidth(150); //商品コード
			jTable.getColumnModel().getColumn(4).setPreferredWidth(250); //商品名
			jTable.getColumnModel().getColumn(5).setPreferredWidth(220); //型番・規格
			jTable.getColumnModel().getColumn(6).setPreferredWidth(70); //税区
			jTable.getColumnModel().getColumn(7).setPreferredWidth(70); //数量
			jTable.getColumnModel().getColumn(8).setPreferredWidth(40); //単位
			jTable.getColumnModel().getColumn(9).setPreferredWidth(70); //単価
			jTable.getColumnModel().getColumn(10).setPreferredWidth(80); //金額
			jTable.getColumnModel().getColumn(11).setPreferredWidth(70); //原価
			jTable.getColumnModel().getColumn(12).setPreferredWidth(80); //粗利
			// Keeps keyboard focus on the text fields, so Enter keeps reaching the code field or
			// txt_ent.
			jTable.setFocusable(false); //フォーカス設定

			jTable.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// -1 means no row is selected, and the click is ignored.
					int i = jTable.getSelectedRow();
					String wk_jhno = "";
					String sv_jhno = "";
					if(i != -1) {
						//表示内容から受注NO取得
						for(int j = i;j >= 0;j--) {
							// Walks upward from the clicked row, because setDisplay writes the
							// order number only on the first row of each order and a blank " "
							// trims to empty. Clicking the third line of an order whose number
							// sits two rows up opens that number.
							wk_jhno = String.valueOf(jTable.getValueAt(j, 2)).trim();
							if(!wk_jhno.equals("")) {
								sv_jhno = wk_jhno;
								//受注・売上照会
								new Gyom0110INQ(dialog, "受注･売上照会(Gyom0110INQ)", true, 1, sv_jhno);
								return;
							}
						}
					} else {
						return;
					}
				}
			});
		}
		return jTable;
	}
/**
 * 得意先コード Edittext入力処理
 */
	private JTextField getTxt_code() {
		if (txt_code == null) {
			txt_code = new JTextField();
			txt_code.setBounds(20, 60, 49, 24);
			// Input methods are disabled so the customer code is typed as plain digits.
			txt_code.enableInputMethods(false);
			txt_code.setHorizontalAlignment(SwingConstants.RIGHT);

			// Enterキー押下時のイベント
			txt_code.addKeyListener(new java.awt.event.KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						// On failure chkTkcode has already shown its message and focus stays here;
						// on success the list is loaded and, only if no message was set, group G99
						// takes focus.
						if(chkTkcode() != 0) {
						} else {
							startDisplay();
							if(msg.getText().length() == 0) {
								grp = "G99";
								setGroup(grp);
							}
						}
					}
				}
			});

			txt_code.addFocusListener(new FocusAdapter() {
				//フォーカス獲得時
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "txt_code";
					// The yellow background marks the active field, and selectAll lets new typing
					// replace the old code.
					txt_code.setBackground(new Color(255, 255, 00));
					txt_code.selectAll();
				}
				//フォーカス解除時
				@Override
				public void focusLost(FocusEvent e) {
					txt_code.setBackground(new Color(255,255,255));
					// Validates on leaving only when this field was the last to gain focus, not
					// when the search button set itemName first.
					if(itemName.equals("txt_code")) {
						chkTkcode();
					}
				}
			});
		}
		return txt_code;
	}
/**
 * 得意先名 表示処理
 */
	private JTextField getTxt_name() {
		if (txt_name == null) {
			txt_name = new JTextField();
			txt_name.setBounds(70, 60, 249, 24);
		}
		return txt_name;
	}
/**
 * Enter押下時に入力状態へ戻すイベント
 */
	private JTextField getTxt_ent() {
		if(txt_ent == null) {
			txt_ent = new JTextField();
			// Zero width makes the field invisible; it exists only to take focus in group G99 and
			// receive Enter.
			txt_ent.setBounds(1030, 10, 0, 24);
			txt_ent.setBackground(new Color(255, 255, 220));
			txt_ent.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_ent.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Clears the code, name and list, then returns to group G01, which puts
						// focus back on the code field.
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
 * コントロール部品の初期化処理
 */
	private void initClear() {
		clearItem(); //Class 宣言部品
		txt_name = null;
		txt_ent = null;
	}

	/**
	 * Static because the field it resets is static.
	 */
	private static void clearItem() {
		txt_code = null;
	}
/**
 * 部品設定
 */
	private void setItem() {
		//メッセージ
		msg = new JLabel();
		msg.setBounds(20, 85, 249, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setForeground(Color.red);
		msg.setText("");

		// These adds must come before setGroup, which dereferences every button and field without
		// a null check.
		c.add(getJScrollPane(), null);
		c.add(msg);
		c.add(getRtn_btn(), null);
		c.add(getSrc_btn(), null);
		c.add(getTxt_code(), null);
		c.add(getTxt_name(), null);
		c.add(getTxt_ent(), null);

		grp = "G01";
		setGroup(grp);
		clearTable();
	}

/**
 * Group構成処理
 *
 * @param grp
 *            Group名
 */
	private void setGroup(String grp) {
		// Everything is first disabled and unfocusable, and then only the named group's items are
		// enabled. In G01 return, search and the code field are active; in G99 only return and
		// txt_ent. Any other name leaves all disabled; the name field is never focusable.
		rtn_btn.setEnabled(false);
		src_btn.setEnabled(false);
		txt_code.setFocusable(false);
		txt_name.setFocusable(false);
		txt_ent.setFocusable(false);
		rtn_btn.setFocusable(false);
		src_btn.setFocusable(false);

		if(grp.equals("G01")) {
			rtn_btn.setEnabled(true);
			src_btn.setEnabled(true);
			txt_code.setFocusable(true); //得意先
			txt_code.requestFocusInWindow();
		}
		if(grp.equals("G99")) {
			rtn_btn.setEnabled(true);
			txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();
		}
	}

/**
 * エラーメッセージ設定処理
 */
	private int setRtnCode(ItemCheck lnkobj) {
		// Turns an ItemCheck result into 0 or 1, showing its message on failure and clearing the
		// label on success.
		int rtncode = 0;
		if(lnkobj.getRtncode() == 0) {
			msg.setText("");
			rtncode = 0;
		}else {
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

/**
 * 得意先コードチェック
 */
	private int chkTkcode() {
		// An empty field fails with the required-input message; otherwise the six-digit positive
		// check must pass before parseInt runs, and then the master lookup.
		if(txt_code.getText().length() != 0) {
			//数値Plus入力6桁チェック
			if(setRtnCode(itemCheck.checkIntPls6(txt_code.getText(), "得意先コード")) != 0) {
				return 1;
			}
			//得意先マスタチェック
			if(checkToknam(Integer.parseInt(txt_code.getText())) == false) {
				return 1;
			}
		} else {
			// Replaces the shared itemCheck instance; the success path below does the same, so
			// later checkIntPls6 calls run on whichever instance was last set.
			itemCheck = new ItemCheck(1, "得意先コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

/**
 * 得意先マスタチェック
 */
	private boolean checkToknam(int pintTokcd) {
		try {
			//DB接続
			dbToknam = new DbToknam();
			dtToknam = null;
			//得意先マスタ検索
			dtToknam = dbToknam.readRandom_code(pintTokcd, prgname);
			// A null result is treated as an unregistered code; otherwise tk_name fills the name
			// field.
			if(dtToknam != null) {
				txt_name.setText(dtToknam.getString("tk_name"));
			} else {
				itemCheck = new ItemCheck(1, "得意先コード未登録。");
				setRtnCode(itemCheck);
				return false;
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			itemCheck = new ItemCheck(1, msg);
			setRtnCode(itemCheck);
			return false;
		} finally {
			// Runs on every exit, including the false returns and the SQL error path.
			dbToknam.closeDB(prgname);
		}
		return true;
	}

/**
 * 受注残(問屋)の一覧表示処理
 */
	private void startDisplay() {
		//表示エリア初期化
		for (int i = model.getRowCount() - 1; i >= 0; i--) {
			// Removing from the last index down keeps the remaining indices valid.
			model.removeRow(i);
		}
		//前回値初期化
		row = 0;
		// Resetting to 0 and "" makes the first row always show its dates and order number.
		ol_syuymd = 0;
		ol_nohymd = 0;
		ol_jhno = "";
		int wk_code = 0;

		// Enter calls this only after chkTkcode returns 0, so the text has passed the numeric
		// check.
		wk_code = Integer.parseInt(txt_code.getText());

		try {
			//DB接続
			dbToknam = new DbToknam();
			daoSelect = new DaoSelect();
			dtToknam = null;
			rsJhzan = null;
			//得意先マスタ検索
			dtToknam = dbToknam.readRandom_code(wk_code, prgname);
			if(dtToknam == null) {
				// Setting the message keeps the Enter handler from switching to group G99.
				msg.setText("得意先　未登録");
				return;
			}
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " jhzan_v";
			sqlQuery += " WHERE";
			// wk_code is an int, so only a number is concatenated into the query.
			sqlQuery += "     jh_torcod = " + wk_code;
			sqlQuery += " AND jh_trisyu = 'J'";
			sqlQuery += " AND jh_denno = ''";
			sqlQuery += " ORDER BY";
			// This ordering keeps rows of the same date and order adjacent, which the blanking in
			// setDisplay relies on.
			sqlQuery += " jh_syuymd, jh_nohymd, jb_jhno, jb_jhgno";

			rsJhzan = daoSelect.readSequential(sqlQuery, prgname);
			// The loop ends when readNext returns null.
			while(rsJhzan != null) {
				// A row is shown when jh_syzeitmg is not 2; otherwise when jb_shzeikbn is not 9;
				// otherwise only when jb_tax is non-zero. So under timing 2, a type-9 line with
				// zero tax is skipped.
				if(rsJhzan.getInt("jh_syzeitmg") != 2) {
					//通常売上
					setDisplay(rsJhzan);
				}else if(rsJhzan.getInt("jb_shzeikbn") != 9) {
					//通常商品
					setDisplay(rsJhzan);
				}else if(rsJhzan.getInt("jb_tax") != 0) {
						//税込同梱明細
					setDisplay(rsJhzan);
				}
				rsJhzan = daoSelect.readNext();
			}
			// Installed after loading; it applies to every column rendered as Object.
			jTable.setDefaultRenderer(Object.class, new MyRenderer());
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			// this.msg names the label field, since the local msg string shadows it.
			this.msg.setText(msg);
		} finally {
			dbToknam.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
	}

/**
 * 受注残表示（明細ごとに表示）
 */
	private void setDisplay(ResultSet rsJhzan) throws SQLException {
		//数値項目ｺﾝﾄﾛｰﾙ部品用
		double wk_suryo = rsJhzan.getDouble("jb_suryo");
		double wk_tanka = rsJhzan.getDouble("jb_tanka");
		int wk_kingak = 0;
		// Type-9 lines show their jb_tax value as the amount instead of jb_kingak.
		if(rsJhzan.getInt("jb_shzeikbn") != 9) {
			wk_kingak = rsJhzan.getInt("jb_kingak");
		}else {
			wk_kingak = rsJhzan.getInt("jb_tax");
		}
		double wk_genka = rsJhzan.getDouble("jb_genka");
		int wk_arari = rsJhzan.getInt("jb_rieki");

		String chk_symd = " ";
		if(rsJhzan.getInt("jh_syuymd") != ol_syuymd) {
			// The date is read as an integer whose last four digits are month and day: for a value
			// ending in 1207, % 10000 gives 1207, / 100 gives 12 and % 100 gives 7. The year is
			// dropped.
			int wk_mm = (rsJhzan.getInt("jh_syuymd") % 10000)/100;
			int wk_dd = rsJhzan.getInt("jh_syuymd") % 100;
			chk_symd = edtRtn.intFixString(wk_mm,2) + "." + edtRtn.intFixString(wk_dd,2);
		} else {
			chk_symd = " ";
		}
		String chk_nymd = " ";
		if(rsJhzan.getInt("jh_nohymd") != ol_nohymd) {
			int wk_mm = (rsJhzan.getInt("jh_nohymd") % 10000)/100;
			int wk_dd = rsJhzan.getInt("jh_nohymd") % 100;
			chk_nymd = edtRtn.intFixString(wk_mm,2) + "." + edtRtn.intFixString(wk_dd,2);
		} else {
			chk_nymd = " ";
		}
		String chk_jhno = " ";
		if(!rsJhzan.getString("jh_jhno").equals(ol_jhno)) {
			chk_jhno = rsJhzan.getString("jh_jhno");
		} else {
			chk_jhno = " ";
		}

		String chk_shocod = rsJhzan.getString("jb_shocod");
		String chk_shonam = rsJhzan.getString("jb_shonam");
		String chk_ktban = rsJhzan.getString("jb_ktban");
		String chk_suryo = edtRtn.doubleToString(wk_suryo,8, GyomCommon.pnt_su);
		String chk_tani = rsJhzan.getString("jb_tani");

		String chk_zeikbn = "";
		// Only lines of trade type J get a tax label. A customer tax class of 1 forces the
		// tax-exempt label; otherwise jb_shzeikbn 0, 1 or 2 picks the label, with the reduced-rate
		// suffix when jb_shzeiritkbn is non-zero. Any other type, including 9, leaves it empty.
		if(rsJhzan.getString("jb_trisyu").equals("J")) { //取引種別が商品の明細は税区分を表示
			if(rsJhzan.getInt("jh_tkzeikbn") == 1) {
				chk_zeikbn = "非課税";
			}else {
				switch(rsJhzan.getInt("jb_shzeikbn")) {
				case 0: //税抜
					if(rsJhzan.getInt("jb_shzeiritkbn") == 0) {//軽減税率区分
						chk_zeikbn = "税抜";
					}else {
						chk_zeikbn = "税抜-軽減";
					}break;
				case 1: //税込
					if(rsJhzan.getInt("jb_shzeiritkbn") == 0) {//軽減税率区分
						chk_zeikbn = "税込";
					}else {
						chk_zeikbn = "税込-軽減";
					}break;
				case 2: //非課税
					chk_zeikbn = "非課税";break;
				default:
				}
			}
		}else {
			chk_zeikbn = "";
		}
		String chk_tanka = edtRtn.doubleToString(wk_tanka,8,GyomCommon.pnt_tan);
		// Cost uses the same decimal places as the unit price.
		String chk_genka = edtRtn.doubleToString(wk_genka,8,GyomCommon.pnt_tan);

		//同梱明細は商品名・型番項目へ税率と対象金額を表示
		if(rsJhzan.getInt("jb_shzeikbn") == 9) {
			//同梱明細の場合
				chk_shocod = " ";
				// Type-9 lines have no product: code, quantity, unit and price are blanked, and
				// the name and spec columns carry the two tax rates with their taxable amounts.
				chk_shonam = chk_shonam + "    ("+
						Integer.toString(rsJhzan.getInt("jb_taxrit1")) + "％対象金額："+
						edtRtn.intToString(rsJhzan.getInt("jb_taxsubject1"),8) + ")";
				chk_ktban = "  ("+
						Integer.toString(rsJhzan.getInt("jb_taxrit2")) + "％対象金額："+
						edtRtn.intToString(rsJhzan.getInt("jb_taxsubject2"),8) + ")";
				chk_suryo = " ";
				chk_tani = " ";
				chk_tanka = " ";
		}

		//共通表示処理
		String chk_kingak = edtRtn.currencyToString(wk_kingak,9);
		String chk_arari = edtRtn.currencyToString(wk_arari,9);

		// Column order must match cname and the renderer's column cases.
		model.addRow(new Object[]{chk_symd,chk_nymd,chk_jhno,chk_shocod,chk_shonam
				,chk_ktban,chk_zeikbn,chk_suryo,chk_tani,chk_tanka
				,chk_kingak,chk_genka,chk_arari});
		row++;

		// Saved for the next row's comparison; this must run after the comparisons above.
		ol_syuymd = rsJhzan.getInt("jh_syuymd");
		ol_nohymd = rsJhzan.getInt("jh_nohymd");
		ol_jhno = rsJhzan.getString("jh_jhno");
	}
/**
 * テーブルコントロール クリア処理
 */
	private void clearTable() {
		// Also clears the code and name fields, not just the rows.
		txt_code.setText("");
		txt_name.setText("");
		for (int i = model.getRowCount() - 1; i >= 0; i--) {
			model.removeRow(i);
		}
	}

	//内部クラス 表示位置の設定
	private static class MyRenderer extends DefaultTableCellRenderer {
		//serialVersionUID
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// The renderer instance is shared by all cells, so alignment and background are set on
			// every call to stop one cell's settings leaking into the next.
			switch(column) {
			case 0: case 1: case 2: case 6: case 8: //出荷日,納品日,受注NO,税区,単位
				setHorizontalAlignment(SwingConstants.CENTER);
				break;
			case 7: case 9: case 10: case 11: case 12: //数量,単価,金額,原価,粗利
				setHorizontalAlignment(SwingConstants.RIGHT);
				break;
			default:
				setHorizontalAlignment(SwingConstants.LEFT);
				break;
			}

			// Alternates white and the content pane's light cyan by view row index.
			if(row % 2 == 0) {
			    setBackground(new Color(255,255,255));
			} else {
			    setBackground(new Color(240,255,255));
			}

			// The superclass call fills in the cell value and returns this same renderer
			// component.
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}
}
