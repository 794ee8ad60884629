/*
 * Builds purchase-order PDFs from order headers of kind 'H' for this workstation whose jh_lstflg
 * is 0, with one PDF per supplier and one page per order, and saves them to an SMB share.
 * dataPrint reads the headers sorted by supplier code and order number. It keeps one document open
 * while the supplier code stays the same, and saves it and starts a new one when the code changes.
 * setHead, setBody, setTail and drawSec draw through the shared doc, font and cs fields, so
 * dataPrint must open those before it calls them. Each saved file is added to the print file and
 * each printed header gets jh_lstflg 1, all committed once after the last file is saved.
 */
package valrora;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbJhzanb;
import database.DbJhzanh;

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
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import subroutine.CreateRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

/**
 * 発注書作成
 */
public class Gyom2041PDFBox {

	private String prgname = "Gyom2041PDFBox";
	private String sqlQuery = "";
   	/**
   	 * Date passed to dataPrint, used only to build PDF file names; sv_wsno limits the header query
   	 * to this workstation.
   	 */
   	private int    sv_yy,sv_mm,sv_dd,sv_wsno;
   	/**
   	 * Stays 0 until the first header opens a document; after the loop, nonzero means a document is
   	 * still open and must be saved.
   	 */
   	private int    fst_sw = 0;
   	/**
   	 * Supplier code and sr_hcukbn of the previously printed header. The code detects a supplier
   	 * change, and both decide how the finished document is saved.
   	 */
   	private int    ol_torcod,ol_hchkbn;
	private DbCntrol dbCntrol;
	private DbJhzanh dbJhzanh;
	private DbJhzanb dbJhzanb;
	private DaoInsert daoInsert;
	private DaoUpdate daoUpdate;
	/**
	 * Cursors from readSequential/readNext; the loops treat a null cursor as "no more rows".
	 */
	private ResultSet dtCntrol;
	private ResultSet dtJhzanh;
	private ResultSet dtJhzanb;

   	/**
   	 * Taken from the COP control row in readCop and handed to setSecure for mail suppliers.
   	 */
   	private String ct_user = null;
   	private String logoimage = null;

	/**
	 * doc, font and cs are shared with the drawing methods: cs is the content stream of the page
	 * being drawn, and font is loaded into the current doc.
	 */
	private PDDocument doc;
	private PDPage page;
	private PDFont font;
	private PDPageContentStream cs;
	private PDImageXObject pdImage;

	private float page_width;
	private float page_height;
	/**
	 * Values written into the print-file row for each saved PDF.
	 */
	private int sendcode;
	private String createPass;

	private EdtItem edtRtn = new EdtItem();
	private GetItem getItem = new GetItem();
	private SetPDFBox setPDFBox = new SetPDFBox();
	private CreateRtn createRtn = new CreateRtn();
	private UpdateRtn updateRtn = new UpdateRtn();
	private LogWrite logWrite = new LogWrite();

    /**
     * 発注書作成
     */
	public void dataPrint(int pintYy, int pintMm, int pintDd){

		// SMB credentials; every SmbFile below is opened through the derived context.
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("",GyomCommon.samba_user,GyomCommon.samba_pass);
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);

		sv_yy = pintYy;
		sv_mm = pintMm;
		sv_dd = pintDd;
		// wsno_name must parse as an int; this runs before the try, so a NumberFormatException is
		// not handled here.
		sv_wsno = Integer.parseInt(GyomCommon.wsno_name);
		String file_name = "";

		page_width = 595.27563f;	//A5横
		page_height = 420.94488f;
		// Runs before the transaction and sets ct_user and logoimage, which are used for every
		// document.
		this.readCop();			//会社マスター抽出

		// Reset so a second call on the same object starts a new first document.
		fst_sw = 0;
		ol_torcod = 0;

