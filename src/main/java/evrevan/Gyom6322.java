/*
 * Imports an opening-stock CSV file into the stock tables inside one database transaction, and
 * lists each rejected line in a read-only two-column table. The constructor builds the dialog and
 * runs the whole import through setItem and dataImport before the dialog is shown. Each data line
 * is split into warehouse code, product code, quantity and unit price. checkItem checks these
 * against the warehouse and product masters, and updateShotok writes the open stock row and
 * carries the new quantity through later rows. After the last line the work is committed, or, if
 * any line failed, the user picks commit or rollback.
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
import database.DbSoknam;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.GetItem;
import subroutine.GetTanka;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.UpdateRtn;

/**
 * Per-line state moves through fields in a fixed order: setSaveArea fills the sv_ fields,
 * checkItem turns them into the wk_ fields, and updateShotok sets wk_cyosei, which dataImport then
 * passes to calcZaiko.
 */
public class Gyom6322 extends JDialog {
	private static final long serialVersionUID = 1L;
	private String prgname = "Gyom6322";

	public static JFrame frame = null;
	public static JDialog jDialog = null;
	private JPanel jPanel = null;
	/**
	 * Shared by updateShotok and updateTokNext; updateTokNext logs it on failure, so the log shows
	 * the statement that failed.
	 */
	private String sqlQuery = "";

	private JButton btnend = null;
	private JLabel msg = null;
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	private DefaultTableModel model;
	private String[] cname = { "ﾚｺｰﾄﾞ№", "ｴﾗｰ内容" };
	/**
	 * One blank placeholder row; setItem removes it before the import, so error rows start at
	 * index 0.
	 */
	private String[][] rowData = { { "", "" } };
	/**
	 * Counts every physical line read, including the header and blank lines, so the record number
	 * in an error row is the 1-based line number in the file. With a header, the first data line
	 * is record 2.
	 */
	private int incnt = 0;
	private int item = 0;
	/**
	 * Number of rejected lines; zero means the import commits without asking.
	 */
	private int sw_err = 0;
	/**
	 * Next insertion index in the table model, so error rows appear in file order.
	 */
	private int row = 0;

	/**
	 * Raw field text with double quotes removed; reset to empty strings before each line.
	 */
	private String sv_soko;
	private String sv_code;
	private String sv_suryo;
	private String sv_tanka;

	private int wk_soko;
	private String wk_code;
	private double wk_suryo;
	private double wk_tanka;
	/**
	 * Quantity change made by updateShotok: the new quantity on insert, or new minus previous
	 * st_zensu on update (old 30, new 50 gives 20).
	 */
	private double wk_cyosei;

	private File file = null;
	private FileInputStream fis;
	private InputStreamReader isr;
	private BufferedReader br;

	private DbCntrol dbCntrol;
	private DbSoknam dbSoknam;
	private DbShonam dbShonam;
	private DbShozan dbShozan;
	private DbShotok dbShotok;
	private DaoSelect daoSelect;
	private DaoInsert daoInsert;
	private DaoUpdate daoUpdate;
	private ResultSet dtSoknam;
	private ResultSet dtShonam;
	private ResultSet dtShotok;

