/*
 * Shows a product master list in a modal dialog and opens an edit dialog to add, change or delete
 * a product. Eleven kana toggle buttons on the left pick a first-letter filter; setInitial
 * rebuilds the table from the shonam_m table with that filter. The New, Modify and Delete buttons,
 * and a right-click menu, store the selected rows in gyoNo and call dataNew, dataMdy or dataDel.
 * Each of these sets tblmode and tblcode and calls moveDialog, which opens Gyom5311. Afterwards
 * the list is reloaded with the kana filter saved in savkana.
 */
package mideren;

import database.DbShonam;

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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

//商品マスター登録
public class Gyom5310 extends javax.swing.JDialog {

	private static final long serialVersionUID = 1L;
	private String prgname = "Gyom5310";                //プログラム名設定

	private JDialog jDialog =null;
	private JPanel jPanel = null;
	private String sqlQuery = "";                       //ＳＱＬ文
	private JButton btnend = null;
	private JButton btnnew = null;
	private JButton btnmdy = null;
	private JButton btndel = null;

	//商品一覧
	private JTable jTable1 = null;
	private JScrollPane jScrollPane1 = null;
	private DefaultTableModel model1;

	//ヘッダーセル
	private String[] cname1 = new String[] {"コード","商品名","カナ名","型番・規格","単位"};
	/**
	 * Seed row for the model; setInitial removes it before the first load, so it is never shown
	 * with real data.
	 */
	private String[][] rowData1 = {{"","","","",""}};

	/**
	 * One toggle per label in arykana, so both arrays must stay at 11 entries; index 0 is the
	 * unfiltered "全" button.
	 */
	private final JToggleButton[] tgl_kana = new JToggleButton[11]; //カナ
	private ButtonGroup group = null;
	private String[] arykana = {"全","ア","カ","サ","タ","ナ","ハ","マ","ヤ","ラ","ワ"};
	/**
	 * Index of the active kana filter, passed to setInitial again after each add, modify or delete
	 * so the list keeps its filter.
	 */
	private int savkana = 0;

	/**
	 * Selected view rows captured by the button or menu handler just before dataMdy or dataDel
	 * reads them; reset to null after each operation.
	 */
	private int[] gyoNo = null;      //選択行
	/**
	 * Counts the rows loaded by the last setInitial call; it never exceeds 200 because of the
	 * query's LIMIT.
	 */
	private int row = 0;

	private JLabel lblmsg = null;
	private int tblline = 0;         //対象行
	/**
	 * Set to "add", "mdy" or "del" and passed to Gyom5311 together with tblcode.
	 */
	private String tblmode = null;   //処理モード
	private String tblcode = null;   //商品コード

	private DbShonam dbShonam;        //商品名マスター
	private ResultSet dtShonam;      //商品名マスター

	private JMenuItem mdyitem = null;
	private JMenuItem delitem = null;

	//ポップアップメニュー
	private JPopupMenu popup = null;

	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	//ﾒｲﾝﾌﾟﾛｸﾞﾗﾑ
	public Gyom5310(JDialog owner, String title, boolean modal) {
		super(owner, title, modal);

		//  look&field
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

		size = new GetWindowSize();
		int[] dimension;
		// The requested 1000x830 is adjusted by calcSize for the OS; the panel children use
		// absolute bounds inside this area.
		dimension = size.calcSize(GyomCommon.os_name,1000,830);
		this.setSize(dimension[0], dimension[1]);

		this.setLocationRelativeTo(null);               //画面中央
		this.add(this.getJPanel(), null);
		// initClear must run before setItem, because every getter builds its component only when
		// its field is null.
		initClear();
		setItem();
		// The dialog is shown last, after the list has been loaded.
		setVisible(true);

	}

	//  JPanel
	private JPanel getJPanel() {
		if (this.jPanel == null) {
			this.jPanel = new JPanel();
			this.jPanel.setBackground(new Color(245, 245, 245));
			this.jPanel.setPreferredSize(new Dimension(600, 710));
			// Null layout: every child is placed by its own setBounds call.
			this.jPanel.setLayout(null);
		}
		return this.jPanel;
	}

