/*
 * Builds a purchase invoice summary PDF for a date range. dataPrint reads rows from ruisk_v in
 * date order and sums taxable amount and tax per day for two tax-rate slots. Each time the date
 * changes, setBody prints the finished day as one line and folds it into per-rate grand totals.
 * setTitl draws the page header and resets the line counter; setBody and setGtotl start a new page
 * after 32 lines, and setGtotl prints the grand totals after the last day. The document, content
 * stream, counters and accumulators are fields shared by these methods, so they only work in the
 * order dataPrint calls them, and the finished file is written to an SMB share and recorded in a
 * print list inside one database transaction.
 */
package valrora;

import connect.CnPostgres;

import database.DaoInsert;
import database.DbRuiskh;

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

import subroutine.CreateRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

/**
 *    仕入インボイス集計表作成
 */
public class Gyom2543PDFBox {

	/**
	 * Program name passed to every database, commit and log call as the caller identifier.
	 */
	private String prgname = "Gyom1544PDFBox";
	private String sqlQuery = "";

	/**
	 * Period start and end as given (two-digit year, month, day); sv_symd and sv_eymd hold the
	 * same dates as yyyymmdd integers for the SQL range.
	 */
	private int sv_syy;
	private int sv_smm;
	private int sv_sdd;
	private int sv_symd;
	private int sv_eyy;
	private int sv_emm;
	private int sv_edd;
	private int sv_eymd;

	/**
	 * 0 until the first row arrives and 1 once the PDF is opened; the final printing steps only
	 * run when it is non-zero, so an empty result writes no file.
	 */
	private int fst_sw = 0;
	/**
	 * page_cnt is raised by setTitl for the page number; line_cnt counts lines on the current page
	 * and drives the 32-line page break.
	 */
	private int page_cnt = 0;
	private int line_cnt = 0;
	/**
	 * yyyymmdd date of the day being accumulated; compared with each row to detect the day
	 * boundary and printed by setBody.
	 */
	private int old_ymd = 0;
	/**
	 * Per-day accumulators for two tax slots: the rate is the latest row's rate, while subject and
	 * amount are signed sums; cleared by clearDetail after each day is printed.
	 */
	private int sv_tax1 = 0;
	private int sv_taxsubject1 = 0;
	private int sv_taxamount1 = 0;
	private int sv_tax2 = 0;
	private int sv_taxsubject2 = 0;
	private int sv_taxamount2 = 0;

	/**
	 * Parallel grand-total lists with one entry per distinct rate in each slot, where index i of
	 * the tax, subject and amount lists belongs together. Values are stored as decimal strings and
	 * parsed back to int on each update and print.
	 */
	ArrayList<String> ary_tax1 = new ArrayList<String>();
	ArrayList<String> ary_subject1 = new ArrayList<String>();
	ArrayList<String> ary_amount1 = new ArrayList<String>();
	ArrayList<String> ary_tax2 = new ArrayList<String>();
	ArrayList<String> ary_subject2 = new ArrayList<String>();
	ArrayList<String> ary_amount2 = new ArrayList<String>();

	private DbRuiskh dbRuiskh; //ruiskhアクセス用
	private DaoInsert daoInsert; //SQL文を利用するDaoクラスの宣言
	private ResultSet dtRuiskh;

	/**
	 * PDF state created on the first row and reused by every drawing method; cs always points to
	 * the content stream of the newest page.
	 */
	private PDDocument doc;
	private PDPage page;
	private PDFont font;
	private PDPageContentStream cs;
	/**
	 * A4 portrait size in PDF points.
	 */
	private float page_width;
	private float page_height;


	private EdtItem edtRtn = new EdtItem(); //共通定型処理クラス
	private GetItem getItem = new GetItem(); //共通定型処理クラス
	private GetKubun getKubun = new GetKubun();
	private SetPDFBox setPDFBox = new SetPDFBox(); //共通定型処理クラス
	private CreateRtn createRtn = new CreateRtn(); //共通定型処理クラス
	private UpdateRtn updateRtn = new UpdateRtn();
	private LogWrite logWrite = new LogWrite();   //共通定型処理クラス


