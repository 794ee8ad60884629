/*
 * Runs the accounts-receivable monthly close from a modal dialog. On open, setItem builds the form
 * and calls readCntrol, which loads the current closing date and up to sixteen scheduled dates
 * from the 'GETUU' row of cntrol_m. setNextymd then proposes the date that follows the current one
 * in that list. The operator can change the proposed date; checkItem validates it and requires it
 * to fall after the current date. The start button then runs the updateData thread, which flags
 * ruisk_b rows, moves the dates in cntrol_m and deletes old jhzan rows in one transaction, then
 * closes the dialog.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoDelete;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbJhzanb;
import database.DbJhzanh;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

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
 * 売掛月次更新ダイアログ
 */

public class Gyom1222 extends JDialog {
    /**
     * SerialID
     */
    private static final long serialVersionUID = 1L;
    //--------------------------------------------
    // プログラム名定義
    //--------------------------------------------
	private String prgname = "Gyom1222";
    //--------------------------------------------
    // フィールドの定義
    //--------------------------------------------
	private Container c = null;
	/**
	 * Name of the field that last gained focus. A focusLost handler checks its own field only
	 * while this still holds that field's name; checkItem sets it to "enter" so that moving focus
	 * programmatically does not run a second single-field check.
	 */
	private String itemName = null;
	/**
	 * Shared buffer for SQL text. Each update step empties it and then builds its own statement.
	 */
	private String sqlQuery = null;
	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	/**
	 * zyy, zmm and zdd show the current closing date that readCntrol loaded. They cannot take
	 * focus, so the thread's later parseInt calls read what was loaded.
	 */
	private JTextField zyy = null;
	private JTextField zmm = null;
	private JTextField zdd = null;
	/**
	 * nyy, nmm and ndd hold the next closing date as a two-digit year, a month and a day.
	 * setNextymd fills them, and the operator can edit them.
	 */
	private JTextField nyy = null;
	private JTextField nmm = null;
	private JTextField ndd = null;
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
	 * Status and error line. setRtnCode, the start button and the thread each write to it.
	 */
	private JLabel msg = null;
	/**
	 * Shared scratch fields for year, month and day. readCntrol and chkymd both overwrite them;
	 * setNextymd and the thread methods declare locals of the same names and leave these
	 * untouched.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_ymd;
	/**
	 * Full ct_tsimeymd value (current closing date as yyyymmdd). chkymd rejects any new date that
	 * is not strictly greater than this value.
	 */
	private int wk_getuji;
	/**
	 * wk_getuji1 to wk_getuji16 hold ct_suji1 to ct_suji16. setNextymd searches them for wk_getuji
	 * and takes the value in the next slot.
	 */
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
	/**
	 * Date chosen by setNextymd. It stays 0 when no slot from 1 to 15 matches the current date.
	 */
	private int wk_next;
	private DbCntrol dbCntrol;
	private DbJhzanh dbJhzanh;
	private DbJhzanb dbJhzanb;
	private DaoDelete daoDelete;
	private DaoUpdate daoUpdate;
	/**
	 * Result set returned for the 'GETUU' row. readCntrol reads every column from it before
	 * dbCntrol is closed.
	 */
	private ResultSet dtCntrol;
    //--------------------------------------------
    // インスタンス生成
    //--------------------------------------------
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();
	
