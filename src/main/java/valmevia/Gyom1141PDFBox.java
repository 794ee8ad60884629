/*
 * Builds one invoice-detail PDF per customer for a single closing day and queues each file, all
 * inside one database transaction. dataPrint fixes the target date and closing code, loads
 * control-master values through readCop, runs processPrint for customers with tk_seikbn 0 and
 * processSend for tk_seikbn 1, then sets a control flag in updateCntrol before committing. Each
 * pass skips customers with no balance figures and no detail rows. The rest are drawn by setData,
 * which chains setHead1, setHead2, setBody and setTail onto the shared doc, cs and font fields,
 * and the file is saved to an SMB share and recorded in the print queue. Running totals,
 * previous-row keys and customer values live in instance fields, so the methods depend on this
 * call order.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbRuiskh;
import database.DbTantou;
import database.DbToknam;
import database.DbTokszn;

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
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import subroutine.GyomCommon;

public class Gyom1141PDFBox {
	
	/**
	 * Passed as the caller tag to every DAO, commit, rollback and log call.
	 */
	private  String prgname = "Gyom1141PDFBox";
	private  String sqlQuery = null;
	
	/**
	 * Each switch is 1 when the current customer has, respectively, non-zero balance figures or at
	 * least one detail row for sv_ymd; a document is made when either is 1.
	 */
	private  int	szn_sw = 0;
	private  int	rui_sw = 0;

	private  String	file_name;

	private  String	ct_user = null;
	private  String	ct_bank1 = null;
	private  String	ct_syu1 = null;
	private  String	ct_koza1 = null;
	private  String	ct_bank2 = null;
	private  String	ct_syu2 = null;
	private  String	ct_koza2 = null;
	private  int	ct_zeirit1;
	private  int	ct_zeirit2;

	private  int	sv_tkcode = 0;

	private  int	sv_yy = 0;
	private  int	sv_mm = 0;
	private  int	sv_dd = 0;
	/**
	 * Date packed as yyyymmdd digits by dataPrint; compared with ts_seiymd, rb_symd and ct_nzeiymd
	 * in the queries and in readCop.
	 */
	private  int	sv_ymd = 0;
	private  int	sv_sime = 0;

	/**
	 * Tax-subject and tax-amount totals for the two rates. setData resets them per document,
	 * setBody adds the rows with rb_shzeikbn 9, and setTail prints them.
	 */
	private  int	gt_zeitai1 = 0;
	private  int	gt_zeikin1 = 0;
	private  int	gt_zeitai2 = 0;
	private  int	gt_zeikin2 = 0;

	private  String sv_name = null;
	private  String sv_keisyo = null;
	private  String sv_post = null;
	private  String sv_addr1 = null;
	private  String sv_addr2 = null;
	private  String sv_syukin = null;
	private  String sv_tantou = null;

	private  int	sv_zenzan = 0;
	private  int	sv_nyukin = 0;
	private  int	sv_kuriks = 0;
	private  int	sv_uriage = 0;
	private  int	sv_henpin = 0;
	private  int	sv_zeikin = 0;
	private  int	sv_seikyu = 0;
	private  String sv_denno = "";

	/**
	 * Keys of the previously drawn detail row; setBody prints the date and slip columns only when
	 * these change.
	 */
	private  int	old_syuymd = 0;
	private  int	old_trikbn = 0;
	private  String old_denno = "";

    /* ＤＢ　共通宣言　*/
	private  DbCntrol dbCntrol;
	private  DbToknam dbToknam;
	private  DbTokszn dbTokszn;
	private  DbTantou dbTantou;
	private  DbRuiskh dbRuiskh;
	
	private  DaoSelect daoSelect;
	private  DaoInsert daoInsert;
	private  DaoUpdate daoUpdate;
	
	private  ResultSet dtCntrol;
	/**
	 * Customer cursor that drives both passes; it is advanced only through daoSelect.
	 */
	private  ResultSet	rsToknam;
	private  ResultSet	dtToknam;
	private  ResultSet	dtTantou;
	private  ResultSet	dtTokszn;
	private  ResultSet	dtRuisk;

	private  String	logoimage = null;
	
	private PDDocument doc;
    private PDPage page;
    private PDFont font;
	/**
	 * Content stream of the page being drawn; setData replaces it at every page break, and each
	 * drawing helper writes to whatever it holds.
	 */
	private PDPageContentStream cs;
    private PDImageXObject pdImage;

    private float page_width;
    private float page_height;

    /**
     * Stored in the queue row: 0 and "" from the print pass, and the customer code and setSecure's
     * result from the send pass.
     */
    private int  sendcode;
    private String createPass;
    
	private subroutine.EdtItem edtRtn = new subroutine.EdtItem();		// 編集関数
	private subroutine.GetItem getItem = new subroutine.GetItem();			// データ取得関数
	private subroutine.GetKubun getKubun = new subroutine.GetKubun();			// 区分名マスタ取得
	private subroutine.SetPDFBox setPDFBox = new subroutine.SetPDFBox();
	private subroutine.CreateRtn createRtn = new subroutine.CreateRtn();
	private subroutine.UpdateRtn updateRtn = new subroutine.UpdateRtn();
	private subroutine.LogWrite logWrite = new subroutine.LogWrite();
	
	//	自己指定処理 メイン
	public  void dataPrint(int pintYy,int pintMm,int pintDd,int pintSime) {

		sv_yy = pintYy;
		sv_mm = pintMm;
		sv_dd = pintDd;
		// Adds the century to the two-digit year and packs the parts as yyyymmdd digits. Month and
		// day each get two decimal places, so a value above 99 would spill into the neighbouring
		// field.
		sv_ymd = (2000 + sv_yy) * 10000 + sv_mm * 100 + sv_dd;
		sv_sime = pintSime;

		// A4 in PDF points, about 595 by 842 with the origin at the bottom left, which is why
		// every y coordinate in the drawing methods counts down from about 800.
		page_width = PDRectangle.A4.getWidth();
		page_height = PDRectangle.A4.getHeight();

		try {
		
			// Fresh DAO objects on each call; the finally block closes every one of them.
			dbCntrol = new DbCntrol();
			dbToknam = new DbToknam();
			dbTokszn = new DbTokszn();
			dbTantou = new DbTantou();
			dbRuiskh = new DbRuiskh();
			daoSelect = new DaoSelect();
			daoInsert = new DaoInsert();
			daoUpdate = new DaoUpdate();

			rsToknam = null;
			dtToknam = null;
			dtTokszn = null;
			dtRuisk = null;
			dtTantou = null;

			 //== トランザクション開始
	
			CnPostgres.dataAutoCommit(false);
			
			//	会社マスタ読込
			readCop();

			//	請求明細書作成（印刷用）
			processPrint();
			
			//	請求明細書作成（送信用）
			processSend();
			
			//	制御マスタ更新
			updateCntrol();

  			//== トランザクションコミット
			
			 CnPostgres.dataCommit(prgname);
			 CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {

			 // Only database work is undone; PDFs already saved to the share stay where they are.
			 CnPostgres.dataRollback(prgname);

			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
			// The finally block below still runs after this return.
			return;

		} catch (IOException e) {

			 CnPostgres.dataRollback(prgname);

			String msg = "ファイル出力エラー";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
			return;

		} finally {
			
			// The document close and the autocommit restore each catch their own exception, so the
			// closeDB calls after them are still reached.
			try {
				if(doc != null) doc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				CnPostgres.dataAutoCommit(true);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			dbCntrol.closeDB(prgname);
			dbToknam.closeDB(prgname);
			dbTokszn.closeDB(prgname);
			dbTantou.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			daoSelect.closeDB(prgname);
			daoInsert.closeDB(prgname);
			daoUpdate.closeDB(prgname);
			
		}
	}

	//	請求明細書作成及び出力
	private  void processPrint() throws SQLException, IOException {
		// NTLM credentials with an empty domain, taken from GyomCommon; the derived context is
		// reused for every SmbFile written in this pass.
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("",GyomCommon.samba_user,GyomCommon.samba_pass);	
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(  auth );

		file_name = "";

		sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += " *";
		sqlQuery += " FROM";
		sqlQuery += " toknam_m ";
		sqlQuery += " WHERE ";
		sqlQuery += "     tk_seikbn = 0";
		// Picks customers whose first or second closing code equals sv_sime, ordered by tk_seicod
		// then tk_code, so the files are produced in that order.
		sqlQuery += " AND (tk_sime1 = " + sv_sime + " OR  tk_sime2 = " + sv_sime + ")";
		sqlQuery += " ORDER BY";
		sqlQuery += " tk_seicod, tk_code";

		// The loop treats null as no row; readNext at the end of the body returns the next row, or
		// null when the rows run out.
		rsToknam = daoSelect.readSequential(sqlQuery,prgname);

		int cnt = 0;
		while(rsToknam!=null) {
			
			cnt++;
			// The count includes customers that are skipped below, so it tracks rows read, not
			// files made.
			Gyom1141.msg.setText("印刷用請求明細書作成中     " + Integer.toString(cnt));

			sv_tkcode = rsToknam.getInt("tk_code");

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " tokszn_m";
			sqlQuery += " WHERE";
			sqlQuery += "     ts_code = " + sv_tkcode ;
			sqlQuery += " AND ts_seiymd = " + sv_ymd;
			dtTokszn = dbTokszn.readSequential(sqlQuery,prgname);

	    	// Any non-zero sum among the five makes szn_sw 1: for example, a payment of 3000 with
	    	// every other figure 0 still produces a document.
	    	if(dtTokszn!=null) {
    			// Previous balance adds the sales balance and tax balance columns; the payment
    			// figure adds the eight ts_*nyu columns.
    			sv_zenzan = dtTokszn.getInt("ts_seizan")+dtTokszn.getInt("ts_zeizan");
    			sv_nyukin = dtTokszn.getInt("ts_gennyu")+dtTokszn.getInt("ts_frinyu")+dtTokszn.getInt("ts_kgtnyu")+
    			            dtTokszn.getInt("ts_tegnyu")+dtTokszn.getInt("ts_nebnyu")+dtTokszn.getInt("ts_sosnyu")+
    			            dtTokszn.getInt("ts_sonnyu")+dtTokszn.getInt("ts_zeinyu");
    			sv_uriage = dtTokszn.getInt("ts_urikin") + dtTokszn.getInt("ts_sonkin");
    			sv_henpin = dtTokszn.getInt("ts_henkin") + dtTokszn.getInt("ts_nebkin");
    			sv_zeikin = dtTokszn.getInt("ts_zeikin");
				if((sv_zenzan == 0) && (sv_nyukin == 0) && (sv_uriage == 0) && (sv_henpin == 0) && (sv_zeikin == 0))
				    szn_sw = 0;
				else
			    	szn_sw = 1;
	    	} else {
			    	szn_sw = 0;
			}

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " ruisk_v";
			sqlQuery += " WHERE ";
			sqlQuery += "     ruisk_v.rh_torcod = "+ sv_tkcode ;
			sqlQuery += " AND (ruisk_v.rh_trisyu = 'U' or ruisk_v.rh_trisyu = 'N')";
			sqlQuery += " AND ruisk_v.rb_symd = " + sv_ymd;
			sqlQuery += " ORDER BY";
			sqlQuery += " ruisk_v.rh_syuymd, ruisk_v.rh_denno, ruisk_v.rb_dengno";

			// Only whether a row exists matters here; setData reruns the query with rh_trisyu
			// added to the ORDER BY to draw the rows.
			dtRuisk = dbRuiskh.readSequential(sqlQuery,prgname);

  			if(dtRuisk!=null){ 
			     rui_sw = 1;
  			 } else {
			     rui_sw = 0;
  			 }

			if((szn_sw != 0) || (rui_sw != 0)) {

				// The base name is the fixed prefix plus tk_ryk; crtPdfFile adds the folder, the
				// date and the time.
				String fileName = "請求明細書-" + rsToknam.getString("tk_ryk");
				
				file_name = crtPdfFile(0,fileName);

				// A new PDDocument for each customer. The font must be loaded again for each one
				// because PDType0Font.load embeds the font into the document it is given.
				doc = new PDDocument();
				cs = null;
				try {
				// Backslashes in user_path become forward slashes before the fonts folder is
				// appended.
				String fontname = GyomCommon.user_path.replace('\\','/')+"/fonts/NotoSansMonoCJKjp-VF.ttf";
				font = PDType0Font.load(doc,new File(fontname));
				// setData closes cs when it finishes, and cs is reset to null right after it. The
				// finally block therefore closes cs only when setData threw partway through.
				setData(sv_tkcode,file_name);
				cs = null;
				
				// The print pass queues with sendcode 0 and an empty createPass; processSend
				// stores the customer code and setSecure's result instead.
				sendcode = 0;
				createPass = "";
				
				// The string from crtPdfFile is used directly as the SMB location of the new file.
				SmbFile targetSmbFile = new SmbFile(file_name, context);

				// try-with-resources closes the SMB stream even when save throws.
				try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
					doc.save(smbOut);
				}
				} finally {
					// Nested so that doc.close still runs when cs.close throws.
					try {
						if(cs != null) cs.close();
					} finally {
						doc.close();
					}
				}
				
				//  印刷キュー登録
   				int wk_ymd = (getItem.getNowymd()%1000000);
   				int ix1=0;
   				// Splits at the last slash: "a/b/c.pdf" gives path "a/b" and name "c.pdf".
   				// file_name must contain a slash, otherwise substring(0,-1) throws
   				// StringIndexOutOfBoundsException.
   				int ix2=file_name.lastIndexOf("/");
   				String wk_path = file_name.substring(ix1,ix2);
   				
   				int ix3=file_name.lastIndexOf("/")+1;
   				int ix4=file_name.length();
   				String wk_pdfname = file_name.substring(ix3,ix4);
				// soko_name goes through Integer.parseInt, so a non-numeric value throws
				// NumberFormatException, which is not among the exceptions dataPrint catches.
				updateRtn.insertPrintl(daoInsert,wk_ymd,"pdf4",Integer.parseInt(GyomCommon.soko_name),"請求明細書",wk_path,wk_pdfname,sendcode,createPass,0);

			}
		// At the end of the body so that skipped customers also advance the cursor. No other query
		// in the loop goes through daoSelect.
		rsToknam = daoSelect.readNext();
		}

	}

	//	請求明細書作成及び送信
	private  void processSend() throws SQLException, IOException {
		// Same loop as processPrint for tk_seikbn 1, with setSecure applied and the customer code
		// stored in the queue row.
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("",GyomCommon.samba_user,GyomCommon.samba_pass);	
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(  auth );
		
		file_name = "";

		sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += " *";
		sqlQuery += " FROM";
		sqlQuery += " toknam_m ";
		sqlQuery += " WHERE ";
		sqlQuery += "     tk_seikbn = 1";
		sqlQuery += " AND (tk_sime1 = " + sv_sime + " OR  tk_sime2 = " + sv_sime + ")";
		sqlQuery += " ORDER BY";
		sqlQuery += " tk_seicod, tk_code";

		// Same selection as the print pass except tk_seikbn 1, so a customer appears in at most
		// one of the two passes.
		rsToknam = daoSelect.readSequential(sqlQuery,prgname);

		int cnt = 0;
		while(rsToknam!=null) {
			
			cnt++;
			Gyom1141.msg.setText("送信用請求明細書作成中     " + Integer.toString(cnt));

			sv_tkcode = rsToknam.getInt("tk_code");

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " tokszn_m";
			sqlQuery += " WHERE";
			sqlQuery += "     ts_code = " + sv_tkcode ;
			sqlQuery += " AND ts_seiymd = " + sv_ymd;
			dtTokszn = dbTokszn.readSequential(sqlQuery,prgname);

	    	if(dtTokszn!=null) {
    			sv_zenzan = dtTokszn.getInt("ts_seizan")+dtTokszn.getInt("ts_zeizan");
    			sv_nyukin = dtTokszn.getInt("ts_gennyu")+dtTokszn.getInt("ts_frinyu")+dtTokszn.getInt("ts_kgtnyu")+
    			            dtTokszn.getInt("ts_tegnyu")+dtTokszn.getInt("ts_nebnyu")+dtTokszn.getInt("ts_sosnyu")+
    			            dtTokszn.getInt("ts_sonnyu")+dtTokszn.getInt("ts_zeinyu");
    			sv_uriage = dtTokszn.getInt("ts_urikin") + dtTokszn.getInt("ts_sonkin");
    			sv_henpin = dtTokszn.getInt("ts_henkin") + dtTokszn.getInt("ts_nebkin");
    			sv_zeikin = dtTokszn.getInt("ts_zeikin");
    			if((sv_zenzan == 0) && (sv_nyukin == 0) && (sv_uriage == 0) && (sv_henpin == 0) && (sv_zeikin == 0))
			        szn_sw = 0;
    			else
            		szn_sw = 1;
	    	} else {
	    		szn_sw = 0;
	    	}

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " ruisk_v";
			sqlQuery += " WHERE ";
			sqlQuery += "     ruisk_v.rh_torcod = "+ sv_tkcode ;
			sqlQuery += " AND (ruisk_v.rh_trisyu = 'U' or ruisk_v.rh_trisyu = 'N')";
			sqlQuery += " AND ruisk_v.rb_symd = " + sv_ymd;
	
			sqlQuery += " ORDER BY";
			sqlQuery += " ruisk_v.rh_syuymd, ruisk_v.rh_denno, ruisk_v.rb_dengno";

			dtRuisk = dbRuiskh.readSequential(sqlQuery,prgname);

  			if(dtRuisk!=null){ 
			     rui_sw = 1;
  			 } else {
			     rui_sw = 0;
  			 }

			if((szn_sw != 0) || (rui_sw != 0)) {

				String fileName = "請求明細書-" + rsToknam.getString("tk_ryk");

				file_name = crtPdfFile(1,fileName);

				// Here there is no try/finally around setData and save. If either throws, doc is
				// still held in the field and is closed by dataPrint's finally.
				doc = new PDDocument();
				String fontname = GyomCommon.user_path.replace('\\','/')+"/fonts/NotoSansMonoCJKjp-VF.ttf";
				font = PDType0Font.load(doc,new File(fontname));
				setData(sv_tkcode,file_name);

				// The customer code goes into the queue row, where the print pass stores 0.
				sendcode = sv_tkcode;
				// setSecure runs before doc.save, so whatever it applies to doc is in the saved
				// file. ct_user is null when the COP row is missing.
				createPass = setPDFBox.setSecure(doc,ct_user);
				
				SmbFile targetSmbFile = new SmbFile(file_name, context);

				// The stream is closed explicitly after save, and the document is closed after
				// that.
				SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile);
					
				doc.save(smbOut);
				smbOut.close();
				doc.close();
				
				//  印刷キュー登録
   				int wk_ymd = (getItem.getNowymd()%1000000);
   				int ix1=0;
   				int ix2=file_name.lastIndexOf("/");
   				String wk_path = file_name.substring(ix1,ix2);
   				
   				int ix3=file_name.lastIndexOf("/")+1;
   				int ix4=file_name.length();
   				String wk_pdfname = file_name.substring(ix3,ix4);
				updateRtn.insertPrintl(daoInsert,wk_ymd,"pdf4",Integer.parseInt(GyomCommon.soko_name),"請求明細書",wk_path,wk_pdfname,sendcode,createPass,0);

			}
		rsToknam = daoSelect.readNext();
		}
		
	}

	//	請求明細書作成
	public void setData(int lnk_code,String file_name) throws SQLException, IOException {
		
		// Relies on doc, font, sv_ymd and the ct_* fields being set beforehand; processPrint and
		// processSend do this before calling.
		sv_tkcode = lnk_code;
		
		// Totals and previous-row keys are reset per document, so nothing carries over from the
		// previous customer.
		gt_zeitai1 = 0;
		gt_zeikin1 = 0;
		gt_zeitai2 = 0;
		gt_zeikin2 = 0;
		
		old_syuymd = 0;
		old_trikbn = 0;
		old_denno = "";

		int page_cnt = 0;
		int line_cnt = 0;
		// The first page and its stream are opened before any header is drawn; setHead1 writes
		// into this cs.
		page = setPDFBox.addNewPage(doc,page_width,page_height);
		cs = new PDPageContentStream(doc,page);
		cs.setNonStrokingColor(Color.BLACK);
		

		// When the customer row is missing, every text field is blanked and sv_tkcode becomes 0,
		// so the balance and detail queries below look up code 0.
		dtToknam = dbToknam.readRandom_code(sv_tkcode,prgname);
		
		if(dtToknam!=null) {
   			sv_tkcode = dtToknam.getInt("tk_code");
   			sv_name = dtToknam.getString("tk_name");
   			sv_keisyo = dtToknam.getString("tk_keisyo");
   			sv_post = dtToknam.getString("tk_post");
   			sv_addr1 = dtToknam.getString("tk_addr1");
   			sv_addr2 = dtToknam.getString("tk_addr2");

   		 	// The hundreds digit selects the month offset and the rest is the day: tk_syukin 115
   		 	// gives 1 and 15, printed as "翌月15日". A hundreds digit outside 0–4 matches no case, so
   		 	// sv_syukin keeps the previous customer's value, or null for the first customer.
   		 	int wk_syu1 = dtToknam.getInt("tk_syukin") / 100;
   		 	int wk_syu2 = dtToknam.getInt("tk_syukin") % 100;
   		 	switch (wk_syu1){
   	 			case 0:sv_syukin = "当月" + wk_syu2 +"日";break;
   	 			case 1:sv_syukin = "翌月" + wk_syu2 +"日";break;
   	 			case 2:sv_syukin = "翌々月" + wk_syu2 +"日";break;
   	 			case 3:sv_syukin = "３月後" + wk_syu2 +"日";break;
   	 			case 4:sv_syukin = "４月後" + wk_syu2 +"日";break;
   		 	}
    	 	
   			// Looks up the person by tk_tancod; when no row is found, an empty name is printed.
   			dtTantou = dbTantou.readRandom_code(dtToknam.getInt("tk_tancod"),prgname);
   			if(dtTantou!=null) {
   				sv_tantou = dtTantou.getString("tn_name");
   			} else {
   				sv_tantou = "";
   			}
		} else {
			sv_tkcode = 0;
   			sv_name = "";
   			sv_keisyo = "";
   			sv_post = "";
   			sv_addr1 = "";
   			sv_addr2 = "";
    	 	sv_syukin = "";
   			sv_tantou = "";
		}

		sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += " *";
		sqlQuery += " FROM";
		sqlQuery += " tokszn_m";
		sqlQuery += " WHERE";
		sqlQuery += "     ts_code = " + sv_tkcode ;
		sqlQuery += " AND ts_seiymd = " + sv_ymd;
		dtTokszn = dbTokszn.readSequential(sqlQuery,prgname);

    	if(dtTokszn!=null) {
			sv_zenzan = dtTokszn.getInt("ts_seizan")+dtTokszn.getInt("ts_zeizan");
			sv_nyukin = dtTokszn.getInt("ts_gennyu")+dtTokszn.getInt("ts_frinyu")+dtTokszn.getInt("ts_kgtnyu")+
			            dtTokszn.getInt("ts_tegnyu")+dtTokszn.getInt("ts_nebnyu")+dtTokszn.getInt("ts_sosnyu")+
			            dtTokszn.getInt("ts_sonnyu")+dtTokszn.getInt("ts_zeinyu");
			// Carry-over equals previous balance minus payments. For example, zenzan 10000 and
			// nyukin 8000 give kuriks 2000. With uriage 5000, henpin 500 and zeikin 450, seikyu is
			// 2000 + 5000 - 500 + 450 = 6950.
			sv_kuriks = sv_zenzan - sv_nyukin;
			sv_uriage = dtTokszn.getInt("ts_urikin") + dtTokszn.getInt("ts_sonkin");
			sv_henpin = dtTokszn.getInt("ts_henkin") + dtTokszn.getInt("ts_nebkin");
			sv_zeikin = dtTokszn.getInt("ts_zeikin");
			sv_seikyu = sv_kuriks  + sv_uriage - sv_henpin + sv_zeikin;
			
			// ts_seino becomes the document number that the headers print with a page suffix.
			sv_denno = dtTokszn.getString("ts_seino");
    	} else {
			sv_zenzan = 0;
			sv_nyukin = 0;
			sv_kuriks = 0;
			sv_uriage = 0;
			sv_henpin = 0;
			sv_zeikin = 0;
			sv_seikyu = 0;
			
			sv_denno = "";
		}

		page_cnt = 1;
		setHead1(page_cnt);

		sqlQuery = "";
		sqlQuery += " SELECT";
		sqlQuery += " *";
		sqlQuery += " FROM";
		sqlQuery += " ruisk_v";
		sqlQuery += " WHERE";
		sqlQuery += "     ruisk_v.rh_torcod =  " + sv_tkcode ;
		sqlQuery += " AND (ruisk_v.rh_trisyu = 'U' or ruisk_v.rh_trisyu = 'N')";
		sqlQuery += " AND ruisk_v.rb_symd = " + sv_ymd;

		sqlQuery += " ORDER BY";
		// Ordering by rh_trisyu after the date puts the 'N' rows of a date ahead of its 'U' rows.
		sqlQuery += " ruisk_v.rh_syuymd, ruisk_v.rh_trisyu, ruisk_v.rh_denno, ruisk_v.rb_dengno";

		dtRuisk = dbRuiskh.readSequential(sqlQuery,prgname);
		while(dtRuisk!=null){ 
			// line_cnt counts rows on the current page. Page 1 holds 28 rows and later pages hold
			// 35, so 70 rows fill pages of 28, 35 and 7.
			line_cnt =  line_cnt + 1;

			if(page_cnt == 1) {
				if(line_cnt > 28) {
	            	// The finished page's stream must be closed before a new page gets its own
	            	// stream; the new page receives the continuation header.
	            	cs.close();
	    			page = setPDFBox.addNewPage(doc,page_width,page_height);
	    			cs = new PDPageContentStream(doc,page);
	    			cs.setNonStrokingColor(Color.BLACK);
					page_cnt = page_cnt + 1;
					setHead2(page_cnt);
					line_cnt = 1;
				} 
			} else {
				if(line_cnt > 35) {
	            	cs.close();
	    			page = setPDFBox.addNewPage(doc,page_width,page_height);
	    			cs = new PDPageContentStream(doc,page);
	    			cs.setNonStrokingColor(Color.BLACK);
					page_cnt = page_cnt + 1;
					setHead2(page_cnt);
					line_cnt = 1;
				} 
			}
			
			setBody(page_cnt,line_cnt,dtRuisk);
			// The keys are updated after drawing and are not reset at a page break, so a new page
			// that continues the same date and slip starts without the date and slip columns.
			old_syuymd = dtRuisk.getInt("rh_syuymd");
			old_trikbn = dtRuisk.getInt("rh_trikbn");
			old_denno = dtRuisk.getString("rh_denno");
		
			dtRuisk = dbRuiskh.readNext();
		}

		// The tax summary is drawn only once, on the last page, after every row has added to the
		// gt totals.
		setTail();

		// Closes the last page's stream; PDFBox needs every content stream closed before save.
		cs.close();
	}

	//	請求明細書出力（１頁目上部部分）
	private void setHead1(int page_cnt) throws IOException {

		// The boxes, shading and labels go down first, so the values drawn afterwards sit on top
		// of them.
		drawSec1();
	    // Loaded from the path that readCop stored in logoimage, once per document because only
	    // the first page calls this.
	    pdImage = PDImageXObject.createFromFile(logoimage, doc);

	    int width = pdImage.getWidth();
	    int height= pdImage.getHeight();
	    
	    // Scales to 60% with integer division: an image of 250 by 101 becomes 150 by 60 and is
	    // drawn with its lower-left corner at (370,725).
	    width = width * 60 / 100;
	    height = height * 60 / 100;
	    
		cs.drawImage(pdImage, 370, 725, width, height);

		float startPosX = 0f;
		float rPosX = 0f;
		String wk_str = "";

		cs.setNonStrokingColor(0f, 0f, 0f);
		cs.beginText();

		cs.setFont(font, 10);

		// Inside a text object, newLineAtOffset moves relative to the start of the current line.
		// rPosX keeps the absolute x reached so far, and startPosX = target - rPosX converts an
		// absolute column into that relative move. Each endText/beginText pair returns to the
		// origin, which is why rPosX restarts at 0.
		rPosX=0f;wk_str=sv_post; 					startPosX=75-rPosX;		rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,800);cs.showText(wk_str);
		cs.endText();
		cs.beginText();
		cs.setFont(font, 10);
		// The number is followed by the page number, so ts_seino "S100" prints as "S100-1" here.
		rPosX=0f;wk_str=sv_denno + "-" + page_cnt; 	startPosX=495-rPosX;	rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,791);cs.showText(wk_str);
		cs.endText();
		cs.beginText();
		cs.setFont(font, 10);
		rPosX=0f;wk_str=sv_addr1; 					startPosX=60-rPosX;		rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,775);cs.showText(wk_str);
		cs.endText();
		cs.beginText();
		cs.setFont(font, 10);
		rPosX=0f;wk_str=sv_addr2; 					startPosX=60-rPosX;		rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,750);cs.showText(wk_str);
		cs.endText();
		cs.beginText();
		cs.setFont(font, 10);
		rPosX=0f;wk_str=sv_name; 					startPosX=60-rPosX;		rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,725);cs.showText(wk_str);
		// An empty tk_keisyo falls back to "殿".
		if(sv_keisyo.length() == 0)	
			wk_str="殿";
		else
			wk_str=sv_keisyo;
				
		// A y offset of 0 keeps the title on the name's baseline. If the name starts at 60 and
		// getRightPos returns 280, the move is 220.
		startPosX=setPDFBox.getRightPos(wk_str,font,10,310)-rPosX;
		rPosX=rPosX+startPosX;
		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
		cs.endText();
		cs.beginText();
		cs.setFont(font, 9);
		// The salesperson starts a new text object at y 692. The date, closing code, collection
		// day and customer code that follow stay on that baseline through zero y offsets.
		rPosX=0f;wk_str=sv_tantou; 					
		startPosX=setPDFBox.getRightPos(wk_str,font,9,330)-rPosX;	
		rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,692);cs.showText(wk_str);
		cs.setFont(font, 10);
		
		// Splits sv_ymd back into a two-digit year (the century is dropped by % 1000000), a month
		// and a day.
		int wk_yy = (sv_ymd % 1000000 ) / 10000;
		int wk_mm = (sv_ymd % 10000 ) / 100;
		int wk_dd = (sv_ymd % 100 );
		
		wk_str = edtRtn.intToString(wk_yy,2)+ "年" +edtRtn.intToString(wk_mm,2)+ "月"+edtRtn.intToString(wk_dd,2)+"日";									  
		startPosX=setPDFBox.getCenterPos(wk_str,font,10,380)-rPosX;
		rPosX=rPosX+startPosX;
		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		wk_str=edtRtn.intToString(sv_sime,2);
		startPosX=setPDFBox.getCenterPos(wk_str,font,10,433)-rPosX;
		rPosX=rPosX+startPosX;
		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
				
		wk_str=sv_syukin;
		startPosX=setPDFBox.getCenterPos(wk_str,font,10,473)-rPosX;
		rPosX=rPosX+startPosX;
		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		wk_str=edtRtn.codeToString(sv_tkcode,5);
		startPosX=setPDFBox.getCenterPos(wk_str,font,10,530)-rPosX;
		rPosX=rPosX+startPosX;
		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		cs.setFont(font, 10);

		// The money row at y 652 is right-aligned to the edges 110, 185 and so on up to 555, which
		// are just inside the 75-point boxes drawn by drawSec1.
		rPosX=0f;wk_str=edtRtn.intToString(sv_zenzan,9);
		startPosX=setPDFBox.getRightPos(wk_str,font,10,110)-rPosX;
		rPosX=rPosX+startPosX;
		cs.newLineAtOffset(startPosX,652);cs.showText(wk_str);

		wk_str=edtRtn.intToString(sv_nyukin,9);
		startPosX=setPDFBox.getRightPos(wk_str,font,10,185)-rPosX;
		rPosX=rPosX+startPosX;
		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		wk_str=edtRtn.intToString(sv_kuriks,9);
		startPosX=setPDFBox.getRightPos(wk_str,font,10,260)-rPosX;
		rPosX=rPosX+startPosX;
		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		wk_str=edtRtn.intToString(sv_uriage,9);
		startPosX=setPDFBox.getRightPos(wk_str,font,10,335)-rPosX;
		rPosX=rPosX+startPosX;
		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		wk_str=edtRtn.intToString(sv_henpin,9);
		startPosX=setPDFBox.getRightPos(wk_str,font,10,410)-rPosX;
		rPosX=rPosX+startPosX;
		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		wk_str=edtRtn.intToString(sv_zeikin,9);
		startPosX=setPDFBox.getRightPos(wk_str,font,10,480)-rPosX;
		rPosX=rPosX+startPosX;
		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		wk_str=edtRtn.intToString(sv_seikyu,9);
		startPosX=setPDFBox.getRightPos(wk_str,font,10,555)-rPosX;
		rPosX=rPosX+startPosX;
		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		cs.endText();

	}

	//	請求明細書出力（２頁目以降上部部分）
	private void setHead2(int page_cnt) throws IOException {

		// Continuation header: the name, title and document number share one baseline at 792, and
		// drawSec2 supplies the grid.
		drawSec2();

		float startPosX = 0f;
		float rPosX = 0f;
		String wk_str = "";

		cs.setNonStrokingColor(0f, 0f, 0f);
		cs.beginText();
		cs.setFont(font, 10);

		rPosX=0f;wk_str=sv_name; 					startPosX=60-rPosX;		rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,792);cs.showText(wk_str);
		if(sv_keisyo.length() == 0)	
			wk_str="殿";
		else
			wk_str=sv_keisyo;

		startPosX=setPDFBox.getRightPos(wk_str,font,10,310)-rPosX;
		rPosX=rPosX+startPosX;

		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
		wk_str = sv_denno + "-" + page_cnt;
		// The document number goes at absolute x 495, converted to a relative move the same way.
		startPosX=495-rPosX;	rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
		cs.endText();
	}

	//	請求明細書　明細部分出力
	private void setBody(int pcnt,int lcnt,ResultSet dtRuisk) throws SQLException, IOException  {
		
		float startPosX = 0f;
		float rPosX = 0f;
		String wk_str = "";

		// Rows start at 620 on page 1, below the first-page header boxes, and at 760 on later
		// pages.
		int position = 0;
		if(pcnt ==1)	
			position = 620;
		else
			position = 760;

		int posY1 = position - ((lcnt-1) * 20);
		int posY2 = position - ((lcnt-1) * 20) - 9;
		
		// The entry at index 1 is printed as the transaction name. Entries 3, 4 and 5 flip the
		// sign of quantity, unit price and amounts when they equal "-".
		String[] sign_array = getKubun.getShowSign(dtRuisk.getInt("rb_trikbn"));

		String sv_trinam = sign_array[1];

		cs.setNonStrokingColor(0f, 0f, 0f);
		cs.beginText();
		cs.setFont(font, 10);

		rPosX=0f;

		// The date and slip number appear when the date changes. Within the same date, only the
		// slip number appears, and only when rh_trikbn or rh_denno changes. The first row of a
		// document always differs from old_syuymd 0 unless its date is 0.
		if(dtRuisk.getInt("rh_syuymd") != old_syuymd) {
			int wk_mm = (dtRuisk.getInt("rh_syuymd") % 10000 ) / 100;
			int wk_dd = (dtRuisk.getInt("rh_syuymd") % 100 );
			// Month and day come from rh_syuymd through the same modulo arithmetic that setHead1
			// uses.
			wk_str = edtRtn.intFixString(wk_mm,2) + "." + edtRtn.intFixString(wk_dd,2);		   
			startPosX=setPDFBox.getCenterPos(wk_str,font,10,55)-rPosX;	 
			rPosX=rPosX+startPosX;
			
			// Once the first move has gone down to the baseline, posY1 becomes 0, so later
			// relative moves on the line do not drop further.
			cs.newLineAtOffset(startPosX,posY1);cs.showText(wk_str);posY1 = 0;
			
			wk_str=dtRuisk.getString("rh_denno");
			startPosX=setPDFBox.getCenterPos(wk_str,font,10,100)-rPosX;	 
			rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,posY1);cs.showText(wk_str);posY1 = 0;

		} else {
			if((dtRuisk.getInt("rh_trikbn") != old_trikbn)||(!(dtRuisk.getString("rh_denno").equals(old_denno)))) {
				wk_str=dtRuisk.getString("rh_denno");
				startPosX=setPDFBox.getCenterPos(wk_str,font,10,100)-rPosX;
				rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,posY1);cs.showText(wk_str);posY1 = 0;
		}}

		// The product name is always printed at absolute x 132, whether or not the date and slip
		// columns were drawn.
		wk_str=dtRuisk.getString("rb_shonam");				
  	   	startPosX=132-rPosX;	
  	   	rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,posY1);cs.showText(wk_str);

		cs.endText();

		double wk_suryo = dtRuisk.getDouble("rb_suryo");
		double wk_tanka = dtRuisk.getDouble("rb_tanka");
		int wk_kingak = dtRuisk.getInt("rb_kingak");
		int wk_taxout = dtRuisk.getInt("rb_taxout");
		int wk_tax = dtRuisk.getInt("rb_tax");

		if(sign_array[3].equals("-")) wk_suryo = wk_suryo * -1;
		if(sign_array[4].equals("-")) wk_tanka = wk_tanka * -1;
		// One sign flag governs the amount and both tax figures, so they flip together.
		if(sign_array[5].equals("-")) {
			wk_kingak = wk_kingak * -1;
			wk_taxout = wk_taxout * -1;
			wk_tax = wk_tax * -1;
		}

		cs.beginText();
		cs.setFont(font, 10);

		rPosX=0f;

		// The transaction name on the second baseline follows the same change rule as the slip
		// number above it.
		if(dtRuisk.getInt("rh_syuymd") != old_syuymd) {
			wk_str=sv_trinam;									
			startPosX=setPDFBox.getCenterPos(wk_str,font,10,100)-rPosX;	 
			rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,posY2);cs.showText(wk_str);posY2 = 0;
		} else {
			if((dtRuisk.getInt("rh_trikbn") != old_trikbn) || (!(dtRuisk.getString("rh_denno").equals(old_denno)))) {
				wk_str=sv_trinam;									
				startPosX=setPDFBox.getCenterPos(wk_str,font,10,100)-rPosX;	 
				rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,posY2);cs.showText(wk_str);posY2 = 0;
		}}
	
		// Only 'U' and 'N' rows are selected, so the else branch handles 'N' rows, which print
		// just an amount.
		if(dtRuisk.getString("rh_trisyu").equals("U")) {
	
			// A row with rb_shzeikbn 9 prints a tax-subject breakdown and tax amount instead of
			// product columns, and it is the only kind of row that adds to the gt totals.
			if(dtRuisk.getInt("rb_shzeikbn") != 9) {

				wk_str=dtRuisk.getString("rb_ktban");				
      	   	    startPosX=132-rPosX;	
      	   	    rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,posY2);cs.showText(wk_str);posY2 = 0;

				// Rows with rb_shzeiritkbn 1 get a "*" right-aligned at 348, just left of the
				// quantity column.
				if(dtRuisk.getInt("rb_shzeiritkbn") == 1) {
					wk_str="*";
					startPosX=setPDFBox.getRightPos(wk_str,font,10,348)-rPosX;
					rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,posY2);cs.showText(wk_str);posY2 = 0;
				}

				// The decimal places come from GyomCommon.pnt_su for quantity and pnt_tan for unit
				// price.
				wk_str=edtRtn.doubleToString(wk_suryo,8,GyomCommon.pnt_su);				// 数量
				startPosX=setPDFBox.getRightPos(wk_str,font,10,405)-rPosX;
				rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,posY2);cs.showText(wk_str);posY2 = 0;

				wk_str=dtRuisk.getString("rb_tani");								// 単位
				startPosX=setPDFBox.getCenterPos(wk_str,font,10,425)-rPosX;
				rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,posY2);cs.showText(wk_str);posY2 = 0;

				wk_str=edtRtn.doubleToString(wk_tanka,8, GyomCommon.pnt_tan);				// 単価
				startPosX=setPDFBox.getRightPos(wk_str,font,10,495)-rPosX;
				rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,posY2);cs.showText(wk_str);posY2 = 0;

				wk_str=edtRtn.intToString(wk_kingak,9);									//金額
				startPosX=setPDFBox.getRightPos(wk_str,font,10,555)-rPosX;
				rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,posY2);cs.showText(wk_str);posY2 = 0;

			} else {

				int wk_zeitai1 = dtRuisk.getInt("rb_taxsubject1");
				int wk_zeitai2 = dtRuisk.getInt("rb_taxsubject2");

				int wk_amount = dtRuisk.getInt("rb_tax");

				if(sign_array[5].equals("-")) {
					wk_zeitai1 = wk_zeitai1 * -1;
					wk_zeitai2 = wk_zeitai2 * -1;
					wk_amount = wk_amount *-1;
				}

				// Both subjects 0 gives an empty label, and a single non-zero subject shows only
				// its rate. Both non-zero show both rates, labelled with ct_zeirit1 and ct_zeirit2
				// from readCop.
				if(wk_zeitai1 == 0 && wk_zeitai2 == 0) {
					wk_str="";
				} else {
					if(wk_zeitai1 != 0 && wk_zeitai2 == 0) {
						wk_str="(" +Integer.toString(ct_zeirit1) + "％対象: "  + edtRtn.intToString(wk_zeitai1,7) + ")";
					} else {
						if(wk_zeitai1 == 0 && wk_zeitai2 != 0) {
							// When only rate 2 applies, the leading full-width spaces shift its
							// text to the right.
							wk_str="　　　　　("+Integer.toString(ct_zeirit2) + "％対象: "  + edtRtn.intToString(wk_zeitai2,7) + ")";
						} else {
							wk_str="(" +Integer.toString(ct_zeirit1) + "％対象: "  + edtRtn.intToString(wk_zeitai1,7) + ")  ("+ Integer.toString(ct_zeirit2) + "％対象: "  + edtRtn.intToString(wk_zeitai2,7) + ")";
				}}}

				startPosX=142-rPosX;
				rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,posY2);cs.showText(wk_str);posY2 = 0;

				wk_str=edtRtn.intToString(wk_amount,9);				// 金額
				startPosX=setPDFBox.getRightPos(wk_str,font,10,555)-rPosX;
				rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,posY2);cs.showText(wk_str);
				
				// The totals use the unsigned column values: "+" adds and any other flag
				// subtracts. For example, subject1 1000 and amount1 100 with "-" lower gt_zeitai1
				// by 1000 and gt_zeikin1 by 100.
				if(sign_array[5].equals("+")) {
					gt_zeitai1 = gt_zeitai1 + dtRuisk.getInt("rb_taxsubject1");
					gt_zeikin1 = gt_zeikin1 + dtRuisk.getInt("rb_taxamount1");
					gt_zeitai2 = gt_zeitai2 + dtRuisk.getInt("rb_taxsubject2");
					gt_zeikin2 = gt_zeikin2 + dtRuisk.getInt("rb_taxamount2");
				} else {
					gt_zeitai1 = gt_zeitai1 - dtRuisk.getInt("rb_taxsubject1");
					gt_zeikin1 = gt_zeikin1 - dtRuisk.getInt("rb_taxamount1");
					gt_zeitai2 = gt_zeitai2 - dtRuisk.getInt("rb_taxsubject2");
					gt_zeikin2 = gt_zeikin2 - dtRuisk.getInt("rb_taxamount2");
				}

			}
		} else {
			
			wk_str=edtRtn.intToString(wk_kingak,9);				// 金額
			// Amounts on 'N' rows are right-aligned at 558 rather than 555.
			startPosX=setPDFBox.getRightPos(wk_str,font,10,558)-rPosX;
			rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,posY2);cs.showText(wk_str);			
			posY2 = 0;
	    }
		cs.endText();
	}

	private void setTail() throws IOException {

		float startPosX = 0f;
		float rPosX = 0f;
		String wk_str = "";
		
		// The tax summary is a box from x 410 to 560 and y 25 to 65, divided at 440 and 500,
		// stroked in the same blue as the grid.
		cs.setStrokingColor(0.0f,0.28f,0.55f);

		cs.setLineWidth(0.5f);

		cs.moveTo(410,65);cs.lineTo(560,65);
		cs.moveTo(410,25);cs.lineTo(560,25);
		cs.moveTo(410,65);cs.lineTo(410,25);
		cs.moveTo(440,65);cs.lineTo(440,25);
		cs.moveTo(500,65);cs.lineTo(500,25);
		cs.moveTo(560,65);cs.lineTo(560,25);
		cs.stroke();

		cs.setNonStrokingColor(0f, 0.28f, 0.55f);
		cs.beginText();

		cs.setFont(font, 9);

		// The labels sit at y 50; the rate-1 row at 40 and the rate-2 row at 30 follow below.
		rPosX=0f;wk_str="税率";
		startPosX=setPDFBox.getCenterPos(wk_str,font,9,425)-rPosX;
		rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,50);cs.showText(wk_str);
		
		wk_str="対象金額";
		startPosX=setPDFBox.getCenterPos(wk_str,font,9,470)-rPosX;
		rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
		
		wk_str="税額";
		startPosX=setPDFBox.getCenterPos(wk_str,font,9,530)-rPosX;
		rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
		
		cs.endText();
		cs.beginText();
		cs.setFont(font, 10);

		// The rates come from readCop and the totals were accumulated by setBody across every page
		// of this document.
		rPosX=0f;wk_str=edtRtn.intFixString(ct_zeirit1,2) + "%";
		startPosX=setPDFBox.getCenterPos(wk_str,font,10,425)-rPosX;
		rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,40);cs.showText(wk_str);

		wk_str=edtRtn.intToString(gt_zeitai1,8);	
		startPosX=setPDFBox.getRightPos(wk_str,font,10,495)-rPosX;
		rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		wk_str=edtRtn.intToString(gt_zeikin1,8);	
		startPosX=setPDFBox.getRightPos(wk_str,font,10,555)-rPosX;
		rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
		
		cs.endText();
		cs.beginText();
		cs.setFont(font, 10);

		rPosX=0f;wk_str=edtRtn.intFixString(ct_zeirit2,2) + "%";		
		startPosX=setPDFBox.getCenterPos(wk_str,font,10,425)-rPosX;
		rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,30);cs.showText(wk_str);

		wk_str=edtRtn.intToString(gt_zeitai2,8);	
		startPosX=setPDFBox.getRightPos(wk_str,font,10,495)-rPosX;
		rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		wk_str=edtRtn.intToString(gt_zeikin2,8);	
		startPosX=setPDFBox.getRightPos(wk_str,font,10,555)-rPosX;
		rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		cs.endText();

	}

	private void drawSec1() throws IOException {

		float startPosX = 0f;
		float rPosX = 0f;
		String wk_str = "";

		// Every shaded rectangle is added to the path first, then a single fill paints them all in
		// the light colour.
		cs.setNonStrokingColor(0.88f, 1.0f, 1.0f);

		cs.addRect(340,710,220,10);
		cs.addRect(40,670,520,10);
		cs.addRect(40,630,520,10);

		int posY1 = 0;
		int posY2 = 610;
		
		for(int i = 0;i<28;i++) {
			posY1 = posY2 - (i*20);
			if(i%2 !=0)	cs.addRect(40,posY1,520,20);
		}

		cs.fill();

		// The rules are collected the same way and drawn together by the single stroke below.
		cs.setStrokingColor(0.0f,0.28f,0.55f);

		cs.setLineWidth(0.5f);

  	    // These two rules underline the document number and the customer name.
  	    cs.moveTo(480,790);cs.lineTo(560,790);

		cs.moveTo(60,722);cs.lineTo(310,722);

		// The date, closing code, collection day and customer code box spans 340–560 by 690–720,
		// with a label strip from 710 to 720.
		cs.moveTo(340,720);cs.lineTo(560,720);
		cs.moveTo(340,710);cs.lineTo(560,710);
		cs.moveTo(340,690);cs.lineTo(560,690);

		// The money box spans 40–560 by 650–680, with dividers every 75 points from 40 to 340,
		// then at 415 and 485.
		cs.moveTo(40,680);cs.lineTo(560,680);
		cs.moveTo(40,670);cs.lineTo(560,670);
		cs.moveTo(40,650);cs.lineTo(560,650);

		cs.moveTo(340,720);cs.lineTo(340,690);
		cs.moveTo(420,720);cs.lineTo(420,690);
		cs.moveTo(445,720);cs.lineTo(445,690);
		cs.moveTo(500,720);cs.lineTo(500,690);
		cs.moveTo(560,720);cs.lineTo(560,690);

		cs.moveTo(40,680);cs.lineTo(40,650);
		cs.moveTo(115,680);cs.lineTo(115,650);
		cs.moveTo(190,680);cs.lineTo(190,650);
		cs.moveTo(265,680);cs.lineTo(265,650);
		cs.moveTo(340,680);cs.lineTo(340,650);
		cs.moveTo(415,680);cs.lineTo(415,650);
		cs.moveTo(485,680);cs.lineTo(485,650);
		cs.moveTo(560,680);cs.lineTo(560,650);

		// The column-label strip spans 630–640, and the body grid runs from there down to the rule
		// at 70.
		cs.moveTo(40,640);cs.lineTo(560,640);
		cs.moveTo(40,630);cs.lineTo(560,630);
		
		cs.moveTo(40,70);cs.lineTo(560,70);

		cs.moveTo(40,640);cs.lineTo(40,70);
		cs.moveTo(70,640);cs.lineTo(70,70);
		cs.moveTo(130,640);cs.lineTo(130,70);

		cs.moveTo(350,640);cs.lineTo(350,70);
		cs.moveTo(410,640);cs.lineTo(410,70);
		cs.moveTo(440,640);cs.lineTo(440,70);
		cs.moveTo(500,640);cs.lineTo(500,70);
		cs.moveTo(560,640);cs.lineTo(560,70);

  	    // Short 5-point ticks are drawn outside the left and right borders at y 530.
  	    cs.moveTo(35,530);cs.lineTo(40,530);
  	    cs.moveTo(560,530);cs.lineTo(565,530);

  	    cs.stroke();
  	    
  	    // All labels are drawn in the same blue as the rules.
  	    cs.setNonStrokingColor(0f, 0.28f, 0.55f);
		cs.beginText();
		cs.setFont(font, 10);
		rPosX=0f;wk_str="〒"; 	  				startPosX=60-rPosX;		rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,800);cs.showText(wk_str);
		cs.endText();

		cs.beginText();
  		cs.setFont(font, 18);
  		rPosX=0f;wk_str="請　　求　　書"; 			startPosX=340-rPosX;	rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,792);cs.showText(wk_str);
  		cs.setFont(font, 10);
  		wk_str="№";							startPosX=480-rPosX;	rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
  		cs.endText();
  		cs.beginText();
  		cs.setFont(font, 9);
  		rPosX=0f;wk_str="御請求日";						   
  		startPosX=setPDFBox.getCenterPos(wk_str,font,9,380)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,712);cs.showText(wk_str);
  		
  		wk_str="締日";						   
		startPosX=setPDFBox.getCenterPos(wk_str,font,9,433)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		wk_str="集金日";						   
		startPosX=setPDFBox.getCenterPos(wk_str,font,9,473)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		wk_str="御得意先ｺｰﾄﾞ";				   
		startPosX=setPDFBox.getCenterPos(wk_str,font,9,530)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

  		cs.endText();
  		cs.beginText();
  		cs.setFont(font, 9);
  		rPosX=0f;wk_str="前回御請求額";					   	   
  		startPosX=setPDFBox.getCenterPos(wk_str,font,9,78)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,672);cs.showText(wk_str);

		wk_str="御入金額";					   
		startPosX=setPDFBox.getCenterPos(wk_str,font,9,153)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		wk_str="繰　越　額";					   
		startPosX=setPDFBox.getCenterPos(wk_str,font,9,228)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		wk_str="今回御買上額";				   
		startPosX=setPDFBox.getCenterPos(wk_str,font,9,303)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		wk_str="今回返品値引額";				   
		startPosX=setPDFBox.getCenterPos(wk_str,font,9,378)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		wk_str="消費税額";					   
		startPosX=setPDFBox.getCenterPos(wk_str,font,9,450)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

		wk_str="今回御請求額";					   
		startPosX=setPDFBox.getCenterPos(wk_str,font,9,523)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
  		cs.endText();

  		cs.beginText();
  		cs.setFont(font, 9);
  		rPosX=0f;wk_str="日付";						    
  		startPosX=setPDFBox.getCenterPos(wk_str,font,9,55)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,632);cs.showText(wk_str);
  		
  		wk_str="伝票番号";				    
  		startPosX=setPDFBox.getCenterPos(wk_str,font,9,100)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
  		
  		wk_str="商　品　名／型　番・規　格";   	    
  		startPosX=setPDFBox.getCenterPos(wk_str,font,9,240)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
  		
  		wk_str="数　　量";   	    
  		startPosX=setPDFBox.getCenterPos(wk_str,font,9,380)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
  		
  		wk_str="単位";   	    
  		startPosX=setPDFBox.getCenterPos(wk_str,font,9,425)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

  		wk_str="単　　価";   	    
  		startPosX=setPDFBox.getCenterPos(wk_str,font,9,470)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

  		wk_str="金　　額";   	    
  		startPosX=setPDFBox.getCenterPos(wk_str,font,9,530)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
  		
  		cs.endText();
  		cs.beginText();
  		cs.setFont(font, 10);
  		rPosX=0f;wk_str="上記の通り御請求申し上げます"; 	    
  		startPosX=40-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,60);cs.showText(wk_str);
  		cs.endText();
  		cs.beginText();
  		cs.setFont(font, 10);
  		rPosX=0f;wk_str="取引銀行";   			    
  		startPosX=50-rPosX;
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,50);cs.showText(wk_str);
  		
  		cs.endText();
  		cs.beginText();
  		cs.setFont(font, 10);
  		// The bank strings from readCop are joined with full-width spaces; a missing BANK row
  		// contributes empty pieces.
  		rPosX=0f;wk_str= ct_bank1  +"　" +ct_syu1+"　"+ct_koza1; 	    
  		startPosX=60-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,40);cs.showText(wk_str);
  		
  		cs.endText();
  		cs.beginText();
  		cs.setFont(font, 10);
  		rPosX=0f;wk_str= ct_bank2  +"　" +ct_syu2+"　"+ct_koza2; 	    
  		startPosX=60-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,30);cs.showText(wk_str);
  		cs.endText();

	}

	private void drawSec2() throws IOException {
		float startPosX = 0f;
		float rPosX = 0f;
		String wk_str = "";

		// Same body grid as drawSec1, but without the address, date/code and money boxes; the grid
		// starts at 780 so 35 rows fit.
		cs.setNonStrokingColor(0.88f, 1.0f, 1.0f);

		cs.addRect(40,770,520,10);

		int posY1 = 0;
		int posY2 = 750;
		
		for(int i = 0;i<35;i++) {
			posY1 = posY2 - (i*20);
			if(i%2 !=0)	cs.addRect(40,posY1,520,20);
		}

		cs.fill();

		cs.setStrokingColor(0.0f,0.28f,0.55f);

		cs.setLineWidth(0.5f);

  	    cs.moveTo(480,790);cs.lineTo(560,790);

  	    cs.moveTo(60,790);cs.lineTo(310,790);

		cs.moveTo(40,780);cs.lineTo(560,780);
		cs.moveTo(40,770);cs.lineTo(560,770);

		cs.moveTo(40,70);cs.lineTo(560,70);

		cs.moveTo(40,780);cs.lineTo(40,70);
		cs.moveTo(70,780);cs.lineTo(70,70);
		cs.moveTo(130,780);cs.lineTo(130,70);

		cs.moveTo(350,780);cs.lineTo(350,70);
		cs.moveTo(410,780);cs.lineTo(410,70);
		cs.moveTo(440,780);cs.lineTo(440,70);
		cs.moveTo(500,780);cs.lineTo(500,70);
		cs.moveTo(560,780);cs.lineTo(560,70);

  	    cs.moveTo(35,530);cs.lineTo(40,530);
  	    cs.moveTo(560,530);cs.lineTo(565,530);

  	    cs.stroke();
  	    
  	    cs.setNonStrokingColor(0f, 0.28f, 0.55f);

  		cs.beginText();
  		cs.setFont(font, 18);
  		rPosX=0f;wk_str="請　　求　　書"; 			startPosX=340-rPosX;	rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,792);cs.showText(wk_str);
  		cs.setFont(font, 10);
  		wk_str="№";							startPosX=480-rPosX;	rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
  		cs.endText();
  		cs.beginText();
  		cs.setFont(font, 9);
  		rPosX=0f;wk_str="日付";						    
  		startPosX=setPDFBox.getCenterPos(wk_str,font,9,55)-rPosX;	   
  		rPosX=rPosX+startPosX;cs.newLineAtOffset(startPosX,772);cs.showText(wk_str);
  		
  		wk_str="伝票番号";				    
  		startPosX=setPDFBox.getCenterPos(wk_str,font,9,95)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
  		
  		wk_str="商　品　名／型　番・規　格";   	    
  		startPosX=setPDFBox.getCenterPos(wk_str,font,9,235)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
  		
  		wk_str="数　　量";   	    
  		startPosX=setPDFBox.getCenterPos(wk_str,font,9,380)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
  		
  		wk_str="単位";   	    
  		startPosX=setPDFBox.getCenterPos(wk_str,font,9,425)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

  		wk_str="単　　価";   	    
  		startPosX=setPDFBox.getCenterPos(wk_str,font,9,470)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);

  		wk_str="金　　額";   	    
  		startPosX=setPDFBox.getCenterPos(wk_str,font,9,530)-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,0);cs.showText(wk_str);
  		
  		cs.endText();
  		cs.beginText();
  		cs.setFont(font, 10);
  		rPosX=0f;wk_str="上記の通り御請求申し上げます"; 	    
  		startPosX=40-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,60);cs.showText(wk_str);
  		cs.endText();
  		cs.beginText();
  		cs.setFont(font, 10);
  		rPosX=0f;wk_str="取引銀行";   			    
  		startPosX=50-rPosX;
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,50);cs.showText(wk_str);
  		
  		cs.endText();
  		cs.beginText();
  		cs.setFont(font, 10);
  		rPosX=0f;wk_str= ct_bank1  +"　" +ct_syu1+"　"+ct_koza1; 	    
  		startPosX=60-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,40);cs.showText(wk_str);
  		
  		cs.endText();
  		cs.beginText();
  		cs.setFont(font, 10);
  		rPosX=0f;wk_str= ct_bank2  +"　" +ct_syu2+"　"+ct_koza2; 	    
  		startPosX=60-rPosX;	   
  		rPosX=rPosX+startPosX;
  		cs.newLineAtOffset(startPosX,30);cs.showText(wk_str);
  		cs.endText();

	}

	private  void readCop() throws SQLException{

		dtCntrol = null; 
		// ct_user comes from the COP row and is passed to setSecure in processSend; it is null
		// when the row is missing.
		dtCntrol = dbCntrol.readRandom_kbn("COP",prgname);

		if(dtCntrol!=null) {
			ct_user  = dtCntrol.getString("ct_user");
		} else {
			ct_user  = null;
		}
		
		logoimage = GyomCommon.image_logu2;

		// For BANK1 and BANK2, the ct_addr1, ct_addr2 and ct_tel columns fill the ct_bank, ct_syu
		// and ct_koza fields; a missing row gives empty strings.
		dtCntrol = dbCntrol.readRandom_kbn("BANK1",prgname);
		if(dtCntrol != null) {
			ct_bank1 = dtCntrol.getString("ct_addr1");
			ct_syu1  = dtCntrol.getString("ct_addr2");
			ct_koza1 = dtCntrol.getString("ct_tel");
		} else {
			ct_bank1 = "";
			ct_syu1  = "";
			ct_koza1 = "";
		}
		dtCntrol = dbCntrol.readRandom_kbn("BANK2",prgname);
		if(dtCntrol != null) {
			ct_bank2 = dtCntrol.getString("ct_addr1");
			ct_syu2  = dtCntrol.getString("ct_addr2");
			ct_koza2 = dtCntrol.getString("ct_tel");
		} else {
			ct_bank2 = "";
			ct_syu2  = "";
			ct_koza2 = "";
		}

		dtCntrol = dbCntrol.readRandom_kbn("TAX",prgname);
		if(dtCntrol != null) {
			// The ct_nzeirit pair is used only when ct_nzeiymd is non-zero and strictly earlier
			// than sv_ymd; on the same date the ct_tzeirit pair still applies. Without a TAX row,
			// both rates keep their earlier values (0 on a new instance).
			if((dtCntrol.getInt("ct_nzeiymd") != 0) && (dtCntrol.getInt("ct_nzeiymd") < sv_ymd)) {
				ct_zeirit1  = dtCntrol.getInt("ct_nzeirit");
				ct_zeirit2  = dtCntrol.getInt("ct_nzeirit1");
			} else {
				ct_zeirit1  = dtCntrol.getInt("ct_tzeirit");
				ct_zeirit2  = dtCntrol.getInt("ct_tzeirit1");
		}}

	}

	private String crtPdfFile(int lnk_seikbn,String lnk_user) {
		// No century is added, and Integer.toString does not pad, so a year below 10 gives a
		// five-digit string.
		int wk_date = sv_yy*10000+sv_mm*100+sv_dd;
		String nowDate = Integer.toString(wk_date);

		Date date = new Date();
		// The current hour and minute go into the name, so runs in different minutes produce
		// different files.
		SimpleDateFormat fmt = new SimpleDateFormat("HHmm");
		String nowTime = fmt.format(date);
		
		String wk_fold,wk_name;
		// Both kinds go to the same folder; only the name part differs between 0 and any other
		// value.
		if(lnk_seikbn == 0) {

   			wk_fold = "売上締日帳票";
			wk_name = "印刷用請求明細書";

		} else {
			wk_fold = "売上締日帳票";
			wk_name = "ＭＡＩＬ用請求明細書";
		}

		// createPdf builds the full location; the callers use it as an SMB path and split it at
		// its last slash.
		String file_name = createRtn.createPdf(GyomCommon.pdf4_name,wk_fold,wk_name,lnk_user,nowDate,nowTime);

		return file_name;
	}
	
	private void updateCntrol() throws SQLException {
		
		Gyom1141.msg.setText("条件マスタ　更新中　！！");
		
		sqlQuery = "";
		// Sets ct_suji20 to 1 on the SIMEU row. This runs inside dataPrint's transaction, so it
		// commits together with the queue rows.
		sqlQuery += "UPDATE cntrol_m ";
		sqlQuery += "SET ";
		sqlQuery += "ct_suji20 = 1 ";
		sqlQuery += "WHERE ";
		sqlQuery += "ct_kbn = 'SIMEU'";

		daoUpdate.dataUpdate(sqlQuery,prgname);
		
	}
	
}
