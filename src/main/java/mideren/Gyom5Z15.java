/*
 * Builds and runs a Swing panel that edits the tax settings kept in the control row with code
 * "TAX": the current ordinary and reduced rates, a revision date, the new rates, and the sales and
 * purchase tax timing and rounding choices. getJp creates the components lazily, loads the row
 * through checkCode and puts the screen in group G01, where the fields take input. Pressing Enter
 * in any field or combo runs checkItem over the fields in a fixed order. When every check passes,
 * setGroup switches to G99, which locks input and enables only cancel and update. Update writes
 * the row in one manual transaction through gyomData, copies the rates into GyomCommon, reloads
 * the row and returns to G01; cancel reloads without writing.
 */
package mideren;

import connect.CnPostgres;

import database.DbCntrol;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import subroutine.CnvItem;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

//*********************************************************
// プログラム名 ： 消費税改定登録（Ｚ１５）
//*********************************************************
public class Gyom5Z15
{
	//プログラム名
	private String prgname = "Gyom5Z15";

	// 親ダイアログ
	protected javax.swing.JDialog dialog = null;

	/**
	 * Last group code handed to setGroup: "G01" while the fields take input, "G99" once checkItem
	 * has passed and only cancel and update are live.
	 */
	private   String       grp = null;                        // グループ処理
	/**
	 * Name of the field that last gained focus, or a marker ("enter", "btncan", "btnupt") that
	 * matches no field. Each focusLost handler validates its field only while this still holds
	 * that field's own name, so setting a marker keeps the check from rerunning when code moves
	 * focus.
	 */
	private   String       itemName = null;                   // 入力項目名

	private javax.swing.JButton end_btn = null;               // 終了ボタン
	private javax.swing.JButton can_btn = null;               // キャンセルボタン
	private javax.swing.JButton upt_btn = null;               // 更新ボタン

	// 現在税率
	private   javax.swing.JTextField ctnowzei = null;
	private   javax.swing.JTextField ctnowzei1 = null;
	// 新税率
	private   javax.swing.JTextField ctnewyy = null;
	private   javax.swing.JTextField ctnewmm = null;
	private   javax.swing.JTextField ctnewdd = null;
	private   javax.swing.JTextField ctnewzei = null;
	private   javax.swing.JTextField ctnewzei1 = null;

	// 売上項目
	private   javax.swing.JComboBox<String> utaxkbn = null;
	private   javax.swing.JComboBox<String> utaxrnd = null;
	// 仕入項目
	private   javax.swing.JComboBox<String> staxkbn = null;
	private   javax.swing.JComboBox<String> staxrnd = null;

	// ラベル--------------------------------------------------------------
	private javax.swing.JLabel lbl_nowzei = null;               // 現在税率
	private javax.swing.JLabel lbl_newymd = null;               // 新税率日
	private javax.swing.JLabel lbl_newzei = null;               // 新税率項目
	private javax.swing.JLabel lbl_zei = null;
	private javax.swing.JLabel lbl_zei1 = null;
	private javax.swing.JLabel lbl_utax = null;               // 消費税項目ラベル
	private javax.swing.JLabel lbl_utaxkbn = null;
	private javax.swing.JLabel lbl_utaxrnd = null;
	private javax.swing.JLabel lbl_stax = null;
	private javax.swing.JLabel lbl_staxkbn = null;
	private javax.swing.JLabel lbl_staxrnd = null;
	private javax.swing.JLabel lbl_msg = null;                  // メッセージ表示


	/**
	 * Shared by checkCode and gyomData; each of them makes a new DbCntrol, reads the "TAX" row
	 * into dtCntrol and closes the connection in its finally block.
	 */
	private DbCntrol dbCntrol = null;
	private ResultSet dtCntrol = null;

	private   EdtItem      edtRtn = new EdtItem();
	private   GetItem      getItem = new GetItem();
	/**
	 * Replaced by a fresh ItemCheck(0, "") after each passing check and by error instances in
	 * chkNowzei and chkNewymdzei; later checks call their check methods on whichever instance is
	 * current.
	 */
	private   ItemCheck    itemCheck = new ItemCheck();
	private   LogWrite     logWrite = new LogWrite();

	//*******************************************************
	// 表示用パネル取得
	//*******************************************************
	public JPanel getJp(JPanel jp , JDialog jd) {
		// The dialog is stored even when jp is reused, since the end button hides it later.
		this.dialog = jd;
		// The panel is built once; a non-null jp comes back unchanged, with no reload from the
		// database.
		if (jp == null) {
			jp = new JPanel();
			jp.setLayout(null);
			jp.setBackground(new java.awt.Color(245, 245, 245));
			// The order matters: setItem creates every component and loads the stored row through
			// checkCode, and lockAll and setGroup dereference the fields directly, so calling them
			// before setItem would throw a NullPointerException.
			initClear();
			setItem(jp);
			lockAll();
			grp = "G01";
			setGroup(grp);
		}
		return jp;
	}

	//*******************************************************
	// 最新表示
	//*******************************************************
	public void getJp() {
		// Puts the screen back into the input state without rereading the database, so the fields
		// keep whatever text they hold.
		grp = "G01";
		setGroup(grp);
	}

	// ★END ボタン =====================================================
	private javax.swing.JButton getEnd_btn() {
		if (end_btn == null) {
			end_btn = new javax.swing.JButton();
			end_btn.setBounds(310, 10, 100, 30);
			end_btn.setText("戻　る");
			// Not focusable, so Enter-driven focus moves never land on it; lockAll disables it,
			// and only G01 enables it again.
			end_btn.setFocusable(false);
			end_btn.addActionListener(new java.awt.event.ActionListener() {
	       		// Hides the parent dialog, then disposes of whichever window holds this button.
	       		public void actionPerformed(java.awt.event.ActionEvent e) {
	       			// 処理終了
	       	    	dialog.setVisible(false);
					// ウィンドウを開いた画面を破棄
					SwingUtilities.windowForComponent(((JButton) e.getSource())).dispose();
	       		}
			});
		}
		return end_btn;
	}

	// ラベル-----------------------------------------------------
	// 現在税率
	private javax.swing.JLabel getLblnowzei() {
		if (lbl_nowzei == null) {
			lbl_nowzei = new javax.swing.JLabel();
			lbl_nowzei.setBounds(100, 70, 60, 19);
			lbl_nowzei.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_nowzei.setText("消費税率");
		}
		return lbl_nowzei;
	}
	// 新税率日
	private javax.swing.JLabel getLblnewymd() {
		if (lbl_newymd == null) {
			lbl_newymd = new javax.swing.JLabel();
			// Spans 90 pixels from x=160, so it sits above the three 29-pixel year, month and day
			// fields at x=160, 190 and 220.
			lbl_newymd.setBounds(160, 70, 90, 19);
			lbl_newymd.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_newymd.setText("改定日");
		}
		return lbl_newymd;
	}
	// 新税率項目
	private javax.swing.JLabel getLblnewzei() {
		if (lbl_newzei == null) {
			lbl_newzei = new javax.swing.JLabel();
			lbl_newzei.setBounds(250,70,60,19);
			lbl_newzei.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_newzei.setText("改定税率");
		}
		return lbl_newzei;
	}
	// 通常ラベル
	private javax.swing.JLabel getLblzei() {
		if(lbl_zei == null){
			lbl_zei = new javax.swing.JLabel();
			// Row label for the ordinary rate line at y=90; the reduced rate line sits 25 pixels
			// lower at y=115.
			lbl_zei.setBounds(50, 90, 60, 24);
			lbl_zei.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_zei.setText("通常");
		}
		return lbl_zei;
	}

