/*
 * Builds and drives a settings panel for database backup: host, user and password fields, plus
 * paths to a dump program, a restore program and a backup folder, each path with a browse button.
 * Values are copied from static fields of GyomCommon into the fields. On update they are written
 * back to those fields, and then IniRead.createIni is called with the working directory. The panel
 * switches between two groups: in G01 the six fields take focus and the return and browse buttons
 * are enabled, and in G99, reached by pressing Enter in a field that passes checkItem, only update
 * and cancel are live. getJp(JPanel, JDialog) must build the components before getJp() or any
 * handler runs, since both read the fields directly.
 */
package zallevia;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import subroutine.GyomCommon;
import subroutine.IniRead;

public class Gyom9014 {

	/**
	 * Dialog hidden by the return button; it is set on each getJp(JPanel, JDialog) call, even when
	 * an existing panel is passed in.
	 */
	protected JDialog jDialog;
	/**
	 * Current group code, "G01" or "G99"; every handler assigns it just before passing it to
	 * setGroup.
	 */
	private String grp = null;
	private JButton end_btn = null;
	private JButton can_btn = null;  
	private JButton upt_btn = null;
	private JButton btn_dump = null;  //  @jve:decl-index=0:visual-constraint="-60,761"
	private JButton btn_restore = null;  
	private JButton btn_save = null;  
	private JTextField cthost = null;  
	private JTextField ctuser = null;  
	private JPasswordField ctpass = null;  
	private JTextField ctdump = null;  //  @jve:decl-index=0:visual-constraint="144,252"
	private JTextField ctrestore = null;  
	private JTextField ctsave = null;  //  @jve:decl-index=0:visual-constraint="616,171"
	private JLabel lbl_host = null;
	private JLabel lbl_user = null;
	private JLabel lbl_pass = null;
	private JLabel lbl_dump = null;  
	private JLabel lbl_restore = null;  
	private JLabel lbl_save = null;  
	private JLabel lbl_msg = null;
	
	/**
	 * Copy of the GyomCommon values taken by chkRead; only chkRead writes these, and they are used
	 * right away to fill the fields.
	 */
	private String sv_host;
	private String sv_user;
	private String sv_pass;
	private String sv_dump;
	private String sv_restore;
	private String sv_save;


	/**
	 * Builds the panel only when jp is null: absolute layout, component creation and first load
	 * through setItem, then the G01 state. A non-null jp is returned untouched, so its components
	 * and group state stay as they were.
	 */
	public JPanel getJp(JPanel jp, JDialog jd){

		jDialog = jd;

		if (jp == null) {

			jp = new JPanel();
			// With a null layout, every component relies on the setBounds coordinates given in its
			// getter or in setItem.
			jp.setLayout(null);
			// Resetting cthost and ctsave makes their lazy getters build new fields on this call.
			initClear();
			setItem(jp);
			//明細ＧＲＯＵＰ(G01)
			lockAll();
			grp = "G01";
			setGroup(grp);
		}

		return jp;
	}


	/**
	 * Reloads the GyomCommon values into the fields and returns to G01, dropping any edits not
	 * applied. The panel must already be built by the other getJp, or chkRead throws
	 * NullPointerException on the null fields.
	 */
	public void getJp() {

		// 設定値読み込み
		chkRead();
		//明細ＧＲＯＵＰ(G01)
		grp = "G01";
		setGroup( grp );

	}


