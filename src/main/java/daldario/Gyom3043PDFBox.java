/*
 * Builds one PDF of receiving slips (入庫伝票) for a warehouse: each ruisk_h header with rh_trisyu
 * 'NK', rh_torcod equal to the warehouse code and rh_lstflg 0 gets its own A5-landscape page,
 * filled from its ruisk_b detail rows. Once a page is drawn, the header's rh_lstflg is set to 1.
 * All of this runs in one transaction, committed at the end or rolled back on error. The finished
 * document is written to an SMB share through jcifs and recorded with updateRtn.insertPrintl. The
 * drawing helpers share the doc, font and cs fields, so they work only while a page's content
 * stream is open.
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

/**
 * 入出庫伝票作成 (PDFBox)
 * クラス：Gyom3043PDFBox
 * メソッド：dataPrint
 *
 *
 *******************************************************/
public class Gyom3043PDFBox {
    private String prgname = "Gyom3043PDFBox";
    private String sqlQuery = "";

    /**
     * setHead overwrites sv_yy, sv_mm and sv_dd with each header's rh_syuymd, so after the first
     * page they no longer hold the dataPrint arguments.
     */
    private int sv_soko = 0;
    private String sv_sokoname = null;
    private int sv_yy = 0;
    private int sv_mm = 0;
    private int sv_dd = 0;

    /**
     * 0 until the first header row arrives; the switch to 1 creates the file name, document and
     * font once, and after the loop it decides whether anything is saved.
     */
    private int fst_sw = 0;
    //ＤＢ変数
    private DbSoknam	dbSoknam;
    private DbRuiskh	dbRuiskh;
    private DbRuiskb	dbRuiskb;
    private DaoInsert daoInsert;
    private DaoUpdate daoUpdate;
    //ResultSet
    private ResultSet dtRuiskh;
    private ResultSet dtRuiskb;
    private ResultSet dtSoknam;
    
    private String logoimage = null;
    /**
     * Shared drawing state: cs is replaced for every page, while doc and font live for the whole
     * run.
     */
    private PDDocument doc;
    private PDPage page;
    private PDFont font;
    private PDPageContentStream cs;
    private PDImageXObject pdImage;
    
    private float page_width;
    private float page_height;
    
    //サブルーチンクラス変数宣言
    private EdtItem 	edtRtn     	= new EdtItem();
    private GetItem   	getItem    	= new GetItem();
    private GetKubun  	getKubun   	= new GetKubun();
    private SetPDFBox	setPDFBox	= new SetPDFBox();
    private CreateRtn 	createRtn  	= new CreateRtn();
    private UpdateRtn 	updateRtn  	= new UpdateRtn();
    private LogWrite  	logWrite   	= new LogWrite();

