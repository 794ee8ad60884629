/*
 * Builds a Swing panel for editing two bank-account settings, each made of a bank/branch name, an
 * account type and an account number, kept in control-table rows under the keys "BANK1" and
 * "BANK2". getJp creates the widgets through lazy getters, loads the saved rows with checkCode and
 * then enters group "G01", where the six input fields take focus. Enter in any field runs
 * checkItem over all six, and only when every check passes does group "G99" move focus to the
 * update and cancel buttons. Update writes both rows in one transaction through gyomData,
 * inserting a missing row or rewriting an existing one. Cancel reloads from the database, and both
 * buttons return to G01.
 */
package mideren;

import connect.CnPostgres;

import database.DbCntrol;

import java.awt.Color;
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
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import subroutine.CnvItem;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

/**
 * 業務システム_システム設定:銀行口座設定
 *
 * <P>
 * 銀行口座番号などの設定データ
 * </P>
 *
 *
 */
public class Gyom5Z14 {

	/**
	 * Program name passed to every DbCntrol, CnPostgres and LogWrite call, and used as the log
	 * source.
	 */
	private String prgname = "Gyom5Z14";
	/**
	 * Set by getJp; the return button hides it before disposing the window that holds the button.
	 */
	protected JDialog dialog = null;
	/**
	 * Current input group, "G01" for field entry or "G99" for confirm; setGroup reads it to decide
	 * what is enabled.
	 */
	private String grp = null;
	/**
	 * Name of the field that last gained focus, or "enter", "btncan" or "btnupt" after Enter or a
	 * button. focusLost handlers compare it with their own name.
	 */
	private String itemName = null;

	/**
	 * Each button and input widget is built once by its getter, which returns the same instance
	 * while the field is non-null.
	 */
	private JButton end_btn = null;
	private JButton can_btn = null;
	private JButton upt_btn = null;
	/**
	 * Widgets for the first account; the same three-part layout is repeated for the second account
	 * below.
	 */
	private JTextField ctbank1 = null;
	private JComboBox<String> ctsyu1 = null;
	private JTextField ctkoza1 = null;

	private JTextField ctbank2 = null;
	private JComboBox<String> ctsyu2 = null;
	private JTextField ctkoza2 = null;

	private JLabel lbl_bank1 = null;
	private JLabel lbl_syu1 = null;
	private JLabel lbl_koza1 = null;
	private JLabel lbl_bank2 = null;
	private JLabel lbl_syu2 = null;
	private JLabel lbl_koza2 = null;
	private JLabel lbl_msg = null;

	/**
	 * A new DbCntrol is made at the start of each read or write and closed in that method's
	 * finally block.
	 */
	private DbCntrol dbCntrol;
	/**
	 * Last row read by readRandom_kbn, or null when no row exists for the key; gyomData uses null
	 * to choose insert over update.
	 */
	private ResultSet dtCntrol;

	/**
	 * Supplies the current date and time stamped into the row's add and modify columns.
	 */
	private GetItem getItem = new GetItem();
	/**
	 * Replaced by a new ItemCheck after most checks, while checkStr60 and checkIntPls7 are called
	 * on whatever instance is current.
	 */
	private ItemCheck itemCheck = new ItemCheck();
	private LogWrite logWrite = new LogWrite();

	/**
	 * Builds the panel only when jp is null; a non-null panel is returned unchanged, with only the
	 * dialog reference updated. The order matters: initClear and setItem create every widget and
	 * load the data, and lockAll and setGroup need those widgets to exist.
	 */
	public JPanel getJp(JPanel jp, JDialog jd) {
		dialog = jd;
		if (jp == null) {
			jp = new JPanel();
			jp.setLayout(null);
			jp.setBackground(new Color(245, 245, 245));
			initClear();
			setItem(jp);

			lockAll();
			grp = "G01";
			setGroup(grp);
		}
		return jp;
	}

	/**
	 * Resets the screen to field entry without rebuilding widgets or reloading data.
	 */
	public void getJp() {
		grp = "G01";
		setGroup(grp);
	}

