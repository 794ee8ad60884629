/*
 * Shows, for one customer code, every row of the unit-price table (tanka_m) for that customer,
 * together with product name and model from the product master and today's sales price. It also
 * opens a detail dialog to add, modify or delete one entry. getJp1 builds the panel once. Pressing
 * Enter in the code field runs chkTkcode, which checks the format and looks the code up in the
 * customer master, then setTanka reloads the table. The buttons and popup items fill gyoNo and the
 * tbl* fields, which moveDialog passes to Gyom5812, and the table is reloaded after each call.
 */
package mideren;

import database.DaoSelect;
import database.DbCntrol;
import database.DbShonam;
import database.DbTanka;
import database.DbToknam;

import inquiry.Gyom0210INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.ListSelectionModel;

import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetTanka;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

/*********************/
/* 得意先別商品一覧  */
/*********************/

public class Gyom5811 {

//----- staticメンバ変数定義
	// なし

//----- publicメンバ変数定義
	// なし

//----- privateメンバ変数定義
	private String prgname = "Gyom5811";			// プログラム名
	/**
	 * Host dialog stored by getJp1. The end button hides it, and it is the owner passed to the
	 * lookup and detail dialogs.
	 */
	private JDialog dialog = null;					// ダイアログスクリーン
	private String sqlQuery = null;					// SQL文字列
	/**
	 * Records which control or action ran last. The code field's focusLost validates only while
	 * this still equals "tkcode".
	 */
	private String itemName = null;					// アイテム名称

	// FORM関連
	private JButton btn_end = null;					// 戻る
	private JButton btn_tok = null;					// 得意先開く

	private JButton btn_new = null;					// 新規登録
	private JButton btn_mdy = null;					// 修正
	private JButton btn_del = null;					// 削除

	private JTable jTable1 = null;					// テーブルレイアウトの実装
	private JScrollPane jScrollPane1  = null;		// スクロール

	private DefaultTableModel	model1;
	/**
	 * Seven headers whose order fixes the column indexes used by getJTable1, setTanka and
	 * MyRenderer; rowData1 seeds one blank row that clearItem removes.
	 */
	private String[] cname1 = {"コード", "商品名", "型番・規格", "売上単価", "区分", "設定掛率", "設定単価"};
	private String[][] rowData1 = {{"", "", "", "", "", "", ""}};

	private JTextField txt_tkcode = null;
	private JTextField txt_tkname = null;			// 得意先
	private JLabel lbl_msg = null;					// エラーメッセージ

	/**
	 * Filled from getSelectedRows just before dataMdy or dataDel, and set back to null once they
	 * finish.
	 */
	private int[] gyoNo = null;						// 選択行 配列
	private int row;								// クエリ行

	/**
	 * Together with the next three fields, set by dataNew, dataMdy or dataDel right before
	 * moveDialog; tblline is used only to read the product code from the table.
	 */
	private	int     tblline	=	0;					// 表テーブルの行位置 
	private String  tblmode	=	null;				// 表処理モード(add:追加, mdy:変更, del:削除)
	private int     tbltokcd=	0;					// 得意先コード
	private String  tblshocd=	null;				// 商品コード

	// アクセス関連
	private DbCntrol dbCntrol;						// コントロールマスタアクセス変数
	private DbToknam dbToknam;						// 得意先マスタアクセス変数
	private DbShonam dbShonam;						// 商品名称マスタアクセス変数
	private DbTanka dbTanka;						// 単価マスタアクセス変数
	private DaoSelect daoSelect;					// 単価参照用データアクセス
	/**
	 * Result sets from the three readers; each is reassigned on every read and not kept between
	 * calls.
	 */
	private ResultSet dtToknam;						// 得意先マスタデータ列
	private ResultSet dtShonam;						// 商品名称マスタデータ列
	private ResultSet dtTanka;						// 単価マスタデータ列
	
	// 共通関数取込部
	private GetItem getItem = new GetItem();		// 項目取得ルーチン取込部
	private EdtItem edtRtn = new EdtItem();			// 編集後の実数取込部
	private GetTanka gtTanka = new GetTanka();		// 単価参照処理共通関数

