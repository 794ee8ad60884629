/*
 * Shows a dialog listing staff codes, names and department names, read from tantou_m with
 * department names joined from meisyo_m, and lets the user add, modify or delete staff through the
 * modal Gyom5411 child dialog. The constructor sizes the window, clears the component fields, then
 * setItem lays out the components, fills the table with getTantou and builds the right-click
 * popup. Button and popup handlers store the selected rows in gyoNo, set tblmode and tblcode, open
 * the child dialog, and then reload the whole table. lblmsg reports selection errors in red.
 */
package mideren;

import database.DaoSelect;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.SetLook;

public class Gyom5410 extends JDialog {
	
	/**
	 * 担当者一覧（メイン画面）
	 */
	
	//*****************************************************************************************


	private static final long serialVersionUID = 1L;

	private String prgname = "Gyom5410";				// プログラム名
	private JDialog jDialog = null;						// 親画面（参照用）
	private JPanel jPanel = null;						// 当画面
	private JButton btnend = null;						// 閉じるボタン
	private JButton btnnew = null;						// 新規ボタン
	private JButton btnmdy = null;						// 修正ボタン
	private JButton btndel = null;						// 削除ボタン
	private JTable jTable1 = null;						// JSrcollTable用
	private JScrollPane jScrollPane1 = null;			// テーブル
	private DefaultTableModel model1;					// テーブルモデル
	// 表の見出し
	private String[] cname1 = {"コード", "担当者名", "部門名"};
	/**
	 * One blank row so the model has a starting shape; getTantou removes it before the first load.
	 */
	private String[][] rowData1 = {{"", "", ""}};		// 初期値
	/**
	 * Set by a handler just before dataMdy or dataDel, which read its length, so it must be
	 * non-null when they run; it is reset to null after each action.
	 */
	private int[] gyoNo = null;							// 選択された行
	
	/**
	 * Counts the rows added by the latest getTantou and restarts at 0 on each reload.
	 */
	private int row = 0;								// 表の行数

	private JLabel lblmsg = null;						// メッセージ用
	private int tblline = 0;							// テーブルライン数
	/**
	 * Together with tblcode, this is handed to the child dialog to choose its mode; tblcode is 0
	 * for "add".
	 */
	private String tblmode = null;						// 処理区分（add：新規、mdy：修正、del：削除）
	private int tblcode = 0;							// 選択された担当者コード

	private DaoSelect daoSelect;						// ＳＱＬ送信用（共通部）
	/**
	 * Holds the current row; readSequential and readNext return null when there are no more rows,
	 * which ends the loading loop.
	 */
	private ResultSet dtSelect;							// ＳＱＬ結果受信用（共通部）

	// ポップアップ
	private JMenuItem mdyitem = null;
	private JMenuItem delitem = null;
	private JPopupMenu popup = null;

	private GetWindowSize size = new GetWindowSize();	// ウィンドウサイズ
	
	//*****************************************************************************************
	// コンストラクタ（ 親画面受取り）
	//*****************************************************************************************

	public Gyom5410(JDialog f, String title, boolean modal) {
		super(f, title, modal);
		// 環境の設定取得
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		size = new GetWindowSize();
		// Scales the base 410 x 420 size for the current OS; element 0 is the width and element 1
		// the height.
		int[] dimension = size.calcSize(
				GyomCommon.os_name, 410, 420);
		setSize(dimension[0], dimension[1]);
		// A null reference centres the dialog on the screen.
		setLocationRelativeTo(null);
		// レイアウト作成
		this.add(this.getJPanel(), null);
		// 変数・オブジェクトの初期値
		initClear();
		// 初期画面表示
		setItem();
		// When modal is true, this call blocks until the dialog is hidden, so the constructor
		// returns only after the user closes it.
		this.setVisible(true);
	}

	//*****************************************************************************************
	// private部分
	//*****************************************************************************************

	//	パネル
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setBackground(new Color(245, 245, 245));
			jPanel.setPreferredSize(new Dimension(460, 400));
			// With no layout manager, each component appears only where its own setBounds places
			// it.
			jPanel.setLayout(null);
		}
		return jPanel;
	}

//	終了ボタン
	private JButton getBtnend() {
		if (btnend == null) {
			btnend = new JButton();
			btnend.setBounds(290, 5, 100, 30);
			btnend.setText("戻　る");
			btnend.setFocusable(false);
			btnend.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e){
					Gyom5410.this.setVisible(false);
					// Disposing releases the window's resources; a later opening builds a new
					// instance.
					Gyom5410.this.dispose();
				}
			});
		}
		return btnend;
	}

//	新規ボタン
	private JButton getBtnnew() {
		if (btnnew == null) {
			btnnew = new JButton();
			btnnew.setBounds(20, 340, 59, 30);
			btnnew.setText("新規");
			btnnew.setFocusable(false);
			  btnnew.addActionListener(new java.awt.event.ActionListener(){
					public void actionPerformed(ActionEvent e){
						dataNew();
						jTable1.clearSelection();
					}
				});
		}
		return btnnew;
	}

