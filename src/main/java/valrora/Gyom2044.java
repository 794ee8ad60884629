/*
 * Shows a small modal dialog that takes a processing date as two-digit year, month and day and
 * produces a PDF list of rows with a zero unit price. The constructor builds the fields, pre-fills
 * today's date and then shows the dialog. Enter, focus loss and the output button all run the same
 * chain of field checks, and each check writes its error to the shared msg label. The output
 * button starts a worker thread that queries ruisk_v for matching rows and calls the PDF class
 * only when the query returns a result set; either way the thread then closes the dialog.
 */
package valrora;

import database.DaoSelect;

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
import javax.swing.SwingConstants;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

//--------------------------------------------
// 処理概要： 　　　　単価未定リストの出力
//--------------------------------------------

public class Gyom2044 extends JDialog {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Passed to the database and log helpers to identify this screen.
	 */
	private String prgname = "Gyom2044";

	private Container c = null;

	/**
	 * Name of the field that last gained focus; each field's focusLost reads it before running
	 * that field's check.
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
	 * Public and static, so every instance of this dialog writes to whichever label was created
	 * last.
	 */
	public static JLabel msg = null;

	// 年
	private int wk_yy = 0;
	// 月
	private int wk_mm = 0;
	// 日
	private int wk_dd = 0;
	
	/**
	 * Created anew on each query in fileExists and closed in its finally block.
	 */
	private DaoSelect daoSelect;
	private ResultSet dtRuisk;
	
	private ItemCheck itemCheck = new ItemCheck();					// アイテムチェック
	private GetWindowSize size = new GetWindowSize();				// 画面サイズ
	private LogWrite logWrite = new LogWrite();						// ログファイル出力
	private Gyom2044PDFBox gyom2044PDFBox = new Gyom2044PDFBox();	// ＰＤＦ出力

	// コンストラクタ
	public Gyom2044(JDialog f, String title, boolean modal) {
		super(f, title, modal);

		// ＯＳのルックを変える
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// 画面サイズを指定
		size = new GetWindowSize();
		// Requests a 300 by 180 size, and calcSize turns it into the real width and height for the
		// current OS.
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 180);
		this.setSize(dimension[0], dimension[1]);
		// 画面を中央表示
		this.setLocationRelativeTo(null);

		c = getContentPane();
		c.setBackground(new Color(240, 255, 240));
		// With a null layout, every component is placed by the setBounds calls in the getters and
		// setItem.
		c.setLayout(null);
		
		this.setItem();

