package mideren;
import database.DbShonam;
import database.DbSirnam;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import subroutine.EdtItem;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

public class Gyom5311 extends JDialog{
	/**
	 * 商品マスター登録・変更・削除
	 * 
	 */

	/*****************/
	/*  定数・変数   */
	/*****************/
	private String prgname = "Gyom5310";
	private String mstrMode = null;				// add/mdy/del
	/**
	 * This field is static, so it is shared by every Gyom5311 instance. The same applies to
	 * shsircd1 to shsircd3.
	 */
	private static JTextField shcode = null;			// 商品コード
	private JTextField shname = null;			// 商品名
	private JTextField shkana = null;			// カナ名
	private JTextField shktban = null;			// 型番／規格
	private JTextField shryk = null;			// 略名

	private JTextField shtani = null;			// 単位

	private JTextField shgclass = null;			// 大分類コード
	private JTextField shmclass = null;			// 中分類コード
	private JTextField shsclass = null;			// 小分類コード
	private JTextField shseq = null;			// 表示順
	private JComboBox<String> shzeinam = null;		// 課税区分
	private JComboBox<String> shzeirit = null;		// 消費税率区分
	private JComboBox<String> shitem = null;			// 商品区分

	private JComboBox<String> shzainam = null;		// 在庫管理

	private JTextField shhnbtan = null;			// 通常単価
	private JTextField shhnbyy = null;			// 通常単価改定年
	private JTextField shhnbmm = null;			// 通常単価改定月
	private JTextField shhnbdd = null;			// 通常単価改定日
	private JTextField shhnbntn = null;			// 次回通常単価

	private JComboBox<String> shurikbn = null;		// 売上区分
	private JTextField shuritan = null;			// 売上単価
	private JTextField shuriyy = null;			// 売上単価改定年
	private JTextField shurimm = null;			// 売上単価改定月
	private JTextField shuridd = null;			// 売上単価改定日
	private JComboBox<String> shurinkb = null;		// 次回売上区分
	private JTextField shurintn = null;			// 次回売上単価

	private JComboBox<String> shgenkbn = null;		// 原価区分
	private JTextField shgentan = null;			// 原価
	private JTextField shgenyy = null;			// 原価改定年
	private JTextField shgenmm = null;			// 原価改定月
	private JTextField shgendd = null;			// 原価改定日
	private JComboBox<String> shgennkb = null;		// 次回原価区分
	private JTextField shgenntn = null;			// 次回原価

	private JTextField shhyktan = null;			// 標準価格
	private JTextField shhykyy = null;			// 標準価格改定年
	private JTextField shhykmm = null;			// 標準価格改定月
	private JTextField shhykdd = null;			// 標準価格改定日

	private static JTextField shsircd1 = null;

	private JTextField shsirnam1 = null;
	private static JTextField shsircd2 = null;
	private JTextField shsirnam2 = null;
	private static JTextField shsircd3 = null;
	private JTextField shsirnam3 = null;

	private JTextField[]  shtana = new JTextField[5];
	private JTextField[]  shhtpnt = new JTextField[5];
	private JTextField[]  shhtlot = new JTextField[5];

	private JLabel[] lbl_sokocd = new JLabel[5];	// 倉庫コード
	private JLabel lbl_msg = null;					// エラーメッセージ
	private DbSirnam dbSirnam;			// 仕入先マスター処理
	private DbShonam dbShonam;			// 商品マスター処理
	private ResultSet dtShonam;			// 商品マスター
	private ResultSet dtSirnam;			// 仕入先マスター
	private EdtItem edtRtn = new EdtItem();		// 共通処理クラス(EdtItem)
	private ItemCheck itemCheck = new ItemCheck();		// 共通処理クラス(ItemCheck)
	private LogWrite logWrite = new LogWrite();			// 共通処理クラス(LogWrite)

	/** 商品マスターを読み込み、登録済みなら表示
	 * @param	pstrShocd		商品コード
	 * @return 常にtrue
	 */
	private boolean readShonam(String pstrShocd) {
		try{

			dbShonam = new DbShonam();
			dtShonam = null;
			dtShonam = dbShonam.readRandom_code(pstrShocd,prgname);

			if(dtShonam!= null){
				setDisplay(dtShonam);		// 表示
			}

		}catch(SQLException e){
			String msg ="データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"" ) ;	//　ログ書き出し
			e.printStackTrace();

			return true;
		}finally{
			// Runs on both paths so the connection opened above is closed even after an
			// SQLException.
			dbShonam.closeDB(prgname);
		}
		return true;
	}