    // ====================================================== //
    //                       コンストラクタ                     //
    // ====================================================== //
    public Gyom1222(JDialog f, String title, boolean modal) {
    	// The controls are built and the control row is read before setVisible. When modal is
    	// true, setVisible(true) blocks the caller until the dialog is disposed.
    	super(f, title, modal);
    	//----------------------------------------------
        // LookAndFeel
    	//----------------------------------------------
    	SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		//----------------------------------------------
    	// OS毎のWindowサイズ設定
    	//----------------------------------------------
        // インスタンス生成
        size = new GetWindowSize();
        // サイズ取得
        int[] dimension = size.calcSize(GyomCommon.os_name, 300, 225);
        // サイズセット
        setSize(dimension[0], dimension[1]);
        setLocationRelativeTo(null);
        c = getContentPane();
        c.setBackground(new Color(240,255,255));
        // With a null layout, every component is placed by its setBounds coordinates inside the
        // 300x225 base size.
        c.setLayout(null);
        // An empty itemName matches no field, so the first focusLost after opening triggers no
        // check.
        itemName = "";
        setItem();
        setVisible(true);
    }
    /**
     * This method initializes zyy
     *
     * @return javax.swing.JTextField
     */
    private JTextField getZyy() {
        // Lazy creation: the field is built once, and later calls return the same instance.
        if (zyy == null) {
        	zyy = new JTextField();
        	zyy.setBounds(100, 55, 29, 24);
        	zyy.setHorizontalAlignment(SwingConstants.CENTER);
        	zyy.setBackground(new Color(240,240,240));
        	// Display only. Without focus, the field never fires key or focus events.
        	zyy.setFocusable(false);
        }
        return zyy;
    }
    /**
     * This method initializes zmm
     *
     * @return javax.swing.JTextField
     */
    private JTextField getZmm() {
        if (zmm == null) {
        	zmm = new JTextField();
        	zmm.setBounds(150, 55, 29, 24);
        	zmm.setHorizontalAlignment(SwingConstants.CENTER);
        	zmm.setBackground(new Color(240,240,240));
        	zmm.setFocusable(false);
        }
        return zmm;
    }
    /**
     * This method initializes zdd
     *
     * @return javax.swing.JTextField
     */
    private JTextField getZdd() {
        if (zdd == null) {
        	zdd = new JTextField();
        	zdd.setBounds(200, 55, 29, 24);
        	zdd.setHorizontalAlignment(SwingConstants.CENTER);
        	zdd.setBackground(new Color(240,240,240));
        	zdd.setFocusable(false);
        }
        return zdd;
    }
    /**
     * This method initializes nyy
     *
     * @return javax.swing.JTextField
     */
    private JTextField getNyy() {
        if (nyy == null) {
        	nyy = new JTextField();
        	nyy.setBounds(100, 100, 29, 24);
        	// Disabling input methods keeps an IME from composing text into this numeric field.
        	nyy.enableInputMethods(false);
        	nyy.setHorizontalAlignment(SwingConstants.CENTER);
        	//----------------------------------------------
        	// Enterキーが押された場合（全項目チェック）
        	//----------------------------------------------
        	nyy.addKeyListener(new java.awt.event.KeyAdapter() {
        		// Enter runs the full check of year, month, day and date order, not only this
        		// field's check.
        		public void keyPressed(java.awt.event.KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    	checkItem();
                    }
        		}
        	});
        	//----------------------------------------------
        	// フォーカスが入った場合
        	//----------------------------------------------
        	nyy.addFocusListener(new java.awt.event.FocusAdapter() {
        		public void focusGained(java.awt.event.FocusEvent e) {
        			// Records this field as the one being edited, so that focusLost runs chknyy
        			// for it.
        			itemName = "nyy";
                    nyy.setBackground(new Color(255,255,0));
                    nyy.selectAll();
        		}
        		//----------------------------------------------
    	    	// フォーカスが出た場合（項目チェック）
        		//----------------------------------------------
        		public void focusLost(java.awt.event.FocusEvent e) {
                    nyy.setBackground(new Color(255,255,255));
                    // Skipped when checkItem has set itemName to "enter" or another field has
                    // taken over.
                    if (itemName.equals("nyy")) {
                    	chknyy();
                    }
        		}
        	});
        }
        return nyy;
    }
    /**
     * This method initializes nmm
     *
     * @return javax.swing.JTextField
     */
    private JTextField getNmm() {
        if (nmm == null) {
        	nmm = new JTextField();
        	nmm.setBounds(150, 100, 29, 24);
        	nmm.enableInputMethods(false);
        	nmm.setHorizontalAlignment(SwingConstants.CENTER);
        	//----------------------------------------------
        	// Enterキーが押された場合（全項目チェック）
        	//----------------------------------------------
        	nmm.addKeyListener(new java.awt.event.KeyAdapter() {
        		public void keyPressed(java.awt.event.KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    	checkItem();
                    }
        		}
        	});
        	//----------------------------------------------
        	// フォーカスが入った場合
        	//----------------------------------------------
        	nmm.addFocusListener(new java.awt.event.FocusAdapter() {
        		public void focusGained(java.awt.event.FocusEvent e) {
        			itemName = "nmm";
                    nmm.setBackground(new Color(255,255,0));
                    nmm.selectAll();
        		}
        		//----------------------------------------------
    	    	// フォーカスが出た場合（項目チェック）
        		//----------------------------------------------
        		public void focusLost(java.awt.event.FocusEvent e) {
                    nmm.setBackground(new Color(255,255,255));
                    if (itemName.equals("nmm")) {
                    	chknmm();
                    }
        		}
        	});
        }
        return nmm;
    }
    /**
     * This method initializes ndd
     *
     * @return javax.swing.JTextField
     */
    private JTextField getNdd() {
        if (ndd == null) {
        	ndd = new JTextField();
        	ndd.setBounds(200, 100, 29, 24);
        	ndd.enableInputMethods(false);
        	ndd.setHorizontalAlignment(SwingConstants.CENTER);
        	//----------------------------------------------
        	// Enterキーが押された場合（全項目チェック）
        	//----------------------------------------------
        	ndd.addKeyListener(new java.awt.event.KeyAdapter() {
        		public void keyPressed(java.awt.event.KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    	checkItem();
                    }
        		}
        	});
        	//----------------------------------------------
        	// フォーカスが入った場合
        	//----------------------------------------------
        	ndd.addFocusListener(new java.awt.event.FocusAdapter() {
        		public void focusGained(java.awt.event.FocusEvent e) {
        			itemName = "ndd";
                    ndd.setBackground(new Color(255,255,0));
                    ndd.selectAll();
        		}
        		//----------------------------------------------
    	    	// フォーカスが出た場合（項目チェック）
        		//----------------------------------------------
        		public void focusLost(java.awt.event.FocusEvent e) {
                    ndd.setBackground(new Color(255,255,255));
                    if (itemName.equals("ndd")) {
                    	chkndd();
                    }
        		}
        	});
        }
        return ndd;
    }
    /**
     * This method initializes prc_btn
     *
     * @return javax.swing.JButton
     */
    private JButton getPrcbtn() {
        if (prc_btn == null) {
        	prc_btn = new JButton();
        	prc_btn.setBounds(20, 145, 100, 30);
        	prc_btn.setText("開　始");
        	prc_btn.setFocusable(false);
        	// Runs the monthly close only when checkItem returns 0. Otherwise its specific message
        	// is replaced by a generic date error.
        	prc_btn.addActionListener(new java.awt.event.ActionListener() {
        		public void actionPerformed(java.awt.event.ActionEvent e) {
        			//  項目チェック
        			if (checkItem() == 0) {
        				//  項目チェック正常の場合
        				lockAll();
        				// The next-date fields are locked and both buttons disabled before the
        				// thread starts. This stops a second run or an edit during the update.
        				prc_btn.setEnabled(false);
        				rtn_btn.setEnabled(false);
        				//  処理開始
        				(new updateData()).start();
        			} else {
        				//  項目チェックエラーの場合
    					msg.setText("日付の指定　エラー。");
        			}
        		}
        	});
        }
        return prc_btn;
    }
    /**
     * This method initializes rtn_btn
     *
     * @return javax.swing.JButton
     */
    private JButton getRtnbtn() {
        if (rtn_btn == null) {
        	rtn_btn = new JButton();
        	rtn_btn.setBounds(180, 145, 100, 30);
        	rtn_btn.setText("戻　る");
        	rtn_btn.setFocusable(false);
        	rtn_btn.addActionListener(new java.awt.event.ActionListener() {
        		public void actionPerformed(java.awt.event.ActionEvent e) {
        			// Closes without touching the database.
        			setVisible(false);
        			dispose();
        		}
        	});
        }
        return rtn_btn;
    }
    
