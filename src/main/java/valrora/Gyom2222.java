/*
 * Runs a monthly closing step. On opening, the dialog reads the control-master row of kind GETUS
 * and shows its current closing date in read-only year, month and day fields. It also proposes the
 * next closing date from the sixteen schedule values in that row. The user may edit the proposal;
 * checkItem validates each part and then the whole date, which must lie after the current one. The
 * start button locks the inputs and starts an updateData thread. In one transaction that thread
 * flags ruisk_b rows for the current date, shifts the dates in cntrol_m and deletes settled
 * jhzan_b and jhzan_h rows, then closes the dialog.
 */
package valrora;

import connect.CnPostgres;

import database.DaoDelete;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbJhzanb;
import database.DbJhzanh;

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

 /**************************************
 *    月次更新（買掛）
 **************************************
*/

public class Gyom2222 extends  javax.swing.JDialog
{
	private static final long	serialVersionUID = 1L;

	/**
	 * Passed as the program name to every database, commit and log call, and as the second
	 * argument of readRandom_kbn.
	 */
	private String				prgname = "Gyom2222"	;				//プログラム名称

	private Container			c = null;					//コンテナ
	/**
	 * Names the field whose check should run when it loses focus: "nyy", "nmm" or "ndd" while that
	 * field has focus, and "enter" once checkItem has started. The focus-lost handlers compare
	 * against it.
	 */
	private String				itemName = null;			//項目名
	/**
	 * Built up anew by each update method of updateData just before it is executed.
	 */
	private String				sqlQuery = null;			//SQL文

	private JButton 			prc_btn = null;				//実行ボタン
	private JButton 			rtn_btn = null;				//戻るボタン

	private JTextField			zyy = null;					//今回月次日（年）
	private JTextField			zmm = null;					//今回月次日（月）
	private JTextField			zdd = null;					//今回月次日（日）
	private JTextField			nyy = null;					//次回月次日（年）
	private JTextField			nmm = null;					//次回月次日（月）
	private JTextField			ndd = null;					//次回月次日（日）

	private JLabel				lbl1 = null;				//キャプション
	private JLabel				lbl2 = null;				//キャプション
	private JLabel				lbl3 = null;				//キャプション
	private JLabel				lbl4 = null;				//キャプション
	private JLabel				lbl5 = null;				//キャプション

	private JLabel				lbla = null;				//キャプション
	private JLabel				lblb = null;				//キャプション
	private JLabel				lblc = null;				//キャプション
	private JLabel				lbld = null;				//キャプション

		private JLabel				msg = null;				//メッセージ


	/**
	 * Filled by readCntrol with the current date parts and by chkymd with the entered ones.
	 * setNextymd and the updateData methods declare locals of the same names, so these fields are
	 * not touched there.
	 */
	private int					wk_yy;						//年ワーク
	private int					wk_mm;						//月ワーク
	private int					wk_dd;						//日ワーク
	/**
	 * Eight-digit form of the entered next date, left here by chkymd.
	 */
	private int					wk_ymd;						//年月日ワーク

	/**
	 * Full stored ct_tsimeymd of the current closing. chkymd compares the entered date against it,
	 * and setNextymd looks it up in the schedule below.
	 */
	private int					wk_getuji ;					//月次日ワーク
	/**
	 * ct_suji1 to ct_suji16 from the control row, used as an ordered schedule: setNextymd takes
	 * the value after the one that equals wk_getuji.
	 */
	private int					wk_getuji1 ;				//月次日１
	private int					wk_getuji2 ;				//月次日２
	private int					wk_getuji3 ;				//月次日３
	private int					wk_getuji4 ;				//月次日４
	private int					wk_getuji5 ;				//月次日５
	private int					wk_getuji6 ;				//月次日６
	private int					wk_getuji7 ;				//月次日７
	private int					wk_getuji8 ;				//月次日８
	private int					wk_getuji9 ;				//月次日９
	private int					wk_getuji10;				//月次日10
	private int					wk_getuji11;				//月次日11
	private int					wk_getuji12;				//月次日12
	private int					wk_getuji13;				//月次日13
	private int					wk_getuji14;				//月次日14
	private int					wk_getuji15;				//月次日15
	private int					wk_getuji16;				//月次日16
	/**
	 * Schedule value chosen by setNextymd. It stays at its initial 0 when no entry from 1 to 15
	 * matches, so the next-date fields then show 0.
	 */
	private int					wk_next;					//次回日

