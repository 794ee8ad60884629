/*
 * Shows a modal dialog that takes the closing date ending a report period, checks it, and prints
 * the report on a background thread. While the dialog is built, the control master record is read
 * once. Its closing date fills the end fields, setGetuji works out the start date shown beside
 * them, and its sixteen stored closing dates become month-day values that any typed end date must
 * match. Hidden fields hold the fiscal-year start, whose year is worked out again whenever a full
 * check passes. The start button runs checkItem, locks the inputs and starts StartPrint, which
 * looks for rows between the fiscal start and the end date, prints them and closes the dialog.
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

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

//*****************************************************************************
/**
*<pre style="font-size:9pt;">
*
*      [ 処理説明 ]
*          指定された期間の仕入別仕入月報を出力する
*
**/
public class Gyom2541 extends JDialog {

	//*************************************************************************
	//    宣言
	//*************************************************************************
	private static final long serialVersionUID = 1L;

	// プログラムIDの設定
	private String prgname = "Gyom2541";

	/**
	 * Content pane with a null layout, so every component below is placed only by its setBounds
	 * rectangle.
	 */
	private Container c					= null;
	private String sqlQuery			= "";
	/**
	 * Holds the end field that last gained focus, or "enter" or "btnprc" while a full check runs;
	 * a focusLost handler checks its own field only while this still names that field, so focus
	 * moves made by checkItem don't run a second single-field check.
	 */
	private String itemName 		= null;
	private JButton prc_btn			= null;
	private JButton rtn_btn			= null;
	/**
	 * Hidden fiscal-year start as two-digit year, month and day; StartPrint reads these as the
	 * report's start date, not the displayed start fields.
	 */
	private JTextField nenyy		= null;
	private JTextField nenmm		= null;
	private JTextField nendd		= null;
	/**
	 * Display-only start of the period that ends on the entered date, always filled from
	 * setGetuji.
	 */
	private JTextField stryy		= null;
	private JTextField strmm		= null;
	private JTextField strdd		= null;
	/**
	 * The only editable inputs: end date as two-digit year, month and day.
	 */
	private JTextField endyy		= null;
	private JTextField endmm		= null;
	private JTextField enddd		= null;
	private JLabel lbl1				= null;
	private JLabel lbl2				= null;
	private JLabel lbl3				= null;
	private JLabel lbl4				= null;
	private JLabel lbl5				= null;
	private JLabel lbl6				= null;
	private JLabel lbl7				= null;
	private JLabel lbl8				= null;
	/**
	 * Public and static, so all instances share one label; setMsg replaces it each time a dialog
	 * is built.
	 */
	public static JLabel msg		= null;
	/**
	 * Scratch date parts written by both chkEndymd and setGetuji; setGetuji leaves them holding
	 * its own working values, so callers read the text fields again instead of trusting these.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_ymd;
	/**
	 * Month-day (mmdd) values of the closing dates from ct_suji1 to ct_suji16; an end date is
	 * accepted only if its mmdd equals one of the sixteen.
	 */
	private int[] wk_getuji			= new int[16];

	private DbCntrol dbCntrol	= null;
	private DbSirkzn dbSirkzn	= null;
	private ResultSet dtCntrol			= null;
	private ResultSet dtSirkzn			= null;
	/**
	 * Replaced by a fresh instance after each successful check to clear the message; the
	 * checkYear, checkMonth and other check calls run on whatever instance is current.
	 */
	private ItemCheck itemCheck			= new ItemCheck();
	private GetWindowSize size 			= new GetWindowSize();
	private LogWrite logWrite 			= new LogWrite();
	private Gyom2541PDFBox gyom2541PDFBox	= new Gyom2541PDFBox();

	//*************************************************************************
	//    メソッド
	//*************************************************************************

