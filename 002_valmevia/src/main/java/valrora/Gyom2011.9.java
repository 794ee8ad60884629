package valrora;

import connect.CnPostgres;

import database.DaoDelete;
import database.DaoUpdate;
import database.DbDenno;
import database.DbJhzanb;
import database.DbJhzanh;
import database.DbShonam;
import database.DbShozan;
import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import subroutine.CnvItem;
import subroutine.GetCboSokoname;
import subroutine.GetItem;
import subroutine.GetTax;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.UpdateRtn;

/**
 * Dialog that registers, modifies and deletes one inbound stock slip (type "H", class 20) with up
 * to five detail lines. The per-line arrays below are all sized 5 and indexed by screen row.
 */
public class Gyom2011 extends JDialog {

    // 共通エリア
    // プログラム名
    private String prgname = "Gyom2011";
    
    // クエリー文字列
    private String sqlQuery = null;
    
    // 画面部品
    // 入力年
    private JTextField txt_inyy = null;
    // 入力月
    private JTextField txt_inmm = null;
    // 入力日
    private JTextField txt_indd = null;
    // 倉庫
    private JComboBox<String> cmb_soko = null;
    // 伝票番号
    private static JTextField txt_denno = null;
    // 取引先コード
    private static JTextField txt_srcode = null;
    // 納期年
    private JTextField txt_nokyy = null;
    // 納期月
    private JTextField txt_nokmm = null;
    // 納期日
    private JTextField txt_nokdd = null;
    // 摘要
    private JTextField txt_tekiyo = null;
    
    // ヘッダエリア
    // （税区分）
	private int sav_zeikbn = 0;
	// （税計算タイミング）
	private int sav_zeitmg = 0;
	// （端数処理区分）
	private int sav_zeirnd = 0;

    
    // 明細エリア
    // start 使用する明細行分だけ変更すること
    // 商品コード
    private String tb_shcode[] = new String[5];
    // 数量
    private double tb_suryo[] = new double[5];
    // 金額
    private int tb_kingak[] = new int[5];
    // 消費税等の計算区分
	private int tb_shzeikbn[] = new int[5];
	// 消費税区分（軽減税率区分）
	private int tb_shzeiritkbn[] = new int[5];
    // end 使用する明細行分だけ変更すること
	
	// 入庫在高
	private int tb_nouki[][] = new int[5][4];
	/**
	 * Per screen row, four slots. Slots 0 and 1 hold the first two open quantities, slot 2 the sum
	 * of any later ones, and slot 3 the grand total.
	 */
	private double tb_hcusu[][] = new double[5][4];
    
    
    // 作業エリア
    // 作業年月
    private int wk_yymm = 0;
    // 作業年
    private int wk_yy = 0;
    // 作業月
    private int wk_mm = 0;
    // 作業日
    private int wk_dd = 0;
    
    // （消費税率）
	private int sav_zeirit;
	// （軽減税率）
	private int sav_zeirit1;

    // インスタンス生成
    private DbDenno dbDenno;
    private DbShonam dbShonam;
    private DbShozan dbShozan;
    private DbJhzanh dbJhzanh;
    private DbJhzanb dbJhzanb;
    private DaoDelete daoDelete;
    private DaoUpdate daoUpdate;
    // 結果セット
    private ResultSet dtShonam;
    private ResultSet dtShozan;
    private ResultSet dtJhzan;
    private ResultSet dtJhzanh;
    private ResultSet dtJhzanb;
    // 共通クラス
    private GetItem getItem = new GetItem();
    private GetTax gtTax = new GetTax();
    private UpdateRtn updateRtn = new UpdateRtn();
    private LogWrite logWrite = new LogWrite();
    
