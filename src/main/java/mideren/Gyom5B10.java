/*
 * Shows the 'TIKU' rows of meisyo_m as code and name pairs in a read-only table, and lets the user
 * add, modify or delete one by opening a Gyom5B11 dialog. The constructor builds the panel,
 * buttons, table and right-click popup, then getMeisyo fills the table from the database. Each
 * button or popup action stores the selected rows in gyoNo, sets tblmode and tblcode, and calls
 * moveDialog. It then reloads the list with getMeisyo, which runs once the Gyom5B11 constructor
 * has returned.
 */
package mideren;

import database.DbMeisyo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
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

public class Gyom5B10 extends JDialog {

	private static final long serialVersionUID = 1L;
	private String prgname = "Gyom5B10";
	private JDialog       jDialog       = null;
	private JPanel        jPanel        = null;
	/**
	 * Kept as a field so that the catch block in getMeisyo can log the exact statement that
	 * failed.
	 */
	private String sqlQuery = "";

//	ボタン定義
	private JButton       btnend        = null;
	private JButton       btnnew        = null;
	private JButton       btnmdy        = null;
	private JButton       btndel        = null;
	
//	一覧
	private JTable        jTable1 = null;
    private JScrollPane   jScrollPane1  = null;
    private DefaultTableModel  model1;
	private String[]      cname1   = {"コード","地区名"};
	private String[][]    rowData1 = {{"",""}};
	/**
	 * Selected row indices, captured just before dataMdy or dataDel runs and reset to null after
	 * each action.
	 */
	private int[]  gyoNo   = null;
	private int row = 0;
	
//	メッセージ
	private JLabel		  lblmsg        = null;

//	その他変数
	private int    tblline      = 0;
	/**
	 * Holds "add", "mdy" or "del" and is passed with tblcode to Gyom5B11; tblcode is 0 for "add",
	 * otherwise it is the code shown in the chosen row.
	 */
	private String tblmode      = null;
	private int    tblcode      = 0;

//	DB関連
    private DbMeisyo dbMeisyo;
    private ResultSet dtMeisyo;

//  ポップアップメニュー
	private JMenuItem mdyitem = null; // 右クリック（修正）メニュー
	private JMenuItem delitem = null; // 右クリック（削除）メニュー
	private JPopupMenu popup = null; // 右クリック ポップアップメニュー

//  画面サイズ取得
    private GetWindowSize size = new GetWindowSize();
    
    // ログ処理
    private LogWrite logWrite = new LogWrite();

    /**
     * The order matters. The look and feel is applied before any component exists, and initClear
     * runs before setItem because each getter only builds its component when the field is null.
     * setVisible(true) comes last; on a modal dialog it blocks until the dialog closes.
     */
    public Gyom5B10(JDialog f,String title,boolean modal) {
    	 
 		super(f,title,modal);

 		SetLook setLook = new SetLook();
 		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

 		size = new GetWindowSize();
 		// Scales a 260 by 430 base size for the current OS.
 		int[] dimension = size.calcSize(GyomCommon.os_name, 260, 430);
 		setSize(dimension[0], dimension[1]);
 		
 		setLocationRelativeTo(null);
 		add(getJPanel(),null);
 		initClear();
 		setItem();

 		setVisible(true);

 	}

 	private JPanel getJPanel(){

 		if(jPanel == null){
 			jPanel = new JPanel();
 			jPanel.setBackground(new Color(245,245,245));
 			jPanel.setPreferredSize(new Dimension(340,400));
 			jPanel.setLayout(null);
 		}

 		return jPanel;
 	}

 	private JButton getBtnend(){

 		if(btnend == null){
 			btnend = new JButton();
 			btnend.setBounds(140, 5, 100, 30);
 			btnend.setText("戻　る");
 			btnend.setFocusable(false);
 			btnend.addActionListener(new java.awt.event.ActionListener(){
	 		public void actionPerformed(ActionEvent e){

 				setVisible(false);
 				dispose();
 			}});
 		}

 		return btnend;
 	}

 	private JButton getBtnnew(){

 		if(btnnew == null){
 			btnnew = new JButton();
			btnnew.setBounds(20, 350, 60, 30);
			btnnew.setText("新規");
    		btnnew.setFocusable(false);
			btnnew.addActionListener(new java.awt.event.ActionListener(){
 			public void actionPerformed(ActionEvent e){

				// dataNew already reloads the list, so only the selection needs clearing here.
				dataNew();
				jTable1.clearSelection();
 			}});
 		}

 		return btnnew;
 	}

 	private JButton getBtnmdy(){

 		if(btnmdy == null){
 			btnmdy = new JButton();
			btnmdy.setBounds(80, 350, 60, 30);
			btnmdy.setText("修正");
    		btnmdy.setFocusable(false);
			btnmdy.addActionListener(new java.awt.event.ActionListener(){
 			public void actionPerformed(ActionEvent e){

				// getSelectedRow gives -1 when nothing is selected, and then the button does
				// nothing.
				int i = jTable1.getSelectedRow();
				if (i != -1){
					gyoNo = jTable1.getSelectedRows();
					dataMdy();
					jTable1.clearSelection();
				}
 			}});
 		}

 		return btnmdy;
 	}

