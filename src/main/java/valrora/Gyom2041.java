/*
 * A modal dialog takes a processing date as year, month and day fields, validates it, and prints
 * purchase-order data for that date on a worker thread. setItem builds the form and fills the
 * fields with today's date. Losing focus checks a single field, while Enter checks the whole date
 * through chkItem. The output button needs the logo file, disables both buttons and starts
 * startPrint, which queries jhzan_h for this workstation, calls Gyom2041PDFBox.dataPrint and
 * closes the dialog. The validators and the thread share wk_yy, wk_mm, wk_dd and the static msg
 * label.
 */
package valrora;

import database.DbJhzanh;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom2041 extends JDialog {

	private static final long serialVersionUID = 1L;

	private String prgname = "Gyom2041";
	private Container c = null;
	private String sqlQuery = "";
	/**
	 * Set by each field's focusGained and compared in its focusLost. It stays null until some
	 * field has gained focus.
	 */
	private String itemName = null;
	private JButton prc_btn = null; 
	private JButton rtn_btn = null; 
	private JTextField yy = null;
	private JTextField mm = null;
	private JTextField dd = null;
	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	/**
	 * Static, so every instance writes to the label created by the most recently built dialog.
	 */
	public static JLabel msg = null;
	/**
	 * Hold the parsed date: setItem sets them to today, chkymd re-parses them, and startPrint
	 * parses them again just before printing.
	 */
	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;

	private DbJhzanh dbJhzanh;
	private ResultSet dtJhzanh;

	//クラスのインスタンス化
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	private Gyom2041PDFBox gyom2041PDFBox = new Gyom2041PDFBox();

	//コンストラクタ
	public Gyom2041(JDialog f, String title, boolean modal) {

		super(f, title, modal);
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		size = new GetWindowSize();
		// calcSize turns the nominal 300x180 size into the platform's width and height, returned
		// in elements 0 and 1.
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 180);
		this.setSize(dimension[0],dimension[1]);

		this.setLocationRelativeTo(null);
		//コンテントペインの取得
		c = this.getContentPane();
		c.setBackground(new Color(240,255,240));	//画面背景色の設定
		c.setLayout(null);							//コンテントペインレイアウトの設定

		//画面の表示
		setItem();		//メインの表示
		// When modal is true, this call blocks the constructor until the dialog is disposed.
		this.setVisible(true);
	}

	//テキスト項目の初期化：年
	private JTextField getYy() {
		// Created lazily; setItem calls each getter once, so yy, mm and dd are non-null before any
		// check method reads them directly.
		if (yy == null) {
			yy = new JTextField();
			yy.setBounds(70, 55, 29, 24);
			// Turns off the input method so that only plain digits are typed.
			yy.enableInputMethods(false);		//日本語入力OFF
			yy.setHorizontalAlignment(JTextField.CENTER);
			yy.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						chkItem();
					}
				}
			});
			yy.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "yy";
					yy.setBackground(new Color(255,255,0));
					yy.selectAll();
				}
				public void focusLost(FocusEvent e){
					yy.setBackground(new Color(255,255,255));
					if(itemName.equals("yy")){
						chkyy();
					}
				}
			});
		}
		return yy;
	}

	//テキスト項目の初期化：月
	private JTextField getMm() {
		if (mm == null) {
			mm = new JTextField();
			mm.setBounds(120, 55, 29, 24);
			mm.enableInputMethods(false);		//日本語入力OFF
			mm.setHorizontalAlignment(JTextField.CENTER);
			mm.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						chkItem();
					}
				}
			});
			mm.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "mm";
					mm.setBackground(new Color(255,255,0));
					mm.selectAll();
				}
				public void focusLost(FocusEvent e){
					mm.setBackground(new Color(255,255,255));
					if(itemName.equals("mm")){
						chkmm();
					}
				}
			});
		}
		return mm;
	}

	//テキスト項目の初期化：日
	private JTextField getDd() {
		if (dd == null) {
			dd = new JTextField();
			dd.setBounds(170, 55, 29, 24);
			dd.enableInputMethods(false);		//日本語入力OFF
			dd.setHorizontalAlignment(JTextField.CENTER);
			dd.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						// Only the day field loops back: a fully valid date moves focus to yy for
						// another entry, while Enter in yy or mm only runs the checks.
						if(chkItem() == 0){
							yy.requestFocusInWindow();
						}
					}
				}
			});
			dd.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "dd";
					dd.setBackground(new Color(255,255,0));
					dd.selectAll();
				}
				public void focusLost(FocusEvent e){
					dd.setBackground(new Color(255,255,255));
					if(itemName.equals("dd")){
						chkdd();
					}
				}
			});
		}
		return dd;
	}

	//ボタンパネル：実行
	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 100, 100, 30);
			prc_btn.setText("出　力");
			// Non-focusable buttons leave keyboard focus in the date field when clicked.
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new java.awt.event.ActionListener() {
				@SuppressWarnings("synthetic-access")
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The logo check runs first, so a missing logo is reported even when the date
					// fields are also invalid.
					if(chkImage() != 0){
						msg.setText("発注書用ロゴが存在しません");
						return;
					}
					if(chkItem() != 0){
						return;
					}
					// Both buttons stay disabled for good because the worker thread disposes the
					// dialog, which blocks a second print or a close during printing.
					prc_btn.setEnabled(false);
					rtn_btn.setEnabled(false);

					startPrint printClass = new startPrint();
					printClass.start();

				}
			});
		}
		return prc_btn;
	}

	//クラス：スレッドで処理を行う
	class startPrint extends Thread{
		/**
		 * Runs off the event thread so the dialog stays responsive while the query and PDF output
		 * run.
		 */
		@SuppressWarnings("synthetic-access")
		public void run(){

			// Re-reads the fields after chkItem returned 0. Text that still fails parseInt would
			// throw here and end the thread before dispose.
			wk_yy = Integer.parseInt(yy.getText());
			wk_mm = Integer.parseInt(mm.getText());
			wk_dd = Integer.parseInt(dd.getText());
			if (fileExists()){
				//データ印刷処理
				gyom2041PDFBox.dataPrint(wk_yy, wk_mm, wk_dd);
			}
			else{
	    		// Reached when fileExists returns false, i.e. the query returned a null ResultSet;
	    		// nothing is printed in that case.
	    		JOptionPane.showMessageDialog(null,
	    			"対照データは存在しません。",
	    			"確認",
	    			JOptionPane.ERROR_MESSAGE);
			}

			// Both branches close the dialog from the worker thread.
			setVisible(false);
			dispose();
		}

		//対照データの存在チェック（DB異常時も印刷処理へ進む）
		private boolean fileExists(){

			// Read outside the try block, so a non-numeric workstation number throws
			// NumberFormatException out of run.
			int sv_wsno = Integer.parseInt(GyomCommon.wsno_name);	// ワークステーション番号

			try {
				dbJhzanh = new DbJhzanh();
				dtJhzanh = null;

				sqlQuery = "";
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + " *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + " jhzan_h";
				sqlQuery = sqlQuery + " WHERE";
				sqlQuery = sqlQuery + "     jhzan_h.jh_trisyu = 'H'";
				sqlQuery = sqlQuery + " AND jhzan_h.jh_wsno = " + sv_wsno;
				sqlQuery = sqlQuery + " AND jhzan_h.jh_lstflg = 0";
				sqlQuery = sqlQuery + " ORDER BY";
				sqlQuery = sqlQuery + " jhzan_h.jh_torcod, jhzan_h.jh_jhno";

				//ＳＱＬ発行
				dtJhzanh = dbJhzanh.readSequential(sqlQuery, prgname);

				// Only tests that readSequential returned an object; the rows are never read here.
				if(dtJhzanh != null){
					return true;
				}

			} catch (SQLException e) {
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
				e.printStackTrace();
				return true;
			} finally {
				// Closes the connection on every path, including both early returns and the
				// SQLException branch.
				dbJhzanh.closeDB(prgname);
			}

			return false;
		}
	}

	//ボタンパネル：リターン
	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 100, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	//フォームの表示
	private void setItem(){

		// タイトル表示
		lbl1 = new JLabel();
		lbl1.setBounds(40, 20, 220, 19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("発注書の出力を行います");
		lbl2 = new JLabel();
		lbl2.setBounds(10, 55, 55, 24);
		lbl2.setHorizontalAlignment(JLabel.RIGHT);
		lbl2.setText("処理日");
		lbl3 = new JLabel();
		lbl3.setBounds(100, 55, 20, 24);
		lbl3.setHorizontalAlignment(JLabel.CENTER);
		lbl3.setText("年");
		lbl4 = new JLabel();
		lbl4.setBounds(150, 55, 20, 24);
		lbl4.setHorizontalAlignment(JLabel.CENTER);
		lbl4.setText("月");
		lbl5 = new JLabel();
		lbl5.setBounds(205, 55, 80, 24);
		lbl5.setHorizontalAlignment(JLabel.LEFT);
		lbl5.setText("日以前出力");
		msg = new JLabel();
		msg.setBounds(20, 80, 260, 19);
		msg.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
		msg.setHorizontalAlignment(JLabel.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");

		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(msg);

		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);
		c.add(getYy(), null);
		c.add(getMm(), null);
		c.add(getDd(), null);

	    // 入力値の初期表示
		Date date = new Date();
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		int now = Integer.parseInt(fmt.format(date));
		// The year keeps only its last two digits: a yyyyMMdd value of 12345678 gives 34, 56 and
		// 78.
		wk_yy = now % 1000000 / 10000;
		wk_mm = now % 10000 / 100;
		wk_dd = now % 100;
		// Integer.toString drops leading zeros, so month 3 shows as "3".
		yy.setText(Integer.toString(wk_yy));
		mm.setText(Integer.toString(wk_mm));
		dd.setText(Integer.toString(wk_dd));
	}

	//発注書用ロゴ画像ファイル：存在チェック
	private int chkImage(){

		String file_name = GyomCommon.soko_image;
		File file = new File(file_name);

		// A directory at the logo path is treated the same as a missing file.
		if(file.isDirectory()){
			return 1;		//エラーを返す
		}
		if(file.exists() == false){
			return 1;		//エラーを返す
		}
		return 0;			//正常を返す
	}

	//入力チェックエラー：メッセージセット
	private int setRtnCode(ItemCheck lnkobj){
		// Turns an ItemCheck result into 0 or 1 and shows or clears its message, so a passing
		// check also wipes an earlier error.
		int rtncode = 0;

		if(lnkobj.getRtncode() == 0){
			msg.setText("");
			rtncode = 0;
		}else{
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	//入力チェック：年
	private int chkyy(){

		if(yy.getText().length() == 0){
			// Replaces the shared itemCheck instance; the next checkYear, checkMonth or checkDay
			// call runs on whichever instance was stored last.
			itemCheck = new ItemCheck(1,"年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		//年チェック
		if(setRtnCode(itemCheck.checkYear(yy.getText(), "年")) != 0){
			return 1;
		}
		// A pass clears the message line.
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	//入力チェック：月
	private int chkmm(){

		if(mm.getText().length() == 0){
			itemCheck = new ItemCheck(1,"月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		//月チェック
		if(setRtnCode(itemCheck.checkMonth(mm.getText(), "月")) != 0){
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	//入力チェック：日
	private int chkdd(){

		if(dd.getText().length() == 0){
			itemCheck = new ItemCheck(1,"日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		//日チェック
		if(setRtnCode(itemCheck.checkDay(dd.getText(), "日")) != 0){
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	//入力チェック：年月日
	private int chkymd(){

		// Blank or unparsable fields become 0 instead of throwing, so checkYmd still gets a number
		// and reports the error itself.
		if(yy.getText().equals("")){
			wk_yy = 0;
		}else{
			try{
				wk_yy = Integer.parseInt(yy.getText());
			}catch(NumberFormatException e){
				wk_yy = 0;
			}
		}
		if(mm.getText().equals("")){
			wk_mm = 0;
		}else{
			try{
				wk_mm = Integer.parseInt(mm.getText());
			}catch(NumberFormatException e){
				wk_mm = 0;
			}
		}
		if(dd.getText().equals("")){
			wk_dd = 0;
		}else{
			try{
				wk_dd = Integer.parseInt(dd.getText());
			}catch(NumberFormatException e){
				wk_dd = 0;
			}
		}

		// Assumes a two-digit year in the 2000s: year 12, month 3, day 4 give "20120304". A year
		// of 100 or more spills into the century digits.
		String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);
		if(setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0){

			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);

		return 0;
	}

	//項目チェック
	private int chkItem(){

		// Stops at the first failure and focuses that field, so only one message shows. A bad
		// combined date sends focus to dd.
		if(chkyy() != 0){
			yy.requestFocusInWindow();
			return 1;
		}
		if(chkmm() != 0){
			mm.requestFocusInWindow();
			return 1;
		}
		if(chkdd() != 0){
			dd.requestFocusInWindow();
			return 1;
		}
		if((chkymd()) != 0){
			dd.requestFocusInWindow();
			return 1;
		}
		return 0;
	}
}
