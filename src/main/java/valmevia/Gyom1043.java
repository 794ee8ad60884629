/*
 * Collects a two-digit year, a month and a day in a modal dialog, checks them, and prints a
 * payment list for records dated on or before that day. The three fields start out holding today's
 * date. Each field is checked when it loses focus, and all of them are checked by chkItem on Enter
 * or on the print button. A good print press disables both buttons and starts a startPrint thread.
 * That thread checks ruisk_h for matching records, passes the date to Gyom1043PDFBox.dataPrint or
 * shows an error, and then closes the dialog. The focus listeners share the itemName field, and
 * the date checks and the print thread share the wk_yy, wk_mm and wk_dd fields.
 */
package valmevia;

import database.DbRuiskh;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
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

public class Gyom1043 extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Passed to every database call and log write so that entries can be traced to this screen.
	 */
	private String prgname = "Gyom1043";
	private Container c = null;
	/**
	 * Kept as a field rather than a local so that the SQLException handler in fileExists can log
	 * the exact statement that failed.
	 */
	private String sqlQuery = "";			/* SQL ステートメント	*/
	/**
	 * Set by each field's focusGained to "yy", "mm" or "dd"; focusLost reads it before running
	 * that field's check.
	 */
	private String itemName = null;			/* 項目名		*/
	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	private JTextField yy = null;			/* 年の入力項目		*/
	private JTextField mm = null;			/* 月の入力項目		*/
	private JTextField dd = null;			/* 日の入力項目		*/
	private JLabel lbl1 = null;			/* ルベル項目		*/
	private JLabel lbl2 = null;			/* ルベル項目		*/
	private JLabel lbl3 = null;			/* ルベル項目		*/
	private JLabel lbl4 = null;			/* ルベル項目		*/
	private JLabel lbl5 = null;			/* ルベル項目		*/
	/**
	 * Static and public, so every instance shares one message label; each call to setItem replaces
	 * it with a new label.
	 */
	public static JLabel msg = null;		/* メッセージ表示項目	*/

	/* 入力項目			*/
	private int wk_yy = 0;			/* 年					*/
	/**
	 * Filled from today's date in setItem, then overwritten from the fields by chkymd and again by
	 * startPrint.run.
	 */
	private int wk_mm = 0;			/* 月					*/
	private int wk_dd = 0;			/* 日					*/

	/* テーブルレコード設定 */
	private DbRuiskh dbRuiskh;		/* 伝票累計ファイル（ヘッド）		*/
	/**
	 * Assigned in fileExists, which only tests it for null and never reads its rows.
	 */
	private ResultSet dtRuiskh;		/* 伝票累計ファイル（ヘッド）		*/

	/* サブルーチンクラス */
	private ItemCheck itemCheck = new ItemCheck();	/* 入力項目チェックルーチン */
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();
	/**
	 * Builds the printed list; startPrint calls it only after fileExists finds matching records.
	 */
	private Gyom1043PDFBox gyom1043PDFBox = new Gyom1043PDFBox();

/******************************************************************************/
/******************************************************************************/
	public Gyom1043(JDialog f, String title, boolean modal){

		// The layout below must be set up before setVisible, because a modal dialog blocks the
		// caller from that point until it is disposed.
		super(f, title, modal);
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

		/* ****************************************************************** */
		/* define window size						      */
		/* ****************************************************************** */
		size = new GetWindowSize();

		// calcSize turns the requested 300 by 180 into the width in element 0 and the height in
		// element 1, adjusted for the OS in use.
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 180);
		this.setSize(dimension[0], dimension[1]);

		/* ****************************************************************** */

		this.setLocationRelativeTo(null);		// フレームの表示位置を画面中央に指定
		this.c = this.getContentPane(); 		// ContentPane を取得
		this.c.setBackground(new Color(240,255,255));
		// With no layout manager, each component appears only where its own setBounds puts it.
		this.c.setLayout(null); 			// 自動レイアウトにしない

		this.setItem();

		this.setVisible(true);
	}
/******************************************************************************/
/*--- 入力項目処理								       */
/******************************************************************************/
	private JTextField getYy() {
		if (yy == null) {
			yy = new JTextField();
			// The field is created once and reused; setItem adds it to the pane and then writes
			// today's year into it.
			yy.setBounds(70, 55, 29, 24);
			yy.enableInputMethods(false);
			yy.setHorizontalAlignment(JLabel.CENTER);
			yy.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					switch (e.getKeyCode()){
						case KeyEvent.VK_ENTER:
							// On failure chkItem moves focus to the field that failed; on success
							// focus stays here.
							chkItem();
							break;
						default:
							break;
					}
				}
			});

			yy.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "yy";
					yy.setBackground(new Color(255, 255,   0));
					yy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					yy.setBackground(new Color(255, 255, 255));
					// The check runs only if itemName still names this field, as its own
					// focusGained set it.
					if (itemName.equals("yy")) {
						chkyy();
					}
				}
			});
		}
		return yy;
	}
