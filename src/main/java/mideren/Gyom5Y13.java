/*
 * A Swing panel for editing one stored message text, which DbMailmsg keeps under the kind
 * "Gyom2041". getJp(jp, jd) builds the widgets once, loads the saved text through checkCode and
 * enters control group G01, where the text area is edited. Pressing Enter in the text area
 * validates it with chkMail and moves to group G99, where the update button holds focus. Update
 * validates again and saves through gyomData, while cancel clears the text and reloads it; both
 * return to G01. Messages and database errors appear in lbl_msg, and grp, itemName and the
 * DbMailmsg fields are shared by all handlers.
 */
package mideren;

import connect.CnPostgres;

import database.DbMailmsg;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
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

public class Gyom5Y13 {
	/**
	 * Passed as the caller name to every DbMailmsg, CnPostgres and log call, and as the second
	 * argument of readRandom.
	 */
	private String prgname = "Gyom5Y13";		// プログラム名をセット

	protected JDialog dialog = null;

	/**
	 * Holds the current control group, "G01" while the text is edited or "G99" while only update
	 * and cancel are active; setGroup receives it.
	 */
	private String grp = null;						// コントロールグループ
	/**
	 * Set to "txt_mail" on focus gain and to "btncan" or "btnupt" by the button handlers;
	 * focusLost validates only while it is still "txt_mail".
	 */
	private String itemName = null;					// アイテム名を退避する

	private JButton end_btn = null;					// 戻る
	private JButton can_btn = null;					// 取消
	private JButton upt_btn = null;					// 更新

	private JTextArea txt_mail = null;				// メール内容

	private JLabel lbl_mail = null;
	private JLabel lbl_msg = null;


	/**
	 * checkCode and gyomData share these fields; each call creates a new DbMailmsg and closes it
	 * in its finally block.
	 */
	private DbMailmsg dbMailmsg;
	private ResultSet dtMailmsg;

	private GetItem getItem = new GetItem();
	private ItemCheck itemCheck = new ItemCheck();
	private LogWrite logWrite = new LogWrite();


	/**
	 * Builds only when jp is null; a non-null panel is returned untouched, though the dialog is
	 * still stored. setItem must run before setGroup because lockAll uses the created components.
	 */
	public JPanel getJp(JPanel jp,JDialog jd) {

		this.dialog = jd;

					// 画面の生成
		if (jp == null) {
			jp = new JPanel();
			jp.setLayout(null);				// レイアウトマネージャしない

			initClear();					// 項目の初期化
			setItem(jp);					// 項目の配置
			grp = "G01";					// コントロールグループセット
			setGroup(grp);
		}
		return jp;
	}

	/**
	 * Reloads the saved text and returns to G01; the panel must already be built, since this uses
	 * txt_mail and the buttons.
	 */
	public void getJp() {
		checkCode();
		grp = "G01";
		setGroup(grp);
	}


