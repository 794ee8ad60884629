/*
 * Shows a modal list of the "UNSO" entries in meisyo_m, as code and name, and lets the user add,
 * modify or delete one through a Gyom5C11 dialog. The constructor builds the panel, then setItem
 * lazily creates the buttons, table and popup and loads the rows with getMeisyo. The buttons and
 * popup items copy the selected row indices into gyoNo and call dataNew, dataMdy or dataDel. Those
 * set tblmode, tblcode and tblline, open Gyom5C11 through moveDialog, then clear gyoNo and reload
 * the table.
 */
package mideren;

import database.DbMeisyo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom5C10 extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Passed as the caller name to every DbMeisyo and LogWrite call.
	 */
	private String prgname = "Gyom5C10";
	private JDialog jDialog = null;
	private JPanel jPanel = null; // 運送会社マスタ
	private String sqlQuery = "";// カーソル設定
	private JButton btnend = null; // 戻るボタン
	private JButton btnnew = null; // 新規ボタン
	private JButton btnmdy = null; // 修正ボタン
	private JButton btndel = null; // 削除ボタン
	private JTable jTable1 = null;
	private JScrollPane jScrollPane1 = null;
	@SuppressWarnings("serial")
	private DefaultTableModel model1;
	private String[] cname1 = { "コード", "運送名" };
	/**
	 * One blank row so the model starts non-empty; getMeisyo removes it on the first load.
	 */
	private String[][] rowData1 = { { "", "" } };
	/**
	 * Selected table row indices, filled by the button and popup handlers just before
	 * dataMdy/dataDel and reset to null after each action.
	 */
	private int[] gyoNo = null;// 選択行を取り出す配列
	private int row = 0;// 行番号
	private JLabel lblmsg = null; // ラベル
	/**
	 * Row index, mode ("add", "mdy" or "del") and code of the entry passed to Gyom5C11.
	 */
	private int tblline = 0;
	private String tblmode = null;
	private int tblcode = 0;
	private DbMeisyo dbMeisyo; // データベース
	private ResultSet dtMeisyo;// データベース
	private JMenuItem mdyitem = null; // ポップアップ用修正項目
	private JMenuItem delitem = null; // ポップアップ用削除項目
	private JPopupMenu popup = null; // ポップアップ用メニュー
	private GetWindowSize size = new GetWindowSize();// ウィンドウサイズ設定
	private LogWrite logWrite = new LogWrite();// ログ出力

	/**
	 * Order matters: the panel must exist before setItem adds components to it, and initClear must
	 * run before setItem so the lazy getters create fresh components.
	 */
	public Gyom5C10(JDialog f, String title, boolean modal) {
		super(f, title, modal);
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		size = new GetWindowSize();
		// calcSize turns the 260x430 base size into the array used below, width in index 0 and
		// height in index 1.
		int size2[] = size.calcSize(GyomCommon.os_name, 260, 430);
		setSize(size2[0], size2[1]);
		setLocationRelativeTo(null);
		add(getJPanel(), null);
		initClear();
		setItem();
		// The dialog is modal, so setVisible(true) blocks here until the dialog is hidden.
		setVisible(true);
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setBackground(new Color(245, 245, 245));
			jPanel.setPreferredSize(new Dimension(340, 400));
			// With no layout manager, every component is positioned by its own setBounds call.
			jPanel.setLayout(null);
		}
		return jPanel;
	}

	/**
	 * This method initializes btnend
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnend() {
		if (btnend == null) {
			btnend = new JButton();
			btnend.setBounds(140, 5, 100, 30);
			btnend.setText("戻　る");
			btnend.setFocusable(false);
			btnend.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Hiding and disposing ends the modal wait in the constructor and releases the
					// window.
					Gyom5C10.this.setVisible(false);
					Gyom5C10.this.dispose();
				}
			});
		}
		return btnend;
	}

	/**
	 * This method initializes btnnew
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnnew() {
		if (btnnew == null) {
			btnnew = new JButton();
			btnnew.setBounds(20, 350, 60, 30);
			btnnew.setText("新規");
			btnnew.setFocusable(false);
			btnnew.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					Gyom5C10.this.dataNew();
					// Clears any selection left from before the add, so the next action works only
					// on a row the user picks again.
					jTable1.clearSelection();
				}
			});
		}
		return btnnew;
	}

	/**
	 * This method initializes btnmdy
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnmdy() {
		if (btnmdy == null) {
			btnmdy = new JButton();
			btnmdy.setBounds(80, 350, 60, 30);
			btnmdy.setText("修正");
			btnmdy.setFocusable(false);
			btnmdy.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int i = jTable1.getSelectedRow();
					// getSelectedRow returns -1 when nothing is selected, and then the click does
					// nothing.
					if (i != -1) {
						gyoNo = jTable1.getSelectedRows();
						Gyom5C10.this.dataMdy();
						jTable1.clearSelection();
					}
				}
			});
		}
		return btnmdy;
	}

	/**
	 * This method initializes btndel
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtndel() {
		if (btndel == null) {
			btndel = new JButton();
			btndel.setBounds(140, 350, 60, 30);
			btndel.setText("削除");
			btndel.setFocusable(false);
			btndel.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int i = jTable1.getSelectedRow();
					if (i != -1) {
						gyoNo = jTable1.getSelectedRows();
						Gyom5C10.this.dataDel();
						jTable1.clearSelection();
					}
				}
			});
		}
		return btndel;
	}

	/**
	 * This method initializes jScrollPane1
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane1.setBounds(20, 50, 220, 300);
			jScrollPane1.setViewportView(getJTable1());
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jTable1
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable1() {
		if (jTable1 == null) {
			// No cell can be edited in place; changes go only through the Gyom5C11 dialog.
			model1 = new DefaultTableModel(rowData1, cname1) {
				private static final long serialVersionUID = 1L;

				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			jTable1 = new JTable(model1);
			JTableHeader jHeader = jTable1.getTableHeader();
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);
			jTable1.setRowHeight(20); // rowの高さを設定する
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // 自動調整機能の設定
			// Single selection means gyoNo holds at most one index, so dataDel's loop runs at most
			// once.
			jTable1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(50); // 列幅の設定
																			// colomn:0
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(150); // 列幅の設定
																			// colomn:1
			jTable1.setFocusable(false);
			jTable1.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// A right click opens the popup only when a row is already selected, so the
					// popup items always find a selection.
					if (SwingUtilities.isRightMouseButton(e)) {
						int i = jTable1.getSelectedRow(); // 選択されている行
						if (i != -1) {
							popup.show(e.getComponent(), e.getX(), e.getY());
						}
					}
					if (SwingUtilities.isLeftMouseButton(e)) {
					}
				}
			});
		}
		return jTable1;
	}

	/**
	 * This method initializes mdyitem
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getMdyItem() {
		if (mdyitem == null) {
			mdyitem = new JMenuItem("修正");
			mdyitem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// No -1 check is needed here because the popup is only shown while a row is
					// selected.
					gyoNo = jTable1.getSelectedRows();
					Gyom5C10.this.dataMdy();
					jTable1.clearSelection();
				}
			});
		}
		return mdyitem;
	}

	/**
	 * This method initializes delitem
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getDelItem() {
		if (delitem == null) {
			delitem = new JMenuItem("削除");
			delitem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					gyoNo = jTable1.getSelectedRows();
					Gyom5C10.this.dataDel();
					jTable1.clearSelection();
				}
			});
		}
		return delitem;
	}

	/**
	 * The getters create a component only when its field is null, so nulling these forces setItem
	 * to build new ones.
	 */
	private void initClear() {
		btnend = null;
		btnnew = null;
		btnmdy = null;
		btndel = null;
		jScrollPane1 = null;
		jTable1 = null;
	}

	private void setItem() {
		lblmsg = new JLabel();
		lblmsg.setBounds(20, 30, 250, 19);
		lblmsg.setForeground(Color.red);
		lblmsg.setText("");
		jPanel.add(lblmsg);
		jPanel.add(getBtnend(), null);
		jPanel.add(getBtnnew(), null);
		jPanel.add(getBtnmdy(), null);
		jPanel.add(getBtndel(), null);
		jPanel.add(getJScrollPane1(), null);
		// Loads the rows only after the scroll pane has created jTable1 and model1, which
		// getMeisyo uses.
		getMeisyo(); // 配送会社の取得
		getMdyItem();// 修正項目
		getDelItem();// 削除項目
		// The table's mouse listener reads popup only on a click, so creating it after the table
		// is enough.
		popup = new JPopupMenu();
		popup.add(mdyitem);
		popup.add(delitem);
	}

	private void getMeisyo() {

		// Removes rows from last to first so that each removal leaves the remaining indices valid.
		for (int i = model1.getRowCount() - 1; i >= 0; i--) {

			model1.removeRow(i);
		}
		row = 0; // カウンターを0
		try {
			dbMeisyo = new DbMeisyo();
			dtMeisyo = null;
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " meisyo_m";
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + " me_kbn = 'UNSO'";
			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + " me_code";
			dtMeisyo = dbMeisyo.readSequential(sqlQuery, prgname);
			// A null from readSequential or readNext is treated as the end of the rows.
			while (dtMeisyo != null) {
				// me_code is stored as a string in the table; dataMdy and dataDel parse it back
				// with Integer.parseInt.
				String chkcode = Integer.toString(dtMeisyo.getInt("me_code"));
				String chkname = dtMeisyo.getString("me_name");
				model1.addRow(new Object[] { chkcode, chkname });
				row++;
				dtMeisyo = dbMeisyo.readNext();
			}
			jTable1.setDefaultRenderer(Object.class, new MyRenderer());
		} catch (SQLException e) {
			String msg = "データベース異常";
			lblmsg.setText(msg);
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		} finally {
			// Runs on both success and failure, so the connection is closed after every load.
			dbMeisyo.closeDB(prgname);
		}
		jTable1.setDefaultRenderer(Object.class, new MyRenderer());
	}

	/**
	 * One renderer instance serves every cell, so it sets alignment and background on each call
	 * instead of keeping them from the previous cell.
	 */
	private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			switch (column) {
			case 0:
				// The code column is right-aligned and the name column left-aligned.
				setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
				break;
			case 1:
				setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
				break;
			default:
				break;
			}
			// Rows alternate colours: row 0 is white, row 1 is the panel's light grey, row 2 is
			// white again.
			if (row % 2 == 0) {
				setBackground(new Color(255, 255, 255));
			} else {
				setBackground(new Color(245, 245, 245));
			}
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

	private void dataNew() {
		// A code of 0 is passed for a new entry because there is no existing row.
		tblmode = "add";
		tblcode = 0;
		moveDialog();
		gyoNo = null;
		getMeisyo();
	}

	private void dataMdy() {
		// Only exactly one selected row is accepted; otherwise the label shows an error and no
		// dialog opens.
		if (gyoNo.length != 1) {
			lblmsg.setText("修正の時は、１件のみ選択して下さい。");
			return;
		}
		lblmsg.setText(""); // メッセージクリア
		tblline = gyoNo[0];
		tblmode = "mdy";
		// Reads the code from column 0 of the selected row; for example, a row showing "12" gives
		// tblcode 12.
		tblcode = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));
		moveDialog();
		gyoNo = null;
		getMeisyo();
	}

	private void dataDel() {
		if (gyoNo.length == 0) {
			lblmsg.setText("削除対象の行を選択して下さい。");
			return;
		}
		lblmsg.setText(""); // メッセージクリア
		// Opens one delete dialog per selected row and reloads only once, after the loop.
		for (int i = 0; i < gyoNo.length; i++) {
			tblline = gyoNo[i];
			tblmode = "del";
			tblcode = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));
			moveDialog();
		}
		gyoNo = null;
		getMeisyo();
	}

	private void moveDialog() {
		lblmsg.setText("");
		// The parent passed is the jDialog field, and the mode and code set by the caller choose
		// what Gyom5C11 works on.
		new Gyom5C11(jDialog, "運送(Gyom5C11)", true, tblmode, tblcode);
	}
}