    /**
     * PDFBoxデータ印刷処理メイン
     * @param  int       pintSoko      : 倉庫コード
     * 		   String    pstrSokoname  : 倉庫名称
     * 		   int       pintYy        : 対象年月日
     * 		   int       pintMm        : 対象年月日
     * 		   int       pintDd        : 対象年月日
     * @return なし
     */
    public void dataPrint(int pintSoko, String pstrSokoname,
    		              int pintYy, int pintMm, int pintDd) {

    	//Samba接続
    	NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator
    			("",GyomCommon.samba_user, GyomCommon.samba_pass);
    	// The credentialed context is used only when the finished PDF is written to the SMB path.
    	CIFSContext baseContext = SingletonContext.getInstance();
    	CIFSContext context = baseContext.withCredentials(auth);

    	sv_soko 	= pintSoko;
    	sv_sokoname = pstrSokoname;
    	sv_yy 		= pintYy;
    	sv_mm 		= pintMm;
    	sv_dd 		= pintDd;

    	String file_name = "";

    	// A5 landscape in PDF points (210 mm × 148.5 mm); every coordinate in the drawing helpers
    	// assumes this size, with y measured from the bottom edge.
    	page_width  = 595.27563f;
		page_height = 420.9449f;
		fst_sw      = 0;

		// The logo file is reloaded from this path by setHead on every page.
		logoimage = GyomCommon.soko_image;

    	try {
			//DB初期化
			dbRuiskh   	= new DbRuiskh();
			dbRuiskb   	= new DbRuiskb();
			dbSoknam   	= new DbSoknam();
			daoInsert 	= new DaoInsert();
			daoUpdate 	= new DaoUpdate();

			//変数の初期化
			dtRuiskh   	= null;
			dtRuiskb   	= null;
			dtSoknam   	= null;

    		// Auto-commit is off so that the rh_lstflg updates and the print-table insert become
    		// permanent together at dataCommit, or are all undone by a rollback in the catch
    		// blocks.
    		CnPostgres.dataAutoCommit(false);

    		int cnt = 0;

    		//在庫ヘッダ（対象倉庫のみ）情報を取得
    		sqlQuery ="";
    		sqlQuery += "SELECT";
    		sqlQuery += " *";
    		sqlQuery += " FROM";
    		sqlQuery += " ruisk_h";
    		sqlQuery += " WHERE";
    		sqlQuery += "     ruisk_h.rh_trisyu = 'NK'";
    		sqlQuery += " AND ruisk_h.rh_torcod = "+sv_soko;
    		sqlQuery += " AND ruisk_h.rh_lstflg = 0";
    		sqlQuery += " ORDER BY ruisk_h.rh_torcod,ruisk_h.rh_denno";
    		// The loop treats a null ResultSet from readSequential or readNext as the end of the
    		// rows.
    		dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);

    		while(dtRuiskh != null) {

    			cnt++;
    			Gyom3043.msg.setText("入庫伝票作成中     "+Integer.toString(cnt));

    			// Only the first header creates the output file name, the document and the
    			// embedded font, so a run with no rows creates nothing.
    			if (fst_sw == 0) {
    				fst_sw = 1;
    				//新規ドキュメント作成
        			file_name = crtPdfFile();
        			doc = new PDDocument();

        			//フォントの読込み
        			String fontname = GyomCommon.user_path.replace('\\', '/')+"/fonts/NotoSansMonoCJKjp-VF.ttf";
        			font = PDType0Font.load(doc, new File(fontname));
    			}

				//ページ参照追加
				page = setPDFBox.addNewPage(doc,page_width,page_height);
    			//コンテントストリーム作成
    			cs = new PDPageContentStream(doc, page);

    			//カレント色設定
        		cs.setNonStrokingColor(Color.BLACK);

    			//ヘッダ項目設定
    			setHead(dtRuiskh);
    			// Detail rows are numbered from 1; setBody uses the number to choose the row's
    			// vertical position.
    			int ix = 0;

    			//在庫明細（対象伝票のみ）を印字
        		sqlQuery ="";
        		sqlQuery += " SELECT * FROM ruisk_b";
        		sqlQuery += " WHERE ";
        		sqlQuery += "     rb_trisyu = 'NK'";
        		sqlQuery += " AND rb_denno = '"+dtRuiskh.getString("rh_denno")+"'";
        		sqlQuery += " ORDER BY rb_dengno";
        		dtRuiskb = dbRuiskb.readSequential(sqlQuery, prgname);

        		while (dtRuiskb != null) {
					ix++;
					//明細項目を設定
					setBody(dtRuiskb, ix);

					//次データ読込
        			dtRuiskb 	= dbRuiskb.readNext();
				}

        		//コンテントクローズ
        		cs.close();

    			//在庫ヘッダ（対象伝票のみ）を更新
    			updateRuiskh("NK",dtRuiskh.getString("rh_denno"));

    			//次データ読込
    			dtRuiskh 	= dbRuiskh.readNext();
    		}

    		if (fst_sw != 0) {
    			//最終コンテントクローズ
    	        cs.close();

       			//pdfドキュメント保存
    			SmbFile targetSmbFile = new SmbFile(file_name, context);
    			SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
           		try {
           			doc.save(smbOut);
           		} finally {
           			smbOut.close();
           		}

           		//pdfドキュメントクローズ
           		doc.close();

				//印刷テーブルを作成
            	int wk_ymd = getItem.getNowymd() % 1000000;
            	int ix1 = 0;
            	// Splits file_name at its last '/' into the folder and the file name, e.g.
            	// "a/b/c.pdf" gives "a/b" and "c.pdf". This needs at least one '/' in file_name.
            	int ix2 = file_name.lastIndexOf("/");
            	String wk_path = file_name.substring(ix1, ix2);
            	int ix3 = file_name.lastIndexOf("/")+1;
            	int ix4 = file_name.length();
            	String wk_pdfname = file_name.substring(ix3, ix4);

            	updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf1", sv_soko, "入庫伝票",
    					   wk_path, wk_pdfname, 0, "", 0);
    		}

