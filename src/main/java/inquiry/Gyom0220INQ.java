/*
 * Shows a modal-capable supplier lookup dialog that queries the sirnam_m table and fills a
 * read-only table with up to 200 matching rows. The constructor builds the components through lazy
 * getters and setItem, then runs a first unfiltered search before showing itself. Kana toggle
 * buttons pick a first-character filter, and the name, address and phone fields add further
 * conditions; setInitial rebuilds the SQL from both each time. Enter in a text field validates and
 * searches, then setGroup locks input until Enter in a hidden field clears everything. Clicking a
 * row stores its code in sv_srcode and hides the dialog.
 */
package inquiry;

import database.DbToknam;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

//
// ＊＊＊　　プログラム名  :　Gyom0220INQ [ 仕入先参照 INQuiry ]
//
public class Gyom0220INQ extends JDialog{

	private static final long serialVersionUID = 1L;

	/**
	 * Passed to the database and log calls so their output names this screen.
	 */
	private final String prgname = "Gyom1210INQ";	//プログラム名

	public  JFrame       frame       = null;

	private JPanel 		 jPanel      = null;

	/**
	 * Name of the field that last gained focus, or "enter" while checkItem runs; focusLost
	 * handlers validate only when this still holds their own field's name.
	 */
	private String       itemName    = null;         // 入力チェック
	private String       sqlQuery    ;
	/**
	 * Input group passed to setGroup: "G01" re-opens the search fields, "G99" locks them and waits
	 * for Enter on txt_ent.
	 */
	private String       grp                     = null;

	private JButton      rtn_btn     = null;
	private JTable       jTable      = null;
	private JScrollPane  jScrollPane = null;
	private DefaultTableModel model;
	private String[]     cname       = {"ｺｰﾄﾞ","仕入先名","カナ名","郵便番号","住所１","住所２","電話番号","ＦＡＸ番号"}; 
	/**
	 * Starts the table with a single blank row, which the first setInitial call removes.
	 */
	private String[][]   rowData     = {{"","","","","","","",""}};
	
	/**
	 * One toggle per entry of arykana, so both arrays must keep the same length of 11.
	 */
	private final JToggleButton[]tgl_kana   = new JToggleButton[11];
	private ButtonGroup  group    = null;                                        // Buttonグループ

	private JTextField   txt_srname  = null;                                        // 仕入先名
	private JTextField   txt_sraddr  = null;                                        // 住所
	private JTextField   txt_srtel   = null;                                        // 電話番号
	private JTextField   txt_ent     = null;                                        // ここからEnterキーを押すと実行

	private JLabel       lbl_srname  = null;
	private JLabel       lbl_sraddr  = null;
	private JLabel       lbl_srtel   = null;
	private JLabel       lbl_msg    = null;

	/**
	 * Holds the code of the clicked row as text; being public and static, it stays readable from
	 * outside after the dialog hides.
	 */
	public static String sv_srcode;
	
	/**
	 * Index into this array is the kana group number that setInitial's switch turns into a filter;
	 * index 0 adds no filter.
	 */
	private String[]    arykana =  {"全","ア","カ","サ","タ","ナ","ハ","マ","ヤ","ラ","ワ"};

	/**
	 * Kana group currently selected; every search reuses it, so field searches keep the chosen
	 * kana filter.
	 */
	private int   savkana    = 0;

	/**
	 * A new connection object is created for each search and closed in its finally block.
	 */
	private DbToknam dbToknam;		// DB接続
	private ResultSet dtToknam;		// 検索結果

	private ItemCheck    itemCheck = new ItemCheck();			// 項目チェッククラス
	private GetWindowSize size     = new GetWindowSize();		// サイズ計算クラス
	private LogWrite      logWrite = new LogWrite();