	private DbCntrol			dbCntrol;					//DB処理（CNTROL_M)
	private DbJhzanh			dbJhzanh;					//DB処理( jhzan_h )
	private DbJhzanb			dbJhzanb;					//DB処理( jhzan_b )

	private DaoDelete			daoDelete;					//DELETE処理
	private DaoUpdate			daoUpdate;					//UPDATE処理

	/**
	 * Row returned by readRandom_kbn for kind GETUS, or null when there is none; readCntrol reads
	 * the date and schedule columns from it.
	 */
	private ResultSet			dtCntrol;					//条件ファイル受取り

	/**
	 * Shared validator. chknyy, chknmm, chkndd and chkymd replace it with a new ItemCheck holding
	 * a result code and message, and each later check is called on whichever instance is current.
	 */
	private ItemCheck			itemCheck = new ItemCheck();//アイテムチェック
	private GetWindowSize		size = new GetWindowSize();	//ウィンドウサイズ
	private LogWrite			logWrite = new LogWrite();	//ログファイル書き込み(ログファイル作業用)


	/****************************
	 * コンストラクタ
	 ***************************/
	public Gyom2222(	JDialog f
					,	String	title
					,	boolean	modal
	) {

		super(f, title, modal);							//タイトル設定

		//JAVAのルックアンドフィール設定
		SetLook		setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel ,GyomCommon.os_name);

		size = new  GetWindowSize();
		// Asks GetWindowSize for a dialog size for the current OS, based on 300 by 225; the
		// components below still use fixed pixel bounds.
		int[]	dimension  = size.calcSize(GyomCommon.os_name,300,225);
		setSize(dimension[0],dimension[1]);				//画面サイズ設定
		setLocationRelativeTo(null);					//画面中央表示
		c = getContentPane();							//コンテンツ取り込み
		c.setBackground(new Color(240,255,240));		//コンテンツ色設定
		// With a null layout, every component is placed only by its own setBounds call.
		c.setLayout(null);

		this.itemName = "";								//項目名

		//画面項目設定
		setItem();

