/*
 * Shows a dialog that collects a warehouse and a monthly closing end date, then produces a
 * per-warehouse, per-item monthly report on a worker thread. On construction it builds the widgets
 * and fills the warehouse combo. It then reads the control record to prefill the end date, derive
 * a hidden start date and load sixteen month/day closing days into wk_getuji. Enter on any field,
 * or the output button, runs checkItem; that validates year, month and day, then checks the whole
 * date against those closing days and recomputes the hidden start date through setGetuji. When the
 * checks pass, the end fields and buttons are locked and StartPrint queries the stock table for
 * that exact start/end pair. If a result set comes back, it hands the values to Gyom3541PDFBox,
 * and the dialog closes in either case.
 */
package daldario;

import database.DaoSelect;
import database.DbCntrol;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import subroutine.GetCboSokoname;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * Components sit at absolute bounds on a null layout, and each is created lazily by its getter the
 * first time setItem asks for it.
 */
public class Gyom3541 extends JDialog{
	  //********************************************
	  //   変　数
	  //********************************************
	  private static final long serialVersionUID = 1L;
	  /**
	   * Passed as the program identifier to every database, close and log call in this class.
	   */
	  private String  prgname = "Gyom3541";
	  private Container c = null;
	  /**
	   * Names the end-date field that last gained focus, so that field's focusLost handler
	   * re-checks only when the user moves away on their own; checkItem sets it to "enter" and the
	   * output button to "btnprc", which suppresses that re-check while focus moves under program
	   * control.
	   */
	  private String itemName = null;	  // フォーカス中のコントロール名(JTextFieldName)
	  private JButton prc_btn = null; 	   // 印刷ボタン
	  private JButton rtn_btn = null; 	   // 戻るボタン
	  private JComboBox<String> cmb_soko = null; 	   // 倉庫コンボボックス
	  private JTextField stryy = null; 	   // 月次開始年
	  private JTextField strmm = null; 	   // 月次開始月
	  private JTextField strdd = null; 	   // 月次開始日
	  private JTextField endyy = null; 	   // 月次終了年
	  private JTextField endmm = null; 	   // 月次終了月
	  private JTextField enddd = null; 	   // 月次終了日
	  private JLabel lbl1 = null; 	   // ラベル1
	  private JLabel lbl2 = null; 	   // ラベル2
	  private JLabel lbl3 = null; 	   // ラベル3
	  private JLabel lbl4 = null; 	   // ラベル4
	  private JLabel lbl5 = null; 	   // ラベル5
	  private JLabel lbl6 = null; 	   // ラベル6
	  /**
	   * Static, so every instance shares one label, and setMsg replaces it each time a dialog is
	   * built; all check results are shown here.
	   */
	  public static JLabel msg = null;      // 状態ラベル
	  /**
	   * Filled by chkEndymd from the end fields, with 0 for a field that does not parse; wk_ymd is
	   * the eight-digit form with 2000 added to the two-digit year.
	   */
	  private int wk_yy;	  				// 入力年
	  private int wk_mm;	  				// 入力月
	  private int wk_dd;	  				// 入力日
	  private int wk_ymd;	  				// 入力年月日
	  /**
	   * Filled by readCntrol with each ct_sujiN value modulo 10000, keeping only month and day, so
	   * 20300331 becomes 331; chkEndymd accepts an end date only if its month*100+day equals one
	   * of these, and all stay 0 when the control record could not be read.
	   */
	  private int[] wk_getuji = new int[16];  // 月次データ格納ワーク（16件、下４桁月日）
	  //クラス
	  private DbCntrol dbCntrol; // コントロールファイルデータアクセスオブジェクト
	  private DaoSelect daoSelect; // データアクセスオブジェクト
	  /**
	   * readCntrol reads columns from this set directly, without advancing its cursor.
	   */
	  private ResultSet dtCntrol;  // コントロールファイル結果セット
	  /**
	   * Set by fileExists only to test whether the query returned a set; its rows are not read in
	   * this class.
	   */
	  private ResultSet rsShotok;  // 現在庫結果セット
	  // コンボボックス関連
	  private Hashtable<Integer,String> hasCmbSokoCode = new Hashtable<Integer,String>();
	  /**
	   * Name-to-code map, used by StartPrint to turn the selected combo text back into the
	   * warehouse code for the query and the PDF.
	   */
	  private Hashtable<String,Integer> hasCmbSokoName = new Hashtable<String,Integer>();
	  /**
	   * Its order is the order in which names are added to the combo.
	   */
	  private Vector<String> vecCmbSokoName = new Vector<String>();
	  /**
	   * The check methods replace this object after each pass or empty-field error, so later calls
	   * run on the most recent instance.
	   */
	  private ItemCheck itemCheck = new ItemCheck();
	  private GetWindowSize size = new GetWindowSize();