 	private JButton getBtndel(){

 		if(btndel == null){
 			btndel = new JButton();
			btndel.setBounds(140, 350, 60, 30);
			btndel.setText("削除");
    		btndel.setFocusable(false);
			btndel.addActionListener(new java.awt.event.ActionListener(){
 			public void actionPerformed(ActionEvent e){

				int i = jTable1.getSelectedRow();
				if (i != -1){
					gyoNo = jTable1.getSelectedRows();
					dataDel();
					jTable1.clearSelection();
				}
 			}});
 		}

 		return btndel;
 	}

    private JScrollPane getJScrollPane1(){
      if(jScrollPane1 == null){

        //縦スクロールが必要な時も,横スクロールが必要な時も表示。
        jScrollPane1 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED
                ,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        jScrollPane1.setBounds(20,50,220,300);
        jScrollPane1.setViewportView(getJTable1());
      }
      return jScrollPane1;
    }

    private JTable getJTable1(){
      if(jTable1 == null){

    		// The model starts with one blank row from rowData1. getMeisyo removes every row
    		// before loading, so that blank row is gone after the first load.
    		model1 = new DefaultTableModel(rowData1,cname1){
//	          セルを編集不可とするメソッドのオーバーライド
	          private static final long serialVersionUID = 1L;
				public boolean isCellEditable(int row, int column){return false;}
	          };

    	jTable1 = new JTable(model1);
        JTableHeader jHeader = jTable1.getTableHeader();
        jHeader.setResizingAllowed(false);
        jHeader.setReorderingAllowed(false);

        jTable1.setRowHeight(20);
        // With auto-resize off, the 50 and 150 pixel widths stay fixed, and the scroll pane shows
        // a horizontal bar if needed.
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Single selection means gyoNo holds at most one index, so dataDel's loop runs at most
        // once.
        jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jTable1.getColumnModel().getColumn(0).setPreferredWidth(50);
        jTable1.getColumnModel().getColumn(1).setPreferredWidth(150);
        jTable1.setFocusable(false);

//----右クリック--呼び出し
		jTable1.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {
				//クリックした座標にポップアップを表示する
				//isRightMouseButtonが右クリックかどうかを判定するメソッド
				if (SwingUtilities.isRightMouseButton(e)){
					// The popup appears only when a row is already selected, so its menu items
					// always have a selection to act on.
					int i = jTable1.getSelectedRow();
					if (i != -1){
						popup.show(e.getComponent(), e.getX(), e.getY());
			        }
				}
				if (SwingUtilities.isLeftMouseButton(e)){
				}
			}
		});
      }
      return jTable1;
    }

//----右クリック--（修正）動作
    private JMenuItem getMdyItem() {
    	if (mdyitem == null) {
    		mdyitem =new JMenuItem("修正");
    		mdyitem.addActionListener(new ActionListener() {
    		          public void actionPerformed(ActionEvent e) {
    					// There is no -1 check here; it relies on the mouse listener showing the
    					// popup only when a row is selected.
    					gyoNo = jTable1.getSelectedRows();
    					dataMdy();
    					jTable1.clearSelection();
    		          }
    		        });
        }
    	return mdyitem;
    }

