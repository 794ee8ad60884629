/*
 * A Swing panel that asks for an optional start and end customer code and then produces the order
 * backlog list as a PDF. Each code field is checked when Enter is pressed or the field loses
 * focus: the code must be in the right format and must exist in the customer table. The output
 * button runs all checks again, plus a start-not-above-end check, and then starts a background
 * thread. That thread queries for matching backlog rows and passes the range to the PDF class,
 * then closes the dialog. getJp must be called first, because it builds the fields that every
 * other method reads.
 */
package valmevia;

import database.DbJhzanh;
import database.DbToknam;

import java.awt.Color;
import java.awt.Font;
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
 * 受注残データを出力する
 */
public class Gyom1341 extends JDialog {

	private static final long	  serialVersionUID		= 1L;
	/**
	 * Passed as the caller name to every database read, close and log call.
	 */
	private String				  prgname				= "Gyom1341"; //本プログラムの名前
	protected JDialog			  dialog				= null;		// 自身の参照
	private String				  sqlQuery				= "";		// 実行するSQLステートメント格納用

	/**
	 * Set to the focused field's name on focus gain and to other markers by the output button; a
	 * field's focus-lost handler only re-validates while this still names that field.
	 */
	private String				  itemName				= null;		// コントロールフォーカスイベント発生時の項目名退避用

	private JButton				  prc_btn				= null;		// 処理実行ボタン
	private JButton				  rtn_btn				= null;		// 戻るボタン

	private JTextField			  strtok				= null;		// 開始取引先コード
	private JTextField			  endtok				= null;		// 終了取引先コード

	private JLabel				  lbl1					= null;		// 見出しラベル

	private JLabel				  lbls					= null;
	private JLabel				  lble					= null;

	/**
	 * Static, so every instance shares one label, the one most recently built by setItem;
	 * setRtnCode writes all error text here.
	 */
	public static JLabel		  msg					= null;		// エラーメッセージ表示ラベル

	private DbToknam			  dbToknam				= null;
	private DbJhzanh			  dbJhzanh				= null;
	/**
	 * Both result sets are overwritten on each lookup and only tested for null.
	 */
	private ResultSet			  dtToknam				= null;
	private ResultSet			  dtJhzanh				= null;

	// クラス
	private ItemCheck			  itemCheck				= new ItemCheck();							// 項目ﾁｪｯｸｸﾗｽ
	private LogWrite			  logWrite				= new LogWrite();							// ﾛｸﾞ書込ｸﾗｽ
	private Gyom1341PDFBox		  gyom1341PDFBox		= new Gyom1341PDFBox();						// 受注残ﾘｽﾄ出力ｸﾗｽ

	/**
	 * JPanelを返す
	 * @return JPanel
	 */
	public JPanel getJp(JPanel jp, JDialog jd) {

		// The dialog reference is stored on every call so the return button and the print thread
		// can hide it. setItem runs only when jp is null, so this instance's fields and listeners
		// exist only after a call with a null panel.
		dialog = jd;

		// 再利用対策
		if (jp == null) {
			jp = new JPanel();
			jp.setLayout(null);
			// 項目配置
			setItem(jp);
		}
		return jp;
	}

	public void getJp() {
	}

