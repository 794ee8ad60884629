/*
 * Lists rows of the print_l table whose pt_ymd is on or before the entered date and whose pt_flg
 * is 0. Clicking a row's name opens that document, and ticked rows can be deleted, optionally with
 * their PDF files and emptied parent folders over SMB. getJp(JPanel, JDialog) builds the panel
 * once through setItem, which fills the date fields with today's date and calls readPrintl;
 * getJp() reloads. Two models share row indexes: model1 holds the tick box, name and created time,
 * and the hidden model2 holds the id and folder path of the same row. Every load, clear or delete
 * therefore touches both models together.
 */
package branonor;

import connect.CnPostgres;

import database.DbPrintl;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import jcifs.CIFSContext;
import jcifs.context.SingletonContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbFile;

import subroutine.DocumentOpen;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

public class Gyom0811 {
	/**
	 * Program id handed to every DbPrintl, CnPostgres and log call below.
	 */
	private String prgname = "Gyom0911";
	protected JDialog dialog = null;
	private String sqlQuery = "";
	/**
	 * Key of the component last focused or clicked. Each date field's focus-lost check runs only
	 * while this still holds that field's own key, so after chkymd sets "enter" the per-field
	 * check is not repeated.
	 */
	private String itemName = null;

	private JButton btn_rtn = null;
	private JButton btn_prt = null;

	private JRadioButton rdo_part = null;
	private JRadioButton rdo_all = null;
	private ButtonGroup group = null;

	private JTextField txt_yy = null;
	private JTextField txt_mm = null;
	private JTextField txt_dd = null;
	private JTable jTable1 = null;
	private JScrollPane jScrollPane1 = null;
	private DefaultTableModel model1;
	private String[] cname1 = { "印刷", "統計帳票", "作成日" }; // 列名

	private JTable jTable2 = null;
	private JScrollPane jScrollPane2 = null;
	private DefaultTableModel model2;
	private String[] cname2 = { "id", "場所" }; // 列名

	/**
	 * One blank seed row for model2; the first readPrintl removes it before loading real rows.
	 */
	private String[][] rowData2 = { { "", "" } }; // データ

	private JLabel lbl_ymd = null;
	private JLabel lbl_msg = null;

	/**
	 * Number of rows added by the last readPrintl; reset to 0 at the start of each load.
	 */
	private int row;
	/**
	 * Date parts of the last successful load, starting at 0; chkyy, chkmm and chkdd compare new
	 * input with these.
	 */
	private int old_yy = 0;
	private int old_mm = 0;
	private int old_dd = 0;

	private DbPrintl dbPrintl;
	/**
	 * Current row of the query; the load loop treats null as the end of the rows.
	 */
	private ResultSet dtPrintl;

	private ItemCheck itemCheck = new ItemCheck();
	private GetItem gtItem = new GetItem();
	private DocumentOpen openDocument = new DocumentOpen();
	private LogWrite logWrite = new LogWrite();

	// ---------------------------------------------
	// 初期表示
	// ---------------------------------------------
	public JPanel getJp(JPanel jp, JDialog jd) {
		// A new panel is built and loaded only when jp is null; a non-null panel is returned
		// unchanged. dialog is stored on every call because the return button and the error dialog
		// use it.
		dialog = jd;
		if (jp == null) {
			jp = new JPanel();
			jp.setLayout(null);
			jp.setBackground(new Color(255, 240, 240));
			setItem(jp);
		}
		return jp;
	}

	// ---------------------------------------------
	// 再表示
	// ---------------------------------------------
	public void getJp() {
		// Reloads from whatever the date fields hold now, without running the field checks first.
		readPrintl();
	}

	// ---------------------------------------------
	//
	// 部品
	//
	// ---------------------------------------------

