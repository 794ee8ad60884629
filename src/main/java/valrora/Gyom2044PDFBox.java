/*
 * Builds a landscape PDF list of supplier slip lines whose price is still zero and writes it to a
 * Samba share. dataPrint reads the rows in supplier, slip and supplier-slip order and prints a
 * title block on each page, a header line whenever the slip number changes and one body line per
 * row. Once the PDF is saved, it records the file in the print table. setTitl, setHead and setBody
 * share the content stream, the page counter and the line counter. Page breaks depend on those
 * counters, so these methods must run in the order dataPrint calls them.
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
import subroutine.GetKubun;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetPDFBox;
import subroutine.UpdateRtn;

/*----  単価未定リスト作成   ------*/
public class Gyom2044PDFBox {
	/**
	 * Passed to every DAO, commit, rollback and log call so their output names this report.
	 */
	private		String			prgname		= "Gyom2044PDFBox";
	private		String			sqlQuery	= "";

	private		int				sv_yy	= 0;	/*		引数処理日付*/
	private		int				sv_mm	= 0;
	private		int				sv_dd	= 0;

	/**
	 * Stays 0 until the first row opens the document; after the loop it tells whether there is a
	 * PDF to save at all.
	 */
	private		int				fst_sw 	= 0;
	/**
	 * Raised once per page by setTitl and printed in the page number at the top right.
	 */
	private		int				page_cnt = 0;
	/**
	 * Number of printed lines on the current page: setTitl resets it to 0, and setHead and setBody
	 * add 1 before drawing.
	 */
	private		int				line_cnt = 0;

	/**
	 * Slip number of the previous row, compared with the current row to decide whether a new
	 * header line is needed.
	 */
	private		String      	ol_denno 	= "";		/* 前の伝票番号 */



	private		DbSirnam		dbSirnam;					/* 仕入先参照先 */
	private		DaoSelect		daoSelect;					/* 伝票DB参照先 */
	private		DaoInsert		daoInsert;					/* 印刷詳細DB参照先 */

	/**
	 * Holds the current row, or null once daoSelect has no more rows; the print loop runs while it
	 * is non-null.
	 */
	private		ResultSet		dtRuisk		= null;			/* 単価未定明細の抽出結果 */

	private		PDDocument		doc;
	private		PDPage			page;
	private		PDFont			font;
	/**
	 * The content stream of the current page; each page break closes it and opens a new one on the
	 * added page.
	 */
	private		PDPageContentStream cs;

	private		float	page_width;
	private		float	page_height;



	private		GetItem				getItem		= new GetItem();
	private		EdtItem				edtRtn		= new EdtItem();
	private		SetPDFBox			setPDFBox	= new SetPDFBox();
	private		GetKubun			getKubun	= new GetKubun();
	private		CreateRtn			createRtn	= new CreateRtn();
	private		UpdateRtn			updateRtn	= new UpdateRtn();
	private		LogWrite			logWrite	= new LogWrite();