/******************************************************************************/
/******************************************************************************/
	private JTextField getMm() {
		if (mm == null) {
			mm = new JTextField();
			mm.setBounds(120, 55, 29, 24);
			mm.enableInputMethods(false);
			mm.setHorizontalAlignment(JLabel.CENTER);
			mm.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					switch (e.getKeyCode()){
						case KeyEvent.VK_ENTER:
							chkItem();
							break;
						default:
							break;
					}
				}
			});

			mm.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "mm";
					mm.setBackground(new Color(255, 255,   0));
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
/******************************************************************************/
/******************************************************************************/
	private JTextField getDd() {
		if (dd == null) {
			dd = new JTextField();
			dd.setBounds(170, 55, 29, 24);
			dd.enableInputMethods(false);
			dd.setHorizontalAlignment(JLabel.CENTER);
			dd.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					switch (e.getKeyCode()){
						case KeyEvent.VK_ENTER:
							// Only a fully valid entry sends focus back to the year field, so
							// Enter on the day cycles input; on failure chkItem has already moved
							// focus to the bad field.
							if (chkItem() == 0) {
								yy.requestFocusInWindow();
							}
							break;
						default:
							break;
					}
				}
			});

			dd.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "dd";
					dd.setBackground(new Color(255, 255,   0));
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
/******************************************************************************/
/******************************************************************************/
	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 100, 100, 30);
			prc_btn.setText("出　力");
			// A non-focusable button leaves focus in the text field when clicked, so the click
			// itself fires no focusLost check.
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// This is the only gate before printing; the thread parses the fields again
					// without catching errors, so it relies on this check passing.
					if (chkItem() != 0) {
						return;
					}
					// Both buttons stay disabled until the thread disposes the dialog, so the
					// print cannot start twice and the dialog cannot be closed while it runs.
					prc_btn.setEnabled(false);
					rtn_btn.setEnabled(false);
					new startPrint().start();
				}
			});
		}
		return prc_btn;
	}