	// 共通関数取込部
	private ItemCheck itemCheck = new ItemCheck();	// 入力項目チェックルーチン取込部
	private LogWrite logWrite = new LogWrite();		// エラーログ編集取込部

	private JMenuItem mdyitem = null;				// メニュー「修正」
	private JMenuItem delitem = null;				// メニュー「削除」
	private JPopupMenu popup = null;				// 右クリックメニュー

	// メインロジック
	public JPanel getJp1(JPanel jp1, JDialog jd1) {
		// Stored on every call, even when an existing panel is passed in and nothing else is
		// built.
		dialog = jd1;
		if (jp1 == null) {
			jp1 = new JPanel();
			jp1.setBackground(new Color(240, 240, 240));
			jp1.setLayout(null);					// 自動配置の解除
			// Nulls the text fields so setItem creates fresh ones; clearItem must follow setItem
			// because it dereferences txt_tkcode, txt_tkname and model1.
			initClear();							// 各変数のクリア
			itemName = "";							// 項目名称
			setItem(jp1);							// フォーム貼付
			clearItem();							// 各項目のクリア
		}
		return jp1;									// 呼出パネル処理
	}

	// 子画面から呼び出された時の処理
	public void getJp1() {
		// Clears the code, name and table of the existing panel without rebuilding it, and moves
		// itemName away from "tkcode".
		itemName = "getjp1";						// 項目名称
		clearItem();								// 各項目のクリア
	}
	
	// 子画面から呼び出された時の処理
	// 参照した得意先コードを返すので、得意先コード欄へ設定する
	public void getGp1(String lnk_prg, String lnk_code) {
		// Copies the returned code only when the caller name matches; it neither validates the
		// code nor reloads the table.
		if (lnk_prg.equals("Gyom1210INQ")) {
			txt_tkcode.setText(lnk_code);
		}
	}