		try {

			dbJhzanh = new DbJhzanh();
			dbJhzanb = new DbJhzanb();
			daoInsert = new DaoInsert();
			daoUpdate = new DaoUpdate();

			dtCntrol = null;
			dtJhzanh = null;
			dtJhzanb = null;

			//コネクションのオートコミットを無効にする
			CnPostgres.dataAutoCommit(false);

			// Counts documents opened, shown in the progress message.
			int cnt = 0;
			sqlQuery = "";
			// The LEFT JOIN keeps headers without a supplier row; their supplier columns are then
			// NULL, and getInt returns 0 for NULL, so they are treated as normal (print)
			// suppliers.
			sqlQuery += "SELECT";
			sqlQuery += " jhzan_h.*";
			sqlQuery += ",sirnam_m.sr_name,sirnam_m.sr_keisyo,sirnam_m.sr_ryk,sirnam_m.sr_hcukbn";
			sqlQuery += " FROM";
			sqlQuery += " jhzan_h";
			sqlQuery += " LEFT JOIN sirnam_m ON sirnam_m.sr_code = jhzan_h.jh_torcod";
			sqlQuery += " WHERE ";
			sqlQuery += "     jhzan_h.jh_trisyu = 'H'";
			sqlQuery += " AND jhzan_h.jh_wsno = " + sv_wsno;
			sqlQuery += " AND jhzan_h.jh_lstflg = 0";
			// Sorting by supplier code puts each supplier's orders next to each other, so a change
			// of jh_torcod marks the end of one supplier's PDF.
			sqlQuery += " ORDER BY jhzan_h.jh_torcod,jhzan_h.jh_jhno";
			//出力順 仕入先コード→発注NO
			dtJhzanh = dbJhzanh.readSequential(sqlQuery,this.prgname);

			while(dtJhzanh != null){

				if (fst_sw == 0) {
					++cnt;

					Gyom2041.msg.setText("発注書作成中     " + Integer.toString(cnt));

					//ＰＤＦファイル作成
					fst_sw = 1;
					// Any nonzero sr_hcukbn picks the mail folder, while the save step checks
					// ol_hchkbn for exactly 1.
					if (dtJhzanh.getInt("sr_hcukbn") == 0) {
						file_name = this.crtPdfFile(0,dtJhzanh.getString("sr_ryk"));	//通常
					}
					else {
						file_name = this.crtPdfFile(1,dtJhzanh.getString("sr_ryk"));	//ＭＡＩＬ
					}

					//PDFファイルの出力先を作成します。
					doc = new PDDocument();
					// A Type0 font is loaded into a specific document, so the font is reloaded for
					// each new PDDocument.
					String fontname = GyomCommon.user_path.replace('\\','/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
					font = PDType0Font.load(doc, new File(fontname));
				}
				else if (dtJhzanh.getInt("jh_torcod") != ol_torcod) {
					//ＰＤＦファイルを保存し、すべてのリソースを閉じます。
					sendcode = 0;
					// Reached when this header's supplier differs from the previous one. The ol_
					// values and file_name still describe the previous supplier here, so its
					// document is finished before file_name is replaced.
					createPass = "";
					// Only mail suppliers get setSecure applied before the save; their print row
					// carries the supplier code and the returned value. Others store 0 and "".
					if(ol_hchkbn == 1){
						sendcode = ol_torcod;
						createPass = setPDFBox.setSecure(doc,ct_user);
					}

					cs.close();
					SmbFile targetSmbFile = new SmbFile(file_name,context);
					SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
					doc.save(smbOut);
					doc.close();
					doc = null;

					//プリントファイルへ追加
					int wk_ymd = getItem.getNowymd() % 1000000;
					int ix1 = 0;
					// Splits the path at the last "/" into folder and file name, e.g. "a/b/c.pdf"
					// gives "a/b" and "c.pdf"; file_name must contain "/", or substring(0,-1)
					// throws.
					int ix2 = file_name.lastIndexOf("/");
					String wk_path = file_name.substring(ix1,ix2);
					int ix3 = file_name.lastIndexOf("/") + 1;
					int ix4 = file_name.length();
					String wk_pdfname = file_name.substring(ix3,ix4);
					// Registers the saved PDF as kind "pdf2" for the warehouse in soko_name, with
					// the send code and the value from setSecure.
					updateRtn.insertPrintl(daoInsert,wk_ymd,"pdf2"
											     ,Integer.parseInt(GyomCommon.soko_name)
											     ,"発注書",wk_path,wk_pdfname,sendcode,createPass,0);
					++cnt;

					Gyom2041.msg.setText("印刷発注書作成中     " + Integer.toString(cnt));

					//ＰＤＦファイル作成
					if (dtJhzanh.getInt("sr_hcukbn") == 0) {
						file_name = this.crtPdfFile(0,dtJhzanh.getString("sr_ryk"));	//通常
					}
					else {
						file_name = this.crtPdfFile(1,dtJhzanh.getString("sr_ryk"));	//ＭＡＩＬ
					}

					//PDFファイルの出力先を作成します。
					doc = new PDDocument();
					String fontname = GyomCommon.user_path.replace('\\','/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
					font = PDType0Font.load(doc, new File(fontname));

				}

				//ページ作成
				page = setPDFBox.addNewPage(doc,page_width,page_height);
				cs = new PDPageContentStream(doc, page);

				//黒で塗りつぶす
				cs.setNonStrokingColor(Color.BLACK);

				//ＰＤＦ発注書ヘッダー
				this.setHead(dtJhzanh);

				int ix = 0;
				sqlQuery = "";
				sqlQuery += " SELECT * FROM jhzan_b";
				sqlQuery += " WHERE ";
				sqlQuery += "     jb_trisyu = 'H'";
				// The order number is escaped through quoteLiteral, not placed raw into the SQL.
				sqlQuery += " AND jb_jhno = " + this.quoteLiteral(dtJhzanh.getString("jh_jhno"));
				sqlQuery += " AND jb_jhgno != 99";
				sqlQuery += " ORDER BY jb_jhgno";

				dtJhzanb = dbJhzanb.readSequential(sqlQuery,this.prgname);

				// ix counts only printed lines, so skipped rows with jb_shzeikbn 9 leave no empty
				// band on the page.
				while(dtJhzanb != null){
					//jb_shzeikbn = 9 の行は対象外
					if (dtJhzanb.getInt("jb_shzeikbn") != 9) {

						//ＰＤＦ発注書ボディー
						ix = ix + 1;
						this.setBody(dtJhzanb,ix);
					}

					dtJhzanb = dbJhzanb.readNext();
				}

				//ＰＤＦ発注書フッター
				this.setTail(dtJhzanh);

				// The page's content stream must be closed before the next page is added or the
				// document is saved.
				cs.close();

				//発注書ＨＥＡＤを更新
				this.updateJhzanh("H",dtJhzanh.getString("jh_jhno"));

				// Remembered after the page is finished so the next header can detect a supplier
				// change.
				ol_torcod = dtJhzanh.getInt("jh_torcod");
				ol_hchkbn = dtJhzanh.getInt("sr_hcukbn");

				dtJhzanh = dbJhzanh.readNext();

			}

			// Saves the last supplier's document, which no supplier change closed; with no
			// headers, nothing is saved and only the commit runs.
			if (fst_sw != 0) {
				//ＰＤＦファイルを保存し、すべてのリソースを閉じます。
				sendcode = 0;
				createPass = "";
				if(ol_hchkbn == 1){
					sendcode = ol_torcod;
					createPass = setPDFBox.setSecure(doc,ct_user);
				}

				cs.close();
				SmbFile targetSmbFile = new SmbFile(file_name,context);
				SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
				doc.save(smbOut);
				doc.close();
				doc = null;

				//プリントファイルへ追加
				int wk_ymd = getItem.getNowymd() % 1000000;
				int ix1 = 0;
				int ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring(ix1,ix2);
				int ix3 = file_name.lastIndexOf("/") + 1;
				int ix4 = file_name.length();
				String wk_pdfname = file_name.substring(ix3,ix4);
				updateRtn.insertPrintl(daoInsert,wk_ymd,"pdf2"
										     ,Integer.parseInt(GyomCommon.soko_name)
										     ,"発注書",wk_path,wk_pdfname,sendcode,createPass,0);
			}

			// Committed only after every file is saved. A rollback in the catch blocks undoes
			// flags and print rows, but not files already written to the share.
			CnPostgres.dataCommit(prgname);
			//コネクションのオートコミットを有効にする
			CnPostgres.dataAutoCommit(true);

		} catch(SQLException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
			e.printStackTrace();
		} catch (IOException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "ファイル出力エラー";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		} finally {
			// doc is non-null here only when an exception left a document open, because each save
			// sets it to null.
			if (doc != null) {
				try {
					doc.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			dbJhzanh.closeDB(prgname);
			dbJhzanb.closeDB(prgname);
			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}

	}

	/**
     * ＰＤＦ発注書ヘッダー
     *
   	 * @param  dtJhzanh 結果セット
     * @throws SQLException
     * @throws IOException
     */

	private void setHead(ResultSet dtJhzanh) throws SQLException,IOException {

		// Each beginText restarts at the page origin, and newLineAtOffset moves relative to the
		// current line start. So rPosX tracks the absolute x, and each offset is target minus
		// rPosX: the year at 390, then the month gets offset 425 − 390 = 35.
		float startPosX = 0.0f;
		float rPosX = 0.0f;
		String wk_str = "";

		//罫線描画
		this.drawSec();

		//会社イメージ取り込み
		pdImage = PDImageXObject.createFromFile(logoimage, doc);
		int width = pdImage.getWidth();
		int height = pdImage.getHeight();
		width = (width * 60) / 100;
		height = (height * 60) / 100;
		cs.drawImage(pdImage, 370, 300,width,height);

		cs.beginText();
		cs.setFont(font, 10);

		//発注年月日
		int wk_yy = dtJhzanh.getInt("jh_syuymd") % 1000000 / 10000;
		int wk_mm = dtJhzanh.getInt("jh_syuymd") % 10000 / 100;
		int wk_dd = dtJhzanh.getInt("jh_syuymd") % 100;
		wk_str = edtRtn.intFixString(wk_yy,2);
		startPosX = 390;
		rPosX = 390;
		cs.newLineAtOffset(startPosX,378);
		cs.showText(wk_str);

		wk_str = edtRtn.intFixString(wk_mm,2);
		startPosX = 425 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_dd,2);
		startPosX = 460 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		//発注番号
		wk_str = dtJhzanh.getString("jh_jhno");
		startPosX = 505 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		cs.endText();

		cs.beginText();
		cs.setFont(font, 11);

		//会社名
		wk_str = dtJhzanh.getString("sr_name");
		// sr_name is NULL when the LEFT JOIN found no supplier, and an empty string is drawn
		// instead.
		if (wk_str == null) {
			wk_str = "";
		}
		startPosX = 70;
		rPosX = 70;
		cs.newLineAtOffset(startPosX,313);
		cs.showText(wk_str);

		//敬称（未設定なら「殿」）
		String sv_keisyo = dtJhzanh.getString("sr_keisyo");

		if (sv_keisyo != null && sv_keisyo.length() != 0) {
			wk_str = sv_keisyo;
		}
		else {
			wk_str = "殿";
		}

		// The title is placed so that getRightPos aligns it against x 310, just inside the 60–320
		// underline.
		startPosX = setPDFBox.getRightPos(wk_str,font,11,310) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		//仕入先コード
		cs.setFont(font, 9);
		// Supplier code formatted to width 5 by codeToString, drawn at x 330 in the smaller font.
		wk_str = edtRtn.codeToString(dtJhzanh.getInt("jh_torcod"),5);
		startPosX = 330 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		cs.endText();

	}

	/**
     * ＰＤＦ発注書明細
     *
   	 * @param  dtJhzanb 結果セット
   	 * @param  ix 明細行番号
     * @throws SQLException
     * @throws IOException
     */

	private void setBody(ResultSet dtJhzanb,int ix) throws SQLException,IOException {

		float startPosX = 0.0f;
		float rPosX = 0.0f;
		String wk_str = "";

		// Each line uses three text rows 12 points apart, and lines are 36 points apart to match
		// drawSec's rules; ix 1 gives y 244/232/220, inside the 254–218 band.
		int posY1 = 280 - ix * 36;
		int posY2 = posY1 - 12;
		int posY3 = posY1 - 24;

		cs.beginText();
		cs.setFont(font, 10);

		//商品名
		wk_str = dtJhzanb.getString("jb_shonam");
		startPosX = 42;
		rPosX = 42;
		cs.newLineAtOffset(startPosX,posY1);
		cs.showText(wk_str);

		cs.endText();

		cs.beginText();
		cs.setFont(font, 10);

		//型番・規格
		wk_str = dtJhzanb.getString("jb_ktban");
		startPosX = 42;
		rPosX = 42;
		cs.newLineAtOffset(startPosX,posY2);
		cs.showText(wk_str);

		//希望納期
		int wk_yy = dtJhzanb.getInt("jb_rieki") % 1000000 / 10000;
		int wk_mm = dtJhzanb.getInt("jb_rieki") % 10000 / 100;
		int wk_dd = dtJhzanb.getInt("jb_rieki") % 100;
		wk_str = edtRtn.codeToString(wk_yy,2)
		       + "." + edtRtn.codeToString(wk_mm,2)
		       + "." + edtRtn.codeToString(wk_dd,2);

		// Centred on 355, the middle of the 320–390 column; the unit is centred on 475, the middle
		// of 460–490.
		startPosX = setPDFBox.getCenterPos(wk_str,font,10,355) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		//数量（ページ編集）
		wk_str = edtRtn.doubleToString(dtJhzanb.getDouble("jb_suryo"),8,GyomCommon.pnt_su);
		startPosX = setPDFBox.getRightPos(wk_str,font,10,457) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		//単位
		wk_str = dtJhzanb.getString("jb_tani");
		startPosX = setPDFBox.getCenterPos(wk_str,font,10,475) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		//単価（ページ編集）
		wk_str = edtRtn.doubleToString(dtJhzanb.getDouble("Jb_tanka"),8,GyomCommon.pnt_tan);
		startPosX = setPDFBox.getRightPos(wk_str,font,10,557) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		cs.endText();

		cs.beginText();
		cs.setFont(font, 10);

		//備考
		wk_str = dtJhzanb.getString("jb_bikou");
		startPosX = 42;
		rPosX = 42;
		cs.newLineAtOffset(startPosX,posY3);
		cs.showText(wk_str);

		cs.endText();

	}

	/**
     * ＰＤＦ発注書フッター
     *
   	 * @param  dtJhzanh 結果セット
     * @throws SQLException
     * @throws IOException
     */

	private void setTail(ResultSet dtJhzanh) throws SQLException,IOException {

		float startPosX = 0.0f;
		String wk_str = "";

		cs.beginText();
		cs.setFont(font, 10);

		//摘要
		wk_str = dtJhzanh.getString("jh_tekiyo");
		startPosX = 42;
		cs.newLineAtOffset(startPosX,50);
		cs.showText(wk_str);

		cs.endText();
	}

	/**
     * ＰＤＦ発注書罫線描画
     *
     * @throws IOException
     */
	private void drawSec() throws IOException{

		float startPosX = 0.0f;
		float rPosX = 0.0f;
		String wk_str = "";

		// All lines are collected as one path and drawn by the single stroke() below.
		cs.setStrokingColor(0.0f,0.0f,0.0f);
		cs.setLineWidth(0.5f);

		//発注日・発注番号下線
		cs.moveTo(380,375);
		cs.lineTo(490,375);
		cs.moveTo(500,375);
		cs.lineTo(560,375);
		//仕入先名下線
		cs.moveTo(60,310);
		cs.lineTo(320,310);
		//明細横線
		cs.moveTo(40,290);
		cs.lineTo(560,290);
		cs.moveTo(40,254);
		cs.lineTo(560,254);
		cs.moveTo(40,218);
		cs.lineTo(560,218);
		cs.moveTo(40,182);
		cs.lineTo(560,182);
		cs.moveTo(40,146);
		cs.lineTo(560,146);
		cs.moveTo(40,110);
		cs.lineTo(560,110);
		cs.moveTo(40,74);
		cs.lineTo(560,74);
		//下部枠
		cs.moveTo(410,24);
		cs.lineTo(560,24);
		//縦線
		cs.moveTo(40,290);
		cs.lineTo(40,74);
		cs.moveTo(320,290);
		cs.lineTo(320,74);
		cs.moveTo(390,290);
		cs.lineTo(390,74);
		cs.moveTo(460,290);
		cs.lineTo(460,74);
		cs.moveTo(490,290);
		cs.lineTo(490,74);
		cs.moveTo(560,290);
		cs.lineTo(560,74);
		cs.moveTo(410,74);
		cs.lineTo(410,24);
		cs.moveTo(460,74);
		cs.lineTo(460,24);
		cs.moveTo(510,74);
		cs.lineTo(510,24);
		cs.moveTo(560,74);
		cs.lineTo(560,24);

		cs.stroke();

		cs.beginText();
		cs.setFont(font, 16);

		//発注書
		wk_str = "発　　注　　書";
		startPosX = 220;
		rPosX = 220;
		cs.newLineAtOffset(startPosX,375);
		cs.showText(wk_str);

		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);

		//発注日
		wk_str = "発注日";
		startPosX = 380;
		rPosX = 380;
		cs.newLineAtOffset(startPosX,390);
		cs.showText(wk_str);

		//発注番号
		wk_str = "発注番号";
		startPosX = 500 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);

		//年
		wk_str = "年";
		startPosX = 410;
		rPosX = 410;
		cs.newLineAtOffset(startPosX,378);
		cs.showText(wk_str);

		//月
		wk_str = "月";
		startPosX = 445 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		//日
		wk_str = "日";
		startPosX = 480 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);