    // 倉庫名称セット用ハッシュ
    private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>();
    private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();
    private Vector<String> vecCmbSokoName = new Vector<String>();

    
    // 在庫伝票明細の読み込みと入庫在高の集計
    private void jhzanRead(int lnk_soko, String lnk_shcode, int ix) {
		double wk_sukei = 0;
		double wk_gokei = 0;
		int cnt = 0;
		
		// All four slots are cleared first, so a product with no open stock leaves zeros rather
		// than the previous product's figures in this row.
		for(int i=0; i<4; i++) {
			tb_nouki[ix][i] = 0;
			tb_hcusu[ix][i] = 0;
		}

		try {
    		dtJhzan = null;
    		dtShozan = null;
    		// 在庫伝票明細読み込み
    		sqlQuery = "";
    		sqlQuery += " SELECT";
    		sqlQuery += " *";
    		sqlQuery += " FROM";
    		sqlQuery += " jhzan_v";
    		sqlQuery += " WHERE";
    		sqlQuery += "     jhzan_v.jh_trisyu = 'H'";
    		sqlQuery += " AND jhzan_v.jb_soko = " + lnk_soko;
    		// Single quotes are doubled to keep the code inside the SQL literal. A null code
    		// becomes the text "null".
    		sqlQuery += " AND jhzan_v.jb_shocod = '" + String.valueOf(lnk_shcode).replace("'", "''") + "'";
    		sqlQuery += " ORDER BY";
    		sqlQuery += " jhzan_v.jb_rieki";
    		// Rows come in ascending jb_rieki order, so slot 2 ends up holding the latest date
    		// among the third and later rows.
    		dtJhzan = dbJhzanh.readSequential(sqlQuery, prgname);
    		while(dtJhzan != null) {
    			int wk_nouki = dtJhzan.getInt("jb_rieki");
    			double wk_hcusu = dtJhzan.getDouble("jb_suryo") - dtJhzan.getDouble("jb_genka");
    			// A fully settled row (quantity equal to jb_genka) is skipped and does not use up
    			// slot 0 or 1.
    			if (wk_hcusu == 0)
    				;
    			else {
	    			cnt += 1;
	    			if (cnt == 1) {
	    				tb_nouki[ix][0] = wk_nouki;
	    				tb_hcusu[ix][0] = wk_hcusu;
	    			}
	    			else if (cnt ==2) {
	    				tb_nouki[ix][1] = wk_nouki;
	    				tb_hcusu[ix][1] = wk_hcusu;
	    			}
	    			else {
	    				// Example: open quantities 10, 5, 3 and 2 give slot 0 = 10, slot 1 = 5,
	    				// slot 2 = 5 (3 + 2) and slot 3 = 20.
	    				wk_sukei = wk_sukei + wk_hcusu;
	    				tb_nouki[ix][2] = wk_nouki;
	    				tb_hcusu[ix][2] = wk_sukei;
	    			}
	    			wk_gokei = wk_gokei + wk_hcusu;
    			}
    			dtJhzan = dbJhzanh.readNext();
    		}
   			// Slot 3 always carries 99999999 with the total, even when no row was found (total 0).
   			tb_nouki[ix][3] = 99999999;
			tb_hcusu[ix][3] = wk_gokei;

    	// 例外処理
	    } catch (SQLException e) {
	    	String msg = "データベース異常";
	    	logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
	        e.printStackTrace();
	    }
    }
	
    // 倉庫名称部品のセット
	private void setCboSokoname() {

		// The combo box is emptied first so that calling this again does not duplicate the
		// warehouse names.
		cmb_soko.removeAllItems();

		// 倉庫名部品インスタンス生成
		GetCboSokoname getCboSokoname = new GetCboSokoname();
		getCboSokoname = getCboSokoname.setCboSokoname();
		
		
		// 倉庫名と倉庫コードを各プロパティに格納
		// 倉庫名一覧をセット
		vecCmbSokoName = getCboSokoname.getVecSokoname();
		
		// 該当コードをセットするためのハッシュ
		hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
		// 名称から該当コードを取得する場合のハッシュ
		hasCmbSokoName = getCboSokoname.getHasCmbSokoName();

		for (int i = 0; i < vecCmbSokoName.size(); i++) {
			cmb_soko.addItem(vecCmbSokoName.get(i));
		}

	}
    
