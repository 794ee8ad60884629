/*
 * Builds a supplier ledger PDF for one closing date and writes it to an SMB share. dataPrint walks
 * the supplier master in code order. For each supplier that has a nonzero balance row or
 * purchase/return rows, it calls setData, which opens a new landscape page, prints the header
 * through setHead (which first draws the frame via drawSec), prints each detail row through
 * setBody and prints a running payable balance through setTail at each slip break. The document,
 * font, content stream, keys and totals are fields shared by these methods, so setData must only
 * run after dataPrint has created doc and font. After the last supplier, the file is saved, the
 * control table is updated and a print-history row is inserted, and the transaction is committed
 * at the end.
 */
package valrora;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbRuiskh;
import database.DbSirkzn;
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

/**************************************************************************************************/

// 仕入先元帳　（ＰＤＦＢｏｘ版）

/**************************************************************************************************/
public class Gyom2241PDFBox {
	
	
	// 使用部品

	private String		prgname				= "Gyom2241PDFBox"	;

	/**
	 * Holds the last SQL text built; as a field it is still available to the SQLException handler,
	 * which logs it.
	 */
	private String		sqlQuery			= null				;
	/**
	 * 1 when the supplier's balance row has any of its five totals nonzero, otherwise 0; set only
	 * in dataPrint.
	 */
	private int			kzn_sw				= 0					;
	/**
	 * 1 when the supplier has at least one 'S' or 'H' row for the closing date, otherwise 0.
	 */
	private int			rui_sw				= 0					;
	/**
	 * Set to 1 when the first supplier is printed; the file name, PDDocument and font are created
	 * only on that change from 0 to 1, and the save step after the loop runs only when it is 1.
	 */
	private int			sw_fst				= 0					;

	private int			sv_srcode			= 0					;	// 仕入先コード
	private int			sv_yy				= 0					;	// 年
	private int			sv_mm				= 0					;	// 月
	private int			sv_dd				= 0					;	// 日
	/**
	 * Eight-digit closing date built in dataPrint; it is matched against sk_endymd and rb_uymd and
	 * split back into parts by setHead.
	 */
	private int			sv_ymd				= 0					;	// 年月日（数値）
	/**
	 * Running payable balance: setData starts it at sv_zenzan, every setBody row moves it, and
	 * setTail prints it.
	 */
	private int			wk_kaikake			= 0					;	// 処理中の買掛金
	private String		sv_name				= null				;	// 仕入先名
	private int			sv_zenzan			= 0					;	// 前月買掛残高
	private int			sv_sihrai			= 0					;	// 出金額
	private int			sv_kuriks			= 0					;	// 繰越額
	private int			sv_siire			= 0					;	// 仕入額
	private int			sv_henpin			= 0					;	// 返品・値引額
	private int			sv_zeikin			= 0					;	// 消費税
	private int			sv_touzan			= 0					;	// 当月買掛残高
	
	/**
	 * Key values of the previous detail row; setData compares them with new_* to detect a slip
	 * break, and setBody compares them to decide which key columns to repeat.
	 */
	private int			old_syuymd			= 0					;
	private int			old_nohymd			= 0					;
	private int			old_trikbn			= 0					;
	private String		old_denno			= ""				;
	/**
	 * Key values of the current row, read before the break test.
	 */
	private int			new_syuymd			= 0					;
	private int			new_nohymd			= 0					;
	private int			new_trikbn			= 0					;
	private String		new_denno			= ""				;

	/**
	 * Created at the start of dataPrint's try block and closed in its finally block.
	 */
	private DbCntrol	dbCntrol		= null				;
	private DbSirnam	dbSirnam		= null				;
	private DbSirkzn	dbSirkzn		= null				;
	private DbRuiskh	dbRuiskh		= null				;

	private DaoSelect	daoSelect		= null				;
	private DaoInsert	daoInsert		= null				;
	private DaoUpdate	daoUpdate		= null				;

	/**
	 * rsSirnam walks the supplier master; the others hold the current row of their query, and null
	 * is treated as no more rows.
	 */
	private ResultSet	rsSirnam		= null				;
	private ResultSet	dtSirnam		= null				;
	private ResultSet	dtSirkzn		= null				;
	private ResultSet	dtRuisk			= null				;

	/**
	 * doc lives for the whole run, while page and cs are replaced for each supplier and each
	 * overflow page, so cs always writes into the newest page.
	 */
	private	PDDocument					doc					;
	private	PDPage						page				;
	private PDFont						font				;
	private PDPageContentStream			cs					;

	/**
	 * Set in dataPrint in PDF points; width is larger than height, so pages are landscape.
	 */
	private float						page_width			;
	private float						page_height			;