	// 現在税率
	private javax.swing.JTextField getCtnowzei() {
		if (ctnowzei == null) {
			ctnowzei = new javax.swing.JTextField();
			ctnowzei.setBounds(100, 90, 59, 24);
			// Input methods are turned off so the field takes direct keystrokes rather than
			// composed text.
			ctnowzei.enableInputMethods(false);
			ctnowzei.setHorizontalAlignment(SwingConstants.RIGHT);
			ctnowzei.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					//=== ENTERKEY =====
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter validates the whole form through checkItem, not only this field,
						// and moves to G99 only when every check returns 0; on failure checkItem
						// has already put focus on the failing field.
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctnowzei.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					// Records this field as the one being edited; focusLost below checks it only
					// if nothing has replaced this name in between.
					itemName = "ctnowzei";
					ctnowzei.setBackground(new Color(255, 255, 0));
					ctnowzei.selectAll();
				}

				public void focusLost(java.awt.event.FocusEvent e) {
					//=== 画面ロスト色戻し
					ctnowzei.setBackground(new Color(255, 255, 255));
					// Skipped when checkItem or a button has already set itemName to a marker, so
					// the field is not checked twice and the message left by checkItem is not
					// overwritten.
					if (itemName.equals("ctnowzei")) {
						// The return value is ignored here: a failure only leaves its message in
						// lbl_msg, and focus still moves on.
						chkNowzei();
					}
				}
			});
		}
		return ctnowzei;
	}
	// 新税率年
	private javax.swing.JTextField getCtnewyy() {
		if (ctnewyy == null) {
			ctnewyy = new javax.swing.JTextField();
			ctnewyy.setBounds(160, 90, 29, 24);
			ctnewyy.enableInputMethods(false);
			ctnewyy.setHorizontalAlignment(SwingConstants.RIGHT);
			ctnewyy.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					//=== ENTERKEY =====
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctnewyy.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctnewyy";
					ctnewyy.setBackground(new Color(255, 255, 0));
					ctnewyy.selectAll();
				}

				public void focusLost(java.awt.event.FocusEvent e) {
					//=== 画面ロスト色戻し
					ctnewyy.setBackground(new Color(255, 255, 255));
					if (itemName.equals("ctnewyy")) {
						// Runs the year check alone; the combined date check chkNewymd runs only
						// from checkItem.
						chkNewyy();
					}
				}
			});
		}
		return ctnewyy;
	}

	// 新税率月
	private javax.swing.JTextField getCtnewmm() {
		if (ctnewmm == null) {
			ctnewmm = new javax.swing.JTextField();
			ctnewmm.setBounds(190, 90, 29, 24);
			ctnewmm.enableInputMethods(false);
			ctnewmm.setHorizontalAlignment(SwingConstants.RIGHT);
			ctnewmm.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					//=== ENTERKEY =====
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctnewmm.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctnewmm";
					ctnewmm.setBackground(new Color(255, 255, 0));
					ctnewmm.selectAll();
				}

				public void focusLost(java.awt.event.FocusEvent e) {
					//=== 画面ロスト色戻し
					ctnewmm.setBackground(new Color(255, 255, 255));
					if (itemName.equals("ctnewmm")) {
						// Month check alone, with the same bypass rule as the year.
						chkNewmm();
					}
				}
			});
		}
		return ctnewmm;
	}
	// 新税率日
	private javax.swing.JTextField getCtnewdd() {
		if (ctnewdd == null) {
			ctnewdd = new javax.swing.JTextField();
			ctnewdd.setBounds(220, 90, 29, 24);
			ctnewdd.enableInputMethods(false);
			ctnewdd.setHorizontalAlignment(SwingConstants.RIGHT);
			ctnewdd.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					//=== ENTERKEY =====
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctnewdd.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctnewdd";
					ctnewdd.setBackground(new Color(255, 255, 0));
					ctnewdd.selectAll();
				}

				public void focusLost(java.awt.event.FocusEvent e) {
					//=== 画面ロスト色戻し
					ctnewdd.setBackground(new Color(255, 255, 255));
					if (itemName.equals("ctnewdd")) {
						// Day check alone; whether the day fits the month is judged later by
						// chkNewymd.
						chkNewdd();
					}
				}
			});
		}
		return ctnewdd;
	}
	// 新税率
	private javax.swing.JTextField getCtnewzei() {
		if (ctnewzei == null) {
			ctnewzei = new javax.swing.JTextField();
			ctnewzei.setBounds(250,90,59,24);
			ctnewzei.enableInputMethods(false);
			ctnewzei.setHorizontalAlignment(SwingConstants.RIGHT);
			ctnewzei.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					//=== ENTERKEY =====
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctnewzei.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctnewzei";
					ctnewzei.setBackground(new Color(255, 255, 0));
					ctnewzei.selectAll();
				}

				public void focusLost(java.awt.event.FocusEvent e) {
					//=== 画面ロスト色戻し
					ctnewzei.setBackground(new Color(255, 255, 255));
					if (itemName.equals("ctnewzei")) {
						// When it passes, chkNewzei also rewrites the text as a plain integer.
						chkNewzei();
					}
				}
			});
		}
		return ctnewzei;
	}

