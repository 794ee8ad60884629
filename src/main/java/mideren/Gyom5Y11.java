/*
 * Edits one stored message, the row with kind "Gyom1046", through DbMailmsg. getJp builds the
 * components on a null-layout panel and loads the current text with checkCode. setGroup then
 * switches between two groups. In G01 the text area has focus and all buttons work; in G99 only
 * cancel and update work and update has focus. Enter in the text area validates and moves to G99,
 * update validates and saves inside a transaction before returning to G01, and cancel reloads the
 * stored text; grp and itemName carry the current step between these handlers.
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

/***************************************************
 *   出荷報告書メッセージ設定
 ***************************************************/
public class Gyom5Y11
{
	/**
	 * Passed to every DB and log call, and used as the program identifier in readRandom.
	 */
	private String 	prgname = "Gyom5Y11";  	//プログラム名称

	protected JDialog  	dialog 	  = null;

	/**
	 * Current input group; setGroup acts only on "G01" and "G99".
	 */
	private String 		grp 	  = null;
	/**
	 * Set to "txt_mail" on focus gain so focusLost validates only while the text area was the
	 * active item; the buttons overwrite it.
	 */
	private String 		itemName  = null;		//項目

	private JButton     end_btn = null;
	private JButton     can_btn = null;
	private JButton     upt_btn = null;

	private JTextArea   txt_mail = null;

	private JLabel      lbl_mail = null;

	private JLabel 	 	lbl_msg = null;

	/**
	 * Recreated in each checkCode and gyomData call and closed in their finally blocks; dtMailmsg
	 * holds the row last read.
	 */
	private DbMailmsg        dbMailmsg;
	private ResultSet 		 dtMailmsg;

	private GetItem   	getItem	   	=new GetItem();
	/**
	 * chkMail replaces this with new ItemCheck instances, so later checkStr4096 calls run on
	 * whichever instance is current.
	 */
	private ItemCheck 	itemCheck  	= new ItemCheck();
	private LogWrite 	logWrite   	=new LogWrite();

	//Constructor
	public Gyom5Y11() {
	}

	//ContentPaneにパネルをくっ付ける
	public JPanel getJp(JPanel jp,JDialog jd){
		// Kept so the return button can hide this dialog.
		dialog=jd;
		// Components are built only for a null panel; an existing panel comes back unchanged and
		// is not reloaded.
		if(jp==null){
			jp = new JPanel();
			jp.setLayout(null);
			// Nulls txt_mail so getTxtmail builds a new text area instead of reusing an earlier
			// one.
			initClear();
			setItem(jp);
			grp = "G01";
			setGroup(grp);
		}
		return jp;
	}

