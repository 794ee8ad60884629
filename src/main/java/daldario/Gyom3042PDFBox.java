/*
 * Builds one PDF of outbound slips for a warehouse from its unprinted 'SK' history headers in
 * ruisk_h, drawing one page per header with its ruisk_b detail lines, and flags each header as
 * printed. dataPrint drives everything: it creates the document and font once, then opens a
 * content stream per page that drawSec, setHead, insokoSet and setBody all write into through the
 * shared cs, doc and font fields, so those must be set before any drawing method runs. At the end
 * the PDF is written over SMB and a print-log row is inserted. All database writes share one
 * transaction that is committed at the end or rolled back on an SQL or IO error.
 */
package daldario;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoUpdate;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbSoknam;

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
import subroutine.GetKubun;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

//出庫伝票
public class Gyom3042PDFBox {

		//	サブプログラム名
		private String prgname = "Gyom3042PDFBox";
		//	SQL編集用バッファ
		private String sqlQuery = "";
		
		/**
		 * Warehouse code and name passed to dataPrint; the code filters the header query and also
		 * appears in the file name and the print log.
		 */
		private int sv_soko = 0;
		private String sv_sokoname = null;

		/**
		 * Set from dataPrint's arguments, but setHead overwrites them with each slip's own date
		 * before printing it.
		 */
		private int sv_yy = 0;
		private int sv_mm = 0;
		private int sv_dd = 0;
		
		/**
		 * Stays 0 until the first header is read; this makes the file name, document and font get
		 * created only once, and lets the save step run only when at least one slip was drawn.
		 */
		private int fst_sw = 0;
		
		//	共用ＤＢ編集用
		//	倉庫名
		private DbSoknam dbSoknam;
		//	出荷・就業・在庫移動履歴ヘッダ(ruisk_h)
		private DbRuiskh dbRuiskh;
		//	出荷・就業・在庫移動履歴明細(ruisk_b)
		private DbRuiskb dbRuiskb;
		//  印刷ログ登録用
		private DaoInsert daoInsert;
		/**
		 * Runs the rh_lstflg update inside the same transaction as the print-log insert.
		 */
		private DaoUpdate daoUpdate;
		//	共用ＤＢ
		//	出荷・就業・在庫移動履歴ヘッダ(ruisk_h)
		private ResultSet dtRuiskh;
		//	出荷・就業・在庫移動履歴明細(ruisk_b)
		private ResultSet dtRuiskb;
		//	倉庫名ファイル
		private ResultSet dtSoknam;

		/**
		 * Logo image path, loaded again from file for every page in setHead.
		 */
		private String logoimage = null;

		//	PDF 定義
		private  PDDocument doc;
		private  PDPage page;
		private  PDFont font;
		private  PDPageContentStream cs;
		private  PDImageXObject pdImage;
		
		/**
		 * Page size in points; 595.27563 and 420.9449 are 210 mm and 148.5 mm at 72 points per
		 * 25.4 mm, a landscape half of an A4 sheet.
		 */
		private float page_width;
		private float page_height;
		
		//	共用Subroutine
		//	値編集処理
		private EdtItem edtRtn = new EdtItem();
		//	項目読み込み処理
		private GetItem getItem = new GetItem();
		//	区分情報の取得
		private GetKubun getKubun = new GetKubun();
		private SetPDFBox setPDFBox = new SetPDFBox();
		private CreateRtn createRtn = new CreateRtn();
		private UpdateRtn updateRtn = new UpdateRtn();
		private LogWrite logWrite = new LogWrite();

	//	未印刷の出庫履歴から出庫伝票のPDFファイルを出力する
	public void dataPrint(int pintSoko,String pstrSokoname,int pintYy,int pintMm,int pintDd) {
		// The SMB context uses the shared user and password with an empty domain; it is only used
		// at the end to write the finished PDF.
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
        CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);
		sv_soko = pintSoko;
		sv_sokoname = pstrSokoname;
		sv_yy = pintYy;
		sv_mm = pintMm;
		sv_dd = pintDd;

		String file_name = "";					//ＰＤＦファイル名
		page_width = 595.27563f;
		page_height = 420.9449f;
		fst_sw = 0;
		logoimage = GyomCommon.soko_image;

