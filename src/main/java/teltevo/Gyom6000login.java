/*
 * Shows a login window, checks the user ID and password typed into it, and on success stores the
 * user in GyomCommon and hands control to Teltevo.init(). The constructor sets the OS and
 * working-directory globals, reads the ini file, and applies look and feel and window size. Then
 * setItem builds each widget lazily and places it on a null-layout panel. Pressing Enter in either
 * field, or the login button, runs checkItem: format checks, then a user_m lookup with password
 * comparison, then a chain of cntrol_m reads that copy settings into GyomCommon. The itemName
 * field is shared by the focus listeners and checkItem, so focus moves made during checkItem do
 * not repeat the single-field checks.
 */
package teltevo;

import connect.CnPostgres;

import database.DbCntrol;
import database.DbUser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.DoCrypto;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.IniRead;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * ログイン入力画面
 * */
public class Gyom6000login extends JFrame {

	private static final long serialVersionUID = 1L;

	private String prgname = "Gyom6000login";

	/**
	 * Static so the anonymous listeners can dispose the window after login; only main assigns it,
	 * and the constructor is private, so it refers to the one instance main creates.
	 */
	public static JFrame frame = null;

	private Container c = null; // フレーム

	private GraphicPanel gp = null;

	/**
	 * Holds the query most recently built by readCntrol; readUser declares a local string of the
	 * same name inside its try block.
	 */
	private String sqlQuery;

	/**
	 * Name of the field that last gained focus, or "enter" or "btnrtn" while checkItem or a button
	 * handler runs; each field's focusLost runs its own check only while this still names that
	 * field.
	 */
	private String itemName = null;

	private JButton prc_btn = null; // 処理ボタン
	private JButton rtn_btn = null; // 終了ボタン

	private JTextField txtuser = null; // ユーザーＩＤ
	/**
	 * Hidden field that receives us_name from readUser; the login handlers copy it to
	 * GyomCommon.login_name.
	 */
	private JTextField txtname = null; // ユーザー名

	private JPasswordField txtpass = null; // パスワード

	private JLabel lbluser = null; // ユーザーＩＤ
	private JLabel lblpass = null;
	private JLabel lblmsg = null; // メッセージ領域

	private DbCntrol dbCntrol;
	private DbUser dbUser;

	/**
	 * Result sets returned by readSequential; null means no row matched the query.
	 */
	private ResultSet dtUser;
	private ResultSet dtCntrol;

	/**
	 * Replaced by a fresh ItemCheck(0, "") after each passing check and by ItemCheck(1, message)
	 * on empty input, so later calls run on whichever instance was stored last.
	 */
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * コンストラクタ
	 */
	private Gyom6000login() {
		// OSの取得とカレントディレクトリの取得
		GyomCommon.os_name = System.getProperty("os.name").toLowerCase();
		// Both globals must be set before readIni, setLook and calcSize below, each of which is
		// passed one of them.
		GyomCommon.user_path = System.getProperty("user.dir");

		// ini読み込み
		IniRead.readIni(GyomCommon.user_path);

		// ---------- タイトル設定 ----------
		this.setTitle("ログイン入力");
		// Closing the window ends the JVM, the same as the exit button.
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);

		// ---------- Look&Feel ----------
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// ---------- 画面サイズ取得 ----------
		size = new GetWindowSize();

		// The base size of 300 by 220 is adjusted per OS by calcSize, and the returned array is
		// read as width then height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 220);

		this.setSize(dimension[0], dimension[1]);
		this.setLocationRelativeTo(null);

		// ---------- コンテナ設定 ----------
		c = getContentPane();
		c.setLayout(new BorderLayout());

