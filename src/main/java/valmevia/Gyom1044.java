/*
 * Shows a small dialog where the user enters a two-digit year, a month and a day, checks them, and
 * then prints the sales daily report for that day on a background thread. Each field runs its own
 * check when it loses focus. chkItem runs the year, month, day and combined date checks in that
 * order, shows the first error in msg and moves focus to the field at fault. Once all checks pass,
 * startPrint queries sales rows for a period that ends on the entered day and starts at a boundary
 * read from control records. It calls Gyom1044PDFBox when the query gives a non-null result or
 * fails, and then closes the dialog.
 */
package valmevia;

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

/**
 * 売上日計表作成
 */
public class Gyom1044  extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * prgname is passed to every database, close and log call in this class, so those calls can
	 * record which screen made them.
	 */
	private String prgname="Gyom1044";
	private Container c = null;

	private String sqlQuery = "" ;
	/**
	 * Holds the name of the field that last gained focus, or "btnprc" once the output button is
	 * pressed. The focus-lost handlers compare it with their own name to decide whether to run
	 * their field check.
	 */
	private String itemName = null;			// 現在の処理項目
	private JButton prc_btn = null;
	private JButton rtn_btn = null;


	private JTextField yy 			= null;   		// 年入力欄
	private JTextField mm 			= null;  		// 月入力欄
	private JTextField dd 			= null;  		// 日入力欄
	private JLabel lbl1 = null;						// メッセージ欄
	private JLabel lbl2 = null;						// 出荷日ラベル
	private JLabel lbl3 = null;						// 年ラベル
	private JLabel lbl4 = null;						// 月ラベル
	private JLabel lbl5 = null;						// 日ラベル
	/**
	 * This field is static, so all instances of the dialog share it. setItem replaces it each time
	 * a dialog is built.
	 */
	public static JLabel msg = null;				// エラーメッセージ
	/**
	 * These are set to today's date parts in setItem and to the parsed field values in chkymd.
	 * setKikan also overwrites wk_yy while startPrint runs.
	 */
	private int wk_yy = 0 ;		// 作業用 年
	private int wk_mm = 0 ;		// 作業用 月
	private int wk_dd = 0 ;		// 作業用 日
	/**
	 * These are the query bounds in yyyyMMdd form, filled by setKikan. Rows must fall after
	 * sv_symd and on or before sv_eymd.
	 */
	private int sv_symd = 0 ;	// 開始日
	private int sv_eymd = 0 ;	// 終了日


	private DbCntrol dbCntrol ;
	private DaoSelect daoSelect ;

	/**
	 * dtCntrol holds the last control record that setKikan read. dtRuisk holds the result of the
	 * existence query.
	 */
	private ResultSet dtCntrol;
	private ResultSet dtRuisk;

	// チェック処理共通インスタンス生成
	private ItemCheck  itemCheck = new ItemCheck();

	private GetWindowSize size = new GetWindowSize();
	//	 ログ書込クラス共通インスタンス
	private LogWrite logWrite = new LogWrite();

	private Gyom1044PDFBox  gyom1044PDF = new Gyom1044PDFBox();


	// ***********************************************************************
	// 開  始   機能:ブランクレイアウト生成(配置設定共通版)
	// ***********************************************************************
	public Gyom1044(JDialog f , String title , boolean modal) {

		super( f , title , modal);

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

		size = new GetWindowSize();

		// 画面サイズの取得
		int[] dimension = size.calcSize(GyomCommon.os_name,300,180);

		// calcSize returns the width at index 0 and the height at index 1, which setSize uses
		// directly.
		setSize(dimension[0],dimension[1]);

		this.setLocationRelativeTo(null);

		c = this.getContentPane();
		c.setBackground(new Color(240,255,255));
		// With a null layout, each component is placed only by its own setBounds call in setItem
		// and the getters.
		c.setLayout(null);

		// 初期設定

		itemName = "";				// 現在の処理項目
		// setItem must run before setVisible, because it creates the fields and fills them with
		// today's date.
		setItem();

		// For a modal dialog this call blocks until the dialog is hidden or disposed, so the
		// constructor returns only after that.
		setVisible(true);
	}


	// ***********************************************************************
	// 機  能:年　入力欄
	// ***********************************************************************
	private JTextField getYy(){

		// 年　入力欄
		if(yy == null){
			yy  = new JTextField();
			yy.setBounds( 70,55,29,24);

			// Turning off input methods sends typed keys straight into the field instead of
			// through the platform input method.
			yy.enableInputMethods(false);
			yy.setHorizontalAlignment(JTextField.CENTER);

			yy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter runs the full check. chkItem moves focus to the first failing field,
					// and if every check passes, focus stays here.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						chkItem();
					}
				}
			});

			yy.addFocusListener(new FocusAdapter() {
				// フォーカスを獲得したとき
				public void focusGained(FocusEvent e) {
					// Recording the name lets focusLost tell whether this field is still the one
					// being edited or whether the output button has taken over.
					itemName = "yy";				// 現在の処理項目
					yy.setBackground(new Color(255,255,0));
					yy.selectAll();
				}

				// フォーカスが失われた場合
				public void focusLost(FocusEvent e) {
					yy.setBackground(new Color(255,255,255));
	   				// When the output button has set itemName to "btnprc", this check is skipped.
	   				// The error message that chkItem left is then kept while it moves focus.
	   				if (itemName.equals("yy")) {
						chkyy();
	   				}
	   			}
			});
	    }
		return yy;
	}


	// ***********************************************************************
	// 機  能:月　入力欄
	// ***********************************************************************
	private JTextField getMm(){

		// 月　入力欄
		if(mm == null){
			mm  = new JTextField();
			mm.setBounds( 120,55,29,24);

			mm.enableInputMethods(false);
			mm.setHorizontalAlignment(JTextField.CENTER);

			mm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						chkItem();
					}
				}
			});

			mm.addFocusListener(new FocusAdapter() {
				// フォーカスを獲得したとき
				public void focusGained(FocusEvent e) {
					itemName = "mm";				// 現在の処理項目
					mm.setBackground(new Color(255,255,0));
					mm.selectAll();
				}

				// フォーカスが失われた場合
				public void focusLost(FocusEvent e) {
					mm.setBackground(new Color(255,255,255));
	   				if (itemName.equals("mm")) {
						chkmm();
	   				}
	   			}
			});
	    }
		return mm;
	}

	// ***********************************************************************
	// 機  能:日　入力欄
	// ***********************************************************************
	private JTextField getDd(){

		// 日　入力欄
		if(dd == null){
			dd  = new JTextField();
			dd.setBounds( 170,55,29,24);

			dd.enableInputMethods(false);
			dd.setHorizontalAlignment(JTextField.CENTER);

			dd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// On the day field, a full check that passes sends focus back to the year
						// field for the next entry.
						if(chkItem() == 0) yy.requestFocusInWindow();
					}
				}
			});

			dd.addFocusListener(new FocusAdapter() {
				// フォーカスを獲得したとき
				public void focusGained(FocusEvent e) {
					itemName = "dd";				// 現在の処理項目
					dd.setBackground(new Color(255,255,0));
					dd.selectAll();
				}

				// フォーカスが失われた場合
				public void focusLost(FocusEvent e) {
					dd.setBackground(new Color(255,255,255));
	   				if (itemName.equals("dd")) {
						chkdd();
	   				}
	   			}
			});
	    }
		return dd;
	}

	// ***********************************************************************
	// 機  能:出力
	// ***********************************************************************
	private JButton getPrcbtn(){

		if(prc_btn == null){
			prc_btn = new JButton();
			prc_btn.setBounds( 20, 100, 100, 30);
			prc_btn.setText("出　力");
			// Because the button cannot take focus, clicking it leaves focus in the current field
			// and fires no focus-lost check.
			prc_btn.setFocusable(false);					//フォーカス無効
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					//入力チェック処理
					itemName = "btnprc";
					if ( chkItem() == 0){

						// Both buttons are disabled before the thread starts, so the report cannot
						// start twice and the dialog cannot be closed during the run. startPrint
						// disposes the dialog afterwards, so the buttons are never enabled again.
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);
						startPrint sp = new startPrint();
						sp.start();

					}
				}
			});
		}
		return prc_btn;
	}
	// ***********************************************************************
	// 機  能:戻る
	// ***********************************************************************
	private JButton getRtnbtn(){

		if(rtn_btn == null){
			rtn_btn = new JButton();
			rtn_btn.setBounds( 180, 100, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);					//フォーカス無効

			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					//　自己破棄
					setVisible(false);
					// Disposing the dialog also ends the blocking setVisible call in the
					// constructor when the dialog is modal.
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	// ***********************************************************************
	// 機  能:項目の生成・設定
	// ***********************************************************************
	private void setItem(){

    	//　メッセージ欄
		lbl1 = new JLabel();
		lbl1.setBounds( 10, 20, 280, 19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("売上日計表作成を行います");

    	//　出荷日ラベル
		lbl2 = new JLabel();
		lbl2.setBounds(10,55,55,24);			// x,y,w,h
		lbl2.setHorizontalAlignment(JLabel.RIGHT);
		lbl2.setText("出荷日");

    	//　年ラベル
		lbl3 = new JLabel();
		lbl3.setBounds( 100, 55, 20, 24);
		lbl3.setHorizontalAlignment(JLabel.CENTER);
		lbl3.setText("年");

    	//　月ラベル
		lbl4 = new JLabel();
		lbl4.setBounds( 150, 55, 20, 24);
		lbl4.setHorizontalAlignment(JLabel.CENTER);
		lbl4.setText("月");

    	//　日ラベル
		lbl5 = new JLabel();
		lbl5.setBounds( 205, 55, 80, 24);
		lbl5.setHorizontalAlignment(JLabel.LEFT);
		lbl5.setText("日分出力");

		//　エラーメッセージ欄
		msg = new JLabel();
		msg.setBounds( 20, 80, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
		msg.setHorizontalAlignment(JLabel.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");

		// 各項目追加
		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(msg);

		c.add(getYy(),null);
		c.add(getMm(),null);
		c.add(getDd(),null);
		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);

		// 本日の年月日を取得
		Date date = new Date();
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		int now = Integer.parseInt(fmt.format(date));
		// Worked example: 12345678 % 1000000 is 345678, and dividing by 10000 gives 34, the last
		// two digits of the year. Then 5678 / 100 gives 56 and 12345678 % 100 gives 78.
		wk_yy = ( now % 1000000)/10000;
		wk_mm = ( now % 10000)/100;
		wk_dd = ( now % 100 );

		// Values are shown without a leading zero, so month 3 appears as "3".
		yy.setText(Integer.toString(wk_yy));
		mm.setText(Integer.toString(wk_mm));
		dd.setText(Integer.toString(wk_dd));
	}

//   ***********************************************************************
//   機  能:リターンコードの処理
//   ***********************************************************************
	private int setRtnCode(ItemCheck lnkobj){
		// Returns 0 and clears msg when lnkobj's return code is 0. Otherwise it shows lnkobj's
		// error message and returns 1. Every check routes its result through here, so msg shows
		// the outcome of the last check run.
		int	rtncode = 0 ;
		if(lnkobj.getRtncode() == 0 ){
			msg.setText("");
			rtncode = 0 ;
		}else{
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1 ;
		}
		return rtncode ;
	}
    // ***********************************************************************
	// 機　能：年入力欄チェック処理
	// ***********************************************************************
	private int chkyy(){

		// An empty field is reported before checkYear is called, using a new ItemCheck that
		// carries the message.
		if( yy.getText().length() == 0){
			// 「年は必須入力です。

			itemCheck = new ItemCheck(1,"年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}


		// 年のチェック処理
		if(setRtnCode(itemCheck.checkYear(yy.getText(),"年")) != 0 ){
			return 1;
		}

		// On success, a zero-code ItemCheck clears msg and becomes the instance used for the next
		// check.
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

    // ***********************************************************************
	// 機　能：月入力欄チェック処理
	// ***********************************************************************
	private int chkmm(){

		// An empty month is rejected here, before checkMonth runs.
		if( mm.getText().length() == 0){
			// 「月は必須入力です。

			itemCheck = new ItemCheck(1,"月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		// 月のチェック処理
		if(setRtnCode(itemCheck.checkMonth(mm.getText(),"月")) != 0 ){
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;

	}

	// ***********************************************************************
	// 機　能：日入力欄チェック処理
	// ***********************************************************************
	private int chkdd(){

		// An empty day is rejected here, before checkDay runs.
		if( dd.getText().length() == 0){
				// 「日は必須入力です。

				itemCheck = new ItemCheck(1,"日は必須入力です。");
				setRtnCode(itemCheck);
				return 1;
		}
		// 日のチェック処理
		if(setRtnCode(itemCheck.checkDay(dd.getText(),"日")) != 0 ){
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	// ***********************************************************************
	// 機　能：入力年月日チェック処理
	// ***********************************************************************
	private int chkymd(){

		// 上記の項目チェックのあと、yy MM dd の整合性チェック
		wk_yy = 0	;		// 年
		// If a field does not parse, its part stays 0, and the combined check then receives a zero
		// part.
		try {
			wk_yy = Integer.parseInt(yy.getText());
		} catch( NumberFormatException nfe ) {
		}

		wk_mm = 0	;		// 月
		try {
			wk_mm = Integer.parseInt(mm.getText());
		} catch( NumberFormatException nfe ) {
		}

		wk_dd = 0	;		// 日
		try {
			wk_dd = Integer.parseInt(dd.getText());
		} catch( NumberFormatException nfe ) {
		}

		String strymd = "";
		// The value 20000000 prefixes century 20. For example, yy 12, mm 3 and dd 4 give 20000000
		// + 120000 + 300 + 4 = 20120304.
		strymd = Integer.toString( (2000000*10) + (wk_yy * 10000) + (wk_mm * 100) + wk_dd) ;

		// 「入力年月日が正しくありません。」
		//       YYYYMMDDで判定
		if(setRtnCode(itemCheck.checkYmd( strymd, "入力年月日")) != 0 ){
			return 1;
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	//   ***********************************************************************
	//   機  能:入力項目チェック処理
	//   ***********************************************************************
	private int chkItem(){


		// 年
		if(chkyy() != 0){
			// Checks stop at the first failure, and focus goes to that field, so only one error
			// shows at a time.
			yy.requestFocusInWindow();
			return 1;
		}

		// 月
		if(chkmm() != 0 ){
			mm.requestFocusInWindow();
			return 1;
		}

		// 日
		if(chkdd() != 0 ){
			dd.requestFocusInWindow();
			return 1;
		}

		// 入力年月日の整合性チェック
		if(chkymd() != 0 ){
			// The combined check can fail even when each part passed on its own, and it sends
			// focus to the day field.
			dd.requestFocusInWindow();
			return 1;
		}

//		戻り値ゼロ（正常）
		return 0 ;
	}

	/**
	 * Runs apart from the event thread, so the database query and PDF work do not block the
	 * dialog. From this thread it reads the text fields and closes the dialog.
	 */
	class startPrint extends Thread{
		public void run(){

			// These locals shadow the outer wk_* fields only inside run. setKikan still writes the
			// outer wk_yy.
			int wk_yy = 0;
			int wk_mm = 0;
			int wk_dd = 0;

			// Parsing is reached only after chkItem returned 0, so each field has already passed
			// its check.
			wk_yy =  Integer.parseInt(yy.getText());
			wk_mm =  Integer.parseInt(mm.getText());
			wk_dd =  Integer.parseInt(dd.getText());

			// The result is also true when the query threw SQLException, so a database error still
			// leads to dataPrint.
			boolean fExists = fileExists(wk_yy,wk_mm,wk_dd);

			if(fExists == true){
				// 日計表の出力
				gyom1044PDF.dataPrint(wk_yy,wk_mm,wk_dd);
			} else {
				// 抽出対象データが無い場合
				JOptionPane.showMessageDialog(null, "対照データは存在しません。" ,
												"確認", JOptionPane.ERROR_MESSAGE);
			}
			//   自己破棄
			setVisible(false);
			// The dialog closes whether or not the report was printed.
			dispose();
		}


		// ***********************************************************************
		// 機　能：該当データが存在するかをﾁｪｯｸする
		// ***********************************************************************

		private boolean fileExists( int pintyy, int pintmm, int pintdd ) {

			try {

				// Each call creates its own DbCntrol and DaoSelect, and the finally block closes
				// both.
				dbCntrol = new DbCntrol();
				daoSelect = new DaoSelect();
				dtRuisk = null;

				//	抽出期間の設定
				setKikan(pintyy,pintmm,pintdd);

				sqlQuery = "" ;
				sqlQuery = sqlQuery + " SELECT" ;
				sqlQuery = sqlQuery + " *" ;
				sqlQuery = sqlQuery + " FROM" ;
				sqlQuery = sqlQuery + " ruisk_v" ;
				sqlQuery = sqlQuery + " WHERE " ;
				// The start bound is exclusive and the end bound is inclusive, so a row dated
				// exactly sv_symd is not selected.
				sqlQuery = sqlQuery + "     ruisk_v.rh_syuymd >  " + sv_symd;		// 開始日
				sqlQuery = sqlQuery + " AND ruisk_v.rh_syuymd <= " + sv_eymd;		// 終了日
				sqlQuery = sqlQuery + " AND ruisk_v.rh_trisyu = 'U'" ;
				sqlQuery = sqlQuery + " ORDER BY" ;
				sqlQuery = sqlQuery + " ruisk_v.rh_tancod, ruisk_v.rh_syuymd, ruisk_v.rh_trikbn, ruisk_v.rb_shocod";

				// Existence is judged only by whether readSequential returns a non-null result.
				dtRuisk = daoSelect.readSequential(sqlQuery,prgname);
				if (dtRuisk != null){
					return true;
				}

			} catch (SQLException e) {
				// ＤＢエラーの為、ログに記録する。
				String msg = "データベース異常";
				// The log records the stack trace, exception class, message and the query text
				// that failed.
				logWrite.logWrite(prgname,msg,e.getStackTrace(),
								  e.getClass().getName(), e.getMessage(), sqlQuery);
				e.printStackTrace();
				// Returning true here makes run go on to dataPrint instead of showing the no-data
				// message.
				return true;		//	ＤＢ異常時はtrueにする。

			} finally {
				// finally runs on every return path, including the early return true, so closeDB
				// is called on both objects each time.
				dbCntrol.closeDB(prgname);
				daoSelect.closeDB(prgname);
			}

			// Reached only when readSequential returned null without throwing.
			return false;
		}

		private void setKikan(int pintyy, int pintmm, int pintdd ) throws SQLException{

			// The two-digit year gets century 20. For example, yy 12, mm 3 and dd 4 give
			// 2012*10000 + 300 + 4 = 20120304.
			sv_eymd = ((2000 + pintyy)*10000) + (pintmm*100) + pintdd ;

			int wk_ketsan = 0 ;

			// 決算日取得
			dtCntrol = dbCntrol.readRandom_kbn("COP",prgname);
			if (dtCntrol != null){
				wk_ketsan = dtCntrol.getInt("ct_kesn");
			}

			// 基準日を取得
			dtCntrol = dbCntrol.readRandom_kbn("GETUU",prgname);
			// When no GETUU record is returned, sv_symd is left with its previous value.
			if (dtCntrol != null){
				// This assigns the outer wk_yy field. Dividing ct_suji1 by 10000 keeps its leading
				// year digits.
				wk_yy = dtCntrol.getInt("ct_suji1")/10000;
				int wk_ymd = 0 ;
				wk_ymd = (wk_yy * 10000) + wk_ketsan;

				// 決算日が基準日より後なら前年とする
				if( wk_ymd > dtCntrol.getInt("ct_suji1") ){
					wk_yy = wk_yy - 1 ;
					wk_ymd =  (wk_yy * 10000) + wk_ketsan;
				}

				// The chain finds the first ct_suji(n) that sv_eymd does not exceed and uses the
				// value before it as the exclusive start, with wk_ymd before ct_suji1. Example:
				// with ct_suji2 20120229, ct_suji3 20120331 and sv_eymd 20120304, sv_symd is
				// 20120229, so rows from 20120301 to 20120304 qualify.
				if(  sv_eymd <= dtCntrol.getInt("ct_suji1")  ){
					sv_symd = wk_ymd;
				} else if( sv_eymd <= dtCntrol.getInt("ct_suji2") ){
					sv_symd = dtCntrol.getInt("ct_suji1");
				} else if( sv_eymd <= dtCntrol.getInt("ct_suji3") ){
					sv_symd = dtCntrol.getInt("ct_suji2");
				} else if( sv_eymd <= dtCntrol.getInt("ct_suji4") ){
					sv_symd = dtCntrol.getInt("ct_suji3");
				} else if( sv_eymd <= dtCntrol.getInt("ct_suji5") ){
					sv_symd = dtCntrol.getInt("ct_suji4");
				} else if( sv_eymd <= dtCntrol.getInt("ct_suji6") ){
					sv_symd = dtCntrol.getInt("ct_suji5");
				} else if( sv_eymd <= dtCntrol.getInt("ct_suji7") ){
					sv_symd = dtCntrol.getInt("ct_suji6");
				} else if( sv_eymd <= dtCntrol.getInt("ct_suji8") ){
					sv_symd = dtCntrol.getInt("ct_suji7");
				} else if( sv_eymd <= dtCntrol.getInt("ct_suji9") ){
					sv_symd = dtCntrol.getInt("ct_suji8");
				} else if( sv_eymd <= dtCntrol.getInt("ct_suji10") ){
					sv_symd = dtCntrol.getInt("ct_suji9");
				} else if( sv_eymd <= dtCntrol.getInt("ct_suji11") ){
					sv_symd = dtCntrol.getInt("ct_suji10");
				} else if( sv_eymd <= dtCntrol.getInt("ct_suji12") ){
					sv_symd = dtCntrol.getInt("ct_suji11");
				} else if( sv_eymd <= dtCntrol.getInt("ct_suji13") ){
					sv_symd = dtCntrol.getInt("ct_suji12");
				} else if( sv_eymd <= dtCntrol.getInt("ct_suji14") ){
					sv_symd = dtCntrol.getInt("ct_suji13");
				} else if( sv_eymd <= dtCntrol.getInt("ct_suji15") ){
					sv_symd = dtCntrol.getInt("ct_suji14");
				} else if( sv_eymd <= dtCntrol.getInt("ct_suji16") ){
					// When sv_eymd exceeds ct_suji16, no branch matches and sv_symd keeps its
					// previous value.
					sv_symd = dtCntrol.getInt("ct_suji15");
				}
			}
		}
	}

}
