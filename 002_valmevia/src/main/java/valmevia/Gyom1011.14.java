package valmevia;

import connect.CnPostgres;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbDenno;
import database.DbJhzanb;
import database.DbJhzanh;
import database.DbMeisyo;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbShonam;
import database.DbShozan;
import database.DbTantou;
import database.DbToknam;
import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import subroutine.CalcRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetTax;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.UpdateRtn;

/********************************************************************/
/**  １０１１ー自社製品入力　データ編集＆更新取得　　　            **/
/********************************************************************/

public class Gyom1011 extends JDialog {

	//	ローカル変数，定数の定義
	private String prgname = "Gyom1011";
	/* 入力用フィールド */

	private JTextField txt_inyy = null;
	private JTextField txt_indd = null;
	private JTextField txt_inmm = null;
	private JTextField txt_sykyy = null;

	private JTextField txt_sykmm = null;

	private JTextField txt_sykdd = null;
	/**
	 * Five detail rows; every per-row array here and the tb_ arrays share the same index.
	 */
	private JTextField txt_gyo[] = new JTextField[5] ;
	private JTextField txt_suryo[] = new JTextField[5] ;
	private JComboBox<String> cmb_tankb[] = new JComboBox[5] ;
	private static JTextField txt_tanka[] = new JTextField[5] ;
	private JTextField txt_kingak[] = new JTextField[5] ;
	private JTextField txt_kakrit[] = new JTextField[5] ;
	private JTextField txt_shzeikbn[] = new JTextField[5] ;
	private JTextField txt_shzeiritkbn[] = new JTextField[5] ;
	private JTextField txt_taxout[] = new JTextField[5] ;
	private JTextField txt_tax[] = new JTextField[5] ;
	private JTextField txt_outtan[] = new JTextField[5] ;
	private JTextField txt_genka[] = new JTextField[5] ;
	private JTextField txt_arari[] = new JTextField[5] ;

	private JTextField txt_syokei = null;
	private JTextField txt_zeigak = null;
	private JTextField txt_sokei = null;
	/* パラメータからのデータ */
	private int sav_zeitmg = 0;
	private int sav_zeirnd = 0;
	private int sav_zeikbn = 0;

	private String sav_jhkbn = "";
	private String tb_shcode[] = new String[5];
	private double tb_suryo[] = new double[5];
	private int tb_kingak[] = new int[5];
	private int tb_shzeikbn[] = new int[5];
	private int tb_shzeiritkbn[] = new int[5];
	private int tb_arari[] = new int[5];
	private double tb_hnbtan[] = new double[5] ;

	private int wk_yymm = 0 ;
	private int wk_yy = 0 ;
	private int wk_mm = 0 ;
	private int wk_dd = 0 ;


	/* JDBC関連の定義 */
	private DbCntrol	dbCntrol;
	private DbDenno		dbDenno;
	private DbToknam	dbToknam;
	private DbTantou	dbTantou;
	private DbMeisyo	dbMeisyo;
	private DbShonam	dbShonam;
	private DbShozan	dbShozan;
	private DbRuiskh	dbRuiskh;
	private DbRuiskb	dbRuiskb;
	private DbJhzanh	dbJhzanh;
	private DbJhzanb	dbJhzanb;
	private DaoUpdate	daoUpdate;

	private ResultSet	dtToknam;
	private ResultSet	dtTantou;
	private ResultSet	dtMeisyo;
	private ResultSet	dtShonam;
	private ResultSet	dtShozan;
	private ResultSet	dtJhzanh;
	private ResultSet	dtJhzanb;
	private ResultSet	dtRuiskh;
	private ResultSet	dtRuiskb;

	ArrayList<String>	new_denno = new ArrayList<>();
	ArrayList<Integer>	new_date = new ArrayList<>();
	ArrayList<Integer>	new_time = new ArrayList<>();

	/* 共通ルーチン */
	private GetTax		gtTax = new GetTax();					//税計算のクラス
	private EdtItem		edtRtn = new EdtItem();					//項目編集のクラス
	private CalcRtn		calcRtn = new CalcRtn();
	private int			sav_zeirit ;
	private int			sav_zeirit1 ;
	private GetItem		getItem = new GetItem();

	private UpdateRtn	updateRtn = new UpdateRtn();
	private static LogWrite logWrite = new LogWrite();				//オペレーションログのクラス　（戻値なし）

	/**
	 * Gyom1011PDFの作成
	 */


	class StartPdfBox implements Runnable {

