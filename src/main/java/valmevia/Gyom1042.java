/*
 * Dialog that asks for a two-digit year, a month and a day, prefilled with today, and prints the
 * order list up to that day. Each field validates itself through ItemCheck when it loses focus,
 * and pressing Enter runs the full check in chkItem. Every check writes its error text to the
 * shared msg label through setRtnCode. The output button runs chkItem, disables both buttons and
 * starts a startPrint thread. That thread checks jhzan_h for matching rows, calls
 * Gyom1042PDFBox.dataPrint with the entered date or shows a message, and then disposes the dialog.
 */
package valmevia;

import database.DbJhzanh;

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

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/* ************************************************

		受注リスト出力処理（指定日以前）

********************************************** */

public class Gyom1042 extends JDialog{
			
	private static final long serialVersionUID = 1L;
	/**
	 * Program tag passed to the database and log calls.
	 */
	private		String		prgname = this.getClass().getSimpleName();
	private		Container	c = null;
	private		String		sqlQuery = "";
	/**
	 * Name of the field that last gained focus; each focusLost handler validates only when this
	 * still names its own field.
	 */
	private		String		itemName = null;
	private		JButton		prc_btn = null;		//　出力ボタン
	private		JButton		rtn_btn = null;		//　戻るボタン
	private		JTextField	yy = null;
	private		JTextField	mm = null;
	private		JTextField	dd = null;
	private		JLabel		lbl1 = null;
	private		JLabel		lbl2 = null;
	private		JLabel		lbl3 = null;
	private		JLabel		lbl4 = null;
	private		JLabel		lbl5 = null;
	/**
	 * Red error line below the date fields; setRtnCode clears it on success and fills it with the
	 * ItemCheck message on failure.
	 */
	public		static JLabel		msg = null;

	/**
	 * Two-digit year, month and day, rewritten by setItem, chkymd and the print thread.
	 */
	private		int			wk_yy = 0;
	private		int			wk_mm = 0;
	private		int			wk_dd = 0;
	
	private		DbJhzanh			dbJhzanh;
	private		ResultSet			dtJhzanh;
	/**
	 * Replaced by the check methods, so each later check call runs on whatever instance was stored
	 * last.
	 */
	private		ItemCheck			itemCheck = new ItemCheck();

	private		GetWindowSize		size = new GetWindowSize();

	private		LogWrite			logWrite = new LogWrite();

	//	本体
	private		Gyom1042PDFBox		gyom1042PDF = new Gyom1042PDFBox();
	
