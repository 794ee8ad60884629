/*
 * Builds a landscape PDF collection schedule from customer summary rows whose collection date
 * falls after the start date and up to the end date, and saves it to an SMB share. dataPrint reads
 * the rows in collection-date, billing-code and customer order. For each row it sums the
 * customer's payments since billing and derives the amounts, then calls setTitl, setBody, setStotl
 * and setGtotl, which all draw onto the shared cs stream and line and page counters. Row amounts
 * move from the sv_ fields into the st_ billing subtotals and then into the gt_ per-date totals,
 * each printed at its break. After saving, a print-history row is inserted and the transaction is
 * committed, or rolled back on a database or file error.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DbRuiskh;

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

/**
 * 回収予定表：出力クラス
 * →ＰＤＦ出力
 */
public class Gyom1143PDFBox {

	private String prgname = "Gyom1143PDFBox";
	private String sqlQuery = "";

	/**
	 * Scratch two-digit year, month and day split from a yyyymmdd value; setTitl and setBody each
	 * overwrite them before use.
	 */
	private int 	wk_yy;
	private int 	wk_mm;
	private int 	wk_dd;
	/**
	 * Start and end dates as passed in; the year has two digits, and 2000 is added when sv_strymd
	 * and sv_endymd are built.
	 */
	private int 	sv_syy;
	private int 	sv_smm;
	private int 	sv_sdd;
	private int 	sv_eyy;
	private int 	sv_emm;
	private int 	sv_edd;
	private int 	sv_strymd 	= 0;		//処理開始日
	private int 	sv_endymd 	= 0;		//処理エンド日
	private int 	fst_sw 		= 0;		//スイッチ（先頭）　
	/**
	 * page_cnt is incremented only by setTitl and set to zero only by its initializer; line_cnt is
	 * the current detail line on the page, which setTitl resets to zero.
	 */
	private int 	page_cnt 	= 0;
	private int 	line_cnt 	= 0;

	/**
	 * Values of the row being processed; setBody zeroes sv_uriage, sv_zeikin and sv_kaisyu after
	 * adding them to the subtotal.
	 */
	private int 	sv_tkcode 	= 0;
	private String 	sv_tkname	= null;
	private int 	sv_seicod	= 0;
	private int 	sv_seiymd 	= 0;
	private int 	sv_syuymd 	= 0;
	private int 	sv_uriage 	= 0;
	private int 	sv_zeikin 	= 0;
	private int 	sv_seikyu 	= 0;
	private int 	sv_nyukin 	= 0;
	private int 	sv_kaisyu 	= 0;

	/**
	 * st_ fields sum the printed rows of one billing code until setStotl moves them into gt_; gt_
	 * fields sum one collection date until dataPrint clears them at a date break.
	 */
	private int 	st_uriage 	= 0;
	private int 	st_zeikin 	= 0;
	private int 	st_kaisyu 	= 0;
	private int 	gt_uriage 	= 0;
	private int 	gt_zeikin 	= 0;
	private int 	gt_kaisyu 	= 0;
	/**
	 * Printed rows since the last subtotal; at a value of 1, setStotl draws only a separator
	 * instead of a subtotal line.
	 */
	private int 	dt_count 	= 0;
	/**
	 * These keys hold the previous printed row's values, for detecting a break.
	 */
	private int 	ol_syuymd 	= 0;
	private int 	ol_seicod 	= 0;

	private DbRuiskh		dbRuiskh;
	private DaoSelect		daoSelect;
	private DaoInsert		daoInsert;
	/**
	 * rsTokszn is the driving cursor advanced by daoSelect.readNext; rsSet holds the one-row
	 * payment sum for the current customer.
	 */
	private ResultSet 		rsTokszn	= null;
	private ResultSet 		rsSet		= null;
	/**
	 * Shared by every drawing method; each time a page is added, the old cs is closed first and a
	 * new one is opened on the new page.
	 */
	private PDDocument      doc;
	private PDPage          page;
	private PDFont          font;
	private PDPageContentStream cs;
	private float 			page_width;
	private float 			page_height;