    /*=================*/
    /* データ抽出処理 */
    /*=================*/
	public void dataPrint(int pintYy , int pintMm , int pintDd) {
	//----- Sambaユーザ認証設定 --------
		NtlmPasswordAuthenticator auth;
		// Samba credentials with an empty domain, used only when the finished PDF is written to
		// the share.
		auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
	//----- CIFSコンテクスト作成 --------
		CIFSContext	baseContext = SingletonContext.getInstance();
		// Combines the shared default context with these credentials; the SmbFile below needs it
		// to authenticate.
		CIFSContext context = baseContext.withCredentials(auth);

	//----- 変数設定 --------
		String		file_name = "";
		sv_yy	= pintYy;
		sv_mm	= pintMm;
		sv_dd	= pintDd;

		// A4横向き
		page_width = 841.8898f;
		page_height = 595.27563f;

		int    cnt 		= 0;

		// Reset so the first row of this run creates the document.
		fst_sw = 0;

		try{
			dbSirnam	= new DbSirnam();
			daoSelect	= new DaoSelect();
			daoInsert	= new DaoInsert();
			dtRuisk		= null;

			// Autocommit is turned off so the print-table insert is only committed at the end and
			// can be rolled back on a database or file error.
			CnPostgres.dataAutoCommit(false);


        //*-----ルイスク取得-----*
			sqlQuery	= "";
			// Selects rows with rh_trisyu 'S', an empty rh_taino and rb_tanka equal to 0, skipping
			// rb_shocod 'ZEI'; the LEFT JOIN keeps rows with no matching supplier, whose sr_name
			// is then null.
			sqlQuery	= sqlQuery + " SELECT" ;
			sqlQuery	= sqlQuery + " ruisk_v.*";
			sqlQuery	= sqlQuery + ",sirnam_m.sr_name"  ;
			sqlQuery	= sqlQuery + " FROM" ;
			sqlQuery	= sqlQuery + " ruisk_v" ;
			sqlQuery	= sqlQuery + " LEFT JOIN sirnam_m ON sirnam_m.sr_code = ruisk_v.rh_torcod" ;
			sqlQuery	= sqlQuery + " WHERE " ;
			sqlQuery	= sqlQuery + "     ruisk_v.rh_trisyu = 'S'";
			sqlQuery	= sqlQuery + " AND ruisk_v.rh_taino = ''";
			sqlQuery	= sqlQuery + " AND ruisk_v.rb_shocod != 'ZEI'";
			sqlQuery	= sqlQuery + " AND ruisk_v.rb_tanka = 0";

			sqlQuery	= sqlQuery + " ORDER BY" ;
			// The sort keeps each slip's lines together, so comparing rh_denno with the previous
			// row finds where every slip starts.
			sqlQuery	= sqlQuery + " ruisk_v.rh_torcod, ruisk_v.rh_denno, ruisk_v.rh_sirden"  ;

			// Returns the first row, or null when nothing matches; in that case the loop is
			// skipped and no file is created.
			dtRuisk = daoSelect.readSequential(sqlQuery, prgname);

			while(dtRuisk != null){

				cnt++;
				// Shows the running row count on the calling screen as progress.
				Gyom2044.msg.setText("単価未定リスト作成中     " + Integer.toString(cnt));

				if (fst_sw == 0){
					fst_sw = 1;
					file_name = crtPdfFile();

					doc = new PDDocument();
					// The font file is looked up under user_path, with backslashes turned into
					// forward slashes.
					String fontname = GyomCommon.user_path.replace('\\','/')  + "/fonts/NotoSansMonoCJKjp-VF.ttf";
					font = PDType0Font.load(doc, new File(fontname));
					page = setPDFBox.addNewPage(doc,page_width,page_height);
					cs = new PDPageContentStream(doc,page);
					cs.setNonStrokingColor(Color.BLACK);
					// The title block comes first so the first header line lands below the column
					// captions.
					setTitl();

					setHead(dtRuisk);

					fst_sw = 1;
				} else {
	    //---- 仕入れ先の最初の処理(伝票番号で切る)
					if(!dtRuisk.getString("rh_denno").equals(ol_denno)){
							setHead(dtRuisk);
					}
				}

				// Every row prints one body line, including the first row of a slip just after its
				// header.
				setBody(dtRuisk);

				ol_denno	= dtRuisk.getString("rh_denno");

				// The next row is read only after ol_denno is saved, so the next pass compares
				// against this row's slip.
				dtRuisk	= daoSelect.readNext();

	        }	/* データ最後 */

//-----ＰＤＦファイル印刷明細作成
			if (fst_sw != 0) {
				// The last page's stream has to be closed before saving, or its text would not be
				// written into the document.
				cs.close();
				cs = null;
//----- ＰＤＦファイルの作成
				SmbFile	targetSmbFile = new SmbFile(file_name, context);
				// doc.save writes the PDF straight to the share through this stream, using the
				// authenticated context.
				SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
				doc.save(smbOut);
				doc.close();
				doc = null;

				// Keeps the last six digits of the current date: for a value of the form yyyymmdd
				// this gives yymmdd.
				int wk_ymd	= getItem.getNowymd()%1000000;
				int ix1	=	0;
				// The name is split at its last slash: for "a/b/c.pdf", wk_path becomes "a/b" and
				// wk_pdfname becomes "c.pdf".
				int	ix2	= file_name.lastIndexOf("/");
				String wk_path	= file_name.substring(ix1,ix2);
				int	ix3	= file_name.lastIndexOf("/") + 1;
				int	ix4	= file_name.length();
				String wk_pdfname	= file_name.substring(ix3,ix4);


				// Records the saved PDF in the print table under the "pdf3" kind and the warehouse
				// number parsed from soko_name. It runs inside the open transaction.
				updateRtn.insertPrintl(	daoInsert,
										wk_ymd,
										"pdf3",
										Integer.parseInt(GyomCommon.soko_name),
										"単価未定リスト",
										wk_path,
										wk_pdfname,
										0,
										"",
										0
										);
			}

			// Commits the print-table row, then restores autocommit.
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);

			} catch (SQLException e){
				// Undoes the uncommitted print-table insert, then logs the failing query.
				CnPostgres.dataRollback(prgname);
				String msg	= "データベース異常";
				logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
				e.printStackTrace();

			} catch (IOException e) {
				CnPostgres.dataRollback(prgname);
				String msg	= "ファイル出力エラー";
				logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
				e.printStackTrace();

			} finally {
				try {
					// Closes whatever an exception left open; on success both objects are already
					// null, so these steps are skipped.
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
				// The three DAO objects are closed here whether the run succeeded or failed.
				dbSirnam.closeDB(prgname);
				daoSelect.closeDB(prgname);
				daoInsert.closeDB(prgname);
			}

	}

