/*
 * Builds a per-customer order-backlog report as a landscape PDF from the jhzan_v view and writes
 * it to an SMB share. dataPrint runs one query and walks the rows in customer order. For each row
 * it calls setTitl, setHead, setBody, setStotl and setGtotl, which draw onto the current page
 * through the shared cs, font, doc and line_cnt fields. Each drawing method checks line_cnt first
 * and opens a new page with a fresh content stream and title block once 25 rows are used. After
 * the PDF is saved, one print-history row is inserted and the transaction is committed; an SQL or
 * I/O failure rolls it back, and the finally block closes the DAOs and any open PDF objects.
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

/**
 *
 *   得意先別受注残リスト作成
 *	(jhzan_v から受注残を読み込み帳票化する)
 *
 *	 pintStok:  スタートトークコード ( 0:全て )
 *	 pintEtok:  エンドトークコード ( 0:全て )
 *
 * 印刷順：
 *		・得意先コード＋受注番号＋番号枝号順
 *
 */
public class Gyom1341PDFBox {
	private String	prgname = "Gyom1341PDF1";	// プログラム名

	private String	sqlQuery = "";				// SQL 文字列

	/**
	 * Zero until the first row arrives; it decides when the PDF, font and first page are created,
	 * so an empty result produces no file and no history row.
	 */
	private int 	fst_sw = 0;

	/**
	 * page_cnt is printed by setTitl; line_cnt counts the rows used on the current page, is reset
	 * to 0 by setTitl and is compared against 25 before each row is drawn.
	 */
	private int		page_cnt = 0;
	private int		line_cnt = 0;
	/**
	 * Customer code of the previously printed row; when the current row's code differs, the
	 * subtotal and a new customer header are printed.
	 */
	private int		ol_torcod = 0;
	/**
	 * st_kingak sums jb_kingak for the current customer; setStotl adds it into gt_kingak and
	 * clears it.
	 */
	private int		st_kingak = 0;
	private int		gt_kingak = 0;
	private int     sv_stok = 0;
	private int     sv_etok = 0;

	private DbToknam	dbToknam;
	private DaoSelect	daoSelect;
	private DaoInsert	daoInsert;
	private ResultSet	rsJhzan;

	private ResultSet	dtToknam;

	private PDDocument doc;
	private PDPage p00;

	private PDFont font;
	/**
	 * Content stream of the current page; it is replaced at every page break, so each drawing
	 * method must use the field rather than a cached copy.
	 */
	private PDPageContentStream cs;
	private float page_width;
	private float page_height;