	private GetItem      	getItem      = new GetItem();
	private EdtItem      	edtRtn       = new EdtItem();
	private SetPDFBox		setPDFBox	 = new SetPDFBox();
	private CreateRtn		createRtn	 = new CreateRtn();
	private UpdateRtn		updateRtn	 = new UpdateRtn();
	private LogWrite		logWrite 	 = new LogWrite();

	/**
	 * データ印刷（得意先毎の予定表）
	 * @param pintSyy 	開始年
	 * @param pintSmm 	開始月
	 * @param pintSdd 	開始日
	 * @param pintEyy 	終了年
	 * @param pintEmm 	終了月
	 * @param pintEdd 	終了日
	 */
	public void dataPrint(int pintSyy ,int pintSmm ,int pintSdd
								,int pintEyy ,int pintEmm ,int pintEdd) {
		//------------------------------------------------------------
		// SAMBA接続ユーザを設定する
		//------------------------------------------------------------
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("",GyomCommon.samba_user,GyomCommon.samba_pass);
		// The derived context carries the share user and password and is used later to open the
		// output SmbFile.
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);


		this.sv_syy 	= pintSyy;
		this.sv_smm 	= pintSmm;
		this.sv_sdd 	= pintSdd;
		// Adding one makes the lower bound exclusive in integer comparison: start 24/5/10 gives
		// 20240511, so rows dated 20240510 are left out, while an end of 24/5/20 gives 20240520
		// and stays included.
		this.sv_strymd 	= (2000 + this.sv_syy) * 10000 + this.sv_smm * 100 + this.sv_sdd + 1;
		this.sv_eyy 	= pintEyy;
		this.sv_emm 	= pintEmm;
		this.sv_edd 	= pintEdd;
		this.sv_endymd 	= (2000 + this.sv_eyy) * 10000 + this.sv_emm * 100 + this.sv_edd;


		String  file_name 	= "";

		page_width 	= 841.8898F;		// 横向き：297×210
		page_height = 595.27563F;

		int cnt   = 0;
		line_cnt  = 0;
		// fst_sw stays 0 until the first printable row, so no PDF and no file are created when no
		// row qualifies.
		fst_sw = 0;
		doc = null;

		clearStotl();
		clearGtotl();
		dt_count = 0;

