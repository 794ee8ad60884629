/*
 * Edits one stored message text, kept in the mail-message table under kind "Gyom1141" and this
 * program's name. getJp builds the panel once, loads the stored text through checkCode and applies
 * group G01 for editing. Enter in the text area validates the text and switches to group G99,
 * where only cancel and update are usable. Update validates again, then inserts or updates the row
 * in one transaction and returns to G01, while cancel clears and reloads the stored text. setGroup
 * locks all controls first and then enables those of the chosen group.
 */
package mideren;

import connect.CnPostgres;

import database.DbMailmsg;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.CnvItem;
import subroutine.GetItem;
import subroutine.ItemCheck;
import subroutine.LogWrite;

public class Gyom5Y12 {

	private String prgname = "Gyom5Y12";												//プログラム名
	
	/**
	 * Set by getJp; the back button hides this dialog, so getJp(JPanel, JDialog) must run before
	 * that button can be pressed.
	 */
	protected JDialog dialog = null;													//転送先のダイアログ
	private String grp = null;															//グループ
	/**
	 * Set by focus and button handlers; the text area's focusLost re-checks the message only while
	 * this still reads "txt_mail".
	 */
	private String itemName = null;														//項目名

	private JButton end_btn = null;
	private JButton can_btn = null;
	private JButton upt_btn = null;
	private JTextArea txt_mail = null;
	
	private JLabel lbl_mail = null;
	private JLabel lbl_msg = null;
	
	private DbMailmsg dbMailmsg;
	/**
	 * Row returned by readRandom, or null when no row exists for the kind; shared by checkCode and
	 * gyomData.
	 */
	private ResultSet dtMailmsg;

	private GetItem getItem = new GetItem();											//取得
	private ItemCheck itemCheck = new ItemCheck();										//チェック
	private LogWrite logWrite = new LogWrite();											//ログ
	
	/**
	 * Builds only when jp is null; a passed-in panel is returned unchanged, but the dialog
	 * reference is replaced on every call.
	 */
	public JPanel getJp(JPanel jp, JDialog jd){											//画面表示要求

		dialog = jd;

		if (jp == null) {
			
			jp = new JPanel();															//画面インスタンス生成
			jp.setLayout(null);															//画面項目変更  null か XYLayout で作成

			initClear();																//その他初期化

			setItem(jp);																//項目情報取得
		
			grp = "G01";
			setGroup(grp);
		}
		
		return jp;
	}
	
	/**
	 * Reloads the stored text and resets to G01 without building anything, so the controls must
	 * already exist from getJp(JPanel, JDialog).
	 */
	public void getJp() {
		
		checkCode();
		grp = "G01";
		setGroup(grp);
		
	}
	
