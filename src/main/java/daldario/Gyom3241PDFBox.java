/*
 * Builds an A4-landscape inventory list PDF for one warehouse, or for every warehouse when the
 * code is 99999, as of a given closing date. dataPrint resets the run state and reads stock rows
 * joined to product names, ordered by classification. It merges consecutive rows with the same
 * product code into one two-line entry and finishes with a grand-total line. It then saves the PDF
 * over SMB, records the print in a management table, and commits. setTitl, setBody and setGtotl
 * share the content stream cs and the line_cnt and page_cnt counters through instance fields.
 * setBody and setGtotl start a new page once 24 entries are on the current one.
 */
package daldario;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DbCntrol;
import database.DbShotok;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Objects;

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

import subroutine.CalcRtn;
import subroutine.CreateRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetTanka;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

/**
 * All report state lives in instance fields, so dataPrint clears counters and work areas on entry
 * and the private helpers read and write those fields instead of taking parameters.
 */
public class Gyom3241PDFBox {

												// プログラム名
  private String prgname = "Gyom3241PDFBox";

												// SQL文作成用
  private String sqlQuery;

												// 作成期間
  private int sv_soko;
  private String sv_sokoname;
  private int sv_yy;
  private int sv_mm;
  private int sv_dd;
  /**
   * Closing date as yyyymmdd built from a two-digit year; it filters the query and is passed to
   * the unit price lookup.
   */
  private int sv_ymd;

												// 行カウンター
  private int line_cnt = 0;

												// 最初フラグ
  private int fst_sw = 0;

												// ＣＳＶ変数
  private String sv_shcode = null;
  /**
   * The sv_ fields hold one product's values summed across consecutive rows with the same code;
   * setBody prints them and adds them to the gt_ totals.
   */
  private String sv_shname = null;
  private String sv_ktban = null;
  private String sv_gclass = null;
  private String sv_mclass = null;
  private String sv_sclass = null;
  private int    sv_seq    = 0;
  /**
   * Code of the previous row; a row whose st_code differs from it triggers printing of the
   * accumulated product.
   */
  private String ol_shcode = null;
  private double sv_zensu = 0;
  private int    sv_zenkin = 0;
  private double sv_sirsu = 0;
  private double sv_urisu = 0;
  private double sv_cyosei = 0;
  /**
   * Derived only when a product is flushed, as opening plus incoming minus outgoing minus
   * adjustment.
   */
  private double sv_tousu = 0;
  /**
   * Not summed: it holds the unit price of the last row read for the product.
   */
  private double sv_toutan = 0;
  private int    sv_toukin = 0;
  private int    sv_sirymd = 0;

  /**
   * Grand totals filled by setBody; setGtotl prints only gt_zenkin and gt_toukin.
   */
  private double gt_zensu = 0;
  private int    gt_zenkin = 0;
  private double gt_sirsu = 0;
  private double gt_urisu = 0;
  private double gt_cyosei = 0;
  private double gt_tousu = 0;
  private int    gt_toukin = 0;

												// ページカウンター
  private int page_cnt = 0;


  private DbCntrol dbCntrol;
  private DbShotok dbShotok;
  private DaoSelect daoSelect;
  private DaoInsert daoInsert;

  /**
   * Current row; the loop treats null as the end of the data.
   */
  private	ResultSet rsShotok;

  private PDDocument doc;
  private PDPage page;
  private PDFont font;
  /**
   * Content stream of the current page; it is replaced at every page break and must be closed
   * before the document is saved.
   */
  private PDPageContentStream cs;

  private	float	page_width;
  private float	page_height;

												// 編集インスタンス
  private EdtItem edtRtn = new EdtItem();

												// 共通情報インスタンス
  private GetItem getItem = new GetItem();

										        // ＰＤＦ作成インスタンス
  private SetPDFBox setPDFBox = new SetPDFBox();

										     // 帳票作成共通インスタンス
  private CreateRtn createRtn = new CreateRtn();

										     // 各種計算インスタンス
  private CalcRtn calcRtn = new CalcRtn();

										    // 明細更新インスタンス
  private UpdateRtn updateRtn = new UpdateRtn();

											   // エラーログ出力インスタンス
  private LogWrite logWrite = new LogWrite();

  /***************************/
  /* メソッド                */
  /***************************/