	/**
	 * 仕入インボイス集計表PDFを出力する
	 * (1)ruisk_vにアクセスして、日付別・税率別の集計表PDF作成
	 *
	 * @param  pintSyy　int　開始年
	 * @param  pintSmm　int　開始月
	 * @param  pintSdd　int　開始日
	 * @param  pintEyy　int　終了年
	 * @param  pintEmm　int　終了月
	 * @param  pintEdd　int　終了日
	 */
	public void dataPrint(
			int pintSyy,int pintSmm,int pintSdd,
			int pintEyy,int pintEmm,int pintEdd) {

		/********************************
		 *   パラメタ等のcopy
		 ********************************/
		// 認証情報
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
		// 認証していないコンテキスト（空の認証情報で認証を試みるコンテキスト）の作成
		CIFSContext baseContext = SingletonContext.getInstance();
		// 認証情報の設定
		CIFSContext context = baseContext.withCredentials(auth);

		sv_syy = pintSyy;
	    sv_smm = pintSmm;
	    sv_sdd = pintSdd;
	    // A two-digit year becomes four digits: 24, 4, 1 gives (24+2000)*10000 + 4*100 + 1 =
	    // 20240401, the form compared with rh_syuymd in the query.
	    sv_symd = (sv_syy + 2000) * 10000 + sv_smm * 100 + sv_sdd;
	    sv_eyy = pintEyy;
	    sv_emm = pintEmm;
	    sv_edd = pintEdd;
	    sv_eymd = (sv_eyy + 2000) * 10000 + sv_emm * 100 + pintEdd;
		String file_name="";

		// Aタイプ縦サイズ
		page_width = 595.27563F;
		page_height = 841.8898F;


		int cnt=0;

		// Resets the open day and both accumulator sets so a call starts with no pending day and
		// empty grand totals.
		fst_sw = 0;
		old_ymd = 0;
		clearDetail();
		clearGokei();
		/********************************
		 *  データベースアクセス
		 ********************************/
		try{
			//DBアクセスクラスのインスタンス生成
			dbRuiskh = new DbRuiskh() ;
			daoInsert = new DaoInsert();

			dtRuiskh    = null;

			//トランザクション開始(AutoCommitをfalseにする)
			CnPostgres.dataAutoCommit(false);


			//仕入インボイス集計SQL文の作成
			this.sqlQuery  = "";
			this.sqlQuery = this.sqlQuery + " SELECT" ;
			this.sqlQuery = this.sqlQuery + "  *";
			this.sqlQuery = this.sqlQuery + " FROM" ;
			this.sqlQuery = this.sqlQuery + "  ruisk_v" ;
			this.sqlQuery = this.sqlQuery + " WHERE" ;
			// Selects rows with rh_trisyu 'S' and rb_dengno 99 in the inclusive date range.
			// Ordering by rh_syuymd is required because the day grouping below only compares each
			// row with the previous one.
			this.sqlQuery = this.sqlQuery + "  rh_trisyu = 'S'";
			this.sqlQuery = this.sqlQuery + "  AND rb_dengno = 99";
			this.sqlQuery = this.sqlQuery + "  AND rh_syuymd BETWEEN "+ sv_symd + " AND " + sv_eymd ;
			this.sqlQuery = this.sqlQuery + " ORDER BY" ;
			this.sqlQuery = this.sqlQuery + "  rh_syuymd ,rh_denno" ;
			// readSequential yields the first row or null, and the loop runs until readNext
			// returns null.
			dtRuiskh = dbRuiskh.readSequential(this.sqlQuery,this.prgname);

			while (dtRuiskh != null) {
				cnt = cnt + 1;

				// The progress message shows how many rows have been read so far.
				Gyom2543.msg.setText("インボイス集計表作成中     " + Integer.toString(cnt));

				// On the first row the file name, document, font, first page and header are
				// created. setBody is not called here because nothing has been accumulated yet.
				if (fst_sw == 0) {
					fst_sw = 1;
					file_name = crtPdfFile();
					//PDF文書準備
					doc = new PDDocument();
					// The font is loaded from the fonts folder under user_path, with backslashes
					// turned into slashes; loading it as a Type 0 font embeds it so the Japanese
					// text can be shown.
					String fontname = GyomCommon.user_path.replace('\\','/')+"/fonts/NotoSansMonoCJKjp-VF.ttf";
					font = PDType0Font.load(doc, new File(fontname));
					//ページ追加
					page = setPDFBox.addNewPage(doc,page_width,page_height);
					cs = new PDPageContentStream(doc,page);
					cs.setNonStrokingColor(Color.BLACK);
					//最初のタイトル行
					setTitl();
				} else {
					// A new date means the previous day is complete: setBody prints it from
					// old_ymd and the sv_ accumulators, then clearDetail zeroes them before this
					// row is added.
					if(dtRuiskh.getInt("rh_syuymd") != old_ymd) {
						//明細データ
						setBody();
						clearDetail();
					}
				}

				// getShowSign maps rb_trikbn to a sign array. When element 5 is "-", all four
				// amounts are negated, so a subject of 1000 is added as -1000 and reduces the day
				// total.
				String[] sign_array = getKubun.getShowSign(dtRuiskh.getInt("rb_trikbn"));
				int wk_subject1 = dtRuiskh.getInt("rb_taxsubject1");
				int wk_amount1 = dtRuiskh.getInt("rb_taxamount1");
				int wk_subject2 = dtRuiskh.getInt("rb_taxsubject2");
				int wk_amount2 = dtRuiskh.getInt("rb_taxamount2");
				if(sign_array[5].equals("-")) {
					wk_subject1 = wk_subject1 * -1;
					wk_amount1 = wk_amount1 * -1;
					wk_subject2 = wk_subject2 * -1;
					wk_amount2 = wk_amount2 * -1;
				}

				// Rates are overwritten rather than summed, so the printed rate is that of the
				// day's last row.
				sv_tax1 = dtRuiskh.getInt("rb_taxrit1");
				sv_taxsubject1= sv_taxsubject1 + wk_subject1 ;
				sv_taxamount1 = sv_taxamount1 + wk_amount1 ;
				sv_tax2 = dtRuiskh.getInt("rb_taxrit2");
				sv_taxsubject2= sv_taxsubject2 + wk_subject2 ;
				sv_taxamount2 = sv_taxamount2 + wk_amount2 ;
				// Stored after accumulating so the next row is compared against this row's date.
				old_ymd = dtRuiskh.getInt("rh_syuymd");
				//リードネクスト処理
				dtRuiskh = dbRuiskh.readNext();
			}
			//明細データ
			if (fst_sw != 0) {
				setBody();
				clearDetail();
			}
			//合計行
			if (fst_sw != 0) {
				// Grand totals must be drawn before cs.close, because a closed stream cannot be
				// written and doc.save would lack them.
				setGtotl();
				cs.close();
				//PDFファイル出力
				SmbFile targetSmbFile = new SmbFile(file_name,context);
				try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
					doc.save(smbOut);
				}
				doc.close();
				// Cleared so the finally block does not close the document a second time.
				doc = null;


                //印刷リストの作成
				//arg1=現在の年月日
				//arg2=報告書区分
				//arg3=作成場所コード
				//arg4=報告書名称
				//arg5=パス
				//arg6=PDFファイル名
				//arg7=得意先コード
				//arg8=得意先名称
				//arg9=総枚数
				int wk_ymd = getItem.getNowymd() % 1000000;
				int ix1 = 0;
				// Splits at the last '/': for a/b/c.pdf the path is a/b and the PDF name is c.pdf.
				int ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring(ix1,ix2);
				int ix3 = file_name.lastIndexOf("/") + 1;
				int ix4 = file_name.length();
				String wk_pdfname = file_name.substring(ix3,ix4);
				updateRtn.insertPrintl(daoInsert,wk_ymd,
						               "pdf4",Integer.parseInt(GyomCommon.soko_name),
						               "仕入インボイス集計表",
						               wk_path,wk_pdfname,
						               0,"",
						               0);


			}

			//コミット
			CnPostgres.dataCommit(this.prgname);
			CnPostgres.dataAutoCommit(true);

        } catch(SQLException ex){
        	//ロールバック
            CnPostgres.dataRollback(this.prgname);

			String msg   = "データベース異常";

			//エラーログ編集
    		this.logWrite.logWrite(this.prgname,msg,ex.getStackTrace(),ex.getClass().getName(),ex.getMessage(),this.sqlQuery);
    		ex.printStackTrace();

        } catch (IOException iex2) {
        	// File and font errors also roll back, so no print list insert from this run is kept.
        	CnPostgres.dataRollback(this.prgname);

			String msg  = "ファイル出力エラー";

			//エラーログ編集
    		this.logWrite.logWrite(this.prgname,msg,iex2.getStackTrace(),iex2.getClass().getName(),iex2.getMessage(),"");
    		iex2.printStackTrace();

		} finally {
			// Closes a document left open by an exception. A close error is only printed, so the
			// database handles below are still closed.
			if (doc != null) {
				try {
					doc.close();
				} catch (IOException cex) {
					cex.printStackTrace();
				}
				doc = null;
			}
			dbRuiskh.closeDB(this.prgname);
			daoInsert.closeDB(this.prgname);
        }
	}

	/**
	 * Called after each day's line is printed, so the next day starts from zero.
	 */
	private void clearDetail() {
		sv_tax1 = 0;
		sv_taxsubject1 = 0;
		sv_taxamount1 = 0;
		sv_tax2 = 0;
		sv_taxsubject2 = 0;
		sv_taxamount2 = 0;
	}

	/**
	 * Empties the grand-total lists; only called at the start of dataPrint.
	 */
	private void clearGokei() {
		ary_tax1.clear();
		ary_subject1.clear();
		ary_amount1.clear();
		ary_tax2.clear();
		ary_subject2.clear();
		ary_amount2.clear();
	}

	/**
	 * タイトル行の印字
	 * @throws IOException
	 */
	private void setTitl() throws IOException {
		// Inside a text object, newLineAtOffset moves relative to the start of the previous line.
		// rPosX tracks the x already moved, so each absolute target minus rPosX gives the next
		// offset; for example, a start at 30 followed by a target of 100 gives an offset of 70.
		float startPosX=0;
		float rPosX=0;
		String wk_str="";

		// Each header starts a page, so the line counter returns to 0 and the first detail line
		// lands at y 740.
		page_cnt = page_cnt + 1;
		line_cnt = 0;

		int wk_startyy = sv_syy;
		int wk_startmm = sv_smm;
		int wk_startdd = sv_sdd;
		int wk_endyy = sv_eyy;
		int wk_endmm = sv_emm;
		int wk_enddd = sv_edd;


		//ページ最初のタイトル部分
		cs.beginText();
		cs.setFont(font,9);

		//期間
		rPosX = 0;
		wk_str = "";
		wk_str = wk_str + "期間：" + edtRtn.intFixString(wk_startyy, 2)+"年"+edtRtn.intFixString(wk_startmm, 2)+"月"+edtRtn.intFixString(wk_startdd, 2)+"日";
		wk_str = wk_str + "〜" + edtRtn.intFixString(wk_endyy, 2)+"年"+edtRtn.intFixString(wk_endmm, 2)+"月"+edtRtn.intFixString(wk_enddd, 2)+"日";
		//左詰
		startPosX = 30 - rPosX;
		rPosX = rPosX + startPosX;
		// Sets the header baseline at y 790; the later offsets of 0 keep the title and page number
		// on the same line.
		cs.newLineAtOffset(startPosX, 790);
		cs.showText(wk_str);



		//タイトル
		cs.setFont(font,12);
		wk_str = "＊＊　仕入インボイス集計表　＊＊";
		// The title is centered around x 298, roughly the middle of the 595-point page; the page
		// number is right-aligned at 565.
		startPosX = setPDFBox.getCenterPos(wk_str,font,12,298) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);


		//ページ番号
		cs.setFont(font,9);
		wk_str = "Page:"+ edtRtn.intFixString(page_cnt, 3);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,565) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);


		cs.endText();



		//項目名
		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0;
		wk_str = "日付";
		// Column headings sit at y 770. The date is centered on 65, and right edges 120, 220 and
		// 300 serve the first rate slot while 385, 485 and 565 serve the second; setBody and
		// setGtotl use the same edges.
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,65) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 770);
		cs.showText(wk_str);

		wk_str = "税率";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,120) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "対象金額";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,220) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "消費税";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,300) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "税率";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,385) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "対象金額";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,485) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = "消費税";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,565) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();



		//明細行列項目罫線部分
		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0;
		wk_str = "";
		wk_str = wk_str + "--------------------------------------------------------------------------------------";
		wk_str = wk_str + "-------------------------------------------------------------------------------------";
		startPosX = 30 - rPosX;
		rPosX = rPosX + startPosX;
		// A rule line of hyphens at y 760, the base from which detail lines are counted downward.
		cs.newLineAtOffset(startPosX, 760);
		cs.showText(wk_str);
		cs.endText();

	}


	/**
	 * Prints one day's line from old_ymd and the sv_ accumulators, then merges them into the grand
	 * totals, so it must run before clearDetail.
	 */
	private void setBody() throws SQLException, IOException {
		float startPosX=0;
		float rPosX=0;
		String wk_str="";

		//印字行数の判定(明細行数精一杯ならページ送り)
		if (line_cnt >= 32) {
			cs.close();
			page = setPDFBox.addNewPage(doc,page_width,page_height);
			cs = new PDPageContentStream(doc,page);
			cs.setNonStrokingColor(Color.BLACK);
			//タイトル行
			setTitl();
		}

		line_cnt = line_cnt + 1;
		// line_cnt 1 gives y 740, and line_cnt 2 gives y 720.
		int posY1 = 760 - (line_cnt * 20);


		cs.beginText();

		cs.setFont(font,9);

		// Splits a yyyymmdd value: 20240401 gives 2024, 4 and 1.
		int wk_yy = old_ymd / 10000;
		int wk_mm = (old_ymd % 10000) / 100;
		int wk_dd = old_ymd % 100;
		rPosX = 0;
		wk_str = edtRtn.intFixString(wk_yy, 2)+"年"+edtRtn.intFixString(wk_mm, 2)+"月"+edtRtn.intFixString(wk_dd, 2)+"日";
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,65) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		wk_str = sv_tax1 + "%";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,120) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = edtRtn.currencyToString(sv_taxsubject1 , 9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,220) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = edtRtn.currencyToString(sv_taxamount1, 9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,300) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = sv_tax2 + "%";
		startPosX = setPDFBox.getRightPos(wk_str,font,9,385) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = edtRtn.currencyToString(sv_taxsubject2 , 9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,485) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		wk_str = edtRtn.currencyToString(sv_taxamount2, 9);
		startPosX = setPDFBox.getRightPos(wk_str,font,9,565) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();


		//合計処理

		int wk_tax1;
		int wk_tax2;
		int wk_subject;
		int wk_amount;

		boolean sw_tax1 = false;
		// Linear search by rate. A matching entry gets the day's sums added, so 10% at 1500/150
		// plus a day of 500/50 becomes 2000/200. No match appends a new entry, so each rate
		// appears once per slot.
		for (int i=0; i < ary_tax1.size(); i++) {
			wk_tax1 = Integer.parseInt(ary_tax1.get(i));
			if(wk_tax1 == sv_tax1) {
				wk_subject = Integer.parseInt(ary_subject1.get(i));
				wk_subject = wk_subject + sv_taxsubject1;
				ary_subject1.set(i,Integer.toString(wk_subject));
				wk_amount = Integer.parseInt(ary_amount1.get(i));
				wk_amount = wk_amount + sv_taxamount1;
				ary_amount1.set(i,Integer.toString(wk_amount));
				sw_tax1 = true;
			}
		}
		if(sw_tax1 == false) {
			ary_tax1.add(Integer.toString(sv_tax1));
			ary_subject1.add(Integer.toString(sv_taxsubject1));
			ary_amount1.add(Integer.toString(sv_taxamount1));
		}

		// The same merge for the second slot, kept in separate lists so the two slots are totalled
		// independently.
		boolean sw_tax2 = false;
		for (int i=0; i < ary_tax2.size(); i++) {
			wk_tax2 = Integer.parseInt(ary_tax2.get(i));
			if(wk_tax2 == sv_tax2) {
				wk_subject = Integer.parseInt(ary_subject2.get(i));
				wk_subject = wk_subject + sv_taxsubject2;
				ary_subject2.set(i,Integer.toString(wk_subject));
				wk_amount = Integer.parseInt(ary_amount2.get(i));
				wk_amount = wk_amount + sv_taxamount2;
				ary_amount2.set(i,Integer.toString(wk_amount));
				sw_tax2 = true;
			}
		}
		if(sw_tax2 == false) {
			ary_tax2.add(Integer.toString(sv_tax2));
			ary_subject2.add(Integer.toString(sv_taxsubject2));
			ary_amount2.add(Integer.toString(sv_taxamount2));
		}

	}

	/**
	 * Prints 合計 on one new line, then each first-slot rate under the left columns and each
	 * second-slot rate under the right columns. Both lists start on the 合計 line and step down 20
	 * points per entry, while line_cnt is advanced once.
	 */
	private void setGtotl() throws SQLException, IOException {
		float startPosX=0;
		float rPosX=0;
		int posY1=0;
		String wk_str="";

		//印字行数の判定(明細行数精一杯ならページ送り)
		if (line_cnt >= 32) {
			cs.close();
			page = setPDFBox.addNewPage(doc,page_width,page_height);
			cs = new PDPageContentStream(doc,page);
			cs.setNonStrokingColor(Color.BLACK);
			//タイトル行
			setTitl();
		}

		line_cnt = line_cnt + 1;
		posY1 = 760 - (line_cnt * 20);
		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0;
		wk_str = "合計";
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,65) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		cs.endText();

		posY1 = 760 - (line_cnt * 20);

		for (int i=0; i < ary_tax1.size(); i++) {
			cs.beginText();
			cs.setFont(font,9);
			rPosX = 0;
			wk_str = ary_tax1.get(i) + "%";
			startPosX = setPDFBox.getRightPos(wk_str,font,9,120) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			wk_str = edtRtn.currencyToString(Integer.parseInt(ary_subject1.get(i)),9);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,220) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
			wk_str = edtRtn.currencyToString(Integer.parseInt(ary_amount1.get(i)),9);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,300) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
			cs.endText();

			posY1 = posY1 - 20;
		}

		// Reset so the second slot's list starts on the same line as the first.
		posY1 = 760 - (line_cnt * 20);

		for (int i=0; i < ary_tax2.size(); i++) {
			cs.beginText();
			cs.setFont(font,9);
			rPosX = 0;
			wk_str = ary_tax2.get(i) + "%";
			startPosX = setPDFBox.getRightPos(wk_str,font,9,385) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			wk_str = edtRtn.currencyToString(Integer.parseInt(ary_subject2.get(i)),9);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,485) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
			wk_str = edtRtn.currencyToString(Integer.parseInt(ary_amount2.get(i)),9);
			startPosX = setPDFBox.getRightPos(wk_str,font,9,565) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
			cs.endText();

			posY1 = posY1 - 20;
		}
	}




	/**
	 * ＰＤＦ帳票の出力処理フォルダ作成処理
	 * @return String　作成したフォルダ名・ファイル名
	 */
	private String crtPdfFile() {
		// Gets the output path from createPdf using pdf4_name, a folder label, the report name and
		// the period end date. dataPrint writes the PDF to this path as an SMB URL and splits it
		// into path and file name for the print list.
		String wk_name="仕入インボイス集計表";
		String file_name = createRtn.createPdf(
				GyomCommon.pdf4_name,"仕入統計帳票",
				wk_name,
				sv_eyy,sv_emm,sv_edd);
		return(file_name);
	}
}