	private EdtItem						edtRtn				= new EdtItem()	;
	private GetItem						getItem				= new GetItem()	;
	private GetKubun					getKubun			= new GetKubun();
	private SetPDFBox					setPDFBox			= new SetPDFBox();
	private CreateRtn					createRtn			= new CreateRtn();
	private UpdateRtn					updateRtn			= new UpdateRtn();
	private LogWrite					logWrite			= new LogWrite();


/**************************************************************************************************/
	public	void dataPrint(int  pintYy, int pintMm, int pintDd) {
/**************************************************************************************************/

		String				file_name		= ""			;

		// SMBクライアント認証
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator(""
		                                                              ,GyomCommon.samba_user
		                                                              ,GyomCommon.samba_pass
		                                                              )                        ;
		// The credentials from GyomCommon (empty domain) give the CIFS context that is used only
		// at the end to write the PDF to the share.
		CIFSContext baseContext = SingletonContext.getInstance()       ;
		CIFSContext context = baseContext.withCredentials(auth)        ;
		
    	// 初期処理

		sv_yy 	= pintYy			;
		sv_mm	= pintMm			;
		sv_dd	= pintDd			;
		// For example, yy 24, mm 3 and dd 31 give (2000+24)*10000 + 300 + 31 = 20240331.
		sv_ymd	=(2000 + sv_yy) * 10000
		              + sv_mm   * 100
		              + sv_dd			;

		page_width		= 841.88976f	;
		page_height		= 595.27563f	;

    // 各種オブジェクトの生成
		try{
			// Each handle created here is closed in the finally block, whatever the outcome.
			dbCntrol = new DbCntrol()	;
			dbSirnam = new DbSirnam()	;
			dbSirkzn = new DbSirkzn()	;
			dbRuiskh = new DbRuiskh()	;

			daoSelect  = new DaoSelect()	;
			daoInsert  = new DaoInsert()	;
			daoUpdate  = new DaoUpdate()	;

			rsSirnam = null					;
			dtSirnam = null					;
			dtSirkzn = null					;
			dtRuisk  = null					;

			// Autocommit is off, so the control update and print-history insert are committed
			// together by dataCommit or undone by dataRollback in the handlers.
			CnPostgres.dataAutoCommit(false)	;

			// 仕入先マスタから対象仕入先を取得
			sqlQuery = ""										;
			// Reads the whole supplier master in sr_code order; the PDF lists suppliers in this
			// order.
			sqlQuery += " SELECT"								;
			sqlQuery += " *"									;
			sqlQuery += " FROM"									;
			sqlQuery += " sirnam_m"								;
			sqlQuery += " ORDER BY sr_code"						;

			// データベース読み込み
			rsSirnam = daoSelect.readSequential(sqlQuery, prgname);	

			// 仕入先別、一括印刷ループ
			int  cnt = 0;
			// Each pass handles one supplier; the loop ends when readSequential or readNext yields
			// null.
			while (rsSirnam != null) {
				// データーが有るとき

				cnt++;
				// The progress count includes every supplier examined, whether or not it is
				// printed.
				Gyom2241.msg.setText("仕入先元帳作成中     " + Integer.toString(cnt));

				sv_srcode = rsSirnam.getInt("sr_code")		;

				// 仕入先前月末残高取得
				sqlQuery = ""									;
				// Reads the balance row for this supplier and closing date; setData runs the same
				// query again to print it.
				sqlQuery += " SELECT"							;
				sqlQuery += " *"								;
				sqlQuery += " FROM"								;
				sqlQuery += " sirkzn_m"							;
				sqlQuery += " WHERE"							;
				sqlQuery += "     sk_code = " + sv_srcode		;
				sqlQuery += " AND sk_endymd = "  + sv_ymd		;
				// データベース読み込み
				dtSirkzn = dbSirkzn.readSequential(sqlQuery,prgname)	;	

				// This row is used here only to decide whether to print; sv_kuriks and sv_touzan
				// are computed later in setData.
				if (dtSirkzn != null) {
					// データーが有るとき

					// 1) 繰越処理
					sv_zenzan = dtSirkzn.getInt("sk_kaizan") + dtSirkzn.getInt("sk_zeizan");	// 前月買掛残高
					sv_sihrai = dtSirkzn.getInt("sk_gensih") + dtSirkzn.getInt("sk_frisih") 
							   +dtSirkzn.getInt("sk_kgtsih") + dtSirkzn.getInt("sk_tegsih") 
							   +dtSirkzn.getInt("sk_nebsih") + dtSirkzn.getInt("sk_sossih") 
							   +dtSirkzn.getInt("sk_sonsih") + dtSirkzn.getInt("sk_zeisih");	// 出金額

					// 2) 当月処理
					sv_siire = dtSirkzn.getInt("sk_sirkin") + dtSirkzn.getInt("sk_sonkin");				// 仕入金額
					sv_henpin = dtSirkzn.getInt("sk_henkin") + dtSirkzn.getInt("sk_nebkin");				// 返品金額
					sv_zeikin = dtSirkzn.getInt("sk_zeikin");				// 消費税
					
					// 金額がすべて０のときは出力対象外
					if(  (sv_zenzan != 0)
					   ||(sv_sihrai != 0)
					   ||(sv_siire  != 0)
					   ||(sv_henpin != 0)
					   ||(sv_zeikin != 0)
					  ) {
						kzn_sw = 1;
					} else {
						kzn_sw = 0;
					}
				} else {
					// データーが無いとき
					kzn_sw = 0;
				}
				// 出力可能仕入・返品データーの取得
				sqlQuery = ""											;
				// Only checks that 'S' or 'H' rows exist for this supplier and date; setData reads
				// them again in its own order.
				sqlQuery += " SELECT"									;
				sqlQuery += " *"										;
				sqlQuery += " FROM"										;
				sqlQuery += " ruisk_v"									;
				sqlQuery += " WHERE "									;
				sqlQuery += "     ruisk_v.rh_torcod =  " + sv_srcode	;
				sqlQuery += " AND (ruisk_v.rh_trisyu = 'S' or ruisk_v.rh_trisyu = 'H')"	;
				sqlQuery += " AND ruisk_v.rb_uymd = "	+ sv_ymd		;
				sqlQuery += " ORDER BY"									;
				sqlQuery += " ruisk_v.rh_syuymd, ruisk_v.rh_denno, ruisk_v.rb_dengno"	;
				// データベース読み込み
				dtRuisk = dbRuiskh.readSequential(sqlQuery, prgname);

				if (dtRuisk != null) {
					// 出力可能仕入・返品データーがあるとき
					rui_sw = 1;
				} else {
					// 出力可能仕入・返品データーがないとき
					rui_sw = 0;
				}
				// A supplier is printed when either flag is set; for example, all-zero totals with
				// one return row still print.
				if ((kzn_sw != 0) || (rui_sw != 0)) {
					// 仕入先にデータ出力があるときここに至る。

					// 最初の一回の処理
					if (sw_fst == 0) {
						// Runs only for the first printed supplier, so no file name, document or
						// font is made when no supplier qualifies.
						sw_fst = 1;
						file_name = crtPdfFile();
						doc = new PDDocument();
						// Turns backslashes in user_path into forward slashes and appends the
						// fonts folder; the Type0 font is loaded into doc so it can draw the
						// Japanese text.
						String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
						font = PDType0Font.load(doc, new File(fontname));
					}
					// setData adds at least one page for this supplier and writes all of its rows.
					setData(sv_srcode)	;
				}
				// Advances the supplier cursor; setData reads only through dbSirnam, dbSirkzn and
				// dbRuiskh, so this cursor is left where it was.
				rsSirnam = daoSelect.readNext()	;
			}
			// Runs only if some supplier was printed; otherwise there is no file, no control
			// update and no history row, though the commit below still runs.
			if (sw_fst == 1) {
				cs.close();
				// The path from crtPdfFile is used as the SMB URL; try-with-resources closes the
				// share stream once doc.save has finished.
				SmbFile targetSmbFile = new SmbFile(file_name,context);
				try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
					doc.save(smbOut);
				}
				// doc is set to null after closing so the finally block does not close it a second
				// time.
				doc.close();
				doc = null;
	
				// 条件マスタ　更新処理
				updateCntrol()	;
	
				// 印刷履歴
	   			int wk_ymd		= getItem.getNowymd()% 1000000;

				// wk_ymd above keeps the low six digits of getNowymd(), e.g. 20240331 gives
				// 240331. The split here is at the last '/': "a/b/c.pdf" gives folder "a/b" and
				// name "c.pdf". With no '/', substring(0,-1) throws
				// StringIndexOutOfBoundsException, which neither catch clause handles.
				int ix1			= 0;
				int ix2			= file_name.lastIndexOf("/");
				String wk_path	= file_name.substring(ix1,ix2);	// フォルダ
				int ix3			= file_name.lastIndexOf("/") + 1;
				int ix4			= file_name.length();	
				String wk_pdfname	= file_name.substring(ix3,ix4);	// ＰＤＦファイル名

				// Records the issued report in the print history; soko_name must parse as an int,
				// or parseInt throws NumberFormatException, which is not caught here.
				updateRtn.insertPrintl(  
							daoInsert  							// インサートオブジェクト
							,wk_ymd								// 作業年月日
							,"pdf4" 							// プログラムＩＤ
							,Integer.parseInt(GyomCommon.soko_name)	// 倉庫ＩＤ
							,"仕入先元帳" 						// 帳票名
							,wk_path							//フォルダ
							,wk_pdfname							// ｐｄｆファイル名
							,0									// 発行部数
							,""									// 発行枚数設定01
							,0									// 行数設定02
						);
			}

			// Reached only when no SQLException or IOException was thrown; autocommit is restored
			// after the commit.
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e){
			// ロールバック
			CnPostgres.dataRollback(prgname);

			// Rolls back the control update and history insert, and logs the sqlQuery that was
			// last built, which is the one being run when the error occurred.
			String msg			= "データベース異常"			;
			// ログファイルへの出力処理
			logWrite.logWrite(
							  prgname
							, msg
							, e.getStackTrace()
							, e.getClass().getName()
							, e.getMessage()
							, sqlQuery
							) ;
			e.printStackTrace();
		} catch (IOException e) {
			// ロールバック
			CnPostgres.dataRollback(prgname);

			// Font loading, drawing and saving errors also roll back; no SQL is logged for them.
			String msg			= "ファイル出力エラー"			;
			// ログファイルへの出力処理
			logWrite.logWrite(
							  prgname
							, msg 
							, e.getStackTrace()
							, e.getClass().getName()
							, e.getMessage()
							, ""
							) ;
			e.printStackTrace();
		} finally {
			dbCntrol.closeDB(prgname)	;
			dbSirnam.closeDB(prgname)	;
			dbSirkzn.closeDB(prgname)	;
			dbRuiskh.closeDB(prgname)	;

			daoSelect.closeDB(prgname)	;
			daoInsert.closeDB(prgname)	;
			daoUpdate.closeDB(prgname)	;
			try {
				// doc is non-null here only when an exception left the document open.
				if (doc != null) {
					doc.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


/**************************************************************************************************/
	public void setData(int lnk_srcode) throws SQLException, IOException {
/**************************************************************************************************/

		sv_srcode	= lnk_srcode	;

		// Resetting the previous-row keys to 0 and "" makes the first detail row always print its
		// date, slip number and category columns, and gives each supplier its own running balance.
		old_syuymd	= 0				;
		old_nohymd	= 0				;
		old_trikbn	= 0				;
		old_denno	= ""			;
		wk_kaikake	= 0				;
		// Kept local, so each supplier's page numbers start again at 1.
		int page_cnt = 0			;	// ページカウンタ
		int line_cnt = 0			;	// 行のカウンタ

		// Each supplier starts on a new page, so suppliers never share a page; cs must be open
		// before setHead draws.
		page = setPDFBox.addNewPage(doc, page_width, page_height);
		cs = new PDPageContentStream(doc, page);
		cs.setNonStrokingColor(Color.BLACK);

		// 0) 仕入れ先名取得
			
		dtSirnam = dbSirnam.readRandom_code(sv_srcode, prgname)	;
		// Without a master row, the code and name are blanked; the header then shows code 0, and
		// the queries below run with sv_srcode 0.
		if (dtSirnam != null) {
			sv_name	= dtSirnam.getString("sr_name")		;
		} else {
			sv_srcode	= 0				;
			sv_name		= ""			;
		}
					
		// 1) 繰越処理

		// 仕入先前月末残高取得
		sqlQuery = ""									;
		// The same balance query as in dataPrint, run again here to fill the header totals.
		sqlQuery += " SELECT"							;
		sqlQuery += "  *"								;
		sqlQuery += " FROM"								;
		sqlQuery += "  sirkzn_m "						;
		sqlQuery += "WHERE "							;
		sqlQuery += "sk_code = " + sv_srcode + " AND "	;
		sqlQuery += "sk_endymd = " + sv_ymd				;
		// データベース読み込み
		dtSirkzn =dbSirkzn.readSequential(sqlQuery,prgname)	;	

		if (dtSirkzn != null) {
			// データーが有るとき

			// 1) 繰越処理
			// 　  繰越  		＝  前月買掛残高 - 出金額
			// 　　 計  		＝ 繰越 + 仕入金額 - 返品金額 + 消費税

		 	sv_zenzan = dtSirkzn.getInt("sk_kaizan")
		                + dtSirkzn.getInt("sk_zeizan")	;	// 前月買掛残高
		 	sv_sihrai = dtSirkzn.getInt("sk_gensih")
		 	            + dtSirkzn.getInt("sk_frisih")
				        + dtSirkzn.getInt("sk_kgtsih")
				        + dtSirkzn.getInt("sk_tegsih")
				        + dtSirkzn.getInt("sk_nebsih")
				        + dtSirkzn.getInt("sk_sossih")
				        + dtSirkzn.getInt("sk_sonsih")
				        + dtSirkzn.getInt("sk_zeisih")		;	// 出金額
  			// For example, sv_zenzan 100000 and sv_sihrai 60000 give a carry-over of 40000.
  			sv_kuriks = sv_zenzan - sv_sihrai				;	// 繰越
			sv_siire = dtSirkzn.getInt("sk_sirkin")
			         + dtSirkzn.getInt("sk_sonkin")			;	// 仕入金額
			sv_henpin = dtSirkzn.getInt("sk_henkin")
			          + dtSirkzn.getInt("sk_nebkin")		;	// 返品金額
			sv_zeikin = dtSirkzn.getInt("sk_zeikin")		;	// 消費税
			// Continuing the example: siire 50000, henpin 5000 and zeikin 4500 give 40000 + 50000
			// - 5000 + 4500 = 89500.
			sv_touzan = sv_kuriks + sv_siire
						- sv_henpin + sv_zeikin				;	// 当月残高
		} else {
			// データーが無いとき
			sv_zenzan	= 0									;
			sv_sihrai	= 0									;
			sv_kuriks	= 0									;
			sv_siire	= 0									;
			sv_henpin	= 0									;
			sv_zeikin	= 0									;
			sv_touzan	= 0									;
		}

		// The running balance starts from sv_zenzan, not sv_kuriks, and setBody then adds or
		// subtracts each row's amount.
		wk_kaikake=sv_zenzan								;
		// 1) ヘッダー＋繰越印字
		//       初めての時は必ず印字
		page_cnt = 1										;
		// Page 1 is the only page whose header carries the totals, because setHead prints them
		// only when page_cnt is 1.
		setHead(page_cnt)									;	

		// 2) 本体印字
		int sw_fst	= 0										;	// ブレーク時のチェックのため最初か判断
		// A local sw_fst, separate from the field of the same name, skips the break test on the
		// first row, since old_* hold no real row yet.
		new_denno	= ""									;
		// Counts rows so that a closing tail is printed only when the supplier had at least one
		// row.
		int in_cnt	= 0										;	// 対象データ件数
		sqlQuery = ""										;
		// Sorted by input date, kind, slip number and slip line, so the lines of one slip are
		// adjacent and the break test only needs the previous row.
		sqlQuery += " SELECT"								;
		sqlQuery += " *"									;
		sqlQuery += " FROM"									;
		sqlQuery += " ruisk_v"								;
		sqlQuery += " WHERE "								;
		sqlQuery += "     ruisk_v.rh_torcod =  " + sv_srcode						;
		sqlQuery += " AND (ruisk_v.rh_trisyu = 'S' or ruisk_v.rh_trisyu = 'H')"	;
		sqlQuery += " AND ruisk_v.rb_uymd = "			+ sv_ymd				;
		sqlQuery += " ORDER BY"								;
		sqlQuery += " ruisk_v.rh_syuymd, ruisk_v.rh_trisyu, ruisk_v.rh_denno, ruisk_v.rb_dengno"	;

		// データベース読み込み
		dtRuisk = dbRuiskh.readSequential(sqlQuery, prgname);	

		// Each pass prints one slip line; dtRuisk becomes null after the last row.
		while(dtRuisk != null) {
			// データが無くなるまで処理を繰り返す

			new_syuymd= dtRuisk.getInt("rh_syuymd")			;
			new_nohymd= dtRuisk.getInt("rh_nohymd")			;
			new_trikbn= dtRuisk.getInt("rh_trikbn")			;
			new_denno = dtRuisk.getString("rh_denno")		;

			// 1) ブレーク処理;
			if (sw_fst == 0)	{
				// 最初の一回のみ覚えるために通過
				sw_fst = 1;
			} else {
				// ブレイク処理
				if((new_syuymd != old_syuymd)
				 ||(new_nohymd != old_nohymd)
				 ||(new_trikbn != old_trikbn)
				 ||(!new_denno.equals(old_denno))
				) {
					// Any change in input date, slip date, category code or slip number prints the
					// balance on the previous row's line (line_cnt is not yet incremented), so the
					// tail comes before an overflow moves output to a new page.
					setTail(line_cnt);	// 処理中の仕入先の計
				}
			}

			line_cnt++;
			if (line_cnt > 47) {
				// The old page's stream is closed before the new page gets its own stream and a
				// header without totals, and the row count restarts at 1.
				cs.close();
				page = setPDFBox.addNewPage(doc, page_width, page_height);
				cs = new PDPageContentStream(doc, page);
				cs.setNonStrokingColor(Color.BLACK);
				page_cnt++;
				setHead(page_cnt);	// ヘッダーを印字する
				line_cnt = 1;
			}
			// setBody compares the row with old_*, so old_* must still hold the previous row at
			// this point.
			setBody(page_cnt,line_cnt,dtRuisk);		

			// Updated only after setBody has used the previous values.
			old_syuymd= dtRuisk.getInt("rh_syuymd")			;
			old_nohymd= dtRuisk.getInt("rh_nohymd")			;
			old_trikbn= dtRuisk.getInt("rh_trikbn")			;
			old_denno = dtRuisk.getString("rh_denno")		;

			in_cnt++;
			// Advances the slip cursor; null ends the loop.
			dtRuisk = dbRuiskh.readNext();					

		}
		if(in_cnt != 0) {
			// 最後の仕入先を処理
			setTail(line_cnt)									;
		}
		// 1つの仕入先が終了時、コンテンツストリームを閉じる
		cs.close();
	}


/**************************************************************************************************/
	private	void setHead(int page_cnt) throws IOException {
	/****************************************************************************************************
	//
	// -P- PDF  仕入先元帳   ヘッダー部出力
	//
	****************************************************************************************************/

		drawSec();	// 枠線と見出しを出力する

		// Inside one text block, newLineAtOffset moves relative to the start of the previous line,
		// so rPosX keeps the absolute x reached and each startPosX is the target minus rPosX; only
		// the first move of a block gives y, and later moves pass 0.
		float		startPosX 	= 0.0f 		;// 座標
		float		rPosX 		= 0.0f 		;// 座標
	    String		wk_str   			; 	// 作業エリア
		int			wk_mm				; 	// 作業エリア
		int			wk_dd				; 	// 作業エリア
		int			wk_yy				; 	// 作業エリア

		cs.beginText()	;
		cs.setFont(font, 9);

									// 1) 〔  年 月 日 〕
		rPosX = 0.0f				;

		// For 20240331: 240331/10000 = 24 for the year, 331/100 = 3 for the month, and 31 for the
		// day.
		wk_yy =  sv_ymd % 1000000 / 10000;
		wk_mm =  sv_ymd % 10000 / 100	;
		wk_dd =  sv_ymd % 100			;
		wk_str = edtRtn.intFixString(wk_yy,2) + "年"
			   + edtRtn.intFixString(wk_mm,2) + "月"
		       + edtRtn.intFixString(wk_dd,2) + "日"	;

		// The first move in the block: rPosX 0 and target 30 give an offset of 30 at y 555.
		startPosX = 30 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 555);
		cs.showText(wk_str);


									// 2) ページ
		wk_str = "page: " +  edtRtn.codeToString(page_cnt,4)	;
		// The page number goes on the same baseline as the date, placed against x 810 by setPDFBox
		// from the text, font and size.
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 810) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText()	;

		// A new text block starts again from the origin, so rPosX is reset and y is given
		// absolutely as 523.
		cs.beginText()	;
		cs.setFont(font, 9);

									// 3) 仕入先コード
		rPosX = 0.0f				;
		wk_str = edtRtn.codeToString(sv_srcode,6)			;
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 65) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 523);
		cs.showText(wk_str);

