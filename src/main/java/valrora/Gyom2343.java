/*
 * Shows a Swing panel where the user enters an optional start and end product code, checks them,
 * and prints an outstanding-order list for that range. The caller builds the screen through
 * getJp(jp, jd). Each field is checked when the user presses Enter or when focus leaves it. The
 * output button runs every check in order through chkItem, then starts a background thread. That
 * thread looks for matching rows in jhzan_v, passes the range to Gyom2343PDFBox, and closes the
 * dialog. The shared field itemName tracks which input the user is on, itemCheck holds the latest
 * check result, and the static label msg shows errors.
 */
package valrora;

import database.DbJhzanh;
import database.DbShonam;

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

/**
 * 発注残リスト出力クラス
 *
 */
public class Gyom2343 extends JDialog {

	private static final long serialVersionUID = 1L;
	/** プログラム名 */
	private String prgname = "Gyom2343";
	/** 呼元がセットするJDialogのインスタンス */
	protected JDialog dialog = null;
	/** データ抽出用SQL */
	private String sqlQuery = "" ;
	/** 入力項目名 */
	private String itemName = null;
	/**  出力ボタン */
	private JButton prc_btn = null;
	/**  戻るボタン */
	private JButton rtn_btn = null;
	/**  開始商品コード入力フィールド */
	private JTextField strsho = null;
	/**  終了商品コード入力フィールド */
	private JTextField endsho = null;
	/**  印刷ラベル */
	private JLabel lbl1 = null;
	/**  開始ラベル */
	private JLabel lbls = null;
	/**  終了ラベル */
	private JLabel lble = null;
	/**  エラーメッセージ表示ラベル */
	public static JLabel msg = null;
	/** 商品マスタアクセス用 */
	private DbShonam dbShonam;
	/**  仕入帳データアクセス用 */
	private DbJhzanh dbJhzanh;
	/**  商品マスタ読込用のResultSet */
	private ResultSet dtShonam;
	/**  仕入帳残読込用のResultSet */
	private ResultSet dtJhzanh;
	/**  入力チェックサブルーチン呼び出し用 */
	private ItemCheck itemCheck = new ItemCheck();
	/**  ログ出力サブルーチン呼び出し用 */
	private LogWrite logWrite = new LogWrite();
	/**  印刷クラス */
	private Gyom2343PDFBox gyom2343PDFBox = new Gyom2343PDFBox();

	/**
	 * JPanel取得メソッド
	 *
	 * @param jp --> ウィンドウのJPanel
	 * @param jd --> JDialogインスタンス
	 *
	 * @return  JPanel で構成された本クラスの画面
	 *
	 */
	public JPanel getJp(JPanel jp,JDialog jd) {
		// The dialog is stored on every call because both the return button and the print thread
		// hide it.
		dialog = jd;
		// Only a null panel is built and filled; a non-null panel is returned unchanged.
		if(jp == null) {
			jp = new JPanel();
			// With no layout manager, every component is placed by the absolute setBounds
			// coordinates given here and in the getters.
			jp.setLayout(null);
			setItem(jp);
		}
		return jp;
	}

	public void getJp() {
	}

