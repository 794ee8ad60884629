/*
 * Reads a UTF-8 CSV of warehouse code, product code, quantity and unit price, and rewrites the
 * stock and acquisition-price rows for each valid line inside one database transaction, listing
 * each rejected line with its record number and message in a read-only table. The constructor
 * builds the panel, then setItem lays out the label, back button and table and runs dataImport
 * before the dialog is shown. For each line, setSaveArea fills the sv_ string fields and checkItem
 * validates them into the wk_ fields. For a line that passes, the shozan_m and shotok_m rows for
 * that warehouse and product are deleted, UpdateRtn.calcZaiko is called with the quantity, and
 * updateShotok inserts or updates shotok_m. At the end the work is committed when no line failed;
 * otherwise the user chooses between committing the accepted lines and rolling back everything.
 */
package evrevan;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbShonam;
import database.DbShotok;
import database.DbShozan;
import database.DbSoknam;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.GetItem;
import subroutine.GetTanka;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.UpdateRtn;

/*******************************************************************************************
 * ＣＳＶ入力[在庫修正用]
 ******************************************************************************************/
public class Gyom6322x extends JDialog{
	private static final long serialVersionUID = 1L;
	private String prgname = "Gyom6322";               // ＰＧ名
	public static JFrame frame = null;
	public static JDialog jDialog = null;              // 在庫入力画面
	private JPanel jPanel = null;                      // 基底画面パネル
	private String sqlQuery = "";                      // ＳＱＬクエリ領域
	private JButton btnend = null;
	private JLabel msg = null;
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	private DefaultTableModel model;                   // 明細表モデル
	/**
	 * Column headers of the error table: record number and error text.
	 */
	private String cname[] = {"ﾚｺｰﾄﾞ№"
						,"ｴﾗｰ内容"
	                      };
	/**
	 * Seeds the model with one blank row, which setItem removes before importing so the table
	 * starts empty.
	 */
	private String rowData[][] = {{""
						,""
					}};
	/**
	 * Counts every line read, header included, so it is both the record number shown for an error
	 * and the total shown in the label.
	 */
	private int incnt=0;
	/**
	 * Number of fields the current line split into; checkItem rejects a line when this is below 4.
	 */
	private int item = 0;
	/**
	 * Number of lines rejected by checkItem; any value above zero makes dataImport ask before
	 * committing.
	 */
	private int sw_err = 0;
	/**
	 * Index where the next error row is inserted, so errors appear in file order.
	 */
	private int row = 0;
	/**
	 * Raw field strings of the current line after quotes are stripped; reset to empty by
	 * clearSaveArea before each line.
	 */
	private String sv_soko;
	private String sv_code;
	private String sv_suryo;
	private String sv_tanka;
	/**
	 * Parsed values filled by checkItem and used by the delete, calcZaiko and updateShotok steps
	 * of the same line.
	 */
	private int wk_soko;
	private String wk_code;
	private double wk_suryo;
	private double wk_tanka;
	private File file = null;
	/**
	 * Kept as fields so the finally block in dataImport can close whatever was opened before a
	 * failure.
	 */
	private FileInputStream fis;
	private InputStreamReader isr;
	private BufferedReader br;
	private DbCntrol dbCntrol;
	private DbSoknam dbSoknam;
	private DbShonam dbShonam;
	private DbShozan dbShozan;
	private DbShotok dbShotok;
	private DaoSelect daoSelect;
	private DaoInsert daoInsert;
	private DaoUpdate daoUpdate;
	private ResultSet dtSoknam;
	private ResultSet dtShonam;
	private ResultSet dtShotok;
	private GetItem    getItem     = new GetItem();
	private UpdateRtn  updateRtn   = new UpdateRtn();
	private ItemCheck  itemCheck   = new ItemCheck();
	private GetWindowSize size     = new GetWindowSize();
	private LogWrite   logWrite    = new LogWrite();


