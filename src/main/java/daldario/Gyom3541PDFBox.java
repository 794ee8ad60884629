/*
 * Builds a landscape monthly stock report PDF of products per warehouse from the shotok_m stock
 * rows joined to shonam_m product rows, writes it to an SMB share and records it in the print
 * list. dataPrint drives everything: it builds the period bounds, runs the query and walks the
 * rows with readSequential/readNext. On the first row it opens the document, font, first page and
 * header. It then prints each row, or in warehouse-total mode each run of equal codes, through
 * setBody. Finally it saves over SMB, inserts the print-list row and commits. setTitl, setBody and
 * clearData share the content stream cs, the page and line counters and the sv_ accumulator
 * fields.
 */
package daldario;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DbSoknam;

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

public class Gyom3541PDFBox{
    /***************************************************
    *　定義エリア
    **************************************************/
    private String prgname;				//プログラム名
    /**
     * Kept as a field so both catch blocks can pass the failing statement to logWrite.
     */
    private String sqlQuery;			//SQL発行文字列
//	在庫マスタ抽出用
    private int sv_soko;				//倉庫
	private String sv_sokoname;			//倉庫名称
//	該当月月初・月末
	private int sv_syy;					//開始年
    private int sv_smm;					//開始月
    private int sv_sdd;					//開始日
	private int sv_symd;				//開始年月日
	private int sv_eyy;					//終了年
    private int sv_emm;					//終了月
    private int sv_edd;					//終了日
	private int sv_eymd;				//終了年月日
	/**
	 * Incremented only by setTitl, so every header shows the number of the page it starts.
	 */
	private int page_cnt;				//ページカウンター
	/**
	 * Counts body rows on the current page; setBody starts a new page once it reaches 24, and
	 * setTitl resets it to 0.
	 */
	private int line_cnt;				//行カウンター
	private String sv_skname;			//倉庫名

	private DbSoknam dbSoknam;		//倉庫マスタ
	private DaoSelect daoSelect;		//帳票データ
    private DaoInsert daoInsert;
    private ResultSet rsShotok;
	private ResultSet dtSoknam;
	//		PDFBox用
	private PDDocument doc;
	private PDPage page;
	private PDFont font;
	private PDPageContentStream cs;
	/**
	 * Set in dataPrint to 841.8898 by 595.27563 points, which is A4 in landscape.
	 */
	private float page_width,page_height;	//用紙サイズ（横・縦ﾎﾟｲﾝﾄ）

	private EdtItem edtRtn;			// 編集処理
	private GetItem getItem;		// アイテム取得処理
	private SetPDFBox setPDFBox;	// PDFBox汎用書式設定クラス
	private CreateRtn createRtn;	// 帳票作成処理
	private UpdateRtn updateRtn;
	private LogWrite logWrite;		// ログファイル出力処理

//	ヘッダ部項目
	private String sv_code;			//コード
	private String sv_name;			//商品名称
	private String sv_ktban;		//型番・規格
	private String sv_class;		//分類

	/**
	 * In warehouse-total mode these quantities are summed over all rows sharing one product code;
	 * otherwise they hold one row's values.
	 */
	private double sv_zensu;		//前月残高数
	private double sv_urisu;		//売上数量
	private double sv_henssu;		//売上返品
	private double sv_sirsu;		//仕入数量
	private double sv_hennsu;		//仕入返品
	private double sv_idossu;		//移動数量
	private double sv_idonsu;		//移動数量（内訳）
	private double sv_haisu;		//廃棄数量
	private double sv_cyosu;		//調整数量