	/**
	 * 開始商品コード項目設定インスタンス返却メソッド
	 * 入力チェック：商品コードチェック
	 *
	 * @return  JTextField開始商品コード項目設定インスタンス
	 *
	 */
	private JTextField getStrsho() {
		// The field is created lazily, so its listeners are attached only once.
		if(strsho == null) {
			strsho = new JTextField();
			strsho.setBounds(90, 60, 159, 24);
			// Turning off input methods makes codes arrive as direct keyboard characters rather
			// than IME-composed text.
			strsho.enableInputMethods(false);
			strsho.setHorizontalAlignment(JTextField.LEFT);
			strsho.addKeyListener(new KeyAdapter() {
				public  void keyPressed(KeyEvent e){
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						chkStrsho();
					}
				}
			});
			// On focus loss the check runs only if itemName is still "strsho". chkItem sets it to
			// "enter" and the output button sets it to "btnprc", so moving focus from those paths
			// does not run the check a second time.
			strsho.addFocusListener(new FocusAdapter() {		//  フォーカス取得
				public void focusGained(FocusEvent e) {
					itemName = "strsho";
					strsho.setBackground(Color.YELLOW);
					strsho.selectAll();
				}
				public void focusLost(FocusEvent e) {		//	フォーカスを外れる
					strsho.setBackground(new Color(255,255,255));
					if(itemName.equals("strsho")){
						chkStrsho();
					}
				}
			});
		}
		return strsho;
	}

	/**
	 * 終了商品コード項目設定インスタンス返却メソッド
	 * 入力チェック：商品コードチェック
	 *
	 * @return  JTextField終了商品コード項目設定インスタンス
	 *
	 */
	private JTextField getEndsho() {
		if(endsho == null) {
			endsho = new JTextField();
			endsho.setBounds(90, 85, 159, 24);
			endsho.enableInputMethods(false);
			endsho.setHorizontalAlignment(JTextField.LEFT);
			endsho.addKeyListener(new KeyAdapter() {
				public  void keyPressed(KeyEvent e){
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						chkEndsho();
					}
				}
			});
			// Same guard as the start field, keyed on "endsho".
			endsho.addFocusListener(new FocusAdapter() {		//  フォーカス取得
				public void focusGained(FocusEvent e) {
					itemName = "endsho";
					endsho.setBackground(Color.YELLOW);
					endsho.selectAll();
				}
				public void focusLost(FocusEvent e) {		//	フォーカスを外れる
					endsho.setBackground(new Color(255,255,255));
					if(itemName.equals("endsho")){
						chkEndsho();
					}
				}
			});
		}
		return endsho;
	}

	/**
	 * 実行ボタン設定インスタンス返却メソッド
	 *
	 * @return  JButton実行ボタン設定インスタンス
	 *
	 */
	private JButton getPrcbtn() {
		if(prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 140, 100, 30);
			prc_btn.setText("出　力");
			// The button never takes focus, so clicking it fires no focusLost check on a text
			// field; chkItem checks both fields instead.
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnprc";
					// The buttons are disabled only when every check passes. They are not
					// re-enabled, because the print thread always disposes the dialog.
					if(chkItem() == 0) {
						// 出力・戻るボタンを出力中は使用不可にする
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);
						// Printing runs off the event thread so the database query and PDF output
						// do not freeze the window.
						new startPrint().start();
					}
				}
			});
		}
		return prc_btn;
	}

	/**
	 * 戻るボタン設定インスタンス返却メソッド
	 *
	 * @return  JButton戻るボタン設定インスタンス
	 *
	 */
	private JButton getRtnbtn() {
		if(rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(170, 140, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					dialog.setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	/**
	 * 画面配置メソッド
	 *
	 * @param jp --> ウィンドウのJPanel
	 *
	 */
	private void setItem(JPanel jp) {
		lbl1 = new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setText("発注残リストの出力を行います");
		lbls = new JLabel();
		lbls.setBounds(40, 60, 49, 24);
		lbls.setHorizontalAlignment(SwingConstants.CENTER);
		lbls.setText("開始");
		lble = new JLabel();
		lble.setBounds(40, 85, 49, 24);
		lble.setHorizontalAlignment(SwingConstants.CENTER);
		lble.setText("終了");
		msg = new JLabel();
		msg.setBounds(20, 120, 249, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(JLabel.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");
		
		jp.add(lbl1);
		jp.add(lbls);
		jp.add(lble);
		jp.add(msg);
		jp.add(getStrsho(), null);
		jp.add(getEndsho(), null);
		jp.add(getPrcbtn(),  null);
		jp.add(getRtnbtn(),  null);
		strsho.setFocusable(true);
		endsho.setFocusable(true);
	}

	/**
	 * 入力エラーメッセージ処理メソッド
	 *
	 * @param lnkobj --> 入力エラーメッセージサブルーチンの使用結果
	 *
	 * @return   0:エラーなし 1:エラーあり
	 *
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		// Maps an ItemCheck result to 0 or 1 and updates msg. For example, a return code of 0
		// clears the label, while a code of 2 shows getErrmsg() and returns 1.
		int rtncode = 0;
		if(lnkobj.getRtncode() == 0) {
			msg.setText("");
			rtncode = 0;
		} else {
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	/**
	 * 商品コードの入力チェックメソッド
	 * 入力チェック：商品マスター存在チェック
	 *
	 * @return   0:エラーなし 1:エラーあり
	 *
	 */
	private int chkStrsho() {
		//  商品コードが空白かチェック
		if(strsho.getText().length() != 0) {
			//  ２０バイトかのチェック
			if(setRtnCode(itemCheck.checkStrHlf20(strsho.getText(),"開始商品コード")) != 0) {
				// A failed length check has already written its message into msg through
				// setRtnCode.
				return 1;
			}
			//  商品マスタに登録されているかチェック
			if(!checkStrShonam(strsho.getText())) {
				return 1;
			}
		}	//  商品コードが空白の場合はエラーなしで抜ける
		// An empty field is valid and means no bound on that side; the code still resets itemCheck
		// and clears msg.
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 商品コードの開始をマスター存在チェックメソッド
	 *
	 * @param pstrShocd --> 商品コード
	 *
	 * @return   true:存在 false:なし
	 *
	 */
	private boolean checkStrShonam(String pstrShocd) {
		try {
			dbShonam = new DbShonam();
			dtShonam = null;
			// A product counts as registered if readRandom_code returns a non-null ResultSet; no
			// rows are read here.
			dtShonam = dbShonam.readRandom_code(pstrShocd,prgname);
			if(dtShonam != null) {
				//	商品マスタ読込みONの場合
				return true;
			}
			// A missing product shows an error in msg and falls through to return false.
			itemCheck = new ItemCheck(1,"商品コード未登録。");
			setRtnCode(itemCheck);
		} catch (SQLException e) {
			// This local msg hides the static label, so a database error is only logged and msg is
			// left unchanged.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(),"");
			e.printStackTrace();
			return false;
		} finally {
			// The finally block closes the connection on every exit, including the early return
			// true.
			dbShonam.closeDB(prgname);
		}
		return false;
	}

	/**
	 * 終了商品入力チェックメソッド
	 * 入力チェック：商品マスター存在チェック
	 *
	 * @return   0:エラーなし 1:エラーあり
	 *
	 */
	private int chkEndsho() {
		//  商品コードが空白かチェック
		if(endsho.getText().length() != 0) {
			//  ２０バイトかのチェック
			if(setRtnCode(itemCheck.checkStrHlf20(endsho.getText(),"終了商品コード")) != 0) {
				return 1;
			}
			//  商品マスタに登録されているかチェック
			if(!checkEndShonam(endsho.getText())) {
				return 1;
			}
		}	//  商品コードが空白の場合はエラーなしで抜ける
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 商品コードの終了をマスター存在チェックメソッド
	 * @param pstrShocd --> 商品コード
	 *
	 * @return  true:存在 false:なし
	 *
	 */
	private boolean checkEndShonam(String pstrShocd) {
		try {
			dbShonam = new DbShonam();
			dtShonam = null;
			dtShonam = dbShonam.readRandom_code(pstrShocd,prgname);
			if(dtShonam != null) {
				//	商品マスタ読込みONの場合
				return true;
			}
			itemCheck = new ItemCheck(1,"商品コード未登録。");
			setRtnCode(itemCheck);
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(),sqlQuery);
			e.printStackTrace();
			return false;
		} finally {
			dbShonam.closeDB(prgname);
		}
		return false;
	}

	/**
	 * 開始商品コード>終了商品コードチェックメソッド
	 *
	 * @return  0:エラーなし 1:エラーあり
	 *
	 */
	private int chksho() {
		String strshocode = strsho.getText();
		String endshocode = endsho.getText();
		// Uses String.compareTo, which compares UTF-16 code units in order. For example, start
		// "B100" with end "A200" is an error. An empty end skips the comparison, and an empty
		// start with any non-empty end passes.
		if(endshocode.length() != 0 && endshocode.compareTo(strshocode)<0) {
			itemCheck = new ItemCheck(1,"開始商品コードは終了商品コードより大きい。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 入力チェックメソッド
	 *
	 * @return  0:エラーなし 1:エラーあり
	 *
	 */
	private int chkItem() {
		// Setting "enter" stops the focusLost handlers from checking again when
		// requestFocusInWindow moves focus below.
		itemName = "enter";
		// The checks run in the order start, end, range; the first failure returns and focuses the
		// field concerned.
		if(chkStrsho() != 0) {		//  開始商品コード
			strsho.requestFocusInWindow();
			return 1;
		}
		if(chkEndsho() != 0) {		//  終了商品コード
			endsho.requestFocusInWindow();
			return 1;
		}
		if(chksho() != 0) {		//  開始商品コードは終了商品コードより大きい
			strsho.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	/**
	 * 発注残リスト出力スレッドクラス
	 */
	class startPrint extends Thread {
		//  印刷のスレッド
		public void run() {
			/** 開始商品コード */
			String wk_strsho = strsho.getText();
			/** 終了商品コード */
			String wk_endsho = endsho.getText();
			/** 条件に合うレコードがあるかDBアクセス */
			if(fileExists(wk_strsho,wk_endsho)) {
				// The codes are read once at thread start and passed to dataPrint; the existence
				// check and the print use the same values.
				gyom2343PDFBox.dataPrint(wk_strsho,wk_endsho) ;
			} else {
				// With a null parent the message dialog is centred on the screen; it is shown from
				// this worker thread.
				JOptionPane.showMessageDialog(null, "対照データは存在しません。","確認",JOptionPane.ERROR_MESSAGE);
			}
			// The dialog is hidden and disposed whether or not anything was printed.
			dialog.setVisible(false);
			dispose();
		}
		/**
		 *　仕入帳残が読み込めるかチェック
		 *
		 * @param pstrssho --> 開始商品コード
		 * @param pstresho  --> 終了商品コード
		 *
		 * @return true:存在する false:しない
		 *
		 */
		private boolean fileExists(String pstrssho,String pstresho) {
			try {
				dbJhzanh = new DbJhzanh();
				dtJhzanh = null;
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += " *" ;
				sqlQuery += " FROM";
				sqlQuery += " jhzan_v";
				sqlQuery += " WHERE";
				// The fixed filters are a jh_trisyu of 'H', jb_suryo greater than jb_genka, an
				// empty jh_denno, and a product code other than 'ZEI'.
				sqlQuery += "     jhzan_v.jh_trisyu = 'H'";
				sqlQuery += " AND jb_suryo > jb_genka";
				if(pstrssho.length() != 0) {
					// Single quotes are doubled before concatenation, so a code like O'X becomes
					// 'O''X'. Each bound is added only when its field is non-empty, so start "A01"
					// with an empty end adds only the >= 'A01' condition.
					sqlQuery += " AND jhzan_v.jb_shocod >= '" + pstrssho.replace("'", "''") + "'";
				}
				if(pstresho.length() != 0) {
					sqlQuery += " AND jhzan_v.jb_shocod <= '" + pstresho.replace("'", "''") + "'";
				}
				sqlQuery += " AND jhzan_v.jh_denno = ''";
				sqlQuery += " AND jhzan_v.jb_shocod <> 'ZEI' ";
				// The query is kept in the sqlQuery field so the SQLException log below can record
				// it.
				dtJhzanh= dbJhzanh.readSequential(sqlQuery,prgname);
				// A non-null ResultSet counts as data found; its rows are not read here.
				if(dtJhzanh != null) {
					return true;
				} else {
					return false;
				}
			} catch (SQLException e) {
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(),sqlQuery);
				e.printStackTrace();
				return false;
			} finally {
				// The connection is closed on every exit, including after the return inside the
				// try.
				dbJhzanh.closeDB( prgname);
			}
		}
	}
}