	/**
	 * This method initializes strtok
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getStrtok() {
		if (strtok == null) {
			strtok = new JTextField();
			strtok.setBounds(140, 60, 49, 24);
			// Input methods are disabled so keystrokes go straight into the numeric code field.
			strtok.enableInputMethods(false);
			strtok.setHorizontalAlignment(JTextField.RIGHT);
			strtok.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Enter runs the same check as leaving the field, without moving focus.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						chkStrtok();
					}
				}
			});
			strtok.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "strtok";
					// Yellow marks the field being edited; focusLost resets it to white.
					strtok.setBackground(new Color(255, 255, 0));
					strtok.selectAll();
				}

				public void focusLost(java.awt.event.FocusEvent e) {
					strtok.setBackground(new Color(255, 255, 255));

					// フォーカスがitemNameと一致していれば移動処理を実行する
					if (itemName.equals("strtok")) {
						chkStrtok();
					}
				}
			});
		}
		return strtok;
	}

	/**
	 * This method initializes endtok
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getEndtok() {
		if (endtok == null) {
			endtok = new JTextField();
			endtok.setBounds(140, 85, 49, 24);
			endtok.enableInputMethods(false);
			endtok.setHorizontalAlignment(JTextField.RIGHT);
			endtok.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						chkEndtok();
					}
				}
			});
			endtok.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "endtok";
					endtok.setBackground(new Color(255, 255, 0));
					endtok.selectAll();
				}

				public void focusLost(java.awt.event.FocusEvent e) {
					endtok.setBackground(new Color(255, 255, 255));

					// フォーカスがitemNameと一致していれば移動処理を実行する
					if (itemName.equals("endtok")) {
						chkEndtok();
					}
				}
			});
		}
		return endtok;
	}

	/**
	 * This method initializes prcbtn
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 140, 100, 30);
			prc_btn.setText("出　力");
			// Buttons are not focusable, so clicking them does not take focus from a code field.
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnprc";
					// All checks are repeated because a field may never have lost focus. Both
					// buttons are disabled before the thread starts, so output cannot be started
					// twice or the dialog closed mid-run; they stay disabled because the thread
					// closes the dialog.
					if (chkItem() == 0) {
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);
						startPrint start = new startPrint();
						start.start();
					}
				}
			});
		}
		return prc_btn;
	}

	/**
	 * This method initializes rtnbtn
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(170, 140, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Hides the dialog passed to getJp and disposes this one.
					dialog.setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	private void setItem(JPanel jp) {

		lbl1 = new JLabel();
		lbl1.setBounds(20, 20, 250, 19);
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setText("受注残リストの出力を行います");

		lbls = new JLabel();
		lbls.setBounds(90, 60, 49, 24);
		lbls.setHorizontalAlignment(SwingConstants.CENTER);
		lbls.setText("開始");

		lble = new JLabel();
		lble.setBounds(90, 85, 49, 24);
		lble.setHorizontalAlignment(SwingConstants.CENTER);
		lble.setText("終了");

		msg = new JLabel();
		msg.setBounds(20, 120, 249, 19);
		msg.setFont(new java.awt.Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(SwingConstants.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");

		jp.add(lbl1);
		jp.add(lbls);
		jp.add(lble);
		jp.add(msg);

		jp.add(getStrtok(), null);
		jp.add(getEndtok(), null);
		jp.add(getPrcbtn(), null);
		jp.add(getRtnbtn(), null);

		strtok.setFocusable(true);
		endtok.setFocusable(true);
	}

	/**
	 * Converts an ItemCheck result into 0 (message cleared) or 1 (its error text shown in msg).
	 */
	private int setRtnCode(ItemCheck lnkobj) {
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
	 * 処理対象得意先開始コードコントロール移動時処理
	 * 
	 * @return int 0:正常、1:エラー
	 */
	private int chkStrtok() {
		// 入力されていれば形式と存在チェック実行
		if (strtok.getText().length() != 0) {
			// parseInt below runs only after checkIntPls6 has accepted the text. An empty field
			// skips every check and means no bound.
			if (setRtnCode(itemCheck.checkIntPls6(strtok.getText(), "開始得意先コード")) != 0) {
				return 1;
			} else {
				if (!chkToknam(Integer.parseInt(strtok.getText()))) {
					return 1;
				}
			}
		}
		// On success the shared itemCheck is replaced with a clean result so that an earlier error
		// message is cleared.
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 処理対象得意先終了コードコントロール移動時処理
	 * 
	 * @return int 0:正常、1:エラー
	 */
	private int chkEndtok() {
		// 入力されていれば形式と存在チェック実行
		if (endtok.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkIntPls6(endtok.getText(), "終了得意先コード")) != 0) {
				return 1;
			} else {
				if (!chkToknam(Integer.parseInt(endtok.getText()))) {
					return 1;
				}
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 取引先との存在チェック
	 * 
	 * @param pintTokcd 得意先コード
	 * @return boolean
	 */
	private boolean chkToknam(int pintTokcd) {
		boolean blnReturn = false;

		try {
			dbToknam = new DbToknam();
			dtToknam = null;

			// Any non-null result set counts as an existing customer. On null the not-registered
			// message is shown and false is returned. An SQLException is logged and reported as a
			// database error and also returns false; finally closes the connection either way.
			dtToknam = dbToknam.readRandom_code(pintTokcd, prgname);

			// 得意先の存在確認
			if (dtToknam != null) {
				blnReturn = true;
			} else {
				itemCheck = new ItemCheck(1, "得意先コード未登録。");
				setRtnCode(itemCheck);
			}
		} catch (SQLException e) {
			// 例外ﾛｸﾞ出力
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), "");
			e.printStackTrace();
			itemCheck = new ItemCheck(1, msg);
			setRtnCode(itemCheck);
		} finally {
			dbToknam.closeDB(prgname);
		}
		return blnReturn;
	}

	/**
	 * 処理対象得意先コードチェック
	 * 
	 * @return int 0:正常、1:エラー
	 */
	private int chktok() {
		// Empty fields become 0. The order check only runs when an end code is given: start 500
		// and end 300 fails, while start 500 and an empty end passes with no upper bound.
		int stok = 0;
		if (strtok.getText().length() != 0) {
			stok = Integer.parseInt(strtok.getText());
		}
		int etok = 0;
		if (endtok.getText().length() != 0) {
			etok = Integer.parseInt(endtok.getText());
		}

		// 整合性チェック　Fromのほうが大きくないか？
		if (etok != 0 && stok > etok) {
			itemCheck = new ItemCheck(1, "開始得意先コードは終了得意先コードより大きい。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	private int chkItem() {
		// The "enter" marker stops the focus-lost handler of the field losing focus from
		// re-validating when requestFocusInWindow moves focus below.
		itemName = "enter";

		// Checks run start, end, range; the first failure focuses its field and returns, so msg
		// shows only that error.
		if (chkStrtok() != 0) {
			strtok.requestFocusInWindow();
			return 1;
		}

		if (chkEndtok() != 0) {
			endtok.requestFocusInWindow();
			return 1;
		}

		if (chktok() != 0) {
			strtok.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	/**
	 * 受注残リスト出力処理スレッド
	 */
	class startPrint extends Thread {
		/**
		 * The thread reads the field text again; any text that does not parse, including an empty
		 * field, leaves 0, meaning that side of the range is unbounded.
		 */
		public void run() {
			// 開始得意先未入力時の処理
			int wk_strtok = 0;
			try {
				wk_strtok = Integer.parseInt(strtok.getText());
			} catch (NumberFormatException e) {
			}

			// 終了得意先未入力時の処理
			int wk_endtok = 0;
			try {
				wk_endtok = Integer.parseInt(endtok.getText());
			} catch (NumberFormatException e) {
			}

			// 印刷対象受注残ﾃﾞｰﾀの存在チェック
			if (fileExists(wk_strtok, wk_endtok)) {
				// 対象ﾃﾞｰﾀを集計し、PDFの作成を行う
				gyom1341PDFBox.dataPrint(wk_strtok, wk_endtok);
			} else {
				// Shown when the query returns no result set; the dialog is still closed
				// afterwards.
				JOptionPane.showMessageDialog(null, "対照データは存在しません。", "確認",
						JOptionPane.ERROR_MESSAGE);
			}

			// リスト出力終了後の自己終了処理
			dialog.setVisible(false);
			dispose();
		}

		/**
		 * 印刷ﾃﾞｰﾀの存在ﾁｪｯｸ
		 * 
		 * @param pintstok 開始得意先コード
		 * @param pintetok 終了得意先コード
		 * @return boolean 存在チェック結果（DB異常時もtrue）
		 */

		private boolean fileExists(int pintstok, int pintetok) {

			// The SQL is built by concatenation; the codes are ints, so only digits are appended.
			// A 0 omits its bound: (100, 0) adds only "jh_torcod >= 100". A non-null result set
			// returns true. As its doc says, an SQLException also returns true after logging, so
			// printing still goes ahead. finally closes the connection on every path.
			try {
				dbJhzanh = new DbJhzanh();
				dtJhzanh = null;

				// 対象PF読み取り用SQL作成
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += " *";
				sqlQuery += " FROM";
				sqlQuery += " jhzan_v";
				sqlQuery += " WHERE ";
				sqlQuery += "     jh_trisyu = 'J'";
				sqlQuery += " AND jh_denno = ''";
			
				// 開始得意先指定があれば出力条件に加える
				if (pintstok != 0) {
					sqlQuery += " AND jh_torcod >= " + Integer.valueOf(pintstok);
				}
				// 終了得意先指定があれば出力条件に加える
				if (pintetok != 0) {
					sqlQuery += " AND jh_torcod <= "
							+ Integer.valueOf(pintetok);
				}
				// 出力条件共通部分
				sqlQuery += " AND jh_denno = ''";
				dtJhzanh = dbJhzanh.readSequential(sqlQuery, prgname);

				// Resultsetの有/無を返す
				if (dtJhzanh != null) {
					return true;
				}
			} catch (SQLException e) {
				// ﾃﾞｰﾀﾍﾞｰｽ例外発生時
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
						.getName(), e.getMessage(), sqlQuery);
				e.printStackTrace();
				return true;
			} finally {
				dbJhzanh.closeDB(prgname);
			}
			return false;
		}
	}
}
