/*
 * Provides a Swing panel for editing the closing-date control record of one of two sides: billing
 * (kbn "sei", stored under key SIMEU) or payment (kbn "sih", key SIMES). The record holds the
 * previous closing date, the current closing date with its code, and six closing-day numbers.
 * Choosing a radio button loads that record through DbCntrol into the text fields and opens input
 * group G01. Pressing Enter in any field runs checkItem over every field in screen order, and only
 * a full pass reaches group G99, where the update button is enabled. Update writes the record in
 * one transaction, inserting it when absent, then reloads it; cancel clears the fields and
 * reloads.
 */
package mideren;

import connect.CnPostgres;

import database.DbCntrol;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import subroutine.CnvItem;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

/**
 * Keeps every widget in a lazily built field. The listeners share three pieces of state: kbn,
 * itemName and grp. kbn must hold a chosen side before any chk method can return 0 or any load
 * reads the intended record.
 */
public class Gyom5Z12 {

	// 各種定義
	private String prgname = "Gyom5Z12";

	// Panel操作

	protected JDialog dialog = null;
	/**
	 * Name of the active input group, G01 (date and day entry) or G99 (update or cancel); it is
	 * only ever passed straight to setGroup.
	 */
	private String grp = null;
	/**
	 * Name of the field that last gained focus, or an action marker such as "enter", "btnsei",
	 * "btncan" or "btnupt". Each field's focus-lost check runs only while this still names that
	 * field, so overwriting it suppresses that field's pending check.
	 */
	private String itemName = null;
	/**
	 * Selected side: empty until a radio button is pressed, then "sei" or "sih". Every chk method
	 * returns 1 while it is empty, and checkCode and gyomData map "sei" to SIMEU and anything else
	 * to SIMES.
	 */
	private String kbn = null;

	// Item操作

	private JRadioButton sei_btn = null;  // 請求
	private JRadioButton sih_btn = null;  // 支払
	/**
	 * Makes the two radio buttons mutually exclusive; setItem builds the instance that actually
	 * holds both of them.
	 */
	private ButtonGroup group = null;
	private JButton end_btn = null;
	private JButton can_btn = null;
	private JButton upt_btn = null;
	private JTextField ctzyy = null;
	private JTextField ctzmm = null;
	private JTextField ctzdd = null;
	private JTextField ctsime = null;
	private JTextField ctkyy = null;
	private JTextField ctkmm = null;
	private JTextField ctkdd = null;
	private JTextField ctsime1 = null;
	private JTextField ctsime2 = null;
	private JTextField ctsime3 = null;
	private JTextField ctsime4 = null;
	private JTextField ctsime5 = null;
	private JTextField ctsime6 = null;
	private JLabel lbl_litz = null;  // "前回締日"
	private JLabel lbl_ymdz = null;  // "日付"
	private JLabel lbl_lit1 = null;  // "今回締日"
	private JLabel lbl_sime = null;  // "ｺｰﾄﾞ"
	private JLabel lbl_ymdk = null;  // "日付"
	private JLabel lbl_lit2 = null;  // "締日ｺｰﾄﾞ"
	private JLabel lbl_sime1 = null;
	private JLabel lbl_sime2 = null;
	private JLabel lbl_sime3 = null;
	private JLabel lbl_sime4 = null;
	private JLabel lbl_sime5 = null;
	private JLabel lbl_sime6 = null;
	private JLabel lbl_msg = null;

	// 実行コマンド

	private DbCntrol dbCntrol;
	/**
	 * Row returned by the last readRandom_kbn call, or null when no record exists for the key.
	 * gyomData copies the columns this panel does not edit from it.
	 */
	private ResultSet dtCntrol;
	private GetItem getItem = new GetItem();
	/**
	 * Field checker whose check methods return the ItemCheck passed to setRtnCode. After each
	 * passing check it is replaced by a fresh ItemCheck(0, "").
	 */
	private ItemCheck itemCheck = new ItemCheck();
	private LogWrite logWrite = new LogWrite();

	/**
	 * Builds the panel when none is given yet
	 *
	 * @return jp
	 */
	public JPanel getJp(JPanel jp,JDialog jd) {
		// Kept for end_btn, which hides this dialog when leaving the panel.
		dialog = jd;
		// Widgets are built only for a null panel. A non-null panel is returned unchanged, and
		// only dialog is updated.
		if (jp == null) {
			jp = new JPanel();
			// Null layout: every widget is positioned by the setBounds call in its getter.
			jp.setLayout(null);
			jp.setBackground(new Color(245, 245, 245));
			// No side is chosen yet, so every check refuses input and setItem skips its load.
			kbn = "";
			group = new ButtonGroup();
			// On a first build sei_btn and sih_btn are still null here, since their getters run
			// inside setItem, which then builds its own group once both exist.
			group.add(sei_btn);
			group.add(sih_btn);
			// Nulls the current-date, code and closing-day fields so their getters in setItem
			// build new ones; the previous-date fields are not reset here.
			initClear();
			setItem(jp);
			// Starts with only the side buttons and end_btn usable, because entry needs a side
			// chosen first.
			lockAll();
		}
		return jp;
	}

	/**
	 * Reloads the data for the selected kbn, or locks all items when none is selected
	 */
	public void getJp() {
		// Before a side is chosen there is no record to load, so everything stays locked.
		if (kbn.equals("")) {
			lockAll();
		}
		else {
			// Re-reads the stored record for the chosen side, discarding unsaved edits, then
			// reopens entry with focus on ctzyy.
			checkCode();
			grp = "G01";
			setGroup(grp);
		}
	}

