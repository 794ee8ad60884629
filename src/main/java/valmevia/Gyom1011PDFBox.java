/*
 * Builds PDF delivery slips. For each slip number passed to dataPrint it reads the slip header and
 * body rows from the database, and looks up the customer or non-registered party, the staff,
 * warehouse and carrier names, and the per-rate tax. It then draws one A4 page with an upper copy
 * that shows prices and a lower receipt copy that does not. The slip data lives in the sv_*
 * instance fields: dataPrint fills them, mainPrint turns them into a page through setHead (which
 * first calls drawSec), setBody for each used row and setTail, and clearTable empties them before
 * the next slip. readCop must run before any drawing because it sets the logo path and the tax
 * rounding mode. Each page is saved to an SMB share and logged as printed, and the whole batch
 * runs with autocommit off, committed once after the last slip or rolled back on a database or
 * file error.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DbCntrol;
import database.DbMeisyo;
import database.DbNonnam;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbSoknam;
import database.DbTantou;
import database.DbToknam;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import jcifs.CIFSContext;
import jcifs.context.SingletonContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileOutputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import subroutine.CalcRtn;
import subroutine.CreateRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

/**
 * Every value of the slip being printed is held in instance fields that all methods read and
 * write, so one instance can print only one batch at a time. Values carry over between slips
 * except where clearTable or the next reads reset them.
 */
