/*
 * Shows the department entries of `meisyo_m` (rows with `me_kbn` 'BUMON', ordered by `me_code`) in
 * a read-only two-column table inside a dialog. Each entry can be added, modified or deleted
 * through a modal `Gyom5A11` dialog. The constructor builds the panel, then `setItem` adds the
 * controls, fills the table through `getMeisyo` and builds the right-click menu. Buttons and menu
 * items copy the table selection into `gyoNo` and call `dataNew`, `dataMdy` or `dataDel`. These
 * set `tblmode` and `tblcode`, open `Gyom5A11` through `moveDialog`, then clear `gyoNo` and reload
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
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom5A10 extends JDialog {
	private static final long serialVersionUID = 1L;

	// 共通領域
	private String prgname = "Gyom5A10";
	/**
	 * Never assigned here, so this null value is what `moveDialog` passes as the owner of
	 * `Gyom5A11`.
	 */
	private JDialog jDialog = null;
	private JPanel jPanel = null;

	/**
	 * Kept as a field so the catch block in `getMeisyo` can log the statement that failed.
	 */
	private String sqlQuery = "";

	// ボタン
	private JButton btnend = null; // 戻るボタン
	private JButton btnnew = null; // 新規ボタン
	private JButton btnmdy = null; // 修正ボタン
	private JButton btndel = null; // 削除ボタン

	private JTable jTable1 = null; // テーブル
	private JScrollPane jScrollPane1 = null; // テーブルスクロール

	private DefaultTableModel model1;
	private String cname1[] = { "コード", "部門名" };
	/**
	 * The single blank row only seeds the model; `getMeisyo` removes it before loading data.
	 */
	private String rowData1[][] = { { "", "" } };

	/**
	 * Selected row indexes, copied from the table before `dataMdy` or `dataDel` runs, which both
	 * read it; reset to null after each action.
	 */
	private int[] gyoNo = null;
	private int row = 0;
	private JLabel lblmsg = null;
	/**
	 * `tblline`, `tblmode` and `tblcode` carry the row index, the mode ("add", "mdy" or "del") and
	 * the department code for the next `Gyom5A11` call.
	 */
	private int tblline = 0;
	private String tblmode = null;
	private int tblcode = 0;

	// DB宣言
	private DbMeisyo dbMeisyo;
	private ResultSet dtMeisyo;

	// 右クリックメニュー
	private JMenuItem mdyitem = null;
	private JMenuItem delitem = null;
	private JPopupMenu popup = null;

	// クラス定義
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * 部門マスター画面
	 * 
	 */
	public Gyom5A10(JDialog f, String title, boolean modal) {
		super(f, title, modal);
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// 使用OSでウインドウサイズを取得
		size = new GetWindowSize();
		// Returns the width at index 0 and the height at index 1, derived from the base size 260 x
		// 430 for the current OS.
		int[] dimension = size.calcSize(GyomCommon.os_name, 260, 430);

		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);
		add(getJPanel(), null);

		// Nulls the component fields so the lazy getters in `setItem` build them fresh; `jPanel`
		// is not reset because `getJPanel` has already added it.
		initClear();

		setItem();

		// When `modal` is true, this call blocks the creator until the dialog is closed.
		setVisible(true);
	}

	/**
	 * 画面パネル
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setBackground(new Color(245, 245, 245));
			jPanel.setPreferredSize(new Dimension(340, 400));
			jPanel.setLayout(null);
		}
		return jPanel;
	}

	/**
	 * [戻る]ボタン
	 */
	private JButton getBtnend() {
		if (btnend == null) {
			btnend = new JButton();
			// Absolute bounds are required because the panel uses a null layout.
			btnend.setBounds(140, 5, 100, 30);
			btnend.setText("戻　る");
			btnend.setFocusable(false);

			btnend.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Gyom5A10.this.setVisible(false);
					Gyom5A10.this.dispose();
				}
			});
		}
		return btnend;
	}

	/**
	 * [新規]ボタン
	 */
	private JButton getBtnnew() {
		if (btnnew == null) {
			btnnew = new JButton();
			btnnew.setBounds(20, 350, 59, 30);
			btnnew.setText("新規");
			btnnew.setFocusable(false);

			btnnew.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Gyom5A10.this.dataNew();
					Gyom5A10.this.jTable1.clearSelection(); // 選択解除
				}
			});
		}
		return btnnew;
	}

	/**
	 * [修正]ボタン
	 */
	private JButton getBtnmdy() {
		if (btnmdy == null) {
			btnmdy = new JButton();
			btnmdy.setBounds(80, 350, 59, 30);
			btnmdy.setText("修正");
			btnmdy.setFocusable(false);

			btnmdy.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int i = Gyom5A10.this.jTable1.getSelectedRow();
					// `getSelectedRow` gives -1 when nothing is selected, and the button then does
					// nothing.
					if (i != -1) {
						gyoNo = Gyom5A10.this.jTable1.getSelectedRows(); // 選択行読込
						Gyom5A10.this.dataMdy();
						Gyom5A10.this.jTable1.clearSelection(); // 選択解除
					}
				}
			});
		}
		return btnmdy;
	}

	/**
	 * [削除]ボタン
	 */
	private JButton getBtndel() {
		if (btndel == null) {
			btndel = new JButton();
			btndel.setBounds(140, 350, 59, 30);
			btndel.setText("削除");
			btndel.setFocusable(false);

			btndel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int i = Gyom5A10.this.jTable1.getSelectedRow();
					if (i != -1) {
						gyoNo = Gyom5A10.this.jTable1.getSelectedRows(); // 選択行読込
						Gyom5A10.this.dataDel();
						Gyom5A10.this.jTable1.clearSelection(); // 選択解除
					}
				}
			});
		}
		return btndel;
	}

	/**
	 * [一覧表示]テーブルスクロール
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane1.setBounds(20, 50, 220, 300);
			jScrollPane1.setViewportView(getJTable1());
		}
		return jScrollPane1;
	}

	/**
	 * [一覧表示]テーブル
	 */
	private JTable getJTable1() {
		if (jTable1 == null) {
			model1 = new DefaultTableModel(rowData1, cname1) {
				private static final long serialVersionUID = 1L;

				public boolean isCellEditable(int row, int column) {
					return false; // Cellを変更不可
				}
			};

			jTable1 = new JTable(model1);
			JTableHeader jHeader = jTable1.getTableHeader();
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);
			jTable1.setRowHeight(20);
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			// Single selection means `getSelectedRows` holds at most one index, so `dataDel`
			// handles at most one row per call.
			jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(50);
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(150);
			jTable1.setFocusable(false);

			jTable1.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// A right click does not select a row by itself, so the menu appears only when
					// a row was already selected with a left click.
					if (SwingUtilities.isRightMouseButton(e)) {
						int i = Gyom5A10.this.jTable1.getSelectedRow();
						if (i != -1) {
							popup.show(e.getComponent(), e.getX(), e.getY());
						}
					}
					if (SwingUtilities.isLeftMouseButton(e)) {
						;
					}
				}
			});
		}
		return jTable1;
	}

	/**
	 * 右クリック[修正]メニュー
	 */
	private JMenuItem getMdyItem() {
		if (mdyitem == null) {
			mdyitem = new JMenuItem("修正");
			mdyitem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// No -1 check here: the popup is shown only while a row is selected.
					gyoNo = Gyom5A10.this.jTable1.getSelectedRows(); // 選択行読込
					Gyom5A10.this.dataMdy();
					Gyom5A10.this.jTable1.clearSelection(); // 選択解除
				}
			});
		}
		return mdyitem;
	}

	/**
	 * 右クリック[削除]メニュー
	 */
	private JMenuItem getDelItem() {
		if (delitem == null) {
			delitem = new JMenuItem("削除");
			delitem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					gyoNo = Gyom5A10.this.jTable1.getSelectedRows(); // 選択行読込
					Gyom5A10.this.dataDel();
					Gyom5A10.this.jTable1.clearSelection(); // 選択解除
				}
			});
		}
		return delitem;
	}

	/**
	 * インスタンスを破棄
	 */
	private void initClear() {
		btnend = null;
		btnnew = null;
		btnmdy = null;
		btndel = null;

		jScrollPane1 = null;
		jTable1 = null;
	}

	/**
	 * 座標等設定
	 */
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

		// Must run after `getJScrollPane1`, which creates `jTable1` and `model1` that `getMeisyo`
		// fills.
		getMeisyo(); // 検索実行
		// The menu items are created before the popup so that the `popup.add` calls receive real
		// components.
		getMdyItem();
		getDelItem();

		popup = new JPopupMenu(); // 右クリック設定
		popup.add(mdyitem);
		popup.add(delitem);
	}

	/**
	 * [一覧表示]
	 */
	private void getMeisyo() {
		// 明細行をクリアー
		for (int i = model1.getRowCount() - 1; i >= 0; i--) {
			model1.removeRow(i);
		}
		row = 0;

		try {
			dbMeisyo = new DbMeisyo();
			dtMeisyo = null;

			// 部門明細呼び出し
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " meisyo_m";
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + " me_kbn = 'BUMON'";
			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + " me_code";

			// The loop treats a null return here, or from `readNext`, as meaning no more rows.
			dtMeisyo = dbMeisyo.readSequential(sqlQuery, prgname);

			// 検索結果がある限り、繰り返す
			while (dtMeisyo != null) {
				// The int code is stored as its decimal string, for example 7 becomes "7";
				// `dataMdy` and `dataDel` parse it back.
				String chkcode = Integer.toString(dtMeisyo.getInt("me_code"));
				String chkname = dtMeisyo.getString("me_name");
				model1.addRow(new Object[] { chkcode, chkname });
				row++;
				dtMeisyo = dbMeisyo.readNext();
			}
			jTable1.setDefaultRenderer(Object.class, new MyRenderer()); // 右寄、斑状態

		} catch (SQLException e) {
			String msg = "データベース異常";
			lblmsg.setText(msg);
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();

		} finally {
			// Runs on success and on `SQLException` alike, so the connection is closed either way.
			dbMeisyo.closeDB(prgname);
		}
		// Sets the renderer again, so the striped layout is applied even when the query failed.
		jTable1.setDefaultRenderer(Object.class, new MyRenderer()); // 右寄、斑状態
	}

	/**
	 * 新規ボタン押下時処理
	 */
	private void dataNew() {
		tblmode = "add";
		// A new entry has no selected row, so the code passed is 0.
		tblcode = 0;
		moveDialog();

		gyoNo = null;
		getMeisyo();
	}

	/**
	 * 修正ボタン押下時処理
	 */
	private void dataMdy() {
		// 選択行が１件でない時
		if (gyoNo.length != 1) {
			lblmsg.setText("修正の時は、１件のみ選択して下さい。");
			return;
		}

		lblmsg.setText("");
		tblline = gyoNo[0];
		tblmode = "mdy";
		// Reads the code string from column 0 of the chosen row and converts it back to an int,
		// for example "12" becomes 12.
		tblcode = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));
		moveDialog();

		gyoNo = null;
		getMeisyo();
	}

	/**
	 * 削除ボタン押下時処理
	 */
	private void dataDel() {
		if (gyoNo.length == 0) {
			lblmsg.setText("削除対象の行を選択して下さい。");
			return;
		}

		lblmsg.setText("");

		// Opens one delete dialog per selected row, in selection order; the table is reloaded
		// once, after the last dialog.
		for (int i = 0; i < gyoNo.length; i++) {
			tblline = gyoNo[i];
			tblmode = "del";
			tblcode = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));
			moveDialog();
		}

		gyoNo = null;
		getMeisyo();
	}

	/**
	 * 部門マスター画面を呼び出す
	 */
	private void moveDialog() {
		lblmsg.setText("");
		// Passes modal true and the mode and code chosen by the caller; the caller reloads the
		// table after this returns.
		new Gyom5A11(jDialog, "部門(Gyom5A11)", true, tblmode, tblcode);
	}

	/**
	 * 一覧テーブルの表示位置・背景色設定
	 */
	private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		/**
		 * Aligns the code column right and the name column left, and stripes the rows. For
		 * example, row 3 gives 3 % 2 = 1, so it is drawn light grey, while row 4 is white.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {

			// カラムの位置を調整する
			switch (column) {
			case 0:
				setHorizontalAlignment(SwingConstants.RIGHT);
				break;
			case 1:
				setHorizontalAlignment(SwingConstants.LEFT);
				break;
			}

			// 行に応じて背景色を切り替える
			if (row % 2 == 0)
				setBackground(new Color(255, 255, 255));
			else
				setBackground(new Color(245, 245, 245));

			// `setBackground` on this renderer also records the colour used for unselected cells,
			// so the stripe shows there, while selected cells take the table's selection colours.
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}
}
