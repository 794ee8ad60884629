/*
 * Shows a small dialog panel where the user enters an optional start and end product code, then
 * prints a report for that code range. Each field is checked on Enter or when it loses focus:
 * first its format through ItemCheck, then whether the code is in the product master through
 * DbShonam. The print button runs all checks again and confirms that start is not after end. It
 * then starts a background thread that queries the jhzan_v view for the range and hands the bounds
 * to Gyom1343PDFBox. The fields itemName, itemCheck and the static msg label hold the shared
 * validation state.
 */
package valmevia;

import database.DaoSelect;
import database.DbShonam;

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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import subroutine.ItemCheck;
import subroutine.LogWrite;

public class Gyom1343 extends JDialog {
	private static final long serialVersionUID = 1L;
	private String prgname = "Gyom1343";
	protected JDialog dialog = null;
	/**
	 * Holds "strsho" or "endsho" while that field has focus, and "btnprc" or "enter" once the
	 * print button runs the checks; a field's focus-lost check runs only while this still names
	 * that field.
	 */
	private String itemName = null;
	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	private JTextField strsho = null;
	private JTextField endsho = null;
	private JLabel lbl1 = null;
	private JLabel lbls = null;
	private JLabel lble = null;
	/**
	 * Static, so the label made by the most recent setItem call is the one every instance writes
	 * its messages to.
	 */
	public static JLabel msg = null;
	private DbShonam dbShonam;
	private DaoSelect daoSelect;
	private ResultSet dtShonam;
	private ResultSet rsJhzan;
	/**
	 * Replaced with a new result after each check, so it always holds the outcome of the latest
	 * validation.
	 */
	private ItemCheck itemCheck = new ItemCheck();
	private LogWrite logWrite = new LogWrite();
	private Gyom1343PDFBox gyom1343PDFBox = new Gyom1343PDFBox();

	/**
	 * Builds the components only when jp is null; a non-null panel comes back unchanged and the
	 * fields stay unset. The dialog jd is kept so the return button and the print thread can hide
	 * it.
	 */
	public JPanel getJp(JPanel jp,JDialog jd) {
		dialog = jd;
		if (jp == null) {
			jp = new JPanel();
			jp.setLayout(null);
			setItem(jp);
		}
		return jp;
	}

	public void getJp() {

	}

