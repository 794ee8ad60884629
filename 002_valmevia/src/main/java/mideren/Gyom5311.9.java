package mideren;

import connect.CnPostgres;
import database.DbShonam;
import database.DbShotok;
import database.DbShozan;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import subroutine.CnvItem;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.LogWrite;

/**
 * Maintenance dialog for one product master record. It updates or blanks the row for the code
 * shown and creates matching stock and product-base rows.
 */
public class Gyom5311 extends JDialog{
	/**
	 * This identifier is passed to every database call and log entry made by this dialog.
	 */
	private String prgname = "Gyom5310";
	//商品コードテキストフィールド
	private static JTextField shcode = null;
	//品名テキストフィールド
	private JTextField shname = null;
	//品名カナテキストフィールド
	private JTextField shkana = null;
	//規格テキストフィールド
	private JTextField shktban = null;
	//略語テキストフィールド
	private JTextField shryk = null;
	//単位テキストフィールド
	private JTextField shtani = null;
	//大分類名テキストフィールド
	private JTextField shgclass = null;
	//中分類名テキストフィールド
	private JTextField shmclass = null;
	//小分類名テキストフィールド
	private JTextField shsclass = null;
	//シーケンステキストフィールド
	private JTextField shseq = null;
	//消費税コンボボックス名称
	private JComboBox<String> shzeinam = null;
	//消費税　税率コンボボックス名称
	private JComboBox<String> shzeirit = null;
	//自社／他社品コンボボックス名称
	private JComboBox<String> shitem = null;
	//通常在庫コンボボックス名称
	private JComboBox<String> shzainam = null;
	//発注単価テキストフィールド
	private JTextField shhnbtan  = null;
	//発注年テキストフィールド
	private JTextField shhnbyy = null;
	//発注月テキストフィールド
	private JTextField shhnbmm = null;
	//発注日テキストフィールド
	private JTextField shhnbdd = null;
	//発注値引き額テキストフィールド
	private JTextField shhnbntn = null;
	//売上区分コンボボックス名称
	private JComboBox<String> shurikbn = null;
	//売上単価テキストフィールド
	private JTextField shuritan = null;
	//売上年テキストフィールド
	private JTextField shuriyy= null;
	//売上月テキストフィールド
	private JTextField shurimm= null;
	//売上日テキストフィールド
	private JTextField shuridd= null;
	//売上値引き区分コンボボックス名称
	private JComboBox<String> shurinkb = null;
	//売上値引き額テキストフィールド
	private JTextField shurintn = null;
	//原価区分コンボボックス名称
	private JComboBox<String> shgenkbn = null;
	//原価単価テキストフィールド
	private JTextField shgentan = null;
	//原価年テキストフィールド
	private JTextField shgenyy = null;
	//原価月テキストフィールド
	private JTextField shgenmm = null;
	//原価日テキストフィールド
	private JTextField shgendd = null;
	//原価値引き区分コンボボックス名称
	private JComboBox<String> shgennkb = null;
	//原価値引き額テキストフィールド
	private JTextField shgenntn = null;
	//仕入先コード１テキストフィールド
	private static JTextField shsircd1 = null;
	//仕入先コード２テキストフィールド
	private static JTextField shsircd2 = null;
	//仕入先コード３テキストフィールド
	private static JTextField shsircd3 = null;
	//棚番配列
    private JTextField[]  shtana  = new JTextField[5];
	//発注点配列
    private JTextField[]  shhtpnt  = new JTextField[5];
	//発注ロット配列
    private JTextField[]  shhtlot  = new JTextField[5];
	//倉庫番号配列
    private JLabel[] lbl_sokocd = new JLabel[5] ;
	//商品マスタデータベース
	private DbShonam dbShonam;
	//商品在庫データベース
	private DbShozan dbShozan;
	//商品基本データベース
	private DbShotok dbShotok;
	//商品マスタデータテーブル
	private ResultSet dtShonam;
	//共通サブルーチン達
	private EdtItem edtRtn = new EdtItem();
	private GetItem getItem = new GetItem();
	private LogWrite logWrite = new LogWrite();

	//***ＤＢ関係めそっど達***

