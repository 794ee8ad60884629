/*
 * Collects the closing and period-end dates that today's date has passed and lists them as
 * numbered red rows in a small window, which stays hidden when there are none. init and reload
 * each construct a new Gyomguide; the constructor sets the metal look and feel, sizes and places
 * the frame, then setItem lays out the table, empties the shared model and calls cntRead. cntRead
 * opens DbCntrol, requires a COP control record, then checks seven dates from the SIMEU, SIMES,
 * GETUU, GETUS and GETUZ records, inserting one row per passed date, and closes the connection in
 * finally. The row count goes into static intcnt, which decides whether the new window is shown.
 */
package zenrevan;

import database.DbCntrol;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import subroutine.GetItem;
import subroutine.GetMessage;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;

public class Gyomguide extends JFrame {
	private static final long serialVersionUID = 1L;

	// プログラム名称
	private String prgname = "Gyom1000login";

	// ウインドウ関係大域宣言
	public static JFrame frame = null;
	@SuppressWarnings("unused")
	private Container c = null;

	// メッセージ表
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	/**
	 * Next insertion index in model and, after cntRead, the number of rows it added.
	 */
	private int row;	// 表示行
	/**
	 * Static and replaced by each new window's getJTable, so after reload it refers to the newest
	 * table's model.
	 */
	private static DefaultTableModel model;
	private static String [] cname ={"行","内　　容"};
	/**
	 * Seed row of two empty cells; setItem removes it before any message is inserted.
	 */
	private static String [][] rowData ={{"",""}};
	/**
	 * Set by setItem from cntRead; init and reload read it to choose visibility, 0 meaning hidden.
	 */
	private static int intcnt = 0;

	//---------------------------------------------------------------------------------//
	//　データベース
	private DbCntrol dbCntrol;
	private ResultSet dtCntrol;

	//---------------------------------------------------------------------------------//
	//　日付取得
	private GetItem getItem = new GetItem();

	//---------------------------------------------------------------------------------//
	//　メッセージ取得
	private GetMessage gtMessage = new GetMessage();

	//---------------------------------------------------------------------------------//
	//　ウィンドウ表示サイズ計算
	private GetWindowSize size = new GetWindowSize();

	//---------------------------------------------------------------------------------//
	//　ログ出力
	private LogWrite logWrite = new LogWrite();

	//metal
	private static final String metal = "javax.swing.plaf.metal.MetalLookAndFeel";

	//---------------------------------------------------------------------------------//
	//　コンストラクタ
	//---------------------------------------------------------------------------------//
	private Gyomguide() {

		//LookAndFeel
		try {
			// A failure is only printed, and the frame keeps whatever look and feel was already
			// active.
			UIManager.setLookAndFeel(metal);
		} catch(Exception e) {
			e.printStackTrace();
		}

		// ウィンドウ表示サイズ計算
		size = new GetWindowSize();
		// Base size 350 by 260 adjusted for GyomCommon.os_name, which this class reads but does
		// not set.
		int [] dimension =	size.calcSize(GyomCommon.os_name, 350, 260);
		setSize(dimension[0], dimension[1]);

		setLocation(0,530);
		setTitle("業務メッセージ");
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		c = getContentPane();
		c.setBackground(new Color(245,245,245));
		c.setLayout(null);

		setItem();
	}

	//---------------------------------------------------------------------------------//
	//　メッセージ表
	//---------------------------------------------------------------------------------//
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane.setBounds(20, 10, 310, 200);
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	private JTable getJTable() {
		if (jTable == null) {
			// Every cell answers false, so the messages cannot be edited in the table.
			model = new DefaultTableModel(rowData, cname) {
				private static final long serialVersionUID = 1L;
				// セルは編集不可
				public boolean isCellEditable(int row, int column) { return false; }
			};
			jTable = new JTable(model);
			// With auto resize off, the preferred widths 20 and 270 set in setItem are used as
			// given, and the scroll pane adds a horizontal bar when they overflow.
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable.setFocusable(false);
		}
		return jTable;
	}