					// 「戻る」ボタン
	private JButton getEnd_btn() {
		if(end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(310, 10, 100, 30);
			end_btn.setText("戻　る");
			// Not focusable, so clicking it never draws focus away from the text area.
			end_btn.setFocusable(false);

			end_btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// Hides the dialog, then disposes the window that contains the button.
					dialog.setVisible(false);
					SwingUtilities.windowForComponent(((JButton)e.getSource())).dispose();
				}
			});
		}
		return end_btn;
	}

						// ラベル　メール内容
	private JLabel getLblmail() {
		if (lbl_mail == null) {
			lbl_mail = new JLabel();
			lbl_mail.setBounds(new Rectangle(20, 30, 250, 19));
			lbl_mail.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_mail.setText("発注書メッセージ内容");
		}
		return lbl_mail;
	}
						// テキストエリア　メール内容
	private JTextArea getTxtmail() {
		if (txt_mail == null) {
			txt_mail = new JTextArea();
			txt_mail.setBounds(20,50,390,260);
			txt_mail.setLineWrap(true);
			txt_mail.setBorder(new LineBorder(Color.GRAY));

					// Enterキーでチェック後、更新＆取消グループへ
			txt_mail.addKeyListener(new KeyAdapter() {

					public void keyPressed(KeyEvent e) {
						// On Enter, a valid message locks the text area and moves
						// focus to the update button (group G99). An invalid one leaves focus here
						// with the error shown.
						if (e.getKeyCode() == KeyEvent.VK_ENTER) {
							// Focus stays here on a failed check, and lbl_msg shows the error.
							if (chkMail() == 0) {
								grp = "G99";
								setGroup(grp);
							}
						}
					}
				});
					// メール内容　フォーカス
			txt_mail.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_mail";
					// Only this handler changes the background; nothing in the shown code resets
					// the yellow.
					txt_mail.setBackground(new Color(255,255,0));;
				}
				public void focusLost(FocusEvent e) {
					if (itemName.equals("txt_mail")) {
						chkMail();
					}
				}
			});
		}
		return txt_mail;
	}

				// ラベル　メッセージ
	private JLabel getLblmsg() {
		if (lbl_msg == null) {
			lbl_msg = new JLabel();
			lbl_msg.setBounds(new Rectangle(20, 310, 400, 19));
			lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}

					// ボタン　取消
	private JButton getCan_btn() {
		if (can_btn == null) {
			can_btn = new JButton();
			can_btn.setBounds(310, 330, 100, 30);
			can_btn.setText("取　消");

			// The Enter key runs the same steps as a click.
			can_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {

						itemName = "btncan";
						// Clearing first and then reloading means a stored row puts the saved text
						// back, and with no row the area stays blank.
						clearItem();
						checkCode();
						grp = "G01";
						setGroup(grp);
					}
				}
			});

			can_btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					itemName = "btncan";
					clearItem();
					checkCode();
					grp = "G01";
					setGroup(grp);
				}
			});

			can_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {					// フォーカス
					can_btn.setForeground(new Color(255,0,0));
				}
				public void focusLost(FocusEvent e) {					// アウトフォーカス
					can_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return can_btn;

	}

					// ボタン　更新
	private JButton getUpt_btn() {
		if (upt_btn == null) {
			upt_btn = new JButton();
			upt_btn.setBounds(150, 330, 100, 30);
			upt_btn.setText("更　新");

			upt_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {

					itemName = "btnupt";
						// The check is repeated so that an empty or failing text is never saved;
						// on failure the group does not change.
						if (chkMail() == 0) {
							gyomData();
							grp = "G01";
							setGroup(grp);
						}
					}
				}
			});

			upt_btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){

					itemName = "btnupt";
					if (chkMail() == 0) {
						gyomData();
						grp = "G01";
						setGroup(grp);
					}
				}
			});

			upt_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {					// フォーカス
					upt_btn.setForeground(new Color(255,0,0));
				}
				public void focusLost(FocusEvent e) {					// アウトフォーカス
					upt_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return upt_btn;
	}

				// 各項目の初期化
	private void initClear() {
		// Only the text area is reset, so getTxtmail builds a new one, while existing labels and
		// buttons are reused.
		txt_mail = null;
	}

					// パネルに各項目を配置
	private void setItem(JPanel jp) {
		jp.add(getLblmail());
		jp.add(getTxtmail());
		jp.add(getLblmsg());
		jp.add(getEnd_btn(), null);
		jp.add(getCan_btn(), null);
		jp.add(getUpt_btn(), null);
		// Called after the components exist, since checkCode writes into txt_mail and lbl_msg.
		checkCode();
	}

				// 全コントロールロック
	private void lockAll() {
		// end_btn keeps its focusability, which its getter already set to false.
		end_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);

		can_btn.setFocusable(false);
		upt_btn.setFocusable(false);
		txt_mail.setFocusable(false);
	}

				// グループ毎のコントロールロック解除
	private void setGroup(String lnk_grp) {
		// Each group enables only what it needs on top of a fully locked panel, and an unknown
		// group leaves everything locked.
		lockAll();							// 全コントロールロック

					// グループ別ロック解除
		if (lnk_grp.equals("G01")) {		// 項目編集中
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			// The buttons stay enabled but unfocusable, so a click runs its action while the text
			// area keeps focus.
			txt_mail.setFocusable(true);

			txt_mail.requestFocusInWindow();
		}
		// The return button stays disabled and the text area unfocusable, and focus goes to update
		// so Enter reaches its key listener.
		if (lnk_grp.equals("G99")) {		// 更新＆取消処理
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);

			upt_btn.requestFocusInWindow();
		}
	}

				// 各項目のクリア
	private void clearItem() {
		txt_mail.setText("");
	}


				// 登録済みメッセージの読込
	private void checkCode() {
		try {
			dbMailmsg = new DbMailmsg();
			dtMailmsg = null;

			dtMailmsg = dbMailmsg.readRandom("Gyom2041",prgname);

			// A null result means no stored row exists, so the area is blanked; a stored text is
			// trimmed before display.
			if (dtMailmsg != null) {
				txt_mail.setText(dtMailmsg.getString("ml_msg").trim());
			} else {
				txt_mail.setText("");
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			lbl_msg.setText(msg);
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			dbMailmsg.closeDB(prgname);
		}
	}

/**********************************************************************************************************
*
*						項目のチェック
*
**********************************************************************************************************/

	private int setRtnCode(ItemCheck lnkobj) {
		// Turns an ItemCheck result into 0 or 1: a zero code clears lbl_msg, and any other code
		// shows its error text and yields 1.
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}


					// メール内容
	private int chkMail() {
		// An empty text fails at once with the required-input message; otherwise checkStr4096
		// decides. On success itemCheck is replaced with a zero-code instance, which clears the
		// label, and later checks run on that instance.
		if (txt_mail.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStr4096(txt_mail.getText(), "メッセージ")) != 0) {
				return 1;
			} else {
				itemCheck = new ItemCheck(0,"");
				setRtnCode(itemCheck);
			}
		} else {
			itemCheck = new ItemCheck(1,"メッセージは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}


/**********************************************************************************************************
*
*						データベースの更新処理
*
**********************************************************************************************************/

	private void gyomData() {

		CnvItem cnvItem = new CnvItem();

		try {
					// トランザクション開始(オートコミットを解除する)
			dbMailmsg = new DbMailmsg();
			dtMailmsg = null;

			// Autocommit is turned off before the read, so the read and the write share one
			// transaction, which commits and then restores autocommit.
			CnPostgres.dataAutoCommit(false);

			dtMailmsg = dbMailmsg.readRandom("Gyom2041",prgname);

			// With no row, a new one is inserted with ml_id 0 and today as its add date; otherwise
			// the existing id and add date are kept and only the text and the modify date and time
			// change.
			if (dtMailmsg == null) {							// 新規
				dbMailmsg.ml_id = 0;
				dbMailmsg.ml_kbn = "Gyom2041";
				// The text passes through cnvString before it is stored.
				dbMailmsg.ml_msg = cnvItem.cnvString(txt_mail.getText()).getRtnstring();
				dbMailmsg.ml_addymd = getItem.getNowymd();
				dbMailmsg.ml_mdyymd = getItem.getNowymd();
				dbMailmsg.ml_mdytime = getItem.getNowtime();
				dbMailmsg.dataInsert(prgname);
			} else {											// 修正
				dbMailmsg.ml_id = dtMailmsg.getInt("ml_id");
				dbMailmsg.ml_kbn = "Gyom2041";
				dbMailmsg.ml_msg = cnvItem.cnvString(txt_mail.getText()).getRtnstring();
				dbMailmsg.ml_addymd = dtMailmsg.getInt("ml_addymd");
				dbMailmsg.ml_mdyymd = getItem.getNowymd();
				dbMailmsg.ml_mdytime = getItem.getNowtime();
				dbMailmsg.dataUpdate(prgname);
			}

					// トランザクション終了(Commitする)
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);

		} catch (SQLException e) {
			// Rolls back the transaction, shows the error in lbl_msg and logs it.
			CnPostgres.dataRollback(prgname);			// SQLエラーはRollbackする
			String msg = "データベース異常";
			lbl_msg.setText(msg);
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			dbMailmsg.closeDB(prgname);
		}
	}

}
