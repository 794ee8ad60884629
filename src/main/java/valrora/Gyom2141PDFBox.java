/*
 * Produces one payment statement PDF per supplier for a given payment date and closing day, saves
 * each to an SMB share and records it in a print log, all inside one database transaction.
 * dataPrint turns off auto-commit, reads company and tax settings, runs processPrint for sr_sihkbn
 * 0 suppliers and processSend for sr_sihkbn 1 suppliers, sets a flag in cntrol_m, then commits.
 * Both loops skip a supplier unless its sirszn_m totals are non-zero or it has ruisk_v rows, and
 * pass the rest to setData. setData drives setHead, setBody and setTail, which all draw through
 * the shared fields doc, font, cs and the sv_ totals, so doc and font must be set before setData
 * runs.
 */
package valrora;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbRuiskh;
import database.DbSirnam;
import database.DbSirszn;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jcifs.CIFSContext;
import jcifs.context.SingletonContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileOutputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

import subroutine.CreateRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

/**
 * Builds the payment statement PDFs for one closing day. Each sr_sihkbn 0 supplier gets a print
 * copy and each sr_sihkbn 1 supplier a mail copy passed through setSecure. Files are saved to an
 * SMB share and logged.
 */
public class Gyom2141PDFBox {

	// 定数
	private String prgname = "Gyom2141PDFP";

	// 共有
	private String sqlQuery = null;

	/**
	 * Set to 1 by the loops when the supplier's sirszn_m row has at least one non-zero sum; 0 when
	 * all five sums are zero or no row exists.
	 */
	private int szn_sw = 0;
	/**
	 * Set to 1 when ruisk_v returns any row for the supplier and day; together with szn_sw it
	 * decides whether a PDF is made.
	 */
	private int rui_sw = 0;
	private String file_name;
	private String ct_user = "";
	private int ct_zeirit1; // 消費税率１
	private int ct_zeirit2; // 消費税率２

	private int sv_srcode = 0; 		// 仕入先コード格納場所
	private int sv_yy = 0; 			// 対象年
	private int sv_mm = 0; 			// 対象月
	private int sv_dd = 0; 			// 対象日
	private int sv_ymd = 0; 		// 対象年月日
	private int sv_sime = 0; 		// 対象仕入先締日
	private int wk_sihzan = 0; 		// 未払残
	private String sv_name = null; 	// 仕入先名
	private String sv_denno = ""; 	// 伝票番号
	private int sv_zenzan = 0; 		// 前回支払残高
	private int sv_sihkin = 0; 		// 支払金額
	private int sv_kuriks = 0; 		// 繰越金額
	private int sv_siire = 0; 		// 仕入金額
	private int sv_henpin = 0; 		// 返品値引額
	private int sv_zeikin = 0; 		// 消費税額
	private int sv_seikyu = 0; 		// 請求金額
	private String sv_sihrai = null; 	// 支払日

	// 伝票ブレイク判定用

	private int old_syuymd = 0;
	/**
	 * Break keys of the previous detail row. setData compares them with the new_ values to decide
	 * when to draw a balance line, and setBody reads old_nohymd to decide whether to repeat the
	 * slip columns.
	 */
	private int old_nohymd = 0;
	private int old_trikbn = 0;
	private String old_denno = "";

	/**
	 * Keys of the row being processed; they are only compared, never drawn.
	 */
	private int new_syuymd = 0;
	private int new_nohymd = 0;
	private int new_trikbn = 0;
	private String new_denno = "";

	// DB接続

	private DbCntrol dbCntrol;
	/**
	 * The outer supplier loop advances daoSelect with readNext while the per-supplier reads go
	 * through dbSirszn, dbRuiskh and dbSirnam, so the outer position depends on daoSelect not
	 * being used for those reads.
	 */
	private DbSirnam dbSirnam;
	private DbSirszn dbSirszn;
	private DbRuiskh dbRuiskh;

	private DaoSelect daoSelect;
	private DaoInsert daoInsert;
	private DaoUpdate daoUpdate;

	private ResultSet dtCntrol;
	private ResultSet rsSirnam;
	private ResultSet dtSirnam;
	private ResultSet dtSirszn;
	private ResultSet dtRuisk;

	// 帳票レイアウト
	private PDDocument doc;
	/**
	 * Drawing state shared by setData and the draw methods; cs writes to the current page and is
	 * closed in setData before the next page is added.
	 */
	private PDPage page;
	private PDFont font;
	private PDPageContentStream cs;

	/**
	 * A4 size in points, set once in dataPrint and passed to addNewPage for every page.
	 */
	private float page_width;
	private float page_height;

	/**
	 * Per-file values written to the print log: 0 and an empty string for print copies, the
	 * supplier code and setSecure's result for mail copies.
	 */
	private int sendcode;
	private String createPass;

	// サブルーチン
	private EdtItem edtRtn = new EdtItem();
	private GetItem getItem = new GetItem();
	private GetKubun getKubun = new GetKubun();
	private SetPDFBox setPDFBox = new SetPDFBox();
	private CreateRtn createRtn = new CreateRtn();
	private UpdateRtn updateRtn = new UpdateRtn();
	private LogWrite logWrite = new LogWrite();