	public Gyom1042(JDialog f, String title, boolean modal) {
		super(f, title, modal);
		//	**********************************************
		//	OS毎のlook&feel設定
		//	**********************************************
		SetLook		setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		//	**********************************************
		//	OS毎の画面サイズ取得
		//	**********************************************
		size = new GetWindowSize();
		// Base size 300×180 is adjusted for the operating system; element 0 is the width and
		// element 1 is the height.
		int[]	dimension = size.calcSize(GyomCommon.os_name, 300, 180);
		
	    //　画面サイズおよび表示位置設定
		this.setSize(dimension[0], dimension[1]);
		this.setLocationRelativeTo(null);
	
		c = this.getContentPane();

		//色と配置決め
		c.setBackground(new Color(240, 255, 255));//新背景色決め
		// With no layout manager, each component is placed only by its setBounds call.
		c.setLayout(null);
			
		setItem();

	    //　画面表示
	    this.setVisible(true);

	}
	//******************************************
	//　　初期セットアップ
	//******************************************
	private	JTextField getYy() {
		if(yy == null) {
			yy = new JTextField();
			yy.setBounds(70, 55, 29, 24);
			yy.enableInputMethods(false);
			yy.setHorizontalAlignment(JLabel.CENTER);
			yy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					switch(e.getKeyCode()) {
					case KeyEvent.VK_ENTER:
						// Enter runs the full check; chkItem moves focus to the first failing
						// field and leaves focus here when all pass.
						chkItem();
						break;
					default :
						break;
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
					if(itemName.equals("yy")) {
						chkyy();
					}
				}
			});
		}
		return yy;
	}
	private	JTextField getMm() {
		if(mm == null) {
			mm = new JTextField();
			mm.setBounds(120, 55, 29, 24);
			mm.enableInputMethods(false);
			mm.setHorizontalAlignment(JLabel.CENTER);
			mm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					switch(e.getKeyCode()) {
					case KeyEvent.VK_ENTER:
						chkItem();
						break;
					default :
						break;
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
					if(itemName.equals("mm")) {
						chkmm();
					}
				}
			});
		}
		return mm;
	}
	private	JTextField getDd() {
		if(dd == null) {
			dd = new JTextField();
			dd.setBounds(170, 55, 29, 24);
			dd.enableInputMethods(false);
			dd.setHorizontalAlignment(JLabel.CENTER);
			dd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					switch(e.getKeyCode()) {
					case KeyEvent.VK_ENTER:
						// Only the day field acts on success: focus wraps back to the year. On
						// failure, chkItem has already focused the bad field.
						if(chkItem() == 0){
							yy.requestFocusInWindow();
						}
						break;
					default :
						break;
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
					if(itemName.equals("dd")) {
						chkdd();
					}
				}
			});
		}
		return dd;
	}
	private	JButton getPrcbtn() {
        if(prc_btn == null) {
            prc_btn = new JButton();
            prc_btn.setBounds(20, 100, 100, 30);
            prc_btn.setText("出　力");
            // A non-focusable button keeps keyboard focus in the date field when clicked, so the
            // click itself does not fire that field's focusLost check.
            prc_btn.setFocusable(false);
            prc_btn.addActionListener(new ActionListener() {
            	public void actionPerformed(ActionEvent evt) {
                	if(chkItem() != 0) {
                		return;
                	}
                	// Disabled before the thread starts, so output cannot start twice and the
                	// dialog cannot be closed mid-run. They are never re-enabled, because the
                	// thread disposes the dialog.
                	prc_btn.setEnabled(false);
                	rtn_btn.setEnabled(false);
            		new startPrint().start();
            	}
            });
        }
        return prc_btn;
	}
	
	private	JButton getRtnbtn() {
        if(rtn_btn == null) {
        	rtn_btn = new JButton();
        	rtn_btn.setBounds(180, 100, 100, 30);
        	rtn_btn.setText("戻　る");
        	rtn_btn.setFocusable(false);
        	rtn_btn.addActionListener(new ActionListener() {
            	public void actionPerformed(ActionEvent evt) {
            		setVisible(false);
            		dispose();
            	}
            });
        }
        return rtn_btn;
	}
	
	private	void setItem() {
        lbl1 = new JLabel();
        lbl1.setBounds(10, 20, 280, 19);
        lbl1.setHorizontalAlignment(JLabel.CENTER);
        lbl1.setText("受注リストの出力を行います");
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
        c.add(getYy(), null);
        c.add(getMm(), null);
        c.add(getDd(), null);
        c.add(getPrcbtn(), null);
        c.add(getRtnbtn(), null);

        Date	date = new Date();
		SimpleDateFormat	fmt = new SimpleDateFormat("yyyyMMdd");
		int		now = Integer.parseInt(fmt.format(date));
		// From a yyyyMMdd number, % 1000000 drops the century digits and / 10000 keeps the
		// two-digit year; the next two lines take the month and day digits the same way.
		wk_yy = (now % 1000000) / 10000;
		wk_mm = (now % 10000) / 100;
		wk_dd = (now % 100);
		yy.setText(Integer.toString(wk_yy));
		mm.setText(Integer.toString(wk_mm));
		dd.setText(Integer.toString(wk_dd));
	}
	
	//******************************************
	//　　項目のチェック
	//******************************************
	private	int	setRtnCode(ItemCheck lnkobj) {
		// Turns the ItemCheck result into 0 (valid, message cleared) or 1 (error text shown), so
		// callers can test the return value directly.
		int		rtncode = 0;
		if(lnkobj.getRtncode() == 0) {
			msg.setText("");
			rtncode = 0;
		} else {
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}
	private	int	chkyy() {
		if(yy.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkYear(yy.getText(), "年")) != 0) {
				return 1;
			} else {
				// Stores a fresh success object and passes it through setRtnCode to clear any
				// earlier message.
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);
				return 0;
			}
		} else {
			itemCheck = new ItemCheck(1, "年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	private	int	chkmm() {
		if(mm.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkMonth(mm.getText(), "月")) != 0) {
				return 1;
			} else {
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);
				return 0;
			}
		} else {
			itemCheck = new ItemCheck(1, "月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	private	int	chkdd() {
		if(dd.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkDay(dd.getText(), "日")) != 0) {
				return 1;
			} else {
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);
				return 0;
			}
		} else {
			itemCheck = new ItemCheck(1, "日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	/**
	 * Each field that does not parse is left at 0, so the combined check below still gets an
	 * eight-digit value to reject.
	 */
	private	int	chkymd() {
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
		//年月日の日付チェック
		String	strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);
		if(setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
			return 1;
		} else {
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}
	}

	/**
	 * Checks year, month, day and then the whole date, in that order. It stops at the first
	 * failure, focuses that field (the day field for an invalid date) and returns 1.
	 */
	private	int	chkItem() {
		if(chkyy() != 0) {
			yy.requestFocusInWindow();
			return 1;
		}
		if(chkmm() != 0) {
			mm.requestFocusInWindow();
			return 1;
		}
		if(chkdd() != 0) {
			dd.requestFocusInWindow();
			return 1;
		}
		if(chkymd() != 0) {
			dd.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	//******************************************
	//　　印刷処理
	//******************************************
	class startPrint extends Thread {
		/**
		 * Runs off the event thread. The fields were validated by chkItem before the thread was
		 * started.
		 */
		public void run() {
			wk_yy = Integer.parseInt(yy.getText());
			wk_mm = Integer.parseInt(mm.getText());
			wk_dd = Integer.parseInt(dd.getText());
			if(fileExists()) {
				gyom1042PDF.dataPrint(wk_yy, wk_mm, wk_dd);
			} else {
				JOptionPane.showMessageDialog(null, "対照データは存在しません。", "確認", JOptionPane.ERROR_MESSAGE);
			}
			// The dialog closes whether the list was printed or the no-data message was shown.
			setVisible(false);
			dispose();
		}
		private boolean fileExists() {
			// Workstation number used to limit the query to this workstation's rows; it is parsed
			// outside the try block.
			int			sv_wsno = Integer.parseInt(GyomCommon.wsno_name);
			try {
				dbJhzanh = new DbJhzanh();
				dtJhzanh = null;
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += " *";
				sqlQuery += " FROM";
				sqlQuery += " jhzan_h";
				sqlQuery += " WHERE ";
				sqlQuery += "     jh_trisyu = 'J'";
				sqlQuery += " AND jh_wsno = " + sv_wsno;
				sqlQuery += " AND jh_lstflg = 0";
				sqlQuery += " ORDER BY";
				sqlQuery += " jh_jhno";
				dtJhzanh = dbJhzanh.readSequential(sqlQuery, prgname);
				// A non-null result from readSequential is taken to mean there is data to print.
				if(dtJhzanh != null) {
					return true;
				} else {
					return false;
				}
			} catch (SQLException e) {
		    	String		msg = "データベース異常";
			    logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			    e.printStackTrace();
				// After a database error the output does not start; the error is written to the
				// log.
				return false;
			} finally {
				// Closes the connection on every path, including after the SQLException handler
				// returns false.
				dbJhzanh.closeDB(prgname);
			}
		}
	}
}
