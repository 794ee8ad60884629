/*
 * Shows up to 200 rows of the warehouse master table soknam_m in a read-only grid, and opens
 * Gyom5611 to add, modify or delete a row. The constructor builds the panel, buttons and table,
 * then loads the rows through getSoknam before showing the dialog. The buttons and the right-click
 * popup write the selected row indexes into gyoNo and call dataNew, dataMdy or dataDel. Each of
 * these sets tblmode and tblcode, calls moveDialog, and then reloads the grid through getSoknam.
 * The shared fields gyoNo, tblline, tblmode and tblcode carry the chosen row between these steps.
 */
package mideren;

import database.DbSoknam;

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
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

//********************************************************************************
//  躯体名 倉庫名の登録・修正・削除
//  プログラム名 Gyom5610
//********************************************************************************

public class Gyom5610 extends JDialog {

	private static final long serialVersionUID = 1L;
	private JDialog jDialog = null;
	private String prgname = "Gyom5610";
	//
	private JPanel jPanel = null;
	private String sqlQuery = "";
	private JButton btnend = null;					// 終わる
	private JButton btnnew = null;					// 新規ボタン
	private JButton btnmdy = null;					// 修正ボタン
	private JButton btndel = null;					// 削除ボタン
	private JTable jTable1 = null;					// テーブルform
	private JScrollPane jScrollPane1 = null;
	private DefaultTableModel model1;				// テーブルモデル
	private String[] cname1 =
		{"コード","倉庫名","略名","郵便番号","住所１","住所２","電話番号","FAX番号"};
	/**
	 * Initial rows for model1; getSoknam removes every row before it loads, so this placeholder
	 * row never stays visible after construction.
	 */
	private String[][] rowData1 = {{"","","","","","",""}};
	/**
	 * Row indexes copied from the table selection by a handler just before dataMdy or dataDel; set
	 * back to null once the action finishes.
	 */
	private int[] gyoNo = null;
	/**
	 * Number of rows added by the last getSoknam call, at most 200 because of the LIMIT clause.
	 */
	private int row = 0;
	private JLabel lblmsg = null;
	private int tblline = 0;
	/**
	 * One of "add", "mdy" or "del"; passed with tblcode to Gyom5611 by moveDialog.
	 */
	private String tblmode = null;
	/**
	 * Warehouse code of the target row, parsed from column 0; 0 for a new entry.
	 */
	private int tblcode = 0;
	//
	private DbSoknam dbSoknam;
	private ResultSet dtSoknam;
	private JMenuItem mdyitem = null;
	private JMenuItem delitem = null;
	private JPopupMenu popup = null;
	//
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	// コンストラクタ
	public Gyom5610(JDialog f, String title, boolean modal) {

		super(f, title, modal);

		// Look&Feelの指定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// 画面サイズの設定
		this.size = new GetWindowSize();
		// calcSize gets a base size of 1230 by 730, and the width and height it returns are read
		// from index 0 and index 1.
		int[] dimension = this.size.calcSize(GyomCommon.os_name, 1230, 730);
		this.setSize(dimension[0], dimension[1]);

		// 画面を中央に配置
		setLocationRelativeTo(null);

		// 画面の表示処理
		add(getJPanel(), null);
		// initClear runs first so that every lazy getter called by setItem builds a new component
		// instead of reusing an old one.
		initClear();
		setItem();
		// The window is shown only after setItem has loaded the data, so the first frame already
		// lists the rows.
		setVisible(true);

	}

	// パネル
	private JPanel getJPanel() {

		if (jPanel == null) {

			jPanel = new JPanel();
			jPanel.setBackground(new Color(245, 245, 245));
			jPanel.setPreferredSize(new Dimension(990, 710));
			jPanel.setLayout(null);

		}

		return jPanel;

	}

