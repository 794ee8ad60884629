/*
 * Shows a small dialog for printing the per-customer monthly sales report for a period that ends
 * on a chosen closing date. On opening, it reads the condition-master record for closing dates and
 * fills three groups of fields: the editable closing-date fields, the display-only start-of-month
 * fields and the hidden period-start fields. It also keeps sixteen allowed month-day closing
 * values. Each closing field is checked when focus leaves it, and all of them are checked together
 * on Enter or the output button; that full check also rederives the start-of-month date and the
 * period's start year. After a successful full check, the output button locks the fields and
 * starts a thread that looks for sales rows in the period, prints through the PDF helper when rows
 * are found, and closes the dialog.
 */
package valmevia;

import database.DbCntrol;
import database.DbTokuzn;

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
 * 得意先別売上月報印刷インターフェース
 *
 */
public class Gyom1541 extends JDialog {

	private static final long serialVersionUID = 1L;

    // 本クラスの名前（ログ出力用）
    private String prgname = "Gyom1541";
	// コンテントペイン
	private Container contentPane = null;
	/**
	 * Records which closing field's focus-lost check may run. It holds a field name while that
	 * field has focus, and "enter" or "btnprc" while a full check is in control; it starts as an
	 * empty string.
	 */
	private String itemName = null;
	// 画面パーツ定義
	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	/**
	 * Hidden fields that hold the period start as a two-digit year, a month and a day. chkEndymd
	 * recomputes only the year; the month and day keep the values read from the master.
	 */
	private JTextField nenyy = null;
	private JTextField nenmm = null;
	private JTextField nendd = null;
	/**
	 * Gray, unfocusable fields that show the start date of the closing period being reported. Only
	 * readCntrol and chkEndymd write them, through setGetuji.
	 */
	private JTextField stryy = null;
	private JTextField strmm = null;
	private JTextField strdd = null;
	/**
	 * The editable closing date, as a two-digit year, month and day; it is the end of the printed
	 * period.
	 */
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
	 * Bottom-line error label. It is static, so every instance shares it, and setMsg replaces it
	 * each time a dialog is built.
	 */
	public static JLabel msg = null;
	// 作業領域定義
	private int wk_yy;
	/**
	 * Together with wk_yy and wk_dd, these are scratch date parts shared by setGetuji and
	 * chkEndymd. Each call overwrites them, so they carry no value from one call to the next.
	 */
	private int wk_mm;
	private int wk_dd;
    /**
     * Eight-digit closing date built in chkEndymd and validated by ItemCheck.checkYmd.
     */
    private int wk_ymd;
    /**
     * Sixteen allowed closing month-days as MMDD, taken from ct_suji1 to ct_suji16 with the year
     * dropped. An entered closing date is accepted only if its month-day equals one of them.
     */
    private int[] wk_getuji = new int[16];
	// DBアクセス用
  private DbTokuzn dbTokuzn;
  /**
   * Each readCntrol call creates a new instance and closes it in its finally block.
   */
  private DbCntrol dbCntrol;
	// 取得データ保持用（ResultSet）
  private ResultSet dtCntrol;
  /**
   * Tested only for null, to decide whether the period has any sales rows.
   */
  private ResultSet dtTokuzn;
	// データ入力チェック用のオブジェクト
	private ItemCheck itemCheck = new ItemCheck();
	// ウィンドウサイズ算出用
	private GetWindowSize size = new GetWindowSize();
	// 印刷用PDFBoxオブジェクト生成
	private Gyom1541PDFBox gyom1541PDFBox = new Gyom1541PDFBox();
	// ログ書き込みクラス
	private LogWrite logWrite = new LogWrite();

	/**
	 * コンストラクタ
	 *
	 * @param owner  親ウインドウ
	 * @param title  タイトル
	 * @param modal  モーダル可否
	 */
	public Gyom1541(JDialog owner, String title, boolean modal) {
		super(owner, title, modal);
		// LAF設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		// ウィンドウサイズ取得処理呼び出し
		size = new GetWindowSize();
		// Returns the width and height passed to setSize, computed for the current OS from a 300
		// by 205 base.
		int dimension[] = size.calcSize(GyomCommon.os_name, 300, 205);
		setSize(dimension[0], dimension[1]);
		// 画面の中央に配置
		setLocationRelativeTo(null);
		// コンテントペイン設定
		contentPane = getContentPane();
		contentPane.setBackground(new Color(240, 255, 255));
		// With a null layout, each component appears where its own setBounds places it.
		contentPane.setLayout(null);
		// 入力項目名を初期化
		itemName  = "";
		// setItem also reads the condition master, so the database is queried before the dialog
		// appears.
		setItem();
		// When modal is true, this call returns only after the dialog is hidden, either by the
		// return button or by the print thread.
		setVisible(true);
	}

