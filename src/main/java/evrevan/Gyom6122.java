/*
 * Imports a UTF-8 CSV file of customer code and balance pairs into the two customer balance
 * tables, and lists rejected lines in a read-only table inside a modal dialog. The constructor
 * builds the window and, through setItem, runs dataImport to completion before the dialog is
 * shown, so the results are ready when it appears. dataImport skips the header line. For each
 * later line, clearSaveArea, setSaveArea and checkItem fill and validate the shared sv_ and wk_
 * fields. A line that passes goes to updateTokszn and updateTokuzn, which insert or overwrite the
 * period-0 row and then call updateSeiNext or updateUriNext to carry the balance forward through
 * later periods. All writes share one transaction with autocommit off: it is committed when no
 * line failed, committed or rolled back by the user's choice otherwise, and rolled back when an
 * exception reaches dataImport's handler.
 */
package evrevan;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoUpdate;
import database.DbToknam;
import database.DbTokszn;
import database.DbTokuzn;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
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
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

public class Gyom6122 extends JDialog {

	//----------------------------------
	// 変数の定義
	//----------------------------------
	/** シリアル */
	private static final long	serialVersionUID = 1L;
	/** プログラムＩＤ */
	private	String				prgname  = "Gyom6122";
	/**　ＪＦｒａｍ　*/
	public static JFrame		frame    = null;
	/**　ＪＤｉａｌｏｇ　*/
	public static JDialog		jDialog  = null;
	/**　ＪＰａｎｅｌ　*/
	private JPanel				jPanel   = null;
	/**  確認ボタン */
	private JButton				ent_btn  = null;
	/**  メッセージ */
	private JLabel				msg      = null;
	/** テーブル */
	private	JTable				jTable   = null;
	/** スクロールパン */
	private	JScrollPane			jScrollPane   = null;
	/** テーブルモデル */
	private	DefaultTableModel	model;

	/**
	 * Two columns: the record number (the line number in the file, counting the header) and the
	 * error text.
	 */
	private	String[]	cname  = {"ﾚｺｰﾄﾞ№", "ｴﾗｰ内容"};	// カラム名
	/**
	 * One blank placeholder row so the model can be built; setItem removes it before the import
	 * adds error rows.
	 */
	private	String[][]	rowData = {{"", ""}};			// 内容

	/** エラー表示行 */
	private	int		row;
	/** Ｉｎ件数 */
	private	int		incnt = 0;
	/** 項目数 */
	private	int		item = 0;
	/** エラー */
	private	int		sw_err = 0;
	/** ワーク得意先コード */
	private	int		wk_code;
	/** ワーク金額 */
	private	int		wk_kingak;

	/** ＣＳＶ　得意先コード  */
	private String	sv_code;
	/**
	 * Raw balance text from the second CSV column, with double quotes stripped by setSaveArea.
	 */
	private String	sv_kingak;

	/** 前月残     */
	private int			wk_zenzan    = 0;
	/** 現金入高   */
	private int			wk_gennyu    = 0;
	/** 手形入高   */
	private int			wk_tegnyu    = 0;
	/** その他入高 */
	private int			wk_sonnyu    = 0;
	/** 売上高     */
	private int			wk_uriage    = 0;
	/** 返品高     */
	private int			wk_henpin    = 0;
	/** 消費税額   */
	private int			wk_zeikin    = 0;
	/** 当残       */
	private int			wk_touzan    = 0;

	/** 選択ファイル */
	private File					file     = null;
	/** ファイルストリーム */
	private FileInputStream			fis;
	/** インプットストリーム */
	private	InputStreamReader		isr;
	/** バッファ */
	private	BufferedReader			br;

	/** クラス宣言   */
	private DbToknam				dbToknam;
	/**
	 * dbTokszn and dbTokuzn are reused both for the period-0 lookup and for the forward scan in
	 * updateSeiNext and updateUriNext.
	 */
	private DbTokszn				dbTokszn;
	private DbTokuzn				dbTokuzn;

	/**
	 * Both DAOs are created per import in dataImport and closed in its finally block.
	 */
	private DaoInsert				daoInsert;
	private DaoUpdate				daoUpdate;

