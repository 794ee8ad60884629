/*
 * Deletes accumulated transaction data dated on or before a chosen date, from a small modal
 * dialog. While the form is built, readCntrol reads the control record for key "GETUS", splits its
 * ct_znenji value into year, month and day, and pre-fills the three fields. It also stores an
 * upper-bound year in sv_yy. Only the year can be edited, and chkyy checks it on Enter, when focus
 * leaves the field, and when the start button is pressed. The start button hands off to the
 * updateData thread, which asks for confirmation, deletes ruisk_b rows and then ruisk_h rows in
 * one transaction, and closes the dialog.
 */
package valrora;

import connect.CnPostgres;

import database.DaoDelete;
import database.DbCntrol;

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

public class Gyom2322 extends JDialog {
	private static final long serialVersionUID = 1L;

	private String		prgname		= "Gyom2322";		//プログラム名称
	private Container	c			= null;				//コンテナ
	private String		itemName	= null;				//入力途中項目名
	private String		sqlQuery	= null;

	private JButton		prc_btn		= null;				//開始
	private JButton 	rtn_btn		= null;				//戻る
	private	JTextField	yy			= null;				//年
	private	JTextField	mm			= null;				//月
	private	JTextField	dd			= null;				//日
	private	JLabel		lbl1		= null;				//文章
	private	JLabel		lbl2		= null;				//文章
	private	JLabel		lbl3		= null;				//文章
	private	JLabel		lbl4		= null;				//文章
	private	JLabel		lbl5		= null;				//文章
	private	JLabel		msg			= null;				//メッセージ
	/**
	 * Four-digit year that readCntrol sets as the latest year allowed; chkyy rejects any entered
	 * year above it.
	 */
	private	int			sv_yy;							//年比較用保存エリア
	/**
	 * Holds the two-digit pre-filled year after readCntrol, but chkyy overwrites it with the
	 * four-digit year being checked.
	 */
	private	int			wk_yy;
	private	int			wk_mm;
	private	int			wk_dd;
	private	int			wk_nenji;

	private DbCntrol	dbCntrol;							//システム制御Dao
	private DaoDelete	daoDelete;							//累積削除Dao
	private ResultSet	dtCntrol;							//システムデータ
	private ItemCheck	itemCheck	= new ItemCheck();		//項目チェック
	private GetWindowSize	size	= new GetWindowSize();
	private LogWrite	logWrite	= new LogWrite();

