/*
 * Shows, in a modal Swing dialog, the open purchase-order lines for one supplier code. The user
 * types a code or picks one through the supplier inquiry button, then presses Enter. chkSrcode
 * validates the code and looks it up through DbSirnam. startDisplay then reads jhzan_v through
 * DaoSelect and passes each line whose jb_suryo exceeds jb_genka to setDisplay, which adds one
 * table row. setGroup switches between the input state "G01" and the display state "G99". In
 * "G99", Enter on the hidden txt_ent field clears the table and returns to input. Clicking a row
 * opens the order inquiry for that row's slip number.
 */
package valrora;

import database.DaoSelect;
import database.DbSirnam;

import inquiry.Gyom0120INQ;
import inquiry.Gyom0220INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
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

/*============================================================================*
 * 業務機能 仕入先別 発注残明細照会                                          *
 *============================================================================*/
public class Gyom2433 extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Passed to every DbSirnam, DaoSelect and LogWrite call to identify this screen.
	 */
	private  String prgname = "Gyom2433";
	/**
	 * Owner handed to the inquiry dialogs this screen opens.
	 */
	private  JDialog dialog = null;
	private  Container c    = null;
	/**
	 * Holds which control was last active. focusLost on txt_code re-checks the code only while
	 * this is still "txt_code", so the supplier button's "btnsrc" skips that check.
	 */
	private  String itemName  = null;
	/**
	 * Kept as a field so the SQLException handler in startDisplay can log the query text.
	 */
	private  String sqlQuery  = null;
	/**
	 * Current control group, either "G01" (code input) or "G99" (after display).
	 */
	private  String grp       = null;

// パネル
//////////////////////////////////////////////////////////
	private JButton		   rtn_btn = null;
	private JButton		   src_btn = null;
	private JTable         jTable  = null;
	private JScrollPane	   jScrollPane = null;
	private DefaultTableModel model;
	/**
	 * Eleven headings; their indices match the width settings in getJTable and the alignment
	 * switch in MyRenderer.
	 */
	private String[] cname = {"入力", "納期", "伝票番号", "商品ｺｰﾄﾞ", "商品名", "型番・規格",
				"税区","数量", "単位", "単価", "金額"};
	/**
	 * One blank row to seed the model; setItem removes it through clearTable, so the table starts
	 * empty.
	 */
	private String[][] rowData = {{"", "", "", "", "", "", "", "", "", "", ""}};
	private JLabel msg = null;
	/**
	 * Static, so it is shared by every instance; initClear nulls it so each new dialog builds its
	 * own field.
	 */
	private static JTextField txt_code = null;
	private JTextField txt_name = null;
	/**
	 * Zero width, so it is invisible; it exists only to take focus and the Enter key in the "G99"
	 * state.
	 */
	private JTextField txt_ent  = null;
	/**
	 * Count of rows added by setDisplay; reset at the start of each display.
	 */
	private int row;
	
	/**
	 * These hold the previous row's values, so setDisplay can blank an entry date, due date or
	 * slip number equal to the row above.
	 */
	private int    ol_syuymd = 0;
	private int    ol_nohymd = 0;
	private String ol_jhno   = "";


	private DbSirnam   dbSirnam;
	private DaoSelect  daoSelect;
	private ResultSet  dtSirnam;
	private ResultSet  rsJhzan;
	
	private EdtItem edtRtn = new EdtItem();
    private ItemCheck itemCheck = new ItemCheck();
    private GetWindowSize size = new GetWindowSize();
	private LogWrite  logWrite  = new LogWrite();

//****************************************************************************//
//* コンストラクタ                                                           *//
//****************************************************************************//
	public Gyom2433(JDialog owner, String title, boolean modal) {
		// The window size is computed per OS from a 1200x855 base, and the null layout places
		// every control by its setBounds values.
		super(owner, title,  modal);

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		size = new GetWindowSize();
		int x_width = 0;
        int y_height = 0;
        int[] result = new int[2];
        result = size.calcSize(GyomCommon.os_name, 1200, 855);
        x_width = result[0];
        y_height = result[1];
        setSize(x_width, y_height);

        setLocationRelativeTo(null);

        c = getContentPane();
        c.setBackground(new Color(240, 255 ,240));
		c.setLayout(null);

		// 変数クリア
		initClear();
		itemName  = "";
		this.setItem();
		// The dialog is modal, so this call blocks the constructor until the return button
		// disposes the window.
		this.setVisible(true);
	}

