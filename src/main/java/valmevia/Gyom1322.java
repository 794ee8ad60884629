/*
 * Shows a small dialog that deletes accumulated transaction records dated on or before a chosen
 * day. While building the screen, setItem reads the control record to fill the year, month and day
 * fields and to set the latest year the user may enter. Only the year field takes input. Enter or
 * the start button runs checkItem, and if it passes, the start button launches an updateData
 * thread. That thread asks for confirmation, deletes detail rows and then header rows in one
 * transaction, and closes the dialog. The static msg label is shared by the checks and the delete
 * thread for status and error text.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoDelete;
import database.DbCntrol;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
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

/**********************************************************************
 *              累積データ削除
 **********************************************************************/

public class Gyom1322 extends JDialog{

	private static final long serialVersionUID = 1L;

	/**
	 * Program name passed to every DB open/close, delete and log call so they can identify the
	 * caller.
	 */
	private String	prgname	 = "Gyom1322";

	private Container c = null;
	/**
	 * Tracks which step last touched the year field ("yy" on focus, "enter" after checkItem);
	 * focusLost only re-checks the year while it is "yy".
	 */
	private String itemName = null;
	private String	sqlQuery = null;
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
	public  static JLabel msg = null;
	/**
	 * Upper limit for the entered year as a full four-digit year, set by readCntrol and compared
	 * in chkyy; it stays 0 if the control read fails.
	 */
	private int sv_yy;

	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_nenji;
	private DbCntrol dbCntrol;
	private DaoDelete daoDelete;
	private ResultSet dtCntrol;
	/**
	 * Replaced with a fresh ItemCheck whenever a check builds its own result, so it holds the
	 * latest outcome.
	 */
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite	= new LogWrite();
	
	public Gyom1322( JDialog f , String title , boolean modal ) {

		super( f , title , modal );

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel , GyomCommon.os_name );

		/* フレームサイズ (幅ｘ高さ ) */
		size	= new GetWindowSize();
		// calcSize adjusts the 300x180 base size for the current OS; index 0 is the width and
		// index 1 is the height.
		int []dimension = size.calcSize(GyomCommon.os_name , 300 , 180);
		
		setSize( dimension[0] , dimension[1]);

		/* フレームを画面中央に表示するために */
		setLocationRelativeTo( null );

		c = getContentPane();
		c.setBackground( new Color( 240 , 255 , 255 ) );
		// A null layout means every component is positioned by its own setBounds call.
		c.setLayout( null );