									// 4) 仕入先名

		wk_str = sv_name									;
		startPosX = 72 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

									// 5) 繰越などは最初のページのみ
		
		if(page_cnt == 1) {
		
									// 6) 前月買掛残高
			wk_str = edtRtn.intToString(sv_zenzan,9)		;
			// The seven totals are placed 60 points apart from 445 to 805, each just left of the
			// header box lines that drawSec draws at 450 to 810.
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 445) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

									// 7) 出金額
			wk_str = edtRtn.intToString(sv_sihrai,9)		;
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 505) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

									// 8) 繰越
			wk_str = edtRtn.intToString(sv_kuriks,9)		;
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 565) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str); 

									// 9) 仕入金額
			wk_str = edtRtn.intToString(sv_siire,9)			;
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 625) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);


									// 10) 返品金額
			wk_str = edtRtn.intToString(sv_henpin,9)		;
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 685) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

									// 11) 消費税
			wk_str = edtRtn.intToString(sv_zeikin,9)		;
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 745) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

									// 12) 当月残高
			wk_str = edtRtn.intToString(sv_touzan,9)		;
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
		}
		
		// One endText closes the block whether or not the totals were printed.
		cs.endText()	;

	}//setHead


/**************************************************************************************************/
	private	void setBody(int pcnt, int lcnt, ResultSet dtRuisk) throws SQLException, IOException {
	/****************************************************************************************************
	//
	// -P- PDF  仕入先元帳   ボディー部出力
	//
	***************************************************************************************************/

		float		startPosX 	= 0.0f 		;// 座標
		// Prints one detail row: key columns are printed only when they differ from old_*, display
		// signs come from the category table, and the running balance wk_kaikake is updated.
		float		rPosX 		= 0.0f 		;// 座標

	    String	wk_str   	; 	// 作業エリア
	    int		wk_mm		; 	// 作業エリア
	    int		wk_dd		; 	// 作業エリア
	    // Baseline is 510 - (lcnt-1)*10 - 9, e.g. lcnt 1 gives 501 and lcnt 3 gives 481.
	    int		posY1		;	// Y座標

		// 1) 出力行単位で行位置を設定
							//  1行目の座標 - (行カウンタ - 1) * 行の高さ
							// 行の高さは10p、表示開始座標は -9pの所でだす
		posY1 = 510 - (lcnt - 1) * 10 - 9;

		// 2) 仕入れ区分の取得
		String[]   sign_array			;

		// The array is looked up by rb_trikbn: element 2 is printed in the category column, and
		// elements 3, 4 and 5 decide whether quantity, unit price, and amount with tax are negated
		// for display.
		sign_array = getKubun.getShowSign(dtRuisk.getInt("rb_trikbn"));	
		String 		sv_trinam = sign_array[2] ;


		// 3) レコード読み込み（途中で符号修正作業のため）
	    double	wk_suryo  = dtRuisk.getDouble("rb_suryo")	; 	// 作業エリア
	    double	wk_tanka  = dtRuisk.getDouble("rb_tanka")	; 	// 作業エリア
	    int		wk_kingak = dtRuisk.getInt("rb_kingak")		; 	// 作業エリア
	    int		wk_taxout = dtRuisk.getInt("rb_taxout")		; 	// 作業エリア
	    int		wk_tax    = dtRuisk.getInt("rb_tax")		; 	// 作業エリア

		// Read only for rows whose rb_shzeikbn is 9.
		int		wk_taxsubject1				; 	// 外税対象金額１
		int		wk_taxrit1					; 	// 外税率１
		int		wk_taxsubject2				; 	// 外税対象金額２
		int		wk_taxrit2					; 	// 外税率２

		// 4) 数量、単価、金額、消費税の符号修正
		if (sign_array[3].equals("-")){
			// 数量
			wk_suryo = wk_suryo * -1;
		}
		if (sign_array[4].equals("-")){
			// 単価
			wk_tanka = wk_tanka * -1;
		}
		if (sign_array[5].equals("-")){
			// 金額、消費税
			wk_kingak = wk_kingak * -1;
			wk_taxout = wk_taxout * -1;
			wk_tax    = wk_tax    * -1;
		}

		// 5) 伝票ＮＯ単位。（区分・商品は変わらない想定）
		cs.beginText();
		cs.setFont(font, 9);

		// Which column prints first depends on the branches below, so every move passes posY1 and
		// then sets it to 0, keeping the rest of the row on the same baseline.
		rPosX = 0;

		// 5-1) 日付

		if (dtRuisk.getInt("rh_syuymd") != old_syuymd) {
			
			// 日付
			wk_mm = (dtRuisk.getInt("rh_syuymd") % 10000) / 100;
			// A new input date prints all four key columns, e.g. rh_syuymd 20240305 gives mm 3 and
			// dd 5.
			wk_dd = (dtRuisk.getInt("rh_syuymd") % 100)				;
			wk_str = edtRtn.intFixString(wk_mm,2)
				   + "."
				   + edtRtn.intFixString(wk_dd,2)					;
			
			startPosX = 35 - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1=0;

			// 伝票日
			wk_mm = (dtRuisk.getInt("rh_nohymd") % 10000) / 100;
			wk_dd = (dtRuisk.getInt("rh_nohymd") % 100)				;
			wk_str = edtRtn.intFixString(wk_mm,2)	
				   + "."
				   + edtRtn.intFixString(wk_dd,2);
			startPosX = 65 - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1=0;

			// 伝票番号（仕入伝票ＮＯ／伝票番号）
			if (dtRuisk.getString("rh_trisyu").equals("S")) {
				// 仕入先伝票ＮＯ
				wk_str = dtRuisk.getString("rh_sirden")				;
				// 'S' rows show the supplier's own slip number rh_sirden; other kinds show
				// rh_denno.
				startPosX = 92 - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1=0;
			} else {
				// 伝票番号
				wk_str = dtRuisk.getString("rh_denno")				;
				startPosX = 92 - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1=0;
			}

										// 区分
			wk_str = sv_trinam										;
			// The category is placed against x 163, between the column lines at 150 and 175.
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 163) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1=0;
		
		} else if (dtRuisk.getInt("rh_nohymd") != old_nohymd) {

			// 伝票日
			wk_mm = (dtRuisk.getInt("rh_nohymd") % 10000) / 100;
			// Same input date but a new slip date: the date column is left blank and the other key
			// columns print as above.
			wk_dd = (dtRuisk.getInt("rh_nohymd") % 100)				;
			wk_str = edtRtn.intFixString(wk_mm,2)
				   + "."
				   + edtRtn.intFixString(wk_dd,2)					;

			startPosX = 65 - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1=0;

			// 伝票番号（仕入伝票ＮＯ／伝票番号）
			if (dtRuisk.getString("rh_trisyu").equals("S")) {
				// 仕入先伝票ＮＯ
				wk_str = dtRuisk.getString("rh_sirden")				;
				startPosX = 92 - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1=0;
			} else {
				// 伝票番号
				wk_str = dtRuisk.getString("rh_denno")				;
				startPosX = 92 - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1=0;
			}

										// 区分
			wk_str = sv_trinam										;
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 163) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1=0;
		} else if (   (!dtRuisk.getString("rh_denno").equals(old_denno))
		            ||(dtRuisk.getInt("rh_trikbn") != old_trikbn)
		) {
			// 伝票番号（仕入伝票ＮＯ／伝票番号）
			if (dtRuisk.getString("rh_trisyu").equals("S")) {
				// 仕入先伝票ＮＯ
				wk_str = dtRuisk.getString("rh_sirden")				;
				// Both dates unchanged but a new slip number or category code: only the slip
				// number and category print; a row matching all four keys leaves these columns
				// blank.
				startPosX = 92 - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1=0;
			} else {
				// 伝票番号
				wk_str = dtRuisk.getString("rh_denno")				;
				startPosX = 92 - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1=0;
			}
										// 区分
			wk_str = sv_trinam										;
			startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 163) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1=0;
		}

		// 5-2) 商品コード
		wk_str = dtRuisk.getString("rb_shocod")					;
		// The product code prints on every row, between the column lines at 175 and 275.
		startPosX = 177 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		posY1=0;

		// 5-3) 商品名
		if (dtRuisk.getString("rb_shonam").length() <= 18 ) {
			// Names longer than 18 characters are cut to their first 18 to fit the column from 275
			// to 440.
			wk_str = dtRuisk.getString("rb_shonam")				;
		} else {
			wk_str = dtRuisk.getString("rb_shonam").substring(0,18)	;
		}
		startPosX = 277 - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);
		posY1=0;

		// 6-1) 仕入れ
		if (dtRuisk.getString("rb_trisyu").equals("S")) {

			// Rows whose rb_shzeikbn is 9 are tax rows, handled in the else branch; other 'S' rows
			// print spec, quantity, unit, price and amount.
			if( dtRuisk.getInt("rb_shzeikbn") != 9) {
				// 12) 内部型番・規格
				if (dtRuisk.getString("rb_ktban").length() <= 25 ) {
					// Cut to 25 characters for the column from 440 to 560.
					wk_str = dtRuisk.getString("rb_ktban")				;
				} else {
					wk_str = dtRuisk.getString("rb_ktban").substring(0,25)	;
				}

				startPosX = 442 - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1=0;

				// 12-2) 軽減税率適用対象*
				if( dtRuisk.getInt("rb_shzeiritkbn") == 1) {
					// An asterisk at 558 marks rows whose rb_shzeiritkbn is 1.
					wk_str = "*"										;
					startPosX = setPDFBox.getRightPos(wk_str, font, 9, 558) - rPosX;
					rPosX = rPosX + startPosX;
					cs.newLineAtOffset(startPosX, posY1);
					cs.showText(wk_str);
					posY1=0;
				}
				// 13) 数量
				wk_str = edtRtn.doubleToString(wk_suryo,8,GyomCommon.pnt_su)	;
				// Decimal places for quantity come from GyomCommon.pnt_su, and for unit price
				// below from pnt_tan.
				startPosX = setPDFBox.getRightPos(wk_str, font, 9, 605) - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1=0;

				// 14) 単位
				wk_str = dtRuisk.getString("rb_tani")					;
				startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 620) - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1=0;

				// 15) 単価
				wk_str = edtRtn.doubleToString(wk_tanka,8,GyomCommon.pnt_tan)	;
				startPosX = setPDFBox.getRightPos(wk_str, font, 9, 685) - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1=0;

				// 16) 金額
				wk_str = edtRtn.intToString(wk_kingak,9)				;
				startPosX = setPDFBox.getRightPos(wk_str, font, 9, 745) - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1=0;

				// 17) 金額加算
				if(sign_array[5].equals("+")) {
					// The raw rb_kingak is used, so the sign from element 5 is applied only once:
					// '+' adds, '-' subtracts and any other value leaves the balance as it is. For
					// example, balance 40000 and amount 12000 with '-' give 28000.
					wk_kaikake = wk_kaikake + dtRuisk.getInt("rb_kingak");
				}
				if(sign_array[5].equals("-")) {
					wk_kaikake = wk_kaikake - dtRuisk.getInt("rb_kingak");
				}

			} else {
				// 11 〜 17) 外税対象金額１〜消費税額
				wk_taxsubject1		 = dtRuisk.getInt("rb_taxsubject1");
				// Tax rows show up to two tax-base amounts with their rates, and put the tax in
				// the amount column; only rb_tax moves the balance.
				wk_taxrit1		 	 = dtRuisk.getInt("rb_taxrit1");
				wk_taxsubject2		 = dtRuisk.getInt("rb_taxsubject2");
				wk_taxrit2		 	 = dtRuisk.getInt("rb_taxrit2");

				// 外税対象金額１、２
				if (sign_array[5].equals("-")){
					wk_taxsubject1	= wk_taxsubject1 * -1;
					wk_taxsubject2	= wk_taxsubject2 * -1;
				}

				// 外税対象金額１
				if (wk_taxsubject1	!= 0){
					// Each base shows only when nonzero: rate 10 and base 50000 print "(10％対象金額：",
					// the amount edited to width 7, and ")".
					wk_str = "(" + Integer.toString(wk_taxrit1) + "％対象金額：" 
								 + edtRtn.intToString(wk_taxsubject1,7) + ")" ;
					startPosX = 310 - rPosX;
					rPosX = rPosX + startPosX;
					cs.newLineAtOffset(startPosX, posY1);
					cs.showText(wk_str);
					posY1=0;
				}
				// 外税対象金額２
				if (wk_taxsubject2	!= 0){
					wk_str = "(" + Integer.toString(wk_taxrit2) + "％対象金額：" 
								 + edtRtn.intToString(wk_taxsubject2,7) + ")" ;
					startPosX = 450 - rPosX;
					rPosX = rPosX + startPosX;
					cs.newLineAtOffset(startPosX, posY1);
					cs.showText(wk_str);
					posY1=0;
				}

				// The tax amount goes in the amount column, placed against x 745 like ordinary
				// amounts.
				wk_str = edtRtn.intToString(wk_tax,9)				;
				startPosX = setPDFBox.getRightPos(wk_str, font, 9, 745) - rPosX;
				rPosX = rPosX + startPosX;
				cs.newLineAtOffset(startPosX, posY1);
				cs.showText(wk_str);
				posY1=0;

				// 21) 金額加算
				if(sign_array[5].equals("+")) {
					wk_kaikake = wk_kaikake + dtRuisk.getInt("rb_tax");
				}
				if(sign_array[5].equals("-")) {
					wk_kaikake = wk_kaikake - dtRuisk.getInt("rb_tax");
				}
			}
		} else {
			
										// 16) 金額
			wk_str = edtRtn.intToString(wk_kingak,9)				;
			// Non-'S' rows print only the amount, and the balance drops by the raw rb_kingak
			// whatever element 5 says.
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 745) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			posY1=0;

										//  6-2) 返品
										// 26)  金額減算
			wk_kaikake = wk_kaikake - dtRuisk.getInt("rb_kingak");
		}
		
		// Each row is one text block, so the next row starts again from the origin.
		cs.endText()	;

	}//setBody


