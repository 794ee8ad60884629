/*
 * A supplier list dialog that reads rows from the sirnam_m table into a read-only JTable, narrowed
 * by the first half-width kana of sr_kana through eleven toggle buttons. The constructor sizes and
 * centres the dialog, then initClear and setItem build the components and load the unfiltered list
 * through setInitial. The new, modify and delete buttons and the right-click menu items store the
 * selected row indices in gyoNo. They then open Gyom5211 with a mode string and supplier code, and
 * reload the list with the saved filter index savkana. setInitial relies on getJTable1 having
 * already created model1 and jTable1.
 */
package mideren;

import database.DbSirnam;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom5210 extends JDialog {

	private static final long serialVersionUID = 1L;
	
	// プログラム名
	private String prgname = "Gyom5210";
	//----- フレームデータ宣言 -----
	private JDialog jDialog = null;
	private JPanel jPanel = null;
	//----- SQL文用 -----
	private String sqlQuery = "";
	//----- ボタンデータ宣言 -----
	private JButton btnend = null;
	private JButton btnnew = null;
	private JButton btnmdy = null;
	private JButton btndel = null;
	//----- 一覧表 -----
	private JTable jTable1 = null;
	private JScrollPane jScrollPane1 = null;
    private DefaultTableModel model1;
    /**
     * Column headers; their order matches the addRow order in setInitial, the width indices in
     * getJTable1 and the column cases in MyRenderer.
     */
    private String[] cname1 = {"コード","仕入先名","カナ名","郵便番号","住所１","電話番号","FAX番号"};
	// ダミーデータ
	private String[][] rowData1 = { {"", "", "", "", "", "","" } };
	//----- toggle
	private final JToggleButton[] tgl_kana = new JToggleButton[11];
	private ButtonGroup group = null;
	private String[] arykana = {"全","ア","カ","サ","タ","ナ","ハ","マ","ヤ","ラ","ワ"};
	/**
	 * Last chosen filter index, reused whenever the list is reloaded after the edit dialog
	 * returns.
	 */
	private int savkana = 0;
	//----- etc -----
	private int[] gyoNo = null;// 選択行
	/**
	 * Number of rows added in the current load; reset to 0 at the start of setInitial.
	 */
	private int row = 0;//Table行カウンタ用

	private JLabel lblmsg = null;// メッセージ表示用ラベル
	private int tblline = 0;
	//----- dialog -----
	private String tblmode = null;
	private int tblcode=0;

	private DbSirnam dbSirnam;			// db
	private ResultSet dtSirnam;			// data
	
	//----- popupMenu用 -----
	private JMenuItem mdyitem = null;
	private JMenuItem delitem = null;
	private JPopupMenu popup = null;
	//========== Osサイズ設定用 ==========
	private GetWindowSize size = new GetWindowSize();
	//----- ログ出力用 -----
	private LogWrite logWrite = new LogWrite();

	
	//==========================================================================
	//	コンストラクタ
	//==========================================================================
	public Gyom5210( JDialog owner, String s, boolean modal ){
		
		//==========================================================================
		//	JDialog　コンストラクタ　
		//==========================================================================
		super( owner, s, modal );

		//---------- setLook : Swingの外観変更 ----------
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		//---------- OSの解像度から画面サイズの設定をする ----------
		// 戻り値 => dim[0] = 横サイズ / dim[1] = 縦サイズ
		size = new GetWindowSize();
		// Base size 1190 x 830 is scaled for the OS; dim[0] is the width and dim[1] the height.
		int[] dim = size.calcSize(GyomCommon.os_name, 1190, 830);
		setSize(dim[0], dim[1]);
		setLocationRelativeTo(null); // フレームを中央に配置

		//----- パネル配置 -----
		add(getJPanel(), null);
		//----- コンポーネント参照の初期化 -----
		initClear();
		//----- itemのセット -----
		setItem();
		//----- 画面可視 -----
		setVisible(true);
	}
	//==========================================================================
	//	Swingコンポーネント設定
	//==========================================================================
	//----- パネル -----
	private JPanel getJPanel() {
	    if (jPanel == null) {
	    	jPanel = new JPanel();
	        jPanel.setBackground(new Color(245,245,245));
	        jPanel.setPreferredSize(new Dimension(990,710));
	        jPanel.setLayout(null);	    // 絶対配置
		}
	    return jPanel;
	}
	//----- 戻るボタン -----
	private JButton getBtnend() {
		if (btnend == null) {
			btnend = new JButton();
			btnend.setBounds(1070, 5, 100, 30);
			btnend.setText("戻　る");
			btnend.setFocusable(false);
			btnend.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hide the dialog, then release its resources.
					Gyom5210.this.setVisible(false);
					Gyom5210.this.dispose();
				}
			});
		}
		return btnend;
	}
	//----- 新規ボタン -----
	private JButton getBtnnew() {
		if (btnnew == null) {
			btnnew = new JButton();
			btnnew.setBounds(80, 750, 59, 30);
			btnnew.setText("新規");
			btnnew.setFocusable(false);
			btnnew.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dataNew();
					// Selection is cleared after dataNew has already reloaded the table.
					jTable1.clearSelection();
				}
			});
		}
		return btnnew;
	}
	//----- 修正ボタン -----
	private JButton getBtnmdy() {
		if (btnmdy == null) {
			btnmdy = new JButton();
			btnmdy.setBounds(140, 750, 59, 30);
			btnmdy.setText("修正");
			btnmdy.setFocusable(false);
			btnmdy.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The table allows single selection only, so gyoNo here holds exactly one
					// index.
					int i = jTable1.getSelectedRow();
					if (i !=  -1) {
						gyoNo = jTable1.getSelectedRows();
						dataMdy();
						jTable1.clearSelection();
					}
				}
			});
		}
		return btnmdy;
	}
	//----- 削除ボタン -----
	private JButton getBtndel() {
		if (btndel == null) {
			btndel = new JButton();
			btndel.setBounds(200, 750, 59, 30);
			btndel.setText("削除");
			btndel.setFocusable(false);
			btndel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int i = jTable1.getSelectedRow();
					if (i != -1) {
						gyoNo = jTable1.getSelectedRows();
						dataDel();
						jTable1.clearSelection();
					}
				}
			});
		}
		return btndel;
	}
	//----- メッセージ表示（JLabel） -----
	private JLabel getLblmsg() {
		if (lblmsg == null) {
			lblmsg = new JLabel();
			lblmsg.setBounds(20, 30, 249, 19);
			lblmsg.setForeground(Color.red);
			lblmsg.setText("");
		}
		return lblmsg;
	}
	//----- ScrollPanel -----
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane1.setBounds(80, 50, 1090, 700);
			jScrollPane1.setViewportView(getJTable1());//Scrollにテーブルをセット
		}
		return jScrollPane1;
	}
	//----- jTable1 -----
	private JTable getJTable1() {
		if (jTable1 == null){
	        //データ定義
	        model1 = new DefaultTableModel (rowData1, cname1) {

				private static final long serialVersionUID = 1L;

	        	public boolean isCellEditable(int row, int column) {
	        		return false;
	        	}
				
			};
	        //テーブルを作成
			jTable1 = new JTable (model1);
			// ヘッダのリサイズ、並び替え抑止
			JTableHeader jHeader = jTable1.getTableHeader();
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);
			jTable1.setRowHeight(20);	 			// 行の高さを設定
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			// Single selection keeps gyoNo to at most one index, so the delete loop in dataDel
			// runs at most once.
			jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// 列幅を変更する
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(50);	// コード
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(250);	// 仕入先名
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(220);	// カナ名
			jTable1.getColumnModel().getColumn(3).setPreferredWidth(80);	// 郵便番号
			jTable1.getColumnModel().getColumn(4).setPreferredWidth(250);	// 住所１
			jTable1.getColumnModel().getColumn(5).setPreferredWidth(110);	// 電話番号
			jTable1.getColumnModel().getColumn(6).setPreferredWidth(110);	// FAX番号
			
			jTable1.setFocusable(false);
			//----- MouseListener -----
			jTable1.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// A right-click shows the menu only when a row is already selected; the menu
					// items then act on that selection.
					if( SwingUtilities.isRightMouseButton( e )) {
						//----- rowselect -----
						int i = jTable1.getSelectedRow();
						if (i != -1) {
							popup.show(e.getComponent(), e.getX(), e.getY());
						}
					}
					if( SwingUtilities.isLeftMouseButton( e ) ) {
					}
				}
			});

		}
	    return jTable1;
	}
	//===== toggle =====
	private JToggleButton getTglkana(int ix) {
		if (tgl_kana[ix] == null) {
			tgl_kana[ix] = new JToggleButton();
			int posx = 20;
			// Toggles stack vertically 25 px apart with height 24, e.g. index 0 at y 50 and index
			// 10 at y 300.
			int posy = ix * 25 + 50;
			tgl_kana[ix].setBounds(posx, posy, 50, 24);
			tgl_kana[ix].setText(arykana[ix]);
			//----- MouseListener -----
			tgl_kana[ix].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The toggle's own index becomes the saved filter, and the list reloads
					// immediately.
					savkana = ix;
					setInitial(savkana);
				}
			});
		}
		return tgl_kana[ix];
	}
	//==========================================================================
	//  各種イベント設定 
	//==========================================================================
	//----- 修正メニュー -----
	private JMenuItem getMdyItem() {
	    if ( mdyitem == null) {
	    	mdyitem = new JMenuItem("修正");
	    	mdyitem.addActionListener(new ActionListener(){
	    		public void actionPerformed(ActionEvent e) {
					// The popup appears only with a row selected, so gyoNo is not empty here.
					gyoNo = jTable1.getSelectedRows();
					dataMdy();
					jTable1.clearSelection();
	    		}
	    	});
	    }
	    return mdyitem;
	}
	//----- 削除メニュー -----
	private JMenuItem getDelItem() {
	    if ( delitem == null) {
	    	delitem = new JMenuItem("削除");
	    	delitem.addActionListener(new ActionListener(){
	    		public void actionPerformed(ActionEvent e) {
					gyoNo = jTable1.getSelectedRows();
					dataDel();
					jTable1.clearSelection();
	    		}
	    	});
	    }
	    return delitem;
	}
	//==========================================================================
	//	コンポーネント参照の初期化
	//==========================================================================
	private void initClear(){
		//----- ボタンデータ宣言 -----
		btnend = null;
		btnnew = null;
		btnmdy = null;
		btndel = null;
		//----- jTable1 : 一覧表 -----
		jScrollPane1 = null;
		jTable1 = null;
	}
	//==========================================================================
	//	itemのセット
	//==========================================================================
	private void setItem() {
		//----- パネルに各コンポーネントを追加 -----
		jPanel.add(getLblmsg(), null);
		jPanel.add(getBtnend(), null);
		jPanel.add(getBtnnew(), null);
		jPanel.add(getBtnmdy(), null);
		jPanel.add(getBtndel(), null);
		jPanel.add(getJScrollPane1(), null);
		//----- toggle -----
		group = new ButtonGroup();
		// The ButtonGroup makes the eleven toggles mutually exclusive, so exactly one filter shows
		// as active.
		for (int i = 0; i < 11; i++) {
			jPanel.add(getTglkana(i), null);
			group.add(tgl_kana[i]);
		}
		// Start with the first toggle selected and the list unfiltered.
		tgl_kana[0].setSelected(true);
		savkana = 0;
		setInitial(savkana);

		//----- context menu -----
		// itemの初期化
		mdyitem = getMdyItem();
		delitem = getDelItem();
		//menuの初期化
		popup = new JPopupMenu();
		//popupにコンポーネントを追加
		popup.add(mdyitem);
		popup.add(delitem);
		
	}

	private void setInitial(int lnkkana) {
		//----- Table初期化 -----
		for (int i = model1.getRowCount() - 1; i >= 0; i--) {
			model1.removeRow(i);
		}
		row = 0;

		try {
			// データインスタンス生成
			dbSirnam = new DbSirnam();
			dtSirnam = null;
			//------------------------------------------------------------
			//	検索SQL作成
			//------------------------------------------------------------
			sqlQuery = "";
			sqlQuery += " SELECT";			
			sqlQuery += " *";			
			sqlQuery += " FROM";
			sqlQuery += " sirnam_m";
			sqlQuery += " WHERE";
			// The always-true condition lets each filter case simply append an AND clause.
			sqlQuery += " 0 = 0";
			// The case numbers match the arykana indices, e.g. 3 (サ) keeps rows whose first kana
			// character is one of the listed サ-row characters.
			switch (lnkkana) {
			case 1:	//ア
				sqlQuery += " AND substr(sr_kana,1,1) in('ｱ','ｲ','ｳ','ｴ','ｵ')";
				break;
			case 2:	//カ
				sqlQuery += " AND substr(sr_kana,1,1) in('ｶ','ｷ','ｸ','ｹ','ｺ','ｶﾞ','ｷﾞ','ｸﾞ','ｹﾞ','ｺﾞ')";
				break;
			case 3:	//サ
				sqlQuery += " AND substr(sr_kana,1,1) in('ｻ','ｼ','ｽ','ｾ','ｿ','ｻﾞ','ｼﾞ','ｽﾞ','ｾﾞ','ｿﾞ')";
				break;
			case 4:	//タ
				sqlQuery += " AND substr(sr_kana,1,1) in('ﾀ','ﾁ','ﾂ','ﾃ','ﾄ','ﾀﾞ','ﾁﾞ','ﾂﾞ','ﾃﾞ','ﾄﾞ')";
				break;
			case 5:	//ナ
				sqlQuery += " AND substr(sr_kana,1,1) in('ﾅ','ﾆ','ﾇ','ﾈ','ﾉ')";
				break;
			case 6:	//ハ
				sqlQuery += " AND substr(sr_kana,1,1) in('ﾊ','ﾋ','ﾌ','ﾍ','ﾎ','ﾊﾞ','ﾋﾞ','ﾌﾞ','ﾍﾞ','ﾎﾞ','ﾊﾟ','ﾋﾟ','ﾌﾟ','ﾍﾟ','ﾎﾟ')";
				break;
			case 7:	//マ
				sqlQuery += " AND substr(sr_kana,1,1) in('ﾏ','ﾐ','ﾑ','ﾒ','ﾓ')";
				break;
			case 8:	//ヤ
				sqlQuery += " AND substr(sr_kana,1,1) in('ﾔ','ﾕ','ﾖ')";
				break;
			case 9:	//ラ
				sqlQuery += " AND substr(sr_kana,1,1) in('ﾗ','ﾘ','ﾙ','ﾚ','ﾛ')";
				break;
			case 10://ワ
				sqlQuery += " AND substr(sr_kana,1,1) in('ﾜ','ｦ','ﾝ')";
				break;
			// Index 0 (全) and any other value add no condition, so all suppliers are listed.
			default:
				break;
			}
			// Results are sorted by kana, then code, and capped at 200 rows.
			sqlQuery += " ORDER BY";			
			sqlQuery += " sr_kana,sr_code";
			sqlQuery += " LIMIT 200";
			// The loop treats a null result as the end of data, with readNext supplying each
			// following row.
			dtSirnam = dbSirnam.readSequential(sqlQuery, prgname);
			while(dtSirnam != null ){
				// The code is read as an int and stored as text; dataMdy and dataDel parse it back
				// with Integer.parseInt.
				String chkcode = Integer.toString(dtSirnam.getInt("sr_code"));
				String chkname = dtSirnam.getString("sr_name");
				String chkkana = dtSirnam.getString("sr_kana");
				String chkpost = dtSirnam.getString("sr_post");
				String chkaddr1 = dtSirnam.getString("sr_addr1");
				String chktel = dtSirnam.getString("sr_tel");
				String chkfax = dtSirnam.getString("sr_fax");
				model1.addRow(new Object[] {chkcode, chkname, chkkana, chkpost, chkaddr1, chktel, chkfax });
				row ++;
				dtSirnam = dbSirnam.readNext();
			}
			//MyRendererクラスをセット
			jTable1.setDefaultRenderer(Object.class, new MyRenderer());
			
		} catch (SQLException e) {
			// On an SQL error the message, stack trace and the query text are logged; rows already
			// added stay in the table.
			String msg = "データベース異常";
			logWrite.logWrite( prgname , msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery );
			e.printStackTrace();
		} finally {
			dbSirnam.closeDB(prgname);
		}
		// The renderer is set again outside the try so striping and alignment still apply after a
		// failed read.
		jTable1.setDefaultRenderer(Object.class, new MyRenderer());
		
	}
	//==========================================================================
    //  新規 
    //==========================================================================
	private void dataNew() {
		// A new entry uses mode "add" with code 0, then the list reloads with the current filter.
		tblmode = "add";
		tblcode = 0;
		moveDialog();
		gyoNo = null;
		setInitial(savkana);

	}
	//==========================================================================
    //  修正 
    //==========================================================================
	private void dataMdy() {
		// Modify needs exactly one selected row; otherwise a red message is shown and nothing
		// opens.
		if(gyoNo.length != 1) {
			lblmsg.setText("修正の時は、１件のみ選択して下さい。");
			return;
		}else{
			lblmsg.setText("");
		}

		tblline = gyoNo[0];
		tblmode = "mdy";
		// The supplier code comes from column 0 of the chosen row, which setInitial filled from
		// sr_code.
		tblcode = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));
		moveDialog();
		gyoNo = null;
		setInitial(savkana);

	}

	//==========================================================================
    //  削除 
    //==========================================================================
	private void dataDel() {
		// Each selected row gets its own delete dialog; the codes are read before the single
		// reload after the loop, so the row indices still match the table.
		if(gyoNo.length == 0) {
			lblmsg.setText("削除対象の行を選択して下さい。");
			return;
		}else{
			lblmsg.setText("");
		}
		for (int i = 0; i < gyoNo.length; i++) {
			tblline = gyoNo[i];
			tblmode = "del";
			tblcode = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));
			moveDialog();
		}
		gyoNo = null;
		setInitial(savkana);

	}

	private void moveDialog() {
		// Clear any earlier message before opening the edit dialog.
		lblmsg.setText("");
		
		// 仕入先登録画面（モーダル）を開く
		new Gyom5211( jDialog, "仕入先(Gyom5211)", true ,tblmode, tblcode);
	}

	/**
	 * Sets column alignment and alternating row colours, then lets the default renderer fill in
	 * the value and selection colours.
	 */
	private static class MyRenderer extends DefaultTableCellRenderer {


		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	        
	        // Code is right-aligned; postal code, telephone and fax are centred; names and address
	        // are left-aligned.
	        switch(column){
		        case 0://コード
		        	setHorizontalAlignment(JLabel.RIGHT);
		            break;
		        case 3://郵便番号
		        case 5://電話番号
		        case 6://FAX番号
		        	setHorizontalAlignment(JLabel.CENTER);
		            break;
		        default:
		        	setHorizontalAlignment(JLabel.LEFT);//左寄せ
		        	break;
	        }
	        // Even rows are white and odd rows light grey, e.g. row 0 white and row 1 grey; the
	        // super call still applies selection colours to selected rows.
	        if(row % 2 == 0) {
	        	setBackground(new Color(255, 255, 255));
	        } else {
	        	setBackground(new Color(245, 245, 245));
	        }
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

}
