/*
 * Shows a modal dialog that asks for a processing date as a two-digit year, a month and a day, and
 * prints the withdrawal list for that date. Focus leaving a field checks that field. Enter or the
 * output button runs the full check chain: year, month, day, then the combined date. The first
 * failure writes its message to the red label and moves focus to that field. After a successful
 * check, a background thread queries ruisk_h for this workstation's rows and either calls
 * Gyom2043PDFBox.dataPrint with the date or shows an error, then closes the dialog.
 */
package valrora;

import database.DbRuiskh;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Rectangle;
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
import javax.swing.SwingConstants;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * 出金リスト出力処理 ウィンドウ
 */
public class Gyom2043 extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Passed to every database read, close and log write so they are tagged with this program's
	 * name.
	 */
	private String prgname = "Gyom2043";
	private Container c = null;
	private String sqlQuery = "";
	/**
	 * Set by each field's focusGained; focusLost runs the field's own check only when this still
	 * holds that field's name.
	 */
	private String itemName = null;
	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	private JTextField yy = null;
	private JTextField mm = null;
	private JTextField dd = null;
	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	/**
	 * Static, so there is one message label for the class; each setItem call replaces it with a
	 * new label.
	 */
	public static JLabel msg = null;

	/**
	 * These fields are written only by chkymd; setItem and startPrint.run declare locals of the
	 * same names that shadow them.
	 */
	private int wk_yy =0;
	private int wk_mm =0;
	private int wk_dd =0;

	private DbRuiskh dbRuiskh;
	private ResultSet dtRuiskh;
	/**
	 * The check methods reassign this to new ItemCheck(0,"") or ItemCheck(1,message), so later
	 * checkYear, checkMonth and similar calls run on whichever instance was stored last.
	 */
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();
	private Gyom2043PDFBox gyom2043PDFBox = new Gyom2043PDFBox();

	public Gyom2043(JDialog f,String title,boolean modal) {
		super(f,title,modal);
		//ルック＆フィールの設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);
		// ウィンドウサイズ取得
		size = new GetWindowSize();
		int[] dimension;
		// Scales the base size of 300 by 180 for the current OS; index 0 is the width and index 1
		// is the height.
		dimension = size.calcSize(GyomCommon.os_name,300,180);
		// ウィンドウサイズ設定
		setSize(dimension[0],dimension[1]);
		// 表示位置をセンターに設定
		setLocationRelativeTo(null);
		c=getContentPane();
		c.setBackground(new Color(240,255,240));
		// A null layout is required so that the setBounds positions given in setItem take effect.
		c.setLayout(null);
		// Must run before setVisible, because for a modal dialog that call blocks until the dialog
		// closes.
		setItem();
		// When modal is true, this call does not return until the dialog is closed.
		this.setVisible(true);
	}
	/**
	 * キーフィールド 年入力処理のメソッド
	 * @return JTextField
	 */
	private JTextField getYy() {
		if (yy == null){
			yy = new JTextField();
			yy.setBounds(new Rectangle(70, 55,29, 24));
			// Turns off the input method so that typed digits go straight into the field.
			yy.enableInputMethods(false);
			yy.setHorizontalAlignment(SwingConstants.CENTER);
			yy.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// On failure, focus moves to the first bad field; on success, focus stays
						// in this field.
						chkItem();
					}
				}
			});
			yy.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "yy";
					yy.setBackground(new Color(255, 255, 0));
					yy.selectAll();
				}
				public void focusLost(FocusEvent fe){
					yy.setBackground(new Color(255, 255, 255));
					if (itemName.equals("yy")){
						chkyy();
					}
				}
			});
		}
		return yy;
	}
	/**
	 * キーフィールド 月入力処理のメソッド
	 * @return JTextField
	 */
	private JTextField getMm() {
		if (mm == null){
			mm = new JTextField();
			mm.setBounds(new Rectangle(120, 55,29, 24));
			mm.enableInputMethods(false);
			mm.setHorizontalAlignment(SwingConstants.CENTER);
			mm.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						chkItem();
					}
				}
			});
			mm.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "mm";
					mm.setBackground(new Color(255, 255, 0));
					mm.selectAll();
				}
				public void focusLost(FocusEvent fe){
					mm.setBackground(new Color(255, 255, 255));
					if (itemName.equals("mm")){
						chkmm();
					}
				}
			});
		}
		return mm;
	}
	/**
	 * キーフィールド 日入力処理のメソッド
	 * @return JTextField
	 */
	private JTextField getDd() {
		if (dd == null){
			dd = new JTextField();
			dd.setBounds(new Rectangle(170, 55,29, 24));
			dd.enableInputMethods(false);
			dd.setHorizontalAlignment(SwingConstants.CENTER);
			dd.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// The day field is last, so a successful check sends focus back to the
						// year field.
						if (chkItem() == 0){
							yy.requestFocusInWindow();
						}
					}
				}
			});
			dd.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "dd";
					dd.setBackground(new Color(255, 255, 0));
					dd.selectAll();
				}
				public void focusLost(FocusEvent fe){
					dd.setBackground(new Color(255, 255, 255));
					if (itemName.equals("dd")){
						chkdd();
					}
				}
			});
		}
		return dd;
	}
	/**
	 * 出力ボタンの初期設定
	 * @return JButton
	 */
	private JButton getPrcbtn() {
		if (prc_btn == null){
			prc_btn = new JButton();
			prc_btn.setBounds(new Rectangle(20, 100, 100, 30));
			prc_btn.setText("出　力");
			// Clicking a non-focusable button leaves focus in the text field, so clicking it does
			// not trigger that field's focusLost check.
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener()
			{public void actionPerformed(ActionEvent e)
				{
					if (chkItem() != 0){
						return;
					}
					// Disabled buttons fire no actions, so a second print thread cannot start and
					// the dialog cannot be closed while output runs. Both buttons stay disabled
					// because the thread disposes the dialog when it finishes.
					prc_btn.setEnabled(false);
					rtn_btn.setEnabled(false);
					// Running the query and PDF output on a separate thread keeps the event
					// dispatch thread free.
					new startPrint().start();
				}
			});
		}
		return prc_btn;
	}
	/**
	 * 戻るボタンの初期設定
	 * @return JButton
	 */
	private JButton getRtnbtn() {
		if (rtn_btn == null){
			rtn_btn = new JButton();
			rtn_btn.setBounds(new Rectangle(180, 100, 100, 30));
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener()
			{public void actionPerformed(ActionEvent e)
				{
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}
	/**
	 * Adds the labels and fields, then fills the fields with today's date.
	 */
	private void setItem(){
		//　ラベル エリア
		lbl1= new JLabel();
		lbl1.setBounds(new Rectangle(10, 20, 280, 19));
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setText("出金リストの出力を行います");
		lbl2 = new JLabel();
		lbl2.setBounds(new Rectangle(10, 55, 55, 24));
		lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl2.setText("処理日");
		lbl3 = new JLabel();
		lbl3.setBounds(new Rectangle(100, 55,20, 24));
		lbl3.setHorizontalAlignment(SwingConstants.CENTER);
		lbl3.setText("年");
		lbl4 = new JLabel();
		lbl4.setBounds(new Rectangle(150, 55,20, 24));
		lbl4.setHorizontalAlignment(SwingConstants.CENTER);
		lbl4.setText("月");
		lbl5 = new JLabel();
		lbl5.setBounds(new Rectangle(205, 55, 80, 24));
		lbl5.setHorizontalAlignment(SwingConstants.LEFT);
		lbl5.setText("日以前出力");
		msg = new JLabel();
		msg.setBounds(new Rectangle(20, 80, 260, 19));
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(SwingConstants.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");
		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(msg);
		c.add(getYy(),null);
		c.add(getMm(),null);
		c.add(getDd(),null);
		c.add(getPrcbtn(),null);
		c.add(getRtnbtn(),null);

		Date date = new Date();
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		int now = Integer.parseInt(fmt.format(date));
		// From the yyyyMMdd number, % 1000000 drops the century digits and / 10000 keeps the
		// two-digit year. % 10000 / 100 gives the month and % 100 gives the day. Integer.toString
		// writes month 4 as "4", with no leading zero.
		int wk_yy = now % 1000000 / 10000;
		int wk_mm = now % 10000 / 100;
		int wk_dd = now % 100;
		yy.setText(Integer.toString(wk_yy));
		mm.setText(Integer.toString(wk_mm));
		dd.setText(Integer.toString(wk_dd));
	}
	/**
	 * Maps an ItemCheck result to 0 or 1. It clears the message label on 0 and shows the error
	 * text otherwise.
	 */
	private int setRtnCode(ItemCheck lnkobj){
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0){
			msg.setText("");
			rtncode = 0;
		}else{
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}
	private int chkyy(){
		if (yy.getText().length() != 0){
			if (setRtnCode(itemCheck.checkYear(yy.getText(),"年")) != 0){
				return 1;
			}else{
				// A passing check stores a fresh ItemCheck(0,"") and clears any earlier message.
				itemCheck= new ItemCheck(0,"");
				setRtnCode(itemCheck);
				return 0;
			}
		}else{
			// An empty field fails with a required-input message and never reaches checkYear.
			itemCheck = new ItemCheck(1,"年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	private int chkmm(){
		if (mm.getText().length() != 0){
			if (setRtnCode(itemCheck.checkMonth(mm.getText(),"月")) != 0){
				return 1;
			}else{
				itemCheck= new ItemCheck(0,"");
				setRtnCode(itemCheck);
				return 0;
			}
		}else{
			itemCheck = new ItemCheck(1,"月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	private int chkdd(){
		if (dd.getText().length() != 0){
			if (setRtnCode(itemCheck.checkDay(dd.getText(),"日")) != 0){
				return 1;
			}else{
				itemCheck= new ItemCheck(0,"");
				setRtnCode(itemCheck);
				return 0;
			}
		}else{
			itemCheck = new ItemCheck(1,"日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	private int chkymd(){
		wk_yy = 0;
		// Text that does not parse leaves the part at 0, so checkYmd receives a value it can
		// reject.
		try{wk_yy = Integer.parseInt(yy.getText());}catch(NumberFormatException e){}
		wk_mm = 0;
		try{wk_mm = Integer.parseInt(mm.getText());}catch(NumberFormatException e){}
		wk_dd = 0;
		try{wk_dd = Integer.parseInt(dd.getText());}catch(NumberFormatException e){}
		// The date is always placed in the 2000s. For example, year 5, month 11 and day 30 give
		// 20000000 + 50000 + 1100 + 30 = 20051130.
		String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100 + wk_dd);
		if (setRtnCode(itemCheck.checkYmd(strymd,"入力年月日")) != 0){
			return 1;
		}else{
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}
	}
	/**
	 * The checks run in a fixed order, and the combined date is checked only after each part
	 * passes on its own. A failure of the combined date moves focus to the day field.
	 */
	private int chkItem(){
		if (chkyy() != 0){
			yy.requestFocusInWindow();
			return 1;
		}else if (chkmm() != 0){
			mm.requestFocusInWindow();
			return 1;
		}else if (chkdd() != 0){
			dd.requestFocusInWindow();
			return 1;
		}else if (chkymd() != 0){
			dd.requestFocusInWindow();
			return 1;
		}
		return 0;
	}
	/**
	 * スレッド処理
	 */
	class startPrint extends Thread{
		public void run(){
			// The fields are parsed again here; they passed chkItem before this thread was
			// started.
			int wk_yy = Integer.parseInt(yy.getText());
			int wk_mm = Integer.parseInt(mm.getText());
			int wk_dd = Integer.parseInt(dd.getText());
			// The dialog closes after either branch.
			if (fileExists()){
				gyom2043PDFBox.dataPrint(wk_yy,wk_mm,wk_dd);
			}else{
				JOptionPane.showMessageDialog(null,"対照データは存在しません。",
						"確認",JOptionPane.ERROR_MESSAGE);
			}
			setVisible(false);
			dispose();
		}
		/**
		 * 出力データの存在確認
		 * @return boolean
		 */
		private boolean fileExists(){
			// Integer.parseInt throws if wsno_name is not numeric, and that exception is not
			// caught by this method.
			int sv_wsno = Integer.parseInt(GyomCommon.wsno_name);
			try {
				dbRuiskh = new DbRuiskh();
				dtRuiskh = null;
				sqlQuery = "";
				// The query selects type 'H' rows for this workstation with rh_lstflg 0, ordered
				// by rh_syuymd and rh_denno.
				sqlQuery += " SELECT * FROM ruisk_h";
				sqlQuery += " WHERE";
				sqlQuery += "     rh_trisyu = 'H'";
				sqlQuery += " AND rh_wsno = " + sv_wsno;
				sqlQuery += " AND rh_lstflg = 0";
				sqlQuery += " ORDER BY rh_syuymd,rh_denno";
				dtRuiskh = dbRuiskh.readSequential(
						sqlQuery,prgname);
				// The result counts as present whenever readSequential returns a non-null result
				// set.
				if (dtRuiskh != null){
					return true;
				}
			} catch (SQLException e) {
				// Logs the error with the SQL text and reports that no data exists.
				String msg = "データベース異常";
				logWrite.logWrite(prgname,msg,e.getStackTrace(),
						e.getClass().getName(),e.getMessage(),sqlQuery);
				e.printStackTrace();
				return false;
			}finally{
				// closeDB runs on every exit, including the return true.
				dbRuiskh.closeDB(prgname);
			}
			return false;
		}
	}
}