	/**
	 * Takes the two-digit year, month and day of the payment date and the value matched against
	 * sr_sime1. Any SQLException or IOException from the steps rolls back, logs and returns
	 * without committing, so updateCntrol's flag is written only when both loops finish.
	 */
	public void dataPrint(
			int pintYy,
			int pintMm,
			int pintDd,
			int pintSime) {

		sv_yy = pintYy;
		sv_mm = pintMm;
		sv_dd = pintDd;
		// Eight-digit date number used in every query: year 7, month 4, day 15 gives 2007*10000 +
		// 400 + 15 = 20070415.
		sv_ymd = (2000+sv_yy) * 10000 + sv_mm * 100 + sv_dd;
		sv_sime = pintSime;

		//--- 帳票オブジェクト設定

		page_width = PDRectangle.A4.getWidth();
		page_height = PDRectangle.A4.getHeight();

		try {

			// オブジェクト生成
			dbCntrol = new DbCntrol();
			dbSirnam = new DbSirnam();
			dbSirszn = new DbSirszn();
			dbRuiskh = new DbRuiskh();

			daoSelect = new DaoSelect();
			daoInsert = new DaoInsert();
			daoUpdate = new DaoUpdate();

			dtSirnam = null;
		    dtSirszn = null;
		    dtRuisk = null;

		    // 更新系トランザクション開始
		    CnPostgres.dataAutoCommit(false);

		    // 自社情報取得
		    readCop();

			// PDF帳票->印刷用
			processPrint();

			// PDF帳票->メール送信用
			processSend();

			// 条件マスタ更新
			updateCntrol();

		    // コミット
			CnPostgres.dataCommit(prgname);
		    CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {
			// ロールバック
			CnPostgres.dataRollback(prgname);
			// Rollback covers database work only; PDFs already saved to the share for earlier
			// suppliers are not removed here.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return;
		} catch (IOException e) {
			// ロールバック
			CnPostgres.dataRollback(prgname);
			String msg = "ファイル出力エラー";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return;
		} finally {
			// The finally block closes every DAO whatever happened; doc is non-null here only if
			// an exception left a document unsaved, because each loop sets it to null after
			// saving.
			dbCntrol.closeDB(prgname);
			dbSirnam.closeDB(prgname);
			dbSirszn.closeDB(prgname);
			dbRuiskh.closeDB(prgname);

			daoSelect.closeDB(prgname);
			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
			try {
				if (doc != null) {
					doc.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Walks sr_sihkbn 0 suppliers with the given sr_sime1 in code order, builds a statement for
	 * each one that has totals or detail rows, and saves it without setSecure. The progress label
	 * counts every supplier read, skipped ones included.
	 */
	private void processPrint() throws SQLException, IOException {

		//Samba接続
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("",
				GyomCommon.samba_user, GyomCommon.samba_pass);
		// Credentials come from GyomCommon with an empty domain; the context is built once and
		// reused for every file of this loop.
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);

		file_name = "";

		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + " *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + " sirnam_m";
		sqlQuery = sqlQuery + " WHERE";
		sqlQuery = sqlQuery + "     sr_sihkbn = 0";
		sqlQuery = sqlQuery + " AND sr_sime1 = " + sv_sime;
		sqlQuery = sqlQuery + " ORDER BY sr_code";

		// readSequential returns the first row or null; null means no matching supplier, and the
		// loop body never runs.
		rsSirnam = daoSelect.readSequential(sqlQuery, prgname);
		int cnt = 0;
		while (rsSirnam != null) {
			//--- 表示
			cnt++;
			Gyom2141.msg.setText("印刷用支払明細書作成中     " + Integer.toString(cnt));

			sv_srcode = rsSirnam.getInt("sr_code");

			//--- 請求金額計算
			sqlQuery = "";
			sqlQuery = sqlQuery + "SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " sirszn_m ";
			sqlQuery = sqlQuery + " WHERE ";
			sqlQuery = sqlQuery + "     ss_code = " + sv_srcode;
			sqlQuery = sqlQuery + " AND ss_sihymd = " + sv_ymd ;

			dtSirszn = dbSirszn.readSequential(sqlQuery, prgname);
			if (dtSirszn != null) {
				// These sums only decide szn_sw; setData re-reads the same row and recomputes them
				// along with the carry-over and the total due.
				sv_zenzan = dtSirszn.getInt("ss_sihzan") + dtSirszn.getInt("ss_zeizan");		// 前残
				sv_sihkin = dtSirszn.getInt("ss_gensih") + dtSirszn.getInt("ss_frisih") + dtSirszn.getInt("ss_kgtsih")
						+ dtSirszn.getInt("ss_tegsih") + dtSirszn.getInt("ss_nebsih") + dtSirszn.getInt("ss_sossih")
						+ dtSirszn.getInt("ss_sonsih") + dtSirszn.getInt("ss_zeisih");									// 支払金額
				sv_siire = dtSirszn.getInt("ss_sirkin") + dtSirszn.getInt("ss_sonkin");				// 仕入金額
				sv_henpin = dtSirszn.getInt("ss_henkin") + dtSirszn.getInt("ss_nebkin");			// 返品値引金額
				sv_zeikin = dtSirszn.getInt("ss_zeikin");											// 消費税金額

				// Carry-over need not be tested: it is sv_zenzan minus sv_sihkin, so it can only
				// be non-zero when one of those two already is.
				if (sv_zenzan == 0 && sv_sihkin == 0 && sv_siire == 0 && sv_henpin == 0 && sv_zeikin == 0) {
					szn_sw = 0;
				} else {
					szn_sw = 1;
				}
			} else {
				szn_sw = 0;
			}

			//--- 仕入明細存在チェック（掛）
			sqlQuery = "";
			sqlQuery = sqlQuery + "SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " ruisk_v";
			sqlQuery = sqlQuery + " WHERE ";
			sqlQuery = sqlQuery + "      ruisk_v.rh_torcod = " + sv_srcode;
			// Same WHERE clause as the detail query in setData, so rui_sw is 1 exactly when
			// setData will draw at least one body row.
			sqlQuery = sqlQuery + " AND (ruisk_v.rh_trisyu = 'S' or ruisk_v.rh_trisyu = 'H')";
			sqlQuery = sqlQuery + " AND ruisk_v.rb_symd = " + sv_ymd;
			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + " ruisk_v.rh_syuymd , ruisk_v.rh_denno, ruisk_v.rb_dengno";

			dtRuisk = dbRuiskh.readSequential(sqlQuery, prgname);
			if (dtRuisk != null) {
				rui_sw = 1;
			} else {
				rui_sw = 0;
			}
			if(szn_sw != 0 || rui_sw != 0){

				// PDFファイル名とフォルダを取得
				String fileName = "支払明細書-" + rsSirnam.getString("sr_ryk");
				// crtPdfFile with 0 selects the print-copy label; the sr_ryk value becomes part of
				// the file name.
				file_name = crtPdfFile(0, fileName);

				doc = new PDDocument();

				// 日本語フォント読込
				String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
				// The font is loaded into each new PDDocument because a PDType0Font is bound to
				// the document it was loaded for.
				font = PDType0Font.load(doc, new File(fontname));

				// PDF帳票->フォーム出力
				setData(sv_srcode, file_name);

				// Set after setData, which does not read these fields.
				sendcode = 0;
				createPass = "";

				// ファイル保存
				SmbFile targetSmbFile = new SmbFile(file_name, context);
				// try-with-resources closes the SMB stream after save even if save throws; doc is
				// then closed and cleared so the finally in dataPrint does not close it again.
				try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
					doc.save(smbOut);
				}
				doc.close();
				doc = null;

				//--- PDF保存のログ記録
				int wk_ymd = getItem.getNowymd() % 1000000;
				int ix1 = 0;
				// Splits file_name at its last slash: a/b/c.pdf gives path a/b and name c.pdf.
				// file_name must contain a slash, or substring throws.
				int ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring(ix1, ix2);
				int ix3 = file_name.lastIndexOf("/") + 1;
		        int ix4 = file_name.length();
				String wk_pdfname = file_name.substring(ix3, ix4);
				// soko_name must parse as an integer; a NumberFormatException is not among the
				// exceptions dataPrint catches.
				updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4", Integer.parseInt(GyomCommon.soko_name),
						"支払明細書", wk_path, wk_pdfname, sendcode, createPass, 0);
			}

			// Advances only after the PDF is logged; null ends the loop.
			rsSirnam = daoSelect.readNext();
		}
	}

	/**
	 * Same flow as processPrint for sr_sihkbn 1 suppliers, except that the file name uses the
	 * mail-copy label, setSecure is applied before saving, and the log row carries the supplier
	 * code and setSecure's result.
	 */
	private void processSend() throws SQLException, IOException {

		//Samba接続
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("",
				GyomCommon.samba_user, GyomCommon.samba_pass);
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);

		file_name = "";

		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + " *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + " sirnam_m";
		sqlQuery = sqlQuery + " WHERE";
		sqlQuery = sqlQuery + "     sr_sihkbn = 1";
		sqlQuery = sqlQuery + " AND sr_sime1 = " + sv_sime;
		sqlQuery = sqlQuery + " ORDER BY sr_code";

		rsSirnam = daoSelect.readSequential(sqlQuery, prgname);

		int cnt = 0;
		while (rsSirnam != null) {

			//--- 表示
			cnt++;
			Gyom2141.msg.setText("送信支払明細書作成中     " + Integer.toString(cnt));

			sv_srcode = rsSirnam.getInt("sr_code");

			//--- 請求金額計算
			sqlQuery = "";
			sqlQuery = sqlQuery + "SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " sirszn_m ";
			sqlQuery = sqlQuery + " WHERE ";
			sqlQuery = sqlQuery + "     ss_code = " + sv_srcode;
			sqlQuery = sqlQuery + " AND ss_sihymd = " + sv_ymd ;

			dtSirszn = dbSirszn.readSequential(sqlQuery, prgname);
			if (dtSirszn != null) {
				sv_zenzan = dtSirszn.getInt("ss_sihzan") + dtSirszn.getInt("ss_zeizan");		// 前残
				sv_sihkin = dtSirszn.getInt("ss_gensih") + dtSirszn.getInt("ss_frisih") + dtSirszn.getInt("ss_kgtsih")
						+ dtSirszn.getInt("ss_tegsih") + dtSirszn.getInt("ss_nebsih") + dtSirszn.getInt("ss_sossih")
						+ dtSirszn.getInt("ss_sonsih") + dtSirszn.getInt("ss_zeisih");									// 支払金額
				sv_siire = dtSirszn.getInt("ss_sirkin") + dtSirszn.getInt("ss_sonkin");				// 仕入金額
				sv_henpin = dtSirszn.getInt("ss_henkin") + dtSirszn.getInt("ss_nebkin");			// 返品値引金額
				sv_zeikin = dtSirszn.getInt("ss_zeikin");											// 消費税金額

				if (sv_zenzan == 0 && sv_sihkin == 0 && sv_siire == 0 && sv_henpin == 0 && sv_zeikin == 0) {
					szn_sw = 0;
				} else {
					szn_sw = 1;
				}
			} else {
				szn_sw = 0;
			}

			//--- 仕入明細存在チェック（掛）
			sqlQuery = "";
			sqlQuery = sqlQuery + "SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " ruisk_v";
			sqlQuery = sqlQuery + " WHERE ";
			sqlQuery = sqlQuery + "      ruisk_v.rh_torcod = " + sv_srcode;
			sqlQuery = sqlQuery + " AND (ruisk_v.rh_trisyu = 'S' or ruisk_v.rh_trisyu = 'H')";
			sqlQuery = sqlQuery + " AND ruisk_v.rb_symd = " + sv_ymd;
			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + " ruisk_v.rh_syuymd , ruisk_v.rh_denno, ruisk_v.rb_dengno";

			dtRuisk = dbRuiskh.readSequential(sqlQuery, prgname);
			if (dtRuisk != null) {
				rui_sw = 1;
			} else {
				rui_sw = 0;
			}
			if(szn_sw != 0 || rui_sw != 0){

				// PDFファイル名とフォルダを取得
				String fileName = "支払明細書-" + rsSirnam.getString("sr_ryk");
				file_name = crtPdfFile(1, fileName);

				doc = new PDDocument();

				// 日本語フォント読込
				String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
				font = PDType0Font.load(doc, new File(fontname));

				// PDF帳票->フォーム出力
				setData(sv_srcode, file_name);
				// Ties the log row to the supplier; print copies log 0.
				sendcode = sv_srcode;
				// setSecure runs on doc before save, so what it sets is part of the saved file.
				// Its return value is logged as the password.
				createPass = setPDFBox.setSecure(doc, ct_user);

				// ファイル保存
				SmbFile targetSmbFile = new SmbFile(file_name, context);
				try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
					doc.save(smbOut);
				}
				doc.close();
				doc = null;

				//--- PDF保存のログ記録
				int wk_ymd = getItem.getNowymd() % 1000000;
				int ix1 = 0;
				int ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring(ix1, ix2);
				int ix3 = file_name.lastIndexOf("/") + 1;
		        int ix4 = file_name.length();
				String wk_pdfname = file_name.substring(ix3, ix4);

				updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4", Integer.parseInt(GyomCommon.soko_name),
						"支払明細書", wk_path, wk_pdfname, sendcode, createPass, 0);
			}

			rsSirnam = daoSelect.readNext();
		}
	}

	/**
	 * Draws one supplier's whole statement into doc. It reads the supplier master and the sirszn_m
	 * totals, draws page 1's header, then one two-line body row per ruisk_v row, and draws the
	 * running balance at each group break and after the last row. Break keys and the balance are
	 * reset on entry because these fields carry over from the previous supplier.
	 */
	public void setData(int lnk_srcode, String file_name) throws SQLException, IOException {

		sv_srcode = lnk_srcode;

		wk_sihzan = 0;

		old_syuymd = 0;
		old_nohymd = 0;
		old_trikbn = 0;
		old_denno = "";

		new_syuymd = 0;
		new_nohymd = 0;
		new_trikbn = 0;
		new_denno = "";

		int page_cnt = 0;
		int line_cnt = 0;

		// The first page and its content stream are opened here; later pages are opened in the
		// loop, and the last stream is closed at the end.
		page = setPDFBox.addNewPage(doc, page_width, page_height);
		cs = new PDPageContentStream(doc, page);

		// 色を設定
		cs.setNonStrokingColor(Color.BLACK);

		//--- 仕入先マスタ参照
		dtSirnam = dbSirnam.readRandom_code(sv_srcode, prgname);
		if (dtSirnam != null) {
			sv_name = dtSirnam.getString("sr_name");
			// sr_sihrai packs a month offset and a day: 115 gives offset 1 and day 15, shown as
			// 翌月15日.
			int wk_syu1 =  dtSirnam.getInt("sr_sihrai") / 100;
			int wk_syu2 =  dtSirnam.getInt("sr_sihrai") % 100;
			// Offsets outside 0 to 4 match no case and leave sv_sihrai as it was set for the
			// previous supplier (null before the first).
			switch (wk_syu1) {
			case 0 :
				sv_sihrai = "当月" + wk_syu2 + "日";
				break;
			case 1 :
				sv_sihrai = "翌月" + wk_syu2 + "日";
				break;
			case 2 :
				sv_sihrai = "翌々月" + wk_syu2 + "日";
				break;
			case 3 :
				sv_sihrai = "３月後" + wk_syu2 + "日";
				break;
			case 4 :
				sv_sihrai = "４月後" + wk_syu2 + "日";
				break;
			}
		} else {
			// A missing supplier prints code 0 and a blank name; the later queries then also run
			// with code 0.
			sv_srcode = 0;
			sv_name = "";
			sv_sihrai = "";
		}

		//--- 請求金額計算
		sqlQuery = "";
		sqlQuery = sqlQuery + "SELECT";
		sqlQuery = sqlQuery + "  *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  sirszn_m ";
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "ss_code = " + sv_srcode + " AND ";
		sqlQuery = sqlQuery + "ss_sihymd = " + sv_ymd;

		dtSirszn = dbSirszn.readSequential(sqlQuery, prgname);
		if (dtSirszn != null) {
			sv_zenzan = dtSirszn.getInt("ss_sihzan") + dtSirszn.getInt("ss_zeizan");		// 前残
			sv_sihkin = dtSirszn.getInt("ss_gensih") + dtSirszn.getInt("ss_frisih") + dtSirszn.getInt("ss_kgtsih")
					+ dtSirszn.getInt("ss_tegsih") + dtSirszn.getInt("ss_nebsih") + dtSirszn.getInt("ss_sossih")
					+ dtSirszn.getInt("ss_sonsih") + dtSirszn.getInt("ss_zeisih");									// 支払金額
			// Worked example: a previous balance of 100000 and payments of 80000 give a carry-over
			// of 20000; with purchases 50000, returns 5000 and tax 4500, the total due is 20000 +
			// 50000 - 5000 + 4500 = 69500.
			sv_kuriks = sv_zenzan - sv_sihkin;		// 繰越金額
			sv_siire = dtSirszn.getInt("ss_sirkin") + dtSirszn.getInt("ss_sonkin");			// 仕入金額
			sv_henpin = dtSirszn.getInt("ss_henkin") + dtSirszn.getInt("ss_nebkin");		// 返品値引金額
			sv_zeikin = dtSirszn.getInt("ss_zeikin");										// 消費税金額
			sv_seikyu = sv_kuriks + sv_siire - sv_henpin + sv_zeikin;						// 請求金額
			sv_denno = dtSirszn.getString("ss_sihno");										// 伝票番号

		} else {
			sv_zenzan = 0;
			sv_sihkin = 0;
			sv_kuriks = 0;
			sv_siire = 0;
			sv_henpin = 0;
			sv_zeikin = 0;
			sv_seikyu = 0;
			sv_denno = "";
		}

		// The running balance starts from the carry-over, so it ends at the amount now due.
		wk_sihzan = sv_kuriks;

		//--- １ページ目

		page_cnt = 1;

		// ページヘッダー描画
		setHead(page_cnt);

		//--- ページコンテンツ取得＆項目設定

		int sw_fst = 0;
		// sw_fst skips the break test for the first row, because the old_ keys still hold the
		// reset zeros. This ORDER BY adds rh_trisyu and rh_sirden ahead of rh_denno, so rows with
		// equal keys arrive next to each other.
		sqlQuery = "";
		sqlQuery = sqlQuery + "SELECT";
		sqlQuery = sqlQuery + " *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + " ruisk_v";
		sqlQuery = sqlQuery + " WHERE ";
		sqlQuery = sqlQuery + "     ruisk_v.rh_torcod =  " + sv_srcode;
		sqlQuery = sqlQuery + " AND (ruisk_v.rh_trisyu = 'S' or ruisk_v.rh_trisyu = 'H')";
		sqlQuery = sqlQuery + " AND ruisk_v.rb_symd = " + sv_ymd + " ";
		sqlQuery = sqlQuery + " ORDER BY";
		sqlQuery = sqlQuery + " ruisk_v.rh_syuymd, ruisk_v.rh_trisyu " +
							  ",ruisk_v.rh_sirden, ruisk_v.rh_denno,ruisk_v.rb_dengno";

		dtRuisk = dbRuiskh.readSequential(sqlQuery, prgname);

		// When ruisk_v has no rows the loop is skipped and the closing setTail runs with line_cnt
		// 0, drawing the carry-over at y 680 + 20 - 19 = 681, above the body.
		while (dtRuisk != null) {

			//--- ページ制御
			new_syuymd = dtRuisk.getInt("rh_syuymd");
			new_nohymd =  dtRuisk.getInt("rh_nohymd");
			new_trikbn =  dtRuisk.getInt("rh_trikbn");
			new_denno =  dtRuisk.getString("rh_denno");
			if (sw_fst == 0) {
				sw_fst = 1;
			} else {
				// Any change in rh_syuymd, rh_nohymd, rh_trikbn or rh_denno closes the previous
				// group. setTail draws the balance on the last printed line, which is line_cnt
				// before it is increased.
				if (new_syuymd != old_syuymd
						|| new_nohymd != old_nohymd
						|| new_trikbn != old_trikbn
						|| !(new_denno.equals(old_denno))) {
					// 伝票合計
					setTail(line_cnt);
				}
			}

			line_cnt++;
			// 32 rows of 20 points fill the body from y 680 down to the bottom rule at 40; row 33
			// opens a new page and becomes row 1 there.
			if (line_cnt > 32) {

				// 出力済の内容をページに登録
				cs.close();

				// 次ページの生成＆ヘッダー印字
				page = setPDFBox.addNewPage(doc, page_width, page_height);
				cs = new PDPageContentStream(doc, page);

				// 色を設定
				cs.setNonStrokingColor(Color.BLACK);

				page_cnt++;
				setHead(page_cnt);
				line_cnt = 1;
			}

			// ページボデー描画
			setBody(page_cnt, line_cnt, dtRuisk);
			// Saved after setBody so that setBody still sees the previous row's rh_nohymd.
			old_syuymd = dtRuisk.getInt("rh_syuymd");
			old_nohymd = dtRuisk.getInt("rh_nohymd");
			old_trikbn = dtRuisk.getInt("rh_trikbn");
			old_denno = dtRuisk.getString("rh_denno");

			dtRuisk = dbRuiskh.readNext();
		}

		// 最終明細行
		setTail(line_cnt);

		// 出力済の内容をページに登録
		cs.close();
	}

	/**
	 * Draws the grid and captions, then the page number, supplier code, name, payment date,
	 * closing day, payment day and slip number; only page 1 also gets the seven amounts. Inside a
	 * text block newLineAtOffset moves relative to the previous line start, so rPosX keeps the
	 * total x moved and each offset is the target x minus rPosX; y is given once per block and
	 * then 0.
	 */
	private void setHead(int page_cnt) throws IOException {

		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";

		//---枠線描画（ヘッダー用）
		drawSec1();

		cs.beginText();

		// ページ印字
		cs.setFont(font, 9);
		rPosX = 0;
		wk_str = "page: " + edtRtn.codeToString(page_cnt, 4);
		// getRightPos and getCenterPos turn a string, font, size and anchor x into the start x
		// used here; 565 is the grid's right edge.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 565) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 785);
		cs.showText(wk_str);

		cs.endText();
		cs.beginText();

		cs.setFont(font, 9);
		rPosX = 0;
		wk_str = edtRtn.codeToString(sv_srcode, 6);
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 50) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 752);
		cs.showText(wk_str);

		// Names over 20 characters are cut to 20; an empty name is replaced by one space before
		// showText.
		if (sv_name.length()  == 0) {
			wk_str = " ";
		} else if(sv_name.length()  > 20) {
			wk_str = sv_name.substring(0, 20);
		} else {
			wk_str = sv_name;
		}
		startPosX = 77 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		// Two-digit year, month and day from sv_ymd: 20070415 gives 70415 / 10000 = 7, 415 / 100 =
		// 4 and 15.
		int wk_yy = (sv_ymd % 1000000) / 10000;
		int wk_mm = (sv_ymd % 10000) / 100;
		int wk_dd = sv_ymd % 100;
		wk_str = edtRtn.intToString(wk_yy, 2) + "年" + edtRtn.intToString(wk_mm, 2) + "月" + edtRtn.intToString(wk_dd, 2) + "日";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 405) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.codeToString(sv_sime, 2);
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 445) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = sv_sihrai;
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 480) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = sv_denno;
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 535) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		if (page_cnt == 1) {
			cs.beginText();
			cs.setFont(font, 9);
			rPosX = 0;
			wk_str = edtRtn.intToString(sv_zenzan, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 230) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 712);
			cs.showText(wk_str);

			wk_str = edtRtn.intToString(sv_sihkin, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 285) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			wk_str = edtRtn.intToString(sv_kuriks, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 340) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			wk_str = edtRtn.intToString(sv_siire, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 395) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			wk_str = edtRtn.intToString(sv_henpin, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 450) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			wk_str = edtRtn.intToString(sv_zeikin, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 505) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			wk_str = edtRtn.intToString(sv_seikyu, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 560) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			cs.endText();

		}
	}

	// ページボデー(複数行)
	private void setBody(int pcnt, int lcnt, ResultSet dtRuisk)
			throws SQLException, IOException {

		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";

		int posY1 = 680 - 20 * (lcnt - 1) - 9;
		int posY2 = 680 - 20 * (lcnt - 1) - 19;

		int wk_mm = 0;
		int wk_dd = 0;

		// Entries 3, 4 and 5 of the sign array flip quantity, unit price, and amount with tax when
		// they hold a minus sign; entry 2 is the kind text.
		String[] sign_array = getKubun.getShowSign(dtRuisk.getInt("rb_trikbn"));
		String sv_trinam = sign_array[2];
		double wk_suryo = dtRuisk.getDouble("rb_suryo");
		double wk_tanka = dtRuisk.getDouble("rb_tanka");
		int wk_kingak = dtRuisk.getInt("rb_kingak");
		int wk_tax = dtRuisk.getInt("rb_tax");
		if (sign_array[3].equals("-")) {
			wk_suryo = wk_suryo * (-1);
		}
		if (sign_array[4].equals("-")) {
			wk_tanka = wk_tanka * (-1);
		}
		if (sign_array[5].equals("-")) {
			wk_kingak = wk_kingak * (-1);
			wk_tax = wk_tax * (-1);
		}

		cs.beginText();

		// 納品書日付，納品書番号，区分
		cs.setFont(font, 9);
		rPosX = 0;
		if (dtRuisk.getInt("rh_nohymd") != old_nohymd) {
			wk_mm = (dtRuisk.getInt("rh_nohymd") % 10000) / 100;
			wk_dd = dtRuisk.getInt("rh_nohymd") % 100;
			wk_str = edtRtn.intFixString(wk_mm, 2) + "."
					+ edtRtn.intFixString(wk_dd, 2);
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 50) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);

			// After the first newLineAtOffset y is 0, so later items stay on the same line; if the
			// slip columns are skipped, the product name takes the absolute y instead.
			posY1 = 0;

			wk_str = dtRuisk.getString("rh_sirden");
			startPosX = 67 - rPosX;
			rPosX += startPosX;

			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1 = 0;

			wk_str = sv_trinam;
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 150) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1 = 0;
		}

		// 商品名
		wk_str = dtRuisk.getString("rb_shonam");
		startPosX = 162 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		posY1 = 0;

		cs.endText();
		cs.beginText();

		// 仕入日，管理番号
		cs.setFont(font, 9);
		rPosX = 0;
		if (dtRuisk.getInt("rh_nohymd") != old_nohymd) {
			wk_mm = (dtRuisk.getInt("rh_syuymd") % 10000) / 100;
			wk_dd = dtRuisk.getInt("rh_syuymd") % 100;
			wk_str = edtRtn.intFixString(wk_mm, 2) + "."
					+ edtRtn.intFixString(wk_dd, 2);
			startPosX = 67 - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY2);
			cs.showText(wk_str);

			posY2 = 0;

			wk_str = dtRuisk.getString("rh_denno");
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 138) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY2);
			cs.showText(wk_str);
			posY2 = 0;
		}

		// H rows show only the amount; other rows show model, quantity, unit and price, or, when
		// rb_shzeikbn is 9, the taxable bases and the tax.
		if (dtRuisk.getString("rh_trisyu").equals("H")) {
			// 取引種別Hの場合は金額のみ
			wk_str = edtRtn.intToString(wk_kingak, 9);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 505) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY2);
			cs.showText(wk_str);
			posY2 = 0;

		} else {
			if (dtRuisk.getInt("rb_shzeikbn") != 9) {
				// 商品明細の場合
				// 型番・規格
				wk_str = dtRuisk.getString("rb_ktban");
				startPosX = 162 - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY2);
				cs.showText(wk_str);

				posY2 = 0;

				// 軽減税率
				if (dtRuisk.getInt("rb_shzeiritkbn") == 1) {
					wk_str = "*";
					startPosX = setPDFBox.getRightPos(wk_str, font, 9, 333) - rPosX;
					rPosX += startPosX;
					cs.newLineAtOffset(startPosX, posY2);
					cs.showText(wk_str);
					posY2 = 0;
				}

				// 数量
				wk_str = edtRtn.doubleToString(wk_suryo, 8, GyomCommon.pnt_su);
				startPosX = setPDFBox.getRightPos(wk_str, font, 9, 380) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY2);
				cs.showText(wk_str);
				posY2 = 0;
				// 単位
				wk_str = dtRuisk.getString("rb_tani");
				startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 395) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY2);
				cs.showText(wk_str);
				posY2 = 0;
				// 単価
				wk_str = edtRtn.doubleToString(wk_tanka, 8, GyomCommon.pnt_tan);
				startPosX = setPDFBox.getRightPos(wk_str, font, 9, 450) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY2);
				cs.showText(wk_str);
				posY2 = 0;
				// 金額
				wk_str = edtRtn.intToString(wk_kingak, 9);
				startPosX = setPDFBox.getRightPos(wk_str, font, 9, 505) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY2);
				cs.showText(wk_str);
				posY2 = 0;

			} else {
				// 消費税の場合
				int wk_zeitai1 = dtRuisk.getInt("rb_taxsubject1");
				int wk_zeitai2 = dtRuisk.getInt("rb_taxsubject2");
				// rb_tax is read again here and flipped together with the bases, so the amount
				// shown is the signed tax.
				int wk_amount = dtRuisk.getInt("rb_tax");
				if (sign_array[5].equals("-")) {
					wk_zeitai1 = wk_zeitai1 * (-1);
					wk_zeitai2 = wk_zeitai2 * (-1);
					wk_amount = wk_amount * (-1);
				}
				// Labels use ct_zeirit1 and ct_zeirit2 from readCop. A line with only the second
				// base is indented by five full-width spaces, and one with neither base shows
				// nothing before the amount.
				if (wk_zeitai1 == 0 && wk_zeitai2 == 0) {
					wk_str = "";
				} else if (wk_zeitai1 != 0 && wk_zeitai2 == 0) {
					wk_str = "(" + Integer.toString(ct_zeirit1) + "％対象: " + edtRtn.intToString(wk_zeitai1, 7) + ")";
				} else if (wk_zeitai1 == 0 && wk_zeitai2 != 0) {
					wk_str = "　　　　　(" + Integer.toString(ct_zeirit2) + "％対象: " + edtRtn.intToString(wk_zeitai2, 7) + ")";
				} else {
					wk_str = "(" + Integer.toString(ct_zeirit1) + "％対象: " + edtRtn.intToString(wk_zeitai1, 7) + ")" +
							 "  (" + Integer.toString(ct_zeirit2) + "％対象: " + edtRtn.intToString(wk_zeitai2, 7) + ")";
				}
				startPosX = 162 - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY2);
				cs.showText(wk_str);

				posY2 = 0;

				// 金額
				wk_str = edtRtn.intToString(wk_amount, 9);
				startPosX = setPDFBox.getRightPos(wk_str, font, 9, 505) - rPosX;
				rPosX += startPosX;
				cs.newLineAtOffset(startPosX, posY2);
				cs.showText(wk_str);
				posY2 = 0;
			}
		}

		cs.endText();

		//--- 支払残高

		// 消費税集計タイミングで加算対象を切り替える
		if (dtRuisk.getInt("rh_syzeitmg") != 2) {
			if (dtRuisk.getInt("rb_shzeikbn") == 9) {
				// 消費税行の場合
				wk_sihzan = wk_sihzan + wk_kingak;
			}
		} else {
			if (dtRuisk.getInt("rb_shzeikbn") != 9) {
				// 商品明細行の場合
				wk_sihzan = wk_sihzan + wk_kingak;
			} else {
				// 消費税行の場合
				wk_sihzan = wk_sihzan + wk_tax;
			}
		}
	}

	// 最終行
	private void setTail(int lcnt)
			throws IOException {

		// Writes wk_sihzan right-aligned at 560 at the same y as posY2 in setBody, so the balance
		// sits on the second line of the group's last row.
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";
		int posY1 = 680 - 20 * (lcnt - 1) - 19;

		cs.beginText();

		cs.setFont(font, 9);
		rPosX = 0;
		wk_str = edtRtn.intToString(wk_sihzan, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 560) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		cs.endText();
	}

	// ヘッダー枠線描画
	private void drawSec1() throws IOException {

		// Draws the fixed frame and captions of every page. All grid lines are added as one path
		// and drawn by a single stroke, followed by the title and caption rows. The detail frame
		// runs from y 700 to 40, with the caption band between 700 and 680, leaving the 640 points
		// that setData divides into 32 rows.
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";

		cs.setStrokingColor(0.0f, 0.0f, 0.0f);
		cs.setLineWidth(0.5f);

		cs.moveTo(35, 780);
		cs.lineTo(265, 780);
		cs.moveTo(375, 780);
		cs.lineTo(565, 780);

		cs.moveTo(35, 770);
		cs.lineTo(265, 770);
		cs.moveTo(375, 770);
		cs.lineTo(565, 770);

		cs.moveTo(35, 750);
		cs.lineTo(265, 750);
		cs.moveTo(375, 750);
		cs.lineTo(565, 750);

		cs.moveTo(180, 740);
		cs.lineTo(565, 740);

		cs.moveTo(180, 730);
		cs.lineTo(565, 730);

		cs.moveTo(180, 710);
		cs.lineTo(565, 710);

		cs.moveTo(35, 780);
		cs.lineTo(35, 750);
		cs.moveTo(75, 780);
		cs.lineTo(75, 750);
		cs.moveTo(265, 780);
		cs.lineTo(265, 750);
		cs.moveTo(375, 780);
		cs.lineTo(375, 750);
		cs.moveTo(435, 780);
		cs.lineTo(435, 750);
		cs.moveTo(455, 780);
		cs.lineTo(455, 750);
		cs.moveTo(505, 780);
		cs.lineTo(505, 750);
		cs.moveTo(565, 780);
		cs.lineTo(565, 750);

		cs.moveTo(180, 740);
		cs.lineTo(180, 710);
		cs.moveTo(235, 740);
		cs.lineTo(235, 710);
		cs.moveTo(290, 740);
		cs.lineTo(290, 710);
		cs.moveTo(345, 740);
		cs.lineTo(345, 710);
		cs.moveTo(400, 740);
		cs.lineTo(400, 710);
		cs.moveTo(455, 740);
		cs.lineTo(455, 710);
		cs.moveTo(510, 740);
		cs.lineTo(510, 710);
		cs.moveTo(565, 740);
		cs.lineTo(565, 710);

		cs.moveTo(35, 700);
		cs.lineTo(565, 700);
		cs.moveTo(35, 680);
		cs.lineTo(565, 680);
		cs.moveTo(35, 40);
		cs.lineTo(565, 40);

		cs.moveTo(35, 700);
		cs.lineTo(35, 40);
		cs.moveTo(65, 700);
		cs.lineTo(65, 40);
		cs.moveTo(140, 700);
		cs.lineTo(140, 40);
		cs.moveTo(160, 700);
		cs.lineTo(160, 40);
		cs.moveTo(345, 700);
		cs.lineTo(345, 40);
		cs.moveTo(385, 700);
		cs.lineTo(385, 40);
		cs.moveTo(405, 700);
		cs.lineTo(405, 40);
		cs.moveTo(455, 700);
		cs.lineTo(455, 40);
		cs.moveTo(510, 700);
		cs.lineTo(510, 40);
		cs.moveTo(565, 700);
		cs.lineTo(565, 40);

		cs.stroke();

		// ---文字印字------------------------------------------------------

		// "支　払　明　細　書"を印字
		cs.beginText();
		cs.setFont(font, 16);
		wk_str = "支　払　明　細　書";
		// rPosX is 0 here, so the offset is the absolute start position for the 16-point title.
		startPosX = setPDFBox.getCenterPos(wk_str, font, 16, 300) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 785);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;

		// 帳票項目を印字
		wk_str = "コード";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 55) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 772);
		cs.showText(wk_str);

		wk_str = "仕　入　先　名";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 170) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "支払締日";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 405) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "締日";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 445) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "支払日";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 480) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "伝票番号";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 535) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();


		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;

		wk_str = "前回支払残高";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 208) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 732);
		cs.showText(wk_str);

		wk_str = "支　払　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 263) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "繰　越　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 318) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "仕　入　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 373) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "返品値引額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 428) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "消費税額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 483) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "今回支払高";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 538) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		// 明細タイトルを印字
		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;
		wk_str = "納品書";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 50) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 692);
		cs.showText(wk_str);

		wk_str = "納品書番号";
		startPosX = 67 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "区分";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 150) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "商　　　品　　　名";
		startPosX = 162 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;

		// 第二Line
		wk_str = "日付";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 50) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 682);
		cs.showText(wk_str);

		wk_str = "仕入日";
		startPosX = 67 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "管理番号";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 136) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "型　番　・　規　格";
		startPosX = 162 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "数　量";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 365) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "単位";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 395) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "単　　価";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 430) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "金　　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 483) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "支払残高";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 538) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();
	}

	/**
	 * Loads company and tax settings for the run from the cntrol_m rows COP and TAX. ct_user is
	 * later passed to setSecure, and a missing COP row leaves it null. When ct_nzeiymd is 0 or on
	 * or after sv_ymd, ct_tzeirit and ct_tzeirit1 are used; when it is earlier, ct_nzeirit and
	 * ct_nzeirit1 are used. Without a TAX row both rates stay 0.
	 */
	private void readCop() throws SQLException {

		dtCntrol = null;
		dtCntrol = dbCntrol.readRandom_kbn("COP", prgname);
		if (dtCntrol != null) {
			ct_user = dtCntrol.getString("ct_user");
		} else {
			ct_user = null;
		}

		dtCntrol = dbCntrol.readRandom_kbn("TAX", prgname);
		if (dtCntrol != null) {
			if (dtCntrol.getInt("ct_nzeiymd") == 0 || dtCntrol.getInt("ct_nzeiymd") >= sv_ymd) {
				ct_zeirit1 = dtCntrol.getInt("ct_tzeirit");
				ct_zeirit2 = dtCntrol.getInt("ct_tzeirit1");
			} else {
				ct_zeirit1 = dtCntrol.getInt("ct_nzeirit");
				ct_zeirit2 = dtCntrol.getInt("ct_nzeirit1");
			}
		}
	}

	/**
	 * Builds the target name through createRtn.createPdf from GyomCommon.pdf4_name, a folder name,
	 * a label chosen by lnk_sihkbn (0 gives the print copy, any other value the mail copy), the
	 * caller's name part, the payment date and the current time as HHmm.
	 */
	private String crtPdfFile(int lnk_sihkbn, String lnk_user) {

		String wk_fold;
		String wk_name;

		String file_name;

		String nowDate ="";
		String nowTime ="";

		// Unlike sv_ymd, no 2000 is added and Integer.toString drops leading zeros: year 7, month
		// 4, day 15 gives 70415, while year 24 gives 240415.
		int wk_date = sv_yy * 10000 + sv_mm * 100 + sv_dd;
		nowDate = Integer.toString(wk_date);

		Date date = new Date();
        SimpleDateFormat fmt = new SimpleDateFormat("HHmm");   // フォーマットパターン
        nowTime = fmt.format(date);

		if(lnk_sihkbn == 0){
			wk_fold = "仕入締日帳票";
			wk_name = "印刷用支払明細書";
		}else{
			wk_fold = "仕入締日帳票";
			wk_name = "ＭＡＩＬ用支払明細書";
		}

		file_name = createRtn.createPdf(GyomCommon.pdf4_name, wk_fold,wk_name,lnk_user,nowDate,nowTime);
		return file_name;
	}

	/**
	 * Sets ct_suji20 to 1 on the SIMES row of cntrol_m. It runs only after both loops finish and
	 * is committed together with the log rows, so a run that fails leaves the flag unchanged.
	 */
	private void updateCntrol() throws SQLException {

		Gyom2141.msg.setText("条件マスタ　更新中　！！");

		// 条件マスタ更新
		sqlQuery = "";
		sqlQuery = sqlQuery + "UPDATE cntrol_m ";
		sqlQuery = sqlQuery + "SET ";
		sqlQuery = sqlQuery + "ct_suji20 = 1 ";
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "ct_kbn = 'SIMES'";

		daoUpdate.dataUpdate(sqlQuery, prgname);
	}
}