	/*
	 * 品目定義
	 */

	private JTextField getNstryy() {
		// Created once and never shown. It only carries the period-start year for chkEndymd and
		// the print thread.
		if (nenyy == null) {
			nenyy = new JTextField();
			nenyy.setBounds(90, 40, 30, 19);
			nenyy.setHorizontalAlignment(JTextField.CENTER);
			nenyy.setVisible(false);
		}
		return nenyy;
	}

	private JTextField getNstrmm() {
		if (nenmm == null) {
			nenmm = new JTextField();
			nenmm.setBounds(140, 40, 30, 19);
			nenmm.setHorizontalAlignment(JTextField.CENTER);
			nenmm.setVisible(false);
		}
		return nenmm;
	}

	private JTextField getNstrdd() {
		if (nendd == null) {
			nendd = new JTextField();
			nendd.setBounds(190, 40, 30, 19);
			nendd.setHorizontalAlignment(JTextField.CENTER);
			nendd.setVisible(false);
		}
		return nendd;
	}

	private JTextField getStryy() {
		if (stryy == null) {
			stryy = new JTextField();
			// Gray and unfocusable, so the user cannot type into the start-of-month year.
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

	private JTextField getEndyy() {
		if (endyy == null) {
			endyy = new JTextField();
			endyy.setBounds(90, 80, 30, 24);
			// Input methods are turned off, so typed keys go straight into the field's text.
			endyy.enableInputMethods(false);
			endyy.setHorizontalAlignment(JTextField.CENTER);
			endyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter runs the full check of all three closing fields and the combined date,
					// not only this field.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			endyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Marks this field as the one whose focus-lost check may run.
					itemName  = "endyy";
					endyy.setBackground(new Color(255, 255, 0));
					endyy.selectAll();
				}

				public void focusLost(FocusEvent e) {
					endyy.setBackground(new Color(255, 255, 255));
					if (itemName.equals("endyy")) {
						// Runs only if focus was entered normally. checkItem sets itemName to
						// "enter" first, so when its requestFocusInWindow moves focus, this field
						// is not checked a second time.
						chkEndyy();
					}
				}
			});
		}
		return endyy;
	}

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
					itemName  = "endmm";
					endmm.setBackground(new Color(255, 255, 0));
					endmm.selectAll();
				}

				public void focusLost(FocusEvent e) {
					endmm.setBackground(new Color(255, 255, 255));
					// Uses the same guard as the year field: the check is skipped when checkItem
					// has already taken over.
					if (itemName.equals("endmm")) {
						chkEndmm();
					}
				}
			});
		}
		return endmm;
	}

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
					itemName  = "enddd";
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

	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 125, 100, 30);
			prc_btn.setText("出\u3000力");
			// ボタンはフォーカスを受け取らない
    		prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// checkItem immediately replaces this with "enter". Because the buttons take
					// no focus, pressing one does not move focus away from a closing field.
					itemName = "btnprc";
                    // Printing starts only when every check passes. On failure, the message label
                    // shows the error and focus moves to the failing field.
                    if (checkItem() == 0) {
                        // Locking the fields and disabling both buttons prevents edits and a
                        // second print while the thread reads the field values.
                        lockAll();
                        prc_btn.setEnabled(false);
                        rtn_btn.setEnabled(false);
                        // Runs the data check and the printing off the event thread. The thread
                        // closes the dialog when it finishes.
                        new StartPrint().start();
                    }
				}
			});
		}
		return prc_btn;
	}

	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 125, 100, 30);
			rtn_btn.setText("戻\u3000る");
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
     * 品目を設定する
     *
     */
	private void setItem() {
		lbl1 = new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("得意先別売上月報の出力を行います");
		lbl2 = new JLabel();
		lbl2.setBounds(25, 55, 60, 24);
		lbl2.setHorizontalAlignment(JLabel.RIGHT);
		lbl2.setText("期\u3000間");
		lbl3 = new JLabel();
		lbl3.setBounds(120, 55, 20, 24);
		lbl3.setHorizontalAlignment(JLabel.CENTER);
		lbl3.setText("年");
		lbl4 = new JLabel();
		lbl4.setBounds(170, 55, 20, 24);
		lbl4.setHorizontalAlignment(JLabel.CENTER);
		lbl4.setText("月");
		lbl5 = new JLabel();
		lbl5.setBounds(225, 55, 80, 25);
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
		// msg must be created here, before it is added to the content pane below.
		setMsg();
		contentPane.add(lbl1);
		contentPane.add(lbl2);
		contentPane.add(lbl3);
		contentPane.add(lbl4);
		contentPane.add(lbl5);
		contentPane.add(lbl6);
		contentPane.add(lbl7);
		contentPane.add(lbl8);
		contentPane.add(msg);
		// Each getter call creates its field, so all of them exist before readCntrol writes to
		// them.
		contentPane.add(getNstryy(), null);
		contentPane.add(getNstrmm(), null);
		contentPane.add(getNstrdd(), null);
		contentPane.add(getStryy(), null);
		contentPane.add(getStrmm(), null);
		contentPane.add(getStrdd(), null);
		contentPane.add(getEndyy(), null);
		contentPane.add(getEndmm(), null);
		contentPane.add(getEnddd(), null);
		contentPane.add(getPrcbtn(), null);
		contentPane.add(getRtnbtn(), null);

		// 条件マスター読み込み
		if (!readCntrol()) {
		    String msg = "条件マスタに売上締日関連の情報がありません";
		    JOptionPane.showMessageDialog(null , msg, "確認", JOptionPane.INFORMATION_MESSAGE);
		    return;
		}
	}

  /**
   * 条件マスターを読み込む
   *
   */
  private boolean readCntrol() {
      boolean blnReturn = false;
      try {
          // ＤＢアクセスオブジェクト生成
          dbCntrol = new DbCntrol();
          // ResultSetをクリア
          dtCntrol = null;
          // 必要なレコードを取得
          dtCntrol = dbCntrol.readRandom_kbn("GETUU", prgname);
          if (dtCntrol == null) {
              return blnReturn;
          }
          // 最新の計上締年月日を取得・設定
          int wk_endyy = (dtCntrol.getInt("ct_zsimeymd") % 1000000) / 10000;
          int wk_endmm = (dtCntrol.getInt("ct_zsimeymd") % 10000) / 100;
          int wk_enddd = dtCntrol.getInt("ct_zsimeymd") % 100;
          endyy.setText(Integer.toString(wk_endyy));
          endmm.setText(Integer.toString(wk_endmm));
          enddd.setText(Integer.toString(wk_enddd));
          // 最新の計上締年月日から計上締月日を整数型で準備
          int endmd = wk_endmm * 100 + wk_enddd;
          // 当月の計上開始年月日を取得・設定
          int strymd = this.setGetuji(wk_endyy, wk_endmm, wk_enddd);
          int wk_stryy = strymd / 10000;
          int wk_strmm = (strymd % 10000) / 100;
          int wk_strdd = strymd % 100;
          stryy.setText(Integer.toString(wk_stryy));
          strmm.setText(Integer.toString(wk_strmm));
          strdd.setText(Integer.toString(wk_strdd));
          // 期間開始の応当計上締月日（年月日）を取得
          int wk_nenyy = (dtCntrol.getInt("ct_suji1") % 1000000) / 10000;
          int wk_nenmm = (dtCntrol.getInt("ct_suji1") % 10000) / 100;
          int wk_nendd = dtCntrol.getInt("ct_suji1") % 100;
          // 受け取った月日から開始年月日を算出
          int nenymd = this.setGetuji(wk_nenyy, wk_nenmm, wk_nendd);
          wk_nenyy = nenymd / 10000;
          wk_nenmm = (nenymd % 10000) / 100;
          wk_nendd = nenymd % 100;
          int nenmd = wk_nenmm * 100 + wk_nendd;
          // 最新計上締月日と期間開始月日を比較して開始年を決定
          if (nenmd > endmd) {
              wk_nenyy = wk_endyy - 1;
          } else {
              wk_nenyy = wk_endyy;
          }
          nenyy.setText(Integer.toString(wk_nenyy));
          nenmm.setText(Integer.toString(wk_nenmm));
          nendd.setText(Integer.toString(wk_nendd));
          // 16個の応当計上締月日を取得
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
          // Reached only after every field and all sixteen entries have been filled.
          blnReturn = true;
      } catch (SQLException e) {
          String msg = "データベース異常";
          // A database error is logged and the method returns false, so setItem shows the
          // missing-data notice.
          this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(),"");
          e.printStackTrace();
      } finally {
          // ＤＢをクローズさせる
          dbCntrol.closeDB(prgname);
      }
      return blnReturn;
  }

	private static void setMsg() {
		msg = new JLabel();
		msg.setBounds(20, 105, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(JLabel.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");
	}

	/**
	 * Clears the yellow focus highlight and makes the closing fields unfocusable, so they cannot
	 * be edited during printing.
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
	 * 応当月日を設定する
	 *
	 */
	private int setGetuji(int lnk_yy, int lnk_mm, int lnk_dd) {
		// Converts a closing date into the first day of the period that ends on it. A month-end
		// close starts on the 1st of the same month; any other close starts the day after the same
		// date in the previous month, or on the 1st when that day does not exist there. Examples:
		// 24/2/29 gives 240201, 24/3/20 gives 240221, 24/3/30 gives 240301, 25/1/20 gives 241221.
		// This also overwrites the fields wk_yy, wk_mm and wk_dd.
		Calendar cal = Calendar.getInstance();
        int strymd = 0;
		int stryy = 0;
		int strmm = 0;
		int strdd = 0;
        wk_yy = lnk_yy;
	    wk_mm = lnk_mm;
	    wk_dd = lnk_dd;
        // Calendarクラスで月末日付を取得
        cal.set(wk_yy, wk_mm, 0);
        int chkdd = cal.get(Calendar.DAY_OF_MONTH);
        if (wk_dd == chkdd) {
        	// 入力が月末の場合
        	stryy = wk_yy;
        	strmm = wk_mm;
        	// 開始日を月初に設定
        	strdd = 1;
        } else {
        	// 入力が月末ではない場合
    		// 開始計上月を前月に設定
            if (wk_mm == 1) {
            	wk_yy--;
            	wk_mm = 12;
            } else {
            	wk_mm--;
            }
            // 開始計上日を終了計上日+1に設定
            wk_dd = wk_dd + 1;
            // For December, the lenient Calendar reads month index 12 as January of the next year,
            // so day 0 is 31 December.
            cal.set(wk_yy, wk_mm, 0);
            if (wk_dd > cal.get(Calendar.DAY_OF_MONTH)) {
            	// 前月に同日がない場合は当月1日とする
            	wk_yy = lnk_yy;
            	wk_mm = lnk_mm;
            	wk_dd = 1;
            }
            stryy = wk_yy;
        	strmm = wk_mm;
        	strdd = wk_dd;
        }
        // The year stays two-digit, so the result is YYMMDD, for example 240821.
        strymd = stryy * 10000 + strmm * 100 + strdd;
        return strymd;
	}


	/**
	 * チェック結果を分類してボトムラインに設定する
	 *
	 */
  private int setRtnCode(ItemCheck lnkobj) {
	    // Maps any nonzero ItemCheck code to 1 and shows its message. A zero code clears the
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
	 * 計上締年月日（年）をチェックする
	 *
	 */
    private int chkEndyy() {
        // An empty field is an error. Non-empty text is passed to checkYear, and the ItemCheck it
        // returns sets the message.
        if (endyy.getText().length() != 0) {
            if (this.setRtnCode(itemCheck.checkYear(endyy.getText(), "年")) != 0) {
                return 1;
            }
            // Replaces the shared itemCheck with a success result so the label clears. Later
            // checks run on this new object.
            itemCheck = new ItemCheck(0, "");
            this.setRtnCode(itemCheck);
            return 0;
        } else {
            itemCheck = new ItemCheck(1, "年は必須入力です。");
            this.setRtnCode(itemCheck);
            return 1;
        }
	}


	/**
	 * 計上締年月日（月）をチェックする
	 *
	 */
    private int chkEndmm() {
        // Same pattern as chkEndyy, using checkMonth.
        if (endmm.getText().length() != 0) {
            if (this.setRtnCode(itemCheck.checkMonth(endmm.getText(), "月")) != 0) {
                return 1;
            }
            itemCheck = new ItemCheck(0, "");
            this.setRtnCode(itemCheck);
            return 0;
        } else {
            itemCheck = new ItemCheck(1, "月は必須入力です。");
            this.setRtnCode(itemCheck);
            return 1;
        }
	}


	/**
	 * 計上締年月日（日）をチェックする
	 *
	 */
    private int chkEnddd() {
        // Same pattern as chkEndyy, using checkDay.
        if (enddd.getText().length() != 0) {
            if (this.setRtnCode(itemCheck.checkDay(enddd.getText(), "日")) != 0) {
                return 1;
            }
            itemCheck = new ItemCheck(0, "");
            this.setRtnCode(itemCheck);
            return 0;
        } else {
            itemCheck = new ItemCheck(1, "日は必須入力です。");
            this.setRtnCode(itemCheck);
            return 1;
        }
	}


	/**
	 * 計上締年月をチェックしマスター情報の値を設定する
	 *
	 */
  private int chkEndymd() {
      // Unparsable text leaves the part at 0 instead of throwing, and checkYmd then judges the
      // built date.
      wk_yy = 0;
      try {
          wk_yy = Integer.parseInt(endyy.getText());
      } catch(NumberFormatException e) {
      }
      wk_mm = 0;
      try {
          wk_mm = Integer.parseInt(endmm.getText());
      } catch(NumberFormatException e) {
      }
      wk_dd = 0;
      try {
          wk_dd = Integer.parseInt(enddd.getText());
      } catch(NumberFormatException e) {
      }
      // 入力年月日を算出
      wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;
      String strymd = Integer.toString(wk_ymd);
      if (this.setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
          return 1;
      }
      // 応当計上月日（月日）の作成
      int wk_md = wk_mm * 100 + wk_dd;
      // 応当計上月日（入力月日）との比較処理
      boolean sw_match = false;
      // All sixteen entries are compared, and one match is enough.
      for (int i = 0; i < 16; i++) {
      	if (wk_getuji[i] == wk_md) {
      		sw_match = true;
      	}
      }
      if (!sw_match) {
          itemCheck = new ItemCheck(1, "入力日付は月次締日ではありません。");
          this.setRtnCode(itemCheck);
          return 1;
      }
      // 当月の計上対象年月の作成処理
      int wk_endyy = Integer.parseInt(endyy.getText());
      int wk_endmm = Integer.parseInt(endmm.getText());
      int wk_enddd = Integer.parseInt(enddd.getText());
      // 入力された計上締年月日から計上締月日を整数型で準備
      int endmd = wk_endmm * 100 + wk_enddd;
      // 当月の計上開始年月日を取得して設定
      int intymd = this.setGetuji(wk_endyy, wk_endmm, wk_enddd);
      int wk_stryy = intymd / 10000;
      int wk_strmm = (intymd % 10000) / 100;
      int wk_strdd = intymd % 100;
      stryy.setText(Integer.toString(wk_stryy));
      strmm.setText(Integer.toString(wk_strmm));
      strdd.setText(Integer.toString(wk_strdd));
      // 期間開始年月の作成処理
      int wk_nenyy = Integer.parseInt(nenyy.getText());
      int wk_nenmm = Integer.parseInt(nenmm.getText());
      int wk_nendd = Integer.parseInt(nendd.getText());
      // 期間開始の月日を整数型で準備
      int nenmd = wk_nenmm * 100 + wk_nendd;
      // 期間開始の月日と対象計上締月日を比較して開始年を決定
      if (nenmd > endmd) {
      	wk_nenyy = wk_endyy - 1;
      } else {
      	wk_nenyy = wk_endyy;
      }
      nenyy.setText(Integer.toString(wk_nenyy));
      nenmm.setText(Integer.toString(wk_nenmm));
      nendd.setText(Integer.toString(wk_nendd));
      itemCheck = new ItemCheck(0, "");
      this.setRtnCode(itemCheck);
      return 0;
  }

    /**
     * ボタンを押下した場合や、エンター押下時にデータをチェックする
     *
     */
  private int checkItem() {
        // Set before any check so that the focus moves below do not trigger a second, single-field
        // check.
        itemName  = "enter";
        // Checks stop at the first failure, in the order year, month, day, then the combined date.
        // Focus moves to the failing field, and a combined failure focuses the year.
        if (this.chkEndyy() != 0) {
            endyy.requestFocusInWindow();
            return 1;
        }
        if (this.chkEndmm() != 0) {
            endmm.requestFocusInWindow();
            return 1;
        }
        if (this.chkEnddd() != 0) {
            enddd.requestFocusInWindow();
            return 1;
        }
        if (this.chkEndymd() != 0) {
            endyy.requestFocusInWindow();
            return 1;
        }
        return 0;
    }

    /**
     * PDF発行処理を行うクラス
     *
     */
    class StartPrint extends Thread {
        /**
         * Starts only after checkItem has passed. The start date comes from the hidden period
         * fields and the end date from the closing fields.
         */
        public void run() {
            // 期間の年月日をパラメータ化
            int wk_syy = Integer.parseInt(nenyy.getText());
            int wk_smm = Integer.parseInt(nenmm.getText());
            int wk_sdd = Integer.parseInt(nendd.getText());
            int wk_eyy = Integer.parseInt(endyy.getText());
            int wk_emm = Integer.parseInt(endmm.getText());
            int wk_edd = Integer.parseInt(enddd.getText());
            // 計上データ有無チェック
            if (fileExists(wk_syy, wk_smm, wk_sdd, wk_eyy, wk_emm, wk_edd)) {
                // 印刷データファイル作成
          	    gyom1541PDFBox.dataPrint(wk_syy, wk_smm, wk_sdd, wk_eyy, wk_emm, wk_edd);
            } else {
                // Shown with a null parent, so it is centered on the screen rather than on this
                // dialog.
                JOptionPane.showMessageDialog(null, "対照データは存在しません。", "確認", JOptionPane.ERROR_MESSAGE);
            }
            // The dialog closes whether or not anything was printed.
            setVisible(false);
            dispose();
        }

        /**
         * 印刷対象データがあるかどうかチェックする
         *
         * @param pintsyy  印刷対象開始年
         * @param pintsmm  印刷対象開始月
         * @param pintsdd  印刷対象開始日
         * @param pinteyy  印刷対象終了年
         * @param pintemm  印刷対象終了月
         * @param pintedd  印刷対象終了日
         * @return 該当データがある場合、またはDB異常の場合true
         */
        private boolean fileExists(int pintsyy, int pintsmm, int pintsdd, int pinteyy, int pintemm, int pintedd) {
            // 期間を８桁年月日数値型に編集
            int sv_symd = (2000 + pintsyy) * 10000 + pintsmm * 100 + pintsdd;
            // Adds 2000 to the two-digit years to build YYYYMMDD for comparison with tu_endymd;
            // for example, 23, 3, 21 gives 20230321.
            int sv_eymd = (2000 + pinteyy) * 10000 + pintemm * 100 + pintedd;
            // 本テーブルから該当年月のデータを読んでみる
            try {
                // ＤＢアクセスクラスオブジェクト生成
                dbTokuzn = new DbTokuzn();
                // ResultSetをクリア
                dtTokuzn = null;
                // SQL文の編集
                String sqlQuery = "";
                sqlQuery += " SELECT";
                sqlQuery += "  *";
                sqlQuery += " FROM";
                sqlQuery += "  tokuzn_m";
                sqlQuery += " WHERE";
                // The two ints built above are concatenated into an SQL BETWEEN, which includes
                // both ends.
                sqlQuery += "     tu_endymd BETWEEN " + sv_symd + " AND " + sv_eymd;
                sqlQuery += " ORDER BY";
                sqlQuery += "  tu_code, tu_endymd";
                // データ取得
                dtTokuzn = dbTokuzn.readSequential(sqlQuery, prgname);
                if (dtTokuzn != null) {
                    // 該当データあり
                    return true;
                }
            } catch (SQLException e) {
                String msg = "データベース異常";
                logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(),"");
                e.printStackTrace();
                // A database error returns true, so printing is still attempted.
                return true;
            } finally {
                // ＤＢをクローズさせる
                dbTokuzn.closeDB(prgname);
            }
            // 該当データなし
            return false;
        }
    }

}