	private JTextField getStrsho(){
		if(strsho == null){
			strsho = new JTextField();
			strsho.setBounds(90, 60, 159, 24);
			strsho.enableInputMethods(false);
			strsho.setHorizontalAlignment(JTextField.LEFT);
			strsho.addKeyListener (new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						chkStrsho();
					}
				}
			});
			strsho.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "strsho";
					strsho.setBackground(new java.awt.Color(255, 255, 0));
					strsho.selectAll();
				}
				public void focusLost(FocusEvent e){
					strsho.setBackground(new java.awt.Color(255, 255, 255));
					// When chkItem moves focus after a failed check, itemName is "enter", so this
					// check does not run again and the error message stays.
					if(itemName.equals("strsho"))
						chkStrsho();
				}
			});
		}
		return strsho;
	}

	private JTextField getEndsho(){
		if(endsho == null){
			endsho = new JTextField();
			endsho.setBounds(90, 85, 159, 24);
			endsho.enableInputMethods(false);
			endsho.setHorizontalAlignment(JTextField.LEFT);
			endsho.addKeyListener (new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						chkEndsho();
					}
				}
			});
			endsho.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "endsho";
					endsho.setBackground(new java.awt.Color(255, 255, 0));
					endsho.selectAll();
				}
				public void focusLost(FocusEvent e){
					endsho.setBackground(new java.awt.Color(255, 255, 255));
					if(itemName.equals("endsho"))
						chkEndsho();
				}
			});
		}
		return endsho;
	}

	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 140, 100, 30);
			prc_btn.setText("出　力");
			// Not focusable, so clicking does not take focus from a text field, and no focus-lost
			// check runs ahead of chkItem.
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnprc";
					if (chkItem() == 0){
						// Both buttons stay disabled, because the print thread closes the dialog
						// when it finishes.
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);
						new startPrint().start();
					}
				}
			});

		}
		return prc_btn;
	}

	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(170, 140, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dialog.setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	private void setItem(JPanel jp) {
		lbl1 = new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setText("受注残リストの出力を行います");
		lbls = new JLabel();
		lbls.setBounds(40, 60, 49, 24);
		lbls.setHorizontalAlignment(SwingConstants.CENTER);
		lbls.setText("開始");
		lble = new JLabel();
		lble.setBounds(40, 85, 49, 24);
		lble.setHorizontalAlignment(SwingConstants.CENTER);
		lble.setText("終了");
		msg = new JLabel();
		msg.setBounds(20, 120, 249, 19);
		msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
		msg.setHorizontalAlignment(JLabel.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");
		jp.add(lbl1);
		jp.add(lbls);
		jp.add(lble);
		jp.add(msg);
		jp.add(getStrsho(), null);
		jp.add(getEndsho(), null);
		jp.add(getPrcbtn(), null);
		jp.add(getRtnbtn(), null);
		strsho.setFocusable(true);
		endsho.setFocusable(true);
	}

	/**
	 * Turns an ItemCheck result into 0 or 1: code 0 clears msg, and any other code shows its error
	 * message and gives 1.
	 */
	private int setRtnCode(ItemCheck lnkobj){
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
	 * An empty field is accepted as an open bound. Otherwise the format check runs first, and the
	 * master lookup runs only if the format is valid.
	 */
	private int chkStrsho() {
		if (strsho.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrHlf20(strsho.getText(), "開始商品コード")) != 0){
				return 1;
			}
			if (!checkStrShonam(strsho.getText())) {
				return 1;
			}
		}
		// On success the result is reset to code 0, which also clears any message left on msg.
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * True only when the code read returns a result set. A SQLException is logged and gives false
	 * with the database error message.
	 */
	private boolean checkStrShonam(String pstrShocd) {
		try {
			dbShonam = new DbShonam();//商品マスタ読込
			dtShonam = null;
			dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);
			if (dtShonam != null) {
				return true;
			} else {
				itemCheck = new ItemCheck(1, "商品コード未登録。");
				setRtnCode(itemCheck);
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
			itemCheck = new ItemCheck(1, msg);
			setRtnCode(itemCheck);
		} finally {
			// Runs on every path, including the early return true, so the connection is closed
			// after each lookup.
			dbShonam.closeDB(prgname);
		}
		return false;
	}

	private int chkEndsho() {
		if (endsho.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrHlf20(endsho.getText(), "終了商品コード")) != 0){
				return 1;
			}
			if (!checkEndShonam(endsho.getText())) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * Same lookup as checkStrShonam, for the end field.
	 */
	private boolean checkEndShonam(String pstrShocd) {
		try {
			dbShonam = new DbShonam();//商品マスタ読込
			dtShonam = null;
			dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);
			if (dtShonam != null) {
				return true;
			} else {
				itemCheck = new ItemCheck(1, "商品コード未登録。");
				setRtnCode(itemCheck);
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
			itemCheck = new ItemCheck(1, msg);
			setRtnCode(itemCheck);
		} finally {
			dbShonam.closeDB(prgname);
		}
		return false;
	}

	private int chksho() {
		String strclass = strsho.getText();
		String endclass = endsho.getText();
		// an empty end code means no upper bound
		if(endclass.length() != 0 && endclass.compareTo(strclass) < 0){
			itemCheck = new ItemCheck(1, "開始商品コードは終了商品コードより大きい。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * Checks the start code, then the end code, then the range, and stops at the first failure,
	 * putting focus back in the field at fault. Setting itemName to "enter" keeps those focus
	 * moves from triggering the field checks again.
	 */
	private int chkItem() {
		itemName = "enter";
		if (chkStrsho() != 0){
			strsho.requestFocusInWindow();
			return 1;
		}
		if (chkEndsho() != 0){
			endsho.requestFocusInWindow();
			return 1;
		}
		if (chksho() != 0){
			strsho.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	/**
	 * Reads both fields and queries for matching rows. It prints if there are any and shows a
	 * message box if not, then hides and disposes the dialog in both cases.
	 */
	class startPrint extends Thread {
		public void run() {
			String wk_strsho = strsho.getText();
			String wk_endsho = endsho.getText();
			if(fileExists(wk_strsho, wk_endsho)){
				// Receives the raw field text, so an empty string still means that bound is open.
				gyom1343PDFBox.dataPrint(wk_strsho, wk_endsho);
			}else{
				JOptionPane.showMessageDialog(null,"対照データは存在しません。","確認",JOptionPane.ERROR_MESSAGE);
			}
			dialog.setVisible(false);
			dispose();
		}

		/**
		 * Returns false when the query throws, so a database error does not go on to printing. The
		 * bounds are inclusive, and an empty bound adds no condition.
		 */
		private boolean fileExists(String pstrssho, String pstresho){
			try {
				daoSelect = new DaoSelect();
				rsJhzan = null;
				String sqlQuery = "";
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + " *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + " jhzan_v";
				sqlQuery = sqlQuery + " WHERE";
				// Every query filters on these fixed jh_trisyu, jh_denno and jb_shocod values,
				// whatever the range.
				sqlQuery = sqlQuery + "     jhzan_v.jh_trisyu = 'J'";
				if(pstrssho.length() != 0){
					// Each single quote is doubled so it stays inside the SQL literal: A'B becomes
					// 'A''B'.
					sqlQuery = sqlQuery + " AND jhzan_v.jb_shocod >= '" + pstrssho.replace("'", "''") + "'";
				}
				if(pstresho.length() != 0){
					sqlQuery = sqlQuery + " AND jhzan_v.jb_shocod <= '" + pstresho.replace("'", "''") + "'";
				}
				sqlQuery = sqlQuery + " AND jhzan_v.jh_denno = ''";
				sqlQuery = sqlQuery + " AND jhzan_v.jb_shocod <> 'ZEI' ";
				rsJhzan = daoSelect.readSequential(sqlQuery,prgname);
				if(rsJhzan != null){
					return true;
				}
			} catch (SQLException e) {
				String msg = "データベース異常";
				logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
				e.printStackTrace();
				return false;
			} finally {
				// Runs after either return, so the DaoSelect connection is closed even when the
				// query succeeds.
				daoSelect.closeDB(prgname);
			}
			return false;//ResultSetがnull時のみ返す
		}
	}
}