	  //PDF関連
	  private Gyom3541PDFBox gyom3541PDFBox = new Gyom3541PDFBox();
	  //LOG関連
	  private LogWrite logWrite = new LogWrite();
	  //********************************************
	  //   コンストラクタ
	  //********************************************
	  public Gyom3541(JDialog f, String title, boolean modal){
		    super(f, title, modal);
		    // --------------------------------------------------
		    //		ＬＯＯＫ＆ＦＥＥＬ
		    //---------------------------------------------------
		    SetLook setLook = new SetLook();
		    // The look and feel is set before any component is created, so the widgets built in
		    // setItem pick it up.
		    setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
	        // ウインドウサイズ
		    this.size = new GetWindowSize();
	        // The base size of 300 by 205 is adjusted by calcSize for the OS; element 0 is the
	        // width and element 1 the height.
	        int[] dimension = this.size.calcSize(GyomCommon.os_name,300,205);
	        this.setSize(dimension[0],dimension[1]);

	        // Passing null centres the dialog on the screen rather than on the parent.
	        this.setLocationRelativeTo(null);			// 画面中央に表示
	        // 　ＦＲＡＭＥ－ＰＡＮＥＬ
		    c = getContentPane();
		    c.setBackground(new Color(255,255,240));     //フレーム背景色
		    // With no layout manager, every component needs the setBounds call made in its getter
		    // or in setItem.
		    c.setLayout(null);
		    // Starting empty means no focusLost handler runs its single-field check until some
		    // field has gained focus.
		    itemName = "";
		    // setItem must run before setVisible so the components and control data are in place;
		    // a control read failure shows its message before the dialog appears.
		    setItem();
		    // For a modal dialog this call blocks until the dialog is hidden, so the constructor
		    // returns only after the user closes it or printing finishes.
		    setVisible(true);
	  }