	private GetItem getItem = new GetItem();
	private UpdateRtn updateRtn = new UpdateRtn();
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * The import finishes inside the constructor, before setVisible; for a modal dialog,
	 * setVisible(true) then blocks until the user closes the result window.
	 */
	public Gyom6322(JDialog f, String title, boolean modal, String fileName) {
		super(f, title, modal);
		file = new File(fileName);
		size = new GetWindowSize();
		// Scales the 845 x 690 base size for the current OS.
		int[] dimension = size.calcSize(GyomCommon.os_name, 845, 690);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);
		add(getJPanel(), null);
		setItem();
		setVisible(true);
	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setBackground(new Color(240, 240, 255));
			jPanel.setPreferredSize(new Dimension(160, 160));
			// Null layout: every child is placed with setBounds.
			jPanel.setLayout(null);
		}
		return jPanel;
	}

	private JButton getBtnend() {
		if (btnend == null) {
			btnend = new JButton();
			btnend.setBounds(740, 10, 80, 30);
			btnend.setText("戻る");
			btnend.setFocusable(false);
			btnend.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return btnend;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds(20, 50, 820, 600);
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	private JTable getJTable() {
		if (jTable == null) {
			model = new DefaultTableModel(rowData, cname) {
				private static final long serialVersionUID = 1L;

				@Override
				public boolean isCellEditable(int p_row, int p_column) {
					/* 参照項目のみの為、編集を禁止 */
					return false;
				}
			};
			jTable = new JTable(model);
			JTableHeader jHeader = jTable.getTableHeader();
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);
			jTable.setRowHeight(20);
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable.setFocusable(false);
			// Widths 50 + 750 fit inside the 820-wide scroll pane; AUTO_RESIZE_OFF keeps them as
			// set.
			jTable.getColumnModel().getColumn(0).setPreferredWidth(50);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(750);
		}
		return jTable;
	}

	private void setItem() {

		msg = new JLabel();
		msg.setBounds(20, 20, 400, 20);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setText(" ");
		jPanel.add(msg, null);

		jPanel.add(getBtnend(), null);
		jPanel.add(getJScrollPane(), null);

		// Clears the placeholder row so checkItem's first error lands at row 0.
		for (int i = model.getRowCount() - 1; i >= 0; i--) {
			model.removeRow(i);
		}
		dataImport();
	}

	/**
	 * Returns true only when the file was read through and the commit or rollback decision
	 * finished without an SQLException or IOException. The finally block relies on that flag to
	 * undo an import that stopped early.
	 */
	private boolean dataImport() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		boolean rtncode = false;
		String s1 = null;
		String[] sv_item = null;
		try {
			dbCntrol = new DbCntrol();
			dbShonam = new DbShonam();
			dbShozan = new DbShozan();
			dbShotok = new DbShotok();
			dbSoknam = new DbSoknam();
			daoSelect = new DaoSelect();
			daoInsert = new DaoInsert();
			daoUpdate = new DaoUpdate();
			dtShonam = null;
			dtShotok = null;
			dtSoknam = null;
			// Holds every insert and update from all lines in one transaction until the commit or
			// rollback decision below.
			CnPostgres.dataAutoCommit(false);

			sw_err = 0;
			fis = new FileInputStream(file);
			isr = new InputStreamReader(fis, "UTF-8");
			br = new BufferedReader(isr);

			while ((s1 = br.readLine()) != null) {
				incnt++;
				// 見出し行を読み飛ばす
				if (incnt == 1) {
					continue;
				}
				// Blank lines are skipped but have already been counted in incnt, so record
				// numbers stay aligned with the file.
				if (s1.trim().isEmpty()) {
					continue;
				}
				clearSaveArea();
				// A fresh nine-element array per line, filled only when the line passes the
				// checks.
				String[] gen_item = new String[9];
				// The split is on plain commas, so a quoted value that contains a comma is broken
				// into two fields. Trailing empty fields are dropped. A line with fewer than four
				// fields is listed as a field count error by checkItem.
				sv_item = s1.split(",");
				item = sv_item.length;
				setSaveArea(sv_item, item);

				// checkItem both validates and fills the wk_ fields; when it returns false it has
				// already added the error row.
				if (checkItem(dbCntrol)) {
					// 初期在庫を登録
					updateShotok(wk_soko, wk_code, wk_suryo, wk_tanka);
					// 在庫数量調整
					gen_item[0] = "+";
					gen_item[1] = " ";
					gen_item[2] = " ";
					gen_item[3] = " ";
					gen_item[4] = " ";
					gen_item[5] = " ";
					gen_item[6] = " ";
					gen_item[7] = " ";
					gen_item[8] = " ";
					// Must follow updateShotok, which sets the wk_cyosei passed here.
					updateRtn.calcZaiko(dbShozan, daoUpdate, wk_soko, wk_code, wk_cyosei, gen_item);
				} else {
					// エラー処理
					sw_err++;
				}
			}
			// Shows the total lines read, header and blank lines included: a header plus three
			// data lines shows 4.
			this.msg.setText("input = " + Integer.toString(incnt));

			String wk_msg = "";
			if (sw_err == 0) {
				CnPostgres.dataCommit(prgname);
			} else {
				wk_msg = "エラーがありました。エラー以外登録しますか！";
				// Rejected lines never wrote anything, so Yes commits only the lines that passed.
				// Any answer other than Yes, including closing the prompt, rolls back the whole
				// file.
				int rtn = JOptionPane.showConfirmDialog(null, wk_msg, "確認", JOptionPane.YES_NO_OPTION);
				if (rtn == JOptionPane.YES_OPTION) {
					CnPostgres.dataCommit(prgname);
				} else {
					CnPostgres.dataRollback(prgname);
				}
			}
			br.close();
			isr.close();
			fis.close();
			CnPostgres.dataAutoCommit(true);
			// Set only after the commit or rollback has completed.
			rtncode = true;
		} catch (SQLException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} catch (IOException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "ファイル入出力エラー";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			// Closing the BufferedReader also closes the reader and stream it wraps; fis is closed
			// directly only when br was never created.
			try {
				if (br != null) {
					br.close();
				} else if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (!rtncode) CnPostgres.dataRollback(prgname); // 途中で終わった取込を取り消す
				// Puts the connection back into auto-commit mode however the import ended.
				CnPostgres.dataAutoCommit(true);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			dbShonam.closeDB(prgname);
			dbShozan.closeDB(prgname);
			dbShonam.closeDB(prgname);
			dbShotok.closeDB(prgname);
			dbSoknam.closeDB(prgname);
			daoSelect.closeDB(prgname);
			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		return rtncode;
	}

	/**
	 * Checks the fields in order: field count, warehouse, product, quantity, unit price. The first
	 * failure adds one row (record number plus message) and returns false, so each line reports at
	 * most one error and later fields go unchecked.
	 */
	private boolean checkItem(DbCntrol dbCntrol) throws SQLException {
		boolean rtn = true;

		// 項目数
		if (item < 4) {
			Vector<String> vec = new Vector<String>();

			vec.add(Integer.toString(incnt));
			vec.add("データ項目数　エラー");
			model.insertRow(row, vec);
			row++;
			rtn = false;
			return rtn;
		}

		// 倉庫コード
		if (itemCheck.checkIntPls6(sv_soko, "倉庫コード").getRtncode() == 0) {
			try {
				wk_soko = Integer.parseInt(sv_soko);

				// 倉庫マスタチェック
				String sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  soknam_m ";
				sqlQuery += " WHERE ";
				// The warehouse code is an int, so it is concatenated directly; text values go
				// through escapeSql.
				sqlQuery += "  sk_code = " + wk_soko;

				dtSoknam = dbSoknam.readSequential(sqlQuery, prgname);
				// A null result is treated as "no such warehouse".
				if (dtSoknam == null) {
					Vector<String> vec = new Vector<String>();

					vec.add(Integer.toString(incnt));
					vec.add("倉庫マスタ未登録");
					model.insertRow(row, vec);
					row++;
					rtn = false;
					return rtn;
				}
			} catch (NullPointerException e) {
				wk_code = "";
			}
		} else {
			Vector<String> vec = new Vector<String>();

			vec.add(Integer.toString(incnt));
			vec.add(itemCheck.getErrmsg());
			model.insertRow(row, vec);
			row++;
			rtn = false;
			return rtn;
		}

		// 商品コード
		if (itemCheck.checkStrHlf20(sv_code, "商品コード").getRtncode() == 0) {
			try {
				wk_soko = Integer.parseInt(sv_soko);
				wk_code = sv_code;

				// 商品マスタチェック
				String sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  shonam_m";
				sqlQuery += " WHERE ";
				sqlQuery += "  sh_code = '" + escapeSql(wk_code) + "'";
				dtShonam = dbShonam.readSequential(sqlQuery, prgname);
				if (dtShonam == null) {
					Vector<String> vec = new Vector<String>();

					vec.add(Integer.toString(incnt));
					vec.add("商品マスタ未登録");
					model.insertRow(row, vec);
					row++;
					rtn = false;
					return rtn;
				}

			} catch (NullPointerException e) {
				wk_soko = 0;
				wk_code = "";
				wk_tanka = 0;
			}
		} else {
			Vector<String> vec = new Vector<String>();

			vec.add(Integer.toString(incnt));
			vec.add(itemCheck.getErrmsg());
			model.insertRow(row, vec);
			row++;
			rtn = false;
			return rtn;
		}

		// 在庫数量
		if (itemCheck.checkDbl8Suryo(sv_suryo, "在庫数量").getRtncode() == 0) {
			try {
				wk_suryo = Double.parseDouble(sv_suryo);
			} catch (NullPointerException e) {
				wk_suryo = 0;
			}
		} else {
			Vector<String> vec = new Vector<String>();

			vec.add(Integer.toString(incnt));
			vec.add(itemCheck.getErrmsg());
			model.insertRow(row, vec);
			row++;
			rtn = false;
			return rtn;
		}

		// 在庫単価
		if (itemCheck.checkDbl8Tanka(sv_tanka, "在庫単価").getRtncode() == 0) {
			try {
				wk_tanka = Double.parseDouble(sv_tanka);

				// A price of 0 in the file is replaced by the gentan value that
				// GetTanka.calcZaiTanka returns for the product; a non-zero price such as 120.5 is
				// kept as is.
				if (wk_tanka == 0) {
					GetTanka dtTanka = new GetTanka();
					dtTanka = dtTanka.calcZaiTanka(daoSelect, wk_code, 0);
					wk_tanka = dtTanka.getGentan();
				}
			} catch (NullPointerException e) {
				wk_tanka = 0;
			}
		} else {
			Vector<String> vec = new Vector<String>();

			vec.add(Integer.toString(incnt));
			vec.add(itemCheck.getErrmsg());
			model.insertRow(row, vec);
			row++;
			rtn = false;
			return rtn;
		}

		// All four checks passed; wk_soko, wk_code, wk_suryo and wk_tanka now hold the values
		// updateShotok uses.
		return true;
	}

	/**
	 * Looks up the open stock row (st_endymd = 0) for the warehouse and product. It inserts one if
	 * none exists, otherwise overwrites its opening quantity, amount and prices. It sets
	 * wk_cyosei, then carries the quantity forward with updateTokNext.
	 */
	private void updateShotok(int lnk_soko, String lnk_code, double lnk_suryo, double lnk_tanka) throws SQLException {
		// 在庫取得
		sqlQuery = "";
		sqlQuery += "SELECT";
		sqlQuery += "  *";
		sqlQuery += " FROM";
		sqlQuery += "  shotok_m";
		sqlQuery += " WHERE";
		sqlQuery += "  st_soko = " + lnk_soko + " AND ";
		sqlQuery += "  st_code = '" + escapeSql(lnk_code) + "' AND ";
		sqlQuery += "  st_endymd = 0";

		dtShotok = dbShotok.readSequential(sqlQuery, prgname);
		int wk_kingak;
		if (dtShotok == null) {
			// 登録
			wk_kingak = (int) (lnk_suryo * lnk_tanka);
			wk_cyosei = lnk_suryo;
			sqlQuery = "";
			sqlQuery += "INSERT INTO shotok_m";
			sqlQuery += " (";
			sqlQuery += " st_soko";
			sqlQuery += ",st_code";
			sqlQuery += ",st_ksykbn";
			sqlQuery += ",st_strymd";
			sqlQuery += ",st_endymd";
			sqlQuery += ",st_zensu";
			sqlQuery += ",st_zenkin";
			sqlQuery += ",st_zentan";
			sqlQuery += ",st_sirymd";
			sqlQuery += ",st_sirtan";
			sqlQuery += ",st_sircnt";
			sqlQuery += ",st_sirsu";
			sqlQuery += ",st_sirkin";
			sqlQuery += ",st_henncnt";
			sqlQuery += ",st_hennsu";
			sqlQuery += ",st_hennkin";
			sqlQuery += ",st_idoncnt";
			sqlQuery += ",st_idonsu";
			sqlQuery += ",st_idonkin";
			sqlQuery += ",st_uricnt";
			sqlQuery += ",st_urisu";
			sqlQuery += ",st_urikin";
			sqlQuery += ",st_henscnt";
			sqlQuery += ",st_henssu";
			sqlQuery += ",st_henskin";
			sqlQuery += ",st_idoscnt";
			sqlQuery += ",st_idossu";
			sqlQuery += ",st_idoskin";
			sqlQuery += ",st_haicnt";
			sqlQuery += ",st_haisu";
			sqlQuery += ",st_haikin";
			sqlQuery += ",st_cyocnt";
			sqlQuery += ",st_cyosu";
			sqlQuery += ",st_cyokin";
			sqlQuery += ",st_userid";
			sqlQuery += ",st_addymd";
			sqlQuery += ",st_mdyymd";
			sqlQuery += ",st_mdytime";
			// Values are positional and must match the 38 columns above. Start and end dates are
			// 0, and the price fills both st_zentan and st_sirtan. The 24 counters from st_sircnt
			// to st_cyokin are 0, followed by the login user, the current date twice and the
			// current time.
			sqlQuery += ") VALUES (";
			sqlQuery += lnk_soko;
			sqlQuery += ",'" + escapeSql(lnk_code) + "'";
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + lnk_suryo;
			sqlQuery += "," + wk_kingak;
			sqlQuery += "," + lnk_tanka;
			sqlQuery += "," + 0;
			sqlQuery += "," + lnk_tanka;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += "," + 0;
			sqlQuery += ",'" + GyomCommon.login_user + "'";
			sqlQuery += "," + getItem.getNowymd();
			sqlQuery += "," + getItem.getNowymd();
			sqlQuery += "," + getItem.getNowtime();
			sqlQuery += ")";

			daoInsert.dataInsert(sqlQuery, prgname);
		} else {
			// 更新
			wk_kingak = (int) (lnk_suryo * lnk_tanka);
			// Reads the previous opening quantity before the UPDATE replaces it.
			wk_cyosei = lnk_suryo - dtShotok.getDouble("st_zensu");
			sqlQuery = "";
			sqlQuery += "UPDATE shotok_m";
			sqlQuery += " SET";
			sqlQuery += " st_zensu = " + lnk_suryo;
			sqlQuery += ",st_zenkin = " + wk_kingak;
			sqlQuery += ",st_zentan = " + lnk_tanka;
			sqlQuery += ",st_sirtan = " + lnk_tanka;
			// Apart from quantity, amount and prices, only st_addymd is changed here; the st_mdy
			// fields keep their earlier values.
			sqlQuery += ",st_addymd = " + getItem.getNowymd();
			sqlQuery += " WHERE ";
			sqlQuery += "     st_soko = " + lnk_soko;
			sqlQuery += " AND st_code = '" + escapeSql(lnk_code) + "'";
			sqlQuery += " AND st_endymd = 0";

			daoUpdate.dataUpdate(sqlQuery, prgname);
		}
		// 在庫を次の在庫に反映
		updateTokNext(lnk_soko, lnk_code, 0, lnk_suryo, lnk_tanka);
	}

	/**
	 * Walks the rows dated after lnk_ymd in st_strymd order and sets each one's opening quantity
	 * and amount from a running quantity. Each next quantity adds (st_sirsu − st_hennsu +
	 * st_cyosu) and subtracts (st_urisu − st_henssu), read from the row just written. Example: 50
	 * + (10 − 2 + 0) − (15 − 1) = 44. SQL errors are logged and not rethrown, so the import goes
	 * on.
	 */
	private void updateTokNext(int lnk_soko, String lnk_code, int lnk_ymd, double lnk_suryo, double lnk_tanka) {

		int wk_ymd = 0;
		double wk_zensu = lnk_suryo;

		try {
			sqlQuery = "";
			sqlQuery += "SELECT * FROM shotok_m ";
			sqlQuery += "WHERE ";
			sqlQuery += "st_soko = " + lnk_soko + " AND ";
			sqlQuery += "st_code = '" + escapeSql(lnk_code) + "' AND ";
			sqlQuery += "st_strymd > " + lnk_ymd + " ";
			sqlQuery += "ORDER BY st_strymd";

			dtShotok = dbShotok.readSequential(sqlQuery, prgname);
			// A null result ends the walk, whether there were no rows to begin with or readNext
			// has moved past the last one.
			while (dtShotok != null) {
				wk_ymd = dtShotok.getInt("st_strymd");
				int wk_kingak = (int) (wk_zensu * lnk_tanka);
				sqlQuery = "";
				sqlQuery += "UPDATE shotok_m SET ";
				sqlQuery += " st_zensu = " + wk_zensu;
				sqlQuery += ",st_zenkin = " + wk_kingak;
				sqlQuery += ",st_zentan = " + lnk_tanka;
				sqlQuery += " WHERE ";
				sqlQuery += " st_soko = " + lnk_soko;
				sqlQuery += " AND st_code = '" + escapeSql(lnk_code) + "'";
				sqlQuery += " AND st_strymd = " + wk_ymd;

				daoUpdate.dataUpdate(sqlQuery, prgname);
				wk_zensu = wk_zensu
						+ (dtShotok.getDouble("st_sirsu") - dtShotok.getDouble("st_hennsu")
								+ dtShotok.getDouble("st_cyosu"))
						- (dtShotok.getDouble("st_urisu") - dtShotok.getDouble("st_henssu"));
				// Advances the cursor opened by readSequential on dbShotok, so no other dbShotok
				// query may run inside this loop.
				dtShotok = dbShotok.readNext();
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		}
	}

	/**
	 * Resets the fields so a short line cannot keep the previous line's values.
	 */
	private void clearSaveArea() {
		sv_soko = "";
		sv_code = "";
		sv_suryo = "";
		sv_tanka = "";
	}

	/*
	 * ＣＳＶの場合のセーブエリア
	 */
	private void setSaveArea(String[] sv_item, int item) {
		// Removes every double quote in each field, so a field such as "A01" becomes A01.
		String lit01 = "\"";
		String lit02 = "";

		if (item < 4) {
			return; // 項目数不足はcheckItemでエラーにする
		}
		sv_soko = sv_item[0].replaceAll(lit01, lit02);
		sv_code = sv_item[1].replaceAll(lit01, lit02);
		sv_suryo = sv_item[2].replaceAll(lit01, lit02);
		sv_tanka = sv_item[3].replaceAll(lit01, lit02);
	}

	// SQL文字列リテラル用にシングルクォートをエスケープ
	private static String escapeSql(String value) {
		// Doubles each single quote for use inside an SQL literal (O'K becomes O''K); null passes
		// through unchanged.
		return value == null ? null : value.replace("'", "''");
	}

}
