/*
 * Shows delivery-destination records from nonnam_m, joined to customer names from toknam_m, in a
 * read-only table inside a modal dialog, filtered by the first kana of the reading. The
 * constructor builds the components through lazy getters and then calls setItem, which selects the
 * "全" button and runs setInitial to fill the table. Buttons, the right-click popup and the kana
 * toggles share state in fields: gyoNo holds the selected rows, savkana holds the kana filter, and
 * tblmode and tblcode say what Gyom5511 should do. dataNew, dataMdy and dataDel each open Gyom5511
 * through moveDialog and then reload the table with the same filter.
 */
package mideren;

import database.DaoSelect;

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

/**
 * The dialog that lists delivery destinations and hands add, modify and delete work to the
 * Gyom5511 dialog.
 */
public class Gyom5510 extends JDialog {

//■■■■■■■■　フィールド　■■■■■■■■■■■■■■■■■■■■■■■■■■■
	private static final long serialVersionUID = 1L;
	/**
	 * Program identifier that is passed to the DAO calls and to the log writer.
	 */
	private String prgname = "Gyom5510";

	private JDialog jDialog = null;
	private JPanel jPanel = null;
	/**
	 * Kept in a field so that the catch block in setInitial can log the exact statement that
	 * failed.
	 */
	private String sqlQuery = "";

	private JButton btnend = null;
	private JButton btnnew = null;
	private JButton btnmdy = null;
	private JButton btndel = null;

	private JTable jTable1 = null;
	private JScrollPane jScrollPane1 = null;
	private DefaultTableModel model1;
	/**
	 * Column indices matter: index 0 holds the delivery code and index 7 holds the customer code
	 * (nn_tkcode), and MyRenderer aligns cells by these indices.
	 */
	private String[] cname1 = {"コード","納入先名","カナ名","郵便番号","住所１","電話番号","FAX番号","コード","得意先名"};
	/**
	 * A single blank placeholder row for building the model; setInitial removes it before the
	 * first fill.
	 */
	private String[][] rowData1 = {{"","","","","","","","",""}};

	/**
	 * Eleven toggles, one for each entry of arykana. The array index is also the filter number
	 * that setInitial switches on.
	 */
	private final JToggleButton[]tgl_kana = new JToggleButton[11];
	private ButtonGroup group = null;
	private String[]arykana = {"全","ア","カ","サ","タ","ナ","ハ","マ","ヤ","ラ","ワ"};
	/**
	 * Index of the last kana toggle clicked. data* methods reuse it so the reload keeps the
	 * current filter.
	 */
	private int savkana = 0;
	/**
	 * View row indices captured from the table selection just before dataMdy or dataDel runs. It
	 * is reset to null after each operation.
	 */
	private int gyoNo[] = null;
	/**
	 * Number of rows added by the most recent load; reset to 0 at the start of each load.
	 */
	private int row = 0;
	private JLabel lblmsg = null;
	private int tblline = 0;
	/**
	 * One of "add", "mdy" or "del", passed to Gyom5511 together with tblcode.
	 */
	private String tblmode = null;
	/**
	 * Delivery code of the target row, parsed from column 0, or 0 when adding a record.
	 */
	private int tblcode = 0;
	private DaoSelect daoSelect;
	/**
	 * Cursor for the current query, advanced by daoSelect.readNext until it returns null.
	 */
	private ResultSet dtNonnam;

