/*
 * Shows a modal dialog where the user enters a start and an end date, each as two-digit year,
 * month and day, and then produces the supplier-by-product summary for that period. The
 * constructor lays out fixed-position labels, fields and buttons, and fills the six fields from
 * the condition master via readCntrol, which uses setGetuji to derive the start date. Each field
 * is checked on its own when the user leaves it; Enter or the start button runs the full checkItem
 * chain, which reports the first failure in the shared static msg label. On success a StartPrint
 * thread checks for matching rows and hands the period to Gyom2542PDFBox.dataPrint, then disposes
 * the dialog. The itemName field, the ItemCheck held in itemCheck and the wk_ scratch fields are
 * shared state written by several methods.
 */
package valrora;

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
import java.util.Calendar;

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
 * 名称：仕入先別商品別集計表の出力
 */

public class Gyom2542 extends JDialog {
	private static final long serialVersionUID = 1L;

	// プログラム名設定
	private String prgname = "Gyom2542";

	private Container c = null;
	/**
	 * Holds the name of the field that last gained focus, or "enter" once checkItem has started. A
	 * field's focusLost handler runs its single-field check only while this still names that
	 * field.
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
	 * Static, so every instance shares one label; setMsg replaces it with a new JLabel each time a
	 * dialog is built.
	 */
	public static JLabel msg = null;

	/**
	 * Scratch values overwritten by setGetuji, chkStrymd and chkEndymd, so they hold only the last
	 * call's numbers.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_ymd;
	private DbCntrol dbCntrol;
	private DaoSelect daoSelect;
	private ResultSet dtCntrol;
	private ResultSet rsRuisk;

	/**
	 * Replaced with a new ItemCheck after most checks, so it carries either the last result code
	 * and message or the object whose check methods are called next.
	 */
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	private Gyom2542PDFBox gyom2542PDFBox = new Gyom2542PDFBox();

	/**
	 * コンストラクタ
	 *
	 * @param f
	 * @param title
	 * @param modal
	 */
	public Gyom2542(JDialog f, String title, boolean modal) {

		super(f, title, modal);

		// ルックアンドフィールの設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// ウインドウサイズの取得
		size = new GetWindowSize();
		// The returned array gives width at index 0 and height at index 1, computed for a 300 x
		// 205 design size on the current OS.
		int dimension[] = size.calcSize(GyomCommon.os_name, 300, 205);
		setSize(dimension[0], dimension[1]);

		// 画面の出現位置の設定
		setLocationRelativeTo(null);

		c = getContentPane();
		c.setBackground(new Color(240, 255, 240)); // 背景薄緑
		// With no layout manager, every component below is positioned only by its setBounds
		// coordinates.
		c.setLayout(null);

		// Starts empty, not null, so the equals calls in the focusLost handlers are valid before
		// any field has gained focus.
		itemName = "";

		// 処理項目等の設定
		setItem();
		// When modal is true this call blocks until the dialog is disposed, so the constructor
		// returns only after it closes.
		setVisible(true);

	}