	private JButton getEnd_btn() {
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(310, 10, 100, 30);										//座標設定
			end_btn.setText("戻　る");
			end_btn.setFocusable(false);
			end_btn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {							//戻る選択時
					// Hides the dialog and then disposes the window that holds the button.
					dialog.setVisible(false);
					SwingUtilities.windowForComponent((JButton) e.getSource()).dispose();
				}
			});
		}
		return end_btn;
	}

	private JLabel getLblmail() {
		if (lbl_mail == null) {
			lbl_mail = new JLabel();
			lbl_mail.setBounds(20, 30, 250, 19);										//座標設定
			lbl_mail.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_mail.setText("請求明細書メッセージ内容");
		}
		return lbl_mail;
	}
	
	private JTextArea getTxtmail() {
		if (txt_mail == null) {
			txt_mail = new JTextArea();
			txt_mail.setBounds(20, 50, 390, 260);										//座標設定
			txt_mail.setLineWrap(true);
			txt_mail.setBorder(new LineBorder(Color.GRAY));
			txt_mail.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(KeyEvent e) {									//キー押下時処理
					// A valid message moves to G99 with focus on the update button; an invalid one
					// leaves the error in lbl_msg and stays in G01.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (chkMail() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_mail.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(FocusEvent e) {									//フォーカス取得
					itemName = "txt_mail";
					txt_mail.setBackground(new Color(255,255,0));
				}

				public void focusLost(FocusEvent e) {									//フォーカス喪失
					// Refreshes the error label for the current text; the result is ignored, so
					// focus is not held in the area.
					if ( itemName.equals("txt_mail") ){
						chkMail();
					}
				}
			});
		}
		return txt_mail;
	}

	private JLabel getLblmsg() {
		if (lbl_msg == null) {
			lbl_msg = new JLabel();
			lbl_msg.setBounds(20, 310, 400, 19);										//座標設定
			lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setHorizontalAlignment(SwingConstants.LEFT);
			// Shared by validation errors and database-failure messages.
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}

	private JButton getCan_btn() {
		if (can_btn == null) {
			can_btn = new JButton();
			can_btn.setBounds(310, 330, 100, 30);										//座標設定
			can_btn.setText("取　消");
			can_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {									//キー押下時処理
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Discards edits: clears the area, reloads the stored text and returns to
						// G01 without writing anything.
						itemName = "btncan";
						clearItem();
						checkCode();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
			can_btn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					itemName = "btncan";
					clearItem();
					checkCode();
					grp = "G01";
					setGroup(grp);
				}
			});
			can_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {									//フォーカス取得
					can_btn.setForeground(new Color(255,0,0));
				}
				public void focusLost(FocusEvent e) {									//フォーカス喪失
					can_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return can_btn;
	}
	
	private JButton getUpt_btn() {
		if (upt_btn == null) {
			upt_btn = new JButton();
			upt_btn.setBounds(150, 330, 100, 30);										//座標設定
			upt_btn.setText("更　新");
			upt_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {									//キー押下時処理
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btnupt";
						// Writes only after the check passes; on failure the group is unchanged
						// and the error shows in lbl_msg.
						if ( chkMail() == 0 ) {
							gyomData();
							grp = "G01";
							setGroup(grp);
						}
					}
				}
			});
			upt_btn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					itemName = "btnupt";
					if ( chkMail() == 0 ) {
						gyomData();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
			upt_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {									//フォーカス取得
					upt_btn.setForeground(new Color(255,0,0));
				}
				public void focusLost(FocusEvent e) {									//フォーカス喪失
					upt_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return upt_btn;
	}

	private void initClear(){															//初期化
		
		// Only the text area reference is reset, so getTxtmail builds a new area; the other
		// controls are reused if already created.
		txt_mail = null;																//項目情報初期化
		
	}
	
	private void setItem(JPanel jp){													//項目情報取得
		
		jp.add(getLblmail());															//メッセージ内容
		jp.add(getTxtmail());
		jp.add( getLblmsg() );
		
		jp.add( getEnd_btn() , null );
		jp.add( getCan_btn() , null );
		jp.add( getUpt_btn() , null );
		
		// Runs after the text area exists, since checkCode writes into txt_mail.
		checkCode();
		
	}

	private void lockAll(){																//項目ロック
		
		end_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);

		// The back button is not made unfocusable here because it is created unfocusable.
		can_btn.setFocusable(false);
		upt_btn.setFocusable(false);
		txt_mail.setFocusable(false);
		
	}

	private void setGroup(String lnk_grp){												//グループ制御
		
		lockAll();																		//項目制御

		// Editing state: all three buttons are enabled and the text area gets focus. Cancel and
		// update stay unfocusable, so the keyboard cannot reach them, but mouse clicks still work.
		if ( lnk_grp.equals("G01") ){

			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			txt_mail.setFocusable(true);
			txt_mail.requestFocusInWindow();
		}
		
		// Confirm state: the back button stays disabled and the text area unfocusable. For
		// example, Enter in the area leads here, and Enter on update saves and returns to G01.
		if ( lnk_grp.equals("G99") ){
			
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);
			upt_btn.requestFocusInWindow();
		}
		
	}

	private void clearItem(){															//項目クリア
		
		txt_mail.setText("");
		
	}
	
	private void checkCode(){															//コードチェック
		
		try{
		
			dbMailmsg = new DbMailmsg();
			dtMailmsg = null;
			
			dtMailmsg = 
				dbMailmsg.readRandom( "Gyom1141" , prgname );
				
			// A null row means nothing is stored yet, so the area is emptied; stored text is
			// trimmed for display.
			if ( dtMailmsg != null ){
				
				txt_mail.setText( dtMailmsg.getString("ml_msg").trim() );
				
			}else{
				
				txt_mail.setText( "" );
				
			}
		
		}catch( SQLException e ){

			String msg = "データベース異常";
			lbl_msg.setText( msg );
			logWrite.logWrite( prgname , msg , e.getStackTrace() , e.getClass().getName() , e.getMessage() , "" );
			e.printStackTrace();
			
		}finally{
			
			// Closes the connection even after a failure.
			dbMailmsg.closeDB( prgname );
			
		}
	
	}

	/**
	 * Turns a check result into 0 or 1 and shows its message: code 0 clears lbl_msg, and any other
	 * code shows getErrmsg and returns 1.
	 */
	private int setRtnCode( ItemCheck lnkobj ){

		int rtncode = 0;

		if ( lnkobj.getRtncode() == 0 ){

			lbl_msg.setText("");
			rtncode = 0;

		}else{

			lbl_msg.setText( lnkobj.getErrmsg() );

			rtncode = 1;

		}

		return rtncode;

	}
	
	private int chkMail(){

		// Length is tested without trimming, so whitespace-only text counts as entered and goes on
		// to checkStr4096.
		if ( txt_mail.getText().length() != 0 ){

			if ( setRtnCode( itemCheck.checkStr4096( txt_mail.getText() , "メッセージ" ) ) != 0 ) {

				return 1;

			}

			// Replaces the itemCheck field, so later checkStr4096 calls run on this new instance;
			// it is passed to setRtnCode only to clear the label.
			itemCheck = new ItemCheck( 0 , "" );

			setRtnCode( itemCheck );

			return 0;

		}else{

			// Empty text fails with the required-input message and returns 1.
			itemCheck = new ItemCheck( 1 , "メッセージは必須入力です。" );

			setRtnCode( itemCheck );

			return 1;

		}
		
	}
	
	private void gyomData(){

		CnvItem cnvItem = new CnvItem();
		
		try{
			
			dbMailmsg = new DbMailmsg();
			dtMailmsg = null;
			
			// Autocommit is turned off so the read and the write form one transaction; after the
			// commit it is turned back on.
			CnPostgres.dataAutoCommit(false);
			
		
			dtMailmsg = dbMailmsg.readRandom( "Gyom1141" , prgname );
			
			// With no row, the code inserts one with id 0 and today's date as both the add date
			// and the modify date. With an existing row, it keeps the row's id and original add
			// date and refreshes the modify date and time.
			if ( dtMailmsg == null ) {
				
				dbMailmsg.ml_id = 0;
				dbMailmsg.ml_kbn = "Gyom1141";
				// The text goes through cnvString before it is stored.
				dbMailmsg.ml_msg = cnvItem.cnvString( txt_mail.getText() ).getRtnstring();
				dbMailmsg.ml_addymd = getItem.getNowymd();
				dbMailmsg.ml_mdyymd = getItem.getNowymd();
				dbMailmsg.ml_mdytime = getItem.getNowtime();
				dbMailmsg.dataInsert( prgname );
				
			}else{
				
				dbMailmsg.ml_id = dtMailmsg.getInt( "ml_id" );
				dbMailmsg.ml_kbn = "Gyom1141";
				dbMailmsg.ml_msg = cnvItem.cnvString( txt_mail.getText() ).getRtnstring();
				dbMailmsg.ml_addymd = dtMailmsg.getInt( "ml_addymd" );
				dbMailmsg.ml_mdyymd = getItem.getNowymd();
				dbMailmsg.ml_mdytime = getItem.getNowtime();
				dbMailmsg.dataUpdate( prgname );
				
			}
			
			CnPostgres.dataCommit( prgname );
			
			CnPostgres.dataAutoCommit(true);
			
		}catch( SQLException e ){

			// On a database error the transaction is rolled back and the failure is shown in
			// lbl_msg and logged.
			CnPostgres.dataRollback( prgname );
			
			String msg = "データベース異常";
			lbl_msg.setText( msg );
			logWrite.logWrite( prgname , msg , e.getStackTrace() , e.getClass().getName() , e.getMessage() , "" );
			e.printStackTrace();
			
		}finally{
			
			dbMailmsg.closeDB( prgname );
			
		}
		
	}
	
}