		/**********
		 *  部品 *
		 **********/
		itemName = "";
		// setItem also reads the control record, so the fields are filled before the dialog
		// becomes visible.
		setItem();
		setVisible( true );

	}

	/*============================*
	 *  年の JTextField (yy)      *
	 *============================*/
	private JTextField getYy() {

		// Built once and cached; later calls return the same field and listeners.
		if( yy == null ) {
			yy = new JTextField();
			yy.setBounds( 80 , 55 , 29 , 24 );
			// Input methods are turned off so only direct keyboard digits are typed into the year.
			yy.enableInputMethods( false );
			yy.setHorizontalAlignment(JTextField.CENTER);

			/**********************************
			 *  年のキーイベントリスナーの実装 *
			 **********************************/
			yy.addKeyListener( new java.awt.event.KeyAdapter(){
				public void keyPressed( KeyEvent e ){

					if( e.getKeyCode() == KeyEvent.VK_ENTER )
						checkItem();

				}
			});

			/****************************************
			 *  年のフォーカスイベントリスナーの実装 *
			 ****************************************/
			yy.addFocusListener( new java.awt.event.FocusAdapter() {
				public void focusGained( FocusEvent e ) {
					itemName = "yy";
					yy.setBackground( new Color( 255 , 255 , 0 ) );
					// Selects the existing text so typing replaces the whole year.
					yy.selectAll();
				}

				public void focusLost( FocusEvent e ) {
					yy.setBackground( new Color( 255 , 255 , 255 ) );

					// Skipped when checkItem has just set itemName to "enter", so one Enter press
					// does not run the year check twice.
					if( itemName.equals( "yy" ) )
						chkyy();

				}
			});
		}

		return yy;

	}

	/*=============================*
	 *  月の JTextField（mm）      *
	 *=============================*/
	private JTextField getMm() {

		if( mm == null ) {
			mm = new JTextField();
			mm.setBounds( 130 , 55 , 29 , 24 );
			mm.setHorizontalAlignment(JTextField.CENTER);
			// Month and day are display-only, because setFocusable(false) keeps them out of focus
			// traversal; their values come from readCntrol.
			mm.setFocusable(false);
		}

		return mm;
	}

	/*=============================*
	 *  日の JTextField（dd）      *
	 *=============================*/
	private JTextField getDd() {

		if( dd == null ) {
			dd = new JTextField();
			dd.setBounds( 180 , 55 , 29 , 24 );
			dd.setHorizontalAlignment(JTextField.CENTER);
			dd.setFocusable(false);
		}

		return dd;

	}

	/*============================*
	 *  開始 JButton              *
	 *============================*/
	private JButton getPrcbtn() {

		if( prc_btn == null ) {
			prc_btn = new JButton();
			prc_btn.setBounds( 20 , 100 , 100 , 30 );
			prc_btn.setText( "開　始" );
			prc_btn.setFocusable(false);

			/***************************
			 *  開始ボタンイベントの実装   *
			 *******************************/
			prc_btn.addActionListener( new ActionListener(){
				public void actionPerformed( ActionEvent e ){

					// Both buttons are disabled before the thread starts so a second delete cannot
					// begin; the thread enables them again only when the user declines.
					if( checkItem() == 0  ) {
						prc_btn.setEnabled( false );
						rtn_btn.setEnabled( false );

						updateData thUpdate = new updateData();
						thUpdate.start();

					}
				}
			});

		}

		return prc_btn;

	}

	/*============================*
	 *  戻る JButton              *
	 *============================*/
	private JButton getRtnbtn() {

		if( rtn_btn == null ) {
			rtn_btn = new JButton();
			rtn_btn.setBounds( 180 , 100 , 100 , 30 );
			rtn_btn.setText( "戻　る" );
			rtn_btn.setFocusable(false);

			/*******************************
			 *  戻るボタンイベントの実装   *
			 *******************************/
			rtn_btn.addActionListener( new ActionListener(){
				public void actionPerformed( ActionEvent e ){
					setVisible( false );
					dispose();
				}
			});

		}

		return rtn_btn;

	}

	/*=========================*
	 *  部品をセットするメソッド　　  *
	 *=========================*/
	private void setItem() {

		/*================================*
		 *  説明用 Ｌabel　             　*
		 *================================*/
		lbl1 = new JLabel();
		lbl1.setBounds( 10 , 20 , 280 , 19 );
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText( "累積データ削除を行います" );

		lbl2 = new JLabel();
		lbl2.setBounds( 10 , 55 , 65 , 24 );
		lbl2.setHorizontalAlignment(JLabel.RIGHT);
		lbl2.setText( "削除日" );

		lbl3 = new JLabel();
		lbl3.setBounds( 110 , 55 , 20 , 24 );
		lbl3.setHorizontalAlignment(JLabel.CENTER);
		lbl3.setText( "年" );

		lbl4 = new JLabel();
		lbl4.setBounds( 160 , 55 , 20 , 24 );
		lbl4.setHorizontalAlignment(JLabel.CENTER);
		lbl4.setText( "月" );

		lbl5 = new JLabel();
		lbl5.setBounds( 215 , 55 , 70 , 24 );
		lbl5.setHorizontalAlignment(JLabel.LEFT);
		lbl5.setText( "日以前" );

		msg = new JLabel();
		msg.setBounds( 20 , 80 , 260 , 24 );
		msg.setFont( new Font( "ＭＳ ゴシック", Font.BOLD , 12 ) );
		msg.setHorizontalAlignment(JLabel.LEFT);
		msg.setForeground( Color.red );
		msg.setText( "" );

		c.add( lbl1 );
		c.add( lbl2 );
		c.add( lbl3 );
		c.add( lbl4 );
		c.add( lbl5 );
		c.add( msg );

		c.add( getPrcbtn() , null );
		c.add( getRtnbtn() , null );
		c.add( getYy() , null );
		c.add( getMm() , null );
		c.add( getDd() , null );

		// Must run after getYy, getMm and getDd have added the fields, because readCntrol writes
		// into them.
		if(!readCntrol()) {
			String msg = "条件マスタに売上年次関連の情報がありません";
			JOptionPane.showMessageDialog(null , msg , "確認" ,JOptionPane.INFORMATION_MESSAGE);
			return;
		}

	}


	/*******************************
	 *   条件マスタ読込 　　　　       *
	 *******************************/
	private boolean readCntrol() {

		boolean blnReturn = false;

		try {
			/* DB接続を初期化します */
			dbCntrol    = new DbCntrol();
			dtCntrol    = null;
			dtCntrol 	= dbCntrol.readRandom_kbn("GETUU", prgname);
			// Returns false without touching the fields, so setItem shows the missing-data notice.
			if(dtCntrol == null) return blnReturn;

			wk_nenji    = dtCntrol.getInt("ct_znenji");
			// ct_znenji is split as a decimal yyyymmdd number, e.g. 20240315 % 1000000 = 240315,
			// then / 10000 = 24, then minus 4 gives year 20. Month is 20240315 % 10000 / 100 = 3
			// and day is 20240315 % 100 = 15.
			wk_yy		= wk_nenji % 1000000 / 10000;
			wk_yy		= wk_yy - 4;
			wk_mm		= wk_nenji % 10000 / 100;
			wk_dd		= wk_nenji % 100;

			yy.setText(Integer.toString(wk_yy));
			mm.setText(Integer.toString(wk_mm));
			dd.setText(Integer.toString(wk_dd));
			// With the example above, sv_yy = 2020, the default year shown and the highest year
			// chkyy accepts.
			sv_yy = 2000 + wk_yy;

			blnReturn = true;

		}catch(SQLException	e) {
			/* 例外処理 */
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(),"");
			e.printStackTrace();

		}finally {
			// Runs on both success and SQLException, so the control connection is closed either
			// way.
			dbCntrol.closeDB(prgname);
		}

		return blnReturn;

	}



