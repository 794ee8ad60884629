/*
 * Shows, in a modal dialog, the open order lines for one product code as a read-only table. Enter
 * in the warehouse combo or the code field runs chkShcode, which checks the code's format and
 * looks it up in the product master. If both pass, startDisplay queries jhzan_v, and setDisplay
 * adds one formatted row for each line whose jb_suryo exceeds jb_genka. setGroup switches between
 * an input state ("G01") and a post-display state ("G99"); in "G99" only the zero-width txt_ent
 * takes focus, and its Enter clears the table and returns to "G01". Clicking a table row opens
 * Gyom0120INQ for the nearest order number at or above that row.
 */
package valrora;

import database.DaoSelect;
import database.DbShonam;
import database.DbSirnam;

import inquiry.Gyom0120INQ;
import inquiry.Gyom0230INQ;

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
import java.awt.event.WindowAdapter;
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

//****************************************継承*****************************************
public class Gyom2436 extends JDialog {

	//暗黙のエラー対策
	private static final long serialVersionUID = 1L;

	//プログラムＩＤ
	private String prgname = "Gyom2436";

	//JDialog
	private JDialog dialog = null;

	//Container
	private Container c = null;

	/*　コンポネント　*/
	private String itemName= null;
	/**
	 * Kept as a field so the catch block in startDisplay can pass the failing query text to the
	 * log.
	 */
	private String sqlQuery = null;
	/**
	 * The group name last passed to setGroup; this class only assigns "G01" or "G99".
	 */
	private String grp = null;	//グループの制御
	private JButton rtn_btn = null;
	private JButton src_btn = null;
	private JTable jTable=null;
	private JScrollPane jScrollPane = null;
	private DefaultTableModel model;

	/**
	 * Ten headers, whose indexes match the array built in setDisplay and the column switch in
	 * MyRenderer. Column 2 holds the order number that the row click handler searches.
	 */
	private String[] cname = {	"発注","納期","発注番号","ｺｰﾄﾞ","仕入先名",	"税区","数量","単位","単価","金額"};
	/**
	 * One placeholder row of nine blanks. setItem calls clearTable before the dialog is shown, so
	 * this row is never displayed.
	 */
	private String[][] rowData = { {"","","","","","","","",""} };

	private JLabel msg = null;
	private JComboBox<String> cmb_soko = null;
	private JTextField txt_code = null;
	private JTextField txt_name = null;
	private JTextField txt_ktban = null;
	private JTextField txt_ent = null;
	private JLabel lbl_soko = null;
	private JLabel lbl_name = null;
	private JLabel lbl_ktban = null;
	/**
	 * Reset to 0 in startDisplay and incremented once for each row that setDisplay adds.
	 */
	private int row; //画面表示時の行カウンタ
	//退避ワーク
	private int ol_syuymd = 0;
	/**
	 * Together with ol_syuymd and ol_jhno, holds the values of the last row added. setDisplay
	 * blanks a date or order-number cell when it equals the previous row's value. startDisplay
	 * resets them, so the first row always shows all three.
	 */
	private int ol_nohymd = 0;
	private String ol_jhno = "";

	//DB
	private DbSirnam dbSirnam;
	/**
	 * A new instance is created in each checkShonam or startDisplay call and closed in that
	 * method's finally block.
	 */
	private DbShonam dbShonam;
	private DaoSelect daoSelect;
	//Resultset
	private ResultSet dtShonam;
	/**
	 * Current row of the jhzan_v query; it is advanced by daoSelect.readNext until that returns
	 * null.
	 */
	private ResultSet rsJhzan;
	private ResultSet dtSirnam;

	//subroutine
	private EdtItem edtRtn = new EdtItem();
	/**
	 * Replaced inside chkShcode by new ItemCheck objects, so its state only reflects the most
	 * recent check.
	 */
	private ItemCheck itemCheck = new ItemCheck();	//item check
	private GetWindowSize size = new GetWindowSize();		//ウィンドウサイズの確認
	private	LogWrite logWrite = new LogWrite(); //logWrite

	//ComboBoxのデータ所得
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>();
	/**
	 * Both are replaced in setCboSokoname by the helper's results; the hashtable maps an integer
	 * warehouse code to the name shown in the combo.
	 */
	private Vector<String> vecCmbSokoName = new Vector<String>();