	//******************************************************************************************************
	// コン
	// ストラクタ
	public Gyom0220INQ( JDialog owner, String title, boolean modal ) {
		// The owner and the modal flag go straight to JDialog; with modal true, the
		// setVisible(true) call at the end blocks the caller until the dialog is hidden.
		super( owner, title, modal );

		SetLook setLook = new SetLook();
		setLook.setLook( GyomCommon.look_feel, GyomCommon.os_name );

		size = new GetWindowSize();						// サイズ計算クラス
		// Scales the base size of 1430 by 860 for the current OS; the result holds width at index
		// 0 and height at index 1.
		int[] dimension = size.calcSize( GyomCommon.os_name, 1430, 860 );
		this.setSize( dimension[0], dimension[1] );
		this.setLocationRelativeTo( null );

		// The panel must exist before setItem runs, because setItem adds every component to jPanel
		// directly.
		this.add( getJPanel(), null );			// パネル

		setItem();

		// Shown only after setItem has built the components and loaded the first result set.
		this.setVisible( true );
	}

	//******************************************************************************************************
	// パネル
	private JPanel getJPanel() {
		if( jPanel == null ) {
			jPanel = new JPanel();
			jPanel.setBackground( new Color( 255,255,240 ) );                                                // 象牙色
			jPanel.setPreferredSize( new Dimension(1430, 786) );
			// Null layout means every child is placed by the setBounds values given in the getters
			// and in setItem.
			jPanel.setLayout( null );
		}
		return jPanel;
	}

	//******************************************************************************************************
	// 戻る
	private JButton getRtn_btn() {
		if( rtn_btn == null ) {
			rtn_btn = new JButton();
			rtn_btn.setBounds( 1310, 10, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable( false );

			rtn_btn.addActionListener( new ActionListener() {
				public void actionPerformed(ActionEvent e) {													// 戻るボタン開放処理
					// Hides and then releases the dialog, so it cannot be shown again; a row click
					// only hides it.
					setVisible( false );
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	//******************************************************************************************************
	// ＳｃｒｏｌｌＰａｎｅｌ
	private JScrollPane getJScrollPane() {
		if ( jScrollPane == null ) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds( 80, 110, 1330, 700 );
			// getJTable also creates the model that setInitial and clearTable rely on, so this
			// scroll pane has to be built before any search.
			jScrollPane.setViewportView( getJTable() );
		}
		return jScrollPane;
	}

	//******************************************************************************************************
	// Ｔａｂｌｅ
	private JTable getJTable() {
		if ( jTable == null ) {
			// 編集禁止
			model = new DefaultTableModel(rowData, cname) {

				private static final long serialVersionUID = 1L;

				@Override
				public boolean isCellEditable( int row, int column ) {
					// Every cell is read-only, so a click only selects a row and goes straight to
					// the mouse handler.
					return false;
				}
			};

			jTable = new JTable( model );

			JTableHeader jHeader = jTable.getTableHeader();
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);
			jTable.setRowHeight( 20 );									// 高さ

			// With auto resize off, the preferred widths below are used as given, and the scroll
			// pane scrolls sideways when the columns are too wide.
			jTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );

			jTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

			jTable.getColumnModel().getColumn(0).setPreferredWidth(50);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(250);
			jTable.getColumnModel().getColumn(2).setPreferredWidth(220);
			jTable.getColumnModel().getColumn(3).setPreferredWidth(70);
			jTable.getColumnModel().getColumn(4).setPreferredWidth(250);
			jTable.getColumnModel().getColumn(5).setPreferredWidth(250);
			jTable.getColumnModel().getColumn(6).setPreferredWidth(110);
			jTable.getColumnModel().getColumn(7).setPreferredWidth(110);

			jTable.setFocusable( false );

			jTable.addMouseListener( new MouseAdapter() {                // クリックで選択
				public void mouseClicked( MouseEvent e ) {
					// getSelectedRow returns -1 when nothing is selected, such as a click below
					// the last row, and such a click is ignored.
					int i = jTable.getSelectedRow();

					if( i != -1 ) {
						// Column 0 holds the code that setInitial stored as a String through
						// Integer.toString, so this cast holds for rows added there.
						sv_srcode = (String)jTable.getValueAt( i, 0 );	// 仕入先コード
						// The dialog is hidden rather than disposed, which releases a modal caller
						// blocked in the constructor.
						setVisible( false );
						return;
					}
				}
			});
		}
		return jTable;
	}

	private JToggleButton getTglkana( int ix ) {                                                                // カナ
		if ( tgl_kana[ix] == null ) {
			tgl_kana[ix] = new JToggleButton();

			int posx = 20;
			// Stacks the toggles 25 pixels apart beside the table; for example ix 3 gives y 110 +
			// 75 = 185, and ix 10 gives 360.
			int posy = 110 + (25 * ix);
			tgl_kana[ix].setBounds( posx, posy, 50, 24 );
			tgl_kana[ix].setText( arykana[ix] );

			tgl_kana[ix].addActionListener( new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// ix is effectively final, so each listener keeps its own index; the search
					// reruns at once with the current text field filters.
					savkana = ix;
					setInitial(savkana);

				}
			});
		}
		return tgl_kana[ix];
	}

	private JTextField getTxtsrname() {                                                                            // 仕入先名
		if ( txt_srname == null ) {
			txt_srname = new JTextField();
			txt_srname.setBounds( 80, 70, 119, 19 );
			txt_srname.addKeyListener( new KeyAdapter() {
				public void keyPressed( KeyEvent e ) {
					// The search runs only when all three fields pass checkItem; after it, G99
					// locks input and moves focus to txt_ent.
					if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (checkItem() == 0)) { setInitial( savkana ); grp = "G99"; setGroup( grp ); }
				}
			} );
			txt_srname.addFocusListener( new FocusAdapter() {
				public void focusGained( FocusEvent e ) {
					// Marks this field as the one being edited, so its own focusLost runs
					// chkSrname.
					itemName = "txt_srname";
					// Yellow shows the field with focus; focusLost sets it back to white.
					txt_srname.setBackground( new Color( 255, 255, 0 ) );
					txt_srname.selectAll();
				}

				public void focusLost( FocusEvent e ) {
					txt_srname.setBackground( new Color( 255, 255, 255 ) );
					// Skipped when checkItem has set itemName to "enter", so a check is not run
					// twice when checkItem moves focus.
					if ( itemName.equals( "txt_srname" ) ) chkSrname();
				}
			} );
		}
		return txt_srname;
	}