	private  EdtItem		edtRtn       = new EdtItem();
	private  GetItem		getItem      = new GetItem();
	private  SetPDFBox		setPDFBox	 =  new SetPDFBox();
	private  CreateRtn		createRtn    = new CreateRtn();
	private  UpdateRtn  	updateRtn    = new UpdateRtn();
	private  LogWrite	    logWrite     = new LogWrite();

/************************************/
/*   受注残データ読込・印刷処理        */
/************************************/
public void dataPrint (int pintStok,int pintEtok){
	// Builds credentials with an empty domain and the shared-folder user and password from
	// GyomCommon; the derived context is used only when the finished PDF is written.
	NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
	// CIFS Contextを初期化
	CIFSContext baseContext = SingletonContext.getInstance();
	// 認証情報付きの CIFS Context を生成
	CIFSContext context = baseContext.withCredentials(auth);

	sv_stok = pintStok;							// 入力値を変数で受ける
	sv_etok = pintEtok;
	String	file_name = "";

	page_width = 841.8898f;						// A4横のサイズ
	page_height = 595.27563f;

	int		cnt = 0;							// 処理件数

	int		wk_torcod = 0;
	String	wk_tornam = "";

	// Break and total state is reset on every call, so one instance can run the report more than
	// once.
	fst_sw = 0;
	ol_torcod = 0;
	st_kingak = 0;								// 金額集計
	gt_kingak = 0;

	try{
		// クエリ発行クラスの初期化
		daoSelect = new DaoSelect();
		dbToknam = new DbToknam();
		daoInsert = new DaoInsert();

		rsJhzan = null;
		dtToknam = null;

		// オートコミット禁止
		CnPostgres.dataAutoCommit(false);

		//----------- 受注残データ読込(Select) -----------------
		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + " *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + " jhzan_v";
		sqlQuery = sqlQuery + " WHERE";
		sqlQuery = sqlQuery + "     jhzan_v.jh_trisyu = 'J'";
		// A zero bound drops that side of the range: with pintStok 100 and pintEtok 0 the query
		// keeps customers from 100 upward, and with both zero it keeps every customer.
		if( sv_stok != 0 ){
			sqlQuery = sqlQuery + " AND jhzan_v.jh_torcod >= " + sv_stok;
		}
		if( sv_etok != 0 ){
			sqlQuery = sqlQuery + " AND jhzan_v.jh_torcod <= " + sv_etok;
		}
		sqlQuery = sqlQuery + " AND jhzan_v.jh_denno = ''";

		sqlQuery = sqlQuery + " AND jhzan_v.jb_shocod <> 'ZEI' ";	// 消費税は読み飛ばす
		sqlQuery = sqlQuery + " ORDER BY";
		// Rows of one customer must be adjacent so that the break test in the loop prints one
		// header and one subtotal per customer.
		sqlQuery = sqlQuery + " jhzan_v.jh_torcod, jhzan_v.jb_jhno, jhzan_v.jb_jhgno";
		rsJhzan = daoSelect.readSequential( sqlQuery, prgname );

		// A null from readSequential or readNext means no row remains and ends the loop.
		while(rsJhzan != null){

			cnt += 1;
			Gyom1341.msg.setText("得意先別受注残リスト作成中     " + Integer.toString(cnt) );

			//  トークコード読込
			dtToknam = dbToknam.readRandom_code(rsJhzan.getInt("jh_torcod"), prgname );

			// The customer break uses tk_code from the name lookup. Codes with no name record fall
			// back to jh_torcod, so each customer keeps its own header and subtotal.
			if( dtToknam != null ){
				// 取引名称取得
				wk_torcod = dtToknam.getInt("tk_code");
				wk_tornam = dtToknam.getString("tk_name");
			}
			else {
				// 存在しない場合は受注データのコード・名称空白とする
				wk_torcod = rsJhzan.getInt("jh_torcod");
				wk_tornam = "";
			}

			//　データが新規の場合
			if ( fst_sw == 0 ) {
				fst_sw = 1;

				file_name = crtPdfFile();						// 出力ファイル名作成
				doc = new PDDocument();

				// 日本語フォントの読み込み
				String fontname = GyomCommon.user_path.replace('\\', '/') + "/fonts/NotoSansMonoCJKjp-VF.ttf";
				font = PDType0Font.load(doc, new File(fontname));
				p00 = setPDFBox.addNewPage(doc, page_width, page_height);
				cs = new PDPageContentStream(doc, p00);

				//  塗りに黒を指定する場合はAWTのColorを使用する
				cs.setNonStrokingColor(Color.BLACK);

				setTitl();
				setHead( wk_torcod, wk_tornam );
				fst_sw = 1;
			}
			else if ( wk_torcod != ol_torcod ) {
				//　得意先が変わった場合
				setStotl();
				setHead( wk_torcod, wk_tornam );
			}

			setBody(rsJhzan);
			// Saved after setBody so that the next row compares against this row's customer.
			ol_torcod = wk_torcod;
			rsJhzan = daoSelect.readNext();
		}

		// 最終出力
		if (fst_sw != 0 ){										// データがある場合は最後の得意先計を印刷

			// 得意先計と総合計の表示
			setStotl();
			setGtotl();

	        // ☆☆☆ PDF保存 ☆☆☆
			cs.close();  // 最後に ContentStream を閉じる
			cs = null;

			// 　SmbFile を生成し、共有フォルダにファイルを書き込む
			SmbFile targetSmbFile = new SmbFile(file_name, context);
			// try-with-resources closes the SMB stream even if saving fails; an IOException here
			// reaches the catch below and rolls back.
			try (SmbFileOutputStream smbOut = new SmbFileOutputStream(targetSmbFile)) {
				doc.save(smbOut);
			}
			doc.close();  // ドキュメントを閉じる
			doc = null;

			// ☆☆☆ 印刷履歴書き込み ☆☆☆
			int wk_ymd = getItem.getNowymd() % 1000000;
			int ix1 = 0;
			// The file name is split at its last slash: for a/b/c.pdf the path is a/b and the name
			// is c.pdf.
			int ix2 = file_name.lastIndexOf("/");
			String wk_path = file_name.substring(ix1, ix2);
			int ix3 = file_name.lastIndexOf("/") + 1;
		    int ix4 = file_name.length();
			String wk_pdfname = file_name.substring(ix3,ix4);

			// GyomCommon.soko_name must parse as an int; a NumberFormatException is caught by
			// neither handler, though the finally block still runs.
			updateRtn.insertPrintl(daoInsert, wk_ymd, "pdf4", Integer.parseInt(GyomCommon.soko_name), "受注残リスト", wk_path, wk_pdfname, 0, "", 0);
		}

		CnPostgres.dataCommit(prgname);
		CnPostgres.dataAutoCommit(true);

	} catch( SQLException e ){
		CnPostgres.dataRollback(prgname);

		String msg = "データベース異常";
        logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
		e.printStackTrace();
	} catch ( IOException e ) {
		CnPostgres.dataRollback(prgname);

		String msg = "ファイル出力エラー";
        logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
		e.printStackTrace();
	}finally {
		// データベースを閉じる
		dbToknam.closeDB(prgname);
		daoSelect.closeDB(prgname);
		daoInsert.closeDB(prgname);
		closePdf();
	}
}

/********************/
/*   PDF解放        */
/********************/
private void closePdf() {
	// Each close has its own try, so a failure closing the stream still lets the document close.
	try {
		if (cs != null) cs.close();
	} catch (IOException e) {
		e.printStackTrace();
	}
	try {
		if (doc != null) doc.close();
	} catch (IOException e) {
		e.printStackTrace();
	}
	cs = null;
	doc = null;
}

/********************/
/*   Title印刷      */
/********************/
private void setTitl() throws IOException {

	float  startPosX = 0;
	float  rPosX = 0;

	String wk_str = "";

	// 出力日付を取得、転換
	int wk_tymd = getItem.getNowymd();
	// The date value is split by digit position: the last two digits give the day, the two before
	// them the month, and the two before those the year.
	int wk_tyy = wk_tymd % 1000000 / 10000;
	int wk_tmm = wk_tymd % 10000 / 100;
	int wk_tdd = wk_tymd % 100;


	page_cnt += 1;
	line_cnt = 0;

	cs.beginText();									    // テキスト編集開始
	cs.setFont(font, 9);									// 文字設定(フォント, サイズ)

//---------- 出力日付 --------------------------
	rPosX = 0;
	// Inside one text block, newLineAtOffset moves relative to the start of the previous line.
	// Each step therefore subtracts rPosX, the absolute x reached so far, from the target x. The
	// first call also sets the baseline at y 550, and later calls pass 0 to stay on it.
	wk_str = "日付：" + edtRtn.intFixString(wk_tyy, 2) + "年" + edtRtn.intFixString(wk_tmm, 2) + "月" + edtRtn.intFixString(wk_tdd, 2) + "日";
	startPosX = 30.0f - rPosX;						// 左側寄せ処理
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 550);
	cs.showText(wk_str);

//  ---------- 帳票タイトル --------------------------
	cs.setFont(font, 12);  								// 文字設定
	wk_str =  "＊＊　得意先別受注残一覧表　＊＊";
	// The values from getCenterPos and getRightPos are used as absolute x positions and turned
	// into relative offsets by subtracting rPosX.
	startPosX = setPDFBox.getCenterPos(wk_str, font, 12, 420) - rPosX;		// 中央寄せ処理
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

//  ---------- ページカウント -----------------------------
	cs.setFont(font, 9);  									// 文字設定
	wk_str = "Page:" + edtRtn.intFixString(page_cnt, 3);	// ページを印字
	startPosX = setPDFBox.getRightPos(wk_str, font, 9, 805) - rPosX; 	// 右側寄せ処理
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

