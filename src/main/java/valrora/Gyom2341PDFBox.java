/*
 * Builds an A4 landscape PDF of open purchase-order remainders grouped by supplier, saves it to an
 * SMB share and records the file in the print history table. dataPrint reads the query rows in
 * order and creates the document on the first row. When jh_torcod changes, it prints the previous
 * supplier's subtotal and then a new supplier header. setHead, setBody, setStotl and setGtotl each
 * add a page and reprint the title once line_cnt reaches 24. The fields cs, doc, font, line_cnt,
 * page_cnt, st_kingak and gt_kingak carry state between these routines for a single run.
 */
package valrora;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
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

public class Gyom2341PDFBox {
	private String prgname = "Gyom2341PDF";
	private String sqlQuery = "";
	/**
	 * 0 until the first row creates the PDF. It is also checked after the loop, so the trailer and
	 * save happen only if at least one row was read.
	 */
	private int fst_sw = 0;
	private int page_cnt = 0;
	/**
	 * Number of body lines on the current page. setTitl resets it to 0, and every printing routine
	 * checks it against 24 before writing.
	 */
	private int line_cnt = 0;
	/**
	 * jh_torcod of the previously printed row, used to detect the supplier control break.
	 */
	private int ol_torcod = 0;
	/**
	 * Running sum of jb_kingak for the current supplier. setStotl adds it into gt_kingak and then
	 * zeroes it.
	 */
	private int st_kingak = 0;
	private int gt_kingak = 0;
	/**
	 * Supplier code bounds for the query. A value of 0 leaves that side of the range open.
	 */
	private int sv_ssir = 0;
    private int sv_esir = 0;
	private DbSirnam dbSirnam;
	private DaoSelect daoSelect;
	private DaoInsert daoInsert;
	private ResultSet rsJhzan;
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