		// 画面表示
		this.setVisible(true);
	}

	// 年
	private JTextField getYy() {
		// Lazy creation, so setItem's add call creates the field and its listeners only once.
		if (yy == null) {
			yy = new JTextField();
			yy.setBounds(70, 55, 29, 24);
			// Turns off the input method so digits are typed directly.
			yy.enableInputMethods(false);
			yy.setHorizontalAlignment(JTextField.CENTER);

			// イベント処理
			yy.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						chkItem();
					}
				}
			});

			yy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "yy";
					JTextField textField = (JTextField) e.getSource();
					textField.setBackground(Color.YELLOW);
					// Selecting the whole text lets a new value overwrite the old one.
					textField.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					JTextField textField = (JTextField) e.getSource();
					textField.setBackground(Color.WHITE);

					// Runs only this field's check when focus leaves; the full chain runs only on
					// Enter or on output.
					if (itemName.equals("yy")) {
						chkyy();
					}
				}
			});
		}

		return yy;
	}

	// 月
	private JTextField getMm() {
		if (mm == null) {
			mm = new JTextField();
			mm.setBounds(120, 55, 29, 24);
			mm.enableInputMethods(false);
			mm.setHorizontalAlignment(JTextField.CENTER);

			// イベント処理
			mm.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						chkItem();
					}
				}
			});

			mm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "mm";
					JTextField textField = (JTextField) e.getSource();
					textField.setBackground(Color.YELLOW);
					textField.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					JTextField textField = (JTextField) e.getSource();
					textField.setBackground(Color.WHITE);

					if (itemName.equals("mm")) {
						chkmm();
					}
				}
			});
		}

		return mm;
	}

	// 日
	private JTextField getDd() {
		if (dd == null) {
			dd = new JTextField();
			dd.setBounds(170, 55, 29, 24);
			dd.enableInputMethods(false);
			dd.setHorizontalAlignment(JTextField.CENTER);

			// イベント処理
			dd.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// On a fully valid date, Enter in the day field sends focus back to the
						// year field; on failure chkItem has already moved focus to the bad field.
						if (chkItem() == 0) {
							yy.requestFocusInWindow();
						}
					}
				}
			});

			dd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "dd";
					JTextField textField = (JTextField) e.getSource();
					textField.setBackground(Color.YELLOW);
					textField.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					JTextField textField = (JTextField) e.getSource();
					textField.setBackground(Color.WHITE);

					if (itemName.equals("dd")) {
						chkdd();
					}
				}
			});
		}
			
		return dd;
	}
	
	// 出力ボタン
	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 100, 100, 30);
			prc_btn.setText("出　力");
			// ボタンのフォーカスを無くす
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The full chain of checks must pass before any output starts.
					if (chkItem() != 0) {
						return;
					}
					// ボタンを使用不可にする
					prc_btn.setEnabled(false);
					rtn_btn.setEnabled(false);
					startPrint printClass = new startPrint();
					printClass.start();
				}
			});
		}
		return prc_btn;
	}

	// 戻るボタン
	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 100, 100, 30);
			rtn_btn.setText("戻　る");
			// ボタンのフォーカスを無くす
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

	private void setItem() {
		lbl1 = new JLabel();
		lbl1.setBounds(40, 20, 220, 19);
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setText("単価未定リストの出力を行います");
		lbl2 = new JLabel();
		lbl2.setBounds(10, 55, 55, 24);
		lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl2.setText("処理日");
		lbl3 = new JLabel();
		lbl3.setBounds(100, 55, 20, 24);
		lbl3.setHorizontalAlignment(SwingConstants.CENTER);
		lbl3.setText("年");
		lbl4 = new JLabel();
		lbl4.setBounds(150, 55, 20, 24);
		lbl4.setHorizontalAlignment(SwingConstants.CENTER);
		lbl4.setText("月");
		lbl5 = new JLabel();
		lbl5.setBounds(205, 55, 80, 24);
		lbl5.setHorizontalAlignment(SwingConstants.LEFT);
		lbl5.setText("日以前出力");
		msg = new JLabel();
		// Sits between the date row and the buttons, so any error from a check shows right under
		// the fields.
		msg.setBounds(20, 80, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(SwingConstants.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");

		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(msg);
		c.add(this.getYy(), null);
		c.add(this.getMm(), null);
		c.add(this.getDd(), null);
		c.add(this.getPrcbtn(), null);
		c.add(this.getRtnbtn(), null);
		
		// 現在日付の取得とフィールドセット
		Date date = new Date();
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		int now = Integer.parseInt(fmt.format(date));
		// From the yyyyMMdd number, the modulo drops the century and leaves a two-digit year, and
		// the next steps take month and day. Integer.toString drops leading zeros, so a one-digit
		// month or day shows as one digit.
		int wk_yy = now % 1000000 / 10000;
		int wk_mm = now % 10000 / 100;
		int wk_dd = now % 100;

		yy.setText(Integer.toString(wk_yy));
		mm.setText(Integer.toString(wk_mm));
		dd.setText(Integer.toString(wk_dd));
	}

	// 戻りコードのセット
	private int setRtnCode(ItemCheck lnkobj) {
		int rtncode = 0;
		// Turns an ItemCheck result into 0 for success or 1 for an error, and shows the error text
		// or clears the label.
		if (lnkobj.getRtncode() == 0) {
			msg.setText("");
			rtncode = 0;
		} else {
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	// 入力項目チェック
	// 年のチェック
	private int chkyy() {
		// An empty field gives a required-field message. Otherwise ItemCheck validates the text,
		// and on success a fresh ItemCheck with code 0 clears any earlier message.
		if (yy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(yy.getText(), "年")) != 0) {
				return 1;
			}
			// Replaces the shared itemCheck, so later checks call their methods on this new
			// instance.
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			// 必須入力チェック
			itemCheck = new ItemCheck(1, "年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	// 月のチェック
	private int chkmm() {
		if (mm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(mm.getText(), "月")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			// 必須入力チェック
			itemCheck = new ItemCheck(1, "月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	// 日のチェック
	private int chkdd() {
		if (dd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(dd.getText(), "日")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			// 必須入力チェック
			itemCheck = new ItemCheck(1, "日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	// 年月日のチェック
	private int chkymd() {
		// Each part is reset to 0 first, so text that does not parse counts as 0 in the combined
		// date.
		wk_yy = 0;
		try {
			wk_yy = Integer.parseInt(yy.getText());
		} catch (NumberFormatException e) {
		}
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(mm.getText());
		} catch (NumberFormatException e) {
		}
		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(dd.getText());
		} catch (NumberFormatException e) {
		}
		// Adds 20000000 to the two-digit year times 10000, the month times 100 and the day, giving
		// an eight-digit yyyyMMdd value in the 2000s for checkYmd.
		String strymd = Integer.toString(20000000 + (wk_yy * 10000) + (wk_mm * 100) + wk_dd);

		if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
			return 1;
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		
		return 0;
	}

	// チェック項目チェック
	private int chkItem() {
		// Checks run in the order year, month, day, then the combined date. The first failure
		// moves focus to its field and stops the chain, so only one message shows at a time.
		if (chkyy() != 0) {
			yy.requestFocusInWindow();
			return 1;
		}

		if (chkmm() != 0) {
			mm.requestFocusInWindow();
			return 1;
		}

		if (chkdd() != 0) {
			dd.requestFocusInWindow();
			return 1;
		}

		if (chkymd() != 0) {
			// A bad combined date puts focus on the day field.
			dd.requestFocusInWindow();
			return 1;
		}

		return 0;
	}
	
	class startPrint extends Thread {
		/**
		 * Runs off the event thread so the button handler returns right away. It parses the fields
		 * again, which chkItem has already checked.
		 */
		public void run() {
			// 入力項目のデータ読み込み
			int wk_yy = Integer.parseInt(yy.getText());
			int wk_mm = Integer.parseInt(mm.getText());
			int wk_dd = Integer.parseInt(dd.getText());
			boolean rtncode = fileExists();
			// ＰＤＦファイルの作成
			if (rtncode == true) {
				gyom2044PDFBox.dataPrint(wk_yy,wk_mm,wk_dd);
			} else {
				// No result set, or a database error, gives this message instead of a PDF.
				JOptionPane.showMessageDialog(null, "対照データは存在しません。", "確認", JOptionPane.ERROR_MESSAGE);
			}
			setVisible(false);
			dispose();
		}
		
		//------------------------------------------
		//概要：　　　　対照のデータが存在するかをチェック
		//引数： 　　　 なし
		//戻値：　　　　true - データが存在する
		//　　　　　　　false - データが存在しない
		//----------------------------------------
		private boolean fileExists() {
			// Starts as true and becomes false only when readSequential returns null or throws
			// SQLException.
			boolean rtncode = true;
			String sqlQuery = "";
			try {
				daoSelect = new DaoSelect();
				dtRuisk = null;

				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += " *";
				sqlQuery += " FROM";
				sqlQuery += " ruisk_v";
				sqlQuery += " WHERE ";
				// Selects rows with rh_trisyu 'S', an empty rh_taino, a product code other than
				// ZEI and a unit price of 0, ordered by rh_torcod, rh_denno and rh_sirden.
				sqlQuery += "     ruisk_v.rh_trisyu = 'S'";
				sqlQuery += " AND ruisk_v.rh_taino = ''";
				sqlQuery += " AND ruisk_v.rb_shocod != 'ZEI'";
				sqlQuery += " AND ruisk_v.rb_tanka = 0";
				sqlQuery += " ORDER BY";
				sqlQuery += " ruisk_v.rh_torcod, ruisk_v.rh_denno, ruisk_v.rh_sirden";

				dtRuisk = daoSelect.readSequential(sqlQuery, prgname);
				// データが存在しない場合
				if (dtRuisk == null) {
					rtncode = false;
				}

			} catch (SQLException e) {
				// A database error is logged through LogWrite and then counts as having no data.
				rtncode = false;
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
				e.printStackTrace();

			} finally {
				// Runs on both success and error, so the connection is closed before the PDF class
				// is called.
				daoSelect.closeDB(prgname);
			}

			return rtncode;
		}
	}
}
