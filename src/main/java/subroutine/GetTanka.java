/*
 * Works out unit prices for one product on a given date, and the product's stock valuation price.
 * The sales side uses the customer, the purchase side uses the supplier, and the stock side uses
 * neither. Each pricing method reads a tax control row, the partner row and the product row
 * through DaoSelect. It picks old or new prices by effective date, then passes them through getTan
 * for consumption-tax handling. It returns a new GetTanka that carries only the three resulting
 * prices. calcHyokaTan reaches the valuation price either from the earliest qualifying purchase
 * row or from an average over carried-forward totals plus purchases. It first sets the sv_gentan
 * field that the average path falls back on. Result sets, SQL text and the average work totals
 * live in instance fields, so each call overwrites what the previous one left.
 */
package subroutine;

import database.DaoSelect;

import java.sql.ResultSet;
import java.sql.SQLException;

public class GetTanka {
	
	/**
	 * Passed as the second argument to every readSequential call in this class.
	 */
	private String prgname 		= "GetTanka";
	/**
	 * Shared query buffer: every method except calcZaiTanka clears it and rebuilds it before each
	 * query.
	 */
	private String sqlQuery;
	
	/* インスタンス変数の宣言 */
	private double hnbtan;		//配分単価
	private double uritan;		//売上単価
	private double gentan;		//原価単価
	/**
	 * Set by calcHyokaTan from calcZaiTanka's cost price. calc_Hyoka_2 reads it as the opening
	 * price when no last purchase price was found. The pricing methods declare locals of the same
	 * name, which leave this field untouched.
	 */
	private double sv_gentan;	//原価単価
	/* 申送情報 */
	private double wk_zensu = 0;			//0:前繰り数
	private int wk_zenkn = 0;				//0:前繰り金
	private double wk_sirsu = 0;			//1:仕入数
	private int wk_sirkn = 0;				//1:仕入金
	private double wk_hennsu = 0;			//2:仕入返品数
	private int wk_hennkn = 0;			//2:仕入返品金
	private double wk_idonsu = 0;			//3:移動数
	private int wk_idonkn = 0;			//3:移動金
	private double wk_urisu = 0;			//4:売上数
	private int wk_urikn = 0;				//4:売上金
	private double wk_henssu = 0;			//5:売上返品数
	private int wk_henskn = 0;			//5:売上返品金
	private double wk_idossu = 0;			//6:移動数
	private int wk_idoskn = 0;			//6:移動金
	private double wk_haisu = 0;			//7:廃棄数
	private int wk_haikn = 0;				//7:廃棄金
	private double wk_cyosu = 0;			//8:調整数
	private int wk_cyokn = 0;				//8:調整金
	/**
	 * Ends up holding st_sirtan from the last shotok_m row summed. Zero means calc_Hyoka_2 falls
	 * back to sv_gentan.
	 */
	private double wk_sirtan = 0;			//9:最終仕入価格
	
	/*
	 *	引数なしコンストラクタ
	 */
	public GetTanka() {}
	
	/*
	 *	引数ありコンストラクタ
	 */
	public GetTanka(double a_hnbtan,double a_uritan,double a_gentan) {
		// Every pricing method packages its three results through this constructor.
		this.hnbtan = a_hnbtan;
		this.uritan = a_uritan;
		this.gentan = a_gentan;
	}
	
	/*
	 *	getter/setter
	 */
	public double getHnbtan() {
		return this.hnbtan;
	}
	public void setHnbtan(double ihnbtan){
		this.hnbtan = ihnbtan;
	}
	public double getUritan() {
		return this.uritan;
	}
	public void setUritan(double iuritan){
		this.uritan = iuritan;
	}
	public double getGentan() {
		return this.gentan;
	}
	public void setGentan(double igentan){
		this.gentan = igentan;
	}
	
	/**
	 * calc_Hyoka_2 refills slots 0 to 7 for each ruisk_v row with the sign codes of the eight
	 * movement buckets.
	 */
	private String[] kb_item = new String[9];
	
	/**
	 * Result sets are kept on the instance. The code reads columns straight after readSequential,
	 * treating a non-null result as a readable row and null as no row.
	 */
	private ResultSet dtCntrol = null;				//コントロールマスタ
	private ResultSet dtToknam = null;				//得意先マスタ
	private ResultSet dtSirnam = null;				//仕入先マスタ
	private ResultSet dtShonam = null;				//商品マスタ
	private ResultSet dtTanka = null;				//単価マスタ
	private ResultSet dtRuisk = null;				//累積マスタ
	private ResultSet dtShotok = null;				//商品得意先

	/* 他クラス・インスタンス生成 */
	private CalcRtn calcRtn = new CalcRtn();		// 四捨五入等
	/**
	 * calc_Hyoka_2 passes each rb_trikbn to this object and takes its bucket sign codes from the
	 * returned array.
	 */
	private GetKubun getKubun = new GetKubun();		// 累積区分等取得
	
