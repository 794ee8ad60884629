/*
 * Edits the five folder paths held in the static GyomCommon fields pdf1_name to pdf5_name, checks
 * that each exists on an SMB share, and saves them. getJp(JPanel, JDialog) builds the components
 * once, loads the current values through chkRead and puts the screen in group "G01" (input).
 * Pressing Enter in any path field runs checkItem on all five paths. When every path passes, group
 * "G99" leaves only update and cancel active. Update runs gyomData and then chkRead, cancel runs
 * only chkRead, and both return to "G01"; grp holds the current group.
 */
package zallevia;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.MalformedURLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import jcifs.CIFSContext;
import jcifs.context.SingletonContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

import subroutine.GyomCommon;
import subroutine.IniRead;

public class Gyom9015 {

	/**
	 * Dialog that hosts the panel; stored by getJp before any component is built, and hidden by
	 * the back button.
	 */
	protected JDialog jDialog;
	/**
	 * Current group code, "G01" for input or "G99" for confirm; it is always set just before it is
	 * passed to setGroup.
	 */
	private String grp = null;

	private JButton btn_end = null;
	private JButton btn_upt = null;
	private JButton btn_can = null;
	private JButton btn_src1 = null;
	private JButton btn_src2 = null;
	private JButton btn_src3 = null;
	private JButton btn_src4 = null;
	private JButton btn_src5 = null;

	private JTextField ctfile1 = null;
	private JTextField ctfile2 = null;
	private JTextField ctfile3 = null;
	private JTextField ctfile4 = null;
	private JTextField ctfile5 = null;
	private JLabel lbl_pdf1 = null;
	private JLabel lbl_pdf2 = null;
	private JLabel lbl_pdf3 = null;
	private JLabel lbl_pdf4 = null;
	private JLabel lbl_pdf5 = null;
	private JLabel lbl_msg = null;

	/**
	 * Snapshot of the GyomCommon paths taken by chkRead; within this class it is only used to fill
	 * the text fields.
	 */
	private String sv1_file;
	private String sv2_file;
	private String sv3_file;
	private String sv4_file;
	private String sv5_file;

	/**
	 * This method initializes this
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getJp(JPanel jp, JDialog jd) {
		// The dialog is stored on every call, even when jp is non-null and nothing is built.
		jDialog = jd;

		// Components are created only on this path; a non-null panel passed in is returned
		// unchanged.
		if (jp == null) {
			jp = new JPanel();
			// With no layout manager, every component is placed by its setBounds coordinates.
			jp.setLayout(null);
			// 項目の設定
			setItem(jp);
			// すべてロック
			lockAll();
			// グループ設定
			grp = "G01";
			// setGroup calls lockAll itself and then unlocks the input state, so the screen opens
			// with focus on the first path field.
			setGroup(grp);
		}
		return jp;
	}

	/**
	 * 項目情報を読み直して入力状態に戻す
	 */
	public void getJp() {
		// 項目情報の読み込み
		chkRead();
		// グループ設定
		grp = "G01";
		// Discards unsaved edits by reloading from GyomCommon; it needs the components that
		// getJp(JPanel, JDialog) creates, or the text fields are still null.
		setGroup(grp);
	}