//----右クリック--（削除）動作
    private JMenuItem getDelItem() {
    	if (delitem == null) {
    		delitem =new JMenuItem("削除");
    		delitem.addActionListener(new ActionListener() {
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
 	 * Forces every getter to build a fresh component on its next call.
 	 */
 	private void initClear(){
		btnend        = null;
		btnnew        = null;
 		btnmdy        = null;
 		btndel        = null;
 		jScrollPane1  = null;
 		jTable1       = null;
  	}

 	private void setItem(){

 		//	メッセージ
 		lblmsg = new JLabel();
 		lblmsg.setBounds(20, 30, 250, 19);
 		lblmsg.setForeground(Color.red);
 		lblmsg.setText("");
 		jPanel.add(lblmsg);

 		jPanel.add(getBtnend(),null);
 		jPanel.add(getBtnnew(),null);
 		jPanel.add(getBtnmdy(),null);
 		jPanel.add(getBtndel(),null);
 		jPanel.add(getJScrollPane1(),null);

 		// Needs model1 and jTable1, which getJScrollPane1 has just created.
 		getMeisyo();

 		//----右クリック--呼び出し
 		getMdyItem();
 		getDelItem();
 	 	// Built after getMdyItem and getDelItem, so both item fields are non-null when added.
 	 	popup = new JPopupMenu();
 	 	popup.add(mdyitem);
 	 	popup.add(delitem);
 	 	
 	}

/**
 *  処理名 :一覧
 */

 	private void getMeisyo(){

 		//データクリアして表示
 		for (int i = model1.getRowCount() - 1; i >= 0; i--) {
 		      model1.removeRow(i);
 		     }

 		row = 0;
 		try{
 	        dbMeisyo = new DbMeisyo();
 	        dtMeisyo = null;
          sqlQuery = "";
 	        sqlQuery = sqlQuery + " SELECT";
 	        sqlQuery = sqlQuery + " *";
 	        sqlQuery = sqlQuery + " FROM";
 	        sqlQuery = sqlQuery + " meisyo_m";
 	        sqlQuery = sqlQuery + " WHERE";
 	        sqlQuery = sqlQuery + " me_kbn = 'TIKU'";
 	        sqlQuery = sqlQuery + " ORDER BY";
 	        sqlQuery = sqlQuery + " me_code";
 	       // The loop reads one row per pass and ends when readSequential or readNext yields null.
 	       dtMeisyo = dbMeisyo.readSequential(sqlQuery,prgname);

 	        while(dtMeisyo != null){
 	        	// me_code is read as an int and shown as text; for example 7 is shown as "7", and
 	        	// dataMdy and dataDel parse it back with Integer.parseInt.
 	        	String  chkcode = Integer.toString(dtMeisyo.getInt("me_code"));
 				String  chkname = dtMeisyo.getString("me_name");
 		      	model1.addRow(new Object[]{chkcode,chkname});
 	        	row++;
 				
 	   	    	dtMeisyo = dbMeisyo.readNext();

 	        }
			//---------------------------------　明細行カラー
	  		jTable1.setDefaultRenderer(Object.class,new MyRenderer());
	        
 		}catch(SQLException e){
 			// ログ書き込み
 			String msg = "データベース異常";
 			// The error is shown in the red label and logged together with the SQL text.
 			lblmsg.setText(msg);
 			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
 			// 画面に出力
 			e.printStackTrace();
 			
 		}finally{
 		
 			// Runs whether the read succeeded or failed, so the connection is closed in both
 			// cases.
 			dbMeisyo.closeDB(prgname);
 		}
		//---------------------------------　明細行カラー
 		jTable1.setDefaultRenderer(Object.class,new MyRenderer());

 	}

/**
 *  処理名 :データ新規
 */

 	private void dataNew(){

 		tblmode     = "add";
 		tblcode     = 0;

 		moveDialog();

 		gyoNo = null;
 		getMeisyo();
 	}

/**
 *  処理名 :データ修正
 */

 	private void dataMdy(){

 		// Modify works on exactly one row; with no selection or more than one, it only shows the
 		// message.
 		if(gyoNo.length != 1){
	 		lblmsg.setText("修正の時は、１件のみ選択して下さい。");
 			return;
 		}

 		lblmsg.setText("");
 		tblline = gyoNo[0];

 		tblmode     = "mdy";
 		// Takes the code from column 0 of the chosen row; if row 2 shows "15", tblcode becomes 15.
 		tblcode     = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));

 		moveDialog();

 		gyoNo = null;
 		getMeisyo();
 	}

/**
 *  処理名 :データ削除
 */

 	private void dataDel(){

	    if(gyoNo.length == 0){
	 		lblmsg.setText("削除対象の行を選択して下さい。");
 			return;
 		}

 		lblmsg.setText("");

		// Opens one Gyom5B11 in delete mode for each selected row, in order, and reloads the list
		// only once after the loop.
		for(int i = 0;i < gyoNo.length;i++){
	 		tblline = gyoNo[i];

	 		tblmode     = "del";
 	 		tblcode     = Integer.parseInt(String.valueOf(jTable1.getValueAt(tblline, 0)));
			
	 		moveDialog();

		}

 		gyoNo = null;
 		getMeisyo();
 	}
/**
 *  処理名 :ウインドウ表示
 */
 	private void moveDialog() {

 		lblmsg.setText("");

 		// Opened with modal set to true, passing the current mode and code.
 		new Gyom5B11(jDialog,"地区(Gyom5B11)",true,tblmode,tblcode);
 	}

// ----------------------------------------------　↓明細行カラーテンプレート
    // セルへのレンダリング処理
    private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
      public Component getTableCellRendererComponent(
    		  JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            // Codes are right-aligned and names left-aligned; any other column keeps its previous
            // alignment.
            switch (column) {
            case 0:
				setHorizontalAlignment(SwingConstants.RIGHT);
				break;
			case 1:
				setHorizontalAlignment(SwingConstants.LEFT);
				break;
			default:
				break;					
			}
			// Stripes the rows: row 0 is white, row 1 is light grey, row 2 is white, and so on.
			if ((row % 2) == 0) {
				setBackground(new Color(255,255,255));
			} else {
				setBackground(new Color(245,245,245));
			}
            // setBackground only sets the colour for unselected cells, so the super call still
            // shows the selection colour on selected rows.
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }
// ----------------------------------------------　↑明細行カラーテンプレート
}