	// 終わるボタン
	private JButton getBtnend() {

		if (btnend == null) {

			btnend = new JButton();
			btnend.setBounds(1110, 5, 100, 30);
			btnend.setText("戻　る");
			btnend.setFocusable(false);
			btnend.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {

					// 画面の終了
					Gyom5610.this.setVisible(false);
					Gyom5610.this.dispose();

				}

			});

		}

		return btnend;

	}

	// 追加
	private JButton getBtnnew() {

		if (btnnew == null) {

			btnnew = new JButton();
			btnnew.setBounds(20,650,59,30);
			btnnew.setText("新規");
			btnnew.setFocusable(false);

			btnnew.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {

					dataNew();
	                // The selection is cleared after the reload so that no row index from before
	                // the reload stays highlighted.
	                jTable1.clearSelection();

				}

			});

		}

		return btnnew;

	}

	// 修正
	private JButton getBtnmdy() {

		if (btnmdy == null) {

			btnmdy = new JButton();
			btnmdy.setBounds(80, 650, 59, 30);
			btnmdy.setText("修正");
			btnmdy.setFocusable(false);
			btnmdy.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {

					int i = jTable1.getSelectedRow();
					// getSelectedRow returns -1 when nothing is selected, so a click with no
					// selection does nothing and shows no message.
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

	// 削除
	private JButton getBtndel() {

		if (btndel == null) {

			btndel = new JButton();
			btndel.setBounds(140,650,59,30);
			btndel.setText("削除");
			btndel.setFocusable(false);
			btndel.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {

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

	// メッセージ
	private JLabel getLblmsg() {

		if (lblmsg == null) {

			lblmsg = new JLabel();
			lblmsg.setBounds(20,30,250,19);
			lblmsg.setForeground(Color.red);
			lblmsg.setText("");

		}

		return lblmsg;

	}

	private JScrollPane getJScrollPane1() {

		if (jScrollPane1 == null) {

			jScrollPane1 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane1.setBounds(20,50,1190,600);
			jScrollPane1.setViewportView(getJTable1());

		}

		return jScrollPane1;

	}

	private JTable getJTable1() {

		if (jTable1 == null) {

			model1 = new DefaultTableModel(rowData1,cname1) {

				private static final long serialVersionUID = 1L;

				// Always returns false, so users cannot type into cells; changes go only through
				// the dialog opened by moveDialog.
				public boolean isCellEditable(int row, int column) {

					return false;

				}

			};

			jTable1 = new JTable(model1);

			// ヘッダーの設定
			JTableHeader jHeader = jTable1.getTableHeader();
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);

			jTable1.setRowHeight(20);										// 行の高さ 
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);				// 幅の自動調整を変更 
			// With single selection, getSelectedRows gives at most one index, so dataDel normally
			// runs its loop once.
			jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	// 行の選択方法
			//
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(50);
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(250);
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(70);
			jTable1.getColumnModel().getColumn(3).setPreferredWidth(80);
			jTable1.getColumnModel().getColumn(4).setPreferredWidth(250);
			jTable1.getColumnModel().getColumn(5).setPreferredWidth(250);
			jTable1.getColumnModel().getColumn(6).setPreferredWidth(110);
			jTable1.getColumnModel().getColumn(7).setPreferredWidth(110);

			jTable1.setFocusable(false);

			// 右クリックポップアップメニュー作成
			jTable1.addMouseListener(new MouseAdapter() {

				public void mouseClicked(MouseEvent e) {

					if (SwingUtilities.isRightMouseButton(e)) {

						// ポップアップメニュー表示
						int i = jTable1.getSelectedRow();
						// The popup appears only while a row is selected, which is why its menu
						// items do not repeat the -1 check made by the buttons.
						if (i != -1) {

							popup.show(e.getComponent(), e.getX(), e.getY());

						}

					} else if (SwingUtilities.isLeftMouseButton(e)) {

					}

				}

			});

		}

		return jTable1;

	}

	// ＪｔａｂｌｅPopupMenu 修正
	private JMenuItem getMdyItem() {

		if (mdyitem == null) {

			mdyitem = new JMenuItem("修正");

			// リスナー登録
			mdyitem.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {

					// The popup handlers copy the selection the same way the buttons do, so both
					// paths reach dataMdy and dataDel with the same gyoNo.
					gyoNo = jTable1.getSelectedRows();
					dataMdy();
	                jTable1.clearSelection();

				}

			});

		}

		return mdyitem;

	}

	// ＪｔａｂｌｅPopupMenu 削除
	private JMenuItem getDelItem() {

		if (delitem == null) {

			delitem = new JMenuItem("削除");

			// リスナー登録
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

	// 〔初期化〕ＪｔａｂｌｅModel
	private void initClear() {

		btnend = null;
		btnnew = null;
		btnmdy = null;
		btndel = null;
		jScrollPane1 = null;
		jTable1 = null;

	}

	/**
	 * The scroll pane is added before getSoknam because getJScrollPane1 creates jTable1 and
	 * model1, which getSoknam fills.
	 */
	private void setItem() {

		// 〔初期化〕ＪｔａｂｌｅModel追加処理
		this.jPanel.add(this.getLblmsg(),null);							// エラーメッセージ
		this.jPanel.add(this.getBtnend(),null);							// 終了ボタン
		this.jPanel.add(this.getBtnnew(),null);							// 新規ボタン
		this.jPanel.add(this.getBtnmdy(),null);							// 修正ボタン
		this.jPanel.add(this.getBtndel(),null);							// 削除ボタン
		this.jPanel.add(this.getJScrollPane1(),null);					// テーブル表示
		//
		this.getSoknam("");
		//
		this.getMdyItem();												// ポップアップメニュー
		this.getDelItem();												// ポップアップメニュー
		//
		popup = new JPopupMenu();										// ポップアップメニュー作成
		popup.add(mdyitem);
		popup.add(delitem);

	}

	// 倉庫マスター「soknam_m」の読込
	private void getSoknam(String pstrName) {

    	// Rows are removed from the last index down, so each removal leaves the lower indexes
    	// unchanged.
    	for (int i = model1.getRowCount() - 1; i >= 0; i--){

    		model1.removeRow(i);

    	}

        row = 0;

		try {

        	dbSoknam = new DbSoknam();
        	dtSoknam = null;
        	//
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " soknam_m";
			// An empty pstrName loads all rows; otherwise only names that contain it match.
			if (!pstrName.equals("")) {

				sqlQuery += " WHERE";
				// Each single quote is doubled before being put inside the literal, so the input
				// a'b becomes the pattern %a''b%.
				sqlQuery += " sk_name LIKE '%" + pstrName.replace("'", "''") +"%'";

			}
			sqlQuery += " ORDER BY";
			sqlQuery += " sk_code";
			sqlQuery += " LIMIT 200";
			dtSoknam = dbSoknam.readSequential(sqlQuery, prgname);

			// The loop takes a null result from readSequential or readNext as the end of the data.
			while (dtSoknam != null) {

				// The integer code is stored as text; dataMdy and dataDel parse it back, so code
				// 12 goes out as "12" and comes back as 12.
				String chkcode = Integer.toString(dtSoknam.getInt("sk_code"));
                String chkname = dtSoknam.getString("sk_name");
                String chkryk = dtSoknam.getString("sk_ryk");
                String chkpost = dtSoknam.getString("sk_post");
                String chkaddr1 = dtSoknam.getString("sk_addr1");
                String chkaddr2 = dtSoknam.getString("sk_addr2");
                String chktel = dtSoknam.getString("sk_tel");
                String chkfax = dtSoknam.getString("sk_fax");

                model1.addRow(new Object[] {
						chkcode,
						chkname,
						chkryk,
						chkpost,
						chkaddr1,
						chkaddr2,
						chktel,
						chkfax});

                row++;
				dtSoknam = dbSoknam.readNext();

            }

			jTable1.setDefaultRenderer(Object.class,new MyRenderer());

		} catch (SQLException e) {

			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(),sqlQuery);
    		e.printStackTrace();

		} finally {

			// The database is closed in the finally block, so it is closed both after a normal
			// read and after an SQLException.
			dbSoknam.closeDB(prgname);

		}

		jTable1.setDefaultRenderer(Object.class,new MyRenderer());

	}

	private void dataNew() {

    	// 新規のときはgyom5611を表示する。
        tblmode = "add";
        // A code of 0 tells moveDialog that there is no existing row to target.
        tblcode = 0;
        moveDialog();
        gyoNo = null;
        getSoknam("");

	}

	private void dataMdy() {

		// Any count other than exactly one shows a message in lblmsg and returns without opening
		// the dialog.
		if (gyoNo.length != 1) {

			lblmsg.setText("修正の時は、１件のみ選択して下さい。");
			return;

		}

        lblmsg.setText("");
		tblline = gyoNo[0];
		tblmode = "mdy";
		// The code is read from the visible table before getSoknam rebuilds it, while tblline
		// still points at the selected row.
		tblcode = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));
    	// 修正のときはgyom5611を表示する。
		moveDialog();
        gyoNo = null;
        getSoknam("");

	}

	private void dataDel() {

		if (gyoNo.length == 0) {

			lblmsg.setText("削除対象の行を選択して下さい。");
			return;

		}

        lblmsg.setText("");
        //
		for (int i = 0; i < gyoNo.length; i++) {

			tblline = gyoNo[i];
			tblmode = "del";
			tblcode = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));

			// 削除のときもgyom5611を表示する。
			moveDialog();

		}

		gyoNo = null;
        getSoknam("");

	}

	private void moveDialog() {

        lblmsg.setText("");
        // The mode and code set by the caller are passed on here; the caller reloads the grid once
        // this call returns.
        new Gyom5611(jDialog, "倉庫(Gyom5611)", true, tblmode, tblcode);

	}

	private static class MyRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {

			// One renderer instance draws every cell, so the alignment is set again on every call
			// instead of carrying over from the cell drawn before.
			switch (column) {

			case 0:

				setHorizontalAlignment(JLabel.RIGHT);

				break;

			// Postal code, phone and fax columns are centred; the code column is right-aligned and
			// the text columns are left-aligned.
			case 3:case 6:case 7:

				setHorizontalAlignment(JLabel.CENTER);

				break;

			default:

				setHorizontalAlignment(JLabel.LEFT);

			}

			// 行の色を変える
			if (row % 2 == 0) {
			    this.setBackground(new Color(255,255,255));
			} else {
			    this.setBackground(new Color(245,245,245));
			}

			return super.getTableCellRendererComponent(
				table,
				value,
				isSelected,
				hasFocus,
				row,
				column);

			}

		}

}