	private JMenuItem mdyitem = null;
	private JMenuItem delitem = null;
	private JPopupMenu popup = null;

	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();		//■■ログファイル出力

//-----------------------------------------------------------------------------------------
//		コンストラクタ
//-----------------------------------------------------------------------------------------
public Gyom5510(JDialog parent, String title, boolean modal) {

	super(parent, title, modal);		// ダイアログを作成
	//★★★★★★★★　お作法　★★★★★★★★★★★★★★★★★★★★★★★★★★
	SetLook setLook = new SetLook();
	// The look and feel is applied before any component is created, so every component picks it
	// up.
	setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
	//★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★

	int[] dimension;
	size = new GetWindowSize();
	// calcSize returns a width and a height (elements 0 and 1) for the 1490x830 base size on the
	// current OS.
	dimension = size.calcSize(GyomCommon.os_name, 1490, 830);	//xsize,ysize
	this.setSize(dimension[0],dimension[1]);

	this.setLocationRelativeTo(null);				//画面センターへ。
	this.add(getJPanel(), null);
	// Nulls the component fields so the lazy getters called by setItem build new components.
	initClear();

	// Must run before setVisible: for a modal dialog, setVisible(true) blocks until the dialog
	// closes, so nothing after it would be shown.
	this.setItem();									//フレームへのアイテムの追加

	this.setVisible(true);
}

//-----------------------------------------------------------------------------------------
//		パネル取り込み
//-----------------------------------------------------------------------------------------
private JPanel getJPanel(){
	if (jPanel == null){
		jPanel = new JPanel();
		jPanel.setBackground(new Color(245, 245, 245));
		jPanel.setPreferredSize(new java.awt.Dimension(990, 710));
		// Null layout means each child is placed only by its setBounds coordinates.
		jPanel.setLayout(null);
	}
	return jPanel;
}

//-----------------------------------------------------------------------------------------
//		戻　る
//-----------------------------------------------------------------------------------------
private JButton getBtnend(){
	if (btnend == null){
		btnend = new JButton();
		// The literal 05 is the octal form of 5, so the button sits 5 pixels from the top.
		btnend.setBounds(1370, 05, 100, 30);
		btnend.setText("戻　る");
		btnend.setFocusable(false);
		btnend.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e){
				setVisible(false);
				// Disposing releases the dialog, which lets the blocked constructor in the caller
				// return.
				dispose();
			}
		});
	}
	return btnend;
}

//-----------------------------------------------------------------------------------------
//		新規
//-----------------------------------------------------------------------------------------
private JButton getBtnnew(){
	if (btnnew == null){
		btnnew = new JButton();
		btnnew.setBounds(80, 750, 59, 30);
		btnnew.setText("新規");
		btnnew.setFocusable(false);
		btnnew.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e){
				dataNew();
				// Clears any highlighted row after dataNew has reloaded the table.
				jTable1.clearSelection();
			}
		});
	}
	return btnnew;
}

//-----------------------------------------------------------------------------------------
//		修正
//-----------------------------------------------------------------------------------------
private JButton getBtnmdy(){
	if (btnmdy == null){
		btnmdy = new JButton();
		btnmdy.setBounds(140, 750, 59, 30);
		btnmdy.setText("修正");
		btnmdy.setFocusable(false);
		btnmdy.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
			// Returns -1 when no row is selected, so the button does nothing without a selection.
			int i = jTable1.getSelectedRow();
			if (i != -1) {
				gyoNo = jTable1.getSelectedRows();
				dataMdy();
				jTable1.clearSelection();
			}
	    }
		});
	}
	return btnmdy;
}

//-----------------------------------------------------------------------------------------
//		削除
//-----------------------------------------------------------------------------------------
private JButton getBtndel(){
	if (btndel == null){
		btndel = new JButton();
		btndel.setBounds(200, 750, 59, 30);
		btndel.setText("削除");
		btndel.setFocusable(false);
		btndel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
 				int i = jTable1.getSelectedRow();
				if (i != -1) {
					// With single selection mode this array holds at most one index.
					gyoNo = jTable1.getSelectedRows();
					dataDel();
					jTable1.clearSelection();
				}
	    }
		});
	}
	return btndel;
}

//-----------------------------------------------------------------------------------------
//		メッセージ表示
//-----------------------------------------------------------------------------------------
private JLabel getLblmsg(){
	if(lblmsg == null){
		lblmsg = new JLabel();
		// Red message line above the table that shows selection errors from dataMdy and dataDel.
		lblmsg.setBounds(20, 30, 249, 19);
		lblmsg.setForeground(Color.red);
		lblmsg.setText("");
	}
	return lblmsg;
}