	// Getter---------------------------------------------
	  private JComboBox<String> getCmbsoko() {
		  if (this.cmb_soko == null) {
			  this.cmb_soko = new JComboBox<String>();
			  this.cmb_soko.setBounds(90, 55, 89, 24);
			  this.cmb_soko.setBackground(Color.white);
			  // コンボボックスに書き込む
			  setCboSokoname();
			  // コンボ表示
			  if(GyomCommon.soko_name.length() != 0){
				  // GyomCommon.soko_name holds a numeric warehouse code as text; it is parsed and
				  // mapped to a name because the combo items are names.
				  this.cmb_soko.setSelectedItem(this.hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			  }
			  // Enter validates the whole form and, when it passes, wraps focus back to the year
			  // field, closing the cycle year, month, day, warehouse.
			  this.cmb_soko.addKeyListener(new KeyAdapter() {
				  public void keyPressed(KeyEvent e) {
					  if(e.getKeyCode() == KeyEvent.VK_ENTER) {
					    if(checkItem() == 0){
					    	endyy.requestFocusInWindow();
						}
					  }
			  }});
		  }
		return cmb_soko;
	  }
	  // --------------------------------　月次開始年
	  private JTextField getStryy() {
	        if(this.stryy == null) {
	           this.stryy = new JTextField();
	           this.stryy.setBounds(90,40,29, 24);
	           this.stryy.setHorizontalAlignment( JTextField.CENTER );
	           this.stryy.setBackground(new Color(240,240,240));
	           // Kept invisible because the start date is derived, never typed; readCntrol and
	           // chkEndymd write it and StartPrint reads it back from this field, as with the
	           // month and day below.
	           this.stryy.setVisible(false);
	        }
	    return stryy;
	  }
	  // --------------------------------　月次開始月
	  private JTextField getStrmm() {
	        if(this.strmm == null) {
	           this.strmm = new JTextField();
	           this.strmm.setBounds(140,40,29, 24);
	           this.strmm.setHorizontalAlignment( JTextField.CENTER );
	           this.strmm.setBackground(new Color(240,240,240));
	           this.strmm.setVisible(false);
	        }
	    return strmm;
	  }
	  // --------------------------------　月次開始日
	  private JTextField getStrdd() {
	        if(this.strdd == null) {
	           this.strdd = new JTextField();
	           this.strdd.setBounds(190,40,29, 24);
	           this.strdd.setHorizontalAlignment( JTextField.CENTER );
	           this.strdd.setBackground(new Color(240,240,240));
	           this.strdd.setVisible(false);
	        }
	    return strdd;
	  }
	  // --------------------------------　月次終了年
	  private JTextField getEndyy() {
	        if(this.endyy == null) {
	           this.endyy = new JTextField();
	           this.endyy.setBounds(90, 80, 29, 24);
	           // Input-method composition is turned off, so typed keys reach the field directly.
	           this.endyy.enableInputMethods(false);
	           this.endyy.setHorizontalAlignment( JTextField.CENTER );
	           this.endyy.addKeyListener(new KeyAdapter() {
	  			  public void keyPressed(KeyEvent e) {
	  				  if(e.getKeyCode() == KeyEvent.VK_ENTER) {
	  				    // checkItem validates every field, not just this one, so Enter here can
	  				    // send focus to an earlier field that fails.
	  				    if(checkItem() == 0){
	  				    	endmm.requestFocusInWindow();
	  					}
	  				  }
	  	      }});
	           this.endyy.addFocusListener(new FocusAdapter() {
	        	   public void focusGained(FocusEvent e) {
	        	   		itemName = "endyy";
	               		// The yellow highlight marks the active field, and selectAll makes new
	               		// typing replace the old value.
	               		endyy.setBackground(new Color(255,255,0));
	               		endyy.selectAll();
	        	   }
	        	   public void focusLost(FocusEvent e) {
	    			   		endyy.setBackground(new Color(255,255,255));
	    			   		//フォーカス中の項目の場合のみチェック
	    			   		if(itemName.equals("endyy")){
	    			   		   // Runs only when focus left while itemName still names this field,
	    			   		   // i.e. the user moved away; when checkItem or the output button
	    			   		   // moved focus, itemName was changed first and the full check
	    			   		   // already ran.
	    			   		   chkEndyy();
	    			   		}
	        	   }});
	        }
	    return endyy;
	  }
	  // --------------------------------　月次終了月
	  private JTextField getEndmm() {
	        if(this.endmm == null) {
	           this.endmm = new JTextField();
	           this.endmm.setBounds(140,80,29, 24);
	           this.endmm.enableInputMethods(false);
	           this.endmm.setHorizontalAlignment( JTextField.CENTER );
	           this.endmm.addKeyListener(new KeyAdapter() {
	  			  public void keyPressed(KeyEvent e) {
	  				  if(e.getKeyCode() == KeyEvent.VK_ENTER) {
	  				    if(checkItem() == 0){
	  				    	// After the full check passes, Enter on the month moves on to the day
	  				    	// field.
	  				    	enddd.requestFocusInWindow();
	  					}
	  				  }
	  	      }});
	           this.endmm.addFocusListener(new FocusAdapter() {
	        	   public void focusGained(FocusEvent e) {
	        	   		itemName = "endmm";
	               		endmm.setBackground(new Color(255,255,0));
	               		endmm.selectAll();
	        	   }
	        	   public void focusLost(FocusEvent e) {
	    			   		endmm.setBackground(new Color(255,255,255));
	    			   		//フォーカス中の項目の場合のみチェック
	    			   		if(itemName.equals("endmm")){
	    			   		   chkEndmm();
	    			   		}
	        	   }});
	        }
	    return endmm;
	  }
	  // --------------------------------　月次終了日
	  private JTextField getEnddd() {
	        if(this.enddd == null) {
	           this.enddd = new JTextField();
	           this.enddd.setBounds(190,80,29, 24);
	           this.enddd.enableInputMethods(false);
	           this.enddd.setHorizontalAlignment( JTextField.CENTER );
	           this.enddd.addKeyListener(new KeyAdapter() {
	    			  public void keyPressed(KeyEvent e) {
	    				  if(e.getKeyCode() == KeyEvent.VK_ENTER) {
	    				    if(checkItem() == 0){
	    				    	// After the day, focus moves to the warehouse combo, whose own
	    				    	// Enter handler returns to the year field.
	    				    	cmb_soko.requestFocusInWindow();
	    					}
	    				  }
	    	      }});
	           this.enddd.addFocusListener(new FocusAdapter() {
	        	   public void focusGained(FocusEvent e) {
	        	   		itemName = "enddd";
	               		enddd.setBackground(new Color(255,255,0));
	               		enddd.selectAll();
	        	   }
	        	   public void focusLost(FocusEvent e) {
    			   		enddd.setBackground(new Color(255,255,255));
    			   		//フォーカス中の項目の場合のみチェック
    			   		if(itemName.equals("enddd")){
    			   		   chkEnddd();
	    			   }
	    	   }});
	        }
	    return enddd;
	  }
	  // --------------------------------　印刷ボタン
	  private JButton getPrcbtn() {
	    if (this.prc_btn == null) {
	      this.prc_btn = new JButton();
	      this.prc_btn.setBounds(20, 125, 100, 30);
	      this.prc_btn.setText("出　力");
	      // Not focusable, so a click leaves focus in the current field and fires no focusLost
	      // check; the handler runs checkItem itself instead.
	      this.prc_btn.setFocusable(false);
	      this.prc_btn.addActionListener(new ActionListener() {
	    	  public void actionPerformed(ActionEvent e) {
	    		itemName = "btnprc";
	    	    if(checkItem() == 0){
	    	  	  // Locking the end fields and disabling both buttons prevents edits or a second
	    	  	  // output while StartPrint runs on its own thread; that thread disposes the
	    	  	  // dialog when it finishes.
	    	  	  lockAll();
		          prc_btn.setEnabled(false);
		          rtn_btn.setEnabled(false);
			      // サブスレッド（PDF出力処理）
	    	      new StartPrint().start();
	      	    }
	    }});
	    }
	    return this.prc_btn;
	  }
	  // --------------------------------　戻るボタン
	  private JButton getRtnbtn() {
	    if (this.rtn_btn == null) {
	      this.rtn_btn = new JButton();
	      this.rtn_btn.setBounds(180, 125, 100, 30);
	      this.rtn_btn.setText("戻　る");
	      this.rtn_btn.setFocusable(false);
	      this.rtn_btn.addActionListener(new ActionListener() {
	    	  public void actionPerformed(ActionEvent e) {
	    		  // Hiding first lets a modal constructor's setVisible call return; dispose then
	    		  // releases the window's resources.
	    		  setVisible(false);
	    		  dispose();
	    	}});
	    }
	    return this.rtn_btn;
	  }

	  // --------------------------------　アイテム表示
	  private void setItem() {
		// ラベル：タイトル
		  this.lbl1 = new JLabel();
		  // Positions use the fixed pixel grid of the null layout, matching the field and button
		  // bounds set in the getters.
		  this.lbl1.setBounds(40, 20, 220, 19);
		  this.lbl1.setHorizontalAlignment( JLabel.CENTER );
		  this.lbl1.setText("倉庫別商品別月報の出力を行います");
		// ラベル：倉庫
		  this.lbl2 = new JLabel();
		  this.lbl2.setBounds(25, 55, 60, 24);
		  this.lbl2.setHorizontalAlignment( JLabel.RIGHT );
		  this.lbl2.setText("倉　　庫");
		// ラベル：終了日付
		  this.lbl3 = new JLabel();
		  this.lbl3.setBounds(25, 80, 60, 24);
		  this.lbl3.setHorizontalAlignment( JLabel.RIGHT );
		  this.lbl3.setText("終了日付");
		// ラベル：年
		  this.lbl4 = new JLabel();
		  this.lbl4.setBounds(120, 80, 20, 24);
		  this.lbl4.setHorizontalAlignment( JLabel.CENTER );
		  this.lbl4.setText("年");
		// ラベル：月
		  this.lbl5 = new JLabel();
		  this.lbl5.setBounds(170, 80, 20, 24);
		  this.lbl5.setHorizontalAlignment( JLabel.CENTER );
		  this.lbl5.setText("月");
		// ラベル：日
		  this.lbl6 = new JLabel();
		  this.lbl6.setBounds(225, 80, 80, 24);
		  this.lbl6.setHorizontalAlignment( JLabel.LEFT );
		  this.lbl6.setText("日");
		// ラベル：状態
		  setMsg();
		  c.add(this.lbl1);
		  c.add(this.lbl2);
		  c.add(this.lbl3);
		  c.add(this.lbl4);
		  c.add(this.lbl5);
		  c.add(this.lbl6);
		  c.add(msg);
		  // getCmbsoko also fills the combo from the warehouse master through setCboSokoname.
		  c.add(getCmbsoko(), null);
		  c.add(getStryy(), null);
		  c.add(getStrmm(), null);
		  c.add(getStrdd(), null);
		  c.add(getEndyy(), null);
		  c.add(getEndmm(), null);
		  c.add(getEnddd(), null);
		  c.add(getPrcbtn(), null);
		  c.add(getRtnbtn(), null);
		  // readCntrol writes into endyy and the start fields, so it must come after the getters
		  // above have created them; on failure the dialog still opens with blank date fields and
		  // zero closing days, so chkEndymd rejects every output attempt.
		  if(!readCntrol()){
			  //エラーメッセージ表示
			  String  msg = "条件マスタに在庫月次関連の情報がありません";
	      	  // Shown with no parent, centred on the screen, before the dialog itself becomes
	      	  // visible.
	      	  JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
	      	  return;
	    	}
	  }

	  // --------------------------------　処理年月日リード
	  private boolean readCntrol(){
		   boolean blnReturn = false;
		   try{
			   // 締め切り日読み込み
			   this.dbCntrol = new DbCntrol();
			   this.dtCntrol = null;
			   //データベース読み込み
			   this.dtCntrol  = this.dbCntrol.readRandom_kbn("GETUZ", this.prgname);
			   if (this.dtCntrol == null) {
			       // Returning here still runs the finally block, which closes the connection.
			       return blnReturn;
			   }
			   // 処理年月日
			   int wk_endyy =  (this.dtCntrol.getInt("ct_zsimeymd") % 1000000) / 10000;
			   // Modulo 10000 leaves month and day, so 20300331 gives 331 and division by 100
			   // gives month 3.
			   int wk_endmm =  (this.dtCntrol.getInt("ct_zsimeymd") % 10000) / 100;
			   // Modulo 100 leaves the day, 31 for 20300331.
			   int wk_enddd =  this.dtCntrol.getInt("ct_zsimeymd") % 100;
			   // The end fields show a two-digit year, matching the 2000 that chkEndymd and
			   // fileExists add back.
			   this.endyy.setText(Integer.toString(wk_endyy));
			   this.endmm.setText(Integer.toString(wk_endmm));
			   this.enddd.setText(Integer.toString(wk_enddd));

			   // 開始日付
			   int strymd = setGetuji(wk_endyy,wk_endmm,wk_enddd);	// 開始日付編集
			   // strymd carries the two-digit year in front, so 300301 splits into 30, 3 and 1.
			   int wk_stryy =  strymd / 10000 ;
			   int wk_strmm =  (strymd % 10000) / 100;
			   int wk_strdd =  strymd % 100;

			   this.stryy.setText(Integer.toString(wk_stryy));
			   this.strmm.setText(Integer.toString(wk_strmm));
			   this.strdd.setText(Integer.toString(wk_strdd));

			   // 使用する日付１〜１６編集
			   this.wk_getuji[ 0] = this.dtCntrol.getInt("ct_suji1") % 10000;   // 1月次日
			   this.wk_getuji[ 1] = this.dtCntrol.getInt("ct_suji2") % 10000;   // 2月次日
			   this.wk_getuji[ 2] = this.dtCntrol.getInt("ct_suji3") % 10000;   // 3月次日
			   this.wk_getuji[ 3] = this.dtCntrol.getInt("ct_suji4") % 10000;   // 4月次日
			   this.wk_getuji[ 4] = this.dtCntrol.getInt("ct_suji5") % 10000;   // 5月次日
			   this.wk_getuji[ 5] = this.dtCntrol.getInt("ct_suji6") % 10000;   // 6月次日
			   this.wk_getuji[ 6] = this.dtCntrol.getInt("ct_suji7") % 10000;   // 7月次日
			   this.wk_getuji[ 7] = this.dtCntrol.getInt("ct_suji8") % 10000;   // 8月次日
			   this.wk_getuji[ 8] = this.dtCntrol.getInt("ct_suji9") % 10000;   // 9月次日
			   this.wk_getuji[ 9] = this.dtCntrol.getInt("ct_suji10") % 10000;  // 10月次日
			   this.wk_getuji[10] = this.dtCntrol.getInt("ct_suji11") % 10000;  // 11月次日
			   this.wk_getuji[11] = this.dtCntrol.getInt("ct_suji12") % 10000;  // 12月次日
			   this.wk_getuji[12] = this.dtCntrol.getInt("ct_suji13") % 10000;  // 13月次日
			   this.wk_getuji[13] = this.dtCntrol.getInt("ct_suji14") % 10000;  // 14月次日
			   this.wk_getuji[14] = this.dtCntrol.getInt("ct_suji15") % 10000;  // 15月次日
			   this.wk_getuji[15] = this.dtCntrol.getInt("ct_suji16") % 10000;  // 16月次日
				 // Success is reported only after all sixteen closing days are stored.
				 blnReturn = true;
		   }catch (SQLException e) {
				String msg = "データベース異常";
				// The error is logged under this program's name with its stack trace, and the
				// method reports failure to setItem.
				this.logWrite.logWrite(this.prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			    e.printStackTrace();
			    return blnReturn;
		   } finally{

				// Closes the control-file connection on every path, including the early null
				// return.
				dbCntrol.closeDB(this.prgname);
		   }
		return blnReturn;
	  }
	  // --------------------------------　状態ラベル生成
	  private static void setMsg() {
	    // A fresh label is created each time a dialog is built, replacing the shared static
	    // reference.
	    msg = new JLabel();
	    msg.setBounds(20, 105, 220, 19);
	    msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
	    // Red text, since this label carries the error messages from the checks.
	    msg.setForeground(Color.red);
	    msg.setText("");
	  }
	  // ----------------倉庫コンボボックス書込み
	 private void setCboSokoname(){
        // 倉庫コンボボックスの初期化
        this.cmb_soko.removeAllItems();
        // 倉庫名を読み込む
 	    GetCboSokoname getCboSokoname = new GetCboSokoname();
        // setCboSokoname returns the loaded object, and the reference is replaced with it before
        // the vector and maps are taken from it.
        getCboSokoname = getCboSokoname.setCboSokoname();
        // ベクターに格納する
        this.vecCmbSokoName = getCboSokoname.getVecSokoname();
        // Both maps are replaced wholesale, so whatever the fields held before is discarded.
        this.hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
        this.hasCmbSokoName = getCboSokoname.getHasCmbSokoName();
        //コンボボックスに書き込む
        for(int i = 0; i < this.vecCmbSokoName.size(); i++){
             // Names are added in the vector's order, which sets the combo order.
             this.cmb_soko.addItem(this.vecCmbSokoName.get(i));
           }
        //倉庫合計追加
   	    this.cmb_soko.addItem("倉庫合計");
   	    // The total entry gets code 99999 in both maps; fileExists drops the warehouse condition
   	    // for that code.
   	    this.hasCmbSokoName.put("倉庫合計", 99999);
   	    this.hasCmbSokoCode.put(99999, "倉庫合計");
	 }

	 //lock
	  private void lockAll() {
		    // Resets the highlights and makes the end fields unfocusable so they cannot be edited
		    // while StartPrint runs.
		    this.endyy.setBackground(new Color(255, 255, 255));
		    this.endmm.setBackground(new Color(255, 255, 255));
		    this.enddd.setBackground(new Color(255, 255, 255));
		    this.endyy.setFocusable(false);
		    this.endmm.setFocusable(false);
		    this.enddd.setFocusable(false);
	    }
	  // 開始日付取得処理
	  private int setGetuji(int lnk_yy, int lnk_mm, int lnk_dd){
		  // Calendar is lenient by default, which the day-0 and month-overflow settings below rely
		  // on.
		  Calendar cal = Calendar.getInstance();
		  int strymd = 0;
		  int stryy = 0;
		  int strmm = 0;
		  int strdd = 0;
		  int wk_yy = lnk_yy;
		  int wk_mm = lnk_mm;
		  int wk_dd = lnk_dd;

		  // 入力月の最終日を求める
		  cal.set(wk_yy, wk_mm, 0);//翌月の０日（＝入力月の最終日）に設定
		  // Calendar months start at 0, so the 1-based month selects the following month and day 0
		  // rolls back to the input month's last day; month 3 gives 31.
		  int chkdd = cal.get(Calendar.DATE);

		  // 入力日が最終日の場合
		  if(wk_dd == chkdd){		// 開始日付=入力月最初の日
			  stryy = wk_yy;
			  strmm = wk_mm;
			  strdd = 1;
		  }else{					// 開始日付=前月終了日の次の日
			//前月に変更
			  if(wk_mm == 1){
			    // January steps back to December of the previous year.
			    wk_yy = wk_yy - 1;
                wk_mm = 12;
			  }else{
			    wk_mm = wk_mm - 1;
			  }
			  // The previous month's closing day is capped at that month's last day.
			  cal.set(wk_yy, wk_mm, 0);
			  // cal now holds the previous month's last day; for December, month index 12 rolls
			  // into the next January and day 0 lands on the 31st. If the end day is at or past
			  // it, e.g. day 30 of month 3 against 28 in month 2, the period starts on day 1 of
			  // the input month.
			  if(wk_dd >= cal.get(Calendar.DATE)){
			    stryy = lnk_yy;
			    strmm = lnk_mm;
			    strdd = 1;
			  }else{
			  // Otherwise the period starts the day after the same day of the previous month: day
			  // 20 of month 3 starts on day 21 of month 2, and day 15 of month 1 starts on day 16
			  // of month 12 a year earlier.
			  wk_dd = wk_dd + 1;
			  stryy = wk_yy;
			  strmm = wk_mm;
			  strdd = wk_dd;
			  }
		  }
		  //年月日に編集
	      strymd =  stryy * 10000 + strmm * 100 + strdd;
		  // Packed as year*10000+month*100+day with the year exactly as passed in, so callers
		  // split it the same way.
		  return strymd;
	  }


	  // --------------------------------　チェック結果表示
	  private int setRtnCode(ItemCheck lnkobj){
	 	// Shows a check result on msg: on code 0 it clears the label and returns 0, otherwise it
	 	// shows the error text and returns 1.
	 	int rtncode = 0;
	    //チェック結果判定
	    if(lnkobj.getRtncode() == 0){

	   		//正常終了
	   		msg.setText("");
	   		rtncode = 0;
	    }else{

	   		//異常終了
	   		msg.setText(lnkobj.getErrmsg());
	   		rtncode = 1;
	    }
	    return rtncode;
	  }
	  // --------------------------------　月次終了年チェック
	  private int chkEndyy(){
		// Empty input is an error with its own message; non-empty input goes to
		// ItemCheck.checkYear, whose result decides the return value.
		if(this.endyy.getText().length() != 0){	//空欄でない場合はフォーマットチェック
		  if(setRtnCode(this.itemCheck.checkYear(this.endyy.getText(), "年")) != 0){
		  return 1;
		  }else{
		  //初期化
		  this.itemCheck = new ItemCheck(0,"");
		  // After a pass, itemCheck is replaced with a zero-code instance, so msg is cleared and
		  // later checks start from that object.
		  setRtnCode(this.itemCheck);
		  }
		}else{	//空欄の場合はエラーとする
		  // A required-field error is built directly with code 1, since there is no text for
		  // ItemCheck to check.
		  this.itemCheck = new ItemCheck(1,"年は必須入力です。");//入力エラー
		  setRtnCode(this.itemCheck);
		  return 1;
		}
	  //正常
	  return 0;
	  }
	  // --------------------------------　月次終了月チェック
	  private int chkEndmm(){
	    // Follows the same pattern as chkEndyy, using checkMonth and its own required-field
	    // message.
	    if(this.endmm.getText().length() != 0){	//空欄でない場合はフォーマットチェック
	  	  if(setRtnCode(this.itemCheck.checkMonth(this.endmm.getText(), "月")) != 0){
	  	  return 1;
	  	  }else{
		  //初期化
		  this.itemCheck = new ItemCheck(0,"");
	  	  setRtnCode(this.itemCheck);
	  	  }
	    }else{	//空欄の場合はエラーとする
	  	  this.itemCheck = new ItemCheck(1,"月は必須入力です。");//入力エラー
	  	  setRtnCode(this.itemCheck);
	  	  return 1;
	    }
	  //正常
	  return 0;
	  }
	  // --------------------------------　月次終了日チェック
	  private int chkEnddd(){
	    // Follows the same pattern as chkEndyy, using checkDay and its own required-field message.
	    if(this.enddd.getText().length() != 0){		//空欄でない場合はフォーマットチェック
	  	  if(setRtnCode(this.itemCheck.checkDay(this.enddd.getText(), "日")) != 0){
	         return 1;
	  	  }else{
		  //初期化
		  this.itemCheck = new ItemCheck(0,"");
		  setRtnCode(this.itemCheck);
	      }
	    }else{	//空欄の場合はエラーとする
	  	  this.itemCheck = new ItemCheck(1,"日は必須入力です。");//入力エラー
	  	  setRtnCode(this.itemCheck);
	  	  return 1;
	    }
	    //正常
	    return 0;
	  }
	  // --------------------------------　月次終了年月日チェック
	  private int chkEndymd(){
		//　年月日編集
		wk_yy = 0;
 		// Each field falls back to 0 when it does not parse, so a bad field surfaces in the date
 		// check below rather than as an exception.
 		try{
 		  wk_yy   = Integer.parseInt(this.endyy.getText());
 		}catch(NumberFormatException e){}
		wk_mm = 0;
 		try{
 		  wk_mm   = Integer.parseInt(this.endmm.getText());
 		}catch(NumberFormatException e){}
		wk_dd = 0;
 		try{
 		  wk_dd  = Integer.parseInt(this.enddd.getText());
 		}catch(NumberFormatException e){}
		// A full date is rebuilt by adding 2000 to the two-digit year: 30, 3 and 31 give 20300331.
		wk_ymd =  (wk_yy+2000) * 10000 + wk_mm * 100 + wk_dd;
		String strymd = Integer.toString(wk_ymd);

		// 入力年月日チェック
        if(setRtnCode(this.itemCheck.checkYmd(strymd, "入力年月日")) != 0){
		  // A rejection leaves ItemCheck's message in msg through setRtnCode.
		  return 1;
		}

		// 入力日付が月次日付かチェック
		int wk_md = wk_mm * 100 + wk_dd;		// 月次締日判定用月日編集
		boolean sw_match = false;				// 月次日一致スイッチ
		// All sixteen entries are scanned without stopping early, so duplicate closing days change
		// nothing.
		for(int i = 0; i < 16; i++){
			if(this.wk_getuji[i] == wk_md){	// 月次日確認
				sw_match = true;
			}
		}
		if(!sw_match){
		   // Written to msg directly, since no ItemCheck object carries this message.
		   msg.setText("入力日付は月次締日ではありません。");
		   return 1;
		}
		 // 開始日付編集
		int wk_endyy = Integer.parseInt(this.endyy.getText());
		int wk_endmm = Integer.parseInt(this.endmm.getText());
		int wk_enddd = Integer.parseInt(this.enddd.getText());
		// Derives the start date the same way readCntrol does, so editing the end date keeps the
		// hidden start in step.
		int intymd = setGetuji(wk_endyy,wk_endmm,wk_enddd);
		int wk_stryy =  intymd / 10000 ;
		int wk_strmm =  (intymd % 10000) / 100;
		int wk_strdd =  intymd % 100;

		//画面反映
		this.stryy.setText(Integer.toString(wk_stryy));
		this.strmm.setText(Integer.toString(wk_strmm));
		this.strdd.setText(Integer.toString(wk_strdd));
		return 0;
	  }
	  // --------------------------------　アイテムチェック
	  private int checkItem(){
		// Set before any check so that focusLost handlers, triggered by the focus moves below,
		// skip their own single-field check.
		itemName = "enter";
		msg.setText("");
		// Checks run in field order and stop at the first failure, with focus sent to the failing
		// field.
		if(chkEndyy() != 0){	// 月次終了年チェック
		   endyy.requestFocusInWindow();
		   return 1;
		}
		if(chkEndmm() != 0){	// 月次終了月チェック
		    endmm.requestFocusInWindow();
		    return 1;
		}
		if(chkEnddd() != 0){	// 月次終了日チェック
		    enddd.requestFocusInWindow();
		    return 1;
		}
		if(chkEndymd() != 0){	// 月次終了年月日チェック
		    // A whole-date or closing-day failure sends focus back to the year field.
		    endyy.requestFocusInWindow();
		    return 1;
		}
		return 0;
	  }

	  // サブスレッド
	  class StartPrint extends Thread {
	    /**
	     * Runs off the event thread so the report work does not freeze the dialog; whatever the
	     * outcome, the dialog is hidden and disposed at the end.
	     */
	    public void run() {
	      //  全引数チェック済み　印刷処理(PDF)　倉庫別商品別在庫
	      //       fileExists戻値: true 印刷実行:   false 該当データ無し(処理中止)
	        int wk_soko = Gyom3541.this.hasCmbSokoName.get(Gyom3541.this.cmb_soko.getSelectedItem());
	        String wk_sokoname = Gyom3541.this.cmb_soko.getSelectedItem().toString();
			//月次開始日付
	        int wk_syy =  Integer.parseInt(Gyom3541.this.stryy.getText());
	        int wk_smm =  Integer.parseInt(Gyom3541.this.strmm.getText());
	        int wk_sdd =  Integer.parseInt(Gyom3541.this.strdd.getText());

			//月次終了日付
	        int wk_eyy =  Integer.parseInt(Gyom3541.this.endyy.getText());
	        int wk_emm =  Integer.parseInt(Gyom3541.this.endmm.getText());
	        int wk_edd =  Integer.parseInt(Gyom3541.this.enddd.getText());
	      // 在庫ファイルチェック　開始・終了年月日を条件に読み取る
	        if(fileExists(wk_soko,wk_syy,wk_smm,wk_sdd,wk_eyy,wk_emm,wk_edd) == true){
	      // PDF出力
	        Gyom3541.this.gyom3541PDFBox.dataPrint(wk_soko, wk_sokoname,
	                                  wk_syy, wk_smm, wk_sdd,
		                              wk_eyy, wk_emm, wk_edd);
	      }else{
	        //エラーメッセージ表示
	    		JOptionPane.showMessageDialog(null,
                "対照データは存在しません。", "確認",
                 JOptionPane.ERROR_MESSAGE);
	      }
		  // Closing here ends the dialog after one output attempt, which also lets a modal
		  // constructor return.
		  Gyom3541.this.setVisible(false);
		  Gyom3541.this.dispose();
      }
// --------------------------------　在庫ファイルの存在確認
      private boolean fileExists( int pintsoko, int pintsyy, int pintsmm, int pintsdd, int pinteyy, int pintemm, int pintedd){
      	int sv_soko = pintsoko;  // セーブ用
      	// Two-digit years become eight-digit dates here, so start 30, 3, 1 gives 20300301, the
      	// value compared against st_strymd.
      	int sv_symd = (2000 + pintsyy) * 10000 + pintsmm * 100 + pintsdd; // 年→ ２０００年代を決め打ち
      	int sv_eymd = (2000 + pinteyy) * 10000 + pintemm * 100 + pintedd; // 年→ ２０００年代を決め打ち
          try {
              // データベース接続 
            Gyom3541.this.daoSelect = new DaoSelect();
            Gyom3541.this.rsShotok = null;
            //------------------------------<SQL文編集>--------------------------
            // 現在庫マスタ (SELECT文）
            String sqlQuery = "";
            sqlQuery = sqlQuery + " SELECT";
            sqlQuery = sqlQuery + " *";
            sqlQuery = sqlQuery + " FROM";
            sqlQuery = sqlQuery + " shotok_m";
            // The left join attaches the item-name table by item code without dropping stock rows
            // that lack a name.
            sqlQuery = sqlQuery + " LEFT JOIN shonam_m ON shonam_m.sh_code = shotok_m.st_code";
            sqlQuery = sqlQuery + " WHERE";
            // Both dates must match exactly, so only rows stored for this precise start/end period
            // qualify.
            sqlQuery = sqlQuery + "     st_strymd = " + sv_symd;
            sqlQuery = sqlQuery + " AND st_endymd = " + sv_eymd;
            // The total entry's code 99999 leaves out the warehouse condition, covering every
            // warehouse.
            if (sv_soko != 99999) {
              sqlQuery = sqlQuery + " AND st_soko = " + sv_soko;
            }
            // Only presence matters here, so at most ten rows are requested.
            sqlQuery = sqlQuery + " LIMIT 10";
           // データベース読込み（基本検索ＳＱＬ；読取専用）
           Gyom3541.this.rsShotok = Gyom3541.this.daoSelect.readSequential(sqlQuery, Gyom3541.this.prgname);

           // Only a null result set counts as no data; the rows themselves are not read here.
           if (Gyom3541.this.rsShotok != null) {
              return true;
           }
           }catch (SQLException e) {
                 String msg = "データベース異常";
                 Gyom3541.this.logWrite.logWrite(Gyom3541.this.prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
                 e.printStackTrace();
                 // On a database error the check reports that no data exists, so no PDF is created.
                 return false;
           }finally {
        	 // Closes the connection on every path, including after the true return above.
        	 Gyom3541.this.daoSelect.closeDB(Gyom3541.this.prgname);
           }
           //該当データ無し
           return false;
          }
      }
}

	  
/* 
　【画面】
┌─────────────────────┐
│(Gyom3541 : 倉庫別商品別月報) x│
│　　　　　　　　　　　　　　　　　　　│
│　　　　倉庫別商品別月報の出力を行います　　　　　　│
│　　　　　　　　　　　　　　　　　　　│
│　　　　　倉　庫　：　　[　　　]　　　　　　│
│　　　　　終了日付：　　[年]　[月]　[日]　　│
│　　　　　　　　　　　　　　　　　　　│
│　　　　┌─┐　　　┌─┐　　　│
│　　　　│出　力│　　　│戻　る│　　　│
│　　　　└─┘　　　└─┘　　　│  
│　　　　　　　　　　　　　　　　　　　│
└─────────────────────┘
　【機能説明】
　・倉庫別商品別月報の出力を行う。
　　　開始日付は非表示でチェックはしない。
　　　入力日付が月次日でないときはエラーにする。

　【論理説明】
　a.開始日付
　　　終了日付から開始日付を求める。
　　　終了日付が月末の場合：当月１日
　　　月末でない場合：前月の終了日の次の日 

　b.印刷
　　　印刷処理（PDF）:  Gyom3541PDFBox.java

◆アンカーリンク
・[Gyom3541クラス]
　・[lbl1～6]
　・[msg]
　・[stryy, strmm, strdd]
　・[endyy, endmm, enddd]
　・[cmb_soko]
　・[prc_btn]
　・[rtn_btn]
　・[dbCntrol]
　・[daoSelect]
　・[dtCntrol]
　・[rsShotok]
　・[hasCmbSokoCode]
　・[hasCmbSokoName]
　・[vecCmbSokoName]
　・[prgname]
　・[Gyom3541()]
　・[getCmbsoko()]
　・[getStryy(), getStrmm(), getStrdd()]
　・[getEndyy(), getEndmm(), getEnddd()]
　・[getPrcbtn()]
　・[getRtnbtn()]
　・[setItem()]
  ・[setCboSokoname()]
  ・[readCntrol()]
　・[setMsg()]
  ・[lockAll()]
  ・[setGetuji()]
  ・[chkEndyy(), chkEndmm(), chkEnddd(), chkEndymd()]
　・[checkItem()]
　・[StartPrint:Printing]

◆クラス概要
　倉庫別商品別月報の出力条件を JDialog上に表示する

◆クラス説明
・[Gyom3541クラス]
　画面オブジェクトを生成し表示する
・[lbl1～6]
　画面ラベルオブジェクト
・[msg]
　状態表示ラベルオブジェクト
・[stryy, strmm, strdd]
　終了日付から求めた月次開始日付
・[endyy, endmm, enddd]
　印刷対象月次終了日
・[cmb_soko]
　倉庫名のコンボボックス
・[prc_btn]
　印刷ボタン
・[rtn_btn]
　戻るボタン
・[dbCntrol]
　コントロールファイルデータアクセスオブジェクト
・[daoSelect]
　データアクセスオブジェクト
・[dtCntrol]
　コントロールファイル結果セット
・[rsShotok]
　現在庫結果セット
・[hasCmbSokoCode]
  コンボボックス関連
・[hasCmbSokoName]
  コンボボックス関連
・[vecCmbSokoName]
  コンボボックス関連
・[prgname]
　プログラム名
・[Gyom3541()]
　コンストラクタ（親ダイアログ、タイトル、モード指定）
　行う処理は下記
　　１．ＬＯＯＫ＆ＦＥＥＬの読み込み、セット
　　２．ウィンドウサイズの取得とセット
　　３．画面項目の生成と配置
　　４．表示
・[getCmbsoko()]
　倉庫コンボボックスのオブジェクト指定
・[getStryy(), getStrmm(), getStrdd()]
　月次開始日付のオブジェクト指定
・[getEndyy(), getEndmm(), getEnddd()]
　月次終了日付のオブジェクト指定
・[getPrcbtn()]
　印刷ボタンのオブジェクト指定
・[getRtnbtn()]
　戻るボタンのオブジェクト指定
・[setItem()]
　画面項目の表示(コンストラクタから自動で呼び出す)
・[setCboSokoname()]
　倉庫コンボボックス　書き込み処理
・[readCntrol()]
　コントロール取得
  　月次終了日付、月次開始日付、月次締日付１〜１６をセットする
・[setMsg()]
　状態ラベルの生成
・[lockAll()]
　入力禁止処理
・[setGetuji()]
　終了日付から開始日付を求める
・[chkEndyy(), chkEndmm(), chkEnddd(), chkEndymd()]
　終了年月日チェック処理
  ※呼出元：アイテムチェック  checkItem（）
  構成は下記１〜４
  　１．チェック処理（外部クラス[ItemCheck]）実行
   　２．結果を画面に表示
 　　　　　正常時：メッセージなし
 　　　　　異常発生時：エラーメッセージ表示
 　３．終了日付が月次締日に存在するかチェック
	  ４．開始日付編集
・[checkItem()]
  入力チェック
  　１．各項目チェック処理実行
   　２．エラー発生時は該当項目にカーソルをセットし、処理中止とする。
*/
