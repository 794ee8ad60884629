/*
 * Shows a small modal dialog with a closing date read from the control master, and on the output
 * button builds salesperson-by-customer sales totals in work tables and hands them to
 * Gyom1243PDFBox for printing. The constructor calls setItem, which calls readCntrol to fill the
 * date fields; the output button starts a startPrint thread. That thread recreates wk_glist1 to
 * wk_glist3, then runs dataSet (control-break totals from ruisk_h/ruisk_b) and dataSort (rank
 * numbers written into wk_glist2) in one transaction. It then prints if wk_glist2 has rows, drops
 * the tables and closes the dialog. The inner class works through the outer fields dt_*, ol_*,
 * wk_kingak, gt_kingak and the DAO fields, so its steps depend on running in this order.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoCreate;
import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom1243 extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Passed to every DAO, close and log call as the caller's identity.
	 */
	private String prgname = "Gyom1243";
	private Container c = null;

	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	private JTextField yy = null;
	private JTextField mm = null;
	private JTextField dd = null;
	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	/**
	 * Static, so each new dialog's setItem replaces the label that other code reaches through
	 * Gyom1243.msg.
	 */
	public static JLabel msg = null;

	/**
	 * Two-digit year, month and day that readCntrol splits out of ct_tsimeymd; startPrint later
	 * reads them back from the text fields.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;

	/**
	 * Columns of the current row; dataSet reads them from the sales join, and dataSort reuses
	 * dt_tancod and dt_torcod for wk_glist1 rows.
	 */
	private int dt_tancod = 0;
	private int dt_torcod = 0;
	private int dt_trikbn = 0;
	private int dt_shzeikbn = 0;
	private int dt_taxout = 0;
	private int dt_tax = 0;
	private int dt_rieki = 0;

	/**
	 * Per-customer running totals: index 1 sales, 2 returns, 3 net sales, 4 profit, 5 tax; the
	 * other indices are zeroed but never read.
	 */
	private int[] wk_kingak = new int[10];
	/**
	 * Per-salesperson running totals for wk_glist3: index 1 net sales, 2 profit.
	 */
	private int[] gt_kingak = new int[10];
	/**
	 * The inserts write a literal 0 for uriseq and rekseq; dataSort later sets the real ranks
	 * through these fields.
	 */
	private int wk_uriseq = 0;
	private int wk_rekseq = 0;

	/**
	 * Key of the previous row; a change against it triggers a control break, and the insert
	 * methods use it as the key of the group just finished.
	 */
	private int ol_tancod = 0;
	private int ol_torcod = 0;

	private DbCntrol dbCntrol;
	private DaoSelect daoSelect;
	private DaoInsert daoInsert;
	private DaoUpdate daoUpdate;
	private DaoCreate daoCreate;
	private ResultSet dtCntrol;
	private ResultSet data;
	
    private GetKubun getKubun = new GetKubun();
    private GetWindowSize size = new  GetWindowSize();
    private LogWrite logWrite = new LogWrite();
    private Gyom1243PDFBox gyom1243PDFBox = new Gyom1243PDFBox();

	//******************************************************************************
	//TODO コンストラクタ
	//******************************************************************************
	public Gyom1243(JDialog f, String title, boolean modal) {
		// Builds the owner-linked dialog before the look-and-feel, size and contents are set.
		super(f, title, modal);

		/*********************/
		/* Look&Feelの設定   */
		/*********************/
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		/*******************/
		/* フレームの設定  */
		/*******************/
		// フレームサイズを再設定する
		size = new GetWindowSize();
		// calcSize adjusts the 300x180 base for the OS and returns width in [0] and height in [1].
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 180);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);

		c = getContentPane();
		c.setBackground(new Color(240, 255, 255));
		// With a null layout, every component is placed only by its setBounds call.
		c.setLayout(null);

		// Components and control data are loaded before the dialog is shown, so the date is
		// already displayed.
		setItem();

		// For a modal dialog this call blocks the caller until the return button or startPrint
		// disposes the dialog.
		setVisible(true);
	}

	//******************************************************************************
	//TODO テキストボックス作成(年月日)
	//******************************************************************************
	private JTextField getYy(){
		// Created once. It is display only and not focusable, so the user cannot change the date
		// that startPrint uses.
		if (yy == null) {
			yy = new JTextField();
			yy.setBounds(100,55,29,24);
			yy.setHorizontalAlignment(JTextField.CENTER);
			yy.setBackground(new Color(240, 240, 240));
			yy.setFocusable(false);

		}
		return yy;
	}

	private JTextField getMm(){
		if (mm == null) {
			mm = new JTextField();
			mm.setBounds(150,55,29,24);
			mm.setHorizontalAlignment(JTextField.CENTER);
			mm.setBackground(new Color(240, 240, 240));
			mm.setFocusable(false);
		}
		return mm;
	}

	private JTextField getDd(){
		if (dd == null) {
			dd = new JTextField();
			dd.setBounds(200,55,29,24);
			dd.setHorizontalAlignment(JTextField.CENTER);
			dd.setBackground(new Color(240, 240, 240));
			dd.setFocusable(false);
		}
		return dd;
	}

	//******************************************************************************
	//TODO ボタン作成（処理実行・戻るボタン）
	//******************************************************************************
	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 100, 100, 30);
			prc_btn.setText("出　力");
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Both buttons are disabled, so a second click cannot start another thread
					// over the same work tables and the dialog cannot be closed mid-run.
					// startPrint disposes the dialog afterwards, so they are never re-enabled.
					prc_btn.setEnabled(false);
					rtn_btn.setEnabled(false);
					// Database work and printing run on their own thread, not on the event thread.
					startPrint startPrint = new startPrint();
					startPrint.start();
				}
			});
		}
		return prc_btn;
	}

	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 100, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
	            	// Closes the dialog without touching the database.
	            	setVisible(false);
	                dispose();
				}
			});
		}
		return rtn_btn;
	}

	//******************************************************************************
	//TODO パラメータの設定
	//******************************************************************************
	private void setItem() {

        lbl1 = new JLabel();
        lbl1.setBounds(10, 20, 280, 19);
        lbl1.setHorizontalAlignment(JLabel.CENTER);
        lbl1.setText("担当別得意先別売上表の出力を行います");

        lbl2 = new JLabel();
        lbl2.setBounds(35,55,60,24);
        lbl2.setHorizontalAlignment(JLabel.RIGHT);
        lbl2.setText("売掛月次");

        lbl3 = new JLabel();
        lbl3.setBounds(130,55,20,24);
        lbl3.setHorizontalAlignment(JLabel.CENTER);
        lbl3.setText("年");

        lbl4 = new JLabel();
        lbl4.setBounds(180,55,20,24);
        lbl4.setHorizontalAlignment(JLabel.CENTER);
        lbl4.setText("月");

        lbl5 = new JLabel();
        lbl5.setBounds(235,55,50,24);
        lbl5.setHorizontalAlignment(JLabel.LEFT);
        lbl5.setText("日");

        msg = new JLabel();
        msg.setBounds(20,80,260,19);
        msg.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
        msg.setHorizontalAlignment(JLabel.LEFT);
        msg.setForeground(Color.red);
        msg.setText("");

        c.add(lbl1);
        c.add(lbl2);
        c.add(lbl3);
        c.add(lbl4);
        c.add(lbl5);
        c.add(msg);
        // The getters create the text fields and buttons here. This must come before readCntrol,
        // which writes yy, mm and dd and may disable prc_btn.
        c.add(getYy(), null);
        c.add(getMm(), null);
        c.add(getDd(), null);
        c.add(getPrcbtn(), null);
        c.add(getRtnbtn(), null);

        // When no control record exists or reading it fails, the output button stays disabled and
        // only the return button works.
        if(!this.readCntrol()) {
            // This local msg shadows the static label field.
            String msg = "条件マスタに売上月次関連の情報がありません";
            JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
            prc_btn.setEnabled(false);
            return;
        }
	}

	//******************************************************************************
	//TODO 画面初期表示データ取得
	//******************************************************************************
	private boolean readCntrol() {
		boolean blnReturn = false;
        try {

            dbCntrol = new DbCntrol();
            dtCntrol = null;

            // Reads the control record with key GETUU. A null result means no record, and
            // readCntrol then returns false.
            dtCntrol = dbCntrol.readRandom_kbn("GETUU",prgname);
            if(dtCntrol == null) {
                return blnReturn;
            } else {

            	// The date is kept as an eight-digit number. For 12345678: % 1000000 gives 345678
            	// and / 10000 gives 34; % 10000 / 100 gives 56; % 100 gives 78.
            	wk_yy = dtCntrol.getInt("ct_tsimeymd") % 1000000 / 10000;
                wk_mm = dtCntrol.getInt("ct_tsimeymd") % 10000 / 100;
                wk_dd = dtCntrol.getInt("ct_tsimeymd") % 100;

            }
            // Written without zero padding, so month 5 shows as "5".
            yy.setText(Integer.toString(this.wk_yy));
            mm.setText(Integer.toString(this.wk_mm));
            dd.setText(Integer.toString(this.wk_dd));

            blnReturn = true;

            //データベース例外発生時の処理
        } catch (SQLException e) {
    		// Logs the failure and returns false, so setItem disables output.
    		String msg =  "データベース異常" ;
    		logWrite.logWrite(
    			       prgname, 								//クラスID
    			   	   msg, 									//メッセージ
    			       e.getStackTrace(), 						//トレースID
    			       e.getClass().getName(), 					//Exception
    			       e.getMessage(), 							//原因
    			       ""                      					//処置
    			   );
    		e.printStackTrace();
            return blnReturn;

            //データベースクローズ
        } finally {
            // Runs on every path, including the early return when no record is found.
            dbCntrol.closeDB(prgname);
        }
        return blnReturn;
	}

	//******************************************************************************
	//TODO メイン処理の実行
	//******************************************************************************
    class startPrint extends Thread {
        public void run() {
            // Set only when an SQLException reaches the catch below; it decides between the error
            // message and printing.
            boolean db_err = false;

            try {

        		//テーブル作成
        		createGlist1();
        		createGlist2();
        		createGlist3();

                dbCntrol = new DbCntrol();
        		daoCreate = new DaoCreate();
        		daoInsert = new DaoInsert();
        		daoSelect = new DaoSelect();
        		daoUpdate = new DaoUpdate();
        		dtCntrol = null;
        		data = null;


        		// Auto-commit is off, so all inserts in dataSet and updates in dataSort commit or
        		// roll back together. The tables are created before this, so they exist either
        		// way.
        		CnPostgres.dataAutoCommit(false);

        		//データ作成処理
        		dataSet();

        		//売上順・利益順セット
        		dataSort();

        		// Reached only if dataSet and dataSort finish without an exception.
        		CnPostgres.dataCommit(prgname);
        		CnPostgres.dataAutoCommit(true);

        		//データベース例外発生時の処理
             } catch (SQLException e) {
            	 // Discards any partial rows inserted before the failure.
            	 CnPostgres.dataRollback(prgname);
            	 db_err = true;
                 String msg =  "データベース異常" ;
                 logWrite.logWrite(
 		 			       prgname, 								//クラスID
 			 			   msg, 									//メッセージ
 			 			   e.getStackTrace(), 						//トレースID
 			 			   e.getClass().getName(), 					//Exception
 			 			   e.getMessage(), 							//原因
 			 			   ""                      					//処置
 		 			   	);
 			 	  e.printStackTrace();

                   //データベースクローズ
              } finally {
                   // Closes all five connections whether or not an error occurred.
                   dbCntrol.closeDB(prgname);
          		   daoCreate.closeDB(prgname);
          		   daoInsert.closeDB(prgname);
         		   daoSelect.closeDB(prgname);
         		   daoUpdate.closeDB(prgname);
              }

     		//出力
     		int wk_yy = Integer.parseInt(yy.getText());
			int wk_mm = Integer.parseInt(mm.getText());
			int wk_dd = Integer.parseInt(dd.getText());

			// A database error shows an error dialog. Otherwise the report prints when wk_glist2
			// has rows, or a no-data message appears.
			if(db_err) JOptionPane.showMessageDialog(null,"データベース異常","確認",JOptionPane.ERROR_MESSAGE);
			else if(fileExists()) gyom1243PDFBox.dataPrint(wk_yy,wk_mm,wk_dd);
			else JOptionPane.showMessageDialog(null,"対照データは存在しません。","確認",JOptionPane.ERROR_MESSAGE);

     		//テーブル削除
     		dt_drop();

     		// The dialog closes after every run, whatever the outcome.
     		setVisible(false);
           	dispose();

        }

		//******************************************************************************
		//TODO データ作成処理
		//******************************************************************************
        private void dataSet() throws SQLException {

            // fst_sw marks that the first row has been seen; cnt_sw marks that at least one row
            // was read.
            String sqlQuery = "";
            int fst_sw = 0;
            int cnt_sw = 0;

            // Clears the totals so a run starts from zero.
            for(int i = 0;i < 10;i++) {
            	wk_kingak[i] = 0;
            	gt_kingak[i] = 0;
            }

            ol_tancod = 0;
            ol_torcod = 0;
            int wk_yy = Integer.parseInt(yy.getText());
			int wk_mm = Integer.parseInt(mm.getText());
			int wk_dd = Integer.parseInt(dd.getText());
			// Rebuilds the eight-digit date with the century assumed to be 2000: yy 12, mm 34, dd
			// 56 gives 2012*10000 + 3400 + 56 = 20123456.
			int wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

            sqlQuery = "";
            sqlQuery += " SELECT";
            sqlQuery += "  ruisk_h.rh_tancod";
            sqlQuery += " ,ruisk_h.rh_torcod";
            sqlQuery += " ,ruisk_h.rh_trikbn";
            sqlQuery += " ,ruisk_b.rb_shzeikbn";
            sqlQuery += " ,ruisk_b.rb_kingak";
            sqlQuery += " ,ruisk_b.rb_taxout";
            sqlQuery += " ,ruisk_b.rb_tax";
            sqlQuery += " ,ruisk_b.rb_rieki";
            sqlQuery += " FROM";
            sqlQuery += "  ruisk_h,ruisk_b";
            sqlQuery += " WHERE ";
            sqlQuery += "  ruisk_h.rh_trisyu = ruisk_b.rb_trisyu AND";
            sqlQuery += "  ruisk_h.rh_denno  = ruisk_b.rb_denno AND";
            // Joins header and detail on rh_trisyu and rh_denno, keeping only type 'U' rows whose
            // detail date equals wk_ymd.
            sqlQuery += "  ruisk_h.rh_trisyu = 'U' AND";
            sqlQuery += "  ruisk_b.rb_uymd = " + wk_ymd + " ";
            sqlQuery += " ORDER BY";
            // Sorting by salesperson and then customer keeps each pair's rows together, so each
            // break fires once per pair. rh_trikbn and rb_shocod only order rows inside a group.
            sqlQuery += "  ruisk_h.rh_tancod,ruisk_h.rh_torcod,ruisk_h.rh_trikbn,ruisk_b.rb_shocod";

            // readSequential and readNext return null when no row is left, which ends the loop; if
            // the query finds nothing, the body never runs.
            data = daoSelect.readSequential(sqlQuery,prgname);
            while(data != null) {

            	cnt_sw = 1;
            	dt_tancod  = data.getInt("rh_tancod");
            	dt_torcod  = data.getInt("rh_torcod");
            	dt_trikbn  = data.getInt("rh_trikbn");
            	dt_shzeikbn  = data.getInt("rb_shzeikbn");
            	dt_taxout  = data.getInt("rb_taxout");
            	dt_tax  = data.getInt("rb_tax");
            	dt_rieki  = data.getInt("rb_rieki");

            	//担当コードブレーク
            	if (fst_sw == 0) fst_sw = 1;
            	else if (dt_tancod != ol_tancod) {
                	wk_uriseq = 0;
                	wk_rekseq = 0;
                	insertGlist1();
            		insertGlist2();
                	for(int i = 0;i < 10;i++) wk_kingak[i] = 0;
                	insertGlist3();
                	for(int i = 0;i < 10;i++) gt_kingak[i] = 0;
            	}
            	//得意先コードブレーク
            	else if (dt_torcod != ol_torcod) {
                	wk_uriseq = 0;
                	wk_rekseq = 0;
            		insertGlist1();
            		insertGlist2();
                	for(int i = 0;i < 10;i++) wk_kingak[i] = 0;
            	}
				// Returns sign flags for this transaction kind: "+" adds, "-" subtracts, and any
				// other value leaves that total alone. Slots 2 to 5 feed the customer totals, 7
				// and 8 the salesperson totals, and 6 the tax.
				String [] prog_array = getKubun.getPrintGyom1243(dt_trikbn);
            	// Rows with rb_shzeikbn 9 add only rb_tax to the tax total. Every other row adds
            	// rb_taxout and rb_rieki to the remaining totals. For example, with flags 2 and 4
            	// set to "+", a row with taxout 1000 raises wk_kingak[1] and wk_kingak[3] by 1000
            	// each.
            	if(dt_shzeikbn != 9) {
                	//売上額集計
                	if (prog_array[2].equals("+")) wk_kingak[1] = wk_kingak[1] + dt_taxout;
                	if (prog_array[2].equals("-")) wk_kingak[1] = wk_kingak[1] - dt_taxout;
                	//返品額集計
					if (prog_array[3].equals("+")) wk_kingak[2] = wk_kingak[2] + dt_taxout;
					if (prog_array[3].equals("-")) wk_kingak[2] = wk_kingak[2] - dt_taxout;
					//売上集計
					if (prog_array[4].equals("+")) wk_kingak[3] = wk_kingak[3] + dt_taxout;
					if (prog_array[4].equals("-")) wk_kingak[3] = wk_kingak[3] - dt_taxout;
					//利益集計
					if (prog_array[5].equals("+")) wk_kingak[4] = wk_kingak[4] + dt_rieki;
					if (prog_array[5].equals("-")) wk_kingak[4] = wk_kingak[4] - dt_rieki;
					//計上売上集計
					if (prog_array[7].equals("+")) gt_kingak[1] = gt_kingak[1] + dt_taxout;
					if (prog_array[7].equals("-")) gt_kingak[1] = gt_kingak[1] - dt_taxout;
					//計上利益集計
					if (prog_array[8].equals("+")) gt_kingak[2] = gt_kingak[2] + dt_rieki;
					if (prog_array[8].equals("-")) gt_kingak[2] = gt_kingak[2] - dt_rieki;
				}
				else {
					//税額集計
					if (prog_array[6].equals("+")) wk_kingak[5] = wk_kingak[5] + dt_tax;
					if (prog_array[6].equals("-")) wk_kingak[5] = wk_kingak[5] - dt_tax;
				}

            	// Stores the key so the next row can detect a break.
            	ol_tancod = dt_tancod;
            	ol_torcod = dt_torcod;

                data = daoSelect.readNext();
            }

            // Flushes the final customer only if at least one row was read.
            if(cnt_sw == 1) {
            	insertGlist1();
            	insertGlist2();
            }
            // The salesperson flush runs even when no row was read, which inserts a wk_glist3 row
            // for tancod 0 with zero totals.
            for(int i = 0;i < 10;i++) wk_kingak[i] = 0;
            insertGlist3();
            for(int i = 0;i < 10;i++) gt_kingak[i] = 0;

        }

		//******************************************************************************
		//TODO テーブル作成
		//******************************************************************************
        private int createGlist1() throws SQLException {

            String sqlQuery = "";

            daoCreate = new DaoCreate();

            sqlQuery = "";
            // The drop error is ignored, so the create below still runs when the table does not
            // exist yet.
            sqlQuery += "DROP TABLE wk_glist1";
            try {
                daoCreate.createTB(sqlQuery);
            } catch (SQLException e) {

            }

            sqlQuery = "";
            sqlQuery += "CREATE TABLE wk_glist1 ";
            sqlQuery += "(";
            sqlQuery += " tancod    numeric(5,0)";
            sqlQuery += ",tokcod    numeric(6,0)";
            sqlQuery += ",urigak    numeric(10,0)";
            sqlQuery += ",hengak    numeric(10,0)";
            sqlQuery += ",zeikin    numeric(10,0)";
            sqlQuery += ",uriage    numeric(10,0)";
            sqlQuery += ",uriseq    numeric(5,0)";
            sqlQuery += ",rieki     numeric(10,0)";
            sqlQuery += ",rekseq    numeric(5,0)";
            // The key on (tancod, tokcod) means a second insert for the same pair would throw and
            // roll back the run. dataSet's ordering keeps each pair contiguous, so each pair is
            // inserted once.
            sqlQuery += ",primary key(tancod,tokcod)";
            sqlQuery += ")";

            // A create failure is swallowed; the first insert into the missing table would then
            // raise the SQLException.
            try {
                daoCreate.createTB(sqlQuery);
            } catch (SQLException e) {

            }

            // Closes this method's own DaoCreate; the field is replaced again in startPrint.
            daoCreate.closeDB(prgname);
            return 0;
        }

        private int createGlist2() throws SQLException {

            String sqlQuery = "";

            daoCreate = new DaoCreate();

            sqlQuery = "";
            sqlQuery += "DROP TABLE wk_glist2";
            try {
                daoCreate.createTB(sqlQuery);
            } catch (SQLException e) {

            }

            sqlQuery = "";
            sqlQuery += "CREATE TABLE wk_glist2 ";
            sqlQuery += "(";
            sqlQuery += " tancod    numeric(5,0)";
            sqlQuery += ",tokcod    numeric(6,0)";
            sqlQuery += ",urigak    numeric(10,0)";
            sqlQuery += ",hengak    numeric(10,0)";
            sqlQuery += ",zeikin    numeric(10,0)";
            sqlQuery += ",uriage    numeric(10,0)";
            sqlQuery += ",uriseq    numeric(5,0)";
            sqlQuery += ",rieki     numeric(10,0)";
            sqlQuery += ",rekseq    numeric(5,0)";
            sqlQuery += ",primary key(tancod,tokcod)";
            sqlQuery += ")";

            try {
                daoCreate.createTB(sqlQuery);
            } catch (SQLException e) {

            }

            daoCreate.closeDB(prgname);
            return 0;
        }

        private int createGlist3() throws SQLException {

            String sqlQuery = "";

            daoCreate = new DaoCreate();

            sqlQuery = "";
            sqlQuery += "DROP TABLE wk_glist3";
            try {
                daoCreate.createTB(sqlQuery);
            } catch (SQLException e) {

            }

            sqlQuery = "";
            sqlQuery += "CREATE TABLE wk_glist3 ";
            sqlQuery += "(";
            sqlQuery += " tancod    numeric(5,0)";
            sqlQuery += ",uriage    numeric(10,0)";
            sqlQuery += ",rieki     numeric(10,0)";
            // Holds one row per salesperson, keyed by tancod.
            sqlQuery += ",primary key(tancod)";
            sqlQuery += ")";

            try {
                daoCreate.createTB(sqlQuery);
            } catch (SQLException e) {

            }

            daoCreate.closeDB(prgname);
            return 0;
        }

		//******************************************************************************
		//TODO insert文発行
		//******************************************************************************
        private void insertGlist1() throws SQLException {

            String sqlQuery = "";

            sqlQuery = "";
            sqlQuery += "INSERT INTO wk_glist1 (";
            sqlQuery += "tancod,tokcod,urigak,hengak,zeikin,uriage,uriseq,rieki,rekseq";
            sqlQuery += ") values (";
            // Column order: urigak from [1], hengak from [2], zeikin from [5], uriage from [3],
            // rieki from [4]. The rank columns start at 0.
            sqlQuery += ol_tancod + ",";
            sqlQuery += ol_torcod + ",";
            sqlQuery += wk_kingak[1] + ",";
            sqlQuery += wk_kingak[2] + ",";
            sqlQuery += wk_kingak[5] + ",";
            sqlQuery += wk_kingak[3] + ",";
            sqlQuery += "0,";
            sqlQuery += wk_kingak[4] + ",";
            sqlQuery += "0";
            sqlQuery += ")";

           	daoInsert.dataInsert(sqlQuery,prgname);
        }

        private void insertGlist2() throws SQLException {

            String sqlQuery = "";

            sqlQuery = "";
            // Writes the same row as wk_glist1. dataSort reads the ordering from wk_glist1 and
            // writes the ranks into wk_glist2, so the rows it updates are not the ones it is
            // reading.
            sqlQuery += "INSERT INTO wk_glist2 (";
            sqlQuery += "tancod,tokcod,urigak,hengak,zeikin,uriage,uriseq,rieki,rekseq";
            sqlQuery += ") values (";
            sqlQuery += ol_tancod + ",";
            sqlQuery += ol_torcod + ",";
            sqlQuery += wk_kingak[1] + ",";
            sqlQuery += wk_kingak[2] + ",";
            sqlQuery += wk_kingak[5] + ",";
            sqlQuery += wk_kingak[3] + ",";
            sqlQuery += "0,";
            sqlQuery += wk_kingak[4] + ",";
            sqlQuery += "0";
            sqlQuery += ")";

           	daoInsert.dataInsert(sqlQuery,prgname);
        }

        private void insertGlist3() throws SQLException {

            String sqlQuery = "";

            sqlQuery = "";
            sqlQuery += "INSERT INTO wk_glist3 (";
            sqlQuery += "tancod,uriage,rieki";
            sqlQuery += ") values (";
            // ol_tancod is the salesperson whose group has just ended.
            sqlQuery += ol_tancod + ",";
            sqlQuery += gt_kingak[1] + ",";
            sqlQuery += gt_kingak[2];
            sqlQuery += ")";

           	daoInsert.dataInsert(sqlQuery,prgname);
        }

		//******************************************************************************
		//TODO データ並び替え
		//******************************************************************************
        private void dataSort() throws SQLException {

            String sqlQuery = "";
            int fst_sw = 0;
            int wk_seq = 0;
            int wk_cnt = 0;

            // Resets the keys; the fst_sw branch handles the first row anyway.
            ol_tancod = 0;
            ol_torcod = 0;

            sqlQuery = "";
            sqlQuery += "SELECT * FROM wk_glist1 ";
            // Within each salesperson, the highest net sales come first, so the row position is
            // the sales rank.
            sqlQuery += "ORDER BY tancod asc,uriage desc";

            data = daoSelect.readSequential(sqlQuery,prgname);
            while(data != null) {

            	dt_tancod = data.getInt("tancod");
            	dt_torcod = data.getInt("tokcod");

            	// Counts the row's 1-based position within the current salesperson.
            	wk_cnt++;

            	//担当コードブレーク
            	if (fst_sw == 0) {
                	fst_sw = 1;
                	wk_seq = wk_cnt;
            	}
            	else if (dt_tancod != ol_tancod) {
                	// A new salesperson restarts the count, so their first customer gets rank 1.
                	wk_cnt = 1;
                	wk_seq = 1;
            	}
            	else if (dt_torcod != ol_torcod) {
                	wk_seq = wk_cnt;
            	}

            	wk_uriseq = wk_seq;

             	sqlQuery = "";
             	sqlQuery += "UPDATE wk_glist2 SET ";
             	sqlQuery += "uriseq = " + wk_uriseq + " ";
                sqlQuery += "Where ";
                sqlQuery += "tancod = " + dt_tancod + " AND ";
                sqlQuery += "tokcod = " + dt_torcod;

                // Keyed on the full primary key, so the update touches exactly one wk_glist2 row.
                daoUpdate.dataUpdate(sqlQuery,prgname);

                ol_tancod = dt_tancod;
                ol_torcod = dt_torcod;
                data = daoSelect.readNext();
            }

            // Starts the profit pass. ol_tancod still holds the last key from the sales pass, but
            // the fst_sw branch takes the first row before any comparison.
            fst_sw = 0;
            wk_cnt = 0;

            sqlQuery = "";
            sqlQuery += "SELECT * FROM wk_glist1 ";
            // The same ranking by descending profit, written into rekseq.
            sqlQuery += "ORDER BY tancod asc,rieki desc";

            data = daoSelect.readSequential(sqlQuery,prgname);
            while(data != null) {

            	dt_tancod = data.getInt("tancod");
            	dt_torcod = data.getInt("tokcod");

            	wk_cnt++;

            	//担当コードブレーク
            	if (fst_sw == 0) {
                	fst_sw = 1;
                	wk_seq = wk_cnt;
            	}
            	else if (dt_tancod != ol_tancod) {
                	wk_cnt = 1;
                	wk_seq = 1;
            	}
            	else if (dt_torcod != ol_torcod) {
                	wk_seq = wk_cnt;
            	}

            	wk_rekseq = wk_seq;

             	sqlQuery = "";
             	sqlQuery += "UPDATE wk_glist2 SET ";
             	sqlQuery += "rekseq = " + wk_rekseq + " ";
                sqlQuery += "Where ";
                sqlQuery += "tancod = " + dt_tancod + " AND ";
                sqlQuery += "tokcod = " + dt_torcod;

                daoUpdate.dataUpdate(sqlQuery,prgname);

                ol_tancod = dt_tancod;
                ol_torcod = dt_torcod;
                data = daoSelect.readNext();
            }

        }

		//******************************************************************************
		//TODO 作業テーブル削除
		//******************************************************************************
    	private void dt_drop() {
            // Each drop error is ignored, so a failed drop does not stop the other two from being
            // tried.
            String sqlQuery = "";

            sqlQuery = "";
            sqlQuery += "DROP TABLE wk_glist1";
            try {
                daoCreate.createTB(sqlQuery);
            } catch (SQLException e) {

            }

            sqlQuery = "";
            sqlQuery += "DROP TABLE wk_glist2";
            try {
                daoCreate.createTB(sqlQuery);
            } catch (SQLException e) {

            }

            sqlQuery = "";
            sqlQuery += "DROP TABLE wk_glist3";
            try {
                daoCreate.createTB(sqlQuery);
            } catch (SQLException e) {

            }
    	}

		//******************************************************************************
		//TODO 対照データの存在チェック
		//******************************************************************************
    	private boolean fileExists() {
    		boolean blnReturn = false;
    		try {
    			// A fresh DaoSelect is used because startPrint already closed the shared one in
    			// its finally block.
    			daoSelect = new DaoSelect();
    			data = null;

                String sqlQuery = "";
                sqlQuery = "";
                sqlQuery += " SELECT";
                sqlQuery += " *";
                sqlQuery += " FROM";
                sqlQuery += " wk_glist2 ";
                sqlQuery += " ORDER BY";
                sqlQuery += " tancod, tokcod";
                data = daoSelect.readSequential(sqlQuery,prgname);
                // A non-null result means wk_glist2 has at least one row to print.
                if(data != null) {
                	blnReturn = true;
                }
            } catch (SQLException e) {
        		String msg =  "データベース異常" ;
        		logWrite.logWrite(
        			       prgname, 								//クラスID
        			   	   msg, 									//メッセージ
        			       e.getStackTrace(), 						//トレースID
        			       e.getClass().getName(), 					//Exception
        			       e.getMessage(), 							//原因
        			       ""                      					//処置
        			   );
        		e.printStackTrace();
        		// A database error counts as no data, so startPrint shows the no-data message.
        		blnReturn = false;
            } finally {
            	//データベースクローズ
            	daoSelect.closeDB(prgname);
            }
    		return blnReturn;
    	}
    }
}