	private JButton getBtn_end() {					// 閉じるボタン
		if (btn_end == null) {
			btn_end = new JButton();
			btn_end.setBounds(820, 5, 100, 30);
			btn_end.setText("戻　る");
			btn_end.setFocusable(false);
			btn_end.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dialog.setVisible(false);
					// Disposes whichever window contains the clicked button, after the host dialog
					// has been hidden.
					SwingUtilities.windowForComponent((JButton)e.getSource()).dispose();
				}
			});
		}
		return btn_end;
	}

	private JButton getBtn_new() {					// 新規ボタン
			if (btn_new == null) {
				btn_new = new JButton();
				btn_new.setBounds(20, 580, 60, 30);
				btn_new.setText("新規");
				btn_new.setFocusable(false);
				btn_new.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						itemName = "btnnew";
						// Only the format of the code is checked here, not whether it exists in
						// the customer master; a format error is shown on lbl_msg through
						// setRtnCode.
						if(txt_tkcode.getText().length() != 0
								&& setRtnCode(itemCheck.checkIntPls6(txt_tkcode.getText(), "得意先コード")) == 0) {
							dataNew();
						}
						jTable1.clearSelection();				// 行選択の取消
					}
				});
			}
		return btn_new;
	}

	private JButton getBtn_mdy() {					// 修正ボタン
			if (btn_mdy == null) {
				btn_mdy = new JButton();
				btn_mdy.setBounds(80, 580, 60, 30);
				btn_mdy.setText("修正");
				btn_mdy.setFocusable(false);
				btn_mdy.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						itemName = "btnmdy";
						// Returns -1 when nothing is selected, in which case the click does
						// nothing and lbl_msg keeps its text.
						int i = jTable1.getSelectedRow();	// 選択行の取得
						if (i != -1) {						// 行選択時
							gyoNo = jTable1.getSelectedRows();
							dataMdy();
							jTable1.clearSelection();		// 行選択の取消
						}
					}
				});
			}
		return btn_mdy;
	}

	private JButton getBtn_del() {					// 削除ボタン
			if (btn_del == null) {
				btn_del = new JButton();
				btn_del.setBounds(140, 580, 60, 30);
				btn_del.setText("削除");
				btn_del.setFocusable(false);
				btn_del.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						itemName = "btndel";
						int i = jTable1.getSelectedRow();	// 選択行の取得
						if (i != -1) {						// 行選択時
							gyoNo = jTable1.getSelectedRows();
							dataDel();
							jTable1.clearSelection();		// 行選択の取消
						}
					}
				});
			}
		return btn_del;
	}

	private JScrollPane getJScrollPane1() {			// 表項目のスクロールを設定
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);			//スクロールバーは必要な時のみ表示する
			jScrollPane1.setBounds(20, 70, 900, 510);
			jScrollPane1.setViewportView(getJTable1());
		}
		return jScrollPane1;
	}

	private JTable getJTable1() {
		if (jTable1 == null) {
			// isCellEditable always returns false, so cells change only through model1 rows added
			// or removed by this class.
			model1 = new DefaultTableModel(rowData1, cname1) {
				private static final long serialVersionUID = 1L;
				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			jTable1 = new JTable(model1);						// 表項目の設定
			JTableHeader jHeader = jTable1.getTableHeader();
			jHeader.setResizingAllowed(false);					// 幅変更不可
			jHeader.setReorderingAllowed(false);				// 移動不可
			jTable1.setRowHeight(20);							// 行の高さ
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);	// 列の幅を自動的に設定しない
			// With single selection, gyoNo holds at most one index.
			jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);						// 単一選択のみ許可
			// The widths add up to 880 pixels, inside the 900-pixel scroll pane; with auto-resize
			// off, a horizontal bar appears only if the viewport is narrower.
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(150);	// コード
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(250);	// 商品名
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(220);	// 型番
			jTable1.getColumnModel().getColumn(3).setPreferredWidth(70);	// 単価
			jTable1.getColumnModel().getColumn(4).setPreferredWidth(50);	// 区分
			jTable1.getColumnModel().getColumn(5).setPreferredWidth(70);	// 掛率
			jTable1.getColumnModel().getColumn(6).setPreferredWidth(70);	// 設定単価
			jTable1.setFocusable(false);						// フォーカスさせない

			jTable1.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// The popup opens only if a row is already selected, so its items act on that
					// existing selection.
					if (SwingUtilities.isRightMouseButton(e)) {
						int i = jTable1.getSelectedRow();		// 選択行の取得
						if (i != -1) {							// 行選択時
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

	private JMenuItem getMdyItem() {				// メニュー「修正」
		if (mdyitem == null) {
			mdyitem = new JMenuItem("修正");
			mdyitem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// No empty-selection check is made here; dataMdy and dataDel report a wrong
					// count on lbl_msg themselves.
					gyoNo = jTable1.getSelectedRows();
					dataMdy();
					jTable1.clearSelection();			// 行選択の取消
				}
			});
		}
		return mdyitem;
	}

	private JMenuItem getDelItem() {				// メニュー「削除」
		if (delitem == null) {
			delitem = new JMenuItem("削除");
			delitem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					gyoNo = jTable1.getSelectedRows();
					dataDel();
					jTable1.clearSelection();			// 行選択の取消
				}
			});
		}
		return delitem;
	}

	private JButton getBtn_tok() {					// 得意先ボタン
		if (btn_tok == null) {
			btn_tok = new JButton();
			btn_tok.setBounds(20, 5, 309, 19);
			btn_tok.setText("得　　意　　先");
			btn_tok.setFocusable(false);
			btn_tok.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btntok";
					// The chosen code is read from the lookup's static sv_tkcode as soon as the
					// constructor returns; the table is not reloaded until Enter is pressed in the
					// code field.
					new Gyom0210INQ(dialog, "得意先照会(Gyom0210INQ)", true);
					txt_tkcode.setText(Gyom0210INQ.sv_tkcode);
					// Returning focus to the code field fires focusGained, which sets itemName
					// back to "tkcode" and re-enables this button.
					txt_tkcode.requestFocusInWindow();
				}
			});
		}
		return btn_tok;
	}


	private JTextField getTxt_tkcode() {			// 得意先コード
		if (txt_tkcode == null) {
			txt_tkcode = new JTextField();
			txt_tkcode.setBounds(20, 25, 59, 24);
			txt_tkcode.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_tkcode.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter validates and reloads the table only when validation returns 0; losing
					// focus validates but never reloads.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (chkTkcode() == 0) {
							setTanka();
						}
					}
				}
			});
			txt_tkcode.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "tkcode";
					// The lookup button is enabled only while the code field has focus; because
					// the button is not focusable, clicking it does not take focus away.
					btn_tok.setEnabled (true);
					txt_tkcode.setBackground(new Color(255, 255, 0));
					txt_tkcode.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_tkcode.setBackground(new Color(255, 255, 255));
					btn_tok.setEnabled (false);
					// Validation on focus loss is skipped once another action has changed
					// itemName.
					if(itemName.equals("tkcode")) {
						chkTkcode();
					}
				}
			});
		}
		return txt_tkcode;
	}

	private JTextField getTxt_tkname() {			// 得意先名称
		if (txt_tkname == null) {
			txt_tkname = new JTextField();
			txt_tkname.setBounds(80, 25, 249, 24);
			txt_tkname.setHorizontalAlignment(SwingConstants.LEFT);
			// Display only; readToknam fills it when a code is found.
			txt_tkname.setFocusable(false);
		}
		return txt_tkname;
	}

	private JLabel getLblmsg() {					// ｴﾗｰﾒｯｾｰｼﾞ表示ﾗﾍﾞﾙ
		if (lbl_msg == null) {
			lbl_msg = new JLabel();
			lbl_msg.setBounds(20, 50, 299, 19);
			lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}

	// 各項目の設定
	private void initClear() {						// 各項目のクリア
		txt_tkcode = null;						// テキストボックス
		txt_tkname = null;
	}

	private void setItem(JPanel jp1) {				// フォームの貼込処理
		jp1.add(getJScrollPane1(), null);
		jp1.add(getLblmsg());
		jp1.add(getBtn_end(), null);
		jp1.add(getBtn_tok(), null);
		jp1.add(getBtn_new(), null);
		jp1.add(getBtn_mdy(), null);
		jp1.add(getBtn_del(), null);
		jp1.add(getTxt_tkcode(), null);
		jp1.add(getTxt_tkname(), null);

		// The menu items must exist before the popup is built, because popup.add uses the mdyitem
		// and delitem fields directly.
		getMdyItem();
		getDelItem();
		popup = new JPopupMenu();
		popup.add(mdyitem);
		popup.add(delitem);
	}

	// すべての項目クリア
	private void clearItem() {						// 各項目のクリア
		txt_tkcode.setText("");							// テキストボックス
		txt_tkname.setText("");

		// Rows are removed from the last index down, so each index passed to removeRow is still
		// valid.
		for (int i = model1.getRowCount() - 1; i >= 0; i--) {
			model1.removeRow(i);						// 表項目のクリア
		}
	}

	// エラーメッセージの表示
	private int setRtnCode(ItemCheck lnkobj) {		// 呼出元でのエラー表示処理
		// Maps the checker's return code to 0 or 1. On 0 it clears lbl_msg; otherwise it shows the
		// checker's error message.
		int rtncode = 0;

		if (lnkobj.getRtncode() == 0) {				// 入力値エラーなし
			lbl_msg.setText("");
			rtncode = 0;
		} else {									// 入力値エラーあり
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	// 画面上バリデーション処理
	private int chkTkcode() {
		// Three failures return 1: empty field, a checkIntPls6 error, or a code missing from the
		// master. For example, "abc" fails the format check, and parseInt is never reached.
		if(txt_tkcode.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkIntPls6(txt_tkcode.getText(), "得意先コード")) != 0) {
				return 1;
			} else {
				if (readToknam(Integer.parseInt(txt_tkcode.getText())) == false) {
					// Replaces the shared itemCheck with a new result so setRtnCode shows the
					// not-registered message.
					itemCheck = new ItemCheck(1, "得意先コード　未登録。");
					setRtnCode(itemCheck);
					return 1;
				} else {
					itemCheck = new ItemCheck(0, "");
					setRtnCode(itemCheck);
					return 0;
				}
			}
		} else {
			itemCheck = new ItemCheck(1, "得意先コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	// 得意先マスタを「得意先コード」へのランダム読み
	private boolean readToknam(int pintTokcd) {
		// Returns true only when readRandom_code gives a row, after showing its tk_name. A null
		// row or an SQLException returns false, and finally closes the connection on each path.
		try {
			dbToknam = new DbToknam();
			dtToknam = null;
			dtToknam = dbToknam.readRandom_code(pintTokcd, prgname);
			if (dtToknam == null) {
				return false;				// 読込データなし
			} else {
				txt_tkname.setText(dtToknam.getString("tk_name"));	// 得意先名称
			}
		} catch (SQLException e) {
			String msg;
			msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return false;
		} finally {
			dbToknam.closeDB(prgname);
		}
		return true;
	}

	// 単価マスタを「得意先コード」へのシーケンシャル読み
	private void setTanka() {			// テーブルレイアウトの実装
		// The table is emptied first. A code with no price rows leaves it empty, and an
		// SQLException midway keeps the rows already added.
		for (int i = model1.getRowCount() - 1; i >= 0; i--) {
			model1.removeRow(i);						// 表項目のクリア
		}

		try {
			dbCntrol = new DbCntrol();
			dbTanka = new DbTanka();
			dbShonam = new DbShonam();
			daoSelect = new DaoSelect();
			dtTanka = null;
			dtShonam = null;
			row = 0;
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + "  *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  tanka_m";
			sqlQuery = sqlQuery + " WHERE";
			// The text is parsed to an int before it is placed in the SQL, so the caller must have
			// validated it or parseInt throws NumberFormatException.
			sqlQuery = sqlQuery + "  ta_tkcode = " + Integer.parseInt(txt_tkcode.getText());
			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + "  ta_shcode";

			// sqlQuery を生成し readSequential 処理へ繋ぎ検索実行する。
			dtTanka = dbTanka.readSequential(sqlQuery, prgname);
			// readSequential yields the first row or null, and readNext advances; the loop ends at
			// the first null.
			while (dtTanka != null) {
				// 商品コード
				String chkcode = dtTanka.getString("ta_shcode");

				// 商品コードから商品名称マスタ読み(Start)
				String chkname = "";
				String chkktban = "";
				// A product missing from the product master still gets a row, with a blank name
				// and model.
				dtShonam = dbShonam.readRandom_code(dtTanka.getString("ta_shcode"), prgname);
				if (dtShonam != null) {
					chkname = dtShonam.getString("sh_name");	// 商品名
					chkktban = dtShonam.getString("sh_ktban");	// 型番・規格
				}
				// 商品コードから商品名称マスタ読み(End)

				// 売上単価
				gtTanka = new GetTanka();
				String wk_shcode = dtTanka.getString("ta_shcode");
				// The sales price comes from calcZaiTanka for today's date, formatted by
				// doubleToString with width 10 and GyomCommon.pnt_tan decimals.
				int wk_ymd = getItem.getNowymd();
				gtTanka = gtTanka.calcZaiTanka(daoSelect, wk_shcode, wk_ymd);	// 返り値はJavaオブジェクト
				String chkuritan = edtRtn.doubleToString(gtTanka.getUritan(), 10, GyomCommon.pnt_tan);

				String chkkbn = "";
				String chkrit = "";
				String chktanka = "";
				// When the kind is 0, the rate cell stays blank. Otherwise, for example with
				// ta_kbn 1 and ta_rit 0.85, the kind shows "掛率" and the rate is
				// doubleToString(0.85, 3, 2). The unit price is shown in both cases.
				if (dtTanka.getInt("ta_kbn") == 0) {	// 区分　0･･･単価指定、それ以外･･･掛率指定
					chkkbn = "単価";
					chkrit = "";
					chktanka = edtRtn.doubleToString(dtTanka.getDouble("ta_tanka"), 9, GyomCommon.pnt_tan);
				} else {
					chkkbn = "掛率";
					chkrit = edtRtn.doubleToString(dtTanka.getDouble("ta_rit"), 3, 2);
					chktanka = edtRtn.doubleToString(dtTanka.getDouble("ta_tanka"), 9, GyomCommon.pnt_tan);
				}

				// 表への表示(Start)
				model1.addRow(new Object[] {
						chkcode,	// コード ･･･ 商品コード
						chkname,	// 商品名 ･･･ 商品名称マスタより読込
						chkktban,	// 型・規 ･･･ 商品名称マスタより読込
						chkuritan,	// 売単 ･･･ 商品売上単価より読込
						chkkbn,		// 区分 ･･･ 0･･･単価指定、それ以外･･･掛率指定
						chkrit,		// 掛率 ･･･ 掛率
						chktanka	// 単価 ･･･ 単価マスタより読込
					});
				// 表への表示(End)

				row += 1;
				dtTanka = dbTanka.readNext();
			}

			// Installed after every reload; it applies to all columns because the model reports
			// Object as each column class.
			jTable1.setDefaultRenderer(Object.class, new MyRenderer());
		} catch (SQLException e) {
			String msg;
			msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			return;
		} finally {
			// All four readers are closed on every exit, including the early return from the catch
			// block.
			dbCntrol.closeDB(prgname);
			dbTanka.closeDB(prgname);
			dbShonam.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
	}

	private void dataNew() {
		lbl_msg.setText("");
		tblmode	="add";
		// For add, the product code is empty, so Gyom5812 gets only the customer code.
		tbltokcd=Integer.parseInt(txt_tkcode.getText());
		tblshocd = "";

		moveDialog();									// 次のダイアログへ移動
		gyoNo = null;
		// The table is reloaded after the detail dialog call returns, so the list reflects any
		// changes made there.
		setTanka();
	}

	private void dataMdy() {						// 変更データ処理
		// Modify needs exactly one selected row; any other count only sets the message.
		if (gyoNo.length != 1) {
			lbl_msg.setText("修正の時は、１件のみ選択して下さい。");
			return;
		}

		lbl_msg.setText("");
		tblline	= gyoNo[0];
		tblmode	="mdy";
		tbltokcd = Integer.parseInt(txt_tkcode.getText());
		// Column 0 holds the product code. Because column reordering is disabled and no sorter is
		// installed, view and model indexes match.
		tblshocd = (String)jTable1.getValueAt(tblline, 0);

		moveDialog();									// 次のダイアログへ移動
		gyoNo = null;
		setTanka();
	}

	private void dataDel() {						// 削除データ処理
		if (gyoNo.length == 0) {
			lbl_msg.setText("削除対象の行を選択して下さい。");
			return;
		}

		lbl_msg.setText("");
		// Each selected row opens its own delete dialog in turn; under single selection this loop
		// runs once.
		for (int i = 0; i < gyoNo.length; i++) {
			tblline	= gyoNo[i];
			tblmode	="del";
			tbltokcd = Integer.parseInt(txt_tkcode.getText());
			tblshocd = (String)jTable1.getValueAt(tblline, 0);

			moveDialog();								// 次のダイアログへ移動
		}
		gyoNo = null;
		setTanka();
	}

	private void moveDialog() {						// 次のダイアログへ移動
		// Passes mode, customer code and product code; tblline is not passed.
		new Gyom5812(dialog, "得意先別商品別単価(Gyom5812)", true, tblmode, tbltokcd, tblshocd);
	}

	//----- セルのスタイルと配置ルーチン
	private static class MyRenderer extends DefaultTableCellRenderer
	{
		/**
		 * セルの編集
		 */
		private static final long serialVersionUID = 1L;
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, 
		        boolean isSelected, boolean hasFocus, int row, int column)
		{
			// Text columns (code, name, model) are left-aligned, numeric columns are
			// right-aligned, and the kind column is centered.
			switch(column) {
			case 0:
				setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 1:
				setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 2:
				setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 3:
				setHorizontalAlignment(SwingConstants.RIGHT);
				break;
			case 4:
				setHorizontalAlignment(SwingConstants.CENTER);
				break;
			case 5:
				setHorizontalAlignment(SwingConstants.RIGHT);
				break;
			case 6:
				setHorizontalAlignment(SwingConstants.RIGHT);
				break;
			}

			// Even rows are white and odd rows light gray; when a cell is selected, the superclass
			// call paints the table's selection colors instead.
			if (row % 2 == 0)
				setBackground(new Color(255, 255, 255));
			else
				setBackground(new Color(245, 245, 245));
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		}
	}
}
