/*
 * A modal Swing dialog that collects an invoice summary period as two start-date rows and end-date
 * rows of year, month and day fields, and then prints that summary. The year is entered as two
 * digits and has 2000 added before it is checked or queried. Construction lays out the widgets,
 * fills the end date from the control master and derives the start date with setGetuji, then shows
 * the dialog. Enter in any field, or the output button, runs checkItem over all six fields in
 * order. Once every check passes, a StartPrint thread looks for rows in the range and then either
 * prints or reports that there is no data, and it closes the dialog in both cases. The fields
 * wk_yy, wk_mm, wk_dd and wk_ymd are shared scratch values that both setGetuji and the whole-date
 * checks overwrite.
 */
package valmevia;

import database.DbCntrol;
import database.DbRuiskh;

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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/*===============================================
 * 処理概要		:インボイス集計表出力ダイアログ
 */
public class Gyom1544 extends JDialog {

private static final long serialVersionUID = 1L;

	// プログラム名
	private String prgname = "Gyom1544";

	// widget変数
	private Container container         = null;
	/**
	 * Holds the name of the field that last gained focus, or "enter" while checkItem runs; the
	 * focus-loss handlers validate a field only while this still holds that field's name.
	 */
	private String    itemName          = null;
	private JButton   prc_btn           = null;
	private JButton   rtn_btn           = null;
	private JTextField stryy             = null;
	private JTextField strmm             = null;
	private JTextField strdd             = null;
	private JTextField endyy             = null;
	private JTextField endmm             = null;
	private JTextField enddd             = null;
	private JLabel    lbl1              = null;
	private JLabel    lbl2              = null;
	private JLabel    lbl3              = null;
	private JLabel    lbl4              = null;
	private JLabel    lbl5              = null;
	private JLabel    lbl6              = null;
	private JLabel    lbl7              = null;
	private JLabel    lbl8              = null;
	/**
	 * Static, so every instance shares one message label; setMsg replaces it on each construction,
	 * and setRtnCode writes every check result into it.
	 */
	public  static JLabel msg           = null;
	
	// 変数
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_ymd;
	

	// データベース共通
	private DbCntrol dbCntrol;
	/**
	 * Created and closed inside StartPrint.fileExists, so it is used on the worker thread and not
	 * on the Swing event thread.
	 */
	private DbRuiskh dbRuiskh;
	// 抽出データ
	private ResultSet dtCntrol = null;
	private ResultSet dtRuiskh = null;
	    
	// 項目チェック
	private ItemCheck itemCheck = new ItemCheck();

	// アプリケーション系
	private GetWindowSize size = new GetWindowSize();	// ウィンドウサイズ計算
	// インボイス・集計表出力
	private Gyom1544PDFBox gyom1544PDFBox = new Gyom1544PDFBox();

	// ログファイル出力
	private LogWrite logWrite = new LogWrite();

	// コンストラクタ
	public Gyom1544(JDialog f, String title, boolean modal) {
		
		// The calling dialog is the owner. When modal is true, the constructor does not return
		// until this dialog is disposed, because setVisible(true) is its last step.
		super(f, title, modal);

		// ルック＆フィールの設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		size = new GetWindowSize();

		// ウィンドウサイズ計算
		int[] dimension = size.calcSize(GyomCommon.os_name,300,205);
		// calcSize takes the OS name and the 300x205 base size and returns {width, height} as
		// elements 0 and 1.
		setSize(dimension[0], dimension[1]);

		// 画面中央に表示
		setLocationRelativeTo(null);
		
		// widgetの初期化
		container = getContentPane();
		container.setBackground( new Color( 240,255,255));
		// The null layout is needed because every widget is placed with an absolute setBounds.
		container.setLayout(null);

		// Must be non-null before any focus event fires, because the focus-loss handlers call
		// itemName.equals.
		itemName  = "";
		// 項目設定
		setItem();
		// This is the last step because for a modal dialog setVisible(true) blocks until the
		// dialog is disposed.
		setVisible(true);
	}
	