	//***********************************コンストラクタ***********************************
	/**
	 * Constructor for Gyom2436
	 * @param f JDialog
	 * @param title String
	 * @param modal boolean
	 */
	public Gyom2436(JDialog f,String title, boolean modal){
		// The owner dialog is passed to super; when modal is true, the setVisible call at the end
		// blocks until this dialog is disposed.
		super(f,title,modal);

		//ルック＆フィール
		SetLook setLook = new SetLook();
		// Applied before any component is created, so every component built in setItem picks up
		// this look and feel.
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);
		size = new GetWindowSize();	//ウィンドウサイズの確認

		//画面サイズ計算
		int[] dimension = size.calcSize(GyomCommon.os_name,880,755);
		// calcSize adjusts the 880 x 755 base size for the OS; element 0 is the width and element
		// 1 the height.
		setSize(dimension[0],dimension[1]);
		setLocationRelativeTo(null);	//コンポーネントを画面中央に表示


		// A null layout is set so that the setBounds calls in the getters and in setItem position
		// each component directly.
		c = getContentPane();
		c.setBackground(new Color(240,255,240));
		c.setLayout(null);

		//コンポネントの初期化
		txt_code = null;
		// The fields are nulled so that each lazy getter builds its component when setItem runs.
		txt_name = null;
		txt_ktban = null;
		txt_ent = null;
		// Starting empty keeps txt_code's focusLost check from validating until the field has
		// first gained focus.
		itemName = "";

		//アイテムの配置
		setItem();

		//イベントリスナー
		addWindowListener(new WindowAdapter(){
			// Focus is requested again once the window is showing, because the request made in
			// setItem happens before the dialog is visible.
			public void windowOpened(WindowEvent e) {
				txt_code.requestFocusInWindow(); //txt_codeのフォーカスセット
			}
		});