	public Gyom2322( JDialog f, String title, boolean modal) {
		super( f, title, modal);
		//ルックの設定
		SetLook setLook = new SetLook();
		setLook.setLook( GyomCommon.look_feel, GyomCommon.os_name);
		//準備
		size = new GetWindowSize();
		// calcSize adjusts the 300x180 base size for the OS; because the layout is null, every
		// component below is placed only by its setBounds.
		int xy[] = size.calcSize( GyomCommon.os_name, 300, 180);
		setSize( xy[0], xy[1]);
		setLocationRelativeTo(null);

		c = this.getContentPane();
		c.setBackground( new Color( 240, 255, 240));
		c.setLayout( null);
		//項目設定
		itemName = "";
		// setItem must run before setVisible, because a modal dialog blocks in setVisible until it
		// is closed.
		setItem();

		this.setVisible(true);
	}
	//	年データ
	private JTextField getYy() {
		if (yy == null) {
			yy = new JTextField();
			yy.setBounds(80, 55, 29, 24);
			yy.enableInputMethods( false);			// 漢字入力不可
			yy.setHorizontalAlignment( JTextField.CENTER);
			//	年 キーアダプタ
			yy.addKeyListener(new KeyAdapter() {
				public void keyPressed( KeyEvent e) {
					if ( e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			// focusLost checks only while itemName is still "yy"; checkItem sets it to "enter", so
			// the same value is not checked twice until the field regains focus and focusGained
			// resets it.
			yy.addFocusListener(new FocusAdapter() {
				public void focusGained( FocusEvent e) {
					itemName = "yy";
					yy.setBackground( new Color(255, 255, 0));
					yy.selectAll();
				}
				public void focusLost( FocusEvent e) {
					yy.setBackground( new Color(255, 255, 255));
					if (itemName.equals("yy")) {
						chkyy();
					}
				}
			});
		}
		return yy;
	}
	//	月データ
	private JTextField getMm() {
		if (mm == null) {
			mm = new JTextField();
			mm.setBounds(130, 55, 29, 24);
			mm.setHorizontalAlignment(JTextField.CENTER);
			mm.setBackground( new Color(240, 240, 240));
			// Month and day cannot take focus or edits; they keep the values readCntrol copied
			// from the control record.
			mm.setFocusable( false);
		}
		return mm;
	}
	//	日データ
	private JTextField getDd() {
		if (dd == null) {
			dd = new JTextField();
			dd.setBounds(180, 55, 29, 24);
			dd.setHorizontalAlignment(JTextField.CENTER);
			dd.setBackground( new Color(240, 240, 240));
			dd.setFocusable( false);
		}
		return dd;
	}
	//	開始ボタン
	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds( 20, 100, 100, 30);
			prc_btn.setText( "開　始");
			prc_btn.setFocusable( false);
			//	入力チェック後、削除処理を別スレッドで開始
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed( ActionEvent e) {
					// checkItem returns 0 only when the year passes chkyy; otherwise the message
					// label shows the error and focus returns to the year field.
					if ( checkItem() == 0) {
						// Both buttons stay disabled until the worker thread disposes the
						// dialog, or until the deletion is declined.
						prc_btn.setEnabled( false);
						rtn_btn.setEnabled( false);
						new updateData().start();
					}
				}
			});
		}
		return prc_btn;
	}
	//	戻るボタン
	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds( 180, 100, 100, 30);
			rtn_btn.setText( "戻　る");
			rtn_btn.setFocusable( false);
			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed( ActionEvent e) {
					//	自身終了
					setVisible( false);
					dispose();
					return;
				}
			});
		}
		return rtn_btn;
	}
	//	項目設定
	private void setItem() {
		//	説明文（累積データを削除します）
		lbl1 = new JLabel();
		lbl1.setBounds( 10, 20, 280, 19);
		lbl1.setHorizontalAlignment( JLabel.CENTER);
		lbl1.setText( "累積データ削除を行います");
		//	削除日
		lbl2 = new JLabel();
		lbl2.setBounds( 10, 55, 65, 24);
		lbl2.setHorizontalAlignment( JLabel.RIGHT);
		lbl2.setText( "削除日");
		//	年
		lbl3 = new JLabel();
		lbl3.setBounds( 110, 55, 20, 24);
		lbl3.setHorizontalAlignment( JLabel.CENTER);
		lbl3.setText( "年");
		//	月
		lbl4 = new JLabel();
		lbl4.setBounds( 160, 55, 20, 24);
		lbl4.setHorizontalAlignment( JLabel.CENTER);
		lbl4.setText( "月");
		//	日以前のデータ
		lbl5 = new JLabel();
		lbl5.setBounds( 215, 55, 50, 24);
		lbl5.setHorizontalAlignment( JLabel.LEFT);
		lbl5.setText( "日以前");
		//	メッセージ
		msg = new JLabel();
		msg.setBounds( 10, 80, 280, 19);
		msg.setFont( new Font( "ＭＳ ゴシック", Font.BOLD, 12));
		msg.setForeground( Color.red);
		msg.setText( "");

		c.add( lbl1);
		c.add( lbl2);
		c.add( lbl3);
		c.add( lbl4);
		c.add( lbl5);
		c.add( msg);
		// The getters must create the fields here, before readCntrol runs below, because
		// readCntrol writes straight into yy, mm and dd.
		c.add( getYy(), null);
		c.add( getMm(), null);
		c.add( getDd(), null);
		c.add( getPrcbtn(), null);
		c.add( getRtnbtn(), null);

		//	システムマスタリード
		if ( readCntrol() == false) {
			String errmsg = "条件マスタに売上年次関連の情報がありません";
			JOptionPane.showMessageDialog( null, errmsg, "確認", JOptionPane.INFORMATION_MESSAGE );
			return;
		}
	}
	//	システムマスタリード
	private boolean readCntrol() {
		boolean blnReturn = false;
		try {
			this.dbCntrol = new DbCntrol();
			this.dtCntrol = null;
			// A null result means there is no control record for this key, and readCntrol returns
			// false.
			this.dtCntrol = dbCntrol.readRandom_kbn( "GETUS", prgname);
			if ( this.dtCntrol == null) {
				return blnReturn;
			}
			this.wk_nenji = dtCntrol.getInt( "ct_znenji");
			// For example, ct_znenji 20240331 gives 240331 / 10000 = 24, minus 4 = 20; month
			// (0331) / 100 = 3; day 31.
			this.wk_yy = (this.wk_nenji % 1000000) / 10000;
			this.wk_yy = this.wk_yy - 4;
			this.wk_mm = (this.wk_nenji % 10000) / 100;
			this.wk_dd = this.wk_nenji % 100;
			this.yy.setText( Integer.toString( this.wk_yy));
			this.mm.setText( Integer.toString( this.wk_mm));
			this.dd.setText( Integer.toString( this.wk_dd));
			// Continuing the example, sv_yy = 20 + 2000 = 2020, the same scale chkyy uses when it
			// adds 2000 to the entered year.
			this.sv_yy = this.wk_yy + 2000;													//	比較用
			blnReturn = true;
		} catch( SQLException e) {
			String errmsg = "データベース異常";
			logWrite.logWrite( this.prgname, errmsg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			// The finally block also runs after the early null return, so the connection is closed
			// on every path.
			dbCntrol.closeDB( prgname);
		}
		return blnReturn;
	}
	//	エラーコード設定
	private int setRtnCode( ItemCheck lnkobj) {
		int rtncode = 0;
		if ( lnkobj.getRtncode() == 0) {
			msg.setText( "");
			rtncode = 0;
		} else {
			msg.setText( lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}
	//	ﾁｪｯｸ：年
	private int chkyy() {
		if ( yy.getText().length() != 0) {
			if ( setRtnCode( itemCheck.checkYear( yy.getText(), "年")) != 0) {
				return 1;
			}
			//	比較用保存年より後の年は不可
			this.wk_yy = 2000 + Integer.parseInt( yy.getText());
			if ( this.wk_yy > this.sv_yy) {
				itemCheck = new ItemCheck( 1, "入力年は３年前より大きい。");
				setRtnCode( itemCheck);
				return 1;
			}
		} else {
			itemCheck = new ItemCheck( 1, "年は必須入力です。");
			setRtnCode( itemCheck);
			return 1;
		}
		// A passing check replaces itemCheck with a zero code so that setRtnCode clears any
		// earlier message.
		itemCheck = new ItemCheck( 0, "");
		setRtnCode( itemCheck);
		return 0;
	}
	//	項目チェック
	private int checkItem() {
		// Marks the field as already checked, so the focusLost handler skips its own check.
		itemName = "enter";
		//	年
		if ( chkyy() != 0) {
			yy.requestFocusInWindow();
			return 1;
		}
		return 0;
	}
	//*******************************************************************
	//		累積データ削除
	//*******************************************************************
	class updateData extends Thread {
		public void run() {
			// The confirmation runs on this worker thread; answering No re-enables both buttons
			// and leaves the dialog open.
			int rtn = JOptionPane.showConfirmDialog( null, "累積データを削除します！", "確認", JOptionPane.YES_NO_OPTION);
			if ( rtn != JOptionPane.YES_OPTION) {
				prc_btn.setEnabled( true);
				rtn_btn.setEnabled( true);
				return;
			}
			try {
				daoDelete = new DaoDelete();
				// With autocommit off, the two deletes commit together, or both roll back in the
				// catch block.
				CnPostgres.dataAutoCommit( false);
				//	累積売上データ削除
				deleteRuisk();
				CnPostgres.dataCommit( prgname);
				CnPostgres.dataAutoCommit( true);
			} catch( SQLException e) {
				CnPostgres.dataRollback( prgname);
				String errmsg = "データベース異常";
				logWrite.logWrite( prgname, errmsg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
				e.printStackTrace();
				JOptionPane.showMessageDialog( null, errmsg, "確認", JOptionPane.ERROR_MESSAGE);
			} finally {
				// Closes the delete DAO's connection whether the deletes succeeded or failed.
				daoDelete.closeDB( prgname);
			}
			//	自身終了
			setVisible( false);
			dispose();
		}
		//	累積売上データ削除
		private void deleteRuisk() throws SQLException {
			msg.setText( "取引累積データ　削除中　！！");
			// These locals shadow the outer fields, and they re-read the fields, so the cutoff
			// uses whatever year the user entered.
			int wk_yy = Integer.parseInt( yy.getText());
			int wk_mm = Integer.parseInt( mm.getText());
			int wk_dd = Integer.parseInt( dd.getText());
			// For example, year 20, month 3, day 31 give (2000 + 20) * 10000 + 300 + 31 =
			// 20200331, compared against rh_syuymd.
			int wk_ymd = ( 2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
			//	累積取引データ（ruisk_b）削除
			sqlQuery = "";
			sqlQuery += "DELETE FROM ruisk_b ";
			sqlQuery += "WHERE ";
			sqlQuery += "rb_trisyu = 'S' AND ";
			sqlQuery += "rb_denno IN ";
			sqlQuery += "(";
	    	sqlQuery += "SELECT rh_denno FROM ruisk_h WHERE ";
	    	sqlQuery += "rh_syuymd <= " + wk_ymd + " AND ";
	    	sqlQuery += "(rh_trisyu = 'S' OR rh_trisyu = 'H')";
	    	sqlQuery += ")";
			daoDelete.dataDelete( sqlQuery, prgname);
			//	累積売上集計データ（ruisk_h）削除
			sqlQuery = "";
			sqlQuery += "DELETE FROM ruisk_h ";
			sqlQuery += "WHERE ";
	    	sqlQuery += "(rh_trisyu = 'S' OR rh_trisyu = 'H') AND ";
	    	sqlQuery += "rh_syuymd <= " + wk_ymd;
			daoDelete.dataDelete( sqlQuery, prgname);
		}
	}
}