public class Gyom1011PDFBox {
	/**
	 * Passed to every database, commit and log call so those routines can tell which program
	 * called them.
	 */
	private String prgname = "Gyom1011PDFBox";
	/**
	 * Rebuilt from scratch for each slip in dataPrint, just before the body rows are read.
	 */
	private String sqlQuery = null;
	//
	private String sv_denno         = "";					//出荷伝票番号
	private int sv_trikbn         = 0;					//取引区分
	/**
	 * Display name of the transaction type, taken from element 1 of the array getKubun.getShowSign
	 * returns; setHead prints it only for a registered customer (sw_mode 0).
	 */
	private String sv_kbnnam        = null;
	/**
	 * setHead reads the last six digits as a two-digit year, month and day; for 1234567 it prints
	 * 23, 45 and 67.
	 */
	private int sv_syuymd         = 0;					//出荷日
	/**
	 * Printed as a six-place code in the header; in non-registered mode it is still read from
	 * rh_torcod and used to find the requesting customer for the summary text.
	 */
	private int sv_code           = 0;					//得意先コード
	/**
	 * Read only in non-registered mode, to look up that party's short name.
	 */
	private int sv_nncode         = 0;					//非登録先コード
	private String sv_name          = null;					//得意先名
	/**
	 * When empty, setHead prints 殿 after the name instead.
	 */
	private String sv_keisyo        = null;					//敬称
	/**
	 * Goes into the output file name as slip number followed by this name in parentheses, so both
	 * modes set it.
	 */
	private String sv_ryk           = null;					//略称
	private String sv_post          = null;					//郵便番号
	private String sv_addr1         = null;					//住所１
	private String sv_addr2         = null;					//住所２
	private String sv_tanto         = null;					//担当者
	private String sv_tel           = null;					//電話番号
	private String sv_fax           = null;					//Fax番号
	//
	private int sv_gyo[] = new int[5];					//行
	/**
	 * Element 0 also names the output file, feeds the print log and heads the delivery line in
	 * setTail.
	 */
	private int sv_soko[] = new int[5];					//倉庫
	/**
	 * Warehouse short name, or 倉庫無 when the warehouse code has no master row; element 0 becomes
	 * part of the file name.
	 */
	private String sv_sokoname[] = new String[5];
	private String sv_shcode[] = new String[5];				//商品コード
	private String sv_shname[] = new String[5];				//商品名
	private String sv_ktban[] = new String[5];				//型番
	/**
	 * Holds ※ for reduced-rate rows (rb_shzeiritkbn 1) and an empty string otherwise; setBody
	 * prints it right-aligned just left of the quantity column.
	 */
	private String sv_zeiritkbn[] = new String[5];			//課税区分
	/**
	 * Quantity, unit price and amount are stored already signed: each is negated when the matching
	 * element of the transaction-type sign array is not "+".
	 */
	private double sv_suryo[] = new double[5];				//数量
	private String sv_tani[] = new String[5];				//単位
	private double sv_tanka[] = new double[5];				//単価
	private int sv_kingak[] = new int[5];				//金額
	/**
	 * setBody splits it over the two text lines of a row when its byte length exceeds 20.
	 */
	private String sv_bikou[] = new String[5];				//備考
	private String sv_tekiyo         = null;					//摘要
	private String sv_haiso          = null;				//配送
	/**
	 * Tax, tax-exclusive total and tax-inclusive total come from the slip's ZEI row, with the sign
	 * of the amount column applied; setTail prints them only in mode 0.
	 */
	private int sv_zeigak         = 0;						//消費税額
	private int sv_gokei          = 0;					//合計額
	private int sv_sokei          = 0;					//総合計額
	//
	private int ct_zeirnd = 0;
	//
	private int sv_zeitmg = 0;
	/**
	 * Per-rate tax buckets: index 0 is for standard-rate rows (rb_shzeiritkbn 0) and index 1 for
	 * reduced-rate rows (1). sv_taxsub sums rb_taxout, sv_taxrit keeps the last row's rate and
	 * sv_taxkin gets the computed tax. When both rates are nonzero, drawSec and setTail switch the
	 * upper copy to a two-row tax breakdown, which is the only place sv_taxkin is printed.
	 */
	private int sv_taxkbn[] = new int[2];
	private int sv_taxrit[] = new int[2];
	private int sv_taxsub[] = new int[2];
	private double sv_taxkin[] = new double[2];
	/**
	 * Chosen per slip from the header: 0 when rh_nonname is blank after trimming, 1 otherwise.
	 * Mode 1 changes the title to 送り状, hides the type name, prices, totals and tax, and prints the
	 * party's phone and fax numbers.
	 */
	private int sw_mode = 0;					//0:得意先/1:非登録先
	//
	private DbCntrol dbCntrol = null;
	private DbSoknam dbSoknam = null;
	private DbToknam dbToknam =null;
	private DbNonnam dbNonnam =null;
	private DbTantou dbTantou = null;
	private DbMeisyo dbMeisyo = null;
	private DbRuiskh dbRuiskh = null;
	private DbRuiskb dbRuiskb = null;
	private DaoInsert daoInsert = null;
	/**
	 * Current rows from those readers; each is checked against null before use, and null is
	 * handled as no matching row.
	 */
	private ResultSet dtCntrol = null;
	private ResultSet dtRuiskh = null;
	private ResultSet dtRuiskb = null;
	private ResultSet dtToknam = null;
	private ResultSet dtNonnam = null;
	private ResultSet dtTantou = null;
	private ResultSet dtSoknam = null;
	private ResultSet dtMeisyo = null;
	//
	private String logoimage = null;
	/**
	 * Rebuilt by mainPrint for every slip; cs is the content stream of the single page, and every
	 * drawing method writes through it.
	 */
	private PDDocument doc;
	private PDPage page;
	private PDFont font ;
	private PDPageContentStream cs;
	private PDImageXObject pdImage;
	//
	private float page_width;
	private float page_height;
	//
	private EdtItem edtRtn = new EdtItem();
	private GetItem getItem = new GetItem();
	private CalcRtn calcRtn = new CalcRtn();
	private GetKubun getKubun = new GetKubun();
	private SetPDFBox setPDFBox = new SetPDFBox();
	private CreateRtn createRtn = new CreateRtn();
	private UpdateRtn updateRtn = new UpdateRtn();
	private LogWrite logWrite = new LogWrite();
	//
	public void dataPrint(ArrayList<String> lnk_denno, 	ArrayList<Integer> lnk_date, ArrayList<Integer> lnk_time) {
		// lnk_denno, lnk_date and lnk_time are parallel lists: the entries at one index give a
		// slip number and the date and time used in its file name, so the two number lists must be
		// at least as long as lnk_denno. Fields are emptied first so the first slip starts from
		// the same state as later ones.
		clearTable();
		//
		readCop();
		//
		try {
			// readCop has already set the logo path and rounding mode by now; the readers created
			// here stay open for the whole batch.
			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();
			dbToknam =new DbToknam();
			dbNonnam =new DbNonnam();
			dbTantou = new DbTantou();
			dbSoknam = new DbSoknam();
			dbMeisyo = new DbMeisyo();
			daoInsert = new DaoInsert();
			//
			dtRuiskh = null;
			dtRuiskb = null;
			dtToknam = null;
			dtNonnam = null;
			dtTantou = null;
			dtSoknam = null;
			dtMeisyo = null;
			//
			CnPostgres.dataAutoCommit(false);
			//
			for(int cnt = 0 ; cnt < lnk_denno.size() ; cnt++) {
				String wk_denno = lnk_denno.get(cnt);
				// 集計変数初期化
				for(int i=0 ; i<2 ; i++) {
					// The tax buckets add up over the body rows of one slip, so they must restart
					// at 0 for every slip; clearTable does not touch them.
					sv_taxkbn[i] = 0;
					sv_taxrit[i] = 0;
					sv_taxsub[i] = 0;
					sv_taxkin[i] = 0;
				}
				// 売掛伝票履歴ヘッダ読込
				dtRuiskh = dbRuiskh.readRandom_uri(wk_denno, prgname);
				// A slip number with no header row is skipped: no page, no file and no print-log
				// row is made for it.
				if(dtRuiskh == null) {
					continue;
				}
				if(dtRuiskh != null) {
					sv_denno = wk_denno;
					// rh_syzeitmg decides below whether per-rate tax is rounded by ct_zeirnd
					// (value 1) or cut by integer division (any other value).
					sv_syuymd = dtRuiskh.getInt("rh_syuymd");
					sv_trikbn = dtRuiskh.getInt("rh_trikbn");
					sv_zeitmg = dtRuiskh.getInt("rh_syzeitmg");
					// 取引区分名称取得
					String[] sign_array = getKubun.getShowSign(sv_trikbn);
					// The sign array is also used per body row: element 3 signs quantities, 4 unit
					// prices, and 5 amounts and totals, and any value other than "+" negates. With
					// element 5 equal to "-", a stored amount of 1000 prints as -1000.
					sv_kbnnam = sign_array[1];
					// 
					String wk_nonnam = dtRuiskh.getString("rh_nonname").trim();
					// A blank non-registered name means the slip is for a registered customer,
					// whose name and address come from the customer master; otherwise they come
					// from the slip header itself.
					if(wk_nonnam.length() == 0) {
						sw_mode = 0;				// 非登録先名無
						// 得意先マスター読込
						sv_code = dtRuiskh.getInt("rh_torcod");
						dtToknam = dbToknam.readRandom_code(sv_code, prgname);
						// Without a customer master row every customer text field becomes empty,
						// so the page still prints.
						if(dtToknam != null) {
							sv_name = dtToknam.getString("tk_name");
							sv_keisyo = dtToknam.getString("tk_keisyo");
							sv_ryk =dtToknam.getString("tk_ryk");
							sv_post = dtToknam.getString("tk_post");
							sv_addr1 = dtToknam.getString("tk_addr1");
							sv_addr2 = dtToknam.getString("tk_addr2");
							sv_tel = dtToknam.getString("tk_tel");
							sv_fax = dtToknam.getString("tk_fax");
						}else {
							sv_name = "";
							sv_keisyo = "";
							sv_ryk = "";
							sv_post = "";
							sv_addr1 = "";
							sv_addr2 = "";
							sv_tel = "";
							sv_fax = "";
						}
						// 摘要ヘッダ
						sv_tekiyo = dtRuiskh.getString("rh_tekiyo");
					}else {
						sw_mode = 1;
						// 非登録先（伝票ヘッダ）
						sv_code = dtRuiskh.getInt("rh_torcod");
						// In mode 1, name, honorific, address and phone numbers are copied from
						// the slip header, and the non-registered master is read only for the
						// short name.
						sv_nncode = dtRuiskh.getInt("rh_noncod");
						sv_name = dtRuiskh.getString("rh_nonname");
						sv_keisyo = dtRuiskh.getString("rh_keisyo");
						sv_post = dtRuiskh.getString("rh_nonpost");
						sv_addr1 = dtRuiskh.getString("rh_nonaddr1");
						sv_addr2 = dtRuiskh.getString("rh_nonaddr2");
						sv_tel = dtRuiskh.getString("rh_tel");
						sv_fax = dtRuiskh.getString("rh_fax");
						dtNonnam = dbNonnam.readRandom_code(sv_nncode, prgname);
						if(dtNonnam != null) {
							sv_ryk = dtNonnam.getString("nn_ryk");
						}else {
							// Without a master row, the full name from the header is used as the
							// short name in the file name.
							sv_ryk = dtRuiskh.getString("rh_nonname");
						}
						// 得意先マスター読込
						dtToknam = dbToknam.readRandom_code(sv_code, prgname);
						// The summary line names the requesting customer as name + honorific +
						// 御依頼分 when the customer master has the code, and uses the header's own
						// summary text otherwise.
						if(dtToknam != null) {
							// [得意先名+敬称 御依頼分]
							sv_tekiyo = dtToknam.getString("tk_name") + dtToknam.getString("tk_keisyo") + "　御依頼分";
						}else {
							// 摘要ヘッダ
							sv_tekiyo = dtRuiskh.getString("rh_tekiyo");
						}
					}
					// 担当者
					dtTantou = dbTantou.readRandom_code(dtRuiskh.getInt("rh_tancod"), prgname);
					if(dtTantou != null) {
						sv_tanto = dtTantou.getString("tn_name");
					}else {
						// A single space keeps the printed staff field non-empty when the staff
						// code is not found.
						sv_tanto = " ";
					}
					//
					int ix = 0;
					// Slip totals taken from the ZEI body row; they stay 0 when the slip has none.
					int wk_taxout = 0;
					int wk_zeigak = 0;
					int wk_taxin = 0;
					// 売掛伝票履歴ボディ読込
					sqlQuery = "";
					sqlQuery = sqlQuery + "SELECT";
					sqlQuery = sqlQuery + " *";
					sqlQuery = sqlQuery + " FROM";
					sqlQuery = sqlQuery + " ruisk_b";
					sqlQuery = sqlQuery + " WHERE";
					sqlQuery = sqlQuery + " rb_trisyu = 'U' AND";
					// Single quotes in the slip number are doubled so the value stays inside the
					// SQL string literal. Rows come back in rb_dengno order, which fixes the order
					// of the printed detail rows.
					sqlQuery = sqlQuery + " rb_denno = '" + String.valueOf(wk_denno).replace("'", "''") + "'";
					sqlQuery = sqlQuery + " ORDER BY";
					sqlQuery = sqlQuery + " rb_dengno";
					// The loop runs until the reader returns null; readSequential gives the first
					// row and readNext each following one.
					dtRuiskb = dbRuiskb.readSequential(sqlQuery, prgname);
					while(dtRuiskb != null) {
						// The row with product code ZEI carries the slip's tax-exclusive total
						// (rb_taxout), tax (rb_tax) and tax-inclusive total (rb_kingak) instead of
						// an item.
						if(dtRuiskb.getString("rb_shocod").equals("ZEI")) {
							wk_taxout = dtRuiskb.getInt("rb_taxout");
							wk_zeigak = dtRuiskb.getInt("rb_tax");
							wk_taxin = dtRuiskb.getInt("rb_kingak");
						}else {
							// 明細行（商品）
							sv_gyo[ix] = ix+1;
							// A product row fills slot ix, and its printed line number is ix + 1.
							sv_soko[ix] = dtRuiskb.getInt("rb_soko");
							// 倉庫マスター読込
							dtSoknam = dbSoknam.readRandom_code(sv_soko[ix], prgname);
							if(dtSoknam != null) {
								sv_sokoname[ix] = dtSoknam.getString("sk_ryk");
							}else {
								sv_sokoname[ix] = "倉庫無";
							}
							//
							sv_shcode[ix] = dtRuiskb.getString("rb_shocod");
							sv_shname[ix] = dtRuiskb.getString("rb_shonam");
							sv_ktban[ix] = dtRuiskb.getString("rb_ktban");
							sv_zeiritkbn[ix] = "";
							if(dtRuiskb.getInt("rb_shzeiritkbn") == 1) {
								// 軽減税率
								sv_zeiritkbn[ix] = "※";
							}
							// 
							if(sign_array[3].equals("+")) {
								sv_suryo[ix] = dtRuiskb.getDouble("rb_suryo");
							}else {
								sv_suryo[ix] = dtRuiskb.getDouble("rb_suryo") * -1;
							}
							sv_tani[ix] = dtRuiskb.getString("rb_tani");
							if(sign_array[4].equals("+")) {
								sv_tanka[ix] = dtRuiskb.getDouble("rb_tanka");
							}else {
								sv_tanka[ix] = dtRuiskb.getDouble("rb_tanka") * -1;
							}
							if(sign_array[5].equals("+")) {
								sv_kingak[ix] = dtRuiskb.getInt("rb_kingak");
							}else {
								sv_kingak[ix] = dtRuiskb.getInt("rb_kingak") * -1;
							}
							sv_bikou[ix] = dtRuiskb.getString("rb_bikou");
							//
							if(dtRuiskb.getInt("rb_shzeiritkbn") == 0) {
								// Only rows flagged 0 or 1 enter a tax bucket; rows with another
								// flag are printed but not counted in the per-rate totals.
								sv_taxkbn[0] = dtRuiskb.getInt("rb_shzeiritkbn");
								sv_taxrit[0] = dtRuiskb.getInt("rb_zeirit");
								sv_taxsub[0] = sv_taxsub[0] + dtRuiskb.getInt("rb_taxout");
									if(sv_zeitmg == 0) {
										sv_taxkin[0] = sv_taxkin[0] + dtRuiskb.getInt("rb_taxout");
									}
							}else if(dtRuiskb.getInt("rb_shzeiritkbn") == 1) {
								sv_taxkbn[1] = dtRuiskb.getInt("rb_shzeiritkbn");
								sv_taxrit[1] = dtRuiskb.getInt("rb_zeirit");
								sv_taxsub[1] = sv_taxsub[1] + dtRuiskb.getInt("rb_taxout");
									if(sv_zeitmg == 0) {
										sv_taxkin[1] = sv_taxkin[1] + dtRuiskb.getInt("rb_taxout");
									}
							}
						}
						//
						dtRuiskb = dbRuiskb.readNext();
						// ix advances on every row, the ZEI row included. A ZEI row that sorts
						// before a product row therefore leaves its slot with sv_gyo 0, and the
						// products after it move one slot down the page.
						ix++;
					}
					// 配送区分
					switch(dtRuiskh.getInt("rh_hsokbn")) {
						// Delivery method: 1 and 2 print fixed words, and 3 prints the carrier
						// name looked up by rh_unskbn (empty if not found). Any other value prints
						// nothing after the warehouse code.
						case 1:						// 配達
							sv_haiso="配達";
							break;
						case 2:						// 引取
							sv_haiso="引取";
							break;
						case 3:
							dtMeisyo = dbMeisyo.readRandom_unso(dtRuiskh.getInt("rh_unskbn"), prgname);
							if(dtMeisyo != null) {
								sv_haiso = dtMeisyo.getString("Me_name");
							}else {
								sv_haiso = "";
							}
							break;
						default:
							sv_haiso ="";
							break;
					}
					// 集計
					if(sign_array[5].equals("+")) {
						// Totals follow the sign of the amount column, so they agree with the
						// signed row amounts.
						sv_gokei = wk_taxout;
						sv_zeigak = wk_zeigak;
						sv_sokei = wk_taxin;
					}else {
						sv_gokei = wk_taxout * -1;
						sv_zeigak = wk_zeigak * -1;
						sv_sokei = wk_taxin *-1;
					}
				}
				// 
				if(sv_zeitmg == 1) {
					// 消費税額端数処理
					switch (ct_zeirnd){
						// With sv_zeitmg 1 the tax is taken per rate from the bucket total and
						// rounded to GyomCommon.pnt_tan decimals: 0, 1 and 2 pick roundDown,
						// round45 and roundUp, and any other ct_zeirnd leaves both taxes at 0. For
						// a bucket of 12345 at rate 8 the value before rounding is 987.6.
						case 0:		//切捨て
							sv_taxkin[0] = calcRtn.roundDown(sv_taxsub[0] * sv_taxrit[0] / 100.0, GyomCommon.pnt_tan);
							sv_taxkin[1] = calcRtn.roundDown(sv_taxsub[1] * sv_taxrit[1] / 100.0, GyomCommon.pnt_tan);
							break;
						case 1:                  	//四捨五入
							sv_taxkin[0] = calcRtn.round45(sv_taxsub[0] * sv_taxrit[0] / 100.0, GyomCommon.pnt_tan);
							sv_taxkin[1] = calcRtn.round45(sv_taxsub[1] * sv_taxrit[1] / 100.0, GyomCommon.pnt_tan);
							break;
						case 2:						//切上げ
							sv_taxkin[0] = calcRtn.roundUp(sv_taxsub[0] * sv_taxrit[0] / 100.0, GyomCommon.pnt_tan);
							sv_taxkin[1] = calcRtn.roundUp(sv_taxsub[1] * sv_taxrit[1] / 100.0, GyomCommon.pnt_tan);
							break;
						default:
							break;
					}
				}else {
				// 消費税額算出
				sv_taxkin[0] = sv_taxsub[0] * sv_taxrit[0] / 100 ;
				// Otherwise the tax is worked in int arithmetic, so the division drops the
				// fraction: 12345 * 8 / 100 = 98760 / 100 = 987.
				sv_taxkin[1] = sv_taxsub[1] * sv_taxrit[1] / 100 ;
				}
				// PDFメイン
				mainPrint(lnk_date.get(cnt),lnk_time.get(cnt));
				// セッション・テーブルクリア
				clearTable();
			}
			// データベースコミット
			CnPostgres.dataCommit(prgname);
			// Autocommit is switched back on after the single commit for the whole batch; finally
			// repeats this so it is also restored when an exception ended the loop.
			CnPostgres.dataAutoCommit(true);
		} catch (SQLException e) {
			// A database or file error stops the batch at the current slip and rolls back work not
			// yet committed in this batch; PDF files already saved are not removed by this code.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),e.getMessage(),
					"");
			e.printStackTrace();
		} catch (IOException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "ファイル出力エラー";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),e.getMessage(),
					"");
			e.printStackTrace();
		}finally {
			try {
				CnPostgres.dataAutoCommit(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Every reader and the insert DAO are closed whether the batch finished or failed.
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			dbToknam.closeDB(prgname);
			dbNonnam.closeDB(prgname);
			dbTantou.closeDB(prgname);
			dbSoknam.closeDB(prgname);
			dbMeisyo.closeDB(prgname);
			daoInsert.closeDB(prgname);
		}
	}
	//
	// PDFメイン
	//
	public void mainPrint(int lnk_date,int lnk_time) throws IOException, SQLException {
		//
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("",GyomCommon.samba_user,GyomCommon.samba_pass);
		// The SMB context carries the configured user name and password with an empty domain, and
		// is used only for writing the finished file.
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);
		//
		String nowDate = Integer.toString( lnk_date % 1000000);
		// Only the last six digits of the date and the time divided by 100000 go into the file
		// name; for example, 123456789 gives 1234.
		String nowTime = Integer.toString( lnk_time / 100000);
		//
		String wk_fold = "納品書";
		// File name parts are the slip number with the short name in parentheses, and the first
		// slot's warehouse code followed by its name; createPdf builds the full target path from
		// them.
		String wk_name = sv_denno + "(" + sv_ryk + ")";
		String wk_place = Integer.toString(sv_soko[0]) + sv_sokoname[0];
		String file_name = createRtn.createPdf(GyomCommon.pdf1_name,wk_fold,wk_place,wk_name, nowDate, nowTime);
		// PDF環境設定
		doc = new PDDocument();
		// The try/finally closes the document even when font loading, drawing or saving throws.
		try {
		// The font file is looked up under the user path with backslashes turned into slashes, and
		// is loaded as a Type 0 font so the CJK text can be shown.
		String fontname = GyomCommon.user_path.replace('\\','/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
		font = PDType0Font.load(doc,new File(fontname));
		// All coordinates used later are absolute points from the bottom-left corner, with the
		// upper copy drawn 420 points above the lower one.
		page_width = 595.27563f;
		page_height = 841.8898f;
		//
		page = setPDFBox.addNewPage(doc, page_width, page_height);
		//
		cs = new PDPageContentStream(doc, page);
		// ベース線の色（黒）
		cs.setNonStrokingColor(Color.BLACK);
		//
		int ix = 0;
		// ヘッダー部印刷
		setHead();
		// ボディ部印刷
		for(ix=0 ; ix<5 ; ix++) {
			// Slots with sv_gyo 0 are skipped, which covers both unused slots and a slot taken by
			// the ZEI row.
			if(sv_gyo[ix] != 0) {
				setBody(ix);
			}
		}
		// テール部印刷
		setTail();
		// ストリームを閉じる
		cs.close();
	    //・SmbFileクラス(SMBファイルを抽象する)生成
		SmbFile targetSmbFile = new SmbFile(file_name , context);
	    //・SmbFileOutputStream(SMBファイル出力ストリーム) 生成
	    SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
		//
		doc.save(smbOut);
		// The page is written straight to the share through the SMB stream, without a local file.
		smbOut.close();
		} finally {
			doc.close();
		}
		// 
		// 印刷ログ登録
		int wk_ymd = getItem.getNowymd() % 1000000;
		// The saved path is split at its last slash into folder and file name for the print log,
		// so a/b/c.pdf gives a/b and c.pdf. The log date uses the last six digits of today's date.
		int ix1 = 0;
		int ix2 = file_name.lastIndexOf("/");
		String wk_path = file_name.substring(ix1,ix2);
		ix1 = file_name.lastIndexOf("/")+1;
		ix2 = file_name.length();
		String wk_pdfname = file_name.substring(ix1,ix2);
		updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf1", sv_soko[0], "納品書", wk_path, wk_pdfname, 0, "",0);
		//
		doc.close();
	}
	//
	// ********** ヘッダー部印刷 **********
	//
	private void setHead() throws IOException {
		//文字位置調整用
		float startPosX = 0f;
		// newLineAtOffset moves relative to the start of the current line inside a text object.
		// Each absolute x is therefore turned into an offset by subtracting rPosX, and rPosX then
		// adds that offset to track the current absolute x. rPosX goes back to 0 after each
		// beginText, because a new text object starts at the origin.
		float rPosX = 0f;
		String wk_str = "";
		// 線印刷
		drawSec();
		// drawSec has already run, so the logo and all text are painted after the ruled lines; the
		// image is loaded into the document anew for each page.
		pdImage = PDImageXObject.createFromFile(logoimage, doc);
		// サイズを計算
		int width = pdImage.getWidth();
		int height= pdImage.getHeight();
		//
		width = width * 60 / 100;
		// Integer scaling to 60 percent drops the fraction: a 250 x 101 image becomes 150 x 60.
		height = height * 60 / 100;
		//
		cs.drawImage(pdImage, 380, 690, width, height);
		// The two y positions differ by 420, placing one logo in each copy.
		cs.drawImage(pdImage, 380, 270, width, height);
		// 
		//ヘッダー印刷1

		// ブロック1
		int addPosY = 420;
		//----------------------------------------1行目----------------------------------------//
		// 文字色設定（黒）
		cs.setNonStrokingColor(0f, 0f, 0f);
		// 印刷位置移動
		cs.beginText();
		// フォント設定
		cs.setFont(font, 10f);
		//
		rPosX = 0f; wk_str = sv_post;						// 郵便番号			*1
		// First of the two header blocks: every y here has 420 added, which lifts it into the
		// upper copy; the second block repeats the same layout with nothing added.
		startPosX = 80f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 370 + addPosY);
		cs.showText(wk_str);
		cs.endText();
		//
		cs.beginText();
		cs.setFont(font, 10f);
		rPosX = 0f;if(sw_mode==0) {
			wk_str = sv_kbnnam;								// 取引区分名称		*1
		}else {
			wk_str = " ";
		}
		// The type name is centred on x = 470, and the slip number then starts at absolute x = 505
		// on the same baseline. If getCenterPos returns 455, the second offset is 505 - 455 = 50.
		startPosX = setPDFBox.getCenterPos(wk_str,font,10,470f) - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,368 + addPosY);
		cs.showText(wk_str);
		wk_str = sv_denno;									// 伝票番号			*2
		startPosX = 505f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		cs.endText();
		//----------------------------------------2行目----------------------------------------//
		cs.beginText();
		cs.setFont(font, 10f); 
		rPosX = 0f; wk_str = sv_addr1;						// 住所１			*3
		startPosX = 70f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 345+ addPosY);
		cs.showText(wk_str);
		cs.endText();
		//
		cs.beginText();
		cs.setFont(font, 10f);
		rPosX = 0f; 
		// The date is split by modulo and division into year, month and day, each printed at a
		// fixed x left of the 年, 月 and 日 labels that drawSec placed at 480, 515 and 550.
		int sv_yy = (sv_syuymd % 1000000) / 10000;
		int sv_mm = (sv_syuymd %   10000) /   100;
		int sv_dd = (sv_syuymd %     100);
		wk_str = edtRtn.intFixString(sv_yy, 2);			// 出荷日年			*4
		startPosX = 465f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,343 + addPosY);
		cs.showText(wk_str);
		wk_str = edtRtn.intFixString(sv_mm, 2);			// 出荷日月			*4
		startPosX = 500f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		wk_str = edtRtn.intToString(sv_dd,2);				// 出荷日日			*4
		startPosX = 535f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		cs.endText();
		//----------------------------------------3行目----------------------------------------//
		cs.beginText();
		cs.setFont(font, 10f); 
		rPosX = 0f;wk_str = sv_addr2;						// 住所２			*5
		startPosX = 70f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 325+ addPosY);
		cs.showText(wk_str);
		cs.endText();
		//----------------------------------------4行目----------------------------------------//
		cs.beginText();
		cs.setFont(font, 11f);
		rPosX = 0f;wk_str = sv_name;						// 得意先名			*6
		startPosX = 70f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 297+ addPosY);
		cs.showText(wk_str);
		// Honorific, or 殿 when it is empty, is right-aligned to x = 310, just inside the name
		// underline that ends at 320.
		if(sv_keisyo.length() != 0) {
			wk_str = sv_keisyo;
		}else {
			wk_str = "殿";
		}
		startPosX = setPDFBox.getRightPos(wk_str,font,11,310f) - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		cs.endText();
		//---------------------------------------6行目----------------------------------------//
		cs.beginText();
		cs.setFont(font, 9f);
		// Customer code and staff name share one baseline, at x = 280 and 330.
		rPosX = 0f;wk_str = edtRtn.codeToString(sv_code, 6);				// 得意先コード		*7
		startPosX = 280f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 265 + addPosY);
		cs.showText(wk_str);
		wk_str = sv_tanto;												// 担当者			*7
		startPosX = 330f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		cs.endText();

		//ヘッダー印刷2
	
		// ブロック2
		addPosY = 0;
		//----------------------------------------1行目----------------------------------------//
		// 文字色設定（黒）
		cs.setNonStrokingColor(0f, 0f, 0f);
		// 印刷位置移動
		cs.beginText();
		// フォント設定
		cs.setFont(font, 10f);
		//
		rPosX = 0f; wk_str = sv_post;						// 郵便番号			*1
		// Second block: the same header values again with no y shift, for the receipt copy in the
		// lower half.
		startPosX = 80f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 370 + addPosY);
		cs.showText(wk_str);
		cs.endText();
		//
		cs.beginText();
		cs.setFont(font, 10f);
		rPosX = 0f;if(sw_mode==0) {
			wk_str = sv_kbnnam;								// 取引区分名称		*1
		}else {
			wk_str = " ";
		}
		startPosX = setPDFBox.getCenterPos(wk_str,font,10,470f) - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,368 + addPosY);
		cs.showText(wk_str);
		wk_str = sv_denno;									// 伝票番号			*2
		startPosX = 505f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		cs.endText();
		//----------------------------------------2行目----------------------------------------//
		cs.beginText();
		cs.setFont(font, 10f); 
		rPosX = 0f; wk_str = sv_addr1;						// 住所１			*3
		startPosX = 70f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 345+ addPosY);
		cs.showText(wk_str);
		cs.endText();
		//
		cs.beginText();
		cs.setFont(font, 10f);
		rPosX = 0f; 
		sv_yy = (sv_syuymd % 1000000) / 10000;
		sv_mm = (sv_syuymd %   10000) /   100;
		sv_dd = (sv_syuymd %     100);
		wk_str = edtRtn.intFixString(sv_yy, 2);			// 出荷日年			*4
		startPosX = 465f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,343 + addPosY);
		cs.showText(wk_str);
		wk_str = edtRtn.intFixString(sv_mm, 2);			// 出荷日月			*4
		startPosX = 500f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		wk_str = edtRtn.intToString(sv_dd,2);				// 出荷日日			*4
		startPosX = 535f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		cs.endText();
		//----------------------------------------3行目----------------------------------------//
		cs.beginText();
		cs.setFont(font, 10f); 
		rPosX = 0f;wk_str = sv_addr2;						// 住所２			*5
		startPosX = 70f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 325+ addPosY);
		cs.showText(wk_str);
		cs.endText();
		//----------------------------------------4行目----------------------------------------//
		cs.beginText();
		cs.setFont(font, 11f);
		rPosX = 0f;wk_str = sv_name;						// 得意先名			*6
		startPosX = 70f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 297+ addPosY);
		cs.showText(wk_str);
		if(sv_keisyo.length() != 0) {
			wk_str = sv_keisyo;
		}else {
			wk_str = "殿";
		}
		startPosX = setPDFBox.getRightPos(wk_str,font,11,310f) - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		cs.endText();
		//---------------------------------------6行目----------------------------------------//
		cs.beginText();
		cs.setFont(font, 9f);
		rPosX = 0f;wk_str = edtRtn.codeToString(sv_code, 6);				// 得意先コード		*7
		startPosX = 280f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 265 + addPosY);
		cs.showText(wk_str);
		wk_str = sv_tanto;												// 担当者			*7
		startPosX = 330f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		cs.endText();

	}
	//
	// ********** 罫線印刷 **********
	//
	private void drawSec() throws IOException{
		//文字位置調整用
		String wk_str = "";
		float startPosX = 0f;
		float rPosX = 0f;
		// 座標Y
		int addPosY = 0;
		//---------------------

		// ブロック1
		addPosY = 420;
		// 線の色（青）
		// 横線用
		cs.setStrokingColor(0f, 0.28f, 0.55f);
		// Upper copy frame in blue with 0.5 pt lines. Horizontal rules 30 pt apart from 260 down
		// to 80 (plus 420) bound the heading band and five detail bands; setBody puts row ix
		// between 230 - 30*ix and 200 - 30*ix.
		cs.setLineWidth(0.5f);
		// The transaction-type box is ruled only for registered customers, matching the header
		// text that mode 1 leaves out.
		if(sw_mode==0) {
			cs.moveTo(450f, 365+ addPosY); cs.lineTo(490f, 365+ addPosY);						// 取引区分枠
		}
		cs.moveTo(500f, 365+ addPosY); cs.lineTo(560f, 365+ addPosY);						// 伝票番号枠
		cs.moveTo(450f, 340+ addPosY); cs.lineTo(560f, 340+ addPosY);						// 出荷日枠
		cs.moveTo( 60f, 292+ addPosY); cs.lineTo(320f, 292+ addPosY);						// 敬称枠
		cs.moveTo( 40f, 260+ addPosY); cs.lineTo(570f, 260+ addPosY);						// 見出し
		cs.moveTo( 40f, 230+ addPosY); cs.lineTo(570f, 230+ addPosY);						// 明細１
		cs.moveTo( 40f, 200+ addPosY); cs.lineTo(570f, 200+ addPosY);						// 明細２
		cs.moveTo( 40f, 170+ addPosY); cs.lineTo(570f, 170+ addPosY);						// 明細３
		cs.moveTo( 40f, 140+ addPosY); cs.lineTo(570f, 140+ addPosY);						// 明細４
		cs.moveTo( 35f, 110+ addPosY); cs.lineTo(575f, 110+ addPosY);						// 明細５
		cs.moveTo( 40f,  80+ addPosY); cs.lineTo(570f,  80+ addPosY);						// 合計枠
		cs.moveTo( 40f,  50+ addPosY); cs.lineTo(570f,  50+ addPosY);						// 合計枠下段
		// 縦線
		cs.moveTo( 40f , 260+ addPosY); cs.lineTo( 40f,  50+ addPosY);						// 縦線1(商品名)
		// Column edges: product name 40-250, quantity 250-310, unit 310-340, unit price 340-400,
		// amount 400-460, remarks 460-570.
		cs.moveTo(250f , 260+ addPosY); cs.lineTo(250f,  80+ addPosY);						// 縦線2(数量)
		cs.moveTo(310f , 260+ addPosY); cs.lineTo(310f,  80+ addPosY);						// 縦線2(単位)
		cs.moveTo(340f , 260+ addPosY); cs.lineTo(340f,  80+ addPosY);						// 縦線2(単価)
		cs.moveTo(400f , 260+ addPosY); cs.lineTo(400f,  80+ addPosY);						// 縦線2(金額)
		cs.moveTo(460f , 260+ addPosY); cs.lineTo(460f,  80+ addPosY);						// 縦線2(備考)
		cs.moveTo(570f , 260+ addPosY); cs.lineTo(570f,  50+ addPosY);						// 縦線2(終端)
		// In mode 0 the totals band below the rows gets columns for rate, tax-exclusive, tax and
		// tax-inclusive amounts. With two nonzero rates a further band down to y = 10 + 420 is
		// ruled for the per-rate breakdown; otherwise only the divider at 340 is added.
		if(sw_mode==0) {
			cs.moveTo(400f , 80+ addPosY); cs.lineTo(400f,  50+ addPosY);						// 縦線3
			cs.moveTo(460f , 80+ addPosY); cs.lineTo(460f,  50+ addPosY);						// 縦線3
			cs.moveTo(510f , 80+ addPosY); cs.lineTo(510f,  50+ addPosY);						// 縦線3
			if(sv_taxrit[0] != 0 && sv_taxrit[1] != 0) {
				// 複数税率対応
				cs.moveTo(340f , 10+ addPosY); cs.lineTo(510f,  10+ addPosY);						// 複数税率枠
				cs.moveTo(340f , 50+ addPosY); cs.lineTo(340f,  10+ addPosY);
				cs.moveTo(400f , 50+ addPosY); cs.lineTo(400f,  10+ addPosY);
				cs.moveTo(460f , 50+ addPosY); cs.lineTo(460f,  10+ addPosY);
				cs.moveTo(510f , 50+ addPosY); cs.lineTo(510f,  10+ addPosY);						// 複数税率枠
			}else {
				cs.moveTo(340f , 80+ addPosY); cs.lineTo(340f,  50+ addPosY);						// 縦線4
			}
		}
		// 切取り線
		for(int i=0 ; i<53 ; i++) {
			// Cut line between the copies: 53 dashes, each 3 pt long, one every 10 pt at y = 420;
			// the last, i = 52, runs from 560 to 563.
			cs.moveTo(i*10 + 40, 420f);
			cs.lineTo(i*10 + 43, 420f);
		}
		// 線描画
		cs.stroke();
		// 文字設定
		cs.setNonStrokingColor(0f, 0.28f, 0.55f);			// 色(青色)
		//-------
		cs.beginText();
		// All paths above were stroked in one call; labels now use the same blue, and in mode 1 a
		// full-width space replaces the type label.
		cs.setFont(font,9f);
		rPosX = 0f;if(sw_mode==0) {
			wk_str = "取引区分";
		}else {
			wk_str = "　";
		}
		startPosX = 450f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,380 + addPosY);
		cs.showText(wk_str);
		wk_str = "伝票番号";
		startPosX = 500f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		cs.setFont(font,9f);
		rPosX = 0f;wk_str = "〒";
		startPosX = 70f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,370 + addPosY);
		cs.showText(wk_str);
		cs.setFont(font,16f);
		if(sw_mode==0) {
			wk_str = "納　品　書";
		}else {
			wk_str = "送　り　状";
		}
		// The title is 納品書 for registered customers and 送り状 for non-registered ones, at 16 pt from
		// x = 330 on the 〒 line.
		startPosX = 330f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();cs.setFont(font,9f);
		rPosX = 0f;wk_str = "出荷日";
		startPosX = 450f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,355 + addPosY);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();cs.setFont(font,9f);
		rPosX = 0f;wk_str = "年";
		startPosX = 480f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,343 + addPosY);
		cs.showText(wk_str);
		wk_str = "月";
		startPosX = 515f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		wk_str = "日";
		startPosX = 550f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();cs.setFont(font,9f);
		rPosX = 0f;wk_str = "商　　　品　　　名";
		// Column headings are centred on the middle of each column, for example 280 between the
		// edges at 250 and 310.
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,145f) - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,250 + addPosY);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();cs.setFont(font,9f);
		rPosX = 0f;wk_str = "型　番　･　規　格";
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,145f) - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,233 + addPosY);
		cs.showText(wk_str);
		wk_str = "数　　量";
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,280f) - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		wk_str = "単位";
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,325f) - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		wk_str = "単　　価";
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,370f) - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		wk_str = "金　　額";
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,430f) - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		wk_str = "備　　考";
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,515f) - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();cs.setFont(font,9f);
		rPosX = 0f;wk_str = "摘要";
		startPosX = 42f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,70 + addPosY);
		cs.showText(wk_str);
		if(sw_mode==0) {
			// With two rates the rate column on this line gets an empty string, since the rates
			// are listed on their own rows below; the offset bookkeeping still runs, so the
			// following labels land at 405, 465 and 515.
			if(sv_taxrit[0] != 0 && sv_taxrit[1] != 0) {
				wk_str = "";
				startPosX = 345f - rPosX;rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX,0f);												// 消費税率	*8
				cs.showText(wk_str);
			}else {
				wk_str = "消費税率";
				startPosX = 345f - rPosX;rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX,0f);												// 消費税率	*8
				cs.showText(wk_str);
			}
			wk_str = "税抜金額";
			startPosX = 405f - rPosX;rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX,0f);													// 税抜金額		*8
			cs.showText(wk_str);
			wk_str = "消費税額";
			startPosX = 465f - rPosX;rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX,0f);													// 消費税額		*8
			cs.showText(wk_str);
			wk_str = "税込金額";
			startPosX = 515f - rPosX;rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX,0f);													// 税込金額		*8
			cs.showText(wk_str);
		}
		cs.endText();

		cs.beginText();cs.setFont(font,9f);
		rPosX = 0f;wk_str = "配送";
		startPosX = 42f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,40 + addPosY);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();cs.setFont(font,9f);
		rPosX = 0f;wk_str = "上記の通り納品致しましたのでご査収ください。";
		startPosX = 42f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,10 + addPosY);
		cs.showText(wk_str);
		cs.endText();

		// Headings for the per-rate breakdown band, placed only when that band was ruled above.
		if(sw_mode==0 && sv_taxrit[0] != 0 && sv_taxrit[1] != 0) {
			cs.beginText();cs.setFont(font,9f);
			rPosX = 0f;wk_str = "消費税率";
			startPosX = 345f - rPosX;rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX,37 + addPosY);
			cs.showText(wk_str);
			wk_str = "対象金額";
			startPosX = 405f - rPosX;rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX,0f);
			cs.showText(wk_str);
			wk_str = "消費税額";
			startPosX = 465f - rPosX;rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX,0f);
			cs.showText(wk_str);
			cs.endText();
		}