//****************************************************************************//
//* 戻るボタン                                                               *//
//****************************************************************************//
	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(1080, 10, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Hiding and disposing ends the modal wait in the constructor.
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

//****************************************************************************//
//* 仕入先ボタン                                                             *//
//****************************************************************************//
	private JButton getSrc_btn() {
		if (src_btn == null) {
			src_btn = new JButton();
			src_btn.setBounds(20, 40, 299, 19);
			src_btn.setText("仕　入　先");
			src_btn.setFocusable(false);
			src_btn.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Set before the inquiry takes focus, so focusLost on txt_code does not run
					// chkSrcode on the old text.
					itemName = "btnsrc";
					// Modal, so the next line runs only after the inquiry closes; the chosen code
					// is read from its static sv_srcode.
					new Gyom0220INQ(dialog, "仕入先照会(Gyom0220INQ)", true);	
					txt_code.setText(Gyom0220INQ.sv_srcode);
					// Focus goes back to the code field so Enter can start the search.
					txt_code.requestFocusInWindow();			
				}
			});
		}
		return src_btn;
	}
	
//****************************************************************************//
//* テーブルエリア設定                                                       *//
//****************************************************************************//
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane.setBounds(20, 105, 1160, 700);
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

//****************************************************************************//
//* テーブル設定                                                             *//
//****************************************************************************//
	private JTable getJTable() {
		if (jTable == null) {
			// Cells are read-only; clicks only select a row and open the inquiry.
			model = new DefaultTableModel(rowData, cname) {
				private static final long serialVersionUID = 1L;
				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			jTable = new JTable(model);
			JTableHeader jHeader = jTable.getTableHeader();
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);
			jTable.setRowHeight(20);
			// With auto-resize off the preferred widths hold exactly; they total 1140 pixels
			// inside the 1160-pixel scroll pane.
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	
			jTable.getColumnModel().getColumn(0).setPreferredWidth(50);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(50);
			jTable.getColumnModel().getColumn(2).setPreferredWidth(90);
			jTable.getColumnModel().getColumn(3).setPreferredWidth(150);
			jTable.getColumnModel().getColumn(4).setPreferredWidth(250);
			jTable.getColumnModel().getColumn(5).setPreferredWidth(220);
			jTable.getColumnModel().getColumn(6).setPreferredWidth(70);
			jTable.getColumnModel().getColumn(7).setPreferredWidth(70);
			jTable.getColumnModel().getColumn(8).setPreferredWidth(40);
			jTable.getColumnModel().getColumn(9).setPreferredWidth(70);
			jTable.getColumnModel().getColumn(10).setPreferredWidth(80);
			jTable.setFocusable(false);
			
			jTable.addMouseListener(new java.awt.event.MouseAdapter()	{
				@Override
				public void mouseClicked(java.awt.event.MouseEvent e)
				{
					// setDisplay writes the slip number only on the first line of each slip, so
					// the loop walks upward to the nearest non-blank slip cell. For example,
					// clicking row 3 with blank cells in rows 3 and 2 and "123" in row 1 yields
					// "123".
					int i = jTable.getSelectedRow();
					String sv_jhno = "";
					String wk_jhno = "";
					if (i != -1) {
						// 発注伝票番号を取り出し、未取得の場合は処理しない
						for (int j = i; j >= 0; j--)
						{
							wk_jhno = String.valueOf(jTable.getValueAt(j,2)).trim();
							if (wk_jhno.equals("")) continue;
							sv_jhno = wk_jhno;
							break;
						}
						// No slip number above the click means there is no order to show, so no
						// inquiry opens.
						if (sv_jhno.equals(""))     return;

						// 発注照会
                        new Gyom0120INQ(dialog, "発注照会(Gyom0120INQ)", true, sv_jhno);
					}
				}
			});
		}
		return jTable;
	}