	/**
	 * pintStrsir and pintEndsir are inclusive bounds on jh_torcod. SQL and IO errors are rolled
	 * back and logged, not thrown, and the finally block releases the PDF objects and DB handles
	 * in every case.
	 */
	public void dataPrint(int pintStrsir, int pintEndsir) {
		// ログオン情報作成
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("",
				GyomCommon.samba_user, GyomCommon.samba_pass);
		// 接続先共有フォルダのコンテキスト取得
		CIFSContext baseContext = SingletonContext.getInstance();
		// These credentials are used only when the finished PDF is written to the share.
		CIFSContext context = baseContext.withCredentials(auth);
		// 変数初期化
		this.sv_ssir = pintStrsir;
		this.sv_esir = pintEndsir;
		String file_name = "";
		// A4横
		page_width = 841.8898F;
		page_height = 595.27563F;
		int cnt = 0;
		int wk_torcod = 0;
		String wk_tornam = "";
		// These are reset on every call so a reused instance starts with fresh totals and break
		// state.
		this.fst_sw = 0;
		this.ol_torcod = 0;
		this.st_kingak = 0;
		this.gt_kingak = 0;
		try {
			dbSirnam = new DbSirnam();
			daoSelect = new DaoSelect();
			daoInsert = new DaoInsert();
			rsJhzan = null;
			dtSirnam = null;
			// トランザクション開始
			CnPostgres.dataAutoCommit(false);

			// 発注残情報の読み込み
			sqlQuery = "";
			// The query is built by string concatenation, and the same sqlQuery text is passed to
			// the log if an SQLException occurs.
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " jhzan_v";
			sqlQuery = sqlQuery + " WHERE ";
			sqlQuery = sqlQuery + "     jhzan_v.jh_trisyu = 'H'";
	        // Each bound is appended only when it is non-zero, e.g. (100, 0) yields only jh_torcod
	        // >= 100.
	        if(sv_ssir != 0) {
	        	sqlQuery = sqlQuery + " AND jhzan_v.jh_torcod >= " + sv_ssir;
	        }
	        if(sv_esir != 0) {
	        	sqlQuery = sqlQuery + " AND jhzan_v.jh_torcod <= " + sv_esir;
	        }
			sqlQuery = sqlQuery + " AND jhzan_v.jh_denno = ''";
			sqlQuery = sqlQuery + " AND jhzan_v.jb_shocod <> 'ZEI'";
			// setBody prints jb_suryo minus jb_genka as the remaining quantity, so this condition
			// drops lines whose remainder is zero.
			sqlQuery = sqlQuery + " AND jhzan_v.jb_suryo != jhzan_v.jb_genka";
			sqlQuery = sqlQuery + " ORDER BY";
			// Sorting by jh_torcod keeps each supplier's rows contiguous, which the single-row
			// control break below depends on.
			sqlQuery = sqlQuery + " jhzan_v.jh_torcod, jhzan_v.jb_jhno, jhzan_v.jb_jhgno";
			rsJhzan = daoSelect.readSequential(sqlQuery, prgname);
			// A null from readSequential or readNext ends the loop.
			while (rsJhzan != null) {
				cnt++;
				// Progress counter shown on the screen label for every row read.
				Gyom2341.msg.setText("仕入先別発注残リスト作成中     " + Integer.toString(cnt));
				// 仕入先マスタ情報読み込み
				dtSirnam = dbSirnam.readRandom_code(rsJhzan.getInt("jh_torcod"), prgname);
				// A supplier missing from the master prints as code 0 with a blank name. The break
				// below compares this row's jh_torcod against the previous row's jh_torcod.
				if (dtSirnam != null) {
					wk_torcod = dtSirnam.getInt("sr_code");
					wk_tornam = dtSirnam.getString("sr_name");
				} else {
					wk_torcod = 0;
					wk_tornam = "";
				}
				// ＰＤＦ作成開始
				if (this.fst_sw == 0) {
					// The document, font, first page and title are created only on the first row,
					// so an empty result never creates a file.
					this.fst_sw = 1;
					// ＰＤＦファイル名作成
					file_name = crtPdfFile();
					// PDF文書を作成
                    doc = new PDDocument();
					// フォント読み込み
					String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
					font = PDType0Font.load(doc, new File(fontname));
					// ページサイズの設定・新しいページを作成
					page = setPDFBox.addNewPage(doc, page_width, page_height);
					// コンテンツストリーム作成
					cs = new PDPageContentStream(doc, page);
					cs.setNonStrokingColor(Color.BLACK);
					// タイトル部出力
					setTitl();
					// ヘッダ部出力
					setHead(wk_torcod, wk_tornam);
				} else if (rsJhzan.getInt("jh_torcod") != ol_torcod) {
					// The previous supplier's subtotal must be printed before the new header,
					// because setStotl is what moves st_kingak into gt_kingak.
					setStotl();
					// ヘッダ部出力
					setHead(wk_torcod, wk_tornam);
				}
				// 明細部出力
				setBody(rsJhzan);
				// 次レコード位置付け
				ol_torcod = rsJhzan.getInt("jh_torcod");
				rsJhzan = daoSelect.readNext();
			}
			// トレーラー部
			if (this.fst_sw != 0) {
				setStotl();
				setGtotl();
				// コンテンツストリームを閉じる
				cs.close();
				// Nulled so that the finally block does not close it a second time.
				cs = null;

	            //PDFを共有フォルダへ保存
	            SmbFile targetSmbFile = new SmbFile(file_name, context);
	            // try-with-resources closes the SMB stream even if save throws.
	            try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
	            	doc.save(smbOut);
	            }
	            doc.close();
	            // Nulled so that the finally block skips the second close.
	            doc = null;
				// ＰＤＦファイルを印刷履歴TBLにインサート
				int ix1;
				int ix2;
				int ix3;
				int ix4;
				// Keeps only the low six digits of getNowymd, e.g. 12345678 gives 345678.
				int wk_ymd = this.getItem.getNowymd() % 1_000_000;
				ix1 = 0;
				// file_name is split at its last '/', e.g. "a/b/c.pdf" gives path "a/b" and name
				// "c.pdf". A name with no '/' makes substring(0, -1) throw.
				ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring(ix1, ix2);
				ix3 = file_name.lastIndexOf("/") + 1;
				ix4 = file_name.length();
				String wk_pdfname = file_name.substring(ix3, ix4);
				// soko_name must be numeric text, otherwise parseInt throws NumberFormatException,
				// which is not caught here.
				updateRtn.insertPrintl(
						daoInsert, wk_ymd, "pdf4",
						Integer.parseInt(GyomCommon.soko_name), "発注残リスト",
						wk_path, wk_pdfname, 0, "", 0);
			}
			// トランザクションコミット
			CnPostgres.dataCommit(prgname);
			// トランザクション終了
			CnPostgres.dataAutoCommit(true);
		} catch (SQLException e) {
			// Rolls back the open transaction, including any print history insert, and logs the
			// query that was being run.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(
					prgname, msg, e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		} catch (IOException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "ファイル出力エラー";
			logWrite.logWrite(
					prgname, msg, e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			// Each close has its own try so that a failure on the stream does not prevent closing
			// the document or the DB handles.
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
			dbSirnam.closeDB(prgname);
			daoSelect.closeDB(prgname);
			daoInsert.closeDB(prgname);
		}
	}

