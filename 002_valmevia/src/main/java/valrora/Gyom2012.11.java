package valrora;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbShonam;
import database.DbShozan;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import subroutine.CnvItem;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GyomCommon;
import subroutine.UpdateRtn;

//--------------------------------------------------------------
//　　　Gyom2012　：　販売伝票訂正　ジャーナル作成プログラム
//--------------------------------------------------------------
public class Gyom2012 extends JDialog {

	// ＩＳ系のアクセス情報定義
	private String prgname    = "Gyom2012";
	private String sqlQuery  = null;

	// コンポーネント・宣言
	// 変更元の情報
	private JTextField  txt_inyy = null;		// 伝票入力日
	private JTextField  txt_inmm = null;		// 伝票入力日
	private JTextField  txt_indd = null;		// 伝票入力日

	private JComboBox<String> 	cmb_denkb = null;		// 販売区分

	private static JTextField  txt_hcuno = null;	// 発注仕入ＮＯ

	private JTextField  txt_denyy = null;			// 伝票日付
	private JTextField  txt_denmm = null;			// 伝票日付
	private JTextField  txt_dendd = null;			// 伝票日付

	private static JTextField  txt_denno = null;	// 伝票番号

	private String      sav_jhno  = "";				// ジャ−ナルＮＯ
	private int         sav_zeikbn = 0;			// 税区分
	private int         sav_zeitmg = 0;			// 税転嫁方法区分

	private String   kb_item[] = new String[9];		// 区分項目
	private int      wk_yy     = 0;					// 入力部年⇒内部年変換用ワーク
	private int      wk_mm     = 0;					// 入力部月⇒内部月変換用ワーク
	private int      wk_dd     = 0;					// 入力部日⇒内部日変換用ワーク

	// ＤＢ系のインタンス宣言する
	private DbShonam dbShonam = null;
	private DbShozan dbShozan = null;
	private DbRuiskh dbRuiskh = null;
	private DbRuiskb dbRuiskb = null;
	// ＤＡＯ系のインタンス宣言する
	private DaoSelect daoSelect = null;
	private DaoUpdate daoUpdate = null;

	private ResultSet dtShonam = null;		// 商品マスタ

	private ResultSet dtRuiskh = null;		// 売上ヘッダ
	private ResultSet dtRuiskb = null;		// 売上ボディ

	private GetItem     getItem     = new GetItem();
	private UpdateRtn   updateRtn   = new UpdateRtn();

	private GetKubun 	getKubun    = new GetKubun();

	private Hashtable<String, Integer> hasCmbDenkName = new Hashtable<String, Integer>();

	

