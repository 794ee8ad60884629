/*
 * Builds an A4 landscape payment list PDF for this workstation from purchase-ledger headers of
 * trade type 'H' whose list flag is still 0, together with each header's body rows. It saves the
 * PDF to a Samba share, sets each printed header's flag to 1, and adds a print-log record.
 * dataPrint drives the run: it reads headers in date and slip order and opens the document on the
 * first header. It hands each body row to setBody, which draws the row, starts new pages and adds
 * the amount to totals kept in fields. After the last header, a new page gets the title and
 * setTail's totals. The cs, font, doc, line_cnt and page_cnt fields are shared, so setTitl must
 * draw on each new content stream before setBody adds rows, and flag updates and the log insert
 * commit together only after the file is saved.
 */
package valrora;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoUpdate;
import database.DbRuiskb;
import database.DbRuiskh;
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
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

import subroutine.CreateRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

/* 出金リスト */
public class Gyom2043PDFBox {
	/**
	 * Program name passed to every database helper, the logger, and the commit and rollback calls.
	 */
	private String prgname = "Gyom2043PDFBox";						//	プログラム名

	/**
	 * Holds the most recently built SQL, whether header read, body read or flag update; the
	 * SQLException handler logs whatever it holds at failure.
	 */
	private String sqlQuery = "";

	//	Saveワーク
	private int sv_wsno;
	/**
	 * sv_yy, sv_mm and sv_dd are copied from dataPrint's arguments and are read only by crtPdfFile
	 * to name the output file.
	 */
	private int sv_yy = 0;
	private int sv_mm = 0;
	private int sv_dd = 0;

	//	共通ワーク
	private int fst_sw = 0;											//	ドキュメントオープンスイッチ
	/**
	 * Incremented by setTitl once per page drawn, including the closing totals page.
	 */
	private int page_cnt = 0;										//	ページカウント
	/**
	 * Row number on the current page: setTitl sets it to 0 and setBody increments it before
	 * drawing, so the first row is 1.
	 */
	private int line_cnt = 0;										//	明細行のある行数

	//	明細部編集ワークエリア
	private int wk_kingak = 0;										//	出金金額
	
	//	トータル
	private int gt_gensih = 0;										//	現金出金
	/**
	 * Each gt_ field collects rb_kingak in setBody for one rb_trikbn value; gt_gokei collects
	 * every row whatever its kind.
	 */
	private int gt_fursih = 0;										//	振込出金
	private int gt_kgtsih = 0;										//	小切手出金
	private int gt_nebsih = 0;										//	値引出金
	private int gt_sossih = 0;										//	相殺出金
	private int gt_sonsih = 0;										//	その他出金
	private int gt_gokei = 0;										//	出金合計

	private DbSirnam dbSirnam;
	private DbRuiskh dbRuiskh;										//	仕入累積ヘッダ
	private DbRuiskb dbRuiskb;										//	仕入累積ボディ
	private DaoInsert daoInsert;
	private DaoUpdate daoUpdate;
	/**
	 * Cursors from readSequential and readNext; both loops in dataPrint treat null as the end of
	 * rows.
	 */
	private ResultSet dtRuiskh;
	private ResultSet dtRuiskb;

	//	ＰＤＦレポート生成サブルーチン
	private PDDocument doc;
	private PDPage page;
	private PDFont font;
	/**
	 * Replaced on every page break, so drawing must always go through this field rather than a
	 * saved reference.
	 */
	private PDPageContentStream cs;									//	PDFのcs
	
	/**
	 * Page size in points, set at the start of dataPrint.
	 */
	private float page_width;										//	用紙Ｗ
	private float page_height;										//	用紙Ｈ
	

	private GetItem getItem = new GetItem();
	private EdtItem edtRtn = new EdtItem();
	private SetPDFBox setPDFBox = new SetPDFBox();
	private CreateRtn createRtn = new CreateRtn();					//	ＰＤＦ作成（日次帳票）
	private UpdateRtn updateRtn = new UpdateRtn();					//	PRINTLへ印刷ログ登録
	private LogWrite logWrite = new LogWrite();						//	エラーログ出力


