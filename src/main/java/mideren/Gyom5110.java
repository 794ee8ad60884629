/*
 * Shows a modal Swing dialog that lists records from the toknam_m table, filtered by the first
 * half-width katakana character of tk_kana. The constructor builds the panel. setItem then adds
 * the components, selects the first toggle and calls setInitial, which clears the table model and
 * reloads up to 200 rows through DbToknam. The new, modify and delete buttons and the right-click
 * popup store the selected rows in gyoNo. They then set tblmode and tblcode and open Gyom5111
 * modally through moveDialog. Afterwards setInitial reloads the table with the filter remembered
 * in savkana.
 */
package mideren;

import database.DbToknam;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom5110 extends JDialog {
	private static final long serialVersionUID = 1L;

	private String prgname = "Gyom5110";

	private JDialog jDialog = null;
	private JPanel jPanel = null;
	private JButton btnend = null;
	private JButton btnnew = null;
	private JButton btnmdy = null;
	private JButton btndel = null;
	private JTable jTable1 = null;
	private JScrollPane jScrollPane1 = null;
	private DefaultTableModel model1;
	private String[] cname1 = { "コード", "得意先名", "カナ名", "郵便番号", "住所１", "電話番号", "FAX番号" };
	/**
	 * The model is built with this one blank row, but setInitial removes every row before it loads
	 * data.
	 */
	private String[][] rowData1 = { { "", "", "", "", "", "", "" } };

	/**
	 * Each index 0 to 10 matches an entry in arykana and is the filter code that setInitial
	 * receives.
	 */
	private final JToggleButton[] tgl_kana = new JToggleButton[11];
	private ButtonGroup group = null;
	private String[] arykana = { "全", "ア", "カ", "サ", "タ", "ナ", "ハ", "マ", "ヤ", "ラ", "ワ" };
	/**
	 * Holds the current filter so each reload after the edit dialog keeps the same kana group.
	 */
	private int savkana = 0;

	/**
	 * Holds the selected view row indices, set by the button and menu handlers before dataMdy or
	 * dataDel, and reset to null afterwards.
	 */
	private int[] gyoNo = null;
	private int row = 0;
	private JLabel lblmsg = null;

	private int tblline = 0; // 修正、削除時行位置
	private String tblmode = null; // 追加、修正、削除モード
	/**
	 * The code passed to Gyom5111; it is 0 in add mode and is read from column 0 of the chosen row
	 * otherwise.
	 */
	private int tblcode = 0;

	private DbToknam dbToknam;
	private ResultSet dtToknam;

	private JMenuItem mdyitem = null;
	private JMenuItem delitem = null;
	private JPopupMenu popup = null;
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	// クラスの呼び出し処理
	public Gyom5110(JDialog owner, String title, boolean modal) {
		// 親クラスの呼び出し
		super(owner, title, modal);

		// 外観と画面サイズの設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		size = new GetWindowSize();
		// The base size 1190x830 is adjusted for the OS, and the returned array holds width then
		// height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 1190, 830);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);

		// コンポーネントの初期化
		add(getJPanel(), null);

		// 変数の初期化
		initClear();

		// 項目の設定
		setItem();

		// 画面表示
		setVisible(true);
	}

	// jPanelインスタンスの取得
	private JPanel getJPanel() {
		// The panel uses a null layout, so every child is positioned only by its own setBounds
		// call.
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setBackground(new Color(245, 245, 245));
			jPanel.setPreferredSize(new Dimension(990, 700));
			jPanel.setLayout(null);
		}
		return jPanel;
	}

	// ｢戻る｣ボタンインスタンスの取得
	private JButton getBtnend() {
		if (btnend == null) {
			btnend = new JButton();
			btnend.setBounds(1070, 5, 100, 30);
			btnend.setText("戻　る");
			btnend.setFocusable(false);
			// 戻るボタンを押下したときイベント
			btnend.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return btnend;
	}

	// ｢新規｣ボタンインスタンスの取得
	private JButton getBtnnew() {
		if (btnnew == null) {
			btnnew = new JButton();
			btnnew.setBounds(80, 750, 59, 30);
			btnnew.setText("新規");
			btnnew.setFocusable(false);
			btnnew.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// dataNew does not depend on a selection; the selection is cleared after the
					// reload.
					dataNew();

					jTable1.clearSelection();
				}
			});
		}
		return btnnew;
	}

	// ｢修正｣ボタンインスタンスの取得
	private JButton getBtnmdy() {
		if (btnmdy == null) {
			btnmdy = new JButton();
			btnmdy.setBounds(140, 750, 59, 30);
			btnmdy.setText("修正");
			btnmdy.setFocusable(false);
			btnmdy.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// getSelectedRow returns -1 when nothing is selected, so the handler does
					// nothing in that case.
					int i = jTable1.getSelectedRow();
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

	// ｢削除｣ボタンインスタンスの取得
	private JButton getBtndel() {
		if (btndel == null) {
			btndel = new JButton();
			btndel.setBounds(200, 750, 59, 30);
			btndel.setText("削除");
			btndel.setFocusable(false);
			btndel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int i = jTable1.getSelectedRow();

					if (i != -1) {
						// The table uses single selection, so this array holds exactly one index
						// here.
						gyoNo = jTable1.getSelectedRows();
						dataDel();

						jTable1.clearSelection();
					}
				}
			});
		}
		return btndel;
	}

	// ｢メッセージ｣ラベルインスタンスの取得
	private JLabel getLblmsg() {
		if (lblmsg == null) {
			lblmsg = new JLabel();
			lblmsg.setBounds(20, 30, 249, 19);
			lblmsg.setForeground(Color.red);
			lblmsg.setText("");
		}
		return lblmsg;
	}

	// jScrollPane1インスタンスの取得
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane1.setBounds(80, 50, 1090, 700);
			jScrollPane1.setViewportView(getJTable1());
		}
		return jScrollPane1;
	}

	// jTable1インスタンスの取得
	private JTable getJTable1() {
		if (jTable1 == null) {
			// DefaultTableModelオブジェクトを生成
			model1 = new DefaultTableModel(rowData1, cname1) {
				private static final long serialVersionUID = 1L;

				// セル編集不可処理
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			// JTableオブジェクトを生成
			jTable1 = new JTable(model1);
			// ヘッダーをリサイズ不可、変更不可にする
			JTableHeader jHeader = jTable1.getTableHeader();
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);

			// セルの高さを設定
			jTable1.setRowHeight(20);
			// 自動リサイズモードを解除
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

			// セレクションモードを設定
			jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			// 列幅の変更
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(50);
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(250);
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(220);
			jTable1.getColumnModel().getColumn(3).setPreferredWidth(80);
			jTable1.getColumnModel().getColumn(4).setPreferredWidth(250);
			jTable1.getColumnModel().getColumn(5).setPreferredWidth(110);
			jTable1.getColumnModel().getColumn(6).setPreferredWidth(110);

			// Because the table is not focusable, keyboard focus does not move into it. Selection
			// still works by mouse.
			jTable1.setFocusable(false);

			jTable1.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// マウスの右クリックはポップアップを表示
					if (SwingUtilities.isRightMouseButton(e)) {
						// The popup opens only when a row is already selected, because its menu
						// items read the selection without checking it.
						int i = jTable1.getSelectedRow();

						if (i != -1) {
							// ポップアップを表示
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

	// カナ行トグルボタンインスタンスの取得
	private JToggleButton getTglkana(int ix) {
		if (tgl_kana[ix] == null) {
			tgl_kana[ix] = new JToggleButton();

			int posx = 20;
			// Buttons are stacked 25 pixels apart starting at y=50, so index 0 sits at y=50 and
			// index 10 at y=300. Each is 24 pixels tall.
			int posy = ix * 25 + 50;

			tgl_kana[ix].setBounds(posx, posy, 50, 24);
			tgl_kana[ix].setText(arykana[ix]);

			tgl_kana[ix].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Pressing a toggle stores its index and reloads the table with that filter.
					savkana = ix;
					setInitial(savkana);
				}
			});
		}
		return tgl_kana[ix];
	}

	// ｢修正｣メニュー項目インスタンスの取得
	private JMenuItem getMdyItem() {

		if (mdyitem == null) {
			mdyitem = new JMenuItem("修正");
			mdyitem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// No empty-selection check is needed here, because the popup is shown only
					// when a row is selected.
					gyoNo = jTable1.getSelectedRows();
					dataMdy();

					jTable1.clearSelection();
				}
			});
		}
		return mdyitem;
	}

	// ｢削除｣メニュー項目インスタンスの取得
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

	// 変数の初期化
	private void initClear() {
		// Nulling these fields makes each lazy getter build a fresh component when setItem calls
		// it. jPanel is not reset, because it was already added in the constructor.
		btnend = null;
		btnnew = null;
		btnmdy = null;
		btndel = null;
		jScrollPane1 = null;
		jTable1 = null;
	}

	// 項目の設定
	private void setItem() {
		jPanel.add(getLblmsg(), null);

		jPanel.add(getBtnend(), null);
		jPanel.add(getBtnnew(), null);
		jPanel.add(getBtnmdy(), null);
		jPanel.add(getBtndel(), null);

		jPanel.add(getJScrollPane1(), null);

		// The ButtonGroup keeps only one kana toggle selected at a time.
		group = new ButtonGroup();
		for (int i = 0; i < 11; i++) {
			jPanel.add(getTglkana(i), null);
			group.add(tgl_kana[i]);
		}
		tgl_kana[0].setSelected(true);
		savkana = 0;
		// The first load uses index 0, which adds no kana condition.
		setInitial(savkana);

		getMdyItem();
		getDelItem();
		// The popup is built after both menu items exist, so it never adds a null item.
		popup = new JPopupMenu();
		popup.add(mdyitem);
		popup.add(delitem);
	}

	private void setInitial(int lnkkana) {
		// Rows are removed from the last to the first so the remaining indices stay valid while
		// rows are deleted.
		for (int i = model1.getRowCount() - 1; i >= 0; i--) {
			model1.removeRow(i);
		}
		row = 0;

		// 得意先取得クラスの呼び出し
		try {
			dbToknam = new DbToknam();
			dtToknam = null;
			String sqlQuery = "";

			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " toknam_m";
			sqlQuery = sqlQuery + " WHERE";
			// This always-true condition lets every filter case append its own clause beginning
			// with AND.
			sqlQuery = sqlQuery + " 0 = 0";
			// Index 0, or any value outside 1 to 10, falls to default and lists all rows.
			switch (lnkkana) {

			case 1: // あ
				// Each case compares only the first character of tk_kana with its list of
				// half-width katakana.
				sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in('ｱ','ｲ','ｳ','ｴ','ｵ')";
				break;

			case 2: // か
				sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in('ｶ','ｷ','ｸ','ｹ','ｺ'" + ",'ｶﾞ','ｷﾞ','ｸﾞ','ｹﾞ','ｺﾞ'" + ")";
				break;

			case 3: // さ
				sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in('ｻ','ｼ','ｽ','ｾ','ｿ'" + ",'ｻﾞ','ｼﾞ','ｽﾞ','ｾﾞ','ｿﾞ'" + ")";
				break;

			case 4: // た
				sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in('ﾀ','ﾁ','ﾂ','ﾃ','ﾄ'" + ",'ﾀﾞ','ﾁﾞ','ﾂﾞ','ﾃﾞ','ﾄﾞ'" + ")";
				break;

			case 5: // な
				sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in('ﾅ','ﾆ','ﾇ','ﾈ','ﾉ')";
				break;

			case 6: // は
				sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in('ﾊ','ﾋ','ﾌ','ﾍ','ﾎ'" + ",'ﾊﾞ','ﾋﾞ','ﾌﾞ','ﾍﾞ','ﾎﾞ'" + ",'ﾊﾟ','ﾋﾟ','ﾌﾟ','ﾍﾟ','ﾎﾟ'" + ")";
				break;

			case 7: // ま
				sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in('ﾏ','ﾐ','ﾑ','ﾒ','ﾓ')";
				break;

			case 8: // や
				sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in('ﾔ','ﾕ','ﾖ')";
				break;

			case 9: // ら
				sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in('ﾗ','ﾘ','ﾙ','ﾚ','ﾛ')";
				break;

			case 10: // わ
				sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in('ﾜ','ｦ','ﾝ')";
				break;
			default:
				break;

			}

			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + " tk_kana,tk_code";
			// The result is ordered by kana and then code, and at most 200 rows are shown per
			// filter.
			sqlQuery = sqlQuery + " LIMIT 200";

			dtToknam = dbToknam.readSequential(sqlQuery, prgname);

			// The loop treats a null result as the end of the data, both from the first read and
			// from readNext.
			while (dtToknam != null) {
				// The code is stored as a string, which is why dataMdy and dataDel parse it back
				// with Integer.parseInt.
				String chkcode = Integer.toString(dtToknam.getInt("tk_code"));
				String chkname = dtToknam.getString("tk_name");
				String chkkana = dtToknam.getString("tk_kana");
				String chkpost = dtToknam.getString("tk_post");
				String chkaddr1 = dtToknam.getString("tk_addr1");
				String chktel = dtToknam.getString("tk_tel");
				String chkfax = dtToknam.getString("tk_fax");

				model1.addRow(new Object[] { chkcode, chkname, chkkana, chkpost, chkaddr1, chktel, chkfax });

				row++;

				dtToknam = dbToknam.readNext();
			}

			jTable1.setDefaultRenderer(Object.class, new MyRenderer());
		} catch (SQLException e) {
			// ログ出力
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();

		} finally {
			// The finally block closes the connection after both a normal load and an
			// SQLException.
			dbToknam.closeDB(prgname);
		}

		// セルのレンダラーを設定
		jTable1.setDefaultRenderer(Object.class, new MyRenderer());
	}

	private void dataNew() {
		// Add mode passes code 0, since no existing record is chosen.
		tblmode = "add";
		tblcode = 0;
		moveDialog();
		gyoNo = null;
		// The table is reloaded after Gyom5111 has been opened, so its changes can show under the
		// saved filter.
		setInitial(savkana);
	}

	private void dataMdy() {
		// Exactly one row must be selected. Otherwise a red message is shown and no dialog opens.
		if (gyoNo.length != 1) {
			String msg = "修正の時は、１件のみ選択して下さい。";
			lblmsg.setText(msg);
			return;
		}
		lblmsg.setText("");
		tblline = gyoNo[0]; // 修正、削除対象行
		tblmode = "mdy";
		// For example, if column 0 of the selected row shows "12", Gyom5111 receives tblcode 12 in
		// "mdy" mode.
		tblcode = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));
		moveDialog();
		gyoNo = null;
		setInitial(savkana);
	}

	//
	// 削除処理
	//
	private void dataDel() {
		// An empty selection shows a message instead of opening a dialog.
		if (gyoNo.length == 0) {
			String msg = "削除対象の行を選択して下さい。";
			lblmsg.setText(msg);
			return;
		}
		lblmsg.setText("");

		// Each selected row opens its own Gyom5111 in "del" mode, one after another, before a
		// single reload at the end.
		for (int i = 0; i < gyoNo.length; i++) {
			tblline = gyoNo[i]; // 修正、削除対象行
			tblmode = "del";
			tblcode = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));
			moveDialog();

		}
		gyoNo = null;
		setInitial(savkana);
	}

	// 得意先マスター画面のクラスの呼び出し処理
	private void moveDialog() {
		lblmsg.setText("");
		// 得意先マスター設定画面のクラスの呼び出し
		new Gyom5111(jDialog, "得意先(Gyom5111)", true, tblmode, tblcode);

	}

	/**
	 * Sets the alignment and striped background for every cell, since it is registered as the
	 * default renderer for Object.
	 */
	private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

			// Column 0 (the code) is right-aligned. Columns 3, 5 and 6 (postcode, phone and fax)
			// are centered, and all other columns are left-aligned.
			switch (column) {
			case 0:
				setHorizontalAlignment(JLabel.RIGHT); // コードは右寄せ
				break;
			case 3:
			case 5:
			case 6:
				setHorizontalAlignment(JLabel.CENTER); // 郵便・電話・FAX番号はセンタリング
				break;
			default:
				setHorizontalAlignment(JLabel.LEFT); // それ以外は左寄せ
			}
			// Even rows are white and odd rows use the panel's light gray. For example, row 0 is
			// white and row 1 is gray.
			if (row % 2 == 0) {
				setBackground(new Color(255, 255, 255));
			} else {
				setBackground(new Color(245, 245, 245));
			}
			// The superclass call comes last, so it sets the cell text and, for selected cells,
			// the selection colors.
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

}
