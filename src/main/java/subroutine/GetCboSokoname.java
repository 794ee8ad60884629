/*
 * Loads soknam_m rows in sk_code order into a list of sk_ryk values and two lookup tables, sk_ryk
 * to sk_code and sk_code to sk_ryk. Either setCboSokoname overload replaces the three collections,
 * reads through DbSoknam until it returns null, closes the database in finally, and returns a new
 * instance sharing those same collections. The int overload leaves out one sk_code.
 */
package subroutine;

import database.DbSoknam;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 倉庫名コンボ
 * 機能説明：  倉庫マスターから倉庫略称と倉庫コードの一覧を取得する。
 */
public class GetCboSokoname {

	//ログに表示するプログラム名
	private String prgname = "GetCboSokoname";

	/**
	 * Kept as a field so the catch block can log the statement that failed.
	 */
	private String sqlQuery = null;
	private DbSoknam dbSoknam;
	private ResultSet dtSoknam;

	/**
	 * Null until a load or setter runs; the two maps start empty.
	 */
	private Vector<String> vecSokoname = null;
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>();
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();

	private LogWrite logWrite = new LogWrite();

	   public GetCboSokoname() {
	   }

	   public GetCboSokoname(Vector<String> vecSokoname,Hashtable<Integer,String> hasCmbSokoCode,Hashtable<String,Integer> hasCmbSokoName) {
	        this.vecSokoname = vecSokoname;
	        this.hasCmbSokoCode = hasCmbSokoCode;
	        this.hasCmbSokoName = hasCmbSokoName;
	    }

	public Vector<String> getVecSokoname() {
		return vecSokoname;
	}

	public void setVecSokoname(Vector<String> vecSokoname) {
		this.vecSokoname = vecSokoname;
	}

	public Hashtable<Integer, String> getHasCmbSokoCode() {
		return hasCmbSokoCode;
	}

	public void setHasCmbSokoCode(Hashtable<Integer, String> hasCmbSokoCode) {
		this.hasCmbSokoCode = hasCmbSokoCode;
	}

	public Hashtable<String, Integer> getHasCmbSokoName() {
		return hasCmbSokoName;
	}

	public void setHasCmbSokoName(Hashtable<String, Integer> hasCmbSokoName) {
		this.hasCmbSokoName = hasCmbSokoName;
	}

	public GetCboSokoname setCboSokoname() {

		GetCboSokoname wkSokoname = null;

		// Fresh collections on every call leave those handed out by an earlier call unchanged.
		vecSokoname = new Vector<String>();
		hasCmbSokoCode = new Hashtable<Integer,String>();
		hasCmbSokoName = new Hashtable<String,Integer>();


		try{

			dbSoknam = new DbSoknam();
			dtSoknam = null;

			// クエリの生成
			sqlQuery = "";
            sqlQuery += "SELECT";
            sqlQuery += "  *";
            sqlQuery += " FROM";
            sqlQuery += "  soknam_m";
            sqlQuery += " ORDER BY";
            sqlQuery += "  sk_code";

            // SELECT文の実行
            dtSoknam = dbSoknam.readSequential(sqlQuery, prgname);

			// A repeated sk_ryk appears twice in the list, but the name map keeps the higher
			// sk_code since rows come in ascending order; a null sk_ryk makes Hashtable.put throw
			// NullPointerException, which the catch does not handle.
			while(dtSoknam != null){

				vecSokoname.add(dtSoknam.getString("sk_ryk"));
				hasCmbSokoName.put(dtSoknam.getString("sk_ryk"),dtSoknam.getInt("sk_code"));
				hasCmbSokoCode.put(dtSoknam.getInt("sk_code"),  dtSoknam.getString("sk_ryk"));
				dtSoknam = dbSoknam.readNext();

			}

		} catch (SQLException e) {

			// Rows read before the SQLException stay in the collections and are still returned.
			String msg = "データベース異常";
			this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
	    	e.printStackTrace();

		}finally{
          dbSoknam.closeDB(prgname);
		}
		wkSokoname = new GetCboSokoname(vecSokoname,hasCmbSokoCode,hasCmbSokoName);
		return wkSokoname;
	}

	public GetCboSokoname setCboSokoname(int lnk_code) {

		GetCboSokoname wkSokoname = null;

		vecSokoname = new Vector<String>();
		hasCmbSokoCode = new Hashtable<Integer,String>();
		hasCmbSokoName = new Hashtable<String,Integer>();


		try{

			dbSoknam = new DbSoknam();
			dtSoknam = null;

			// クエリの生成
			sqlQuery = "";
            sqlQuery += "SELECT";
            sqlQuery += "  *";
            sqlQuery += " FROM";
            sqlQuery += "  soknam_m";
            sqlQuery += " WHERE";
            // lnk_code is an int, and its row is left out of all three collections.
            sqlQuery += "  sk_code <> " + lnk_code;
            sqlQuery += " ORDER BY";
            sqlQuery += "  sk_code";

            // SELECT文の実行
            dtSoknam = dbSoknam.readSequential(sqlQuery, prgname);

			while(dtSoknam != null){

				vecSokoname.add(dtSoknam.getString("sk_ryk"));
				hasCmbSokoName.put(dtSoknam.getString("sk_ryk"),dtSoknam.getInt("sk_code"));
				hasCmbSokoCode.put(dtSoknam.getInt("sk_code"),  dtSoknam.getString("sk_ryk"));
				dtSoknam = dbSoknam.readNext();

			}

		} catch (SQLException e) {

			String msg = "データベース異常";
			this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
	    	e.printStackTrace();

		}finally{
          dbSoknam.closeDB(prgname);
		}
		wkSokoname = new GetCboSokoname(vecSokoname,hasCmbSokoCode,hasCmbSokoName);
		return wkSokoname;
	}

}
