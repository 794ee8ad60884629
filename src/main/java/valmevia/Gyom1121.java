/*
 * Runs a billing-preparation close from a small modal dialog. On opening, it reads the control row
 * keyed "SIMEU" to prefill the closing date and closing code, and to load the previous closing
 * date and the six allowed codes. The start button validates every field, locks the inputs and
 * hands off to the updateData thread. That thread walks each customer whose closing code matches.
 * For each one it sums ledger detail rows into thirteen signed totals, stamps those rows with the
 * closing date and writes one balance row. Last it updates the control row, all in one
 * transaction.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbDenno;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbToknam;
import database.DbTokszn;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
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

import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;
import subroutine.UpdateRtn;

public class Gyom1121  extends JDialog{

	private static final long serialVersionUID = 1L;
	private String prgname = "Gyom1121";
	private Container c = null;
	private String itemName = null;
	private String sqlQuery = null;
	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	private JTextField yy = null;
	private JTextField mm = null;
	private JTextField dd = null;
	private JTextField sime = null;
	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	private JLabel lbl6 = null;
	private JLabel msg = null;
	/**
	 * Working values are shared by the validators and the worker thread. wk_yy, wk_mm and wk_ymd
	 * are overwritten by readCntrol, chkymd, run and updateTokszn in turn, so each value only
	 * holds until the next of those calls.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_ymd;
	private int wk_sime;
	private int wk_seikyu;
	private int wk_yymm;
	private int wk_syukin;
	/**
	 * wk_sime1 to wk_sime6 come from ct_suji1 to ct_suji6 of the control row. chksime accepts an
	 * entered code only if it equals one of them.
	 */
	private int wk_sime1;
	private int wk_sime2;
	private int wk_sime3;
	private int wk_sime4;
	private int wk_sime5;
	private int wk_sime6;
	/**
	 * This is the previous closing date from ct_zsimeymd as a yyyymmdd integer. chkymd rejects any
	 * entered date that is not strictly later.
	 */
	private int wk_zensime;
	/**
	 * run fills only indexes 0 to 12 and passes them to updateTokszn in that order. clearTbl
	 * zeroes all 25 slots before each customer.
	 */
	private int wk_kin[] = new int[25];
	private int no_kin[] = new int[25];
	/**
	 * Counts the detail rows handled for the current customer. A count of zero together with
	 * all-zero amounts lets updateTokszn skip the write.
	 */
	private int wk_reccnt = 0;
	private DbCntrol dbCntrol;
	private DbDenno dbDenno;
	private DbToknam dbToknam;
	private DbTokszn dbTokszn;
	private DbRuiskh dbRuiskh;
	private DbRuiskb dbRuiskb;
	private DaoSelect daoSelect;
	private DaoInsert daoInsert;
	private DaoUpdate daoUpdate;
	private ResultSet dtCntrol;
	private ResultSet dtToknam;
	private ResultSet dtTokszn;
	private ResultSet dtRuisk;
	private GetItem getItem = new GetItem();
	private GetKubun getKubun = new GetKubun();
	private UpdateRtn updateRtn = new UpdateRtn();
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * The null layout means every component is placed by its setBounds values, scaled only through
	 * the size from calcSize. setItem must run before setVisible, because it creates the fields
	 * that readCntrol fills. For a modal dialog, setVisible(true) blocks the caller until the
	 * dialog is disposed.
	 */
	public Gyom1121(JDialog f,String title,boolean modal) {
		super(f, title, modal);
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);
		size = new GetWindowSize();
		int[] dimension = size.calcSize(GyomCommon.os_name,300, 205);
		setSize(dimension[0],dimension[1]);
		setLocationRelativeTo(null);
		c = getContentPane();
		c.setBackground(new Color(240, 255, 255));
		c.setLayout(null);
		itemName = "";
		setItem();
		setVisible(true);
	}
		/**
		 * The yy field is created once and reused. Enter runs the full checkItem chain, while
		 * losing focus runs only chkyy, so the message shows the first error for this field alone.
		 */
		private JTextField getYy() {
			if (yy == null) {
				yy = new JTextField();
				yy.setBounds(100, 55, 29, 24);
				yy.enableInputMethods(false);
				yy.setHorizontalAlignment(JTextField.CENTER);
				yy.addKeyListener(new KeyAdapter() {
					public void keyPressed(KeyEvent e) {
						if (e.getKeyCode() == KeyEvent.VK_ENTER) {
							checkItem();
						}
					}
				});
				yy.addFocusListener(new FocusAdapter() {
					public void focusGained(FocusEvent e) {
						// itemName records which field holds focus, so focusLost can tell a user
						// leaving the field from a focus move made by checkItem.
						itemName = "yy";
						yy.setBackground(new Color(255, 255, 0));
						yy.selectAll();
					}
					public void focusLost(FocusEvent e) {
						yy.setBackground(new Color(255, 255, 255));
						// checkItem sets itemName to "enter" before it moves focus, so this check
						// is skipped then and does not overwrite the message checkItem has just
						// set.
						if (itemName.equals("yy")) {
							chkyy();
						}
					}
				});
			}
			return yy;
		}

		/**
		 * Works like getYy for the month field, with Enter running checkItem and focus loss
		 * running chkmm.
		 */
		private JTextField getMm() {
			if (mm == null) {
				mm = new JTextField();
				mm.setBounds(150, 55, 29, 24);
				mm.enableInputMethods(false);
				mm.setHorizontalAlignment(JTextField.CENTER);
				mm.addKeyListener(new KeyAdapter() {
					public void keyPressed(KeyEvent e) {
						if (e.getKeyCode() == KeyEvent.VK_ENTER) {
							checkItem();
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
		 * Works like getYy for the day field, with focus loss running chkdd.
		 */
		private JTextField getDd() {
			if (dd == null) {
				dd = new JTextField();
				dd.setBounds(200, 55, 29, 24);
				dd.enableInputMethods(false);
				dd.setHorizontalAlignment(JTextField.CENTER);
				dd.addKeyListener(new KeyAdapter() {
					public void keyPressed(KeyEvent e) {
						if (e.getKeyCode() == KeyEvent.VK_ENTER)
							checkItem();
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
						if (itemName.equals("dd"))
							chkdd();
					}
				});
			}
			return dd;
		}

		/**
		 * Works like getYy for the closing code field, with focus loss running chksime.
		 */
		private JTextField getSime() {
			if (sime == null) {
				sime = new JTextField();
				sime.setBounds(100, 80, 29, 24);
				sime.enableInputMethods(false);
				sime.setHorizontalAlignment(JTextField.CENTER);
				sime.addKeyListener(new KeyAdapter() {
					public void keyPressed(KeyEvent e) {
						if (e.getKeyCode() == KeyEvent.VK_ENTER) {
							checkItem();
						}
					}
				});
				sime.addFocusListener(new FocusAdapter() {
					public void focusGained(FocusEvent e) {
						itemName = "sime";
						sime.setBackground(new Color(255, 255, 0));
						sime.selectAll();
					}
					public void focusLost(FocusEvent e) {
						sime.setBackground(new Color(255, 255, 255));
						if (itemName.equals("sime"))
							chksime();
					}
				});
			}
			return sime;
		}

		private JButton getPrcbtn() {
			if (prc_btn == null) {
				prc_btn = new JButton();
				prc_btn.setBounds(20, 125, 100, 30);
				prc_btn.setText("開　始");
				// A button that cannot take focus leaves focus in the current field, so clicking
				// it fires no focusLost check.
				prc_btn.setFocusable(false);
				prc_btn.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						// checkItem returns 0 only when all five checks pass. Otherwise the
						// message label shows the first error and focus goes to the failing field.
						if (checkItem() == 0) {
							// Fields and buttons are locked before the thread starts, because the
							// thread reads the field texts again in updateData.
							lockAll();
							prc_btn.setEnabled(false);
							rtn_btn.setEnabled(false);
							// The update runs on its own thread. That thread disposes the dialog
							// when it ends, whether the update committed or rolled back.
							updateData li = new updateData();
							li.start();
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
				rtn_btn.setText("戻　る");
				rtn_btn.setFocusable(false);
				rtn_btn
						.addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(
									java.awt.event.ActionEvent e) {
								// Closes the dialog without touching the database.
								setVisible(false);
								dispose();
							}
						});
			}
			return rtn_btn;
		}

		/**
		 * Calling the getters here creates yy, mm, dd and sime, which readCntrol writes into right
		 * after. If readCntrol fails, a notice is shown, the fields stay empty and the dialog
		 * still opens.
		 */
		private void setItem() {
			lbl1 = new JLabel();
			lbl1.setBounds(10, 20, 280, 19);
			lbl1.setHorizontalAlignment(SwingConstants.CENTER);
			lbl1.setText("請求準備更新を行います");
			lbl2 = new JLabel();
			lbl2.setBounds(10, 55, 85, 24);
			lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
			lbl2.setText("請求締日");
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
			lbl6 = new JLabel();
			lbl6.setBounds(10, 80, 85, 24);
			lbl6.setHorizontalAlignment(SwingConstants.RIGHT);
			lbl6.setText("締日ｺｰﾄﾞ");
			msg = new JLabel();
			msg.setBounds(20, 105, 260, 19);
			msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			msg.setHorizontalAlignment(SwingConstants.LEFT);
			msg.setForeground(java.awt.Color.red);
			msg.setText("");
			c.add(lbl1);
			c.add(lbl2);
			c.add(lbl3);
			c.add(lbl4);
			c.add(lbl5);
			c.add(lbl6);
			c.add(msg);
			c.add(getYy(), null);
			c.add(getMm(), null);
			c.add(getDd(), null);
			c.add(getSime(), null);
			c.add(getPrcbtn(), null);
			c.add(getRtnbtn(), null);
			if (readCntrol() == false) {
				String msg = "条件マスタに売上締日関連の情報がありません";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}

		/**
		 * Returns true only when the "SIMEU" control row was read. A null result set or an
		 * SQLException leaves blnReturn false.
		 */
		private boolean readCntrol() {
			boolean blnReturn = false;
			try {
				dbCntrol = new DbCntrol();
				dtCntrol = null;
				dtCntrol = dbCntrol.readRandom_kbn("SIMEU", prgname);
				if (dtCntrol == null) {
					return blnReturn;
				}
				// ct_tsimeymd is split by modulo and division into two-digit year, month and day.
				// For 12345678, % 1000000 gives 345678 and / 10000 gives 34, (% 10000) / 100 gives
				// 56, and % 100 gives 78.
				wk_yy = (dtCntrol.getInt("ct_tsimeymd") % 1000000) / 10000;
				wk_mm = (dtCntrol.getInt("ct_tsimeymd") % 10000) / 100;
				wk_dd = (dtCntrol.getInt("ct_tsimeymd") % 100);
				wk_sime = (dtCntrol.getInt("ct_tsimecd"));
				yy.setText(Integer.toString(wk_yy));
				mm.setText(Integer.toString(wk_mm));
				dd.setText(Integer.toString(wk_dd));
				sime.setText(Integer.toString(wk_sime));
				wk_zensime = dtCntrol.getInt("ct_zsimeymd");
				wk_sime1 = dtCntrol.getInt("ct_suji1");
				wk_sime2 = dtCntrol.getInt("ct_suji2");
				wk_sime3 = dtCntrol.getInt("ct_suji3");
				wk_sime4 = dtCntrol.getInt("ct_suji4");
				wk_sime5 = dtCntrol.getInt("ct_suji5");
				wk_sime6 = dtCntrol.getInt("ct_suji6");
				blnReturn = true;
			} catch (SQLException e) {
				String msg = "データベース異常";
				logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
				e.printStackTrace();
			} finally {
				// The finally block runs on the early null return too, so the connection is closed
				// on every path.
				dbCntrol.closeDB(prgname);
			}
			return blnReturn;
		}

		/**
		 * The buttons are disabled separately by the caller. This only makes the four text fields
		 * read-only.
		 */
		private void lockAll() {
			yy.setEditable(false);
			mm.setEditable(false);
			dd.setEditable(false);
			sime.setEditable(false);
		}

		/**
		 * Turns an ItemCheck result into 0 or 1. A nonzero result shows its error text, and a zero
		 * result clears the message label.
		 */
		private int setRtnCode(ItemCheck lnkobj) {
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
		 * An empty field is an error of its own. Otherwise checkYear decides. On success a fresh
		 * ItemCheck(0, "") clears any earlier message.
		 */
		private int chkyy() {
			if (yy.getText().length() != 0) {
				if (setRtnCode(itemCheck.checkYear(yy.getText(), "年")) != 0) {
					return 1;
				}
			} else {
				// The itemCheck field is replaced here, and later checks call their check methods
				// on whichever instance it holds.
				itemCheck = new ItemCheck(1, "年は必須入力です。");
				setRtnCode(itemCheck);
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}

		private int chkmm() {
			if (mm.getText().length() != 0) {
				if (setRtnCode(itemCheck.checkMonth(mm.getText(), "月")) != 0) {
					return 1;
				}
			} else {
				itemCheck = new ItemCheck(1, "月は必須入力です。");
				setRtnCode(itemCheck);
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}

		private int chkdd() {
			if (dd.getText().length() != 0) {
				if (setRtnCode(itemCheck.checkDay(dd.getText(), "日")) != 0) {
					return 1;
				}
			} else {
				itemCheck = new ItemCheck(1, "日は必須入力です。");
				setRtnCode(itemCheck);
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}

		/**
		 * Text that is not a number leaves the part at 0, so checkYmd sees the bad value instead
		 * of an exception. The two-digit year is offset by 2000 and packed as yyyymmdd, so plain
		 * integer comparison orders the dates.
		 */
		private int chkymd() {
			wk_yy = 0;
			try {
				wk_yy = Integer.parseInt(yy.getText());
			} catch (NumberFormatException e) {
				;
			}
			wk_mm = 0;
			try {
				wk_mm = Integer.parseInt(mm.getText());
			} catch (NumberFormatException e) {
				;
			}
			wk_dd = 0;
			try {
				wk_dd = Integer.parseInt(dd.getText());
			} catch (NumberFormatException e) {
				;
			}
			wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
			String strymd = Integer.toString(wk_ymd);
			if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
				return 1;
			}
			// Equal counts as earlier. Closing again on the previous closing date is refused.
			if (wk_ymd <= wk_zensime) {
				itemCheck = new ItemCheck(1, "前回締日以前を指定しています。");
				setRtnCode(itemCheck);
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}

		/**
		 * The code passes through checkDay's range check first, then must match one of the six
		 * codes loaded from the control row. An empty field is reported as required.
		 */
		private int chksime() {
			if (sime.getText().length() != 0) {
				if (setRtnCode(itemCheck.checkDay(sime.getText(), "締日")) != 0) {
					return 1;
				}
				wk_sime = Integer.parseInt(sime.getText());
				if (wk_sime == wk_sime1 || wk_sime == wk_sime2
						|| wk_sime == wk_sime3 || wk_sime == wk_sime4
						|| wk_sime == wk_sime5 || wk_sime == wk_sime6) {
					;
				} else {
					itemCheck = new ItemCheck(1, "締日コードの入力にエラーがあります。");
					setRtnCode(itemCheck);
					return 1;
				}
			} else {
				itemCheck = new ItemCheck(1, "締日は必須入力です");
				setRtnCode(itemCheck);
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}

		/**
		 * Checks run in field order, and the first failure stops the chain. A date that fails only
		 * as a whole (chkymd) sends focus back to yy.
		 */
		private int checkItem() {
			itemName = "enter";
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
				yy.requestFocusInWindow();
				return 1;
			}
			if (chksime() != 0) {
				sime.requestFocusInWindow();
				return 1;
			}
			return 0;
		}

		/**
		 * Performs the whole close as one transaction on a worker thread. An SQLException rolls
		 * back everything written so far. Every handle is closed in finally, and the dialog is
		 * disposed at the end either way.
		 */
		class updateData extends Thread {
			public void run() {
				int cnt = 0;
				try {
					dbCntrol = new DbCntrol();
					dbToknam = new DbToknam();
					dbTokszn = new DbTokszn();
					dbDenno = new DbDenno();
					dbRuiskh = new DbRuiskh();
					dbRuiskb = new DbRuiskb();
					daoSelect = new DaoSelect();
					daoInsert = new DaoInsert();
					daoUpdate = new DaoUpdate();
					dtCntrol = null;
					dtToknam = null;
					dtTokszn = null;
					dtRuisk = null;
					// With auto-commit off, the number insert, every ruisk_b stamp, every tokszn_m
					// write and the control update are committed together or not at all.
					CnPostgres.dataAutoCommit(false);
					// The fields were validated by checkItem and locked before the thread started,
					// so these parses see the checked values.
					wk_sime = Integer.parseInt(sime.getText());
					wk_yy = Integer.parseInt(yy.getText());
					wk_mm = Integer.parseInt(mm.getText());
					wk_dd = Integer.parseInt(dd.getText());
					// wk_seikyu is the closing date as yyyymmdd. wk_yymm is its year and month,
					// the key under which "SEIKYU" numbers are inserted here and taken per
					// customer in updateTokszn.
					wk_seikyu = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
					wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
					updateRtn.insertDenno(dbDenno, daoInsert, "SEIKYU",wk_yymm);
					sqlQuery = "";
					sqlQuery += "SELECT";
					sqlQuery += " *";
					sqlQuery += " FROM";
					sqlQuery += " toknam_m";
					sqlQuery += " WHERE";
					// Selects customers where either closing code field equals the entered code,
					// in tk_code order. The loop treats a null result as no more rows.
					sqlQuery += " (tk_sime1 = " + wk_sime
							+ " OR tk_sime2 = " + wk_sime + ")";
					sqlQuery += " ORDER BY tk_code";
					dtToknam = dbToknam.readSequential(sqlQuery, prgname);
					while (dtToknam != null) {
						cnt++;
						msg.setText("請求残高マスタ更新中     " + Integer.toString(cnt));
						// wk_syukin is kept per customer because updateTokszn reads it to derive
						// the collection date.
						wk_syukin = dtToknam.getInt("tk_syukin");
						wk_reccnt = 0;
						// Totals are reset before each customer so amounts never carry over from
						// the previous one.
						clearTbl();
						sqlQuery = "";
						sqlQuery += " SELECT";
						sqlQuery += " *";
						sqlQuery += " FROM";
						sqlQuery += " ruisk_v";
						sqlQuery += " WHERE ";
						// Takes rows of kind U or N for this customer that are due on or before
						// the closing date. rb_symd must be 0 or already equal this date, so
						// rerunning the same date picks up the same rows again, while rows stamped
						// with another date are left out.
						sqlQuery += "     ruisk_v.rh_trisyu IN ('U', 'N')";
						sqlQuery += " AND ruisk_v.rh_torcod = "
								+ dtToknam.getInt("tk_code");
						sqlQuery += " AND ruisk_v.rh_syuymd <= " + wk_seikyu;
						sqlQuery += " AND (ruisk_v.rb_symd = 0 OR ruisk_v.rb_symd = "+ wk_seikyu + ")";
						sqlQuery += " ORDER BY";
						sqlQuery += " ruisk_v.rh_torcod, ruisk_v.rh_trisyu";
						dtRuisk = daoSelect.readSequential(sqlQuery, prgname);
						while (dtRuisk != null) {
							// The sign table comes from rb_trikbn. Elements 2 to 6 steer U rows
							// into wk_kin 0 to 4, and elements 7 to 14 steer N rows into wk_kin 5
							// to 12. "+" adds, "-" subtracts, and any other value leaves that
							// total unchanged.
							String updt_array[] = getKubun
									.getUpdateTokszn(dtRuisk.getInt("rb_trikbn"));
							if (dtRuisk.getString("rh_trisyu").equals("U")) {
								// U rows add amounts only when rb_shzeikbn is 9; other U rows are
								// still stamped and counted. Totals 0 to 3 take rb_taxout, and
								// total 4 takes rb_tax.
								if (dtRuisk.getInt("rb_shzeikbn") == 9) {
									if (updt_array[2].equals("+")) {
										wk_kin[0] = wk_kin[0] + dtRuisk.getInt("rb_taxout");
									}
									if (updt_array[2].equals("-")) {
										wk_kin[0] = wk_kin[0] - dtRuisk.getInt("rb_taxout");
									}
									if (updt_array[3].equals("+")) {
										wk_kin[1] = wk_kin[1] + dtRuisk.getInt("rb_taxout");
									}
									if (updt_array[3].equals("-")) {
										wk_kin[1] = wk_kin[1] - dtRuisk.getInt("rb_taxout");
									}
									if (updt_array[4].equals("+")) {
										wk_kin[2] = wk_kin[2] + dtRuisk.getInt("rb_taxout");
									}
									if (updt_array[4].equals("-")) {
										wk_kin[2] = wk_kin[2] - dtRuisk.getInt("rb_taxout");
									}
									if (updt_array[5].equals("+")) {
										wk_kin[3] = wk_kin[3] + dtRuisk.getInt("rb_taxout");
									}
									if (updt_array[5].equals("-")) {
										wk_kin[3] = wk_kin[3] - dtRuisk.getInt("rb_taxout");
									}
									if (updt_array[6].equals("+")) {
										wk_kin[4] = wk_kin[4] + dtRuisk.getInt("rb_tax");
									}
									if (updt_array[6].equals("-")) {
										wk_kin[4] = wk_kin[4] - dtRuisk.getInt("rb_tax");
									}
								}
							} else {
								// Every row of a kind other than U reaches this branch; the query
								// allows only U and N, and these rows add rb_kingak into totals 5
								// to 12.
								if (updt_array[7].equals("+")) {
									wk_kin[5] = wk_kin[5] + dtRuisk.getInt("rb_kingak");
								}
								if (updt_array[7].equals("-")) {
									wk_kin[5] = wk_kin[5] - dtRuisk.getInt("rb_kingak");
								}
								if (updt_array[8].equals("+")) {
									wk_kin[6] = wk_kin[6] + dtRuisk.getInt("rb_kingak");
								}
								if (updt_array[8].equals("-")) {
									wk_kin[6] = wk_kin[6] - dtRuisk.getInt("rb_kingak");
								}
								if (updt_array[9].equals("+")) {
									wk_kin[7] = wk_kin[7] + dtRuisk.getInt("rb_kingak");
								}
								if (updt_array[9].equals("-")) {
									wk_kin[7] = wk_kin[7] - dtRuisk.getInt("rb_kingak");
								}
								if (updt_array[10].equals("+")) {
									wk_kin[8] = wk_kin[8] + dtRuisk.getInt("rb_kingak");
								}
								if (updt_array[10].equals("-")) {
									wk_kin[8] = wk_kin[8] - dtRuisk.getInt("rb_kingak");
								}
								if (updt_array[11].equals("+")) {
									wk_kin[9] = wk_kin[9] + dtRuisk.getInt("rb_kingak");
								}
								if (updt_array[11].equals("-")) {
									wk_kin[9] = wk_kin[9] - dtRuisk.getInt("rb_kingak");
								}
								if (updt_array[12].equals("+")) {
									wk_kin[10] = wk_kin[10] + dtRuisk.getInt("rb_kingak");
								}
								if (updt_array[12].equals("-")) {
									wk_kin[10] = wk_kin[10] - dtRuisk.getInt("rb_kingak");
								}
								if (updt_array[13].equals("+")) {
									wk_kin[11] = wk_kin[11] + dtRuisk.getInt("rb_kingak");
								}
								if (updt_array[13].equals("-")) {
									wk_kin[11] = wk_kin[11] - dtRuisk.getInt("rb_kingak");
								}
								if (updt_array[14].equals("+")) {
									wk_kin[12] = wk_kin[12] + dtRuisk.getInt("rb_kingak");
								}
								if (updt_array[14].equals("-")) {
									wk_kin[12] = wk_kin[12] - dtRuisk.getInt("rb_kingak");
								}
							}
							// The stamp is keyed by rb_trisyu, rb_denno and rb_dengno from the
							// same view row.
							String wk_trisyu = dtRuisk.getString("rb_trisyu");
							String wk_denno = dtRuisk.getString("rb_denno");
							int wk_dengyo = dtRuisk.getInt("rb_dengno");
							// Every row read is stamped, including U rows that added nothing, and
							// each stamped row is counted in wk_reccnt.
							updateRuiskb(wk_seikyu, wk_trisyu, wk_denno, wk_dengyo);
							wk_reccnt++;
							dtRuisk = daoSelect.readNext();
						}
						// wk_kin 0 to 4 map to urikin, henkin, nebkin, sonkin and zeikin. wk_kin 5
						// to 12 map to gennyu, frinyu, kgtnyu, tegnyu, nebnyu, sosnyu, sonnyu and
						// zeinyu.
						updateTokszn(dtToknam.getInt("tk_code"),
								wk_seikyu, wk_sime,
								wk_reccnt, wk_kin[0],
								wk_kin[1], wk_kin[2],
								wk_kin[3], wk_kin[4],
								wk_kin[5], wk_kin[6],
								wk_kin[7], wk_kin[8],
								wk_kin[9], wk_kin[10],
								wk_kin[11], wk_kin[12]);
						dtToknam = dbToknam.readNext();
					}
					// The control row is updated only after every customer is processed, inside
					// the same transaction.
					updateCntrol(wk_seikyu,wk_sime);
					CnPostgres.dataCommit(prgname);
					CnPostgres.dataAutoCommit(true);
				} catch (SQLException e) {
					// Rolls back every write of this run. Closing the handles and disposing the
					// dialog still follow.
					CnPostgres.dataRollback(prgname);
					String msg = "データベース異常";
					logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
					e.printStackTrace();
					JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
				} finally {
					// These handles are all assigned at the top of run, before anything that can
					// throw an SQLException.
					dbCntrol.closeDB(prgname);
					dbToknam.closeDB(prgname);
					dbTokszn.closeDB(prgname);
					dbDenno.closeDB(prgname);
					dbRuiskh.closeDB(prgname);
					dbRuiskb.closeDB(prgname);
					daoSelect.closeDB(prgname);
					daoInsert.closeDB(prgname);
					daoUpdate.closeDB(prgname);
				}
				// The dialog closes after both success and failure, and the error dialog shown
				// above comes first.
				setVisible(false);
				dispose();
			}

			/**
			 * Zeroes all 25 slots of both arrays.
			 */
			private void clearTbl() {
				for (int i = 0; i < 25; i++) {
					wk_kin[i] = 0;
					no_kin[i] = 0;
				}
			}

			/**
			 * Sets rb_symd to the closing date and rb_sbflg to 1 on the single detail row given by
			 * its three key columns. The two string keys are embedded through quoteLiteral.
			 */
			private void updateRuiskb(int lnk_ymd, String lnk_trisyu,
					String lnk_denno, int lnk_dengno) throws SQLException {
				sqlQuery = "";
				sqlQuery += "UPDATE ruisk_b";
				sqlQuery += " SET";
				sqlQuery += " rb_symd = " + lnk_ymd + ",";
				sqlQuery += " rb_sbflg = 1";
				sqlQuery += " WHERE";
				sqlQuery += " rb_trisyu = " + quoteLiteral(lnk_trisyu) + " AND";
				sqlQuery += " rb_denno = " + quoteLiteral(lnk_denno) + " AND";
				sqlQuery += " rb_dengno = " + lnk_dengno;
				daoUpdate.dataUpdate(sqlQuery, prgname);
			}

			/**
			 * Doubles each single quote and wraps the value in quotes, so A'B becomes 'A''B'. A
			 * null becomes NULL, and since "= NULL" is never true in SQL, that update matches no
			 * row.
			 */
			private String quoteLiteral(String value) {
				if (value == null) {
					return "NULL";
				}
				return "'" + value.replace("'", "''") + "'";
			}

			/**
			 * Builds one tokszn_m row for a customer and closing date. It derives the collection
			 * date, carries forward the balance from the newest earlier row, and takes a "SEIKYU"
			 * number. It returns without writing when everything is zero, and otherwise inserts or
			 * updates on ts_code plus ts_seiymd.
			 */
			private void updateTokszn(int lnk_tkcode, int lnk_ymd, int lnk_sime,
					int wk_reccnt, int lnk_urikin, int lnk_henkin,
					int lnk_nebkin, int lnk_sonkin, int lnk_zeikin,
					int lnk_gennyu, int lnk_frinyu, int lnk_kgtnyu,
					int lnk_tegnyu, int lnk_nebnyu, int lnk_sosnyu,
					int lnk_sonnyu, int lnk_zeinyu) throws SQLException {
				int wk_zenzan = 0;
				wk_ymd = 0;
				wk_yy = lnk_ymd / 10000;
				wk_mm = (lnk_ymd % 10000) / 100;
				// wk_syukin holds months ahead times 100 plus the day. With month 11 and wk_syukin
				// 205, the month becomes 13. The loop wraps it to 1 and raises the year by one,
				// and the day part is 5.
				wk_mm += wk_syukin / 100;
				while (wk_mm > 12) {
					wk_mm -= 12;
					wk_yy += 1;
				}
				// The day comes straight from wk_syukin % 100 and is not checked against the
				// length of the month.
				wk_ymd = wk_yy * 10000 + wk_mm * 100
						+ wk_syukin % 100;
				sqlQuery = "";
				sqlQuery += "SELECT * FROM tokszn_m ";
				sqlQuery += "WHERE ";
				sqlQuery += "ts_code = " + lnk_tkcode + " AND ";
				sqlQuery += "ts_seiymd < " + lnk_ymd + " ";
				sqlQuery += "ORDER BY ts_seiymd DESC";
				dtTokszn = dbTokszn.readSequential(sqlQuery, prgname);
				if (dtTokszn != null) {
					// Opening balance is the newest earlier closing row of this customer:
					// ts_seizan plus ts_zeizan, plus the net charges (urikin - henkin - nebkin +
					// sonkin + zeikin), minus the sum of the eight receipt fields. With no earlier
					// row it starts at 0.
					wk_zenzan = dtTokszn.getInt("ts_seizan")
							+ dtTokszn.getInt("ts_zeizan")
							+ (dtTokszn.getInt("ts_urikin")
									- dtTokszn.getInt("ts_henkin")
									- dtTokszn.getInt("ts_nebkin")
									+ dtTokszn.getInt("ts_sonkin") + dtTokszn
									.getInt("ts_zeikin"))
							- (dtTokszn.getInt("ts_gennyu")
									+ dtTokszn.getInt("ts_frinyu")
									+ dtTokszn.getInt("ts_kgtnyu")
									+ dtTokszn.getInt("ts_tegnyu")
									+ dtTokszn.getInt("ts_nebnyu")
									+ dtTokszn.getInt("ts_sosnyu")
									+ dtTokszn.getInt("ts_sonnyu") + dtTokszn
									.getInt("ts_zeinyu"));
				} else {
					wk_zenzan = 0;
				}
				// This wk_yymm is a local that shadows the field, giving the yyyymm key for
				// setDenno.
				int wk_yymm = lnk_ymd / 100;
				int wk_code = lnk_tkcode;
				int wk_seiymd = lnk_ymd;
				int wk_simecd = lnk_sime;
				int wk_syuymd = wk_ymd;
				String wk_seino = updateRtn.setDenno(dbDenno, daoUpdate,"SEIKYU", wk_yymm);
				int wk_seizan = wk_zenzan;
				// The whole carried balance goes into ts_seizan, and ts_zeizan is written as 0.
				int wk_zeizan = 0;
				int wk_urikin = lnk_urikin;
				int wk_henkin = lnk_henkin;
				int wk_nebkin = lnk_nebkin;
				int wk_sonkin = lnk_sonkin;
				int wk_zeikin = lnk_zeikin;
				int wk_gennyu = lnk_gennyu;
				int wk_frinyu = lnk_frinyu;
				int wk_kgtnyu = lnk_kgtnyu;
				int wk_tegnyu = lnk_tegnyu;
				int wk_nebnyu = lnk_nebnyu;
				int wk_sosnyu = lnk_sosnyu;
				int wk_sonnyu = lnk_sonnyu;
				int wk_zeinyu = lnk_zeinyu;
				String wk_userid = GyomCommon.login_user;
				int wk_addymd = getItem.getNowymd();
				int wk_mdyymd = getItem.getNowymd();
				int wk_mdytime = getItem.getNowtime();
				// Skips the write only when there is no carried balance, no detail row was
				// stamped, and all thirteen totals are zero.
				if (wk_seizan == 0 && wk_reccnt == 0
						&& wk_urikin == 0 && wk_henkin == 0
						&& wk_nebkin == 0 && wk_sonkin == 0
						&& wk_zeikin == 0 && wk_gennyu == 0
						&& wk_frinyu == 0 && wk_kgtnyu == 0
						&& wk_tegnyu == 0 && wk_nebnyu == 0
						&& wk_sosnyu == 0 && wk_sonnyu == 0
						&& wk_zeinyu == 0) {
					return;
				}
				// dataInsert and dataUpdate take no column values, so the row is staged on these
				// fields of dbTokszn first.
				dbTokszn.ts_code = wk_code;
				dbTokszn.ts_seiymd = wk_seiymd;
				dbTokszn.ts_simecd = wk_simecd;
				dbTokszn.ts_syuymd = wk_syuymd;
				dbTokszn.ts_seino = wk_seino;
				dbTokszn.ts_seizan = wk_seizan;
				dbTokszn.ts_zeizan = wk_zeizan;
				dbTokszn.ts_urikin = wk_urikin;
				dbTokszn.ts_henkin = wk_henkin;
				dbTokszn.ts_nebkin = wk_nebkin;
				dbTokszn.ts_sonkin = wk_sonkin;
				dbTokszn.ts_zeikin = wk_zeikin;
				dbTokszn.ts_gennyu = wk_gennyu;
				dbTokszn.ts_frinyu = wk_frinyu;
				dbTokszn.ts_kgtnyu = wk_kgtnyu;
				dbTokszn.ts_tegnyu = wk_tegnyu;
				dbTokszn.ts_nebnyu = wk_nebnyu;
				dbTokszn.ts_sosnyu = wk_sosnyu;
				dbTokszn.ts_sonnyu = wk_sonnyu;
				dbTokszn.ts_zeinyu = wk_zeinyu;
				dbTokszn.ts_userid = wk_userid;
				dbTokszn.ts_addymd = wk_addymd;
				dbTokszn.ts_mdyymd = wk_mdyymd;
				dbTokszn.ts_mdytime = wk_mdytime;
				sqlQuery = "";
				sqlQuery += "SELECT * FROM tokszn_m ";
				sqlQuery += "WHERE ";
				sqlQuery += "ts_code = " + lnk_tkcode + " AND ";
				sqlQuery += "ts_seiymd = " + lnk_ymd + " ";
				// An existing row for the same customer and closing date is updated and otherwise
				// one is inserted, so a rerun for the same date replaces the earlier figures.
				dtTokszn = dbTokszn.readSequential(sqlQuery, prgname);
				if (dtTokszn == null) {
					dbTokszn.dataInsert(prgname);
				} else {
					dbTokszn.dataUpdate(prgname);
				}
			}

			/**
			 * Writes the closing code and date into both the ct_tsime and ct_nsime columns and
			 * sets ct_suji20 to 0. The next readCntrol then prefills the dialog with this run's
			 * values.
			 */
			private void updateCntrol(int lnk_ymd,int lnk_sime) throws SQLException {
				sqlQuery = "";
				sqlQuery += "UPDATE cntrol_m ";
				sqlQuery += "SET ";
				sqlQuery += "ct_tsimecd = " + lnk_sime + ",";
				sqlQuery += "ct_tsimeymd = " + lnk_ymd + ",";
				sqlQuery += "ct_nsimecd = " + lnk_sime + ",";
				sqlQuery += "ct_nsimeymd = " + lnk_ymd + ",";
				sqlQuery += "ct_suji20 = 0 ";
				sqlQuery += "WHERE ";
				sqlQuery += "ct_kbn = 'SIMEU'";
				daoUpdate.dataUpdate(sqlQuery, prgname);
			}
		}
}