    // 各モード(登録/修正/削除)時の処理
    // 新規明細登録
	private void insertData() {

		// 待ち状態
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		try {
			// New handles are made on every call, and all of them are closed in the finally block
			// whatever the outcome.
			dbDenno = new DbDenno();
			dbJhzanh = new DbJhzanh();
			dbJhzanb = new DbJhzanb();
			dbShonam = new DbShonam();
			dbShozan = new DbShozan();
			daoUpdate = new DaoUpdate();
			
			dtJhzanh = null;
			dtJhzanb = null;
			dtShonam = null;
			dtShozan = null;

			// 自動コミットoff
			CnPostgres.dataAutoCommit(false);
			
			// 年月
			wk_yy = Integer.parseInt(txt_inyy.getText());
			wk_mm = Integer.parseInt(txt_inmm.getText());
			// Two-digit year plus 2000. For example, year 24 and month 5 give 202405. A
			// non-numeric year or month throws NumberFormatException, which the SQLException
			// handler below does not catch.
			wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
			
			// 税を求めるための集計エリア
			ArrayList<Integer> ary_kingak = new ArrayList<>();
			ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
			ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();
			
			String wk_jhno = "";
			String sv_jhno = "";
			int gyocnt = 0;
			
			// 必須領域チェック
			for (int i = 0; i < 5; i++) {
				
				// 商品コード
				String wk_shcode = tb_shcode[i];
				// 数量
				double wk_suryo = 0;
				try {
					wk_suryo = tb_suryo[i];
				}
				catch(NumberFormatException e) {
					wk_suryo = 0;
				}

				// 商品コード・数量のない行は対象外
				if (wk_shcode.length() == 0 || wk_suryo == 0) {
					continue;
				}
				
				// 伝票採番（自動採番）
				if (gyocnt == 0) {
					// The slip number is drawn once, at the first valid row, and every following
					// row shares it.
					wk_jhno = updateRtn.setDenno(dbDenno, daoUpdate, "DENHZN", wk_yymm);
					sv_jhno = wk_jhno;
					// リスト初期化
					ary_kingak.clear();
					ary_shzeikbn.clear();
					ary_shzeiritkbn.clear();
				}
				
				gyocnt = gyocnt + 1;
				// 在庫明細ファイル(jhzanb)
				insertJhzanBody(sv_jhno, i, gyocnt);
				
				// 各リストに値を設定
				ary_kingak.add(tb_kingak[i]);
				ary_shzeikbn.add(tb_shzeikbn[i]);
				ary_shzeiritkbn.add(tb_shzeiritkbn[i]);
			}
			
			// 在庫ヘッダファイル(jhzanh)
			insertJhzanHead(sv_jhno, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);

			// 税額登録
			insertJhzanZei(sv_jhno, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);

			// 伝票番号を画面にセット
			txt_denno.setText(sv_jhno);
			
			// commit
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);
			
		}
		// 例外処理
		catch (SQLException e) {
			// rollback
			CnPostgres.dataRollback(prgname);
			
	    	String msg = "データベース異常";
	    	logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
	    	// DB切断
	    	dbDenno.closeDB(prgname);
	    	dbJhzanh.closeDB(prgname);
	    	dbJhzanb.closeDB(prgname);
	    	dbShonam.closeDB(prgname);
	    	dbShozan.closeDB(prgname);
	    	daoUpdate.closeDB(prgname);
		}
		// 待ち解除
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
    
