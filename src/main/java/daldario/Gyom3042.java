/*
 * Shows a modal dialog where the user picks a warehouse and a cutoff date, then starts output of
 * the issue slips on or before that date. The constructor sizes the window and calls setItem,
 * which builds every component lazily through its getter and fills the year, month and day fields
 * with today's date. The date fields are validated on Enter and on focus loss by the chk methods,
 * which report through the shared static msg label and replace the itemCheck field. The output
 * button checks for the logo file, locks both buttons and hands off to a startPrint thread. That
 * thread queries ruisk_h for the warehouse, calls Gyom3042PDFBox.dataPrint and closes the dialog.
 */
package daldario;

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
import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import subroutine.GetCboSokoname;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

//*****************************************************************/
//* 処 理 名 ： 倉庫入出庫システム
//* 処 理 内 容 ： 出庫伝票印刷
//***************************************************************/
public class Gyom3042 extends JDialog {
	// ＳＥＲＩＡＬ ＩＤ
	private static final long serialVersionUID = 1L;
	// プログラムＩＤ
	private String prgname = "Gyom3042";
	// コンテナ
	private Container c = null;
	// ＳＱＬ用
	private String sqlQuery = "";
	// フォーカス制御用
	private String itemName = null;
	// コンポーネント
	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	private JComboBox<String> cmbsoko = null;
	private JTextField yy = null;
	private JTextField mm = null;
	private JTextField dd = null;
	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	private JLabel lbl6 = null;
	//メッセージ
	public static JLabel msg = null;
	//作業用領域
	private int wk_yy = 0;
	/**
	 * wk_yy to wk_dd are written and read only by chkymd; setItem and startPrint.run declare
	 * locals with the same names, which shadow these fields.
	 */
	private int wk_mm = 0;
	private int wk_dd = 0;
	//データベースアクセス
	private DbRuiskh dbRuiskh;
	/**
	 * Holds the result of the query in fileExists; it is reset to null before each query.
	 */
	private ResultSet dtRuiskh;
	//コンボボックス用
	private Hashtable<Integer , String> hasCmbSokoCode = new Hashtable<Integer , String>();
	/**
	 * setCboSokoname replaces all three collections. hasCmbSokoCode maps a warehouse code to its
	 * display name for preselection, and hasCmbSokoName maps the selected name back to the code
	 * used in the query and the print call.
	 */
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();
	private Vector<String> vecCmbSokoName = new Vector<String>();
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();
	private Gyom3042PDFBox gyom3042PDFBox = new Gyom3042PDFBox();