    		//印刷終了
    		CnPostgres.dataCommit(prgname);
    		CnPostgres.dataAutoCommit(true);
    	}catch (SQLException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
    		logWrite.logWrite(this.prgname, msg, e.getStackTrace(),
    				e.getClass().getName(), e.getMessage(), sqlQuery);
    		e.printStackTrace();

		}catch (IOException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "ファイル出力エラー";
    		logWrite.logWrite(this.prgname, msg, e.getStackTrace(),
    				e.getClass().getName(), e.getMessage(), sqlQuery);
    		e.printStackTrace();

		}finally {
			// Runs on success and on failure: auto-commit is restored, the document is closed if
			// one was created, and every DB object is closed.
			try {
				CnPostgres.dataAutoCommit(true);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
				if (doc != null) {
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

    //ヘッダ項目設定
    private void setHead(ResultSet dtRuiskh)
    		throws SQLException, IOException{
    	// Draws everything on a page that does not depend on the detail rows: the frame and
    	// headings, the logo, the destination warehouse block, the slip number and the date.
    	float startPosX =0;
    	float rPosX =0;
    	String wk_str1 = "";
    	int width,height;

    	//枠・見出し設定
    	drawSec();

    	//ＰＤＦＢｏｘ画像ロゴを設定
    	pdImage = PDImageXObject.createFromFile(logoimage, doc);
		width  = pdImage.getWidth();
		height = pdImage.getHeight();
		// The logo is scaled to 65% with integer arithmetic, e.g. 200×100 pixels becomes 130×65.
		// It is drawn with its lower-left corner at (370, 270).
		width  = (width  *  65 / 100);
		height = (height *  65 / 100);
    	cs.drawImage(pdImage, 370, 270, width, height);

    	//入出庫先を設定
    	otsokoSet(dtRuiskh.getInt("rh_noncod"));

    	//伝票番号を設定
    	cs.beginText();
    	cs.setFont(font, 10);
    	wk_str1 = dtRuiskh.getString("rh_denno");

    	startPosX = 500;
		rPosX = 500;
		cs.newLineAtOffset(startPosX, 368);
		cs.showText(wk_str1);
    	cs.endText();

    	//出庫日を設定
    	cs.beginText();
    	cs.setFont(font, 10);
    	// The date is split from the last six digits, e.g. 12345678 gives 34, 56 and 78.
    	sv_yy = dtRuiskh.getInt("rh_syuymd") % 1000000 / 10000;
    	sv_mm = dtRuiskh.getInt("rh_syuymd") % 10000 / 100;
    	sv_dd = dtRuiskh.getInt("rh_syuymd") % 100;

    	wk_str1 = edtRtn.intFixString(sv_yy, 2);//　　年

    	startPosX = 460;
		rPosX = 460;
		cs.newLineAtOffset(startPosX, 343);
		cs.showText(wk_str1);

		wk_str1 = edtRtn.intFixString(sv_mm, 2);//　　月

		// newLineAtOffset is relative to the start of the current line, so rPosX tracks the
		// absolute x. The month at 495 therefore needs an offset of 35 from 460, and the day at
		// 530 another 35.
		startPosX = 495 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str1);

		wk_str1 = edtRtn.intFixString(sv_dd, 2);//　　日

		startPosX = 530 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str1);

		cs.endText();
    }

    //明細項目設定
    private void setBody(ResultSet dtRuiskb, int ix)
    		throws SQLException, IOException{
    	// Each detail row takes a 30-point band under the heading row: name on the upper line,
    	// model and code on the lower. For example, ix = 3 gives y positions 157 and 142.
    	float startPosX =0;
    	float rPosX =0;
    	String wk_str1 = "";

    	//商品名称・商品品番
    	//区分マスタから符号等を取得する
    	String [] sign_array = getKubun.getShowSign(dtRuiskb.getInt("rb_trikbn"));

    	int posY1 = 217 - ((ix -1)*30);
    	int posY2 = 202 - ((ix -1)*30);

    	cs.beginText();
    	cs.setFont(font, 10);
    	wk_str1 = dtRuiskb.getString("rb_shonam");

    	startPosX = 42;
		rPosX = 42;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str1);
    	cs.endText();

    	cs.beginText();
    	cs.setFont(font, 10);
    	wk_str1 = dtRuiskb.getString("rb_ktban");

    	startPosX = 42;
		rPosX = 42;
		cs.newLineAtOffset(startPosX, posY2);
		cs.showText(wk_str1);

		wk_str1 = dtRuiskb.getString("rb_shocod");

		// The product code starts at absolute x 202, just right of the short divider ticks drawn
		// at x 200.
		startPosX = 202 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str1);

		//数量
		double wk_suryo = dtRuiskb.getDouble("rb_suryo");
		if(sign_array[3].equals("-")) {
			//出庫時は負数
			wk_suryo *= -1;
		}

		wk_str1 = edtRtn.doubleToString(wk_suryo, 8, GyomCommon.pnt_su);

		// getRightPos returns an absolute start x that makes the text end at 385; subtracting
		// rPosX turns it into a relative offset.
		startPosX = setPDFBox.getRightPos(wk_str1, font, 10, 385) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str1);

		//単位
		wk_str1 = dtRuiskb.getString("rb_tani");

		// The unit is centred at 405, the middle of the column between the vertical lines at 390
		// and 420.
		startPosX = setPDFBox.getCenterPos(wk_str1, font, 10, 405) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str1);

		//備考
		wk_str1 = dtRuiskb.getString("rb_bikou");

		// The remark starts at x 430, inside the last column that ends at 560.
		startPosX = 430 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str1);

		cs.endText();
    }

    //枠線・見出し等の設定
    private void drawSec()
    		throws IOException{
    	// Draws the fixed page template: a blue-tinted 0.5-point grid, followed by all headings in
    	// 9-point and 16-point text.
    	float startPosX =0;
    	float rPosX =0;
    	String wk_str1 = "";

    	//罫線の色
    	cs.setStrokingColor(0, 0.27f, 0.55f);
    	//罫線の幅
    	cs.setLineWidth(0.5f);

    	//設定======  伝票番号エリア
    	cs.moveTo(500, 365);
    	cs.lineTo(560, 365);

    	//設定======  入庫日エリア
    	cs.moveTo(450, 340);
    	cs.lineTo(560, 340);

    	//設定======  入出庫先
    	cs.moveTo(70, 280);	
    	cs.lineTo(320, 280);

    	//設定====== 水平線の設定
    	cs.moveTo(40, 260);	
    	// Horizontal rules 30 points apart mark the heading band (260 to 230) and five detail
    	// bands down to 80. The rule at 110 extends 5 points further on each side.
    	cs.lineTo(560, 260);
    	cs.moveTo(40, 230);	
    	cs.lineTo(560, 230);
    	cs.moveTo(40, 200);	
    	cs.lineTo(560, 200);
    	cs.moveTo(40, 170);	
    	cs.lineTo(560, 170);
    	cs.moveTo(40, 140);	
    	cs.lineTo(560, 140);
    	cs.moveTo(35, 110);	
    	cs.lineTo(565, 110);
    	cs.moveTo(40, 80);	
    	cs.lineTo(560, 80);

    	//設定＝＝＝＝＝  垂直線の設定
    	cs.moveTo(40, 260);	
    	cs.lineTo(40, 80);
    	cs.moveTo(320, 260);	
    	cs.lineTo(320, 80);
    	cs.moveTo(390, 260);	
    	cs.lineTo(390, 80);
    	cs.moveTo(420, 260);	
    	cs.lineTo(420, 80);
    	cs.moveTo(560, 260);	
    	cs.lineTo(560, 80);

    	// Short ticks at x 200 cover only the lower half of each band, separating model/spec from
    	// product code on the second text line.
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

		//罫線を閉じる。
		cs.stroke();

		//======  伝票番号へ見出し
    	cs.beginText();
    	cs.setFont(font, 9);
    	wk_str1 = "入庫番号";

    	startPosX = 500;
		rPosX = 500;
		cs.newLineAtOffset(startPosX, 380);
		cs.showText(wk_str1);
    	cs.endText();

    	//======　郵便番号見出し
    	cs.beginText();
    	cs.setFont(font, 9);
    	wk_str1 = "〒";

    	startPosX = 70;
		rPosX = 70;
		cs.newLineAtOffset(startPosX, 370);
		// The postal mark sits at x 70; otsokoSet prints the postal code itself at x 80.
		cs.showText(wk_str1);

		//======　タイトル
		cs.setFont(font, 16);
    	wk_str1 = "入　庫　伝　票";

    	startPosX = 330 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str1);
    	cs.endText();

    	//======　日付
    	cs.beginText();
    	cs.setFont(font, 9);
    	wk_str1 = "入庫日";

    	startPosX = 450;
		rPosX = 450;
		cs.newLineAtOffset(startPosX, 355);
		cs.showText(wk_str1);
    	cs.endText();

    	//======　年
    	cs.beginText();
    	cs.setFont(font, 9);
    	wk_str1 = "年";

    	startPosX = 480;
		rPosX = 480;
		cs.newLineAtOffset(startPosX, 343);
		cs.showText(wk_str1);

		wk_str1 = "月";

		startPosX = 515 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str1);

		wk_str1 = "日";

		startPosX = 550 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str1);
    	cs.endText();

    	//======　商品名称
    	cs.beginText();
    	cs.setFont(font, 9);
    	wk_str1 = "商　　品　　名";

    	startPosX = 70;
		rPosX = 70;
		cs.newLineAtOffset(startPosX, 250);
		cs.showText(wk_str1);
    	cs.endText();

    	//======　品番
    	cs.beginText();
    	cs.setFont(font, 9);
    	wk_str1 = "型　番　･　規　格";

    	startPosX = 70;
		rPosX = 70;
		cs.newLineAtOffset(startPosX, 233);
		cs.showText(wk_str1);

		wk_str1 = "商品コード";

		startPosX = 230 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str1);

		wk_str1 = "数　　量";

		// Headings are centred on their column midpoints: 355 (320 to 390), 405 (390 to 420) and
		// 490 (420 to 560).
		startPosX = setPDFBox.getCenterPos(wk_str1, font, 9, 355) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str1);

		wk_str1 = "単位";

		startPosX = setPDFBox.getCenterPos(wk_str1, font, 9, 405) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str1);

		wk_str1 = "備　　考";

		startPosX = setPDFBox.getCenterPos(wk_str1, font, 9, 490) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str1);

		cs.endText();
    }

    //在庫ヘッダ出荷倉庫の情報をセットする。
    private void otsokoSet(int lnk_soko)
    		throws SQLException, IOException {
    	//倉庫マスタから情報取得
    	float startPosX =0;
    	float rPosX =0;
    	String wk_str1 = "";

    	// A single warehouse-master row is read by code, and its columns are read straight from
    	// the returned ResultSet.
    	dtSoknam = dbSoknam.readRandom_code(lnk_soko, prgname);

    	//======　郵便番号
    	cs.beginText();
    	cs.setFont(font, 10);
    	wk_str1 = dtSoknam.getString("sk_post");

    	startPosX = 80;
		rPosX = 80;
		cs.newLineAtOffset(startPosX, 370);
		cs.showText(wk_str1);
    	cs.endText();

    	//======　住所１
    	cs.beginText();
    	cs.setFont(font, 10);
    	wk_str1 = dtSoknam.getString("sk_addr1");

    	startPosX = 70;
		rPosX = 70;
		cs.newLineAtOffset(startPosX, 345);
		cs.showText(wk_str1);
    	cs.endText();

    	//======　住所２
    	cs.beginText();
    	cs.setFont(font, 10);
    	wk_str1 = dtSoknam.getString("sk_addr2");

    	startPosX = 70;
		rPosX = 70;
		cs.newLineAtOffset(startPosX, 320);
		cs.showText(wk_str1);
    	cs.endText();

    	//======　名称
    	cs.beginText();
    	cs.setFont(font, 12);
    	wk_str1 = dtSoknam.getString("sk_name");

    	startPosX = 70;
		rPosX = 70;
		cs.newLineAtOffset(startPosX, 283);
		cs.showText(wk_str1);

		// An empty sk_keisyo falls back to "殿", drawn at absolute x 290 after the name.
		if(dtSoknam.getString("sk_keisyo").length() != 0) {
    		wk_str1 = dtSoknam.getString("sk_keisyo");
    	}else{
    		wk_str1 = "殿";
    	}

		startPosX = 290 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str1);
    	cs.endText();

    	cs.beginText();
    	cs.setFont(font, 10);
    	// The warehouse code is formatted by codeToString with 2 and drawn at (340, 265).
    	wk_str1 = edtRtn.codeToString(dtSoknam.getInt("sk_code"), 2);

    	startPosX = 340;
    	rPosX = 340;
		cs.newLineAtOffset(startPosX, 265);
		cs.showText(wk_str1);
    	cs.endText();

    }

    //PDFファイル名を作成する。
    private String crtPdfFile() {
    	// Builds the output name from the current yyMMdd date, the HHmm time and the warehouse
    	// code followed by its name. dataPrint later splits the returned path at its last '/'.
    	String file_name = "";

    	//年月日時分を取得
    	Date date = new Date();
    	SimpleDateFormat fmt = new SimpleDateFormat("yyMMdd");
    	String nowDate = fmt.format(date);

    	date = new Date();
    	fmt = new SimpleDateFormat("HHmm");
    	String nowTime = fmt.format(date);
    	String wk_name = "入庫伝票";
    	String wk_place = Integer.toString(sv_soko)+sv_sokoname;

    	//pdfファイル作成
    	file_name = createRtn.createPdf(GyomCommon.pdf1_name, "入出庫伝票",wk_place,
    									wk_name, nowDate, nowTime);
    	return file_name;
    }

    //在庫ヘッダ（対象伝票のみ）を更新
    private void updateRuiskh(String lnk_kbn,String lnk_denno)
    		throws SQLException {

        // Setting rh_lstflg to 1 keeps the slip out of the next run's header query, which selects
        // only rh_lstflg = 0. The change takes effect only when dataPrint commits.
        sqlQuery ="";
        sqlQuery += " UPDATE Ruisk_h ";
        sqlQuery += " SET ";
        sqlQuery += "  rh_lstflg = 1 ";
        sqlQuery += " WHERE ";
        sqlQuery += "     rh_trisyu = '"+lnk_kbn+"'";
        sqlQuery += " AND rh_denno = '"+lnk_denno+"'";
        daoUpdate.dataUpdate(sqlQuery,prgname);
    }
}