	/**
	 *<pre>
	 * 	 コンストラクタ
	 * </pre>
	 * @param	f			JDialog
	 *			title		ｳｨﾝﾄﾞｳﾀｲﾄﾙ
	 *			model		ﾓｰﾀﾞﾙ・ﾓｰﾄﾞﾚｽ選択
	 **/
	public Gyom2541(JDialog f, String title, boolean modal) {
		// 親のコンストラクタを呼び出す
		super(f, title, modal);

		// look and feelの設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

        // ｳｨﾝﾄﾞｳｻｲｽﾞ設定
		size = new GetWindowSize();
        int[] dimension = size.calcSize(GyomCommon.os_name, 300, 205);
        this.setSize(dimension[0], dimension[1]);
		this.setLocationRelativeTo(null);

        // ｺﾝﾃﾝﾄﾍﾟｲﾝ取得
		c = this.getContentPane();
		c.setBackground(new Color(240, 255, 240));
		// With no layout manager, components keep the pixel bounds given in setItem and the
		// getters.
		c.setLayout(null);

		// ｸﾘｱ
		itemName = "";

		// 画面項目の作成
		setItem();

		// With modal true this call blocks until the dialog is closed, so it must stay the last
		// step of the constructor.
		setVisible(true);
	}

    /**
     * Lazily creates the fiscal-year year field; it stays invisible but still carries its text for
     * chkEndymd and StartPrint.
     */
    private JTextField getNstryy() {
		if (nenyy == null) {
			nenyy = new JTextField();
			nenyy.setBounds(90, 40, 30, 19);
			nenyy.setHorizontalAlignment(JTextField.CENTER);

			// 画面には表示しない
			nenyy.setVisible(false);
		}
		return nenyy;
	}

    private JTextField getNstrmm() {
		if (nenmm == null) {
			nenmm = new JTextField();
			nenmm.setBounds(140, 40, 30, 19);
			nenmm.setHorizontalAlignment(JTextField.CENTER);
			// 画面には表示しない
			nenmm.setVisible(false);
		}
		return nenmm;
	}

    private JTextField getNstrdd() {
		if (nendd == null) {
			nendd = new JTextField();
			nendd.setBounds(190, 40, 30, 19);
			nendd.setHorizontalAlignment(JTextField.CENTER);
			// 画面には表示しない
			nendd.setVisible(false);
		}
		return nendd;
	}

    /**
     * Grey and not focusable, so the start date changes only through readCntrol or chkEndymd,
     * never by typing.
     */
    private JTextField getStryy() {
		if (stryy == null) {
			stryy = new JTextField();
			stryy.setBounds(90, 55, 30, 24);
			stryy.setHorizontalAlignment(JTextField.CENTER);
			stryy.setBackground(new Color(240, 240, 240));
			stryy.setFocusable(false);
		}
		return stryy;
	}

    private JTextField getStrmm() {
		if (strmm == null) {
			strmm = new JTextField();
			strmm.setBounds(140, 55, 30, 24);
			strmm.setHorizontalAlignment(JTextField.CENTER);
			strmm.setBackground(new Color(240, 240, 240));
			strmm.setFocusable(false);
		}
		return strmm;
	}

    private JTextField getStrdd() {
		if (strdd == null) {
			strdd = new JTextField();
			strdd.setBounds(190, 55, 30, 24);
			strdd.setHorizontalAlignment(JTextField.CENTER);
			strdd.setBackground(new Color(240, 240, 240));
			strdd.setFocusable(false);
		}
		return strdd;
	}