//============================================================================================================================
    //
	//		共通エリア
    //
    //============================================================================================================================

	/****************
	 *  値返し関数  *
	 ****************/
	private int setRtnCode(ItemCheck lnkobj) {

		// Maps an ItemCheck result to 0 (clears msg) or 1 (shows its error text), so callers can
		// return the value directly.
		int rtncode = 0;

		if( lnkobj.getRtncode() == 0 ) {
			msg.setText( "" );
			rtncode = 0;
		} else {
			msg.setText( lnkobj.getErrmsg() );
			rtncode = 1;
		}

		return rtncode;

	}

//============================================================================================================================
    //
	//		入力チェック部品
    //
    //============================================================================================================================

	/****************************************
	 *  年のチェック                         *
	 ****************************************/
	private int chkyy() {

		// An empty field fails as required input, a format failure from checkYear fails next, and
		// then the range check runs.
		if( yy.getText().length() != 0 ) {
			if( setRtnCode( itemCheck.checkYear( yy.getText() , "年" ) ) != 0 )
				return 1;

			// The two-digit entry is turned into a full year, e.g. "21" becomes 2021, which
			// exceeds 2020 from the example and is rejected.
			wk_yy = 2000 + Integer.parseInt(yy.getText());
			if(wk_yy > sv_yy) {
				itemCheck = new ItemCheck( 1 , "入力年は３年前より大きい。");
				setRtnCode(itemCheck);
				return 1;
			}
			// On success a blank ItemCheck is stored and applied so any earlier error text is
			// cleared.
			itemCheck = new ItemCheck( 0 , "" );
			setRtnCode( itemCheck );

		} else {
			itemCheck = new ItemCheck( 1 , "年は必須入力です。" );
			setRtnCode( itemCheck );
			return 1;
		}

		return 0;

	}

	/******************************************
	 *  項目をチェックするメソッド             *
	 ******************************************/
	private int checkItem() {

		// Setting "enter" before checking stops the focus-lost handler from repeating the check.
		itemName = "enter";

		if( chkyy() != 0 ) {
			// On failure focus goes back to the year; focusGained then resets itemName to "yy" and
			// selects the text.
			yy.requestFocusInWindow();
			return 1;
		}

		return 0;

	}