		//商　品　名
		wk_str = "商　　品　　名";
		startPosX = 70;
		rPosX = 70;
		cs.newLineAtOffset(startPosX,281);
		cs.showText(wk_str);

		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);

		//商　品　名
		wk_str = "商　　品　　名";
		startPosX = 70;
		rPosX = 70;
		cs.newLineAtOffset(startPosX,281);
		cs.showText(wk_str);

		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);

		//型番・規格
		wk_str = "型　番・規　格";
		startPosX = 70;
		rPosX = 70;
		cs.newLineAtOffset(startPosX,269);
		cs.showText(wk_str);

		//希望納期
		wk_str = "希望納期";
		// Column headings use the same centre positions as the values in setBody, so labels sit
		// over their data.
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,355) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		//数量
		wk_str = "数　　量";
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,425) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		//単位
		wk_str = "単位";
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,475) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		//単　　価
		wk_str = "単　　価";
		startPosX = setPDFBox.getCenterPos(wk_str,font,9,525) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);

		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);

		//備考
		wk_str = "備　　　　　考";
		startPosX = 70;
		rPosX = 70;
		cs.newLineAtOffset(startPosX,257);
		cs.showText(wk_str);

		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);

		//摘要
		wk_str = "摘要";
		startPosX = 42;
		rPosX = 42;
		cs.newLineAtOffset(startPosX,62);
		cs.showText(wk_str);

		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);

		//摘要内容
		wk_str = "上記の通り発注致します。納期等の確認をお願い致します。";
		startPosX = 42;
		rPosX = 42;
		cs.newLineAtOffset(startPosX,30);
		cs.showText(wk_str);

		cs.endText();

	}

	/**
     * 会社マスター抽出
     */
	private void readCop(){

		// Logo path for setHead; it is set even when the control read fails.
		logoimage = GyomCommon.soko_image;

		try{

			dbCntrol = new DbCntrol();
			dtCntrol = null;
			// When no COP row exists, ct_user stays null and is later passed as is to setSecure.
			dtCntrol = dbCntrol.readRandom_kbn("COP",this.prgname);

			if (dtCntrol != null) {
				ct_user = dtCntrol.getString("ct_user");
			}
			else {
				ct_user = null;
			}


		} catch(SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		} finally {
			// Closes the control reader whether or not the read succeeded.
			dbCntrol.closeDB(prgname);
		}
	}

	/**
     * ＰＤＦファイル作成
     *
   	 * @param  lnk_hchkbn 発注区分（0:通常 1:ＭＡＩＬ）
   	 * @param  lnk_user 仕入先略称
     */
	private String crtPdfFile(int lnk_hchkbn,String lnk_user){

		// Builds the date as yy*10000+mm*100+dd with no padding of the first field, e.g. yy 5, mm
		// 6, dd 7 gives 50607.
		int nowymd = (sv_yy * 10000) + (sv_mm * 100) + sv_dd;
		String nowDate = Integer.toString(nowymd);

		Date date = new Date();
        // Hour and minute at the time of the call become part of the name passed to createPdf.
        SimpleDateFormat fmt = new SimpleDateFormat("HHmm");
        String nowTime = fmt.format(date);

		String wk_fold;		//フォルダ名
		String wk_place;	//場所名
		String wk_name;		//ファイル名

		// Both kinds use the same folder; only the location name separates print copies from mail
		// copies.
		if (lnk_hchkbn == 0) {
			wk_fold = "発注書";
			wk_place = "印刷用発注書";
		}
		else {
			wk_fold = "発注書";
			wk_place = "ＭＡＩＬ用発注書";
		}

		wk_name = "発注書(" + lnk_user + ")";
		// The path returned here is later split at its last "/" by dataPrint, and opened as an
		// SmbFile.
		String file_name = createRtn.createPdf(GyomCommon.pdf2_name,wk_fold,wk_place,wk_name,nowDate,nowTime);

		return file_name;

	}

	/**
     * 発注書ＨＥＡＤ更新
     *
   	 * @param  lnk_kbn 取引種別
   	 * @param  lnk_jhno 発注番号
     * @throws SQLException
     */
	private void updateJhzanh(String lnk_kbn,String lnk_jhno) throws SQLException{

		// Setting jh_lstflg to 1 takes the header out of the jh_lstflg = 0 filter, so a later run
		// does not print it again.
		sqlQuery = "";
		sqlQuery += " UPDATE jhzan_h ";
		sqlQuery += " SET ";
		sqlQuery += "  jh_lstflg = 1 ";
		sqlQuery += " WHERE ";
		sqlQuery += "     jh_trisyu = " + this.quoteLiteral(lnk_kbn);
		sqlQuery += " AND jh_jhno = " + this.quoteLiteral(lnk_jhno);

		daoUpdate.dataUpdate(sqlQuery,prgname);

	}

	/**
     * SQL文字列リテラル編集
     *
   	 * @param  value 値
     */
	private String quoteLiteral(String value) {
		// A null value becomes the SQL keyword NULL, not a quoted string.
		if (value == null) {
			return "NULL";
		}
		// Uses a PostgreSQL E'' string, doubling backslashes and single quotes; e.g. O'K\1 becomes
		// E'O''K\\1'.
		return "E'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
	}

}