	//***************************/
	//* タイトル欄印刷処理　*/
	//***************************/
	private void  setTitl() throws IOException{

		float	startPosX = 0;
		float	rPosX	= 0;
		String	wk_str = "";
		int     wk_tymd = 0;
		int	wk_tyy = 0;			/* 年月日 */
		int	wk_tmm = 0;
		int	wk_tdd = 0;

		wk_tymd = getItem.getNowymd();	/* 作成日付印刷用 */
		// For a value of the form yyyymmdd, %1000000 keeps yymmdd, /10000 gives yy, %10000/100
		// gives mm and %100 gives dd.
		wk_tyy = wk_tymd%1000000/10000;
		wk_tmm = wk_tymd%10000/100;
		wk_tdd = wk_tymd%100;

		page_cnt++;
		line_cnt = 0;
    //----- 作成日付印刷
		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0;

		wk_str = "日付：" + edtRtn.intToString(wk_tyy,2) + "年" + edtRtn.intToString(wk_tmm,2) + "月" + edtRtn.intToString(wk_tdd,2) + "日";
		// newLineAtOffset moves relative to the start of the previous line within a text block, so
		// rPosX tracks the absolute x reached. Subtracting it gives the step: a text at 30 gives a
		// step of 30, and a following text at 60 gives a step of 30.
		startPosX = 30 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 550);
		cs.showText(wk_str);

    //----- リスト名印刷
		cs.setFont(font,12);
		wk_str = "＊＊　単　価　未　定　リ　ス　ト　＊＊";
		// The list name is positioned using getCenterPos for x 420, on the same baseline as the
		// date.
		startPosX = setPDFBox.getCenterPos(wk_str, font, 12, 420) - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

    //----- ページ数印刷
		cs.setFont(font,9);
		wk_str = "Page:" + edtRtn.intFixString(page_cnt,3);
		// The page number's x comes from getRightPos with edge 805, converted to a relative step
		// like the others.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805) - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

//-----項目名印刷
		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0;

		wk_str = "区分";
		startPosX= 30 - rPosX;
		rPosX	= rPosX + startPosX;
		// The first caption row is at y 540, under the title row at 550; its x positions match
		// those used in setHead.
		cs.newLineAtOffset(startPosX, 540);
		cs.showText(wk_str);

