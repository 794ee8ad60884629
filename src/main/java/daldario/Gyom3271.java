/*
 * Runs a stocktake update for one warehouse from a modal dialog. When it opens, the dialog reads
 * the closing date from the control master and shows it read-only, and it fills the warehouse
 * combo and preselects an entry. Pressing start launches a background thread that works in one
 * transaction. For each of the warehouse's stocktake work rows, it adjusts stock by the
 * book-versus-count difference and writes a slip header and a one-line body. It then clears the
 * warehouse's stocktake flag and deletes its work rows.
 */
package daldario;

import connect.CnPostgres;

import database.DaoDelete;
import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbDenno;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbShonam;
import database.DbShozan;
import database.DbTnadat;

import java.awt.Color;
import java.awt.Font;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import subroutine.GetCboSokoname;
import subroutine.GetItem;
import subroutine.GetTanka;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;
import subroutine.UpdateRtn;

public class Gyom3271 extends JDialog {
	private static final long serialVersionUID = 1L;
	//初期設定
	private String prgname = "Gyom3271";
	private java.awt.Container c = null;
	private String sqlQuery = null;
	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	private JComboBox<String> cmb_soko = null;
	private JTextField txt_yy = null;
	private JTextField txt_mm = null;
	private JTextField txt_dd = null;
	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	private JLabel lbl6 = null;
	private JLabel msg = null;
	/**
	 * Two-digit year, month and day as shown in the text fields; 2000 is added to the year when
	 * building wk_ymd (yyyymmdd) and wk_yymm (yyyymm).
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_ymd;
	private int wk_yymm;
	/**
	 * Values of the stocktake row being processed. run() sets them before calling insertRuiskHead
	 * and insertRuiskBody, which read them instead of taking parameters, so they must be filled
	 * first.
	 */
	private int sv_soko = 0;
	private String sv_shocod = null;
	private String sv_shonam = null;
	private String sv_ktban = null;
	private String sv_tani = null;
	private double sv_gensu = 0;
	private double sv_tnasu = 0;
	/**
	 * Holds the integer to_upflg column; 0 makes the counted quantity equal the book quantity, so
	 * that row produces no adjustment.
	 */
	private double sv_upflg = 0;
	//ソフトアクセス
	private DbCntrol dbCntrol;
	private DbDenno dbDenno;
	private DbShonam dbShonam;
	private DbTnadat dbTnadat;
	private DbShozan dbShozan;
	private DbRuiskh dbRuiskh;
	private DbRuiskb dbRuiskb;
	private DaoSelect daoSelect;
	private DaoInsert daoInsert;
	private DaoDelete daoDelete;
	private DaoUpdate daoUpdate;
	private ResultSet dtCntrol;
	private ResultSet dtShonam;
	private ResultSet dtTnadat;
	/**
	 * Code-to-name and name-to-code lookups for the warehouse combo, both replaced in
	 * setCboSokoname; the combo shows names while the update needs the code.
	 */
	private Hashtable<Integer,String> hasCmbSokoCode = new Hashtable<Integer,String>();
	private Hashtable<String,Integer> hasCmbSokoName = new Hashtable<String,Integer>();
	private Vector<String> vecCmbSokoName = new Vector<String>();
	private GetItem getItem = new GetItem();
	private GetTanka dtTanka = new GetTanka();
	private UpdateRtn updateRtn = new UpdateRtn();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();
	
	//コンストラクタ
	public Gyom3271(JDialog f, String title, boolean modal){		
		// When modal is true, the closing setVisible(true) blocks until the dialog is disposed, so
		// setItem must finish building components and loading the date before it.
		super(f,title,modal);
		//ルックアンドフィール設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);
		//ウィンドウサイズ計算
		size = new GetWindowSize();
		// Base size is 300 by 205; the returned array holds width then height.
		int[] dimension = size.calcSize(GyomCommon.os_name,300,205);
		setSize(dimension[0] , dimension[1]);
		this.setLocationRelativeTo(null);
		c = this.getContentPane();
		c.setBackground(new Color(255,255,240));
		// With a null layout each component is placed only by the setBounds calls in the getters
		// and setItem.
		c.setLayout(null);
		//項目設定
		setItem();
		//表示
		this.setVisible(true);
	}
	
