/*
 * Runs a modal dialog that adds, modifies or deletes one row handled through DbNonnam, chosen by
 * the mode string "add", "mdy" or "del" given to the constructor. The constructor builds Swing
 * controls at fixed positions and loads the row for the passed code into them through readNonnam
 * and setDisplay. It then calls setGroup, which unlocks the controls for the step held in grp.
 * Pressing Enter in any input runs checkItem, and when every field passes, grp moves to "G99",
 * where only the cancel and update buttons work. The update button routes to insertData,
 * updateData or deleteData, each writing in its own transaction, and closes the dialog unless
 * mblnUpdErr was set.
 */
package mideren;

import connect.CnPostgres;

import database.DbMeisyo;
import database.DbNonnam;
import database.DbToknam;

import inquiry.Gyom0210INQ;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.CnvItem;
import subroutine.GetItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom5511 extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Program id handed to every DbNonnam, DbMeisyo and DbToknam call, to each closeDB and to
	 * logWrite.
	 */
	private String prgname = "Gyom5511";
	/**
	 * Holds this dialog so the anonymous listeners can pass it as the owner of the Gyom0210INQ
	 * dialog.
	 */
	private JDialog dialog = null;
	/**
	 * Content pane with a null layout, so each control is placed only by its own setBounds call.
	 */
	private Container c = null;

	// 抽出条件
	private String sqlQuery = null;
	/**
	 * Current step of the screen, one of "G01", "G02", "G98" or "G99"; setGroup unlocks controls
	 * for it and cancelRtn decides from it where to go back to.
	 */
	private String grp = null; // グループ番号
	/**
	 * Static, so shared by every instance: the name of the input that last gained focus, or a
	 * marker such as "enter", "btntok", "btncan" or "btnupt". Each focus-lost handler runs its
	 * field check only while this still names that field, so a focus change started by checkItem,
	 * which first sets "enter", does not check the field a second time.
	 */
	private static String itemName = null; // 項目名
	/**
	 * Mode string from the caller; only "add", "mdy" and "del" select a starting group in the
	 * constructor and an action in updateRtn.
	 */
	private String mstrMode = null;
	/**
	 * Code of the row loaded into the inputs when the dialog opens.
	 */
	private int mintCode = 0;
	/**
	 * Set by insertData, updateData or deleteData when the write did not happen; the update button
	 * keeps the dialog open while it is true, and updateRtn resets it before each attempt.
	 */
	private boolean mblnUpdErr = false; // 更新エラー
	// -- コントロール
	private JButton end_btn = null;
	private JButton tok_btn = null;
	private JButton can_btn = null;
	private JButton upt_btn = null;
	// -- 納入先
	private static JTextField nncode = null;
	private JTextField nnname = null;
	private JComboBox<String> nnkeisyo = null;
	private JTextField nnkana = null, nnryk = null;
	private JTextField nntel = null, nnfax = null;
	private JTextField nnpost = null, nnaddr1 = null, nnaddr2 = null;
	private JTextField nnemail = null;
	private JTextField nnnouhin = null;
	private JComboBox<String> nnhaiso = null;
	private JTextField nnunso = null;
	private JComboBox<String> nnunsonm = null;
	// -- 得意先
	private static JTextField nntkcode = null;
	private JTextField nntkname = null;
	// -- ラベル項目
	private JLabel lbl_code = null;
	private JLabel lbl_name = null;
	private JLabel lbl_keisyo = null;
	private JLabel lbl_kana = null;
	private JLabel lbl_ryk = null;
	private JLabel lbl_post = null;
	private JLabel lbl_addr1 = null;
	private JLabel lbl_addr2 = null;
	private JLabel lbl_tel = null;
	private JLabel lbl_fax = null;
	private JLabel lbl_email = null;
	private JLabel lbl_nouhin = null;
	private JLabel lbl_haiso = null;
	private JLabel lbl_unso = null;
	private JLabel lbl_msg = null;
	// データベース
	private DbToknam dbToknam = null;
	private DbNonnam dbNonnam = null;
	private DbMeisyo dbMeisyo = null;
	/**
	 * Latest rows returned by the database helpers; each read replaces them, and readNonnam,
	 * checkNonnam, setDisplay and the three write methods all share dtNonnam.
	 */
	private ResultSet dtNonnam = null;
	private ResultSet dtToknam = null;
	private ResultSet dtMeisyo = null;
	// サブルーチン・クラス
	private GetItem getItem = new GetItem();
	/**
	 * Serves both as the checker whose check methods return a result and as the holder of the
	 * latest result; several checks replace it with a new ItemCheck, and later checks call their
	 * check methods on whichever instance it then holds.
	 */
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();
	// コンボボックス
	private Hashtable<Integer, String> hasCboUnsoCode = new Hashtable<Integer, String>();
	/**
	 * Maps a carrier name to its code and is read by the nnunsonm listener to fill nnunso;
	 * hasCboUnsoCode holds the same pairs keyed by code.
	 */
	private Hashtable<String, Integer> hasCboUnsoName = new Hashtable<String, Integer>();

	/**
	 * コンストラクター
	 * 
	 * @param f
	 * @param title
	 * @param modal
	 * @param lnkMode
	 * @param lnkCode
	 */
	public Gyom5511(JDialog f, String title, boolean modal, String lnkMode,
			int lnkCode) {
		super(f, title, modal);
		dialog = this;
		// Mode and code are stored before setItem runs, because setItem ends with
		// readNonnam(mintCode) and the checks it wires in read mstrMode.
		mstrMode = lnkMode;
		mintCode = lnkCode;

		// フォーム共通設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		size = new GetWindowSize();
		// calcSize turns the 510 by 490 design size into the width and height used for the current
		// OS name, read back from dimension[0] and dimension[1].
		int[] dimension = size.calcSize(GyomCommon.os_name, 510, 490);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);
		c = getContentPane();
		c.setBackground(new Color(245, 245, 245));
		// With no layout manager, moving or resizing a control means editing the numbers in its
		// setBounds call.
		c.setLayout(null);

		// フレームクリア
		initClear();

		// 項目定義
		itemName = "";
		// Builds and adds every control and then loads the row for mintCode; grp is still null at
		// this point, and the setGroup call below is what locks and unlocks the controls.
		setItem();
		// Each mode opens on its own group: add on G01 with the code field open, mdy on G02 with
		// the code locked, and del on G98, which validates the loaded code and offers only
		// buttons.
		if (mstrMode.equals("add")) {
			grp = "G01";
		}
		if (mstrMode.equals("mdy")) {
			grp = "G02";
		}
		if (mstrMode.equals("del")) {
			grp = "G98";
		}
		// setGroup runs before the dialog becomes visible; the modal setVisible that follows
		// blocks the caller until the dialog is disposed.
		setGroup(grp);

		// フォーム表示
		setVisible(true);
	}

	/**
	 * 【戻る】ボタン
	 * 
	 * @return
	 */
	private JButton getEnd_btn() {
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(390, 5, 100, 30);
			end_btn.setText("戻　る");
			// Not focusable, so clicking it never takes focus from an input and never starts that
			// input's focus-lost check.
			end_btn.setFocusable(false);
			end_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closes without writing anything, and edits still on screen are dropped.
					setVisible(false);
					dispose();
				}
			});
		}
		return end_btn;
	}

	/**
	 * 【コード】ラベル
	 * 
	 * @return
	 */
	private JLabel getLblcode() {
		if (lbl_code == null) {
			lbl_code = new JLabel();
			// Labels form a column at x 20, each 79 wide and 24 high, with rows 25 pixels apart
			// (40, 65, 90 and so on); the matching input starts at x 100 on the same row.
			lbl_code.setBounds(20, 40, 79, 24);
			lbl_code.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_code.setBackground(new Color(230, 230, 230));
			lbl_code.setOpaque(true);
			lbl_code.setBorder(new LineBorder(Color.BLACK));
			lbl_code.setText("コード");
		}
		return lbl_code;
	}

	/**
	 * 【コード】テキストフィールド
	 * 
	 * @return
	 */
	private JTextField getNncode() {
		if (nncode == null) {
			nncode = new JTextField();
			nncode.setBounds(100, 40, 59, 24);
			// Input methods are switched off for this numeric code field, as for the postal,
			// phone, fax, email, day count and tkcode fields.
			nncode.enableInputMethods(false);
			nncode.setHorizontalAlignment(SwingConstants.RIGHT);
			nncode.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Enter validates the whole form through checkItem, not just this field; on
					// success every input is locked in G99 and focus moves to the update button.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			nncode.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Records this field as the current one, so its own focus-lost handler can
					// tell that the user left it directly.
					itemName = "nncode";
					nncode.setBackground(new Color(255, 255, 0));
					nncode.selectAll();
				}

				public void focusLost(FocusEvent e) {
					nncode.setBackground(new Color(255, 255, 255));
					// Skipped when itemName has changed since focus was gained, for example to
					// "enter" by checkItem; in mdy and del modes a passing chkCode also reloads
					// the row into every input through checkNonnam.
					if (itemName.equals("nncode")) {
						chkCode();
					}
				}
			});
		}
		return nncode;
	}

	/**
	 * 【納入先名】ラベル
	 * 
	 * @return
	 */
	private JLabel getLblname() {
		if (lbl_name == null) {
			lbl_name = new JLabel();
			lbl_name.setBounds(20, 65, 79, 24);
			lbl_name.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_name.setBackground(new Color(230, 230, 230));
			lbl_name.setOpaque(true);
			lbl_name.setBorder(new LineBorder(Color.BLACK));
			lbl_name.setText("納入先名");
		}
		return lbl_name;
	}

	/**
	 * 【納入先名】テキストフィールド
	 * 
	 * @return
	 */
	private JTextField getNnname() {
		if (nnname == null) {
			nnname = new JTextField();
			nnname.setBounds(100, 65, 249, 24);
			// Same Enter and focus pattern as nncode; leaving the field runs chkName, which treats
			// empty text as an error.
			nnname.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			nnname.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nnname";
					nnname.setBackground(new Color(255, 255, 0));
					nnname.selectAll();
				}

				public void focusLost(FocusEvent e) {
					nnname.setBackground(new Color(255, 255, 255));
					if (itemName.equals("nnname")) {
						chkName();
					}
				}
			});
		}
		return nnname;
	}

	/**
	 * 【敬称】ラベル
	 * 
	 * @return
	 */
	private JLabel getLblkeisyo() {
		if (lbl_keisyo == null) {
			lbl_keisyo = new JLabel();
			lbl_keisyo.setBounds(350, 65, 79, 24);
			lbl_keisyo.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_keisyo.setBackground(new Color(230, 230, 230));
			lbl_keisyo.setOpaque(true);
			lbl_keisyo.setBorder(new LineBorder(Color.BLACK));
			lbl_keisyo.setText("敬称");
		}
		return lbl_keisyo;
	}

	/**
	 * 【敬称】コンボボックス
	 * 
	 * @return
	 */
	private JComboBox<String> getNnkeisyo() {
		if (nnkeisyo == null) {
			nnkeisyo = new JComboBox<String>();
			nnkeisyo.setBounds(430, 65, 59, 24);
			nnkeisyo.setBackground(new Color(255, 255, 255));
			// The first item is a single space; insertData and updateData store the selected text
			// itself, and setDisplay selects by that text, so a stored value that is not in this
			// list leaves the selection unchanged.
			nnkeisyo.addItem(" ");
			nnkeisyo.addItem("御中");
			nnkeisyo.addItem("様");
			nnkeisyo.addItem("殿");
			nnkeisyo.setSelectedIndex(0);
			nnkeisyo.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			nnkeisyo.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nnkeisyo";
					nnkeisyo.setBackground(new Color(255, 255, 0));
				}

				public void focusLost(FocusEvent e) {
					nnkeisyo.setBackground(new Color(255, 255, 255));
					if (itemName.equals("nnkeisyo")) {
						chkKeisyo();
					}
				}
			});
		}
		return nnkeisyo;
	}

	/**
	 * 【カナ名】ラベル
	 * 
	 * @return
	 */
	private JLabel getLblkana() {
		if (lbl_kana == null) {
			lbl_kana = new JLabel();
			lbl_kana.setBounds(20, 90, 79, 24);
			lbl_kana.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_kana.setBackground(new Color(230, 230, 230));
			lbl_kana.setOpaque(true);
			lbl_kana.setBorder(new LineBorder(Color.BLACK));
			lbl_kana.setText("カナ名");
		}
		return lbl_kana;
	}

	/**
	 * 【カナ名】テキストフィールド
	 * 
	 * @return
	 */
	private JTextField getNnkana() {
		if (nnkana == null) {
			nnkana = new JTextField();
			nnkana.setBounds(100, 90, 219, 24);
			nnkana.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			nnkana.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nnkana";
					nnkana.setBackground(new Color(255, 255, 0));
					nnkana.selectAll();
				}

				public void focusLost(FocusEvent e) {
					nnkana.setBackground(new Color(255, 255, 255));
					if (itemName.equals("nnkana")) {
						chkKana();
					}
				}
			});
		}
		return nnkana;
	}

	/**
	 * 【略　名】ラベル
	 * 
	 * @return
	 */
	private JLabel getLblryk() {
		if (lbl_ryk == null) {
			lbl_ryk = new JLabel();
			lbl_ryk.setBounds(20, 115, 79, 24);
			lbl_ryk.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_ryk.setBackground(new Color(230, 230, 230));
			lbl_ryk.setOpaque(true);
			lbl_ryk.setBorder(new LineBorder(Color.BLACK));
			lbl_ryk.setText("略　名");
		}
		return lbl_ryk;
	}

	/**
	 * 【略　名】テキストフィールド
	 * 
	 * @return
	 */
	private JTextField getNnryk() {
		if (nnryk == null) {
			nnryk = new JTextField();
			nnryk.setBounds(100, 115, 129, 24);
			nnryk.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			nnryk.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nnryk";
					nnryk.setBackground(new Color(255, 255, 0));
					nnryk.selectAll();
				}

				public void focusLost(FocusEvent e) {
					nnryk.setBackground(new Color(255, 255, 255));
					if (itemName.equals("nnryk")) {
						chkRyk();
					}
				}
			});
		}
		return nnryk;
	}

	/**
	 * 【郵便番号】ラベル
	 * 
	 * @return
	 */
	private JLabel getLblpost() {
		if (lbl_post == null) {
			lbl_post = new JLabel();
			lbl_post.setBounds(20, 140, 79, 24);
			lbl_post.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_post.setBackground(new Color(230, 230, 230));
			lbl_post.setOpaque(true);
			lbl_post.setBorder(new LineBorder(Color.BLACK));
			lbl_post.setText("郵便番号");
		}
		return lbl_post;
	}

	/**
	 * 【郵便番号】テキストフィールド
	 * 
	 * @return
	 */
	private JTextField getNnpost() {
		if (nnpost == null) {
			nnpost = new JTextField();
			nnpost.setBounds(100, 140, 69, 24);
			nnpost.enableInputMethods(false);
			nnpost.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			nnpost.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nnpost";
					nnpost.setBackground(new Color(255, 255, 0));
					nnpost.selectAll();
				}

				public void focusLost(FocusEvent e) {
					nnpost.setBackground(new Color(255, 255, 255));
					if (itemName.equals("nnpost")) {
						chkZip();
					}
				}
			});
		}
		return nnpost;
	}

	/**
	 * 【住所１】ラベル
	 * 
	 * @return
	 */
	private JLabel getLbladdr1() {
		if (lbl_addr1 == null) {
			lbl_addr1 = new JLabel();
			lbl_addr1.setBounds(20, 165, 79, 24);
			lbl_addr1.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_addr1.setBackground(new Color(230, 230, 230));
			lbl_addr1.setOpaque(true);
			lbl_addr1.setBorder(new LineBorder(Color.BLACK));
			lbl_addr1.setText("住所１");
		}
		return lbl_addr1;
	}

	/**
	 * 【住所１】テキストフィールド
	 * 
	 * @return
	 */
	private JTextField getNnaddr1() {
		if (nnaddr1 == null) {
			nnaddr1 = new JTextField();
			nnaddr1.setBounds(100, 165, 249, 24);
			nnaddr1.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			nnaddr1.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nnaddr1";
					nnaddr1.setBackground(new Color(255, 255, 0));
					nnaddr1.selectAll();
				}

				public void focusLost(FocusEvent e) {
					nnaddr1.setBackground(new Color(255, 255, 255));
					if (itemName.equals("nnaddr1")) {
						chkAddr1();
					}
				}
			});
		}
		return nnaddr1;
	}

	/**
	 * 【住所２】ラベル
	 * 
	 * @return
	 */
	private JLabel getLbladdr2() {
		if (lbl_addr2 == null) {
			lbl_addr2 = new JLabel();
			lbl_addr2.setBounds(20, 190, 79, 24);
			lbl_addr2.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_addr2.setBackground(new Color(230, 230, 230));
			lbl_addr2.setOpaque(true);
			lbl_addr2.setBorder(new LineBorder(Color.BLACK));
			lbl_addr2.setText("住所２");
		}
		return lbl_addr2;
	}

	/**
	 * 【住所２】テキストフィールド
	 * 
	 * @return
	 */
	private JTextField getNnaddr2() {
		if (nnaddr2 == null) {
			nnaddr2 = new JTextField();
			nnaddr2.setBounds(100, 190, 249, 24);
			nnaddr2.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			nnaddr2.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nnaddr2";
					nnaddr2.setBackground(new Color(255, 255, 0));
					nnaddr2.selectAll();
				}

				public void focusLost(FocusEvent e) {
					nnaddr2.setBackground(new Color(255, 255, 255));
					if (itemName.equals("nnaddr2")) {
						chkAddr2();
					}
				}
			});
		}
		return nnaddr2;
	}

	/**
	 * 【電話番号】ラベル
	 * 
	 * @return
	 */
	private JLabel getLbltel() {
		if (lbl_tel == null) {
			lbl_tel = new JLabel();
			lbl_tel.setBounds(20, 215, 79, 24);
			lbl_tel.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_tel.setBackground(new Color(230, 230, 230));
			lbl_tel.setOpaque(true);
			lbl_tel.setBorder(new LineBorder(Color.BLACK));
			lbl_tel.setText("電話番号");
		}
		return lbl_tel;
	}

	/**
	 * 【電話番号】テキストフィールド
	 * 
	 * @return
	 */
	private JTextField getNntel() {
		if (nntel == null) {
			nntel = new JTextField();
			nntel.setBounds(100, 215, 109, 24);
			nntel.enableInputMethods(false);
			nntel.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			nntel.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nntel";
					nntel.setBackground(new Color(255, 255, 0));
					nntel.selectAll();
				}

				public void focusLost(FocusEvent e) {
					nntel.setBackground(new Color(255, 255, 255));
					if (itemName.equals("nntel")) {
						chkTel();
					}
				}
			});
		}
		return nntel;
	}

	/**
	 * 【ＦＡＸ番号】ラベル
	 * 
	 * @return
	 */
	private JLabel getLblfax() {
		if (lbl_fax == null) {
			lbl_fax = new JLabel();
			lbl_fax.setBounds(20, 240, 79, 24);
			lbl_fax.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_fax.setBackground(new Color(230, 230, 230));
			lbl_fax.setOpaque(true);
			lbl_fax.setBorder(new LineBorder(Color.BLACK));
			lbl_fax.setText("ＦＡＸ番号");
		}
		return lbl_fax;
	}

	/**
	 * 【ＦＡＸ番号】テキストフィールド
	 * 
	 * @return
	 */
	private JTextField getNnfax() {
		if (nnfax == null) {
			nnfax = new JTextField();
			nnfax.setBounds(100, 240, 109, 24);
			nnfax.enableInputMethods(false);
			nnfax.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			nnfax.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nnfax";
					nnfax.setBackground(new Color(255, 255, 0));
					nnfax.selectAll();
				}

				public void focusLost(FocusEvent e) {
					nnfax.setBackground(new Color(255, 255, 255));
					if (itemName.equals("nnfax")) {
						chkFax();
					}
				}
			});
		}
		return nnfax;
	}

	/**
	 * 【Email】ラベル
	 * 
	 * @return
	 */
	private JLabel getLblemail() {
		if (lbl_email == null) {
			lbl_email = new JLabel();
			lbl_email.setBounds(20, 265, 79, 24);
			lbl_email.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_email.setBackground(new Color(230, 230, 230));
			lbl_email.setOpaque(true);
			lbl_email.setBorder(new LineBorder(Color.BLACK));
			lbl_email.setText("Email");
		}
		return lbl_email;
	}

	/**
	 * 【Email】テキストフィールド
	 * 
	 * @return
	 */
	private JTextField getNnemail() {
		if (nnemail == null) {
			nnemail = new JTextField();
			nnemail.setBounds(100, 265, 249, 24);
			nnemail.enableInputMethods(false);
			nnemail.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			nnemail.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nnemail";
					nnemail.setBackground(new Color(255, 255, 0));
					nnemail.selectAll();
				}

				public void focusLost(FocusEvent e) {
					nnemail.setBackground(new Color(255, 255, 255));
					if (itemName.equals("nnemail")) {
						chkEmail();
					}
				}
			});
		}
		return nnemail;
	}

	/**
	 * 【納品日数】ラベル
	 * 
	 * @return
	 */
	private JLabel getLblnouhin() {
		if (lbl_nouhin == null) {
			lbl_nouhin = new JLabel();
			lbl_nouhin.setBounds(20, 290, 79, 24);
			lbl_nouhin.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_nouhin.setBackground(new Color(230, 230, 230));
			lbl_nouhin.setOpaque(true);
			lbl_nouhin.setBorder(new LineBorder(Color.BLACK));
			lbl_nouhin.setText("納品日数");
		}
		return lbl_nouhin;
	}

	/**
	 * 【納品日数】テキストフィールド
	 * 
	 * @return
	 */
	private JTextField getNnnouhin() {
		if (nnnouhin == null) {
			nnnouhin = new JTextField();
			nnnouhin.setBounds(100, 290, 49, 24);
			nnnouhin.enableInputMethods(false);
			nnnouhin.setHorizontalAlignment(SwingConstants.RIGHT);
			nnnouhin.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			nnnouhin.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nnnouhin";
					nnnouhin.setBackground(new Color(255, 255, 0));
					nnnouhin.selectAll();
				}

				public void focusLost(FocusEvent e) {
					nnnouhin.setBackground(new Color(255, 255, 255));
					if (itemName.equals("nnnouhin")) {
						chkNouhin();
					}
				}
			});
		}
		return nnnouhin;
	}

	/**
	 * 【配送区分】ラベル
	 * 
	 * @return
	 */
	private JLabel getLblhaiso() {
		if (lbl_haiso == null) {
			lbl_haiso = new JLabel();
			lbl_haiso.setBounds(20, 315, 79, 24);
			lbl_haiso.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_haiso.setBackground(new Color(230, 230, 230));
			lbl_haiso.setOpaque(true);
			lbl_haiso.setBorder(new LineBorder(Color.BLACK));
			lbl_haiso.setText("配送区分");
		}
		return lbl_haiso;
	}

	/**
	 * 【配送区分】コンボボックス
	 * 
	 * @return
	 */
	private JComboBox<String> getNnhaiso() {
		if (nnhaiso == null) {
			nnhaiso = new JComboBox<String>();
			nnhaiso.setBounds(100, 315, 79, 24);
			nnhaiso.setBackground(new Color(255, 255, 255));
			// The selected index, 0 to 3, is what gets stored in nn_haiso and what setDisplay
			// selects again, so the order of these items must stay as it is; index 3 is the one
			// that chkUnsonm requires a carrier for.
			nnhaiso.addItem(" ");
			nnhaiso.addItem("配達");
			nnhaiso.addItem("引取");
			nnhaiso.addItem("路線便");
			nnhaiso.setSelectedIndex(0);
			nnhaiso.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			nnhaiso.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nnhaiso";
					nnhaiso.setBackground(new Color(255, 255, 0));
				}

				public void focusLost(FocusEvent e) {
					nnhaiso.setBackground(new Color(255, 255, 255));
					if (itemName.equals("nnhaiso")) {
						chkHaiso();
					}
				}
			});
		}
		return nnhaiso;
	}

	/**
	 * 【運送会社】ラベル
	 * 
	 * @return
	 */
	private JLabel getLblunso() {
		if (lbl_unso == null) {
			lbl_unso = new JLabel();
			lbl_unso.setBounds(20, 340, 79, 24);
			lbl_unso.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_unso.setBackground(new Color(230, 230, 230));
			lbl_unso.setOpaque(true);
			lbl_unso.setBorder(new LineBorder(Color.BLACK));
			lbl_unso.setText("運送会社");
		}
		return lbl_unso;
	}

	/**
	 * 【運送会社】コード
	 * 
	 * @return
	 */
	private JTextField getNnunso() {
		if (nnunso == null) {
			nnunso = new JTextField();
			nnunso.setBounds(100, 340, 39, 24);
			nnunso.setHorizontalAlignment(SwingConstants.RIGHT);
			nnunso.setBackground(new Color(240, 240, 240));
			// Display only: it cannot take focus and is filled from the nnunsonm selection or from
			// the stored row, and insertData and updateData read nn_unso from this text.
			nnunso.setFocusable(false);
		}
		return nnunso;
	}

	/**
	 * 【運送会社】コンボボックス
	 * 
	 * @return
	 */
	private JComboBox<String> getNnunsonm() {
		if (nnunsonm == null) {
			nnunsonm = new JComboBox<String>();
			nnunsonm.setBounds(140, 340, 119, 24);
			nnunsonm.setBackground(new Color(255, 255, 255));
			// Loads the items and both maps before the action listener is attached, so filling the
			// list and selecting index 0 here do not run the listener.
			setCboUnsoname(); // 運送会社名
			nnunsonm.setSelectedIndex(0);
			nnunsonm.addActionListener(new ActionListener() {
				// 選択された運送会社名のコードを表示
				public void actionPerformed(ActionEvent evt) {
					String strName = nnunsonm.getSelectedItem().toString();
					// Looks up the code for the chosen name; the blank first item maps to 0, so
					// choosing it shows "0". When two rows share a name, the map holds the code of
					// the later one, because setCboUnsoname adds rows in ascending me_code and
					// each put replaces the earlier pair.
					nnunso.setText(hasCboUnsoName.get(strName).toString());
				}
			});
			nnunsonm.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			nnunsonm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nnunsonm";
					nnunsonm.setBackground(new Color(255, 255, 0));
				}

				public void focusLost(FocusEvent e) {
					nnunsonm.setBackground(new Color(255, 255, 255));
					if (itemName.equals("nnunsonm")) {
						chkUnsonm();
					}
				}
			});
		}
		return nnunsonm;
	}

	/**
	 * 【得意先】ボタン
	 * 
	 * @return
	 */
	private JButton getTok_btn() {
		if (tok_btn == null) {
			tok_btn = new JButton();
			tok_btn.setBounds(20, 365, 79, 24);
			tok_btn.setText("得意先");
			tok_btn.setFocusable(false);
			tok_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// itemName changes first, so the focus loss caused by opening the modal
					// inquiry dialog does not run chkTokcd on the old code.
					itemName = "btntok";
					// Blocks until the modal inquiry closes, and the chosen code is then read from
					// its static sv_tkcode.
					new Gyom0210INQ(dialog, "得意先照会(Gyom0210INQ)", true);
					// 抽出された得意先を表示
					nntkcode.setText(Gyom0210INQ.sv_tkcode);
					// Returning focus to nntkcode enables tok_btn again, and leaving the field
					// later runs chkTokcd, which looks up the code and fills nntkname.
					nntkcode.requestFocusInWindow();
				}
			});
		}
		return tok_btn;
	}

	/**
	 * 【得意先】コード
	 * 
	 * @return
	 */
	private JTextField getNntkcode() {
		if (nntkcode == null) {
			nntkcode = new JTextField();
			nntkcode.setBounds(100, 365, 59, 24);
			nntkcode.enableInputMethods(false);
			nntkcode.setHorizontalAlignment(SwingConstants.RIGHT);
			nntkcode.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			nntkcode.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nntkcode";
					// tok_btn is usable only while this field has focus; because the button itself
					// cannot take focus, clicking it leaves focus here and the button stays
					// enabled.
					tok_btn.setEnabled(true);
					nntkcode.setBackground(new Color(255, 255, 0));
					nntkcode.selectAll();
				}

				public void focusLost(FocusEvent e) {
					nntkcode.setBackground(new Color(255, 255, 255));
					tok_btn.setEnabled(false);
					if (itemName.equals("nntkcode")) {
						chkTokcd();
					}
				}
			});
		}
		return nntkcode;
	}

	/**
	 * 【得意先名】
	 * 
	 * @return
	 */
	private JTextField getNntkname() {
		if (nntkname == null) {
			nntkname = new JTextField();
			nntkname.setBounds(160, 365, 249, 24);
			// Display only; setDisplay and chkTokcd fill it, and nothing is typed into it.
			nntkname.setBackground(new Color(240, 240, 240));
			nntkname.setFocusable(false);
		}
		return nntkname;
	}

	/**
	 * 【メッセージ】ラベル
	 * 
	 * @return
	 */
	private JLabel getLblmsg() {
		if (lbl_msg == null) {
			lbl_msg = new JLabel();
			lbl_msg.setBounds(20, 390, 299, 19);
			lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}

	/**
	 * 【取消】ボタン
	 * 
	 * @return
	 */
	private JButton getCan_btn() {
		if (can_btn == null) {
			can_btn = new JButton();
			can_btn.setBounds(390, 410, 100, 30);
			can_btn.setText("取　消");
			can_btn.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter on the focused button does the same as a click; cancelRtn gets the
						// group in force now and sets grp itself.
						itemName = "btncan";
						cancelRtn(grp);
					}
				}
			});
			can_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btncan";
					cancelRtn(grp);
				}
			});
			can_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					can_btn.setForeground(new Color(255, 0, 0));
				}

				public void focusLost(FocusEvent e) {
					can_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return can_btn;
	}

	/**
	 * 【更新】ボタン
	 * 
	 * @return
	 */
	private JButton getUpt_btn() {
		if (upt_btn == null) {
			upt_btn = new JButton();
			upt_btn.setBounds(230, 410, 100, 30);
			upt_btn.setText("更　新");
			upt_btn.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btnupt";
						updateRtn();
						// The dialog stays open, with lbl_msg showing the reason, only when the
						// write set the error flag.
						if (!mblnUpdErr) {
							setVisible(false);
							dispose();
						}
					}
				}
			});
			upt_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnupt";
					// updateRtn resets the fields and the group, but the dialog is then hidden and
					// disposed, so each successful update closes it.
					updateRtn();
					if (!mblnUpdErr) {
						setVisible(false);
						dispose();
					}
				}
			});
			upt_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					upt_btn.setForeground(new Color(255, 0, 0));
				}

				public void focusLost(FocusEvent e) {
					upt_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return upt_btn;
	}

	/**
	 * 変数をクリアします。
	 */
	private void initClear() {
		// Nulls every input reference so that the lazy getters called from setItem build new
		// components; nncode and nntkcode are static and would otherwise still point at a previous
		// dialog's controls.
		nncode = null;
		nnname = null;
		nnkeisyo = null;
		nnkana = null;
		nnryk = null;
		nntel = null;
		nnfax = null;
		nnemail = null;
		nnpost = null;
		nnaddr1 = null;
		nnaddr2 = null;
		nnnouhin = null;
		nnhaiso = null;
		nnunso = null;
		nnunsonm = null;
		nntkcode = null;
		nntkname = null;
	}

	/**
	 * コントロールをセットします。
	 */
	private void setItem() {
		// ------------------------------------------------------
		// ラベル部品
		c.add(getLblcode());
		c.add(getLblname());
		c.add(getLblkeisyo());
		c.add(getLblkana());
		c.add(getLblryk());
		c.add(getLblpost());
		c.add(getLbladdr1());
		c.add(getLbladdr2());
		c.add(getLbltel());
		c.add(getLblfax());
		c.add(getLblemail());
		c.add(getLblnouhin());
		c.add(getLblhaiso());
		c.add(getLblunso());
		c.add(getLblmsg());
		// ------------------------------------------------------
		// ボタン部品
		c.add(getEnd_btn(), null);
		c.add(getTok_btn(), null);
		c.add(getCan_btn(), null);
		c.add(getUpt_btn(), null);
		// ------------------------------------------------------
		// テキスト部品
		c.add(getNncode(), null);
		c.add(getNnname(), null);
		c.add(getNnkeisyo(), null);
		c.add(getNnkana(), null);
		c.add(getNnryk(), null);
		c.add(getNnpost(), null);
		c.add(getNnaddr1(), null);
		c.add(getNnaddr2(), null);
		c.add(getNntel(), null);
		c.add(getNnfax(), null);
		c.add(getNnemail(), null);
		c.add(getNnnouhin(), null);
		c.add(getNnhaiso(), null);
		c.add(getNnunso(), null);
		c.add(getNnunsonm(), null);
		c.add(getNntkcode(), null);
		// Last control built; readNonnam has to follow it, because setDisplay writes into every
		// input and selects carrier names that setCboUnsoname has just loaded into nnunsonm.
		c.add(getNntkname(), null);
		// ------------------------------------------------------
		// 納入先データ取得
		readNonnam(mintCode);
	}

	/**
	 * 項目をクリアします。
	 */
	private void clearItem() {
		// Empties every input and returns each combo box to its blank first item; it is used after
		// a successful write, on cancel from G01, and on cancel from G99 in del mode.
		nncode.setText(null);
		nnname.setText(null);
		nnkeisyo.setSelectedIndex(0);
		nnkana.setText(null);
		nnryk.setText(null);
		nnpost.setText(null);
		nnaddr1.setText(null);
		nnaddr2.setText(null);
		nntel.setText(null);
		nnfax.setText(null);
		nnemail.setText(null);
		nnnouhin.setText(null);
		nnhaiso.setSelectedIndex(0);
		nnunso.setText(null);
		nnunsonm.setSelectedIndex(0);
		nntkcode.setText(null);
		nntkname.setText(null);
	}

	/**
	 * 全コントロールを不使用にします。
	 */
	private void lockAll() {
		// Every setGroup call starts here, so a group only turns on what it uses; text inputs lose
		// only focusability, while the three combo boxes are also disabled.
		end_btn.setEnabled(false);
		tok_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);
		nncode.setFocusable(false);
		nnname.setFocusable(false);
		nnkeisyo.setFocusable(false);
		nnkana.setFocusable(false);
		nnryk.setFocusable(false);
		nnpost.setFocusable(false);
		nnaddr1.setFocusable(false);
		nnaddr2.setFocusable(false);
		nntel.setFocusable(false);
		nnfax.setFocusable(false);
		nnemail.setFocusable(false);
		nnnouhin.setFocusable(false);
		nntkcode.setFocusable(false);
		nnhaiso.setFocusable(false);
		nnunsonm.setFocusable(false);
		// コンボボックス
		nnkeisyo.setEnabled(false);
		nnhaiso.setEnabled(false);
		nnunsonm.setEnabled(false);
	}

	/**
	 * グループ単位のコントロール制御を行います。
	 * 
	 * @param lnk_grp
	 */
	private void setGroup(String lnk_grp) {
		// Groups are applied from scratch: lockAll clears the previous state, and then the
		// matching block below reopens controls. Only G01 makes nncode focusable.
		lockAll();
		// [入力グループ]
		if (lnk_grp.equals("G01")) {
			// Neither can_btn nor upt_btn is enabled here; the update button becomes usable only
			// after Enter passes checkItem and moves the screen to G99.
			end_btn.setEnabled(true);
			nncode.setFocusable(true);
			nnname.setFocusable(true);
			nnkeisyo.setFocusable(true);
			nnkana.setFocusable(true);
			nnryk.setFocusable(true);
			nnpost.setFocusable(true);
			nnaddr1.setFocusable(true);
			nnaddr2.setFocusable(true);
			nntel.setFocusable(true);
			nnfax.setFocusable(true);
			nnemail.setFocusable(true);
			nnnouhin.setFocusable(true);
			nnhaiso.setFocusable(true);
			nnunsonm.setFocusable(true);
			nntkcode.setFocusable(true);
			// コンボボックス
			nnkeisyo.setEnabled(true);
			nnhaiso.setEnabled(true);
			nnunsonm.setEnabled(true);
			nncode.requestFocusInWindow();
		}
		// [変更グループ]
		if (lnk_grp.equals("G02")) {
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			// can_btn is enabled but cannot take focus here, so it works by mouse only; no group
			// in this class makes it focusable again.
			can_btn.setFocusable(false);
			nnname.setFocusable(true);
			nnkeisyo.setFocusable(true);
			nnkana.setFocusable(true);
			nnryk.setFocusable(true);
			nnpost.setFocusable(true);
			nnaddr1.setFocusable(true);
			nnaddr2.setFocusable(true);
			nntel.setFocusable(true);
			nnfax.setFocusable(true);
			nnemail.setFocusable(true);
			nnnouhin.setFocusable(true);
			nnhaiso.setFocusable(true);
			nnunsonm.setFocusable(true);
			nntkcode.setFocusable(true);
			// コンボボックス
			nnkeisyo.setEnabled(true);
			nnhaiso.setEnabled(true);
			nnunsonm.setEnabled(true);
			// Focus starts on nnname because the code field stays locked, so the row's code cannot
			// be edited in this group.
			nnname.requestFocusInWindow();
		}
		// [削除グループ]
		if (lnk_grp.equals("G98")) {
			// Every input stays locked here; chkCode validates the loaded code and, in del mode,
			// reloads the row through checkNonnam. For example, with an unregistered code chkCode
			// shows its error and returns 1, so only end_btn is enabled and nothing can be
			// deleted.
			if (chkCode() == 0) {
				end_btn.setEnabled(true);
				can_btn.setEnabled(true);
				upt_btn.setEnabled(true);
				upt_btn.requestFocusInWindow();
			} else {
				end_btn.setEnabled(true);
			}
		}
		// [確定グループ]
		if (lnk_grp.equals("G99")) {
			// end_btn stays disabled, so this step is left only through cancel or a successful
			// update.
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			upt_btn.requestFocusInWindow();
		}
	}

	/**
	 * 【キャンセル】ボタンの処理を行います
	 * 
	 * @param lnk_grp
	 */
	private void cancelRtn(String lnk_grp) {
		// Clears any error text before returning to a group.
		lbl_msg.setText("");
		// <<入力グループ時>>項目クリア
		if (lnk_grp.equals("G01")) {
			// From G01, all entries are dropped and the entry group starts again.
			clearItem();
			grp = "G01";
			setGroup(grp);
			return;
		}
		// <<変更グループ時>>画面表示データ再読み込み
		if (lnk_grp.equals("G02")) {
			// Discards edits by re-reading the row for the code shown in nncode, which is locked
			// in G02 and so still holds the loaded code.
			readNonnam(Integer.parseInt(nncode.getText()));
			grp = "G02";
			setGroup(grp);
			return;
		}
		if (lnk_grp.equals("G98")) {
			grp = "G98";
			setGroup(grp);
			return;
		}
		// <<確定グループ時>>項目再表示
		if (lnk_grp.equals("G99")) {
			// 削除
			if (mstrMode.equals("del")) {
				// From G99, del mode clears the screen and reopens entry, add mode reopens entry
				// and keeps the typed values, and any other mode returns to G02 and keeps its
				// edits.
				clearItem();
				grp = "G01";
				setGroup(grp);
				// 追加
			} else if (mstrMode.equals("add")) {
				grp = "G01";
				setGroup(grp);
				// 変更
			} else {
				grp = "G02";
				setGroup(grp);
			}
			return;
		}
	}

	/**
	 * 【更新】ボタンの処理を行います。
	 */
	private void updateRtn() {
		// Cleared on each call, so a failure from an earlier attempt does not keep the dialog open
		// after this one succeeds.
		mblnUpdErr = false;
		// 追加
		if (mstrMode.equals("add")) {
			// Each write method sets mblnUpdErr itself; on failure this returns with the entries
			// and lbl_msg left as they are.
			insertData();
			if (mblnUpdErr) {
				return;
			}
			clearItem();
			grp = "G01";
			setGroup(grp);
		}
		// 変更
		if (mstrMode.equals("mdy")) {
			updateData();
			if (mblnUpdErr) {
				return;
			}
			clearItem();
			grp = "G01";
			setGroup(grp);
		}
		// 削除
		if (mstrMode.equals("del")) {
			deleteData();
			if (mblnUpdErr) {
				return;
			}
			clearItem();
			grp = "G01";
			setGroup(grp);
		}
	}

	/**
	 * 納入先マスタを抽出します。
	 * 
	 * @param pintNoncd
	 * @return
	 */
	private boolean readNonnam(int pintNoncd) {
		// When no row matches, dtNonnam is null and the inputs are left untouched; a database
		// error is logged and printed, and closeDB in the finally block runs on every path.
		try {
			dbNonnam = new DbNonnam();
			dtNonnam = null;
			// 納入先マスタ抽出
			dtNonnam = dbNonnam.readRandom_code(pintNoncd, prgname);
			if (dtNonnam != null) {
				// 画面表示
				setDisplay(dtNonnam);
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e
					.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			return true;
		} finally {
			dbNonnam.closeDB(prgname);
		}
		return true;
	}

	/**
	 * 入力チェック結果を画面表示します。
	 * 
	 * @param lnkobj
	 * @return
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		// Turns an ItemCheck result into the 0 or 1 convention of the chk methods and keeps
		// lbl_msg in step. For example, getRtncode 1 with a message shows that message and returns
		// 1, while getRtncode 0 clears the label and returns 0.
		int rtncode = 0;
		// エラー無し
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
			// エラー有り
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	/**
	 * 入力チェック[コード]
	 * 
	 * @return
	 */
	private int chkCode() {
		// Empty text fails as a required field; otherwise Integer.parseInt runs only after
		// checkIntPls6 has passed, and the result then depends on the mode through checkNonnam.
		if (nncode.getText().length() != 0) {
			// 数値６桁以内
			if (setRtnCode(itemCheck.checkIntPls6(nncode.getText(), "納入先コード")) != 0) {
				return 1;
			}
			// 納入先存在チェック
			if (!checkNonnam(Integer.parseInt(nncode.getText()))) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1, "納入先コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		// On success itemCheck is left holding a fresh zero result and lbl_msg is cleared.
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 納入先マスタを抽出[納入先コード]
	 * 
	 * @param pintNoncd
	 * @return
	 */
	private boolean checkNonnam(int pintNoncd) {
		// Existence rules by mode: in add an existing row fails; in mdy and del an existing row
		// passes and is loaded into every input through setDisplay, replacing what is on screen. A
		// missing row fails in mdy and del and passes in add, and a database error fails with its
		// message.
		try {
			dbNonnam = new DbNonnam();
			dtNonnam = null;
			// 納入先マスタ抽出
			dtNonnam = dbNonnam.readRandom_code(pintNoncd, prgname);
			if (dtNonnam != null) {
				if (mstrMode.equals("add")) {
					itemCheck = new ItemCheck(1, "納入先コード登録済。");
					setRtnCode(itemCheck);
					return false;
				} else {
					// 登録済み
					setDisplay(dtNonnam);
					return true;
				}
			} else {
				if (mstrMode.equals("mdy") || mstrMode.equals("del")) {
					itemCheck = new ItemCheck(1, "納入先コード未登録。");
					setRtnCode(itemCheck);
					return false;
				}
				return true;
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e
					.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			itemCheck = new ItemCheck(1, msg);
			setRtnCode(itemCheck);
			return false;
		} finally {
			// Closes the connection on every path, including each early return above.
			dbNonnam.closeDB(prgname);
		}
	}

	/**
	 * 対象を画面表示します。
	 * 
	 * @param dtNonnam
	 */
	private void setDisplay(ResultSet dtNonnam) {
		try {
			// Fills every input from the current row; nn_haiso is used directly as an index, so it
			// must lie between 0 and 3 to match the four nnhaiso items, while nn_keisyo is
			// selected by its text.
			nncode.setText(Integer.toString(dtNonnam.getInt("nn_code")));
			nnname.setText(dtNonnam.getString("nn_name"));
			nnkeisyo.setSelectedItem(dtNonnam.getString("nn_keisyo"));
			nnkana.setText(dtNonnam.getString("nn_kana"));
			nnryk.setText(dtNonnam.getString("nn_ryk"));
			nnpost.setText(dtNonnam.getString("nn_post"));
			nnaddr1.setText(dtNonnam.getString("nn_addr1"));
			nnaddr2.setText(dtNonnam.getString("nn_addr2"));
			nntel.setText(dtNonnam.getString("nn_tel"));
			nnfax.setText(dtNonnam.getString("nn_fax"));
			nnemail.setText(dtNonnam.getString("nn_email"));
			nnnouhin.setText(Integer.toString(dtNonnam.getInt("nn_nisuu")));
			nnhaiso.setSelectedIndex(dtNonnam.getInt("nn_haiso"));
			int sv_code = 0;
			// 名称マスタ
			dbMeisyo = new DbMeisyo();
			// 得意先マスタ
			dbToknam = new DbToknam();
			dtMeisyo = null;
			dtToknam = null;
			// 運送会社
			sv_code = dtNonnam.getInt("nn_unso");
			// Code 0 means no carrier: the blank item is selected and nnunso is emptied.
			if (sv_code == 0) {
				nnunsonm.setSelectedIndex(0);
				nnunso.setText("");
			} else {
				// The stored code is shown first, and selecting the name found by readRandom_unso
				// then lets the nnunsonm listener write the code mapped to that name. If that name
				// is not among the combo items, the selection stays unchanged and the stored code
				// remains.
				nnunso.setText(Integer.toString(sv_code));
				// 読み込み
				dtMeisyo = dbMeisyo.readRandom_unso(sv_code, prgname);
				if (dtMeisyo != null) {
					nnunsonm.setSelectedItem(dtMeisyo.getString("me_name"));
				} else {
					nnunsonm.setSelectedItem(" ");
				}
			}
			// 得意先
			sv_code = dtNonnam.getInt("nn_tkcode");
			// Same pattern for nn_tkcode: 0 leaves both fields empty, and a code with no row shows
			// a single space as its name.
			if (sv_code == 0) {
				nntkcode.setText("");
			} else {
				nntkcode.setText(Integer.toString(sv_code));
				dtToknam = dbToknam.readRandom_code(sv_code, prgname);
				if (dtToknam != null) {
					nntkname.setText(dtToknam.getString("tk_name"));
				} else {
					nntkname.setText(" ");
				}
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e
					.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return;
		} finally {
			dbMeisyo.closeDB(prgname);
			dbToknam.closeDB(prgname);
		}
	}

	/**
	 * 入力チェック[納入先名]
	 * 
	 * @return
	 */
	private int chkName() {
		// Required, and a nonempty value must pass checkStrFul20; the other chk methods follow
		// this shape and differ only in the check called and in whether empty text is an error.
		if (nnname.getText().length() != 0) {
			// 全角２０文字以内
			if (setRtnCode(itemCheck.checkStrFul20(nnname.getText(), "納入先名")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1, "納入先名は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 入力チェック[敬称]
	 * 
	 * @return
	 */
	private int chkKeisyo() {
		return 0;
	}

	/**
	 * 入力チェック[カナ]
	 * 
	 * @return
	 */
	private int chkKana() {
		// Optional field: empty text skips the check and passes.
		if (nnkana.getText().length() != 0) {
			// 半角カナ３０文字以内
			if (setRtnCode(itemCheck.checkStrHlf30(nnkana.getText(), "カナ名")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 入力チェック[略名]
	 * 
	 * @return
	 */
	private int chkRyk() {
		if (nnryk.getText().length() != 0) {
			// 全角１０文字以内
			if (setRtnCode(itemCheck.checkStrFul10(nnryk.getText(), "略名")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 入力チェック[郵便番号]
	 * 
	 * @return
	 */
	private int chkZip() {
		// Required, unlike the optional kana and short name fields before it.
		if (nnpost.getText().length() != 0) {
			// 郵便番号
			if (setRtnCode(itemCheck.checkPost(nnpost.getText(), "郵便番号")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1, "郵便番号は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 入力チェック[住所１]
	 * 
	 * @return
	 */
	private int chkAddr1() {
		if (nnaddr1.getText().length() != 0) {
			// 全角２０文字以内
			if (setRtnCode(itemCheck.checkStrFul20(nnaddr1.getText(), "住所１")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1, "住所１は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 入力チェック[住所２]
	 * 
	 * @return
	 */
	private int chkAddr2() {
		if (nnaddr2.getText().length() != 0) {
			// 全角２０文字以内
			if (setRtnCode(itemCheck.checkStrFul20(nnaddr2.getText(), "住所２")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 入力チェック[電話番号]
	 * 
	 * @return
	 */
	private int chkTel() {
		if (nntel.getText().length() != 0) {
			// 電話番号
			if (setRtnCode(itemCheck.checkTel(nntel.getText(), "電話番号")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1, "電話番号は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 入力チェック[ＦＡＸ番号]
	 * 
	 * @return
	 */
	private int chkFax() {
		// Optional, and uses the same checkTel as the phone field with a different item name in
		// the message.
		if (nnfax.getText().length() != 0) {
			// 電話番号形式
			if (setRtnCode(itemCheck.checkTel(nnfax.getText(), "FAX番号")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 入力チェック[E-mail]
	 * 
	 * @return
	 */
	private int chkEmail() {
		if (nnemail.getText().length() != 0) {
			// E-mail
			if (setRtnCode(itemCheck.checkEmail(nnemail.getText(), "Email")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 入力チェック[納品日数]
	 * 
	 * @return
	 */
	private int chkNouhin() {
		// checkIntPls2 limits the count; empty text passes, and insertData and updateData then
		// convert that text through cnvInteger.
		if (nnnouhin.getText().length() != 0) {
			// 日数（2桁,0以上）
			if (setRtnCode(itemCheck.checkIntPls2(nnnouhin.getText(), "納品日数")) != 0) {
				return 1;
			}
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 入力チェック[配送区分]
	 * 
	 * @return
	 */
	private int chkHaiso() {
		// The link between nnhaiso and nnunsonm is checked in chkUnsonm, not here.
		return 0;
	}

	/**
	 * 入力チェック[運送会社名]
	 * 
	 * @return
	 */
	private int chkUnsonm() {
		// Ties the carrier to the nnhaiso index: index 3 needs a carrier other than the blank
		// first item, and every other index needs the blank. For example, index 1 with a carrier
		// chosen fails, and index 3 with the blank chosen fails; a pass returns 0 without touching
		// lbl_msg.
		if (nnhaiso.getSelectedIndex() == 3) {
			if (nnunsonm.getSelectedIndex() == 0) {
				itemCheck = new ItemCheck(1, "運送会社を指定してください。");
				setRtnCode(itemCheck);
				return 1;
			}
		} else {
			if (nnunsonm.getSelectedIndex() != 0) {
				itemCheck = new ItemCheck(1, "運送会社が指定れさています。");
				setRtnCode(itemCheck);
				return 1;
			}
		}

		return 0;
	}

	/**
	 * 入力チェック[得意先コード]
	 * 
	 * @return
	 */
	private boolean chkTokcd() {
		// Empty code passes and clears the name. Otherwise the text is parsed and looked up: a
		// found row fills nntkname, a missing row fails, non-numeric text fails through
		// NumberFormatException, and a database error fails with its message. dbToknam is created
		// before any return, so the finally block closes this call's instance.
		try {
			dbToknam = new DbToknam();
			dtToknam = null;
			if (nntkcode.getText().length() == 0) {
				nntkname.setText("");
				return true;
			}
			// 得意先マスタ
			dtToknam = dbToknam.readRandom_code(Integer.parseInt(nntkcode.getText()), prgname);
			if (dtToknam != null) {
				nntkname.setText(dtToknam.getString("tk_name"));
				return true;
			} else {
				itemCheck = new ItemCheck(1, "得意先コード未登録。");
				setRtnCode(itemCheck);
				return false;
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e
					.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			itemCheck = new ItemCheck(1, msg);
			setRtnCode(itemCheck);
			return false;
		} catch (NumberFormatException e) {
			itemCheck = new ItemCheck(1, "得意先コードは数値で入力してください。");
			setRtnCode(itemCheck);
			return false;
		} finally {
			dbToknam.closeDB(prgname);
		}
	}

	/**
	 * エラーチェック
	 * 
	 * @return
	 */
	private int checkItem() {
		// Set before any focus request, so the focus-lost handlers fired by requestFocusInWindow
		// below see "enter" and skip their own checks.
		itemName = "enter";
		// コード
		if (mstrMode.equals("add")) {
			if (chkCode() != 0) {
				nncode.requestFocusInWindow();
				return 1;
			}
		}
		// 納入先名
		if (chkName() != 0) {
			nnname.requestFocusInWindow();
			return 1;
		}
		// 敬称
		if (chkKeisyo() != 0) {
			nnkeisyo.requestFocusInWindow();
			return 1;
		}
		// カナ名
		if (chkKana() != 0) {
			nnkana.requestFocusInWindow();
			return 1;
		}
		// 略名
		if (chkRyk() != 0) {
			nnryk.requestFocusInWindow();
			return 1;
		}
		// 郵便番号
		if (chkZip() != 0) {
			nnpost.requestFocusInWindow();
			return 1;
		}
		// 住所１
		if (chkAddr1() != 0) {
			nnaddr1.requestFocusInWindow();
			return 1;
		}
		// 住所２
		if (chkAddr2() != 0) {
			nnaddr2.requestFocusInWindow();
			return 1;
		}
		// 電話番号
		if (chkTel() != 0) {
			nntel.requestFocusInWindow();
			return 1;
		}
		// FAX番号
		if (chkFax() != 0) {
			nnfax.requestFocusInWindow();
			return 1;
		}
		// Email
		if (chkEmail() != 0) {
			nnemail.requestFocusInWindow();
			return 1;
		}
		// 納品日数
		if (chkNouhin() != 0) {
			nnnouhin.requestFocusInWindow();
			return 1;
		}
		// 配送区分
		if (chkHaiso() != 0) {
			nnhaiso.requestFocusInWindow();
			return 1;
		}
		// 運送会社
		if (chkUnsonm() != 0) {
			nnunsonm.requestFocusInWindow();
			return 1;
		}
		// 得意先コード
		if (!chkTokcd()) {
			nntkcode.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	/**
	 * コンボボックス設定(運送会社コード／運送会社名)
	 */
	private void setCboUnsoname() {
		// Both maps are rebuilt and seeded with the blank item mapped to 0 in each direction, so
		// index 0 of nnunsonm means no carrier and the listener finds a code for it.
		hasCboUnsoCode = new Hashtable<Integer, String>();
		hasCboUnsoName = new Hashtable<String, Integer>();
		nnunsonm.addItem(" ");
		hasCboUnsoName.put(" ", 0);
		hasCboUnsoCode.put(0, " ");
		try {
			// 名称マスタ
			dbMeisyo = new DbMeisyo();
			dtMeisyo = null;
			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  meisyo_m";
			sqlQuery += " WHERE ";
			// Only rows with me_kbn 'UNSO' are loaded, and ordering by me_code fixes the order of
			// the items after the blank.
			sqlQuery += "  me_kbn = 'UNSO'";
			sqlQuery += " ORDER BY";
			sqlQuery += "  me_code";
			// 抽出
			dtMeisyo = dbMeisyo.readSequential(sqlQuery, prgname);
			// The loop ends when readSequential or readNext returns null; each row adds its name
			// to the combo and its pair to both maps, and on a database error the items already
			// added stay in the combo.
			while (dtMeisyo != null) {
				nnunsonm.addItem(dtMeisyo.getString("me_name"));
				hasCboUnsoName.put(dtMeisyo.getString("me_name"), dtMeisyo.getInt("me_code"));
				hasCboUnsoCode.put(dtMeisyo.getInt("me_code"), dtMeisyo.getString("me_name"));
				dtMeisyo = dbMeisyo.readNext();
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			return;
		} finally {
			dbMeisyo.closeDB(prgname);
		}
	}

	/**
	 * データを追加します。
	 */
	private void insertData() {
		CnvItem cnvItem = new CnvItem();
		try {
			// Autocommit is switched off next, so the existence read and the insert form one
			// transaction that is either committed here or rolled back in the catch.
			dbNonnam = new DbNonnam();
			dtNonnam = null;
			// オートコミットを解除
			CnPostgres.dataAutoCommit(false);
			// 納入先データ存在チェック
			int sv_noncod = cnvItem.cnvInteger(nncode.getText()).getRtnint();
			// The code is looked up again at write time, so a row added after chkCode ran is
			// reported instead of inserted.
			dtNonnam = dbNonnam.readRandom_code(sv_noncod, prgname);
			if (dtNonnam == null) {
				// 納入先マスタ
				dbNonnam.nn_code = cnvItem.cnvInteger(nncode.getText()).getRtnint();
				dbNonnam.nn_name = cnvItem.cnvString(nnname.getText()).getRtnstring();
				dbNonnam.nn_keisyo = nnkeisyo.getSelectedItem().toString();
				dbNonnam.nn_ryk = cnvItem.cnvString(nnryk.getText()).getRtnstring();
				dbNonnam.nn_kana = cnvItem.cnvString(nnkana.getText()).getRtnstring();
				dbNonnam.nn_tel = cnvItem.cnvString(nntel.getText()).getRtnstring();
				dbNonnam.nn_fax = cnvItem.cnvString(nnfax.getText()).getRtnstring();
				dbNonnam.nn_post = cnvItem.cnvString(nnpost.getText()).getRtnstring();
				dbNonnam.nn_addr1 = cnvItem.cnvString(nnaddr1.getText()).getRtnstring();
				dbNonnam.nn_addr2 = cnvItem.cnvString(nnaddr2.getText()).getRtnstring();
				dbNonnam.nn_email = cnvItem.cnvString(nnemail.getText()).getRtnstring();
				dbNonnam.nn_haiso = nnhaiso.getSelectedIndex();
				// nn_unso comes from the read-only nnunso text, which the nnunsonm listener sets
				// to the chosen carrier's code.
				dbNonnam.nn_unso = cnvItem.cnvInteger(nnunso.getText()).getRtnint();
				dbNonnam.nn_nisuu = cnvItem.cnvInteger(nnnouhin.getText()).getRtnint();
				dbNonnam.nn_tkcode = cnvItem.cnvInteger(nntkcode.getText()).getRtnint();
				dbNonnam.nn_userid = GyomCommon.login_user;
				// A new row gets the current date as both its creation and modification date, and
				// nn_mdytime gets the current time.
				dbNonnam.nn_addymd = getItem.getNowymd();
				dbNonnam.nn_mdyymd = getItem.getNowymd();
				dbNonnam.nn_mdytime = getItem.getNowtime();
				// 追加
				dbNonnam.dataInsert(prgname);
				CnPostgres.dataCommit(prgname);
				// オートコミットを復帰
				CnPostgres.dataAutoCommit(true);

			} else {
				// The code already exists: nothing is written, and the flag keeps the dialog open
				// with the message shown.
				mblnUpdErr = true;
				itemCheck = new ItemCheck(1, "納入先コード登録済。");
				setRtnCode(itemCheck);
			}
		} catch (SQLException e) {
			// Any SQL failure rolls back the whole transaction, sets the error flag and shows a
			// generic message; the details go to logWrite and to standard error.
			CnPostgres.dataRollback(prgname);
			mblnUpdErr = true;
			String msg = "データベース異常";
			lbl_msg.setText(msg);
			this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			return;
		} finally {
			dbNonnam.closeDB(prgname);
			// restoreAutoCommit runs on every path, including after a rollback, so CnPostgres is
			// back in autocommit mode whatever happened.
			restoreAutoCommit();
		}
	}

	/**
	 * データを変更します。
	 */
	private void updateData() {
		CnvItem cnvItem = new CnvItem();
		try {
			dbNonnam = new DbNonnam();
			dtNonnam = null;
			// オートコミットを解除
			CnPostgres.dataAutoCommit(false);
			// 納入先データ存在チェック
			int sv_noncod = cnvItem.cnvInteger(nncode.getText()).getRtnint();
			dtNonnam = dbNonnam.readRandom_code(sv_noncod, prgname);
			// The update is applied only when the row still exists at write time.
			if (dtNonnam != null) {
				// 納入先マスタ
				dbNonnam.nn_code = cnvItem.cnvInteger(nncode.getText()).getRtnint();
				dbNonnam.nn_name = cnvItem.cnvString(nnname.getText()).getRtnstring();
				dbNonnam.nn_keisyo = nnkeisyo.getSelectedItem().toString();
				dbNonnam.nn_ryk = cnvItem.cnvString(nnryk.getText()).getRtnstring();
				dbNonnam.nn_kana = cnvItem.cnvString(nnkana.getText()).getRtnstring();
				dbNonnam.nn_tel = cnvItem.cnvString(nntel.getText()).getRtnstring();
				dbNonnam.nn_fax = cnvItem.cnvString(nnfax.getText()).getRtnstring();
				dbNonnam.nn_post = cnvItem.cnvString(nnpost.getText()).getRtnstring();
				dbNonnam.nn_addr1 = cnvItem.cnvString(nnaddr1.getText()).getRtnstring();
				dbNonnam.nn_addr2 = cnvItem.cnvString(nnaddr2.getText()).getRtnstring();
				dbNonnam.nn_email = cnvItem.cnvString(nnemail.getText()).getRtnstring();
				dbNonnam.nn_haiso = nnhaiso.getSelectedIndex();
				dbNonnam.nn_unso = cnvItem.cnvInteger(nnunso.getText()).getRtnint();
				dbNonnam.nn_nisuu = cnvItem.cnvInteger(nnnouhin.getText()).getRtnint();
				dbNonnam.nn_tkcode = cnvItem.cnvInteger(nntkcode.getText()).getRtnint();
				dbNonnam.nn_userid = GyomCommon.login_user;
				// Keeps the creation date of the stored row, so only the modification date and
				// time are refreshed.
				dbNonnam.nn_addymd = dtNonnam.getInt("nn_addymd");
				dbNonnam.nn_mdyymd = getItem.getNowymd();
				dbNonnam.nn_mdytime = getItem.getNowtime();
				// 更新
				dbNonnam.dataUpdate(prgname);
				CnPostgres.dataCommit(prgname);
				// オートコミットを復帰
				CnPostgres.dataAutoCommit(true);
			}
		} catch (SQLException e) {
			CnPostgres.dataRollback(prgname);
			mblnUpdErr = true;
			String msg = "データベース異常";
			lbl_msg.setText(msg);
			this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return;
		} finally {
			dbNonnam.closeDB(prgname);
			restoreAutoCommit();
		}
	}

	/**
	 * データを削除します。
	 */
	private void deleteData() {
		CnvItem cnvItem = new CnvItem();
		try {
			dbNonnam = new DbNonnam();
			dtNonnam = null;
			// オートコミットを解除
			CnPostgres.dataAutoCommit(false);
			// 納入先データ存在チェック
			int sv_noncod = cnvItem.cnvInteger(nncode.getText()).getRtnint();
			dtNonnam = dbNonnam.readRandom_code(sv_noncod, prgname);
			// Runs only when the row is still found at write time.
			if (dtNonnam != null) {
				// 納入先マスタ
				dbNonnam.nn_code = cnvItem.cnvInteger(nncode.getText()).getRtnint();
				
				// 各項目リセット
				dbNonnam.nn_name = " ";
				dbNonnam.nn_keisyo = " ";
				dbNonnam.nn_ryk = " ";
				dbNonnam.nn_kana = " ";
				dbNonnam.nn_tel = " ";
				dbNonnam.nn_fax = " ";
				dbNonnam.nn_post = " ";
				dbNonnam.nn_addr1 = " ";
				dbNonnam.nn_addr2 = " ";
				dbNonnam.nn_email = " ";
				dbNonnam.nn_haiso = 0;
				dbNonnam.nn_unso = 0;
				dbNonnam.nn_nisuu = 0;
				dbNonnam.nn_tkcode = 0;
				dbNonnam.nn_userid = "";
				dbNonnam.nn_addymd = 0;
				dbNonnam.nn_mdyymd = 0;
				dbNonnam.nn_mdytime = 0;
				// 削除
				dbNonnam.dataDelete(prgname);
				CnPostgres.dataCommit(prgname);
				// オートコミットを復帰
				CnPostgres.dataAutoCommit(true);
			}
		} catch (SQLException e) {
			CnPostgres.dataRollback(prgname);
			mblnUpdErr = true;
			String msg = "データベース異常";
			lbl_msg.setText(msg);
			this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			return;
		} finally {
			dbNonnam.closeDB(prgname);
			restoreAutoCommit();
		}
	}

	/**
	 * オートコミットを復帰します。
	 */
	private void restoreAutoCommit() {
		try {
			// Catches every exception, so a failure while switching autocommit back on cannot
			// replace the outcome of the finally block that calls it.
			CnPostgres.dataAutoCommit(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
