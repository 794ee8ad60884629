package daldario;

import connect.CnPostgres;

import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbShozan;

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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;
import subroutine.UpdateRtn;

// 在庫月次更新ダイアログ
public class Gyom3222 extends JDialog {
	private static final long serialVersionUID = 1L;
	
	private Container contentPane = null;
	private String itemName = null;
	
    //コマンドボタン定義
	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	
    //テキストボックス定義
	private JTextField txt_zyy = null;    //今回月次年
	private JTextField txt_zmm = null;    //今回月次月
	private JTextField txt_zdd = null;    //今回月次日
	private JTextField txt_nyy = null;    //次回月次年
	private JTextField txt_nmm = null;    //次回月次月
	private JTextField txt_ndd = null;    //次回月次日
	
    //ラベル定義
	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	private JLabel lbla = null;
	private JLabel lblb = null;
	private JLabel lblc = null;
	private JLabel lbld = null;
	/**
	 * Static so the update thread can post progress text. All instances of this dialog share it.
	 */
	public static JLabel msg = null;
	
	/**
	 * Dates below are packed as yyyymmdd ints. The fields shown on screen hold only the last two
	 * digits of the year.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_ymd;
	/**
	 * wk_getuji is the current closing date. wk_getuji1..16 are the closing-date schedule from
	 * ct_suji1..16.
	 */
	private int wk_getuji;
	private int wk_getuji1;
	private int wk_getuji2;
	private int wk_getuji3;
	private int wk_getuji4;
	private int wk_getuji5;
	private int wk_getuji6;
	private int wk_getuji7;
	private int wk_getuji8;
	private int wk_getuji9;
	private int wk_getuji10;
	private int wk_getuji11;
	private int wk_getuji12;
	private int wk_getuji13;
	private int wk_getuji14;
	private int wk_getuji15;
	private int wk_getuji16;

	private int wk_next;
    
    private String prgname = "Gyom3222";
    private String sqlQuery = null;
	private DbCntrol dbCntrol = null;
	private DbShozan dbShozan = null;
	private DaoSelect daoSelect = null;
	private DaoSelect daoSelect2 = null;
	private DaoUpdate daoUpdate = null;
	private ResultSet dtCntrol = null;
	private ResultSet rsShotok = null;
	private ResultSet rsRuisk = null;
	private ResultSet rsSet = null;
    private UpdateRtn updateRtn = new UpdateRtn();
    private GetKubun getKubun = new GetKubun();
    private ItemCheck itemCheck = new ItemCheck();
    private GetWindowSize size = new GetWindowSize();
    private LogWrite logWrite = new LogWrite();
    
    /**
     * Modal dialog for the monthly stock update. It shows the current closing date and proposes
     * the next one, both read from the GETUZ row of cntrol_m. It returns only after the dialog is
     * closed or the update thread disposes it.
     */
    public Gyom3222(JDialog f, String title, boolean modal) {
        super(f, title, modal);
    	
    	SetLook setLook = new SetLook();
    	setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

    	size = new GetWindowSize();
    	// 300 x 225 is the base size; calcSize scales it for the OS.
    	int[] dimension = size.calcSize(GyomCommon.os_name, 300, 225);
        this.setSize(dimension[0], dimension[1]);
		this.setLocationRelativeTo(null);
		contentPane = this.getContentPane();
		contentPane.setBackground(new Color(255, 255, 240));
		
        contentPane.setLayout(null);
        this.itemName = "";
        // Components must exist before setVisible(true), because a modal dialog blocks here until
        // it is closed.
        setItem();
        this.setVisible(true);
    }
    
	private JTextField getTxtzyy() {
		if (txt_zyy == null) {
			txt_zyy = new JTextField();
			txt_zyy.setBounds(100, 55, 29, 24);
			txt_zyy.setHorizontalAlignment(SwingConstants.CENTER);
			txt_zyy.setBackground(new Color(240, 240, 240));
			txt_zyy.setFocusable(false);
		}
		return txt_zyy;
	}
	
	private JTextField getTxtzmm() {
		if (txt_zmm == null) {
			txt_zmm = new JTextField();
			txt_zmm.setBounds(150, 55, 29, 24);
			txt_zmm.setHorizontalAlignment(SwingConstants.CENTER);
			txt_zmm.setBackground(new Color(240, 240, 240));
			txt_zmm.setFocusable(false);
		}
		return txt_zmm;
	}