	//--------------------------------------------------------------
	//　 売上ヘッダー,ボディー のＤＢ作成処理
	//--------------------------------------------------------------
	private void updateRuiskHead(String old_denno,String new_denno) throws SQLException {

		// 汎用クラスのインタンス宣言
		CnvItem	cnvItem = new CnvItem();

		//----------------------------------------------------------
		//　売上ヘッドマスタ作成処理（発注仕入ＮＯが有れば訂正仕入）
		//----------------------------------------------------------

		// 売上ヘッドマスターの読込
		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + "  *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  ruisk_h";
		sqlQuery = sqlQuery + " WHERE";
		sqlQuery = sqlQuery + " rh_trisyu = 'S' AND";
		sqlQuery = sqlQuery + " rh_denno = '"+old_denno+"'";

		dtRuiskh = daoSelect.readSequential(sqlQuery,prgname);

		if (dtRuiskh != null){

			// 変更元の売上ヘッドマスターを基に生成する
			dbRuiskh.rh_trisyu   = dtRuiskh.getString("rh_trisyu");		// 取引種別

			dbRuiskh.rh_trikbn   = dtRuiskh.getInt("rh_trikbn");		// 取引区分

			dbRuiskh.rh_denno    = new_denno;							// 伝票番号
			dbRuiskh.rh_taino    = old_denno;							// 対伝番号

			dbRuiskh.rh_jhno     = dtRuiskh.getString("rh_jhno");		// ジャーナルＮＯ

			dbRuiskh.rh_sirden   = cnvItem.cnvString(txt_denno.getText()).getRtnstring(); 
																	// 仕入先伝票番号

			wk_yy = cnvItem.cnvInteger(txt_inyy.getText()).getRtnint();
			wk_mm = cnvItem.cnvInteger(txt_inmm.getText()).getRtnint();
			wk_dd = cnvItem.cnvInteger(txt_indd.getText()).getRtnint();

			dbRuiskh.rh_syuymd   = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
																	// 出庫年月日

			wk_yy = cnvItem.cnvInteger(txt_denyy.getText()).getRtnint();
			wk_mm = cnvItem.cnvInteger(txt_denmm.getText()).getRtnint();
			wk_dd = cnvItem.cnvInteger(txt_dendd.getText()).getRtnint();

			dbRuiskh.rh_nohymd   = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
																	// 納品予定日

			dbRuiskh.rh_syrymd   = getItem.getNowymd();				// 処理年月日
			dbRuiskh.rh_denymd   = 0;								// 出荷予定日

			dbRuiskh.rh_torcod   = dtRuiskh.getInt("rh_torcod");		// 取引先コード

			dbRuiskh.rh_tancod   = dtRuiskh.getInt("rh_tancod");		// 担当者コード

			dbRuiskh.rh_noncod   = 0;									// 納品コード
			dbRuiskh.rh_nonname  = "";								// 納品名
			dbRuiskh.rh_keisyo   = "";								// 敬称
			dbRuiskh.rh_nonpost  = "";								// 郵便番号
			dbRuiskh.rh_nonaddr1 = "";								// 納品住所１
			dbRuiskh.rh_nonaddr2 = "";								// 納品住所２
			dbRuiskh.rh_tel      = "";								// 電話番号
			dbRuiskh.rh_fax      = "";								// ＦＡＸ

			dbRuiskh.rh_hsokbn   = dtRuiskh.getInt("rh_hsokbn");		// 配送区分

			dbRuiskh.rh_unskbn   = dtRuiskh.getInt("rh_unskbn");		// 運送区分

			dbRuiskh.rh_tekiyo   = dtRuiskh.getString("rh_tekiyo");	// 摘要

			dbRuiskh.rh_syzeitmg = sav_zeitmg;						// 消費税転嫁
			dbRuiskh.rh_tkzeikbn = sav_zeikbn;						// 取引先単位の税区分
			dbRuiskh.rh_zeirit   = dtRuiskh.getInt("rh_zeirit");				// 消費税率

			dbRuiskh.rh_gokei    = dtRuiskh.getInt("rh_gokei") * -1;	// 合計金額

			dbRuiskh.rh_taxout   = dtRuiskh.getInt("rh_taxout") * -1;	// 消費税（外税）

			dbRuiskh.rh_wsno     = dtRuiskh.getInt("rh_wsno");		// ワークステーションＮＯ

			dbRuiskh.rh_lstflg   = dtRuiskh.getInt("rh_lstflg");		// 最終更新フラグ

			dbRuiskh.rh_rptflg   = dtRuiskh.getInt("Rh_rptflg");		// 発注仕入よりの作成フラグ

			dbRuiskh.rh_userid   = GyomCommon.login_user;				// ユーザーＩＤ
			dbRuiskh.rh_addymd   = getItem.getNowymd();				// 追加年月日
			dbRuiskh.rh_mdyymd   = getItem.getNowymd();				// 更新年月日
			dbRuiskh.rh_mdytime  = getItem.getNowtime();				// 更新時分秒

			dbRuiskh.dataInsert(prgname);

			// 変更元を対伝票にて無効化する（変更元の伝票番号を対伝票番号にセットする）
			sqlQuery = "";
			sqlQuery = sqlQuery + "UPDATE ruisk_h SET ";
			sqlQuery = sqlQuery + "rh_taino = '"+new_denno+"' ";
			sqlQuery = sqlQuery + "WHERE ";
			sqlQuery = sqlQuery + "rh_trisyu = 'S' AND ";
			sqlQuery = sqlQuery + "rh_denno = '"+old_denno+"'";

			daoUpdate.dataUpdate(sqlQuery,prgname);

			sav_jhno = dtRuiskh.getString("rh_jhno");				// ジャーナルＮＯ

		}

	}

