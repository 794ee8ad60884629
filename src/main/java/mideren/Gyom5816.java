/*
 * Builds and drives a Swing panel that lists, for one product code, the per-customer price records
 * and opens an editing dialog to add, change or delete them. getJp2 assembles the panel once from
 * lazily created components. Typing a product code and pressing Enter runs chkShcode, which
 * validates the code and fills the name, model and sale-price fields through readShonam; setTanka
 * then reloads the table from tanka_m. The new, modify and delete actions store a mode, the
 * product code and a customer code in shared fields, open Gyom5817 through moveDialog, then call
 * setTanka so the table is rebuilt after the dialog call returns.
 */
package mideren;

import database.DaoSelect;
import database.DbCntrol;
import database.DbShonam;
import database.DbTanka;
import database.DbToknam;

import inquiry.Gyom0230INQ;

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
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetTanka;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

public class Gyom5816 {

	private String		prgname		= "Gyom5816";		// プログラム名

	private JDialog		dialog		= null;				// 親画面
	/**
	 * Last action marker ("shcode", "btnnew", "btnmdy", "btndel", "btnsho", "getjp2" or empty);
	 * the code field's focus-lost handler validates only while it still equals "shcode".
	 */
	private String		itemName	= null;				// 項目名

	private String		sqlQuery	= null;				// ＳＱＬ文

	private JButton		btn_end		= null;				// 戻るボタン
	private JButton		btn_sho		= null;				// 商品ボタン
	private JButton		btn_new		= null;				// 新規ボタン
	private JButton		btn_mdy		= null;				// 修正ボタン
	private JButton		btn_del		= null;				// 削除ボタン

	private JTable		jTable1		= null;				// データ行表示用
	private JScrollPane	jScrollPane1= null;

	private DefaultTableModel	model1;
	private String[]			cname1	= {"コード","得意先名","売上単価","区分ﾞ","設定掛率","設定単価"};
	/**
	 * One blank row so the model starts with a row; clearItem removes it when the panel is first
	 * built.
	 */
	private String[][]			rowData1 = { {"", "", "", "", "", ""}, };

	private JTextField	txt_shcode	= null;				// 商品コード
	private JTextField	txt_shname	= null;				// 商品名
	private JTextField	txt_shktbn	= null;				// 商品型番・規格
	private JTextField	txt_shutan	= null;				// 商品売上単価

	private JLabel		lbl_shname	= null;
	private JLabel		lbl_shktbn	= null;
	private JLabel		lbl_shutan	= null;
	private JLabel		lbl_msg		= null;

	/**
	 * Selected view rows captured by the button and menu handlers just before dataMdy or dataDel
	 * runs; reset to null afterwards, so those methods rely on the caller having set it.
	 */
	private	int[]		gyoNo	= null;						// 選択行番号（複数）
	private	int			row;								// 行数
	private	int			tblline	= 0;						// 選択行
	/**
	 * Mode passed to Gyom5817: "add", "mdy" or "del".
	 */
	private	String		tblmode = null;						// 処理モード
	/**
	 * Customer code passed to Gyom5817; 0 for "add", otherwise parsed from column 0 of the chosen
	 * row.
	 */
	private	int			tbltokcd	= 0;					// 得意先コード
	private	String		tblshocd	= null;					// 商品コード

	private	DbCntrol		dbCntrol;						// 制御情報マスター
	private	DbToknam		dbToknam;						// 得意先マスター
	private	DbShonam		dbShonam;						// 商品名マスター
	private	DbTanka			dbTanka;						// 個別単価マスター

	private	DaoSelect		daoSelect;						// 単価・原価取得用

	private	ResultSet		dtShonam;						// 商品名マスター
	private	ResultSet		dtToknam;						// 得意先マスター
	private	ResultSet		dtTanka;						// 個別単価マスター


	private GetItem			getItem	= new GetItem();		// 項目編集
	private EdtItem			edtRtn	= new EdtItem();

	private GetTanka		gtTanka	= new GetTanka();		// 単価抽出

