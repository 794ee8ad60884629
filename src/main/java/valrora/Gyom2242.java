/*
 * Shows a modal dialog that reads a closing date from the condition master, displays it as
 * read-only year, month and day fields, and on the output button prints the accounts payable
 * balance list through Gyom2242PDFBox. setItem places the components and then calls readCntrol,
 * which fills the fields; when no row is found, the output button is disabled instead. Pressing
 * output disables both buttons and starts a startPrint thread. That thread parses the fields, asks
 * fileExists whether sirkzn_m has a row for that closing date with any nonzero amount, prints or
 * reports that no data exists, and then hides and disposes the dialog.
 */
package valrora;

import database.DbCntrol;
import database.DbSirkzn;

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
import javax.swing.SwingConstants;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * 
 * 買掛残高一覧表印刷
 *
 */
public class Gyom2242 extends JDialog {
	private static final long serialVersionUID = 1L;
	private String prgname = "Gyom2242"; // プログラム名
	// アプリケーション共通部品
	private Container c = null;
	/**
	 * Built by fileExists and kept as a field so its catch block can pass the failing query text
	 * to the log.
	 */
	private String sqlQuery = "";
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
	 * Public and static, reachable without a dialog reference; each new instance replaces it in
	 * setItem, and this class leaves its text empty.
	 */
	public static JLabel msg = null;
	
	
//	 画面共通項目
    private int wk_yy;           	// 年 
    /**
     * Together with wk_yy and wk_dd, set by readCntrol from ct_tsimeymd; startPrint uses its own
     * locals of the same names instead of these fields.
     */
    private int wk_mm;         		// 月 
    private int wk_dd;         		// 日 
    //データベースアクセス用インスタンス生成
    private DbCntrol dbCntrol;    	// 共通マスタテーブル
    /**
     * Created anew on each fileExists call and closed in its finally block.
     */
    private DbSirkzn dbSirkzn;		// sirkzn_mテーブル
    private ResultSet dtCntrol;
    private ResultSet dtSirkzn;
    
    private GetWindowSize size = new GetWindowSize();
	private Gyom2242PDFBox gyom2242PDFBox = new Gyom2242PDFBox();
	private LogWrite logWrite = new LogWrite();			// ログ書込み
	  