    //---------------------------------------------------------------------------------//
	//　初期化
	//---------------------------------------------------------------------------------//
	public static void init() {
		frame = new Gyomguide();

		// Unlike reload, init does not dispose any window that frame held before.
		if (intcnt == 0) {
			frame.setVisible(false);
		} else {
			frame.setVisible(true);
		}
	}

	//---------------------------------------------------------------------------------//
	//　再ロード
	//---------------------------------------------------------------------------------//
	public static void reload() {
		// Each call builds a new window and rereads every check, and frame then refers to the new
		// window. The previous window is disposed.
		JFrame oldFrame = frame;
		frame = new Gyomguide();

		if (intcnt == 0) {
			frame.setVisible(false);
		} else {
			frame.setVisible(true);
		}
		if (oldFrame != null) {
			oldFrame.dispose();
		}
	}

	//---------------------------------------------------------------------------------//
	//　各アイテムセット処理
	//---------------------------------------------------------------------------------//
	private void setItem() {

		// Adding the scroll pane first creates jTable through getJTable, so the jTable calls below
		// do not meet null.
		c.add(getJScrollPane(), null);

		// 文字色を赤に設定
		jTable.setForeground(Color.red);

		// 行の高さ
		jTable.setRowHeight(20);

		// 列幅
		jTable.getColumnModel().getColumn(0).setPreferredWidth(20);
		jTable.getColumnModel().getColumn(1).setPreferredWidth(270);

	    // 列の表示位置
		for ( int i = 0; i < jTable.getColumnCount () ; i++ ) {
			TableColumn tc = jTable.getColumn( jTable.getColumnName( i ));
			// MyRenderer on both columns right-aligns the row numbers and left-aligns the text;
			// cntRead later replaces column 1's renderer.
			tc.setCellRenderer( new MyRenderer());
		}

		// メッセージ表クリア
		int rwcnt = model.getRowCount();
		// Removes from the last index down so each removal leaves the lower indices unchanged;
		// this drops the blank seed row.
		for ( int i = rwcnt-1; i >= 0 ; i-- ) {
			model.removeRow(i);
		}

        // メッセージ件数
		intcnt = cntRead();

	}