	private ItemCheck		itemCheck = new ItemCheck();	// 項目ﾁｪｯｸ

	private LogWrite		logWrite = new LogWrite();		// ログファイル出力

	private JMenuItem		mdyitem = null;					// 変更用メニュー
	private JMenuItem		delitem	= null;					// 削除用メニュー
	private JPopupMenu		popup	= null;					// ポップアップメニュー

// ========== << Gyom5816 >> ======================================================================

	/**
	 * getJp2={商品別得意先別売上単価}
	 */
	public JPanel getJp2(JPanel jp2 , JDialog jd2) {
		// The dialog is recorded even when an existing panel is passed in; only a null panel
		// triggers the build, and a non-null one is returned unchanged.
		dialog = jd2;
		if (jp2 == null) {
		    jp2 = new JPanel();
	        jp2.setBackground(new Color(240, 240, 240));
	        jp2.setLayout(null);
	        initClear();
	        itemName = "";
	        setItem(jp2);
	        clearItem();
		}
		return jp2;
	}

	/**
	 * getjp2=[getJp2 再読み込み=呼び出し元より再読込要求があった場合処理]
	 */
	public void getJp2() {
		// Changing itemName away from "shcode" keeps the next focus loss of the code field from
		// running validation against the cleared screen.
		itemName = "getjp2";
		clearItem();
	}

	/**
	 * 項目設定
	 * @param lnk_prg	呼出元プログラムＩＤ
	 * @param lnk_code	返されたデータ
	 */
	public void getGp2(String lnk_prg , String lnk_code) {
		// lnk_prg must be non-null because equals is called on it; only a result from Gyom0230INQ
		// is copied into the code field, without validating or reloading the table.
		if (lnk_prg.equals("Gyom0230INQ")) {
			txt_shcode.setText(lnk_code);
		}
	}

// 戻るボタン
	private JButton getBtn_end() {
		if (btn_end == null) {
			btn_end = new JButton();
			btn_end.setBounds(820, 5, 100, 30);
			btn_end.setText("戻　る");
			btn_end.setFocusable(false);
			btn_end.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hides the parent dialog and then disposes the window that holds this button,
					// which closes the whole screen.
					dialog.setVisible(false);
					SwingUtilities.windowForComponent(((JButton)e.getSource())).dispose();
				}
			});
		}
		return btn_end;
	}

// 新規ボタン
	private JButton getBtn_new() {
		if (btn_new == null) {
			btn_new = new JButton();
			btn_new.setBounds(170, 580, 60, 30);
			btn_new.setText("新規");
			btn_new.setFocusable(false);
			btn_new.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnnew";
					// Only checks that the code field is non-empty; the code is not re-validated
					// here before the add dialog opens.
					if(txt_shcode.getText().length() != 0) {
						dataNew();
					}
					jTable1.clearSelection();
				}
			});
		}
		return btn_new;
	}

// 修正ボタン
	private JButton getBtn_mdy() {
		if (btn_mdy == null) {
			btn_mdy = new JButton();
			btn_mdy.setBounds(230, 580, 60, 30);
			btn_mdy.setText("修正");
			btn_mdy.setFocusable(false);
			btn_mdy.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnmdy";
					int i = jTable1.getSelectedRow();
					// getSelectedRow returns -1 when nothing is selected, so the click does
					// nothing in that case.
					if(i != -1) {
						gyoNo = jTable1.getSelectedRows();
						dataMdy();
						jTable1.clearSelection();
					}
				}
			});
		}
		return btn_mdy;
	}

// 削除ボタン
	private JButton getBtn_del() {
		if (btn_del == null) {
			btn_del = new JButton();
			btn_del.setBounds(290, 580, 60, 30);
			btn_del.setText("削除");
			btn_del.setFocusable(false);
			btn_del.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btndel";
					int i = jTable1.getSelectedRow();
					if(i != -1) {
						gyoNo = jTable1.getSelectedRows();
						dataDel();
						jTable1.clearSelection();
					}
				}
			});
		}
		return btn_del;
	}