		try {

			this.dbRuiskh	= new DbRuiskh();			//売掛データ（変更あり）
			this.daoSelect	= new DaoSelect();		//汎用DAO（Select専用）
			this.daoInsert	= new DaoInsert();		//汎用DAO（Insert専用）

			rsTokszn	= null;
			rsSet	= null;

			// Auto-commit is off so that the print-history insert is committed at the end or
			// rolled back on error.
			CnPostgres.dataAutoCommit(false);

			//集計データ作成
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " toknam_m.*";
			sqlQuery = sqlQuery + ",tokszn_m.* ";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " tokszn_m ";
			sqlQuery = sqlQuery + " LEFT JOIN toknam_m ON toknam_m.tk_code = tokszn_m.ts_code";
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + " ts_syuymd BETWEEN " + this.sv_strymd + " AND " + this.sv_endymd;
			sqlQuery = sqlQuery + " ORDER BY";
			// The sort must match the break keys, date first and then billing code; otherwise a
			// date or billing code could come back later and be totalled as a separate group.
			sqlQuery = sqlQuery + " tokszn_m.ts_syuymd, toknam_m.tk_seicod, toknam_m.tk_code";

			// A null result ends the loop, so an empty selection goes straight to the commit.
			rsTokszn = daoSelect.readSequential(sqlQuery,prgname);

			while (rsTokszn != null) {
			    //---------------------------------------------------------
			    // メインロジック
			    //---------------------------------------------------------
				cnt++;
				// The count includes rows that are later skipped for zero amounts.
				Gyom1143.msg.setText("回収予定表作成中     " + Integer.toString(cnt));

				sqlQuery = "";
				sqlQuery = sqlQuery + " SELECT";
				// COALESCE gives 0 when no slip lines match, so sumkin is never null.
				sqlQuery = sqlQuery + " COALESCE(SUM(ruisk_b.rb_kingak), 0) as sumkin";
				sqlQuery = sqlQuery + " FROM ruisk_b";
				sqlQuery = sqlQuery + " LEFT JOIN ruisk_h ON ruisk_h.rh_trisyu = ruisk_b.rb_trisyu AND ruisk_h.rh_denno = ruisk_b.rb_denno";
				sqlQuery = sqlQuery + " WHERE";
				sqlQuery = sqlQuery + "     ruisk_h.rh_torcod = " + rsTokszn.getInt("tk_code");		//得意先で検索
				// Only slips on or after this row's billing date count, so the sum is the payments
				// received since billing.
				sqlQuery = sqlQuery + " AND ruisk_h.rh_syuymd >= " + rsTokszn.getInt("ts_seiymd");	//請求日以降
				sqlQuery = sqlQuery + " AND ruisk_b.rb_trisyu = 'N'";
				rsSet = dbRuiskh.readSequential(sqlQuery,prgname);
				if (rsSet != null) {
					this.sv_nyukin = rsSet.getInt("sumkin");
				} else {
					this.sv_nyukin = 0;		//レコード無し系
				}

				this.sv_tkcode 	= rsTokszn.getInt("tk_code");
				this.sv_tkname 	= rsTokszn.getString("tk_name");
				// A customer missing from toknam_m gets null name columns through the LEFT JOIN;
				// the empty string keeps the length call in setBody from throwing.
				if (this.sv_tkname == null) {
					this.sv_tkname = "";
				}
				this.sv_seiymd 	= rsTokszn.getInt("ts_seiymd");			//請求日
				this.sv_syuymd 	= rsTokszn.getInt("ts_syuymd");			//集計日
				this.sv_seicod 	= rsTokszn.getInt("tk_seicod");			//請求先コード
				// Example: sales 1000, loss 50, returns 100 and discounts 30 give 920.
				this.sv_uriage 	= rsTokszn.getInt("ts_urikin") 			//売上額
									+ rsTokszn.getInt("ts_sonkin") 			//損益金
									- rsTokszn.getInt("ts_henkin")			//返品額
									- rsTokszn.getInt("ts_nebkin");			//値引金
				this.sv_zeikin 	= rsTokszn.getInt("ts_zeikin");			//消費税
				// Carried balance plus tax balance, less the seven payment kinds, plus this
				// period's net sales and tax (the ts_sonkin term is not included); e.g. 5000 + 500
				// - 3000 + (1000 - 100 - 0 + 90) = 3490.
				this.sv_seikyu 	= rsTokszn.getInt("ts_seizan") 			//請求額
									+ rsTokszn.getInt("ts_zeizan") 			//消費税残
									- (	 rsTokszn.getInt("ts_gennyu")
										+rsTokszn.getInt("ts_frinyu")
										+rsTokszn.getInt("ts_kgtnyu")
										+rsTokszn.getInt("ts_tegnyu")
										+rsTokszn.getInt("ts_nebnyu")
										+rsTokszn.getInt("ts_sosnyu")
										+rsTokszn.getInt("ts_sonnyu"))		// 損益入金
									+ (	rsTokszn.getInt("ts_urikin") 		//売上額
									- rsTokszn.getInt("ts_henkin")			//返品額
									- rsTokszn.getInt("ts_nebkin")
									+ rsTokszn.getInt("ts_zeikin"));		//消費税

				// Continuing the example, payments of 1000 since billing leave 3490 - 1000 = 2490
				// to collect.
				this.sv_kaisyu 	= this.sv_seikyu
									- this.sv_nyukin;

				// Rows whose three amounts are all zero are not printed or counted, and they
				// do not update the break keys.
				if (this.sv_uriage!=0 || this.sv_zeikin!=0 || this.sv_kaisyu!=0) {

					// The first printed row opens the document and font and draws the first title;
					// later rows check for breaks instead.
					if (fst_sw == 0) {
						fst_sw = 1;                               //* オープン
						// PDFファイル名作成
						file_name = this.crtPdfFile();
						doc = new PDDocument();
						//---------------------------------
						// フォント設定
						//---------------------------------
						String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
						font = PDType0Font.load(doc, new File(fontname));
				        page = setPDFBox.addNewPage(doc,page_width,page_height);
				        cs = new PDPageContentStream(doc, page);
					    // 描画カラーは、黒に設定
				        cs.setNonStrokingColor(Color.BLACK);

				        setTitl();

					} else {
						// Collection-date break: the billing subtotal and the date total are
						// printed, then a new page is started, so each date begins on its own page
						// with its own title.
						if (this.ol_syuymd != this.sv_syuymd) {
							//請求先計を出力
							setStotl();
							// Reset before setGtotl so the next group's subtotal choice counts
							// only its own rows.
							dt_count = 0;
							//合計を出力
							setGtotl();
							clearGtotl();
							//ページを閉じる
							cs.close();
							//新しいページを追加
					        page = setPDFBox.addNewPage(doc,page_width,page_height);
					        cs = new PDPageContentStream(doc, page);
						    // 描画カラーは、黒に設定
					        cs.setNonStrokingColor(Color.BLACK);
							//BODYの前に必ずTITLを出力する
							setTitl();
						} else {
							// A billing-code change within the same date prints only the subtotal,
							// and the date total keeps accumulating.
							if (this.ol_seicod != this.sv_seicod) {
								//請求先計を出力
								setStotl();
								dt_count = 0;
							}
						}
					}
					//BODY部編集
					setBody();
					dt_count++;
					//次回ブレイク用
					this.ol_syuymd = this.sv_syuymd;
					this.ol_seicod = this.sv_seicod;
				}

			    rsTokszn = daoSelect.readNext();
			}

			// Closes the last group; when nothing was printed, this is skipped, file_name stays
			// empty and no file is written.
			if (fst_sw != 0) {
				//請求先計を出力
				setStotl();
				//合計を出力
				setGtotl();

				// The stream must be closed before save so that its drawing is written into the
				// page.
				cs.close();

				//PDFを作成
				SmbFile targetSmbFile = new SmbFile(file_name, context);
				// try-with-resources closes the SMB stream even if save throws, and that
				// IOException then reaches the catch below.
				try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
					doc.save(smbOut);
				}
				doc.close();
				// Setting doc to null keeps the finally block from closing it a second time.
				doc = null;

				//　出力帳票履歴の登録
				int wk_ymd = getItem.getNowymd() % 1000000;
				// Splits the path at its last slash: a/b/c.pdf gives folder a/b and name c.pdf.
				int ix1 = 0;
				int ix2 = file_name.lastIndexOf("/");
				String wk_path = file_name.substring(ix1, ix2);
				int ix3 = file_name.lastIndexOf("/") + 1;
				int ix4 = file_name.length();
				String wk_pdfname = file_name.substring(ix3, ix4);
				//　出力帳票履歴の登録
				updateRtn.insertPrintl(daoInsert,wk_ymd,"pdf4"
						,Integer.parseInt(GyomCommon.soko_name),"回収予定表",wk_path,wk_pdfname
						,0,"",0);

			}