//****************************************************************************//
//* コードテキストボックス設定                                               *//
//****************************************************************************//
	private JTextField getTxt_code() {
		if (txt_code == null) {
			txt_code = new JTextField();
			txt_code.setBounds(20, 60, 49, 24);
			txt_code.enableInputMethods(false);
			txt_code.setHorizontalAlignment(JTextField.RIGHT);
			txt_code.addKeyListener(new java.awt.event.KeyAdapter() {
				@Override
                public void keyPressed(java.awt.event.KeyEvent e) {
					// Display starts only when chkSrcode returns 0; otherwise the error message
					// stays and the input state remains.
					if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						if (chkSrcode()==0) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}	
					}
				}
			});
			txt_code.addFocusListener(new java.awt.event.FocusAdapter(){
    			@Override
                public void focusGained(java.awt.event.FocusEvent e){
    				itemName = "txt_code";
    				src_btn.setEnabled(true);
    				// Yellow marks the active input field; focusLost sets it back to white.
    				txt_code.setBackground(new Color(0xFFFF00));
     				txt_code.selectAll();
    			}
    			public void focusLost(java.awt.event.FocusEvent e){
       				txt_code.setBackground(new Color(0xFFFFFF));
       				// The supplier button is enabled only while the code field has focus.
       				src_btn.setEnabled(false);
       				// A code typed and then left by focus change is still validated, which shows
       				// its supplier name or error.
       				if (itemName.equals("txt_code")) chkSrcode();
    			}
        	});
		}
		return txt_code;
	}

//****************************************************************************//
//* 名前テキストボックス設定                                                 *//
//****************************************************************************//
	private JTextField getTxt_name() {
		if (txt_name == null) {
			txt_name = new JTextField();
			txt_name.setBounds(70, 60, 249, 24);
		}
		return txt_name;
	}
