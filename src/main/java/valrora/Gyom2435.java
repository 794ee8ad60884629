/*
 * Shows a modal dialog that lists one supplier's monthly accounts-payable figures, newest closing
 * first, and opens the supplier ledger for a clicked row. The user types a supplier code or picks
 * one through the supplier inquiry dialog. Enter validates the code against the supplier master,
 * then startDisplay reads the monthly rows and setDisplay derives each grid line from them.
 * setGroup switches between two input states: in G01 only the code field takes focus, and in G99
 * focus sits on a zero-width field whose Enter clears the grid and returns to G01. The itemName
 * field records which input is active, so focus loss validates the code only when the code field
 * itself was being edited.
 */
package valrora;

import database.DbSirkzn;
import database.DbSirnam;

import inquiry.Gyom0220INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.EdtItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

//=============================================================================
//　仕入先別月次買掛残高一覧
//=============================================================================
public class Gyom2435 extends JDialog{

//=============================================================================
//　クラス宣言
//=============================================================================
	private static final long serialVersionUID = 1L;
	/**
	 * Passed to every database open, read and close call and to the error log, so those calls can
	 * name this screen.
	 */
	private String prgname = "Gyom2435";										//プログラム名

	private JDialog dialog = null;
	private Container c = null;
	/**
	 * Holds "txt_code" while the code field has focus and "btnsrc" while the supplier inquiry is
	 * open; focusLost on the code field runs validation only in the first case.
	 */
	private String itemName = null;

	private String sqlQuery = null;
	/**
	 * Current display group, either "G01" (code entry) or "G99" (grid shown, waiting on the hidden
	 * field).
	 */
	private String grp = null;

	private JButton rtn_btn = null;
	private JButton src_btn = null;
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	private DefaultTableModel model;
	private String[] cname = {																//列名配列
			"月次締日","前月買掛残高","出金額","繰越金額","当月仕入額","返品値引額","消費税額","当月買掛残高"
	};
	/**
	 * Starts the model with one blank row; setItem calls clearTable before the dialog is shown, so
	 * that row is never visible.
	 */
	private String[][] rowData =																//表データ配列
			{{"","","","","","","",""}};

	private JLabel msg = null;
	/**
	 * Static, so the field is shared by every instance; initClear nulls it so that getTxt_code
	 * builds a new field with listeners for this dialog.
	 */
	private static JTextField txt_code = null;
	private JTextField txt_name = null;
	private JTextField txt_ent = null;

	private int row;
	/**
	 * Both database objects are created fresh for each lookup and closed in that lookup's finally
	 * block.
	 */
	private DbSirnam dbSirnam;
	private DbSirkzn dbSirkzn;

	private ResultSet dtSirnam;
	private ResultSet dtSirkzn;

	private EdtItem edtRtn = new EdtItem();
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

//=============================================================================
//　コンストラクタ
//=============================================================================
public Gyom2435(JDialog f, String title, boolean modal) {
	super(f, title, modal);

	// Look&Feelの設定
	SetLook setLook = new SetLook();
	setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

	// ウィンドウサイズを取得、設定
	size = new GetWindowSize();
	// The design size of 840 by 755 is passed with the OS name, and the returned width and height
	// are used as the window size.
	int[] dimension = size.calcSize(GyomCommon.os_name,840,755);
	setSize(dimension[0],dimension[1]);

	setLocationRelativeTo(null);

	c = getContentPane();
	c.setBackground(new Color(240, 255, 240));											//背景色設定
	// With no layout manager, each component is placed only by its own setBounds call.
	c.setLayout(null);

	// This must run before setItem; otherwise getTxt_code would reuse a static field left over
	// from an earlier dialog.
	initClear();

	itemName = "";

	setItem();

	// Because the dialog is modal, this call blocks the caller until the return button disposes
	// the dialog.
	setVisible(true);
}

//=============================================================================
//　戻るボタン
//=============================================================================
	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(720, 10, 100, 30);
			rtn_btn.setText("戻　る");
			// None of the buttons take focus, so keyboard focus stays with the text fields that
			// drive setGroup.
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

//=============================================================================
//=============================================================================
//　補助ボタン
//=============================================================================
	private JButton getSrc_btn() {
		if (src_btn == null) {
			src_btn = new JButton();
			src_btn.setBounds(20, 40, 299, 19);
			src_btn.setText("仕　入　先");
			src_btn.setFocusable(false);
			src_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					//仕入先照会(Gyom0220INQ)
					itemName = "btnsrc";
					new Gyom0220INQ(dialog,"仕入先照会(Gyom0220INQ)",true);
					// When the inquiry dialog closes, the code is read from the inquiry's static
					// sv_srcode. Requesting focus back fires focusGained, which resets itemName to
					// "txt_code".
					txt_code.setText(Gyom0220INQ.sv_srcode);
					txt_code.requestFocusInWindow();
				}
			});
		}
		return src_btn;
	}