	private JTextField getTxtsraddr() {                                                                            // 住所
		if ( txt_sraddr == null ) {
			txt_sraddr = new JTextField();
			txt_sraddr.setBounds( 200, 70, 119, 19 );
			txt_sraddr.addKeyListener( new KeyAdapter() {
				public void keyPressed( KeyEvent e ) {
					// Same Enter handling as the name field: validate all fields, search, then
					// lock into G99.
					if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (checkItem() == 0)) { setInitial( savkana ); grp = "G99"; setGroup( grp ); }
				}
			} );
			txt_sraddr.addFocusListener( new FocusAdapter() {
				public void focusGained( FocusEvent e ) {
					itemName = "txt_sraddr";
					txt_sraddr.setBackground( new Color( 255, 255, 0 ) );
					txt_sraddr.selectAll();
				}

				public void focusLost( FocusEvent e ) {
					txt_sraddr.setBackground( new Color( 255, 255, 255 ) );
					// Validates the address only if this field was the last to gain focus.
					if ( itemName.equals( "txt_sraddr" ) ) chkSraddr();
				}
			} );
		}
		return txt_sraddr;
	}

	private JTextField getTxtsrtel() {                                                                             // 電話番号
		if ( txt_srtel == null ) {
			txt_srtel = new JTextField();
			txt_srtel.setBounds( 320, 70, 109, 19 );
			txt_srtel.addKeyListener( new KeyAdapter() {
				public void keyPressed( KeyEvent e ) {
					// Same Enter handling as the other two search fields.
					if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (checkItem() == 0)) { setInitial( savkana ); grp = "G99"; setGroup( grp ); }
				}
			} );
			txt_srtel.addFocusListener( new FocusAdapter() {
				public void focusGained( FocusEvent e ) {
					itemName = "txt_srtel";
					txt_srtel.setBackground( new Color( 255, 255, 0 ) );
					txt_srtel.selectAll();
				}

				public void focusLost( FocusEvent e ) {
					txt_srtel.setBackground( new Color( 255, 255, 255 ) );
					// Validates the phone number only if this field was the last to gain focus.
					if ( itemName.equals( "txt_srtel" ) ) chkSrtel();
				}
			} );
		}
		return txt_srtel;
	}

	private JTextField getTxtent() {                                                                                // Ｅｎｔｅｒ
		if ( txt_ent == null ) {
			txt_ent = new JTextField();
			txt_ent.setBounds( 1410, 10, 0, 19 );                            // フォーカスセットのみ
			txt_ent.setBackground( new Color( 255, 255, 220 ) );                                                            // クリーム色
			txt_ent.setHorizontalAlignment( 4 );                                                            // 右
			txt_ent.addKeyListener( new KeyAdapter() {
				public void keyPressed( KeyEvent e ) {
					// Enter here resets the screen: the fields are cleared first, so the rerun
					// search uses only the saved kana filter, and then G01 opens the search fields
					// again.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) { clearTable(); setInitial( savkana ); grp = "G01"; setGroup( grp ); }
				}
			} );
		}
		return txt_ent;
	}