	//---------------------------------------------------------------------------------//
	//　締日メッセージの設定
	//---------------------------------------------------------------------------------//
	private int cntRead() {

		String wk_usime;
		String wk_ssime;
		String wk_ugetu;
		String wk_sgetu;
		String wk_zgetu;
		String wk_nenji;

		// 日付フォーマット
		DecimalFormat fmtyy =new DecimalFormat("0000");
		DecimalFormat fmtmm =new DecimalFormat("00");
		DecimalFormat fmtdd =new DecimalFormat("00");

		// 表示行
		row = 0;

		// 条件マスタ区分
		String ct_cmscd1 = "COP";
		String ct_cmscd2;

		// 現在日付
		int now = getItem.getNowymd();
		int sv_usime;
		int sv_ssime;
		int sv_ugetu;
		int sv_sgetu;
		int sv_zgetu;
		int sv_nenji;

		try{

			dbCntrol = new DbCntrol();
			dtCntrol = null;
			// The COP record works as a gate: without it no date is checked.
			dtCntrol = dbCntrol.readRandom_kbn(ct_cmscd1,prgname);

			// Returns 0 after the notice, so intcnt becomes 0 and the window stays hidden; the
			// finally block still runs.
			if (dtCntrol == null){
				// 条件マスタ未設定
				JOptionPane.showMessageDialog(null, "条件マスタ設定", "確認",
						JOptionPane.INFORMATION_MESSAGE);
				dbCntrol.closeDB(prgname);
				return 0;
			}

			// 売上締日
			ct_cmscd2 = "SIMEU";
			dtCntrol = dbCntrol.readRandom_kbn(ct_cmscd2,prgname);

			if (dtCntrol != null){

				// Read as an integer in yyyymmdd form, which the split into year, month and day
				// below relies on.
				sv_usime = dtCntrol.getInt("ct_tsimeymd");

				// 現在日付が締日を過ぎている
				if (now > sv_usime){
					int wk_yy = sv_usime /10000;
					// Example: 10203 gives year 1, month (10203 % 10000) / 100 = 2 and day 3,
					// shown as 0001年02月03日.
					int wk_mm = (sv_usime %10000)/100    ;
					int wk_dd = sv_usime %100      ;

					wk_usime="売上締日(" +fmtyy.format(wk_yy)+"年"+fmtmm.format(wk_mm)+"月" + fmtdd.format(wk_dd)+"日)";

					Vector<String> vec = new Vector<String>();
					vec.add(Integer.toString(row+1));
					vec.add(gtMessage.getMessage("E","ZZ124","",wk_usime,"売上締日",""));
					// Inserting at row appends, because row always equals the current row count;
					// the first column shows row+1, so numbering starts at 1.
					model.insertRow(row, vec);
					row = row+1;
				}
			}

			// 仕入締日
			ct_cmscd2 = "SIMES";
			dtCntrol = dbCntrol.readRandom_kbn(ct_cmscd2,prgname);

			if (dtCntrol != null){
				sv_ssime = dtCntrol.getInt("ct_tsimeymd");

				if (now > sv_ssime){
					int wk_yy = sv_ssime /10000;
					int wk_mm = (sv_ssime %10000)/100    ;
					int wk_dd = sv_ssime %100      ;

					wk_ssime="仕入締日(" +fmtyy.format(wk_yy)+"年"+fmtmm.format(wk_mm)+"月" + fmtdd.format(wk_dd)+"日)";

					Vector<String> vec = new Vector<String>();
					vec.add(Integer.toString(row+1));
					vec.add(gtMessage.getMessage("E","ZZ124","",wk_ssime,"仕入締日",""));
					model.insertRow(row, vec);
					row = row+1;
				}
			}

			// 売上月次
			ct_cmscd2 = "GETUU";
			dtCntrol = dbCntrol.readRandom_kbn(ct_cmscd2,prgname);

			if (dtCntrol != null){
				sv_ugetu = dtCntrol.getInt("ct_tsimeymd");

				if (now > sv_ugetu){
					int wk_yy = sv_ugetu /10000;
					int wk_mm = (sv_ugetu %10000)/100    ;
					int wk_dd = sv_ugetu %100      ;

					wk_ugetu="売上月次(" +fmtyy.format(wk_yy)+"年"+fmtmm.format(wk_mm)+"月" + fmtdd.format(wk_dd)+"日)";

					Vector<String> vec = new Vector<String>();
					vec.add(Integer.toString(row+1));
					vec.add(gtMessage.getMessage("E","ZZ124","",wk_ugetu,"売上月次",""));
					model.insertRow(row, vec);
					row = row+1;
				}
			}

			// 仕入月次
			ct_cmscd2 = "GETUS";
			dtCntrol = dbCntrol.readRandom_kbn(ct_cmscd2,prgname);

			if (dtCntrol != null){
				sv_sgetu = dtCntrol.getInt("ct_tsimeymd");

				if (now > sv_sgetu){
					int wk_yy = sv_sgetu /10000;
					int wk_mm = (sv_sgetu %10000)/100    ;
					int wk_dd = sv_sgetu %100      ;

					wk_sgetu="仕入月次(" +fmtyy.format(wk_yy)+"年"+fmtmm.format(wk_mm)+"月" + fmtdd.format(wk_dd)+"日)";

					Vector<String> vec = new Vector<String>();
					vec.add(Integer.toString(row+1));
					vec.add(gtMessage.getMessage("E","ZZ124","",wk_sgetu,"仕入月次",""));
					model.insertRow(row, vec);
					row = row+1;
				}
			}

			// 在庫月次
			ct_cmscd2 = "GETUZ";
			dtCntrol = dbCntrol.readRandom_kbn(ct_cmscd2,prgname);

			if (dtCntrol != null){
				sv_zgetu = dtCntrol.getInt("ct_tsimeymd");

				if (now > sv_zgetu){
					int wk_yy = sv_zgetu /10000;
					int wk_mm = (sv_zgetu %10000)/100    ;
					int wk_dd = sv_zgetu %100      ;

					wk_zgetu="在庫月次(" +fmtyy.format(wk_yy)+"年"+fmtmm.format(wk_mm)+"月" + fmtdd.format(wk_dd)+"日)";

					Vector<String> vec = new Vector<String>();
					vec.add(Integer.toString(row+1));
					vec.add(gtMessage.getMessage("E","ZZ124","",wk_zgetu,"在庫月次",""));
					model.insertRow(row, vec);
					row = row+1;
				}
			}

			// 売上年次
			ct_cmscd2 = "GETUU";
			// The GETUU record is read again here, this time for its ct_tnenji field instead of
			// ct_tsimeymd.
			dtCntrol = dbCntrol.readRandom_kbn(ct_cmscd2,prgname);

			if (dtCntrol != null){
				sv_nenji = dtCntrol.getInt("ct_tnenji");

				if (now > sv_nenji){
					int wk_yy = sv_nenji /10000;
					int wk_mm = (sv_nenji %10000)/100    ;
					int wk_dd = sv_nenji %100      ;

					wk_nenji="売上年次(" +fmtyy.format(wk_yy)+"年"+fmtmm.format(wk_mm)+"月" + fmtdd.format(wk_dd)+"日)";

					Vector<String> vec = new Vector<String>();
					vec.add(Integer.toString(row+1));
					vec.add(gtMessage.getMessage("E","ZZ124","",wk_nenji,"売上年次",""));
					model.insertRow(row, vec);
					row = row+1;
				}
			}

			// 仕入年次
			ct_cmscd2 = "GETUS";
			// As with the sales check, GETUS is reread for ct_tnenji; the last check does the same
			// with GETUZ.
			dtCntrol = dbCntrol.readRandom_kbn(ct_cmscd2,prgname);

			if (dtCntrol != null){
				sv_nenji = dtCntrol.getInt("ct_tnenji");

				if (now > sv_nenji){
					int wk_yy = sv_nenji /10000;
					int wk_mm = (sv_nenji %10000)/100    ;
					int wk_dd = sv_nenji %100      ;

					wk_nenji="仕入年次(" +fmtyy.format(wk_yy)+"年"+fmtmm.format(wk_mm)+"月" + fmtdd.format(wk_dd)+"日)";

					Vector<String> vec = new Vector<String>();
					vec.add(Integer.toString(row+1));
					vec.add(gtMessage.getMessage("E","ZZ124","",wk_nenji,"仕入年次",""));
					model.insertRow(row, vec);
					row = row+1;
				}
			}

			// 在庫年次
			ct_cmscd2 = "GETUZ";
			dtCntrol = dbCntrol.readRandom_kbn(ct_cmscd2,prgname);

			if (dtCntrol != null){
				sv_nenji = dtCntrol.getInt("ct_tnenji");

				if (now > sv_nenji){
					int wk_yy = sv_nenji /10000;
					int wk_mm = (sv_nenji %10000)/100    ;
					int wk_dd = sv_nenji %100      ;

					wk_nenji="在庫年次(" +fmtyy.format(wk_yy)+"年"+fmtmm.format(wk_mm)+"月" + fmtdd.format(wk_dd)+"日)";

					Vector<String> vec = new Vector<String>();
					vec.add(Integer.toString(row+1));
					vec.add(gtMessage.getMessage("E","ZZ124","",wk_nenji,"在庫年次",""));
					model.insertRow(row, vec);
					row = row+1;
				}
			}
            // 内容列は折り返して表示
			TableColumnModel tcm = jTable.getColumnModel();
			// Installed only when every check completes; after an SQLException column 1 keeps
			// MyRenderer and rows stay at the fixed height 20.
			tcm.getColumn(1).setCellRenderer(new TextAreaCellRenderer());

		}catch (SQLException e){
			String user_msg = "データベース異常";
			// Logs prgname with the exception's trace, class and message; row keeps the count of
			// rows already inserted, which the method still returns.
			logWrite.logWrite(prgname,user_msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		}finally{
			// データベースクローズ
			dbCntrol.closeDB(prgname);
		}

		return row;

	}

    //---------------------------------------------------------------------------------//
	// 	列の表示位置
	//---------------------------------------------------------------------------------//
	private static class MyRenderer extends DefaultTableCellRenderer{
		private static final long serialVersionUID = 1L;
		/**
		 * javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
		 **/
		public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean	hasFocus,int row,int column){

			// One renderer instance serves every cell of its column, so the alignment is set again
			// on each call.
			switch ( column ) {
			// 行番号は右寄せ、内容は左寄せ
			case 0:
				setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
				break;
			case 1:
				setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
				break;
			}
			// The superclass applies the table's colours, including the red foreground set in
			// setItem, and sets the value text.
			return super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
		}
	}