//============================================================================================================================
    //
	//		スレッドメソッド
    //
    //============================================================================================================================

	/****************************************
	 *  累積データの削除メソッド             *
	 ****************************************/
	class updateData extends Thread {

		/**
		 * Runs off the event thread, so the confirm dialog and the database work do not block the
		 * button handler.
		 */
		public void run() {

			int rtn = JOptionPane.showConfirmDialog(null
			                                        , "累積データを削除します！"
			                                        , "確認"
			                                        , JOptionPane.YES_NO_OPTION);
			if( rtn != JOptionPane.YES_OPTION ) {
				prc_btn.setEnabled( true );
				rtn_btn.setEnabled( true );
				return;
			}

			try{
				daoDelete = new DaoDelete();
				dtCntrol	= null;

				// Auto-commit is switched off so both deletes commit together, or are rolled back
				// together on SQLException.
				CnPostgres.dataAutoCommit(false);
				deleteRuisk();
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);

			}catch(SQLException	e) {

				CnPostgres.dataRollback(prgname);
				/* 例外処理 */
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg, e.getStackTrace(),e.getClass().getName(), e.getMessage(),"");
				e.printStackTrace();
				JOptionPane.showMessageDialog(null , msg , "確認" ,JOptionPane.ERROR_MESSAGE);

			}finally{

				// Closes the delete connection after either commit or rollback.
				daoDelete.closeDB(prgname);

			}

			// The dialog is closed after both success and failure; it stays open only when the
			// user declines.
			Gyom1322.this.setVisible( false );
			Gyom1322.this.dispose();

		}

		private void deleteRuisk() throws SQLException {

			msg.setText("取引累積データ　削除中　！！");

			int wk_yy 	= 0;
			int wk_mm	= 0;
			int wk_dd	= 0;
			int wk_ymd	= 0;
			wk_yy = Integer.parseInt(yy.getText());
			wk_mm = Integer.parseInt(mm.getText());
			wk_dd = Integer.parseInt(dd.getText());
			// Builds a yyyymmdd cutoff, e.g. year 20, month 3, day 15 gives 2020*10000 + 300 + 15
			// = 20200315.
			wk_ymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;

			//   取引
			sqlQuery = "";
			// Detail rows go first because their subquery picks slip numbers from ruisk_h, and the
			// second statement removes those header rows.
			sqlQuery += "DELETE FROM ruisk_b ";
			sqlQuery += "WHERE ";
			// Only trade types 'U' and 'N' are removed, on both the detail and header side.
			sqlQuery += "(rb_trisyu = 'U' OR rb_trisyu = 'N') AND ";
			sqlQuery += "rb_denno IN ";
			sqlQuery += "(";
			sqlQuery += "SELECT rh_denno FROM ruisk_h WHERE ";
			sqlQuery += "rh_syuymd <= " + wk_ymd + " AND " ;
			sqlQuery += "(rh_trisyu = 'U' OR rh_trisyu = 'N')" ;
			sqlQuery += ")";

			daoDelete.dataDelete( sqlQuery , prgname ) ;

			sqlQuery = "";
			sqlQuery += "DELETE FROM ruisk_h ";
			sqlQuery += "WHERE ";
			sqlQuery += "(rh_trisyu = 'U' OR rh_trisyu = 'N') AND ";
			// Headers on or before the cutoff are removed; the comparison relies on rh_syuymd
			// being a yyyymmdd number.
			sqlQuery += "rh_syuymd <= " + wk_ymd ;

			daoDelete.dataDelete( sqlQuery , prgname ) ;

		}

	}

}