	/**
	 * 商品マスタに対してデータを更新を行う
	 */
	private void updateData(){
		CnvItem cnvItem = new CnvItem();
		try {
			//商品マスタデータ達の更新
			dbShonam = new DbShonam();
			dtShonam = null;
			// Auto-commit is switched off so that the update is committed as one transaction, or
			// rolled back in the catch block.
			CnPostgres.dataAutoCommit(false);
			String sv_shcode = cnvItem.cnvString(shcode.getText()).getRtnstring();
			// Nothing is written unless a row with this code already exists. Commit and restoring
			// auto-commit happen only inside this branch.
			dtShonam = dbShonam.readRandom_code(sv_shcode, prgname);
			if(dtShonam != null){
				int sv_yy = 0;
				int sv_mm = 0;
				int sv_dd = 0;
				dbShonam.sh_code = cnvItem.cnvString(shcode.getText()).getRtnstring();
				dbShonam.sh_name = cnvItem.cnvString(shname.getText()).getRtnstring();
				dbShonam.sh_ktban = cnvItem.cnvString(shktban.getText()).getRtnstring();
				dbShonam.sh_ryk = cnvItem.cnvString(shryk.getText()).getRtnstring();
				dbShonam.sh_kana = cnvItem.cnvString(shkana.getText()).getRtnstring();
				dbShonam.sh_tani = cnvItem.cnvString(shtani.getText()).getRtnstring();
				dbShonam.sh_gclass = cnvItem.cnvString(shgclass.getText()).getRtnstring();
				dbShonam.sh_mclass = cnvItem.cnvString(shmclass.getText()).getRtnstring();
				dbShonam.sh_sclass = cnvItem.cnvString(shsclass.getText()).getRtnstring();
				dbShonam.sh_seq = cnvItem.cnvInteger(shseq.getText()).getRtnint();
				// The combo box's selected index is stored directly as the code value. Reordering
				// the combo items therefore changes what is saved, and with no selection the index
				// is -1.
				dbShonam.sh_zeikbn = shzeinam.getSelectedIndex();
				dbShonam.sh_zeiritkbn = shzeirit.getSelectedIndex();
				dbShonam.sh_item = shitem.getSelectedIndex();
				//発注
				dbShonam.sh_hnbtan = cnvItem.cnvDouble(edtRtn.toNoFormat(shhnbtan.getText())).getRtndouble();
				sv_yy = cnvItem.cnvInteger(shhnbyy.getText()).getRtnint();
				sv_mm = cnvItem.cnvInteger(shhnbmm.getText()).getRtnint();
				sv_dd = cnvItem.cnvInteger(shhnbdd.getText()).getRtnint();
				// Order date follows the same rule as sales and cost: all parts zero store 0,
				// otherwise a 20yy-based yyyymmdd value.
				if(sv_yy == 0 && sv_mm==0 && sv_dd ==0){
					dbShonam.sh_hnbymd = 0;
				}else{
					// A date is stored as a yyyymmdd integer with the two-digit year taken as
					// 20yy, so 24/3/5 becomes 20240305. All three parts zero means no date and
					// stores 0. Any nonzero part builds a value, so 0/0/5 gives 20000005.
					dbShonam.sh_hnbymd = (2000 + sv_yy) * 10000 + sv_mm * 100 + sv_dd;
				}
				dbShonam.sh_hnbntn = cnvItem.cnvDouble(edtRtn.toNoFormat(shhnbntn.getText())).getRtndouble();
				//売上
				dbShonam.sh_urikbn = shurikbn.getSelectedIndex();
				dbShonam.sh_uritan = cnvItem.cnvDouble(edtRtn.toNoFormat(shuritan.getText())).getRtndouble();
				sv_yy = cnvItem.cnvInteger(shuriyy.getText()).getRtnint();
				sv_mm = cnvItem.cnvInteger(shurimm.getText()).getRtnint();
				sv_dd = cnvItem.cnvInteger(shuridd.getText()).getRtnint();
				if(sv_yy == 0 && sv_mm==0 && sv_dd ==0){
					dbShonam.sh_uriymd = 0;
				}else{
					dbShonam.sh_uriymd = (2000 + sv_yy) * 10000 + sv_mm * 100 + sv_dd;
				}
				dbShonam.sh_urinkb = shurinkb.getSelectedIndex();
				dbShonam.sh_urintn = cnvItem.cnvDouble(edtRtn.toNoFormat(shurintn.getText())).getRtndouble();
				//原価
				dbShonam.sh_genkbn = shgenkbn.getSelectedIndex();
				dbShonam.sh_gentan = cnvItem.cnvDouble(edtRtn.toNoFormat(shgentan.getText())).getRtndouble();
				sv_yy = cnvItem.cnvInteger(shgenyy.getText()).getRtnint();
				sv_mm = cnvItem.cnvInteger(shgenmm.getText()).getRtnint();
				sv_dd = cnvItem.cnvInteger(shgendd.getText()).getRtnint();
				if(sv_yy == 0 && sv_mm==0 && sv_dd ==0){
					dbShonam.sh_genymd = 0;
				}else{
					dbShonam.sh_genymd = (2000 + sv_yy) * 10000 + sv_mm * 100 + sv_dd;
				}
				dbShonam.sh_gennkb = shgennkb.getSelectedIndex();
				dbShonam.sh_genntn = cnvItem.cnvDouble(edtRtn.toNoFormat(shgenntn.getText())).getRtndouble();
				//標準価格
				dbShonam.sh_hykymd = getItem.getNowymd(); //システムの日付をセット
				dbShonam.sh_hyktan = cnvItem.cnvDouble(edtRtn.toNoFormat(shgentan.getText())).getRtndouble(); //原価単価を標準価格へセット
				//仕入先
				dbShonam.sh_sircod1 = cnvItem.cnvInteger(shsircd1.getText()).getRtnint();
				dbShonam.sh_sircod2 = cnvItem.cnvInteger(shsircd2.getText()).getRtnint();
				dbShonam.sh_sircod3 = cnvItem.cnvInteger(shsircd3.getText()).getRtnint();
				//在庫
				int[] sv_soko = new int[7];
				String[] sv_tana = new String[7];
				double[] sv_htpnt = new double[7];
				double[] sv_htlot = new double[7];

				// Only the five on-screen warehouse slots are read, mapping slots 0 to 4 onto
				// sh_soko1 to sh_soko5.
				for(int i = 0; i < 5 ;i++){
					// A blank warehouse label marks an unused slot. That slot is stored as 0 and
					// an empty string, and any shelf, order point or lot typed for it is ignored.
					if(lbl_sokocd[i].getText().equals("")){
						sv_soko[i] = 0;
						sv_tana[i] = "";
						sv_htpnt[i] = 0;
						sv_htlot[i] = 0;
					}else{
						sv_soko[i] = cnvItem.cnvInteger(lbl_sokocd[i].getText()).getRtnint();
						sv_tana[i] = cnvItem.cnvString(shtana[i].getText()).getRtnstring();
						sv_htpnt[i] = cnvItem.cnvDouble(edtRtn.toNoFormat(shhtpnt[i].getText())).getRtndouble();
						sv_htlot[i] = cnvItem.cnvDouble(edtRtn.toNoFormat(shhtlot[i].getText())).getRtndouble();
					}
				}
				dbShonam.sh_soko1 = sv_soko[0];
				dbShonam.sh_tana1 = sv_tana[0];
				dbShonam.sh_htpnt1 = sv_htpnt[0];
				dbShonam.sh_htlot1 = sv_htlot[0];
				dbShonam.sh_soko2 = sv_soko[1];
				dbShonam.sh_tana2 = sv_tana[1];
				dbShonam.sh_htpnt2 = sv_htpnt[1];
				dbShonam.sh_htlot2 = sv_htlot[1];
				dbShonam.sh_soko3 = sv_soko[2];
				dbShonam.sh_tana3 = sv_tana[2];
				dbShonam.sh_htpnt3 = sv_htpnt[2];
				dbShonam.sh_htlot3 = sv_htlot[2];
				dbShonam.sh_soko4 = sv_soko[3];
				dbShonam.sh_tana4 = sv_tana[3];
				dbShonam.sh_htpnt4 = sv_htpnt[3];
				dbShonam.sh_htlot4 = sv_htlot[3];
				dbShonam.sh_soko5 = sv_soko[4];
				dbShonam.sh_tana5 = sv_tana[4];
				dbShonam.sh_htpnt5 = sv_htpnt[4];
				dbShonam.sh_htlot5 = sv_htlot[4];

				dbShonam.sh_zaikbn = shzainam.getSelectedIndex();
				//ログイン名とシステム日付をセット
				dbShonam.sh_userid = GyomCommon.login_user;
				// The creation date is copied from the row just read, so an update never replaces
				// it. Only the modify date and time are refreshed.
				dbShonam.sh_addymd = dtShonam.getInt("sh_addymd");
				dbShonam.sh_mdyymd = getItem.getNowymd();
				dbShonam.sh_mdytime = getItem.getNowtime();

				dbShonam.dataUpdate(prgname);
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
		    }
		} catch (SQLException e) {
			// Undoes any partial write from this transaction before the error is logged.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "" );
			e.printStackTrace();
		}finally{//商品マスタデータベースをクローズ
				// Runs on success, on SQLException and when the code is not found, so the master
				// connection is always closed here.
				dbShonam.closeDB(prgname);
		}
	}