	//倉庫選択
	private JComboBox<String> getCmbsoko(){
		// Built once. setCboSokoname runs after cmb_soko exists because it clears and refills it;
		// a nonblank GyomCommon.soko_name is parsed as a warehouse code and mapped to its name to
		// preselect that entry.
		if(cmb_soko == null){
			cmb_soko = new JComboBox<>();
			cmb_soko.setBounds(100,55,89,24);
			cmb_soko.setBackground(Color.white);
			//コンボボックスセット
			setCboSokoname();
			if (GyomCommon.soko_name.length() != 0){
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}
			//キー押下時イベント処理（処理なし）
			cmb_soko.addKeyListener(new java.awt.event.KeyAdapter(){
				public void keyPressed(java.awt.event.KeyEvent e) {
				}
			});
		}
		return cmb_soko;
	}
	//年
	private javax.swing.JTextField getTxtyy(){
		// Display only: setItem fills it from the control master and the update thread parses its
		// text back.
		if(txt_yy == null){
			txt_yy = new JTextField();
			txt_yy.setBounds(100,80,29,24);
			txt_yy.setHorizontalAlignment(SwingConstants.CENTER);
			txt_yy.setBackground(new Color(240,240,240));
			//変更不可
			txt_yy.setFocusable(false);
		}
		return txt_yy;
	}
	//月
	private javax.swing.JTextField getTxtmm(){
		if(txt_mm == null){
			txt_mm = new JTextField();
			txt_mm.setBounds(150,80,29,24);
			txt_mm.setHorizontalAlignment(SwingConstants.CENTER);
			txt_mm.setBackground(new Color(240,240,240));
			//変更不可
			txt_mm.setFocusable(false);
		}
		return txt_mm;
	}
	//日
	private javax.swing.JTextField getTxtdd(){
		if(txt_dd == null){
			txt_dd = new JTextField();
			txt_dd.setBounds(200,80,29,24);
			txt_dd.setHorizontalAlignment(SwingConstants.CENTER);
			txt_dd.setBackground(new Color(240,240,240));
			//変更不可
			txt_dd.setFocusable(false);
		}
		return txt_dd;
	}
	private JButton getPrcbtn(){
		if(prc_btn == null){
			prc_btn = new JButton();
			prc_btn.setBounds(20,125,100,30);
			prc_btn.setText("開　始");
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(java.awt.event.ActionEvent e){
					// Both buttons are disabled so the update cannot start twice or the dialog be
					// closed mid-run; they are not re-enabled because the thread disposes the
					// dialog at its end.
					prc_btn.setEnabled(false);
					rtn_btn.setEnabled(false);
					//スレッド起動
					updateData updThread;
					updThread = new updateData();
					updThread.start();
				}
			});
		}
		return prc_btn;
	}
	
	/**
	 * Does the database work off the event thread; its helpers share the outer sv_ and wk_ fields
	 * with run().
	 */
	class updateData extends Thread{
		public void run(){
			//日付セット
			try {
				// Empty fields, left by a missing or unreadable GETUZ row, fail to parse here, so
				// the dialog closes before any database work.
				wk_yy = Integer.parseInt(txt_yy.getText());
				wk_mm = Integer.parseInt(txt_mm.getText());
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(Gyom3271.this, "条件マスタに在庫月次関連の情報がありません");
				setVisible(false);
				dispose();
				return;
			}
			// E.g. year 34 and month 56 give 2034 * 100 + 56 = 203456.
			wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
			//倉庫コード
			int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
			//数量差異算出用
			double wk_saisu = 0;
			try {
				dbCntrol = new DbCntrol();
				dbDenno = new DbDenno();
				dbShonam = new DbShonam();
				dbShozan = new DbShozan();
				dbRuiskh = new DbRuiskh();
				dbRuiskb = new DbRuiskb();
				daoSelect = new DaoSelect();
				daoInsert = new DaoInsert();
				daoUpdate = new DaoUpdate();
				daoDelete = new DaoDelete();
				dbTnadat = new DbTnadat();
				dtCntrol = null;
				dtShonam = null;
				dtTnadat = null;
				
				//トランザクション開始
				CnPostgres.dataAutoCommit(false);
				
				//伝票番号登録
				updateRtn.insertDenno(dbDenno,daoInsert,"DENZAI",wk_yymm);
				
				//データ取得
				sqlQuery = "";
				// Only the selected warehouse's rows, sorted by the listed columns so slips are
				// created in that order; wk_soko is an int concatenated into the SQL.
				sqlQuery += " SELECT * FROM wk_tnadat";
				sqlQuery += " WHERE";
				sqlQuery += "     to_soko = " + wk_soko;
				sqlQuery += " ORDER BY to_soko,to_tnaban,to_pageno,to_gyono";
				dtTnadat = dbTnadat.readSequential(sqlQuery,prgname);
				// The loop ends once readSequential or readNext yields null; with no rows no slips
				// are written, but the flag is still cleared.
				while(dtTnadat != null){
					sv_soko  = dtTnadat.getInt("to_soko");
					sv_shocod  = dtTnadat.getString("to_shcode");
					sv_gensu = dtTnadat.getDouble("to_gensu");
					sv_tnasu = dtTnadat.getDouble("to_tnasu");
					sv_upflg = dtTnadat.getInt("to_upflg");
					//更新フラグ未設定の場合は帳簿数を棚卸数とする
					if(sv_upflg == 0){
						sv_tnasu = sv_gensu;
					}
					//商品マスタから取得
					dtShonam = dbShonam.readRandom_code(sv_shocod,prgname);
					// Unknown product codes still get slips, with empty name, sh_ktban and unit
					// values.
					if (dtShonam != null){
						sv_shonam = dtShonam.getString("sh_name");
						sv_ktban  = dtShonam.getString("sh_ktban");
						sv_tani  = dtShonam.getString("sh_tani");
					}else{
						sv_shonam = "";
						sv_ktban  = "";
						sv_tani   = "";
					}
					//帳簿数が多い時は出庫
					if (sv_gensu > sv_tnasu){
						// Book above count: the first kb_item flag is "-" and the positive
						// shortfall is passed, e.g. book 10 and count 7 pass 3. Equal quantities
						// match neither branch and write nothing.
						String kb_item[] = {"-"," "," "," "," "," "," "," "," "};
						wk_saisu = sv_gensu - sv_tnasu;
						//倉庫在庫引落し
						updateRtn.calcZaiko(dbShozan,daoUpdate,sv_soko,sv_shocod,wk_saisu,kb_item);
						//出庫伝作成
						String sv_denno = insertRuiskHead();
						//明細登録
						insertRuiskBody(sv_denno);
					}
					//帳簿数が少ない時は入庫
					if (sv_gensu < sv_tnasu){
						// Count above book: same steps with "+" and the positive surplus, e.g.
						// book 4 and count 9 pass 5.
						String kb_item[] = {"+"," "," "," "," "," "," "," "," "};
						wk_saisu = sv_tnasu - sv_gensu;
						//倉庫在庫積上げ
						updateRtn.calcZaiko(dbShozan,daoUpdate,sv_soko,sv_shocod,wk_saisu,kb_item);
						//入庫伝作成
						String sv_denno = insertRuiskHead();
						//明細登録
						insertRuiskBody(sv_denno);
						
					}
					dtTnadat = dbTnadat.readNext();
				}
				
				//棚卸中フラグ解除
				sqlQuery = "";
				// Runs only after every row succeeded and in the same transaction, so a failure
				// earlier leaves the flag and work rows as they were.
				sqlQuery += " UPDATE soknam_m SET ";
				sqlQuery += "  sk_tnaflg = 0 ";
				sqlQuery += " WHERE ";
				sqlQuery += "  sk_code = " + wk_soko;
				daoUpdate.dataUpdate(sqlQuery,prgname);
				
				//棚卸データ削除
				sv_soko = wk_soko;
				// sv_soko is reset to the selected warehouse first because deleteData reads it;
				// with no work rows it would otherwise still be 0.
				deleteData();
				
				//コミット
				CnPostgres.dataCommit(prgname);
				//トランザクション終了
				CnPostgres.dataAutoCommit(true);
			}catch(SQLException e){
				//ロールバック
				CnPostgres.dataRollback(prgname);
				// The transaction is rolled back and the error logged with the last SQL text
				// built; the dialog still closes afterwards.
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg ,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
				e.printStackTrace();
				JOptionPane.showMessageDialog(Gyom3271.this, msg);
			}finally{
				//コネクションクローズ
				dbCntrol.closeDB(prgname);
				dbDenno.closeDB(prgname);
				dbShonam.closeDB(prgname);
				dbShozan.closeDB(prgname);
				dbRuiskh.closeDB(prgname);
				dbRuiskb.closeDB(prgname);
				daoSelect.closeDB(prgname);
				daoInsert.closeDB(prgname);
				daoUpdate.closeDB(prgname);
				daoDelete.closeDB(prgname);
				dbTnadat.closeDB(prgname);
			}
			//終了
			setVisible(false);
			dispose();
		}
		
		/**
		 * Removes every work row of sv_soko; it runs after the slip loop, which reads those same
		 * rows.
		 */
		private void deleteData() throws SQLException{
			String sqlQuery = "";
			sqlQuery = "";
			sqlQuery += " DELETE FROM wk_tnadat";
			sqlQuery += " WHERE";
			sqlQuery += "     to_soko = " + sv_soko;
			
			daoDelete.dataDelete(sqlQuery,prgname);
		}

		//入出庫伝ヘッダ登録
		private String insertRuiskHead() throws SQLException{
			// Recomputes the dates from the text fields on each call; e.g. 34, 56 and 78 give
			// wk_ymd 20345678. setDenno supplies the DENZAI number for wk_yymm, which the header
			// stores and the caller passes to insertRuiskBody so both rows share it.
			String wk_denno = "";
			//年月日算出
			wk_yy = Integer.parseInt(txt_yy.getText());
			wk_mm = Integer.parseInt(txt_mm.getText());
			wk_dd = Integer.parseInt(txt_dd.getText());
			wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
			wk_yymm  = (2000 + wk_yy) * 100 + wk_mm;
			wk_denno =  updateRtn.setDenno(dbDenno,daoUpdate,"DENZAI",wk_yymm);
			//更新用データ設定
			dbRuiskh.rh_trisyu  = "Z";
			dbRuiskh.rh_trikbn  = 88;
			dbRuiskh.rh_denno   = wk_denno;
			dbRuiskh.rh_taino   = "";
			dbRuiskh.rh_jhno    = "";
			dbRuiskh.rh_sirden  = " ";
			dbRuiskh.rh_syuymd  = wk_ymd;
			dbRuiskh.rh_nohymd  = wk_ymd;
			dbRuiskh.rh_syrymd  = getItem.getNowymd();
			dbRuiskh.rh_denymd  = 0;
			dbRuiskh.rh_torcod  = sv_soko;
			dbRuiskh.rh_tancod  = 0;
			dbRuiskh.rh_noncod  = 0;
			dbRuiskh.rh_nonname = "";
			dbRuiskh.rh_keisyo  = "";
			dbRuiskh.rh_nonpost = "";
			dbRuiskh.rh_nonaddr1 = "";
			dbRuiskh.rh_nonaddr2 = "";
			dbRuiskh.rh_tel = "";
			dbRuiskh.rh_fax = "";
			dbRuiskh.rh_hsokbn = 0;
			dbRuiskh.rh_unskbn = 0;
			dbRuiskh.rh_tekiyo = " ";
			dbRuiskh.rh_syzeitmg = 0;
			dbRuiskh.rh_tkzeikbn = 0;
			dbRuiskh.rh_zeirit   = 0;
			dbRuiskh.rh_gokei = 0;
			dbRuiskh.rh_taxout = 0;
			dbRuiskh.rh_wsno = Integer.parseInt(GyomCommon.wsno_name);
			dbRuiskh.rh_lstflg = 0;
			dbRuiskh.rh_rptflg = 0;
			dbRuiskh.rh_userid = GyomCommon.login_user;
			dbRuiskh.rh_addymd = getItem.getNowymd();
			dbRuiskh.rh_mdyymd = getItem.getNowymd();
			dbRuiskh.rh_mdytime = getItem.getNowtime();
			//登録実行
			dbRuiskh.dataInsert(prgname);
			//伝票番号を返す
			return wk_denno;
		}
		
		//入出庫伝ボディ登録
		private void insertRuiskBody(String lnk_denno) throws SQLException{
			// Here the difference is signed, count minus book, unlike the positive amount given to
			// calcZaiko: book 10 and count 7 give -3. The unit cost is looked up as of wk_ymd and
			// the amount truncated toward zero by the int cast, e.g. -3 times 150.5 is -451.5,
			// stored as -451.
			double wk_saisu = 0;
			int wk_kingak = 0;
			//年月日算出
			wk_yy = Integer.parseInt(txt_yy.getText());
			wk_mm = Integer.parseInt(txt_mm.getText());
			wk_dd = Integer.parseInt(txt_dd.getText());
			wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
			wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
			//棚卸数と帳簿数の差数算出
			wk_saisu = sv_tnasu - sv_gensu;
			//原単価取得
			GetTanka data = dtTanka.calcZaiTanka(daoSelect,sv_shocod,wk_ymd);
			//金額算出
			wk_kingak = (int) (wk_saisu * data.getGentan());
			//更新用データ設定
			dbRuiskb.rb_trisyu = "Z";
			// Each slip has a single body line numbered 1, under the same denno as its header.
			dbRuiskb.rb_trikbn = 88;
			dbRuiskb.rb_denno = lnk_denno;
			dbRuiskb.rb_dengno = 1;
			dbRuiskb.rb_soko = sv_soko;
			dbRuiskb.rb_shocod = sv_shocod;
			dbRuiskb.rb_shonam = sv_shonam;
			dbRuiskb.rb_ktban = sv_ktban;
			dbRuiskb.rb_suryo = wk_saisu;
			dbRuiskb.rb_tani = sv_tani;
			dbRuiskb.rb_tanka = data.getGentan();
			dbRuiskb.rb_outtan = 0;
			dbRuiskb.rb_genka = 0;
			dbRuiskb.rb_kingak = wk_kingak;
			dbRuiskb.rb_taxout = 0;
			dbRuiskb.rb_tax = 0;
			dbRuiskb.rb_rieki = 0;
			dbRuiskb.rb_shzeikbn = 0;
			dbRuiskb.rb_bikou = " ";
			dbRuiskb.rb_jhno = "";
			dbRuiskb.rb_jhgno = 0;
			dbRuiskb.rb_symd = 0;
			dbRuiskb.rb_sbflg = 0;
			dbRuiskb.rb_slflg = 0;
			dbRuiskb.rb_saflg = 0;
			dbRuiskb.rb_uymd = 0;
			dbRuiskb.rb_ubflg = 0;
			dbRuiskb.rb_ulflg = 0;
			dbRuiskb.rb_uaflg = 0;
			dbRuiskb.rb_zymd = 0;
			dbRuiskb.rb_zbflg = 0;
			dbRuiskb.rb_zlflg = 0;
			dbRuiskb.rb_zaflg = 0;
			dbRuiskb.rb_userid = GyomCommon.login_user;
			dbRuiskb.rb_addymd = getItem.getNowymd();
			dbRuiskb.rb_mdyymd = getItem.getNowymd();
			dbRuiskb.rb_mdytime = getItem.getNowtime();
			//登録実行
			dbRuiskb.dataInsert(prgname);
		}
		
		
	}
	/**
	 * Closes without any database change; it is disabled while the update thread runs.
	 */
	private JButton getRtnbtn(){
		if(rtn_btn == null){
			rtn_btn = new JButton();
			rtn_btn.setBounds(180,125,100,30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed (java.awt.event.ActionEvent e){
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}
	//項目設定
	private void setItem(){
		// The text fields are added through their getters before the control-master read below,
		// which writes into them.
		lbl1 = new JLabel();
		lbl1.setBounds(40,20,220,19);
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setText("棚卸データ更新を行います");
		lbl2 = new JLabel();
		lbl2.setBounds(35,55,60,24);
		lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl2.setText("倉　庫　");
		lbl3 = new JLabel();
		lbl3.setBounds(35,80,60,24);
		lbl3.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl3.setText("在庫月次");
		lbl4 = new JLabel();
		lbl4.setBounds(130,80,20,24);
		lbl4.setHorizontalAlignment(SwingConstants.CENTER);
		lbl4.setText("年");
		lbl5 = new JLabel();
		lbl5.setBounds(180,80,20,24);
		lbl5.setHorizontalAlignment(SwingConstants.CENTER);
		lbl5.setText("月");
		lbl6 = new JLabel();
		lbl6.setBounds(230,80,20,24);
		lbl6.setHorizontalAlignment(SwingConstants.CENTER);
		lbl6.setText("日");
		//メッセージ出力
		msg = new JLabel();
		msg.setBounds(40,105,220,19);
		msg.setFont(new java.awt.Font("ＭＳ ゴシック",Font.BOLD,12));
		msg.setForeground(Color.red);
		msg.setText("");
		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(lbl6);
		c.add(msg);
		c.add(getCmbsoko(),null);
		c.add(getTxtyy(),null);
		c.add(getTxtmm(),null);
		c.add(getTxtdd(),null);
		c.add(getPrcbtn(),null);
		c.add(getRtnbtn(),null);
		//年月日の入力
		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			//制御マスタの読み込み
			dtCntrol = dbCntrol.readRandom_kbn("GETUZ",prgname);
			// With no GETUZ row the date fields stay empty, and the start button then only shows
			// a message and closes the dialog.
			if (dtCntrol != null){
				// The low six digits of ct_tsimeymd are taken as YYMMDD: 12345678 gives year 34,
				// month 56 and day 78.
				wk_yy = (dtCntrol.getInt("ct_tsimeymd") % 1000000) / 10000;
				wk_mm = (dtCntrol.getInt("ct_tsimeymd") % 10000) / 100;
				wk_dd = dtCntrol.getInt("ct_tsimeymd") % 100;
				txt_yy.setText(Integer.toString(wk_yy));
				txt_mm.setText(Integer.toString(wk_mm));
				txt_dd.setText(Integer.toString(wk_dd));
			}
		} catch (SQLException e) {
			// A read failure is only logged; the date fields stay empty, which the start button
			// treats like a missing GETUZ row.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg ,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		}finally{
			dbCntrol.closeDB(prgname);
		}
	}
	//倉庫コンボボックスセット
	private void setCboSokoname(){
		//コンボボックス初期化
		cmb_soko.removeAllItems();
		// setCboSokoname returns a filled instance; its vector sets the combo's order and its two
		// tables replace this dialog's lookups.
		GetCboSokoname getCboSokoname  = new GetCboSokoname();
		getCboSokoname = getCboSokoname.setCboSokoname();
		vecCmbSokoName = getCboSokoname.getVecSokoname();
		hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
		hasCmbSokoName = getCboSokoname.getHasCmbSokoName();
		//コンボボックスの設定
		for(int i = 0;i < vecCmbSokoName.size(); i++){
			cmb_soko.addItem(vecCmbSokoName.get(i));
		}
	}
	
}