	/**************************************************
	*		コンストラクタ									*
	**************************************************/
	public Gyom3541PDFBox(){
		prgname	= "Gyom3541PDFBox";

		page_cnt = 0;
		line_cnt = 0;
		sv_skname = null;

		edtRtn= new EdtItem();
		getItem= new GetItem();
		setPDFBox = new SetPDFBox();
		createRtn = new CreateRtn();
		updateRtn = new UpdateRtn();
		logWrite = new LogWrite();
	}
	/*************************************************
	*		在庫明細情報印刷処理							*
	*				dataPrint()								*
	*************************************************/
	public void dataPrint(int pintSoko,String pstrSokoname,int pintSyy,int pintSmm,int pintSdd,int pintEyy,int pintEmm,int pintEdd){
		
		//PDFの保存先
		NtlmPasswordAuthenticator auth= new NtlmPasswordAuthenticator("",GyomCommon.samba_user,GyomCommon.samba_pass);
		CIFSContext baseContext= SingletonContext.getInstance();
		CIFSContext context= baseContext.withCredentials(auth);

		sv_soko = pintSoko;
		sv_sokoname = pstrSokoname;
		sv_syy = pintSyy;
		sv_smm = pintSmm;
		sv_sdd = pintSdd;
		// Two-digit year plus 2000, times 10000, plus month times 100, plus day gives an
		// eight-digit yyyymmdd integer compared directly with st_strymd; sv_eymd below is built
		// the same way for st_endymd.
		sv_symd = (2000+sv_syy)*10000+(sv_smm*100)+(sv_sdd);
		sv_eyy = pintEyy;
		sv_emm = pintEmm;
		sv_edd = pintEdd;
		sv_eymd = (2000+sv_eyy)*10000+(sv_emm*100)+(sv_edd);

		String file_name = "";

		page_width = 841.8898F;		//横サイズ
		page_height= 595.27563F;	//縦サイズ

		// cnt only feeds the progress message; fst_sw stays 0 until the first row has opened the
		// PDF.
		int cnt = 0;
		int fst_sw=0;
		line_cnt = 0;
		clearData();
		try{
			dbSoknam= new DbSoknam();
			daoSelect= new DaoSelect();
            daoInsert= new DaoInsert();
			rsShotok = null;

            //トランザクション開始
            CnPostgres.dataAutoCommit(false);

        //SQLのバッファをクリア
        sqlQuery="";
        sqlQuery += "SELECT";
        sqlQuery += " *";
        sqlQuery += " FROM";
        sqlQuery += " shotok_m";
        sqlQuery += " LEFT JOIN shonam_m ON shonam_m.sh_code = shotok_m.st_code";
        sqlQuery += " WHERE";
        // The always-true 0 = 0 lets every later condition be appended uniformly with AND.
        sqlQuery += " 0 = 0";
        sqlQuery += " AND st_strymd = " + sv_symd;
        sqlQuery += " AND st_endymd = " + sv_eymd;
		// The value 99999 drops the warehouse filter, so rows of every warehouse for the period
		// are returned; the ORDER BY then keeps rows of the same code adjacent, which the grouping
		// below relies on.
		if(sv_soko != 99999){
			sqlQuery += " AND st_soko = " + sv_soko;
		}
        sqlQuery += " ORDER BY";
        sqlQuery += " shonam_m.sh_gclass, shonam_m.sh_mclass, shonam_m.sh_sclass,shonam_m.sh_seq,";
        sqlQuery += " shotok_m.st_code";

		// The loop treats a null return from readSequential or readNext as the end of data, so an
		// empty result never opens a document or writes a file.
		rsShotok = daoSelect.readSequential(sqlQuery,prgname);
        //在庫マスタ情報取得
        while (rsShotok != null) {
        cnt = cnt + 1;
		Gyom3541.msg.setText("倉庫別商品別月報作成中     "+Integer.toString(cnt));
        	// Deferring creation to the first row means the file name, document, font and first
        	// header are made exactly once, and only when data exists.
        	if(fst_sw==0){
        		//ファイル作成
				fst_sw = 1;
            	file_name = crtPdfFile();
				doc = new PDDocument();
				String fontname= GyomCommon.user_path.replace('\\','/')+"/fonts/NotoSansMonoCJKjp-VF.ttf";
				// A Type0 font loaded into doc is needed for showText to draw the Japanese
				// captions and product names.
				font = PDType0Font.load(doc,new File(fontname));
			//	プリント情報設定
				//		ページ情報生成
				page = setPDFBox.addNewPage(doc,page_width,page_height);
				cs = new PDPageContentStream(doc, page);
				cs.setNonStrokingColor(Color.BLACK);
			//	ヘッダ情報の定義
				setTitl(sv_soko);

				//		データの設定・編集
				sv_code = rsShotok.getString("st_code");			// コード
			}
			// Per-warehouse mode: each row is printed as read and the accumulators are cleared
			// again.
			if(sv_soko != 99999){
				//******** ヘッダ部項目セット ********
				sv_code = rsShotok.getString("st_code");						// コード
				sv_name = rsShotok.getString("sh_name");						// 商品名称
				sv_ktban = rsShotok.getString("sh_ktban");						// 型番・規格
				sv_class = rsShotok.getString("sh_gclass") + "-" + rsShotok.getString("sh_mclass") + "-" + rsShotok.getString("sh_sclass") + "-" + edtRtn.intToString(rsShotok.getInt("sh_seq"),3);	// 分類

				sv_zensu = rsShotok.getDouble("st_zensu");						// 前月残高数
				sv_urisu = rsShotok.getDouble("st_urisu");						// 売上数量
				sv_henssu = rsShotok.getDouble("st_henssu");					// 売上返品
				sv_sirsu = rsShotok.getDouble("st_sirsu");						// 仕入数量
				sv_hennsu = rsShotok.getDouble("st_hennsu");					// 仕入返品
				sv_idossu = rsShotok.getDouble("st_idossu");					// 移動数量
				sv_idonsu = rsShotok.getDouble("st_idonsu");					// 移動数量
				sv_haisu = rsShotok.getDouble("st_haisu");						// 廃棄数量
				sv_cyosu = rsShotok.getDouble("st_cyosu");						// 調整数量

				//明細印刷
				setBody(sv_code,sv_name,sv_ktban,sv_class
						,sv_zensu,sv_urisu,sv_henssu,sv_sirsu
						,sv_hennsu,sv_idossu,sv_idonsu
						,sv_haisu,sv_cyosu
					);

				//Data Clear
				clearData();
			}else{
		//			CODE変化チェック
			if(!sv_code.equals(rsShotok.getString("st_code"))){
				//明細印刷
				setBody(sv_code,sv_name,sv_ktban,sv_class
						,sv_zensu,sv_urisu,sv_henssu,sv_sirsu
						,sv_hennsu,sv_idossu,sv_idonsu
						,sv_haisu,sv_cyosu
					);

				//Data Clear
				clearData();
			}
            //******** ヘッダ部項目セット ********
			sv_code = rsShotok.getString("st_code");						// コード
			sv_name = rsShotok.getString("sh_name");						// 商品名称
			sv_ktban = rsShotok.getString("sh_ktban");						// 型番・規格
			sv_class = rsShotok.getString("sh_gclass") + "-" + rsShotok.getString("sh_mclass") + "-" + rsShotok.getString("sh_sclass") + "-" + edtRtn.intToString(rsShotok.getInt("sh_seq"),3);	// 分類

			// Accumulated with += so quantities of one code from several warehouses are summed
			// into a single printed line.
			sv_zensu += rsShotok.getDouble("st_zensu");						// 前月残高数
			sv_urisu += rsShotok.getDouble("st_urisu");						// 売上数量
			sv_henssu += rsShotok.getDouble("st_henssu");					// 売上返品
			sv_sirsu += rsShotok.getDouble("st_sirsu");						// 仕入数量
			sv_hennsu += rsShotok.getDouble("st_hennsu");					// 仕入返品
			sv_idossu += rsShotok.getDouble("st_idossu");					// 移動数量
			sv_idonsu += rsShotok.getDouble("st_idonsu");					// 移動数量
			sv_haisu += rsShotok.getDouble("st_haisu");						// 廃棄数量
			sv_cyosu += rsShotok.getDouble("st_cyosu");						// 調整数量
			}
			rsShotok = daoSelect.readNext();
        }	//	while
 
 		// fst_sw is non-zero only if at least one row was read, so no file or print-list row is
 		// made otherwise.
 		if(fst_sw != 0){		//明細を一件でも読込済の場合
			// In total mode the last group has not been printed by the loop, so it is flushed
			// here.
			if(sv_soko == 99999){
					setBody(sv_code,sv_name,sv_ktban,sv_class
							,sv_zensu,sv_urisu,sv_henssu,sv_sirsu
							,sv_hennsu,sv_idossu,sv_idonsu
							,sv_haisu,sv_cyosu
						);
			}

            // The content stream must be closed before doc.save; nulling it keeps the finally
            // block from closing it twice.
            cs.close();
            cs = null;
            SmbFile targetSmbFile= new SmbFile(file_name, context);
            SmbFileOutputStream smbOut= new SmbFileOutputStream(targetSmbFile);

            // The inner finally closes the SMB stream even if the save throws, and the IOException
            // still reaches the outer handler.
            try{
                doc.save(smbOut);
            }finally{
                smbOut.close();
            }
            doc.close();
            doc = null;


			//reportlsitにプリント情報登録

			int wk_ymd=getItem.getNowymd()%1000000;
			int ix1 =0;
			// file_name is split at its last '/': for a/b/c.pdf the path is a/b and the file name
			// c.pdf.
			int ix2 =file_name.lastIndexOf("/");
			String wk_path=file_name.substring(ix1, ix2);
			int ix3 =file_name.lastIndexOf("/")+1;
			int ix4 =file_name.length();
			String wk_pdfname=file_name.substring(ix3, ix4);
			updateRtn.insertPrintl(daoInsert,wk_ymd,"pdf4",Integer.parseInt(GyomCommon.soko_name)
              ,"倉庫別商品別月報",wk_path,wk_pdfname,0,"",0);
        }
		//トランザクション終了
		CnPostgres.dataCommit(prgname);
		CnPostgres.dataAutoCommit(true);

        } catch (SQLException e) {
			//トランザクションロールバック
			CnPostgres.dataRollback(prgname);

            //マスタ抽出エラー
            String msg;
            msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
            e.printStackTrace();
		} catch (IOException e) {
			//トランザクションロールバック
			CnPostgres.dataRollback(prgname);

            //ファイル出力エラー
			String msg;
			msg = "ファイル出力エラー";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
       		e.printStackTrace();
        } finally {
			// On an error path cs and doc may still be open, so each is closed separately and a
			// close failure does not stop the database handles from closing.
			try{
				if(cs != null) cs.close();
			}catch(IOException ex){
				ex.printStackTrace();
			}
			try{
				if(doc != null) doc.close();
			}catch(IOException ex){
				ex.printStackTrace();
			}
			dbSoknam.closeDB(prgname);
            daoSelect.closeDB(prgname);
            daoInsert.closeDB(prgname);
        }        
	}
	/************************************************
	*	帳票ヘッダ部　プリント処理						*
	*		setTitl()									*
	************************************************/
	private void setTitl(int sv_soko) throws SQLException, IOException{
		float startPosX=0;
		float rPosX=0;

		String wk_str="";

		int wk_tymd=0;
		int wk_tyy=0;
		int wk_tmm=0;
		int wk_tdd=0;

		// The date is split by digit position: for 12345678, %1000000/10000 gives 34, %10000/100
		// gives 56 and %100 gives 78.
		wk_tymd=getItem.getNowymd();
		wk_tyy=(wk_tymd%1000000)/10000;
		wk_tmm=(wk_tymd%10000)/100;
		wk_tdd=wk_tymd%100;

		page_cnt++;
		line_cnt=0;

		// A real warehouse code is looked up in the warehouse master, leaving an empty name when
		// no row is found; total mode prints a fixed label instead.
		if(sv_soko != 99999){
			sv_skname = "";
			dtSoknam=dbSoknam.readRandom_code(sv_soko,prgname);
			if(dtSoknam != null){
				sv_skname = dtSoknam.getString("sk_name");
			}
		}else{
			sv_skname = "倉庫計";
		}

		//		帳票名・日付・頁
		cs.beginText();
		cs.setFont(font,9);
		// 日付
		wk_str = "日付：" + edtRtn.intToString(wk_tyy,2) + "年" + edtRtn.intToString(wk_tmm,2) + "月" + edtRtn.intToString(wk_tdd,2) + "日";
		startPosX=30;
		rPosX=startPosX;
		cs.newLineAtOffset(startPosX, 550);
		cs.showText(wk_str);
		// 倉庫
		wk_str = "倉庫：" + sv_skname;
		// newLineAtOffset moves relative to the start of the current line, so rPosX tracks the
		// absolute x and target minus rPosX is the move: from 30 to 150 the move is 120 and rPosX
		// becomes 150.
		startPosX=150-rPosX;
		rPosX+=startPosX;
    cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
        
		cs.setFont(font,12);
        // タイトル
		wk_str = "＊＊　倉　庫　別　商　品　別　統　計　表　＊＊";
		startPosX=250-rPosX;
		rPosX+=startPosX;
    cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.setFont(font,9);
		// 締日
		wk_str = "締日：" + edtRtn.intToString(sv_eyy,2) + "年" + edtRtn.intToString(sv_emm,2) + "月" + edtRtn.intToString(sv_edd,2) + "日";
		startPosX=560-rPosX;
		rPosX+=startPosX;
    cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// ﾍﾟｰｼﾞ
		wk_str = "Page:" + edtRtn.intFixString(page_cnt,3);
		// Columns use setPDFBox.getRightPos with a right-edge x (805 here) and font size;
		// subtracting rPosX turns its result into the relative move.
		startPosX=setPDFBox.getRightPos(wk_str,font,9,805)-rPosX;
		rPosX+=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

          cs.endText();

		//		帳票項目名
		cs.beginText();
		cs.setFont(font,9);
		// 商品コード／分類
		wk_str = "商品コード／分類";
		startPosX=30;
		rPosX=startPosX;
		cs.newLineAtOffset(startPosX,530);
		cs.showText(wk_str);
		// 商品名／型番・規格
		wk_str = "商　品　名／型番・規格";
		startPosX=130-rPosX;
		rPosX+=startPosX;
    cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 前月残高数
		wk_str = "前月残高数";
		// The numeric captions use the same right-edge x values (360 to 780) as the figures in
		// setBody, so headings and values line up.
		startPosX=setPDFBox.getRightPos(wk_str,font,9,360)-rPosX;
		rPosX+=startPosX;
    cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 売上数量
		wk_str = "売上数量";
		startPosX=setPDFBox.getRightPos(wk_str,font,9,420)-rPosX;
		rPosX+=startPosX;
    cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 売上返品
		wk_str = "売上返品";
		startPosX=setPDFBox.getRightPos(wk_str,font,9,480)-rPosX;
		rPosX+=startPosX;
    cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 仕入数量
		wk_str = "仕入数量";
		startPosX=setPDFBox.getRightPos(wk_str,font,9,540)-rPosX;
		rPosX+=startPosX;
    cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 仕入返品
		wk_str = "仕入返品";
		startPosX=setPDFBox.getRightPos(wk_str,font,9,600)-rPosX;
		rPosX+=startPosX;
    cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 移動数量
		wk_str = "移動数量";
		startPosX=setPDFBox.getRightPos(wk_str,font,9,660)-rPosX;
		rPosX+=startPosX;
    cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 廃棄・調整
		wk_str = "廃棄・調整";
		startPosX=setPDFBox.getRightPos(wk_str,font,9,720)-rPosX;
		rPosX+=startPosX;
    cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		// 当月在庫数
		wk_str = "当月在庫数";
		startPosX=setPDFBox.getRightPos(wk_str,font,9,780)-rPosX;
		rPosX+=startPosX;
    cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		//		線表示
		cs.beginText();
		cs.setFont(font,9);

		wk_str="";
		wk_str += "--------------------------------------------------------------------------------------";
		wk_str += "--------------------------------------------------------------------------------------";
		startPosX=30;
		rPosX=startPosX;
		cs.newLineAtOffset(startPosX,515);
		cs.showText(wk_str);

		cs.endText();
	}
	/***************************************************
	*          帳票ボディ部	プリント処理				*
	*               	setBody()								*
	***************************************************/
	private void setBody(String sv_code,String sv_name,String sv_ktban,String sv_class
						,double sv_zensu,double sv_urisu,double sv_henssu,double sv_sirsu
						,double sv_hennsu,double sv_idossu,double sv_idonsu
						,double sv_haisu,double sv_cyosu
					) throws SQLException, IOException{
		float startPosX=0;
		float rPosX=0;

		String wk_str="";

		// At 24 rows the page is full: y falls from 510 for row 1 to 50 for row 24, so the stream
		// is closed and a fresh page with its own header is started.
		if(line_cnt >= 24){
			//プリント情報の保存終了
			cs.close();
			//新しいページ作成
			page = setPDFBox.addNewPage(doc,page_width,page_height);
			//行カウンターをリセット
			line_cnt=0;
			// プリント情報の設定処理
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);
			//ヘッダ情報の定義
			setTitl(sv_soko);
		}
		line_cnt = line_cnt+1;
		int posY1,posY2,posY3;