	/*
	 *  売上単価取得(このクラスだけ、得意先・仕入先でマスタの扱いが違う。)
	 */
	public GetTanka calcUriTanka(DaoSelect daoSelect,int lnk_tkcode,String lnk_shcode, int lnk_sykymd) throws SQLException {
		
		 // Sales-side prices: reads the TAX control row, the customer row and the product row. It
		 // chooses each price by effective date, lets a customer price row replace the sales
		 // price, and then runs all three prices through getTan with the customer's tax class.
		 int sv_tkcode = lnk_tkcode;
		 String sv_shcode = lnk_shcode;
		 int sv_sykymd = lnk_sykymd;
		 
		 double sv_hnbtan = 0;
		 double sv_uritan = 0;
		 double sv_gentan = 0;
		 
		 GetTanka gtTanka = null;
		 
			//ControlMasterの読み込み--------------------------------------------------------></
			dtCntrol = null;
			dtToknam = null;
			dtShonam = null;
			dtTanka = null;
			// Without a TAX control row, timing 0 and rounding code 0 (round down) are used.
			int ct_zeitmg = 0;						//税計算タイミング     0:明細毎  1:伝票毎  2:請求毎    	
			int ct_zeirnd = 0;						//税処理	0:切捨  　1:四捨五入   2:切上
		    sqlQuery = "";
		  	sqlQuery = sqlQuery + " SELECT";
		  	sqlQuery = sqlQuery + "  *";
		  	sqlQuery = sqlQuery + " FROM";
		  	sqlQuery = sqlQuery + "  cntrol_m ";
		  	sqlQuery = sqlQuery + " WHERE ";
		  	sqlQuery = sqlQuery + "  ct_kbn = 'TAX'";
		  	// The sales side takes timing and rounding from ct_suji1 and ct_suji2. The purchase
		  	// and stock sides read ct_suji11 and ct_suji12 instead.
		  	dtCntrol = daoSelect.readSequential(sqlQuery,prgname);
		  	//Controlデータの取得
		  	if(!(dtCntrol==null)) {
			  	ct_zeitmg = dtCntrol.getInt("ct_suji1");
			  	ct_zeirnd = dtCntrol.getInt("ct_suji2");
		  	}else {
		  		ct_zeitmg = 0 ;
		  		ct_zeirnd = 0 ;
		  	}
			//<--------------------------------------------------------cntrol_m読み込み
		 
			//得意先マスタ--------------------------------------------------------></
			int tk_code = 0; 				//得意先コード
			int tk_zeikbn = 0; 				//税区分
			double tk_kakrit = 0; 			//課税率
				
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + "  *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + "  toknam_m";
			sqlQuery = sqlQuery + " WHERE ";
			// The customer code is an int, so it is concatenated without quotes.
			sqlQuery = sqlQuery + "  tk_code = " + sv_tkcode;
			dtToknam = daoSelect.readSequential(sqlQuery,prgname);
			if(!(dtToknam==null)) {
				tk_code = dtToknam.getInt("tk_code");
				tk_zeikbn = dtToknam.getInt("tk_zeikbn");
				// A zero rate or a missing customer row becomes 100, so the percentage step leaves
				// the price as is. With no customer row, tk_code stays 0 and the tanka_m lookup
				// below uses code 0.
				if(dtToknam.getInt("tk_kakrit")==0) {
					tk_kakrit = 100;
				}else {
					tk_kakrit = dtToknam.getInt("tk_kakrit");
				}
			}else {
				tk_zeikbn = 0 ;
				tk_kakrit = 100;
			}		  		
			//<--------------------------------------------------------得意先マスタ
			
			String sh_code = ""; 		//商品コード
			double sh_hnbtan = 0; 		//配分単価
			double sh_uritan = 0; 		//売上単価
			double sh_gentan = 0; 		//原単価
			int sh_zeikbn = 0; 			//税区分
			
			//商品マスタ--------------------------------------------------------></
			   sqlQuery = "";
			   sqlQuery = sqlQuery + " SELECT";
			   sqlQuery = sqlQuery + "  *";
			   sqlQuery = sqlQuery + " FROM";
			   sqlQuery = sqlQuery + "  shonam_m";
			   sqlQuery = sqlQuery + " WHERE ";
			   // escapeSql doubles any single quote so the code stays inside the quoted literal.
			   sqlQuery = sqlQuery + "  sh_code = '" + escapeSql(sv_shcode) + "'";
			   dtShonam = daoSelect.readSequential(sqlQuery,prgname);
				if(!(dtShonam==null)) {
					sh_code = dtShonam.getString("sh_code");
					sh_zeikbn = dtShonam.getInt("sh_zeikbn");
					// Effective-date rule, used for all three prices. A date of 0 means no
					// scheduled change, so the old price applies. A date later than the slip date
					// means the change is not yet in force. Otherwise the new column applies. For
					// example, with sh_hnbymd 500, a slip date of 400 gets sh_hnbtan and a slip
					// date of 500 gets sh_hnbntn.
					if(dtShonam.getInt("sh_hnbymd")==0) {	//商品マスタ配分単価年月日
						sh_hnbtan = dtShonam.getDouble("sh_hnbtan");//商品マスタ配分単価
					}else {
						if(dtShonam.getInt("sh_hnbymd")>lnk_sykymd) {
							sh_hnbtan = dtShonam.getDouble("sh_hnbtan");//商品マスタ配分単価
						}else {
							sh_hnbtan = dtShonam.getDouble("sh_hnbntn");;//商品マスタ配分新単価
						}
						
					}
					//---------------------------------------------------------
					if(dtShonam.getInt("sh_uriymd")==0) {	//商品マスタ売上単価年月日
						// A class of 0 means sh_uritan is an absolute price. Otherwise it is a
						// percentage of the chosen allocation price, then scaled by the customer
						// rate. For example, hnbtan 1000, sh_uritan 80 and tk_kakrit 90 give
						// 1000*80/100=800, then 800*90/100=720.
						if(dtShonam.getInt("sh_urikbn")==0) {	//商品マスタ売上単価区分
							sh_uritan = dtShonam.getDouble("sh_uritan");
						}else {
							sh_uritan = sh_hnbtan * dtShonam.getDouble("sh_uritan") / 100;
							sh_uritan = sh_uritan * tk_kakrit / 100;
						}
					}else {
						if(dtShonam.getInt("sh_uriymd")>lnk_sykymd) {	//商品マスタ売上単価年月日
							if(dtShonam.getInt("sh_urikbn")==0) {	//商品マスタ売上単価区分
								sh_uritan = dtShonam.getDouble("sh_uritan");
							}else {
								sh_uritan = sh_hnbtan * dtShonam.getDouble("sh_uritan") / 100;
								sh_uritan = sh_uritan * tk_kakrit / 100;
							}
						}else {
							// The new-price branch applies the same rule using sh_urinkb and
							// sh_urintn.
							if(dtShonam.getInt("sh_urinkb")==0) {	//商品マスタ新売上単価区分
								sh_uritan = dtShonam.getDouble("sh_urintn");
							}else {
								sh_uritan = sh_hnbtan * dtShonam.getDouble("sh_urintn") / 100;
								sh_uritan = sh_uritan * tk_kakrit / 100;
							}
						}
					} 
					//------------------------------------------
					if(dtShonam.getInt("sh_genymd")==0) {	//商品マスタ原単価年月日
						if(dtShonam.getInt("sh_genkbn")==0) {	//商品マスタ原単価区分
							sh_gentan = dtShonam.getDouble("sh_gentan");
						}else {
							sh_gentan = sh_hnbtan * dtShonam.getDouble("sh_gentan") / 100;							
						}
					}else {
						// sv_sykymd holds the same value as lnk_sykymd, so this comparison matches
						// the ones above.
						if(dtShonam.getInt("sh_genymd")>sv_sykymd) {	//商品マスタ原単価年月日
							if(dtShonam.getInt("sh_genkbn")==0) {	//商品マスタ原単価区
								sh_gentan = dtShonam.getDouble("sh_gentan");
							}else {
								sh_gentan = sh_hnbtan * dtShonam.getDouble("sh_gentan") / 100;
							}
						}else {
							if(dtShonam.getInt("sh_gennkb")==0) {	//商品マスタ原単価区分
								sh_gentan = dtShonam.getDouble("sh_genntn");
							}else {
								sh_gentan = sh_hnbtan * dtShonam.getDouble("sh_genntn") / 100;							
							}
						}
					}	
					
					// Passing tankbn 0 means a product with tax class 1 has tax extracted from its
					// price, and any other class is returned unchanged, subject to the customer
					// class and timing.
					sv_hnbtan = getTan(sv_sykymd,tk_zeikbn,ct_zeitmg,ct_zeirnd,0,sh_zeikbn,sh_hnbtan);

					//単価マスタ--------------------------------------------------------></
					  sqlQuery = "";
					  sqlQuery = sqlQuery + " SELECT";
					  sqlQuery = sqlQuery + "  *";
					  sqlQuery = sqlQuery + " FROM";
					  sqlQuery = sqlQuery + "  tanka_m";
					  sqlQuery = sqlQuery + " WHERE ";
					  // A tanka_m row for this customer and product replaces the computed sales
					  // price before tax handling. The allocation and cost prices do not depend on
					  // it.
					  sqlQuery = sqlQuery + "  ta_tkcode = " + tk_code + " AND";
					  sqlQuery = sqlQuery + "  ta_shcode = '" + escapeSql(sh_code) + "'";
					  dtTanka = daoSelect.readSequential(sqlQuery,prgname);
						//<--------------------------------------------------------単価マスタ
					  	 
					  if(!(dtTanka==null)) {
						  sh_uritan = dtTanka.getDouble("ta_tanka");
					  }
					
					// Sales and cost go through the same tax step as the allocation price, with
					// identical tax arguments.
					sv_uritan = getTan(sv_sykymd,tk_zeikbn,ct_zeitmg,ct_zeirnd,0,sh_zeikbn,sh_uritan);
					
					sv_gentan = getTan(sv_sykymd,tk_zeikbn,ct_zeitmg,ct_zeirnd,0,sh_zeikbn,sh_gentan);
				}else {

					// Without a product row all three prices are 0, whatever the other tables
					// hold.
					sv_hnbtan = 0;;
					sv_uritan = 0;
					sv_gentan = 0;
				}
			 //<--------------------------------------------------------商品マスタ
			 
			gtTanka = new GetTanka(sv_hnbtan,sv_uritan,sv_gentan);
			
			return gtTanka;
	}
	