	/** ItemCheckのエラーコード・メッセージセット
	 * @param	ItemCheck型
	 */
	private int setRtnCode(ItemCheck lnkobj){
		int rtncode = 0;

		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	/** 商品コードチェック
	 * @return 0:正常、1:エラー
	 */
	private int chkCode() {
		if (shcode.getText().length() != 0) {
			// The format check runs first so the master lookup only sees codes that already passed
			// it.
			if (setRtnCode(itemCheck.checkStrHlf20(shcode.getText(), "商品コード")) != 0) {
				return 1;
			}

			// ②商品コードが「商品」マスターに登録済みかどうかチェック
			if (!checkShonam(shcode.getText())) {
				return 1;
			}

			// The field itemCheck is replaced here. Later checks call their check methods on this
			// new instance.
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1,"商品コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	/****************************************************************************************
	 * 商品コードが商品マスターに登録済みかどうかチェック
		- 追加時　登録済み表示
		- 変更削除時　未登録表示
		*****************************************************************************************/
	private boolean checkShonam(String pstrShocd) {
		// Stays false on SQLException, so a database error blocks input without setting a message
		// of its own.
		boolean blnReturn = false;

		try{

			dbShonam = new DbShonam();
			dtShonam = null;
			dtShonam = dbShonam.readRandom_code(pstrShocd,prgname);

			if(dtShonam!= null){// null以外の場合

				// mstrMode must be set before this runs, or equals throws NullPointerException.
				// Any mode other than add that finds the row is handled like mdy.
				if(mstrMode.equals("add")){
					itemCheck = new ItemCheck(1,"商品コード登録済。");
					setRtnCode(itemCheck);
				}else{
					// The record is shown before the delete check, so the form is filled even when
					// deletion is refused.
					setDisplay(dtShonam);		// 表示

					/* 削除時の追加チェック*/
					if(mstrMode.equals("del")){
						// A product is deletable only when chkDataNoExist returns 0.
						if(chkDataNoExist()== 0){
							blnReturn = true;				// OK
						}else{
							itemCheck = new ItemCheck(1,"取引データ・受発注データが存在します。");
							setRtnCode(itemCheck);
						}

					}else{
						blnReturn = true;			// OK
					}
				}

			}else{
				// A missing code is an error for mdy and del, and acceptable for add.
				if(		mstrMode.equals("mdy") || mstrMode.equals("del")){
					itemCheck = new ItemCheck(1,"商品コード未登録。");
					setRtnCode(itemCheck);
				}else{
					blnReturn = true;			// OK
				}
			}


		}catch(SQLException e){
			String msg ="データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"" ) ;	//　ログ書き出し
			e.printStackTrace();
		}finally{
			dbShonam.closeDB(prgname);
		}
		return blnReturn;

	}
	/*****************************************************************************************
	 * 	商品マスターの項目表示
	 *****************************************************************************************/
	private void setDisplay(ResultSet dtShonam) throws SQLException {
		int sv_kbn =0;			// 区分値保持
		int sv_ymd =0;			// 年月日保持
		int sv_yy=0;			// 年保持
		int sv_mm =0;			// 月保持
		int sv_dd =0;			// 日保持
		double sv_tanka = 0d;		// 単価保持

		shcode.setText(dtShonam.getString("sh_code"));
		shname.setText(dtShonam.getString("sh_name"));
		shkana.setText(dtShonam.getString("sh_kana"));
		shktban.setText(dtShonam.getString("sh_ktban"));
		shryk.setText(dtShonam.getString("sh_ryk"));
		shtani.setText(dtShonam.getString("sh_tani"));
		shgclass.setText(dtShonam.getString("sh_gclass"));
		shmclass.setText(dtShonam.getString("sh_mclass"));
		shsclass.setText(dtShonam.getString("sh_sclass"));
		shseq.setText(Integer.toString(dtShonam.getInt("sh_seq")));
		// setSelectedIndex throws IllegalArgumentException if the stored value is below -1 or not
		// less than the number of combo items.
		shzeinam.setSelectedIndex(dtShonam.getInt("sh_zeikbn"));
		shzeirit.setSelectedIndex(dtShonam.getInt("sh_zeiritkbn"));
		shitem.setSelectedIndex(dtShonam.getInt("sh_item"));

		shhnbtan.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_hnbtan"),8,GyomCommon.pnt_tan));

		sv_ymd = dtShonam.getInt("sh_hnbymd");
		// Stored dates are integers read as yyyymmdd. Only the last two digits of the year are
		// shown. For example, 12345678 gives year 345678/10000 = 34, month 5678/100 = 56 and day
		// 78.
		sv_yy = (sv_ymd % 1000000) / 10000;
		sv_mm = (sv_ymd % 10000) / 100;
		sv_dd = sv_ymd % 100;
		// A zero part means it was not entered, so the field is left blank instead of showing 0.
		if(sv_yy == 0){
			shhnbyy.setText("");
		}else{
			shhnbyy.setText(Integer.toString(sv_yy));
		}
		if(sv_mm == 0){
			shhnbmm.setText("");
		}else{
			shhnbmm.setText(Integer.toString(sv_mm));
		}
		if(sv_dd == 0){
			shhnbdd.setText("");
		}else{
			shhnbdd.setText(Integer.toString(sv_dd));
		}

		// A next price of 0 means none is scheduled, so it is shown blank.
		sv_tanka = dtShonam.getDouble("sh_hnbntn");
		if(sv_tanka == 0d){
			shhnbntn.setText("");
		}else{
			shhnbntn.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_hnbntn"),8,GyomCommon.pnt_tan));
		}

		shurikbn.setSelectedIndex(dtShonam.getInt("sh_urikbn"));

		sv_kbn = dtShonam.getInt("sh_urikbn");

		// The same column drives both the combo selection above and the width passed to
		// doubleToString: 8 when the value is 0, otherwise 3.
		if(sv_kbn == 0){
			shuritan.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_uritan"),8,GyomCommon.pnt_tan));
		}else{
			shuritan.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_uritan"),3,GyomCommon.pnt_tan));
		}
		sv_ymd = dtShonam.getInt("sh_uriymd");
		sv_yy = (sv_ymd % 1000000) / 10000;
		sv_mm = (sv_ymd % 10000) / 100;
		sv_dd = sv_ymd % 100;
		if(sv_yy == 0){
			shuriyy.setText("");
		}else{
			shuriyy.setText(Integer.toString(sv_yy));
		}
		if(sv_mm == 0){
			shurimm.setText("");
		}else{
			shurimm.setText(Integer.toString(sv_mm));
		}
		if(sv_dd == 0){
			shuridd.setText("");
		}else{
			shuridd.setText(Integer.toString(sv_dd));
		}

		shurinkb.setSelectedIndex(dtShonam.getInt("sh_urinkb"));

		sv_kbn = dtShonam.getInt("sh_urinkb");
		sv_tanka = dtShonam.getDouble("sh_urintn");
		if(sv_tanka == 0d){
			shurintn.setText("");
		}else{
			if(sv_kbn == 0){
				shurintn.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_urintn"),8,GyomCommon.pnt_tan));
			}else{
				shurintn.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_urintn"),3,GyomCommon.pnt_tan));
			}
		}

		shgenkbn.setSelectedIndex(dtShonam.getInt("sh_genkbn"));

		int sv_genkbn = dtShonam.getInt("sh_genkbn");

		if(sv_genkbn == 0){
			shgentan.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_gentan"),8,GyomCommon.pnt_tan));
		}else{
			shgentan.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_gentan"),3,GyomCommon.pnt_tan));
		}

		sv_ymd = dtShonam.getInt("sh_genymd");
		sv_yy = (sv_ymd % 1000000) / 10000;
		sv_mm = (sv_ymd % 10000) / 100;
		sv_dd = sv_ymd % 100;
		if(sv_yy == 0){
			shgenyy.setText("");
		}else{
			shgenyy.setText(Integer.toString(sv_yy));
		}
		if(sv_mm == 0){
			shgenmm.setText("");
		}else{
			shgenmm.setText(Integer.toString(sv_mm));
		}
		if(sv_dd == 0){
			shgendd.setText("");
		}else{
			shgendd.setText(Integer.toString(sv_dd));
		}

		shgennkb.setSelectedIndex(dtShonam.getInt("sh_gennkb"));

		sv_kbn = dtShonam.getInt("sh_gennkb");
		sv_tanka = dtShonam.getDouble("sh_genntn");
		if(sv_tanka == 0d){
			shgenntn.setText("");
		}else{
			if(sv_kbn == 0){
				shgenntn.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_genntn"),8,GyomCommon.pnt_tan));
			}else{
				shgenntn.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_genntn"),3,GyomCommon.pnt_tan));
			}
		}

		shhyktan.setText(edtRtn.doubleToString(dtShonam.getDouble("sh_hyktan"),8,GyomCommon.pnt_tan));

		sv_ymd = dtShonam.getInt("sh_hykymd");
		sv_yy = (sv_ymd % 1000000) / 10000;
		sv_mm = (sv_ymd % 10000) / 100;
		sv_dd = sv_ymd % 100;
		// Unlike the other three dates, zero parts of the standard price date are shown as "0"
		// rather than blank.
		shhykyy.setText(Integer.toString(sv_yy));
		shhykmm.setText(Integer.toString(sv_mm));
		shhykdd.setText(Integer.toString(sv_dd));

		dbSirnam = new DbSirnam();		// 仕入先マスター
		dtSirnam = null;

		int sv_sircd = 0;			// 仕入先コード保持

		// A supplier code of 0 means no supplier. If the code is not in the supplier master, the
		// name is cleared.
		sv_sircd = dtShonam.getInt("sh_sircod1");		// 仕入先１
		if(sv_sircd==0){
			shsircd1.setText("");
		}else{
			shsircd1.setText(Integer.toString(sv_sircd));
			// 仕入先名
			dtSirnam = dbSirnam.readRandom_code(sv_sircd, prgname);
			if(dtSirnam != null){
				shsirnam1.setText(dtSirnam.getString("sr_name"));
			}else{
				shsirnam1.setText("");
			}

		}
		sv_sircd = dtShonam.getInt("sh_sircod2");		// 仕入先２
		if(sv_sircd==0){
			shsircd2.setText("");
		}else{
			shsircd2.setText(Integer.toString(sv_sircd));
			// 仕入先名
			dtSirnam = dbSirnam.readRandom_code(sv_sircd, prgname);
			if(dtSirnam != null){
				shsirnam2.setText(dtSirnam.getString("sr_name"));
			}else{
				shsirnam2.setText("");
			}
		}
		sv_sircd = dtShonam.getInt("sh_sircod3");		// 仕入先３
		if(sv_sircd==0){
			shsircd3.setText("");
		}else{
			shsircd3.setText(Integer.toString(sv_sircd));
			// 仕入先名
			dtSirnam = dbSirnam.readRandom_code(sv_sircd, prgname);
			if(dtSirnam != null){
				shsirnam3.setText(dtSirnam.getString("sr_name"));
			}else{
				shsirnam3.setText("");
			}
		}

		// The arrays hold 7 entries, but only indexes 0 to 4 are filled and scanned.
		int[]		wk_soko = new int[7];
		String[]	wk_tana = new String[7];
		double[]	wk_htpnt = new double[7];
		double[]	wk_htlot = new double[7];

		wk_soko[0] = dtShonam.getInt("sh_soko1");
		wk_tana[0] = dtShonam.getString("sh_tana1");
		wk_htpnt[0] = dtShonam.getDouble("sh_htpnt1");
		wk_htlot[0] = dtShonam.getDouble("sh_htlot1");
		wk_soko[1] = dtShonam.getInt("sh_soko2");
		wk_tana[1] = dtShonam.getString("sh_tana2");
		wk_htpnt[1] = dtShonam.getDouble("sh_htpnt2");
		wk_htlot[1] = dtShonam.getDouble("sh_htlot2");
		wk_soko[2] = dtShonam.getInt("sh_soko3");
		wk_tana[2] = dtShonam.getString("sh_tana3");
		wk_htpnt[2] = dtShonam.getDouble("sh_htpnt3");
		wk_htlot[2] = dtShonam.getDouble("sh_htlot3");
		wk_soko[3] = dtShonam.getInt("sh_soko4");
		wk_tana[3] = dtShonam.getString("sh_tana4");
		wk_htpnt[3] = dtShonam.getDouble("sh_htpnt4");
		wk_htlot[3] = dtShonam.getDouble("sh_htlot4");
		wk_soko[4] = dtShonam.getInt("sh_soko5");
		wk_tana[4] = dtShonam.getString("sh_tana5");
		wk_htpnt[4] = dtShonam.getDouble("sh_htpnt5");
		wk_htlot[4] = dtShonam.getDouble("sh_htlot5");

		int chk_soko;
		// Screen rows are matched to the five stored slots by warehouse code, not by position. If
		// several slots share a code, the last one wins. A row with no matching slot keeps
		// whatever text it already had.
		for(int i=0; i<5; i++){
			// Blank labels are skipped because parseInt would throw NumberFormatException on an
			// empty string.
			if(!(lbl_sokocd[i].getText().equals(""))){
				chk_soko = Integer.parseInt(lbl_sokocd[i].getText());
				for(int j=0; j<5; j++){
					if(chk_soko == wk_soko[j]){
						shtana[i].setText(wk_tana[j]);
						// A zero reorder point or lot means none was set, so the field is shown
						// blank.
						if(wk_htpnt[j] == 0d){
							shhtpnt[i].setText("");
						}else{
							shhtpnt[i].setText(edtRtn.doubleToString(wk_htpnt[j],7,GyomCommon.pnt_su));
						}
						if(wk_htlot[j] == 0d){
							shhtlot[i].setText("");
						}else{
							shhtlot[i].setText(edtRtn.doubleToString(wk_htlot[j],7,GyomCommon.pnt_su));
						}
					}
				}

			}
		}

		////  在庫計上区分  ////
		shzainam.setSelectedIndex(dtShonam.getInt("sh_zaikbn"));
	}

	/** 商品名チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkName() {
		if (shname.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrFul20(shname.getText(), "商品名")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1,"商品名は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/** カナ名チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkKana() {
		// An empty kana name is allowed, and only a non-empty one is validated. The same pattern
		// applies to the model number, short name, unit, class codes, display order and revision
		// year.
		if (shkana.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrHlf30(shkana.getText(), "カナ名")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 型番チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkKtban() {
		if (shktban.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrHlf30(shktban.getText(),"型番･規格")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 略名チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkRyknam() {
		if (shryk.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrFul10(shryk.getText(), "略名")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 単位チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkTani() {
		if (shtani.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStr4(shtani.getText(), "単位")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 課税区分チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkZeinam() {
		return 0;
	}

	/** 消費税率区分チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkZeirit() {
		return 0;
	}

	/** 商品区分チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkSubject() {
		return 0;
	}


	/** 大分類コードチェック
	 * @return 0:正常、1:エラー
	 */
	private int chkGclass() {
		if (shgclass.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrHlf5(shgclass.getText(), "大分類")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 中分類コードチェック
	 * @return 0:正常、1:エラー
	 */
	private int chkMclass() {
		if (shmclass.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrHlf5(shmclass.getText(), "中分類")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 小分類コードチェック
	 * @return 0:正常、1:エラー
	 */
	private int chkSclass() {
		if (shsclass.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrHlf5(shsclass.getText(), "小分類")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 表示順チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkSeq() {
		if (shseq.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkIntPls5(shseq.getText(), "順番")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/** 通常単価チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkHnbtan() {
		if (shhnbtan.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDbl8Tanka(shhnbtan.getText(), "通常価格")) != 0) {
				return 1;
			}
			// Separators are removed and the value is reformatted so the field always shows the
			// normalized form. parseDouble is only reached after checkDbl8Tanka passed, so a bad
			// entry cannot throw here.
			double wk_hnbtan = Double.parseDouble(edtRtn.toNoFormat(shhnbtan.getText()));
			shhnbtan.setText(edtRtn.doubleToString(wk_hnbtan,8,GyomCommon.pnt_tan));
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1,"通常価格は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/** 通常単価改訂年チェック
	 * @return 0:正常、1:エラー
	 */
	private int chkHnbyy() {
		if (shhnbyy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(shhnbyy.getText(), "通常価格改定年")) != 0) {
				return 1;
			}
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

}