		// Each row takes 20 points; for line_cnt 1 the first line sits at 510, the second at 500
		// and the rule at 495.
		posY1 = 530-(line_cnt*20);
		posY2 = 530-(line_cnt*20)-10;
		posY3 = 530-(line_cnt*20)-15;

		//		1行目（コード・商品名・前月残高・各数量・当月在庫）
		cs.beginText();
		cs.setFont(font,9);
		// コード
		wk_str = sv_code;
		startPosX=30;
		rPosX=startPosX;
		cs.newLineAtOffset(startPosX,posY1);
		cs.showText(wk_str);
		// 商品名
		if(sv_name == null){
			sv_name = "";
		}
		// Names longer than 20 characters are cut to 20 so they stay clear of the first numeric
		// column.
		if(sv_name.length()>20){
			wk_str = sv_name.substring(0, 20);
		}else{
			wk_str = sv_name;
		}
		startPosX=130-rPosX;
		rPosX+=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		//当月の在庫数算出
		double wk_zensu =sv_zensu;
		double wk_urisu =sv_urisu;
		double wk_henssu =sv_henssu;
		double wk_sirsu =sv_sirsu;
		double wk_hennsu =sv_hennsu;
		// Net movement is idossu minus idonsu, and disposal and adjustment are printed together in
		// one column.
		double wk_idosu =(sv_idossu-sv_idonsu);
		double wk_haisu =(sv_haisu+sv_cyosu);
		// Current stock is prior balance minus net sales plus net purchases minus movement and
		// disposal: 100 - (30 - 5) + (20 - 2) - 10 - 3 = 80.
		double wk_tousu =(wk_zensu-(wk_urisu-wk_henssu)+(wk_sirsu-wk_hennsu)-wk_idosu-wk_haisu);
//		前月在庫数
		wk_str = edtRtn.doubleToString(wk_zensu, 9, GyomCommon.pnt_su);
		startPosX=setPDFBox.getRightPos(wk_str,font,9,360)-rPosX;
		rPosX+=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
//		売上数量
		if(wk_urisu != 0){
			wk_str = edtRtn.doubleToString(wk_urisu, 9, GyomCommon.pnt_su);
			startPosX=setPDFBox.getRightPos(wk_str,font,9,420)-rPosX;
			rPosX+=startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		}
//		売上返品
		if(wk_henssu != 0){
			wk_str = edtRtn.doubleToString(wk_henssu, 9, GyomCommon.pnt_su);
			startPosX=setPDFBox.getRightPos(wk_str,font,9,480)-rPosX;
			rPosX+=startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		}
//		仕入数量
		if(wk_sirsu != 0){
			wk_str = edtRtn.doubleToString(wk_sirsu, 9, GyomCommon.pnt_su);
			startPosX=setPDFBox.getRightPos(wk_str,font,9,540)-rPosX;
			rPosX+=startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		}
//		仕入返品
		if(wk_hennsu != 0){
			wk_str = edtRtn.doubleToString(wk_hennsu, 9, GyomCommon.pnt_su);
			startPosX=setPDFBox.getRightPos(wk_str,font,9,600)-rPosX;
			rPosX+=startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		}
//		移動数量
		if(wk_idosu != 0){
			wk_str = edtRtn.doubleToString(wk_idosu, 9, GyomCommon.pnt_su);
			startPosX=setPDFBox.getRightPos(wk_str,font,9,660)-rPosX;
			rPosX+=startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		}
//		廃棄・調整
		if(wk_haisu != 0){
			wk_str = edtRtn.doubleToString(wk_haisu, 9, GyomCommon.pnt_su);
			startPosX=setPDFBox.getRightPos(wk_str,font,9,720)-rPosX;
			rPosX+=startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		}
//		当月在庫数
		if(wk_tousu != 0){
			wk_str = edtRtn.doubleToString(wk_tousu, 9, GyomCommon.pnt_su);
			startPosX=setPDFBox.getRightPos(wk_str,font,9,780)-rPosX;
			rPosX+=startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		}