			// The commit also runs when nothing was printed; in that case this transaction wrote
			// nothing.
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {
			CnPostgres.dataRollback(prgname);
			// The error is logged with its stack trace and not rethrown, so the caller gets no
			// other signal.
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		} catch (IOException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "ファイル出力エラー";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		} finally {
			// doc is still set here only when an exception came between creating the document and
			// saving it.
			if (doc != null) {
				try {
					doc.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Each DAO is closed on both the normal and the error path.
			dbRuiskh.closeDB(prgname);      // 売掛データ（変更あり）
			daoSelect.closeDB(prgname);      // 汎用DAO（Select専用）
			daoInsert.closeDB(prgname);      // 汎用DAO（Insert専用）
	    }
	}

	/**
	 * 請求先計クリア
	 */
	private void clearStotl() {
		st_uriage 	= 0;
		st_zeikin 	= 0;
		st_kaisyu 	= 0;

	}

	/**
	 * 合計クリア
	 */
	private void clearGtotl() {
		gt_uriage 	= 0;
		gt_zeikin 	= 0;
		gt_kaisyu 	= 0;

	}

	/**
	 * タイトル作成
	 * @throws IOException
	 */
	private void setTitl() throws IOException {

		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";

		//現在の年月日を取得
		int wk_tymd = getItem.getNowymd();
		// Cuts a yyyymmdd value into parts; e.g. 20240511 gives 24, 5 and 11.
		int wk_tyy  = wk_tymd % 1000000 / 10000;
		int wk_tmm  = wk_tymd % 10000 / 100;
		int wk_tdd  = wk_tymd % 100;

		//回収年月日を選択データより取得
		wk_yy  = sv_syuymd % 1000000 / 10000;
		wk_mm  = sv_syuymd % 10000 / 100;
		wk_dd  = sv_syuymd % 100;

		// Resetting line_cnt makes the next detail line start again at y 510.
		page_cnt++; 	//ページをカウントアップ
		line_cnt = 0;

		//-----------------------------------------------
		// タイトル（年月日、名称）の編集
		//-----------------------------------------------
		//日付の編集
		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;
		wk_str = "日付：" + edtRtn.intFixString(wk_tyy,2) + "年" + edtRtn.intFixString(wk_tmm,2) + "月" + edtRtn.intFixString(wk_tdd,2) + "日";
		// newLineAtOffset moves relative to the start of the current text line, so each column
		// subtracts rPosX, the running absolute x, from its absolute target; after starting at x
		// 30, a column meant for x 200 is reached with offset 170.
		startPosX = 30 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 550);
		cs.showText(wk_str);

		//名称の編集
		cs.setFont(font, 12);
		wk_str = "＊＊　回　収　予　定　表　＊＊";
		//中央寄せ
		startPosX   = setPDFBox.getCenterPos(wk_str,font,12,420) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		//回収日の編集
		cs.setFont(font, 9);
		wk_str = "回収日：" + edtRtn.intFixString(wk_yy,2) + "年" + edtRtn.intFixString(wk_mm,2) + "月" + edtRtn.intFixString(wk_dd,2) + "日";
		startPosX = 650 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		//ページ数の編集
		wk_str = "Page:" + edtRtn.intFixString(page_cnt,3);
		//右寄せ
		startPosX = setPDFBox.getRightPos(wk_str,font,9,805) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		cs.endText();

		//-----------------------------------------------
		// カラム名の編集
		//-----------------------------------------------
		//カラム名の編集
		cs.beginText();
		cs.setFont(font, 9);
		// rPosX restarts at 0 because each beginText resets the text position to the origin.
		rPosX = 0;

		wk_str = "　得　意　先　名";
		startPosX   = 30 - rPosX;
		rPosX += startPosX;
		// Headings sit at y 530 and the rule at 520, so detail lines start one step lower, at 510.
		cs.newLineAtOffset(startPosX, 530);
		cs.showText(wk_str);

		//請求日
		wk_str = "請求日　";
		//右寄せ
		startPosX = setPDFBox.getRightPos(wk_str,font,9,310) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		//売上金額等
		wk_str = " 売上金額等";
		//右寄せ
		startPosX = setPDFBox.getRightPos(wk_str,font,9,380) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		//消費税
		wk_str = " 　　消費税";
		//右寄せ
		startPosX = setPDFBox.getRightPos(wk_str,font,9,435) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		//請求金額
		wk_str = " 請求金額";
		//右寄せ
		startPosX = setPDFBox.getRightPos(wk_str,font,9,490) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		//請求後入金
		wk_str = " 請求後入金";
		//右寄せ
		startPosX = setPDFBox.getRightPos(wk_str,font,9,545) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		//回収予定額
		wk_str = " 回収予定額";
		//右寄せ
		startPosX = setPDFBox.getRightPos(wk_str,font,9,600) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

		//-----------------------------------------------
		// 印字線の編集
		//-----------------------------------------------
		//印字線の編集
		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;
		wk_str = "";
		wk_str += "--------------------------------------------------------------------------------------";
		wk_str += "--------------------------------------------------------------------------------------";
		startPosX   = 30 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 520);
		cs.showText(wk_str);
		cs.endText();

	}

	/**
	 * ボディーデータ作成
	 * @throws IOException
	 */
	private void setBody() throws IOException {

		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";

		//明細行のセット
		line_cnt++;
		//明細行が最大改行行数を超えていないか
		if (line_cnt >= 24) {
			//既に印字開始済のときは改頁
			//ページを閉じる
			cs.close();
			//新しいページを追加
	        page = setPDFBox.addNewPage(doc,page_width,page_height);
	        cs = new PDPageContentStream(doc, page);
		    // 描画カラーは、黒に設定
	        cs.setNonStrokingColor(Color.BLACK);

	        //新しいページのタイトルを表示
	        setTitl();
	        line_cnt++;
		}

		//Ｙ座標の算出 530-(n * 20)
		int posY1    = 530 - (line_cnt * 20);

		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;

		//名称カラム
		if (this.sv_tkname.length()>20) {
			// Names longer than 20 characters are cut to 20.
			wk_str = this.sv_tkname.substring(0,20);
		} else {
			wk_str = this.sv_tkname;
		}
		// Code rendered at width 6, then a space, then the name.
		wk_str = edtRtn.codeToString(this.sv_tkcode,6) + " " + wk_str;

		startPosX   = 30 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		//請求日の編集
		wk_yy  = this.sv_seiymd % 1000000 / 10000;
		wk_mm  = this.sv_seiymd % 10000 / 100;
		wk_dd  = this.sv_seiymd % 100;
		// The billing date prints as yy.mm.dd, right-aligned at 310.
		wk_str = edtRtn.intFixString(wk_yy,2) + "." + edtRtn.intFixString(wk_mm,2) + "." + edtRtn.intFixString(wk_dd,2);
		//右寄せ
		startPosX = setPDFBox.getRightPos(wk_str,font,9,310) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		//売上金額等の編集
		wk_str = edtRtn.intToString(this.sv_uriage,9);
		//右寄せ
		startPosX = setPDFBox.getRightPos(wk_str,font,9,380) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		//消費税の編集
		wk_str = edtRtn.intToString(this.sv_zeikin,9);
		//右寄せ
		startPosX = setPDFBox.getRightPos(wk_str,font,9,435) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		//請求金額の編集
		wk_str = edtRtn.intToString(this.sv_seikyu,9);
		//右寄せ
		startPosX = setPDFBox.getRightPos(wk_str,font,9,490) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		//請求後入金の編集
		wk_str = edtRtn.intToString(this.sv_nyukin,9);
		//右寄せ
		startPosX = setPDFBox.getRightPos(wk_str,font,9,545) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		//回収予定額の編集
		wk_str = edtRtn.intToString(this.sv_kaisyu,9);
		//右寄せ
		startPosX = setPDFBox.getRightPos(wk_str,font,9,600) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

		//計算用金額に詰め替え
		this.st_uriage	+= this.sv_uriage;
		this.st_zeikin	+= this.sv_zeikin;
		this.st_kaisyu	+= this.sv_kaisyu;
		this.sv_uriage 	= 0;
		this.sv_zeikin 	= 0;
		this.sv_kaisyu 	= 0;


	}

	/**
	 * 請求先計作成
	 * @throws IOException
	 */
	private void setStotl() throws IOException {

		float startPosX 	= 0;
		float rPosX 		= 0;
		String wk_str 		= "";

		// A group with one printed row gets only a separator 10 points below it and no line_cnt
		// increment; its amounts still pass to the date total below.
		if (dt_count == 1) {
		//データ件数が１件のときは合計行を出力しない
		//Ｙ座標の算出 530-(n * 20)
			cs.beginText();
			cs.setFont(font, 9);
			int posY1    = 530 - (line_cnt * 20) -10;
			wk_str = "";
			wk_str += "--------------------------------------------------------------------------------------";
			wk_str += "--------------------------------------------------------------------------------------";
			startPosX   = 30 - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);
			cs.endText();
		} else {

			//明細行のセット
			line_cnt++;
			//明細行が最大改行行数を超えていないか
			if (line_cnt >= 24) {
				//既に印字開始済のときは改頁
				//ページを閉じる
				cs.close();
				//新しいページを追加
		        page = setPDFBox.addNewPage(doc,page_width,page_height);
		        cs = new PDPageContentStream(doc, page);
			    // 描画カラーは、黒に設定
		        cs.setNonStrokingColor(Color.BLACK);

		        //新しいページのタイトルを表示
		        setTitl();
		        line_cnt++;
			}

			//Ｙ座標の算出 530-(n * 20)
			int posY1    = 530 - (line_cnt * 20);
			// The separator sits 10 points below the subtotal line, halfway to the next line.
			int posY2    = 530 - (line_cnt * 20) - 10;

			cs.beginText();
			cs.setFont(font, 9);
			rPosX = 0;
			wk_str = "       ＊　請　求　先　計　＊";
			startPosX   = 30 - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY1);
			cs.showText(wk_str);

			//売上金額等の編集
			wk_str = edtRtn.intToString(this.st_uriage,9);
			//右寄せ
			startPosX = setPDFBox.getRightPos(wk_str,font,9,380) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			//消費税の編集
			wk_str = edtRtn.intToString(this.st_zeikin,9);
			//右寄せ
			startPosX = setPDFBox.getRightPos(wk_str,font,9,435) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);

			//回収予定額の編集
			wk_str = edtRtn.intToString(this.st_kaisyu,9);
			//右寄せ
			startPosX = setPDFBox.getRightPos(wk_str,font,9,600) - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, 0);
			cs.showText(wk_str);
			cs.endText();

			//印字線の編集
			cs.beginText();
			cs.setFont(font, 9);
			rPosX = 0;
			wk_str = "";
			wk_str += "--------------------------------------------------------------------------------------";
			wk_str += "--------------------------------------------------------------------------------------";
			startPosX   = 30 - rPosX;
			rPosX += startPosX;
			cs.newLineAtOffset(startPosX, posY2);
			cs.showText(wk_str);
			cs.endText();

		}

		//合計金額に加算
		this.gt_uriage	+= this.st_uriage;
		this.gt_zeikin	+= this.st_zeikin;
		this.gt_kaisyu	+= this.st_kaisyu;

		clearStotl();

	}

	/**
	 * 合計作成
	 * @throws IOException
	 */
	private void setGtotl() throws IOException {

		float startPosX 	= 0;
		float rPosX 		= 0;
		String wk_str 		= "";

		//明細行のセット
		line_cnt++;
		//明細行が最大改行行数を超えていないか
		if (line_cnt >= 24) {
			//既に印字開始済のときは改頁
			//ページを閉じる
			cs.close();
			//新しいページを追加
	        page = setPDFBox.addNewPage(doc,page_width,page_height);
	        cs = new PDPageContentStream(doc, page);
		    // 描画カラーは、黒に設定
	        cs.setNonStrokingColor(Color.BLACK);

	        //新しいページのタイトルを表示
	        setTitl();
	        line_cnt++;
		}

		//Ｙ座標の算出 530-(n * 20)
		int posY1    = 530 - (line_cnt * 20);

		// No separator follows the date total; gt_ is not cleared here, because dataPrint clears
		// it at date breaks.
		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;
		wk_str = "       ＊＊　回　収　日　計　＊＊";
		startPosX   = 30 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);
		cs.showText(wk_str);

		//売上金額等の編集
		wk_str = edtRtn.intToString(this.gt_uriage,9);
		//右寄せ
		startPosX = setPDFBox.getRightPos(wk_str,font,9,380) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		//消費税の編集
		wk_str = edtRtn.intToString(this.gt_zeikin,9);
		//右寄せ
		startPosX = setPDFBox.getRightPos(wk_str,font,9,435) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);

		//回収予定額の編集
		wk_str = edtRtn.intToString(this.gt_kaisyu,9);
		//右寄せ
		startPosX = setPDFBox.getRightPos(wk_str,font,9,600) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);
		cs.showText(wk_str);
		cs.endText();

	}

	/**
	 * PDFファイル作成
	 * @return PDFファイル名
	 */
	private String crtPdfFile() {
		// The name is built from pdf4_name, the report labels and the start year, month and day as
		// entered, not the adjusted sv_strymd.
		String  file_name	= "";
		String  wk_name 	= "回収予定表";

		// PDFファイル名作成　売上締日帳票(wk_name)　
		file_name = createRtn.createPdf(GyomCommon.pdf4_name,"売上締日帳票",wk_name,sv_syy,sv_smm,sv_sdd);

		return file_name;
	}

}