    //---------------------------------------------------------------------------------//
	// 	折り返し表示セル
	//---------------------------------------------------------------------------------//
		@SuppressWarnings({ "rawtypes", "unchecked" })
		private static class TextAreaCellRenderer extends JTextArea
			implements TableCellRenderer {
	        private static final long serialVersionUID = 1L;
			private final List<List<Integer>> cellHeights = new ArrayList<>();

	        @Override public void updateUI() {
	                // JTextArea's constructor calls updateUI, so wrapping and the 2-pixel empty
	                // border are in place from creation and are reapplied after a look-and-feel
	                // change.
	                super.updateUI();
	                setLineWrap(true);
	                setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
	                setName("Table.cellRenderer");
	        }

			@Override public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row, int column) {

				// Even rows are white and odd rows light grey; this renderer does not change
				// colour for selection or focus.
				if(row%2 == 0){
					setBackground(new Color(255,255,255));
				}else{
					setBackground(new Color(240,240,240));
				}

				setFont(table.getFont());
				// A null value shows as empty text.
				setText(Objects.toString(value, ""));
				adjustRowHeight(table, row, column);
		        // The same text area is returned for every cell, so all of its state is set again
		        // on each call.
		        return this;
			}

			private void adjustRowHeight(JTable table, int row, int column) {
				//The text area renders the text as wrapped lines, and determines the height of the cell
				//If the calculated value differs from the current row height, it calls table.setRowHeight()
				//This calculation is repeated whenever the cell is re-rendered, for example when the mouse moves
				//Deficits: if a different font is used to render another column,
				//the height of the row determined may be incorrect

				setBounds(table.getCellRect(row, column, false));
				// Measured after setBounds, so the preferred height counts the lines wrapped at
				// this cell's width.
				int preferredHeight = getPreferredSize().height;

				while(cellHeights.size() <= row) {
					// The constructor argument is only an initial capacity; the loop below pads
					// the list with zeros up to column.
					cellHeights.add(new ArrayList<Integer>(column));
				}
				List<Integer> list = cellHeights.get(row);
				while(list.size() <= column) {
					list.add(0);
				}
				list.set(column, preferredHeight);
				// Example: column 1 wraps to a preferred 36 pixels while slot 0 holds 0, so max is
				// 36 and the row grows from 20 to 36; a later render measuring 20 shrinks it back.
				int max = Collections.max(list);
				// The check avoids calling setRowHeight when nothing changed, since each call
				// resizes and repaints the table.
				if (table.getRowHeight(row) != max) {
					table.setRowHeight(row, max);
				}
				// 文字色を赤に設定
				setForeground (new java.awt.Color(255,0,0));
			}
		}
}
