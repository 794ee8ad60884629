/*
 * Shows a dialog that lists, for each person in tantou_m, the sales, returns, net sales, tax and
 * gross profit for a chosen date range, with the budgets for the periods that range covers,
 * achievement rates and a grand-total row. When the dialog opens, setKikan reads the control
 * master and builds fifteen period start and end dates, then fills the date fields with the
 * current period's start and with today. Enter in any of the six date fields runs chkItem. chkItem
 * checks each field and both assembled dates, and records the period indexes wk_str and wk_end; if
 * all checks pass, startDisplay fills the table. setGroup moves focus between the date fields
 * (G01) and a hidden Enter catcher (G99). The period arrays, the period indexes and the wk_ and
 * gt_ accumulators are instance state that these calls share.
 */
package valmevia;

import database.DaoSelect;
import database.DbCntrol;
import database.DbTantou;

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

import subroutine.CalcRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/***********************************************************
 * プログラム名：目標実績リストの表示
 * プログラムＩＤ：Gyom1434
 ***********************************************************/

public class Gyom1434 extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Program id passed to every database read, open and close in this class and to the log
	 * writer.
	 */
	private String prgname = "Gyom1434";
	//インスタンス
	private Container c = null;
    /**
     * Besides naming the field that last gained focus, chkItem sets this to "enter", so the
     * focus-lost check of the field where Enter was pressed is skipped while chkItem moves focus.
     */
    private String itemName = null;                                     //項目名
    /**
     * Holds the most recently built query text, which both SQLException handlers pass to the log
     * writer.
     */
    private String sqlQuery = null;                                     //クエリー文
    /**
     * Focus group name, "G01" while dates are entered and "G99" while a list is shown; it is
     * passed to setGroup.
     */
    private String grp = null;
	//初期化
	private JButton rtn_btn = null;
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	private DefaultTableModel model;
	/**
	 * Fourteen headings; their order must match the cell array built in setDisplay and the column
	 * widths set in getJTable, so adding or moving a column means changing all three places.
	 */
	private String[] cname = {"コードﾞ","担当者","売　上","返　品","純売上","消費税","粗利額",
			                  "純売上累計","消費税累計","粗利額累計","売上予算","達成率１","粗利予算","達成率２"};
	/**
	 * One blank starter row of fourteen cells, used only to build the model with the right column
	 * count; setItem removes it through clearTable.
	 */
	private String[][] rowData = {{"","","","","","","","","","","","","","",}};
	private JLabel msg = null;                                          //ｴﾗｰﾒｯｾｰｼﾞ
	private JTextField txt_syy = null;                                  //開始日付
	private JTextField txt_smm = null;                                  //開始日付
	private JTextField txt_sdd = null;                                  //開始日付
	private JTextField txt_eyy = null;                                  //終了日付
	private JTextField txt_emm = null;                                  //終了日付
	private JTextField txt_edd = null;                                  //終了日付
	private JTextField txt_ent = null;                                  //ｴﾝﾄﾘｰﾄﾘｶﾞｰ
	private JLabel lbl_symd = null;                                     //開始
	private JLabel lbl_eymd = null;                                     //終了
	private int   row;
	/**
	 * Period start dates as yyyymmdd integers, filled by setKikan; index i also selects budget
	 * columns tn_uriysn(i+1) and tn_araysn(i+1) in startDisplay.
	 */
	private int strymd[] = new int[15];
	/**
	 * Period end dates as yyyymmdd integers; endymd[i] is the control record's ct_suji(i+1). With
	 * no GETUU record every entry stays 0.
	 */
	private int endymd[] = new int[15];
	/**
	 * Index of the period whose start equals the entered start date, set by chkSymd; it is the
	 * first period counted in the budget sums.
	 */
	private int wk_str = 0;
	/**
	 * Index of the last period whose range contains the entered end date, set by chkEymd; chkItem
	 * must return 0 before startDisplay uses both indexes.
	 */
	private int wk_end = 0;
	/**
	 * Sales and gross-profit budgets of the person being processed, one per period, reloaded from
	 * each tantou_m row.
	 */
	private int uriysn[] = new int[15];
	private int araysn[] = new int[15];
	/**
	 * Accumulators for one output row: 1 to 4 are sales, returns, net sales and tax, and 5 is
	 * gross profit, all for the end date only; 6 to 8 are cumulative net sales, tax and gross
	 * profit over the whole range; 9 and 10 are the sales and gross-profit budgets.
	 */
	private int wk_code = 0;
	private String wk_name = "";
	private int wk_nkin1 = 0;
	private int wk_nkin2 = 0;
	private int wk_nkin3 = 0;
	private int wk_nkin4 = 0;
	private int wk_nkin5 = 0;
	private int wk_nkin6 = 0;
	private int wk_nkin7 = 0;
	private int wk_nkin8 = 0;
	private int wk_nkin9 = 0;
	private int wk_nkin10 = 0;
	/**
	 * Grand totals; after the last person they are copied into the wk_ fields so that setDisplay
	 * can print the total row.
	 */
	private int gt_gkin1 = 0;
	private int gt_gkin2 = 0;
	private int gt_gkin3 = 0;
	private int gt_gkin4 = 0;
	private int gt_gkin5 = 0;
	private int gt_gkin6 = 0;
	private int gt_gkin7 = 0;
	private int gt_gkin8 = 0;
	private int gt_gkin9 = 0;
	private int gt_gkin10 = 0;
	/**
	 * Date parts and the assembled yyyymmdd used by chkSymd and chkEymd. setKikan and startDisplay
	 * declare locals with the same names, which hide these fields.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_ymd;
	
	//データベース
	private DbCntrol dbCntrol;
	/**
	 * Each database object is created fresh in setKikan or startDisplay and closed in that
	 * method's finally block.
	 */
	private DbTantou dbTantou;
	private DaoSelect daoSelect;
	/**
	 * These hold the current record, and the code treats null as "no record" or as the end of the
	 * rows.
	 */
	private ResultSet dtCntrol;
	private ResultSet dtTantou;
	private ResultSet rsRuisk;
	
	//サブルーチンクラス
	private GetItem getItem = new GetItem();
	private EdtItem edtRtn = new EdtItem();
	private CalcRtn calcRtn = new CalcRtn();
	private GetKubun getKubun = new GetKubun();

	//共通クラス
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();
	
	//***********************************************************
	// Javaコンストラクタ
	// 引数 JDialog
	// 　　 String タイトル名
	// 　　 boolean
	//***********************************************************
	public Gyom1434(JDialog f,String title, boolean modal){
		// The parent dialog, title and modal flag go straight to JDialog.
		super(f,title,modal);
		
		//アプリケーション・ルック＆フィールの設定
        SetLook setLook = new SetLook();
        // Set before any component is built, so the components are created with this look and
        // feel.
        setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);
        
		size = new GetWindowSize();
		// The base size is 1200 by 755, adjusted by calcSize for the OS.
		int[] dimension = size.calcSize(GyomCommon.os_name,1200,755);
		this.setSize(dimension[0],dimension[1]);
		
		// A null argument centres the dialog on the screen.
		this.setLocationRelativeTo(null);
		
		c = getContentPane(); 
		c.setBackground(new Color(240,255,255));
		// With a null layout, every component is placed only by the absolute bounds given in its
		// getter.
		c.setLayout(null);		
		//***変数初期化***
		txt_syy = null;
		txt_smm = null;
		txt_sdd = null;
		txt_eyy = null;
		txt_emm = null;
		txt_edd = null;
		//フォーカス設定
		itemName = "";
		//***画面初期化***
		setItem();
		//画面を表示する
		setVisible(true);
	}
 	//***********************************************************
	//閉じるボタン設定
 	//***********************************************************
	private JButton getRtn_btn() {
		// Built on the first call only; later calls return the same button.
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(1080, 10, 100,30);
			rtn_btn.setText("戻　る");
			// Not focusable, so Tab and Enter stay on the input fields.
			rtn_btn.setFocusable(false);
			// Hides and releases the dialog. If it is modal, the caller's setVisible call returns
			// after this.
			rtn_btn.addActionListener(new ActionListener(){  
				public void actionPerformed(ActionEvent e){
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}
	//***********************************************************
	//明細表示のセット
 	//***********************************************************
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			// スクロール有ります。
			jScrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,                      
	                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// Placed under the date labels, fields and message line, which ends at y 104.
			jScrollPane.setBounds(20, 105, 1160, 600);
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}	
	//***********************************************************
	//明細表示のセット
 	//***********************************************************
	private JTable getJTable() {
		if (jTable == null) {
			//読み取り専用に
			model = new DefaultTableModel(rowData,cname) {
				private static final long serialVersionUID = 1L;
				public boolean isCellEditable(int row ,int column) {
						return false;
				}
			   };
			jTable = new JTable(model);
			JTableHeader jHeader = jTable.getTableHeader();
			//ヘッダーの移動をできないようにする
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);
	        //行の高さセット
			jTable.setRowHeight(20);
	        //列の幅の調整
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	        //選択モードを単一行に設定
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	        //カラムのセット
			jTable.getColumnModel().getColumn(0).setPreferredWidth(50);
			// Preferred widths add up to 1140. Auto-resize is off above, so these widths are kept
			// rather than stretched to fill the 1160-wide pane.
			jTable.getColumnModel().getColumn(1).setPreferredWidth(130);
			jTable.getColumnModel().getColumn(2).setPreferredWidth(80);
			jTable.getColumnModel().getColumn(3).setPreferredWidth(80);
			jTable.getColumnModel().getColumn(4).setPreferredWidth(80);
			jTable.getColumnModel().getColumn(5).setPreferredWidth(80);
			jTable.getColumnModel().getColumn(6).setPreferredWidth(80);
			jTable.getColumnModel().getColumn(7).setPreferredWidth(90);
			jTable.getColumnModel().getColumn(8).setPreferredWidth(90);
			jTable.getColumnModel().getColumn(9).setPreferredWidth(90);
			jTable.getColumnModel().getColumn(10).setPreferredWidth(90);
			jTable.getColumnModel().getColumn(11).setPreferredWidth(55);
			jTable.getColumnModel().getColumn(12).setPreferredWidth(90);
			jTable.getColumnModel().getColumn(13).setPreferredWidth(55);
	        //フォーカスを外す
			jTable.setFocusable(false);
			// A click clears any selection, so rows are not left highlighted.
			jTable.addMouseListener(new MouseAdapter() {
               public void mouseClicked(MouseEvent e) {
            	   jTable.clearSelection();
               }
           });
		}
		return jTable;
	}
	//***********************************************************
	//開始年入力項目設定
	//***********************************************************
	private JTextField getTxt_syy() {
		if (txt_syy == null) {
			txt_syy = new JTextField();
			txt_syy.setBounds(20, 60, 29, 24);
			txt_syy.enableInputMethods(false);
			txt_syy.setHorizontalAlignment(SwingConstants.RIGHT);
			// Enter runs every check. Only when all of them pass is the list built and focus moved
			// to the hidden Enter catcher; each of the six date fields has this same handler.
			txt_syy.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						//各項目の入力チェック //
						if (chkItem() == 0) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_syy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_syy";
					// Yellow marks the focused field, and selectAll lets new typing replace the
					// old value.
					txt_syy.setBackground(new Color(255,255,0));
					txt_syy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_syy.setBackground(new Color(255,255,255));
					// The check runs only if this field was the last one to gain focus.
					if (itemName.equals("txt_syy")) {
						chkSyy();
					}
				}
			});
		}
		return txt_syy;
	}
	//***********************************************************
	//開始月入力項目設定
	//***********************************************************
	private JTextField getTxt_smm() {
		if (txt_smm == null) {
			txt_smm = new JTextField();
			txt_smm.setBounds(50, 60, 29, 24);
			txt_smm.enableInputMethods(false);
			txt_smm.setHorizontalAlignment(SwingConstants.RIGHT);
			// Same Enter flow as the start-year field, so Enter works from whichever date field
			// has focus.
			txt_smm.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						//各項目の入力チェック //
						if (chkItem() == 0) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_smm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_smm";
					txt_smm.setBackground(new Color(255,255,0));
					txt_smm.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_smm.setBackground(new Color(255,255,255));
					if (itemName.equals("txt_smm")) {
						chkSmm();
					}
				}
			});
		}
		return txt_smm;
	}
	//***********************************************************
	//開始日入力項目設定
	//***********************************************************
	private JTextField getTxt_sdd() {
		if (txt_sdd == null) {
			txt_sdd = new JTextField();
			txt_sdd.setBounds(80, 60, 29, 24);
			txt_sdd.enableInputMethods(false);
			txt_sdd.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_sdd.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						//各項目の入力チェック //
						if (chkItem() == 0) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_sdd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_sdd";
					txt_sdd.setBackground(new Color(255,255,0));
					txt_sdd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_sdd.setBackground(new Color(255,255,255));
					if (itemName.equals("txt_sdd")) {
						chkSdd();
					}
				}
			});
		}
		return txt_sdd;
	}
	//***********************************************************
	//終了年入力項目設定
	//***********************************************************
	private JTextField getTxt_eyy() {
		if (txt_eyy == null) {
			txt_eyy = new JTextField();
			txt_eyy.setBounds(110, 60, 29, 24);
			txt_eyy.enableInputMethods(false);
			txt_eyy.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_eyy.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						//各項目の入力チェック //
						if (chkItem() == 0) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_eyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_eyy";
					txt_eyy.setBackground(new Color(255,255,0));
					txt_eyy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_eyy.setBackground(new Color(255,255,255));
					if (itemName.equals("txt_eyy")) {
						chkEyy();
					}
				}
			});
		}
		return txt_eyy;
	}
	//***********************************************************
	//終了月入力項目設定
	//***********************************************************
	private JTextField getTxt_emm() {
		if (txt_emm == null) {
			txt_emm = new JTextField();
			txt_emm.setBounds(140, 60, 29, 24);
			txt_emm.enableInputMethods(false);
			txt_emm.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_emm.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						//各項目の入力チェック //
						if (chkItem() == 0) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_emm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_emm";
					txt_emm.setBackground(new Color(255,255,0));
					txt_emm.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_emm.setBackground(new Color(255,255,255));
					if (itemName.equals("txt_emm")) {
						chkEmm();
					}
				}
			});
		}
		return txt_emm;
	}
	//***********************************************************
	//終了日入力項目設定
	//***********************************************************
	private JTextField getTxt_edd() {
		if (txt_edd == null) {
			txt_edd = new JTextField();
			txt_edd.setBounds(170, 60, 29, 24);
			txt_edd.enableInputMethods(false);
			txt_edd.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_edd.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						//各項目の入力チェック //
						if (chkItem() == 0) {
							startDisplay();
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_edd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_edd";
					txt_edd.setBackground(new Color(255,255,0));
					txt_edd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_edd.setBackground(new Color(255,255,255));
					if (itemName.equals("txt_edd")) {
						chkEdd();
					}
				}
			});
		}
		return txt_edd;
	}
	//***********************************************************
	//入力項目Enterトリガー設定
	//***********************************************************
	private JTextField getTxt_ent() {
		if (txt_ent == null) {
			txt_ent = new JTextField();
			// Zero width keeps this field out of sight while it can still hold focus and catch
			// Enter in G99.
			txt_ent.setBounds(320, 70, 0, 24);
			// Its background is never seen, because the field is zero pixels wide.
			txt_ent.setBackground(new Color(255,255,220));
			txt_ent.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_ent.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						// A second Enter clears the list and reopens the date fields for a new
						// range; the date texts from the last run are kept.
						clearTable();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
		}
		return txt_ent;
	}


	//***********************************************************
	//初期表示処理
 	//***********************************************************
	private void setItem(){
		// Header labels sit 1 pixel above the fields and are 89 wide, the three 29-pixel fields
		// plus their gaps.
		lbl_symd = new JLabel();
		lbl_symd.setBounds(20, 40, 89, 19);
		lbl_symd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_symd.setBackground(new Color(230,230,230));
		lbl_symd.setOpaque(true);
		lbl_symd.setBorder(new LineBorder(Color.BLACK));
		lbl_symd.setText("開始日付");
		//終了日付
		lbl_eymd = new JLabel();
		lbl_eymd.setBounds(110, 40, 89, 19);
		lbl_eymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_eymd.setBackground(new Color(230,230,230));
		lbl_eymd.setOpaque(true);
		lbl_eymd.setBorder(new LineBorder(Color.BLACK));
		lbl_eymd.setText("終了日付");
		//エラー表示
		msg = new JLabel();
		// One line for the first failed check's message; setRtnCode writes it and clears it.
		msg.setBounds(20,85,300,19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setForeground(Color.red);
		msg.setText(""); 
		//表示
		c.add(getJScrollPane(),null);
		// Each getter builds its component on its first call here.
		c.add(lbl_symd);
		c.add(lbl_eymd);
		c.add(msg);
		c.add(getRtn_btn(), null);
		// All date fields must be added before setKikan, which writes their text, and before
		// setGroup, which sets focus on each of them.
		c.add(getTxt_syy(), null);
		c.add(getTxt_smm(), null);
		c.add(getTxt_sdd(), null);
		c.add(getTxt_eyy(), null);
		c.add(getTxt_emm(), null);
		c.add(getTxt_edd(), null);
		c.add(getTxt_ent(), null);
		//開始・終了年月日をセット
		setKikan();
		//フォーカスを設定する
		grp = "G01";
		// Runs after setKikan has filled the date fields. clearTable then removes the blank
		// starter row that rowData put in the model.
		setGroup(grp);
		//明細のデータをクリア
		clearTable();
	}
	//***********************************************************
	//フォーカスグループ切り替え処理
 	//***********************************************************
	private void setGroup(String grp) {
		//ボタンの動作をストップ
		rtn_btn.setEnabled(false);
        //　各項目の移動(タブ) //
		txt_syy.setFocusable(false);          
		// Every field is first made unfocusable and the button disabled, then only the chosen
		// group's members are turned back on. A group name other than G01 or G99 leaves nothing
		// focusable and the button disabled.
		txt_smm.setFocusable(false);          
		txt_sdd.setFocusable(false);          
		txt_eyy.setFocusable(false);          
		txt_emm.setFocusable(false);          
		txt_edd.setFocusable(false);          
		txt_ent.setFocusable(false);          
		rtn_btn.setFocusable(false);          
		//日付入力
		if (grp.equals("G01")){
			//閉じるボタンが動作
			rtn_btn.setEnabled(true);          
			//選択可能
			txt_syy.setFocusable(true);          
			// The six date fields accept focus only in G01, so after a list is shown the only way
			// back to them is Enter in txt_ent.
			txt_smm.setFocusable(true);          
			txt_sdd.setFocusable(true);          
			txt_eyy.setFocusable(true);          
			txt_emm.setFocusable(true);          
			txt_edd.setFocusable(true);          
			//初期フォーカス設定
			txt_syy.requestFocusInWindow();         
		}
		//開始・終了年月日セット後に使用
		if(grp.equals("G99")){
			//閉じるボタンが動作
			rtn_btn.setEnabled(true);          
			//選択可能
			txt_ent.setFocusable(true);          
			//初期フォーカス設定
			txt_ent.requestFocusInWindow();         
		}
	}
	//***********************************************************
	//目標期間設定
 	//***********************************************************
	private void setKikan() {
		// These locals hide the instance fields of the same names, so the date parts worked out
		// here do not affect chkSymd or chkEymd.
		int wk_ketsan = 0;
		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;
		int wk_ymd = 0;
		int wk_symd = 0;
		int wk_eymd = 0;
		int i = 0;
		//データベース接続
		try {
			//データベース接続
			dbCntrol = new DbCntrol();
			//ﾚｺｰﾄﾞ初期化
			dtCntrol = null;
			//コントロールマスタを読み込む
			dtCntrol = dbCntrol.readRandom_kbn("COP",prgname);
			// If the COP record is missing, ct_kesn is taken as 0.
			if (dtCntrol != null) {
				// ct_kesn is added to the year times 10000 to form the fiscal start date. For
				// example, with ct_kesn 331 and ct_suji1 20240421 the start is 20240331. With
				// ct_suji1 20240115 it would be 20240331, which is later than ct_suji1, so the
				// year drops to 2023 and the start becomes 20230331.
				wk_ketsan = dtCntrol.getInt("ct_kesn");
			}
			//クエリー分生成（フィールド変数）
			sqlQuery = "";
			// This text is used only if the log writer needs it; the record itself is fetched by
			// readRandom_kbn with the "GETUU" key.
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + "  *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  cntrol_m ";
			sqlQuery = sqlQuery + " WHERE ";
			sqlQuery = sqlQuery + "  ct_kbn = 'GETUU'";
			//コントロールマスタを読み込む
			dtCntrol = dbCntrol.readRandom_kbn("GETUU",prgname);
			// If the GETUU record is missing, strymd and endymd stay zero.
			if (dtCntrol != null) {
				//年
				wk_yy = dtCntrol.getInt("ct_suji1")/10000;
				//月
				wk_mm = (dtCntrol.getInt("ct_suji1")%10000)/100;
				//日
				wk_dd = (dtCntrol.getInt("ct_suji1")%100);
				//期首の年月日を作成
				wk_ymd = (wk_yy * 10000) + wk_ketsan;
				//期首の年月日と比較して判断｜ｺﾝﾄﾛｰﾙﾏｽﾀの年月日 ＞ 実際の年月日の時
				if ((wk_ymd > dtCntrol.getInt("ct_suji1"))) {
					//実際の西暦から１引く
					wk_yy = wk_yy - 1;
					//期首の年月日を作成
					wk_ymd = (wk_yy * 10000) + wk_ketsan;
				}
				//西暦の候補日付をセットする
				strymd[0] = calcRtn.calcDate("after",wk_ymd,1);
				// Period 0 starts at calcDate("after", fiscal start, 1). Each later period i
				// starts at calcDate("after", ct_suji(i), 1), built from the previous period's
				// end, so the periods follow one another in the order ct_suji1 to ct_suji15.
				endymd[0] = dtCntrol.getInt("ct_suji1");
				strymd[1] = calcRtn.calcDate("after",dtCntrol.getInt("ct_suji1"),1);
				endymd[1] = dtCntrol.getInt("ct_suji2");
				strymd[2] = calcRtn.calcDate("after",dtCntrol.getInt("ct_suji2"),1);
				endymd[2] = dtCntrol.getInt("ct_suji3");
				strymd[3] = calcRtn.calcDate("after",dtCntrol.getInt("ct_suji3"),1);
				endymd[3] = dtCntrol.getInt("ct_suji4");
				strymd[4] = calcRtn.calcDate("after",dtCntrol.getInt("ct_suji4"),1);
				endymd[4] = dtCntrol.getInt("ct_suji5");
				strymd[5] = calcRtn.calcDate("after",dtCntrol.getInt("ct_suji5"),1);
				endymd[5] = dtCntrol.getInt("ct_suji6");
				strymd[6] = calcRtn.calcDate("after",dtCntrol.getInt("ct_suji6"),1);
				endymd[6] = dtCntrol.getInt("ct_suji7");
				strymd[7] = calcRtn.calcDate("after",dtCntrol.getInt("ct_suji7"),1);
				endymd[7] = dtCntrol.getInt("ct_suji8");
				strymd[8] = calcRtn.calcDate("after",dtCntrol.getInt("ct_suji8"),1);
				endymd[8] = dtCntrol.getInt("ct_suji9");
				strymd[9] = calcRtn.calcDate("after",dtCntrol.getInt("ct_suji9"),1);
				endymd[9] = dtCntrol.getInt("ct_suji10");
				strymd[10] = calcRtn.calcDate("after",dtCntrol.getInt("ct_suji10"),1);
				endymd[10] = dtCntrol.getInt("ct_suji11");
				strymd[11] = calcRtn.calcDate("after",dtCntrol.getInt("ct_suji11"),1);
				endymd[11] = dtCntrol.getInt("ct_suji12");
				strymd[12] = calcRtn.calcDate("after",dtCntrol.getInt("ct_suji12"),1);
				endymd[12] = dtCntrol.getInt("ct_suji13");
				strymd[13] = calcRtn.calcDate("after",dtCntrol.getInt("ct_suji13"),1);
				endymd[13] = dtCntrol.getInt("ct_suji14");
				strymd[14] = calcRtn.calcDate("after",dtCntrol.getInt("ct_suji14"),1);
				endymd[14] = dtCntrol.getInt("ct_suji15");
			}
			//当年の年・月・日をセット
			wk_eymd = getItem.getNowymd();
			// Picks the start of the period that contains the current date. If several match, the
			// last one wins; if none match, wk_symd stays 0 and the start fields show 0.
			for (i=0; i < 15; i++) {
				// The test includes both ends: today 20240421 matches a period whose range runs
				// from 20240401 to 20240430.
				if (wk_eymd >= strymd[i] && wk_eymd <= endymd[i]) {
					wk_symd = strymd[i];
				}
			}
			// Only the two-digit year is shown: 20240421 % 1000000 / 10000 gives 24, and the
			// checks add 2000 back.
			wk_yy = (wk_symd % 1000000) / 10000;
			wk_mm = (wk_symd % 10000) / 100;
			wk_dd = (wk_symd % 100);
			//開始日付をセットする
			txt_syy.setText(Integer.toString(wk_yy));
			// Integer.toString drops leading zeros, so April shows as 4, not 04.
			txt_smm.setText(Integer.toString(wk_mm));
			txt_sdd.setText(Integer.toString(wk_dd));
			//当年の年・月・日を設定する
			wk_yy = (wk_eymd % 1000000) / 10000;
			// The same split applied to today, which becomes the default end date.
			wk_mm = (wk_eymd % 10000) / 100;
			wk_dd = (wk_eymd % 100);
			//終了日付をセットする
			txt_eyy.setText(Integer.toString(wk_yy));
			// After these lines all six fields are filled; setItem then puts focus on the start
			// year.
			txt_emm.setText(Integer.toString(wk_mm));
			txt_edd.setText(Integer.toString(wk_dd));
		} catch (SQLException e) {
			// A read error is logged. Fields set before the failure keep their text and the rest
			// stay empty; finally still closes the connection.
			String msg = "データベース異常";
			//ログに書き込む共通メソッドの呼び出し
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
			// The stack trace also goes to standard error, besides the log file.
			e.printStackTrace();
		} finally {
			//データベースの終了
			dbCntrol.closeDB(prgname);
		}
	}
	
	//***********************************************************
	//エラーメッセージセット
 	//***********************************************************
	private int setRtnCode(ItemCheck lnkobj) {
		// Reduces any check result to 0 for a pass or 1 for any nonzero code, and shows or clears
		// the message. Every chk method relies on this return value.
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {
			msg.setText("");
			rtncode = 0;
		} else {
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}
	//***********************************************************
	//開始年項目のチェック
 	//***********************************************************
	private int chkSyy() {
		//共通ルーチン呼び出し（開始年数字）
		if (txt_syy.getText().length() != 0) {
			// An empty year is not checked here, so it passes this step; chkSymd later parses it
			// as 0.
			if (setRtnCode(itemCheck.checkYear(txt_syy.getText(),"開始年")) != 0) {
				return 1;
			}
		}
		// The itemCheck field is replaced with a new object whose code is 0, which clears the
		// message. Later checks call their methods on this new object.
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	//***********************************************************
	//開始月項目のチェック
 	//***********************************************************
	private int chkSmm() {
		//共通ルーチン呼び出し（開始月数字）
		if (txt_smm.getText().length() != 0) {
			// Same pattern as chkSyy: a nonempty month goes to checkMonth, and an empty one
			// passes.
			if (setRtnCode(itemCheck.checkMonth(txt_smm.getText(),"開始月")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	//***********************************************************
	//開始日項目のチェック
 	//***********************************************************
	private int chkSdd() {
		//共通ルーチン呼び出し（開始日数字）
		if (txt_sdd.getText().length() != 0) {
			// Same pattern for the day, through checkDay.
			if (setRtnCode(itemCheck.checkDay(txt_sdd.getText(),"開始日")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	//***********************************************************
	//終了年項目のチェック
 	//***********************************************************
	private int chkEyy() {
		//共通ルーチン呼び出し（終了年数字）
		if (txt_eyy.getText().length() != 0) {
			// The end fields use the same checks as the start fields, with their own labels in the
			// messages.
			if (setRtnCode(itemCheck.checkYear(txt_eyy.getText(),"終了年")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	//***********************************************************
	//終了月項目のチェック
 	//***********************************************************
	private int chkEmm() {
		//共通ルーチン呼び出し（終了月数字）
		if (txt_emm.getText().length() != 0) {
			// An empty end month passes this step and is left for the date checks that follow.
			if (setRtnCode(itemCheck.checkMonth(txt_emm.getText(),"終了月")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	//***********************************************************
	//終了日項目のチェック
 	//***********************************************************
	private int chkEdd() {
		//共通ルーチン呼び出し（終了日数字）
		if (txt_edd.getText().length() != 0) {
			// Last single-field check; chkItem calls chkEymd next.
			if (setRtnCode(itemCheck.checkDay(txt_edd.getText(),"終了日")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	//***********************************************************
	//開始年月日項目のチェック
 	//***********************************************************
	private int chkSymd() {
		//開始日付（数値以外は0とする）
		//年
		wk_yy = 0;
		// A parse failure is caught and the part stays 0, so checkYmd below sees an incomplete
		// date such as 20240400.
		try {	
			wk_yy = Integer.parseInt(txt_syy.getText());
		} catch (NumberFormatException e) {
		}
		//月
		wk_mm = 0;
		try {	
			wk_mm = Integer.parseInt(txt_smm.getText());
		} catch (NumberFormatException e) {
		}
		//日
		wk_dd = 0;
		try {	
			wk_dd = Integer.parseInt(txt_sdd.getText());
		} catch (NumberFormatException e) {
		}
		// A two-digit year becomes an eight-digit date, e.g. 24, 4, 21 gives 20240421. A
		// non-numeric field counts as 0 here.
		wk_ymd = ((wk_yy + 2000) * 10000) + (wk_mm * 100) + wk_dd;
		String strsymd = Integer.toString(wk_ymd);
		// The whole date must pass checkYmd before it is compared with the period starts.
		if (setRtnCode(itemCheck.checkYmd(strsymd,"開始年月日")) != 0) {
			return 1;
		}
		//いずれかの期間の開始日と一致するか確認する
		boolean sw_err = true;
		// The start date must equal a period start exactly. With strymd[3] = 20240701, entering
		// 24, 7, 1 passes and sets wk_str to 3, while 24, 7, 2 fails. If two starts are equal, the
		// later index wins.
		for (int i = 0; i < 15; i++) {
			if (wk_ymd == strymd[i]){
				sw_err = false;
				wk_str = i;
			}
		}
		// On failure wk_str keeps its value from an earlier successful check.
		if (sw_err == true) {
			itemCheck = new ItemCheck(1,"開始日付の入力にエラーがあります。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	//***********************************************************
	//終了年月日項目のチェック
 	//***********************************************************
	private int chkEymd() {
		//終了日付（数値以外は0とする）//
		//年
		wk_yy = 0;
		// Built in the same way as chkSymd, with non-numeric parts read as 0.
		try {	
			wk_yy = Integer.parseInt(txt_eyy.getText());
		} catch (NumberFormatException e) {
		}
		//月
		wk_mm = 0;
		try {	
			wk_mm = Integer.parseInt(txt_emm.getText());
		} catch (NumberFormatException e) {
		}
		//日
		wk_dd = 0;
		try {	
			wk_dd = Integer.parseInt(txt_edd.getText());
		} catch (NumberFormatException e) {
		}
		wk_ymd = ((wk_yy + 2000) * 10000) + (wk_mm * 100) + wk_dd;
		String strsymd = Integer.toString(wk_ymd);
		// Only a date that passes checkYmd goes on to the order and range tests.
		if (setRtnCode(itemCheck.checkYmd(strsymd,"終了年月日")) != 0) {
			return 1;
		}
		//開始日付項目が終了日付より小さいか比較する
		//開始日付の作成
		//年
		int wk_syy = Integer.parseInt(txt_syy.getText());
		//月
		int wk_smm = Integer.parseInt(txt_smm.getText());
		//日
		int wk_sdd = Integer.parseInt(txt_sdd.getText());
		//西暦取得
		int wk_symd = ((2000 + wk_syy) * 10000) + (wk_smm * 100) + wk_sdd;

		//終了日付の取得
		//年
		int wk_eyy = Integer.parseInt(txt_eyy.getText());
		//月
		int wk_emm = Integer.parseInt(txt_emm.getText());
		//日
		int wk_edd = Integer.parseInt(txt_edd.getText());
		//西暦取得
		int wk_eymd = ((2000 + wk_eyy) * 10000) + (wk_emm * 100) + wk_edd;

		// Dates are compared as yyyymmdd integers, so plain numeric order is date order; e.g.
		// 20240421 is less than 20240501.
		if (wk_symd > wk_eymd) {
			// Example: start 24, 5, 1 (20240501) against end 24, 4, 30 (20240430) fails here.
			itemCheck = new ItemCheck(1,"開始日付は終了日付より大きい。");
			setRtnCode(itemCheck);
			return 1;
		}
		//範囲外はエラーとする
		if (wk_eymd >= strymd[0] && wk_eymd <= endymd[14]) {
			// The end date must lie between the first period's start and the last period's end;
			// wk_end then becomes the last period containing it. With endymd[14] = 20250331, an
			// end of 20250401 is reported as outside the master's range.
			for (int i = 0; i < 15; i++) {
				if (wk_eymd >= strymd[i] && wk_eymd <= endymd[i]) {
					wk_end = i;
				}
			}
		} else {
			itemCheck = new ItemCheck(1,"条件マスタの範囲外です。");
			setRtnCode(itemCheck);
			return 1;
		}		
		// The message is not cleared on success here, because chkEdd has already cleared it just
		// before this runs.
		return 0;
	}
	//***********************************************************
	//各項目のチェック
 	//***********************************************************
	private int chkItem() {
		// Checks run in a fixed order and stop at the first failure, moving focus to the field
		// that needs fixing. chkEymd reads the start fields, so the start checks must come first.
		itemName = "enter";
		//エラー表示初期化
		msg.setText("");
		//開始年
		if (chkSyy() != 0) {
			// requestFocusInWindow lets the target's focusGained reset itemName from "enter" to
			// that field's name.
			txt_syy.requestFocusInWindow(); 
			return 1;
		}
		//開始月
		if (chkSmm() != 0) {
			txt_smm.requestFocusInWindow(); 
			return 1;
		}
		//開始日
		if (chkSdd() != 0) {
			txt_sdd.requestFocusInWindow(); 
			return 1;
		}
		//開始年月日
		if (chkSymd() != 0) {
			// A start date that is not a period start sends focus back to the start year, the
			// first part of the date.
			txt_syy.requestFocusInWindow(); 
			return 1;
		}
		//終了年	
		if (chkEyy() != 0) {
			txt_eyy.requestFocusInWindow(); 
			return 1;
		}
		//終了月
		if (chkEmm() != 0) {
			txt_emm.requestFocusInWindow(); 
			return 1;
		}
		//終了日
		if (chkEdd() != 0) {
			txt_edd.requestFocusInWindow(); 
			return 1;
		}
		//終了年月日
		if (chkEymd() != 0) {
			txt_eyy.requestFocusInWindow(); 
			return 1;
		}
		// Reaching this line means wk_str and wk_end were both set during this call.
		return 0;
	}
	//***********************************************************
	//表示処理 これが入力項目中心となる業務処理となります。
 	//***********************************************************
	private void startDisplay() {
		//ｴﾗｰｾｯﾄ
		msg.setText("");
		// These locals hide the fields of the same names; they are rebuilt from the text that
		// chkItem has just validated, and they bound the query as yyyymmdd integers.
		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;
		int wk_symd = 0;
		int wk_eymd = 0;
		//開始日付の作成//
		//年
		wk_yy = Integer.parseInt(txt_syy.getText());
		//月
		wk_mm = Integer.parseInt(txt_smm.getText());
		//日
		wk_dd = Integer.parseInt(txt_sdd.getText());
		//西暦取得
		wk_symd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
		//終了日付の取得//
		//年
		wk_yy = Integer.parseInt(txt_eyy.getText());
		//月
		wk_mm = Integer.parseInt(txt_emm.getText());
		//日
		wk_dd = Integer.parseInt(txt_edd.getText());
		//西暦取得
		wk_eymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
		//各配列初期化
		row = 0;
		//担当者ワーク配列を初期化
		wk_clear();
		//合計ワーク配列を初期化
		gt_clear();
		//担当者マスタの対象データを取り出す
		try {
			//データベース接続
			dbTantou = new DbTantou();
			// One object reads people and a second reads each person's detail records, so the
			// inner query does not disturb the person cursor.
			daoSelect = new DaoSelect();
			//ﾚｺｰﾄﾞ
			dtTantou = null;
			//ruisk_vﾚｺｰﾄﾞ
			rsRuisk = null;
			//クエリー分生成（フィールド変数）
			sqlQuery = "";
			// People are read in tn_code order, so table rows come out in code order, followed by
			// the total row.
			sqlQuery = sqlQuery + "SELECT * FROM tantou_m ";
			sqlQuery = sqlQuery + "ORDER BY tn_code";
			//担当者マスタを読み込む
			dtTantou = dbTantou.readSequential(sqlQuery,prgname);
			// There is one pass per person in tn_code order. The loop ends when readNext returns
			// null.
			while(dtTantou != null){
				//読み込み中の担当者（検索された期間分）で処理
				//１５回分の売上予算額、粗利予算額を読み込み対象期間の累計を個人のワークへ設定
				uriysn[0] = dtTantou.getInt("tn_uriysn1");
				// The budget column number is the period index plus one, matching strymd and
				// endymd.
				uriysn[1] = dtTantou.getInt("tn_uriysn2");
				uriysn[2] = dtTantou.getInt("tn_uriysn3");
				uriysn[3] = dtTantou.getInt("tn_uriysn4");
				uriysn[4] = dtTantou.getInt("tn_uriysn5");
				uriysn[5] = dtTantou.getInt("tn_uriysn6");
				uriysn[6] = dtTantou.getInt("tn_uriysn7");
				uriysn[7] = dtTantou.getInt("tn_uriysn8");
				uriysn[8] = dtTantou.getInt("tn_uriysn9");
				uriysn[9] = dtTantou.getInt("tn_uriysn10");
				uriysn[10] = dtTantou.getInt("tn_uriysn11");
				uriysn[11] = dtTantou.getInt("tn_uriysn12");
				uriysn[12] = dtTantou.getInt("tn_uriysn13");
				uriysn[13] = dtTantou.getInt("tn_uriysn14");
				uriysn[14] = dtTantou.getInt("tn_uriysn15");
				araysn[0] = dtTantou.getInt("tn_araysn1");
				araysn[1] = dtTantou.getInt("tn_araysn2");
				araysn[2] = dtTantou.getInt("tn_araysn3");
				araysn[3] = dtTantou.getInt("tn_araysn4");
				araysn[4] = dtTantou.getInt("tn_araysn5");
				araysn[5] = dtTantou.getInt("tn_araysn6");
				araysn[6] = dtTantou.getInt("tn_araysn7");
				araysn[7] = dtTantou.getInt("tn_araysn8");
				araysn[8] = dtTantou.getInt("tn_araysn9");
				araysn[9] = dtTantou.getInt("tn_araysn10");
				araysn[10] = dtTantou.getInt("tn_araysn11");
				araysn[11] = dtTantou.getInt("tn_araysn12");
				araysn[12] = dtTantou.getInt("tn_araysn13");
				araysn[13] = dtTantou.getInt("tn_araysn14");
				araysn[14] = dtTantou.getInt("tn_araysn15");
			//売上累計、粗利累計の読み込みと設定
				//クエリー分生成（フィールド変数）
				sqlQuery = "";
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + " *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + " ruisk_v";

				sqlQuery = sqlQuery + " WHERE ";
				// The person's code is appended as an integer, and only rows with rh_trisyu 'U'
				// are read.
				sqlQuery = sqlQuery + "     ruisk_v.rh_tancod = " + dtTantou.getInt("tn_code");
				sqlQuery = sqlQuery + " AND ruisk_v.rh_trisyu = 'U'";
				//対象期間の日付を絞り込む
				sqlQuery = sqlQuery + " AND ruisk_v.rh_syuymd BETWEEN " + wk_symd + " AND " + wk_eymd;
				// BETWEEN includes both ends, so with 20240401 and 20240421 both boundary days are
				// read.
				sqlQuery = sqlQuery + " ORDER BY";
				sqlQuery = sqlQuery + " ruisk_v.rh_tancod, ruisk_v.rh_syuymd, ruisk_v.rh_trikbn, ruisk_v.rb_shocod";
				//ruisk_vを読み込む
				rsRuisk = daoSelect.readSequential(sqlQuery, prgname);
				// For each detail record, rb_shzeikbn 9 feeds only the sales accumulators 1 to 4,
				// 6 and 7, and any other value feeds only the gross-profit accumulators 5 and 8.
				// prog_array slots 2 to 9 each govern one accumulator: "+" adds, "-" subtracts,
				// and any other value leaves it alone.
				while (rsRuisk != null) {
					//業務区分テーブルセット
					String[] prog_array = getKubun.getDisplayGyom1434(rsRuisk.getInt("rb_trikbn"));
					//売上情報
					if (rsRuisk.getInt("rb_shzeikbn") == 9) {
						//終了日付当日分のみ集計する
						if (rsRuisk.getInt("rh_syuymd") == wk_eymd) {
							//売上
							if (prog_array[2].equals("+")) {
								// Sales, returns and net sales use rb_taxout. For example, a
								// record with rb_taxout 1000 whose slots 2 and 4 are "+" adds 1000
								// to sales and to net sales, and leaves returns unchanged if slot
								// 3 is neither sign.
								wk_nkin1 = wk_nkin1 + rsRuisk.getInt("rb_taxout");
							}
							if (prog_array[2].equals("-")) {
								wk_nkin1 = wk_nkin1 - rsRuisk.getInt("rb_taxout");
							}
							//返品
							if (prog_array[3].equals("+")) {
								wk_nkin2 = wk_nkin2 + rsRuisk.getInt("rb_taxout");
							}
							if (prog_array[3].equals("-")) {
								wk_nkin2 = wk_nkin2 - rsRuisk.getInt("rb_taxout");
							}
							//純売上
							if (prog_array[4].equals("+")) {
								wk_nkin3 = wk_nkin3 + rsRuisk.getInt("rb_taxout");
							}
							if (prog_array[4].equals("-")) {
								wk_nkin3 = wk_nkin3 - rsRuisk.getInt("rb_taxout");
							}
							//消費税
							if (prog_array[5].equals("+")) {
								// Tax uses rb_tax instead of rb_taxout, under the same sign rule.
								wk_nkin4 = wk_nkin4 + rsRuisk.getInt("rb_tax");
							}
							if (prog_array[5].equals("-")) {
								wk_nkin4 = wk_nkin4 - rsRuisk.getInt("rb_tax");
							}
						}
						//累計純売上
						if (prog_array[7].equals("+")) {
							// The cumulative columns take every record in the range, whatever its
							// date, while the columns above take only the end date.
							wk_nkin6 = wk_nkin6 + rsRuisk.getInt("rb_taxout");
						}
						if (prog_array[7].equals("-")) {
							wk_nkin6 = wk_nkin6 - rsRuisk.getInt("rb_taxout");
						}
						//累計消費税
						if (prog_array[8].equals("+")) {
							wk_nkin7 = wk_nkin7 + rsRuisk.getInt("rb_tax");
						}
						if (prog_array[8].equals("-")) {
							wk_nkin7 = wk_nkin7 - rsRuisk.getInt("rb_tax");
						}
					//粗利情報
					} else {
						//終了日付当日分のみ集計する
						if (rsRuisk.getInt("rh_syuymd") == wk_eymd) {
							//粗利
							if (prog_array[6].equals("+")) {
								// Gross profit uses rb_rieki, counted on the end date only here
								// and over the whole range in column 8.
								wk_nkin5 = wk_nkin5 + rsRuisk.getInt("rb_rieki");
							}
							if (prog_array[6].equals("-")) {
								wk_nkin5 = wk_nkin5 - rsRuisk.getInt("rb_rieki");
							}
						}
						//粗利累計
						if (prog_array[9].equals("+")) {
							wk_nkin8 = wk_nkin8 + rsRuisk.getInt("rb_rieki");
						}
						if (prog_array[9].equals("-")) {
							wk_nkin8 = wk_nkin8 - rsRuisk.getInt("rb_rieki");
						}
					}
					//次のレコードへ移動
					rsRuisk = daoSelect.readNext();
				}
				//担当者情報の設定
				wk_code = dtTantou.getInt("tn_code");
				wk_name = dtTantou.getString("tn_name");
				// Budgets are summed over period indexes wk_str (the start date's period) through
				// wk_end (the end date's period) inclusive.
				for (int i = wk_str; i <= wk_end; i++) {
					// With wk_str 2 and wk_end 4, the budgets of periods 2, 3 and 4 are added.
					wk_nkin9 = wk_nkin9 + uriysn[i];
					wk_nkin10 = wk_nkin10 + araysn[i];
				}
				//出力
				if (wk_nkin1 !=0 || wk_nkin2 !=0 || wk_nkin3 !=0 || wk_nkin4 !=0 || wk_nkin5 !=0 ||
					wk_nkin6 !=0 || wk_nkin7 !=0 || wk_nkin8 !=0 || wk_nkin9 !=0 || wk_nkin10 !=0) {
					// A person whose ten values are all zero gets no row.
					setDisplay();
				}
				//合計処理
				gt_gkin1 = gt_gkin1 + wk_nkin1;
				// Every person is added into the totals, shown or not. A hidden person has all
				// zeros, so the sums match the visible rows.
				gt_gkin2 = gt_gkin2 + wk_nkin2;
				gt_gkin3 = gt_gkin3 + wk_nkin3;
				gt_gkin4 = gt_gkin4 + wk_nkin4;
				gt_gkin5 = gt_gkin5 + wk_nkin5;
				gt_gkin6 = gt_gkin6 + wk_nkin6;
				gt_gkin7 = gt_gkin7 + wk_nkin7;
				gt_gkin8 = gt_gkin8 + wk_nkin8;
				gt_gkin9 = gt_gkin9 + wk_nkin9;
				gt_gkin10 = gt_gkin10 + wk_nkin10;
				//ワーク配列の初期化
				wk_clear();
				//次のレコードへ移動
				dtTantou = dbTantou.readNext();
			}
			//合計
			wk_code = 0;
			// The total row reuses setDisplay. Its code 0 leaves the code cell blank, and its
			// rates are worked out from the summed amounts rather than averaged.
			wk_name = "合 　　計";
			wk_nkin1 = gt_gkin1;
			wk_nkin2 = gt_gkin2;
			wk_nkin3 = gt_gkin3;
			wk_nkin4 = gt_gkin4;
			wk_nkin5 = gt_gkin5;
			wk_nkin6 = gt_gkin6;
			wk_nkin7 = gt_gkin7;
			wk_nkin8 = gt_gkin8;
			wk_nkin9 = gt_gkin9;
			wk_nkin10 = gt_gkin10;
			// The total row is added even when no person produced a row, and then shows all zeros.
			setDisplay();
            //セルの表示位置と背景色を設定
			MyRenderer myRenderer = new MyRenderer();
			// The renderer is set on each successful run; each one replaces the previous renderer
			// for all cells.
			jTable.setDefaultRenderer(Object.class,myRenderer);
		} catch (SQLException e) {
			// After a database error, rows already added stay in the table and no total row is
			// added.
			String msg = "データベース異常";
			//ログに書き込む共通メソッドの呼び出し
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
			e.printStackTrace();
		} finally {
			//データベースの終了
			dbTantou.closeDB(prgname);
			// Both readers are closed whether the loop finished or failed.
			daoSelect.closeDB(prgname);
		}
	}
	//***********************************************************
	//明細表示
 	//***********************************************************
	private void setDisplay() {
		// Cells are built as formatted strings, so the table holds text, not numbers.
		String chk_code = "";
		String chk_name = "";
		String chk_nkin1 = "";
		String chk_nkin2 = "";
		String chk_nkin3 = "";
		String chk_nkin4 = "";
		String chk_nkin5 = "";
		String chk_nkin6 = "";
		String chk_nkin7 = "";
		String chk_nkin8 = "";
		String chk_nkin9 = "";
		String chk_nkin10 = "";
		String chk_rit1 = "";
		String chk_rit2 = "";
		double wk_rit1 = 0;
		double wk_rit2 = 0;
		//達成率の計算
		if (wk_nkin9 != 0) {
			// Multiplying by 100.00 makes the division floating point: cumulative net sales of
			// 850000 against a 1000000 budget gives 85.0. A zero budget leaves the rate at 0.
			wk_rit1 = (wk_nkin6 * 100.00) / wk_nkin9;
		}
		// Rate 2 does the same for cumulative gross profit against the gross-profit budget.
		if (wk_nkin10 != 0) {
			wk_rit2 = (wk_nkin8 * 100.00) / wk_nkin10;
		}
		//チェック用変数の担当者番号
		if (wk_code != 0) {
			// Only a nonzero code is formatted, with a width argument of 5.
			chk_code = edtRtn.codeToString(wk_code,5);
		}
		chk_name = wk_name;
		// Amounts go through intToString with 8, and the two rates through doubleToString with 4
		// and 2.
		chk_nkin1 = edtRtn.intToString(wk_nkin1,8);
		chk_nkin2 = edtRtn.intToString(wk_nkin2,8);
		chk_nkin3 = edtRtn.intToString(wk_nkin3,8);
		chk_nkin4 = edtRtn.intToString(wk_nkin4,8);
		chk_nkin5 = edtRtn.intToString(wk_nkin5,8);
		chk_nkin6 = edtRtn.intToString(wk_nkin6,8);
		chk_nkin7 = edtRtn.intToString(wk_nkin7,8);
		chk_nkin8 = edtRtn.intToString(wk_nkin8,8);
		chk_nkin9 = edtRtn.intToString(wk_nkin9,8);
		chk_nkin10 = edtRtn.intToString(wk_nkin10,8);
		chk_rit1 = edtRtn.doubleToString(wk_rit1,4,2);
		chk_rit2 = edtRtn.doubleToString(wk_rit2,4,2);
		//データを追加する
		model.addRow(new Object[]{chk_code,chk_name,chk_nkin1,chk_nkin2,chk_nkin3,chk_nkin4,chk_nkin5,chk_nkin6,
				                  chk_nkin7,chk_nkin8,chk_nkin9,chk_rit1,chk_nkin10,chk_rit2});
		// The new row's cell order follows cname: the sales budget comes before rate 1, and the
		// gross-profit budget before rate 2.
		row++;
	}
	//***********************************************************
	//一覧表をクリアーする
 	//***********************************************************
	private void clearTable() {
		// clear DefaultTableModel
		for (int i = model.getRowCount() - 1; i >= 0; i--) 
		{
		// Rows are removed from the last index down, so the indexes still to be removed do not
		// shift.
		model.removeRow(i);
		}
	}	
	//***********************************************************
	//各ワーク配列をクリアー
 	//***********************************************************
	private void wk_clear() {
		// Called before the first person and after each one, so no values carry over from one
		// person to the next.
		wk_code = 0;
		wk_name = "";
		wk_nkin1 = 0;
		wk_nkin2 = 0;
		wk_nkin3 = 0;
		wk_nkin4 = 0;
		wk_nkin5 = 0;
		wk_nkin6 = 0;
		wk_nkin7 = 0;
		wk_nkin8 = 0;
		wk_nkin9 = 0;
		wk_nkin10 = 0;
	}
	//***********************************************************
	//各ワーク合計配列をクリアー
 	//***********************************************************
	private void gt_clear() {
		// Called once per startDisplay run, so the totals cover only that run.
		gt_gkin1 = 0;
		gt_gkin2 = 0;
		gt_gkin3 = 0;
		gt_gkin4 = 0;
		gt_gkin5 = 0;
		gt_gkin6 = 0;
		gt_gkin7 = 0;
		gt_gkin8 = 0;
		gt_gkin9 = 0;
		gt_gkin10 = 0;
	}	
	//***********************************************************
	//セルの表示位置・背景色の設定クラス定義
 	//***********************************************************
    private static class MyRenderer extends DefaultTableCellRenderer {
		/**
		 * Static nested class, so it holds no reference to the dialog and keeps no state between
		 * cells except what it sets on each call.
		 */
		private static final long serialVersionUID = 1L;
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){

            // One renderer instance draws every cell, so alignment and background must be set on
            // every call. Otherwise a cell would keep the settings of the cell drawn before it.
            switch (column){
               // Code, amounts and rates are right-aligned so their digits line up.
               case 0:
               case 2:
               case 3:
               case 4:
               case 5:
               case 6:
               case 7:
               case 8:
               case 9:
               case 10:
               case 11:
               case 12:
               case 13:
                   this.setHorizontalAlignment(RIGHT);
               break;
               // The name column, and any column outside 0 to 13, is left-aligned.
               case 1:
               default:
                   this.setHorizontalAlignment(LEFT);
               break;
            }
            // Even rows are white and odd rows use the light cyan of the content pane.
            if (row % 2 == 0){
               // A new Color object is created on every cell painted.
               setBackground(new Color(255,255,255));
            }else{
               setBackground(new Color(240,255,255));
            }
            // DefaultTableCellRenderer keeps the colour passed to setBackground as its unselected
            // background. The superclass call therefore uses the stripe colour for unselected
            // cells and the table's selection colour for selected ones.
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
	}
}

//--- end class