	// ***********************************************************************************************
	// タイトル部を印字
	// ***********************************************************************************************
	private void setTitl() throws IOException {
		// newLineAtOffset moves relative to the start of the current line inside a text object, so
		// rPosX holds that start's absolute x and each startPosX is the target minus rPosX. E.g.
		// after "発注番号" at 100, "商品コード" at 160 needs an offset of 60.
		float startPosX = 0f;
		float rPosX = 0f;
		String wk_str = "";
		int wk_tymd = getItem.getNowymd();
		// Takes digits by position from getNowymd, e.g. 12345678 gives yy 34, mm 56 and dd 78.
		int wk_tyy = wk_tymd % 1_000_000 / 10000;
		int wk_tmm = wk_tymd % 10000 / 100;
		int wk_tdd = wk_tymd % 100;

		// Every new page passes through here, so the page number advances and the body line
		// counter starts over.
		page_cnt++;
		line_cnt = 0;
		// 日付出力
		cs.beginText();
		cs.setFont(font, 9f);
		rPosX = 0f;
		wk_str = "日付：" + edtRtn.intToString(wk_tyy, 2) + "年"
				+ edtRtn.intToString(wk_tmm, 2) + "月"
				+ edtRtn.intToString(wk_tdd, 2) + "日";
		startPosX = 30f - rPosX;
		rPosX = rPosX + startPosX;
		// The date, title and page number share y 550. The later ones use a y offset of 0.
		cs.newLineAtOffset(startPosX, 550f);
		cs.showText(wk_str);
		// タイトル出力
		cs.setFont(font, 12f);
		wk_str = "＊＊　仕入先別発注残一覧表　＊＊";
		// Centered about x 420, which is near half the 841.89 page width.
		startPosX = setPDFBox.getCenterPos(wk_str, font, 12, 420f)
				- rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		// ページ数印字
		cs.setFont(font, 9f);
		wk_str = "Page:" + edtRtn.intFixString(page_cnt, 3);
		// getRightPos right-aligns the page number to end at x 805.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805f)
				- rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		cs.endText();
		// 項目名出力
		cs.beginText();
		cs.setFont(font, 9f);
		// beginText resets the text position to the origin, so rPosX goes back to 0 for each new
		// text object.
		rPosX = 0f;
		wk_str = "　仕　入　先　名";
		startPosX = 30f - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 540f);
		cs.showText(wk_str);
		cs.endText();
		// 項目名出力
		cs.beginText();
		cs.setFont(font, 9f);
		rPosX = 0f;
		wk_str = "納期";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 70f)
				- rPosX;
		rPosX = rPosX + startPosX;
		// The column heading row is at y 530. Its x positions match those that setBody uses for
		// the data.
		cs.newLineAtOffset(startPosX, 530f);
		cs.showText(wk_str);
		wk_str = "発注番号";
		startPosX = 100f - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		wk_str = "商品コード";
		startPosX = 160f - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		wk_str = "商　　品　　名";
		startPosX = 260f - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		wk_str = "型　番　・　規　格";
		startPosX = 450f - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		wk_str = "数　量";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 640f)
				- rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		wk_str = "単位";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 660f)
				- rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		wk_str = "単　価";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 730f)
				- rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		wk_str = "金　額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 790f)
				- rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		cs.endText();
		// 罫線出力
		cs.beginText();
		cs.setFont(font, 9f);
		rPosX = 0f;
		wk_str = "";
		wk_str = wk_str
				+ "--------------------------------------------------------------------------------------";
		wk_str = wk_str
				+ "--------------------------------------------------------------------------------------";
		// The rule under the headings is two runs of hyphens printed at y 520.
		startPosX = 30f - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 520f);
		cs.showText(wk_str);
		cs.endText();
	}

	// ***********************************************************************************************
	// ヘッダ部を印字
	// ***********************************************************************************************
	private void setHead(int torcod, String tornam) throws IOException {
		float startPosX = 0f;
		float rPosX = 0f;
		String wk_str = "";
		int posY1;
		
		// At 24 lines, the stream is closed, a page is added, a new stream is opened and setTitl
		// is called, which resets line_cnt to 0.
		if(line_cnt >= 24) {
			// コンテンツストリームを閉じる
			cs.close();
			// ページサイズの設定・新しいページを作成
			page = setPDFBox.addNewPage(doc, page_width, page_height);
			// コンテンツストリーム作成
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);
			// タイトル部出力
			setTitl();
		}
		line_cnt++;
		posY1 = 510 - ((line_cnt - 1) * 20);
		// コード・名称出力
		cs.beginText();
		cs.setFont(font, 9f);
		rPosX = 0f;
		wk_str = edtRtn.codeToString(torcod, 6);
		// Names longer than 20 characters are cut to their first 20.
		if(tornam.length() > 20) {
			wk_str = wk_str + " " + tornam.substring(0, 20);
		} else {
			wk_str = wk_str + " " + tornam;
		}
		startPosX = 30f - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		cs.endText();
	}

	// ***********************************************************************************************
	// 発注残情報を印字
	// ***********************************************************************************************
	private void setBody(ResultSet rsJhzan) throws SQLException, IOException {
		float startPosX = 0f;
		float rPosX = 0f;
		String wk_str = "";
		int posY1;
		
		// Same page-break rule as setHead, so a detail line can start a new page in the middle of
		// a supplier with no header repeated.
		if(line_cnt >= 24) {
			// コンテンツストリームを閉じる
			cs.close();
			// ページサイズの設定・新しいページを作成
			page = setPDFBox.addNewPage(doc, page_width, page_height);
			// コンテンツストリーム作成
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);
			// タイトル部出力
			setTitl();
		}
		line_cnt++;
		posY1 = 510 - ((line_cnt - 1) * 20);
		// 納期(月日)と発注残数量
		int wk_mm = rsJhzan.getInt("jb_rieki") % 10000 / 100;
		int wk_dd = rsJhzan.getInt("jb_rieki") % 100;
		// Remaining quantity is the ordered quantity minus jb_genka.
		double wk_suryo = rsJhzan.getDouble("jb_suryo")
				- rsJhzan.getDouble("jb_genka");
		// 明細情報出力
		cs.beginText();
		cs.setFont(font, 9f);
		rPosX = 0f;
		wk_str = edtRtn.intFixString(wk_mm, 2) + "."
				+ edtRtn.intFixString(wk_dd, 2);
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 70f)
				- rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		wk_str = rsJhzan.getString("jh_jhno");
		startPosX = 100f - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		// Text columns are cut to fixed lengths to fit their slots: 20 for product code, 20 for
		// product name and 30 for model number.
		if(rsJhzan.getString("jb_shocod").length() > 20) {
			wk_str = rsJhzan.getString("jb_shocod").substring(0, 20);
		} else {
			wk_str = rsJhzan.getString("jb_shocod");
		}
		startPosX = 160f - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		if(rsJhzan.getString("jb_shonam").length() > 20) {
			wk_str = rsJhzan.getString("jb_shonam").substring(0, 20);
		} else {
			wk_str = rsJhzan.getString("jb_shonam");
		}
		startPosX = 260f - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		if(rsJhzan.getString("jb_ktban").length() > 30) {
			wk_str = rsJhzan.getString("jb_ktban").substring(0, 30);
		} else {
			wk_str = rsJhzan.getString("jb_ktban");
		}
		startPosX = 450f - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		wk_str = edtRtn.doubleToString(wk_suryo, 8,
				GyomCommon.pnt_su);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 640f)
				- rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		// The unit is cut to two characters and given a leading space before centering at x 660.
		if(rsJhzan.getString("jb_tani").length() > 2) {
			wk_str = " " + rsJhzan.getString("jb_tani").substring(0, 2);
		} else {
			wk_str = " " + rsJhzan.getString("jb_tani");
		}
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 660f)
				- rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		wk_str = edtRtn.doubleToString(rsJhzan.getDouble("jb_tanka"),
				8, GyomCommon.pnt_tan);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 730f)
				- rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		// Amounts are printed right-aligned to x 790, under the 金額 heading.
		wk_str = edtRtn.intToString(rsJhzan.getInt("jb_kingak"), 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 790f)
				- rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		cs.endText();
		// 仕入先計へ加算
		this.st_kingak = this.st_kingak + rsJhzan.getInt("jb_kingak");
	}

	// ***********************************************************************************************
	// 仕入先トータル部を印字
	// ***********************************************************************************************
	private void setStotl() throws IOException {
		float startPosX = 0f;
		float rPosX = 0f;
		String wk_str = "";
		int posY1;
		int posY2;
		
		// The subtotal can itself trigger a new page, in which case it prints on the next page's
		// first line.
		if(line_cnt >= 24) {
			// コンテンツストリームを閉じる
			cs.close();
			// ページサイズの設定・新しいページを作成
			page = setPDFBox.addNewPage(doc, page_width, page_height);
			// コンテンツストリーム作成
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);
			// タイトル部出力
			setTitl();
		}
		line_cnt++;
		posY1 = 510 - ((line_cnt - 1) * 20);
		// The rule is drawn 10 points below the subtotal text, half a line gap.
		posY2 = 510 - ((line_cnt - 1) * 20) - 10;
		// 仕入先計出力
		cs.beginText();
		cs.setFont(font, 9f);
		rPosX = 0f;
		wk_str = "＊　仕　入　先　計　＊";
		startPosX = 260f - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		wk_str = edtRtn.currencyToString(this.st_kingak, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 790f)
				- rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		cs.endText();
		// 罫線出力
		cs.beginText();
		cs.setFont(font, 9f);
		rPosX = 0f;
		wk_str = "";
		wk_str = wk_str
				+ "--------------------------------------------------------------------------------------";
		wk_str = wk_str
				+ "--------------------------------------------------------------------------------------";
		startPosX = 30f - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY2);
		cs.showText(wk_str);
		cs.endText();
		// 総合計へ加算し仕入先計をクリア
		this.gt_kingak = this.gt_kingak + this.st_kingak;
		this.st_kingak = 0;
	}

	// ***********************************************************************************************
	// 総合計を印字
	// ***********************************************************************************************
	private void setGtotl() throws IOException {
		float startPosX = 0f;
		float rPosX = 0f;
		String wk_str = "";
		int posY1;
		
		if(line_cnt >= 24) {
			// コンテンツストリームを閉じる
			cs.close();
			// ページサイズの設定・新しいページを作成
			page = setPDFBox.addNewPage(doc, page_width, page_height);
			// コンテンツストリーム作成
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);
			// タイトル部出力
			setTitl();
		}
		line_cnt++;
		// The grand total uses its own line slot minus another 10, so it sits below the last
		// subtotal rule.
		posY1 = 510 - ((line_cnt - 1) * 20) - 10;
		// 総合計出力
		cs.beginText();
		cs.setFont(font, 9f);
		rPosX = 0f;
		wk_str = "＊＊　総　合　計　＊＊";
		startPosX = 260f - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		// gt_kingak is the sum of every subtotal, and setStotl is always called just before this
		// in dataPrint.
		wk_str = edtRtn.currencyToString(this.gt_kingak, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 790f)
				- rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0f);
		cs.showText(wk_str);
		cs.endText();
	}

	// ***********************************************************************************************
	// ＰＤＦファイル作成
	// ***********************************************************************************************
	private String crtPdfFile() {
		// getNowymd is called three times, so each part is taken from a separate read of the
		// current date.
		int wk_yy = getItem.getNowymd() % 1_000_000 / 10000;
		int wk_mm = getItem.getNowymd() % 10000 / 100;
		int wk_dd = getItem.getNowymd() % 100;
		String wk_name = "仕入先別発注残リスト";
		// createRtn builds the full path that dataPrint later splits at its last '/' for the
		// history record.
		String file_name = createRtn.createPdf(
				GyomCommon.pdf4_name,"仕入年次随時帳票",
				wk_name, wk_yy, wk_mm, wk_dd);
		return file_name;
	}
}
