package valmevia;

import connect.CnPostgres;
import database.DaoSelect;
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
import database.DbSoknam;
import database.DbTantou;
import database.DbToknam;
import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import subroutine.CnvItem;
import subroutine.GetItem;
import subroutine.GetTax;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.UpdateRtn;

/**
 * Dialog that rewrites a slip in one transaction. A 受注 entry becomes either a rebuilt order
 * backlog (jhzan tables) or sales (ruisk tables). Other entries go to ruisk, and the resulting
 * slip numbers are printed on a background thread.
 */
public class Gyom1011 extends JDialog {

	// *****************************
	// 宣言
	// *****************************
	private String prgname = "Gyom1011";

	// ********** 画面項目用 **********
	private JButton btn_den = null;

	private JTextField txt_inyy = null;
	private JTextField txt_indd = null;
	private JTextField txt_inmm = null;

	private JTextField txt_denkb = null;

	private JComboBox<String> cmb_jukbn = null;

	/**
	 * Static, so every open instance of this dialog shares this field.
	 */
	private static JTextField txt_denno = null;

	private static JTextField txt_tkcode = null;

	private JTextField txt_sykyy = null;
	private JTextField txt_sykmm = null;
	private JTextField txt_sykdd = null;

	private JTextField txt_tncode = null;

	private static JTextField txt_nncode = null;
	private JTextField txt_nnname = null;
	private JComboBox<String> cmb_nnkeisyo = null;
	private JTextField txt_nhnyy = null;
	private JTextField txt_nhnmm = null;
	private JTextField txt_nhndd = null;
	private JTextField txt_nntel = null;
	private JTextField txt_nnfax = null;
	private JTextField txt_nnpost = null;
	private JTextField txt_nnaddr1 = null;
	private JTextField txt_nnaddr2 = null;

	private JTextField txt_hscode = null;
	private JTextField txt_uscode = null;

	private JTextField txt_tekiyo = null;

	/**
	 * All three go to calcTax. sav_zeitmg and sav_zeikbn are also stored on the backlog head.
	 */
	private int sav_zeitmg = 0;		// 消費税丸め単位
	private int sav_zeirnd = 0;		// 消費税丸め区分
	private int sav_zeikbn = 0;		// 消費税端数区分
	private String sav_jhkbn = "";	// 受発注区分

	// 画面明細部用テーブル
	private String[] tb_shcode = new String[5];		// 商品コード

	/**
	 * Detail tables hold five lines. The same index in each array is one line, and the update
	 * loops read all five.
	 */
	private double[] tb_suryo = new double[5];		// 数量

	private int[] tb_kingak = new int[5];			// 金額

	private int[] tb_shzeikbn = new int[5];			// 消費税区分
	private int[] tb_shzeiritkbn = new int[5];		// 消費税率区分

	private int[] tb_arari = new int[5];			// 粗利

	private int wk_yymm = 0;	// 西暦年月
	private int wk_yy = 0;		// 年
	private int wk_mm = 0;		// 月
	private int wk_dd = 0;		// 日
	
	// ********** Db用 **********
	private DbCntrol dbCntrol;

	private DbDenno dbDenno;
	private DbSoknam dbSoknam;

	private DbToknam dbToknam;
	private DbTantou dbTantou;

	private DbMeisyo dbMeisyo;

	private DbShonam dbShonam;
	private DbShozan dbShozan;

	private DbRuiskh dbRuiskh;
	private DbRuiskb dbRuiskb;

	private DbJhzanh dbJhzanh;
	private DbJhzanb dbJhzanb;

	// Dao用
	private DaoSelect daoSelect;
	private DaoUpdate daoUpdate;

	// Dt用
	private ResultSet dtToknam;
	private ResultSet dtTantou;

	private ResultSet dtMeisyo;

	private ResultSet dtShonam;
	private ResultSet dtShozan;

	private ResultSet dtJhzanh;
	private ResultSet dtJhzanb;