//=============================================================================
//　スクロールペーン
//=============================================================================
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane.setBounds(20, 105, 800, 600);
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

//=============================================================================
//　テーブル設定
//=============================================================================
	private JTable getJTable() {
		if (jTable == null) {

			// Overriding isCellEditable makes the grid read-only. Rows are only added through
			// model.addRow in setDisplay.
			model = new DefaultTableModel(rowData,cname){						//セル編集不可設定
				private static final long serialVersionUID = 1L;

				public boolean isCellEditable(int row, int column){
					return false;
				}
			};

			jTable = new JTable(model);
			JTableHeader jHeader = jTable.getTableHeader();						//テーブルヘッダ取得
			jHeader.setResizingAllowed(false);									//幅固定設定
			jHeader.setReorderingAllowed(false);								//順序固定設定
			jTable.setRowHeight(20);											//行間変更

			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);					//自動サイズ調整を行わない場合
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		//複数行選択禁止
			jTable.getColumnModel().getColumn(0).setPreferredWidth(80);			//幅設定
			jTable.getColumnModel().getColumn(1).setPreferredWidth(100);		//幅設定
			jTable.getColumnModel().getColumn(2).setPreferredWidth(100);		//幅設定
			jTable.getColumnModel().getColumn(3).setPreferredWidth(100);		//幅設定
			jTable.getColumnModel().getColumn(4).setPreferredWidth(100);		//幅設定
			jTable.getColumnModel().getColumn(5).setPreferredWidth(100);		//幅設定
			jTable.getColumnModel().getColumn(6).setPreferredWidth(100);		//幅設定
			jTable.getColumnModel().getColumn(7).setPreferredWidth(100);		//幅設定

			// Keeping the table unfocusable leaves keyboard focus on the hidden field while the
			// grid is shown, so Enter still reaches txt_ent.
			jTable.setFocusable(false);											//フォーカス不可

//=============================================================================
//　マウスクリックVersion
jTable.addMouseListener(new java.awt.event.MouseAdapter() {
	public void mouseClicked(java.awt.event.MouseEvent e) {
		// A row exists only after a display, and in that state the code field still holds the
		// validated supplier code parsed here.
		int i = jTable.getSelectedRow();
		if (i != -1){
			int wk_code = Integer.parseInt(txt_code.getText());
			String wk_seiymd = String.valueOf(jTable.getValueAt(i,0)).trim();
			// Column 0 holds three numbers joined by periods, built in setDisplay. Splitting on
			// the escaped period gives year, month and day in that order.
			String result[] = wk_seiymd.split("\\.");
			int wk_yy = Integer.parseInt(result[0].trim());
			int wk_mm = Integer.parseInt(result[1].trim());
			int wk_dd = Integer.parseInt(result[2].trim());

			new Gyom2432(dialog,"仕入先元帳照会(Gyom2432)",true,"Gyom2435",wk_code,wk_yy,wk_mm,wk_dd);
		}
	}
});
//=============================================================================

		}
		return jTable;
	}

//=============================================================================
//　仕入先
//=============================================================================
	private JTextField getTxt_code() {
		if (txt_code == null) {
			txt_code = new JTextField();
			txt_code.setBounds(20, 60, 49, 24);
			txt_code.enableInputMethods(false);									//IME無効
			txt_code.setHorizontalAlignment(JTextField.RIGHT);					//数字項目は右詰め

txt_code.addKeyListener(new java.awt.event.KeyAdapter() {
	public void keyPressed(java.awt.event.KeyEvent e) {
		// After a valid code, the grid is filled and the screen moves to G99. Because G99 makes
		// this field unfocusable, rows are added only once before the next clear.
		if(e.getKeyCode() == KeyEvent.VK_ENTER){												//Enterキー
			if(chkSrcode() == 0){												//ＯＫ
				startDisplay();
				grp = "G99";
				setGroup(grp);
			}
		}
	}
});

txt_code.addFocusListener(new java.awt.event.FocusAdapter() {
	public void focusGained(FocusEvent e) {
		itemName = "txt_code";

		src_btn.setEnabled(true);
		txt_code.setBackground(new Color(255,255,0));
		// Selecting all the text lets the next keystroke replace the whole code.
		txt_code.selectAll();
	}
	public void focusLost(FocusEvent e) {
		txt_code.setBackground(new Color(255,255,255));
		src_btn.setEnabled(false);

		// Moving to G99 after Enter also causes focus loss here, so the code is checked a second
		// time. When the inquiry button set itemName to "btnsrc", the check is skipped.
		if (itemName.equals("txt_code")){
			chkSrcode();
		}
	}
});

		}
		return txt_code;
	}