//	修正ボタン
	private JButton getBtnmdy() {
		if (btnmdy == null) {
			btnmdy = new JButton();
			btnmdy.setBounds(80, 340, 59, 30);
			btnmdy.setText("修正");
			btnmdy.setFocusable(false);
			  btnmdy.addActionListener(new java.awt.event.ActionListener(){
					public void actionPerformed(ActionEvent e){
						int i = jTable1.getSelectedRow();
						// getSelectedRow returns -1 when no row is selected, so the click is
						// ignored without a message.
						if (i != -1) {
							gyoNo = jTable1.getSelectedRows();
							dataMdy();
							jTable1.clearSelection();
						}
					}
				});
		}
		return btnmdy;
	}

	//	削除ボタン
	private JButton getBtndel() {
		if (btndel == null) {
			btndel = new JButton();
			btndel.setBounds(140, 340, 59, 30);
			btndel.setText("削除");
			btndel.setFocusable(false);
			  btndel.addActionListener(new java.awt.event.ActionListener(){
					public void actionPerformed(ActionEvent e){
						int i = jTable1.getSelectedRow();
						if (i != -1) {
							gyoNo = jTable1.getSelectedRows();
							dataDel();
							jTable1.clearSelection();
						}
					}
				});
		}
		return btndel;
	}

	//	テーブル表示部
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane1.setBounds(20, 40, 370, 300);
			jScrollPane1.setViewportView(this.getJTable1());
		}
		return jScrollPane1;
	}

//	テーブル
	private JTable getJTable1() {
		if (jTable1 == null) {
			// Cells refuse editing, so the table changes only through addRow and removeRow in
			// getTantou.
			model1 = new DefaultTableModel(rowData1, cname1) {
				private static final long serialVersionUID = 1L;
				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			jTable1 = new JTable(model1);

			// ヘッダ
			JTableHeader jHeader = jTable1.getTableHeader();
			jHeader.setResizingAllowed(false);
				// ヘッダー幅の変更をさせないメソッド
			jHeader.setReorderingAllowed(false);
				// カラムの移動を禁じるメソッド

			// テーブル
			jTable1.setRowHeight(20);
			// With auto-resize off, the preferred widths 50 + 150 + 150 = 350 are kept and fit in
			// the 370-wide scroll pane.
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			// Single selection means getSelectedRows normally yields one index, so the checks in
			// dataMdy and dataDel rarely fail.
			jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(50);
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(150);
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(150);
			jTable1.setFocusable(false);

			jTable1.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// The popup appears only over a selected row, so the popup items can assume a
					// selection exists; popup is built in setItem before any click can arrive.
					if (SwingUtilities.isRightMouseButton(e)) {
						// 右ボタンが押された時の処理
						int i = jTable1.getSelectedRow();
						if (i != -1) {
							// popup表示
							popup.show(e.getComponent(), e.getX(), e.getY());
						}
					}
					// 左ボタンが押された時の処理（シングルクリックのみ）
					if(SwingUtilities.isLeftMouseButton(e)) {
					}
				}
			});

		}
		return jTable1;
	}

//	ポップアップメニュー修正
	private JMenuItem getMdyItem() {
		if (mdyitem == null) {
			mdyitem = new JMenuItem("修正");
			mdyitem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// No -1 check is needed here because the popup is shown only when a row is
					// selected.
					gyoNo = jTable1.getSelectedRows();
					dataMdy();
					jTable1.clearSelection();
				}
			});
		}
		return mdyitem;
	}