// ------------------------------------------
	// 軽減ラベル
	private javax.swing.JLabel getLblzei1() {
		if(lbl_zei1 == null){
			lbl_zei1 = new javax.swing.JLabel();
			lbl_zei1.setBounds(50, 115, 59, 24);
			lbl_zei1.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_zei1.setText("軽減");
		}
		return lbl_zei1;
	}

	//============================================================
	// 軽減税率テキストＷ
	private javax.swing.JTextField getCtnowzei1() {
		if(ctnowzei1 == null){
			ctnowzei1= new javax.swing.JTextField();
			ctnowzei1.setBounds(100, 115, 59, 24);
			ctnowzei1.enableInputMethods(false);
			ctnowzei1.setHorizontalAlignment(SwingConstants.RIGHT);
			ctnowzei1.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					//=== ENTERKEY =====
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctnowzei1.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctnowzei1";
					ctnowzei1.setBackground(new Color(255, 255, 0));
					ctnowzei1.selectAll();
				}

				public void focusLost(java.awt.event.FocusEvent e) {
					//=== 画面ロスト色戻し
					ctnowzei1.setBackground(new Color(255, 255, 255));
					if (itemName.equals("ctnowzei1")) {
						// chkNowzei1 is reached only from here; checkItem does not call it, so
						// Enter does not validate this field.
						chkNowzei1();
					}
				}
			});
		}
		return ctnowzei1;
	}
	// 新税率（軽減）
	private javax.swing.JTextField getCtnewzei1() {
		if(ctnewzei1 == null){
			ctnewzei1 = new javax.swing.JTextField();
			ctnewzei1.setBounds(250,115,59,24);
			ctnewzei1.enableInputMethods(false);
			ctnewzei1.setHorizontalAlignment(SwingConstants.RIGHT);
			ctnewzei1.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					//=== ENTERKEY =====
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctnewzei1.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "ctnewzei1";
					ctnewzei1.setBackground(new Color(255, 255, 0));
					ctnewzei1.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					//=== 画面ロスト色戻し
					ctnewzei1.setBackground(new Color(255, 255, 255));
					if (itemName.equals("ctnewzei1")) {
						// As with the current reduced rate, chkNewzei1 runs only on focus loss,
						// never from checkItem.
						chkNewzei1();
					}
				}
			});
		}
		return ctnewzei1;

	}

	//============== 売上項目 =====================================
	// 消費税課税ﾀｲﾐﾝｸﾞラベル
	private javax.swing.JLabel getLblutaxkbn() {
		if(lbl_utaxkbn == null){
			lbl_utaxkbn = new javax.swing.JLabel();
			lbl_utaxkbn.setBounds(100,180,109,19);
			lbl_utaxkbn.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_utaxkbn.setText("消費税課税ﾀｲﾐﾝｸﾞ");
		}
		return lbl_utaxkbn;
	}
	//消費税端数計算
	private javax.swing.JLabel getLblutaxrnd() {
		if(lbl_utaxrnd == null){
			lbl_utaxrnd = new javax.swing.JLabel();
			lbl_utaxrnd.setBounds(220,180,109,19);
			lbl_utaxrnd.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_utaxrnd.setText("消費税端数計算");
		}
		return lbl_utaxrnd;
	}
	// 売上(消費税ラベル)
	private javax.swing.JLabel getLblutax() {
		if(lbl_utax == null){
			lbl_utax = new javax.swing.JLabel();
			lbl_utax.setBounds(20,200,69,24);
			lbl_utax.setHorizontalAlignment(SwingConstants.RIGHT);
			lbl_utax.setText("売上");
		}
		return lbl_utax;
	}
	// 消費税明細／伝票
	private javax.swing.JComboBox<String> getUtaxKbn() {
		if(utaxkbn == null){
			utaxkbn = new javax.swing.JComboBox<>();
			utaxkbn.setBounds(100,200,109,24);
			utaxkbn.setBackground(new Color(255, 255, 255));
			// The selected index, not the text, is what gyomData stores in ct_suji1 and checkCode
			// restores, so 0 means the first entry and 1 the second; reordering these lines
			// changes what stored values mean.
			utaxkbn.addItem("明細単位");
			utaxkbn.addItem("伝票単位");
			// Index 1 is only the starting value; setItem and checkCode replace it.
			utaxkbn.setSelectedIndex(1);
			utaxkbn.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					//=== ENTERKEY =====
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			utaxkbn.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "utaxkbn";
					utaxkbn.setBackground(new Color(255, 255, 0));
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					//=== 画面ロスト色戻し
					utaxkbn.setBackground(new Color(255, 255, 255));
					if (itemName.equals("utaxkbn")) {
						// chkTaxkbn accepts every selection, so leaving a combo never shows an
						// error.
						chkTaxkbn();
					}
				}
			});
		}
		return utaxkbn;
	}
	// 消費税計算
	private javax.swing.JComboBox<String> getUtaxrnd() {
		if(utaxrnd == null){
			utaxrnd = new javax.swing.JComboBox<>();
			utaxrnd.setBounds(220,200,109,24);
			utaxrnd.setBackground(new Color(255, 255, 255));
			// Stored in ct_suji2 by index: 0, 1 and 2 in this order.
			utaxrnd.addItem("切捨て");
			utaxrnd.addItem("四捨五入");
			utaxrnd.addItem("切上げ");
			utaxrnd.setSelectedIndex(1);
			utaxrnd.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					//=== ENTERKEY =====
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			utaxrnd.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "utaxrnd";
					utaxrnd.setBackground(new Color(255, 255, 0));
				}

				public void focusLost(java.awt.event.FocusEvent e) {
					//=== 画面ロスト色戻し
					utaxrnd.setBackground(new Color(255, 255, 255));
					if (itemName.equals("utaxrnd")) {
						chkTaxrnd();
					}
				}
			});
		}
		return utaxrnd;
	}
	//============ 仕入項目 ============================================
	// 消費税課税ﾀｲﾐﾝｸﾞラベル
	private javax.swing.JLabel getLblstaxkbn() {
		if(lbl_staxkbn == null){
			lbl_staxkbn = new javax.swing.JLabel();
			lbl_staxkbn.setBounds(100,265,109,19);
			lbl_staxkbn.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_staxkbn.setText("消費税課税ﾀｲﾐﾝｸﾞ");
		}
		return lbl_staxkbn;
	}
	//消費税端数計算
	private javax.swing.JLabel getLblstaxrnd() {
		if(lbl_staxrnd == null){
			lbl_staxrnd = new javax.swing.JLabel();
			lbl_staxrnd.setBounds(220,265,109,19);
			lbl_staxrnd.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_staxrnd.setText("消費税端数計算");
		}
		return lbl_staxrnd;
	}
	// 仕入(消費税ラベル)
	private javax.swing.JLabel getLblstax() {
		if(lbl_stax == null){
			lbl_stax = new javax.swing.JLabel();
			lbl_stax.setBounds(20,285,69,24);
			lbl_stax.setHorizontalAlignment(SwingConstants.RIGHT);
			lbl_stax.setText("仕入");
		}
		return lbl_stax;
	}
	// 消費税明細／伝票
	private javax.swing.JComboBox<String> getStaxKbn() {
		if(staxkbn == null){
			staxkbn = new javax.swing.JComboBox<>();
			staxkbn.setBounds(100,285,109,24);
			staxkbn.setBackground(new Color(255, 255, 255));
			// Purchase timing is stored in ct_suji11 by index, with the same item order as the
			// sales combo.
			staxkbn.addItem("明細単位");
			staxkbn.addItem("伝票単位");
			staxkbn.setSelectedIndex(1);
			staxkbn.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					//=== ENTERKEY =====
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			staxkbn.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "staxkbn";
					staxkbn.setBackground(new Color(255, 255, 0));
				}

				public void focusLost(java.awt.event.FocusEvent e) {
					//=== 画面ロスト色戻し
					staxkbn.setBackground(new Color(255, 255, 255));
					if (itemName.equals("staxkbn")) {
						chkTaxkbn();
					}
				}
			});
		}
		return staxkbn;
	}
	// 消費税計算
	private javax.swing.JComboBox<String> getStaxrnd() {
		if(staxrnd == null){
			staxrnd = new javax.swing.JComboBox<>();
			staxrnd.setBounds(220,285,109,24);
			staxrnd.setBackground(new Color(255, 255, 255));
			// Purchase rounding is stored in ct_suji12 by index: 0, 1 and 2 in this order.
			staxrnd.addItem("切捨て");
			staxrnd.addItem("四捨五入");
			staxrnd.addItem("切上げ");
			staxrnd.setSelectedIndex(1);
			staxrnd.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					//=== ENTERKEY =====
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			staxrnd.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "staxrnd";
					staxrnd.setBackground(new Color(255, 255, 0));
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					//=== 画面ロスト色戻し
					staxrnd.setBackground(new Color(255, 255, 255));
					if (itemName.equals("staxrnd")) {
						chkTaxrnd();
					}
				}
			});
		}
		return staxrnd;
	}
	// ---------------------------------------------------------------

	// メッセージ表示ラベル
	private javax.swing.JLabel getLblmsg() {
		if (lbl_msg == null) {
			lbl_msg = new javax.swing.JLabel();
			// The single message line that every check writes to through setRtnCode; gyomData also
			// shows its database error here.
			lbl_msg.setBounds(20, 350, 399, 19);
			lbl_msg.setFont(new java.awt.Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}

	// ★取消　ボタン==================================================
	private javax.swing.JButton getCan_btn() {
		if (can_btn == null) {
			can_btn = new javax.swing.JButton();
			can_btn.setBounds(310, 370, 100, 30);
			can_btn.setText("取　消");
			can_btn.addKeyListener(new java.awt.event.KeyAdapter() {
	       		public void keyPressed(java.awt.event.KeyEvent e) {
	    			//=== ENTERKEY =====
	    			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	    				// Clearing and then rereading the row discards unsaved edits; if the read
	    				// fails, the five fields clearItem blanks stay empty.
	    				itemName = "btncan";					// 最終項目のみ設定
	    				clearItem();
						checkCode();
						grp = "G01";
	    				setGroup(grp);
	    			}
	       		}
			});
			// A mouse click runs the same sequence as Enter above.
			can_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btncan";					// 最終項目のみ設定
					clearItem();
					checkCode();
					grp = "G01";
					setGroup(grp);
	        	}
			});
			can_btn.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					// Red text shows which button holds focus, since Enter on a focused button
					// runs its key listener.
					can_btn.setForeground(new java.awt.Color(255,0,0));
				}
				public void focusLost(java.awt.event.FocusEvent e){
					can_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return can_btn;
	}

	// ★更新ボタン======================================================
	private javax.swing.JButton getUpt_btn() {
		if (upt_btn == null) {
			upt_btn = new javax.swing.JButton();
			upt_btn.setBounds(150, 370, 100, 30);
			upt_btn.setText("更　新");
			upt_btn.addKeyListener(new java.awt.event.KeyAdapter() {
	       		public void keyPressed(java.awt.event.KeyEvent e) {
	    			//=== ENTERKEY =====
	    			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	    				// gyomData writes first; checkCode then reloads so the screen shows the
	    				// stored values, including the date after its yyyymmdd round trip.
	    				itemName = "btnupt";					// 最終項目のみ設定
	    				gyomData();
						checkCode();
						grp = "G01";
	    				setGroup(grp);
	    			}
	       		}
			});
			upt_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Same sequence as Enter: save, reload, return to input.
					itemName = "btnupt";					// 最終項目のみ設定
					gyomData();
					checkCode();
					grp = "G01";
					setGroup(grp);
	        	}
			});
			upt_btn.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					upt_btn.setForeground(new java.awt.Color(255,0,0));
				}
				public void focusLost(java.awt.event.FocusEvent e){
					upt_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return upt_btn;
	}

	//***************************************************************************
	//==============================================
	// インスタンス初期化
	//==============================================
	private void initClear() {
		// Only these nine input fields are reset, so their getters build new components; labels,
		// buttons and the two reduced-rate fields keep any existing instance.
		ctnowzei = null;
		ctnewyy = null;
		ctnewmm = null;
		ctnewdd = null;
		ctnewzei = null;
		utaxkbn = null;
		utaxrnd = null;
		staxkbn = null;
		staxrnd = null;
	}

	//==============================================
	// 項目セット
	//==============================================
	private void setItem(JPanel jp) {

		jp.add(getLblnowzei());			// 現在税率ラベル
		jp.add(getLblnewymd());			// 新税率日ラベル
		jp.add(getLblnewzei());			// 新税率項目ラベル
		jp.add(getLblzei());	        // 通常
		jp.add(getLblzei1()); 			// 軽減
		jp.add(getLblutax());			// 売上項目ラベル
		jp.add(getLblutaxkbn());		// 消費税課税ﾀｲﾐﾝｸﾞラベル
		jp.add(getLblutaxrnd());		// 消費税端数計算
		jp.add(getLblstax());			// 仕入項目ラベル
		jp.add(getLblstaxkbn());		// 消費税課税ﾀｲﾐﾝｸﾞラベル
		jp.add(getLblstaxrnd());		// 消費税端数計算
		jp.add(getLblmsg());		    // メッセージラベル


		jp.add(getEnd_btn(), null);		// 終了ボタン
		jp.add(getCan_btn(), null);		// 取消ボタン
		jp.add(getUpt_btn(), null);		// 更新ボタン

		// 現在税率
		jp.add(getCtnowzei(), null);
		// 新税率年
		jp.add(getCtnewyy(), null);
		// 新税率月
		jp.add(getCtnewmm(), null);
		// 新税率日
		jp.add(getCtnewdd(), null);
		// 新税率
		jp.add(getCtnewzei(), null);

// -----------------------------------------
		// 現在税率テキストＷ
		jp.add(getCtnowzei1(), null);
		// 新税率テキストＷ
		jp.add(getCtnewzei1(), null);

// -----------------------------------------

		// 消費税課税ﾀｲﾐﾝｸﾞｺﾝﾎﾞ
		jp.add(getUtaxKbn(), null);
		// 消費税端数計算
		jp.add(getUtaxrnd(), null);
		// 消費税課税ﾀｲﾐﾝｸﾞコンボ
		jp.add(getStaxKbn(), null);
		// 消費税端数計算
		jp.add(getStaxrnd(), null);

		// Preselects the second entry; checkCode right after overwrites it from the row, or sets
		// the same index when no row exists.
		utaxkbn.setSelectedIndex(1);
		staxkbn.setSelectedIndex(1);

		// Loads the stored row into the new components before lockAll and setGroup run.
		checkCode();
	}

	// 入力不可設定
	private void lockAll() {
		// Disables the buttons but only makes the fields non-focusable; the text fields stay
		// enabled, and the combos stay enabled until G99 turns them off.
		end_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);

		can_btn.setFocusable(false);
		upt_btn.setFocusable(false);

		ctnowzei.setFocusable(false);
		ctnewyy.setFocusable(false);
		ctnewmm.setFocusable(false);
		ctnewdd.setFocusable(false);
		ctnewzei.setFocusable(false);

		ctnowzei1.setFocusable(false);
		ctnewzei1.setFocusable(false);

		utaxkbn.setFocusable(false);
		utaxrnd.setFocusable(false);
		staxkbn.setFocusable(false);
		staxrnd.setFocusable(false);

	}

	//==============================================
	// グループ処理ＳＷ
	//==============================================
	private void setGroup(String lnk_grp) {

		// Each group starts from the locked baseline and turns on only what it needs, so anything
		// a group does not enable stays locked.
		lockAll();

		// G01 コードセット
		if (lnk_grp.equals("G01")) {
			// Update stays disabled here, so saving needs Enter to pass checkItem and reach G99
			// first.
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);

			utaxkbn.setEnabled(true);
			utaxrnd.setEnabled(true);
			staxkbn.setEnabled(true);
			staxrnd.setEnabled(true);

			ctnowzei.setFocusable(true);
			ctnewyy.setFocusable(true);
			ctnewmm.setFocusable(true);
			ctnewdd.setFocusable(true);
			ctnewzei.setFocusable(true);

			ctnowzei1.setFocusable(true);
			ctnewzei1.setFocusable(true);

			utaxkbn.setFocusable(true);
			utaxrnd.setFocusable(true);
			staxkbn.setFocusable(true);
			staxrnd.setFocusable(true);

			// Input starts at the current ordinary rate.
			ctnowzei.requestFocusInWindow();
		}

		// G99 終了処理
		if (lnk_grp.equals("G99")) {
			// The text fields stay non-focusable from lockAll and the combos are disabled, so the
			// values checkItem passed cannot change before update or cancel.
			utaxkbn.setEnabled(false);
			utaxrnd.setEnabled(false);
			staxkbn.setEnabled(false);
			staxrnd.setEnabled(false);

			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);

			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);

			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);

			// Focus goes to update, so a second Enter saves.
			upt_btn.requestFocusInWindow();
		}

	}

	//==============================================
	// 項目クリア
	//==============================================
	private void clearItem() {
		// Blanks the current rate, the date parts and the new ordinary rate; the reduced-rate
		// fields and the combos are left as they are.
		ctnowzei.setText("");
		ctnewyy.setText("");
		ctnewmm.setText("");
		ctnewdd.setText("");
		ctnewzei.setText("");
	}

	//==============================================
	// 制御データ読込・表示
	//==============================================
	private void checkCode() {

		int wk_zeiymd = 0;
		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;

		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;

			// A null result means there is no "TAX" row; the else branch then shows blank fields
			// and default choices.
			dtCntrol = dbCntrol.readRandom_kbn("TAX", prgname);

			if (dtCntrol != null) {
				// 制御データ
				ctnowzei.setText(Integer.toString(dtCntrol.getInt("ct_tzeirit")));

				// 改定日未設定時は空欄表示
				if(dtCntrol.getInt("ct_nzeiymd") == 0){
					// A stored 0 means no revision date and is shown as three blank fields.
					ctnewyy.setText("");
					ctnewmm.setText("");
					ctnewdd.setText("");
				}
				else{
					wk_zeiymd = dtCntrol.getInt("ct_nzeiymd");

					// Only the last two year digits are shown. For 20191001: 20191001 % 1000000 =
					// 191001, and / 10000 gives 19; 1001 / 100 gives month 10; % 100 gives day 1.
					// gyomData adds 2000 back, so the round trip holds for years 2000 to 2099.
					wk_yy = (wk_zeiymd % 1000000 ) / 10000;
					wk_mm = (wk_zeiymd % 10000) / 100;
					wk_dd = (wk_zeiymd % 100);
					ctnewyy.setText(Integer.toString(wk_yy));
					ctnewmm.setText(Integer.toString(wk_mm));
					ctnewdd.setText(Integer.toString(wk_dd));
				}

				// The remaining columns fill the reduced and new rates, and the stored numbers are
				// used directly as combo indexes; a value outside a list's range makes
				// setSelectedIndex throw IllegalArgumentException.
				ctnowzei1.setText(Integer.toString(dtCntrol.getInt("ct_tzeirit1")));

				ctnewzei.setText(Integer.toString(dtCntrol.getInt("ct_nzeirit")));
				ctnewzei1.setText(Integer.toString(dtCntrol.getInt("ct_nzeirit1")));

				// 消費税課税ｺｰﾄﾞ
				utaxkbn.setSelectedIndex(dtCntrol.getInt("ct_suji1"));
				// 消費税整数計算
				utaxrnd.setSelectedIndex(dtCntrol.getInt("ct_suji2"));

				// 消費税課税ｺｰﾄﾞ
				staxkbn.setSelectedIndex(dtCntrol.getInt("ct_suji11"));
				// 消費税整数計算
				staxrnd.setSelectedIndex(dtCntrol.getInt("ct_suji12"));
			}
			else{
				ctnowzei.setText("");

				ctnewyy.setText("");
				ctnewmm.setText("");
				ctnewdd.setText("");

				ctnowzei1.setText("");

				ctnewzei.setText("");
				ctnewzei1.setText("");

				// Defaults with no row: timing index 1 on both sides and rounding index 0, unlike
				// the rounding index 1 the combo getters preselect.
				utaxkbn.setSelectedIndex(1);
				utaxrnd.setSelectedIndex(0);
				staxkbn.setSelectedIndex(1);
				staxrnd.setSelectedIndex(0);
			}
		}

		catch (SQLException e) {

			// 運用ログ書き込み
			String msg = "データベース異常";
			// A read failure is only logged; the fields keep what they held before the call, and
			// no message appears on screen.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		}
		finally {
			// Runs on both paths, so each checkCode call opens and closes its own connection.
			dbCntrol.closeDB(prgname);
		}
	}

	//==============================================
	// エラーメッセージ表示
	//==============================================
	private int setRtnCode(ItemCheck lnkobj) {
		// Returns 0 and clears lbl_msg when the check passed, otherwise shows its message and
		// returns 1; the chk methods route their results through here, so the message line shows
		// the last check that reached it.
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		}
		else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	//    ***** 項目チェック *********
	// 現在税率
	private int chkNowzei() {

		// An empty field is rejected with a required-field message before checkIntPls2 is called.
		if (ctnowzei.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkIntPls2(ctnowzei.getText(), "消費税率")) != 0) {
				return 1;
			} else {
				// 税率の表示形式
				int wk_zei = Integer.parseInt(edtRtn.toNoFormat(ctnowzei.getText()));
				// toNoFormat strips formatting before parseInt, so a value that passed
				// checkIntPls2 is written back as a bare integer.
				ctnowzei.setText(Integer.toString(wk_zei));
				// The shared itemCheck is replaced with a passing instance, which clears the
				// message line.
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);
				return 0;
			}
		} else {
			itemCheck = new ItemCheck(1, "消費税率は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 * Validates the two-digit revision year on its own, returning 1 with the message shown when
	 * checkYear rejects it.
	 */
	private int chkNewyy() {

		// The year check is bypassed only when both new-rate fields hold exactly the text "0.00"
		// and the year field holds "0"; any other text, an empty year included, goes to checkYear.
		if(ctnewzei.getText().equals("0.00") && ctnewzei1.getText().equals("0.00") && ctnewyy.getText().equals("0")) {
			return 0;
		}

		if (setRtnCode(itemCheck.checkYear(ctnewyy.getText(), "消費税改定年")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	private int chkNewmm() {

		// Same bypass rule as chkNewyy, applied to the month field.
		if(ctnewzei.getText().equals("0.00") && ctnewzei1.getText().equals("0.00") && ctnewmm.getText().equals("0")) {
			return 0;
		}

		if (setRtnCode(itemCheck.checkMonth(ctnewmm.getText(), "消費税改定月")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	private int chkNewdd() {

		// Same bypass rule again, for the day field.
		if(ctnewzei.getText().equals("0.00") && ctnewzei1.getText().equals("0.00") && ctnewdd.getText().equals("0")) {
			return 0;
		}

		if (setRtnCode(itemCheck.checkDay(ctnewdd.getText(), "消費税改定日")) != 0) {
			return 1;
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	// 新税率年月日
	private int chkNewymd() {

		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;

		try {
			// Empty or non-numeric text leaves the part at 0 instead of throwing.
			wk_yy = Integer.parseInt(ctnewyy.getText());
		}
		catch (NumberFormatException e){};

		try {
			wk_mm = Integer.parseInt(ctnewmm.getText());
		}
		catch (NumberFormatException e){};

		try {
			wk_dd = Integer.parseInt(ctnewdd.getText());
		}
		catch (NumberFormatException e){};

		// 改定日未入力時はチェックしない
		if(wk_yy == 0 && wk_mm == 0 && wk_dd == 0){
			return 0;
		}

		// Builds the full date as yyyymmdd text: year 19, month 10 and day 1 give 20000000 +
		// 190000 + 1000 + 1 = 20191001, the value gyomData stores. Parts that each passed their
		// own check are judged together here as one date.
		String strymd = Integer.toString(20000000 + (wk_yy * 10000) + (wk_mm * 100) + wk_dd);
		// チェック
		if(setRtnCode(itemCheck.checkYmd(strymd, "消費税改定年月日")) != 0){
			return 1;
		}
		// On success, lbl_msg holds whatever checkYmd returned through setRtnCode.
		return 0;
	}

	//============================================================
	// 軽減税率現在税ＷＴ=========================
	private int chkNowzei1() {

		// Unlike chkNowzei there is no empty-field branch; empty text is left to checkIntPls2.
		if(setRtnCode(itemCheck.checkIntPls2(ctnowzei1.getText(),"軽減税率"))!= 0) {
			return 1;
		}
		else {
			// 軽減税率の表示形式
			int wk_zei = Integer.parseInt(edtRtn.toNoFormat(ctnowzei1.getText()));
			ctnowzei1.setText(Integer.toString(wk_zei));
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		}
	}
	// 新税率ＷＭ
	private int chkNewzei() {
		// Called by checkItem after the date checks, so chkNewymdzei can parse the text this
		// method has already normalised.
		if (setRtnCode(itemCheck.checkIntPls2(ctnewzei.getText(), "消費税率")) != 0) {
			return 1;
		} else {
			// 税率の表示形式
			int wk_zei = Integer.parseInt(edtRtn.toNoFormat(ctnewzei.getText()));
			ctnewzei.setText(Integer.toString(wk_zei));
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}
	}
	//============================================================
	// 新税率ＷＴ
	private int chkNewzei1() {
		// Same check and rewrite as chkNewzei, applied to the new reduced rate.
		if (setRtnCode(itemCheck.checkIntPls2(ctnewzei1.getText(), "軽減税率")) != 0) {
			return 1;
		}
		else {
			// 軽減税率の表示形式
			int wk_zei = Integer.parseInt(edtRtn.toNoFormat(ctnewzei1.getText()));
			ctnewzei1.setText(Integer.toString(wk_zei));
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}
	}


	//============================================================
	// 新税率（通常）&改定年月日
	private int chkNewymdzei() {
	// 新税率（通常）
		double wk_newzei = Double.parseDouble(edtRtn.toNoFormat(ctnewzei.getText()));
	// 改定年月日
		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;

		// Each date part falls back to 0 when its text is empty or not a number, as in chkNewymd.
		try {
			wk_yy = Integer.parseInt(ctnewyy.getText());
		}
		catch (NumberFormatException e){};

		try {
			wk_mm = Integer.parseInt(ctnewmm.getText());
		}
		catch (NumberFormatException e){};

		try {
			wk_dd = Integer.parseInt(ctnewdd.getText());
		}
		catch (NumberFormatException e){};

	// 新税率が入力済みの時は、改定年月日の入力を強制
		if(wk_newzei != 0){
			// A new rate needs all three date parts: rate 10 with year 19, month 10 and an empty
			// day gives wk_dd 0 and fails.
			if(wk_yy == 0 || wk_mm == 0 || wk_dd == 0){
				itemCheck = new ItemCheck(1,"改定日と新消費税の関係エラー。");
				setRtnCode(itemCheck);
				return 1;
			}
		}
	// 新税率入力なし＆改定年月日入力済み
		else if(wk_newzei == 0 && (wk_yy != 0 || wk_mm !=0 || wk_dd != 0 )){
			// With no new rate, any nonzero date part fails, e.g. rate 0 with year 19; only the
			// ordinary new rate is compared here, not the reduced one.
			itemCheck = new ItemCheck(1,"改定日と新消費税の関係エラー。");
			setRtnCode(itemCheck);
			return 1;
		}
		// Rate and date both blank, or both filled, passes.
		return 0;
    }

	// ***** COMBO 判定 ***********
    private int chkTaxkbn() {
		// Every selection is accepted; the method returns 0 unconditionally, as chkTaxrnd does.
		return 0;
    }
    private int chkTaxrnd() {
		return 0;
    }
	// ***** 次のＩＴＥＭへ ***********
	private int checkItem() {
		// The marker stops the focusLost handlers from rerunning single-field checks while this
		// method moves focus.
		itemName = "enter";
		// Checks run top to bottom and stop at the first failure, which puts focus back on the
		// field to correct; later fields are not checked until it passes.
		if (chkNowzei() != 0) {
			ctnowzei.requestFocusInWindow();
			return 1;
		}
		if (chkNewyy() != 0) {
			ctnewyy.requestFocusInWindow();
			return 1;
		}
		if (chkNewmm() != 0) {
			ctnewmm.requestFocusInWindow();
			return 1;
		}
		if (chkNewdd() != 0) {
			ctnewdd.requestFocusInWindow();
			return 1;
		}
		if (chkNewymd() != 0) {
			// A bad combined date returns focus to the year field.
			ctnewyy.requestFocusInWindow();
			return 1;
		}
		if (chkNewzei() != 0) {
			ctnewzei.requestFocusInWindow();
			return 1;
		}
		if (chkNewymdzei() != 0) {
			// A mismatch between the new rate and the date returns focus to the new rate field.
			ctnewzei.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	//***************************************************************************
	// 制御データcontrolの更新
	//***************************************************************************
	private void gyomData() {

		// cnvItem turns field text into ints for storage; the date parts live in method locals so
		// the shared GyomCommon values can be set after the transaction.
		CnvItem cnvItem = new CnvItem();
// 新税率年月日
		int chk_yy = 0;
		int chk_mm = 0;
		int chk_dd = 0;

		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;

			// 手動コミット処理
			CnPostgres.dataAutoCommit(false);

			// 更新用データの抽出
			dtCntrol = dbCntrol.readRandom_kbn("TAX", prgname);

			// Manual commit is switched on before the read, so the read, the insert or update, and
			// the commit form one transaction. With no "TAX" row, a new row is inserted, and every
			// column this screen does not edit is set to an empty string or 0.
			if (dtCntrol == null) {
				dbCntrol.ct_kbn 		= "TAX";						//	ｺｰﾄﾞ区分

				dbCntrol.ct_name 		= "";	    					//	商号又は名称
				dbCntrol.ct_post 		= "";							//  郵便番号
				dbCntrol.ct_addr1 		= ""; 							//	代表者住所
				dbCntrol.ct_addr2 		= ""; 							//	所在地
				dbCntrol.ct_tel 		= ""; 							//	電話番号
				dbCntrol.ct_fax 		= ""; 							//	FAX番号
				dbCntrol.ct_email 	    = ""; 							//  メールアドレス
				dbCntrol.ct_smtp 	    = ""; 							//	SMTPサーバー
				dbCntrol.ct_user 	    = ""; 							//	メールアカウント
				dbCntrol.ct_pass 	    = ""; 							//	メールパスワード
				dbCntrol.ct_kesn 		= 0; 							//  決算日

				// Rates are stored as the ints cnvInteger returns from the field text.
				dbCntrol.ct_tzeirit 	= cnvItem.cnvInteger(ctnowzei.getText()).getRtnint();											//	消費税率
				dbCntrol.ct_tzeirit1    = cnvItem.cnvInteger(ctnowzei1.getText()).getRtnint();		//	軽減税率
				chk_yy = cnvItem.cnvInteger(ctnewyy.getText()).getRtnint();
				chk_mm = cnvItem.cnvInteger(ctnewmm.getText()).getRtnint();
				chk_dd = cnvItem.cnvInteger(ctnewdd.getText()).getRtnint();

				if(chk_yy == 0 && chk_mm == 0 && chk_dd == 0)
				{
					dbCntrol.ct_nzeiymd = 0;
				}
				else {
					// The two-digit year gets 2000 added: year 19, month 10 and day 1 give 2019 *
					// 10000 + 1000 + 1 = 20191001; all three zero stores 0, meaning no revision
					// date.
					dbCntrol.ct_nzeiymd = (2000 + chk_yy ) * 10000 + chk_mm * 100 + chk_dd;   //　消費税改定年月日
				}
				dbCntrol.ct_nzeirit  	= cnvItem.cnvInteger(ctnewzei.getText()).getRtnint();  //  新税率
				dbCntrol.ct_nzeirit1 	= cnvItem.cnvInteger(ctnewzei1.getText()).getRtnint(); //  新税率（軽減）

				dbCntrol.ct_zsimecd	    = 0;		// 前期締
				dbCntrol.ct_zsimeymd	= 0;		// 前期締日
				dbCntrol.ct_tsimecd		= 0;		// 当期締
				dbCntrol.ct_tsimeymd	= 0;		// 当期締日
				dbCntrol.ct_nsimecd		= 0;		// 翌期締
				dbCntrol.ct_nsimeymd	= 0;		// 翌期締日
				dbCntrol.ct_znenji		= 0;		// 前期年次
				dbCntrol.ct_tnenji		= 0;		// 当期年次

				dbCntrol.ct_gendo 		= "";	    							//	取引限度を超えた時に表示する画像ファイル名
				// Combo indexes are stored as they are, so the item order in the getters defines
				// the stored codes.
				dbCntrol.ct_suji1	 	= utaxkbn.getSelectedIndex();			//	売上消費税課税ｺｰﾄﾞ  0:明細 1:伝票
				dbCntrol.ct_suji2 	    = utaxrnd.getSelectedIndex();			//	売上消費税四捨五入呼出
				dbCntrol.ct_suji3 	    = 0;	    			//  売上本体(0:明細 1:伝票)
				dbCntrol.ct_suji4 	    = 0;	    			//  売上本体印字
				dbCntrol.ct_suji5 	    = 0;	    			//  入出庫(0:明細 1:伝票)
				dbCntrol.ct_suji6 	    = 0;	    			//  入出庫印字
				dbCntrol.ct_suji7 	    = 0;	    			//  請求書(0:明細 1:伝票)
				dbCntrol.ct_suji8 	    = 0;	    			//  請求書印字
				dbCntrol.ct_suji9 	    = 0;	    			//  請求書単位
				dbCntrol.ct_suji10	    = 0;	    			//  在庫発生方法(0:納品 1:請求 2:返品）
				dbCntrol.ct_suji11	    = staxkbn.getSelectedIndex();			//	仕入消費税課税ｺｰﾄﾞ
				dbCntrol.ct_suji12	    = staxrnd.getSelectedIndex();			//	仕入消費税四捨五入呼出
				dbCntrol.ct_suji13	    = 0;	    		//  未払本体(0:明細 1:伝票)
				dbCntrol.ct_suji14	    = 0;	    		//  未払本体印字
				dbCntrol.ct_suji15	    = 0;	    		//  入出庫(0:明細 1:伝票)
				dbCntrol.ct_suji16	    = 0;	    		//  入出庫印字
				dbCntrol.ct_suji17	    = 0;	    		//  支払伝票(0:明細 1:伝票)
				dbCntrol.ct_suji18	    = 0;	    		//  支払伝票印字
				dbCntrol.ct_suji19	    = 0;	    		//  支払伝票単位
				dbCntrol.ct_suji20 	    = 0;	    			//  在庫発生方法(0:入荷 1:検収 2:返品）

				dbCntrol.ct_imgname1 	= "";
				dbCntrol.ct_imgname2 	= "";

				// An insert stamps the creation date and the modification date and time with the
				// current values.
				dbCntrol.ct_userid 		= GyomCommon.login_user;					//	ユーザーＩＤ
				dbCntrol.ct_addymd 		= getItem.getNowymd();						//	登録年月日
				dbCntrol.ct_mdyymd		= getItem.getNowymd();						//	最終更新年月日
				dbCntrol.ct_mdytime		= getItem.getNowtime();						//	最終更新時間
				dbCntrol.dataInsert(prgname);
			}

			else {
				// Existing row: every column this screen does not edit is copied from the row just
				// read, so the update rewrites it unchanged; only the rates, the revision date,
				// the four tax combos, the user and the modification stamps take new values.
				dbCntrol.ct_kbn 		= "TAX";						//	ｺｰﾄﾞ区分

				dbCntrol.ct_name 		= dtCntrol.getString("ct_name");			//	商号又は名称
				dbCntrol.ct_post 		= dtCntrol.getString("ct_post");			//  郵便番号
				dbCntrol.ct_addr1 		= dtCntrol.getString("ct_addr1"); 			//	代表者住所
				dbCntrol.ct_addr2 		= dtCntrol.getString("ct_addr2"); 			//	所在地
				dbCntrol.ct_tel 		= dtCntrol.getString("ct_tel"); 			//	電話番号
				dbCntrol.ct_fax 		= dtCntrol.getString("ct_fax"); 			//	FAX番号
				dbCntrol.ct_email 	    = dtCntrol.getString("ct_email"); 			//  メールアドレス
				dbCntrol.ct_smtp 	    = dtCntrol.getString("ct_smtp"); 			//	SMTPサーバー
				dbCntrol.ct_user 	    = dtCntrol.getString("ct_user"); 			//	メールアカウント
				dbCntrol.ct_pass 	    = dtCntrol.getString("ct_pass"); 			//	メールパスワード
				dbCntrol.ct_kesn 		= dtCntrol.getInt("ct_kesn"); 				//  決算日

				dbCntrol.ct_tzeirit 	= cnvItem.cnvInteger(ctnowzei.getText()).getRtnint();	//	消費税率
				dbCntrol.ct_tzeirit1    = cnvItem.cnvInteger(ctnowzei1.getText()).getRtnint();	//	軽減税率

				chk_yy = cnvItem.cnvInteger(ctnewyy.getText()).getRtnint();
				chk_mm = cnvItem.cnvInteger(ctnewmm.getText()).getRtnint();
				chk_dd = cnvItem.cnvInteger(ctnewdd.getText()).getRtnint();

				if(chk_yy == 0 && chk_mm == 0 && chk_dd == 0)
				{
					dbCntrol.ct_nzeiymd = 0;
				}
				else
				{
					dbCntrol.ct_nzeiymd = (2000 + chk_yy) * 10000 + chk_mm * 100 + chk_dd;	//消費税改定年月日
				}

				dbCntrol.ct_nzeirit  	= cnvItem.cnvInteger(ctnewzei.getText()).getRtnint();  //  新税率
				dbCntrol.ct_nzeirit1 	= cnvItem.cnvInteger(ctnewzei1.getText()).getRtnint(); //  新税率（軽減）

				dbCntrol.ct_zsimecd	    = dtCntrol.getInt("ct_zsimecd");  			// 前期締
				dbCntrol.ct_zsimeymd	= dtCntrol.getInt("ct_zsimeymd");			// 前期締日
				dbCntrol.ct_tsimecd		= dtCntrol.getInt("ct_tsimecd");			// 当期締
				dbCntrol.ct_tsimeymd	= dtCntrol.getInt("ct_tsimeymd");			// 当期締日
				dbCntrol.ct_nsimecd		= dtCntrol.getInt("ct_nsimecd");			// 翌期締
				dbCntrol.ct_nsimeymd	= dtCntrol.getInt("ct_nsimeymd");			// 翌期締日
				dbCntrol.ct_znenji		= dtCntrol.getInt("ct_znenji");				// 前期年次
				dbCntrol.ct_tnenji		= dtCntrol.getInt("ct_tnenji");				// 当期年次
				
				dbCntrol.ct_gendo 		= dtCntrol.getString("ct_gendo");	    							//	取引限度を超えた時に表示する画像ファイル名
				dbCntrol.ct_suji1	 	= utaxkbn.getSelectedIndex();									//	売上消費税課税ｺｰﾄﾞ  0:明細 1:伝票
				dbCntrol.ct_suji2 	    = utaxrnd.getSelectedIndex();									//	売上消費税四捨五入呼出
				dbCntrol.ct_suji3 	    = dtCntrol.getInt("ct_suji3"); 	   			//  売上本体(0:明細 1:伝票)
				dbCntrol.ct_suji4 	    = dtCntrol.getInt("ct_suji4"); 	   			//  売上本体印字
				dbCntrol.ct_suji5 	    = dtCntrol.getInt("ct_suji5"); 	   			//  入出庫(0:明細 1:伝票)
				dbCntrol.ct_suji6 	    = dtCntrol.getInt("ct_suji6"); 	   			//  入出庫印字
				dbCntrol.ct_suji7 	    = dtCntrol.getInt("ct_suji7"); 	   			//  請求書(0:明細 1:伝票)
				dbCntrol.ct_suji8 	    = dtCntrol.getInt("ct_suji8"); 	   			//  請求書印字
				dbCntrol.ct_suji9 	    = dtCntrol.getInt("ct_suji9"); 	   			//  請求書単位
				dbCntrol.ct_suji10	    = dtCntrol.getInt("ct_suji10"); 	   			//  在庫発生方法(0:納品 1:請求 2:返品）
				dbCntrol.ct_suji11	    = staxkbn.getSelectedIndex();									//	仕入消費税課税ｺｰﾄﾞ
				dbCntrol.ct_suji12	    = staxrnd.getSelectedIndex();									//	仕入消費税四捨五入呼出
				dbCntrol.ct_suji13	    = dtCntrol.getInt("ct_suji13"); 	   			//  未払本体(0:明細 1:伝票)
				dbCntrol.ct_suji14	    = dtCntrol.getInt("ct_suji14"); 	   			//  未払本体印字
				dbCntrol.ct_suji15	    = dtCntrol.getInt("ct_suji15"); 	   			//  入出庫(0:明細 1:伝票)
				dbCntrol.ct_suji16	    = dtCntrol.getInt("ct_suji16"); 	   			//  入出庫印字
				dbCntrol.ct_suji17	    = dtCntrol.getInt("ct_suji17"); 	   			//  支払伝票(0:明細 1:伝票)
				dbCntrol.ct_suji18	    = dtCntrol.getInt("ct_suji18"); 	   			//  支払伝票印字
				dbCntrol.ct_suji19	    = dtCntrol.getInt("ct_suji19"); 	   			//  支払伝票単位
				dbCntrol.ct_suji20 	    = dtCntrol.getInt("ct_suji20"); 	   			//  在庫発生方法(0:入荷 1:検収 2:返品）

				dbCntrol.ct_imgname1 	= dtCntrol.getString("ct_imgname1");
				dbCntrol.ct_imgname2 	= dtCntrol.getString("ct_imgname2");

				dbCntrol.ct_userid 		= GyomCommon.login_user;					//	ユーザーＩＤ
				// The original creation date is kept.
				dbCntrol.ct_addymd 		= dtCntrol.getInt("ct_addymd");				//	登録年月日
				dbCntrol.ct_mdyymd		= getItem.getNowymd();						//	最終更新年月日
				dbCntrol.ct_mdytime		= getItem.getNowtime();						//	最終更新時間
				dbCntrol.dataUpdate(prgname);
			}
			// ｺﾐｯﾄ処理
			CnPostgres.dataCommit(prgname);
			// Returns the connection to auto-commit once the transaction has been committed.
			CnPostgres.dataAutoCommit(true);
		}
		catch (SQLException e)
		{
			// ロールバック処理
			CnPostgres.dataRollback(prgname);

			// 運用ログ書き込み
			String msg = "データベース異常";
			// On failure the transaction is rolled back, logged and reported in lbl_msg.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			lbl_msg.setText(msg);
			// Returning here leaves GyomCommon untouched; the finally block still closes the
			// connection before the method exits.
			return;
		}
		finally
		{
			dbCntrol.closeDB(prgname);
		}

		// 共通領域へ税率を設定
		GyomCommon.tax_now = Double.parseDouble(ctnowzei.getText());

		// The shared tax values are set after the database block, once the write has
		// succeeded. tax_ymd uses the same yyyymmdd encoding as ct_nzeiymd, and 0 means no
		// revision date.
		int chk_nzeiymd = 0;
		
		// Recomputes the same yyyymmdd value as the stored ct_nzeiymd from the parts read inside
		// the try block.
		if(chk_yy == 0 && chk_mm == 0 && chk_dd == 0)
		{
			chk_nzeiymd = 0;
		}
		else
		{
			chk_nzeiymd = (2000 + chk_yy ) * 10000 + chk_mm * 100 + chk_dd;
		}
		GyomCommon.tax_ymd = chk_nzeiymd;
		// parseDouble reads the new ordinary rate's field text; the reduced rates are not copied
		// into GyomCommon here.
		GyomCommon.tax_new = Double.parseDouble(ctnewzei.getText());

	}

}