	// 戻るボタン
	private JButton getBtn_end() {
		// Built once and reused; setItem adds it to the panel.
		if (btn_end == null) {
			btn_end = new JButton();
			btn_end.setBounds(new Rectangle(335, 10, 100, 30));
			btn_end.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			btn_end.setText("戻　る");
			// The dialog is hidden, not disposed, so this panel and its fields remain for the next
			// time it is shown.
			btn_end.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// 戻る
					jDialog.setVisible(false);
				}
			});
		}
		return btn_end;
	}

	// 取消ボタン
	private JButton getBtn_can() {
		// Mouse click and Enter both reload the last saved values, so edits made since then are
		// dropped without a write.
		if (btn_can == null) {
			btn_can = new JButton();
			btn_can.setBounds(new Rectangle(335, 285, 100, 30));
			btn_can.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			btn_can.setText("取　消");
			btn_can.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// 前回値をセット
					chkRead();
					// グループ設定
					grp = "G01";
					setGroup(grp);
				}
			});
			// While it has focus, Enter on the button does the same as a click.
			btn_can.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// 前回値をセット
						chkRead();
						// グループ設定
						grp = "G01";
						setGroup(grp);
					}
				}
			});
			// The caption turns red while the button has focus and returns to the look-and-feel
			// default when focus leaves.
			btn_can.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(FocusEvent e) {
					btn_can.setForeground(new Color(255, 0, 0));
				}
				public void focusLost(FocusEvent e) {
					btn_can.setForeground(
						UIManager.getColor("Button.foreground"));
				}
			});
		}
		return btn_can;
	}

	// 更新ボタン
	private JButton getBtn_upt() {
		// Reachable only in group "G99", which checkItem grants after every path has been found,
		// and in which the text fields cannot take focus, so the saved values are the ones that
		// were checked.
		if (btn_upt == null) {
			btn_upt = new JButton();
			btn_upt.setBounds(new Rectangle(175, 285, 100, 30));
			btn_upt.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			btn_upt.setText("更　新");
			// chkRead runs after the write, so the fields show the paths as stored, with '\'
			// turned into '/': "\\srv\share\pdf" comes back as "//srv/share/pdf".
			btn_upt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// 項目情報の書き込み
					gyomData();
					// 前回値の再セット
					chkRead();
					// グループ設定
					grp = "G01";
					setGroup(grp);
				}
			});
			btn_upt.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// 項目情報の書き込み
						gyomData();
						// 前回値の再セット
						chkRead();
						// グループ設定
						grp = "G01";
						setGroup(grp);
					}
				}
			});
			btn_upt.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(FocusEvent e) {
					btn_upt.setForeground(new Color(255, 0, 0));
				}
				public void focusLost(FocusEvent e) {
					btn_upt.setForeground(
						UIManager.getColor("Button.foreground"));
				}
			});
		}
		return btn_upt;
	}

	// 納品書ファイル格納フォルダ
	private JTextField getCtfile1() {
		// Input methods are disabled, so the path is typed directly instead of through an IME.
		if (ctfile1 == null) {
			ctfile1 = new JTextField();
			ctfile1.setBounds(20, 60, 334, 24);
			ctfile1.enableInputMethods(false);
			ctfile1.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter checks all five paths, not only this field; on failure checkItem sets
					// the message, and the screen stays in the input group.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// 項目チェック
						if (checkItem() == 0) {
							// グループ設定
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctfile1.addFocusListener(new java.awt.event.FocusAdapter() {
				// Yellow marks the field with focus, and select-all lets typing replace the whole
				// path.
				public void focusGained(FocusEvent e) {
					ctfile1.setBackground(new Color(255, 255, 0));
					ctfile1.selectAll();
				}
				public void focusLost(FocusEvent e) {
					ctfile1.setBackground(new Color(255, 255, 255));
				}
			});
		}
		return ctfile1;
	}

	// 発注書ファイル格納フォルダ
	private JTextField getCtfile2() {
		if (ctfile2 == null) {
			ctfile2 = new JTextField();
			ctfile2.setBounds(20, 105, 334, 24);
			ctfile2.enableInputMethods(false);
			// Same Enter handling as the first field: all five paths are checked, and "G99"
			// follows only when all of them pass.
			ctfile2.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// 項目チェック
						if (checkItem() == 0) {
							// グループ設定
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctfile2.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(FocusEvent e) {
					ctfile2.setBackground(new Color(255, 255, 0));
					ctfile2.selectAll();
				}
				public void focusLost(FocusEvent e) {
					ctfile2.setBackground(new Color(255, 255, 255));
				}
			});
		}
		return ctfile2;
	}

	// 入出庫伝票ファイル格納フォルダ
	private JTextField getCtfile3() {
		if (ctfile3 == null) {
			ctfile3 = new JTextField();
			ctfile3.setBounds(20, 150, 334, 24);
			ctfile3.enableInputMethods(false);
			// Validation again covers every field, in order from the first to the fifth.
			ctfile3.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// 項目チェック
						if (checkItem() == 0) {
							// グループ設定
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctfile3.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(FocusEvent e) {
					ctfile3.setBackground(new Color(255, 255, 0));
					ctfile3.selectAll();
				}
				public void focusLost(FocusEvent e) {
					ctfile3.setBackground(new Color(255, 255, 255));
				}
			});
		}
		return ctfile3;
	}

	// 帳票ファイル格納フォルダ
	private JTextField getCtfile4() {
		if (ctfile4 == null) {
			ctfile4 = new JTextField();
			ctfile4.setBounds(20, 195, 334, 24);
			ctfile4.enableInputMethods(false);
			// A failure in an earlier field stops the check before this field is reached.
			ctfile4.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// 項目チェック
						if (checkItem() == 0) {
							// グループ設定
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctfile4.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(FocusEvent e) {
					ctfile4.setBackground(new Color(255, 255, 0));
					ctfile4.selectAll();
				}
				public void focusLost(FocusEvent e) {
					ctfile4.setBackground(new Color(255, 255, 255));
				}
			});
		}
		return ctfile4;
	}

	// 未使用
	private JTextField getCtfile5() {
		if (ctfile5 == null) {
			ctfile5 = new JTextField();
			ctfile5.setBounds(20, 240, 334, 24);
			ctfile5.enableInputMethods(false);
			// This field is checked like the others, so an empty value here also keeps the screen
			// in the input group.
			ctfile5.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// 項目チェック
						if (checkItem() == 0) {
							// グループ設定
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctfile5.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(FocusEvent e) {
					ctfile5.setBackground(new Color(255, 255, 0));
					ctfile5.selectAll();
				}
				public void focusLost(FocusEvent e) {
					ctfile5.setBackground(new Color(255, 255, 255));
				}
			});
		}
		return ctfile5;
	}

	// 参照ボタン
	private JButton getBtn_src1() {
		if (btn_src1 == null) {
			btn_src1 = new JButton();
			btn_src1.setBounds(new Rectangle(355, 60, 79, 24));
			btn_src1.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			btn_src1.setText("参　照");
			// After the chooser closes, focus returns to the path field, so Enter can start
			// validation right away.
			btn_src1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// ＰＤＦ１
					selPdf1();
					// フォーカス
					ctfile1.requestFocusInWindow();
				}
			});
		}
		return btn_src1;
	}

	private JButton getBtn_src2() {
		if (btn_src2 == null) {
			btn_src2 = new JButton();
			btn_src2.setBounds(new Rectangle(355, 105, 79, 24));
			btn_src2.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			btn_src2.setText("参　照");
			// Same as the first browse button, for the second path field.
			btn_src2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// ＰＤＦ２
					selPdf2();
					// フォーカス
					ctfile2.requestFocusInWindow();
				}
			});
		}
		return btn_src2;
	}

	private JButton getBtn_src3() {
		if (btn_src3 == null) {
			btn_src3 = new JButton();
			btn_src3.setBounds(new Rectangle(355, 150, 79, 24));
			btn_src3.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			btn_src3.setText("参　照");
			btn_src3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// ＰＤＦ３
					selPdf3();
					// フォーカス
					ctfile3.requestFocusInWindow();
				}
			});
		}
		return btn_src3;
	}

	private JButton getBtn_src4() {
		if (btn_src4 == null) {
			btn_src4 = new JButton();
			btn_src4.setBounds(new Rectangle(355, 195, 79, 24));
			btn_src4.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			btn_src4.setText("参　照");
			btn_src4.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// ＰＤＦ４
					selPdf4();
					// フォーカス
					ctfile4.requestFocusInWindow();
				}
			});
		}
		return btn_src4;
	}

	private JButton getBtn_src5() {
		if (btn_src5 == null) {
			btn_src5 = new JButton();
			btn_src5.setBounds(new Rectangle(355, 240, 79, 24));
			btn_src5.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			btn_src5.setText("参　照");
			btn_src5.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// ＰＤＦ５
					selPdf5();
					// フォーカス
					ctfile5.requestFocusInWindow();
				}
			});
		}
		return btn_src5;
	}

	/* 画面項目の配置
	 */
	private void setItem(JPanel jp) {
		// ラベル項目

		// 納品書ファイル格納フォルダ
		lbl_pdf1 = new JLabel();
		// Each label sits 20 px above its text field, and the rows repeat every 45 px (y 40, 85,
		// 130, 175, 220).
		lbl_pdf1.setBounds(20, 40, 250, 19);
		lbl_pdf1.setText("納品書ファイル格納フォルダ");
		lbl_pdf1.setHorizontalAlignment(JLabel.LEFT);

		// 納品書以外の帳票ファイル格納フォルダ
		lbl_pdf2 = new JLabel();
		lbl_pdf2.setBounds(20, 85, 250, 19);
		lbl_pdf2.setText("納品書以外の帳票ファイル格納フォルダ");
		lbl_pdf2.setHorizontalAlignment(JLabel.LEFT);

		// 日次関係帳表ファイル格納フォルダ
		lbl_pdf3 = new JLabel();
		lbl_pdf3.setBounds(20, 130, 250, 19);
		lbl_pdf3.setText("日次関係帳表ファイル格納フォルダ");
		lbl_pdf3.setHorizontalAlignment(JLabel.LEFT);

		// 締日・月次・年次帳表ファイル格納フォルダ
		lbl_pdf4 = new JLabel();
		lbl_pdf4.setBounds(20, 175, 250, 19);
		lbl_pdf4.setText("締日・月次・年次帳表ファイル格納フォルダ");
		lbl_pdf4.setHorizontalAlignment(JLabel.LEFT);

		// 未使用
		lbl_pdf5 = new JLabel();
		lbl_pdf5.setBounds(20, 220, 250, 19);
		lbl_pdf5.setText("未使用");
		lbl_pdf5.setHorizontalAlignment(JLabel.LEFT);

		// メッセージ
		lbl_msg = new JLabel();
		// Red message line used by checkItem; it starts as a single space and checkItem clears it
		// before each run.
		lbl_msg.setBounds(20, 265, 399, 19);
		lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		lbl_msg.setForeground(Color.RED);
		lbl_msg.setText(" ");

		// Labels have no listeners and are added directly; the buttons and fields come from their
		// lazy getters.
		jp.add(lbl_pdf1);
		jp.add(lbl_pdf2);
		jp.add(lbl_pdf3);
		jp.add(lbl_pdf4);
		jp.add(lbl_pdf5);
		jp.add(lbl_msg);
		// ボタン項目
		jp.add(getBtn_end(), null);
		// Update and cancel share row y 285 with no label; setGroup decides which of them can be
		// used.
		jp.add(getBtn_can(), null);
		jp.add(getBtn_upt(), null);
		// テキスト項目
		jp.add(getCtfile1(), null);
		jp.add(getCtfile2(), null);
		jp.add(getCtfile3(), null);
		jp.add(getCtfile4(), null);
		jp.add(getCtfile5(), null);
		// 参照ボタン
		jp.add(getBtn_src1(), null);
		jp.add(getBtn_src2(), null);
		jp.add(getBtn_src3(), null);
		jp.add(getBtn_src4(), null);
		// After this, every component that lockAll and setGroup reference exists.
		jp.add(getBtn_src5(), null);
		// 項目情報の読み込み
		chkRead();
	}



	/* すべてロック
	 */
	private void lockAll() {
		// ボタン
		btn_end.setEnabled(false);
		// Every button is disabled, and every button and text field is made unfocusable; the text
		// fields stay enabled, so their text is still shown normally.
		btn_can.setEnabled(false);
		btn_upt.setEnabled(false);
		btn_src1.setEnabled(false);
		btn_src2.setEnabled(false);
		btn_src3.setEnabled(false);
		btn_src4.setEnabled(false);
		btn_src5.setEnabled(false);

		// Focusability, not the enabled state, is what keeps keyboard entry out of the text fields
		// while they are locked.
		ctfile1.setFocusable(false);
		ctfile2.setFocusable(false);
		ctfile3.setFocusable(false);
		ctfile4.setFocusable(false);
		ctfile5.setFocusable(false);

		btn_end.setFocusable(false);
		btn_can.setFocusable(false);
		btn_upt.setFocusable(false);
		btn_src1.setFocusable(false);
		btn_src2.setFocusable(false);
		btn_src3.setFocusable(false);
		btn_src4.setFocusable(false);
		btn_src5.setFocusable(false);
	}

	/* グループ設定
	 *
	 * <PARAM> ｇｒｏｕｐ:グループ文字列
	 */
	private void setGroup(String grp) {
		// すべてロック
		lockAll();
		// 入力状態
		if (grp.equals("G01")) {
			// In the input group, back and the five browse buttons work, but they stay unfocusable
			// from lockAll, so they respond to the mouse and not to the keyboard.
			btn_end.setEnabled(true);
			btn_src1.setEnabled(true);
			btn_src2.setEnabled(true);
			btn_src3.setEnabled(true);
			btn_src4.setEnabled(true);
			btn_src5.setEnabled(true);

			// Only the text fields become focusable, so focus moves between them, and Enter in any
			// one of them triggers validation.
			ctfile1.setFocusable(true);
			ctfile2.setFocusable(true);
			ctfile3.setFocusable(true);
			ctfile4.setFocusable(true);
			ctfile5.setFocusable(true);

			// フォーカス
			ctfile1.requestFocusInWindow();
		}
		// 終了確認
		if (grp.equals("G99")) {
			// In the confirm group, only cancel and update are enabled and focusable; the text
			// fields are locked, so the checked paths cannot change before the save. A code other
			// than "G01" or "G99" leaves everything locked.
			btn_can.setEnabled(true);
			btn_upt.setEnabled(true);

			btn_can.setFocusable(true);
			btn_upt.setFocusable(true);
			// フォーカス
			btn_upt.requestFocusInWindow();
		}
	}

	/* 項目情報の読み込み
	 *
	 */
	private void chkRead() {
		// 前回値のセット
		sv1_file = GyomCommon.pdf1_name;
		// Values are read from GyomCommon each time, so the fields always show what was last
		// stored there, including after gyomData has written to it.
		sv2_file = GyomCommon.pdf2_name;
		sv3_file = GyomCommon.pdf3_name;
		sv4_file = GyomCommon.pdf4_name;
		sv5_file = GyomCommon.pdf5_name;
		// 項目情報のセット
		ctfile1.setText(sv1_file);
		ctfile2.setText(sv2_file);
		ctfile3.setText(sv3_file);
		ctfile4.setText(sv4_file);
		ctfile5.setText(sv5_file);
	}

	/* 項目チェック
	 *
	 * <RETURN> 0:カーソルセット可 1:ERROR
	 */
	private int checkItem() {
		// The message is cleared first, so a message left by an earlier failed run disappears once
		// the paths pass.
		lbl_msg.setText("");
		String smbUrl = "";
		// The authenticator uses an empty domain and the user and password from GyomCommon; it is
		// layered onto the shared singleton context through withCredentials.
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
		// コンテキストの生成
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);
		// 納品書ファイル格納フォルダ
		if (ctfile1.getText().length() == 0) {
			lbl_msg.setText("納品書ファイル格納フォルダが設定されていません");
			return 1;
		} else {
			smbUrl = "smb:" + ctfile1.getText();
			if (!chkSmb(context, smbUrl)) {
				lbl_msg.setText("納品書ファイル格納フォルダが存在しません");
				ctfile1.requestFocusInWindow();
				return 1;
			}
		}
		// 発注書ファイル格納フォルダ
		if (ctfile2.getText().length() == 0) {
			lbl_msg.setText("発注書ファイル格納フォルダが設定されていません");
			return 1;
		} else {
			// The second field is checked only when the first has passed; the first failure
			// returns 1 at once.
			smbUrl = "smb:" + ctfile2.getText();
			if (!chkSmb(context, smbUrl)) {
				lbl_msg.setText("発注書ファイル格納フォルダが存在しません");
				ctfile2.requestFocusInWindow();
				return 1;
			}
		}
		// 入出庫伝票ファイル格納フォルダ
		if (ctfile3.getText().length() == 0) {
			lbl_msg.setText("入出庫伝票ファイル格納フォルダが設定されていません");
			return 1;
		} else {
			// The third field follows the same rule: empty means message only, not found means
			// message plus focus.
			smbUrl = "smb:" + ctfile3.getText();
			if (!chkSmb(context, smbUrl)) {
				lbl_msg.setText("入出庫伝票ファイル格納フォルダが存在しません");
				ctfile3.requestFocusInWindow();
				return 1;
			}
		}
		// 帳票ファイル格納フォルダ
		if (ctfile4.getText().length() == 0) {
			lbl_msg.setText("帳票ファイル格納フォルダが設定されていません");
			return 1;
		} else {
			// The fourth field is checked the same way, with the same context and credentials.
			smbUrl = "smb:" + ctfile4.getText();
			if (!chkSmb(context, smbUrl)) {
				lbl_msg.setText("帳票ファイル格納フォルダが存在しません");
				ctfile4.requestFocusInWindow();
				return 1;
			}
		}
		// チェックリスト格納フォルダ
		if (ctfile5.getText().length() == 0) {
			lbl_msg.setText("チェックリスト格納フォルダが設定されていません");
			return 1;
		} else {
			// The fifth field must also be filled in and found for the method to return 0.
			smbUrl = "smb:" + ctfile5.getText();
			if (!chkSmb(context, smbUrl)) {
				lbl_msg.setText("チェックリスト格納フォルダが存在しません");
				ctfile5.requestFocusInWindow();
				return 1;
			}
		}

		// 0 is returned only when all five fields are filled in and chkSmb accepted each of them.
		return 0;
	}

	/* Sambaパスの存在チェック
	 *
	 * @param context CIFSのコンテキスト
	 * @param pathName エクスプローラのパス
	 * @return 存在:TRUE 非存在:FALSE
	*/
	private boolean chkSmb(CIFSContext context, String pathName) {
		// Results: false if the URL cannot be parsed, the result of exists() when the lookup
		// succeeds, and true when the lookup throws SmbException.
		SmbFile file = null;
		try {
			// A parse failure returns before the try that contains finally, so close is never
			// called on a null file.
			file = new SmbFile(pathName, context);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		}
		try {
			if (file.exists()) {
				return true;
			} else {
				return false;
			}
		} catch (SmbException e) {
			// 確認できない場合は存在扱い
			e.printStackTrace();
			// Because errors count as present, the path passes validation whenever exists() throws
			// SmbException.
			return true;
		} finally {
			// Runs on every path through the second try, including the early returns, so each
			// SmbFile that was created is closed.
			file.close();
		}
	}

	/* ファイル選択１処理
	 *
	 */
	// ＰＤＦ１
	private void selPdf1() {
		// The chooser starts from the field text read as a local path; if that directory does not
		// exist, JFileChooser falls back to its default directory.
		File fold = new File(ctfile1.getText());
		// Directory-only mode means the approved selection is a folder, never a file.
		JFileChooser chooser = new JFileChooser(fold);
		// ディレクトリを選択できるようにする
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// 選択画面に「選択」と表示
		int returnVal = chooser.showDialog(null, "選択");
		try {
			// On cancel or error the field keeps its text; only an approved choice replaces it.
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// 返り値がJFileChooser.APPROVE_OPTIONかどうかをチェックする。
				File file = chooser.getSelectedFile();
				// 選択されたファイルのフルパスを取得する。
				String name = file.toString();
				// The platform path is stored as shown (backslashes on Windows); gyomData converts
				// it to '/' when saving.
				ctfile1.setText(name);
				File dir = chooser.getCurrentDirectory();
				chooser.setCurrentDirectory(dir);
			}
		} catch (Exception e) {
		}
	}

	// ＰＤＦ２
	private void selPdf2() {
		// Same flow as selPdf1, applied to the second field.
		File fold = new File(ctfile2.getText());
		JFileChooser chooser = new JFileChooser(fold);
		// ディレクトリを選択できるようにする
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// 選択画面に「選択」と表示
		int returnVal = chooser.showDialog(null, "選択");
		try {
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// 返り値がJFileChooser.APPROVE_OPTIONかどうかをチェックする。
				File file = chooser.getSelectedFile();
				// 選択されたファイルのフルパスを取得する。
				String name = file.toString();
				ctfile2.setText(name);						// コンポーネントにセットする
				File dir = chooser.getCurrentDirectory();	// 現在の（カレントの）ディレクトリを取得する
				chooser.setCurrentDirectory(dir);			// カレントのディレクトリを設定する
			}
		} catch (Exception e) {
		}
	}

	// ＰＤＦ３
	private void selPdf3() {
		// Same flow as selPdf1, applied to the third field.
		File fold = new File(ctfile3.getText());
		JFileChooser chooser = new JFileChooser(fold);
		// ディレクトリを選択できるようにする
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// 選択画面に「選択」と表示
		int returnVal = chooser.showDialog(null, "選択");
		try {
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// 返り値がJFileChooser.APPROVE_OPTIONかどうかをチェックする。
				File file = chooser.getSelectedFile();
				// 選択されたファイルのフルパスを取得する。
				String name = file.toString();
				ctfile3.setText(name);
				File dir = chooser.getCurrentDirectory();
				chooser.setCurrentDirectory(dir);
			}
		} catch (Exception e) {
		}
	}

	// ＰＤＦ４
	private void selPdf4() {
		// Same flow as selPdf1, applied to the fourth field.
		File fold = new File(ctfile4.getText());
		JFileChooser chooser = new JFileChooser(fold);
		// ディレクトリを選択できるようにする
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// 選択画面に「選択」と表示
		int returnVal = chooser.showDialog(null, "選択");
		try {
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// 返り値がJFileChooser.APPROVE_OPTIONかどうかをチェックする。
				File file = chooser.getSelectedFile();
				// 選択されたファイルのフルパスを取得する。
				String name = file.toString();
				ctfile4.setText(name);
				File dir = chooser.getCurrentDirectory();
				chooser.setCurrentDirectory(dir);
			}
		} catch (Exception e) {
		}
	}

	// ＰＤＦ５
	private void selPdf5() {
		// Same flow as selPdf1, applied to the fifth field.
		File fold = new File(ctfile5.getText());
		JFileChooser chooser = new JFileChooser(fold);
		// ディレクトリを選択できるようにする
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// 選択画面に「選択」と表示
		int returnVal = chooser.showDialog(null, "選択");
		try {
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// 返り値がJFileChooser.APPROVE_OPTIONかどうかをチェックする。
				File file = chooser.getSelectedFile();
				// 選択されたファイルのフルパスを取得する。
				String name = file.toString();
				ctfile5.setText(name);
				File dir = chooser.getCurrentDirectory();
				chooser.setCurrentDirectory(dir);
			}
		} catch (Exception e) {
		}
	}

	/* 項目情報の書き込み
	 *
	 */
	private void gyomData() {
		// 現在値のセット（区切り文字は'/'に統一）
		GyomCommon.pdf1_name = ctfile1.getText().replace('\\', '/');
		GyomCommon.pdf2_name = ctfile2.getText().replace('\\', '/');
		GyomCommon.pdf3_name = ctfile3.getText().replace('\\', '/');
		GyomCommon.pdf4_name = ctfile4.getText().replace('\\', '/');
		// The values are written to the shared static fields first, so the later call to
		// IniRead.createIni can use them.
		GyomCommon.pdf5_name = ctfile5.getText().replace('\\', '/');

		// iniファイル作成
		String pathName = System.getProperty("user.dir");
		// IniRead.createIni is given the JVM working directory taken from the user.dir property.
		IniRead.createIni(pathName);
	}

}