//=============================================================================
//　仕入先名
//=============================================================================
	private JTextField getTxt_name() {
		if (txt_name == null) {
			txt_name = new JTextField();
			txt_name.setBounds(70, 60, 249, 24);
		}
		return txt_name;
	}

//=============================================================================
//　フォーカスセット先
//=============================================================================
	private JTextField getTxt_ent() {
		if (txt_ent == null) {
			txt_ent = new JTextField();
			// The field has zero width and sits past the right edge of the button row. It exists
			// only to hold focus in G99 and catch Enter.
			txt_ent.setBounds(830, 10, 0, 24);
			txt_ent.setBackground(new Color(255, 255, 220));
			txt_ent.setHorizontalAlignment(JTextField.RIGHT);
txt_ent.addKeyListener(new java.awt.event.KeyAdapter() {
	public void keyPressed(java.awt.event.KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_ENTER){							//Enterキー
			// Enter here clears the code, the name and every grid row, then returns the screen to
			// code entry.
			clearTable();
			grp = "G01";
			setGroup(grp);
		}
	}
});
		}
		return txt_ent;

	}
//=============================================================================
//　初期化（コードのみ）
//=============================================================================
	private void initClear(){

		txt_code = null;
		txt_name = null;
		txt_ent = null;

	}
//=============================================================================
//　項目セット
//=============================================================================
	private void setItem(){

		msg = new JLabel();
		msg.setBounds(20, 85, 249, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setForeground(Color.red);
		msg.setText("");

		// The getters create each component on first call. They must all run before clearTable and
		// setGroup, which use txt_code, txt_name, txt_ent, model and both buttons.
		c.add(getJScrollPane(), null);
		c.add(msg);
		c.add(getRtn_btn(), null);
		c.add(getSrc_btn(), null);
		c.add(getTxt_code(), null);
		c.add(getTxt_name(), null);
		c.add(getTxt_ent(), null);

		//データ設定
		clearTable();

		//表示グループ指定
		grp = "G01";
		setGroup(grp);

	}
//=============================================================================
//　表示グループ設定
//=============================================================================
	private void setGroup(String grp){

		// Everything is first disabled and made unfocusable, then the chosen group re-enables its
		// own items. Any group name other than G01 or G99 leaves every control inactive.
		rtn_btn.setEnabled(false);
		src_btn.setEnabled(false);

		txt_code.setFocusable(false);
		txt_name.setFocusable(false);
		txt_ent.setFocusable(false);

		rtn_btn.setFocusable(false);
		src_btn.setFocusable(false);

		if(grp.equals("G01")){
			rtn_btn.setEnabled(true);
			src_btn.setEnabled(true);

			txt_code.setFocusable(true);
			// In G01 the inquiry button is enabled as well, but the code field is the only focus
			// target.
			txt_code.requestFocusInWindow();

		}
		if(grp.equals("G99")){
			rtn_btn.setEnabled(true);

			// In G99 only the return button and the hidden field are active, so the code cannot
			// change while its rows are on screen.
			txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();

		}
	}

//=============================================================================
//　リターンコード
//=============================================================================
	private int setRtnCode(ItemCheck lnkobj){
		int rtncode = 0;

		// A zero return code from ItemCheck clears the message label and maps to 0. Any other code
		// shows ItemCheck's error text and maps to 1.
		if(lnkobj.getRtncode() == 0){
			msg.setText("");
			rtncode = 0;
		}else{
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

//=============================================================================
//　仕入先コードチェック
//=============================================================================
	private int chkSrcode(){

		// An empty field is rejected with the required-input message before any numeric or
		// database check runs.
		if (txt_code.getText().length() != 0){
			//数値チェック
			if(setRtnCode(itemCheck.checkIntPls6(txt_code.getText(),"仕入先コード")) == 0){
				//存在チェック
				if(checkSirnam(Integer.parseInt(txt_code.getText())) == false){
					return 1;
				}
			}else{
				return 1;
			}
			// Replacing itemCheck with a zero-code object and passing it through setRtnCode clears
			// any earlier error text once both checks pass.
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;

		}else{

			itemCheck = new ItemCheck(1,"仕入先コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;

		}
	}

//=============================================================================
//　仕入先データチェック
//=============================================================================
	private boolean checkSirnam(int pintSircd){

		boolean blnReturn = false;										//リターンコード

		try{
			dbSirnam = new DbSirnam();
			dtSirnam = null;
			// A null result means the supplier code is not in the master.
			dtSirnam = dbSirnam.readRandom_code(pintSircd,prgname);
			if (dtSirnam != null){
				// The supplier name is read from the result set here, before closeDB runs in the
				// finally block.
				txt_name.setText(dtSirnam.getString("sr_name"));
				blnReturn = true;
			}else{
				txt_name.setText("");
				msg.setText("仕入先　未登録");
			}

		}catch(SQLException e){

			// This local msg string hides the label field of the same name inside the catch block.
			// A database error returns false, and the label text is not changed here.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),
					e.getMessage(), "");
			e.printStackTrace();

		} finally {
			//DBクローズ
			dbSirnam.closeDB(prgname);

		}

		return blnReturn;

	}
//=============================================================================
//　データ表示
//=============================================================================
	private void startDisplay(){

		row = 0;
		int wk_code = Integer.parseInt(txt_code.getText());

		try{
			dbSirnam = new DbSirnam();
			dbSirkzn = new DbSirkzn();

			dtSirnam = null;
			dtSirkzn = null;

			dtSirnam = dbSirnam.readRandom_code(wk_code,prgname);
			// The supplier is looked up again here. On a miss the method returns early, but the
			// finally block still closes both database objects.
			if (dtSirnam == null){
				msg.setText("仕入先　未登録");
				return;
			}

			sqlQuery = "";
			sqlQuery = sqlQuery + "SELECT * FROM sirkzn_m ";
			sqlQuery = sqlQuery + "WHERE ";
			// wk_code comes from Integer.parseInt, so only digits and an optional minus sign can
			// reach the query text.
			sqlQuery = sqlQuery + "sk_code = "+wk_code+" AND ";
			sqlQuery = sqlQuery + "sk_endymd < 99999999 ";
			// Descending sk_endymd puts the latest monthly closing at the top of the grid, and the
			// filter drops rows with sk_endymd of 99999999 or more.
			sqlQuery = sqlQuery + "ORDER BY sk_endymd DESC";

			dtSirkzn = dbSirkzn.readSequential(sqlQuery,prgname);

			// readSequential returns the first row and readNext each following one. Both return
			// null when no rows remain, which ends the loop.
			while(dtSirkzn != null){
				setDisplay(dtSirkzn);
				dtSirkzn = dbSirkzn.readNext();
			}

			// The striped renderer is installed on the first successful display and then applies
			// to every cell of every later display.
			jTable.setDefaultRenderer(Object.class, new MyRenderer());

		}catch(SQLException e){

			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),
					e.getMessage(), sqlQuery);
			e.printStackTrace();
			// this.msg is needed because the local string hides the label field.
			this.msg.setText(msg);

		} finally {
			//DBクローズ
			dbSirnam.closeDB(prgname);
			dbSirkzn.closeDB(prgname);
		}
	}
//=============================================================================
//　GRID書き込み
//=============================================================================
	private void setDisplay(ResultSet dtSirkzn) throws SQLException {

		String	chk_endymd;			//月次締日
		String	chk_zenzan;			//前月買掛残高
		String	chk_sihrai;			//出金額
		String	chk_kuriks;			//繰越金額
		String	chk_uriage;			//当月仕入額
		String	chk_henpin;			//返品値引額
		String	chk_zeikin;			//消費税額
		String	chk_touzan;			//当月買掛残高

		int		wk_yy = 0;
		int		wk_mm = 0;
		int		wk_dd = 0;

		int		wk_endymd						= dtSirkzn.getInt("sk_endymd");
		// Each grid line is built as a chain. The previous balance is kaizan plus zeizan, and the
		// carryover is that balance minus the sum of the seven payment columns.
		int		wk_zenzan				= dtSirkzn.getInt("sk_kaizan") + dtSirkzn.getInt("sk_zeizan");
		int		wk_sihrai				= dtSirkzn.getInt("sk_gensih") + dtSirkzn.getInt("sk_frisih") + dtSirkzn.getInt("sk_kgtsih") + dtSirkzn.getInt("sk_tegsih") + dtSirkzn.getInt("sk_nebsih") + dtSirkzn.getInt("sk_sossih") + dtSirkzn.getInt("sk_sonsih");
		int		wk_kuriks				= wk_zenzan - wk_sihrai;
		int		wk_uriage				= dtSirkzn.getInt("sk_sirkin") + dtSirkzn.getInt("sk_sonkin");
		int		wk_henpin				= dtSirkzn.getInt("sk_henkin") + dtSirkzn.getInt("sk_nebkin");
		int		wk_zeikin				= dtSirkzn.getInt("sk_zeikin");
		// Example: previous 1100, payments 600 and carryover 500. With purchases of 800, returns
		// and discounts of 50 and tax of 80, the current balance is 500 + 800 - 50 + 80 = 1330.
		int		wk_touzan				= wk_kuriks + wk_uriage - wk_henpin + wk_zeikin;

		// For an sk_endymd of 12345678, the parts are 1234 % 100 = 34, 5678 / 100 = 56, and 78,
		// which are shown as 34.56.78.
		wk_yy = wk_endymd/10000%100;
		wk_mm = wk_endymd%10000/100;
		wk_dd = wk_endymd%100;

		chk_endymd = edtRtn.intFixString(wk_yy,2) +"."+ edtRtn.intFixString(wk_mm,2) +"."+ edtRtn.intFixString(wk_dd,2);										//月次締日
		// Every amount is formatted with width 9 by EdtItem.intToString before it goes into the
		// string-only model.
		chk_zenzan = edtRtn.intToString(wk_zenzan,9);																																			//前月買掛残高
		chk_sihrai = edtRtn.intToString(wk_sihrai,9);																																			//出金額
		chk_kuriks = edtRtn.intToString(wk_kuriks,9);																																			//繰越金額
		chk_uriage = edtRtn.intToString(wk_uriage,9);																																			//当月仕入額
		chk_henpin = edtRtn.intToString(wk_henpin,9);																																			//返品値引額
		chk_zeikin = edtRtn.intToString(wk_zeikin,9);																																			//消費税額
		chk_touzan = edtRtn.intToString(wk_touzan,9);																																			//当月買掛残高

		model.addRow(new Object[]{chk_endymd,chk_zenzan,chk_sihrai,chk_kuriks,chk_uriage,chk_henpin,chk_zeikin,chk_touzan});
		row++;
	}

//=============================================================================
//　GRIDクリア
//=============================================================================
	private void clearTable(){

		txt_code.setText("");															//仕入先コードクリア
		txt_name.setText("");															//仕入先名クリア

		// Rows are removed from the last index down to 0 so that each removal leaves the lower
		// indices unchanged.
		for(int i=model.getRowCount()-1;i>=0;i--){
			model.removeRow(i);
		}
	}

//=============================================================================
//　テーブルの文字をJLabel
//=============================================================================
	static private class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
		boolean isSelected, boolean hasFocus, int row, int column) {

			//値の位置を調整
			switch(column) {
		    // Column 0 holds the closing date and is centred. Columns 1 through 7 hold amounts and
		    // are right-aligned.
		    case 0 :
		      	setHorizontalAlignment(JLabel.CENTER);
		      	break;
		    case 1 :
		    	setHorizontalAlignment(JLabel.RIGHT);
		      	break;
		    case 2 :
		    	setHorizontalAlignment(JLabel.RIGHT);
		      	break;
		    case 3 :
		    	setHorizontalAlignment(JLabel.RIGHT);
		      	break;
		    case 4 :
		    	setHorizontalAlignment(JLabel.RIGHT);
		      	break;
		    case 5 :
		    	setHorizontalAlignment(JLabel.RIGHT);
		      	break;
		    case 6 :
		    	setHorizontalAlignment(JLabel.RIGHT);
		      	break;
		    case 7 :
		    	setHorizontalAlignment(JLabel.RIGHT);
		      	break;
			}

			//〇行目の色設定とその色にならない場合の色設定
			if(row % 2 == 0) {
				setBackground(new Color(255, 255, 255));
			} else {
				setBackground(new Color(240, 255, 240));
			}
			return super.getTableCellRendererComponent(table, value,
			isSelected, hasFocus, row, column);
		}
	}
}