//****************************************************************************//
//* 確定用テキストボックス設定（Enterで検索入力に戻る）                       *//
//****************************************************************************//
	private JTextField getTxt_ent() {
		if (txt_ent == null) {
			txt_ent = new JTextField();
			txt_ent.setBounds(1000, 10, 0, 24);
			txt_ent.setBackground(new Color(0xccffcc));
			txt_ent.setHorizontalAlignment(JTextField.RIGHT);
			txt_ent.addKeyListener(new java.awt.event.KeyAdapter() {
				@Override
                public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						// clearTable also blanks the code and name, so "G01" starts a fresh
						// search.
						clearTable();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
		}
		return txt_ent;
	}

//****************************************************************************//
//* 項目クリア                                                               *//
//****************************************************************************//
	private void initClear() {
		// 各種クリア
		txt_code = null;      // 項目
		txt_name = null;      // 項目
		txt_ent  = null;      // 項目
	}
	
//****************************************************************************//
//* 項目配置                                                                 *//
//****************************************************************************//

	private void setItem() {
		// メッセージ
		msg = new JLabel();
		msg.setBounds(20, 85, 300, 19);
		msg.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
		msg.setForeground(Color.red);
		msg.setText("");

		// パネルに追加
		c.add(getJScrollPane(), null);
		c.add(msg);
		c.add(getRtn_btn(), null);
		c.add(getSrc_btn(), null);
		c.add(getTxt_code(), null);
		c.add(getTxt_name(), null);
		c.add(getTxt_ent(), null);
		// Must follow the getters above, since clearTable and setGroup use the model and fields
		// they create.
		this.clearTable();
		grp = "G01";
		setGroup(grp);
	}

//****************************************************************************//
//* 制御                                                                     *//
//****************************************************************************//
	private void setGroup(String grp) {

		// Every control is first disabled and made unfocusable, and then re-enabled per group; any
		// other group value leaves them all off. txt_name is never made focusable.
		rtn_btn.setEnabled(false);
		src_btn.setEnabled(false);
		txt_code.setFocusable(false);
		txt_name.setFocusable(false);
		txt_ent.setFocusable(false);
		rtn_btn.setFocusable(false);
		src_btn.setFocusable(false);

		// 仕入先コード入力
		if (grp.equals("G01")) {
			rtn_btn.setEnabled(true);
			src_btn.setEnabled(true);
			txt_code.setFocusable(true);
			txt_code.requestFocusInWindow();
		}
		// 表示後
		if (grp.equals("G99")) {
			rtn_btn.setEnabled(true);
			txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();
		}
	}

//****************************************************************************//
//* エラー処理                                                               *//
//****************************************************************************//
	private int  setRtnCode(ItemCheck lnkobj) {

	int rtncode = 0;

		// Converts the ItemCheck result to 0 (success, clears the message) or 1 (shows its
		// errmsg).
		if (lnkobj.getRtncode() == 0) {
			msg.setText("");
			rtncode = 0;
		} else {
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

//****************************************************************************//
//* 仕入先コードチェック                                                     *//
//****************************************************************************//
	private int  chkSrcode() {
		// 仕入先コードチェック（仕入先データ）
		if (txt_code.getText().length() != 0) {
			// checkIntPls6 validates the text before parseInt below, so parseInt only receives
			// text that passed this check.
			if (setRtnCode(itemCheck.checkIntPls6(txt_code.getText(), "仕入先コード"))!=0) return 1;
			// 仕入先登録チェック
			if (!checkSirnam(Integer.parseInt(txt_code.getText())))  return 1;
			// Replaces the shared itemCheck with a success result to clear any earlier message.
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		} else {
			// Empty input is an error and returns 1 without any database access.
			itemCheck = new ItemCheck(1,"仕入先コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

//****************************************************************************//
//* 仕入先登録チェック                                                       *//
//****************************************************************************//
	private boolean checkSirnam(int pintSircd) {
		boolean blnReturn = false;

		try {
			dbSirnam = new DbSirnam();
			// 既存チェック（仕入先データ）
			dtSirnam = null;
			// A null result means the code is not registered. Otherwise sr_name is shown beside
			// the code.
			dtSirnam = dbSirnam.readRandom_code(pintSircd, prgname);
			if (dtSirnam != null) {
				txt_name.setText(dtSirnam.getString("sr_name"));
				blnReturn = true;
			} else {
				txt_name.setText("");
				this.msg.setText("仕入先　未登録");
			}
		} catch (SQLException e) {
			// データベースエラーはログに記録する
			String msg = "データベース異常";
			// On a database error the method logs it and returns false, so chkSrcode treats the
			// code as invalid.
			logWrite.logWrite(prgname, msg, e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			// Runs on every path, including the not-found and exception paths.
			dbSirnam.closeDB(prgname);
		}
		return blnReturn;
	}

//****************************************************************************//
//* 対象データ抽出                                                           *//
//****************************************************************************//
	private void startDisplay() {
		
		// 表示行数・前行値の初期化
		row = 0;
		ol_syuymd = 0;
		ol_nohymd = 0;
		ol_jhno   = "";
		
		// Relies on chkSrcode having validated the text just before this runs.
		int wk_code = Integer.parseInt(txt_code.getText());
		try {
			dbSirnam = new DbSirnam();
			daoSelect = new DaoSelect();
			dtSirnam = null;
			rsJhzan  = null;
			// 既存チェック（仕入先データ）
			dtSirnam = dbSirnam.readRandom_code(wk_code, prgname);
			// This return still runs the finally block, which closes both connections.
			if (dtSirnam == null) {
				msg.setText("仕入先　未登録");
				return;
			}
			// 発注明細データを取得
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " jhzan_v";
			sqlQuery = sqlQuery + " WHERE ";
			// The code is concatenated into the SQL as an int, and only lines with jh_trisyu 'H'
			// are read.
			sqlQuery = sqlQuery + "     jhzan_v.jh_torcod = " + wk_code;
			sqlQuery = sqlQuery + " AND jhzan_v.jh_trisyu = 'H' ";
			sqlQuery = sqlQuery + " ORDER BY";
			// The sort keeps equal dates and slip numbers on adjacent rows, which the blanking in
			// setDisplay depends on.
			sqlQuery = sqlQuery + " jhzan_v.jh_syuymd, jhzan_v.jb_rieki, jhzan_v.jb_jhno, jhzan_v.jb_jhgno";	

			// Returns null when no row matches, which skips the loop; readNext returns null after
			// the last row.
			rsJhzan = daoSelect.readSequential(sqlQuery,prgname);

			// 発注明細データを画面にセット
			while ( rsJhzan != null ) {
				// 残数量が0より大きい場合
				if (rsJhzan.getDouble("jb_suryo") > rsJhzan.getDouble("jb_genka")) {
					// 発注明細データを画面にセット
					setDisplay(rsJhzan);
				}
				// 次データを取得する
				rsJhzan = daoSelect.readNext();
			}
			// The renderer is installed after loading and applies to every Object column.
			jTable.setDefaultRenderer(Object.class, new MyRenderer());
			
		} catch (SQLException e) {
			// データベースエラーはログに記録する
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), sqlQuery);
			// The catch logs the query text and shows the error message; rows added before the
			// failure stay in the table.
			this.msg.setText(msg);
			e.printStackTrace();
		} finally {
			dbSirnam.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
	}

//****************************************************************************//
//* 各種項目をセット                                                         *//
//****************************************************************************//
	private void setDisplay(ResultSet rsJhzan) throws SQLException {

		// Quantity shown is jb_suryo minus jb_genka. The amount truncates toward zero: jb_suryo
		// 10, jb_genka 4 and jb_tanka 150.5 give 6 × 150.5 = 903.0, shown as 903.
		double wk_suryo = rsJhzan.getDouble("jb_suryo") - rsJhzan.getDouble("jb_genka");
		double wk_tanka = rsJhzan.getDouble("jb_tanka");
		int    wk_kingak = (int)(wk_suryo * wk_tanka);
		// 入力日
		String chk_symd = " ";
		if (rsJhzan.getInt("jh_syuymd") != ol_syuymd) {
			// The integer's last four digits become "MM.DD": 12345678 % 10000 = 5678, / 100 = 56,
			// % 100 = 78, giving "56.78".
			int wk_mm = rsJhzan.getInt("jh_syuymd") % 10000 / 100;
			int wk_dd = rsJhzan.getInt("jh_syuymd") % 100;
			chk_symd = edtRtn.intFixString(wk_mm,2) + "." + edtRtn.intFixString(wk_dd,2);
		} else {
			chk_symd = " ";
		}
		// 納期
		String chk_nymd = " ";
		// jb_rieki is formatted the same way for the due-date column.
		if (rsJhzan.getInt("jb_rieki") != ol_nohymd) {
			int wk_mm = rsJhzan.getInt("jb_rieki") % 10000 / 100;
			int wk_dd = rsJhzan.getInt("jb_rieki") % 100;
			chk_nymd = edtRtn.intFixString(wk_mm,2) + "." + edtRtn.intFixString(wk_dd,2);
		} else {
			chk_nymd = " ";
		}
		// 伝票番号
		String chk_jhno = " ";
		// Only the first line of a slip shows its number; getJTable's click handler depends on
		// this.
		if (!rsJhzan.getString("jh_jhno").equals(ol_jhno)) {
			chk_jhno = rsJhzan.getString("jh_jhno");
		} else {
			chk_jhno = " ";
		}
		String chk_shonam = rsJhzan.getString("jb_shonam");
		String chk_shocod = "";
		String chk_ktban  = "";
		String chk_zeikbn = "";
		String chk_suryo  = "";
		String chk_tani   = "";
		String chk_tanka  = "";
		// A jb_shzeikbn of 9 shows only the product name and amount; the other detail cells stay
		// blank.
		if (rsJhzan.getInt("jb_shzeikbn") == 9) {
			chk_shocod = " ";
			chk_ktban  = " ";
			chk_zeikbn = "";
			chk_suryo  = " ";
			chk_tani   = " ";
			chk_tanka  = " ";
		}else {
			chk_shocod = rsJhzan.getString("jb_shocod");
			chk_ktban  = rsJhzan.getString("jb_ktban");
			// 税区分設定
			if (rsJhzan.getString("jb_trisyu").equals("H")) {
				if (rsJhzan.getInt("jh_tkzeikbn")==1) {
					chk_zeikbn = "非課税";
				} else {
					switch (rsJhzan.getInt("jb_shzeikbn")) {
						case 0 : if (rsJhzan.getInt("jb_shzeiritkbn")==0)
								 	 chk_zeikbn = "税抜";
								 else
								 	 chk_zeikbn = "税抜-軽減";
						 		 break;
						case 1 : if (rsJhzan.getInt("jb_shzeiritkbn")==0)
								 	 chk_zeikbn = "税込";
								 else
								 	 chk_zeikbn = "税込-軽減";
								 break;
						case 2 : chk_zeikbn = "非課税";
								 break;
					}
				}
			} else {
				chk_zeikbn = "";
			}
			// Width 8, with the decimal places taken from GyomCommon.pnt_su and pnt_tan
			// respectively.
			chk_suryo  = edtRtn.doubleToString(wk_suryo,8,GyomCommon.pnt_su);
			chk_tani   = rsJhzan.getString("jb_tani");
			chk_tanka  = edtRtn.doubleToString(wk_tanka,8,GyomCommon.pnt_tan);
		}
		String chk_kingak = edtRtn.currencyToString(wk_kingak,9);

		// テーブルにセット
		model.addRow(new Object[]{chk_symd, chk_nymd, chk_jhno, chk_shocod, chk_shonam,
			chk_ktban, chk_zeikbn, chk_suryo, chk_tani, chk_tanka, chk_kingak});
		row++;

		// Updated only after the row is added, so the next call compares against this line.
		ol_syuymd = rsJhzan.getInt("jh_syuymd");
		ol_nohymd = rsJhzan.getInt("jb_rieki");
		ol_jhno   = rsJhzan.getString("jh_jhno");
	}

//****************************************************************************//
//* テーブルクリア                                                           *//
//****************************************************************************//
	private void clearTable() {
		txt_code.setText("");
		txt_name.setText("");
		// Removing from the last index down keeps the remaining indices valid while rows are
		// deleted.
		for (int i = model.getRowCount()-1; i >= 0; i--) {
			model.removeRow(i);
		}
	}

///////////////////////////////////////////////////////////////////////////////////
// 列毎に配置、行毎に色分け
///////////////////////////////////////////////////////////////////////////////////
    private static class MyRenderer extends DefaultTableCellRenderer
    {
        private static final long serialVersionUID = 1L;
        public Component getTableCellRendererComponent(JTable table, Object value, 
              boolean isSelected, boolean hasFocus, int row, int column)
        {
            // Date, slip, tax and unit columns are centered, numeric columns are right-aligned,
            // and text columns are left-aligned.
            switch(column)
            {
                case 0:
                case 1:
                case 2:
                case 6:
                case 8: setHorizontalAlignment(SwingConstants.CENTER); break;
                case 7: 
                case 9: 
                case 10: setHorizontalAlignment(SwingConstants.RIGHT); break;
                default: setHorizontalAlignment(SwingConstants.LEFT);
            }
            // One renderer instance serves every cell, so the background is set on each call. Rows
            // alternate white and pale green, and the superclass applies the selection colors for
            // selected rows.
            if (row % 2 == 0) { //偶数行か？
                //色を設定する。
               setBackground(new Color(0xFFFFFF));
            } else {
               setBackground(new Color(0xF0FFF0));
            }
            //設定はデフォルトに任せる。
            return super.getTableCellRendererComponent(
                              table, value, isSelected, hasFocus, row, column);
        }
    }
}
//****************************************************************************//
//* END                                                                      *//
//****************************************************************************//