// スクロール
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			// The table is created through getJTable here, so the scroll pane must be built before
			// anything uses jTable1 or model1.
			jScrollPane1 = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
    									   ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane1.setBounds(170, 70, 580, 510);
	    	jScrollPane1.setViewportView(getJTable());
		}
		return jScrollPane1;
	}

// データテーブル
	private JTable getJTable() {
		if (jTable1 == null) {
			// テーブル・モデルの生成
		    model1 = new DefaultTableModel(rowData1,cname1) {
				private static final long serialVersionUID = 1L;
				// セル編集不可
		         public boolean isCellEditable(int row, int column) {
		            // Every cell is read-only; edits go only through the Gyom5817 dialog.
		            return false;
		         }
		      };

			// テーブルの生成
			jTable1 = new JTable(model1);

			// テーブルヘッダの設定
	        JTableHeader jHeader = jTable1.getTableHeader();

	        // テーブルヘッダのリサイズ不可
	        jHeader.setResizingAllowed(false);

	        // テーブルヘッダの移動不可
	        jHeader.setReorderingAllowed(false);

	        // テーブルの基本設定
	        jTable1.setRowHeight(20);
	        // Auto-resize is off so the preferred widths set below are kept; a horizontal scroll
	        // bar appears if the columns exceed the viewport.
	        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	        // With single selection getSelectedRows yields at most one index, so the delete loop
	        // runs at most once and the modify check only fails on an empty selection.
	        jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			// カラムの設定
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(50);	// コード
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(250);	// 得意先名
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(70);	// 売上単価
			jTable1.getColumnModel().getColumn(3).setPreferredWidth(50);	// 区分
			jTable1.getColumnModel().getColumn(4).setPreferredWidth(70);	// 設定掛率
			jTable1.getColumnModel().getColumn(5).setPreferredWidth(70);	// 設定単価

			// データ表示のフォーカス解除
			jTable1.setFocusable(false);

	        // マウスリスナー
	        jTable1.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {

				    // 右クリック
				    if (SwingUtilities.isRightMouseButton(e)) {
				        // A right click does not change the selection; the popup acts on whatever
				        // row was already selected and appears only if one exists.
				        int i = jTable1.getSelectedRow();
				    	if(i != -1) {
				    			popup.show(e.getComponent(), e.getX(), e.getY());
				    	}
				    }

				    // 左クリック
				    if (SwingUtilities.isLeftMouseButton(e)) {
				    	// なにもしない
				    }
				}
			});
		}
		return jTable1;
	}

	// 修正
	private JMenuItem getMdyItem() {
		if (mdyitem == null) {
			mdyitem = new JMenuItem("修正");
			mdyitem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The popup only appears while a row is selected, so gyoNo normally holds
					// exactly one index here.
					gyoNo = jTable1.getSelectedRows();
					dataMdy();
					jTable1.clearSelection();
				}
			});
		}
		return mdyitem;
	}

	// 削除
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

//　商品入力用
//　商品コードボタン
	private JButton getBtn_sho() {
		if (btn_sho == null) {
			btn_sho = new JButton();
			btn_sho.setBounds(20, 5, 149, 19);
			btn_sho.setText("コ　ー　ド");
			// Being non-focusable lets the button be clicked without taking focus from the code
			// field, so the field's focus-lost handler does not disable it first.
			btn_sho.setFocusable(false);
			btn_sho.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnsho";
					// The inquiry dialog is opened modal, so the next line reads shcode only
					// after it has closed.
					new Gyom0230INQ(dialog, "商品照会(Gyom0230INQ)", true);
					// shcode is a static field of Gyom0230INQ, read through the class name.
					txt_shcode.setText(Gyom0230INQ.shcode);
				    txt_shcode.requestFocusInWindow();			// 商品コード
				}
			});
		}
		return btn_sho;
	}

