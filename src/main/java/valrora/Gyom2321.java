/*
 * Runs the yearly payables roll-forward as a modal dialog. On construction it loads the GETUS row
 * of cntrol_m and shows its ct_tnenji value as a two-digit year, a month and a day. If no row
 * comes back, it disables the start button. Start launches an updateData worker thread that asks
 * for confirmation, then in one transaction moves the sixteen ct_suji values and ct_tnenji one
 * year forward and deletes sirkzn_m and sirszn_m rows dated on or before the shown date minus five
 * years. The dialog closes when the worker ends, whether it committed or rolled back.
 */
package valrora;

import connect.CnPostgres;

import database.DaoDelete;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbSirkzn;
import database.DbSirszn;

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

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * 買掛年次更新
 */
public class Gyom2321 extends JDialog {
	private static final long serialVersionUID = 1L;
	//プログラム名
	private String prgname = "Gyom2321";
	//コンテナ
	private Container c = null;
	//sql文
	private String sqlQuery = null;
	//ボタン
	private JButton prc_btn 	= null;
	/**
	 * Disabled together with prc_btn while the worker runs, and re-enabled only if the user
	 * declines the confirmation.
	 */
	private JButton rtn_btn 	= null;
	//項目
	private JTextField yy = null;
	/**
	 * yy, mm and dd are display-only fields, but deleteSirkzn and deleteSirszn parse their text
	 * back to build the deletion cutoff, so their contents drive the deletes.
	 */
	private JTextField mm = null;
	private JTextField dd = null;
	//ラベル
	private JLabel  lbl1 	= null;
	private JLabel  lbl2 	= null;
	private JLabel  lbl3 	= null;
	private JLabel  lbl4 	= null;
	private JLabel  lbl5 	= null;
	//メッセージ
	public static JLabel  msg 		= null;
	//ワーク変数
	private int		wk_yy;
	private int		wk_mm;
	private int		wk_dd;
	/**
	 * Scratch in/out value for calcUru: the caller stores a yyyymmdd number here, calls calcUru,
	 * then copies the adjusted value back.
	 */
	private int		wk_getuji;
	/**
	 * wk_getuji1 to wk_getuji16 mirror ct_suji1 to ct_suji16 of the GETUS row and are read as
	 * yyyymmdd numbers when the year is advanced.
	 */
	private int		wk_getuji1;
	private int		wk_getuji2;
	private int		wk_getuji3;
	private int		wk_getuji4;
	private int		wk_getuji5;
	private int		wk_getuji6;
	private int		wk_getuji7;
	private int		wk_getuji8;
	private int		wk_getuji9;
	private int		wk_getuji10;
	private int		wk_getuji11;
	private int		wk_getuji12;
	private int		wk_getuji13;
	private int		wk_getuji14;
	private int		wk_getuji15;
	private int		wk_getuji16;
	private int		wk_nenji;
	/**
	 * Keeps the ct_tnenji value as loaded, so the old date can be written to ct_znenji after
	 * wk_nenji has been advanced.
	 */
	private int 	sv_nenji;
	//Ｄａｏ
	private DbCntrol	dbCntrol;
	private DbSirszn  	dbSirszn; 
	private DbSirkzn  	dbSirkzn;
	private DaoDelete	daoDelete;
	private DaoUpdate	daoUpdate;
	//レコードセット
	private ResultSet dtCntrol;
	//ウィンドウサイズクラス呼出し
	private GetWindowSize size = new GetWindowSize();
	//ログ書き込み
	private LogWrite logWrite = new LogWrite();
	
