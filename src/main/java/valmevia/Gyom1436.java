/*
 * Shows one customer's monthly receivable balances in a read-only table inside a modal dialog. The
 * constructor nulls the component fields, builds them through lazy getters, enables the code-entry
 * group and clears the table before showing itself. Entering a code validates it against the
 * customer master through DbToknam. startDisplay then reads tokuzn_m rows newest first, and
 * setDisplay turns each one into a table row of derived amounts. setGroup switches the enabled and
 * focusable controls between entry state "G01" and display state "G99", and clicking a row opens
 * Gyom1432 for that closing date.
 */
package valmevia;

import database.DbToknam;
import database.DbTokuzn;

import inquiry.Gyom0210INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.EdtItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

// **********************************************************************
// *          得意先月次残高
// *                              (Gyom1436.java)
// **********************************************************************
public class Gyom1436 extends JDialog {
//
	private static final long serialVersionUID = 1L;
//
	private String prgname = "Gyom5210" ;
	/**
	 * Holds this dialog so the anonymous listeners can pass it as the owner of the dialogs they
	 * open.
	 */
	private JDialog dialog = null ;
	private Container c    = null ;       // コンテンツペイン
	private String itemName = null ;
	private String sqlQuery = null ;
// --------------------------------------------------------------------
	private String grp = null ;
//
	private JButton rtn_btn = null ;
	private JButton src_btn = null ;
//
	private JTable jTable            = null ;
	private JScrollPane jScrollPane  = null ;
	private DefaultTableModel model ;
	/**
	 * The eight headers must match the eight widths set in getJTable, the eight cases in
	 * MyRenderer and the eight values setDisplay adds per row.
	 */
	private String[] cname = { "月次締日" , "前月売掛残高" , "入金額" , "繰越金額" , "当月売上額" , "返品値引額" , "消費税額" , "当月売掛残高" } ;
	/**
	 * Seeds the model with one blank row, which clearTable in setItem removes before the dialog is
	 * shown.
	 */
	private String[][] rowData = { { "" , "" , "" , "" , "" , "" , "" , "" } } ;
	private JLabel msg        = null ;
	/**
	 * Static, so one field is shared by every Gyom1436 instance; clearItem nulls it at
	 * construction so that getTxt_code builds a new one for this dialog.
	 */
	private static JTextField txt_code       = null ;
	private JTextField txt_name       = null ;
	private JTextField txt_ent        = null ;
//
	private int row ;
	private DbToknam dbToknam ;
	private DbTokuzn dbTokuzn ;
	private ResultSet dtToknam ;
	private ResultSet dtTokuzn ;
//
	private EdtItem edtRtn = new EdtItem() ;
//
	private ItemCheck itemCheck = new ItemCheck() ;
	private GetWindowSize size = new GetWindowSize() ;
	private LogWrite logWrite  = new LogWrite() ;
// ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
//   Constructor
// ______________________________________________________________________
    public Gyom1436( JDialog owner, String title, boolean modal ) {
        super( owner, title, modal );
        dialog = this ;
//
        // Look & Feel
		SetLook setLook = new SetLook() ;
		setLook.setLook( GyomCommon.look_feel, GyomCommon.os_name ) ;
		//
		// --------------------------- //
		// entrance screen
		//
		size = new GetWindowSize() ;
		// calcSize turns the base size of 850 by 755 into a width and height for the current OS,
		// read back as dimension[0] and dimension[1].
		int[] dimension = size.calcSize( GyomCommon.os_name, 850, 755 ) ;
		setSize( dimension[0], dimension[1] ) ;
       	setLocationRelativeTo(null) ;
//
		c = getContentPane();
		c.setBackground( new Color ( 240, 255, 255 ) ) ;
        // With no layout manager, every component is placed by the setBounds call in its getter.
        c.setLayout( null ) ;
//
        initClear() ;
//
        itemName  = "" ;
//
        setItem() ;

        // For a modal dialog this call blocks until the dialog is hidden, so the constructor
        // returns to its caller only after the return button disposes it.
        setVisible( true ) ;
	}
// ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
//  生成メソッド
//
	// *****************************************************************	 
    //	 ［戻　る］ボタン
	// _________________________________________________________________	 
	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton() ;
			rtn_btn.setBounds( 730, 10, 100, 30) ;
			rtn_btn.setText( "戻　る" ) ;
			rtn_btn.setFocusable( false ) ;
			rtn_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					// 終了処理
     				setVisible( false ) ;
     				dispose() ;
     				// 呼び出し元に戻る
				}
			}) ;
		}
		return rtn_btn ;
	}
	// *****************************************************************	 
	// [得意先］ボタン
	// _________________________________________________________________	 
	private JButton getSrc_btn() {
		if ( src_btn == null ) {
			src_btn = new JButton() ;
			src_btn.setBounds( 20, 40, 299, 19 ) ;
			src_btn.setText( "得　意　先" ) ;
			src_btn.setFocusable(false);
			src_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					// Moves itemName away from "txt_code", so txt_code's focus-lost check is
					// skipped until that field gains focus again.
					itemName = "btnsrc" ;
					// The inquiry opens as modal with this dialog as owner; the static field
					// Gyom0210INQ.sv_tkcode is read into txt_code as soon as the constructor
					// returns.
					new Gyom0210INQ( dialog, "得意先照会(Gyom0210INQ)", true ) ;
					txt_code.setText( Gyom0210INQ.sv_tkcode ) ;
					txt_code.requestFocusInWindow();

				}
			}) ;
		}
		return src_btn ;
	}
    // ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
    //  JScrollPaneの生成
    // __________________________________________________________________
    private JScrollPane getJScrollPane() {
        if ( jScrollPane == null ) {
        	jScrollPane = new JScrollPane(
            			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            			JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED ) ;
        	jScrollPane.setBounds( 20, 105, 810, 600 ) ;
        	jScrollPane.setViewportView( getJTable() ) ;  // JTable実装
        }
        return jScrollPane ;
    }
    // ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
    //  JTableの生成
    // __________________________________________________________________
    private JTable getJTable() {
        if ( jTable == null ) {
        	// isCellEditable returning false makes every cell read-only, while row selection by
        	// mouse still works.
        	model = new DefaultTableModel( rowData, cname ) { 
                // セルを編集不可にする
                private static final long serialVersionUID = 1L;

                public boolean isCellEditable( int row, int column ) {
        			return false ;
        		}
			} ;
			jTable	  	 = new JTable( model ) ;
            // JTableHeader(ヘッダー部分)の設定
            JTableHeader jHeader = jTable.getTableHeader() ;
            jHeader.setResizingAllowed( false ) ;               // サイズ変更不可
            jHeader.setReorderingAllowed( false ) ;             // カラム移動不可
            // テーブル基本設定
			jTable.setRowHeight( 20 ) ;                             // 行の高さ
        	// AUTO_RESIZE_OFF keeps the preferred widths: 90 plus seven times 100 gives 790
        	// pixels, which fits inside the 810-pixel scroll pane.
        	jTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF ) ;    // 自動調整のOFF
			jTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION ) ;
			// テーブルカラムサイズの設定
        	jTable.getColumnModel().getColumn(0).setPreferredWidth(  90 ) ;
        	jTable.getColumnModel().getColumn(1).setPreferredWidth( 100) ;
        	jTable.getColumnModel().getColumn(2).setPreferredWidth( 100) ;
        	jTable.getColumnModel().getColumn(3).setPreferredWidth( 100) ;
        	jTable.getColumnModel().getColumn(4).setPreferredWidth( 100) ;
        	jTable.getColumnModel().getColumn(5).setPreferredWidth( 100) ;
        	jTable.getColumnModel().getColumn(6).setPreferredWidth( 100) ;
        	jTable.getColumnModel().getColumn(7).setPreferredWidth( 100) ;
			// Not focusable, so keyboard focus stays on txt_code or txt_ent; rows are still
			// selected by clicking.
			jTable.setFocusable(false);
			jTable.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseClicked( MouseEvent e ) {
					// 選択行の取得
					int i = jTable.getSelectedRow() ;
					if ( i != -1 ) {
						// txt_code still holds the code validated before the load, because rows
						// exist only after startDisplay has run.
						int wk_code       = Integer.parseInt( txt_code.getText() ) ;
						String wk_seiymd  = String.valueOf( jTable.getValueAt(i,  0) ).trim() ;
						// Reverses the "yy.mm.dd" text that setDisplay writes into column 0;
						// "34.56.78" splits into 34, 56 and 78, so the year passed on keeps only
						// two digits.
						String[] result   = wk_seiymd.split( "\\." ) ;
						int wk_yy         = Integer.parseInt( result[0].trim() ) ;
						int wk_mm         = Integer.parseInt( result[1].trim() ) ;
						int wk_dd         = Integer.parseInt( result[2].trim() ) ;
						//
						// 得意先元帳照会(Gyom1432)を呼び出し
						//
						new Gyom1432( dialog , "得意先元帳照会(Gyom1432)" , true ,
								     "Gyom1436" , wk_code , wk_yy , wk_mm , wk_dd ) ;
					}
				}
			}) ;
        }
        return jTable ;
    }
	// *****************************************************************
	// 得意先コード
	// _________________________________________________________________	 
	private JTextField getTxt_code() {
		if ( txt_code == null ) {
			txt_code = new JTextField() ;
			txt_code.setBounds( 20, 60, 49, 24 ) ;
			txt_code.enableInputMethods( false ) ;
			txt_code.setHorizontalAlignment( SwingConstants.RIGHT ) ;
			txt_code.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed( KeyEvent e ) {
					// Enter validates the code, and only on success loads the rows and switches to
					// group G99, which moves focus to txt_ent. On failure the error stays in msg
					// and focus stays here.
					if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if ( chkTkcode() == 0 ) {
							// データ表示
							startDisplay() ;
							grp = "G99" ;
							setGroup( grp ) ;
						}
					}
				}
			}) ;
			txt_code.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained( FocusEvent e ) {
					itemName = "txt_code" ;
					// Yellow marks the field being edited; focusLost restores white.
					txt_code.setBackground( new Color( 255, 255, 0 ) ) ;
					txt_code.selectAll() ;
				}
				public void focusLost( FocusEvent e ) {
		 			txt_code.setBackground( new Color( 255, 255, 255 ) ) ;
		 			// Validates again on leaving the field, but only while itemName is still
		 			// "txt_code".
		 			if ( itemName.equals( "txt_code" ) ) chkTkcode() ;
				}
			}) ;
		}
		return txt_code ;
	}
	// *****************************************************************	 
	// 得意先名称
	// _________________________________________________________________	 
	private JTextField getTxt_name() {
		if ( txt_name == null ) {
			txt_name = new JTextField() ;
			txt_name.setBounds( 70, 60, 249, 24 ) ;
		}
		return txt_name ;
	}
	// *****************************************************************	 
	// 入力終了
	// _________________________________________________________________	 
	private JTextField getTxt_ent() {
		if ( txt_ent == null ) {
			txt_ent = new JTextField() ;
			// Zero width at the right edge, so the field takes no visible space but can hold focus
			// during group G99 and receive Enter.
			txt_ent.setBounds( 830, 10, 0, 24 ) ;
			txt_ent.setBackground( new Color( 255, 255, 220 ) ) ;
			txt_ent.setHorizontalAlignment( SwingConstants.RIGHT ) ;
			txt_ent.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed( KeyEvent e ) {
					if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						// テーブルクリア
						clearTable() ;
						grp = "G01" ;
						setGroup( grp ) ;
					}
				}
			} ) ;
		}
		return txt_ent ;
	}
	// ７．Methods
	// ______________________________________________________________________
	// *****************************************************************	 
	// Form初期化
	// _________________________________________________________________	 
	private void initClear() {
		clearItem() ;
         
		txt_name = null ;
		txt_ent = null ;
	}
	// *****************************************************************
	// アイテムクリア
	// _________________________________________________________________
	private static void clearItem() {
         
		txt_code = null ;
	}
	// *****************************************************************
	// ボタン設定
	// _________________________________________________________________	 
	private void setItem() {
//
		msg = new JLabel() ;
		msg.setBounds( 20, 85, 300, 19 ) ;
		msg.setFont( new Font( "ＭＳ ゴシック" , Font.BOLD , 12 ) ) ;
		msg.setForeground( Color.red ) ;
		msg.setText( "" ) ;
//		
		c.add( getJScrollPane() , null ) ;
		c.add( msg ) ;
		c.add( getRtn_btn() , null ) ;
		c.add( getSrc_btn() , null ) ;
		c.add( getTxt_code() , null ) ;
		c.add( getTxt_name() , null ) ;
		c.add( getTxt_ent() , null ) ;
//
		// ファンクション設定
		// --grp = G01 ... txt_code active
		// --grp = G99 ... txt_ent active
//
		grp = "G01" ;
		// setGroup dereferences all five controls, so it must follow the adds above that create
		// them.
		setGroup( grp ) ;
		//
		// 表示クリア
		clearTable() ;
	}
	// *****************************************************************
	// グループ設定
	// _________________________________________________________________
	private void setGroup( String grp ) {
//
		// 全項目　inhibit
		rtn_btn.setEnabled( false ) ;	// 戻ボタン
		src_btn.setEnabled( false ) ;	// 得意先ボタン
		txt_code.setFocusable( false ) ;	// 得意先コード
		txt_name.setFocusable( false ) ;	// 得意先名
		txt_ent.setFocusable( false ) ;	// 入力終了
		rtn_btn.setFocusable( false ) ;	// 戻ボタン
		src_btn.setFocusable( false ) ;	// 得意先ボタン
//
		if ( grp.equals( "G01" ) ) {
			rtn_btn.setEnabled( true ) ;	// 戻ボタン
			src_btn.setEnabled( true ) ;	// 得意先ボタン
			txt_code.setFocusable( true ) ;	// 得意先コード
			txt_code.requestFocusInWindow() ;
//
		}
		if ( grp.equals( "G99" ) ) {
			rtn_btn.setEnabled( true ) ;	        // 戻ボタン
			txt_ent.setFocusable( true ) ;	         // 入力終了
			txt_ent.requestFocusInWindow() ;
		}
	}
	// ***************************************************************
	// エラー表示
	// _______________________________________________________________
	private int setRtnCode( ItemCheck lnkobj ) {
//
		int rtncode = 0 ;
		// Maps the check result to 0, which clears msg, or to 1, which shows the error text;
		// callers stop on 1.
		if ( lnkobj.getRtncode() == 0 ) {
			msg.setText( "" ) ;
			rtncode = 0 ;
		} else {
			msg.setText( lnkobj.getErrmsg() ) ;
			rtncode = 1 ;
		}
		return rtncode ;
	}
	// *****************************************************************	 
	// 得意先コード
	// アイテムチェック処理
	// _________________________________________________________________
	private int chkTkcode() {
		//
		// 得意先コード
		//
		if ( txt_code.getText().length() != 0 ) {
			// 数値6桁以下
			if ( setRtnCode( itemCheck.checkIntPls6(
											txt_code.getText(), "得意先コード" ) )
											       != 0 ) {
				return 1 ;
			}
			// 得意先コードのチェック
			if ( checkToknam( Integer.parseInt( txt_code.getText() ) )
					                                      == false ) {
				return 1 ;
			} else {
				// Replaces itemCheck with a success result so that setRtnCode below clears any
				// earlier message; the field keeps this instance for the next check.
				itemCheck = new ItemCheck( 0 , "" ) ;
			}
			setRtnCode( itemCheck ) ;
		} else {
			itemCheck = new ItemCheck( 1 , "得意先コードは必須入力です。" ) ;
			setRtnCode( itemCheck ) ;
			return 1 ;
		}
		return 0 ;
	}
	// *****************************************************************	 
	// 得意先マスタ存在チェック
	// _________________________________________________________________
	private boolean checkToknam( int pintTokcd ) {
		try {
			dbToknam = new DbToknam() ;
			dtToknam = null ;
			// A null result means no matching customer; otherwise the tk_name column fills
			// txt_name.
			dtToknam = dbToknam.readRandom_code( pintTokcd , prgname ) ;
			if ( dtToknam != null ) {
				txt_name.setText( dtToknam.getString( "tk_name" ) ) ;
			} else {
				itemCheck = new ItemCheck( 1,
						"得意先コード未登録。" ) ;
				setRtnCode( itemCheck ) ;
				return false ;
			}
		} catch ( SQLException e ) {
			String msg = "データベース異常" ;
			logWrite.logWrite( prgname, msg, e.getStackTrace(), 
					e.getClass().getName(), e.getMessage(), "" ) ;
			e.printStackTrace();
			itemCheck = new ItemCheck( 1, msg ) ;
			setRtnCode( itemCheck ) ;
			return false ;
		} finally {
			// Closes the connection on the found, not-found and error paths alike.
			dbToknam.closeDB( prgname ) ;
		}
		return true ;
	}
	// *****************************************************************	 
	// スタートディスプレイ
	// _________________________________________________________________
	private void startDisplay() {
		//
		row  = 0 ;
		// 入力項目の編集
		int wk_code = Integer.parseInt( txt_code.getText() ) ;
//
		try {
			dbToknam = new DbToknam() ;
			dbTokuzn = new DbTokuzn() ;
			dtToknam = null ;
			dtTokuzn = null ;
			// 得意先マスタチェック
			dtToknam = dbToknam.readRandom_code( wk_code , prgname ) ;
			if ( dtToknam == null ) {
				msg.setText( "得意先　未登録" ) ;
				// This return still runs the finally block, so both DB objects are closed.
				return ;
			}
			//
			// 月次残高データ読み込み
			//
			sqlQuery = "" ;
			// The integer code is joined into the SQL text; rows with tu_endymd below 99999999 are
			// read with the newest closing date first, so the latest month sits at the top.
			sqlQuery += "SELECT * FROM tokuzn_m " ;
			sqlQuery += "WHERE " ;
			sqlQuery += "tu_code = " + wk_code + " AND " ;
			sqlQuery += "tu_endymd < 99999999 " ;
			sqlQuery += "ORDER BY tu_endymd DESC" ;
			dtTokuzn = dbTokuzn.readSequential( sqlQuery, prgname ) ;
			// readSequential and readNext return null once no row remains; each non-null result is
			// the current row and is passed to setDisplay.
			while ( dtTokuzn != null ) {
				//
				// ＳｅｔＤｉｐｌａｙ
				//
				setDisplay( dtTokuzn ) ;
				//
				// 月次残高ファイルの読み込み
				//
				dtTokuzn = dbTokuzn.readNext() ;
			}
			//
			jTable.setDefaultRenderer(Object.class, new MyRenderer());
		} catch( SQLException e ) {
			String msg = "データベース異常" ;
			logWrite.logWrite( prgname, msg, e.getStackTrace(), 
			   e.getClass().getName(), e.getMessage(), sqlQuery ) ;
			e.printStackTrace() ;
			return ;
		} finally {
			dbToknam.closeDB( prgname ) ;
			dbTokuzn.closeDB( prgname ) ;
		}
		return ;
	}
	// *****************************************************************	 
	// 表示
	// _________________________________________________________________
	private void setDisplay( ResultSet dtTokuzn ) throws SQLException {
		//
		int wk_yy = 0 ;
		int wk_mm = 0 ;
		int wk_dd = 0 ;
		int wk_endymd = dtTokuzn.getInt( "tu_endymd" ) ;
		// The previous balance adds two columns; tu_urizan 1000 and tu_zeizan 80 give 1080.
		int wk_zenzan = dtTokuzn.getInt( "tu_urizan" ) + dtTokuzn.getInt( "tu_zeizan" ) ;
		int wk_nyukin = dtTokuzn.getInt( "tu_gennyu" ) + dtTokuzn.getInt( "tu_frinyu" ) 
		              + dtTokuzn.getInt( "tu_kgtnyu" ) + dtTokuzn.getInt( "tu_tegnyu" )
		              + dtTokuzn.getInt( "tu_nebnyu" ) + dtTokuzn.getInt( "tu_sosnyu" )
		              + dtTokuzn.getInt( "tu_sonnyu" ) ;
		// The carried-forward amount is the previous balance less all seven kinds of receipt: 1080
		// less receipts of 500 gives 580.
		int wk_kuriks = wk_zenzan - wk_nyukin ;
		int wk_uriage = dtTokuzn.getInt( "tu_urikin" ) + dtTokuzn.getInt( "tu_sonkin" ) ;
		int wk_henpin = dtTokuzn.getInt( "tu_henkin" ) + dtTokuzn.getInt( "tu_nebkin" ) ;
		int wk_zeikin = dtTokuzn.getInt( "tu_zeikin" ) ;
		// Continuing the example with sales 300, returns and discounts 50 and tax 25 gives 580 +
		// 300 - 50 + 25 = 855.
		int wk_touzan = wk_kuriks + wk_uriage - wk_henpin + wk_zeikin ;
		//
		// 月次締日
		wk_yy = ( wk_endymd / 10000 ) % 100 ;
		wk_mm = ( wk_endymd % 10000 ) / 100 ;
		wk_dd = wk_endymd % 100 ;
		String chk_endymd = edtRtn.intFixString( wk_yy, 2 ) + "." +
		                    edtRtn.intFixString( wk_mm, 2 ) + "." +
		                    edtRtn.intFixString( wk_dd, 2 ) ;
		// 前月売掛残高
		String chk_zenzan = edtRtn.intToString( wk_zenzan , 9 ) ;
		// 入金額
		String chk_nyukin = edtRtn.intToString( wk_nyukin , 9 ) ;
		// 繰越金額
		String chk_kuriks = edtRtn.intToString( wk_kuriks , 9 ) ;
		// 当月売上額
		String chk_uriage = edtRtn.intToString( wk_uriage , 9 ) ;
		// 返品値引額
		String chk_henpin = edtRtn.intToString( wk_henpin , 9 ) ;
		// 消費税額
		String chk_zeikin = edtRtn.intToString( wk_zeikin , 9 ) ;
		// 当月売掛残高
		String chk_touzan = edtRtn.intToString( wk_touzan , 9 ) ;
		//
		model.addRow( new Object[] { 
                  chk_endymd, chk_zenzan, chk_nyukin, chk_kuriks,
                  chk_uriage, chk_henpin, chk_zeikin, chk_touzan } ) ;
		row ++ ;
	}
	// *****************************************************************
	// Tableclear
	// _________________________________________________________________	 
	private void clearTable(){
		txt_code.setText( "" ) ;
		txt_name.setText( "" ) ;
		// Rows are removed from last to first so the remaining indices stay valid as the count
		// shrinks.
		for ( int i = model.getRowCount() - 1; i >= 0; i-- ) {
			model.removeRow( i );
	    }
	}
	// *****************************************************************
	// テーブルセル位置設定レンダラー
	// _________________________________________________________________
	private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
//
			// 列毎にセル位置を設定
			switch (column) {
				case 0:
					setHorizontalAlignment(JLabel.CENTER);
					break;
				case 1:
					setHorizontalAlignment(JLabel.RIGHT);
					break;
				case 2:
					setHorizontalAlignment(JLabel.RIGHT);
					break;
				case 3:
					setHorizontalAlignment(JLabel.RIGHT);
					break;
				case 4:
					setHorizontalAlignment(JLabel.RIGHT);
					break;
				case 5:
					setHorizontalAlignment(JLabel.RIGHT);
					break;
				case 6:
					setHorizontalAlignment(JLabel.RIGHT);
					break;
				case 7:
					setHorizontalAlignment(JLabel.RIGHT);
					break;
				default:
					break;
			}
			//
			// 偶数行・奇数行で背景色を変更
			if ( row % 2 == 0 ) {
				setBackground( new Color( 255, 255, 255 ) );
			} else {
				setBackground( new Color( 240, 255, 255 ) );
			}
			return super.getTableCellRendererComponent( table, value, isSelected,
					hasFocus, row, column);
		}
	}
}