		try {
			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();
			dbSoknam = new DbSoknam();
			daoInsert = new DaoInsert();
			daoUpdate = new DaoUpdate();
			
			dtRuiskh = null;				//	出荷・就業ヘッダ作業用
			dtRuiskb = null;				//	出荷・就業明細作業用
			dtSoknam = null;				//	倉庫マスタ作業用
			
			// With auto-commit off, every slip's printed flag and the print-log row are committed
			// together, or all are rolled back.
			CnPostgres.dataAutoCommit(false);

			int cnt = 0;
			//	出荷履歴ヘッダを確認
			
			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " ruisk_h";
			sqlQuery += " WHERE";
			sqlQuery += "     ruisk_h.rh_trisyu = 'SK'";
			sqlQuery += " AND ruisk_h.rh_torcod = " + sv_soko;
			sqlQuery += " AND ruisk_h.rh_lstflg = 0";
			sqlQuery += " ORDER BY ruisk_h.rh_torcod,ruisk_h.rh_denno";
			
			dtRuiskh = dbRuiskh.readSequential(sqlQuery,prgname);
			//	ヘッダがある間、１伝票ずつ印刷する
			while(dtRuiskh != null) {
				cnt++;
				Gyom3042.msg.setText("出庫伝票作成中     " + Integer.toString(cnt) );
				
				if(fst_sw == 0) {
					fst_sw = 1;
					// 初回のみPDFファイル名とドキュメントを生成する
					file_name = crtPdfFile();
					doc = new PDDocument();
					// CJKフォントを読み込む
					String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
					// The font path uses forward slashes even when user_path holds backslashes;
					// the font is embedded in this document, so it must be loaded after doc exists
					// and is reused on every page.
					font = PDType0Font.load(doc, new File(fontname));
					
				}
				//	１ページ加える
				page = setPDFBox.addNewPage(doc,page_width,page_height);
				// A new content stream is opened for each page; the drawing methods write through
				// this field, so it must be open before setHead and closed before the next page is
				// added.
				cs = new PDPageContentStream(doc,page);
				cs.setNonStrokingColor(Color.BLACK);
				
				//	ヘッダ部を印刷する
				setHead(dtRuiskh);
				
				//	出庫明細ファイルを読み込み、明細部を印刷する。
				int ix = 0;
				// Detail lines are read by slip number in line order; ix counts them so setBody
				// can place each one 30 points lower than the last.
				sqlQuery = "";
				sqlQuery += "SELECT";
				sqlQuery += " *";
				sqlQuery += " FROM";
				sqlQuery += " ruisk_b";
				sqlQuery += " WHERE ";
				sqlQuery += "     rb_trisyu = 'SK'";
				sqlQuery += " AND rb_denno = '" + dtRuiskh.getString("rh_denno") + "'";
				sqlQuery += " ORDER BY rb_dengno";
				
				dtRuiskb = dbRuiskb.readSequential(sqlQuery,prgname);
				while(dtRuiskb != null) {
					ix++;
					setBody(dtRuiskb,ix);
					dtRuiskb = dbRuiskb.readNext();
				}
				
				//	１伝表印刷を終了
				cs.close();

				// The header is flagged printed right after its page is drawn, but the flag only
				// lasts if the final commit runs.
				updateRuiskh("SK",dtRuiskh.getString("rh_denno"));
				
				//	次のヘッダを読込
				dtRuiskh = dbRuiskh.readNext();
			}
			//	PDFをサーバ（SMB）に保存し、印刷ログに登録する
			if(fst_sw != 0) {
			    cs.close();
				// file_name comes from crtPdfFile and must be a location jcifs can open with this
				// context.
				SmbFile targetSmbFile = new SmbFile(file_name, context);
				SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
				try {
					// The finally block closes the SMB stream even if save fails; the IOException
					// then reaches the catch below, which rolls back so the slips stay unprinted.
					doc.save(smbOut);
				} finally {
					smbOut.close();
				}
				doc.close();
				// Keeps the last six digits of the current date value, e.g. 12345678 becomes
				// 345678.
				int wk_ymd = getItem.getNowymd() % 1000000;
				int ix1 = 0;
				// Splits file_name at its last slash, e.g. "a/b/c.pdf" gives path "a/b" and name
				// "c.pdf"; a name with no slash makes substring(0, -1) throw.
				int ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring(ix1,ix2);
				int ix3 = file_name.lastIndexOf("/") + 1;
				int ix4 = file_name.length();
				String wk_pdfname = file_name.substring(ix3,ix4);
				updateRtn.insertPrintl(daoInsert,wk_ymd, "pdf1", sv_soko, "出庫伝票",wk_path, wk_pdfname, 0, "", 0);
			}
	        // Commit happens only after the file is saved and logged, so a failed save never
	        // leaves slips marked as printed.
	        CnPostgres.dataCommit(prgname);
	        CnPostgres.dataAutoCommit(true);

		} catch (SQLException e){
			// After a rollback every rh_lstflg stays 0, so the same slips are picked up again on
			// the next run.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();

		} catch (IOException e) {
	        CnPostgres.dataRollback(prgname);
	        String msg = "ファイル出力エラー";
	        logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
	        e.printStackTrace();
	    }finally {
			// The PDF, readers and DAOs are closed whether printing succeeded or failed, and
			// auto-commit is restored after a rollback too.
			try {
				CnPostgres.dataAutoCommit(true);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
				if(doc != null) {
					doc.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			dbSoknam.closeDB(prgname);
			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
	    }
	}
	//	伝表ヘッド部印刷
	private void setHead(ResultSet dtRuiskh) throws SQLException, IOException {
		
		// Inside a text block newLineAtOffset moves relative to the previous line start, so each
		// later item's offset is its absolute x minus rPosX, the x already reached.
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";
		//	伝線描画
		drawSec();
		//	ロゴ画像を印刷する
		pdImage = PDImageXObject.createFromFile(logoimage,doc);
		// The logo is scaled to 65 percent with integer truncation, e.g. 201 by 100 pixels becomes
		// 130 by 65 units, drawn with its lower-left corner at (370, 270).
		int width=pdImage.getWidth();
		int height=pdImage.getHeight();
		width = width * 65 / 100;
		height = height * 65 / 100;
		cs.drawImage(pdImage,370,270,width,height);
	
		//	出庫先を印刷する
		insokoSet(dtRuiskh.getInt("rh_noncod"));
		//	伝票番号を印刷する
		cs.beginText();
		cs.setFont(font,10);
		wk_str = dtRuiskh.getString("rh_denno");
		startPosX = 500;
		rPosX = startPosX;
		cs.newLineAtOffset(startPosX,368);
		cs.showText(wk_str);
		cs.endText();
		//	出庫日を印刷する
		cs.beginText();
		cs.setFont(font,10);
		// The date is split arithmetically, e.g. 12345678 gives year 34, month 56 and day 78, each
		// padded to two characters.
		sv_yy = (dtRuiskh.getInt("rh_syuymd") % 1000000 ) / 10000;
		sv_mm = (dtRuiskh.getInt("rh_syuymd") % 10000 ) / 100;
		sv_dd = dtRuiskh.getInt("rh_syuymd") % 100;
		wk_str = edtRtn.intFixString(sv_yy,2);
		startPosX = 460;
		rPosX = startPosX;
		cs.newLineAtOffset(startPosX,343);
		cs.showText(wk_str);
		wk_str = edtRtn.intFixString(sv_mm,2);
		// Month lands at 495 - 460 = 35 past the year and day at 530 - 495 = 35 past the month, to
		// the left of the 年, 月 and 日 labels at 480, 515 and 550.
		startPosX = 495 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = edtRtn.intFixString(sv_dd,2);
		startPosX = 530 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		cs.endText();
	}
	//	伝票明細印刷
	private void setBody(ResultSet dtRuiskb,int ix) throws SQLException, IOException {
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";
        String[] sign_array = getKubun.getShowSign(dtRuiskb.getInt("rb_trikbn"));
		int posY1 = 217 - ((ix - 1) * 30);
		int posY2 = 204 - ((ix - 1) * 30);
		//	商品名を印刷
		cs.beginText();
		cs.setFont(font,10);
		wk_str = dtRuiskb.getString("rb_shonam");
        startPosX = 42;
		rPosX = startPosX;
		cs.newLineAtOffset(startPosX,posY1);
		cs.showText(wk_str);
		cs.endText();
		//	型番
		cs.beginText();
		cs.setFont(font,10);
		wk_str = dtRuiskb.getString("rb_ktban");
		startPosX = 42;
		rPosX = startPosX;
		cs.newLineAtOffset(startPosX,posY2);
		cs.showText(wk_str);
		//	商品コード
		wk_str = dtRuiskb.getString("rb_shocod");
		startPosX = 202 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		//	数量
		double wk_suryo = dtRuiskb.getDouble("rb_suryo");
		// When the display-sign entry at index 3 for rb_trikbn is "-", the quantity is printed
		// negated.
		if(sign_array[3].equals("-")) {
			wk_suryo = wk_suryo * -1;
		}
		wk_str = edtRtn.doubleToString(wk_suryo,8,GyomCommon.pnt_su);
		// The quantity is right-aligned to x 385, just inside the column rule at 390, and the unit
		// is centered at 405, between the rules at 390 and 420.
		startPosX = setPDFBox.getRightPos(wk_str, font, 10, 385) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		//	単位
		wk_str = dtRuiskb.getString("rb_tani");
		startPosX = setPDFBox.getCenterPos(wk_str, font, 10, 405) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		//	備考
		wk_str = dtRuiskb.getString("rb_bikou");
		startPosX = 430 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		cs.endText();
	}
	//	伝線
	private void drawSec() throws IOException {
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";
		
		// All rules below only extend the current path; one stroke call at the end draws them all
		// in this color, while text keeps the black fill set in dataPrint.
		cs.setStrokingColor(0.28f, 0.24f, 0.54f);
		cs.setLineWidth(0.5f);
		//	出庫番号枠（横）
		cs.moveTo(500, 365);
		cs.lineTo(560, 365);
		//	出庫日
		cs.moveTo(450, 340);
		cs.lineTo(560, 340);
		//	出庫先地枠（横）
		cs.moveTo(70, 280);
		cs.lineTo(320, 280);
		//	見出しの横枠
		cs.moveTo(40, 260);
		cs.lineTo(560, 260);
		//	明細枠
		cs.moveTo(40,230);
		cs.lineTo(560,230);
		
		cs.moveTo(40,200);
		cs.lineTo(560,200);
		
		cs.moveTo(40,170);
		cs.lineTo(560,170);

		cs.moveTo(40,140);
		cs.lineTo(560,140);
		
		// This rule runs from 35 to 565, five points past the frame on each side, unlike the other
		// horizontal rules.
		cs.moveTo(35,110);
		cs.lineTo(565,110);
		
		cs.moveTo(40,80);
		cs.lineTo(560,80);
		//	縦線（左端）
		cs.moveTo(40, 260);
		cs.lineTo(40, 80);
		//	縦線（列区切り・右端）
		cs.moveTo(320, 260);
		cs.lineTo(320, 80);
		cs.moveTo(390, 260);
		cs.lineTo(390, 80);
		cs.moveTo(420, 260);
		cs.lineTo(420, 80);
		cs.moveTo(560, 260);
		cs.lineTo(560, 80);
		//	型番
		cs.moveTo(200, 240);
		cs.lineTo(200, 230);
		
		cs.moveTo(200, 210);
		cs.lineTo(200, 200);
		
		cs.moveTo(200, 180);
		cs.lineTo(200, 170);
		
		cs.moveTo(200, 150);
		cs.lineTo(200, 140);

		cs.moveTo(200, 120);
		cs.lineTo(200, 110);

		cs.moveTo(200, 90);
		cs.lineTo(200, 80);

		cs.stroke();

		//	出庫番号
		cs.beginText();
		cs.setFont(font,9);
		wk_str = "出庫番号";
		startPosX = 500;
		rPosX = startPosX;
		cs.newLineAtOffset(startPosX,380);
		cs.showText(wk_str);
		cs.endText();
		//	タイトル
		cs.beginText();
		// No font is set in this block, so 〒 uses the 9-point font still in effect from the
		// previous block before the title switches to 16 points.
		wk_str = "〒";
		startPosX = 70;
		rPosX = startPosX;
		cs.newLineAtOffset(startPosX,370);
		cs.showText(wk_str);
		cs.setFont(font,16);
		wk_str = "出　庫　伝　票";
		startPosX = 330 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		cs.endText();
		//	　出庫日
		cs.beginText();
		cs.setFont(font,9);
		wk_str = "出庫日";
		startPosX = 450;
		rPosX = startPosX;
		cs.newLineAtOffset(startPosX,355);
		cs.showText(wk_str);
		cs.endText();
		cs.beginText();
		wk_str = "年";
		startPosX = 480;
		rPosX = startPosX;
		cs.newLineAtOffset(startPosX,343);
		cs.showText(wk_str);
		wk_str = "月";
		startPosX = 515 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = "日";
		startPosX = 550 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		cs.endText();

		//	見出し
		cs.beginText();
		cs.setFont(font,9);
		wk_str = "商　　品　　名";
		startPosX = 70;
		rPosX = startPosX;
		cs.newLineAtOffset(startPosX,250);
		cs.showText(wk_str);
		cs.endText();
		
		cs.beginText();
		cs.setFont(font,9);
		wk_str = "型　番　･　規　格";
		startPosX = 70;
		rPosX = startPosX;
		cs.newLineAtOffset(startPosX,233);
		cs.showText(wk_str);
		wk_str = "商品コード";
		startPosX = 230 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = "数　　量";
		// Headings are centered at 355, 405 and 490, the middles of the columns bounded by the
		// rules at 320, 390, 420 and 560.
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 355) -rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = "単位";     
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 405) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		wk_str = "備　　考";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 490) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		cs.endText();
	}
	//	倉庫名・住所印刷
	private void insokoSet(int lnk_soko) throws SQLException, IOException {
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";

		// The address block is looked up by the header's rh_noncod, not by the warehouse passed to
		// dataPrint.
		dtSoknam = dbSoknam.readRandom_code(lnk_soko,prgname);
		cs.beginText();
		cs.setFont(font,10);
		wk_str = dtSoknam.getString("sk_post");
		startPosX = 80;
		rPosX = startPosX;
		cs.newLineAtOffset(startPosX,370);
		cs.showText(wk_str);
		cs.endText();
		cs.beginText();
		cs.setFont(font,10);
		wk_str = dtSoknam.getString("sk_addr1");
		startPosX = 70;
		rPosX = startPosX;
		cs.newLineAtOffset(startPosX,345);
		cs.showText(wk_str);
		cs.endText();
		
		cs.beginText();
		cs.setFont(font,10);
		wk_str = dtSoknam.getString("sk_addr2");
		startPosX = 70;
		rPosX = startPosX;
		cs.newLineAtOffset(startPosX,320);
		cs.showText(wk_str);
		cs.endText();
		//	倉庫名
		cs.beginText();
		cs.setFont(font,11);
		wk_str = dtSoknam.getString("sk_name");
		startPosX = 70;
		rPosX = startPosX;
		cs.newLineAtOffset(startPosX,283);
		cs.showText(wk_str);
		//	敬称
		if(dtSoknam.getString("sk_keisyo").length() != 0 ) {
			wk_str = dtSoknam.getString("sk_keisyo");
		}else {
			wk_str = "殿";
		}
		startPosX = 290 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX,0);
		cs.showText(wk_str);
		cs.endText();
		//	倉庫コード
		cs.beginText();
		cs.setFont(font,10);
		wk_str = edtRtn.codeToString(dtSoknam.getInt("sk_code"),2);
		startPosX = 340;
		rPosX = startPosX;
		cs.newLineAtOffset(startPosX,265);
		cs.showText(wk_str);
		cs.endText();
	}
	//	PDF　ファイル作成
	private String crtPdfFile() {
		
		// The date and time come from two separate Date instances, formatted as yyMMdd and HHmm.
		Date date = new Date();
		SimpleDateFormat fmt = new SimpleDateFormat("yyMMdd");
	    String nowDate = fmt.format(date);
	    date = new Date();
	    fmt = new SimpleDateFormat("HHmm");
	    String nowTime = fmt.format(date);

		String wk_name = "出庫伝票";
		// The place part joins the warehouse code and name with no separator, e.g. code 3 gives
		// "3" followed by the name.
		String wk_place = Integer.toString(sv_soko) + sv_sokoname;
		String file_name = createRtn.createPdf(GyomCommon.pdf1_name,"入出庫伝票",wk_place, wk_name,nowDate,nowTime);
		return file_name;
	}
	//	出庫済みに更新
	private void updateRuiskh(String lnk_kbn,String lnk_denno) throws SQLException {
		// Setting rh_lstflg to 1 keeps the slip out of later runs, as the header query only
		// selects rows where it is 0.
		sqlQuery = "";
		sqlQuery += " UPDATE Ruisk_h ";
		sqlQuery += " SET ";
		sqlQuery += "  rh_lstflg = 1 ";
		sqlQuery += " WHERE ";
		sqlQuery += "     rh_trisyu = '" + lnk_kbn + "'";
		sqlQuery += " AND rh_denno = '" + lnk_denno + "'";
		daoUpdate.dataUpdate(sqlQuery,prgname);
	}

}