	/** オブジェクト宣言 */
	private ResultSet				dtToknam;
	/**
	 * Cursors over the current query. updateSeiNext and updateUriNext reassign these fields while
	 * looping, so they hold no state between calls.
	 */
	private ResultSet				dtTokszn;
	private ResultSet				dtTokuzn;

	/** サブクラス宣言    */
	private	GetItem					getItem    = new GetItem();
	/**
	 * Helpers used as follows: getItem supplies the current yyyymmdd stamp, itemCheck validates
	 * fields and holds the last error message, and logWrite records database failures.
	 */
	private	ItemCheck				itemCheck  = new ItemCheck();
	private	GetWindowSize			size       = new GetWindowSize();
	private	LogWrite				logWrite   = new LogWrite();

	//----------------------------------
	// コンストラクタ
	//----------------------------------
	public Gyom6122(JDialog parent , String title , boolean modal , String pFileName) {
		// The whole import runs inside this constructor. Because the dialog is modal,
		// setVisible(true) then blocks until the confirm button disposes it.
		super( parent , title , modal );

		// 一覧ファイル
		file = new File(pFileName);

		// サイズの取得
		size = new GetWindowSize();
		// Returns the window width and height for the running OS, from a base of 845 x 690.
		int[]	dimension = size.calcSize(GyomCommon.os_name , 845 , 690);

		// ウインドのサイズ
		setSize(dimension[0], dimension[1]);
		// 中央表示
		setLocationRelativeTo(null);
		// ウインドの表示
		add(getJPanel(),null);
		// Must come after add(getJPanel()), because setItem adds components to the jPanel field
		// that getJPanel creates.
		setItem();
		setVisible(true);
	}


	//----------------------------------
	// 初期画面描画
	//----------------------------------
	/** ＪＰａｎｅｌ */
	private JPanel getJPanel() {
		// Lazily created. The null layout means each child must be placed with setBounds, as the
		// button, label and scroll pane are.
		if ( jPanel == null ) {
			jPanel = new JPanel();
			jPanel.setBackground(new Color(240, 240, 255));
			jPanel.setPreferredSize(new Dimension(160, 160));
			jPanel.setLayout(null);
		}
		return jPanel;
	}