	/**
	 * 開始
	 * @return stryy
	 */
	private JTextField getStryy() {

		// Built once on the first call; setItem makes that call and keeps the instance in the
		// field for all other methods.
		if (stryy == null) {
			stryy = new JTextField();
			stryy.setBounds(90, 55, 30, 24);
			// Input methods are turned off so keystrokes go straight into the field as plain
			// characters.
			stryy.enableInputMethods(false);
			stryy.setHorizontalAlignment(JTextField.CENTER);
			stryy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter runs the full checkItem chain, not only this field's check.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			stryy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Recording the field's name here is what lets focusLost tell a user-driven
					// move away from a move caused by checkItem.
					itemName = "stryy";
					stryy.setBackground(new Color(255, 255, 0)); // 背景黄色
					// Selecting all the text lets typing replace the whole value.
					stryy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					stryy.setBackground(new Color(255, 255, 255)); // 背景白
					if (itemName.equals("stryy")) {
						chkStryy();
					}
				}
			});
		}
		return stryy;
	}

	/**
	 * 開始
	 * @return
	 */
	private JTextField getStrmm() {

		// Same pattern as getStryy, for the month at x=140 on the start row.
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
					strmm.setBackground(new Color(255, 255, 0)); // 背景黄色
					strmm.selectAll();
				}
				public void focusLost(FocusEvent e) {
					strmm.setBackground(new Color(255, 255, 255)); // 背景白
					if (itemName.equals("strmm")) {
						chkStrmm();
					}
				}
			});
		}
		return strmm;
	}

	/**
	 * 開始
	 * @return strdd
	 */
	private JTextField getStrdd() {

		// Same pattern as getStryy, for the day at x=190 on the start row.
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
					strdd.setBackground(new Color(255, 255, 0)); // 背景黄色
					strdd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					strdd.setBackground(new Color(255, 255, 255)); // 背景白
					if (itemName.equals("strdd")) {
						chkStrdd();
					}
				}
			});
		}
		return strdd;
	}

	/**
	 * 開始
	 * @return endyy
	 */
	private JTextField getEndyy() {

		// Same pattern as getStryy, for the year on the end row at y=80.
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
					endyy.setBackground(new Color(255, 255, 0)); // 背景黄色
					endyy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					endyy.setBackground(new Color(255, 255, 255)); // 背景白
					if (itemName.equals("endyy")) {
						chkEndyy();
					}
				}
			});
		}
		return endyy;
	}

	/**
	 * 開始
	 * @return endmm
	 */
	private JTextField getEndmm() {

		// Same pattern as getStryy, for the month on the end row.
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
					endmm.setBackground(new Color(255, 255, 0)); // 背景黄色
					endmm.selectAll();
				}
				public void focusLost(FocusEvent e) {
					endmm.setBackground(new Color(255, 255, 255)); // 背景白
					if (itemName.equals("endmm")) {
						chkEndmm();
					}
				}
			});
		}
		return endmm;
	}

	/**
	 * 開始
	 * @return enddd
	 */
	private JTextField getEnddd() {

		// Same pattern as getStryy, for the day on the end row.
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
					enddd.setBackground(new Color(255, 255, 0)); // 背景黄色
					enddd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					enddd.setBackground(new Color(255, 255, 255)); // 背景白
					if (itemName.equals("enddd")) {
						chkEnddd();
					}
				}
			});
		}
		return enddd;
	}

	/**
	 * 開始
	 * @return prc_btn
	 */
	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 125, 100, 30);
			prc_btn.setText("開　始");
			// Because the button cannot take focus, clicking it leaves focus in the current field,
			// so that field's focusLost check does not fire and checkItem performs all the checks.
			prc_btn.setFocusable(false);

			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// checkItem overwrites this with "enter" as its first step.
					itemName = "btnprc";
					// 画面の項目をチェックする
					if (checkItem() == 0) {
						// Fields are made unfocusable and both buttons disabled before the thread
						// starts, so the period cannot be edited and no second run can begin while
						// it is working.
						lockAll();
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);
						// The query and the print run on this new thread, not on the
						// event-dispatch thread that delivered the click.
						new StartPrint().start();
					}
				}
			});
		}
		return prc_btn;
	}

	/**
	 * 戻る
	 * @return rtn_btn
	 */
	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 125, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);

			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Disposing the dialog is what lets the modal setVisible call in the
					// constructor return.
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	/**
	 * 処理項目等の設定
	 */
	private void setItem() {

		lbl1 = new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("仕入先別商品別集計表の出力を行います");

		lbl2 = new JLabel();
		lbl2.setBounds(25, 55, 60, 24);
		lbl2.setHorizontalAlignment(JLabel.RIGHT);
		lbl2.setText("期　間");

		lbl3 = new JLabel();
		lbl3.setBounds(120, 55, 20, 24);
		lbl3.setHorizontalAlignment(JLabel.CENTER);
		lbl3.setText("年");

		lbl4 = new JLabel();
		lbl4.setBounds(170, 55, 20, 24);
		lbl4.setHorizontalAlignment(JLabel.CENTER);
		lbl4.setText("月");

		lbl5 = new JLabel();
		lbl5.setBounds(225, 55, 80, 24);
		lbl5.setHorizontalAlignment(JLabel.LEFT);
		lbl5.setText("日から");

		lbl6 = new JLabel();
		lbl6.setBounds(120, 80, 20, 24);
		lbl6.setHorizontalAlignment(JLabel.CENTER);
		lbl6.setText("年");

		lbl7 = new JLabel();
		lbl7.setBounds(170, 80, 20, 24);
		lbl7.setHorizontalAlignment(JLabel.CENTER);
		lbl7.setText("月");

		lbl8 = new JLabel();
		lbl8.setBounds(225, 80, 50, 24);
		lbl8.setHorizontalAlignment(JLabel.LEFT);
		lbl8.setText("日まで");

		// メッセージ項目を設定する
		setMsg();

		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(lbl6);
		c.add(lbl7);
		c.add(lbl8);

		c.add(msg);

		// The getters create the fields here; readCntrol writes into them, so it has to come after
		// these adds.
		c.add(getStryy(), null);
		c.add(getStrmm(), null);
		c.add(getStrdd(), null);
		c.add(getEndyy(), null);
		c.add(getEndmm(), null);
		c.add(getEnddd(), null);

		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);

		// On failure the dialog still opens with whatever the fields hold, possibly empty, after
		// the user closes the notice.
		if (readCntrol() == false) {
			String strmsg = "条件マスタに仕入締日関連の情報がありません";
			JOptionPane.showMessageDialog(null, strmsg, "確認", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
	}

	/**
	 * 条件マスタを読み込み、期間の初期値を設定する
	 */
	private boolean readCntrol() {

		boolean blnReturn = false;

		try {

			dbCntrol = new DbCntrol();
			dtCntrol = null;
			// A null result means no record was found, and the method returns false before any
			// field is set.
			dtCntrol = dbCntrol.readRandom_kbn("GETUS", prgname);
			if (dtCntrol == null) {
				return blnReturn;
			}

			// ct_zsimeymd is read as a yyyymmdd integer and split into two-digit parts, e.g.
			// 20240320 gives 240320 / 10000 = 24, then 2024 % 10000 / 100 = 3 for the month, and
			// 20 for the day.
			int wk_endyy = (dtCntrol.getInt("ct_zsimeymd") % 1000000) / 10000;
			int wk_endmm = (dtCntrol.getInt("ct_zsimeymd") % 10000) / 100;
			int wk_enddd = dtCntrol.getInt("ct_zsimeymd") % 100;

			endyy.setText(Integer.toString(wk_endyy));
			endmm.setText(Integer.toString(wk_endmm));
			enddd.setText(Integer.toString(wk_enddd));

			// Month and day packed as mmdd, e.g. 320, so they can be compared independently of the
			// year.
			int endmd = wk_endmm * 100 + wk_enddd;

			// ★仕入締月度
			int wk_nenyy = (dtCntrol.getInt("ct_suji1") % 1000000) / 10000;
			int wk_nenmm = (dtCntrol.getInt("ct_suji1") % 10000) / 100;
			int wk_nendd = dtCntrol.getInt("ct_suji1") % 100;

			// setGetuji returns the start of the period that ends on the ct_suji1 date, as a
			// yymmdd integer.
			int nenymd = setGetuji(wk_nenyy, wk_nenmm, wk_nendd);

			// Only the month and day of that result are kept; the start year is recomputed from
			// the end year below.
			wk_nenyy = nenymd / 10000;
			wk_nenmm = (nenymd % 10000) / 100;
			wk_nendd = nenymd % 100;
			int nenmd = wk_nenmm * 100 + wk_nendd;

			// A start month-day later than the end month-day must lie in the year before, e.g. end
			// 24/3/20 (0320) with start 0421 gives start year 23; otherwise the end year is used.
			if (nenmd > endmd) {
				wk_nenyy = wk_endyy - 1;
			} else {
				wk_nenyy = wk_endyy;
			}

			stryy.setText(Integer.toString(wk_nenyy));
			strmm.setText(Integer.toString(wk_nenmm));
			strdd.setText(Integer.toString(wk_nendd));
			// True only once all six fields have been filled.
			blnReturn = true;

		} catch (SQLException e) {
			// ＤＢエラー発生時のエラーログ出力
			String msg = "データベース異常";
			// msgをlog出力
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return blnReturn;

		} finally {
			// Runs on every path, including the early return for a null result and the
			// SQLException path.
			dbCntrol.closeDB(prgname);
		}

		return blnReturn;
	}

	/**
	 * メッセージの設定
	 */
	private static void setMsg() {

		msg = new JLabel();
		msg.setBounds(20, 105, 260, 19);
		// Bold, red and right-aligned, so validation messages stand out under the date rows.
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(JLabel.RIGHT);
		msg.setForeground(Color.red);
		msg.setText("");
	}

	/**
	 * 項目の色を全て戻す
	 */
	private void lockAll() {

		// Clears any yellow focus highlight. Nothing makes the fields focusable again; StartPrint
		// disposes the dialog when it finishes.
		stryy.setBackground(new Color(255, 255, 255)); // 背景白
		strmm.setBackground(new Color(255, 255, 255)); // 背景白
		strdd.setBackground(new Color(255, 255, 255)); // 背景白
		endyy.setBackground(new Color(255, 255, 255)); // 背景白
		endmm.setBackground(new Color(255, 255, 255)); // 背景白
		enddd.setBackground(new Color(255, 255, 255)); // 背景白

		stryy.setFocusable(false);
		strmm.setFocusable(false);
		strdd.setFocusable(false);
		endyy.setFocusable(false);
		endmm.setFocusable(false);
		enddd.setFocusable(false);

	}

	/**
	 *
	 * @param lnk_yy
	 * @param lnk_mm
	 * @param lnk_dd
	 * @return
	 */
	private int setGetuji(int lnk_yy, int lnk_mm, int lnk_dd) {

		// カレンダーの取得
		Calendar cal = Calendar.getInstance();

		// These locals shadow the text-field fields of the same names, so inside this method stryy
		// is an int.
		int strymd = 0;
		int stryy = 0;
		int strmm = 0;
		int strdd = 0;

		wk_yy = lnk_yy;
		wk_mm = lnk_mm;
		wk_dd = lnk_dd;

		// 指定年、指定月のカレンダーをセットして、最大日数を取得する
		cal.set(wk_yy, wk_mm, 0);
		int chkdd = cal.get(Calendar.DATE);

		// 指定された「日」と最大日数が同じ場合は、開始日は１日
		if (wk_dd == chkdd) {
			stryy = wk_yy;
			strmm = wk_mm;
			strdd = 1;

			// 開始日は１日以外の場合
		} else {
			// Otherwise the period starts the day after the same day of the previous month, e.g.
			// 24/3/20 gives 240221 and 24/1/20 gives 231221, or on the 1st of the given month
			// when the previous month has no later day.
			if (wk_mm == 1) {
				// January steps back to December of the previous year, as in 24/1/20 giving
				// 231221.
				wk_yy--;
				wk_mm = 12;
			} else {
				wk_mm--;
			}
			// Same zero-based trick, now giving the last day of the previous month.
			cal.set(wk_yy, wk_mm, 0);
			// If that month has no day after the given day the period starts on the 1st of the
			// given month, e.g. 24/3/30 with a 29-day February gives 240301.
			if (wk_dd >= cal.get(Calendar.DATE)) {
				wk_yy = lnk_yy;
				wk_mm = lnk_mm;
				wk_dd = 1;
			} else {
				wk_dd++;
			}

			stryy = wk_yy;
			strmm = wk_mm;
			strdd = wk_dd;
		}

		// Packed as yymmdd with the two-digit year, e.g. 24, 2, 21 gives 240221.
		strymd = stryy * 10000 + strmm * 100 + strdd;

		return strymd;
	}

	/**
	 *
	 * @param lnkobj
	 * @return
	 */
	private int setRtnCode(ItemCheck lnkobj) {

		int rtncode = 0;

		// 処理結果が正常の場合
		if (lnkobj.getRtncode() == 0) {
			msg.setText("");
			rtncode = 0;

			// 処理結果がエラーの場合
		} else {
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}

		return rtncode;
	}

	/**
	 * 開始（年）項目のチェック
	 * @return
	 */
	private int chkStryy() {

		// Returns 0 when the field passes and 1 when it fails, leaving the message in msg. An
		// empty field fails without calling checkYear.
		if (stryy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(stryy.getText(), "開始年")) != 0) {
				return 1;
			}
			// After a pass itemCheck is replaced with a success result and msg is cleared; later
			// checks call their check methods on this new object.
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);

		} else {
			itemCheck = new ItemCheck(1, "開始年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}

	/**
	 * 開始（月）項目のチェック
	 * @return
	 */
	private int chkStrmm() {

		// Same pattern as chkStryy, using checkMonth.
		if (strmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(strmm.getText(), "開始月")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);

		} else {
			itemCheck = new ItemCheck(1, "開始月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}

	/**
	 * 開始（日）項目のチェック
	 * @return
	 */
	private int chkStrdd() {

		// Same pattern as chkStryy, using checkDay.
		if (strdd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(strdd.getText(), "開始日")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);

		} else {
			itemCheck = new ItemCheck(1, "開始日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}

	/**
	 * 終了（年）項目のチェック
	 * @return
	 */
	private int chkEndyy() {

		// Same pattern as chkStryy, for the end year.
		if (endyy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(endyy.getText(), "終了年")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);

		} else {
			itemCheck = new ItemCheck(1, "終了年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}

	/**
	 * 終了（月）項目のチェック
	 * @return
	 */
	private int chkEndmm() {

		// Same pattern as chkStryy, using checkMonth for the end month.
		if (endmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(endmm.getText(), "終了月")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);

		} else {
			itemCheck = new ItemCheck(1, "終了月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}

	/**
	 * 終了（日）項目のチェック
	 * @return
	 */
	private int chkEnddd() {

		// Same pattern as chkStryy, using checkDay for the end day.
		if (enddd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(enddd.getText(), "終了日")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);

		} else {
			itemCheck = new ItemCheck(1, "終了日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}

	/**
	 * 開始年月日のチェック
	 *
	 * @return
	 */
	private int chkStrymd() {

		// 開始日付の年月日を取得する
		wk_yy = 0;
		// Text that does not parse leaves the part at 0 instead of throwing.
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

		// (下２桁)+(2000)+日付＝年月日
		wk_ymd = (wk_yy + 2000) * 10000 + (wk_mm * 100) + wk_dd;

		String strymd = Integer.toString(wk_ymd);
		if (setRtnCode(itemCheck.checkYmd(strymd, "開始年月日")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * 終了年月日のチェック
	 *
	 * @return
	 */
	private int chkEndymd() {

		// 終了日付の年月日を取得する
		wk_yy = 0;
		// Same steps as chkStrymd, applied to the end fields.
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

		// (下２桁)+(2000)+日付＝年月日
		wk_ymd = (wk_yy + 2000) * 10000 + (wk_mm * 100) + wk_dd;

		String strymd = Integer.toString(wk_ymd);
		if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * 開始日≧終了日のチェック
	 *
	 * @return
	 */
	private int chkYmd() {

		// 開始・終了日付の年月日を取得する
		int wk_syy = Integer.parseInt(stryy.getText());
		int wk_smm = Integer.parseInt(strmm.getText());
		int wk_sdd = Integer.parseInt(strdd.getText());
		// Compared as yymmdd, e.g. 24/2/21 gives 240221.
		int wk_symd = (wk_syy * 10000) + (wk_smm * 100) + wk_sdd;

		int wk_eyy = Integer.parseInt(endyy.getText());
		int wk_emm = Integer.parseInt(endmm.getText());
		int wk_edd = Integer.parseInt(enddd.getText());
		int wk_eymd = (wk_eyy * 10000) + (wk_emm * 100) + wk_edd;

		// Equal dates are rejected as well as reversed ones, so the end must be strictly later,
		// e.g. 240221 to 240320 passes.
		if (wk_symd >= wk_eymd) {
			itemCheck = new ItemCheck(1, "終了日付は開始日付より大きい。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}

	/**
	 * 画面の項目をチェックする
	 * @return
	 */
	private int checkItem() {

		// Setting "enter" stops the focusLost handler of the field that loses focus to
		// requestFocusInWindow below from running its own check and overwriting msg.
		itemName = "enter";
		// メッセージを初期化する
		msg.setText("");

		// 年項目のチェック
		if (chkStryy() != 0) {
			// Checks run start fields, start date, end fields, end date and then the range. The
			// first failure puts focus on the matching field and returns 1, with its message left
			// in msg.
			stryy.requestFocusInWindow();
			return 1;
		}

		// 月項目のチェック
		if (chkStrmm() != 0) {
			strmm.requestFocusInWindow();
			return 1;
		}

		// 日項目のチェック
		if (chkStrdd() != 0) {
			strdd.requestFocusInWindow();
			return 1;
		}

		// 入力年月日のチェック
		if (chkStrymd() != 0) {
			stryy.requestFocusInWindow();
			return 1;
		}

		// 年項目のチェック
		if (chkEndyy() != 0) {
			endyy.requestFocusInWindow();
			return 1;
		}

		// 月項目のチェック
		if (chkEndmm() != 0) {
			endmm.requestFocusInWindow();
			return 1;
		}

		// 日項目のチェック
		if (chkEnddd() != 0) {
			enddd.requestFocusInWindow();
			return 1;
		}

		// 入力年月日のチェック
		if (chkEndymd() != 0) {
			endyy.requestFocusInWindow();
			return 1;
		}

		// 開始日≧終了日のチェック
		if (chkYmd() != 0) {
			stryy.requestFocusInWindow();
			return 1;
		}

		return 0;
	}

	/**
	 * 開始ボタンに対応する処理
	 *
	 */
	class StartPrint extends Thread {
		public void run() {

			// These parses follow a checkItem call that returned 0 in the button handler.
			int wk_syy = Integer.parseInt(stryy.getText());
			int wk_smm = Integer.parseInt(strmm.getText());
			int wk_sdd = Integer.parseInt(strdd.getText());
			int wk_eyy = Integer.parseInt(endyy.getText());
			int wk_emm = Integer.parseInt(endmm.getText());
			int wk_edd = Integer.parseInt(enddd.getText());

			// 対照データが存在するか
			if (fileExists(wk_syy, wk_smm, wk_sdd, wk_eyy, wk_emm, wk_edd) == true) {
				// The two-digit years are passed as entered; fileExists adds 2000 only for its own
				// query.
				gyom2542PDFBox.dataPrint(wk_syy, wk_smm, wk_sdd, wk_eyy, wk_emm, wk_edd);
			} else {
				JOptionPane.showMessageDialog(null, "対照データは存在しません。", "確認", JOptionPane.ERROR_MESSAGE);
			}

			// The dialog closes in both branches, so the user returns to the owner after either
			// the print or the notice.
			setVisible(false);
			dispose();
		}

		/**
		 * 対照データの存在チェック
		 * @param pintsyy
		 * @param pintsmm
		 * @param pintsdd
		 * @param pinteyy
		 * @param pintemm
		 * @param pintedd
		 * @return
		 */
		private boolean fileExists(int pintsyy, int pintsmm, int pintsdd, int pinteyy, int pintemm, int pintedd) {

			// 開始年月日の組立
			int sv_symd = ((2000 + pintsyy) * 10000) + (pintsmm * 100) + pintsdd;

			// 終了年月日の組立
			int sv_eymd = ((2000 + pinteyy) * 10000) + (pintemm * 100) + pintedd;

			try {

				daoSelect = new DaoSelect();
				rsRuisk = null;

				String sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += " *";
				sqlQuery += " FROM";
				sqlQuery += " ruisk_v";
				sqlQuery += " WHERE";
				sqlQuery += "     ruisk_v.rh_trisyu = 'S'";
				// BETWEEN is inclusive, so rows on both the start and end dates count. Only rows
				// with rh_trisyu 'S' are selected.
				sqlQuery += " AND ruisk_v.rh_syuymd BETWEEN " + sv_symd + " AND " + sv_eymd;
				// LIMIT 10 keeps the existence query small; the rows themselves are never read
				// here.
				sqlQuery += " LIMIT 10";
				rsRuisk = daoSelect.readSequential(sqlQuery, prgname);
				// Existence is decided only by readSequential returning a non-null ResultSet.
				if (rsRuisk != null) {
					return true;
				}

			} catch (SQLException e) {
				// ＤＢエラー発生時のエラーログ出力
				String msg = "データベース異常";
				// msgをlog出力
				logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
				e.printStackTrace();
				// A database error is logged and answered false, so dataPrint does not run.
				return false;

			} finally {
				// Runs on every path, including after return true, so the connection is closed
				// before dataPrint starts.
				daoSelect.closeDB(prgname);
			}

			return false;
		}
	}
}
