/*
 * Shows a dialog that lists rows of the ruisk_v view and lets the user pick one slip number. Rows
 * can be narrowed by a date range on rh_syuymd, a partner code, an item-name prefix and a
 * model/spec prefix. The constructor builds all controls through lazy getters in setItem and
 * pre-fills the dates. Pressing Enter in any condition field runs checkItem, and on success
 * startDisplay fills two parallel table models through createWhere and setDisplay. Group G99 then
 * waits on a hidden Enter field, and clicking a row stores its slip number in the static sirden.
 */
package inquiry;

import database.DaoSelect;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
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
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.CalcRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 *
 * ＜概要＞
 * 出荷残照会画面。
 *
 * ＜機能＞
 * 1.条件指定した出荷残データを画面表示する。
 *
 */
public class Gyom0430INQ extends JDialog{

	private static final long serialVersionUID = 1L;

	/**
	 * Passed to DaoSelect and LogWrite with every query and error, so log entries name this
	 * screen.
	 */
	private String prgname = "Gyom0430INQ";			// プログラム名
	/**
	 * Content pane captured in the constructor; setItem adds every control to it, so it must be
	 * set before setItem runs.
	 */
	private Container c = null;
	/**
	 * Name of the field that last gained focus. Each focusLost handler validates only while this
	 * still holds its own name, and checkItem sets it to "enter" to suppress those single-field
	 * checks.
	 */
	private String itemName = null;					// 項目名
	/**
	 * Kept as a field rather than a local so the SQLException handler in startDisplay can log the
	 * exact statement that failed.
	 */
	private String sqlQuery = null;					// クエリ
	/**
	 * Current control group, either "G01" (condition entry) or "G99" (results shown, waiting for
	 * Enter).
	 */
	private String grp = null;						// コントロールグループ

	//ボタン
	private JButton rtn_btn = null;					// 戻る

	private JTable jTable1 = null;
	private JScrollPane jScrollPane1 = null;		// スクロールバー
	private DefaultTableModel model1;
	private String[]cname1 = { "伝票№","区分","入荷日","商品コード","商品","型番･規格","数量","単位","単価","金額"};
	/**
	 * One blank placeholder row for the initial model; clearTable removes it during setItem, so
	 * searches start from an empty table.
	 */
	private String[][] rowData1 = {{"","","","","","","","","",""}};

	/**
	 * Hidden parallel table: row i holds the unblanked slip number of visible row i in jTable1,
	 * because jTable1 blanks repeated slip numbers.
	 */
	private JTable jTable2 = null;
	private JScrollPane jScrollPane2 = null;		// スクロールバー
	private DefaultTableModel model2;
	private String[]cname2 = { "発注№" };
	private String[][] rowData2 = {{""}};

	//年月日指定 From
	private JTextField txt_stryy = null;			// 開始年
	private JTextField txt_strmm = null;			// 開始月
	private JTextField txt_strdd = null;			// 開始日

	//年月日指定 To
	private JTextField txt_endyy = null;			// 終了年
	private JTextField txt_endmm = null;			// 終了月
	private JTextField txt_enddd = null;			// 終了日

	private JTextField txt_shname = null;			// 商品名
	private JTextField txt_shktbn = null;			// 型番・規格
	private JTextField txt_ent = null;              // ENTER待ち用

	private JLabel lbl_ymd = null;					// 日付
	private JLabel lbl_fromto = null;				// ～
	private JLabel lbl_shname = null;				// 商品名
	private JLabel lbl_shktbn = null;				// 型番・規格
	private JLabel lbl_msg = null;					// メッセージ

	/**
	 * Partner code from the caller; 0 means no partner condition is added in createWhere.
	 */
	private int sv_srcode = 0;						// 外部指定したパートナーコード
	/**
	 * Counts rows added by setDisplay during one search; startDisplay resets it to 0.
	 */
	private int row;								// 配列の行数

	/**
	 * Static so the value outlives the dialog; it is written only by a row click and is read by
	 * the caller after the dialog closes.
	 */
	public static String sirden;					// 選択した仕入伝票番号
	/**
	 * Slip number of the previously read result row, used by setDisplay to blank repeats; it is
	 * null before the first row of each search.
	 */
	public String old_sirden;                       // 前回の仕入伝票番号

	private DaoSelect daoSelect;					//検索
	/**
	 * Current row cursor; startDisplay's loop ends when readNext returns null.
	 */
	private ResultSet dtRuisk;						//在庫情報

	private ItemCheck itemCheck = new ItemCheck();		// 項目チェック
	private EdtItem edtRtn = new EdtItem();				// 編集
	private GetItem getItem = new GetItem();
	private GetKubun getKubun = new GetKubun();
	private CalcRtn calcRtn = new CalcRtn();
	private GetWindowSize size = new GetWindowSize();   //画面サイズ
	private LogWrite logWrite = new LogWrite();// ログ出力

