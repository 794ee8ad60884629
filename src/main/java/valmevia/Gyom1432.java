package valmevia;

import database.DaoSelect;
import database.DbCntrol;
import database.DbToknam;
import database.DbTokuzn;

import inquiry.Gyom0110INQ;
import inquiry.Gyom0140INQ;
import inquiry.Gyom0210INQ;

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

public class Gyom1432 extends JDialog {

    private static final long serialVersionUID = 1L;

    /** 定　義 */
    private String prgname = "Gyom1432";             // プログラム名
    /**
     * Holds this dialog so the anonymous listeners can pass it as owner of the modal inquiry
     * dialogs they open.
     */
    private JDialog dialog = null;                   // dialogインスタンス退避　***
    private Container c = null;                      // コンテナ
    /**
     * Name of the input that last gained focus, or "enter" or "btnsrc" while a check or lookup
     * runs; each focus-lost handler runs its own field check only while this still names that
     * field, so focus moves made by the code itself skip that check.
     */
    private String itemName = null;                  // 項目名
    /**
     * Last SQL text built; startDisplay passes it to the error log on a SQLException, so the log
     * shows whichever of its queries was built last.
     */
    private String sqlQuery = null;                  // ＳＱＬ文

    /** 他コンポーネントからの引渡し項目 */
    private String sv_prg = null;
    /**
     * Customer code and closing year, month and day from the caller; setItem copies them into the
     * inputs only when the caller is not Gyom0001.
     */
    private int sv_code = 0;
    
    private int sv_yy = 0;
    private int sv_mm = 0;
    private int sv_dd = 0;
    
    /**
     * Current screen mode: G01 lets the inputs take focus, G99 shows results and lets only the
     * hidden Enter field take focus.
     */
    private String grp = null;
    
    /** コンポーネント定義 */
    private JButton rtn_btn = null;
    private JButton prt_btn = null;
    
    private JButton src_btn = null;
    
    /** 下部テーブルヘッダタイトル */
    private JTable jTable1 = null;
    private JScrollPane jScrollPane1 = null;
    /**
     * Visible line table model; its 13 columns follow cname1, which is also the order setDisplay
     * adds values in and the index order MyRenderer aligns by.
     */
    private DefaultTableModel model1;
    
    private String[] cname1 = {"日付","伝票番号","区分","商品コードﾞ","商品名","型番・規格","税区","数量","単位","単価","金額","原価","粗利"};
    /**
     * Seed row so the model is built with the right column count; setItem removes it at once, so
     * the table starts empty.
     */
    private String[][] rowData1 = 	{ {"","","","","","","","","","","","","",} 
                                 			};
    
    /** 下部テーブルヘッダタイトル */
    private JTable jTable2 = null;
    private JScrollPane jScrollPane2 = null;
    /**
     * Hidden model holding the full slip number and kind for each visible row at the same index,
     * because the visible table blanks repeated slip numbers.
     */
    private DefaultTableModel model2;
    
    private String[] cname2 = {"伝票番号","区分"};
    private String[][] rowData2 = 	{ {"","",} 
                                 			};
    
    /** コンポーネント定義 */
    public static JLabel msg = null;                 // メッセージ
    
    /** コンポーネント定義 */
    private static JTextField txt_code = null;       // 得意先コード

    private JTextField txt_name = null;              // 得意先名
    private JTextField txt_simyy = null;             // 締日（ＹＹ）
    private JTextField txt_simmm = null;             // 締日（ＭＭ）
    private JTextField txt_simdd = null;             // 締日（ＤＤ）
    /**
     * In result mode this is the only field that can take focus, and Enter there clears the screen
     * and returns to input mode.
     */
    private JTextField txt_ent = null;               // Ｅｎｔｅｒ
    
    private JTextField txt_zenzan = null;            // 前月売掛残
    private JTextField txt_nyukin = null;            // 当月入金
    private JTextField txt_kuriks = null;            // 繰越金
    private JTextField txt_uriage = null;            // 当月売上額
    private JTextField txt_henpin = null;            // 当月返品額
    private JTextField txt_zeikin = null;            // 消費税額
    private JTextField txt_seikyu = null;            // 当月売掛残

    private JLabel lbl_simymd = null;                // 締日表示項目
    
    private JLabel lbl_zenzan = null;                // 前月売掛残表示項目
    private JLabel lbl_nyukin = null;                // 当月入金表示項目
    private JLabel lbl_kuriks = null;                // 繰越金表示項目
    private JLabel lbl_uriage = null;                // 当月売上額表示項目
    private JLabel lbl_henpin = null;                // 返品値引額表示項目
    private JLabel lbl_zeikin = null;                // 消費税表示項目
    private JLabel lbl_seikyu = null;                // 当月売掛残表示項目
    
    /** 項目保存 */
    private int wk_yy;                               // 締日保存（ＹＹ）
    private int wk_mm;                               // 締日保存（ＭＭ）
    private int wk_dd;                               // 締日保存（ＤＤ）
    /**
     * Closing date packed by chkSimymd as (2000 + year) * 10000 + month * 100 + day.
     */
    private int wk_ymd;                              // 締日保存（ＹＹＹＹＭＭＤＤ）

    /** 表示行数 */
    private int row;
                               
    /** その他 */
    private int sw_uzn = 0;                          // 0:売掛データから取得 1:明細から算出
    /**
     * Summary amounts shared by startDisplay and calcUrizan; whichever runs last sets them, and
     * startDisplay then formats them into the read-only fields.
     */
    private int wk_zenzan = 0;
    private int wk_nyukin = 0;
    private int wk_kuriks = 0;
    private int wk_uriage = 0;
    private int wk_henpin = 0;
    private int wk_zeikin = 0;
    private int wk_touzan = 0;
    
    /**
     * Date, header kind and slip number of the previous line shown; setDisplay compares against
     * them to blank a repeated date or slip in the next row.
     */
    private int ol_syuymd = 0;
    private int ol_trikbn = 0;
    private String ol_denno = "";
    
    /**
     * True unless chkSimymd filled the date from the control master; startDisplay enables printing
     * only when it is true. It starts false, and the direct display in setItem never runs
     * chkSimymd, so printing stays off there.
     */
    private boolean sw_prt = false;
    
    /** インスタンス化 */
    private DbCntrol dbCntrol;                     // ＤＡＨ／コントロールマスター
    private DbToknam dbToknam;                     // ＤＡＨ／得意先名前マスター
    private DbTokuzn dbTokuzn;                     // ＤＡＨ／売掛データファイル
    private DaoSelect daoSelect;
    
    /** 各ResultSetクラスをインスタンス化 */
    private ResultSet dtCntrol;
    private ResultSet dtToknam;
    private ResultSet dtTokuzn;
    /**
     * Cursor over ruisk_v lines; both reading loops advance it with readNext and stop when that
     * gives null.
     */
    private ResultSet rsRuisk;
    
    /** サブルーチン */
    private EdtItem edtRtn = new EdtItem();          // 編集クラス
    /**
     * Maps a transaction kind code to arrays of sign strings: getUpdateTokuzn for which totals a
     * line adds to or subtracts from, getShowSign for the kind text and display signs.
     */
    private GetKubun getKubun = new GetKubun();      // 各区分フラグを判別するクラス
    private ItemCheck itemCheck = new ItemCheck();   // 項目チェッククラス
    private GetWindowSize size = new GetWindowSize();// ウインドサイズ取得クラス
    private LogWrite logWrite = new LogWrite();      // エラーログ出力
    
    /** クラス */
    private Gyom1432PDFBox gyom1432PDF = new Gyom1432PDFBox();
    
/***********************
 *                     *
 * メインクラス        *
 *                     *
 ***********************/
    
    /**
     * <pre>
     *         前画面から引渡しされたデータを保存し次処理へ振り分ける。
     * </pre>
     * @param f      ：親ﾌﾚｰﾑ
     * @param title  ：ﾀｲﾄﾙ
     * @param modal  ：ﾓｰﾀﾞﾙ指定
     * @param lnk_prg：呼出し先ﾌﾟﾛｸﾞﾗﾑ名
     * @param lnk_code:コード
     * @param lnk_yy :年
     * @param lnk_mm :月
     * @param lnk_dd :日
     */
    public Gyom1432(JDialog f
    		,String title
    		,boolean modal
    		,String lnk_prg
    		,int lnk_code
    		,int lnk_yy
    		,int lnk_mm
    		,int lnk_dd
    		) 
    {
        // Passes owner, title and modality to JDialog; the other arguments are only stored here
        // and read later in setItem.
        super(f,title,modal);
        dialog = this;
        // 呼出文字列ｾｯﾄ
        sv_prg = lnk_prg;

        // codeｾｯﾄ
        sv_code = lnk_code;
        sv_yy = lnk_yy;
        sv_mm = lnk_mm;
        sv_dd = lnk_dd;
        
        // 得意先照会メイン処理
        gyom1432Proc();
    }