	//再表示
	public void getJp(){
		// Redisplay: reloads the stored text and returns to G01; getJp(JPanel,JDialog) must have
		// run first, because lockAll dereferences the components.
		checkCode();
		grp = "G01";
		setGroup(grp);
	}
	private JButton getEnd_btn() {
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(310, 10, 100, 30);
			end_btn.setText("戻　る");
			end_btn.setFocusable(false);
			end_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					//処理中断
					dialog.setVisible(false);
					// Hides the dialog, then disposes the window that holds the button.
					SwingUtilities.windowForComponent((JButton) e.getSource())
					.dispose();

				}
			});
		}
		return end_btn;
	}
	private JLabel getLblmail() {
		if (lbl_mail == null) {
			lbl_mail = new JLabel();
			lbl_mail.setBounds(20, 30, 250, 19);
			lbl_mail.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_mail.setText("出荷報告書メッセージ内容");
		}
		return lbl_mail;
	}
	private JTextArea getTxtmail() {
		if (txt_mail == null) {
			txt_mail = new JTextArea();
			txt_mail.setBounds(20, 50, 390, 260);
			txt_mail.setLineWrap(true);
			txt_mail.setBorder(new LineBorder(Color.GRAY));
			txt_mail.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Moves on to G99 only when validation passes; otherwise the error stays in
					// lbl_msg and focus stays in the text area.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (chkMail() == 0) {
							//次グループへ
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_mail.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName ="txt_mail";
					txt_mail.setBackground(new Color(255, 255, 000));

				}
				//入力チェック
				public void focusLost(java.awt.event.FocusEvent e) {
					if (itemName.equals("txt_mail" )) {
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
			lbl_msg.setBounds(20, 310, 400, 19);
			lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}
	private JButton getCan_btn() {
		if (can_btn == null) {
			can_btn = new JButton();
			can_btn.setBounds(310, 330, 100, 30);
			can_btn.setText("取　消");
			can_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter and click behave the same: empty the text, reload it from the database
					// and return to G01.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName ="btncan";
						clearItem();
						checkCode();
						grp ="G01";
						setGroup(grp);
					}
				}
			});
			can_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName ="btncan";
					clearItem();
					checkCode();
					grp ="G01";
					setGroup(grp);
				}
			});
			can_btn.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					can_btn.setForeground(new Color(255, 000, 000));
				}

				public void focusLost(java.awt.event.FocusEvent e) {
					can_btn.setForeground(UIManager.getColor("Button.foreground"));
				}

			});
		}
		return can_btn;
	}

	private JButton getUpt_btn() {
		if (upt_btn == null) {
			upt_btn = new JButton();
			upt_btn.setBounds(150, 330, 100, 30);
			upt_btn.setText("更　新");

			upt_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter and click both validate first; gyomData returns nothing, so G01 is
					// restored even after a database error, which then shows only in lbl_msg.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName ="btnupt";
						if (chkMail() == 0) {
							gyomData();
							//次グループへ
							grp = "G01";
							setGroup(grp);
						}
					}
				}
			});
			upt_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName ="btnupt";
					if (chkMail() == 0) {
						gyomData();
						//次グループへ
						grp = "G01";
						setGroup(grp);
					}
				}
			});
			upt_btn.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					upt_btn.setForeground(new Color(255, 000, 000));
				}

				public void focusLost(java.awt.event.FocusEvent e) {
					upt_btn.setForeground(UIManager.getColor("Button.foreground"));
				}

			});
		}
		return upt_btn;
	}

	/**
	 * Run before setItem so the text area is created fresh.
	 */
	private void initClear() {
		txt_mail = null;
	}

	private void setItem(JPanel jp) {

		//メッセージ内容
		jp.add(getLblmail());

		jp.add(getTxtmail());

		//メッセージ表示
		jp.add(getLblmsg());

		//終了ボタン
		jp.add(getEnd_btn(), null);
		//取消ボタン
		jp.add(getCan_btn(), null);

		jp.add(getUpt_btn(), null);

		//マスタセット・ロード
		checkCode();

	}
	/**
	 * Turns off all three buttons and the text area's focus; setGroup then enables only what the
	 * chosen group needs.
	 */
	private void lockAll(){
		end_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);

		can_btn.setFocusable(false);
		upt_btn.setFocusable(false);

		txt_mail.setFocusable(false);

	}
	private void setGroup(String lnk_grp){
		lockAll();
		if(lnk_grp.equals("G01")){
			// ＧＲＰ０１　メール内容
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			//カーソル位置
			txt_mail.setFocusable(true);
			txt_mail.requestFocusInWindow();
		}
		// In G99 the return button stays off and the text area cannot take focus, so the user must
		// update or cancel.
		if(lnk_grp.equals("G99")){
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);
			//カーソル位置
			upt_btn.requestFocusInWindow();
		}
	}
	private void clearItem() {
		txt_mail.setText("");
	}
	/**
	 * Loads the stored message into the text area, trimmed, or empties it when readRandom returns
	 * null; the connection is closed in every path.
	 */
	private void checkCode() {
		try {
			dbMailmsg = new DbMailmsg();
			dtMailmsg = null;
			dtMailmsg = dbMailmsg.readRandom("Gyom1046",prgname);
			if (dtMailmsg != null) {
				txt_mail.setText(dtMailmsg.getString("ml_msg").trim());
			}else{
				txt_mail.setText("");
			}
		}catch(SQLException e){
			String msg = "データベース異常";
			lbl_msg.setText(msg);
			logWrite.logWrite(prgname,msg,e.getStackTrace(), e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		}finally{
			dbMailmsg.closeDB(prgname);
		}
	}
	/**
	 * Maps the check result to 0 or 1, clearing lbl_msg on success or showing its error text on
	 * failure.
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		int rtncode = 0;
		if(lnkobj.getRtncode()==0){
			lbl_msg.setText("");
			rtncode = 0;
		}else{
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}
	/**
	 * An empty text returns 1 with the required-input message; a non-empty text goes through
	 * checkStr4096, and on success a clean ItemCheck(0,"") clears the label before 0 is returned.
	 */
	private int chkMail(){
		if(txt_mail.getText().length()!=0){
			if(setRtnCode(itemCheck.checkStr4096(txt_mail.getText(), "メッセージ"))!=0){
				return 1;
			}else{
				itemCheck = new ItemCheck(0,"");
				setRtnCode(itemCheck);
			}
		}else{
			itemCheck = new ItemCheck(1,"メッセージは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}
	/* 更新処理 */
	private void gyomData() {
		CnvItem cnvItem = new CnvItem();
		try {

			dbMailmsg= new DbMailmsg();
			dtMailmsg = null;
			//トランザクション開始
			CnPostgres.dataAutoCommit(false);
			dtMailmsg = dbMailmsg.readRandom("Gyom1046",prgname);
			// No stored row yet: insert with ml_id 0, setting the added date, modified date and
			// modified time to now.
			if(dtMailmsg==null){
				dbMailmsg.ml_id = 0;
				dbMailmsg.ml_kbn = "Gyom1046";
				dbMailmsg.ml_msg = cnvItem.cnvString(txt_mail.getText()).getRtnstring();
				dbMailmsg.ml_addymd = getItem.getNowymd();
				dbMailmsg.ml_mdyymd = getItem.getNowymd();
				dbMailmsg.ml_mdytime = getItem.getNowtime();
				dbMailmsg.dataInsert(prgname);

			}else{
				// Existing row: keep its ml_id and original added date, and refresh only the text
				// and the modified date and time.
				dbMailmsg.ml_id = dtMailmsg.getInt("ml_id");
				dbMailmsg.ml_kbn = "Gyom1046";
				dbMailmsg.ml_msg = cnvItem.cnvString(txt_mail.getText()).getRtnstring();
				dbMailmsg.ml_addymd = dtMailmsg.getInt("ml_addymd");
				dbMailmsg.ml_mdyymd = getItem.getNowymd();
				dbMailmsg.ml_mdytime = getItem.getNowtime();
				dbMailmsg.dataUpdate(prgname);
			}
			// Commit first, then restore auto-commit for later callers.
			CnPostgres.dataCommit(prgname);
			//自動コミットに戻す
			CnPostgres.dataAutoCommit(true);
		} catch (SQLException e) {
			// Any SQLException in the transaction rolls back the read and write together.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			lbl_msg.setText(msg);
			logWrite.logWrite(prgname,msg,e.getStackTrace(), e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		}finally{
			dbMailmsg.closeDB(prgname);
		}

	}
}