// 商品コード
	private JTextField getTxt_shcode() {
		if (txt_shcode == null) {
			txt_shcode = new JTextField();
			txt_shcode.setBounds(20, 25, 150, 24);
			txt_shcode.setHorizontalAlignment(JTextField.LEFT);
			txt_shcode.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter validates and, on success, reloads the table; losing focus only
					// validates and leaves the table unchanged.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// ﾁｪｯｸで問題なければ次の処理へ
						if (chkShcode()==0) {
							setTanka();
						}
					}
				}
			});
			txt_shcode.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shcode";
					// The lookup button is enabled only while the code field has focus and is
					// disabled again on focus loss.
					btn_sho.setEnabled(true);
					txt_shcode.setBackground(new Color(255, 255, 0));
					txt_shcode.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_shcode.setBackground(new Color(255, 255, 255));
					btn_sho.setEnabled(false);
					if (itemName.equals("shcode")) {
						chkShcode();
					}
				}
			});
		}
		return txt_shcode;
	}

// 商品名（表示のみ）
	private JTextField getTxt_shname() {
		if (txt_shname == null) {
			txt_shname = new JTextField();
			txt_shname.setBounds(170, 25, 260, 24);
			txt_shname.setHorizontalAlignment(JTextField.LEFT);
			txt_shname.setFocusable(false);
		}
		return txt_shname;
	}

// 型番・規格（表示のみ）
	private JTextField getTxt_shktbn() {
		if (txt_shktbn == null) {
			txt_shktbn = new JTextField();
			txt_shktbn.setBounds(430, 25, 179, 24);
			txt_shktbn.setHorizontalAlignment(JTextField.LEFT);
			txt_shktbn.setFocusable(false);
		}
		return txt_shktbn;
	}

// 売上単価（表示のみ）
	private JTextField getTxt_shutan() {
		if (txt_shutan == null) {
			txt_shutan = new JTextField();
			txt_shutan.setBounds(610, 25, 79, 24);
			txt_shutan.setHorizontalAlignment(JTextField.RIGHT);
			txt_shutan.setFocusable(false);
		}
		return txt_shutan;
	}


//　商品名
	private JLabel getLblshname() {
		if (lbl_shname == null) {
			lbl_shname = new JLabel();
			lbl_shname.setBounds(170, 5, 259, 19);
			lbl_shname.setHorizontalAlignment(JLabel.CENTER);
			lbl_shname.setBackground(new Color(230, 230, 230));
			lbl_shname.setOpaque(true);
			lbl_shname.setBorder(new LineBorder(java.awt.Color.BLACK));
			lbl_shname.setText("商　　品　　名");
		}
		return lbl_shname;
	}

//　型番・規格
	private JLabel getLblshktbn() {
		if (lbl_shktbn == null) {
			lbl_shktbn = new JLabel();
			lbl_shktbn.setBounds(430, 5, 179, 19);
			lbl_shktbn.setHorizontalAlignment(JLabel.CENTER);
			lbl_shktbn.setBackground(new Color(230, 230, 230));
			lbl_shktbn.setOpaque(true);
			lbl_shktbn.setBorder(new LineBorder(java.awt.Color.BLACK));
			lbl_shktbn.setText("型　番・規　格");
		}
		return lbl_shktbn;
	}

//　単価
	private JLabel getLblshutan() {
		if (lbl_shutan == null) {
			lbl_shutan = new JLabel();
			lbl_shutan.setBounds(610, 5, 79, 19);
			lbl_shutan.setHorizontalAlignment(JLabel.CENTER);
			lbl_shutan.setBackground(new Color(230, 230, 230));
			lbl_shutan.setOpaque(true);
			lbl_shutan.setBorder(new LineBorder(java.awt.Color.BLACK));
			lbl_shutan.setText("売上単価");
		}
		return lbl_shutan;
	}