	/*
	 *  仕入単価取得
	 * 返品のとき仕入先マスタの税
	 */
	public GetTanka calcKaiTanka(DaoSelect daoSelect,int lnk_srcode,String lnk_shcode, int lnk_sykymd) throws SQLException {

		 // Purchase-side prices: the same product price logic as calcUriTanka, with these
		 // differences. The tax class comes from the supplier row, and timing and rounding come
		 // from ct_suji11 and ct_suji12. There is no customer rate and no tanka_m lookup, and the
		 // sales price is returned without tax handling.
		 int sv_srcode = lnk_srcode;	//仕入先コード
		 String sv_shcode = lnk_shcode;	//商品コード
		 int sv_sykymd = lnk_sykymd;	//日付	
		 double sv_hnbtan = 0;	//H配分単価
		 double sv_uritan = 0;	//売上単価
		 double sv_gentan = 0;	//原単価
		 
		 GetTanka gtTanka = null;
		
			 	//ControlMasterの読み込み--------------------------------------------------------></
				
				int ct_zeitmg = 0;						//税計算タイミング     0:明細毎  1:伝票毎  2:請求毎    	
				int ct_zeirnd = 0;						//税処理	0:切捨  　1:四捨五入   2:切上
			    sqlQuery = "";
			  	sqlQuery = sqlQuery + " SELECT";
			  	sqlQuery = sqlQuery + "  *";
			  	sqlQuery = sqlQuery + " FROM";
			  	sqlQuery = sqlQuery + "  cntrol_m ";
			  	sqlQuery = sqlQuery + " WHERE ";
			  	sqlQuery = sqlQuery + "  ct_kbn = 'TAX'";
			  	dtCntrol = daoSelect.readSequential(sqlQuery,prgname);
			  	//Controlデータの取得
			  	if(!(dtCntrol==null)) {
				  	// These columns differ from the ct_suji1 and ct_suji2 that the sales side
				  	// reads.
				  	ct_zeitmg = dtCntrol.getInt("ct_suji11");
				  	ct_zeirnd = dtCntrol.getInt("ct_suji12");
			  	}else {
			  		ct_zeitmg = 0 ;
			  		ct_zeirnd = 0 ;
			  	}
				//<--------------------------------------------------------cntrol_m読み込み
		 			
				//仕入先マスタ--------------------------------------------------------></
				int sr_zeikbn = 0; 				//税区分
				
				sqlQuery = "";
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + "  *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + "  sirnam_m";
				sqlQuery = sqlQuery + " WHERE ";
				sqlQuery = sqlQuery + "  sr_code = " + sv_srcode;
				dtSirnam = daoSelect.readSequential(sqlQuery,prgname);
				// A missing supplier row gives tax class 0.
				if(!(dtSirnam==null)) {
					sr_zeikbn = dtSirnam.getInt("sr_zeikbn");
				}else {
					sr_zeikbn = 0;
				}	 
				//<--------------------------------------------------------仕入先マスタ
								
				double sh_hnbtan = 0; 		//配分単価
				double sh_uritan = 0; 		//売上単価
				double sh_gentan = 0; 		//原単価
				int sh_zeikbn = 0; 			//税区分
					//商品マスタ--------------------------------------------------------></
				   sqlQuery = "";
				   sqlQuery = sqlQuery + " SELECT";
				   sqlQuery = sqlQuery + "  *";
				   sqlQuery = sqlQuery + " FROM";
				   sqlQuery = sqlQuery + "  shonam_m";
				   sqlQuery = sqlQuery + " WHERE ";
				   sqlQuery = sqlQuery + "  sh_code = '" + escapeSql(sv_shcode) + "'";
				   dtShonam = daoSelect.readSequential(sqlQuery,prgname);
					if(!(dtShonam==null)) {
						if(dtShonam.getInt("sh_hnbymd")==0) {	//商品マスタ配分単価年月日
							sh_hnbtan = dtShonam.getDouble("sh_hnbtan");//商品マスタ配分単価
						}else {
							if(dtShonam.getInt("sh_hnbymd")>lnk_sykymd) {
								sh_hnbtan = dtShonam.getDouble("sh_hnbtan");//商品マスタ配分単価
							}else {
								sh_hnbtan = dtShonam.getDouble("sh_hnbntn");//商品マスタ配分新単価
							}	
						}
						//---------------------------------------------------------
						if(dtShonam.getInt("sh_uriymd")==0) {	//商品マスタ売上単価年月日
							if(dtShonam.getInt("sh_urikbn")==0) {	//商品マスタ売上単価区分
								sh_uritan = dtShonam.getDouble("sh_uritan");
							}else {
								// The percentage form here is not scaled by any partner rate.
								sh_uritan = sh_hnbtan * dtShonam.getDouble("sh_uritan") / 100;
							}
						}else {
							if(dtShonam.getInt("sh_uriymd")>lnk_sykymd) {	//商品マスタ売上単価年月日
								if(dtShonam.getInt("sh_urikbn")==0) {	//商品マスタ売上単価区分
									sh_uritan = dtShonam.getDouble("sh_uritan");
								}else {
									sh_uritan = sh_hnbtan * dtShonam.getDouble("sh_uritan") / 100;
								}
							}else {
								if(dtShonam.getInt("sh_urinkb")==0) {	//商品マスタ新売上単価区分
									sh_uritan = dtShonam.getDouble("sh_urintn");
								}else {
									sh_uritan = sh_hnbtan * dtShonam.getDouble("sh_urintn") / 100;
								}
							}
						} 
						//------------------------------------------
						if(dtShonam.getInt("sh_genymd")==0) {	//商品マスタ原単価年月日
							if(dtShonam.getInt("sh_genkbn")==0) {	//商品マスタ原単価区分
								sh_gentan = dtShonam.getDouble("sh_gentan");
							}else {
								sh_gentan = sh_hnbtan * dtShonam.getDouble("sh_gentan") / 100;							
							}
						}else {
							if(dtShonam.getInt("sh_genymd")>sv_sykymd) {	//商品マスタ原単価年月日
								if(dtShonam.getInt("sh_genkbn")==0) {	//商品マスタ原単価区
									sh_gentan = dtShonam.getDouble("sh_gentan");
								}else {
									sh_gentan = sh_hnbtan * dtShonam.getDouble("sh_gentan") / 100;
								}
							}else {
								if(dtShonam.getInt("sh_gennkb")==0) {	//商品マスタ原単価区分
									sh_gentan = dtShonam.getDouble("sh_genntn");
								}else {
									sh_gentan = sh_hnbtan * dtShonam.getDouble("sh_genntn") / 100;							
								}
							}
						}	
						//商品マスタ
						sh_zeikbn = dtShonam.getInt("sh_zeikbn");
						
						// The supplier's tax class plays the role that the customer's class plays
						// in calcUriTanka.
						sv_hnbtan = getTan(sv_sykymd,sr_zeikbn,ct_zeitmg,ct_zeirnd,0,sh_zeikbn,sh_hnbtan);
						
						// The sales price is passed through as read from the product row, with no
						// tax step.
						sv_uritan = sh_uritan;;
						
						sv_gentan = getTan(sv_sykymd,sr_zeikbn,ct_zeitmg,ct_zeirnd,0,sh_zeikbn,sh_gentan);
					}else {
						sv_hnbtan = 0;
						sv_uritan = 0;
						sv_gentan = 0;
					}
				 //<--------------------------------------------------------商品マスタ
				gtTanka = new GetTanka(sv_hnbtan,sv_uritan,sv_gentan);
				
				return gtTanka;
	}
	