/**************************************************************************************************/
	private void setTail(int lcnt) throws IOException {
	/****************************************************************************************************
	//
	// -P- PDF  仕入先元帳   買掛残高出力
	//
	****************************************************************************************************/

		float		startPosX 	= 0.0f 		;// 座標
		// Prints wk_kaikake on line lcnt, placed against x 805 in the balance column; lcnt 4 gives
		// baseline 510 - 30 - 9 = 471, the same baseline setBody used for that line.
		float		rPosX 		= 0.0f 		;// 座標

	    String		wk_str   						; 	// 作業エリア
	    int			posY1							;	// Y座標

		// 1) 出力行単位で行位置を設定
							// 1行目の座標 - (行カウンタ - 1) * 行の高さ
							// 行の高さは10p、表示開始座標は -9pの所でだす
		posY1 = 510 - (lcnt - 1) * 10 - 9;

		// Needs cs open; setData calls this only before closing the stream.
		cs.beginText()	;
		cs.setFont(font, 9);
		rPosX = 0;

		// 2) 買掛残高
									// 金額
			wk_str = edtRtn.intToString(wk_kaikake,9)			;
			startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805) - rPosX;
			rPosX = rPosX + startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);

		cs.endText()	;

		

	}//setTail


/**************************************************************************************************/
	private void drawSec() throws IOException {
	/****************************************************************************************************
		//
	    // 仕入先元帳　　枠線出力
		//
	*****************************************************************************************************/

		float		startPosX 	= 0.0f 		;// 座標
		// Draws the frame and all labels for a page; setHead calls this first, so every page,
		// including overflow pages, gets it.
		float		rPosX 		= 0.0f 		;// 座標

	    String	wk_str  	 			; 	// 作業エリア

//--- 上の横線 ------------------------------------------------------------------------------
		// 仕入先枠
		cs.setStrokingColor(0.82f, 0.41f, 0.12f);
		// Every line below is added to one path and painted by the single stroke call, so this
		// colour and the 0.5 width apply to all of them.
		cs.setLineWidth(0.5f); // 線幅を変更する
		cs.moveTo( 30, 550);
		cs.lineTo(250, 550);
		// 残高枠
		cs.moveTo(390, 550);
		cs.lineTo(810, 550);

		cs.moveTo( 30, 540);
		cs.lineTo(250, 540);
		// 残高枠
		cs.moveTo(390, 540);
		cs.lineTo(810, 540);

//--- 縦線 ----------------------------------------------------------------------------------
		cs.moveTo( 30, 550);				cs.lineTo( 30, 520);
		// Header boxes span y 520 to 550: code from 30 to 70, name from 70 to 250, and seven
		// 60-wide total boxes from 390 to 810.
		cs.moveTo( 70, 550);				cs.lineTo( 70, 520);
        cs.moveTo(250, 550);				cs.lineTo(250, 520);
		cs.moveTo(390, 550);				cs.lineTo(390, 520);
		cs.moveTo(450, 550);				cs.lineTo(450, 520);
		cs.moveTo(510, 550);				cs.lineTo(510, 520);
		cs.moveTo(570, 550);				cs.lineTo(570, 520);
		cs.moveTo(630, 550);				cs.lineTo(630, 520);
		cs.moveTo(690, 550);				cs.lineTo(690, 520);
		cs.moveTo(750, 550);				cs.lineTo(750, 520);
		cs.moveTo(810, 550);				cs.lineTo(810, 520);

		// The line at 520 closes the header boxes, and the line at 510 is the bottom of the
		// column-label row; body baselines start at 501 below it.
		cs.moveTo( 30, 520);				cs.lineTo(810, 520);
		cs.moveTo( 30, 510);				cs.lineTo(810, 510);

		// 明細枠
		cs.moveTo( 30,  40);				cs.lineTo(810,  40);

		// Detail columns run from 520 down to 40, and setBody's x positions fall inside them, e.g.
		// product code at 177 between 175 and 275.
		cs.moveTo( 30, 520);				cs.lineTo( 30,  40);
		cs.moveTo( 60, 520);				cs.lineTo( 60,  40);
		cs.moveTo( 90, 520);				cs.lineTo( 90,  40);
		cs.moveTo(150, 520);				cs.lineTo(150,  40);
		cs.moveTo(175, 520);				cs.lineTo(175,  40);
		cs.moveTo(275, 520);				cs.lineTo(275,  40);
		cs.moveTo(440, 520);				cs.lineTo(440,  40);
		cs.moveTo(560, 520);				cs.lineTo(560,  40);
		cs.moveTo(610, 520);				cs.lineTo(610,  40);
		cs.moveTo(630, 520);				cs.lineTo(630,  40);
		cs.moveTo(690, 520);				cs.lineTo(690,  40);
		cs.moveTo(750, 520);				cs.lineTo(750,  40);
		cs.moveTo(810, 520);				cs.lineTo(810,  40);

		// Paints every path segment added since the colour and width were set.
		cs.stroke(); // 線を描く

//--- 横タイトル -----------------------------------------------------------------------------
		cs.setNonStrokingColor(0.82f, 0.41f, 0.12f);
		// Labels are filled in the frame colour until the reset at the end, so everything written
		// after drawSec returns is black.
		cs.beginText();
		cs.setFont(font, 14);

		rPosX = 0;
		wk_str = "仕　入　先　元　帳";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 14, 320) - rPosX;
		rPosX = rPosX + startPosX;
		// The title shares baseline 555 with the date and page number that setHead writes.
		cs.newLineAtOffset(startPosX, 555);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);