		cs.endText();

		//		2行目	（分類・型番・規格）
		cs.beginText();
		cs.setFont(font,9);
		// 分類
		wk_str = sv_class;
		startPosX=30;
		rPosX=startPosX;
		cs.newLineAtOffset(startPosX,posY2);
		cs.showText(wk_str);
		// 型番・規格
		if(sv_ktban == null){
			sv_ktban = "";
		}
		if(sv_ktban.length()>20){
			wk_str = sv_ktban.substring(0, 20);
		}else{
			wk_str = sv_ktban;
		}
		startPosX=130-rPosX;
		rPosX+=startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

		//		線表示
		cs.beginText();
		cs.setFont(font,9);

		wk_str="";
		wk_str += "--------------------------------------------------------------------------------------";
		wk_str += "--------------------------------------------------------------------------------------";
		startPosX=30;
		rPosX=startPosX;
		cs.newLineAtOffset(startPosX,posY3);
		cs.showText(wk_str);
		cs.endText();
	}
    /**
     * Resets the code, texts and quantities between groups; sv_class is not cleared because every
     * row assigns it before setBody uses it.
     */
    private void clearData(){
        sv_code = "";
        sv_name = "";
        sv_ktban = "";
        sv_zensu = 0;
        sv_urisu = 0;
        sv_henssu = 0;
        sv_sirsu = 0;
        sv_hennsu = 0;
        sv_idossu = 0;
        sv_idonsu = 0;
        sv_haisu = 0;
        sv_cyosu = 0;
    }
	/**
	 * Builds the target file name through createRtn.createPdf from the warehouse name and closing
	 * date; dataPrint later splits the result at its last '/'.
	 */
	private String crtPdfFile(){
		String file_name = "";
		
		String wk_name = "倉庫別商品別月報-" + sv_sokoname;

		file_name = createRtn.createPdf(GyomCommon.pdf4_name, "在庫統計帳票",wk_name,sv_eyy,sv_emm,sv_edd);

		return file_name;
	}
	
	
}	// end of Gyom3541PDFBox.java