	private void updateRuiskBody(String old_denno,String new_denno) throws SQLException {

		//----------------------------------------------------------
		//　売上ボディマスタ作成処理
		//----------------------------------------------------------

		// 売上ボディマスターの読込
		sqlQuery = "";
		sqlQuery = sqlQuery + "SELECT * FROM ruisk_b ";
		sqlQuery = sqlQuery + "WHERE ";
		sqlQuery = sqlQuery + "rb_trisyu = 'S' AND ";
		sqlQuery = sqlQuery + "rb_denno = '"+old_denno+"' ";
		sqlQuery = sqlQuery + "ORDER BY rb_dengno";

		dtRuiskb = daoSelect.readSequential(sqlQuery,prgname);

		while (dtRuiskb != null){

			// 変更元の売上ボディマスターを基に生成する
			dbRuiskb.rb_trisyu   = dtRuiskb.getString("rb_trisyu");				// 取引種別

			dbRuiskb.rb_trikbn   = dtRuiskb.getInt("rb_trikbn");					// 取引区分

			dbRuiskb.rb_denno    = new_denno;									// 伝票番号
			dbRuiskb.rb_dengno   = dtRuiskb.getInt("rb_dengno");					// 伝票行番号

			dbRuiskb.rb_soko     = dtRuiskb.getInt("rb_soko");					// 倉庫ＣＯＤＥ

			dbRuiskb.rb_shocod   = dtRuiskb.getString("rb_shocod");				// 商品コード
			dbRuiskb.rb_shonam   = dtRuiskb.getString("rb_shonam");				// 商品名
			dbRuiskb.rb_ktban    = dtRuiskb.getString("rb_ktban");				// 型番

			dbRuiskb.rb_suryo    = dtRuiskb.getDouble("rb_suryo") * -1.0;				// 数量
			dbRuiskb.rb_tani     = dtRuiskb.getString("rb_tani");				// 単位

			dbRuiskb.rb_tanka    = dtRuiskb.getDouble("rb_tanka");				// 売上単価
			dbRuiskb.rb_outtan   = dtRuiskb.getDouble("rb_outtan");			// 外税単価

			dbRuiskb.rb_genka    = dtRuiskb.getDouble("rb_genka");				// 原価単価

			dbRuiskb.rb_kingak   = dtRuiskb.getInt("rb_kingak") * -1;			// 売上金額

			dbRuiskb.rb_taxout   = dtRuiskb.getInt("rb_taxout") * -1;			// 消費税（外税）

			dbRuiskb.rb_tax      = dtRuiskb.getInt("rb_tax") * -1;			// 消費税（内税）

			dbRuiskb.rb_rieki    = dtRuiskb.getInt("rb_rieki") * -1;			// 売上利益

			dbRuiskb.rb_taxsubject1  = dtRuiskb.getInt("rb_taxsubject1") * -1;
																			// 軽減税率課税対象金額
			dbRuiskb.rb_taxrit1      = dtRuiskb.getInt("rb_taxrit1") * -1;	// 軽減税率
			dbRuiskb.rb_taxamount1   = dtRuiskb.getInt("rb_taxamount1") * -1;	// 軽減税金額
			dbRuiskb.rb_taxsubject2  = dtRuiskb.getInt("rb_taxsubject2") * -1;
																			// 軽減税率除き課税対象金額
			dbRuiskb.rb_taxrit2      = dtRuiskb.getInt("rb_taxrit2") * -1;	// 通常税率
			dbRuiskb.rb_taxamount2   = dtRuiskb.getInt("rb_taxamount2") * -1;	// 通常税金額

			dbRuiskb.rb_shzeikbn   = dtRuiskb.getInt("rb_shzeikbn");			// 消費税区分

			dbRuiskb.rb_bikou    = dtRuiskb.getString("rb_bikou");				// 備考

			dbRuiskb.rb_jhno     = dtRuiskb.getString("rb_jhno");				// ジャーナルＮＯ

			dbRuiskb.rb_jhgno    = dtRuiskb.getInt("rb_jhgno");					// ジャーナル行ＮＯ

			// 各処理済フラグ・日付はクリアする
			dbRuiskb.rb_symd     = 0;
			dbRuiskb.rb_sbflg    = 0;
			dbRuiskb.rb_slflg    = 0;
			dbRuiskb.rb_saflg    = 0;
			dbRuiskb.rb_uymd     = 0;
			dbRuiskb.rb_ubflg    = 0;
			dbRuiskb.rb_ulflg    = 0;
			dbRuiskb.rb_uaflg    = 0;
			dbRuiskb.rb_zymd     = 0;
			dbRuiskb.rb_zbflg    = 0;
			dbRuiskb.rb_zlflg    = 0;
			dbRuiskb.rb_zaflg    = 0;

			dbRuiskb.rb_userid   = GyomCommon.login_user;						// ユーザーＩＤ
			dbRuiskb.rb_addymd   = getItem.getNowymd();							// 追加年月日
			dbRuiskb.rb_mdyymd   = getItem.getNowymd();							// 更新年月日
			dbRuiskb.rb_mdytime  = getItem.getNowtime();							// 更新時分秒

			dbRuiskb.dataInsert(prgname);

			//--------------------------------------------------------------
			//　発注仕入残データ更新処理（仕入変更の時のみ発生する）
			//--------------------------------------------------------------

			String   wk_jhno = sav_jhno;
			int      wk_jhgno = dtRuiskb.getInt("rb_dengno");
			int      wk_soko = dtRuiskb.getInt("rb_soko");
			String   wk_shocod = dtRuiskb.getString("rb_shocod");
			Double   wk_suryo = dtRuiskb.getDouble("rb_suryo") * -1.0;

			if (txt_hcuno.getText().length() != 0){
				//※ＩＳ発注仕入ジャーナルボディの更新
				sqlQuery = "";
				sqlQuery = sqlQuery + "UPDATE jhzan_b SET ";
				sqlQuery = sqlQuery + "jb_genka = jb_genka + "+wk_suryo+" ";
				sqlQuery = sqlQuery + "WHERE ";
				sqlQuery = sqlQuery + "jb_trisyu = 'H' AND ";
				sqlQuery = sqlQuery + "jb_jhno = '"+wk_jhno+"' AND ";
				sqlQuery = sqlQuery + "jb_jhgno = "+wk_jhgno;

				daoUpdate.dataUpdate(sqlQuery,prgname);		
			}			


			//--------------------------------------------------------------
			//　商品マスタ及び残高マスタ更新処理
			//　（対象商品が在庫型商品の場合のみ処理）
			//--------------------------------------------------------------
			dtShonam = dbShonam.readRandom_code(dtRuiskb.getString("rb_shocod"),prgname);

			String      		updt_array[] = null;

			if (dtShonam != null){
				if (dtShonam.getInt("sh_zaikbn") == 0) {

					// 在庫加算 の処理
					int wk_sirkbn = hasCmbDenkName.get(cmb_denkb.getSelectedItem()).intValue();
					updt_array = getKubun.getUpdateShozan(wk_sirkbn);

					kb_item[0]  = updt_array[2];
					kb_item[1]  = updt_array[3];
					kb_item[2]  = updt_array[4];
					kb_item[3]  = updt_array[5];
					kb_item[4]  = updt_array[6];
					kb_item[5]  = updt_array[7];
					kb_item[6]  = updt_array[8];
					kb_item[7]  = updt_array[9];
					kb_item[8]  = updt_array[10];

					updateRtn.calcZaiko(dbShozan,daoUpdate,wk_soko,wk_shocod,wk_suryo,kb_item);

					// 在庫減算 の処理
					if (txt_hcuno.getText().length() == 0){

						wk_suryo = wk_suryo * -1.0;

						// ＧＥＴキー用の取引区分算出
						int wk_hcukbn = hasCmbDenkName.get(cmb_denkb.getSelectedItem()).intValue() - 10;

						// データレイアウトクラスの取得
						updt_array = getKubun.getUpdateShozan(wk_hcukbn);

						kb_item[0]  = updt_array[2];
						kb_item[1]  = updt_array[3];
						kb_item[2]  = updt_array[4];
						kb_item[3]  = updt_array[5];
						kb_item[4]  = updt_array[6];
						kb_item[5]  = updt_array[7];
						kb_item[6]  = updt_array[8];
						kb_item[7]  = updt_array[9];
						kb_item[8]  = updt_array[10];

						updateRtn.calcZaiko(dbShozan,daoUpdate,wk_soko,wk_shocod,wk_suryo,kb_item);
					}
				}
			}

			// 次の売上ボディマスタの取得
			dtRuiskb = daoSelect.readNext();

		}

	}


}