	/* ===============================================
	 * widget生成
	 */
	// 開始日・年項目生成
	private JTextField getStryy() {
		// The field is built lazily, so repeated calls return the same field with its listeners
		// attached only once.
		if (stryy == null) {
			stryy = new JTextField();
			stryy.setBounds(90, 55, 30, 24);
			// Turns off input-method composition so that keystrokes go straight into the field as
			// digits.
			stryy.enableInputMethods(false);
			stryy.setHorizontalAlignment(SwingConstants.CENTER);
			stryy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {							//エンターキー押下
					// Enter checks the whole form, not just this field, and moves focus to the
					// first field that fails.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();			//エンター押下時チェック
					}
				}
			});	
			stryy.addFocusListener(new FocusAdapter() {
				// Recording the name here is what allows the matching focus-loss handler to
				// validate this field when the user leaves it.
				public void focusGained(FocusEvent e) {		//フォーカス取得
					// 項目名を設定
					itemName = "stryy";
					// 項目着色
					stryy.setBackground( new Color(255, 255, 0));
					// 項目全選択
					stryy.selectAll();
				}
				public void focusLost(FocusEvent e) {			//フォーカス喪失
					// 項目着色解除
					stryy.setBackground( new Color(255, 255, 255));
					// Skips the check when checkItem has already set itemName to "enter", so
					// moving focus for an error does not validate the field twice.
					if (itemName.equals("stryy")){
						chkStryy();						//項目チェック
					}
				}
			});	
		}
		return stryy;
	}
	// 開始日・月項目生成
	private JTextField getStrmm() {
		// Follows the same pattern as the start-year field; leaving it checks only the month
		// value.
		if (strmm == null) {
			strmm = new JTextField();
			strmm.setBounds(140, 55, 30, 24);
			strmm.enableInputMethods(false);
			strmm.setHorizontalAlignment(SwingConstants.CENTER);
			strmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {							//エンターキー押下
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();			//エンター押下時チェック
					}
				}
			});	
			strmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {		//フォーカス取得
					// 項目名を設定
					itemName = "strmm";
					// 項目着色
					strmm.setBackground( new Color(255, 255, 0));
					// 項目全選択
					strmm.selectAll();
				}
				public void focusLost(FocusEvent e) {			//フォーカス喪失
					// 項目着色解除
					strmm.setBackground( new Color(255, 255, 255));
					if (itemName.equals("strmm")){
						chkStrmm();						//項目チェック
					}
				}
			});	
		}
		return strmm;
	}
	// 開始日・日項目生成
	private JTextField getStrdd() {
		// Follows the same pattern; the focus-loss check here covers only the day value and not
		// whether the full date is real.
		if (strdd == null) {
			strdd = new JTextField();
			strdd.setBounds(190, 55, 30, 24);
			strdd.enableInputMethods(false);
			strdd.setHorizontalAlignment(SwingConstants.CENTER);
			strdd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {							//エンターキー押下
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();			//エンター押下時チェック
					}
				}
			});	
			strdd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {		//フォーカス取得
					// 項目名を設定
					itemName = "strdd";
					// 項目着色
					strdd.setBackground( new Color(255, 255, 0));
					// 項目全選択
					strdd.selectAll();
				}
				public void focusLost(FocusEvent e) {			//フォーカス喪失
					// 項目着色解除
					strdd.setBackground( new Color(255, 255, 255));
					if (itemName.equals("strdd")){
						chkStrdd();						//項目チェック
					}
				}
			});	
		}
		return strdd;
	}
	// 終了日・年項目生成
	private JTextField getEndyy() {
		// The end-date getters repeat the start-date pattern for the second row, at y=80.
		if (endyy == null) {
			endyy = new JTextField();
			endyy.setBounds(90, 80, 30, 24);
			endyy.enableInputMethods(false);
			endyy.setHorizontalAlignment(SwingConstants.CENTER);
			endyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {							//エンターキー押下
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();			//エンター押下時チェック
					}
				}
			});	
			endyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {		//フォーカス取得
					// 項目名を設定
					itemName = "endyy";
					// 項目着色
					endyy.setBackground( new Color(255, 255, 0));
					// 項目全選択
					endyy.selectAll();
				}
				public void focusLost(FocusEvent e) {			//フォーカス喪失
					// 項目着色解除
					endyy.setBackground( new Color(255, 255, 255));
					if (itemName.equals("endyy")){
						chkEndyy();						//項目チェック
					}
				}
			});	
		}
		return endyy;
	}
	// 終了日・月項目生成
	private JTextField getEndmm() {
		if (endmm == null) {
			endmm = new JTextField();
			endmm.setBounds(140, 80, 30, 24);
			endmm.enableInputMethods(false);
			endmm.setHorizontalAlignment(SwingConstants.CENTER);
			endmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {							//エンターキー押下
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();			//エンター押下時チェック
					}
				}
			});	
			endmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {		//フォーカス取得
					// 項目名を設定
					itemName = "endmm";
					// 項目着色
					endmm.setBackground( new Color(255, 255, 0));
					// 項目全選択
					endmm.selectAll();
				}
				public void focusLost(FocusEvent e) {			//フォーカス喪失
					// 項目着色解除
					endmm.setBackground( new Color(255, 255, 255));
					if (itemName.equals("endmm")){
						chkEndmm();						//項目チェック
					}
				}
			});	
		}
		return endmm;
	}
	// 終了日・日項目生成
	private JTextField getEnddd() {
		if (enddd == null) {
			enddd = new JTextField();
			enddd.setBounds(190, 80, 30, 24);
			enddd.enableInputMethods(false);
			enddd.setHorizontalAlignment(SwingConstants.CENTER);
			enddd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {							//エンターキー押下
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();			//エンター押下時チェック
					}
				}
			});	
			enddd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {		//フォーカス取得
					// 項目名を設定
					itemName = "enddd";
					// 項目着色
					enddd.setBackground( new Color(255, 255, 0));
					// 項目全選択
					enddd.selectAll();
				}
				public void focusLost(FocusEvent e) {			//フォーカス喪失
					// 項目着色解除
					enddd.setBackground( new Color(255, 255, 255));
					if (itemName.equals("enddd")){
						chkEnddd();						//項目チェック
					}
				}
			});	
		}
		return enddd;
	}
	
	// 出力ボタン生成
	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 125, 100, 30);
			prc_btn.setText("出　力");
			// A button that cannot take focus does not pull focus from a text field when clicked,
			// so no focus-loss check runs; checkItem below covers every field instead.
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// アイテム設定
					itemName = "btnprc";
					// The print runs only when all six fields and both whole dates pass; otherwise
					// checkItem has already shown the error and moved focus.
					if (checkItem() == 0) {
						lockAll();
						prc_btn.setEnabled(false);
						// Locking the fields and disabling both buttons before the thread starts
						// keeps the inputs fixed and stops a second print while the thread reads
						// them.
						rtn_btn.setEnabled(false);
						// 処理開始
						new StartPrint().start();
					}
				}
			});	
		}
		return prc_btn;
	}
	// 戻るボタン生成
	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 125, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closes without printing; the modal constructor call returns to the caller
					// once the dialog is disposed.
					setVisible(false);
					dispose();
				}
			});	
		}
		return rtn_btn;
	}
	
	/* ===============================================
	 * 項目設定
	 */
	private void setItem(){
		
        // ラベル生成
	       lbl1 = new JLabel();
	       lbl1.setBounds(10, 20, 280, 19);
	       lbl1.setHorizontalAlignment(SwingConstants.CENTER);
	       lbl1.setText("インボイス集計表の出力を行います");
	       
	       lbl2 = new JLabel();
	 	   lbl2.setBounds(25, 55, 60, 24);
	 	   lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
	 	   lbl2.setText("期　間");
	 	   
	       lbl3 = new JLabel();
	       lbl3.setBounds(120, 55, 20, 24);
	       lbl3.setHorizontalAlignment(SwingConstants.CENTER);
	       lbl3.setText("年");
	       
	       lbl4 = new JLabel();
	       lbl4.setBounds(170, 55, 20, 24);
	       lbl4.setHorizontalAlignment(SwingConstants.CENTER);
	       lbl4.setText("月");
	       
	       lbl5 = new JLabel();
	       lbl5.setBounds(225, 55, 80, 25);
	       lbl5.setHorizontalAlignment(SwingConstants.LEFT);
	       lbl5.setText("日から");
	       
	       lbl6 = new JLabel();
	       lbl6.setBounds(120, 80, 20, 24);
	       lbl6.setHorizontalAlignment(SwingConstants.CENTER);
	       lbl6.setText("年");
	       
	       lbl7 = new JLabel();
	       lbl7.setBounds(170, 80, 20, 24);
	       lbl7.setHorizontalAlignment(SwingConstants.CENTER);
	       lbl7.setText("月");
	       
	       lbl8 = new JLabel();
	       lbl8.setBounds(225, 80, 50, 24);
	       lbl8.setHorizontalAlignment(SwingConstants.LEFT);
	       lbl8.setText("日まで");

	       // エラーメッセージ設定
	       setMsg();

		// The message label must come from setMsg before this add, or the static field would still
		// be null.
		container.add(lbl1);
		container.add(lbl2);
		container.add(lbl3);
		container.add(lbl4);
		container.add(lbl5);
		container.add(lbl6);
		container.add(lbl7);
		container.add(lbl8);
		container.add(msg);

		// The getters create the text fields here, and this must happen before readCntrol, which
		// writes the default dates into them.
		container.add(getStryy(),null);
		container.add(getStrmm(),null);
		container.add(getStrdd(),null);
		container.add(getEndyy(),null);
		container.add(getEndmm(),null);
		container.add(getEnddd(),null);
		container.add(getPrcbtn(),null);
		container.add(getRtnbtn(),null);
			
		// コントロールマスタ読込
		if (readCntrol() == false) {
			// The return does not stop the dialog, because the constructor still calls setVisible,
			// so it opens with whichever date fields were not filled.
			String msg = "条件マスタに売上締日関連の情報がありません";
			JOptionPane.showMessageDialog(null, msg,  "確認",  JOptionPane.INFORMATION_MESSAGE);
			return;
		}
	}
	
	// コントロールマスタ読込
	private boolean readCntrol() {

		// Returns true only when a control row was found and all six fields were filled.
		boolean blnReturn = false;
			
		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			
			// 条件マスタから終了日取得
			dtCntrol = dbCntrol.readRandom_kbn("GETUU",prgname);
			// No row for the "GETUU" key gives false, and the caller then shows the missing-master
			// message.
			if (dtCntrol == null){
				return blnReturn;
				}

			// 日付項目設定
			// 売上終了日
			int wk_endyy = (dtCntrol.getInt("ct_zsimeymd") % 1000000)/10000;
			int wk_endmm = (dtCntrol.getInt("ct_zsimeymd") % 10000)/100;
			int wk_enddd = dtCntrol.getInt("ct_zsimeymd") % 100;
			endyy.setText(Integer.toString(wk_endyy));
			endmm.setText(Integer.toString(wk_endmm));
			enddd.setText(Integer.toString(wk_enddd));
			// 売上開始日算出
			int strymd = setGetuji(wk_endyy,wk_endmm,wk_enddd);
			int wk_stryy = strymd/10000;
			int wk_strmm = (strymd%10000)/100;
			int wk_strdd = strymd%100;
			stryy.setText(Integer.toString(wk_stryy));
			strmm.setText(Integer.toString(wk_strmm));
			strdd.setText(Integer.toString(wk_strdd));
			
			blnReturn = true;
			
		} catch(SQLException e) {
			// ログ出力
			String msg = "データベース異常";				// エラーメッセージ取得
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");	// ログ出力
			// エラートレース出力
			e.printStackTrace();
			return blnReturn;
		} finally {
			// Runs on success, on the null return and after the SQLException catch alike.
			dbCntrol.closeDB(prgname);
		}
		
		return blnReturn;
	}
	
	// エラーメセージ設定
	private static void setMsg(){
		// Red bold text at y=105 sits between the date rows and the buttons; it starts empty.
		msg = new JLabel();
		msg.setBounds(20, 105, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
		msg.setHorizontalAlignment(SwingConstants.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");
	}
	
	// 項目ロック
	private void lockAll(){
		
		// 項目着色解除
				stryy.setBackground( new Color(255, 255, 255));
				// Clears the yellow highlight, and making the fields non-focusable stops further
				// typing, so no focus handler fires while the print thread runs.
				strmm.setBackground( new Color(255, 255, 255));
				strdd.setBackground( new Color(255, 255, 255));
				// focus設定
				stryy.setFocusable(false);
				strmm.setFocusable(false);
				strdd.setFocusable(false);

				endyy.setBackground( new Color(255, 255, 255));
				endmm.setBackground( new Color(255, 255, 255));
				enddd.setBackground( new Color(255, 255, 255));
				endyy.setFocusable(false);
				endmm.setFocusable(false);
				enddd.setFocusable(false);
	}
	
	// 売上開始日取得
	private int setGetuji(int lnk_yy,int lnk_mm,int lnk_dd) {

		// Only Calendar's day rollover is used here, to find the last day of a month.
		Calendar cal = Calendar.getInstance();
		
		// 結果用変数
		int strymd = 0;
		// These locals shadow the text-field fields of the same names inside this method, so they
		// hold plain ints.
		int stryy  = 0;
		int strmm  = 0;
		int strdd  = 0;
		
		//　引数を内部年月日に設定
		wk_yy = lnk_yy;
		wk_mm = lnk_mm;
		wk_dd = lnk_dd;

	    // 対象年月の日数取得
	    cal.set(wk_yy, wk_mm, 0);
	    // Day 0 of zero-based month index mm rolls back to the last day of month mm in one-based
	    // terms; for example cal.set(24, 5, 0) gives May 31, so chkdd = 31.
	    int chkdd = cal.get(Calendar.DATE);
	    
	    // 指定月末日か
	    if (wk_dd == chkdd){
	    	// 月末日の場合は当月1日を開始日とする
	    	stryy = wk_yy;
	    	strmm = wk_mm;
	    	strdd = 1;
	    } else {
	    	// 指定日が月末日でない場合
			// 前月
	    	if (wk_mm == 1){
	    		// January rolls back to December of the year before; cal.set(yy, 12, 0) then gives
	    		// December 31.
	    		wk_yy--;
	    		wk_mm = 12;
	    	}else{
	    		wk_mm--;
	    	}
	    	// 前月の+１日を設定
	    	cal.set(wk_yy, wk_mm, 0);
	    	// Compares the given day with the previous month's last day; for example end 24/5/20
	    	// gives April's 30, so 20 < 30 and the start is 24/4/21, while end 24/5/30 gives 30 >=
	    	// 30 and falls back to 24/5/1.
	    	if (wk_dd >= cal.get(Calendar.DATE)){
	    		// 前月に同日がない場合は当月1日とする
	    		wk_yy = lnk_yy;
	    		wk_mm = lnk_mm;
	    		wk_dd = 1;
	    	} else {
	    		wk_dd++;
	    	}
	    	stryy = wk_yy;
	    	strmm = wk_mm;
	    	strdd = wk_dd;
	    }
			
	    // 開始年月日の編集
	    strymd = (stryy*10000)+(strmm*100)+strdd;
		// The result is yymmdd built from the two-digit year, such as 24*10000 + 4*100 + 21 =
		// 240421, and it is not a full yyyymmdd value.
		return strymd;
	}

	// ｴﾗｰがあるか
	private int setRtnCode(ItemCheck lnkobj) {
		
		// Maps a check result to 0 or 1 and updates the shared message label to match, so a
		// passing check also clears an older error.
		int rtncode = 0;
		// 復帰コードにより処理
		if (lnkobj.getRtncode() == 0) {		// 正常
			msg.setText("");
			rtncode = 0;
		}else{								// 異常
			// The label shows the error text that the checker carried for the failed item.
			msg.setText(lnkobj.getErrmsg());		// エラーメッセージ取得
			rtncode = 1;							// 異常
		}
		return rtncode;
	}
	
	// 項目チェック
	// 年
	private int chkStryy(){
		// An empty field fails as a required item; a non-empty one goes to checkYear.
		if (stryy.getText().length() != 0){
			if (setRtnCode(itemCheck.checkYear(stryy.getText(),"年")) != 0) {
				return 1;
			} else {
				// On success the checker field is replaced with a fresh ItemCheck, so the next
				// check runs on that new instance.
				itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			}
		} else {
			// エラー設定
			itemCheck = new ItemCheck(1,"年は必須入力です。");
			// Builds a failing result with the required-item message and sends it through
			// setRtnCode, so the label shows it.
			setRtnCode(itemCheck);
			return 1;
		}
		
		return 0;
	}
	
	// 月
	private int chkStrmm(){
		// Uses the same empty-field and checker flow as the year check.
		if (strmm.getText().length() != 0){
			if (setRtnCode(itemCheck.checkMonth(strmm.getText(),"月")) != 0) {
				return 1;
			} else {
				itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			}
		} else {
			// エラー設定
			itemCheck = new ItemCheck(1,"月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		
		return 0;
	}
	
	// 日
	private int chkStrdd(){
		// Checks only the day's own range through checkDay; whether the day exists in that month
		// is left to chkStrymd.
		if (strdd.getText().length() != 0){
			if (setRtnCode(itemCheck.checkDay(strdd.getText(),"日")) != 0) {
				return 1;
			} else {
				itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			}
		} else {
			// エラー設定
			itemCheck = new ItemCheck(1,"日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}
	
	// 年月日の妥当性
	private int chkStrymd(){
		// 年
		wk_yy = 0;
		// A value that cannot be parsed leaves 0 rather than throwing, but checkItem calls this
		// only after the three field checks have passed.
		try {
		wk_yy = Integer.parseInt(stryy.getText());
		} catch (NumberFormatException e) {
			// なにもしない
		}
		// 月
		wk_mm = 0;
		try {
		wk_mm = Integer.parseInt(strmm.getText());
		} catch (NumberFormatException e) {
			// なにもしない
		}
		// 日
		wk_dd = 0;
		try {
		wk_dd = Integer.parseInt(strdd.getText());
		} catch (NumberFormatException e) {
			// なにもしない
		}
		// 年月日
		wk_ymd = ((wk_yy+2000)*10000)+(wk_mm*100)+wk_dd;
		// Adds 2000 to make a full yyyymmdd, for example 24, 5 and 1 give 2024*10000 + 5*100 + 1 =
		// 20240501, which checkYmd then checks as a whole date.
		String strymd = Integer.toString(wk_ymd);
			
		if (setRtnCode(itemCheck.checkYmd(strymd,"入力年月日")) != 0) {
			return 1;
		} else {
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		}
		return 0;
	}
	
	// 年
	private int chkEndyy(){
		// Uses the same flow as chkStryy, but for the end-date year field.
		if (endyy.getText().length() != 0){
			if (setRtnCode(itemCheck.checkYear(endyy.getText(),"年")) != 0) {
				return 1;
			} else {
				itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			}
		} else {
			// エラー設定
			itemCheck = new ItemCheck(1,"年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		
		return 0;
	}
	
	// 月
	private int chkEndmm(){
		if (endmm.getText().length() != 0){
			if (setRtnCode(itemCheck.checkMonth(endmm.getText(),"月")) != 0) {
				return 1;
			} else {
				itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			}
		} else {
			// エラー設定
			itemCheck = new ItemCheck(1,"月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		
		return 0;
	}
	
	// 日
	private int chkEnddd(){
		if (enddd.getText().length() != 0){
			if (setRtnCode(itemCheck.checkDay(enddd.getText(),"日")) != 0) {
				return 1;
			} else {
				itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			}
		} else {
			// エラー設定
			itemCheck = new ItemCheck(1,"日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}
	
	// 年月日の妥当性
	private int chkEndymd(){
		// 年
		wk_yy = 0;
		try {
		wk_yy = Integer.parseInt(endyy.getText());
		} catch (NumberFormatException e) {
			// なにもしない
		}
		// 月
		wk_mm = 0;
		try {
		wk_mm = Integer.parseInt(endmm.getText());
		} catch (NumberFormatException e) {
			// なにもしない
		}
		// 日
		wk_dd = 0;
		try {
		wk_dd = Integer.parseInt(enddd.getText());
		} catch (NumberFormatException e) {
			// なにもしない
		}
		// 年月日
		wk_ymd = ((wk_yy+2000)*10000)+(wk_mm*100)+wk_dd;
		// Builds the end date the same way, for example 24, 5 and 31 give 20240531.
		String strymd = Integer.toString(wk_ymd);
			
		if (setRtnCode(itemCheck.checkYmd(strymd,"入力年月日")) != 0) {
			return 1;
		} else {
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		}
		return 0;
	}
	
	// 項目チェック
	private int checkItem() {
		// エンター押下の時点で全項目を評価する
		itemName = "enter";

		// The checks run in screen order and stop at the first failure, so only one error message
		// shows at a time and focus lands on that field.
		if (chkStryy() != 0) {
			stryy.requestFocusInWindow();
			return 1;
		}
		if (chkStrmm() != 0) {
			strmm.requestFocusInWindow();
			return 1;
		}
		if (chkStrdd() != 0) {
			strdd.requestFocusInWindow();
			return 1;
		}
		
		// Reached only when the three start fields each passed; on failure focus goes back to the
		// start year.
		if (chkStrymd() != 0) {
			stryy.requestFocusInWindow();
			return 1;
		}

		// The end-date fields are checked only after the whole start date is valid.
		if (chkEndyy() != 0) {
			endyy.requestFocusInWindow();
			return 1;
		}
		if (chkEndmm() != 0) {
			endmm.requestFocusInWindow();
			return 1;
		}
		if (chkEnddd() != 0) {
			enddd.requestFocusInWindow();
			return 1;
		}
		
		// There is no check here that the start date falls on or before the end date.
		if (chkEndymd() != 0) {
			endyy.requestFocusInWindow();
			return 1;
		}
		
		// A 0 here is what lets the output button start printing.
		return 0;
	}
	
	/* ==========================
	 * インボイス集計表出力開始
	 */
	class StartPrint extends Thread {
		/**
		 * Each field can be parsed without a check because the print thread starts only after
		 * checkItem passed and the fields were locked.
		 */
		public void run(){

			// パラメータ取得
			int wk_syy = Integer.parseInt(stryy.getText());
			int wk_smm = Integer.parseInt(strmm.getText());
			int wk_sdd = Integer.parseInt(strdd.getText());
			int wk_eyy = Integer.parseInt(endyy.getText());
			int wk_emm = Integer.parseInt(endmm.getText());
			int wk_edd = Integer.parseInt(enddd.getText());

			// データチェック
			if (fileExists(wk_syy, wk_smm, wk_sdd, wk_eyy, wk_emm, wk_edd) == true){

			// インボイス・集計表作成
			gyom1544PDFBox.dataPrint(wk_syy, wk_smm, wk_sdd, wk_eyy, wk_emm, wk_edd);
			
			} else {
				// 対照データがなかった場合のメッセージ出力
				JOptionPane.showMessageDialog(null, "対照データは存在しません。", "確認",JOptionPane.ERROR_MESSAGE);
				
			}
			
			// 画面クローズ
			setVisible(false);
			// The dialog closes whether or not data was found, so after one run the user must
			// reopen it to pick another range.
			dispose();

		}

		/**
		 * Returns true when the range query yields a result set and false when it yields null or
		 * throws SQLException; what counts as data is left to DbRuiskh.
		 */
		private boolean fileExists(int pintsyy, int pintsmm, int pintsdd, int pinteyy, int pintemm, int pintedd) {
			
			// 開始日・終了日
			int sv_symd   = 0;
			int sv_eymd = 0;
			// Converts the two-digit years to full yyyymmdd, for example 24/4/21 to 24/5/20
			// becomes 20240421 to 20240520.
			sv_symd = ((pintsyy+2000)*10000)+(pintsmm*100)+pintsdd;
			sv_eymd = ((pinteyy+2000)*10000)+(pintemm*100)+pintedd;
					
			try {
				dbRuiskh = new DbRuiskh();
				dtRuiskh = null;
				//　sql文の設定
				String sqlQuery ="";
				sqlQuery = sqlQuery + " SELECT"; 
				sqlQuery = sqlQuery + "  *";
				sqlQuery = sqlQuery + " FROM"; 
				sqlQuery = sqlQuery + "  ruisk_v"; 
				sqlQuery = sqlQuery + " WHERE";
				// BETWEEN includes both ends, so rows dated on the start day or the end day are
				// counted.
				sqlQuery = sqlQuery + "     rh_syuymd BETWEEN " + sv_symd + " AND " + sv_eymd;
				sqlQuery = sqlQuery + " ORDER BY";
				sqlQuery = sqlQuery + "  rh_syuymd";

				dtRuiskh = dbRuiskh.readSequential(sqlQuery,prgname);
				// A non-null result set is treated as data found, and its rows are not read here.
				if (dtRuiskh != null){
					return true;
				}
			
			} catch(SQLException e) {
				// ログ出力
				String msg = "データベース異常";				// エラーメッセージ取得
				logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");	// ログ出力
				// エラートレース出力
				e.printStackTrace();
				// A database failure is logged and then reported to the user as no data, since run
				// shows the same message for false.
				return false;
			} finally {
				// Runs on every path, including the early return true, so the connection is closed
				// before dataPrint runs.
				dbRuiskh.closeDB(prgname);
			}
			
			return false;
		} // methodend:fileExists
	} // class:StartPrint

} // 終了