	// //戻る
	private JButton getBtnend() {
		if (this.btnend == null) {
			this.btnend = new JButton();
			this.btnend.setBounds(880, 5, 100, 30);
			this.btnend.setText("戻　る");
			this.btnend.setFocusable(false);

			//Action:戻る
			this.btnend.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					// Closing returns control to the code that opened this modal dialog.
					dispose();
				}
			});
		}
		return this.btnend;
	}

	//新規
	private JButton getBtnnew() {
		if (this.btnnew == null) {
			btnnew = new JButton();
			btnnew.setBounds(80, 750, 59, 30);
			btnnew.setText("新規");
			btnnew.setFocusable(false);
			//Action:新規ボタン
			btnnew.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					dataNew();
					// Clears the selection after the new-product dialog so a stale row is not kept
					// for the next action.
					jTable1.clearSelection();
				}
			});
		}
		return btnnew;
	}

	//修正
	private JButton getBtnmdy() {
		if (this.btnmdy == null) {
			btnmdy = new JButton();
			btnmdy.setBounds(140, 750, 59, 30);
			btnmdy.setText("修正");
			btnmdy.setFocusable(false);

			//Action:修正ボタン
			btnmdy.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					int i = jTable1.getSelectedRow();
					// Nothing happens when no row is selected; dataMdy itself shows a message only
					// when the count is not exactly one.
					if(i != -1 ){
						gyoNo = jTable1.getSelectedRows();
						dataMdy();
						jTable1.clearSelection();
					}
				}
			});
		}
		return btnmdy;
	}

	//削除
	private JButton getBtndel() {
		if (this.btndel == null) {
			btndel = new JButton();
			btndel.setBounds(200, 750, 59, 30);
			btndel.setText("削除");
			btndel.setFocusable(false);
			//Action:削除ボタン
			btndel.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					int i = jTable1.getSelectedRow();
					if(i != -1){
						gyoNo = jTable1.getSelectedRows();
						dataDel();
						jTable1.clearSelection();
					}
				}
			});
		}
		return btndel;
	}

