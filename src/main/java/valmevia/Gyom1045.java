/*
 * 納品書（控）出力 dialog. It collects a year, month and day, defaulting to today, checks each field and
 * then the combined date, and on 出力 starts a background thread that queries ruisk_h for rows dated
 * on or before that date and hands the date to Gyom1045PDFBox.dataPrint. Every check reports
 * through setRtnCode, which puts the ItemCheck error text into the shared msg label and turns the
 * result into 0 or 1. The field that last gained focus is recorded in itemName so that its
 * focus-loss check runs for that field. The constructor must prepare the content pane before
 * setItem, which builds every component through the lazy getters and adds it there.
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
import javax.swing.SwingConstants;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * 概　　要：納品書（控）出力
 */
public class Gyom1045 extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Passed as the caller name to every database open, read, close and log call.
	 */
	private String prgname = "Gyom1045";

	private Container c = null;
	/**
	 * Kept as a field so that the catch block in fileExists can log the exact query text that
	 * failed.
	 */
	private String sqlQuery = ""; // sql選択文字列
	/**
	 * Set by each field's focusGained and compared in its focusLost, so a field runs its own check
	 * only while it is still the recorded one.
	 */
	private String itemName = null;

	private JButton prc_btn = null; // 実行
	private JButton rtn_btn = null; // 戻る

	private JTextField yy = null;
	private JTextField mm = null;
	private JTextField dd = null;

	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	/**
	 * Static and public, so it is shared by every instance; each setItem call replaces it with a
	 * new label.
	 */
	public static JLabel msg = null;

	/**
	 * After setItem these hold today's date; chkymd overwrites them with the parsed input, and
	 * startPrint uses locals of the same names instead.
	 */
	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;

	private DbRuiskh dbRuiskh;
	private ResultSet dtRuiskh;

	private ItemCheck itemCheck = new ItemCheck(); // 項目チェッククラス

	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();
	private Gyom1045PDFBox gyom1045PDF = new Gyom1045PDFBox();

	public Gyom1045(JDialog f, String title, boolean modal) {
		super(f, title, modal);
		// ルックアンドフィール設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		size = new GetWindowSize();
		// Scales the 300×180 base size for the OS; index 0 is the width and index 1 is the height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 180);

		this.setSize(dimension[0], dimension[1]);
		this.setLocationRelativeTo(null); // 画面の中央に表示
		c = getContentPane();
		c.setBackground(new Color(240, 255, 255));
		// With the null layout, the setBounds coordinates in setItem and the getters place each
		// component absolutely.
		c.setLayout(null);
		// Components must exist before setVisible; for a modal dialog, setVisible(true) blocks
		// here until the dialog closes.
		setItem();
		setVisible(true);
	}

	/**
	 * This method initializes yy
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getYy() {
		if (yy == null) {
			yy = new JTextField();
			yy.setBounds(70, 55, 29, 24);
			// Turns off the input method so digits go straight into the field.
			yy.enableInputMethods(false);
			yy.setHorizontalAlignment(SwingConstants.CENTER);
			yy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter runs the full check chain, which moves focus to the first field
						// that fails.
						chkItem();
					}
				}
			});
			yy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "yy";
					yy.setBackground(new Color(255, 255, 0));
					yy.selectAll();
				}

				public void focusLost(FocusEvent e) {
					yy.setBackground(new Color(255, 255, 255));
					// Checks only the field just left, and only when focus tracking still names
					// it.
					if (itemName.equals("yy")) {
						chkyy();
					}
				}
			});
		}
		return yy;
	}

	/**
	 * This method initializes mm
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getMm() {
		if (mm == null) {
			mm = new JTextField();
			mm.setBounds(120, 55, 29, 24);
			mm.enableInputMethods(false);
			mm.setHorizontalAlignment(SwingConstants.CENTER);
			mm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						chkItem();
					}
				}
			});
			mm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "mm";
					mm.setBackground(new Color(255, 255, 0));
					mm.selectAll();
				}

				public void focusLost(FocusEvent e) {
					mm.setBackground(new Color(255, 255, 255));
					if (itemName.equals("mm")) {
						chkmm();
					}
				}
			});
		}
		return mm;
	}

	/**
	 * This method initializes dd
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getDd() {
		if (dd == null) {
			dd = new JTextField();
			dd.setBounds(170, 55, 29, 24);
			dd.enableInputMethods(false);
			dd.setHorizontalAlignment(SwingConstants.CENTER);
			dd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// When all checks pass, focus returns to the year field, so Enter cycles
						// through the inputs.
						if (chkItem() == 0) {
							yy.requestFocusInWindow();
						}
					}
				}
			});
			dd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "dd";
					dd.setBackground(new Color(255, 255, 0));
					dd.selectAll();
				}

				public void focusLost(FocusEvent e) {
					dd.setBackground(new Color(255, 255, 255));
					if (itemName.equals("dd")) {
						chkdd();
					}
				}
			});
		}
		return dd;
	}

	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 100, 100, 30);
			prc_btn.setText("出　力");
			// Clicking a non-focusable button leaves focus in the text field, so no focusLost
			// check fires; the handler runs the checks itself.
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// Checks the logo file before the inputs, and writes the message directly
					// instead of going through setRtnCode.
					if (chkImage() != 0) {
						msg
								.setText("納品書用ロゴが存在しません");
						return;
					}
					if (chkItem() != 0) {
						return;
					}
					// Both buttons stay disabled for good because the print thread disposes the
					// dialog when it ends.
					prc_btn.setEnabled(false);
					rtn_btn.setEnabled(false);
					// Query and printing run off the event dispatch thread, so the dialog is not
					// frozen while they run.
					new startPrint().start();
				}
			});
		}
		return prc_btn;
	}

	private JButton getRtnbtn() {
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
	 * 画面項目作成
	 */
	private void setItem() {
		lbl1 = new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1
				.setText("納品書（控）の出力を行います");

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
		msg.setBounds(20, 80, 260, 19);
		msg.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
		msg.setHorizontalAlignment(SwingConstants.LEFT);
		msg.setForeground(Color.red);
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

		// 現在日付取得
		Date date = new Date();
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		// "yyyyMMdd" gives digits 20YYMMDD: % 1000000 leaves YYMMDD, and / 10000 keeps the
		// two-digit year YY.
		int now = Integer.parseInt(fmt.format(date));
		wk_yy = (now % 1000000) / 10000;
		// % 10000 leaves MMDD, and / 100 gives the month; % 100 gives the day.
		wk_mm = (now % 10000) / 100;
		wk_dd = (now % 100);

		// 処理年月日＝現在年月日
		yy.setText(Integer.toString(wk_yy));
		mm.setText(Integer.toString(wk_mm));
		dd.setText(Integer.toString(wk_dd));
	}

	/**
	 *
	 *
	 * @ ロゴ画像存在チェック
	 */
	private int chkImage() {

		// The logo path comes from GyomCommon.image_logu1; a directory or a missing path returns
		// 1.
		String file_name = GyomCommon.image_logu1;

		File file = new File(file_name);
		if (file.isDirectory()) {
			return 1;
		}
		if (!file.exists()) {
			return 1;
		}

		return 0;
	}

	/**
	 *
	 *
	 * @ メッセージ出力
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		// Any nonzero code from ItemCheck becomes 1 and shows its message; 0 clears the message
		// label.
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
	 *
	 *
	 * @ 年フィールドチェック
	 */
	private int chkyy() {
		// Empty text gives the required-field error; otherwise checkYear decides.
		if (yy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(yy.getText(), "年")) != 0) {
				return 1;
			}
			// Replaces the shared checker with a passing result, which clears the message; later
			// checks call their methods on this new instance.
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1, "年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 *
	 *
	 * @ 月フィールドチェック
	 */
	private int chkmm() {
		if (mm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(mm.getText(), "月")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1, "月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 *
	 *
	 * @ 日フィールドチェック
	 */
	private int chkdd() {
		if (dd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(dd.getText(), "日")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1, "日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 *
	 *
	 * @ フィールド相関チェック
	 */
	private int chkymd() {
		// 作業用年月日初期化
		wk_yy = 0;
		// Text that will not parse leaves 0, so the combined check below rejects it rather than
		// throwing.
		try {
			wk_yy = Integer.parseInt(yy.getText());
		} catch (NumberFormatException ex) {
		}

		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(mm.getText());
		} catch (NumberFormatException ex) {
		}

		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(dd.getText());
		} catch (NumberFormatException ex) {
		}

		// Builds an 8-digit 20YYMMDD string: adding 20000000 fixes the century, yy*10000 fills
		// digits 3–4, mm*100 digits 5–6, and dd the last two.
		String strymd = Integer.toString(20000000 + (wk_yy * 10000) + (wk_mm * 100) + wk_dd);
		if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
			return 1;
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 *
	 *
	 * @ 入力項目チェック
	 */
	private int chkItem() {
		// 年フィールドチェック
		if (chkyy() != 0) {
			// Checks run in order and stop at the first failure, so only one message shows and
			// focus goes to that field.
			yy.requestFocusInWindow();
			return 1;
		}

		// 月フィールドチェック
		if (chkmm() != 0) {
			mm.requestFocusInWindow();
			return 1;
		}

		// 日フィールドチェック
		if (chkdd() != 0) {
			dd.requestFocusInWindow();
			return 1;
		}

		// フィールド相関チェック
		if (chkymd() != 0) {
			// A failed combined date check puts focus on the day field.
			dd.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	/**
	 * 概　　要：印刷スレッド
	 *
	 */
	class startPrint extends Thread {
		public void run() {
			// 年月日設定
			int wk_yy = Integer.parseInt(yy.getText());
			int wk_mm = Integer.parseInt(mm.getText());
			int wk_dd = Integer.parseInt(dd.getText());

			// 対象存在チェック
			if (fileExists(wk_yy, wk_mm, wk_dd)) {
				// Prints only when fileExists reports data; the date is passed as three separate
				// numbers.
				gyom1045PDF.dataPrint(wk_yy, wk_mm, wk_dd);
			} else {
				// A null parent centres the message box on the screen.
				JOptionPane.showMessageDialog(null, "対照データは存在しません。", "確認", JOptionPane.ERROR_MESSAGE);
			}
			// The dialog closes whatever the outcome, including after a database error.
			setVisible(false);
			dispose();
		}

		/**
		 * 概　　要：出力対象存在チェック
		 *
		 * 引　　数：int pintyy … 処理年(yy)
		 * 引　　数：int pintmm … 処理月(mm)
		 * 引　　数：int pintdd … 処理日(dd)
		 *
		 * 戻 り 値：boolean true … 対象あり（DB異常時も含む） false … 対象なし
		 *
		 */
		private boolean fileExists(int pintyy, int pintmm, int pintdd) {

			// Same century rule as chkymd, as an integer: (2000+yy)*10000 + mm*100 + dd.
			int sv_ymd = ((2000 + pintyy) * 10000) + (pintmm * 100) + pintdd;

			try {
				dbRuiskh = new DbRuiskh();

				// フィールドクリア
				dtRuiskh = null;

				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += " *";
				sqlQuery += " FROM";
				sqlQuery += " ruisk_h";
				sqlQuery += " WHERE";
				sqlQuery += "     rh_trisyu = 'U'";
				// sv_ymd goes into the SQL as a bare number compared with rh_syuymd, selecting
				// rows on or before the entered date.
				sqlQuery += " AND rh_syuymd <= " + sv_ymd;
				sqlQuery += " AND rh_lstflg = 0";
				sqlQuery += " ORDER BY";
				sqlQuery += " rh_denno";
				// ＤＢアクセス
				dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);

				// The result depends only on whether readSequential returned a non-null ResultSet.
				if (dtRuiskh != null) {
					return true;
				} else {
					return false;
				}
			} catch (SQLException e) {
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
				e.printStackTrace();
				// After logging, a database error counts as "data exists", as the return-value
				// comment says, so printing is still attempted.
				return true;
			} finally {
				// データベースのクローズ
				dbRuiskh.closeDB(prgname);
			}
		}
	}
}