//	行削除
	private void clearTable() {
		// Needs the text fields and model to exist, which holds once setItem has run.
		txt_srname.setText("");
		txt_sraddr.setText("");
		txt_srtel.setText("");

		// Rows are removed from the last one down so that each index stays valid while the list
		// shrinks.
		for( int i = model.getRowCount() - 1; i >= 0; i-- )
			model.removeRow( i );

	}


	//******************************************************************************************************
	// 各項目の設定
	private void setItem() {
		lbl_srname = new JLabel();                                                                            // 仕入先名
		lbl_srname.setBounds( 80, 50, 119, 19 );
		lbl_srname.setHorizontalAlignment( JLabel.CENTER );
		lbl_srname.setBackground( new Color( 230, 230, 230 ) );
		lbl_srname.setOpaque( true );
		lbl_srname.setBorder( new LineBorder( Color.BLACK ) );
		lbl_srname.setText("仕入先名");

		lbl_sraddr = new JLabel();                                                                            // 住所
		lbl_sraddr.setBounds( 200, 50, 119, 19 );
		lbl_sraddr.setHorizontalAlignment( JLabel.CENTER );
		lbl_sraddr.setBackground( new Color( 230, 230, 230 ) );
		lbl_sraddr.setOpaque( true );
		lbl_sraddr.setBorder( new LineBorder( Color.BLACK ) );
		lbl_sraddr.setText("住　　所");

		lbl_srtel = new JLabel();                                                                            // 電話番号
		lbl_srtel.setBounds( 320, 50, 109, 19 );
		lbl_srtel.setHorizontalAlignment( JLabel.CENTER );
		lbl_srtel.setBackground( new Color( 230, 230, 230 ) );
		lbl_srtel.setOpaque( true );
		lbl_srtel.setBorder( new LineBorder( Color.BLACK ) );
		lbl_srtel.setText("電話番号");

		lbl_msg = new JLabel();                                                                                // エラーメッセージ
		lbl_msg.setBounds( 20, 90, 299, 19 );
		lbl_msg.setForeground( Color.red );
		lbl_msg.setText( "" );


		// Adding the same scroll pane again below moves it, and the panel keeps one copy.
		jPanel.add( getJScrollPane(),null );
		jPanel.add( lbl_srname, null );
		jPanel.add( lbl_sraddr, null );
		jPanel.add( lbl_srtel, null );
		jPanel.add( lbl_msg, null );

		jPanel.add( getRtn_btn(), null );

		jPanel.add( getTxtsrname(), null );
		jPanel.add( getTxtsraddr(), null );
		jPanel.add( getTxtsrtel(), null );
		jPanel.add( getTxtent(), null );
		
		jPanel.add( getJScrollPane(),null );

		group = new ButtonGroup();

		for ( int i = 0; i < tgl_kana.length; i++ )		//　仮名
		{
			jPanel.add( getTglkana( i ), null );
			// The ButtonGroup lets only one kana toggle stay selected at a time.
			group.add( tgl_kana[i] );
		}

		// Selects the "全" toggle to match savkana 0, so the first search has no kana filter.
		tgl_kana[0].setSelected( true );		//全
		savkana = 0;



		// First search, run before the dialog is shown; setGroup is not called here, so all inputs
		// start enabled.
		setInitial(savkana);

	}

	//*****************************************************************************************************
	// 初期配置
	private void setInitial( int lnkkana ) {
		// Clears any earlier validation or database message before the new search.
		lbl_msg.setText( "" );
        
		for( int i = model.getRowCount() - 1; i >= 0; i-- ) 												// 追加　変更　削除
			model.removeRow( i );
		
		try {
	        
			dbToknam    =  new DbToknam();
			dtToknam    = null;

			sqlQuery    = "";
			sqlQuery = sqlQuery + "SELECT";
			sqlQuery = sqlQuery + " *"; 
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " sirnam_m";
			sqlQuery = sqlQuery + " WHERE";
			// The always-true condition lets each later filter start with " AND" whatever filters
			// are present.
			sqlQuery = sqlQuery + " 0 = 0";
			// Compares the first character of sr_kana with the listed half-width kana for the
			// chosen group; 0 and any other value add nothing.
			switch(lnkkana){
			case 1: //"ア"
				//sql条件に使う
				sqlQuery = sqlQuery + " AND substr(sr_kana,1,1) in('ｱ','ｲ','ｳ','ｴ','ｵ')";
				break;
			case 2: //"カ"
				//sql条件に使う
				sqlQuery = sqlQuery + " AND substr(sr_kana,1,1) in('ｶ','ｷ','ｸ','ｹ','ｺ','ｶﾞ','ｷﾞ','ｸﾞ','ｹﾞ','ｺﾞ')";
				break;
			case 3: //"サ"
				//sql条件に使う
				sqlQuery = sqlQuery + " AND substr(sr_kana,1,1) in('ｻ','ｼ','ｽ','ｾ','ｿ','ｻﾞ','ｼﾞ','ｽﾞ','ｾﾞ','ｿﾞ')";
				break;
			case 4: //"タ"
				//sql条件に使う
				sqlQuery = sqlQuery + " AND substr(sr_kana,1,1) in('ﾀ','ﾁ','ﾂ','ﾃ','ﾄ','ﾀﾞ','ﾁﾞ','ﾂﾞ','ﾃﾞ','ﾄﾞ')";
				break;
			case 5: //"ナ"
				//sql条件に使う
				sqlQuery = sqlQuery + " AND substr(sr_kana,1,1) in('ﾅ','ﾆ','ﾇ','ﾈ','ﾉ')";
				break;
			case 6: //"ハ"
				//sql条件に使う
				sqlQuery = sqlQuery + " AND substr(sr_kana,1,1) in('ﾊ','ﾋ','ﾌ','ﾍ','ﾎ','ﾊﾞ','ﾋﾞ','ﾌﾞ','ﾍﾞ','ﾎﾞ','ﾊﾟ','ﾋﾟ','ﾌﾟ','ﾍﾟ','ﾎﾟ')";
				break;
			case 7: //"マ"
				//sql条件に使う
				sqlQuery = sqlQuery + " AND substr(sr_kana,1,1) in('ﾏ','ﾐ','ﾑ','ﾒ','ﾓ')";
				break;
			case 8: //"ヤ"
				//sql条件に使う
				sqlQuery = sqlQuery + " AND substr(sr_kana,1,1) in('ﾔ','ﾕ','ﾖ')";
				break;
			case 9: //"ラ"
				//sql条件に使う
				sqlQuery = sqlQuery + " AND substr(sr_kana,1,1) in('ﾗ','ﾘ','ﾙ','ﾚ','ﾛ')";
				break;
			case 10: //"ワ"
				//sql条件に使う
				sqlQuery = sqlQuery + " AND substr(sr_kana,1,1) in('ﾜ','ｦ','ﾝ')";
				break;
			default:
				break;
			}

			// Each non-empty field adds one condition; for example a name of ABC gives " AND
			// sr_name LIKE '%ABC%'", a match anywhere in the name.
			if ( !txt_srname.getText().equals( "" ) )                                                                // 仕入先名
				sqlQuery = sqlQuery + " AND sr_name LIKE '%" + escapeSql( txt_srname.getText() ) + "%'";
			if ( !txt_sraddr.getText().equals( "" ) )                                                                // 住所
				sqlQuery = sqlQuery + " AND sr_addr1 LIKE '%" + escapeSql( txt_sraddr.getText() )   + "%'";
			// The phone number must match exactly, unlike the partial LIKE matches for name and
			// address.
			if ( !txt_srtel.getText().equals( "" ) )                                                                // 電話番号
				sqlQuery = sqlQuery + " AND sr_tel = '" + escapeSql( txt_srtel.getText() ) + "'";

			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + " sr_kana,sr_name";
			// ORDER BY runs before LIMIT, so the first 200 rows by kana and then name are shown.
			sqlQuery = sqlQuery + " LIMIT 200"; //表示件数の上限

			//	DB接続
			dtToknam    = dbToknam.readSequential( sqlQuery, prgname );

			// A null from readSequential or readNext ends the loop, so a query with no rows leaves
			// the table empty.
			while(dtToknam != null) {

				// sr_code is read as an int and stored as text, which is the form the row click
				// copies into sv_srcode.
				String chk_srcode =  Integer.toString( dtToknam.getInt("sr_code") );
				String chk_srname =  dtToknam.getString("sr_name");
				String chk_srkana =  dtToknam.getString("sr_kana");
				String chk_post   =  dtToknam.getString("sr_post");
				String chk_addr1  =  dtToknam.getString("sr_addr1");
				String chk_addr2  =  dtToknam.getString("sr_addr2");
				String chk_tel    =  dtToknam.getString("sr_tel");
				String chk_fax    =  dtToknam.getString("sr_fax");

				// Column order here must match cname and the column indexes used by the renderer
				// and the row click.
				model.addRow( new Object[] { chk_srcode, chk_srname, chk_srkana, chk_post, chk_addr1, chk_addr2, chk_tel, chk_fax } );		// 表示

				dtToknam = dbToknam.readNext();
			}

		} catch( Exception e ){
			// On failure, rows added before the error stay in the table and the message is shown
			// in red.
			String msg = "データベース異常";
			logWrite.logWrite( prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery );
			lbl_msg.setText( msg );
			e.printStackTrace();
		}finally{
			//DBの切断
			dbToknam.closeDB( prgname );
		}
		// A new renderer is set after each search and applies to every column of type Object.
		jTable.setDefaultRenderer( Object.class, new MyRenderer() );                                            //　各セルのオプション

	}

	//*****************************************************************************************************
	// SQL文字列リテラル用のエスケープ
	private static String escapeSql( String value ) {
		// Doubles backslashes first and then single quotes; for example O'B\C becomes O''B\\C, so
		// each quote stays inside the string literal.
		return value.replace( "\\", "\\\\" ).replace( "'", "''" );
	}

	//*****************************************************************************************************
	// 全固定
	private void lockAll() {

		// Needs every component built by setItem, since it calls them without null checks.
		rtn_btn.setEnabled( false );
		for ( int i = 0; i < tgl_kana.length; i++ )		//　仮名
		{

			tgl_kana[i].setEnabled( false );
		}

		txt_srname.setFocusable( false );
		txt_sraddr.setFocusable( false );
		txt_srtel.setFocusable( false );
		txt_ent.setFocusable( false );

	}


	//*****************************************************************************************************
	// グループ設定
	private void setGroup( String grp ) {
		// Locks everything first, so each group then only opens what it needs.
		lockAll();

		if ( grp.equals( "G01" ) ) {

			rtn_btn.setEnabled( true );
			for ( int i = 0; i < tgl_kana.length; i++ )		//　仮名
			{

				tgl_kana[i].setEnabled( true );
			}

			txt_srname.setFocusable( true );
			txt_sraddr.setFocusable( true );
			txt_srtel.setFocusable( true );
            // Focus goes back to the name field, ready for a new search.
            txt_srname.requestFocusInWindow();

		}
		if ( grp.equals( "G99" ) ) {
			rtn_btn.setEnabled( true );
			// Only Enter on this hidden field, or the return button, stays usable after a search.
			txt_ent.setFocusable( true );
			txt_ent.requestFocusInWindow();

		}
	}

	//*****************************************************************************************************
	// 返却コードによる項目主担者へのメッセージの表示と分岐
	private int setRtnCode( ItemCheck lnkobj ) {
		// Turns an ItemCheck result into 0 or 1, showing its message in lbl_msg when the check
		// fails.
		int rtncode = 0;

		if ( lnkobj.getRtncode() == 0 ) {
			lbl_msg.setText( "" );
			rtncode = 0;
		} else {
			lbl_msg.setText( lnkobj.getErrmsg() );
			rtncode = 1;
		}

		return rtncode;
	}