	  //---------------------------------------------------------------------
	  //　コンストラクタ
	  /**
	   *
	   * @param f 親画面
	   * @param title このフォームのタイトル
	   * @param modal 親画面の停止（true)
	   */
	public Gyom2242(JDialog f, String title, boolean modal) {
		super(f, title, modal);
		// ルックアンドフィールの設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		// ウインドウサイズ設定 幅 x 高さ
		size = new GetWindowSize();
		// calcSize takes the wanted width and height, and the returned array supplies the width at
		// index 0 and the height at index 1.
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 180 );
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);	//画面中央にセット		
		// コンテナ
		c = getContentPane();
		c.setBackground(new Color(240,255,240));//背景色
		// With a null layout, every component is placed by the absolute setBounds coordinates
		// given in the getters and setItem.
		c.setLayout(null);
		setItem();
		// When modal is true the dialog is modal, so this call does not return until the dialog is
		// hidden.
		setVisible(true);
	}
	
	//==============================
	//テキスト
    private JTextField getYy() {
        if (yy == null) {
        	yy = new JTextField();
        	yy.setBounds(100, 55, 29, 24);
        	yy.setHorizontalAlignment(JTextField.CENTER);	//中央寄せ
            yy.setBackground(new Color(240,240,240));
            // Not focusable, so the value comes only from readCntrol and is not typed by the user.
            yy.setFocusable(false);
        }
        return yy;
    }	
	//==============================
	//テキスト
    private JTextField getMm() {
        if (mm == null) {
        	mm = new JTextField();
        	mm.setBounds(150, 55, 29, 24);
        	mm.setHorizontalAlignment(JTextField.CENTER);	//中央寄せ
            mm.setBackground(new Color(240,240,240));
            mm.setFocusable(false);        }
        return mm;
    }	
	//==============================
	//テキスト
    private JTextField getDd() {
        if (dd == null) {
        	dd = new JTextField();
        	dd.setBounds(200, 55, 29, 24);
        	dd.setHorizontalAlignment(JTextField.CENTER);	//中央寄せ
            dd.setBackground(new Color(240,240,240));
            dd.setFocusable(false);        }
        return dd;
    }	
	//==============================
	// ボタン
    private JButton getPrcbtn() {
        if (prc_btn == null) {
        	prc_btn = new JButton();
        	prc_btn.setBounds(20, 100, 100, 30);
            prc_btn.setText("出　力");
            prc_btn.setFocusable(false);
            prc_btn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                	// ボタンを使用不可にする
                	prc_btn.setEnabled( false );
                	// Both buttons are disabled before the thread starts, so a second press cannot
                	// start another check and print; they are never re-enabled because the thread
                	// disposes the dialog when done.
                	rtn_btn.setEnabled( false );
                	// 別スレッドで処理を開始
                	new startPrint().start();
                }
            });
        }
        return prc_btn;
    }
	//==============================
	//ボタン
    private JButton getRtnbtn() {
        if (rtn_btn == null) {
        	rtn_btn = new JButton();
            rtn_btn.setBounds(180, 100, 100, 30);
            rtn_btn.setText("戻　る");
            rtn_btn.setFocusable(false);
            rtn_btn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                	// Hiding the dialog lets the modal setVisible call in the constructor return
                	// to the caller.
                	setVisible(false);
                	dispose();
                }
            });
        }
        return rtn_btn;
    }
    
	//==============================
	// アイテム配置
	private void setItem() {
		// ラベル
		lbl1 = new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
        lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setText( "買掛残高一覧表の出力を行います" );
		// ラベル
		lbl2 = new JLabel();
		lbl2.setBounds(35, 55, 60, 24);
        lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl2.setText( "買掛月次" );
		// ラベル
		lbl3 = new JLabel();
		lbl3.setBounds(130, 55, 20, 24);
        lbl3.setHorizontalAlignment(SwingConstants.CENTER);
		lbl3.setText( "年" );
		// ラベル
		lbl4 = new JLabel();
		lbl4.setBounds(180, 55, 20, 24);
        lbl4.setHorizontalAlignment(SwingConstants.CENTER);
		lbl4.setText( "月" );
		// ラベル
		lbl5 = new JLabel();
		lbl5.setBounds(235, 55, 20, 24);
        lbl5.setHorizontalAlignment(SwingConstants.LEFT);
		lbl5.setText( "日" );
		// メッセージラベル
		msg = new JLabel();
		msg.setBounds(20, 80, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(SwingConstants.LEFT);
		msg.setForeground(Color.red);
		msg.setText( "" );

		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(msg);
		// The getters create yy, mm and dd here, which must happen before readCntrol below writes
		// into them.
		c.add(getYy(), null);
		c.add(getMm(), null);
		c.add(getDd(), null);
		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);

		// 条件マスタ読込み
		if( !readCntrol() ){
			// エラーの場合は印刷機能を停止する（ボタンを押せなくしておく）
			prc_btn.setEnabled( false );
			// When readCntrol fails, the dialog still opens with empty date fields and a disabled
			// output button; this local string shadows the static msg label inside the block.
			String msg = "条件マスタに仕入月次関連の情報がありません";
			JOptionPane.showMessageDialog(null,  	// 親コンポーネント
					  msg,							// メッセージ
					  "確認", 				// タイトルバーの文字
					  JOptionPane.INFORMATION_MESSAGE);	// アイコン
			return ;
		}
	}
	
	//==============================
	// 条件マスタ共通ファイル読み取り
	private boolean readCntrol(){
		boolean blnReturn = false;			// 該当データの有無
		try {
			//データベースアクセス用インスタンス生成
			dbCntrol = new DbCntrol();
			dtCntrol = null;

			// 区分GETUSで当該プログラムの情報を読込み
			dtCntrol = dbCntrol.readRandom_kbn("GETUS", prgname );
			// A null result is treated as no row for this program under the GETUS class.
			if ( dtCntrol == null ){
				// データが無い場合
				return( blnReturn );
			}
			// データ表示
	          wk_yy = ( ( (dtCntrol.getInt("ct_tsimeymd") % 1000000 ) / 10000 ) );   	// 年
	          wk_mm = ( ( (dtCntrol.getInt("ct_tsimeymd") % 10000  ) / 100 ) );     	// 月
	          wk_dd = ( ( (dtCntrol.getInt("ct_tsimeymd") % 100 ) ) );               	// 日			
			yy.setText( Integer.toString( wk_yy ) );
			mm.setText( Integer.toString( wk_mm ) );
			dd.setText( Integer.toString( wk_dd ) );
			blnReturn = true;
			
		} catch (SQLException e) {
			// On a database error the failure is logged and blnReturn stays false, so setItem
			// disables printing.
			String msg = "データベース異常";
			logWrite.logWrite( prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "" );
			e.printStackTrace();
		} finally {
			// Runs on every path, including the early return for a null result.
			dbCntrol.closeDB( prgname );
		}
		return(blnReturn);
	}

	/**
	 * 印刷処理を別スレッドで行う
	 *
	 */
    class startPrint extends Thread {
        public void run() {
	        // These locals shadow the outer wk_ fields, so the checked and printed date comes from
	        // the field text written by readCntrol, and the outer fields stay unchanged.
	        int wk_yy = Integer.parseInt(yy.getText()) ;
	        int wk_mm = Integer.parseInt(mm.getText()) ;
	        int wk_dd = Integer.parseInt(dd.getText()) ;	        
            // Printing runs only when fileExists returns true; otherwise an error message box is
            // shown, and the dialog closes either way.
            if( fileExists(wk_yy, wk_mm, wk_dd) ) {
            	gyom2242PDFBox.dataPrint( wk_yy, wk_mm, wk_dd );
            } else {
            	JOptionPane.showMessageDialog(null, "対照データは存在しません。", "確認", JOptionPane.ERROR_MESSAGE);
            }
	          
            // プログラム終了
            setVisible(false);
            // Closing the dialog from the thread lets the modal constructor return once printing
            // finishes or the message box is dismissed.
            dispose();
        }
        
        // 印刷対象データの有無チェック
        private boolean fileExists(int pintyy, int pintmm, int pintdd){
        	// The two-digit year is widened by adding 2000 and packed back into an eight-digit
        	// number to compare with sk_endymd: year 34, month 56 and day 78 give 2034 * 10000 +
        	// 5600 + 78 = 20345678.
        	int sv_ymd	= ( (  2000 + pintyy ) * 10000 + ( pintmm * 100 ) + pintdd );
        	try {
    			//データベースアクセス用インスタンス生成
    			dbSirkzn = new DbSirkzn();
    			dtSirkzn = null;
    			// 締日が一致し、いずれかの金額が0以外のデータ
    			sqlQuery = "";
    			sqlQuery += " SELECT";
    			sqlQuery += " *";
    			sqlQuery += " FROM";
    			sqlQuery += " sirkzn_m";
    			sqlQuery += " WHERE ";
    			sqlQuery += "     sk_endymd = " + sv_ymd;
    			// A row counts only when at least one of the listed amount columns differs from
    			// zero, so suppliers whose balances and movements are all zero do not make the
    			// check pass.
    			sqlQuery += " AND (";
    			sqlQuery += " sk_kaizan <> 0 OR ";
    			sqlQuery += " sk_zeizan <> 0 OR ";
    			sqlQuery += " sk_gensih <> 0 OR ";
    			sqlQuery += " sk_frisih <> 0 OR ";
    			sqlQuery += " sk_kgtsih <> 0 OR ";
    			sqlQuery += " sk_tegsih <> 0 OR ";
    			sqlQuery += " sk_nebsih <> 0 OR ";
    			sqlQuery += " sk_sossih <> 0 OR ";
    			sqlQuery += " sk_sonsih <> 0 OR ";
    			sqlQuery += " sk_sirkin <> 0 OR ";
    			sqlQuery += " sk_sonkin <> 0 OR ";
    			sqlQuery += " sk_henkin <> 0 OR ";
    			sqlQuery += " sk_nebkin <> 0 OR ";
    			sqlQuery += " sk_zeikin <> 0";
    			sqlQuery += " )";
    			// A null result from readSequential is taken as no matching row and makes the
    			// check return false.
    			dtSirkzn = dbSirkzn.readSequential(sqlQuery, prgname );
    			if ( dtSirkzn == null ){
    				// データ無し
    				return( false );
    			}
    		} catch (SQLException e) {
    			String msg = "データベース異常";
    			logWrite.logWrite( prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery );
    			e.printStackTrace();
    			// After the error is logged with the query text, the method still reports data
    			// present, so run goes on to call dataPrint.
    			return( true );		// 例外時もtrueを返す
    		} finally {
    			// Runs on every path after the return value is fixed, including the null-result
    			// and exception returns.
    			dbSirkzn.closeDB( prgname );
    		}
    		
			// Reached only when readSequential returned a non-null result.
			return true;
        }
    }    
  
}
