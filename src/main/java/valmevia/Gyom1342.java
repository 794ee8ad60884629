/*
 * Builds a small Swing panel for entering an optional start and end date, each as separate year,
 * month and day fields where the year is a two-digit offset from 2000, and then printing rows of
 * the jhzan_v view in that range. getJp must run first: it records the parent dialog and lazily
 * lays out the labels, six text fields and two buttons on a panel with no layout manager. Each
 * field is checked on Enter or focus loss through the shared ItemCheck, and setRtnCode writes the
 * result into the static msg label. The output button reruns every check in chkItem and, on
 * success, disables both buttons and starts a startPrint thread. That thread queries the view,
 * hands the six numbers to Gyom1342PDFBox.dataPrint if the query returns a result, and then hides
 * and disposes the dialog.
 */
package valmevia;

import database.DbJhzanh;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import subroutine.ItemCheck;
import subroutine.LogWrite;

public class Gyom1342 extends javax.swing.JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * プログラムＩＤ
	 */
	private String prgname = "Gyom1342";

	//変数
	protected JDialog dialog = null;        // ダイアログ
	/**
	 * Rebuilt from empty on each fileExists call, and also passed to the error log so a failing
	 * statement is recorded with the exception.
	 */
	private String sqlQuery = "";           // 受注残リストのデータを取得するＳＱＬ
	/**
	 * Holds the name of the field that last gained focus, or "enter" while chkItem runs. A field's
	 * focus-loss handler validates only while this still names that field.
	 */
	private String itemName = null;         //項目名
	private JButton prc_btn = null;         // 出力ボタン
	private JButton rtn_btn = null;         // 戻るボタン
	private JTextField stryy = null;        // 受注残リスト日付開始年
	private JTextField strmm = null;        // 受注残リスト日付開始月
	private JTextField strdd = null;        // 受注残リスト日付開始日
	private JTextField endyy = null;        // 受注残リスト日付終了年
	private JTextField endmm = null;        // 受注残リスト日付終了月
	private JTextField enddd = null;        // 受注残リスト日付終了日
	private JLabel lbl1 = null;             // ラベルを表示します
	private JLabel lbls = null;             // ラベルを表示します
	private JLabel lble = null;             // ラベルを表示します
	/**
	 * Static, so each setItem call replaces it for every instance. setRtnCode shows each check's
	 * error text here in red.
	 */
	public static JLabel msg = null;               // エラーを表示します

    /**
     * Scratch values shared by chkStrymd and chkEndymd. Each method resets them to 0 before
     * parsing.
     */
    private int wk_yy;						//年
    private int wk_mm;						//月
    private int wk_dd;						//日

	/**
	 * Eight-digit yyyymmdd value built with 2000 added to the two-digit year.
	 */
	private int wk_ymd;					//年月日

	private DbJhzanh dbJhzanh;				//受注残リスト 読込
	private ResultSet dtJhzanh;

	/**
	 * Checker calls return an ItemCheck whose code and message go through setRtnCode. After a
	 * passing check this field is replaced with new ItemCheck(0, "").
	 */
	private ItemCheck itemCheck = new ItemCheck();	//項目チェック
	private LogWrite  logWrite  = new LogWrite();	//エラーログ出力

	/**
	 * Receives the six parsed date parts once fileExists reports data.
	 */
	private Gyom1342PDFBox gyom1342PDFBox = new Gyom1342PDFBox();

	/**
	 * Dialogの子JPanelを返します。JPanelがnullの場合は新規に作ります。
	 * @param jp 既存のJPanelまたはnull
	 * @param jd 親Dialog
	 * @return JPanel
	 */
	public JPanel getJp(JPanel jp, JDialog jd){
		//親ダイアログ設定
		dialog = jd;
		// Builds the panel only when none is passed in; an existing panel is returned unchanged,
		// but dialog is replaced by jd on every call.
		if(jp == null){
 			//JPanelの生成
			jp = new JPanel();
			//明示的にレイアウトを設定する
			jp.setLayout(null);
			// Creates and adds all labels, fields and buttons in one pass.
			this.setItem(jp);
		}
		return jp;
	}

	/**
	 * 処理なし
	 */
	public void getJp() {
	}

	/* 受注残リスト日付開始年
	 * This method initializes Stryy
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getStryy() {
		// Created once; later calls return the same field with its listeners already attached.
		if (stryy == null) {
			stryy = new JTextField();
			// Start-date fields sit on row y=60 at x=120, 150 and 180 for year, month and day.
			stryy.setBounds(120, 60, 29, 24);
			// Input methods are disabled, so characters are typed directly rather than composed.
			stryy.enableInputMethods(false);
			stryy.setHorizontalAlignment(SwingConstants.CENTER);
			// キー操作イベント処理
	         	stryy.addKeyListener(new KeyAdapter() {
	         		// Enter validates the year at once without moving focus.
	         		public void keyPressed(KeyEvent e) {
	         			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	         			chkStryy();
	         		}
	         	}
				});
			// テキストフィールドのフォーカスイベント処理
	         	stryy.addFocusListener(new FocusAdapter() {
	         		public void focusGained(FocusEvent e) {
	         			// Marks this field as the focus owner so its own focusLost knows to
	         			// validate.
	         			itemName = "stryy";
		        		// Yellow marks the active field, and selecting all lets new typing replace
		        		// the old value.
		        		stryy.setBackground(new Color(255,255,0));
		        		stryy.selectAll();
	        		}
	        		public void focusLost(FocusEvent e) {
		        		stryy.setBackground(new Color(255,255,255));
		        		// Skips the check when itemName was changed to "enter" by chkItem, so
		        		// focus moves made by chkItem do not rerun this field's check.
		        		if (itemName.equals("stryy")) {
		        			chkStryy();
		        		}
	        		}
				});
			}
		return stryy;
	}

	/* 受注残リスト日付開始月
	 * This method initializes Strmm
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getStrmm() {
		// Same pattern as the start year, validated with chkStrmm.
		if (strmm == null) {
			strmm = new JTextField();
			strmm.setBounds(150, 60, 29, 24);
			strmm.enableInputMethods(false);
			strmm.setHorizontalAlignment(SwingConstants.CENTER);
			// キー操作イベント処理
	         	strmm.addKeyListener(new KeyAdapter() {
	         		public void keyPressed(KeyEvent e) {
	         			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	         			chkStrmm();
	         		}
	         	}
				});
			// テキストフィールドのフォーカスイベント処理
	         	strmm.addFocusListener(new FocusAdapter() {
	         		public void focusGained(FocusEvent e) {
	         			itemName = "strmm";
		        		strmm.setBackground(new Color(255,255,0));
		        		strmm.selectAll();
	        		}
	        		public void focusLost(FocusEvent e) {
		        		strmm.setBackground(new Color(255,255,255));
		        		if (itemName.equals("strmm")) {
		        			chkStrmm();
		        		}
	        		}
				});
			}
		return strmm;
	}

	/* 受注残リスト日付開始日
	 * This method initializes Strdd
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getStrdd() {
		// Same pattern for the start day, validated with chkStrdd.
		if (strdd == null) {
			strdd = new JTextField();
			strdd.setBounds(180, 60, 29, 24);
			strdd.enableInputMethods(false);
			strdd.setHorizontalAlignment(SwingConstants.CENTER);
			// キー操作イベント処理
	         	strdd.addKeyListener(new KeyAdapter() {
	         		public void keyPressed(KeyEvent e) {
	         			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	         			chkStrdd();
	         		}
	         	}
				});
			// テキストフィールドのフォーカスイベント処理
	         	strdd.addFocusListener(new FocusAdapter() {
	         		public void focusGained(FocusEvent e) {
	         			itemName = "strdd";
		        		strdd.setBackground(new Color(255,255,0));
		        		strdd.selectAll();
	        		}
	        		public void focusLost(FocusEvent e) {
		        		strdd.setBackground(new Color(255,255,255));
		        		if (itemName.equals("strdd")) {
		        			chkStrdd();
		        		}
	        		}
				});
			}
		return strdd;
	}

	/* 受注残リスト日付終了年
	 * This method initializes Endyy
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getEndyy() {
		// End-date fields sit on row y=85, directly under the matching start fields.
		if (endyy == null) {
			endyy = new JTextField();
			endyy.setBounds(120, 85, 29, 24);
			endyy.enableInputMethods(false);
			endyy.setHorizontalAlignment(SwingConstants.CENTER);
			// キー操作イベント処理
	         	endyy.addKeyListener(new KeyAdapter() {
	         		public void keyPressed(KeyEvent e) {
	         			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	         			chkEndyy();
	         		}
	         	}
				});
			// テキストフィールドのフォーカスイベント処理
	         	endyy.addFocusListener(new FocusAdapter() {
	         		public void focusGained(FocusEvent e) {
	         			itemName = "endyy";
		        		endyy.setBackground(new Color(255,255,0));
		        		endyy.selectAll();
	        		}
	        		public void focusLost(FocusEvent e) {
		        		endyy.setBackground(new Color(255,255,255));
		        		if (itemName.equals("endyy")) {
		        			chkEndyy();
		        		}
	        		}
				});
			}
		return endyy;
	}

	/* 受注残リスト日付終了月
	 * This method initializes Endmm
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getEndmm() {	if (endmm == null) {
			// Same pattern for the end month, validated with chkEndmm.
			endmm = new JTextField();
			endmm.setBounds(150, 85, 29, 24);
			endmm.enableInputMethods(false);
			endmm.setHorizontalAlignment(SwingConstants.CENTER);
			// キー操作イベント処理
	         	endmm.addKeyListener(new KeyAdapter() {
	         		public void keyPressed(KeyEvent e) {
	         			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	         			chkEndmm();
	         		}
	         	}
				});
			// テキストフィールドのフォーカスイベント処理
	         	endmm.addFocusListener(new FocusAdapter() {
	         		public void focusGained(FocusEvent e) {
	         			itemName = "endmm";
		        		endmm.setBackground(new Color(255,255,0));
		        		endmm.selectAll();
	        		}
	        		public void focusLost(FocusEvent e) {
		        		endmm.setBackground(new Color(255,255,255));
		        		if (itemName.equals("endmm")) {
		        			chkEndmm();
		        		}
	        		}
				});
			}
		return endmm;
	}

	/* 受注残リスト日付終了日
	 * This method initializes Enddd
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getEnddd() {	if (enddd == null) {
			// Same pattern for the end day, validated with chkEnddd.
			enddd = new JTextField();
			enddd.setBounds(180, 85, 29, 24);
			enddd.enableInputMethods(false);
			enddd.setHorizontalAlignment(SwingConstants.CENTER);
			// キー操作イベント処理
	         	enddd.addKeyListener(new KeyAdapter() {
	         		public void keyPressed(KeyEvent e) {
	         			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	         			chkEnddd();
	         		}
	         	}
				});
			// テキストフィールドのフォーカスイベント処理
	         	enddd.addFocusListener(new FocusAdapter() {
	         		public void focusGained(FocusEvent e) {
	         			itemName = "enddd";
		        		enddd.setBackground(new Color(255,255,0));
		        		enddd.selectAll();
	        		}
	        		public void focusLost(FocusEvent e) {
		        		enddd.setBackground(new Color(255,255,255));
		        		if (itemName.equals("enddd")) {
		        			chkEnddd();
		        		}
	        		}
				});
			}
		return enddd;
	}

	/**
	 * This method initializes prc_btn
	 *
	 * @return JButtonクラス
	 */
	private JButton getPrcbtn() {
	 if(prc_btn == null) {
	  prc_btn = new JButton();
	  prc_btn.setBounds(20, 140, 100, 30);
	  prc_btn.setText("出　力");
	  // Not focusable, so clicking it leaves focus in the text field and fires no focusLost check
	  // before chkItem runs.
	  prc_btn.setFocusable(false);
	  prc_btn.addActionListener(new java.awt.event.ActionListener() {
	        public void actionPerformed(java.awt.event.ActionEvent e) {
	    		// Overwritten with "enter" as soon as chkItem starts.
	    		itemName = "btnprc";
	    		// chkItem returns 0 only when every per-field, combined and range check passes.
	    		if (chkItem() == 0) {
		            // Both buttons stay disabled, because the print thread disposes the dialog
		            // when it ends.
		            prc_btn.setEnabled(false);
		            rtn_btn.setEnabled(false);
					// Query and printing run on a separate thread rather than the Swing event
					// thread.
					new startPrint().start();
	    		}
	       }
	  });
	 }
	 return prc_btn;
	}

	/**
	 * This method initializes rtn_btn
	 *
	 * @return JButtonクラス
	 */
	private JButton getRtnbtn() {
	 if(rtn_btn == null) {
		 rtn_btn = new JButton();
	     rtn_btn.setBounds(170, 140, 100, 30);
	     rtn_btn.setText("戻　る");
	     rtn_btn.setFocusable(false);
	     // Closes without printing; nothing is validated.
	     rtn_btn.addActionListener(new java.awt.event.ActionListener() {
	        public void actionPerformed(java.awt.event.ActionEvent e) {
	        	//親ダイアログを隠す
	        	dialog.setVisible(false);
	        	//親ダイアログを破棄する
	        	dispose();
		   }
	    });
	 }
	 return rtn_btn;
	}

	/*
	 * This method Items
	 */
	private void setItem(JPanel jp) {
		//ラベル1
		lbl1 = new JLabel();
 		// Absolute bounds are needed because getJp sets a null layout.
 		lbl1.setBounds(10, 20, 250, 19);
 		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
 		lbl1.setText("受注残リストの出力を行います");
		//ラベル2
		lbls = new JLabel();
		lbls.setBounds(70, 60, 49, 24);
		lbls.setHorizontalAlignment(SwingConstants.CENTER);
		lbls.setText("開始");
		//ラベル3
		lble = new JLabel();
		lble.setBounds(70, 85, 49, 25);
		lble.setHorizontalAlignment(SwingConstants.CENTER);
		lble.setText("終了");
		//エラー
		msg = new JLabel();
		msg.setBounds(20, 120, 249, 19);
		// Error text is bold red on the row between the date fields and the buttons.
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(SwingConstants.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");

		//項目配置
		jp.add(lbl1);
		jp.add(lbls);
		jp.add(lble);
		jp.add(msg);
		// Each getter creates its field on first use and attaches the key and focus listeners.
		jp.add(this.getStryy(), null);
		jp.add(this.getStrmm(), null);
		jp.add(this.getStrdd(), null);
		jp.add(this.getEndyy(), null);
		jp.add(this.getEndmm(), null);
		jp.add(this.getEnddd(), null);
		jp.add(this.getPrcbtn(), null);
		jp.add(this.getRtnbtn(), null);

		stryy.setFocusable(true);
		strmm.setFocusable(true);
		strdd.setFocusable(true);
		endyy.setFocusable(true);
		endmm.setFocusable(true);
		enddd.setFocusable(true);

		return;

	}

	/**
	* 戻りコード設定
	*
	* @param ItemCheck lnkobj
	* @return int rtncode
	*/
	private int setRtnCode(ItemCheck lnkobj) {
		// Maps the checker's result to 0 or 1. Any nonzero code becomes 1 and shows getErrmsg;
		// zero clears the message.
		int rtncode = 0;
		//エラーがない場合は、正常値をセットして、メッセージをクリアします。
		if (lnkobj.getRtncode() == 0) {
			msg.setText("");
			rtncode = 0;
		//エラーがある場合は、エラーコードとメッセージをセットします。
	    } else {
	    	msg.setText(lnkobj.getErrmsg());
	    	rtncode = 1;
	    }
		return rtncode;
	}
	/**
	 * 開始日付(年)をチェックします
	 * @param なし
	 *
	 * @return int
	 */
	private int chkStryy() {
		//空白チェック
		if ((stryy.getText().length() != 0)) {
			//ＩＴＥＭチェッククラスを呼び出す。
			if (this.setRtnCode(itemCheck.checkYear(stryy.getText(), "年")) != 0) {
				return 1;
			}
		}
		// Reaching here means the field passed or was blank. A fresh success object clears any
		// earlier message.
		itemCheck = new ItemCheck(0, "");
		this.setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 開始日付(月)をチェックします
	 * @param なし
	 *
	 * @return int
	 */
	private int chkStrmm() {
		//空白チェック
		if ((strmm.getText().length() != 0)) {
			//ＩＴＥＭチェッククラスを呼び出す。
			if (this.setRtnCode(itemCheck.checkMonth(strmm.getText(), "月")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		this.setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 開始日付(日)をチェックします
	 * @param なし
	 *
	 * @return int
	 */
	private int chkStrdd() {
		//空白チェック
		if ((strdd.getText().length() != 0)) {
			//ＩＴＥＭチェッククラスを呼び出す。
			if (this.setRtnCode(itemCheck.checkDay(strdd.getText(), "日")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		this.setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 開始日付をチェックします
	 * @param なし
	 *
	 * @return int
	 */
	private int chkStrymd() {
		//初期化
		wk_yy = 0;
		// Blank or non-numeric text leaves the part at 0.
		try {
			wk_yy = Integer.parseInt(stryy.getText());
		} catch (NumberFormatException e) {
		}
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(strmm.getText());
		} catch (NumberFormatException e) {
		}
		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(strdd.getText());
		} catch (NumberFormatException e) {
		}
		// All three parts at 0 means no start date was given, so the combined check is skipped.
		if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
			return 0;
		}
		// For example, 24, 3 and 5 give (2024)*10000 + 300 + 5 = 20240305, which checkYmd receives
		// as the string "20240305"; a year of 24 alone gives "20240000".
		wk_ymd = ((2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd);
		//年月日文字
		String strymd = Integer.toString(wk_ymd);
		if (this.setRtnCode(itemCheck.checkYmd(strymd, "開始年月日")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		this.setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 終了日付(年)をチェックします
	 * @param なし
	 *
	 * @return int
	 */
	private int chkEndyy() {
		//空白チェック
		if ((endyy.getText().length() != 0)) {
			//ＩＴＥＭチェッククラスを呼び出す。
			if (this.setRtnCode(itemCheck.checkYear(endyy.getText(), "年")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		this.setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 終了日付(月)をチェックします
	 * @param なし
	 *
	 * @return int
	 */
	private int chkEndmm() {
		//空白チェック
		if ((endmm.getText().length() != 0)) {
			//ＩＴＥＭチェッククラスを呼び出す。
			if (this.setRtnCode(itemCheck.checkMonth(endmm.getText(), "月")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		this.setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 終了日付(日)をチェックします
	 * @param なし
	 *
	 * @return int
	 */
	private int chkEnddd() {
		//空白チェック
		if ((enddd.getText().length() != 0)) {
			//ＩＴＥＭチェッククラスを呼び出す。
			if (this.setRtnCode(itemCheck.checkDay(enddd.getText(), "日")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		this.setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 終了日付をチェックします
	 * @param なし
	 *
	 * @return int
	 */
	private int chkEndymd() {
		//初期化
		wk_yy = 0;
		// Mirrors chkStrymd for the end fields, with its own label for the error message.
		try {
			wk_yy = Integer.parseInt(endyy.getText());
		} catch (NumberFormatException e) {
		}
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(endmm.getText());
		} catch (NumberFormatException e) {
		}
		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(enddd.getText());
		} catch (NumberFormatException e) {
		}
		// Three zero parts mean the end date was left open.
		if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
			return 0;
		}
		// For example, 25, 12 and 31 give 20251231.
		wk_ymd = ((2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd);
		//年月日文字
		String strymd = Integer.toString(wk_ymd);
		if (this.setRtnCode(itemCheck.checkYmd(strymd, "終了年月日")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		this.setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 開始＜＝終了か？
	 * @param なし
	 *
	 * @return int
	 */
	private int chkymd() {
		// This runs only after the per-field checks have passed in chkItem. Blank start parts
		// default to 0.
		int wk_syy = 0;
		if ((stryy.getText().length() != 0)) {
			wk_syy=Integer.parseInt(stryy.getText());
		}
		int wk_smm = 0;
		if ((strmm.getText().length() != 0)) {
		    wk_smm=Integer.parseInt(strmm.getText());
		}
		int wk_sdd = 0;
		if ((strdd.getText().length() != 0)) {
			wk_sdd=Integer.parseInt(strdd.getText());
		}
		// Blank end parts default to 99, 12 and 31, so an open end compares as the latest possible
		// date.
		int wk_eyy = 99;
		if ((endyy.getText().length() != 0)) {
			wk_eyy=Integer.parseInt(endyy.getText());
		}
		int wk_emm = 12;
		if ((endmm.getText().length() != 0)) {
		    wk_emm=Integer.parseInt(endmm.getText());
		}
		int wk_edd = 31;
		if ((enddd.getText().length() != 0)) {
			wk_edd=Integer.parseInt(enddd.getText());
		}

		// Neither side adds 2000, so both values use the same two-digit year scale. For example,
		// start 24/3/5 gives 240305 and a blank end gives 991231, which passes.
		int wk_symd = wk_syy * 10000 + wk_smm * 100 + wk_sdd;
		int wk_eymd = wk_eyy * 10000 + wk_emm * 100 + wk_edd;

		// Equal dates pass; only a start strictly after the end is rejected.
		if (wk_symd > wk_eymd) {
			itemCheck = new ItemCheck(1,"開始日付は終了日付より大きい。");
			this.setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	/**
	 * 専用ＩＴＥＭのチェッククラス
	 * 専用ＩＴＥＭ間のチェック
	 * @param なし
	 *
	 * @return int
	 */
	private int chkItem() {
		// Runs the checks in a fixed order: start parts, then start combined, then end parts, end
		// combined and the range. The first failure puts focus on the matching field, leaves its
		// message shown and returns 1.
		int rtncode = 0;

		// Set before any focus request, so the field being left does not recheck itself when
		// chkItem moves focus.
		itemName = "enter";

		//開始年
		rtncode = this.chkStryy();
		if (rtncode != 0) {
			stryy.requestFocusInWindow();
			return 1;
		}
		//開始月
		rtncode = this.chkStrmm();
		if (rtncode != 0) {
			strmm.requestFocusInWindow();
			return 1;
		}
		//開始日
		rtncode = this.chkStrdd();
		if (rtncode != 0) {
			strdd.requestFocusInWindow();
			return 1;
		}
		//開始年月日
		rtncode = this.chkStrymd();
		if (rtncode != 0) {
			// A combined-date error sends focus to the year field of that date.
			stryy.requestFocusInWindow();
			return 1;
		}
		//終了年
		rtncode = this.chkEndyy();
		if (rtncode != 0) {
			endyy.requestFocusInWindow();
			return 1;
		}
		//終了月
		rtncode = this.chkEndmm();
		if (rtncode != 0) {
			endmm.requestFocusInWindow();
			return 1;
		}
		//終了日
		rtncode = this.chkEnddd();
		if (rtncode != 0) {
			enddd.requestFocusInWindow();
			return 1;
		}
		//終了年月日
		rtncode = this.chkEndymd();
		if (rtncode != 0) {
			endyy.requestFocusInWindow();
			return 1;
		}
		//開始年月日が終了年月日より大きい?
		rtncode = this.chkymd();
		if (rtncode != 0) {
			// A range error sends focus back to the start year.
			stryy.requestFocusInWindow();
			return 1;
		}

		return 0;
	}

	//処理開始
	class startPrint extends Thread {
		/**
		 * Re-parses all six fields, turning blanks into 0, so fileExists can tell that a bound was
		 * left open.
		 */
		public void run() {

			//開始日を取得する
			int wk_syy = 0;
			try {
				wk_syy = Integer.parseInt(stryy.getText());
			} catch (NumberFormatException e) {
			}
			int wk_smm = 0;
			try {
				wk_smm = Integer.parseInt(strmm.getText());
			} catch (NumberFormatException e) {
			}
			int wk_sdd = 0;
			try {
				wk_sdd = Integer.parseInt(strdd.getText());
			} catch (NumberFormatException e) {
			}
			//終了日を取得する
			int wk_eyy = 0;
			try {
				wk_eyy = Integer.parseInt(endyy.getText());
			} catch (NumberFormatException e) {
			}
			int wk_emm = 0;
			try {
				wk_emm = Integer.parseInt(endmm.getText());
			} catch (NumberFormatException e) {
			}
			int wk_edd = 0;
			try {
				wk_edd = Integer.parseInt(enddd.getText());
			} catch (NumberFormatException e) {
			}

			// Prints only when the query returns a result set; otherwise an error-style message is
			// shown instead.
			if (this.fileExists(wk_syy, wk_smm, wk_sdd, wk_eyy, wk_emm, wk_edd)) {
				gyom1342PDFBox.dataPrint(wk_syy, wk_smm, wk_sdd, wk_eyy, wk_emm, wk_edd);
			} else {
				// A null parent centres the message on screen rather than on this dialog.
				JOptionPane.showMessageDialog(null, "対照データは存在しません。", "確認", JOptionPane.ERROR_MESSAGE);
			}

        	//親ダイアログを隠す
        	dialog.setVisible(false);
        	//親ダイアログを破棄する
        	dispose();
		}

	/**
	 * 画面の入力内容のデータが受注残リストに存在するかを判定する
	 *
	 * @param int 開始日付(年)
	 * @param int 開始日付(月)
	 * @param int 開始日付(日)
	 * @param int 終了日付(年)
	 * @param int 終了日付(月)
	 * @param int 終了日付(日)
	 * @return boolean OK=true,NG=false
	 */
	private boolean fileExists(int pintsyy, int pintsmm, int pintsdd, int pinteyy, int pintemm, int pintedd) {

		// Adds 2000 to each year, so an all-zero date becomes 20000000. For example, 24/3/5
		// becomes 20240305.
		int sv_symd = (2000 + pintsyy) * 10000 + pintsmm * 100 + pintsdd;
		int sv_eymd = (2000 + pinteyy) * 10000 + pintemm * 100 + pintedd;

    	try {
    		//受注残リストデータチェックＳＱＬ
    		dbJhzanh = new DbJhzanh();
    		dtJhzanh = null;
    		sqlQuery = "";
    		sqlQuery += " SELECT";
    		sqlQuery += " *";
    		sqlQuery += " FROM";
    		sqlQuery += " jhzan_v";
    		sqlQuery += " WHERE";
    		// Only rows with status 'J' are selected.
    		sqlQuery += "     jh_trisyu = 'J'";						//状態

    		// 20000000 marks a blank start, so no lower bound is added.
    		if ((sv_symd != 20000000)) {
    			sqlQuery += " AND jh_syuymd >= " + sv_symd;			//受注残年月日
    		}
    		// A blank end likewise adds no upper bound.
    		if ((sv_eymd != 20000000)) {
    			sqlQuery += " AND jh_syuymd <= " + sv_eymd;			//受注残年月日
    		}

       		// Only rows with an empty jh_denno are included.
       		sqlQuery += " AND jh_denno = ''";						//伝票番号なし

   			// Any non-null result set returned here counts as data found.
   			dtJhzanh = dbJhzanh.readSequential(sqlQuery, prgname);//sqlQueryを実行
    		//データが取得できない場合は、終了する。
    		if (dtJhzanh != null) {
    			return true;
    		}

    	//エラー
    	} catch (SQLException ex) {
    		String msg = "データベース異常";
    		// Records the program name, stack trace, exception class, message and the SQL text
    		// that failed.
    		logWrite.logWrite(prgname, msg, ex.getStackTrace(), ex.getClass().getName(), ex.getMessage(), sqlQuery);
    		ex.printStackTrace();
    		// After the error is logged, the method returns false, so the caller does not go on to
    		// dataPrint.
    		return false;
    	} finally {
    		//dbJhzanhをクローズします
    		dbJhzanh.closeDB(prgname);
    	}
    	// Reached when readSequential returned null.
    	return false;

	}
	}

}