	// ---------------------------------------------
	// 年
	// ---------------------------------------------
	private JTextField getTxt_yy() {
		if (txt_yy == null) {
			txt_yy = new JTextField();
			txt_yy.setBounds(20, 30, 29, 24);
			txt_yy.setHorizontalAlignment(JTextField.RIGHT);
			txt_yy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter runs the whole year, month, day check, and only when it returns 0
						// is the list cleared and reloaded. The month and day fields repeat this.
						if (chkymd() == 0) {
							clearTable();
							readPrintl();
						}
					}
				}
			});
			txt_yy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txtyy";
					txt_yy.setBackground(new Color(255,255, 0));
					txt_yy.selectAll(); // 全選択
				}

				public void focusLost(FocusEvent e) {
					txt_yy.setBackground(new Color(255,255, 255));
					// chkyy clears the list when the year differs from the last loaded one, so
					// rows from an older date are not left on screen.
					if (itemName.equals("txtyy")){
						chkyy();
					}
				}
			});
		}
		return txt_yy;
	}

	// ---------------------------------------------
	// 月
	// ---------------------------------------------
	private JTextField getTxt_mm() {

		if (txt_mm == null) {
			txt_mm = new JTextField();
			txt_mm.setBounds(50, 30, 29, 24);
			txt_mm.setHorizontalAlignment(JTextField.RIGHT);
			txt_mm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (chkymd() == 0) {
							clearTable();
							readPrintl();
						}
					}
				}
			});
			txt_mm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txtmm";
					txt_mm.setBackground(new Color(255, 255, 0));
					txt_mm.selectAll(); // 全選択
				}

				public void focusLost(FocusEvent e) {
					txt_mm.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txtmm")){
						chkmm();
					}
				}
			});
		}
		return txt_mm;
	}

	// ---------------------------------------------
	// 日
	// ---------------------------------------------
	private JTextField getTxt_dd() {
		if (txt_dd == null) {
			txt_dd = new JTextField();
			txt_dd.setBounds(80, 30, 29, 24);
			txt_dd.setHorizontalAlignment(JTextField.RIGHT);
			txt_dd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (chkymd() == 0) {
							clearTable();
							readPrintl();
						}
					}
				}
			});
			txt_dd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txtdd";
					txt_dd.setBackground(new Color(255, 255, 0));
					txt_dd.selectAll(); // 全選択
				}

				public void focusLost(FocusEvent e) {
					txt_dd.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txtdd")){
						chkdd();
					}
				}
			});
		}
		return txt_dd;
	}

	// ---------------------------------------------
	// 戻る
	// ---------------------------------------------
	private JButton getBtn_rtn() {
		if (btn_rtn == null) {
			btn_rtn = new JButton();
			btn_rtn.setBounds(490, 10, 100, 30);
			btn_rtn.setText("戻　る");
			btn_rtn.setFocusable(false);
			btn_rtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Hiding and then disposing closes the dialog that getJp received.
					dialog.setVisible(false);
					dialog.dispose();
				}
			});
		}
		return btn_rtn;
	}

	// ---------------------------------------------
	// 削除
	// ---------------------------------------------
	private JButton getBtn_prt() {
		if (btn_prt == null) {
			btn_prt = new JButton();
			btn_prt.setBounds(20, 510, 80, 30);
			// Deletes the ticked rows; see pdfFileDelete.
			btn_prt.setText("削除");
			btn_prt.setFocusable(false);
			btn_prt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnprt";
					pdfFileDelete();
				}
			});
		}
		return btn_prt;
	}

	// ---------------------------------------------
	// ＰＤＦの管理のみ
	// ---------------------------------------------
	private JRadioButton getRdo_part() {
		if (rdo_part == null) {
			// Selected by default: delete removes only the print_l rows.
			rdo_part = new JRadioButton("", true);
			rdo_part.setBounds(20, 55, 149, 24);
			rdo_part.setBackground(new Color(255, 240, 240));
			rdo_part.setText("ＰＤＦの管理のみ");
			rdo_part.setFocusable(false);
			rdo_part.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "rdopart";
				}
			});
		}
		return rdo_part;
	}

	// ---------------------------------------------
	// ＰＤＦ実データを含む
	// ---------------------------------------------
	private JRadioButton getRdo_all() {
		if (rdo_all == null) {
			// When selected, delete also removes the PDF file and any parent folders it leaves
			// empty.
			rdo_all = new JRadioButton("", false);
			rdo_all.setBounds(170, 55, 149, 24);
			rdo_all.setBackground(new Color(255, 240, 240));
			rdo_all.setText("ＰＤＦ実データを含む");
			rdo_all.setFocusable(false);
			rdo_all.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "rdoall";
				}
			});
		}
		return rdo_all;
	}

	// ---------------------------------------------
	// テーブル1
	// ---------------------------------------------
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane(
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane1.setBounds(20, 80, 570, 430);
			jScrollPane1.setViewportView(getJTable1());
		}
		return jScrollPane1;
	}

	// ---------------------------------------------
	// テーブル1
	// ---------------------------------------------
	private JTable getJTable1() {
		if (jTable1 == null) {

			// MyTableModel reports column 0 as Boolean, so JTable shows it as a tick box; only
			// that column is editable, so ticks toggle in place.
			model1 = new MyTableModel(cname1, 0) {
				private static final long serialVersionUID = 1L;

				@Override
				public boolean isCellEditable(int p_row, int p_column) {// 先頭列以外は編集不可にする
					if (p_column == 0) {
						return true;
					} else {
						return false;
					}
				}
			};

			jTable1 = new JTable(model1);
			JTableHeader jHeader = jTable1.getTableHeader();
			jHeader.setResizingAllowed(false); // 列幅の変更の許可設定
			jHeader.setReorderingAllowed(false); // 列の移動を許可しない

			jTable1.setRowHeight(20); // 行の高さ
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // 自動リサイズ OFF
			jTable1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION); // 複数選択可能
			jTable1.setFocusable(false);
			// The widths 40 + 380 + 130 = 550 fit inside the 570-wide scroll pane; with
			// auto-resize off they are kept as set.
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(40); // 幅変更
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(380); // 幅変更
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(130); // 幅変更

			jTable1.addMouseListener(new MouseAdapter() {
				// マウスをクリックしたとき
				public void mouseClicked(MouseEvent e) {
					// A click on column 1 or 2 of the selected row opens its document. A click on
					// column 0 only toggles the tick box.
					int i = jTable1.getSelectedRow();
					if (i != -1) {
						int col = jTable1.getSelectedColumn();

						if (col != 0) { // 文書を開く
							itemName = "btnprc";
							setViewDocument(i);
						}
					}
				}
			});
		}
		return jTable1;
	}

	// ---------------------------------------------
	// テーブル2
	// ---------------------------------------------
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane(
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane2.setBounds(510, 20, 350, 330);
			jScrollPane2.setViewportView(getJTable2());
			// Table 2 is never shown; it only keeps the id and path for each row of table 1 at the
			// same index.
			jScrollPane2.setVisible(false);
		}
		return jScrollPane2;
	}

	// ---------------------------------------------
	// テーブル2
	// ---------------------------------------------
	private JTable getJTable2() {
		if (jTable2 == null) {

			model2 = new DefaultTableModel(rowData2, cname2) {
				private static final long serialVersionUID = 1L;

				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};

			jTable2 = new JTable(model2);

			jTable2.setRowHeight(20); // 行の高さ
			jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // 自動リサイズ OFF
			jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); // 単独選択
			jTable2.getColumnModel().getColumn(0).setPreferredWidth(50); // 幅変更
			jTable2.getColumnModel().getColumn(1).setPreferredWidth(300); // 幅変更
			jTable2.setVisible(false);
		}
		return jTable2;
	}

	// ---------------------------------------------
	//
	// 画面構築
	//
	// ---------------------------------------------

	// ---------------------------------------------
	// 部品配置
	// ---------------------------------------------
	private void setItem(JPanel jp) {

		lbl_ymd = new JLabel();
		lbl_ymd.setBounds(20, 10, 89, 19);
		lbl_ymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ymd.setBackground(new Color(230, 230, 230));
		lbl_ymd.setOpaque(true);
		lbl_ymd.setBorder(new LineBorder(Color.BLACK));
		lbl_ymd.setText("日　付");

		lbl_msg = new JLabel();
		lbl_msg.setBounds(110, 390, 249, 19);
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");

		jp.add(getJScrollPane1(), null);
		jp.add(getJScrollPane2(), null);
		jp.add(lbl_ymd);
		jp.add(lbl_msg);

		jp.add(getBtn_rtn(), null);
		jp.add(getBtn_prt(), null);
		jp.add(getRdo_part(), null);
		jp.add(getRdo_all(), null);
		group = new ButtonGroup();
		group.add(rdo_part);
		group.add(rdo_all);
		rdo_part.setSelected(true);

		jp.add(getTxt_yy(), null);
		jp.add(getTxt_mm(), null);
		jp.add(getTxt_dd(), null);

		// The three fields take two digits each from the end of the value. For 12345678, % 1000000
		// gives 345678 and / 10000 gives 34; (5678) / 100 gives 56; % 100 gives 78.
		int wk_ymd = gtItem.getNowymd();
		int wk_yy = (wk_ymd % 1000000) / 10000;
		int wk_mm = (wk_ymd % 10000) / 100;
		int wk_dd = wk_ymd % 100;

		txt_yy.setText(Integer.toString(wk_yy));
		txt_mm.setText(Integer.toString(wk_mm));
		txt_dd.setText(Integer.toString(wk_dd));

		readPrintl();
	}

	// --------------------------------------------
	// 帳票リスト　表示
	// --------------------------------------------
	private void readPrintl() {

		// テーブルクリア
		for (int i = (model1.getRowCount() - 1); i >= 0; i--) {
			model1.removeRow(i);
		}
		for (int i = (model2.getRowCount() - 1); i >= 0; i--) {
			model2.removeRow(i);
		}

		DecimalFormat fmt2 = new DecimalFormat("00");

		// parseInt throws NumberFormatException on empty or non-numeric text. The list is then
		// left empty.
		int wrk_yy;
		int wrk_mm;
		int wrk_dd;
		try {
			wrk_yy = Integer.parseInt(txt_yy.getText());
			wrk_mm = Integer.parseInt(txt_mm.getText());
			wrk_dd = Integer.parseInt(txt_dd.getText());
		} catch (NumberFormatException e) {
			return;
		}
		// Packs the fields the same way back; for 12, 3, 5 this gives 120305. It is compared with
		// pt_ymd, so rows match as intended only when pt_ymd uses this packing.
		int wrk_ymd = (wrk_yy * 10000) + (wrk_mm * 100) + wrk_dd;

		row = 0;
		try {
			// A new DbPrintl is made for each load and closed in the finally below.
			dbPrintl = new DbPrintl();
			dtPrintl = null;

			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " print_l";
			sqlQuery = sqlQuery + " WHERE";
			// wrk_ymd is an int, so only digits are added to the SQL text here.
			sqlQuery = sqlQuery + " pt_ymd <= " + wrk_ymd;
			sqlQuery = sqlQuery + " AND pt_flg = 0";
			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + " pt_ymd,pt_id";

			dtPrintl = dbPrintl.readSequential(sqlQuery, prgname);
			while (dtPrintl != null) {
				String chk_name = dtPrintl.getString("pt_name");
				// pt_addymd keeps its last six digits as yy.mm.dd; for 12345678, (1234) % 100
				// gives 34, 5678 / 100 gives 56 and % 100 gives 78, shown as "34.56.78".
				String wk_yy = fmt2.format((dtPrintl.getInt("pt_addymd")/10000)%100);
				String wk_mm = fmt2.format((dtPrintl.getInt("pt_addymd")%10000)/100);
				String wk_dd = fmt2.format(dtPrintl.getInt("pt_addymd")%100);
				// pt_mdytime gives hours from the digits above ten million and minutes from the
				// next two; for 123456789 this is 12 and (3456789 / 100000) = 34, shown as
				// "12:34".
				String wk_thh = fmt2.format(dtPrintl.getInt("pt_mdytime") / 10000000);
				String wk_tmm = fmt2.format((dtPrintl.getInt("pt_mdytime") % 10000000) / 100000);
				String chk_addymd = wk_yy + "."	+ wk_mm + "." + wk_dd + " "	+ wk_thh + ":" + wk_tmm;
				String chk_id = Integer.toString(dtPrintl.getInt("pt_id"));
				String chk_path = dtPrintl.getString("pt_path");

				// Each row starts unticked, and both models get a row in the same pass, which
				// keeps their indexes aligned.
				model1.addRow(new Object[] { false, chk_name, chk_addymd	});
				model2.addRow(new Object[] { chk_id, chk_path });
				row += 1;
				dtPrintl = dbPrintl.readNext();
			}
			// 行ごとに背景色を交互に設定する
			jTable1.setDefaultRenderer(Object.class, new MyRenderer());

		} catch (SQLException e) {
			String msg = "データベース異常";
			// The log gets the query text along with the exception details.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			lbl_msg.setText(msg);
			return;

		} finally {
			/*----------------
			   後処理
			----------------*/
			dbPrintl.closeDB(prgname);
		}
		// The old_* values are updated only when the query succeeded. chkyy, chkmm and chkdd compare
		// against them to decide whether to clear the list.
		old_yy = wrk_yy;
		old_mm = wrk_mm;
		old_dd = wrk_dd;

	}

	private static class MyRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;
		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			switch (column) {
			case 0: // 印刷
				setHorizontalAlignment(JLabel.CENTER);
				break;
			case 1: // 統計帳票
				setHorizontalAlignment(JLabel.LEFT);
				break;
			case 2:
				setHorizontalAlignment(JLabel.CENTER);
				break;
			}

			// setBackground is called before super because DefaultTableCellRenderer keeps it as
			// the unselected color. Even rows are white and odd rows pink; selected cells take the
			// table's selection colors.
			if (row % 2 == 0) {
				setBackground(new Color(255, 255, 255));
			} else {
				setBackground(new Color(255, 240, 240));
			}

			return super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
		}
	}

	// --------------------------------------------
	// 項目チェック
	// --------------------------------------------
	private int setRtnCode(ItemCheck lnkobj) {
		// Maps a check result to 0 or 1. A pass clears the message label; a failure shows the
		// check's own error text.
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode	= 0;
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	// --------------------------------------------
	// 年の項目チェック
	// --------------------------------------------
	private int chkyy() {
		// An empty field is reported as required and returns 1. Otherwise checkYear runs on the
		// current itemCheck; after a pass the list is cleared if the year differs from the last
		// loaded one.
		if (txt_yy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(txt_yy.getText(), "年")) != 0) {
				return 1;
			}
			int wk_yy = Integer.parseInt(txt_yy.getText());
			if (wk_yy != old_yy) {
				clearTable();
			}
			// Swaps in a passing result so the message label is cleared.
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1, "年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	// --------------------------------------------
	// 月の項目チェック
	// --------------------------------------------
	private int chkmm() {
		// Same steps as chkyy for the month, comparing with old_mm.
		if (txt_mm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(txt_mm.getText(), "月")) != 0) {
				return 1;
			}
			int wk_mm = Integer.parseInt(txt_mm.getText());
			if (wk_mm != old_mm) {
				clearTable();
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1, "月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	// --------------------------------------------
	// 日の項目チェック
	// --------------------------------------------
	private int chkdd() {
		// Same steps as chkyy for the day, comparing with old_dd.
		if (txt_dd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(txt_dd.getText(), "日")) != 0) {
				return 1;
			}
			int wk_dd = Integer.parseInt(txt_dd.getText());
			if (wk_dd != old_dd) {
				clearTable();
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1, "日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	// --------------------------------------------
	// 年月日の項目チェック
	// --------------------------------------------
	private int chkymd() {
		int wk_yy;
		int wk_mm;
		int wk_dd;
		// Set first so the focus-lost handler of the field being left skips its own check, which
		// runs just below.
		itemName = "enter";

		// Checks run year, month, day; the first failure moves focus to that field and returns 1,
		// so later fields are not checked.
		if (chkyy() != 0) {
			txt_yy.requestFocusInWindow();
			return 1;
		}

		if (chkmm() != 0) {
			txt_mm.requestFocusInWindow();
			return 1;
		}

		if (chkdd() != 0) {
			txt_dd.requestFocusInWindow();
			return 1;
		}

		wk_yy = 0;
		wk_mm = 0;
		wk_dd = 0;

		// A text that will not parse leaves its part at 0 rather than throwing.
		try {
			wk_yy = Integer.parseInt(txt_yy.getText());
		} catch (NumberFormatException e) {
			;
		}
		try {
			wk_mm = Integer.parseInt(txt_mm.getText());
		} catch (NumberFormatException e) {
			;
		}
		try {
			wk_dd = Integer.parseInt(txt_dd.getText());
		} catch (NumberFormatException e) {
			;
		}

		// For 12, 3, 5 this builds "120305". A year below 10 gives a five-digit string, such as
		// "50305" for 5, 3, 5.
		String strymd = Integer.toString((wk_yy * 10000) + (wk_mm * 100)
				+ wk_dd);
		if (setRtnCode(itemCheck.checkYmd(strymd, "年月日")) != 0) {
			return 1;
		} else {
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
		}
		return 0;

	}

	/* --------------------------------------------
	 * データテーブルの行削除 --
	 * --------------------------------------------
	 */
	private void clearTable() {
		// Rows are removed from last to first, so the indexes still to be removed stay valid. Both
		// models are cleared to keep them aligned.
		for (int i = (model1.getRowCount() - 1); i >= 0; i--) {
			model1.removeRow(i);
		}
		for (int i = (model2.getRowCount() - 1); i >= 0; i--) {
			model2.removeRow(i);
		}
	}

	/* --------------------------------------------
	 * 選択したPDFを開く
	 * --------------------------------------------
	 */
	private void setViewDocument(int ix) {
		// The folder comes from the hidden table and the file name from column 1 of the same row,
		// joined with "/".
		String wrkPath = String.valueOf(jTable2.getValueAt(ix, 1)).trim();
		String wrkFile = String.valueOf(jTable1.getValueAt(ix, 1)).trim();
		String wrkName = wrkPath + "/" + wrkFile;

		openDocument.viewDocument(wrkName);

		// Reloading after opening rebuilds both tables, so any ticks already set are cleared.
		clearTable();
		readPrintl();

	}

	/* --------------------------------------------
	 * PDFファイル削除
	 * --------------------------------------------
	 */
	private void pdfFileDelete() {

		// サーバーにﾕｰｻﾞ情報とﾊﾟｽﾜｰﾄﾞを設定する
    	NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);

    	// ベースコンテキストを取得し、認証をセットする。
    	CIFSContext base = SingletonContext.getInstance();
    	// Binds the configured SMB user and password to the shared jcifs context; every SmbFile
    	// below uses ctx.
    	CIFSContext ctx = base.withCredentials(auth);

		int cnt=0;
		// 件数カウント(指定無でreturn)
		for( int i=0; i< jTable1.getRowCount(); i++){
			// Counts ticked rows first, so when none are ticked no transaction or connection is
			// started.
			boolean blnPrint = (Boolean)jTable1.getValueAt(i, 0);
			if (blnPrint) {
				cnt += 1;
			}
		}
		if (cnt == 0) {
			return;
		}

		try {
			String sqlQuery = "";
			dbPrintl = new DbPrintl();
			// With auto-commit off, all DELETEs of this run commit or roll back together. SMB file
			// deletions are not part of this transaction.
			CnPostgres.dataAutoCommit(false);

			// DBリストから削除
			for( int i=0; i< jTable1.getRowCount(); i++){
				boolean blnPrint = (Boolean)jTable1.getValueAt(i, 0);
				if (blnPrint) {
					String wrkId = String.valueOf(jTable2.getValueAt(i, 0)).trim();
					String wrkPath = String.valueOf(jTable2.getValueAt(i, 1)).trim();
					String wrkFile = String.valueOf(jTable1.getValueAt(i, 1)).trim();
					String wrkName = wrkPath + "/" + wrkFile;
					// The id comes from the hidden table at the same row index as the tick.
					int intId = Integer.parseInt(wrkId);
					int ix;

					// The base folders get the "smb:" prefix so they compare equal to the paths
					// being shortened below.
					String pdf1_name = "smb:" + GyomCommon.pdf1_name;
					String pdf2_name = "smb:" + GyomCommon.pdf2_name;
					String pdf3_name = "smb:" + GyomCommon.pdf3_name;
					String pdf4_name = "smb:" + GyomCommon.pdf4_name;
					String pdf5_name = "smb:" + GyomCommon.pdf5_name;

					if (rdo_all.isSelected()) {

						// ファイルから上位のフォルダへ順に削除し、PDFの基準フォルダで止める
						boolean sw_continue = true;
						while (sw_continue){
	    					// With "PDF実データを含む" selected, this deletes the file and then each
	    					// parent folder that is left empty. It stops when a path is missing, when
	    					// a folder still holds entries, when SMB raises an IOException (on the
	    					// file itself this fails the delete), or when the remaining path exactly
	    					// equals one of the pdf1_name to pdf5_name base folders, taken with the
	    					// "smb:" that createPdf puts before them in pt_path. The match is plain
	    					// string equality, so they must have no trailing "/".
	    					try (SmbFile smbFile = new SmbFile(wrkName, ctx) ){
	    						// A file is deleted, and a folder only if it lists no entries;
	    						// anything else ends the climb.
	    						if (smbFile.exists() && !(smbFile.isDirectory() && smbFile.list().length > 0)) {
	    							smbFile.delete();
	    						} else {
	    							sw_continue = false;
	    						}
	    					} catch (IOException e1) {
	    						// Only an error on the file itself is rethrown, which rolls back
	    						// every DELETE of this run. An error on a parent folder just ends
	    						// the climb.
	    						if (wrkName.equals(wrkPath + "/" + wrkFile)) {
	    							throw e1;
	    						}
	    						sw_continue = false;
	    					}
							// Drops the last path segment, so "base/x/y.pdf" becomes "base/x" and
							// then "base". The loop stops once this equals one of the five base
							// folders.
							ix = wrkName.lastIndexOf("/");
	    					wrkName = wrkName.substring(0, ix);
							if (wrkName.equals(pdf1_name) ||
								wrkName.equals(pdf2_name) ||
								wrkName.equals(pdf3_name) ||
								wrkName.equals(pdf4_name) ||
								wrkName.equals(pdf5_name) ){
								sw_continue = false;
							}
						}
					}

					sqlQuery = "";
					sqlQuery = sqlQuery + "DELETE";
					sqlQuery = sqlQuery + " FROM";
					sqlQuery = sqlQuery + " print_l";
					sqlQuery = sqlQuery + " WHERE";
					sqlQuery = sqlQuery + " pt_id = " + intId;

					// The row is deleted by id in either mode, after any file work for that row.
					dbPrintl.dataDelete(sqlQuery, prgname);
				}
			}
			// Auto-commit is restored here on the success path, and in the catch after rollback.
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);

		} catch (Exception e) {
			// Any exception, including a failed file delete or a bad id, rolls back the DELETEs.
			// Files already removed over SMB stay removed.
			CnPostgres.dataRollback(prgname);
			e.printStackTrace();
			JOptionPane.showMessageDialog(dialog, "削除処理でエラーが発生しました。");
		} finally {
			/* ----------------
			   後処理
			   ---------------- */
			dbPrintl.closeDB(prgname);
		}
		// Reloads on both success and failure, so the list shows what print_l holds now.
		readPrintl();
	}

	public class MyTableModel extends DefaultTableModel {
		private static final long serialVersionUID = 1L;

		public MyTableModel(Object[] columnNames, int rowCount) {
			super(columnNames, rowCount);
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// Column 0 as Boolean gives the tick box; the default branch is not reached by this
			// three-column table.
			switch (columnIndex) {
				case 0:
					return Boolean.class;
				case 1:
					return Object.class;
				case 2:
					return Object.class;
				default:
					return getValueAt(0, columnIndex).getClass();
			}
		}
	}
}