	/***************/
	/* コンストラクタ */
	/***************/
	public Gyom3042(JDialog f, String title, boolean modal) {
		// When modal is true, the setVisible(true) at the end of this constructor blocks until the
		// dialog is disposed, so the constructor returns only after the dialog closes.
		super(f,title,modal);

		// 画面のルック＆フィールの設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		//画面の大きさを取得する
		size = new GetWindowSize();
		// Element 0 is the width and element 1 the height, computed from the 300 by 205 base size
		// for the current OS.
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 205);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);

		c = this.getContentPane();
		c.setBackground(new Color(255, 255, 240));
		// With a null layout, each component places itself with setBounds.
		c.setLayout(null);

		// コンポーネント作成
		setItem();

		//画面を表示する
		setVisible(true);

	}

	/*************************/
	/* 倉庫名コンボボックス       */
	/*************************/
	private JComboBox<String> getCmbsoko() {
		if (cmbsoko == null) {
			cmbsoko = new JComboBox<String>();
			cmbsoko.setBounds(70, 55, 99, 24);
			cmbsoko.setBackground(Color.white);
			//コンボボックスにセットする
			setCboSokoname();
			//倉庫がセットされている場合はキーセットする
			if (GyomCommon.soko_name.length() != 0) {
				// soko_name is parsed as an integer code, so a non-numeric value makes parseInt
				// throw NumberFormatException. The code is then looked up to find the display name
				// to select.
				cmbsoko.setSelectedItem(
						hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}
		}
		return cmbsoko;
	}

	/**************/
	/* 年           */
	/**************/
	private JTextField getYy() {
		if (yy == null) {
			yy=new JTextField();
			yy.setBounds(70, 80, 29, 24);
			// Input methods are off, so keystrokes go straight into the field as typed characters.
			yy.enableInputMethods(false);
			yy.setHorizontalAlignment(SwingConstants.CENTER);
			//エンターキーの処理
			yy.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					// Enter checks all three fields and the combined date, not just this one.
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						//入力チェックをする
						chkItem();
					}
				}
			});
			//フォーカスリスナー
			yy.addFocusListener(new FocusAdapter() {
				//フォーカスが当たったときの動作

				@Override
				public void focusGained(FocusEvent e) {
					//フォーカス項目を記憶する
					itemName = "yy";
					// itemName must be set before the next focusLost fires, because focusLost
					// compares against it.
					yy.setBackground(new Color(255,255,0));
					yy.selectAll();
				}
				@Override
				public void focusLost(FocusEvent e) {
					// The check runs only while itemName still names this field.
					yy.setBackground(new Color(255,255,255));
					//フォーカスを失ったときチェックする
					if(itemName.equals("yy")){
						//入力チェック
						chkyy();
					}
				}
			});
		}
		return yy;
	}

	/**************/
	/* 月           */
	/**************/
	private JTextField getMm() {
		if (mm == null) {
			mm=new JTextField();
			mm.setBounds(120, 80, 29, 24);
			mm.enableInputMethods(false);
			mm.setHorizontalAlignment(SwingConstants.CENTER);
			//エンターキーの処理
			mm.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					// Unlike the day field, a successful check here does not move focus.
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						//入力チェックをする
						chkItem();
					}
				}
			});
			//フォーカスリスナー
			mm.addFocusListener(new FocusAdapter() {
				//フォーカスが当たったときの動作
				@Override
				public void focusGained(FocusEvent e) {
					//フォーカス項目を記憶する
					itemName = "mm";
					mm.setBackground(new Color(255,255,0));
					mm.selectAll();
				}
				@Override
				public void focusLost(FocusEvent e) {
					mm.setBackground(new Color(255,255,255));
					//フォーカスを失ったときチェックする
					if(itemName.equals("mm")){
						//入力チェック
						chkmm();
					}
				}
			});
		}
		return mm;
	}

	/**************/
	/* 日           */
	/**************/
	private JTextField getDd() {
		if (dd == null) {
			dd=new JTextField();
			dd.setBounds(170, 80, 29, 24);
			dd.enableInputMethods(false);
			dd.setHorizontalAlignment(SwingConstants.CENTER);
			//エンターキーの処理
			dd.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					// After the full check passes, focus wraps back to the year field so another
					// date can be entered.
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						//入力チェックをする
						if(chkItem() == 0){
							//フォーカスを移動する
							yy.requestFocusInWindow();
						}
					}
				}
			});
			//フォーカスリスナー
			dd.addFocusListener(new FocusAdapter() {
				//フォーカスが当たったときの動作
				@Override
				public void focusGained(FocusEvent e) {
					//フォーカス項目を記憶する
					itemName = "dd";
					dd.setBackground(new Color(255,255,0));
					dd.selectAll();
				}
				@Override
				public void focusLost(FocusEvent e) {
					dd.setBackground(new Color(255,255,255));
					//フォーカスを失ったときチェックする
					if(itemName.equals("dd")){
						//入力チェック
						chkdd();
					}
				}
			});
		}
		return dd;
	}

	/*****************/
	/* 出力ボタン        */
	/*****************/
	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 125, 100, 30);
			prc_btn.setText("出　力");
			// Because the buttons are not focusable, clicking one fires no focusLost on the date
			// fields. The output action does not call chkItem, and startPrint only checks that
			// each field parses as an integer.
			prc_btn.setFocusable(false);

			prc_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					//倉庫ロゴの存在チェックをする
					if(chkImage() != 0){
						msg.setText("倉庫ロゴが存在しません");
						return;
					}
					//実行ボタンロック
					prc_btn.setEnabled(false);
					//戻るボタンロック
					rtn_btn.setEnabled(false);
					//処理開始
					(new startPrint()).start();
				}
			});
		}
		return prc_btn;
	}

	/*****************/
	/* 戻るボタン        */
	/*****************/
	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 125, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);

			rtn_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Closing here discards the dialog without printing.
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	/*****************/
	/* 初期設定        */
	/*****************/
	private void setItem() {
		// 項目ラベル作成
		lbl1 = new JLabel();
		lbl1.setBounds(40,20,220,19);
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setText("出庫伝票の出力を行います");
		// 項目ラベル作成
		lbl2 = new JLabel();
		lbl2.setBounds(10,55,55,24);
		lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl2.setText("倉　庫");
		// 項目ラベル作成
		lbl3 = new JLabel();
		lbl3.setBounds(10,80,55,24);
		lbl3.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl3.setText("処理日");
		// 項目ラベル作成
		lbl4 = new JLabel();
		lbl4.setBounds(100, 80,20,24);
		lbl4.setHorizontalAlignment(SwingConstants.CENTER);
		lbl4.setText("年");
		// 項目ラベル作成
		lbl5 = new JLabel();
		lbl5.setBounds(150, 80,20,24);
		lbl5.setHorizontalAlignment(SwingConstants.CENTER);
		lbl5.setText("月");
		// 項目ラベル作成
		lbl6 = new JLabel();
		lbl6.setBounds(205, 80,80,24);
		lbl6.setHorizontalAlignment(SwingConstants.LEFT);
		lbl6.setText("日以前出力");
		// メッセージ作成
		msg = new JLabel();
		msg.setBounds(20, 105, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(SwingConstants.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");
		// ｺﾝﾃﾅへ登録
		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(lbl6);
		c.add(msg);
		// The getters create the fields on first call, so yy, mm and dd exist by the time setText
		// runs below.
		c.add(getCmbsoko(), null);
		c.add(getYy(), null);
		c.add(getMm(), null);
		c.add(getDd(), null);
		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);
		//現在日付を取得
		java.util.Date date = new java.util.Date();
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		// now is the date as the integer yyyyMMdd. Taking % 1000000 drops the century digits and /
		// 10000 drops month and day, leaving a two-digit year. Month and day carry no leading
		// zero, so a month of 4 is shown as "4".
		int now = Integer.parseInt(fmt.format(date));
		//現在日付をセットする
		int wk_yy = (now % 1000000) / 10000;
		int wk_mm = (now % 10000) / 100;
		int wk_dd = (now % 100);
		yy.setText(Integer.toString(wk_yy));
		mm.setText(Integer.toString(wk_mm));
		dd.setText(Integer.toString(wk_dd));
	}

	/******************************************/
	/* エラーフラグとエラーメッセージのセット        */
	/* 1：エラー発生　0：異常なし                    */
	/******************************************/
	private int setRtnCode(ItemCheck lnkobj){
		// Returns 0 and clears msg when the check passed; otherwise it shows the check's error
		// message and returns 1. Every chk method goes through this method.
		int rtncode = 0;
		//エラーチェック
		if(lnkobj.getRtncode() == 0){
			//0:正常
			msg.setText("");
			rtncode = 0;
		}else{
			//0以外:異常
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	/**********************************/
	/* 入力ﾁｪｯｸ                            */
	/**********************************/
	private int chkyy() {
		// On success, itemCheck is replaced with a fresh ItemCheck(0,"") so that msg is cleared.
		// An empty field is reported as required.
		if(yy.getText().length() != 0){
			if(setRtnCode(itemCheck.checkYear(yy.getText(), "年")) != 0){
				return 1;
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		}else{
			itemCheck = new ItemCheck(1,"年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}
	private int chkmm() {
		if(mm.getText().length() != 0){
			if(setRtnCode(itemCheck.checkMonth(mm.getText(), "月")) != 0){
				return 1;
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		}else{
			itemCheck = new ItemCheck(1,"月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}
	private int chkdd() {
		if(dd.getText().length() != 0){
			if(setRtnCode(itemCheck.checkDay(dd.getText(), "日")) != 0){
				return 1;
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		}else{
			itemCheck = new ItemCheck(1,"日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}
	/**
	 * A field that does not parse counts as 0, which checkYmd then rejects as part of the combined
	 * date.
	 */
	private int chkymd() {
		//年月日をセットする
		wk_yy = 0;
		try{
			wk_yy = Integer.parseInt(yy.getText());
		}catch(NumberFormatException nfe){
		}
		wk_mm = 0;
		try{
			wk_mm = Integer.parseInt(mm.getText());
		}catch(NumberFormatException nfe){
		}
		wk_dd = 0;
		try{
			wk_dd = Integer.parseInt(dd.getText());
		}catch(NumberFormatException nfe){
		}
		String strymd = Integer.toString(
				20000000 + (wk_yy * 10000) + (wk_mm * 100) + wk_dd);
		if(setRtnCode(itemCheck.checkYmd(strymd,"入力年月日")) != 0){
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * Fields are checked year, then month, then day, then the combined date. The first failure
	 * moves focus to its field and returns 1; a combined-date failure focuses the day field.
	 */
	private int chkItem(){
		//チェック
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
		if(chkymd() != 0){
			dd.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	/**********************************/
	/* コンボボックス倉庫名                */
	/**********************************/
	private void setCboSokoname(){
		//一旦、アイテムを空にする。
		cmbsoko.removeAllItems();
		//倉庫のコンボボックスを取得する
		GetCboSokoname getCboSokoname = new GetCboSokoname();
		//リストにセット
		getCboSokoname = getCboSokoname.setCboSokoname();
		//セット内容を取得する
		vecCmbSokoName = getCboSokoname.getVecSokoname();
		// Items are added in the vector's order, so the combo order follows that list.
		hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
		hasCmbSokoName = getCboSokoname.getHasCmbSokoName();
		for(int i = 0; i < vecCmbSokoName.size(); i++){
			//セットする
			cmbsoko.addItem(vecCmbSokoName.get(i));
		}
	}

	/**************************/
	/* 倉庫ロゴファイル存在チェック   */
	/**************************/
	private int chkImage(){
		// Returns 1 when the configured logo path is a directory or does not exist, and 0
		// otherwise.
		String file_name = GyomCommon.soko_image;
		File file = new File(file_name);
		//存在チェック
		if(file.isDirectory()){
			//ディレクトリ
			return 1;
		}
		if(!file.exists()){
			//存在しない
			return 1;
		}
		//0:あり
		return 0;
	}

	/**************/
	/* 出力処理      */
	/**************/
	class startPrint extends Thread {
		/**
		 * Runs on its own thread once the output button has locked both buttons. It reads the
		 * combo and text fields directly.
		 */
		@Override
		public void run() {
			//倉庫コード・倉庫名称をセットする
			int wk_soko = hasCmbSokoName.get(cmbsoko.getSelectedItem());
			String wk_sokoname = cmbsoko.getSelectedItem().toString();
			//日付をセットする
			int wk_yy;
			int wk_mm;
			int wk_dd;
			// If any field fails to parse, chkItem is run only to show its message, the buttons
			// are unlocked and the dialog stays open.
			try{
				wk_yy = Integer.parseInt(yy.getText());
				wk_mm = Integer.parseInt(mm.getText());
				wk_dd = Integer.parseInt(dd.getText());
			}catch(NumberFormatException nfe){
				//入力チェックでメッセージを表示する
				chkItem();
				prc_btn.setEnabled(true);
				rtn_btn.setEnabled(true);
				return;
			}
			//存在チェック
			if(fileExists(wk_soko)){
				//帳票出力処理を行う
				gyom3042PDFBox.dataPrint(wk_soko, wk_sokoname, wk_yy, wk_mm, wk_dd);
			}else{
				JOptionPane.showMessageDialog(null, "対照データは存在しません。","確認",JOptionPane.ERROR_MESSAGE);
			}
			//画面を消す
			setVisible(false);
			// The dialog closes after either outcome.
			dispose();
		}

		/**
		 * Returns true whenever readSequential gives a non-null ResultSet for slip headers of this
		 * warehouse with rh_trisyu 'SK' and rh_lstflg 0. Row count is not checked.
		 */
		private boolean fileExists(int pintsoko){
			int sv_soko = pintsoko;
			/**伝票ヘッダーファイル**/
			/*レコードの取得*/
			try{
				//ＤＢの設定
				dbRuiskh = new DbRuiskh();
				//レコードセットの初期化
				dtRuiskh = null;
				//共通ＣＭＤの作成
				sqlQuery = "";
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + " *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + " ruisk_h";
				sqlQuery = sqlQuery + " WHERE";
				sqlQuery = sqlQuery + "     ruisk_h.rh_trisyu = 'SK'";
				// The numeric warehouse code is concatenated straight into the SQL text.
				sqlQuery = sqlQuery + " AND ruisk_h.rh_torcod = " + sv_soko;
				sqlQuery = sqlQuery + " AND ruisk_h.rh_lstflg = 0";
				sqlQuery = sqlQuery + " ORDER BY";
				sqlQuery = sqlQuery + " ruisk_h.rh_torcod, ruisk_h.rh_denno";
				//レコードセットの取得
				dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);
				//レコードセットが取得できた場合
				if(dtRuiskh != null){
					return true;
				}
			}catch (SQLException s){
				// After logging and showing the database error, this method returns false, so run
				// also shows its no-data message.
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg, s.getStackTrace(),
						s.getClass().getName(), s.getMessage(), sqlQuery);
				s.printStackTrace();
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
				return false;
			}finally{
				// closeDB runs on every path, including after return true, so the connection is
				// closed before run calls dataPrint.
				dbRuiskh.closeDB(prgname);
			}
			return false;
		}
	}
}