	cs.endText();

// 2行目表示 ---------------------------------------------------------------------
	cs.beginText();
	cs.setFont(font, 9);

	rPosX = 0;
	wk_str = "　得　意　先　名";
	startPosX = 30 - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 540);
	cs.showText(wk_str);
	cs.endText();

// 3行目表示 ---------------------------------------------------------------------
	cs.beginText();
	cs.setFont(font, 9);

	rPosX = 0;
	wk_str = "出荷日";
	// These header columns use the same x values as setBody: centred on 70, left at 100, 160, 260
	// and 450, right-aligned to 640, centred on 660, and right-aligned to 730 and 790. A column
	// moved here must be moved there too.
	startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 70) - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 530);
	cs.showText(wk_str);

	wk_str =  "受注番号";											// ----- 受注番号
	startPosX = 100 - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

	wk_str = "商品コード";											// ----- 商品コード
	startPosX = 160 - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

	wk_str = "商　　品　　名";										// ----- 商品名
	startPosX = 260 - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

	wk_str = "型　番　・　規　格";									// ----- 規格、型番
	startPosX = 450 - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

	wk_str = "数　量";												// ----- 数量
	startPosX = setPDFBox.getRightPos(wk_str, font, 9, 640) - rPosX; 	// 右側寄せ処理
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

	wk_str = "単位";													// ------ 単位
	startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 660) - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

	wk_str = "単　価";												// ----- 単価
	startPosX = setPDFBox.getRightPos(wk_str, font, 9, 730) - rPosX; 	// 右側寄せ処理
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

	wk_str = "金　額";												// ----- 金額
	startPosX = setPDFBox.getRightPos(wk_str, font, 9, 790) - rPosX; 	// 右側寄せ処理
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

	cs.endText();

