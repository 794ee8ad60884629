/*
 * Builds a landscape A4 PDF sales report with one line per staff member and a grand total line,
 * then writes it to an SMB share and records the output through insertPrintl. dataPrint drives the
 * whole run. setKikan first fixes the date range and period number. Then, for each tantou_m row,
 * setYosan loads that member's budgets, the matching ruisk_v lines are summed into the wk_ fields,
 * and setBody prints them and adds them into the gt_ totals. setTitl, setBody and setTail share
 * the page state (doc, page, cs, line_cnt, page_cnt), and closePdf releases anything left open.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DbCntrol;
import database.DbTantou;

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
import subroutine.GetKubun;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

public class Gyom1044PDFBox {

	/**
	 * Passed as the caller tag to every database call, commit, rollback and log write.
	 */
	private	String	prgname = "Gyom1044PDFBox";
	private	String	sqlQuery = "";

	private	int		sv_yy = 0;
	private	int		sv_mm = 0;
	private	int		sv_dd = 0;

	/**
	 * Lower bound of the period, exclusive in the ruisk_v query (rh_syuymd > str_ymd); end_ymd is
	 * the inclusive upper bound and also the single day used for the day figures.
	 */
	private	int		str_ymd;
	private	int     end_ymd;
	private	int     wk_yy;
	private	int		wk_ymd;
	/**
	 * Period number set by setKikan and read by setYosan to choose the budget columns; it stays 0
	 * when no period matches.
	 */
	private int		wk_getu = 0;
	/**
	 * Stays 0 until the first staff row arrives, so when tantou_m returns no rows there is no PDF,
	 * no total line and no print-log insert.
	 */
	private	int		fst_sw = 0;
	/**
	 * page_cnt feeds the Page: label in setTitl; line_cnt counts detail lines on the current page
	 * and triggers a new page at 24.
	 */
	private	int		page_cnt = 0;
	private	int		line_cnt = 0;

	/**
	 * Per-member figures for end_ymd only: 1 sales, 2 returns and discounts, 3 net sales, 4 tax, 5
	 * gross profit. wk_gkin1 to 3 hold the period's net sales, tax and gross profit, and wk_gkin4
	 * and 5 hold the sales and gross-profit budgets.
	 */
	private	int		wk_nkin1 = 0;		// 詳細ヘッダー－実績
	private	int		wk_nkin2 = 0;
	private	int		wk_nkin3 = 0;
	private	int		wk_nkin4 = 0;
	private	int		wk_nkin5 = 0;
	private	int		wk_gkin1 = 0;
	private	int		wk_gkin2 = 0;
	private	int		wk_gkin3 = 0;
	private	int		wk_gkin4 = 0;		// 詳細ヘッダー－予算
	private	int		wk_gkin5 = 0;

	/**
	 * Sums of every printed detail line, added in setBody and printed by setTail.
	 */
	private	int		gt_nkin1 = 0;		// 総合計－実績
	private	int		gt_nkin2 = 0;
	private	int		gt_nkin3 = 0;
	private	int		gt_nkin4 = 0;
	private	int		gt_nkin5 = 0;
	private	int		gt_gkin1 = 0;
	private	int		gt_gkin2 = 0;
	private	int		gt_gkin3 = 0;
	private	int		gt_gkin4 = 0;		// 総合計－予算
	private	int		gt_gkin5 = 0;

	private	DbCntrol	dbCntrol;
	private	DbTantou	dbTantou;
	private	DaoSelect	daoSelect;
	private DaoInsert	daoInsert;

	private	ResultSet	dtCntrol;
	private	ResultSet	dtRuisk;
	private ResultSet	dtTantou;

	private	PDDocument	doc;
	private	PDPage		page;
	private	PDFont		font;		// 印刷文字
	private	PDPageContentStream	cs;

	/**
	 * Page size in PDF points (1/72 inch); every fixed x position from 30 to 800 and y from 550
	 * down is laid out inside this frame.
	 */
	private	float		page_width;
	private	float		page_height;

	private	EdtItem		edtRtn    =	new EdtItem();
	private	GetItem		getItem   =	new GetItem();
	private	GetKubun	getKubun  =	new GetKubun();
	private SetPDFBox	setPDFBox =	new SetPDFBox();
	private CreateRtn	createRtn =	new CreateRtn();
	private	UpdateRtn	updateRtn =	new UpdateRtn();
	private	LogWrite	logWrite  =	new LogWrite();


	/**
	 * pintYy is a two-digit year, because setKikan adds 2000 to it. The method catches errors and
	 * logs them rather than throwing, so a caller cannot tell whether the report was produced.
	 */
	public	void dataPrint(int pintYy, int pintMm, int pintDd) {
		// SMB（samba）の認証情報

		NtlmPasswordAuthenticator auth = 
		        new NtlmPasswordAuthenticator("",GyomCommon.samba_user,GyomCommon.samba_pass);
		// The credentials are attached to a derived context, and SmbFile later uses that context
		// to write the finished PDF.
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);

		sv_yy = pintYy;
		sv_mm = pintMm;
		sv_dd = pintDd;
		String file_name = "";

		page_width  = 841.8898f;	// A4（横）
		page_height = 595.27563f;

		int cnt = 0;
		fst_sw  = 0;

		try	{
			// インスタンス化はfinally以外
			dbCntrol  = new DbCntrol();
			dbTantou  = new DbTantou();
			daoSelect = new DaoSelect();
			daoInsert = new DaoInsert();

			dtCntrol = null;
			dtTantou = null;
			dtRuisk  = null;

			// Must run before the loop, because the ruisk_v query needs str_ymd and end_ymd, and
			// setYosan needs wk_getu.
			setKikan(sv_yy,sv_mm,sv_dd);	// 期間範囲を設定

			// 明細・総合計項目をクリア
			clearDetail();
			// Both sets of accumulators are zeroed here so a reused instance does not carry over
			// earlier totals.
			clearGtotal();

			// トランザクション処理開始
			CnPostgres.dataAutoCommit(false);

			//	担当者マスター読込みＳＱＬ作成
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " tantou_m";
			sqlQuery += " ORDER BY";
			sqlQuery += " tn_code";

			//  担当者マスター読込み
			dtTantou = dbTantou.readSequential(sqlQuery,prgname);
			// readSequential returns null when the query has no rows and readNext returns null at
			// the end, so this loop ends on null.
			while (dtTantou != null) {
				cnt++;
				Gyom1044.msg.setText("売上日計表作成中     " + Integer.toString(cnt));

				// 予算取得・タイトル行
				setYosan(wk_getu);
				// The document, font and first page are created only once the first member is
				// known, so an empty staff table creates no file.
				if (fst_sw == 0) {
					fst_sw = 1;
					file_name = crtPdfFile();
					doc  = new PDDocument();
					// Backslashes in user_path are turned into forward slashes before the font is
					// loaded. PDType0Font embeds the font so that the Japanese labels can be
					// shown.
					String fontname = GyomCommon.user_path.replace('\\','/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
					font =	PDType0Font.load(doc,	new	File(fontname));
					page =	setPDFBox.addNewPage(doc,page_width,page_height);
					cs   =	new PDPageContentStream(doc,page);
					cs.setNonStrokingColor(Color.BLACK);  // 印字色設定
					setTitl();
				}

				//	請求伝票登録Ｆ読込みＳＱＬ作成
				sqlQuery  = "";
				sqlQuery += " SELECT";
				sqlQuery += " *";
				sqlQuery += " FROM";
				sqlQuery += " ruisk_v";
				sqlQuery += " WHERE ";
				// Only ints are concatenated into the SQL. The range keeps rows after str_ymd up
				// to and including end_ymd, and only rows whose rh_trisyu is 'U'.
				sqlQuery += "     ruisk_v.rh_tancod = " + dtTantou.getInt("tn_code");
				sqlQuery += " AND ruisk_v.rh_syuymd >  " + str_ymd;
				sqlQuery += " AND ruisk_v.rh_syuymd <= " + end_ymd;
				sqlQuery += " AND ruisk_v.rh_trisyu = 'U'";
				sqlQuery += " ORDER BY";
				sqlQuery += " ruisk_v.rh_tancod, ruisk_v.rh_syuymd, ruisk_v.rh_trikbn, ruisk_v.rb_shocod";
				// 請求伝票を読込みする
				dtRuisk = daoSelect.readSequential(sqlQuery,prgname);
				while(dtRuisk != null) {
					// 取引区分マスター情報編集
					String[] prog_array = getKubun.getPrintGyom1044PDF(dtRuisk.getInt("rb_trikbn"));

					// Rows with rb_shzeikbn 9 feed the sales, returns, net and tax figures from
					// rb_taxout and rb_tax; all other rows feed only gross profit from rb_rieki.
					// Every row counts toward the period figures, but it counts toward the day
					// figures only when its rh_syuymd equals end_ymd.
					if (dtRuisk.getInt("rb_shzeikbn") == 9) {	// 課税取引を対象とする
						// 当日実績
						if (dtRuisk.getInt("rh_syuymd") == end_ymd) {
							if (prog_array[2].equals("+")) wk_nkin1 += dtRuisk.getInt("rb_taxout");	// 売上金額
							if (prog_array[2].equals("-")) wk_nkin1 -= dtRuisk.getInt("rb_taxout");
							if (prog_array[3].equals("+")) wk_nkin2 += dtRuisk.getInt("rb_taxout"); // 返品・値引
							if (prog_array[3].equals("-")) wk_nkin2 -= dtRuisk.getInt("rb_taxout");
							if (prog_array[4].equals("+")) wk_nkin3 += dtRuisk.getInt("rb_taxout"); // 純売上額
							if (prog_array[4].equals("-")) wk_nkin3 -= dtRuisk.getInt("rb_taxout");
							if (prog_array[5].equals("+")) wk_nkin4 += dtRuisk.getInt("rb_tax");	// 消費税額
							if (prog_array[5].equals("-")) wk_nkin4 -= dtRuisk.getInt("rb_tax");
						}
						// 月間実績
						if (prog_array[7].equals("+")) wk_gkin1 += dtRuisk.getInt("rb_taxout"); // 純売上金額
						if (prog_array[7].equals("-")) wk_gkin1 -= dtRuisk.getInt("rb_taxout"); 
						if (prog_array[8].equals("+")) wk_gkin2 += dtRuisk.getInt("rb_tax");	// 消費税額
						if (prog_array[8].equals("-")) wk_gkin2 -= dtRuisk.getInt("rb_tax");
					} else {									// 不課税取引を対象とする
						// 当日実績
						if (dtRuisk.getInt("rh_syuymd") == end_ymd) {
							if (prog_array[6].equals("+")) wk_nkin5 += dtRuisk.getInt("rb_rieki");	// 粗利金額
							if (prog_array[6].equals("-")) wk_nkin5 -= dtRuisk.getInt("rb_rieki");
						}
						// 月間実績
						if (prog_array[9].equals("+")) wk_gkin3 += dtRuisk.getInt("rb_rieki");	// 粗利金額
						if (prog_array[9].equals("-")) wk_gkin3 -= dtRuisk.getInt("rb_rieki");
					}

					// 次業務取得
					dtRuisk = daoSelect.readNext();
				}

				// 明細行出力
				setBody(dtTantou,wk_nkin1,wk_nkin2,wk_nkin3,wk_nkin4,wk_nkin5,
								 wk_gkin1,wk_gkin2,wk_gkin3,wk_gkin4,wk_gkin5);

				// 明細項目をクリア
				clearDetail();

				// 次業務取得
				dtTantou = dbTantou.readNext();
			}

			// 合計行
			if (fst_sw != 0) {
				setTail(gt_nkin1,gt_nkin2,gt_nkin3,gt_nkin4,gt_nkin5,
						gt_gkin1,gt_gkin2,gt_gkin3,gt_gkin4,gt_gkin5);

				// The content stream is closed before saving so the last page's drawing is
				// complete; setting it to null stops closePdf from closing it a second time.
				cs.close();
				cs = null;

				// 売上日計表を書き出す
				SmbFile targetSmbFile = new SmbFile(file_name,context);
				SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
				doc.save(smbOut);
				smbOut.close();
				doc.close();
				doc = null;
				
				// 作成情報を作成
				int wk_ymd = getItem.getNowymd() % 1000000;
				int  ix1 = 0;
				// Splits file_name at its last "/": a path ending "/dir/a.pdf" gives wk_path
				// ".../dir" with no trailing slash, and wk_pdfname "a.pdf".
				int  ix2 = file_name.lastIndexOf("/"); // 最後の"/"の位置
				String wk_path = file_name.substring(ix1,ix2);
				int  ix3 = file_name.lastIndexOf("/") + 1; // 最後の"/"の位置
				int  ix4 = file_name.length();
				String wk_pdfname = file_name.substring(ix3,ix4);
				// soko_name must be numeric text. A NumberFormatException is not caught by either
				// catch below, so it leaves the method after the finally block runs.
				updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4",Integer.parseInt(GyomCommon.soko_name),"売上日計表",wk_path,wk_pdfname,0,"",0);
			}

			// トランザクション処理確定
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {
			// ロールバック
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
    		logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} catch (IOException e) {
			// ロールバック
			CnPostgres.dataRollback(prgname);
			String msg = "ファイル出力エラー";
    		logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			// データベースを解除する
			closePdf();
			try {
				CnPostgres.dataAutoCommit(true);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			dbCntrol.closeDB(prgname);
			dbTantou.closeDB(prgname);
			daoSelect.closeDB(prgname);
			daoInsert.closeDB(prgname);
		}
	}

	//
	//	各項目をクリアする
	//

	private	void clearDetail()	{
		// Resets all ten per-member figures, budgets included.
		wk_nkin1 = 0;
		wk_nkin2 = 0;
		wk_nkin3 = 0;
		wk_nkin4 = 0;
		wk_nkin5 = 0;
		wk_gkin1 = 0;
		wk_gkin2 = 0;
		wk_gkin3 = 0;
		wk_gkin4 = 0;
		wk_gkin5 = 0;
	}

	private	void clearGtotal()	{
		gt_nkin1 = 0;
		gt_nkin2 = 0;
		gt_nkin3 = 0;
		gt_nkin4 = 0;
		gt_nkin5 = 0;
		gt_gkin1 = 0;
		gt_gkin2 = 0;
		gt_gkin3 = 0;
		gt_gkin4 = 0;
		gt_gkin5 = 0;
	}

	//
	//	見出し行出力
	//
	private	void setTitl() throws IOException {
		// Inside a text block, newLineAtOffset moves relative to the start of the previous line,
		// so rPosX tracks the absolute x reached and each step passes target minus rPosX. For
		// example, text at 30 followed by a target of 420 gives an offset of 390.
		float	startPosX = 0f;
		float	rPosX = 0f;
		String	wk_str = "";

		// システム日付取得
		int wk_tymd = getItem.getNowymd();
		// Splits an eight-digit yyyymmdd value into a two-digit year, a month and a day.
		int wk_tyy  = (wk_tymd % 1000000) / 10000;
		int wk_tmm  = (wk_tymd % 10000) / 100;
		int wk_tdd  = (wk_tymd % 100);

		// Each call starts a new page, so line_cnt restarts and the next detail line goes to the
		// top row.
		page_cnt++;
		line_cnt = 0;

		// 第１行	
		cs.beginText();
		cs.setFont(font,9);	rPosX = 0;
		wk_str = "日付：" + edtRtn.intFixString(wk_tyy,2) + "年" +
							edtRtn.intFixString(wk_tmm,2) + "月" +
							edtRtn.intFixString(wk_tdd,2) + "日";
		startPosX = 30f - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,550);
		cs.showText(wk_str);

		cs.setFont(font,12); 
		wk_str  = "＊＊　売　上　日　計　表　＊＊";
		// The second text is placed at the x that getCenterPos returns for 420, and the page label
		// at the x that getRightPos returns for 800.
		startPosX = setPDFBox.getCenterPos(wk_str,font,12,420) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		cs.setFont(font,9);
		wk_str  = "Page:" + edtRtn.intFixString(page_cnt,3);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,800) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		cs.endText();

	
		// 第２行	
		cs.beginText();
		cs.setFont(font,9); rPosX = 0;
		wk_str = "\uff1c\uff1c\uff1c\u3000\u3000\u3000\u3000\u3000\u65e5\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u8a08\u3000\u3000\u3000\u3000\u3000\uff1e\uff1e\uff1e";
		// The two strings on this heading line start at absolute x 160 and 440 at y 540.
		startPosX =  160f - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,540);
		cs.showText(wk_str);	
		wk_str = "\uff1c\uff1c\uff1c\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u7d2f\u3000\u3000\u3000\u3000\u3000\u3000 \u3000\u3000\u3000\u3000\u3000\u3000\u3000\u8a08\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\uff1e\uff1e\uff1e";
		startPosX =  440f - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);	
		cs.endText();

		// 第３行	
		cs.beginText();
		cs.setFont(font,9); rPosX = 0;
		wk_str = "　担　当　者";
		startPosX = 30f - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,530);
		cs.showText(wk_str);	
		wk_str = " 　売上金額";
		// The right edges 180 to 800 used here match those in setBody and setTail; change all
		// three together or the columns will not line up.
		startPosX = setPDFBox.getRightPos(wk_str,font,9,180) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);	
		wk_str = "返品・値引";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,240) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);	
		wk_str = " 　純売上額";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,300) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);	
		wk_str = "　　消費税";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,360) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);	
		wk_str = " 　　粗利額";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,420) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);	
		wk_str = " 　純売上額";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,480) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);	
		wk_str = "　　消費税";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,540) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);	
		wk_str = " 　　粗利額";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,600) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);	
		wk_str = " 　売上予算";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,660) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);	
		wk_str = "達成率";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,700) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);	
		wk_str = " 　粗利予算";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,760) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);	
		wk_str = "達成率";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,800) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);	
		cs.endText();

		// 第４行	
		cs.beginText();
		cs.setFont(font,9); rPosX = 0;
		wk_str = "";
		wk_str += "--------------------------------------------------------------------------------------";
		wk_str += "--------------------------------------------------------------------------------------";
		startPosX = 30f - rPosX; rPosX += startPosX;
		// The dashed rule sits at y 520, just above the first detail line at 510.
		cs.newLineAtOffset(startPosX,520);
		cs.showText(wk_str);
		cs.endText();
	}

	//
	//	明細行出力
	//
	private	void setBody(ResultSet dtTantou,
						 int wk_nkin1,int wk_nkin2,int wk_nkin3,int wk_nkin4,int wk_nkin5,
						 int wk_gkin1,int wk_gkin2,int wk_gkin3,int wk_gkin4,int wk_gkin5)
								throws SQLException, IOException	{
		// The parameters shadow the fields of the same names, so this method prints and totals the
		// values it is passed.
		float	startPosX = 0f;
		float	rPosX = 0f;
		String	wk_str = "";

		// A content stream draws on one page only, so the current one is closed before a new page
		// and its title are added.
		if (line_cnt >= 24)	{
			cs.close();
			page = setPDFBox.addNewPage(doc,page_width,page_height);
			cs   =	new PDPageContentStream(doc,page);
			cs.setNonStrokingColor(Color.BLACK);  // 印字色設定
			setTitl();
		}

		line_cnt++;	// 行進
		float	posY1 = 530 - (line_cnt * 20f);

		double 	wk_rit1 = 0;
		// A zero budget gives a rate of 0 rather than a division error. Multiplying by 100d makes
		// the arithmetic double, so 1200 against a budget of 1000 gives 120.0.
		if (wk_gkin4 != 0) {
			wk_rit1 = (wk_gkin1 * 100d) / wk_gkin4;	// 達成率
		}
		double 	wk_rit2 = 0;
		if (wk_gkin5 != 0) {
			wk_rit2 = (wk_gkin3 * 100d) / wk_gkin5;	// 達成率
		}

		// 明細行
		cs.beginText();
		cs.setFont(font,9); rPosX = 0;
		// The staff code is padded to five places by codeToString and followed by the name.
		wk_str = edtRtn.codeToString(dtTantou.getInt("tn_code"),5) + " " + dtTantou.getString("tn_name");
		startPosX = 30f - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,posY1);
		cs.showText(wk_str);

		// The second argument is the field width handed to intToString: 9 for sales-type columns
		// and 8 for returns and tax.
		wk_str = edtRtn.intToString(wk_nkin1,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,180) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_nkin2,8);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,240) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_nkin3,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,300) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_nkin4,8);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,360) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_nkin5,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,420) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_gkin1,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,480) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_gkin2,8);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,540) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_gkin3,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,600) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		// 詳細ヘッダー－予算
		wk_str = edtRtn.intToString(wk_gkin4,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,660) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(wk_rit1,3,2);				// 達成率
		startPosX = setPDFBox.getRightPos(wk_str,font,9,700) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_gkin5,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,760) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(wk_rit2,3,2);				// 達成率
		startPosX = setPDFBox.getRightPos(wk_str,font,9,800) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		cs.endText();

		// Adding here, after printing, means setTail's totals cover every member line.
		gt_nkin1 += wk_nkin1;	// 総合計－実績
		gt_nkin2 += wk_nkin2;
		gt_nkin3 += wk_nkin3;
		gt_nkin4 += wk_nkin4;
		gt_nkin5 += wk_nkin5;
		gt_gkin1 += wk_gkin1;
		gt_gkin2 += wk_gkin2;
		gt_gkin3 += wk_gkin3;
		gt_gkin4 += wk_gkin4;	// 総合計－予算
		gt_gkin5 += wk_gkin5; 
	}

	//
	//	合計行出力
	//
	private	void setTail(int wk_nkin1,int wk_nkin2,int wk_nkin3,int wk_nkin4,int wk_nkin5,
						 int wk_gkin1,int wk_gkin2,int wk_gkin3,int wk_gkin4,int wk_gkin5)
								throws IOException	{
		// dataPrint calls this with the gt_ fields, and the rates read those same fields directly.
		float	startPosX = 0f;
		float	rPosX = 0f;
		String	wk_str = "";

		if (line_cnt >= 24)	{
			cs.close();
			page = setPDFBox.addNewPage(doc,page_width,page_height);
			cs   =	new PDPageContentStream(doc,page);
			cs.setNonStrokingColor(Color.BLACK);  // 印字色設定
			setTitl();
		}

		line_cnt++;	// 行進
		// Base 510 instead of setBody's 530 places the total one row below where the next detail
		// line would go: after three members line_cnt becomes 4, so the total lands at 430, where
		// a fourth detail line would have been at 450.
		float	posY1 = 510 - (line_cnt * 20f);

		double 	wk_rit1 = 0;
		if (gt_gkin4 != 0) {
			wk_rit1 = (gt_gkin1 * 100d) / gt_gkin4;	// 達成率
		}
		double 	wk_rit2 = 0;
		if (gt_gkin5 != 0) {
			wk_rit2 = (gt_gkin3 * 100d) / gt_gkin5;	// 達成率
		}

		// 合計行
		cs.beginText();
		cs.setFont(font,9); rPosX = 0;
		wk_str = "   ＊＊　総合計　＊＊";
		startPosX = 30f - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,posY1);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_nkin1,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,180) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_nkin2,8);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,240) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_nkin3,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,300) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_nkin4,8);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,360) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_nkin5,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,420) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_gkin1,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,480) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_gkin2,8);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,540) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_gkin3,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,600) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_gkin4,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,660) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(wk_rit1,3,2);				// 達成率
		startPosX = setPDFBox.getRightPos(wk_str,font,9,700) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_gkin5,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,760) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(wk_rit2,3,2);				// 達成率
		startPosX = setPDFBox.getRightPos(wk_str,font,9,800) - rPosX; rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		cs.endText();
	}

	// ==================
	//	対象期間設定
	// ==================
	private	void setKikan(int pintYy,int pintMm,int pintDd) throws SQLException	{
		// Builds a yyyymmdd integer from the two-digit year, for example 20yy followed by mm and
		// dd.
		end_ymd = (2000 + pintYy) * 10000 + (pintMm * 100) + pintDd;

		//	パラメータファイルから決算日を取得する
		int		wk_ketsan = 0;
		dtCntrol = dbCntrol.readRandom_kbn("COP",prgname);
		// ct_kesn is joined to a year as its last four digits (month and day), so it forms a
		// yyyymmdd value with wk_yy.
		if (dtCntrol	!=	null) wk_ketsan = dtCntrol.getInt("ct_kesn");

		//	パラメータファイルから月度情報を取得する
		dtCntrol = dbCntrol.readRandom_kbn("GETUU",prgname);
		if (dtCntrol !=	null) {
			// Takes the year of ct_suji1 and forms that year's closing date; if that falls after
			// ct_suji1, the previous year's closing date is used. This becomes the exclusive start
			// of period 1.
			wk_yy = dtCntrol.getInt("ct_suji1")	/ 10000;
			wk_ymd = wk_yy * 10000 + wk_ketsan;
			if (wk_ymd	>	dtCntrol.getInt("ct_suji1")) {
				wk_yy -= 1;
				wk_ymd = wk_yy * 10000 + wk_ketsan;
			}
			// ct_suji1 to 16 are tested in order and the first one that is at least end_ymd wins,
			// so period n starts after ct_suji(n-1). If there is no GETUU row, or end_ymd is past
			// ct_suji16, str_ymd and wk_getu keep their earlier values.
			if	(end_ymd	<=	dtCntrol.getInt("ct_suji1")) {
				str_ymd = wk_ymd;
				wk_getu = 1;
				return;
			}
			if	(end_ymd	<=	dtCntrol.getInt("ct_suji2")) {
				str_ymd = dtCntrol.getInt("ct_suji1");
				wk_getu = 2;
				return;
			}
			if	(end_ymd	<=	dtCntrol.getInt("ct_suji3")) {
				str_ymd = dtCntrol.getInt("ct_suji2");
				wk_getu = 3;
				return;
			}
			if	(end_ymd	<=	dtCntrol.getInt("ct_suji4")) {
				str_ymd = dtCntrol.getInt("ct_suji3");
				wk_getu = 4;
				return;
			}
			if	(end_ymd	<=	dtCntrol.getInt("ct_suji5")) {
				str_ymd = dtCntrol.getInt("ct_suji4");
				wk_getu = 5;
				return;
			}
			if	(end_ymd	<=	dtCntrol.getInt("ct_suji6")) {
				str_ymd = dtCntrol.getInt("ct_suji5");
				wk_getu = 6;
				return;
			}
			if	(end_ymd	<=	dtCntrol.getInt("ct_suji7")) {
				str_ymd = dtCntrol.getInt("ct_suji6");
				wk_getu = 7;
				return;
			}
			if	(end_ymd	<=	dtCntrol.getInt("ct_suji8")) {
				str_ymd = dtCntrol.getInt("ct_suji7");
				wk_getu = 8;
				return;
			}
			if	(end_ymd	<=	dtCntrol.getInt("ct_suji9")) {
				str_ymd = dtCntrol.getInt("ct_suji8");
				wk_getu = 9;
				return;
			}
			if	(end_ymd	<=	dtCntrol.getInt("ct_suji10")) {
				str_ymd = dtCntrol.getInt("ct_suji9");
				wk_getu = 10;
				return;
			}
			if	(end_ymd	<=	dtCntrol.getInt("ct_suji11")) {
				str_ymd = dtCntrol.getInt("ct_suji10");
				wk_getu = 11;
				return;
			}
			if	(end_ymd	<=	dtCntrol.getInt("ct_suji12")) {
				str_ymd = dtCntrol.getInt("ct_suji11");
				wk_getu = 12;
				return;
			}
			if	(end_ymd	<=	dtCntrol.getInt("ct_suji13")) {
				str_ymd = dtCntrol.getInt("ct_suji12");
				wk_getu = 13;
				return;
			}
			if	(end_ymd	<=	dtCntrol.getInt("ct_suji14")) {
				str_ymd = dtCntrol.getInt("ct_suji13");
				wk_getu = 14;
				return;
			}
			if	(end_ymd	<=	dtCntrol.getInt("ct_suji15")) {
				str_ymd = dtCntrol.getInt("ct_suji14");
				wk_getu = 15;
				return;
			}
			if	(end_ymd	<=	dtCntrol.getInt("ct_suji16")) {
				str_ymd = dtCntrol.getInt("ct_suji15");
				wk_getu = 16;
				return;
			}
		}
	}

	//
	//  請求実績、売上日計表用担当者予算取得
	//
	private	void setYosan(int wk_getu) throws SQLException	{
		// Reads the tn_uriysnN and tn_araysnN columns from the current dtTantou row, with N being
		// the period number. Only 1 to 15 have a case; any other value leaves the budgets as
		// clearDetail left them, at 0.
		switch	(wk_getu) {
		case	1:
			wk_gkin4 = dtTantou.getInt("tn_uriysn1");
			wk_gkin5 = dtTantou.getInt("tn_araysn1");
			break;
		case	2:
			wk_gkin4 = dtTantou.getInt("tn_uriysn2");
			wk_gkin5 = dtTantou.getInt("tn_araysn2");
			break;
		case	3:
			wk_gkin4 = dtTantou.getInt("tn_uriysn3");
			wk_gkin5 = dtTantou.getInt("tn_araysn3");
			break;
		case	4:
			wk_gkin4 = dtTantou.getInt("tn_uriysn4");
			wk_gkin5 = dtTantou.getInt("tn_araysn4");
			break;
		case	5:
			wk_gkin4 = dtTantou.getInt("tn_uriysn5");
			wk_gkin5 = dtTantou.getInt("tn_araysn5");
			break;
		case	6:
			wk_gkin4 = dtTantou.getInt("tn_uriysn6");
			wk_gkin5 = dtTantou.getInt("tn_araysn6");
			break;
		case	7:
			wk_gkin4 = dtTantou.getInt("tn_uriysn7");
			wk_gkin5 = dtTantou.getInt("tn_araysn7");
			break;
		case	8:
			wk_gkin4 = dtTantou.getInt("tn_uriysn8");
			wk_gkin5 = dtTantou.getInt("tn_araysn8");
			break;
		case	9:
			wk_gkin4 = dtTantou.getInt("tn_uriysn9");
			wk_gkin5 = dtTantou.getInt("tn_araysn9");
			break;
		case	10:
			wk_gkin4 = dtTantou.getInt("tn_uriysn10");
			wk_gkin5 = dtTantou.getInt("tn_araysn10");
			break;
		case	11:
			wk_gkin4 = dtTantou.getInt("tn_uriysn11");
			wk_gkin5 = dtTantou.getInt("tn_araysn11");
			break;
		case	12:
			wk_gkin4 = dtTantou.getInt("tn_uriysn12");
			wk_gkin5 = dtTantou.getInt("tn_araysn12");
			break;
		case	13:
			wk_gkin4 = dtTantou.getInt("tn_uriysn13");
			wk_gkin5 = dtTantou.getInt("tn_araysn13");
			break;
		case	14:
			wk_gkin4 = dtTantou.getInt("tn_uriysn14");
			wk_gkin5 = dtTantou.getInt("tn_araysn14");
			break;
		case	15:
			wk_gkin4 = dtTantou.getInt("tn_uriysn15");
			wk_gkin5 = dtTantou.getInt("tn_araysn15");
			break;
		}
	}

	//
	//	PDFファイルを出力する
	//
	private	String	crtPdfFile() {
		// Delegates naming to createPdf using pdf3_name, the report names and the requested date.
		// The result is used both as the SMB URL and as the source of the path and name in the
		// print log.
		String	list_name = "売上日計表";
		String	file_name = createRtn.createPdf(GyomCommon.pdf3_name,"売上日次帳票",list_name,sv_yy,sv_mm,sv_dd);
		return file_name;
	}

	private	void closePdf() {
		// Each close has its own try so a failure on the stream still lets the document close.
		// Nulling both fields makes a second call do nothing.
		try {
			if (cs != null) cs.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		cs = null;
		try {
			if (doc != null) doc.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		doc = null;
	}
}