	private ResultSet dtRuiskh;
	private ResultSet dtRuiskb;


	/**
	 * Parallel print queue: entry i of each list is one slip (number, yyyymmdd date, time). The
	 * update paths and the non-受注 delete clear them before adding.
	 */
	ArrayList<String> new_denno		= new ArrayList<>();
	ArrayList<Integer> new_date		= new ArrayList<>();
	ArrayList<Integer> new_time		= new ArrayList<>();

	// Class呼出し
	private int sav_zeirit, sav_zeirit1;
	private GetItem getItem = new GetItem();
	private GetTax gtTax = new GetTax();
	private UpdateRtn updateRtn = new UpdateRtn();

	private static LogWrite logWrite = new LogWrite();

	// ************************************************* PDFBox ダイナミック呼出 *************************************************
	class StartPdfBox implements Runnable {

		ArrayList<String> prt_denno = new ArrayList<>();
		ArrayList<Integer> prt_date = new ArrayList<>();
		ArrayList<Integer> prt_time = new ArrayList<>();

		/**
		 * Keeps the caller's list objects rather than copies.
		 */
		public StartPdfBox(ArrayList<String> prt_denno, ArrayList<Integer> prt_date, ArrayList<Integer> prt_time) {
			this.prt_denno = prt_denno;
			this.prt_date = prt_date;
			this.prt_time = prt_time;
		}
		@Override
		public void run() {
			gyom1011PDF.dataPrint(prt_denno, prt_date, prt_time);
		}
	}