	/*
	 *  在庫単価取得
	 */
	public GetTanka calcZaiTanka(DaoSelect daoSelect,String lnk_shcode, int lnk_sykymd) throws SQLException {
		
		 // Stock-side prices: the same product price logic with no partner table. getTan receives
		 // tax class 0, so only the control row's timing and rounding and the product's tax class
		 // matter.
		 String sv_shcode = lnk_shcode;
		 int sv_sykymd = lnk_sykymd;
			
		 double sv_hnbtan = 0;
		 double sv_uritan = 0;
		 double sv_gentan = 0;
		 
		 GetTanka gtTanka = null;
		 dtShonam = null;
			 	//ControlMasterの読み込み--------------------------------------------------------></
				int ct_zeitmg = 0;			//税計算タイミング     0:明細毎  1:伝票毎  2:請求毎    	
				int ct_zeirnd = 0;			//税処理	0:切捨  　1:四捨五入   2:切上
			    // This local hides the sqlQuery field, which this method never changes.
			    String sqlQuery = "";
			  	sqlQuery = sqlQuery + " SELECT";
			  	sqlQuery = sqlQuery + "  *";
			  	sqlQuery = sqlQuery + " FROM";
			  	sqlQuery = sqlQuery + "  cntrol_m ";
			  	sqlQuery = sqlQuery + " WHERE ";
			  	sqlQuery = sqlQuery + "  ct_kbn = 'TAX'";
			  	dtCntrol = daoSelect.readSequential(sqlQuery,prgname);
			  	//Controlデータの取得
			  	if(!(dtCntrol==null)) {
				  	ct_zeitmg = dtCntrol.getInt("ct_suji11");
				  	ct_zeirnd = dtCntrol.getInt("ct_suji12");
			  	}else {
			  		ct_zeitmg = 0 ;
			  		ct_zeirnd = 0 ;
			  	}
				//<--------------------------------------------------------cntrol_m読み込み
			 			
				double sh_hnbtan = 0; 		//配分単価
				double sh_uritan = 0; 		//売上単価
				double sh_gentan = 0; 		//原単価
				int sh_zeikbn = 0; 			//税区分
					//商品マスタ--------------------------------------------------------></
				   sqlQuery = "";
				   sqlQuery = sqlQuery + " SELECT";
				   sqlQuery = sqlQuery + "  *";
				   sqlQuery = sqlQuery + " FROM";
				   sqlQuery = sqlQuery + "  shonam_m";
				   sqlQuery = sqlQuery + " WHERE ";
				   sqlQuery = sqlQuery + "  sh_code = '" + escapeSql(sv_shcode) + "'";
				   dtShonam = daoSelect.readSequential(sqlQuery,prgname);
					if(!(dtShonam==null)) {
						
						if(dtShonam.getInt("sh_hnbymd")==0) {	//商品マスタ配分単価年月日
							sh_hnbtan = dtShonam.getDouble("sh_hnbtan");//商品マスタ配分単価
						}else {
							if(dtShonam.getInt("sh_hnbymd")>lnk_sykymd) {
								sh_hnbtan = dtShonam.getDouble("sh_hnbtan");//商品マスタ配分単価
							}else {
								sh_hnbtan = dtShonam.getDouble("sh_hnbntn");//商品マスタ配分新単価
							}	
						}
						//---------------------------------------------------------
						if(dtShonam.getInt("sh_uriymd")==0) {	//商品マスタ売上単価年月日
							if(dtShonam.getInt("sh_urikbn")==0) {	//商品マスタ売上単価区分
								sh_uritan = dtShonam.getDouble("sh_uritan");
							}else {
								sh_uritan = sh_hnbtan * dtShonam.getDouble("sh_uritan") / 100;
							}
						}else {
							if(dtShonam.getInt("sh_uriymd")>lnk_sykymd) {	//商品マスタ売上単価年月日
								if(dtShonam.getInt("sh_urikbn")==0) {	//商品マスタ売上単価区分
									sh_uritan = dtShonam.getDouble("sh_uritan");
								}else {
									sh_uritan = sh_hnbtan * dtShonam.getDouble("sh_uritan") / 100;
								}
							}else {
								if(dtShonam.getInt("sh_urinkb")==0) {	//商品マスタ新売上単価区分
									sh_uritan = dtShonam.getDouble("sh_urintn");
								}else {
									sh_uritan = sh_hnbtan * dtShonam.getDouble("sh_urintn") / 100;
								}
							}
						} 
						//------------------------------------------
						if(dtShonam.getInt("sh_genymd")==0) {	//商品マスタ原単価年月日
							if(dtShonam.getInt("sh_genkbn")==0) {	//商品マスタ原単価区分
								sh_gentan = dtShonam.getDouble("sh_gentan");
							}else {
								sh_gentan = sh_hnbtan * dtShonam.getDouble("sh_gentan") / 100;							
							}
						}else {
							if(dtShonam.getInt("sh_genymd")>sv_sykymd) {	//商品マスタ原単価年月日
								if(dtShonam.getInt("sh_genkbn")==0) {	//商品マスタ原単価区
									sh_gentan = dtShonam.getDouble("sh_gentan");
								}else {
									sh_gentan = sh_hnbtan * dtShonam.getDouble("sh_gentan") / 100;
								}
							}else {
								if(dtShonam.getInt("sh_gennkb")==0) {	//商品マスタ原単価区分
									sh_gentan = dtShonam.getDouble("sh_genntn");
								}else {
									sh_gentan = sh_hnbtan * dtShonam.getDouble("sh_genntn") / 100;							
								}
							}
						}	
						//商品マスタ
						sh_zeikbn = dtShonam.getInt("sh_zeikbn");
						
						// With class 0 and tankbn 0, tax is extracted only when the product class
						// is 1 and the timing is 0, 1 or 2. Otherwise the price comes back
						// unchanged.
						sv_hnbtan = getTan(lnk_sykymd,0,ct_zeitmg,ct_zeirnd,0,sh_zeikbn,sh_hnbtan);
						sv_uritan = sh_uritan;
						
						sv_gentan = getTan(lnk_sykymd,0,ct_zeitmg,ct_zeirnd,0,sh_zeikbn,sh_gentan);
					}else {
						sv_hnbtan = 0;
						sv_uritan = 0;
						sv_gentan = 0;
					}
				 //<--------------------------------------------------------商品マスタ
				gtTanka = new GetTanka(sv_hnbtan,sv_uritan,sv_gentan);
				
				return gtTanka;
	}
	
	
	/*
	 *  税処理取得（共通計算）
	 */
	private double getTan(int sv_sykymd,int tk_zeikbn,int tk_zeitmg,int tk_zeirnd,int tk_tankbn,int sh_zeikbn,double sh_tanka) {
	
		// Returns a unit price adjusted for consumption tax, rounding through this local CalcRtn
		// to GyomCommon.pnt_tan digits.
		CalcRtn calcRtn = new CalcRtn();
		
		/* 各処理用ワーク領域初期化--------------------------------------------------------></ */
		double sv_tan = 0;							//戻す単価
		double wk_tax = 0;							//税金用ワーク
		double wk_rit = 0;							//税率用ワーク
		
		// Rate choice: a tax_ymd of 0 always uses tax_now. Otherwise a slip date before tax_ymd
		// uses tax_now, and a date on or after it uses tax_new. For example, tax_ymd 500 with date
		// 499 gives tax_now, and date 500 gives tax_new.
		if(GyomCommon.tax_ymd==0) {		//税管理日付  0:いまの税率を利用    日付:指定日からあたらしい税率を利用
			wk_rit = GyomCommon.tax_now;
		}else{
			if(GyomCommon.tax_ymd>sv_sykymd) {
				wk_rit = GyomCommon.tax_now;//現在消費税
			}else {
				wk_rit = GyomCommon.tax_new;//新しい消費税
			}
		}
		
		/* 得意先税区分 0 の場合-------------------------------------------------------->*/ 
		if(tk_zeikbn == 0) {
			
			/*     税計算タイミング    0:明細毎 1:伝票毎 2:請求毎--------------> */
			switch(tk_zeitmg) 
			{
				// Timings 0 and 1 run identical code. The tankbn switch picks between extracting
				// tax from an inclusive price (0) and adding tax to an exclusive one (1).
				case 0 :
					/*     単価区分    0:税込 1:税抜--------------> */
					switch(tk_tankbn) 
					{
						case 0 :
							/*     仕入先税区分 0:なし 1:税込▼　2:税抜------------> */
							switch(sh_zeikbn) 
							{
								// Product class 1 means the price includes tax. The tax part is
								// price*rate/(100+rate), rounded by the rounding code and
								// subtracted. For example, 1100 at rate 10 gives 1100*10/110=100,
								// and the result is 1000.
								case 1 :
									switch(tk_zeirnd) 
									{
										case 0 :
											// 切捨て
											wk_tax = calcRtn.roundDown((sh_tanka * wk_rit / (100 + wk_rit)),GyomCommon.pnt_tan);
											sv_tan = sh_tanka - wk_tax;
											break;
										case 1 :
											// 四捨五入
											wk_tax = calcRtn.round45((sh_tanka * wk_rit / (100 + wk_rit)),GyomCommon.pnt_tan);
											sv_tan = sh_tanka - wk_tax;
											break;
										case 2 :
											// 切上
											wk_tax = calcRtn.roundUp((sh_tanka * wk_rit / (100 + wk_rit)),GyomCommon.pnt_tan);
											sv_tan = sh_tanka - wk_tax;
											break;
									}
									break;
								// Any other product class leaves the price as given.
								default :
									sv_tan = sh_tanka;
									break;
							}
							break;
						// With tankbn 1 and product class 0, tax of price*rate/100 is added. For
						// example, 1000 at rate 10 gives tax 100 and a result of 1100. Other
						// classes are unchanged.
						case 1 :
							/*     仕入先税区分 0:なし 1:税込▼　2:税抜------------> */
							switch(sh_zeikbn) 
							{
								case 0 :
									/*     得意先税処理　0:切捨　1:四捨五入　2:切上--------------> */
									switch(tk_zeirnd) 
									{
										case 0 :
											// 切捨て
											wk_tax = calcRtn.roundDown((sh_tanka * wk_rit / 100),GyomCommon.pnt_tan);
											sv_tan = sh_tanka + wk_tax;
											break;
										case 1 :
											// 四捨五入
											wk_tax = calcRtn.round45((sh_tanka * wk_rit / 100),GyomCommon.pnt_tan);
											sv_tan = sh_tanka + wk_tax;
											break;
										case 2 :
											// 切上
											wk_tax = calcRtn.roundUp((sh_tanka * wk_rit / 100),GyomCommon.pnt_tan);
											sv_tan = sh_tanka + wk_tax;
											break;
									}
									break;
								default :
									sv_tan = sh_tanka;
									break;
							}
							break;
					}
					break;
					
				case 1 :
					/*     単価区分    0:税込 1:税抜--------------> */
					switch(tk_tankbn) 
					{
						case 0 :
							/*     仕入先税区分 0:なし 1:税込▼　2:税抜------------> */
							switch(sh_zeikbn) 
							{
								case 1 :
									switch(tk_zeirnd) 
									{
										case 0 :
											// 切捨て
											wk_tax = calcRtn.roundDown((sh_tanka * wk_rit / (100 + wk_rit)),GyomCommon.pnt_tan);
											sv_tan = sh_tanka - wk_tax;
											break;
										case 1 :
											// 四捨五入
											wk_tax = calcRtn.round45((sh_tanka * wk_rit / (100 + wk_rit)),GyomCommon.pnt_tan);
											sv_tan = sh_tanka - wk_tax;
											break;
										case 2 :
											// 切上
											wk_tax = calcRtn.roundUp((sh_tanka * wk_rit / (100 + wk_rit)),GyomCommon.pnt_tan);
											sv_tan = sh_tanka - wk_tax;
											break;
									}
									break;
								default :
									sv_tan = sh_tanka;
									break;
							}
							break;
						case 1 :
							/*     仕入先税区分 0:なし 1:税込▼　2:税抜------------> */
							switch(sh_zeikbn) 
							{
								case 0 :
									/*     得意先税処理　0:切捨　1:四捨五入　2:切上--------------> */
									switch(tk_zeirnd) 
									{
										case 0 :
											// 切捨て
											wk_tax = calcRtn.roundDown((sh_tanka * wk_rit / 100),GyomCommon.pnt_tan);
											sv_tan = sh_tanka + wk_tax;
											break;
										case 1 :
											// 四捨五入
											wk_tax = calcRtn.round45((sh_tanka * wk_rit / 100),GyomCommon.pnt_tan);
											sv_tan = sh_tanka + wk_tax;
											break;
										case 2 :
											// 切上
											wk_tax = calcRtn.roundUp((sh_tanka * wk_rit / 100),GyomCommon.pnt_tan);
											sv_tan = sh_tanka + wk_tax;
											break;
									}
									break;
								default :
									sv_tan = sh_tanka;
									break;
							}
							break;
					}
					break;
					
				// Timing 2 ignores tankbn and always applies the inclusive-price extraction for
				// product class 1.
				case 2 :
					switch(sh_zeikbn) 
					{
						case 1 :
							switch(tk_zeirnd) 
							{
							case 0 :
								// 切捨て
								wk_tax = calcRtn.roundDown((sh_tanka * wk_rit / (100 + wk_rit)),GyomCommon.pnt_tan);
								sv_tan = sh_tanka - wk_tax;
								break;
							case 1 :
								// 四捨五入
								wk_tax = calcRtn.round45((sh_tanka * wk_rit / (100 + wk_rit)),GyomCommon.pnt_tan);
								sv_tan = sh_tanka - wk_tax;
								break;
							case 2 :
								// 切上
								wk_tax = calcRtn.roundUp((sh_tanka * wk_rit / (100 + wk_rit)),GyomCommon.pnt_tan);
								sv_tan = sh_tanka - wk_tax;
								break;
							}
							break;
					default :
						sv_tan = sh_tanka;
						break;
					}
					break;
			}
		}else {
			/* 得意先税区分 1 の場合-------------------------------------------------------->*/ 
			if(tk_zeikbn == 1) {
				//仕入先税区分 0:なし 1:税込▼　2:税抜------------>
				switch(sh_zeikbn) 
				{
				// Partner tax class 1 extracts tax for product class 1 whatever the timing or
				// tankbn.
				case 1 :
					switch(tk_zeirnd) //得意先税処理　0:切捨　1:四捨五入　2:切上-------------->
					{
						case 0 :
							// 切り捨て
							wk_tax = calcRtn.roundDown((sh_tanka * wk_rit / (100 + wk_rit)),GyomCommon.pnt_tan);
							sv_tan = sh_tanka - wk_tax;
							break;
						case 1 :
							// 四捨五入
							wk_tax = calcRtn.round45((sh_tanka * wk_rit / (100 + wk_rit)),GyomCommon.pnt_tan);
							sv_tan = sh_tanka - wk_tax;
							break;
						case 2 :
							// 切上
							wk_tax = calcRtn.roundUp((sh_tanka * wk_rit / (100 + wk_rit)),GyomCommon.pnt_tan);
							sv_tan = sh_tanka - wk_tax;
							break;
						}
					break;
				default :
					sv_tan = sh_tanka;
					break;
								}
				//<--------------------------------------------------------仕入先税区分 0:なし 1:税込▼　2:税抜
			}			
		}
	// The price is returned as computed, with no further rounding beyond the tax part.
	return sv_tan;
	}
	
	
	/*	
	 * ------------------------------------------------>
	 *	在庫評価額計算
	 * 　価格評価　 0:先入先出  1:平均単価
	 * ------------------------------------------------> 
	 */	
	public double calcHyokaTan(DaoSelect daoSelect, int lnk_kbn, int lnk_soko, String lnk_shcode, int lnk_simymd ) throws SQLException {

		// Stock valuation unit price as of lnk_simymd. A kbn of 0 takes a price from purchase
		// history, 1 takes an average, and any other value returns 0.
		String sv_shcode = lnk_shcode;

		//日付作業域
		int sv_simymd = lnk_simymd;
		GetTanka data = null;
		
		//仕入単価
		sv_gentan = 0;
		
		// Must run before calc_Hyoka_2, because that method reads sv_gentan as its fallback
		// opening price.
		data = calcZaiTanka(daoSelect, sv_shcode,sv_simymd);//原単価
		sv_gentan = data.getGentan();
		
		/*
		 *     評価金計算--------------------------------------------------------->
		 *    0:先入先出 --------------------------------------------------------->
		 */
		if (lnk_kbn == 0) {
			return calc_Hyoka_1(daoSelect,sv_shcode,sv_simymd);
		}else if (lnk_kbn == 1) {
		/*
		 *     評価金計算 1:平均単価  --------------------------------------------------------->
		 */			
			return calc_Hyoka_2(daoSelect,sv_shcode,sv_simymd);
		}
		// A kbn other than 0 or 1 returns 0.
		return 0;			
	}		
	
