/*
 * Collects a date (two-digit year, month, day) and a sime code, checks them, and on start runs a
 * batch on a background thread inside one database transaction. The dialog first fills its fields
 * from the cntrol_m 'SIMES' row. The batch visits each sirnam_m row whose sr_sime1 equals the
 * code. For each one it sums matching ruisk_v rows into thirteen totals, stamps each matched
 * ruisk_b row with the date, and inserts or updates one sirszn_m row. It then updates the 'SIMES'
 * row and commits, or rolls everything back on a database error. The wk_ fields are shared: the
 * input checks fill them and the thread both reads and overwrites them.
 */
package valrora;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbDenno;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbSirnam;
import database.DbSirszn;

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

import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;
import subroutine.UpdateRtn;

/**
 * Modal dialog that builds and shows itself in its constructor; a run uses whatever values the
 * last input checks left in the shared wk_ fields.
 */
public class Gyom2121 extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Passed as the caller name to every database call and log entry.
	 */
	private String prgname = "Gyom2121";
	private Container c = null;
	/**
	 * Name of the focused field, or "enter" while checkItem runs; a field's focusLost check only
	 * fires while this still equals its own name.
	 */
	private String itemName = null;
	/**
	 * Always holds the statement built most recently, so the catch in run logs the statement that
	 * was in progress when the failure happened.
	 */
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
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	/**
	 * Set to the entered date by chkymd, then overwritten by updateSirszn with the computed
	 * sirszn_m date.
	 */
	private int wk_ymd;
	private int wk_sime;
	private int wk_sihymd;
	private int wk_yymm;
	/**
	 * Set from sr_sihrai for each sirnam_m row before updateSirszn reads it.
	 */
	private int wk_sihrai;
	/**
	 * wk_sime1..wk_sime6 come from ct_suji1..6; chksime accepts only a code equal to one of them.
	 */
	private int wk_sime1;
	private int wk_sime2;
	private int wk_sime3;
	private int wk_sime4;
	private int wk_sime5;
	private int wk_sime6;
	/**
	 * From ct_zsimeymd; chkymd rejects any entered date at or before it.
	 */
	private int wk_zensime;
	/**
	 * Only slots 0–12 receive totals: 0–4 from 'S' rows and 5–12 from the other rows. clearTbl
	 * zeroes all 25 slots before each supplier.
	 */
	private int[] wk_kin = new int[25];
	private int[] no_kin = new int[25];
	/**
	 * Number of ruisk_v rows handled for the current sirnam_m row; updateSirszn skips writing only
	 * when this and all totals are zero.
	 */
	private int wk_reccnt = 0;

	private DbCntrol dbCntrol;
	private DbDenno dbDenno;
	private DbSirnam dbSirnam;
	private DbSirszn dbSirszn;
	private DbRuiskh dbRuiskh;
	private DbRuiskb dbRuiskb;
	private DaoSelect daoSelect;
	private DaoInsert daoInsert;
	private DaoUpdate daoUpdate;

	private ResultSet dtCntrol;
	private ResultSet dtSirnam;
	private ResultSet dtSirszn;
	private ResultSet dtRuisk;

	private GetItem getItem = new GetItem();
	private UpdateRtn updateRtn = new UpdateRtn();
	private GetKubun getKubun = new GetKubun();
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * Because the dialog is modal, the final setVisible(true) blocks the caller until the dialog
	 * is disposed. setItem must run after c is set, since it adds every component to c.
	 */
	public Gyom2121(JDialog parent, String title, boolean modal) {
		super(parent, title, modal);

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		size = new GetWindowSize();
		// The window size comes from calcSize, using a 300×205 base and the OS name.
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 205);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);
		c = this.getContentPane();
		c.setBackground(new Color(240, 255, 240));
		// With no layout manager, every component is placed by its own setBounds coordinates.
		c.setLayout(null);
		itemName = "";
		setItem();
		setVisible(true);

	}

	/**
	 * Created lazily on first call. Enter runs the full checkItem, and gaining focus highlights
	 * the field and selects its text. Losing focus runs chkyy only when the focus came from the
	 * user rather than from checkItem.
	 */
	private JTextField getYy() {
		if (yy == null) {
			yy = new JTextField();
			yy.setBounds(100, 55, 29, 24);
			// Input methods are off, so keystrokes reach the field as plain characters.
			yy.enableInputMethods(false);
			yy.setHorizontalAlignment(SwingConstants.CENTER);
			yy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			yy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "yy";
					yy.setBackground(new Color(255,255,0));
					yy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					yy.setBackground( new Color(255,255,255) );
					if(itemName.equals("yy")) {
						chkyy();
					}
				}
			});
		}
		return yy;
	}

	/**
	 * Same wiring as getYy, but losing focus runs chkmm.
	 */
	private JTextField getMm() {
		if (mm == null) {
			mm = new JTextField();
			mm.setBounds(150, 55, 29, 24);
			mm.enableInputMethods(false);
			mm.setHorizontalAlignment(SwingConstants.CENTER);
			mm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			mm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "mm";
					mm.setBackground(new Color(255,255,0));
					mm.selectAll();
				}
				public void focusLost(FocusEvent e) {
					mm.setBackground( new Color(255,255,255) );
					if(itemName.equals("mm")) {
						chkmm();
					}
				}
			});
		}
		return mm;
	}

	/**
	 * Same wiring as getYy, but losing focus runs chkdd.
	 */
	private JTextField getDd() {
		if (dd == null) {
			dd = new JTextField();
			dd.setBounds(200, 55, 29, 24);
			dd.enableInputMethods(false);
			dd.setHorizontalAlignment(SwingConstants.CENTER);
			dd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			dd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "dd";
					dd.setBackground(new Color(255,255,0));
					dd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					dd.setBackground( new Color(255,255,255) );
					if(itemName.equals("dd")) {
						chkdd();
					}
				}
			});
		}
		return dd;
	}

	/**
	 * Same wiring as getYy, but losing focus runs chksime.
	 */
	private JTextField getSime() {
		if (sime == null) {
			sime = new JTextField();
			sime.setBounds(100, 80, 29, 24);
			sime.enableInputMethods(false);
			sime.setHorizontalAlignment(SwingConstants.CENTER);
			sime.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			sime.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "sime";
					sime.setBackground(new Color(255,255,0));
					sime.selectAll();
				}
				public void focusLost(FocusEvent e) {
					sime.setBackground( new Color(255,255,255) );
					if(itemName.equals("sime")) {
						chksime();
					}
				}
			});
		}
		return sime;
	}

	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20,125,100,30);
			prc_btn.setText("開　始");
			// The button cannot take focus, so clicking it fires no focusLost check; checkItem
			// below validates every field instead.
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Only when all checks pass are the fields and both buttons locked. The work
					// then runs on its own thread, so the event thread is not blocked. The thread
					// closes the dialog when it ends.
					if(checkItem() == 0) {
						lockAll();
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);
						new updateData().start();
					}
				}
			});
		}
		return prc_btn;
	}

	/**
	 * Closes the dialog without touching the database.
	 */
	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180,125,100,30);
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
	 * Runs the batch. sirsznErr carries a failure out of updateSirszn, which catches its own
	 * SQLException, so run can rethrow it and roll back.
	 */
	class updateData extends Thread {
		private SQLException sirsznErr = null;

		public void run() {
			int cnt = 0;
			try {
				dbCntrol = new DbCntrol();
				dbSirnam = new DbSirnam();
				dbSirszn = new DbSirszn();
				dbRuiskh = new DbRuiskh();
				dbRuiskb = new DbRuiskb();
				dbDenno  = new DbDenno();
				daoSelect = new DaoSelect();
				daoInsert = new DaoInsert();
				daoUpdate = new DaoUpdate();

				dtCntrol = null;
				dtSirnam = null;
				dtSirszn = null;
				dtRuisk = null;

				// Autocommit is turned off, so every insert and update below commits together or
				// is rolled back together.
				CnPostgres.dataAutoCommit(false);


				wk_sime  = Integer.parseInt(sime.getText());
				wk_yy    = Integer.parseInt(yy.getText());
				wk_mm    = Integer.parseInt(mm.getText());
				wk_dd    = Integer.parseInt(dd.getText());
				// The two-digit year is taken as 20xx. For example, yy 7, mm 11 and dd 20 give
				// 2007*10000 + 1100 + 20 = 20071120, and wk_yymm becomes 200711.
				wk_sihymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
				wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

				// Registers the "SHARAI"/wk_yymm key once before the loop; updateSirszn later
				// draws each ss_sihno from setDenno with the same key.
				updateRtn.insertDenno(dbDenno, daoInsert, "SHARAI", wk_yymm);

				sqlQuery = ""; sqlQuery += "SELECT"; sqlQuery += " *";
				sqlQuery += " FROM";
				sqlQuery += " sirnam_m";
				sqlQuery += " WHERE";
				sqlQuery += " sr_sime1 = " + wk_sime;
				sqlQuery += " ORDER BY sr_code";

				// readSequential returns the ResultSet positioned on the first row, or null when
				// there is none; readNext follows the same rule, which ends both loops.
				dtSirnam = dbSirnam.readSequential(sqlQuery, prgname);

				while (dtSirnam != null ) {
					++cnt;
					msg.setText("支払残高マスタ更新中     " + Integer.toString(cnt));

					wk_sihrai = dtSirnam.getInt("sr_sihrai");

					// Counters are reset for each supplier so totals never carry over to the next
					// one.
					wk_reccnt = 0;
					clearTbl();

					sqlQuery = ""; ; sqlQuery += " SELECT"; sqlQuery += " *";
					sqlQuery += " FROM";
					sqlQuery += " ruisk_v";
					sqlQuery += " WHERE ";
					sqlQuery += "     ruisk_v.rh_trisyu IN ('S', 'H')";
					sqlQuery += " AND ruisk_v.rh_torcod = " + dtSirnam.getInt("sr_code");
					sqlQuery += " AND ruisk_v.rh_syuymd <= " + wk_sihymd;
					// Rows already stamped with this same date are picked up again, so re-running
					// for one date gives the same totals. Rows stamped with any other date are
					// left out.
					sqlQuery += " AND (ruisk_v.rb_symd = 0 OR ruisk_v.rb_symd = " + wk_sihymd + ")";
					sqlQuery += " ORDER BY";
					sqlQuery += " ruisk_v.rh_torcod, ruisk_v.rh_trisyu";

					dtRuisk = daoSelect.readSequential(sqlQuery, prgname);

					while (dtRuisk != null) {
						// Elements 2–14 of the returned array decide, per total, whether the
						// amount is added ("+") or subtracted ("-"). Any other value leaves that
						// total unchanged.
						String[] updt_array = getKubun.getUpdateSirszn(dtRuisk.getInt("rb_trikbn"));

						if (dtRuisk.getString("rh_trisyu").equals("S")) {
							// 'S' rows add only when rb_shzeikbn is 9, using rb_taxout for totals
							// 0–3 and rb_tax for total 4. Other 'S' rows are still counted and
							// stamped.
							if (dtRuisk.getInt("rb_shzeikbn") == 9) {
								if (updt_array[2].equals("+")) {
									// For example, an element 2 of "+" with rb_taxout 1000 raises
									// wk_kin[0] by 1000.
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
							// The query admits only 'S' and 'H', so this branch handles the 'H'
							// rows, using rb_kingak for totals 5–12.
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

						String wk_trisyu = dtRuisk.getString("rb_trisyu");
						String wk_denno = dtRuisk.getString("rb_denno");
						int wk_dengyo = dtRuisk.getInt("rb_dengno");

						// Sets rb_symd to the date and rb_sbflg to 1. This stamp is what the
						// rb_symd filter uses to keep the row out of runs for other dates.
						updateRuiskb(wk_sihymd, wk_trisyu, wk_denno, wk_dengyo);

						wk_reccnt++;
						dtRuisk = daoSelect.readNext();
					}

					// Called for every supplier, even one with no rows. The positions matter:
					// wk_kin[0..4] map to sirkin..zeikin and wk_kin[5..12] map to gensih..zeisih.
					updateSirszn(dtSirnam.getInt("sr_code"), wk_sihymd, wk_sime, wk_reccnt,
							     wk_kin[0], wk_kin[1], wk_kin[2], wk_kin[3], wk_kin[4], wk_kin[5],
							     wk_kin[6], wk_kin[7], wk_kin[8], wk_kin[9], wk_kin[10], wk_kin[11], wk_kin[12]);
					// The stored error is rethrown here so the catch below rolls back the whole
					// run.
					if (sirsznErr != null) {
						throw sirsznErr;
					}

					dtSirnam = dbSirnam.readNext();
				}

				// Runs only after every supplier has succeeded.
				updateCntrol(wk_sihymd, wk_sime);

				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);

			} catch(SQLException e) {
				// On a database error all work is undone. The error is logged with the last
				// statement built, and an error dialog is shown.
				CnPostgres.dataRollback(prgname);
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
			} finally {
				dbCntrol.closeDB(prgname);
				dbSirnam.closeDB(prgname);
				dbSirszn.closeDB(prgname);
				dbRuiskh.closeDB(prgname);
				dbRuiskb.closeDB(prgname);
				dbDenno.closeDB(prgname);
				daoSelect.closeDB(prgname);
				daoInsert.closeDB(prgname);
				daoUpdate.closeDB(prgname);
			}
			// The dialog closes whether the run succeeded or failed, which also releases the
			// caller's blocking setVisible.
			setVisible(false);
			dispose();

		}
		private void clearTbl() {
			for(int i = 0; i < 25; i++) {
				wk_kin[i] = 0;
				no_kin[i] = 0;
			}
		}
		/**
		 * The row is matched on rb_trisyu, rb_denno and rb_dengno taken from the current ruisk_v
		 * row.
		 */
		private void updateRuiskb(int lnk_ymd, String lnk_trisyu, String lnk_denno, int lnk_dengno) throws SQLException {
			sqlQuery = "";
			sqlQuery += "UPDATE ruisk_b"; sqlQuery += " SET";
			sqlQuery += " rb_symd = " + lnk_ymd + ","; sqlQuery += " rb_sbflg = 1";
			sqlQuery += " WHERE";
			sqlQuery += " rb_trisyu = " + "'" + lnk_trisyu + "' AND";
			sqlQuery += " rb_denno = " + "'" + lnk_denno  + "' AND";
			sqlQuery += " rb_dengno = " + lnk_dengno;

			daoUpdate.dataUpdate(sqlQuery, prgname);
		}
		/**
		 * Records one supplier's totals for the date in sirszn_m, together with a balance carried
		 * over from the latest earlier record.
		 */
		private void updateSirszn(int lnk_srcode, int lnk_ymd, int lnk_sime, int wk_reccnt,
								  int lnk_sirkin, int lnk_henkin, int lnk_nebkin, int lnk_sonkin, int lnk_zeikin,
								  int lnk_gensih, int lnk_frisih, int lnk_kgtsih, int lnk_tegsih, int lnk_nebsih,
								  int lnk_sossih, int lnk_sonsih, int lnk_zeisih) {

			int wk_zenzan = 0;
			// Payment date: months ahead from the hundreds of sr_sihrai, day from its last two digits
			wk_ymd = 0;
			wk_yy = lnk_ymd / 10000;
			wk_mm = lnk_ymd % 10000 / 100;
			wk_mm = wk_mm + wk_sihrai / 100;
			// For example, lnk_ymd 20071120 with sr_sihrai 225 gives month 11 + 2 = 13. That wraps
			// to month 1 of the next year, giving 20080125. This overwrites the shared wk_yy and
			// wk_mm.
			while(wk_mm > 12) {
				wk_mm = wk_mm - 12;
				wk_yy = wk_yy + 1;
			}
			wk_ymd = wk_yy * 10000 + wk_mm * 100 + wk_sihrai % 100;

			try {
				// Previous balance is taken from the latest record before this closing date
				sqlQuery = "";
				sqlQuery += "SELECT * FROM sirszn_m ";
				sqlQuery += "WHERE ";
				sqlQuery += "ss_code = " + lnk_srcode + " AND ";
				sqlQuery += "ss_sihymd < " + lnk_ymd + " ";
				sqlQuery += "ORDER BY ss_sihymd DESC";

				// Sorting descending puts the latest earlier record first, and only that first row
				// is read.
				dtSirszn = dbSirszn.readSequential(sqlQuery, prgname);

				if (dtSirszn != null) {
					// Previous balance equals that record's ss_sihzan plus ss_zeizan, plus its
					// purchases (sirkin − henkin − nebkin + sonkin + zeikin), minus its eight
					// payment totals. For example, 5000 + 0 + (3000 − 200) − 4000 gives 3800.
					wk_zenzan = dtSirszn.getInt("ss_sihzan") + dtSirszn.getInt("ss_zeizan") +
					           (dtSirszn.getInt("ss_sirkin") - dtSirszn.getInt("ss_henkin") -
					            dtSirszn.getInt("ss_nebkin") + dtSirszn.getInt("ss_sonkin") + dtSirszn.getInt("ss_zeikin"))
					           - (dtSirszn.getInt("ss_gensih") + dtSirszn.getInt("ss_frisih") + dtSirszn.getInt("ss_kgtsih") +
					              dtSirszn.getInt("ss_tegsih") + dtSirszn.getInt("ss_nebsih") + dtSirszn.getInt("ss_sossih") +
					              dtSirszn.getInt("ss_sonsih") + dtSirszn.getInt("ss_zeisih"));
				} else {
					wk_zenzan = 0;
				}

				// These locals shadow the fields of the same names; here wk_sihrai is the computed
				// date, not sr_sihrai.
				int wk_yymm = lnk_ymd / 100;
				int wk_code = lnk_srcode;
				int wk_seiymd = lnk_ymd;
				int wk_simecd = lnk_sime;
				int wk_sihrai = wk_ymd;
				String wk_sihno = updateRtn.setDenno(dbDenno, daoUpdate, "SHARAI", wk_yymm);
				int wk_seizan = wk_zenzan;
				// The carried-over balance goes wholly into ss_sihzan, so ss_zeizan is always
				// written as 0.
				int wk_zeizan = 0;
				int wk_sirkin = lnk_sirkin;
				int wk_henkin = lnk_henkin;
				int wk_nebkin = lnk_nebkin;
				int wk_sonkin = lnk_sonkin;
				int wk_zeikin = lnk_zeikin;
				int wk_gensih = lnk_gensih;
				int wk_frisih = lnk_frisih;
				int wk_kgtsih = lnk_kgtsih;
				int wk_tegsih = lnk_tegsih;
				int wk_nebsih = lnk_nebsih;
				int wk_sossih = lnk_sossih;
				int wk_sonsih = lnk_sonsih;
				int wk_zeisih = lnk_zeisih;
				String wk_userid = GyomCommon.login_user;
				int wk_addymd = getItem.getNowymd();
				int wk_mdyymd = getItem.getNowymd();
				int wk_mdytime = getItem.getNowtime();

				// Nothing to record for this supplier
				if( wk_seizan == 0 && wk_reccnt == 0 && wk_sirkin == 0 && wk_henkin == 0 && wk_nebkin == 0 &&
				    wk_sonkin == 0 && wk_zeikin == 0 && wk_gensih == 0 && wk_frisih == 0 && wk_kgtsih == 0 &&
				    wk_tegsih == 0 && wk_nebsih == 0 && wk_sossih == 0 && wk_sonsih == 0 && wk_zeisih == 0 ) {
				    // Any existing sirszn_m row for this code and date is left untouched when this
				    // early return is taken.
				    return;
				}

				// These public fields on dbSirszn are filled before dataInsert or dataUpdate below
				// is called.
				dbSirszn.ss_code    = wk_code;
				dbSirszn.ss_sihymd  = wk_seiymd;
				dbSirszn.ss_simecd  = wk_simecd;
				dbSirszn.ss_sihrai  = wk_sihrai;
				dbSirszn.ss_sihno   = wk_sihno;
				dbSirszn.ss_sihzan  = wk_seizan;
				dbSirszn.ss_zeizan  = wk_zeizan;
				dbSirszn.ss_sirkin  = wk_sirkin;
				dbSirszn.ss_henkin  = wk_henkin;
				dbSirszn.ss_nebkin  = wk_nebkin;
				dbSirszn.ss_sonkin  = wk_sonkin;
				dbSirszn.ss_zeikin  = wk_zeikin;
				dbSirszn.ss_gensih  = wk_gensih;
				dbSirszn.ss_frisih  = wk_frisih;
				dbSirszn.ss_kgtsih  = wk_kgtsih;
				dbSirszn.ss_tegsih  = wk_tegsih;
				dbSirszn.ss_nebsih  = wk_nebsih;
				dbSirszn.ss_sossih  = wk_sossih;
				dbSirszn.ss_sonsih  = wk_sonsih;
				dbSirszn.ss_zeisih  = wk_zeisih;
				dbSirszn.ss_userid  = wk_userid;
				dbSirszn.ss_addymd  = wk_addymd;
				dbSirszn.ss_mdyymd  = wk_mdyymd;
				dbSirszn.ss_mdytime = wk_mdytime;

				sqlQuery = "";
				sqlQuery += "SELECT * FROM sirszn_m ";
				sqlQuery += "WHERE ";
				sqlQuery += "ss_code = " + lnk_srcode + " AND ";
				sqlQuery += "ss_sihymd = " + lnk_ymd + " ";
				dtSirszn = dbSirszn.readSequential(sqlQuery, prgname);
				// A row keyed by code and date is inserted the first time and updated on any
				// re-run for the same date.
				if (dtSirszn == null) {
					dbSirszn.dataInsert(prgname);

				} else {
					dbSirszn.dataUpdate(prgname);
				}
			} catch (SQLException e) {
				// The error is stored rather than thrown; run checks it after each call.
				sirsznErr = e;
				e.printStackTrace();
			}
		}
		/**
		 * Sets both the ct_tsime and ct_nsime code/date pairs to this run's values and zeroes
		 * ct_suji20. ct_zsimeymd is not changed.
		 */
		private void updateCntrol(int lnk_ymd, int lnk_sime) throws SQLException {
			sqlQuery = "";
			sqlQuery += "UPDATE cntrol_m ";
			sqlQuery += "SET ";
			sqlQuery += "ct_tsimecd = " + lnk_sime + ",";
			sqlQuery += "ct_tsimeymd = " + lnk_ymd + ",";
			sqlQuery += "ct_nsimecd = " + lnk_sime + ",";
			sqlQuery += "ct_nsimeymd = " + lnk_ymd + ",";
			sqlQuery += "ct_suji20 = 0 ";
			sqlQuery += "WHERE ";
			sqlQuery += "ct_kbn = 'SIMES'";

			daoUpdate.dataUpdate(sqlQuery, prgname);
		}
	}

	/**
	 * The text fields must exist before readCntrol, which writes into them. If the 'SIMES' row is
	 * missing, a message is shown and the dialog still opens with empty fields.
	 */
	private void setItem() {
		lbl1 = new JLabel();
		lbl1.setBounds(10,20,280,19);
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setText("支払準備更新を行います");

		lbl2 = new JLabel();
		lbl2.setBounds(10,55,85,24);
		lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl2.setText("支払締日");

		lbl3 = new JLabel();
		lbl3.setBounds(130,55,20,24);
		lbl3.setHorizontalAlignment(SwingConstants.CENTER);
		lbl3.setText("年");

		lbl4 = new JLabel();
		lbl4.setBounds(180,55,20,24);
		lbl4.setHorizontalAlignment(SwingConstants.CENTER);
		lbl4.setText("月");

		lbl5 = new JLabel();
		lbl5.setBounds(235,55,50,24);
		lbl5.setHorizontalAlignment(SwingConstants.LEFT);
		lbl5.setText("日");

		lbl6 = new JLabel();
		lbl6.setBounds(40,80,60,24);
		lbl6.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl6.setText("締日ｺｰﾄﾞ");

		this.msg = new JLabel();
		this.msg.setBounds(20,105,260,19);
		this.msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD, 12));
		this.msg.setHorizontalAlignment(SwingConstants.LEFT);
		this.msg.setForeground( Color.red );
		this.msg.setText("");

		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(lbl6);
		c.add(this.msg);

		c.add(getYy(), null);
		c.add(getMm(), null);
		c.add(getDd(), null);
		c.add(getSime(), null);
		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);
		if(readCntrol() == false) {
			String msg = "条件マスタに仕入締日関連の情報がありません";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
	}

	/**
	 * Returns true only when the 'SIMES' row was found and read. For example, ct_tsimeymd 20071120
	 * shows yy 7, mm 11 and dd 20, so the year's leading zero is dropped.
	 */
	private boolean readCntrol() {
		boolean blnReturn = false;

		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;

			dtCntrol = dbCntrol.readRandom_kbn("SIMES", prgname);
			if (dtCntrol == null) {
				return blnReturn;
			}

			wk_yy = (dtCntrol.getInt("ct_tsimeymd") % 1000000) / 10000;
			wk_mm = (dtCntrol.getInt("ct_tsimeymd") % 10000) / 100;
			wk_dd = (dtCntrol.getInt("ct_tsimeymd") % 100);
			wk_sime = dtCntrol.getInt("ct_tsimecd");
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
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			// The connection is closed on success, on a missing row and on error alike.
			dbCntrol.closeDB(prgname);
		}
		return blnReturn;
	}

	/**
	 * Making the fields unfocusable stops edits and focus checks while the thread runs.
	 */
	private void lockAll() {
		yy.setFocusable(false);
		mm.setFocusable(false);
		dd.setFocusable(false);
		sime.setFocusable(false);
	}

	/**
	 * Shows the checker's error text and returns 1, or clears the message and returns 0.
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		int rtncode = 0;

		if(lnkobj.getRtncode() == 0) {
			msg.setText("");
			rtncode = 0;
		} else {
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	/**
	 * An empty field fails with a required-input message. Otherwise the result comes from
	 * checkYear. On success, itemCheck is replaced with a fresh passing instance and the message
	 * is cleared.
	 */
	private int chkyy() {
		if (yy.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkYear(yy.getText(), "年")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1, "年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	private int chkmm() {
		if(mm.getText().length() != 0) {
			if(setRtnCode( itemCheck.checkMonth(mm.getText(), "月")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1, "月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	private int chkdd() {
		if(dd.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkDay(dd.getText(), "日")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1, "日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	/**
	 * Any part that cannot be parsed becomes 0 before the combined yyyymmdd value goes to
	 * checkYmd. A date at or before wk_zensime then fails, so 20071120 against a wk_zensime of
	 * 20071120 is rejected.
	 */
	private int chkymd() {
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
		// Two-digit year is taken as 20xx
		wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;
		String strymd = Integer.toString(wk_ymd);
		if(setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
			return 1;
		}
		if(wk_ymd <= wk_zensime) {
			itemCheck = new ItemCheck(1, "前回締日以前を指定しています。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chksime() {
		if (sime.getText().length() != 0) {
			// checkDay checks the text's form first, so the parse below is reached only after that
			// check passes.
			if (setRtnCode(itemCheck.checkDay(sime.getText(), "締日")) != 0) {
				return 1;
			}
			wk_sime = Integer.parseInt(sime.getText());

			// The code must equal one of the six values loaded from ct_suji1..6.
			if (wk_sime != wk_sime1 &&
				wk_sime != wk_sime2 &&
				wk_sime != wk_sime3 &&
				wk_sime != wk_sime4 &&
				wk_sime != wk_sime5 &&
				wk_sime != wk_sime6) {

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
	 * Checks run in order: year, month, day, combined date, then code. The first failure moves
	 * focus to the field concerned and returns 1. Setting itemName to "enter" stops the field
	 * losing focus from re-checking itself and replacing the message.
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
}