/******************************************************************************/
/******************************************************************************/
	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 100, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hiding and disposing the dialog releases a modal caller waiting in the
					// constructor's setVisible.
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}
/******************************************************************************/
/******************************************************************************/
	private void setItem(){
		lbl1 = new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("入金リストの出力を行います");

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
		msg.setBounds(20, 80, 260,19);
		msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
		msg.setHorizontalAlignment(JLabel.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");

		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(msg);
		// The getters create the text fields here, so this must run before the setText calls
		// below, which would otherwise meet null fields.
		c.add(this.getYy(), null);
		c.add(this.getMm(), null);
		c.add(this.getDd(), null);
		c.add(this.getPrcbtn(), null);
		c.add(this.getRtnbtn(), null);


		Date date = new Date();
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		// The date comes as an eight-digit yyyyMMdd number, for example a value shaped like
		// 12345678.
		int now = Integer.parseInt(fmt.format(date)) ;

		// Keeps only the last two digits of the year: 12345678 % 1000000 = 345678, and / 10000
		// gives 34; the month line gives 5678 / 100 = 56 and the day line gives 78.
		wk_yy =  now % 1000000 / 10000;
		wk_mm = (now % 10000) / 100;
		wk_dd =  now % 100;

		// Integer.toString drops leading zeros, so month 5 shows as "5" rather than "05".
		yy.setText( Integer.toString(wk_yy) );
		mm.setText( Integer.toString(wk_mm) );
		dd.setText( Integer.toString(wk_dd) );

	}
/******************************************************************************/
/* チェック結果の表示							       */
/******************************************************************************/
	/* エラー時はメッセージを表示して 1、正常時はメッセージを消して 0 を返す */
	private int setRtnCode(ItemCheck lnkobj){
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {
			msg.setText("");
			rtncode = 0;
		} else {
			msg.setText(lnkobj.getErrmsg() );
			rtncode = 1;
		}
		return rtncode;
	}
/*------------------------------------------------------------------------------*/
/* 入力項目エラーチェック処理						        */
/*------------------------------------------------------------------------------*/
	/* 年の入力チェック							*/

	private int chkyy() {
		if (yy.getText().length() != 0) {
			// checkYear returns an ItemCheck whose code and message setRtnCode shows; a non-zero
			// code stops here and leaves the message on screen.
			if (setRtnCode(itemCheck.checkYear(yy.getText(),"年")) != 0) {
				return 1;
			}
			// A new ItemCheck with code 0 is passed to clear an earlier message, since the check
			// above already showed its own result.
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		} else {
			// An empty field is rejected here with its own message and never reaches checkYear.
			itemCheck = new ItemCheck(1,"年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	/*------------------------------------------------------------------------------*/
	/* 月の入力チェック							*/
	/*------------------------------------------------------------------------------*/
	private int chkmm() {
		if (mm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(mm.getText(),"月")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1,"月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	/*------------------------------------------------------------------------------*/
	/* 日の入力チェック							*/
	/*------------------------------------------------------------------------------*/
	private int chkdd() {
		if (dd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(dd.getText(),"日")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1,"日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	/*------------------------------------------------------------------------------*/
	/* 年月日の整合性チェック処理						*/
	/*------------------------------------------------------------------------------*/
	private int chkymd() {
		/* 画面情報退避								*/
		wk_yy = 0;
		// Unparsable text leaves the value at 0 instead of throwing; chkItem calls this only after
		// the three field checks pass.
		try {
			wk_yy = Integer.parseInt(yy.getText() );
		} catch (NumberFormatException e) {
		}
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(mm.getText() );
		} catch (NumberFormatException e) {
		}
		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(dd.getText() );
		} catch (NumberFormatException e) {
		}
		// Builds the full eight-digit date by adding the parts into their places: year 34, month 5
		// and day 6 give 20000000 + 340000 + 500 + 6. checkYmd then tests the combination, such as
		// a day past the end of its month, which the single-field checks cannot see.
		String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);



		if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/*------------------------------------------------------------------------------*/
	/* 入力項目の一括チェック処理							*/
	/*------------------------------------------------------------------------------*/
	private int chkItem() {

		// Checks run year, month, day, then the combined date, and stop at the first failure; that
		// field gets focus and its message stays on the label.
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
		if ( chkymd() != 0) {
			// A failed combined date sends focus to the day field, because it is the last part of
			// the date that was entered.
			dd.requestFocusInWindow();
			return 1;
		}

		return 0;

	}
/******************************************************************************/
/******************************************************************************/
	class startPrint extends Thread{

		/**
		 * Runs off the event thread. It always ends by disposing the dialog, whether or not data
		 * was found.
		 */
		public void run(){

			// The fields are parsed again here after the print button has run chkItem.
			wk_yy = Integer.parseInt(yy.getText() );
			wk_mm = Integer.parseInt(mm.getText() );
			wk_dd = Integer.parseInt(dd.getText() );

			// A true result only means readSequential returned a result set; dataPrint then uses
			// the same three date parts.
			if (fileExists(wk_yy, wk_mm, wk_dd) == true) {
				gyom1043PDFBox.dataPrint(wk_yy, wk_mm, wk_dd);
			}
			else {
				String mgs = "対照データは存在しません。";
				JOptionPane.showMessageDialog(null , mgs, "確認", JOptionPane.ERROR_MESSAGE);
			}
			setVisible(false);
			dispose();
		}

/*------------------------------------------------------------------------------*/
		private boolean fileExists(int pintyy, int pintmm, int pintdd) {

			int sv_wsno;					// ワークステーション番号
			int sv_ymd;					// 作成年月日

			// The workstation number comes from the shared GyomCommon setting as text and must
			// parse as an integer.
			sv_wsno = Integer.parseInt(GyomCommon.wsno_name);
			// Uses the same year-2000 offset as chkymd, so year 34, month 5 and day 6 give 2034 *
			// 10000 + 500 + 6 = 20340506, compared against Rh_syrymd with <=.
			sv_ymd = (2000 + pintyy) * 10000 + pintmm * 100 + pintdd;

			try {
				dbRuiskh = new DbRuiskh();
				dtRuiskh = null;

				sqlQuery = "";
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + " *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + " ruisk_h";
				sqlQuery = sqlQuery + " WHERE";
				sqlQuery = sqlQuery + "     rh_trisyu = 'N'";									// 取消区分をセット
				sqlQuery = sqlQuery + " AND rh_wsno = " + sv_wsno;								// KEYワークステーション番号をセット
				// Only numbers are joined into the statement; the cancel and list flags are fixed
				// literals.
				sqlQuery = sqlQuery + " AND ruisk_h.Rh_syrymd <= " + sv_ymd;						// KEY作成年月日をセット
				sqlQuery = sqlQuery + " AND rh_lstflg = 0";
				sqlQuery = sqlQuery + " ORDER BY";
				sqlQuery = sqlQuery + " rh_syuymd, rh_denno";	// 集計日，伝票番号順

				dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);
				// The check is only whether readSequential returned null; this method reads no
				// rows.
				if (dtRuiskh != null) {
					return true;
				}
			} catch (SQLException e) {
				// A database error is logged with the statement text and reported as false, so the
				// user sees the same no-data dialog.
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),
				e.getMessage(), sqlQuery);
				e.printStackTrace();
				return false;
			} finally {
				// The finally block closes the connection on every path out of the try, including
				// the early return true; the result set is not used after this.
				dbRuiskh.closeDB(prgname);
			}

			return false;
		}
	}
}
/******************************************************************************/
