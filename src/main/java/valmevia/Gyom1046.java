/*
 * Shows a dialog that takes a cutoff date as a two-digit year, a month and a day, prefilled from
 * today's date, and prints a shipping report for records up to that date. Each field is checked
 * when it loses focus, and chkItem runs all three field checks plus a combined date check, writing
 * any error into the shared msg label. The output button first requires the logo file named by
 * GyomCommon.image_logu1, then validates, disables both buttons and starts a startPrint thread.
 * That thread queries ruisk_h, calls Gyom1046PDFBox.dataPrint only when the query returns a result
 * set, and then closes the dialog.
 */
package valmevia;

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
 * 出荷報告書出力
 */
public class Gyom1046 extends JDialog {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Program identifier passed to every database call and to the error log.
	 */
	private String prgname = "Gyom1046";                       // ＰＧＭ名を退避
	private Container c = null;
	private String sqlQuery = "";
    /**
     * Name of the field that last gained focus; each focusLost handler runs its own check only
     * while this still names that field.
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
	 * Static, so one reference is shared by every instance; each new dialog replaces it in
	 * setItem, and setRtnCode and the output button write to it.
	 */
	public static JLabel msg = null;
	/**
	 * Set only by chkymd from the current text; startPrint parses the text again into its own
	 * locals.
	 */
	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;
	/**
	 * Opened afresh in fileExists and closed in its finally block.
	 */
	private DbRuiskh dbRuiskh;
	private ResultSet dtRuiskh;
	/**
	 * Reassigned by the check methods, so the next checkYear, checkMonth, checkDay or checkYmd
	 * call runs on the instance assigned last.
	 */
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();
	private Gyom1046PDFBox gyom1046PDFP = new Gyom1046PDFBox();

	/**
	 * Constructor
	 * 
	 * @param pf
	 * @param ptitle
	 * @param modal
	 */
	public Gyom1046(JDialog pf, String ptitle, boolean modal) {
		super(pf, ptitle, modal);            // 親フレーム,ダイアログ名,モーダル設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		size = new GetWindowSize();
		// Scales the base size of 300 by 180 for the running OS; index 0 is the width and index 1
		// the height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 180);
		setSize(dimension[0], dimension[1]);         // ウィンドウサイズ
		setLocationRelativeTo(null);
		
		c = getContentPane();
		c.setBackground(new Color(240, 255, 255));
		// With no layout manager, every component is placed by its setBounds coordinates.
		c.setLayout(null);
		// Must run before setVisible, because a modal dialog blocks until it is closed.
		setItem();                                   // 画面詳細セット（部品配置）
		// With modal true the dialog is modal, so the constructor returns only after the dialog is
		// closed.
		setVisible(true);
	}
	
