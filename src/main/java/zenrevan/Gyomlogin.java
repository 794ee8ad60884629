/*
 * Shows a small fixed-layout login window and checks the entered user ID and password; on success
 * it copies the login data into GyomCommon, calls Zenrevan.init and disposes itself. main creates
 * the frame, and the constructor reads settings and places the components through lazy getters.
 * Enter in either field, or the login button, runs checkItem. checkItem validates both fields,
 * then reads the user row and compares the password, then reads the condition-master rows that
 * fill tax and numeric settings in GyomCommon. Each step returns 0 for success or 1 for failure
 * and shows its message in lblmsg.
 */
package zenrevan;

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
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;

import subroutine.DoCrypto;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.IniRead;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyomlogin extends JFrame {
	private static final long serialVersionUID = 1L;

	private String prgname = "Gyom1000login";
	/**
	 * Assigned only in main; the login handlers dispose the window through this field, so they
	 * depend on main having set it.
	 */
	public static  JFrame frame = null;					// ウインドウ
	private Container c = null;								// コンテナ
	private GraphicPanel gp = null;						// 乗せるパネル

	/**
	 * Holds the name of the last focused field, set in focusGained; checkItem overwrites it with
	 * "enter" and the buttons with "btnrtn".
	 */
	private String itemName = null;							// 項目Name
	private JButton prc_btn = null;							// ボタン
	private JButton rtn_btn = null;							// ボタン

	private JTextField txtuser = null;						// テキスト
	/**
	 * Never shown; it only carries us_name from readUser until the login handler copies it to
	 * login_name.
	 */
	private JTextField txtname = null;						// ユーザー名
	private JPasswordField txtpass = null;						// テキスト
	private JLabel lbluser = null;								// ラベル
	private JLabel lblpass = null;								// ラベル
	private JLabel lblmsg = null;								// ラベル

	private DbCntrol dbCntrol;								// DB
	private DbUser dbUser;								// DB

	// 他クラスの取得
	private ResultSet dtUser;									// DB
	private ResultSet dtCntrol;								// DB
	/**
	 * Replaced by checkUser and checkPass with a fresh ItemCheck after a check, so that its result
	 * can be passed to setRtnCode.
	 */
	private ItemCheck itemCheck = new ItemCheck();				// チェック
	private GetWindowSize size = new GetWindowSize();			// ウインドウsize
	private LogWrite logWrite = new LogWrite();				// ログ出力

	/**
	 *
	 * 引数なしのコンストラクター
	 */
	private Gyomlogin() {
		// 変数の初期化
		GyomCommon.os_name = System.getProperty("os.name").toLowerCase();
		// os_name and user_path are filled first because readIni, setLook and calcSize all take
		// them as arguments.
		GyomCommon.user_path = System.getProperty("user.dir");
		// iniファイルを読み込み
		IniRead.readIni(GyomCommon.user_path);
		// プログラムに処理を移す前にlookFeel
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

		// 自動倍率調整
		size = new GetWindowSize();
		// calcSize gets the base size 300 x 220 and the OS name; dimension[0] is used as the width
		// and dimension[1] as the height.
		int[] dimension  = size.calcSize(GyomCommon.os_name, 300, 220);
		// ウインドウsize
		setSize(dimension[0], dimension[1]);
		// 画面中央表示
		this.setLocationRelativeTo(null);
		// title
		setTitle("ログイン入力");
		// 閉じるボタンでsystem終了
		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

		c = getContentPane();
		c.setLayout(new BorderLayout());
		gp = new GraphicPanel();
		// With a null layout every component is placed only by its own setBounds, so the getter
		// coordinates are pixel positions inside this panel.
		gp.setLayout(null);
		gp.setBackground(new Color(245, 245, 245));
		c.add(gp, BorderLayout.CENTER);

		// 項目表示
		setItem();										// 項目セット

	}

	/**
	 * Methodのオーバーライド
	 *
	 */
	public static class GraphicPanel extends JPanel {
		private static final long serialVersionUID = 1L;

		/**
		 * Only defers to JPanel, so the panel just paints its background colour.
		 */
		@Override
		public void paintComponent(Graphics g) {
			super.paintComponent(g);
		 }
		}

	 // ラベル
	 private JLabel getLbluser() {
		 // Each getter builds its component once while the field is null, and later calls return
		 // the same instance.
		 if (lbluser == null) {
			 lbluser = new JLabel();
			 lbluser.setBounds(50, 20, 199, 19);
			 lbluser.setHorizontalAlignment(SwingConstants.CENTER);
			 lbluser.setBackground(new Color(230, 230 ,230));
			 lbluser.setOpaque(true);
			 lbluser.setBorder( new LineBorder( Color.BLACK ) );
			 lbluser.setText("ユーザーＩＤ");
		 }
		 return lbluser;

	 }

	 // テキスト
	 private JTextField getTxtuser() {
		 if(txtuser == null) {
			 txtuser = new JTextField();
			 txtuser.setBounds(50, 40, 199, 24);
			 // Input methods are turned off so keystrokes go straight into the field.
			 txtuser.enableInputMethods(false);								// IME無効

			 txtuser.addKeyListener( new KeyAdapter() {
					public void keyPressed( KeyEvent e ) {
						if(e.getKeyCode() == KeyEvent.VK_ENTER) {
							// Enter runs the full checkItem, including the database reads, and
							// moves on to the password field only if it passes; on a failed format
							// check, checkItem has already put focus on the faulty field.
							if(checkItem() == 0) {							// ログイン画面・主処理
								txtpass.requestFocusInWindow();
							}
						}
					}
				} );

				txtuser.addFocusListener( new FocusAdapter() {				// フォーカス呼び出し時
					public void focusGained(FocusEvent e) {
						// The field turns yellow while it has focus and white again when it loses
						// focus; selectAll lets new typing replace the old value.
						txtuser.setBackground(new Color(255, 255, 0));
						txtuser.selectAll();
						itemName = "txtuser";

					}
					public void focusLost(FocusEvent e) {
						txtuser.setBackground(new Color(255, 255, 255));
						if (itemName.equals("txtuser") ) {

						}
					}
				});

			}
		 return txtuser;
	 }

	 // ユーザー名
	 private JTextField getTxtname() {
		 if(txtname == null) {
			 txtname = new JTextField();
			 txtname.setBounds(50, 60, 199, 19);
			 txtname.setVisible(false);
		 }
		 return txtname;
	 }

	 // ラベル
	 private JLabel getLblpass() {
		 if (lblpass == null) {
			 lblpass = new JLabel();
			 lblpass.setBounds(50, 75, 199, 19);
			 lblpass.setHorizontalAlignment(SwingConstants.CENTER);
			 lblpass.setBackground(new Color( 230, 230 ,230));
			 lblpass.setOpaque(true);
			 lblpass.setBorder( new LineBorder( Color.BLACK ) );
			 lblpass.setText("パスワード");
		 }
		 return lblpass;

	 }

	 // テキスト
	 private JPasswordField getTxtpass() {
		 if(txtpass == null) {
			 txtpass = new JPasswordField();
			 txtpass.setBounds(50, 95, 200, 24);
			 txtpass.enableInputMethods(false);								// IME無効

			 txtpass.addKeyListener( new KeyAdapter() {
					public void keyPressed( KeyEvent e ) {
						if(e.getKeyCode() == KeyEvent.VK_ENTER) {
							if(checkItem() == 0) {							// ログイン画面・主処理
								// After a successful check here, focus goes back to the user ID
								// field; the login itself happens only through the login button.
								txtuser.requestFocusInWindow();
							}
						}
					}
				} );

				txtpass.addFocusListener( new FocusAdapter() {				// フォーカス呼び出し時
					public void focusGained(FocusEvent e) {

						txtpass.setBackground(new Color(255, 255, 0));
						txtpass.selectAll();
						itemName = "txtpass";

					}
					public void focusLost(FocusEvent e) {
						txtpass.setBackground(new Color(255, 255, 255));
						if (itemName.equals("txtpass") ) {

						}
					}
				});

			}
		 return txtpass;
	 }

	 // ラベル
	 private JLabel getLblmsg() {
		 if (lblmsg == null) {
			 lblmsg = new JLabel();
			 lblmsg.setBounds(20, 120, 260, 19);
			 // The message label uses red bold text and starts empty; setRtnCode, readUser and
			 // readCntrol write into it.
			 lblmsg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			 lblmsg.setHorizontalAlignment(SwingConstants.LEFT);
			 lblmsg.setForeground(Color.red);
			 lblmsg.setText("");
		 }
		 return lblmsg;

	 }

	 //Button
	 private JButton getPrcbtn() {
		 //Button
		 if (prc_btn == null) {
			 prc_btn = new JButton();
			 prc_btn.setBounds(20, 140, 100, 30);
			 prc_btn.setText("ログイン");
			 prc_btn.setFocusable(true);
			 // Enter on the focused button runs the same steps as a mouse click.
			 prc_btn.addKeyListener( new KeyAdapter() {
					public void keyPressed( KeyEvent e ) {
						if(e.getKeyCode() == KeyEvent.VK_ENTER) {

							itemName = "btnrtn";

							if(checkItem() == 0) {							// ログイン画面・主処理
								// The values are stored in GyomCommon before Zenrevan.init, so
								// they are in place when it runs; the login window is disposed
								// afterwards.
								GyomCommon.login_user = txtuser.getText();
								GyomCommon.login_name = txtname.getText();
								GyomCommon.login_pass = new String(txtpass.getPassword());

								Zenrevan.init();							// メイン画面に回す
								frame.dispose();
							}
						}
					}
				} );
			 prc_btn.addActionListener(new ActionListener() {			// ログイン
					public void actionPerformed(ActionEvent e) {
						itemName = "btnrtn";

						if(checkItem() == 0) {							// ログイン画面・主処理
							GyomCommon.login_user = txtuser.getText();
							GyomCommon.login_name = txtname.getText();
							GyomCommon.login_pass = new String(txtpass.getPassword());
							Zenrevan.init();							// メイン画面に回す
							frame.dispose();
						}
					}
				});

			 // Red text marks the focused button, and losing focus restores the look-and-feel
			 // default colour from UIManager.
			 prc_btn.addFocusListener( new FocusAdapter() {				// フォーカス呼び出し時
					public void focusGained(FocusEvent e) {
						prc_btn.setForeground(new Color(255, 0, 0));

					}
					public void focusLost(FocusEvent e) {
						prc_btn.setForeground(UIManager.getColor("Button.foreground"));
					}
				});
		}

		 return prc_btn;

	 }

	 private JButton getRtnbtn() {
		 //Button
		 if (rtn_btn == null) {
			 rtn_btn = new JButton();
			 rtn_btn.setBounds(180, 140, 100, 30);
			 rtn_btn.setText("終　　了");
			 rtn_btn.setFocusable(true);
			 // Enter or a click on this button ends the JVM with status 0 without running any
			 // checks.
			 rtn_btn.addKeyListener( new KeyAdapter() {
					public void keyPressed( KeyEvent e ) {
						if(e.getKeyCode() == KeyEvent.VK_ENTER) {
							itemName = "btnrtn";
							System.exit(0);										// system終了
						}
					}
				} );
			 rtn_btn.addActionListener(new ActionListener() {			// system終了
					public void actionPerformed(ActionEvent e) {
						itemName = "btnrtn";
						System.exit(0);											// system終了
					}
				});
			 rtn_btn.addFocusListener( new FocusAdapter() {				// フォーカス呼び出し時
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

	 public static void main(String[] args){
		// These properties are set before the frame exists, so the antialiasing settings apply
		// when text is first drawn.
		System.setProperty("awt.useSystemAAFontSettings","lcd");
		System.setProperty("swing.aatext", "true");

		// The constructor is private, so this is the only place the window is created, and frame
		// must be assigned here before any login handler calls frame.dispose.
		frame = new Gyomlogin();
		frame.setVisible(true);

	 }

	 public synchronized void sleep(long msec) {
	    try {
	        // wait needs the monitor of this object, which is why the method is synchronized. It
	        // returns after msec ms, or earlier if notified; msec 0 waits until notified, and an
	        // interrupt is swallowed.
	        this.wait(msec);
	    }
	    catch (InterruptedException e) { }
	}

	 /**
	  * Must run after gp exists, because every component is added to it.
	  */
	 private void setItem() {
		 // ラベル
		 gp.add(getLbluser());
		 gp.add(getLblpass());
		 gp.add(getLblmsg());

		 // テキスト
		 gp.add(getTxtuser(), null);
		 gp.add(getTxtname(), null);
		 gp.add(getTxtpass(), null);

		 //Button
		 gp.add(getPrcbtn(), null);
		 gp.add(getRtnbtn(), null);

	 }

	 /**
	  * Turns an ItemCheck result into the 0/1 code and the label text: for example, ItemCheck(1,
	  * "ユーザーＩＤは必須入力です。") shows that text and returns 1, while a 0 code clears the label and
	  * returns 0.
	  */
	 private int setRtnCode(ItemCheck lnkobj) {
		 int rtncode = 0;

		 if(lnkobj.getRtncode() == 0) {
			 lblmsg.setText("");

			 rtncode = 0;

		 } else {

			 lblmsg.setText(lnkobj.getErrmsg());

			 rtncode = 1;

		 }

		 return rtncode;
	 }

	 private int checkUser() {
		// ユーザーID
		 if(txtuser.getText().length() != 0) {
			 // A non-empty ID goes through checkStrHlf20 with the caption 入力項目; if it passes, a
			 // fresh ItemCheck(0, "") clears any earlier message.
			 if(setRtnCode(itemCheck.checkStrHlf20(txtuser.getText(), "入力項目")) != 0) {
				 return 1;
			 } else {
				// 正常処理はwarning無し
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);

				return 0;

			 }

		 } else {
			 itemCheck = new ItemCheck(1, "ユーザーＩＤは必須入力です。");
			 setRtnCode(itemCheck);

			 return 1;
		 }

	 }

	 private int readUser() {
		 try {
			 // DB接続
			 CnPostgres.openCN();

			// db_インスタンスの作成
			dbUser = new DbUser();
			dtUser = null;

			// A null result leads to the same message as a wrong password, so the label does not
			// reveal which of the two failed.
			dtUser = dbUser.readRandom_code(txtuser.getText(), prgname);

			if(dtUser != null) {
				txtname.setText(dtUser.getString("us_name"));

//			 パスワード
				String strPass= DoCrypto.doDecrypt(dtUser.getString("us_password"));
				String wk_Pass = new String(txtpass.getPassword());

				if(wk_Pass.equals(strPass)) {
					return 0;
				} else {
					lblmsg.setText("入力項目にエラーがあります。");
					return 1;
				}
			} else {
				lblmsg.setText("入力項目にエラーがあります。");
				return 1;
			}

		} catch (SQLException e) {
			String msg = "データベース異常";
			// A SQLException is logged with its stack trace, shown in the label, and reported as
			// 1.
			logWrite.logWrite(prgname, msg, e.getStackTrace(),  e.getClass().getName(), e.getMessage(), "");

			e.printStackTrace();
			lblmsg.setText(msg);
			return 1;

		} finally {

			// Runs on match, mismatch and exception alike, closing the DbUser resources and then
			// the shared connection.
			dbUser.closeDB(prgname);
			CnPostgres.closeCN();

		}
	 }

//	 パスワード
	 private int checkPass() {
		 // Applies the same empty and checkStrHlf20 rules as checkUser to the password characters,
		 // converted to a String.
		 String wk_pass = new String(txtpass.getPassword());
		 if(wk_pass.length() != 0) {
			 if(setRtnCode(itemCheck.checkStrHlf20(wk_pass, "入力項目")) != 0) {
				 return 1;
			 } else {
				// 正常処理はwarning無し
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);

				return 0;

			 }

		 } else {
			 itemCheck = new ItemCheck(1, "バスワードは必須入力です。");
			 setRtnCode(itemCheck);

			 return 1;
		 }

	}

	 private int checkItem() {
		 itemName = "enter";

		 // Each step runs only after the earlier one returns 0, so the database is not opened
		 // until both fields pass their format checks.
		 if(checkUser() != 0) {
				// Only the two format checks move focus; a failure in readUser or readCntrol
				// leaves focus where it was.
				txtuser.requestFocusInWindow();
			 return 1;
		 } else if(checkPass()!= 0) {
				txtpass.requestFocusInWindow();
			 return 1;

		 } else if(readUser()!= 0) {
			 return 1;
		 } else if(readCntrol() != 0) {
			 return 1;
		}

		 return 0;

	 }

	 private int readCntrol() {
		try {
			String msg;

			// DB接続
			CnPostgres.openCN();

			dbCntrol = new DbCntrol();
			dtCntrol = null;
			dtCntrol = dbCntrol.readRandom_kbn("COP", prgname);

			// A missing row only shows an information dialog and processing continues; only a
			// SQLException makes this method return 1.
			if(dtCntrol == null) {
				msg = "条件マスタ（会社名称情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg,
						  "確認", JOptionPane.INFORMATION_MESSAGE);
			}

			dtCntrol = dbCntrol.readRandom_kbn("SIMEU", prgname);

			if(dtCntrol == null) {
				msg = "条件マスタ（請求締日情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg,
						  "確認", JOptionPane.INFORMATION_MESSAGE);
			}

			dtCntrol = dbCntrol.readRandom_kbn("SIMES", prgname);

			if(dtCntrol == null) {
				msg = "条件マスタ（支払締日情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg,
						  "確認", JOptionPane.INFORMATION_MESSAGE);
			}

			dtCntrol = dbCntrol.readRandom_kbn("GETUU", prgname);

			if(dtCntrol == null) {
				msg = "条件マスタ（売上月次情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg,
						  "確認", JOptionPane.INFORMATION_MESSAGE);
			}

			dtCntrol = dbCntrol.readRandom_kbn("GETUS", prgname);

			if(dtCntrol == null) {
				msg = "条件マスタ（仕入月次情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg,
						  "確認", JOptionPane.INFORMATION_MESSAGE);
			}

			dtCntrol = dbCntrol.readRandom_kbn("GETUZ", prgname);

			if(dtCntrol == null) {
				msg = "条件マスタ（在庫月次情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg,
						  "確認", JOptionPane.INFORMATION_MESSAGE);
			}

			dtCntrol = dbCntrol.readRandom_kbn("TAX", prgname);

			if(dtCntrol == null) {
				msg = "条件マスタ（消費税情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg,
						  "確認", JOptionPane.INFORMATION_MESSAGE);

			} else {
				// When the row exists, three integers are copied into GyomCommon; when it is
				// missing, the earlier GyomCommon values stay unchanged.
				GyomCommon.tax_now = dtCntrol.getInt("Ct_tzeirit");
				GyomCommon.tax_ymd = dtCntrol.getInt("ct_nzeiymd");
				GyomCommon.tax_new = dtCntrol.getInt("ct_nzeirit");

			}

			dtCntrol = dbCntrol.readRandom_kbn("NUMBER", prgname);

			if(dtCntrol == null) {
				msg = "条件マスタ（数値項目情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg,
						  "確認", JOptionPane.INFORMATION_MESSAGE);
			} else {

				// The NUMBER row fills four integer settings in GyomCommon, and nothing here
				// checks their ranges.
				GyomCommon.pnt_su  = dtCntrol.getInt("ct_suji1");				// 数量数値_PNT1_入力方法
				GyomCommon.pnt_tan = dtCntrol.getInt("ct_suji2");				// 単価数値_PNT2_入力方法
				GyomCommon.rnd_tan = dtCntrol.getInt("ct_suji6");				// 単価自動計算
				GyomCommon.rnd_ukn = dtCntrol.getInt("ct_suji11");

			}

			dtCntrol = dbCntrol.readRandom_kbn("HYOKA", prgname);

			if(dtCntrol == null) {
				msg = "条件マスタ（在庫評価情報）が存在しません。";
				JOptionPane.showMessageDialog(null, msg,
						  "確認", JOptionPane.INFORMATION_MESSAGE);
			}

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(),  e.getClass().getName(), e.getMessage(), "");

			e.printStackTrace();
			lblmsg.setText(msg);
			return 1;

		} finally {

			// Closes the DbCntrol resources and the connection whether every read succeeded or an
			// exception was thrown.
			dbCntrol.closeDB(prgname);
			CnPostgres.closeCN();

		}

		return 0;

	 }

}