	/**
	 * 初期処理
	 * @param dlg      親ダイアログ
	 * @param subject  画面名
	 * @param modal    モダリティ有無
	 * @param fileName ファイル名
	 */
	public Gyom6322x(JDialog dlg,String subject,boolean modal,String fileName) {
		// The file is only wrapped here; it is opened inside dataImport.
		super(dlg,subject,modal);
		file = new File(fileName);
		
		size = new GetWindowSize();
		// calcSize adjusts the 845 by 690 base size for the operating system; the first two
		// entries are used as width and height.
		int[] dimension = size.calcSize(GyomCommon.os_name,845,690);
		setSize(dimension[0],dimension[1]);
		setLocationRelativeTo(null);

		// The panel must exist before setItem, which adds the controls to it.
		this.add(getJPanel(), null);
		setItem();
		// The import has already run inside setItem, so the dialog opens showing the result; when
		// modal is true this call returns only after the dialog is closed.
		setVisible(true);
	}

	/**
	 * 基底画面パネル生成
	 * @return jPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setBackground(new Color(240, 240, 255));
			jPanel.setPreferredSize(new Dimension(160, 160));
			// A null layout means every control is placed by the setBounds calls.
			jPanel.setLayout(null);
		}
		return jPanel;
	}

	/*
	 * 戻るボタン
	 */
	private JButton getBtnend() {
		if (btnend == null) {
			btnend = new JButton();

			btnend.setBounds(740, 10, 80, 30);
			btnend.setText("戻る");
			btnend.setFocusable(false);

			btnend.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Only closes the dialog; any commit or rollback has already been done by
					// dataImport.
					setVisible(false);
					dispose();
				}
			});

		}
		return btnend;
	}


	/**
	 * スクロールペイン
	 * @return jScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// Placed below the message label and the back button.
			jScrollPane.setBounds(20, 50, 820, 600);
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	/**
	 * 明細表作成
	 * @return jTable
	 */
	private JTable getJTable() {
		if (jTable == null) {
			model = new DefaultTableModel(rowData, cname) {
				private static final long serialVersionUID = 1L;
				@Override
				public boolean isCellEditable(int p_row, int p_column) {
					// Every cell is read-only, since the table only reports errors.
					return false;
				}
			};

			jTable = new JTable(model);
			JTableHeader jHeader = jTable.getTableHeader();
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);
			jTable.setRowHeight(20); // 行の高さ
			// With auto-resize off, the fixed 50 and 750 widths are kept and a horizontal scroll
			// bar appears if needed.
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable.setFocusable(false);

			jTable.getColumnModel().getColumn(0).setPreferredWidth(50);	// ﾚｺｰﾄﾞ№
			jTable.getColumnModel().getColumn(1).setPreferredWidth(750);// ｴﾗｰ内容


		}
		return jTable;
	}

	/**
	 * 内部項目作成
	 */
	private void setItem() {

		msg = new JLabel();
		msg.setBounds(20, 20, 400, 20);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setText(" ");
		jPanel.add(msg, null);
		jPanel.add(getBtnend(), null);
		jPanel.add(getJScrollPane(), null);

		// Removes rows from the end so indexes of the remaining rows do not shift; this clears the
		// blank seed row.
		for (int i = model.getRowCount() - 1; i >= 0; i--) {
			model.removeRow(i);        // 全行削除
		}

		// データ取込
		dataImport();

	}

	/**
	 * データ取込
	 * @return boolean
	 */
	private boolean dataImport(){

	    // The wait cursor is set before the dialog is visible, because the import runs from the
	    // constructor.
	    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));      // マウスＯＮ

	    boolean rtncode = false;
	    String s1 = null;


		try{

			// クラスのインスタンス化
			dbCntrol = new DbCntrol();
			dbShonam = new DbShonam();
			dbShozan = new DbShozan();
			dbShotok = new DbShotok();
			dbSoknam = new DbSoknam();
			daoSelect = new DaoSelect();
			daoInsert = new DaoInsert();
			daoUpdate = new DaoUpdate();
			dtShonam  = null;
			dtShotok  = null;
			dtSoknam  = null;

			// All deletes, inserts and updates for the whole file join one transaction so they can
			// be committed or rolled back together.
			CnPostgres.dataAutoCommit(false);          // オートコミット OFF

			sw_err = 0;
			// ファイルオープン
			fis = new FileInputStream(file);
			// The file is decoded as UTF-8 whatever the platform default encoding is.
			isr = new InputStreamReader(fis, "UTF-8");
			br = new BufferedReader(isr);

	        // 1行読込み(ヘッダ行読飛し)
	        while((s1 = br.readLine()) != null){

	            // Counted before the header check, so the first data line is record 2.
	            incnt++;

	            if (incnt == 1){
	            	// 1行目はタイトル行
	            	continue;
	            }


	            // 取込エリアのクリア
				clearSaveArea();

				// カンマ編集
				String[] sv_item = new String[4];
				// A line with fewer than four fields is listed as a field count error by checkItem.
				// split drops trailing empty fields, so "1,A,5," gives only three. A
				// quoted field that contains a comma is also split in two.
				sv_item = s1.split(",");
				// split on a line with no commas gives one field, so an empty line gives item 1
				// and is rejected.
				item = sv_item.length;

				// 取込エリア編集
				setSaveArea(sv_item,item);

				// 項目チェック
				if (checkItem(dbCntrol)){
					// 残高をゼロにする。
			    	// 在庫削除
			    	sqlQuery = "";
			    	// Deletes the warehouse and product stock row so that calcZaiko below starts
			    	// from no balance.
			    	sqlQuery += "DELETE";
			    	sqlQuery += " FROM";
			    	sqlQuery += " " + "shozan_m";
			    	sqlQuery += " WHERE";
			    	sqlQuery += " sz_soko = " + wk_soko;
			    	sqlQuery += " AND sz_code = '" + escSql(wk_code) + "'";
			    	dbShozan.dataDelete(sqlQuery,prgname);

			    	// 取得削除
			    	sqlQuery = "";
			    	// Removes every shotok_m row for this warehouse and product, whatever its
			    	// st_endymd.
			    	sqlQuery += "DELETE";
			    	sqlQuery += " FROM";
			    	sqlQuery += " " + "shotok_m";
			    	sqlQuery += " WHERE";
			    	sqlQuery += " st_soko = " + wk_soko;
			    	sqlQuery += " AND st_code = '" + escSql(wk_code) + "'";
			    	dbShotok.dataDelete(sqlQuery,prgname);


			    	// 加算する
					String[] gen_item = {"+", " "," "," "," "," "," "," "," "};

					// The first entry of gen_item is the "+" sign passed to calcZaiko with the CSV
					// quantity; the other eight are blanks.
					updateRtn.calcZaiko(dbShozan,daoUpdate,wk_soko,wk_code,wk_suryo, gen_item);

					// 取得単価更新&作成
					updateShotok(wk_soko,wk_code,wk_suryo,wk_tanka);


				}else{
					// A rejected line only adds to the count; the loop goes on to the next line.
					sw_err++;
				}

			}

			// 読各件数表示
			this.msg.setText("input = " + Integer.toString(incnt));

            // With no errors the commit is done without asking; otherwise Yes keeps every accepted
            // line and No discards the whole file.
            String wk_msg = "";

            if (sw_err== 0){
            	CnPostgres.dataCommit(prgname);               // コミット
             }else{
 				wk_msg = "エラーがありました。エラー以外登録しますか！";
 				int rtn = JOptionPane.showConfirmDialog(null, wk_msg, "確認", JOptionPane.YES_NO_OPTION);
 				if (rtn == JOptionPane.YES_OPTION){
 	            	CnPostgres.dataCommit(prgname);               // コミット
 				}else{
 	             	CnPostgres.dataRollback(prgname);            // ロールバック
 				}
               }


	        // ファイルクローズ
			br.close();
			// The streams are closed in reverse order of opening; the finally block closes them
			// again, which has no effect on a closed stream.
			isr.close();
			fis.close();

			// Auto-commit is restored only after the commit or rollback above.
			CnPostgres.dataAutoCommit(true);          // オートコミット ON


			// 処理正常終了
			rtncode = true;

		// データベースエラー
		}catch(SQLException e){
			// Any database failure discards all lines written so far, including those that had
			// passed.
			CnPostgres.dataRollback(prgname);            // ロールバック
			String msg="データベース異常";
			// The failure is logged with its stack trace and message, and the method returns
			// false.
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();

		// 入出力エラー
		}catch(IOException e){
			// A read failure part-way also discards everything written so far.
			CnPostgres.dataRollback(prgname);            // ロールバック
			String msg="ファイル入出力エラー";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();


		}finally{
			// クローズ処理
			try{
				// The null checks cover a failure before a stream was opened, for example when the
				// file is missing.
				if (br != null) br.close();
				if (isr != null) isr.close();
				if (fis != null) fis.close();
			}catch(IOException e){
				e.printStackTrace();
			}
			try{
				// rtncode stays false on every path that did not reach the end of the try block,
				// so an interrupted import is never left for a later commit.
				if (!rtncode) CnPostgres.dataRollback(prgname);   // 途中で終わった取込を取り消す
				CnPostgres.dataAutoCommit(true);          // オートコミット ON
			}catch(Exception e){
				e.printStackTrace();
			}
			// Each database helper is closed once the import ends, whether it succeeded or not.
			dbShonam.closeDB(prgname);
			dbShozan.closeDB(prgname);
			dbShonam.closeDB(prgname);
			dbShotok.closeDB(prgname);
			dbSoknam.closeDB(prgname);
			daoSelect.closeDB(prgname);
			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}

	    // The return value is not used by setItem; the outcome shows only in the label and table.
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));   // マウスＯＦＦ

		return rtncode;
	}

	/**
	 * 項目チェック
	 * @return boolean
	 */
	private boolean checkItem(DbCntrol dbCntrol)throws SQLException{

		// Checks run in CSV field order and stop at the first failure, adding exactly one error
		// row for the line.
		boolean rtn=true;

		// Fewer than four fields cannot fill all of sv_soko, sv_code, sv_suryo and sv_tanka.
		if (item < 4){
			Vector<String> vec = new Vector<String>();
			vec.add(Integer.toString(incnt));
			vec.add("データ項目数　エラー");
			model.insertRow(row,vec);
			row++;
			rtn = false;
			return rtn;
		}

		// The warehouse code must pass checkIntPls6 before it is parsed and looked up.
		if (itemCheck.checkIntPls6(sv_soko,"倉庫コード").getRtncode()!=0){
			Vector<String> vec = new Vector<String>();
			vec.add(Integer.toString(incnt));
			vec.add(itemCheck.getErrmsg());
			model.insertRow(row,vec);
			row++;
			rtn = false;
			return rtn;
		}else{
			try{
				// Parsed as an int so it can be written unquoted into the SQL.
				wk_soko = Integer.parseInt(sv_soko);

				String sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  " + "soknam_m ";
				sqlQuery += " WHERE ";
				sqlQuery += "  sk_code = " + wk_soko;
				// A null result is treated as the warehouse not being registered.
				dtSoknam = dbSoknam.readSequential(sqlQuery, prgname);

				if (dtSoknam == null){
					Vector<String> vec = new Vector<String>();
					vec.add(Integer.toString(incnt));
					vec.add("倉庫マスタ未登録");
 					model.insertRow(row, vec);
					row++;
					rtn = false;
					return rtn;
				}

			}catch(NullPointerException e){
				wk_code = "";
			}
		}

		// The product code is checked with checkStrHlf20 before the product lookup.
		if (itemCheck.checkStrHlf20(sv_code,"商品コード").getRtncode()!=0){
			Vector<String> vec = new Vector<String>();
			vec.add(Integer.toString(incnt));
			vec.add(itemCheck.getErrmsg());
			model.insertRow(row,vec);
			row++;
			rtn = false;
			return rtn;
		}

		try{
			// Sets wk_code here, so the later price lookup and writes use the code as given in the
			// CSV.
			wk_soko = Integer.parseInt(sv_soko);
			wk_code = sv_code;

			String sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  " + "shonam_m";
			sqlQuery += " WHERE ";
			// The product code is quoted and escaped because it is written into the SQL as a
			// string literal.
			sqlQuery += "  sh_code = '" + escSql(wk_code) + "'";
			dtShonam = dbShonam.readSequential(sqlQuery, prgname);

			// As with the warehouse, a null result means the product is not registered.
			if (dtShonam == null){
				Vector<String> vec = new Vector<String>();
				vec.add(Integer.toString(incnt));
				vec.add("商品マスタ未登録");
				model.insertRow(row,vec);
				row++;
				rtn = false;
				return rtn;
			}
		}catch(NullPointerException e){
			wk_soko  = 0;
			wk_code  = "";
			wk_tanka = 0;
		}

		// The quantity must pass checkDbl8Suryo; it is then parsed as an int and stored as a
		// double.
		if (itemCheck.checkDbl8Suryo(sv_suryo,"在庫数量").getRtncode()!=0){
			Vector<String> vec = new Vector<String>();
			vec.add(Integer.toString(incnt));
			vec.add(itemCheck.getErrmsg());
			model.insertRow(row,vec);
			row++;
			rtn = false;
			return rtn;
		}else{
			try{
				// For example "12" gives wk_suryo 12.0.
				wk_suryo = Integer.parseInt(sv_suryo);
			}catch(NullPointerException e){
				wk_suryo = 0;
			}
		}

		// The unit price goes through checkDbl8Tanka, then is parsed the same way as the quantity.
		if (itemCheck.checkDbl8Tanka(sv_tanka,"在庫単価").getRtncode()!=0){
			Vector<String> vec = new Vector<String>();
			vec.add(Integer.toString(incnt));
			vec.add(itemCheck.getErrmsg());
			model.insertRow(row, vec);
			row++;
			rtn = false;
			return rtn;
		}else{
			try{
				wk_tanka = Integer.parseInt(sv_tanka);
				// 0の場合は最新単価から拾う
				if (wk_tanka == 0){
					// A price of 0 is replaced by the unit price that GetTanka.calcZaiTanka
					// returns for the product code.
					GetTanka dtTanka = new GetTanka();
					GetTanka data = dtTanka.calcZaiTanka(daoSelect,wk_code,0);
					wk_tanka = data.getGentan();          // 原単価
				}
			}catch(NullPointerException e){
				wk_tanka = 0;
			}
		
		}

		// Reached only when every check passed, leaving wk_soko, wk_code, wk_suryo and wk_tanka
		// set for the writes.
		return true;
	}


	/**
	 * 取得単価更新
	 * @param lnk_soko     倉庫コード
	 * @param lnk_code     商品コード
	 * @param lnk_suryo    在庫数量
	 * @param lnk_tanka    在庫単価
	 */
	private void updateShotok(int lnk_soko,String lnk_code,double lnk_suryo,double lnk_tanka)throws SQLException{

		// 検索
    	String sqlQuery = "";
    	// Finds the current row for the warehouse and product, marked by st_endymd = 0.
    	sqlQuery  = "";                                                          
    	sqlQuery += "SELECT";                                                    
    	sqlQuery += "  *";                                                       
    	sqlQuery += " FROM";                                                     
    	sqlQuery += "  shotok_m";                                                
    	sqlQuery += " WHERE";                                                    
    	sqlQuery += "  st_soko = " + lnk_soko + " AND ";                         
    	sqlQuery += "  st_code = '" + escSql(lnk_code) + "' AND ";                       
    	sqlQuery += "  st_endymd = 0";                                           

    	// A null result means no such row, so a new one is inserted; otherwise the existing row is
    	// updated.
    	dtShotok = dbShotok.readSequential(sqlQuery,prgname);

		// The amount is truncated to int, so a quantity of 3 at 150.5 gives 451 rather than 451.5.
		if (dtShotok == null){
			// 登録
			int wk_kingak = (int)(lnk_suryo * lnk_tanka);
			// 取得登録
	    	sqlQuery = "";
	    	// Writes the CSV quantity, amount and price as the opening balance, sets every
	    	// transaction counter to 0, and stores today's date and time with the login user.
	    	sqlQuery += "INSERT INTO shotok_m";
	    	sqlQuery += " (";
	    	sqlQuery += " st_soko";           // 倉庫コード
	    	sqlQuery += ",st_code";           // 商品コード
	    	sqlQuery += ",st_ksykbn";         // 更正区分
	    	sqlQuery += ",st_strymd";         // 期間開始日
	    	sqlQuery += ",st_endymd";         // 期間終了日
	    	sqlQuery += ",st_zensu";          // 前残数量
	    	sqlQuery += ",st_zenkin";         // 前残金額
	    	sqlQuery += ",st_zentan";         // 前残単価
	    	sqlQuery += ",st_sirymd";         // 最新仕入日
	    	sqlQuery += ",st_sirtan";         // 最新仕入単価
	    	sqlQuery += ",st_sircnt";         // 仕入回数
	    	sqlQuery += ",st_sirsu";          // 仕入数量
	    	sqlQuery += ",st_sirkin";         // 仕入金額
	    	sqlQuery += ",st_henncnt";        // 返品回数
	    	sqlQuery += ",st_hennsu";         // 返品数量
	    	sqlQuery += ",st_hennkin";        // 返品金額
	    	sqlQuery += ",st_idoncnt";        // 移動入回数
	    	sqlQuery += ",st_idonsu";         // 移動入数量
	    	sqlQuery += ",st_idonkin";        // 移動入金額
	    	sqlQuery += ",st_uricnt";         // 売上回数
	    	sqlQuery += ",st_urisu";          // 売上数量
	    	sqlQuery += ",st_urikin";         // 売上金額
	    	sqlQuery += ",st_henscnt";        // 返送回数
	    	sqlQuery += ",st_henssu";         // 返送数量
	    	sqlQuery += ",st_henskin";        // 返送金額
	    	sqlQuery += ",st_idoscnt";        // 移動出回数
	    	sqlQuery += ",st_idossu";         // 移動出数量
	    	sqlQuery += ",st_idoskin";        // 移動出金額
	    	sqlQuery += ",st_haicnt";         // 廃棄回数
	    	sqlQuery += ",st_haisu";          // 廃棄数量
	    	sqlQuery += ",st_haikin";         // 廃棄金額
	    	sqlQuery += ",st_cyocnt";         // 調整回数
	    	sqlQuery += ",st_cyosu";          // 調整数量
	    	sqlQuery += ",st_cyokin";         // 調整金額
    		sqlQuery += ",st_userid";         // ログインユーザＩＤ
    		sqlQuery += ",st_addymd";         // 登録日
	    	sqlQuery += ",st_mdyymd";         // 更新日
	    	sqlQuery += ",st_mdytime";        // 更新時間
	    	sqlQuery += ") VALUES (";
	    	sqlQuery +=  lnk_soko;                                    // 倉庫コード
	    	sqlQuery += "," + "'" + escSql(lnk_code) + "'";           // 商品コード
	    	sqlQuery += "," +  0;                                     // 更正区分
	    	sqlQuery += "," +  0;                                     // 期間開始日
	    	sqlQuery += "," +  0;                                     // 期間終了日
	    	// The double values are concatenated in Java's decimal form, so a quantity of 5
	    	// appears as 5.0 in the SQL.
	    	sqlQuery += "," +  lnk_suryo;                             // 前残数量
	    	sqlQuery += "," +  wk_kingak;                             // 前残金額
	    	sqlQuery += "," +  lnk_tanka;                             // 前残単価
	    	sqlQuery += "," +  0;                                     // 最新仕入日
	    	sqlQuery += "," +  lnk_tanka;                             // 最新仕入単価
	    	sqlQuery += "," +  0;                                     // 仕入回数
	    	sqlQuery += "," +  0;                                     // 仕入数量
	    	sqlQuery += "," +  0;                                     // 仕入金額
	    	sqlQuery += "," +  0;                                     // 返品回数
	    	sqlQuery += "," +  0;                                     // 返品数量
	    	sqlQuery += "," +  0;                                     // 返品金額
	    	sqlQuery += "," +  0;                                     // 移動入回数
	    	sqlQuery += "," +  0;                                     // 移動入数量
	    	sqlQuery += "," +  0;                                     // 移動入金額
	    	sqlQuery += "," +  0;                                     // 売上回数
	    	sqlQuery += "," +  0;                                     // 売上数量
	    	sqlQuery += "," +  0;                                     // 売上金額
	    	sqlQuery += "," +  0;                                     // 返送回数
	    	sqlQuery += "," +  0;                                     // 返送数量
	    	sqlQuery += "," +  0;                                     // 返送金額
	    	sqlQuery += "," +  0;                                     // 移動出回数
	    	sqlQuery += "," +  0;                                     // 移動出数量
	    	sqlQuery += "," +  0;                                     // 移動出金額
	    	sqlQuery += "," +  0;                                     // 廃棄回数
	    	sqlQuery += "," +  0;                                     // 廃棄数量
	    	sqlQuery += "," +  0;                                     // 廃棄金額
	    	sqlQuery += "," +  0;                                     // 調整回数
	    	sqlQuery += "," +  0;                                     // 調整数量
	    	sqlQuery += "," +  0;                                     // 調整金額
	    	// The user ID is quoted but not passed through escSql.
	    	sqlQuery += "," + "'" + GyomCommon.login_user +"'";       // ログインユーザＩＤ
	    	// The registration and update dates both take the current date from GetItem.
	    	sqlQuery += "," + getItem.getNowymd();                    // 登録日
	    	sqlQuery += "," + getItem.getNowymd();                    // 更新日付
	    	sqlQuery += "," + getItem.getNowtime();                   // 更新時刻
	    	sqlQuery += ")";                                          
	    	                                                          
	    	// Runs inside the transaction started in dataImport, so it is undone on rollback.
	    	daoInsert.dataInsert(sqlQuery,prgname);
			
		}else{

			// Uses the quantity read before the update, so a stored 10 plus 5 at price 100 gives
			// 1500, matching the new st_zensu of 15.
			int wk_kingak = (int)((dtShotok.getDouble("st_zensu") + lnk_suryo) * lnk_tanka);
			// 取得更新
	    	sqlQuery = "";
	    	sqlQuery += "UPDATE shotok_m";
	    	sqlQuery += " SET";
			// The quantity is added in SQL, while the amount and price are replaced with the
			// values computed here.
			sqlQuery += " st_zensu = st_zensu + " + lnk_suryo;
	    	sqlQuery += ",st_zenkin = " + wk_kingak;
	    	sqlQuery += ",st_zentan = " + lnk_tanka;
	    	sqlQuery += ",st_sirtan = " + lnk_tanka;
	    	sqlQuery += ",st_addymd = " + getItem.getNowymd();   
	    	sqlQuery += " WHERE ";
	    	sqlQuery += "     st_soko = " + lnk_soko;
	    	sqlQuery += " AND st_code = '" + escSql(lnk_code) + "'";
	    	// Updates the same current row that was selected above.
	    	sqlQuery += " AND st_endymd = 0";

	    	// Like the insert, it is committed or rolled back with the rest of the file.
	    	daoUpdate.dataUpdate(sqlQuery,prgname);

		
		}

	}

	/**
	 * ＳＱＬ文字列リテラル用エスケープ(シングルクォートを二重化)
	 * @param value 対象文字列
	 * @return エスケープ後文字列
	 */
	private String escSql(String value){
		// Doubles each single quote so that a value such as O'Neil becomes O''Neil inside a quoted
		// literal; null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 作業エリアクリア
	 */
	private void clearSaveArea(){
		// Fields that a short line does not fill stay empty instead of keeping the values of the
		// previous line.
		sv_soko = "";
		sv_code = "";
		sv_suryo = "";
		sv_tanka = "";
	}

	/** 
	 * 取込エリア編集
	 * @param sv_item 編集前
	 * @param item    配列数
	 */
	private void setSaveArea(String[] sv_item, int item){
		// Every double quote in a field is removed, not only surrounding ones, so "12" becomes 12.
		String lit01 = "\"";
		String lit02 = "";

		// Each assignment is guarded by the field count, so a short line leaves the later fields
		// empty.
		if (item > 0) sv_soko  = sv_item[0].replaceAll(lit01, lit02);
		if (item > 1) sv_code  = sv_item[1].replaceAll(lit01, lit02);
		if (item > 2) sv_suryo = sv_item[2].replaceAll(lit01, lit02);
		if (item > 3) sv_tanka = sv_item[3].replaceAll(lit01, lit02);

	}
}
