/*
 * Builds a landscape A4 PDF purchase list for this workstation's purchase slips that are not yet
 * listed ('S' headers with rh_lstflg 0), saves it to an SMB share and registers it in the print
 * queue. dataPrint drives everything in one database transaction. It reads headers joined to
 * supplier names, lazily opens the document and title page on the first header, then prints each
 * header, its detail rows and a slip subtotal, and flags the header as listed. After the loop it
 * prints a grand total and saves. The drawing methods share cs, doc, font, line_cnt and the two
 * running totals. They must run in the order setTitl, setHead, setBody and setStotl, then
 * setGtotl, because each one checks line_cnt to start a new page.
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
import subroutine.GetKubun;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

//-------------------------------------------------------------------------
//	仕入リスト作成処理
//-------------------------------------------------------------------------
public class Gyom2042PDFBox {
	private String prgname			= "Gyom2042PDFBox";
	private String sqlQuery			= "";
	private int sv_wsno;
	private int sv_yy			= 0;
	private int sv_mm			= 0;
	private int sv_dd			= 0;
	/**
	 * Number of 20-point print lines used on the current page. setTitl resets it to 0 and each
	 * header, detail, subtotal or grand-total line adds one.
	 */
	private int line_cnt;
	/**
	 * Set to 1 once the PDF has been opened for the first header. It stays 0 when no header
	 * matched, and then no PDF is saved and no queue entry is written.
	 */
	private int fst_sw;
	/**
	 * Subtotal of the current slip. setBody adds to it, and setStotl prints it and clears it.
	 */
	private int st_kingak		= 0;
	private int gt_kingak		= 0;
	/**
	 * Page number printed on each title. setTitl increments it, so the first page prints 1.
	 */
	private int page_cnt		= 0;
	private DbSirnam dbSirnam;
	private DbRuiskh dbRuiskh;
	private DbRuiskb dbRuiskb;
	private DaoInsert daoInsert;
	private DaoUpdate daoUpdate;
	private ResultSet dtRuiskh;
	private ResultSet dtRuiskb;
	private PDDocument doc;
	private PDPage page;
	private PDFont font;
	/**
	 * Content stream of the current page. Every page break closes it and opens a new one. It is
	 * set to null once closed, so the finally block does not close it twice.
	 */
	private PDPageContentStream cs;
	private float page_width;
	private float page_height;
	private GetItem getItem = new GetItem();
	private EdtItem edtRtn = new EdtItem();
	private SetPDFBox setPDFBox = new SetPDFBox();
	private CreateRtn createRtn = new CreateRtn();
	private GetKubun getKubun = new GetKubun();
	private UpdateRtn updateRtn = new UpdateRtn();
	private LogWrite logWrite = new LogWrite();
	//	======================================================================
	//	印刷処理
	//
	//	in	int pintYy		指定年
	//		int pintMm		指定月
	//		int pintDd		指定日
	//	======================================================================
	public void dataPrint(int pintYy, int pintMm, int pintDd) {


		//-------------------------------------------------------------
		//	ドメインを含めずに認証インスタンスを作成
		//-------------------------------------------------------------
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator(
			"",
			GyomCommon.samba_user,
			GyomCommon.samba_pass
		);

		// Binds the shared-folder credentials from GyomCommon to a CIFS context. This context is
		// used only when the finished PDF is written over SMB.
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);

		// Workstation number. It selects the headers by rh_wsno and is printed on every title as a
		// three-digit field.
		sv_wsno = Integer.parseInt(GyomCommon.wsno_name);

		//	画面の年,月,日付を退避
		sv_yy	= pintYy;
		sv_mm	= pintMm;
		sv_dd	= pintDd;

		//	変数初期化
		String file_name;
		file_name			= "";
		//	A4横
		page_width			= 841.8898F;
		page_height			= 595.27563F;
		int cnt				= 0;
		fst_sw				= 0;
		gt_kingak			= 0;
		//	DBアクセスインスタンス生成
		try {
			dbRuiskh		= new DbRuiskh();
			dbRuiskb		= new DbRuiskb();
			dbSirnam		= new DbSirnam();
			//	更新系DBアクセス準備
			daoInsert		= new DaoInsert();
			daoUpdate		= new DaoUpdate();
			// Cleared so that a loop over an empty result starts from a known state.
			dtRuiskh		= null;
			dtRuiskb		= null;
			//	オートコミットをOFF
			CnPostgres.dataAutoCommit(false);
			//	伝票ヘッダ検索
			sqlQuery = "";
			// Left join, so a header with no matching supplier still prints; its sr_name column is
			// then null and setHead prints an empty name. The ordering groups slips by supplier
			// code, then by supplier slip number and management number.
			sqlQuery += "SELECT";
			sqlQuery += " ruisk_h.*";
			sqlQuery += ",sirnam_m.*";
			sqlQuery += " FROM";
			sqlQuery += " ruisk_h";
			sqlQuery += " LEFT JOIN sirnam_m ON sirnam_m.sr_code = ruisk_h.rh_torcod";
			sqlQuery += " WHERE ";
			sqlQuery += "     rh_trisyu = 'S'";
			sqlQuery += " AND rh_wsno = " + sv_wsno ;
			sqlQuery += " AND rh_lstflg = 0 ";
			//	並べ替え
			sqlQuery += " ORDER BY rh_torcod,rh_sirden,rh_denno";
			// readSequential appears to yield null when no row matches and otherwise the first
			// row, which the loop condition and readNext rely on.
			dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);
			//	伝票ヘッダに対するループ処理
			while (dtRuiskh != null) {
				//	処理件数カウント
				cnt++;
				Gyom2042.msg.setText("仕入リスト作成中     " + Integer.toString(cnt));
				// The document, font, first page and title are created only when at least one
				// header exists, so an empty run produces no file.
				if (fst_sw == 0) {
					fst_sw = 1;
					//	ＰＤＦファイル名
					file_name = crtPdfFile();
					//	PDF出力処理
					//	日本語用フォントファイルの内容を取り込む
					doc = new PDDocument();
					// Converts Windows backslashes in user_path to forward slashes before building
					// the font path. The CJK font is needed because showText only accepts glyphs
					// the loaded font contains.
					String fontname = GyomCommon.user_path.replace('\\','/')  + "/fonts/NotoSansMonoCJKjp-VF.ttf";
					//	日本語用フォントを取り込む
					font = PDType0Font.load(doc, new File(fontname));
					//	A4ページのインスタンスを作成
					page  = setPDFBox.addNewPage(doc, page_width, page_height);
					//	ページ内容のストリームを作成
					cs = new PDPageContentStream(doc, page);
					//	文字色を黒指定
  					cs.setNonStrokingColor(Color.BLACK);
					// Draws the title and column headings on the first page and sets line_cnt to
					// 0.
					setTitl();
				}
				//	ヘッダの出力
				setHead(dtRuiskh);
				//	変数初期化
				st_kingak = 0;
				//	伝票明細検索
				sqlQuery = "";
				sqlQuery += "SELECT * FROM ruisk_b ";
				sqlQuery += "WHERE ";
				sqlQuery += "rb_trisyu = 'S' AND ";
				// The header's management number is quoted by sqlLiteral. Details come back in
				// rb_dengno order, so a row numbered 99 sorts after the usual lines.
				sqlQuery += "rb_denno = " + sqlLiteral(dtRuiskh.getString("rh_denno")) + " ";
				sqlQuery += "ORDER BY rb_dengno";
				dtRuiskb = dbRuiskb.readSequential(sqlQuery, prgname);
				while (dtRuiskb != null) {
					//	ボディの出力
					setBody(dtRuiskb);
					// 次の行を読み込み
					dtRuiskb = dbRuiskb.readNext();
				}
				//	フッタ処理(サブトータル)
				setStotl();
				//	処理済みフラグのUPDATE
				updateRuiskh("S", dtRuiskh.getString("rh_denno"));
				//	次の行を読み込み
				dtRuiskh = dbRuiskh.readNext();
			}
			//	フッタ処理(グランドトータル)
			if (fst_sw != 0) {
				// The grand total goes on the last page before the stream closes. A full page
				// (line_cnt 24) gets a new page first.
				setGtotl();
				//	ページ内容のストリームをクローズ
				cs.close();
				// The stream has to be closed before doc.save, or the last page's content is not
				// written out.
				cs = null;
				// SambaのURLを指定
				SmbFile targetSmbFile = new SmbFile(file_name, context);
				// SmbFileOutputStreamを使用してPDFを保存
				SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
				// PDFファイル生成
				doc.save(smbOut);
				//	PDFファイルオブジェクトをクローズ
				doc.close();
				// The document is closed and cleared here, so the finally block only closes it
				// when an error occurred before this point.
				doc = null;
				// 日付を取得(YYMMDD)
				int wk_ymd = getItem.getNowymd() % 1000000;
				// ファイルパスの抽出
				int ix1 = 0;
				// Splits the saved location at its last '/', for example "dir/x.pdf" into path
				// "dir" and name "x.pdf". The print queue entry stores these two parts separately.
				int ix2 = file_name.lastIndexOf("/");
				String wk_path  = file_name.substring(ix1, ix2);
				ix1 = file_name.lastIndexOf("/") + 1;
				ix2 = file_name.length();
				// The queue insert uses the same transaction, so a failure here rolls back every
				// rh_lstflg update as well.
				String wk_pdfname  = file_name.substring(ix1, ix2);
				//	プリントキューファイルを更新
				updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf3", Integer.parseInt(GyomCommon.soko_name), "仕入リスト", wk_path, wk_pdfname, 0, "", 0);
			}
			//	更新確定
			CnPostgres.dataCommit(prgname);
			//	オートコミットをONに戻す
			CnPostgres.dataAutoCommit(true);

		}
		catch (SQLException e) {
			//	DBロールバック
			CnPostgres.dataRollback(prgname);
			//	引数セット
			String msg = "データベース異常";
			// Logs the SQL text that was last built, so the failing query can be identified.
			// Either way the rollback also undoes the listed flags of slips already drawn.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			//	例外処理
			e.printStackTrace();
		}
		catch (IOException e) {
			//	DBロールバック
			CnPostgres.dataRollback(prgname);
			//	引数セット
			String msg = "ファイル出力エラー";
			// An SMB write failure ends up here. The slips then stay unflagged and are picked up
			// again by the next run.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			//	例外処理
			e.printStackTrace();
		}
		finally {
			//	PDFクローズ
			if (cs != null) {
				// Runs on success and on failure. It releases PDF resources that are still open
				// and, below, every database accessor.
				try {
					cs.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				cs = null;
			}
			if (doc != null) {
				try {
					doc.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				doc = null;
			}
			//	DBクローズ
			dbRuiskh.closeDB(prgname);
			// All five accessors are closed even if only some were used in this run.
			dbRuiskb.closeDB(prgname);
			dbSirnam.closeDB(prgname);
			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}
	}
	//	======================================================================
	//	ＰＤＦ設定(タイトル)
	//
	//	throws IOException
	//	======================================================================
	private void setTitl()
		throws IOException
	{
		// newLineAtOffset moves relative to the start of the previous line within a text block,
		// not to an absolute x. rPosX therefore tracks the current absolute x, and each offset is
		// the target minus rPosX.
		float startPosX = 0.0f;
		float  rPosX = 0.0f;
		String wk_str = "";
		int wk_tymd = getItem.getNowymd();
		// Keeps the last six digits of today's date and splits them into two-digit year, month and
		// day by integer division and modulo.
		int wk_tyy  = (wk_tymd % 1000000) / 10000;
		int wk_tmm  = (wk_tymd % 10000) / 100;
		int wk_tdd  = (wk_tymd % 100);
		//	ページ数歩進める
		page_cnt++;
		//	行数リセット
		line_cnt = 0;
		//	日付 , タイトル
		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "日付：" + edtRtn.intToString(wk_tyy, 2) + "年" + edtRtn.intToString(wk_tmm, 2) + "月" + edtRtn.intToString(wk_tdd,2) + "日";
		// The first item's offset is absolute (30 - 0), after which rPosX becomes 30.
		startPosX = 30;
		startPosX = startPosX - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 550);
		cs.showText(wk_str);
		cs.setFont(font, 12);
		wk_str = "＊＊　仕　入　リ　ス　ト　＊＊";
		// Centres the title on x 420, about half the page width. With rPosX 30, the offset is the
		// centred start minus 30.
		startPosX = setPDFBox.getCenterPos(wk_str, font, 12, 420) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.setFont(font, 9);
		wk_str = "入力端末:" + edtRtn.intFixString(sv_wsno, 3);
		// Right-aligns the workstation label so that it ends at x 700, and the page label ends at
		// 805.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 700) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "Page:" + edtRtn.intFixString(page_cnt,3);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();
		//	2行目
		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "区分";
		// A new text block starts again from the origin, so both startPosX and rPosX are reset to
		// the absolute 30.
		startPosX = 30;
		rPosX = 30;
		cs.newLineAtOffset(startPosX, 540);
		cs.showText(wk_str);
		wk_str = "コード";
		startPosX = 60 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "仕　入　先　名"; 
		startPosX = 92 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "伝票番号"; 
		startPosX = 280 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = " 管理番号"; 
		startPosX = 330 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "仕入日付"; 
		startPosX = 400 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "納品書日"; 
		startPosX = 440 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();
		//	3行目
		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "商品コード";  
		startPosX = 30;
		rPosX = 30;
		cs.newLineAtOffset(startPosX, 530);
		cs.showText(wk_str);
		wk_str = "商　　品　　名"; 
		startPosX = 150 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "型　番　・　規　格"; 
		startPosX = 340 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "数　量"; 
		// The numeric headings are right-aligned to the same edges (530, 620, 680, 740, 790) as
		// the values in setBody, so figures line up under their captions.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 530) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "単位"; 
		startPosX = 540 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "仕入単価"; 
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 620) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "発注単価"; 
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 680) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "仕入金額"; 
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 740) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "発注番号"; 
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 790) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();
		//	4行目
		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "";
		wk_str += "--------------------------------------------------------------------------------------";
		wk_str += "--------------------------------------------------------------------------------------";
		startPosX = 30;
		rPosX = 30;
		// The dashed rule sits at y 524, just above the first print line at y 510 (line_cnt 1).
		cs.newLineAtOffset(startPosX, 524);
		cs.showText(wk_str);
		cs.endText();
	}
	//	======================================================================
	//	ＰＤＦ設定(ヘッダ)
	//
	//	in	ResultSet dtRuiskh	ヘッダ検索結果
	//	throws SQLException, IOException
	//	======================================================================
	private void setHead(ResultSet dtRuiskh)
		throws SQLException, IOException
	{
		float startPosX = 0.0f;
		float  rPosX = 0.0f;
		String wk_str = "";
		int wk_yy			= 0;
		int wk_mm			= 0;
		int wk_dd			= 0;
		// 改頁
		if (line_cnt >= 23) {
			//	ページ内容のストリームをクローズ
			cs.close();
			//	PDFファイルにページを追加
			page  = setPDFBox.addNewPage(doc, page_width, page_height);
			//	ページ内容のストリームを作成
			cs = new PDPageContentStream(doc, page);
			//	文字色を黒指定
  			cs.setNonStrokingColor(Color.BLACK);
			// Headers break at 23 rather than 24, so a header is never the last line of a page and
			// at least one more line follows it on that page.
			setTitl();
		}
		line_cnt++;
  		// With line_cnt 1 this gives y 510, and each further line is 20 points lower. It is the
  		// same grid as 510 - (line_cnt - 1) * 20 used by the other lines.
  		int posY1 = 530 - (line_cnt * 20);
		//	区分引数にセット
		String [] sign_array = getKubun.getShowSign(dtRuiskh.getInt("rh_trikbn"));
		cs.beginText();
		cs.setFont(font, 9);
		//	区分名
		wk_str = sign_array[2];
		startPosX = 30;
		// rPosX is still 0 here, so the offset equals the absolute x of 30.
		startPosX = startPosX - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		//	仕入先コード
		wk_str = edtRtn.codeToString(dtRuiskh.getInt("rh_torcod"), 6);
		startPosX = 60 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		//	仕入先名
		if (dtRuiskh.getString("sr_name") == null) {
			wk_str = "";
		}
		else if (dtRuiskh.getString("sr_name").length() > 20) {
			wk_str = dtRuiskh.getString("sr_name").substring(0, 20);
		}
		else {
			wk_str = dtRuiskh.getString("sr_name");
		}
		startPosX = 92 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		//	仕入伝票番号
		if (dtRuiskh.getString("rh_sirden").length() > 15) {
			wk_str = dtRuiskh.getString("rh_sirden").substring(0, 15);
		}
		else {
			wk_str = dtRuiskh.getString("rh_sirden");
		}
		startPosX = 280 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		//	管理番号
		wk_str = dtRuiskh.getString("rh_denno");
		startPosX = 330 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		//	仕入日付
		wk_yy = (dtRuiskh.getInt("rh_syuymd") % 1000000) / 10000;
		wk_mm = (dtRuiskh.getInt("rh_syuymd") % 10000) / 100;
		wk_dd = (dtRuiskh.getInt("rh_syuymd") % 100);
		wk_str = edtRtn.intFixString(wk_yy,2) + "." + edtRtn.intFixString(wk_mm,2) + "." + edtRtn.intFixString(wk_dd,2);
		startPosX = 400 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		//	納品書日付
		wk_yy = (dtRuiskh.getInt("rh_nohymd") % 1000000) / 10000;
		wk_mm = (dtRuiskh.getInt("rh_nohymd") % 10000) / 100;
		wk_dd = (dtRuiskh.getInt("rh_nohymd") % 100);
		wk_str = edtRtn.intFixString(wk_yy,2) + "." + edtRtn.intFixString(wk_mm,2) + "." + edtRtn.intFixString(wk_dd,2);
		startPosX = 440 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();
	}
	//	======================================================================
	//	ＰＤＦ設定(明細データ)
	//
	//	in	ResultSet dtRuiskb	明細検索結果
	//	throws SQLException, IOException
	//	======================================================================
	private void setBody(ResultSet dtRuiskb)
		throws SQLException, IOException
	{
		float startPosX = 0.0f;
		float rPosX = 0.0f;
		String wk_str = "";
		double wk_suryo = 0;
		double wk_tanka = 0;
		int wk_kingak		= 0;
		//	改頁
		if (line_cnt >= 24) {
			//	ページ内容のストリームをクローズ
			cs.close();
			//	PDFファイルにページを追加
			page  = setPDFBox.addNewPage(doc, page_width, page_height);
			//	ページ内容のストリームを作成
			cs = new PDPageContentStream(doc, page);
			//	文字色を黒指定
  			cs.setNonStrokingColor(Color.BLACK);
			setTitl();
		}
		line_cnt++;
  		int posY1 = 510 - ((line_cnt -1) * 20);
		//	区分引数にセット
		String [] sign_array = getKubun.getShowSign(dtRuiskh.getInt("rh_trikbn"));
		//	数量セット
		if (sign_array[3].equals("+")) {
			// The sign comes from the category (rh_trikbn) of the header row currently held in the
			// dtRuiskh field. Any value other than "+" in elements 3, 4 or 5 negates the quantity,
			// the unit price or the amount.
			wk_suryo = dtRuiskb.getDouble("rb_suryo");
		}
		else {
			wk_suryo = dtRuiskb.getDouble("rb_suryo") * -1;
		}
		//	単価セット
		if (sign_array[4].equals("+")) {
			wk_tanka = dtRuiskb.getDouble("rb_tanka");
		}
		else {
			wk_tanka = dtRuiskb.getDouble("rb_tanka") * -1;
		}
		//	金額セット
		if (!dtRuiskb.getString("rb_shocod").equals("ZEI")) {
			// An ordinary line takes its amount from rb_kingak, but a line whose product code is
			// "ZEI" takes it from rb_tax. Both use the sign in element 5.
			if (sign_array[5].equals("+")) {
				wk_kingak	= dtRuiskb.getInt("rb_kingak");
			}
			else {
				wk_kingak	= dtRuiskb.getInt("rb_kingak") * -1;
			}
		}
		else {
			if (sign_array[5].equals("+")) {
				wk_kingak	= dtRuiskb.getInt("rb_tax");
			}
			else {
				wk_kingak	= dtRuiskb.getInt("rb_tax") * -1;
			}
		}
		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "";
		//	税率区分マーク
		if (dtRuiskb.getInt("rb_shzeiritkbn") == 1) {
			// Marks lines whose rb_shzeiritkbn is 1. Otherwise an empty string is drawn, which
			// keeps the offset chain consistent.
			wk_str = "※";
		}
		// The first offset of this block is absolute, because rPosX starts at 0.
		startPosX = 40 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		//	商品コード
		if (dtRuiskb.getString("rb_shocod").length() > 20) {
			wk_str = dtRuiskb.getString("rb_shocod").substring(0,20);
		}
		else {
			wk_str = dtRuiskb.getString("rb_shocod");
		}
		startPosX = 50 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		//	商品名
		if (dtRuiskb.getString("rb_shonam").length() > 20) {
			wk_str = dtRuiskb.getString("rb_shonam").substring(0,20);
		}
		else {
			wk_str = dtRuiskb.getString("rb_shonam");
		}
		startPosX = 150 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		//	型番・規格 
		if (dtRuiskb.getString("rb_ktban").length() > 30) {
			wk_str = dtRuiskb.getString("rb_ktban").substring(0,30);
		}
		else {
			wk_str = dtRuiskb.getString("rb_ktban");
		}
		startPosX = 340 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		//	明細番号99以外
		if (dtRuiskb.getInt("rb_dengno") != 99) {
			//	数量
			wk_str = edtRtn.doubleToString(wk_suryo, 8, GyomCommon.pnt_su);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 530) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
			//	単位 
			if (dtRuiskb.getString("rb_tani").length() > 2) {
				wk_str = dtRuiskb.getString("rb_tani").substring(0,2);
			}
			else {
				wk_str = dtRuiskb.getString("rb_tani");
			}
			startPosX = 540 - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
			//	単価
			wk_str = edtRtn.doubleToString(wk_tanka, 8, GyomCommon.pnt_tan);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 620) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
			//	発注単価
			wk_str = edtRtn.doubleToString(dtRuiskb.getDouble("rb_genka"), 9, GyomCommon.pnt_tan);
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 680) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		}
		//	金額
		wk_str = edtRtn.intToString(wk_kingak, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 740) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		//	発注番号 
		wk_str = dtRuiskb.getString("rb_jhno");
		// The order number ends at x 800, and the mismatch mark follows at the fixed x 805.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 800) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		//	単価相違マーク
		if (!dtRuiskb.getString("rb_jhno").equals("") && (dtRuiskb.getDouble("rb_tanka") != dtRuiskb.getDouble("rb_genka"))) {
			// Shows "*" when the line has an order number and its unsigned stored unit price
			// differs from the order price. Otherwise a blank is drawn.
			wk_str = "*";
		}
		else {
			wk_str = " ";
		}
		startPosX = 805 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();
		//	合計金額
		st_kingak += wk_kingak;
		// The signed amount feeds both the slip subtotal and the grand total, so returns reduce
		// both.
		gt_kingak += wk_kingak;
	}
	//	======================================================================
	//	ＰＤＦ設定(フッタ－出力)
	//
	//	throws IOException
	//	======================================================================
	private void setStotl()
		throws IOException
	{
		float startPosX = 0.0f;
		float  rPosX = 0.0f;
		String wk_str = "";
		int posY1 = 0;
		int posY2 = 0;
		//	改頁
		if (line_cnt >= 24) {
			//	ページ内容のストリームをクローズ
			cs.close();
			//	PDFファイルにページを追加
			page  = setPDFBox.addNewPage(doc, page_width, page_height);
			//	ページ内容のストリームを作成
			cs = new PDPageContentStream(doc, page);
			//	文字色を黒指定
  			cs.setNonStrokingColor(Color.BLACK);
			// A subtotal found at line_cnt 24 moves to a fresh page, so it can appear on the page
			// after its details.
			setTitl();
		}
		line_cnt++;
		// posY1 follows the normal line grid. posY2 is 10 points lower and holds the dashed
		// separator, so the rule sits inside the subtotal's own 20-point line.
		posY1 = 510 - ((line_cnt -1) * 20);
		posY2 = 510 - ((line_cnt -1) * 20) - 10;
		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "＊　伝　票　合　計　＊";
		startPosX = 150 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		wk_str = edtRtn.intToString(st_kingak, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 740) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();
		//	横線
		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "";
		wk_str += "--------------------------------------------------------------------------------------";
		wk_str += "--------------------------------------------------------------------------------------";
		startPosX = 30;
		rPosX = 30;
		cs.newLineAtOffset(startPosX, posY2);
		cs.showText(wk_str);
		cs.endText();
		// Cleared here and again before each slip's details, so each subtotal covers exactly one
		// slip.
		st_kingak = 0;
	}
	//	======================================================================
	//	ＰＤＦ設定(グランドトータル)
	//
	//	throws IOException
	//	======================================================================
	private void setGtotl()
		throws IOException
	{
		float startPosX = 0.0f;
		float  rPosX = 0.0f;
		String wk_str = "";
		int posY1 = 0;
		//	改頁
		if (line_cnt >= 24) {
			//	ページ内容のストリームをクローズ
			cs.close();
			//	PDFファイルにページを追加
			page  = setPDFBox.addNewPage(doc, page_width, page_height);
			//	ページ内容のストリームを作成
			cs = new PDPageContentStream(doc, page);
			//	文字色を黒指定
  			cs.setNonStrokingColor(Color.BLACK);
			setTitl();
		}
		line_cnt++;
		// Placed 10 points below its grid line, level with where the last subtotal's rule would
		// fall.
		posY1 = 510 - ((line_cnt -1) * 20) - 10;
		cs.beginText();
		cs.setFont(font, 9);
		wk_str = "＊＊　総　合　計　＊＊";
		startPosX = 150 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		wk_str = edtRtn.intToString(gt_kingak, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 740) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();
		// Cleared after printing. dataPrint also sets it to 0 at the start of each run.
		gt_kingak = 0;
	}
	//	======================================================================
	//	ＰＤＦファイル作成
	//
	//	return file_name
	//	======================================================================
	private String crtPdfFile() {
		//	リスト名編集
		String list_name = "仕入リスト(" + edtRtn.intFixString(sv_wsno,3) + ")";
		// Uses the screen date saved in sv_yy, sv_mm and sv_dd and a list name containing the
		// three-digit workstation number. The returned string is the full SMB location passed to
		// SmbFile and later split into path and file name.
		String file_name = createRtn.createPdf(GyomCommon.pdf3_name, "仕入日次帳票", list_name, sv_yy, sv_mm, sv_dd);
		return file_name;
	}
	//	======================================================================
	//	ヘッダ事後更新
	//
	//	lnk_kbn		伝票ヘッダ
	//	lnk_denno	伝票番号
	//	throws SQLException
	//	======================================================================
	private void updateRuiskh(String lnk_kbn, String lnk_denno)
		throws SQLException
	{
		sqlQuery = "";
		sqlQuery = sqlQuery + " UPDATE ruisk_h ";
		sqlQuery = sqlQuery + " SET ";
		// Flags one header as listed, so the next run's rh_lstflg = 0 filter skips it. The update
		// stays uncommitted until dataPrint commits.
		sqlQuery = sqlQuery + " rh_lstflg = 1 ";
		sqlQuery = sqlQuery + " WHERE ";
		sqlQuery = sqlQuery + "     rh_trisyu = " + sqlLiteral(lnk_kbn);
		sqlQuery = sqlQuery + " AND rh_denno = " + sqlLiteral(lnk_denno);
		//	UPDATE(伝票番号による)
		daoUpdate.dataUpdate(sqlQuery, prgname);
	}
	//	======================================================================
	//	文字列リテラル編集
	//
	//	value		値
	//	return 引用符で囲んだ文字列リテラル
	//	======================================================================
	private String sqlLiteral(String value) {
		// A null value is emitted as the bare keyword NULL, without quotes.
		if (value == null) {
			return "NULL";
		}
		// Doubles each single quote and wraps the value in quotes, so the string O'K becomes
		// 'O''K'.
		return "'" + value.replace("'", "''") + "'";
	}
}