	//----------------------------------
	// 戻る
	//----------------------------------
	private JButton getEnt_btn() {
		if ( ent_btn == null ) {
			ent_btn = new JButton();
			ent_btn.setBounds(740, 10, 80, 30);
			ent_btn.setText("確　認");

			// アクション定義
			ent_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// Closing the dialog releases the blocked setVisible(true) call in the
					// constructor.
					setVisible(false);
					dispose();
				}
			});
		}
		return ent_btn;
	}

	//----------------------------------
	// スクロールバー
	//----------------------------------
	private	JScrollPane getJScrollPane() {

	    if (jScrollPane == null) {
	    	jScrollPane = new JScrollPane();
	    	jScrollPane.setBounds(20, 50, 800, 600);
	    	jScrollPane.setViewportView(getJTable());
	    }
	    return jScrollPane;
	}

	//----------------------------------
	// リスト
	//----------------------------------
	private JTable getJTable() {
	    if (jTable == null) {
	    	// The anonymous subclass returns false for every cell, so the error list cannot be
	    	// edited.
	    	model		= new DefaultTableModel(rowData , cname) {
						private static final long serialVersionUID = 1L;

						public boolean isCellEditable(int row, int column) {
	    			return false;
	    		}
	    	};
	    	jTable			= new JTable(model);

			// テーブルヘッダ定義
			JTableHeader	jHeader = jTable.getTableHeader();
							jHeader.setResizingAllowed(false);		// カラム毎のサイズ変更
							jHeader.setReorderingAllowed(false);	// カラムの順番入替

			jTable.setRowHeight(20);
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	// 単一選択

			jTable.setFocusable(false);				// テーブルでは、フォーカスは移動しない
			// The widths 50 + 750 fill the 800-pixel scroll pane, since AUTO_RESIZE_OFF stops the
			// table from stretching columns itself.
			jTable.getColumnModel().getColumn(0).setPreferredWidth(50);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(750);
	    }
	    return jTable;
	}

	//----------------------------------
	// アイテム
	//----------------------------------
	private void setItem() {

		// メッセージ表示
		msg = new JLabel();
		msg.setBounds(20, 20, 179, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setText(" ");
		jPanel.add(msg);

		// 確認ボタン
		jPanel.add(getEnt_btn(), null);

		// テーブル表示
		jPanel.add(getJScrollPane(),null);

		// 表のクリア
		for ( int i = (model.getRowCount() - 1) ; i >= 0 ; i-- ) {
			// Removes rows from the last index down so the remaining indices stay valid. This
			// clears the placeholder row from rowData.
			model.removeRow(i);
		}

		// データインポート
		dataImport();
	}


	//----------------------------------
	// データインポート
	//----------------------------------
	private boolean dataImport() {

		// マウスカーソルを待機状態にする
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// 終了コード
		boolean		rtncode = false;

		//	オブジェクト
		String		s1 = null;

		// Any exception from the file, the SQL helpers or the RuntimeException thrown by the
		// roll-forward methods lands in the catch below and rolls back every write of this run.
		try {
			// オブジェクト設定
			// コネクション設定
			dbToknam	= new DbToknam();
			dbTokszn	= new DbTokszn();
			dbTokuzn	= new DbTokuzn();

			daoInsert	= new DaoInsert();
			daoUpdate	= new DaoUpdate();

			// dtToknam is not reset here because checkItem assigns it before reading it.
			dtTokszn	= null;
			dtTokuzn	= null;

			// オートコミットＯＦＦ
			CnPostgres.dataAutoCommit(false);

			// エラーフラグクリア
			sw_err = 0;

			// ファイルオープン
			fis = new FileInputStream(file);
			// The file is decoded as UTF-8, whatever the platform default is.
			isr = new InputStreamReader(fis, "UTF-8");
			br  = new BufferedReader(isr);

			// １行ずつチェック（先頭行は見出し）
			while ((s1 = br.readLine()) != null) {

				// incnt counts every line read, including the header, so it matches the line
				// number in the file and is shown as the record number of an error.
				incnt++;
				if (incnt == 1 ) {
					continue;
				}

				// 項目クリア
				clearSaveArea();
				// 文字列配列の宣言
				String[]    sv_item = new String[2];

				// カンマ毎に分割 //
				sv_item = s1.split(",");
				// String.split drops trailing empty strings, so "1001," gives one item and
				// "1001,500,x" gives three; checkItem rejects both for the item count.
				item = sv_item.length;
				// Writes are made only when checkItem returns 0; a failed line adds to sw_err and
				// touches no table.
				setSaveArea(sv_item , item);
				// 項目チェック１
				if (checkItem() == 0) {
					// 得意先残高の更新
					updateTokszn(wk_code , wk_kingak);
					// The same code and amount go to both tables, each followed by its own forward
					// recalculation.
					updateTokuzn(wk_code , wk_kingak);
				} else {
					// エラー件数
					sw_err ++;
				}
			}
			// Shows the total number of lines read, header included. A header plus 3 data lines
			// displays "input = 4".
			msg.setText("input = " + Integer.toString(incnt));

			// エラーがあった場合の処理
			String	wk_msg = "";
			// With no rejected lines everything is committed at once. Otherwise the user decides,
			// and the valid lines' writes are still pending in the open transaction.
			if (sw_err == 0) {
				CnPostgres.dataCommit(prgname);
			} else {
				// Choosing Yes commits only the valid lines, because rejected lines issued no SQL;
				// choosing No discards every write of this run.
				wk_msg = "エラーがありました。エラー以外登録しますか！";
				int	rtn = JOptionPane.showConfirmDialog(null , wk_msg , "確認",JOptionPane.YES_NO_OPTION);
				if (rtn == JOptionPane.YES_OPTION) {
					// 登録する
					CnPostgres.dataCommit(prgname);
				} else {
					CnPostgres.dataRollback(prgname);
				}
			}

			// The streams are closed here on success and again in finally.
			br.close();
			isr.close();
			fis.close();
			// オートコミットＯＮ
			CnPostgres.dataAutoCommit(true);

			// The result is true only when the loop and the commit or rollback finished without an
			// exception; setItem ignores it.
			rtncode = true;

		}
		catch (Exception e) {
			// RollBack
			CnPostgres.dataRollback(prgname);
			// After rollback the stack trace is printed and an error dialog is shown; error rows
			// already added to the table stay visible.
			e.printStackTrace();
			rtncode = false;
			JOptionPane.showMessageDialog(null , "インポート処理でエラーが発生しました" , "エラー" , JOptionPane.ERROR_MESSAGE);
		}

		finally	{
			// クローズ
			try {
				// Each stream is closed only if it was opened, so a failure on open does not cause
				// a second error here.
				if (br != null) {
					br.close();
				}
				if (isr != null) {
					isr.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The DB helper objects are closed whether or not the import succeeded.
			dbToknam.closeDB(prgname);
			dbTokszn.closeDB(prgname);
			dbTokuzn.closeDB(prgname);

			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}

		//マウスを元にもどす
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		return rtncode;
	}


	//----------------------------------
	// 項目　チェック
	//----------------------------------
	private	int checkItem() throws SQLException {

		// Returns 0 when the line is usable and 1 otherwise. Each failed check inserts one row
		// into the error table at index row and advances row, so errors appear in file order.
		int		rtn = 0;

		// 項目数チェック
		if (item != 2) {
			// エラーファイル
			Vector<String>	vec = new Vector<String>();
			// A wrong item count stops the check at once, so at most one row is added for such a
			// line.
			vec.add(Integer.toString(incnt));
			vec.add("データ項目数　エラー");
			model.insertRow(row, vec);
			row++;
			rtn = 1;
			return rtn;
		}

		// 得意先コード
		if (itemCheck.checkIntPls6(sv_code, "得意先コード").getRtncode() != 0) {
			// エラーファイル
			Vector<String>	vec = new Vector<String>();
			// The code and the amount are both checked even when one of them fails, so one line
			// can add two error rows.
			vec.add(Integer.toString(incnt));
			vec.add(itemCheck.getErrmsg());
			model.insertRow(row, vec);
			row++;
			rtn = 1;
		} else {
			try {
				// wk_code is set even when the customer lookup below fails; rtn = 1 then keeps it
				// from being used for writes.
				wk_code = Integer.parseInt(sv_code);
				// 読み込み
				String	sqlQuery = "";
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + "  *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + "  toknam_m";
				sqlQuery = sqlQuery + " WHERE ";
				// wk_code is an int parsed from validated text, so only digits reach the SQL
				// string.
				sqlQuery = sqlQuery + "  tk_code = " + wk_code;
				dtToknam = dbToknam.readSequential(sqlQuery , prgname);
				// A null result from readSequential is taken to mean no customer row exists for
				// the code.
				if (dtToknam == null) {
					// エラーファイル
					Vector<String>	vec = new Vector<String>();
					vec.add(Integer.toString(incnt));
					vec.add("得意先未登録");
					model.insertRow(row, vec);
					row++;
					rtn = 1;
				}
			}
			// ヌル項目の場合
			catch (NullPointerException e) {
				wk_code = 0;
			}
		}

		// 金額チェック
		if (itemCheck.checkInt9(sv_kingak, "残高").getRtncode() != 0) {
			// エラーファイル
			Vector<String>	vec = new Vector<String>();
			// itemCheck.getErrmsg() holds the message for the check that just failed.
			vec.add(Integer.toString(incnt));
			vec.add(itemCheck.getErrmsg());
			model.insertRow(row, vec);
			row++;
			rtn = 1;
		} else {
			try {
				// wk_kingak becomes the new balance passed to updateTokszn and updateTokuzn.
				wk_kingak = Integer.parseInt(sv_kingak);
			}
			// ヌル項目の場合
			catch (NullPointerException e) {
				wk_kingak = 0;
			}
		}

		// rtn is 1 if any check above failed, even when a later one passed.
		return rtn;
	}

	//----------------------------------
	// updateTokszn
	//----------------------------------
	private	void updateTokszn(int lnk_code , int lnk_kingak) throws SQLException {

		String	sqlQuery = "";
		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + "  *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  tokszn_m";
		sqlQuery = sqlQuery + " WHERE";
		sqlQuery = sqlQuery + "  ts_code = " + lnk_code + " AND ";
		sqlQuery = sqlQuery + "  ts_seiymd = 0";
		// ts_seiymd = 0 selects the open row for the customer; a null result means it has none and
		// one is inserted.
		dtTokszn = dbTokszn.readSequential(sqlQuery , prgname);

		if (dtTokszn == null) {
			// insert
			sqlQuery = "";
			sqlQuery = sqlQuery + "INSERT INTO tokszn_m";
			sqlQuery = sqlQuery + " (";
			sqlQuery = sqlQuery + " ts_code";			// 得意先ｺｰﾄﾞ ppppppppppxx
			sqlQuery = sqlQuery + ",ts_seiymd";			// 請求日     yyyymm
			sqlQuery = sqlQuery + ",ts_simecd";			// 締日ｺｰﾄﾞ   x
			sqlQuery = sqlQuery + ",ts_syuymd";			// 集金曜日   d
			sqlQuery = sqlQuery + ",ts_seino";			// 請求先ｺｰﾄﾞ
			sqlQuery = sqlQuery + ",ts_seizan";			// 請求書残高 999999999
			sqlQuery = sqlQuery + ",ts_zeizan";			// 消費税残   999999999
			sqlQuery = sqlQuery + ",ts_urikin";			// 売上高     999999999
			sqlQuery = sqlQuery + ",ts_henkin";			// 返品高     999999999
			sqlQuery = sqlQuery + ",ts_nebkin";			// 値引高     999999999
			sqlQuery = sqlQuery + ",ts_sonkin";			// その他高   999999999
			sqlQuery = sqlQuery + ",ts_zeikin";			// 消費税額   999999999
			sqlQuery = sqlQuery + ",ts_gennyu";			// 現金入金   999999999
			sqlQuery = sqlQuery + ",ts_frinyu";			// 振込入金   999999999
			sqlQuery = sqlQuery + ",ts_kgtnyu";			// 小切入金   999999999
			sqlQuery = sqlQuery + ",ts_tegnyu";			// 受手入金   999999999
			sqlQuery = sqlQuery + ",ts_nebnyu";			// 値引入金   999999999
			sqlQuery = sqlQuery + ",ts_sosnyu";			// 相殺入金   999999999
			sqlQuery = sqlQuery + ",ts_sonnyu";			// その他入金 999999999
			sqlQuery = sqlQuery + ",ts_zeinyu";			// 消費税入金 999999999
			sqlQuery = sqlQuery + ",ts_addymd";			// 更新日     yyyymmdd

			sqlQuery = sqlQuery + " ) VALUES (";
			// Values are positional: the code, four zeros for seiymd, simecd, syuymd and seino,
			// the amount as ts_seizan, fourteen zeros up to ts_zeinyu, then the date. Adding a
			// column means adding a value at the same position.
			sqlQuery = sqlQuery + lnk_code;
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + "," + lnk_kingak;
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			// getNowymd supplies the current date as yyyymmdd for ts_addymd.
			sqlQuery = sqlQuery + "," + getItem.getNowymd();
			sqlQuery = sqlQuery + " )";

			daoInsert.dataInsert(sqlQuery , prgname);
		} else {
			// 更新
			sqlQuery = "";
			// An existing open row keeps all its movement columns; only the balance and the update
			// date are replaced.
			sqlQuery = sqlQuery + "UPDATE tokszn_m";
			sqlQuery = sqlQuery + " SET";
			sqlQuery = sqlQuery + " ts_seizan = " + lnk_kingak;
			sqlQuery = sqlQuery + ",ts_addymd = " + getItem.getNowymd();
			sqlQuery = sqlQuery + " WHERE ";
			sqlQuery = sqlQuery + "     ts_code = " + lnk_code;
			sqlQuery = sqlQuery + " AND ts_seiymd = 0";
			daoUpdate.dataUpdate(sqlQuery , prgname);
		}

		// 次の締日の集計を行う
		updateSeiNext(lnk_code , 0 , lnk_kingak);

		// updateSeiNext is called with 0 as the period, so it rescans every period after the open
		// row, carrying forward the amount just written.
		return;
	}


	//----------------------------------
	// updateTokuzn
	//----------------------------------
	private	void updateTokuzn(int lnk_code , int lnk_kingak) throws SQLException {

		String	sqlQuery = "";
		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + "  *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  tokuzn_m";
		sqlQuery = sqlQuery + " WHERE";
		sqlQuery = sqlQuery + "  tu_code = " + lnk_code + " AND ";
		sqlQuery = sqlQuery + "  tu_endymd = 0";
		// tu_endymd = 0 selects the customer's open sales-balance row; a null result leads to an
		// insert.
		dtTokuzn = dbTokuzn.readSequential(sqlQuery , prgname);

		if (dtTokuzn == null) {
			// insert
			sqlQuery = "";
			sqlQuery = sqlQuery + "INSERT INTO tokuzn_m";
			sqlQuery = sqlQuery + " (";
			sqlQuery = sqlQuery + " tu_code";			// 得意先ｺｰﾄﾞ  ppppppppppxx
			sqlQuery = sqlQuery + ",tu_ksykbn";
			sqlQuery = sqlQuery + ",tu_strymd";
			sqlQuery = sqlQuery + ",tu_endymd";			// 終了年月    yyyymm
			sqlQuery = sqlQuery + ",tu_motno";			// 元帳ｺｰﾄﾞ
			sqlQuery = sqlQuery + ",tu_urizan";			// 売上残高    999999999
			sqlQuery = sqlQuery + ",tu_zeizan";			// 消費税残    999999999
			sqlQuery = sqlQuery + ",tu_urikin";			// 売上高      999999999
			sqlQuery = sqlQuery + ",tu_henkin";			// 返品高      999999999
			sqlQuery = sqlQuery + ",tu_nebkin";			// 値引高      999999999
			sqlQuery = sqlQuery + ",tu_sonkin";			// その他高    999999999
			sqlQuery = sqlQuery + ",tu_zeikin";			// 消費税額    999999999
			sqlQuery = sqlQuery + ",tu_gennyu";			// 現金入金    999999999
			sqlQuery = sqlQuery + ",tu_frinyu";			// 振込入金    999999999
			sqlQuery = sqlQuery + ",tu_kgtnyu";			// 小切手入金  999999999
			sqlQuery = sqlQuery + ",tu_tegnyu";			// 手形入金    999999999
			sqlQuery = sqlQuery + ",tu_nebnyu";			// 値引入金    999999999
			sqlQuery = sqlQuery + ",tu_sosnyu";			// 相殺入金    999999999
			sqlQuery = sqlQuery + ",tu_sonnyu";			// その他入金  999999999
			sqlQuery = sqlQuery + ",tu_zeinyu";			// 消費税入金  999999999
			sqlQuery = sqlQuery + ",tu_addymd";			// 更新日      yyyymmdd

			sqlQuery = sqlQuery + ") VALUES (";
			// The same positional layout as the tokszn_m insert: the code, four zeros for ksykbn,
			// strymd, endymd and motno, the amount as tu_urizan, fourteen zeros, then the date.
			sqlQuery = sqlQuery + lnk_code;
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + "," + lnk_kingak;
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + ",0";
			sqlQuery = sqlQuery + "," + getItem.getNowymd();
			sqlQuery = sqlQuery + ")";

			daoInsert.dataInsert(sqlQuery , prgname);
		} else {
			// 更新
			sqlQuery = "";
			// Only the balance and the update date change on an existing open row.
			sqlQuery = sqlQuery + "UPDATE tokuzn_m";
			sqlQuery = sqlQuery + " SET";
			sqlQuery = sqlQuery + " tu_urizan = " + lnk_kingak;
			sqlQuery = sqlQuery + ",tu_addymd = " + getItem.getNowymd();
			sqlQuery = sqlQuery + " WHERE ";
			sqlQuery = sqlQuery + "     tu_code = " + lnk_code;
			sqlQuery = sqlQuery + " AND tu_endymd = 0";
			daoUpdate.dataUpdate(sqlQuery , prgname);
		}

		// 次の締日の集計を行う
		updateUriNext(lnk_code , 0 , lnk_kingak);

		return;
	}

	//----------------------------------
	// updateSeiNext
	//----------------------------------
	private	void	updateSeiNext(int lnk_code , int lnk_ymd , int lnk_kingak) {

		// sqlQuery is kept outside the try so the failing statement can be logged in the catch.
		String	sqlQuery = "";
		int		wk_ymd   = 0;

		// 次の得意先請求残を検索する
		wk_zenzan = lnk_kingak;
		try {
			sqlQuery = "";
			sqlQuery = sqlQuery + "SELECT * FROM tokszn_m ";
			sqlQuery = sqlQuery + "WHERE ";
			sqlQuery = sqlQuery + "ts_code = " + lnk_code + " AND ";
			// With lnk_ymd = 0 this selects every dated period for the customer, oldest first, so
			// each period's closing balance feeds the next.
			sqlQuery = sqlQuery + "ts_seiymd > " + lnk_ymd + " ";
			sqlQuery = sqlQuery + "ORDER BY ts_seiymd";
			dtTokszn = dbTokszn.readSequential(sqlQuery , prgname);
			// The loop runs until readNext returns null; when no later period exists, nothing is
			// updated.
			while (dtTokszn != null) {
				wk_ymd = dtTokszn.getInt("ts_seiymd");

				// 請求残に前の残を設定する
				sqlQuery = "";
				sqlQuery = sqlQuery + "UPDATE tokszn_m SET ";
				// Each period's ts_seizan is overwritten with the previous period's closing
				// balance, which starts as the imported amount.
				sqlQuery = sqlQuery + " ts_seizan = " + wk_zenzan;
				sqlQuery = sqlQuery + " WHERE ";
				sqlQuery = sqlQuery + "     ts_code = " + lnk_code;
				sqlQuery = sqlQuery + " AND ts_seiymd = " + wk_ymd;
				daoUpdate.dataUpdate(sqlQuery , prgname);

				// 当残の計算
				wk_gennyu = dtTokszn.getInt("ts_gennyu") + dtTokszn.getInt("ts_frinyu") + dtTokszn.getInt("ts_kgtnyu");
				wk_tegnyu = dtTokszn.getInt("ts_tegnyu");
				// Movements are grouped into cash-like receipts (cash, transfer, cheque), bills,
				// other receipts (discount, offset, other), sales, returns plus discounts, and
				// tax.
				wk_sonnyu = dtTokszn.getInt("ts_nebnyu") + dtTokszn.getInt("ts_sosnyu") + dtTokszn.getInt("ts_sonnyu");
				wk_uriage = dtTokszn.getInt("ts_urikin");
				wk_henpin = dtTokszn.getInt("ts_henkin") + dtTokszn.getInt("ts_nebkin");
				wk_zeikin = dtTokszn.getInt("ts_zeikin");

				// The closing balance is the opening balance plus net sales and tax, minus
				// receipts. For opening 1000, sales 500, returns 100, tax 40 and cash 200, it is
				// 1000 + (500 - 100 + 40) - 200 = 1240.
				wk_touzan = wk_zenzan + (wk_uriage - wk_henpin + wk_zeikin) - (wk_gennyu + wk_tegnyu + wk_sonnyu);

				// This closing balance becomes the opening balance written into the next period's
				// row.
				wk_zenzan = wk_touzan;
				dtTokszn = dbTokszn.readNext();
			}
		}

		// データベース例外
		catch (SQLException e) {
			String	msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName() , e.getMessage() , sqlQuery);
			e.printStackTrace();
			// Logs the failing SQL, then rethrows unchecked so dataImport's catch rolls back the
			// whole run.
			throw new RuntimeException(e);
		}
	}


	//----------------------------------
	// updateUriNext
	//----------------------------------
	private	void	updateUriNext(int lnk_code , int lnk_ymd , int lnk_kingak) {
		// Mirrors updateSeiNext over tokuzn_m, keyed by tu_endymd and writing tu_urizan; it shares
		// the same wk_ work fields, and wk_zenzan is reset at the start of each call.
		String	sqlQuery = "";
		int		wk_ymd   = 0;

		// 次の得意先売上残を検索する
		wk_zenzan = lnk_kingak;
		try {
			sqlQuery = "";
			sqlQuery = sqlQuery + "SELECT * FROM tokuzn_m ";
			sqlQuery = sqlQuery + "WHERE ";
			sqlQuery = sqlQuery + "tu_code = " + lnk_code + " AND ";
			sqlQuery = sqlQuery + "tu_endymd > " + lnk_ymd + " ";
			sqlQuery = sqlQuery + "ORDER BY tu_endymd";
			dtTokuzn = dbTokuzn.readSequential(sqlQuery , prgname);
			// Periods are visited in ascending tu_endymd order, so each update uses the balance
			// just computed for the period before it.
			while (dtTokuzn != null) {
				wk_ymd = dtTokuzn.getInt("tu_endymd");

				// 売上残に前の残を設定する
				sqlQuery = "";
				sqlQuery = sqlQuery + "UPDATE tokuzn_m SET ";
				// The carried balance replaces the stored one for this period; the movement
				// columns used below are read from the row as fetched.
				sqlQuery = sqlQuery + "tu_urizan = " + wk_zenzan + " ";
				sqlQuery = sqlQuery + "WHERE ";
				sqlQuery = sqlQuery + "tu_code = " + lnk_code + " AND ";
				sqlQuery = sqlQuery + "tu_endymd = "+ wk_ymd;
				daoUpdate.dataUpdate(sqlQuery , prgname);

				// 当残の計算
				wk_gennyu = dtTokuzn.getInt("tu_gennyu") + dtTokuzn.getInt("tu_frinyu") + dtTokuzn.getInt("tu_kgtnyu");
				wk_tegnyu = dtTokuzn.getInt("tu_tegnyu");
				wk_sonnyu = dtTokuzn.getInt("tu_nebnyu") + dtTokuzn.getInt("tu_sosnyu") + dtTokuzn.getInt("tu_sonnyu");
				wk_uriage = dtTokuzn.getInt("tu_urikin");
				wk_henpin = dtTokuzn.getInt("tu_henkin") + dtTokuzn.getInt("tu_nebkin");
				wk_zeikin = dtTokuzn.getInt("tu_zeikin");

				// Same formula as the tokszn_m chain. For example, opening 0, sales 300, tax 30,
				// bills 100 gives 0 + 330 - 100 = 230.
				wk_touzan = wk_zenzan + (wk_uriage - wk_henpin + wk_zeikin) - (wk_gennyu + wk_tegnyu + wk_sonnyu);

				wk_zenzan = wk_touzan;
				dtTokuzn  = dbTokuzn.readNext();
			}
		}

		// データベース例外
		catch (SQLException e) {
			String	msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName() , e.getMessage() , sqlQuery);
			e.printStackTrace();
			// Wrapped as unchecked so it passes through updateTokuzn to dataImport, which rolls
			// back.
			throw new RuntimeException(e);
		}
	}



	//----------------------------------
	// セーブ　エリアクリア
	//----------------------------------
	private	void	clearSaveArea() {
		//セーブエリアのクリア
		sv_code									 = "";
		// Resetting both fields keeps values from the previous line from leaking into a short line
		// that setSaveArea only partly fills.
		sv_kingak								 = "";
	}

	//----------------------------------
	// セーブ　エリア
	//----------------------------------
	private	void	setSaveArea(String[] sv_item , int item) {

		// 文字列置換
		String	lit01 = "\"";
		// Every double quote in a field is removed, so a quoted "1001" becomes 1001 before
		// validation.
		String	lit02 = "";

		//セーブエリア設定（項目数不足はcheckItemでエラーにする）
		if (item > 0) {
			// The guards only avoid index errors on short lines; the item count itself is checked
			// in checkItem.
			sv_code								 = sv_item[0].replaceAll(lit01, lit02);
		}
		if (item > 1) {
			// A third or later column is not copied, but it still makes checkItem reject the line
			// through the item count.
			sv_kingak							 = sv_item[1].replaceAll(lit01, lit02);
		}
	}
}