		// ---------- グラフィックパネル ----------
		gp = new GraphicPanel();
		// Null layout, so the setBounds coordinates in each getter place the widgets absolutely.
		gp.setLayout(null);
		gp.setBackground(new Color(240, 240, 255));
		c.add(gp, BorderLayout.CENTER);
		// The widgets are added after the panel is in the content pane.
		setItem();

	}

	/**
	 * ユーザーID
	 * 
	 * @return lbluser
	 */
	private JLabel getLbluser() {
		// Each getter creates its widget and listeners only on the first call, so a second call
		// returns the same instance without adding duplicate listeners.
		if (lbluser == null) {
			lbluser = new JLabel();
			lbluser.setBounds(50, 20, 199, 19);
			lbluser.setHorizontalAlignment(JLabel.CENTER);
			lbluser.setBackground(Color.WHITE);
			lbluser.setOpaque(true);
			lbluser.setBorder(new LineBorder(Color.BLACK));
			lbluser.setText("ユーザーＩＤ");
		}

		return lbluser;
	}

	/**
	 * ユーザーID入力
	 * 
	 * @return txtuser
	 */
	private JTextField getTxtuser() {
		if (txtuser == null) {
			txtuser = new JTextField();
			txtuser.setBounds(50, 40, 199, 24);

			txtuser.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter runs the whole form check, not only the user ID. If everything passes,
					// focus moves to the password field; otherwise checkItem has already moved
					// focus to the first failing field.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							txtpass.requestFocusInWindow();
						}
					}
				}
			});

			txtuser.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Passing null lets the input method accept any character set again.
					txtuser.getInputContext()
							.setCharacterSubsets(null);
					txtuser.setBackground(new Color(255, 255, 0));
					itemName = "txtuser";
				}

				public void focusLost(FocusEvent e) {
					txtuser.setBackground(new Color(255, 255, 255));
					// checkItem sets itemName to "enter" before it moves focus, so the focus loss
					// it causes skips checkUser and keeps the message checkItem produced.
					if (itemName.equals("txtuser")) {
						checkUser();
					}
				}
			});

		}

		return txtuser;
	}

	/**
	 * 名前保存用
	 * 
	 * @return txtname
	 */
	private JTextField getTxtname() {
		if (txtname == null) {
			txtname = new JTextField();
			txtname.setBounds(50, 60, 199, 19);
			// Never shown; it only carries the user name from readUser to the login handlers.
			txtname.setVisible(false);
		}

		return txtname;
	}

	/**
	 * パスワード
	 * 
	 * @return lblpass
	 */
	private JLabel getLblpass() {
		if (lblpass == null) {
			lblpass = new JLabel();
			lblpass.setBounds(50, 75, 199, 19);
			lblpass.setHorizontalAlignment(JLabel.CENTER);
			lblpass.setBackground(Color.WHITE);
			lblpass.setOpaque(true);
			lblpass.setBorder(new LineBorder(Color.BLACK));
			lblpass.setText("パスワード");
		}

		return lblpass;
	}

	/**
	 * パスワード入力
	 * 
	 * @return txtpass
	 */
	private JPasswordField getTxtpass() {
		if (txtpass == null) {
			txtpass = new JPasswordField();
			txtpass.setBounds(50, 95, 200, 24);

			txtpass.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// On success focus returns to the user ID field, so repeated Enter only
						// cycles between the fields; only the login button completes the login.
						if (checkItem() == 0) {
							txtuser.requestFocusInWindow();
						}
					}
				}
			});

			txtpass.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					txtpass.getInputContext()
							.setCharacterSubsets(null);
					txtpass.setBackground(new Color(255, 255, 0));
					itemName = "txtpass";
				}

				public void focusLost(FocusEvent e) {
					txtpass.setBackground(new Color(255, 255, 255));
					if (itemName.equals("txtpass")) {
						checkPass();
					}
				}
			});

		}

		return txtpass;
	}

	/**
	 * メッセージ
	 * 
	 * @return lblmsg
	 */
	private JLabel getLblmsg() {
		if (lblmsg == null) {
			lblmsg = new JLabel();
			lblmsg.setBounds(20, 120, 259, 19);
			lblmsg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lblmsg.setHorizontalAlignment(JTextField.LEFT);
			lblmsg.setForeground(Color.red);
			lblmsg.setText("");
		}

		return lblmsg;

	}

	/**
	 * 処理ボタン
	 * 
	 * @return prc_btn
	 */
	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 140, 100, 30);
			prc_btn.setText("ログイン");
			prc_btn.setFocusable(true);

			prc_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Marks a button action so a field losing focus skips its own check;
						// checkItem then overwrites this with "enter".
						itemName = "btnrtn";
						if (checkItem() == 0) {
							// The login globals are set before Teltevo.init() runs, and the frame
							// is disposed only after it; the action listener below repeats the
							// same steps for mouse clicks.
							GyomCommon.login_user = txtuser.getText();
							GyomCommon.login_name = txtname.getText();
							GyomCommon.login_pass = new String(txtpass.getPassword());
							Teltevo.init();
							frame.dispose();
						}
					}
				}
			});

			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnrtn";
					if (checkItem() == 0) {
						GyomCommon.login_user = txtuser.getText();
						GyomCommon.login_name = txtname.getText();
						GyomCommon.login_pass = new String(txtpass.getPassword());
						Teltevo.init();
						frame.dispose();
					}
				}
			});

			prc_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					prc_btn.setForeground(new Color(255, 0, 0));
				}

				public void focusLost(FocusEvent e) {
					// Restores the look-and-feel default colour rather than a fixed one.
					prc_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});

		}

		return prc_btn;
	}

	/**
	 * 終了ボタン
	 * 
	 * @return rtn_btn
	 */
	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 140, 100, 30);
			rtn_btn.setText("終　　了");
			rtn_btn.setFocusable(true);

			rtn_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btnrtn";
						System.exit(0);
					}
				}
			});

			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnrtn";
					System.exit(0);
				}
			});

			rtn_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					rtn_btn.setForeground(new Color(255, 0, 0));
				}

				public void focusLost(FocusEvent e) {
					rtn_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});

		}

		return rtn_btn;
	}

	// ============================================ main
	// ==============================
	/**
	 * メイン
	 */
	public static void main(String[] args) {

		// The private constructor is only reached here, which also fills the static frame the
		// login handlers dispose.
		frame = new Gyom6000login();
		frame.setVisible(true);

	}

	/**
	 * wait requires holding this object's monitor, hence synchronized; an interrupt just ends the
	 * wait early.
	 */
	public synchronized void sleep(long msec) {
		try {
			wait(msec);
		} catch (InterruptedException e) {
		}
	}

	// ==================================================== setItem ====
	private void setItem() {
		gp.add(getLbluser());
		gp.add(getLblpass());
		gp.add(getLblmsg());

		gp.add(getTxtuser(), null);
		gp.add(getTxtname(), null);
		gp.add(getTxtpass(), null);

		gp.add(getPrcbtn(), null);
		gp.add(getRtnbtn(), null);
	}

	// ==================================================== setRtnCode ====
	private int setRtnCode(ItemCheck lnkobj) {
		// ---------- 正常、異常の戻り値を設定 ----------
		int rtncode = 0;

		// Turns an ItemCheck result into this class's codes: 0 clears the message label, and any
		// other code shows the checker's message and yields 1.
		if (lnkobj.getRtncode() == 0) {
			lblmsg.setText("");
			rtncode = 0;
		} else {
			lblmsg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}

		return rtncode;
	}

	// ===================================================== checkUser ====
	private int checkUser() {
		// ---------- 入力チェック：ユーザーID ----------
		if (txtuser.getText()
				.length() != 0) {
			// Non-empty input goes through checkStrHlf20 with the label used in its message; on
			// failure setRtnCode has already shown that message.
			if (setRtnCode(itemCheck.checkStrHlf20(txtuser.getText(), "ユーザーＩＤ")) != 0) {
				return 1;
			} else {
				// 初期化
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);
			}
		} else {
			// エラーメッセージ
			itemCheck = new ItemCheck(1, "ユーザーＩＤは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}

	// ==================================== readUser ====
	private int readUser() {

		try {
			// データベース接続
			CnPostgres.openCN();

			dbUser = new DbUser();
			dtUser = null;

			String sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  user_m";

			sqlQuery += " WHERE ";
			// シングルクォートをエスケープ
			sqlQuery += "  us_usid = '" + txtuser.getText().replace("'", "''") + "'";

			dtUser = dbUser.readSequential(sqlQuery, prgname);

			// A null result means no user_m row has this ID.
			if (dtUser == null) {
				lblmsg.setText("ユーザーＩＤ入力エラー");
				return 1;
			} else {
				txtname.setText(dtUser.getString("us_name"));

				// パスワード解読
				String strPass = DoCrypto.doDecrypt(dtUser.getString("us_password"));
				String wk_Pass = new String(txtpass.getPassword());

				if (wk_Pass.equals(strPass)) {
					return 0;
				} else {
					lblmsg.setText("パスワード入力エラー。");
					return 1;
				}
			}

		} catch (Exception e) {
			// Any exception is logged with the query, printed, shown in the message label, and
			// returns 1, so login stops.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			lblmsg.setText(msg);
			return 1;
		} finally {
			// 終了処理
			dbUser.closeDB(prgname);
			CnPostgres.closeCN();
		}
	}

	// ===================================================== checkPass ====
	private int checkPass() {
		// ---------- 入力チェック：パスワード ----------
		String wk_pass = new String(txtpass.getPassword());
		if (wk_pass.length() != 0) {
			// Same pattern as checkUser: format check when non-empty, required-input message when
			// empty.
			if (setRtnCode(itemCheck.checkStrHlf20(wk_pass, "バスワード")) != 0) {
				return 1;
			} else {
				// 初期化
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);
			}
		} else {
			// エラーメッセージ
			itemCheck = new ItemCheck(1, "バスワードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}

		return 0;
	}

	// ================================================= checkItem ====
	private int checkItem() {

		// Set before any check so the focus changes requested below do not trigger the per-field
		// checks in focusLost.
		itemName = "enter";

		// ---------- ユーザーID ----------
		if (checkUser() != 0) {
			txtuser.requestFocusInWindow();
			return 1;
		}

		// ---------- パスワード ----------
		if (checkPass() != 0) {
			txtpass.requestFocusInWindow();
			return 1;
		}

		// ---------- ユーザー情報存在チェック ----------
		if (readUser() != 0) {
			return 1;
		}

		// ---------- マスタ条件情報存在チェック ----------
		if (readCntrol() != 0) {
			return 0;
		}

		return 0;
	}

	// ===================================== readCntrol ====
	private int readCntrol() {

		try {
			// データベース接続
			CnPostgres.openCN();

			dbCntrol = new DbCntrol();
			dtCntrol = null;

			// Nine cntrol_m rows are read in fixed order by ct_kbn; the first missing one shows a
			// dialog naming it and returns 1 without reading the rest.
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  cntrol_m ";
			sqlQuery += " WHERE ";
			sqlQuery += "  ct_kbn = 'COP'";

			dtCntrol = dbCntrol.readSequential(sqlQuery, prgname);
			if (dtCntrol == null) {
				String msg = "条件マスタ（会社名称情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
				return 1;
			}

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  cntrol_m ";
			sqlQuery += " WHERE ";
			sqlQuery += "  ct_kbn = 'SIMEU'";

			dtCntrol = dbCntrol.readSequential(sqlQuery, prgname);
			if (dtCntrol == null) {
				String msg = "条件マスタ（請求締日情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
				return 1;
			}

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  cntrol_m ";
			sqlQuery += " WHERE ";
			sqlQuery += "  ct_kbn = 'SIMES'";

			dtCntrol = dbCntrol.readSequential(sqlQuery, prgname);
			if (dtCntrol == null) {
				String msg = "条件マスタ（支払締日情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
				return 1;
			}

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  cntrol_m ";
			sqlQuery += " WHERE ";
			sqlQuery += "  ct_kbn = 'GETUU'";

			dtCntrol = dbCntrol.readSequential(sqlQuery, prgname);
			if (dtCntrol == null) {
				String msg = "条件マスタ（売上月次情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
				return 1;
			}

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  cntrol_m ";
			sqlQuery += " WHERE ";
			sqlQuery += "  ct_kbn = 'GETUS'";

			dtCntrol = dbCntrol.readSequential(sqlQuery, prgname);
			if (dtCntrol == null) {
				String msg = "条件マスタ（仕入月次情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
				return 1;
			}

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  cntrol_m ";
			sqlQuery += " WHERE ";
			sqlQuery += "  ct_kbn = 'GETUZ'";

			dtCntrol = dbCntrol.readSequential(sqlQuery, prgname);
			if (dtCntrol == null) {
				String msg = "条件マスタ（在庫月次情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
				return 1;
			}

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  cntrol_m ";
			sqlQuery += " WHERE ";
			sqlQuery += "  ct_kbn = 'TAX'";

			dtCntrol = dbCntrol.readSequential(sqlQuery, prgname);
			if (dtCntrol == null) {
				String msg = "条件マスタ（消費税情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
				return 1;
			}
			// The TAX row's three values are copied as ints; they are set before the NUMBER row is
			// read, so they stay set even if a later row is missing.
			GyomCommon.tax_now = dtCntrol.getInt("ct_tzeirit");
			GyomCommon.tax_ymd = dtCntrol.getInt("ct_nzeiymd");
			GyomCommon.tax_new = dtCntrol.getInt("ct_nzeirit");

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  cntrol_m ";
			sqlQuery += " WHERE ";
			sqlQuery += "  ct_kbn = 'NUMBER'";

			dtCntrol = dbCntrol.readSequential(sqlQuery, prgname);
			if (dtCntrol == null) {
				String msg = "条件マスタ（数値項目情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
				return 1;
			}
			GyomCommon.pnt_su = dtCntrol.getInt("ct_suji1"); // 数量小数点以下表示桁数
			GyomCommon.pnt_tan = dtCntrol.getInt("ct_suji2"); // 単価小数点以下表示桁数
			GyomCommon.rnd_tan = dtCntrol.getInt("ct_suji6"); // 単価計算金額端数丸め区分
			GyomCommon.rnd_ukn = dtCntrol.getInt("ct_suji11"); // 受発注一括受入出庫時浮き数丸め

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  cntrol_m ";
			sqlQuery += " WHERE ";
			sqlQuery += "  ct_kbn = 'HYOKA'";

			dtCntrol = dbCntrol.readSequential(sqlQuery, prgname);
			if (dtCntrol == null) {
				String msg = "条件マスタ（在庫評価情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
				return 1;
			}

			return 0;

		} catch (SQLException e) {

			// A SQLException is logged with the last query built and printed, then returns 0 like
			// success, without setting the message label.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();

			return 0;

		} finally {
			// 終了処理
			dbCntrol.closeDB(prgname);
			CnPostgres.closeCN();
		}

	}

	// ================================================================================
	// ++++++++++++ グラフィックキャンバス用 Class +++++++++++++
	static public class GraphicPanel extends JPanel {

		private static final long serialVersionUID = 1L;

		/**
		 * Only calls super, which paints the background colour set in the constructor.
		 */
		public void paintComponent(Graphics g)
		{
			// super
			super.paintComponent(g);
		}
	}; // ---------- クラス名GraphicPanel終わり ----------

}