	//******************************
	// DB更新
	//******************************
	private void updateData() {

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		int intSykymd = 0;
		
		// All writes below run with autocommit off and are committed together. A SQLException
		// rolls back every table touched in this call.
		try {

			// Db set
			dbCntrol = new DbCntrol();
			dbDenno = new DbDenno();
			dbJhzanh = new DbJhzanh();
			dbJhzanb = new DbJhzanb();

			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();

			dbToknam = new DbToknam();
			dbShonam = new DbShonam();
			dbShozan = new DbShozan();

			dbSoknam = new DbSoknam();
			dbTantou = new DbTantou();
			dbMeisyo = new DbMeisyo();

			// daoクラス接続
			daoSelect = new DaoSelect();
			daoUpdate = new DaoUpdate();

			dtJhzanh = null;
			dtJhzanb = null;

			dtRuiskh = null;
			dtRuiskb = null;

			dtToknam = null;
			dtShonam = null;
			dtShozan = null;
			dtTantou = null;
			dtMeisyo = null;

			// AutoCommit OFF
			CnPostgres.dataAutoCommit(false);

			// ****************************************
			// 受注区分
			// ****************************************
			if (cmb_jukbn.getSelectedIndex() == 1) {	// 1:受注

				// 入力日と作成日の比較
				int now_yy = Integer.parseInt(txt_inyy.getText());
				int now_mm = Integer.parseInt(txt_inmm.getText());
				int now_dd = Integer.parseInt(txt_indd.getText());
				// Two-digit year fields are read as 2000s, e.g. yy=24, mm=3, dd=5 gives 20240305.
				// Empty or non-numeric text throws NumberFormatException, which the SQLException
				// handler does not catch; the finally block still closes the Db objects.
				int now_ymd = (2000 + now_yy) * 10000 + now_mm * 100 + now_dd;

				int syk_yy = Integer.parseInt(txt_sykyy.getText());
				int syk_mm = Integer.parseInt(txt_sykmm.getText());
				int syk_dd = Integer.parseInt(txt_sykdd.getText());
				// Shipment and input dates are compared as yyyymmdd integers. The backlog is kept
				// only when shipment is strictly after input and sav_jhkbn is "1"; equal dates go
				// to the else branch and turn the order into sales.
				int syk_ymd = (2000 + syk_yy) * 10000 + syk_mm * 100 + syk_dd;

				// 入力日 < 作成日、かつ受発注区分が1の場合は受注残を作り直す
				if (syk_ymd > now_ymd && sav_jhkbn.equals("1")) {

					// 初期化
					ArrayList<Integer> ary_kingak = new ArrayList<>();
					ArrayList<Integer> ary_arari = new ArrayList<>();
					ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
					ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();

					String wk_jhno = "";	// 受注番号
					String sv_jhno = "";	// 受注番号

					// Counts only written lines and numbers them 1, 2, ... in order. The old
					// backlog rows are deleted before the loop, so if all five lines are blank
					// nothing replaces them.
					int gyocnt = 0; // 行数

					// ****************************************
					// DB削除 Head
					// ****************************************
					deleteJhzanHead();
					// ****************************************
					// DB削除 Body
					// ****************************************
					deleteJhzanBody();

					// ****************************************
					// 明細行数分繰り返し
					// ****************************************
					for (int i = 0; i < 5; i++) {

						// tb_shcode entries must be non-null. A line with an empty code or zero
						// quantity is skipped and uses up no line number.
						String wk_shcode = tb_shcode[i];
						double wk_suryo = tb_suryo[i];

						// *****************************************
						// 商品名、数量が未入力の場合は読み飛ばし
						// *****************************************
						if (wk_shcode.length() == 0 || wk_suryo == 0)
							continue;

						// ************************************
						// 行数が0の場合は番号設定
						// ************************************
						if (gyocnt == 0) {

							// The backlog keeps the number already shown in txt_denno instead of
							// drawing a new one, so the re-created head, body and tax rows share
							// the old key.
							wk_jhno = txt_denno.getText();
							sv_jhno = wk_jhno;

							ary_kingak.clear();
							ary_arari.clear();
							ary_shzeikbn.clear();
							ary_shzeiritkbn.clear();
						}

						// ************************************
						// 数量が0以外の場合は更新
						// ************************************
						if (wk_suryo != 0) {

							// 処理行数
							gyocnt++;

							// ****************************************
							// DB更新 Body
							// ****************************************
							insertJhzanBody(sv_jhno, i, gyocnt);

							// The four lists grow together, one entry per written line, so calcTax
							// sees matching indexes.
							ary_kingak.add(tb_kingak[i]);
							ary_arari.add(tb_arari[i]);
							ary_shzeikbn.add(tb_shzeikbn[i]);
							ary_shzeiritkbn.add(tb_shzeiritkbn[i]);

						}
					}

					// 処理行数が設定されている場合は、Head/消費税を処理
					if (gyocnt != 0) {

						// ****************************************
						// DB更新 Head
						// ****************************************
						insertJhzanHead(sv_jhno, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);

						// ****************************************
						// DB更新 ZEI
						// ****************************************
						insertJhzanZei(sv_jhno, ary_kingak, ary_arari, ary_shzeikbn, ary_shzeiritkbn);
					}

				// それ以外は受注残を削除して売上を作成
				} else {
					// ****************************************
					// DB削除 Head
					// ****************************************
					deleteJhzanHead();

					// ****************************************
					// DB削除 Body
					// ****************************************
					deleteJhzanBody();

					// ****************************************
					// 伝票日作成
					// ****************************************
					wk_yy = Integer.parseInt(txt_sykyy.getText());
					wk_mm = Integer.parseInt(txt_sykmm.getText());
					wk_dd = Integer.parseInt(txt_sykdd.getText());

					// Year-month key passed to setDenno, e.g. yy=24, mm=3 gives 202403.
					wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
					intSykymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

					// ****************************************
					// ソートキーのクリア
					// ****************************************
					new_denno.clear();
					new_date.clear();
					new_time.clear();
					
					// 初期化
					ArrayList<Integer> ary_kingak = new ArrayList<>();
					ArrayList<Integer> ary_arari = new ArrayList<>();
					ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
					ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();

					String wk_denno = "";	// 伝票番号
					String sv_denno = "";	// 明細外部利用

					int gyocnt = 0; // 行数

					// ****************************************
					// 明細行数分繰り返し
					// ****************************************
					for (int i = 0; i < 5; i++) {

						String wk_shcode = tb_shcode[i];
						double wk_suryo = tb_suryo[i];

						// *****************************************
						// 商品名、数量が未入力の場合は読み飛ばし
						// *****************************************
						if (wk_shcode.length() == 0 || wk_suryo == 0)
							continue;

						// ************************************
						// 行数が0の場合は伝票番号取得
						// ************************************
						if (gyocnt == 0) {

							// 伝票番号を取得
							wk_denno = updateRtn.setDenno(dbDenno, daoUpdate, "DENURI", wk_yymm);
							// setDenno is called only for the first non-blank line, so all lines
							// share one slip. With no lines, no number is drawn and nothing is
							// queued for printing.
							sv_denno = wk_denno;	// 明細外部利用

							// ソートキーに追加
							new_denno.add(sv_denno);
							new_date.add(intSykymd);
							new_time.add(getItem.getNowtime());

							ary_kingak.clear();
							ary_arari.clear();
							ary_shzeikbn.clear();
							ary_shzeiritkbn.clear();

						}

						// ************************************
						// 数量が0以外の場合は更新
						// ************************************
						if (wk_suryo != 0) {

							// 処理行数
							gyocnt++;

							// ****************************************
							// DB更新 Body
							// ****************************************
							insertRuiskBody(sv_denno, i, gyocnt);

							ary_kingak.add(tb_kingak[i]);
							ary_arari.add(tb_arari[i]);
							ary_shzeikbn.add(tb_shzeikbn[i]);
							ary_shzeiritkbn.add(tb_shzeiritkbn[i]);

						}
					}

					// 処理行数が設定されている場合は、Head/消費税を処理
					if (gyocnt != 0) {

						// ****************************************
						// DB更新 Head
						// ****************************************
						insertRuiskHead(sv_denno, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);

						// ****************************************
						// DB更新 ZEI
						// ****************************************
						insertRuiskZei(sv_denno, ary_kingak, ary_arari, ary_shzeikbn, ary_shzeiritkbn);
					}
				}

			// ****************************************
			// Not受注
			// ****************************************
			} else {

				// ****************************************
				// 伝票日作成
				// ****************************************
				wk_yy = Integer.parseInt(txt_sykyy.getText());
				wk_mm = Integer.parseInt(txt_sykmm.getText());
				wk_dd = Integer.parseInt(txt_sykdd.getText());

				wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
				intSykymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

				// ****************************************
				// ソートキーのクリア
				// ****************************************
				new_denno.clear();
				new_date.clear();
				new_time.clear();
				
				// ****************************************
				// 伝票番号を取得
				// ****************************************
				String ol_denno = updateRtn.setDenno(dbDenno, daoUpdate, "DENURI", wk_yymm);

				// ソートキーに追加
				new_denno.add(ol_denno);
				// This branch calls setDenno twice. This number goes to updateRuiskHead/Body and
				// the later one to the re-entered lines. Each is queued, so up to two entries
				// reach the PDF thread.
				new_date.add(intSykymd);
				new_time.add(getItem.getNowtime());

				// ****************************************
				// DB更新 Head
				// ****************************************
				updateRuiskHead(ol_denno);

				// ****************************************
				// DB更新 Body
				// ****************************************
				updateRuiskBody(ol_denno);

				// ****************************************
				// 伝票日作成
				// ****************************************
				wk_yy = Integer.parseInt(txt_sykyy.getText());
				wk_mm = Integer.parseInt(txt_sykmm.getText());
				wk_dd = Integer.parseInt(txt_sykdd.getText());

				wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
				intSykymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

				// 初期化
				ArrayList<Integer> ary_kingak = new ArrayList<>();
				ArrayList<Integer> ary_arari = new ArrayList<>();
				ArrayList<Integer> ary_shzeikbn = new ArrayList<>();
				ArrayList<Integer> ary_shzeiritkbn = new ArrayList<>();

				String wk_denno = "";	// 伝票番号
				String sv_denno = "";	// 明細外部利用

				int gyocnt = 0; // 行数

				// ****************************************
				// 明細行数分繰り返し
				// ****************************************
				for (int i = 0; i < 5; i++) {

					String wk_shcode = tb_shcode[i];
					double wk_suryo = tb_suryo[i];

					// *****************************************
					// 商品名、数量が未入力の場合は読み飛ばし
					// *****************************************
					if (wk_shcode.length() == 0 || wk_suryo == 0)
						continue;

					// ************************************
					// 行数が0の場合は伝票番号取得
					// ************************************
					if (gyocnt == 0) {

						// 伝票番号を取得
						wk_denno = updateRtn.setDenno(dbDenno, daoUpdate, "DENURI", wk_yymm);
						sv_denno = wk_denno;	// 明細外部利用

						// ソートキーに追加
						new_denno.add(sv_denno);
						new_date.add(intSykymd);
						new_time.add(getItem.getNowtime());

						ary_kingak.clear();
						ary_arari.clear();
						ary_shzeikbn.clear();
						ary_shzeiritkbn.clear();

					}

					// ************************************
					// 数量が0以外の場合は更新
					// ************************************
					if (wk_suryo != 0) {

						// 処理行数
						gyocnt++;

						// ****************************************
						// DB更新 Body
						// ****************************************
						insertRuiskBody(sv_denno, i, gyocnt);

						ary_kingak.add(tb_kingak[i]);
						ary_arari.add(tb_arari[i]);
						ary_shzeikbn.add(tb_shzeikbn[i]);
						ary_shzeiritkbn.add(tb_shzeiritkbn[i]);

					}
				}

				// 処理行数が設定されている場合は、Head/消費税を処理
				if (gyocnt != 0) {

					// ****************************************
					// DB更新 Head
					// ****************************************
					insertRuiskHead(sv_denno, ary_kingak, ary_shzeikbn, ary_shzeiritkbn);

					// ****************************************
					// DB更新 ZEI
					// ****************************************
					insertRuiskZei(sv_denno, ary_kingak, ary_arari, ary_shzeikbn, ary_shzeiritkbn);
				}
			}

			// Commit
			CnPostgres.dataCommit(prgname);

			// AutoCommit ON
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {
			// RollBack
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			dbCntrol.closeDB(prgname);
			dbDenno.closeDB(prgname);
			dbJhzanh.closeDB(prgname);
			dbJhzanb.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			dbToknam.closeDB(prgname);
			dbShonam.closeDB(prgname);
			dbShozan.closeDB(prgname);
			dbSoknam.closeDB(prgname);
			dbTantou.closeDB(prgname);			
			dbMeisyo.closeDB(prgname);
			daoSelect.closeDB(prgname);
			daoUpdate.closeDB(prgname);			
		}

        // ************************************************************************
		// ＰＤＦ出力 Dynamic 呼出処理
        // ************************************************************************
		StartPdfBox startPdfBox = new StartPdfBox(new_denno,new_date,new_time);
		// Started only after commit or rollback has finished. The dialog does not wait for
		// printing to end.
		Thread thread = new Thread(startPdfBox);
		thread.start();

		// カーソルの復元
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	//******************************
	// DB削除
	//******************************
	private void deleteData() {

		// 受注、Not受注で場合分け

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		int intSykymd = 0;

		try {

			// Db set
			dbCntrol = new DbCntrol();
			dbDenno = new DbDenno();
			dbJhzanh = new DbJhzanh();
			dbJhzanb = new DbJhzanb();

			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();

			dbToknam = new DbToknam();
			dbShonam = new DbShonam();
			dbShozan = new DbShozan();

			dbTantou = new DbTantou();
			dbMeisyo = new DbMeisyo();

			// daoクラス接続
			daoSelect = new DaoSelect();
			daoUpdate = new DaoUpdate();

			dtJhzanh = null;
			dtJhzanb = null;

			dtRuiskh = null;
			dtRuiskb = null;

			dtShozan = null;
			dtTantou = null;
			dtMeisyo = null;

			// AutoCommit OFF
			CnPostgres.dataAutoCommit(false);

			// ****************************************
			// 受注区分
			// ****************************************
			if (cmb_jukbn.getSelectedIndex() == 1) {	// 1:受注

				// ****************************************
				// DB削除 Head
				// ****************************************
				deleteJhzanHead();

				// ****************************************
				// DB削除 Body
				// ****************************************
				deleteJhzanBody();

			// 非受注の場合
			} else {

				// ****************************************
				// 伝票日作成
				// ****************************************
				wk_yy = Integer.parseInt(txt_sykyy.getText());
				wk_mm = Integer.parseInt(txt_sykmm.getText());
				wk_dd = Integer.parseInt(txt_sykdd.getText());

				wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
				intSykymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

				// ****************************************
				// ソートキーのクリア
				// ****************************************
				new_denno.clear();
				new_date.clear();
				new_time.clear();

				// 伝票番号を取得
				String ol_denno = updateRtn.setDenno(dbDenno, daoUpdate, "DENURI", wk_yymm);

				// ソートキーに追加
				new_denno.add(ol_denno);
				new_date.add(intSykymd);
				// The slip is not removed with a delete here. A number is drawn and passed to
				// updateRuiskHead/Body, and that slip is queued for printing.
				new_time.add(getItem.getNowtime());

				// ****************************************
				// DB更新 Head
				// ****************************************
				updateRuiskHead(ol_denno);

				// ****************************************
				// DB更新 Body
				// ****************************************
				updateRuiskBody(ol_denno);

			}

			// Commit
			CnPostgres.dataCommit(prgname);

			// AutoCommit ON
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {
			// RollBack
			CnPostgres.dataRollback(prgname);

			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			dbCntrol.closeDB(prgname);
			dbDenno.closeDB(prgname);
			dbJhzanh.closeDB(prgname);
			dbJhzanb.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			dbToknam.closeDB(prgname);
			dbShonam.closeDB(prgname);
			dbShozan.closeDB(prgname);
			dbTantou.closeDB(prgname);			
			dbMeisyo.closeDB(prgname);
			daoSelect.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}

		// ========== ＰＤＦ出力 Dynamic 呼出処理 ==========
		StartPdfBox startPdfBox = new StartPdfBox(new_denno,new_date,new_time);
		Thread thread = new Thread(startPdfBox);
		thread.start();

		// カーソルの復元
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	//***********************************************************
	// 受注残 Head 登録
	//***********************************************************
	private void insertJhzanHead(String lk_jhno, ArrayList<Integer> ary_kingak, ArrayList<Integer> ary_shzeikbn,
								 ArrayList<Integer> ary_shzeiritkbn) throws SQLException {

		CnvItem cnvItem = new CnvItem();

		// ****************************************
		// 変数準備
		// ****************************************
		// 消費税計算
		int[] wk_zeirit = new int[2];
		wk_zeirit[0] = sav_zeirit;	// 消費税率
		wk_zeirit[1] = sav_zeirit1;	// 軽減消費税率

		// calcTax's result replaces gtTax. Index 0 of wk_zeirit is the standard rate and index 1
		// the reduced rate.
		gtTax = gtTax.calcTax(wk_zeirit,sav_zeikbn,sav_zeitmg,sav_zeirnd,
							  ary_kingak,ary_shzeikbn,ary_shzeiritkbn);

		int wk_intax =gtTax.getIntax();	// 内税
		int wk_ottax =gtTax.getOttax();	// 外税

		// ********************************************
		// Head Insert
		// ********************************************
		wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
		wk_yymm = (2000 + wk_yy) * 100 + wk_mm;

		// 取引タイプ
		dbJhzanh.jh_trisyu = "J";
		// Slip kind is stored 10 lower than entered, e.g. 11 becomes 1.
		dbJhzanh.jh_trikbn = cnvItem.cnvInteger(txt_denkb.getText()).getRtnint() - 10;

		// 受注番号
		dbJhzanh.jh_jhno = lk_jhno;
		dbJhzanh.jh_taino = "";		// 対象受注番号
		dbJhzanh.jh_denno = "";		// 伝票番号

		// 売上日
		wk_yy = cnvItem.cnvInteger(txt_sykyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_sykmm.getText()).getRtnint();
		wk_dd = cnvItem.cnvInteger(txt_sykdd.getText()).getRtnint();
		dbJhzanh.jh_syuymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

		// 納品日
		wk_yy = cnvItem.cnvInteger(txt_nhnyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_nhnmm.getText()).getRtnint();
		wk_dd = cnvItem.cnvInteger(txt_nhndd.getText()).getRtnint();
		dbJhzanh.jh_nohymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

		// 処理年月日
		wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
		wk_dd = cnvItem.cnvInteger(txt_indd.getText()).getRtnint();
		dbJhzanh.jh_syrymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

		dbJhzanh.jh_denymd = 0;
		dbJhzanh.jh_torcod = cnvItem.cnvInteger(txt_tkcode.getText()).getRtnint();
		dbJhzanh.jh_tancod = cnvItem.cnvInteger(txt_tncode.getText()).getRtnint();
		dbJhzanh.jh_hsokbn = cnvItem.cnvInteger(txt_hscode.getText()).getRtnint();
		dbJhzanh.jh_unskbn = cnvItem.cnvInteger(txt_uscode.getText()).getRtnint();

		dbJhzanh.jh_tekiyo = cnvItem.cnvString(txt_tekiyo.getText()).getRtnstring();
		dbJhzanh.jh_zeirit = 0.0;
		// jh_gokei receives the inclusive tax and jh_taxout the exclusive tax from calcTax.
		// jh_zeirit is left at 0.0.
		dbJhzanh.jh_gokei = wk_intax;
		dbJhzanh.jh_taxout = wk_ottax;
		dbJhzanh.jh_wsno = cnvItem.cnvInteger(GyomCommon.wsno_name).getRtnint();

		dbJhzanh.jh_lstflg = 0;
		dbJhzanh.jh_uptflg = 0;
		dbJhzanh.jh_userid = GyomCommon.login_user;

		// Creation and modification dates are equal because this is a fresh row.
		dbJhzanh.jh_addymd = getItem.getNowymd();
		dbJhzanh.jh_mdyymd = getItem.getNowymd();
		dbJhzanh.jh_mdytime = getItem.getNowtime();

		// 名寄せ先
		dbJhzanh.jh_noncod = cnvItem.cnvInteger(txt_nncode.getText()).getRtnint();
		dbJhzanh.jh_nonname = cnvItem.cnvString(txt_nnname.getText()).getRtnstring();
		// A title must be selected. With none, getSelectedItem() returns null and toString()
		// throws.
		dbJhzanh.jh_keisyo = cmb_nnkeisyo.getSelectedItem().toString();
		dbJhzanh.jh_nonpost = cnvItem.cnvString(txt_nnpost.getText()).getRtnstring();

		dbJhzanh.jh_nonaddr1 = cnvItem.cnvString(txt_nnaddr1.getText()).getRtnstring();
		dbJhzanh.jh_nonaddr2 = cnvItem.cnvString(txt_nnaddr2.getText()).getRtnstring();
		dbJhzanh.jh_tel = cnvItem.cnvString(txt_nntel.getText()).getRtnstring();
		dbJhzanh.jh_fax = cnvItem.cnvString(txt_nnfax.getText()).getRtnstring();

		dbJhzanh.jh_syzeitmg = sav_zeitmg;
		dbJhzanh.jh_tkzeikbn = sav_zeikbn;
		dbJhzanh.dataInsert(prgname);

		// After the insert the dialog shows the backlog number in the slip field and relabels the
		// button to match.
		btn_den.setText("受注番号");
		txt_denno.setText(lk_jhno);

	}
}