// 4行目表示 ---------------------------------------------------------------------
	cs.beginText();
	cs.setFont(font, 9);

	rPosX = 0;
	wk_str = "";													// ------ 罫線
	// The rule at y 520 is one long string of dashes drawn as text, not a drawn line.
	wk_str += "--------------------------------------------------------------------------------------";
	wk_str += "--------------------------------------------------------------------------------------";
	startPosX = 30 - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 520);
	cs.showText(wk_str);

	cs.endText();
}

/********************/
/*   得意先印刷     */
/********************/
private void setHead( int	torcod,String	tornam ) throws IOException {

	float  startPosX = 0;
	float  rPosX = 0;

	String wk_str = "";

	// A page break closes the full page's stream, adds a page and reprints the title, which resets
	// line_cnt to 0, so this header becomes row 1.
	if( line_cnt >= 25 ) {									// 改頁処理
		cs.close();
		p00 = setPDFBox.addNewPage(doc, page_width, page_height);
		cs = new PDPageContentStream(doc, p00);
		cs.setNonStrokingColor(Color.black);

		setTitl();											// タイトル印字
	}
	line_cnt += 1;

	// Rows are 20 points apart, starting from y 510 and going down: row 1 is at 510, row 2 at 490
	// and row 25 at 30.
	int	posY1 = 510 - (( line_cnt - 1 ) * 20 );

	cs.beginText();
	cs.setFont(font, 9);

	rPosX = 0;
	wk_str =  edtRtn.codeToString(torcod, 6);
	// Names longer than 20 characters are cut to their first 20.
	if ( tornam.length() > 20 ) {
		wk_str += " " + tornam.substring(0, 20);
	}
	else {
		wk_str += " " + tornam;
	}
	startPosX = 30 - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, posY1);
	cs.showText(wk_str);

	cs.endText();
}