	/**
	 * 商品マスタのデータを無効にする。
	 */
	private void deleteData(){
		CnvItem cnvItem = new CnvItem();
		try {
			//商品マスタデータ達の更新
			dbShonam = new DbShonam();
			dtShonam = null;
			CnPostgres.dataAutoCommit(false);

			String sv_shcode = cnvItem.cnvString(shcode.getText()).getRtnstring();
			dtShonam = dbShonam.readRandom_code(sv_shcode, prgname);
			if(dtShonam != null){
				dbShonam.sh_code = cnvItem.cnvString(shcode.getText()).getRtnstring();
				dbShonam.sh_name = "";
				dbShonam.sh_ktban = "";
				dbShonam.sh_ryk = "";
				dbShonam.sh_tani = "";
				dbShonam.sh_gclass = "";
				dbShonam.sh_mclass = "";
				dbShonam.sh_sclass = "";
				dbShonam.sh_seq = 0;
				dbShonam.sh_zeikbn = 0;
				dbShonam.sh_item = 0;
				//発注
				dbShonam.sh_hnbtan = 0;
				dbShonam.sh_hnbymd =0;
				dbShonam.sh_hnbntn = 0;
				//売上
				dbShonam.sh_urikbn = 0;
				dbShonam.sh_uritan = 0;
				dbShonam.sh_uriymd = 0;
				dbShonam.sh_urinkb = 0;
				dbShonam.sh_urintn = 0;
				//原価
				dbShonam.sh_genkbn = 0;
				dbShonam.sh_gentan = 0;
				dbShonam.sh_genymd = 0;
				dbShonam.sh_gennkb = 0;
				dbShonam.sh_genntn = 0;
				//標準
				dbShonam.sh_hykymd = 0;
				dbShonam.sh_hyktan = 0;
				//仕入先
				dbShonam.sh_sircod1 = 0;
				dbShonam.sh_sircod3 = 0;
				//在庫
				int[] sv_soko = new int[5];
				String[] sv_tana = new String[5];
				double[] sv_htpnt = new double[5];
				double[] sv_htlot = new double[5];
				for(int i = 0; i < 5 ;i++){
					sv_soko[i] = 0;
					sv_tana[i] = "";
					sv_htpnt[i] = 0;
					sv_htlot[i] = 0;
				}
				dbShonam.sh_soko1 = sv_soko[0];
				dbShonam.sh_tana1 = sv_tana[0];
				dbShonam.sh_htpnt1 = sv_htpnt[0];
				dbShonam.sh_htlot1 = sv_htpnt[0];
				dbShonam.sh_soko2 = sv_soko[1];
				dbShonam.sh_tana2 = sv_tana[1];
				dbShonam.sh_htpnt2 = sv_htpnt[1];
				dbShonam.sh_htlot2 = sv_htpnt[1];
				dbShonam.sh_soko3 = sv_soko[2];
				dbShonam.sh_tana3 = sv_tana[2];
				dbShonam.sh_htpnt3 = sv_htpnt[2];
				dbShonam.sh_htlot3 = sv_htpnt[2];
				dbShonam.sh_soko4 = sv_soko[3];
				dbShonam.sh_tana4 = sv_tana[3];
				dbShonam.sh_htpnt4 = sv_htpnt[3];
				dbShonam.sh_htlot4 = sv_htpnt[3];
				dbShonam.sh_soko5 = sv_soko[4];
				dbShonam.sh_tana5 = sv_tana[4];
				dbShonam.sh_htpnt5 = sv_htpnt[4];
				dbShonam.sh_htlot5 = sv_htpnt[4];
				dbShonam.sh_zaikbn = 0;
				//ログイン名と日付をクリア
				dbShonam.sh_userid = "";
				dbShonam.sh_addymd = 0;
				dbShonam.sh_mdyymd = 0;
				dbShonam.sh_mdytime = 0;
				dbShonam.dataDelete(prgname);
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
		    }
		} catch (SQLException e) {
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "" );
			e.printStackTrace();
		}finally{//商品マスタデータベースをクローズ
				dbShonam.closeDB(prgname);
		}
	}

	//在庫マスデータの新規データ登録
	private void insertShozan(String lnk_shocod,int lnk_soko) throws SQLException{
		dbShozan.sz_soko = lnk_soko;
		dbShozan.sz_code = lnk_shocod;
		dbShozan.sz_gensu = 0;
		dbShozan.sz_jcusu = 0;
		dbShozan.sz_henssu = 0;
		dbShozan.sz_syusu = 0;
		dbShozan.sz_hcusu = 0;
		dbShozan.sz_hennsu = 0;
		dbShozan.sz_nyusu = 0;
		dbShozan.sz_haisu = 0;
		dbShozan.sz_cyosu = 0;
		//ログイン名とシステム日付をセット
		dbShozan.sz_userid = GyomCommon.login_user;
		// Creation and modify dates are both set to today, because this is a new row.
		dbShozan.sz_addymd = getItem.getNowymd();
		dbShozan.sz_mdyymd = getItem.getNowymd();
		dbShozan.sz_mdytime = getItem.getNowtime();

		dbShozan.dataInsert(prgname);
	}

	//商品基本マスターの新規登録
	private void insertShotok(String lnk_shocod,int lnk_soko) throws SQLException{
		dbShotok.st_soko = lnk_soko;
		dbShotok.st_code = lnk_shocod;
		dbShotok.st_ksykbn = 0;
		dbShotok.st_strymd = 0;
		dbShotok.st_endymd = 0;
		dbShotok.st_zensu = 0;
		dbShotok.st_zenkin = 0;
		dbShotok.st_zentan = 0;
		dbShotok.st_sirymd = 0;
		dbShotok.st_sirtan = 0;
		dbShotok.st_sircnt = 0;
		dbShotok.st_sirsu = 0;
		dbShotok.st_sirkin = 0;
		dbShotok.st_henncnt = 0;
		dbShotok.st_hennsu = 0;
		dbShotok.st_hennkin = 0;
		dbShotok.st_idoncnt = 0;
		dbShotok.st_idonsu = 0;
		dbShotok.st_idonkin = 0;
		dbShotok.st_uricnt = 0;
		dbShotok.st_urisu = 0;
		dbShotok.st_urikin = 0;
		dbShotok.st_henscnt = 0;
		dbShotok.st_henssu = 0;
		dbShotok.st_henskin = 0;
		dbShotok.st_idoscnt = 0;
		dbShotok.st_idossu = 0;
		dbShotok.st_idoskin = 0;
		dbShotok.st_haicnt = 0;
		dbShotok.st_haisu = 0;
		dbShotok.st_haikin = 0;
		dbShotok.st_cyocnt = 0;
		dbShotok.st_cyosu = 0;
		dbShotok.st_cyokin = 0;
		//ログイン名とシステム日付をセット
		dbShotok.st_userid = GyomCommon.login_user;
		dbShotok.st_addymd = getItem.getNowymd();
		dbShotok.st_mdyymd = getItem.getNowymd();
		dbShotok.st_mdytime = getItem.getNowtime();

		dbShotok.dataInsert(prgname);
	}
}
