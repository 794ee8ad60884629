/*
 * Produces an A4 landscape PDF that lists open order lines grouped by product, with a subtotal per
 * product and a grand total. The PDF is written to an SMB share and recorded in a print list
 * table. dataPrint runs one sorted query and creates the document on the first row. For each later
 * row it calls setStotl and setHead when the product changes, then setBody for the line itself.
 * setTitl, setHead, setBody, setStotl and setGtotl share the open content stream, the page and
 * line counters and the running totals held in fields, so they only work inside one dataPrint call
 * after the document exists.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DbToknam;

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

public class Gyom1343PDFBox {

	private String prgname = "Gyom1341PDF3"; //プログラム名

	private String sqlQuery = "";

	/**
	 * Stays 0 until the first row has opened the document; after the loop dataPrint checks it to
	 * decide whether anything is saved.
	 */
	private int fst_sw = 0;
	private int page_cnt = 0; //ページカウンタ(タイトル)
	/**
	 * setTitl resets it to 0, and every line-drawing method starts a new page once it reaches 25.
	 */
	private int line_cnt = 0; //行カウンタ(タイトル・ヘッダー・ボディ)

	/**
	 * Product code of the previous row, compared with the current row to detect a group change.
	 */
	private String ol_shocod = null; 	//商品データブレイクキー

	//	  商品計エリア
	private double st_suryo = 0; //商品計数量
	/**
	 * Holds the unit of the last body line in the group; setStotl prints it but never clears it.
	 */
	private String st_tani = ""; //商品計単位
	private int st_kingak = 0; //商品計金額

	//	  反映フィールド計算エリア
	private int gt_kingak = 0; //総合計金額

	//	  条件抽出
	private String sv_ssho = null;
	private String sv_esho = null;

	private DbToknam dbToknam;
	private DaoSelect daoSelect;
	private DaoInsert daoInsert;

	private ResultSet rsJhzan;
	private ResultSet dtToknam;

	private PDDocument doc;
	private PDPage page;
	private PDFont font;
	/**
	 * The single open content stream for the current page; it is replaced whenever a new page is
	 * added.
	 */
	private PDPageContentStream cs;

	// A4 横向き
	private float page_width;
	private float page_height;

	private EdtItem edtRtn = new EdtItem();
	private GetItem getItem = new GetItem();
	private SetPDFBox setPDFBox = new SetPDFBox();
	private CreateRtn createRtn = new CreateRtn();
	private UpdateRtn updateRtn = new UpdateRtn();
	private LogWrite logWrite = new LogWrite();

	/**
	 * Both codes must be non-null, and an empty string leaves that end of the product range open.
	 * On a database or I/O error the transaction is rolled back and the error is logged. The
	 * finally block closes a document left open and all three DAOs.
	 */
	public void dataPrint(String pstrScode, String pstrEcode) {

//      SMB接続設定
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);

		sv_ssho = pstrScode;
		sv_esho = pstrEcode;

		String file_name = "";

		// 841.8898 by 595.27563 points is A4 turned sideways, at 72 points per inch.
		page_width = 841.8898f;
		page_height = 595.27563f;

		int wk_ymd = 0;
		int ix1 = 0, ix2 = 0, ix3 = 0, ix4 = 0;
		String wk_path = null;
		String wk_pdfname = null;

		int cnt = 0;

		fst_sw = 0;
		st_kingak = 0;
		gt_kingak = 0;

		try {
			dbToknam = new DbToknam();
			daoSelect = new DaoSelect();
			daoInsert = new DaoInsert();
			rsJhzan = null;
			dtToknam = null;

			// Auto-commit is off so the print list insert below commits or rolls back as one unit.
			CnPostgres.dataAutoCommit(false);

//          処理分岐：主ファイル読み込み
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " jhzan_v";
			sqlQuery = sqlQuery + " LEFT JOIN shonam_m ON shonam_m.sh_code = jhzan_v.jb_shocod";	//商品リスト
			sqlQuery = sqlQuery + " WHERE";
			sqlQuery = sqlQuery + "     jhzan_v.jh_trisyu = 'J'";
			if (sv_ssho.length() != 0) //商品抽出
			{
				// Single quotes are doubled so the code stays inside the SQL string literal.
				sqlQuery = sqlQuery + " AND jhzan_v.jb_shocod >= '" + sv_ssho.replace("'", "''") + "'";
			}
			if (sv_esho.length() != 0) //商品抽出
			{
				sqlQuery = sqlQuery + " AND jhzan_v.jb_shocod <= '" + sv_esho.replace("'", "''") + "'";
			}
			sqlQuery = sqlQuery + " AND jhzan_v.jh_denno = ''";			//伝票化前
			sqlQuery = sqlQuery + " AND jhzan_v.jb_shocod <> 'ZEI' ";	//消費税以外
			sqlQuery = sqlQuery + " ORDER BY";
			// Ordering by the product master keys and then jb_shocod keeps each product's rows
			// together, which the break check in the loop depends on.
			sqlQuery = sqlQuery + " shonam_m.sh_gclass, shonam_m.sh_mclass, shonam_m.sh_sclass, shonam_m.sh_seq, jhzan_v.jb_shocod,";
			sqlQuery = sqlQuery + " jhzan_v.jb_jhno, jhzan_v.jb_jhgno";

			// The loop treats a null result as the end of data, both for this first read and for
			// readNext.
			rsJhzan = daoSelect.readSequential(sqlQuery, prgname);

			while (rsJhzan != null) {
				cnt++;
				Gyom1343.msg.setText("商品別受注残リスト作成中     " + Integer.toString(cnt));
				//得意先コードで得意先マスタを読込
				dtToknam = dbToknam.readRandom_code(rsJhzan.getInt("jh_torcod"), prgname);

				//リサーチキーをセット
				String wk_shocod = rsJhzan.getString("jb_shocod");
				String wk_shonam = rsJhzan.getString("jb_shonam");
				String wk_ktban = rsJhzan.getString("jb_ktban");

				//初回でなければここで商品ブレイクしているか調べる
				if (fst_sw == 0) {
					fst_sw = 1;
					file_name = crtPdfFile();		//ファイル名生成
					doc = new PDDocument();

					//使用フォントを設定
					String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
					font = PDType0Font.load(doc, new File(fontname));

					page = setPDFBox.addNewPage(doc, page_width, page_height);
					cs = new PDPageContentStream(doc, page);
					cs.setNonStrokingColor(Color.BLACK);	//文字の色

					setTitl();
					setHead(wk_shocod, wk_shonam, wk_ktban);
				} else {
					// On a change, the finished group's subtotal is drawn before the new product's
					// heading, so setStotl still sees only the old group's totals.
					if (!rsJhzan.getString("jb_shocod").equals(ol_shocod)) {
						setStotl();
						setHead(wk_shocod, wk_shonam, wk_ktban);
					}
				}

				setBody(rsJhzan, dtToknam);

				//保管項目を更新する
				ol_shocod = wk_shocod;

				rsJhzan = daoSelect.readNext();
			}

			// Nothing is saved or recorded when the query returned no rows.
			if (fst_sw != 0) {
				// The last group never meets a product change inside the loop, so its subtotal is
				// drawn here. setGtotl must follow, because the grand total only grows in
				// setStotl.
				setStotl();
				setGtotl();

				//PDDocumentを保存しcloseする
				cs.close();

				//ファイル保存
				SmbFile targetSmbFile = new SmbFile(file_name, context);
				try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
					doc.save(smbOut);
				}
				doc.close();
				doc = null;

				//印刷リストへ書き込み
				wk_ymd = getItem.getNowymd();
				// Keeps the low six digits of the value, so 12345678 becomes 345678.
				wk_ymd = wk_ymd % 1000000;

//				パス名とファイル名を切り出す
				ix1 = 0;
				// Splits at the last slash: for a/b/c.pdf the path is a/b and the name is c.pdf.
				ix2 = file_name.lastIndexOf("/");
				wk_path = file_name.substring(ix1, ix2);
				ix3 = file_name.lastIndexOf("/") + 1;
				ix4 = file_name.length();
				wk_pdfname = file_name.substring(ix3, ix4);

				// soko_name must hold digits, since Integer.parseInt throws NumberFormatException
				// otherwise.
				updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4", Integer.parseInt(GyomCommon.soko_name),
						"受注残リスト", wk_path, wk_pdfname, 0, "", 0);
			}

			CnPostgres.dataCommit(prgname);

			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		} catch (IOException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "ファイル出力エラー";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			// doc is still set only when saving did not complete, so this releases it on the error
			// paths.
			if (doc != null) {
				try {
					doc.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				doc = null;
			}
			dbToknam.closeDB(prgname);
			daoSelect.closeDB(prgname);
			daoInsert.closeDB(prgname);
		}
	}

	/**
	 * Starts a page by incrementing page_cnt and resetting line_cnt. It draws the date, title and
	 * page number at y 550, the product heading labels at 540, the detail column labels at 530 and
	 * a dashed rule at 520. Body lines therefore begin at 510.
	 */
	private void setTitl() throws IOException {
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";

		//システム日付を編集
		int wk_tymd = getItem.getNowymd();
		// Splits the date number by digit position: 12345678 gives yy 34, mm 56 and dd 78.
		int wk_tyy = (wk_tymd % 1000000) / 10000;
		int wk_tmm = (wk_tymd % 10000) / 100;
		int wk_tdd = (wk_tymd % 100);

		//ページカウンターインクリメント
		page_cnt++;
		//行カウンターセット
		line_cnt = 0;

		//ページタイトル
		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;

		wk_str = "日付：" + edtRtn.intFixString(wk_tyy, 2) + "年" + edtRtn.intFixString(wk_tmm, 2) + "月" + edtRtn.intFixString(wk_tdd, 2) + "日";

		// newLineAtOffset moves relative to the start of the previous text line inside a text
		// block. rPosX therefore tracks the absolute x, and each offset is the target minus rPosX;
		// here 30 - 0 = 30.
		startPosX = 30 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 550);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		//ページタイトル
		cs.setFont(font, 12);
		wk_str = "＊＊　商品別受注残一覧表　＊＊";
		// getCenterPos and getRightPos turn a centre or right-edge column into a left x for the
		// string at this font size; the result is then made relative in the same way.
		startPosX = setPDFBox.getCenterPos(wk_str, font, 12, 420) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		//ページ番号
		cs.setFont(font, 9);
		wk_str = "Page:" + edtRtn.intFixString(page_cnt, 3);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);
		cs.endText();

		//ヘッダ部
		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;

		wk_str = "商品コード";
		// rPosX was reset for the new text block, so the offsets are 80, then 190 - 80 = 110, then
		// 470 - 190 = 280, landing at absolute columns 80, 190 and 470.
		startPosX = 80 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 540);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		wk_str = "商　　品　　名";
		startPosX = 190 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		wk_str = "型　番　・　規　格";
		startPosX = 470 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);
		cs.endText();

		//タイトル
		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;

		wk_str = "出荷日";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 190) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 530);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		wk_str = "受注番号";
		startPosX = 220 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		wk_str = "得　　意　　先";
		startPosX = 270 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		wk_str = "数　量";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 530) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		wk_str = "単位";
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 550) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		wk_str = "単　価";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 630) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		wk_str = "金　額";
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 690) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;

		wk_str = "";
		wk_str = wk_str + "--------------------------------------------------------------------------------------";
		wk_str = wk_str + "-------------------------------------------------------------------------------------";

		startPosX = 30 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 520);	//開始位置セット(dx, dy)
		cs.showText(wk_str);
		cs.endText();
	}

	/**
	 * Draws one product heading line, with the code and name cut to 20 characters and the model
	 * text cut to 30.
	 */
	private void setHead(String shocod, String shonam, String ktban) throws IOException {
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";

		//印刷行数カウンタチェック
		if (line_cnt >= 25) {
			//コンテンツストリームをcloseする
			cs.close();

			//ページ情報をセット
			page = setPDFBox.addNewPage(doc, page_width, page_height);
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);

			//次ヘッド情報
			setTitl();
		}

		//ページ内カウンターインクリメント
		line_cnt++;

		//行位置調整
		final int posY1 = 510 - (line_cnt - 1) * 20;

		//見出し部
		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;
		if (shocod.length() > 20)
			wk_str = shocod.substring(0, 20);
		else
			wk_str = shocod;
		startPosX = 80 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		if (shonam.length() > 20)
			wk_str = shonam.substring(0, 20);
		else
			wk_str = shonam;
		startPosX = 190 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		if (ktban.length() > 30)
			wk_str = ktban.substring(0, 30);
		else
			wk_str = ktban;
		startPosX = 470 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);
		cs.endText();
	}

	/**
	 * Draws one order line with ship date, order number, customer, quantity, unit, price and
	 * amount, then adds the line to the product totals.
	 */
	private void setBody(ResultSet rsJhzan, ResultSet dtToknam) throws SQLException, IOException {
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";

		//印刷行数カウンタチェック
		if (line_cnt >= 25) {
			//コンテンツストリームをcloseする
			cs.close();

			//ページ情報をセット
			page = setPDFBox.addNewPage(doc, page_width, page_height);
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);

			//次ヘッド情報
			setTitl();
		}

		//ページ内カウンターインクリメント
		line_cnt++;

		//行位置調整
		final int posY1 = 510 - (line_cnt - 1) * 20;

		double wk_suryo = rsJhzan.getDouble("jb_suryo");
		// The printed amount is quantity times unit price cast to int, which drops the fraction:
		// 2.5 * 3 = 7.5 prints as 7.
		int wk_kingak = (int) (wk_suryo * rsJhzan.getDouble("jb_tanka"));

		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;

		// The ship date prints as month.day taken from the date number, so 12345678 shows as
		// 56.78.
		int wk_mm = (rsJhzan.getInt("jh_syuymd") % 10000) / 100;
		int wk_dd = (rsJhzan.getInt("jh_syuymd") % 100);
		wk_str = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 190) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		wk_str = rsJhzan.getString("jh_jhno");
		startPosX = 220 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		// The customer shows as its code padded to 6 places, a space and the name cut to 20
		// characters.
		wk_str = edtRtn.codeToString(rsJhzan.getInt("jh_torcod"), 6);
		if (dtToknam.getString("tk_name").length() > 20)
			wk_str = wk_str + " " + dtToknam.getString("tk_name").substring(0, 20);
		else
			wk_str = wk_str + " " + dtToknam.getString("tk_name");
		startPosX = 270 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(wk_suryo, 7, GyomCommon.pnt_su);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 530) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		// The unit is cut to 2 characters and centred on x 550.
		if (rsJhzan.getString("jb_tani").length() > 2)
			wk_str = rsJhzan.getString("jb_tani").substring(0, 2);
		else
			wk_str = rsJhzan.getString("jb_tani");
		startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 550) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(rsJhzan.getDouble("jb_tanka"), 9, GyomCommon.pnt_tan);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 630) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		wk_str = edtRtn.intToString(wk_kingak, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 690) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);
		cs.endText();

		// The subtotal adds the stored jb_kingak column, not the wk_kingak printed above. st_tani
		// ends up holding this row's unit.
		st_suryo = st_suryo + rsJhzan.getDouble("jb_suryo");
		st_tani = rsJhzan.getString("jb_tani");
		st_kingak = st_kingak + rsJhzan.getInt("jb_kingak");
	}

	/**
	 * Draws the group subtotal line and a dashed rule 10 points below it. It then folds the group
	 * amount into gt_kingak and clears quantity and amount for the next group.
	 */
	private void setStotl() throws IOException {
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";

		//印刷行数カウンタチェック
		if (line_cnt >= 25) {
			//コンテンツストリームをcloseする
			cs.close();

			//ページ情報をセット
			page = setPDFBox.addNewPage(doc, page_width, page_height);
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);

			//次ヘッド情報
			setTitl();
		}

		//ページ内カウンターインクリメント
		line_cnt++;

		//行位置調整
		final int posY1 = 510 - (line_cnt - 1) * 20;
		// The rule sits halfway between this line and the next line slot 20 points lower.
		final int posY2 = 510 - (line_cnt - 1) * 20 - 10;

		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;

		//見出し部
		wk_str = "＊　商　　品　　計　＊";
		startPosX = 270 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		wk_str = edtRtn.doubleToString(st_suryo, 7, GyomCommon.pnt_su);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 530) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		wk_str = st_tani;
		startPosX = 550 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(st_kingak, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 690) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);
		cs.endText();

		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;

		wk_str = "";
		wk_str = wk_str + "--------------------------------------------------------------------------------------";
		wk_str = wk_str + "--------------------------------------------------------------------------------------";

		startPosX = 30 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY2);	//開始位置セット(dx, dy)
		cs.showText(wk_str);
		cs.endText();

		//商品枠変数初期化
		gt_kingak = gt_kingak + st_kingak;
		st_suryo = 0;
		st_kingak = 0;
	}

	/**
	 * Draws the grand total line. It reads only gt_kingak, so every group must have passed through
	 * setStotl first.
	 */
	private void setGtotl() throws IOException {
		float startPosX = 0;
		float rPosX = 0;
		String wk_str = "";

		//印刷行数カウンタチェック
		if (line_cnt >= 25) {
			//コンテンツストリームをcloseする
			cs.close();

			//ページ情報をセット
			page = setPDFBox.addNewPage(doc, page_width, page_height);
			cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(Color.BLACK);

			//次ヘッド情報
			setTitl();
		}

		//ページ内カウンターインクリメント
		line_cnt++;

		//行位置調整
		final int posY1 = 510 - (line_cnt - 1) * 20;

		cs.beginText();
		cs.setFont(font, 9);
		rPosX = 0;

		//見出し部
		wk_str = "＊＊　総　　合　　計　＊＊";
		startPosX = 270 - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, posY1);	//開始位置セット(dx, dy)
		cs.showText(wk_str);

		wk_str = edtRtn.currencyToString(gt_kingak, 9);
		startPosX = setPDFBox.getRightPos(wk_str, font, 9, 690) - rPosX;
		rPosX += startPosX;
		cs.newLineAtOffset(startPosX, 0);	//開始位置セット(dx, dy)
		cs.showText(wk_str);
		cs.endText();
	}

	/**
	 * Builds the output file name from the current date split into two-digit year, month and day.
	 * getNowymd is called once for each part.
	 */
	private String crtPdfFile() {
		int wk_yy = (getItem.getNowymd() % 1000000) / 10000;
		int wk_mm = (getItem.getNowymd() % 10000) / 100;
		int wk_dd = getItem.getNowymd() % 100;

		String wk_name = "商品別受注残リスト";
		String file_name = createRtn.createPdf(GyomCommon.pdf4_name, "売上年次随時帳票", wk_name, wk_yy, wk_mm, wk_dd);

		return file_name;
	}

}
