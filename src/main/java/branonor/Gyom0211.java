/*
 * Lists saved report PDFs from the print_l table for one caller screen mode, up to a cutoff date
 * typed into year, month and day fields. From that list the user can open a single document, print
 * the ticked rows, or, in four modes, email them. getJp(JPanel, JDialog, String) builds the
 * widgets once and loads the list, and getJp(String) later reloads it. Two table models are filled
 * in step by readPrintl: the visible one holds tick, file name and creation time, and a hidden one
 * holds pt_id and directory at the same row index. After a successful print or mail, the affected
 * rows go through UpdateRtn.updatePrintl and the list is read again.
 */
package branonor;

import connect.CnPostgres;

import database.DaoUpdate;
import database.DbCntrol;
import database.DbMailmsg;
import database.DbPrintl;
import database.DbSirnam;
import database.DbToknam;

import java.awt.Color;
import java.awt.Component;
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
import java.text.DecimalFormat;
import java.util.ArrayList;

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

import subroutine.DoCrypto;
import subroutine.DocumentOpen;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SendMessage;
import subroutine.UpdateRtn;

public class Gyom0211 extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Passed as the caller name to every database call, log write and commit or rollback in this
	 * class.
	 */
	private String prgname = "Gyom0211";

	/**
	 * Parent dialog: the return button hides and disposes it, and the mail error box is centred on
	 * it.
	 */
	protected JDialog dialog = null;

	/**
	 * Holds the query last built by readPrintl, so its SQLException handler can write that exact
	 * text to the log.
	 */
	private String sqlQuery = "";

	/**
	 * Names the control that acted last. A field's focusLost check runs only while this still
	 * holds that field's own name, so pressing Enter (chkymd sets "enter") or clicking a button
	 * stops the single-field check from running a second time.
	 */
	private String itemName = null;

	private JButton btn_rtn = null;
	private JButton btn_prt = null;
	private JButton btnallsel = null;
	private JButton btnallrel = null;
	private JRadioButton rdo_prt = null;
	private JRadioButton rdo_snd = null;
	private ButtonGroup group = null;

	private JTextField txt_yy = null;
	private JTextField txt_mm = null;
	private JTextField txt_dd = null;

	private JTable jTable1 = null;
	private JScrollPane jScrollPane1 = null;
	private DefaultTableModel model1;
	/**
	 * Visible columns: 0 is the print tick box, 1 is the file name from pt_name, and 2 is the
	 * formatted creation date and time.
	 */
	private String[] cname1 = { "印刷", "伝票", "作成日" };

	private JTable jTable2 = null;
	private JScrollPane jScrollPane2 = null;
	private DefaultTableModel model2;
	/**
	 * Hidden columns: the pt_id of the row and the directory from pt_path. Row i here always
	 * describes the same record as row i of jTable1.
	 */
	private String[] cname2 = { "id", "場所" };
	/**
	 * One blank starting row, which the first readPrintl removes before loading.
	 */
	private String[][] rowData2 = { { "", "" } };

	private JLabel lbl_ymd = null;
	private JLabel lbl_msg = null;

	/**
	 * Counts the rows added by the last readPrintl.
	 */
	private int row;

	/**
	 * Caller's screen ID. It picks the pt_list filter in readPrintl and decides whether the
	 * print/mail radio buttons are added. It must be set before setItem runs.
	 */
	private String sv_mode;
	/**
	 * Recipient, title and body of the mail being built. setSendDocument overwrites these for each
	 * ticked row.
	 */
	private String sv_titl = "";
	private int sv_code = 0;
	private String sv_name = "";
	private String sv_keisyo = "";
	private String sv_email = "";
	private String sv_mailto = "";
	private String sv_tomsg = "";

	/**
	 * Company details and SMTP settings that readCop copies from the COP control record and passes
	 * to SendMessage.
	 */
	private String ct_name = "";
	private String ct_post = "";
	private String ct_addr1 = "";
	private String ct_addr2 = "";
	private String ct_tel = "";
	private String ct_fax = "";
	private String ct_email = "";
	private String smtp_host = "";
	private String smtp_port = "";
	private String smtp_user = "";
	private String send_from = "";
	private String smtp_pass = "";

	/**
	 * Date of the last successful load. chkyy, chkmm and chkdd clear the list when the typed value
	 * no longer matches it.
	 */
	private int old_yy = 0;
	private int old_mm = 0;
	private int old_dd = 0;

	/**
	 * Database accessors are created fresh inside the method that uses them and closed in that
	 * method's finally block.
	 */
	private DbCntrol dbCntrol;
	private DbToknam dbToknam;
	private DbSirnam dbSirnam;
	private DbPrintl dbPrintl;
	private DbMailmsg dbMailmsg;
	private DaoUpdate daoUpdate;

	private ResultSet dtCntrol;
	private ResultSet dtPrintl;
	private ResultSet rsSet;

	/**
	 * Reassigned by the check methods: a new ItemCheck with code 1 carries a required-field
	 * message, and one with code 0 clears lbl_msg.
	 */
	private ItemCheck itemCheck = new ItemCheck();
	private GetItem getItem = new GetItem();
	private UpdateRtn updateRtn = new UpdateRtn();
	private DocumentOpen openDocument = new DocumentOpen();
	private LogWrite logWrite = new LogWrite();

	// =========================================================================
	// フレーム作成
	// =========================================================================
	public JPanel getJp(JPanel jp, JDialog jd, String lnk_mode) {

		// 親ダイアログのセット
		dialog = jd;
		// 画面モード
		sv_mode = lnk_mode;

		// A new panel is built only when none is passed in. Otherwise the given panel is returned
		// unchanged, but dialog and sv_mode are still replaced.
		if (jp == null) {

			jp = new JPanel();
			jp.setLayout(null);
			jp.setBackground(new Color(245, 245, 250));

			// Nulling the components first makes the lazy getters called from setItem create fresh
			// widgets for this new panel.
			initClear();
			setItem(jp);

		}
		return jp;

	}

	// =========================================================================
	// フレーム表示
	// =========================================================================
	public void getJp(String lnk_mode) {

		// 画面モード
		sv_mode = lnk_mode;

		// Reloads the list for the new mode with whatever the date fields now hold. This requires
		// the panel to have been built already, because readPrintl uses the models and text
		// fields.
		readPrintl();

	}

	// =========================================================================
	// 年テキスト
	// =========================================================================
	private JTextField getTxt_yy() {

		if (txt_yy == null) {

			txt_yy = new JTextField();
			txt_yy.setBounds(20, 30, 29, 24);
			txt_yy.setHorizontalAlignment(SwingConstants.RIGHT);

			// -----------------------------------------------------------------
			// テキストキーイベント設定
			// -----------------------------------------------------------------
			txt_yy.addKeyListener(new KeyAdapter() {

				@Override
				public void keyPressed(KeyEvent e) {

					// Enter runs the full date check on all three fields. The list is reloaded
					// only when year, month, day and the combined date all pass.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {

						// 日付チェック
						if (chkymd() == 0) {

							clearTable();
							readPrintl();

						}

					}

				}

			});

			// -----------------------------------------------------------------
			// テキストフォーカスイベント設定
			// -----------------------------------------------------------------
			txt_yy.addFocusListener(new FocusAdapter() {

				@Override
				public void focusGained(FocusEvent e) {

					// Marks this field as current, so focusLost can tell that focus is leaving it
					// with no other action in between.
					itemName = "txtyy";

					txt_yy.setBackground(new Color(255, 255, 0));
					txt_yy.selectAll();

				}

				@Override
				public void focusLost(FocusEvent e) {

					txt_yy.setBackground(new Color(255, 255, 255));

					// Skipped after Enter, because chkymd has replaced itemName with "enter" and
					// has already checked the field.
					if (itemName.equals("txtyy")) {

						// Checks only the year. It can clear the list when the year changed, but
						// it never reloads it, so Enter is still needed.
						chkyy();

					}

				}

			});

		}

		return txt_yy;

	}

	// =========================================================================
	// 月テキスト
	// =========================================================================
	private JTextField getTxt_mm() {

		if (txt_mm == null) {

			txt_mm = new JTextField();
			txt_mm.setBounds(50, 30, 29, 24);
			txt_mm.setHorizontalAlignment(SwingConstants.RIGHT);

			// -----------------------------------------------------------------
			// テキストキーイベント設定
			// -----------------------------------------------------------------
			txt_mm.addKeyListener(new KeyAdapter() {

				@Override
				public void keyPressed(KeyEvent e) {

					if (e.getKeyCode() == KeyEvent.VK_ENTER) {

						// 日付チェック
						if (chkymd() == 0) {

							clearTable();
							readPrintl();

						}

					}

				}

			});

			// -----------------------------------------------------------------
			// テキストフォーカスイベント設定
			// -----------------------------------------------------------------
			txt_mm.addFocusListener(new FocusAdapter() {

				@Override
				public void focusGained(FocusEvent e) {

					// Marks the month field as current for the matching focusLost check.
					itemName = "txtmm";

					txt_mm.setBackground(new Color(255, 255, 0));
					txt_mm.selectAll();

				}

				@Override
				public void focusLost(FocusEvent e) {

					txt_mm.setBackground(new Color(255, 255, 255));

					// Runs only when no Enter or other action happened since this field gained
					// focus.
					if (itemName.equals("txtmm")) {

						chkmm();

					}

				}

			});

		}

		return txt_mm;

	}

	// =========================================================================
	// 日テキスト
	// =========================================================================
	private JTextField getTxt_dd() {

		if (txt_dd == null) {

			txt_dd = new JTextField();
			txt_dd.setBounds(80, 30, 29, 24);
			txt_dd.setHorizontalAlignment(SwingConstants.RIGHT);

			// -----------------------------------------------------------------
			// テキストキーイベント設定
			// -----------------------------------------------------------------
			txt_dd.addKeyListener(new KeyAdapter() {

				@Override
				public void keyPressed(KeyEvent e) {

					if (e.getKeyCode() == KeyEvent.VK_ENTER) {

						// 日付チェック
						if (chkymd() == 0) {

							clearTable();
							readPrintl();

						}

					}

				}

			});

			// -----------------------------------------------------------------
			// テキストフォーカスイベント設定
			// -----------------------------------------------------------------
			txt_dd.addFocusListener(new FocusAdapter() {

				@Override
				public void focusGained(FocusEvent e) {

					// Marks the day field as current for the matching focusLost check.
					itemName = "txtdd";

					txt_dd.setBackground(new Color(255, 255, 0));
					txt_dd.selectAll();

				}

				@Override
				public void focusLost(FocusEvent e) {

					txt_dd.setBackground(new Color(255, 255, 255));

					// Runs only when no Enter or other action happened since this field gained
					// focus.
					if (itemName.equals("txtdd")) {

						chkdd();

					}

				}

			});

		}

		return txt_dd;

	}

	// =========================================================================
	// 戻るボタン
	// =========================================================================
	private JButton getBtn_rtn() {

		if (btn_rtn == null) {

			btn_rtn = new JButton();
			btn_rtn.setBounds(490, 10, 100, 30);
			btn_rtn.setText("戻　る");
			// Not focusable, so clicking it leaves focus in a date field and does not fire that
			// field's focusLost check.
			btn_rtn.setFocusable(false);

			btn_rtn.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {

					// Hides and then disposes the parent dialog that holds this panel.
					dialog.setVisible(false);
					dialog.dispose();

				}

			});

		}

		return btn_rtn;

	}

	// =========================================================================
	// 全選択ボタン
	// =========================================================================
	private JButton getBtnallsel() {

		if (btnallsel == null) {

			btnallsel = new JButton();
			btnallsel.setBounds(20, 65, 79, 19);
			btnallsel.setText("全選択");

			btnallsel.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {

					itemName = "btnallsel";

					// Ticks column 0 of every loaded row. setPrintDocument and setSendDocument act
					// on exactly these ticks.
					for (int i = 0; i < jTable1.getRowCount(); i++) {

						jTable1.setValueAt(Boolean.valueOf(true), i, 0);

					}

				}

			});

		}

		return btnallsel;

	}

	// =========================================================================
	// 全解除ボタン
	// =========================================================================
	private JButton getBtnallrel() {

		if (btnallrel == null) {

			btnallrel = new JButton();
			btnallrel.setBounds(100, 65, 79, 19);
			btnallrel.setText("全解除");
			btnallrel.setFocusable(false);

			btnallrel.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {

					itemName = "btnallrel";

					for (int i = 0; i < jTable1.getRowCount(); i++) {

						jTable1.setValueAt(Boolean.valueOf(false), i, 0);

					}

				}

			});

		}

		return btnallrel;

	}

	// =========================================================================
	// 印刷ボタン
	// =========================================================================
	private JButton getBtn_prt() {

		if (btn_prt == null) {

			btn_prt = new JButton();
			btn_prt.setBounds(20, 515, 79, 29);
			btn_prt.setText("印刷");
			btn_prt.setFocusable(false);

			btn_prt.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {

					// Only the four modes that can mail offer a choice, decided by the radio
					// buttons. Every other mode always prints.
					if (sv_mode == "Gyom1046" || sv_mode == "Gyom2041" || sv_mode == "Gyom1141" || sv_mode == "Gyom2141") {

						if (rdo_prt.isSelected()) {

							itemName = "btnprt";

							// プリンター印刷
							setPrintDocument();

						}

						if (rdo_snd.isSelected()) {

							itemName = "btnprt";

							// メール送信
							setSendDocument();

						}

					} else {

						itemName = "btnprt";

						// プリンター印刷
						setPrintDocument();

					}

				}

			});

		}

		return btn_prt;

	}

	// =========================================================================
	// 印刷ラジオボタン
	// =========================================================================
	private JRadioButton getRdo_prt() {

		if (rdo_prt == null) {

			// Print is selected at creation, so readPrintl filters on pt_send = 0 on the first
			// load in the mail-capable modes.
			rdo_prt = new JRadioButton("", true);
			rdo_prt.setBounds(130, 30, 59, 24);
			rdo_prt.setBackground(new Color(245, 245, 245));
			rdo_prt.setText("印刷");
			rdo_prt.setFocusable(false);

			// -----------------------------------------------------------------
			// 印刷ラジオボタンイベント設定
			// -----------------------------------------------------------------
			rdo_prt.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {

					// The list is reloaded because readPrintl shows pt_send = 0 rows for print and
					// pt_send != 0 rows for mail in the four mail modes. The button label is then
					// set to match.
					itemName = "rdoprt";

					// 一覧セット
					readPrintl();

					// ボタン表示
					btn_prt.setVisible(true);
					btn_prt.setText("印刷");

				}

			});

		}

		return rdo_prt;

	}

	// =========================================================================
	// メールラジオボタン
	// =========================================================================
	private JRadioButton getRdo_snd() {

		if (rdo_snd == null) {

			rdo_snd = new JRadioButton("", false);
			rdo_snd.setBounds(190, 30, 59, 24);
			rdo_snd.setBackground(new Color(245, 245, 245));
			rdo_snd.setText("メール");
			rdo_snd.setFocusable(false);

			// -----------------------------------------------------------------
			// メールラジオボタンイベント設定
			// -----------------------------------------------------------------
			rdo_snd.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {

					// Switching to mail reloads the list so that only rows with a non-zero
					// pt_send, which setSendDocument uses as the recipient code, are offered.
					itemName = "rdosnd";

					// 一覧セット
					readPrintl();

					// ボタン表示
					btn_prt.setVisible(true);
					btn_prt.setText("送信");

				}

			});

		}

		return rdo_snd;

	}

	// =========================================================================
	// 帳票一覧
	// =========================================================================
	private JScrollPane getJScrollPane1() {

		if (jScrollPane1 == null) {

			jScrollPane1 = new JScrollPane(
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// The pane is 570 wide, which fits the 40 + 380 + 130 = 550 of preferred column
			// widths.
			jScrollPane1.setBounds(20, 85, 570, 430);
			jScrollPane1.setViewportView(getJTable1());

		}

		return jScrollPane1;

	}

	// =========================================================================
	// 帳票明細
	// =========================================================================
	private JTable getJTable1() {

		if (jTable1 == null) {

			// ---------------------------------------------------------------------
			// テーブルモデル作成
			// ---------------------------------------------------------------------
			model1 = new MyTableModel(cname1, 0) {

				private static final long serialVersionUID = 1L;

				@Override
				public boolean isCellEditable(int row, int column) {

					// Only the tick column is editable, so the file name and date cannot be
					// changed from the table.
					if (column == 0) {

						return true;

					} else {

						return false;

					}

				}

			};

			// Column 0 shows as a check box because MyTableModel reports Boolean for it.
			jTable1 = new JTable(model1);

			JTableHeader jHeader = jTable1.getTableHeader();
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);

			jTable1.setRowHeight(20);
			// With auto-resize off, the preferred widths set below are kept as given.
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			jTable1.setFocusable(false);

			// 列幅
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(40);
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(380);
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(130);

			// 表示
			jTable1.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {

					// A click on column 1 or 2 of a row opens that row's PDF. A click on column 0
					// only toggles the tick.
					int i = jTable1.getSelectedRow();
					if (i != -1) {

						if (jTable1.getSelectedColumn() != 0) {

							itemName = "btnprc";

							// PDF表示処理
							setViewDocument(i);

						}

					}

				}

			});

		}

		return jTable1;

	}

	// =========================================================================
	// PDF場所
	// =========================================================================
	private JScrollPane getJScrollPane2() {

		if (jScrollPane2 == null) {

			jScrollPane2 = new JScrollPane(
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// Never shown to the user. It only carries the pt_id and path for each row of jTable1,
			// matched by index.
			jScrollPane2.setBounds(500, 80, 350, 330);
			jScrollPane2.setViewportView(getJTable2());
			jScrollPane2.setVisible(false);

		}

		return jScrollPane2;

	}

	// =========================================================================
	// PDF場所明細
	// =========================================================================
	private JTable getJTable2() {

		if (jTable2 == null) {

			// ---------------------------------------------------------------------
			// テーブルモデル作成
			// ---------------------------------------------------------------------
			model2 = new DefaultTableModel(rowData2, cname2) {

				private static final long serialVersionUID = 1L;

				@Override
				public boolean isCellEditable(int row, int column) {

					// Read-only in every cell, because the row contents come only from readPrintl.
					return false;

				}

			};

			jTable2 = new JTable(model2);

			jTable2.setRowHeight(20);
			jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			// 列幅
			jTable2.getColumnModel().getColumn(0).setPreferredWidth(50);
			jTable2.getColumnModel().getColumn(1).setPreferredWidth(300);

			jTable2.setVisible(false);

		}

		return jTable2;

	}

	// =========================================================================
	// クリア処理
	// =========================================================================
	private void initClear() {

		// Only the lazily built widgets are nulled here. The labels and tables are handled
		// elsewhere: setItem always creates new labels.
		txt_yy = null;
		txt_mm = null;
		txt_dd = null;
		btn_rtn = null;
		btn_prt = null;
		btnallsel = null;
		btnallrel = null;
		rdo_prt = null;
		rdo_snd = null;

	}

	// =========================================================================
	// 項目セット処理
	// =========================================================================
	private void setItem(JPanel jp) {

		// -------------------------------------------------------------
		// ラベル作成
		// -------------------------------------------------------------
		// 年月日
		lbl_ymd = new JLabel();
		// Grey bordered caption placed above the three date fields.
		lbl_ymd.setBounds(20, 10, 89, 19);
		lbl_ymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ymd.setBackground(new Color(230, 230, 230));
		lbl_ymd.setOpaque(true);
		lbl_ymd.setBorder(new LineBorder(Color.BLACK));
		lbl_ymd.setText("日　付");

		// メッセージ
		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 390, 249, 19);
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");

		// -------------------------------------------------------------
		// パネルへ登録
		// -------------------------------------------------------------
		// テーブル
		jp.add(getJScrollPane1(), null);
		jp.add(getJScrollPane2(), null);

		// ラベル
		jp.add(lbl_ymd);
		jp.add(lbl_msg);

		// ボタン
		jp.add(getBtn_rtn(), null);
		jp.add(getBtn_prt(), null);
		// The radio buttons exist only in these four modes. In other modes rdo_prt and rdo_snd
		// stay null, and readPrintl reads them only in the matching four cases.
		if (sv_mode == "Gyom1046" || sv_mode == "Gyom2041" || sv_mode == "Gyom1141" || sv_mode == "Gyom2141") {
			jp.add(getRdo_prt(), null);
			jp.add(getRdo_snd(), null);
		}
		jp.add(getBtnallsel(), null);
		jp.add(getBtnallrel(), null);

		// テキスト
		jp.add(getTxt_yy(), null);
		jp.add(getTxt_mm(), null);
		jp.add(getTxt_dd(), null);

		if (sv_mode == "Gyom1046" || sv_mode == "Gyom2041" || sv_mode == "Gyom1141" || sv_mode == "Gyom2141") {
			// Grouping makes print and mail mutually exclusive.
			group = new ButtonGroup();
			group.add(rdo_prt);
			group.add(rdo_snd);
			rdo_prt.setSelected(true);
		}

		// -----------------------------------------------------
		// 初期データ
		// -----------------------------------------------------
		// システム日付の取得
		int wk_ymd = getItem.getNowymd();

		int wk_yy = (wk_ymd % 1000000) / 10000;
		int wk_mm = (wk_ymd % 10000) / 100;
		int wk_dd = (wk_ymd % 100);

		txt_yy.setText(Integer.toString(wk_yy));
		txt_mm.setText(Integer.toString(wk_mm));
		txt_dd.setText(Integer.toString(wk_dd));

		// 一覧セット
		readPrintl();

	}

	// =========================================================================
	// 一覧セット
	// =========================================================================
	private void readPrintl() {

		// 印刷テーブル初期化
		for (int i = model1.getRowCount() - 1; i >= 0; i--) {
			model1.removeRow(i);
		}

		for (int i = model2.getRowCount() - 1; i >= 0; i--) {
			model2.removeRow(i);
		}

		// Pads to two digits, for example 5 becomes "05", for the date and time in column 2.
		DecimalFormat fmt2 = new DecimalFormat("00");

		// Empty or non-numeric text leaves the list empty and shows the date check message. The
		// Enter handlers call chkymd first; the radio buttons and refreshes do not.
		int wrk_yy;
		int wrk_mm;
		int wrk_dd;
		// Text that is empty or not a number leaves the list empty, and the date check message is
		// shown.
		try {
			wrk_yy = Integer.parseInt(txt_yy.getText());
			wrk_mm = Integer.parseInt(txt_mm.getText());
			wrk_dd = Integer.parseInt(txt_dd.getText());
		} catch (NumberFormatException e) {
			// 日付チェック
			chkymd();
			return;
		}
		// Combines the fields as yy*10000 + mm*100 + dd, for example 12, 3, 4 gives 120304. The
		// query compares pt_ymd to this value.
		int wrk_ymd = wrk_yy * 10000 + wrk_mm * 100 + wrk_dd;

		row = 0;

		try {

			// A new accessor for each load, closed in the finally block whether or not the read
			// succeeds.
			dbPrintl = new DbPrintl();

			dtPrintl = null;

			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " print_l";
			sqlQuery = sqlQuery + " WHERE";

			// Each mode selects its pt_kind and pt_list. The list-type modes also restrict pt_wsno
			// to GyomCommon.wsno_name. The four mail modes add a pt_send filter that follows the
			// selected radio button.
			switch (sv_mode) {

			case "Gyom1042": // 受注リスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf3' AND pt_list = '受注リスト' AND pt_wsno = "
						+ GyomCommon.wsno_name;
				break;

			case "Gyom1043": // 入金リスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf3' AND pt_list = '入金リスト' AND pt_wsno = "
						+ GyomCommon.wsno_name;
				break;

			case "Gyom1044": // 売上日計表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '売上日計表'";
				break;

			case "Gyom1045": // 納品書（控）
				sqlQuery = sqlQuery + " pt_kind = 'pdf2' AND pt_list = '納品書（控）'";
				break;

			case "Gyom1046": // 出荷報告書
				sqlQuery = sqlQuery + " pt_kind = 'pdf2' AND pt_list = '出荷報告書'";
				// A pt_send of 0 marks a row that can only be printed. A non-zero pt_send is the
				// partner code that setSendDocument looks up to find the mail recipient.
				if (rdo_prt.isSelected()) {
					sqlQuery = sqlQuery + " AND pt_send = 0";
				} else if (rdo_snd.isSelected()) {
					sqlQuery = sqlQuery + " AND pt_send != 0";
				}
				break;

			case "Gyom1141": // 請求明細書
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '請求明細書'";
				if (rdo_prt.isSelected()) {
					sqlQuery = sqlQuery + " AND pt_send = 0";
				} else if (rdo_snd.isSelected()) {
					sqlQuery = sqlQuery + " AND pt_send != 0";
				}
				break;

			case "Gyom1142": // 請求一覧表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '請求一覧表'";
				break;

			case "Gyom1143": // 回収予定表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '回収予定表'";
				break;

			case "Gyom1241": // 得意先元帳
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '得意先元帳'";
				break;

			case "Gyom1242": // 売掛残高一覧表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '売掛残高一覧表'";
				break;

			case "Gyom1243": // 担当者別得意先別売上表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '担当者別得意先別売上表'";
				break;

			case "Gyom1341": // 受注残リスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '受注残リスト'";
				break;

			case "Gyom1541": // 得意先別売上月報
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '得意先別売上月報'";
				break;

			case "Gyom1542": // 得意先別商品別集計表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '得意先別商品別集計表'";
				break;

			case "Gyom1543": // 得意先別売上順位表
				// This mode lists two report names together, joined with OR inside parentheses so
				// that the later AND conditions apply to both.
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND (pt_list = '得意先別売上順位表'" + " OR pt_list = '得意先別粗利順位表')";
				break;

			case "Gyom1544": // 売上インボイス集計表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '売上インボイス集計表'";
				break;

			case "Gyom2041": // 発注書
				sqlQuery = sqlQuery + " pt_kind = 'pdf2' AND pt_list = '発注書' AND pt_wsno = "
						+ GyomCommon.wsno_name;
				if (rdo_prt.isSelected()) {
					sqlQuery = sqlQuery + " AND pt_send = 0";
				} else if (rdo_snd.isSelected()) {
					sqlQuery = sqlQuery + " AND pt_send != 0";
				}
				break;

			case "Gyom2042": // 仕入リスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf3' AND pt_list = '仕入リスト' AND pt_wsno = "
						+ GyomCommon.wsno_name;
				break;

			case "Gyom2043": // 出金リスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf3' AND pt_list = '出金リスト' AND pt_wsno = "
						+ GyomCommon.wsno_name;
				break;

			case "Gyom2044": // 単価未定リスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf3' AND pt_list = '単価未定リスト'";
				break;

			case "Gyom2141": // 支払明細書
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '支払明細書'";
				if (rdo_prt.isSelected()) {
					sqlQuery = sqlQuery + " AND pt_send = 0";
				} else if (rdo_snd.isSelected()) {
					sqlQuery = sqlQuery + " AND pt_send != 0";
				}
				break;

			case "Gyom2142": // 支払一覧表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '支払一覧表'";
				break;

			case "Gyom2241": // 仕入先元帳
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '仕入先元帳'";
				break;

			case "Gyom2242": // 買掛残高一覧表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '買掛残高一覧表'";
				break;

			case "Gyom2341": // 発注残リスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '発注残リスト'";
				break;

			case "Gyom2541": // 仕入先別仕入月報
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '仕入先別仕入月報'";
				break;

			case "Gyom2542": // 仕入先別商品別集計表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '仕入先別商品別集計表'";
				break;

			case "Gyom2543": // 仕入インボイス集計表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '仕入インボイス集計表'";
				break;

			case "Gyom3041": // 発注点割れリスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '発注点割れリスト'";
				break;

			case "Gyom3241": // 在庫一覧表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '在庫一覧表'";
				break;

			case "Gyom3291": // 棚卸リスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '棚卸リスト'";
				break;

			case "Gyom3292": // 棚卸差異表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '棚卸差異表'";
				break;

			case "Gyom3541": // 倉庫別商品統計表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '倉庫別商品統計表'";
				break;

			case "Gyom3542": // 商品別販売統計表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '商品別販売統計表'";
				break;

			default:
				break;

			}

			// Every row dated on or before the cutoff is included, so older unhandled rows still
			// appear.
			sqlQuery = sqlQuery + " AND pt_ymd <= " + wrk_ymd;
			sqlQuery = sqlQuery + " AND pt_flg = 0";
			sqlQuery = sqlQuery + " ORDER BY";
			// Sorting by date and then id gives a stable order. The same order is used when both
			// models are filled.
			sqlQuery = sqlQuery + " pt_ymd,pt_id";

			// SQL文の実行
			dtPrintl = dbPrintl.readSequential(sqlQuery, this.prgname);

			// The loop ends when readSequential or readNext returns null, so an empty result
			// leaves both tables empty.
			while (dtPrintl != null) {

				// 明細の作成
				String chk_name = dtPrintl.getString("pt_name");

				// pt_addymd is cut into two-digit year, month and day. For example, 12345678 gives
				// 34, 56 and 78, shown as "34.56.78".
				String wk_yy = fmt2.format(dtPrintl.getInt("pt_addymd") / 10000 % 100);
				String wk_mm = fmt2.format(dtPrintl.getInt("pt_addymd") % 10000 / 100);
				String wk_dd = fmt2.format(dtPrintl.getInt("pt_addymd") % 100);

				// The hour is pt_mdytime / 10000000 and the minute is the next two digits. For
				// example, 123456789 gives 12 and 34, shown as "12:34".
				String wk_thh = fmt2.format(dtPrintl.getInt("pt_mdytime") / 10000000);
				String wk_tmm = fmt2.format(dtPrintl.getInt("pt_mdytime") % 10000000 / 100000);

				String chk_addymd = wk_yy + "." + wk_mm + "." + wk_dd + " " + wk_thh + ":" + wk_tmm;

				String chk_id = Integer.toString(dtPrintl.getInt("pt_id"));
				String chk_path = dtPrintl.getString("pt_path");

				// テーブルに行追加
				model1.addRow(new Object[] { false, chk_name, chk_addymd });
				model2.addRow(new Object[] { chk_id, chk_path });
				row++;

				// 次のデータ
				dtPrintl = dbPrintl.readNext();

			}

			// セルの配置
			jTable1.setDefaultRenderer(Object.class, new MyRenderer());

		} catch (SQLException e) {

			// On a database error the message is logged with the query and shown in lbl_msg. The
			// method then returns before the old_ date is updated.
			String msg = "データベース異常";

			this.logWrite.logWrite(this.prgname, msg, e.getStackTrace()
					, e.getClass().getName(), e.getMessage(), sqlQuery);

			e.printStackTrace();

			lbl_msg.setText(msg);
			return;

		} finally {

			// DBを閉じる
			dbPrintl.closeDB(this.prgname);

		}

		// The loaded date is recorded only when the query succeeded, and chkyy/chkmm/chkdd compare
		// against it.
		old_yy = wrk_yy;
		old_mm = wrk_mm;
		old_dd = wrk_dd;

	}

	// =========================================================================
	// 戻りコード処理
	// =========================================================================
	private int setRtnCode(ItemCheck lnkobj) {

		// Turns the ItemCheck result into 0 or 1 and copies its error text to lbl_msg. Success
		// clears the label.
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

	// =========================================================================
	// 年チェック
	// =========================================================================
	private int chkyy() {

		// An empty year is reported as required. A non-empty year must pass checkYear before it is
		// parsed.
		if (txt_yy.getText().length() != 0) {

			// 整合チェック
			if (setRtnCode(itemCheck.checkYear(txt_yy.getText(), "年")) != 0) {

				return 1;

			}

			int wk_yy = Integer.parseInt(txt_yy.getText());
			// A year different from the last loaded one clears the list, so rows for the old
			// cutoff are not shown under the new date.
			if (wk_yy != old_yy) {

				// テーブルクリア
				clearTable();

			}

		} else {

			// A new ItemCheck with code 1 carries the required-field message into setRtnCode.
			itemCheck = new ItemCheck(1, "年は必須入力です。");

			// 戻りコードセット
			setRtnCode(itemCheck);

			return 1;

		}

		// 初期化
		itemCheck = new ItemCheck(0, "");

		// 戻りコードセット
		setRtnCode(itemCheck);

		return 0;

	}

	// =========================================================================
	// 月チェック
	// =========================================================================
	private int chkmm() {

		// Same rules as chkyy, applied to the month with checkMonth.
		if (txt_mm.getText().length() != 0) {

			// 整合チェック
			if (setRtnCode(itemCheck.checkMonth(txt_mm.getText(), "月")) != 0) {

				return 1;

			}

			int wk_mm = Integer.parseInt(txt_mm.getText());
			// A month different from the last loaded one clears the list.
			if (wk_mm != old_mm) {

				// テーブルクリア
				clearTable();

			}

		} else {

			itemCheck = new ItemCheck(1, "月は必須入力です。");

			// 戻りコードセット
			setRtnCode(itemCheck);

			return 1;

		}

		// 初期化
		itemCheck = new ItemCheck(0, "");

		// 戻りコードセット
		setRtnCode(itemCheck);

		return 0;

	}

	// =========================================================================
	// 日チェック
	// =========================================================================
	private int chkdd() {

		// Same rules as chkyy, applied to the day with checkDay.
		if (txt_dd.getText().length() != 0) {

			// 整合チェック
			if (setRtnCode(itemCheck.checkDay(txt_dd.getText(), "日")) != 0) {

				return 1;

			}

			int wk_dd = Integer.parseInt(txt_dd.getText());
			// A day different from the last loaded one clears the list.
			if (wk_dd != old_dd) {

				// テーブルクリア
				clearTable();

			}

		} else {

			itemCheck = new ItemCheck(1, "日は必須入力です。");

			// 戻りコードセット
			setRtnCode(itemCheck);

			return 1;

		}

		// 初期化
		itemCheck = new ItemCheck(0, "");

		// 戻りコードセット
		setRtnCode(itemCheck);

		return 0;

	}

	// =========================================================================
	// 日付チェック
	// =========================================================================
	private int chkymd() {

		// Setting this name stops the focusLost handlers from repeating a single-field check once
		// this method moves focus.
		itemName = "enter";

		// Fields are checked in the order year, month, day. The first failure moves focus to that
		// field and stops the check.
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

		// 日付整合チェック
		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;

		// Each parse keeps 0 if the text does not parse, so building the combined value below
		// cannot throw.
		try {
			wk_yy = Integer.parseInt(txt_yy.getText());
		} catch (NumberFormatException e) {
		}
		try {
			wk_mm = Integer.parseInt(txt_mm.getText());
		} catch (NumberFormatException e) {
		}

		try {
			wk_dd = Integer.parseInt(txt_dd.getText());
		} catch (NumberFormatException e) {
		}

		// The parts are joined into one number for a whole-date check. For example, 12, 3, 4
		// becomes "120304".
		String strymd = Integer.toString(wk_yy * 10000 + wk_mm * 100 + wk_dd);
		if (setRtnCode(itemCheck.checkYmd(strymd, "年月日")) != 0) {

			return 1;

		}

		// 初期化
		itemCheck = new ItemCheck(0, "");

		// 戻りコードセット
		setRtnCode(itemCheck);

		return 0;

	}

	// =========================================================================
	// テーブルクリア
	// =========================================================================
	private void clearTable() {

		// 印刷テーブル初期化
		for (int i = model1.getRowCount() - 1; i >= 0; i--) {
			model1.removeRow(i);
		}
		for (int i = model2.getRowCount() - 1; i >= 0; i--) {
			model2.removeRow(i);
		}

	}

	// ========================================================================
	// 帳票の参照
	// ========================================================================
	private void setViewDocument(int ix) {

		// The full file path is the directory from the hidden table, then "/", then the file name
		// from the visible table.
		String wrkPath = String.valueOf(jTable2.getValueAt(ix, 1)).trim();
		String wrkFile = String.valueOf(jTable1.getValueAt(ix, 1)).trim();
		String wrkName = wrkPath + "/" + wrkFile;

		// PDFファイルを開く
		openDocument.viewDocument(wrkName);

		// 再表示
		clearTable();
		// The list is reloaded after the document is opened.
		readPrintl();

	}

	// ========================================================================
	// 帳票の印刷
	// ========================================================================
	private void setPrintDocument() {

		// 選択チェック
		int cnt = 0;
		// Counts the ticked rows. Each cell in column 0 holds a Boolean, because readPrintl adds
		// false and only the tick box edits it.
		for (int i = 0; i < jTable1.getRowCount(); i++) {

			boolean blnPrint = (Boolean) jTable1.getValueAt(i, 0);
			if (blnPrint) {
				cnt++;
			}

		}

		// 未選択の場合は処理しない。
		if (cnt == 0) {
			// With nothing ticked, the method returns before any database or printer work.
			return;
		}

		try {

			// 更新用カーソル作成
			daoUpdate = new DaoUpdate();

			// オートコミットを外す
			CnPostgres.dataAutoCommit(false);

			// Collects the full path of each ticked row, in table order, for one print call.
			ArrayList<String> file = new ArrayList<String>();

			for (int i = 0; i < jTable1.getRowCount(); i++) {

				boolean blnPrint = (Boolean) jTable1.getValueAt(i, 0);

				if (blnPrint) {

					String wrkPath = String.valueOf(jTable2.getValueAt(i, 1)).trim();
					String wrkFile = String.valueOf(jTable1.getValueAt(i, 1)).trim();
					String wrkName = wrkPath + "/" + wrkFile;

					// ファイルリストへ登録
					file.add(wrkName);

				}

			}

			// PDFファイルを印刷
			boolean rtncode = openDocument.printDocument(file);

			// printl 更新
			if (rtncode == true) {

				for (int i = 0; i < jTable1.getRowCount(); i++) {

					boolean blnPrint = (Boolean) jTable1.getValueAt(i, 0);

					if (blnPrint) {

						String wrkId = String.valueOf(jTable2.getValueAt(i, 0)).trim();

						// The record id is read back from the hidden column for the same row
						// index.
						int intId = Integer.parseInt(wrkId);

						// 印刷フラグ更新
						updateRtn.updatePrintl(daoUpdate, intId);

					}

				}

				// 確定処理
				CnPostgres.dataCommit(this.prgname);

				// オートコミットに戻す
				CnPostgres.dataAutoCommit(true);

				// 再表示
				clearTable();
				// The reload shows the list after the updates, so the rows just printed no longer
				// show if their updated state no longer meets the query's conditions.
				readPrintl();

			}

		} catch (Exception e) {

			// ロールバック
			CnPostgres.dataRollback(this.prgname);

			e.printStackTrace();

			lbl_msg.setText("印刷に失敗しました。");

		} finally {

			// Auto-commit is restored on every path, including after a rollback. Its own failure
			// is only printed.
			try {
				// オートコミットに戻す
				CnPostgres.dataAutoCommit(true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// データベースクローズ
			daoUpdate.closeDB(this.prgname);

		}

	}

	// ========================================================================
	// 帳票のメール送信
	// ========================================================================
	private void setSendDocument() {

		// 選択チェック
		int cnt = 0;
		// The same selection count as in printing. With nothing ticked, no mail settings are read
		// and nothing is sent.
		for (int i = 0; i < jTable1.getRowCount(); i++) {

			boolean blnPrint = (Boolean) jTable1.getValueAt(i, 0);
			if (blnPrint) {
				cnt++;
			}

		}

		// 未選択の場合は処理しない。
		if (cnt == 0) {
			return;
		}

		// 添付ファイル名をエンコードし、文字コードをUTF-8にしてメール作成
		System.setProperty("mail.mime.encodefilename", "true");
		System.setProperty("mail.mime.charset", "UTF-8");

		// A local variable that shadows the field, so the queries built here do not replace the
		// one readPrintl logs.
		String sqlQuery = "";
		int sw_mail = 0;

		try {

			// All six accessors are created before any read, so the finally block can close each
			// of them. readCop needs dbCntrol to exist.
			dbCntrol = new DbCntrol();
			dbPrintl = new DbPrintl();
			dbToknam = new DbToknam();
			dbSirnam = new DbSirnam();
			dbMailmsg = new DbMailmsg();
			daoUpdate = new DaoUpdate();

			dtPrintl = null;

			int i = 0;
			boolean blnPrint = false;

			// システム設定をセット
			readCop();

			// メール設定の作成
			SendMessage sendMessage = new SendMessage(
					send_from, smtp_host, smtp_port, smtp_user, smtp_pass,
					ct_name, ct_post, ct_addr1, ct_addr2, ct_tel, ct_fax, ct_email);

			// 帳票を添付したメールを送信する。
			for (i = 0; i < jTable1.getRowCount(); ++i) {

				// 選択チェック
				blnPrint = (Boolean) jTable1.getValueAt(i, 0);
				if (blnPrint) {

					// 選択行取得
					String wrkId = String.valueOf(jTable2.getValueAt(i, 0)).trim();
					String wrkPath = String.valueOf(jTable2.getValueAt(i, 1)).trim();
					String wrkFile = String.valueOf(jTable1.getValueAt(i, 1)).trim();
					String wrkName = wrkPath + "/" + wrkFile;
					String wrkAttached = "";

					// 伝票を取得
					int intId = Integer.parseInt(wrkId);

					// SQL文作成
					sqlQuery = "";
					sqlQuery = sqlQuery + "SELECT";
					sqlQuery = sqlQuery + " *";
					sqlQuery = sqlQuery + " FROM";
					sqlQuery = sqlQuery + " print_l";
					sqlQuery = sqlQuery + " WHERE";
					// Re-reads the record by pt_id to get pt_send and pt_pass.
					sqlQuery = sqlQuery + " pt_id = " + intId;

					// SQL文の実行
					dtPrintl = dbPrintl.readSequential(sqlQuery, this.prgname);

					// 取得データを設定する
					if (dtPrintl != null) {

						switch (sv_mode) {

						case "Gyom1046": // 出荷報告書
							sv_titl = "出荷報告書";
							// pt_send is used as the partner code. Modes Gyom1046 and Gyom1141
							// look it up in DbToknam (tk_ columns). Modes Gyom2041 and Gyom2141
							// use DbSirnam (sr_ columns). The body text comes from DbMailmsg,
							// keyed by the mode.
							rsSet = dbToknam.readRandom_code(dtPrintl.getInt("pt_send"), this.prgname);
							sv_code = rsSet.getInt("tk_code");
							sv_name = rsSet.getString("tk_name");
							sv_keisyo = rsSet.getString("tk_keisyo");
							sv_email = rsSet.getString("tk_email");
							sv_mailto = rsSet.getString("tk_mailto");
							// The attachment is named after the title and partner code. For
							// example, code 123 gives 出荷報告書(123).pdf.
							wrkAttached = "出荷報告書(" + Integer.toString(sv_code) + ").pdf";
							rsSet = dbMailmsg.readRandom("Gyom1046", this.prgname);
							sv_tomsg = rsSet.getString("ml_msg");
							break;

						case "Gyom2041": // 発注書
							sv_titl = "発注書";
							rsSet = dbSirnam.readRandom_code(dtPrintl.getInt("pt_send"), this.prgname);
							sv_code = rsSet.getInt("sr_code");
							sv_name = rsSet.getString("sr_name");
							sv_keisyo = rsSet.getString("sr_keisyo");
							sv_email = rsSet.getString("sr_email");
							sv_mailto = rsSet.getString("sr_mailto");
							wrkAttached = "発注書(" + Integer.toString(sv_code) + ").pdf";
							rsSet = dbMailmsg.readRandom("Gyom2041", this.prgname);
							sv_tomsg = rsSet.getString("ml_msg");
							break;

						case "Gyom1141": // 請求明細書
							sv_titl = "請求明細書";
							rsSet = dbToknam.readRandom_code(dtPrintl.getInt("pt_send"), this.prgname);
							sv_code = rsSet.getInt("tk_code");
							sv_name = rsSet.getString("tk_name");
							sv_keisyo = rsSet.getString("tk_keisyo");
							sv_email = rsSet.getString("tk_email");
							sv_mailto = rsSet.getString("tk_mailto");
							wrkAttached = "請求明細書(" + Integer.toString(sv_code) + ").pdf";
							rsSet = dbMailmsg.readRandom("Gyom1141", this.prgname);
							sv_tomsg = rsSet.getString("ml_msg");
							break;

						case "Gyom2141": // 支払明細書
							sv_titl = "支払明細書";
							rsSet = dbSirnam.readRandom_code(dtPrintl.getInt("pt_send"), this.prgname);
							sv_code = rsSet.getInt("sr_code");
							sv_name = rsSet.getString("sr_name");
							sv_keisyo = rsSet.getString("sr_keisyo");
							sv_email = rsSet.getString("sr_email");
							sv_mailto = rsSet.getString("sr_mailto");
							wrkAttached = "支払明細書(" + Integer.toString(sv_code) + ").pdf";
							rsSet = dbMailmsg.readRandom("Gyom2141", this.prgname);
							sv_tomsg = rsSet.getString("ml_msg");
							break;

						default:
							break;

						}

						// Waits about one second before each send.
						sleep(1000);

						// メールの送信処理
						sw_mail = sendMessage.sendData(sv_email, sv_name, sv_keisyo, sv_mailto
								, sv_titl, sv_tomsg, wrkName, wrkAttached);

					}

				}

			}

			// パスワードを別のメールで送信する。
			for (i = 0; i < jTable1.getRowCount(); ++i) {

				// 選択チェック
				blnPrint = (Boolean) jTable1.getValueAt(i, 0);
				if (blnPrint) {

					// 選択行取得
					String wrkId = String.valueOf(jTable2.getValueAt(i, 0)).trim();
					// Empty path and attachment name are passed for the password mail.
					String wrkName = "";
					String wrkAttached = "";

					// 伝票を取得
					int intId = Integer.parseInt(wrkId);

					// SQL文作成
					sqlQuery = "";
					sqlQuery = sqlQuery + "SELECT";
					sqlQuery = sqlQuery + " *";
					sqlQuery = sqlQuery + " FROM";
					sqlQuery = sqlQuery + " print_l";
					sqlQuery = sqlQuery + " WHERE";
					sqlQuery = sqlQuery + " pt_id = " + intId;

					// SQL文の実行
					dtPrintl = dbPrintl.readSequential(sqlQuery, this.prgname);

					// 取得データを設定する
					if (dtPrintl != null) {

						switch (sv_mode) {

						case "Gyom1046": // 出荷報告書
							// The title gets the password suffix. The recipient is looked up the
							// same way as in the first pass.
							sv_titl = "出荷報告書パスワード";
							rsSet = dbToknam.readRandom_code(dtPrintl.getInt("pt_send"), this.prgname);
							sv_code = rsSet.getInt("tk_code");
							sv_name = rsSet.getString("tk_name");
							sv_keisyo = rsSet.getString("tk_keisyo");
							sv_email = rsSet.getString("tk_email");
							sv_mailto = rsSet.getString("tk_mailto");
							rsSet = dbMailmsg.readRandom("Gyom1046", this.prgname);
							sv_tomsg = rsSet.getString("ml_msg");
							break;

						case "Gyom2041": // 発注書
							sv_titl = "発注書パスワード";
							rsSet = dbSirnam.readRandom_code(dtPrintl.getInt("pt_send"), this.prgname);
							sv_code = rsSet.getInt("sr_code");
							sv_name = rsSet.getString("sr_name");
							sv_keisyo = rsSet.getString("sr_keisyo");
							sv_email = rsSet.getString("sr_email");
							sv_mailto = rsSet.getString("sr_mailto");
							rsSet = dbMailmsg.readRandom("Gyom2041", this.prgname);
							sv_tomsg = rsSet.getString("ml_msg");
							break;

						case "Gyom1141": // 請求明細書
							sv_titl = "請求明細書パスワード";
							rsSet = dbToknam.readRandom_code(dtPrintl.getInt("pt_send"), this.prgname);
							sv_code = rsSet.getInt("tk_code");
							sv_name = rsSet.getString("tk_name");
							sv_keisyo = rsSet.getString("tk_keisyo");
							sv_email = rsSet.getString("tk_email");
							sv_mailto = rsSet.getString("tk_mailto");
							rsSet = dbMailmsg.readRandom("Gyom1141", this.prgname);
							sv_tomsg = rsSet.getString("ml_msg");
							break;

						case "Gyom2141": // 支払明細書
							sv_titl = "支払明細書パスワード";
							rsSet = dbSirnam.readRandom_code(dtPrintl.getInt("pt_send"), this.prgname);
							sv_code = rsSet.getInt("sr_code");
							sv_name = rsSet.getString("sr_name");
							sv_keisyo = rsSet.getString("sr_keisyo");
							sv_email = rsSet.getString("sr_email");
							sv_mailto = rsSet.getString("sr_mailto");
							rsSet = dbMailmsg.readRandom("Gyom2141", this.prgname);
							sv_tomsg = rsSet.getString("ml_msg");
							break;

						default:
							break;

						}

						sleep(1000);

						// パスワードを本文にする。
						sv_tomsg = GyomCommon.crlf
								+ "パスワード : " + dtPrintl.getString("pt_pass") + GyomCommon.crlf;

						// メールの送信処理
						sw_mail = sendMessage.sendData(sv_email, sv_name, sv_keisyo, sv_mailto
								, sv_titl, sv_tomsg, wrkName, wrkAttached);

						// メールが正常終了の場合のみ
						if (sw_mail == 0) {

							// printl 更新
							updateRtn.updatePrintl(daoUpdate, intId);

						}

					}

				}

			}

		} catch (Exception e) {

			// Any exception ends both passes at that point and shows an error dialog. Mails
			// already sent are not undone.
			JOptionPane.showMessageDialog(dialog, "メール送信処理でエラーが発生しました。");

			e.printStackTrace();

		} finally {

			// データベースクローズ
			dbCntrol.closeDB(this.prgname);
			// Every accessor is closed here, whatever happened in the try block.
			dbPrintl.closeDB(this.prgname);
			dbToknam.closeDB(this.prgname);
			dbSirnam.closeDB(this.prgname);
			dbMailmsg.closeDB(this.prgname);
			daoUpdate.closeDB(this.prgname);

		}

		// 再表示
		readPrintl();

	}

	// =========================================================================
	// その他処理
	// =========================================================================
	// ==========================================================
	// システム制御ファイル読込処理
	// ==========================================================
	private void readCop() throws SQLException {

		// 管理ファイルデータ取得
		dtCntrol = null;
		// Reads the control record of kind "COP", which holds company details and mail-server
		// settings.
		dtCntrol = dbCntrol.readRandom_kbn("COP", this.prgname);

		// データが取得できた場合は初期設定
		if (dtCntrol != null) {

			ct_name = dtCntrol.getString("ct_name");
			ct_post = dtCntrol.getString("ct_post");
			ct_addr1 = dtCntrol.getString("ct_addr1");
			ct_addr2 = dtCntrol.getString("ct_addr2");
			ct_tel = dtCntrol.getString("ct_tel");
			ct_fax = dtCntrol.getString("ct_fax");
			ct_email = dtCntrol.getString("ct_email");
			smtp_host = dtCntrol.getString("ct_smtp");
			// The port is stored as a number in ct_suji1 and passed on as a string. For example,
			// 587 becomes "587".
			smtp_port = Integer.toString(dtCntrol.getInt("ct_suji1"));
			smtp_user = dtCntrol.getString("ct_user");
			// Mail is sent from the same address as the company email, ct_email.
			send_from = dtCntrol.getString("ct_email");

			try {
				// If decryption throws, smtp_pass keeps its previous value: "" at first, or the
				// value from an earlier call.
				smtp_pass = DoCrypto.doDecrypt(dtCntrol.getString("ct_pass"));
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			// With no COP record, every setting is reset to "", so no value from an earlier call
			// is carried over.
			ct_name = "";
			ct_post = "";
			ct_addr1 = "";
			ct_addr2 = "";
			ct_tel = "";
			ct_fax = "";
			ct_email = "";
			smtp_host = "";
			smtp_port = "";
			smtp_user = "";
			send_from = "";
			smtp_pass = "";

		}

	}

	// ========================================================================
	// スリープ
	// ========================================================================
	public synchronized void sleep(long msec) {
		try {
			// Waits on this object's monitor, which synchronized holds, for up to msec
			// milliseconds. It returns early on notify. An interrupt is swallowed. The calling
			// thread is blocked for the whole wait.
			wait(msec);
		} catch (InterruptedException e) {

		}
	}

	// ------------------------------------------------------------------------
	// テーブルセル描画クラス
	// ------------------------------------------------------------------------
	private static class MyRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		// 配置と背景色を設定
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {

			// Check box centred, file name left-aligned, date centred.
			switch (column) {

			case 0:
				setHorizontalAlignment(SwingConstants.CENTER);
				break;

			case 1:
				setHorizontalAlignment(SwingConstants.LEFT);
				break;

			case 2:
				setHorizontalAlignment(SwingConstants.CENTER);
				break;

			default:
				break;

			}

			// Stripes by row index: even rows white and odd rows light grey. Through
			// DefaultTableCellRenderer this becomes the unselected background, so selected rows
			// still use the table's selection colour.
			if (row % 2 == 0) {

				setBackground(new Color(255, 255, 255)); // 偶数行

			} else {

				setBackground(new Color(245, 245, 245)); // 奇数行

			}

			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
					column);

		}

	}

	// 先頭列のクラスをBooleanにする
	public class MyTableModel extends DefaultTableModel {

		private static final long serialVersionUID = 1L;

		/**
		 * Same as DefaultTableModel, with the given headings and starting row count.
		 */
		public MyTableModel(Object[] columnNames, int rowCount) {

			super(columnNames, rowCount);

		}

		/**
		 * Reporting Boolean for column 0 makes JTable draw and edit that column as a check box.
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {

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
