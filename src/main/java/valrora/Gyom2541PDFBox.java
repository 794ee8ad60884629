/*
 * Builds a landscape A4 PDF report of purchase totals per supplier over a date range, saves it to
 * an SMB share and records it in a print log table inside one database transaction. dataPrint
 * reads Sirnam_m in sr_code order and, for each supplier, sums its Sirkzn_m rows into two detail
 * arrays. setBody then prints one line and rolls those arrays into grand-total arrays, and
 * setGtotl prints the grand total after the last supplier. setTitl draws the page heading and
 * resets the line counter, and both printing methods start a new page through it once 25 lines are
 * used. The document, font, page and content stream are shared fields that dataPrint creates on
 * the first supplier and closePdf releases on exit.
 */
package valrora;

import connect.CnPostgres;

import database.DaoInsert;
import database.DbSirkzn;
import database.DbSirnam;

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
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

import subroutine.CreateRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

//
//　仕入先別仕入月報(PDFBox)
//
public class Gyom2541PDFBox {
	private String prgname = "Gyom2541PDFBox";
	private String sqlQuery = "";
	
	private int sv_syy;		//前回処理年
	private int sv_smm;		//前回処理月
	private int sv_sdd;		//前回処理日
	/**
	 * Built from the start-date arguments as (2000 + year) * 10000 + month * 100 + day, one
	 * eight-digit integer that is compared numerically with sk_endymd in the range query.
	 */
	private int sv_symd;	//前回処理年月日
	private int sv_eyy;		//当回処理年
	private int sv_emm;		//当回処理月
	private int sv_edd;		//当回処理日
	private int sv_eymd;	//当回処理年月日
	/**
	 * Set to 1 when the first supplier row arrives; the PDF is only created then, and the total,
	 * save and log steps only run when it is non-zero, so an empty supplier table produces no
	 * file.
	 */
	private int fst_sw = 0;
	/**
	 * page_cnt is incremented by each setTitl call and printed in the heading; line_cnt counts
	 * lines on the current page and drives both the page break test and the y position.
	 */
	private int page_cnt = 0;
	private int line_cnt = 0;

	/**
	 * Per-supplier sums of only those Sirkzn_m rows whose sk_endymd equals the end date sv_eymd;
	 * indexes 0 to 12 each take one amount column.
	 */
	private long[] dm_kin = new long[14];
	/**
	 * Per-supplier sums of every Sirkzn_m row in the sv_symd to sv_eymd range, so it also contains
	 * what dm_kin holds; it feeds the last printed column.
	 */
	private long[] dy_kin = new long[14];
	/**
	 * Running grand totals: setBody adds dm_kin into gm_kin and dy_kin into gy_kin after each
	 * line, and setGtotl prints and then zeroes them.
	 */
	private long[] gm_kin = new long[14];
	private long[] gy_kin = new long[14];

	private DbSirnam dbSirnam;
	private DbSirkzn dbSirkzn;
	private DaoInsert daoInsert;
	private ResultSet dtSirkzn;
	private ResultSet dtSirnam;
	private PDDocument doc;
	private PDPage page;
	private PDFont font;
	private PDPageContentStream cs;
	private float page_width;
	private float page_height;

	private EdtItem edtRtn = new EdtItem();
	private GetItem getItem = new GetItem();
	private SetPDFBox setPDFBox = new SetPDFBox();
	private CreateRtn createRtn = new CreateRtn();
	private UpdateRtn updateRtn = new UpdateRtn();
	private LogWrite logWrite = new LogWrite();
	
	//
	// データ印刷(PDFBox)
	//
	public void dataPrint(
		int	pintSyy	,	//処理年（前回）
		int	pintSmm	,	//処理月（前回）
		int	pintSdd	,	//処理日（前回）
		int	pintEyy	,	//処理年（当回）
		int	pintEmm	,	//処理月（当回）
		int	pintEdd		//処理日（当回）
	) {
		
		// The SMB context carries the configured user and password with an empty domain; it is
		// used only when the finished PDF is written to file_name.
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("" , GyomCommon.samba_user , GyomCommon.samba_pass);
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);
		
		//入出力情報を退避
		sv_syy = pintSyy;
		sv_smm = pintSmm;
		sv_sdd = pintSdd;
		sv_symd = ((2000 + sv_syy) * 10000) + (sv_smm * 100) + sv_sdd;
		sv_eyy = pintEyy;
		sv_emm = pintEmm;
		sv_edd = pintEdd;
		sv_eymd = ((2000 + sv_eyy) * 10000) + (sv_emm * 100) + sv_edd;
		String file_name = "";
		
