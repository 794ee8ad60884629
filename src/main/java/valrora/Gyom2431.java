/*
 * Shows a modal supplier ledger for one supplier and one pay date: header fields hold the previous
 * balance, payments, carry-over, purchases, returns and discounts, tax and the amount now due, and
 * a table below lists the slip lines behind them. A caller id of "Gyom0001" opens an entry screen,
 * while any other caller gets an immediate display built from the code and date it passes. On
 * entry, checkItem validates the code against the supplier master, fills a fully blank date from
 * the control master's close date, and checks the date against the supplier's close code.
 * startDisplay then uses either the balance row stored for that date, or the newest stored balance
 * plus unprocessed slips. Fields such as sv_simecd1, wk_ymd, sw_szn and sw_prt carry results from
 * one step to the next, so the call order matters, and a hidden second table stays row-aligned
 * with the visible one so a click can open the slip.
 */
package valrora;

import database.DaoSelect;
import database.DbCntrol;
import database.DbSirnam;
import database.DbSirszn;

import inquiry.Gyom0130INQ;
import inquiry.Gyom0150INQ;
import inquiry.Gyom0220INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.EdtItem;
import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/*******************************************/
/* 仕入先元帳照会　　　　　　　　          */
/*******************************************/

public class Gyom2431 extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Passed as the caller name to every database read, close and log call in this dialog.
	 */
	private String prgname = "Gyom2431";			// プログラム名
	private JDialog dialog = null;				// ウィンドウ
	private Container c = null;					// コンテナ

	/**
	 * Name of the field that last gained focus, or "enter" or "btnsrc"; each focusLost handler
	 * validates only while this still names its own field, so checks are skipped when checkItem or
	 * the search button moves focus away.
	 */
	private String itemName = null;				// 入力項目名
	private String sqlQuery = null;				// ＳＱＬ変数

	/**
	 * Caller arguments; only sv_prg is tested (against "Gyom0001"), and the rest are copied into
	 * the entry fields when another caller opens the dialog.
	 */
	private String sv_prg = null;				// 呼出元プログラム名
	private int sv_code = 0;					// 呼出し元コード
	private int sv_yy = 0;						// 年
	private int sv_mm = 0;						// 月
	private int sv_dd = 0;						// 日

	/**
	 * Focus group handed to setGroup: "G01" opens the entry fields, "G99" the results view.
	 */
	private String grp = null;					// グループ制御

	// ------------
	// コンポーネント
	// ------------
	private JButton rtn_btn = null;				// 戻るボタン
	private JButton prt_btn = null;				// 印刷ボタン
	private JButton src_btn = null;				// コード検索ボタン

	// グリッド変数定義
	private JTable jTable1 = null;				//  明細用テーブルの定義
	private JScrollPane jScrollPane1 = null;	//  明細用スクロールペインの定義
	private DefaultTableModel model1;			//  明細用テーブルモデルの定義
	/**
	 * Twelve visible detail columns; setDisplay adds each row in this order and MyRenderer aligns
	 * cells by these indexes.
	 */
	private String cname1[] = {				//  明細用テーブルのカラム名
		"仕入日","納品書","伝票番号","区分","商品ｺｰﾄﾞ",
		"商品名","型番・規格","税区","数量","単位",
		"単価","金額"
	};
	/**
	 * Placeholder row used only to build the model; the clearTable call in setItem removes it
	 * before anything is shown.
	 */
	private String rowData1[][] = {
 			{"","","","","","","","","","",""}
	};
	// グリッド変数定義
	private JTable jTable2 = null;				//  非表示テーブルの定義
	private JScrollPane jScrollPane2 = null;	//  非表示スクロールペインの定義
	private DefaultTableModel model2;			//  非表示テーブルモデルの定義
	/**
	 * Hidden columns holding the internal slip number and the kind label for each visible row,
	 * read by the row click handler.
	 */
	private String cname2[] = {				//  非表示テーブルのカラム名
		"管理番号","区分"
	};
	private String rowData2[][] = {
			{"",""}
	};

	/**
	 * Static, so each new instance replaces it in setItem; every check writes its error text here
	 * and setRtnCode clears it on success.
	 */
	public static JLabel msg = null;			// メッセージ領域

	// テキストボックス
	private JTextField txt_code = null;			//  仕入先コード
	private JTextField txt_name = null;			//  仕入先名
	private JTextField txt_simyy = null;		//	支払年
	private JTextField txt_simmm = null;		//	支払月
	private JTextField txt_simdd = null;		//	支払日
	/**
	 * Zero-width field that takes focus after a display so that Enter can clear the screen and go
	 * back to entry.
	 */
	private JTextField txt_ent = null;			//  エンターキー
	private JTextField txt_zenzan = null;		//  前回支払残
	private JTextField txt_sihrai = null;		//  今回出金額
	private JTextField txt_kuriks = null;		//  繰越額
	private JTextField txt_siire = null;		//  仕入額
	private JTextField txt_henpin = null;		//  返品値引額
	private JTextField txt_zeikin = null;		//  消費税
	private JTextField txt_touzan = null;		//  今回支払額

	// ラベル
	private JLabel lbl_simymd = null;			//  支払日
	private JLabel lbl_zenzan = null;			//  前回支払残
	private JLabel lbl_sihrai = null;			//  今回出金
	private JLabel lbl_kuriks = null;			//  繰越残
	private JLabel lbl_siire = null;			//  仕入額
	private JLabel lbl_henpin = null;			//  返品額
	private JLabel lbl_zeikin = null;			//  消費税
	private JLabel lbl_touzan = null;			//  当期支払残

	// 変数
	private int wk_yy;							// 年
	private int wk_mm;							// 月
	private int wk_dd;							// 日
	private int wk_ymd;							// 処理年月日
	private int row;							// 行数
	/**
	 * Set by startDisplay and read there to pick the detail query: an exact rb_symd match for 0,
	 * unprocessed slips up to the pay date for 1.
	 */
	private int sw_szn = 0;						// 0:支払日の仕入残あり
												// 1:最終仕入残から集計
	private int sv_simecd1 = 0;					// 締日コード（正）
	/**
	 * Header totals shared by startDisplay and calcSirzan; after either path kuriks = seizan -
	 * sihrai and touzan = kuriks + siire - henpin + zeikin.
	 */
	private int wk_seizan = 0;					// 前回支払残
	private int wk_sihrai = 0;					// 支払額計
	private int wk_kuriks = 0;					// 繰越残
	private int wk_siire = 0;					// 仕入額計
	private int wk_henpin = 0;					// 返品額計
	private int wk_zeikin = 0;					// 消費税計
	private int wk_touzan = 0;					// 当期支払残
	/**
	 * Values from the previous detail row; setDisplay blanks a date, slip number or kind that
	 * repeats them.
	 */
	private int ol_syuymd = 0;					// 前回処理日
	private int ol_nohymd = 0;					// 前回伝票日
	private int ol_trikbn = 0;					// 前回区分
	private String ol_denno = "";				// 前回伝票番号

	/**
	 * Set true by chkSimymd when the user typed a date (or no control row was found) and false
	 * when the date was filled from the control master; startDisplay enables printing only when it
	 * is true. checkItem never runs for a direct display, so when the supplier is found that path
	 * leaves printing off.
	 */
	private boolean sw_prt = false;				// 印刷区分
	private DbCntrol dbCntrol;					// コントロールマスタクラス
	private DbSirnam dbSirnam;					// 仕入先クラス
	private DbSirszn dbSirszn;					// 仕入残クラス
	private DaoSelect daoSelect;				// DaoSelectクラス

	private ResultSet dtCntrol;					// コントロールデータ
	private ResultSet dtSirnam;					// 仕入先データ
	private ResultSet dtSirszn;					// 仕入残データ	
	private ResultSet rsRuisk;					// 伝票明細データ

	private EdtItem edtRtn = new EdtItem();		// 編集クラス
	private GetKubun getKubun = new GetKubun();	// 取引区分クラス
	private ItemCheck itemCheck = new ItemCheck();	// 入力チェッククラス
	private GetWindowSize size = new GetWindowSize();	// ウィンドウサイズ取得
	private LogWrite	logWrite 	= new LogWrite();	// ログ記録クラス
	
	/**
	 * Used only by the print button, which hands it the entry field values as they stand.
	 */
	private Gyom2431PDFBox gyom2431PDF = new  Gyom2431PDFBox();	// 印刷

	/**
	 * コンストラクタ
	 * @param f 親クラスフレーム
	 * @param title ウィンドウ名
	 * @param modal モーダル指定
	 * @param lnk_prg 呼び出し元プログラムＩＤ
	 * @param lnk_code 仕入先コード
	 * @param lnk_yy 年
	 * @param lnk_mm 月
	 * @param lnk_dd 日
	 */
	public Gyom2431(JDialog f, String title, boolean modal, String lnk_prg, int lnk_code, int lnk_yy, int lnk_mm, int lnk_dd){

		super(f, title, modal);
		dialog = this;
		sv_prg = lnk_prg;
		sv_code = lnk_code;
		sv_yy = lnk_yy;
		sv_mm = lnk_mm;
		// The year arrives as two digits, and startDisplay adds 2000. With modal true, the closing
		// setVisible(true) blocks until the dialog is closed, so setItem must build and fill
		// everything before it.
		sv_dd = lnk_dd;

		//ルック＆フィールの設定（Windows/Metal等）
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel , GyomCommon.os_name);

		// ウィンドウサイズ計算
		size = new GetWindowSize();
		// calcSize adjusts the 1250 by 865 base size for the OS; the window is then centred on
		// screen.
		int [] dimension =  size.calcSize(GyomCommon.os_name, 1250, 865);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);

		c = getContentPane();
		c.setBackground(new Color(240,255,240));
		// With a null layout, each component below is placed only by its own setBounds
		// coordinates.
		c.setLayout( null );

		// テキストフィールド初期化
		initClear();

		// フィルター設定
		itemName = "";

		// コンポーネント読込
		setItem();

		// 表示設定
		setVisible(true);
	}

	// 戻るボタン
	private JButton getRtn_btn() {
		// setVisible(false) followed by dispose ends the modal display, so control returns to the
		// code that constructed this dialog.
		if(rtn_btn == null) {
            rtn_btn = new JButton();
            rtn_btn.setBounds(1130, 10, 100, 30);
            rtn_btn.setText("戻　る");
            rtn_btn.setFocusable(false);
            rtn_btn.addActionListener(new java.awt.event.ActionListener() {
            	public void actionPerformed (ActionEvent e){
        			setVisible(false);
        			dispose();
        		}
            });
		}
        return rtn_btn;
	}

	// 印刷ボタン
	private JButton getPrt_btn() {
		if(prt_btn == null) {
            prt_btn = new JButton();
            prt_btn.setBounds(930, 10, 100, 30);
            prt_btn.setText("印　刷");
            prt_btn.setFocusable(false);
            prt_btn.addActionListener(new java.awt.event.ActionListener() {
            	public void actionPerformed (ActionEvent e){

        			// 入力値で印刷
            		int wk_code = Integer.parseInt(txt_code.getText());
            		int wk_yy = Integer.parseInt(txt_simyy.getText());
            		int wk_mm = Integer.parseInt(txt_simmm.getText());
            		int wk_dd = Integer.parseInt(txt_simdd.getText());

            		gyom2431PDF.dataPrint(wk_code,wk_yy,wk_mm,wk_dd);

            	}
            });
		}
        return prt_btn;
	}

	// コード検索ボタン
	private JButton getSrc_btn() {
		if(src_btn == null) {
			src_btn = new JButton();
			src_btn.setBounds(20,50,299,19);
			src_btn.setText("仕　入　先");
			// Not focusable, so a click leaves focus in txt_code, whose focus handlers enable this
			// button only while the code field has focus.
			src_btn.setFocusable(false);
			src_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// itemName is set to "btnsrc" first so that txt_code's focusLost, fired when
					// the inquiry window opens, skips chkSrcode.
					itemName = "btnsrc";		// 入力項目名
					new Gyom0220INQ(dialog, "仕入先照会(Gyom0220INQ)", true);
					// The chosen code is read from the inquiry's static sv_srcode right after its
					// constructor returns; focus then goes back to txt_code so the code is checked
					// on the next Enter or focus loss.
					txt_code.setText(Gyom0220INQ.sv_srcode);
					txt_code.requestFocusInWindow();
				}
			});
		}
        return src_btn;
	}


	// スクロールペイン
	private JScrollPane getJScrollPane1() {
        if(jScrollPane1 == null) {
            jScrollPane1 = new JScrollPane(
            		ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
    				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
           	jScrollPane1.setBounds(20,115,1210,700);
        	jScrollPane1.setViewportView(getJTable1());
		}
        return jScrollPane1;
	}

	// テーブル設定：表示項目はプログラム内で付属
	private JTable getJTable1() {
        if(jTable1 == null) {
            // Cells are read-only; rows are added only by setDisplay and removed only by
            // clearTable.
            model1 = new DefaultTableModel(rowData1, cname1) {
				private static final long serialVersionUID = 1L;
				public boolean isCellEditable(int row, int column) {
                    return false;
                }
            };
            jTable1 = new JTable(model1);
            JTableHeader jHeader = jTable1.getTableHeader();
            jHeader.setResizingAllowed(false);			// カラムの幅変更不可
    		jHeader.setReorderingAllowed(false);		// カラムの再配置不可
    		jTable1.setRowHeight(20);					// 行の高さ
    		// Columns keep the preferred widths set below instead of being stretched to the
    		// viewport, and the horizontal scrollbar covers any overflow.
    		jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    		jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    		jTable1.getColumnModel().getColumn(0).setPreferredWidth(50);
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(50);
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(100);
			jTable1.getColumnModel().getColumn(3).setPreferredWidth(40);
			jTable1.getColumnModel().getColumn(4).setPreferredWidth(150);
			jTable1.getColumnModel().getColumn(5).setPreferredWidth(250);
			jTable1.getColumnModel().getColumn(6).setPreferredWidth(220);
			jTable1.getColumnModel().getColumn(7).setPreferredWidth(70);
			jTable1.getColumnModel().getColumn(8).setPreferredWidth(70);
			jTable1.getColumnModel().getColumn(9).setPreferredWidth(40);
			jTable1.getColumnModel().getColumn(10).setPreferredWidth(70);
			jTable1.getColumnModel().getColumn(11).setPreferredWidth(80);
        	// Not focusable, so in the G99 view a click on a row does not take focus from txt_ent
        	// and Enter still returns to entry.
        	jTable1.setFocusable(false);				

        	// 行クリックイベント（制御付き）
        	jTable1.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e){
					// Row i of the visible table maps to row i of jTable2 because setDisplay adds
					// to both models together; the hidden row holds rh_denno and the kind label
					// even where the visible slip and kind cells are blank.
					int i = jTable1.getSelectedRow();
					if ( i != -1 ){
						String wk_denno = String.valueOf(jTable2.getValueAt(i,0)).trim();
						String wk_kbn = String.valueOf(jTable2.getValueAt(i,1)).trim();
						try{
							// パラメータ設定
							String sv_denno = wk_denno;
							String sv_kbn = wk_kbn;
							// ウィンドウ表示
							if (sv_kbn.equals("出金")) {
								new Gyom0150INQ(dialog, "出金照会(Gyom0150INQ)", true,sv_denno);
							}
							else {
								new Gyom0130INQ(dialog, "仕入照会(Gyom0130INQ)", true,sv_denno);
							}
						} catch(NumberFormatException e1){}
					}
				}
			});
		}
		return jTable1;
	}

	// スクロールペイン
	private JScrollPane getJScrollPane2() {
        if(jScrollPane2 == null) {
            jScrollPane2 = new JScrollPane(
            		ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
    				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
           	jScrollPane2.setBounds(1010,115,115,700);
        	jScrollPane2.setViewportView(getJTable2());
        	// Never shown; it only hosts jTable2, which serves as row-aligned storage for the
        	// click handler.
        	jScrollPane2.setVisible(false);
		}
        return jScrollPane2;
	}

	// テーブル設定：表示項目はプログラム内で付属
	private JTable getJTable2() {
        if(jTable2 == null) {
            model2 = new DefaultTableModel(rowData2, cname2) {
				private static final long serialVersionUID = 1L;
				public boolean isCellEditable(int row, int column) {
                    return false;
                }
            };
            jTable2 = new JTable(model2);
            jTable2.setRowHeight(20);				// 行の高さ
    		jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    		jTable2.getColumnModel().getColumn(0).setPreferredWidth(80);
			jTable2.getColumnModel().getColumn(1).setPreferredWidth(35);
        	jTable2.setVisible(false);
		}
		return jTable2;
	}


	// 仕入先コード設定
	private JTextField getTxt_code() {
		if(txt_code == null) {
			txt_code = new JTextField();
			txt_code.setBounds(20,70,49,24);
			txt_code.enableInputMethods( false );			// IME入力不可
			txt_code.setHorizontalAlignment(JTextField.RIGHT);
			txt_code.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter runs full validation, then the display, then the results focus group;
					// on a failed check, checkItem has already moved focus to the failing field
					// and the display is skipped.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if ( checkItem() == 0 ){
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_code.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {

					// Marks this field as current and enables the search button for as long as the
					// code field keeps focus.
					itemName = "txt_code";				// 入力項目名
					src_btn.setEnabled(true);
					txt_code.setBackground(new Color(255,255,0));
					txt_code.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_code.setBackground(new Color(255,255,255));
					src_btn.setEnabled(false);
					// Validates on focus loss only if neither Enter nor the search button has
					// changed itemName in the meantime.
					if (itemName.equals("txt_code")) {
						chkSrcode();
					}
				}
			});
		}
        return txt_code;
	}	
	
	// 仕入先名
	private JTextField getTxt_name() {
		if(txt_name == null) {
			txt_name = new JTextField();
			txt_name.setBounds(70,70,249,24);
		}
        return txt_name;
	}

	// 支払年設定
	private JTextField getTxt_simyy() {
		if(txt_simyy == null) {
			txt_simyy = new JTextField();
			txt_simyy.setBounds(320,70,29,24);
			txt_simyy.enableInputMethods( false );			// IME入力不可
			txt_simyy.setHorizontalAlignment(JTextField.RIGHT);
			txt_simyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Same Enter sequence as the code field, so Enter on any date field can start
					// the display directly.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if ( checkItem() == 0 ){
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_simyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_simyy";				// 入力項目名
					txt_simyy.setBackground(new Color(255,255,0));
					txt_simyy.selectAll();
				}
				// A blank year passes chkSimyy, since a fully blank date is filled later from the
				// control master.
				public void focusLost(FocusEvent e) {
					txt_simyy.setBackground(new Color(255,255,255));
					if (itemName.equals("txt_simyy")) {
						chkSimyy();
					}
				}
			});
		}
        return txt_simyy;
	}

	// 支払月設定
	private JTextField getTxt_simmm() {
		if(txt_simmm == null) {
			txt_simmm = new JTextField();
			txt_simmm.setBounds(350,70,29,24);
			txt_simmm.enableInputMethods( false );			// IME入力不可
			txt_simmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_simmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if ( checkItem() == 0 ){
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_simmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_simmm";				// 入力項目名
					txt_simmm.setBackground(new Color(255,255,0));
					txt_simmm.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_simmm.setBackground(new Color(255,255,255));
					if (itemName.equals("txt_simmm")) {
						chkSimmm();
					}
				}
			});
		}
        return txt_simmm;
	}

	// 支払日設定
	private JTextField getTxt_simdd() {
		if(txt_simdd == null) {
			txt_simdd = new JTextField();
			txt_simdd.setBounds(380,70,29,24);
			txt_simdd.enableInputMethods( false );			// IME入力不可
			txt_simdd.setHorizontalAlignment(JTextField.RIGHT);
			txt_simdd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if ( checkItem() == 0 ){
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_simdd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_simdd";				// 入力項目名
					txt_simdd.setBackground(new Color(255,255,0));
					txt_simdd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_simdd.setBackground(new Color(255,255,255));
					if (itemName.equals("txt_simdd")) {
						chkSimdd();
					}
				}
			});
		}
        return txt_simdd;
	}
	
	// エンターキー受付（表示後に押下で初期状態へ戻る）
	private JTextField getTxt_ent() {
		if(txt_ent == null) {
			txt_ent = new JTextField();
			// Zero width keeps the field out of sight while it can still hold focus and receive
			// Enter.
			txt_ent.setBounds(1230,10,0,24);
			txt_ent.setBackground(new Color(204,255,204));
			txt_ent.setHorizontalAlignment(JTextField.RIGHT);
			txt_ent.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// clearTable empties both tables and every field, including the entry
						// fields, before the entry group is reopened.
						clearTable();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
		}
        return txt_ent;
	}	

	// 前回支払残
	private JTextField getTxt_zenzan() {
		if(txt_zenzan == null) {
			txt_zenzan = new JTextField();
			txt_zenzan.setBounds(670,70,79,24);
			txt_zenzan.setHorizontalAlignment(JTextField.RIGHT);
		}
        return txt_zenzan;
	}
	
	// 支払額計
	private JTextField getTxt_sihrai() {
		if(txt_sihrai == null) {
			txt_sihrai = new JTextField();
			txt_sihrai.setBounds(750,70,79,24);
			txt_sihrai.setHorizontalAlignment(JTextField.RIGHT);
		}
        return txt_sihrai;
	}	

	// 繰越残計
	private JTextField getTxt_kuriks() {
		if(txt_kuriks == null) {
			txt_kuriks = new JTextField();
			txt_kuriks.setBounds(830,70,79,24);
			txt_kuriks.setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_kuriks;
	}		

	// 仕入額計
	private JTextField getTxt_siire() {
		if(txt_siire == null) {
			txt_siire = new JTextField();
			txt_siire.setBounds(910,70,79,24);
			txt_siire.setHorizontalAlignment(JTextField.RIGHT);
		}
        return txt_siire;
	}	
	
	// 返品額計
	private JTextField getTxt_henpin() {
		if(txt_henpin == null) {
			txt_henpin = new JTextField();
			txt_henpin.setBounds(990,70,79,24);
			txt_henpin.setHorizontalAlignment(JTextField.RIGHT);
		}
        return txt_henpin;
	}		

	// 消費税計
	private JTextField getTxt_zeikin() {
		if(txt_zeikin == null) {
			txt_zeikin = new JTextField();
			txt_zeikin.setBounds(1070,70,79,24);
			txt_zeikin.setHorizontalAlignment(JTextField.RIGHT);
		}
        return txt_zeikin;
	}	

	// 当期支払残
	private JTextField getTxt_touzan() {
		if(txt_touzan == null) {
			txt_touzan = new JTextField();
			txt_touzan.setBounds(1150,70,79,24);
			txt_touzan.setHorizontalAlignment(JTextField.RIGHT);
		}
        return txt_touzan;
	}	

	/********************************/
	/* 初期化処理                   */
	/********************************/
	// テキストフィールド初期化
	private void initClear() {
		// Nulling these makes each lazy getter called from setItem build a fresh field.
		txt_code = null;
		txt_name = null;
		txt_simyy = null;
		txt_simmm = null;
		txt_simdd = null;
		txt_ent = null;
		txt_zenzan = null;
		txt_sihrai = null;
		txt_kuriks = null;
		txt_siire = null;
		txt_henpin = null;
		txt_zeikin = null;
		txt_touzan = null;
	}

	// コンポーネント設定
	private void setItem() {

		// ラベル表示設定-----
		// 支払日
		lbl_simymd = new JLabel();
		lbl_simymd.setBounds(320,50,89,19);
		lbl_simymd.setHorizontalAlignment(JLabel.CENTER);
		lbl_simymd.setBackground(new Color(230,230,230));
		lbl_simymd.setOpaque( true );
		lbl_simymd.setBorder( new LineBorder( java.awt.Color.BLACK ) );
		lbl_simymd.setText("支払日");
		// 前回支払残
		lbl_zenzan = new JLabel();
		lbl_zenzan.setBounds(670,50,79,19);
		lbl_zenzan.setHorizontalAlignment(JLabel.CENTER);
		lbl_zenzan.setBackground(new Color(230,230,230));
		lbl_zenzan.setOpaque( true );
		lbl_zenzan.setBorder( new LineBorder( java.awt.Color.BLACK ) );
		lbl_zenzan.setText("前回支払残");
		// 支払額計
		lbl_sihrai = new JLabel();
		lbl_sihrai.setBounds(750,50,79,19);
		lbl_sihrai.setHorizontalAlignment(JLabel.CENTER);
		lbl_sihrai.setBackground(new Color(230,230,230));
		lbl_sihrai.setOpaque( true );
		lbl_sihrai.setBorder( new LineBorder( java.awt.Color.BLACK ) );
		lbl_sihrai.setText("今回出金額");

		// 繰越残計
		lbl_kuriks = new JLabel();
		lbl_kuriks.setBounds(830,50,79,19);
		lbl_kuriks.setHorizontalAlignment(JLabel.CENTER);
		lbl_kuriks.setBackground(new Color(230,230,230));
		lbl_kuriks.setOpaque( true );
		lbl_kuriks.setBorder( new LineBorder( java.awt.Color.BLACK ) );
		lbl_kuriks.setText("繰越額");
		// 仕入額計
		lbl_siire = new JLabel();
		lbl_siire.setBounds(910,50,79,19);
		lbl_siire.setHorizontalAlignment(JLabel.CENTER);
		lbl_siire.setBackground(new Color(230,230,230));
		lbl_siire.setOpaque( true );
		lbl_siire.setBorder( new LineBorder( java.awt.Color.BLACK ) );
		lbl_siire.setText("仕入額");
		// 返品額計
		lbl_henpin = new JLabel();
		lbl_henpin.setBounds(990,50,79,19);
		lbl_henpin.setHorizontalAlignment(JLabel.CENTER);
		lbl_henpin.setBackground(new Color(230,230,230));
		lbl_henpin.setOpaque( true );
		lbl_henpin.setBorder( new LineBorder( java.awt.Color.BLACK ) );
		lbl_henpin.setText("返品値引額");
		// 消費税計
		lbl_zeikin = new JLabel();
		lbl_zeikin.setBounds(1070,50,79,19);
		lbl_zeikin.setHorizontalAlignment(JLabel.CENTER);
		lbl_zeikin.setBackground(new Color(230,230,230));
		lbl_zeikin.setOpaque( true );
		lbl_zeikin.setBorder( new LineBorder( java.awt.Color.BLACK ) );
		lbl_zeikin.setText("消費税");
		// 当期支払残
		lbl_touzan = new JLabel();
		lbl_touzan.setBounds(1150,50,79,19);
		lbl_touzan.setHorizontalAlignment(JLabel.CENTER);
		lbl_touzan.setBackground(new Color(230,230,230));
		lbl_touzan.setOpaque( true );
		lbl_touzan.setBorder( new LineBorder( java.awt.Color.BLACK ) );
		lbl_touzan.setText("今回支払額");

		msg = new JLabel();							// メッセージ表示用
		msg.setBounds(20,95,300,19);
		msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
		msg.setForeground(Color.red);
		msg.setText("");

		// コンポーネント配置
		c.add(getJScrollPane1(), null);				//  明細部配置

		c.add(getJScrollPane2(), null);				//  明細部配置

		c.add(lbl_simymd);							// ラベル
		c.add(lbl_zenzan);
		c.add(lbl_sihrai);
		c.add(lbl_kuriks);
		c.add(lbl_siire);
		c.add(lbl_henpin);
		c.add(lbl_zeikin);
		c.add(lbl_touzan);

		c.add(msg);

		c.add(getRtn_btn(), null);					// ボタン
		c.add(getPrt_btn(), null);
		c.add(getSrc_btn(), null);

		c.add(getTxt_code(), null);					// 入力項目
		c.add(getTxt_name(), null);
		c.add(getTxt_simyy(), null);
		c.add(getTxt_simmm(), null);
		c.add(getTxt_simdd(), null);
		c.add(getTxt_ent(), null);
		c.add(getTxt_zenzan(), null);
		c.add(getTxt_sihrai(), null);
		c.add(getTxt_kuriks(), null);
		c.add(getTxt_siire(), null);
		c.add(getTxt_henpin(), null);
		c.add(getTxt_zeikin(), null);
		c.add(getTxt_touzan(), null);

		// テーブルセット
		clearTable();
		
		// Gyom0001からの呼出し：入力から開始
		if (sv_prg.equals("Gyom0001")) {
			// Entry mode: only the code and date fields can take focus, and the print button stays
			// off until a display.
			grp = "G01";
			setGroup(grp);
		}
		// その他からの呼出し：引数の条件で表示
		else {
			// Direct display: everything is locked except the return button, the caller's values
			// go into the entry fields, and chkSrcode loads the supplier's close code before
			// startDisplay. The date is used as passed, with no date or close-code check.
			grp = "G01";
			lockAll();
			rtn_btn.setEnabled(true);
			txt_code.setText(Integer.toString(sv_code));
			txt_simyy.setText(Integer.toString(sv_yy));
			txt_simmm.setText(Integer.toString(sv_mm));
			txt_simdd.setText(Integer.toString(sv_dd));
			chkSrcode();
			startDisplay();
		}
	}

	// フォーカスロック
	private void lockAll() {
		// Leaves nothing focusable and both the return and search buttons off; setGroup then
		// reopens what its group needs. The print button is not touched here.
		rtn_btn.setEnabled(false);
		src_btn.setEnabled(false);
		txt_code.setFocusable(false);
		txt_name.setFocusable(false);
		txt_simyy.setFocusable(false);
		txt_simmm.setFocusable(false);
		txt_simdd.setFocusable(false);
		txt_ent.setFocusable(false);
		txt_zenzan.setFocusable(false);
		txt_sihrai.setFocusable(false);
		txt_kuriks.setFocusable(false);
		txt_siire.setFocusable(false);
		txt_henpin.setFocusable(false);
		txt_zeikin.setFocusable(false);
		txt_touzan.setFocusable(false);
		rtn_btn.setFocusable(false);
		src_btn.setFocusable(false);
	}

	// フォーカス設定
	private void setGroup(String grp) {

		// ボタン、フォーカス項目の設定
		lockAll();				// いったん全部ロックする

		// 入力項目にフォーカス設定
		if(grp.equals("G01")) {
			// Entry group: return stays available, printing is blocked, and the cursor starts in
			// the code field.
			rtn_btn.setEnabled(true);
			prt_btn.setEnabled(false);				// 印刷ボタンロック
			txt_code.setFocusable(true);
			txt_simyy.setFocusable(true);
			txt_simmm.setFocusable(true);
			txt_simdd.setFocusable(true);
			txt_code.requestFocusInWindow();
		}

		// 一覧項目にフォーカスを設定
		if(grp.equals("G99")) {
			// Results group: only txt_ent can take focus, so Enter goes to it; the print state is
			// left as startDisplay set it.
			rtn_btn.setEnabled(true);
			txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();
		}

	}

	// メッセージ表示
	private int setRtnCode( ItemCheck lnkobj) {
		// Turns an ItemCheck result into 0 or 1 and mirrors it on the message label: cleared on
		// success, the check's error text on failure.
		int rtncode = 0;
		if ( lnkobj.getRtncode() == 0 ) {
			msg.setText("");
			rtncode = 0;
		}
		else {
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	// 仕入先コードチェック
	private int chkSrcode() {
		// エラーレコード
		if (txt_code.getText().length() != 0) {
			// The master lookup runs only after checkIntPls6 reports success, so parseInt below
			// sees text that passed that check.
			if (setRtnCode(itemCheck.checkIntPls6(txt_code.getText(), "仕入先コード")) !=0 ){
				return 1;
			}
			else {
				// 仕入先マスタチェック
				if (!checkSirnam(Integer.parseInt(txt_code.getText()))) {
					return 1;
				}
			}
		}
		// 入力なし
		else {
			// Unlike the date fields, a blank code is an error. itemCheck is replaced by a result
			// object here, and later checks call their methods on whichever instance it then
			// holds.
			itemCheck = new ItemCheck(1, "仕入先コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		// Success clears the message, including any text left by an earlier field.
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	// 仕入先マスタチェック
	private boolean checkSirnam(int pintSircd) {

		// Returns true only when the supplier row exists, and also fills the name field and
		// sv_simecd1. A null result shows the not-registered message and returns false, and a
		// database error is logged and returns false. The finally block closes the connection on
		// every path, including the early return.
		boolean blnReturn = false;

		try {
			// インスタンス作成
			dbSirnam = new DbSirnam();
			dtSirnam = null;

			// 仕入先マスタの取得
			dtSirnam = dbSirnam.readRandom_code(pintSircd, prgname);

			// 検索結果
			if( dtSirnam != null ) {
				txt_name.setText(dtSirnam.getString("sr_name"));
				sv_simecd1 = dtSirnam.getInt("sr_sime1");
			}
			// 検索結果無
			else {
				msg.setText("仕入先　未登録");
				return blnReturn;
			}

			// 取得成功
			blnReturn = true;

		} catch (SQLException e) {
			// This local msg shadows the label field, so the text goes to the log only and the
			// screen message is left as it was.
			String msg = "データベース異常";
			this.logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		} finally {
			dbSirnam.closeDB(prgname);
		}

		return blnReturn;

	}

	// 支払年チェック
	private int chkSimyy() {
		// エラーレコード
		if ( txt_simyy.getText().length() != 0 ) {
			if (setRtnCode(itemCheck.checkYear( txt_simyy.getText(),"年")) !=0 ) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	// 支払月チェック
	private int chkSimmm() {
		// エラーレコード
		if ( txt_simmm.getText().length() != 0 ) {
			if (setRtnCode(itemCheck.checkMonth( txt_simmm.getText(),"月")) !=0 ) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	// 支払日チェック
	private int chkSimdd() {
		// エラーレコード
		if ( txt_simdd.getText().length() != 0 ) {
			if (setRtnCode(itemCheck.checkDay( txt_simdd.getText(),"日")) !=0 ) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	// 支払年月日チェック
	private int chkSimymd() {

		// 入力値の編集
		wk_yy = 0;
		// Each field is parsed on its own; blank or non-numeric text leaves 0.
		try {
			wk_yy = Integer.parseInt(txt_simyy.getText());
		} catch(NumberFormatException e){}
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(txt_simmm.getText());
		} catch(NumberFormatException e){}
		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(txt_simdd.getText());
		} catch(NumberFormatException e){}

		// 未入力時はコントロールマスタの締日から年月日を設定
		sw_prt = true;
		// Only a fully blank date (all three parts 0) is filled from the control master; a partly
		// blank date goes straight to checkYmd with zeros in the missing parts.
		if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {

			try {
				// インスタンス作成
				dbCntrol = new DbCntrol();
				dtCntrol = null;
				int wk_sime = 0;

				// コントロールマスタの取得
				dtCntrol = dbCntrol.readRandom_kbn("SIMES", prgname);

				// 該当データ有なら取得
				if( dtCntrol != null ){
					// The control master's own close code, compared with the supplier's in
					// setSimeymd.
					wk_sime = dtCntrol.getInt("ct_tsimecd");

					// 締年月日：西暦４桁から下２桁の年を取り出す
					wk_yy = dtCntrol.getInt("ct_tsimeymd") % 1000000 / 10000;
					// % 10000 / 100 keeps the month digits and % 100 the day; for example, a value
					// ending in 1130 gives month 11 and day 30.
					wk_mm = dtCntrol.getInt("ct_tsimeymd") % 10000 / 100;
					wk_dd = dtCntrol.getInt("ct_tsimeymd") % 100;

					// 締日元により年月日設定
					int wk_ymd = setSimeymd(2000 + wk_yy, wk_mm, wk_dd, wk_sime );
					wk_yy = wk_ymd % 1000000 / 10000;
					wk_mm = wk_ymd % 10000 / 100;
					wk_dd = wk_ymd % 100;
					txt_simyy.setText(Integer.toString(wk_yy));
					txt_simmm.setText(Integer.toString(wk_mm));
					txt_simdd.setText(Integer.toString(wk_dd));
					// Marks the date as defaulted, which keeps printing off after the display.
					sw_prt = false;
				}
			} catch (SQLException e) {
				String msg = "データベース異常";
				this.logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
				e.printStackTrace();
			} finally {
				// データベースクローズ
				dbCntrol.closeDB(prgname);
			}
		}

		// 西暦８桁の年月日でチェック
		wk_ymd = (wk_yy + 2000)* 10000 + wk_mm * 100 + wk_dd;
		String strymd = Integer.toString(wk_ymd);
		if (setRtnCode(itemCheck.checkYmd( strymd,"入力年月日")) !=0 ) {
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	// 支払日と締日コードの整合チェック
	private int chkSime() {

		// Checks that the date fits the supplier's close code. A missing control row or a database
		// error both return 0, so only a clear mismatch blocks the display.
		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;

			// コントロールマスタの取得
			dtCntrol = dbCntrol.readRandom_kbn("SIMES", prgname);

			// 該当データ有なら取得
			if( dtCntrol != null ){
				// コントロールマスタの日付以前は判定しない
				if ( dtCntrol.getInt("ct_nzeiymd") >= wk_ymd ) {
					return 0;
				}

				// 末日締
				if ( sv_simecd1 == 31) {
					if (wk_mm == 1 || wk_mm == 3 || wk_mm == 5 || wk_mm == 7
							|| wk_mm == 8 || wk_mm == 10 || wk_mm == 12) {
						if ( wk_dd != 31) {
							msg.setText("支払日と締日コードが不一致");
							return 1;
						}
					}
					if (wk_mm == 4 || wk_mm == 6 || wk_mm == 9 || wk_mm == 11) {
						if ( wk_dd != 30) {
							msg.setText("支払日と締日コードが不一致");
							return 1;
						}
					}
					if (wk_mm == 2) {
						// wk_yy is the two-digit year here, so the century terms never reject a
						// value and the test comes down to divisibility by 4, with 0 counted as a
						// leap year.
						if (wk_yy % 4 == 0 && (wk_yy % 100 != 0 || wk_yy % 400 == 0)) {
							if ( wk_dd != 29) {
						   		msg.setText("支払日と締日コードが不一致");
						   		return 1;
							}
						}
						else {
							if ( wk_dd != 28) {
						   		msg.setText("支払日と締日コードが不一致");
						   		return 1;
							}
						}
					}
				}
				else {
					// 日が違う場合
					if ( sv_simecd1 != wk_dd) {
						msg.setText("支払日と締日コードが不一致");
						return 1;
					}
				}

			}

		} catch (SQLException e) {
			String msg = "データベース異常";
			this.logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		} finally {
			// データベースクローズ
			dbCntrol.closeDB(prgname);
		}

		return 0;
	}

	// エンターキー押下時のチェック
	private int checkItem() {

		// フィルター設定
		itemName = "enter";

		// 仕入先コードチェック
		if (chkSrcode() !=0 ) {
			txt_code.requestFocusInWindow();
			return 1;
		}

		// 支払年チェック
		if (chkSimyy() !=0 ) {
			txt_simyy.requestFocusInWindow();
			return 1;
		}

		// 支払月チェック
		if (chkSimmm() !=0 ) {
			txt_simmm.requestFocusInWindow();
			return 1;
		}

		// 支払日チェック
		if (chkSimdd() !=0 ) {
			txt_simdd.requestFocusInWindow();
			return 1;
		}

		// 支払年月日チェック
		if(chkSimymd() != 0) {
			// Failures on the whole date send focus to the day field, since the combined date
			// cannot point to a single part.
			txt_simdd.requestFocusInWindow();
			return 1;
		}

		// 支払日と締日コードの整合チェック
		if(chkSime() != 0) {
			txt_simdd.requestFocusInWindow();
			return 1;
		}

		return 0;
	}


	/**
	 * 締日元により年月日設定
	 * @param lnk_yy 年
	 * @param lnk_mm 月
	 * @param lnk_dd 日
	 * @param lnk_sime 引数（締日）
	 * @return 年月日（yyyymmdd）
	 */
	private int setSimeymd(int lnk_yy, int lnk_mm, int lnk_dd, int lnk_sime) {

		// 戻り値
		int lnk_ymd = 0;

		// 作業用
		int wk_yy = 0;
		// Moves the control master's close date to the supplier's own close day: the same date
		// when the codes match, the same month when the control code is smaller, and the next
		// month otherwise. Close code 31 becomes that month's last day, using the four-digit year.
		int wk_mm = 0;
		int wk_dd = 0;

		// 締日が同じ
		if (lnk_sime == sv_simecd1) {
			// Equal codes return the input date unchanged as yyyymmdd.
			lnk_ymd = lnk_yy * 10000 + lnk_mm * 100 + lnk_dd;
			return lnk_ymd;
		}

		// 当月
		if (lnk_sime < sv_simecd1) {
			// Control code below the supplier's: for example, control code 20 in month 6 with
			// supplier code 25 gives day 25 of month 6, and supplier code 31 gives day 30.
			wk_yy = lnk_yy;
			wk_mm = lnk_mm;
			// 通常の締日
			if ( sv_simecd1 != 31){
				// A fixed code is used as the day without regard to the month's length; checkYmd
				// in chkSimymd then judges the result.
				wk_dd = sv_simecd1;
				lnk_ymd = wk_yy * 10000 + wk_mm * 100 + wk_dd;
				return lnk_ymd;
			}
			// 末日締の場合は、月末による
			if (wk_mm == 1 || wk_mm == 3 || wk_mm == 5 || wk_mm == 7
					|| wk_mm == 8 || wk_mm == 10 || wk_mm == 12) {
				wk_dd = 31;
			}
			if (wk_mm == 4 || wk_mm == 6 || wk_mm == 9 || wk_mm == 11) {
				wk_dd = 30;
			}
			if (wk_mm == 2) {
				if (wk_yy % 4 == 0 && (wk_yy % 100 != 0 || wk_yy % 400 == 0)) {
					wk_dd = 29;
				}
				else {
					wk_dd = 28;
				}
			}

			lnk_ymd = wk_yy * 10000 + wk_mm * 100 + wk_dd;
			return lnk_ymd;

		}

		//　翌月
		wk_yy = lnk_yy;
		// Control code above the supplier's: the next month, with month 12 rolling to month 1 of
		// the following year; for example, control code 31 in month 12 with supplier code 10 gives
		// day 10 of month 1.
		wk_mm = lnk_mm + 1;
		if (wk_mm > 12) {
			wk_yy ++;
			wk_mm = 1;
		}
		// 通常の締日
		if ( sv_simecd1 != 31){
			wk_dd = sv_simecd1;
			lnk_ymd = wk_yy * 10000 + wk_mm * 100 + wk_dd;
			return lnk_ymd;
		}
		if (wk_mm == 1 || wk_mm == 3 || wk_mm == 5 || wk_mm == 7
			|| wk_mm == 8 || wk_mm == 10 || wk_mm == 12) {
			wk_dd = 31;
		}
		if (wk_mm == 4 || wk_mm == 6 || wk_mm == 9 || wk_mm == 11) {
			wk_dd = 30;
		}
		if (wk_mm == 2) {
			// Full Gregorian test on the four-digit year: a year divisible by 100 but not by 400
			// gets 28 days.
			if (wk_yy % 4 == 0 && (wk_yy % 100 != 0 || wk_yy % 400 == 0)) {
				wk_dd = 29;
			}
			else {
				wk_dd = 28;
			}
		}
		lnk_ymd = wk_yy * 10000 + wk_mm * 100 + wk_dd;
		return lnk_ymd;

	}

	// 集計表示処理
	private void startDisplay() {

		// Resets the row counter and the date and slip break values so that the first detail row
		// shows its own dates and slip number.
		row = 0;
		ol_syuymd = 0;
		ol_nohymd = 0;
		ol_denno = "";
		int wk_yy;

		// Parsed again from the fields, which hold the typed date or the one filled by chkSimymd,
		// and rebuilt as yyyymmdd.
		int wk_code = Integer.parseInt(txt_code.getText());
		wk_yy = Integer.parseInt(txt_simyy.getText());
		int wk_mm = Integer.parseInt(txt_simmm.getText());
		int wk_dd = Integer.parseInt(txt_simdd.getText());
		int wk_simymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;		

		// The three readers are closed in finally on every path, including the early return for a
		// bad pay date.
		try {
			// インスタンス作成
			dbSirnam = new DbSirnam();
			dbSirszn = new DbSirszn();
			daoSelect = new DaoSelect();
			dtSirnam = null;
			dtSirszn = null;
			rsRuisk = null;

			// 仕入先取得
			dtSirnam = dbSirnam.readRandom_code(wk_code, prgname);

			// 検索結果
			if( dtSirnam != null ) {
				txt_name.setText(dtSirnam.getString("sr_name"));

				// 伝票ＤＡＯ作成
				sqlQuery = "";
				// First looks for a balance row stored for exactly this pay date.
				sqlQuery = sqlQuery + "SELECT * FROM sirszn_m ";
				sqlQuery = sqlQuery + "WHERE ";
				sqlQuery = sqlQuery + "ss_code = " + wk_code + " AND ";
				sqlQuery = sqlQuery + "ss_sihymd = " + wk_simymd + " ";
				sqlQuery = sqlQuery + "ORDER BY ss_sihymd DESC";
		
				// 仕入残取得
				dtSirszn = dbSirszn.readSequential(sqlQuery, prgname);

				// 支払日の仕入残がある場合
				if( dtSirszn != null ) {

					// 前回支払残
					wk_seizan = dtSirszn.getInt("ss_sihzan") + dtSirszn.getInt("ss_zeizan");
					// 支払額計
					wk_sihrai = dtSirszn.getInt("ss_gensih") + dtSirszn.getInt("ss_frisih")
								+ dtSirszn.getInt("ss_kgtsih") + dtSirszn.getInt("ss_tegsih")
								+ dtSirszn.getInt("ss_nebsih") + dtSirszn.getInt("ss_sossih")
								+ dtSirszn.getInt("ss_sonsih");
					// 差引残
					wk_kuriks = wk_seizan - wk_sihrai;
					// 仕入額計
					wk_siire = dtSirszn.getInt("ss_sirkin") + dtSirszn.getInt("ss_sonkin");
					// 返品値引額
					wk_henpin = dtSirszn.getInt("ss_henkin") + dtSirszn.getInt("ss_nebkin");
					// 消費税額計
					wk_zeikin = dtSirszn.getInt("ss_zeikin");
					// 当期未払残
					wk_touzan = wk_kuriks + wk_siire - wk_henpin + wk_zeikin;

					// The totals above come straight from the stored row: for example, a balance
					// of 100000 less payments of 80000 gives kuriks 20000, and purchases 50000,
					// returns 5000 and tax 4500 give touzan 69500.
					sw_szn = 0;
				}
				// 無い場合は最終仕入残と未処理伝票で集計
				else {
					// 伝票ＤＡＯ作成
					sqlQuery = "";
					// No row for the date: the supplier's rows are read newest first, with the
					// 99999999 bound admitting every date, and only the first is tested.
					sqlQuery = sqlQuery + "SELECT * FROM sirszn_m ";
					sqlQuery = sqlQuery + "WHERE ";
					sqlQuery = sqlQuery + "ss_code = " + wk_code + " AND ";
					sqlQuery = sqlQuery + "ss_sihymd <= 99999999 ";
					sqlQuery = sqlQuery + "ORDER BY ss_sihymd DESC";
			
					// 仕入残取得
					dtSirszn = dbSirszn.readSequential(sqlQuery, prgname);
					
					if( dtSirszn != null ) {
						// If the newest stored pay date is on or after the requested one, the
						// message is shown and the method returns without filling the header or
						// the table.
						if (dtSirszn.getInt("ss_sihymd") >= wk_simymd) {
							msg.setText("支払締日　入力エラー");
							return;
						}
						else {
							// 前回仕入残算出
							calcSirzan();
						}
					}
					else {
						// 仕入残なし
						calcSirzan();
					}

					// Makes the detail query list unprocessed slips up to the date instead of an
					// exact match.
					sw_szn = 1;
				}

				// 各項目表示
				txt_zenzan.setText(edtRtn.currencyToString(wk_seizan, 9));
				txt_sihrai.setText(edtRtn.currencyToString(wk_sihrai, 9));
				txt_kuriks.setText(edtRtn.currencyToString(wk_kuriks, 9));
				txt_siire.setText(edtRtn.currencyToString(wk_siire, 9));
				txt_henpin.setText(edtRtn.currencyToString(wk_henpin, 9));
				txt_zeikin.setText(edtRtn.currencyToString(wk_zeikin, 9));
				txt_touzan.setText(edtRtn.currencyToString(wk_touzan, 9));

				// 明細部集計
				// 伝票ＤＡＯ作成
				sqlQuery = "";
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + " *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + " ruisk_v";
				sqlQuery = sqlQuery + " WHERE ";
				sqlQuery = sqlQuery + "     ruisk_v.rh_torcod = " + wk_code;
				sqlQuery = sqlQuery + " AND (ruisk_v.rh_trisyu = 'S' OR ruisk_v.rh_trisyu = 'H')";
				// Both variants keep only purchase ('S') and payment ('H') slips for this
				// supplier, sorted by processing date, kind, slip and line, so setDisplay sees the
				// lines of each slip together.
				if ( sw_szn == 0) {
					// With a stored row, lines whose rb_symd equals the pay date are listed.
					sqlQuery = sqlQuery + " AND ruisk_v.rb_symd = " + wk_simymd;
				}
				else {
					// Without one, every unprocessed slip (rb_sbflg 0) processed up to the pay
					// date is listed, the same set calcSirzan totalled.
					sqlQuery = sqlQuery + " AND ruisk_v.rh_syuymd <= " + wk_simymd;
					sqlQuery = sqlQuery + " AND ruisk_v.rb_sbflg = 0";
				}
				sqlQuery = sqlQuery + " ORDER BY";
				sqlQuery = sqlQuery + " ruisk_v.rh_syuymd, ruisk_v.rh_trisyu, ruisk_v.rh_denno, ruisk_v.rb_dengno";

				rsRuisk = daoSelect.readSequential(sqlQuery, prgname);
		
				// readSequential and readNext give null when no row is left, which ends the loop.
				while( rsRuisk != null ) {

					// 伝票毎の税集計
					if ( rsRuisk.getInt("rh_syzeitmg") == 2) {
						// 伝票毎の集計明細金額は印字対象
						if ( rsRuisk.getInt("rb_shzeikbn") == 9) {
							// 消費税金額が０でない
							if ( rsRuisk.getInt("rb_tax") != 0) {
								// For slips with tax timing 2, a tax summary line (shzeikbn 9) is
								// listed only when its tax is non-zero; every other line is always
								// listed.
								setDisplay(rsRuisk);
							}
						}
						else {
							setDisplay(rsRuisk);
						};
					}
					else {
						setDisplay(rsRuisk);
					};

					rsRuisk = daoSelect.readNext();
				}

		        // テーブル中身の配置・背景色
				jTable1.setDefaultRenderer(Object.class, new MyRenderer());

				if (sw_prt) { prt_btn.setEnabled(true); }
				else { prt_btn.setEnabled(false); }

			}
			else {
				// A supplier missing at display time shows the same message as checkSirnam and
				// leaves the header and table as they were.
				msg.setText("仕入先　未登録");
			}

		} catch (SQLException e) {
			String msg = "データベース異常";
			// sqlQuery holds the last query built, so the log shows which read failed.
			this.logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
			e.printStackTrace();
		} finally {
			// データベースクローズ
			dbSirnam.closeDB(prgname);
			dbSirszn.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
	}

	/**
	 * 最終仕入残と未処理伝票から仕入残を算出
	 *
	 */
	private void calcSirzan() throws SQLException{

		// 入力値の編集
		int wk_code = Integer.parseInt(txt_code.getText());
		int wk_yy = Integer.parseInt(txt_simyy.getText());
		int wk_mm = Integer.parseInt(txt_simmm.getText());
		int wk_dd = Integer.parseInt(txt_simdd.getText());
		int wk_simymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;		

		// 伝票ＤＡＯ作成
		sqlQuery = "";
		sqlQuery = sqlQuery + "SELECT * FROM sirszn_m ";
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "ss_code = " + wk_code + " AND ";
		sqlQuery = sqlQuery + "ss_sihymd <= 99999999 ";
		sqlQuery = sqlQuery + "ORDER BY ss_sihymd DESC";

		// 仕入残取得
		dtSirszn = dbSirszn.readSequential(sqlQuery, prgname);

		// 編集項目初期化
		int wk_sirkin = 0;
		int wk_henkin = 0;
		int wk_nebkin = 0;
		int wk_sonkin = 0;
		int wk_taxkin = 0;
		int wk_gensih = 0;
		int wk_frisih = 0;
		int wk_kgtsih = 0;
		int wk_tegsih = 0;
		int wk_nebsih = 0;
		int wk_sossih = 0;
		int wk_sonsih = 0;
		int wk_zeisih = 0;		

		// Closing balance of the newest row: sihzan plus zeizan, less its seven payment kinds,
		// plus sirkin, sonkin and zeikin, less henkin and nebkin; for example, 100000 - 80000 +
		// 50000 - 5000 + 4500 = 69500 opens this period.
		if( dtSirszn != null ) {
			// 前回支払残
			wk_seizan = dtSirszn.getInt("ss_sihzan") + dtSirszn.getInt("ss_zeizan")
						- dtSirszn.getInt("ss_gensih") - dtSirszn.getInt("ss_frisih")
						- dtSirszn.getInt("ss_kgtsih") - dtSirszn.getInt("ss_tegsih")
						- dtSirszn.getInt("ss_nebsih") - dtSirszn.getInt("ss_sossih")
						- dtSirszn.getInt("ss_sonsih") + dtSirszn.getInt("ss_sirkin")
						- dtSirszn.getInt("ss_henkin") - dtSirszn.getInt("ss_nebkin")
						+ dtSirszn.getInt("ss_sonkin") + dtSirszn.getInt("ss_zeikin");
			// 支払額計
			wk_sihrai = 0;
			// 差引残
			wk_kuriks = 0;
			// 仕入額計
			wk_siire = 0;
			// 返品値引額
			wk_henpin = 0;
			// 消費税額計
			wk_zeikin = 0;
			// 当期未払残
			wk_touzan = 0;
		}
		else {
			// With no stored row at all, the period starts from zero.
			wk_seizan = 0;
			wk_sihrai = 0;
			wk_kuriks = 0;
			wk_siire = 0;
			wk_henpin = 0;
			wk_zeikin = 0;
			wk_touzan = 0;
		}

		// 未処理伝票
		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + " *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + " ruisk_v";
		sqlQuery = sqlQuery + " WHERE ";
		sqlQuery = sqlQuery + "     ruisk_v.rh_torcod = " + wk_code;
		sqlQuery = sqlQuery + " AND (ruisk_v.rh_trisyu = 'S' OR ruisk_v.rh_trisyu = 'H')";
		sqlQuery = sqlQuery + " AND ruisk_v.rh_syuymd <= " + wk_simymd;
		sqlQuery = sqlQuery + " AND ruisk_v.rb_sbflg = 0";
		sqlQuery = sqlQuery + " ORDER BY";
		sqlQuery = sqlQuery + " ruisk_v.rh_torcod, ruisk_v.rh_trisyu, ruisk_v.rh_denno";

		// After the loop the buckets roll up as in startDisplay, with zeisih also counted in
		// sihrai; for example, opening 69500, payments 60000, purchases 30000, no returns and tax
		// 3000 give kuriks 9500 and touzan 42500.
		rsRuisk = daoSelect.readSequential(sqlQuery, prgname);

		while( rsRuisk != null ) {

			// 区分毎の集計更新項目取得
			String[] updt_array = getKubun.getUpdateSirszn(rsRuisk.getInt("rb_trikbn"));

			// getUpdateSirszn gives, for each rb_trikbn, a "+" or "-" per bucket: positions 2 to 6
			// feed sirkin, henkin, nebkin, sonkin and taxkin for 'S' slips, and positions 7 to 14
			// the eight payment buckets for 'H' slips; any other value leaves a bucket unchanged.
			if (rsRuisk.getString("rh_trisyu").equals("S")) {
				// 税計算タイミング0・1の集計明細
				if ((rsRuisk.getInt("rh_syzeitmg") == 0 || rsRuisk.getInt("rh_syzeitmg") == 1)
						&& rsRuisk.getInt("rb_shzeikbn") == 9){
					// Timing 0 or 1: only tax summary lines count, adding rb_taxout to the amount
					// buckets and rb_tax to taxkin; other lines of these slips add nothing here.
					if(updt_array[2].equals("+")){wk_sirkin = wk_sirkin + rsRuisk.getInt("rb_taxout");}
					if(updt_array[2].equals("-")){wk_sirkin = wk_sirkin - rsRuisk.getInt("rb_taxout");}
					if(updt_array[3].equals("+")){wk_henkin = wk_henkin + rsRuisk.getInt("rb_taxout");}
					if(updt_array[3].equals("-")){wk_henkin = wk_henkin - rsRuisk.getInt("rb_taxout");}
					if(updt_array[4].equals("+")){wk_nebkin = wk_nebkin + rsRuisk.getInt("rb_taxout");}
					if(updt_array[4].equals("-")){wk_nebkin = wk_nebkin - rsRuisk.getInt("rb_taxout");}
					if(updt_array[5].equals("+")){wk_sonkin = wk_sonkin + rsRuisk.getInt("rb_taxout");}
					if(updt_array[5].equals("-")){wk_sonkin = wk_sonkin - rsRuisk.getInt("rb_taxout");}
					if(updt_array[6].equals("+")){wk_taxkin = wk_taxkin + rsRuisk.getInt("rb_tax");}
					if(updt_array[6].equals("-")){wk_taxkin = wk_taxkin - rsRuisk.getInt("rb_tax");}
				}
				// 税計算タイミング2
				if (rsRuisk.getInt("rh_syzeitmg") == 2) {
					// 伝票毎の集計明細金額は除く
					if ( rsRuisk.getInt("rb_shzeikbn") != 9) {
						// Timing 2: ordinary lines add rb_taxout to the amount buckets, while the
						// summary line adds only its rb_tax to taxkin.
						if(updt_array[2].equals("+")){wk_sirkin = wk_sirkin + rsRuisk.getInt("rb_taxout");}
						if(updt_array[2].equals("-")){wk_sirkin = wk_sirkin - rsRuisk.getInt("rb_taxout");}
						if(updt_array[3].equals("+")){wk_henkin = wk_henkin + rsRuisk.getInt("rb_taxout");}
						if(updt_array[3].equals("-")){wk_henkin = wk_henkin - rsRuisk.getInt("rb_taxout");}
						if(updt_array[4].equals("+")){wk_nebkin = wk_nebkin + rsRuisk.getInt("rb_taxout");}
						if(updt_array[4].equals("-")){wk_nebkin = wk_nebkin - rsRuisk.getInt("rb_taxout");}
						if(updt_array[5].equals("+")){wk_sonkin = wk_sonkin + rsRuisk.getInt("rb_taxout");}
						if(updt_array[5].equals("-")){wk_sonkin = wk_sonkin - rsRuisk.getInt("rb_taxout");}
					}
					else {
						if(updt_array[6].equals("+")){wk_taxkin = wk_taxkin + rsRuisk.getInt("rb_tax");}
						if(updt_array[6].equals("-")){wk_taxkin = wk_taxkin - rsRuisk.getInt("rb_tax");}				
					}
				}
			}
			else {
					// 支払額集計
						if(updt_array[7].equals("+")){wk_gensih = wk_gensih + rsRuisk.getInt("rb_kingak");}
						if(updt_array[7].equals("-")){wk_gensih = wk_gensih - rsRuisk.getInt("rb_kingak");}
						if(updt_array[8].equals("+")){wk_frisih = wk_frisih + rsRuisk.getInt("rb_kingak");}
						if(updt_array[8].equals("-")){wk_frisih = wk_frisih - rsRuisk.getInt("rb_kingak");}
						if(updt_array[9].equals("+")){wk_kgtsih = wk_kgtsih + rsRuisk.getInt("rb_kingak");}
						if(updt_array[9].equals("-")){wk_kgtsih = wk_kgtsih - rsRuisk.getInt("rb_kingak");}
						if(updt_array[10].equals("+")){wk_tegsih = wk_tegsih + rsRuisk.getInt("rb_kingak");}
						if(updt_array[10].equals("-")){wk_tegsih = wk_tegsih - rsRuisk.getInt("rb_kingak");}
						if(updt_array[11].equals("+")){wk_nebsih = wk_nebsih + rsRuisk.getInt("rb_kingak");}
						if(updt_array[11].equals("-")){wk_nebsih = wk_nebsih - rsRuisk.getInt("rb_kingak");}
						if(updt_array[12].equals("+")){wk_sossih = wk_sossih + rsRuisk.getInt("rb_kingak");}
						if(updt_array[12].equals("-")){wk_sossih = wk_sossih - rsRuisk.getInt("rb_kingak");}
						if(updt_array[13].equals("+")){wk_sonsih = wk_sonsih + rsRuisk.getInt("rb_kingak");}
						if(updt_array[13].equals("-")){wk_sonsih = wk_sonsih - rsRuisk.getInt("rb_kingak");}
						if(updt_array[14].equals("+")){wk_zeisih = wk_zeisih + rsRuisk.getInt("rb_kingak");}
						if(updt_array[14].equals("-")){wk_zeisih = wk_zeisih - rsRuisk.getInt("rb_kingak");}
			}

			// 次のレコード
			rsRuisk = daoSelect.readNext();
		}

		// 支払額計
		wk_sihrai = wk_gensih + wk_frisih + wk_kgtsih + wk_tegsih + wk_nebsih + wk_sossih
					+ wk_sonsih + wk_zeisih;
		// 繰越額
		wk_kuriks = wk_seizan - wk_sihrai;
		// 仕入額計
		wk_siire = wk_sirkin + wk_sonkin;
		// 返品値引金額
		wk_henpin = wk_henkin + wk_nebkin;
		// 消費税計
		wk_zeikin = wk_taxkin;
		// 今回支払額＞＞繰越＋仕入－返品値引＋消費税
		wk_touzan = wk_kuriks + wk_siire - wk_henpin + wk_zeikin;

	}

	/**
	 * 明細部表示設定
	 * @param rsRuisk ResultSet
	 * @throws SQLException
	 */
	private void setDisplay (ResultSet rsRuisk) throws SQLException{

		// 数量
		double wk_suryo = rsRuisk.getDouble("rb_suryo");
		// 単価
		double wk_tanka = rsRuisk.getDouble("rb_tanka");
		// 金額
		int wk_kingak = 0;
		// The amount shown is rb_kingak for ordinary purchase lines and payments, and rb_tax for a
		// purchase tax summary line (shzeikbn 9).
		if (rsRuisk.getString("rh_trisyu").equals("S")) {
			if ( rsRuisk.getInt("rb_shzeikbn") != 9 ) {
				wk_kingak = rsRuisk.getInt("rb_kingak");
			} else {
				wk_kingak = rsRuisk.getInt("rb_tax");
			}
		}
		if (rsRuisk.getString("rh_trisyu").equals("H")) {
			wk_kingak = rsRuisk.getInt("rb_kingak");
		}
		// 処理日
		String chk_syuymd = " ";
		// The date is shown as month.day only when it differs from the previous row, so a repeat
		// is blank; a value ending in 1130 passes month 11 and day 30 through intFixString at
		// width 2.
		if (rsRuisk.getInt("rh_syuymd") != ol_syuymd) {
			int wk_mm = rsRuisk.getInt("rh_syuymd") % 10000 / 100;
			int wk_dd = rsRuisk.getInt("rh_syuymd") % 100;
			chk_syuymd = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
		} else {
			chk_syuymd = " ";
		}
		// 伝票日
		String chk_nohymd = " ";
		if (rsRuisk.getInt("rh_nohymd") != ol_nohymd) {
			int wk_mm = rsRuisk.getInt("rh_nohymd") % 10000 / 100;
			int wk_dd = rsRuisk.getInt("rh_nohymd") % 100;
			chk_nohymd = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
		} else {
			chk_nohymd = " ";
		}
		// 伝票番号・処理区分
		String chk_denno = " ";
		String chk_trikbn = " ";
		// Positions 3 to 5 of getShowSign mark quantity, price and amount for negation (a "-" at 5
		// turns 1200 into -1200), and position 2 is the kind label.
		String[] sign_array = getKubun.getShowSign(rsRuisk.getInt("rb_trikbn"));


		// Slip number and kind appear only on the first row of each slip and kind pair; purchases
		// show rh_sirden and payments rh_denno.
		if ((rsRuisk.getString("rh_denno").equals(ol_denno))&&
				( rsRuisk.getInt("rh_trikbn") == ol_trikbn)){
			chk_denno = " ";
			chk_trikbn = " ";
		} else {
			if (rsRuisk.getString("rh_trisyu").equals("S")) {
				chk_denno = rsRuisk.getString("rh_sirden");
			} else {
				chk_denno = rsRuisk.getString("rh_denno");
			}
			chk_trikbn = sign_array[2];
		}
		// 数量・単価・金額
		if (sign_array[3].equals("-") ) {wk_suryo = wk_suryo * -1;}
		if (sign_array[4].equals("-") ) {wk_tanka = wk_tanka * -1;}
		if (sign_array[5].equals("-") ) {wk_kingak = wk_kingak * -1;}
		// 商品コード・商品名・型番規格
		String chk_shocod = rsRuisk.getString("rb_shocod");
		String chk_shonam = rsRuisk.getString("rb_shonam");
		String chk_ktban = rsRuisk.getString("rb_ktban");
		// 消費税区分
		String chk_zeikbn = "";
		// This branch tests the line's rb_trisyu. Header flag rh_tkzeikbn 1 forces 非課税; otherwise
		// rb_shzeikbn 0 gives 税抜 and 1 gives 税込, each with -軽減 when rb_shzeiritkbn is non-zero, 2
		// gives 非課税, and other codes leave the column blank.
		if (rsRuisk.getString("rb_trisyu").equals("S")){
			if (rsRuisk.getInt("rh_tkzeikbn") == 1) {
				chk_zeikbn = "非課税";
			} else {
				switch (rsRuisk.getInt("rb_shzeikbn")) {
				case 0: 
					if (rsRuisk.getInt("rb_shzeiritkbn") == 0) {
						chk_zeikbn = "税抜";
					} else {
						chk_zeikbn = "税抜-軽減";
					} 
					break;
				case 1: 
					if (rsRuisk.getInt("rb_shzeiritkbn") == 0) {
						chk_zeikbn = "税込";
					} else {
						chk_zeikbn = "税込-軽減";
					} 
					break;
				case 2: 
					chk_zeikbn = "非課税";
					break;
				default:
				}
			}
		} else {
			chk_zeikbn = "";
		}
		// 数量・単位・単価
		String chk_suryo = edtRtn.doubleToString(wk_suryo, 8, GyomCommon.pnt_su);
		String chk_tani = rsRuisk.getString("rb_tani");
		String chk_tanka = edtRtn.doubleToString(wk_tanka, 8, GyomCommon.pnt_tan);

		// 税集計明細：税率別の対象金額を表示
		if (rsRuisk.getInt("rb_shzeikbn") == 9){
			// Summary line: the name and spec columns show the two tax rates with their taxable
			// amounts, negated with the amount sign, and code, quantity, unit and price are
			// blanked.
			int wk_taxsubject1 = rsRuisk.getInt("rb_taxsubject1");
			int wk_taxrit1	 = rsRuisk.getInt("rb_taxrit1");
			int wk_taxsubject2 = rsRuisk.getInt("rb_taxsubject2");
			int wk_taxrit2	 = rsRuisk.getInt("rb_taxrit2");
			if (sign_array[5].equals("-") ) {
				wk_taxsubject1 = wk_taxsubject1 * -1;
				wk_taxsubject2 = wk_taxsubject2 * -1;
				}
			chk_shocod = " ";
			chk_shonam = chk_shonam + "    (" + Integer.toString(wk_taxrit1) + "％対象金額："
	 	 			+ edtRtn.intToString(wk_taxsubject1, 8) + ")" ;
			chk_ktban = "  (" + Integer.toString(wk_taxrit2) + "％対象金額："
		 			+ edtRtn.intToString(wk_taxsubject2, 8) + ")" ;
			chk_suryo = " ";
			chk_tani = " ";
			chk_tanka = " ";
		}
		// Payment lines keep only the dates, slip, kind, name and amount.
		if (rsRuisk.getString("rh_trisyu").equals("H")){
			chk_shocod = " ";
			chk_ktban = " ";
			chk_suryo = " ";
			chk_tani = " ";
			chk_tanka = " ";
		}

		String chk_kingak = edtRtn.currencyToString(wk_kingak, 9);

		// 表示項目セット
		String chk_no = rsRuisk.getString("rh_denno");
		// The hidden row always carries rh_denno and the kind label, even when the visible cells
		// are blank, so a click on any line of a slip resolves.
		String chk_kb = sign_array[2];

		// Each call adds exactly one row to each model, keeping row i aligned for the click
		// handler.
		model1.addRow(new Object[] {
			chk_syuymd,chk_nohymd,chk_denno,chk_trikbn,chk_shocod,
			chk_shonam,chk_ktban,chk_zeikbn,chk_suryo,chk_tani,
			chk_tanka,chk_kingak
		});
		model2.addRow(new Object[] {
			chk_no, chk_kb								// 非表示テーブル：伝票番号＆区分
		});

		
		// ワーク項目の更新
		row ++;
		// Break values for the next row's comparisons.
		ol_syuymd = rsRuisk.getInt("rh_syuymd");		// 日付
		ol_nohymd = rsRuisk.getInt("rh_nohymd");		// ブレイク変数
		ol_trikbn = rsRuisk.getInt("rh_trikbn");
		ol_denno = rsRuisk.getString("rh_denno");
	}
	
	/**
	 *  テーブル中身を消す
	 */
	private void clearTable() {

		// コード
		txt_code.setText("");
		// The entry fields are cleared too, so the return to G01 starts from a blank code and
		// date.
		txt_name.setText("");
		txt_simyy.setText("");
		txt_simmm.setText("");
		txt_simdd.setText("");
		txt_zenzan.setText("");
		txt_sihrai.setText("");
		txt_kuriks.setText("");
		txt_siire.setText("");
		txt_henpin.setText("");
		txt_zeikin.setText("");
		txt_touzan.setText("");

		// 明細部
		for(int i = model1.getRowCount() - 1; i >= 0; i--) {
			// Rows are removed from the last index down so the remaining indexes stay valid while
			// deleting.
			model1.removeRow(i);		
		}
		// 明細部２
		for(int i = model2.getRowCount() - 1; i >= 0; i--) {
			model2.removeRow(i);		
		}
	}

	// テーブル中身の配置・背景色
	private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		/**
		 * One renderer component paints every cell, so alignment and background are set on each
		 * call; otherwise one cell's settings would carry into the next.
		 */
		public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected, boolean hasFocus, int row , int column) {
			// Date, kind, tax and unit columns are centred, quantity, price and amount are
			// right-aligned, and the rest are left-aligned.
			switch(column){
				case 0 : setHorizontalAlignment(SwingConstants.CENTER); break;
				case 1 : setHorizontalAlignment(SwingConstants.CENTER); break;
				case 3 : setHorizontalAlignment(SwingConstants.CENTER); break;
				case 7 : setHorizontalAlignment(SwingConstants.CENTER); break;
				case 9 : setHorizontalAlignment(SwingConstants.CENTER); break;
				case 8 : setHorizontalAlignment(SwingConstants.RIGHT); break;
				case 10 : setHorizontalAlignment(SwingConstants.RIGHT); break;
				case 11 : setHorizontalAlignment(SwingConstants.RIGHT); break;
				default : setHorizontalAlignment(SwingConstants.LEFT); break;
			}

			// Even view rows are white and odd ones the dialog's light green.
			if( row % 2 == 0 ) {
				setBackground(new Color(255,255,255));
			} else {
				setBackground(new Color(240,255,240));
			}

	        // The superclass then sets the value and, for a selected row, uses the table's
	        // selection colour in place of the stripe.
	        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	    }
    }
}