//******************************************************************************************************
	// 項目チェク 仕入先名
	private int chkSrname() {
		if ( txt_srname.getText().length() != 0 ) {
			// Validation runs only for non-empty text; on failure the message stays in lbl_msg and
			// 1 is returned.
			if ( setRtnCode( itemCheck.checkStrFul10( txt_srname.getText(), "得意先名" ) ) != 0 ) {
				return 1;
			}
		}
		// Replaces itemCheck with a passing result, clearing the message; later checks then call
		// their methods on this new object.
		itemCheck = new ItemCheck( 0, "" ); setRtnCode( itemCheck );
		return 0;
	}

//******************************************************************************************************
	// 項目チェク 住所
	private int chkSraddr() {
		if ( txt_sraddr.getText().length() != 0 ) {
			// Same pattern as chkSrname, with checkStrFul10 applied to the address text.
			if ( setRtnCode( itemCheck.checkStrFul10( txt_sraddr.getText(), "住所" ) ) != 0 ) {
				return 1;
			}
		}
		itemCheck = new ItemCheck( 0, "" ); setRtnCode( itemCheck );
		return 0;
	}

//******************************************************************************************************
	// 項目チェク 電話番号
	private int chkSrtel() {
		if ( txt_srtel.getText().length() != 0 ) {
			// The phone number goes through checkTel instead of the string check used for name and
			// address.
			if ( setRtnCode( itemCheck.checkTel( txt_srtel.getText(), "電話番号" ) ) != 0 ) {
				return 1;
			}
		}
		itemCheck = new ItemCheck( 0, "" ); setRtnCode( itemCheck );
		return 0;
	}

	//******************************************************************************************************
	// 項目チェク
	private int checkItem() {
		// Set before any focus moves, so the focusLost handlers fired by the requests below skip
		// their own checks.
		itemName = "enter";


//		項目のチエック
		if ( chkSrname() != 0 ) { txt_srname.requestFocusInWindow(); return 1; }		//仕入先名
		if ( chkSraddr() != 0 ) { txt_sraddr.requestFocusInWindow(); return 1; }		//住所
		if ( chkSrtel() != 0 ) { txt_srtel.requestFocusInWindow();return 1; }			// TEL



		// 0 means all three fields are empty or valid, which lets the Enter handlers run the
		// search.
		return 0;
	}

	//******************************************************************************************************
	//  各列指定書式
	private static class MyRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent( JTable table,
				Object value, boolean isSelected, boolean hasFocus , int row, int column ) {

			// One renderer instance serves every cell, so the alignment is set again on every call
			// for each of the eight columns.
			switch (column) {
			case 0:	setHorizontalAlignment( RIGHT  );	break;	// コード
			case 1:	setHorizontalAlignment( LEFT   );	break;  // 仕入先名
			case 2:	setHorizontalAlignment( LEFT   );	break;	// カナ名
			case 3:	setHorizontalAlignment( LEFT   );	break;	// 郵便番号
			case 4:	setHorizontalAlignment( LEFT   );	break;	// 住所１
			case 5:	setHorizontalAlignment( LEFT   );	break;	// 住所２
			case 6:	setHorizontalAlignment( LEFT   );	break;	// 電話番号
			case 7:	setHorizontalAlignment( LEFT   );	break;	// ＦＡＸ番号
			}

			// Even rows are white and odd rows light cyan; for example row 0 is white and row 1 is
			// tinted.
			if (row % 2 == 0) {
				setBackground( new Color( 255, 255, 255 ) );
			} else {
				setBackground( new Color( 240, 255, 255 ) );
			}

			// The superclass call applies value, selection and focus handling, and returns this
			// same label for painting.
			return super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
		}

	}

}