/********************/
/*   明細印刷     */
/********************/
private void setBody(ResultSet rsJhzan) throws SQLException, IOException  {

	float  startPosX = 0;
	float  rPosX = 0;

	String wk_str = "";

	// A break here starts the new page with the title block only; the current customer's header is
	// not repeated.
	if( line_cnt >= 25 ){											// 空き行がなくなった場合（25行以上）
		cs.close();													// コンテンツストリームを閉じる
		p00 = setPDFBox.addNewPage(doc, page_width, page_height);	// 新しいページを追加
		cs = new PDPageContentStream(doc, p00);						// コンテンツストリームを新しいページで開く
		cs.setNonStrokingColor(Color.black);						// 黒色を設定

		setTitl();													// タイトル印字
	}

	line_cnt++;
	int	posY1 = 510 - (( line_cnt - 1 ) * 20 );					// Y座標計算

	// Only the month and day of jh_syuymd are printed: the last two digits are the day and the two
	// before them the month, shown as MM.DD.
	int wk_mm = rsJhzan.getInt("jh_syuymd") % 10000 / 100;
	int	wk_dd = rsJhzan.getInt("jh_syuymd") % 100;

	cs.beginText();													// テキスト編集開始
	cs.setFont(font, 9);											// 文字設定

	rPosX = 0;
	wk_str = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);		// 日付を編集
	startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 70) - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, posY1);
	cs.showText(wk_str);

	wk_str = rsJhzan.getString("jh_jhno");							// ---------------- jhno
	// Example of the offset arithmetic: after the date is centred on 70 at some x c, this step
	// moves 100 - c and rPosX becomes 100. The next column then moves 160 - 100 = 60.
	startPosX = 100 - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

	// The product code and name are cut to 20 characters, the model/spec to 30 and the unit to 2,
	// so each fits before the next column.
	if( rsJhzan.getString("jb_shocod").length() > 20 ) {			// ---------------- shocod
		wk_str = rsJhzan.getString("jb_shocod").substring(0, 20);
	}
	else {
		wk_str = rsJhzan.getString("jb_shocod");
	}
	startPosX = 160 - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

	if( rsJhzan.getString("jb_shonam").length() > 20) {
		wk_str = rsJhzan.getString("jb_shonam").substring(0, 20);	// ---------------- shonam
	}
	else {
		wk_str = rsJhzan.getString("jb_shonam");
	}
	startPosX = 260 - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

	if ( rsJhzan.getString("jb_ktban").length() > 30 ) {
		wk_str = rsJhzan.getString("jb_ktban").substring(0, 30);	// ---------------- kataban
	}
	else {
		wk_str = rsJhzan.getString("jb_ktban");
	}
	startPosX = 450 - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

	wk_str = edtRtn.doubleToString(rsJhzan.getDouble("jb_suryo"),  8, GyomCommon.pnt_su);  	// ---------------- suryo
	startPosX = setPDFBox.getRightPos(wk_str, font, 9, 640) - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

	if ( rsJhzan.getString("jb_tani").length() > 2 ) {
		wk_str = " " + rsJhzan.getString("jb_tani").substring(0, 2);	// ---------------- tani
	}
	else {
		wk_str = " " + rsJhzan.getString("jb_tani");
	}
	startPosX = setPDFBox.getCenterPos(wk_str, font, 9, 660) - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

	wk_str = edtRtn.doubleToString(rsJhzan.getDouble("jb_tanka"),  8, GyomCommon.pnt_tan);  // ---------------- tanka
	startPosX = setPDFBox.getRightPos(wk_str, font, 9, 730) - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

	wk_str = edtRtn.intToString(rsJhzan.getInt("jb_kingak"),  9);		// ---------------- kingak
	startPosX = setPDFBox.getRightPos(wk_str, font, 9, 790) - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);

	cs.endText();

	// The amount is added only after the row has been drawn; for rows of 1000 and 2500 the
	// customer subtotal becomes 3500.
	st_kingak += rsJhzan.getInt("jb_kingak");

}