	/*	
	 * ------------------------------------------------>
	 *   評価金計算   0:先入先出 
	 * ------------------------------------------------> 
	 */	
	private double calc_Hyoka_1(DaoSelect daoSelect, String lnk_shcode, int lnk_simymd ) throws SQLException {

		// Returns rb_tanka of the first purchase row found, else st_zentan from the product stock
		// table, else 0.
		String sv_shcode = lnk_shcode;
		
		//日付作業域
		int sv_simymd = lnk_simymd;
		
		//評価額作業域
		double hk_tanka = 0;
		
		// 取引区分保持変数
		int hk_trikbn = 0;
						
		dtRuisk = null;

		//先入先出設定
		hk_trikbn = 30;

		// Selects purchase rows of kind 'S', transaction class 30 and zbflg 0 with rh_nohymd on or
		// before the date. Ordering by rh_syuymd ascending makes the first row the earliest.
		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + " *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + " ruisk_v";
		sqlQuery = sqlQuery + " WHERE";
		sqlQuery = sqlQuery + "     ruisk_v.rh_trisyu = 'S'";
		sqlQuery = sqlQuery + " AND ruisk_v.rb_zbflg = 0";
		sqlQuery = sqlQuery + " AND ruisk_v.rb_trikbn = " + hk_trikbn;
		sqlQuery = sqlQuery + " AND ruisk_v.rb_shocod = '" + escapeSql(sv_shcode) + "'";
		sqlQuery = sqlQuery + " AND ruisk_v.rh_nohymd <= " + sv_simymd;
		sqlQuery = sqlQuery + " ORDER BY";
		sqlQuery = sqlQuery + " ruisk_v.rh_syuymd";
		dtRuisk = daoSelect.readSequential(sqlQuery,prgname);

		if (dtRuisk != null) {
			  // Only the first row is read; the break leaves the loop after one pass.
			  while (dtRuisk != null) {

			  hk_tanka = dtRuisk.getDouble("rb_tanka");

				 break;
			  }
		}
		else{
			 // Fallback when there is no purchase row: the first shotok_m row by st_soko with
			 // st_endymd on or before the date.
			 sqlQuery = "";
			 sqlQuery = sqlQuery + " SELECT";
		 	 sqlQuery = sqlQuery + "  *";
		 	 sqlQuery = sqlQuery + " FROM";
		 	 sqlQuery = sqlQuery + "  shotok_m";
		 	 sqlQuery = sqlQuery + " WHERE";
		 	 sqlQuery = sqlQuery + "     st_code = '" + escapeSql(sv_shcode) + "'";
		 	 sqlQuery = sqlQuery + " AND st_endymd <= " + sv_simymd; 
		 	 sqlQuery = sqlQuery + " ORDER BY";
		 	 sqlQuery = sqlQuery + "  st_soko";
			dtShotok = daoSelect.readSequential(sqlQuery,prgname);

			if (dtShotok == null) {
			 // Neither table matched, so the valuation price is 0.
			 hk_tanka = 0;
			} else {
			 hk_tanka = dtShotok.getDouble("st_zentan");//前繰単価
			} 
		}
		return hk_tanka;
	}
	