	/**
	 * コンストラクター
	 * @param parentFrame
	 * @param title
	 * @param modal
	 */
	public Gyom2321(JDialog parentFrame, String title, boolean modal) {
		//継承
		super(parentFrame,title,modal);
		//ＬＯＯＫ
        SetLook setLook = new SetLook();
        setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
        //画面サイズ
        size = new GetWindowSize();
		// Requests a 300 by 180 base size; calcSize returns the width and height to use, which may
		// depend on os_name.
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 180);
		setSize(dimension[0], dimension[1]);
		// Centers the dialog on the screen. Because the dialog is modal, the constructor's final
		// setVisible(true) returns only after the dialog is hidden.
		setLocationRelativeTo(null);
		//コンテナの取り出し
		c = getContentPane();
		//BackGroundColorの指定
		c.setBackground(new Color(240,255,240));
		//レイアウトマネージャの指定
		c.setLayout(null);
		//項目の設定
		setItem();
		//可視化の設定
        setVisible(true);
    }
	
	/**
	 * 繰越日付年
	 * @return
	 */
	private JTextField getYy() {
        // Created lazily on first call, so setItem and readCntrol share the same instance.
        if(yy == null){
        	yy = new JTextField();
        	//サイズの設定
        	yy.setBounds(100,55,29,24);
        	//文字寄せ
        	yy.setHorizontalAlignment(JLabel.CENTER);
        	//Colorの設定
        	yy.setBackground(new Color(240,240,240));
        	//フォーカスの設定
        	yy.setFocusable(false);
        }
       	return yy;
    }
	
	/**
	 * 繰越日付月
	 * @return
	 */
	private JTextField getMm() {
        if(mm == null){
        	mm = new JTextField();
        	//サイズの設定
        	mm.setBounds(150,55,29,24);
        	//文字寄せ
        	mm.setHorizontalAlignment(JLabel.CENTER);
        	//Colorの設定
        	mm.setBackground(new Color(240,240,240));
        	//フォーカスの設定
        	mm.setFocusable(false);
        }
       	return mm;
    }
	
	/**
	 * 繰越日付日
	 * @return
	 */
	private JTextField getDd() {
        if(dd == null){
        	dd = new JTextField();
        	//サイズの設定
        	dd.setBounds(200,55,29,24);
        	//文字寄せ
        	dd.setHorizontalAlignment(JLabel.CENTER);
        	//Colorの設定
        	dd.setBackground(new Color(240,240,240));
        	//フォーカスの設定
        	dd.setFocusable(false);
        }
       	return dd;
    }
	
	/**
	 * 項目の設定 
	 */
    private void setItem(){
    	//見出しラベル
    	lbl1 = new JLabel();
    	//サイズの設定
    	lbl1.setBounds(10,20,280,19);
    	//文字寄せ
    	lbl1.setHorizontalAlignment(JLabel.CENTER);
    	lbl1.setText("買掛年次更新を行います");
        lbl2 = new JLabel();
    	//サイズの設定
        lbl2.setBounds(10,55,85,24);
    	//文字寄せ
        lbl2.setHorizontalAlignment(JLabel.RIGHT);
        lbl2.setText("年　次");
        lbl3 = new JLabel();
    	//サイズの設定
        lbl3.setBounds(130,55,20,24);
    	//文字寄せ
        lbl3.setHorizontalAlignment(JLabel.CENTER);
        lbl3.setText("年");
        lbl4 = new JLabel();
    	//サイズの設定
        lbl4.setBounds(180,55,20,24);
    	//文字寄せ
        lbl4.setHorizontalAlignment(JLabel.CENTER);
        lbl4.setText("月");
        lbl5 = new JLabel();
    	//サイズの設定
        lbl5.setBounds(235,55,50,24);
    	//文字寄せ
        lbl5.setHorizontalAlignment(JLabel.LEFT);
        lbl5.setText("日");
    	//メッセージ
    	msg = new JLabel();
    	//サイズの設定
    	msg.setBounds(20,80,260,19);
    	//フォントの設定
    	msg.setFont(new Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
    	//文字寄せ
    	msg.setHorizontalAlignment(JLabel.LEFT);
    	//色の設定
    	msg.setForeground(Color.red);
    	msg.setText("");
       	//ラベルの配置
    	c.add(lbl1);
       	c.add(lbl2);
       	c.add(lbl3);
       	c.add(lbl4);
       	c.add(lbl5);
       	c.add(msg);
       	//項目の配置
       	c.add(getYy(), null);
       	c.add(getMm(), null);
       	c.add(getDd(), null);
       	//ボタンの配置
       	c.add(getPrcbtn(), null);
       	c.add(getRtnbtn(), null);
        //データ読み込み
       	if (readCntrol() == false){
       		String msg = "条件マスタに仕入年次関連の情報がありません";
           	JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
           	prc_btn.setEnabled(false);
       		return;
       	}
    }
	
	/**
	 * 処理ボタン
	 * @return
	 */
    private JButton getPrcbtn() {
        if(prc_btn == null){
        	
        	prc_btn = new JButton();
        	//サイズの設定
        	prc_btn.setBounds(20,100,100,30);
        	prc_btn.setText("開　始");
        	prc_btn.setFocusable(false);
        	//アクションリスナー
        	prc_btn.addActionListener(new ActionListener(){
        		// Both buttons are disabled first so a second click cannot start a second worker
        		// while one is running.
        		public void actionPerformed(ActionEvent e){
        			//ボタンの禁止
        			prc_btn.setEnabled(false);
        			rtn_btn.setEnabled(false);
        			//年次更新
        			new updateData().start();
        		}
        	});
        }
        return prc_btn;
    }
    
	/**
	 * 戻るボタン
	 * @return
	 */
    private JButton getRtnbtn() {
        if(rtn_btn == null){
        	rtn_btn = new JButton();
        	//サイズの設定
        	rtn_btn.setBounds(180,100,100,30);
        	rtn_btn.setText("戻　る");
        	rtn_btn.setFocusable(false);
        	//アクションリスナー
        	rtn_btn.addActionListener(new ActionListener(){
        		public void actionPerformed(ActionEvent e){
        			// Closes the dialog without touching the database.
        			setVisible(false);
                    dispose();
        		}
        	});
        }
        return rtn_btn;
    }
    
	/**
	 * コントロールファイルの読み込み
	 */
	private boolean readCntrol() {
		//戻り値
		boolean blnReturn = false;
		// Returns true only if the GETUS row was read and all fields were filled. Both a null
		// record set and an SQLException give false.
		try {
			//コントロールマスタ
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			// readRandom_kbn is expected to return the record set already positioned on the row,
			// since getInt is called without moving the cursor.
			dtCntrol = dbCntrol.readRandom_kbn("GETUS", prgname);
			//レコードセット
			if (dtCntrol == null) {
				// The finally block still closes the connection on this early return.
				return blnReturn;
			}
			wk_getuji1		= dtCntrol.getInt("ct_suji1"); 
			wk_getuji2		= dtCntrol.getInt("ct_suji2"); 
			wk_getuji3		= dtCntrol.getInt("ct_suji3"); 
			wk_getuji4		= dtCntrol.getInt("ct_suji4"); 
			wk_getuji5		= dtCntrol.getInt("ct_suji5"); 
			wk_getuji6		= dtCntrol.getInt("ct_suji6"); 
			wk_getuji7		= dtCntrol.getInt("ct_suji7"); 
			wk_getuji8		= dtCntrol.getInt("ct_suji8"); 
			wk_getuji9		= dtCntrol.getInt("ct_suji9"); 
			wk_getuji10		= dtCntrol.getInt("ct_suji10"); 
			wk_getuji11		= dtCntrol.getInt("ct_suji11"); 
			wk_getuji12		= dtCntrol.getInt("ct_suji12"); 
			wk_getuji13		= dtCntrol.getInt("ct_suji13"); 
			wk_getuji14		= dtCntrol.getInt("ct_suji14"); 
			wk_getuji15		= dtCntrol.getInt("ct_suji15"); 
			wk_getuji16		= dtCntrol.getInt("ct_suji16");  
			wk_nenji		= dtCntrol.getInt("ct_tnenji");  
			sv_nenji		= dtCntrol.getInt("ct_tnenji"); 
			// Splits a yyyymmdd value, e.g. 20240229: 20240229 % 1000000 = 240229, / 10000 = 24;
			// 20240229 % 10000 / 100 = 2; 20240229 % 100 = 29. Only the last two digits of the
			// year are kept.
			wk_yy = wk_nenji % 1000000 / 10000;
			wk_mm = wk_nenji % 10000   / 100;
			wk_dd = wk_nenji % 100;
			yy.setText(Integer.toString(wk_yy));
			mm.setText(Integer.toString(wk_mm));
			dd.setText(Integer.toString(wk_dd));
			
			blnReturn = true;

		} catch (SQLException e) {
			//エラーメッセージ
			String msg = "データベース異常";
			// Logs the failure and returns false; setItem then shows its own message.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return blnReturn;
		} 
		finally {
			//データベースをクローズする
			dbCntrol.closeDB(prgname);
		}
		
		return blnReturn;
	}
	
	/**
	 * 年次更新
	 */
	class updateData extends Thread {
		
    	public void run() {
	   		
            // The confirmation runs on the worker thread. Declining re-enables both buttons and
            // leaves the dialog open.
            int rtn = JOptionPane.showConfirmDialog(null, "買掛年次更新を実行します！", "確認", JOptionPane.YES_NO_OPTION);
            if(rtn != JOptionPane.YES_OPTION){
            	prc_btn.setEnabled(true);
            	rtn_btn.setEnabled(true);
            	return;
            }
            
        	// Auto-commit is turned off so the cntrol_m updates and both deletes commit or roll
        	// back as one unit.
        	try {
        		//Dao
        		dbSirkzn = new DbSirkzn();
        		dbSirszn = new DbSirszn();
        		daoDelete = new DaoDelete();
        		daoUpdate = new DaoUpdate();
        		//ロールバックモードオン
    			CnPostgres.dataAutoCommit(false);
	    		//コントロールマスタの更新
	    		updateCntrol();
	    		//仕入先買掛残マスタの削除
	    		deleteSirkzn();
	    		//仕入先支払残マスタの削除
	    		deleteSirszn();
    			//コミット
    			CnPostgres.dataCommit(prgname);
    			//ロールバックモードオフ
    			CnPostgres.dataAutoCommit(true);
        	} catch (SQLException e) {
        		//ロールバック
    			CnPostgres.dataRollback(prgname);
    			//エラーメッセージ
    			String msg = "データベース異常";
    			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
    			e.printStackTrace();
    			// On error the transaction is rolled back and the message is shown before the
    			// dialog closes.
    			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
            } 
            finally {
				//データベースをクローズする
            	dbSirkzn.closeDB(prgname);
            	dbSirszn.closeDB(prgname);
            	daoDelete.closeDB(prgname);
            	daoUpdate.closeDB(prgname);
			}
            
            // Reached on both commit and rollback, so the dialog always closes after a confirmed
            // run.
            setVisible(false);
            dispose();
	    }
		
		//コントロールマスタの更新
		private void updateCntrol() throws SQLException{
						
			// The static msg label shows progress while the worker runs.
			msg.setText("条件マスタ　更新中　！！");

			// Adding 10000 to a yyyymmdd number moves it one year forward, e.g. 20240331 becomes
			// 20250331.
			wk_getuji1 += 10000;
			wk_getuji2 += 10000;
			wk_getuji3 += 10000;
			wk_getuji4 += 10000;
			wk_getuji5 += 10000;
			wk_getuji6 += 10000;
			wk_getuji7 += 10000;
			wk_getuji8 += 10000;
			wk_getuji9 += 10000;
			wk_getuji10 += 10000;
			wk_getuji11 += 10000;
			wk_getuji12 += 10000;
			wk_getuji13 += 10000;
			wk_getuji14 += 10000;
			wk_getuji15 += 10000;
			wk_getuji16 += 10000;
			wk_nenji += 10000;
			
			// Only February values need correcting after the shift; calcUru fixes the day if it is
			// 28 or 29.
			if ((wk_getuji1 % 10000) / 100 == 2){
				wk_getuji = wk_getuji1;
				calcUru();
				wk_getuji1 = wk_getuji;
			}
			if ((wk_getuji2 % 10000) / 100 == 2){
				wk_getuji = wk_getuji2;
				calcUru();
				wk_getuji2 = wk_getuji;
			}
			if ((wk_getuji3 % 10000) / 100 == 2){
				wk_getuji = wk_getuji3;
				calcUru();
				wk_getuji3 = wk_getuji;
			}
			if ((wk_getuji4 % 10000) / 100 == 2){
				wk_getuji = wk_getuji4;
				calcUru();
				wk_getuji4 = wk_getuji;
			}
			if ((wk_getuji5 % 10000) / 100 == 2){
				wk_getuji = wk_getuji5;
				calcUru();
				wk_getuji5 = wk_getuji;
			}
			if ((wk_getuji6 % 10000) / 100 == 2){
				wk_getuji = wk_getuji6;
				calcUru();
				wk_getuji6 = wk_getuji;
			}
			if ((wk_getuji7 % 10000) / 100 == 2){
				wk_getuji = wk_getuji7;
				calcUru();
				wk_getuji7 = wk_getuji;
			}
			if ((wk_getuji8 % 10000) / 100 == 2){
				wk_getuji = wk_getuji8;
				calcUru();
				wk_getuji8 = wk_getuji;
			}
			if ((wk_getuji9 % 10000) / 100 == 2){
				wk_getuji = wk_getuji9;
				calcUru();
				wk_getuji9 = wk_getuji;
			}
			if ((wk_getuji10 % 10000) / 100 == 2){
				wk_getuji = wk_getuji10;
				calcUru();
				wk_getuji10 = wk_getuji;
			}
			if ((wk_getuji11 % 10000) / 100 == 2){
				wk_getuji = wk_getuji11;
				calcUru();
				wk_getuji11 = wk_getuji;
			}
			if ((wk_getuji12 % 10000) / 100 == 2){
				wk_getuji = wk_getuji12;
				calcUru();
				wk_getuji12 = wk_getuji;
			}
			if ((wk_getuji13 % 10000) / 100 == 2){
				wk_getuji = wk_getuji13;
				calcUru();
				wk_getuji13 = wk_getuji;
			}
			if ((wk_getuji14 % 10000) / 100 == 2){
				wk_getuji = wk_getuji14;
				calcUru();
				wk_getuji14 = wk_getuji;
			}
			if ((wk_getuji15 % 10000) / 100 == 2){
				wk_getuji = wk_getuji15;
				calcUru();
				wk_getuji15 = wk_getuji;
			}
			if ((wk_getuji16 % 10000) / 100 == 2){
				wk_getuji = wk_getuji16;
				calcUru();
				wk_getuji16 = wk_getuji;
			}
			if ((wk_nenji % 10000) / 100 == 2){
				wk_getuji = wk_nenji;
				calcUru();
				wk_nenji = wk_getuji;
			}	
			
			// Built by string concatenation from int fields, so only numbers are placed in the
			// statement.
			sqlQuery = "";
			sqlQuery = sqlQuery + "UPDATE cntrol_m ";
			sqlQuery = sqlQuery + "SET ";
			sqlQuery = sqlQuery + "ct_suji1  = " + wk_getuji1 + ",";
			sqlQuery = sqlQuery + "ct_suji2  = " + wk_getuji2 + ",";
			sqlQuery = sqlQuery + "ct_suji3  = " + wk_getuji3 + ",";
			sqlQuery = sqlQuery + "ct_suji4  = " + wk_getuji4 + ",";
			sqlQuery = sqlQuery + "ct_suji5  = " + wk_getuji5 + ",";
			sqlQuery = sqlQuery + "ct_suji6  = " + wk_getuji6 + ",";
			sqlQuery = sqlQuery + "ct_suji7  = " + wk_getuji7 + ",";
			sqlQuery = sqlQuery + "ct_suji8  = " + wk_getuji8 + ",";
			sqlQuery = sqlQuery + "ct_suji9  = " + wk_getuji9 + ",";
			sqlQuery = sqlQuery + "ct_suji10 = " + wk_getuji10 + ",";
			sqlQuery = sqlQuery + "ct_suji11 = " + wk_getuji11 + ",";
			sqlQuery = sqlQuery + "ct_suji12 = " + wk_getuji12 + ",";
			sqlQuery = sqlQuery + "ct_suji13 = " + wk_getuji13 + ",";
			sqlQuery = sqlQuery + "ct_suji14 = " + wk_getuji14 + ",";
			sqlQuery = sqlQuery + "ct_suji15 = " + wk_getuji15 + ",";
			sqlQuery = sqlQuery + "ct_suji16 = " + wk_getuji16 + " ";
			sqlQuery = sqlQuery + "WHERE ";
			sqlQuery = sqlQuery + "ct_kbn = 'GETUS'";
			// Uses the same daoUpdate connection as the second update, so both statements are in
			// the open transaction.
			daoUpdate.dataUpdate(sqlQuery, prgname);
			
			sqlQuery = "";
			sqlQuery = sqlQuery + "UPDATE cntrol_m ";
			sqlQuery = sqlQuery + "SET ";
			// ct_tnenji gets the advanced date and ct_znenji gets the value loaded before this
			// run.
			sqlQuery = sqlQuery + "ct_tnenji = " + wk_nenji + ",";
			sqlQuery = sqlQuery + "ct_znenji = " + sv_nenji + " ";
			sqlQuery = sqlQuery + "WHERE ";
			sqlQuery = sqlQuery + "ct_kbn = 'GETUS'";
			daoUpdate.dataUpdate(sqlQuery, prgname);

		}
		
		//２月末日の閏年調整
		private void calcUru(){
			// Unlike readCntrol, this keeps the full four-digit year, which the leap-year test
			// needs.
			wk_yy = wk_getuji / 10000;
			wk_mm = wk_getuji % 10000   / 100;
			wk_dd = wk_getuji % 100;
			// Only days 28 and 29 are changed, so the end of February stays the end of February:
			// 20230228 becomes 20240228 and then 20240229, while 20240229 becomes 20250229 and
			// then 20250228.
			if (wk_dd == 28 || wk_dd == 29){
				// Gregorian rule: divisible by 4, except century years unless divisible by 400,
				// e.g. 2000 is a leap year and 2100 is not.
				if (wk_yy % 4 == 0 && (wk_yy % 100 != 0 || wk_yy % 400 == 0)){
					wk_dd = 29;
				}else{
					wk_dd = 28;
				}
				// The value is rebuilt only when the day was 28 or 29; any other value is left
				// unchanged in wk_getuji.
				wk_getuji = wk_yy * 10000 + wk_mm * 100 + wk_dd;
			}
		}
		
		//仕入先買掛残マスタの削除
		private void deleteSirkzn() throws SQLException{
						
			msg.setText("仕入先買掛残マスタ　削除中　！！");
			//年月日の取得
			wk_yy = Integer.parseInt(yy.getText());
			wk_mm = Integer.parseInt(mm.getText());
			wk_dd = Integer.parseInt(dd.getText());
			//年月日の計算
			wk_yy = wk_yy - 5;
			// The year is rebuilt as 2000 plus the shown two digits after subtracting five, e.g.
			// 24, 2, 29 gives (2000 + 19) * 10000 + 200 + 29 = 20190229.
			int wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
			
			//SQLステートメント作成
			sqlQuery = "";
			// Removes every sirkzn_m row whose sk_endymd is on or before the cutoff, inclusive.
			sqlQuery = sqlQuery + "DELETE FROM sirkzn_m WHERE sk_endymd <= " + wk_ymd;
			//削除処理
			daoDelete.dataDelete(sqlQuery, prgname);
			
		}
		
		//仕入先支払残マスタの削除
		private void deleteSirszn() throws SQLException{
						
			msg.setText("仕入先支払残マスタ　削除中　！！");
			//年月日の取得
			wk_yy = Integer.parseInt(yy.getText());
			wk_mm = Integer.parseInt(mm.getText());
			wk_dd = Integer.parseInt(dd.getText());
			//年月日の計算
			wk_yy = wk_yy - 5;
			// e.g. shown 25, 3, 31 gives (2000 + 20) * 10000 + 300 + 31 = 20200331.
			int wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
			
			//SQLステートメント作成
			sqlQuery = "";
			// Removes every sirszn_m row whose ss_sihymd is on or before the cutoff. The delete
			// runs in the same transaction as the cntrol_m updates.
			sqlQuery = sqlQuery + "DELETE FROM sirszn_m WHERE ss_sihymd <= " + wk_ymd;
			//削除処理
			daoDelete.dataDelete(sqlQuery, prgname);
			
		}
    }
}
