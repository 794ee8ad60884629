/*
 * Shows, in a modal Swing dialog, the open order lines for one product code. The user enters or
 * looks up a code and presses Enter in the code field or the warehouse combo. chkShcode then
 * checks the code against the product master and fills the name and model fields, and startDisplay
 * queries jhzan_v and appends one table row per record through setDisplay. setGroup switches focus
 * between group G01 (code input) and group G99 (results), where Enter on a hidden field clears
 * everything and returns to G01. Clicking a table row opens the order inquiry dialog for the
 * nearest order number at or above that row.
 */
package valmevia;

import database.DaoSelect;
import database.DbShonam;
import database.DbToknam;

import inquiry.Gyom0110INQ;
import inquiry.Gyom0230INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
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
import subroutine.GetCboSokoname;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
* 商品別明細照会
*/
public class Gyom1437 extends javax.swing.JDialog {
	private static final long serialVersionUID = 1L;
	//プログラム名称
	private String prgname = "Gyom1437";
	//自画面
	private JDialog dialog = null;
	//パネル
	private Container c = null;
	//項目定義
	private String itemName = null;
	//SQL文字列
	private String sqlQuery = null;
	//グループ
	private String grp = null;

	//ボタン
	private JButton rtn_btn = null;			//戻るボタン
	private JButton src_btn = null;			//商品コード

	//テーブル
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	//テーブルモデル
	private DefaultTableModel model;
	//カラム名設定
	private String[] cname = {"出荷","納品","受注番号","コードﾞ","得意先名","税区","数量","単位","単価","金額","原価","粗利"};
	//データ設定
	private String[][] rowData = {{"","","","","","","","","","","",""}};

	//ラベル
	private JLabel msg = null;

	//コンボコンポーネント
	private JComboBox<String> cmb_soko = null;

	//テキストフィールドコンポーネント
	private static JTextField txt_code = null;		//商品コード
	private JTextField txt_name = null;				//商品名
	private JTextField txt_ktban = null;			//型番・規格
	/**
	 * Sized to zero width in getTxt_ent, so it is invisible but can hold focus in group G99; Enter
	 * on it clears the screen and returns to G01.
	 */
	private JTextField txt_ent = null;				//入力チェック用

	private JLabel lbl_soko = null;
	private JLabel lbl_name = null;
	private JLabel lbl_ktban = null;

	/**
	 * Reset to 0 by startDisplay and incremented once for each row that setDisplay appends.
	 */
	private int row;							//テーブルの行カウント
	/**
	 * These three hold the previous record's ship date, delivery date and order number; setDisplay
	 * compares each new record with them to blank repeated values.
	 */
	private int ol_syuymd = 0;
	private int ol_nohymd = 0;
	private String ol_jhno = "";

	/**
	 * Each of these helpers is created anew in checkShonam or startDisplay and closed in that
	 * method's finally block.
	 */
	private DbToknam dbToknam;
	private DbShonam dbShonam;
	private DaoSelect daoSelect;
	private ResultSet dtShonam;
	private ResultSet dtToknam;
	private ResultSet rsJhzan;
	//クラスの設定
	private EdtItem edtRtn = new EdtItem();					//エディットクラス
	/**
	 * Reassigned to new ItemCheck instances in chkShcode and checkShonam; its checkStrHlf20 result
	 * is passed to setRtnCode.
	 */
	private ItemCheck itemCheck = new ItemCheck();			//項目チェッククラス（画面チェック用）
	private GetWindowSize size = new GetWindowSize();		//ウィンドウサイズ取得クラス
	private LogWrite logWrite = new LogWrite();

	//Hashtableの設定
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>();
	//Vectorの設定
	private Vector<String> vecCmbSokoName = new Vector<String>();

