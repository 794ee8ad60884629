/*
 * Shows a small modal dialog that asks for a cut-off year, month and day, then prints a collection
 * schedule covering the span from the previous sales closing date up to the entered date. On
 * construction the widgets are built, the closing dates are read from the condition master, and
 * the current closing date fills the three fields. Pressing Enter in any field, or clicking the
 * output button, runs the check chain chkyy, chkmm, chkdd and then chkymd, which reports errors in
 * the shared msg label. When the checks pass, a worker thread asks tokszn_m whether any rows in
 * the range have nonzero amounts. It then either hands the range to Gyom1143PDFBox or reports that
 * no data exists, and closes the dialog in both cases.
 */
package valmevia;

import database.DbCntrol;
import database.DbTokszn;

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

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom1143 extends JDialog{

	private static final long serialVersionUID = 1L;
	private String prgname = "Gyom1143" ;
	private Container c = null;
	
	private String sqlQuery = "";
	/**
	 * Holds the name of the field that last gained focus, or "btnprc" after the output button is
	 * clicked. Each field's focus-loss check runs only while this still holds that field's own
	 * name, so the value starts empty.
	 */
	private String itemName = null;	// entered item name
	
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
	 * Because the label is static, every instance shares it and each new dialog replaces it. It is
	 * the red line where setRtnCode writes check errors and clears them on success.
	 */
	public static JLabel msg = null;
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_ymd;
	/**
	 * These hold the previous (z) and current (t) closing dates as a two-digit year, month and
	 * day, split out by readCntrol. The z values become the start of the printed range.
	 */
	private int sime_zyy;
	private int sime_zmm;
	private int sime_zdd;
	private int sime_tyy;
	private int sime_tmm;	
	private int sime_tdd;
	
	private DbCntrol dbCntrol;
	private DbTokszn dbTokszn;
	private ResultSet dtCntrol;
	private ResultSet dtTokszn;
	
	private ItemCheck itemCheck = new ItemCheck() ;
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();
	private Gyom1143PDFBox gyom1143PDF = new Gyom1143PDFBox();

	public Gyom1143( JDialog f ,String title, boolean modal ) {
		super( f ,title, modal);
		
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);			
		size = new GetWindowSize() ;
		int[] dimension = size.calcSize(GyomCommon.os_name,300,180);
		this.setSize(dimension[0],dimension[1]);			
		this.setLocationRelativeTo(null);

		c = this.getContentPane();
		c.setBackground(new Color(240,255,255));	// 水色
		c.setLayout(null);
		
 		itemName = "" ;
		setItem();
		// With modal set to true, setVisible blocks here until the dialog is hidden, so the
		// constructor returns only after the user leaves the dialog.
		this.setVisible(true);
	}	
	private JTextField getYy() {
		if (yy == null) {
			yy = new JTextField();
			yy.setBounds(80,55,29,24);
			yy.enableInputMethods(false);		// 2byte lock
			yy.setHorizontalAlignment(JTextField.CENTER);
			yy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter checks all three fields, not only this one.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						chkItem();
					}
				}
			});		
			yy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "yy" ;
					yy.setBackground(new Color(255,255,0));	// 黄色
					yy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					yy.setBackground(new Color(255,255,255));	// 白
					// A field is checked on its own when it loses focus, but only if no other
					// field or the output button has claimed itemName in the meantime.
					if (itemName.equals("yy")) {
						chkyy();
					}
				}
			});
		}
		return yy;
	}
	private JTextField getMm() {
		if (mm == null) {
			mm = new JTextField();
			mm.setBounds(130,55,29,24);
			mm.enableInputMethods(false);		// 2byte lock
			mm.setHorizontalAlignment(JTextField.CENTER);
			mm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						chkItem();
					}
				}
			});	
			mm.addFocusListener( new FocusAdapter() {
				public void focusGained( FocusEvent e ) {
					itemName = "mm" ;
					mm.setBackground( new Color( 255, 255, 0));	// 黄色
					mm.selectAll();
				}
				public void focusLost( FocusEvent e ) {
					mm.setBackground( new Color( 255, 255, 255));	// 白
					if ( itemName.equals( "mm")) { 
						chkmm();
					}
				}
			});
		}
		return mm;
	}
	private JTextField getDd() {
		if (dd == null) {
			dd = new JTextField();
			dd.setBounds(180,55,29,24);
			dd.enableInputMethods(false);		// 2byte lock
			dd.setHorizontalAlignment(JTextField.CENTER);
			dd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						chkItem();
					}
				}
			});	
			dd.addFocusListener( new FocusAdapter() {
				public void focusGained( FocusEvent e ) {
					itemName = "dd" ;
					dd.setBackground( new Color( 255, 255, 0));	// 黄色
					dd.selectAll();
				}
				public void focusLost( FocusEvent e ) {
					dd.setBackground( new Color( 255, 255, 255));	// 白
					if ( itemName.equals( "dd")) { 
						chkdd();
					}
				}
			});				
		}
		return dd;
	}
	private JButton getPrcbtn() {
		if (prc_btn == null){
			prc_btn = new JButton();
			prc_btn.setBounds(20,100,100,30);
			prc_btn.setText("出　力");
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnprc" ;
					// chkItem returns 0 only when all four checks pass.
					if (chkItem() == 0) {
						// Both buttons are disabled before the thread starts, so a second click
						// cannot launch another print run. They are never re-enabled, because the
						// thread disposes the dialog when it finishes.
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);
		                new startPrint().start();	// 処理スレッド起動
					}
				}
			});	
		}
		return prc_btn;
	}
	private JButton getRtnbtn() {
		if (rtn_btn == null){
			rtn_btn = new JButton();
			rtn_btn.setBounds(180,100,100,30);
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

	private void setItem() {		
		lbl1 = new JLabel();
		lbl1.setBounds( 10, 20, 280, 19 );
		lbl1.setHorizontalAlignment( JLabel.CENTER );			
		lbl1.setText("回収予定表の出力を行います");
			
		lbl2 = new JLabel();
		lbl2.setBounds( 20, 60, 55, 19);
		lbl2.setHorizontalAlignment( JLabel.RIGHT );
		lbl2.setText("回収日");
			
		lbl3 = new JLabel();
		lbl3.setBounds( 110, 60, 20, 19);
		lbl3.setHorizontalAlignment( JLabel.CENTER );
		lbl3.setText("年");	
		
		lbl4 = new JLabel();
		lbl4.setBounds( 160, 60, 20, 19);
		lbl4.setHorizontalAlignment( JLabel.CENTER );
		lbl4.setText("月");	
		
		lbl5 = new JLabel();
		lbl5.setBounds( 215, 60, 50, 19);
		lbl5.setHorizontalAlignment( JLabel.LEFT );	
		lbl5.setText("日以前");	
		
		msg = new JLabel();
		msg.setBounds( 20, 80, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment( JLabel.LEFT );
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
		
		// readCntrol must run after the getters above, because it writes straight into yy, mm and
		// dd.
		if (!readCntrol()) {
			// The local msg shadows the static label, so this text appears only in the popup. The
			// dialog stays open with empty fields.
			String msg = "条件マスタに売上締日関連の情報がありません" ;
			JOptionPane.showMessageDialog( null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

	}
	/*------------------------------------------------------------*/
	/* 条件マスタから、売上締情報取得		
	 /*------------------------------------------------------------*/		
	private boolean readCntrol() {
		boolean  blnReturn = false ;
		
		try {
			dbCntrol = new DbCntrol() ;
			dtCntrol = null ;
			// A null result means no "SIMEU" row exists, and the method then returns false. The
			// finally block closes the connection on every path, including this early return.
			dtCntrol = dbCntrol.readRandom_kbn("SIMEU",prgname) ;
			if (dtCntrol == null ) {
				return blnReturn ;
			}
			// Each yyyymmdd integer is sliced with remainder and division. For 12345678,
			// %1000000/10000 gives 34, %10000/100 gives 56, and %100 gives 78. Only two year
			// digits are kept, and chkymd and fileExists add 2000 back.
			sime_zyy = ((dtCntrol.getInt("ct_zsimeymd") % 1000000) / 10000) ;
			sime_zmm = ((dtCntrol.getInt("ct_zsimeymd") % 10000) / 100) ;
			sime_zdd = (dtCntrol.getInt("ct_zsimeymd") % 100) ;
			sime_tyy = ((dtCntrol.getInt("ct_tsimeymd") % 1000000) / 10000) ;
			sime_tmm = ((dtCntrol.getInt("ct_tsimeymd") % 10000) / 100) ;
			sime_tdd = (dtCntrol.getInt("ct_tsimeymd") % 100) ;
			
			yy.setText(Integer.toString(sime_tyy));
			mm.setText(Integer.toString(sime_tmm));
			dd.setText(Integer.toString(sime_tdd));
			blnReturn = true ;
		}catch ( SQLException e) {
			String msg = "データベース異常" ; 
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"") ;
			e.printStackTrace();
			return blnReturn ;
		}finally {
			dbCntrol.closeDB(prgname) ;
		}	
		return blnReturn ;
	}
	/*------------------------------------------------------------*/
	/* チェック結果をメッセージ欄に表示し、戻り値を返す
	 /*------------------------------------------------------------*/			
	private int setRtnCode(ItemCheck lnkobj) {
		// Converts an ItemCheck result into this dialog's 0/1 convention and copies its message
		// into msg. Any nonzero rtncode counts as a failure.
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

	/*------------------------------------------------------------*/
	/* 年チェック
	/*------------------------------------------------------------*/
	private int chkyy() {
		// Empty text is reported as required input here rather than passed to checkYear. The
		// itemCheck field is then replaced by a result object for setRtnCode to read, and later
		// checks call their methods on whatever instance the field currently holds.
		if (yy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(yy.getText(), "年")) != 0) {
				return 1;
			}
		}else {
			itemCheck = new ItemCheck(1, "年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		// Resetting to a zero result clears msg, so an earlier error does not linger once the
		// field is corrected.
		itemCheck= new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	/*------------------------------------------------------------*/
	/* 月チェック
	/*------------------------------------------------------------*/		
	private int chkmm() {
		if (mm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(mm.getText(),"月")) !=0) {
				return 1;
			}
		}else {
			itemCheck= new ItemCheck(1, "月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck= new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
			
	}
	/*------------------------------------------------------------*/
	/* 日チェック
	/*------------------------------------------------------------*/		
	private int chkdd() {
		if (dd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(dd.getText(),"日")) != 0) {
				return 1;
			}
		}else {
			itemCheck = new ItemCheck(1, "日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck= new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	/*------------------------------------------------------------*/
	/* 年月日チェック
	/*------------------------------------------------------------*/		
	private int chkymd() {
		// Unparsable text silently leaves the part at 0, but chkItem reaches this method only
		// after the three single-field checks have passed.
		wk_yy = 0 ;	
		try {
			wk_yy = Integer.parseInt(yy.getText()) ;
		}catch ( NumberFormatException e) {
				
		}
		wk_mm = 0 ;	
		try {
			wk_mm = Integer.parseInt(mm.getText()) ;
		}catch ( NumberFormatException e) {
				
		}
		wk_dd = 0 ;	
		try {
			wk_dd = Integer.parseInt(dd.getText()) ;
		}catch ( NumberFormatException e) {
				
		}
		// Rebuilds an eight-digit yyyymmdd number. For example, year 7, month 12 and day 3 give
		// 2007*10000 + 1200 + 3 = 20071203, so checkYmd judges the combined date rather than each
		// part alone.
		wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd ;
		String strymd = Integer.toString(wk_ymd) ;  
		if (setRtnCode(itemCheck.checkYmd(strymd,"入力年月日")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	/*------------------------------------------------------------*/
	/* 年月日 項目編集
	/*------------------------------------------------------------*/		
	private int chkItem() {
		// The checks run in order and stop at the first failure, moving focus to the field at
		// fault. A failed combined date sends focus back to the year.
		msg.setText("") ;
		// 年チェック
		if (chkyy() != 0 ) {
			yy.requestFocusInWindow();
			return 1 ;
		}
		// 月チェック
		if (chkmm() != 0 ) {
			mm.requestFocusInWindow();
			return 1 ;
		}
		// 日チェック
		if (chkdd() != 0 ) {
			dd.requestFocusInWindow();
			return 1 ;
		}
		// 年月日チェック
		if (chkymd() != 0) {
			yy.requestFocusInWindow();
			return 1 ;
		}
		return 0 ;
	};
	/****************************************************************************/
	/*   処理スレッド                                                           */
	/****************************************************************************/
	class startPrint extends Thread {
		/**
		 * Runs on a separate thread started by the output button. It parses the text fields
		 * directly and relies on chkItem having passed, so parseInt receives digits.
		 */
		public void run() {
			// 開始年月日
			int wk_syy ;
			int wk_smm ;
			int wk_sdd ;
			// 終了年月日
			int wk_eyy ;
			int wk_emm ;
			int wk_edd ;
			
			// The range starts at the previous closing date and ends at the date the user entered.
			wk_syy = sime_zyy ;
			wk_smm = sime_zmm ;
			wk_sdd = sime_zdd ;
			
			wk_eyy = Integer.parseInt(yy.getText()) ;
			wk_emm = Integer.parseInt(mm.getText()) ;
			wk_edd = Integer.parseInt(dd.getText()) ;
				
			if (fileExists(wk_syy,wk_smm,wk_sdd,wk_eyy,wk_emm,wk_edd)) {
				gyom1143PDF.dataPrint(wk_syy,wk_smm,wk_sdd,wk_eyy,wk_emm,wk_edd) ;
			}else {
				JOptionPane.showMessageDialog(null, "対照データは存在しません。",  
						"確認", JOptionPane.ERROR_MESSAGE);			
			}
			// The dialog is hidden and disposed whether or not data was found, so printing another
			// range means opening the dialog again.
			setVisible(false);
			dispose();
		}
		/*------------------------------------------------------------*/
		/* tokszn_m チェック
		/*------------------------------------------------------------*/		
		private boolean fileExists(int pintsyy,int pintsmm,int pintsdd,int pinteyy,int pintemm,int pintedd) {
			// The +1 moves the start one day past the previous closing day. On yyyymmdd integers
			// the BETWEEN comparison still orders correctly even when this gives an impossible
			// day. For example, previous closing 34/5/31 gives 20340532, which still lies above
			// the closing day and below the next month.
			int sv_symd = ( pintsyy + 2000)* 10000 + pintsmm * 100 + pintsdd + 1;
			int sv_eymd = ( pinteyy + 2000)* 10000 + pintemm * 100 + pintedd ;

			try {
				dbTokszn = new DbTokszn() ;
				dtTokszn = null ;

				sqlQuery = "" ;
				sqlQuery = sqlQuery + "SELECT * FROM tokszn_m " ;
				sqlQuery = sqlQuery + "WHERE " ;
				// A row qualifies when ts_syuymd falls within the inclusive range and at least one
				// of the listed amount columns is nonzero.
				sqlQuery = sqlQuery + "ts_syuymd BETWEEN " + sv_symd + " AND " + sv_eymd + " AND " ;
				sqlQuery = sqlQuery + "(" ;
				sqlQuery = sqlQuery + "ts_seizan <> 0 OR " ;
			    	sqlQuery = sqlQuery + "ts_zeizan <> 0 OR " ;

			    	sqlQuery = sqlQuery + "ts_gennyu <> 0 OR " ;
			    	sqlQuery = sqlQuery + "ts_frinyu <> 0 OR " ;
			    	sqlQuery = sqlQuery + "ts_kgtnyu <> 0 OR " ;
			    	sqlQuery = sqlQuery + "ts_tegnyu <> 0 OR " ;
			    	sqlQuery = sqlQuery + "ts_nebnyu <> 0 OR " ;
			    	sqlQuery = sqlQuery + "ts_sosnyu <> 0 OR " ;
			    	sqlQuery = sqlQuery + "ts_sonnyu <> 0 OR " ;

				sqlQuery = sqlQuery + "ts_urikin <> 0 OR " ;
				sqlQuery = sqlQuery + "ts_henkin <> 0 OR " ;
				sqlQuery = sqlQuery + "ts_nebkin <> 0 OR " ;
				sqlQuery = sqlQuery + "ts_zeikin <> 0" ;
				sqlQuery = sqlQuery + ")" ;
				
				// Only null versus non-null is checked here; the rows themselves are not read. The
				// connection is closed in finally before dataPrint runs its own work.
				dtTokszn = dbTokszn.readSequential(sqlQuery, prgname);
				if (dtTokszn != null) {
					return true ;
				}
			}catch ( SQLException e) {
				String msg = "データベース異常" ; 
				logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery) ;
				e.printStackTrace();
				return false ;
			}finally {
				dbTokszn.closeDB(prgname) ;
			}	
			return false ;
		}
	}
	
}