//-----------------------------------------------------------------------------------------
//		納入先テーブル取り込み
//-----------------------------------------------------------------------------------------
private JScrollPane getJScrollPane1(){
	if (jScrollPane1 == null){
		jScrollPane1 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);		//縦を見えるときだけ。横は見えるときだけ
		jScrollPane1.setBounds(80, 50, 1390, 700);
		jScrollPane1.setViewportView(getJTable1());
	}
	return jScrollPane1;
}
//-------------------------------------------------------------------------------------------------------------------------
private JTable getJTable1(){
	if (jTable1 == null){

		/* 表頭と表データの設定 */
		model1 = new DefaultTableModel(rowData1, cname1) {
			private static final long serialVersionUID = 1L;

		    public boolean isCellEditable(int row, int column) { //セルの編集をできないようにする
		        return false;
		    }
		};
		jTable1 = new JTable(model1);
		final JTableHeader jHeader = jTable1.getTableHeader();
		jHeader.setResizingAllowed(false); // 列の幅をユーザーが変更できないようにする
		jHeader.setReorderingAllowed(false); // 列をユーザが移動できないようにする

		jTable1.setRowHeight(20); // 行の高さ設定

		// Auto-resize is off so the preferred widths below (1370 pixels in total) are kept, and
		// the scroll pane shows a horizontal bar when they do not fit.
		jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// Single selection ensures getSelectedRows returns zero or one index. Because of this,
		// dataDel loops over at most one row.
		jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);        // テーブルでの単一選択を設定


		/* 各列の幅を設定 */
		jTable1.getColumnModel().getColumn(0).setPreferredWidth(50);
		jTable1.getColumnModel().getColumn(1).setPreferredWidth(250);
		jTable1.getColumnModel().getColumn(2).setPreferredWidth(220);
		jTable1.getColumnModel().getColumn(3).setPreferredWidth(80);
		jTable1.getColumnModel().getColumn(4).setPreferredWidth(250);
		jTable1.getColumnModel().getColumn(5).setPreferredWidth(110);
		jTable1.getColumnModel().getColumn(6).setPreferredWidth(110);
		jTable1.getColumnModel().getColumn(7).setPreferredWidth(50);
		jTable1.getColumnModel().getColumn(8).setPreferredWidth(250);

		jTable1.setFocusable(false);

		// テーブルをマウスクリック
		jTable1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// The popup appears only when a row is already selected, so the menu handlers
				// always act on a selected row.
				if (SwingUtilities.isRightMouseButton(e)) {
					int i = jTable1.getSelectedRow();
					if (i != -1) {
						popup.show(e.getComponent(), e.getX(), e.getY());
					}
				}
				if (SwingUtilities.isLeftMouseButton(e)) {
					//左クリック
				}
			}
		});
	}
	return jTable1;
}

//-----------------------------------------------------------------------------------------
//		カナボタン取り込み
//-----------------------------------------------------------------------------------------
private JToggleButton getTglkana(final int ix) {
	if (tgl_kana[ix] == null){
		tgl_kana[ix] = new JToggleButton();

		int posx=20;
		// Stacks the toggles 25 pixels apart. For example, ix 0 sits at y=50 and ix 10 at y=300;
		// each toggle is 24 pixels high, which leaves a 1-pixel gap.
		int posy=ix*25+50;

		tgl_kana[ix].setBounds(posx, posy, 50, 24);
		tgl_kana[ix].setText(arykana[ix]);

		//クリックイベント
		tgl_kana[ix].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				// ix is final, so each listener keeps its own button index.
				savkana = ix;	//メモリにクリックされたボタンを保持
				setInitial(savkana);
			}
		});
	}
	return tgl_kana[ix];
}

//-----------------------------------------------------------------------------------------
//		メニューボタン取り込み（修正、削除）
//-----------------------------------------------------------------------------------------
private JMenuItem getMdyItem() {
	if(mdyitem == null){
		mdyitem = new JMenuItem("修正");
		mdyitem.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent e) {
					// No selection check is made here because the popup is shown only when a row
					// is selected.
					gyoNo = jTable1.getSelectedRows();
					dataMdy();
					jTable1.clearSelection();
		    }
		});
	}
	return mdyitem;
}
private JMenuItem getDelItem() {
	if(delitem == null){
		delitem = new JMenuItem("削除");
		delitem.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent e) {
			    	gyoNo = jTable1.getSelectedRows();
					dataDel();
					jTable1.clearSelection();
		    }
		});
	}
	return delitem;
}

/**
 * Only the buttons, scroll pane and table are reset. The kana toggles and menu items are kept if
 * they already exist.
 */
private void initClear(){
	btnend = null;
	btnnew = null;
	btnmdy = null;
	btndel = null;
	jScrollPane1 = null;
	jTable1 = null;
}
//-----------------------------------------------------------------------------------------
//		項目のセット
//-----------------------------------------------------------------------------------------
private void setItem(){

	jPanel.add(getLblmsg(), null);
	jPanel.add(getBtnend(), null);
	jPanel.add(getBtnnew(), null);
	jPanel.add(getBtnmdy(), null);
	jPanel.add(getBtndel(), null);
	// Building the scroll pane creates jTable1 and model1. setInitial needs both, so this line
	// must run before setInitial.
	jPanel.add(getJScrollPane1(), null);

	//▽▽▽　カナボタンをグループに組み込む　▽▽▽　
	group = new ButtonGroup();
	for (int i=0; i<11; i++ ){
		jPanel.add(getTglkana(i), null);
		group.add(tgl_kana[i]);
	}
	// Index 0 matches no case in setInitial's switch, so the first load has no kana condition.
	tgl_kana[0].setSelected(true);			//初期表示=全てを選択
	savkana = 0;
	setInitial(savkana);					//【★】内部メソッド呼び出し
	//△△△　カナボタンをグループに組み込む　△△△　

	getMdyItem();
	getDelItem();
	// The items are created by the getters above before they are added to the popup.
	popup = new JPopupMenu();
	popup.add(mdyitem);
	popup.add(delitem);
}

