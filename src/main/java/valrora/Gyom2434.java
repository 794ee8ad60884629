/*
 * Shows, for one supplier code, that supplier's payment-balance records with the newest first,
 * with derived amounts, and opens a payment-detail dialog for a clicked row. The constructor nulls
 * the fields, builds the components in setItem and enters input group G01, where only the code
 * field takes focus. Pressing Enter there runs chkSrcode, which does a format check and then a
 * supplier master lookup. It then runs startDisplay, which reads the balance records and appends
 * one formatted row per record through setDisplay. If no message was raised, the dialog moves to
 * group G99, where a zero-width field holds focus; pressing Enter there clears everything and
 * returns to G01. The red msg label doubles as the error flag that decides whether G99 is entered.
 */
package valrora;

import database.DbSirnam;
import database.DbSirszn;

import inquiry.Gyom0220INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.EdtItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

//-----------------------------------------------------------------------------------------------//
//			仕入先別支払照会																	//
//-----------------------------------------------------------------------------------------------//

public class Gyom2434 extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Passed to every database open, read and close, and to log writes, as the calling program
	 * identifier.
	 */
	private String prgname = "Gyom2434";
	/**
	 * Lets the anonymous listeners pass this dialog as the owner of child dialogs, since inside
	 * them this refers to the listener.
	 */
	private JDialog dialog = null;
	private Container c = null;
	/**
	 * Records why focus moved. focusLost re-checks the code only when it is "txt_code", so opening
	 * the search dialog, which sets "btnsrc", skips the check.
	 */
	private String itemName = null;
	/**
	 * Kept as a field so the catch block in startDisplay can log the statement that failed.
	 */
	private String sqlQuery = null;
	/**
	 * Current input group: "G01" waits for a supplier code and "G99" waits for a return key.
	 */
	private String grp = null;

	private JButton rtn_btn = null;
	private JButton src_btn = null;
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;

	private DefaultTableModel model;

	/**
	 * Column order must match the addRow array in setDisplay, the width indices in getJTable and
	 * the alignment cases in MyRenderer.
	 */
	private String[] cname = { "締日付", "締日", "支払明細番号", "支払予定日", "前回支払額", "出金額",
								"繰越金額", "今回仕入額", "消費税額", "今回支払額" };
	/**
	 * Initial single blank row; clearTable removes it in setItem before anything is shown.
	 */
	private String[][] rowData = { { "", "", "", "", "", "", "", "", "", "" } };

	private JLabel msg = null;

	/**
	 * Static, so it is shared by every instance. initClear sets it to null so that getTxt_code
	 * builds a fresh field with fresh listeners for each new dialog instead of reusing the
	 * previous one.
	 */
	private static JTextField txt_code = null;
	private JTextField txt_name = null;
	/**
	 * Zero-width field that exists only to hold focus and catch Enter in group G99.
	 */
	private JTextField txt_ent = null;

	/**
	 * Count of rows appended by setDisplay; reset to 0 at the start of each startDisplay.
	 */
	private int row;
	private DbSirnam dbSirnam;
	private DbSirszn dbSirszn;
	private ResultSet dtSirnam;
	private ResultSet dtSirszn;

	private EdtItem edtRtn = new EdtItem();
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	//------------------------------------------------------------//
	//	リサイズ処理												//
	//------------------------------------------------------------//
	public Gyom2434(JDialog f, String title, boolean modal) {
		super(f, title, modal);
		dialog = this;

		//ルック＆フィールとフレームサイズの設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		size = new GetWindowSize();
		// The window size is computed for the current OS from a base of 960 by 755, and element 0
		// is the width and element 1 the height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 960, 755);
		setSize(dimension[0],dimension[1]);
		setLocationRelativeTo( null );

		c = getContentPane();
		c.setBackground(new Color(240, 255, 240));
		// Null layout, so every component relies on its own setBounds.
		c.setLayout(null);

		//初期クリア
		initClear();
		itemName = "";

		//画面の表示
		setItem();
		// When modal is true, this call blocks until the return button disposes the dialog.
		setVisible(true);

	}
	//------------------------------------------------------------//
	//	戻るボタン処理												//
	//------------------------------------------------------------//
	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(840, 10, 100, 30);
			rtn_btn.setText("戻る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	//------------------------------------------------------------//
	//	仕入先検索ボタン処理										//
	//------------------------------------------------------------//
	private JButton getSrc_btn() {
		if (src_btn == null) {
			src_btn = new JButton();
			src_btn.setBounds(20, 40, 299, 19);
			src_btn.setText("仕　入　先");
			src_btn.setFocusable(false);
			src_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Set before the inquiry opens, so that the focusLost fired on the code field
					// does not run chkSrcode on a half-entered code.
					itemName = "btnsrc";
					// The inquiry is opened modal, so the next line runs only after it closes; the
					// selected code is then read from its static field sv_srcode.
					new Gyom0220INQ(dialog, "仕入先照会(Gyom0220INQ)",true);
					txt_code.setText(Gyom0220INQ.sv_srcode);
					// Regaining focus sets itemName back to "txt_code" through focusGained, so the
					// copied code is checked when focus next leaves, and Enter displays it.
					txt_code.requestFocusInWindow();
				}
			});
		}
		return src_btn;
	}

	//------------------------------------------------------------//
	//	スクロールペイン											//
	//------------------------------------------------------------//
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane.setBounds(20, 105, 920, 600);
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	//------------------------------------------------------------//
	//	ＪTABLE														//
	//------------------------------------------------------------//
	private JTable getJTable() {
		if (jTable == null) {
			// Anonymous model that refuses all edits, so the table is read-only while the mouse
			// listener still gets clicks.
			model = new DefaultTableModel(rowData, cname) {
				private static final long serialVersionUID = 1L;
				//編集不可
				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};

			jTable = new JTable(model);

			//テーブルヘッダー設定
			JTableHeader jHeader = jTable.getTableHeader();
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);

			//行高の設定
			jTable.setRowHeight(20);

			//カラム幅の設定
			jTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);

			//選択モードの設定
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			jTable.getColumnModel().getColumn(0).setPreferredWidth(80);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(50);
			jTable.getColumnModel().getColumn(2).setPreferredWidth(90);
			jTable.getColumnModel().getColumn(3).setPreferredWidth(80);
			jTable.getColumnModel().getColumn(4).setPreferredWidth(100);
			jTable.getColumnModel().getColumn(5).setPreferredWidth(100);
			jTable.getColumnModel().getColumn(6).setPreferredWidth(100);
			jTable.getColumnModel().getColumn(7).setPreferredWidth(100);
			jTable.getColumnModel().getColumn(8).setPreferredWidth(100);
			jTable.getColumnModel().getColumn(9).setPreferredWidth(100);
			jTable.setFocusable(false);

			//支払明細項目クリックイベント
			jTable.addMouseListener(new java.awt.event.MouseAdapter()
			{
				public void mouseClicked(MouseEvent e){

					//選択行番号
					int i = jTable.getSelectedRow();
					// getSelectedRow gives -1 when no row is selected, so a click on empty space
					// does nothing.
					if (i != -1 ) {
						//ＴＢＬの日付（締日付）から年月日を分析
						int wk_code = Integer.parseInt(txt_code.getText());
 						String wk_seiymd = String.valueOf(jTable.getValueAt(i, 0)).trim();
						// Column 0 holds the closing date that setDisplay built as three two-digit
						// parts joined by dots, so splitting on the dot yields year, month and
						// day. For example, parts 24, 03 and 31 parse to 24, 3 and 31.
						String [] result = wk_seiymd.split("\\.");
						int wk_yy = Integer.parseInt(result[0].trim());
						int wk_mm = Integer.parseInt(result[1].trim());
						int wk_dd = Integer.parseInt(result[2].trim());

						//支払明細照会
						new Gyom2431(dialog, "支払明細照会(Gyom2431)", true, "Gyom2434",
							wk_code, wk_yy, wk_mm, wk_dd);
					}
				}
			});
		}
		return jTable;
	}

	//------------------------------------------------------------//
	//	仕入先コード処理											//
	//------------------------------------------------------------//
	private JTextField getTxt_code() {
		if (txt_code == null){
			txt_code = new JTextField();
			txt_code.setBounds(20, 60, 49, 24);
			txt_code.enableInputMethods(false);
			txt_code.setHorizontalAlignment(JTextField.RIGHT);
			txt_code.addKeyListener(new KeyAdapter(){
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						// chkSrcode returns 0 only when the format is valid and the supplier
						// exists; it also clears msg on success.
						if (chkSrcode() == 0) {
							startDisplay();
							// An empty msg means startDisplay hit neither an unknown supplier nor
							// a database error, so the dialog may switch to the return-wait group.
							if (msg.getText().length() == 0) {
								grp = "G99";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_code.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "txt_code";
					// The search button is enabled only while the code field has focus, and
					// focusLost turns it off again.
					src_btn.setEnabled(true);
					txt_code.setBackground(new Color(255, 255, 0));
					txt_code.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_code.setBackground(new Color(255, 255, 255));
					src_btn.setEnabled(false);
					// A code left by another path, such as the search button, is not re-validated
					// here.
					if (itemName.equals("txt_code")) {
						chkSrcode();
					}
				}
			});
		}
		return txt_code;
	}

	//------------------------------------------------------------//
	//	仕入先名称													//
	//------------------------------------------------------------//
	private JTextField getTxt_name() {
		if (txt_name == null) {
			txt_name = new JTextField();
			txt_name.setBounds(70, 60, 249, 24);
		}
		return txt_name;
	}

	//------------------------------------------------------------//
	//	フォーカス解放用											//
	//------------------------------------------------------------//
	private JTextField getTxt_ent() {
		if (txt_ent == null) {
			txt_ent = new JTextField();
			// Width 0 keeps it invisible; the hidden field is focusable only in group G99.
			txt_ent.setBounds(990, 10, 0, 24);
			txt_ent.setBackground(new Color(255, 255, 220));
			txt_ent.setHorizontalAlignment(JTextField.RIGHT);
			txt_ent.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						// clearTable empties the code, the name and all rows, then G01 puts focus
						// back on the code field for a new query.
						clearTable();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
		}
		return txt_ent;
	}

	//------------------------------------------------------------//
	//	項目クリア													//
	//------------------------------------------------------------//
	private void initClear() {
		txt_code = null;
		txt_name = null;
		txt_ent = null;
	}

	//------------------------------------------------------------//
	//	項目表示													//
	//------------------------------------------------------------//
	private void setItem() {
		//メッセージ
		msg = new JLabel();
		msg.setBounds(20, 85, 300, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setForeground(Color.red);
		msg.setText("");

		// The getters here create the table, model, buttons and fields that clearTable and
		// setGroup use, so these adds must come first.
		c.add(getJScrollPane(), null);
		c.add(msg);
		c.add(getRtn_btn(), null);
		c.add(getSrc_btn(), null);
		c.add(getTxt_code(), null);
		c.add(getTxt_name(), null);
		c.add(getTxt_ent(), null);

		//各項目の初期化
		clearTable();

		//開始ＧＲＰ
		grp = "G01";
		setGroup(grp);
	}

	//------------------------------------------------------------//
	//	グループ処理												//
	//------------------------------------------------------------//
	private void setGroup(String grp) {

		//初期設定
		rtn_btn.setEnabled(false);
		src_btn.setEnabled(false);
		txt_code.setFocusable(false);
		txt_name.setFocusable(false);
		txt_ent.setFocusable(false);
		rtn_btn.setFocusable(false);
		src_btn.setFocusable(false);

		//仕入先コード入力待ち
		if (grp.equals("G01"))	{
			// In code entry, the return button, the search button and the code field are active.
			rtn_btn.setEnabled(true);
			src_btn.setEnabled(true);
			txt_code.setFocusable(true);
			txt_code.requestFocusInWindow();
		}

		//リターン待ち
		if (grp.equals("G99"))	{
			// In return-wait, only the return button and the hidden field are active.
			rtn_btn.setEnabled(true);
			txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();
		}
	}

	//------------------------------------------------------------//
	//	エラーメッセージ表示処理									//
	//------------------------------------------------------------//
	private int setRtnCode(ItemCheck lnkobj) {

		// Maps the ItemCheck return code to 0 for success or 1 for error, and shows or clears the
		// error text in msg.
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {
			msg.setText("");
			rtncode = 0;
		} else {
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	//------------------------------------------------------------//
	//	仕入先コードチェック処理									//
	//------------------------------------------------------------//
	private int chkSrcode() {

		if (txt_code.getText().length() != 0) {
			//仕入先コード入力
			if (setRtnCode(itemCheck.checkIntPls6(txt_code.getText(), "仕入先コード")) != 0) {
				return 1;
			} else {
				//仕入先存在チェック
				if (!checkSirnam(Integer.parseInt(txt_code.getText()))) {
					return 1;
				} else {
					//成功処理
					itemCheck = new ItemCheck(0, "");
					setRtnCode(itemCheck);
					return 0;
				}
			}
		} else {
			//仕入先コード未入力
			itemCheck = new ItemCheck(1, "仕入先コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

	}

	//------------------------------------------------------------//
	//	仕入先マスター存在チェック									//
	//------------------------------------------------------------//
	private boolean checkSirnam(int pintSircd) {
		// Stays false on a missing record and on a SQLException. In the exception case msg is not
		// set, so chkSrcode returns 1 without a new message.
		boolean blnReturn = false;
		//仕入先情報表示
		try {
			//データベースのクラス変数を初期化する。
			dbSirnam = new DbSirnam();
			//レコードオブジェクトを初期化する。
			dtSirnam = null;

			//仕入先マスターの読込
			dtSirnam = dbSirnam.readRandom_code(pintSircd, prgname);
			// A null result means the code is not registered, and the name field is cleared.
			if (dtSirnam != null) {
				//仕入先名称を表示する。
				txt_name.setText(dtSirnam.getString("sr_name"));
				blnReturn = true;
			} else {
				txt_name.setText("");
				msg.setText("仕入先　未登録");
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), 
				e.getClass().getName(), e.getMessage(), "");
			//コンソールに例外特定メッセージを出力する。
			e.printStackTrace();
		} finally {
			//データベースを閉じる。
			dbSirnam.closeDB(prgname);
		}
		return blnReturn;
	}

	//------------------------------------------------------------//
	//	一覧表示													//
	//------------------------------------------------------------//
	private void startDisplay(){
		row = 0;
		// Only called after chkSrcode returned 0, so the text parses as an int.
		int wk_code = Integer.parseInt( txt_code.getText() );

		try {
			//データベースのクラス変数を初期化する。
			dbSirnam = new DbSirnam();
			dbSirszn = new DbSirszn();

			//レコードオブジェクトを初期化する。
			dtSirnam = null;
			dtSirszn = null;

			//仕入先マスターの読込
			dtSirnam = dbSirnam.readRandom_code(wk_code, prgname);
			if (dtSirnam == null) {
				msg.setText("仕入先　未登録");
				// The return inside try still runs the finally block, so both connections are
				// closed.
				return;
			}

			sqlQuery = "";
			sqlQuery = sqlQuery + "SELECT * FROM sirszn_m ";
			sqlQuery = sqlQuery + "WHERE ";
			sqlQuery = sqlQuery + "ss_code = " + wk_code + " AND ";
			// Records whose date is 99999999 or above are excluded, and ORDER BY DESC lists the
			// newest payment dates first.
			sqlQuery = sqlQuery + "ss_sihymd < 99999999 ";
			sqlQuery = sqlQuery + "ORDER BY ss_sihymd DESC";
			//支払残高Ｆ読込
			dtSirszn = dbSirszn.readSequential(sqlQuery, prgname);

			// readSequential and readNext give null when no record is left, which ends the loop.
			// Rows are only appended, and emptying is left to clearTable.
			while (dtSirszn != null) {
				//表示内容設定
				setDisplay(dtSirszn);
				dtSirszn = dbSirszn.readNext();
			}
			//テーブルレンダラー設定
			jTable.setDefaultRenderer(Object.class, new MyRenderer());
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), 
				e.getClass().getName(), e.getMessage(), sqlQuery);
			// On a database error, any rows already appended are dropped; this.msg is needed
			// because the local msg string shadows the label.
			model.setRowCount(0);
			this.msg.setText(msg);
			//コンソールに例外特定メッセージを出力する。
			e.printStackTrace();
		} finally {
			//データベースを閉じる。
			dbSirnam.closeDB(prgname);
			// Both handles are created at the start of try, so both can be closed here.
			dbSirszn.closeDB(prgname);
		}
	}

	//------------------------------------------------------------//
	//	表示内容設定処理											//
	//------------------------------------------------------------//
	private void setDisplay(ResultSet dtSirszn) throws SQLException {

		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;
		
		int wk_seiymd = dtSirszn.getInt("ss_sihymd");	//締日付
		int wk_simecd = dtSirszn.getInt("ss_simecd");	//締日
		String wk_seino = dtSirszn.getString("ss_sihno");	//支払明細番号
		int wk_syuymd = dtSirszn.getInt("ss_sihrai");	//支払予定日
		// Previous payment is the balance plus its tax balance.
		int wk_seizan = dtSirszn.getInt("ss_sihzan") + 		//前回支払額
						dtSirszn.getInt("ss_zeizan");

		// Amount paid out is the sum of seven payment columns.
		int wk_nyukin = dtSirszn.getInt("ss_gensih") + 		//出金額
									dtSirszn.getInt("ss_frisih") +
									dtSirszn.getInt("ss_kgtsih") +
									dtSirszn.getInt("ss_tegsih") +
									dtSirszn.getInt("ss_nebsih") +
									dtSirszn.getInt("ss_sossih") +
									dtSirszn.getInt("ss_sonsih");

		int wk_kuriks = wk_seizan - wk_nyukin;	//繰越金額

		// This period's purchases are purchases minus returns and discounts, plus the ss_sonkin
		// column.
		int wk_uriage = dtSirszn.getInt("ss_sirkin") - 	//今回仕入額
									dtSirszn.getInt("ss_henkin") - 
									dtSirszn.getInt("ss_nebkin") +
									dtSirszn.getInt("ss_sonkin");

		int wk_zeikin = dtSirszn.getInt("ss_zeikin");	//消費税額
		// For example, a previous balance of 100000 and a payout of 80000 give a carry-over of
		// 20000; with purchases of 50000 and tax of 5000, this payment is 75000.
		int wk_seikyu = wk_kuriks + wk_uriage + wk_zeikin;	//今回支払額
		//締日付
		wk_yy = wk_seiymd / 10000 % 100;
		wk_mm = wk_seiymd % 10000 / 100;
		wk_dd = wk_seiymd % 100;
		String chk_seiymd = edtRtn.intFixString(wk_yy,2) + "." +
							edtRtn.intFixString(wk_mm,2) + "." +
							edtRtn.intFixString(wk_dd,2);
		//締日
		String chk_simecd = edtRtn.intFixString(wk_simecd,2);
		//支払明細番号
		String chk_seino = wk_seino;
		//支払予定日
		wk_yy = wk_syuymd / 10000 % 100;
		wk_mm = wk_syuymd % 10000 / 100;
		wk_dd = wk_syuymd % 100;
		String chk_syuymd = edtRtn.intFixString(wk_yy,2) + "." +
							edtRtn.intFixString(wk_mm,2) + "." +
							edtRtn.intFixString(wk_dd,2);
		//前回支払額
		String chk_seizan = edtRtn.intToString(wk_seizan,9);
		//出金額
		String chk_nyukin = edtRtn.intToString(wk_nyukin,9);
		//繰越金額
		String chk_kuriks = edtRtn.intToString(wk_kuriks,9);
		//今回仕入額
		String chk_uriage = edtRtn.intToString(wk_uriage,9);
		//消費税額
		String chk_zeikin = edtRtn.intToString(wk_zeikin,9);
		//今回支払額
		String chk_seikyu = edtRtn.intToString(wk_seikyu,9);

		model.addRow(new Object[] {
			chk_seiymd,			//締日付
			chk_simecd,			//締日
			chk_seino,			//支払明細番号
			chk_syuymd,			//支払予定日
			chk_seizan,			//前回支払額
			chk_nyukin,			//出金額
			chk_kuriks,			//繰越金額
			chk_uriage,			//今回仕入額
			chk_zeikin,			//消費税額
			chk_seikyu			//今回支払額
		});
		row ++;
	}

	//------------------------------------------------------------//
	//	JTABLEレンダラー											//
	//------------------------------------------------------------//
	private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)
		{
			//文字位置
			switch (column){
			case 0:	//締日付
			case 1:
			case 3:
				setHorizontalAlignment(JLabel.CENTER);
				break;
			case 4:	//前回支払額
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				setHorizontalAlignment(JLabel.RIGHT);
				break;
			default:	//支払明細番号
				setHorizontalAlignment(JLabel.LEFT);
				break;
			}
			//色設定
			if ((row % 2) == 0) {
				setBackground(new Color(255, 255, 255));
			} else {
				setBackground(new Color(240, 255, 240));
			}
			return super.getTableCellRendererComponent(table,
				value, isSelected, hasFocus, row, column);
		}
	}

	//------------------------------------------------------------//
	//	項目クリア													//
	//------------------------------------------------------------//
	private void clearTable() {

		txt_code.setText("");
		txt_name.setText("");

		// Removing from the last index down keeps the remaining indices valid as rows are deleted.
		for (int i = model.getRowCount() - 1; i >= 0; i--) {

			model.removeRow(i);
		}

	}

}