	/**
	 * This method initializes end_btn    
	 * 	
	 * @return javax.swing.JButton	
	 */    
	private JButton getEnd_btn() {

		// Lazy creation: listeners are attached once, while the field is still null, so later
		// calls return the same button.
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(335, 10, 100, 30);
			end_btn.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			end_btn.setText("戻　る");
			// Return only hides the dialog; edits not applied with update stay in the fields, and
			// GyomCommon is unchanged.
			end_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// 戻　　る
					jDialog.setVisible( false );

				}
			});
		}
		return end_btn;
	}

	/**
	 * This method initializes can_btn	
	 * 	
	 * @return javax.swing.JButton	
	 */    
	private JButton getCan_btn() {

		if (can_btn == null) {
			can_btn = new JButton();
			can_btn.setBounds(335, 285, 100, 30);
			can_btn.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			can_btn.setText("取　消");
			// Cancel discards edits: clearItem empties all six fields, chkRead refills them from
			// GyomCommon, and G01 makes the fields focusable again.
			can_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// 取消
					clearItem();
					chkRead();
					//明細ＧＲＯＵＰ(G01)
					grp = "G01";
					setGroup( grp );

				}
			});
			// Enter while cancel has focus runs the same path as a click, so the G99 step can be
			// finished from the keyboard.
			can_btn.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {

					if (e.getKeyCode() == KeyEvent.VK_ENTER) {

						// 取消
						clearItem();
						chkRead();
						//明細ＧＲＯＵＰ(G01)
						grp = "G01";
						setGroup( grp );

					}
				}
			});
			// Red text marks the focused button; on focus loss the look-and-feel default
			// foreground is restored.
			can_btn.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {

					can_btn.setForeground(new Color(255,0,0));

				}
				public void focusLost(java.awt.event.FocusEvent e) {

					can_btn.setForeground(UIManager.getColor("Button.foreground"));

				}
			});
		}
		return can_btn;
	}

	/**
	 * This method initializes upt_btn	
	 * 	
	 * @return javax.swing.JButton	
	 */    
	private JButton getUpt_btn() {

		if (upt_btn == null) {
			upt_btn = new JButton();
			upt_btn.setBounds(175, 285, 100, 30);
			upt_btn.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			upt_btn.setText("更　新");
			// Update first writes the fields to GyomCommon and calls the ini step in gyomData,
			// then chkRead reads the stored values back. For example, a typed C:\pg\bin shows as
			// C:/pg/bin after the reload, before the panel returns to G01.
			upt_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// 更新
					gyomData();			// データの設定
					chkRead();
					//明細ＧＲＯＵＰ(G01)
					grp = "G01";
					setGroup( grp );

				}
			});
			// Enter on the focused update button applies the values the same way as a click.
			upt_btn.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {

					if (e.getKeyCode() == KeyEvent.VK_ENTER) {

						// 更新
						gyomData();			// データの設定
						chkRead();
						//明細ＧＲＯＵＰ(G01)
						grp = "G01";
						setGroup( grp );

					}
				}
			});
			upt_btn.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {

					upt_btn.setForeground(new Color(255,0,0));

				}
				public void focusLost(java.awt.event.FocusEvent e) {

					upt_btn.setForeground(UIManager.getColor("Button.foreground"));

				}
			});
		}
		return upt_btn;
	}

	/**
	 * This method initializes cthost	
	 * 	
	 * @return javax.swing.JTextField	
	 */    
	private JTextField getCthost() {

		if (cthost == null) {
			cthost = new JTextField();
			cthost.setBounds(50, 60, 150, 24);
			// Input methods are off, so keystrokes go straight into the field without composition.
			cthost.enableInputMethods(false);
			// Enter runs checkItem. A result of 0 moves to G99, which puts focus on update; a
			// nonzero result stays in G01 with focus moved to the failing field.
			cthost.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {

					if (e.getKeyCode() == KeyEvent.VK_ENTER) {

						//項目チェック
						if (checkItem() == 0) {

							// グループ変更
							grp = "G99";
							setGroup( grp );

						}

					}
				}
			});
			cthost.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {

					// Clearing the character subsets lifts any input-method limit on allowed
					// characters while this field is edited.
					cthost.getInputContext().setCharacterSubsets(null);	//文字種制限を解除

					// The yellow background shows the field with focus, and selectAll lets new
					// typing replace the whole value; white is restored on focus loss.
					cthost.setBackground(new Color(255,255,0));			//背景色黄色
					cthost.selectAll();									// 全選択

				}
				public void focusLost(java.awt.event.FocusEvent e) {

					cthost.setBackground(new Color(255,255,255));		//背景色白色

				}
			});
		}
		return cthost;
	}

	/**
	 * This method initializes ctuser	
	 * 	
	 * @return javax.swing.JTextField	
	 */    
	private JTextField getCtuser() {

		if (ctuser == null) {
			ctuser = new JTextField();
			ctuser.setBounds(50, 105, 150, 24);
			ctuser.enableInputMethods(false);
			// Same Enter handling as the host field: all six fields share one check and one switch
			// to G99.
			ctuser.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {

					if (e.getKeyCode() == KeyEvent.VK_ENTER) {

						//項目チェック
						if (checkItem() == 0) {

							// グループ変更
							grp = "G99";
							setGroup( grp );

						}

					}
				}
			});
			ctuser.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {

					ctuser.getInputContext().setCharacterSubsets(null);	//文字種制限を解除

					ctuser.setBackground(new Color(255,255,0));			//背景色黄色
					ctuser.selectAll();									// 全選択

				}
				public void focusLost(java.awt.event.FocusEvent e) {

					ctuser.setBackground(new Color(255,255,255));		//背景色白色

				}
			});
		}
		return ctuser;
	}

	/**
	 * This method initializes ctpass	
	 * 	
	 * @return javax.swing.JPasswordField	
	 */    
	private JPasswordField getCtpass() {

		if (ctpass == null) {
			// Password field; gyomData reads it with getPassword and stores it without the slash
			// conversion applied to the other values.
			ctpass = new JPasswordField();
			ctpass.setBounds(250, 105, 150, 24);
			ctpass.enableInputMethods(false);
			ctpass.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {

					if (e.getKeyCode() == KeyEvent.VK_ENTER) {

						//項目チェック
						if (checkItem() == 0) {

							// グループ変更
							grp = "G99";
							setGroup( grp );

						}

					}
				}
			});
			ctpass.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {

					ctpass.getInputContext().setCharacterSubsets(null);	//文字種制限を解除

					ctpass.setBackground(new Color(255,255,0));			//背景色黄色
					ctpass.selectAll();									// 全選択

				}
				public void focusLost(java.awt.event.FocusEvent e) {

					ctpass.setBackground(new Color(255,255,255));		//背景色白色

				}
			});
		}
		return ctpass;
	}

	/**
	 * This method initializes ctdump	
	 * 	
	 * @return javax.swing.JTextField	
	 */    
	private JTextField getCtdump() {

		if (ctdump == null) {
			ctdump = new JTextField();
			// Wider than the host and user fields so it can hold a full program path; its browse
			// button sits to the right at x=355.
			ctdump.setBounds(50, 150, 299, 24);
			ctdump.enableInputMethods(false);
			ctdump.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {

					if (e.getKeyCode() == KeyEvent.VK_ENTER) {

						//項目チェック
						if (checkItem() == 0) {

							// グループ変更
							grp = "G99";
							setGroup( grp );

						}

					}
				}
			});
			ctdump.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {

					ctdump.getInputContext().setCharacterSubsets(null);	//文字種制限を解除

					ctdump.setBackground(new Color(255,255,0));			//背景色黄色
					ctdump.selectAll();									// 全選択

				}
				public void focusLost(java.awt.event.FocusEvent e) {

					ctdump.setBackground(new Color(255,255,255));		//背景色白色

				}
			});
		}
		return ctdump;
	}

	/**
	 * This method initializes btn_dump	
	 * 	
	 * @return javax.swing.JButton	
	 */    
	private JButton getBtn_dump() {

		if (btn_dump == null) {
			btn_dump = new JButton();
			btn_dump.setBounds(355, 150, 79, 24);
			btn_dump.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			btn_dump.setText("参　照");
			// Focus moves to the dump field before the chooser opens, so after a choice that field
			// is the current one and shows the yellow focus look.
			btn_dump.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// フォーカスセット
					ctdump.requestFocusInWindow();
					// PG_DUMPプログラム設定
					selDump();

				}
			});
		}
		return btn_dump;
	}

	/**
	 * This method initializes ctrestore	
	 * 	
	 * @return javax.swing.JTextField	
	 */    
	private JTextField getCtrestore() {

		if (ctrestore == null) {
			ctrestore = new JTextField();
			ctrestore.setBounds(50, 195, 299, 24);
			ctrestore.enableInputMethods(false);
			ctrestore.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {

					if (e.getKeyCode() == KeyEvent.VK_ENTER) {

						//項目チェック
						if (checkItem() == 0) {

							// グループ変更
							grp = "G99";
							setGroup( grp );

						}

					}
				}
			});
			ctrestore.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {

					ctrestore.getInputContext().setCharacterSubsets(null);	//文字種制限を解除

					ctrestore.setBackground(new Color(255,255,0));			//背景色黄色
					ctrestore.selectAll();									// 全選択

				}
				public void focusLost(java.awt.event.FocusEvent e) {

					ctrestore.setBackground(new Color(255,255,255));		//背景色白色

				}
			});
		}
		return ctrestore;
	}

	/**
	 * This method initializes btn_restore	
	 * 	
	 * @return javax.swing.JButton	
	 */    
	private JButton getBtn_restore() {

		if (btn_restore == null) {
			btn_restore = new JButton();
			btn_restore.setBounds(355, 195, 79, 24);
			btn_restore.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			btn_restore.setText("参　照");
			// Same as the dump browse button, but the chosen path goes into the restore field.
			btn_restore.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// フォーカスセット
					ctrestore.requestFocusInWindow();
					// PG_RESTOREプログラム設定
					selRestore();

				}
			});
		}
		return btn_restore;
	}

	/**
	 * This method initializes ctsave	
	 * 	
	 * @return javax.swing.JTextField	
	 */    
	private JTextField getCtsave() {

		if (ctsave == null) {
			ctsave = new JTextField();
			ctsave.setBounds(50, 240, 299, 24);
			ctsave.enableInputMethods(false);
			ctsave.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {

					if (e.getKeyCode() == KeyEvent.VK_ENTER) {

						//項目チェック
						if (checkItem() == 0) {

							// グループ変更
							grp = "G99";
							setGroup( grp );

						}

					}
				}
			});
			ctsave.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {

					ctsave.getInputContext().setCharacterSubsets(null);	//文字種制限を解除

					ctsave.setBackground(new Color(255,255,0));			//背景色黄色
					ctsave.selectAll();									// 全選択

				}
				public void focusLost(java.awt.event.FocusEvent e) {

					ctsave.setBackground(new Color(255,255,255));		//背景色白色

				}
			});
		}
		return ctsave;
	}

	/**
	 * This method initializes btn_save	
	 * 	
	 * @return javax.swing.JButton	
	 */    
	private JButton getBtn_save() {

		if (btn_save == null) {
			btn_save = new JButton();
			btn_save.setBounds(355, 240, 79, 24);
			btn_save.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			btn_save.setText("参　照");
			// The folder choice is filtered in selSave, which rejects plain files.
			btn_save.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// フォーカスセット
					ctsave.requestFocusInWindow();
					// データベース退避先フォルダ設定
					selSave();

				}
			});
		}
		return btn_save;
	}


	/**
	 * 変数初期設定
	 */
	private void initClear() {

		cthost  = null;
		ctsave = null;

	}

	/**
	 * 項目設定
	 */
	private void setItem( JPanel jp ) {

		// Each label sits 20 pixels above its field, e.g. the host label at y=40 over the host
		// field at y=60; user and password share the rows at y=85 and y=105.
		lbl_host = new JLabel();
		lbl_host.setBounds(50, 40, 300, 19);
		lbl_host.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_host.setText("ホスト名");
		lbl_user = new JLabel();
		lbl_user.setBounds(50, 85, 150, 19);
		lbl_user.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_user.setText("ユーザー名");
		lbl_pass = new JLabel();
		lbl_pass.setBounds(250, 85, 150, 19);
		lbl_pass.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_pass.setText("パスワード");
		lbl_dump = new JLabel();
		lbl_dump.setBounds(50, 130, 300, 19);
		lbl_dump.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_dump.setText("PG_DUMPプログラム");
		lbl_restore = new JLabel();
		lbl_restore.setBounds(50, 175, 300, 19);
		lbl_restore.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_restore.setText("PG_RESTOREプログラム");
		lbl_save = new JLabel();
		lbl_save.setBounds(50, 220, 300, 19);
		lbl_save.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_save.setText("データベース退避先フォルダ");
		// Message line between the save row and the bottom buttons, in red bold; checkItem clears
		// it before each check.
		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 265, 399, 19);
		lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");

		jp.add(lbl_host);
		jp.add(lbl_user);
		jp.add(lbl_pass);
		jp.add(lbl_dump);
		jp.add(lbl_restore);
		jp.add(lbl_save);
		jp.add(lbl_msg);

		// Adding through the getters creates each control on first use; lockAll, setGroup,
		// clearItem and chkRead assume that all of them exist after this.
		jp.add(getEnd_btn(), null);			//戻る
		jp.add(getCan_btn(), null);			//取消
		jp.add(getUpt_btn(), null);			//更新
		jp.add(getCthost(), null);
		jp.add(getCtuser(), null);
		jp.add(getCtpass(), null);
		jp.add(getCtdump(), null);
		jp.add(getCtrestore(), null);
		jp.add(getCtsave(), null);
		jp.add(getBtn_dump(), null);
		jp.add(getBtn_restore(), null);
		jp.add(getBtn_save(), null);

		// 設定値読み込み
		chkRead();

	}


	/**
	 * 全項目ロック
	 */
	private void lockAll() {

		// 配下ボタンロック
		end_btn.setEnabled(false);			//戻る
		can_btn.setEnabled(false);			//取消
		upt_btn.setEnabled(false);			//更新
		btn_dump.setEnabled(false);
		btn_restore.setEnabled(false);
		btn_save.setEnabled(false);

		// 配下項目ロック
		cthost.setFocusable(false);
		ctuser.setFocusable(false);
		ctpass.setFocusable(false);
		ctdump.setFocusable(false);
		ctrestore.setFocusable(false);
		ctsave.setFocusable(false);

		// ボタンロック
		end_btn.setFocusable(false);
		// Buttons also lose focusability. G01 does not give it back to return or the browse
		// buttons, so in G01 they respond to the mouse but are skipped by Tab.
		can_btn.setFocusable(false);
		upt_btn.setFocusable(false);
		btn_dump.setFocusable(false);
		btn_restore.setFocusable(false);
		btn_save.setFocusable(false);

	}

	/**
	 * グループ制御
	 */
	private void setGroup( String lnk_grp ) {

		// 配下項目、ボタン
		lockAll();

		//明細ＧＲＯＵＰ(G01)
		if (lnk_grp.equals("G01")) {

			// 配下ボタンアンロック
			end_btn.setEnabled(true);			//戻る
			// In G01 the return and browse buttons are enabled, while update and cancel stay
			// disabled from lockAll.
			btn_dump.setEnabled(true);
			btn_restore.setEnabled(true);
			btn_save.setEnabled(true);

			// 配下項目アンロック
			cthost.setFocusable(true);
			ctuser.setFocusable(true);
			ctpass.setFocusable(true);
			ctdump.setFocusable(true);
			ctrestore.setFocusable(true);
			ctsave.setFocusable(true);

		}

		//明細ＧＲＯＵＰ(G99)
		if (lnk_grp.equals("G99")) {

			// 配下ボタンアンロック
			can_btn.setEnabled(true);			//取消
			// In G99 only cancel and update are enabled and focusable, so the fields and browse
			// buttons stay locked until one of them returns to G01. Any code other than G01 or G99
			// leaves everything locked.
			upt_btn.setEnabled(true);			//更新

			// 配下ボタンアンロック
			can_btn.setFocusable(true);
			// Focus goes to update, so a following Enter applies the values.
			upt_btn.setFocusable(true);

			// フォーカスセット
			upt_btn.requestFocusInWindow();
		}

	}


	/**
	 * 項目クリア
	 */
	private void clearItem() {

		// Empties all six fields, the password included; both callers refill them with chkRead
		// right after.
		cthost.setText("");
		ctuser.setText("");
		ctpass.setText("");
		ctdump.setText("");
		ctrestore.setText("");
		ctsave.setText("");

	}


	/**
	 * 項目初期値設定
	 */
	private void chkRead() {

		// Reads the shared GyomCommon values into the sv_ copies and then into the fields. Calling
		// this before setItem has created the fields throws NullPointerException.
		sv_host = GyomCommon.host_name;
		sv_user = GyomCommon.user_name;
		sv_pass = GyomCommon.pass_name;
		sv_dump = GyomCommon.dump_name;
		sv_restore = GyomCommon.restore_name;
		sv_save = GyomCommon.save_name;

		cthost.setText(sv_host);
		ctuser.setText(sv_user);
		ctpass.setText(sv_pass);
		ctdump.setText(sv_dump);
		ctrestore.setText(sv_restore);
		ctsave.setText(sv_save);

	}


	/**
	 * プログラムパスチェック
	 */
	private int chkPath() {

		int rtn = 0;

		return rtn;

	}


	/**
	 * データベース退避先チェック
	 */
	private int chkSave() {

		int rtn = 0;

		return rtn;

	}


	/**
	 * 項目チェック
	 */
	private int checkItem() {

		// Returns 0 when both checks pass and 1 on the first failure; the path check runs first,
		// so a failing path skips the save check.
		int rtn = 0;

		// メッセージクリア
		lbl_msg.setText("");

		// プログラムパスチェック
		if (chkPath() != 0) {

			rtn = 1;
			// A failed path check sends focus to the host field, while a failed save-folder check
			// sends it to the save field.
			cthost.requestFocusInWindow();
			return rtn;

		}

		// データベース退避先チェック
		if (chkSave() != 0) {

			rtn = 1;
			ctsave.requestFocusInWindow();
			return rtn;

		}

		return rtn;
	}


	/**
	 * 
	 * PG_DUMPファイル選択
	 */
	private boolean selDump() {

		// Opens a chooser that starts at the save-folder text. On approval, the path of the chosen
		// file or directory goes into the dump field and true is returned; cancelling leaves the
		// field as it was and returns false.
		boolean rtncode = false;
		File fold = new File(ctsave.getText());
		JFileChooser chooser = new JFileChooser(fold);
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);	//ディレクトリを選択可能にする
		chooser.setApproveButtonText("ファイルを選択");
		int returnVal = chooser.showDialog(null , "選択");
		try{
			if(returnVal == JFileChooser.APPROVE_OPTION){
				File file = chooser.getSelectedFile();
				String name = file.toString();
				ctdump.setText(name);
				File dir = chooser.getCurrentDirectory();
				chooser.setCurrentDirectory(dir);
				rtncode = true;
			}
		}catch(Exception er){};
		return rtncode;
	}


	/**
	 * 
	 * PG_RESTOREフォルダ選択
	 */
	private boolean selRestore() {

		boolean rtncode = false;
		// Same flow as selDump, writing into the restore field; any chosen entry is taken, whether
		// file or directory.
		File fold = new File(ctsave.getText());
		JFileChooser chooser = new JFileChooser(fold);
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);	//ディレクトリを選択可能にする
		chooser.setApproveButtonText("フォルダを選択");
		int returnVal = chooser.showDialog(null , "選択");
		try{
			if(returnVal == JFileChooser.APPROVE_OPTION){
				File file = chooser.getSelectedFile();
				String name = file.toString();
				ctrestore.setText(name);
				File dir = chooser.getCurrentDirectory();
				chooser.setCurrentDirectory(dir);
				rtncode = true;
			}
		}catch(Exception er){};
		return rtncode;
	}


	/**
	 * 
	 * データベース保存先選択
	 */
	private boolean selSave() {

		boolean rtncode = false;
		// Starts at the current save folder. Files are selectable as well, so an approved plain
		// file is rejected below with a message and the field is kept.
		File fold = new File(ctsave.getText());
		JFileChooser chooser = new JFileChooser(fold);
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);	//ディレクトリを選択可能にする
		chooser.setApproveButtonText("フォルダを選択");
		int returnVal = chooser.showDialog(null , "選択");
		try{
			if(returnVal == JFileChooser.APPROVE_OPTION){
				File file = chooser.getSelectedFile();
				// Only an existing directory is accepted; isDirectory is false for a plain file
				// and for a path that does not exist.
				if (file != null && file.isDirectory()) {
					String name = file.toString();
					ctsave.setText(name);
					File dir = chooser.getCurrentDirectory();
					chooser.setCurrentDirectory(dir);
					rtncode = true;
				} else {
					String msg = "フォルダを選択してください。";
					JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
					rtncode = false;
				}
			}
		}catch(Exception er){};
		return rtncode;
	}


	/**
	 * グローバル変数にデータをセットする
	 */
	private void gyomData() {

		// getPassword returns a char array, which is turned into a String here for storage.
		String password = new String(ctpass.getPassword());

		// Backslashes become forward slashes, e.g. C:\backup\db becomes C:/backup/db; the password
		// is stored as typed.
		GyomCommon.host_name = cthost.getText().replace('\\', '/');
		GyomCommon.user_name = ctuser.getText().replace('\\', '/');
		GyomCommon.pass_name = password;
		GyomCommon.dump_name = ctdump.getText().replace('\\', '/');
		GyomCommon.restore_name = ctrestore.getText().replace('\\', '/');
		GyomCommon.save_name = ctsave.getText().replace('\\', '/');

		// IniRead.createIni receives the process working directory from user.dir and is called
		// only after all six GyomCommon values have been assigned.
		String pathName = System.getProperty("user.dir");
		IniRead.createIni(pathName);

	}
}