		wk_str = "仕　入　先";
		startPosX = 60 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "　伝票番号　";
		startPosX = 290 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "　管理番号";
		startPosX = 350 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "仕入日付";
		startPosX = 400 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "納品書日付";
		startPosX = 440 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();


		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0;

		wk_str = "商品コード";
		startPosX = 50 - rPosX;
		rPosX	= rPosX + startPosX;
		// The second caption row at y 530 uses the same x positions and right edges as setBody, so
		// each caption sits over its column.
		cs.newLineAtOffset(startPosX, 530);
		cs.showText(wk_str);

		wk_str = "商品名";
		startPosX = 160 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "型番・規格";
		startPosX = 340 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "　　数　量";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 490) - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "単位";
		startPosX = 495 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "　　仕入単価";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 600) - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "　　発注単価";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 670) - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "　　仕入金額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 740) - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "　発注番号　";
		startPosX = 750 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();


		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0;

		wk_str = "";
		wk_str = wk_str + "--------------------------------------------------------------------------------------";
		wk_str = wk_str + "--------------------------------------------------------------------------------------";
		startPosX = 30 - rPosX;
		rPosX	= rPosX + startPosX;
		// The dashed rule at y 525 separates the captions from the first printed line at y 510.
		cs.newLineAtOffset(startPosX, 525);

		cs.showText(wk_str);
		cs.endText();

	}

	//***************************/
	//* 伝票ヘッダ欄印刷処理　*/
	//***************************/
	private void  setHead(ResultSet dtRuisk) throws SQLException, IOException{

		float	startPosX = 0;
		float	rPosX	= 0;

		String	wk_str = "";

		int wk_yy = 0;       /* 年月日 */
		int wk_mm = 0;
		int wk_dd = 0;

		// Counts this header as one line before the page-break check.
		line_cnt++;

		if (line_cnt >= 23) {
			cs.close();
			page = setPDFBox.addNewPage(doc,page_width,page_height);
			cs = new PDPageContentStream(doc,page);
			cs.setNonStrokingColor(Color.BLACK);
			setTitl();
			line_cnt++;
		}

		int	posY1	= 530 - (line_cnt*20);

//-----区分
		String[]	sign_array = getKubun.getShowSign(dtRuisk.getInt("rh_trikbn"));

		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0;

		// Element 1 of the array from getShowSign for rh_trikbn is printed in the category column.
		wk_str = sign_array[1];
		startPosX = 30 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

//-----仕入先
		wk_str = edtRtn.codeToString(dtRuisk.getInt("rh_torcod"),6);
		// 仕入先マスタに無い場合(LEFT JOIN)は名称がnullになる
		if (dtRuisk.getString("sr_name") != null && dtRuisk.getString("sr_name").length() != 0) {
			// The supplier name is cut to 20 characters after the six-digit code; a missing or
			// empty name prints the code alone.
			if (dtRuisk.getString("sr_name").length() > 20) {
				wk_str = wk_str + " " + dtRuisk.getString("sr_name").substring(0,20);
			} else {
				wk_str = wk_str + " " + dtRuisk.getString("sr_name");
			}
		}
		startPosX = 60 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

//-----伝票番号
		wk_str = dtRuisk.getString("rh_sirden");
		startPosX = 290 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

//-----管理番号
		wk_str = dtRuisk.getString("rh_denno");
		startPosX = 350 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

//-----仕入日付
		wk_yy = dtRuisk.getInt("rh_syuymd")%1000000/10000;
		wk_mm = dtRuisk.getInt("rh_syuymd")%10000/100;
		wk_dd = dtRuisk.getInt("rh_syuymd")%100;
		// The supply and delivery dates use the same yymmdd split as setTitl and print as
		// yy.mm.dd.
		wk_str =edtRtn.intToString(wk_yy,2) + "." + edtRtn.intToString(wk_mm,2) + "." + edtRtn.intToString(wk_dd,2);
		startPosX = 400 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

//-----納品日付
		wk_yy = dtRuisk.getInt("rh_nohymd")%1000000/10000;
		wk_mm = dtRuisk.getInt("rh_nohymd")%10000/100;
		wk_dd = dtRuisk.getInt("rh_nohymd")%100;
		wk_str =edtRtn.intToString(wk_yy,2) + "." + edtRtn.intToString(wk_mm,2) + "." + edtRtn.intToString(wk_dd,2);
		startPosX = 440 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

	}

	//***************************/
	//* 伝票明細行印刷処理　*/
	//***************************/
	private void setBody(ResultSet dtRuisk) throws SQLException, IOException {

		float	startPosX = 0;
		float	rPosX	= 0;

		String	wk_str = "";

		// Counts the body line before the page-break check.
		line_cnt++;

		if (line_cnt >= 24) {
			cs.close();
			page = setPDFBox.addNewPage(doc,page_width,page_height);
			cs = new PDPageContentStream(doc,page);
			cs.setNonStrokingColor(Color.BLACK);
			setTitl();
			line_cnt++;
		}

		int	posY1	= 530 - (line_cnt*20);

		cs.beginText();
		cs.setFont(font,9);
		rPosX = 0;

		// Empty text is replaced with one space. Longer text is cut to 20 characters, the same as
		// the name and model fields below.
		if (dtRuisk.getString("rb_shocod").length() == 0){
			wk_str = " ";
		} else {
			if (dtRuisk.getString("rb_shocod").length() > 20){
				wk_str = dtRuisk.getString("rb_shocod").substring(0,20);
			} else {
				wk_str = dtRuisk.getString("rb_shocod");
			}
		}
		startPosX = 50 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		if (dtRuisk.getString("rb_shonam").length() == 0){
			wk_str = " ";
		} else {
			if (dtRuisk.getString("rb_shonam").length() > 20){
				wk_str = dtRuisk.getString("rb_shonam").substring(0,20);
			} else {
				wk_str = dtRuisk.getString("rb_shonam");
			}
		}
		startPosX = 160 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		if (dtRuisk.getString("rb_ktban").length() == 0){
			wk_str = " ";
		} else {
			if (dtRuisk.getString("rb_ktban").length() > 20){
				wk_str = dtRuisk.getString("rb_ktban").substring(0,20);
			} else {
				wk_str = dtRuisk.getString("rb_ktban");
			}
		}
		startPosX = 340 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		// Quantity is formatted to width 8 with pnt_su decimals and right-aligned at x 490, under
		// its caption.
		wk_str = edtRtn.doubleToString(dtRuisk.getDouble("rb_suryo"),8,GyomCommon.pnt_su);					/* 数量のモード */
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 490) - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		if (dtRuisk.getString("rb_tani").length() == 0) {
			wk_str = " ";
		}else{
			// The unit is cut to two characters to fit between x 495 and the price column.
			if (dtRuisk.getString("rb_tani").length() > 2){
			wk_str = dtRuisk.getString("rb_tani").substring(0,2);
			} else {
			wk_str = dtRuisk.getString("rb_tani");
			}
		}
		startPosX = 495 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(dtRuisk.getDouble("rb_tanka"),8,GyomCommon.pnt_tan);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 600) - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(dtRuisk.getDouble("rb_genka"),8,GyomCommon.pnt_tan);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 670) - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		// The amount is an integer formatted to width 9 and right-aligned at x 740.
		wk_str = edtRtn.intToString(dtRuisk.getInt("rb_kingak"),9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 740) - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		// The order number is printed as read, with no empty check or truncation.
		wk_str = dtRuisk.getString("rb_jhno");
		startPosX = 750 - rPosX;
		rPosX	= rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);


		cs.endText();

	}

	//***************************/
	//* ＰＤＦファイル作成処理　*/
	//***************************/
	private String crtPdfFile(){
		String		list_name = "単価未定リスト";
		String		file_name = "";
		// Builds the output file name from pdf3_name, a fixed category, the list name and the date
		// passed to dataPrint. dataPrint opens this path on the share with SmbFile and later
		// splits it at its last slash.
		file_name = createRtn.createPdf(GyomCommon.pdf3_name,"仕入日次帳票",list_name,sv_yy,sv_mm,sv_dd);

		return file_name;
	}


}