/********************/
/*   得意先計印刷   */
/********************/
private void setStotl() throws IOException {

	float  startPosX = 0;
	float  rPosX = 0;

	String wk_str = "";

	if( line_cnt >= 25 ) {									// 改頁処理
		cs.close();
		p00 = setPDFBox.addNewPage(doc, page_width, page_height);
		cs = new PDPageContentStream(doc, p00);
		cs.setNonStrokingColor(Color.black);

		setTitl();											// タイトル印字
	}
	line_cnt += 1;

	int	posY1 = 510 - (( line_cnt - 1 ) * 20 );
	// The separator is drawn 10 points below the subtotal text, halfway to the next row position.
	int	posY2 = 510 - (( line_cnt - 1 ) * 20 ) - 10;

	cs.beginText();
	cs.setFont(font, 9);

	rPosX = 0;
	wk_str = "＊　得　意　先　計　＊";
	startPosX = 260 - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, posY1);
	cs.showText(wk_str);

	wk_str = edtRtn.currencyToString(st_kingak, 9);
	startPosX = setPDFBox.getRightPos(wk_str, font, 9, 790) - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);
	cs.endText();

	cs.beginText();
	cs.setFont(font, 9);

	rPosX = 0;
	wk_str = "";													// ------ 罫線
	wk_str += "--------------------------------------------------------------------------------------";
	wk_str += "--------------------------------------------------------------------------------------";
	startPosX = 30 - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, posY2);
	cs.showText(wk_str);
	cs.endText();

	// Moving the subtotal into the grand total and zeroing it keeps each customer's figure
	// separate while the grand total grows.
	gt_kingak += st_kingak;
	st_kingak = 0;
}

/****************/
/*   総合計表示 */
/****************/
private void setGtotl() throws IOException {

	float  startPosX = 0;
	float  rPosX = 0;

	String wk_str = "";

	// The grand total can land alone on a fresh page when the last subtotal used the 25th row.
	if( line_cnt >= 25 ) {									// 改頁処理
		cs.close();
		p00 = setPDFBox.addNewPage(doc, page_width, page_height);
		cs = new PDPageContentStream(doc, p00);
		cs.setNonStrokingColor(Color.black);

		setTitl();											// タイトル印字
	}
	line_cnt += 1;

	int	posY1 = 510 - (( line_cnt - 1 ) * 20 );

	cs.beginText();
	cs.setFont(font, 9);

	rPosX = 0;
	wk_str = "＊＊　総　合　計　＊＊";
	startPosX = 260 - rPosX;
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, posY1);
	cs.showText(wk_str);

	wk_str = edtRtn.currencyToString(gt_kingak, 9);
	startPosX = setPDFBox.getRightPos(wk_str, font, 9, 790) - rPosX;  // 右側寄せ処理
	rPosX += startPosX;
	cs.newLineAtOffset(startPosX, 0);
	cs.showText(wk_str);
	cs.endText();

}

/********************/
/*  PDF出力ファイル名 */
/********************/
private String crtPdfFile() {

	// getNowymd is called three times, and the year, month and day are taken by the same digit
	// positions as in setTitl.
	int		wk_yy = getItem.getNowymd() % 1000000 / 10000;
	int		wk_mm = getItem.getNowymd()  % 10000 / 100;
	int		wk_dd = getItem.getNowymd() % 100;

	String wk_name = "得意先別受注残リスト";
	// The returned path is used both as the SMB write target and, split at its last slash, as the
	// path and name in the history row.
	String file_name = createRtn.createPdf(
						GyomCommon.pdf4_name,
						"売上年次随時帳票", wk_name,
						wk_yy, wk_mm, wk_dd);

	return file_name;
}
}