	/**
	 * 処理日（年）
	 * @return JTextField yy
	 */
	private JTextField getYy() {                     // Yy
		if (yy == null) {
			yy = new JTextField();
			yy.setBounds(70, 55, 29, 24);
			// Input methods are turned off so digits go straight into the field without
			// conversion.
			yy.enableInputMethods(false);
			yy.setHorizontalAlignment(JTextField.CENTER);
			yy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter runs the full check of all three fields, not only this one, and focus
					// moves to the first field that fails.
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						chkItem();
					}
				}
			});
			yy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "yy";  // 項目名
					yy.setBackground(new Color( 255, 255, 0 ));
					yy.selectAll();       // テキスト全選択
				}
				public void focusLost(FocusEvent e) {
					yy.setBackground(new Color( 255, 255, 255 ));
					if(itemName.equals("yy")) {
						chkyy();
					}
				}
			});
		}
		return yy;
	}

	/**
	 * 処理日（月）
	 * @return JTextField mm
	 */
	private JTextField getMm() {                     // mm
		if (mm == null) {
			mm = new JTextField();
			mm.setBounds(120, 55, 29, 24);
			mm.enableInputMethods(false);
			mm.setHorizontalAlignment(JTextField.CENTER);
			mm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						chkItem();
					}
				}
			});
			mm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "mm";  // 項目名
					mm.setBackground(new Color( 255, 255, 0 ));
					mm.selectAll();       // テキスト全選択
				}
				public void focusLost(FocusEvent e) {
					mm.setBackground(new Color( 255, 255, 255 ));
					if(itemName.equals("mm")) {
						chkmm();
					}
				}
			});
		}
		return mm;
	}
	
	/**
	 * 処理日（日）
	 * @return JTextField dd
	 */
	private JTextField getDd() {                     // dd
		if (dd == null) {
			dd = new JTextField();
			dd.setBounds(170, 55, 29, 24);
			dd.enableInputMethods(false);
			dd.setHorizontalAlignment(JTextField.CENTER);
			dd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						// When every check passes, focus wraps back to the year field, so Enter
						// cycles through the inputs.
						if(chkItem() == 0) {
							yy.requestFocusInWindow();
						}
					}
				}
			});
			dd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "dd";  // 項目名
					dd.setBackground(new Color( 255, 255, 0 ));
					dd.selectAll();       // テキスト全選択
				}
				public void focusLost(FocusEvent e) {
					dd.setBackground(new Color( 255, 255, 255 ));
					if(itemName.equals("dd")) {
						chkdd();
					}
				}
			});
		}
		return dd;
	}
	
	/**
	 * 出力ボタン
	 * @return JButton prc_btn
	 */
	private JButton getPrcbtn() {                               // 出力ボタン
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 100, 100, 30);
			prc_btn.setText("出　力");
			// The buttons cannot take focus, so keyboard focus stays on the three fields and their
			// focus-lost checks fire only between fields.
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The logo check runs before the input checks; a missing logo stops output and
					// leaves the fields unchecked.
					if(chkImage() != 0) {
						Gyom1046.msg.setText("納品書用ロゴが存在しません");
						return;
					}
					if(chkItem() == 0) {
						// Both buttons stay disabled because the print thread closes the dialog
						// when it finishes.
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);
						new startPrint().start();
					}
				}
			});
		}
		return prc_btn;
	}
	
	/**
	 * 戻るボタン
	 * @return JButton rtn_btn
	 */
	private JButton getRtnbtn() {                               // 戻る
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 100, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}
	
	/**
	 * 画面詳細セット（部品配置）
	 */
	private void setItem() {                    // 画面詳細セット（部品配置）
		lbl1 = new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("出荷報告書の出力を行います");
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
		msg.setFont(new java.awt.Font("ＭＳ ゴシック",java.awt.Font.BOLD,12));
		msg.setHorizontalAlignment(JLabel.LEFT);
		msg.setForeground( Color.red );
		msg.setText("");
		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(msg);
		c.add(getYy(), null); 
		c.add(getMm(), null); 
		c.add(getDd(), null); 
		c.add(getPrcbtn(), null); 
		c.add(getRtnbtn(), null); 
		Date dt = new Date();
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");		

		// The date is read as a number of the form yyyyMMdd. The modulo steps pull out the parts,
		// so only the last two year digits remain, and a leading zero is dropped (a year ending in
		// 07 shows as 7).
		int now = Integer.parseInt(fmt.format(dt));
		int wk_yy = now % 1000000 / 10000;
		int wk_mm = now % 10000 / 100;
		int wk_dd = now % 100;
		
		yy.setText(Integer.toString(wk_yy));
		mm.setText(Integer.toString(wk_mm));
		dd.setText(Integer.toString(wk_dd));
	}

	/**
	 * ラインチェックメッセージセット
	 * 
	 * @param lnkobj
	 * @return int rtncode
	 */
	private int setRtnCode(ItemCheck lnkobj) {    // チェックメッセージセット
		int rtncode = 0;                     // 正常
		// Any return code other than 0 counts as an error; the message is shown and 1 is returned.
		if(lnkobj.getRtncode() == 0) {
			msg.setText("");                    // 正常
			rtncode = 0;
		} else {
			msg.setText(lnkobj.getErrmsg());    // エラーメッセージセット
			rtncode = 1;
		}
		return rtncode;
	}
	
	/**
	 * 処理日（年）チェック
	 * @return int rtncode
	 */
	private int chkyy() {                      // 年チェック
		// An empty field is rejected here without calling checkYear.
		if(yy.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkYear(yy.getText(), "年")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1, "年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		// On success a fresh zero-code ItemCheck clears the message, so an error shown earlier
		// disappears.
		itemCheck = new ItemCheck(0, "");   // 正常
		setRtnCode(itemCheck);
		return 0;
	}
	
	/**
	 * 処理日（月）チェック
	 * @return int rtncode
	 */
	private int chkmm() {                      // 月チェック
		if(mm.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkMonth(mm.getText(), "月")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1, "月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0, "");   // 正常
		setRtnCode(itemCheck);
		return 0;
	}
	
	/**
	 * 処理日（日）チェック
	 * @return int rtncode
	 */
	private int chkdd() {                      // 日チェック
		if(dd.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkDay(dd.getText(), "日")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1, "日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0, "");   // 正常
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 処理日（年日月）チェック
	 * @return int rtncode
	 */
	private int chkymd() {                     // 年月日チェック
		// A field that does not parse counts as 0, and the combined value is still passed to
		// checkYmd.
		wk_yy = 0;
		try {
			wk_yy = Integer.parseInt(yy.getText());
		} catch(NumberFormatException e) {
			wk_yy = 0;
		}
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(mm.getText());
		} catch(NumberFormatException e) {
			wk_mm = 0;
		}
		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(dd.getText());
		} catch(NumberFormatException e) {
			wk_dd = 0;
		}
		// The month is multiplied by 100 and the day added, so single digits are padded by the
		// arithmetic, not the text. For example, yy 7, mm 4 and dd 1 give 20000000 + 70000 + 400 +
		// 1.
		String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);
		if(setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0, "");   // 正常
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 入力項目のチェック
	 * @return int rtncode
	 */
	private int chkItem() {                   // 項目をチェック
		// Checks run in order and stop at the first failure, focusing that field. A failure of the
		// combined date check focuses the day field.
		if(chkyy() != 0) {                                // 年
			yy.requestFocusInWindow();
			return 1;
		}
		if(chkmm() != 0) {                                // mm
			mm.requestFocusInWindow();
			return 1;
		}
		if(chkdd() != 0) {                                // dd
			dd.requestFocusInWindow();
			return 1;
		}
		if(chkymd() != 0) {                               // 年月日
			dd.requestFocusInWindow();
			return 1;
		}
		return 0;
	}
	/**
	 * 納品書用ロゴの存在チェック
	 * @return int rtncode
	 */
	private int chkImage() {
		String file_name = GyomCommon.image_logu1;
		File file = new File(file_name);
		// A directory at the logo path counts as missing, the same as a path that does not exist.
		if(file.isDirectory()) {
			return 1;
		}
		if(!file.exists()) {
			return 1;
		}
		
		return 0;
	}
	// スレッドの処理
	class startPrint extends Thread {
		/**
		 * スレッドの処理
		 */
		public void run() {
			// These parses rely on chkItem having passed before the thread was started.
			int wk_yy = Integer.parseInt(yy.getText());
			int wk_mm = Integer.parseInt(mm.getText());
			int wk_dd = Integer.parseInt(dd.getText());
			// dataPrint receives only the three numbers, not the result set found here.
			if(fileExists(wk_yy, wk_mm, wk_dd)) {
				gyom1046PDFP.dataPrint(wk_yy, wk_mm, wk_dd);   // 出荷報告書
			} else {
				JOptionPane.showMessageDialog(null, "対照データは存在しません。", "確認", JOptionPane.ERROR_MESSAGE);
			}
			// The dialog closes whether or not data was found.
			setVisible(false);
			dispose();
		}
		
		/**
		 * 該当するデータの存在チェック
		 * @return boolean true:存在する false:存在しない
		 */
		private boolean fileExists(int pintyy, int pintmm, int pintdd) {
			// Builds the same eight-digit yyyyMMdd number as chkymd, here as an int placed
			// directly into the SQL text.
			int sv_ymd = (2000 + pintyy) * 10000 + pintmm * 100 + pintdd;
			try {
				dbRuiskh = new DbRuiskh();
				dtRuiskh = null;
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += " *";
				sqlQuery += " FROM";
				sqlQuery += " ruisk_h";
				sqlQuery += " WHERE";
				// Only rows whose rh_trisyu is U, whose rh_nonname is non-empty, whose rh_syuymd
				// is on or before the cutoff and whose rh_rptflg is 0 count as data to report.
				sqlQuery += "     rh_trisyu = 'U'";
				sqlQuery += " AND rh_nonname <> ''";
				sqlQuery += " AND rh_syuymd <= " + sv_ymd;
				sqlQuery += " AND rh_rptflg = 0";
				sqlQuery += " ORDER BY";
				sqlQuery += " rh_denno";
				dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);
				// Existence is decided only by readSequential returning a non-null ResultSet.
				if(dtRuiskh != null) {
					return true;
				}
			} catch(SQLException e) {
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
				e.printStackTrace();               
				// Returns false from the catch, so a database error does not start dataPrint.
				return false;
			} finally {
				// Runs on every path, including after return true, so the connection is closed
				// before dataPrint starts.
				dbRuiskh.closeDB(prgname);
			}
			return false;
		}
	}
	
}