		// When modal is true the dialog is modal, so this call returns only after the dialog is
		// closed.
		setVisible(true);
	}

	/**************************************************
	 * 				今回月次日（年）
	 *************************************************/
	private JTextField getZyy() {

		// Created once. The field is display-only, greyed and not focusable, and readCntrol fills
		// it with the two-digit year of the current closing date.
		if( zyy == null) {
			zyy = new JTextField();
			zyy.setBounds( 100, 55, 29, 24);
			zyy.setHorizontalAlignment( JTextField.CENTER);
			zyy.setBackground(new Color(240,240,240));	//色設定
			zyy.setFocusable(false);
		}

		return zyy;
	}

	/**************************************************
	 * 				今回月次日（月）
	 *************************************************/
	private JTextField getZmm() {

		if( zmm == null) {
			zmm = new JTextField();
			zmm.setBounds( 150, 55, 29, 24);
			zmm.setHorizontalAlignment( JTextField.CENTER);
			zmm.setBackground(new Color(240,240,240));	//色設定
			zmm.setFocusable(false);
		}

		return zmm;
	}

	/**************************************************
	 * 				今回月次日（日）
	 *************************************************/
	private JTextField getZdd() {

		if( zdd == null) {
			zdd = new JTextField();
			zdd.setBounds( 200, 55, 29, 24);
			zdd.setHorizontalAlignment( JTextField.CENTER);
			zdd.setBackground(new Color(240,240,240));	//色設定
			zdd.setFocusable(false);
		}

		return zdd;
	}


	/**************************************************
	 * 				次回月次日（年）
	 *************************************************/
	private JTextField getNyy() {

		// Created once with key and focus handlers; setNextymd fills it with the proposed year,
		// which the user may overwrite.
		if( nyy == null) {
			nyy = new JTextField();
			nyy.setBounds( 100, 100, 29, 24);
			nyy.enableInputMethods(false);				//日本語入力不可
			nyy.setHorizontalAlignment( JTextField.CENTER);
			nyy.addKeyListener( new KeyAdapter() {
				public void keyPressed( KeyEvent e) {
					// Enter runs the full checkItem, not only this field. On success focus moves
					// to the month field; on failure checkItem has already moved focus to the
					// first failing field.
					if( e.getKeyCode() == KeyEvent.VK_ENTER) {
						if( checkItem( ) == 0) {
							nmm.requestFocusInWindow();
						}
					}
				}
			} );
			nyy.addFocusListener(new FocusAdapter() {
				public void focusGained( FocusEvent e) {
					// Marks this field as the one to check when focus leaves it. The yellow
					// background shows the active field, and selectAll lets typing replace the old
					// value.
					itemName = "nyy";
					nyy.setBackground( new Color(255,255,0));	//色設定
					nyy.selectAll();
				}
				public void focusLost( FocusEvent e) {
					nyy.setBackground( new Color(255,255,255));	//色設定
					// The check runs only while itemName still names this field. focusGained sets
					// it, and checkItem and the start button overwrite it.
					if( itemName.equals( "nyy")) {
						chknyy();
					}
				}
			});
		}

		return nyy;
	}

	/**************************************************
	 * 				次回月次日（月）
	 *************************************************/
	private JTextField getNmm() {

		if( nmm == null) {
			nmm = new JTextField();
			nmm.setBounds( 150, 100, 29, 24);
			nmm.enableInputMethods(false);				//日本語入力不可
			nmm.setHorizontalAlignment( JTextField.CENTER);
			nmm.addKeyListener( new KeyAdapter( ) {
				public void keyPressed( KeyEvent e) {
					if( e.getKeyCode( ) == KeyEvent.VK_ENTER) {
						if( checkItem() == 0) {
							ndd.requestFocusInWindow();
						}
					}
				}
			});
			nmm.addFocusListener( new FocusAdapter() {
				public void focusGained( FocusEvent e) {
					itemName = "nmm";
					nmm.setBackground( new Color(255,255,0));		//色設定
					nmm.selectAll();
				}
				public void focusLost(  FocusEvent e) {
					nmm.setBackground( new Color(255,255,255));		//色設定
					if( itemName.equals( "nmm")) {
						chknmm();
					}
				}
				});
		}

		return nmm;
	}

	/**************************************************
	 * 				次回月次日（日）
	 *************************************************/
	private JTextField getNdd() {

		if( ndd == null) {
			ndd = new JTextField();
			ndd.setBounds( 200, 100, 29, 24);
			ndd.enableInputMethods(false);				//日本語入力不可
			ndd.setHorizontalAlignment( JTextField.CENTER);
			ndd.addKeyListener( new KeyAdapter() {
				public void keyPressed( KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkItem() == 0) {
							// After the day field a passing check wraps focus back to the year
							// field, so Enter cycles through year, month and day.
							nyy.requestFocusInWindow();
						}
					}
				}
			});
			ndd.addFocusListener( new FocusAdapter() {
				public void focusGained( FocusEvent e) {
					itemName = "ndd";
					ndd.setBackground( new Color(255,255,0));	//色設定
					ndd.selectAll();
				}
				public void focusLost( FocusEvent e) {
					ndd.setBackground( new Color(255,255,255));	//色設定
					if( itemName.equals( "ndd")) {
						chkndd();
					}
				}
			});
		}

		return ndd;
	}


	/**************************************************
	 * 実行ボタン
	 *************************************************/
	private JButton getPrcbtn( ) {

		if( prc_btn == null) {
			prc_btn = new JButton( );
			prc_btn.setBounds( 20, 145, 100, 30);
			prc_btn.setText( "開　始");
			// Not focusable, so a click does not take keyboard focus away from the text field
			// being edited.
			prc_btn.setFocusable(false);
			prc_btn.addActionListener( new	ActionListener( ) {
				public void actionPerformed( ActionEvent e) {

					itemName = "btnprc";	//項目名

					if( checkItem( ) == 0) {

						// The three input fields and both buttons are locked before the thread
						// starts, so the dates the thread reads back from the fields cannot change
						// while it runs.
						lockAll();				//項目名ロック
						prc_btn.setEnabled( false);	//実行ボタンロック
						rtn_btn.setEnabled( false);	//戻るボタンロック

						//非同期処理
						new updateData( ).start();
					}
				}
			});
		}

		return prc_btn;
	}


	/**************************************************
	 * 戻るボタン
	 *************************************************/
	private JButton getRtnbtn( ) {

		if( rtn_btn == null) {
			rtn_btn = new JButton( );
			rtn_btn.setBounds( 180, 145, 100, 30);
			rtn_btn.setText( "戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener( new	ActionListener( ) {
				public	void actionPerformed( ActionEvent e) {
					// Closes the dialog without touching the database.
					setVisible( false);
					dispose( );
				}
			});
		}
		return rtn_btn;
	}


	/**************************************************
	 * 画面項目設定
	 *************************************************/
	private void setItem( ) {

		// Builds the labels and message line and adds every component to the content pane, then
		// loads the control row. The text fields must exist before readCntrol runs, because it
		// writes into them.
		lbl1  = new JLabel( );
		lbl1.setBounds( 10, 20, 280, 19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText( "買掛月次更新を行います");

		lbl2  = new JLabel( );
		lbl2.setBounds( 10, 55, 85, 24);
		lbl2.setHorizontalAlignment(JLabel.RIGHT);
		lbl2.setText( "今回月次");

		lbl3  = new JLabel( );
		lbl3.setBounds( 130, 55, 20, 24);
		lbl3.setHorizontalAlignment(JLabel.CENTER);
		lbl3.setText( "年");

		lbl4  = new JLabel( );
		lbl4.setBounds( 180, 55, 20, 24);
		lbl4.setHorizontalAlignment(JLabel.CENTER);
		lbl4.setText( "月");

		lbl5  = new JLabel( );
		lbl5.setBounds( 235, 55, 50, 24);
		lbl5.setHorizontalAlignment(JLabel.LEFT);
		lbl5.setText( "日");

		lbla  = new JLabel( );
		lbla.setBounds( 10, 100, 85, 24);
		lbla.setHorizontalAlignment(JLabel.RIGHT);
		lbla.setText( "次回月次");

		lblb  = new JLabel( );
		lblb.setBounds( 130, 100, 20, 24);
		lblb.setHorizontalAlignment(JLabel.CENTER);
		lblb.setText( "年");

		lblc  = new JLabel( );
		lblc.setBounds( 180, 100, 20, 24);
		lblc.setHorizontalAlignment(JLabel.CENTER);
		lblc.setText( "月");

		lbld  = new JLabel( );
		lbld.setBounds( 235, 100, 50, 24);
		lbld.setHorizontalAlignment(JLabel.LEFT);
		lbld.setText( "日");

		msg  = new JLabel( );
		msg.setBounds( 20, 125, 260, 19);
		// Shows validation errors in red, and also the progress text that updateData sets during
		// the update.
		msg.setFont( new Font( "ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(JLabel.LEFT);
		msg.setForeground( Color.RED);
		msg.setText( "");


		c.add( lbl1);
		c.add( lbl2);
		c.add( lbl3);
		c.add( lbl4);
		c.add( lbl5);
		c.add( msg);

		c.add( lbla);
		c.add( lblb);
		c.add( lblc);
		c.add( lbld);

		c.add( getZyy( ), null);
		c.add( getZmm( ), null);
		c.add( getZdd( ), null);

		c.add( getNyy( ), null);
		c.add( getNmm( ), null);
		c.add( getNdd( ), null);

		c.add( getPrcbtn( ), null);
		c.add( getRtnbtn( ), null);

		//読込む（条件マスタ）
		if( readCntrol() == false) {

			// This local String shadows the msg label field within the block.
			String	msg = "条件マスタに仕入月次関連の情報がありません";
			JOptionPane.showMessageDialog( null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
			prc_btn.setEnabled( false);	//実行ボタンロック
			return;
		}

		//次回月次セット
		setNextymd();

	}


	/*****************************************************
	 * メソッド名：readCntrol( 条件マスタから取込む )
	 ****************************************************/
	private boolean readCntrol( ) {

		// Starts as false, so a null row or an SQLException both yield false; only reading every
		// column sets it to true.
		boolean		blnReturn = false;

		try {
			
			dbCntrol = new DbCntrol( );
			//条件マスタ（買掛月次関連）取り込み
			dtCntrol = null;
			dtCntrol = dbCntrol.readRandom_kbn("GETUS", prgname );
			if( dtCntrol == null) {
				return blnReturn;
			}

			// Splits the stored eight-digit date into two-digit year, month and day. With
			// 12345678: % 1000000 gives 345678 and / 10000 gives 34; % 10000 gives 5678 and / 100
			// gives 56; % 100 gives 78. The century digits are dropped here and are later rebuilt
			// as 2000 + year.
			wk_yy = dtCntrol.getInt("ct_tsimeymd") % 1000000 / 10000;
			wk_mm = dtCntrol.getInt("ct_tsimeymd") % 10000 / 100;
			wk_dd = dtCntrol.getInt("ct_tsimeymd") % 100;

			zyy.setText(Integer.toString(wk_yy));
			zmm.setText(Integer.toString(wk_mm));
			zdd.setText(Integer.toString(wk_dd));

			wk_getuji   = dtCntrol.getInt( "ct_tsimeymd");
			wk_getuji1  = dtCntrol.getInt( "ct_suji1"   );
			wk_getuji2  = dtCntrol.getInt( "ct_suji2"   );
			wk_getuji3  = dtCntrol.getInt( "ct_suji3"   );
			wk_getuji4  = dtCntrol.getInt( "ct_suji4"   );
			wk_getuji5  = dtCntrol.getInt( "ct_suji5"   );
			wk_getuji6  = dtCntrol.getInt( "ct_suji6"   );
			wk_getuji7  = dtCntrol.getInt( "ct_suji7"   );
			wk_getuji8  = dtCntrol.getInt( "ct_suji8"   );
			wk_getuji9  = dtCntrol.getInt( "ct_suji9"   );
			wk_getuji10 = dtCntrol.getInt( "ct_suji10"  );
			wk_getuji11 = dtCntrol.getInt( "ct_suji11"  );
			wk_getuji12 = dtCntrol.getInt( "ct_suji12"  );
			wk_getuji13 = dtCntrol.getInt( "ct_suji13"  );
			wk_getuji14 = dtCntrol.getInt( "ct_suji14"  );
			wk_getuji15 = dtCntrol.getInt( "ct_suji15"  );
			wk_getuji16 = dtCntrol.getInt( "ct_suji16"  );

			blnReturn = true;

		}
		catch( SQLException e) {

			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace( ) ,e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace( );
		}
		finally {
			// Runs on every path out of the try, including the early return for a null row.
			dbCntrol.closeDB(prgname);
		}

		return blnReturn;
	}

	/*****************************************************
	 * メソッド名：lockAll( 項目キー入力不可にする)
	 ****************************************************/
	private void lockAll( ) {

		//項目キー入力不可にする
		nyy.setFocusable(false);
		nmm.setFocusable(false);
		ndd.setFocusable(false);

	}

	/*****************************************************
	 * メソッド名：setNextymd( 次回月次日をセットする)
	 ****************************************************/
	private void setNextymd() {

		// These locals shadow the fields of the same names, so showing the next date leaves the
		// fields wk_yy, wk_mm and wk_dd unchanged.
		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;

		// Takes the slot after the first one from 1 to 15 that equals the current date. For
		// example, if wk_getuji equals ct_suji4, the proposal is ct_suji5. A match only in slot
		// 16, or no match at all, leaves wk_next unchanged.
		if(wk_getuji	== wk_getuji1)			wk_next = wk_getuji2;
		else if(wk_getuji == wk_getuji2)			wk_next = wk_getuji3;
		else if(wk_getuji == wk_getuji3)			wk_next = wk_getuji4;
		else if(wk_getuji == wk_getuji4)			wk_next = wk_getuji5;
		else if(wk_getuji == wk_getuji5)			wk_next = wk_getuji6;
		else if(wk_getuji == wk_getuji6)			wk_next = wk_getuji7;
		else if(wk_getuji == wk_getuji7)			wk_next = wk_getuji8;
		else if(wk_getuji == wk_getuji8)			wk_next = wk_getuji9;
		else if(wk_getuji == wk_getuji9)			wk_next = wk_getuji10;
		else if(wk_getuji == wk_getuji10)		wk_next = wk_getuji11;
		else if(wk_getuji == wk_getuji11)		wk_next = wk_getuji12;
		else if(wk_getuji == wk_getuji12)		wk_next = wk_getuji13;
		else if(wk_getuji == wk_getuji13)		wk_next = wk_getuji14;
		else if(wk_getuji == wk_getuji14)		wk_next = wk_getuji15;
		else if(wk_getuji == wk_getuji15)		wk_next = wk_getuji16;

		// Uses the same two-digit split as readCntrol; a wk_next of 0 puts 0 in all three fields.
		wk_yy = wk_next % 1000000 / 10000;
		wk_mm = wk_next % 10000 / 100;
		wk_dd = wk_next % 100;

		nyy.setText(Integer.toString(wk_yy));
		nmm.setText(Integer.toString(wk_mm));
		ndd.setText(Integer.toString(wk_dd));

	}

	/**********************************
	*
	*        setRtnCode
	*                              戻値セット
	**********************************/
	private int setRtnCode(ItemCheck	lnkobj) {

		// Turns any ItemCheck result into 0 or 1 and mirrors it on the message label: code 0
		// clears the label, and any other code shows getErrmsg.
		int		rtncode = 0;

		//OKで有ればメッセージ無し
		if( lnkobj.getRtncode() == 0){
			this.msg.setText("");
			rtncode = 0;
		}
		else {
			this.msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}

		return rtncode;
	}

	/*****************************************************
	 * メソッド名：  chknyy ( 次回月次日（年）チェック)
	 * 引数　　　　：   なし
	 * 戻り値     ：  0:OK、1:エラー
	 ****************************************************/
	private int chknyy() {

		//入力されていれば場合
		if( this.nyy.getText().length() != 0) {

			//年のチェック（ItemCheckクラスのcheckYearメソッド利用）
			if( setRtnCode(itemCheck.checkYear(this.nyy.getText(),"年")) != 0) {
				return 1;
			}

			// On success the shared itemCheck is replaced by an OK result, and the label is
			// cleared, overwriting any earlier message.
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		}
		else {
			// An empty field fails without calling checkYear; its message goes through the same
			// setRtnCode path as other errors. chknmm and chkndd follow the same pattern.
			itemCheck = new ItemCheck(1,"年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}


	/*****************************************************
	 * メソッド名：  chknmm ( 次回月次日（月）チェック)
	 * 引数　　　　：   なし
	 * 戻り値     ：  0:OK、1:エラー
	 ****************************************************/
	private int chknmm() {

		//入力されていれば場合
		if( this.nmm.getText().length() != 0) {

			//月のチェック（ItemCheckクラスのcheckMonthメソッド利用）
			if( setRtnCode(itemCheck.checkMonth(this.nmm.getText(),"月")) != 0) {
				return 1;
			}

			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		}
		else {
			itemCheck = new ItemCheck(1,"月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}


	/*****************************************************
	 * メソッド名：  chkndd( 次回月次日（日）チェック)
	 * 引数　　　　：   なし
	 * 戻り値     ：  0:OK、1:エラー
	 ****************************************************/
	private int chkndd() {

		//入力されていれば場合
		if( this.ndd.getText().length() != 0) {

			//日のチェック（ItemCheckクラスのcheckDayメソッド利用）
			if( setRtnCode(itemCheck.checkDay(this.ndd.getText(),"日")) != 0) {
				return 1;
			}

			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		}
		else {
			itemCheck = new ItemCheck(1,"日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}

	/*****************************************************
	 * メソッド名：  chkymd ( 日付整合チェック)
	 * 引数　　　　：   なし
	 * 戻り値     ：  0:OK、1:エラー
	 ****************************************************/
	private int chkymd() {

		//年、月、日のクリア
		wk_yy = 0;
		// Each part is parsed on its own. Text that is not a number leaves that part at 0, and the
		// combined value is passed to checkYmd as it is.
		try{
			wk_yy = Integer.parseInt(nyy.getText());
		}catch( NumberFormatException e){}
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(nmm.getText());

		}catch( NumberFormatException e){}
		wk_dd = 0;
		try{
			wk_dd = Integer.parseInt(ndd.getText());
		}catch( NumberFormatException e ) {}

		//次回月次日を年月日項目に変換
		wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;


		// wk_ymd rebuilds an eight-digit value as (2000 + year) * 10000 + month * 100 + day. Year
		// 34, month 56 and day 78 give 20345678, which is the inverse of the split in readCntrol.
		String strymd = Integer.toString(wk_ymd);

		//日付整合性チェック（ItemCheckクラスのcheckYmdを利用）
		if( setRtnCode(itemCheck.checkYmd(strymd,"入力年月日")) != 0) {
			return 1;
		}

		//今回月次日より後か
		if( wk_ymd <= wk_getuji ) {

			// wk_getuji is the full stored value, so both sides are eight-digit numbers. An
			// entered date equal to the current one also fails.
			itemCheck = new ItemCheck(1 , "当月月次以前を指定しています。");
			setRtnCode(itemCheck);
			return 1;
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);

		return 0;
	}

	/*****************************************************
	 * メソッド名：checkItem( アイテムチェック )
	 * 引数　　　　：  なし
	 * 戻り値     ：  0 ... 処理OK (エラー無い)
	 * 　　　　　  　  1 ... エラー有り
	 ****************************************************/
	private int checkItem() {

		// Setting "enter" first means that when this method moves focus to a failing field, the
		// focus-lost handler of the field being left finds no match and does not run its check a
		// second time.
		itemName = "enter";
		msg.setText( "");

		//次回月次日（年）チェック
		if( chknyy() != 0) {
			// Checks stop at the first failure, and focus goes to that field; a failed whole-date
			// check sends focus back to the year field.
			nyy.requestFocusInWindow();
			return 1;
		}

		//次回月次日（月）チェック
		if( chknmm() != 0) {
			nmm.requestFocusInWindow();
			return 1;
		}

		//次回月次日（日）チェック
		if( chkndd() != 0) {
			ndd.requestFocusInWindow();
			return 1;
		}

		//日付整合チェック
		if( chkymd() != 0) {
			nyy.requestFocusInWindow();
			return 1;
		}

		return 0;
	}


	//******************************************************************************************************************
	//
	//						以降非同期処理
	//
	//******************************************************************************************************************

	/******************************************************
	*       非同期処理
	******************************************************/
	class updateData extends Thread{

		/**
		 * Runs off the event thread once checkItem has passed. The three updates share one
		 * transaction: autocommit is turned off, and the commit follows only if none of them threw
		 * an SQLException. On an SQLException the work is rolled back, logged and reported.
		 */
		public void run( ) {

			try {

				//インスタンス作成
				dbCntrol = new DbCntrol( );
				dbJhzanh = new DbJhzanh( );
				dbJhzanb = new DbJhzanb( );
				daoDelete = new DaoDelete( );
				daoUpdate = new DaoUpdate( );

				dtCntrol = null;

				//自動コミットを解除する
				CnPostgres.dataAutoCommit(false);

				//取引累積データ( ruisk_b )の更新
				updateRuiskb( );

				//条件マスタの更新
				updateCntrol( );

				//発注残データの更新
				updateJhzan( );

				//コミット
				CnPostgres.dataCommit(prgname);
				//自動コミットに戻す
				CnPostgres.dataAutoCommit(true);

			}
			catch( SQLException e) {

				//ロールバック
				CnPostgres.dataRollback(prgname);
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg, e.getStackTrace( ) ,e.getClass().getName(),e.getMessage(),"");
				e.printStackTrace( );
				JOptionPane.showMessageDialog( null, msg, "確認", JOptionPane.ERROR_MESSAGE);
			}
			finally {
				// All five closeDB calls run after either the commit or the rollback.
				dbCntrol.closeDB(prgname);		//(CNTROL)
				dbJhzanh.closeDB(prgname);		//(jhzanh )
				dbJhzanb.closeDB(prgname);		//(jhzanb )
				daoDelete.closeDB(prgname);		//delete
				daoUpdate.closeDB(prgname);		//update
			}

			//画面を閉じる
			setVisible( false);
			// The dialog is closed both after a commit and after a reported database error.
			dispose();
		}


		//*************************************************************************************************************
		//                                  取引累積データ（ruisk_b）更新
		//*************************************************************************************************************
		private void updateRuiskb() throws SQLException {

			int wk_yy = 0;
			int wk_mm = 0;
			int wk_dd = 0;
			int wk_ymd = 0;

			// Reads the current date back from the read-only display fields that readCntrol
			// filled, and rebuilds the eight-digit value on the 2000 base.
			wk_yy = Integer.parseInt(zyy.getText());
			wk_mm = Integer.parseInt(zmm.getText());
			wk_dd = Integer.parseInt(zdd.getText());

			wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

			msg.setText( "取引累積データ　更新中　！！");
			sqlQuery = "";

			// Sets rb_uaflg to 1 on every S or H row whose rb_uymd equals the current closing date
			// and whose rb_ubflg is already 1.
			sqlQuery += "UPDATE ruisk_b ";
			sqlQuery += "SET ";
			sqlQuery += "rb_uaflg = 1 ";
			sqlQuery += "WHERE ";
			sqlQuery += "(rb_trisyu = 'S' OR rb_trisyu = 'H') AND ";
			sqlQuery += "rb_uymd = " + wk_ymd + " AND ";
			sqlQuery += "rb_ubflg = 1 ";

			daoUpdate.dataUpdate(sqlQuery, prgname);		//UPDATE実行
		}


		//*************************************************************************************************************
		//                                  条件マスタの更新
		//*************************************************************************************************************
		private void updateCntrol() throws SQLException {

			int wk_yy = 0;
			int wk_mm = 0;
			int wk_dd = 0;
			int wk_tymd = 0;
			int wk_nymd = 0;

			// The current date comes from the display fields, and the next date from nyy, nmm and
			// ndd, which lockAll froze after checkItem passed.
			wk_yy = Integer.parseInt(zyy.getText());
			wk_mm = Integer.parseInt(zmm.getText());
			wk_dd = Integer.parseInt(zdd.getText());

			wk_tymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

			wk_yy = Integer.parseInt(nyy.getText());
			wk_mm = Integer.parseInt(nmm.getText());
			wk_dd = Integer.parseInt(ndd.getText());

			wk_nymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

			msg.setText( "条件マスタ　更新中　！！");
			sqlQuery = "";

			// The current date moves to ct_zsimeymd, and the entered date becomes ct_tsimeymd,
			// which readCntrol reads as the current date on the next run. ct_nsimeymd and
			// ct_suji20 are reset to 0, and only the GETUS row is changed.
			sqlQuery += "UPDATE cntrol_m ";
			sqlQuery += "SET ";
			sqlQuery += "ct_zsimeymd = " + wk_tymd + "," ;
			sqlQuery += "ct_tsimeymd = " + wk_nymd + "," ;
			sqlQuery += "ct_nsimeymd = 0," ;
			sqlQuery += "ct_suji20 = 0 " ;
			sqlQuery += "WHERE ";
			sqlQuery += "ct_kbn = 'GETUS'";

			daoUpdate.dataUpdate(sqlQuery, prgname);		//UPDATE実行
		}


		//*************************************************************************************************************
		//                                  発注残データの更新
		//*************************************************************************************************************
		private void updateJhzan() throws SQLException {

			int wk_yy = Integer.parseInt(zyy.getText());
			int wk_mm = Integer.parseInt(zmm.getText());
			int wk_dd = Integer.parseInt(zdd.getText());

			//今回月次日の前月とする
			wk_mm --;
			// Steps back one month, wrapping month 1 to month 12 of the previous year: year 34,
			// month 1 becomes year 33, month 12. The day is kept as it is, so the result need not
			// be a real calendar day; it is only used as a numeric upper bound.
			if( wk_mm == 0 ){
				wk_yy --;
				wk_mm = 12;
			}

			//削除対象日
			int wk_dymd = ( 2000 + wk_yy ) * 10000 + wk_mm * 100 + wk_dd;

			msg.setText( "受発注残データ　更新中　！！");

			sqlQuery = "";

			// Deletes H detail rows where jb_suryo is at most jb_genka and jb_rieki is on or
			// before the bound. A day of 31 carried into month 4 gives a bound ending in 0431,
			// which still lies above every real day of that month and below any day of the next.
			sqlQuery += "DELETE FROM jhzan_b ";
			sqlQuery += "WHERE ";
			sqlQuery += "jb_trisyu = 'H' AND ";
			sqlQuery += "jb_suryo <= jb_genka AND ";
			sqlQuery += "jb_rieki <= " + wk_dymd;

			daoDelete.dataDelete(sqlQuery, prgname );		//DELETE実行

			sqlQuery = "";

			// Runs after the detail delete, because its NOT IN test looks at the jhzan_b rows
			// that remain: an order header goes once none of its lines is left.
			sqlQuery += "DELETE FROM jhzan_h ";
			sqlQuery += "WHERE ";
			sqlQuery += "jh_trisyu = 'H' AND ";
			sqlQuery += "jh_jhno NOT IN ";
			sqlQuery += "(";
			sqlQuery += "SELECT jb_jhno FROM jhzan_b ";
			sqlQuery += "WHERE ";
			sqlQuery += "jb_trisyu = 'H' ";
			sqlQuery += "GROUP BY jb_jhno";
			sqlQuery += ")";

			daoDelete.dataDelete(sqlQuery, prgname );		//DELETE実行

		}
	}
}