    // 得意先照会メイン処理
    private void gyom1432Proc() {
        
        // ＯＳのＧＵＩスタイルに変更する。
        SetLook setLook = new SetLook();
        setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

        // ウインドウのサイズを設定
        size = new GetWindowSize();
        // calcSize returns a size array for the OS from the 1190 x 865 design size; entries 0 and
        // 1 become width and height.
        int[] dimension = size.calcSize(GyomCommon.os_name, 1190, 865);
        setSize(dimension[0], dimension[1]);
        setLocationRelativeTo(null);        // 画面中央の設定

        // コンテナの設定
        c = getContentPane();
        c.setBackground(new Color(240, 255, 255));
        // With no layout manager every component is placed only by its setBounds call, so moving
        // or resizing one means editing those coordinates.
        c.setLayout(null); // ﾚｲｱｳﾄﾏﾈｰｼﾞｬ

        // 項目クリア処理
        initClear();
        // 項目作成処理
        itemName = "";
        // setItem builds and fills everything, and may already run startDisplay, before the dialog
        // is shown; for a modal dialog the following setVisible(true) does not return until 戻る
        // disposes it.
        setItem();

        // 表示処理
        setVisible(true);
    }
    
	/**********************
	*                    *
	*  ● コンポーネント  *
	*                    *
	**********************/
	