//-----------------------------------------------------------------------------------------
//		初期化　＆　一覧入力
//-----------------------------------------------------------------------------------------
private void setInitial(int lnkkana){
	//▽▽▽　テーブルリセット　▽▽▽
	for (int i= model1.getRowCount()-1 ;i>=0;i--){
		model1.removeRow(i);
	}
	row = 0;

	try{
		// A new DaoSelect is created for each load and closed in the finally block.
		daoSelect = new DaoSelect();
		dtNonnam = null;
		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + " nonnam_m.*";
		sqlQuery = sqlQuery + ",COALESCE(toknam_m.tk_name,'') AS tk_name";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + " nonnam_m";
		sqlQuery = sqlQuery + " LEFT JOIN toknam_m ON toknam_m.tk_code = nonnam_m.nn_tkcode";
		sqlQuery = sqlQuery + " WHERE";
		// An always-true condition that lets each kana case append its own "AND" clause without
		// special handling.
		sqlQuery = sqlQuery + " 0 = 0";
		// Only values 1 to 10 add a condition. For example, 8 keeps rows whose reading starts with
		// ﾔ, ﾕ or ﾖ, while 0 or any other value returns every row.
		switch (lnkkana){
			case 1:	//ア
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ｱ','ｲ','ｳ','ｴ','ｵ')";
				break;
			case 2: //カ
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ｶ','ｷ','ｸ','ｹ','ｺ','ｶﾞ','ｷﾞ','ｸﾞ','ｹﾞ','ｺﾞ')";
				break;
			case 3: //サ
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ｻ','ｼ','ｽ','ｾ','ｿ','ｻﾞ','ｼﾞ','ｽﾞ','ｾﾞ','ｿﾞ')";
				break;
			case 4: //タ
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ﾀ','ﾁ','ﾂ','ﾃ','ﾄ','ﾀﾞ','ﾁﾞ','ﾂﾞ','ﾃﾞ','ﾄﾞ')";
				break;
			case 5: //ナ
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ﾅ','ﾆ','ﾇ','ﾈ','ﾉ')";
				break;
			case 6: //ハ
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ﾊ','ﾋ','ﾌ','ﾍ','ﾎ','ﾊﾞ','ﾋﾞ','ﾌﾞ','ﾍﾞ','ﾎﾞ','ﾊﾟ','ﾋﾟ','ﾌﾟ','ﾍﾟ','ﾎﾟ')";
				break;
			case 7: //マ
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ﾏ','ﾐ','ﾑ','ﾒ','ﾓ')";
				break;
			case 8: //ヤ
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ﾔ','ﾕ','ﾖ')";
				break;
			case 9: //ラ
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ﾗ','ﾘ','ﾙ','ﾚ','ﾛ')";
				break;
			case 10://ワ
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ﾜ','ｦ','ﾝ')";
				break;
		}
		// Sorted by reading and then by code, and capped at 200 rows.
		sqlQuery = sqlQuery + " ORDER BY";
		sqlQuery = sqlQuery + " nn_kana,nn_code";
		sqlQuery = sqlQuery + " LIMIT 200";

		// 該当データを取得する
		dtNonnam = daoSelect.readSequential(sqlQuery, prgname);
		//readSequential:第１引数＝SQL、第２引数＝プログラム名

		while (dtNonnam != null){
			String chkcode = Integer.toString(dtNonnam.getInt("nn_code"));
			String chkname = dtNonnam.getString("nn_name");
			String chkkana = dtNonnam.getString("nn_kana");
			String chkpost = dtNonnam.getString("nn_post");
			String chkaddr1 = dtNonnam.getString("nn_addr1");
			String chktel = dtNonnam.getString("nn_tel");
			String chkfax = dtNonnam.getString("nn_fax");
			String chktkcode = "";
			// A customer code of 0 is shown as a blank cell rather than "0".
			if (dtNonnam.getInt("nn_tkcode") != 0){
				chktkcode = Integer.toString(dtNonnam.getInt("nn_tkcode"));
			}
			// Never null from the query, because COALESCE turns a missing customer into an empty
			// string.
			String chktkname = dtNonnam.getString("tk_name");
			model1.addRow(new Object[]{chkcode,chkname,chkkana,chkpost,chkaddr1,chktel,chkfax,chktkcode,chktkname});

			row++;
			dtNonnam = daoSelect.readNext();
		}
		jTable1.setDefaultRenderer(Object.class, new MyRenderer());		// テーブルの背景色を設定するための処理呼び出し
	}catch(SQLException e){
		//■■ログファイル出力
		String msg = "データベース異常";
		// The failing SQL is logged with the stack trace, and the table keeps only the rows added
		// before the error.
		this.logWrite.logWrite(prgname, msg,e.getStackTrace(), e.getClass().getName(),e.getMessage(),sqlQuery);
		e.printStackTrace();
	}finally{
		// Closes the connection whether the load succeeded or failed.
		daoSelect.closeDB(prgname);
	}
	// Also set here, after the try block, so the renderer is in place even when the query throws.
	jTable1.setDefaultRenderer(Object.class, new MyRenderer());		// テーブルの背景色を設定するための処理呼び出し
}