    /**
     * Enter runs the full checkItem. Gaining focus highlights the field yellow and selects its
     * text so typing replaces it. Losing focus turns it white and checks the year alone.
     */
    private JTextField getEndyy() {
		if (endyy == null) {
			endyy = new JTextField();
			endyy.setBounds(90, 80, 30, 24);
			endyy.enableInputMethods(false);
			endyy.setHorizontalAlignment(JTextField.CENTER);
			endyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
						checkItem();
				}
    		});
			endyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "endyy";
					endyy.setBackground(new Color(255, 255, 0));
					// 内容を選択状態にする
					endyy.selectAll();
				}

				public void focusLost(FocusEvent e) {
					endyy.setBackground(new Color(255, 255, 255));
					// Skipped when checkItem or the start button has set itemName, since they
					// check every field themselves.
					if (itemName.equals("endyy"))
						chkEndyy();
				}
    		});
		}
		return endyy;
	}

    /**
     * Same wiring as the year field, with chkEndmm on focus loss.
     */
    private JTextField getEndmm() {
		if (endmm == null) {
			endmm = new JTextField();
			endmm.setBounds(140, 80, 30, 24);
			endmm.enableInputMethods(false);
			endmm.setHorizontalAlignment(JTextField.CENTER);
			endmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
						checkItem();
				}
    		});
			endmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "endmm";
					endmm.setBackground(new Color(255, 255, 0));
					// 内容を選択状態にする
					endmm.selectAll();
				}

				public void focusLost(FocusEvent e) {
					endmm.setBackground(new Color(255, 255, 255));
					if (itemName.equals("endmm"))
						chkEndmm();
				}
    		});
		}
		return endmm;
	}

    /**
     * Same wiring as the year field, with chkEnddd on focus loss.
     */
    private JTextField getEnddd() {
		if (enddd == null) {
			enddd = new JTextField();
			enddd.setBounds(190, 80, 30, 24);
			enddd.enableInputMethods(false);
			enddd.setHorizontalAlignment(JTextField.CENTER);
			enddd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
						checkItem();
				}
    		});
			enddd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "enddd";
					enddd.setBackground(new Color(255, 255, 0));
					// 内容を選択状態にする
					enddd.selectAll();
				}

				public void focusLost(FocusEvent e) {
					enddd.setBackground(new Color(255, 255, 255));
					if (itemName.equals("enddd"))
						chkEnddd();
				}
    		});
			}
		return enddd;
	}

    /**
     * Printing starts only when checkItem returns 0; on any error the message line and focus
     * already point at the bad field.
     */
    private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 125, 100, 30);
			prc_btn.setText("開　始");
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
			    public void actionPerformed(ActionEvent e) {
			    	itemName = "btnprc";
					if (checkItem() == 0) {
						// Inputs and both buttons are locked before the thread starts, so the
						// dates StartPrint reads can't change and the dialog can't be closed under
						// it; the thread itself closes the dialog when done.
						lockAll();
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);
						StartPrint startPrint	= new StartPrint();
						startPrint.start();
					}
				}
			});
		}
		return prc_btn;
	}

     /**
      * Hides and disposes the dialog without printing; for a modal dialog this lets the
      * constructor's setVisible call return.
      */
     private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 125, 100, 30);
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
     * Builds the labels and message line, adds every component, then loads the dates from the
     * control master.
     */
    private void setItem() {
		lbl1 = new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("仕入別仕入月報の出力を行います");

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

		// メッセージ欄の生成
		setMsg();

		// ｺﾝﾃﾝﾂﾍﾟｲﾝに項目を貼り付け
		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(lbl6);
		c.add(lbl7);
		c.add(lbl8);
		// メッセージ欄
		c.add(msg);

		// 非表示の項目
		c.add(getNstryy(), null);
		c.add(getNstrmm(), null);
		c.add(getNstrdd(), null);
		// 表示されている項目
		c.add(getStryy(), null);
		c.add(getStrmm(), null);
		c.add(getStrdd(), null);

		c.add(getEndyy(), null);
		c.add(getEndmm(), null);
		c.add(getEnddd(), null);
		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);

		// 条件マスタ読込み
		if (readCntrol() == false) {
			// The master is read only after all fields exist, because readCntrol writes into them;
			// on failure this notice is shown, the fields stay empty and the dialog still opens.
			String msg = "条件マスタに仕入締日関連の情報がありません";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
	}

   /**
	 *<pre>
	 * 	 条件マスタ読込処理
	 * </pre>
	 * @return	true	正常
	 *					false	異常
	 **/
	private boolean readCntrol() {
		// Reads the record of kind "GETUS" and returns true only if it was found and every column
		// read succeeded. The finally block closes the connection on each path, including the
		// early return when no record comes back.
		boolean blnReturn = false;
		try {
			// 条件マスタ区分読込み
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			dtCntrol = dbCntrol.readRandom_kbn("GETUS", prgname);
			if (dtCntrol == null) return blnReturn;
			// 終了取得日年月日を項目へセット
			int wk_endyy = dtCntrol.getInt("ct_zsimeymd") % 1000000 / 10000;
			int wk_endmm = dtCntrol.getInt("ct_zsimeymd") % 10000 / 100;
			int wk_enddd = dtCntrol.getInt("ct_zsimeymd") % 100;
			// 終了日取得年月日を日付チェック用にセット
			endyy.setText(Integer.toString(wk_endyy));
			endmm.setText(Integer.toString(wk_endmm));
			enddd.setText(Integer.toString(wk_enddd));

			// 開始年判定用の終了月日
			int endmd = (wk_endmm * 100) + (wk_enddd);

			// 開始取得日年月日をセット
			int strymd = setGetuji(wk_endyy, wk_endmm, wk_enddd);
			// 開始年月日項目に配布
			int wk_stryy = strymd / 10000;
			int wk_strmm = strymd % 10000 / 100;
			int wk_strdd = strymd % 100;

			stryy.setText(Integer.toString(wk_stryy));
			strmm.setText(Integer.toString(wk_strmm));
			strdd.setText(Integer.toString(wk_strdd));

			// 年パラメターセット
			int wk_nenyy = dtCntrol.getInt("ct_suji1") % 1000000 / 10000;
			int wk_nenmm = dtCntrol.getInt("ct_suji1") % 10000 / 100;
			int wk_nendd = dtCntrol.getInt("ct_suji1") % 100;
			// 最初の締日から年度開始年月日を算出
			int nenymd = setGetuji(wk_nenyy, wk_nenmm, wk_nendd);
			wk_nenyy = nenymd / 10000;
			wk_nenmm = nenymd % 10000 / 100;
			wk_nendd = nenymd % 100;

			int nenmd = (wk_nenmm * 100) + (wk_nendd);

			// A fiscal start later in the year than the end date belongs to the previous year.
			// E.g. ct_suji1 20230430 gives start 230401, so nenmd is 401; end 24/03/31 has endmd
			// 331 < 401, giving 23/04/01, while end 24/09/30 would give 24/04/01.
			if (nenmd > endmd) {
				wk_nenyy = wk_endyy - 1;
			} else {
				wk_nenyy = wk_endyy;
			}

			// 年度開始年月日項目に配布
			nenyy.setText(Integer.toString(wk_nenyy));
			nenmm.setText(Integer.toString(wk_nenmm));
			nendd.setText(Integer.toString(wk_nendd));

			// 月次締日配列作成
			wk_getuji[0] = dtCntrol.getInt("ct_suji1") % 10000;
			wk_getuji[1] = dtCntrol.getInt("ct_suji2") % 10000;
			wk_getuji[2] = dtCntrol.getInt("ct_suji3") % 10000;
			wk_getuji[3] = dtCntrol.getInt("ct_suji4") % 10000;
			wk_getuji[4] = dtCntrol.getInt("ct_suji5") % 10000;
			wk_getuji[5] = dtCntrol.getInt("ct_suji6") % 10000;
			wk_getuji[6] = dtCntrol.getInt("ct_suji7") % 10000;
			wk_getuji[7] = dtCntrol.getInt("ct_suji8") % 10000;
			wk_getuji[8] = dtCntrol.getInt("ct_suji9") % 10000;
			wk_getuji[9] = dtCntrol.getInt("ct_suji10") % 10000;
			wk_getuji[10] = dtCntrol.getInt("ct_suji11") % 10000;
			wk_getuji[11] = dtCntrol.getInt("ct_suji12") % 10000;
			wk_getuji[12] = dtCntrol.getInt("ct_suji13") % 10000;
			wk_getuji[13] = dtCntrol.getInt("ct_suji14") % 10000;
			wk_getuji[14] = dtCntrol.getInt("ct_suji15") % 10000;
			wk_getuji[15] = dtCntrol.getInt("ct_suji16") % 10000;

			blnReturn = true;

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			dbCntrol.closeDB(prgname);
		}
		return blnReturn;
	}

	/**
	 * Static red bold label placed between the end date row and the buttons; it starts empty and
	 * setRtnCode fills or clears it.
	 */
	private static void setMsg() {
		msg = new JLabel();
		msg.setBounds(20, 105, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
		msg.setHorizontalAlignment(JLabel.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");
	}

	/**
	 * Clears the yellow highlight and removes focus from the end fields so they can't be edited
	 * while printing runs.
	 */
	private void lockAll() {
		endyy.setBackground(new Color(255, 255, 255));
		endmm.setBackground(new Color(255, 255, 255));
		enddd.setBackground(new Color(255, 255, 255));

		endyy.setFocusable(false);
		endmm.setFocusable(false);
		enddd.setFocusable(false);
	}

	/**
	 * Returns the start of the period that ends on the given closing date, as yymmdd. A month-end
	 * close starts on day 1 of the same month. Any other close starts the day after the same day
	 * in the previous month, or on day 1 of the same month when the previous month has no later
	 * day. For example, 24/03/31 gives 240301, 24/03/20 gives 240221, 24/03/30 gives 240301 and
	 * 24/01/20 gives 231221.
	 */
	private int setGetuji(int lnk_yy, int lnk_mm, int lnk_dd) {
    	Calendar  cal = Calendar.getInstance();

    	int strymd	= 0;
    	int stryy	= 0;
    	int strmm	= 0;
    	int strdd	= 0;

    	// Works on the shared wk_ fields, so after the call they hold the working values, not the
    	// arguments.
    	wk_yy		= lnk_yy;
    	wk_mm		= lnk_mm;
    	wk_dd		= lnk_dd;

    	// 当該月の末日の取得
    	cal.set(wk_yy, wk_mm, 0);
    	// Calendar months are zero-based, so set(yy, mm, 0) means day 0 of the month after mm; the
    	// lenient calendar rolls this back to the last day of mm, e.g. mm 2 in year 24 gives 29.
    	int chkdd = cal.get(Calendar.DATE);

    	// 末日の場合は同月の１日
    	if (wk_dd == chkdd) {
    		stryy = wk_yy;
    		strmm = wk_mm;
    		strdd = 1;
    	} else {
    		// January's previous month is December of the year before.
    		if (wk_mm == 1) {
    			wk_yy--;
    			wk_mm = 12;
    		} else {
    			wk_mm--;
    		}

    		// 前月の締日の翌日
    		cal.set(wk_yy, wk_mm, 0);
    		// If the previous month has no day after the closing day, the period starts on day 1
    		// of the closing month; e.g. 24/03/29 with February's 29 days gives 240301.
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
		// Packs the parts as yymmdd, matching how callers split it with / 10000, % 10000 / 100 and
		// % 100.
		strymd = stryy * 10000 + strmm * 100 + strdd;

		return strymd;
	}

   /**
	 *<pre>
	 *  エラーの設定
	 * </pre>
	 * @param	lnkobj	エラー情報格納
	 * @return	int 0:正常
	 * 					1:エラー
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		// Returns 0 and clears the message line on success; otherwise shows the error text and
		// returns 1, which is the value every check method tests.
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
	 *<pre>
	 * 	 入力チェック処理（終了年）
	 * </pre>
	 * @return	1	エラー
	 **/
	private int chkEndyy() {
		// 日付の年(チェック)
		if (endyy.getText().length() != 0) {
			// Empty text is its own error; otherwise checkYear decides, and success installs a
			// clean ItemCheck to clear any earlier message.
			if (setRtnCode(
					itemCheck.checkYear(endyy.getText(), "年")) != 0)
				return 1;
		    // エラーのクリア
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
	 *<pre>
	 * 	 入力チェック処理（終了月）
	 * </pre>
	 * @return	1	エラー
	 **/
	private int chkEndmm() {
		// 日付の月(チェック)
		if (endmm.getText().length() != 0) {
			// Same pattern as chkEndyy, using checkMonth.
			if (setRtnCode(
					itemCheck.checkMonth(endmm.getText(), "月")) != 0)
				return 1;
		    // エラーのクリア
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
	 *<pre>
	 * 	 入力チェック処理（終了日）
	 * </pre>
	 * @return	1	エラー
	 **/
	private int chkEnddd() {
		// 日付の日(チェック)
		if (enddd.getText().length() != 0) {
			// Same pattern as chkEndyy, using checkDay.
			if (setRtnCode(
					itemCheck.checkDay(enddd.getText(), "日")) != 0)
				return 1;
		    // エラーのクリア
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
	 *<pre>
	 * 	 入力チェック処理（終了年月日）
	 * </pre>
	 * @return	1	エラー
	 **/
	private int chkEndymd() {
		// 日付けの年
		wk_yy = 0;
		try	{
			// A part that won't parse stays 0 and is passed on to checkYmd instead of throwing
			// here.
			wk_yy = Integer.parseInt(endyy.getText());
		} catch (NumberFormatException e) {}

		// 日付け月
		wk_mm = 0;
		try	{
			wk_mm = Integer.parseInt(endmm.getText());
		} catch (NumberFormatException e){};

		// 日付け日
		wk_dd = 0;
		try	{
			wk_dd = Integer.parseInt(enddd.getText());
		} catch (NumberFormatException e){};

		// 年月日編集
		wk_ymd = ((wk_yy + 2000) * 10000) + (wk_mm * 100) + (wk_dd);
		String strymd =  Integer.toString(wk_ymd);
		if (setRtnCode(
				itemCheck.checkYmd((strymd), "入力年月日")) != 0)
			return 1;

		// 月次締日との比較
		int wk_md = (wk_mm * 100) + wk_dd;
		boolean sw_match = false;

		// Scans all sixteen closing dates with no early exit, so duplicate entries do no harm.
		for (int i = 0; i < 16; i++) {
			if (wk_getuji[i] == wk_md){
				sw_match = true;
			}
		}

		if (sw_match != true) {
			itemCheck = new ItemCheck(1, "入力日付は月次締日ではありません。");
			setRtnCode(itemCheck);
			return 1;
		}

		// 開始年月日のセット
		int wk_endyy = Integer.parseInt(endyy.getText());
		int wk_endmm = Integer.parseInt(endmm.getText());
		int wk_enddd = Integer.parseInt(enddd.getText());

		// 開始年判定用の終了月日
		int endmd = (wk_endmm * 100) + (wk_enddd);

		int intymd = setGetuji(wk_endyy, wk_endmm, wk_enddd);

		// 開始年月日項目に配布
		int wk_stryy = intymd / 10000;
		int wk_strmm = intymd % 10000 / 100;
		int wk_strdd = intymd % 100;
		stryy.setText(Integer.toString(wk_stryy));
		strmm.setText(Integer.toString(wk_strmm));
		strdd.setText(Integer.toString(wk_strdd));

		// Only the fiscal-start year is worked out again; month and day keep the values readCntrol
		// derived from ct_suji1. With fiscal start 0401 and end 24/09/30, nenyy becomes 24.
		int wk_nenyy = Integer.parseInt(nenyy.getText());
		int wk_nenmm = Integer.parseInt(nenmm.getText());
		int wk_nendd = Integer.parseInt(nendd.getText());

		int nenmd = (wk_nenmm * 100) + (wk_nendd);

		if (nenmd > endmd) {
			wk_nenyy = wk_endyy - 1;
		} else {
			wk_nenyy = wk_endyy;
		}

		// 年度開始年月日項目に配布
		nenyy.setText(Integer.toString(wk_nenyy));
		nenmm.setText(Integer.toString(wk_nenmm));
		nendd.setText(Integer.toString(wk_nendd));

	    // エラーのクリア
	    itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

   /**
	 *<pre>
	 * 	 入力項目のチェック処理
	 * </pre>
	 * @return	1	エラー
	 **/
	private int checkItem() {
		// Setting "enter" stops the focusLost handlers from checking again when the requests below
		// move focus. Checks stop at the first failure, and a whole-date failure sends focus back
		// to the year field.
		itemName = "enter";
		// 年
		if (chkEndyy() != 0) {
			endyy.requestFocusInWindow();
			return 1;
		}
		// 月
		if (chkEndmm() != 0) {
			endmm.requestFocusInWindow();
			return 1;
		}
		// 日
		if (chkEnddd() != 0) {
			enddd.requestFocusInWindow();
			return 1;
		}
		// 日付
		if (chkEndymd() != 0) {
			endyy.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

   /**
    *<pre>
    *    仕入月報印刷スレッド
    *</pre>
    */
	class StartPrint extends Thread {
		/**
		 * Runs after the inputs are locked. The report runs from the hidden fiscal-year start to
		 * the end date, and the dialog closes whether or not data was found.
		 */
		public void run() {
			int wk_syy = Integer.parseInt(nenyy.getText());
			int wk_smm = Integer.parseInt(nenmm.getText());
			int wk_sdd = Integer.parseInt(nendd.getText());

			int wk_eyy = Integer.parseInt(endyy.getText());
			int wk_emm = Integer.parseInt(endmm.getText());
			int wk_edd = Integer.parseInt(enddd.getText());

			// 処理対象の有無を読込み
			if (fileExists(wk_syy, wk_smm, wk_sdd,
									wk_eyy, wk_emm, wk_edd)) {
				// 帳票の印刷
				gyom2541PDFBox.dataPrint(wk_syy, wk_smm, wk_sdd,
									wk_eyy, wk_emm, wk_edd);
			} else {
				JOptionPane.showMessageDialog(null,
						"対照データは存在しません。",
						"確認", JOptionPane.ERROR_MESSAGE);
			}

			setVisible(false);
			dispose();
		}

	   /**
		 *<pre>
		 * 	 対象データの有無確認
		 * </pre>
		 **/
		private boolean fileExists(int pintsyy, int pintsmm, int pintsdd,
                                   int pinteyy, int pintemm, int pintedd) {
			// Returns true only when readSequential returns a non-null result for the range. The
			// rows are not read here, and finally closes the connection before either return takes
			// effect. An SQLException is logged with the query and gives false.
			int sv_symd	= 0;
			int sv_eymd	= 0;

			// Two-digit years become full yyyymmdd for the inclusive BETWEEN: 23, 4, 1 gives
			// 20230401.
			sv_symd = ((2000 + pintsyy) * 10000) + (pintsmm * 100) + pintsdd;
			sv_eymd = ((2000 + pinteyy) * 10000) + (pintemm * 100) + pintedd;

			try {
				// 対象データ検索
				dbSirkzn = new DbSirkzn();
				dtSirkzn = null;
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  sirkzn_m";
				sqlQuery += " WHERE";
				sqlQuery += "     sk_endymd BETWEEN " + sv_symd + " AND " + sv_eymd;
				sqlQuery += " ORDER BY";
				sqlQuery += "  sk_code, sk_endymd";

				dtSirkzn = dbSirkzn.readSequential(sqlQuery, prgname);
				if (dtSirkzn == null) return false;

				return true;
	        } catch (SQLException e) {
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg, e.getStackTrace(),
						e.getClass().getName(),
						e.getMessage(), sqlQuery);
				e.printStackTrace();
		    } finally {
		    	dbSirkzn.closeDB(prgname);
		    }
			return false;
		}
	}
}