// メッセージ用
	private JLabel getLblmsg() {
		if (lbl_msg == null) {
			lbl_msg = new JLabel();
			lbl_msg.setBounds(20,50,299,19);
			// Validation and selection messages from setRtnCode, dataMdy and dataDel are shown
			// here in red.
			lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}

// ========== << 以下、共通処理 >> =============================================

	/**
	 * 初期化
	 */
	private void initClear() {
		// コンポーネント
		txt_shcode	= null;				// 商品コード
		// Only the four text fields are reset, forcing their getters to create new ones; buttons,
		// labels, the table and the popup keep their existing instances if getJp2 builds another
		// panel.
		txt_shname	= null;				// 商品名
		txt_shktbn	= null;				// 商品型番・規格
		txt_shutan	= null;				// 商品売上単価
	}

	/**
	 * 各項目とイベントのセット
	 */
	private void setItem(JPanel jp2) {

	    // スクロール
		jp2.add(getJScrollPane1(), null);

        jp2.add(getLblshname());		// 商品名
        jp2.add(getLblshktbn());		// 型番・規格
        jp2.add(getLblshutan());		// 単価
        jp2.add(getLblmsg());			// メッセージエリア

		// ボタン
        jp2.add(getBtn_end(), null);	// 戻るボタン
        // The lookup button is created before the code field, and the field's focus handlers
        // reference btn_sho.
        jp2.add(getBtn_sho(), null);	// 商品コードボタン
        jp2.add(getBtn_new(), null);	// 新規ボタン
        jp2.add(getBtn_mdy(), null);	// 修正ボタン
        jp2.add(getBtn_del(), null);	// 削除ボタン

		// テキスト
        jp2.add(getTxt_shcode(), null);	// 商品コード
        jp2.add(getTxt_shname(), null);	// 商品名
        jp2.add(getTxt_shktbn(), null);	// 型番・規格
        jp2.add(getTxt_shutan(), null);	// 単価

		// メニューのアイテム成形
		getMdyItem();
		getDelItem();

		// ポップアップメニュー生成
		popup = new JPopupMenu();
		popup.add(mdyitem);
		popup.add(delitem);

	}

	/**
	 * 　画面クリア
	 */
	private void clearItem() {

		// テキストボックスのクリア
		txt_shcode.setText("");							// 商品コード
		// Requires setItem to have run, since the text fields and model1 are dereferenced
		// directly.
		txt_shname.setText("");
		txt_shktbn.setText("");
		txt_shutan.setText("");

		// リストのクリア
		for (int i = model1.getRowCount() - 1; i >= 0; i--) {
		    model1.removeRow(i);
		}

	}

	/**
	 * 復帰ｺｰﾄﾞ設定
	 * @return 復帰ｺｰﾄﾞ
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		int rtncode = 0;
		// Maps any non-zero ItemCheck code to 1 and shows its message; a zero code clears the
		// message label, so a successful check also removes an earlier error.
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	// ＜商品コードﾁｪｯｸ＞
	private int chkShcode() {
		if (txt_shcode.getText().length() != 0) {
			// checkStrHlf20 is run on the current itemCheck instance, which earlier calls may have
			// replaced with a new ItemCheck.
			if (setRtnCode(itemCheck.checkStrHlf20(txt_shcode.getText(), "商品コード")) != 0) {
				return 1;
			}

			// 商品名,売単取得
			if (readShonam(txt_shcode.getText()) == false) {
				itemCheck = new ItemCheck(1, "商品コード未登録。");
				setRtnCode(itemCheck);
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1, "商品コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		// On success a fresh zero-code ItemCheck clears the message label and becomes the instance
		// used for the next check.
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 商品名読込み
	 * @return 復帰値(true:OK false:未登録)
	 */
	private boolean readShonam(String pstrShocd) {
		try {

			// インスタンス生成
			dbCntrol		= new DbCntrol();
			dbShonam		= new DbShonam();
			daoSelect		= new DaoSelect();

			// 処理実行
			dtShonam = null;
			dtShonam = dbShonam.readRandom_code(pstrShocd,prgname);
			// A null result means the code is not in the product master; the fields keep their
			// previous name and model text in that case.
			if (dtShonam == null) {
				return false;
			}


			txt_shname.setText(dtShonam.getString("sh_name"));		// 商品名
			txt_shktbn.setText(dtShonam.getString("sh_ktban"));		// 型番

			// 商品単価(在庫単価で換算）
			gtTanka			= new GetTanka();
			String wk_shcode	= txt_shcode.getText();
			int wk_ymd			= getItem.getNowymd();
			// The displayed sale price comes from calcZaiTanka for this product code and today's
			// date from getNowymd, not from the product record itself.
			gtTanka				= gtTanka.calcZaiTanka(daoSelect,wk_shcode,wk_ymd);
			// Formatted with width 10 and GyomCommon.pnt_tan decimal places.
			txt_shutan.setText(edtRtn.doubleToString(gtTanka.getUritan(),10,GyomCommon.pnt_tan));

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(),"");
			e.printStackTrace();
			return false;
		} finally {
			dbCntrol.closeDB(prgname);
			dbShonam.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
		return true;
	}

	/**
	 * 得意先別単価設定
	 */
	private void setTanka() {

		// リストのクリア
		for (int i = model1.getRowCount() - 1; i >= 0; i--) {
		    model1.removeRow(i);
		}

		try {

			// インスタンス生成
			dbCntrol		= new DbCntrol();
			dbTanka			= new DbTanka();
			dbToknam		= new DbToknam();
			dbShonam		= new DbShonam();
			daoSelect		= new DaoSelect();

			// 処理実行
			dtTanka 		= null;
			dtToknam 		= null;
			row				= 0;								// 行数
			sqlQuery		= "";

			sqlQuery=sqlQuery+" SELECT";
			sqlQuery=sqlQuery+"  *";
			sqlQuery=sqlQuery+" FROM";
			sqlQuery=sqlQuery+"  tanka_m";
			sqlQuery=sqlQuery+" WHERE";
			// Single quotes in the typed code are doubled so the value stays inside the SQL string
			// literal; for example a'b becomes a''b.
			sqlQuery=sqlQuery+"  ta_shcode = '" + txt_shcode.getText().replace("'", "''") + "'";
			// Sorting by customer code makes the table list customers in ascending code order.
			sqlQuery=sqlQuery+" ORDER BY";
			sqlQuery=sqlQuery+"  ta_tkcode";

			dtTanka = dbTanka.readSequential(sqlQuery,prgname);

			// readSequential returns null when there are no matching rows, and readNext is treated
			// the same way, so null ends the loop.
			while (dtTanka != null) {
				// コード
				String chkcode = Integer.toString(dtTanka.getInt("ta_tkcode"));
				// 得意先名
				dtToknam = dbToknam.readRandom_code(dtTanka.getInt("ta_tkcode"),prgname);
				// Price records whose customer code is not in the customer master are skipped, so
				// row counts only displayed rows.
				if (dtToknam != null) {
					String chkname = dtToknam.getString("tk_name");
					// 商品単価(在庫単価で換算）
					gtTanka			= new GetTanka();
					String wk_shcode	= dtTanka.getString("ta_shcode");
					int wk_ymd			= getItem.getNowymd();
					// The product code and date are the same for every record, so each row gets
					// the same sale price as the header field.
					gtTanka				= gtTanka.calcZaiTanka(daoSelect,wk_shcode,wk_ymd);

					String chkuritan = edtRtn.doubleToString(gtTanka.getUritan(),10,GyomCommon.pnt_tan);

					String chkkbn = "";
					String chkrit = "";
					String chktanka = "";

					// Kind 0 means a fixed price and leaves the rate column blank; any other value
					// is shown as a rate formatted with width 3 and 2 decimals. Both kinds show
					// ta_tanka as the set price.
					if(dtTanka.getInt("ta_kbn")== 0) {
						chkkbn = "単価";
						chkrit = "";
						chktanka = edtRtn.doubleToString(dtTanka.getDouble("ta_tanka"),9,GyomCommon.pnt_tan);
					} else {
						chkkbn = "掛率";
						chkrit = edtRtn.doubleToString(dtTanka.getDouble("ta_rit"),3,2);
						chktanka = edtRtn.doubleToString(dtTanka.getDouble("ta_tanka"),9,GyomCommon.pnt_tan);
					}
					model1.addRow(new Object[] {chkcode, chkname, chkuritan, chkkbn, chkrit, chktanka});
					row++;
				}
				dtTanka = dbTanka.readNext();
			}
			// テーブルデータ位置調整
		    jTable1.setDefaultRenderer(Object.class, new MyRenderer());

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(),sqlQuery);
			e.printStackTrace();
			return ;
		} finally {
			dbCntrol.closeDB(prgname);
			dbTanka.closeDB(prgname);
			dbToknam.closeDB(prgname);
			dbShonam.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}

	}

	/**
	 * データの加工時処理（追加）
	 */
	private void dataNew() {
		lbl_msg.setText("");

		tblmode 	= "add";									// 処理ﾓｰﾄﾞ
		tblshocd 	= txt_shcode.getText();						// 商品コード
		// No customer is chosen for an add, so 0 is passed and the dialog supplies the customer.
		tbltokcd 	= 0;										// 得意先コード

		// Runs before setTanka, so the table is rebuilt only after the Gyom5817 constructor
		// returns.
		moveDialog();

		// イベントクリア
		gyoNo = null;

		// テーブル再表示
		setTanka();
	}

	/**
	 * データの加工時処理（修正）
	 */
	private void dataMdy() {
		// gyoNo must be non-null here; with single selection this message appears only if no row
		// is selected.
		if(gyoNo.length != 1) {
			lbl_msg.setText("修正の時は、１件のみ選択して下さい。");
		} else {
			lbl_msg.setText("");
			tblline	= gyoNo[0];									// 選択行

			tblmode = "mdy";									// 処理ﾓｰﾄﾞ
			tblshocd = txt_shcode.getText();					// 商品コード
			// Column 0 holds the customer code as text, so "15" becomes 15; the view row index
			// matches the model because no sorter is installed.
			tbltokcd = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));	// 得意先コード

			moveDialog();

			// イベントクリア
			gyoNo = null;

			// テーブル再表示
			setTanka();
		}
		return;
	}

	/**
	 * データの加工時処理（削除）
	 */
	private void dataDel() {
		if(gyoNo.length == 0) {
			lbl_msg.setText("削除対象の行を選択して下さい。");
		} else {
			lbl_msg.setText("");
			// Customer codes are read from the table inside the loop, before setTanka rebuilds it,
			// so the selected indices stay valid while the loop runs.
			for(int i=0; i < gyoNo.length; i++) {
				tblline	= gyoNo[i];								// 選択行

				tblmode = "del";								// 処理ﾓｰﾄﾞ
				tblshocd = txt_shcode.getText();				// 商品コード
				tbltokcd = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));	// 得意先コード

				moveDialog();

			}
			// イベントクリア
			gyoNo = null;

			// テーブル再表示
			setTanka();

		}
		return;
	}

	// 個別ダイアログ移動
	private void moveDialog() {
		// The dialog receives the shared mode, product code and customer code fields as they stand
		// when this is called.
		new Gyom5817(dialog , "商品別得意先別単価(Gyom5817)", true, tblmode, tblshocd, tbltokcd);
	}

	// テーブルデータ位置調整
    private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(
                        JTable table, Object value, boolean isSelected,
                        boolean hasFocus, int row, int column) {
		   // The renderer instance is shared by all cells, so alignment is set on every call;
		   // otherwise a cell would inherit the previous cell's alignment.
		   switch(column){
		   	case 0:					// コード
		   	case 2:					// 単価
		   	case 4:					// 掛率
		   	case 5:					// 単価
		   		setHorizontalAlignment(RIGHT);
		   		break;
		   	case 3:					// 区分
		   		setHorizontalAlignment(CENTER);
		   		break;
		   	default:				// その他
		   		setHorizontalAlignment(LEFT);
		   		break;
		   }


	       // Even rows are white and odd rows light grey, so rows 0, 1 and 2 render white, grey,
	       // white; setting this before super makes it the unselected background, and selected
	       // rows still use the table's selection colours.
	       if (row % 2 == 0)
	           setBackground(new Color(255,255,255));
	       else
	           setBackground(new Color(245,245,245));

	       return super.getTableCellRendererComponent
	         (table,value,isSelected,hasFocus,row,column);
	    }
	}

}
