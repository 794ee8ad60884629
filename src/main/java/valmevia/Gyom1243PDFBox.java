/*
 * Builds a landscape PDF that lists sales per customer, grouped by the code in column tancod. It
 * also prints a subtotal for each group and a grand total on a final page, saves the PDF over SMB,
 * and records a print-log row, all inside one database transaction. dataPrint reads wk_glist2 in
 * tancod, tokcod order and runs a control break on tancod: it calls setBody for each row and calls
 * setStotl whenever the code changes. setTitl heads every new page. The helpers share the
 * document, the open content stream cs, and the counters page_cnt and line_cnt through instance
 * fields. cs must be closed before each new page is opened, and setTitl must run on a fresh page
 * before any row is drawn on it.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoAccess;
import database.DaoInsert;
import database.DaoSelect;
import database.DbTantou;
import database.DbToknam;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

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

import subroutine.CreateRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

public class Gyom1243PDFBox {
	private String prgname = "Gyom1243PDFBox";
	private String sqlQuery = "";

	/**
	 * Stays 0 until the first row has been handled, then becomes 1; after the loop it also tells
	 * whether wk_glist2 returned any row at all.
	 */
	private int	fst_sw = 0;				// １件目処理スイッチ
	/**
	 * Incremented by every setTitl call and printed as the page number.
	 */
	private int	page_cnt = 0;			// ページ数
	/**
	 * Rows drawn on the current page; setTitl resets it to 0, and row n is drawn at y = 530 - 20n,
	 * so row 1 sits at 510.
	 */
	private int	line_cnt = 0;			// 明細件数
	/**
	 * Holds the value from crtPdfFile, which is used both as the SMB target and, split at its last
	 * '/', as the path and name in the print log.
	 */
	private String file_name = "";		// ファイル名

	// 当月データのテーブルから変数へ格納
	private int dt_tancod = 0;  // データ_担当者コード
	private int dt_torcod = 0;  // データ_取引先コード
	private int dt_rieki = 0;   // データ_利益額
	private int dt_urigak = 0;  // データ_売上額
	private int dt_hengak = 0;  // データ_返品値引額
	private int dt_zeikin = 0;  // データ_消費税額
	private int dt_uriage = 0;  // データ_純売上額
	/**
	 * The two ranks are taken from the work table as they are and printed in setBody.
	 */
	private int wk_uriseq = 0;	// ワーク_売上順位
	private int wk_rekseq = 0;	// ワーク_利益順位
	/**
	 * The previous row's code, compared with dt_tancod to detect a change of group.
	 */
	private int ol_tancod = 0;  // 前回_担当者コード

	/**
	 * Per-code totals read from wk_glist3, used as denominators for the share percentages in
	 * setBody; 0 when no row is found, which makes those shares print as 0.
	 */
	private int wk_urikei = 0;  // ワーク_売上金額
	private int wk_rekkei = 0;  // ワーク_利益金額
	
	// 小計金額	st_***
	private int st_urigak = 0;  // 小計_売上額
	/**
	 * The st_ fields collect one group's amounts in setBody, and setStotl prints them, adds them
	 * into gt_, and clears them.
	 */
	private int st_hengak = 0;  // 小計_返品・値引額
	private int st_zeikin = 0;  // 小計_消費税額
	private int st_uriage = 0;  // 小計_純売上額
	private int st_rieki = 0;   // 小計_利益額
	
	// 総計金額	gt_***
	private int gt_urigak = 0;  // 総計_売上額
	/**
	 * The gt_ fields grow only inside setStotl, so each group reaches the grand total only after
	 * its subtotal has been printed.
	 */
	private int gt_hengak = 0;  // 総計_返品・値引額
	private int gt_zeikin = 0;  // 総計_消費税額
	private int gt_uriage = 0;  // 総計_純売上額
	private int gt_rieki = 0;   // 総計_利益額

	// 画面からのパラメータ
	private int sv_yy;
	/**
	 * Closing date passed to dataPrint, printed in every page header and handed to createPdf.
	 */
	private int sv_mm;
	private int sv_dd;

	private DbTantou dbTantou = null;
	private DbToknam dbToknam = null;
	private DaoSelect daoSelect = null;
	private DaoInsert daoInsert = null;
	private DaoAccess daoAccess = null;

	private ResultSet dtTantou = null;
	private ResultSet dtToknam = null;
	private ResultSet data = null;     //データ
	private ResultSet dtGlist3 = null; // 担当者別合計金額

	/**
	 * Created on the first data row and saved after the grand total; the finally block closes it
	 * if an exception left it open.
	 */
	private PDDocument doc;
	private PDPage page;
	private PDFont font;
	/**
	 * Content stream of the current page; every page switch closes it first, because a new stream
	 * is opened for each added page.
	 */
	private PDPageContentStream cs;
	/**
	 * Set in dataPrint with width larger than height, which gives an A4 page in landscape.
	 */
	private float page_width;
	private float page_height;
	private EdtItem edtRtn = new EdtItem();
	private GetItem getItem = new GetItem();
	private SetPDFBox setPDFBox = new SetPDFBox();
	private CreateRtn createRtn = new CreateRtn();
	private UpdateRtn updateRtn = new UpdateRtn();

	private LogWrite logWrite = new LogWrite();

	//**********************************
	// 帳票の作成
	//**********************************
	public void dataPrint(int pintYy,int pintMm,int pintDd) {
		// Uses an empty domain and the user and password from GyomCommon; the context built here
		// is used only when the finished PDF is written.
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("",GyomCommon.samba_user,GyomCommon.samba_pass);
		CIFSContext baseContext = SingletonContext.getInstance();
        CIFSContext context = baseContext.withCredentials(auth);

		// 選択された期間
		sv_yy = pintYy;
		sv_mm = pintMm;
		sv_dd = pintDd;
		file_name = "";
		
		page_width = 841.8898F; // 通常と向きが変わるため縦と横を入れ替える
		page_height = 595.27563F;

		// Counts rows read, only for the progress message.
		int cnt = 0;		// 総件数
		line_cnt = 0;		// 明細件数のクリア
		fst_sw = 0;			// １件目処理スイッチ
		// 小計金額のクリア
		clearStotl();
		// 総計金額のクリア
		clearGtotl();

		try {
			dbTantou = new DbTantou();
			dbToknam = new DbToknam();
			daoAccess = new DaoAccess();
			daoSelect = new DaoSelect();
			daoInsert = new DaoInsert();
			dtTantou = null;
			dtToknam = null;
			data = null;
			dtGlist3 = null;

			// Auto-commit is off so that the print-log insert is committed at the end or rolled
			// back in the catch blocks.
			CnPostgres.dataAutoCommit(false); // トランザクション開始

			// 残リストの読込み
			sqlQuery = "";
			// The ordering by tancod matters: the break logic only compares with the previous row,
			// so rows of one code must be consecutive, or that code would get several subtotal
			// blocks.
			sqlQuery = sqlQuery + "SELECT * FROM wk_glist2 ";
			sqlQuery = sqlQuery + "ORDER BY tancod,tokcod";
			data = daoSelect.readSequential(sqlQuery, prgname);
			// The loop treats a null result from readSequential or readNext as the end of data.
			while (data != null) {
				cnt++;
				Gyom1243.msg.setText("担当別得意先別売上表作成中     " + Integer.toString(cnt));
				// 当月データのテーブルから変数へ格納
				dt_tancod = data.getInt("tancod");   // データ_担当者コード
				dt_torcod = data.getInt("tokcod");   // データ_取引先コード
				dt_urigak = data.getInt("urigak");   // データ_売上額
				dt_hengak = data.getInt("hengak");   // データ_返品値引額
				dt_zeikin = data.getInt("zeikin");   // データ_消費税額
				dt_uriage = data.getInt("uriage");   // データ_純売上額
				wk_uriseq = data.getInt("uriseq");;  // ワーク_売上順位
				dt_rieki = data.getInt("rieki");     // データ_利益額
				wk_rekseq = data.getInt("rekseq");;  // ワーク_利益順位

				// 担当者別合計金額テーブルから変数へ格納
				sqlQuery = "";
				// Re-read for every row, including rows of the same code, and gives the per-code
				// denominators for the share columns.
				sqlQuery = sqlQuery + "SELECT * FROM wk_glist3 ";
				sqlQuery = sqlQuery + "WHERE ";
				sqlQuery = sqlQuery + "tancod = " + dt_tancod;
				dtGlist3 = daoAccess.readSequential(sqlQuery, prgname);
				if (dtGlist3 != null) {
					wk_urikei = dtGlist3.getInt("uriage");
					wk_rekkei = dtGlist3.getInt("rieki");
				} else {
					wk_urikei = 0;
					wk_rekkei = 0;
				}

				// 初回処理
				if (fst_sw == 0) {
					fst_sw = 1;
					// PDFファイル名の作成
					file_name = crtPdfFile();
					doc = new PDDocument();
					// Backslashes in user_path become '/' before the font file path under fonts is
					// appended.
					String fontname = GyomCommon.user_path.replace('\\','/');
					fontname = fontname + "/fonts/NotoSansMonoCJKjp-VF.ttf";
					font = PDType0Font.load(doc,new File(fontname));
					page = setPDFBox.addNewPage(doc, page_width,page_height);
					cs = new PDPageContentStream(doc,page);
					cs.setNonStrokingColor(Color.BLACK);
					// 見出しの印字
					setTitl(dt_tancod);
				} else {
					// 担当者CDのブレイクをチェック
					if (dt_tancod != ol_tancod ) {
						// 今までの担当者の小計の印字
						setStotl();
						// 新しいページを作成
						cs.close();
						page = setPDFBox.addNewPage(doc, page_width,page_height);
						cs = new PDPageContentStream(doc,page);
						cs.setNonStrokingColor(Color.BLACK);
						// 見出しの印字
						setTitl(dt_tancod);
					}
				}
				// 明細の印字
				setBody(dt_torcod);

				// Saved after the row is printed, so the next iteration compares against this
				// row's code.
				ol_tancod = dt_tancod; //担当者コードを退避

				// 次のデータにカーソルを合わせる
				data = daoSelect.readNext();
			}

			// １件以上処理した場合
			if (fst_sw != 0) {
				// 小計金額の印字
				setStotl();
				// 新しいページを作成
				cs.close();
				page = setPDFBox.addNewPage(doc, page_width,page_height);
				cs = new PDPageContentStream(doc,page);
				cs.setNonStrokingColor(Color.BLACK);
				// 見出しの印字
				setTitl(0);
				// 総計金額の印字
				setGtotl();
				// The stream must be closed before doc.save so that the page content is finished.
				cs.close();
				// ＳＭＢのファイル作成と書き込み
				SmbFile targetSmbFile = new SmbFile(file_name,context);
				// try-with-resources closes the SMB stream even when save throws; the IOException
				// then reaches the catch below and rolls back.
				try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
					doc.save(smbOut);
				}
				doc.close();
				doc = null;

				// 印刷ログへの登録
				int wk_ymd = getItem.getNowymd();
				// Keeps the last six digits of the date value, e.g. 12345678 gives 345678.
				wk_ymd = wk_ymd % 1000000;
				int ix1 = 0;
				int ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring(ix1, ix2);
				int ix3 = file_name.lastIndexOf("/")+1;
				int ix4 = file_name.length();
				String wk_pdfname = file_name.substring(ix3, ix4);
				// 印刷ログの追加
				updateRtn.insertPrintl(daoInsert,wk_ymd, "pdf4", Integer.parseInt(GyomCommon.soko_name),"担当者別得意先別売上表", wk_path,wk_pdfname , 0, "", 0);

			}
			// コミット
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true); // トランザクション解除
		} catch (SQLException ex) {
			// SQLException and IOException are rolled back and logged here. Runtime exceptions
			// are rolled back and rethrown.
			CnPostgres.dataRollback(prgname);		// ロールバック
			String msg = "データベース異常";
			this.logWrite.logWrite(this.prgname, msg, ex.getStackTrace(), ex.getClass().getName(),ex.getMessage(), "");
			ex.printStackTrace();
		} catch (IOException ex) {
			// File errors from font loading, drawing or the SMB write are logged and rolled back,
			// and are not rethrown.
			CnPostgres.dataRollback(prgname);		// ロールバック
			String msg = "ファイル出力エラー";
			this.logWrite.logWrite(this.prgname, msg, ex.getStackTrace(), ex.getClass().getName(),ex.getMessage(), "");
			ex.printStackTrace();
		} catch (RuntimeException ex) {
			CnPostgres.dataRollback(prgname);		// ロールバック
			throw ex;
		} finally {
			// On success doc is already null here, so the close only runs after a failure.
			if (doc != null) {
				try {
					doc.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				doc = null;
			}
			// The DAO objects are closed whether or not the run succeeded.
			dbTantou.closeDB(this.prgname);
			dbToknam.closeDB(this.prgname);
			daoAccess.closeDB(this.prgname);
			daoSelect.closeDB(this.prgname);
			daoInsert.closeDB(this.prgname);
		}
	}
	//**********************************
	// 小計金額のクリア
	//**********************************
	private void clearStotl() {
		st_urigak = 0;
		st_hengak = 0;
		st_zeikin = 0;
		st_uriage = 0;
		st_rieki = 0;
	}
	//**********************************
	// 総計金額のクリア
	//**********************************
	private void clearGtotl() {
		gt_urigak = 0;
		gt_hengak = 0;
		gt_zeikin = 0;
		gt_uriage = 0;
		gt_rieki = 0;
	}

	//**********************************
	// 見出しの印字
	//**********************************
	private void setTitl(int sv_tancod) throws SQLException, IOException {
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";
		// 当月（システム日付）
		int wk_tymd = getItem.getNowymd();
		// Splits the value into two-digit parts: 12345678 gives yy 34 (345678 / 10000), mm 56 and
		// dd 78.
		int wk_tyy = (wk_tymd % 1000000) / 10000;
		int wk_tmm = (wk_tymd % 10000) / 100;
		int wk_tdd = wk_tymd % 100;
		page_cnt++;  //ﾍﾟｰｼﾞｶｳﾝﾄのUP
		line_cnt = 0;
		// 担当者名の取得
		String wk_name = "";
		// A null lookup result leaves the name blank rather than failing.
		dtTantou = dbTantou.readRandom_code(sv_tancod,prgname);
		if (dtTantou != null) {
			wk_name = dtTantou.getString("tn_name");
		} else {
			wk_name = "";
		}

		// 日付・タイトル・月次締日・ﾍﾟｰｼﾞの印字
		cs.beginText();
		// 縦座標も印字は フォントの大きさ分下から
		cs.setFont(font, 9);
		// X座標を計算 30(左から・右ｽﾄｯﾌﾟ)
		rPosX = 0;
		wk_str = "日付：" + edtRtn.intFixString(wk_tyy,2) + "年" 
			           + edtRtn.intFixString(wk_tmm,2) + "月"
			           + edtRtn.intFixString(wk_tdd,2) + "日";
		// newLineAtOffset moves relative to the start of the previous line in the same text block,
		// so each offset is the target x minus rPosX, the running absolute x; e.g. date at 30,
		// then a title target of 300 needs an offset of 270.
		startPosX = 30 -rPosX;
		rPosX += startPosX;
		// 縦横にテキストの表示位置を移動し、実際に表示するが同じだが
		// 何度も実行すると前回位置からの相対位置になる
		cs.newLineAtOffset(startPosX, 550);
		cs.showText(wk_str);
		// 縦座標も印字は フォントの大きさ分下から
		cs.setFont(font, 12);
		// タイトル（中央）
		wk_str ="＊＊　担当別得意先別順位表　＊＊";
		// X座標を計算
		startPosX = setPDFBox.getCenterPos(wk_str,font,12,420)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 縦座標も印字は フォントの大きさ分下から
		cs.setFont(font, 9);
		// 月次締日
		wk_str ="月次締日：" + edtRtn.intFixString(sv_yy,2) + "年" 
		           + edtRtn.intFixString(sv_mm,2) + "月"
		           + edtRtn.intFixString(sv_dd,2) + "日" ;
		// X座標を計算 650(左から・右ｽﾄｯﾌﾟ)
		startPosX = 650 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		// ﾍﾟｰｼﾞｶｳﾝﾄ
		wk_str = "Page:"+ edtRtn.intFixString(page_cnt,3);
		// X座標を計算 800(基準を右端にした場合)
		startPosX = setPDFBox.getRightPos(wk_str,font,9,800)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		cs.endText();
		
		// 担当者
		cs.beginText();
		// 縦座標も印字は フォントの大きさ分下から
		cs.setFont(font,9);
		// X座標を計算 30(左から・右ｽﾄｯﾌﾟ)
		rPosX = 0;
		// codeToString formats the code to 5 positions before the name.
		wk_str = "担当者:" + edtRtn.codeToString(sv_tancod,5) + " " + wk_name;
		startPosX = 30 -rPosX;
		rPosX += startPosX;
		// 縦横にテキストの表示位置を移動し、実際に表示するが同じだが
		// 何度も実行すると前回位置からの相対位置になる
		cs.newLineAtOffset(startPosX, 540);
		cs.showText(wk_str);
		cs.endText();

		// 各項目の印字
		cs.beginText();
		// 縦座標も印字は フォントの大きさ分下から
		cs.setFont(font,9);
		// X座標を計算 40(左から・右ｽﾄｯﾌﾟ)
		rPosX = 0;
		wk_str = "　得　意　先";
		startPosX = 40 -rPosX;
		rPosX += startPosX;
		// 縦横にテキストの表示位置を移動し、実際に表示するが同じだが
		// 何度も実行すると前回位置からの相対位置になる
		cs.newLineAtOffset(startPosX, 530);
		cs.showText(wk_str);
		wk_str = " 　売上金額";
		// The heading anchors 300, 360, 420, 480, 540, 600, 660, 710, 750 and 800 are the same
		// ones setBody, setStotl and setGtotl use, so headings and values line up only while these
		// numbers stay in step.
		startPosX = setPDFBox.getRightPos(wk_str,font,9,300)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = " 返品・値引";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,360)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = " 　純売上額";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,420)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = " 　粗利益額";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,480)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = "　　利益率";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,540)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = " 　　消費税";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,600)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = "　順位";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,660)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = "売上構成率";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,710)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = "　順位";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,750)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = "粗利構成率";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,800)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		cs.endText();

		// 罫線を引く
		cs.beginText();
		// 縦座標も印字は フォントの大きさ分下から
		cs.setFont(font,9);
		// X座標を計算 30(左から・右ｽﾄｯﾌﾟ)
		rPosX = 0;
		wk_str = "";
		wk_str = wk_str + "--------------------------------------------------------------------------------------";
		wk_str = wk_str + "--------------------------------------------------------------------------------------";
		startPosX = 30 -rPosX;
		rPosX += startPosX;
		// 縦横にテキストの表示位置を移動し、実際に表示するが同じだが
		// 何度も実行すると前回位置からの相対位置になる
		cs.newLineAtOffset(startPosX, 520);
		cs.showText(wk_str);
		cs.endText();
	}
	//**********************************
	// 通常行の印字
	//**********************************
	private void setBody(int sv_torcod) throws SQLException, IOException {
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";
		// 行カウントアップ
		line_cnt++;
		// 明細が既定の行数以上なら改ページ
		if (line_cnt >= 24) {
			// 新しいページを作成
			cs.close();
			page = setPDFBox.addNewPage(doc, page_width,page_height);
			cs = new PDPageContentStream(doc,page);
			cs.setNonStrokingColor(Color.BLACK);
			// The header keeps the current row's code, because the page continues the same group.
			setTitl(dt_tancod);
			line_cnt++;
		}
		
		// 印字行のY座標
		int posY1 = 530 - (line_cnt * 20);
		
		// 取引先名の取得
		String wk_name = "";
		dtToknam = dbToknam.readRandom_code(sv_torcod,prgname);
		if (dtToknam != null) {
			wk_name = dtToknam.getString("tk_name");
		} else {
			wk_name = "";
		}
		cs.beginText();
		// 縦座標も印字は フォントの大きさ分下から
		cs.setFont(font,9);
		// X座標を計算 40(左から・右ｽﾄｯﾌﾟ)
		rPosX = 0;
		// Longer names are cut to 20 characters so they stay left of the sales column that ends
		// near 300.
		if (wk_name.length() > 20) {
			wk_str = wk_name.substring(0, 20);
		} else {
			wk_str = wk_name;
		}
		wk_str = edtRtn.codeToString(sv_torcod,6) + " " + wk_str;
		startPosX = 40 -rPosX;
		rPosX += startPosX;
		// 縦横にテキストの表示位置を移動し、実際に表示するが同じだが
		// 何度も実行すると前回位置からの相対位置になる
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		// 売上額
		wk_str = edtRtn.currencyToString(dt_urigak,9); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,300)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 返品値引
		wk_str = edtRtn.currencyToString(dt_hengak,9); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,360)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 純売上
		wk_str = edtRtn.currencyToString(dt_uriage,9); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,420)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 粗利益
		wk_str = edtRtn.currencyToString(dt_rieki,9); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,480)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 利益率
		double wk_rit = 0;
		// Profit rate in percent, guarded against division by zero: profit 250 on net sales 1000
		// gives 25.00.
		if (dt_uriage == 0) {
			wk_rit = 0;
		} else {
			wk_rit = (dt_rieki * 100 ) / (double)dt_uriage;
		}
		wk_str = edtRtn.doubleToString(wk_rit,3,2); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,540)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 消費税
		wk_str = edtRtn.currencyToString(dt_zeikin,9); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,600)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 売上順位
		wk_str = edtRtn.intToString(wk_uriseq,5);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,660)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 売上構成率
		if (wk_urikei == 0) {
			wk_rit = 0;
		} else {
			// This row's share of the code's net sales: 300 out of a total of 1200 gives 25.000.
			wk_rit = (dt_uriage * 100 ) / (double)wk_urikei;
		}
		wk_str = edtRtn.doubleToString(wk_rit,5,3); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,710)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 利益順位
		wk_str = edtRtn.intToString(wk_rekseq,5);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,750)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 利益構成率
		if (wk_rekkei == 0) {
			wk_rit = 0;
		} else {
			// This row's share of the code's profit, 0 when that total is 0.
			wk_rit = (dt_rieki * 100 ) / (double)wk_rekkei;
		}
		wk_str = edtRtn.doubleToString(wk_rit,5,3); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,800)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		cs.endText();
		
		// 小計金額に加算
		st_urigak += dt_urigak;
		st_hengak += dt_hengak;
		st_zeikin += dt_zeikin;
		st_uriage += dt_uriage;
		st_rieki += dt_rieki;

	}
	//**********************************
	// 小計金額の印字
	//**********************************
	private void setStotl() throws SQLException, IOException {
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";
		// 行カウントアップ
		line_cnt++;
		// 明細が既定の行数以上なら改ページ
		if (line_cnt >= 24) {
			// 新しいページを作成
			cs.close();
			page = setPDFBox.addNewPage(doc, page_width,page_height);
			cs = new PDPageContentStream(doc,page);
			cs.setNonStrokingColor(Color.BLACK);
			// Inside the loop dt_tancod already holds the next row's code when this runs, so an
			// overflow header here shows that code.
			setTitl(dt_tancod);
			line_cnt++;
		}
		
		// 印字行のY座標
		int posY1 = 530 - (line_cnt * 20);
		cs.beginText();
		// 縦座標も印字は フォントの大きさ分下から
		cs.setFont(font,9);
		// X座標を計算 40(左から・右ｽﾄｯﾌﾟ)
		rPosX = 0;
		wk_str = "       ＊＊　担　当　者　計　＊＊";
		startPosX = 40 -rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		// 売上額
		wk_str = edtRtn.currencyToString(st_urigak,9); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,300)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 返品値引
		wk_str = edtRtn.currencyToString(st_hengak,9); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,360)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 純売上
		wk_str = edtRtn.currencyToString(st_uriage,9); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,420)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 粗利益
		wk_str = edtRtn.currencyToString(st_rieki,9); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,480)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 利益率
		double wk_rit = 0;
		if (st_uriage == 0) {
			wk_rit = 0;
		} else {
			// Rate computed from the group sums, not averaged from the row rates: profit 300 on
			// net sales 1200 gives 25.00.
			wk_rit = (st_rieki * 100 ) / (double)st_uriage;
		}
		wk_str = "    " + edtRtn.doubleToString(wk_rit,3,2); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,540)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 消費税
		wk_str = edtRtn.currencyToString(st_zeikin,9); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,600)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		cs.endText();

		// 総計金額に加算
		gt_urigak += st_urigak;
		gt_hengak += st_hengak;
		gt_zeikin += st_zeikin;
		gt_uriage += st_uriage;
		gt_rieki += st_rieki;
		
		// 小計金額をクリア
		st_urigak = 0;
		st_hengak = 0;
		st_zeikin = 0;
		st_uriage = 0;
		st_rieki = 0;
	}
	//**********************************
	// 総計金額の印字
	//**********************************
	private void setGtotl() throws SQLException, IOException {
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";
		// 行カウントアップ
		line_cnt++;
		// 明細が既定の行数以上なら改ページ
		if (line_cnt >= 24) {
			// 新しいページを作成
			cs.close();
			page = setPDFBox.addNewPage(doc, page_width,page_height);
			cs = new PDPageContentStream(doc,page);
			cs.setNonStrokingColor(Color.BLACK);
			setTitl(dt_tancod);
		}
		
		// 印字行のY座標
		int posY1 = 530 - (line_cnt * 20) ;
		cs.beginText();
		// 縦座標も印字は フォントの大きさ分下から
		cs.setFont(font,9);
		// X座標を計算 40(左から・右ｽﾄｯﾌﾟ)
		rPosX = 0;
		wk_str = "       ＊＊＊　総　合　計　計　＊＊＊";
		startPosX = 40 -rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		// 売上額
		wk_str = edtRtn.currencyToString(gt_urigak,9); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,300)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 返品値引
		wk_str = edtRtn.currencyToString(gt_hengak,9); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,360)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 純売上
		wk_str = edtRtn.currencyToString(gt_uriage,9); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,420)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 粗利益
		wk_str = edtRtn.currencyToString(gt_rieki,9); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,480)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 利益率
		double wk_rit = 0;
		if (gt_uriage == 0) {
			wk_rit = 0;
		} else {
			// Same zero-guarded rate as the subtotal, computed from the grand sums.
			wk_rit = (gt_rieki * 100 ) / (double)gt_uriage;
		}
		wk_str = "    " + edtRtn.doubleToString(wk_rit,3,2); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,540)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 消費税
		wk_str = edtRtn.currencyToString(gt_zeikin,9); 
		startPosX = setPDFBox.getRightPos(wk_str,font,9,600)-rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		cs.endText();

	}
	//**********************************
	// ＰＤＦファイルの作成
	//**********************************
	private String crtPdfFile() {
		String file_name;
		String wk_name = "担当者別得意先別売上表";
		file_name = createRtn.createPdf(GyomCommon.pdf4_name,"売上月次帳票",wk_name,sv_yy,sv_mm,sv_dd);
		return file_name;
	}
}