	/*	
	 * ------------------------------------------------>
	 *   評価金計算   1:平均単価 
	 * ------------------------------------------------> 
	 */	
	private double calc_Hyoka_2(DaoSelect daoSelect, String lnk_shcode, int lnk_simymd ) throws SQLException {
		 
		// Average valuation price. It builds an opening quantity from the latest shotok_m period
		// before the date, then adds purchases and purchase returns from ruisk_v, and divides
		// amount by quantity.
		String updt_array[];		
		
		//評価額作業域		
		double hk_zensu = 0;		//前繰数計	
		double hk_zentn = 0;		//前繰単価 
		int hk_zenkn = 0;			//前繰金計
		double hk_tousu = 0;		//当日在庫数 
		double hk_toutn = 0;		//当日在庫単価
		int hk_toukn = 0;			//当日在庫金	
		
		//申送日付保持変数
		int old_ymd = 0;
		
		//累積マスター読み込み
		dtRuisk = null;
		
		//商品得意先の読み込み(累積開始有り得)
		dtShotok = null;
				
		//各変数をクリア
		this.clearWork();
		// clearWork leaves wk_zensu and wk_zenkn alone, so they are zeroed here before summing.
		wk_zensu = 0;
		wk_zenkn = 0;
		
		sqlQuery = "";
		sqlQuery = sqlQuery + " SELECT";
		sqlQuery = sqlQuery + "   *";
		sqlQuery = sqlQuery + " FROM";
		sqlQuery = sqlQuery + "  shotok_m ";
		sqlQuery = sqlQuery + " WHERE ";
		sqlQuery = sqlQuery + "     st_code = '"+ escapeSql(lnk_shcode) +"'";
		// Only periods ending on or before the date qualify. Descending order puts the latest
		// period first.
		sqlQuery = sqlQuery + " AND st_endymd <= " + lnk_simymd  + " ";
		sqlQuery = sqlQuery + " ORDER BY";
	  	sqlQuery = sqlQuery + "  st_endymd DESC";				
	  	dtShotok = daoSelect.readSequential(sqlQuery,prgname);
		while(dtShotok != null){
		   //前繰月から開始日付と月度が等しい場合、前繰月に直接設定
		   if(dtShotok.getInt("st_endymd") == lnk_simymd ){
			   return dtShotok.getDouble("st_sirtan");
		   }

		   //日付が換わったらループから抜ける
		   if(old_ymd == 0){
		   old_ymd = dtShotok.getInt("st_endymd");
		   }else if(dtShotok.getInt("st_endymd") != old_ymd){
		   break;
		   }

		   // Overwritten on each row, so the last summed row's price wins.
		   wk_sirtan = dtShotok.getDouble("st_sirtan");    //9:最終仕入価格
		   wk_zensu   += dtShotok.getDouble("st_zensu");		//前繰数
		   wk_zenkn   += dtShotok.getInt("st_zenkin");		//前繰金
		   
		   wk_sirsu	  += dtShotok.getDouble("st_sirsu");		//仕入数
		   wk_sirkn	  += dtShotok.getInt("st_sirkin");			//仕入金
		   wk_hennsu  += dtShotok.getDouble("st_hennsu");		//仕入返品数
		   wk_hennkn  += dtShotok.getInt("st_hennkin");		//仕入返品金
		   wk_idonsu  += dtShotok.getDouble("st_idonsu");		//移動数
		   wk_idonkn  += dtShotok.getInt("st_idonkin");		//移動金
		   wk_urisu   += dtShotok.getDouble("st_urisu");		//売上数
		   wk_urikn   += dtShotok.getInt("st_urikin");		//売上金
		   wk_henssu  += dtShotok.getDouble("st_henssu");		//売上返品数
		   wk_henskn  += dtShotok.getInt("st_henskin");		//売上返品金
		   
		   wk_idossu  += dtShotok.getDouble("st_idossu");		//移動数
		   wk_idoskn  += dtShotok.getInt("st_idoskin");		//移動金
		   wk_haisu   += dtShotok.getDouble("st_haisu");		//廃棄数
		   wk_haikn   += dtShotok.getInt("st_haikin");		//廃棄金
		   
		   wk_cyosu   += dtShotok.getDouble("st_cyosu");		//調整数
		   wk_cyokn   += dtShotok.getInt("st_cyokin");		//調整金
		   
		   // The next row of the same query; null ends the loop.
		   dtShotok = daoSelect.readNext();
		}
		   	   
		   //前繰数量
		   hk_zensu = wk_zensu 
		   				 + (wk_sirsu - wk_hennsu + wk_idonsu)
		   				 - (wk_urisu - wk_henssu + wk_idossu)
		   				 - (wk_haisu + wk_cyosu);
		   
		   //前繰単価
		   hk_zentn = 0;
		   // The opening quantity above is the carry-in plus purchases, less purchase returns,
		   // plus moves in, less sales, plus sales returns, less moves out, less disposals and
		   // adjustments. For example, 10 + (5-1+0) - (6-2+0) - (0+1) = 9. The price is the last
		   // purchase price, or the cost price when that is 0. The amount adds 0.5 before the int
		   // cast.
		   if (wk_sirtan == 0) {
		    hk_zentn = sv_gentan;                	//商品マスター原単計算の単価
		   } else {
		    hk_zentn = wk_sirtan;                	//最終仕入単価
		   }

		   //前繰金
		   hk_zenkn =(int)(hk_zensu * hk_zentn + 0.5);	//小数第一位四捨五入

		   	//前繰金を使う 各変数をクリアする
		    clearWork();
			// Movement totals and wk_sirtan were reset just above; the opening figures are kept in
			// hk_zensu and hk_zenkn. This reads every U, S, Z, SK and NK movement for the product
			// up to and including the date with zbflg 0.
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " ruisk_v";
			sqlQuery = sqlQuery + " WHERE ";
			sqlQuery = sqlQuery + "     ruisk_v.rb_shocod = '"+ escapeSql(lnk_shcode) +"'";
			sqlQuery = sqlQuery + " AND (ruisk_v.rh_trisyu = 'U'";
			sqlQuery = sqlQuery + "  OR  ruisk_v.rh_trisyu = 'S'";
			sqlQuery = sqlQuery + "  OR  ruisk_v.rh_trisyu = 'Z'";
			sqlQuery = sqlQuery + "  OR  ruisk_v.rh_trisyu = 'SK'";
			sqlQuery = sqlQuery + "  OR  ruisk_v.rh_trisyu = 'NK')";
			sqlQuery = sqlQuery + " AND ruisk_v.rh_syuymd <= " + lnk_simymd;
			sqlQuery = sqlQuery + " AND ruisk_v.rb_zbflg = 0";
			dtRuisk = daoSelect.readSequential(sqlQuery,prgname);
			
			while (dtRuisk  != null) 
			{
				
				// Entries 2 to 9 of the returned array are the sign codes for purchase, return,
				// move, sales, sales return, receipt, disposal and adjustment. The array needs at
				// least ten entries with non-null codes, since equals is called on each. For
				// example, "+" at entry 2 for a row of 5 units and 600 adds those to the purchase
				// totals, "-" subtracts them, and any other code leaves that bucket unchanged.
				updt_array = getKubun.getUpdateShotok(dtRuisk.getInt("rb_trikbn"));
				kb_item[0] = updt_array[2];
				kb_item[1] = updt_array[3];
				kb_item[2] = updt_array[4];
				kb_item[3] = updt_array[5];
				kb_item[4] = updt_array[6];
				kb_item[5] = updt_array[7];
				kb_item[6] = updt_array[8];
				kb_item[7] = updt_array[9];
				//0:仕入
				if (kb_item[0].equals("+")){
					wk_sirsu += dtRuisk.getDouble("rb_suryo");
					wk_sirkn += dtRuisk.getInt("rb_kingak");
				}
				if (kb_item[0].equals("-")){
					wk_sirsu -= dtRuisk.getDouble("rb_suryo");
					wk_sirkn -= dtRuisk.getInt("rb_kingak");
				
				}
				//1:返品
				if (kb_item[1].equals("+")){
					wk_hennsu += dtRuisk.getDouble("rb_suryo");
					wk_hennkn += dtRuisk.getInt("rb_kingak");
				}
				if (kb_item[1].equals("-")){
					wk_hennsu -= dtRuisk.getDouble("rb_suryo");
					wk_hennkn -= dtRuisk.getInt("rb_kingak");
				}
				//2:移動
				if (kb_item[2].equals("+")){
					wk_idonsu += dtRuisk.getDouble("rb_suryo");
					wk_idonkn += dtRuisk.getInt("rb_kingak");
				}
				if (kb_item[2].equals("-")){
					wk_idonsu -= dtRuisk.getDouble("rb_suryo");
					wk_idonkn -= dtRuisk.getInt("rb_kingak");
				}
				//3:売上
				if (kb_item[3].equals("+")){
					wk_urisu += dtRuisk.getDouble("rb_suryo");
					wk_urikn += dtRuisk.getInt("rb_kingak");
				}
				if (kb_item[3].equals("-")){
					wk_urisu -= dtRuisk.getDouble("rb_suryo");
					wk_urikn -= dtRuisk.getInt("rb_kingak");
				}
				//4:売上返品
				if (kb_item[4].equals("+")){
					wk_henssu += dtRuisk.getDouble("rb_suryo");
					wk_henskn += dtRuisk.getInt("rb_kingak");
				}
				if (kb_item[4].equals("-")){
					wk_henssu -= dtRuisk.getDouble("rb_suryo");
					wk_henskn -= dtRuisk.getInt("rb_kingak");
				}
				//5:受入
				if (kb_item[5].equals("+")){
					wk_idossu += dtRuisk.getDouble("rb_suryo");
					wk_idoskn += dtRuisk.getInt("rb_kingak");
				}
				if (kb_item[5].equals("-")){
					wk_idossu -= dtRuisk.getDouble("rb_suryo");
					wk_idoskn -= dtRuisk.getInt("rb_kingak");
				}
				//6:廃棄
				if (kb_item[6].equals("+")){
					wk_haisu += dtRuisk.getDouble("rb_suryo");
					wk_haikn += dtRuisk.getInt("rb_kingak");
				}
				if (kb_item[6].equals("-")){
					wk_haisu -= dtRuisk.getDouble("rb_suryo");
					wk_haikn -= dtRuisk.getInt("rb_kingak");
				}
				//7:調整
				if (kb_item[7].equals("+")){
					wk_cyosu += dtRuisk.getDouble("rb_suryo");
					wk_cyokn += dtRuisk.getInt("rb_kingak");
				}
				if (kb_item[7].equals("-")){
					wk_cyosu -= dtRuisk.getDouble("rb_suryo");
					wk_cyokn -= dtRuisk.getInt("rb_kingak");
				}
			   // Advance; null ends the movement loop.
			   dtRuisk = daoSelect.readNext();			      
			}
			//当日在庫数
		   hk_tousu = hk_zensu + (wk_sirsu - wk_hennsu);
		   //当日在庫金
		   hk_toukn = hk_zenkn + (wk_sirkn - wk_hennkn);
		   //当日在庫単価
			 if(hk_tousu == 0){
			 	// Zero stock quantity gives price 0 instead of dividing by zero.
			 	hk_toutn = 0;
			 	}else{
					// Only purchases and purchase returns change the average, even though all
					// buckets were summed. For example, opening 9 units worth 1350 plus 5
					// purchased for 600 gives 14 units and 1950, so 139.2857... is rounded to
					// pnt_tan digits. The int amount divided by the double quantity yields a
					// double. A rnd_tan outside 0 to 2 leaves the price 0.
					switch (GyomCommon.rnd_tan) {
						case 0 :	//切捨て
						hk_toutn = calcRtn.roundDown((hk_toukn / hk_tousu),GyomCommon.pnt_tan);
						break;
						case 1 :	//四捨五入
						hk_toutn = calcRtn.round45((hk_toukn / hk_tousu),GyomCommon.pnt_tan);
						break;
						case 2 :	//切上げ
						hk_toutn = calcRtn.roundUp((hk_toukn / hk_tousu),GyomCommon.pnt_tan);
						break;
					}
			}
			// Result of the average path; the early return above covers an exact period match.
			return hk_toutn;		   
	}	

	
	/* ---------------------------------------->
	 * 平均単価ワークをクリアする  
	 * ---------------------------------------->*/
	private void clearWork() {
		// Resets the movement totals and wk_sirtan but not wk_zensu or wk_zenkn, which
		// calc_Hyoka_2 clears itself.
		wk_sirsu = 0;		//仕入数
		wk_sirkn = 0;		//仕入金
		
		wk_hennsu = 0;		//返品数
		wk_hennkn = 0;		//返品金
		
		wk_idonsu = 0;		//移動数
		wk_idonkn = 0;		//移動金
		
		wk_urisu  = 0;		//売上数
		wk_urikn  = 0;		//売上金
		
		wk_henssu = 0;		//売上返品数
		wk_henskn = 0;		//売上返品金
		
		wk_idossu = 0;		//移動数
		wk_idoskn = 0;		//移動金
		
		wk_haisu  = 0;		//廃棄数
		wk_haikn  = 0;		//廃棄金
		
		wk_cyosu  = 0;		//調整数
		wk_cyokn  = 0;		//調整金
		
		wk_sirtan = 0;		//最終仕入価格		
	}
	
	/*
	 *  SQL文字列リテラル用に単一引用符をエスケープ
	 */
	private static String escapeSql(String value) {
		// Null stays null, which string concatenation then writes into the query as the text null
		// between the quotes.
		if (value == null) {
			return null;
		}
		// Doubles each single quote, so ab'c becomes ab''c and the value cannot close the SQL
		// literal early.
		return value.replace("'", "''");
	}
}