	/* 戻るボタン */
	private JButton getEnd_btn() {
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(310, 10, 100, 30);
			end_btn.setText("戻　る");
			// Not focusable, so the keyboard never reaches it; only a mouse click can close the
			// screen.
			end_btn.setFocusable(false);
			end_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dialog.setVisible(false);
					SwingUtilities.windowForComponent((JButton) e.getSource()).dispose();
				}
			});
		}
		return end_btn;
	}

	/* 銀行口座見出し（銀行・支店名） */
	private JLabel getLblbank1() {
		if (lbl_bank1 == null) {
			lbl_bank1 = new JLabel();
			// The x positions 20, 240 and 330 line the headings up over the name, type and number
			// fields beneath them.
			lbl_bank1.setBounds(20, 100, 220, 19);
			lbl_bank1.setHorizontalAlignment(JLabel.CENTER);
			lbl_bank1.setText("銀行　支店名");
		}
		return lbl_bank1;
	}

	/* 銀行口座見出し（種別） */
	private JLabel getLblsyu1() {
		if (lbl_syu1 == null) {
			lbl_syu1 = new JLabel();
			lbl_syu1.setBounds(240, 100, 90, 19);
			lbl_syu1.setHorizontalAlignment(JLabel.CENTER);
			lbl_syu1.setText("種別");
		}
		return lbl_syu1;
	}

	/* 銀行口座見出し（口座番号） */
	private JLabel getLblkoza1() {
		if (lbl_koza1 == null) {
			lbl_koza1 = new JLabel();
			lbl_koza1.setBounds(330, 100, 90, 19);
			lbl_koza1.setHorizontalAlignment(JLabel.CENTER);
			lbl_koza1.setText("口座番号");
		}
		return lbl_koza1;
	}

	/* 銀行・支店名 */
	private JTextField getCtbank1() {
		if (ctbank1 == null) {
			ctbank1 = new JTextField();
			ctbank1.setBounds(20, 120, 219, 24);
			// Enter validates all six fields, not just this one; when any check fails, checkItem
			// has already moved focus to the failing field and the group stays unchanged.
			ctbank1.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if ( (e.getKeyCode()== KeyEvent.VK_ENTER) && 
						 (checkItem() == 0) ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			// Yellow marks the focused field. On focus loss the single-field check runs only when
			// itemName still names this field, so a focus change caused by Enter or a button does
			// not re-check it and overwrite the message.
			ctbank1.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "ctbank1";
					ctbank1.setBackground(new Color(255,255,0));
					ctbank1.selectAll();
				}
				public void focusLost(FocusEvent e) {
					ctbank1.setBackground(new Color(255,255,255));
					if (itemName.equals("ctbank1")) {
						chkBank1();
					}
				}
			});
		}
		return ctbank1;
	}

	/* 種別（Comboプルダウンメニュー） */
	private JComboBox<String> getCtsyu1() {
		if (ctsyu1 == null) {
			ctsyu1 = new JComboBox<String>();
			ctsyu1.setBounds(240, 120, 89, 24);
			ctsyu1.setBackground(new Color(255,255,255));
			// The blank first entry stands for "not chosen"; chkSyu1 rejects index 0, so an
			// account type must be picked.
			ctsyu1.addItem("");
			ctsyu1.addItem("普通預金");
			ctsyu1.addItem("当座預金");
			ctsyu1.addItem("定期預金");
			ctsyu1.setSelectedIndex(0);
			ctsyu1.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if ( (e.getKeyCode()== KeyEvent.VK_ENTER) && 
						 (checkItem() == 0) ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			ctsyu1.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "ctsyu1";
					// Clears any character-subset restriction on the combo's input context
					// whenever it gains focus.
					ctsyu1.getInputContext().setCharacterSubsets(null);
				}
				public void focusLost(FocusEvent e) {
					// The combo gets no yellow highlight on focus, but it is reset to white here
					// like the text fields.
					ctsyu1.setBackground(new Color(255,255,255));
					if (itemName.equals("ctsyu1")) {
						chkSyu1();
					}
				}
			});
		}
		return ctsyu1;
	}

	/* 口座番号 */
	private JTextField getCtkoza1() {
		if (ctkoza1 == null) {
			ctkoza1 = new JTextField();
			ctkoza1.setBounds(330, 120, 70, 24);
			// Input methods are off, so the account number is typed directly without composition.
			ctkoza1.enableInputMethods(false);
			ctkoza1.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if ( (e.getKeyCode()== KeyEvent.VK_ENTER) && 
						 (checkItem() == 0) ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			ctkoza1.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "ctkoza1";
					ctkoza1.setBackground(new Color(255,255,0));
					ctkoza1.selectAll();
				}
				public void focusLost(FocusEvent e) {
					ctkoza1.setBackground(new Color(255,255,255));
					if (itemName.equals("ctkoza1")) {
						chkKoza1();
					}
				}
			});
		}
		return ctkoza1;
	}

	/* 銀行口座見出し（銀行・支店名） */
	private JLabel getLblbank2() {
		if (lbl_bank2 == null) {
			lbl_bank2 = new JLabel();
			lbl_bank2.setBounds(20, 200, 219, 19);
			lbl_bank2.setHorizontalAlignment(JLabel.CENTER);
			lbl_bank2.setText("銀行　支店名");
		}
		return lbl_bank2;
	}

	/* 銀行口座見出し（種別） */
	private JLabel getLblsyu2() {
		if (lbl_syu2 == null) {
			lbl_syu2 = new JLabel();
			lbl_syu2.setBounds(240, 200, 89, 19);
			lbl_syu2.setHorizontalAlignment(JLabel.CENTER);
			lbl_syu2.setText("種別");
		}
		return lbl_syu2;
	}
	
	/* 銀行口座見出し（口座番号） */
	private JLabel getLblkoza2() {
		if (lbl_koza2 == null) {
			lbl_koza2 = new JLabel();
			lbl_koza2.setBounds(330, 200, 89, 19);
			lbl_koza2.setHorizontalAlignment(JLabel.CENTER);
			lbl_koza2.setText("口座番号");
		}
		return lbl_koza2;
	}

	/* 銀行・支店名 */
	private JTextField getCtbank2() {
		if (ctbank2 == null) {
			ctbank2 = new JTextField();
			ctbank2.setBounds(20, 220, 219, 24);
			ctbank2.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if ( (e.getKeyCode()== KeyEvent.VK_ENTER) && 
						 (checkItem() == 0) ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			ctbank2.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "ctbank2";
					ctbank2.setBackground(new Color(255,255,0));
					ctbank2.selectAll();
				}
				public void focusLost(FocusEvent e) {
					ctbank2.setBackground(new Color(255,255,255));
					if (itemName.equals("ctbank2")) {
						chkBank2();
					}
				}
			});
		}
		return ctbank2;
	}

	/* 種別（Comboプルダウンメニュー） */
	private JComboBox<String> getCtsyu2() {
		if (ctsyu2 == null) {
			ctsyu2 = new JComboBox<String>();
			ctsyu2.setBounds(240, 220, 89, 24);
			ctsyu2.setBackground(new Color(255,255,255));
			// Index 0 here is a single space rather than the empty string used in ctsyu1; chkBank
			// trims it, so it still counts as blank. gyomData stores this space as the type when
			// nothing is chosen, and checkCode selects it again on reload.
			ctsyu2.addItem(" ");
			ctsyu2.addItem("普通預金");
			ctsyu2.addItem("当座預金");
			ctsyu2.addItem("定期預金");
			ctsyu2.setSelectedIndex(0);
			ctsyu2.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if ( (e.getKeyCode()== KeyEvent.VK_ENTER) && 
						 (checkItem() == 0) ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			ctsyu2.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "ctsyu2";
					ctsyu2.getInputContext().setCharacterSubsets(null);
				}
				public void focusLost(FocusEvent e) {
					ctsyu2.setBackground(new Color(255,255,255));
					if (itemName.equals("ctsyu2")) {
						chkSyu2();
					}
				}
			});
		}
		return ctsyu2;
	}

	/* 口座番号 */
	private JTextField getCtkoza2() {
		if (ctkoza2 == null) {
			ctkoza2 = new JTextField();
			// Slightly wider than ctkoza1, which is 70 pixels wide; the heading above it is 89.
			ctkoza2.setBounds(330, 220, 79, 24);
			ctkoza2.enableInputMethods(false);
			ctkoza2.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if ( (e.getKeyCode()== KeyEvent.VK_ENTER) && 
						 (checkItem() == 0) ) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			ctkoza2.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "ctkoza2";
					ctkoza2.setBackground(new Color(255,255,0));
					ctkoza2.selectAll();
				}
				public void focusLost(FocusEvent e) {
					ctkoza2.setBackground(new Color(255,255,255));
					if (itemName.equals("ctkoza2")) {
						chkKoza2();
					}
				}
			});
		}
		return ctkoza2;
	}

	/* エラーメッセージ表示フィールド */
	private JLabel getLblmsg() {
		if (lbl_msg == null) {
			lbl_msg = new JLabel();
			lbl_msg.setBounds(20, 350, 399, 19);
			lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setHorizontalAlignment(JLabel.LEFT);
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}

	/* 取消ボタン */
	private JButton getCan_btn() {
		if (can_btn == null) {
			can_btn = new JButton();
			can_btn.setBounds(310, 370, 100, 30);
			can_btn.setText("取　消");
			// Enter on the focused button runs the same steps as a click.
			can_btn.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode()== KeyEvent.VK_ENTER) {
						itemName = "btncan";
						// Fields are emptied before the reload, so any field that checkCode does
						// not refill because of a database error stays blank rather than keeping
						// the user's edits.
						clearItem();
						checkCode();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
			can_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btncan";
					clearItem();
					checkCode();
					grp = "G01";
					setGroup(grp);
				}
			});
			can_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					can_btn.setForeground(new Color(255,0,0));
				}
				public void focusLost(FocusEvent e) {
					can_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return can_btn;
	}

	/* 更新ボタン */
	private JButton getUpt_btn() {
		if (upt_btn == null) {
			upt_btn = new JButton();
			upt_btn.setBounds(150, 370, 100, 30);
			upt_btn.setText("更　新");
			upt_btn.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode()== KeyEvent.VK_ENTER) {
						// The button is enabled only in G99, and G99 is reached only after
						// checkItem returned 0, so gyomData always receives validated fields.
						itemName = "btnupt";
						gyomData();
						// Re-reading after the write shows what was actually stored, including any
						// conversion applied by cnvString.
						checkCode();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
			upt_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnupt";
					gyomData();
					checkCode();
					grp = "G01";
					setGroup(grp);
				}
			});
			upt_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					upt_btn.setForeground(new Color(255,0,0));
				}
				public void focusLost(FocusEvent e) {
					upt_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return upt_btn;
	}

	/**
	 * Nulls only the six input fields so their getters build fresh ones; labels and buttons keep
	 * any existing instances.
	 */
	private void initClear() {
		ctbank1 = null;
		ctsyu1 = null;
		ctkoza1 = null;
		
		ctbank2 = null;
		ctsyu2 = null;
		ctkoza2 = null;
	}

	private void setItem(JPanel jp) {

		jp.add(getLblbank1());
		jp.add(getLblsyu1());
		jp.add(getLblkoza1());
		
		jp.add(getLblbank2());
		jp.add(getLblsyu2());
		jp.add(getLblkoza2());
		
		jp.add(getLblmsg());
		
		jp.add(getEnd_btn(), null);
		jp.add(getCan_btn(), null);
		jp.add(getUpt_btn(), null);
		jp.add(getCtbank1(), null);
		jp.add(getCtsyu1(), null);
		jp.add(getCtkoza1(), null);
		jp.add(getCtbank2(), null);
		jp.add(getCtsyu2(), null);
		jp.add(getCtkoza2(), null);
		// Must come after the input getters, because checkCode writes into all six fields.
		checkCode();
	}

	/**
	 * Every group change starts from this fully locked state. end_btn's focusability is not
	 * touched, since its getter already set it to false.
	 */
	private void lockAll() {
		end_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);
		can_btn.setFocusable(false);
		upt_btn.setFocusable(false);
		ctbank1.setFocusable(false);
		ctsyu1.setFocusable(false);
		ctkoza1.setFocusable(false);
		ctbank2.setFocusable(false);
		ctsyu2.setFocusable(false);
		ctkoza2.setFocusable(false);
	}

	/**
	 * In G01 return and cancel are enabled and the inputs take focus, starting at ctbank1; cancel
	 * stays unfocusable, so it is reachable by mouse only. In G99 the inputs are unfocusable,
	 * return is disabled, and update and cancel become focusable with focus on update. Any other
	 * value leaves everything locked.
	 */
	private void setGroup(String lnk_grp) {

		lockAll();
		if ( lnk_grp.equals("G01") ) {
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			ctbank1.setFocusable(true);
			ctsyu1.setFocusable(true);
			ctkoza1.setFocusable(true);
			ctbank2.setFocusable(true);
			ctsyu2.setFocusable(true);
			ctkoza2.setFocusable(true);
			ctbank1.requestFocusInWindow();
		}
		if ( lnk_grp.equals("G99") ) {
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);
			upt_btn.requestFocusInWindow();
		}
	}
	
	/**
	 * 項目クリア
	 */
	private void clearItem() {
		// Index 0 is the blank entry of each combo.
		ctbank1.setText("");
		ctsyu1.setSelectedIndex(0);
		ctkoza1.setText("");
		
		ctbank2.setText("");
		ctsyu2.setSelectedIndex(0);
		ctkoza2.setText("");
	}

	/**
	 * コントロールデータ読込
	 */
	private void checkCode() {
		// For each key, a found row fills the fields and a missing row blanks them. The row's
		// ct_addr1, ct_addr2 and ct_tel columns hold the bank name, account type and account
		// number.
		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			
			dtCntrol = dbCntrol.readRandom_kbn("BANK1", prgname);
			if (dtCntrol != null) {
				ctbank1.setText(dtCntrol.getString("ct_addr1").trim());
				// A stored type that is not one of the combo entries leaves the current selection
				// unchanged, as JComboBox does for a non-editable combo.
				ctsyu1.setSelectedItem(dtCntrol.getString("ct_addr2"));
				ctkoza1.setText(dtCntrol.getString("ct_tel").trim());
			} else {
				ctbank1.setText("");
				ctsyu1.setSelectedIndex(0);
				ctkoza1.setText("");
			}
			
			dtCntrol = dbCntrol.readRandom_kbn("BANK2", prgname);
			if (dtCntrol != null) {
				ctbank2.setText(dtCntrol.getString("ct_addr1").trim());
				ctsyu2.setSelectedItem(dtCntrol.getString("ct_addr2"));
				ctkoza2.setText(dtCntrol.getString("ct_tel").trim());
			} else {
				ctbank2.setText("");
				ctsyu2.setSelectedIndex(0);
				ctkoza2.setText("");
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(),
								e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return ;
		} finally {
			// Runs on both the normal path and the early return from the catch block.
			dbCntrol.closeDB(prgname);
		}
	}

	/**
	 * 項目チェック戻値判定
	 * 
	 * @param lnkobj
	 * @return rtncode
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		// Any nonzero code from the check maps to 1, and its message goes to lbl_msg; a zero code
		// clears lbl_msg.
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	/**
	 * 項目チェック:銀行・支店名―1
	 * 
	 * @return rtncode
	 */
	private int chkBank1() {
		// An empty field fails with the required-input message; otherwise the text goes to
		// checkStr60, and a pass clears the message. For example, "" returns 1 with
		// "銀行・支店名１は必須入力です" shown. Length is tested without trimming.
		if (ctbank1.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStr60(ctbank1.getText(), "銀行・支店名１")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1, "銀行・支店名１は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 * 項目チェック:口座種別名―1
	 * 
	 * @return rtncode
	 */
	private int chkSyu1() {
		// Rejects both the blank entry at index 0 and -1, which means no selection.
		if (ctsyu1.getSelectedIndex() <= 0) {
			itemCheck = new ItemCheck(1, "口座種別は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		} else {
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}
	}

	/**
	 * 項目チェック:口座番号―1
	 * 
	 * @return rtncode
	 */
	private int chkKoza1() {
		// Same pattern as chkBank1: required first, then checkIntPls7 on the text.
		if (ctkoza1.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkIntPls7(ctkoza1.getText(), "口座番号１")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1, "口座番号１は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 * 項目チェック:銀行・支店名―2
	 * 
	 * @return rtncode
	 */
	private int chkBank2() {
		// Unlike account 1, there is no required-input test here; the text goes straight to
		// checkStr60, and chkBank later enforces the all-or-none rule.
		if (setRtnCode(itemCheck.checkStr60(ctbank2.getText(), "銀行・支店名２")) != 0) {
			return 1;
		}
		
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 項目チェック:口座種別名―2（チェックなし）
	 * 
	 * @return rtncode
	 */
	private int chkSyu2() {
		
		// The second account's type is not checked on its own; only chkBank looks at it.
		return 0;
	}

	/**
	 * 項目チェック:口座番号―2
	 * 
	 * @return rtncode
	 */
	private int chkKoza2() {
		if (setRtnCode(itemCheck.checkIntPls7(ctkoza2.getText(), "口座番号２")) != 0) {
			return 1;
		}
		
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 項目チェック:銀行・支店、口座種別、口座番号の関連（全て空か全て入力）
	 * 
	 * @return rtncode
	 */
	private int chkBank(String chkbank, String chksyu, String chkkoza) {
		
		// Passes when all three values are blank after trimming, so an account may be left out
		// entirely. For example, bank "", type " " and number "" gives 0 here.
		if ( (chkbank.trim().length() == 0) &&
			 (chksyu.trim().length() == 0) &&
			 (chkkoza.trim().length() == 0) ) {
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}

		// Also passes when all three are filled. Any mix fails, for example a filled bank and
		// number with type " ", which shows the relation error and returns 1. For account 1 the
		// earlier checks already require each field, so this rule mostly constrains account 2.
		if ( (chkbank.trim().length() != 0) && 
			 (chksyu.trim().length() != 0) && 
			 (chkkoza.trim().length() != 0) ) {
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1, "銀行・支店、口座種別、口座番号の関連エラー");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 * 項目チェック
	 * 
	 * @return rtncode
	 */
	private int checkItem() {

		// Set before any focus request, so the focus-lost handlers fired as focus moves do not run
		// their single-field checks and replace the message set here.
		itemName = "enter";

		// Checks run in screen order and stop at the first failure, which moves focus to the
		// offending field and returns 1; the message shown is the one from that failure.
		if (chkBank1() != 0) {
			ctbank1.requestFocusInWindow();
			return 1;
		}

		if (chkSyu1() != 0) {
			ctsyu1.requestFocusInWindow();
			return 1;
		}

		if (chkKoza1() != 0) {
			ctkoza1.requestFocusInWindow();
			return 1;
		}
		
		if (chkBank(ctbank1.getText(), (String)ctsyu1.getSelectedItem(), ctkoza1.getText()) != 0) {
			// A relation error returns focus to the account's bank field.
			ctbank1.requestFocusInWindow();
			return 1;
		}

		if (chkBank2() != 0) {
			ctbank2.requestFocusInWindow();
			return 1;
		}

		if (chkSyu2() != 0) {
			ctsyu2.requestFocusInWindow();
			return 1;
		}

		if (chkKoza2() != 0) {
			ctkoza2.requestFocusInWindow();
			return 1;
		}
		
		if (chkBank(ctbank2.getText(), (String)ctsyu2.getSelectedItem(), ctkoza2.getText()) != 0) {
			ctbank2.requestFocusInWindow();
			return 1;
		}

		return 0;
	}

	/**
	 * コントロールデータ更新
	 */
	private void gyomData() {
		CnvItem cnvItem = new CnvItem();

		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			
			// Both rows are written in one transaction, so a database error in the second write
			// also discards the first.
			CnPostgres.dataAutoCommit(false);

			dtCntrol = dbCntrol.readRandom_kbn("BANK1", prgname);
			// For a new row, the text and numeric columns not edited here are set to "" and 0, and
			// the add date is today.
			if (dtCntrol == null) {		// 新規登録
				// The same dbCntrol carries both rows, so every column is reassigned each time and
				// nothing left over from BANK1 leaks into BANK2.
				dbCntrol.ct_kbn = "BANK1";
				dbCntrol.ct_name = "";
				dbCntrol.ct_post = "";
				dbCntrol.ct_addr1 = cnvItem.cnvString(ctbank1.getText()).getRtnstring();
				dbCntrol.ct_addr2 = (String)ctsyu1.getSelectedItem();
				dbCntrol.ct_tel = cnvItem.cnvString(ctkoza1.getText()).getRtnstring();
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
				dbCntrol.ct_zsimecd = 0;
				dbCntrol.ct_zsimeymd = 0;
				dbCntrol.ct_tsimecd = 0;
				dbCntrol.ct_tsimeymd = 0;
				dbCntrol.ct_nsimecd = 0;
				dbCntrol.ct_nsimeymd = 0;
				dbCntrol.ct_znenji = 0;
				dbCntrol.ct_tnenji = 0;
				dbCntrol.ct_gendo = "";
				dbCntrol.ct_suji1 = 0;
				dbCntrol.ct_suji2 = 0;
				dbCntrol.ct_suji3 = 0;
				dbCntrol.ct_suji4 = 0;
				dbCntrol.ct_suji5 = 0;
				dbCntrol.ct_suji6 = 0;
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
				dbCntrol.ct_userid = GyomCommon.login_user;
				dbCntrol.ct_addymd = getItem.getNowymd();
				dbCntrol.ct_mdyymd = getItem.getNowymd();
				dbCntrol.ct_mdytime = getItem.getNowtime();
				dbCntrol.dataInsert(prgname);
			} else {		// 修正する
				dbCntrol.ct_kbn = "BANK1";
				dbCntrol.ct_name = dtCntrol.getString("ct_name");
				dbCntrol.ct_post = dtCntrol.getString("ct_post");
				dbCntrol.ct_addr1 = cnvItem.cnvString(ctbank1.getText()).getRtnstring();
				dbCntrol.ct_addr2 = (String)ctsyu1.getSelectedItem();
				dbCntrol.ct_tel = cnvItem.cnvString(ctkoza1.getText()).getRtnstring();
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
				dbCntrol.ct_zsimeymd = dtCntrol.getInt("ct_zsimeymd");
				dbCntrol.ct_tsimecd = dtCntrol.getInt("ct_tsimecd");
				dbCntrol.ct_tsimeymd = dtCntrol.getInt("ct_tsimeymd");
				dbCntrol.ct_nsimecd = dtCntrol.getInt("ct_nsimecd");
				dbCntrol.ct_nsimeymd = dtCntrol.getInt("ct_nsimeymd");
				dbCntrol.ct_znenji = dtCntrol.getInt("ct_znenji");
				dbCntrol.ct_tnenji = dtCntrol.getInt("ct_tnenji");
				dbCntrol.ct_gendo = dtCntrol.getString("ct_gendo");
				dbCntrol.ct_suji1 = dtCntrol.getInt("ct_suji1");
				dbCntrol.ct_suji2 = dtCntrol.getInt("ct_suji2");
				dbCntrol.ct_suji3 = dtCntrol.getInt("ct_suji3");
				dbCntrol.ct_suji4 = dtCntrol.getInt("ct_suji4");
				dbCntrol.ct_suji5 = dtCntrol.getInt("ct_suji5");
				dbCntrol.ct_suji6 = dtCntrol.getInt("ct_suji6");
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
				dbCntrol.ct_addymd = dtCntrol.getInt("ct_addymd");
				dbCntrol.ct_mdyymd = getItem.getNowymd();
				dbCntrol.ct_mdytime = getItem.getNowtime();
				dbCntrol.dataUpdate(prgname);
			}
			
			dtCntrol = dbCntrol.readRandom_kbn("BANK2", prgname);
			if (dtCntrol == null) {		// 新規登録
				dbCntrol.ct_kbn = "BANK2";
				dbCntrol.ct_name = "";
				dbCntrol.ct_post = "";
				dbCntrol.ct_addr1 = cnvItem.cnvString(ctbank2.getText()).getRtnstring();
				dbCntrol.ct_addr2 = (String)ctsyu2.getSelectedItem();
				dbCntrol.ct_tel = cnvItem.cnvString(ctkoza2.getText()).getRtnstring();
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
				dbCntrol.ct_zsimecd = 0;
				dbCntrol.ct_zsimeymd = 0;
				dbCntrol.ct_tsimecd = 0;
				dbCntrol.ct_tsimeymd = 0;
				dbCntrol.ct_nsimecd = 0;
				dbCntrol.ct_nsimeymd = 0;
				dbCntrol.ct_znenji = 0;
				dbCntrol.ct_tnenji = 0;
				dbCntrol.ct_gendo = "";
				dbCntrol.ct_suji1 = 0;
				dbCntrol.ct_suji2 = 0;
				dbCntrol.ct_suji3 = 0;
				dbCntrol.ct_suji4 = 0;
				dbCntrol.ct_suji5 = 0;
				dbCntrol.ct_suji6 = 0;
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
				dbCntrol.ct_userid = GyomCommon.login_user;
				dbCntrol.ct_addymd = getItem.getNowymd();
				dbCntrol.ct_mdyymd = getItem.getNowymd();
				dbCntrol.ct_mdytime = getItem.getNowtime();
				dbCntrol.dataInsert(prgname);
			} else {		// 修正する
				dbCntrol.ct_kbn = "BANK2";
				dbCntrol.ct_name = dtCntrol.getString("ct_name");
				dbCntrol.ct_post = dtCntrol.getString("ct_post");
				dbCntrol.ct_addr1 = cnvItem.cnvString(ctbank2.getText()).getRtnstring();
				dbCntrol.ct_addr2 = (String)ctsyu2.getSelectedItem();
				dbCntrol.ct_tel = cnvItem.cnvString(ctkoza2.getText()).getRtnstring();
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
				dbCntrol.ct_zsimeymd = dtCntrol.getInt("ct_zsimeymd");
				dbCntrol.ct_tsimecd = dtCntrol.getInt("ct_tsimecd");
				dbCntrol.ct_tsimeymd = dtCntrol.getInt("ct_tsimeymd");
				dbCntrol.ct_nsimecd = dtCntrol.getInt("ct_nsimecd");
				dbCntrol.ct_nsimeymd = dtCntrol.getInt("ct_nsimeymd");
				dbCntrol.ct_znenji = dtCntrol.getInt("ct_znenji");
				dbCntrol.ct_tnenji = dtCntrol.getInt("ct_tnenji");
				dbCntrol.ct_gendo = dtCntrol.getString("ct_gendo");
				dbCntrol.ct_suji1 = dtCntrol.getInt("ct_suji1");
				dbCntrol.ct_suji2 = dtCntrol.getInt("ct_suji2");
				dbCntrol.ct_suji3 = dtCntrol.getInt("ct_suji3");
				dbCntrol.ct_suji4 = dtCntrol.getInt("ct_suji4");
				dbCntrol.ct_suji5 = dtCntrol.getInt("ct_suji5");
				dbCntrol.ct_suji6 = dtCntrol.getInt("ct_suji6");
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
				dbCntrol.ct_addymd = dtCntrol.getInt("ct_addymd");
				dbCntrol.ct_mdyymd = getItem.getNowymd();
				dbCntrol.ct_mdytime = getItem.getNowtime();
				dbCntrol.dataUpdate(prgname);
			}
			
			// Commit comes only after both rows are written; autocommit is then switched back on
			// for later database work.
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);
		} catch (SQLException e) {
			// Undoes whichever of the two writes already ran, and the error text is shown in
			// lbl_msg as well as logged.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			lbl_msg.setText(msg);
			logWrite.logWrite(prgname, msg, e.getStackTrace(),
								e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return ;
		} finally {
			// Closes the connection on success and after a rollback alike.
			dbCntrol.closeDB(prgname);
		}
	}
}