												// メソッド名：dataPrint
												// 処理内容  ：在庫一覧表作成
  public void dataPrint(int pintSoko, String pstrSokoname, int pintYy, int pintMm, int pintDd){

	  /* Samba認証情報 */
	  		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("",GyomCommon.samba_user,GyomCommon.samba_pass);
			CIFSContext baseContext = SingletonContext.getInstance();
			// Context carrying the Samba credentials, used later to open the target SMB file.
			CIFSContext context = baseContext.withCredentials(auth);//認証情報

												// 作成期間
	sv_soko     = pintSoko;
	sv_sokoname = pstrSokoname;
	sv_yy       = pintYy;
	sv_mm       = pintMm;
	sv_dd       = pintDd;
	// Example: yy 24, mm 3, dd 31 gives 2024*10000 + 300 + 31 = 20240331.
	sv_ymd      = (2000+sv_yy)*10000+sv_mm*100+sv_dd;

												// ファイル名
	String file_name = "";

												// Ａ４横専用
	page_width  = 841.8898F;	// 横サイズ
	// 841.89 by 595.28 points is A4 in landscape; all x/y positions below assume this size.
	page_height = 595.27563F;	// 縦サイズ

												// カウンタークリア
	int cnt = 0;

	// Counters are reset here because the same instance may run dataPrint more than once.
	page_cnt = 0;
	line_cnt = 0;
	fst_sw   = 0;

												// ＣＳＶエリアクリア
	clearBody();
	// clearBody does not reset the classification fields or sv_seq, but every row assigns them
	// before anything is printed.
	clearGtotl();

	try {
	  dbCntrol = new DbCntrol();
	  dbShotok = new DbShotok();
	  daoSelect = new DaoSelect();
	  daoInsert = new DaoInsert();
	  rsShotok = null;
												// ＤＢ入出力スタート
	  CnPostgres.dataAutoCommit(false);

												// ＣＳＶ
	  sqlQuery = "";
	  sqlQuery = sqlQuery + "SELECT";
	  sqlQuery = sqlQuery + " shotok_m.*";
	  sqlQuery = sqlQuery + ",shonam_m.*";
	  sqlQuery = sqlQuery + " FROM";
	  sqlQuery = sqlQuery + " shotok_m";
	  // With a LEFT JOIN, stock rows without a product name row still appear, with null name
	  // columns that are turned into empty strings below.
	  sqlQuery = sqlQuery + " LEFT JOIN shonam_m ON shonam_m.sh_code = shotok_m.st_code";
	  sqlQuery = sqlQuery + " WHERE";
	  sqlQuery = sqlQuery + " 0 = 0";
	  // A warehouse code of 99999 omits the warehouse condition, so rows of all warehouses are
	  // read.
	  if( sv_soko != 99999) {
	      sqlQuery = sqlQuery + " AND shotok_m.st_soko = " + sv_soko;
	  }
	  sqlQuery = sqlQuery + " AND st_endymd = " + sv_ymd;
	  sqlQuery = sqlQuery + " ORDER BY";
	  // Rows of one product stay adjacent; when all warehouses are read, a product's rows from
	  // several warehouses are therefore summed into one line.
	  sqlQuery = sqlQuery + " shonam_m.sh_gclass, shonam_m.sh_mclass, shonam_m.sh_sclass, shonam_m.sh_seq, shonam_m.sh_code";

	  // Returns the first row, or null when nothing matches, in which case no PDF is produced.
	  rsShotok = dbShotok.readSequential(sqlQuery, prgname);

	  while (rsShotok != null) {

		cnt++;

		// Shows the number of rows processed so far on the screen's message label.
		Gyom3241.msg.setText("在庫一覧表作成中     "+Integer.toString(cnt));

		// The document, font and first page are created only when the first row arrives, so an
		// empty result leaves no file behind.
		if ( fst_sw == 0 ) {

		  fst_sw = 1;

												// ＰＤＦファイルオープン

												// ファイル名
		  file_name = this.crtPdfFile();

		  doc = new PDDocument();
                  // Font path is built under the user path with backslashes turned into forward
                  // slashes.
                  String fontname = GyomCommon.user_path.replace('\\','/')+"/fonts/NotoSansMonoCJKjp-VF.ttf";
		  // A Type0 font is loaded and embedded so that Japanese text can be drawn.
		  font = PDType0Font.load(doc, new File(fontname));

		  page = setPDFBox.addNewPage(doc, page_width, page_height);
												// ページコンテントの書き込み開始
		  cs = new PDPageContentStream(doc, page);
												// フォントの色
		  (cs).setNonStrokingColor(Color.BLACK);

												// ＰＤＦ帳票タイトル行出力
		  this.setTitl();

												// 商品コードが変わった
		} else if ( !rsShotok.getString("st_code").equals(ol_shcode) ) {

												// ワークに対象がある
		  if ( sv_zensu != 0 || sv_zenkin != 0 || sv_sirsu != 0 || sv_urisu != 0 || sv_cyosei != 0 ) {
			// A product is printed only if its opening quantity, opening amount or any movement is
			// nonzero. Example: 10 + 5 - 3 - 1 = 11 in stock; 11 * 120.5 = 1325.5, rounded by
			// round45 to zero decimals for the amount.
			sv_tousu = sv_zensu + sv_sirsu - sv_urisu - sv_cyosei;
			sv_toukin = (int)calcRtn.round45(sv_tousu * sv_toutan, 0);
												// ＰＤＦ帳票データ行作成
			this.setBody();
		  }
												// 入力ＣＳＶクリア
		  clearBody();
		}

		double wk_zensu = rsShotok.getDouble("st_zensu");
		int    wk_zenkin = rsShotok.getInt("st_zenkin");
		// Incoming is st_sirsu minus st_hennsu plus st_idonsu, e.g. 100 - 5 + 2 = 97; outgoing
		// below uses st_urisu, st_henssu and st_idossu the same way.
		double wk_sirsu = rsShotok.getDouble("st_sirsu") - rsShotok.getDouble("st_hennsu") + rsShotok.getDouble("st_idonsu");
		double wk_urisu = rsShotok.getDouble("st_urisu") - rsShotok.getDouble("st_henssu") + rsShotok.getDouble("st_idossu");
		// Adjustment is the sum of st_haisu and st_cyosu.
		double wk_cyosei = rsShotok.getDouble("st_haisu") + rsShotok.getDouble("st_cyosu");
		double wk_toutan = 0;
		// A nonzero st_sirtan is used as the unit price; otherwise GetTanka computes one from the
		// product code and closing date.
		if ( rsShotok.getDouble("st_sirtan") != 0 ) {
		  wk_toutan = rsShotok.getDouble("st_sirtan");
		}else{
												// 仕入単価がない場合は在庫単価を算出
		  GetTanka dtTanka = new GetTanka();
		  GetTanka data = dtTanka.calcZaiTanka(daoSelect, rsShotok.getString("st_code"), sv_ymd);
		  wk_toutan = data.getGentan();
		}
		int wk_sirymd = rsShotok.getInt("st_sirymd");

		sv_shcode  = rsShotok.getString("st_code");
		// Objects.toString turns a null column into an empty string, so the length checks in
		// setBody never meet null.
		sv_shname  = Objects.toString(rsShotok.getString("sh_name"), "");
		sv_ktban   = Objects.toString(rsShotok.getString("sh_ktban"), "");
		sv_gclass  = Objects.toString(rsShotok.getString("sh_gclass"), "");
		sv_mclass  = Objects.toString(rsShotok.getString("sh_mclass"), "");
		sv_sclass  = Objects.toString(rsShotok.getString("sh_sclass"), "");
		// getInt returns 0 for SQL NULL, which setBody treats as no sequence number.
		sv_seq     = rsShotok.getInt("sh_seq");
		// Quantities and amounts add up over every row of the same product until the next code
		// change flushes them.
		sv_zensu  += wk_zensu;
		sv_zenkin += wk_zenkin;
		sv_sirsu  += wk_sirsu;
		sv_urisu  += wk_urisu;
		sv_cyosei += wk_cyosei;
		sv_toutan  = wk_toutan;
		sv_sirymd  = wk_sirymd;

		ol_shcode = rsShotok.getString("st_code");

		// Advances to the next row, or null at the end.
		rsShotok = dbShotok.readNext();
	  }

	  // Skipped when no row was read: no PDF, no print record, only the commit below.
	  if ( fst_sw != 0 ) {

												// ワークに対象がある
		if ( sv_zensu != 0 || sv_zenkin != 0 || sv_sirsu != 0 || sv_urisu != 0 || sv_cyosei != 0 ) {
		  // The last product must be flushed here because no further row can trigger a code
		  // change.
		  sv_tousu = sv_zensu + sv_sirsu - sv_urisu - sv_cyosei;
		  sv_toukin = (int)calcRtn.round45(sv_tousu * sv_toutan, 0);
												// ＰＤＦ帳票データ行作成
		  this.setBody();
		}

												// ＰＤＦ帳票合計行作成
		this.setGtotl();

												// ページコンテントの書き込み終了
		(cs).close();

	    /* Samba経由で保存 */
			SmbFile targetSmbFile = new SmbFile(file_name, context);
	    	SmbFileOutputStream smbOut = new	SmbFileOutputStream(targetSmbFile);
	    	try {
	    		// The finally block closes the SMB stream even if saving fails.
	    		doc.save(smbOut);
	    	} finally {
	    		smbOut.close();
	    	}

		doc.close();

												// 印刷管理マスター出力
		// 印刷管理明細Insert
		int wk_ymd = getItem.getNowymd() % 1000000;
		int ix1 = 0;
		// Splits the file name at its last '/', e.g. "a/b/c.pdf" gives path "a/b" and name
		// "c.pdf"; a name without '/' makes substring(0, -1) throw.
		int ix2 = file_name.lastIndexOf("/");
		String wk_path = file_name.substring(ix1, ix2);
		int ix3 = file_name.lastIndexOf("/")+1;
		int ix4 = file_name.length(); 
		String wk_pdfname = file_name.substring(ix3, ix4);
		// soko_name must hold digits; parseInt throws NumberFormatException otherwise, which no
		// catch below handles.
		updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4", Integer.parseInt(GyomCommon.soko_name), "在庫一覧表", wk_path, wk_pdfname, 0, "", 0);
	  }

												// ＤＢ入出力終了
	  CnPostgres.dataCommit(prgname);
	  CnPostgres.dataAutoCommit(true);

	} catch(SQLException e) {
	  // A database error rolls back the print record and logs the query text that was being built
	  // or run.
	  CnPostgres.dataRollback(prgname);
	  String msg = "データベース異常";
	  logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
	  e.printStackTrace();
	} catch(IOException e) {
	  // A file error also rolls back, so no print record remains for a PDF that was not saved.
	  CnPostgres.dataRollback(prgname);
	  String msg = "ファイル出力エラー";
	  logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
	  e.printStackTrace();
	} finally {
		try {
			// Autocommit is restored on every path, including after an exception.
			CnPostgres.dataAutoCommit(true);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		try {
			// On an error path the document may still be open, so it is closed here.
			if (doc != null) {
				doc.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Each data access object is closed whether or not the run succeeded.
		dbCntrol.closeDB(prgname);
	 	dbShotok.closeDB(prgname);
		daoSelect.closeDB(prgname);
		daoInsert.closeDB(prgname);
	}
  }

												// メソッド名：clearBody
												// 処理内容  ：入力ＣＳＶをクリア（国）
  private void clearBody() {
												// 入力ＣＳＶをクリア
	sv_shcode  = "";
	// Classification fields and sv_seq are left as they are; the next row overwrites them.
	sv_shname  = "";
	sv_ktban   = "";
	sv_zensu   = 0;
	sv_zenkin  = 0;
	sv_sirsu   = 0;
	sv_urisu   = 0;
	sv_cyosei  = 0;
	sv_tousu   = 0;
	sv_toutan  = 0;
	sv_toukin  = 0;
	sv_sirymd  = 0;

   return ;
  }

												// メソッド名：clearGtotl
												// 処理内容  ：合計ワークをクリア
  private void clearGtotl() {
												// 合計ワークをクリア
	gt_zensu   = 0;
	gt_zenkin  = 0;
	gt_sirsu   = 0;
	gt_urisu   = 0;
	gt_cyosei  = 0;
	gt_tousu   = 0;
	gt_toukin  = 0;

   return ;
  }

												// メソッド名：setTitl
												// 処理内容  ：ＰＤＦ帳票タイトル行出力（国）
  private void setTitl() throws IOException {

												// ポイントエリア
	float startPosX = 0;
	// newLineAtOffset moves relative to the start of the current line, so rPosX tracks the
	// absolute x and each step offsets by target minus rPosX, e.g. 150 - 30 = 120.
	float rPosX = 0;

												// 作成領域
	String wk_str1 = "";

												// 当日を編集
	int wk_tymd = getItem.getNowymd();
	// Example: 20240405 gives yy 24, mm 4, dd 5.
	int wk_tyy  = (wk_tymd%1000000)/10000;
	int wk_tmm  = (wk_tymd%10000)/100;
	int wk_tdd  = wk_tymd%100;

												// ページカウント
	page_cnt++;

												// 行カウンタークリア
	line_cnt = 0;

												// ページコンテントのテキストの書き込み開始
	(cs).beginText();
												// フォントの設定
	(cs).setFont(font, 9);

												// ラベル¥日付
	wk_str1 = "日付：" + edtRtn.intToString(wk_tyy,2) + "年" + edtRtn.intToString(wk_tmm,2) + "月" + edtRtn.intToString(wk_tdd,2) + "日";

	// The heading line sits at y 550 near the top of the page.
	startPosX = 30;
	rPosX = 30;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 550);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ラベル¥倉庫名
	wk_str1 = "倉庫："+sv_sokoname;

	startPosX = 150 - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// フォントの設定
	(cs).setFont(font, 12);

												// ラベル¥表題
	wk_str1 = "＊＊　在　庫　一　覧　表　＊＊";

	// Centres the title on x 420, about the middle of the 842-point width.
	startPosX = setPDFBox.getCenterPos(wk_str1, font, 12,420) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// フォントの設定
	(cs).setFont(font, 9);

												// ラベル¥締日
	wk_str1 = "締日：" + edtRtn.intToString(sv_yy,2) + "年" + edtRtn.intToString(sv_mm,2) + "月" + edtRtn.intToString(sv_dd,2) + "日";

	startPosX = 560 - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ラベル¥ページ
	wk_str1 = "Page:" + edtRtn.intFixString(page_cnt,3);

	// Page number is right-aligned to end at x 805.
	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,805) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ページコンテントのテキストの書き込み終了
	(cs).endText();

												// ページコンテントのテキストの書き込み開始
	(cs).beginText();

												// ラベル¥商品コード
	wk_str1 = "商品コード/分類";

	// A new text block starts from the page origin again, so rPosX is reset; column headings sit
	// at y 530.
	startPosX = 30;
	rPosX = 30;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 530);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ラベル¥商品名
	wk_str1 = "商　品　名／型番・規格";

	startPosX = 130 - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ラベル¥前月在庫数
	wk_str1 = " 前月在庫数";

	// Headings are right-aligned to the same right edges (360, 415 ... 800) that setBody uses for
	// its figures, so labels line up with the numbers.
	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,360) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ラベル¥前月在庫額
	wk_str1 = " 前月在庫額";

	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,415) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ラベル¥入庫数量
	wk_str1 = " 　入庫数量";

	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,470) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ラベル¥出庫数量
	wk_str1 = " 　出庫数量";

	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,525) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ラベル¥調整・廃棄
	wk_str1 = " 調整・廃棄";

	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,580) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ラベル¥当月在庫数
	wk_str1 = " 当月在庫数";

	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,635) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ラベル¥在庫単価
	wk_str1 = "  　在庫単価";

	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,690) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ラベル¥当月在庫額
	wk_str1 = " 当月在庫額";

	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,745) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ラベル¥最終仕入日
	wk_str1 = " 最終仕入日";

	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,800) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ページコンテントのテキストの書き込み終了
	(cs).endText();

												// ページコンテントのテキストの書き込み開始
	(cs).beginText();

												// 区切り線作成
	wk_str1 = "";
	// The dashed separator is drawn at y 520, below the column headings.
	wk_str1 = wk_str1 + "--------------------------------------------------------------------------------------";
	wk_str1 = wk_str1 + "--------------------------------------------------------------------------------------";

	startPosX = 30;
	rPosX = 30;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 520);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ページコンテントのテキストの書き込み終了
	(cs).endText();


	return;
  }

												// メソッド名：setBody
												// 処理内容  ：ＰＤＦ帳票データ行作成（国）
  private void setBody() throws IOException {

												// ポイントエリア
	float startPosX = 0;
	float rPosX = 0;

												// 作成領域
	String wk_str1 = "";

												// 行カウンターの確認
	if ( line_cnt >= 24 ) {
												// ページコンテントの書き込み終了
	  (cs).close();
	  // After 24 entries the stream is closed and a new page is added; setTitl increments the page
	  // number and resets line_cnt to 0.
	  page = setPDFBox.addNewPage(doc, page_width, page_height);
												// ページコンテントの書き込み開始
	  cs = new PDPageContentStream(doc, page);
												// フォントの色
	  (cs).setNonStrokingColor(Color.BLACK);

												// ＰＤＦ帳票タイトル行出力
	  this.setTitl();
	}

												// 行カウントアップ
	line_cnt++;

	int posY1 = 530 - (line_cnt)*20;
	int posY2 = 530 - (line_cnt)*20 - 10;

												// ページコンテントのテキストの書き込み開始
	(cs).beginText();
												// フォントの設定
	(cs).setFont(font, 9);

												// ＣＳＶ¥商品コード
	if ( sv_shcode.length() == 0 ) {
	  // An empty value is drawn as a single space; values longer than 20 characters are cut to 20.
	  wk_str1 = " ";
	} else if ( sv_shcode.length() > 20 ) {
	  wk_str1 = sv_shcode.substring(0, 20);
	} else {
	  wk_str1 = sv_shcode;
	}

	startPosX = 30;
	rPosX = 30;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, posY1);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ＣＳＶ¥商品名
	if ( sv_shname.length() == 0 ) {
	  wk_str1 = " ";
	} else if ( sv_shname.length() > 20 ) {
	  wk_str1 = sv_shname.substring(0, 20);
	} else {
	  wk_str1 = sv_shname;
	}

	startPosX = 130 - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ＣＳＶ前月在庫数
	wk_str1 = edtRtn.doubleToString(sv_zensu,8,GyomCommon.pnt_su);

	// Figures are right-aligned at the same right edges as the headings in setTitl.
	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,360) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ＣＳＶ前月在庫額
	wk_str1 = edtRtn.intToString(sv_zenkin,9);

	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,415) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ＣＳＶ入庫数量
	wk_str1 = edtRtn.doubleToString(sv_sirsu,8,GyomCommon.pnt_su);

	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,470) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ＣＳＶ出庫数量
	wk_str1 = edtRtn.doubleToString(sv_urisu,8,GyomCommon.pnt_su);

	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,525) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ＣＳＶ調整・廃棄
	wk_str1 = edtRtn.doubleToString(sv_cyosei,8,GyomCommon.pnt_su);

	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,580) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ＣＳＶ当月在庫数
	wk_str1 = edtRtn.doubleToString(sv_tousu,8,GyomCommon.pnt_su);

	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,635) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ＣＳＶ在庫単価
	wk_str1 = edtRtn.doubleToString(sv_toutan,8,GyomCommon.pnt_tan);

	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,690) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ＣＳＶ当月在庫額
	wk_str1 = edtRtn.intToString(sv_toukin,9);

	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,745) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

  // The last purchase date is drawn only when nonzero, split from its last six digits, e.g.
  // 20240315 gives 24, 3 and 15.
  if ( sv_sirymd != 0 ) {
	  int wk_yy=0,wk_mm=0,wk_dd=0;
	  wk_yy = (sv_sirymd%1000000)/10000;
	  wk_mm = (sv_sirymd%10000)/100;
	  wk_dd = (sv_sirymd%100);
									// 最終仕入日
	  wk_str1 = "  "+edtRtn.codeToString(wk_yy,2)+"."+edtRtn.codeToString(wk_mm,2)+"."+edtRtn.codeToString(wk_dd,2);

	  startPosX = setPDFBox.getRightPos(wk_str1, font, 9,800) - rPosX;
	  rPosX += startPosX;
												// テキストの位置を設定
	  (cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	  (cs).showText(wk_str1);
  }
												// ページコンテントのテキストの書き込み終了
	(cs).endText();

												// ページコンテントのテキストの書き込み開始
	(cs).beginText();
												// フォントの設定
	(cs).setFont(font, 9);

	// The second line is a new text block, so offsets are measured from the origin again.
	rPosX = 0;

												// ＣＳＶ¥分類
  if ( (sv_gclass.equals("")) && (sv_mclass.equals("")) && (sv_sclass.equals("")) && (sv_seq == 0) ) {
	  wk_str1 = "";
  } else {
		// Classification is printed as gclass-mclass-sclass-seq, e.g. "A-01-B-3", unless all three
		// are empty and seq is 0.
		wk_str1 = sv_gclass + "-" + sv_mclass + "-" + sv_sclass + "-" + Integer.toString(sv_seq);
	}

	startPosX = 40 - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, posY2);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ＣＳＶ¥型番・規格
	if ( sv_ktban.length() == 0 ) {
	  wk_str1 = " ";
	} else if ( sv_ktban.length() > 20 ) {
	  wk_str1 = sv_ktban.substring(0, 20);
	} else {
	  wk_str1 = sv_ktban;
	}

	startPosX = 130 - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ページコンテントのテキストの書き込み終了
	(cs).endText();

												// 合計に加算
	gt_zensu  += sv_zensu;
	// Each printed product adds to the grand totals exactly once.
	gt_zenkin += sv_zenkin;
	gt_sirsu  += sv_sirsu;
	gt_urisu  += sv_urisu;
	gt_cyosei += sv_cyosei;
	gt_tousu  += sv_tousu;
	gt_toukin += sv_toukin;

	// Work amounts are zeroed after being added to the totals, so the same product is not counted
	// again.
	sv_zensu  = 0;
	sv_zenkin = 0;
	sv_sirsu  = 0;
	sv_urisu  = 0;
	sv_cyosei = 0;
	sv_tousu  = 0;
	sv_toukin = 0;
	sv_toutan  = 0;
	sv_sirymd = 0;

	return;
  }

												// メソッド名：setGtotl
												// 処理内容  ：合計行（国）
  private void setGtotl() throws IOException {

												// ポイントエリア
	float startPosX = 0;
	float rPosX = 0;

												// 作成領域
	String wk_str1 = "";

												// 行カウントの確認
	if ( line_cnt >= 24 ) {
												// ページコンテントの書き込み終了
	  (cs).close();
	  // Same page-break rule as setBody: a full page gets a new page with headings before the
	  // total line.
	  page = setPDFBox.addNewPage(doc, page_width, page_height);
												// ページコンテントの書き込み開始
	  cs = new PDPageContentStream(doc, page);
												// フォントの色
	  (cs).setNonStrokingColor(Color.BLACK);

												// ＰＤＦ帳票タイトル行出力
	  this.setTitl();
	}

												// 行カウントアップ
	line_cnt++;

	// The total line takes the next entry position on the page.
	int posY1 = 530 - (line_cnt)*20;

												// ページコンテントのテキストの書き込み開始
	(cs).beginText();
												// フォントの設定
	(cs).setFont(font, 9);

												// 合計
	wk_str1 = "＊＊　総　合　計　＊＊";

	// The label starts at x 130, the product name column.
	startPosX = 130;
	rPosX = 130;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, posY1);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ＣＳＶ前月在庫額
	wk_str1 = edtRtn.intToString(gt_zenkin,9);

	// Only the opening and closing amounts are totalled, under the same right edges as those
	// amount columns.
	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,415) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);

												// ＣＳＶ当月在庫額
	wk_str1 = edtRtn.intToString(gt_toukin,9);

	startPosX = setPDFBox.getRightPos(wk_str1, font, 9,745) - rPosX;
	rPosX += startPosX;
												// テキストの位置を設定
	(cs).newLineAtOffset(startPosX, 0);
												// テキストを指定位置に描画
	(cs).showText(wk_str1);
												// ページコンテントのテキストの書き込み終了
	(cs).endText();


	return;
  }

  /**
   * Returns the full output location built by createRtn from the configured PDF path, a folder
   * label, the report name with the warehouse name, and the closing date.
   */
  private String crtPdfFile() {

    String wk_name = "在庫一覧表-" + sv_sokoname;
    String file_name = createRtn.createPdf(GyomCommon.pdf4_name, "在庫月次帳票", wk_name, sv_yy, sv_mm, sv_dd);

    return file_name;
  }
}