//	ポップアップメニュー削除
	private JMenuItem getDelItem() {
		if (delitem == null) {
			delitem = new JMenuItem("削除");
			delitem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					gyoNo = jTable1.getSelectedRows();
					dataDel();
					jTable1.clearSelection();
				}
			});
		}
		return delitem;
	}

	//	---------- 変数・オブジェクトの初期値 ----------
	private void initClear() {
		// Nulls the component fields so each lazy getter builds a fresh component when setItem
		// calls it.
		btnend = null;
		btnnew = null;
		btnmdy = null;
		btndel = null;
		jScrollPane1 = null;
		jTable1 = null;
	}

	//	---------- 初期データ表示 ----------
	private void setItem() {
		lblmsg = new JLabel();
		lblmsg.setBounds(10, 360, 250, 19);
		lblmsg.setForeground(Color.red);
		lblmsg.setText("");

		// lblmsg must exist before any handler runs, because dataMdy, dataDel and moveDialog write
		// to it.
		jPanel.add(lblmsg);
		jPanel.add(this.getBtnend(), null);
		jPanel.add(this.getBtnnew(), null);
		jPanel.add(this.getBtnmdy(), null);
		jPanel.add(this.getBtndel(), null);
		jPanel.add(this.getJScrollPane1(), null);

		// 表示データ取得
		getTantou();

		// ポップアップメニューの使用を許可する
		getMdyItem();
		getDelItem();
		// Both menu items are built by the getters above before they are added, so the adds
		// receive non-null items.
		popup = new JPopupMenu();
		popup.add(mdyitem);
		popup.add(delitem);

	}

	//	---------- 担当一覧表示 ----------
	private void getTantou() {
		// 表内のデータを初期化して作り直す
		for (int i = model1.getRowCount()-1; i>=0; i--) model1.removeRow(i);
		// Rows were just cleared, so the count starts again from zero.
		row = 0;	// 表示行数

		// 担当者データ設定
		try {
			// A new DaoSelect is made on each reload and closed in the finally block, so the
			// connection is released even on error.
			daoSelect = new DaoSelect();
			dtSelect = null;

			String chkcode;		// 担当者コード
			String chkname;		// 担当者名
			String chkbmn;		// 部門名

			String sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " tantou_m";
			// The LEFT JOIN keeps staff with no matching BUMON entry; their me_name is null and
			// the cell shows as blank.
			sqlQuery += " LEFT JOIN meisyo_m ON me_code = tn_bmncd AND me_kbn = 'BUMON'";
			sqlQuery += " ORDER BY";
			sqlQuery += " tn_code";
			dtSelect = daoSelect.readSequential(sqlQuery, prgname);

			while (dtSelect != null) {
				// 値の取り出し
				chkcode = Integer.toString(dtSelect.getInt("tn_code"));
				chkname = dtSelect.getString("tn_name");
				chkbmn = dtSelect.getString("me_name");

				// テーブル表の該当行のデータを表示
				model1.addRow(new Object[] { chkcode, chkname, chkbmn });
				row++;
				// Moves to the next row; a null result ends the loop.
				dtSelect = daoSelect.readNext();

			}
			// テーブルのレイアウト設定
			jTable1.setDefaultRenderer(Object.class, new MyRenderer());

		} catch (SQLException e) {
			// The error is shown in a dialog and printed, and the table keeps whatever rows loaded
			// before the failure.
			String msg = "データベース異常(DaoSelect = readRandom)";
			JOptionPane.showMessageDialog(null, msg, "確認",
					JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		} finally {
			// DB切断
			daoSelect.closeDB(prgname);
		}
		// テーブルのレイアウト設定
		jTable1.setDefaultRenderer(Object.class, new MyRenderer());

	}

	// ---------- 新規処理 ----------
	private void dataNew() {
		tblmode = "add";
		// Code 0 tells the child dialog there is no existing staff record.
		tblcode = 0;
		moveDialog();

		// The reload below runs after the modal child closes, so saved changes appear at once.
		gyoNo = null;
		// 表示データ取得
		getTantou();
	}

	// ---------- 修正準備 ----------
	private void dataMdy() {
		// Exactly one row is required; otherwise the message is shown and nothing opens.
		if (gyoNo.length != 1) {
			lblmsg.setText("修正の時は、１件のみ選択して下さい。");
			return;
		}
		lblmsg.setText("");
		tblline = gyoNo[0];
		tblmode = "mdy";
		// Reads the code from column 0 of the selected view row and converts it from text to int.
		tblcode = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));
		moveDialog();

		gyoNo = null;
		// 表示データ取得
		getTantou();
	}

	// ---------- 削除 ----------
	private void dataDel() {
		if (gyoNo.length == 0) {
			lblmsg.setText("削除対象の行を選択して下さい。");
			return;
		}
		lblmsg.setText("");
		// Opens one modal child per selected row in turn; the table is reloaded only once at the
		// end, so the row indexes stay valid during the loop.
		for (int i = 0;i < gyoNo.length;i++) {
			tblline = gyoNo[i];
			tblmode = "del";
			tblcode = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));
			moveDialog();
		}
		gyoNo = null;
		// 表示データ取得
		getTantou();
	}

//	---------- 子画面（担当者入力）をモーダルで表示 ----------
	private void moveDialog() {
		// Clears any earlier warning before the child dialog opens.
		lblmsg.setText("");
		// 子画面表示
		new Gyom5411(jDialog, "担当者(Gyom5411)", true, tblmode, tblcode);
	}

	//	---------- テーブル表のレイアウト定義 ----------
	private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		@Override
		public Component getTableCellRendererComponent(JTable  table,
				Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// Column 0 holds numeric codes and is right-aligned; every other column is
			// left-aligned.
			switch (column) {
			case 0:
				// 右づめ設定
				setHorizontalAlignment(RIGHT);
				break;
			case 1: case 2: default:
				// 左づめ設定
				setHorizontalAlignment(LEFT);
				break;
			}
			// Stripes rows by index parity: row 0 white, row 1 light grey, row 2 white, and so on.
			if (row%2 == 0) {
				setBackground(new Color(255, 255, 255));	// 白
			} else {
				setBackground(new Color(245, 245, 245));	// 薄い灰色
			}
			// The superclass applies the value and the selection colours, so these stripe colours
			// show only on unselected rows.
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}
	//*****************************************************************************************

}