	/*****************************************************************
	*																*
	*			出金リスト作成										*
	*																*
	*****************************************************************/
	public void dataPrint(int pintYy, int pintMm, int pintDd ) {

		//	samba認証
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("",  GyomCommon.samba_user,  GyomCommon.samba_pass);
		CIFSContext baseContext = SingletonContext.getInstance();
		// Credentials bound to the shared singleton context; used only for the SmbFile that
		// receives the saved PDF.
		CIFSContext context = baseContext.withCredentials(auth);

		// Workstation number as an int; it filters the headers and appears in the title and file
		// name.
		sv_wsno = Integer.parseInt(GyomCommon.wsno_name);
		sv_yy = pintYy;
		sv_mm = pintMm;
		sv_dd = pintDd;
		String file_name = "";
		// 841.8898 by 595.27563 points is A4 turned sideways, since PDF units are 1/72 inch.
		page_width  = 841.8898F;		//	A4横 Ｗ
		page_height = 595.27563F;		//	A4横 Ｈ

		int cnt = 0;
		// Stays 0 when no header matches, so no document, file or print-log record is produced for
		// an empty run.
		fst_sw = 0;

		// Totals live in fields that outlive a call, so each run starts them from zero.
		clearGtotal();					//	Gトータル変数ｸﾘｱ


try {

			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();
			dbSirnam = new DbSirnam();
			daoInsert = new DaoInsert();
			daoUpdate = new DaoUpdate();
			dtRuiskh = null;
			dtRuiskb = null;

			// With auto-commit off, the flag updates and the print-log insert are committed or
			// rolled back as one unit.
			CnPostgres.dataAutoCommit(false);

			//	出金累積ファイル読み込み
			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += " ruisk_h.*";
			sqlQuery += ",sirnam_m.sr_name";
			sqlQuery += " FROM";
			sqlQuery += " ruisk_h";
			sqlQuery += " LEFT JOIN sirnam_m ON sirnam_m.sr_code = ruisk_h.rh_torcod";
			sqlQuery += " WHERE";
			// Selects only headers not yet listed; the LEFT JOIN keeps a header with no matching
			// supplier, whose sr_name is then null.
			sqlQuery += " rh_lstflg = 0 AND";
			sqlQuery += " rh_wsno = " + sv_wsno;
			sqlQuery += " AND rh_trisyu = 'H'";
			// This order is the printing order of the slips.
			sqlQuery += " ORDER BY rh_syuymd,rh_denno";

			dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);

			while( dtRuiskh != null )
			{
				cnt++;
				// Progress counter shown on the screen label, one step per header.
				Gyom2043.msg.setText("出金リスト作成中     " + Integer.toString(cnt));

				//	初回スイッチ判定
				if( fst_sw == 0 )
				{
					fst_sw = 1;
					// Runs only for the first header, so the file name is resolved only when there
					// is something to print.
					file_name = crtPdfFile();						//	ＰＤＦ出力フォルダーファイル名取得

			        doc = new PDDocument();

					// Backslashes in the user path become slashes before the font file is loaded
					// and embedded in the document.
					String fontname = GyomCommon.user_path.replace('\\','/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
					font = PDType0Font.load(doc, new File(fontname));

					page = setPDFBox.addNewPage(doc,page_width, page_height);
					cs = new PDPageContentStream(doc,page);

					cs.setNonStrokingColor(Color.BLACK);
					// The title must be drawn on the new stream before any row, because setTitl
					// also resets line_cnt.
					setTitl();										//	Title出力

				}
				//	ボディ編集部
				int gyo = 0;										//	明細行スイッチ

				sqlQuery = "";
				sqlQuery += "SELECT";
				sqlQuery += " *";
				sqlQuery += " FROM";
				sqlQuery += " ruisk_b ";
				sqlQuery += " WHERE ";
				sqlQuery += " rb_trisyu = 'H'";
				// Body rows for the current slip number, in line-number order.
				sqlQuery += " AND rb_denno = '" + dtRuiskh.getString("rh_denno") + "'"; 
				sqlQuery += " ORDER BY rb_dengno";

				dtRuiskb = dbRuiskb.readSequential(sqlQuery,prgname);

				while( dtRuiskb != null)
				{
					// Only the first body row of a slip (gyo 0) gets mode 1 and draws slip number,
					// supplier, date and slip total; a slip with no body rows prints nothing but
					// is still flagged below.
					if( gyo == 0){
						//	ボディ編集
						setBody(dtRuiskh, dtRuiskb, 1);				//	1行目は、1を渡す
					}else{
						//	ボディ編集
						setBody(dtRuiskh, dtRuiskb, 0);				//	2行目以降は、0を渡す	
					}

					gyo++;      									//	明細行スイッチ＋1

					dtRuiskb = dbRuiskb.readNext();
				}

				//	処理済みフラグを1にする
				updateRuiskh("H",dtRuiskh.getString("rh_denno"));

				dtRuiskh = dbRuiskh.readNext();
			}

			// Reached with fst_sw set only when at least one header was read.
			if( fst_sw != 0 )
			{
				// The totals always go on a page of their own: the last detail page is closed and
				// a new one gets the title before setTail.
				cs.close();

				page = setPDFBox.addNewPage(doc,page_width, page_height);

				line_cnt = 0;
				cs = new PDPageContentStream(doc,page);

				cs.setNonStrokingColor(Color.BLACK);
				setTitl();										//	Title出力

				setTail();
		
				cs.close();

				//	ＰＤＦファイル作成
				SmbFile targetSmbFile = new SmbFile( file_name,context);
				SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);				
		        // The PDF is written through an SMB stream authenticated with the credentials
		        // built above.
		        doc.save(smbOut);
				
				doc.close();
				// Cleared so that closeDoc in the finally block does not close the saved document
				// a second time.
				doc = null;

				//	PRINTLにレコード追加
				int wk_ymd = getItem.getNowymd()%1000000;

				//	ファイル名をパスとファイル名に分ける
				int ix1 = 0;
				// Splits at the last '/': for "dir/sub/x.pdf", the path is "dir/sub" and the name
				// is "x.pdf"; the slash belongs to neither part.
				int ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring(ix1,ix2);

				int ix3 = file_name.lastIndexOf("/") + 1;
				int ix4 = file_name.length() ;
				String wk_pdfname = file_name.substring(ix3,ix4);

				// Records the saved file in the print log under the tag "pdf3", with the number
				// parsed from GyomCommon.soko_name, the list title, and the split path and name.
				updateRtn.insertPrintl(daoInsert,wk_ymd,"pdf3",Integer.parseInt(GyomCommon.soko_name),"出金リスト",wk_path, wk_pdfname,0," ",0);
			}

			//	データベースコミット
			CnPostgres.dataCommit(prgname);							//	ＤＢ処理コミット
			// Auto-commit is switched back on here, after a successful commit.
			CnPostgres.dataAutoCommit(true);						//	ＤＢ自動コミットモード

 		}catch (SQLException e) {
				// Rollback undoes every flag update made in this run, so all its headers stay
				// unlisted.
				CnPostgres.dataRollback(prgname);						//	エラーの場合は、ロールバック

				String msg = "データベース異常";
				// Logged together with sqlQuery, the statement that was built last.
				logWrite.logWrite(prgname, msg, e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
				e.printStackTrace();

		}
		catch (IOException e) {
				CnPostgres.dataRollback(prgname);						//	エラーの場合は、ロールバック

				String msg = "ファイル出力エラー";
				// File errors are logged with an empty SQL text.
				logWrite.logWrite(prgname, msg, e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
				e.printStackTrace();
		}
		finally
		{
			// Runs on success and on failure, closing every helper and any document still open.
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			dbSirnam.closeDB(prgname);
			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
			closeDoc();
		}
	}

	/*	PDFドキュメントのクローズ	*/
	private void closeDoc()
	{
		// doc is still set here only when a document was opened and not saved, such as after an
		// exception.
		if( doc != null )
		{
			try {
				doc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/*****************************************************************
	*																*
	*		Ｇトータル変数ｸﾘｱ										*
	*																*
	*****************************************************************/
	private void clearGtotal()
	{
		//	出金リスト用
		wk_kingak = 0;
		gt_gensih = 0;										//	現金出金
		gt_fursih = 0;										//	振込出金
		gt_kgtsih = 0;										//	小切手出金
		gt_nebsih = 0;										//	値引出金
		gt_sossih = 0;										//	相殺出金
		gt_sonsih = 0;										//	その他出金
		gt_gokei = 0;										//	出金合計
	}

	/*****************************************************************
		*																*
		*			Title取得											*
		*																*
		*****************************************************************/
		private void setTitl() throws IOException {

		float startPosX = 0;
		float rPosX = 0;
		float posY1 = 0;

		String wk_str = "";
		int wk_tyy = 0;
		int wk_tmm = 0;
		int wk_tdd = 0;

		//	システム日付
		int wk_tymd = getItem.getNowymd();
		// For a value shaped YYYYMMDD, the steps give the two-digit year, month and day.
		wk_tyy  = (wk_tymd % 1000000) / 10000;
		wk_tmm = (wk_tymd % 10000) / 100;
		wk_tdd = wk_tymd % 100;

		// Together these make every setTitl call the start of a fresh page.
		page_cnt++;
		line_cnt = 0;
		//	日付
		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "日付：" + edtRtn.intFixString(wk_tyy,2) + "年" + edtRtn.intFixString(wk_tmm,2) + "月" + edtRtn.intFixString(wk_tdd,2) + "日";
		startPosX = 30;
		rPosX = 30;
		posY1 = 550;
		// Within one text object, newLineAtOffset moves relative to the start of the previous
		// line, so rPosX tracks the absolute X and each offset is target minus rPosX.
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		//	ﾀｲﾄﾙ
		cs.setFont(font, 12);
		wk_str = "＊＊　出　金　リ　ス　ト　＊＊";
		// The title's X comes from getCenterPos for size 12 and 420, then is made relative by
		// subtracting the current X.
		startPosX = setPDFBox.getCenterPos(wk_str,font,12,420) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		//	入力端末
		cs.setFont(font, 9);
		wk_str = "入力端末:" + edtRtn.intFixString(sv_wsno,3);
		// For example, with rPosX at the title's X, the offset is 670 minus that X, which lands
		// the text at absolute 670.
		startPosX = 670 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "Page:" + edtRtn.intFixString(page_cnt,3);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805) - rPosX;		//	a4横長の右指定
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		//	ｷｰ項目
		cs.endText();
		// A new text object starts again at the origin, so the heading row uses absolute
		// coordinates (110, 530).
		cs.beginText();
		cs.setFont(font, 9);
			wk_str = "伝票番号 ";
			startPosX = 110;
			rPosX = 110;
			posY1 = 530;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
	
			wk_str = "　仕　入　先　名";
			// 160 − 110 = 50, which moves the supplier heading to absolute 160.
			startPosX = 160 - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
	
			wk_str = "　出金日";
			startPosX = 380 - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			wk_str = " 　出金合計";
			// Right-aligned through getRightPos at 480, the same anchor used for the slip total in
			// setBody and the grand total in setTail, so the figures line up under this heading.
			startPosX = setPDFBox.getRightPos(wk_str,font,9,480) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			wk_str = "出金種別";
			startPosX = 490 - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			wk_str = " 　　出金額";
			startPosX = setPDFBox.getRightPos(wk_str,font,9,590) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			wk_str = "　　摘　　　要";
			startPosX = 600 - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
	
			cs.endText();
	
			cs.beginText();
			cs.setFont(font, 9);
	
			wk_str = "";
			wk_str += "--------------------------------------------------------------------------------------";
			wk_str += "--------------------------------------------------------------------------------------";
			startPosX = 30;
			rPosX = 30;
			// The rule is drawn at y 524, between the heading row at 530 and the first detail row
			// at 510.
			posY1 = 524;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
	
			cs.endText();
	}

	/*****************************************************************
	*																*
	*			ボディ部編集										*
	*																*
	*****************************************************************/
	private void setBody(ResultSet dtRuiskh, ResultSet dtRuiskb, int mode) throws SQLException, IOException{

		float startPosX = 0;
		float rPosX = 0;
		float posY1 = 0;

		String wk_str = "";
		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;

		line_cnt++;
		// The 24th row on a page starts a new page, where it becomes row 1.
		if(line_cnt >= 24)
		{
			// A row at 530 − 20·n would fall to 50 on row 24, so that row starts a new page; each
			// page holds at most 23 rows, the lowest at y 70.
			cs.close();

			page = setPDFBox.addNewPage(doc,page_width, page_height);
			cs = new PDPageContentStream(doc,page);

			cs.setNonStrokingColor(Color.BLACK);
			setTitl();										//	Title出力
			// setTitl has just set line_cnt to 0, so the row that triggered the break is set back
			// to row 1.
			line_cnt = 1;
		}

		// Row 1 is drawn at y 510, row 2 at 490, and row 23 at 70.
		posY1 = 530 - (line_cnt * 20);
		//	明細行出力
		cs.beginText();
		cs.setFont(font, 9);
		// A new text object starts at the origin, so the first offset in this row is absolute.
		rPosX = 0;
//		1行目のみ伝票、仕入先名、出金日、出金合計をかく
		if (mode == 1){
			wk_str = dtRuiskh.getString("rh_denno");
			startPosX = 110 - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			// After the first move, y is 0, so later offsets stay on the same baseline.
			posY1 = 0;

			// The supplier code is formatted to 6 by codeToString, then a space and the name, cut
			// to 20 characters; a null name (no match in the join) or an empty one leaves the code
			// alone.
			wk_str = edtRtn.codeToString(dtRuiskh.getInt("rh_torcod"),6);
			if(dtRuiskh.getString("sr_name") == null || dtRuiskh.getString("sr_name").length() == 0){
				
			}
			else if(dtRuiskh.getString("sr_name").length() > 20) {
				wk_str += " " + dtRuiskh.getString("sr_name").substring(0,20);
			}else{
				wk_str += " " + dtRuiskh.getString("sr_name");
			}						
			startPosX = 160 - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1 = 0;
			
			// rh_syuymd shaped YYYYMMDD is printed as yy.mm.dd.
			wk_yy = (dtRuiskh.getInt("rh_syuymd") % 1000000) / 10000;
			wk_mm = (dtRuiskh.getInt("rh_syuymd") % 10000) / 100;
			wk_dd = dtRuiskh.getInt("rh_syuymd") % 100;
			wk_str = edtRtn.intToString(wk_yy,2) + "." + edtRtn.intToString(wk_mm,2) + "." + edtRtn.intToString(wk_dd,2);
			startPosX = 380 - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1 = 0;

			wk_str = edtRtn.intToString(dtRuiskh.getInt("rh_gokei"),9);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,480) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1 = 0;
		}
		// In mode 0, rPosX is still 0 and posY1 still holds the row's Y, so this first move is
		// absolute, to (490, row Y).
		if(dtRuiskb.getString("rb_shonam").length() == 0){
			// A single space stands in for an empty kind name.
			wk_str = " ";
		}else if(dtRuiskb.getString("rb_shonam").length() > 20)
		{
			wk_str =  dtRuiskb.getString("rb_shonam").substring(0,20);				//	伝区名称
		}else{
			wk_str =  dtRuiskb.getString("rb_shonam");				//	伝区名称
		}
		startPosX = 490 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		posY1 = 0;

		wk_str = edtRtn.intToString(dtRuiskb.getInt("rb_kingak"),9);									//	出金金額
		startPosX = setPDFBox.getRightPos(wk_str,font,9,590) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		posY1 = 0;

		// The remark is drawn without truncation.
		wk_str = dtRuiskb.getString("rb_bikou");
		startPosX = 600 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		posY1 = 0;
		cs.endText();

		//	トータル部のワーク加算
		wk_kingak = dtRuiskb.getInt("rb_kingak");
		//		現金出金
		if (dtRuiskb.getInt("rb_trikbn") == 60){
			gt_gensih += wk_kingak;
		}
		//		振込出金
		if (dtRuiskb.getInt("rb_trikbn") == 61){
			gt_fursih += wk_kingak;
		}
		//		小切手出金
		if (dtRuiskb.getInt("rb_trikbn") == 62){
			gt_kgtsih += wk_kingak;
		}
		//		値引出金
		if (dtRuiskb.getInt("rb_trikbn") == 64){
			gt_nebsih += wk_kingak;
		}
		//		相殺出金
		if (dtRuiskb.getInt("rb_trikbn") == 67){
			gt_sossih += wk_kingak;
		}
		//		その他出金
		if (dtRuiskb.getInt("rb_trikbn") == 68){
			gt_sonsih += wk_kingak;
		}
		//	総合計
			gt_gokei += wk_kingak;

	}

	/*****************************************************************
		*																*
		*			出金トータル出力処理								*
		*																*
		*****************************************************************/
		private void setTail() throws IOException {

		float startPosX = 0;
		float rPosX = 0;
		float posY1 = 0;

		String wk_str = "";

		//	出金合計の出力
		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "＊＊　出　金　合　計　＊＊";
		// The grand-total label sits at y 510, where the first detail row would be on a detail
		// page.
		startPosX = 190;
		rPosX = 190;
		posY1 = 510;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(gt_gokei,9);
		// Right-aligned at 480, under the slip-total heading.
		startPosX = setPDFBox.getRightPos(wk_str,font,9,480) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "現金出金";
		startPosX = 490 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(gt_gensih,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,590) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		// Each remaining kind gets its own text object at absolute x 490, with y stepping down by
		// 20 from 490 to 410.
		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "振込出金";
		startPosX = 490;
		rPosX = 490;
		posY1 = 490;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(gt_fursih,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,590) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "小切手出金";
		startPosX = 490;
		rPosX = 490;
		posY1 = 470;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(gt_kgtsih,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,590) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "値引出金";
		startPosX = 490;
		rPosX = 490;
		posY1 = 450;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(gt_nebsih,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,590) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "相殺出金";
		startPosX = 490;
		rPosX = 490;
		posY1 = 430;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(gt_sossih,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,590) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "その他出金";
		startPosX = 490;
		rPosX = 490;
		posY1 = 410;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(gt_sonsih,9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,590) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

	}


	/*****************************************************************************/
	/*																			 */
	/*			ＰＤＦファイル作成		出金リスト									 */
	/*																			 */
	/*****************************************************************************/
	private String crtPdfFile()
	{
		//	ＰＤＦファイル作成
		String list_name = "出金リスト(" + sv_wsno + ")" ;
		// createRtn builds the name from pdf3_name, a category label, the list name with the
		// workstation in parentheses, and the date passed to dataPrint; dataPrint uses the result
		// as the SmbFile URL and splits it at its last '/'.
		String file_name = createRtn.createPdf(GyomCommon.pdf3_name,"仕入日次帳票",list_name,sv_yy,sv_mm,sv_dd);

		return file_name;
	}


	/*****************************************************************************/
	/*																			 */
	/*			ＵＰＤＡＴＥ　出金ＬＳＴフラグを0⇒1にする						 		 */
	/*																			 */
	/*****************************************************************************/
	private void updateRuiskh(String lnk_kbn,String lnk_denno) throws SQLException
		{
			sqlQuery = "";
			// Sets the flag of the header with this trade type and slip number, which keeps it out
			// of later runs' header query; the change stays uncommitted until dataPrint commits.
			sqlQuery += " UPDATE ruisk_h ";
			sqlQuery += " SET ";
			sqlQuery += " rh_lstflg = 1 ";
			sqlQuery += " WHERE ";
			sqlQuery += "     rh_trisyu = '" + lnk_kbn + "'";
			sqlQuery += " AND rh_denno = '" + lnk_denno + "'";

			daoUpdate.dataUpdate(sqlQuery, prgname);		//	データ更新

	}

}