		//visible
		setVisible(true);

	}




	//************************************戻るボタン*************************************
	private JButton getRtn_btn() {
		// Built only on the first call; setItem calls this getter once, and later code uses the
		// field.
		if(rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(760,10,100,30);
			rtn_btn.setText("戻　る");
			// Not focusable, so keyboard focus stays in the input fields; setGroup controls only
			// its enabled state.
			rtn_btn.setFocusable(false);

			rtn_btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					//Dispose
					setVisible(false);
					// Disposing ends the modal loop, so the constructor's setVisible(true) returns
					// to the caller.
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	//************************************商品選択ボタン***********************************
	/**
	 * This method initializes src_btn
	 * @return javax.swing.JButton
	 */
	private JButton getSrc_btn() {
		if(src_btn == null) {
			src_btn = new JButton();
			src_btn.setBounds(110,40,149,19);
			src_btn.setText("商品コード");
			src_btn.setFocusable(false);

			src_btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// Opening the modal inquiry takes focus from txt_code. Setting itemName first
					// stops txt_code's focusLost from running chkShcode on the code that is being
					// replaced.
					itemName = "btnsrc";
					// Blocks until the inquiry closes; the chosen code is then read from
					// Gyom0230INQ's static shcode field.
					new Gyom0230INQ(dialog ,"商品照会(Gyom0230INQ)", true);
					txt_code.setText(Gyom0230INQ.shcode);
					// Returning focus fires focusGained, which sets itemName back to "txt_code"
					// and re-enables this button.
					txt_code.requestFocusInWindow();
				}
			});
		}
		return src_btn;
	}

	//**********************************JScrollPane**************************************
	/**
	 * This method initializes jScrollPane
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if(jScrollPane == null) {
			jScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// With the 840-pixel width, the 820 pixels of preferred column widths set in getJTable
			// fit without a horizontal scrollbar.
			jScrollPane.setBounds(20,105,840,600);
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	//*******************************JTABLEの処理でハンドル*******************************
	/**
	 * This method initializes jTable
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		if(jTable == null) {

			//TableModelを生成
			model = new DefaultTableModel(rowData,cname) {
				//仮想メソッドのオーバライド
				//isCellEditable
				private static final long serialVersionUID = 1L;
				// Every cell returns false, so the table is display-only and rows are changed only
				// through model.addRow and removeRow.
				public boolean isCellEditable(int row, int column){
					//全セル編集不可
					return false;
				}
			};
			//JTableを追加
			jTable = new JTable(model);
			//JTableHeader（列名）の変更等。;
			JTableHeader jHeader = jTable.getTableHeader();
			// Header resizing and reordering are fixed so that column indexes 0 to 9 always match
			// cname and the renderer's switch.
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);
			jTable.setRowHeight(20);
			          /*
					   * autoResizeModeを設定 (一度に、全列サイズ変更)
					   * JTable.AUTO_RESIZE_ALL_COLUMNS   全カラムの総幅を固定し、カラムのカラムの幅は列数に応じて連動する。
					   * JTable.AUTO_RESIZE_LAST_COLUMN   最後の列以外の幅は変更されないで、最後の列の幅のみが変更される。
					   * JTable.AUTO_RESIZE_NEXT_COLUMN   拡大される列を選択し、次の列の幅が連動して変更 される。（選択された列の幅の合計は変わらない）
					   * JTable.AUTO_RESIZE_OFF ＃列幅は自動変更しない。
					   */
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					   //選択モードの変更(一度に、１つのみ)
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// The preferred widths 50+50+90+50+250+70+70+40+70+80 add up to 820 pixels.
			jTable.getColumnModel().getColumn( 0 ).setPreferredWidth(50);   // カラムの幅を変えます
			jTable.getColumnModel().getColumn( 1 ).setPreferredWidth(50);   // カラムの幅を変えます
			jTable.getColumnModel().getColumn( 2 ).setPreferredWidth(90);   // カラムの幅を変えます
			jTable.getColumnModel().getColumn( 3 ).setPreferredWidth(50);   // カラムの幅を変えます
			jTable.getColumnModel().getColumn( 4 ).setPreferredWidth(250);   // カラムの幅を変えます
			jTable.getColumnModel().getColumn( 5 ).setPreferredWidth(70);   // カラムの幅を変えます
			jTable.getColumnModel().getColumn( 6 ).setPreferredWidth(70);   // カラムの幅を変えます
			jTable.getColumnModel().getColumn( 7 ).setPreferredWidth(40);   // カラムの幅を変えます
			jTable.getColumnModel().getColumn( 8 ).setPreferredWidth(70);   // カラムの幅を変えます
			jTable.getColumnModel().getColumn( 9 ).setPreferredWidth(80);   // カラムの幅を変えます

			// The table cannot take keyboard focus, which keeps focus on txt_code or txt_ent;
			// mouse clicks still select a row.
			jTable.setFocusable(false); //テーブルセル内のフォーカスを無効に設定


			jTable.addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e){
					// getSelectedRow returns -1 when no row is selected, and the search below is
					// then skipped.
					int i = jTable.getSelectedRow();
					String sv_jhno = "";
					if( i != -1){
						//選択行から上へ遡り、発注番号のある行を探す
						for(int j = i; j >= 0; j--){
							// setDisplay writes " " into column 2 when the order number repeats,
							// and trim turns it into "". The loop therefore climbs to the row that
							// shows the number: clicking row 1 beneath row 0 showing "1001" opens
							// the inquiry for "1001".
							String wk_jhno = String.valueOf(jTable.getValueAt(j,2)).trim();
							if(!wk_jhno.equals("")){
								sv_jhno = wk_jhno;
								//照会表示
								new Gyom0120INQ(dialog ,"発注照会(Gyom0120INQ)", true, sv_jhno);
								return;
							}
						}
					}
				}
			});


		}
		return jTable;
	}
	//***********************************コンボボックス***********************************
	/**
	 * This method initializes cmb_soko
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getCmb_soko() {
		if(cmb_soko == null) {
			cmb_soko = new JComboBox<String>();
			cmb_soko.setBounds(20,60,89,24);
			cmb_soko.setBackground(Color.white);
			// The combo is filled first so that the default selection below can match one of its
			// items.
			setCboSokoname();//コンボボックス初期値の設定
			// A non-empty GyomCommon.soko_name must be a numeric code, since it is parsed with
			// Integer.parseInt and used as the key for the name to select.
			if( (GyomCommon.soko_name.length() != 0) ){
				//ログインユーザーの初期値(倉庫)を設定
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}


			cmb_soko.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					// Enter here runs the same check-then-display path as Enter in txt_code.
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						//明細検索表示(入力チェック)
						if(chkShcode() == 0){
							startDisplay();
							grp = "G99";//番号
							// "G99" locks the input fields and moves focus to txt_ent, where the
							// next Enter starts a new search.
							setGroup(grp);	//初期化
						}
					}
				}
			});
			cmb_soko.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					// The yellow background marks the focused field; focusLost restores white.
					cmb_soko.setBackground(new Color(255,255,0));
					itemName = "cmb_soko";
				}
				public void focusLost(FocusEvent e){
					cmb_soko.setBackground(new Color(255,255,255));
				}
			});
		}
		return cmb_soko;
	}
	//*************************************商品コード*************************************
	/**
	 * This method initializes txt_code
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxt_code() {
		if(txt_code == null) {
			txt_code = new JTextField();
			txt_code.setBounds(110,60,149,24);
			// Input methods are disabled so the code is typed directly, which suits
			// checkStrHlf20's half-width check.
			txt_code.enableInputMethods(false);


			txt_code.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						//明細検索処理
						if(chkShcode() == 0){
							startDisplay();
							grp = "G99";//番号
							setGroup(grp);	//初期化
						}

					}
				}
			});
			txt_code.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "txt_code";
					// The search button is enabled only while this field has focus; focusLost
					// disables it again.
					src_btn.setEnabled(true);
					txt_code.setBackground(new Color(255,255,0));
					txt_code.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_code.setBackground(new Color(255,255,255));
					src_btn.setEnabled(false);
					// Validation on focus loss runs only if itemName is still "txt_code". After an
					// Enter search, setGroup moves focus to txt_ent, so chkShcode runs here a
					// second time.
					if(itemName.equals("txt_code")){
						chkShcode();
					}
				}
			});
		}
		return txt_code;
	}
	//**************************************商品名****************************************
	/**
	 * This method initializes txt_name
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxt_name() {
		if(txt_name == null) {
			txt_name = new JTextField();
			txt_name.setBounds(260,60,249,24);
			// Display-only field, filled by checkShonam from sh_name.
			txt_name.setFocusable(false);
		}
		return txt_name;
	}
	//**************************************規格******************************************
	/**
	 * This method initializes txt_ktban
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxt_ktban() {
		if(txt_ktban == null) {
			txt_ktban = new JTextField();
			txt_ktban.setBounds(510,60,219,24);
			txt_ktban.setFocusable(false);
		}
		return txt_ktban;
	}
	//*************************************フォーカス**************************************
	//キーを受け取って、次ライン・・・ここで全リセット
	/**
	 * This method initializes txt_ent
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxt_ent() {
		if(txt_ent == null) {
			txt_ent = new JTextField();
			// Zero width makes the field invisible while it can still hold focus and receive Enter
			// in the "G99" state.
			txt_ent.setBounds(770,10,0,24);

			//スタイル
			txt_ent.setBackground(new Color(255,255,220));
			txt_ent.setHorizontalAlignment(JTextField.RIGHT);

			txt_ent.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					// Clears the code, name, spec and table, then returns to "G01", which puts
					// focus back on txt_code.
					if(e.getKeyCode() == KeyEvent.VK_ENTER){

						//クリア処理(テーブル、固定値)
						clearTable();
						grp = "G01";//すべて
						setGroup(grp);	//初期化

					}
				}
			});
		}
		return txt_ent;
	}
	//****************************************************************************
	//   アイテムをsetする
	//****************************************************************************
	//**********************************アイテムの配置********************************
	private void setItem(){
		lbl_soko = new JLabel();
		lbl_soko.setBounds(20,40,89,19);
		lbl_soko.setHorizontalAlignment(JLabel.CENTER);
		lbl_soko.setBackground(new Color(230,230,230));
		lbl_soko.setOpaque(true);
		lbl_soko.setBorder(new LineBorder(Color.BLACK));
		lbl_soko.setText("倉庫");

		lbl_name = new JLabel();
		lbl_name.setBounds(260,40,249,19);
		lbl_name.setHorizontalAlignment(JLabel.CENTER);
		lbl_name.setBackground(new Color(230,230,230));
		lbl_name.setOpaque(true);
		lbl_name.setBorder(new LineBorder(Color.BLACK));
		lbl_name.setText("商　品　名");

		lbl_ktban = new JLabel();
		lbl_ktban.setBounds(510,40,219,19);
		lbl_ktban.setHorizontalAlignment(JLabel.CENTER);
		lbl_ktban.setBackground(new Color(230,230,230));
		lbl_ktban.setOpaque(true);
		lbl_ktban.setBorder(new LineBorder(Color.BLACK));
		lbl_ktban.setText("型番・規格");

		msg = new JLabel();
		msg.setBounds(20,85,300,19);
		//スタイル
		msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
		msg.setForeground(Color.red);
		msg.setText("");

		// Each getter creates its component on this first call. getSrc_btn runs before
		// getTxt_code, whose focus listener uses src_btn, and getJScrollPane creates model, which
		// clearTable needs.
		c.add(getJScrollPane(),null);
		c.add(lbl_soko);
		c.add(lbl_name);
		c.add(lbl_ktban);
		c.add(msg);
		c.add(getRtn_btn(),null);			//戻るボタン
		c.add(getSrc_btn(),null);			//商品検索ボタン
		c.add(getCmb_soko(),null);			//倉庫コード
		c.add(getTxt_code(),null);			//テキスト(商品コード)
		c.add(getTxt_name(),null);			//テキスト(商品名)
		c.add(getTxt_ktban(),null);			//テキスト(型番)
		c.add(getTxt_ent(),null);			//テキスト(フォーカス)
		//アイテム初期化
		clearTable();
		grp = "G01";//すべて
		setGroup(grp);	//初期化
	}
	//********************************アイテムのロック*******************************
	private void lockAll(){
		// Puts every control in its locked state; setGroup then unlocks only what the chosen group
		// allows, and an unknown group name leaves everything locked.
		rtn_btn.setEnabled(false);		//戻るボタン
		src_btn.setEnabled(false);		//商品検索ボタン
		cmb_soko.setFocusable(false);	//倉庫コード
		txt_code.setFocusable(false);	//テキスト(商品コード)
		txt_ent.setFocusable(false);	//テキスト(フォーカス)
		rtn_btn.setFocusable(false);
		src_btn.setFocusable(false);
	}


	//*********************************グループの制御********************************
	/**
	 * @param grp String
	 */
	private void setGroup(String grp){
		//初期化
		lockAll();

		//--->グループによる処理振り分け
		//・コンポーネントのロックの解除
		if(grp.equals("G01")){ //すべて
			// "G01" is the input state: the return button is enabled, and the warehouse combo and
			// code field can take focus.
			rtn_btn.setEnabled(true);	//戻るボタン
			cmb_soko.setFocusable(true);	//倉庫コード
			txt_code.setFocusable(true);	//テキスト(商品コード)
			txt_code.requestFocusInWindow();
		}
		if(grp.equals("G99")){
			// "G99" is the result state: only the return button and the hidden Enter field stay
			// active.
			rtn_btn.setEnabled(true);	//戻るボタン
			txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();
		}
	}

	//**********************************エラーコントロール**************************
	//個々の項目で行うチェック項目の個別設定
	/**
	 * コントロールへのエラーメッセージ表示を一括して処理
	 * @param lnkobj ItemCheck
	 * @return int
	 */
	private int setRtnCode(ItemCheck lnkobj){
		//ItemCheck を 引数にとって、エラーチェック
		int rtncode = 0;
		// A return code of 0 from the check clears the message and gives 0. Any other code shows
		// the check's error text and gives 1.
		if(lnkobj.getRtncode() == 0){
			msg.setText("");
			rtncode = 0;
		}else{
			//エラーコントロール
			msg.setText(lnkobj.getErrmsg());
			//エラー有
			rtncode = 1;
		}
		return rtncode;
	}
	//************************************商品コード******************************
	/**
	 * @return int
	 */
	private int chkShcode(){

		// A non-empty code gives 0 only when it passes both the format check and the product
		// master lookup. An empty code reports the required-input message and gives 1.
		if(txt_code.getText().length() != 0){
			//文字チェック
			if(setRtnCode(itemCheck.checkStrHlf20(txt_code.getText(),"商品コード")) != 0){
				return 1;
			}

			//存在チェック
			if(!(checkShonam(txt_code.getText()))){
				return 1;
			}

			//OK
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;

		}else{
			//未入力チェック
			itemCheck = new ItemCheck(1,"商品コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	//**************************************商品存在チェック（商品マスター）
	/**
	 * @param pstrShocd String
	 * @return boolean
	 */
	private boolean checkShonam(String pstrShocd){

		// Stays false unless a product row is found; an SQLException also leaves it false.
		boolean blnReturn = false;

		try {
			dbShonam = new DbShonam();
			dtShonam = null;
			// This code treats a null result as "no such product" and takes the else branch.
			dtShonam = dbShonam.readRandom_code(pstrShocd,prgname);

			if(dtShonam != null){
				// Fills the name and spec fields next to the code, so they show the product that
				// was just found.
				txt_name.setText( dtShonam.getString( "sh_name" ) );	//商品名
				txt_ktban.setText( dtShonam.getString( "sh_ktban" ) );	//型番・規格

				blnReturn = true;

			}else{
				// Blanking both fields keeps an earlier product's name from remaining next to an
				// unknown code.
				txt_name.setText("");
				txt_ktban.setText("");
				msg.setText("商品　未登録");
			}
		} catch (SQLException e) {
			// This local msg shadows the label field, so the text goes only to the log, and the
			// caller sees just the false result.
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		} finally {
			// Runs on every path, including after an SQLException.
			dbShonam.closeDB(prgname);
		}
		return blnReturn;
	}


	//**********************************コンボボックスの倉庫ｺｰﾄﾞと倉庫名を設定**************************
	private void setCboSokoname(){

		//初期化
		cmb_soko.removeAllItems();

		//呼び出し
		GetCboSokoname getCboSokoname = new GetCboSokoname();
		// setCboSokoname returns a helper whose vector gives the display order and whose hashtable
		// maps codes to names.
		getCboSokoname = getCboSokoname.setCboSokoname();
		vecCmbSokoName = getCboSokoname.getVecSokoname();
		hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();

		//ComboBoxに値設定
		for (int i=0;i<vecCmbSokoName.size();i++){
			// Items are added in vector order, so index i in the combo matches
			// vecCmbSokoName.get(i).
			cmb_soko.addItem(vecCmbSokoName.get(i));
		}
	}

	//*****************************メインロジック**********************************
	private void startDisplay(){

		// Counter and saved values are reset so that a new search starts fresh; the table itself
		// is cleared only by clearTable.
		row = 0;
		msg.setText("");
		//退避ワーク
		ol_syuymd = 0;
		ol_nohymd = 0;
		ol_jhno = "";

		String wk_code = txt_code.getText();

		try {

			//nullで初期化
			dbShonam = new DbShonam();
			// All three are created before the first query so that the finally block can close
			// each of them, even on the early return.
			daoSelect = new DaoSelect();
			dbSirnam = new DbSirnam();
			dtShonam = null;
			rsJhzan = null;
			dtSirnam = null;

			//商品マスタより品名等を取得
			dtShonam = dbShonam.readRandom_code(wk_code,prgname);

			//見つからないときはメッセージ
			if(dtShonam == null){
				// The return still runs the finally block, so the connections are closed and the
				// table is left as it was.
				msg.setText("商品　未登録");
				return;
			}

			//問い合わせ発注在庫データを取得
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " jhzan_v";
			sqlQuery += " WHERE ";
			// Single quotes in the code are doubled so they stay inside the SQL string literal.
			// The query keeps rows with jh_trisyu 'H' and an empty jh_denno.
			sqlQuery += "     jhzan_v.jb_shocod = '"+ wk_code.replace("'", "''") +"'";
			sqlQuery += " AND jhzan_v.jh_trisyu = 'H'";
			sqlQuery += " AND jhzan_v.jh_denno = ''";
			sqlQuery += " ORDER BY";
			sqlQuery += " jhzan_v.jh_syuymd, jhzan_v.jh_nohymd, jhzan_v.jb_jhno, jhzan_v.jb_jhgno";
			// The while loop treats a null result from readSequential or readNext as "no more
			// rows".
			rsJhzan = daoSelect.readSequential(sqlQuery,prgname);



			//順読みで明細を表示
			while(rsJhzan!=null){
				//残数量がある時のみ表示

				if(rsJhzan.getDouble("jb_suryo") > rsJhzan.getDouble("jb_genka")){
					// Only lines with a remaining quantity are shown. For jb_suryo 10 and jb_genka
					// 4, setDisplay shows 6, and at a unit price of 12.5 the amount is (int)(6 ×
					// 12.5) = 75; a fractional amount is truncated.
					setDisplay(rsJhzan);
				}

				//Next
				rsJhzan = daoSelect.readNext();
			}

			//**** 重要　****
			//MyRendererクラスの設定

			jTable.setDefaultRenderer(Object.class, new MyRenderer());


        } catch (SQLException e) {
				// The error is shown on the message label and logged together with the query text.
				String msg = "データベース異常";
				logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
				this.msg.setText(msg);
				e.printStackTrace();
		} finally {
			// All three connections are closed, whether the loop finished, returned early or
			// failed.
			dbShonam.closeDB(prgname);
			daoSelect.closeDB(prgname);
			dbSirnam.closeDB(prgname);
		}

	}

	//**********************************画面への値のセット**************************************
	/**
	 * @param rsJhzan ResultSet
	 */
	private void setDisplay(ResultSet rsJhzan)throws SQLException {

		//日付・番号表示
		String chk_symd = " ";
		// The date is shown only when it differs from the previous row's. The month is the
		// hundreds part of the last four digits and the day the last two digits, each formatted to
		// width 2 by intFixString.
		if(rsJhzan.getInt("jh_syuymd") != ol_syuymd){
			int wk_mm = (rsJhzan.getInt("jh_syuymd")%10000)/100;
			int wk_dd = rsJhzan.getInt("jh_syuymd")%100;
			chk_symd = edtRtn.intFixString(wk_mm,2) + "." + edtRtn.intFixString(wk_dd,2);
		}else{
			chk_symd = " ";
		}

		//納期
		String chk_nymd = " ";
		// The delivery date is taken from jb_rieki, both for display and for the saved value it is
		// compared with.
		if(rsJhzan.getInt("jb_rieki") != ol_nohymd){
			int wk_mm = (rsJhzan.getInt("jb_rieki")%10000)/100;
			int wk_dd = rsJhzan.getInt("jb_rieki")%100;
			chk_nymd = edtRtn.intFixString(wk_mm,2) + "." + edtRtn.intFixString(wk_dd,2);
		}else{
			chk_nymd = " ";
		}

		//発注番号
		String chk_jhno = " ";
		// The order number is shown only on the first row of a run of equal numbers; later rows
		// get " ", which the click handler skips.
		if(!(rsJhzan.getString("jh_jhno").equals(ol_jhno))){
			chk_jhno = rsJhzan.getString("jh_jhno");
		}else{
			chk_jhno = " ";
		}

		//仕入先
		int wk_srcode = rsJhzan.getInt("jh_torcod");
		// One supplier lookup runs for each displayed row; a supplier that is not found gives a
		// blank name.
		dtSirnam = dbSirnam.readRandom_code(wk_srcode,prgname);
		String wk_srname = (dtSirnam != null) ? dtSirnam.getString("Sr_name") : "";

		//税区分
		String chk_zeikbn = "";
		// The tax label is set only for jb_trisyu "H". A jh_tkzeikbn of 1 forces the tax-exempt
		// label; otherwise jb_shzeikbn 0 or 1 picks the tax-excluded or tax-included label, and a
		// nonzero jb_shzeiritkbn adds the reduced-rate suffix.
		if( rsJhzan.getString("jb_trisyu").equals("H")){

			if(rsJhzan.getInt("jh_tkzeikbn") == 1){
				//非課税
				chk_zeikbn = "非課税";
			}else{
				switch( rsJhzan.getInt("jb_shzeikbn")){			//商品毎の税区分
				case 0:
					if(rsJhzan.getInt("jb_shzeiritkbn") == 0){
						chk_zeikbn = "税抜";
					}else{
						chk_zeikbn = "税抜-軽減";
					}
					break;
				case 1:
					if(rsJhzan.getInt("jb_shzeiritkbn") == 0){
						chk_zeikbn = "税込";
					}else{
						chk_zeikbn = "税込-軽減";
					}
					break;
				case 2:
					chk_zeikbn = "非課税";
					break;
				// Any other jb_shzeikbn value leaves the tax column empty.
				default:
					break;
				}
			}
		}else{
			chk_zeikbn = "";
		}
		//数量
		double wk_suryo = rsJhzan.getDouble("jb_suryo") - rsJhzan.getDouble("jb_genka");

		//単価
		double wk_tanka = rsJhzan.getDouble("jb_tanka");

		//金額
		int wk_kingak = (int) (wk_suryo * wk_tanka);

		//仕入先コード
		String chk_srcode = Integer.toString(wk_srcode);

		//仕入先名
		String chk_srname = wk_srname;

		//数量
		String chk_suryo = edtRtn.doubleToString(wk_suryo,8,GyomCommon.pnt_su);

		//単位
		String chk_tani = rsJhzan.getString("jb_tani");

		//単価
		String chk_tanka = edtRtn.doubleToString(wk_tanka,8,GyomCommon.pnt_tan);

		//金額
		String chk_kingak = edtRtn.currencyToString(wk_kingak,9);

		//表示
		model.addRow(new Object[]{
			chk_symd,chk_nymd,chk_jhno,
			chk_srcode,chk_srname,chk_zeikbn,
			chk_suryo,chk_tani,chk_tanka,
			chk_kingak
		});

		//カウンタインクリメント
		row++;

		//退避ワーク
		ol_syuymd = rsJhzan.getInt("jh_syuymd");
		// The values are saved after addRow, so the next call compares against the row just shown.
		ol_nohymd = rsJhzan.getInt("jb_rieki");
		ol_jhno = rsJhzan.getString("jh_jhno");
	}


	//*****************************テーブルクリア***********************************
	private void clearTable(){
		//テキスト
		txt_code.setText("");
		txt_name.setText("");
		txt_ktban.setText("");

		//テーブルモデル
		for(int i= model.getRowCount()-1; i >=0 ; i--){
			// Rows are removed from the last index down to 0, so every index passed to removeRow
			// is still valid.
			model.removeRow(i);
		}
	}


	//****************************JTableのRenderer*************************************
	//全体の色
	private static class MyRenderer extends DefaultTableCellRenderer{
		private static final long serialVersionUID = 1L;
		/**
		 * One renderer instance draws every cell, so alignment and background are set on each
		 * call; otherwise the previous cell's settings would carry over.
		 */
		public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column){
			//アラインメント
			switch(column){
				// Dates, order number, tax label and unit are centered; the numeric columns below
				// are right-aligned, and the supplier name (column 4) falls through to left.
				case 0:		//日付
				case 1:		//日付
				case 2:		//番号
				case 5:		//税区分
				case 7:		//単位
					this.setHorizontalAlignment(JLabel.CENTER);	//センタリング(中央)
					break;
				case 3:		//コード(整数右)
				case 6:		//数量(少数右)
				case 8:		//単価(少数右)
				case 9:		//金額(金額右)
					this.setHorizontalAlignment(JLabel.RIGHT);	//右
					break;
				default:
					this.setHorizontalAlignment(JLabel.LEFT);
					break;
			}

			//行毎に色を変える 0の一番上から適用しているのでまずは偶数からにしておく。
			if( (row % 2) == 0){															//偶数時
				//背景色 白
				this.setBackground(new Color(255,255,255));
			}else{																			//奇数時
				//背景色 緑
				this.setBackground(new Color(240,255,240));
			}
			// Calling setBackground on this renderer sets its unselected background, so even rows
			// are white and odd rows green. The superclass applies the table's selection color to
			// a selected row.
			return super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
		}
	}



}
