/*
 * A dialog for choosing a date period and printing a report from the sirkzn_m table. On
 * construction it reads a closing date from DbCntrol, puts it in the three end fields, and derives
 * the start date with setGetuji. Each field checks itself when it loses focus, while Enter and the
 * start button run checkItem over all six fields in a fixed order. Errors appear in the shared msg
 * label. After a successful check, a StartPrint thread queries sirkzn_m for the period, hands the
 * dates to Gyom2543PDFBox.dataPrint, and disposes the dialog.
 */
package valrora;

import database.DbCntrol;
import database.DbSirkzn;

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

//-----------------------------------------------------------------------------
//     インボイス集計表出力
//-----------------------------------------------------------------------------
public class Gyom2543 extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Program id passed to every database open, close and log call so they can be traced to this
	 * screen.
	 */
	private String prgname = "Gyom2543";

	private Container c = null;
	private String sqlQuery = "";
	/**
	 * Holds the name of the field that last gained focus, or a marker ("", "enter", "btnprc"). A
	 * field's focus-loss check runs only while this still holds that field's own name.
	 */
	private String itemName = null;
	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	private JTextField stryy = null;
	private JTextField strmm = null;
	private JTextField strdd = null;
	private JTextField endyy = null;
	private JTextField endmm = null;
	private JTextField enddd = null;
	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	private JLabel lbl6 = null;
	private JLabel lbl7 = null;
	private JLabel lbl8 = null;
	/**
	 * Static, so each new dialog replaces the label shared by the whole class; setMsg creates it.
	 */
	public static JLabel msg = null;

	/**
	 * Scratch date parts shared by setGetuji, chkStrymd and chkEndymd, and overwritten by each of
	 * them in turn.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_ymd;

	private DbCntrol dbCntrol; 			// 条件マスタ
	private DbSirkzn dbSirkzn; 			// 仕入控除集計マスタ

	private ResultSet dtCntrol; 		// 条件マスタ
	private ResultSet dtSirkzn; 		// 仕入控除集計マスタ

	/**
	 * Reassigned to a fresh ItemCheck(0 or 1, message) after most checks, so later checks call
	 * their check methods on whichever instance was stored last.
	 */
	private ItemCheck itemCheck = new ItemCheck();

	private GetWindowSize size = new GetWindowSize();

	private LogWrite logWrite = new LogWrite();
	private Gyom2543PDFBox gyom2543PDFBox = new Gyom2543PDFBox();

	// コンストラクタ
	public Gyom2543(JDialog f, String title, boolean modal) {
		super(f, title, modal);

		// ルック＆フィールの設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// 画面サイズ
		size = new GetWindowSize();
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 205);
		setSize(dimension[0], dimension[1]);

		setLocationRelativeTo(null);

		c = getContentPane();
		c.setBackground(new Color(240, 255, 240));
		c.setLayout(null);
		itemName = "";

		// The fields must be built and added before the dialog is shown, because setItem also
		// loads the default dates into them.
		setItem();

		// For a modal dialog this call blocks the constructor until the dialog is hidden by a
		// button or the print thread.
		setVisible(true);
	}

	// 開始日年
	private JTextField getStryy() {
		if (stryy == null) {
			stryy = new JTextField();
			stryy.setBounds(90, 55, 30, 24);
			// Input methods are turned off so the field takes direct keystrokes, without IME
			// conversion.
			stryy.enableInputMethods(false);
			stryy.setHorizontalAlignment(JTextField.CENTER);
			// Enter in any date field validates all six fields, not just this one.
			stryy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			// Gaining focus records this field in itemName, highlights it yellow and selects its
			// text for overtyping. Losing focus restores white and checks only this field.
			stryy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "stryy";
					stryy.setBackground(new Color(255, 255, 0));
					stryy.selectAll();
				}

				public void focusLost(FocusEvent e) {
					stryy.setBackground(new Color(255, 255, 255));
					// When checkItem has moved focus here, itemName is "enter", so the
					// single-field check is skipped and the message set by checkItem is not
					// overwritten.
					if (itemName.equals("stryy")) {
						chkStryy();
					}
				}
			});
		}
		return stryy;
	}

	// 開始日月
	private JTextField getStrmm() {
		if (strmm == null) {
			strmm = new JTextField();
			strmm.setBounds(140, 55, 30, 24);
			strmm.enableInputMethods(false);
			strmm.setHorizontalAlignment(JTextField.CENTER);
			strmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			strmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "strmm";
					strmm.setBackground(new Color(255, 255, 0));
					strmm.selectAll();
				}

				public void focusLost(FocusEvent e) {
					strmm.setBackground(new Color(255, 255, 255));
					if (itemName.equals("strmm")) {
						chkStrmm();
					}
				}
			});
		}
		return strmm;
	}

	// 開始日日
	private JTextField getStrdd() {
		if (strdd == null) {
			strdd = new JTextField();
			strdd.setBounds(190, 55, 30, 24);
			strdd.enableInputMethods(false);
			strdd.setHorizontalAlignment(JTextField.CENTER);
			strdd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			strdd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "strdd";
					strdd.setBackground(new Color(255, 255, 0));
					strdd.selectAll();
				}

				public void focusLost(FocusEvent e) {
					strdd.setBackground(new Color(255, 255, 255));
					if (itemName.equals("strdd")) {
						chkStrdd();
					}
				}
			});
		}
		return strdd;
	}

	// 終了日年
	private JTextField getEndyy() {
		if (endyy == null) {
			endyy = new JTextField();
			endyy.setBounds(90, 80, 30, 24);
			endyy.enableInputMethods(false);
			endyy.setHorizontalAlignment(JTextField.CENTER);
			endyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			endyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "endyy";
					endyy.setBackground(new Color(255, 255, 0));
					endyy.selectAll();
				}

				public void focusLost(FocusEvent e) {
					endyy.setBackground(new Color(255, 255, 255));
					if (itemName.equals("endyy")) {
						chkEndyy();
					}
				}
			});
		}
		return endyy;
	}

	// 終了日月
	private JTextField getEndmm() {
		if (endmm == null) {
			endmm = new JTextField();
			endmm.setBounds(140, 80, 30, 24);
			endmm.enableInputMethods(false);
			endmm.setHorizontalAlignment(JTextField.CENTER);
			endmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			endmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "endmm";
					endmm.setBackground(new Color(255, 255, 0));
					endmm.selectAll();
				}

				public void focusLost(FocusEvent e) {
					endmm.setBackground(new Color(255, 255, 255));
					if (itemName.equals("endmm")) {
						chkEndmm();
					}
				}
			});
		}
		return endmm;
	}

	// 終了日日
	private JTextField getEnddd() {
		if (enddd == null) {
			enddd = new JTextField();
			enddd.setBounds(190, 80, 30, 24);
			enddd.enableInputMethods(false);
			enddd.setHorizontalAlignment(JTextField.CENTER);
			enddd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			enddd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "enddd";
					enddd.setBackground(new Color(255, 255, 0));
					enddd.selectAll();
				}

				public void focusLost(FocusEvent e) {
					enddd.setBackground(new Color(255, 255, 255));
					if (itemName.equals("enddd")) {
						chkEnddd();
					}
				}
			});
		}
		return enddd;
	}

	// 開始ボタン
	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 125, 100, 30);
			prc_btn.setText("開　始");
			// A non-focusable button leaves focus in the current text field when clicked, so no
			// focus-loss check fires; checkItem does all the validation instead.
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					itemName = "btnprc";
					// Only a fully valid form starts printing. The fields are locked and both
					// buttons disabled first, so the values cannot change and a second print
					// cannot start while the thread runs.
					if (checkItem() == 0) {
						lockAll();
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);
						// The print runs on its own thread so the dialog's event handling is not
						// held up during the query and PDF output.
						new StartPrint().start();
					}
				}
			});
		}
		return prc_btn;
	}

	// 戻るボタン
	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 125, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// Closes the dialog without printing; a modal caller resumes here.
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	// 項目設定
	private void setItem() {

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
		lbl5.setBounds(225, 55, 80, 24);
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

		// msg must be created before it is added to the content pane below.
		setMsg();

		// ラベル配置
		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(lbl6);
		c.add(lbl7);
		c.add(lbl8);
		c.add(msg);

		// These getters create the six text fields on first call. readCntrol writes to the fields
		// directly, so it must run after this point.
		c.add(getStryy(), null);
		c.add(getStrmm(), null);
		c.add(getStrdd(), null);
		c.add(getEndyy(), null);
		c.add(getEndmm(), null);
		c.add(getEnddd(), null);

		// 処理・制御ボタン配置
		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);

		// On failure the user is told, but the dialog still opens; the date fields keep whatever
		// was set, blank if no record was found.
		if (!readCntrol()) {
			String msg = "条件マスタに仕入締日関連の情報がありません";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
	}

	private boolean readCntrol() {
		boolean blnReturn = false;

		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			// Reads the condition-master record for key "GETUS". A null result means no record,
			// and the method returns false.
			dtCntrol = dbCntrol.readRandom_kbn("GETUS", prgname);

			if (dtCntrol == null) {
				// Returning here still runs the finally block, so the connection is closed.
				return blnReturn;
			}

			// ct_zsimeymd is treated as YYYYMMDD and cut to a two-digit year. For example,
			// 20240331 gives 240331/10000 = 24, 0331/100 = 3 and 31.
			int wk_endyy=dtCntrol.getInt("ct_zsimeymd")%1000000/10000;
			int wk_endmm=dtCntrol.getInt("ct_zsimeymd")%10000/100;
			int wk_enddd=dtCntrol.getInt("ct_zsimeymd")%100;

			endyy.setText(Integer.toString(wk_endyy));
			endmm.setText(Integer.toString(wk_endmm));
			enddd.setText(Integer.toString(wk_enddd));

			// The start date comes back packed as YYMMDD. For example, end 24/3/20 gives 240221,
			// split into 24, 2 and 21.
			int strymd=setGetuji(wk_endyy, wk_endmm, wk_enddd);
			int wk_stryy=strymd/10000;
			int wk_strmm=strymd%10000/100;
			int wk_strdd=strymd%100;

			stryy.setText(Integer.toString(wk_stryy));
			strmm.setText(Integer.toString(wk_strmm));
			strdd.setText(Integer.toString(wk_strdd));

			blnReturn = true;

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();

			return blnReturn;
		}finally {
			// Runs on the null, exception and success paths alike.
			dbCntrol.closeDB(prgname);
		}

		return blnReturn;
	}

	private static void setMsg(){
		// A new label is built on every call; the text is red bold and starts empty.
		msg = new JLabel();
		msg.setBounds(20, 105, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(SwingConstants.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");
	}

	/*
	 * - lockAll ---------------------------------------------------
	 */
	private void lockAll() {
		// Making the fields unfocusable stops further focus events and Enter checks while the
		// print thread reads them.
		stryy.setBackground(new Color(255, 255, 255));
		strmm.setBackground(new Color(255, 255, 255));
		strdd.setBackground(new Color(255, 255, 255));
		stryy.setFocusable(false);
		strmm.setFocusable(false);
		strdd.setFocusable(false);
		endyy.setBackground(new Color(255, 255, 255));
		endmm.setBackground(new Color(255, 255, 255));
		enddd.setBackground(new Color(255, 255, 255));
		endyy.setFocusable(false);
		endmm.setFocusable(false);
		enddd.setFocusable(false);

	}

	// 締日から期間の開始年月日（YYMMDD）を求める
	private int setGetuji(int lnk_yy, int lnk_mm, int lnk_dd){

		// Calendar is lenient by default, which the day-0 and month-12 settings below depend on.
		Calendar cal = Calendar.getInstance();

		int strymd = 0;
		int stryy = 0, strmm = 0, strdd = 0;
		wk_yy = lnk_yy;
		wk_mm = lnk_mm;
		wk_dd = lnk_dd;

		// 締月の末日
		cal.set(wk_yy, wk_mm, 0);
		int chkdd = cal.get(Calendar.DATE);

		// A closing day on the month's last day means the period is that whole month. For example,
		// 24/3/31 gives a start of 24/3/1.
		if (wk_dd == chkdd) {
			stryy = wk_yy;
			strmm = wk_mm;
			strdd = 1;
		} else {
			// Steps back one month, wrapping January to December of the previous year. For
			// example, 24/1/20 becomes 23/12 and gives a start of 23/12/21.
			if (wk_mm == 1) {
				wk_yy -= 1;
				wk_mm = 12;
			} else {
				wk_mm -= 1;
			}
			// This is the last day of the previous month, checked in the same day-0 way.
			cal.set(wk_yy, wk_mm, 0);
			// If the previous month has no day after the closing day, the period starts on the 1st
			// of the closing month. For example, 24/3/30 against February's 29 days gives 24/3/1.
			// Otherwise it starts the day after, so 24/3/20 gives 24/2/21.
			if (wk_dd >= cal.get(Calendar.DATE)) {
				wk_yy = lnk_yy;
				wk_mm = lnk_mm;
				wk_dd = 1;
			} else {
				wk_dd += 1;
			}
			stryy = wk_yy;
			strmm = wk_mm;
			strdd = wk_dd;
		}
		// The year is kept as passed, so two-digit input yields YYMMDD, such as 240221.
		strymd = stryy * 10000 + strmm * 100 + strdd;

		return strymd;
	}

	/*
	 * - setRtnCode ------------------------------------------------
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		// Turns an ItemCheck result into 0 or 1 and shows its error text in msg, or clears msg on
		// success.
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

	// 開始年
	private int chkStryy() {
		if (stryy.getText().length() != 0) {
			// A non-empty value is checked by ItemCheck.checkYear. On success the message is
			// cleared, while an empty field is reported as required.
			if (setRtnCode(itemCheck.checkYear(stryy.getText(), "年")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1, "年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	// 開始月
	private int chkStrmm() {
		if (strmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(strmm.getText(), "月")) != 0) {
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

	// 開始日
	private int chkStrdd() {
		if (strdd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(strdd.getText(), "日")) != 0) {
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

	// 開始年月日チェック
	private int chkStrymd() {
		// Text that does not parse leaves the part at 0 instead of throwing, and the combined date
		// check then receives that 0.
		wk_yy = 0;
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

		// 先頭に"20"をつけて、YYYYMMDD形式にする
		wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;

		// The two-digit year is widened by adding 2000. For example, 24/2/21 becomes 20240221 and
		// is passed to checkYmd as a string.
		String strymd = Integer.toString(wk_ymd);
		if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	// 終了年
	private int chkEndyy() {
		// Mirrors the start-year check for the end-year field.
		if (endyy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(endyy.getText(), "年")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1, "年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	// 終了月
	private int chkEndmm() {
		if (endmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(endmm.getText(), "月")) != 0) {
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

	// 終了日
	private int chkEnddd() {
		if (enddd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(enddd.getText(), "日")) != 0) {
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

	// 終了年月日チェック
	private int chkEndymd() {
		// Uses the same shared wk_ fields as chkStrymd, overwriting the start-date values left
		// there.
		wk_yy = 0;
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

		// 先頭に"20"をつけて、YYYYMMDD形式にする
		wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;

		String strymd = Integer.toString(wk_ymd);

		if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/*
	 * - checkItem ---------------------------------------------------
	 */
	private int checkItem() {
		// Marks the check as form-wide so the focus changes made below do not trigger single-field
		// checks.
		itemName = "enter";

		// 開始年
		if (chkStryy() != 0) {
			// The first failing check wins: focus goes to the field at fault and later fields are
			// not checked.
			stryy.requestFocusInWindow();
			return 1;
		}
		// 開始月
		if (chkStrmm() != 0) {
			strmm.requestFocusInWindow();
			return 1;
		}
		// 開始日
		if (chkStrdd() != 0) {
			strdd.requestFocusInWindow();
			return 1;
		}
		// 開始年月日
		if (chkStrymd() != 0) {
			// A bad date combination, such as a day not in that month, sends focus back to the
			// year field.
			stryy.requestFocusInWindow();
			return 1;
		}

		// 終了年
		if (chkEndyy() != 0) {
			endyy.requestFocusInWindow();
			return 1;
		}
		// 終了月
		if (chkEndmm() != 0) {
			endmm.requestFocusInWindow();
			return 1;
		}
		// 終了日
		if (chkEnddd() != 0) {
			enddd.requestFocusInWindow();
			return 1;
		}
		// 終了年月日
		if (chkEndymd() != 0) {
			endyy.requestFocusInWindow();
			return 1;
		}

		return 0;
	}



	/**
	 * Runs the data check and print off the event thread, then closes the dialog whatever the
	 * outcome.
	 */
	class StartPrint extends Thread {
		public void run() {


			int wk_syy = 0;
			int wk_smm = 0;
			int wk_sdd = 0;
			int wk_eyy = 0;
			int wk_emm = 0;
			int wk_edd = 0;

			// The fields passed checkItem before this thread started and are locked, so these
			// values match the validated input.
			wk_syy = Integer.parseInt(stryy.getText());
			wk_smm = Integer.parseInt(strmm.getText());
			wk_sdd = Integer.parseInt(strdd.getText());
			wk_eyy = Integer.parseInt(endyy.getText());
			wk_emm = Integer.parseInt(endmm.getText());
			wk_edd = Integer.parseInt(enddd.getText());

			// Printing happens only when the query returns a result set; dataPrint receives just
			// the six date parts.
			if (fileExists(wk_syy, wk_smm, wk_sdd, wk_eyy, wk_emm, wk_edd)) {
				gyom2543PDFBox.dataPrint(wk_syy, wk_smm, wk_sdd, wk_eyy, wk_emm, wk_edd);
			} else {
				JOptionPane.showMessageDialog(null, "対照データは存在しません。", "確認", JOptionPane.ERROR_MESSAGE);
			}

			// The dialog is closed after both printing and the no-data message.
			setVisible(false);
			dispose();
		}

		private boolean fileExists(int pintsyy, int pintsmm, int pintsdd, int pinteyy, int pintemm, int pintedd) {

			// Builds YYYYMMDD bounds the same way as the date checks. For example, 24/2/21 to
			// 24/3/20 gives 20240221 and 20240320.
			int sv_symd = (2000 + pintsyy) * 10000 + pintsmm * 100 + pintsdd;
			int sv_eymd = (2000 + pinteyy) * 10000 + pintemm * 100 + pintedd;

			try {
				dbSirkzn = new DbSirkzn();

				dtSirkzn = null;

			 	// Kept in a field so the catch block can log the exact SQL that failed.
			 	sqlQuery = "";
			 	sqlQuery += " SELECT";
			 	sqlQuery += "  *";
		        sqlQuery += " FROM";
		        sqlQuery += "  sirkzn_m";
		        sqlQuery += " WHERE";
		        // BETWEEN includes both bounds, so rows ending on the start or end date are
		        // included.
		        sqlQuery += "     sk_endymd BETWEEN " + sv_symd + " AND " + sv_eymd;
			 	sqlQuery += " ORDER BY";
			 	sqlQuery += "  sk_code, sk_endymd";

				dtSirkzn = dbSirkzn.readSequential(sqlQuery, prgname);

				// Only whether the result set is null matters here; its rows are not read.
				if (dtSirkzn != null) {
					return true;
				}

			} catch (SQLException e) {
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
				e.printStackTrace();

				// A database error is logged and counts as no data, so dataPrint is not attempted.
				return false;
			} finally {
				// Closes the connection on every path, including the early return true.
				dbSirkzn.closeDB(prgname);
			}

			return false;
		}
	}
}