    // 戻　る
    private JButton getRtn_btn() {
    	// Built on first call, like every getter here; setItem calls each getter once, so each
    	// listener is attached once.
    	if ( rtn_btn == null ) {
            rtn_btn = new JButton();
            rtn_btn.setBounds(1070, 10, 100, 30);
            rtn_btn.setText("戻　る");
            rtn_btn.setFocusable(false);
            rtn_btn.addActionListener( new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setVisible(false);
                    dispose();
                }
            });
        }
        return rtn_btn;
    }

    // 印　刷
    private JButton getPrt_btn() {
        if ( prt_btn == null ) {
            prt_btn = new JButton();
            prt_btn.setBounds(870, 10, 100, 30);
            prt_btn.setText("印　刷");
            prt_btn.setFocusable(false);
            
            prt_btn.addActionListener( new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                	// 帳票出力処理
                    int wk_code = Integer.parseInt(txt_code.getText());
                    int wk_yy = Integer.parseInt(txt_simyy.getText());
                    int wk_mm = Integer.parseInt(txt_simmm.getText());
                    int wk_dd = Integer.parseInt(txt_simdd.getText());
                    // Values are read from the fields at click time; print is enabled only in
                    // result mode, where the inputs cannot take focus, so they still hold what
                    // startDisplay showed.
                    gyom1432PDF.dataPrint(wk_code ,wk_yy ,wk_mm ,wk_dd);
                    
                }
            });
        }
        return prt_btn;
    }
    
    // 得意先照会
    private JButton getSrc_btn() {
    	if ( src_btn == null ) {
    		src_btn = new JButton();
    		src_btn.setBounds(20, 50, 299, 19);
    		src_btn.setText("得　意　先");
    		src_btn.setFocusable(false);
    		src_btn.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
    				// Renaming itemName means the code field's focus-lost handler will not run
    				// chkTkcode while the lookup dialog has focus.
    				itemName = "btnsrc";
    				// 得意先ﾏｽﾀｰ照会呼出し処理
    				new Gyom0210INQ(dialog,"得意先照会(Gyom0210INQ)",true);
    				// Copies the code left in Gyom0210INQ's static sv_tkcode once the lookup
    				// returns, then puts focus back on the code field, whose focus handler resets
    				// itemName so its own check runs again on the next focus loss.
    				txt_code.setText(Gyom0210INQ.sv_tkcode);
    				txt_code.requestFocusInWindow();
    			}
    		});
    	}
    	return src_btn;
    }

    // 取引明細
    private JScrollPane getJScrollPane1() {
        if ( jScrollPane1 == null ) {
            jScrollPane1 = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED 
                						  ,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
                 						  );
            // Covers most of the lower area; the invisible jScrollPane2 overlaps its right edge
            // but is never shown.
            jScrollPane1.setBounds(20, 115, 1150, 700);
            jScrollPane1.setViewportView(getJTable1());
        }
        return jScrollPane1;
    }

    private JTable getJTable1() {
        if ( jTable1 == null ) {
            // isCellEditable always returns false, making the listing read-only.
            model1 = new DefaultTableModel(rowData1,cname1) {
            private static final long serialVersionUID = 1L;
            // セルのエディット不可設定用
                public boolean isCellEditable(int row, int column) {
                // 全セルをエディット不可とする
                    return false;
                }
            };
            
            jTable1 = new JTable(model1);
            JTableHeader jHeader = jTable1.getTableHeader();
            // Column sizes and order are fixed, so view indices stay equal to model indices, which
            // setDisplay and MyRenderer both rely on.
            jHeader.setResizingAllowed(false);
            jHeader.setReorderingAllowed(false);
        
            jTable1.setRowHeight(20);
            // With auto-resize off the preferred widths below are the real widths, and a
            // horizontal scroll bar appears if they exceed the viewport.
            jTable1.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
            jTable1.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
            
            jTable1.getColumnModel().getColumn(0).setPreferredWidth( 50);
            jTable1.getColumnModel().getColumn(1).setPreferredWidth( 90);
            jTable1.getColumnModel().getColumn(2).setPreferredWidth( 40);
            jTable1.getColumnModel().getColumn(3).setPreferredWidth(150);
            jTable1.getColumnModel().getColumn(4).setPreferredWidth(250);
            jTable1.getColumnModel().getColumn(5).setPreferredWidth(220);
            
            jTable1.getColumnModel().getColumn(6).setPreferredWidth( 70);
            jTable1.getColumnModel().getColumn(7).setPreferredWidth( 70);
            jTable1.getColumnModel().getColumn(8).setPreferredWidth( 40);
            jTable1.getColumnModel().getColumn(9).setPreferredWidth( 70);
            
            jTable1.getColumnModel().getColumn(10).setPreferredWidth(80);
            jTable1.getColumnModel().getColumn(11).setPreferredWidth(70);
            jTable1.getColumnModel().getColumn(12).setPreferredWidth(80);
            
            // Not focusable, so clicking a row selects it without taking keyboard focus from the
            // hidden Enter field.
            jTable1.setFocusable(false);

            jTable1.addMouseListener( new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    // getSelectedRow is -1 with no selection, so such a click opens nothing.
                    int i = jTable1.getSelectedRow();
                    if( i != -1){
                    	// Slip number and kind come from the hidden table at the same row index,
                    	// because the visible row may have them blanked as repeats.
                    	String wk_denno = String.valueOf(jTable2.getValueAt(i,0)).trim();
                    	String wk_kbn = String.valueOf(jTable2.getValueAt(i,1)).trim();
                    	String sv_denno = wk_denno;
                    	String sv_kbn = wk_kbn;
                    	// A kind of 入金 opens the payment inquiry; every other kind opens the order
                    	// and sales inquiry with slip class 0 and the same slip number.
                    	if (sv_kbn.equals("入金")) {
                    		new Gyom0140INQ(dialog,"入金照会(Gyom0140INQ)",true
                                    		,sv_denno
                    		);
                    	} 
                    	else {
                    		// 受注伝票照会画面呼出し画面
                        	new Gyom0110INQ(dialog,"受注･売上照会(Gyom0110INQ)",true
                            		,0        // 伝票区分
                            		,sv_denno
    	                    );
                    	}
                    }
                }
            });
        }
        return jTable1;
    }

    // 伝票情報
    private JScrollPane getJScrollPane2() {
        // Kept invisible: its table is read by code, never by the user.
        if ( jScrollPane2 == null ) {
        	jScrollPane2 = new JScrollPane( ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED 
                						,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
                						);
        	jScrollPane2.setBounds(1050, 105, 115, 700);
        	jScrollPane2.setViewportView(getJTable2());
        	jScrollPane2.setVisible(false);
        }
        return jScrollPane2;
    }

	/**
	 * Builds the hidden slip table; setDisplay appends to it in step with model1 and every clear
	 * empties both, so the two models keep the same row count.
	 */
	private JTable getJTable2() {
        if ( jTable2 == null ) {
            model2 = new DefaultTableModel(rowData2,cname2) {
				private static final long serialVersionUID = 1L;
            // セルのエディット不可設定用
                public boolean isCellEditable(int row, int column) {
                // 全セルをエディット不可とする
                    return false;
                }
            };
            jTable2 = new JTable(model2);
        
            jTable2.setRowHeight(20);
            jTable2.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
            
            jTable2.getColumnModel().getColumn(0).setPreferredWidth( 80);
            jTable2.getColumnModel().getColumn(1).setPreferredWidth( 35);
            
            // The table is hidden as well as its scroll pane.
            jTable2.setVisible(false);
        }
        return jTable2;
	}

    private JTextField getTxt_code() {
        // txt_code is static, and clearItem nulls it before setItem runs, so each dialog creates
        // its own field here with listeners bound to that dialog.
        if ( txt_code == null ) {
            txt_code = new JTextField();
            txt_code.setBounds(20, 70, 49, 24);
            txt_code.enableInputMethods(false);                  // IMEｵﾌ
            txt_code.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_code.addKeyListener( new KeyAdapter() {
                public void keyPressed(KeyEvent e) 
                {
                    // Enter runs the full ordered check; only when every part passes are results
                    // loaded and the screen switched to result mode. The year, month and day
                    // fields repeat this same handler.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if (checkItem() == 0) {
                        	startDisplay();

                            // Enterを押すと結果表示に遷移する。
	                        grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
            });
            txt_code.addFocusListener( new FocusAdapter() {
                public void focusGained(FocusEvent e) 
                {
                    // Marks this field as the one being edited and enables the lookup button,
                    // which is otherwise disabled.
                    itemName = "txt_code";
                    src_btn.setEnabled(true);
                    txt_code.setBackground(new Color(255, 255, 0));
                    txt_code.selectAll();               // 入力された文字を選択
                }
                public void focusLost(FocusEvent e) 
                {
                    txt_code.setBackground(new Color(255, 255, 255));
                    // The lookup button is enabled only while the code field has focus.
                    src_btn.setEnabled(false);

                    // itemName still naming this field means focus left by normal navigation, so
                    // the code is checked now; after Enter or the lookup button it names something
                    // else and the check is skipped.
                    if (itemName.equals("txt_code")) {
                        chkTkcode();
                    }
                }
            });
        }
        return txt_code;
    }

    private JTextField getTxt_name() {
        if ( txt_name == null ) {
            txt_name = new JTextField();
            txt_name.setBounds(70, 70, 249, 24);
            // Display only; checkToknam and startDisplay fill it from the customer master.
            txt_name.setFocusable(false);
        }
        return txt_name;
    }

    private JTextField getTxt_simyy() {
        if ( txt_simyy == null ) {
            txt_simyy = new JTextField();
            txt_simyy.setBounds(320, 70, 29, 24);
            txt_simyy.enableInputMethods(false);                  // IMEｵﾌ
            txt_simyy.setHorizontalAlignment(SwingConstants.RIGHT);
            
            txt_simyy.addKeyListener( new KeyAdapter() {
                public void keyPressed(KeyEvent e) 
                {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if (checkItem() == 0) {
	                        startDisplay();

                            // Enterを押すと結果表示に遷移する。
	                        grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
            });
            txt_simyy.addFocusListener( new FocusAdapter() {
                public void focusGained(FocusEvent e) 
                {
                    itemName = "txt_simyy";
                    txt_simyy.setBackground(new Color(255, 255, 0));
                    txt_simyy.selectAll();               // 入力された文字を選択
                }
                public void focusLost(FocusEvent e) 
                {
                    txt_simyy.setBackground(new Color(255, 255, 255));
                    // Same rule as the code field: the year check runs on focus loss only if
                    // nothing has renamed itemName meanwhile.
                    if (itemName.equals("txt_simyy")) {
                        chkSimyy();
                    }
                }
            });
        }
        return txt_simyy;
    }

    private JTextField getTxt_simmm() {
        if ( txt_simmm == null ) {
            txt_simmm = new JTextField();
            txt_simmm.setBounds(350, 70, 29, 24);
            txt_simmm.enableInputMethods(false);                  // IMEｵﾌ
            txt_simmm.setHorizontalAlignment(SwingConstants.RIGHT);
            
            txt_simmm.addKeyListener( new KeyAdapter() {
                public void keyPressed(KeyEvent e) 
                {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if (checkItem() == 0) {
	                        startDisplay();

                            // Enterを押すと結果表示に遷移する。
	                        grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
            });
            txt_simmm.addFocusListener( new FocusAdapter() {
                public void focusGained(FocusEvent e) 
                {
                    itemName = "txt_simmm";
                    txt_simmm.setBackground(new Color(255, 255, 0));
                    txt_simmm.selectAll();               // 入力された文字を選択
                }
                public void focusLost(FocusEvent e) 
                {
                    txt_simmm.setBackground(new Color(255, 255, 255));
                    if (itemName.equals("txt_simmm")) {
                        chkSimmm();
                    }
                }
            });
        }
        return txt_simmm;
    }

    private JTextField getTxt_simdd() {
        if ( txt_simdd == null ) {
            txt_simdd = new JTextField();
            txt_simdd.setBounds(380, 70, 29, 24);
            txt_simdd.enableInputMethods(false);                  // IMEｵﾌ
            txt_simdd.setHorizontalAlignment(SwingConstants.RIGHT);
            
            txt_simdd.addKeyListener( new KeyAdapter() {
                public void keyPressed(KeyEvent e) 
                {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if (checkItem() == 0) {
	                        startDisplay();

                            // Enterを押すと結果表示に遷移する。
	                        grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
            });
            txt_simdd.addFocusListener( new FocusAdapter() {
                public void focusGained(FocusEvent e) 
                {
                    itemName = "txt_simdd";
                    txt_simdd.setBackground(new Color(255, 255, 0));
                    txt_simdd.selectAll();               // 入力された文字を選択
                }
                public void focusLost(FocusEvent e) 
                {
                    txt_simdd.setBackground(new Color(255, 255, 255));
                    if (itemName.equals("txt_simdd")) {
                        chkSimdd();
                    }
                }
            });
        }
        return txt_simdd;
    }

	// Ｅｎｔｅｒ
    private JTextField getTxt_ent() {
        if ( txt_ent == null ) {
            txt_ent = new JTextField();
            // Zero width keeps it out of sight while it can still hold focus and get key events.
            txt_ent.setBounds(1170, 10,0, 24);
            txt_ent.setBackground(new Color(255, 255, 220));
            txt_ent.setHorizontalAlignment(SwingConstants.RIGHT);
            
            txt_ent.addKeyListener( new KeyAdapter() {
                public void keyPressed(KeyEvent e) 
                {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    	// Clears inputs, amounts and both tables, then G01 makes the inputs
                    	// focusable again and moves focus to the code field.
                    	clearTable();
                        
                        grp = "G01";
                        setGroup(grp);
                    }
                }
            });
        }
        return txt_ent;
    }

    private JTextField getTxt_zenzan() {
        if ( txt_zenzan == null ) {
            txt_zenzan = new JTextField();
            txt_zenzan.setBounds(610, 70, 79, 24);
            txt_zenzan.setHorizontalAlignment(SwingConstants.RIGHT);
            // The seven amount fields are output only and never take focus.
            txt_zenzan.setFocusable(false);
        }
        return txt_zenzan;
    }

    private JTextField getTxt_nyukin() {
        if ( txt_nyukin == null ) {
            txt_nyukin = new JTextField();
            txt_nyukin.setBounds(690, 70, 79, 24);
            txt_nyukin.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_nyukin.setFocusable(false);
        }
        return txt_nyukin;
    }

    private JTextField getTxt_kuriks() {
        if ( txt_kuriks == null ) {
            txt_kuriks = new JTextField();
            txt_kuriks.setBounds(770, 70, 79, 24);
            txt_kuriks.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_kuriks.setFocusable(false);
        }
        return txt_kuriks;
    }

    private JTextField getTxt_uriage() {
        if ( txt_uriage == null ) {
            txt_uriage = new JTextField();
            txt_uriage.setBounds(850, 70, 79, 24);
            txt_uriage.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_uriage.setFocusable(false);
        }
        return txt_uriage;
    }

    private JTextField getTxt_henpin() {
        if ( txt_henpin == null ) {
            txt_henpin = new JTextField();
            txt_henpin.setBounds(930, 70, 79, 24);
            txt_henpin.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_henpin.setFocusable(false);
        }
        return txt_henpin;
    }

    private JTextField getTxt_zeikin() {
        if ( txt_zeikin == null ) {
            txt_zeikin = new JTextField();
            txt_zeikin.setBounds(1010, 70, 79, 24);
            txt_zeikin.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_zeikin.setFocusable(false);
        }
        return txt_zeikin;
    }

    private JTextField getTxt_seikyu() {
        if ( txt_seikyu == null ) {
            txt_seikyu = new JTextField();
            txt_seikyu.setBounds(1090, 70, 79, 24);
            txt_seikyu.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_seikyu.setFocusable(false);
        }
        return txt_seikyu;
    }
 
	/****************
	*               *
	*  メソッド     *
	*               *
	****************/
	
    // 項目クリア
    private void initClear() {
       
    	// Resets the static code field first; unlike the other fields it can still refer to a
    	// component from an earlier dialog.
    	clearItem();
        
        txt_name = null;
        txt_simyy = null;
        txt_simmm = null;
        txt_simdd = null;
        txt_ent = null;
        txt_zenzan = null;
        txt_nyukin = null;
        txt_kuriks = null;
        txt_uriage = null;
        txt_henpin = null;
        txt_zeikin = null;
        txt_seikyu = null;
    }

    // 項目Clear
    private static void clearItem() {
        // Being static, this reference is shared by every instance of the class; nulling it makes
        // getTxt_code build a fresh field.
        txt_code = null;
    }
    
    // 項目をセット（コンポーネントを配置）
    private void setItem() {

        // Header labels are opaque JLabels with a grey fill and black border, each at the same x
        // position as the field it heads.
        lbl_simymd = new JLabel();
        lbl_simymd.setBounds(320, 50, 89, 19);
        lbl_simymd.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_simymd.setBackground(new Color(230, 230, 230));
        lbl_simymd.setOpaque(true);
        lbl_simymd.setBorder(new LineBorder(Color.black));
        lbl_simymd.setText("月次締日");

        lbl_zenzan = new JLabel();
        lbl_zenzan.setBounds(610, 50, 79, 19);
        lbl_zenzan.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_zenzan.setBackground(new Color(230, 230, 230));
        lbl_zenzan.setOpaque(true);
        lbl_zenzan.setBorder(new LineBorder(Color.black));
        lbl_zenzan.setText("前月売掛残");

        lbl_nyukin = new JLabel();
        lbl_nyukin.setBounds(690, 50, 79, 19);
        lbl_nyukin.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_nyukin.setBackground(new Color(230, 230, 230));
        lbl_nyukin.setOpaque(true);
        lbl_nyukin.setBorder(new LineBorder(Color.black));
        lbl_nyukin.setText("当月入金額");

        lbl_kuriks = new JLabel();
        lbl_kuriks.setBounds(770, 50, 79, 19);
        lbl_kuriks.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_kuriks.setBackground(new Color(230, 230, 230));
        lbl_kuriks.setOpaque(true);
        lbl_kuriks.setBorder(new LineBorder(Color.black));
        lbl_kuriks.setText("繰越額");

        lbl_uriage = new JLabel();
        lbl_uriage.setBounds(850, 50, 79, 19);
        lbl_uriage.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_uriage.setBackground(new Color(230, 230, 230));
        lbl_uriage.setOpaque(true);
        lbl_uriage.setBorder(new LineBorder(Color.black));
        lbl_uriage.setText("売上額");

        lbl_henpin = new JLabel();
        lbl_henpin.setBounds(930, 50, 79, 19);
        lbl_henpin.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_henpin.setBackground(new Color(230, 230, 230));
        lbl_henpin.setOpaque(true);
        lbl_henpin.setBorder(new LineBorder(Color.black));
        lbl_henpin.setText("返品値引額");

        lbl_zeikin = new JLabel();
        lbl_zeikin.setBounds(1010, 50, 79, 19);
        lbl_zeikin.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_zeikin.setBackground(new Color(230, 230, 230));
        lbl_zeikin.setOpaque(true);
        lbl_zeikin.setBorder(new LineBorder(Color.black));
        lbl_zeikin.setText("消費税");

        lbl_seikyu = new JLabel();
        lbl_seikyu.setBounds(1090, 50, 79, 19);
        lbl_seikyu.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_seikyu.setBackground(new Color(230, 230, 230));
        lbl_seikyu.setOpaque(true);
        lbl_seikyu.setBorder(new LineBorder(Color.black));
        lbl_seikyu.setText("当月売掛残");

        // msg is a public static label reassigned here, so it points at the latest dialog's
        // message label; setRtnCode and the checks write their errors to it.
        msg = new JLabel();
        msg.setBounds(20, 95, 300, 19);
        msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
        msg.setForeground(Color.red);
        msg.setText("");

        // The table getters create model1 and model2, so the tables must be added before the loops
        // below use the models.
        c.add(getJScrollPane1(),null);
        c.add(getJScrollPane2(),null);
        // ﾃｰﾌﾞﾙを初期化する。
        for (int i = model1.getRowCount() - 1; i >= 0; i--) {
            model1.removeRow(i);
        }
        for (int i = model2.getRowCount() - 1; i >= 0; i--) {
            model2.removeRow(i);
        }

        c.add(lbl_simymd);
        
        c.add(lbl_zenzan);
        c.add(lbl_nyukin);
        c.add(lbl_kuriks);
        c.add(lbl_uriage);
        c.add(lbl_henpin);
        c.add(lbl_zeikin);
        c.add(lbl_seikyu);
        c.add(msg);

        // Buttons and fields must exist before the branch below, because lockAll, setGroup and the
        // direct display call methods on them.
        c.add(getRtn_btn(),null);
        c.add(getPrt_btn(),null);
        c.add(getSrc_btn(),null);
        
        c.add(getTxt_code(), null);
        c.add(getTxt_name(), null);
        c.add(getTxt_simyy(),null);
        c.add(getTxt_simmm(),null);
        c.add(getTxt_simdd(),null);
        c.add(getTxt_ent(),null);
        
        c.add(getTxt_zenzan(),null);
        c.add(getTxt_nyukin(),null);
        c.add(getTxt_kuriks(),null);
        c.add(getTxt_uriage(),null);
        c.add(getTxt_henpin(),null);
        c.add(getTxt_zeikin(),null);
        c.add(getTxt_seikyu(),null);

        // Caller Gyom0001 gets an empty input screen; any other caller gets an immediate display
        // of the passed code and date.
        if ( sv_prg.equals("Gyom0001") ) {
            // 処理区分をセットする。（G01:項目入力）
	        grp = "G01";
            setGroup(grp);
        }
        else {
            // 処理区分をセットする。
            grp = "G01";
            // lockAll disables even 戻る, so it is re-enabled next to keep the dialog closable; no
            // handler makes the inputs focusable again in this mode.
            lockAll();
            rtn_btn.setEnabled(true);
            // Integer.toString writes the numbers without padding; startDisplay parses them back.
            txt_code.setText(Integer.toString(sv_code));
            txt_simyy.setText(Integer.toString(sv_yy));
            txt_simmm.setText(Integer.toString(sv_mm));
            txt_simdd.setText(Integer.toString(sv_dd));
            
	        // startDisplay runs whatever chkTkcode returns and shows its own message if the
	        // customer is not found. checkItem is not run here, so chkSime's closing-day rule is
	        // not applied.
	        chkTkcode();
	        startDisplay();
        }
    }
    
    // 項目の非活性化
    private void lockAll() {
        // Disables both buttons and makes every input unfocusable; the print button is left as is,
        // since only setGroup and startDisplay set it.
        rtn_btn.setEnabled(false);
        src_btn.setEnabled(false);

        txt_code.setFocusable(false);
        txt_simyy.setFocusable(false);
        txt_simmm.setFocusable(false);
        txt_simdd.setFocusable(false);
        txt_ent.setFocusable(false);

        rtn_btn.setFocusable(false);
        src_btn.setFocusable(false);

    }

    // 項目の活性化
    private void setGroup(String grp) {
        lockAll();
        // 項目入力
        if (grp.equals("G01")) {
            // Input mode: 戻る works, printing stays off until a display enables it, and the four
            // inputs can take focus; the code field's focus handler re-enables the lookup button.
            rtn_btn.setEnabled(true);
            prt_btn.setEnabled(false);
            txt_code.setFocusable(true);
            txt_simyy.setFocusable(true);
            txt_simmm.setFocusable(true);
            txt_simdd.setFocusable(true);

            txt_code.requestFocusInWindow();
        }
        // 結果表示のときの項目
        if (grp.equals("G99")) {
            // Result mode: the inputs stay locked from lockAll, so the shown code and date cannot
            // change while printing is possible, and Enter on the hidden field is the only way
            // back.
            rtn_btn.setEnabled(true);

            txt_ent.setFocusable(true);
            
            txt_ent.requestFocusInWindow();
        }
    }
    
    /**
     * 項目チェッククラスからのReturnCodeをもとに項目のチェック判断する
     * @param lnkobj:項目チェッククラスオブジェクト
     * @return rtncode:0 項目ＯＫ 1 項目ＮＧ
     */
    private int setRtnCode(ItemCheck lnkobj) {
        // Turns an ItemCheck result into 0 or 1 and writes its message to msg; a passing result
        // clears msg, so calling it with a new ItemCheck(0, "") is how the checks erase an old
        // error.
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
    
    /**
     * <pre>
     *         得意先コードチェック
     *          1)「得意先コードマスター」をもとにチェックする。
     *          2)「その他」をチェックする
     * </pre>
     * @return rtncode = 0:チェックＯＫ 1:チェックＮＧ
     */
    private int chkTkcode() {
        // An empty code fails with a required-field message; a non-empty one must pass
        // checkIntPls6 before parseInt runs on it.
        if (txt_code.getText().length() != 0) {
            if (setRtnCode(itemCheck
                           .checkIntPls6(txt_code.getText(), "得意先コード")) != 0) {
                return 1;
            }

            // 得意先コードチェック用
            if ( !checkToknam(Integer.parseInt(txt_code.getText())) ) {
	            return 1;
	    	}

            // Replaces the shared itemCheck with a passing result to clear any earlier message;
            // later checks call their check methods on this new instance.
            itemCheck = new ItemCheck(0, "");
            setRtnCode(itemCheck);
        } else {
            itemCheck = new ItemCheck(1, "得意先コードは必須入力です。");
            setRtnCode(itemCheck);
            return 1;
        }
        return 0;
    }
    
    /**
     * <pre>
     *         得意先コードチェック
     *          1)「得意先コードマスター」をもとにチェックする。
     * </pre>
     * @param pintTokcd
     *            得意先コード
     * @return true & false = true: 該当データあり false:該当データなし
     */
    private boolean checkToknam(int pintTokcd) {
        // Opens a new DAO for this lookup and closes it in finally, whether the read finds a row,
        // finds none or throws.
        try {
            // インスタンス化
            dbToknam = new DbToknam();
            dtToknam = null;
        
            // A null result means no customer has this code; otherwise the row supplies tk_name.
            dtToknam = dbToknam.readRandom_code(pintTokcd, prgname);
            if (dtToknam != null) {
                txt_name.setText(dtToknam.getString("tk_name"));
            } else {
                // 得意先コード未登録
                itemCheck = new ItemCheck(1, "得意先コード未登録。");
                setRtnCode(itemCheck);
                return false;
                }
        } catch (SQLException e) {
            // A database error is logged with its stack trace, shown on screen and counted as a
            // failed check.
            String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
                    .getName(), e.getMessage(), "");
            e.printStackTrace();
            itemCheck = new ItemCheck(1, msg);
            setRtnCode(itemCheck);
            return false;
        } finally {
            dbToknam.closeDB(prgname);
        }
        return true;
    }

    /**
     * <pre>
     *         日付（月次締日・年）　チェック
     * </pre>
     * @return int = 0 or 1：チェックＯＫ 1：チェックＮＧ
     */
    private int chkSimyy() {
        // An empty year passes here; chkSimymd later treats it as 0, and when year, month and day
        // are all empty the date comes from the control master.
        if (txt_simyy.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkYear(txt_simyy.getText(), "年")) != 0) {
                return 1;
            }
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }
    
    /**
     * <pre>
     *         日付（月次締日・月）　チェック
     * </pre>
     * @return int = 0 or 1：チェックＯＫ 1：チェックＮＧ
     */
    private int chkSimmm() {
        if (txt_simmm.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkMonth(txt_simmm.getText(), "月")) != 0) {
                return 1;
            }
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    /**
     * <pre>
     *         日付（月次締日・日）　チェック
     * </pre>
     * @return int = 0 or 1：チェックＯＫ 1：チェックＮＧ
     */
    private int chkSimdd() {
        if (txt_simdd.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkDay(txt_simdd.getText(), "日")) != 0) {
                return 1;
            }
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    /**
     * <pre>
     * 	       日付（月次締日・年月日）　チェック
     * 	        1)未入力の場合は「コントロールマスター」の月次締日をセットする。
     * 	        2)年月日の妥当性をチェックする
     * </pre>
     * @return int = 0 or 1：チェックＯＫ 1：チェックＮＧ
     */
    private int chkSimymd() {
        
        // Empty or unparsable parts become 0 instead of failing, which lets an empty date fall
        // through to the control-master default below.
        wk_yy = 0;
        try{
        	wk_yy = Integer.parseInt(txt_simyy.getText());
        }
        catch ( NumberFormatException e ){}
        wk_mm = 0;
        try{
        	wk_mm = Integer.parseInt(txt_simmm.getText());
        }
        catch ( NumberFormatException e ){}
        wk_dd = 0;
        try{
        	wk_dd = Integer.parseInt(txt_simdd.getText());
        }
        catch ( NumberFormatException e ){}
        // Assume a user-entered date; this is cleared below only when the control master supplies
        // the date.
        sw_prt = true;
        // 年・月・日が全てゼロの場合はコントロールマスターから抽出
        if ( wk_yy == 0 && wk_mm == 0 && wk_dd == 0 ) {
            // Control row GETUU holds the monthly closing date in ct_tsimeymd, read as YYYYMMDD.
            try {
                // インスタンス化
                dbCntrol = new DbCntrol();
                dtCntrol = null;
            
                dtCntrol = dbCntrol.readRandom_kbn("GETUU",prgname);
                if (dtCntrol != null) {
                    // Example: 12345678 % 1000000 = 345678, / 10000 = 34 for the year; 12345678 %
                    // 10000 = 5678, / 100 = 56 for the month; 12345678 % 100 = 78 for the day.
                    // Only the last two year digits are kept.
                    wk_yy = (dtCntrol.getInt("ct_tsimeymd") % 1000000) / 10000;
                    wk_mm = (dtCntrol.getInt("ct_tsimeymd") % 10000) / 100;
                    wk_dd = (dtCntrol.getInt("ct_tsimeymd") % 100);
                    txt_simyy.setText(Integer.toString(wk_yy));
                    txt_simmm.setText(Integer.toString(wk_mm));
                    txt_simdd.setText(Integer.toString(wk_dd));
                    // The date came from the master, not the user, so printing stays off for this
                    // display.
                    sw_prt = false;
                }
            } catch (SQLException e) {
                String msg = "データベース異常";
                logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
                e.printStackTrace();
            } finally {
                // If the read throws, the error is only logged and the parts stay 0 on their way
                // to checkYmd.
                dbCntrol.closeDB(prgname);
            }
        }
        
        // The two-digit year is moved into the 2000s: continuing the example, 34, 56 and 78 pack
        // to 2034 * 10000 + 56 * 100 + 78 = 20345678, which checkYmd then checks.
        wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
        String strymd = Integer.toString(wk_ymd);
        if ( setRtnCode(itemCheck.checkYmd(strymd,"入力年月日"))!=0 ) {
           return 1;
        }
        
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    /**
     * <pre>
     *         日付（月次締日・年月日）　チェック
     *         「コントロールマスター」をもとにチェックする。
     * </pre>
     * @return int = 0 or 1：チェックＯＫ 1：チェックＮＧ
     */
    private int chkSime() {
    	// Compares the entered day with the fiscal closing day in control row COP; it uses wk_yy,
    	// wk_mm and wk_dd as chkSimymd left them, so it must run after that method.
    	int wk_kesn = 0;
    	int wk_ksnmm = 0;
    	int wk_ksndd = 0;
        int sw_matu = 0;
        try {
            dbCntrol = new DbCntrol();
            dtCntrol = null;

            dtCntrol = dbCntrol.readRandom_kbn("COP",prgname);
            // With no COP row there is nothing to compare, so the date is accepted.
            if (dtCntrol == null) {
            	return 0;
            }
            
            // ct_kesn is read as month * 100 + day: 1015 gives month 10 and day 15.
            wk_kesn = dtCntrol.getInt("ct_kesn");
            wk_ksnmm = wk_kesn / 100;
            wk_ksndd = wk_kesn % 100;
            sw_matu = 0;
            // 決算月が31日の場合
            if ( wk_ksnmm == 1 || wk_ksnmm == 3 || wk_ksnmm == 5 || wk_ksnmm == 7 || wk_ksnmm == 8 || wk_ksnmm == 10 || wk_ksnmm == 12 ) {
                // sw_matu becomes 1 when the fiscal closing day is the last day of its month; the
                // entered day is then checked against month-end instead of a fixed day.
                if ( wk_ksndd == 31 ) {
                	sw_matu = 1;
                }
            }
            // 決算月が３０日の場合
            if ( wk_ksnmm == 4 || wk_ksnmm == 6 || wk_ksnmm == 9 || wk_ksnmm == 11 ) {
                if ( wk_ksndd == 30 ) {
                	sw_matu = 1;
                }
            }
            // 決算月が２月の場合
            if ( wk_ksnmm == 2 ) {
                // Leap test on the two-digit year: for 0 to 99 it reduces to divisibility by 4,
                // with 0 also leap through the % 400 term, matching the 2000-based years used
                // elsewhere.
                if ( (wk_yy % 4) == 0 && (wk_yy % 100) != 0 || (wk_yy % 400) == 0 ) {
                    if ( wk_ksndd == 29 ) {
                    	sw_matu = 1;
                    }
                }
                else {
                    if ( wk_ksndd == 28 ) {
                    	sw_matu = 1;
                    }
                }
            }
            // 決算日が月末でない場合は決算日と同じ日であること
            if ( sw_matu == 0 ) {
                // Fixed closing day: the entered day must equal it whatever the month, so closing
                // day 15 accepts only day 15.
                if ( wk_dd != wk_ksndd ) {
                    msg.setText("月次締日入力エラー");
                    return 1;
                }
                return 0;
            }
            // 決算日が月末の場合は月末日であること
            if ( wk_mm == 1 || wk_mm == 3 || wk_mm == 5 || wk_mm == 7 || wk_mm == 8 || wk_mm == 10 || wk_mm == 12 ) {
                // Month-end closing: the entered day must be the last day of the entered month, 31
                // or 30, or 28 or 29 for February by the same leap test.
                if ( wk_dd != 31 ) {
                    msg.setText("月次締日入力エラー");
                    return 1;
                }
                return 0;
            }
            if ( wk_mm == 4 || wk_mm == 6 || wk_mm == 9 || wk_mm == 11 ) {
                if ( wk_dd != 30 ) {
                    msg.setText("月次締日入力エラー");
                    return 1;
                }
                return 0;
            }
            if ( wk_mm == 2 ) {
                if ( (wk_yy % 4) == 0 && (wk_yy % 100) != 0 || (wk_yy % 400) == 0 ) {
                    if ( wk_dd != 29 ) {
                        msg.setText("月次締日入力エラー");
                        return 1;
                    }
                }
                else {
                    if ( wk_dd != 28 ) {
                        msg.setText("月次締日入力エラー");
                        return 1;
                    }
                }
            }
        } catch (SQLException e) {
            // A database error is logged and the method returns 0 once finally closes the DAO, so
            // the display is not blocked.
            String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
                    .getName(), e.getMessage(), "");
            e.printStackTrace();
        } finally {
            dbCntrol.closeDB(prgname);
        }
        // Also reached for a valid February month-end and for any month outside 1 to 12, which no
        // branch above covers.
        return 0;
    }
    
    /**
     * <pre>
     *        項目チェック（Ｅｎｔｅｒ時）
     *        得意先コード
     *        月次締年月日（年・月・日）
     * </pre>
     */
    private int checkItem() {
        // エラー項目移動用
        itemName = "enter";
        
        // 得意先コード
        if (chkTkcode() != 0) {
            // Each failing check moves focus back to the field to fix, and the combined date
            // checks go to the day field; itemName was set to enter above, so the field being left
            // does not rerun its own check.
            txt_code.requestFocusInWindow();
            return 1;
        }

        // 日付（年）
        if (chkSimyy() != 0) {
            txt_simyy.requestFocusInWindow();
            return 1;
        }
        // 日付（月）
        if (chkSimmm() != 0) {
            txt_simmm.requestFocusInWindow();
            return 1;
        }

        // 日付（日）
        if (chkSimdd() != 0) {
            txt_simdd.requestFocusInWindow();
            return 1;
        }

        // 日付（年月日）
        if (chkSimymd() != 0) {
            txt_simdd.requestFocusInWindow();
            return 1;
        }

        if ( chkSime() != 0 ) {
            txt_simdd.requestFocusInWindow();
            return 1;
        }

        return 0;
    }

    /**
     * <pre>
     *        スタート画面の描画処理
     * </pre>
     */
    private void startDisplay() {
        
        // ﾃｰﾌﾞﾙを初期化する。
        for (int i = model1.getRowCount() - 1; i >= 0; i--) {
            // Both tables are emptied first so a new display never appends to the previous one.
            model1.removeRow(i);
        }
        for (int i = model2.getRowCount() - 1; i >= 0; i--) {
            model2.removeRow(i);
        }
        
        // 前行退避項目初期化
        row = 0;
        // Resetting the previous-line values makes the first row show its date and slip number.
        ol_syuymd = 0;
        ol_denno = "";
        
        // データの抽出を実行します。

        int wk_code = Integer.parseInt(txt_code.getText());
        int wk_yy = Integer.parseInt(txt_simyy.getText());
        int wk_mm = Integer.parseInt(txt_simmm.getText());
        int wk_dd = Integer.parseInt(txt_simdd.getText());
        
        // Same packing as chkSimymd, recomputed from the field text.
        int wk_simymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

        try {
            // インスタンス化
            dbToknam = new DbToknam();
            dbTokuzn = new DbTokuzn();
            daoSelect = new DaoSelect();
            
            dtToknam = null;
            dtTokuzn = null;
            rsRuisk = null;

            // The customer is looked up first; an unknown code skips everything and only shows a
            // message.
            dtToknam = dbToknam.readRandom_code(wk_code, prgname);
            if ( dtToknam != null ) {
                txt_name.setText(dtToknam.getString("tk_name"));
                
                // Exact match on the closing date: a receivable record stored for this date is
                // used as it is.
                sqlQuery = "";
                sqlQuery += "SELECT * FROM tokuzn_m ";
                sqlQuery += "WHERE ";                           // 月末日付　＝　入力された年月日
                sqlQuery += "tu_code = " + wk_code + " AND ";
                sqlQuery += "tu_endymd = " + wk_simymd + " ";
                sqlQuery += "ORDER BY tu_endymd DESC";
                dtTokuzn = dbTokuzn.readSequential(sqlQuery,prgname);
                if ( dtTokuzn != null ) {
                    // Example: tu_urizan 900 plus tu_zeizan 100 gives 1000 brought forward;
                    // payments of 600 leave 400 carried over; sales 500, returns and discounts 50
                    // and tax 45 give 400 + 500 - 50 + 45 = 895.
                    wk_zenzan = dtTokuzn.getInt("tu_urizan") + dtTokuzn.getInt("tu_zeizan");
                    wk_nyukin = dtTokuzn.getInt("tu_gennyu")
                              + dtTokuzn.getInt("tu_frinyu")
                              + dtTokuzn.getInt("tu_kgtnyu")
                              + dtTokuzn.getInt("tu_tegnyu")
                              + dtTokuzn.getInt("tu_nebnyu")
                              + dtTokuzn.getInt("tu_sosnyu")
                              + dtTokuzn.getInt("tu_sonnyu");
                    wk_kuriks = wk_zenzan - wk_nyukin;
                    wk_uriage = dtTokuzn.getInt("tu_urikin") + dtTokuzn.getInt("tu_sonkin");
                    wk_henpin = dtTokuzn.getInt("tu_henkin") + dtTokuzn.getInt("tu_nebkin");
                    wk_zeikin = dtTokuzn.getInt("tu_zeikin");
                    // 消費税を足す
                    wk_touzan = wk_kuriks + wk_uriage - wk_henpin + wk_zeikin;
                    // 0 makes the line query below list the lines posted to this closing.
                    sw_uzn = 0;
                }
                else {
                	// No record for this date: read the customer's records newest first, with
                	// tu_endymd <= 99999999 taking every row, and look only at the first.
                	sqlQuery = "";
                    sqlQuery += "SELECT * FROM tokuzn_m ";
                    sqlQuery += "WHERE ";
                    sqlQuery += "tu_code = " + wk_code + " AND ";
                    sqlQuery += "tu_endymd <= 99999999 ";
                    sqlQuery += "ORDER BY tu_endymd DESC";
                    dtTokuzn = dbTokuzn.readSequential(sqlQuery,prgname);
                    if ( dtTokuzn != null ) {
                        // If the newest stored closing is not earlier than the requested date, the
                        // display stops with an error; finally still closes all three DAOs.
                        if ( dtTokuzn.getInt("tu_endymd") >= wk_simymd ) {
                            msg.setText("月次締日　入力エラー");
                            return;
                        }
                        // Otherwise calcUrizan rebuilds the amounts from the newest stored record
                        // plus unposted lines, or from zero when no record exists.
                        calcUrizan();
                    }
                    else {
                        calcUrizan();
                    }
                    // 1 makes the line query list unposted lines dated up to the requested date.
                    sw_uzn = 1;
                }
                // currencyToString with width 9 formats each total for its right-aligned field.
                txt_zenzan.setText(edtRtn.currencyToString(wk_zenzan, 9));
                txt_nyukin.setText(edtRtn.currencyToString(wk_nyukin, 9));
                txt_kuriks.setText(edtRtn.currencyToString(wk_kuriks, 9));
                txt_uriage.setText(edtRtn.currencyToString(wk_uriage, 9));
                txt_henpin.setText(edtRtn.currencyToString(wk_henpin, 9));
                txt_zeikin.setText(edtRtn.currencyToString(wk_zeikin, 9));
                txt_seikyu.setText(edtRtn.currencyToString(wk_touzan, 9));
                
                sqlQuery = "";
                sqlQuery += " SELECT";
                sqlQuery += " *";
                sqlQuery += " FROM";
                sqlQuery += " ruisk_v";
                sqlQuery += " WHERE ";
                sqlQuery += "     ruisk_v.rh_torcod = " + wk_code;
                sqlQuery += " AND (ruisk_v.rh_trisyu = 'U' OR ruisk_v.rh_trisyu = 'N')";
                // sw_uzn 0 lists lines whose rb_uymd equals the closing date; sw_uzn 1 lists lines
                // dated up to it with rb_ubflg 0, the same filter calcUrizan used for its sums.
                if ( sw_uzn == 0 ) {
                    sqlQuery += " AND ruisk_v.rb_uymd = " + wk_simymd;
                }
                else {
                    sqlQuery += " AND ruisk_v.rh_syuymd <= " + wk_simymd;
                    sqlQuery += " AND ruisk_v.rb_ubflg = 0";
                }
                sqlQuery += " ORDER BY";
                // Sorted by date, kind, slip and line number, which keeps each slip's lines
                // together so setDisplay can blank repeats.
                sqlQuery += " ruisk_v.rh_syuymd, ruisk_v.rh_trisyu, ruisk_v.rh_denno, ruisk_v.rb_dengno";
                rsRuisk = daoSelect.readSequential(sqlQuery,prgname);
                // setDisplay adds one row to each table per line, and a null from readNext ends
                // the loop.
                while ( rsRuisk != null ) {
                    // テーブルへ表示します
                	setDisplay(rsRuisk);
                    // 取引明細データ読込
    				rsRuisk = daoSelect.readNext();
                }
                // 対象列に対してレンダラーを設定します。
                jTable1.setDefaultRenderer(Object.class, new MyRenderer());
                // Printing is enabled only for a date the user entered; see sw_prt.
                if ( sw_prt ) {
                	prt_btn.setEnabled(true);
                }
                else {
                	prt_btn.setEnabled(false);
                }
            }
            else {
                // 得意先コード未登録
            	msg.setText("得意先　未登録");
            }
        } catch (SQLException e) {
            // Errors are logged with the last SQL text built; the tables keep any rows added
            // before the failure.
            String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
                    .getName(), e.getMessage(), sqlQuery);
            e.printStackTrace();
        } finally {
            // All three DAOs are closed, including on the early return for a rejected date.
            dbToknam.closeDB(prgname);
            dbTokuzn.closeDB(prgname);
            daoSelect.closeDB(prgname);
        }
    }

	/**
	 * Derives the summary when no record exists for the requested date: the newest stored record's
	 * closing balance becomes the amount brought forward, and the period figures are summed from
	 * unposted lines up to the date. It reuses the dbTokuzn and daoSelect that startDisplay
	 * created, so it needs that method to have run first.
	 */
	private void calcUrizan() throws SQLException {
		int wk_code = Integer.parseInt(txt_code.getText());
		int wk_yy = Integer.parseInt(txt_simyy.getText());
        int wk_mm = Integer.parseInt(txt_simmm.getText());
        int wk_dd = Integer.parseInt(txt_simdd.getText());
        int wk_simymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
		sqlQuery = "";
        sqlQuery += "SELECT * FROM tokuzn_m ";
        sqlQuery += "WHERE ";
        sqlQuery += "tu_code = " + wk_code + " AND ";
        sqlQuery += "tu_endymd <= 99999999 ";
        sqlQuery += "ORDER BY tu_endymd DESC";
        dtTokuzn = dbTokuzn.readSequential(sqlQuery,prgname);
		if ( dtTokuzn != null ) {
			// Closing balance of the stored record: tu_urizan + tu_zeizan, minus the seven payment
			// columns, plus tu_urikin and tu_sonkin, minus tu_henkin and tu_nebkin, plus
			// tu_zeikin; e.g. 1000 - 600 + 500 - 50 + 45 = 895.
			wk_zenzan = dtTokuzn.getInt("tu_urizan") + dtTokuzn.getInt("tu_zeizan") 
					  - (dtTokuzn.getInt("tu_gennyu") + dtTokuzn.getInt("tu_frinyu") + dtTokuzn.getInt("tu_kgtnyu") 
			  		  +  dtTokuzn.getInt("tu_tegnyu") + dtTokuzn.getInt("tu_nebnyu") +  dtTokuzn.getInt("tu_sosnyu") 
			  		  +  dtTokuzn.getInt("tu_sonnyu"))
					  + dtTokuzn.getInt("tu_urikin") 
					  - dtTokuzn.getInt("tu_henkin")
					  - dtTokuzn.getInt("tu_nebkin")
					  + dtTokuzn.getInt("tu_sonkin")
					  + dtTokuzn.getInt("tu_zeikin");
			// The period figures restart at zero and are rebuilt from the lines below.
			wk_nyukin = 0;
			wk_kuriks = 0;
			wk_uriage = 0;
			wk_henpin = 0;
			wk_zeikin = 0;
			wk_touzan = 0;
		}
		else {
			// With no stored record every figure starts from zero.
			wk_zenzan = 0;
            wk_nyukin = 0;
            wk_kuriks = 0;
            wk_uriage = 0;
            wk_henpin = 0;
            wk_zeikin = 0;
            wk_touzan = 0;
		}
        // Running totals per column; each line adds or subtracts according to the sign strings
        // from getUpdateTokuzn.
        int wk_urikin = 0;
        int wk_henkin = 0;
        int wk_nebkin = 0;
        int wk_sonkin = 0;
        // 消費税金額の累積額
        int wk_taxkin = 0;
        
        int wk_gennyu = 0;
        int wk_frinyu = 0;
        int wk_kgtnyu = 0;
        int wk_tegnyu = 0;
        int wk_nebnyu = 0;
        int wk_sosnyu = 0;
        int wk_sonnyu = 0;
        // 消費税入金額
        int wk_zeinyu = 0;

        sqlQuery = "";
        sqlQuery += " SELECT";
        sqlQuery += " *";
        sqlQuery += " FROM";
        sqlQuery += " ruisk_v";
        sqlQuery += " WHERE ";
        sqlQuery += "     ruisk_v.rh_torcod = " + wk_code;
        sqlQuery += " AND (ruisk_v.rh_trisyu = 'U' OR ruisk_v.rh_trisyu = 'N')";
        sqlQuery += " AND ruisk_v.rh_syuymd <= " + wk_simymd;
        sqlQuery += " AND ruisk_v.rb_ubflg = 0";
        sqlQuery += " ORDER BY";
        sqlQuery += " ruisk_v.rh_torcod, ruisk_v.rh_trisyu, ruisk_v.rh_denno";
        rsRuisk = daoSelect.readSequential(sqlQuery,prgname);
        while ( rsRuisk != null ) {
        	// Entries 2 to 6 of the array steer the sales-side totals and 8 to 15 the payment-side
        	// totals; an entry other than "+" or "-" leaves that total unchanged.
        	String[] updt_array = getKubun.getUpdateTokuzn(rsRuisk.getInt("rb_trikbn"));
        	if ( rsRuisk.getString("rh_trisyu").equals("U") ) {
                // Only sales lines with rb_shzeikbn 9 contribute: rb_taxout goes to the amount
                // totals and rb_tax to the tax total, while other sales lines leave every total
                // unchanged.
                if ( rsRuisk.getInt("rb_shzeikbn") == 9 ) {
                    if ( updt_array[2].equals("+") ) {wk_urikin += rsRuisk.getInt("rb_taxout");}
                    if ( updt_array[2].equals("-") ) {wk_urikin -= rsRuisk.getInt("rb_taxout");}
                    if ( updt_array[3].equals("+") ) {wk_henkin += rsRuisk.getInt("rb_taxout");}
                    if ( updt_array[3].equals("-") ) {wk_henkin -= rsRuisk.getInt("rb_taxout");}
                    if ( updt_array[4].equals("+") ) {wk_nebkin += rsRuisk.getInt("rb_taxout");}
                    if ( updt_array[4].equals("-") ) {wk_nebkin -= rsRuisk.getInt("rb_taxout");}
                    if ( updt_array[5].equals("+") ) {wk_sonkin += rsRuisk.getInt("rb_taxout");}
                    if ( updt_array[5].equals("-") ) {wk_sonkin -= rsRuisk.getInt("rb_taxout");}
                    // 消費税金額の累積額
                    if ( updt_array[6].equals("+") ) {wk_taxkin += rsRuisk.getInt("rb_tax");}
                    if ( updt_array[6].equals("-") ) {wk_taxkin -= rsRuisk.getInt("rb_tax");}
                }
        	} 
        	else {
        		// The remaining lines, which the query limits to kind N, add or subtract rb_kingak
        		// in each payment total whose sign is set.
        		if ( updt_array[8].equals("+") ) {wk_gennyu += rsRuisk.getInt("rb_kingak");}
        		if ( updt_array[8].equals("-") ) {wk_gennyu -= rsRuisk.getInt("rb_kingak");}
        		if ( updt_array[9].equals("+") ) {wk_frinyu += rsRuisk.getInt("rb_kingak");}
        		if ( updt_array[9].equals("-") ) {wk_frinyu -= rsRuisk.getInt("rb_kingak");}
        		if ( updt_array[10].equals("+") ) {wk_kgtnyu += rsRuisk.getInt("rb_kingak");}
        		if ( updt_array[10].equals("-") ) {wk_kgtnyu -= rsRuisk.getInt("rb_kingak");}
        		if ( updt_array[11].equals("+") ) {wk_tegnyu += rsRuisk.getInt("rb_kingak");}
        		if ( updt_array[11].equals("-") ) {wk_tegnyu -= rsRuisk.getInt("rb_kingak");}
        		if ( updt_array[12].equals("+") ) {wk_nebnyu += rsRuisk.getInt("rb_kingak");}
        		if ( updt_array[12].equals("-") ) {wk_nebnyu -= rsRuisk.getInt("rb_kingak");}
        		if ( updt_array[13].equals("+") ) {wk_sosnyu += rsRuisk.getInt("rb_kingak");}
        		if ( updt_array[13].equals("-") ) {wk_sosnyu -= rsRuisk.getInt("rb_kingak");}
        		if ( updt_array[14].equals("+") ) {wk_sonnyu += rsRuisk.getInt("rb_kingak");}
        		if ( updt_array[14].equals("-") ) {wk_sonnyu -= rsRuisk.getInt("rb_kingak");}
        		// 消費税入金額
        		if ( updt_array[15].equals("+") ) {wk_zeinyu += rsRuisk.getInt("rb_kingak");}
        		if ( updt_array[15].equals("-") ) {wk_zeinyu -= rsRuisk.getInt("rb_kingak");}
        	}
        	rsRuisk = daoSelect.readNext();
        }
        // Combines the sums the same way as the stored-record case in startDisplay, with the tax
        // payment total also counted as a payment.
        wk_nyukin = wk_gennyu + wk_frinyu + wk_kgtnyu + wk_tegnyu + wk_nebnyu + wk_sosnyu + wk_sonnyu + wk_zeinyu;
        wk_kuriks = wk_zenzan - wk_nyukin;
        wk_uriage = wk_urikin + wk_sonkin;
        wk_henpin = wk_henkin + wk_nebkin;
        wk_zeikin = wk_taxkin;
        wk_touzan = wk_kuriks + wk_uriage - wk_henpin + wk_zeikin;
	}

	/**
	 * Turns one ruisk_v line into a visible row and a hidden slip row; it reads and then updates
	 * the previous-line fields, so lines must arrive in the query's sorted order.
	 */
	private void setDisplay(ResultSet rsRuisk) throws SQLException {
		
		double wk_suryo = rsRuisk.getDouble("rb_suryo");
		double wk_tanka = rsRuisk.getDouble("rb_tanka");
		int wk_kingak = 0;
		// Amount: a sales line shows rb_kingak, except a tax line with rb_shzeikbn 9, which shows
		// rb_tax; a payment line shows rb_kingak.
		if ( rsRuisk.getString("rh_trisyu").equals("U") ) {
			// 消費税区分９の行は消費税額を表示する
			if ( rsRuisk.getInt("rb_shzeikbn") != 9 ) {
				wk_kingak = rsRuisk.getInt("rb_kingak");
			}
			else {
				wk_kingak = rsRuisk.getInt("rb_tax");
			}
		}
		if ( rsRuisk.getString("rh_trisyu").equals("N") ) {
			wk_kingak = rsRuisk.getInt("rb_kingak");
		}
		
		double wk_genka = rsRuisk.getDouble("rb_genka");
		int wk_arari = rsRuisk.getInt("rb_rieki");

		String	chk_ymd = " ";
		// The date is shown as month.day only when it differs from the previous row; e.g.
		// rh_syuymd 20345678 gives 5678 / 100 = 56 and 78, each formatted to two places.
		if ( rsRuisk.getInt("rh_syuymd") != ol_syuymd ) {
	        int wk_mm = (rsRuisk.getInt("rh_syuymd") % 10000) / 100;
	        int wk_dd = (rsRuisk.getInt("rh_syuymd") % 100);
	        chk_ymd = edtRtn.intFixString(wk_mm,2) + "."
				    + edtRtn.intFixString(wk_dd,2);
		}
		else {
			chk_ymd = " ";
		}

	    String chk_denno = " ";
	    String chk_trikbn = " ";
        
        // Sign array for this line's kind: entry 2 is the kind text shown, and "-" at 3, 4 or 5
        // negates the quantity, the unit price, or the amount together with gross profit.
        String[] sign_array = getKubun.getShowSign(rsRuisk.getInt("rb_trikbn"));
        
	    // Slip number and kind are blanked when both the slip number and header kind repeat the
	    // previous row, so a slip with several lines shows them once.
	    if ( rsRuisk.getString("rh_denno").equals(ol_denno) && rsRuisk.getInt("rh_trikbn") == ol_trikbn) {
	        chk_denno = " ";
	        chk_trikbn = " ";
        } else {
            chk_denno = rsRuisk.getString("rh_denno");
            chk_trikbn = sign_array[2];
        }
        
        if ( sign_array[3].equals("-") ) {wk_suryo *= -1;}
        if ( sign_array[4].equals("-") ) {wk_tanka *= -1;}
        if ( sign_array[5].equals("-") ) {wk_kingak *= -1;wk_arari *= -1;}
        
        String chk_shocod = rsRuisk.getString("rb_shocod");
        String chk_shonam = rsRuisk.getString("rb_shonam");
        String chk_ktban  = rsRuisk.getString("rb_ktban");
        String chk_zeikbn = "";
        // Tax column: 非課税 when the header's rh_tkzeikbn is 1, otherwise chosen by rb_shzeikbn 0, 1
        // or 2, with the 軽減 suffix when rb_shzeiritkbn is non-zero; any other value, 9 included,
        // leaves it blank, as does any line not of kind U.
        if ( rsRuisk.getString("rb_trisyu").equals("U") ) {
            if ( rsRuisk.getInt("rh_tkzeikbn") == 1 ) {
               chk_zeikbn = "非課税";
            }
            else {
            	switch ( rsRuisk.getInt("rb_shzeikbn") ) {
            	case 0 :
            		if ( rsRuisk.getInt("rb_shzeiritkbn") == 0 ) {
            			chk_zeikbn = "税抜";
            		}
            		else {
            			chk_zeikbn = "税抜-軽減";
            		}
            		break;
            	case 1 :
            		if ( rsRuisk.getInt("rb_shzeiritkbn") == 0 ) {
            			chk_zeikbn = "税込";
            		}
            		else {
            			chk_zeikbn = "税込-軽減";
            		}
            		break;
            	case 2 :
            		chk_zeikbn = "非課税";
            		break;
            	}
            }
        } else {
            chk_zeikbn = "";
        }

        // Quantity, price and cost are formatted to width 8 with the decimal places set in
        // GyomCommon.pnt_su and pnt_tan.
        String chk_suryo = edtRtn.doubleToString(wk_suryo, 8, GyomCommon.pnt_su);
		String chk_tani = rsRuisk.getString("rb_tani");
        String chk_tanka = edtRtn.doubleToString(wk_tanka, 8, GyomCommon.pnt_tan);
        String chk_genka = edtRtn.doubleToString(wk_genka, 8, GyomCommon.pnt_tan);
        
        // A tax line reuses the name and model columns to show each rate with its taxable amount,
        // negated with the amount's sign, and blanks code, quantity, unit and price.
        if ( rsRuisk.getInt("rb_shzeikbn") == 9 ) {
            int wk_taxsubject1 = rsRuisk.getInt("rb_taxsubject1");
            int wk_taxrit1 = rsRuisk.getInt("rb_taxrit1");
            int wk_taxsubject2 = rsRuisk.getInt("rb_taxsubject2");
            int wk_taxrit2 = rsRuisk.getInt("rb_taxrit2");
            if (sign_array[5].equals("-") ) {
                wk_taxsubject1 = wk_taxsubject1 * -1;
                wk_taxsubject2 = wk_taxsubject2 * -1;
            }
            chk_shocod = " ";
            chk_shonam = chk_shonam + "    (" + Integer.toString(wk_taxrit1) + "％対象金額：" + edtRtn.intToString(wk_taxsubject1, 8) + ")";
            chk_ktban = "  (" + Integer.toString(wk_taxrit2) + "％対象金額：" + edtRtn.intToString(wk_taxsubject2, 8) + ")";
            chk_suryo = " ";
            chk_tani = " ";
            chk_tanka = " ";
        }

        // Payment lines blank code, model, quantity, unit and price, keeping date, slip, kind,
        // name, tax column, amount, cost and profit.
        if ( rsRuisk.getString("rh_trisyu").equals("N") ) {
            chk_shocod = " ";
            chk_ktban = " ";
            chk_suryo = " ";
            chk_tani = " ";
            chk_tanka = " ";
        }

        String chk_kingak = edtRtn.currencyToString(wk_kingak, 9);
        String chk_arari = edtRtn.currencyToString(wk_arari, 9);
        
        // The hidden row always gets the full slip number and kind, even when the visible row
        // blanks them.
        String chk_no = rsRuisk.getString("rh_denno");
        String chk_kb = sign_array[2];
        
        // The value order must match cname1 and the column indices used by MyRenderer.
        model1.addRow(new Object[] {chk_ymd,chk_denno,chk_trikbn,chk_shocod,chk_shonam,chk_ktban,chk_zeikbn,chk_suryo,chk_tani,chk_tanka,chk_kingak,chk_genka,chk_arari});
        model2.addRow(new Object[] {chk_no,chk_kb});
        
        // 前行退避更新
        row++;
        // Stored after the row is added so the next call compares against this line.
        ol_syuymd = rsRuisk.getInt("rh_syuymd");
        ol_trikbn = rsRuisk.getInt("rh_trikbn");
        ol_denno = rsRuisk.getString("rh_denno");
        
	}

	// 入力項目とﾃｰﾌﾞﾙを初期化する。
    private void clearTable() {
    	
	    // Clears the inputs, the name, the seven amounts and both tables; the hidden Enter field
	    // is left as is.
	    txt_code.setText("");
	    txt_name.setText("");
	    txt_simyy.setText("");
	    txt_simmm.setText("");
	    txt_simdd.setText("");
	    
	    txt_zenzan.setText("");
	    txt_nyukin.setText("");
	    txt_kuriks.setText("");
	    txt_uriage.setText("");
	    txt_henpin.setText("");
	    txt_zeikin.setText("");
	    txt_seikyu.setText("");
	    
        for (int i = model1.getRowCount() - 1; i >= 0; i--) {
            model1.removeRow(i);
        }
        for (int i = model2.getRowCount() - 1; i >= 0; i--) {
            model2.removeRow(i);
        }
    }
 
    /**
     * Cell renderer for the line table that sets alignment by column and background by row parity;
     * one instance draws every cell, so both are set on each call.
     */
    private static class MyRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 1L;
        // 対象列に対してレンダラーを設定
		public Component getTableCellRendererComponent(JTable table
				,Object value
				,boolean isSelected
				,boolean hasFocus
				,int row
				,int column
			) {
			// 各列で文字位置を設定
			switch (column) {
			// Date, slip, kind, tax class and unit are centred, the numeric columns are
			// right-aligned, and code, name and model are left-aligned.
			case 0:
			case 1:
			case 2:
			case 6:
			case 8:
				// 「日付」「伝票番号」「区分」「税区」「単位」の文字位置（中央寄せ）
				setHorizontalAlignment(SwingConstants.CENTER);
				break;
			case 7:
			case 9:
			case 10:
			case 11:
			case 12:
				// 「数量」「単価」「金額」「原価」「粗利」
				// の文字位置（右寄せ）
				setHorizontalAlignment(SwingConstants.RIGHT);
				break;
			default:
				// その他の文字位置（左寄せ）
				setHorizontalAlignment(SwingConstants.LEFT);
				break;
			}
			// 偶数行と奇数行で背景色を変更
			if ((row % 2) == 0) {
				// Even rows are white and odd rows use the dialog's light cyan;
				// DefaultTableCellRenderer keeps this as the unselected background, so the super
				// call still uses selection colours for a selected row.
				setBackground(new Color(255, 255, 255));
			} else {
				setBackground(new Color(240, 255, 255));
			}

			return super.getTableCellRendererComponent(table,
					value, isSelected, hasFocus, row, column);
		}
	}
}