//	メッセージ
	private JLabel getLblmsg() {
		if (this.lblmsg == null) {
			this.lblmsg = new JLabel();
			this.lblmsg.setBounds(20, 30, 249, 19);
			this.lblmsg.setForeground(Color.red);
			this.lblmsg.setText("");
		}
		return this.lblmsg;
	}

	//ScrollPane
	private JScrollPane getJScrollPane1() {
		if (this.jScrollPane1 == null) {
			this.jScrollPane1 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			this.jScrollPane1.setBounds(80, 50, 900, 700);
			this.jScrollPane1.setViewportView(getJTable1());
		}
		return jScrollPane1;
	}

	//Jtable jScrollPane1
	private JTable getJTable1() {
		if (this.jTable1 == null) {
			// Cells are read-only; all changes go through the Gyom5311 dialog.
			this.model1 = new DefaultTableModel(this.rowData1,this.cname1){
				private static final long serialVersionUID = 1L;
				public boolean isCellEditable(int row, int column){
					return false;
				}
			};

			this.jTable1 = new JTable(model1);

			// ヘッダーの設定
			JTableHeader jHeader = this.jTable1.getTableHeader();
			jHeader.setResizingAllowed(false);               //列のサイズ変更を不許可
			jHeader.setReorderingAllowed(false);             //列の入れ換え不許可

			// 各列の幅と行の高さを設定
			this.jTable1.setRowHeight(20);
			// With auto-resize off, the preferred widths below set the columns as is, and the
			// scroll pane scrolls sideways when they exceed its 900-pixel width.
			this.jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			//ＳＩＮＧＬＥ
			this.jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			this.jTable1.getColumnModel().getColumn(0).setPreferredWidth(150);
			this.jTable1.getColumnModel().getColumn(1).setPreferredWidth(250);
			this.jTable1.getColumnModel().getColumn(2).setPreferredWidth(220);
			this.jTable1.getColumnModel().getColumn(3).setPreferredWidth(220);
			this.jTable1.getColumnModel().getColumn(4).setPreferredWidth(40);

			this.jTable1.setFocusable(false);

			//アイテム選択
			jTable1.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e){
					// The popup opens only when a row is already selected, so the menu handlers
					// below can rely on gyoNo being non-empty.
					if(SwingUtilities.isRightMouseButton(e)){
						int i = jTable1.getSelectedRow();        //選択行
						if(i != -1 ){
							//メニュー表示
							popup.show(e.getComponent(),e.getX(),e.getY());
						}
					}
				}
			});
		}
		return jTable1;
	}

	private JToggleButton getTglkana(final int ix){
		if(this.tgl_kana[ix] == null){
			this.tgl_kana[ix] = new JToggleButton();

			int posx = 20;
			// Buttons stack down by 25 pixels from y=50; for example, ix=3 gives y=125, and ix=10
			// gives y=300.
			int posy = (ix) * 25 + 50;
			this.tgl_kana[ix].setBounds(posx,posy,50,24);
			this.tgl_kana[ix].setText(arykana[ix]);
			this.tgl_kana[ix].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Saves the chosen index so a reload after editing reapplies the same filter.
					savkana = ix;
					setInitial(savkana);
				}
			});
		}
		return tgl_kana[ix];
	}

	private JMenuItem getMdyItem() {
		if(this.mdyitem == null){
			this.mdyitem = new JMenuItem("修正");
			this.mdyitem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// No selection check here, because the popup only appears when a row is
					// selected.
					gyoNo = jTable1.getSelectedRows();
					dataMdy();
					jTable1.clearSelection();
				}
			});
		}
		return mdyitem;
	}

	private JMenuItem getDelItem() {
		if(this.delitem == null){
			this.delitem = new JMenuItem("削除");
			this.delitem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					gyoNo = jTable1.getSelectedRows();
					dataDel();
					jTable1.clearSelection();
				}
			});
		}
		return delitem;
	}

	/**
	 * Clears the lazily built components so setItem creates fresh ones.
	 */
	private void initClear(){
		this.btnend = null;
		this.btnnew = null;
		this.btnmdy = null;
		this.btndel = null;
		this.jScrollPane1 = null;
		this.jTable1 = null;
	}

	private void setItem() {
		this.jPanel.add(this.getLblmsg(),null);
		this.jPanel.add(this.getBtnend(),null);
		this.jPanel.add(this.getBtnnew(),null);
		this.jPanel.add(this.getBtnmdy(),null);
		this.jPanel.add(this.getBtndel(),null);

		this.jPanel.add(this.getJScrollPane1(),null);
		group = new ButtonGroup();
		// The ButtonGroup makes the kana toggles mutually exclusive.
		for(int i=0; i < 11; i++){
			this.jPanel.add(this.getTglkana(i),null);
			group.add(tgl_kana[i]);
		}
		tgl_kana[0].setSelected(true);
		savkana = 0;
		// First load shows all products, matching the pre-selected "全" toggle.
		setInitial(savkana);

		//アイテム選択メニュー
		getMdyItem();
		getDelItem();
		// Built after the table's listener is created; the listener reads the popup field only at
		// click time.
		popup = new JPopupMenu();
		popup.add(this.mdyitem);
		popup.add(this.delitem);

	}

	private void setInitial(int lnkkana){

		String chkcode;
		String chkname;
		String chkkana;
		String chkktban;
		String chktani;

		// Removes rows from the last index down so earlier indices do not shift during removal.
		for(int i=this.model1.getRowCount() -1; i >= 0 ; i--){
			this.model1.removeRow(i);                 // 一旦初期化
		}
		row = 0;

		try {
			dbShonam = new DbShonam();

			dtShonam = null;
			this.sqlQuery = "";
			this.sqlQuery = this.sqlQuery + " SELECT";
			this.sqlQuery = this.sqlQuery + " *";
			this.sqlQuery = this.sqlQuery + " FROM";
			this.sqlQuery = this.sqlQuery + " shonam_m";
			this.sqlQuery = this.sqlQuery + " WHERE";
			// An always-true condition, so each optional filter below can simply append " AND
			// ...".
			this.sqlQuery = this.sqlQuery + " 0 = 0";

			// Values 1 to 10 follow the order of arykana; 0, or any other value, adds no filter
			// and lists every product.
			switch(lnkkana){
				case 1:
					//ア行
					this.sqlQuery = this.sqlQuery + " AND substr(sh_kana,1,1) in('ｱ','ｲ','ｳ','ｴ','ｵ')";
					break;
				case 2:
					//カ行
					this.sqlQuery = this.sqlQuery + " AND substr(sh_kana,1,1) in('ｶ','ｷ','ｸ','ｹ','ｺ','ｶﾞ','ｷﾞ','ｸﾞ','ｹﾞ','ｺﾞ')";
					break;
				case 3:
					//サ行
					this.sqlQuery = this.sqlQuery + " AND substr(sh_kana,1,1) in('ｻ','ｼ','ｽ','ｾ','ｿ','ｻﾞ','ｼﾞ','ｽﾞ','ｾﾞ','ｿﾞ')";
					break;
				case 4:
					//タ行
					this.sqlQuery = this.sqlQuery + " AND substr(sh_kana,1,1) in('ﾀ','ﾁ','ﾂ','ﾃ','ﾄ','ﾀﾞ','ﾁﾞ','ﾂﾞ','ﾃﾞ','ﾄﾞ')";
					break;
				case 5:
					//ナ行
					this.sqlQuery = this.sqlQuery + " AND substr(sh_kana,1,1) in('ﾅ','ﾆ','ﾇ','ﾈ','ﾉ')";
					break;
				case 6:
					//ハ行
					this.sqlQuery = this.sqlQuery + " AND substr(sh_kana,1,1) in('ﾊ','ﾋ','ﾌ','ﾍ','ﾎ','ﾊﾞ','ﾋﾞ','ﾌﾞ','ﾍﾞ','ﾎﾞ','ﾊﾟ','ﾋﾟ','ﾌﾟ','ﾍﾟ','ﾎﾟ')";
					break;
				case 7:
					//マ行
					this.sqlQuery = this.sqlQuery + " AND substr(sh_kana,1,1) in('ﾏ','ﾐ','ﾑ','ﾒ','ﾓ')";
					break;
				case 8:
					//ヤ行
					this.sqlQuery = this.sqlQuery + " AND substr(sh_kana,1,1) in('ﾔ','ﾕ','ﾖ')";
					break;
				case 9:
					//ラ行
					this.sqlQuery = this.sqlQuery + " AND substr(sh_kana,1,1) in('ﾗ','ﾘ','ﾙ','ﾚ','ﾛ')";
					break;
				case 10:
					//ワ行
					this.sqlQuery = this.sqlQuery + " AND substr(sh_kana,1,1) in('ﾜ','ｦ','ﾝ')";
					break;
			}

			this.sqlQuery = this.sqlQuery + " ORDER BY";
			this.sqlQuery = this.sqlQuery + " sh_kana,sh_code";
			// Results are sorted by kana, then code, and capped at 200 rows.
			this.sqlQuery = this.sqlQuery + " LIMIT 200";

			this.dtShonam = dbShonam.readSequential(this.sqlQuery,this.prgname);

			// readSequential and readNext return null once there are no more records, which ends
			// the loop; a null first result leaves the table empty.
			while (dtShonam!=null){

				chkcode   = dtShonam.getString("sh_code");
				chkname   = dtShonam.getString("sh_name");
				chkkana   = dtShonam.getString("sh_kana");
				chkktban  = dtShonam.getString("sh_ktban");
				chktani   = dtShonam.getString("sh_tani");

				model1.addRow(new Object[]{chkcode,chkname,chkkana,chkktban,chktani});

				row++;

				//次のレコードへ
				this.dtShonam = dbShonam.readNext();
			}

			// セルのレンダラ作成
			this.jTable1.setDefaultRenderer(Object.class, new MyRenderer());

		} catch (SQLException e) {

			String msg = "データベース異常";
			// The failing query is logged along with the exception; the table keeps whatever rows
			// were added before the error.
			this.logWrite.logWrite(this.prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),this.sqlQuery);
			e.printStackTrace();

		}finally{
			// The connection is closed on success and on failure.
			this.dbShonam.closeDB(this.prgname);
		}
		// セルのレンダラ作成
		this.jTable1.setDefaultRenderer(Object.class, new MyRenderer());

	}

	//新規処理
	private void dataNew(){
		tblmode = "add";
		tblcode = "";
		this.moveDialog();

		gyoNo = null;
		setInitial(savkana);
	}
	//修正処理
	private void dataMdy(){
		// Modify needs exactly one row; with zero rows the message is shown and nothing opens.
		if(gyoNo.length != 1){
			lblmsg.setText("修正の時は、１件のみ選択して下さい。");
			return;
		}
		lblmsg.setText("");

		tblline = gyoNo[0];
		tblmode = "mdy";
		// The product code comes from column 0 of the selected view row.
		tblcode = (String)this.jTable1.getValueAt(tblline,0);
		this.moveDialog();

		gyoNo = null;
		setInitial(savkana);
	}
	//削除処理
	private void dataDel(){
		if(gyoNo.length == 0){
			lblmsg.setText("削除対象の行を選択して下さい。");
			return;
		}
		lblmsg.setText("");

		// Opens one Gyom5311 delete dialog per selected row, in selection order.
		for (int i=0; i<gyoNo.length; i++){
			tblline = gyoNo[i];
			tblmode = "del";
			tblcode = (String)this.jTable1.getValueAt(tblline,0);
			this.moveDialog();
		}

		gyoNo = null;
		setInitial(savkana);
	}

	//ダイアログ処理
	private void moveDialog(){
		lblmsg.setText("");

		// Gyom5311 is given modal=true, and dataNew, dataMdy and dataDel reload the list as soon
		// as this call returns.
		new Gyom5311(jDialog,"商品(Gyom5311)",true,tblmode,tblcode);

	}

	//表示行によって色を変える
	private static class MyRenderer extends DefaultTableCellRenderer{
		private static final long serialVersionUID = 1L;
		public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column){
	        //値と選択行を渡してrendererを取得する
	        switch(column){
	        // Column 4, the unit column, is centered; every other column is left-aligned.
	        case 4:
	        	setHorizontalAlignment(SwingConstants.CENTER);
	        	break;
	        default:
	        	setHorizontalAlignment(SwingConstants.LEFT);
	        	break;
	        }

	        // Even rows are white and odd rows match the panel's light gray; for example, row 3 is
	        // gray. The super call replaces this color with the table's selection color when the
	        // row is selected.
	        if (row%2 == 0) {
	        	this.setBackground(new Color(255,255,255)); //行番号で色を変更
	        }else{
	        	this.setBackground(new Color(245,245,245)); //行番号で色を変更
	        }
	         return super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
	     }
	}
}