	private JTextField getTxtzdd() {
		if (txt_zdd == null) {
			txt_zdd = new JTextField();
			txt_zdd.setBounds(200, 55, 29, 24);
			txt_zdd.setHorizontalAlignment(SwingConstants.CENTER);
			txt_zdd.setBackground(new Color(240, 240, 240));
			txt_zdd.setFocusable(false);
		}
		return txt_zdd;
	}

	private JTextField getTxtnyy() {
		if (txt_nyy == null) {
			txt_nyy = new JTextField();
			txt_nyy.setBounds(100, 100, 29, 24);
			txt_nyy.enableInputMethods(false);
			txt_nyy.setHorizontalAlignment(SwingConstants.CENTER);
			txt_nyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			txt_nyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_nyy";
					txt_nyy.setBackground(new Color(255, 255, 0));
					txt_nyy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_nyy.setBackground(new Color(255, 255, 255));
					// Validates only when this field still owns itemName. checkItem sets it to
					// "enter", so focus moves made by checkItem do not rerun the single-field
					// check and overwrite its message.
					if (itemName.equals("txt_nyy")) {
						chkyy();
					}
				}
			});
		}
		return txt_nyy;
	}
	
	
	private JTextField getTxtnmm() {
		if (txt_nmm == null) {
			txt_nmm = new JTextField();
			txt_nmm.setBounds(150, 100, 29, 24);
			txt_nmm.enableInputMethods(false);
			txt_nmm.setHorizontalAlignment(SwingConstants.CENTER);
			txt_nmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			txt_nmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_nmm";
					txt_nmm.setBackground(new Color(255, 255, 0));
					txt_nmm.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_nmm.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txt_nmm")) {
						chkmm();
					}
				}
			});
		}
		return txt_nmm;
	}
	
	
	private JTextField getTxtndd() {
		if (txt_ndd == null) {
			txt_ndd = new JTextField();
			txt_ndd.setBounds(200, 100, 29, 24);
			txt_ndd.enableInputMethods(false);
			txt_ndd.setHorizontalAlignment(SwingConstants.CENTER);
			txt_ndd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			txt_ndd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_ndd";
					txt_ndd.setBackground(new Color(255, 255, 0));
					txt_ndd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_ndd.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txt_ndd")) {
						chkdd();
					}
				}
			});
		}
		return txt_ndd;
	}
	
	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 145, 100, 30);
			prc_btn.setText("開　始");
			// Non-focusable, so clicking it does not fire focusLost validation on the input field.
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnprc";
					// On failure checkItem has already shown the message and moved focus, so
					// nothing more is done here.
					if (checkItem() != 0) {
						;
					}
					else {
						// ボタンの連打を出来なくする
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);
						// Runs the database work off the event thread. The thread disposes the
						// dialog when it finishes, whether it succeeded or failed.
						new updateData().start();
					}
				}
			});
		}
		return prc_btn;
	}

	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 145, 100, 30);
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
	 * Builds the layout, then loads the control row. The getTxt* calls inside add() create the
	 * text fields, and readCntrol and setNextymd write into them, so the loads must stay after the
	 * adds.
	 */
	private void setItem() {
		lbl1 = new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setText("在庫月次更新を行います");
	    lbl2 = new JLabel();
		lbl2.setBounds(10, 55, 85, 19);
		lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
	    lbl2.setText("今回月次");
	    lbl3 = new JLabel();
		lbl3.setBounds(130, 55, 20, 24);
		lbl3.setHorizontalAlignment(SwingConstants.CENTER);
	    lbl3.setText("年");
	    lbl4 = new JLabel();
		lbl4.setBounds(180, 55, 20, 24);
		lbl4.setHorizontalAlignment(SwingConstants.CENTER);
	    lbl4.setText("月");
	    lbl5 = new JLabel();
	    lbl5.setBounds(235, 55, 50, 24);
	    lbl5.setHorizontalAlignment(SwingConstants.LEFT);
	    lbl5.setText("日");
	    lbla = new JLabel();
		lbla.setBounds(10, 100, 85, 24);
		lbla.setHorizontalAlignment(SwingConstants.RIGHT);
	    lbla.setText("次回月次");
	    lblb = new JLabel();
		lblb.setBounds(130, 100, 20, 24);
		lblb.setHorizontalAlignment(SwingConstants.CENTER);
	    lblb.setText("年");
	    lblc = new JLabel();
		lblc.setBounds(180, 100, 20, 24);
		lblc.setHorizontalAlignment(SwingConstants.CENTER);
	    lblc.setText("月");
	    lbld = new JLabel();
	    lbld.setBounds(235, 100, 50, 24);
	    lbld.setHorizontalAlignment(SwingConstants.LEFT);
	    lbld.setText("日");
	    msg = new JLabel();
		msg.setBounds(20, 125, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(SwingConstants.LEFT);
	    msg.setForeground(Color.red);
		msg.setText("");
        
		contentPane.add(lbl1);
        contentPane.add(lbl2);
        contentPane.add(lbl3);
        contentPane.add(lbl4);
        contentPane.add(lbl5);
        contentPane.add(lbla);
        contentPane.add(lblb);
        contentPane.add(lblc);
        contentPane.add(lbld);
        contentPane.add(msg);
		contentPane.add(getTxtzyy(), null);
		contentPane.add(getTxtzmm(), null);
		contentPane.add(getTxtzdd(), null);
		contentPane.add(getTxtnyy(), null);
		contentPane.add(getTxtnmm(), null);
		contentPane.add(getTxtndd(), null);
		contentPane.add(getPrcbtn(), null);
		contentPane.add(getRtnbtn(), null);
		
		// On a missing control row the dialog still opens, with all date fields empty.
		if (readCntrol() == false) {
			String msg = "条件マスタに在庫月次関連の情報がありません";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
				return;
		}
		setNextymd();
	}

	/**
	 * Loads the GETUZ control row into the current-date fields and the schedule. Returns false
	 * when no row is found or on SQLException. The connection is closed in every case, including
	 * the early return.
	 */
	private boolean readCntrol() {
		boolean blnReturn = false;
		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			dtCntrol = dbCntrol.readRandom_kbn("GETUZ", prgname);
			
			if (dtCntrol == null) {
				return blnReturn;
			}
				// e.g. 20123456 splits into year 12, month 34, day 56.
				wk_yy = (dtCntrol.getInt("ct_tsimeymd") % 1000000) / 10000;
				wk_mm = (dtCntrol.getInt("ct_tsimeymd") % 10000) /100;
				wk_dd = dtCntrol.getInt("ct_tsimeymd") % 100;
				txt_zyy.setText(Integer.toString(wk_yy));
				txt_zmm.setText(Integer.toString(wk_mm));
				txt_zdd.setText(Integer.toString(wk_dd));
				wk_getuji = dtCntrol.getInt("ct_tsimeymd");
				wk_getuji1 = dtCntrol.getInt("ct_suji1");
				wk_getuji2 = dtCntrol.getInt("ct_suji2");
				wk_getuji3 = dtCntrol.getInt("ct_suji3");
				wk_getuji4 = dtCntrol.getInt("ct_suji4");
				wk_getuji5 = dtCntrol.getInt("ct_suji5");
				wk_getuji6 = dtCntrol.getInt("ct_suji6");
				wk_getuji7 = dtCntrol.getInt("ct_suji7");
				wk_getuji8 = dtCntrol.getInt("ct_suji8");
				wk_getuji9 = dtCntrol.getInt("ct_suji9");
				wk_getuji10 = dtCntrol.getInt("ct_suji10");
				wk_getuji11 = dtCntrol.getInt("ct_suji11");
				wk_getuji12 = dtCntrol.getInt("ct_suji12");
				wk_getuji13 = dtCntrol.getInt("ct_suji13");
				wk_getuji14 = dtCntrol.getInt("ct_suji14");
				wk_getuji15 = dtCntrol.getInt("ct_suji15");
				wk_getuji16 = dtCntrol.getInt("ct_suji16");			
			blnReturn = true;
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return blnReturn;
		}
		finally {
			dbCntrol.closeDB(prgname);
		}

		return blnReturn;
	}

	
	/**
	 * Picks the schedule entry that follows the current closing date and shows it as the proposed
	 * next date.
	 */
	private void setNextymd() {
		
		// These locals shadow the fields of the same name, so the fields are not changed here.
		int wk_yy = 0;		
		int wk_mm = 0;		
		int wk_dd = 0;		
		
		// The first matching slot wins. If nothing matches, or only ct_suji16 matches, wk_next
		// keeps its prior value (0 initially) and the fields show 0.
		if (wk_getuji == wk_getuji1) {
    		wk_next = wk_getuji2;
		}
		else if (wk_getuji == wk_getuji2) {
			wk_next = wk_getuji3;
		}
		else if (wk_getuji == wk_getuji3) {
			wk_next = wk_getuji4;
		}
		else if (wk_getuji == wk_getuji4) {
			wk_next = wk_getuji5;
		}
		else if (wk_getuji == wk_getuji5) {
			wk_next = wk_getuji6;
		}
		else if (wk_getuji == wk_getuji6) {
			wk_next = wk_getuji7;
		}
		else if (wk_getuji == wk_getuji7) {
			wk_next = wk_getuji8;
		}
		else if (wk_getuji == wk_getuji8) {
			wk_next = wk_getuji9;
		}
		else if (wk_getuji == wk_getuji9) {
			wk_next = wk_getuji10;
		}
		else if (wk_getuji == wk_getuji10) {
			wk_next = wk_getuji11;
		}
		else if (wk_getuji == wk_getuji11) {
			wk_next = wk_getuji12;
		}
		else if (wk_getuji == wk_getuji12) {
			wk_next = wk_getuji13;
		}
		else if (wk_getuji == wk_getuji13) {
			wk_next = wk_getuji14;
		}
		else if (wk_getuji == wk_getuji14) {
			wk_next = wk_getuji15;
		}
		else if (wk_getuji == wk_getuji15) {
			wk_next = wk_getuji16;
		}
			
		wk_yy = (wk_next % 1000000) / 10000;
		wk_mm = (wk_next % 10000) / 100;
		wk_dd = wk_next % 100;
		
		txt_nyy.setText(Integer.toString(wk_yy));
		txt_nmm.setText(Integer.toString(wk_mm));
		txt_ndd.setText(Integer.toString(wk_dd));
		
	}	
	
	
	/**
	 * Maps an ItemCheck result to 0 or 1 and shows its message. A 0 result clears the message
	 * line.
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {
			msg.setText("");
			rtncode = 0;
		}
		else {
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}
	
	
	/**
	 * Empty input fails as required. Otherwise checkYear decides. A pass replaces itemCheck with a
	 * blank result, which clears the message.
	 */
	private int chkyy() {
		if (txt_nyy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(txt_nyy.getText(), "年")) != 0) {
				return 1;
			}
			else {
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);
				return 0;
			}
		}
		else {
			itemCheck = new ItemCheck(1, "年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	private int chkmm() {
		if (txt_nmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(txt_nmm.getText(), "月")) != 0) {
				return 1;
			}
			else {
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);
				return 0;
			}
		}
		else {
			itemCheck = new ItemCheck(1, "月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	private int chkdd() {
		if (txt_ndd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(txt_ndd.getText(), "日")) != 0) {
				return 1;
			}
			else {
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);
				return 0;
			}
		}
		else {
			itemCheck = new ItemCheck(1, "日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 * Unparsable parts become 0 before the combined check. Year is stored as two digits, so 2000
	 * is added back.
	 */
	private int chkymd() {
		wk_yy = 0;
		try {
			wk_yy = Integer.parseInt(txt_nyy.getText());
		} catch (NumberFormatException e) {
		}
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(txt_nmm.getText());
		} catch (NumberFormatException e) {
		}
		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(txt_ndd.getText());
		} catch (NumberFormatException e) {
		}
		// e.g. 12, 34, 56 gives (2000+12)*10000 + 34*100 + 56 = 20123456.
		wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;
		
		String strymd = Integer.toString(wk_ymd);
		if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
			return 1;
		}
		else {
			// The next date must be strictly later than the current closing date. An equal date is
			// rejected.
			if (wk_ymd <= wk_getuji) {
				itemCheck = new ItemCheck(1, "当月月次以前を指定しています。");
				setRtnCode(itemCheck);
				return 1;
			}
			else {
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);
				return 0;
			}
		}
	}
	
	
	/**
	 * Checks year, month and day in that order, then the whole date, and stops at the first
	 * failure. A failure of the whole date focuses the day field.
	 */
	private int checkItem() {
		itemName = "enter";
		if (chkyy() != 0) {
			txt_nyy.requestFocusInWindow();
			return 1;
		}
		if (chkmm() != 0) {
			txt_nmm.requestFocusInWindow();
			return 1;
		}
		if (chkdd() != 0) {
			txt_ndd.requestFocusInWindow();
			return 1;
		}
		if (chkymd() != 0) {
			txt_ndd.requestFocusInWindow();
			return 1;
		}
		return 0;
	}
    
	/**
	 * Builds a PostgreSQL E'' literal by doubling backslashes and single quotes, e.g. ab'c\d
	 * becomes E'ab''c\\d'. String.valueOf turns null into the text null.
	 */
	private String quoteLiteral(String value) {
		String text = String.valueOf(value);
		return "E'" + text.replace("\\", "\\\\").replace("'", "''") + "'";
	}
    
	/**
	 * Performs the three updates in one transaction, then closes the dialog.
	 */
	class updateData extends Thread {
		
		public void run() {
			try {
				dbCntrol = new DbCntrol();
				dbShozan = new DbShozan();
				daoSelect = new DaoSelect();
				daoSelect2 = new DaoSelect();
				daoUpdate = new DaoUpdate();
				rsShotok = null;
				dtCntrol = null;
				rsRuisk = null;
				rsSet = null;
				
				// Auto-commit is off, so the three updates below commit together or roll back
				// together.
				CnPostgres.dataAutoCommit(false);
				updateRuiskb();
				updateCntrol();
				updateShozan();
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
				
			} catch (SQLException e) {
				// Any SQLException from the three updates undoes all of them.
				CnPostgres.dataRollback(prgname);
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
			} catch (NumberFormatException e) {
				CnPostgres.dataRollback(prgname);
				String msg = "条件マスタに在庫月次関連の情報がありません";
				logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
			} finally {
				try {
					CnPostgres.dataAutoCommit(true);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				dbCntrol.closeDB(prgname);
				dbShozan.closeDB(prgname);
				daoSelect.closeDB(prgname);
				daoSelect2.closeDB(prgname);
				daoSelect.closeDB(prgname);
				daoUpdate.closeDB(prgname);
			}
			
			// Reached after success and after a handled SQLException alike.
			setVisible(false);
			dispose();
		}

		/**
		 * The date rebuilt here comes from the current-closing fields, not the new date.
		 */
		private void updateRuiskb() throws SQLException {
			// rb_zaflg 更新
			int wk_yy = 0;		
			int wk_mm = 0;		
			int wk_dd = 0;		
			int wk_ymd = 0;		
			
			wk_yy = Integer.parseInt(txt_zyy.getText());
			wk_mm = Integer.parseInt(txt_zmm.getText());
			wk_dd = Integer.parseInt(txt_zdd.getText());
			wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

			msg.setText("取引累積データ　更新中　！！");
				sqlQuery = "";
				// Sets rb_zaflg to 1 on U, S and Z rows of the current closing date whose rb_zbflg
				// is 1.
				sqlQuery  += "UPDATE ruisk_b ";
				sqlQuery  += "SET ";
				sqlQuery  += "rb_zaflg = 1 ";
				sqlQuery  += "WHERE ";
				sqlQuery  += "(rb_trisyu = 'U' OR rb_trisyu = 'S' OR rb_trisyu = 'Z') AND ";
				sqlQuery  += "rb_zymd = " + wk_ymd + " AND ";
				sqlQuery  += "rb_zbflg = 1 ";

				daoUpdate.dataUpdate(sqlQuery, prgname);
		}    
		
		/**
		 * The current closing date moves to ct_zsimeymd and the entered next date becomes
		 * ct_tsimeymd. ct_nsimeymd and ct_suji20 are reset to 0. Only the GETUZ row is touched.
		 */
		private void updateCntrol() throws SQLException {
			// Cntrol_M 更新
			int wk_yy = 0;		
			int wk_mm = 0;		
			int wk_dd = 0;		
			int wk_tymd = 0;		
			int wk_nymd = 0;		
			
			wk_yy = Integer.parseInt(txt_zyy.getText());
			wk_mm = Integer.parseInt(txt_zmm.getText());
			wk_dd = Integer.parseInt(txt_zdd.getText());
			wk_tymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
			
			wk_yy = Integer.parseInt(txt_nyy.getText());
			wk_mm = Integer.parseInt(txt_nmm.getText());
			wk_dd = Integer.parseInt(txt_ndd.getText());
			wk_nymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

			msg.setText("条件マスタ　更新中　！！");
			sqlQuery = "";
			sqlQuery += "UPDATE cntrol_m ";
			sqlQuery += "SET ";
			sqlQuery += "ct_zsimeymd = " + wk_tymd + "," ;
			sqlQuery += "ct_tsimeymd = " + wk_nymd + "," ;
			sqlQuery += "ct_nsimeymd = 0," ;
			sqlQuery += "ct_suji20 = 0 ";
			sqlQuery += "WHERE ";
			sqlQuery += "ct_kbn = 'GETUZ'";

			daoUpdate.dataUpdate(sqlQuery, prgname);
		}
		
		/**
		 * For each stock row ending on the current closing date, rebuilds the quantities and
		 * passes them to calcZaiko.
		 */
		private void updateShozan() throws SQLException  {
			// 商品在庫 更新
			int wk_yy = Integer.parseInt(txt_zyy.getText());
			int wk_mm = Integer.parseInt(txt_zmm.getText());
			int wk_dd = Integer.parseInt(txt_zdd.getText());
			int wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
			int wk_soko = 0;
			String wk_shcode = "";
			double wk_zaiko = 0;
			double wk_suryo = 0;
			
			msg.setText("在庫マスタ　更新中　！！");
				//CASE SUB 取引日限定
				sqlQuery = "";
				// The WHERE on shonam_m.sh_zaikbn drops shotok_m rows with no shonam_m match, even
				// though this is a LEFT JOIN. Rows come ordered by warehouse, then code.
				sqlQuery += " SELECT" ;
				sqlQuery += " shotok_m.*, shonam_m.*" ;
				sqlQuery += " FROM" ;
				sqlQuery += " shotok_m";
				sqlQuery += " LEFT JOIN shonam_m ON shonam_m.sh_code = shotok_m.st_code";
				sqlQuery += " WHERE";
				sqlQuery += "     shonam_m.sh_zaikbn = 0";
				sqlQuery += " AND shotok_m.st_endymd = " + wk_ymd;
				sqlQuery += " ORDER BY" ;
				sqlQuery += " shotok_m.st_soko, shotok_m.st_code";
				
				rsShotok = daoSelect.readSequential(sqlQuery, prgname);
				
				// readSequential and readNext yield null when there are no more rows, which ends
				// the loop.
				while (rsShotok != null) {

					// e.g. 100 + (30 - 2 + 5) - (40 - 3 + 1) - (4 + 0) = 91.
					wk_zaiko  = rsShotok.getDouble("st_zensu") 
					  + (rsShotok.getDouble("st_sirsu") - rsShotok.getDouble("st_hennsu") + rsShotok.getDouble("st_idonsu"))
					  - (rsShotok.getDouble("st_urisu") - rsShotok.getDouble("st_henssu") + rsShotok.getDouble("st_idossu"))
					  - (rsShotok.getDouble("st_haisu") + rsShotok.getDouble("st_cyosu"));
					wk_soko = rsShotok.getInt("st_soko");
					wk_shcode = rsShotok.getString("st_code");
					
					//取引累積から集計して集計結果を更新する
					//
					wk_suryo = 0;
					
					// Collects this warehouse and product's U, S, Z, SK and NK rows with rb_zbflg
					// 0 to adjust the computed stock.
					sqlQuery = "";
					sqlQuery += " SELECT" ;
					sqlQuery += " *" ;
					sqlQuery += " FROM" ;
					sqlQuery += " ruisk_v" ;
					sqlQuery += " WHERE" ;
					sqlQuery += "     ruisk_v.rb_soko = " + wk_soko ;
					sqlQuery += " AND ruisk_v.rb_shocod = " + quoteLiteral(wk_shcode) ;
					sqlQuery += " AND (ruisk_v.rh_trisyu = 'U'" ;
					sqlQuery += "  OR  ruisk_v.rh_trisyu = 'S'" ;
					sqlQuery += "  OR  ruisk_v.rh_trisyu = 'Z'" ;
					sqlQuery += "  OR  ruisk_v.rh_trisyu = 'SK'" ;
					sqlQuery += "  OR  ruisk_v.rh_trisyu = 'NK')" ;
					sqlQuery += " AND ruisk_v.rb_zbflg = 0" ;
					sqlQuery += " ORDER BY" ;
					sqlQuery += " ruisk_v.rh_trisyu, ruisk_v.rh_trikbn, ruisk_v.rh_denno" ;
					
					rsRuisk = daoSelect2.readSequential(sqlQuery, prgname);
					
					while  (rsRuisk != null) {
						String[] updt_array = null;
						updt_array = getKubun.getUpdateShotok(rsRuisk.getInt("rb_trikbn"));

						// updt_array needs at least 10 non-null entries. For slots 2, 4 and 6 a
						// "+" adds the quantity; for slots 3, 5, 7, 8 and 9 a "+" subtracts it. A
						// "-" does the reverse in each case.
						if (updt_array[2].equals("+")) {
							// 前月繰越
							wk_suryo = wk_suryo + rsRuisk.getDouble("rb_suryo");
						}
						if (updt_array[2].equals("-")) {
							// 前月繰越
							wk_suryo = wk_suryo - rsRuisk.getDouble("rb_suryo");
						}
						if (updt_array[3].equals("+")) {
							// 仕入
							wk_suryo = wk_suryo - rsRuisk.getDouble("rb_suryo");
						}
						if (updt_array[3].equals("-")) {
							// 仕入
							wk_suryo = wk_suryo + rsRuisk.getDouble("rb_suryo");
						}
						if (updt_array[4].equals("+")) {
							// 仕返
							wk_suryo = wk_suryo + rsRuisk.getDouble("rb_suryo");
						}
						if (updt_array[4].equals("-") ) {
							// 仕返
							wk_suryo = wk_suryo - rsRuisk.getDouble("rb_suryo");
						}
						if (updt_array[5].equals("+")) {
							// 売上
							wk_suryo = wk_suryo - rsRuisk.getDouble("rb_suryo");
						}
						if (updt_array[5].equals("-")) {
							// 売上
							wk_suryo = wk_suryo + rsRuisk.getDouble("rb_suryo");
						}
						if (updt_array[6].equals("+")) {
							// 売返
							wk_suryo = wk_suryo + rsRuisk.getDouble("rb_suryo");
						}
						if (updt_array[6].equals("-")) {
							// 売返
							wk_suryo = wk_suryo - rsRuisk.getDouble("rb_suryo");
						}
						if (updt_array[7].equals("+")) {
							// 廃棄
							wk_suryo = wk_suryo - rsRuisk.getDouble("rb_suryo");
						}
						if (updt_array[7].equals("-")) {
							// 廃棄
							wk_suryo = wk_suryo + rsRuisk.getDouble("rb_suryo");
						}
						if (updt_array[8].equals("+")) {
							// 棚減
							wk_suryo = wk_suryo - rsRuisk.getDouble("rb_suryo");
						}
						if (updt_array[8].equals("-")) {
							// 棚減
							wk_suryo = wk_suryo + rsRuisk.getDouble("rb_suryo");
						}
						if (updt_array[9].equals("+")) {
							// 棚増
							wk_suryo = wk_suryo - rsRuisk.getDouble("rb_suryo");
						}
						if (updt_array[9].equals("-")) {
							// 棚増
							wk_suryo = wk_suryo + rsRuisk.getDouble("rb_suryo");
						}
						
						rsRuisk = daoSelect2.readNext();
					}

					// e.g. 91 + (-6) = 85 is passed to calcZaiko with slot 0 flagged.
					wk_zaiko = wk_zaiko + wk_suryo;

					String[] gen_item = {"1", " ", " ", " ", " ", " ", " ", " ", " "};

					updateRtn.calcZaiko(dbShozan, daoUpdate, wk_soko, wk_shcode, wk_zaiko, gen_item);

					
					// A=2
					wk_suryo = 0;
					
					// SUM always returns one row. wasNull catches the no-match case, where SUM
					// gives NULL.
					sqlQuery = "";
					sqlQuery += " SELECT" ;
					sqlQuery += " SUM(jhzan_b.jb_suryo) as suryo" ;
					sqlQuery += " FROM" ;
					sqlQuery += " jhzan_b";
					sqlQuery += " LEFT JOIN jhzan_h ON jhzan_h.jh_trisyu = jhzan_b.jb_trisyu";
					sqlQuery += "                  AND jhzan_h.jh_jhno = jhzan_b.jb_jhno";
					sqlQuery += " WHERE";
					sqlQuery += "     jhzan_b.jb_soko = " + wk_soko ;
					sqlQuery += " AND jhzan_b.jb_shocod = " + quoteLiteral(wk_shcode) ;
					sqlQuery += " AND jhzan_h.jh_trisyu = 'J'" ;
					sqlQuery += " AND jhzan_h.jh_denno = '' " ;
					
					rsSet = daoSelect2.readSequential(sqlQuery, prgname);
					if (rsSet != null) {
						// Read as int, so any fractional part of the sum is dropped.
						wk_suryo = rsSet.getInt("suryo");
						if (rsSet.wasNull()) {
							wk_suryo = 0;
						}
					} else {
						wk_suryo = 0;
					}
									
					String[] jcu_item = {" ", "1", " ", " ", " ", " ", " ", " ", " "};

					updateRtn.calcZaiko(dbShozan, daoUpdate, wk_soko, wk_shcode, wk_suryo, jcu_item);
										
					// A=3 
					wk_suryo = 0;
					double wk_hacyu = 0;
					double wk_nyuka = 0;

					// Only H lines whose jb_suryo differs from jb_genka count. The result is their
					// total jb_suryo minus their total jb_genka.
					sqlQuery = "";
					sqlQuery += " SELECT" ;
					sqlQuery += " SUM(jhzan_b.jb_suryo) as suryo" ;
					sqlQuery += ",SUM(jhzan_b.jb_genka) as genka ";
					sqlQuery += " FROM" ;
					sqlQuery += " jhzan_b";
					sqlQuery += " LEFT JOIN jhzan_h ON jhzan_h.jh_trisyu = jhzan_b.jb_trisyu";
					sqlQuery += "                  AND jhzan_h.jh_jhno = jhzan_b.jb_jhno";
					sqlQuery += " WHERE";
					sqlQuery += "     jhzan_b.jb_soko = " + wk_soko ;
					sqlQuery += " AND jhzan_b.jb_shocod = " + quoteLiteral(wk_shcode) ;
					sqlQuery += " AND jhzan_h.jh_trisyu = 'H'" ;
					sqlQuery += " AND jhzan_b.jb_suryo <> jhzan_b.jb_genka" ;
					
					rsSet = daoSelect2.readSequential(sqlQuery, prgname);
					if (rsSet != null) {
						wk_hacyu = rsSet.getDouble("suryo");
						if (rsSet.wasNull()) {
							wk_hacyu = 0;
						}
				
						wk_nyuka = rsSet.getDouble("genka");
						if (rsSet.wasNull()) {
							wk_nyuka = 0;
						}

						// e.g. 50 - 20 = 30.
						wk_suryo = wk_hacyu - wk_nyuka;
					} else {
						wk_suryo = 0;
					}
										
					String[] hcu_item = {" ", " ", " ", " ", "1", " ", " ", " ", " "};

					updateRtn.calcZaiko(dbShozan, daoUpdate, wk_soko, wk_shcode, wk_suryo, hcu_item);
					
										
					// Reuses the wk_suryo value left from the H step above.
					String[] kbn_item = {" ", " ", "0", "0", " ", "0", "0", "0", "0"};
					updateRtn.calcZaiko(dbShozan, daoUpdate, wk_soko, wk_shcode, wk_suryo, kbn_item);
					
					// __CASE SUB 次の商品コード
					rsShotok = daoSelect.readNext();
				}
		}
    }
}
