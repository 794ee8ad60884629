/*
 * Builds a dialog for adding, changing or deleting one tantou record: its code, name, department
 * and fifteen monthly sales and gross budgets. The constructor creates every component through the
 * lazy get methods and loads the record for lnkCode. It then maps the add, mdy or del mode to a
 * group code, which setGroup uses to decide which buttons and fields are usable. Enter in any
 * field runs checkItem; on success the dialog moves to the G99 confirm state, where only cancel
 * and update work. Update calls insertData, updateData or deleteData inside a manual-commit
 * transaction and then closes the dialog, while per-field focus handlers validate and reformat
 * values, using the shared itemName to avoid checking a field twice.
 */
package mideren;

import connect.CnPostgres;

import database.DbJhzanh;
import database.DbMeisyo;
import database.DbRuiskh;
import database.DbTantou;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.CnvItem;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * 担当者マスター
 *    追加　GROUP-G01
 *    変更　GROUP-G02
 *    削除　GROUP-G98
 */
public class Gyom5411 extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Passed to the database, logging and commit calls so each can tag its work with this screen's
	 * name.
	 */
	private String prgname = "Gyom5411";
	private Container c = null;										//コンテナ
	/**
	 * Holds the last SQL text built by chkDataNoExist or setCboBmnname; it is a field so the catch
	 * blocks can write the failing query to the log.
	 */
	private String sqlQuery = null;									//問い合わせ用
	/**
	 * Current group code: G01 entry, G02 change, G98 delete, G99 confirm. setGroup reads it to set
	 * the enabled state, and cancelRtn uses it to choose how to back out.
	 */
	private String grp = null;										//処理区分
	/**
	 * Static, so shared by every instance of this dialog. Each focusGained stores its field's name
	 * here, and each focusLost validates only while the name still matches. checkItem and the
	 * buttons overwrite it so that focus moves they cause do not re-run a single-field check.
	 */
	private static String itemName = null;
	/**
	 * Fixed for the life of the dialog; unlike grp it never changes, so the write and cancel paths
	 * look here to know which operation the dialog was opened for.
	 */
	private String mstrMode = null;
	/**
	 * Code loaded into the form by readTantou when the components are first placed.
	 */
	private int mintCode = 0;

	private JButton end_btn = null;
	private JButton can_btn = null;
	private JButton upt_btn = null;

	private JTextField tncode = null;			//担当者コード
	private JTextField tnname = null;			//担当者名
	private JComboBox<String> tnbmn = null;		//部門コード
	/**
	 * Fifteen slots, one per month row; index ix is month ix+1, matching columns tn_uriysn1 to
	 * tn_uriysn15 in setDisplay and the write methods.
	 */
	private JTextField[] tnuri = new JTextField[15];			//売上予算
	private JTextField[] tnara = new JTextField[15];			//粗利予算

	private JLabel lbl_code = null;
	private JLabel lbl_name = null;
	private JLabel lbl_bmn = null;
	private JLabel lbl_uri = null;
	private JLabel lbl_ara = null;
	private JLabel[] lbl_tuki = new JLabel[15];
	private JLabel lbl_msg = null;

	/**
	 * Row captions, indexed like tnuri and tnara; it must keep fifteen entries because every loop
	 * in the class counts to 15.
	 */
	private String[] tukiname = {"１ヶ月目","２ヶ月目","３ヶ月目","４ヶ月目","５ヶ月目","６ヶ月目","７ヶ月目","８ヶ月目","９ヶ月目","１０ヶ月目","１１ヶ月目","１２ヶ月目","１３ヶ月目","１４ヶ月目","１５ヶ月目"};

	private DbTantou dbTantou;
	private DbMeisyo dbMeisyo;
	private DbRuiskh dbRuiskh;
	private DbJhzanh dbJhzanh;

	/**
	 * Kept in fields so the read methods and setDisplay share the current row; each read method
	 * resets its field to null before reading.
	 */
	private ResultSet dtTantou;
	private ResultSet dtMeisyo;
	private ResultSet dtRuiskh;
	private ResultSet dtJhzanh;

	private EdtItem edtRtn = new EdtItem();
	private GetItem getItem = new GetItem();
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	/**
	 * Two-way department lookup filled by setCboBmnname. This map turns a stored code into the
	 * combo text for display, and hasCmbBmnName turns the selected text back into the code that is
	 * written.
	 */
	private Hashtable<Integer,String> hasCmbBmnCode = new Hashtable<Integer,String>();
	private Hashtable<String,Integer> hasCmbBmnName = new Hashtable<String,Integer>();


	/**
	 * lnkMode is expected to be add, mdy or del, and lnkCode is the code to load at start. Because
	 * setVisible(true) is the last step, a modal dialog blocks here until it is closed.
	 */
	public Gyom5411(JDialog f, String title, boolean modal, String lnkMode, int lnkCode) {
		super(f, title, modal);

		mstrMode = lnkMode;			//add:追加　mdy:更新　del:削除
		mintCode = lnkCode;			//担当者コード
		//ルック＆フィール
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

		//ウインドウサイズの設定
		size = new GetWindowSize();
		// calcSize adjusts the base 320 by 610 size for the running OS; the components below use
		// fixed pixel bounds inside that area.
		int[] dimension = size.calcSize(GyomCommon.os_name, 320, 610);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);        //画面センタリング

		c = getContentPane();
		c.setBackground(new Color(245, 245, 245));
		// Null layout: every component is placed by its own setBounds call in the get methods.
		c.setLayout(null);

		// Resets the field references to null so the lazy get methods below create fresh
		// components.
		initClear();									//初期化
		itemName = "";									//項目名の設定

		// Must run before setGroup, because setGroup and lockAll call methods on the buttons and
		// fields that setItem creates.
		setItem();										//コンポーネントを貼付ける

		//処理区分の設定
		if(mstrMode.equals("add")){
			grp = "G01";                                //処理区分（追加）
		}
		if(mstrMode.equals("mdy")){
			grp = "G02";                                //処理区分（変更）
		}
		if(mstrMode.equals("del")){
			grp = "G98";                                //処理区分（削除）
		}
		// Each mode gets its starting state. G01 opens the code field; G02 opens the name and
		// budgets with the code locked; G98 validates the loaded code and offers only the buttons.
		setGroup(grp);									//コンポーネントの使用可制御

		setVisible(true);


	}

	//戻る
	private JButton getEnd_btn() {
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(200, 5, 100, 30);
			end_btn.setText("戻　る");
			// Not focusable, so it never takes keyboard focus or Enter; a click hides and disposes
			// the dialog without writing anything.
			end_btn.setFocusable(false);
			end_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
						setVisible(false);
						dispose();
				}
			});
		}
		return end_btn;
	}
	private JLabel getLblcode() {
		if (lbl_code == null) {
			lbl_code = new JLabel();
			lbl_code.setBounds(20, 40, 79, 24);
			lbl_code.setHorizontalAlignment(JTextField.CENTER);
			lbl_code.setBackground(new Color(230, 230, 230));
			lbl_code.setOpaque(true);
			lbl_code.setBorder(new LineBorder(Color.BLACK));
			lbl_code.setText("コード");
		}
		return lbl_code;
	}

	//担当者コード
	private JTextField getTncode() {
		if (tncode == null) {
			tncode = new JTextField();
			tncode.setBounds(100, 40, 49, 24);
			// Input methods are disabled for this numeric field, as for the budget fields.
			tncode.enableInputMethods(false);
			tncode.setHorizontalAlignment(JTextField.RIGHT);
			tncode.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Enter validates the whole form with checkItem. Only a full pass switches to
					// the G99 confirm state; otherwise checkItem has already moved focus to the
					// first bad field.
					if ((e.getKeyCode() == KeyEvent.VK_ENTER)) {
						if (checkItem() == 0) {					//入力項目の正当性チェック
							grp = "G99";						//処理区分
							setGroup(grp);						//コンポーネントの使用可制御
						}
					}
				}
			});
			tncode.addFocusListener(new java.awt.event.FocusAdapter(){

				// Marks this field as the one being edited and highlights it yellow, with its text
				// selected for overtyping.
				public void focusGained(FocusEvent e) {
					itemName = "tncode";
					tncode.setBackground(new Color(255,255,0));
					tncode.selectAll();
				}
				public void focusLost(FocusEvent e) {
					tncode.setBackground(new Color(255,255,255));
					// Skipped when checkItem or a button has changed itemName, so a focus loss
					// caused by those paths does not check the code a second time.
					if(itemName.equals("tncode")){
						// chkCode also reads the master, and in change or delete mode a found
						// record is copied into every field.
						chkCode();							//担当者コード
					}
				}
			});
		}
		return tncode;
	}
	private JLabel getLblname() {
		if (lbl_name == null) {
			lbl_name = new JLabel();
			lbl_name.setBounds(20, 65, 79, 24);
			lbl_name.setHorizontalAlignment(JTextField.CENTER);
			lbl_name.setBackground(new Color(230, 230, 230));
			lbl_name.setOpaque(true);
			lbl_name.setBorder(new LineBorder(Color.BLACK));
			lbl_name.setText("担当者名");
		}
		return lbl_name;
	}

	private JTextField getTnname() {
		if (tnname == null) {
			tnname = new JTextField();
			tnname.setBounds(100, 65, 129, 24);
			tnname.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if ((e.getKeyCode() == KeyEvent.VK_ENTER)) {
						if (checkItem() == 0) {					//入力項目の正当性チェック
							grp = "G99";						//処理区分
							setGroup(grp);						//コンポーネントの使用可制御
						}
					}
				}
			});
			tnname.addFocusListener(new java.awt.event.FocusAdapter(){

				public void focusGained(FocusEvent e) {
					itemName = "tnname";
					tnname.setBackground(new Color(255,255,0));
					tnname.selectAll();
				}
				public void focusLost(FocusEvent e) {
					tnname.setBackground(new Color(255,255,255));
					// Same guard as the code field; chkName requires a non-empty name and applies
					// checkStrFul10 to it.
					if(itemName.equals("tnname")){
						chkName();							//担当者名称
					}
				}
			});
		}
		return tnname;
	}
	private JLabel getLblbmn() {
		if (lbl_bmn == null) {
			lbl_bmn = new JLabel();
			lbl_bmn.setBounds(20, 90, 79, 24);
			lbl_bmn.setHorizontalAlignment(JTextField.CENTER);
			lbl_bmn.setBackground(new Color(230, 230, 230));
			lbl_bmn.setOpaque(true);
			lbl_bmn.setBorder(new LineBorder(Color.BLACK));
			lbl_bmn.setText("部　門");
		}
		return lbl_bmn;
	}
	private JComboBox<String> getTnbmn() {
		if (tnbmn == null) {
			tnbmn = new JComboBox<String>();
			tnbmn.setBounds(100, 90, 129, 24);
			tnbmn.setBackground(Color.white);

			// Fills the combo and both lookup maps before any selection is made; the blank first
			// entry stands for code 0.
			setCboBmnname();

			// A non-empty GyomCommon.soko_name is parsed as a department code and its name is
			// preselected; a non-numeric value would make Integer.parseInt throw
			// NumberFormatException.
			if(GyomCommon.soko_name.length() != 0) {
				tnbmn.setSelectedItem(hasCmbBmnCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}

			tnbmn.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if ((e.getKeyCode() == KeyEvent.VK_ENTER)) {
						if (checkItem() == 0) {					//入力項目の正当性チェック
							grp = "G99";						//処理区分
							setGroup(grp);						//コンポーネントの使用可制御
						}
					}
				}
			});
			tnbmn.addFocusListener(new java.awt.event.FocusAdapter(){

				public void focusGained(FocusEvent e) {
					itemName = "tnbmn";
					// Clears any input-method character subset restriction on the dialog while the
					// combo has focus.
					getInputContext().setCharacterSubsets(null);
				}
				public void focusLost(FocusEvent e) {
					// chkBmn returns 0 for every selection, so leaving the combo never shows a
					// message.
					if(itemName.equals("tnbmn")){
						chkBmn();							//部門
					}
				}
			});
		}
		return tnbmn;
	}
	private JLabel getLbluri() {
		if (lbl_uri == null) {
			lbl_uri = new JLabel();
			lbl_uri.setBounds(100, 115, 79, 19);
			lbl_uri.setHorizontalAlignment(JTextField.CENTER);
			lbl_uri.setBackground(new Color(230, 230, 230));
			lbl_uri.setOpaque(true);
			lbl_uri.setBorder(new LineBorder(Color.BLACK));
			lbl_uri.setText("売上予算");
		}
		return lbl_uri;
	}
	private JLabel getLblara() {
		if (lbl_ara == null) {
			lbl_ara = new JLabel();
			lbl_ara.setBounds(180, 115, 79, 19);
			lbl_ara.setHorizontalAlignment(JTextField.CENTER);
			lbl_ara.setBackground(new Color(230, 230, 230));
			lbl_ara.setOpaque(true);
			lbl_ara.setBorder(new LineBorder(Color.BLACK));
			lbl_ara.setText("粗利予算");
		}
		return lbl_ara;
	}
	private JLabel getLbltuki(int ix) {
		if (lbl_tuki[ix] == null) {
			lbl_tuki[ix] = new JLabel();
			int posx = 20;
			// Rows are 25 pixels apart from y=135: ix 0 sits at 135 and ix 14 at 135+350=485,
			// ending at 509, just above the message label at 510.
			int posy = 135+(ix * 25);
			lbl_tuki[ix].setBounds(posx, posy, 79, 24);
			lbl_tuki[ix].setHorizontalAlignment(JTextField.CENTER);
			lbl_tuki[ix].setText(tukiname[ix]);
		}
		return lbl_tuki[ix];
	}
	private JTextField getTnuri(int ix) {
		if (tnuri[ix] == null) {
			tnuri[ix] = new JTextField();
			int posx = 100;
			// Same row spacing as the month captions; the sales column starts at x=100.
			int posy = 135+(ix * 25);
			tnuri[ix].setBounds(posx, posy, 79, 24);
			tnuri[ix].enableInputMethods(false);
			tnuri[ix].setHorizontalAlignment(JTextField.RIGHT);
			tnuri[ix].addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if ((e.getKeyCode() == KeyEvent.VK_ENTER)) {
						if (checkItem() == 0) {					//入力項目の正当性チェック
							grp = "G99";						//処理区分
							setGroup(grp);						//コンポーネントの使用可制御
						}
					}
				}
			});
			tnuri[ix].addFocusListener(new java.awt.event.FocusAdapter(){

				public void focusGained(FocusEvent e) {
					try {
						// An empty field stays empty. Otherwise the shown text is put back into
						// its toNoFormat form for editing, and text that cannot be converted is
						// cleared.
						if(tnuri[ix].getText().length() == 0){
							tnuri[ix].setText("");
						} else {
							tnuri[ix].setText(edtRtn.toNoFormat(tnuri[ix].getText()));
						}
					} catch (NumberFormatException e1){
						tnuri[ix].setText("");
					}
					// All fifteen sales fields share the one name tnuri, so the focusLost guard
					// tells only the column apart, not the row; chkUri gets the row from ix.
					itemName = "tnuri";
					tnuri[ix].setBackground(new Color(255,255,0));
					tnuri[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					tnuri[ix].setBackground(new Color(255,255,255));
					if(itemName.equals("tnuri")){
						chkUri(ix);							//売上予算
					}
				}
			});
		}
		return tnuri[ix];
	}
	private JTextField getTnara(int ix) {
		if (tnara[ix] == null) {
			tnara[ix] = new JTextField();
			// Gross budget column at x=180, on the same rows as the sales column.
			int posx = 180;
			int posy = 135+(ix * 25);
			tnara[ix].setBounds(posx, posy, 79, 24);
			tnara[ix].enableInputMethods(false);
			tnara[ix].setHorizontalAlignment(JTextField.RIGHT);
			tnara[ix].addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if ((e.getKeyCode() == KeyEvent.VK_ENTER)) {
						if (checkItem() == 0) {					//入力項目の正当性チェック
							grp = "G99";						//処理区分
							setGroup(grp);						//コンポーネントの使用可制御
						}
					}
				}
			});
			tnara[ix].addFocusListener(new java.awt.event.FocusAdapter(){

				public void focusGained(FocusEvent e) {
					try {
						if(tnara[ix].getText().length() == 0){
							tnara[ix].setText("");
						} else {
							tnara[ix].setText(edtRtn.toNoFormat(tnara[ix].getText()));
						}
					} catch (NumberFormatException e1){
						tnara[ix].setText("");
					}
					// Same shared-name scheme as tnuri, with chkAra doing the check.
					itemName = "tnara";
					tnara[ix].setBackground(new Color(255,255,0));
					tnara[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					tnara[ix].setBackground(new Color(255,255,255));
					if(itemName.equals("tnara")){
						chkAra(ix);							//粗利予算
					}
				}
			});
		}
		return tnara[ix];
	}

	private JLabel getLblmsg() {
		if (lbl_msg == null) {
			lbl_msg = new JLabel();
			// A single line for the latest check message, set by setRtnCode and emptied whenever a
			// check passes.
			lbl_msg.setBounds(20, 510, 400, 19);
			lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}

	private JButton getCan_btn() {
		if (can_btn == null) {
			can_btn = new JButton();
			can_btn.setBounds(200, 530, 100, 30);
			can_btn.setText("取　消");
			can_btn.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if ((e.getKeyCode() == KeyEvent.VK_ENTER)) {
						// Setting itemName to btncan keeps every field's focusLost guard from
						// matching while cancelRtn resets the form and moves focus.
						itemName = "btncan";
						cancelRtn(grp);
					}
				}
			});
			can_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
                    itemName = "btncan";
                    cancelRtn(grp);
				}
			});
			can_btn.addFocusListener(new java.awt.event.FocusAdapter(){

				public void focusGained(FocusEvent e) {
					// Red text marks the focused button; focusLost restores the look-and-feel's
					// default button colour.
					can_btn.setForeground(new Color(255,0,0));
				}
				public void focusLost(FocusEvent e) {
					can_btn.setForeground(UIManager.getColor("Button.foreground"));
				}

			});
		}
		return can_btn;
	}

	private JButton getUpt_btn() {
		if (upt_btn == null) {
			upt_btn = new JButton();
			upt_btn.setBounds(20, 530, 100, 30);
			upt_btn.setText("更　新");
			upt_btn.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if ((e.getKeyCode() == KeyEvent.VK_ENTER)) {
						itemName = "btnupt";
						// Right after the write the dialog is hidden and disposed, so the return
						// to G01 inside updateRtn is not used further and each opening performs at
						// most one write.
						updateRtn();
						setVisible(false);
						dispose();
					}
				}
			});
			upt_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnupt";
					updateRtn();
					setVisible(false);
					dispose();
				}
			});
			upt_btn.addFocusListener(new java.awt.event.FocusAdapter(){

				public void focusGained(FocusEvent e) {
					upt_btn.setForeground(new Color(255,0,0));
				}
				public void focusLost(FocusEvent e) {
					upt_btn.setForeground(UIManager.getColor("Button.foreground"));
				}

			});
		}
		return upt_btn;
	}

	/**
	 * Only the text fields are reset here; the combo, labels and buttons are created by their
	 * getters because their fields start null on a new instance.
	 */
	private void initClear(){

		tncode      = null;
		tnname      = null;
		for(int i = 0; i < 15; i++){
		  tnuri[i]    = null;
		  tnara[i]    = null;
		}

	}

	private void setItem(){

		//ラベル
		c.add(getLblcode());
		c.add(getLblname());
		c.add(getLblbmn());
		c.add(getLbluri());
		c.add(getLblara());
		for(int i = 0; i < 15; i++){
		  c.add(getLbltuki(i));
		}

		c.add(getLblmsg());

		c.add(getEnd_btn(), null);
		c.add(getCan_btn(), null);
		c.add(getUpt_btn(), null);

		//テキスト
	    c.add(getTncode(), null);				//担当者コード
	    c.add(getTnname(), null);				//担当者名称
	    c.add(getTnbmn(), null);				//部門コード
	    for(int i = 0; i < 15; i++){
		c.add(getTnuri(i), null);			//売上予算
	    c.add(getTnara(i), null);			//粗利予算
	    }

	    // Loads the starting record last, because setDisplay writes into every text field and
	    // looks up the combo map, all of which must already exist.
	    readTantou(mintCode);

	}

	/**
	 * setText(null) empties each text field, and index 0 is the blank entry added first by
	 * setCboBmnname, so the department returns to code 0.
	 */
	private void clearItem(){

		tncode.setText(null);
		tnname.setText(null);
		tnbmn.setSelectedIndex(0);
		for(int i = 0; i < 15; i++){
		  tnuri[i].setText(null);
		  tnara[i].setText(null);
		}
	}


	/**
	 * Baseline for setGroup: every button is disabled and every input unfocusable, with the combo
	 * also disabled, so each group only has to switch on what it allows.
	 */
	private void lockAll(){

		end_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);

		can_btn.setFocusable(false);
		upt_btn.setFocusable(false);

		tnbmn.setEnabled(false);

		tncode.setFocusable(false);
		tnname.setFocusable(false);
		tnbmn.setFocusable(false);
		for(int i = 0; i < 15; i++){
		  tnuri[i].setFocusable(false);
		  tnara[i].setFocusable(false);
		}

	}

	//コンポーネントの使用可制御
	/**
	 *　コンポーネントの使用可制御
	 * 　GroupNo ＝ G01　登録
	 * 　GroupNo ＝ G02　変更
	 * 　GroupNo ＝ G98　削除
	 *
	 * @param lnk_grp:処理区分
	 */
	private void setGroup(String lnk_grp){

		// Starting from the locked baseline means nothing from the previous group, such as the G99
		// update button, carries over.
		lockAll();

		// Entry: everything except the update button opens; update becomes available only after
		// Enter passes checkItem and moves to G99.
		if(lnk_grp.equals("G01")) {
			 //追加の場合
			 end_btn.setEnabled(true);
			 can_btn.setEnabled(true);
			 tnbmn.setEnabled(true);

			 tncode.setFocusable(true);
			 tnname.setFocusable(true);
			 tnbmn.setFocusable(true);
			 for(int i = 0; i < 15; i++){
			   tnuri[i].setFocusable(true);
			   tnara[i].setFocusable(true);
			 }


			 tncode.requestFocusInWindow();

		   }

		// Change: the code field stays unfocusable so the loaded record's key cannot be edited,
		// and focus starts on the name.
		if(lnk_grp.equals("G02")) {
			//変更の場合
			 end_btn.setEnabled(true);
			 can_btn.setEnabled(true);
			 can_btn.setFocusable(false);
			 tnbmn.setEnabled(true);

			 tnname.setFocusable(true);
			 tnbmn.setFocusable(true);
			 for(int i = 0; i < 15; i++){
			   tnuri[i].setFocusable(true);
			   tnara[i].setFocusable(true);
			 }

			 tnname.requestFocusInWindow();

		   }

		// Delete: chkCode re-reads the record, fills the form and checks ruisk_h and jhzan_h. Only
		// when all of that passes do cancel and update open; otherwise just the return button
		// works, with the message shown.
		if (lnk_grp.equals("G98")) {
			//削除の場合
			 if(chkCode() != 0){
			   //存在しない場合
			   end_btn.setEnabled(true);

			 }else{
			   //存在する場合
			   end_btn.setEnabled(true);
			   can_btn.setEnabled(true);
			   upt_btn.setEnabled(true);
			   can_btn.setFocusable(true);
			   upt_btn.setFocusable(true);

			   upt_btn.requestFocusInWindow();
			 }
		   }

		// Confirm: inputs stay locked and the return button stays disabled, so the user must
		// either update or cancel.
		if (lnk_grp.equals("G99")) {
			//確認の場合
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);

			upt_btn.requestFocusInWindow();
		   }
	}

	/**
	 * Returns to the state the given group came from, and always clears the message line first.
	 */
	private void cancelRtn(String lnk_grp){

		//メッセージの表示
		lbl_msg.setText("");

		if(lnk_grp.equals("G01")) {
			//追加の場合
			clearItem();

			grp = "G01";
			setGroup(grp);

		   }

		// For change, the record is read again by the code in the field, discarding any edits to
		// the name, department or budgets.
		if(lnk_grp.equals("G02")) {
			//変更の場合
			readTantou(Integer.parseInt(tncode.getText()));

			grp = "G02";
			setGroup(grp);

		   }

		if (lnk_grp.equals("G98")) {
			//削除の場合
			grp = "G98";
			setGroup(grp);

		   }

		// From confirm, a delete-mode dialog goes to an empty entry screen, while add and change
		// modes return to their own group with the typed values kept.
		if (lnk_grp.equals("G99")) {
			//確認の場合
			if(mstrMode.equals("del")){

				clearItem();

				grp = "G01";
				setGroup(grp);

			}else{
				if (mstrMode.equals("add")) {
					grp = "G01";
				   } else {
					grp = "G02";
				   }
				setGroup(grp);
			}

		   }

	}


	/**
	 * 更新処理
	 */
	private void updateRtn(){

		// Chooses the write by mstrMode, not by grp; after each write the form is cleared and set
		// to G01.
		if(mstrMode.equals("add")) {
			//追加の場合
		    insertData();

			clearItem();

			grp = "G01";
			setGroup(grp);

		   }

		if(mstrMode.equals("mdy")) {
			//変更の場合
			updateData();

			clearItem();

			grp = "G01";
			setGroup(grp);

		   }

		if (mstrMode.equals("del")) {
			//削除の場合
			deleteData();

			clearItem();

			grp = "G01";
			setGroup(grp);

		   }

	}

	/**
	 * Fills the form only when readRandom_code returns a row; for a code with no row the fields
	 * keep their current contents. A database error is logged, not shown.
	 */
	private boolean readTantou(int pintTancd){

		try{
			dbTantou = new DbTantou();
			dtTantou = null;

		    dtTantou = dbTantou.readRandom_code(pintTancd, prgname);	                //担当者マスター（ランダムアクセス）
		    if(dtTantou != null){
		    	setDisplay(dtTantou);
		    }

		}catch (SQLException e){
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),
		            e.getMessage(), "");
			e.printStackTrace();
			return true;

		}finally {
			// closeDB runs on every path, including after an error.
			dbTantou.closeDB(prgname);
		}

	    return true;

	}

	/**
	 * Turns an ItemCheck result into this class's convention of 0 for ok and 1 for error, and puts
	 * its message, or an empty string on success, in the message label.
	 */
	private int setRtnCode(ItemCheck lnkobj){

		int rtncode = 0;

	    if(lnkobj.getRtncode() == 0){
	    	lbl_msg.setText("");
	    	rtncode = 0;
	    }else{
	    	lbl_msg.setText(lnkobj.getErrmsg());
	    	rtncode = 1;
	    }

	    return rtncode;
	}

	/**
	 * 担当者コードのチェック
	 * <br>担当者コードの正当性チェック
	 *
	 * @return 1:異常／0:正常
	 */
	private int chkCode(){

		// An empty code gets the required-input message. Otherwise checkIntPls5 validates the
		// text, and only text that passed reaches the Integer.parseInt below.
		if(tncode.getText().length() != 0){
		  if(setRtnCode(itemCheck.checkIntPls5(tncode.getText(),"担当者コード")) != 0){
			 return 1;
		  }
		}else{
		  // The itemCheck field itself is replaced here, so later checks call checkIntPls5 and
		  // checkStrFul10 on whichever instance was stored last.
		  itemCheck = new ItemCheck(1,"担当者コードは必須入力です。");
		  setRtnCode(itemCheck);
		  return 1;
		}

		// checkTantou decides by mode whether the code's existence is acceptable and shows its own
		// message.
		if(!checkTantou(Integer.parseInt(tncode.getText()))){
		  return 1;
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * Reads the row for the code in the text field. Add fails when the row exists; change passes
	 * and fills the form; delete fills the form and fails if chkDataNoExist finds linked data;
	 * change or delete fail when no row exists; add passes when none exists.
	 */
	private boolean checkTantou(int pintTancd){

		try{
			dbTantou = new DbTantou();      //担当者マスター
			dtTantou = null;

			dtTantou = dbTantou.readRandom_code(
		 	           Integer.parseInt(tncode.getText()), prgname);	            //担当者マスター（ランダムアクセス）
		    if(dtTantou != null){
		 	   	if(mstrMode.equals("add")){
		 		 	itemCheck = new ItemCheck(1,"担当者コード　登録済。");
				    setRtnCode(itemCheck);
				    return false;
		 		}

		 	    // Copies the stored record into the form before the delete check, so the user sees
		 	    // what would be removed.
		 	    setDisplay(dtTantou);

		 		if(mstrMode.equals("del")){

		 		   if(chkDataNoExist() != 0){
		 		 	  itemCheck = new ItemCheck(1,"担当者コードに関連するデータが存在します。");
					  setRtnCode(itemCheck);
					  return false;
				   }

		     	}
		 	}else{
		 	    if(mstrMode.equals("mdy") || mstrMode.equals("del")){
		 		    itemCheck = new ItemCheck(1,"担当者コード　未登録。");
		 		    setRtnCode(itemCheck);
		 		    return false;
		 	    }
		    }

		}catch (SQLException e){
			String msg = "データベース異常";
    		logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),
		            e.getMessage(), "");
			e.printStackTrace();
			// A read error fails the check with the database-error message, which keeps the form
			// from reaching the confirm state.
			itemCheck = new ItemCheck(1,msg);
			setRtnCode(itemCheck);
			return false;

		}finally {
			dbTantou.closeDB(prgname);
		}

		return true;

	}

	/**
	 * Column N goes to array index N-1, so tn_uriysn15 lands in tnuri[14]. Amounts are shown
	 * through intToString with width 8, the same form chkUri and chkAra produce.
	 */
	private void setDisplay(ResultSet dtTantou) throws SQLException{

		tncode.setText(Integer.toString(dtTantou.getInt("tn_code")));
        tnname.setText(dtTantou.getString("tn_name"));
        tnbmn.setSelectedItem(hasCmbBmnCode.get(dtTantou.getInt("tn_bmncd")));
        tnuri[0].setText(edtRtn.intToString(dtTantou.getInt("tn_uriysn1"),8));
        tnara[0].setText(edtRtn.intToString(dtTantou.getInt("tn_araysn1"),8));
        tnuri[1].setText(edtRtn.intToString(dtTantou.getInt("tn_uriysn2"),8));
        tnara[1].setText(edtRtn.intToString(dtTantou.getInt("tn_araysn2"),8));
        tnuri[2].setText(edtRtn.intToString(dtTantou.getInt("tn_uriysn3"),8));
        tnara[2].setText(edtRtn.intToString(dtTantou.getInt("tn_araysn3"),8));
        tnuri[3].setText(edtRtn.intToString(dtTantou.getInt("tn_uriysn4"),8));
        tnara[3].setText(edtRtn.intToString(dtTantou.getInt("tn_araysn4"),8));
        tnuri[4].setText(edtRtn.intToString(dtTantou.getInt("tn_uriysn5"),8));
        tnara[4].setText(edtRtn.intToString(dtTantou.getInt("tn_araysn5"),8));
        tnuri[5].setText(edtRtn.intToString(dtTantou.getInt("tn_uriysn6"),8));
        tnara[5].setText(edtRtn.intToString(dtTantou.getInt("tn_araysn6"),8));
        tnuri[6].setText(edtRtn.intToString(dtTantou.getInt("tn_uriysn7"),8));
        tnara[6].setText(edtRtn.intToString(dtTantou.getInt("tn_araysn7"),8));
        tnuri[7].setText(edtRtn.intToString(dtTantou.getInt("tn_uriysn8"),8));
        tnara[7].setText(edtRtn.intToString(dtTantou.getInt("tn_araysn8"),8));
        tnuri[8].setText(edtRtn.intToString(dtTantou.getInt("tn_uriysn9"),8));
        tnara[8].setText(edtRtn.intToString(dtTantou.getInt("tn_araysn9"),8));
        tnuri[9].setText(edtRtn.intToString(dtTantou.getInt("tn_uriysn10"),8));
        tnara[9].setText(edtRtn.intToString(dtTantou.getInt("tn_araysn10"),8));
        tnuri[10].setText(edtRtn.intToString(dtTantou.getInt("tn_uriysn11"),8));
        tnara[10].setText(edtRtn.intToString(dtTantou.getInt("tn_araysn11"),8));
        tnuri[11].setText(edtRtn.intToString(dtTantou.getInt("tn_uriysn12"),8));
        tnara[11].setText(edtRtn.intToString(dtTantou.getInt("tn_araysn12"),8));
        tnuri[12].setText(edtRtn.intToString(dtTantou.getInt("tn_uriysn13"),8));
        tnara[12].setText(edtRtn.intToString(dtTantou.getInt("tn_araysn13"),8));
        tnuri[13].setText(edtRtn.intToString(dtTantou.getInt("tn_uriysn14"),8));
        tnara[13].setText(edtRtn.intToString(dtTantou.getInt("tn_araysn14"),8));
        tnuri[14].setText(edtRtn.intToString(dtTantou.getInt("tn_uriysn15"),8));
        tnara[14].setText(edtRtn.intToString(dtTantou.getInt("tn_araysn15"),8));

	}

	/**
	 * 担当者名のチェック
	 * <br>担当者名の正当性チェック
	 *
	 * @return 1:異常／0:正常
	 */
	private int chkName(){

		// The name is required; a non-empty name is passed to checkStrFul10, and its result
		// decides the message.
		if(tnname.getText().length() != 0){
		  if(setRtnCode(itemCheck.checkStrFul10(tnname.getText(),"担当者名")) != 0){
			 return 1;
		  }
		}else{
		  itemCheck = new ItemCheck(1,"担当者名は必須入力です");
		  setRtnCode(itemCheck);
		  return 1;
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * 部門のチェック
	 * <br>部門の正当性チェック
	 *
	 * @return 1:異常／0:正常
	 */
	private int chkBmn(){

		return 0;
	}

	/**
	 * 売上予算
	 * <br>売上予算の正当性チェック
	 *
	 * @return 1:異常／0:正常
	 */
	private int chkUri(int ix){

		// The message names the month: ix 2 gives 売上予算3.
		String wk_msg = "売上予算" + Integer.toString(ix + 1);

		// An empty sales budget is allowed and goes straight to the success branch.
		if(tnuri[ix].getText().length() != 0){

			// Display formatting is stripped before checkIntPls9 sees the text; on success the
			// value is written back in the width-8 form, so a typed value looks the same as a
			// loaded one.
			tnuri[ix].setText(edtRtn.toNoFormat(tnuri[ix].getText()));

			if(setRtnCode(itemCheck.checkIntPls9(tnuri[ix].getText(),wk_msg)) != 0){
			   return 1;
			}else{
				tnuri[ix].setText(edtRtn.intToString(Integer.parseInt(tnuri[ix].getText()),8));
			}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * 粗利予算
	 * <br>粗利予算の正当性チェック
	 *
	 * @return 1:異常／0:正常
	 */
	private int chkAra(int ix){

		// Same flow as chkUri for the gross column: ix 0 gives 粗利予算1, empty is allowed, and a
		// valid value is reshown in the width-8 form.
		String wk_msg = "粗利予算" + Integer.toString(ix + 1);

		if(tnara[ix].getText().length() != 0){

			tnara[ix].setText(edtRtn.toNoFormat(tnara[ix].getText()));

			if(setRtnCode(itemCheck.checkIntPls9(tnara[ix].getText(),wk_msg)) != 0){
			   return 1;
			}else{
				tnara[ix].setText(edtRtn.intToString(Integer.parseInt(tnara[ix].getText()),8));
			}
		}

		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);

		return 0;
	}

	/**
	 * Returns 0 only when neither ruisk_h nor jhzan_h has a row for the code. A row in either
	 * table, or any SQL error, gives 1 and so blocks deletion; LIMIT 1 keeps each query to one row
	 * since only existence matters.
	 */
	private int chkDataNoExist(){

		try{

			dbRuiskh = new DbRuiskh();     //累積仕切データ
			dbJhzanh = new DbJhzanh();     //受払残データ
			dtRuiskh = null;
			dtJhzanh = null;

			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " ruisk_h";
			sqlQuery += " WHERE";
			sqlQuery += "     ruisk_h.rh_tancod = " + Integer.parseInt(tncode.getText());
			sqlQuery += " LIMIT 1";
			dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);	   //累積仕切データ取得
			// A non-null result means a row was found, so the second table need not be read.
			if(dtRuiskh != null){
				return 1;
			}

			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " jhzan_h";
			sqlQuery += " WHERE";
			sqlQuery += "     jhzan_h.jh_tancod = " + Integer.parseInt(tncode.getText());
			sqlQuery += " LIMIT 1";
			dtJhzanh = dbJhzanh.readSequential(sqlQuery, prgname);	   //受払残データ取得
			if(dtJhzanh == null){
				return 0;
			}

		}catch (SQLException e){
			String msg = "データベース異常";
    		logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),
		            e.getMessage(), sqlQuery);
			e.printStackTrace();
			return 1;

		}finally {
			// Both helpers are closed in finally, even when the first query returned early.
			dbRuiskh.closeDB(prgname);
			dbJhzanh.closeDB(prgname);
		}

		return 1;

	}


	private int checkItem(){

		// Set before any check so that, as requestFocusInWindow moves focus, the fields losing it
		// do not repeat the same check.
		itemName = "enter";

		//新規の場合の項目チェック
		if(mstrMode.equals("add")){
			// The code is checked only in add mode; in change and delete it is locked and already
			// loaded.
			if(chkCode() != 0){
				tncode.requestFocusInWindow();
				return 1;
			}
		}
		if(chkName() != 0){
			tnname.requestFocusInWindow();
			return 1;
		}
		// Rows are checked in order, sales before gross within each month, and the first failure
		// gets focus; a bad gross budget in month 3 stops at tnara[2] even if later rows are also
		// bad.
		for(int i = 0; i < 15; i++){
			if(chkUri(i) != 0){
				tnuri[i].requestFocusInWindow();
				return 1;
			}
			if(chkAra(i) != 0){
				tnara[i].requestFocusInWindow();
				return 1;
			}
		}

		return 0;
	}
	/**
	 * 部門名称を部門コンボボックスにセットする
	 *
	 */
	private void setCboBmnname(){

		// New maps on each call, so the lookups hold only what this call loads.
		hasCmbBmnCode = new Hashtable<Integer,String>();
		hasCmbBmnName = new Hashtable<String,Integer>();

		//データなし行を挿入
		tnbmn.addItem("");
		// The blank entry pairs the empty text with code 0, so an unselected department is written
		// as 0 and a stored 0 is shown blank.
		hasCmbBmnName.put("",0);
		hasCmbBmnCode.put(0,"");

		try{
			dbMeisyo = new DbMeisyo();     //名称マスター
			dtMeisyo = null;

			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  meisyo_m";
			sqlQuery += " WHERE";
			// Only name-master rows of kind BUMON are departments; ordering by me_code fixes the
			// combo order.
			sqlQuery += "  me_kbn = 'BUMON'";
			sqlQuery += " ORDER BY";
			sqlQuery += "  me_code";

			dtMeisyo = dbMeisyo.readSequential(sqlQuery, prgname);	            //名称マスター取得
			// The loop runs until readNext returns null, adding each name to the combo and both
			// maps.
			while( dtMeisyo != null){
		        tnbmn.addItem(dtMeisyo.getString("me_name"));                   //部門コンボボックスに名称をセット
		        hasCmbBmnName.put(dtMeisyo.getString("me_name"), dtMeisyo.getInt("me_code"));
		        hasCmbBmnCode.put(dtMeisyo.getInt("me_code"), dtMeisyo.getString("me_name"));

		        dtMeisyo = dbMeisyo.readNext();
			}

		}catch (SQLException e){
			String msg = "データベース異常";
    		logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),
		            e.getMessage(), sqlQuery);
			e.printStackTrace();
			// On error the combo keeps the blank entry and whatever rows were read before the
			// failure.
			return;

		}finally {
			dbMeisyo.closeDB(prgname);
		}

	}

	/**
	 * データ追加
	 *
	 */
	private void insertData(){

		CnvItem cnvItem = new CnvItem();
		int sv_tncode = 0;

	    try{

        	dbTantou = new DbTantou();      //担当者マスター
			dtTantou = null;

			// Manual commit for this write; the finally block turns auto-commit back on whatever
			// happens.
			CnPostgres.dataAutoCommit(false);

			sv_tncode = cnvItem.cnvInteger(tncode.getText()).getRtnint();	//数字型に変換

			dtTantou = dbTantou.readRandom_code(
			  sv_tncode, prgname);                                          //担当者マスター（ランダムアクセス）取得
			// Inserts only when the code is still absent; if a row with the code already exists,
			// nothing is written and no message is shown.
			if(dtTantou == null){
				dbTantou.tn_code = cnvItem.cnvInteger(tncode.getText()).getRtnint();	//数字型に変換
				dbTantou.tn_name = tnname.getText();
				// The selected combo text is turned back into its department code through
				// hasCmbBmnName.
				dbTantou.tn_bmncd = hasCmbBmnName.get(tnbmn.getSelectedItem());
				// Each budget is stripped of display formatting and converted with cnvInteger
				// before storing.
				dbTantou.tn_uriysn1 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[0].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_araysn1 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[0].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_uriysn2 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[1].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_araysn2 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[1].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_uriysn3 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[2].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_araysn3 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[2].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_uriysn4 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[3].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_araysn4 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[3].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_uriysn5 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[4].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_araysn5 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[4].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_uriysn6 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[5].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_araysn6 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[5].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_uriysn7 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[6].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_araysn7 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[6].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_uriysn8 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[7].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_araysn8 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[7].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_uriysn9 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[8].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_araysn9 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[8].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_uriysn10 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[9].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_araysn10 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[9].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_uriysn11 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[10].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_araysn11 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[10].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_uriysn12 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[11].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_araysn12 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[11].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_uriysn13 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[12].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_araysn13 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[12].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_uriysn14 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[13].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_araysn14 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[13].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_uriysn15 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[14].getText())).getRtnint();	//数字型に変換
				dbTantou.tn_araysn15 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[14].getText())).getRtnint();	//数字型に変換
				// Actual sales and gross amounts start at zero for a new record.
				dbTantou.tn_urikin1 = 0;
				dbTantou.tn_arakin1 = 0;
				dbTantou.tn_urikin2 = 0;
				dbTantou.tn_arakin2 = 0;
				dbTantou.tn_urikin3 = 0;
				dbTantou.tn_arakin3 = 0;
				dbTantou.tn_urikin4 = 0;
				dbTantou.tn_arakin4 = 0;
				dbTantou.tn_urikin5 = 0;
				dbTantou.tn_arakin5 = 0;
				dbTantou.tn_urikin6 = 0;
				dbTantou.tn_arakin6 = 0;
				dbTantou.tn_urikin7 = 0;
				dbTantou.tn_arakin7 = 0;
				dbTantou.tn_urikin8 = 0;
				dbTantou.tn_arakin8 = 0;
				dbTantou.tn_urikin9 = 0;
				dbTantou.tn_arakin9 = 0;
				dbTantou.tn_urikin10 = 0;
				dbTantou.tn_arakin10 = 0;
				dbTantou.tn_urikin11 = 0;
				dbTantou.tn_arakin11 = 0;
				dbTantou.tn_urikin12 = 0;
				dbTantou.tn_arakin12 = 0;
				dbTantou.tn_urikin13 = 0;
				dbTantou.tn_arakin13 = 0;
				dbTantou.tn_urikin14 = 0;
				dbTantou.tn_arakin14 = 0;
				dbTantou.tn_urikin15 = 0;
				dbTantou.tn_arakin15 = 0;
				// Login user, creation date and modification date and time are all stamped at
				// insert.
				dbTantou.tn_userid = GyomCommon.login_user;
				dbTantou.tn_addymd = getItem.getNowymd();
				dbTantou.tn_mdyymd = getItem.getNowymd();
				dbTantou.tn_mdytime = getItem.getNowtime();

                dbTantou.dataInsert(prgname);                 //登録処理

                CnPostgres.dataCommit(prgname);               //コミット
                CnPostgres.dataAutoCommit(true);
			}

		}catch (SQLException e){
			// Rollback undoes the uncommitted write, and the error is logged and shown in a
			// dialog.
			CnPostgres.dataRollback(prgname);             //ロールバック
			String msg = "データベース異常";
    		logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),
	                e.getMessage(), "");
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
			return;

		}finally {
			dbTantou.closeDB(prgname);
			// Runs after the commit path's own auto-commit reset too; restoreAutoCommit catches
			// its own errors so nothing escapes the finally block.
			restoreAutoCommit();
		}

	}

	/**
	 * データ更新
	 *
	 */
	private void updateData(){

		CnvItem cnvItem = new CnvItem();
		int sv_tncode = 0;

	    try{

        	dbTantou = new DbTantou();      //担当者マスター
			dtTantou = null;

			CnPostgres.dataAutoCommit(false);

			sv_tncode = cnvItem.cnvInteger(tncode.getText()).getRtnint();	//数字型に変換

			dtTantou = dbTantou.readRandom_code(sv_tncode, prgname);         //担当者マスター（ランダムアクセス）取得
			// Updates only when the row still exists; otherwise nothing is written.
			if(dtTantou != null){
		  		dbTantou.tn_code = cnvItem.cnvInteger(tncode.getText()).getRtnint();	//数字型に変換
		  		dbTantou.tn_name = tnname.getText();
		  		dbTantou.tn_bmncd = hasCmbBmnName.get(tnbmn.getSelectedItem());
		  		dbTantou.tn_uriysn1 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[0].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_araysn1 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[0].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_uriysn2 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[1].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_araysn2 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[1].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_uriysn3 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[2].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_araysn3 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[2].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_uriysn4 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[3].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_araysn4 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[3].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_uriysn5 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[4].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_araysn5 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[4].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_uriysn6 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[5].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_araysn6 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[5].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_uriysn7 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[6].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_araysn7 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[6].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_uriysn8 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[7].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_araysn8 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[7].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_uriysn9 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[8].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_araysn9 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[8].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_uriysn10 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[9].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_araysn10 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[9].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_uriysn11 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[10].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_araysn11 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[10].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_uriysn12 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[11].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_araysn12 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[11].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_uriysn13 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[12].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_araysn13 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[12].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_uriysn14 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[13].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_araysn14 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[13].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_uriysn15 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnuri[14].getText())).getRtnint();	//数字型に変換
		  		dbTantou.tn_araysn15 = cnvItem.cnvInteger(edtRtn.toNoFormat(tnara[14].getText())).getRtnint();	//数字型に変換
		  		// Actual amounts are copied from the stored row, so this screen changes only the
		  		// name, department and budgets.
		  		dbTantou.tn_urikin1 = dtTantou.getInt("tn_urikin1");
		  		dbTantou.tn_arakin1 = dtTantou.getInt("tn_arakin1");
		  		dbTantou.tn_urikin2 = dtTantou.getInt("tn_urikin2");
		  		dbTantou.tn_arakin2 = dtTantou.getInt("tn_arakin2");
		  		dbTantou.tn_urikin3 = dtTantou.getInt("tn_urikin3");
		  		dbTantou.tn_arakin3 = dtTantou.getInt("tn_arakin3");
		  		dbTantou.tn_urikin4 = dtTantou.getInt("tn_urikin4");
		  		dbTantou.tn_arakin4 = dtTantou.getInt("tn_arakin4");
		  		dbTantou.tn_urikin5 = dtTantou.getInt("tn_urikin5");
		  		dbTantou.tn_arakin5 = dtTantou.getInt("tn_arakin5");
		  		dbTantou.tn_urikin6 = dtTantou.getInt("tn_urikin6");
		  		dbTantou.tn_arakin6 = dtTantou.getInt("tn_arakin6");
		  		dbTantou.tn_urikin7 = dtTantou.getInt("tn_urikin7");
		  		dbTantou.tn_arakin7 = dtTantou.getInt("tn_arakin7");
		  		dbTantou.tn_urikin8 = dtTantou.getInt("tn_urikin8");
		  		dbTantou.tn_arakin8 = dtTantou.getInt("tn_arakin8");
		  		dbTantou.tn_urikin9 = dtTantou.getInt("tn_urikin9");
		  		dbTantou.tn_arakin9 = dtTantou.getInt("tn_arakin9");
		  		dbTantou.tn_urikin10 = dtTantou.getInt("tn_urikin10");
		  		dbTantou.tn_arakin10 = dtTantou.getInt("tn_arakin10");
		  		dbTantou.tn_urikin11 = dtTantou.getInt("tn_urikin11");
		  		dbTantou.tn_arakin11 = dtTantou.getInt("tn_arakin11");
		  		dbTantou.tn_urikin12 = dtTantou.getInt("tn_urikin12");
		  		dbTantou.tn_arakin12 = dtTantou.getInt("tn_arakin12");
		  		dbTantou.tn_urikin13 = dtTantou.getInt("tn_urikin13");
		  		dbTantou.tn_arakin13 = dtTantou.getInt("tn_arakin13");
		  		dbTantou.tn_urikin14 = dtTantou.getInt("tn_urikin14");
		  		dbTantou.tn_arakin14 = dtTantou.getInt("tn_arakin14");
		  		dbTantou.tn_urikin15 = dtTantou.getInt("tn_urikin15");
		  		dbTantou.tn_arakin15 = dtTantou.getInt("tn_arakin15");
		  		dbTantou.tn_userid = GyomCommon.login_user;
		  		// The creation date is kept from the stored row, while the user and modification
		  		// stamp are renewed.
		  		dbTantou.tn_addymd = dtTantou.getInt("tn_addymd");
		  		dbTantou.tn_mdyymd = getItem.getNowymd();
		  		dbTantou.tn_mdytime = getItem.getNowtime();

                dbTantou.dataUpdate(prgname);                 //更新処理

                CnPostgres.dataCommit(prgname);               //コミット
                CnPostgres.dataAutoCommit(true);
			}

		}catch (SQLException e){
			CnPostgres.dataRollback(prgname);             //ロールバック
			String msg = "データベース異常";
    		logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),
		            e.getMessage(), "");
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
			return;

		}finally {
			dbTantou.closeDB(prgname);
			restoreAutoCommit();
		}

	}

	private void restoreAutoCommit(){
		// Catches every exception so it can be called from finally blocks without replacing the
		// outcome of the write.
		try{
			CnPostgres.dataAutoCommit(true);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * データ削除
	 *
	 */
	private void deleteData(){

		CnvItem cnvItem = new CnvItem();
		int sv_tncode = 0;

	    try{

        	dbTantou = new DbTantou();      //担当者マスター
			dtTantou = null;

			CnPostgres.dataAutoCommit(false);

			sv_tncode = cnvItem.cnvInteger(tncode.getText()).getRtnint();	//数字型に変換

			dtTantou = dbTantou.readRandom_code(sv_tncode, prgname);         //担当者マスター（ランダムアクセス）取得
			// Only the code is taken from the form for the delete; every other field is cleared to
			// zero, null or empty before dataDelete.
			if(dtTantou != null){
		  		dbTantou.tn_code = cnvItem.cnvInteger(tncode.getText()).getRtnint();	//数字型に変換
		  		dbTantou.tn_name = null;
		  		dbTantou.tn_bmncd = 0;
		  		dbTantou.tn_uriysn1 = 0;
		  		dbTantou.tn_araysn1 = 0;
		  		dbTantou.tn_uriysn2 = 0;
		  		dbTantou.tn_araysn2 = 0;
		  		dbTantou.tn_uriysn3 = 0;
		  		dbTantou.tn_araysn3 = 0;
		  		dbTantou.tn_uriysn4 = 0;
		  		dbTantou.tn_araysn4 = 0;
		  		dbTantou.tn_uriysn5 = 0;
		  		dbTantou.tn_araysn5 = 0;
		  		dbTantou.tn_uriysn6 = 0;
		  		dbTantou.tn_araysn6 = 0;
		  		dbTantou.tn_uriysn7 = 0;
		  		dbTantou.tn_araysn7 = 0;
		  		dbTantou.tn_uriysn8 = 0;
		  		dbTantou.tn_araysn8 = 0;
		  		dbTantou.tn_uriysn9 = 0;
		  		dbTantou.tn_araysn9 = 0;
		  		dbTantou.tn_uriysn10 = 0;
		  		dbTantou.tn_araysn10 = 0;
		  		dbTantou.tn_uriysn11 = 0;
		  		dbTantou.tn_araysn11 = 0;
		  		dbTantou.tn_uriysn12 = 0;
		  		dbTantou.tn_araysn12 = 0;
		  		dbTantou.tn_uriysn13 = 0;
		  		dbTantou.tn_araysn13 = 0;
		  		dbTantou.tn_uriysn14 = 0;
		  		dbTantou.tn_araysn14 = 0;
		  		dbTantou.tn_uriysn15 = 0;
		  		dbTantou.tn_araysn15 = 0;
		  		dbTantou.tn_urikin1 = 0;
		  		dbTantou.tn_arakin1 = 0;
		  		dbTantou.tn_urikin2 = 0;
		  		dbTantou.tn_arakin2 = 0;
		  		dbTantou.tn_urikin3 = 0;
		  		dbTantou.tn_arakin3 = 0;
		  		dbTantou.tn_urikin4 = 0;
		  		dbTantou.tn_arakin4 = 0;
		  		dbTantou.tn_urikin5 = 0;
		  		dbTantou.tn_arakin5 = 0;
		  		dbTantou.tn_urikin6 = 0;
		  		dbTantou.tn_arakin6 = 0;
		  		dbTantou.tn_urikin7 = 0;
		  		dbTantou.tn_arakin7 = 0;
		  		dbTantou.tn_urikin8 = 0;
		  		dbTantou.tn_arakin8 = 0;
		  		dbTantou.tn_urikin9 = 0;
		  		dbTantou.tn_arakin9 = 0;
		  		dbTantou.tn_urikin10 = 0;
		  		dbTantou.tn_arakin10 = 0;
		  		dbTantou.tn_urikin11 = 0;
		  		dbTantou.tn_arakin11 = 0;
		  		dbTantou.tn_urikin12 = 0;
		  		dbTantou.tn_arakin12 = 0;
		  		dbTantou.tn_urikin13 = 0;
		  		dbTantou.tn_arakin13 = 0;
		  		dbTantou.tn_urikin14 = 0;
		  		dbTantou.tn_arakin14 = 0;
		  		dbTantou.tn_urikin15 = 0;
		  		dbTantou.tn_arakin15 = 0;
		  		dbTantou.tn_userid = "";
		  		dbTantou.tn_addymd = 0;
		  		dbTantou.tn_mdyymd = 0;
		  		dbTantou.tn_mdytime = 0;

                dbTantou.dataDelete(prgname);                 //削除処理

                CnPostgres.dataCommit(prgname);               //コミット
                CnPostgres.dataAutoCommit(true);
			}

		}catch (SQLException e){
			// Rollback undoes the uncommitted delete, and the error is logged and shown in a
			// dialog.
			CnPostgres.dataRollback(prgname);             //ロールバック
			String msg = "データベース異常";
    		logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),
		            e.getMessage(), "");
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
			return;

		}finally {
			dbTantou.closeDB(prgname);
			restoreAutoCommit();
		}

	}


}