		ArrayList<String> prt_denno = new ArrayList<>();
		ArrayList<Integer> prt_date = new ArrayList<>();
		ArrayList<Integer> prt_time = new ArrayList<>();

		/**
		 * Keeps the caller's lists themselves, not copies.
		 */
		public StartPdfBox(ArrayList<String> prt_denno, ArrayList<Integer> prt_date, ArrayList<Integer> prt_time) {
			this.prt_denno = prt_denno;
			this.prt_date = prt_date;
			this.prt_time = prt_time;
		}

		public void run() {
			//印刷処理
			gyom1011PDF.dataPrint(prt_denno, prt_date, prt_time);
		}
	}

	/**
	 * calcKingak 　金額再計算および消費税計算処理
	 * @param ix			:		データテーブルの索引
	 * @return エラー時		:		1
	 */

	private int calcKingak( int ix ) {
		// The ship date must pass its checks first; on failure 1 is returned and no field is
		// changed.
		if( chkSykyy() != 0 ){ return 1; }
		if( chkSykmm() != 0 ){ return 1; }
		if( chkSykdd() != 0 ){ return 1; }
		if( chkSykymd() != 0 ){ return 1; }

		calcRtn = new CalcRtn();
		double wk_suryo = 0;
		try {
			// Blank or non-numeric entry counts as zero instead of stopping the calculation.
			wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText()));
		} catch (NumberFormatException e) {
			wk_suryo = 0 ;
		}
		int    wk_tankb = cmb_tankb[ix].getSelectedIndex() ;
		double wk_tanka = 0 ;
		try {
			wk_tanka = Double.parseDouble(edtRtn.toNoFormat(txt_tanka[ix].getText()));
		} catch (NumberFormatException e) {
			wk_tanka = 0 ;
		}

		double wk_genka = 0 ;
		try {
			wk_genka = Double.parseDouble(edtRtn.toNoFormat(txt_genka[ix].getText()));
		} catch (NumberFormatException e) {
			wk_genka = 0 ;
		}
		// txt_gyo holds a 1-based line number, turned here into an index into tb_hnbtan. Text that
		// is not a number throws here, because this parse is not caught.
		int ix1 = Integer.parseInt(txt_gyo[ix].getText()) - 1 ;
		double wk_hnbtan = tb_hnbtan[ix1];

		// With rate basis the entered figure is a percentage of the list price tb_hnbtan. For
		// example, 80 with a list price of 1500 gives 1200, then rounded to GyomCommon.pnt_tan
		// decimals. The percentage stays visible in txt_kakrit.
		if (wk_tankb != 0) {			// 掛け率基準
			txt_kakrit[ix].setText(edtRtn.doubleToString(wk_tanka,3,2));
			// Rounding code: 0 rounds down, 1 rounds half up, 2 rounds up. Any other code leaves
			// the rate-based price unrounded.
			switch (GyomCommon.rnd_tan) {
			case 0:
				wk_tanka = calcRtn.roundDown(wk_tanka * wk_hnbtan / 100, GyomCommon.pnt_tan);
				break;
			case 1:
				wk_tanka = calcRtn.round45(wk_tanka * wk_hnbtan / 100, GyomCommon.pnt_tan);
				break;
			case 2:
				wk_tanka = calcRtn.roundUp(wk_tanka * wk_hnbtan / 100, GyomCommon.pnt_tan);
				break;
			}
			txt_tanka[ix].setText(edtRtn.doubleToString(wk_tanka, 8, GyomCommon.pnt_tan));

		} else {						// 単価基準
			txt_kakrit[ix].setText("");
		}

		double wk_rit = 0 ;
		// Rate class 0 takes sav_zeirit; any other value takes sav_zeirit1.
		if( tb_shzeiritkbn[ix] == 0 ){
			wk_rit = sav_zeirit ;
		} else {
			wk_rit = sav_zeirit1 ;
		}

		int wk_taxkbn = Integer.parseInt(txt_shzeikbn[ix].getText());
		double wk_outtan = 0;
		switch (wk_taxkbn) {
		case 0:
			wk_outtan = wk_tanka;
			break;
		// Tax class 1 means the price includes tax, so tax is taken out. With a rate of 10, a
		// price of 1100 becomes 1100 * 100 / 110 = 1000. Classes 0 and 2 keep the price as is; any
		// other class leaves the tax-exclusive price at 0.
		case 1:
			switch (sav_zeirnd) {
			case 0:
				wk_outtan = calcRtn.roundDown(wk_tanka * 100 / (100 + wk_rit), GyomCommon.pnt_tan);
				break;
			case 1:
				wk_outtan = calcRtn.round45(wk_tanka * 100 / (100 + wk_rit), GyomCommon.pnt_tan);
				break;
			case 2:
				wk_outtan = calcRtn.roundUp(wk_tanka * 100 / (100 + wk_rit), GyomCommon.pnt_tan);
				break;
			}
			break;
		case 2:
			wk_outtan = wk_tanka;
			break;
		}
		txt_outtan[ix].setText(edtRtn.doubleToString(wk_outtan, 9, GyomCommon.pnt_tan));

		double wk_kingak = 0;
		double wk_arari = 0;
		// Same rounding codes, to whole yen. An unknown code leaves amount and profit at 0.
		switch (GyomCommon.rnd_ukn) {
		case 0:
			wk_kingak = calcRtn.roundDown(wk_suryo * wk_tanka, 0);
			// Gross profit uses the tax-exclusive price less cost, so included tax never counts as
			// profit. Quantity 2, price 1000 and cost 700 give 600.
			wk_arari  = calcRtn.roundDown(wk_suryo * (wk_outtan - wk_genka), 0);
			break;
		case 1:
			wk_kingak = calcRtn.round45(wk_suryo * wk_tanka,0);
			wk_arari  = calcRtn.round45(wk_suryo * (wk_outtan - wk_genka), 0);
			break;
		case 2:
			wk_kingak = calcRtn.roundUp(wk_suryo * wk_tanka,0);
			wk_arari  = calcRtn.roundUp(wk_suryo * (wk_outtan - wk_genka), 0);
			break;
		}

		// Reset the basis to unit price because the rate has already been turned into a price in
		// txt_tanka. Left at rate basis, the next recalculation would read that price as a rate
		// and apply it again.
		cmb_tankb[ix].setSelectedIndex(0);
		txt_kingak[ix].setText(edtRtn.doubleToString(wk_kingak, 9, 0));
		txt_arari[ix].setText(edtRtn.doubleToString(wk_arari, 9, 0));

		/**　課税金額　計算　**/
		gtTax = new GetTax();

		int[] wk_zeirit = new int[2] ;
		wk_zeirit[0] = sav_zeirit ;
		wk_zeirit[1] = sav_zeirit1 ;
		ArrayList<Integer> ary_kingak   = new ArrayList<>();
		ary_kingak.add((int) wk_kingak);
		ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
		ary_shzeikbn.add(Integer.parseInt(txt_shzeikbn[ix].getText()));
		ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();
		ary_shzeiritkbn.add(Integer.parseInt(txt_shzeiritkbn[ix].getText()));
		// Tax here covers this one line only; the slip totals come from calcTotal.
		gtTax = gtTax.calcTax(wk_zeirit,sav_zeikbn,sav_zeitmg,sav_zeirnd,ary_kingak,ary_shzeikbn,ary_shzeiritkbn);

		txt_taxout[ix].setText(Integer.toString(gtTax.getOttax()));
		txt_tax[ix].setText(Integer.toString(gtTax.getTax()));

		return 0;
	}

	/**
	 * 合計値の表示処理
	 */
	private void calcTotal() {

		int[] wk_zeirit = new int[2] ;
		wk_zeirit[0] = sav_zeirit ;
		wk_zeirit[1] = sav_zeirit1 ;
		ArrayList<Integer> ary_kingak   = new ArrayList<>();
		ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
		ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();

		for(int ix = 0 ; ix < 5 ; ix++ ){
			// Lines with a zero amount are left out of the tax calculation.
			if( tb_kingak[ix] != 0 ){
				ary_kingak.add( tb_kingak[ix] ) ;
				ary_shzeikbn.add( tb_shzeikbn[ix] ) ;
				ary_shzeiritkbn.add( tb_shzeiritkbn[ix] ) ;
			}
		}
		gtTax = gtTax.calcTax(wk_zeirit,sav_zeikbn,sav_zeitmg,sav_zeirnd,ary_kingak,ary_shzeikbn,ary_shzeiritkbn);
		int wk_intax = gtTax.getIntax();
		int wk_ottax = gtTax.getOttax();
		int wk_tax = gtTax.getTax() ;
		// Subtotal shows the tax-exclusive total, then the tax, then the tax-inclusive total.
		txt_syokei.setText(edtRtn.doubleToString(wk_ottax,9,0));
		txt_zeigak.setText(edtRtn.doubleToString(wk_tax,9,0));
		txt_sokei.setText(edtRtn.doubleToString(wk_intax,9,0));
	}

	/**
	 * 伝票データ登録処理
	 */
	private void insertData() {

		// マウスカーソルを待機中に変更
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		Boolean sw_newprt = false ;

		int intSykymd = 0 ;

		try {
			dbCntrol	= new DbCntrol();			//制御情報のインスタンス作成
			dbDenno		= new DbDenno();			//伝票番号のインスタンス作成
			dbJhzanh	= new DbJhzanh();
			dbJhzanb	= new DbJhzanb();
			dbRuiskh	= new DbRuiskh();
			dbRuiskb	= new DbRuiskb();
			dbToknam	= new DbToknam();			//得意先のインスタンス作成
			dbShonam	= new DbShonam();			//商品名称マスタのインスタンス作成
			dbShozan	= new DbShozan();
			dbTantou	= new DbTantou();			//担当者マスタのインスタンス作成
			dbMeisyo	= new DbMeisyo();			//名称マスタのインスタンス作成
			daoUpdate	= new DaoUpdate();			//更新用のインスタンス作成
			dtJhzanh	= null;
			dtJhzanb	= null;
			dtRuiskh	= null;
			dtRuiskb	= null;
			dtToknam	= null;						//Query結果退避用変数の初期化
			dtShonam	= null;						//Query結果退避用変数の初期化
			dtShozan	= null;						//Query結果退避用変数の初期化
			dtTantou	= null;						//Query結果退避用変数の初期化
			dtMeisyo	= null;						//Query結果退避用変数の初期化

			/* 自動コミットの停止 */
			CnPostgres.dataAutoCommit(false);		//AutoCommitの停止

			int now_yy = Integer.parseInt(txt_inyy.getText()) ;
			int now_mm = Integer.parseInt(txt_inmm.getText()) ;
			int now_dd = Integer.parseInt(txt_indd.getText()) ;
			// Two-digit years are taken as 2000s, so 24/3/5 becomes 20240305.
			int now_ymd = (2000 + now_yy) * 10000 + now_mm * 100 + now_dd;

			int syk_yy = Integer.parseInt(txt_sykyy.getText());
			int syk_mm = Integer.parseInt(txt_sykmm.getText());
			int syk_dd = Integer.parseInt(txt_sykdd.getText());
			int syk_ymd = (2000 + syk_yy) * 10000 + syk_mm * 100 + syk_dd;

			// Only when the class is "1" and the ship date is after the input date do the lines go
			// to the jhzan tables. Those take a DENJZN number keyed on the input month; all other
			// cases take a DENURI number keyed on the ship month.
			if( syk_ymd > now_ymd && sav_jhkbn.equals("1"))
			{
				/**売上日が入力日付よりも進んでいる場合*/
				/** jhzanhを登録 */

				wk_yy = Integer.parseInt(txt_inyy.getText());
				wk_mm = Integer.parseInt(txt_inmm.getText());
				wk_dd = Integer.parseInt(txt_indd.getText());
				// Year and month as one number, for example 202403.
				wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
				ArrayList<Integer> ary_kingak   = new ArrayList<>();
				ArrayList<Integer> ary_arari    = new ArrayList<>();
				ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
				ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();

				String wk_jhno = "" ;
				String sv_jhno = "" ;
				int gyocnt = 0 ;

				for( int i = 0 ; i < 5 ; i++ ){
					String wk_shcode = tb_shcode[i] ;
					double wk_suryo = tb_suryo[i] ;
					// Rows with a blank product code or zero quantity are skipped. The slip number
					// is taken only at the first kept row, so all rows share it, and gyocnt
					// numbers them 1, 2, 3 with no gaps.
					if( wk_shcode.length() != 0 && wk_suryo != 0  ){
						/** 伝票番号　取得処理*/
						/**　先頭行のみ　伝票ナンバーの取得 */
						if( gyocnt == 0 ){
							wk_jhno = updateRtn.setDenno( dbDenno, daoUpdate,"DENJZN",wk_yymm );
							sv_jhno = wk_jhno ;
							ary_kingak.clear();
							ary_arari.clear();
							ary_shzeikbn.clear();
							ary_shzeiritkbn.clear();
						}

						if( wk_suryo != 0 ) {
							gyocnt++ ;
							insertJhzanBody( sv_jhno , i , gyocnt );
							ary_kingak.add(tb_kingak[i]);
							ary_arari.add(tb_arari[i]);
							ary_shzeikbn.add(tb_shzeikbn[i]);
							ary_shzeiritkbn.add(tb_shzeiritkbn[i]);
						}
					}
				}
				insertJhzanHead( sv_jhno ,ary_kingak,ary_shzeikbn,ary_shzeiritkbn);

				/** 税金額　登録　**/
				insertJhzanZei(sv_jhno, ary_kingak, ary_arari, ary_shzeikbn, ary_shzeiritkbn);

			} else {
				/**上記以外の場合*/
				/** ruiskhを登録 */
				wk_yy = Integer.parseInt(txt_sykyy.getText());
				wk_mm = Integer.parseInt(txt_sykmm.getText());
				wk_dd = Integer.parseInt(txt_sykdd.getText());
				wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
				intSykymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
				// Cleared so only slips numbered in this run are printed.
				new_denno.clear();
				new_date.clear();
				new_time.clear();

				ArrayList<Integer> ary_kingak   = new ArrayList<>();
				ArrayList<Integer> ary_arari    = new ArrayList<>();
				ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
				ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();

				String wk_denno = "" ;
				String sv_denno = "" ;
				int gyocnt = 0 ;

				for( int i = 0 ; i < 5 ; i++ ){
					String wk_shcode = tb_shcode[i] ;
					double wk_suryo = tb_suryo[i] ;
					if( wk_shcode.length() != 0 && wk_suryo != 0  ){
						/** 伝票番号　取得処理*/
						/**　先頭行のみ　伝票ナンバーの取得 */
						if( gyocnt == 0 ){
							wk_denno = updateRtn.setDenno( dbDenno, daoUpdate,"DENURI",wk_yymm );
							sv_denno = wk_denno ;
							new_denno.add(sv_denno);
							new_date.add(intSykymd);
							new_time.add(getItem.getNowtime());
							sw_newprt = true ;
							ary_kingak.clear();
							ary_arari.clear();
							ary_shzeikbn.clear();
							ary_shzeiritkbn.clear();
						}

						if( wk_suryo != 0 ) {
							gyocnt++ ;
							insertRuiskBody( sv_denno , i , gyocnt );
							ary_kingak.add(tb_kingak[i]);
							ary_arari.add(tb_arari[i]);
							ary_shzeikbn.add(tb_shzeikbn[i]);
							ary_shzeiritkbn.add(tb_shzeiritkbn[i]);
						}
					}
				}
				// Head and tax rows are written only when at least one body line was written.
				if ( gyocnt != 0 ) {
					insertRuiskHead( sv_denno ,ary_kingak,ary_shzeikbn,ary_shzeiritkbn);
					/** 税金額　登録　**/
					insertRuiskZei(wk_denno, ary_kingak, ary_arari, ary_shzeikbn, ary_shzeiritkbn);

				}
			}

			/* コミットの実行*/
			CnPostgres.dataCommit(prgname);					//完了処理
			/* 自動コミットの再開 */
			CnPostgres.dataAutoCommit(true);				//AutoCommitの再開

		}catch(SQLException e){
			/* 更新がエラーの場合　*/
			/* ロールバック処理		*/
			CnPostgres.dataRollback(prgname);				//データベースロールバック

			/**ログファイル書き込み*/
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");			//オペレーションログ
			e.printStackTrace();
		}finally{
			// Closed in finally so both the commit and the rollback path release them.
			dbCntrol.closeDB(prgname);					//制御情報のDBオブジェクト
			dbDenno.closeDB(prgname);					//伝票番号のDBオブジェクト
			dbJhzanh.closeDB(prgname);
			dbJhzanb.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			dbToknam.closeDB(prgname);					//得意先のDBオブジェクト
			dbShonam.closeDB(prgname);					//商品名マスタのDBオブジェクト
			dbShozan.closeDB(prgname);
			dbTantou.closeDB(prgname);					//担当者マスタのDBオブジェクト
			dbMeisyo.closeDB(prgname);					//名称マスタのDBオブジェクト
			daoUpdate.closeDB(prgname);					//更新用DBオブジェクト

		}
		// Printing happens only after a sales slip number was taken, never on the jhzan path. It
		// runs on its own thread so the dialog is not held while the PDF is built.
		if( sw_newprt == true ){
			//スレッドでPDFBOXを起動
			StartPdfBox startPdfBox = new StartPdfBox(new_denno, new_date, new_time);
			Thread thread = new Thread(startPdfBox);
			thread.start();
		}

		//マウスカーソルを通常に戻す
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

	}

}