//--------------------
		// ブロック2
		addPosY = 0;
		// 線の色（朱）
		cs.setStrokingColor(0.82f, 0.41f, 0.11f);
		// Lower receipt copy in orange. The detail rules from 200 down stop at 340, so the area to
		// the right stays open under the 受領印 heading, and only the name, quantity and unit columns
		// are ruled.
		cs.setLineWidth(0.5f);
		// 横線用
		if(sw_mode==0) {
			cs.moveTo(450f, 365+ addPosY); cs.lineTo(490f, 365+ addPosY);						// 取引区分枠
		}
		cs.moveTo(500f, 365+ addPosY); cs.lineTo(560f, 365+ addPosY);						// 伝票番号枠
		cs.moveTo(450f, 340+ addPosY); cs.lineTo(560f, 340+ addPosY);						// 出荷日枠
		cs.moveTo( 60f, 292+ addPosY); cs.lineTo(320f, 292+ addPosY);						// 敬称枠
		cs.moveTo( 40f, 260+ addPosY); cs.lineTo(570f, 260+ addPosY);						// 見出し
		cs.moveTo( 40f, 230+ addPosY); cs.lineTo(570f, 230+ addPosY);						// 明細１
		cs.moveTo( 40f, 200+ addPosY); cs.lineTo(340f, 200+ addPosY);						// 明細２
		cs.moveTo( 40f, 170+ addPosY); cs.lineTo(340f, 170+ addPosY);						// 明細３
		cs.moveTo( 40f, 140+ addPosY); cs.lineTo(340f, 140+ addPosY);						// 明細４
		cs.moveTo( 35f, 110+ addPosY); cs.lineTo(340f, 110+ addPosY);						// 明細５
		cs.moveTo(570f, 110+ addPosY); cs.lineTo(575f, 110+ addPosY);						// 明細５
		cs.moveTo( 40f,  80+ addPosY); cs.lineTo(570f,  80+ addPosY);						// 合計枠
		cs.moveTo( 40f,  50+ addPosY); cs.lineTo(570f,  50+ addPosY);						// 合計枠下段
		// 縦線
		cs.moveTo( 40f , 260+ addPosY); cs.lineTo( 40f,  50+ addPosY);						// 縦線1(商品名)
		cs.moveTo(250f , 260+ addPosY); cs.lineTo(250f,  80+ addPosY);						// 縦線2(数量)
		cs.moveTo(310f , 260+ addPosY); cs.lineTo(310f,  80+ addPosY);						// 縦線2(単位)
		cs.moveTo(340f , 260+ addPosY); cs.lineTo(340f,  80+ addPosY);						// 縦線2(受領印)
		cs.moveTo(570f , 260+ addPosY); cs.lineTo(570f,  50+ addPosY);						// 縦線2(終端)
		// 線描画
		cs.stroke();
		// 文字設定
		cs.setNonStrokingColor(0.82f, 0.41f, 0.11f);			// 色(朱色)
		//-------
		cs.beginText();
		cs.setFont(font,9f);
		rPosX = 0f;if(sw_mode==0) {
			wk_str = "取引区分";
		}else {
			wk_str = "　";
		}
		startPosX = 450f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,380 + addPosY);
		cs.showText(wk_str);
		wk_str = "伝票番号";
		startPosX = 500f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		cs.setFont(font,9f);
		rPosX = 0f;wk_str = "〒";
		startPosX = 70f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,370 + addPosY);
		cs.showText(wk_str);
		cs.setFont(font,16f);
		// The receipt copy's title is the same in both modes.
		wk_str = "受　領　書";
		startPosX = 330f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();cs.setFont(font,9f);
		rPosX = 0f;wk_str = "出荷日";
		startPosX = 450f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,355 + addPosY);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();cs.setFont(font,9f);
		rPosX = 0f;wk_str = "年";
		startPosX = 480f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,343 + addPosY);
		cs.showText(wk_str);
		wk_str = "月";
		startPosX = 515f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		wk_str = "日";
		startPosX = 550f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();cs.setFont(font,9f);
		rPosX = 0f;wk_str = "商　　　品　　　名";
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,145f) - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,250 + addPosY);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();cs.setFont(font,9f);
		rPosX = 0f;wk_str = "型　番　･　規　格";
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,145f) - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,233 + addPosY);
		cs.showText(wk_str);
		wk_str = "数　　量";
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,280f) - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		wk_str = "単位";
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,325f) - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		wk_str = "受　領　印";
		// The stamp heading is centred on x = 445, over the open area right of 340.
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,445f) - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();cs.setFont(font,9f);
		rPosX = 0f;wk_str = "摘要";
		startPosX = 42f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,70 + addPosY);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();cs.setFont(font,9f);
		rPosX = 0f;wk_str = "配送";
		startPosX = 42f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,40 + addPosY);
		cs.showText(wk_str);
		cs.endText();

	}
	//
	// ********** ボディー部印刷 **********
	//
	private void setBody(int ix) throws IOException {
		//文字位置調整用
		float startPosX = 0f;
		float rPosX = 0f;
		String wk_str = "";
		//
		int addPosY = 420;
		// Upper copy baselines for slot ix lie 13 pt apart and drop 30 pt per slot; for ix = 2
		// they are 217 - 60 + 420 = 577 and 204 - 60 + 420 = 564.
		int posY1 = 217 - ix * 30 + addPosY;
		int posY2 = 204 - ix * 30 + addPosY;
		//------------------------------------------------------------ 1行目----------------------------------------//
		cs.setNonStrokingColor(0f, 0f, 0f);
		// 印刷位置移動
		cs.beginText();
		// フォント設定
		cs.setFont(font, 10f);
		//
		rPosX = 0f; wk_str = sv_shname[ix];
		startPosX = 42f - rPosX; rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		// A remark longer than 20 bytes in the default charset is split by characters: up to 20
		// characters go on the name line and the rest on the second line. The test counts bytes
		// but the cut counts characters, so under a charset with three bytes per kana a
		// 12-character remark has 36 bytes; all 12 characters land on the first line and the
		// second line gets an empty string.
		if(sv_bikou[ix].getBytes().length > 20) {
			// 備考が長い場合は2行に分けて印刷
			wk_str = sv_bikou[ix].substring(0, Math.min(20, sv_bikou[ix].length()));
			startPosX = 462f - rPosX; rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX,0f);
			cs.showText(wk_str);
		}
		cs.endText();
		//------------------------------------------------------------ 2行目----------------------------------------//
		cs.beginText();
		cs.setFont(font,10f);
		rPosX = 0f;wk_str = sv_ktban[ix];
		startPosX = 42f - rPosX; rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,posY2);
		cs.showText(wk_str);
		wk_str = sv_zeiritkbn[ix];
		// The ※ reduced-rate mark is right-aligned to 248, just inside the product-name column
		// edge at 250.
		startPosX = setPDFBox.getRightPos(wk_str,font,9,248f) - rPosX; rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		//
		wk_str = edtRtn.doubleToString(sv_suryo[ix],8,GyomCommon.pnt_su);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,307f) - rPosX; rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		wk_str = sv_tani[ix];
		startPosX = setPDFBox.getCenterPos(wk_str,font,10,325f) - rPosX; rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		// Unit price and amount are printed only for registered customers; in mode 1 their columns
		// stay empty, and the remark offset is computed from the x reached so far.
		if(sw_mode==0) {
			wk_str = edtRtn.doubleToString(sv_tanka[ix],8,GyomCommon.pnt_tan);
			startPosX = setPDFBox.getRightPos(wk_str,font,10,397f) - rPosX; rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX,0f);
			cs.showText(wk_str);
			wk_str = edtRtn.intToString(sv_kingak[ix],9);
			startPosX = setPDFBox.getRightPos(wk_str,font,10,457f) - rPosX; rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX,0f);
			cs.showText(wk_str);
		}
		if(sv_bikou[ix].getBytes().length <= 20) {
			wk_str = sv_bikou[ix];
			startPosX = 462f - rPosX; rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX,0f);
			cs.showText(wk_str);
		}else {
			wk_str = sv_bikou[ix].substring(Math.min(20, sv_bikou[ix].length()));
			startPosX = 462f - rPosX; rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX,0f);
			cs.showText(wk_str);
		}
		cs.endText();
		//-----------------------------------------------------------//
		addPosY = 0;
		// Same slot positions without the 420 shift, for the receipt copy, which shows only name,
		// model, quantity and unit.
		posY1 = 217 - ix * 30 + addPosY;
		posY2 = 204 - ix * 30 + addPosY;
		//------------------------------------------------------------ 1行目----------------------------------------//
		cs.setNonStrokingColor(0f, 0f, 0f);
		// 印刷位置移動
		cs.beginText();
		// フォント設定
		cs.setFont(font, 10f);
		//
		rPosX = 0f; wk_str = sv_shname[ix];
		startPosX = 42f - rPosX; rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		cs.endText();
		//------------------------------------------------------------ 2行目----------------------------------------//
		cs.beginText();
		cs.setFont(font,10f);
		rPosX = 0f;wk_str = sv_ktban[ix];
		startPosX = 42f - rPosX; rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,posY2);
		cs.showText(wk_str);
		wk_str = edtRtn.doubleToString(sv_suryo[ix],8,GyomCommon.pnt_su);
		startPosX = setPDFBox.getRightPos(wk_str,font,10,307f) - rPosX; rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		wk_str = sv_tani[ix];
		startPosX = setPDFBox.getCenterPos(wk_str,font,10,325f) - rPosX; rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0f);
		cs.showText(wk_str);
		cs.endText();
	}
	//
	// ********** テール部印刷 **********
	//
	private void setTail() throws IOException {
		//文字位置調整用
		float startPosX = 0f;
		float rPosX = 0f;
		String wk_str = "";
		//
		int addPosY = 420;
		// 文字色設定（黒）
		cs.setNonStrokingColor(0f, 0f, 0f);
		// 印刷位置移動
		cs.beginText();
		// フォント設定
		cs.setFont(font, 10f);
		//
		rPosX = 0f;wk_str = sv_tekiyo;					//　摘要　*18
		// In mode 0 the summary shares one baseline with the totals: tax-exclusive total, tax and
		// tax-inclusive total end at 457, 507 and 567, just inside the column rules at 460, 510
		// and 570.
		startPosX = 42f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 54 + addPosY);
		cs.showText(wk_str);
		//
		if(sw_mode==0) {
			// The single rate printed here comes from whichever bucket has a nonzero rate. With
			// both nonzero the column is left empty and the rates go on the two rows below; with
			// neither, nothing is printed and rPosX stays at 42.
			if(sv_taxrit[0] != 0 && sv_taxrit[1] != 0) {
				wk_str = "";
				startPosX = setPDFBox.getRightPos(wk_str,font,10,397f) - rPosX;rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX,0f);																// 消費税率	*22
				cs.showText(wk_str);
			}else if(sv_taxrit[0] != 0) {
				wk_str = edtRtn.intToString(sv_taxrit[0],9) + " %";
				startPosX = setPDFBox.getRightPos(wk_str,font,10,397f) - rPosX;rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX,0f);																// 消費税率	*22
				cs.showText(wk_str);
			}else if(sv_taxrit[1] != 0) {
				wk_str = edtRtn.intToString(sv_taxrit[1],9) + " %";
				startPosX = setPDFBox.getRightPos(wk_str,font,10,397f) - rPosX;rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX,0f);																// 消費税率	*22
				cs.showText(wk_str);
			}
			wk_str = edtRtn.intToString(sv_gokei,9);					// 合計額	*22
			startPosX = setPDFBox.getRightPos(wk_str,font,10,457f) - rPosX;rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX,0f);
			cs.showText(wk_str);
			wk_str = edtRtn.intToString(sv_zeigak,9);					// 消費税額	*22
			startPosX = setPDFBox.getRightPos(wk_str,font,10,507f) - rPosX;rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX,0f);
			cs.showText(wk_str);
			wk_str = edtRtn.intToString(sv_sokei,9);					// 総合計額		*22
			startPosX = setPDFBox.getRightPos(wk_str,font,10,567f) - rPosX;rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX,0f);
			cs.showText(wk_str);
		}
		cs.endText();
		//
		cs.beginText();
		cs.setFont(font, 10f);
		rPosX = 0f; wk_str = edtRtn.intFixString(sv_soko[0], 3) + " "+ sv_haiso;		//　配送区分　*24
		// The first slot's warehouse code, formatted by intFixString with width 3, comes before
		// the delivery method.
		startPosX = 42f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 25 + addPosY);
		cs.showText(wk_str);
		cs.endText();
		//
		if(sw_mode==1) {
			// Phone and fax appear only for non-registered parties and only when not empty,
			// right-aligned to 570 on the 配送 label line (460) and the line below it (445).
			if(!sv_tel.equals("")) {
				cs.beginText();
				cs.setFont(font,9f);
				rPosX = 0f; wk_str ="電話番号:" + sv_tel;
				startPosX =setPDFBox.getRightPos(wk_str, font,9,570f) - rPosX;rPosX = rPosX + startPosX;		// *17
				cs.newLineAtOffset(startPosX, 40+ addPosY );
				cs.showText(wk_str );
				cs.endText();
			}
			if(!sv_fax.equals("")) {
				cs.beginText();
				cs.setFont(font,9f);
				rPosX = 0f; wk_str = "FAX番号 :" + sv_fax ;
				startPosX =setPDFBox.getRightPos(wk_str, font,9,570f) - rPosX;rPosX = rPosX + startPosX; 	// *17
				cs.newLineAtOffset(startPosX, 25+ addPosY);
				cs.showText(wk_str );
				cs.endText();
			}
		}
		//
		if(sw_mode==0) {
			// Two-rate breakdown rows at 25 and 14 (plus 420) show rate, bucket total and computed
			// tax per rate, right-aligned to the same 397, 457 and 507 edges, with the tax at 0
			// decimals.
			if(sv_taxrit[0] != 0 && sv_taxrit[1] != 0) {
				cs.beginText();cs.setFont(font,10f);
				rPosX = 0f;wk_str = edtRtn.intToString(sv_taxrit[0],2) + " %";												// *19
				startPosX = setPDFBox.getRightPos(wk_str,font,10,397f) - rPosX;rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX,25 + addPosY);
				cs.showText(wk_str);
				wk_str = edtRtn.intToString(sv_taxsub[0],9);												// *21
				startPosX = setPDFBox.getRightPos(wk_str,font,10,457f) - rPosX;rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX,0f);
				cs.showText(wk_str);
				wk_str = edtRtn.doubleToString(sv_taxkin[0],9,0);											// *22
				startPosX = setPDFBox.getRightPos(wk_str,font,10,507f) - rPosX;rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX,0f);
				cs.showText(wk_str);
				cs.endText();
				cs.beginText();cs.setFont(font,10f);
				rPosX = 0f;wk_str = edtRtn.intToString(sv_taxrit[1],2) + " %";												// *19
				startPosX = setPDFBox.getRightPos(wk_str,font,10,397f) - rPosX;rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX,14 + addPosY);
				cs.showText(wk_str);
				wk_str = edtRtn.intToString(sv_taxsub[1],9);												// *21
				startPosX = setPDFBox.getRightPos(wk_str,font,10,457f) - rPosX;rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX,0f);
				cs.showText(wk_str);
				wk_str = edtRtn.doubleToString(sv_taxkin[1],9,0);											// *22
				startPosX = setPDFBox.getRightPos(wk_str,font,10,507f) - rPosX;rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX,0f);
				cs.showText(wk_str);
				cs.endText();
			}
		}
		//
		// ------- ブロック2
		int addPosY2 = 0;
		// 文字色設定（黒）
		cs.setNonStrokingColor(0f, 0f, 0f);
		// 印刷位置移動
		cs.beginText();
		// フォント設定
		cs.setFont(font, 10f);
		//
		rPosX = 0f;wk_str = sv_tekiyo;					//　摘要　*18
		// The receipt copy repeats only the summary and the warehouse and delivery line, without
		// any amounts.
		startPosX = 42f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 54 + addPosY2);
		cs.showText(wk_str);
		cs.endText();
		//
		cs.beginText();
		cs.setFont(font, 10f);
		rPosX = 0f; wk_str = edtRtn.intFixString(sv_soko[0], 3) + " "+ sv_haiso;		//　配送区分　*24
		startPosX = 42f - rPosX;rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 25 + addPosY2);
		cs.showText(wk_str);
		cs.endText();
		//
	}
	
	//
	// ********** コントロールマスター読込 **********
	//
	private void readCop() {
        try {		
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			// The logo path is set before the database read, so it is in place even when that read
			// fails.
			logoimage = GyomCommon.image_logu1;
			//
			dtCntrol = dbCntrol.readRandom_kbn("TAX",prgname);
			if(dtCntrol != null) {
				// ct_suji2 of the TAX control row selects the rounding mode used when sv_zeitmg is
				// 1; without that row, mode 0 is used.
				ct_zeirnd = dtCntrol.getInt("ct_suji2");			// 消費税丸め	*14
			}else {
				ct_zeirnd = 0;
			}
		} catch (SQLException e) {
			// A database error here is only logged, and dataPrint goes on with the rounding mode
			// left as it was.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),e.getMessage(),
					"");
			e.printStackTrace();
		} finally {
			dbCntrol.closeDB(prgname);
		}

	}
	//
	// ********** 変数初期化 **********
	//
	private void clearTable() {
		//
		sv_denno         = "";
		// Runs before the batch and after each printed slip, so each slip starts with empty header
		// texts and zero totals until dataPrint reads new ones.
		sv_trikbn         = 0;
		sv_syuymd         = 0;
		sv_code           = 0;
		sv_name           = "";
		sv_post           = "";
		sv_addr1          = "";
		sv_addr2          = "";
		sv_tanto          = "";
		//
		for(int i=0;i<5;i++){
			// Resetting sv_gyo to 0 keeps rows of an earlier slip off the next page, since only
			// slots with a nonzero sv_gyo are drawn.
			sv_gyo[i]			= 0;
			sv_shcode[i]		= "";
			sv_shname[i]		= "";
			sv_ktban[i]			= "";
			sv_suryo[i]			= 0;
			sv_tani[i]			= "";
			sv_tanka[i]			= 0;
			sv_kingak[i]		= 0;
		}
 		sv_tekiyo         = "";
 		sv_haiso          = "";
		sv_zeigak         = 0;
		sv_gokei          = 0;
		sv_sokei          = 0;
	}
}