		//初期化処理
		page_width = PDRectangle.A4.getHeight();	//Ａ４横サイズの幅をセット
		page_height = PDRectangle.A4.getWidth();	//Ａ４横サイズの高さをセット
		int cnt = 0;
		// Reset on every call because these fields outlive a call; otherwise a second call would
		// skip PDF creation and add onto old totals.
		fst_sw = 0;
		clearDetail();
		clearGTotal();
		
		// Auto-commit is turned off next so the reads and the print log insert form one
		// transaction, committed only after the file is saved; SQL and I/O failures roll it back.
		try {
			//初期化
			dbSirnam = new DbSirnam();
			dbSirkzn = new DbSirkzn();
			daoInsert = new DaoInsert();
			dtSirnam = null;
			dtSirkzn = null;
			
			//トランザクションの開始
			CnPostgres.dataAutoCommit(false);
			
			//仕入先マスタを取得
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + "  *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  Sirnam_m";
			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + "  sr_code";
			dtSirnam = dbSirnam.readSequential(sqlQuery, prgname);
			// The loop uses the ResultSet handed back by readSequential and readNext as the
			// current row and treats null as the end of the supplier list.
			while (dtSirnam != null){
				cnt++;
				// Progress text shows the count of suppliers read so far.
				Gyom2541.msg.setText("仕入先別仕入月報作成中     " + Integer.toString(cnt));
				
				//初期処理
				if (fst_sw == 0) {
					// First-row setup: the file name is chosen, the document and first page are
					// created and the heading is drawn before any detail line.
					fst_sw = 1;
					file_name = crtPdfFile();
					//PDFファイルの作成
					doc = new PDDocument();
			    	// The font is loaded into doc itself, so it belongs to this document; its file
			    	// lies under the configured user path with backslashes turned into slashes.
			    	String fontname = GyomCommon.user_path.replace('\\','/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
			    	font = PDType0Font.load(doc, new File(fontname));
			    	//ページを追加する
			    	page = setPDFBox.addNewPage(doc, page_width, page_height);
			    	// Text is filled in black, and the heading call increments page_cnt and sets
			    	// line_cnt to 0 before the first detail line.
			    	cs = new PDPageContentStream(doc, page);
			    	//色を設定する
			    	cs.setNonStrokingColor(Color.BLACK);
			   		//見出し印刷
			    	setTitl(dtSirnam, 0);
					
				}
				// Clears the detail sums before each supplier; setBody also zeroes them after
				// printing, so each printed line holds only one supplier's rows.
				clearDetail();
				// 仕入先の期間内の仕入集計データを取得します
				sqlQuery = "";
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + "  *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + "  Sirkzn_m";
				sqlQuery = sqlQuery + " WHERE";
				sqlQuery = sqlQuery + "     sk_code = " + dtSirnam.getInt("sr_code");
				// BETWEEN is inclusive at both ends, and both bounds are packed integers from the
				// arguments, so sk_endymd is compared as a number.
				sqlQuery = sqlQuery + " AND sk_endymd BETWEEN " + sv_symd + " AND " + sv_eymd;
				sqlQuery = sqlQuery + " ORDER BY";
				sqlQuery = sqlQuery + "  sk_code, sk_endymd";
				dtSirkzn = dbSirkzn.readSequential(sqlQuery, prgname);
				while (dtSirkzn != null){
					// Only rows ending exactly on the end date go into dm_kin, while every row,
					// including those, is added to dy_kin below. Example: sk_sirkin 100 on an
					// earlier date and 40 on the end date give dm_kin[0] = 40 and dy_kin[0] = 140.
					if (dtSirkzn.getInt("sk_endymd") == sv_eymd ){
						dm_kin[0] = dm_kin[0] + dtSirkzn.getInt("sk_sirkin"); //仕入金額
						dm_kin[1] = dm_kin[1] + dtSirkzn.getInt("sk_henkin"); //返品金額
						dm_kin[2] = dm_kin[2] + dtSirkzn.getInt("sk_nebkin"); //値引金額
						dm_kin[3] = dm_kin[3] + dtSirkzn.getInt("sk_sonkin"); //その他
						dm_kin[4] = dm_kin[4] + dtSirkzn.getInt("sk_zeikin"); //消費税額
						dm_kin[5] = dm_kin[5] + dtSirkzn.getInt("sk_gensih"); //現金仕入
						dm_kin[6] = dm_kin[6] + dtSirkzn.getInt("sk_frisih"); //振手仕入
						dm_kin[7] = dm_kin[7] + dtSirkzn.getInt("sk_kgtsih"); //小切手仕入
						dm_kin[8] = dm_kin[8] + dtSirkzn.getInt("sk_tegsih"); //手形仕入
						dm_kin[9] = dm_kin[9] + dtSirkzn.getInt("sk_nebsih"); //値引仕入
						dm_kin[10] = dm_kin[10] + dtSirkzn.getInt("sk_sossih"); //相殺仕入
						dm_kin[11] = dm_kin[11] + dtSirkzn.getInt("sk_sonsih"); //その他仕入
						dm_kin[12] = dm_kin[12] + dtSirkzn.getInt("sk_zeisih"); //消費税仕入
			    	}
					dy_kin[0] = dy_kin[0] + dtSirkzn.getInt("sk_sirkin"); //仕入金額
					dy_kin[1] = dy_kin[1] + dtSirkzn.getInt("sk_henkin"); //返品金額
					dy_kin[2] = dy_kin[2] + dtSirkzn.getInt("sk_nebkin"); //値引金額
					dy_kin[3] = dy_kin[3] + dtSirkzn.getInt("sk_sonkin"); //その他
					dy_kin[4] = dy_kin[4] + dtSirkzn.getInt("sk_zeikin"); //消費税額
					dy_kin[5] = dy_kin[5] + dtSirkzn.getInt("sk_gensih"); //現金仕入
					dy_kin[6] = dy_kin[6] + dtSirkzn.getInt("sk_frisih"); //振手仕入
					dy_kin[7] = dy_kin[7] + dtSirkzn.getInt("sk_kgtsih"); //小切手仕入
					dy_kin[8] = dy_kin[8] + dtSirkzn.getInt("sk_tegsih"); //手形仕入
					dy_kin[9] = dy_kin[9] + dtSirkzn.getInt("sk_nebsih"); //値引仕入
					dy_kin[10] = dy_kin[10] + dtSirkzn.getInt("sk_sossih"); //相殺仕入
					dy_kin[11] = dy_kin[11] + dtSirkzn.getInt("sk_sonsih"); //その他仕入
					dy_kin[12] = dy_kin[12] + dtSirkzn.getInt("sk_zeisih"); //消費税仕入
					// Rows are read until readNext returns null; setBody then prints a line for
					// the supplier even when no rows matched, with every amount zero.
					dtSirkzn = dbSirkzn.readNext();
				}
			//明細印刷
			setBody(dtSirnam, dm_kin, dy_kin);
			//次のレコード取得
			dtSirnam = dbSirnam.readNext();
			}
			
			//後処理
			if (fst_sw != 0) {
				//総合計印刷
				setGtotl(dtSirnam, gm_kin, gy_kin);
				//印刷ファイルをクローズ
				cs.close();
				// The content stream was closed just above because PDFBox needs it closed before
				// the document is saved; nulling it keeps closePdf in the finally block from
				// closing it again.
				cs = null;
				
				//以下direcory/networkdrive
				//出来たファイルを保存する↓
				SmbFile targetSmbFile = new SmbFile(file_name, context);
				// file_name serves as the SMB URL for the credentialed context, and
				// try-with-resources closes the remote stream even if save fails; such an
				// IOException reaches the catch below and rolls back.
				try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
					doc.save(smbOut);
				}
				//以上
				
				//PDFファイルをクローズ
				doc.close();
				// With doc nulled, closePdf has nothing left to do on the normal path.
				doc = null;
				
				// 印刷ログテーブルへの更新
				//年月日
				int wk_ymd = getItem.getNowymd() % 1000000;
				//ディレクトリパス
				int ix1 = 0;
				// The log date keeps the lower six digits of getNowymd; file_name is split at its
				// last slash into directory and bare file name, which relies on crtPdfFile
				// returning a name containing a slash.
				int ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring(ix1, ix2);
				//　ファイル名
				int ix3 = file_name.lastIndexOf("/") + 1;
				int ix4 = file_name.length();
				String wk_pdfname = file_name.substring(ix3, ix4);
				// 印刷ログ登録
				updateRtn.insertPrintl(
						daoInsert,							//更新オブジェクト
						wk_ymd,								//印刷年月日
						"pdf4",								//サブディレクトリ名
						Integer.parseInt(GyomCommon.soko_name),	//部門コード
						"仕入先別仕入月報",						//帳票名
						wk_path,							//保存PAHT
						wk_pdfname,							//ファイル名
						0,									//ページ数
						"",									//オプション
						0									//制御回数
				);
			}						
			// Commits even when no supplier was read and nothing was written.
			CnPostgres.dataCommit(prgname);
			//トランザクションの終了
			CnPostgres.dataAutoCommit(true);
		}catch(SQLException e){
			//DBエラー
			CnPostgres.dataRollback(prgname);	//ロールバックします
			// sqlQuery still holds the last statement built, so the log records it alongside the
			// error.
			String  msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		}catch(IOException e){
			//フィル出力エラー
			CnPostgres.dataRollback(prgname);	//ロールバックします
			String  msg = "ファイル出力エラー";
			// File errors pass an empty string in place of the query text.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		}finally{
			// Runs after success and failure alike: both readers and the inserter are closed, and
			// closePdf releases any PDF an exception left open.
			dbSirnam.closeDB(prgname);
			dbSirkzn.closeDB(prgname);
			daoInsert.closeDB(prgname);
			closePdf();
		}
	}
	
	//
	// PDF資源クローズ
	//
	private void closePdf() {
		// Each close is tried on its own and its IOException only printed, so a failure closing
		// the stream does not stop the document from being closed; both fields end up null either
		// way.
		try {
			if (cs != null) {
				cs.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		cs = null;
		try {
			if (doc != null) {
				doc.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		doc = null;
	}
	
	//
	// 細目情報項目クリア
	//
	private void clearDetail(){
		// Only the detail arrays are cleared; grand totals survive across suppliers until setGtotl
		// prints them.
		for(int i = 0;i < 14;i++){
			dm_kin[i] = 0;
			dy_kin[i] = 0;
		}
	}
	
	//
	// 総合計項目クリア
	//
	private void clearGTotal(){
		for(int i = 0;i < 14;i++){
			gm_kin[i] = 0;
			gy_kin[i] = 0;
		}
	}
	
	//
	// 見出し印刷
	//
	private void setTitl(ResultSet dtToknam, int lnk_kbn) throws IOException {
		// Draws the heading with a date row at y 550, column titles at 530 and a dashed rule at
		// 520, leaving detail lines to start at 510.
		float startPosX = 0;	// テキスト開始X座標
		float rPosX = 0;		// テキスト右端X座標
		String wk_str = "";		// テキスト文字列
		
		//システム日付($yymmdd)
		int wk_tymd = getItem.getNowymd();
		// The current date is split into two-digit year, month and day by taking digit pairs from
		// its lower six digits.
		int wk_tyy = (wk_tymd % 1000000) / 10000;
		int wk_tmm = (wk_tymd % 10000) / 100;
		int wk_tdd = wk_tymd % 100;
		//月次締日
		int wk_endyy = sv_eyy;
		int wk_endmm = sv_emm;
		int wk_enddd = sv_edd;
		
		page_cnt++;
		line_cnt = 0;
		// 印刷処理
		cs.beginText();
		// 日付行
		cs.setFont(font, 9);
		// 左端設定
		rPosX = 0;
		// システム日付左寄せ
		wk_str = "日付：" + edtRtn.intFixString(wk_tyy, 2) + "年" + edtRtn.intFixString(wk_tmm, 2) + "月" + edtRtn.intToString(wk_tdd, 2) + "日";
		// 印刷位置取得
		startPosX = 30 - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,550);
		// Inside one text object newLineAtOffset moves relative to the previous line start, so
		// rPosX keeps the absolute x already reached, each startPosX is the target x minus rPosX,
		// and later offsets pass y 0 to stay on the same baseline.
		cs.showText(wk_str);
		
		// 表題印刷
		cs.setFont(font, 12);
		// 中央揃
		wk_str = "＊＊　仕　入　先　別　仕　入　月　報　＊＊";
		// 印刷位置取得
		startPosX = setPDFBox.getCenterPos(wk_str, font, 12, 420) - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,0);
		// The 12pt title is centred on x 420 by getCenterPos.
		cs.showText(wk_str);
		
		// 月次日腺
		cs.setFont(font, 9);
		wk_str = "月次締日：" + edtRtn.intToString(wk_endyy, 2) + "年" + edtRtn.intToString(wk_endmm, 2) + "月" + edtRtn.intToString(wk_enddd, 2) + "日";
		// The closing date comes from the end-date arguments and starts at fixed x 600.
		startPosX = 600 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		
		// ページ
		wk_str = "Page:" + edtRtn.intToString(page_cnt,3);
		// 印刷位置取得
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,0);
		// The page number is right-aligned to x 800, the same right edge as the last column.
		cs.showText(wk_str);
		cs.endText();
		
		//4行目
		cs.beginText();
		// 項目名行
		cs.setFont(font, 9);
		// 左端設定
		rPosX = 0;
		wk_str = "　仕　入　先";
		// 印刷位置取得
		startPosX = 30 - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,530);
		cs.showText(wk_str);
		wk_str = "仕入金額";
		// Example: after the first text at x 30, a title w wide that should end at 320 starts at
		// 320 - w, so the offset passed is 320 - w - 30.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 320) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = "返品金額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 390) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = "％";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 420) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = "値引金額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 490) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = "％";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 520) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = "その他";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 590) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = "純仕入額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 660) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = "消費税";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 730) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = "年間純仕入額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		cs.endText();
		
		//5行目左端
		cs.beginText();
		// 区切り線行
		cs.setFont(font, 9);
		// 左端設定
		rPosX = 0;
		// The rule is a long string of hyphens printed at 9pt from x 30.
		wk_str = "";
		wk_str = wk_str + "--------------------------------------------------------------------------------------";
		wk_str = wk_str + "-------------------------------------------------------------------------------------";
		// 印刷位置取得
		startPosX = 30 - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,520);
		cs.showText(wk_str);
		cs.endText();
	}
	
	//
	// 金額印刷
	//
	private void setBody(ResultSet dtSirnam, long[] dm_kin, long[] dy_kin) throws SQLException, IOException {
		
		// Prints one supplier line and then moves the detail sums into the grand totals; the array
		// parameters are the dm_kin and dy_kin fields themselves, so zeroing them at the end
		// clears the fields.
		float startPosX = 0;	// テキスト開始X座標
		float rPosX = 0;		// テキスト右端X座標
		String wk_str = "";		// テキスト文字列
	
		// ページブレイク
		if (line_cnt >= 25) {
			// ページを終了する
			cs.close();
						
			// ページを追加する
			page = setPDFBox.addNewPage(doc, page_width, page_height);
			cs = new PDPageContentStream(doc, page);
			// 色を設定する
			cs.setNonStrokingColor(Color.BLACK);
			
			// 見出し
			setTitl(dtSirnam, 0);
		}
		line_cnt++;
		
		// 各Y座標の設定
		int posY1 = 510 - ((line_cnt - 1) * 20);
		
		// 各値計算
		// 仕入額・・・仕入金額
		long wk_sirkin = dm_kin[0];
		// 返品額・・・返品金額
		long wk_henkin = dm_kin[1];
		// 返品率・・・返品金額÷仕入額×100
		double wk_henrit = 0;
		// Rates are percentages of the purchase amount and stay 0 when it is zero, so nothing is
		// divided by zero. Example: returns of 1500 on purchases of 60000 give 2.5.
		if (wk_sirkin != 0) {
			wk_henrit = ((double) wk_henkin * 100) / (double) wk_sirkin;
		}
		// 値引額・・・値引金額
		long wk_nebkin = dm_kin[2];
		// 値引率・・・値引金額÷仕入額×100
		double wk_nebrit = 0;
		if (wk_sirkin != 0) {
			wk_nebrit = ((double) wk_nebkin * 100) / (double) wk_sirkin;
		}
		// その他・・・・・その他金額
		long wk_sonkin = dm_kin[3];
		// 純仕入額・・・・仕入額・返品・値引＋その他
		long wk_junsir = wk_sirkin - wk_henkin - wk_nebkin + wk_sonkin;
		// 消費税額・・・・消費税額
		long wk_zeikin = dm_kin[4];
		// 年間純仕入額・・仕入額・返品・値引＋その他
		long wk_nensir = dy_kin[0] - dy_kin[1] - dy_kin[2] + dy_kin[3];
		// Net purchase is purchases minus returns minus discounts plus other, e.g. 60000 - 1500 -
		// 500 + 2000 = 60000; the last column applies the same formula to dy_kin.
		cs.beginText();
		// 明細行
		cs.setFont(font, 9);
		// 左端設定
		rPosX = 0;
		
		// コード行左寄せ
		// 社コード印刷
		String wk_code = edtRtn.codeToString(dtSirnam.getInt("sr_code"), 6);
		// 社名取得
		String wk_name = "";
		// An empty name prints as a single space, and a name longer than 20 characters is cut to
		// its first 20.
		if(dtSirnam.getString("sr_name").length() == 0) {
			wk_name = " ";
		}else if(dtSirnam.getString("sr_name").length() >  20) {
			wk_name = dtSirnam.getString("sr_name").substring(0,20);
		}else {
			wk_name = dtSirnam.getString("sr_name");
		}
		//コード＋半角スペース＋社名
		wk_str = wk_code + " " + wk_name;
		// 印刷位置取得
		startPosX = 30 - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,posY1);
		// Amounts are right-aligned at 320, 390, 490, 590, 660, 730 and 800 and the two rates at
		// 420 and 520, matching the heading columns.
		cs.showText(wk_str);
		
		// 金額編集（仕入額）９桁カンマ編集（￥マークなし）右寄せ
		wk_str = edtRtn.currencyToString(wk_sirkin, 9);	
		// 印刷位置取得
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 320) - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		
		// 金額編集（返品額）９桁カンマ編集（￥マークなし）右寄せ
		wk_str = edtRtn.currencyToString(wk_henkin, 9);	
		// 印刷位置取得
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 390) - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		
		// 金額編集（返品率）小数点３桁右寄せ
		wk_str = edtRtn.doubleToString(wk_henrit, 3, 2);	
		// 印刷位置取得
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 420) - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		
		// 金額編集（値引額）９桁カンマ編集（￥マークなし）右寄せ
		wk_str = edtRtn.currencyToString(wk_nebkin, 9);	
		// 印刷位置取得
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 490) - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		
		// 金額編集（値引率）小数点３桁右寄せ
		wk_str = edtRtn.doubleToString(wk_nebrit, 3, 2);	
		// 印刷位置取得
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 520) - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		// 金額編集（その他）９桁カンマ編集（￥マークなし）右寄せ
		wk_str = edtRtn.currencyToString(wk_sonkin, 9);	
		// 印刷位置取得
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 590) - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		
		// 金額編集（純仕入額）９桁カンマ編集（￥マークなし）右寄せ
		wk_str = edtRtn.currencyToString(wk_junsir, 9);	
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 660) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		
		// 金額編集（消費税額）９桁カンマ編集（￥マークなし）右寄せ
		wk_str = edtRtn.currencyToString(wk_zeikin, 9);	
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 730) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		
		// 金額編集（年間純仕入額）９桁カンマ編集（￥マークなし）右寄せ
		wk_str = edtRtn.currencyToString(wk_nensir, 9);	
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		
		cs.endText();
		
		// 総合計加算
		for (int i = 0;i < 14;i++) {
			// All 14 slots are carried over, so the grand total equals the sum of the printed
			// supplier lines.
			gm_kin[i] = gm_kin[i] + dm_kin[i];
			gy_kin[i] = gy_kin[i] + dy_kin[i];
			dm_kin[i] = 0;
			dy_kin[i] = 0;
		}
	}

	//
	// 総合計印刷
	//
	private void setGtotl(ResultSet dtSirnam, long[] gm_kin, long[] gy_kin) throws IOException {
		// Prints the grand total line with the same columns and formulas as setBody but from
		// gm_kin and gy_kin, under the same break rule, so the total starts a new page when the
		// last page already holds 25 lines.
		float startPosX = 0;	// テキスト開始X座標
		float rPosX = 0;		// テキスト右端X座標
		String wk_str = "";		// テキスト文字列
		
		// ページブレイク
		if (line_cnt >= 25) {
			//ページを終了する
			cs.close();

			//ページを追加する
			page = setPDFBox.addNewPage(doc, page_width, page_height);
			cs = new PDPageContentStream(doc, page);
			//色を設定する
			cs.setNonStrokingColor(Color.BLACK);
			
			//見出し印刷
			setTitl(dtSirnam, 0);
		}
		line_cnt++;
		
		// 各Y座標の設定
		int posY1 = 510 - ((line_cnt - 1) * 20);
		
		// 各値計算
		// 仕入額・・・仕入金額
		long wk_sirkin = gm_kin[0];
		// 返品額・・・返品金額
		long wk_henkin = gm_kin[1];
		// 返品率・・・返品金額÷仕入額×100
		double wk_henrit = 0;
		if (wk_sirkin != 0) {
			wk_henrit = ((double) wk_henkin * 100) / (double) wk_sirkin;
		}
		// 値引額・・・値引金額
		long wk_nebkin = gm_kin[2];
		// 値引率・・・値引金額÷仕入額×100
		double wk_nebrit = 0;
		if (wk_sirkin != 0) {
			wk_nebrit = ((double) wk_nebkin * 100) / (double) wk_sirkin;
		}
		// その他・・・・・その他金額
		long wk_sonkin = gm_kin[3];
		// 純仕入額・・・・仕入額・返品・値引＋その他
		long wk_junsir = wk_sirkin - wk_henkin - wk_nebkin + wk_sonkin;
		// 消費税額・・・・消費税額
		long wk_zeikin = gm_kin[4];
		// 年間純仕入額・・仕入額・返品・値引＋その他
		long wk_nensir = gy_kin[0] - gy_kin[1] - gy_kin[2] + gy_kin[3];
		// The label starts at x 60, indented from the supplier code column at 30.
		cs.beginText();
		// 総合計行
		cs.setFont(font, 9);
		// 左端設定
		rPosX = 0;
		
		// 総合計行左寄せ
		wk_str = "＊＊　総　合　計　＊＊";
		// 印刷位置取得
		startPosX = 60 - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,posY1);
		cs.showText(wk_str);
		
		// 金額編集（仕入額）９桁カンマ編集（￥マークなし）右寄せ
		wk_str = edtRtn.currencyToString(wk_sirkin, 9);	
		// 印刷位置取得
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 320) - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		
		// 金額編集（返品額）９桁カンマ編集（￥マークなし）右寄せ
		wk_str = edtRtn.currencyToString(wk_henkin, 9);	
		// 印刷位置取得
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 390) - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		
		// 金額編集（返品率）小数点３桁右寄せ
		wk_str = edtRtn.doubleToString(wk_henrit, 3, 2);	
		// 印刷位置取得
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 420) - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		
		// 金額編集（値引額）９桁カンマ編集（￥マークなし）右寄せ
		wk_str = edtRtn.currencyToString(wk_nebkin, 9);	
		// 印刷位置取得
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 490) - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		// 金額編集（値引率）小数点３桁右寄せ
		wk_str = edtRtn.doubleToString(wk_nebrit, 3, 2);	
		// 印刷位置取得
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 520) - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		// 金額編集（その他）９桁カンマ編集（￥マークなし）右寄せ
		wk_str = edtRtn.currencyToString(wk_sonkin, 9);	
		// 印刷位置取得
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 590) - rPosX;
		// 次印刷位置設定
		rPosX = rPosX + startPosX;
		// テキスト位置設定とテキスト印刷
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		
		// 金額編集（純仕入額）９桁カンマ編集（￥マークなし）右寄せ
		wk_str = edtRtn.currencyToString(wk_junsir, 9);	
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 660) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		
		// 金額編集（消費税額）９桁カンマ編集（￥マークなし）右寄せ
		wk_str = edtRtn.currencyToString(wk_zeikin, 9);	
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 730) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		
		// 金額編集（年間純仕入額）９桁カンマ編集（￥マークなし）右寄せ
		wk_str = edtRtn.currencyToString(wk_nensir, 9);	
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		
		cs.endText();
		
		//総合計クリア
	   	for(int i = 0;i < 14;i++){
	    	// The parameters are the gm_kin and gy_kin fields, so this leaves no totals behind
	    	// after the report.
	    	gm_kin[i] = 0;
	    	gy_kin[i] = 0;
	    }		
	}
	
	
	/**
	 * PDFファイル新規作成
	 */
	private String crtPdfFile() {
		// Gets the output name from createRtn using the pdf4_name setting, a category label, the
		// report title and the end date; dataPrint uses the result as the SMB URL and to split off
		// the log path.
		String wk_name = "仕入先別仕入月報";
		String file_name = createRtn.createPdf(GyomCommon.pdf4_name ,"仕入統計帳票" , wk_name , sv_eyy , sv_emm , sv_edd);
		return file_name;
	}
	
}