    // 修正
	private void updateData() {
		
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
		try {
			dbDenno = new DbDenno();
			dbJhzanh = new DbJhzanh();
			dbJhzanb = new DbJhzanb();
			dbShonam = new DbShonam();
			dbShozan = new DbShozan();
			daoDelete = new DaoDelete();
			daoUpdate = new DaoUpdate();
			
			dtJhzanh = null;
			dtJhzanb = null;
			dtShonam = null;
			dtShozan = null;

			// 自動コミットoff
			CnPostgres.dataAutoCommit(false);
			
			// 在庫ヘッダファイル削除
			deleteJhzanHead();

			// 在庫明細ファイル削除
			deleteJhzanBody();
			
			// 税を求めるための集計エリア
			ArrayList<Integer> ary_kingak = new ArrayList<>();
			ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
			ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();
			
			String wk_jhno = "";
			String sv_jhno = "";
			int gyocnt = 0;
			
			// 必須領域チェック
			for (int i = 0; i < 5; i++) {
				
				// 商品コード
				String wk_shcode = tb_shcode[i];
				// 数量
				double wk_suryo = 0;
				try {
					wk_suryo = tb_suryo[i];
				}
				catch(NumberFormatException e) {
					wk_suryo = 0;
				}

				// 商品コード・数量のない行は対象外
				if (wk_shcode.length() == 0 || wk_suryo == 0) {
					continue;
				}
				
				// 伝票番号は画面項目を使用
				if (gyocnt == 0) {
					// In modify mode the number on screen is reused instead of drawing a new one.
					wk_jhno = txt_denno.getText();
					sv_jhno = wk_jhno;
					// リスト初期化
					ary_kingak.clear();
					ary_shzeikbn.clear();
					ary_shzeiritkbn.clear();
				}
				
				gyocnt = gyocnt + 1;
				// 在庫明細ファイル(jhzanb)
				insertJhzanBody(sv_jhno, i, gyocnt);
				
				// 各リストに値を設定
				ary_kingak.add(tb_kingak[i]);
				ary_shzeikbn.add(tb_shzeikbn[i]);
				ary_shzeiritkbn.add(tb_shzeiritkbn[i]);
				
			}
			
			// When every row is blank, no header is written, so the slip stays deleted once this
			// commits.
			if (gyocnt != 0) {
				// 在庫ヘッダファイル(jhzanh)
				insertJhzanHead(sv_jhno, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);

				// 税額登録
				insertJhzanZei(sv_jhno, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);
			}
			
			// commit
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);
			
		}
		// 例外処理
		catch (SQLException e) {
			// rollback
			CnPostgres.dataRollback(prgname);
	    	String msg = "データベース異常";
	    	logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
	    	// DB切断
	    	dbDenno.closeDB(prgname);
	    	dbJhzanh.closeDB(prgname);
	    	dbJhzanb.closeDB(prgname);
	    	dbShonam.closeDB(prgname);
	    	dbShozan.closeDB(prgname);
	    	daoDelete.closeDB(prgname);
	    	daoUpdate.closeDB(prgname);
		}
		// 待ち解除
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
    