//--- 仕入先コード ---------------------------------------------------------------------------
		rPosX = 0;

		wk_str = "ｺｰﾄﾞ";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 50) - rPosX;
		rPosX = rPosX + startPosX;
		// Header labels sit at y 541, between the 540 and 550 lines.
		cs.newLineAtOffset(startPosX, 541);
		cs.showText(wk_str);

	    wk_str = "仕　入　先　名";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 160) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

//--- 残高項目 ------------------------------------------------------------------------------
		wk_str = "前月買掛残高";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 420) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "出　金　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 480) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "繰　越　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 540) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "仕　入　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 600) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "返品・値引額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 660) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "消　費　税";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 720) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "当月買掛残高";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 780) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);

//--- 明細項目 ----------------------------------------------------------------------------------
		rPosX = 0;

		wk_str = "日付";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 45) - rPosX;
		rPosX = rPosX + startPosX;
		// Detail labels sit at y 511, between the 510 and 520 lines.
		cs.newLineAtOffset(startPosX, 511);
		cs.showText(wk_str);

		wk_str = "伝票日";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 75) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "伝票番号";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 120) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "区分";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 162) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		
		wk_str = "商　品　コ　ー　ド";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 225) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "商　　　品　　　名";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 357) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "型　番　・　規　格";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 500) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "数　量";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 585) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "単位";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 620) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "単　価";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 660) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "金　額";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 720) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		wk_str = "買掛残高";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 780) - rPosX;
		rPosX = rPosX + startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText()	;
		// Resets the fill to black so that setHead, setBody and setTail print their values in
		// black.
		cs.setNonStrokingColor(Color.BLACK);
		
	}//drawSec


	/**************************************************************************************************/
	private	String crtPdfFile() {
	/**************************************************************************************************/
		String wk_fold	= "仕入月次帳票";
		String wk_name	= "仕入先元帳";
	    // dataPrint uses the returned path as the SMB URL and splits it at its last '/'; sv_yy,
	    // sv_mm and sv_dd must already be set, which dataPrint does before its loop.
	    String file_name = createRtn.createPdf(GyomCommon.pdf4_name,wk_fold,wk_name,sv_yy,sv_mm,sv_dd);
		return file_name;
	}	//crtPdfFile


/**************************************************************************************************/
	private void updateCntrol() throws SQLException {
/**************************************************************************************************/

		Gyom2241.msg.setText("条件マスタ　更新中　！！");

		// Sets ct_suji20 to 1 on every cntrol_m row whose ct_kbn is 'GETUS'; it runs inside
		// dataPrint's transaction, so it takes effect only at dataCommit and is undone if a later
		// step rolls back.
		sqlQuery = ""					;
		sqlQuery += "UPDATE cntrol_m "			;
		sqlQuery += "SET "					;
		sqlQuery += "ct_suji20 = 1 "			;
		sqlQuery += "WHERE "				;
		sqlQuery += "ct_kbn = 'GETUS'"			;
		
		// 更新処理
		daoUpdate.dataUpdate(sqlQuery, prgname);

	}//updateCntrol

}