// *****************************************************************************************************
//                                                                                       Ｔｈｒｅａｄ
// *****************************************************************************************************
    class updateData extends Thread {
    	/**
    	 * Auto-commit is turned off, so the three updates commit together or are rolled back
    	 * together. Fresh DAO objects are created because readCntrol already closed its DbCntrol.
    	 * The finally block closes all five, whether the run committed or rolled back.
    	 */
    	public void run() {
			try {
		    	dbCntrol = new DbCntrol();
		    	dbJhzanh = new DbJhzanh();
		    	dbJhzanb = new DbJhzanb();
		    	daoDelete = new DaoDelete();
		    	daoUpdate = new DaoUpdate();
				dtCntrol = null;
				//  ＡｕｔｏＣｏｍｍｉｔ
				CnPostgres.dataAutoCommit(false);
				
				//  取引累積データ更新
				updateRuiskb();

				//  条件マスタ更新
				updateCntrol();
			    
				//  受発注残更新
				updateJhzan();
							
				//  ＣｏｍｍｉｔＳＱＬ
				CnPostgres.dataCommit(prgname);
				
				//  ＡｕｔｏＣｏｍｍｉｔ
				CnPostgres.dataAutoCommit(true);
			} catch (SQLException e) {
				//  ロールバック
				CnPostgres.dataRollback(prgname);
				//  ログ書きこみ
				final String msg  = "データベース異常";
				// The failure is written to the log with stack and message, and a dialog tells the
				// operator that the database update failed.
				logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
			} finally {
				//  ｵｰﾌﾟﾝしたﾘｿｰｽを閉じる
				dbCntrol.closeDB(prgname);
				// Each DAO is closed with the program name, matching how it was opened in this
				// run.
				dbJhzanh.closeDB(prgname);
				dbJhzanb.closeDB(prgname);
				daoDelete.closeDB(prgname);
				daoUpdate.closeDB(prgname);
			}
			// The dialog closes after both commit and rollback. On error the operator is told
			// before it closes.
			setVisible(false);
		    dispose();
    	}
    	//----------------------------------------------
    	// 取引累積データ更新
    	//----------------------------------------------
    	private void updateRuiskb() throws SQLException {
			// Rebuilds the current closing date from zyy, zmm and zdd. Those fields hold the
			// stored ct_tsimeymd broken into parts, so this value equals that date.
			int wk_yy = 0;
			int wk_mm = 0;
			int wk_dd = 0;
			int wk_ymd = 0;
			wk_yy = Integer.parseInt(zyy.getText());
			wk_mm = Integer.parseInt(zmm.getText());
			wk_dd = Integer.parseInt(zdd.getText());
			// A two-digit year gets 2000 added before encoding. For example, 25, 3 and 31 give
			// 2025*10000 + 3*100 + 31 = 20250331.
			wk_ymd = (2000+wk_yy)*10000 + wk_mm*100 + wk_dd;
	    	msg.setText("取引累積データ　更新中　！！");
	    	sqlQuery = "";
	    	// Sets rb_uaflg to 1 on type 'U' or 'N' rows whose rb_uymd equals the current closing
	    	// date and whose rb_ubflg is already 1.
	    	sqlQuery += "UPDATE ruisk_b ";
	    	sqlQuery += "SET ";
	    	sqlQuery += "rb_uaflg = 1 ";
	    	sqlQuery += "WHERE ";
	    	sqlQuery += "(rb_trisyu = 'U' OR rb_trisyu = 'N') AND ";
	    	sqlQuery += "rb_uymd = "+wk_ymd+" AND ";
	    	sqlQuery += "rb_ubflg = 1 ";
	    	daoUpdate.dataUpdate(sqlQuery, prgname);	
    	}
    	//----------------------------------------------
    	// 条件マスタ更新
    	//----------------------------------------------
    	private void updateCntrol() throws SQLException {
			// Computes two dates: wk_tymd from the current-date fields and wk_nymd from the
			// operator's next-date fields.
			int wk_yy = 0;
			int wk_mm = 0;
			int wk_dd = 0;
			int wk_tymd = 0;
			int wk_nymd = 0;
			wk_yy = Integer.parseInt(zyy.getText());
			wk_mm = Integer.parseInt(zmm.getText());
			wk_dd = Integer.parseInt(zdd.getText());
			wk_tymd = (2000+wk_yy)*10000 + wk_mm*100 + wk_dd;
			wk_yy = Integer.parseInt(nyy.getText());
			wk_mm = Integer.parseInt(nmm.getText());
			wk_dd = Integer.parseInt(ndd.getText());
			wk_nymd = (2000+wk_yy)*10000 + wk_mm*100 + wk_dd;
	    	msg.setText("条件マスタ　更新中　！！");
	    	sqlQuery = "";
	    	// The old current date moves into ct_zsimeymd and the new date becomes ct_tsimeymd.
	    	// ct_nsimeymd and ct_suji20 are reset to 0. The next readCntrol therefore treats the
	    	// new date as the current one.
	    	sqlQuery += "UPDATE cntrol_m ";
	    	sqlQuery += "SET ";
	    	sqlQuery += "ct_zsimeymd = "+wk_tymd+",";
	    	sqlQuery += "ct_tsimeymd = "+wk_nymd+",";
	    	sqlQuery += "ct_nsimeymd = 0,";
	    	sqlQuery += "ct_suji20 = 0 ";
	    	sqlQuery += "WHERE ";
	    	// Only the 'GETUU' control row is changed; readCntrol reads that same row.
	    	sqlQuery += "ct_kbn = 'GETUU'";
	    	daoUpdate.dataUpdate(sqlQuery, prgname);	
    	}
    	//----------------------------------------------
    	// 受発注残更新
    	//----------------------------------------------
    	private void updateJhzan() throws SQLException {
			// The cutoff is the current closing date moved back one month, with the day kept as it
			// is.
			int wk_yy = 0;
			int wk_mm = 0;
			int wk_dd = 0;
			int wk_dymd = 0;
			wk_yy = Integer.parseInt(zyy.getText());
			wk_mm = Integer.parseInt(zmm.getText());
			wk_dd = Integer.parseInt(zdd.getText());
			// January wraps to December of the previous year. For example, 25, 1 and 20 become 24,
			// 12 and 20, giving a cutoff of 20241220.
			wk_mm = wk_mm - 1;
			if (wk_mm == 0) {
				wk_yy = wk_yy - 1;
				wk_mm = 12;
			}
			wk_dymd = (2000+wk_yy)*10000 + wk_mm*100 + wk_dd;
	    	msg.setText("受発注残データ　更新中　！！");
	    	sqlQuery = "";
	    	// Detail rows are deleted first. Their subquery selects from jhzan_h, and if the
	    	// headers were deleted first it would find nothing and the details would remain.
	    	sqlQuery += "DELETE FROM jhzan_b ";
	    	sqlQuery += "WHERE ";
	    	sqlQuery += "jb_trisyu = 'J' AND ";
	    	sqlQuery += "jb_jhno IN ";
	    	sqlQuery += "(";
	    	sqlQuery += "SELECT jh_jhno FROM jhzan_h WHERE ";
	    	// Matches type 'J' headers whose jh_syuymd is on or before the cutoff and whose
	    	// jh_denno is not empty.
	    	sqlQuery += "jh_syuymd <= "+wk_dymd+" AND jh_trisyu = 'J' AND jh_denno != ''";
	    	sqlQuery += ")";
	    	daoDelete.dataDelete(sqlQuery, prgname);
	    	
	    	// Deletes the headers by the same conditions as the subquery above, so the headers and
	    	// their details are removed together.
	    	sqlQuery = "";
	    	sqlQuery += "DELETE FROM jhzan_h ";
	    	sqlQuery += "WHERE ";
	    	sqlQuery += "jh_syuymd <= "+wk_dymd+" AND ";
	    	sqlQuery += "jh_trisyu = 'J' AND ";
	    	sqlQuery += "jh_DENNO != ''";
	    	daoDelete.dataDelete(sqlQuery, prgname);
    	}
    }
    // ====================================================== //
    //                      アイテム設定         　            //
    // ====================================================== //
    private void setItem() {
    	// タイトル
    	lbl1 = new JLabel();
    	// Labels and the message line are created here. The text fields and buttons come from the
    	// lazy getters, and those getters must run before readCntrol fills the fields.
    	lbl1.setBounds(10, 20, 280, 19);
    	lbl1.setHorizontalAlignment(SwingConstants.CENTER);
        lbl1.setText("売掛月次更新を行います");
        lbl2 = new JLabel();
        lbl2.setBounds(10, 55, 85, 24);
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
        //  メッセージ表示文字
    	msg = new JLabel();
    	// Fixed font and red color. Both status and error texts appear in this one line.
    	msg.setBounds(20, 125, 260, 19);
    	msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
    	msg.setHorizontalAlignment(SwingConstants.LEFT);
    	msg.setForeground(Color.red);
        msg.setText("");
        //  追加
        c.add(lbl1);
        c.add(lbl2);
        c.add(lbl3);
        c.add(lbl4);
        c.add(lbl5);
        c.add(msg);
        c.add(lbla);
        c.add(lblb);
        c.add(lblc);
        c.add(lbld);
        // Calling the getters creates the fields and buttons. From this point zyy and the other
        // fields are non-null for readCntrol, setNextymd and the listeners.
        c.add(getZyy(),null);
        c.add(getZmm(),null);
        c.add(getZdd(),null);
        c.add(getNyy(),null);
        c.add(getNmm(),null);
        c.add(getNdd(),null);
        c.add(getPrcbtn(), null);
        c.add(getRtnbtn(), null);
        
    	//----------------------------------------------
    	//  条件情報取得
    	//----------------------------------------------
        if ( readCntrol() ) {
        } else {
			//  条件マスタに取得エラー
			final String msg = "条件マスタに売上月次関連の情報がありません";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
			// Without the control row, the start button is disabled and setNextymd is skipped, so
			// the next-date fields stay empty. The return button still works.
			prc_btn.setEnabled(false);
			return;
        }
        //  次回売上年月設定
        setNextymd ();    	
    }
    // ====================================================== //
    //                    条件マスタ読込み                        //
    // ====================================================== //
    private boolean readCntrol () {
    	// Returns true only when the 'GETUU' row was read completely. A null result or an
    	// SQLException returns false, and the exception is logged.
    	boolean blnReturn = false;
		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			//  条件情報取得メソッド呼び出し
			dtCntrol = dbCntrol.readRandom_kbn("GETUU", prgname);
			// A null result set means the control row was not found, so the method returns false.
			// The finally block still closes dbCntrol.
			if (dtCntrol == null) {
		    	return blnReturn;
			} 
			// Splits yyyymmdd into a two-digit year, a month and a day. For example, 20250331
			// gives 240331... no: 20250331 % 1000000 = 250331, and /10000 = 25; % 10000 = 331, and
			// /100 = 3; % 100 = 31.
			wk_yy = (dtCntrol.getInt("ct_tsimeymd") % 1000000) / 10000;
			wk_mm = (dtCntrol.getInt("ct_tsimeymd") % 10000)   / 100;
			wk_dd = dtCntrol.getInt("ct_tsimeymd") % 100;
			zyy.setText(Integer.toString(wk_yy));
			zmm.setText(Integer.toString(wk_mm));
			zdd.setText(Integer.toString(wk_dd));
			// The full value is kept for comparison in setNextymd and chkymd.
			wk_getuji   = dtCntrol.getInt("ct_tsimeymd");
			wk_getuji1  = dtCntrol.getInt("ct_suji1");
			wk_getuji2  = dtCntrol.getInt("ct_suji2");
			wk_getuji3  = dtCntrol.getInt("ct_suji3");
			wk_getuji4  = dtCntrol.getInt("ct_suji4");
			wk_getuji5  = dtCntrol.getInt("ct_suji5");
			wk_getuji6  = dtCntrol.getInt("ct_suji6");
			wk_getuji7  = dtCntrol.getInt("ct_suji7");
			wk_getuji8  = dtCntrol.getInt("ct_suji8");
			wk_getuji9  = dtCntrol.getInt("ct_suji9");
			wk_getuji10 = dtCntrol.getInt("ct_suji10");
			wk_getuji11 = dtCntrol.getInt("ct_suji11");
			wk_getuji12 = dtCntrol.getInt("ct_suji12");
			wk_getuji13 = dtCntrol.getInt("ct_suji13");
			wk_getuji14 = dtCntrol.getInt("ct_suji14");
			wk_getuji15 = dtCntrol.getInt("ct_suji15");
			wk_getuji16 = dtCntrol.getInt("ct_suji16");
			// Set only after every column has been read, so a failure partway through still
			// returns false.
			blnReturn = true;
		} catch (SQLException e) {
			//  ログ書きこみ
			final String msg  = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
	    } finally {
			// The connection is closed even after success. The data needed later is already copied
			// into the fields.
			dbCntrol.closeDB(prgname);
		}
		return blnReturn;
    }
    // ====================================================== //
    //                      項目ロック                        //
    // ====================================================== //
    private void lockAll () {
    	// Removing focus from the three input fields stops their key and focus listeners during
    	// the update.
    	nyy.setFocusable(false);
    	nmm.setFocusable(false);
    	ndd.setFocusable(false);
    }
    // ====================================================== //
    //                    次回売上年月設定                       //
    // ====================================================== //
    private void setNextymd () {
    	int wk_yy = 0;
    	int wk_mm = 0;
    	int wk_dd = 0;
    	// The first slot from 1 to 15 equal to the current date wins, and its successor becomes
    	// the next date. If slots 3 and 7 both match, slot 4 is used. A match only in slot 16, or
    	// no match at all, leaves wk_next at 0, and the fields then show 0.
    	if (wk_getuji == wk_getuji1) {
    		wk_next = wk_getuji2;
    	} else {
	    	if (wk_getuji == wk_getuji2) {
	    		wk_next = wk_getuji3;
	    	} else {
	    		if (wk_getuji == wk_getuji3) {
	    			wk_next = wk_getuji4;
	    		} else {
	    			if (wk_getuji == wk_getuji4) {
	    				wk_next = wk_getuji5;
	    			} else {
	    	    		if (wk_getuji == wk_getuji5) {
	    	    			wk_next = wk_getuji6;
	    	    		} else {
	    	    			if (wk_getuji == wk_getuji6) {
	    	    				wk_next = wk_getuji7;
	    	    			} else {
	    	    				if (wk_getuji == wk_getuji7) {
	    	    					wk_next = wk_getuji8;
	    	    				} else {
	    	    					if (wk_getuji == wk_getuji8) {
	    	    						wk_next = wk_getuji9;
	    	    					} else {
	    		    	    			if (wk_getuji == wk_getuji9) {
	    		    	    				wk_next = wk_getuji10;
	    		    	    			} else {
	    	    							if (wk_getuji == wk_getuji10) {
	    	    								wk_next = wk_getuji11;
	    	    							} else {
	    		    	    	    			if (wk_getuji == wk_getuji11) {
	    		    	    	    				wk_next = wk_getuji12;
	    		    	    	    			} else {
	    		    	    	    				if (wk_getuji == wk_getuji12) {
	    		    	    	    					wk_next = wk_getuji13;
	    		    	    	    				} else {
	    		    	    	    					if (wk_getuji == wk_getuji13) {
	    		    	    	    						wk_next = wk_getuji14;
	    		    	    	    					} else {
	    		    	    	    		    	    	if (wk_getuji == wk_getuji14) {
	    		    	    	    		    	    		wk_next = wk_getuji15;
	    		    	    	    		    	    	} else {
	    		    	    	    		    	    		if (wk_getuji == wk_getuji15) {
	    		    	    	    		    	    			wk_next = wk_getuji16;
	    		    	    	    		    	    		}
	    		    	    	    		    	    	}
	    		    	    	    					}
	    		    	    	    				}
	    		    	    	    			}
	    		    	    			}
	    	    						}
	    	    					}
	    	    				}
	    	    			}
	    	    		}
	    			}
	    		}
	    	}
    	}
		// Same split as in readCntrol. It fills the editable next-date fields with the proposed
		// date.
		wk_yy = (wk_next % 1000000) / 10000;
		wk_mm = (wk_next % 10000)   / 100;
		wk_dd = wk_next % 100;
		nyy.setText(Integer.toString(wk_yy));
		nmm.setText(Integer.toString(wk_mm));
		ndd.setText(Integer.toString(wk_dd));
    }
    // ====================================================== //
    //                     リターンコード設定                     //
    // ====================================================== //
    private int setRtnCode(ItemCheck lnkobj) {
		// Turns any nonzero ItemCheck code into 1 and shows that check's message. Code 0 clears
		// the message line.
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
    // ====================================================== //
    //                        項目チェック                      //
    // ====================================================== //
    private int chknyy() {
    	// An empty year is an error of its own. Otherwise checkYear on the current itemCheck
    	// decides the result.
    	if (nyy.getText().length() != 0) {
    		if (setRtnCode(itemCheck.checkYear(nyy.getText(), "年")) != 0) {
    			return 1;
    		} else {
        		// After a pass, itemCheck is replaced by a fresh instance with code 0, which
        		// clears any earlier message. Later checks run on this new instance.
        		itemCheck = new ItemCheck(0,"");
        		setRtnCode(itemCheck);
    			return 0;	
    		}
    	} else {
    		// Stores a code-1 ItemCheck with the required-field message, so that setRtnCode shows
    		// it.
    		itemCheck = new ItemCheck(1,"年は必須入力です。");
    		setRtnCode(itemCheck);
    		return 1;
    	}
    }
    /**
     * Checks the month the same way as chknyy, using checkMonth and its own required-field
     * message.
     */
    private int chknmm() {
    	if (nmm.getText().length() != 0) {
    		if (setRtnCode(itemCheck.checkMonth(nmm.getText(), "月")) != 0) {
    			return 1;
    		} else {
        		itemCheck = new ItemCheck(0,"");
        		setRtnCode(itemCheck);
    			return 0;	
    		}
    	} else {
    		itemCheck = new ItemCheck(1,"月は必須入力です。");
    		setRtnCode(itemCheck);
    		return 1;
    	}
    }
    /**
     * Checks the day the same way, using checkDay. Whether the whole date is valid is left to
     * chkymd.
     */
    private int chkndd() {
    	if (ndd.getText().length() != 0) {
    		if (setRtnCode(itemCheck.checkDay(ndd.getText(), "日")) != 0) {
    			return 1;
    		} else {
        		itemCheck = new ItemCheck(0,"");
        		setRtnCode(itemCheck);
    			return 0;	
    		}
    	} else {
    		itemCheck = new ItemCheck(1,"日は必須入力です。");
    		setRtnCode(itemCheck);
    		return 1;
    	}
    }
    /**
     * Each part that fails to parse counts as 0 instead of throwing. The resulting date then goes
     * to checkYmd.
     */
    private int chkymd() {
    	wk_yy = 0;
    	try {
    		wk_yy = Integer.parseInt(nyy.getText());
    	} catch (NumberFormatException e) {
    	}
    	wk_mm = 0;
    	try {
    		wk_mm = Integer.parseInt(nmm.getText());
    	} catch (NumberFormatException e) {
    	}
    	wk_dd = 0;
    	try {
    		wk_dd = Integer.parseInt(ndd.getText());
    	} catch (NumberFormatException e) {
    	}
    	// Encoded exactly as updateCntrol will store it. For example, 25, 4 and 30 give 20250430.
    	wk_ymd = (wk_yy +2000)*10000 + wk_mm*100 + wk_dd;
    	String strymd = Integer.toString(wk_ymd);
		// Validates the eight-digit date as a calendar date before it is compared.
		if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
			return 1;
		}
		// The new date must be strictly later than the current one. Equal dates are rejected too.
		if (wk_ymd <= wk_getuji) {
    		itemCheck = new ItemCheck(1,"当月月次以前を指定しています。");
    		setRtnCode(itemCheck);
    		return 1;
		}
		//  オーケー
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
    }
    // ====================================================== //
    //                      全項目チェック                      //
    // ====================================================== //
    private int checkItem() {
    	// Marks the run as a full check. Focus moves made by requestFocusInWindow below then do
    	// not re-run single-field checks from focusLost.
    	itemName = "enter";
    	// Checks stop at the first failure and focus moves to that field. The order is year,
    	// month, day, then the whole date.
    	if (chknyy() != 0) {
    		nyy.requestFocusInWindow();
    		return 1;
    	}
    	if (chknmm() != 0) {
    		nmm.requestFocusInWindow();
    		return 1;
    	}
    	if (chkndd() != 0) {
    		ndd.requestFocusInWindow();
    		return 1;
    	}
    	// A failed whole-date check sends focus back to the year field.
    	if (chkymd() != 0) {
    		nyy.requestFocusInWindow();
    		return 1;
    	}
    	return 0;
    }
}