//-----------------------------------------------------------------------------------------
//		新規登録
//-----------------------------------------------------------------------------------------
private void dataNew(){
	tblmode = "add";
	// Code 0 tells Gyom5511 that no existing record is targeted.
	tblcode = 0;
	moveDialog();
	gyoNo = null;
	setInitial(savkana);
}

//-----------------------------------------------------------------------------------------
//		修正
//-----------------------------------------------------------------------------------------
private void dataMdy(){
	// Modify works on exactly one row; otherwise it shows a message and leaves the table as it is.
	if (gyoNo.length != 1){
		lblmsg.setText("修正の時は、１件のみ選択して下さい。");
		return;
	}

	lblmsg.setText("");

	tblline = gyoNo[0];
	tblmode = "mdy";
	// Column 0 was filled with Integer.toString, so it parses back exactly; for example, "15"
	// gives 15.
	tblcode = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));
	moveDialog();
	gyoNo = null;
	// Reloads with the saved filter so the change shows in the list.
	setInitial(savkana);
}

//-----------------------------------------------------------------------------------------
//		削除
//-----------------------------------------------------------------------------------------
private void dataDel(){
	if (gyoNo.length == 0){
		lblmsg.setText("削除対象の行を選択して下さい。");
		return;
	}

	lblmsg.setText("");

	// Opens one Gyom5511 in "del" mode for each selected row, in selection order.
	for (int i= 0; i < gyoNo.length; i++){
		tblline = gyoNo[i];
		tblmode = "del";
		tblcode = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));
		moveDialog();
	}
	gyoNo = null;
	setInitial(savkana);
}

//-----------------------------------------------------------------------------------------
//		納入先ダイアログ呼び出し
//-----------------------------------------------------------------------------------------
private void moveDialog(){
	// Clears any old message before the editor opens.
	lblmsg.setText("");
	// Gyom5511 receives the current tblmode and tblcode, so these fields must be set before this
	// call.
	new Gyom5511(jDialog, "納入先(Gyom5511)", true,tblmode,tblcode);
}

//=========================================================================================
// テーブルの色を設定（内部クラス）
//-----------------------------------------------------------------------------------------

	private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(
				JTable table, Object value,
				boolean isSelected, boolean hasFocus,
				int row, int column) {

			// Codes (0 and 7) are right-aligned; postcode, phone and fax (3, 5 and 6) are
			// centered; all other columns are left-aligned.
			switch (column){
				case 0:
				case 7:
					setHorizontalAlignment(SwingConstants.RIGHT);
					break;
				case 3:
				case 5:
				case 6:
					setHorizontalAlignment(SwingConstants.CENTER);
					break;
				default:
					setHorizontalAlignment(SwingConstants.LEFT);
					break;
			}

			//テーブルの選択行、選択列に基づいてセルの色を変更するには、
			//isSelected、hasFocus、row、columnを調べる

			if(row % 2 == 0){
				setBackground(new Color(255, 255, 255));
			}else{
				setBackground(new Color(245, 245, 245));
			}
			// setBackground is called first because DefaultTableCellRenderer stores that color as
			// the unselected background. Super then uses it for unselected cells and the table's
			// selection color for selected ones.
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

}