	/**
	 * This method initializes end_btn
	 *
	 * @return end_btn
	 */
	private JButton getEnd_btn() {
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(310, 10, 100, 30);
			end_btn.setText("戻　る");
			end_btn.setFocusable(false);
			end_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Hides the dialog first, then disposes whichever window contains the clicked
					// button.
					dialog.setVisible(false);
					Window window = SwingUtilities.windowForComponent((JButton)e.getSource()); 
					window.dispose();
				}
			});
		}
		return end_btn;
	}

	/**
	 * This method initializes sei_btn
	 *
	 * @return sei_btn
	 */
	private JRadioButton getSei_btn() {
		if (sei_btn == null) {
			sei_btn = new JRadioButton("", false);
			sei_btn.setBounds(20, 10, 59, 24);
			sei_btn.setBackground(new Color(245, 245, 245));
			sei_btn.setText("請求");
			sei_btn.setFocusable(false);
			sei_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Overwrites itemName, so no field's focus-lost check runs again until some
					// field regains focus.
					itemName = "btnsei";
					kbn = "sei";
					// The side's record is loaded before G01 makes the fields focusable, so entry
					// starts from the stored values (or empty fields if none exist).
					checkCode();
					grp = "G01";
					setGroup(grp);
				}
			});
		}
		return sei_btn;
	}

	/**
	 * This method initializes sih_btn
	 *
	 * @return sih_btn
	 */
	private JRadioButton getSih_btn() {
		if (sih_btn == null) {
			sih_btn = new JRadioButton("", false);
			sih_btn.setBounds(80, 10, 59, 24);
			sih_btn.setBackground(new Color(245, 245, 245));
			sih_btn.setText("支払");
			sih_btn.setFocusable(false);
			sih_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnsih";
					// Same flow as sei_btn, but kbn "sih" makes checkCode read the SIMES record
					// instead of SIMEU.
					kbn = "sih";
					checkCode();
					grp = "G01";
					setGroup(grp);
				}
			});
		}
		return sih_btn;
	}

	/**
	 * This method initializes lbl_ymdz
	 *
	 * @return lbl_ymdz
	 */
	private JLabel getLblymdz() {
		if (lbl_ymdz == null) {
			lbl_ymdz = new JLabel();
			lbl_ymdz.setBounds(190, 70, 89, 19);
			lbl_ymdz.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_ymdz.setText("日　付");
		}
		return lbl_ymdz;
	}

	/**
	 * This method initializes lbl_litz
	 *
	 * @return lbl_litz
	 */
	private JLabel getLbllitz() {
		if (lbl_litz == null) {
			lbl_litz = new JLabel();
			lbl_litz.setBounds(80, 90, 69, 24);
			lbl_litz.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_litz.setText("前回締日");
		}
		return lbl_litz;
	}

	/**
	 * This method initializes ctzyy
	 *
	 * @return ctzyy
	 */
	private JTextField getCtzyy() {
		if (ctzyy == null) {
			ctzyy = new JTextField();
			ctzyy.setBounds(190, 90, 29, 24);
			// Keyboard input reaches the field without input-method composition.
			ctzyy.enableInputMethods(false);
			ctzyy.setHorizontalAlignment(SwingConstants.RIGHT);
			ctzyy.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) { 
					// Enter validates every field, not only this one. Only when all pass does G99
					// leave the entry fields unfocusable and put focus on upt_btn.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctzyy.addFocusListener(new java.awt.event.FocusAdapter() { 
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctzyy";
					// A yellow background marks the field being edited; selectAll lets typing
					// replace the old value.
					ctzyy.setBackground(new Color(255, 255, 0));
					ctzyy.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					ctzyy.setBackground(new Color(255, 255, 255));
					// Runs the year check only while itemName still names this field. checkItem
					// sets itemName to "enter" first, so its own focus moves skip this and keep
					// its message. The result only sets lbl_msg; it does not stop focus from
					// leaving an invalid field.
					if (itemName.equals("ctzyy"))
						chkZyy();
				}
			});
		}
		return ctzyy;
	}

	/**
	 * This method initializes ctzmm
	 *
	 * @return ctzmm
	 */
	private JTextField getCtzmm() {
		if (ctzmm == null) {
			ctzmm = new JTextField();
			ctzmm.setBounds(220, 90, 29, 24);
			ctzmm.enableInputMethods(false);
			ctzmm.setHorizontalAlignment(SwingConstants.RIGHT);
			ctzmm.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) { 
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctzmm.addFocusListener(new java.awt.event.FocusAdapter() { 
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctzmm";
					ctzmm.setBackground(new Color(255, 255, 0));
					ctzmm.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					ctzmm.setBackground(new Color(255, 255, 255));
					// Same focus-lost rule as ctzyy: the month check runs only while itemName is
					// still "ctzmm".
					if (itemName.equals("ctzmm"))
						chkZmm();
				}
			});
		}
		return ctzmm;
	}

	/**
	 * This method initializes ctzdd
	 *
	 * @return ctzdd
	 */
	private JTextField getCtzdd() {
		if (ctzdd == null) {
			ctzdd = new JTextField();
			ctzdd.setBounds(250, 90, 29, 24);
			ctzdd.enableInputMethods(false);
			ctzdd.setHorizontalAlignment(SwingConstants.RIGHT);
			ctzdd.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) { 
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctzdd.addFocusListener(new java.awt.event.FocusAdapter() { 
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctzdd";
					ctzdd.setBackground(new Color(255, 255, 0));
					ctzdd.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					ctzdd.setBackground(new Color(255, 255, 255));
					// Day check on focus loss, only while itemName is still "ctzdd".
					if (itemName.equals("ctzdd"))
						chkZdd();
				}
			});
		}
		return ctzdd;
	}

	/**
	 * This method initializes lbl_sime
	 *
	 * @return lbl_sime
	 */
	private JLabel getLblsime() {
		if (lbl_sime == null) {
			lbl_sime = new JLabel();
			// Heads the column of ctsime (x 150), which sits in the current-date row.
			lbl_sime.setBounds(150, 150, 29, 19);
			lbl_sime.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_sime.setText("ｺｰﾄﾞ");
		}
		return lbl_sime;
	}

	/**
	 * This method initializes lbl_ymdk
	 *
	 * @return lbl_ymdk
	 */
	private JLabel getLblymdk() {
		if (lbl_ymdk == null) {
			lbl_ymdk = new JLabel();
			lbl_ymdk.setBounds(190, 150, 89, 19);
			lbl_ymdk.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_ymdk.setText("日　付");
		}
		return lbl_ymdk;
	}

	/**
	 * This method initializes lbl_lit1
	 *
	 * @return lbl_lit1
	 */
	private JLabel getLbllit1() {
		if (lbl_lit1 == null) {
			lbl_lit1 = new JLabel();
			lbl_lit1.setBounds(80, 170, 69, 24);
			lbl_lit1.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_lit1.setText("今回締日");
		}
		return lbl_lit1;
	}

	/**
	 * This method initializes ctsime
	 *
	 * @return ctsime
	 */
	private JTextField getCtsime() {
		if (ctsime == null) {
			ctsime = new JTextField();
			// Placed in the current-date row, left of the current year. checkCode fills it from
			// ct_tsimecd, and gyomData writes it back to that column.
			ctsime.setBounds(150, 170, 29, 24);
			ctsime.enableInputMethods(false);
			ctsime.setHorizontalAlignment(SwingConstants.RIGHT);
			ctsime.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) { 
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctsime.addFocusListener(new java.awt.event.FocusAdapter() { 
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctsime";
					ctsime.setBackground(new Color(255, 255, 0));
					ctsime.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					ctsime.setBackground(new Color(255, 255, 255));
					// The code is checked on focus loss with the same day check as the date
					// fields, via chkSime.
					if (itemName.equals("ctsime"))
						chkSime();
				}
			});
		}
		return ctsime;
	}

	/**
	 * This method initializes ctkyy
	 *
	 * @return ctkyy
	 */
	private JTextField getCtkyy() {
		if (ctkyy == null) {
			ctkyy = new JTextField();
			ctkyy.setBounds(190, 170, 29, 24);
			ctkyy.enableInputMethods(false);
			ctkyy.setHorizontalAlignment(SwingConstants.RIGHT);
			ctkyy.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) { 
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctkyy.addFocusListener(new java.awt.event.FocusAdapter() { 
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctkyy";
					ctkyy.setBackground(new Color(255, 255, 0));
					ctkyy.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					ctkyy.setBackground(new Color(255, 255, 255));
					if (itemName.equals("ctkyy"))
						chkKyy();
				}
			});
		}
		return ctkyy;
	}

	/**
	 * This method initializes ctkmm
	 *
	 * @return ctkmm
	 */
	private JTextField getCtkmm() {
		if (ctkmm == null) {
			ctkmm = new JTextField();
			ctkmm.setBounds(220, 170, 29, 24);
			ctkmm.enableInputMethods(false);
			ctkmm.setHorizontalAlignment(SwingConstants.RIGHT);
			ctkmm.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) { 
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctkmm.addFocusListener(new java.awt.event.FocusAdapter() { 
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctkmm";
					ctkmm.setBackground(new Color(255, 255, 0));
					ctkmm.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					ctkmm.setBackground(new Color(255, 255, 255));
					if (itemName.equals("ctkmm"))
						chkKmm();
				}
			});
		}
		return ctkmm;
	}

	/**
	 * This method initializes ctkdd
	 *
	 * @return ctkdd
	 */
	private JTextField getCtkdd() {
		if (ctkdd == null) {
			ctkdd = new JTextField();
			ctkdd.setBounds(250, 170, 29, 24);
			ctkdd.enableInputMethods(false);
			ctkdd.setHorizontalAlignment(SwingConstants.RIGHT);
			ctkdd.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) { 
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctkdd.addFocusListener(new java.awt.event.FocusAdapter() { 
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctkdd";
					ctkdd.setBackground(new Color(255, 255, 0));
					ctkdd.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					ctkdd.setBackground(new Color(255, 255, 255));
					if (itemName.equals("ctkdd"))
						chkKdd();
				}
			});
		}
		return ctkdd;
	}

	/**
	 * This method initializes lbl_sime1
	 *
	 * @return lbl_sime1
	 */
	private JLabel getLblsime1() {
		if (lbl_sime1 == null) {
			lbl_sime1 = new JLabel();
			// The labels 1 to 6 sit 30 pixels apart (x 150 to 300), one above each of ctsime1 to
			// ctsime6.
			lbl_sime1.setBounds(150, 230, 29, 19);
			lbl_sime1.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_sime1.setText("１");
		}
		return lbl_sime1;
	}

	/**
	 * This method initializes lbl_sime2
	 *
	 * @return lbl_sime2
	 */
	private JLabel getLblsime2() {
		if (lbl_sime2 == null) {
			lbl_sime2 = new JLabel();
			lbl_sime2.setBounds(180, 230, 29, 19);
			lbl_sime2.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_sime2.setText("２");
		}
		return lbl_sime2;
	}

	/**
	 * This method initializes lbl_sime3
	 *
	 * @return lbl_sime3
	 */
	private JLabel getLblsime3() {
		if (lbl_sime3 == null) {
			lbl_sime3 = new JLabel();
			lbl_sime3.setBounds(210, 230, 29, 19);
			lbl_sime3.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_sime3.setText("３");
		}
		return lbl_sime3;
	}

	/**
	 * This method initializes lbl_sime4
	 *
	 * @return lbl_sime4
	 */
	private JLabel getLblsime4() {
		if (lbl_sime4 == null) {
			lbl_sime4 = new JLabel();
			lbl_sime4.setBounds(240, 230, 29, 19);
			lbl_sime4.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_sime4.setText("４");
		}
		return lbl_sime4;
	}

	/**
	 * This method initializes lbl_sime5
	 *
	 * @return lbl_sime5
	 */
	private JLabel getLblsime5() {
		if (lbl_sime5 == null) {
			lbl_sime5 = new JLabel();
			lbl_sime5.setBounds(270, 230, 29, 19);
			lbl_sime5.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_sime5.setText("５");
		}
		return lbl_sime5;
	}

	/**
	 * This method initializes lbl_sime6
	 *
	 * @return lbl_sime6
	 */
	private JLabel getLblsime6() {
		if (lbl_sime6 == null) {
			lbl_sime6 = new JLabel();
			lbl_sime6.setBounds(300, 230, 29, 19);
			lbl_sime6.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_sime6.setText("６");
		}
		return lbl_sime6;
	}

	/**
	 * This method initializes lbl_lit2
	 *
	 * @return lbl_lit2
	 */
	private JLabel getLbllit2() {
		if (lbl_lit2 == null) {
			lbl_lit2 = new JLabel();
			lbl_lit2.setBounds(80, 250, 69, 24);
			lbl_lit2.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_lit2.setText("締日ｺｰﾄﾞ");
		}
		return lbl_lit2;
	}

	/**
	 * This method initializes ctsime1
	 *
	 * @return ctsime1
	 */
	private JTextField getCtsime1() {
		if (ctsime1 == null) {
			ctsime1 = new JTextField();
			// First of six closing-day fields on the row at y 250, each 30 pixels to the right of
			// the previous one.
			ctsime1.setBounds(150, 250, 29, 24);
			ctsime1.enableInputMethods(false);
			ctsime1.setHorizontalAlignment(SwingConstants.RIGHT);
			ctsime1.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) { 
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctsime1.addFocusListener(new java.awt.event.FocusAdapter() { 
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctsime1";
					ctsime1.setBackground(new Color(255, 255, 0));
					ctsime1.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					ctsime1.setBackground(new Color(255, 255, 255));
					// ctsime1 is required, unlike ctsime2 to ctsime6, which accept 0 or empty.
					if (itemName.equals("ctsime1"))
						chkSime1();
				}
			});
		}
		return ctsime1;
	}

	/**
	 * This method initializes ctsime2
	 *
	 * @return ctsime2
	 */
	private JTextField getCtsime2() {
		if (ctsime2 == null) {
			ctsime2 = new JTextField();
			ctsime2.setBounds(180, 250, 29, 24);
			ctsime2.enableInputMethods(false);
			ctsime2.setHorizontalAlignment(SwingConstants.RIGHT);
			ctsime2.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) { 
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctsime2.addFocusListener(new java.awt.event.FocusAdapter() { 
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctsime2";
					ctsime2.setBackground(new Color(255, 255, 0));
					ctsime2.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					ctsime2.setBackground(new Color(255, 255, 255));
					// On focus loss chkSime2 may rewrite an empty field to "0" here.
					if (itemName.equals("ctsime2"))
						chkSime2();
				}
			});
		}
		return ctsime2;
	}

	/**
	 * This method initializes ctsime3
	 *
	 * @return ctsime3
	 */
	private JTextField getCtsime3() {
		if (ctsime3 == null) {
			ctsime3 = new JTextField();
			ctsime3.setBounds(210, 250, 29, 24);
			ctsime3.enableInputMethods(false);
			ctsime3.setHorizontalAlignment(SwingConstants.RIGHT);
			ctsime3.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) { 
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctsime3.addFocusListener(new java.awt.event.FocusAdapter() { 
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctsime3";
					ctsime3.setBackground(new Color(255, 255, 0));
					ctsime3.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					ctsime3.setBackground(new Color(255, 255, 255));
					// Like ctsime2, an empty field may be rewritten to "0" by chkSime3.
					if (itemName.equals("ctsime3"))
						chkSime3();
				}
			});
		}
		return ctsime3;
	}

	/**
	 * This method initializes ctsime4
	 *
	 * @return ctsime4
	 */
	private JTextField getCtsime4() {
		if (ctsime4 == null) {
			ctsime4 = new JTextField();
			ctsime4.setBounds(240, 250, 29, 24);
			ctsime4.enableInputMethods(false);
			ctsime4.setHorizontalAlignment(SwingConstants.RIGHT);
			ctsime4.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) { 
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctsime4.addFocusListener(new java.awt.event.FocusAdapter() { 
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctsime4";
					ctsime4.setBackground(new Color(255, 255, 0));
					ctsime4.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					ctsime4.setBackground(new Color(255, 255, 255));
					if (itemName.equals("ctsime4"))
						chkSime4();
				}
			});
		}
		return ctsime4;
	}

	/**
	 * This method initializes ctsime5
	 *
	 * @return ctsime5
	 */
	private JTextField getCtsime5() {
		if (ctsime5 == null) {
			ctsime5 = new JTextField();
			ctsime5.setBounds(270, 250, 29, 24);
			ctsime5.enableInputMethods(false);
			ctsime5.setHorizontalAlignment(SwingConstants.RIGHT);
			ctsime5.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) { 
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctsime5.addFocusListener(new java.awt.event.FocusAdapter() { 
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctsime5";
					ctsime5.setBackground(new Color(255, 255, 0));
					ctsime5.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					ctsime5.setBackground(new Color(255, 255, 255));
					if (itemName.equals("ctsime5"))
						chkSime5();
				}
			});
		}
		return ctsime5;
	}

	/**
	 * This method initializes ctsime6
	 *
	 * @return ctsime6
	 */
	private JTextField getCtsime6() {
		if (ctsime6 == null) {
			ctsime6 = new JTextField();
			ctsime6.setBounds(300, 250, 29, 24);
			ctsime6.enableInputMethods(false);
			ctsime6.setHorizontalAlignment(SwingConstants.RIGHT);
			ctsime6.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) { 
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctsime6.addFocusListener(new java.awt.event.FocusAdapter() { 
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctsime6";
					ctsime6.setBackground(new Color(255, 255, 0));
					ctsime6.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					ctsime6.setBackground(new Color(255, 255, 255));
					if (itemName.equals("ctsime6"))
						chkSime6();
				}
			});
		}
		return ctsime6;
	}

	/**
	 * This method initializes lbl_msg
	 *
	 * @return lbl_msg
	 */
	private JLabel getLblmsg() {
		if (lbl_msg == null) {
			lbl_msg = new JLabel();
			// Red message line shared by every check and by gyomData's database error; setRtnCode
			// clears it when a check passes.
			lbl_msg.setBounds(20, 350, 399, 19);
			lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}

	/**
	 * This method initializes can_btn
	 *
	 * @return can_btn
	 */
	private JButton getCan_btn() {
		if (can_btn == null) {
			can_btn = new JButton();
			can_btn.setBounds(310, 370, 100, 30);
			can_btn.setText("取　消");
			can_btn.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) { 
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter on the focused cancel button does the same as a click.
						itemName = "btncan";
						// clearItem runs first, so the fields stay empty if checkCode's read then
						// throws an SQLException, since that path does not touch them.
						clearItem();
						checkCode();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
			can_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btncan";
					clearItem();
					checkCode();
					grp = "G01";
					setGroup(grp);
				}
			});
			can_btn.addFocusListener(new java.awt.event.FocusAdapter() { 
				public void focusGained(java.awt.event.FocusEvent e) {
					// Red text shows which button has keyboard focus during G99.
					can_btn.setForeground(new Color(255, 0, 0));
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					can_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return can_btn;
	}

	/**
	 * This method initializes upt_btn
	 *
	 * @return upt_btn
	 */
	private JButton getUpt_btn() {
		if (upt_btn == null) {
			upt_btn = new JButton();
			upt_btn.setBounds(150, 370, 100, 30);
			upt_btn.setText("更　新");
			upt_btn.addKeyListener(new java.awt.event.KeyAdapter() { 
				public void keyPressed(java.awt.event.KeyEvent e) { 
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter on the focused update button does the same as a click.
						itemName = "btnupt";
						gyomData();
						checkCode();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
			upt_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnupt";
					// No fresh checkItem runs here. upt_btn is enabled only by G99, which is
					// reached only after checkItem returns 0, and the entry fields cannot take
					// keyboard input during G99.
					gyomData();
					// The record is re-read after the write, so the fields show stored values
					// whether or not the write succeeded. checkCode does not touch lbl_msg, so a
					// database error message stays visible.
					checkCode();
					grp = "G01";
					setGroup(grp);
				}
			});
			upt_btn.addFocusListener(new java.awt.event.FocusAdapter() { 
				public void focusGained(java.awt.event.FocusEvent e) {
					upt_btn.setForeground(new Color(255, 0, 0));
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					upt_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return upt_btn;
	}

	/**
	 * Resets the text fields so that they are created anew
	 */
	private void initClear() {

		// Only these ten fields are nulled; ctzyy, ctzmm, ctzdd, the labels and the buttons are
		// reused if already built.
		ctsime = null;
		ctkyy = null;
		ctkmm = null;
		ctkdd = null;
		ctsime1 = null;
		ctsime2 = null;
		ctsime3 = null;
		ctsime4 = null;
		ctsime5 = null;
		ctsime6 = null;

	}

	/**
	 * Adds all items to the panel
	 */
	private void setItem(JPanel jp) {

		// Each getter builds its widget only when the field is null, so a repeated setItem reuses
		// existing widgets apart from those nulled by initClear.
		jp.add(getLbllitz());  // "前回締日"
		jp.add(getLblymdz());  // "日付"
		jp.add(getLbllit1());  // "今回締日"
		jp.add(getLblsime());  // "ｺｰﾄﾞ"
		jp.add(getLblymdk());  // "日付"
		jp.add(getLbllit2());  // "締日ｺｰﾄﾞ"
		jp.add(getLblsime1());
		jp.add(getLblsime2());
		jp.add(getLblsime3());
		jp.add(getLblsime4());
		jp.add(getLblsime5());
		jp.add(getLblsime6());
		jp.add(getLblmsg());
		jp.add(getSei_btn(), null);  // 請求
		jp.add(getSih_btn(), null);  // 支払
		jp.add(getEnd_btn(), null);
		jp.add(getCan_btn(), null);
		jp.add(getUpt_btn(), null);
		jp.add(getCtzyy(), null);
		jp.add(getCtzmm(), null);
		jp.add(getCtzdd(), null);
		jp.add(getCtsime(), null);
		jp.add(getCtkyy(), null);
		jp.add(getCtkmm(), null);
		jp.add(getCtkdd(), null);
		jp.add(getCtsime1(), null);
		jp.add(getCtsime2(), null);
		jp.add(getCtsime3(), null);
		jp.add(getCtsime4(), null);
		jp.add(getCtsime5(), null);
		jp.add(getCtsime6(), null);

		// Built after the getters above have created both radio buttons, so this is the group that
		// pairs them.
		group = new ButtonGroup();
		group.add(sei_btn);
		group.add(sih_btn);

		// getJp sets kbn to empty just before calling setItem, so this load is skipped on that
		// path.
		if (kbn.equals("sei") || kbn.equals("sih")) {
			checkCode();
		}
	}

	/**
	 * Disables the buttons and makes all input fields unfocusable
	 */
	private void lockAll() {
		// The side buttons and end_btn stay enabled. Entry fields are made unfocusable rather than
		// disabled, so they keep their look but take no keyboard input.
		end_btn.setEnabled(true);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);
		sei_btn.setEnabled(true);
		sih_btn.setEnabled(true);
		can_btn.setFocusable(false);
		upt_btn.setFocusable(false);
		ctzyy.setFocusable(false);
		ctzmm.setFocusable(false);
		ctzdd.setFocusable(false);
		ctsime.setFocusable(false);
		ctkyy.setFocusable(false);
		ctkmm.setFocusable(false);
		ctkdd.setFocusable(false);
		ctsime1.setFocusable(false);
		ctsime2.setFocusable(false);
		ctsime3.setFocusable(false);
		ctsime4.setFocusable(false);
		ctsime5.setFocusable(false);
		ctsime6.setFocusable(false);
	}

	/**
	 * Enables the items of the given group (G01: input, G99: update)
	 */
	private void setGroup(String lnk_grp) {

		// Starts from the fully locked state, so each group only lists what it unlocks and
		// anything unnamed stays locked.
		lockAll();
		// G01: entry fields become focusable and focus goes to ctzyy; upt_btn stays disabled until
		// checkItem passes.
		if (lnk_grp.equals("G01")) {
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			sei_btn.setEnabled(true);
			sih_btn.setEnabled(true);
			ctzyy.setFocusable(true);
			ctzmm.setFocusable(true);
			ctzdd.setFocusable(true);
			ctsime.setFocusable(true);
			ctkyy.setFocusable(true);
			ctkmm.setFocusable(true);
			ctkdd.setFocusable(true);
			ctsime1.setFocusable(true);
			ctsime2.setFocusable(true);
			ctsime3.setFocusable(true);
			ctsime4.setFocusable(true);
			ctsime5.setFocusable(true);
			ctsime6.setFocusable(true);
			ctzyy.requestFocusInWindow();
		}
		// G99: the entry fields stay unfocusable from lockAll, so values cannot change between the
		// check and the update. Apart from end_btn and the side buttons, only cancel and update
		// are usable.
		if (lnk_grp.equals("G99")) {
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);
			upt_btn.requestFocusInWindow();
		}
	}

	/**
	 * Clears all input fields
	 */
	private void clearItem() {

		ctzyy.setText("");
		ctzmm.setText("");
		ctzdd.setText("");
		ctsime.setText("");
		ctkyy.setText("");
		ctkmm.setText("");
		ctkdd.setText("");
		ctsime1.setText("");
		ctsime2.setText("");
		ctsime3.setText("");
		ctsime4.setText("");
		ctsime5.setText("");
		ctsime6.setText("");
	}

	/**
	 * Loads the closing dates of the selected kbn into the fields
	 */
	private void checkCode() {

		// ローカル変数
		int sv_ymd = 0;
		int sv_yy = 0;
		int sv_mm = 0;
		int sv_dd = 0;

		String sv_kbn = null;
		// Any kbn other than "sei", including empty, reads the SIMES record.
		if (kbn.equals("sei"))
			sv_kbn = "SIMEU";
		else
			sv_kbn = "SIMES";

		try {

			// A new DbCntrol is made on each call; the finally block closes it whether the read
			// succeeds or throws.
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			dtCntrol = dbCntrol.readRandom_kbn(sv_kbn,prgname);
			if (dtCntrol != null) {
				// 前回
				sv_ymd = dtCntrol.getInt("ct_zsimeymd");
				sv_yy = (sv_ymd % 1000000) / 10000;
				sv_mm = (sv_ymd % 10000) / 100;
				sv_dd = sv_ymd % 100;
				// Integer.toString drops leading zeros, so a stored month 03 is shown as "3".
				ctzyy.setText(Integer.toString(sv_yy));
				ctzmm.setText(Integer.toString(sv_mm));
				ctzdd.setText(Integer.toString(sv_dd));
				ctsime.setText(Integer.toString(dtCntrol.getInt("ct_tsimecd")));
				// 今回
				sv_ymd = dtCntrol.getInt("ct_tsimeymd");
				sv_yy = (sv_ymd % 1000000) / 10000;
				sv_mm = (sv_ymd % 10000) / 100;
				sv_dd = sv_ymd % 100;
				ctkyy.setText(Integer.toString(sv_yy));
				ctkmm.setText(Integer.toString(sv_mm));
				ctkdd.setText(Integer.toString(sv_dd));
				// 特別処理
				ctsime1.setText(Integer.toString(dtCntrol.getInt("ct_suji1")));
				ctsime2.setText(Integer.toString(dtCntrol.getInt("ct_suji2")));
				ctsime3.setText(Integer.toString(dtCntrol.getInt("ct_suji3")));
				ctsime4.setText(Integer.toString(dtCntrol.getInt("ct_suji4")));
				ctsime5.setText(Integer.toString(dtCntrol.getInt("ct_suji5")));
				ctsime6.setText(Integer.toString(dtCntrol.getInt("ct_suji6")));						
			}
			else {
				// 前回
				ctzyy.setText("");
				ctzmm.setText("");
				ctzdd.setText("");
				ctsime.setText("");			
				// 今回
				ctkyy.setText("");
				ctkmm.setText("");
				ctkdd.setText("");
				// 特別処理
				ctsime1.setText("");
				ctsime2.setText("");
				ctsime3.setText("");
				ctsime4.setText("");
				ctsime5.setText("");
				ctsime6.setText("");						
			}

		}	catch (SQLException e) {
			// On a read error the fields keep their text, possibly partly replaced. The error goes
			// only to the log, not to lbl_msg.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return;
		}
		finally {
			dbCntrol.closeDB(prgname);
		}
	}

	/**
	 * Shows the check result message; returns 0 when ok, otherwise 1
	 */
	private int setRtnCode(ItemCheck lnkobj) {

		int rtncode = 0;

		// Any non-zero code becomes 1 and its message is shown. A zero code clears lbl_msg, so
		// each passing check erases the previous error.
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		}
		else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}

		return rtncode;

	}

	/**
	 * Checks the year of the previous closing date
	 */
	private int chkZyy() {
		// Without a chosen side every check returns 1 without touching lbl_msg.
		if (kbn.equals("")) return 1;

		// Empty text is a required-field error; non-empty text is judged by ItemCheck.checkYear.
		if (ctzyy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(ctzyy.getText(),"前回締日の年")) != 0) {
				return 1;
			}
			// After a pass the checker field is replaced by a zero-code ItemCheck, and setRtnCode
			// clears the message line.
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}
		else {
			itemCheck = new ItemCheck(1,"前回締日の年は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 * Checks the month of the previous closing date
	 */
	private int chkZmm() {
		if (kbn.equals("")) return 1;

		// Empty month is a required-field error; otherwise ItemCheck.checkMonth decides.
		if (ctzmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(ctzmm.getText(),"前回締日の月")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}
		else {
			itemCheck = new ItemCheck(1,"前回締日の月は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 * Checks the day of the previous closing date
	 */
	private int chkZdd() {
		if (kbn.equals("")) return 1;

		// Empty day is a required-field error; otherwise ItemCheck.checkDay decides.
		if (ctzdd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(ctzdd.getText(),"前回締日の日")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}
		else {
			itemCheck = new ItemCheck(1,"前回締日の日は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 * Checks the previous closing date as a whole (year 20yy)
	 */
	private int chkZymd() {
		if (kbn.equals("")) return 1;

		try {
			// "00" pads each part to at least two digits. A one-digit month or day still fills two
			// places, and the "20" prefix widens the two-digit year, giving the yyyymmdd shape
			// checkYmd receives.
			DecimalFormat fmt = new DecimalFormat("00");
			int wk_yy = Integer.parseInt(ctzyy.getText());
			int wk_mm = Integer.parseInt(ctzmm.getText());
			int wk_dd = Integer.parseInt(ctzdd.getText());

			String strymd = "20" + fmt.format(wk_yy)
										+ fmt.format(wk_mm)
										+ fmt.format(wk_dd);
			if (setRtnCode(itemCheck.checkYmd(strymd,"前回締日日付")) != 0) {
				return 1;
			}
		} catch (NumberFormatException ex) {
			// A part that does not parse as an integer returns 1 without setting lbl_msg.
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * Checks the closing day code
	 */
	private int chkSime() {
		if (kbn.equals("")) return 1;

		if (ctsime.getText().length() != 0) {
			// The code is checked with the same day check used for the date fields, under its own
			// label.
			if (setRtnCode(itemCheck.checkDay(ctsime.getText(),"今回締日の締日")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}
		else {
			itemCheck = new ItemCheck(1,"今回締日の締日は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 * Checks the year of the current closing date
	 */
	private int chkKyy() {
		if (kbn.equals("")) return 1;

		// Same required-then-checkYear rule as the previous year, for the current date.
		if (ctkyy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(ctkyy.getText(),"今回締日の年")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}
		else {
			itemCheck = new ItemCheck(1,"今回締日の年は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 * Checks the month of the current closing date
	 */
	private int chkKmm() {
		if (kbn.equals("")) return 1;

		// Same required-then-checkMonth rule, for the current date.
		if (ctkmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(ctkmm.getText(),"今回締日の月")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}
		else {
			itemCheck = new ItemCheck(1,"今回締日の月は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 * Checks the day of the current closing date
	 */
	private int chkKdd() {
		if (kbn.equals("")) return 1;

		// Same required-then-checkDay rule, for the current date.
		if (ctkdd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(ctkdd.getText(),"今回締日の日")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}
		else {
			itemCheck = new ItemCheck(1,"今回締日の日は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 * Checks the current closing date as a whole (year 20yy)
	 */
	private int chkKymd() {
		if (kbn.equals("")) return 1;

		try {
			DecimalFormat fmt = new DecimalFormat("00");
			// Same padding and "20" prefix as chkZymd, applied to the current-date fields.
			int wk_yy = Integer.parseInt(ctkyy.getText());
			int wk_mm = Integer.parseInt(ctkmm.getText());
			int wk_dd = Integer.parseInt(ctkdd.getText());

			String strymd = "20" + fmt.format(wk_yy)
										+ fmt.format(wk_mm)
										+ fmt.format(wk_dd);
			if (setRtnCode(itemCheck.checkYmd(strymd,"今回締日日付")) != 0) {
				return 1;
			}
		} catch (NumberFormatException ex) {
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * Checks the first closing day (required)
	 */
	private int chkSime1() {
		if (kbn.equals("")) return 1;

		// The first closing day is required, and any value must pass checkDay.
		if (ctsime1.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(ctsime1.getText(),"１回目の締日")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}
		else {
			itemCheck = new ItemCheck(1,"１回目の締日は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 * Checks the second closing day; empty is set to 0, 0 is accepted
	 */
	private int chkSime2() {
		if (kbn.equals("")) return 1;

		if (ctsime2.getText().length() != 0) {
			// An explicit "0" is accepted without the day check.
			if (ctsime2.getText().equals("0")) {
				
			}
			else {
				if (setRtnCode(itemCheck.checkDay(ctsime2.getText(),"２回目の締日")) != 0) {
					return 1;
				}
			}
		}
		else {
			// Empty input is rewritten to "0" in the field itself, so after a passing checkItem
			// gyomData stores 0 for it.
			ctsime2.setText("0");
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * Checks the third closing day; empty is set to 0, 0 is accepted
	 */
	private int chkSime3() {
		if (kbn.equals("")) return 1;

		if (ctsime3.getText().length() != 0) {
			// As in chkSime2: "0" is accepted as is, and other text must pass checkDay.
			if (ctsime3.getText().equals("0")) {
				
			}
			else {
				if (setRtnCode(itemCheck.checkDay(ctsime3.getText(),"３回目の締日")) != 0) {
					return 1;
				}
			}
		}
		else {
			// Empty becomes "0" in the field, as in chkSime2.
			ctsime3.setText("0");
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * Checks the fourth closing day; empty is set to 0, 0 is accepted
	 */
	private int chkSime4() {
		if (kbn.equals("")) return 1;

		if (ctsime4.getText().length() != 0) {
			if (ctsime4.getText().equals("0")) {
				
			}
			else {
				if (setRtnCode(itemCheck.checkDay(ctsime4.getText(),"４回目の締日")) != 0) {
					return 1;
				}
			}
		}
		else {
			// Empty becomes "0" in the field, as in chkSime2.
			ctsime4.setText("0");
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * Checks the fifth closing day; empty is set to 0, 0 is accepted
	 */
	private int chkSime5() {
		if (kbn.equals("")) return 1;

		if (ctsime5.getText().length() != 0) {
			if (ctsime5.getText().equals("0")) {
				
			}
			else {
				if (setRtnCode(itemCheck.checkDay(ctsime5.getText(),"５回目の締日")) != 0) {
					return 1;
				}
			}
		}
		else {
			// Empty becomes "0" in the field, as in chkSime2.
			ctsime5.setText("0");
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * Checks the sixth closing day; empty is set to 0, 0 is accepted
	 */
	private int chkSime6() {
		if (kbn.equals("")) return 1;

		if (ctsime6.getText().length() != 0) {
			if (ctsime6.getText().equals("0")) {
				
			}
			else {
				if (setRtnCode(itemCheck.checkDay(ctsime6.getText(),"６回目の締日")) != 0) {
					return 1;
				}
			}
		}
		else {
			// Empty becomes "0" in the field, as in chkSime2.
			ctsime6.setText("0");
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * Checks all items; returns 0 when all are valid, otherwise 1
	 */
	private int checkItem() {
		// Marks this as an Enter pass, so the focus moves below do not fire the fields' own
		// focus-lost checks and replace the message.
		itemName = "enter";

		// 各項目チェック
		if (chkZyy() != 0) {
			// Fields are checked in screen order. The first failure focuses its field and stops,
			// so only one message is shown at a time.
			ctzyy.requestFocusInWindow();
			return 1;
		}
		if (chkZmm() != 0) {
			ctzmm.requestFocusInWindow();
			return 1;
		}
		if (chkZdd() != 0) {
			ctzdd.requestFocusInWindow();
			return 1;
		}
		if (chkZymd() != 0) {
			// A whole-date failure puts focus on the day field, the last part of that date.
			ctzdd.requestFocusInWindow();
			return 1;
		}
		if (chkSime() != 0) {
			ctsime.requestFocusInWindow();
			return 1;
		}
		if (chkKyy() != 0) {
			ctkyy.requestFocusInWindow();
			return 1;
		}
		if (chkKmm() != 0) {
			ctkmm.requestFocusInWindow();
			return 1;
		}
		if (chkKdd() != 0) {
			ctkdd.requestFocusInWindow();
			return 1;
		}
		if (chkKymd() != 0) {
			// Same for the current date: its day field takes focus.
			ctkdd.requestFocusInWindow();
			return 1;
		}
		// 特別処理
		if (chkSime1() != 0) {
			// On the way, chkSime2 to chkSime6 also fill empty fields with 0.
			ctsime1.requestFocusInWindow();
			return 1;
		}
		if (chkSime2() != 0) {
			ctsime2.requestFocusInWindow();
			return 1;
		}
		if (chkSime3() != 0) {
			ctsime3.requestFocusInWindow();
			return 1;
		}
		if (chkSime4() != 0) {
			ctsime4.requestFocusInWindow();
			return 1;
		}
		if (chkSime5() != 0) {
			ctsime5.requestFocusInWindow();
			return 1;
		}
		if (chkSime6() != 0) {
			ctsime6.requestFocusInWindow();
			return 1;
		}

		// 0 means every check passed, and the callers then switch to G99.
		return 0;
	}
	
	/**
	 * Inserts or updates the control record of the selected kbn
	 */
	private void gyomData() {

		CnvItem cnvItem = new CnvItem();
		int chk_yy = 0;
		int chk_mm = 0;
		int chk_dd = 0;

		String sv_kbn = null;
		// Same side-to-key mapping as checkCode; any kbn other than "sei" writes SIMES.
		if (kbn.equals("sei"))
			sv_kbn = "SIMEU";
		else
			sv_kbn = "SIMES";

		try {

			dbCntrol = new DbCntrol();
			dtCntrol = null;
			// Auto-commit is turned off so the read and the following insert or update form one
			// transaction, committed below.
			CnPostgres.dataAutoCommit(false);
			dtCntrol = dbCntrol.readRandom_kbn(sv_kbn,prgname);
			// No record for this side: one is inserted, with every column this panel does not edit
			// set to empty text or 0.
			if (dtCntrol == null) {

					dbCntrol.ct_kbn = sv_kbn;
					dbCntrol.ct_name = "";
					dbCntrol.ct_post = "";
					dbCntrol.ct_addr1 = "";
					dbCntrol.ct_addr2 = "";
					dbCntrol.ct_tel = "";
					dbCntrol.ct_fax = "";
					dbCntrol.ct_email = "";
					dbCntrol.ct_smtp = "";
					dbCntrol.ct_user = "";
					dbCntrol.ct_pass = "";
					dbCntrol.ct_kesn = 0;
					dbCntrol.ct_tzeirit = 0;
					dbCntrol.ct_tzeirit1 = 0;
					dbCntrol.ct_nzeiymd = 0;
					dbCntrol.ct_nzeirit = 0;
					dbCntrol.ct_nzeirit1 = 0;
					// On insert the previous closing code starts at 0; only the current code comes
					// from ctsime.
					dbCntrol.ct_zsimecd = 0;
					// 前回締日
					chk_yy = cnvItem.cnvInteger(ctzyy.getText()).getRtnint();
					chk_mm = cnvItem.cnvInteger(ctzmm.getText()).getRtnint();
					chk_dd = cnvItem.cnvInteger(ctzdd.getText()).getRtnint();
					// Rebuilds the yyyymmdd integer from the two-digit year. yy 12, mm 34, dd 56
					// give (2000 + 12) * 10000 + 34 * 100 + 56 = 20123456, which checkCode splits
					// back into 12, 34 and 56.
					dbCntrol.ct_zsimeymd = (2000+chk_yy) * 10000 + chk_mm * 100 + chk_dd;
					dbCntrol.ct_tsimecd = cnvItem.cnvInteger(ctsime.getText()).getRtnint();
					// 今回締日
					chk_yy = cnvItem.cnvInteger(ctkyy.getText()).getRtnint();
					chk_mm = cnvItem.cnvInteger(ctkmm.getText()).getRtnint();
					chk_dd = cnvItem.cnvInteger(ctkdd.getText()).getRtnint();
					dbCntrol.ct_tsimeymd = (2000+chk_yy) * 10000 + chk_mm * 100 + chk_dd;

					dbCntrol.ct_nsimecd = 0;
					dbCntrol.ct_nsimeymd = 0;
					dbCntrol.ct_znenji = 0;
					dbCntrol.ct_tnenji = 0;
					dbCntrol.ct_gendo = "";
					// 特別処理
					dbCntrol.ct_suji1 = cnvItem.cnvInteger(ctsime1.getText()).getRtnint();
					// Holds 0 when the field was left empty, because chkSime2 wrote "0" into it
					// during checkItem.
					dbCntrol.ct_suji2 = cnvItem.cnvInteger(ctsime2.getText()).getRtnint();
					dbCntrol.ct_suji3 = cnvItem.cnvInteger(ctsime3.getText()).getRtnint();
					dbCntrol.ct_suji4 = cnvItem.cnvInteger(ctsime4.getText()).getRtnint();
					dbCntrol.ct_suji5 = cnvItem.cnvInteger(ctsime5.getText()).getRtnint();
					dbCntrol.ct_suji6 = cnvItem.cnvInteger(ctsime6.getText()).getRtnint();

					dbCntrol.ct_suji7 = 0;
					dbCntrol.ct_suji8 = 0;
					dbCntrol.ct_suji9 = 0;
					dbCntrol.ct_suji10 = 0;
					dbCntrol.ct_suji11 = 0;
					dbCntrol.ct_suji12 = 0;
					dbCntrol.ct_suji13 = 0;
					dbCntrol.ct_suji14 = 0;
					dbCntrol.ct_suji15 = 0;
					dbCntrol.ct_suji16 = 0;
					dbCntrol.ct_suji17 = 0;
					dbCntrol.ct_suji18 = 0;
					dbCntrol.ct_suji19 = 0;
					dbCntrol.ct_suji20 = 0;
					dbCntrol.ct_imgname1 = "";
					dbCntrol.ct_imgname2 = "";

				// On insert, both the add and modify stamps are today, with the logged-in user
				// recorded.
				dbCntrol.ct_userid = GyomCommon.login_user;
				dbCntrol.ct_addymd = getItem.getNowymd();
				dbCntrol.ct_mdyymd = getItem.getNowymd();
				dbCntrol.ct_mdytime = getItem.getNowtime();

				dbCntrol.dataInsert(prgname);

			}
			else {

				// Record exists: every column this panel does not edit is copied from the row just
				// read, so the update keeps those values.
				dbCntrol.ct_kbn = sv_kbn;
				dbCntrol.ct_name = dtCntrol.getString("ct_name");
				dbCntrol.ct_post = dtCntrol.getString("ct_post");
				dbCntrol.ct_addr1 = dtCntrol.getString("ct_addr1");
				dbCntrol.ct_addr2 = dtCntrol.getString("ct_addr2");
				dbCntrol.ct_tel = dtCntrol.getString("ct_tel");
				dbCntrol.ct_fax = dtCntrol.getString("ct_fax");
				dbCntrol.ct_email = dtCntrol.getString("ct_email");
				dbCntrol.ct_smtp = dtCntrol.getString("ct_smtp");
				dbCntrol.ct_user = dtCntrol.getString("ct_user");
				dbCntrol.ct_pass = dtCntrol.getString("ct_pass");
				dbCntrol.ct_kesn = dtCntrol.getInt("ct_kesn");
				dbCntrol.ct_tzeirit = dtCntrol.getInt("ct_tzeirit");
				dbCntrol.ct_tzeirit1 = dtCntrol.getInt("ct_tzeirit1");
				dbCntrol.ct_nzeiymd = dtCntrol.getInt("ct_nzeiymd");
				dbCntrol.ct_nzeirit = dtCntrol.getInt("ct_nzeirit");
				dbCntrol.ct_nzeirit1 = dtCntrol.getInt("ct_nzeirit1");
				dbCntrol.ct_zsimecd = dtCntrol.getInt("ct_zsimecd");
				// 前回締日
				chk_yy = cnvItem.cnvInteger(ctzyy.getText()).getRtnint();
				chk_mm = cnvItem.cnvInteger(ctzmm.getText()).getRtnint();
				chk_dd = cnvItem.cnvInteger(ctzdd.getText()).getRtnint();
				// Same yyyymmdd rebuild as on insert.
				dbCntrol.ct_zsimeymd = (2000+chk_yy) * 10000 + chk_mm * 100 + chk_dd;
				dbCntrol.ct_tsimecd = cnvItem.cnvInteger(ctsime.getText()).getRtnint();
				// 今回締日
				chk_yy = cnvItem.cnvInteger(ctkyy.getText()).getRtnint();
				chk_mm = cnvItem.cnvInteger(ctkmm.getText()).getRtnint();
				chk_dd = cnvItem.cnvInteger(ctkdd.getText()).getRtnint();
				dbCntrol.ct_tsimeymd = (2000+chk_yy) * 10000 + chk_mm * 100 + chk_dd;

				dbCntrol.ct_nsimecd = dtCntrol.getInt("ct_nsimecd");
				dbCntrol.ct_nsimeymd = dtCntrol.getInt("ct_nsimeymd");
				dbCntrol.ct_znenji = dtCntrol.getInt("ct_znenji");
				dbCntrol.ct_tnenji = dtCntrol.getInt("ct_tnenji");
				dbCntrol.ct_gendo = dtCntrol.getString("ct_gendo");
				// 特別処理
				dbCntrol.ct_suji1 = cnvItem.cnvInteger(ctsime1.getText()).getRtnint();
				dbCntrol.ct_suji2 = cnvItem.cnvInteger(ctsime2.getText()).getRtnint();
				dbCntrol.ct_suji3 = cnvItem.cnvInteger(ctsime3.getText()).getRtnint();
				dbCntrol.ct_suji4 = cnvItem.cnvInteger(ctsime4.getText()).getRtnint();
				dbCntrol.ct_suji5 = cnvItem.cnvInteger(ctsime5.getText()).getRtnint();
				dbCntrol.ct_suji6 = cnvItem.cnvInteger(ctsime6.getText()).getRtnint();

				dbCntrol.ct_suji7 = dtCntrol.getInt("ct_suji7");
				dbCntrol.ct_suji8 = dtCntrol.getInt("ct_suji8");
				dbCntrol.ct_suji9 = dtCntrol.getInt("ct_suji9");
				dbCntrol.ct_suji10 = dtCntrol.getInt("ct_suji10");
				dbCntrol.ct_suji11 = dtCntrol.getInt("ct_suji11");
				dbCntrol.ct_suji12 = dtCntrol.getInt("ct_suji12");
				dbCntrol.ct_suji13 = dtCntrol.getInt("ct_suji13");
				dbCntrol.ct_suji14 = dtCntrol.getInt("ct_suji14");
				dbCntrol.ct_suji15 = dtCntrol.getInt("ct_suji15");
				dbCntrol.ct_suji16 = dtCntrol.getInt("ct_suji16");
				dbCntrol.ct_suji17 = dtCntrol.getInt("ct_suji17");
				dbCntrol.ct_suji18 = dtCntrol.getInt("ct_suji18");
				dbCntrol.ct_suji19 = dtCntrol.getInt("ct_suji19");
				dbCntrol.ct_suji20 = dtCntrol.getInt("ct_suji20");
				dbCntrol.ct_imgname1 = dtCntrol.getString("ct_imgname1");
				dbCntrol.ct_imgname2 = dtCntrol.getString("ct_imgname2");

				dbCntrol.ct_userid = GyomCommon.login_user;
				// The original add date is kept. JDBC getter column labels are case-insensitive,
				// so "Ct_addymd" reads ct_addymd.
				dbCntrol.ct_addymd = dtCntrol.getInt("Ct_addymd");
				dbCntrol.ct_mdyymd = getItem.getNowymd();
				dbCntrol.ct_mdytime = getItem.getNowtime();

				dbCntrol.dataUpdate(prgname);

			}
			// Commits the insert or update, then switches auto-commit back on.
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);
		}	catch (SQLException e) {
			// Rolls back so neither a partial insert nor a partial update is kept; the error is
			// shown on lbl_msg and logged.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			lbl_msg.setText(msg);
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return;
		}
		finally {
			// Closes the DbCntrol connection whether the write succeeded or failed.
			dbCntrol.closeDB(prgname);
		}
	}

}