	/** コンストラクタ
	 * 引数:lnk_srcodeは他画面から選択されたパートナーコード
	 */
	public Gyom0430INQ(JDialog f, String title, boolean modal, int lnk_srcode) {
		super(f,title,modal);

		// Saved once here and read on every search by createWhere.
		sv_srcode = lnk_srcode;

		//見た目設定
	    SetLook setLook = new SetLook();
	    setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

	    //解像度
	    size = new GetWindowSize();
	    // calcSize receives the base size 1130x830 and returns width and height, which are applied
	    // as dimension[0] and dimension[1].
	    int[] dimension = size.calcSize(GyomCommon.os_name, 1130, 830);
	    this.setSize(dimension[0],dimension[1]);
	    this.setLocationRelativeTo(null);

	    // コンテントペインの取得
	    c = this.getContentPane();
	    c.setBackground(new Color(240,255,240));
	    // Null layout: every control is placed by its own setBounds call, so the coordinates in
	    // the getters are absolute.
	    c.setLayout(null);

		itemName = "";

		// setItem must finish before setVisible: when the dialog is modal, setVisible blocks until
		// the dialog is hidden.
		setItem();
		setVisible(true);
	}

	// 戻るボタン
	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(1010, 10, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				    // Closes without touching sirden, so the caller sees whatever sirden held
				    // before this dialog opened.
				    setVisible(false);
				    dispose();
				}
			});

		}
		return rtn_btn;
	}

	// スクロールバー
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			// Fills the area below the condition fields (y 80) down to the bottom of the base
			// 830-high window.
			jScrollPane1.setBounds(20, 80, 1090, 700);
			jScrollPane1.setViewportView(getJTable1());
		}
		return jScrollPane1;
	}

	// テーブル
	private JTable getJTable1() {
	    if (jTable1 == null) {
	      // Overriding isCellEditable to false makes clicks select rows instead of starting an
	      // edit.
	      model1 = new DefaultTableModel(rowData1, cname1) {
			private static final long serialVersionUID = 1L;
			public boolean isCellEditable(int row, int column) {
		          return false;
	        }
	      };

	      jTable1 = new JTable(model1);
	      JTableHeader jHeader = jTable1.getTableHeader();
	      // Resizing and reordering are blocked so column indexes stay fixed for MyRenderer's
	      // per-column alignment and for the click handler.
	      jHeader.setResizingAllowed(false);
	      jHeader.setReorderingAllowed(false);

	      jTable1.setRowHeight(20);
	      // AUTO_RESIZE_OFF keeps the preferred widths set below and scrolls horizontally instead
	      // of squeezing columns.
	      jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	      jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	      jTable1.getColumnModel().getColumn(0).setPreferredWidth(100);        // 伝票№
	      jTable1.getColumnModel().getColumn(1).setPreferredWidth(40);         // 区分
	      jTable1.getColumnModel().getColumn(2).setPreferredWidth(50);        // 日付
	      jTable1.getColumnModel().getColumn(3).setPreferredWidth(150);        // 商品コード
	      jTable1.getColumnModel().getColumn(4).setPreferredWidth(250);	 	   // 商品名
	      jTable1.getColumnModel().getColumn(5).setPreferredWidth(220);        // 型番・規格
	      jTable1.getColumnModel().getColumn(6).setPreferredWidth(70);         // 数量
	      jTable1.getColumnModel().getColumn(7).setPreferredWidth(40);         // 単位
	      jTable1.getColumnModel().getColumn(8).setPreferredWidth(70);         // 単価
	      jTable1.getColumnModel().getColumn(9).setPreferredWidth(80);         // 金額

	      // Not focusable, so keyboard focus stays on the fields that setGroup controls.
	      jTable1.setFocusable(false);
	      jTable1.addMouseListener(new MouseAdapter(){
	    	  public void mouseClicked(MouseEvent e) {
	    		  // No sorter is installed, so this view index is also the model index in both
	    		  // tables; setDisplay always adds to both models together.
	    		  int i =jTable1.getSelectedRow();
	    		  if (i != -1){
	    			  // 選択行の仕入伝票番号を保持して画面を閉じる
	    			  sirden = (String)jTable2.getValueAt(i,0);
				    	// Only hides the dialog; this ends a modal setVisible call in the
				    	// constructor, and the caller then reads sirden.
				    	setVisible(false);
	    		  }
	    	  }
	    	});
	    }

	    return jTable1;
	  }

	/** 発注番号スクロールバー */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			// Placed at x 1400, outside the 1130-wide base window, and kept invisible; the table
			// serves only as a per-row store.
			jScrollPane2 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane2.setBounds(1400, 80, 90, 700);
			jScrollPane2.setViewportView(getJTable2());
			jScrollPane2.setVisible(false);
		}
		return jScrollPane2;
	}

	/** 発注番号テーブル */
	private JTable getJTable2() {
	    if (jTable2 == null) {
	      model2 = new DefaultTableModel(rowData2, cname2) {
			private static final long serialVersionUID = 1L;
			public boolean isCellEditable(int row, int column) {
		          return false;
	        }
	      };
	      jTable2 = new JTable(model2);
	      jTable2.setRowHeight(20);

	      jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

	      jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	      jTable2.getColumnModel().getColumn(0).setPreferredWidth(90);        // 伝票№

	      jTable2.setVisible(false);
	    }

	    return jTable2;
	  }

	// 開始年
	private JTextField getStryy() {
    	if (txt_stryy == null){
    		txt_stryy = new JTextField();
    		txt_stryy.setBounds(20, 35, 29, 24);
    		// Input methods are disabled so the date parts are typed as plain half-width digits.
    		txt_stryy.enableInputMethods(false);
    		txt_stryy.setHorizontalAlignment(JTextField.RIGHT );
    		txt_stryy.addKeyListener(new KeyAdapter(){
        	    public void keyPressed(KeyEvent e) {
        	    	// Enter validates every condition through checkItem, not just this field, and
        	    	// starts the search only when all of them pass.
        	    	if(e.getKeyCode() == KeyEvent.VK_ENTER){
        	            if(checkItem() == 0){
        	            	startDisplay();					// 指定した条件を画面表示／明細グループへ移行
	        	        	// After a search, focus moves to the hidden Enter field, and all
	        	        	// condition fields and the return button are locked.
	        	        	grp = "G99";
	        	        	setGroup(grp) ;
        	            }
        	        }
        	    }
        	});
    		txt_stryy.addFocusListener(new FocusAdapter(){
        	    public void focusGained(FocusEvent e) {
        	    	itemName = "txt_stryy";
        	    	// Yellow marks the active field, and selecting all lets a new value overwrite
        	    	// the old one.
        	    	txt_stryy.setBackground(new Color(255,255,0));
        	    	txt_stryy.selectAll();
        	    }
        	    public void focusLost(FocusEvent e) {
        	    	txt_stryy.setBackground(new Color(255,255,255));
        	    	// Skipped when checkItem moved focus (itemName is "enter"), so the error
        	    	// message checkItem just set is not overwritten by a single-field check.
        	    	if (itemName.equals("txt_stryy")){
        	    		chkStryy();
        	    	}
        	    }
        	});
    	}
    	return txt_stryy;
    }

	// 開始月
	private JTextField getStrmm() {
    	if (txt_strmm == null){
    		txt_strmm = new JTextField();
    		txt_strmm.setBounds(50, 35, 29, 24);
    		txt_strmm.enableInputMethods(false);
    		txt_strmm.setHorizontalAlignment(JTextField.RIGHT );
    		txt_strmm.addKeyListener(new KeyAdapter(){
        	    public void keyPressed(KeyEvent e) {
        	    	if(e.getKeyCode() == KeyEvent.VK_ENTER){
	    	            if(checkItem() == 0){
	            	    	startDisplay();					// 指定した条件を画面表示／明細グループへ移行
	        	        	grp = "G99";
	        	        	setGroup(grp) ;
        	            }
        	        }
        	    }
        	});
    		txt_strmm.addFocusListener(new FocusAdapter(){
        	    public void focusGained(FocusEvent e) {
        	    	itemName = "txt_strmm";
        	    	txt_strmm.setBackground(new Color(255,255,0));
        	    	txt_strmm.selectAll();
        	    }
        	    public void focusLost(FocusEvent e) {
        	    	txt_strmm.setBackground(new Color(255,255,255));
        	    	if (itemName.equals("txt_strmm")){
        	    		chkStrmm();
        	    	}
        	    }
        	});
    	}
    	return txt_strmm;
    }

	// 開始日
	private JTextField getStrdd() {
    	if (txt_strdd == null){
    		txt_strdd = new JTextField();
    		txt_strdd.setBounds(80, 35, 29, 24);
    		txt_strdd.enableInputMethods(false);
    		txt_strdd.setHorizontalAlignment(JTextField.RIGHT );
    		txt_strdd.addKeyListener(new KeyAdapter(){
        	    public void keyPressed(KeyEvent e) {
        	    	if(e.getKeyCode() == KeyEvent.VK_ENTER){
	    	            if(checkItem() == 0){
	    	            	startDisplay();					// 指定した条件を画面表示／明細グループへ移行
	        	        	grp = "G99";
	        	        	setGroup(grp) ;
        	            }
        	        }
        	    }
        	});
    		txt_strdd.addFocusListener(new FocusAdapter(){
        	    public void focusGained(FocusEvent e) {
        	    	itemName = "txt_strdd";
        	    	txt_strdd.setBackground(new Color(255,255,0));
        	    	txt_strdd.selectAll();
        	    }
        	    public void focusLost(FocusEvent e) {
        	    	txt_strdd.setBackground(new Color(255,255,255));
        	    	if (itemName.equals("txt_strdd")){
        	    		chkStrdd();
        	    	}
        	    }
        	});
    	}
    	return txt_strdd;
    }

	// 終了年
	private JTextField getEndyy() {
    	if (txt_endyy == null){
    		txt_endyy = new JTextField();
    		txt_endyy.setBounds(130, 35, 29, 24);
    		txt_endyy.enableInputMethods(false);
    		txt_endyy.setHorizontalAlignment(JTextField.RIGHT );
    		txt_endyy.addKeyListener(new KeyAdapter(){
        	    public void keyPressed(KeyEvent e) {
        	    	if(e.getKeyCode() == KeyEvent.VK_ENTER){
	    	            if(checkItem() == 0){
	            	    	startDisplay();					// 指定した条件を画面表示／明細グループへ移行
	        	        	grp = "G99";
	        	        	setGroup(grp) ;
	            	    }
        	        }
        	    }
        	});
    		txt_endyy.addFocusListener(new FocusAdapter(){
        	    public void focusGained(FocusEvent e) {
        	    	itemName = "txt_endyy";
        	    	txt_endyy.setBackground(new Color(255,255,0));
        	    	txt_endyy.selectAll();
        	    }
        	    public void focusLost(FocusEvent e) {
        	    	txt_endyy.setBackground(new Color(255,255,255));
        	    	if (itemName.equals("txt_endyy")){
        	    		chkEndyy();
        	    	}
        	    }
        	});
    	}
    	return txt_endyy;
    }

	// 終了月
	private JTextField getEndmm() {
    	if (txt_endmm == null){
    		txt_endmm = new JTextField();
    		txt_endmm.setBounds(160, 35, 29, 24);
    		txt_endmm.enableInputMethods(false);
    		txt_endmm.setHorizontalAlignment(JTextField.RIGHT );
    		txt_endmm.addKeyListener(new KeyAdapter(){
        	    public void keyPressed(KeyEvent e) {
        	    	if(e.getKeyCode() == KeyEvent.VK_ENTER){
	    	            if(checkItem() == 0){
			    	    	startDisplay();					// 指定した条件を画面表示／明細グループへ移行
				            grp = "G99";
				            setGroup(grp) ;
                        }
	    	        }
        	    }
        	});
    		txt_endmm.addFocusListener(new FocusAdapter(){
        	    public void focusGained(FocusEvent e) {
        	    	itemName = "txt_endmm";
        	    	txt_endmm.setBackground(new Color(255,255,0));
        	    	txt_endmm.selectAll();
        	    }
        	    public void focusLost(FocusEvent e) {
        	    	txt_endmm.setBackground(new Color(255,255,255));
        	    	if (itemName.equals("txt_endmm")){
        	    		chkEndmm();
        	    	}
        	    }
        	});
    	}
    	return txt_endmm;
    }

	// 終了日
	private JTextField getEnddd() {
    	if (txt_enddd == null){
    		txt_enddd = new JTextField();
    		txt_enddd.setBounds(190, 35, 29, 24);
    		txt_enddd.enableInputMethods(false);
    		txt_enddd.setHorizontalAlignment(JTextField.RIGHT );
    		txt_enddd.addKeyListener(new KeyAdapter(){
        	    public void keyPressed(KeyEvent e) {
        	    	if(e.getKeyCode() == KeyEvent.VK_ENTER){
	    	            if(checkItem() == 0){
			                startDisplay();					// 指定した条件を画面表示／明細グループへ移行
			                grp = "G99";
			                setGroup(grp) ;
                        }
	    	        }
        	    }
        	});
    		txt_enddd.addFocusListener(new FocusAdapter(){
        	    public void focusGained(FocusEvent e) {
        	    	itemName = "txt_enddd";
        	    	txt_enddd.setBackground(new Color(255,255,0));
        	    	txt_enddd.selectAll();
        	    }
        	    public void focusLost(FocusEvent e) {
        	    	txt_enddd.setBackground(new Color(255,255,255));
        	    	if (itemName.equals("txt_enddd")){
        	    		chkEnddd();
        	    	}
        	    }
        	});
    	}
    	return txt_enddd;
    }

	// 商品名
	private JTextField getShname() {
    	// Unlike the other condition fields, input methods are left on here, since chkShname
    	// validates with checkStrFul20.
    	if (txt_shname == null){
    		txt_shname = new JTextField();
    		txt_shname.setBounds(220, 35, 249, 24);
    		txt_shname.addKeyListener(new KeyAdapter(){
        	    public void keyPressed(KeyEvent e) {
        	    	if(e.getKeyCode() == KeyEvent.VK_ENTER){
	    	            if(checkItem() == 0){
			    	    	startDisplay();					// 指定した条件を画面表示／明細グループへ移行
			    	    	grp = "G99";
				            setGroup(grp) ;
                        }
	    	        }
        	    }
        	});
    		txt_shname.addFocusListener(new FocusAdapter(){
        	    public void focusGained(FocusEvent e) {
        	    	itemName = "txt_shname";
        	    	txt_shname.setBackground(new Color(255,255,0));
        	    	txt_shname.selectAll();
        	    }
        	    public void focusLost(FocusEvent e) {
        	    	txt_shname.setBackground(new Color(255,255,255));
        	    	if (itemName.equals("txt_shname")){
        	    		chkShname();
        	    	}
        	    }
        	});
    	}
    	return txt_shname;
    }

	// 型番・規格
	private JTextField getShktbn() {
    	if (txt_shktbn == null){
    		txt_shktbn = new JTextField();
    		txt_shktbn.setBounds(470, 35, 219, 24);
    		// Input methods off; chkKtban validates this field with checkStrHlf30.
    		txt_shktbn.enableInputMethods(false);
    		txt_shktbn.addKeyListener(new KeyAdapter(){
        	    public void keyPressed(KeyEvent e) {
        	    	if(e.getKeyCode() == KeyEvent.VK_ENTER){
	    	            if(checkItem() == 0){
			    	    	startDisplay();					// 指定した条件を画面表示／明細グループへ移行
			    	    	grp = "G99";
						    setGroup(grp) ;
                        }
	    	        }
        	    }
        	});
    		txt_shktbn.addFocusListener(new FocusAdapter(){
        	    public void focusGained(FocusEvent e) {
        	    	itemName = "txt_shktbn";
        	    	txt_shktbn.setBackground(new Color(255,255,0));
        	    	txt_shktbn.selectAll();
        	    }
        	    public void focusLost(FocusEvent e) {
        	    	txt_shktbn.setBackground(new Color(255,255,255));
        	    	if (itemName.equals("txt_shktbn")){
        	    		chkKtban();
        	    	}
        	    }
        	});
    	}
    	return txt_shktbn;
    }
	/**
	 * ENTER待ち用
	 */
	private JTextField getTxtent() {
	    if (txt_ent == null) {
	    	txt_ent = new JTextField();
	    	// Zero width makes the field invisible while it can still hold focus in group G99.
	    	txt_ent.setBounds(820, 10, 0, 19);
	    	txt_ent.setBackground(new Color(255,255,220));
	    	txt_ent.setHorizontalAlignment(JTextField.RIGHT );
	        KeyListener keyListener = new KeyAdapter() {
	          public void keyPressed(KeyEvent e) {
	            if(e.getKeyCode() == KeyEvent.VK_ENTER){
						// Enter here discards the results and returns to condition entry; the
						// condition values are kept.
						clearTable();
						grp = "G01";
						setGroup(grp) ;
	            } // if(e.getKeyCode() ...
	          } // public void keyPressed(ke)
	        };

	        txt_ent.addKeyListener(keyListener);
	      } // if (txt_ent == null)

	      return txt_ent;
	}

	/**
	 * 項目の設定
	 */
	private void setItem() {

		// 日付ラベル
		lbl_ymd = new JLabel();
		lbl_ymd.setBounds(20, 15, 199, 19);
		lbl_ymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ymd.setBackground(new Color(230, 230, 230));
	    lbl_ymd.setOpaque(true);
	    lbl_ymd.setBorder(new LineBorder(Color.BLACK));
	    lbl_ymd.setText("日　　　付");

	    // ～ラベル
		lbl_fromto = new JLabel();
		lbl_fromto.setBounds(110, 35, 19, 24);
		lbl_fromto.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_fromto.setBackground(new Color(230, 230, 230));
	    lbl_fromto.setOpaque(true);
	    lbl_fromto.setBorder(new LineBorder(Color.BLACK));
	    lbl_fromto.setText("～");

	    // 商品名ラベル
		lbl_shname = new JLabel();
		lbl_shname.setBounds(220, 15, 249, 19);
		lbl_shname.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_shname.setBackground(new Color(230, 230, 230));
	    lbl_shname.setOpaque(true);
	    lbl_shname.setBorder(new LineBorder(Color.BLACK));
	    lbl_shname.setText("商　　品　　名");

	    // 型番・規格ラベル
		lbl_shktbn = new JLabel();
		lbl_shktbn.setBounds(470, 15, 219, 19);
		lbl_shktbn.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_shktbn.setBackground(new Color(230, 230, 230));
	    lbl_shktbn.setOpaque(true);
	    lbl_shktbn.setBorder(new LineBorder(Color.BLACK));
	    lbl_shktbn.setText("型　番・規　格");

	    // 入力チェックエラーメッセージ
		lbl_msg = new JLabel();
	    lbl_msg.setBounds(20, 60, 299, 19);
	    lbl_msg.setForeground(Color.red);
	    lbl_msg.setText("");

		// Both scroll panes are added before the labels and fields.
		c.add(getJScrollPane1(), null);	// スクロールバー表示
	    c.add(getJScrollPane2(), null);	// 発注番号のスクロールバー表示

	    c.add(lbl_ymd);
	    c.add(lbl_fromto);
	    c.add(lbl_shname);
	    c.add(lbl_shktbn);
	    c.add(lbl_msg);

	    c.add(getStryy(),null);
	    c.add(getStrmm(),null);
	    c.add(getStrdd(),null);
	    c.add(getEndyy(),null);
	    c.add(getEndmm(),null);
	    c.add(getEnddd(),null);
	    c.add(getShname(),null);
	    c.add(getShktbn(),null);
	    // Added like the visible fields so setGroup can give it focus in G99.
	    c.add(getTxtent(),null);	// ENTER待ち用
	    c.add(getRtn_btn(), null);

		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;
		int wk_ymd = 0;

		//システム日付の取得
		wk_ymd = getItem.getNowymd();

		// % 1000000 drops the century and / 10000 drops month and day, so the field gets only the
		// last two year digits. Example: 12345678 gives 345678 / 10000 = 34, (5678) / 100 = 56 and
		// 78. The rest of the code adds 2000 back.
		wk_yy = (wk_ymd % 1000000) / 10000;
		wk_mm = (wk_ymd % 10000) / 100;
		wk_dd = (wk_ymd % 100);

		// 終了日にシステム日付をセットする
		txt_endyy.setText(Integer.toString(wk_yy));
		txt_endmm.setText(Integer.toString(wk_mm));
		txt_enddd.setText(Integer.toString(wk_dd));

		// 開始日にシステム日付－7日（デフォルト）をセットする
		wk_ymd = calcRtn.calcDate("before",wk_ymd,7) ;

		wk_yy = (wk_ymd % 1000000) / 10000;
		wk_mm = (wk_ymd % 10000) / 100;
		wk_dd = (wk_ymd % 100);

		// 開始日をセットする
		txt_stryy.setText(Integer.toString(wk_yy));
		txt_strmm.setText(Integer.toString(wk_mm));
		txt_strdd.setText(Integer.toString(wk_dd));

	    // Removes the placeholder row, then opens condition entry with focus on the start year.
	    clearTable();
	    grp = "G01";
        setGroup(grp) ;

	}

	/**
	 * 全項目のロック
	 */
	private void lockAll(){
		// The return button is enabled again only in G01, so it cannot be pressed while results
		// wait in G99.
		rtn_btn.setEnabled(false);
		txt_stryy.setFocusable(false);
		txt_strmm.setFocusable(false);
		txt_strdd.setFocusable(false);
		txt_endyy.setFocusable(false);
		txt_endmm.setFocusable(false);
		txt_enddd.setFocusable(false);
		txt_shname.setFocusable(false);
		txt_shktbn.setFocusable(false);
		txt_ent.setFocusable(false);	// ENTER入力フィールド
	}

	/**
	 * コントロールグループの設定
	 * 初期表示時は"G01"、表示後のENTER待ちは"G99"
	 */
	private void setGroup(String grp){
		// Everything is locked first so each group enables only its own controls; any other grp
		// value leaves all controls locked.
		lockAll();
		if (grp.equals("G01")){
		    rtn_btn.setEnabled(true);
		    txt_stryy.setFocusable(true);
		    txt_strmm.setFocusable(true);
		    txt_strdd.setFocusable(true);
		    txt_endyy.setFocusable(true);
		    txt_endmm.setFocusable(true);
		    txt_enddd.setFocusable(true);
		    txt_shname.setFocusable(true);
		    txt_shktbn.setFocusable(true);
		    txt_stryy.requestFocusInWindow();
		}
	    if (grp.equals("G99")){
	    	txt_ent.setFocusable(true);
	    	txt_ent.requestFocusInWindow();
	    }
	}

	/**
	 * テーブルのクリア処理
	 * ＜機能＞
	 * アプリ起動時とENTERキー押下後に、テーブル内の内容を消去する。
	 */
	private void clearTable(){
		// Rows are removed from the last index down, so removing one never shifts the index of a
		// row still to be removed.
		for (int mrow = model1.getRowCount() - 1; mrow >= 0; mrow--) {
			model1.removeRow(mrow);
	    }
	    for (int mrow = model2.getRowCount() - 1; mrow >= 0; mrow--) {
	      model2.removeRow(mrow);
	    }
	}

	/**
	 * Shows the error message and returns 1 when the check result code is nonzero; otherwise
	 * clears the message and returns 0.
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {
		  lbl_msg.setText("");
		  rtncode = 0;
		}else{
		  lbl_msg.setText(lnkobj.getErrmsg());
		  rtncode = 1;
		} // if (lnkobj ...
		return rtncode;
	}

	/** 開始年チェック
	 * 未入力の場合はチェックOKとする。
	 */
	private int chkStryy(){
		// An empty field passes without calling the checker.
		if (txt_stryy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(txt_stryy.getText(),"年")) != 0){
				return 1;
			}
		}
		// The success path replaces the shared itemCheck with a fresh zero-code instance and
		// clears the message; later checks call their methods on this new instance.
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 開始月チェック
	 * 未入力の場合はチェックOKとする。
	 */
	private int chkStrmm(){
		if (txt_strmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(txt_strmm.getText(),"月")) != 0){
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 開始日チェック
	 * 未入力の場合はチェックOKとする。
	 */
	private int chkStrdd(){
		if (txt_strdd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(txt_strdd.getText(),"日")) != 0){
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 開始年月日チェック
	 * 単体の年月日はそれぞれ個別にチェックするが、年月日が揃った時の日付整合性をチェックするために用意。
	 */
	private int chkStrymd(){
		// An empty or non-numeric part stays 0 instead of throwing.
		int wk_yy = 0;
		try{
			wk_yy = Integer.parseInt(txt_stryy.getText());
		}catch(NumberFormatException nfe){
		}
		int wk_mm = 0;
		try{
			wk_mm = Integer.parseInt(txt_strmm.getText());
		}catch(NumberFormatException nfe){
		}
		int wk_dd = 0;
		try{
			wk_dd = Integer.parseInt(txt_strdd.getText());
		}catch(NumberFormatException nfe){
		}

		// The combined check runs only when at least one part is nonzero; a fully blank start date
		// passes.
		if ((wk_yy != 0) || (wk_mm != 0) || (wk_dd != 0)){
			// Adds 2000 to the two-digit year and packs the parts as yyyymmdd, the same form
			// createWhere uses for the SQL bound.
			int wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;
			String strymd = Integer.toString(wk_ymd);
			if (setRtnCode(itemCheck.checkYmd(strymd,"開始年月日")) != 0){
				return 1;
			}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 終了年チェック
	 * 未入力の場合はチェックOKとする。
	 */
	private int chkEndyy(){
		if (txt_endyy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(txt_endyy.getText(),"年")) != 0){
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 終了月チェック
	 * 未入力の場合はチェックOKとする。
	 */
	private int chkEndmm(){
		if (txt_endmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(txt_endmm.getText(),"月")) != 0){
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 終了日チェック
	 * 未入力の場合はチェックOKとする。
	 */
	private int chkEnddd(){
		if (txt_enddd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(txt_enddd.getText(),"日")) != 0){
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 終了年月日チェック
	 * 単体の年月日はそれぞれ個別にチェックするが、年月日が揃った時の日付整合性をチェックするために用意。
	 */
	private int chkEndymd(){
		int wk_yy = 0;
		try{
			wk_yy = Integer.parseInt(txt_endyy.getText());
		}catch(NumberFormatException nfe){
		}
		int wk_mm = 0;
		try{
			wk_mm = Integer.parseInt(txt_endmm.getText());
		}catch(NumberFormatException nfe){
		}
		int wk_dd = 0;
		try{
			wk_dd = Integer.parseInt(txt_enddd.getText());
		}catch(NumberFormatException nfe){
		}

		// Same rule as chkStrymd: all three parts 0 skips the check, and otherwise the packed
		// yyyymmdd value goes to checkYmd.
		if ((wk_yy != 0) || (wk_mm != 0) || (wk_dd != 0)){
			int wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;
			String strymd = Integer.toString(wk_ymd);
			if (setRtnCode(itemCheck.checkYmd(strymd,"終了年月日")) != 0){
				return 1;
			}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 商品名チェック
	 * 未入力の場合はチェックOKとする。
	 */
	private int chkShname(){
		if (txt_shname.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrFul20(txt_shname.getText(),"商品名")) != 0){
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 型番・規格チェック
	 * 未入力の場合はチェックOKとする。
	 */
	private int chkKtban(){
		if (txt_shktbn.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrHlf30(txt_shktbn.getText(),"型番･規格")) != 0){
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * Runs the checks in screen order and stops at the first failure, moving focus to the field in
	 * error and returning 1. Part checks run before the combined date check, so a bad month is
	 * reported as a month error rather than a bad date.
	 */
	private int checkItem() {
		// Set before any focus moves, so the focusLost handlers triggered by requestFocusInWindow
		// below skip their single-field checks.
		itemName = "enter";

		if (chkStryy() != 0){
			txt_stryy.requestFocusInWindow();
			return 1;
		}
		if (chkStrmm() != 0){
			txt_strmm.requestFocusInWindow();
			return 1;
		}
		if (chkStrdd() != 0){
			txt_strdd.requestFocusInWindow();
			return 1;
		}
		if (chkStrymd() != 0){
			// A bad combined start date puts focus back on the year, the first part of the date.
			txt_stryy.requestFocusInWindow();
			return 1;
		}
		if (chkEndyy() != 0){
			txt_endyy.requestFocusInWindow();
			return 1;
		}
		if (chkEndmm() != 0){
			txt_endmm.requestFocusInWindow();
			return 1;
		}
		if (chkEnddd() != 0){
			txt_enddd.requestFocusInWindow();
			return 1;
		}
		if (chkEndymd() != 0){
			txt_endyy.requestFocusInWindow();
			return 1;
		}
		if (chkShname() != 0){
			txt_shname.requestFocusInWindow();
			return 1;
		}
		if (chkKtban() != 0){
			txt_shktbn.requestFocusInWindow();
			return 1;
		}

		return 0;
	}

	/**
	 * 始まり：
	 * ＜機能＞
	 * 在庫データ情報（ruisk_v）を画面表示する。
	 * 	＜前提＞
	 * 画面に表示する件数は500件に制限する。<br>
	 * 　　　　伝票№でORDER BYする。
	 * 	＜戻り値＞
	 * なし
	 */
	private void startDisplay() {

		// Resetting old_sirden makes the first row of every search show its slip number.
		row = 0;
		old_sirden = null;

		try{
			// init
			daoSelect = new DaoSelect();
			dtRuisk = null;
			sqlQuery = "";

			// 在庫情報（ruisk_v）を取得
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " ruisk_v";

			// WHERE句を付加
			sqlQuery = sqlQuery + createWhere();

			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + " ruisk_v.rh_denno";

			// LIMIT句を付加　500件を最大表示件数とする。
			sqlQuery = sqlQuery + " LIMIT";
			// The row cap comes from GyomCommon.listLimit, and results are ordered by rh_denno.
			sqlQuery = sqlQuery + " " + GyomCommon.listLimit;

			// SQL発行
			dtRuisk = daoSelect.readSequential(sqlQuery, prgname);

			// 表示処理
			while (dtRuisk != null) {

				// 消費税情報は表示させない
				if (!(dtRuisk.getString("rb_shocod").equals("ZEI"))){
					setDisplay(dtRuisk);
				}

				old_sirden = dtRuisk.getString("rh_sirden");

				dtRuisk = daoSelect.readNext();
			}

		    // The renderer is installed after each load and applies to every Object-class column
		    // of jTable1.
		    jTable1.setDefaultRenderer(Object.class, new MyRenderer());

		} catch (SQLException e) {
			String msg = "データベース異常";
			// The log receives the failing SQL text kept in sqlQuery, and the user sees only the
			// short message in lbl_msg.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), sqlQuery);
			lbl_msg.setText(msg);
			e.printStackTrace();
		} finally {
			// Runs after success and after an SQL error alike, so the connection is closed either
			// way.
			daoSelect.closeDB(prgname);
		}
	 }

	/**
	 * WHERE句の構築
	 * @return sqlWhere WHERE句
	 * 引数なし
	 */
	private String createWhere(){

		String sqlWhere = "";

		// WHERE always comes with the two fixed conditions, so each optional condition below can
		// start with AND.
		sqlWhere = sqlWhere + " WHERE ";

		// 取消
		sqlWhere = sqlWhere + "     ruisk_v.rh_trisyu = 'S'";
		sqlWhere = sqlWhere + " AND ruisk_v.rh_taino = ''";

		// 日付
		if ((txt_stryy.getText().length() != 0) && (txt_strmm.getText().length() != 0) && (txt_strdd.getText().length() != 0)){
			int wk_yy = Integer.parseInt(txt_stryy.getText());
			int wk_mm = Integer.parseInt(txt_strmm.getText());
			int wk_dd = Integer.parseInt(txt_strdd.getText());
			int wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;

			// Compared as a yyyymmdd integer built the same way as in chkStrymd, so the bound is
			// inclusive.
			sqlWhere = sqlWhere + " AND ruisk_v.rh_syuymd >= " + wk_ymd ;
		}
		if ((txt_endyy.getText().length() != 0) && (txt_endmm.getText().length() != 0) && (txt_enddd.getText().length() != 0)){
			int wk_yy = Integer.parseInt(txt_endyy.getText());
			int wk_mm = Integer.parseInt(txt_endmm.getText());
			int wk_dd = Integer.parseInt(txt_enddd.getText());
			int wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;

			sqlWhere = sqlWhere + " AND ruisk_v.rh_syuymd <= " + wk_ymd ;
		}

			// パートナーコード
			if(sv_srcode != 0){
				sqlWhere = sqlWhere + " AND ruisk_v.rh_torcod = " + sv_srcode;
			}

		// 商品名
		if(txt_shname.getText().length() != 0){
			// Single quotes are doubled so the input stays inside the SQL literal, and the
			// trailing % turns the condition into a prefix match.
			sqlWhere = sqlWhere + " AND ruisk_v.rb_shonam LIKE " + "'" + txt_shname.getText().replace("'", "''") + "%'";
		}

		// 型番・規格
		if(txt_shktbn.getText().length() != 0){
			sqlWhere = sqlWhere + " AND ruisk_v.rb_ktban LIKE " + "'" + txt_shktbn.getText().replace("'", "''") + "%'";
		}

		return sqlWhere;

	}

	/**
	 * データの表示
	 * @param dtRuisk 在庫情報
	 * @throws SQLException
	 */
	private void setDisplay(ResultSet dtRuisk) throws SQLException {

		String wrk_sirden = null;

		// 2行目以降の伝票番号判断用フィールド
		String chk_sirden = null;

		// 画面表示用フィールド（テーブル上）
		String chk_trikbn = null;
		String chk_syuymd = null;
		String chk_shocod = null;
		String chk_shonam = null;
		String chk_ktban = null;
		String chk_suryo = null;
		String chk_tani = null;
		String chk_tanka = null;
		String chk_kingak = null;

		// The full slip number always goes to the hidden table, even when the visible cell is
		// blank.
		wrk_sirden = dtRuisk.getString("rh_sirden");

		// 2行目以降の伝票番号の場合は表示ブランク
		if(!(dtRuisk.getString("rh_sirden").equals(old_sirden))){
			chk_sirden = dtRuisk.getString("rh_sirden");
		}

		// getShowKubunName returns an array, and element 1 is shown as the category text.
		String[] show_array = getKubun.getShowKubunName(dtRuisk.getInt("rh_trikbn"));
		chk_trikbn = show_array[1];

		// Only month and day are shown: (value % 10000) / 100 gives the month and value % 100 the
		// day, each formatted to width 2 and joined with a dot.
		int wk_mm = (dtRuisk.getInt("rh_syuymd") % 10000) / 100 ;
		int wk_dd = (dtRuisk.getInt("rh_syuymd") % 100) ;
		chk_syuymd = edtRtn.intFixString(wk_mm,2) + "." + edtRtn.intFixString(wk_dd,2);
		chk_shocod = dtRuisk.getString("rb_shocod");
		chk_shonam = dtRuisk.getString("rb_shonam");
		chk_ktban = dtRuisk.getString("rb_ktban");
		// Quantity and unit price are formatted to width 8, with decimal places from
		// GyomCommon.pnt_su and pnt_tan; the amount is read as an int.
		chk_suryo = edtRtn.doubleToString(dtRuisk.getDouble("rb_suryo"),8,GyomCommon.pnt_su);				// 数量
		chk_tani = dtRuisk.getString("rb_tani");
		chk_tanka = edtRtn.doubleToString(dtRuisk.getDouble("rb_tanka"),8,GyomCommon.pnt_tan);				// 単価
		chk_kingak = edtRtn.intToString(dtRuisk.getInt("rb_kingak"),8);	// 金額

		// Both models grow by one row together, which keeps row i of jTable1 matched to row i of
		// jTable2 for the click handler.
		model1.addRow(new Object[]{chk_sirden,chk_trikbn,chk_syuymd,chk_shocod,chk_shonam,chk_ktban,chk_suryo,chk_tani,chk_tanka,chk_kingak});
		model2.addRow(new Object[]{wrk_sirden});

		row++;
	}

	/**
	 * Cell renderer for jTable1 that aligns cells by column index and alternates row backgrounds.
	 */
	private static class MyRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			// Category, date and unit are centered; quantity, unit price and amount are
			// right-aligned; slip number, code, name and model/spec are left-aligned.
			switch (column) {
				case 1:
				case 2:
				case 7:
					this.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
					break;
				case 6: // 数量
				case 8: // 単価
				case 9: // 金額
					this.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
					break;
				case 0:
				default:
					this.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
					break;
			}

			// Even view rows are white and odd rows light cyan; the color is set before
			// delegating, so the superclass uses it as the unselected background.
			if (row % 2 == 0) {
				this.setBackground(new Color(255,255,255));
			} else {
				this.setBackground(new Color(240,255,255));
			}

			// The superclass applies the value, selection colors and focus border, and returns
			// this same component.
			return super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
		}
	}
}