	//******************************************************
	//* コンストラクタ
	//******************************************************
	/**
	 * @param owner		親ダイアログ
	 * @param title		タイトル
	 * @param modal		true:モーダルダイアログ false:モードレスダイアログ
	 */
	public Gyom1437(javax.swing.JDialog owner, String title, boolean modal){
		// Because modal is passed to super and setVisible(true) ends this constructor, a modal
		// instance blocks its caller inside this constructor until the dialog is disposed.
		super(owner, title, modal);
		// Kept so anonymous listeners can pass this dialog as owner when they open the inquiry
		// dialogs.
		dialog = this;

		//Lookin&Feelの設定
	    SetLook setLook = new SetLook();
    	setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

	    //パネルの設定
		//ウィンドウサイズ
		size = new GetWindowSize();
		// GetWindowSize derives the size from a 1030 by 855 base and the OS name; dimension[0] is
		// used as width and dimension[1] as height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 1030, 855);
		this.setSize(dimension[0], dimension[1]);
		//ウィンドウを中央に出す
		this.setLocationRelativeTo(null);
		//パネルの設定
		c = this.getContentPane();
		c.setBackground(new Color(240,255,255));
		// With a null layout every component is placed only by its setBounds call.
		c.setLayout(null);

		//項目の初期化
		clearItem();
		// txt_code is static and shared by every instance, so it and the other fields are nulled
		// here so that the lazy getters called from setItem build fresh components for this
		// dialog.
		txt_name = null;
		txt_ktban = null;
		txt_ent = null;
		initClear();
		itemName = "";
		// setItem must run before the window opens, because the windowOpened handler and every key
		// handler dereference the components it creates.
		setItem();					//項目表示

		//WindowEventの処理
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			//**********************************************************
			//* 画面が開いたときの処理
			//**********************************************************
		    public void windowOpened(WindowEvent e){
				// Puts the caret in the product code field as soon as the dialog is shown.
				txt_code.requestFocusInWindow();
		    }
		});

		//ウィンドウを開ける
		this.setVisible(true);
	}

	//**********************************************************
	//* ボタン：戻る・閉じる
	//**********************************************************
	private JButton getRtn_btn() {
		// Created lazily, so repeated calls return the same button with a single listener.
		if(rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(910, 10, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new java.awt.event.ActionListener() {
				//**********************************************************
				//* rtn_btn：アクション
				//**********************************************************
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Hiding and then disposing releases the dialog; for a modal dialog this lets
					// the caller's constructor call return.
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	//**********************************************************
	//* ボタン：商品コード選択（商品照会）
	//**********************************************************
	private JButton getSrc_btn() {
		if (src_btn == null) {
			src_btn = new JButton();
			// The button is not focusable; the txt_code focus handlers enable it only while the
			// code field has focus.
			src_btn.setBounds(110, 40, 149, 19);
			src_btn.setText("商品コード");
            src_btn.setFocusable(false);
			src_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					//商品照会処理
	            	itemName = "btnsrc";					//実行ボタンの名称をセット
	        		// After the lookup dialog's constructor returns, the chosen code is read from
	        		// the static Gyom0230INQ.shcode and put in the code field.
	        		new Gyom0230INQ(dialog, "商品照会(Gyom0230INQ)", true);
	        		txt_code.setText(Gyom0230INQ.shcode);
	        		//フォーカスセット
	        		txt_code.requestFocusInWindow();		//商品コード
				}
			});
		}
		return src_btn;
	}

	//**********************************************************
	//* スクロールペーン
	//**********************************************************
	private JScrollPane getJScrollPane() {
		// Calling getJTable here means the table and its model exist as soon as setItem adds the
		// scroll pane.
		if (jScrollPane == null) {
			//スクロールペーンの生成
			jScrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			//スクロールペーンの境界と大きさ
			jScrollPane.setBounds(20, 105, 990, 700);
			//スクロールペーンに表を追加
            jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	//**********************************************************
	//* テーブル
	//**********************************************************
	private JTable getJTable() {
		if (jTable == null) {
			//2次元配列とカラムラベルを与えモデルを生成
			model = new DefaultTableModel(rowData, cname) {
				private static final long serialVersionUID = 1L;

				//編集付加の設定
				public boolean isCellEditable(int row, int column) {
					// Every cell is read-only, so a click only selects a row and triggers the
					// mouse handler.
					return false;
				}
			};
			jTable = new JTable(model);

			//テーブルのヘッダー部の設定
			JTableHeader jHeader = jTable.getTableHeader();
			//ヘッダーライン幅変更の可能の有無
			jHeader.setResizingAllowed(false);
			//ヘッダーの単位の移動可能の有無
			jHeader.setReorderingAllowed(false);
			//行の高さを設定
	        jTable.setRowHeight(20);
	        //列幅を自動設定しない
	        jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	        //行の単一選択
	        jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	        //カラムサイズの設定
	        jTable.getColumnModel().getColumn(0).setPreferredWidth(50);		//出荷
	        // Because auto-resize is off, these preferred widths are the actual column widths;
	        // with column 0 they add up to 970 pixels.
	        jTable.getColumnModel().getColumn(1).setPreferredWidth(50);		//納品
	        jTable.getColumnModel().getColumn(2).setPreferredWidth(90);		//受注番号
	        jTable.getColumnModel().getColumn(3).setPreferredWidth(50);		//コード
	        jTable.getColumnModel().getColumn(4).setPreferredWidth(250);	//得意先名
	        jTable.getColumnModel().getColumn(5).setPreferredWidth(70);		//税区
	        jTable.getColumnModel().getColumn(6).setPreferredWidth(70);		//数量
	        jTable.getColumnModel().getColumn(7).setPreferredWidth(40);		//単位
	        jTable.getColumnModel().getColumn(8).setPreferredWidth(70);		//単価
	        jTable.getColumnModel().getColumn(9).setPreferredWidth(80);		//金額
	        jTable.getColumnModel().getColumn(10).setPreferredWidth(70);	//原価
	        jTable.getColumnModel().getColumn(11).setPreferredWidth(80);	//粗利

	        //カーソルの設定
	        jTable.setFocusable(false);

	        //MouseEventの処理
	        jTable.addMouseListener(new MouseAdapter() {
	            /**
	             * クリックによる行の選択
	             * 照会画面実行
	             */
	            public void mouseClicked(MouseEvent e){
	                //行選択取得
	            	int i = jTable.getSelectedRow();
	            	// Stays empty, and no dialog opens, if no row from the clicked one upward
	            	// carries an order number.
	            	String sv_jhno = "";
	            	//行選択が選択されていなければ処理を抜ける
	            	if(i == -1){
	            		// getSelectedRow returns -1 when a click selects nothing.
	            		return;
	            	}else{
	            		//上段にさかのぼり受注番号が設定されている行を取得する
	            		for(int j = i; j >= 0; j--){
	            			// setDisplay stores " " for an order number that repeats the row
	            			// above, and trim turns it into "", so the loop climbs to the first
	            			// row of that order; for example, if rows 3 to 5 share one order,
	            			// clicking row 5 reads the number from row 3.
	            			String wk_jhno = String.valueOf(jTable.getValueAt(j, 2)).trim();
		            		if(!wk_jhno.equals("")){
		            			sv_jhno = wk_jhno;
		            			// Opens the order inquiry dialog with the value 1 and the order
		            			// number found; break stops the upward search at the nearest
		            			// match.
		            			new Gyom0110INQ(dialog, "受注･売上照会(Gyom0110INQ)", true, 1, sv_jhno);
		            			break;
		            		}
	            		}
	            	}
				}
			});
		}
		return jTable;
	}

	//**********************************************************
	//* コンボボックス：倉庫
	//**********************************************************
	private JComboBox<String> getCmb_soko() {
		if(cmb_soko == null) {
			cmb_soko = new JComboBox<String>();
			cmb_soko.setBounds(20, 60, 89, 24);
			cmb_soko.setBackground(Color.white);
			//倉庫名コンボに倉庫名を取得して追加
			setCboSokoname();
			//初期値の設定
			if(GyomCommon.soko_name.length() != 0){
				// When GyomCommon.soko_name is not empty it is parsed as an integer and used as a
				// key into hasCmbSokoCode, and the mapped name becomes the selection; a value that
				// is not numeric makes Integer.parseInt throw NumberFormatException.
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}
			//KeyEventの処理
			cmb_soko.addKeyListener(new java.awt.event.KeyAdapter() {
				//**********************************************************
				//* cmb_soko：アクション
				//**********************************************************
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Enter here runs the same sequence as Enter in the code field: validate the
					// code, show the results, and switch to G99 if no error was reported.
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						if(chkShcode() == 0){
							//画面表示
							startDisplay();
							//グループ制御
							if(msg.getText().length() == 0){
								// startDisplay writes to msg when the product is not registered or
								// the database fails, so an empty msg means the search succeeded
								// and the results group can take over.
								grp = "G99";
								setGroup(grp);
							}
						}
					}
				}
			});
			//FocusEventの処理
			cmb_soko.addFocusListener(new java.awt.event.FocusAdapter(){
				//**********************************************************
				//* (VS)cmb_soko：Focusイベント
				//**********************************************************
				public void focusGained(FocusEvent e){
					//itemNameにコンポーネント名を保存する
					itemName = "cmb_soko";
					// Yellow marks the field that has focus; focusLost restores white.
					cmb_soko.setBackground(new Color(255,255,0));
				}
				//**********************************************************
				//* (VS)cmb_soko：Focusイベント
				//**********************************************************
	            public void focusLost(FocusEvent e){
		    		cmb_soko.setBackground(new Color(255,255,255));
		    	}
			});
		}
		return cmb_soko;
	}

	//**********************************************************
	//* 商品コード
	//**********************************************************
	private JTextField getTxt_code() {
		if(txt_code == null) {
			txt_code = new JTextField();
			txt_code.setBounds(110, 60, 149, 24);
			// Turns off the input method for this field, so typed characters go straight into the
			// code.
			txt_code.enableInputMethods(false);
			//KeyEventの処理
			txt_code.addKeyListener(new java.awt.event.KeyAdapter() {
				//**********************************************************
				//* txt_code：アクション
				//**********************************************************
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						if(chkShcode() == 0){
							//画面表示
							startDisplay();
							//グループ制御
							if(msg.getText().length() == 0){
								grp = "G99";
								setGroup(grp);
							}
						}
					}
				}
			});
			//FocusEventの処理
			txt_code.addFocusListener(new java.awt.event.FocusAdapter(){
				//**********************************************************
				//* (VS)txt_code：Focusイベント
				//**********************************************************
				public void focusGained(FocusEvent e){
					//itemNameにコンポーネント名を保存する
					itemName = "txt_code";
					// The lookup button is usable only while this field has focus; focusLost
					// disables it again.
					src_btn.setEnabled(true);
					txt_code.setBackground(new Color(255,255,0));
					// Selecting everything lets a new code overwrite the old one on the first
					// keystroke.
					txt_code.selectAll();
				}
				//**********************************************************
				//* (VS)txt_code：Focusイベント
				//**********************************************************
	            public void focusLost(FocusEvent e){
		    		txt_code.setBackground(new Color(255,255,255));
		    		src_btn.setEnabled(false);
		    		// itemName is still "txt_code" unless the lookup button replaced it, so the
		    		// code is checked on focus loss only in that case, and any error appears in
		    		// msg.
		    		if(itemName.equals("txt_code")){
		    			chkShcode();
		            }
		    	}
			});
		}
		return txt_code;
	}
	//**********************************************************
	//* txt_name
	//**********************************************************
	private JTextField getTxt_name() {
		if(txt_name == null) {
			txt_name = new JTextField();
			txt_name.setBounds(260, 60, 249, 24);
			// Display only; checkShonam fills it from the product master.
			txt_name.setFocusable(false);
		}
		return txt_name;
	}

	//**********************************************************
	//* txt_ktban
	//**********************************************************
	private JTextField getTxt_ktban() {
		if(txt_ktban == null) {
			txt_ktban = new JTextField();
			txt_ktban.setBounds(510, 60, 219, 24);
			// Display only; checkShonam fills it with the model/spec from the product master.
			txt_ktban.setFocusable(false);
		}
		return txt_ktban;
	}

	//**********************************************************
	//* txt_ent
	//**********************************************************
	private JTextField getTxt_ent() {
		if(txt_ent == null) {
			txt_ent = new JTextField();
			//フィールドを見えなくさせる
			txt_ent.setBounds(0+970, 10, 0+0, 24);
			txt_ent.setBackground(new Color(255,255,220));
			txt_ent.setHorizontalAlignment(JTextField.RIGHT);
			//KeyEventの処理
			txt_ent.addKeyListener(new java.awt.event.KeyAdapter() {
				//**********************************************************
				//* txt_ent：アクション
				//**********************************************************
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Enter clears the inputs and table, then G01 makes the code field focusable
					// again and moves focus back to it for a new search.
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						//画面クリア
						clearTable();
						//グループ制御
						grp = "G01";
						setGroup(grp);
					}
				}
			});
		}
		return txt_ent;
	}

	//**********************************************************
	//* 項目定義
	//**********************************************************
	private void initClear(){
		// Nulls the same fields the constructor nulls, except txt_ktban, so the lazy getters
		// rebuild them.
		clearItem();
		txt_name = null;
		txt_ent = null;
	}

	//**********************************************************
	//* 初期化
	//**********************************************************
	private static void clearItem(){
		// Being static, this clears the code field shared by every instance of the dialog, not
		// just the current one.
		txt_code = null;
	}

	//**********************************************************
	//* 項目の表示
	//* 部品の生成、配置
	//**********************************************************
	private void setItem(){
		lbl_soko = new JLabel();
		lbl_soko.setBounds(20, 40, 89, 19);
		lbl_soko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_soko.setBackground(new Color(230,230,230));
		lbl_soko.setOpaque(true);
		lbl_soko.setBorder(new LineBorder(Color.BLACK));
		lbl_soko.setText("倉庫");

		lbl_name = new JLabel();
		lbl_name.setBounds(260, 40, 249, 19);
		lbl_name.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_name.setBackground(new Color(230,230,230));
		lbl_name.setOpaque(true);
		lbl_name.setBorder(new LineBorder(Color.BLACK));
		lbl_name.setText("商　品　名");

		lbl_ktban = new JLabel();
		lbl_ktban.setBounds(510, 40, 219, 19);
		lbl_ktban.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ktban.setBackground(new Color(230,230,230));
		lbl_ktban.setOpaque(true);
		lbl_ktban.setBorder(new LineBorder(Color.BLACK));
		lbl_ktban.setText("型番・規格");

		//メッセージ
		msg = new JLabel();
        // The message line sits between the input row and the table; every validation and database
        // error is shown here in red.
        msg.setBounds(20, 85, 300, 19);
        msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
        msg.setForeground(Color.red);
        msg.setText("");

		//パネルに対するコンポーネントの貼り付け
		c.add(getJScrollPane(), null);		//スクロールペーン
		c.add(lbl_soko);				//倉庫名
		c.add(lbl_name);				//商品名
		c.add(lbl_ktban);				//型番・規格
		c.add(msg);						//メッセージ

		//パネルに対するボタンの貼り付け
		c.add(getRtn_btn(), null);			//戻るボタン
		c.add(getSrc_btn(), null);			//商品コード選択

		//パネルに対するテキストフィールドの貼り付け
		c.add(getCmb_soko(), null);
		c.add(getTxt_code(), null);
		c.add(getTxt_name(), null);
		c.add(getTxt_ktban(), null);
		c.add(getTxt_ent(), null);

		//画面初期化
		grp = "G01";
		// setGroup and clearTable dereference the buttons, fields, combo and model, so they must
		// run after all the getters above have created them.
		setGroup(grp);
		//テーブルの初期化
		clearTable();
	}

	//**********************************************************
	//* コンポーネントの全ロック
	//**********************************************************
	private void lockAll(){
		//ボタン共通
		rtn_btn.setEnabled(false);
		// After this no input or button can take focus and both buttons are disabled; setGroup
		// then re-enables only what the chosen group needs.
		src_btn.setEnabled(false);
		cmb_soko.setFocusable(false);
		txt_code.setFocusable(false);
		txt_ent.setFocusable(false);
		rtn_btn.setFocusable(false);
		src_btn.setFocusable(false);
	}

	//**********************************************************
	//* グループ制御
	//**********************************************************
	private void setGroup(String grp){
		//コンポーネントの全ロック
		lockAll();
		//フォーカス制御
		//G01
		if(grp.equals("G01")){
			// Input group: the return button plus the warehouse combo and the code field, with
			// focus moved to the code field.
			rtn_btn.setEnabled(true);				//戻るボタン
			cmb_soko.setFocusable(true);			//倉庫
			txt_code.setFocusable(true);			//商品コード
			txt_code.requestFocusInWindow();
		}
		//G99
		if(grp.equals("G99")){
			// Results group: only the return button and the hidden field are usable, so Enter on
			// the hidden field is the way back to input.
			rtn_btn.setEnabled(true);				//戻るボタン
			txt_ent.setFocusable(true);				//入力用エントリ
			//フォーカスセット
			txt_ent.requestFocusInWindow();
		}
	}

	//**********************************************************
	//* メッセージ表示
	//**********************************************************
	private int setRtnCode(ItemCheck lnkobj){
		// A return code of 0 clears the message and yields 0; any other code shows the ItemCheck
		// message and yields 1, which callers treat as failure.
		int rtncode = 0;
		if(lnkobj.getRtncode() == 0){
			msg.setText("");
			rtncode = 0;
		} else {
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	//**********************************************************
	//* 商品コードの処理
	//**********************************************************
	private int chkShcode(){
		//未入力チェック
		if(txt_code.getText().length() == 0){
			//入力チェック
			itemCheck = new ItemCheck(1,"商品コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		} else {
			//桁数チェック
			if(setRtnCode(itemCheck.checkStrHlf20(txt_code.getText(), "商品コード")) != 0){
				return 1;
			}
			//商品名・型番の表示
			if(!checkShonam(txt_code.getText())) return 1;
			//正常時
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}
	}

	//**********************************************************
	//* DB：商品名マスタ参照
	//*			商品名マスタを参照しエラーチェック
	//**********************************************************
	/**
	 * @param pstrShocd
	 * @return true:OK false:未登録
	 */
	private boolean checkShonam(String pstrShocd){
		//チェック処理
		try {
			// A new DbShonam is made for each check, and the finally block closes it whether the
			// lookup succeeds, misses or throws.
			dbShonam = new DbShonam();
			dtShonam = null;
			//処理
			dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);

			// A null result means no product row matches the code.
			if(dtShonam != null){
				txt_name.setText(dtShonam.getString("sh_name"));
				txt_ktban.setText(dtShonam.getString("sh_ktban"));
				return true;
			} else {
				//入力チェック
				itemCheck = new ItemCheck(1,"商品コード未登録。");
				setRtnCode(itemCheck);
				return false;
			}
		} catch(SQLException e) {
			//システムエラーログ出力
			String msg = "データベース異常";
			// The last argument is empty because no SQL text is built in this method.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			itemCheck = new ItemCheck(1, msg);
			setRtnCode(itemCheck);
			return false;
		} finally {
			//クエリ終了
			dbShonam.closeDB(prgname);
		}
	}

	//**********************************************************
	//* コンボボックス：倉庫名の設定
	//**********************************************************
	private void setCboSokoname(){
		//倉庫名コンボを初期化する
		cmb_soko.removeAllItems();
		GetCboSokoname getCboSokoname = new GetCboSokoname();

		// The returned helper holds the combo names in display order and a table that maps integer
		// keys to those names, which getCmb_soko uses for the initial selection.
		getCboSokoname = getCboSokoname.setCboSokoname();
		vecCmbSokoName = getCboSokoname.getVecSokoname();
		hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();

		//倉庫名の追加
		for(int i = 0; i < vecCmbSokoName.size(); i++) {
			// Items are added in the vector's order, so the combo order follows GetCboSokoname.
			cmb_soko.addItem(vecCmbSokoName.get(i));
		}
	}

	//**********************************************************
	//* 画面表示
	//**********************************************************
	private void startDisplay(){
		// Clearing the previous values makes setDisplay show the dates and order number in full on
		// the first record; rows are added to whatever the model already holds.
		row = 0;
		ol_syuymd = 0;
		ol_nohymd = 0;
		ol_jhno = "";
		String wk_code = txt_code.getText();
	    try {
	    	// All three helpers are created before the try body can return, so the finally block
	    	// can close each of them even when the product is not registered.
	    	dbShonam 	= new DbShonam();
	    	dbToknam 	= new DbToknam();
	    	daoSelect	= new DaoSelect();

	    	dtShonam 	= null;
	    	rsJhzan		= null;
	    	dtToknam 	= null;

	    	//登録チェック
	    	dtShonam = dbShonam.readRandom_code(wk_code, prgname);
			// A missing product writes a message and returns, so the callers do not switch to G99.
			if(dtShonam == null){
		        msg.setText("商品　未登録");
		        return;
		    } else {

		    	sqlQuery = "";
		    	sqlQuery += " SELECT";
				sqlQuery += " *";
				sqlQuery += " FROM";
				sqlQuery += " jhzan_v";
				sqlQuery += " WHERE ";
				//引用符をエスケープして埋め込む
				sqlQuery += "     jhzan_v.jb_shocod = '" + wk_code.replace("'", "''") + "'";
				sqlQuery += " AND jhzan_v.jh_trisyu = 'J'";
				sqlQuery += " AND jhzan_v.jh_denno = ''";
				sqlQuery += " ORDER BY";
				// Sorting by ship date, delivery date and order number puts equal values next to
				// each other, which setDisplay relies on to blank repeats.
				sqlQuery += " jhzan_v.jh_syuymd, jhzan_v.jh_nohymd, jhzan_v.jb_jhno, jhzan_v.jb_jhgno";

		    	//受注残取得
				rsJhzan = daoSelect.readSequential(sqlQuery, prgname);
				// The loop ends when readSequential or readNext returns null; each non-null result
				// is the current record and goes to setDisplay.
				while(rsJhzan != null){
					//データの表示
					setDisplay(rsJhzan);
		    		//次データの取得
					rsJhzan = daoSelect.readNext();
				}
				//行の色を設定
					jTable.setDefaultRenderer(Object.class, new MyRenderer());
		    }
	      } catch(SQLException e) {
			//システムエラーログ出力
			String msg = "データベース異常";
			// The SQL text is logged with the error so the failing query can be seen.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
	        e.printStackTrace();
			// this.msg is needed because the local msg string hides the label field.
			this.msg.setText(msg);
	      } finally {
		    //クエリ終了
			dbShonam.closeDB(prgname);
	    	dbToknam.closeDB(prgname);
	    	daoSelect.closeDB(prgname);
	      }
	}

	//**********************************************************
	//* データの表示
	//**********************************************************
	private void setDisplay(ResultSet rsJhzan) throws SQLException{
		// A single space means "same as the row above"; the click handler trims it to find the
		// rows that carry order numbers.
		String chk_symd = " ";
		//出荷日
		if(rsJhzan.getInt("jh_syuymd") != ol_syuymd){
			// The date integer is split into two two-digit parts: for example 70415 % 10000 is
			// 415, 415 / 100 is 4 and 70415 % 100 is 15, so intFixString formats 4 and 15 at width
			// 2 and joins them with a dot.
			int wk_mm = (rsJhzan.getInt("jh_syuymd") % 10000) / 100;
			int wk_dd = rsJhzan.getInt("jh_syuymd") % 100;
			chk_symd = edtRtn.intFixString(wk_mm, 2)+"."+edtRtn.intFixString(wk_dd, 2);
		} else {
			chk_symd = " ";
		}
		String chk_nymd = " ";
		//納品日
		if(rsJhzan.getInt("jh_nohymd") != ol_nohymd){
			int wk_mm = (rsJhzan.getInt("jh_nohymd") % 10000) / 100;
			int wk_dd = rsJhzan.getInt("jh_nohymd") % 100;
			chk_nymd = edtRtn.intFixString(wk_mm, 2)+"."+edtRtn.intFixString(wk_dd, 2);
		} else {
			chk_nymd = " ";
		}
		//受注番号
		String chk_jhno = " ";
		// The order number is shown only when it differs from the previous record's, so each
		// order's number appears once, on its first line.
		if(!rsJhzan.getString("jh_jhno").equals(ol_jhno)){
			chk_jhno = rsJhzan.getString("jh_jhno");
		} else {
			chk_jhno = " ";
		}
		//得意先名
		int wk_tkcode = rsJhzan.getInt("jh_torcod");
		// The customer name is read separately for every record; when no customer row exists the
		// name column is left empty.
		dtToknam = dbToknam.readRandom_code(wk_tkcode,prgname);
		String wk_tkname = (dtToknam != null) ? dtToknam.getString("tk_name") : "";
		//明細値
		double wk_suryo = rsJhzan.getDouble("jb_suryo");
		double wk_tanka = rsJhzan.getDouble("jb_tanka");
		int wk_kingak = rsJhzan.getInt("jb_kingak");
		double wk_genka = rsJhzan.getDouble("jb_genka");
		int wk_arari = rsJhzan.getInt("jb_rieki");

		//表示設定
        String chk_tkcode = Integer.toString(wk_tkcode);
        String chk_tkname = wk_tkname;
        // Quantity, unit price and cost are formatted by EdtItem with width 8 and the decimal
        // settings from GyomCommon; amount and profit are formatted as currency with width 9.
        String chk_suryo = edtRtn.doubleToString(wk_suryo, 8, GyomCommon.pnt_su);
        String chk_tani = rsJhzan.getString("jb_tani");
        //税区
        String chk_zeikbn = "";
        // The tax column is filled only for records whose jb_trisyu is "J". A customer tax class
        // of 1 forces 非課税. Otherwise the product tax class picks the label, and a nonzero
        // jb_shzeiritkbn adds the -軽減 suffix, so class 1 with a nonzero rate class gives 税込-軽減.
        // Product tax classes other than 0, 1 and 2 leave the column empty.
        if(rsJhzan.getString("jb_trisyu").equals("J")){
        	//消費税
	        if(rsJhzan.getInt("jh_tkzeikbn") == 1){
	        	//非課税
	        	chk_zeikbn = "非課税";
	        } else {
	        	//商品の税区分
		        switch(rsJhzan.getInt("jb_shzeikbn")){
		        case 0:
		        	//税抜
		        	if(rsJhzan.getInt("jb_shzeiritkbn") == 0){
		        		chk_zeikbn = "税抜";
		        	} else {
		        		chk_zeikbn = "税抜-軽減";
		        	}
		        	break;
		        case 1:
		        	//税込
		        	if(rsJhzan.getInt("jb_shzeiritkbn") == 0){
		        		chk_zeikbn = "税込";
		        	} else {
		        		chk_zeikbn = "税込-軽減";
		        	}
		        	break;
		        case 2:
		        	//非課税
		        	chk_zeikbn = "非課税";
		        	break;
		        }
	        }
        } else {
        	chk_zeikbn = "";
        }
        String chk_tanka = edtRtn.doubleToString(wk_tanka, 8, GyomCommon.pnt_tan);
        String chk_genka = edtRtn.doubleToString(wk_genka, 8, GyomCommon.pnt_tan);
        String chk_kingak = edtRtn.currencyToString(wk_kingak, 9);
        String chk_arari = edtRtn.currencyToString(wk_arari, 9);

        // The values are in the same order as the cname headers.
        model.addRow(new Object[]{chk_symd,chk_nymd,chk_jhno,chk_tkcode,chk_tkname,chk_zeikbn,chk_suryo,chk_tani,chk_tanka,chk_kingak,chk_genka,chk_arari});

		//--- 値のセット ---//
		row++;
    	// Saved after the row is added so the next record is compared with this one.
    	ol_syuymd = rsJhzan.getInt("jh_syuymd");
    	ol_nohymd = rsJhzan.getInt("jh_nohymd");
    	ol_jhno = rsJhzan.getString("jh_jhno");

	}

	//**********************************************************
	//* テーブルの初期化
	//**********************************************************
	private void clearTable(){
		//条件部分の初期化
		txt_code.setText("");
		// Clears the product name and model fields along with the code, so no details from the
		// previous product remain.
		txt_name.setText("");
		txt_ktban.setText("");
		//テーブルの初期化
		for( int i=model.getRowCount()-1; i >= 0; i-- ){
			// Rows are removed from last to first so the indexes of the rows not yet removed stay
			// valid.
			model.removeRow(i);
		}
	}


	//**********************************************************
	//* 行の色変え
	//**********************************************************
	//	DefaultTableCellRendererを継承して作成してみる
	private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
	    //レンダラのコンポーネントを返す
	    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,int row, int column) {
	    	//テキストの位置を設定
			switch(column){
	    	// Dates, order number, tax class and unit are centered; the customer name falls
	    	// through to the default and is left-aligned.
	    	case 0:				//出荷日
			case 1:				//納品日
	    	case 2:				//受注番号
			case 5:				//税区
	    	case 7:				//単位
		        setHorizontalAlignment(SwingConstants.CENTER);
		        break;
	    	// The customer code and the numeric columns are right-aligned so their digits line up.
	    	case 3:				//コード
	    	case 6:				//数量
	    	case 8:				//単価
	    	case 9:				//金額
	    	case 10:			//原価
	    	case 11:			//粗利
		        setHorizontalAlignment(SwingConstants.RIGHT);
		        break;
			default:
		        setHorizontalAlignment(SwingConstants.LEFT);
		        break;
	    	}

	    	// Even rows are white and odd rows use the panel's light cyan.
	    	// DefaultTableCellRenderer keeps this as the unselected background, so a selected row
	    	// still uses the table's selection color.
	    	if (row % 2 == 0) {
	            //偶数行の色
	            setBackground(new Color(255,255,255));
	    	}
	        else {
	            //奇数行の色
	        	setBackground(new Color(240,255,255));
	        }
	    	//表示内容
	        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	    }
	}
}