    // 削除
	private void deleteData() {

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		try {
			dbDenno = new DbDenno();
			dbJhzanh = new DbJhzanh();
			dbJhzanb = new DbJhzanb();
			dbShonam = new DbShonam();
			dbShozan = new DbShozan();
			daoDelete = new DaoDelete();
			daoUpdate = new DaoUpdate();
	    	
	    	dtJhzanh = null;
	    	dtJhzanb = null;
	    	dtShonam = null;
	    	dtShozan = null;

	    	// 自動コミットoff
	    	CnPostgres.dataAutoCommit(false);
			
			// 在庫ヘッダファイル削除
			deleteJhzanHead();

			// 在庫明細ファイル削除
			deleteJhzanBody();
			

			// commit
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);

		}
		// 例外処理
		catch (SQLException e) {
			// rollback
			CnPostgres.dataRollback(prgname);
	    	String msg = "データベース異常";
	    	logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
	    	e.printStackTrace();
		} finally {
	    	// DB切断
	    	dbDenno.closeDB(prgname);
	    	dbJhzanh.closeDB(prgname);
	    	dbJhzanb.closeDB(prgname);
	    	dbShonam.closeDB(prgname);
	    	dbShozan.closeDB(prgname);
	    	daoDelete.closeDB(prgname);
	    	daoUpdate.closeDB(prgname);

		}
		
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	
    // 在庫ヘッダファイル登録
    private void insertJhzanHead(String lk_jhno, ArrayList<Integer> ary_kingak, ArrayList<Integer> ary_shzeikbn, ArrayList<Integer> ary_shzeiritkbn) throws SQLException {
    	
    	CnvItem cnvItem = new CnvItem();
    	
		// 消費税の計算を行う
        // 消費税用共通処理で求めるため消費税率用配列に編集
        int[] wk_zeirit = new int[2];
        // The standard rate goes at index 0 and the reduced rate at index 1.
        wk_zeirit[0] = sav_zeirit;
        wk_zeirit[1] = sav_zeirit1;
		gtTax = gtTax.calcTax(wk_zeirit, sav_zeikbn, sav_zeitmg, sav_zeirnd, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);
		int wk_intax = gtTax.getIntax();
		int wk_ottax = gtTax.getOttax();

		// 在庫ヘッダファイル項目セット
    	dbJhzanh.jh_trisyu = "H";
    	dbJhzanh.jh_trikbn = 20;
    	dbJhzanh.jh_jhno = lk_jhno;
    	dbJhzanh.jh_taino = "";
    	dbJhzanh.jh_denno = "";
    	
    	// 入庫日を取引日とする
    	wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
    	wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
    	wk_dd = cnvItem.cnvInteger(txt_indd.getText()).getRtnint();
    	// Date as yyyymmdd. For example, 24, 5 and 7 give 20240507. jh_syrymd below is built from
    	// the same input fields.
    	dbJhzanh.jh_syuymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
    	
    	// 納期
    	wk_yy = cnvItem.cnvInteger(txt_nokyy.getText()).getRtnint();
    	wk_mm = cnvItem.cnvInteger(txt_nokmm.getText()).getRtnint();
    	wk_dd = cnvItem.cnvInteger(txt_nokdd.getText()).getRtnint();
    	dbJhzanh.jh_nohymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
    	
    	// 入庫日日付
    	wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
    	wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
    	wk_dd = cnvItem.cnvInteger(txt_indd.getText()).getRtnint();
    	dbJhzanh.jh_syrymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
    	
    	dbJhzanh.jh_denymd = 0;
    	dbJhzanh.jh_torcod = cnvItem.cnvInteger(txt_srcode.getText()).getRtnint();
    	// 担当なし
    	dbJhzanh.jh_tancod = 0;
    	dbJhzanh.jh_noncod = 0;
    	dbJhzanh.jh_nonname = "";
    	dbJhzanh.jh_keisyo = "";
    	
    	// 以下名称系
    	dbJhzanh.jh_nonpost = "";
    	dbJhzanh.jh_nonaddr1 = "";
    	dbJhzanh.jh_nonaddr2 = "";
    	dbJhzanh.jh_tel = "";
    	dbJhzanh.jh_fax = "";
    	dbJhzanh.jh_hsokbn = 0;
    	dbJhzanh.jh_unskbn = 0;
    	dbJhzanh.jh_tekiyo = cnvItem.cnvString(txt_tekiyo.getText()).getRtnstring();
    	dbJhzanh.jh_syzeitmg = sav_zeitmg;
    	dbJhzanh.jh_tkzeikbn = sav_zeikbn;
    	dbJhzanh.jh_zeirit = 0;
    	// jh_gokei receives the tax-inclusive figure from calcTax, and jh_taxout the tax-exclusive
    	// one.
    	dbJhzanh.jh_gokei = wk_intax;
    	dbJhzanh.jh_taxout = wk_ottax;
		
		// その他
    	dbJhzanh.jh_wsno = cnvItem.cnvInteger(GyomCommon.wsno_name).getRtnint();
    	dbJhzanh.jh_lstflg = 0;
    	dbJhzanh.jh_uptflg = 0;
    	dbJhzanh.jh_userid = GyomCommon.login_user;
    	dbJhzanh.jh_addymd = getItem.getNowymd();
    	dbJhzanh.jh_mdyymd = getItem.getNowymd();
    	dbJhzanh.jh_mdytime = getItem.getNowtime();
    	
		txt_denno.setText(lk_jhno);
		
    	// 追加
    	dbJhzanh.dataInsert(prgname);			

    }
    
    


}
